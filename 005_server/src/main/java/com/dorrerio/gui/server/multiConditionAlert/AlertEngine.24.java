/*
 * Feeds each incoming monitoring sample into per-graph moving data and the per-rule baselines used
 * for multi-condition alerts. For live samples it first passes the data to prediction alerting. It
 * then rebuilds the maintenance map when the day rolls over, advances the baseline container and
 * checks scheduling. Next it reads each tracked graph's value (plain, derived-group or derived
 * graph) and adds it to that graph's moving window. It then feeds the baselines of enabled rules'
 * behavior-type conditions, with each baseline key added at most once per sample.
 * updateMovingSample is synchronized, and it alone drives the shared state: the moving-data list,
 * the rule array indexed by rule ID, the baseline container and the maintenance map.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import com.dorrerio.gui.server.multiConditionAlert.prediction.PredictionAlerting;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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
import pac1.Bean.multiConditionAlert.ConditionInfo;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditionThresholdPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MGDIndexData;
import pac1.Bean.multiConditionAlert.MGDProcessedInfoKey;
import pac1.Bean.multiConditionAlert.MovingBaselineData;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Keeps one MovingGraphData per tracked graph vector and routes every sample through it into the
 * shared BaselineContainer, generating events only for live samples.
 */
public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);

  /**
   * Walked by index on every sample; an entry whose rule list is empty is skipped and not counted
   * as an active graph.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList();
  private GraphNames graphNamesObj;

  public AlertSetting alertSettingObj = null;
  /**
   * Indexed directly by rule ID, so a RuleInfo's ID must lie within the array; a null slot means
   * the rule is skipped everywhere.
   */
  private RuleDataDTO[] arrAlertRules = null;
  private BaselineContainer baselineContainer;

  /**
   * The load metric step runs only when this map is non-null, non-empty and alertMode is 2.
   */
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;

  /**
   * Value 2 enables the load metric step; it is also passed to
   * AlertUtility.isValidRuleForLoadBased to decide load-based bucket handling.
   */
  private byte alertMode = 0;
  private DerivedDataProcessor derivedDataProcessor = null;

  /**
   * Passed, with a graph's tier ID and the baseline container's current hour, to
   * AlertUtility.isMaintenanceTime and to derived-graph sample generation; rebuilt by
   * updateMaintenanceTimeMap.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap();

  /**
   * When set, the next sample rebuilds the maintenance map even before the day boundary; it is
   * cleared right after that rebuild.
   */
  private boolean isGDFChangeToUpdateMaintenanceMap = false;
 
  /**
   * Receives only live samples; if it is null when one arrives, the outer catch in
   * updateMovingSample swallows the exception and the whole sample is dropped.
   */
  private PredictionAlerting predictionAlertingObj = null;

  /**
   * Registers an empty ConditionThresholdPerVectorData for thresholdVec under conditionPerVector.
   * The per-vector entry is created when absent. conditionCommonVec must already be a key of the
   * condition's common-vector map, or the lookup yields null. A repeated thresholdVec replaces its
   * earlier entry with a fresh empty one.
   */
  private void updateThresholdPerVectorMap(String conditionPerVector, String thresholdVec, String conditionCommonVec, ConditionDTO conditionDTO)
  {
    logger.trace("thresholdVec: {}, conditionPerVector: {}, conditopnCommonVec: {}", thresholdVec, conditionPerVector, conditionCommonVec);
    if (((ConditonCommonVectorData)conditionDTO.getConditionCommonVectorMap().get(conditionCommonVec)).getPerVectorMap().containsKey(conditionPerVector))
    {
      ConditionPerVectorData conditionPerVD = (ConditionPerVectorData)((ConditonCommonVectorData)conditionDTO.getConditionCommonVectorMap().get(conditionCommonVec)).getPerVectorMap().get(conditionPerVector);

      conditionPerVD.getThresholdPerVectorMap().put(thresholdVec, new ConditionThresholdPerVectorData());
    }
    else {
      ConditionPerVectorData condPerVector = new ConditionPerVectorData();
      condPerVector.getThresholdPerVectorMap().put(thresholdVec, new ConditionThresholdPerVectorData());

      ((ConditonCommonVectorData)conditionDTO.getConditionCommonVectorMap().get(conditionCommonVec)).getPerVectorMap().put(conditionPerVector, condPerVector);
    }
  }

  /**
   * Matches a threshold vector against a moving-graph vector by splitting both names on
   * RuleUtility.vectorSeperator. It compares the component at the last index of the shorter split
   * and requires the threshold name to start with the moving name. Example: moving parts [A, B]
   * and threshold parts [A, B, C] give length 1, so B is compared and the prefix check passes. The
   * result is true on a match whether or not isToUpdateIndex records movingIdx.
   */
  private boolean updateMGDThresholdSet(MGDIndexData mgdIndexData, int movingIdx, String movingGraphVectorName, String thresholdGraphVectorName, boolean isToUpdateIndex)
  {
    String[] thresholdVectors = thresholdGraphVectorName.split(RuleUtility.vectorSeperator);
    String[] mgdVectors = movingGraphVectorName.split(RuleUtility.vectorSeperator);

    // The two branches cover every case, so length always ends as the last index of the shorter
    // split; equal lengths use the moving vector's last index.
    int length = -1;
    if (thresholdVectors.length >= mgdVectors.length)
    
      length = mgdVectors.length - 1;
    else if (mgdVectors.length > thresholdVectors.length)
    {
      length = thresholdVectors.length - 1;
    }

    if ((thresholdVectors[length].equals(mgdVectors[length])) && (thresholdGraphVectorName.startsWith(movingGraphVectorName)))
    {
      if (isToUpdateIndex)
      {
        mgdIndexData.setMgdIndexOfThresholdSet(movingIdx);
        return true;
      }
      return true;
    }
    return false;
  }

  /**
   * Find-or-insert: a probe holding only movingIdx is looked up with indexOf, which uses
   * MGDIndexData.equals. The list's own element is returned when one exists, so the caller's
   * changes land in the list.
   */
  private MGDIndexData getUpdatedMGDIndexData(List<MGDIndexData> mgdIndexList, int movingIdx)
  {
    MGDIndexData mgdIndexData = new MGDIndexData();

    mgdIndexData.setMgdIndex(movingIdx);

    int index = mgdIndexList.indexOf(mgdIndexData);
    if (index < 0)
    {
      mgdIndexList.add(mgdIndexData);
    }
    else {
      mgdIndexData = mgdIndexList.get(index);
    }
    return mgdIndexData;
  }

  /**
   * Same find-or-insert pattern keyed by condition ID: a missing ConditionData is appended, and
   * the stored instance is returned for the caller to mutate.
   */
  private ConditionData getUpdatedConditonData(ArrayList<ConditionData> conditionDataList, int conditionID)
  {
    ConditionData conditionData = new ConditionData();
    conditionData.setConditionID(conditionID);

    int index = conditionDataList.indexOf(conditionData);

    if (index < 0)
    {
      conditionDataList.add(conditionData);
    }
    else {
      conditionData = conditionDataList.get(index);
    }
    return conditionData;
  }

  /**
   * Lookup-only form of getUpdatedConditonData: it returns null instead of appending when no entry
   * equals the probe for conditionID.
   */
  private ConditionData getConditonDataFromConditionList(ArrayList<ConditionData> conditionDataList, int conditionID)
  {
    ConditionData conditionData = new ConditionData();
    conditionData.setConditionID(conditionID);

    int index = conditionDataList.indexOf(conditionData);

    if (index < 0)
    {
      return null;
    }

    conditionData = conditionDataList.get(index);
    return conditionData;
  }

  /**
   * Looks up a ConditionDTO by an equality probe carrying only conditionId, and returns null when
   * none matches.
   */
  private ConditionDTO getConditonDTOForConditionId(ArrayList<ConditionDTO> conditionList, int conditionId)
  {
    ConditionDTO conditionDTO = new ConditionDTO();

    conditionDTO.setConditionId(conditionId);

    int index = conditionList.indexOf(conditionDTO);

    if (index < 0)
    {
      return null;
    }
    return conditionList.get(index);
  }

  /**
   * Returns the already-listed equal element instead of the argument when one exists, so callers
   * must use the returned object rather than the one they passed in.
   */
  private AlertConditionPerVector updateAlertConditionPerVectorInList(ArrayList<AlertConditionPerVector> alertConditionPerVecList, AlertConditionPerVector alertCondPerVec)
  {
    int index = alertConditionPerVecList.indexOf(alertCondPerVec);

    if (index < 0)
    {
      alertConditionPerVecList.add(alertCondPerVec);
    }
    else
    {
      alertCondPerVec = alertConditionPerVecList.get(index);
    }

    return alertCondPerVec;
  }

  /**
   * Processes one sample end to end. readFromRtg marks a replay: prediction is skipped, samples go
   * through addSampleForCum, deletion checks are skipped and no event is generated.
   * isCallFromMaintenanceTime shifts the sample time back by one second. timeInterval is passed
   * through to baseline updates.
   */
  private synchronized void updateMovingSample(data msgData, boolean readFromRtg, boolean isCallFromMaintenanceTime, byte timeInterval)
  {
    // Any exception escaping the steps below is swallowed here, so steps already done for this
    // sample stay applied and the remaining ones are skipped.
    try {
      if (!readFromRtg)
      {
        // Prediction data is updated before its thread is notified, so the woken thread sees this
        // sample.
        this.predictionAlertingObj.updatePredictionData(msgData);
        
        this.predictionAlertingObj.notifyThread();
      }
      
      long initalExeTime = System.currentTimeMillis();
      long msgTimeStamp = 0L;
      int movingSize = this.arrMovingGraphData.size();
      int totalActiveGraph = movingSize;

      boolean isNewSample = true;

      // isNewSample is passed to baselineContainer.onNewSample and is true only for a live call
      // that does not come from maintenance time.
      if ((readFromRtg) || (isCallFromMaintenanceTime)) {
        isNewSample = false;
      }

      logger.debug("Method Called. intialExeTime : {}, msgData' Timestamp : {}, movingSize : {}, isCallFromMaintenanceTime : {}", new Object[] { new Date(initalExeTime), new Date((long)msgData.getAbsTimeStamp()), Integer.valueOf(movingSize), Byte.valueOf(timeInterval) });


      if (isCallFromMaintenanceTime)
      {
        // The timestamp is moved back 1000 ms; for example, an absolute time of 60000 becomes
        // 59000, and that shifted value is used for every later step, including generateEvent.
        msgTimeStamp = (long)(msgData.getAbsTimeStamp() - 1000.0D);
      } else {
        msgTimeStamp = (long)msgData.getAbsTimeStamp();
      }

      logger.info("Sample TS : {}, baselineContainer.getNextDayTS() : {}", new Date(msgTimeStamp), new Date(this.baselineContainer.getNextDayTS()));

      // The maintenance map is rebuilt for the sample's date when the rebuild flag is set or the
      // sample reaches the container's next-day timestamp. The current-day duration list is
      // refreshed only on that day rollover.
      if ((isGDFChangeToUpdateMaintenanceMap) || (msgTimeStamp >= this.baselineContainer.getNextDayTS()))
      {
        updateMaintenanceTimeMap(AlertUtility.getDateTS(msgTimeStamp), this.alertSettingObj.getBadTimeData());

        isGDFChangeToUpdateMaintenanceMap = false;
        if (msgTimeStamp >= this.baselineContainer.getNextDayTS()) {
          updateCurrDayTimeDurationList(msgTimeStamp);
        }
      }

      // Runs before the per-graph loop, which reads baselineContainer.getCurrHour() for
      // maintenance checks.
      this.baselineContainer.onNewSample(null, msgTimeStamp, isNewSample, false);

      checkScheduling(msgTimeStamp);

      if ((this.loadTierMap != null) && (this.loadTierMap.size() > 0) && 
        (this.alertMode == 2)) {
        updateAndCalculateLoadMetricIndex(msgData, readFromRtg);
      }
      // Created fresh for each sample and shared by all graphs, so a baseline key processed for
      // one graph is not fed again by another graph in the same sample.
      HashMap bucketIndexMap = new HashMap();
      for (int movingIdx = 0; movingIdx < movingSize; movingIdx++)
      {
        MovingGraphData mgd = this.arrMovingGraphData.get(movingIdx);
        GraphStats graphStatsDTO = new GraphStats();
        try
        {
          if (mgd.getRuleInfoList().size() <= 0) {
            logger.trace("Moving Data Graph DTO for{}, is not used as not pointing to any rule. So skipping it", mgd);

            totalActiveGraph--;
          }
          else {
            // When the fixed-moving flag is 1, the current aggregates are copied into the
            // previous-value fields before this sample is added. Resetting the flag to 0 makes
            // that snapshot happen once per flag set.
            if (mgd.getFixedMovingUpdated() == 1)
            {
              mgd.setPrevMovingAvg();
              mgd.setPrevMaxValue();
              mgd.setPrevMinValue();
              mgd.setPrevMovingSumValue();
              mgd.setPrevMovingSumCount();
              mgd.setFixedMovingUpdated((byte) 0);

              logger.trace("Previous MGD avg : {}, max: {}, min: {}, sum : {}, count : {}" , mgd.getPrevMovingAvg(), mgd.getPrevMaxValue(), mgd.getPrevMinValue(), mgd.getPrevMovingSumValue(), mgd.getPrevMovingSumCount());

            }

            // Only plain graphs are checked here for maintenance and validity; derived graphs get
            // the maintenance map and current hour passed into genSampleDataForDerived instead.
            if (mgd.getDerivedGraphInfo() == null)
            {
              boolean isInMaintenance = AlertUtility.isMaintenanceTime(mgd.getTierID(), this.baselineContainer.getCurrHour(), this.alertSettingObj.isExcludeOn(), this.maintenanceTimeMap);

              if (isInMaintenance)
              {
                logger.info("vector name : {}, is under maintenance so continuing... " , mgd.getGraphUniqueKeyDTO().getVectorName());

                // A graph in maintenance gets no sample, but the baselines of its rules' behavior
                // conditions in maintenance state 2 still have their timestamp moved to this
                // sample. It stays counted as active.
                setLastSampleTSInBaselineData(mgd.getRuleInfoList(), msgTimeStamp);

                continue; }
              // A negative graph data index always skips the graph; the deleted-status lookup runs
              // only for live samples.
              if ((mgd.getGraphUniqueKeyDTO().getGraphDataIndex() < 0) || (
                ((!readFromRtg) && (this.graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(mgd.getGraphUniqueKeyDTO()))))) {
                logger.info("Graph Unique key DTO is not longer valid. So skipping it");

                totalActiveGraph--;
                continue;
              }
              else
              {
                logger.trace("GKEYDTO : {}, Graph start Index : {}, Graph Data Element Size : {}, partition Name : {}, gdf version : {}" ,mgd.getGraphUniqueKeyDTO(),  this.graphNamesObj.getStartIndex() ,this.graphNamesObj.getDataElementSize() ,this.graphNamesObj.getPartitionDirName(), this.graphNamesObj.getGDFVersion());

                if (mgd.getGraphUniqueKeyDTO().getGraphState() == 2) 
                {
                 AlertUtility.getGraphStatsObjectGraphTypeDerived(mgd.getGraphUniqueKeyDTO(), this.graphNamesObj, graphStatsDTO, msgData);// If Derived group exist.
                }
                else
                {
                  // Sample is read again for every message, as it may differ each time
                  msgData.getGraphStats(mgd.getGraphUniqueKeyDTO(), graphStatsDTO);
                }

                logger.trace("NORMAL GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsDTO, movingIdx);
              }
            } else {
              DerivedGraphInfo derivedGraphInfo = mgd.getDerivedGraphInfo();
              this.derivedDataProcessor.genSampleDataForDerived(this.graphNamesObj, derivedGraphInfo, msgData, graphStatsDTO, this.baselineContainer.getCurrHour(), this.alertSettingObj.isExcludeOn(), this.maintenanceTimeMap);
            
              logger.trace("DERIVED GRAPH graphStatsObj : {}, movingIdx: {}", graphStatsDTO, movingIdx);
            }

            // The sample time is stamped before adding, because updateBaselineData compares
            // getLastSample() with each baseline's last sample timestamp.
            graphStatsDTO.setLastSample(msgTimeStamp);

            // These are static fields, so each sample overwrites the interval values seen by every
            // user of BaselineUtility.
            BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
            BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();

            if (readFromRtg) {
              mgd.addSampleForCum(graphStatsDTO);
            }
            else {
              mgd.addSample(graphStatsDTO);
            }
            // An empty or NaN sample is passed on to the baseline as zero
            if (TimeBasedDataUtils.isEmptyORNaNSample(graphStatsDTO.getGraphValue()))
            {
              logger.trace("Value of sample is NaN it is not valid. curr sample value : {}", Double.valueOf(graphStatsDTO.getGraphValue()));

              // This reset runs after the sample has been added to the moving window, so only the
              // baseline update sees the 0 value with count 0.
              graphStatsDTO.setGraphValue(0.0D);
              graphStatsDTO.setCount(0L);
            }
            updateBaselineData(mgd, bucketIndexMap, timeInterval, isCallFromMaintenanceTime, graphStatsDTO);

            logger.trace("After updating moving sample : {}", mgd);
          }
        }
        catch (Exception ex)
        {
          // An exception from one graph only skips that graph; the rest of the loop continues.
          continue;
        }
      }

      long exeTime = System.currentTimeMillis();

      logger.warn("Total time taken for updating moving data for {}, graphs : {}, ms. Sample Time Stamp : {}, readFromRtg : {}, msgData' Timestamp : {}", totalActiveGraph, Long.valueOf(exeTime - initalExeTime), new Date(msgTimeStamp), Boolean.valueOf(readFromRtg), new Date((long)msgData.getAbsTimeStamp()));

      if (!readFromRtg) {
        // Events are raised only after every graph and baseline has taken this sample.
        generateEvent(msgData.getInterval(), msgTimeStamp);

        long alertTime = System.currentTimeMillis();

        logger.warn("Total time taken for generating alert : {},(ms)", Long.valueOf(alertTime - initalExeTime));
      } 
    } catch (Exception ex) {
      ;
    }
  }

  /**
   * Advances baseline timestamps without adding samples, for graphs under maintenance. It covers
   * enabled rules with rule type at least 1. The RuleInfo severity lists are matched by position
   * to the rule's SeverityDTO list. Only behavior-type conditions whose maintenance state is 2 are
   * touched, and every MovingBaselineDataKey of such a condition gets msgTimeStamp.
   */
  private void setLastSampleTSInBaselineData(ArrayList<RuleInfo> ruleInfoList, long msgTimeStamp)
  {
    for (int ruleIdx = 0; ruleIdx < ruleInfoList.size(); ruleIdx++)
    {
      int ruleID = ((RuleInfo)ruleInfoList.get(ruleIdx)).getRuleID();

      if ((this.arrAlertRules[ruleID] != null) && (this.arrAlertRules[ruleID].isEnable()) && (this.arrAlertRules[ruleID].getRuleType() >= 1))
      {
        ArrayList sevList = ((RuleInfo)ruleInfoList.get(ruleIdx)).getSeverityList();

        for (int sevIdx = 0; sevIdx < sevList.size(); sevIdx++)
        {
          ArrayList conditionList = (ArrayList)sevList.get(sevIdx);
          logger.trace("conditionInfoList : {}", conditionList);

          if (conditionList.size() != 0)
          {
            // Relies on sevIdx addressing the same severity in both the RuleInfo and the rule's
            // own severity list.
            SeverityDTO newSeverityDTO = (SeverityDTO)this.arrAlertRules[ruleID].getSeverityList().get(sevIdx);

            for (int cIdx = 0; cIdx < conditionList.size(); cIdx++)
            {
              ConditionInfo conInfoDTO = (ConditionInfo)conditionList.get(cIdx);
              ConditionDTO condDTO = new ConditionDTO(conInfoDTO.getConditionId());

              // Conditions in RuleInfo that are absent from the rule's current severity are
              // ignored.
              int index = newSeverityDTO.getConditionList().indexOf(condDTO);

              if (index >= 0)
              {
                ConditionDTO conditionDTO = (ConditionDTO)newSeverityDTO.getConditionList().get(index);

                if (!RuleUtility.isBehaviorType(conditionDTO.getOperator()))
                {
                  continue;
                }
                if (conditionDTO.getConditionMaintenanceState() != 2) {
                  continue;
                }
                logger.trace("Condition is capacity so continueing...");

                // Every baseline key tied to this rule condition gets the same timestamp, at the
                // rule's level.
                List MBDKeyList = this.baselineContainer.getMBDKeyListInRuleCondition(this.arrAlertRules[ruleID], conditionDTO);
                if (MBDKeyList.size() > 0)
                {
                  Iterator itr = MBDKeyList.iterator();
                  while (itr.hasNext())
                  {
                    MovingBaselineDataKey mbdKey = (MovingBaselineDataKey)itr.next();
                    this.baselineContainer.setBaselineTS(mbdKey, msgTimeStamp, this.arrAlertRules[ruleID].getLevel(), false);
                  }
                }
              } } 
          }
        }
      }
    }
  }
  
  /**
   * Feeds one graph's sample into the baselines of its rules' behavior-type conditions. Rules and
   * conditions are matched as in setLastSampleTSInBaselineData. The baseline index key depends on
   * the rule level: a tier name at level 0, otherwise names from the threshold or condition
   * definition. bucketIndexMap ensures each MGDProcessedInfoKey is added at most once per sample.
   */
  private void updateBaselineData(MovingGraphData mgd, HashMap<MGDProcessedInfoKey, Byte> bucketIndexMap, byte timeInterval, boolean isCallFromMaintenanceTime, GraphStats graphStatsDTO)
  {
    ArrayList ruleInfoList = mgd.getRuleInfoList();

    logger.trace("{} rule(s) are using of time window: {}" ,ruleInfoList.size(), mgd.getTimeWindow());
    
    if (ruleInfoList.size() > 0)  
    {
      long startTime = System.currentTimeMillis();

      for (int ruleIdx = 0; ruleIdx < ruleInfoList.size(); ruleIdx++)
      {
        try {
          RuleInfo ruleInfoObj = (RuleInfo)ruleInfoList.get(ruleIdx);

          if (this.arrAlertRules[ruleInfoObj.getRuleID()] == null)
          {
            continue;
          }

          logger.trace("Rule Id- {}, Rule name: {}, is Rule enable: {}, is Rule Schedule: {}, ScheduleEnableForSpecified: {}" , ruleInfoObj.getRuleID(), this.arrAlertRules[ruleInfoObj.getRuleID()].getName()  ,this.arrAlertRules[ruleInfoObj.getRuleID()].isEnable() , this.arrAlertRules[ruleInfoObj.getRuleID()].isScheduleEnable(), this.arrAlertRules[ruleInfoObj.getRuleID()].getScheduleEnableForSpecified());

          // A rule is skipped when disabled, when its type is below 1, or when its schedule is off
          // and getScheduleEnableForSpecified() returns 3.
          if ((!this.arrAlertRules[ruleInfoObj.getRuleID()].isEnable()) || (this.arrAlertRules[ruleInfoObj.getRuleID()].getRuleType() < 1) || ((!this.arrAlertRules[ruleInfoObj.getRuleID()].isScheduleEnable()) && (this.arrAlertRules[ruleInfoObj.getRuleID()].getScheduleEnableForSpecified() == 3)))
          {
            continue;
          }

          ArrayList sevList = ruleInfoObj.getSeverityList();
          for (int sevIdx = 0; sevIdx < sevList.size(); sevIdx++)
          {
            ArrayList conditionList = (ArrayList)sevList.get(sevIdx);
            logger.trace("conditionInfoList : {}", conditionList);

            if (conditionList.size() == 0)
            {
              continue;
            }

            SeverityDTO newSeverityDTO = (SeverityDTO)this.arrAlertRules[ruleInfoObj.getRuleID()].getSeverityList().get(sevIdx);

            for (int cIdx = 0; cIdx < conditionList.size(); cIdx++)
            {
              ConditionInfo conInfoDTO = (ConditionInfo)conditionList.get(cIdx);
              ConditionDTO condDTO = new ConditionDTO(conInfoDTO.getConditionId());

              int index = newSeverityDTO.getConditionList().indexOf(condDTO);

              if (index >= 0)
              {
                ConditionDTO conditionDTO = (ConditionDTO)newSeverityDTO.getConditionList().get(index);
                try
                {
                  if (!RuleUtility.isBehaviorType(conditionDTO.getOperator()))
                  {
                    logger.trace("Condition is capacity so continueing...");
                  }
                  else {
                    String indexKey = null;

                    // At level 0 the key is the rule tier equal to the graph vector's first
                    // component; with no match indexKey stays null and the condition is skipped.
                    if (this.arrAlertRules[ruleInfoObj.getRuleID()].getLevel() == 0)
                    {
                      String[] vectors = mgd.getGraphUniqueKeyDTO().getVectorName().split(RuleUtility.vectorSeperator);

                      ArrayList tierList = this.arrAlertRules[ruleInfoObj.getRuleID()].getTiers();
                      Iterator itr = tierList.iterator();

                      while (itr.hasNext())
                      {
                        String tier = (String)itr.next();
                        if (tier.equals(vectors[0]))
                        {
                          indexKey = tier;
                          break;
                        }
                      }
                    }
                    else if (conditionDTO.getThresholdConditionDTO() != null) {
                      indexKey = AlertUtility.getThresholdIndicesName(conditionDTO.getThresholdConditionDTO());
                    } else {
                      indexKey = AlertUtility.getIndicesName(conditionDTO);
                    }
                    if (indexKey != null) {
                      MGDProcessedInfoKey mgdInfoKeyObj = createMGDProcessedKey(conditionDTO, mgd, indexKey);

                      // A key already fed this sample gets no second sample; only its load bucket
                      // index is refreshed when the rule is load based.
                      if (bucketIndexMap.containsKey(mgdInfoKeyObj))
                      {
                        logger.trace("Baseline Data is already added for mgd vector : {}, so continueing....", mgdInfoKeyObj.getMgdVector());
                        // A return of 0 from isValidRuleForLoadBased marks the load-based case,
                        // the only case in which setBucketIndexForLoad runs.
                        if(AlertUtility.isValidRuleForLoadBased(true, conditionDTO.getBaselineConfigIdx(), this.alertMode, this.baselineContainer) == 0)
                        setBucketIndexForLoad(mgd, ruleInfoObj);
                      }
                      else
                      {
                        // -1 is the bucket index passed to addSample when the rule is not load
                        // based.
                        byte bucketIdx = -1;
                        MovingBaselineDataKey mbdKey = null;

                        if (conditionDTO.getThresholdConditionDTO() != null)
                        {
                          // Threshold conditions build the baseline key from the threshold
                          // definition's group and graph IDs, so they share baselines keyed by
                          // that definition.
                          mbdKey = this.baselineContainer.createMBDKey(conditionDTO.getThresholdConditionDTO().getGroupInfo().getId(), conditionDTO.getThresholdConditionDTO().getGraphInfo().getId(), indexKey, conditionDTO.getBaselineName(), this.arrAlertRules[ruleInfoObj.getRuleID()].getScheduleConfigurationList());
                        }
                        else {
                          mbdKey = this.baselineContainer.createMBDKey(conditionDTO.getGroupInfo().getId(), conditionDTO.getGraphInfo().getId(), indexKey, conditionDTO.getBaselineName(), this.arrAlertRules[ruleInfoObj.getRuleID()].getScheduleConfigurationList());
                        }

                        MovingBaselineData movingBaselineDataObj = (MovingBaselineData)this.baselineContainer.getBaselineDataMap().get(mbdKey);

                        // A sample older than the baseline's last timestamp is dropped when
                        // timeInterval is 0. For example, with last sample 120000 and sample 60000
                        // nothing is added, while any nonzero timeInterval adds it. A key absent
                        // from the baseline map is always skipped.
                        if ((movingBaselineDataObj != null) && ((timeInterval != 0) || (graphStatsDTO.getLastSample() >= movingBaselineDataObj.getLastSampleTS())))
                        {
                          if((AlertUtility.isValidRuleForLoadBased(true, conditionDTO.getBaselineConfigIdx(), this.alertMode, this.baselineContainer) == 0))
                          {
                            setBucketIndexForLoad(mgd, ruleInfoObj);
                            bucketIdx = ruleInfoObj.getBucketIndex();
                          }

                          // The key is recorded in bucketIndexMap only when the sample is actually
                          // added, so a later graph with the same key can still feed it in this
                          // sample.
                          if(isAddLoadBaseline(conditionDTO, ruleInfoObj))
                          {
                            this.baselineContainer.addSample(graphStatsDTO, mbdKey, conInfoDTO.getBaselineDataTierIndex(), bucketIdx, timeInterval, isCallFromMaintenanceTime, this.arrAlertRules[ruleInfoObj.getRuleID()].getLevel());
                            bucketIndexMap.put(mgdInfoKeyObj, Byte.valueOf((byte)1));
                          }  
                        }
                      }
                    }
                  }
                }
                catch (Exception ex)
                {
                }
              }
            }
          }
        }
        catch (Exception e)
        {
        }
      }

      // The timing covers only graphs with at least one rule, since the enclosing check skips
      // empty rule lists.
      long endTime = System.currentTimeMillis();

      logger.warn("Total time taken to Update Baseline Data Per Sample : {},(ms)", Long.valueOf(endTime - startTime));
    }
  }
}
