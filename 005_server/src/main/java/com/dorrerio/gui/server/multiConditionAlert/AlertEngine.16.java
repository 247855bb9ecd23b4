/*
 * Applies an edited alert rule to the running engine, which keeps every rule in an array indexed
 * by rule id, together with the runtime maps built from each rule. updateRule first asks
 * isDeleteDataStructureOnUpdateRule whether the edit touches anything those per-vector structures
 * depend on. If it does, the old structures are torn down and rebuilt from the new rule. If not,
 * the new rule object inherits the old one's runtime maps, and only the affected active alerts are
 * cleared or rewritten through updateActiveAlertOnRuleChanges and clearNanAlertsForRule. In both
 * cases it then refreshes display strings, policies, the baseline file and the alert history, all
 * through the shared alertExInfo alert list and summary.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.DeepCopy;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.SeverityDTO;

public class AlertEngine implements AlertDataPacketObserver {
    private static final Logger logger = LogManager.getLogger(AlertEngine.class);
    /**
     * Holds the active capacity alert list and the alert summary; updateActiveAlertOnRuleChanges
     * adjusts summary counters here and clearNanAlertsForRule scans its list.
     */
    private AlertExInfo alertExInfo = new AlertExInfo();
    /**
     * Collects alerts changed during an update; updateRule forwards it and calls reset on it in
     * its finally block, so it needs a value before updateRule runs.
     */
    private AlertExInfo alertInfoHistory = null;
    /**
     * Rules indexed by rule id: arrAlertRules[ruleId] is the live rule, so ids passed to
     * updateRule and found on alerts in clearNanAlertsForRule must be valid indices.
     */
    private RuleDataDTO[] arrAlertRules = null;
    /**
     * Saved to its local file after every update that reaches the end of the try block, so
     * baseline reference changes persist.
     */
    private BaselineContainer baselineContainer;
    private NetstormListener nsListener;
    public AlertDBHistory alertDBHistoryObj;
    private HashMap<String, LoadTierConfiguration> loadTierMap = null;
    /**
     * Scratch map that lives for one updateRule call only: it is created at the start of the call
     * and set back to null in its finally block.
     */
    HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

    /**
     * Replaces the rule stored at the new rule's id and returns true on success. On false, message
     * holds the reason: the validation text from isDeleteDataStructureOnUpdateRule, whatever
     * createAlertStructure appended, or the generic server error added after an exception. message
     * must be empty on entry, because a non-empty buffer after the change check is read as a
     * rejection.
     */
    private boolean updateRule(RuleDataDTO newRuleDataDTO, String userName, StringBuffer message) {
        logger.debug("Method Called. userName : {}", userName);

        long t1 = System.currentTimeMillis();

        createTmpMovingGraphDataMap();

        try {
            int ruleId = newRuleDataDTO.getRuleId();
            // The current rule is read before anything is overwritten; both branches compare the
            // new rule with it and copy state from it.
            RuleDataDTO oldRuleDataDTO = arrAlertRules[ruleId];

            logger.debug("oldRuleDataDTO : {}, \n newRuleDataDTO : {}", oldRuleDataDTO, newRuleDataDTO);

            // True means the per-vector structures can't be reused and the rule is rebuilt from
            // scratch; false means only in-place changes are needed.
            if(isDeleteDataStructureOnUpdateRule(oldRuleDataDTO, newRuleDataDTO, message)) {
              // A non-empty message here means the check rejected the edit, for example a derived
              // metric against Load Index Based Baseline, so nothing has been changed yet.
              if(message.length() > 0) {
                return false;
              }
              
              // Only an enabled rule has structures and baseline references to release; a disabled
              // old rule is just replaced.
              if(oldRuleDataDTO.isEnable())
              {
                //Delete Non-Load based data structure and decrease baseline reference count.
                deleteFromMGDAndUpdateBDRefCount(oldRuleDataDTO , true, true);
              }
              
              // A deep copy of the current rule is kept so the slot can be restored if building
              // structures for the new rule fails.
              RuleDataDTO backupNewRuleDataDTO = (RuleDataDTO)DeepCopy.copy(arrAlertRules[newRuleDataDTO.getRuleId()], "RuleDataDTO");
              arrAlertRules[newRuleDataDTO.getRuleId()] = newRuleDataDTO;

              // A rule being disabled stops here: its structures were already removed above and
              // the new object is simply stored.
              if(newRuleDataDTO.isEnable()) {
                if(!createAlertStructure(newRuleDataDTO.getRuleId(), true, message)) { //Add Non-Load based data structure and increase baseline reference count.
                  arrAlertRules[newRuleDataDTO.getRuleId()] = backupNewRuleDataDTO;
                  // newRuleDataDTO now points at the restored copy, so the loop below empties the
                  // condition vector lists of the rule left in the array, not of the rejected one.
                  newRuleDataDTO = arrAlertRules[newRuleDataDTO.getRuleId()]; //Restore the old state of the rule.
                  
                  //Reset the condition vectors list if alert is not enable successfully.
                  for(int i = 0; i < newRuleDataDTO.getSeverityList().size(); i++) {
                    SeverityDTO severityDTO = newRuleDataDTO.getSeverityList().get(i);

                    for (int j = 0; j < severityDTO.getConditionList().size(); j++) {
                      ConditionDTO conditionDTO = severityDTO.getConditionList().get(j);
                      conditionDTO.setAlertConditionPerVectorList(new ArrayList<>());
                      conditionDTO.setConditionThresholdPerVectorList(new ArrayList<>());
                    }
                  }
                  
                  return false;
                }
                
                // The policy list is copied from the old rule so the rebuild keeps the rule's
                // policy links; a null old list leaves the new rule's list as it arrived.
                if(oldRuleDataDTO.getRulePolicyList() != null)
                  newRuleDataDTO.setRulePolicyList(oldRuleDataDTO.getRulePolicyList());//To set Policy list as it is.
                // These steps run only after createAlertStructure succeeded, in this order:
                // condition ids first, then real-time graph data registration.
                createNonLoadBDStructureAndSetMaxConditionId(newRuleDataDTO);
                setRTGDataforAddRule(newRuleDataDTO.getRuleId());
              }
            } else {
              // Set once this update has cleared all active alerts of the rule; later steps check
              // it so the alerts aren't cleared twice and the on-the-fly rewrite of active alerts
              // is skipped.
              boolean isClearCapacityAlertOnNaNComputationFlagChanges = false;
              //If check data point type changed or severity level is changed, clear old active alert objects for this rule.
              if(oldRuleDataDTO.getCheckDataPtType() != newRuleDataDTO.getCheckDataPtType() || oldRuleDataDTO.getSeverityLevel() != newRuleDataDTO.getSeverityLevel()) {
                clearActiveAlertForRule(newRuleDataDTO.getRuleId());
                isClearCapacityAlertOnNaNComputationFlagChanges = true;
              }
              
              /*
               * If generate alert for NaN value is changed from True to False in rule, clear active alert object
               * and remove NaNDataVectorMap from AlertRuleDTO.
               * If from False to True, create new NaNDataVectorMap and add it to AlertRuleDTO.
              */
              if(oldRuleDataDTO.isGenerateAlertForNaN() != newRuleDataDTO.isGenerateAlertForNaN()) {
                if(newRuleDataDTO.isGenerateAlertForNaN()) {
                  //new map to store all nan active alert obj.
                  HashMap<String, ActiveAlerts> nanDataVectorMap = new HashMap<String, ActiveAlerts>();
                  // The map is set on the old rule because the old rule's NaN map is copied onto
                  // the new one further down, so the change reaches the new rule through that
                  // copy.
                  oldRuleDataDTO.setNaNDataVectorMap(nanDataVectorMap);
                } else {
                  //if nan checkbox true to false and nan state of rule changes from True to False, clear the nan alerts from ative capacity list
                  if(!isClearCapacityAlertOnNaNComputationFlagChanges) {
                    // Skipped when clearActiveAlertForRule already ran for this rule earlier in
                    // this update.
                    clearNanAlertsForRule(newRuleDataDTO.getRuleId());
                  }
                  oldRuleDataDTO.setNaNDataVectorMap(null);
                }
              }

              //If alert severity is changed, clear the active alerts for that rule and, for deviation rules, reset the alert level map too.
              if(oldRuleDataDTO.getSeverity() != newRuleDataDTO.getSeverity()) {
                if(!isClearCapacityAlertOnNaNComputationFlagChanges) {
                  clearActiveAlertForRule(newRuleDataDTO.getRuleId());
                }

                // For threshold type 4 every entry of the old alert level map is reset as well,
                // and that map is the one the new rule takes over below.
                if (newRuleDataDTO.getThreshType() == 4) {
                  for (Map.Entry<MovingGraphDataKey, AlertRuleCommonVector> entry : oldRuleDataDTO.getAlertLevelMap().entrySet()) {
                    entry.getValue().reset();
                  }
                }
              }
              
              //set the attribute required for baseline vector list.
              if(newRuleDataDTO.getThreshType() == 4) {
                setMovingAdvanceReqNumSample(newRuleDataDTO);
              }

              boolean isUpdateActiveAlertOnRuleChanges = true;//By default activeAlert update on fly need to be done.
              if(isClearCapacityAlertOnNaNComputationFlagChanges) {
                isUpdateActiveAlertOnRuleChanges = false;
              }

              // Skipped when the rule's alerts were cleared earlier in this update, so only
              // surviving alerts get renamed and re-encoded.
              if(isUpdateActiveAlertOnRuleChanges) {
                updateActiveAlertOnRuleChanges(oldRuleDataDTO, newRuleDataDTO);
              }
              
              //Carry over the runtime data structures of the old rule
              newRuleDataDTO.setAlertLevelMap(oldRuleDataDTO.getAlertLevelMap());
              newRuleDataDTO.setNaNDataVectorMap(oldRuleDataDTO.getNaNDataVectorMap());
              
              // Rule type and alert type always come from the old rule, so an in-place edit never
              // changes them.
              newRuleDataDTO.setRuleType(oldRuleDataDTO.getRuleType());//will pick old rule type as it is updating.
              newRuleDataDTO.setAlertType(oldRuleDataDTO.getAlertType());//will pick old rule alert type as it is updating.
              newRuleDataDTO.setCurrDayTimeDurationList(oldRuleDataDTO.getCurrDayTimeDurationList());
              
              // Severities and conditions are paired by index, which stays in range because
              // isDeleteDataStructureOnUpdateRule returned false, proving both rules have the same
              // number of severities and of conditions in each.
              for(int i = 0; i < newRuleDataDTO.getSeverityList().size(); i++) {
                SeverityDTO newSeverityDto = newRuleDataDTO.getSeverityList().get(i);
                SeverityDTO oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(i);
                
                //If the rule operator of a severity is changed, clear the active alerts once
                if(!isClearCapacityAlertOnNaNComputationFlagChanges) {
                  // Clears at most once: after the first operator change the flag is set and later
                  // severities skip this check.
                  if(oldSeverityDTO.getRuleOperator() != newSeverityDto.getRuleOperator()) {
                    clearActiveAlertForRule(newRuleDataDTO.getRuleId());
                    isClearCapacityAlertOnNaNComputationFlagChanges = true;
                  }
                }
                
                // Each severity and condition of the new rule takes over the runtime state of its
                // counterpart, so evaluation in progress continues without a rebuild.
                newSeverityDto.setSeverityAlertMap(oldSeverityDTO.getSeverityAlertMap());
                newSeverityDto.setSpecialCase(oldSeverityDTO.getSpecialCase());
                newSeverityDto.setMaxConditionId(oldSeverityDTO.getMaxConditionId());
                newSeverityDto.setFirstTierKey(oldSeverityDTO.getFirstTierKey());
                
                for(int j = 0; j < newSeverityDto.getConditionList().size(); j++) {
                  ConditionDTO newConditiondDTO = newSeverityDto.getConditionList().get(j);
                  ConditionDTO oldConditionDTO = oldSeverityDTO.getConditionList().get(j);

                  newConditiondDTO.setThresholdConditionDTO(oldConditionDTO.getThresholdConditionDTO());
                  newConditiondDTO.setConditionCommonVectorMap(oldConditionDTO.getConditionCommonVectorMap());
                  newConditiondDTO.setAlertConditionPerVectorList(oldConditionDTO.getAlertConditionPerVectorList());
                  newConditiondDTO.setConditionThresholdPerVectorList(oldConditionDTO.getConditionThresholdPerVectorList());
                  newConditiondDTO.setBaselineConfigIdx(oldConditionDTO.getBaselineConfigIdx());
                  newConditiondDTO.setDerivedGraphInfoList(oldConditionDTO.getDerivedGraphInfoList());
                  newConditiondDTO.setDerivedThresholdGraphInfoList(oldConditionDTO.getDerivedThresholdGraphInfoList());
                  newConditiondDTO.setNumVectorUnderMaintenance(oldConditionDTO.getNumVectorUnderMaintenance());
                  newConditiondDTO.setConditionMaintenanceState(oldConditionDTO.getConditionMaintenanceState());
                }
              }
              
              // For level 0 rules with a non-zero vector mode the tier list is recomputed from the
              // pattern instead of taken from the request.
              if(newRuleDataDTO.getLevel() == 0 && newRuleDataDTO.getVectorMode() != 0) {
                newRuleDataDTO.getTiers().clear();
                getAllTierListFromPattern(newRuleDataDTO.getTiers(), newRuleDataDTO.getPattern());
              }

              if(oldRuleDataDTO.getRulePolicyList() != null)
                newRuleDataDTO.setRulePolicyList(oldRuleDataDTO.getRulePolicyList());//To set Policy list as it is.
              // The new rule goes live only after it holds all the old runtime state.
              arrAlertRules[newRuleDataDTO.getRuleId()] = newRuleDataDTO;

              //If autoScale skip sample flag changed from true to false, reset the index for all vector in local map and moving graph map
              if(oldRuleDataDTO.isAutoScaleSkipSamples() != newRuleDataDTO.isAutoScaleSkipSamples()) {
                if(!newRuleDataDTO.isAutoScaleSkipSamples())
                {
                  resetMGDIndexOnSkipSampleFlagChange(newRuleDataDTO);
                }
              }
            }
            
            //Update Rule Display String in condition, for display string of alerting UI.
            updateRuleDisplayString(newRuleDataDTO);
            
            // The policy file is rewritten only when updatePolicyRuleInfoList reports a change.
            if (AlertPolicy.updatePolicyRuleInfoList(newRuleDataDTO)) {
              AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
            }
            
            //Save the baseline data to local file
            baselineContainer.saveBaselineContainer();
  
            // The history text describes the differences between old and new rule and is appended
            // after the name of the user who made the update.
            String ruleUpdateMsg = AlertUtility.createHistoryMessageOnRuleUpdate(oldRuleDataDTO, newRuleDataDTO);
            
            ActiveAlerts newActiveAlert = alertDBHistoryObj.createAlertObj((byte) 1, (byte) 2, newRuleDataDTO.getName(), newRuleDataDTO.getRuleId(), "Rule is updated by user " + userName + ". " + ruleUpdateMsg, "-", newRuleDataDTO.getLevel());
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(newActiveAlert);
           
            // Writing the history after appending persists the update entry before the method
            // reports success.
            alertDBHistoryObj.writeAlertHistory();

            logger.info("Modified Alert Rule - arrAlertRules[{},] : {},\n loadTiermap : {}", ruleId, arrAlertRules[ruleId], loadTierMap);
          // The finally block still runs after this return and after the early false returns
          // inside the try.
          return true;
        }catch (Exception e) {
          // Any exception ends the update; the code after the finally block then adds the generic
          // error to message. State already changed, such as the array slot, stays as it is.
          logger.error("Exception - ", e);
        }finally {
          printLocalMapAndMGDSize("updateRule");
          // Dropping the scratch map here keeps it from outliving this call, on success or
          // failure.
          tempMovingGraphDataMap = null;
          
          //updating changed alerts
          entityAlertManagerUpdateAlerts(alertInfoHistory); 
          // Emptied after it is forwarded so the next update starts with no changed alerts.
          alertInfoHistory.reset();
        }
        
        // Reached only when an exception was caught, since every path inside the try returns.
        logger.info("Total time taken to update rule is {},(ms).", System.currentTimeMillis() - t1);
        message.append("Rule is not updated due to some error occured at server.");
        return false;
    }

    /*
     * Updates the active alerts of the rule on the fly with the changed rule name, alert message,
     * recommendation, rule description, NaN severity and condition names.
    */
    private void updateActiveAlertOnRuleChanges(RuleDataDTO oldRuleDataDTO, RuleDataDTO newRuleDataDTO){
        logger.info("Method Called. ruleName : {}", newRuleDataDTO.getName());

        // NaN alerts are kept per vector name; map entries with a null value are skipped.
        if(oldRuleDataDTO.getNaNDataVectorMap() != null) {
          for (Map.Entry<String, ActiveAlerts>  entry : oldRuleDataDTO.getNaNDataVectorMap().entrySet()) {
            ActiveAlerts activeAlerts = entry.getValue();
            if(activeAlerts == null) {
              continue;
            }
            
            // The summary counters are moved from the alert's current severity to the new NaN
            // severity before the alert itself is changed, so the counter update still sees the
            // old value.
            if(oldRuleDataDTO.getNanSeverity() != newRuleDataDTO.getNanSeverity()) {
              AlertUtility.updateCapacityAlertCounter(newRuleDataDTO.getNanSeverity(), activeAlerts.getSeverity(), alertExInfo.getAlertSummary(), (byte) 5);
              activeAlerts.setSeverity(newRuleDataDTO.getNanSeverity());
            }

            activeAlerts.setRuleName(newRuleDataDTO.getName());

            // Message, recommendation and description are re-encoded from the new rule for every
            // alert, even when only the name changed.
            String ruleMsg = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getMessage());
            activeAlerts.setAlertMsg(ruleMsg);

            String recommendation = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getRecommendation());
            activeAlerts.setRecommendation(recommendation);

            String ruleDesc = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getRuleDescription());
            activeAlerts.setRuleDesc(ruleDesc);
            
            activeAlerts.setBusinessHealthGeoMap(newRuleDataDTO.isBusinessHealthGeoMap());
          }
        }

        // Without an alert level map there are no per-vector alerts to rewrite; returning here
        // also skips saveActiveAlerts.
        if(oldRuleDataDTO.getAlertLevelMap() == null) {
          return;
        }

        for (Map.Entry<MovingGraphDataKey, AlertRuleCommonVector>  entry : oldRuleDataDTO.getAlertLevelMap().entrySet()) {
          AlertRuleCommonVector alertRuleCommonVector =  entry.getValue();

          ActiveAlerts activeAlerts = alertRuleCommonVector.getActiveAlert();
          
          if(activeAlerts == null) {
            continue;
          }

          activeAlerts.setRuleName(newRuleDataDTO.getName());

          String ruleMsg = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getMessage());
          activeAlerts.setAlertMsg(ruleMsg);

          String recommendation = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getRecommendation());
          activeAlerts.setRecommendation(recommendation);

          String ruleDesc = AlertUtility.getURLEncoderDecoderFoeNewLine_UTF8(newRuleDataDTO.getRuleDescription());
          activeAlerts.setRuleDesc(ruleDesc);
          
          activeAlerts.setBusinessHealthGeoMap(newRuleDataDTO.isBusinessHealthGeoMap());

          SeverityDTO newSeverityDTO;
          SeverityDTO oldSeverityDTO;
          // Empty lists are the default, so an alert whose level and severity match none of the
          // branches gets no condition renaming.
          ArrayList<ConditionDTO> newConditionList = new ArrayList<>();
          ArrayList<ConditionDTO> oldConditionList = new ArrayList<>();

          // Picks the severity entry for the alert: level 0 alerts and severity 3 use index 0,
          // severity 2 uses index 1, severity 1 uses index 2; for example, a severity 1 alert
          // above level 0 reads getSeverityList().get(2). Both rules must have a severity at that
          // index.
          if(activeAlerts.getLevel() == 0 || activeAlerts.getSeverity() == 3) {
            newSeverityDTO = newRuleDataDTO.getSeverityList().get(0);
            oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(0);

            newConditionList = newSeverityDTO.getConditionList();
            oldConditionList = oldSeverityDTO.getConditionList(); 
          } else if(activeAlerts.getSeverity() == 2) {
            newSeverityDTO = newRuleDataDTO.getSeverityList().get(1);
            oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(1);

            newConditionList = newSeverityDTO.getConditionList();
            oldConditionList = oldSeverityDTO.getConditionList();
          } else if(activeAlerts.getSeverity() == 1) {
            newSeverityDTO = newRuleDataDTO.getSeverityList().get(2);
            oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(2);

            newConditionList = newSeverityDTO.getConditionList();
            oldConditionList = oldSeverityDTO.getConditionList(); 
          }

          // Conditions are paired by position; a renamed condition rewrites the value string and
          // expression, so with old name C1 and new name Cpu, "C1:75" becomes "Cpu:75". replaceAll
          // reads the old name as a regular expression.
          for (int i = 0; i < oldConditionList.size(); i++) {
            ConditionDTO newConditionDTO = newConditionList.get(i);
            ConditionDTO oldConditionDTO = oldConditionList.get(i);
            
            activeAlerts.setAlertGenValueStr(activeAlerts.getAlertGenValueStr().replaceAll(oldConditionDTO.getName() + ":", newConditionDTO.getName() + ":"));
            activeAlerts.setRuleExpression(activeAlerts.getRuleExpression().replaceAll(oldConditionDTO.getName(), newConditionDTO.getName()));

            // indexOf relies on ConditionDTO equality to find the old condition in the alert's own
            // list; -1 means it isn't there and nothing is renamed.
            int positionInAlertCondList = activeAlerts.getConditionList().indexOf(oldConditionDTO);
            if(positionInAlertCondList >= 0) {
              activeAlerts.getConditionList().get(positionInAlertCondList).setName(newConditionDTO.getName());
            }
          }

        }
        // Persists the rewritten alerts once, after all of them have been changed.
        saveActiveAlerts();
    }

    //Clear Nan alerts for the given rule ID (-1 for all rules).
    private void clearNanAlertsForRule(int ruleID) {
      // Clears NaN capacity alerts of one rule, or of every rule when ruleID is -1, then pushes
      // the updated summary to the listener.
      logger.info("Method Called. ruleID : {}", ruleID);

      ArrayList<ActiveAlerts> activeCapacityAlertList = alertExInfo.getActiveCapacityAlerts();
      long currentTimeWithoutSec = System.currentTimeMillis();
      logger.info("Total Capacity Alerts in Memory Before NaN removing alerts : {}", activeCapacityAlertList.size());
      
      // Iterates from the end so that if an entry is removed from the list during the call below,
      // the indices still to be visited are not shifted.
      for(int i = activeCapacityAlertList.size() - 1; i > -1; i--) {
        ActiveAlerts alertObj = activeCapacityAlertList.get(i);
        //Skip alerts of other rules and entity alerts
        if((ruleID != -1 && alertObj.getRuleId() != ruleID) || alertObj.getRuleId() == -2 || alertObj.getRuleCategory() == 1) {
          continue;
        }
        // The alert's rule id indexes arrAlertRules directly; a null slot leaves the alert alone.
        RuleDataDTO ruleDTO = arrAlertRules[alertObj.getRuleId()];
        // Only alerts whose generated value equals -20.0 are cleared here; their event status is
        // set to 7 before clearNaNCapacityAlert runs.
        if(ruleDTO != null && alertObj.getAlertGenValue() == -20.0) {
          alertObj.setEventStatus((byte) 7);

          clearNaNCapacityAlert(alertObj, ruleDTO.getNaNDataVectorMap(), alertObj.getVectorName(), currentTimeWithoutSec);
        }
      }
      logger.info("Total Capacity Alerts in Memory After removing NaN capacity alerts : {}", activeCapacityAlertList.size());
      // The listener gets the summary once per call, after the whole list has been processed.
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
    }
    
    /**
     * Decides whether an edit changes something the per-vector structures depend on, returning
     * true at the first difference found. It also validates derived metrics: a graph type 2
     * condition, or threshold condition for condition type 2, using Load Index Based Baseline
     * appends an error to message and returns true, which updateRule reads as a rejection. False
     * means the old structures can be kept.
     */
    private boolean isDeleteDataStructureOnUpdateRule(RuleDataDTO oldRuleDataDTO, RuleDataDTO newRuleDataDTO, StringBuffer message) {
      if(oldRuleDataDTO.isEnable() != newRuleDataDTO.isEnable()) {
        logger.info("Rule is going to disable or enable.");
        return true;
      }
      
      if(oldRuleDataDTO.getThreshType() != newRuleDataDTO.getThreshType()){
        logger.info("Threshold Type is changed.");
        return true;
      }

      if(oldRuleDataDTO.getTimeWindow() != newRuleDataDTO.getTimeWindow()){
        logger.info("Time Window is changed");
        return true;
      }

      if(oldRuleDataDTO.getLevel() != newRuleDataDTO.getLevel()) {
        logger.info("Alerting Level is changed.");
        return true;
      }
      
      if(oldRuleDataDTO.getSeverityLevel() != newRuleDataDTO.getSeverityLevel()) {
        logger.info("Tier Severity decision level is changed.");
        return true;
      }
      
      if(oldRuleDataDTO.getLevel() == 0 
          && (newRuleDataDTO.getSeverityLevel() == 3 && oldRuleDataDTO.getSeverityLevel() != 3
          || oldRuleDataDTO.getSeverityLevel() == 3 && newRuleDataDTO.getSeverityLevel() != 3)) {
        logger.info("Tier Severity decision level is changed for individual indices alert generation.");
        return true;
      }

      if(!oldRuleDataDTO.getTiers().equals(newRuleDataDTO.getTiers())) {
        logger.info("Tier list is changed.");
        return true;
      }

      // These size checks are what keep updateRule's index-based pairing of severities and
      // conditions in range.
      if(oldRuleDataDTO.getSeverityList().size() != newRuleDataDTO.getSeverityList().size()) {
        logger.info("Number of severity is changed.");
        return true;
      }

      // Null on one side and non-null on the other counts as a change; two non-null schedule lists
      // are compared with equals.
      if (oldRuleDataDTO.getScheduleConfigurationList() == null && newRuleDataDTO.getScheduleConfigurationList() != null ||
      oldRuleDataDTO.getScheduleConfigurationList() != null && newRuleDataDTO.getScheduleConfigurationList() == null
      || oldRuleDataDTO.getScheduleConfigurationList() != null && newRuleDataDTO.getScheduleConfigurationList() != null && !oldRuleDataDTO.getScheduleConfigurationList().equals(newRuleDataDTO.getScheduleConfigurationList()))
      {
        logger.info("Schedule Configuration is changed.");
        return true;
      }
      
      for(int i = 0; i < oldRuleDataDTO.getSeverityList().size(); i++) {
        SeverityDTO oldSeverityDTO = oldRuleDataDTO.getSeverityList().get(i);
        SeverityDTO newSeverityDTO = newRuleDataDTO.getSeverityList().get(i);
        
        if(oldSeverityDTO.getConditionList().size() != newSeverityDTO.getConditionList().size()) {
          logger.info("Condition list is changed");
          return true;
        }
        
        for(int j = 0; j < oldSeverityDTO.getConditionList().size(); j++) {
          ConditionDTO oldConditionDTO = oldSeverityDTO.getConditionList().get(j);
          ConditionDTO newConditionDTO = newSeverityDTO.getConditionList().get(j);
          // For condition type 2 the graph type checked is the threshold condition's, so that
          // threshold condition must be non-null here; other types check the condition's own graph
          // type.
          if(newConditionDTO.getConditionType() == 2) {
            // The baseline check runs on every condition before any old/new comparison, so even an
            // otherwise unchanged rule is rejected while this combination is present.
            if (newConditionDTO.getThresholdConditionDTO().getGraphType() == 2 && newConditionDTO.getBaselineName().equals("Load Index Based Baseline")) {
              message.append("Derived Metrics not applicable for Load Index-Based Baseline in rule(s). Please choose another type of baseline.");
              return true;
            }
          } else {
            if(newConditionDTO.getGraphType() == 2 && newConditionDTO.getBaselineName().equals("Load Index Based Baseline")) {
              message.append("Derived Metrics not applicable for Load Index-Based Baseline in rule(s). Please choose another type of baseline.");
              return true;
            }
          }
          
          if(oldConditionDTO.getGroupInfo().getId() != newConditionDTO.getGroupInfo().getId()){
            logger.info("Group information is changed.");
            return true;
          }

          if(oldConditionDTO.getGraphInfo().getId() != newConditionDTO.getGraphInfo().getId()){
            logger.info("Graph Information is changed.");
            return true;
          }

          if(oldConditionDTO.getDataType() != newConditionDTO.getDataType()){
            logger.info("Condition data type is changed.");
            return true;
          }

          if(oldConditionDTO.getOperator() != newConditionDTO.getOperator()){
            logger.info("Condition operator is changed.");
            return true;
          }

          if(oldConditionDTO.getConditionType() != newConditionDTO.getConditionType()){
            logger.info("Condition type is changed.");
            return true;
          }

          // Any change of the threshold value forces a rebuild rather than an in-place update.
          if(oldConditionDTO.getThreshold() != newConditionDTO.getThreshold()){
            logger.info("Condition threshold is changed.");
            return true;
          }

          if(!oldConditionDTO.getVectorName().equals(newConditionDTO.getVectorName())){
            logger.info("Vector name is changed.");
            return true;
          }
          
          if(!oldConditionDTO.getBaselineName().equals(newConditionDTO.getBaselineName())){
            logger.info("Baseline name is changed.");
            return true;
          }
          
          if(oldConditionDTO.getGraphType() != newConditionDTO.getGraphType()){
            logger.info("Condition Graph type is changed.");
            return true;
          }

          // Derived expressions are compared only for graph type 2; for other types a changed
          // expression alone doesn't force a rebuild.
          if(newConditionDTO.getGraphType() == 2) {
            if(!oldConditionDTO.getDerivedExpression().equals(newConditionDTO.getDerivedExpression())){
              logger.info("Derived expression is changed.");
              return true;
            }
          }
          
          if(newConditionDTO.isTreatedAsTrueForNaN() != oldConditionDTO.isTreatedAsTrueForNaN())
          {
            logger.info("Consider as true when data is not present for a common indices enable/disable");
            return true;
          }
          
          // Exactly one side having a threshold condition counts as a change; when both have one,
          // its group, graph, vector, graph type and, for type 2, derived expression are compared
          // in the same way as the condition's own fields.
          if((oldConditionDTO.getThresholdConditionDTO() == null && newConditionDTO.getThresholdConditionDTO() != null) 
            || (oldConditionDTO.getThresholdConditionDTO() != null && newConditionDTO.getThresholdConditionDTO() == null)) {
            logger.info("ThresholdConditionDTO is null so it is changed.");
            return true;
          }
          
          if((oldConditionDTO.getThresholdConditionDTO() != null && newConditionDTO.getThresholdConditionDTO() != null)) {
            if(oldConditionDTO.getThresholdConditionDTO().getGroupInfo().getId() != newConditionDTO.getThresholdConditionDTO().getGroupInfo().getId()){
              logger.info("Group information is changed.");
              return true;
            }

            if(oldConditionDTO.getThresholdConditionDTO().getGraphInfo().getId() != newConditionDTO.getThresholdConditionDTO().getGraphInfo().getId()){
              logger.info("Graph Information is changed.");
              return true;
            }

            if(!oldConditionDTO.getThresholdConditionDTO().getVectorName().equals(newConditionDTO.getThresholdConditionDTO().getVectorName())) {
              logger.info("Vector name is changed.");
              return true;
            }
          
            if(oldConditionDTO.getThresholdConditionDTO().getGraphType() != newConditionDTO.getThresholdConditionDTO().getGraphType()){
              logger.info("Condition Graph type is changed.");
              return true;
            }
  
            if(newConditionDTO.getThresholdConditionDTO().getGraphType() == 2) {
              if(!oldConditionDTO.getThresholdConditionDTO().getDerivedExpression().equals(newConditionDTO.getThresholdConditionDTO().getDerivedExpression())){
                logger.info("Derived expression is changed.");
                return true;
              }
            }
          }
        }
      }
      // Reaching here means every compared field matched, so updateRule takes the in-place branch.
      logger.info("There is no change in rule object which is needed to deal with data structure");
      return false;
    }
}
