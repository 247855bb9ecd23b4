/*
 * Runs user-driven alert maintenance for a test run: force-clearing active alerts, activating and
 * inactivating rules, and passing prediction-rule requests on. A force clear is routed per alert
 * into a prediction, custom or general-rule path. Each path rewrites the alert's message and
 * times, queues the alert for the action manager, and removes it from the live state held in
 * alertExInfo and the rule's vector map. Changed alerts collect in alertInfoHistory and audit
 * records in the alertDBHistoryObj buffer, and both are flushed at the end of a batch. The two
 * public entry points are synchronized on the engine, so they never run at the same time as each
 * other.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.multiConditionAlert.prediction.PredictionAlerting;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertRulesReqDTO;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.TestRunData;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ExternalAlertMapping;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;

/**
 * Receives alert data packets as an AlertDataPacketObserver and keeps the in-memory alert state
 * that the user operations below change.
 */
public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  private NetstormListener nsListener;
  /**
   * Stays -1 until a test run is assigned; it is stamped onto general-rule alerts when they are
   * force cleared.
   */
  private int testRunNum = -1;
  TestRunData testRunDataObj;
  private GraphNames graphNamesObj;
  /**
   * Live set of active capacity and behavioral alerts together with the summary counts that are
   * pushed to nsListener.
   */
  private AlertExInfo alertExInfo = new AlertExInfo();
  /**
   * Per-operation accumulator of changed alerts, handed to entityAlertManagerUpdateAlerts and then
   * reset; it must be set before any force clear or inactivation runs.
   */
  private AlertExInfo alertInfoHistory = null;
  private AlertActionManager alertActionManager;
  
  /**
   * The rule id is used directly as the index, so an id outside the array throws instead of
   * returning null.
   */
  private RuleDataDTO[] arrAlertRules = null; // Alert rules indexed by rule id
  private BaselineContainer baselineContainer;
  
  public AlertDBHistory alertDBHistoryObj; 
  //Temporary map which stores the MGD considered while processing rule commands
  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;
  /**
   * Updated on a force clear only when netstorm.alert.clearAlertOnSource is "1".
   */
  public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();
  private PredictionAlerting predictionAlertingObj = null;//This Object is used for all prediction alert rule
  
  
  /**
   * Force clears the given active alerts on user request.
   * @param alertList alerts to be force cleared
   * @param operation
   * @param userName user who requested the force clear
   */
  public synchronized boolean forceClearAlerts(ArrayList<ActiveAlerts> alertList, int operation, String userName)
  {
    try
    {
      // A null alertList throws here and the method returns false before any alert is touched.
      logger.info("method called. opeartion : {}, Total Alerts for force clear : {}", operation, alertList.size());
      
      long currentTime = System.currentTimeMillis();
      int forceClearAlertRulesCount = alertList.size();
      
      for (int i = 0; i < forceClearAlertRulesCount; i++)
      {
        ActiveAlerts aeAlert = alertList.get(i);
        
        // Every alert gets the delete event and force-clear status first, so each helper below
        // sees status 6 and chooses its force-clear wording.
        aeAlert.setEventType((byte) 0); // Delete alert
        aeAlert.setEventStatus((byte) 6); // Force clear
        
        logger.info("Before Force Clear Active ALert : {}", aeAlert);
          
        // Routing is checked in this order: category 1 goes to prediction, then rule id -2 goes to
        // custom, and everything else is treated as a general rule indexed in arrAlertRules.
        if(aeAlert.getRuleCategory() == 1) //For PredictionRule
        {
          aeAlert.setTopologyName(testRunDataObj.getTopologyName());
          // The prediction and custom helpers catch their own exceptions, so one failing alert
          // there is logged and the loop carries on. They also run the actions and clear both
          // shared maps themselves, which dispatches any general-rule copies already queued
          // earlier in this loop.
          forceClearPredictiveAlerts(aeAlert, userName, operation, true, currentTime);
        }
        else if(aeAlert.getRuleId() == -2) // For GUI
          forceClearCustomAlerts(aeAlert, userName, operation, true, currentTime);
        else // This is general rule
        {
          aeAlert.setTopologyName(testRunDataObj.getTopologyName());
        
          // The old alert time is kept as the check time before the message is built; both times
          // are then overwritten with currentTime once the message exists.
          aeAlert.setCheckAlertStatusTime(aeAlert.getAlertTimeLong());
          aeAlert.setAlertTimeLong(System.currentTimeMillis());
          aeAlert.setTestRun(testRunNum);
          String alertMsg = "Alert severity " + getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + " is force clear by user \"" + userName + "\". Message in rule \"" + aeAlert.getAlertMsg() + "\"";
          aeAlert.setAlertMsg(alertMsg);
        
          aeAlert.setEventType((byte) 0); // Do not change this order
          aeAlert.setCheckAlertStatusTime(currentTime);
          aeAlert.setAlertTimeLong(currentTime);
        
          // A copy is queued, keyed by rule id, so the action manager sees the alert as it stood
          // at clearing. Edits made later to aeAlert, such as the previous severity below, do not
          // reach the copy.
          if (aeAlert.getAlertType() == 0) // If capacity alert
          {
            if (alertActionManager.getHmCapacityActiveAlert().containsKey(aeAlert.getRuleId()))
              ((ArrayList<ActiveAlerts>) alertActionManager.getHmCapacityActiveAlert().get(aeAlert.getRuleId())).add(aeAlert.copyActiveAlert(true));
            else
            {
              ArrayList<ActiveAlerts> aeAlertList = new ArrayList<ActiveAlerts>();
              aeAlertList.add(aeAlert.copyActiveAlert(true));
              alertActionManager.getHmCapacityActiveAlert().put(aeAlert.getRuleId(), aeAlertList);
            }
          }
          else if (aeAlert.getAlertType() == 1) // If behavior alert
          {
            if (alertActionManager.getHmBehaviorActiveAlert().containsKey(aeAlert.getRuleId()))
              ((ArrayList<ActiveAlerts>) alertActionManager.getHmBehaviorActiveAlert().get(aeAlert.getRuleId())).add(aeAlert.copyActiveAlert(true));
            else
            {
              ArrayList<ActiveAlerts> aeAlertList = new ArrayList<ActiveAlerts>();
              aeAlertList.add(aeAlert.copyActiveAlert(true));
              alertActionManager.getHmBehaviorActiveAlert().put(aeAlert.getRuleId(), aeAlertList);
            }
          }
        
          aeAlert.setPreviousSeverity(aeAlert.getSeverity());
        
          // A rule id with no slot in arrAlertRules throws; the outer catch then returns false and
          // the remaining alerts and the final flush are skipped.
          RuleDataDTO ruleDataDTO = arrAlertRules[aeAlert.getRuleId()];
          String vectorName;
          
          // Level 0 alerts are keyed in the rule's maps by tier name, and all other levels by
          // vector name.
          if(aeAlert.getLevel() == 0) // Tier
            vectorName = aeAlert.getTier();
          else
            vectorName = aeAlert.getVectorName();
        
          // The -20.0 marker sends the alert to the rule's NaN map instead of its alert-level map.
          if(aeAlert.getAlertGenValue() == -20.0) // NaN rule alert
          {
            clearNaNCapacityAlert(aeAlert, ruleDataDTO.getNaNDataVectorMap(), vectorName, currentTime);
          }
          else
          {
            AlertRuleCommonVector alertRuleCommonVectorCur = (AlertRuleCommonVector) ruleDataDTO.getAlertLevelMap().get(vectorName);
            
            // If no vector entry or no active alert exists, the queued action copy still goes out,
            // but no live state is changed for this alert.
            if(alertRuleCommonVectorCur == null || alertRuleCommonVectorCur.getActiveAlert() == null)
              continue;
          
            //Removing from map only if current alert is the active alert.
            if (alertRuleCommonVectorCur.getActiveAlert().getAlertID() == aeAlert.getAlertID())
            {
              if(aeAlert.getAlertType() == 0)
                clearActiveCapacityAlert(alertRuleCommonVectorCur, aeAlert, alertMsg, currentTime);
              else
                clearActiveBehaviorAlert(alertRuleCommonVectorCur, aeAlert, alertMsg, currentTime);
            }
          }//End of General Vector case
          logger.info("After Removing Alerts for Rule "); 
        } //End of else part for general rule
      } //End of for loop
      
      
      // The flush runs once for the whole batch and in this order: actions, clearing of the
      // queues, history write, saving active alerts, summary push, entity update and accumulator
      // reset. Clearing the queues afterwards stops the next batch from re-sending these alerts.
      alertActionManager.manageAlertActions();
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();
      alertDBHistoryObj.writeAlertHistory();
      saveActiveAlerts();
      nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      //Clearing object which will be used again and again
      alertInfoHistory.reset();
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
      // Any failure skips the flush, so alerts already changed in this batch may have no history
      // written and the accumulator is not reset.
      return false;
    }
    return true;
  }
  
  /**
   * Clears a capacity alert of a NaN rule and removes it from the given map.
   */
  private void clearNaNCapacityAlert(ActiveAlerts aeAlert, HashMap<String, ActiveAlerts> naNDataVectorMap, String vectorName, long currentTime)
  {
    // Applies the same clear sequence as a general alert (delete event, both times set to
    // currentTime, message rewritten) but takes the alert out of the NaN map instead of the
    // alert-level map.
    logger.debug("Method Called.");
    aeAlert.setEventType((byte) 0);
    aeAlert.setCheckAlertStatusTime(currentTime);
    aeAlert.setAlertTimeLong(currentTime);
    aeAlert.setAlertMsg("Alert severity " + getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + aeAlert.getAlertMsg());
    // The history entry is appended before deleteCapacityAlertAndCounter runs, using the event
    // status set by the caller (6 for a force clear).
    alertDBHistoryObj.appendAlertToAlertHistoryBuf(aeAlert);
    deleteCapacityAlertAndCounter(aeAlert, aeAlert.getEventStatus());
    alertInfoHistory.getActiveCapacityAlerts().add(aeAlert);
    // Removing the vector key leaves no NaN alert recorded for that vector in this rule.
    naNDataVectorMap.remove(vectorName);
  }
  
  /**
   * This Method clears the prediction alert
   * @param isClearDestAlert when true and clearing on source is enabled, the external alert mapping is updated
   * @param currentTime 
   */
  private synchronized boolean forceClearPredictiveAlerts(ActiveAlerts aeAlert, String userName, int operation, boolean isClearDestAlert, long currentTime)
  {
    logger.info("Before Force Clear Active ALert : {}, userName : {}, operation : {}, isClearDestAlert : {}", aeAlert, userName, operation, isClearDestAlert);
    try
    {
      int ruleId = aeAlert.getRuleId();
      
      // The config value is trimmed and compared as text, so only "1" enables it; the default "0"
      // leaves the external mapping unchanged.
      if(Config.getIntValue("netstorm.alert.clearAlertOnSource", "0").trim().equals("1") && isClearDestAlert) // -- if we have to clear the alert on source or not
        externalAlertMappingObj.updateMapOnForceClear(aeAlert.getAlertID());

      aeAlert.setAlertTimeLong(System.currentTimeMillis());
      String alertMsg = "";
      
      // When called from forceClearAlerts the status was already set to 6, so the force-clear
      // wording is used; any other status gets the ended-by-user wording.
      if (aeAlert.getEventStatus() == 6) // Force clear
        alertMsg = "Alert severity " + this.getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " generated at time " + aeAlert.getAlertTime() + " is forcefully clear by user \"" + userName + "\". message - " + aeAlert.getAlertMsg(); 
      else
        alertMsg = "Alert severity " + this.getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + ". Ended by user \"" + userName + "\". " + aeAlert.getAlertMsg() + "Alert ended successfully.";
          
      aeAlert.setAlertMsg(alertMsg);
      aeAlert.setEventType((byte) 0); 
      
      // Only capacity alerts are queued for actions on this path; a behavior-type prediction alert
      // still reaches the prediction object but triggers no action here.
      if (aeAlert.getAlertType() == 0) // If capacity alert
      {
        if (alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
          ((ArrayList<ActiveAlerts>) alertActionManager.getHmCapacityActiveAlert().get(ruleId)).add(aeAlert.copyActiveAlert(true));
        else
        {
          ArrayList<ActiveAlerts> aeAlertList = new ArrayList<ActiveAlerts>();
          aeAlertList.add(aeAlert.copyActiveAlert(true));
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, aeAlertList);
        }
      }
      
      // The prediction object takes the alert off its own active state, using the same history
      // buffer, live alert info and timestamp as the rest of the batch.
      predictionAlertingObj.forceClearActiveAlert(aeAlert, alertDBHistoryObj, alertExInfo, currentTime);
      
      //Info added to, this will be send in entityAlertManagerUpdateAlerts method
      alertInfoHistory.getActiveCapacityAlerts().add(aeAlert);

      // Actions run and the history is written per alert here, so prediction clears take effect
      // right away instead of waiting for the end of the batch.
      alertActionManager.manageAlertActions();
      
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();
      alertDBHistoryObj.writeAlertHistory();
      nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
      return false;
    }
    return true;
  }
  
  /**
   * This method clears GUI(Custom) alert
   * @param operation 
   * @param isClearDestAlert when true and clearing on source is enabled, the external alert mapping is updated
   */

  private synchronized boolean forceClearCustomAlerts(ActiveAlerts aeAlert, String userName, int operation, boolean isClearDestAlert, long currentTime)
  {
    logger.info("Before Force Clear Active ALert : {}, userName : {}, operation : {}, isClearDestAlert : {}", aeAlert, userName, operation, isClearDestAlert);
    try
    {
      // All custom alerts share the fixed key -2 in the capacity queue, no matter which rule
      // produced them.
      int ruleId = -2;//for non general rule
      
      if(Config.getIntValue("netstorm.alert.clearAlertOnSource", "0").trim().equals("1") && isClearDestAlert) // -- if we have to clear the alert on source or not
        externalAlertMappingObj.updateMapOnForceClear(aeAlert.getAlertID());

      aeAlert.setAlertTimeLong(System.currentTimeMillis());
      String alertMsg = "";
      
      if (aeAlert.getEventStatus() == 6) // Force clear
        alertMsg = "Alert severity " + this.getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + ". Alert - Force clear by user \"" + userName + "\". " + aeAlert.getAlertMsg() + " . Alert is cleared forcefully.";
      else
        alertMsg = "Alert severity " + this.getSeverityInString(aeAlert.getCurrentSeverityInByte()) + " at time " + aeAlert.getAlertTime() + ". Alert - Ended by user \"" + userName + "\". " + aeAlert.getAlertMsg() + " . Alert is ended successfully.";
      aeAlert.setAlertMsg(alertMsg);
      aeAlert.setEventType((byte) 0); 
      
      if (aeAlert.getAlertType() == 0) // If capacity alert
      {
        if (alertActionManager.getHmCapacityActiveAlert().containsKey(ruleId))
          ((ArrayList<ActiveAlerts>) alertActionManager.getHmCapacityActiveAlert().get(ruleId)).add(aeAlert);
        else
        {
          ArrayList<ActiveAlerts> aeAlertList = new ArrayList<ActiveAlerts>();
          aeAlertList.add(aeAlert);
          alertActionManager.getHmCapacityActiveAlert().put(ruleId, aeAlertList);
        }
      }
      
      alertActionManager.manageAlertActions();
      
      
      alertActionManager.getHmCapacityActiveAlert().clear();
      alertActionManager.getHmBehaviorActiveAlert().clear();
      // The history entry is taken before updateAlertAndCount, so it still holds the severity from
      // before the clear.
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(aeAlert);//For non general rule 
      // The previous severity must be recorded before updateAlertAndCount sets the severity to 0,
      // because the counter update compares the two values.
      aeAlert.setPreviousSeverity(aeAlert.getSeverity());
      updateAlertAndCount(aeAlert);
      
      //Info added to, this will be send in entityAlertManagerUpdateAlerts method
      alertInfoHistory.getActiveCapacityAlerts().add(aeAlert);

      alertDBHistoryObj.writeAlertHistory();
      nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
      return false;
    }
    return true;
  }
  
  /**
   * Lowers a custom alert to normal, updates the matching summary counter, informs the
   * active-alert client and removes the alert from the live list. For a critical alert the counter
   * call receives new severity 0 and previous severity 3.
   */
  private void updateAlertAndCount(ActiveAlerts alertObj)
  {
    logger.info("Before Force Clear Cap ALert List size : {}, Beh ALert List size : {}", this.alertExInfo.getActiveCapacityAlerts().size(), this.alertExInfo.getActiveBehaviouralAlerts().size());
    
    alertObj.setSeverity((byte) 0); //Set alert severity normal (force clear)
   
    // An alert type other than 0 or 1 only gets its severity set to 0; no counter, client or list
    // is changed.
    if (alertObj.getAlertType() == 0)
    {
      AlertUtility.updateCapacityAlertCounter(alertObj.getSeverity(), alertObj.getPreviousSeverity(), alertExInfo.getAlertSummary(), alertObj.getEventStatus());
      ActiveAlertDataClient.getInstance().updateAlert(alertObj);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveCapacityAlerts().remove(alertObj);
    }
    else if (alertObj.getAlertType() == 1)
    {
      AlertUtility.updateBehaviorAlertCounter(alertObj.getSeverity(), alertObj.getPreviousSeverity(), alertExInfo.getAlertSummary(), alertObj.getEventStatus());
      ActiveAlertDataClient.getInstance().updateAlert(alertObj);
      ActiveAlertDataClient.getInstance().notifyAlertEnded();
      alertExInfo.getActiveBehaviouralAlerts().remove(alertObj);
    }
    
    logger.info("After Force Clear Cap ALert List size : {}, Beh ALert List size : {}", this.alertExInfo.getActiveCapacityAlerts().size(), this.alertExInfo.getActiveBehaviouralAlerts().size());
  }
  
 
  /**
   * Turns a severity byte into its label for alert messages: 3 gives Critical, 2 Major, 1 Minor,
   * and every other value, such as 0 or 7, gives Normal.
   */
  private String getSeverityInString(byte sev)
  {
    String severity = "Normal";
        
    if(sev == 3)
      severity = "Critical";
    else if(sev == 2)
      severity = "Major";
    else if(sev == 1)
      severity = "Minor";
    return severity;
  }
  
  /**
   * Activates the given rules; rules that are already active are skipped.
   */
  private boolean activateRule(int[] arrRuleId, String userName)
  {
    logger.debug("Method called.");
    // The elapsed-time log at the end is reached only when an exception stops the method; a
    // successful run returns true from inside the try.
    long startTime = System.currentTimeMillis();
    try
    {
      //Create tempMap that holds the MGD of the considered rules
      createTmpMovingGraphDataMap();
      boolean policyUpdate = false;
      for (int i = 0; i < arrRuleId.length; i++)
      {
        RuleDataDTO ruleDataDTO = arrAlertRules[arrRuleId[i]];
        
        if (ruleDataDTO == null)
        {
          logger.error("Rule is not available for rule id - {}", arrRuleId[i]);
        }
        else
        {
          // Rules that are already enabled are skipped, so repeating an activation does not
          // rebuild their structures or add a second audit entry.
          if (ruleDataDTO.isEnable())
          {
            logger.trace("Rule :{}, is already active so continue..", ruleDataDTO.getName());
            continue;
          }
          
          // createAlertStructure runs while the schedule field holds 15, and the field is set to 2
          // afterwards; the empty StringBuffer only collects output that is not used here.
          ruleDataDTO.setScheduleEnableForSpecified((byte) 15);
          createAlertStructure(ruleDataDTO.getRuleId(), true, new StringBuffer());
          ruleDataDTO.setScheduleEnableForSpecified((byte) 2);
          
          createNonLoadBDStructureAndSetMaxConditionId(ruleDataDTO);
          // The rule is marked enabled only after its structures exist, and setRTGDataforAddRule
          // then works on the activated rule.
          ruleDataDTO.setEnable(true);
          
          setRTGDataforAddRule(ruleDataDTO.getRuleId());
          
          logger.debug("Saving this info the Alert History");
          // Audit records go into the history buffer and are written to the history store together
          // after the loop.
          ActiveAlerts aeAlertAudit = alertDBHistoryObj.createAlertObj((byte) 1, (byte) 4, ruleDataDTO.getName(), 
                                                      ruleDataDTO.getRuleId(), "Rule is Activated by user " + userName + ". " + ruleDataDTO.getRuleDescription(), "-", ruleDataDTO.getLevel());
          
          // The policy file is written at most once per call, and only when at least one activated
          // rule changed a policy's rule list.
          if(AlertPolicy.updatePolicyRuleInfoList(ruleDataDTO))
            policyUpdate = true;
        
          alertDBHistoryObj.appendAlertToAlertHistoryBuf(aeAlertAudit);
        }
      }//End of for loop
      
      if(policyUpdate)
        AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
      
      baselineContainer.saveBaselineContainer();
      alertDBHistoryObj.writeAlertHistory();
      return true;
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }
    finally
    {
      printLocalMapAndMGDSize("activateRule");//Printing MGD size 
      tempMovingGraphDataMap = null;
    }
    
    logger.debug("Method End. Total time to activate selectd rule : {},(ms).", (System.currentTimeMillis() - startTime));
    return false;
  }
  
  /**
   * Disables each listed enabled rule, removes its moving-graph and baseline data, records an
   * audit entry, and then persists policies, baseline, history and entity updates once for the
   * whole call.
   */
  private boolean inActivateRule(int[] arrRuleId, String userName)
  {
    logger.debug("Method called. userName:{}", userName);
    boolean policyUpdate = false;
    try
    {
      for (int i = 0; i < arrRuleId.length; i++)
      {
        RuleDataDTO ruleDataDTO = arrAlertRules[arrRuleId[i]];
        
        if (ruleDataDTO == null)
        {
          logger.error("Rule is not available for rule id - {}", arrRuleId[i]);
          continue;
        }
        
        // The try is per rule, so one failing rule is logged and the remaining rules are still
        // inactivated.
        try
        {
          logger.trace("Iterating Rule {}, is rule enable : {}", ruleDataDTO.getName(), ruleDataDTO.isEnable());
        
          if (!ruleDataDTO.isEnable())
          {
            logger.trace("Rule is already inactive.");
            continue;
          }
          
          //In case of all instances, refill the tiers list from the pattern
          if(ruleDataDTO.getLevel() == 0 && ruleDataDTO.getVectorMode() != 0)
          {
            ruleDataDTO.getTiers().clear();
            getAllTierListFromPattern(ruleDataDTO.getTiers(), ruleDataDTO.getPattern());
          }
          
          // The data is removed while the rule still counts as enabled, and it is marked disabled
          // only afterwards.
          deleteFromMGDAndUpdateBDRefCount(ruleDataDTO, true, true);
          
          ruleDataDTO.setEnable(false);
          // Resetting the continuous-alert check time makes a later activation start its
          // continuous check again from zero.
          ruleDataDTO.setLastChkContinuousAlertTime(0L);
           
          logger.debug("Saving this info the Alert History");

          ActiveAlerts aeAlertAudit = alertDBHistoryObj.createAlertObj((byte) 1, (byte) 5, ruleDataDTO.getName(), 
                                                          ruleDataDTO.getRuleId(), "Rule is InActivated by user " + userName + ". " + ruleDataDTO.getRuleDescription(), "-", ruleDataDTO.getLevel());

          if(AlertPolicy.updatePolicyRuleInfoList(ruleDataDTO))
            policyUpdate = true;

          alertDBHistoryObj.appendAlertToAlertHistoryBuf(aeAlertAudit);
        }
        catch(Exception e)
        {
          logger.error("Exception in inactivating rule  + ruleDataDTO.getName() +  -", e);
        } 
      }
      
      if(policyUpdate)
        AlertUtility.writeObjectToJsonFile(AlertPolicy.getPolicyList(), AlertConstants.ALERT_WORK_PATH + "alertPolicy.json");
      
      baselineContainer.saveBaselineContainer();   
      
      alertDBHistoryObj.writeAlertHistory();
      // Sends the alerts gathered in alertInfoHistory during removal to the entity manager, then
      // resets the accumulator for the next operation.
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      //Clearing object which will be used again and again
      alertInfoHistory.reset();
    }
    catch (Exception ex)
    {
       logger.error("Exception -", ex);
       return false;
    }
    return true;
  }
  
