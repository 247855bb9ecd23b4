/*
 * Translates between the alert engine's AlertSetting and the dashboard's AlertConfigDTO in both
 * directions, and also maintains history events and imports and exports the settings JSON. The
 * engine is chosen by DashboardServerStartup.getAlertEngineState(): 1 selects mcAlertEngine and
 * any other value selects alertEngine. A write works on a copy of the engine's setting. The copy
 * is filled from the DTO and saved with AlertSetting.writeAlertSettingToFile, and only after that
 * save succeeds is it handed to the engine through updateAlertConfig. The DTO itself is saved as
 * alertSettings.json under ALERT_WORK_PATH, which readAndOverrideAlertSettingFromJson later
 * applies to a setting. Import reads a file of the same form, validates it and routes it through
 * setAlertConfigSetting.
 */
package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.AlertImportExportRequestDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertConfigDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.ExtenationsConfigDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.PolicyConfigDTO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.EventDataReqDTO;
import pac1.Bean.multiConditionAlert.HistoryEvent;
import pac1.Bean.rptUtilsBean;

public class AlertConfigMapping
{
  private static final Logger logger = LogManager.getLogger(AlertConfigMapping.class);

  /**
   * Builds a DTO from the active engine's setting, which it reads in place without copying and
   * without changing it. If any step throws, for example because the chosen engine or its setting
   * is null, the exception is logged and the DTO comes back with status "Error" and only the
   * fields filled so far.
   */
  public AlertConfigDTO getAlertConfig()
  {

    Object alertSettDraftObj = null;
    AlertConfigDTO alertConfigObj = new AlertConfigDTO();
    AlertSetting alertSettObj;

    try
    {
      // This is the same state test that setAlertConfigSetting uses, so reads and writes go to the
      // same engine.
      if (DashboardServerStartup.getAlertEngineState() == 1)
      { 
        alertSettObj = DashboardServerStartup.mcAlertEngine.alertSettingObj; 
     
      }
      else
      { 
        alertSettObj = DashboardServerStartup.alertEngine.alertSettingObj; 
       
      }


      alertConfigObj.setAlert(alertSettObj.isAlertOn());
      // The setting stores clear-all as a byte, and only 1 maps to true, so 0 or any other value
      // is shown as false.
      if (alertSettObj.isClearAllAlerts() == 1)
        alertConfigObj.setClrExistingAlert(true);
      else
        alertConfigObj.setClrExistingAlert(false);

      alertConfigObj.setCapacity(alertSettObj.isCapacityAlertOn());
      alertConfigObj.setBehaviour(alertSettObj.isBehaviorAlertOn());
      alertConfigObj.setPrediction(alertSettObj.isPredictionAlert());
      alertConfigObj.setModuleLog(alertSettObj.getModuleLog());
      alertConfigObj.setDebugLevel(alertSettObj.getAlertDebugLevelObj());
      alertConfigObj.setProfilingLevel(alertSettObj.getAlertProfilingLevel());
      alertConfigObj.setBaselineViewMode(alertSettObj.getAlertDataViewMode());

      // setting for  Maintainence Tile data
      alertConfigObj.setMaintenance(alertSettObj.isExcludeOn());
      alertConfigObj.setAlertHisLog(alertSettObj.getAlertHisLog());
      alertConfigObj.setClrAlertOnMain(alertSettObj.isClearAlertOnMaintenance());

      // setting for Alert Tile data

      alertConfigObj.setClrExtAlertOnInterval(alertSettObj.isExternalAlertClearOnInterval());
      alertConfigObj.setClrExtAlertInt(alertSettObj.getExternalAlertClearTimeInMin());
      alertConfigObj.setMinBehabiorValueReq(alertSettObj.getMinReqAlertValue());
      alertConfigObj.setAutoScaleSkipDuration(alertSettObj.getAutoScaleSkipDuration());
      alertConfigObj.setNumSkipSampleOnSR(alertSettObj.getNumSkipSampleOnSR());

      // The policy flags and the extension choice go into a nested PolicyConfigDTO, which is
      // attached to the DTO only after it is fully filled.
      PolicyConfigDTO policyConfigObj = new PolicyConfigDTO();
      
      alertConfigObj.setExternalAlert(alertSettObj.isExternalAlert());
      alertConfigObj.setClrExternalAlert(alertSettObj.isClearExternalAlertOnDisable());
      
      alertConfigObj.setClrCapacityAlert(alertSettObj.isClearCapacityAlert());
      alertConfigObj.setClrBehaviorAlert(alertSettObj.isClearBehaviorAlert());
      alertConfigObj.setClrPrediction(alertSettObj.isClearPredictionAlert());
      alertConfigObj.setIncrementalBaselineData(alertSettObj.isIncrementalBaselineData());
      policyConfigObj.setOnPolicy(alertSettObj.isPolicyEnable());
      policyConfigObj.setMail(alertSettObj.isMailOn());
      policyConfigObj.setSms(alertSettObj.isSMSOn());
      policyConfigObj.setSnmp(alertSettObj.isSNMPOn());
      policyConfigObj.setThreadDump(alertSettObj.isThreadDumpOn());
      policyConfigObj.setHeapDump(alertSettObj.isHeapDumpOn());
      policyConfigObj.setTcpDump(alertSettObj.isTcpDumpOn());
      policyConfigObj.setCpuProfile(alertSettObj.isCpuProfilingOn());
      policyConfigObj.setJfr(alertSettObj.isJfrOn());
      policyConfigObj.setRunScript(alertSettObj.isRunScriptOn());

      ExtenationsConfigDTO extBean = new ExtenationsConfigDTO();
      extBean.setOnExt(alertSettObj.isAlertToExtOn());

      // Every extension in TopologyDirectoryWatcher.extPropertyList is offered by display name, in
      // list order, while sExtNames carries the names the setting has selected. An empty property
      // list gives an empty list of names.
      ArrayList<String> extNames = new ArrayList<String>();
      for (ExtensionProperty extPro : TopologyDirectoryWatcher.extPropertyList)
      {
        extNames.add(extPro.getDisplayName());
      }
      extBean.setExtNames(extNames);
      extBean.setsExtNames(alertSettObj.getSelectedExtensions());

      policyConfigObj.setExtension(extBean);
      alertConfigObj.setPolicy(policyConfigObj);

      alertConfigObj.setGraphTime(alertSettObj.getGraphTime());
      alertConfigObj.setSelectedViewBy(alertSettObj.getSelectedViewBy());
      // Status and message are set last, so they read "Success" only if every earlier getter ran
      // without throwing.
      alertConfigObj.setStatus("Success");
      alertConfigObj.setMsg("Alert setting applied successfully.");

    }
    catch (Exception ex)
    {
      logger.error("Exception: ", ex);
      alertConfigObj.setStatus("Error");
      alertConfigObj.setMsg("Error occured while applying alert setting.");

    }

    return alertConfigObj;

  }

