package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.AlertEx.ActiveAlertDataClient;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.ExternalAlertMapping;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.Config;
import pac1.Bean.Log;

public class  AlertEngine implements AlertDataPacketObserver
{
  private String className = "AlertEngine";

  private NetstormListener nsListener;

  /**
   * -1 until a test run number is assigned; it is stamped onto force-cleared alerts.
   */
  private int testRunNum = -1;

  private String strProductName = "NS";//Default Product Name is Netstorm

  private AlertExInfo alertExInfo = new AlertExInfo();

  private AlertActionManager alertActionManager;

  private AlertRule[] arrAlertRules = null;

   //Baseline related data structures start here
  private BaselineContainer baselineContainer;

  /**
   * Static, so every engine instance writes to the same history object.
   */
  public static AlertDBHistory alertDBHistoryObj;

  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

  public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();

  /**
   * Force-clears every alert in the list, runs its end actions, records it in history and removes
   * it from the active set. Returns true only if the whole list is processed; on an exception,
   * alerts already handled keep their changes and false is returned. An empty list still writes
   * history, saves active alerts and pushes the summary.
   */
  public synchronized boolean forceClearAlerts(ArrayList<ActiveAlerts> tempActiveAlertList, int operation, String strName)
  {
    boolean status = false;
    try
    {
      if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "method called. opeartion = " + operation + ", Total Alerts for force clear = " + tempActiveAlertList.size());
      
      int activeAlertCount = tempActiveAlertList.size();
      for(int i = 0; i < activeAlertCount; i++)
      {
        ActiveAlerts tempActiveAlert = tempActiveAlertList.get(i);
        tempActiveAlert.setEventType((byte) 0);
        // Status 6 must be set before the custom-alert branch, because forceClearCustomAlerts
        // picks the "cleared forcefully" message only when the status is 6.
        tempActiveAlert.setEventStatus((byte) 6);
        if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "Before Force Clear Active ALert = " + tempActiveAlert);

        //Custom alerts are cleared separately
        if(tempActiveAlert.getRuleId().equals("-2"))
        {
          forceClearCustomAlerts(tempActiveAlert, strName, operation, true);
          continue;
        }

        AlertRulePerVector tempAlertRulePerVector = tempActiveAlert.getAlertRulePerVector();

        // The rule id doubles as the index into arrAlertRules, so it must parse as an int within
        // the array bounds.
        ArrayList<AlertRulePerVector> alertRulePerVectorList = arrAlertRules[Integer.parseInt(tempActiveAlert.getRuleId())].getAlertRulePerVectorList();
        // Uses the rule's own per-vector entry with the same moving index. If none matches, the
        // alert's own per-vector object is kept.
        for(int j = 0; j < alertRulePerVectorList.size(); j++)
        {
          if(alertRulePerVectorList.get(j).getMovingIndex() == tempAlertRulePerVector.getMovingIndex())
          {
            tempAlertRulePerVector = alertRulePerVectorList.get(j);
            break;
          }
        }

        // Keeps the previous alert time before it is overwritten with the clear time.
        tempActiveAlert.setCheckAlertStatusTime(tempActiveAlert.getAlertTimeLong());
        tempActiveAlert.setAlertTimeLong(System.currentTimeMillis());
        tempActiveAlert.setAlertMsg("Alert severity " + getSeverityInString(tempActiveAlert.getCurrentSeverityInByte()) + " at time " + tempActiveAlert.getAlertTime() + ". " + "Alert - Force clear by user \"" + strName + "\". " + tempActiveAlert.getAlertMsg() + " . Alert is cleared forcefully.");
        tempActiveAlert.setTestRun(testRunNum);

        if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "After Force Clear Active ALert = " + tempActiveAlert);

