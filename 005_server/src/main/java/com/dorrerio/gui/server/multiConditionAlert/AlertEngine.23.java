/*
 * Registers alert-rule conditions against a shared list of moving-graph buffers, so that each
 * distinct combination of graph or derived graph, time window, threshold type and auto-scale skip
 * flag gets one MovingGraphData that many rules can share. addVectorInMGD and
 * addVectorInMGDForDerivedGraph resolve the graph key and normalize the threshold type. They then
 * look up or create the buffer through tempMovingGraphDataMap, attach the rule to it, and record
 * the buffer's position on the condition. For primary conditions, updateAlertLevelMap builds
 * per-rule and per-severity maps keyed by tier or vector. updateConditionDataAndMGDIndexData then
 * links the new buffer position to the buffers of the condition's threshold set.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphDerivedFormulaParser;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Holds the rule array and the shared buffer list that every registration method reads and appends
 * to, so calls on one instance build up a single combined state.
 */
public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);

  /**
   * Sample interval in seconds. Every sample count below is a window in seconds divided by this
   * value, e.g. a 300 s window gives round(300 / 10) = 30 samples.
   */
  private int intervalInSecs = 10;
  /**
   * Positions in this list are the moving index stored in AlertConditionPerVector and
   * MGDIndexData. The code here only ever appends, so a stored index keeps pointing at the same
   * buffer.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();// moving graph data having all graph or derived information
  private GraphNames graphNamesObj;
  public AlertSetting alertSettingObj = null;
  /**
   * Indexed directly by rule id in every method, so a rule id must be a valid position. An
   * out-of-range id throws, and the add methods then return false.
   */
  private RuleDataDTO[] arrAlertRules = null;
  /**
   * Maps a dedup key to a position in arrMovingGraphData. While it is null, no lookup or insert
   * happens and every registration creates a new buffer.
   */
  HashMap <MovingGraphDataKey,Integer> tempMovingGraphDataMap = null; //stores key, index pair of moving graph data list 
  
  /**
   * Registers one vector of a graph for a rule condition. Returns false when the graph has no data
   * index, is marked deleted, or any step throws. With isThresholdSetObj the ids come from the
   * condition's threshold-set DTO and the position goes to the threshold per-vector list. A
   * non-null mgdIndexDataThresholdSet receives the position instead of the alert level map.
   */
  private boolean addVectorInMGD(int ruleId, SeverityDTO severityObj, int severityId, ConditionDTO conditionObj, String tmpVectorStr, int timeWindow, byte threshType, String vectorName, String tierName, byte isTierVectorRuleApplied, byte alertDataIndex, boolean isPrimary, boolean isAutoScale, boolean isThresholdSetObj, MGDIndexData mgdIndexDataThresholdSet)
  {
    logger.debug("Method called. severityId:{}, conditionId:{}, tmpVectorStr:{}, timeWindow:{}, threshType:{}, tierName:{}, baselineTierDataIndex:{}, isLoadBased:{}", severityId, conditionObj.getConditionId(), tmpVectorStr, timeWindow, threshType, tierName, alertDataIndex, isTierVectorRuleApplied);
    long startTime = System.currentTimeMillis();
    try
    {
      MovingGraphData movingGraphObj;
      // get GraphUniqueKeyDTO object
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      // Threshold-set registrations read group and graph ids from the nested threshold DTO, while
      // primary registrations read them straight from the condition.
      if(isThresholdSetObj)
        graphUniqueKeyDTO = new GraphUniqueKeyDTO(conditionObj.getThresholdConditionDTO().getGroupInfo().getId(), conditionObj.getThresholdConditionDTO().getGraphInfo().getId(), vectorName, graphNamesObj);
      else
        graphUniqueKeyDTO = new GraphUniqueKeyDTO(conditionObj.getGroupInfo().getId(), conditionObj.getGraphInfo().getId(), vectorName, graphNamesObj);
      // Resolves the graph data index first, because that value (-1 when missing) decides the
      // early return below.
      TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO));
      if(isThresholdSetObj)
        logger.debug("groupId : {}, graphId : {}, Graph Data Index : {}, graphUniqueKeyDTO : {}", conditionObj.getThresholdConditionDTO().getGroupInfo().getId(), conditionObj.getThresholdConditionDTO().getGraphInfo().getId(), graphUniqueKeyDTO.getGraphDataIndex(), graphUniqueKeyDTO);
      else
        logger.debug("groupId : {}, graphId : {}, Graph Data Index : {}, graphUniqueKeyDTO : {}", conditionObj.getGroupInfo().getId(), conditionObj.getGraphInfo().getId(), graphUniqueKeyDTO.getGraphDataIndex(), graphUniqueKeyDTO);
      // Nothing has been written to any map or list yet, so returning here leaves all shared state
      // unchanged.
      if(graphUniqueKeyDTO.getGraphDataIndex() == -1 || graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(graphUniqueKeyDTO))
      {
         return false;
      }
      //If graph is a Derived graph,get Derived Expression and also update graph state
      graphUniqueKeyDTO.setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
      // State 2 marks a derived graph. Its formula is parsed only while the key has no formula
      // info yet, so a key that is already parsed is not parsed again.
      if(graphUniqueKeyDTO.getGraphState() == 2)
      {
        if(graphUniqueKeyDTO.getDerivedGraphFormulaInfo() == null)
        {
          GraphDerivedFormulaParser graphDerivedFormulaParser = new GraphDerivedFormulaParser(graphNamesObj);
          graphDerivedFormulaParser.getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTO);
        }
      }
      //RatioRule pn time window resolver
      if(threshType == 2)
      {      
        if (arrAlertRules[ruleId].isSyncEnable())
          threshType = 5;
        else
          threshType = 6;
      }    
      
      //used to avoid duplication of ConditonCommonVectorData for the same vector
      if(!isThresholdSetObj && mgdIndexDataThresholdSet == null)
      {
        TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMap = conditionObj.getConditionCommonVectorMap();
        // Vectors with the same tmpVectorStr share one ConditonCommonVectorData. Each vector name
        // gets its own ConditionPerVectorData, and a repeated name replaces its earlier entry.
        if(conditionCommonVectorMap.containsKey(tmpVectorStr))//already created for this graph
        {
          conditionCommonVectorMap.get(tmpVectorStr).getPerVectorMap().put(vectorName, new ConditionPerVectorData());
        }
        else
        {
          ConditonCommonVectorData conditonCommonVectorDataObj = new ConditonCommonVectorData();
          conditonCommonVectorDataObj.getPerVectorMap().put(vectorName, new ConditionPerVectorData());
          // For data type 5 the count structure is sized in samples: the interval from
          // getAletrtInterval divided by intervalInSecs and rounded. For example, 60 gives 6
          // samples.
          if(conditionObj.getDataType() == 5)
          {  
            //for base line case condition is based on number of samples, some time wind width  interval.
            conditonCommonVectorDataObj.initVectorCountStructure(((int)Math.round((double)(getAletrtInterval(timeWindow)) / intervalInSecs)), threshType);
          }
          conditionCommonVectorMap.put(tmpVectorStr, conditonCommonVectorDataObj);
        }
      }
      
      movingGraphObj = new MovingGraphData(); 
      movingGraphObj.setGraphUniqueKeyDTO(graphUniqueKeyDTO);

      //if auto scale and Skip auto scale check box in alert rule is used then condition is verified
      if(isAutoScale && arrAlertRules[ruleId].isAutoScaleSkipSamples() && alertSettingObj.getAutoScaleSkipDuration() > 0)
        movingGraphObj.setSkipSampleOnAutoScale((byte) 1);
      else
        movingGraphObj.setSkipSampleOnAutoScale((byte) 0);
      
      
      // From here on, timeWindow holds the resolved interval. That value goes into both the buffer
      // and the dedup key.
      timeWindow =  getAletrtInterval(timeWindow);
      movingGraphObj.setTimeWindow(timeWindow);
      movingGraphObj.setThreshType(threshType);
      // The tier id is taken from the vector name's hash code, not from tierName.
      movingGraphObj.setTierID(vectorName.hashCode());
      
      //for checking in temp table we need key for searching
      MovingGraphDataKey movingGraphDataKey = new MovingGraphDataKey(timeWindow, graphUniqueKeyDTO, threshType, movingGraphObj.getSkipSampleOnAutoScale());
      // -1 means no existing buffer. It stays -1 when the map is null or empty, which skips the
      // lookup.
      Integer movingGraphIndexObj = -1;
      int movingGraphIndex = -1;
      //avoid to check every time when graph or derived graph object don;t found in map
      
      if(tempMovingGraphDataMap != null && tempMovingGraphDataMap.size() != 0)
      {
        // The lookup depends on MovingGraphDataKey equality. A hit gives the position of an
        // earlier buffer with the same window, graph key, threshold type and skip flag.
        movingGraphIndexObj = tempMovingGraphDataMap.get(movingGraphDataKey);
        if (movingGraphIndexObj != null) 
          movingGraphIndex = movingGraphIndexObj;
      }
      
      logger.info("Got Value of TempMovingGraphData as movingGraphIndexObj : {}, movingIndex : {}", movingGraphIndexObj, movingGraphIndex);
      
      // move ahead if moving graph object  is already present in the vector
      if (movingGraphIndex > -1) 
      {
        logger.trace("Graph is already present so we are adding rule id in the list");
        // On reuse, the object built above is dropped and the existing buffer receives this rule.
        // Apart from the auto-scale counters below, its settings are not overwritten.
        movingGraphObj  = arrMovingGraphData.get(movingGraphIndex);
      }
      else
      {
        // A new buffer holds window / interval samples, rounded. For example, 300 / 10 gives 30,
        // and a 4 s window rounds to 0.
        int noOfSample = ((int)Math.round((double)movingGraphObj.getTimeWindow()/intervalInSecs));
        logger.trace("creating MGD for graph {}, Number of sample {}", vectorName, noOfSample);
        // make entry in the TempMovingGraph to avoid duplication
      
        movingGraphObj.init(noOfSample);//init all hist lists
        
        // The position is read before the add, so it equals the index the new element lands at.
        movingGraphIndex = arrMovingGraphData.size(); // got new index  of moving graph
        arrMovingGraphData.add(movingGraphObj);
        //add moving graph, derived graph index in temp list
        if(tempMovingGraphDataMap != null)
          tempMovingGraphDataMap.put(movingGraphDataKey, movingGraphIndex);
      }
      
      //updating field after  setting SkipSampleOnAutoScale
      if(isAutoScale && arrAlertRules[ruleId].isAutoScaleSkipSamples() && alertSettingObj.getAutoScaleSkipDuration() > 0)
      {
        // calculating total number of sample to skip for auto-scale
        movingGraphObj.setTotalSkipSampleForAutoScale((short) (Math.ceil((double) alertSettingObj.getAutoScaleSkipDuration() / intervalInSecs)));
        // The samples to skip are ceil(duration / interval), so a 25 s duration gives ceil(2.5) =
        // 3. The skipped-sample counter restarts at 0, also when an existing buffer is reused.
        movingGraphObj.setNoOfSampleSkipedOfAutoScaled((short) 0);
      }
      
      logger.info("Going to add RuleInfo object in MGD. movingIndex : {}", movingGraphIndex);
      
      //add rule info in moving graph data
      RuleInfo ruleInfoObj = new RuleInfo(),oldRuleInfoObj = null;//create this object to get index
      // indexOf compares with equals, so a probe carrying only the rule id finds an existing entry
      // only through RuleInfo equality on that id.
      ruleInfoObj.setRuleID(ruleId);
      int ruleInfoIndex = movingGraphObj.getRuleInfoList().indexOf(ruleInfoObj);
      
      if(ruleInfoIndex > -1)
      {
        //found so add this vector to that list
        updateRuleInfo(movingGraphObj.getRuleInfoList().get(ruleInfoIndex), isTierVectorRuleApplied, ruleId, severityId, conditionObj.getConditionId(), tierName, graphUniqueKeyDTO, alertDataIndex, isPrimary);
      }
      else
      {
        // With no entry for this rule, updateRuleInfo is given null, and whatever it returns is
        // appended to the buffer's rule list.
        movingGraphObj.addRuleInfoInList(updateRuleInfo(oldRuleInfoObj, isTierVectorRuleApplied, ruleId, severityId, conditionObj.getConditionId(), tierName, graphUniqueKeyDTO, alertDataIndex, isPrimary));
      }
      // add Vectors permission in conditionObj
      AlertConditionPerVector permObj = new AlertConditionPerVector();
      permObj.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
      // Stores the buffer's position on the condition, which is how later code reaches this buffer
      // from the condition.
      permObj.setMovingIndex(movingGraphIndex);
      
      if(isThresholdSetObj)
      {
        updateAlertConditionPerVectorInList(conditionObj.getConditionThresholdPerVectorList(), permObj);
      
      }  
      else
      {
        updateAlertConditionPerVectorInList(conditionObj.getAlertConditionPerVectorList(), permObj);
      
        // When the caller supplies an MGDIndexData, the position is handed back through it and the
        // alert level map is not updated.
        if(mgdIndexDataThresholdSet != null)
        {
          mgdIndexDataThresholdSet.setMgdIndex(movingGraphIndex);
        }
        else
          updateAlertLevelMap(ruleId, severityId, conditionObj.getConditionId(), movingGraphIndex, tmpVectorStr, tierName, movingGraphObj.getNumSamples());
      }
        // Logged at warn level on every successful registration, not only on slow ones.
        logger.warn("Total time taken to add vector in MGD - {}, ms.", (System.currentTimeMillis() - startTime));
      
      
      return true;
    }
    catch(Exception ex)
    {
      
    }
    // An exception lands here. Changes made before the throw, such as the common-vector entry, the
    // appended buffer or the temp map entry, are kept.
    return false;
  }
  
  /**
   * Derived-graph counterpart of addVectorInMGD. It parses each member graph's formula and takes
   * the time window and threshold type from the rule, not from parameters. It always passes tier
   * flag 2 with no tier name, graph key or data index. The resulting position goes to the
   * threshold list, or to the primary list plus the alert level map.
   */
  private boolean addVectorInMGDForDerivedGraph (int ruleId, SeverityDTO severityObj, int severityId, ConditionDTO conditionObj, DerivedGraphInfo derivedGraphInfoObj, boolean isThresholdSetObj)
  {
    logger.debug("Method called. derivedGraphInfoObj : {}", derivedGraphInfoObj);
    long startTime = System.currentTimeMillis();
    try
    {
      MovingGraphData movingGraphObj;
      // get GraphUniqueKeyDTO object
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = derivedGraphInfoObj.getArrGraphsList();
      
      //If graph is a Derived graph,get Derived Expression and also update graph state
      for(int i = 0 ; i< graphUniqueKeyDTOList.size(); i++)
      {
        // get GraphUniqueKeyDTO object
        GraphUniqueKeyDTO graphUniqueKeyDTO1 = graphUniqueKeyDTOList.get(i);
        // Each member graph gets its current state. A member in state 2 is itself derived and gets
        // its formula parsed once, when none is attached yet.
        graphUniqueKeyDTO1.setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTO1.getGroupId(), graphUniqueKeyDTO1.getGraphId()));
        if(graphUniqueKeyDTO1.getGraphState() == 2)
        {
          if(graphUniqueKeyDTO1.getDerivedGraphFormulaInfo() == null)
          {
            GraphDerivedFormulaParser graphDerivedFormulaParser = new GraphDerivedFormulaParser(graphNamesObj);
            graphDerivedFormulaParser.getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTO1);
          }
        }
      } 
      
      movingGraphObj = new MovingGraphData();
      movingGraphObj.setDerivedGraphInfo(derivedGraphInfoObj);
      
      // The buffer's window comes from the rule's time window after getAletrtInterval.
      movingGraphObj.setTimeWindow(getAletrtInterval(arrAlertRules[ruleId].getTimeWindow()));
      //RatioRule pn time window resolver
      byte threshType =   arrAlertRules[ruleId].getThreshType();
      
      if(threshType == 2)
      {      
        if (arrAlertRules[ruleId].isSyncEnable())
          threshType = 5;
        else
          threshType = 6;
      }      
      // Same ratio split as for plain graphs: type 2 becomes 5 with sync enabled, otherwise 6.
      movingGraphObj.setThreshType(threshType);
      
      //for checking in temp table we need key for searching 
      MovingGraphDataKey movingGraphDataKey = new MovingGraphDataKey(arrAlertRules[ruleId].getTimeWindow(), null, threshType, movingGraphObj.getSkipSampleOnAutoScale());
      movingGraphDataKey.setDerivedGraphInfo(derivedGraphInfoObj);
      
      Integer movingGraphIndexObj = -1;
      int movingGraphIndex = -1;
      //avoid to check every time when graph or derived graph object don;t found in map
      
      if(tempMovingGraphDataMap != null && tempMovingGraphDataMap.size() != 0)
      {
        movingGraphIndexObj = tempMovingGraphDataMap.get(movingGraphDataKey);
        if (movingGraphIndexObj != null) 
          movingGraphIndex = movingGraphIndexObj;
      }
    
      // move ahead if moving graph object  is already present in the vector
      if (movingGraphIndex > -1) 
      {
        logger.trace("Graph is already present so we are adding rule id in the list");
        movingGraphObj  = arrMovingGraphData.get(movingGraphIndex);
      }
      else
      {
        // Sample count as for plain graphs, e.g. 120 / 10 gives 12.
        int noOfSample = ((int)Math.round((double)movingGraphObj.getTimeWindow()/intervalInSecs));
        logger.trace("Got Value of TempMovingGraphData as movingGraphIndexObj : {}, movingIndex : {},Number of sample {}, creating MGD for derivedGraphInfo {}", movingGraphIndexObj, movingGraphIndex, noOfSample, derivedGraphInfoObj);
        // make entry in the TempMovingGraph to avoid duplication
      
        movingGraphObj.init(noOfSample);//init all hist lists
        
        movingGraphIndex = arrMovingGraphData.size(); // got new index  of moving graph
        arrMovingGraphData.add(movingGraphObj);
        //add moving graph, derived graph index in temp list
        if(tempMovingGraphDataMap != null)
          tempMovingGraphDataMap.put(movingGraphDataKey, movingGraphIndex);
      }
      
      logger.info("movingIndex : {}, Going to add RuleInfo object in MGD", movingGraphIndex);
      
      //add rule info in moving graph data
      RuleInfo ruleInfoObj = new RuleInfo(),oldRuleInfoObj = null;//create this object to get index
      ruleInfoObj.setRuleID(ruleId);
      int ruleInfoIndex = movingGraphObj.getRuleInfoList().indexOf(ruleInfoObj);
      
      if(ruleInfoIndex > -1)
      {
        //found so add this vector to that list
        RuleInfo ruleInfo = movingGraphObj.getRuleInfoList().get(ruleInfoIndex);
        // Derived registrations always pass flag 2, no tier name, no graph key, data index 0 and
        // non-primary to updateRuleInfo.
        updateRuleInfo(ruleInfo, (byte)2, ruleId, severityId, conditionObj.getConditionId(), null, null, (byte)0, false);
      }
      else
      {
        movingGraphObj.addRuleInfoInList(updateRuleInfo(oldRuleInfoObj, (byte)2, ruleId, severityId, conditionObj.getConditionId(), null, null, (byte)0, false));
      }
      // add Vectors permission in conditionObj
      AlertConditionPerVector permObj = new AlertConditionPerVector();
      // A null graph key marks the entry as derived. updateMGDIndexOfThresholdSet tests for this
      // null to choose the formula instead of a vector name.
      permObj.setGraphUniqueKeyDTO(null);
      permObj.setMovingIndex(movingGraphIndex);
      
      if(isThresholdSetObj)
      {
        permObj.setParsedDerivedExpression(derivedGraphInfoObj.getDerivedGraphFormula());
        updateAlertConditionPerVectorInList(conditionObj.getConditionThresholdPerVectorList(), permObj);
      
      }  
      else
      {
        permObj.setParsedDerivedExpression(derivedGraphInfoObj.getDerivedGraphFormula());
        updateAlertConditionPerVectorInList(conditionObj.getAlertConditionPerVectorList(), permObj);
        // The formula string stands where a plain graph would pass its vector string, so it
        // becomes the vector key in the severity map.
        updateAlertLevelMap(ruleId, severityId, conditionObj.getConditionId(), movingGraphIndex, derivedGraphInfoObj.getDerivedGraphFormula(), null, movingGraphObj.getNumSamples());
      }
        logger.warn("Total time taken to add vector in MGD - {}, ms.", (System.currentTimeMillis() - startTime));
      return true;
    }
    catch(Exception ex)
    {
      
    }
    return false;
  }
  
  /**
   * Records a buffer position in the rule's alert level map and the severity's alert map, creating
   * either map on first use. Both maps are keyed by the same tier or vector key, and the severity
   * map has a second level keyed by tmpVectorStr. Exceptions are logged and do not reach the
   * caller.
   */
  private void updateAlertLevelMap(int ruleId, int severityId, int conditionId, int movingGraphIndex, String tmpVectorStr, String tierName, int numOfSample)
  {
    try
    {
      RuleDataDTO ruleDataObj = this.arrAlertRules[ruleId];
      logger.debug ("method called. conditionId : {}, movingIndex : {}, tmpVectorStr : {}, ruleLevel : {}, tierName : {}", conditionId, movingGraphIndex, tmpVectorStr, ruleDataObj.getLevel(), tierName);
      SeverityDTO severityObj = ruleDataObj.getSeverityList().get(severityId);
      
      TreeMap<String, AlertRuleCommonVector> hmAlertLevel = ruleDataObj.getAlertLevelMap();
      // Both top-level maps are created lazily and stored back on their owners, so later calls for
      // the same rule or severity add to the same maps.
      if(hmAlertLevel == null)
      {
        hmAlertLevel = new TreeMap<String, AlertRuleCommonVector>();
        ruleDataObj.setAlertLevelMap(hmAlertLevel);
      }
      
      TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> hmRuleSeverityAlertMap = severityObj.getSeverityAlertMap();
      if(hmRuleSeverityAlertMap == null)
      {
        hmRuleSeverityAlertMap = new TreeMap<String, TreeMap<String, ArrayList<ConditionData>>>();
        logger.info("firstTierKey : {}", severityObj.getFirstTierKey());
        severityObj.setSeverityAlertMap(hmRuleSeverityAlertMap);
      }
      TreeMap<String, ArrayList<ConditionData>> hmTierVectorConditionDataMap;
      
      //check the key , in case of alert rule is not global no need to create object as rule level based on tierName
      String key = "";
      // Level 0 rules whose severity level is not 3 are keyed by tierName; for example, tier "T1"
      // gives key "T1". All others use the severity's first tier key when its special case is 0,
      // else the vector string.
      if(ruleDataObj.getLevel() == 0 && ruleDataObj.getSeverityLevel() != 3)
      {
        key = tierName;
      }  
      else 
      {
        if(severityObj.getSpecialCase() == 0)
          key = severityObj.getFirstTierKey();
        else
          key = tmpVectorStr;
      }
      AlertRuleCommonVector alertRuleCommonVectorObj = hmAlertLevel.get(key);
      if(alertRuleCommonVectorObj == null)
      {
        alertRuleCommonVectorObj = new AlertRuleCommonVector();
        // Only threshold type 4 sizes the common-vector structure with the buffer's sample count;
        // other types get an uninitialized one.
        if(ruleDataObj.getThreshType() == 4)
          {
             alertRuleCommonVectorObj.init(numOfSample);
          }
        hmAlertLevel.put(key, alertRuleCommonVectorObj);
      }
     
      
      // All three branches below end in updateConditionDataAndMGDIndexData. They differ only in
      // whether the tier map and the per-vector list must be created first.
      hmTierVectorConditionDataMap = hmRuleSeverityAlertMap.get(key);
      if(hmTierVectorConditionDataMap == null)
      {
        hmTierVectorConditionDataMap = new TreeMap<String, ArrayList<ConditionData>>();
        hmRuleSeverityAlertMap.put(key, hmTierVectorConditionDataMap);
        
        ArrayList<ConditionData> conditionDataList = new ArrayList<ConditionData>();
        //add in the map
        updateConditionDataAndMGDIndexData(severityObj.getConditionList(), conditionDataList, conditionId, movingGraphIndex, tmpVectorStr);
        
        hmTierVectorConditionDataMap.put(tmpVectorStr, conditionDataList);
      }
      else
      {
        ArrayList<ConditionData> conditionDataList = hmTierVectorConditionDataMap.get(tmpVectorStr);
        if(conditionDataList == null)
        {
          conditionDataList = new ArrayList<ConditionData>();
          updateConditionDataAndMGDIndexData(severityObj.getConditionList(), conditionDataList, conditionId, movingGraphIndex, tmpVectorStr);
          hmTierVectorConditionDataMap.put(tmpVectorStr, conditionDataList);
        }
        else //entry is already created 
        {
          //add in the map
          updateConditionDataAndMGDIndexData(severityObj.getConditionList(), conditionDataList, conditionId, movingGraphIndex, tmpVectorStr);
         }  
      }      
      logger.trace("method end. Updated info for alertLevelKey : {}, alertLevelMap : {},\n severityAlertMap: {}", key, hmAlertLevel, hmRuleSeverityAlertMap);
    }
    catch(Exception ex)
    {
      logger.error("Exception : ",ex);
    }
  }

  /**
   * Takes the ConditionData for conditionId through getUpdatedConditonData, then the MGDIndexData
   * for movingGraphIndex through getUpdatedMGDIndexData, and passes it on to link the threshold
   * set.
   */
  private void updateConditionDataAndMGDIndexData(ArrayList<ConditionDTO> conditionList, ArrayList<ConditionData> conditionDataList, int conditionId, int movingGraphIndex, String tmpVectorStr) 
  {
   MGDIndexData mgdIndexData = getUpdatedMGDIndexData(getUpdatedConditonData(conditionDataList, conditionId).getMgdIndexDataList(), movingGraphIndex);
   
   updateMGDIndexOfThresholdSet(conditionId, conditionList, mgdIndexData, tmpVectorStr);
  }

  //Process other graph, having set rule so processing in threshold set
  private void updateMGDIndexOfThresholdSet(int conditionId, ArrayList<ConditionDTO> conditionList, MGDIndexData mgdIndexData, String tmpVectorStr)
  {
    // Links the just-registered buffer to the buffers of the condition's threshold set. The
    // condition is found by equals on a probe built from its id, and an unknown id does nothing.
    int index = conditionList.indexOf(new ConditionDTO(conditionId));
    if (index > -1) 
    {
      ConditionDTO conditionObj = conditionList.get(index);
      // Conditions without a threshold set stop here, leaving mgdIndexData without a threshold-set
      // index.
      if (conditionObj.getConditionThresholdPerVectorList().size() > 0) 
      {
        // The root buffer is the one just registered. Its graph key is null when it was created
        // for a derived graph, which selects the branches below.
        MovingGraphData mgd = arrMovingGraphData.get(mgdIndexData.getMgdIndex());
        GraphUniqueKeyDTO rootGraphUniqueKeyDTO = mgd.getGraphUniqueKeyDTO();
        DerivedGraphInfo rootDerivedGraphInfoObj = mgd.getDerivedGraphInfo();
        //here first vector is from MovingGraphData, and second vector come from list for which this is  dependent
        
        
        nextVector:
        for (int j = 0; j < conditionObj.getConditionThresholdPerVectorList().size() ; j++) 
        {
          AlertConditionPerVector alertConditionPerVectorObj = conditionObj.getConditionThresholdPerVectorList().get(j);

          //if codition exist in this map and contains only one graph/derived graph then create its totalVectorMap and its key for getting value should be vector_tierName
          if (conditionObj.getConditionThresholdPerVectorList().size() == 1) 
          {
            // With one threshold entry, its buffer position is taken directly without matching
            // vectors. The four branches only choose a vector name or a formula for each side of
            // the per-vector map.
            mgdIndexData.setMgdIndexOfThresholdSet(alertConditionPerVectorObj.getMovingIndex());
            //both are not derived
            if (mgd.getGraphUniqueKeyDTO() != null && alertConditionPerVectorObj.getGraphUniqueKeyDTO() != null)
            {
              updateThresholdPerVectorMap(rootGraphUniqueKeyDTO.getVectorName(), alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), tmpVectorStr, conditionObj);
            } 
            else if (mgd.getGraphUniqueKeyDTO() != null && alertConditionPerVectorObj.getGraphUniqueKeyDTO() == null) //condition 2 is derived graph
            {
              updateThresholdPerVectorMap(rootGraphUniqueKeyDTO.getVectorName(), alertConditionPerVectorObj.getParsedDerivedExpression(), tmpVectorStr, conditionObj);
            } 
            else if (mgd.getGraphUniqueKeyDTO() == null && alertConditionPerVectorObj.getGraphUniqueKeyDTO() != null)//condition 1 is derived graph
            {
              updateThresholdPerVectorMap(rootDerivedGraphInfoObj.getDerivedGraphFormula(), alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), tmpVectorStr, conditionObj);
            } 
            else//both  are derived graph
            {
              updateThresholdPerVectorMap(rootDerivedGraphInfoObj.getDerivedGraphFormula(), alertConditionPerVectorObj.getParsedDerivedExpression(), tmpVectorStr, conditionObj);
            }
          } 
          else   //threshold set For Multiple graph(>=2)
          {
            
            // With two or more entries, a pairing is recorded only when updateMGDThresholdSet
            // accepts a pair of vector names. The first accepted pair per entry ends the search.
            if (alertConditionPerVectorObj.getParsedDerivedExpression() != null) //Second graph/Derived graph is Derived Graph.
            {
              
              if (rootDerivedGraphInfoObj == null)//this graph is graph
              {
                // The root is a plain graph and the threshold entry is derived, so the root's
                // vector is tried against each member of the threshold's derived graph.
                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = arrMovingGraphData.get(alertConditionPerVectorObj.getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();
                logger.debug("graphUniqueKeyDTOList size  :: {},graphUniqueKeyDTOList  :: {}", graphUniqueKeyDTOList.size(), graphUniqueKeyDTOList);
                for (int k = 0; k < graphUniqueKeyDTOList.size(); k++)  //search in grapgUniqueKeyDTOList 
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO2 = graphUniqueKeyDTOList.get(k);
                  if (updateMGDThresholdSet(mgdIndexData, alertConditionPerVectorObj.getMovingIndex(), rootGraphUniqueKeyDTO.getVectorName(), graphUniqueKeyDTO2.getVectorName(), true)) //if mgdIndex is found for first graph
                  {
                    updateThresholdPerVectorMap(rootGraphUniqueKeyDTO.getVectorName(),alertConditionPerVectorObj.getParsedDerivedExpression(), tmpVectorStr, conditionObj);
                    break;
                  }
                }
              } 
              else //first graph is Derived Graph
              {
                // Both sides are derived, so every root member is tried against every threshold
                // member. continue nextVector leaves both loops at the first match.
                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = rootDerivedGraphInfoObj.getArrGraphsList();
                logger.debug("graphUniqueKeyDTOList size  ::>>>>>>>>>?????? {}, graphUniqueKeyDTOList  :: {}", graphUniqueKeyDTOList.size(), graphUniqueKeyDTOList);
                for (int k = 0; k < graphUniqueKeyDTOList.size(); k++)  //search in grapgUniqueKeyDTOList 
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO1 = graphUniqueKeyDTOList.get(k);
                  ArrayList<GraphUniqueKeyDTO> thresholdGraphUniqueKeyDTOList = arrMovingGraphData.get(alertConditionPerVectorObj.getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();
                  logger.debug("graphUniqueKeyDTOList size  :: {},graphUniqueKeyDTOList  :: {}", graphUniqueKeyDTOList.size(), graphUniqueKeyDTOList);
                  for (int p = 0; p < thresholdGraphUniqueKeyDTOList.size(); p++)  //search in grapgUniqueKeyDTOList
                  {
                    GraphUniqueKeyDTO graphUniqueKeyDTO2 = thresholdGraphUniqueKeyDTOList.get(p);
                    if (updateMGDThresholdSet(mgdIndexData, alertConditionPerVectorObj.getMovingIndex(), graphUniqueKeyDTO1.getVectorName(), graphUniqueKeyDTO2.getVectorName(), true)) //if mgdIndex is found for first graph
                    {
                      updateThresholdPerVectorMap(rootDerivedGraphInfoObj.getDerivedGraphFormula(),alertConditionPerVectorObj.getParsedDerivedExpression(), tmpVectorStr, conditionObj);
                      continue nextVector;
                    }
                  }
                }
              }
            } 
            else  //i.e second graph is a Graph. 
            {
              if (rootDerivedGraphInfoObj == null) //First Graph also not derived graph,i.e   Both are Graph.
              {
                // Both sides are plain graphs, so there is a single attempt with the two vector
                // names.
                if (updateMGDThresholdSet(mgdIndexData, alertConditionPerVectorObj.getMovingIndex(), rootGraphUniqueKeyDTO.getVectorName(), alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), true)) //if mgdIndex is found for first graph
                {
                  updateThresholdPerVectorMap(rootGraphUniqueKeyDTO.getVectorName(),alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), tmpVectorStr, conditionObj);
                }
              } 
              else //First graph is a Derived Graph,i.e Graph is a dependent GAF
              {
                // The root is derived and the threshold entry is plain, so each root member's
                // vector is tried against the threshold's vector name.
                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = rootDerivedGraphInfoObj.getArrGraphsList();
                logger.debug("graphUniqueKeyDTOList size  ::>>>>>>>>>?????? {}, graphUniqueKeyDTOList  :: {}", graphUniqueKeyDTOList.size(), graphUniqueKeyDTOList);
                for (int k = 0; k < graphUniqueKeyDTOList.size(); k++)  //search in grapgUniqueKeyDTOList 
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO1 = graphUniqueKeyDTOList.get(k);
                  if(updateMGDThresholdSet(mgdIndexData, alertConditionPerVectorObj.getMovingIndex(), graphUniqueKeyDTO1.getVectorName(), alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), true)) //if mgdIndex is found for first graph
                  {
                    updateThresholdPerVectorMap(rootDerivedGraphInfoObj.getDerivedGraphFormula(),alertConditionPerVectorObj.getGraphUniqueKeyDTO().getVectorName(), tmpVectorStr, conditionObj);
                    break;
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
