/*
 * Serves the alert maintenance-window screen. It lists the next level of indices under a chosen
 * pattern, returns stored maintenance records, and adds, deletes and edits them. It also imports
 * and exports records as JSON and downloads them as a Word, Excel or PDF table. Most paths read
 * and change the maintenance list of the engine that DashboardServerStartup.getAlertEngineState()
 * selects: mcAlertEngine when it returns 1, alertEngine otherwise. Changes are saved both to
 * maintenanceSetting.json under the alert work path and through
 * AlertSetting.writeAlertSettingToFile. Records going back to the browser first pass through
 * AlertUtility.initializeScheduleStr and updateUpcomingTS, so each carries a readable schedule and
 * its next active window. Import sends each record through applyMaintenanceSettings as an add
 * request, so imported records get the same checks, saving and audit entries.
 */
package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.AlertImportExportRequestDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertMaintenanceDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.IndicesStatusDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.MaintenanceReqDTO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.PDF;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.WordDoc;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no state besides the logger; the engines, listener and startup state it works on are
 * static fields of DashboardServerStartup.
 */
public class AlertMaintenanceHandler {
  private static final Logger logger = LogManager.getLogger(AlertMaintenanceHandler.class);

  /**
   * To fetch the next level indices on selection of pattern/indices on maintenance window screen
   *
   * @param alertMDTOObj
   * @return
   */
  public String getNextLevelIndices(AlertMaintenanceDTO alertMDTOObj) {
    // Status 200 and the success text are set only when getIndicesList returns true. On false, the
    // DTO is serialised with whatever status and message it arrived with, and an exception is
    // logged without changing the reply.
    logger.trace("alertMDTOObj : {}", alertMDTOObj);

    try {
      if (getIndicesList(alertMDTOObj)) {
        alertMDTOObj.setStatus(200);
        alertMDTOObj.setMsg("Getting indices successfully");
      }
      logger.trace("indicesList : {}", alertMDTOObj.getIndicesList());
    } catch (Exception exception) {
      logger.error("Exception: ", exception);
    }
    return AlertUtility.convertTOJSON(alertMDTOObj);
  }

  /**
   * Fills pObj with the metadata hierarchy that the PatternUtils lookups walk. With isPatternCheck
   * true, the vectors come from the graph names of the primary running test run, or from
   * testRunNum's report data when no running data is returned, minus those
   * AlertUtility.getExcludedTestMetricVectors excludes. With false, they are the active engine's
   * getUniqueVectorListInGDF result.
   */
  private void setPatternDataDTO(PatternDataDTO pObj, boolean isPatternCheck, int testRunNum) {

    TestRunData trData = DashboardServerStartup.nsListener.getTestRunData(DashboardServerStartup.nsListener.getPrimaryRunningTR(), "AlertEngine");
    if (isPatternCheck) {
      GraphNames gObj = null;
      if (trData == null) {
        gObj = new ReportData(testRunNum).createGraphNamesObj();
      } else {
        gObj = trData.graphNames;
      }
      PatternUtils.getMetaDataInfoHierarchicalStructure(pObj, AlertUtility.getExcludedTestMetricVectors(gObj, false));
    } else {
      if (DashboardServerStartup.getAlertEngineState() == 1)
        PatternUtils.getMetaDataInfoHierarchicalStructure(pObj, DashboardServerStartup.mcAlertEngine.getUniqueVectorListInGDF());
      else
        PatternUtils.getMetaDataInfoHierarchicalStructure(pObj, DashboardServerStartup.alertEngine.getUniqueVectorListInGDF());
    }
  }

  /**
   * To fetch indices on selected pattern/indices
   *
   * @param alertMDTOObj
   * @return true on success, false on failure
   */
  public boolean getIndicesList(AlertMaintenanceDTO alertMDTOObj) {
    try {
      ArrayList<ArrayList<String>> selectedIndices = alertMDTOObj.getSelectedIndices();
      PatternDataDTO patternObj = new PatternDataDTO();
      ArrayList<String> values;

      // Always builds the pattern data with isPatternCheck true, so indices come from graph names
      // and not from the engine's vector list.
      setPatternDataDTO(patternObj, true, alertMDTOObj.getTr_Num());
      // Request type 46 rebuilds the whole drill-down path of the first record's tier name instead
      // of one level. Example: a tier name of A, separator, B gives up to three lists. The first
      // is the list for an empty selection, the second the list after selecting PATTERN#A, and the
      // third the list after also selecting PATTERN#B.
      if (alertMDTOObj.getReqType() == 46) {
        ArrayList<ArrayList<String>> arrIndicesList = new ArrayList<ArrayList<String>>();
        ArrayList<String> selectedTier;
        // Clears the client's selection list in place, so after this branch the DTO's selected
        // indices hold the PATTERN# entries added below.
        selectedIndices.clear();
        MaintenanceSetting minimumSetting = alertMDTOObj.getArrMSetting().get(0);
        String tierName = minimumSetting.getTierName();
        String[] arrTierName = tierName.split(RuleUtility.vectorSeperator);
        // Runs one step more than there are tier parts: step 0 is the root level, and step i adds
        // tier part i-1 to the selection.
        for (int i = 0; i <= arrTierName.length; i++) {
          if (i == 0) {//If request is for pattern
            values = PatternUtils.getNextLevelListOnMultiSelect(selectedIndices, patternObj);
            AlertUtility.sortData(values);
            arrIndicesList.add(values);
          } else {
            selectedTier = new ArrayList<>();
            selectedTier.add("PATTERN#" + arrTierName[i - 1]);
            selectedIndices.add(selectedTier);
            values = PatternUtils.getNextLevelListOnMultiSelect(selectedIndices, patternObj);
            // An empty level ends the walk, so arrIndicesList can hold fewer lists than the tier
            // parts plus one.
            if (values.size() == 0)
              break;
            AlertUtility.sortData(values);
            arrIndicesList.add(values);
            values = null;
          }
        }
        alertMDTOObj.setArrIndicesList(arrIndicesList);
        values = null;
      } else {
        // Every other request type returns just the single next level for the client's own
        // selection, sorted.
        values = PatternUtils.getNextLevelListOnMultiSelect(selectedIndices, patternObj);
        AlertUtility.sortData(values);
        alertMDTOObj.setIndicesList(values);
      }
      return true;
    } catch (Exception exception) {
      // Any failure, such as a request type 46 DTO with no maintenance record or tier name, ends
      // up here and returns false. Lists set on the DTO before the failure stay set.
      logger.error("Exception : ", exception);
    }
    return false;
  }

  /**
   * Provide maintenance records for select pattern/indices
   *
   * @param alertMDTOObj
   * @return
   */
  @SuppressWarnings({"unchecked", "unused"})
  public String getMaintenanceSettings(AlertMaintenanceDTO alertMDTOObj) {
    logger.trace("method called. maintenanceDTO : {}", alertMDTOObj);

    try {
        // Type 43 also loads the indices list into the same DTO and sets the vector separator, so
        // one reply carries both indices and records. Its boolean result is ignored.
        if (alertMDTOObj.getReqType() == 43) {
            getIndicesList(alertMDTOObj);
            alertMDTOObj.setVecSep(RuleUtility.vectorSeperator);
        }
      ArrayList<MaintenanceSetting> arrMSetting = null;
      // A missing setting object, a null list or an empty list is not treated as an error. The
      // reply is status 200 with a "not available" message, and the DTO's record list is left as
      // the client sent it.
      if (DashboardServerStartup.getAlertEngineState() == 1) {
        if (DashboardServerStartup.mcAlertEngine.alertSettingObj == null || DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData() == null || DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData().size() == 0) {
          alertMDTOObj.setStatus(200);
          alertMDTOObj.setMsg("Maintenance records are not available");
          return AlertUtility.convertTOJSON(alertMDTOObj);
        }
        arrMSetting = DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData();
      } else {
        if (DashboardServerStartup.alertEngine.alertSettingObj == null || DashboardServerStartup.alertEngine.alertSettingObj.getBadTimeData() == null || DashboardServerStartup.alertEngine.alertSettingObj.getBadTimeData().size() == 0) {
          alertMDTOObj.setStatus(200);
          alertMDTOObj.setMsg("Maintenance records are not available");
          return AlertUtility.convertTOJSON(alertMDTOObj);
        }
        arrMSetting = DashboardServerStartup.alertEngine.alertSettingObj.getBadTimeData();
      }

      // Type 45 returns every record, with the records that are neither purged nor past first and
      // the rest after, each group in stored order. Only the first group gets an upcoming window
      // computed.
      if (alertMDTOObj.getReqType() == 45) {
        ArrayList<MaintenanceSetting> upcomingMaintenanceList = new ArrayList<MaintenanceSetting>();
        ArrayList<MaintenanceSetting> pastMaintenanceList = new ArrayList<MaintenanceSetting>();

        for (MaintenanceSetting maintenanceObj : arrMSetting) {
          AlertUtility.initializeScheduleStr(maintenanceObj);
          if (isNotPurgeOrPast(maintenanceObj)) {
            upcomingMaintenanceList.add(maintenanceObj);
            updateUpcomingTS(maintenanceObj);
          } else {
            pastMaintenanceList.add(maintenanceObj);
          }
        }
        ArrayList<MaintenanceSetting> combinedMaintenanceList = new ArrayList<>();
        combinedMaintenanceList.addAll(upcomingMaintenanceList);
        combinedMaintenanceList.addAll(pastMaintenanceList);
        alertMDTOObj.setArrMSetting(combinedMaintenanceList);
      } else if(alertMDTOObj.getReqType() == 44 || alertMDTOObj.getReqType() == 43){
        ArrayList<MaintenanceSetting> activeMaintenanceList = new ArrayList<MaintenanceSetting>();
        for (MaintenanceSetting maintenanceObj : arrMSetting) {
          if (isNotPurgeOrPast(maintenanceObj)) {
            AlertUtility.initializeScheduleStr(maintenanceObj);
            updateUpcomingTS(maintenanceObj);
            activeMaintenanceList.add(maintenanceObj);
          }
        }
        alertMDTOObj.setArrMSetting(activeMaintenanceList);
      }
      logger.debug("Response maintenance list : {}", alertMDTOObj.getArrMSetting());
      alertMDTOObj.setStatus(200);
      alertMDTOObj.setMsg("Getting Maintenance setting successfully");
    } catch (Exception exception) {
      logger.error("Exception : ", exception);
    }
    return AlertUtility.convertTOJSON(alertMDTOObj);
  }

