package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.BaselineDTO;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.ManagerAlertExRules;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;

/**
 * Observes alert data packets and also applies client changes to alert rules, policies, baselines
 * and settings.
 */
public class AlertEngine implements AlertDataPacketObserver {

  private String className = "AlertEngine";
  private NetstormListener nsListener;
  private GraphNames graphNamesObj;
  private AlertExInfo alertExInfo = new AlertExInfo();

  public AlertSetting alertSettingObj = null;
  public ManagerAlertExRules managerAlertRules = null;
  private AlertRule[] arrAlertRules = null;//Alert Rules
  private BaselineContainer baselineContainer;
  
  public static AlertDBHistory alertDBHistoryObj;
  private HashMap <String, LoadTierConfiguration> loadTierMap = null;
  private byte alertMode = 0;
  
  private DerivedDataProcessor derivedDataProcessor = null;

  /**
   * Handles one client request on rules, policies, baselines, load tiers or settings, chosen by
   * the operation type. Synchronized, so requests to this engine run one at a time over the shared
   * rule array, baseline container and tier map. Results go back through the DTO's status, message
   * buffer and data fields. Most branches return early and skip the final timing log.
   */
  public synchronized void processAlertClientReq(AlertExRuleManageDTO alertExRuleManageDTO) {
    long startTime = System.currentTimeMillis();

    try {
      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Method Called. Operator = " + alertExRuleManageDTO.getOperationType());

      byte operationType = alertExRuleManageDTO.getOperationType();

      //take decision according to operation type to work on
      if (alertExRuleManageDTO.getOperationType() == 0) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "OperationType = ADD_RULE ");
        //add the rule in alert rules Manager's list
        addRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getUserName());
      } else if (alertExRuleManageDTO.getOperationType() == 2) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "OperationType = DELETE_RULE ");
        //delete the rule
        deleteRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getOperationType(), alertExRuleManageDTO.getUserName());
      } else if (alertExRuleManageDTO.getOperationType() == 5 || operationType == 1) {
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "processAlertClientRequest", "", "", "OperationType = UPDATE_RULE/EDIT_RULE");
        //update the rule
        updateRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getUserName());
      }
      else if (alertExRuleManageDTO.getOperationType() == 3) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Operation ACTIVE_RULE");
        //activate the rule
        activateRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getOperationType(), alertExRuleManageDTO.getUserName());
      } else if (alertExRuleManageDTO.getOperationType() == 4) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Operation INACTIVE_RULE");
        //deactivate the rule
        inActivateRule(alertExRuleManageDTO.getRuleDTO(), alertExRuleManageDTO.getOperationType(), alertExRuleManageDTO.getUserName());
      } else if (alertExRuleManageDTO.getOperationType() == 8) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "OperationType = FORCE_CLEAR");
        //force clear the selected active alerts
        ArrayList arrForceClear = alertExRuleManageDTO.getArrForceClear();

        // An empty selection returns with status false before the summary push and the timing log.
        if (arrForceClear.size() == 0) { // There was no alert to be cleared for all selected type
          if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Nothing to force clear");
          alertExRuleManageDTO.setStatus(false);
          return; // No need to go further
        }
        // Status becomes true only if forceClearAlerts returns normally.
        forceClearAlerts(arrForceClear, alertExRuleManageDTO.getAlertType(), alertExRuleManageDTO.getUserName());
        alertExRuleManageDTO.setStatus(true);
      } //ALERT_BASELINE
      else if (alertExRuleManageDTO.getOperationType() == 23) {
        if (AlertSetting.alertDebugLevel > 1) 
          Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Operation Type = GET_BASELINE_DATA");
        
        // The rule id is used directly as an index into arrAlertRules. An id out of range or
        // pointing at a null slot throws and is swallowed by the outer catch. A result of 1
        // refuses the request, and only 0 is passed as true to getBaselineData.
        byte isLoadBase = isValidRuleForLoadBased(arrAlertRules[alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId()].isBehaviorCondition(), arrAlertRules[alertExRuleManageDTO.getAlertRuleBaselineDataDTO().getRuleId()].getBehaviorBaselineName());
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "processAlertClientRequest", "", "", "isLoadBase = " + isLoadBase);
        
        if (isLoadBase == 1) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("Baseline Data for Load Based Trend cannot be viewed.");
          alertExRuleManageDTO.setMessageBuffer(buffer);
          alertExRuleManageDTO.setStatus(false);
          return;
        }
        
        baselineContainer.getBaselineData(alertExRuleManageDTO, isLoadBase == 0, alertSettingObj.getAlertTestMode(), alertSettingObj.getAlertDataViewMode());
        return;
      } else if (alertExRuleManageDTO.getOperationType() == 0) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientRequest", "", "", "Operation Type = GET_RULE_TIER_LIST.");
        baselineContainer.getRuleTierList(alertExRuleManageDTO);
      }
      

      //Update Alert Summary Memory
      
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

      // Now to be done in case of add/delete/edit/active/inactie rule only
      if (operationType == 0 || operationType == 5 || operationType == 3 || operationType == 4 || operationType == 2 || operationType == 1) {
    	  //now close rule manager and reload rules and other object data
    	  managerAlertRules.manage(alertExRuleManageDTO, arrAlertRules);
      }

      //Handle policy operation
      //request to add policy from UI
      else if (alertExRuleManageDTO.getOperationType() == 28) {
        AlertPolicy.addPolicy(alertExRuleManageDTO.getAlertPolicyObj());

      }
      
      //request to delete policy from UI
      else if (alertExRuleManageDTO.getOperationType() == 26) {
        AlertPolicy.removePolicies(alertExRuleManageDTO.getAlertPolicyList());
      } 
      
      //request to edit policy from UI
      else if (alertExRuleManageDTO.getOperationType() == 30) {
        AlertPolicy.editPolicy(alertExRuleManageDTO.getAlertPolicyObj());
      } 
      
      //assign policy request from UI
      else if (alertExRuleManageDTO.getOperationType() == 31) {
        // The operation code itself is passed on to tell assign from unassign.
        AlertPolicy.enableDisablePolicy(alertExRuleManageDTO.getAlertPolicyList(), (byte) 31);
      } 
      
      //unassign policy request from UI
      else if (alertExRuleManageDTO.getOperationType() == 32) {
        AlertPolicy.enableDisablePolicy(alertExRuleManageDTO.getAlertPolicyList(), (byte) 32);
      }      
      
      //Handle Baseline operation
      
 
      if (alertExRuleManageDTO.getOperationType() == 12) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Getting Baseline in Memory.");
        BaselineDTO baselineDTO = new BaselineDTO();
        baselineDTO.setArrBaselineConfig(baselineContainer.getArrBaselineConfig());
        baselineDTO.setAlertSetting(alertSettingObj);
        alertExRuleManageDTO.setBaselineDTO(baselineDTO);
      }
      
      if (alertExRuleManageDTO.getOperationType() == 13) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Adding Baseline in Memory.");
        //if this is the only baseline config, it becomes the default baseline
        
        boolean  isAdded = baselineContainer.addBaseline(alertExRuleManageDTO);
        alertExRuleManageDTO.setStatus(isAdded);
        // Whenever the container holds exactly one config after the add, the default becomes the
        // name in this request.
        if(baselineContainer.getArrBaselineConfig().size() == 1){
          if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Only 1 Baseline Config is yet defined so update Default Baseline in AlertSettting also.");
          alertSettingObj.setDefaultBaseline(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName());
        }
        // Rule name "-" and id "-1" record a baseline entry not tied to any rule. The entry is
        // appended and flushed whatever isAdded was.
        ActiveAlerts activeAlertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 2, (byte) 1);
        activeAlertObj.setRuleName("-");
        activeAlertObj.setRuleId("-1");
        activeAlertObj.setBaselineName(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName());
        activeAlertObj.setAlertMsg("Adding baseline " + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName() + " by user " + alertExRuleManageDTO.getUserName() +".");
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, 2);
        alertDBHistoryObj.writeAlertHistory();
        return;
      }
      //Section to Delete Baseline Config On Request From UI
      else if(alertExRuleManageDTO.getOperationType() == 15) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Deleting Baseline from Memory.");
        // The history file path goes into the DTO before deleteBaseline is called.
        alertExRuleManageDTO.setAlertFileNameWithPath(alertDBHistoryObj.getHistoryFilePath());
        // Set on the container before deleteBaseline runs, taken from the primary running test
        // run.
        baselineContainer.setEpochTime(nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className).getEpochTimeStamp());//Getting current running test epoc
        boolean isDeleted = baselineContainer.deleteBaseline(alertExRuleManageDTO);
        alertExRuleManageDTO.setStatus(isDeleted);
        return;
      }
      
    //Section to Add Load tier in Load Based
      else if(alertExRuleManageDTO.getOperationType() == 37) {
        long startTime1 = System.currentTimeMillis();
        String fromTime = "";
        // Only the first special-day config in the list is read, and an empty list throws into the
        // outer catch. Narrowing to short keeps the low 16 bits, so a bucket count of 40000
        // becomes -25536.
        short totalBucket = (short) ((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getTotalBuckets();
        String tierName = ((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier();
                
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Adding load baseline in loadTierMap. totalBucket = " + totalBucket + ", tierName =" + tierName + ", loadTierMap = " + loadTierMap.keySet());
        
        LoadTierConfiguration loadTierConfigurationObj = baselineContainer.createLoadTierConfiguration((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0), graphNamesObj, derivedDataProcessor);
        
        // Tier names are the map keys, so a second add of the same name is refused. The DTO
        // returns with status false and the error message, and the refusal is still recorded in
        // the alert history.
        if(loadTierMap.containsKey(tierName)){
          StringBuffer messageBuffer = new StringBuffer();
          messageBuffer.append("Error: Tier - " + tierName + " is already added by another user. Please add different Tier or refresh you GUI to get update data");
          alertExRuleManageDTO.setStatus(true);
          alertExRuleManageDTO.setMessageBuffer(messageBuffer);
          Log.debugLogAlways(className, "processAlertClientReq", "", "", "Tier - " + tierName + " is already added in load tier please add different Tier or reload your GUI.");
          String failureMsg = "Tier - " + tierName + " is already added by another user.";
          alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 5, "-", "-1", alertSettingObj.getDefaultBaseline(), failureMsg);
          alertExRuleManageDTO.setStatus(false);
          return;
        }
        
        // The tier goes into loadTierMap before the container and the tier structure are updated.
        // If either later call throws, the key stays, and later adds of the same tier are refused
        // at the duplicate check above.
        loadTierMap.put(tierName, loadTierConfigurationObj);
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "After Adding load baseline in loadTierMap. totalBucket = " + totalBucket + ", tierName =" + tierName + ", loadTierMap = " + loadTierMap.keySet());

        
        baselineContainer.addTierInLoadBaselineConfig(alertExRuleManageDTO);
        addLoadTierStructure(tierName, totalBucket);

        alertExRuleManageDTO.setStatus(true);
        alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Success:Load Tier '" + ((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier() + "' is added successfully."));
        
        String logMsg = "Adding load Tier: " + tierName + " in " + "Load_Index_Based" + " baseline by user " + alertExRuleManageDTO.getUserName() + ".";     
        alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 5, "-", "-1", alertSettingObj.getDefaultBaseline(), logMsg);
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "", "", "", "Total tile to Add Tier - " + (System.currentTimeMillis() - startTime1) + "ms.");
        return;
      }
      
      //Section to Edit Load tier from Load based baseline
      else if(alertExRuleManageDTO.getOperationType() == 39) {
        long startTime1 = System.currentTimeMillis();
        // Captured before editTierInLoadBaseline runs, so it reflects the tier config at this
        // index as it stood before this request.
        String oldTierName = baselineContainer.getTierNameFromSpecialDayConfig(alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[0]);
        
        LoadTierConfiguration loadTierConfigurationObj = baselineContainer.createLoadTierConfiguration((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0), graphNamesObj, derivedDataProcessor);
        
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Editing Tier baseline in memory.");
        String newTierName   = ((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier();
        
        String logMsg = "";
        baselineContainer.editTierInLoadBaseline(alertExRuleManageDTO);
      
        // Engine-side tier structures change only when the container accepted the edit. The
        // history entry below is written either way.
        if(alertExRuleManageDTO.isStatus()){
          editLoadTierFromBaselineConfig(oldTierName, newTierName, (short)((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getTotalBuckets(), loadTierConfigurationObj);
        }
        logMsg = "Editing load Tier from " + oldTierName + " to " + newTierName + " in " + "Load_Index_Based"+ " baseline by user " + alertExRuleManageDTO.getUserName() + ".";
          
        alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 6, "-", "-1", alertSettingObj.getDefaultBaseline(), logMsg);
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Total tile to Edit Tier - " + (System.currentTimeMillis() - startTime1) + "ms.");
        return;
      }
      //Section to delete load tier on request from UI
      else if(alertExRuleManageDTO.getOperationType() == 38) {
        long startTime1 = System.currentTimeMillis();
        String tierName = ((SpecialDayConfiguration)alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getArrSpecialDayConfigurationList().get(0)).getVecNameWithTier();
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Deleting load baseline in memory. tierName = " + tierName);
        deleteLoadTierFromBaselineConfig(alertExRuleManageDTO);

        // Relies on deleteLoadTierFromBaselineConfig leaving a message in the DTO; the history
        // entry reuses that text.
        String logMsg = alertExRuleManageDTO.getMessageBuffer().toString() + " : User " + alertExRuleManageDTO.getUserName() + ".";     
        
        alertDBHistoryObj.logInAlertHistory((byte) 2, (byte) 7, "-", "-1", alertSettingObj.getDefaultBaseline(), logMsg);
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "", "", "", "Total tile to Delete Tier - " + (System.currentTimeMillis() - startTime1) + "ms.");
        return;
      }

      else if (operationType == 11) {//for alert setting
       Log.debugLogAlways(className,"processAlertClientReq","","","APPLY_CONFIG_SETTING");
        updateAlertConfig(alertExRuleManageDTO.getAlertSetting(), alertExRuleManageDTO.getUserName());
        return;

      } else if (operationType == 41) {//for alert setting
        try {
          Log.debugLogAlways(className, "processAlertClientReq", "", "", "ADD_MAINTENANCE_CONFIG_SETTING.");
          addMaintenanceWindowAndUpdateSetting(alertExRuleManageDTO.getAlertSetting().getBadTimeData(), alertExRuleManageDTO.getUserName());
          // Copies the engine's bad time data back into the reply, so the client sees the list as
          // it stands after the add.
          alertExRuleManageDTO.getAlertSetting().setBadTimeData(alertSettingObj.getBadTimeData());
          alertExRuleManageDTO.setStatus(true);
          return;
        } catch (Exception ex) {
          Log.errorLog(className, "processAlertClientReq", "", "", "Exception - " + ex);
          alertExRuleManageDTO.setStatus(false);
          return;
        }

      } else if (operationType == 42) {//for alert setting
        try {
          Log.debugLogAlways(className, "processAlertClientReq", "", "", "DELETE_MAINTENANCE_CONFIG_SETTING.");
          // The client's list replaces the engine's first, and the delete then works on that list.
          alertSettingObj.setBadTimeData(alertExRuleManageDTO.getAlertSetting().getBadTimeData());
          deleteMaintenanceWindowAndUpdateSetting(alertSettingObj.getBadTimeData(), alertExRuleManageDTO.getUserName());
          alertExRuleManageDTO.getAlertSetting().setBadTimeData(alertSettingObj.getBadTimeData());
          alertExRuleManageDTO.setStatus(true);
          return;
        } catch (Exception ex) {
          Log.errorLog(className, "processAlertClientReq", "", "", "Exception - " + ex);
          alertExRuleManageDTO.setStatus(false);
          return;
        }
      } 
      else if (alertExRuleManageDTO.getOperationType() == 14) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Updating Baseline in Memory. UPDATE_BASELINE_SETTING");
        int index = alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[0];//Index from baselineArr to edit the config
        // The index from the request points into the container's config list. The old name is read
        // before updateBaseline runs.
        String oldBaselineName = ((BaselineConfig)baselineContainer.getArrBaselineConfig().get(index)).getBaselineName();
        boolean saveRule = false;
        String newBaselineName = alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName();
        boolean isBaselineChanged = baselineContainer.updateBaseline(alertExRuleManageDTO);
        alertExRuleManageDTO.setStatus(isBaselineChanged);
        ArrayList arrRuleId = new ArrayList();
        boolean isNameChanged = !newBaselineName.equals(oldBaselineName);
        
        if(isBaselineChanged){
          // Collects the index of every non-null rule whose trimmed baseline name equals the old
          // name; only the rule side is trimmed. Renaming any rule sets saveRule, so the rule file
          // is rewritten once after the loop.
          for (int cntr = 0; cntr < arrAlertRules.length; cntr++) {
            AlertRule alertRuleToUpdate = arrAlertRules[cntr];
            
            if(alertRuleToUpdate != null && alertRuleToUpdate.getBehaviorBaselineName().trim().equals(oldBaselineName)){
              arrRuleId.add(cntr);
              if(isNameChanged){
                alertRuleToUpdate.setBehaviorBaselineName(newBaselineName);
                saveRule = true;
              }
            }
          }
          
          // Baseline data is rebuilt only when the update reported a change and at least one rule
          // uses this baseline.
          if(arrRuleId.size() > 0)
            createBaselineDataOnUpdateBaseline(arrRuleId, (BaselineConfig)baselineContainer.getArrBaselineConfig().get(index));
        }
        
        
        
        
        //keep the default baseline in alert setting in sync with the updated config
        if(alertSettingObj.getDefaultBaseline().equals(oldBaselineName)){
          // From here oldBaselineName holds the name read after the update, so the log below
          // prints that name.
          oldBaselineName = ((BaselineConfig)baselineContainer.getArrBaselineConfig().get(index)).getBaselineName();
          alertSettingObj.setDefaultBaseline(oldBaselineName);
          AlertSetting.writeAlertSettingToFile(alertSettingObj);
        }
        
        if(saveRule == true){
          RuleUtility ruleUtility = new RuleUtility();
          ruleUtility.writeRuleInFile(arrAlertRules);
        }
        
        Log.debugLogAlways(className, "processAlertClientReq", "", "", "UPDATE_BASELINE_SETTING isBaselineChanged - " + isBaselineChanged + ", saveRule - " + saveRule + ", newBaselineName = " + newBaselineName + ", oldBaselineName = " + oldBaselineName); 
        ActiveAlerts activeAlertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 2, (byte) 2);
        activeAlertObj.setRuleName("-");
        activeAlertObj.setRuleId("-1");
        activeAlertObj.setBaselineName(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName());
        activeAlertObj.setAlertMsg("Updating baseline " + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig().getBaselineName() + " by user " + alertExRuleManageDTO.getUserName() +".");
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, 2);
        alertDBHistoryObj.writeAlertHistory();
        return;
      }
      else if (alertExRuleManageDTO.getOperationType() == 18) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Updating default baseline in memory.");
        long startTime1 = System.currentTimeMillis();
        
        // Captured before the change because resetDSOnChangeDefaultBaseline needs the previous
        // default.
        String previousDefaultBaselineName = alertSettingObj.getDefaultBaseline();
        
        // Asking for the current default returns at once. Nothing is written to history and the
        // DTO status is left as it was.
        if(alertSettingObj.getDefaultBaseline().equals(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline())){
          return;
        }

        ActiveAlerts activeAlertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 2, (byte) 4);
        activeAlertObj.setRuleName("-");
        activeAlertObj.setRuleId("-1");
        activeAlertObj.setBaselineName(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline());
        activeAlertObj.setAlertMsg("Changing default baseline from " + alertSettingObj.getDefaultBaseline() + " to " + alertExRuleManageDTO.getAlertSetting().getDefaultBaseline() + " by user " + alertExRuleManageDTO.getUserName() +".");
       
        // The history entry is flushed before the default changes, so it is kept even if a later
        // step throws.
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, 3);
        alertDBHistoryObj.writeAlertHistory();
        
        alertSettingObj.setDefaultBaseline(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline());
        // The name returned by the container replaces the requested one, so the stored default is
        // whatever setDefaultBaselineIdx resolved.
        String baselineName = baselineContainer.setDefaultBaselineIdx(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline());
        alertSettingObj.setDefaultBaseline(baselineName);

        AlertSetting.writeAlertSettingToFile(alertSettingObj);//default baseline name is getting save in alert config
        alertExRuleManageDTO.setStatus(true);
        
       //Now set Default Baseline of data set
        resetDSOnChangeDefaultBaseline(previousDefaultBaselineName);
        
        alertExRuleManageDTO.setMessageBuffer(new StringBuffer("default baseline set successfully."));
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "", "", "", "Total tile to Set default baseline - " + (System.currentTimeMillis() - startTime1) + "ms.");
        return;
      }
      
     
      
      
      //Handle baseline operation ends   
      
      
      if (alertExRuleManageDTO.getOperationType() == 7) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Setting alertExInfo in DTO --" + alertExInfo);
        alertExRuleManageDTO.setAlertInfo(alertExInfo);
        return;
      }
      else if (alertExRuleManageDTO.getOperationType() == 16) {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "processAlertClientReq", "", "", "Setting alertExInfo in DTO --" + alertExInfo);
        // Both lookups get the same alertMode == 2 flag, so the names and tiers returned are
        // chosen under one mode.
        alertExRuleManageDTO.setDataArray(baselineContainer.getBaselineNameList(alertMode == 2));
        alertExRuleManageDTO.setLoadBaselineTiers(baselineContainer.getLoadBaselineTierArr(alertMode == 2));
        alertExRuleManageDTO.setStatus(true);
        return;
      }     
    } catch (Exception ex) {
      // Exceptions are logged and swallowed. Status stays as set before the failure, and the
      // timing log below still runs.
      Log.stackTraceLog(className, "processAlertClientReq", "", "", "Exception in runtime changes - ", ex);
    }
    
    Log.debugLogAlways(className, "processAlertClientReq", "", "", "Total time taken to process processAlertClientReq method is - " + (System.currentTimeMillis() - startTime) + " ms.");
  }

}
