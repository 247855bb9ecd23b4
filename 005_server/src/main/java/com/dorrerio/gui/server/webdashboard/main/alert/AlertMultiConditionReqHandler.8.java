package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertImportExportRequestDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.ActiveAlertEDDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertCountPerIndicesDTO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertOnRuleSeverityCounter;
import pac1.Bean.multiConditionAlert.AlertPerVectorSeverityCounter;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.rptUtilsBean;

public class AlertMultiConditionReqHandler
{
  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);

    /**
   * It handles the request which are coming for EXPORT-IMPORT functionality for 
   * Multi Condition Based Alert Module
   * @param importExportObj : export/import request
   * @param loginName : name used for the audit log
   * @return
   */
  public AlertImportExportRequestDTO exportImportAlert(AlertImportExportRequestDTO importExportObj,String loginName)
  {
    try {
      // Operations other than export and import are rejected with the error flag set. Request
      // types 1, 3, 6, 9 and 10 each go to their own handler.
      if (importExportObj.getOperationType() == AlertConstants.ALERT_EXPORT) {
        if (importExportObj.getAlertReqType() == 1) {
          AlertImportExportRequestDTO exportObj = new AlertRuleRequestHandler().exportRule(importExportObj);
          if (!exportObj.isError()) {
            String message = "Rule \"" + importExportObj.getElementImExported();
            // One name gives "is" and any comma in the list gives "are". For example, "r1,r2"
            // splits into 2 parts and logs "are exported".
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are exported";
            else
              message += "\" is exported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Rule" ), ActivityName.ALERT_RULE_EXPORTED.getActivityName(),message );
          }
          return exportObj;
        } else if (importExportObj.getAlertReqType() == 3) {
          AlertImportExportRequestDTO exportObj = new AlertConfigMapping().exportAlertSettingObject(importExportObj);
          if (!exportObj.isError())
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Settings" ), ActivityName.ALERT_SETTING_EXPORTED.getActivityName(),"Alert setting exported" );
          return exportObj;
        } else if (importExportObj.getAlertReqType() == 2) {
          // Type 2 is returned as received for both export and import, with no handler call and no
          // audit entry.
          return importExportObj;
        }
        else if (importExportObj.getAlertReqType() == 6) {
            AlertImportExportRequestDTO exportObj = new AlertMaintenanceHandler().exportMaintenanceSetting(importExportObj);
            
          if (!exportObj.isError()) {
            String message = "Maintenance \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are exported";
            else
              message += "\" is exported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Maintenance" ), ActivityName.ALERT_MAINTENANCE_EXPORTED.getActivityName(),message);
          }
          return exportObj;
        }
        else if(importExportObj.getAlertReqType() == 9){
          AlertImportExportRequestDTO exportObj = new AlertPolicyActionReqHandler().exportPolicyData(importExportObj,loginName);
          if(!exportObj.isError()) {
            String message = "Policy \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are exported";
            else
              message += "\" is exported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Policy" ), ActivityName.ALERT_POLICY_EXPORTED.getActivityName(),message );
          }
          return exportObj;
        }
        else if(importExportObj.getAlertReqType() == 10){
          AlertImportExportRequestDTO exportObj = new AlertPolicyActionReqHandler().exportActionData(importExportObj,loginName);

          if(!exportObj.isError()) {
            String message = "Action \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are exported";
            else
              message += "\" is exported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Action" ), ActivityName.ALERT_ACTION_EXPORTED.getActivityName(),message );
          }
          return exportObj;
        }
      } else if (importExportObj.getOperationType() == AlertConstants.ALERT_IMPORT) {
        if (importExportObj.getAlertReqType() == 1) {
          AlertImportExportRequestDTO importObj = new AlertRuleRequestHandler().importRule(importExportObj);
          // Copy imports and imports with an empty element list still return the result, but they
          // write no audit entry.
          if (!importObj.isError() && !importObj.isCopy() && importExportObj.getElementImExported().length() > 0) {
            String message = "Rule \"" + importExportObj.getElementImExported();
            //Todo: elementImExported should be an ArrayList to easily get number of attachment.
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are imported";
            else
              message += "\" is imported";
            CavAuditLogger.log(3, importObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Rule" ), ActivityName.ALERT_RULE_IMPORTED.getActivityName(),message );
          }

          return importObj;
        }
        else if (importExportObj.getAlertReqType() == 3) {
          AlertImportExportRequestDTO exportObj = new AlertConfigMapping().importAlertSettingObject(importExportObj, loginName);
          if (!exportObj.isError())
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Settings" ), ActivityName.ALERT_SETTING_IMPORTED.getActivityName(),"Alert setting imported" );
          return exportObj;
        }
        else if (importExportObj.getAlertReqType() == 2) {
          return importExportObj;
        }else if (importExportObj.getAlertReqType() == 6) {
          AlertImportExportRequestDTO exportObj = new AlertMaintenanceHandler().importMaintenanceSetting(importExportObj, loginName);

          if (!exportObj.isError() && importExportObj.getElementImExported().length() >0){
            String message = "Maintenance \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are imported";
            else
              message += "\" is imported";
            CavAuditLogger.log(3, exportObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Maintenance" ), ActivityName.ALERT_MAINTENANCE_IMPORTED.getActivityName(),message);
          }
          return exportObj;
        }else if(importExportObj.getAlertReqType() == 9) {
          AlertImportExportRequestDTO importObj = new AlertPolicyActionReqHandler().importPolicyData(importExportObj,loginName);

          if (!importObj.isError() && importExportObj.getElementImExported().length() > 0) {
            // The imported string holds action names first and policy names second, with "@!@"
            // between them. String.split drops trailing empty parts, so a length of 0 only happens
            // when the string is made of separators alone.
            String message[] = importExportObj.getElementImExported().split("@!@");
            if(message.length == 0)
              return importObj;
            String actionMessage = "Action \"" + message[0];
            // The policy part is read right after the action part. Both audit entries are written
            // only when the import has no error and the element string is not empty.
            String policyMessage = "Policy \"" + message[1];

            if (message[0].split(",").length > 1)
              actionMessage += "\" are imported";
            else
              actionMessage += "\" is imported";
            CavAuditLogger.log(3, importObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Action" ), ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), actionMessage);

            if (message[1].split(",").length > 1)
              policyMessage += "\" are imported";
            else
              policyMessage += "\" is imported";
            CavAuditLogger.log(3, importObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Policy" ), ActivityName.ALERT_POLICY_IMPORTED.getActivityName(),policyMessage );
          }
          return importObj;
        }
        else if(importExportObj.getAlertReqType() == 10){
          AlertImportExportRequestDTO importObj = new AlertPolicyActionReqHandler().importActionData(importExportObj,loginName);

          if (!importObj.isError() && importExportObj.getElementImExported().length() > 0) {
            String message = "Action \"" + importExportObj.getElementImExported();
            if (importExportObj.getElementImExported().split(",").length > 1)
              message += "\" are imported";
            else
              message += "\" is imported";
            CavAuditLogger.log(3, importObj.getUserName(), loginName, rptUtilsBean.getModuleNameForAuditLog(null,  "Alert", "Action" ), ActivityName.ALERT_ACTION_IMPORTED.getActivityName(), message);
          }
          return importObj;
        }
      } else {
        importExportObj.setMsg("Invalid Request !! Please check request.");
        importExportObj.setError(true);
        return importExportObj;
      }
    } catch (Exception ex) {
      // Any exception from a handler or from audit logging ends up here, so the caller always gets
      // the request object back.
      logger.error("Exception in ExportImport: ", ex);
      importExportObj.setMsg("Exception : Invalid Request !! Please check request.");
      importExportObj.setError(true);
    }
    // This return is reached when the operation type matched but the request type did not, and the
    // request comes back without the error flag. It is also reached after an exception, with the
    // flag set.
    return importExportObj;
  }

  // This method appended filter string message.
  private void uppendFilteredString(StringBuffer filterString, String prefix, String subStr, int countPerStr) {
    // The prefix is written only for the first entry in an empty buffer. Every later entry gets ",
    // " in front of it. For example, prefix "Tier" with ("T1", 3) and then ("T2", 5) gives "Tier:
    // T1 (3), T2 (5)". With an empty prefix, even the first entry starts with ", ".
    if (filterString.length() == 0 && prefix.length() != 0){
      filterString.append(prefix+": " + subStr+" (" + countPerStr + ")");
    } else{
      filterString.append(", "+subStr + " (" + countPerStr + ")");
    }
  }

  /**
   * Method retrieve alert between given time time duration 
   * @param startTime
   * @param endTime
   * @return
   */
  public ArrayList<ActiveAlertsDTO> getActiveAlertsInDuration(String startTime, String endTime){
    if(logger.isDebugEnabled())
      logger.debug("Method called. fromDate : {}, toDate : {}", startTime,endTime);
    ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO = new ArrayList<>();
    ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<>();
    // Both bounds must use the "MM/dd/yyyy HH:mm" pattern, and the range is inclusive at both
    // ends. Capacity alerts come before behavioural alerts in the result.
    long startTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yyyy HH:mm", null);
    long endTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(endTime,"MM/dd/yyyy HH:mm", null);
    AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(false);
    for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts()){
      if(activeAlerts.getAlertTimeLong() >= startTimeLong && activeAlerts.getAlertTimeLong() <= endTimeLong)
        arrActiveAlerts.add(activeAlerts);
    }
    for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts()){
      if(activeAlerts.getAlertTimeLong() >= startTimeLong && activeAlerts.getAlertTimeLong() <= endTimeLong)
        arrActiveAlerts.add(activeAlerts);
    }

    setActiveAlertIntoArrActiveAlertsDTO(arrActiveAlertsDTO,arrActiveAlerts,(byte)4);
    return arrActiveAlertsDTO;
  }
  
  /**
   * Return alert active for particular duration,tier and severity
   * @param activeAlertEDObj
   * @return
   */
  public AlertDataDTO getActiveAlertsForED(ActiveAlertEDDTO activeAlertEDObj){
    if(logger.isDebugEnabled())
      logger.debug("Method called. trNumber : {}, activeAlertEDObj : {}",activeAlertEDObj.getTestRun(), activeAlertEDObj);

    AlertDataDTO alertDataDTO = new AlertDataDTO();
    int criticalCount = 0;
    int majorCount    = 0;
    int minorCount    = 0;
    
    // With a test run of -1 or one that is not the primary running run, an empty DTO is returned
    // with no test run set and all counts left at zero.
    if(activeAlertEDObj.getTestRun() == -1 || DashboardServerStartup.nsListener.getPrimaryRunningTR() != activeAlertEDObj.getTestRun()) // Case when test run is not active
      return alertDataDTO;

    alertDataDTO.setTestRun(DashboardServerStartup.nsListener.getPrimaryRunningTR());
    alertDataDTO.setAlertType(activeAlertEDObj.getAlertType());
    ArrayList<ActiveAlertsDTO> arrayListActiveAlertsDTO = new ArrayList<>();
    ArrayList<ActiveAlerts> alertFilteredData= new ArrayList<>();
    ArrayList<ActiveAlerts> data2 = new ArrayList<>();
    
    AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertInfoClone();

    for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
    {
      // An alert is added once for each store entry equal to its tier, so a repeated store name
      // adds the same alert twice.
      for(String store : activeAlertEDObj.getStoreName())
      {
        if(store.equals(activeAlerts.getTier()))
          alertFilteredData.add(activeAlerts);
      }
    }

    for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
    {
      for(String store : activeAlertEDObj.getStoreName())
      {
        if(store.equals(activeAlerts.getTier()))
          alertFilteredData.add(activeAlerts);
      }
    }

    // Only the first severity in the list is used, so the list must not be empty. Severity 4 keeps
    // every filtered alert, and any other value keeps only the alerts with that exact severity.
    byte severityByte = activeAlertEDObj.getSeverityList().get(0);
    
    for(ActiveAlerts activeDto : alertFilteredData)
    {
      if(severityByte == 4)
        data2.add(activeDto);
      else if(severityByte == activeDto.getSeverity())
        data2.add(activeDto);
         
      //for critical,major,minor
      if(activeDto.getSeverity() == 1) minorCount++;
      else if(activeDto.getSeverity() == 2)  majorCount++;
      else if(activeDto.getSeverity() == 3)  criticalCount++;
    }

    setActiveAlertIntoArrActiveAlertsDTO(arrayListActiveAlertsDTO,data2,(byte)4);
    alertDataDTO.setCritical(criticalCount);
    alertDataDTO.setMajor(majorCount);
    alertDataDTO.setMinor(minorCount);
    alertDataDTO.setAlertData(arrayListActiveAlertsDTO);

    return alertDataDTO;
  }

  /**
   * Updated new alert counts and returned : 
   * @param alertCountPerIndicesDTO
   * @return
   */
  public Map<String, Object> getNewAlertCountPerVector(AlertCountPerIndicesDTO alertCountPerIndicesDTO){
    Map<String, Object> data = new HashMap<>();

    try {
      // When the requested test run is -1 or is not the primary running one, the map holds only an
      // error message and no counts.
      if(alertCountPerIndicesDTO.getTrNumber() == -1 || (alertCountPerIndicesDTO.getTrNumber() != DashboardServerStartup.nsListener.getPrimaryRunningTR())){ // Case when test run is not active
        data.put("message", "ERROR: Test Run "+alertCountPerIndicesDTO.getTrNumber()+" is not available on server.");
        return data;
      }

      AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(false);
      Map<String, Object> categoryMap = null;

      if(alertCountPerIndicesDTO.getCategory() == 1){
        categoryMap = new HashMap<>();
        updateCategoryNewAlertCounter( alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.put("Infra", categoryMap);
      } else  if(alertCountPerIndicesDTO.getCategory() == 2){
        categoryMap = new HashMap<>();
        updateCategoryNewAlertCounter( alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.put("Business", categoryMap);
      } else if(alertCountPerIndicesDTO.getCategory() == 3){
        // Preparing for Infra
        categoryMap = new HashMap<>();
        // Category 3 is answered by running the counter twice, as Infra and then as Business,
        // because updateNewAlertCounter filters on the request's category. The request object is
        // changed in place and still holds 2 after this method returns.
        alertCountPerIndicesDTO.setCategory((byte) 1);
        updateCategoryNewAlertCounter(alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.put("Infra", categoryMap);

        // Preparing for business case.
        categoryMap = new HashMap<>();
        alertCountPerIndicesDTO.setCategory((byte) 2);
        updateCategoryNewAlertCounter(alertCountPerIndicesDTO, categoryMap, alertExInfo);
        data.put("Business", categoryMap);
      }else {
        categoryMap = new HashMap<>();
        updateCategoryNewAlertCounter(alertCountPerIndicesDTO, categoryMap, alertExInfo);
        // For an unknown category, the map's entries are merged straight into the result instead
        // of being nested under a category key. The result then carries "data" at the top level.
        data.putAll(categoryMap);
      }
      data.put("message", "SUCCESS: Alert counter is successfully calculated.");
    }catch(Exception ex){
      logger.error("Exception in Update Counter:",ex);
      data.put("message", "ERROR: unable to process alert data.");
    }
    return data;
  }

  // This methods compute condition wise counter  and prepared DTO Object for UI
  private void updateCategoryNewAlertCounter( AlertCountPerIndicesDTO alertCountPerIndicesDTO, Map<String, Object> categoryMap, AlertExInfo alertExInfo){
    ArrayList<AlertPerVectorSeverityCounter> data = null;
    ArrayList<AlertOnRuleSeverityCounter> dataOnRule = null;
    // Only one of the two lists is created, depending on onRule, and the other stays null. The
    // unused one is never written by updateNewAlertCounter.
    if(alertCountPerIndicesDTO.getOnRule() == 1)
      dataOnRule = new ArrayList<>();
    else
      data = new ArrayList<>();

    // Capacity alerts go first and behavioural alerts second, both into the same lists, so a
    // shared vector or rule is counted once for both.
    updateNewAlertCounter(alertCountPerIndicesDTO,dataOnRule, data, alertExInfo.getActiveCapacityAlerts());
    updateNewAlertCounter(alertCountPerIndicesDTO,dataOnRule, data, alertExInfo.getActiveBehaviouralAlerts());

    if(alertCountPerIndicesDTO.getOnRule() == 1)
      categoryMap.put("data", dataOnRule);
    else
      categoryMap.put("data",data);
  }

  // This method update counter at each level for ui.
  private void updateNewAlertCounter(AlertCountPerIndicesDTO alertCountPerIndicesDTO,ArrayList<AlertOnRuleSeverityCounter> dataOnRule, ArrayList<AlertPerVectorSeverityCounter> data, ArrayList<ActiveAlerts> allAlert){
    int counterCnt = 0;
    AlertOnRuleSeverityCounter counterOnRule = null;
    ArrayList<AlertPerVectorSeverityCounter> childDataList = null;
    // Only new, event type 0 alerts of the requested time range and category are counted
    for(ActiveAlerts alert : allAlert){
      // Both time bounds are inclusive. Category 1 keeps non-business alerts and category 2 keeps
      // business alerts. Any other category keeps all alerts.
      if(alert.getEventStatus() == 1 && alert.getEventType() == 0 && alert.getAlertTimeLong() >= alertCountPerIndicesDTO.getStartTimeLong() && alert.getAlertTimeLong() <= alertCountPerIndicesDTO.getEndTimeLong() &&
          ((alertCountPerIndicesDTO.getCategory() == 1)?!alert.isBusinessHealthGeoMap():((alertCountPerIndicesDTO.getCategory()==2)?alert.isBusinessHealthGeoMap():true))){
        // Alerts with a derived expression are not counted, but still advance counterCnt
        if(alert.getDerivedExpression() == null || alert.getDerivedExpression().length() <= 1){
          // counterCnt also counts derived-expression alerts, so this branch runs only for the
          // first matching alert of each call. Capacity and behavioural alerts are separate calls,
          // so each of them takes this branch once.
          if(counterCnt == 0 && alertCountPerIndicesDTO.getOnRule() == 1){
            childDataList = new ArrayList<>();
            getAlertPerVectorSeverityCounterList(alertCountPerIndicesDTO, childDataList, alert);
            counterOnRule = new AlertOnRuleSeverityCounter();
            counterOnRule.setRuleName(alert.getRuleName());
            counterOnRule.setData(childDataList);
            getCurrentAndParentObjectRefOnRule(dataOnRule, counterOnRule);
          }else{
            if(alertCountPerIndicesDTO.getOnRule() == 1){
              counterOnRule = new AlertOnRuleSeverityCounter();
              counterOnRule.setRuleName(alert.getRuleName());
              counterOnRule = getCurrentAndParentObjectRefOnRule(dataOnRule, counterOnRule);
              if(counterOnRule.getData() == null)
                counterOnRule.setData(new ArrayList<>());
              getAlertPerVectorSeverityCounterList(alertCountPerIndicesDTO,counterOnRule.getData(), alert);
            }else
              getAlertPerVectorSeverityCounterList(alertCountPerIndicesDTO, data, alert);
          }
        }
        counterCnt++;
      }
    }
  }

  // This method builds the per-level severity counters of the alert's vector, alongside an "Overall" branch
  private void getAlertPerVectorSeverityCounterList(AlertCountPerIndicesDTO alertCountPerIndicesDTO, ArrayList<AlertPerVectorSeverityCounter> data, ActiveAlerts activeAlert){
    // An alert whose vector has fewer parts than the requested level is skipped entirely, and a
    // level of 0 or less adds nothing. For example, a three-part vector at level 2 adds one count
    // to its first part and to that part's child for the second. It adds the same counts along the
    // parallel "Overall" branch.
    String[] splitNames = activeAlert.getVectorName().split(RuleUtility.vectorSeperator);
    if(alertCountPerIndicesDTO.getIndicesLevel() > splitNames.length)
      return;
    AlertPerVectorSeverityCounter counterPerVector = null;
    AlertPerVectorSeverityCounter counterPerVector1 = null;
    for(int i = 0; i< alertCountPerIndicesDTO.getIndicesLevel() ; i++){
      AlertPerVectorSeverityCounter indexWiseData = new AlertPerVectorSeverityCounter();
      AlertPerVectorSeverityCounter indexWiseData1 = new AlertPerVectorSeverityCounter();
      if(i == 0){ // Case when First level counter and write data in structure
        indexWiseData.setName(splitNames[i]); // Set name
        // The result is reassigned because an equal entry may already be in the list. The count
        // must land on the stored entry, not on the new one.
        indexWiseData = getCurrentAndParentObjectRef(data, indexWiseData); // extract object data
        incrementCounter(indexWiseData, activeAlert.getSeverity()); // update severity counter for respecitve level

        // The top-level "Overall" entry shares the list with the first-level names. It sums every
        // counted alert's severity at this level.
        indexWiseData1.setName("Overall");
        indexWiseData1 = getCurrentAndParentObjectRef(data, indexWiseData1); // extract object data
        incrementCounter(indexWiseData1, activeAlert.getSeverity()); // update severity counter for respecitve level
        counterPerVector = indexWiseData; // update for future level
        counterPerVector1 = indexWiseData1; // update for future level

      }else{
        AlertPerVectorSeverityCounter indexWiseData2 = new AlertPerVectorSeverityCounter();
        AlertPerVectorSeverityCounter indexWiseData3 = new AlertPerVectorSeverityCounter();


        indexWiseData2.setName(splitNames[i]); // Keep name
        if(counterPerVector.getChild() == null)
          counterPerVector.setChield(new ArrayList<>()); // case when child is null.
        // The "Overall" branch gets its own child list so that its per-level totals stay apart
        // from the named path.
        if(counterPerVector1.getChild() == null)
          counterPerVector1.setChield(new ArrayList<>()); // case when child is null.
        // Extract value from particular object
        counterPerVector = getCurrentAndParentObjectRef(counterPerVector.getChild(), indexWiseData2);
        incrementCounter(counterPerVector, activeAlert.getSeverity());

        indexWiseData3.setName("Overall"); // Keep name
        // Extract value from Overall object
        counterPerVector1 = getCurrentAndParentObjectRef(counterPerVector1.getChild(), indexWiseData3);
        incrementCounter(counterPerVector1, activeAlert.getSeverity());
      }
    }
  }

  // Returns the equal entry already in the list, otherwise adds and returns the given one
  private AlertOnRuleSeverityCounter getCurrentAndParentObjectRefOnRule(ArrayList<AlertOnRuleSeverityCounter> arrayList, AlertOnRuleSeverityCounter object){
    // indexOf relies on equals, so the entry already stored wins. Callers must use the returned
    // reference, not the object they passed in. The lookup is linear in the list size.
    int isContains = arrayList.indexOf(object);
    if(isContains < 0){
      arrayList.add(object);
    }else
      object = arrayList.get(isContains);
    return object;
  }

}
