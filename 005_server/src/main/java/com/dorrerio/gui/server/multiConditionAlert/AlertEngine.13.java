/*
 * Rebuilds the alerting structures from the rule array and then reattaches saved active alerts to
 * per-tier or per-vector rule objects, force-clearing those that no longer fit.
 * createMovingAndBaselineDataStructure is the entry point. It builds structures for each enabled
 * rule, prunes baseline data, resets the baseline hour and refreshes prediction. Then it walks the
 * capacity and behavioural alert lists in alertExInfo. Alerts are kept only when their rule still
 * exists, is enabled and belongs to the primary running test run, and kept ones are copied into
 * alertInfoHistory. Load-based conditions are linked by position to load metric vectors of a tier,
 * where position 0 always means total load.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.multiConditionAlert.prediction.PredictionAlerting;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertGenerator;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionInfo;
import pac1.Bean.multiConditionAlert.ExternalAlertMapping;
import pac1.Bean.multiConditionAlert.LoadPerVector;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;

public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  private NetstormListener nsListener;
  /**
   * Interval handed to the prediction structure update on every rebuild.
   */
  private int intervalInSecs = 10;

    private GraphNames graphNamesObj;
    private AlertExInfo alertExInfo = new AlertExInfo(); 
    /**
     * Receives a copy of every reattached alert, so it must be assigned before
     * setActiveAlertToRulePerVector runs.
     */
    private AlertExInfo alertInfoHistory = null; // alertInfo of History
    private AlertGenerator alertGenerator; 
    /**
     * Indexed directly by rule id, so entries may be null (holes). Only indexes 0 through
     * maxRuleId are scanned, and a maxRuleId of -1 means there are no rules.
     */
    private RuleDataDTO[] arrAlertRules = null;
    int maxRuleId = -1;
    private BaselineContainer baselineContainer;
    public AlertDBHistory alertDBHistoryObj;
    /**
     * Only logged here.
     */
    private double goodSamplePct = 0.5;
    /**
     * Keyed by load tier name; a tier missing from this map gets no load metric index at all.
     */
    private HashMap<String, LoadTierConfiguration> loadTierMap = null; 
    /**
     * Exists only during one rebuild: created before the rule loop and set back to null at the end
     * of createMovingAndBaselineDataStructure.
     */
    HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;
    /**
     * Filled for alerts that belong to another test run or have the undefined rule id -2, so their
     * external mapping survives.
     */
    public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();
    
    /**
     * Null until assigned elsewhere, yet dereferenced on every rebuild that has rules, so it must
     * be set before that point.
     */
    private PredictionAlerting predictionAlertingObj = null;
 
  /**
   * Order matters here. Rule structures are built first, then baseline data not referenced by any
   * rule is pruned, then the baseline hour is reset and prediction is updated. Saved alerts are
   * reattached only after that, so they find the freshly built per-vector objects. When
   * isOldTRRunning is true, cleared copies of all saved alerts are sent to the client before
   * reattachment.
   */
  public void createMovingAndBaselineDataStructure(boolean isOldTRRunning)
  {
    logger.trace("Validate Rules and store in structure. Max rule ID{}, needToEndActiveAlert:{}", maxRuleId, isOldTRRunning);

    // A new generator is bound to the current primary test run on every rebuild, even when no
    // rules exist.
    alertGenerator = new AlertGenerator(nsListener.getPrimaryRunningTR());

    // With no rules, only the baseline pruning runs. Prediction, the temporary map and the saved
    // active alerts are left untouched.
    if(arrAlertRules ==  null || maxRuleId < 0) 
    { 
      logger.info("arrAlertRules is null or Rule is not available.");
      baselineContainer.removeBDNotPointingToRule(); //remove all entry as there is no rule in current/next test
      
      return;
    }
    createTmpMovingGraphDataMap(); //create tmp movingGraphDataMap
    // The alert id continues from the last id generated for this test run, so new alerts do not
    // reuse old ids.
    alertGenerator.setAlertID(AlertUtility.getLastGeneratedAlertId(nsListener.getPrimaryRunningTR()));
    //validate rule's details 
    for(int i = 0; i <= maxRuleId; i++)
    {
      // The loop is inclusive of maxRuleId because the array is indexed by rule id; null slots are
      // holes.
      RuleDataDTO ruleDatadto = arrAlertRules[i]; 

      if(ruleDatadto != null && ruleDatadto.isEnable())//if Rule is enable 
      {
         createAlertStructure(ruleDatadto.getRuleId(), false, new StringBuffer());  // build alert structures for this rule
      }
      else
      {
        logger.trace("ruleID {}, skipping index because of hole or Alert Rule is disable", i);
      }
    }
   
    logger.trace("goodSamplePct : {}, intervalInSecs : {}", goodSamplePct, intervalInSecs); 
    
    // Runs after every enabled rule has built its structures, so only data that no rule references
    // is removed.
    baselineContainer.removeBDNotPointingToRule(); //remove entry of baseline data which are not pointed by any rule to avoid memory leak.
    
    // The day type is cleared first so that the next call recomputes the hour index from scratch
    // after rules are added or deleted.
    baselineContainer.setCurrentDayType(null);  //reset day type before the current hour index is set
    baselineContainer.setCurrentHourForBaselineConfig(); //set proper index values if rule created / delete
    
    predictionAlertingObj.updatePredictionStructure(graphNamesObj, intervalInSecs, alertDBHistoryObj , alertExInfo); //Now create prediction structure

    if(isOldTRRunning){
      updateActiveAlertToThirdPartyOnTomcatRestart();
    }
  
    setActiveAlertToRulePerVector();
  
    printLocalMapAndMGDSize("createMovingAndBaselineDataStructure");
    tempMovingGraphDataMap = null;
  }

  /**
   * Both loops walk backwards so that remove(index) never shifts an entry not yet visited; for
   * example, removing index 2 of 3 leaves indexes 0 and 1 in place. Each alert is either
   * reattached (its rule's per-vector object or NaN map points at it and a copy goes to history)
   * or force-cleared (counter updated with severity 0 and status 6, then removed). Afterwards the
   * summary, history, saved alerts and client are updated, and an exception anywhere skips all of
   * these final steps.
   */
  private void setActiveAlertToRulePerVector()
  {
    ArrayList<ActiveAlerts> activeCapacityAlertsList = alertExInfo.getActiveCapacityAlerts();
    String confMSG;
    
    logger.info("Going to set previous alert on tomcat restart prev alertSummary : {}, activeCapacityAlertsList size : {}", alertExInfo.getAlertSummary(), activeCapacityAlertsList.size());  
    
    try
    { 
      //Go to each active alert and set to Rule Per vector
      for(int alertCounter = activeCapacityAlertsList.size()-1; alertCounter >= 0; alertCounter--)
      { 
        ActiveAlerts activeAlertObj = activeCapacityAlertsList.get(alertCounter);
       
        int ruleId = activeAlertObj.getRuleId();
        // event status 2: continuing alert; rule id -2: undefined rule; rule category 1: predictive
        if(activeAlertObj.getEventStatus()==2){
                          
          // The consolidation setting is read on every alert. When it is "1", a continuing alert
          // seeds the rule's next continuous check time only if none is set yet: check time 1000
          // plus rule check-status time 300 gives 1300. The alert's own check time is then reset
          // to now.
          if (ruleId != -2 && activeAlertObj.getRuleCategory() != 1 && arrAlertRules[ruleId]!= null && Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0").equals("1")){
           if(arrAlertRules[ruleId].getLastChkContinuousAlertTime()==0)                     
           arrAlertRules[ruleId].setLastChkContinuousAlertTime(activeAlertObj.getCheckAlertStatusTime()+arrAlertRules[ruleId].getCheckStatusTime());
          }
           activeAlertObj.setCheckAlertStatusTime(System.currentTimeMillis());           
         }else{
          // For a non-continuing alert, the rule time is moved forward only when it is earlier
          // than the alert's check time, so the latest saved alert wins.
          if(ruleId != -2 && activeAlertObj.getRuleCategory() != 1 && arrAlertRules[ruleId]!= null && Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0").equals("1")){
           if(arrAlertRules[ruleId].getLastChkContinuousAlertTime()<activeAlertObj.getCheckAlertStatusTime())                     
            arrAlertRules[ruleId].setLastChkContinuousAlertTime(activeAlertObj.getCheckAlertStatusTime()+arrAlertRules[ruleId].getCheckStatusTime());
          }
        }
        if(activeAlertObj.getRuleCategory() == 1) 
        {
          // Predictive alerts are kept only when they belong to the primary test run and the
          // prediction structure accepts them. Otherwise they are counted as cleared and removed,
          // without a client notification.
          if(activeAlertObj.getTestRun() != nsListener.getPrimaryRunningTR() ||  (!predictionAlertingObj.setActiveAlertToPredictivePerVector(activeAlertObj)))
          { 
            AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);
            activeCapacityAlertsList.remove(alertCounter);
          }
        }  
        else if(ruleId != -2 && arrAlertRules[ruleId] != null  && (activeAlertObj.getTestRun() == nsListener.getPrimaryRunningTR())) //alert of a defined rule in the current test run
        {
          RuleDataDTO ruleDatadto = arrAlertRules[ruleId]; 

          if(ruleDatadto != null && ruleDatadto.isEnable())//if Rule is enable 
          {
            AlertRuleCommonVector objectCV1 = null;
            String key;

            // The lookup key matches how per-vector objects are keyed: the tier name for level 0
            // rules, and the vector name otherwise.
            if(activeAlertObj.getLevel() == 0) //tier level
            {
              key = activeAlertObj.getTier();
            }
            else
              key = activeAlertObj.getVectorName();

            // No-data alerts go straight into the rule's NaN map keyed by tier or vector, with no
            // level-map lookup, and are still copied to history below.
            if(activeAlertObj.getAlertGenValue() == -20.0){ //no data alert
              
              ruleDatadto.getNaNDataVectorMap().put(key, activeAlertObj);
              
            }else{
              
              // A rule without a level map cannot hold the alert, so the alert is cleared and
              // removed.
              if(ruleDatadto.getAlertLevelMap() == null)
              {   
                AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

                notifyToClearAlertClients(activeAlertObj); 

                activeCapacityAlertsList.remove(alertCounter);
                continue;
              }

              objectCV1 = (AlertRuleCommonVector) ruleDatadto.getAlertLevelMap().get(key); //Find AlertRuleCommonVector using key which is found by tier/vector name
                    
              if(objectCV1 == null)
              {
                AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

                notifyToClearAlertClients(activeAlertObj);

                activeCapacityAlertsList.remove(alertCounter);
                continue;
              }

              objectCV1.setActiveAlert(activeAlertObj);
            }
           
            // The history copy starts with previous severity 0.
            ActiveAlerts tempAlertObj = activeAlertObj.copyActiveAlert(true);
            tempAlertObj.setPreviousSeverity((byte) 0);
            alertInfoHistory.getActiveCapacityAlerts().add(tempAlertObj);
          }
          else
          {
            AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

            notifyToClearAlertClients(activeAlertObj);

            activeCapacityAlertsList.remove(alertCounter);
          }
        }
        else
        {
          // Reached for alerts of another test run or of the undefined rule -2. Only the first
          // kind is cleared and removed; -2 alerts stay in the list. Both kinds are still mapped
          // for external clients, using the object that was just removed.
          confMSG = "active alert TRNum :"+activeAlertObj.getTestRun()+", nsListener trNum:"+nsListener.getPrimaryRunningTR();
          logger.info(confMSG);
          if(ruleId != -2)
          {
            AlertUtility.updateCapacityAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

            notifyToClearAlertClients(activeAlertObj);

            activeCapacityAlertsList.remove(alertCounter);
          }
          CustomAlertDTO objFor3rdPartyClient =  AlertUtility.convertActiveAlertToCustomAlert(activeAlertObj);
          if(objFor3rdPartyClient != null) externalAlertMappingObj.fillAlertMappingInfo(activeAlertObj.getAlertID(), objFor3rdPartyClient);
        }
      }  
       
      // Behavioural alerts follow the same steps as capacity alerts, except that there is no
      // predictive or no-data branch. A missing level map is treated like a disabled rule.
      ArrayList<ActiveAlerts> activeBehaviorAlertsList = alertExInfo.getActiveBehaviouralAlerts();
      logger.info("activeBehaviorAlertsList size : {}", activeBehaviorAlertsList.size());
      //Go to each active alert and set to Rule Per vector
    
      for(int alertCounter = activeBehaviorAlertsList.size()-1; alertCounter >= 0; alertCounter--)
      { 
        ActiveAlerts activeAlertObj = activeBehaviorAlertsList.get(alertCounter);
        int ruleId = activeAlertObj.getRuleId();
        if(activeAlertObj.getEventStatus()==2){
                          
          if (ruleId != -2 && activeAlertObj.getRuleCategory() != 1 && arrAlertRules[ruleId]!= null && Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0").equals("1")){
           if(arrAlertRules[ruleId].getLastChkContinuousAlertTime()==0)                     
           arrAlertRules[ruleId].setLastChkContinuousAlertTime(activeAlertObj.getCheckAlertStatusTime()+arrAlertRules[ruleId].getCheckStatusTime());
          }
           activeAlertObj.setCheckAlertStatusTime(System.currentTimeMillis());           
         }else{
          if (ruleId != -2 && activeAlertObj.getRuleCategory() != 1  && arrAlertRules[ruleId]!= null && Config.getIntValue("netstorm.alert.consolidateContinuesAlert","0").equals("1")){
           if(arrAlertRules[ruleId].getLastChkContinuousAlertTime()<activeAlertObj.getCheckAlertStatusTime())                     
            arrAlertRules[ruleId].setLastChkContinuousAlertTime(activeAlertObj.getCheckAlertStatusTime()+arrAlertRules[ruleId].getCheckStatusTime());
          }
        } 

        if(ruleId != -2 && arrAlertRules[ruleId] != null && (activeAlertObj.getTestRun() == nsListener.getPrimaryRunningTR())) //alert of a defined rule in the current test run
        {
          RuleDataDTO ruleDatadto = arrAlertRules[ruleId]; 

          // Requiring a non-null level map here lets the lookup below skip the null check that the
          // capacity loop does separately.
          if(ruleDatadto != null && ruleDatadto.isEnable() && ruleDatadto.getAlertLevelMap() != null)
          {

            AlertRuleCommonVector objectCV = null;
            String key;

            if(activeAlertObj.getLevel() == 0) //tier level
            {
              key = activeAlertObj.getTier();
            }
            else
              key = activeAlertObj.getVectorName();

                    
            objectCV = (AlertRuleCommonVector) ruleDatadto.getAlertLevelMap().get(key); //Find AlertRuleCommonVector using key which is found by tier/vector name
           
            if(objectCV == null)
            {
              AlertUtility.updateBehaviorAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

              notifyToClearAlertClients(activeAlertObj);

              activeBehaviorAlertsList.remove(alertCounter);
              continue;
            }            

            objectCV.setActiveAlert(activeAlertObj); 
            ActiveAlerts tempAlertObj = activeAlertObj.copyActiveAlert(true);
            tempAlertObj.setPreviousSeverity((byte) 0);
            alertInfoHistory.getActiveBehaviouralAlerts().add(tempAlertObj);
            }
          else
          {
            AlertUtility.updateBehaviorAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

            notifyToClearAlertClients(activeAlertObj);

            activeBehaviorAlertsList.remove(alertCounter);
          }
        }
        else
        { 
          if(ruleId != -2)
          {
            AlertUtility.updateBehaviorAlertCounter((byte) 0, activeAlertObj.getSeverity(), alertExInfo.getAlertSummary(), (byte) 6);

            notifyToClearAlertClients(activeAlertObj);
            activeBehaviorAlertsList.remove(alertCounter);
          }
          CustomAlertDTO objFor3rdPartyClient =  AlertUtility.convertActiveAlertToCustomAlert(activeAlertObj);
          if(objFor3rdPartyClient != null) externalAlertMappingObj.fillAlertMappingInfo(activeAlertObj.getAlertID(), objFor3rdPartyClient);
        }
      }  
   
      // Runs only after both lists are final, so the summary, history and saved alerts all reflect
      // the removals.
      nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
      alertDBHistoryObj.writeAlertHistory();
      saveActiveAlerts();
      //send updated active alerts to 3rd party client
      updateActiveAlertToThirdParty();     
    }
    catch (Exception ex)
    {
      logger.error("Exception in setting saved alerts to rulePerVector : ", ex);
    }
  }
  
  /**
   * Sends every alert still active after reattachment to the client, then signals the end of the
   * batch.
   */
  private void updateActiveAlertToThirdParty()
  {
    //send updated active alerts to 3rd party client
    ArrayList<ActiveAlerts> activeCapAlert = alertExInfo.getActiveCapacityAlerts();
    AlertExInfo  temp =  new AlertExInfo();
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      ActiveAlerts aObj = (ActiveAlerts)activeCapAlert.get(j); 
      ActiveAlertDataClient.getInstance().updateAlert(aObj);
      temp.getActiveCapacityAlerts().add(aObj);
    }
       
    activeCapAlert = alertExInfo.getActiveBehaviouralAlerts();
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      ActiveAlerts aObj = (ActiveAlerts)activeCapAlert.get(j);
      ActiveAlertDataClient.getInstance().updateAlert(aObj);
      temp.getActiveBehaviouralAlerts().add(aObj);
    }
    
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
  }

  private void notifyToClearAlertClients(ActiveAlerts activeAlert)
  {   
    // Mutates the alert in place: the message is prefixed, the old severity is kept as the
    // previous severity, and severity becomes 0 with event status 6. Because of this, callers
    // remove the alert from its list afterwards. The alert is also appended to the history buffer.
    activeAlert.setAlertMsg("Alert severity "+getSeverityInString(activeAlert.getCurrentSeverityInByte())+" at time "+activeAlert.getAlertTime()+". Alert - Forcefully Clear due to Test run changes or tomcat restart. "+activeAlert.getAlertMsg());
    activeAlert.setPreviousSeverity(activeAlert.getSeverity());
    activeAlert.setSeverity((byte) 0);
    activeAlert.setEventStatus((byte) 6);

    alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlert);
    ActiveAlertDataClient.getInstance().updateAlert(activeAlert); 
  }
  
  private void notifyToClearAlertClientsOnTomcatRestart(ActiveAlerts activeAlert)
  {
    
    // Works on a copy, so the saved alert keeps its real severity and can still be reattached
    // later. Nothing is written to history.
    ActiveAlerts tempA_Alert = activeAlert.copyActiveAlert(false);
    tempA_Alert.setPreviousSeverity(tempA_Alert.getSeverity());
    tempA_Alert.setSeverity((byte) 0);
    tempA_Alert.setEventStatus((byte) 6);

    ActiveAlertDataClient.getInstance().updateAlert(tempA_Alert);
  } 
  
  /**
   * Clears every saved alert in place and records each one in history. The lists themselves are
   * not emptied here.
   */
  private void updateActiveAlertToThirdPartyOnNewTest()
  {
    ArrayList<ActiveAlerts> activeCapAlert = alertExInfo.getActiveCapacityAlerts();
    ActiveAlerts aObj;
    
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      aObj = (ActiveAlerts)activeCapAlert.get(j); 
      notifyToClearAlertClients(aObj);
    }
       
    activeCapAlert = alertExInfo.getActiveBehaviouralAlerts();
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      aObj = (ActiveAlerts)activeCapAlert.get(j);
      notifyToClearAlertClients(aObj);
    }
    
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
  }
  
  /**
   * Sends only cleared copies, leaving the saved alerts intact for setActiveAlertToRulePerVector.
   */
  private void updateActiveAlertToThirdPartyOnTomcatRestart()
  {
    ArrayList<ActiveAlerts> activeCapAlert = alertExInfo.getActiveCapacityAlerts();
    ActiveAlerts aObj;
    
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      aObj = (ActiveAlerts)activeCapAlert.get(j); 
      notifyToClearAlertClientsOnTomcatRestart(aObj);
    }
       
    activeCapAlert = alertExInfo.getActiveBehaviouralAlerts();
    for(int j = 0 ; j< activeCapAlert.size();j++ )
    {
      aObj = (ActiveAlerts)activeCapAlert.get(j);
      notifyToClearAlertClientsOnTomcatRestart(aObj);
    }
    
    ActiveAlertDataClient.getInstance().notifyAlertEnded();
  }
  
  //find index for current loadTier in uniqueTierList. If not available return the list size as index
  private byte getBaselineIndexForLoadTier(String loadTierName, ArrayList<String> uniqueTierList)
  {
    logger.trace("method called. tierName : {}, uniqueTierList : {}", loadTierName, uniqueTierList);
    byte baselineIdx = 0;
    // The result is cast to byte, so it fits only while the list has fewer than 128 entries. For
    // example, with list [A, B], tier C is not found and gets 2, while tier B gets 1.
    baselineIdx = (byte) uniqueTierList.indexOf(loadTierName);
    if(baselineIdx == -1)
    {
      baselineIdx = (byte) uniqueTierList.size(); //not found, so use the next index
    }
    logger.trace("Final baselineIdx : {}", baselineIdx);
    return baselineIdx;
  }

  /**
   * Builds the RuleInfo lazily. A tier-level rule gets one severity slot and any other rule gets
   * three, so sevIdx must stay within that count. Conditions are deduplicated with indexOf, which
   * relies on ConditionInfo equality. Any exception leaves the object as built so far, and it is
   * still returned.
   */
  private RuleInfo updateRuleInfo(RuleInfo ruleInfo, byte isLoadBase, int ruleId, int sevIdx, int conditionId, String loadTierName, GraphUniqueKeyDTO graphUniqueKeyDTO, byte baselineTierIdx, boolean loadTier)
  {
    logger.info("Method Called. isLoadBase : {}, ruleId : {}, loadTierName : {}, graphUniqueKeyDTO : {}, baselineTierIdx : {}", isLoadBase, ruleId, loadTierName, graphUniqueKeyDTO, baselineTierIdx);
    try
    {
      ArrayList<ConditionInfo> conditionList = null;
      ArrayList<ArrayList<ConditionInfo>> severityList = null;
      if(ruleInfo == null)
      {
        ruleInfo = new RuleInfo();
        ruleInfo.setRuleID(ruleId);
        
        if((arrAlertRules[ruleId].getLevel()) == 0) //tier level
        {
          severityList = new ArrayList<ArrayList<ConditionInfo>>(1);
          severityList.add(new ArrayList<ConditionInfo>());
        }
        else
        {
          severityList = new ArrayList<ArrayList<ConditionInfo>>(3);
          severityList.add(new ArrayList<ConditionInfo>());
          severityList.add(new ArrayList<ConditionInfo>());
          severityList.add(new ArrayList<ConditionInfo>());
        }

        ruleInfo.setSeverityList(severityList);
      } else
        severityList = ruleInfo.getSeverityList();

      conditionList = severityList.get(sevIdx);
      ConditionInfo conditionInfo = new ConditionInfo(conditionId);
      int index = conditionList.indexOf(conditionInfo);
      if(index == -1)
      {
        conditionList.add(conditionInfo);
      }
      else
      {
        conditionInfo = conditionList.get(index);
      }

      // A value of 0 marks a load-based condition, which is linked to load metric vectors before
      // the tier name is stored.
      if(isLoadBase == 0) //load based
      {
        setIndexForRuleInfoAndLoadVector(graphUniqueKeyDTO, ruleInfo, loadTierName, loadTier);
        ruleInfo.setLoadTierName(loadTierName);
      }
      
      conditionInfo.setBaselineDataTierIndex(baselineTierIdx);
    }
    catch(Exception e)
    {
      
    }
    logger.info("Final Updated Rule Info : {}", ruleInfo);
    return ruleInfo;
  }
  
  
  
  /**
   * Links the rule to load metric vectors by position. An exact name match adds that position,
   * bumps its reference counts and stops. A prefix match adds the current position and keeps
   * scanning, so a rule vector "App" with load vectors App1 and App2 links positions 1 and 2 and
   * raises the tier count by 2. If nothing matches, position 0 (total load) is used.
   */
  private void setIndexForRuleInfoAndLoadVector(GraphUniqueKeyDTO graphUniqueKeyDTO, RuleInfo ruleInfo, String loadTierName, boolean loadTier)
  {
    LoadTierConfiguration loadTierConfiguration = loadTierMap.get(loadTierName);
    logger.info("method called. loadTierConfiguration : {},\n graphUniqueKeyDTO : {}, Rule Info : {}, loadTierName : {}", loadTierConfiguration, graphUniqueKeyDTO, ruleInfo, loadTierName);

    try
    {
      // An unknown tier leaves the rule without any load metric index.
      if(loadTierConfiguration == null)
      {
        return; 
      }
      ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
      boolean loadMetrixVectorPresent = false;
      String vecNameInRule = graphUniqueKeyDTO.getVectorName();
      // Position 0 always holds total load, so vector matching only makes sense when more entries
      // exist.
      if(alLoadPerVector.size() > 1)//0th index contains total load
      {
        ArrayList<String> loadVecNameList = getLoadMetricVectorList(loadTierConfiguration);
        for(int i = 1; i < alLoadPerVector.size(); i++)//0th index contains total load
        {
          logger.info("vectorName in rule : {}, vector in load metric : {}", vecNameInRule, alLoadPerVector.get(i).getGraphUniqueDTO().getVectorName());
          GraphUniqueKeyDTO graphUniqueDTO = alLoadPerVector.get(i).getGraphUniqueDTO();
          // A vector counts as deleted when its graph data index is negative or the graph is
          // marked deleted; such vectors are never prefix-matched.
          boolean isDeleted = graphUniqueDTO.getGraphDataIndex() < 0 || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueDTO); 
          if(isDeleted) continue; //skip deleted vector
          {
            // The name list is aligned with alLoadPerVector, so the found index can be used
            // directly on both lists.
            int index = loadVecNameList.indexOf(vecNameInRule);
            logger.trace("loadVecNameList: {}, index: {}", loadVecNameList, index);
            if(index > -1)//vector exactly matched
            {
              loadMetrixVectorPresent = true;
              logger.trace("Vector in load metric is exactly matched & added newly so going to set Index in RuleInfo.");
              if(ruleInfo.getAlIoadMetricIndex().indexOf(new Integer(index)) < 0)//do not add duplicate entry
                ruleInfo.addLoadMetricIndexInList(index);
              
              alLoadPerVector.get(index).addRefCount();
              loadTierConfiguration.incRuleRefCount();
              break;
            }
            //check if vector name in load metric starts with the rule's vector name
            else if (graphUniqueDTO.getVectorName().startsWith(vecNameInRule))
            {
              loadMetrixVectorPresent = true;
              logger.info("Vector in load metric is added newly so going to set Index in RuleInfo.");
              if(ruleInfo.getAlIoadMetricIndex().indexOf(new Integer(i)) < 0)//do not add duplicate entry
                ruleInfo.addLoadMetricIndexInList(i);
              
              alLoadPerVector.get(i).addRefCount();
              loadTierConfiguration.incRuleRefCount();
            }
          }
        }
      }

      if(!loadMetrixVectorPresent)//then set it to Total Load
      {
        // The duplicate check keeps one rule from listing total load twice, but the reference
        // counts are still raised on every call.
        if(!ruleInfo.getAlIoadMetricIndex().contains(0))//do not add duplicate entry
          ruleInfo.addLoadMetricIndexInList(0);
        alLoadPerVector.get(0).addRefCount(); //0th index is for Total Load
        loadTierConfiguration.incRuleRefCount();
      }
      logger.info("method ended. loadTierConfiguration : {}", loadTierConfiguration);
    }
    catch(Exception ex)// may be Index out of bound
    {
      
    }
  }

  /**
   * Returns null when only the total load entry exists; the caller calls it only when there is
   * more than that entry.
   */
  private ArrayList<String> getLoadMetricVectorList(LoadTierConfiguration loadTierConfiguration)
  {
    if(loadTierConfiguration.getAlLoadPerVector().size() > 1)
    {
      //Create array list with size of loadmetric vectors which is current loaded.
      ArrayList<String> loadVecNameList = new ArrayList<String>(loadTierConfiguration.getAlLoadPerVector().size());
      // The placeholder at position 0 keeps indexes aligned with alLoadPerVector, where position 0
      // is total load.
      loadVecNameList.add("");//empty string at 0 index so indexes match alLoadPerVector
      //Create list of vectornames which is currently load for this tier.
      for(int i = 1; i < loadTierConfiguration.getAlLoadPerVector().size(); i++)//0th index contains total load
      {
        loadVecNameList.add(loadTierConfiguration.getAlLoadPerVector().get(i).getGraphUniqueDTO().getVectorName());
      }
      return loadVecNameList;
    }
    return null;
  }

}
