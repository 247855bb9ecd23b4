package com.dorrerio.gui.server.Alert;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;

import pac1.Bean.AlertEx.ActiveAlertDataClient;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.LoadPerVector;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.Log;

/**
 * Holds the alert rules, moving graph data and active alerts, and removes rules together with
 * their alerts, load counts and baseline data.
 */
public class AlertEngine implements AlertDataPacketObserver {

  private String className = "AlertEngine";
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<>();
  private AlertExInfo alertExInfo = new AlertExInfo();
  private AlertRule[] arrAlertRules = null;
  private BaselineContainer baselineContainer;
  /**
   * Highest slot of arrAlertRules that may hold a rule; -1 means no rule is held.
   */
  int maxRuleId = -1; // Max rule id, starting value -1
  public static AlertDBHistory alertDBHistoryObj = null;
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;

  // Operator 2 deletes the rule; otherwise the rule stays in arrAlertRules
  private void deleteRule(RuleDTO ruleDTO, int operator, String userName) {
    try {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "deleteRule", "", "", "Method Called. operator = " + operator);

    ArrayList<AlertRulePerVector> alertRulePerVector;
    // One parsed id per selected id, so deleting several rules goes through one call and one save.
    int[] ruleIds = new int[ruleDTO.getSelectedRuleIds().length];

    try {
      for (int i = 0; i < ruleDTO.getSelectedRuleIds().length; i++) {
        ruleIds[i] = Integer.parseInt(ruleDTO.getSelectedRuleIds()[i]);
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "deleteRule", "", "", "Rule Id to be deleted = " + ruleIds[i]);
      }
    } catch (IllegalFormatException e) {
      Log.errorLog(className, "deleteRule", "", "", "parse Exception -Stack Trace" + e);
    }

    RuleInfo ruleInfoToLook = new RuleInfo();
    AlertRule rule;
    for (int i = 0; i < ruleIds.length; i++) {
      // Ids outside 0..maxRuleId are logged as not found and skipped, so they never index the
      // array.
      if (ruleIds[i] >= 0 && ruleIds[i] <= maxRuleId) {

        rule = arrAlertRules[ruleIds[i]];
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Rule to be deleted = " + rule);
        // A null slot means the rule was already removed by an earlier call or a duplicate id.
        if (rule == null) {
          Log.errorLog(className, "deleteRule", "", "", "Rule already deleted");
          continue;
        }

        ruleInfoToLook.setRuleID(rule.getRuleID());
        alertRulePerVector = rule.getAlertRulePerVectorList();

        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Vector List for Rule = " + alertRulePerVector + "\n loadTierMap = " + loadTierMap);
        if (alertRulePerVector == null) Log.errorLog(className, "deleteRule", "", "", "Alert Rule per vector is null");
        // Remove rule from group list if rule is deleted or disabled

        if (alertRulePerVector != null) {
          for (int j = 0; j < alertRulePerVector.size(); j++) {

            int movingIndex = alertRulePerVector.get(j).getMovingIndex();
            if (movingIndex > -1) {
              MovingGraphData movingGraphData = arrMovingGraphData.get(movingIndex);
              ArrayList<RuleInfo> alRuleInfo = movingGraphData.getALRuleInfo();
              int index = alRuleInfo.indexOf(ruleInfoToLook);
              if (index > -1) {
                ruleInfoToLook = alRuleInfo.get(index);
                // Type 0 is load based: each load metric the rule uses gives back one vector
                // reference and one tier reference. With 3 metric indices, the tier's rule count
                // drops by 3.
                byte alertRuleType = isValidRuleForLoadBased(rule.isBehaviorCondition(), rule.getBehaviorBaselineName());
                if (alertRuleType == 0) {
                  for (int k = 0; k < ruleInfoToLook.getAlIoadMetricIndex().size(); k++) {
                    int loadMetricValIndex = (Integer) ruleInfoToLook.getAlIoadMetricIndex().get(k);
                    // The tier name must be a key in loadTierMap. A missing key throws, and the
                    // outer catch then skips the remaining ids and the saves.
                    LoadPerVector loadPerVectorObj = (LoadPerVector) loadTierMap.get(ruleInfoToLook.getLoadTierName()).getAlLoadPerVector().get(loadMetricValIndex);
                    loadPerVectorObj.decRefCount();
                    loadTierMap.get(ruleInfoToLook.getLoadTierName()).decRuleRefCount();
                  }
                }
                alRuleInfo.remove(index);
                // The last rule has left this moving graph data, so it is reset.
                if (alRuleInfo.size() == 0) movingGraphData.resetMGD();
              }
            }

            // Delete alert from active capacity alerts if rule is deleted or rule is associated with that alert
            if (rule.isCapacityCondition()) {
              if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Going to decrement Capacitive Counter.");
              deleteCapacityAlertAndCounter(alertRulePerVector.get(j), (byte) 7);
            }

            // Delete alert from active behavioural alerts if rule is deleted or rule is associated with that alert
            if (rule.isBehaviorCondition()) {
              if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Going to decrement Behavior Counter.");
              deleteBehaviouralAlertAndCounter(alertRulePerVector.get(j), (byte) 7);
            }
          }
        }
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "After decrement counter from loadTierMap = " + loadTierMap);

        // Record the rule change in alert history
        ActiveAlerts alObj = null;
        alObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 1, (byte) 3);
        alObj.setRuleName(rule.getRuleName());
        alObj.setRuleId(rule.getRuleID() + "");
        alObj.setBaselineName(rule.getBehaviorBaselineName());
        alObj.setInstance(rule.getVectorName());
        alObj.setAlertMsg("Rule is deleted by user " + userName + ". " + rule.getRuleDescription());
        // Append into AlertHistoryBuffer
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(alObj, i);

