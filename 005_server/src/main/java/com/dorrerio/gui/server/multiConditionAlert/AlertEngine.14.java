/*
 * Keeps the active capacity, behaviour, prediction and external alerts, and clears them when the
 * alert settings change. updateAlertConfig is the main entry point. It logs a history event for
 * the change, clears each alert type that was disabled with its clear flag set, restarts the
 * external alert cleaner, rebuilds the maintenance time map, swaps in the new settings and writes
 * history. The clear methods find each active alert's rule in arrAlertRules by rule id, then find
 * its entry in the rule's alert-level map by tier or vector name, and finally flush
 * alertInfoHistory in one batch. Maintenance windows are appended to the settings' bad-time list,
 * and a window that is current while a test runs produces baseline data for the conditions it
 * covers. setIndexForRuleInfoAndLoadVectorCopy links a rule's vector to load metric vector indices
 * and keeps the reference counts on both sides balanced.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.multiConditionAlert.prediction.PredictionAlerting;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionUnderMaintenanceInfo;
import pac1.Bean.multiConditionAlert.ExternalAlertMapping;
import pac1.Bean.multiConditionAlert.LoadPerVector;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;

public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  
  private NetstormListener nsListener;
  private GraphNames graphNamesObj;
  
  private AlertExInfo alertExInfo = new AlertExInfo();  // Object that contains data of all active Alerts
  
  private AlertExInfo alertInfoHistory = null; //Object used for sending history of alerts for update
  private AlertActionManager alertActionManager;
  public AlertSetting alertSettingObj = null;
  /**
   * The clear methods index this array directly by an alert's rule id, so every rule id other than
   * -2 must be a valid index; null slots are skipped.
   */
  private RuleDataDTO arrAlertRules[] = null;  //Array for storing Rules in application memory for fast access
  public  AlertDBHistory alertDBHistoryObj;
  
  /**
   * addMaintenanceWindowAndUpdateSetting builds baseline data for a current window only when this
   * value is 1 or higher.
   */
  private byte alertMode = 0;

  /**
   * Emptied when the maintenance window is turned off; otherwise rebuilt by
   * updateMaintenanceTimeMap from today's date timestamp and the settings' bad-time list.
   */
  private HashMap<Integer,ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer,ArrayList<Byte>>();
  
  public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();

  /**
   * Non-null only while createMaintenanceBaselineData runs inside
   * addMaintenanceWindowAndUpdateSetting, which sets it back to null straight afterwards.
   */
  HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = null;

  /**
   * Used only by clearAllPredictiveAlert, so it must be set before prediction alerts are cleared.
   */
  private PredictionAlerting predictionAlertingObj= null;

  // If rule vector matches a load metric vector (exactly or by prefix) then set its index in Rule Info
  // Otherwise keep vector index at 0 in Rule Info
  private void setIndexForRuleInfoAndLoadVectorCopy(LoadTierConfiguration loadTierConfiguration, GraphUniqueKeyDTO graphUniqueKeyDTO, RuleInfo ruleInfo, String loadTierName, int numLoadBaseedCondition, boolean isCheckDelete)
  {
    // Index 0 of the tier's load-per-vector list is the default entry. Every time an index is
    // added to the rule, that LoadPerVector and the tier's rule counter both go up by
    // numLoadBaseedCondition. When the default 0 is replaced, both go down by the same amount, so
    // the counts always mirror the indices held by the rule.
    logger.info("method called. loadTierConfiguration : {}, graphUniqueKeyDTO : {}, Rule Info : {}, loadTierName : {}, numLoadBaseedCondition :{}", loadTierConfiguration, graphUniqueKeyDTO, ruleInfo, loadTierName, numLoadBaseedCondition);

    LoadPerVector loadPerVect;
    try
    {
      // A raw ArrayList whose entries are cast to LoadPerVector one at a time; position 0 is
      // always the default.
      ArrayList alLoadPerVector = (ArrayList)loadTierConfiguration.getAlLoadPerVector(); 
      logger.info("alLoadPerVector : {}", alLoadPerVector);
      String vectorNameInRule = graphUniqueKeyDTO.getVectorName();
      boolean isVectorMatched = false;

      if(alLoadPerVector.size() == 1)//only default index present, nothing to set for rule info
      {
        return;
      }

      //creating generic load metric vector list
      ArrayList loadVecNameList = getLoadMetricVectorList(loadTierConfiguration);

      // Starts at 1 so the default entry is never treated as a match candidate.
      for(int i = 1; i < alLoadPerVector.size(); i++)//Exculuding Index 0
      {
        logger.info("vectorName in rule : {}, vector in load metric : {}", vectorNameInRule, ((LoadPerVector)alLoadPerVector.get(i)).getGraphUniqueDTO().getVectorName());
        loadPerVect = (LoadPerVector)alLoadPerVector.get(i);// Getting Tier Vector Details
        GraphUniqueKeyDTO loadTierGraphUniqueKeyDTO = loadPerVect.getGraphUniqueDTO();
 
        //Check if Rule Vector Exact Match with Index Vector OR Generic Vector Starting Match then Set Index according to Vector, else Equate Index 0
        boolean graphDeleteStatus = (loadTierGraphUniqueKeyDTO.getGraphDataIndex() >= 0 && (isCheckDelete || !graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(loadTierGraphUniqueKeyDTO)))? false : true;
        // A vector counts as deleted when its graph data index is negative, or when isCheckDelete
        // is false and the graph names report it deleted. Both that case and an index the rule
        // already holds set isVectorMatched, which stops the rule from falling back to index 0 at
        // the end.
        if(graphDeleteStatus || ruleInfo.getAlIoadMetricIndex().contains(i))//if vector deleted or index already set, then treat as matched and do not process it 
        {
            isVectorMatched = true;
            continue;
        }

        // The lookup does not depend on i, so an exact match is found on the first iteration that
        // is not skipped. Its position is then used directly as an index into alLoadPerVector,
        // which relies on the generic list having the same order as that list.
        int matchPosOfLoadMetricVector = loadVecNameList.indexOf(vectorNameInRule);
        if(matchPosOfLoadMetricVector > -1 )//Exact Vector Matching
        {
          isVectorMatched = true;
          if(ruleInfo.getAlIoadMetricIndex().contains(matchPosOfLoadMetricVector))//if already set
          {
              //already set do nothing
              break;
          }

          logger.trace("Vector in load metric is exactly matched & added newly so going to set Index in RuleInfo. loadVecNameList: {}, index: {}", loadVecNameList, matchPosOfLoadMetricVector);

          // Passing an Integer object selects remove(Object), which removes the value 0 rather
          // than the element at position 0. It returns true only if the rule held the default
          // index, and only then are the default's counts decremented.
          if(ruleInfo.getAlIoadMetricIndex().remove(new Integer(0))) // removing previously set metric
          {
           ((LoadPerVector)alLoadPerVector.get(0)).decRefCount(numLoadBaseedCondition);//Decreasing reference Count
           loadTierConfiguration.decRuleRefCount(numLoadBaseedCondition);

          }
          ruleInfo.addLoadMetricIndexInList(matchPosOfLoadMetricVector);//Adding Index
          ((LoadPerVector)alLoadPerVector.get(matchPosOfLoadMetricVector)).addRefCount(numLoadBaseedCondition);//Incrementing Reference Count
          loadTierConfiguration.incRuleRefCount(numLoadBaseedCondition);
          // An exact match ends the search, so one call adds at most one exact index.
          break;
        }
        //If NOT Exact match then perform search for generic vector
        else if(loadTierGraphUniqueKeyDTO.getVectorName().startsWith(vectorNameInRule))// Generic Vector Matching
        {
          logger.info("Vector in load metric is added newly so going to set Index in RuleInfo.");
          // A prefix match does not break, so every later vector sharing the prefix is added. For
          // example, with rule vector "T1" and load vectors "T1>A" at 1 and "T1>B" at 2, the rule
          // gets indices 1 and 2, each raising counts by numLoadBaseedCondition.
          isVectorMatched  = true; //As it is VectorName.startsWith(vectorNameInRule) case         
          if(ruleInfo.getAlIoadMetricIndex().remove(new Integer(0)))// Removing value already set as once
          {
            ((LoadPerVector)alLoadPerVector.get(0)).decRefCount(numLoadBaseedCondition);//Decreasing reference Count
            loadTierConfiguration.decRuleRefCount(numLoadBaseedCondition);
          }  
          ruleInfo.addLoadMetricIndexInList(i);
          ((LoadPerVector)alLoadPerVector.get(i)).addRefCount(numLoadBaseedCondition);//Incrementing Reference Count
          loadTierConfiguration.incRuleRefCount(numLoadBaseedCondition);
        }
      }
      logger.debug("isVectorMatched : {}",isVectorMatched);
      // The rule falls back to index 0 only when no vector matched or was skipped, and the check
      // for an existing 0 stops its counts from being raised twice.
      if(isVectorMatched == false)//if rule vector not matched any pre defined metric
      {
        //if not vector not added previously
        if(ruleInfo.getAlIoadMetricIndex().contains(0) == false)
        {
          ruleInfo.addLoadMetricIndexInList(0);//Adding Index
          ((LoadPerVector)alLoadPerVector.get(0)).addRefCount(numLoadBaseedCondition);//Incrementing Reference Count
          loadTierConfiguration.incRuleRefCount(numLoadBaseedCondition);
        }
      }
    }
    catch(Exception e)
   {
    return;
   }
 }
  
  private void clearAllAlerts()
  {
    logger.trace("method called.");
    try
    {
      // Capacity alerts are cleared before behaviour alerts, and the summary is pushed once after
      // both so it reflects the combined result.
      clearAllCapacityAlert();
      clearAllBehaviorAlert();
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary()); //Update Alert Summary after clearing alerts
    }
    catch(Exception ex)
    {
      logger.error("Exception - ",ex);
    }
    //predicted Alert not Handled
  }

  public void clearAllCapacityAlert()
  {
    logger.trace("method called.");
    ActiveAlerts activeAlert;
    AlertRuleCommonVector lastGeneratedVect;
    ArrayList alActiveAlerts = alertExInfo.getActiveCapacityAlerts();
    RuleDataDTO ruleData = null;
    long loadTs = System.currentTimeMillis();
    String key = null;

    logger.info("Total Alerts in Memory Before removing alerts : {}", alActiveAlerts.size());
    // Walking from the end keeps the remaining indices valid if an entry leaves the list during
    // the pass.
    for(int i = alActiveAlerts.size() - 1; i >= 0; i--)
    {
      activeAlert = (ActiveAlerts)alActiveAlerts.get(i);
      // Alerts with rule id -2 have no slot in arrAlertRules. Category 1 alerts sit in this same
      // list but are cleared only by clearAllPredictiveAlert.
      if(activeAlert.getRuleId() == -2)
        continue;
      if(activeAlert.getRuleCategory() == 1) {   //This category is prediction
        continue;
      }
      ruleData = arrAlertRules[activeAlert.getRuleId()];

      if(ruleData == null)
        continue;

      lastGeneratedVect = null;

      // The alert-level map is keyed by tier for level 0 alerts and by vector name otherwise. For
      // example, a level 0 alert on tier "T1" looks up "T1".
      if(activeAlert.getLevel() == 0)//Check Tier Specific Alert
        key = activeAlert.getTier();
      else// Check Vector Specific Alert
        key = activeAlert.getVectorName();

      //Handle NaN VALUE ALERT
      if(activeAlert.getAlertGenValue() == -20.0) 
      {
        // NaN alerts are matched against the rule's NaN data vector map instead of the alert-level
        // map.
        activeAlert.setEventStatus((byte) 7);
        clearNaNCapacityAlert(activeAlert, ruleData.getNaNDataVectorMap(), key, loadTs);
         }
      else
      {
        if(ruleData.getAlertLevelMap() != null)
        {
          lastGeneratedVect = (AlertRuleCommonVector)ruleData.getAlertLevelMap().get(key);
          // An alert is cleared only while its rule's map entry still holds an active alert;
          // otherwise it is left untouched.
          if(lastGeneratedVect != null)
            if(lastGeneratedVect.getActiveAlert() != null)
            {
              activeAlert.setEventStatus((byte) 7);
              clearActiveCapacityAlert(lastGeneratedVect, activeAlert, "Alert severity " + getSeverityInString(activeAlert.getCurrentSeverityInByte()) + " at time " + activeAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + activeAlert.getAlertMsg(), loadTs);
            }
        }
      }  //else close
    } // Active Alert for loop Close
    // All cleared alerts are sent in one batch after the loop, then the buffer is reset so the
    // next pass starts empty.
    entityAlertManagerUpdateAlerts(alertInfoHistory);//Once all rules Processed for Capacity then Send for update
    alertInfoHistory.reset();
  }

  private void clearAllBehaviorAlert()
  {
    logger.trace("method called.");
    ActiveAlerts activeAlert;
    AlertRuleCommonVector lastGeneratedVect;
    // Same pass as clearAllCapacityAlert over the behaviour list, but with no NaN branch: every
    // alert goes through the alert-level map.
    ArrayList alActiveAlerts = alertExInfo.getActiveBehaviouralAlerts();
    RuleDataDTO ruleData = null;
    long loadTs = System.currentTimeMillis();
    String key = null;

    logger.info("Total Alerts in Memory Before removing alerts : {}", alActiveAlerts.size());
    for(int i = alActiveAlerts.size() - 1; i >= 0; i--)
    {
      activeAlert = (ActiveAlerts)alActiveAlerts.get(i);
      if(activeAlert.getRuleId() == -2)
        continue;
      if(activeAlert.getRuleCategory() == 1) {   //This category is prediction
        continue;
      }
      ruleData = arrAlertRules[activeAlert.getRuleId()];

      if(ruleData == null)
        continue;

      lastGeneratedVect = null;

      if(activeAlert.getLevel() == 0)//Check Tier Specific Alert
        key = activeAlert.getTier();
      else// Check Vector Specific Alert
        key = activeAlert.getVectorName();

      if(ruleData.getAlertLevelMap() != null)
      {
        lastGeneratedVect = (AlertRuleCommonVector)ruleData.getAlertLevelMap().get(key);
        if(lastGeneratedVect != null)
          if(lastGeneratedVect.getActiveAlert() != null)
          {
            activeAlert.setEventStatus((byte) 7);
            clearActiveBehaviorAlert(lastGeneratedVect, activeAlert, "Alert severity " + getSeverityInString(activeAlert.getCurrentSeverityInByte()) + " at time " + activeAlert.getAlertTime() + ". Alert - Clear Due to Rule change. " + activeAlert.getAlertMsg(), loadTs);
          }
      }
    } // Active Alert for loop Close
    entityAlertManagerUpdateAlerts(alertInfoHistory);//Once all rules Processed for Behaviour Alerts then Send for update
    alertInfoHistory.reset();
  }

  private void clearAllPredictiveAlert() {
    ActiveAlerts activeAlert;
    // Prediction alerts are stored in the capacity list, so that list is scanned and only category
    // 1 entries are touched.
    ArrayList alActiveAlerts = alertExInfo.getActiveCapacityAlerts();
    logger.info("Total Alerts in Memory Before removing alerts : {}", alActiveAlerts.size());
    long loadTs = System.currentTimeMillis();
    for(int i = alActiveAlerts.size() - 1; i >= 0; i--)
    {
      activeAlert = (ActiveAlerts)alActiveAlerts.get(i);
      if(activeAlert.getRuleCategory() == 1) {   //This category is prediction
        activeAlert.setEventStatus((byte) 7);
        // Each clear goes through the prediction object, which receives the history object and
        // alertExInfo; the summary is pushed once after the loop.
        predictionAlertingObj.forceClearActiveAlert(activeAlert, this.alertDBHistoryObj, alertExInfo, loadTs);
      }
    }
    nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
    logger.info("Total Alerts in Memory After removing alerts : {}", alActiveAlerts.size());
  }


  private void clearAllExternalAlert(String username) {
      if(externalAlertMappingObj == null)
      {
        logger.error("externalAlertMappingObj is NULL or not present");
        return;
      }
      // Keys of this map are alert ids, and each active alert is compared against every key.
      ConcurrentHashMap<Long, Long> map = externalAlertMappingObj.getDestDetailsMap(); 
      ArrayList<ActiveAlerts> activeAlertsToClear = new ArrayList();
      ArrayList<Long> alertIdOfRemoveList = new ArrayList();
      ArrayList<ActiveAlerts> activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();
      Set<Map.Entry<Long, Long>> setOfMap = null;
      Iterator iterator = null;
      Map.Entry<Long, Long> entryOfInnerMap = null;
      long alertID = -1;
      int ruleID =-1;
      // For each alert the scan stops at the first matching key, and that key is recorded
      // alongside the alert so both lists stay the same length and order.
      for(ActiveAlerts activeAlert: activeCapacityAlertsList) {
        setOfMap = map.entrySet(); 
        iterator = setOfMap.iterator();
        while(iterator.hasNext())
        {
          entryOfInnerMap =(Map.Entry<Long, Long>)iterator.next(); 
          alertID = entryOfInnerMap.getKey();
          ruleID = activeAlert.getRuleId();
          // An alert with rule id -2 matches on the first key the iterator returns, whatever its
          // id, so it is collected with that key. If the map is empty, no alert is collected at
          // all.
          if((activeAlert.getAlertID() == alertID) || (ruleID == -2))
          {
            activeAlertsToClear.add(activeAlert);
            alertIdOfRemoveList.add(alertID);
            break;
          }
        }
      }
    
      logger.debug("activeAlertsToClear : {}",activeAlertsToClear);
      ArrayList<ActiveAlerts> activeBehaviourAlertsList = alertExInfo.getActiveBehaviouralAlerts();
      for(ActiveAlerts activeAlert: activeBehaviourAlertsList) {
        setOfMap = map.entrySet(); 
        iterator = setOfMap.iterator();
        while(iterator.hasNext())
        {
          entryOfInnerMap =(Map.Entry<Long, Long>)iterator.next(); 
          alertID = entryOfInnerMap.getKey();
          ruleID = activeAlert.getRuleId();
          if((activeAlert.getAlertID() == alertID) || (ruleID == -2))
          {
            activeAlertsToClear.add(activeAlert);
            alertIdOfRemoveList.add(alertID);
            break;
          }
        }
      }
      logger.debug("Total alert to clear : {},activeAlertsToClear : {}",activeAlertsToClear.size(),activeAlertsToClear);
      // Nothing is cleared when the list is empty, and mapping entries are removed only when
      // forceClearAlerts reports success.
      if(activeAlertsToClear.size() > 0)
      if(forceClearAlerts(activeAlertsToClear,2,username)) {
        for(int i = 0; i < alertIdOfRemoveList.size(); i++)
        {
          externalAlertMappingObj.removeMapEntry(alertIdOfRemoveList.get(i));
        }
      }
  }

  public void updateAlertConfig(AlertSetting updatedAlertSettingObj, String username)
  {
    try
    {
      logger.trace("Method called Old alertSetting Object : alertSettingObj{},\n new alertSetting Obj: {}", alertSettingObj, updatedAlertSettingObj);
      ActiveAlerts actAlert;
      boolean isAlertSettingChange;
      // The history object receives the new settings before any event below is created.
      alertDBHistoryObj.setAlertSettingObj(updatedAlertSettingObj);
      // The change text compares old and new settings, so it must be built before alertSettingObj
      // is replaced further down.
      String changeBuf = AlertUtility.createHistoryMsgForSetting(alertSettingObj, updatedAlertSettingObj);

      // A change to the master switch gets an ON or OFF message; any other update is logged as a
      // plain settings update.
      if(alertSettingObj.isAlertOn() != updatedAlertSettingObj.isAlertOn())
      { 
        String statusMsg = "Alert going to ON by user " + username + "."; 
        if(!updatedAlertSettingObj.isAlertOn())
        {
          statusMsg ="Alert going to OFF by user " + username + ".";
        }
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,statusMsg + changeBuf, "-");
      }
      else
      {   
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 0, "-", -1,"Updating alert setting by user " + username + ". "+ changeBuf, "-");
      }

      alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);

      //Clear alerts of each type that is disabled with clear option set
      isAlertSettingChange = false;
      // A type is cleared only when it is being disabled and its clear flag is set; disabling
      // without the flag leaves its active alerts in place.
      if((!updatedAlertSettingObj.isCapacityAlertOn()) && (updatedAlertSettingObj.isClearCapacityAlert() == true))
      {
        clearAllCapacityAlert();
        isAlertSettingChange = true; 

        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"Alert is cleared on disabling capacity alert by " + username + "." + changeBuf, "-");

        //Append event in History Buffer
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      if((!updatedAlertSettingObj.isBehaviorAlertOn())  && updatedAlertSettingObj.isClearBehaviorAlert() == true)
      {
        clearAllBehaviorAlert();
        isAlertSettingChange = true;
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"Alert is cleared on disabling behavior alert by " + username + "." + changeBuf, "-");

        //Append event in History Buffer

        alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      if((!updatedAlertSettingObj.isPredictionAlert()) && (updatedAlertSettingObj.isClearPredictionAlert() == true)) {
        clearAllPredictiveAlert();
        isAlertSettingChange = true;
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"Alert is cleared on disabling prediction alert by " + username + "." + changeBuf, "-");

        //Append event in History Buffer
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      // Unlike the other types, clearing external alerts does not set isAlertSettingChange, so on
      // its own it does not trigger saveActiveAlerts.
      if((!updatedAlertSettingObj.isExternalAlert()) && (updatedAlertSettingObj.isClearExternalAlertOnDisable() == true)) {
        clearAllExternalAlert(username);
        actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"External Alert is cleared on disabling external alert by " + username + "." + changeBuf, "-");
        //Append event in History Buffer

        alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      // The summary is refreshed once after all the per-type clears.
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());

      boolean isOldClear = alertSettingObj.isExternalAlertClearOnInterval();
      int clearOldTime = alertSettingObj.getExternalAlertClearTimeInMin();
       logger.trace("method called. isOldClear :{}, clearOldTime : {}, clearTime : {}", isOldClear, clearOldTime, updatedAlertSettingObj.getExternalAlertClearTimeInMin());
      boolean clearParamsUpdated = false;
      // True only when interval clearing keeps the same on/off state but its minutes change. For
      // example, old on/30 and new on/60 give true; old off and new on give false.
      if((isOldClear == updatedAlertSettingObj.isExternalAlertClearOnInterval()) && (clearOldTime != updatedAlertSettingObj.getExternalAlertClearTimeInMin()))
      {
        clearParamsUpdated = true;
      }
      stopStartExternalAlertCleanerThread(clearParamsUpdated, updatedAlertSettingObj.isExternalAlertClearOnInterval(), updatedAlertSettingObj.getExternalAlertClearTimeInMin());
      
      if(alertSettingObj.isExcludeOn() != updatedAlertSettingObj.isExcludeOn()) {
         StringBuilder maintenanceHistoryMsgBuff = new StringBuilder("Maintenance window is ");
         if(updatedAlertSettingObj.isExcludeOn()) {
                // The flag is copied onto the old settings object, and that object's bad-time list
                // is used to rebuild the map before the swap below.
                alertSettingObj.setExcludeOn(updatedAlertSettingObj.isExcludeOn());
                maintenanceHistoryMsgBuff.append("enabled by ").append(username).append(".");
                long currentTimeMillis = System.currentTimeMillis();
                long dateTS = AlertUtility.getDateTS(currentTimeMillis); 
                updateMaintenanceTimeMap(dateTS,alertSettingObj.getBadTimeData());
         } else {
                // Turning maintenance off empties the map, so no window applies until it is
                // rebuilt.
                maintenanceTimeMap.clear();
                maintenanceHistoryMsgBuff.append("disabled by ").append(username).append(".");
         }
         actAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 3, "-", -1,maintenanceHistoryMsgBuff.append(changeBuf).toString(), "-");
         alertDBHistoryObj.appendAlertToAlertHistoryBuf(actAlert);
      }

      // From here on the new settings object is the current one, so every later check reads it.
      alertSettingObj = updatedAlertSettingObj;
      alertSettingObj.setAlertDebugLevelObj(updatedAlertSettingObj.getAlertDebugLevelObj());    //For enable alert debug level on or off
      // isClearAllAlerts returns a number, and only the value 1 requests the full clear. That
      // clear covers capacity and behaviour alerts only.
      if((updatedAlertSettingObj.isAlertOn() == false) && (updatedAlertSettingObj.isClearAllAlerts() == 1))// if whole alert is turned off with clear all option then flush all alerts        
      {
        logger.trace("Going to flush all Active Alerts [ Capcity And Behavior ]");
        clearAllAlerts();
        isAlertSettingChange = true;
        logger.trace("All Active Alerts have been cleared successfully.");
        ActiveAlerts dbAlert = alertDBHistoryObj.createAlertObj((byte) 3, (byte) 1, "-", -1,"All alerts are cleared on disabling alert by " + username + changeBuf, "-");
        alertDBHistoryObj.appendAlertToAlertHistoryBuf(dbAlert);
      }

      //Save history on updating record
      alertDBHistoryObj.writeAlertHistory();

      // Active alerts are saved only when a capacity, behaviour, prediction or full clear actually
      // ran.
      if(isAlertSettingChange)
      {
        saveActiveAlerts();
      }

      // The action manager receives the final settings after the swap.
      alertActionManager.updateAlertSetting(alertSettingObj);
    }
    catch(Exception e)
    {
      logger.error("Exception -",e);
    }
  }

  public synchronized boolean addMaintenanceWindowAndUpdateSetting(ArrayList<MaintenanceSetting> maintenanceList, String username)
  {
     boolean isAdded = false;
     logger.info("alertMode : {}, Maintenance Object List : {}, userName : {}", alertMode, maintenanceList, username);

     try
     {
        Vector<Object> filteredVectorList = new Vector<Object>();
        // Indices are found from the first window's tier name and pattern types only. An empty
        // result returns false before any window is stored.
        RuleUtility.getAllIndicesForMaintenenceTest(maintenanceList.get(0).getTierName(), graphNamesObj, filteredVectorList, maintenanceList.get(0).getArrPatternType());
        if(filteredVectorList == null || filteredVectorList.size() < 1)
        {
           logger.info("alertMode : {}, Maintenance Object List : {}, filteredVectorList : {}", alertMode, maintenanceList, filteredVectorList);
           return false;
        }
      
        String paused = "-";
        if(maintenanceList != null)
        {
          if(alertSettingObj.getBadTimeData() == null)
          {
            alertSettingObj.setBadTimeData(new ArrayList<MaintenanceSetting>());
          }
          for(MaintenanceSetting setting:maintenanceList)  
          {
            // Each window's id is the list size before it is added, so ids run 0, 1, 2 and so on.
            // For example, with two stored windows, the new one gets id 2.
            setting.setId(alertSettingObj.getBadTimeData().size());
            alertSettingObj.getBadTimeData().add(setting);
            // Logged as OFF unless exclusion is on, in which case it is logged as ON.
            paused = "OFF";

            byte checkMaintenanceDate = AlertUtility.getMaintenanceDateStatus(System.currentTimeMillis(), setting);
            logger.trace("Maintenance date status : {}", checkMaintenanceDate);
  
            if(alertSettingObj.isExcludeOn() == true) {
              paused = "ON";
              //If Maintenance time is current and test is running then add paused condition in Baseline
              if(checkMaintenanceDate == 0 && alertMode >= 1)
              {
                // Conditions under the window are gathered into a temporary map first, and the
                // field is published only when that map is not empty, so
                // createMaintenanceBaselineData never sees an empty set.
                HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMapTemp = new HashMap<Integer, Set<ConditionUnderMaintenanceInfo>>();
                deleteMaintenanceData(setting, conditionUnderMaintenanceMapTemp);
                if(conditionUnderMaintenanceMapTemp.size() > 0)
                { 
                  conditionUnderMaintenanceMap = conditionUnderMaintenanceMapTemp;
                  createMaintenanceBaselineData(setting, false);
                }
                  // Runs whether or not baseline data was built, so the field is null again before
                  // the next window is processed.
                  conditionUnderMaintenanceMap = null;
              }
            }
            String message = "Maintenance is " + paused + " and it is schedule for Indices: " + setting.getTierName() + " is added by user: " + username + ".";
            alertDBHistoryObj.logInAlertHistory((byte) 6, (byte) 0, "-", -1,"-", message);
          }
          // The time map is rebuilt once, after every window has been appended, from today's date
          // timestamp.
          long currentTimeMillis = System.currentTimeMillis();
          long dateTS = AlertUtility.getDateTS(currentTimeMillis); 
          updateMaintenanceTimeMap(dateTS,alertSettingObj.getBadTimeData());
          isAdded = true;
        }
      }
      catch(Exception e)
      {
        // failure leaves isAdded false
      }
      return isAdded;
   }

}