        int ruleId = Integer.parseInt(tempActiveAlert.getRuleId());
        // execute alert action on Alert End
        if(tempActiveAlert.getAlertType() == 0)
        {
          tempActiveAlert.setGraphNames(tempAlertRulePerVector.getActiveAlertsCapacity().getGraphNames());
          tempActiveAlert.setAlertMailMessage(tempAlertRulePerVector.getActiveAlertsCapacity().getAlertMsg());
          if(alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
          {
            ArrayList<ActiveAlerts> alertList = alertActionManager.getHmCapacityActiveAlert().get(ruleId);
            alertList.add(tempActiveAlert);
          }  
          else
          {
            ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();
            alertList.add(tempActiveAlert);
            alertActionManager.getHmCapacityActiveAlert().put(ruleId, alertList);
          }
        }
        else if(tempActiveAlert.getAlertType() == 1)
        {
          tempActiveAlert.setGraphNames(tempAlertRulePerVector.getActiveAlertsBehavioural().getGraphNames());
          tempActiveAlert.setAlertMailMessage(tempAlertRulePerVector.getActiveAlertsBehavioural().getAlertMsg());
          if(alertActionManager.getHmBehaviorActiveAlert().containsKey(ruleId))
          {
            ArrayList<ActiveAlerts> alertList = alertActionManager.getHmBehaviorActiveAlert().get(ruleId);
            alertList.add(tempActiveAlert);
          }
          else
          {
            ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();
            alertList.add(tempActiveAlert);
            alertActionManager.getHmBehaviorActiveAlert().put(ruleId, alertList);
          }
        }

        // The maps are cleared right after the actions run, so each call sees only this one alert
        // and both maps are empty between alerts.
        alertActionManager.manageAlertActions(AlertPolicy.getPolicyList());
        alertActionManager.getHmCapacityActiveAlert().clear();
        alertActionManager.getHmBehaviorActiveAlert().clear();

        //Appending the active alert to alert history... 'i' is the index of the alert in the given list
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(tempActiveAlert, i);

        // update counter for alert type
        tempActiveAlert.setPreviousSeverity(tempActiveAlert.getSeverity());

        if(tempActiveAlert.getAlertType() == 0)
        {
          if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "Before Removing Alerts for Rule = " + tempAlertRulePerVector.getActiveAlertsCapacity());
          deleteCapacityAlertAndCounter(tempAlertRulePerVector, tempActiveAlert.getEventStatus());
          tempActiveAlert.setSeverity((byte) 0);
          tempAlertRulePerVector.setActiveAlertsCapacity(null);
        }
        if(tempActiveAlert.getAlertType() == 1)
        {
          if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "Before Removing Alerts for Rule = " + tempAlertRulePerVector.getActiveAlertsBehavioural());
          deleteBehaviouralAlertAndCounter(tempAlertRulePerVector, tempActiveAlert.getEventStatus());
          tempActiveAlert.setSeverity((byte) 0);
          tempAlertRulePerVector.setActiveAlertsBehavioural(null);
        }
        if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearAlerts", "", "", "After Removing Alerts for Rule ");
      }

      // History is flushed and active alerts saved once, after the whole list.
      alertDBHistoryObj.writeAlertHistory();
      saveActiveAlerts();

      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

      status = true;
      return status;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "forceClearAlerts", "", "", "Exception - ", e);
      return status;
    }
  }

  /**
   * Clears or ends one custom alert (rule id -2). Unlike the list path, it writes history and
   * updates the summary on every call.
   */
  private synchronized boolean forceClearCustomAlerts(ActiveAlerts tempActiveAlert, String strName, int operation, boolean isClearDestAlert)
  {
    boolean status = false;
    if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "forceClearCustomAlerts", "", "", "Before Force Clear Active ALert = " + tempActiveAlert + ", userName = " + strName + ", operation = " + operation + ", isClearDestAlert = " + isClearDestAlert);

    try
    {
      // -2 is the key for custom alerts in the action maps and is also passed as the history
      // index.
      int ruleId = Integer.parseInt("-2");

      // update the external alert mapping when clearing on source is configured
      if(Config.getIntValue("netstorm.alert.clearAlertOnSource", "0").trim().equals("1") && isClearDestAlert)
        externalAlertMappingObj.updateMapOnForceClear(tempActiveAlert.getAlertID());

      tempActiveAlert.setAlertTimeLong(System.currentTimeMillis());
      // Status 6 means a forced clear. Any other status is reported as ended by the user.
      if(tempActiveAlert.getEventStatus() == 6)
      {    
        tempActiveAlert.setAlertMsg("Alert severity " + getSeverityInString(tempActiveAlert.getCurrentSeverityInByte()) + " at time " + tempActiveAlert.getAlertTime() + ". " + "Alert - Force clear by user \"" + strName + "\". " + tempActiveAlert.getAlertMsg() + " . Alert is cleared forcefully.");
      }
      else
      {
        tempActiveAlert.setAlertMsg("Alert severity " + getSeverityInString(tempActiveAlert.getCurrentSeverityInByte()) + " at time " + tempActiveAlert.getAlertTime() + ". " + "Alert - Ended by user \"" + strName + "\". " + tempActiveAlert.getAlertMsg() + " . Alert is ended successfully.");
      }
      // The mail text is the full rebuilt message, prefix included.
      tempActiveAlert.setAlertMailMessage(tempActiveAlert.getAlertMsg());
      tempActiveAlert.setEventType((byte) 0);
      if(tempActiveAlert.getAlertType() == 0)
      {
        if(alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
        {
          ArrayList<ActiveAlerts> alertList = alertActionManager.getHmCapacityActiveAlert().get(ruleId);
          alertList.add(tempActiveAlert);
        }
        else
        {
          ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();
          alertList.add(tempActiveAlert);
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, alertList);
        }
      }
      else if(tempActiveAlert.getAlertType() == 1)
      {
        if(alertActionManager.getHmBehaviorActiveAlert().containsKey(ruleId))
        {
          ArrayList<ActiveAlerts> alertList = alertActionManager.getHmBehaviorActiveAlert().get(ruleId);
          alertList.add(tempActiveAlert);
        }
        else
        {
          ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();
          alertList.add(tempActiveAlert);
          alertActionManager.getHmBehaviorActiveAlert().put(ruleId, alertList);
        }
      }

      alertActionManager.manageAlertActions(AlertPolicy.getPolicyList());
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();

      // write in alert history
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(tempActiveAlert, ruleId);

      // update counter for alert type
      tempActiveAlert.setPreviousSeverity(tempActiveAlert.getSeverity());
      // previousSeverity has to be set first, because updateAlertAndCount zeroes the severity and
      // the counters move from previousSeverity to 0.
      updateAlertAndCount(tempActiveAlert);

      alertDBHistoryObj.writeAlertHistory();
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
      status = true;
      return status;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "forceClearCustomAlerts", "", "", "Exception - ", e);
      return status;
    }
  }

  /**
   * Zeroes the severity, adjusts the summary counters, notifies the client, then drops the alert
   * from its active list. Types other than 0 and 1 only get their severity zeroed.
   */
  private void updateAlertAndCount(ActiveAlerts tempActiveAlert)
  {
    if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "updateAlertAndCount", "", "", "Before Force Clear Cap ALert List size = " + alertExInfo.getActiveCapacityAlerts().size() + ", Beh ALert List size = " + alertExInfo.getActiveBehaviouralAlerts().size());
    tempActiveAlert.setSeverity((byte) 0);
    if(tempActiveAlert.getAlertType() == 0)
    {
      AlertUtility.updateCapacityAlertCounter(tempActiveAlert.getSeverity(), tempActiveAlert.getPreviousSeverity(), alertExInfo.getAlertSummary(), tempActiveAlert.getEventStatus());
      ActiveAlertDataClient.getInstance().updateAlert(tempActiveAlert);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveCapacityAlerts().remove(tempActiveAlert);
    }
    else if(tempActiveAlert.getAlertType() == 1)
    {
      AlertUtility.updateBehaviorAlertCounter(tempActiveAlert.getSeverity(), tempActiveAlert.getPreviousSeverity(), alertExInfo.getAlertSummary(), tempActiveAlert.getEventStatus());
      ActiveAlertDataClient.getInstance().updateAlert(tempActiveAlert);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveBehaviouralAlerts().remove(tempActiveAlert);
    }
    if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "updateAlertAndCount", "", "", "After Force Clear Cap ALert List size = " + alertExInfo.getActiveCapacityAlerts().size() + ", Beh ALert List size = " + alertExInfo.getActiveBehaviouralAlerts().size());
  }

  /**
   * Maps 3, 2 and 1 to Critical, Major and Minor. Every other value, including 0, gives "Normal".
   */
  private String getSeverityInString(byte severity)
  {
    String strSeverity = "Normal";
    if(severity == 3)
    {
      strSeverity = "Critical";
    }
    else if(severity == 2)
    {
      strSeverity = "Major";
    }
    else if(severity == 1)
    {
      strSeverity = "Minor";
    }
    return strSeverity;
  }

  /**
   * Activates the selected inactive rules that have at least one condition on. Rules already
   * active, or inactive with both conditions off, are skipped. Selected ids must parse as valid
   * indexes into arrAlertRules; a bad id throws out of the method and leaves the remaining rules
   * untouched.
   */
  private void activateRule(RuleDTO ruleObj, byte operation, String strName)
  {
    if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "ActivateRule", "", "", "operation type is " + operation);
    long startTime = System.currentTimeMillis();

    // The temporary moving-graph map must exist before getPerVectorListForRule runs, and it is
    // dropped at the end of the method.
    createTmpMovingGraphDataMap();

    //this is the array of rules which are selected among all the rules
    String[] arrSelectedRules = ruleObj.getSelectedRuleIds();

    for(int i = 0; i < arrSelectedRules.length; i++)
    {
      AlertRule rule = arrAlertRules[Integer.parseInt(arrSelectedRules[i])];
      if(rule.isInActive() && !rule.isCapacityCondition() && !rule.isBehaviorCondition())
      {
        if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "activateRule", "", "", "If the Rule is active but no alert type is there");
      }
      else if(!rule.isInActive())
      {
        //The rule is already activated
        if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "activateRule", "", "", "Rule :" + rule.getRuleName() + " is already active so continue");
      }
      else 
      {
        if(rule.isCapacityCondition() || rule.isBehaviorCondition())//if both alert type are off then avoid creattion of vector list for this rule
        {
          if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "activateRule", "", "", "If both the alerts are on,create vectorList for Rule: " + rule.getRuleName());

          if(rule.isBehaviorCondition())//behaviour condition is on
          {
            // Baseline reference counting is done only when the product is not "NS". For other
            // products it takes an index and increments the count, then turns off the baseline's
            // active mode.
            if(!(strProductName.equals("NS")))//if not Netstorm then...
            {
              rule.setBaselineConfigIdx(baselineContainer.getBaselineIdxIncRefCount(rule.getRuleID(),rule.getBehaviorBaselineName()));
              baselineContainer.setActiveModeStatus(false, rule.getRuleID());
            }
          }
          getPerVectorListForRule(rule);
        }
        // Set even when no vector list was built, so that a later call treats the rule as already
        // active.
        rule.setInActive(false);
        //saving this activation info to AlertHistory file
        if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "activateRule", "", "", "Saving this info the Alert History");
        // Activation is recorded with status 4; inactivation below uses status 5.
        ActiveAlerts tempActiveAlert = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 4);
        tempActiveAlert.setRuleName(rule.getRuleName());
        tempActiveAlert.setRuleId(rule.getRuleID() + "");
        tempActiveAlert.setBaselineName(rule.getBehaviorBaselineName());
        tempActiveAlert.setInstance(rule.getVectorName());
        tempActiveAlert.setAlertMsg("Rule is Activated by user " + strName + ". " + rule.getRuleDescription());
        // History is flushed per rule, so rules activated before a failure stay recorded.
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(tempActiveAlert, i);
        alertDBHistoryObj.writeAlertHistory();
      }
    }

    printLocalMapAndMGDSize("activateRule");
  
    // Only non-null during activateRule.
    tempMovingGraphDataMap = null;

    if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "activateRule", "", "", "Method End. Total time to activate selectd rule = " + (System.currentTimeMillis() - startTime) + "(ms).");
  }

  /**
   * Inactivates the selected active rules that have a condition on: their moving-graph data is
   * deleted and, for behaviour rules, the baseline is put back into active mode for every product.
   * Selected ids must be valid indexes into arrAlertRules.
   */
  private void inActivateRule(RuleDTO ruleObj, byte operation, String strName)
  {
    if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "inActivateRule", "", "", "operation type is " + operation);
    //InActivate the selected rules
    String[] arrSelectedRules = ruleObj.getSelectedRuleIds();

    for(int i = 0; i < arrSelectedRules.length; i++)
    {
      AlertRule rule = arrAlertRules[Integer.parseInt(arrSelectedRules[i])];

      if(AlertSetting.alertDebugLevel > 3)Log.debugLogAlways(className, "inActivateRule", "", "", "Iterating Rule " + rule.getRuleName() + " CapacityCondition :" + rule.isCapacityCondition() + " Behavior condition :" + rule.isBehaviorCondition());

      if(rule.isInActive() || (!rule.isCapacityCondition() && !rule.isBehaviorCondition()))
      {
        if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "inActivateRule", "", "", "Rule is already inactive or if both of its alert types are off");
      }
      else 
      {
        if(rule.isCapacityCondition() || rule.isBehaviorCondition())
        {
          if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "inActivateRule", "", "", "either of capacity condition or behaviour condition is on,deleting the MGD(Moving Graph Data)");
          //either of capacity condition or behavior condition is on...
          deleteOldVector(rule, null);
          if(rule.isBehaviorCondition())
          {
            if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "inActivateRule", "", "", "Going to Inactive BaselineData.");
            baselineContainer.setActiveModeStatus(true, rule.getRuleID());
          }
        }

        // Set after the vectors are deleted, so that a later activation rebuilds them.
        rule.setInActive(true);

        //saving this inactivation info to AlertHistory file
        if(AlertSetting.alertDebugLevel > 1)Log.debugLogAlways(className, "inactivateRule", "", "", "Saving this info the Alert History");
        ActiveAlerts tempActiveAlert = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 5);
        tempActiveAlert.setRuleName(rule.getRuleName());
        tempActiveAlert.setRuleId(rule.getRuleID() + "");
        tempActiveAlert.setBaselineName(rule.getBehaviorBaselineName());
        tempActiveAlert.setInstance(rule.getVectorName());
        tempActiveAlert.setAlertMsg("Rule is InActivated by user " + strName + ". " + rule.getRuleDescription());
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(tempActiveAlert, i);
        alertDBHistoryObj.writeAlertHistory();
      }
    }
  }

}