  /**
   * Applies a DTO sent by the dashboard: it copies the active engine's setting, overwrites the
   * copy's fields from the DTO, saves it and passes it to the engine. On success the reply is a
   * fresh getAlertConfig() read. If the file write fails or any exception occurs, the incoming DTO
   * is returned with status "Error".
   */
  public AlertConfigDTO setAlertConfigSetting(AlertConfigDTO repAlertConfigObj, String SessionId)
  {

    try
    {
      Object alertSettDraftObj = null;
      AlertSetting alertSettObj;
      if (DashboardServerStartup.getAlertEngineState() == 1)
      { 
        // Edits below go to the object returned here, and the engine receives it only through
        // updateAlertConfig, after the file write has succeeded.
        alertSettObj = DashboardServerStartup.mcAlertEngine.alertSettingObj.copyAlertSetting(); 
      }
      else 
      { 
        alertSettObj = (AlertSetting) DeepCopy.copy(DashboardServerStartup.alertEngine.alertSettingObj, "AlertSetting obj");
      }
      
      logger.debug("alertSettingObj == {}", alertSettObj);
      alertSettObj.setAlertOn(repAlertConfigObj.isAlert());

      // The DTO's user name is stored on the setting and is also passed to updateAlertConfig and
      // to the audit log below.
      alertSettObj.setUserAuthenticate(repAlertConfigObj.getUserName());
      if (repAlertConfigObj.isClrExistingAlert())
        alertSettObj.setClearAllAlerts((byte) 1);
      else
        alertSettObj.setClearAllAlerts((byte) 0);
      alertSettObj.setCapacityAlertOn(repAlertConfigObj.isCapacity());
      alertSettObj.setBehaviorAlertOn(repAlertConfigObj.isBehaviour());
      alertSettObj.setPredictionAlert(repAlertConfigObj.isPrediction());
      alertSettObj.setModuleLog(repAlertConfigObj.getModuleLog());
      alertSettObj.setAlertDebugLevelObj(repAlertConfigObj.getDebugLevel());
      alertSettObj.setAlertProfilingLevel(repAlertConfigObj.getProfilingLevel());
      alertSettObj.setAlertDataViewMode(repAlertConfigObj.getBaselineViewMode());

      alertSettObj.setExcludeOn(repAlertConfigObj.isMaintenance());
      alertSettObj.setAlertHisLog(repAlertConfigObj.getAlertHisLog());
      alertSettObj.setNumSkipSampleOnSR(repAlertConfigObj.getNumSkipSampleOnSR());
      alertSettObj.setClearAlertOnMaintenance(repAlertConfigObj.isClrAlertOnMain());

      alertSettObj.setExternalAlertClearOnInterval(repAlertConfigObj.isClrExtAlertOnInterval());
      alertSettObj.setExternalAlertClearTimeInMin(repAlertConfigObj.getClrExtAlertInt());
      alertSettObj.setMinReqAlertValue(repAlertConfigObj.getMinBehabiorValueReq());

      // A duration of zero or less is stored as 0, so -5 becomes 0 while 30 stays 30.
      if(repAlertConfigObj.getAutoScaleSkipDuration() > 0)
        alertSettObj.setAutoScaleSkipDuration(repAlertConfigObj.getAutoScaleSkipDuration());
      else
        alertSettObj.setAutoScaleSkipDuration(0);

      // If there is no policy block, every policy and extension flag keeps the value copied from
      // the engine's setting. Likewise, a policy block without an extension keeps the copied
      // extension flag and selection.
      if (repAlertConfigObj.getPolicy() != null)
      {
        alertSettObj.setPolicyEnable(repAlertConfigObj.getPolicy().isOnPolicy());
        alertSettObj.setMailOn(repAlertConfigObj.getPolicy().isMail());
        alertSettObj.setSMSOn(repAlertConfigObj.getPolicy().isSms());
        alertSettObj.setSNMPOn(repAlertConfigObj.getPolicy().isSnmp());
        alertSettObj.setThreadDumpOn(repAlertConfigObj.getPolicy().isThreadDump());
        alertSettObj.setHeapDumpOn(repAlertConfigObj.getPolicy().isHeapDump());
        alertSettObj.setTcpDumpOn(repAlertConfigObj.getPolicy().isTcpDump());
        alertSettObj.setCpuProfilingOn(repAlertConfigObj.getPolicy().isCpuProfile());
        alertSettObj.setJfrOn(repAlertConfigObj.getPolicy().isJfr());
        alertSettObj.setRunScriptOn(repAlertConfigObj.getPolicy().isRunScript());

        if (repAlertConfigObj.getPolicy().getExtension() != null)
        {
          alertSettObj.setAlertToExtOn(repAlertConfigObj.getPolicy().getExtension().isOnExt());
          alertSettObj.setSelectedExtensions(repAlertConfigObj.getPolicy().getExtension().getsExtNames());
        }

      }
      // These fields are applied whether or not a policy block was sent.
      alertSettObj.setExternalAlert(repAlertConfigObj.isExternalAlert());
      alertSettObj.setClearExternalAlertOnDisable(repAlertConfigObj.isClrExternalAlert());
      
      alertSettObj.setClearCapacityAlert(repAlertConfigObj.isClrCapacityAlert());
      alertSettObj.setClearBehaviorAlert(repAlertConfigObj.isClrBehaviorAlert());
      alertSettObj.setClearPredictionAlert(repAlertConfigObj.isClrPrediction());
      alertSettObj.setIncrementalBaselineData(repAlertConfigObj.isIncrementalBaselineData());
      alertSettObj.setGraphTime(repAlertConfigObj.getGraphTime());
      alertSettObj.setSelectedViewBy(repAlertConfigObj.getSelectedViewBy());
      
      //as alert engine is updating maintenance start and end time so assigning it to new alertSetting object
      ArrayList<MaintenanceSetting> listOfMaintenanceSetting = (ArrayList<MaintenanceSetting>) (ArrayList) alertSettObj.getBadTimeData();
      // Maintenance start and end times are taken from the active engine's live setting, so an edit
      // here does not overwrite times the engine has already moved. Each entry is matched by its id.
      if(listOfMaintenanceSetting != null)
      {
        // Each copied entry is matched to a live entry by id through findMaintenanceSetting. An
        // entry with no live match keeps the times it had in the copy.
        AlertSetting liveSettObj = (DashboardServerStartup.getAlertEngineState() == 1) ? DashboardServerStartup.mcAlertEngine.alertSettingObj : DashboardServerStartup.alertEngine.alertSettingObj;
        for (MaintenanceSetting maintenanceSetting : listOfMaintenanceSetting)
        {
          MaintenanceSetting liveMaintenanceSetting = findMaintenanceSetting((List) liveSettObj.getBadTimeData(), maintenanceSetting);
          if (liveMaintenanceSetting == null)
            continue;
          maintenanceSetting.setEndTimeLong(liveMaintenanceSetting.getEndTimeLong());
          maintenanceSetting.setStartTimeLong(liveMaintenanceSetting.getStartTimeLong());
        }
      }

      //store this config object into work path dir
      AlertUtility.writeObjectToJsonFile(repAlertConfigObj, AlertConstants.ALERT_WORK_PATH + "alertSettings.json");

      // The DTO has already been saved as alertSettings.json before this write, and that file is
      // what readAndOverrideAlertSettingFromJson later applies. The logger levels, the engine
      // update and the audit entry all happen only when this write returns true.
      if (AlertSetting.writeAlertSettingToFile(alertSettObj)) // Returns true on successful updation of AlertSetting file
      {
        // Updating the logger levels from the new log levels field details set on Alert Setting
        AlertCommonUtility.updateLoggerLevel(alertSettObj.getModuleLog());
        
        if (DashboardServerStartup.getAlertEngineState() == 1)
        { 
          DashboardServerStartup.mcAlertEngine.updateAlertConfig(alertSettObj, repAlertConfigObj.getUserName()); 
        }
        else
        { 
          DashboardServerStartup.alertEngine.updateAlertConfig(alertSettObj, repAlertConfigObj.getUserName());
        }
        // Records the change in the audit log with the user name and session id, after the engine
        // has received the new setting.
        CavAuditLogger.log(3, repAlertConfigObj.getUserName(), SessionId, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Settings"), ActivityName.ALERT_SETTING_MODIFICATION.getActivityName(), "Settings is Updated Successfully.");
      }
      else
      {
        // The reply is the caller's own DTO rather than a fresh read, so the values it shows are
        // the ones that were not saved.
        repAlertConfigObj.setStatus("Error");
        repAlertConfigObj.setMsg("Error occured while applying alert setting.");
        return repAlertConfigObj;
      }

      // After a successful write the response reflects the engine's current setting.
      return getAlertConfig();

    }
    catch (Exception ex)
    {
      logger.error("Exception: ", ex);
      repAlertConfigObj.setStatus("Error");
      repAlertConfigObj.setMsg("Error occured while applying alert setting.");
    }
    return repAlertConfigObj;
  }
  
  /**
   * This method is update the information of dashboard history events on add/delete/edit operations.
   * On retrieve operation it returns all the Event Records.
   * @param event
   * @return EventDataReqDTO
   */
  public static EventDataReqDTO updateHistoryEvents(EventDataReqDTO event)
  {
    try
    {
      // This method always uses mcAlertEngine's setting, whatever getAlertEngineState() returns.
      // It works on a copy of that setting, so list edits reach the engine only through
      // updateAlertConfig after a successful write. A null list is replaced by an empty one so
      // that every case can index into it.
      AlertSetting alertSettDraftObj = DashboardServerStartup.mcAlertEngine.alertSettingObj.copyAlertSetting();
      if (alertSettDraftObj.getHisEventRecords() == null) //If null -> create new array objects
        alertSettDraftObj.setHisEventRecords(new ArrayList<HistoryEvent>(0));

      List<HistoryEvent> eventCollection = alertSettDraftObj.getHisEventRecords();
      List<HistoryEvent> eventList = new ArrayList<HistoryEvent>(0);
      // Request types 0 to 4 are handled. Any other value leaves eventList empty and still sets
      // status 200. Each case uses only the first element of the request's eventRecords, and
      // indexOf locates it through HistoryEvent's equals.
      switch (event.getReqType())
      {
        case 0: //Retrieve list of all events
          eventList = eventCollection;
          break;

        case 1: //Retrieve the requested event
          // If the record is not in the list, indexOf gives -1 and get(-1) throws. The catch then
          // sets the error message, and status is not set to 200.
          eventList.add(eventCollection.get(eventCollection.indexOf(event.getEventRecords().get(0))));
          break;

        case 2: //Add event in AlertSetting file
          // With three events stored, the new event gets id 3 and is placed at index 3.
          event.getEventRecords().get(0).setEventId(eventCollection.size()); //EventID is the index of that event in list.
          eventCollection.add(event.getEventRecords().get(0));
          eventList.add(event.getEventRecords().get(0));
          // If the write fails, the engine is not updated, but the reply still lists the new event
          // with status 200.
          if (AlertSetting.writeAlertSettingToFile(alertSettDraftObj)) // Updating the settings with the modified event records
          {
            DashboardServerStartup.mcAlertEngine.updateAlertConfig(alertSettDraftObj, event.getUser());
          }
          break;

        case 3: //Edit event and save in AlertSetting file
          // A record that is not found (index -1) leaves the list unchanged, yet the list is still
          // written and passed to the engine, and the reply carries the whole list.
          int index = eventCollection.indexOf(event.getEventRecords().get(0));
          if (index > -1) //Updating record at that index
            eventCollection.set(index, event.getEventRecords().get(0));

          eventList = eventCollection;
          if (AlertSetting.writeAlertSettingToFile(alertSettDraftObj)) // Updating the settings with the modified event records
          {
            DashboardServerStartup.mcAlertEngine.updateAlertConfig(alertSettDraftObj, event.getUser());
          }
          break;

        case 4: //Delete event which is on index. And updating event key(index in list).
          // After a removal, ids from the removed position onward are renumbered to match their
          // positions. For example, with ids 0,1,2,3 and the event at index 1 removed, the
          // remaining events become 0,1,2. If nothing matched, indexEvent is -1, the loop starts
          // at 0 and the whole list is renumbered.
          int indexEvent = eventCollection.indexOf(event.getEventRecords().get(0));
          if (indexEvent > -1) //If index is > -1, remove that index from list.
            eventCollection.remove(indexEvent);

          //Updating id according to index of event objects in Eventlist
          for (int i = Math.max(indexEvent, 0); i < eventCollection.size(); i++)
          {
            eventCollection.get(i).setEventId(i);
          }
          eventList = eventCollection;
          if (AlertSetting.writeAlertSettingToFile(alertSettDraftObj)) // Updating the settings with the modified event records
          {
            DashboardServerStartup.mcAlertEngine.updateAlertConfig(alertSettDraftObj, event.getUser());
          }
          break;
      }
      // Status 200 is reached only when no exception escaped. For types 0, 3 and 4, eventRecords
      // becomes the very list held by the copied setting.
      event.setStatus(200);
      event.setEventRecords(eventList);
    }
    catch (Exception exception) //Any other exception occurred
    {
      logger.error("Exception realated event exception: ", exception);
      event.setMsg("Event cannot be added due to some server side error...");
    }
    return event;
  }
  
  //read alertSettings.json file and override all updated propertise
  public static void readAndOverrideAlertSettingFromJson(AlertSetting AlertSettingObj)
  {
    // Fills the given setting in place from alertSettings.json under ALERT_WORK_PATH, the file
    // that setAlertConfigSetting writes. Fields are set one at a time, so the order of the
    // statements below decides which values are already applied when a later one is read.
    AlertConfigDTO alertConfigObj = new AlertConfigDTO();

    try
    {
      String filePath = AlertConstants.ALERT_WORK_PATH + "alertSettings.json";

      alertConfigObj = (AlertConfigDTO)AlertUtility.readJsonFileToObject(alertConfigObj, filePath);
      logger.debug("After reading from filePath : {}, alertConfigObj : {}", filePath, alertConfigObj);

      AlertSettingObj.setAlertOn(alertConfigObj.isAlert());
      if (alertConfigObj.isClrExistingAlert())
        AlertSettingObj.setClearAllAlerts((byte) 1);
      else
        AlertSettingObj.setClearAllAlerts((byte) 0);
      
      AlertSettingObj.setCapacityAlertOn(alertConfigObj.isCapacity());
      AlertSettingObj.setBehaviorAlertOn(alertConfigObj.isBehaviour());
      AlertSettingObj.setPredictionAlert(alertConfigObj.isPrediction());
      
      //Initialise modules log to default log level (1) if not found at the time of first reading
     
      ArrayList<HashMap<Integer, Integer>> moduleLog = alertConfigObj.getModuleLog();
     
      // An absent or empty module log gets four default entries, one map for each module key from
      // 0 to 3. Module 0 takes the setting's current debug level plus one, read before
      // setAlertDebugLevelObj below overwrites that level from the file. With a current level of
      // 2, the list becomes {0=3}, {1=1}, {2=1}, {3=1}.
      if(moduleLog == null || moduleLog.size() == 0)
      {
        if (moduleLog == null)
          moduleLog = new ArrayList<>();

        HashMap<Integer, Integer> modLogLevel = new HashMap<>();
        modLogLevel.put(0, AlertSettingObj.getAlertDebugLevelObj()+1);
        moduleLog.add(modLogLevel);
      
        modLogLevel = new HashMap<>();
        modLogLevel.put(1, 1);
        moduleLog.add(modLogLevel);
      
        modLogLevel = new HashMap<>();
        modLogLevel.put(2, 1);
        moduleLog.add(modLogLevel);
        
        modLogLevel = new HashMap<>();
        modLogLevel.put(3, 1);
        moduleLog.add(modLogLevel);
        
        AlertSettingObj.setModuleLog(moduleLog);
      }
      
      //Executed if AppCode Summary Alert Event Log Record New Entry is Added
      if(moduleLog.size() == 3)
      {
        // Only a list of exactly three entries reaches this point, and the defaults above never do
        // because they produce four. A three-entry list from the file gains {3=1}, and lists of
        // any other length are kept as read.
        HashMap<Integer, Integer>  modLogLevel= new HashMap<>();
        modLogLevel.put(3, 1);
        moduleLog.add(modLogLevel);
      }
      // This is set again so that a list read from the file, not only a defaulted one, ends up on
      // the setting.
      AlertSettingObj.setModuleLog(moduleLog);
      
      AlertSettingObj.setAlertDebugLevelObj(alertConfigObj.getDebugLevel());
      AlertSettingObj.setAlertProfilingLevel(alertConfigObj.getProfilingLevel());
      AlertSettingObj.setAlertDataViewMode(alertConfigObj.getBaselineViewMode());
      AlertSettingObj.setExcludeOn(alertConfigObj.isMaintenance());
      AlertSettingObj.setAlertHisLog(alertConfigObj.getAlertHisLog());
      AlertSettingObj.setClearAlertOnMaintenance(alertConfigObj.isClrAlertOnMain());
      AlertSettingObj.setExternalAlertClearOnInterval(alertConfigObj.isClrExtAlertOnInterval());
      AlertSettingObj.setExternalAlertClearTimeInMin(alertConfigObj.getClrExtAlertInt());
      AlertSettingObj.setMinReqAlertValue(alertConfigObj.getMinBehabiorValueReq());
      AlertSettingObj.setNumSkipSampleOnSR(alertConfigObj.getNumSkipSampleOnSR());
      AlertSettingObj.setGraphTime(alertConfigObj.getGraphTime());
      AlertSettingObj.setSelectedViewBy(alertConfigObj.getSelectedViewBy());
      AlertSettingObj.setAutoScaleSkipDuration(alertConfigObj.getAutoScaleSkipDuration());

      // As in setAlertConfigSetting, a missing policy or extension block leaves those flags as
      // they already were on the passed setting.
      if (alertConfigObj.getPolicy() != null)
      {
        AlertSettingObj.setPolicyEnable(alertConfigObj.getPolicy().isOnPolicy());
        AlertSettingObj.setMailOn(alertConfigObj.getPolicy().isMail());
        AlertSettingObj.setSMSOn(alertConfigObj.getPolicy().isSms());
        AlertSettingObj.setSNMPOn(alertConfigObj.getPolicy().isSnmp());
        AlertSettingObj.setThreadDumpOn(alertConfigObj.getPolicy().isThreadDump());
        AlertSettingObj.setHeapDumpOn(alertConfigObj.getPolicy().isHeapDump());
        AlertSettingObj.setTcpDumpOn(alertConfigObj.getPolicy().isTcpDump());
        AlertSettingObj.setCpuProfilingOn(alertConfigObj.getPolicy().isCpuProfile());
        AlertSettingObj.setJfrOn(alertConfigObj.getPolicy().isJfr());
        AlertSettingObj.setRunScriptOn(alertConfigObj.getPolicy().isRunScript());

        if (alertConfigObj.getPolicy().getExtension() != null)
        {
          AlertSettingObj.setAlertToExtOn(alertConfigObj.getPolicy().getExtension().isOnExt());
         AlertSettingObj.setSelectedExtensions(alertConfigObj.getPolicy().getExtension().getsExtNames());
        }

      }
      AlertSettingObj.setExternalAlert(alertConfigObj.isExternalAlert());
      AlertSettingObj.setClearExternalAlertOnDisable(alertConfigObj.isClrExternalAlert());
      
      AlertSettingObj.setClearCapacityAlert(alertConfigObj.isClrCapacityAlert());
      AlertSettingObj.setClearBehaviorAlert(alertConfigObj.isClrBehaviorAlert());
      AlertSettingObj.setClearPredictionAlert(alertConfigObj.isClrPrediction());
      AlertSettingObj.setIncrementalBaselineData(alertConfigObj.isIncrementalBaselineData());  
      
      // Updating the logger levels from the new log levels field details set on Alert Setting
      AlertCommonUtility.updateLoggerLevel(AlertSettingObj.getModuleLog());

    }
    catch (Exception ex)
    {
      AlertSettingObj = new AlertSetting();
      logger.error("Error coming at the time of loading setting: {} ", ex);
    }

  }

  /**
   * this is the service responsible to export Alert Setting JSON to requested path.
   */
  public AlertImportExportRequestDTO exportAlertSettingObject(AlertImportExportRequestDTO exportAlertObj)
  {

    // Copies alertSettings.json from the work path's webapps/.alert/config directory into
    // webapps/common under a time-stamped name. In local mode the reply's message is just that
    // file name. Otherwise the copy is uploaded to the requested server and path, and the message
    // reports the outcome.
    try
    {
      String srcFileName = "alertSettings.json";
      String srcFilePath = Config.getWorkPath() + "/webapps/.alert/config/" + srcFileName;
      //adding a time stamp suffix to differentiate multiple files
      SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMddHHmmss'.json'");
      // The quoted '.json' in the pattern is literal, so the name is alertSettings followed by
      // fourteen digits for year through second, then .json. Two exports within the same second
      // produce the same name.
      String exptDate = df1.format(new Date());
      String exportFileName = "alertSettings" + exptDate;
      String exportFilePath = Config.getWorkPath() + "/webapps/common/" + exportFileName;

      AlertUtility.copyFileUsingStream(srcFilePath, exportFilePath);

      // This compares, as a byte, against IMPORT_EXPORT_IN_LOCAL from the multiConditionAlert
      // constants, not from the AlertEx AlertConstants imported above.
      if (exportAlertObj.getOperationFor() == pac1.Bean.multiConditionAlert.AlertConstants.IMPORT_EXPORT_IN_LOCAL.byteValue())
      {
        exportAlertObj.setError(false);
        exportAlertObj.setMsg(exportFileName);
        return exportAlertObj;
      }
      else
      {
        // The exported file stays in the common directory whether or not the upload succeeds.
        if (AlertUtility.uploadFileIntoServer(exportAlertObj.getServerIP(), exportFilePath, exportAlertObj.getServerPath()))
        {
          exportAlertObj.setError(false);
          exportAlertObj.setMsg(exportFileName + " exported successfully on " + exportAlertObj.getServerIP() + " at path " + exportAlertObj.getServerPath());
          return exportAlertObj;
        }
        else
        {
          exportAlertObj.setError(true);
          exportAlertObj.setMsg("Unable to export on " + exportAlertObj.getServerIP());
          return exportAlertObj;
        }
      }
    }
    catch (Exception ex)
    {
      logger.error("Exception in exporting rules: ", ex);
       exportAlertObj.setError(true);
        exportAlertObj.setMsg("Exception : Error in exporting file");
        return exportAlertObj;
    }
  }

  /**
   * This is the service responsible to import an Alert Setting JSON file (from the given path or from the local
   * common directory), validate it and apply it as the current alert setting.
   */
  public AlertImportExportRequestDTO importAlertSettingObject(AlertImportExportRequestDTO importAlertSetting,  String SessionId)
  {
    try
    {
      // In local mode the given path is taken relative to the common directory. In any other mode
      // it is used exactly as given.
      String impFilePath = importAlertSetting.getImportPath();

      AlertConfigDTO objectToBeImported = new AlertConfigDTO();

      if (importAlertSetting.getOperationFor() == pac1.Bean.multiConditionAlert.AlertConstants.IMPORT_EXPORT_IN_LOCAL.byteValue())
      {
        String commonDir = Config.getWorkPath() + "/webapps/common/";
        impFilePath = commonDir + impFilePath;
        // Both paths are made canonical before the comparison, so ../ segments and symbolic links
        // are resolved. A name such as ../x.json therefore resolves outside common and is refused
        // before any existence check.
        if (!isInsideDirectory(new File(commonDir), new File(impFilePath)))
        {
          logger.debug("Alert Setting file path is outside of common directory, so returning");
          importAlertSetting.setError(true);
          importAlertSetting.setMsg("Invalid Alert Setting file path");
          return importAlertSetting;
        }
      }

      // This check comes after the directory test, so a missing file outside common is reported as
      // an invalid path, not as a missing file.
      if (!new File(impFilePath).exists())
      {
        logger.debug("Alert Setting file doesn't exist, so returning");
        importAlertSetting.setError(true);
        importAlertSetting.setMsg("Please upload ruleJSON before importing");
        return importAlertSetting;
      }

      objectToBeImported = (AlertConfigDTO) AlertUtility.readJsonFileToObject(objectToBeImported, impFilePath);

      StringBuffer statusMsg = new StringBuffer();
      // Validation appends at most one reason to statusMsg, which becomes part of the reply when
      // validation fails.
      boolean valid = validateSettingJSON(objectToBeImported, statusMsg);

      if (valid)
      {
        // The request's user name replaces any name in the file, so the engine update and the
        // audit entry name the importing user.
        objectToBeImported.setUserName(importAlertSetting.getUserName());
        objectToBeImported = setAlertConfigSetting(objectToBeImported, SessionId);

        // setAlertConfigSetting returns either this DTO marked "Error" or a fresh getAlertConfig()
        // read whose status is "Success" or "Error".
        if (objectToBeImported.getStatus().equals("Error"))
        {
          importAlertSetting.setError(true);
          importAlertSetting.setMsg(objectToBeImported.getMsg());
          return importAlertSetting;
        }
        else
        {
          importAlertSetting.setError(false);
          importAlertSetting.setMsg("Alert setting imported and updated successfully.");
          return importAlertSetting;
        }
      }
      else
      {
        importAlertSetting.setError(true);
        importAlertSetting.setMsg("Not valid Alert Setting JSON --" + statusMsg);
        return importAlertSetting;
      }
    }
    catch (Exception ex)
    {
      // Any failure here, including one from the path check, returns the request with the error
      // flag and message set.
      logger.error("Exception in exporting rules: ", ex);
      importAlertSetting.setError(true);
      importAlertSetting.setMsg("Exception : Error in importing file");
    }

    return importAlertSetting;
  }

  /**
   * Appending the separator before the prefix test stops a sibling such as common2 from passing as
   * inside common. The base directory itself does not pass, because its path lacks the trailing
   * separator. getCanonicalPath can throw IOException, which the caller's catch turns into an
   * error reply.
   */
  private static boolean isInsideDirectory(File baseDir, File file) throws IOException
  {
    String basePath = baseDir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
  }

  /**
   * Returns the first entry of badTimeData that is a MaintenanceSetting with an equal id. It
   * returns null for a null list or when nothing matches. Entries of other types are skipped, and
   * Objects.equals lets two null ids match each other.
   */
  private static MaintenanceSetting findMaintenanceSetting(List badTimeData, MaintenanceSetting maintenanceSetting)
  {
    if (badTimeData != null)
    {
      for (Object liveObj : badTimeData)
      {
        if (liveObj instanceof MaintenanceSetting && Objects.equals(((MaintenanceSetting) liveObj).getId(), maintenanceSetting.getId()))
          return (MaintenanceSetting) liveObj;
      }
    }
    return null;
  }

  /**
   * Returns true only when every check that applies passes. The first failing check appends its
   * message to status and returns false, and an exception appends its own message instead.
   */
  public boolean validateSettingJSON(AlertConfigDTO objectToBeImported, StringBuffer status)
  {
    try
    {
      // A missing setting is rejected. Otherwise the range, interval and graph-time checks all run.
      if (objectToBeImported == null)
        return false;
      else
      {
        // The range is checked only when behavior alerts are on. Values from 0 to 1 inclusive
        // pass, while -1 or 2 fail. With behavior alerts off, any value is accepted.
        if (objectToBeImported.isBehaviour())
        {
          if (objectToBeImported.getMinBehabiorValueReq() < 0 || objectToBeImported.getMinBehabiorValueReq() > 1)
          {
            status.append("Minimun value criteria for Behavior Alerts generation should be >=0  and <=1.");
            return false;
          }
        }

        // Likewise, the interval must be at least 1 only when interval clearing is on, so 0 is
        // refused in that case.
        if (objectToBeImported.isClrExtAlertOnInterval())
        {
          if (objectToBeImported.getClrExtAlertInt() < 1)
          {
            status.append("Auto clear External Alerts interval should be > 0");
            return false;
          }
        }
        // Graph time is checked in every case, and 0 or less is refused.
        if (objectToBeImported.getGraphTime() < 1)
        {
          status.append("Graph Time should be greater then 0.");
          return false;
        }

      }

    }
    catch (Exception ex)
    {
      status.append(ex.getMessage());
      return false;
    }

    return true;

  }
}