  /**
   * Apply maintenance setting(add/update/delete) on based of request type
   *
   * @param maintenanceDTO
   * @return
   */
  @SuppressWarnings({"unchecked"})
  public AlertMaintenanceDTO applyMaintenanceSettings(AlertMaintenanceDTO maintenanceDTO, String clientIp) {
    logger.debug("method called. maintenanceDTO : {}", maintenanceDTO);
    try {
      ArrayList<MaintenanceSetting> maintenanceList = maintenanceDTO.getArrMSetting();
      // A null or empty request list returns at once with only a message; the status is left as
      // sent.
      if (maintenanceList == null || maintenanceList.size() == 0) {
        maintenanceDTO.setMsg("Maintenance List is blank");
        return maintenanceDTO;
      }
      String filePath = AlertConstants.ALERT_WORK_PATH + "maintenanceSetting.json";

      String msg = "";
      StringBuilder details = null;
      ArrayList<MaintenanceSetting> maintenanceSettings = null;
      // The stored list can still be null at this point, before any record exists. The add and
      // edit branches read it again after the engine call for that reason.
      if (DashboardServerStartup.getAlertEngineState() == 1) {
        maintenanceSettings = DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData();
      } else {
        maintenanceSettings = DashboardServerStartup.alertEngine.alertSettingObj.getBadTimeData();
      }
      ArrayList<MaintenanceSetting> responseMSetting = new ArrayList<MaintenanceSetting>();
      boolean status = false;
      // Request type 41 adds the first record of the request list; any further records in that
      // list are only passed on to the engine call.
      if (maintenanceDTO.getReqType() == 41) {
        // Overlap with a stored, unpurged record of the same schedule type rejects the add without
        // changing the status.
        if (isMaintenanceAlreadyAdded(maintenanceDTO)) {
          maintenanceDTO.setMsg("Maintenance period is already exists!");
          return maintenanceDTO;
        }
        // Only schedule type 6 carries absolute start and end strings, and they are turned into
        // the millisecond fields the engine and getDateStatus compare against. Other types work
        // from hour, day, week and month fields.
        if (maintenanceList.get(0).getScheduleType() == 6) {
          maintenanceList.get(0).setStartTimeLong(AlertUtility.convertToMili(maintenanceList.get(0).getStartTime()));
          maintenanceList.get(0).setEndTimeLong(AlertUtility.convertToMili(maintenanceList.get(0).getEndTime()));
        }

        //To add the maintenance setting object if this is a new maintenance
        if (DashboardServerStartup.getAlertEngineState() == 1) {
          status = DashboardServerStartup.mcAlertEngine.addMaintenanceWindowAndUpdateSetting(maintenanceList, maintenanceDTO.getUser());
        } else {
          status = DashboardServerStartup.alertEngine.addMaintenanceWindowAndUpdateSetting(maintenanceList, maintenanceDTO.getUser());
        }

        // A false result from the engine is reported as no matching indices, with status 400,
        // which importMaintenanceSetting counts as a failure.
        if (!status) {
          maintenanceDTO.setMsg("No Indices available for applied Pattern/Indices");
          maintenanceDTO.setStatus(400);
          return maintenanceDTO;
        }

        if (maintenanceSettings == null) {
          if (DashboardServerStartup.getAlertEngineState() == 1) {
            maintenanceSettings = DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData();
          } else {
            maintenanceSettings = DashboardServerStartup.alertEngine.alertSettingObj.getBadTimeData();
          }
        }

        // The record's id is used directly as a position in the stored list, so ids must equal
        // list positions. deletePurgedRecords renumbers them to keep that true.
        responseMSetting.add(maintenanceSettings.get(maintenanceList.get(0).getId()));
        AlertUtility.initializeScheduleStr(maintenanceSettings.get(maintenanceList.get(0).getId()));
        msg = "Maintenance record is added successfully";
        details = new StringBuilder();
        details.append("Maintenance ").append("\"").append(maintenanceSettings.get(maintenanceList.get(0).getId()).getSchStr()).append(" for indices ").append(maintenanceSettings.get(maintenanceList.get(0).getId()).getTierName()).append("\"").append(" is added.");
        CavAuditLogger.log(3, maintenanceDTO.getUser(), clientIp, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Maintenance"), ActivityName.ALERT_MAINTENANCE_CREATION.getActivityName(), details.toString());
      } else if (maintenanceDTO.getReqType() == 42) {
        // Request type 42 deletes. The stored list has to exist first, because the loop below
        // looks records up by id in it.
        if (maintenanceSettings == null) {
          maintenanceDTO.setMsg("AlertSetting object is not initialize up to now");
          return maintenanceDTO;
        }
        // The first record's delete status decides the audit wording: 1 adds "keeping the schedule
        // in-effective" and 2 adds "keeping the schedule effective".
        byte tempDeleteStatus = maintenanceList.get(0).getDeleteStatus();
        for (MaintenanceSetting maintenanceSetting : maintenanceList) {
          // Every record must carry a delete status other than 0 or 3. One bad record stops the
          // whole request before the engine is called, with the status unchanged.
          if (maintenanceSetting.getDeleteStatus() != 0 && maintenanceSetting.getDeleteStatus() != 3) {
            if (maintenanceSetting.getScheduleType() == 6) {
              maintenanceSetting.setStartTimeLong(AlertUtility.convertToMili(maintenanceSetting.getStartTime()));
              maintenanceSetting.setEndTimeLong(AlertUtility.convertToMili(maintenanceSetting.getEndTime()));
            }
          } else {
            maintenanceDTO.setMsg("Maintenance records are not having valid delete status");
            return maintenanceDTO;
          }
        }
        if (DashboardServerStartup.getAlertEngineState() == 1) {
          status = DashboardServerStartup.mcAlertEngine.deleteMaintenanceWindowAndUpdateSetting(maintenanceList, maintenanceDTO.getUser());
        } else {
          status = DashboardServerStartup.alertEngine.deleteMaintenanceWindowAndUpdateSetting(maintenanceList, maintenanceDTO.getUser());
        }
        // When the engine reports failure, no response records or audit entry are produced. The
        // saving step below still runs, and if both writes succeed it sets status 200 with an
        // empty message.
        if (status) {
          MaintenanceSetting maintenanceSetting;
          for (MaintenanceSetting maintenanceSetting1 : maintenanceList) {
            maintenanceSetting = maintenanceSettings.get(maintenanceSetting1.getId());
            responseMSetting.add(maintenanceSetting);
            if (details == null) {
              details = new StringBuilder();
              details.append("Maintenance ").append("\"").append(maintenanceSetting.getSchStr()).append(" for indices ").append(maintenanceSetting.getTierName());
            } else {
              details.append(", ").append(maintenanceSetting.getSchStr()).append(" for indices ").append(maintenanceSetting.getTierName());
            }
            
          }
          maintenanceDTO.setArrMSetting(responseMSetting);
          
          details.append("\"").append(" is deleted ");
          if (tempDeleteStatus == 1)
        	  details.append("keeping the schedule in-effective.");
          else if (tempDeleteStatus == 2)
        	  details.append("keeping the schedule effective.");
          
          msg = "Maintenance records are deleted successfully";
          CavAuditLogger.log(3, maintenanceDTO.getUser(), clientIp, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Maintenance"), ActivityName.ALERT_MAINTENANCE_DELETION.getActivityName(), details.toString());
        }
      } else if (maintenanceDTO.getReqType() == 46){
        
        // Request type 46 edits a record. When a stored record with the same id equals the
        // request, only the description can differ. An unchanged description is a duplicate; a
        // changed one is updated in place, audited, logged to alert history and saved here without
        // calling the engine. This branch reads mcAlertEngine directly whatever the engine state.
        if(isMaintenanceAlreadyAdded(maintenanceDTO)){
          if(maintenanceList.get(0).getDescription().equals(DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData().get(maintenanceList.get(0).getId()).getDescription())){
        	  maintenanceDTO.setMsg("Maintenance period is already exists!");
        	  return maintenanceDTO;
          }
          ArrayList<MaintenanceSetting> arrrMSetting = DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData();
          String oldDescription = arrrMSetting.get(maintenanceList.get(0).getId()).getDescription();
          arrrMSetting.get(maintenanceList.get(0).getId()).setDescription(maintenanceList.get(0).getDescription());
          // The full stored list goes into the DTO first, so maintenanceSetting.json is written
          // with every record. The response list replaces it once saving is done.
          maintenanceDTO.setArrMSetting(arrrMSetting);
          responseMSetting.add(arrrMSetting.get(maintenanceList.get(0).getId()));
          maintenanceDTO.setStatus(200);
          maintenanceDTO.setMsg("Maintenance record is updated successfully");
          details = new StringBuilder();
          details.append("Maintenance ").append("\"").append(arrrMSetting.get(maintenanceList.get(0).getId()).getSchStr()).append(" for indices ").append(arrrMSetting.get(maintenanceList.get(0).getId()).getTierName()).append("\" is edited.");
          CavAuditLogger.log(3, maintenanceDTO.getUser(), clientIp, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Maintenance"), ActivityName.ALERT_MAINTENANCE_MODIFICATION.getActivityName(), details.toString());
          StringBuilder message = new StringBuilder();
          message.append("Maintenance is ON and maintenance schedule updated from '"); 
          message.append("Indices ");
          message.append(arrrMSetting.get(maintenanceList.get(0).getId()).getTierName());
          message.append(" for duration ");
          message.append(arrrMSetting.get(maintenanceList.get(0).getId()).getSchStr());
          message.append(" with Description ");
          message.append(oldDescription);
          message.append("' to '");
          message.append("Indices ");
          message.append(arrrMSetting.get(maintenanceList.get(0).getId()).getTierName());
          message.append(" for duration ");
          message.append(arrrMSetting.get(maintenanceList.get(0).getId()).getSchStr());
          message.append(" with Description ");
          message.append(arrrMSetting.get(maintenanceList.get(0).getId()).getDescription());
          message.append("' by user: "); 
          message.append(maintenanceDTO.getUser()); 
          message.append(".");
          DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 4, "-", -1, "-", message.toString());

          // Saving happens only when the engine state is 1; otherwise status stays false and the
          // reply is 400 "Unable to save", even though the description was already changed in
          // memory.
          status = false;
          if (DashboardServerStartup.getAlertEngineState() == 1) {
            status = (AlertUtility.writeObjectToJsonFile(maintenanceDTO, filePath) && AlertSetting.writeAlertSettingToFile(DashboardServerStartup.mcAlertEngine.alertSettingObj));
          }
          maintenanceDTO.setArrMSetting(responseMSetting);
          if(status)
            return maintenanceDTO;
          maintenanceDTO.setStatus(400);
          maintenanceDTO.setMsg("Unable to save maintenance record");
          return maintenanceDTO;
        }
        // Reached when no equal stored record exists, so the schedule itself changed. The edit
        // goes to mcAlertEngine.editMaintenanceRecord only when the engine state is 1; otherwise
        // status stays false and a 400 reply follows.
        if (maintenanceList.get(0).getScheduleType() == 6) {
          maintenanceList.get(0).setStartTimeLong(AlertUtility.convertToMili(maintenanceList.get(0).getStartTime()));
          maintenanceList.get(0).setEndTimeLong(AlertUtility.convertToMili(maintenanceList.get(0).getEndTime()));
        }
        if (DashboardServerStartup.getAlertEngineState() == 1) {
          status = DashboardServerStartup.mcAlertEngine.editMaintenanceRecord(maintenanceList, maintenanceDTO.getUser());
        }

        if (!status) {
          maintenanceDTO.setMsg("No Indices available for applied Pattern/Indices");
          maintenanceDTO.setStatus(400);
          return maintenanceDTO;
        }

        if (maintenanceSettings == null && DashboardServerStartup.getAlertEngineState() == 1) {
          maintenanceSettings = DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData();
        }
        responseMSetting.add(maintenanceSettings.get(maintenanceList.get(0).getId()));
        msg = "Maintenance Record is updated successfully";
        details = new StringBuilder();
        details.append("Maintenance ").append("\"").append(maintenanceSettings.get(maintenanceList.get(0).getId()).getSchStr()).append(" for indices ").append(maintenanceSettings.get(maintenanceList.get(0).getId()).getTierName()).append("\" is edited.");
        CavAuditLogger.log(3, maintenanceDTO.getUser(), clientIp, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Maintenance"), ActivityName.ALERT_MAINTENANCE_MODIFICATION.getActivityName(), details.toString());
      }

      // The full stored list is written so the JSON copy holds every record, not just the request.
      // After a successful save the response records replace it.
      maintenanceDTO.setArrMSetting(maintenanceSettings);

      if (DashboardServerStartup.getAlertEngineState() == 1) {
        // Because of the && short-circuit, the setting object is not written when the JSON write
        // fails. Both writes must succeed for status to become true.
        status = (AlertUtility.writeObjectToJsonFile(maintenanceDTO, filePath) && AlertSetting.writeAlertSettingToFile(DashboardServerStartup.mcAlertEngine.alertSettingObj));
      } else {
        status = (AlertUtility.writeObjectToJsonFile(maintenanceDTO, filePath) && AlertSetting.writeAlertSettingToFile(DashboardServerStartup.alertEngine.alertSettingObj));
      }

      // If either write fails, status and message stay as they came in, and arrMSetting still
      // holds the full stored list.
      if (status) {
        maintenanceDTO.setArrMSetting(responseMSetting);

        for (MaintenanceSetting maintenanceSetting : responseMSetting) {
          AlertUtility.initializeScheduleStr(maintenanceSetting);
          if (isNotPurgeOrPast(maintenanceSetting)) {
            updateUpcomingTS(maintenanceSetting);
          } else {
            // An added record whose window is already past is reported as going to the history
            // table, since isNotPurgeOrPast puts it there.
            if (maintenanceDTO.getReqType() == 41)
              msg = "Record is added successfully in maintenance history table";
          }
        }
        maintenanceDTO.setStatus(200);
        maintenanceDTO.setMsg(msg);
      }
    } catch (Exception exception) {
      logger.error("Exception : ", exception);
    }
    return maintenanceDTO;
  }

  @SuppressWarnings("unused")
private boolean isMaintenanceAlreadyAdded(AlertMaintenanceDTO maintenanceDTO) {
    ArrayList<MaintenanceSetting> allMaintenanceSettings = null;
    // verify the request is already added or not
    MaintenanceSetting maintenanceSetting = maintenanceDTO.getArrMSetting().get(0);
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      allMaintenanceSettings = DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData();
    } else {
      allMaintenanceSettings = DashboardServerStartup.alertEngine.alertSettingObj.getBadTimeData();
    }
    if (allMaintenanceSettings == null) {
      return false;
    }

    for (MaintenanceSetting maintSetting : allMaintenanceSettings) {
      if(maintSetting.getDeleteStatus() == 3)
        continue;
      // For an edit, the stored record with the same id counts as a duplicate only if it is fully
      // equal. Stored records with other ids still go through the schedule overlap checks below.
      if (maintenanceDTO.getReqType() == 46 && maintSetting.getId() == maintenanceSetting.getId()) {
        if (maintenanceSetting.equals(maintSetting))
          return true;
      } else if (maintSetting.getScheduleType() == maintenanceSetting.getScheduleType()) {
        // Each case needs the same tier name and the schedule type's own day, week and month
        // fields. It then tests only whether the new from-hour lies within the stored from and to
        // hours, with both ends included. Example: stored hours 2 to 5 and a new from-hour of 5 is
        // a duplicate, while a new from-hour of 6 is not.
        switch (maintSetting.getScheduleType()) {
          case 0: {
            if (maintenanceSetting.getTierName().equals(maintSetting.getTierName()) && maintenanceSetting.getDay() == maintSetting.getDay() && (maintenanceSetting.getFromHour() >= maintSetting.getFromHour()) && (maintenanceSetting.getFromHour() <= maintSetting.getToHour())) {
              return true;
            }
            break;
          }
          case 1: {
            if (maintenanceSetting.getTierName().equals(maintSetting.getTierName()) && (maintenanceSetting.getFromHour() >= maintSetting.getFromHour()) && (maintenanceSetting.getFromHour() <= maintSetting.getToHour())) {
              return true;
            }
            break;
          }
          case 2: {
            if (maintenanceSetting.getTierName().equals(maintSetting.getTierName()) && maintenanceSetting.getWeek() == maintSetting.getWeek() && maintenanceSetting.getDay() == maintSetting.getDay() && (maintenanceSetting.getFromHour() >= maintSetting.getFromHour()) && (maintenanceSetting.getFromHour() <= maintSetting.getToHour())) {
              return true;
            }
            break;
          }
          case 3: {
            if (maintenanceSetting.getTierName().equals(maintSetting.getTierName()) && maintenanceSetting.getMonth() == maintSetting.getMonth() && maintenanceSetting.getDay() == maintSetting.getDay() && (maintenanceSetting.getFromHour() >= maintSetting.getFromHour()) && (maintenanceSetting.getFromHour() <= maintSetting.getToHour())) {
              return true;
            }
            break;
          }
          case 4: {
            if (maintenanceSetting.getTierName().equals(maintSetting.getTierName()) && maintenanceSetting.getWeek() == maintSetting.getWeek() && maintenanceSetting.getDay() == maintSetting.getDay() && (maintenanceSetting.getMonth() == maintSetting.getMonth()) && (maintenanceSetting.getFromHour() >= maintSetting.getFromHour()) && (maintenanceSetting.getFromHour() <= maintSetting.getToHour())) {
              return true;
            }
            break;
          }
          // Type 6 parses the start and end strings with the MM/dd/yyyy HH:mm:ss pattern. The new
          // start must fall inside the stored window, both ends included. No case exists for
          // schedule type 5, so it never matches here.
          case 6: {
            long startTS = ExecutionDateTime.convertFormattedDateToMilliscond(maintenanceSetting.getStartTime(), "MM/dd/yyyy HH:mm:ss", null);
            long maintStartTS = ExecutionDateTime.convertFormattedDateToMilliscond(maintSetting.getStartTime(), "MM/dd/yyyy HH:mm:ss", null);
            long maintEndTS = ExecutionDateTime.convertFormattedDateToMilliscond(maintSetting.getEndTime(), "MM/dd/yyyy HH:mm:ss", null);
            if (maintenanceSetting.getTierName().equals(maintSetting.getTierName()) && (startTS >= maintStartTS && (startTS <= maintEndTS))) {
              return true;
            }
            break;
          }
          case 7: {
            if (maintenanceSetting.getTierName().equals(maintSetting.getTierName()) && (maintenanceSetting.getFromHour() >= maintSetting.getFromHour()) && (maintenanceSetting.getFromHour() <= maintSetting.getToHour())) {
              return true;
            }
            break;
          }
        }
      }
    }
    return false;
  }

  /**
   * To read the maintenance scheduled from the file
   *
   * @return
   */
  public static boolean readAndOverrideMaintenanceConfFromJson(AlertSetting alertSettingObj) {
    // Returns true whenever the JSON copy exists, even when reading it yields null, in which case
    // the setting object is left untouched. Only a missing copy returns false.
    String filePath = AlertConstants.ALERT_WORK_PATH + "maintenanceSetting.json";

    File file = new File(filePath);
    if (file.exists()) {
      AlertMaintenanceDTO obj = (AlertMaintenanceDTO) AlertUtility.readJsonFileToObject(new AlertMaintenanceDTO(), filePath);
      if (obj != null) {
        for (MaintenanceSetting maintenanceObj : obj.getArrMSetting()) {
          // The millisecond fields of type 6 are rebuilt from the start and end strings after
          // loading, so the loaded list is ready for the date checks.
          if (maintenanceObj.getScheduleType() == 6) {
            maintenanceObj.setStartTimeLong(AlertUtility.convertToMili(maintenanceObj.getStartTime()));
            maintenanceObj.setEndTimeLong(AlertUtility.convertToMili(maintenanceObj.getEndTime()));
          }
        }
        alertSettingObj.setBadTimeData(obj.getArrMSetting());
      }
      return true;
    }
    return false;
  }

  /**
   * Update upcoming ts for the particular maintenance setting which need to be send to browser
   *
   * @param maintenanceObj
   */
  public void updateUpcomingTS(MaintenanceSetting maintenanceObj) {
    // Sets startLTS, endLTS and upcomingTS to the next or current window relative to now.
    long startTS = 0, endTS = 0;
    logger.trace("maintenanceObj : {}", maintenanceObj);

    // The type 6 end is padded by 1000 ms, so the stored end second still counts as inside the
    // window.
    if (maintenanceObj.getScheduleType() == 6) {
      startTS = maintenanceObj.getStartTimeLong();
      endTS = maintenanceObj.getEndTimeLong() + 1000;
    } else { //update upcoming ts for special days
      // For repeating schedules, first finds the matching day for the current period through
      // AlertUtility, then cuts it to the start of that date.
      long currentDate = AlertUtility.getTimeStampForSpecialDay(System.currentTimeMillis(), maintenanceObj.getScheduleType(), maintenanceObj.getMonth(), maintenanceObj.getWeek(), maintenanceObj.getDay());
      currentDate = AlertUtility.getDateTS(currentDate);
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(currentDate);
      byte statusDate = AlertUtility.getMaintenanceDateStatusForClient(System.currentTimeMillis(), maintenanceObj, currentDate);

      // A status of 0 means this period's occurrence has gone by. The calendar is moved ahead from
      // now by one day for type 7, one year for types 3 and 4, and one month otherwise, then
      // placed on the matching day by getCalForNextSpecialDay.
      if (statusDate == 0) {//If past hour for current month then setting for next month time line
        logger.trace("As it is past hr for this month:time : {}", new Date(cal.getTimeInMillis()));
        Calendar calendar = Calendar.getInstance();
        if (maintenanceObj.getScheduleType() == 7) {//for each day set next day
          calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        } else if (maintenanceObj.getScheduleType() == 3 || maintenanceObj.getScheduleType() == 4) {//for yearly set next Year
          calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        } else {//for other type set next month
          calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        }
        cal = getCalForNextSpecialDay(calendar, maintenanceObj.getScheduleType(), maintenanceObj.getMonth(), maintenanceObj.getWeek(), maintenanceObj.getDay());
      }
      logger.trace("***NEW TIME  Calendar: {}", new Date(cal.getTimeInMillis()));
      // The window runs from the from-hour at minute zero up to the start of the hour after the
      // to-hour, so the to-hour is included. Example: from-hour 2 and to-hour 5 give 02:00 to
      // 06:00. A to-hour of 23 sets hour 24, which lenient Calendar rolls to 00:00 of the next
      // day.
      cal.set(Calendar.HOUR_OF_DAY, maintenanceObj.getFromHour());
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      startTS = cal.getTimeInMillis();

      cal.set(Calendar.HOUR_OF_DAY, maintenanceObj.getToHour() + 1);
      endTS = cal.getTimeInMillis();
    }

    long currentTS = System.currentTimeMillis();
    long upcomingStartLTS = 0;
    long upcomingEndLTS = 0;
    logger.trace("currentTS : {}, maintenanceStartTS : {}, maintenanceEndTS : {}", new Date(currentTS), new Date(startTS), new Date(endTS));

    // A future window is kept as it is, and a running one is reported from now to its end. A
    // window already over leaves both values at 0.
    if (currentTS < startTS) {
      upcomingStartLTS = startTS;
      upcomingEndLTS = endTS;
    } else if (currentTS >= startTS && currentTS <= endTS) {
      if (currentTS > startTS) {
        upcomingStartLTS = currentTS;
      } else {
        upcomingStartLTS = startTS;
      }
      upcomingEndLTS = endTS;
    }

    maintenanceObj.setStartLTS(upcomingStartLTS);
    maintenanceObj.setEndLTS(upcomingEndLTS);
    // With zeros, upcomingTS is not overwritten, so any earlier text on the object stays.
    if(upcomingStartLTS != 0 && upcomingEndLTS != 0)
      maintenanceObj.setUpcomingTS(ExecutionDateTime.convertDateTimeStampToFormattedString(upcomingStartLTS, "MM/dd/yyyy HH:mm:ss", null) + " to " + ExecutionDateTime.convertDateTimeStampToFormattedString(upcomingEndLTS, "MM/dd/yyyy HH:mm:ss", null));

    logger.trace("upcomingStartLTS : {}, upcomingEndLTS : {}, maintenanceObj : {}", new Date(upcomingStartLTS), upcomingEndLTS, maintenanceObj);
  }

  /**
   * Reset the maintenance object fields to make maintenance object only the time info
   *
   * @param maintenanceObj
   */
  public static void resetMaintenance(MaintenanceSetting maintenanceObj) {
    // Clears only the computed upcoming-window fields; the schedule itself is kept.
    maintenanceObj.setStartLTS(0);
    maintenanceObj.setEndLTS(0);
    maintenanceObj.setUpcomingTS(null);
  }

  /**
   * Delete all records whose day status is Purge
   *
   * @param maintenanceDTO
   * @return
   */
  public String deletePurgedRecords(AlertMaintenanceDTO maintenanceDTO) {
    // Drops records with delete status 3 and renumbers the rest from 0 in their existing order.
    // This keeps ids equal to list positions, which the id lookups elsewhere depend on. Example:
    // ids 0, 1 and 2 with 1 purged become ids 0 and 1.
    ArrayList<MaintenanceSetting> allMaintenanceSettings = null;
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      allMaintenanceSettings = DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData();
    } else {
      allMaintenanceSettings = DashboardServerStartup.alertEngine.alertSettingObj.getBadTimeData();
    }
    ArrayList<MaintenanceSetting> purgedMSetting = new ArrayList<>();
    int id = 0;

    for (MaintenanceSetting maintenanceObj : allMaintenanceSettings) {
      if (maintenanceObj.getDeleteStatus() == 3) {
        continue;
      }
      maintenanceObj.setId(id);
      purgedMSetting.add(maintenanceObj);

      id++;
    }
    maintenanceDTO.setArrMSetting(purgedMSetting);

    // The in-memory list is replaced before saving. Status 200 is set only when both writes
    // succeed, and otherwise the status is left as sent.
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      DashboardServerStartup.mcAlertEngine.alertSettingObj.setBadTimeData(purgedMSetting);
      if (AlertSetting.writeAlertSettingToFile(DashboardServerStartup.mcAlertEngine.alertSettingObj) && AlertUtility.writeObjectToJsonFile(maintenanceDTO, AlertConstants.ALERT_WORK_PATH + "maintenanceSetting.json")) {
        maintenanceDTO.setMsg("Purged records are deleted successfully");
        maintenanceDTO.setStatus(200);
      }
    } else {
      DashboardServerStartup.alertEngine.alertSettingObj.setBadTimeData(purgedMSetting);
      if (AlertSetting.writeAlertSettingToFile(DashboardServerStartup.alertEngine.alertSettingObj) && AlertUtility.writeObjectToJsonFile(maintenanceDTO, AlertConstants.ALERT_WORK_PATH + "maintenanceSetting.json")) {
        maintenanceDTO.setMsg("Purged records are deleted successfully");
        maintenanceDTO.setStatus(200);
      }
    }
    return AlertUtility.convertTOJSON(maintenanceDTO);
  }

