/*
 * Drives multi-condition alert evaluation across test runs and graph-definition (GDF) changes,
 * keeping rules, moving graph data, baselines and load tiers consistent with each other. On a new
 * test run, onNewTestRun either resets every rule reached through the moving graph data list and
 * rebuilds the structures, or, on the first run in RTG mode, only replays a deferred GDF change.
 * onGDFChange recomputes graph indices: it refreshes prediction alerting and the vector list,
 * re-resolves load tier vectors, applies the change to each moving graph data entry, force-clears
 * alerts on deleted graphs, and then updates rules. Rules are reached by indexing arrAlertRules
 * with a RuleInfo's rule id, and load tiers by name through loadTierMap. Lifecycle events gather
 * in alertInfoHistory, which is reset after each hand-off.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.multiConditionAlert.prediction.PredictionAlerting;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.CavLogger;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertGenerator;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.LoadPerVector;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Receives alert data packets as an AlertDataPacketObserver. onNewTestRun and onGDFChange are
 * synchronized on this instance, so they never overlap.
 */
public class AlertEngine implements AlertDataPacketObserver {
	
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  
  /**
  * Name       : nsListener
  * Why object : To get Test Run details
  */
  private NetstormListener nsListener;
  
  /**
  * Name : testRunNum
  * Description : If testRunNum is changed then reseting few objects and structures to initial state.
  */
  private int testRunNum = -1;

  /**
   * Name     : intervalInSecs
   * Why      : default interval is 10 secs, it is updated in onNewTestRun()
   */
  private int intervalInSecs = 10;

  /**
  * Name : arrMovingGraphData
  * Description : List of moving graph data objects used in alert evaluation
  */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
  
  /**
   * Name : testRunDataObj
   * Why  : Test run data of the running test
   */
  TestRunData testRunDataObj ;
  
  /**
   * Name : graphNamesObj
   * Why  : To get graph details and graph data index of graphs
   */
  private GraphNames graphNamesObj ;
  
  /**
   * Holds the active capacity and behavioural alert maps. onGDFChange compares their sizes before
   * and after its work to decide whether the alert summary must be pushed and the active alerts
   * saved.
   */
  private AlertExInfo alertExInfo = new AlertExInfo();
  /**
   * Name     : alertInfoHistory
   * Why      : To add details of lifecyle event to db and gui.
   */
  private AlertExInfo alertInfoHistory = null;

  /**
  * Name          : alertActionManager
  */
  private AlertActionManager alertActionManager;

  /**
   * Must be set before onNewTestRun runs. Its finally block calls getBadTimeData() on this field
   * outside the catch, so an exception there would leave the method.
   */
  public AlertSetting alertSettingObj = null;

  /**
   * Name   : alertGenerator
  */
  private AlertGenerator alertGenerator;

  /**
  * Name         : arrAlertRules
  * Descriptoin  : It is a RuleDataDTO array
  */
  private RuleDataDTO[] arrAlertRules = null;
  
  /**
   * Name         : baselineContainer
   * Description  : Holds the baseline data.
   */
  private BaselineContainer baselineContainer;
  
  /**
   * Name     : alertDBHistoryObj
   * What     : Keeps the alert history details
   */
  public AlertDBHistory alertDBHistoryObj;
  
  /**
  * Name        : isReadFromRTG
  * Description : whether netstorm is reading from JTL or RTG
  */
  boolean isReadFromRTG = false;
  
  /**
  * Name        : isReadFromAggrRTG.
  */
  boolean isReadFromAggrRTG = false;
  
  /**
   * Name: loadTierMap
   * This has load tier name and list of data to be used at run time while giving value to moving graph data
   * for load condition. loadTierName is key to this map
   */
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  
  /**
   * Name:alertMode
   */
  private byte alertMode = 0;
  
  /**
   * Name:derivedDataProcessor
   * Description:This will be used to process derived formula.
   */
  private DerivedDataProcessor derivedDataProcessor = null;
  
  /**
   * Name:tempMovingGraphDataMap
   * Description:Temporary map used in on GDF change
   */
  HashMap<MovingGraphDataKey,Integer> tempMovingGraphDataMap = null;
  
  /**
   * Name:uniqueVectorListInGDF
   * Description:It stores all the unique vector in GDF
   */
  private String[] uniqueVectorListInGDF = null;
  
