/*
 * Turns incoming data packets into alert evaluations. generateAlert first makes sure the cached
 * GraphNames matches the packet's partition, version and message length, runs GDF-change handling
 * when it was rebuilt, then updates moving samples. When new vectors show up in the graph
 * definition, addNewVector (or its threshold variant) registers them in the moving-graph
 * structures per condition and refreshes baseline or severity bookkeeping. Clearing an alert marks
 * it as event type 0, writes it to the history buffer, moves it into alertInfoHistory and detaches
 * it from its rule, so alertDBHistoryObj and alertInfoHistory must be set before any alert is
 * cleared.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.CavLogger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.ConditionInfo;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

public class AlertEngine implements AlertDataPacketObserver
{
  private static Logger logger = LogManager.getLogger(AlertEngine.class); 

  /**
   * Only appears in the slow-generation log message; the timing check in generateAlert compares
   * against msgData.getInterval() instead.
   */
  private int intervalInSecs = 10;

  /**
   * In the shown code this list is only read, for its size in the addNewVector timing log.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
  
  private BaselineContainer baselineContainer;
  private GraphNames graphNamesObj;
  private AlertExInfo alertInfoHistory = null;
  /**
   * Passed with baselineContainer to AlertUtility.isValidRuleForLoadBased to decide how a
   * condition's vectors are classified.
   */
  private byte alertMode = 0;
  public AlertDBHistory alertDBHistoryObj;

  /**
   * Order matters: the history record is appended with the clearing time and message first, then
   * counters are updated from the rule's still-attached active alert and its event status, then
   * that alert is recorded in the capacity list, and only last is it detached so later evaluation
   * sees no active alert.
   */
  private void clearActiveCapacityAlert(AlertRuleCommonVector alertRule, ActiveAlerts alert, String alertMsg, long timestampForAlert) 
  {
    // event type 0 marks the alert as cleared
    alert.setEventType((byte) 0);
    alert.setCheckAlertStatusTime(timestampForAlert);
    alert.setAlertTimeLong(timestampForAlert);
    alert.setAlertMsg(alertMsg);
    alertDBHistoryObj.appendAlertToAlertHistoryBuf(alert);
    // Must run before setActiveAlert(null), since it reads the active alert from the rule.
    deleteCapacityAlertAndCounter(alertRule.getActiveAlert(), alert.getEventStatus());
    alertInfoHistory.getActiveCapacityAlerts().add(alertRule.getActiveAlert());
    alertRule.setActiveAlert(null);
  }
  
  
  /**
   * Same sequence as the capacity clear, but it updates behavioural counters and the behavioural
   * alert list in alertInfoHistory.
   */
  private void clearActiveBehaviorAlert(AlertRuleCommonVector alertRule, ActiveAlerts alert, String alertMsg, long timestampForAlert) 
  {
    alert.setEventType((byte) 0);
    alert.setCheckAlertStatusTime(timestampForAlert);
    alert.setAlertTimeLong(timestampForAlert);
    alert.setAlertMsg(alertMsg);
    alertDBHistoryObj.appendAlertToAlertHistoryBuf(alert);
    deleteBehaviouralAlertAndCounter(alertRule.getActiveAlert(), alert.getEventStatus());
    alertInfoHistory.getActiveBehaviouralAlerts().add(alertRule.getActiveAlert());
    alertRule.setActiveAlert(null);
  }
  
  /**
   * Removes one condition from one severity of the rule at index, drops the whole rule entry when
   * no severity still holds a condition, and resets the moving-graph data once no rules remain;
   * any exception, such as a bad index, is logged and swallowed.
   */
  private void removeRuleIDFromMGD(MovingGraphData movingGraphData, int index, int severity, int conditionId) 
  {
    long startTime = System.currentTimeMillis();
    logger.debug("Method called. ruleInfoIdx :{}",index);
    try
     {
      RuleInfo ruleInfo = movingGraphData.getRuleInfoList().get(index);
      
      //Remove rule id from severity - condition - ruleIdList
      byte isEmpty = 1;
      for(int i = 0; i < ruleInfo.getSeverityList().size(); i++)
      {
        ArrayList<ConditionInfo> arrConditionInfo = ruleInfo.getSeverityList().get(i);
        //rule id not associated with any of the severity/condition
        if(severity == -1) continue;
        
        if(severity == i)
        {
          // Looks up a probe built from only the condition id, so a match depends on how
          // ConditionInfo compares instances.
          int idx = arrConditionInfo.indexOf(new ConditionInfo(conditionId));
          if(idx > -1)
            arrConditionInfo.remove(idx);
        }
        // Example: severities [[c1],[c2]], removing c2 from severity 1 leaves severity 0 with one
        // entry, so isEmpty becomes 0 and the rule is kept.
        if(arrConditionInfo.size() > 0) isEmpty = 0;
      }
      
      if(isEmpty == 1)
        movingGraphData.getRuleInfoList().remove(index);
      
      if(movingGraphData.getRuleInfoList().size() == 0)
        movingGraphData.resetMGD();
      long endTime = System.currentTimeMillis();
      logger.warn("Total Time taken removeRuleIDFromMGD -  {}, ms.", (endTime - startTime));
    }
    catch(Exception e)
    {
      logger.error("Exception - ",e);
    }
  }
  
  /**
   * Returns true when at least one new vector was registered; the threshold path always returns
   * false after delegating, and any exception also yields false.
   */
  private boolean addNewVector(RuleDataDTO ruleDto, SeverityDTO severityDto, int ruleInfoIdx, ConditionDTO conditionDto, String[] arrNewVectorsInGDF, boolean isNewGDF, boolean isThreshold) 
  {
    long startTime = System.currentTimeMillis();
    try
    {
      boolean addNewVectorSuccess = false;
      int hierarchyLevel = 0;
      
      if(isThreshold)
      {
        addVectorInMGDForThreshold(ruleDto, severityDto, ruleInfoIdx, conditionDto, arrNewVectorsInGDF, isNewGDF, isThreshold);
        return addNewVectorSuccess;
      }
      
      ArrayList<AlertConditionPerVector> alertConditionPerVectorList = conditionDto.getAlertConditionPerVectorList();
      
      // Names of vectors this condition already tracks; only the keys are used, to skip vectors
      // already present.
      HashMap<String, Byte> tmpOldVectorMap = new HashMap();
      for(int i = 0; i < alertConditionPerVectorList.size(); i++)
      {
        tmpOldVectorMap.put(alertConditionPerVectorList.get(i).getGraphUniqueKeyDTO().getVectorName(), (byte) 0);
      }
      
      ArrayList<String> uniqueTierList = null;
      ArrayList<String> newTierList = new ArrayList<String>();
      byte vectorType;
      // Per the log labels, 1 means non-continuous load based, 0 continuous load based and 2 not
      // load based.
      vectorType = AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionDto.getOperator()), conditionDto.getBaselineConfigIdx(), alertMode, baselineContainer);
       
      String vectorName = null;
      logger.info("Total old Vectors in Condition {}, is {}, in tmpOldVectorMap: {},& in new GDF: {}, isLoadBase : {}," +
               "Constants : Non Continuous Load Based  : {}, Continuous Load Based : {}, Not Load Based : {}", conditionDto.getName(),alertConditionPerVectorList.size(), tmpOldVectorMap.size(), arrNewVectorsInGDF.length, vectorType, (byte) 1, (byte) 0, (byte) 2);
      
      // Non-continuous load-based conditions get no new vectors.
      if(vectorType == 1)
        return false;
      
      if(conditionDto.getConditionCommonVectorMap() == null)
        conditionDto.setConditionCommonVectorMap(new TreeMap<String, Byte>());
      
      // Tier-based baselines apply only to continuous load-based conditions on level-1 rules; the
      // known tier list is looked up once by the baseline key.
      boolean isLoadRule = vectorType == 0 && ruleDto.getLevel() == 1;
      if(isLoadRule)
      {
        String baselineKey = baselineContainer.createMBDKey(conditionDto.getGroupInfo().getId(), 
                conditionDto.getGraphInfo().getId(), AlertUtility.getIndicesName(conditionDto), 
                conditionDto.getBaselineName(), ruleDto.getScheduleConfigurationList());
        uniqueTierList = baselineContainer.getAllTierListFromBaselineTierData(baselineKey);
        logger.debug("uniqueTierList : {}",uniqueTierList);
      }

      int countNewVectorForHealth = 0;
      logger.trace("arrNewVectorsInGDF : {}, tmpOldVectorMap : {}", Arrays.toString(arrNewVectorsInGDF), tmpOldVectorMap);
      for(int i = 0; i < arrNewVectorsInGDF.length; i++)
      {
        vectorName = arrNewVectorsInGDF[i];
        
        if(tmpOldVectorMap.get(vectorName) != null) continue;
        // The first part of the split is treated as the tier name for load rules and is passed to
        // addVectorInMGD.
        String[] arrNewVector = vectorName.split(RuleUtility.vectorSeperator);

        // hierarchy level is the smallest meta data depth among the severity's conditions
        if(countNewVectorForHealth == 0)
        {
          // Runs only for the first new vector, since the counter is zero only then; later vectors
          // reuse the level. Groups with no hierarchical metadata are skipped, and if all are
          // skipped the level stays 0.
          for(ConditionDTO conditionDTO : severityDto.getConditionList())
          {
            String metaData = graphNamesObj.getHirarchicalComponentByGroupId(conditionDTO.getGroupInfo().getId());
            if(metaData == null)
              continue;
            
            String[] arrMetaData = metaData.split(RuleUtility.vectorSeperator);
            // A level of 0 takes the first depth found; after that only smaller depths win, e.g.
            // depths 3 then 2 give level 2.
            if(arrMetaData.length < hierarchyLevel || hierarchyLevel == 0)
            {
              hierarchyLevel = arrMetaData.length;
            }
          }
        }
        ++countNewVectorForHealth;
        
        // Vectors with fewer parts than the level are logged and skipped, so none of their parts
        // are read past the end.
        if(hierarchyLevel > arrNewVector.length)
        {
          logger.error("Mismatch in meta data and Hierarcial level of indices - {}, "
              + "Condition Name - {}, Group Name - {}, Graph Name - {}", vectorName, conditionDto.getName(), conditionDto.getGroupInfo().getName(), conditionDto.getGraphInfo().getName());
          continue;
        }
        // Keeps only the first hierarchyLevel parts, e.g. level 2 and parts A, B, C give A,
        // separator, B; with level 0 the key is empty.
        StringBuilder vectorStringBuilder = new StringBuilder();
        for(int strIdx = 0; strIdx < hierarchyLevel; strIdx++)
        {
          if(vectorStringBuilder.length() == 0)
          {
            vectorStringBuilder.append(arrNewVector[strIdx]);
            continue;
          }
          vectorStringBuilder.append(RuleUtility.vectorSeperator).append(arrNewVector[strIdx]);
        }
        String tmpVectorStr = vectorStringBuilder.toString();
        
        logger.trace("Going to add vector in conditionPerVectorList and MGD structure. vectorName : {}, and tmpVectorStr : {}, MetaData : {}",vectorName,tmpVectorStr, conditionDto.getMetaData());
      
        addNewVectorSuccess = true;
        byte baselineMode = 0;
        // Load rules pick a baseline index from the vector's tier against the known tier list;
        // other rules keep mode 0.
        if(isLoadRule)
          baselineMode = getBaselineIndexForLoadTier(arrNewVector[0], uniqueTierList);
        
        // The truncated string is the per-condition key while the full vectorName is passed
        // alongside it.
        addVectorInMGD(ruleDto.getRuleId(), severityDto, ruleInfoIdx, conditionDto, tmpVectorStr, ruleDto.getTimeWindow(), 
                ruleDto.getThreshType(), vectorName, arrNewVector[0], vectorType, baselineMode, true, isNewGDF, false, null);
        logger.debug("After adding new vector severityAlertMap: {},\nconditionCommonVectorMap: {},\nconditionPerVecList: {},\nalertLevelMap: {}",severityDto.getSeverityAlertMap(), conditionDto.getConditionCommonVectorMap(), conditionDto.getAlertConditionPerVectorList(), ruleDto.getAlertLevelMap());  
        
        if(!isLoadRule)
          continue;

        // Collects tiers absent from the baseline tier list without duplicates, so the baseline
        // structure is built only for them.
        if(!uniqueTierList.contains(arrNewVector[0]) && !newTierList.contains(arrNewVector[0]))
          newTierList.add(arrNewVector[0]);
      }

      // With new tiers, the baseline structure is built for just those with the first flag false;
      // otherwise it is built for all of the rule's tiers with the flag true.
      if(addNewVectorSuccess && vectorType == 0)
      {
        if(newTierList.size() > 0)
          baselineContainer.createBDStructureForLoad(false,conditionDto.getGroupInfo().getId(), conditionDto.getGraphInfo().getId(), conditionDto.getVectorName(), conditionDto.getBaselineName(), newTierList, true, ruleDto.getScheduleConfigurationList());
        else
          baselineContainer.createBDStructureForLoad(true,conditionDto.getGroupInfo().getId(), conditionDto.getGraphInfo().getId(), conditionDto.getVectorName(), conditionDto.getBaselineName(), ruleDto.getTiers(), true, ruleDto.getScheduleConfigurationList());
      }
      long endTime = System.currentTimeMillis();
      logger.warn("Total time to add addNewVector - {}, ms.{},(System.nanoTime() - stTime){}, Total Vector in arrMovingGraphData : {}", (endTime - startTime), " or ", " ns.", arrMovingGraphData.size());
      return (addNewVectorSuccess);
    }
    catch(Exception e)
    {
      logger.error("Exception - ",e);
    }
    return false; 
  }
  
  /**
   * Threshold conditions track vectors through the threshold per-vector list and use the full
   * vector name as key, with vector type 2, baseline mode 0 and no tier.
   */
  private void addVectorInMGDForThreshold(RuleDataDTO ruleDto, SeverityDTO severityDto, int ruleInfoIdx, ConditionDTO conditionDto, String[] arrNewVectorsInGDF, boolean isNewGDF, boolean isThreshold)
  {
    ArrayList<AlertConditionPerVector> alertConditionPerVectorList = conditionDto.getConditionThresholdPerVectorList();
    
    HashMap<String, Byte> tmpOldVectorMap = new HashMap();
    byte checkNA = 0;
    for(int i = 0; i < alertConditionPerVectorList.size(); i++)
      tmpOldVectorMap.put(alertConditionPerVectorList.get(i).getGraphUniqueKeyDTO().getVectorName(), Byte.valueOf(checkNA));
    
    String vectorName = null;
    logger.trace("arrNewVectorsInGDF : {}, tmpOldVectorMap : {}", Arrays.toString(arrNewVectorsInGDF), tmpOldVectorMap);
    for(int i = 0; i < arrNewVectorsInGDF.length; i++)
    {
      vectorName = arrNewVectorsInGDF[i];
      
      if(tmpOldVectorMap.get(vectorName) != null) continue;
      
      logger.trace("Going to add vector in conditionPerVectorList and MGD structure. vectorName : {}, and tmpVectorStr : {}",vectorName,vectorName);
    
      byte vectorType = 2;
      byte baselineMode = 0;
      
      addVectorInMGD(ruleDto.getRuleId(), severityDto, ruleInfoIdx, conditionDto, vectorName, ruleDto.getTimeWindow(), ruleDto.getThreshType(), vectorName, null, vectorType, baselineMode, true, isNewGDF, true, null);
  
      // Runs once per added vector, so the threshold index sets are rebuilt after every addition.
      updateSeverityAlertMapForNewThresholdvector(severityDto, conditionDto);
    }
  }
  
  /*
   * Sync severity map from condition per vector. vector is already added in cond vec list and mgd structure.
   */
  private void updateSeverityAlertMapForNewThresholdvector(SeverityDTO severityDto, ConditionDTO conditionDto)
  {
    // Walks both levels of the severity map and, for every entry holding this condition, clears
    // and rebuilds each index's threshold set using the inner map key.
    TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> severityAlertMap = severityDto.getSeverityAlertMap();
    if(severityAlertMap == null)
      return;
    
    TreeMap<String, ArrayList<ConditionData>> tmpMap = null;
    ConditionData conditionData = null;
    for(Map.Entry<String, TreeMap<String, ArrayList<ConditionData>>> entry : severityAlertMap.entrySet())
    {
      tmpMap = entry.getValue();
      if(tmpMap == null)
        continue;
      
      for(Map.Entry<String, ArrayList<ConditionData>> tmpEntry : tmpMap.entrySet())
      {
        conditionData = getConditonDataFromConditionList(tmpEntry.getValue(), conditionDto.getConditionId());
        if(conditionData == null) continue;
        for(MGDIndexData mgdIndexData : conditionData.getMgdIndexDataList())
        {
          mgdIndexData.getMgdIndexOfThresholdSet().clear();
          updateMGDIndexOfThresholdSet(conditionDto.getConditionId(),severityDto.getConditionList(), mgdIndexData, tmpEntry.getKey());
        }
      }
    }
  }
  
  /**
   * Entry point per packet: refresh graph names if needed, then update moving samples; timing is
   * logged and exceptions are logged and swallowed so one bad packet does not propagate.
   */
  public void generateAlert(data msgData)
  {
    try
    {

      long startTime = System.currentTimeMillis();
      // GDF-change handling runs only when the graph names object was just rebuilt, and before
      // samples are updated.
      if(initGraphNameObj(msgData))
      {
        onGDFChange(false, true);
      }
      
      updateMovingSample(msgData, false, false, (byte) 0);
      long totalTImeTaken = System.currentTimeMillis() - startTime;
      // Elapsed milliseconds are compared with the packet interval; exceeding it only produces a
      // debug log.
      if(totalTImeTaken > msgData.getInterval())
      {
        logger.debug("WARNING : Alert generation is taking more time than progress interval{},totalTImeTaken{}, Progress Interval : {}", " Total Alert Generation Time = ", "(ms)", intervalInSecs);
      }
      logger.warn("Method End. Total time taken to update moving data baseline data and generate alerts : {},(ms)", totalTImeTaken);
    }
    catch(Exception e)
    {
      logger.error("Exception - ",e);
    }
  }
  
 /**
   * 
   * @return 'true' if graphNameObj is changed else false
   */
  //create object on first data pkt receive and on change of version or partition name or msgdataLength of msg data pkt
  public boolean initGraphNameObj(data msgData)
  {
    // Rebuilds when there is no object, no GDF header, or the stored version, partition name
    // (packet value cast to long then stringified) or message data length differs, e.g. stored
    // partition "123" and packet 124 force a rebuild.
    boolean changed = false;
    if(this.graphNamesObj == null || this.graphNamesObj != null && (this.graphNamesObj.getGDFHeader() == null ||
                  (!this.graphNamesObj.getGDFVersion().equals(msgData.getPartitionFileVersion() + "") || 
                  !this.graphNamesObj.getPartitionName().equals((long) msgData.getPartitionFileName() + "") || 
                  this.graphNamesObj.getSizeOfMsgData() != msgData.getMsgDataLength())))
    {
      changed = true;
      
      // Logging only distinguishes why the rebuild happens; every branch still ends in the same
      // rebuild.
      if(this.graphNamesObj != null)
      {
        if(this.graphNamesObj.getGDFHeader() != null)
        {
          CavLogger.log(20000, "AlertEngine", "getGraphNameObj", "graphName gdf version = " +
                  this.graphNamesObj.getGDFVersion() + ", msgData file version = " + msgData.getPartitionFileVersion() 
                  + ", graph Name partition Nmae = " + this.graphNamesObj.getPartitionName() + ", msgData partition Name=" 
                  + (long) msgData.getPartitionFileName() + ", graph Name MSGDataLength = " + this.graphNamesObj.getSizeOfMsgData() 
                  + ", msg data length = " + msgData.getMsgDataLength());
        }
        else
        {
          CavLogger.log(20000, "AlertEngine", "getGraphNameObj", "Gdf header found null for partition name = " 
                  + this.graphNamesObj.getPartitionDirName() + ", gdf version =" + this.graphNamesObj.getGdfVersion());
        }
      }
      else
      {
        CavLogger.log(20000, "AlertEngine", "getGraphNameObj", "Graph name object is null so recreating it.");
      }
      // Built from the packet's test run, partition name and partition version, with the remaining
      // arguments fixed.
      this.graphNamesObj = new GraphNames(false, msgData.getTestRun(), (String[][])null, null, null, (long) msgData.getPartitionFileName() + "", msgData.getPartitionFileVersion() + "", false, false);
    }
    return changed;
  }


  
              
}