  /**
   * To retrieve the maintenance day status whether purge,Past or Effective
   *
   * @param currentTS
   * @return
   */
  private byte getDateStatus(long currentTS, MaintenanceSetting maintenanceObj){
    // Only type 6 can be reported as past (0). It returns 1 before the start, and 0 when now is
    // after both start and end. Anything else, including the exact start instant, returns -1.
    // Every repeating type returns 1, so isNotPurgeOrPast treats them as never past.
    if(maintenanceObj.getScheduleType() == 6){
      if(currentTS < maintenanceObj.getStartTimeLong()){
        return 1; // upcoming 
      } else if(currentTS > maintenanceObj.getStartTimeLong() && currentTS > maintenanceObj.getEndTimeLong()){
        return 0; // past or expired
      }
      return -1; //active 
    } else {
      return 1; //Effective maintenance records
    }
  }

  /**
   * Moves cal onto the occurrence of the schedule in the period cal is already in, and returns the
   * same Calendar instance.
   */
  private Calendar getCalForNextSpecialDay(Calendar cal, byte schType, byte month, byte week, byte day) {

    logger.debug("cal : {}", new Date(cal.getTimeInMillis()));

    // Stored months are 1 to 12, while Calendar.MONTH counts from 0. A month of 0 is left as 0.
    if (month != 0)  //because Calendar State 0 based for Month
      month = (byte) (month - 1);
    if (schType == 0) {
      // Type 0 is a day of the month. If the month has fewer days than that day, the calendar is
      // moved one month on first. Example: day 31 while in April gives May 31.
      if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) < day) { //check new month doesnt have 2016-02-30 date, instead take next month date Mar-01,Mar-02
        // add one mont to calendar
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
      }
      cal.set(Calendar.DAY_OF_MONTH, day);

    } else if (schType == 1) {
      // Type 1 is the last day of the month.
      cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
    } else if (schType == 2) {
      // Type 2 is a weekday in a given week of the month, and the day value goes straight into
      // DAY_OF_WEEK, where 1 means Sunday. Setting week 1 can land in the previous month when that
      // weekday falls before the 1st. In that case the week is raised by one and the month is
      // restored, so the count starts at the first real occurrence.
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(cal.getTimeInMillis());
      if (week < 5) {
        //For first week
        cal.set(Calendar.WEEK_OF_MONTH, 1);
        cal.set(Calendar.DAY_OF_WEEK, day);
        if (calendar.get(Calendar.MONTH) != cal.get(Calendar.MONTH)) {
          week = (byte) (week + 1);
          month = (byte) (cal.get(Calendar.MONTH) + 1);
        } else {
          month = (byte) (cal.get(Calendar.MONTH));
        }
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.WEEK_OF_MONTH, week);
        cal.set(Calendar.DAY_OF_WEEK, day);
      } else {
        // A week of 5 or more means the last such weekday. If the last calendar week spills into
        // the next month, the code steps back to the original month and uses the week before its
        // last.
        cal.set(Calendar.WEEK_OF_MONTH, cal.getActualMaximum(Calendar.WEEK_OF_MONTH));
        cal.set(Calendar.DAY_OF_WEEK, day);
        //If also ends with next month then subtract last week and apply that 
        if (calendar.get(Calendar.MONTH) != cal.get(Calendar.MONTH)) {
          cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
          cal.set(Calendar.WEEK_OF_MONTH, cal.getActualMaximum(Calendar.WEEK_OF_MONTH) - 1);
          cal.set(Calendar.DAY_OF_WEEK, day);
        }
      }
    } else if (schType == 3) {
      // Type 3 is a fixed month and day, with the year taken from cal.
      cal.set(Calendar.MONTH, month);//Calendar.Month is 0 based
      cal.set(Calendar.DAY_OF_MONTH, day);
    } else if (schType == 4) {
      // Type 4 works like type 2 but inside the stored month, and uses the stored month both to
      // detect a spill and to restore it.
      if (week < 5) {
        //For first week
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.WEEK_OF_MONTH, 1);
        cal.set(Calendar.DAY_OF_WEEK, day);
        if (month != cal.get(Calendar.MONTH)) {
          week = (byte) (week + 1);
        }
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.WEEK_OF_MONTH, week);
        cal.set(Calendar.DAY_OF_WEEK, day);
      } else {
        cal.set(Calendar.MONTH, month);//Calendar.Month is 0 based
        cal.set(Calendar.WEEK_OF_MONTH, cal.getActualMaximum(Calendar.WEEK_OF_MONTH));
        cal.set(Calendar.DAY_OF_WEEK, day);
        //If also ends with next month then subtract last week and apply that 
        if (month != cal.get(Calendar.MONTH)) {
          cal.set(Calendar.MONTH, month);//Calendar.Month is 0 based
          cal.set(Calendar.WEEK_OF_MONTH, cal.getActualMaximum(Calendar.WEEK_OF_MONTH) - 1);
          cal.set(Calendar.DAY_OF_WEEK, day);
        }
      }
    }
    return cal;
  }

  /**
   * Check maintenance is purge or Past
   *
   * @param maintenanceObj
   * @return
   */
  private boolean isNotPurgeOrPast(MaintenanceSetting maintenanceObj) {
    // True when the record is not purged (status 3) and getDateStatus does not report it as past.
    if (maintenanceObj.getDeleteStatus() != 3 && getDateStatus(System.currentTimeMillis(), maintenanceObj) != 0)
      return true;
    return false;
  }
  
  /**
   * Returns a table of the indices matching selectedVector. Headers holds one map per level ("I1"
   * to "I1", and so on), and Data holds one row map per matching vector. The map stays null when
   * an exception happens before it is created, for example a non-numeric entry in charArr.
   */
  public HashMap<String, ArrayList<HashMap<String, String>>> getAllIndicesForMaintenenceTest(int testRun, String selectedVector, String charArr) {
    HashMap<String, ArrayList<HashMap<String, String>>> indicesMap = null;
    try {
      logger.trace("selectedVector: {}, TestRun: {}, patternArr: {}",selectedVector, testRun, charArr);
      TestRunData trData = DashboardServerStartup.nsListener.getTestRunData(testRun, "mcAlertEngine");
      GraphNames graphNames = null;
      if (trData != null) {
        graphNames = trData.graphNames;
      } else {
        graphNames = new ReportData(testRun).createGraphNamesObj();
      }
      // charArr is a comma-separated list of byte values passed on as pattern bytes.
      // Byte.parseByte throws on anything outside -128 to 127.
      String[] charToBeChecked = charArr.split(",");
      ArrayList<Byte> patternByteArr = new ArrayList<Byte>();
      for (int i = 0; i < charToBeChecked.length; i++) {
        patternByteArr.add(Byte.parseByte(charToBeChecked[i]));
      }
      
      Vector<String> vecList = new Vector<String>();
      indicesMap = new HashMap<String, ArrayList<HashMap<String, String>>>();
      int maxIndiLevel = pac1.Bean.multiConditionAlert.RuleUtility.getAllIndicesForMaintenenceTest(selectedVector, graphNames, vecList, patternByteArr);
      // With no level found, an empty map is returned with neither Headers nor Data.
      if(maxIndiLevel <= 0){
        logger.trace("max metadata Length: {}, filteredVectorList: {}", maxIndiLevel, vecList);
        return indicesMap;
      }
      //set headers
      for(int i = 1; i <= maxIndiLevel; i++){
    	  
    	HashMap<String, String> colName = new HashMap<>();
    	colName.put("I" + i, "I" + i);
    	  
        if(indicesMap.get("Headers") == null){
          ArrayList<HashMap<String, String>> headerColumn = new ArrayList<>();
          
          headerColumn.add(colName);
          indicesMap.put("Headers", headerColumn);
        } else{
          indicesMap.get("Headers").add(colName);
        }
      }
      
      //set rows
      for(int j = 0; j < vecList.size(); j++){
        // Vectors are split on ">" and padded to the deepest level. Example: "A>B>C" with four
        // levels gives I1=A, I2=B, I3=C and I4 set to an empty string.
        String[] oneVector = vecList.get(j).trim().split(">");
        HashMap<String, String> oneRow = new HashMap<String, String>();
        
        for(int k = 0; k < maxIndiLevel; k++){
          if(oneVector.length > k){
            oneRow.put("I" + (k+1), oneVector[k]);
          } else {
            oneRow.put("I" + (k+1), "");
          }
        }
        
        if(indicesMap.get("Data") == null){
          ArrayList<HashMap<String, String>> dataRow = new ArrayList<HashMap<String, String>>();
          dataRow.add(oneRow);
          indicesMap.put("Data", dataRow);
        } else {
          indicesMap.get("Data").add(oneRow);
        }
        oneRow = null;
      }
     
    } catch (Exception e) {
      logger.error("Exception-", e);
    }
    return indicesMap;
  }
  
  /**
   * Export the maintenance setting
   * @param impExpDTO
   * @return
   */
  public AlertImportExportRequestDTO exportMaintenanceSetting(AlertImportExportRequestDTO impExpDTO){
    // Reads only mcAlertEngine, whatever the engine state.
    try{
      AlertMaintenanceDTO alertMaintenanceObj = new AlertMaintenanceDTO();
      ArrayList<MaintenanceSetting> maintenanceSettings = DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData();
      if(maintenanceSettings == null){
        impExpDTO.setError(true);
        impExpDTO.setMsg("Unable to export maintenance as there is no maintenance time schedule in current machine");
        return impExpDTO;
      }
      
      //fill empty values
      alertMaintenanceObj.setArrMSetting(new ArrayList<MaintenanceSetting>());
      alertMaintenanceObj.setIndicesList(new ArrayList<>());
      alertMaintenanceObj.setMsg("Exported Maintenance");
      alertMaintenanceObj.setReqType((byte) 0);
      alertMaintenanceObj.setSelectedIndices(new ArrayList<>());
      alertMaintenanceObj.setStatus(0);
      alertMaintenanceObj.setUser(impExpDTO.getUserName());
      alertMaintenanceObj.setVecSep(pac1.Bean.multiConditionAlert.RuleUtility.vectorSeperator);
      StringBuilder maintenanceList = new StringBuilder();
      
      // For each requested id, in request order, the first stored record with that id is added.
      // Ids with no stored record are skipped without an error.
      for(int i = 0; i < impExpDTO.getIdList().size(); i++){
        for(int j = 0; j < maintenanceSettings.size(); j++){
          if (impExpDTO.getIdList().get(i) == maintenanceSettings.get(j).getId()) {
            MaintenanceSetting obj = maintenanceSettings.get(j);
            //set only maintenance request JSON object
            alertMaintenanceObj.getArrMSetting().add(maintenanceSettings.get(j));
            if (i == 0) {
              maintenanceList.append(obj.getSchStr()).append(":").append(" for indices ").append(obj.getTierName());
            } else {
              maintenanceList.append(", " + obj.getSchStr()).append(":").append(" for indices ").append(obj.getTierName());
            }

            break;
          }
        }
      }
      // The name uses the yyyyMMddHHmmss pattern followed by a literal .json suffix, so every
      // export gets its own file.
      String time = new SimpleDateFormat("yyyyMMddHHmmss'.json'").format(new Date());
      String destMaintenanceFileName = "maintenanceSetting_" + time;
      String webapsPath = Config.getWorkPath() + "/webapps/common/"+destMaintenanceFileName; //Used for saving file in local server for send file with anchor tag
      boolean isUiToJsonModified = AlertUtility.writeObjectToJsonFile(alertMaintenanceObj,webapsPath);
      boolean isSuccess = true;
      if (isUiToJsonModified) {            
          impExpDTO.setElementImExported(maintenanceList.toString());
        // For a local export the message carries only the file name, which the browser uses to
        // fetch it from the common folder. Otherwise the file is uploaded, and the message begins
        // with the file name joined directly to the status text.
        if (impExpDTO.getOperationFor() == AlertConstants.IMPORT_EXPORT_IN_LOCAL.byteValue()) {
          impExpDTO.setError(false);
          impExpDTO.setMsg(destMaintenanceFileName);
        } else {
          isSuccess = AlertUtility.uploadFileIntoServer(impExpDTO.getServerIP(), webapsPath, impExpDTO.getServerPath());
          if (isSuccess) {
            impExpDTO.setError(false);
            impExpDTO.setMsg(destMaintenanceFileName + "Alert maintenance setting object successfully exported to " + impExpDTO.getServerIP() + " at path " + impExpDTO.getServerPath());
          } else {
            impExpDTO.setError(true);
            impExpDTO.setMsg("Unable to export Maintenance Setting object to " + impExpDTO.getServerIP());
          }
        }
      } else {
        impExpDTO.setError(true);
        impExpDTO.setMsg("Unable to create Maintenance Setting object json file for exporting");
      }
    } catch (Exception ex) {
      logger.error("Exception in exporting rules: ", ex);
      impExpDTO.setError(true);
      impExpDTO.setMsg("Exception : Unable to create Maintenance Setting object json file for exporting");
    }
      return impExpDTO;
  }

  /**
   * import the maintenance setting 
   * @param impExpDTO
   * @return
   */
  public AlertImportExportRequestDTO importMaintenanceSetting(AlertImportExportRequestDTO impExpDTO, String clientIp){
    try{
      String filePath = impExpDTO.getImportPath();
      AlertMaintenanceDTO importMTO = null;
      AlertMaintenanceDTO alertMaintenanceObj = new AlertMaintenanceDTO();
      // For a local import the given path is taken relative to the common folder. A path that
      // resolves outside that folder, for example through ".." segments, is rejected.
      if (impExpDTO.getOperationFor() == AlertConstants.IMPORT_EXPORT_IN_LOCAL.byteValue()) {
        String baseDir = Config.getWorkPath() + "/webapps/common/";
        filePath = baseDir + filePath;
        if (!isInsideFolder(baseDir, filePath)) {
          logger.error("MaintenanceSetting file is outside the import folder, so returning");
          impExpDTO.setError(true);
          impExpDTO.setMsg("Please upload ruleJSON before importing");
          return impExpDTO;
        }
      }
      File importMaintenanceFile = new File(filePath);
      if (!importMaintenanceFile.exists()) {
        logger.error("MaintenanceSetting file doesn't exist, so returning");
        impExpDTO.setError(true);
        impExpDTO.setMsg("Please upload ruleJSON before importing");
        return impExpDTO;
      }

      importMTO = (AlertMaintenanceDTO) AlertUtility.readJsonFileToObject(alertMaintenanceObj, filePath);
      // An empty record list stops the import before anything is added.
      if (importMTO.getArrMSetting().size() == 0) {
        impExpDTO.setError(true);
        impExpDTO.setCopy(false);
        impExpDTO.setMsg("Unable to add maintenance due to server error.");
        return impExpDTO;
      }
      boolean flag1 = true;
      boolean flag2 = true;
      StringBuffer sbFailPost = new StringBuffer();
      StringBuffer sb = new StringBuffer();
      StringBuilder importedMaintenance = new StringBuilder();
      AlertMaintenanceDTO alertMaintenanceObj2;
      //validate JSON file whether uploaded maintenance file is correct or not
      for(int i = 0; i < importMTO.getArrMSetting().size();i++){
        //Validation of maintenance object
        if (!validationOfMaintenance(importMTO.getArrMSetting().get(i), sb)) {
          impExpDTO.setError(true);
          impExpDTO.setCopy(false);
          impExpDTO.setMsg("Error in JSON for schedule type -" + importMTO.getArrMSetting().get(i).getSchStr()+": " + sb.toString());
          return impExpDTO;
        }
      }
      // The reason buffer is emptied so it can collect the names of added records in the next
      // loop.
      sb.delete(0, sb.length());
      
      //Adding maintenance into settings
      for(int i = 0; i < importMTO.getArrMSetting().size();i++){
        //Replacing the ASCII values with chars
        if (importMTO.getArrMSetting().get(i).getDescription() != null && importMTO.getArrMSetting().get(i).getDescription().length() > 0) {
        	importMTO.getArrMSetting().get(i).setDescription(AlertUtility.getReplacesASCIIByChars(importMTO.getArrMSetting().get(i).getDescription()));
        }
        ArrayList<MaintenanceSetting> tmpMList = new ArrayList<>();
        alertMaintenanceObj2 = new AlertMaintenanceDTO();
        alertMaintenanceObj2.setUser(impExpDTO.getUserName());
        // The status is preset to 400, so an early return from applyMaintenanceSettings that sets
        // only a message still counts as a failure. Only a successful save sets 200.
        alertMaintenanceObj2.setStatus(400);
        alertMaintenanceObj2.setMsg("Exported");
        // Each record is sent on its own as an add (type 41), so duplicates are rejected and every
        // success is audited as usual.
        alertMaintenanceObj2.setReqType((byte) 41);
        alertMaintenanceObj2.setVecSep(pac1.Bean.multiConditionAlert.RuleUtility.vectorSeperator);
        tmpMList.add(importMTO.getArrMSetting().get(i));
        alertMaintenanceObj2.setArrMSetting(tmpMList);
        alertMaintenanceObj2 = applyMaintenanceSettings(alertMaintenanceObj2, clientIp);
        if (alertMaintenanceObj2.getStatus() == 400) {

          if (flag1) {
            sbFailPost.append(importMTO.getArrMSetting().get(i).getSchStr()).append(":").append(alertMaintenanceObj2.getMsg());
          } else {
            sbFailPost.append(", " + importMTO.getArrMSetting().get(i).getSchStr()).append(":").append(alertMaintenanceObj2.getMsg());
          }
          flag1 = false;
        } else {
          if (flag2) {
            sb.append(importMTO.getArrMSetting().get(i).getSchStr()).append(":").append(alertMaintenanceObj2.getMsg());
          } else {
            sb.append(", " + importMTO.getArrMSetting().get(i).getSchStr()).append(":").append(alertMaintenanceObj2.getMsg());
          }
          if (importedMaintenance.length() == 0) {
            // The summary reads the stored entry at the record's id, that is, the position the add
            // used.
            importedMaintenance.append(DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData().get(importMTO.getArrMSetting().get(i).getId()).getSchStr()).append(":").append(" for indices ").append(DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData().get(importMTO.getArrMSetting().get(i).getId()).getTierName());
          } else {
	         importedMaintenance.append(", " + DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData().get(importMTO.getArrMSetting().get(i).getId()).getSchStr()).append(":").append(" for indices ").append(DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData().get(importMTO.getArrMSetting().get(i).getId()).getTierName());
          }
          flag2 = false;
        }
      }
      impExpDTO.setElementImExported(importedMaintenance.toString());
      // flag1 stays true when nothing failed and flag2 when nothing succeeded. Any failure sets
      // the error flag, and the message lists failed schedules, plus added ones when some
      // succeeded.
      if (flag1) {
        impExpDTO.setMsg("All Maintenance are added successfully.");
        impExpDTO.setError(false);
        impExpDTO.setCopy(false);
      } else if (flag2) {
          impExpDTO.setMsg("Schedule type is/are - " + sbFailPost + " not added.");
          impExpDTO.setError(true);
          impExpDTO.setCopy(false);
      } else {
        impExpDTO.setMsg("Schedule type is/are -" + sbFailPost + " not added and Schedule type is/are - " + sb + " added.");
        impExpDTO.setError(true);
        impExpDTO.setCopy(false);
      }
    } catch (Exception ex) {
      logger.error("Exception in importing maintenance: ", ex);
      impExpDTO.setError(true);
      impExpDTO.setCopy(false);
      impExpDTO.setMsg("Unable to add maintenance due to server error.");
    }
    return impExpDTO;
  }
  
  private static boolean isInsideFolder(String baseDir, String path) throws IOException {
    // Canonical files resolve ".." and symbolic links. Path.startsWith compares whole name parts,
    // so a sibling folder whose name only begins with the same text is not treated as inside.
    File base = new File(baseDir).getCanonicalFile();
    File target = new File(path).getCanonicalFile();
    return target.toPath().startsWith(base.toPath());
  }

  /**
   * This function will do validation of individual maintenance
   * @param maintenanceObj
   * @param sbError
   * @return true(success) or false(failure)
   */
   public boolean validationOfMaintenance(MaintenanceSetting maintenanceObj, StringBuffer sbError) {

     // Checks run in order, and the first failure appends its reason to sbError and returns false.
     // Example: from-hour 5 with to-hour 3 fails with the from-hour message, and from-hour 22 with
     // to-hour 24 passes.
     if (maintenanceObj.getTierName() == null || maintenanceObj.getTierName().split(RuleUtility.vectorSeperator).length < 1) {
       sbError.append("Tier name is invalid. Please rectify tier name.");
       return false;
     }
     
     if (maintenanceObj.getDeleteStatus() < 0 || maintenanceObj.getDeleteStatus() > 3) {
        sbError.append("Delete status is invalid. Please rectify this field.");
        return false;
     }
     
     if (maintenanceObj.getPatternType() > 4) {
        sbError.append("Pattern type is invalid. Please rectify pattern type");
        return false;
     }
     
     if (maintenanceObj.getScheduleType() < 0 || maintenanceObj.getScheduleType() > 7) {
        sbError.append("Schedule type is invalid. Please rectify schedule type.");
        return false;
     }
     
     if (maintenanceObj.getSchTypeStr() == null || maintenanceObj.getSchTypeStr().length() < 1) {
        sbError.append("Schedule type string is invalid. Please rectify schedule type string.");
        return false;
     }
     
     // Month is required (1 to 12) only for types 3 and 4, week (1 to 5) only for types 2 and 4,
     // and day (1 to 31) only for types 0, 2, 3 and 4.
     if (maintenanceObj.getScheduleType() == 3 || maintenanceObj.getScheduleType() == 4) {
        if (maintenanceObj.getMonth() < 1 || maintenanceObj.getMonth() > 12) {
           sbError.append("Month value is invalid. Please rectify month value.");
           return false;
        }
     } 
     
     if (maintenanceObj.getScheduleType() == 4 || maintenanceObj.getScheduleType() == 2) {
        if (maintenanceObj.getWeek() < 1 || maintenanceObj.getWeek() > 5) {
           sbError.append("Week field is invalid. Please rectify week field.");
           return false;
        }
     }
     
     if (maintenanceObj.getScheduleType() == 0 || maintenanceObj.getScheduleType() == 2 || maintenanceObj.getScheduleType() == 3 || maintenanceObj.getScheduleType() == 4) {
        if (maintenanceObj.getDay() < 1 || maintenanceObj.getDay() > 31) {
           sbError.append("Day field is invalid. Please rectify day field.");
           return false;
        }
     }
     
     // The from-hour must be 0 to 23 and the to-hour 0 to 24, with the from-hour not after the
     // to-hour.
     if (maintenanceObj.getFromHour() < 0 || maintenanceObj.getFromHour() > 23 || maintenanceObj.getFromHour() > maintenanceObj.getToHour() || maintenanceObj.getToHour() < 0 || maintenanceObj.getToHour() > 24) {
        sbError.append("From hour is invalid. Please rectify from hour.");
        return false;
     }
     
     String startTime = maintenanceObj.getStartTime();
     String endTime = maintenanceObj.getEndTime();
     // Type 6 also needs non-empty start and end strings, and a start strictly earlier than its
     // end once both are in milliseconds.
     if (maintenanceObj.getScheduleType() == 6) {
        if (startTime == null || endTime == null || startTime.length() < 1 || endTime.length() < 1) {
           return false;
        }

        long startTimeTS = AlertUtility.convertToMili(startTime);
        long endTimeTS = AlertUtility.convertToMili(endTime);
        if(startTimeTS >= endTimeTS){
          sbError.append("Start time is greater than end time. Please rectify start time and end time.");
          return false;
        }
     }
     
     return true;
   }
   
   /**
    * downloading the maintenance data
    * @param jsonParser
    * @param jsonObj
    * @param Result
    * @return
    */

  public String downloadMaintenanceData(JSONParser jsonParser, JSONObject jsonObj, String Result) {
    try {
       // The request carries testRun, fileFormat, productType and alertMaintenanceData. The last
       // is a JSON string whose arrMSetting is parsed again as the record array. A missing key
       // throws and is caught below, and Result is then returned unchanged.
       int testRun=Integer.parseInt(jsonObj.get("testRun").toString());
       String alertTable = jsonObj.get("alertMaintenanceData").toString();
       String docType = jsonObj.get("fileFormat").toString();

       String productType = jsonObj.get("productType").toString();

       alertTable = ((JSONObject)jsonParser.parse(alertTable)).get("arrMSetting").toString();  
       logger.trace("METHOD called. testRunNum : {}, productType : {}, fileFormat : {}", testRun, productType, docType);
       
       JSONArray jsonMainObjArr = (JSONArray) jsonParser.parse(alertTable);
       
       ArrayList<ArrayList<String>> tableData = new ArrayList<ArrayList<String>>();
       ArrayList<String> tableRecord = null;
       ArrayList<String> aligmentList = new ArrayList<String>();
       ArrayList<Integer> listOfPDFColumnWidth = new ArrayList<Integer>(); 
       ArrayList<Integer> listOfDocColumnWidth = new ArrayList<Integer>(); 
       ArrayList<Integer> listOfExcelColumnWidth = new ArrayList<Integer>();
       
       int counter = 1;
        
       // Each record becomes one row: a running number starting at 1, schedule type text,
       // schedule, tier name, and the description and upcoming window, each replaced by an empty
       // string when missing.
       for (Iterator iterator = jsonMainObjArr.iterator(); iterator.hasNext();) {
         JSONObject jsonObjMain = (JSONObject) iterator.next();
         
         tableRecord = new ArrayList<String>();
         tableRecord.add(counter+"");
         tableRecord.add(jsonObjMain.get("schTypeStr").toString());
         tableRecord.add(jsonObjMain.get("schStr").toString());
         tableRecord.add(jsonObjMain.get("tierName").toString());
         String description = null;
         description = (String) jsonObjMain.get("description");
         if (description == null) {
           tableRecord.add("");
         } else {
           tableRecord.add(description);
         }
         String upcomingTS = null;
         upcomingTS = (String) jsonObjMain.get("upcomingTS");
         if (upcomingTS == null) {
           tableRecord.add("");
         } else {
           tableRecord.add(upcomingTS);
         }
         tableData.add(tableRecord);
         ++counter;
       }
       
       //Counter for the row No.
       tableRecord = new ArrayList<String>();
       // The header row is built together with the alignment and per-format width lists. All four
       // must stay the same length, six entries each, because they describe the same columns.
       tableRecord.add("#");
       aligmentList.add("right");
       
       listOfPDFColumnWidth.add(2);
       listOfDocColumnWidth.add(5);
       listOfExcelColumnWidth.add(2000);
       
       tableRecord.add("Schedule Type");
       aligmentList.add("left");
       listOfPDFColumnWidth.add(10);
       listOfDocColumnWidth.add(7);
       listOfExcelColumnWidth.add(9500);
       
       tableRecord.add("Schedule");
       aligmentList.add("left");
       listOfPDFColumnWidth.add(15);
       listOfDocColumnWidth.add(10);
       listOfExcelColumnWidth.add(13500);
       
       tableRecord.add("Vector Name");
       aligmentList.add("left");
       listOfPDFColumnWidth.add(12);
       listOfDocColumnWidth.add(7);
       listOfExcelColumnWidth.add(13500);
       
       tableRecord.add("Description");
       aligmentList.add("left");
       listOfPDFColumnWidth.add(15);
       listOfDocColumnWidth.add(10);
       listOfExcelColumnWidth.add(13500);
       
       tableRecord.add("Upcoming Maintenance Window");
       aligmentList.add("left");
       listOfPDFColumnWidth.add(15);
       listOfDocColumnWidth.add(14);
       listOfExcelColumnWidth.add(13500);
       
       // The header is inserted at position 0 only after the data rows are built, so the
       // generators see it as the first row, and its length gives the column count.
       tableData.add(0, tableRecord);
       
       int rowCounter = 0;
       String[][] tableDetail = new String[tableData.size()][];
       for (ArrayList<String> tableRows : tableData) {
         tableDetail[rowCounter++] = tableRows.toArray(new String[tableRows.size()]);            
       }
       
       String[] alignment = aligmentList.toArray(new String[aligmentList.size()]);
       
       int[] pdfListOfColumnWidth = ArrayUtils.toPrimitive(listOfPDFColumnWidth.toArray(new Integer[listOfPDFColumnWidth.size()]));
       
       int[] docListOfColumnWidth = ArrayUtils.toPrimitive(listOfDocColumnWidth.toArray(new Integer[listOfDocColumnWidth.size()]));
       
       int[] excelListOfColumnWidth = ArrayUtils.toPrimitive(listOfExcelColumnWidth.toArray(new Integer[listOfExcelColumnWidth.size()]));
       
       String fileName = "AlertMaintenance_"; 
       String reportName = "", ts = "";
      
       // The product type only decides whether the report title says "Test Run" or "Session".
       if(productType.equalsIgnoreCase("netstorm")){
         ts = "Test Run";
         reportName = "Alert Maintenance Details - " + ts + " - "+testRun;
       } else {
         ts = "Session";
         reportName = "Alert Maintenance Details - " + ts + " - "+testRun;
       }
       
       // The format names are matched ignoring case. Any other value leaves Result as passed in.
       if (docType.equalsIgnoreCase("WordFile")) {
         WordDoc.setColWidth(docListOfColumnWidth, null);
         WordDoc.setTableCellAlignment(alignment, null);
         Result = WordDoc.generateWordDoc(reportName, fileName, "", null, "", tableDetail, tableDetail[0].length, "", null, "", (String[][]) null, 0, "", "");
       } else if (docType.equalsIgnoreCase("ExcelFile")) {
         Excel.setColWidth(excelListOfColumnWidth, null);
         Excel.setTableCellAlignment(alignment, null);
         Result = Excel.generateExcel(reportName, fileName, "", null, tableDetail, tableDetail[0].length, "", null, (String[][]) null, 0, "", "");
       } else if (docType.equalsIgnoreCase("PDFFile")) {
         PDF.setColWidth(pdfListOfColumnWidth, null);
         PDF.setTableCellAlignment(alignment, null);
         Result = PDF.generatePDF(reportName, fileName, "", null, "", tableDetail, tableDetail[0].length, "", null, "", (String[][]) null, 0, "", "");
       }
      } catch (Exception e) {
        logger.error("Exception - ", e);
      }
    return Result;
  }
  
  public static void main(String[] args) {
  }

  /**
   * This method will give reponse based on request received for maintenance info
   * @param minfoReq
   * @return Object
   */
  public Object showMaintenanceInfo(MaintenanceReqDTO minfoReq){
    IndicesStatusDTO indicesStatusDTO = new IndicesStatusDTO();
    
    // Vectors are required except in mode 2, which returns the whole maintenance time map.
    if((minfoReq.getVectorList() == null || minfoReq.getVectorList().size() == 0) && minfoReq.getMode() != 2){
      
      indicesStatusDTO.setMessage("ERROR: Please provide valid vector");
      return indicesStatusDTO;
    }
    
    try {
      // The return type depends on the mode. Mode 0 gives an IndicesStatusDTO of per-vector flags.
      // Mode 1 gives a text with the first vector's hashCode, the key the time map uses. Mode 2
      // gives the map itself. Any other mode falls through to "No Data Available".
      switch(minfoReq.getMode()){
        case 0 : return getVectorsMaintenanceInfo(minfoReq.getVectorList(), minfoReq.getPatternType());
        case 1 : return "Hashcode of " + minfoReq.getVectorList().get(0) + " is " + minfoReq.getVectorList().get(0).hashCode();
        case 2 : HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = DashboardServerStartup.mcAlertEngine.getMaintenanceTimeMap();
                return maintenanceTimeMap;
      }      
    } catch (Exception e) {
      logger.error("Exception- ", e);
    }
    
    indicesStatusDTO.setMessage("ERROR: No Data Available");
    return indicesStatusDTO;
  }
  
  /**
   * This method will return the maintenance information of vectors which are provided in request.
   * @param vectorList, patternType
   * @return IndicesStatusDTO
   */
  private IndicesStatusDTO getVectorsMaintenanceInfo(List<String> vectorList, byte patternType){
 
    IndicesStatusDTO indicesStatusDTO = new IndicesStatusDTO();

    List<String> indiVectorList = vectorList;
    // With pattern type 1, only the first entry is read as a pattern and expanded into matching
    // vectors using the primary running test run's graph names. Any other pattern type uses the
    // list as given.
    if (patternType == 1) {//if pattern

      GraphNames gNames = AlertCommonUtility.getGraphNamesObj(DashboardServerStartup.nsListener.getPrimaryRunningTR());

      if (gNames == null) {
        indicesStatusDTO.setMessage("ERROR: Getting Error as Graph Name object is not present");
        return indicesStatusDTO;
      } else {
        List<String> vectorListFromPattern = AlertUtility.getVectorsMatchedWithPattern(gNames, vectorList.get(0));
        if (vectorListFromPattern.size() == 0) {
          indicesStatusDTO.setMessage("ERROR: Vectors are not present for pattern " + vectorList.get(0));
          return indicesStatusDTO;
        }
        indiVectorList = vectorListFromPattern;
      }
    }

    // Results are written straight into the DTO's own data map.
    Map<String, Object> result = indicesStatusDTO.getData();
    
    // The map is keyed by each vector's String.hashCode and holds the hours that vector is under
    // maintenance. A vector is flagged true when the current hour (0 to 23) is in its list.
    // Example: hours [2, 3] at 03:40 give true, and at 04:00 give false.
    HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = DashboardServerStartup.mcAlertEngine.getMaintenanceTimeMap();
    byte currentHour = (byte)Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    ArrayList<Byte> currMaintenanceList;
    for(String oneVector : indiVectorList){
      currMaintenanceList = maintenanceTimeMap.get(oneVector.hashCode());
      if(currMaintenanceList != null && currMaintenanceList.contains(currentHour))
        result.put(oneVector,true);
      else 
        result.put(oneVector,false);
    }
    
    indicesStatusDTO.setMessage("SUCCESS: Maintenance information getting successfully");
    logger.trace("indicesStatusDTO: {}",indicesStatusDTO);

    return indicesStatusDTO; 
  }
  
}
