/*
 * Feeds each incoming alert data sample into the moving baselines kept for behavior-type
 * conditions of alert rules, and keeps the day and hour boundaries of the baseline container and
 * the maintenance-time map in step with sample time. There are two entry paths: a per-rule path
 * that walks every severity and condition of one rule, and a maintenance path that walks only the
 * conditions listed in conditionUnderMaintenanceMap. Both derive the sample timestamp, handle day
 * or hour rollover and rule scheduling, then read each moving graph's value from a normal or
 * derived graph into a GraphStats and hand it to updateBaselineDataPerMGD. Rules are looked up by
 * rule id in arrAlertRules, and moving graph data by moving index in arrMovingGraphData. The
 * one-shot flag isGDFChangeToUpdateMaintenanceMap is cleared by whichever path applies it first.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.BaselineUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.ConditionUnderMaintenanceInfo;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MGDProcessedInfoKey;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  
  /**
   * Indexed by the moving index held in MGDIndexData and AlertConditionPerVector entries; an index
   * outside the list makes get throw.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList(); 
  private GraphNames graphNamesObj;
  public AlertSetting alertSettingObj = null;

  /**
   * Indexed directly by rule id, and null slots mean the rule is skipped. A rule id past the array
   * end throws, so ids must stay below its length.
   */
  private RuleDataDTO[] arrAlertRules = null;
  private BaselineContainer baselineContainer;  
  private HashMap<String, LoadTierConfiguration> loadTierMap = null; //This for load based tier
  /**
   * Values of 1 or more turn on container and maintenance-map updates on day change; the
   * maintenance path computes load metrics only when this is exactly 2.
   */
  private byte alertMode = 0;
  private DerivedDataProcessor derivedDataProcessor = null;
  
  /**
   * Read by AlertUtility.isMaintenanceTime and by the derived data processor, together with a tier
   * id and the container's current hour, to decide whether a sample falls in maintenance.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<>();
  /**
   * Rule id mapped to the conditions of that rule that the maintenance path processes; when null,
   * that path returns without doing anything.
   */
  HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = null;
  /**
   * One-shot request to refresh the maintenance map. It is only honoured and cleared when
   * alertMode is 1 or more, so with alertMode 0 it stays set.
   */
  private boolean isGDFChangeToUpdateMaintenanceMap = false;

  private void updateMovingSampleOnRTG(data msgData, boolean isCallFromMaintenanceTime, int ruleId, byte timeZoneType) 
  {    
    // Start time kept only for the elapsed-time log at the end of the method.
    long methodStartTime = System.currentTimeMillis();

    logger.debug("readFromAggr : {}, ruleId : {}, msgData' Timestamp : {}, msgData : {}, isCallFromMaintenanceTime : {}", 
                          isCallFromMaintenanceTime, ruleId, new Date((long)msgData.getAbsTimeStamp()), msgData, timeZoneType);    

    // A rule id beyond the array length throws here rather than returning.
    RuleDataDTO rule = arrAlertRules[ruleId];
    
    if(rule == null)
      return;

    long currentSampleTS = 0L;

    // Calls from maintenance time move the sample back by one second. For example, with a next-day
    // timestamp of T and an absolute timestamp of exactly T, the sample becomes T-1000, which is
    // below T, so no day rollover is triggered for it.
    if(isCallFromMaintenanceTime)
      currentSampleTS = (long)(msgData.getAbsTimeStamp() - 1000);
    else
      currentSampleTS = (long)(msgData.getAbsTimeStamp());
    
    logger.info("Sample TS : {}, baselineContainer.getNextDayTS() : {}", new Date(currentSampleTS), new Date(baselineContainer.getNextDayTS()));

    // A day change takes priority: the hour check runs only when the day boundary has not been
    // crossed.
    if(currentSampleTS >= baselineContainer.getNextDayTS())
    {
      //Next day TS is exceeded, so update maintenance map and baseline container for the rule
      if(alertMode >= 1)
      {
        // The baseline container and maintenance map are rebuilt for this rule only when alertMode
        // is 1 or more; the current-day duration list below is updated in every mode.
        initContainerAndUpdateMaintenanceMap(currentSampleTS, rule, timeZoneType);
      }

      updateCurrDayTimeDurationList(currentSampleTS, ruleId);  
    }
    else if(currentSampleTS >= baselineContainer.getNextHourTS())
    { // Only hour changes here
      baselineContainer.checkForHourChangeOnNewSampleOnRTG(currentSampleTS); 
    }

    //setting rule scheduling values
    checkSchedulingOfRule(currentSampleTS, ruleId);
    
    // Scheduling is evaluated just before this point, so the flags read here reflect the current
    // sample. A rule is skipped only when both scheduling is off and the specified-schedule value
    // is 3.
    if(!rule.isScheduleEnable() && rule.getScheduleEnableForSpecified() == 3)
      return;
    
    // Applied after the scheduling check, so a skipped rule leaves the flag set for a later
    // sample.
    if(isGDFChangeToUpdateMaintenanceMap && (alertMode >= 1))
    {
      updateMaintenanceForRule(currentSampleTS, rule, timeZoneType);
      isGDFChangeToUpdateMaintenanceMap  = false;
    }
        
    //Load based tier rule, update load metric index
    if((loadTierMap != null && loadTierMap.size() > 0) && rule.getRuleType() == 2) 
      updateAndCalculateLoadMetricIndex(msgData, true); 
    
    //Since doing same thing for each condition will be costly we are using following map
    HashMap<MGDProcessedInfoKey, Byte> mgdOfProcessedCondition = new HashMap<>();
    
    // Visits every severity, then every common-vector map, then every vector's condition list. The
    // processed-MGD map above is shared across all of them within this one sample.
    for(int severityIdx = 0; severityIdx < rule.getSeverityList().size(); severityIdx++)
    {
      SeverityDTO severityObj = rule.getSeverityList().get(severityIdx);
  
      // A severity without an alert map has no vectors to feed, so it contributes nothing for this
      // sample.
      if(severityObj.getSeverityAlertMap() == null)      
      {
        logger.trace("severityAlertMap is not available so continueing...");
        continue;
      }
      
      //iterating condition to fill Baseline for the same
      for (Map.Entry<?, ? extends TreeMap<?, ? extends ArrayList<ConditionData>>> currentEntry : severityObj.getSeverityAlertMap().entrySet()) 
      {
        TreeMap<?, ? extends ArrayList<ConditionData>> alertCommonVectorMap = currentEntry.getValue();
        
        if(alertCommonVectorMap == null)
        {
          logger.trace("alertCommonVectorMap is not available so continueing...");
          continue;
        }
        
        logger.trace("Going to add baseline data for severityIdx: {}, commonVector: {}", severityIdx, currentEntry.getKey());
        
        for(Map.Entry<?, ? extends ArrayList<ConditionData>> entryConditionVector : alertCommonVectorMap.entrySet())
        {
          ArrayList<ConditionData> conditionList = entryConditionVector.getValue(); 
          
          for(int conditionIdx = 0; conditionIdx < conditionList.size(); conditionIdx++)
          {
            ConditionData conditionObj = conditionList.get(conditionIdx);
            
            // The probe carries only the condition id. indexOf relies on ConditionDTO equality to
            // find the full configured condition, and conditions missing from the severity's list
            // are skipped.
            ConditionDTO conditionDTO = new ConditionDTO(conditionObj.getConditionID());
            
            int index = severityObj.getConditionList().indexOf(conditionDTO);
            
            if(index < 0)
              continue;
            
            conditionDTO = severityObj.getConditionList().get(index);
            
            List<MGDIndexData> listMGDIndex = conditionObj.getMgdIndexDataList();
            
            // Only behavior-type operators keep baselines, so any other condition is passed over
            // without reading graph data.
            if(RuleUtility.isBehaviorType(conditionDTO.getOperator()))
            {
              for(MGDIndexData mgdIndexDataObj : listMGDIndex)
              {
                // When a threshold condition is attached, each moving index in the threshold set
                // is fed; otherwise the MGD's own moving index is fed.
                if(conditionDTO.getThresholdConditionDTO() != null)
                {
                  for(Integer thresholdMgdIndex : mgdIndexDataObj.getMgdIndexOfThresholdSet())
                  {
                    updateBaselineDataPerMGDOrThresholdPerMGD(thresholdMgdIndex, rule, conditionDTO, currentSampleTS, msgData, 
                        isCallFromMaintenanceTime, mgdOfProcessedCondition, severityIdx, timeZoneType);
                  }
                }
                else
                {
                  updateBaselineDataPerMGDOrThresholdPerMGD(mgdIndexDataObj.getMgdIndex(), rule, conditionDTO, currentSampleTS, msgData,
                      isCallFromMaintenanceTime, mgdOfProcessedCondition, severityIdx, timeZoneType);
                }
              }
            }            
          } 
        }
      }
    }
    
    logger.warn("Total time taken for updating moving data for rule is - {}, ms. on Sample Time Stamp : {}", 
                           (System.currentTimeMillis() - methodStartTime), new Date(currentSampleTS));
  }
  
  /**
   * Reads one moving graph's sample for one rule condition and forwards it to
   * updateBaselineDataPerMGD, unless the graph is in maintenance, invalid, or not linked to the
   * rule.
   */
  private void updateBaselineDataPerMGDOrThresholdPerMGD(Integer movingIdx, RuleDataDTO ruleObj, ConditionDTO conditionDTO, long currentSampleTS, 
      data msgData, boolean isCallFromMaintenanceTime, HashMap<MGDProcessedInfoKey, Byte> mgdOfProcessedCondition, int severityIdx, byte timeZoneType)
  {
    // An index outside arrMovingGraphData throws here.
    MovingGraphData movingGraphDataObj = arrMovingGraphData.get(movingIdx);
    GraphStats graphStatsObj = new GraphStats();
    
    // During maintenance no sample is read. Instead, the baseline timestamps of the rule
    // condition's keys may be advanced, and the method always returns.
    if(AlertUtility.isMaintenanceTime(movingGraphDataObj.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap))
    {
      logger.trace("Rule name : {}, is under maintenance so continuing... ", ruleObj.getName());
      if(arrAlertRules[ruleObj.getRuleId()] != null)
      {
        // Timestamps are marked only for an enabled rule whose condition has maintenance state 2,
        // or whose level is 0.
        if(arrAlertRules[ruleObj.getRuleId()].isEnable() && 
            (  conditionDTO.getConditionMaintenanceState() == 2 ||      
              (arrAlertRules[ruleObj.getRuleId()].getLevel() == 0) ) )
        {
          ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(arrAlertRules[ruleObj.getRuleId()], conditionDTO);
                             
          for(MovingBaselineDataKey mbdKey : mbdKeyList)
          {
            // The final false is passed for every key; the rule level is passed through as is.
            baselineContainer.setBaselineTS(mbdKey, currentSampleTS, arrAlertRules[ruleObj.getRuleId()].getLevel(), false);
          }
        }  
      }      
    
      return;
    }

    // A moving graph without derived info is read straight from the packet; one with derived info
    // is computed by the derived data processor, which also receives the maintenance map.
    if(movingGraphDataObj.getDerivedGraphInfo() == null)
    {
      int graphDataIndex  = movingGraphDataObj.getGraphUniqueKeyDTO().getGraphDataIndex();

      // A negative graph data index means the graph key no longer maps to data, so nothing is fed
      // for it.
      if(graphDataIndex < 0)
      {
        logger.info("GUK DTO is not longer valid. So skipping it");
        return;
      }

      logger.trace("GKEYDTO : {}, graph Data Index : {}", movingGraphDataObj.getGraphUniqueKeyDTO(), movingGraphDataObj.getGraphUniqueKeyDTO().getGraphDataIndex());

      // Graph state 2 is read through the derived-graph helper rather than directly from the
      // packet.
      if(movingGraphDataObj.getGraphUniqueKeyDTO().getGraphState() == 2)
      {
        AlertUtility.getGraphStatsObjectGraphTypeDerived(movingGraphDataObj.getGraphUniqueKeyDTO(), this.graphNamesObj, graphStatsObj, msgData);
      }
      else 
      {
        msgData.getGraphStats(movingGraphDataObj.getGraphUniqueKeyDTO(), graphStatsObj);
      }

      logger.trace("NORMAL GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsObj, movingIdx);
    }
    else
    {
      DerivedGraphInfo derivedGraphInfoObj = movingGraphDataObj.getDerivedGraphInfo();
      derivedDataProcessor.genSampleDataForDerived(this.graphNamesObj, derivedGraphInfoObj, msgData, graphStatsObj, 
                                          baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);

      logger.trace("DERIVED GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsObj, movingIdx);
    }

    // setting last sample ts
    graphStatsObj.setLastSample(currentSampleTS);
    
    // These are static fields, so every caller shares them and the interval of the latest sample
    // processed wins.
    BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
    BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();
        
    //Adding sample for cum graph
    movingGraphDataObj.addSampleForCum(graphStatsObj);
    
    // The cumulative sample above is added before this reset, so it receives the value as read.
    // Only the baseline update below sees a NaN or empty value replaced by value 0 and count 0.
    if(TimeBasedDataUtils.isEmptyORNaNSample(graphStatsObj.getGraphValue()))
    {
      logger.trace("Value of sample is NaN it is not valid. curr sample value : {}", graphStatsObj.getGraphValue());
      graphStatsObj.setGraphValue(0);
      graphStatsObj.setCount(0);
    }
    
    // The probe carries only the rule id. If this moving graph has no entry for the rule, the
    // sample is dropped.
    RuleInfo ruleInfoObj = new RuleInfo();
    ruleInfoObj.setRuleID(ruleObj.getRuleId());
    
    int ruleInfoIndex = movingGraphDataObj.getRuleInfoList().indexOf(ruleInfoObj);
    
    if(ruleInfoIndex < 0)
      return;
    
    ruleInfoObj = movingGraphDataObj.getRuleInfoList().get(ruleInfoIndex);
    
    updateBaselineDataPerMGD(isCallFromMaintenanceTime, ruleInfoObj, movingGraphDataObj, conditionDTO, mgdOfProcessedCondition, severityIdx, 
                 timeZoneType, graphStatsObj);           
  }

  /**
   * Collects the baseline keys of the rule's behavior conditions, one per tier for level 0 and one
   * per indices name otherwise. The map is refreshed for the sample's date using the setting's bad
   * time data only when at least one such key exists.
   */
  private void updateMaintenanceForRule(long sampleTS, RuleDataDTO ruleObj, byte timeZoneType)
  {
    logger.info("Method called on sampleTS : {}", new Date(sampleTS));

    Set<MovingBaselineDataKey> mbdKeySet = new HashSet<>();

    for(int severityIndex = 0; severityIndex < ruleObj.getSeverityList().size(); severityIndex++)
    {
      SeverityDTO severityDTO =  ruleObj.getSeverityList().get(severityIndex);

      for(int conditionIdx = 0; conditionIdx < severityDTO.getConditionList().size(); ++conditionIdx)
      {
        ConditionDTO conditionObj = severityDTO.getConditionList().get(conditionIdx);

        if(RuleUtility.isBehaviorType(conditionObj.getOperator())){ 

          if(ruleObj.getLevel()  == 0)
          {            
            // A level-0 rule yields one key per configured tier. A threshold condition is not
            // consulted here, unlike in initContainerAndUpdateMaintenanceMap.
            for(String teirName : ruleObj.getTiers())
            {
              mbdKeySet.add(baselineContainer.createMBDKey(
                                                           conditionObj.getGroupInfo().getId(), 
                                                           conditionObj.getGraphInfo().getId(),
                                                           teirName, 
                                                           conditionObj.getBaselineName(), 
                                                           ruleObj.getScheduleConfigurationList()) );               
            }
          }
          else 
          {
            mbdKeySet.add(baselineContainer.createMBDKey(
                                                         conditionObj.getGroupInfo().getId(), 
                                                         conditionObj.getGraphInfo().getId(),
                                                         AlertUtility.getIndicesName(conditionObj), 
                                                         conditionObj.getBaselineName(), 
                                                         ruleObj.getScheduleConfigurationList()));
          }
        }                  
      }            
    }

    logger.info("mbdKeySet: {}", mbdKeySet);

    // The key set only decides whether the refresh happens; the refresh itself is not limited to
    // these keys.
    if(mbdKeySet.size() > 0)
      updateMaintenanceTimeMap(AlertUtility.getDateTS(sampleTS), alertSettingObj.getBadTimeData());    
  }

  //Processes a sample for the conditions that are under maintenance
  private void updateMovingSampleOnRTGForMaintenance(data msgData, boolean isCallFromMaintenanceTime, byte timeZoneType) 
  {    
    // Unlike the per-rule path, this walks every rule in conditionUnderMaintenanceMap and only the
    // listed conditions, reading each vector of a condition directly instead of going through MGD
    // index data.
    long methodStartTime = System.currentTimeMillis();

    logger.debug("readFromAggr : {}, msgData' Timestamp : {}, msgData : {}, isCallFromMaintenanceTime : {}", 
                          isCallFromMaintenanceTime, new Date((long)msgData.getAbsTimeStamp()), msgData, timeZoneType);    

    long currentSampleTS = 0L;

    // The one-second step-back follows the same rule as the per-rule path.
    if(isCallFromMaintenanceTime)
      currentSampleTS = (long)(msgData.getAbsTimeStamp() - 1000);
    else
      currentSampleTS = (long)(msgData.getAbsTimeStamp());

    logger.info("Sample TS : {}, baselineContainer.getNextDayTS() : {}", new Date(currentSampleTS), new Date(baselineContainer.getNextDayTS()));

    //Since doing same thing for each condition will be costly we are using following map
    HashMap<MGDProcessedInfoKey, Byte> mgdOfProcessedCondition = new HashMap<>();
    
    // The timestamp and processed map are prepared before this null check, but nothing else
    // happens when the map is null.
    if(this.conditionUnderMaintenanceMap == null)
    {
      logger.debug("conditionUnderMaintenanceMap is null");
      return;
    }
    
    // The flag is consumed here without the per-rule key check: the map is refreshed for the
    // sample's date whenever alertMode is 1 or more.
    if(isGDFChangeToUpdateMaintenanceMap && (alertMode >= 1))
    {
      updateMaintenanceTimeMap(AlertUtility.getDateTS(currentSampleTS), alertSettingObj.getBadTimeData());
      isGDFChangeToUpdateMaintenanceMap  = false;
    }

    // Called before the day comparison on the next line, so that comparison sees whatever next-day
    // value this call leaves in the container.
    baselineContainer.setNextDayTSOnSample(currentSampleTS);
    
    if(currentSampleTS >= baselineContainer.getNextDayTS())
    {
      // The duration list is updated for every rule id in the maintenance map at once.
      updateCurrDayTimeDurationList(currentSampleTS, conditionUnderMaintenanceMap.keySet());  
    }
    
    // Load metrics are computed here only for time zone type 3 with load tiers configured and
    // alertMode exactly 2, and false is passed where the per-rule path passes true.
    if(timeZoneType == 3 && (loadTierMap != null &&  loadTierMap.size() > 0 && alertMode == 2))
      updateAndCalculateLoadMetricIndex(msgData, false);

    //We have to check rule is scheduled or not

    for(Map.Entry<Integer, Set<ConditionUnderMaintenanceInfo>> maintenanceRuleEntry :   conditionUnderMaintenanceMap.entrySet())
    {
      // Scheduling must be evaluated before isScheduleEnable is read on the following lines.
      checkSchedulingOfRule(currentSampleTS, maintenanceRuleEntry.getKey());

      RuleDataDTO ruleObj = arrAlertRules[maintenanceRuleEntry.getKey()];
      
      // This path is stricter than the per-rule path: a null, disabled or unscheduled rule is
      // skipped, and so is any rule whose specified-schedule value is 3.
      if(ruleObj == null || !ruleObj.isEnable() || !ruleObj.isScheduleEnable())
        continue;
      
      if(ruleObj.getScheduleEnableForSpecified() == 3)
        continue;
        
      //iterating condition to fill Baseline for the same
      for(ConditionUnderMaintenanceInfo conditionUnderMaintenanceObj : maintenanceRuleEntry.getValue())
      {
        // The stored severity index must be valid for the rule's current severity list; otherwise
        // get throws.
        SeverityDTO severityObj = ruleObj.getSeverityList().get(conditionUnderMaintenanceObj.getSeverityIdx());

        // This is a probe by condition id, as in the per-rule path; conditions no longer present
        // in the severity are skipped.
        ConditionDTO conditionDTO = new ConditionDTO();
        conditionDTO.setConditionId(conditionUnderMaintenanceObj.getConditionIdx());

        int conditionIndex = severityObj.getConditionList().indexOf(conditionDTO);

        if(conditionIndex < 0)
          continue;

        conditionDTO = severityObj.getConditionList().get(conditionIndex);                                    

        logger.trace("Rule name: {}, conditionName: {}", ruleObj.getName(), conditionDTO.getName());
        ArrayList<AlertConditionPerVector> expressionList = conditionDTO.getAlertConditionPerVectorList();

        // Each expression vector names its own moving graph. Each one gets a fresh GraphStats so
        // that values from one vector do not carry over to the next.
        for(int i = 0; i < expressionList.size(); ++i)
        {
          GraphStats graphStatsObj = new GraphStats();
          AlertConditionPerVector alertConditionObj = expressionList.get(i);

          MovingGraphData movingGraphDataObj = arrMovingGraphData.get(alertConditionObj.getMovingIndex());

          // The rule was already checked as enabled above, so maintenance here only needs the
          // state-2 or level-0 test before marking timestamps. The loop then moves on to the next
          // vector instead of returning.
          if(AlertUtility.isMaintenanceTime(movingGraphDataObj.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap))
          {
            logger.trace("Rule name: {}, conditionName: {}, is under maintenance so continuing... ", ruleObj.getName(), conditionDTO.getName());
            //Mark baseline TS only for condition maintenance state 2 or rule level 0
            if(conditionDTO.getConditionMaintenanceState() == 2 || ruleObj.getLevel() == 0)
            {
              ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(ruleObj, conditionDTO);
                                 
              for(MovingBaselineDataKey mbdKey : mbdKeyList)
              {
                baselineContainer.setBaselineTS(mbdKey, currentSampleTS, ruleObj.getLevel(), false);
              }
            }   

            continue;
          }

          if(movingGraphDataObj.getDerivedGraphInfo() == null)
          {
            int graphDataIndex  = movingGraphDataObj.getGraphUniqueKeyDTO().getGraphDataIndex();

            // An invalid graph key skips only this vector; the condition's remaining vectors are
            // still processed.
            if(graphDataIndex < 0)
            {
              logger.info("Graph Unit DTO is not longer valid. So skipping it");
              continue;
            }

            logger.trace("GKEYDTO : {}, graph Data Index : {}", movingGraphDataObj.getGraphUniqueKeyDTO(), movingGraphDataObj.getGraphUniqueKeyDTO().getGraphDataIndex());

            // Graph state 2 is read through the derived-graph helper, matching the per-MGD method.
            if(movingGraphDataObj.getGraphUniqueKeyDTO().getGraphState() == 2)
            {
              AlertUtility.getGraphStatsObjectGraphTypeDerived(movingGraphDataObj.getGraphUniqueKeyDTO(), this.graphNamesObj, graphStatsObj, msgData);
            }
            else 
            {
              msgData.getGraphStats(movingGraphDataObj.getGraphUniqueKeyDTO(), graphStatsObj);
            }

            logger.trace("NORMAL GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsObj, alertConditionObj.getMovingIndex());
          }
          else
          {
            DerivedGraphInfo derivedGraphInfoObj = movingGraphDataObj.getDerivedGraphInfo();
            derivedDataProcessor.genSampleDataForDerived(this.graphNamesObj, derivedGraphInfoObj, msgData, graphStatsObj, 
                                                baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);

            logger.trace("DERIVED GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsObj, alertConditionObj.getMovingIndex());
          }

          // setting last sample ts
          graphStatsObj.setLastSample(currentSampleTS);

          // The same shared static interval fields are overwritten once per vector.
          BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
          BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();

          //Adding sample for cum graph
          movingGraphDataObj.addSampleForCum(graphStatsObj);

          // As in the per-MGD method, the cumulative sample keeps the raw value and only the
          // baseline update sees zeros.
          if(TimeBasedDataUtils.isEmptyORNaNSample(graphStatsObj.getGraphValue()))
          {
            logger.trace("Value of sample is NaN it is not valid. curr sample value : {}", graphStatsObj.getGraphValue());
            graphStatsObj.setGraphValue(0);
            graphStatsObj.setCount(0);
          }

          // A vector whose moving graph is not linked to this rule id is skipped.
          RuleInfo ruleInfoObj = new RuleInfo();
          ruleInfoObj.setRuleID(ruleObj.getRuleId());

          int ruleInfoIndex = movingGraphDataObj.getRuleInfoList().indexOf(ruleInfoObj);

          if(ruleInfoIndex < 0)
            continue;

          ruleInfoObj = movingGraphDataObj.getRuleInfoList().get(ruleInfoIndex);
                                                            
          // The severity index comes from the maintenance entry, not from a loop position.
          updateBaselineDataPerMGD(isCallFromMaintenanceTime, ruleInfoObj, movingGraphDataObj, conditionDTO, mgdOfProcessedCondition, 
                       conditionUnderMaintenanceObj.getSeverityIdx(), timeZoneType, graphStatsObj);             
        }
      }         
    }
    
    logger.warn("Total time taken for updating moving data for rule is - {}, ms. on Sample Time Stamp : {}", 
                           (System.currentTimeMillis() - methodStartTime), new Date(currentSampleTS));      
  }
  
  /**
   * Acts only when the time zone type is 0. The maintenance map is refreshed and a day-change
   * check is run once for each non-null key, so several keys repeat the same map refresh.
   */
  private void initContainerAndUpdateMaintenancePerMBDKey(long currentSampleTS, Set<MovingBaselineDataKey> mbdKeySet, byte timeZoneType)
  {
    boolean isModifyMBDKey = false;
    
    for(MovingBaselineDataKey mbdKey : mbdKeySet)
    {        
      if(mbdKey != null)
      {
        if(timeZoneType == 0)
        {
          updateMaintenanceTimeMap(AlertUtility.getDateTS(currentSampleTS), alertSettingObj.getBadTimeData());
          //On new calendar day check for day change
          baselineContainer.checkForDayChangeOnNewSampleOnRTG(mbdKey, currentSampleTS);
          // Records that at least one key went through the day change, so the container-wide
          // update below runs once for the whole set.
          isModifyMBDKey = true;
        }        
      }
    }

    // With an empty set, only null keys, or a non-zero time zone type, the next-day timestamp and
    // baseline configuration are left unchanged.
    if(isModifyMBDKey)
    {
      baselineContainer.setNextDayTSOnSample(currentSampleTS);                                                    
      
      // The full key set is passed, not only the keys processed in the loop.
      baselineContainer.updateBaselineConfigForRule(mbdKeySet, currentSampleTS);
    }    
  }
  
  
  /**
   * Builds the baseline keys for the rule's behavior conditions that are due for a day change,
   * then hands them to initContainerAndUpdateMaintenancePerMBDKey.
   */
  private void initContainerAndUpdateMaintenanceMap(long currentSampleTS, RuleDataDTO ruleObj, byte timeZoneType)
  {
    logger.info("Method called on sampleTS : {}", new Date(currentSampleTS));
       
    Set<MovingBaselineDataKey> mbdKeySet = new HashSet<>();
    
    for(int severityIndex = 0; severityIndex < ruleObj.getSeverityList().size(); severityIndex++)
    {
      SeverityDTO severityDTO =  ruleObj.getSeverityList().get(severityIndex);
      
      for(int conditionIdx = 0; conditionIdx < severityDTO.getConditionList().size(); ++conditionIdx)
      {
        ConditionDTO conditionObj = severityDTO.getConditionList().get(conditionIdx);
        
        if(RuleUtility.isBehaviorType(conditionObj.getOperator())){ 
          
          if(ruleObj.getLevel()  == 0)
          {            
            // A level-0 rule gets one key per tier. When a threshold condition is attached, its
            // group and graph ids are used instead of the condition's own ids.
            for(String teirName : ruleObj.getTiers())
            {
              MovingBaselineDataKey mbdKeyObj = null; 
              
              if(conditionObj.getThresholdConditionDTO() != null)
              {
                mbdKeyObj = baselineContainer.createMBDKey(
                                                          conditionObj.getThresholdConditionDTO().getGroupInfo().getId(), 
                                                          conditionObj.getThresholdConditionDTO().getGraphInfo().getId(),
                                                          teirName, 
                                                          conditionObj.getBaselineName(), 
                                                          ruleObj.getScheduleConfigurationList());
              }
              else
              {
                mbdKeyObj = baselineContainer.createMBDKey(
                                                          conditionObj.getGroupInfo().getId(), 
                                                          conditionObj.getGraphInfo().getId(),
                                                          teirName, 
                                                          conditionObj.getBaselineName(), 
                                                          ruleObj.getScheduleConfigurationList());               
              }
              
              // A key is kept only if baseline data exists for it and its last sample is not newer
              // than this sample. For example, a last sample at 12:00 with a current sample at
              // 12:01 is kept, while data already fed a sample at 12:05 is left out.
              if(baselineContainer.getBaselineDataMap().get(mbdKeyObj) != null && baselineContainer.getBaselineDataMap().get(mbdKeyObj).getLastSampleTS() <= currentSampleTS)
                mbdKeySet.add(mbdKeyObj);
            }
          }
          else 
          {
            MovingBaselineDataKey mbdKeyObj = null;
            // For a non-zero level the key uses an indices name: the threshold's indices when a
            // threshold condition is attached, otherwise the condition's own.
            if(conditionObj.getThresholdConditionDTO() != null)
            {
              mbdKeyObj = baselineContainer.createMBDKey(
                                                          conditionObj.getThresholdConditionDTO().getGroupInfo().getId(), 
                                                          conditionObj.getThresholdConditionDTO().getGraphInfo().getId(),
                                                          AlertUtility.getThresholdIndicesName(conditionObj.getThresholdConditionDTO()), 
                                                          conditionObj.getBaselineName(), 
                                                          ruleObj.getScheduleConfigurationList());
            }
            else
            {
              mbdKeyObj = baselineContainer.createMBDKey(
                                                          conditionObj.getGroupInfo().getId(), 
                                                          conditionObj.getGraphInfo().getId(),
                                                          AlertUtility.getIndicesName(conditionObj), 
                                                          conditionObj.getBaselineName(), 
                                                          ruleObj.getScheduleConfigurationList());
            }

            // The same existence and last-sample filter applies here as for level-0 keys.
            if(baselineContainer.getBaselineDataMap().get(mbdKeyObj) != null && baselineContainer.getBaselineDataMap().get(mbdKeyObj).getLastSampleTS() <= currentSampleTS)
              mbdKeySet.add(mbdKeyObj);
          }          
        }
      }            
    }

    logger.info("mbdKeySet: {}", mbdKeySet);
    
    // The set may be empty, in which case the callee changes nothing.
    initContainerAndUpdateMaintenancePerMBDKey(currentSampleTS, mbdKeySet, timeZoneType);    
  }
  
}