        // Delete rule from alert rules
        if (operator == 2) {
          if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Setting Null for AlertRule. = " + arrAlertRules[ruleIds[i]] + ", as it is to be deleted.");
          // Baseline data is deleted while the rule can still be read, because the slot is cleared
          // just after.
          if (arrAlertRules[ruleIds[i]].isBehaviorCondition()) {
            if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteRule", "", "", "Behavior Alert is ON so going to delete baseline Data.");
            this.baselineContainer.deleteBaselineData(ruleIds[i]);
          }

          arrAlertRules[ruleIds[i]] = null;
        }
      }

      // Rule not found
      else {
        Log.errorLog(className, "deleteRule", "", "", "Rule not found");
      }
    }
    // Saving happens once, after all ids are handled. An exception before this point skips every
    // save.
    saveActiveAlerts();
    this.baselineContainer.saveBaselineContainer();
    alertDBHistoryObj.writeAlertHistory();
    // Cleared top slots are trimmed only after deletions.
    if (operator == 2) resetMaxRuleId();
    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteRule", "", "", "Exception - ", e);
    }
  }

  private void deleteCapacityAlertAndCounter(AlertRulePerVector alertRulePerVector, byte eventStatus) {

    if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteCapacityAlertAndCounter", "", "", "Method Called.");
    ActiveAlerts alertObject;
    alertObject = alertRulePerVector.getActiveAlertsCapacity();
    if (alertObject == null) {
      if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteCapacityAlertAndCounter", "", "", "No alert for this vector. Vector name = " + alertRulePerVector.getVectorName());
      return;
    }
    // The old severity is copied before severity is set to 0, so the counter update sees both the
    // old and the new value.
    alertObject.setPreviousSeverity(alertObject.getSeverity());
    alertObject.setSeverity((byte) 0);
    alertObject.setEventStatus(eventStatus);
    //Update alert counter
    AlertUtility.updateCapacityAlertCounter(alertObject.getSeverity(), alertObject.getPreviousSeverity(), alertExInfo.getAlertSummary(), alertObject.getEventStatus());
    //Send alert on client
    ActiveAlertDataClient.getInstance().updateAlert(alertObject);
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
    alertExInfo.getActiveCapacityAlerts().remove(alertObject);
  }

  /**
   * Same steps as the capacity case, but for behavioral alerts. Exceptions are logged here instead
   * of stopping the caller.
   */
  private void deleteBehaviouralAlertAndCounter(AlertRulePerVector alertRulePerVector, byte eventStatus) {
    try {

      if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteBehaviouralAlertAndCounter", "", "", "Method Called. alertRulePerVector = " + alertRulePerVector);
      ActiveAlerts alertObject;
      alertObject = alertRulePerVector.getActiveAlertsBehavioural();
      if (alertObject == null) {
        if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteBehaviouralAlertAndCounter", "", "", "No alert for this vector. Vector name = " + alertRulePerVector.getVectorName());
        return;
      }
      if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "deleteBehaviouralAlertAndCounter", "", "", "ActiveAlerts = " + alertObject);
      alertObject.setPreviousSeverity(alertObject.getSeverity());
      alertObject.setSeverity((byte) 0);
      alertObject.setEventStatus(eventStatus);
      // Update alert counter
      AlertUtility.updateBehaviorAlertCounter(alertObject.getSeverity(), alertObject.getPreviousSeverity(), alertExInfo.getAlertSummary(), alertObject.getEventStatus());
      // Send alert on client
      ActiveAlertDataClient.getInstance().updateAlert(alertObject);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveBehaviouralAlerts().remove(alertObject);
    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteBehaviouralAlertAndCounter", "", "", "Exception - ", e);
    }

  }

  // Reset maxRuleId to proper value
  private void resetMaxRuleId() {
    if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "resetMaxRuleId", "", "", "Method Called.");
    int maxRuleId = this.maxRuleId;
    // Step back past deleted rules at the top of the array
    while (this.maxRuleId >= 0 && arrAlertRules[this.maxRuleId] == null) {
      this.maxRuleId--;
      maxRuleId--;
    }
  }
}