/**
 * This method is used for predication alert rule to process client request for Add/Edit/Delete/Activate/Inactive
 * @param predictionAlertReqDTO
 */
  public synchronized void processPredAlertClientReq(AlertRulesReqDTO predictionAlertReqDTO)
  {
    logger.trace("predictionAlertReqDTO = {}", predictionAlertReqDTO);
    // Request types 0 to 4 are tested with separate if statements; any other value does nothing.
    if (predictionAlertReqDTO.getReqType() == 0)//Add Rule
    {
      predictionAlertingObj.addPredRuleInConfig(predictionAlertReqDTO, graphNamesObj, alertDBHistoryObj, alertExInfo);
    }
    if (predictionAlertReqDTO.getReqType() == 1) //Edit Rule
    {
      // The capacity-alert count is taken before the edit, so the summary is pushed to the
      // listener only when the edit actually added or removed active alerts; for example, a count
      // going from 5 to 4 triggers a push.
      int size = alertExInfo.getActiveCapacityAlerts().size();
      predictionAlertingObj.editPredRuleInConfig(predictionAlertReqDTO, graphNamesObj, alertDBHistoryObj, alertExInfo);
      if(size != alertExInfo.getActiveCapacityAlerts().size())// If active alerts changed
        nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }
    if (predictionAlertReqDTO.getReqType() == 2) // Delete Rule
    {
      int size = alertExInfo.getActiveCapacityAlerts().size();
      predictionAlertingObj.deletePredRuleFromConfig(predictionAlertReqDTO, alertDBHistoryObj, alertExInfo);
      if(size != alertExInfo.getActiveCapacityAlerts().size())// If active alerts changed
        nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }
    // Add and activate requests never push the summary from here, whatever they change.
    if (predictionAlertReqDTO.getReqType() == 3) // Activate Rule
      predictionAlertingObj.activePredRuleConfig(predictionAlertReqDTO, graphNamesObj, alertDBHistoryObj, alertExInfo);
    
    if (predictionAlertReqDTO.getReqType() == 4) // InActivate Rule
    {
      int size = alertExInfo.getActiveCapacityAlerts().size();
      predictionAlertingObj.inActivePredRuleConfig(predictionAlertReqDTO, alertDBHistoryObj, alertExInfo);
      if(size != alertExInfo.getActiveCapacityAlerts().size())// If active alerts changed
        nsListener.updateAlertSummary(this.alertExInfo.getAlertSummary());
    }  
  }
}