  /**
   * Name:isGDFChangeToUpdateMaintenanceMap
   * Description:Set when GDF changes, so that the maintenance map gets updated.
   */
  private boolean isGDFChangeToUpdateMaintenanceMap = false;
  
  /**
   * Name:isGDFChange
   * Description:If set, onGDFChange() is called again on the first new test run.
   */
  private boolean isGDFChange = false;
  
  /**
   * Name     : predictionAlertingObj
   * What     : Prediction Alert object
   */
  private PredictionAlerting predictionAlertingObj = null;
  
  /**
   * Resets the per-run alert state. The interval from the packet is in milliseconds, and the cast
   * binds before the division, so 15500 gives 15 seconds and anything under 1000 gives 0.
   */
  private synchronized void onNewTestRun(data packet) {
    try {
      intervalInSecs = (int)packet.getInterval()/1000;
      
      // The test run data comes from the static listener in DashboardServerStartup, but the run
      // number comes from this instance's nsListener.
      testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
      logger.info("Test Run Number : {}, netstorm.alert.readFromRTG : {}, testRunNum : {}, nsListener.trNum : {}", packet.getTestRun(), isReadFromRTG, testRunNum, nsListener.getPrimaryRunningTR());
      
      // if new test run is started when evaluation is running then we need to clear all the active alert
      alertInfoHistory.reset();

      logger.info("Either new test run detucted or there is a change in progress interval. Going to recreate data structure. alertGenerator : {}, nsListener : {}", alertGenerator, nsListener);
  
      // Structures are kept only when no run has been seen yet (testRunNum is still -1), alertMode
      // is at least 1 and data comes from RTG or aggregated RTG. In that case only a pending GDF
      // change is replayed, and its flag is cleared so it runs once. Every other case rebuilds
      // from scratch.
      if(testRunNum == -1 && alertMode >= 1 && (isReadFromRTG || isReadFromAggrRTG)) 
      { 
        if(isGDFChange){
          onGDFChange(false, true);
          isGDFChange = false;
        }
      }
      else
      {
        // Must run before the clear below, because it finds the rules to reset by walking
        // arrMovingGraphData. Once the list is cleared, those rules would keep their old
        // condition, severity and baseline reference state.
        resetRuleMovingDSAndUpdateRefCount();
        arrMovingGraphData.clear();
        //Baseline data structure and graph Index added and rule Enabled
        createMovingAndBaselineDataStructure(alertMode >= 1); 
      }
  
      alertGenerator.setTestRunNum(nsListener.getPrimaryRunningTR());
  
      alertActionManager.onNewTestRun();
  
      //to update testRunNum var
      testRunNum = packet.getTestRun();
  
      // Topology is created only when the ND public key is available or the ND client keyword is
      // enabled. It is created after testRunNum takes the new run number.
      if(Server.ndPublicInfoObj.isNDPublicKeyAvail() || Server.ndPublicInfoObj.isNDClientKeyWordEnabled())
      {
        nsListener.getTestRunData(testRunNum, "AlertEngine");
        logger.debug("Creating topology.");
        seperateCreateTopology(false);
      }

      // Hands on the lifecycle events gathered during the reset, then empties the history so the
      // next evaluation starts with no stale events.
      entityAlertManagerUpdateAlerts(alertInfoHistory);
      alertInfoHistory.reset();
    } 
    catch (Exception e) {
      logger.error("Exception - ", e);
    }
    finally
    {
      // Runs even when the reset failed, so the maintenance time map is refreshed with the current
      // timestamp and the configured bad-time data on every new run.
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()),alertSettingObj.getBadTimeData());
    }
  }

  /*****************************************************************************************************/
  private void resetRuleMovingDSAndUpdateRefCount() {

    // Resets each rule linked to any moving graph data entry, along with its severities,
    // conditions and alert level map. It also lowers baseline reference counts for the qualifying
    // conditions and resets load tiers. Finally it resets every moving graph data entry.
    logger.debug("Method called. GOING to reset MGD related data structure in rule object");
    
    // Rule ids already reset. A rule shared by several graphs, for example rule 5 on two graphs,
    // is reset on the first graph and skipped on the second, so its baseline reference count is
    // decremented only once.
    ArrayList<Integer> resetedDSRuleIdList = new ArrayList<Integer>();
    
    RuleInfo ruleInfo = null;
    RuleDataDTO currRuleDTO = null;
    SeverityDTO severityObj = null;
    ConditionDTO conditionObj = null;
    ArrayList<RuleInfo> alRuleInfo = null;
    
    int sevLvl = -1, condLvl = -1;
    boolean isBehaviorType = false, isBaselineDSReset = false;
    byte isVaidForLoadBase = 0;
    
    // Walks the current list; it must not have been cleared yet.
    for (MovingGraphData movingGraphData: arrMovingGraphData) {

      alRuleInfo = movingGraphData.getRuleInfoList();
      try
      {
        // Cleared per graph, so load tiers are reset only when a rule of this graph had a
        // condition that released baseline references.
        isBaselineDSReset = false;
        for(int r = 0; r < alRuleInfo.size(); r++)
        {
          ruleInfo = alRuleInfo.get(r);
          
          //1. If this RULE-ID is already(has been reinitialized and ref count updated) then continue
          if(resetedDSRuleIdList.contains(ruleInfo.getRuleID())){
            continue;
          }
          
          //2. If not
          //   a. Reset associated conditions and its sevirty
          //   b. And decrement the baseline reference count of conditions which are load based
          currRuleDTO = arrAlertRules[ruleInfo.getRuleID()];
          
          // Walks every severity and, within each, every condition of the rule.
          for(sevLvl = 0; sevLvl < currRuleDTO.getSeverityList().size(); sevLvl++){
            
            severityObj = (SeverityDTO) currRuleDTO.getSeverityList().get(sevLvl);
            
            for(condLvl = 0; condLvl < severityObj.getConditionList().size(); condLvl++){
             conditionObj = (ConditionDTO) severityObj.getConditionList().get(condLvl);
              
             isBehaviorType = RuleUtility.isBehaviorType(conditionObj.getOperator());

             // This conditions baseline in base config idx
             isVaidForLoadBase = AlertUtility.isValidRuleForLoadBased(isBehaviorType, conditionObj.getBaselineConfigIdx(), alertMode, baselineContainer);
             
             // Only a 0 from the load-based check releases the condition's baseline reference
             // count. Every condition is still reset below, whatever the check returned.
             if(isVaidForLoadBase == 0){
               isBaselineDSReset = true;
               baselineContainer.resetBDRefCount(currRuleDTO, conditionObj);
              }
             
             // The threshold part is reset only when a threshold condition is attached, since the
             // plain condition reset does not cover it.
             conditionObj.resetCondition();
             if(conditionObj.getThresholdConditionDTO() != null){
               conditionObj.resetThresholdCondition();
             }
            }
            severityObj.resetSeverity();
          }
          
          // Drops the rule's alert level map and records the rule id, so later graphs sharing this
          // rule skip it.
          currRuleDTO.setAlertLevelMap(null);
          resetedDSRuleIdList.add(ruleInfo.getRuleID());
        }
        
        // Resets every tier in loadTierMap and each of its per-vector entries, not only the tiers
        // of this graph. Null tier entries and null vector lists are skipped.
        if(isBaselineDSReset)
        {
          Map.Entry<String, LoadTierConfiguration> loadTierConfObjEntry = null;
          LoadTierConfiguration loadTierConfObj = null;
          ArrayList<LoadPerVector> loadPerVectorList = null;
          LoadPerVector loadPerVectorObj = null;
          
          Iterator<Map.Entry<String, LoadTierConfiguration>> entryIterator = loadTierMap.entrySet().iterator();
          while(entryIterator.hasNext()) {
                
            loadTierConfObjEntry = entryIterator.next();
            
            logger.debug("Going to reset loadTierConf and load perVector refCont for tier: {}", loadTierConfObjEntry.getKey());
            
            loadTierConfObj = loadTierConfObjEntry.getValue();
            if(loadTierConfObj == null){
              continue;
            }
            loadTierConfObj.reset();
                
            loadPerVectorList = loadTierConfObj.getAlLoadPerVector();
            if(loadPerVectorList == null){
              continue;
            }
            
            for(int p = 0; p < loadPerVectorList.size(); p++) {
              loadPerVectorObj = loadPerVectorList.get(p);
              loadPerVectorObj.reset();
            }
          }
        }
      }catch(Exception e){
      }
      finally
      {
        // In finally, so each graph's moving data is reset even when resetting one of its rules
        // threw.
        movingGraphData.resetMGD(); 
      }
    }
    
    logger.debug("DS is updated of rules in resetedDSRuleIdList : {}", resetedDSRuleIdList);
  }
  
  /*****************************************************************************************************/
  
  private void markInvalidVectorAndLoadNewVector(boolean isGDFChangeForRule, int ruleId, boolean isFromRTG) {

    // Re-resolves the load tiers after a GDF change, either for the tiers reached by one rule's
    // baseline data or for all tiers, and then asks the baseline container to load the new graphs.
    long startTime = System.currentTimeMillis();
    
    logger.debug("Method called. isGDFChangeForRule:{}, ruleId:{}, alertMode:{}",  isGDFChangeForRule, ruleId, alertMode);
    
    try{
      // Load tiers are handled only when alertMode is above 1. At modes 0 and 1 nothing is reset.
      if(alertMode <= 1){
         return;
      }
      
      // Rule path: gathers the tier names from this rule's baseline data keys, so only those tiers
      // are re-resolved. The other path covers every tier in loadTierMap.
      if(isGDFChangeForRule) {
        
        RuleDataDTO ruleDTO = arrAlertRules[ruleId];
        
        SeverityDTO severityObj = null;
        ConditionDTO condDTO = null;
        boolean isBehaviorType = false;
        byte isLoadBased = 0;
        
        ArrayList<MovingBaselineDataKey> alMovBsKey = null;
        MovingBaselineDataKey mbDataKey = null;
        // Number of baseline keys built per condition: one per tier for a level-0 rule, otherwise
        // one.
        int noOfConfigurationForThreshold = 1;
        
        ArrayList<String> tierList = null;
        ArrayList alTier = null;
        String tierName = null;
        // A set, so a tier named by several conditions or keys is re-resolved only once.
        Set<String> tierNames = new HashSet<String>(10,(float)0.5);
        
        //to process all severity and all thresholds
        for(int i = 0; i < ruleDTO.getSeverityList().size(); i++) {
           
          severityObj = (SeverityDTO) ruleDTO.getSeverityList().get(i);
           
          for(int j = 0; j < severityObj.getConditionList().size(); j++) {
            
            condDTO = (ConditionDTO) severityObj.getConditionList().get(j);
            
            isBehaviorType = RuleUtility.isBehaviorType(condDTO.getOperator());
            isLoadBased = AlertUtility.isValidRuleForLoadBased(isBehaviorType, condDTO.getBaselineConfigIdx(), alertMode, baselineContainer); 
            logger.debug("isLoadBase : {}", isLoadBased);
            // Conditions for which the load-based check returns 1 add no tiers.
            if (isLoadBased == 1) {
               continue;
            }
            
            // A level-0 rule spans its configured tiers, so it needs one key per tier. For
            // example, tiers [T1, T2] give two keys and a capacity of 2.
            if(ruleDTO.getLevel() == 0)
            {
              tierList = (ArrayList<String>) (ArrayList) ruleDTO.getTiers();
               
              noOfConfigurationForThreshold = tierList.size();
            }
            else
            {
              tierList = null;
              noOfConfigurationForThreshold = 1;
            }
            
            //it is fixed size, so that it does not increae and decrease in size 
            alMovBsKey = new ArrayList<MovingBaselineDataKey>(noOfConfigurationForThreshold);
            
            if(ruleDTO.getLevel() == 0){
              for(int tI = 0; tI < tierList.size(); tI++)
              {
                tierName = tierList.get(tI);
                  
                // Each key combines group id, graph id, tier name, baseline name and the rule's
                // schedule configuration.
                mbDataKey = baselineContainer.createMBDKey(condDTO.getGroupInfo().getId(), condDTO.getGraphInfo().getId(), tierName, condDTO.getBaselineName(), ruleDTO.getScheduleConfigurationList());
                alMovBsKey.add(mbDataKey);
              }
            }
            else {
              // For other levels the single key uses the condition's indices name in place of a
              // tier name.
              mbDataKey = baselineContainer.createMBDKey(condDTO.getGroupInfo().getId(), condDTO.getGraphInfo().getId(), AlertUtility.getIndicesName(condDTO), condDTO.getBaselineName() , ruleDTO.getScheduleConfigurationList());
              alMovBsKey.add(mbDataKey);
            }
            
            for(int k = 0; k < alMovBsKey.size(); k++){
              mbDataKey = alMovBsKey.get(k);
              // Only tiers that have non-null baseline data for the key are collected.
              alTier = baselineContainer.getNonNULLTierFromBaselineData(mbDataKey);
              for(int tierIdx = 0; tierIdx < alTier.size(); tierIdx++){
                tierNames.add((String) alTier.get(tierIdx));
              }
            }
          }
        }
        
        // Resets the graph indices of each collected tier before loading new graphs, so the load
        // uses the current GDF positions.
        for(String loadTierName : tierNames)
        {
          logger.info("Called for rule: tierName : {}, isGDFChangeForRule : {}", loadTierName, isGDFChangeForRule);
          resetGIndexInLTOnGDFChange(loadTierName, isFromRTG);
        }
        
        // Passes the collected tier set with the rule flag, which limits the load to those tiers.
        baselineContainer.loadNewGraphs(loadTierMap, graphNamesObj, derivedDataProcessor, isGDFChangeForRule, tierNames, isFromRTG);
      }
      else
      {
        //For ALL the rule
        for(String loadTierName : loadTierMap.keySet())
        {
          logger.info("tierName : {}, isGDFChangeForRule : {}", loadTierName, isGDFChangeForRule);
          resetGIndexInLTOnGDFChange(loadTierName, isFromRTG);
        }
        
        // false and a null tier set ask the container to load graphs for all tiers.
        baselineContainer.loadNewGraphs(loadTierMap, graphNamesObj, derivedDataProcessor, false, null, isFromRTG);
      }
      
      long timeTaken = System.currentTimeMillis() - startTime;
      logger.warn("Total time taken - {}, ms.", timeTaken);
    }catch(Exception e){
    }
  }
  
  /**
   * Recomputes the graph data index of every load vector in one tier against the current GDF.
   * Depending on isFromRTG it uses either the RTG lookup or the plain lookup, and then updates the
   * formula and data type index to match.
   */
  private void resetGIndexInLTOnGDFChange(String tierName, boolean isFromRTG) {
    
    LoadTierConfiguration loadTierConfiguration =  loadTierMap.get(tierName);
    
    ArrayList<LoadPerVector> alLoadPerVectorInLoadTierConfObj = loadTierConfiguration.getAlLoadPerVector();
    GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    LoadPerVector loadPerVector = null;
    int gIndex = -1;
    
    logger.debug("Total Number of Graphs : {}, loadTierConfiguration : {}", alLoadPerVectorInLoadTierConfObj.size(), loadTierConfiguration);
    
    // A list of exactly one entry holds only slot 0, so derived graphs are set up for the tier.
    if(alLoadPerVectorInLoadTierConfObj.size() == 1)
    {
      baselineContainer.setDerivedGraphs(loadTierConfiguration, graphNamesObj, null, derivedDataProcessor, tierName, isFromRTG);
    }
    
    // Starts at 1 because slot 0 is the average bucket, which has no graph key to resolve.
    for(int lpv = 1; lpv < alLoadPerVectorInLoadTierConfObj.size(); lpv++) 
    {
      loadPerVector = alLoadPerVectorInLoadTierConfObj.get(lpv);
      
      if(logger.isTraceEnabled()) logger.trace("loadPerVector : {}", loadPerVector);
      
      graphUniqueKeyDTO = loadPerVector.getGraphUniqueDTO();
      
      // RTG reads use the RTG graph data index, other reads use the plain index. Mixing them would
      // point the vectors at the wrong data slot.
      if(isFromRTG){
        gIndex = graphNamesObj.getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO);
        }else{
          gIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        }
      // Applies the new index to the key, along with its formula and data type.
      TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, gIndex);
    }                 
  }
  

  /**
   * After a GDF change, fixes the load metric vector ids that this graph's rule infos point to,
   * keeping each vector's and the tier's reference counts in step. With ruleId -1, all rules are
   * processed. With isCallFromRule, only the matching rule is processed.
   */
  private void resetLoadVectorIndexInMovingOnGDFChange(boolean isCallFromRule, MovingGraphData movingGraphData, boolean isVectorDeleted, int ruleId, boolean forceIndexReset){

    if (logger.isInfoEnabled()) logger.info("mgd gukDTO: {}, isVectorDeleted: {}, isCallFromRule: {}, ruleId: {}", movingGraphData.getGraphUniqueKeyDTO(), isVectorDeleted, isCallFromRule, ruleId);

    long startTime = System.currentTimeMillis();
    
    try{
      
      // Same guard as the tier reset: load vectors exist only when alertMode is above 1.
      if(alertMode <= 1){
        return;
      }

    // Search for the rule info pointing to this graph and modify its load vectors
    String tierName = null;
    
    RuleInfo ruleInfo = null;
    LoadTierConfiguration loadTierConfiguration = null;
    ArrayList<LoadPerVector> alLoadPerVector = null;
    
    ArrayList<Integer> vIdList = null;
    int noOfLoadCondition = 0;
    
    //to get loadTierName 
    for(int ruleIdx = 0; ruleIdx < movingGraphData.getRuleInfoList().size(); ruleIdx++){
      // The first rule info with a load tier name fixes the tier for every rule info of this
      // graph.
      if(((RuleInfo) movingGraphData.getRuleInfoList().get(ruleIdx)).getLoadTierName() != null){
        tierName = ((RuleInfo) movingGraphData.getRuleInfoList().get(ruleIdx)).getLoadTierName();
      		break;
    	}
    }
    // Without any load-based rule on this graph there are no vector references to adjust.
    if(tierName == null){
      if (logger.isInfoEnabled()) logger.info("No LoadIndexBased condition is pointing to Graph : {}, so returning.", movingGraphData.getGraphUniqueKeyDTO());
      return;
    }
    loadTierConfiguration = loadTierMap.get(tierName);
    if(loadTierConfiguration == null)
    {
      if (logger.isInfoEnabled()) logger.info("No Details is found for Tier Name : {}", tierName);
      return;
    }
    
    alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
    

    ArrayList<RuleInfo> alRuleInfo = movingGraphData.getRuleInfoList();
    
    logger.debug("loadTierName : {}, alRuleInfo : {},\nloadTierConfiguration : {}", tierName, alRuleInfo, loadTierConfiguration);
    
    // The graph's vector was deleted, so every reference is released. For example, a rule with 3
    // load conditions and vector ids [2, 5] takes 3 off vectors 2 and 5 and 6 off the tier's rule
    // count, then empties its list.
    if(isVectorDeleted)
    {
      logger.info("Going to decrement all Load Metric Vectors Counter this graph is pointing.");
      
      for(int ruleIdx = 0; ruleIdx < alRuleInfo.size(); ruleIdx++)
      {
        ruleInfo = alRuleInfo.get(ruleIdx);
        
        if(logger.isDebugEnabled()) logger.debug("ruleInfo : {}", ruleInfo);
        
        // Only the given rule is processed, or all rules when ruleId is -1
        if(!((isCallFromRule && ruleInfo.getRuleID() == ruleId) || ruleId == -1)){
          continue;
        }
        
        //get IdList
        vIdList = ruleInfo.getAlIoadMetricIndex();
        // Rules with no vector ids hold no references to release.
        if(vIdList.size() == 0) {
          continue;
        }
        
        // Reference counts move in steps of the number of load conditions in the rule, not by one.
        noOfLoadCondition = getNumLoadConditionInRuleInfo(ruleInfo);
        for(int vIdx = 0; vIdx < vIdList.size(); vIdx++) {
          alLoadPerVector.get(vIdList.get(vIdx)).decRefCount(noOfLoadCondition);
          loadTierConfiguration.decRuleRefCount(noOfLoadCondition);
        }
        
        vIdList.clear();
      }
    }
    else
    {
      for(int ruleIdx = 0; ruleIdx < alRuleInfo.size(); ruleIdx++)
      {
        ruleInfo = alRuleInfo.get(ruleIdx);
        
        // Only load-based rule infos have vector ids to check.
        if(ruleInfo.getLoadTierName() == null)
        {
          if(logger.isInfoEnabled()) logger.info("Rule is not Load Based so continuing... \n ruleInfo : {}", ruleInfo);
          continue;
        }
            
        if(isCallFromRule && ruleInfo.getRuleID() != ruleId ){
          if(logger.isInfoEnabled()) logger.info("RuleInfo is not valid for ruleId : {},\n ruleInfo : {}", ruleId, ruleInfo);
          continue;
        }
        
        //In case baseline data index is -1 we should not mark it for load vectors
        noOfLoadCondition = getNumLoadConditionInRuleInfo(ruleInfo);
        
        // With no load conditions (baseline tier data index of -1), there is nothing to count, so
        // the vectors are left untouched.
        if(noOfLoadCondition == 0){
          if(logger.isInfoEnabled()) logger.info("Baseline Tier Data Index is -1 so continuing... \n ruleInfo : {}", ruleInfo);
          continue;
        }
        
        // Sets the rule info's vector ids and the tier's vector entries for this graph. The
        // invalid entries are then pruned below.
        setIndexForRuleInfoAndLoadVectorCopy(loadTierConfiguration, movingGraphData.getGraphUniqueKeyDTO(), ruleInfo, tierName, noOfLoadCondition, forceIndexReset);
        
        vIdList = ruleInfo.getAlIoadMetricIndex();
        int vSize = vIdList.size();
        
        logger.info("Size Of Rule ID List : {},\n ruleInfo : {}", vSize, ruleInfo);
        // With one vector, an invalid entry is swapped for the average bucket, slot 0, instead of
        // being removed.
        if(vSize == 1) {
          //If the graph is mapped to Average bucket
          if(vIdList.get(0) == 0) {
            // Leaves the whole method, not just this rule, once a single-vector rule already
            // points at the average bucket. Later rule infos and the timing log are skipped.
            if(logger.isInfoEnabled()) logger.info("Pointing to Average Bucket so returning.");
            return;
          }
          // A vector is invalid when its graph data index is negative or, unless forceIndexReset
          // is set, when the GDF marks its graph as deleted. Its references move from the vector
          // to slot 0.
          if(alLoadPerVector.get(vIdList.get(0)).getGraphUniqueDTO().getGraphDataIndex() < 0 || 
              ((forceIndexReset == false) && (graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(alLoadPerVector.get(vIdList.get(0)).getGraphUniqueDTO()) == true))) {
            alLoadPerVector.get(vIdList.get(0)).decRefCount(noOfLoadCondition);
            //Point to Average Bucket
            ruleInfo.getAlIoadMetricIndex().set(0, 0);
            alLoadPerVector.get(0).addRefCount(noOfLoadCondition);
        }}
        else
        {
          // Walks backwards so that remove(int) never shifts an entry not yet visited. For
          // example, [1, 3, 4] with 3 invalid visits 4, removes 3 leaving [1, 4], then visits 1.
          for(int vIdx = vSize-1; vIdx >= 0; vIdx--) {
            if(alLoadPerVector.get(vIdList.get(vIdx)).getGraphUniqueDTO() != null)
            {
              if(alLoadPerVector.get(vIdList.get(vIdx)).getGraphUniqueDTO().getGraphDataIndex() < 0 || (forceIndexReset == false) && 
                  (graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(alLoadPerVector.get(vIdList.get(vIdx)).getGraphUniqueDTO()) == true)){
                alLoadPerVector.get(vIdList.get(vIdx)).decRefCount(noOfLoadCondition);
                loadTierConfiguration.decRuleRefCount(noOfLoadCondition);
                vIdList.remove(vIdx);
              }
            }
          }
          logger.info("loadMetricList size in ruleInfo : {}", vIdList.size());
          // If every vector was removed, the rule falls back to the average bucket, and both the
          // bucket and the tier rule counts go up by the load condition count.
          if(vIdList.size() == 0)
          {
            //Point to Average Bucket
            vIdList.add(0);
            alLoadPerVector.get(0).addRefCount(noOfLoadCondition);
            loadTierConfiguration.incRuleRefCount(noOfLoadCondition);
          }
        }
        
        //if called from Rule, only one rule info is processed
        if(isCallFromRule){
          // A rule call handles only the one matching rule info.
          break;
        }
      }
    }
    long timeTaken = System.currentTimeMillis() - startTime;
    logger.warn("Total time to reset load vector index : {}, ms.", timeTaken);
    }catch(Exception e){
    }
  }
  

  /**
   * Re-indexes everything used in alerts after a GDF change. isCallFromRTG skips the test run data
   * refresh and the topology rebuild. isRuleUpdateRequired is passed through to the per-rule
   * update at the end.
   */
  private synchronized void onGDFChange(boolean isCallFromRTG, boolean isRuleUpdateRequired) {
    
    try{
      
      logger.info("GDF Changed so going to update all graphDataIndex for all graphs used in alerts. isCallFromRTG : {}, graphNamesObj - {}, gdfVersion: {}, patitionName: {}", isCallFromRTG, graphNamesObj, graphNamesObj.getGdfVersion(), graphNamesObj.getPartitionDirName());
      
      long startTime = System.currentTimeMillis();
      
      //Creating a temp object of moving data structure
      createTmpMovingGraphDataMap();
      
      // Only non-RTG callers reload the test run data.
      if (!isCallFromRTG) {
        testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
      }
      
      // Returns after the temp map is built. The finally block still clears it and logs the sizes.
      if(graphNamesObj == null){
        CavLogger.log(40000, "AlertEngine", "onGDFChange", "graphNamesObj is null so returning.");
        return;
      }
      
      // Counts taken before prediction alerting and the force-clears, so any change caused by this
      // GDF update can be detected afterwards.
      int prevActiveCapacityAlertCount = alertExInfo.getActiveCapacityAlerts().size();
      int prevActiveBehaviouralAlertCount = alertExInfo.getActiveBehaviouralAlerts().size();
      
      predictionAlertingObj.onGDFChange(graphNamesObj, intervalInSecs, alertDBHistoryObj, alertExInfo);
      
      //Getting all the unique vector
      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);
      // Makes the next maintenance map update rebuild against the new vector list.
      isGDFChangeToUpdateMaintenanceMap = true;

      //This should be before we go to onGDFChange of MGD
      markInvalidVectorAndLoadNewVector(false, -1, isCallFromRTG);
      
      // Alerts on deleted graphs are cleared, and history is written and forwarded, only when some
      // graph reported a deleted vector.
      if(onGDFChangeForAllMGD(isCallFromRTG))
      {
        // Capacity and behavioural alerts are force-cleared separately. Afterwards the graph ids
        // are removed from every rule's alert level map (-1 means all rules).
        capacityForceClearDeletedGraphs();
        behaviouralForceClearDeletedGraphs();
        removeMGDIdFromAlertLevelMap(-1, isCallFromRTG);
          
        // Writes the history before the lifecycle events are forwarded and the event list is
        // reset.
        alertDBHistoryObj.writeAlertHistory();
        
        entityAlertManagerUpdateAlerts(alertInfoHistory);
        
        alertInfoHistory.reset();
      }
      
      // The summary is pushed and the active alerts saved only when the number of active capacity
      // or behavioural alerts changed.
      if(prevActiveCapacityAlertCount != alertExInfo.getActiveCapacityAlerts().size() || prevActiveBehaviouralAlertCount != alertExInfo.getActiveBehaviouralAlerts().size())
      { 
        nsListener.updateAlertSummary(alertExInfo.getAlertSummary());
        //To save active alerts in case of any change in the active alert map 
        saveActiveAlerts();
      }
      
      // Runs after every graph has been re-indexed, so the rules see the new graph state.
      onGDFChangeForAllRule(isRuleUpdateRequired);

      // Topology is rebuilt only for non-RTG calls, and only when the ND key or keyword is
      // present.
      if(!isCallFromRTG)
      {
        if(Server.ndPublicInfoObj.isNDPublicKeyAvail() || Server.ndPublicInfoObj.isNDClientKeyWordEnabled())
        {
          logger.debug("Creating topology. isGDFChange : true");
          seperateCreateTopology(true);
        }
      }
      
      long timeTaken = System.currentTimeMillis() - startTime;
      logger.warn("Total time taken to set Graph Index : {}, ms.", timeTaken);
    }catch(Exception e){
      logger.error("Error in updating graph index on GDF changes... ", e);
    }
    finally{
      // The temp map is needed only during this change and is always released afterwards, even
      // after an error or an early return.
      printLocalMapAndMGDSize("onGDFChange");
      tempMovingGraphDataMap = null;
    }
  }
  
  /**
   * Applies the GDF change to each moving graph data entry in order. It returns true if any entry
   * reported a deleted vector. An exception stops the remaining entries but keeps any deletion
   * already seen.
   */
  private boolean onGDFChangeForAllMGD(boolean isCallFromRTG){
    
    boolean vectorIsDeleted = false;
    try{
        long startTime = System.currentTimeMillis();
        
        // The size is read once, so entries appended during the loop are not visited.
        int mgdSize = arrMovingGraphData.size();

        for (int mgdIdx = 0; mgdIdx < mgdSize; mgdIdx ++)
        {
          if(onGDFChangePerMGD(isCallFromRTG, arrMovingGraphData.get(mgdIdx)))
            vectorIsDeleted = true;
        }

        long timeTaken = System.currentTimeMillis() - startTime;
        logger.warn("Total time to resetLoadVector : {}, ms.", timeTaken);

    }catch (Exception e)
    {
      logger.error("Exception outer loop- ", e);
    }

    return vectorIsDeleted;
  }
}
