package com.dorrerio.gui.server.Alert;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.BaselineUtility;
import pac1.Bean.AlertEx.LoadPerVector;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.data;

/**
 * Alert Engine is the heart of Alert test System. It receives message packets, reads the 
 * message packet data and updates the received sample data into the Moving Graph Data DTOs
 * which are placed into arrMovingGraphData array.
 */
public class AlertEngine implements AlertDataPacketObserver
{
  private String className = "AlertEngine";

  /** An array List of MovingGraphData DTO class object, it stores data which is saved for 
   * last specified time window. */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList();

  /** Graph Names object which is used to get start index and data element size for Moving Graph Data **/
  private GraphNames graphNamesObj;
  /** Graph Stats object which is used to get sample data from sample object for Moving Graph Data **/
  private GraphStats graphStatsObj = new GraphStats();

  public AlertSetting alertSettingObj = null;

  /** An array of "AlertRule" objects. This array is used to read information of rules. 
   * For each vector used in rule, it's Moving Graph Data stored separately in 
   * "arrMovingGraphData" array. */
  private AlertRule[] arrAlertRules = null;

  /** Object stores baseline data container values like current hour, next hour, mode, bucket size, next day ts. 
   * And baseline tier details in Array "arrBaselineData" */
  private BaselineContainer baselineContainer;

  /** It contains load tier name and its load tier configuration */
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;

  /** Alert Mode Determine the format of baseline table data. */
  private byte alertMode = 0;

  /** Processor used to generate sample data for derived graphs */
  private DerivedDataProcessor derivedDataProcessor = null;

  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();

  /**
   * Processes one message packet in this order: derive the sample TS, reload the maintenance map
   * at a day change, advance the baseline container, refresh load values, and update each moving
   * graph and its baselines. Events are then generated, except for RTG reads.
   */
  private synchronized void updateMovingSample(data msgData, boolean readFromRtg, boolean isOffsetSample, byte isCallFromMaintenanceTime)
  {
    String methodName = "updateMovingSample";

    try
    {
      long intialExeTime = System.currentTimeMillis();
      int movingSize = arrMovingGraphData.size();

      int totalGraphWithValidMovingData = movingSize;

      int totalBaselineUpdateInCurrentSample = 0;
      boolean isBaselineUpdated = false;

      boolean isCurrentSample = true;

      // RTG and offset samples are not the current sample. This flag is passed to the baseline
      // container's onNewSample.
      if (readFromRtg || isOffsetSample)
        isCurrentSample = false;

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. intialExeTime = " + new Date(intialExeTime) + ", msgData' Timestamp = " + new Date((long)msgData.getAbsTimeStamp()) 
             + ", movingSize = " + movingSize + "Load information - loadTierMap = " + loadTierMap + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime);

      // Get messaged data stamp (sample time stamps) of message packet in long
      long sampleTS = 0;

      if(isOffsetSample)
      {
        // Offset sample is one second before the actual time stamp
        sampleTS = (long)(msgData.getAbsTimeStamp() - 1000.0);
      }
      else
      {
        sampleTS = (long)msgData.getAbsTimeStamp();
      }

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "Sample TS = " + new Date(sampleTS) + ", baselineContainer.getNextDayTS() = " + new Date(baselineContainer.getNextDayTS()));

      // On reaching next day reload MaintenanceTime parameter
      if (sampleTS >= baselineContainer.getNextDayTS() && alertMode >= 1)
      {	
        // Cleared first so that entries from the previous day cannot remain after the reload.
        maintenanceTimeMap.clear(); // make sure no old data in map
        // The last argument is true only when the call comes with maintenance flag 2.
        updateMaintenanceTimeMap(AlertUtility.getDateTS(sampleTS), alertSettingObj.getBadTimeData(), isCallFromMaintenanceTime == (byte)2);
      }

      // call baseLineContainer onNewSample method to progress current hour, day etc..
      // call init method if call is from maintenance time
      if(isCallFromMaintenanceTime > 0)
      {
        // Maintenance calls reinitialise the container at the sample TS instead of progressing it.
        baselineContainer.init(sampleTS);
        baselineContainer.setCurrentHourForBaselineConfig();
      }
      else
      {
        baselineContainer.onNewSample(sampleTS, isCurrentSample, alertSettingObj.getAlertTestMode());	
      }

      // Update Load Values for each vector (if vector is used in load tier configuration)
      if(loadTierMap != null && (loadTierMap.size() > 0) && alertMode == 2)
      {
        // Load values per vector must be refreshed before the graph loop, because setBucketIndex
        // reads them for every behavior rule. This only runs in alert mode 2 with a non-empty load
        // tier map.
        updateAndCalculateLoadMetricIndex(msgData);
        if(AlertSetting.alertProfilingLogLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", "Total time taken to Update Load Tier Hash Map Per Sample = " 
              + (System.currentTimeMillis() - intialExeTime) + "(ms)"); 
      }

      for (int graphCounter = 0; graphCounter < movingSize; graphCounter++)
      {
        //Update Moving Sample of Each Graph Data Object
        MovingGraphData movingGraph = arrMovingGraphData.get(graphCounter);
        try
        { 
          //If No rule is using this object of movingGraph (i.e it's refCount is zero) then skip it from updating moving sample
          int refCount = movingGraph.getALRuleInfo().size();
          // Graphs not used by any rule are skipped and are not counted as having valid moving
          // data.
          if (refCount <= 0)
          {
            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, methodName, "", "", "Moving Data Graph DTO for" + movingGraph + " is not used. So skipping it"); 
            totalGraphWithValidMovingData -= 1;
            continue;
          }

          // Calculate Derived Graph Expression at Message Packet Level if
          // Derived Graph Info Applied to this Moving Graph Data is not null
          if(movingGraph.getDerivedGraphInfo() != null)
          {
            DerivedGraphInfo derivedGrpInfo = movingGraph.getDerivedGraphInfo();
            // Derived graphs get the maintenance map passed to the processor. The maintenance skip
            // in the else branch below is not applied to them.
            derivedDataProcessor.genSampleDataForDerived(graphNamesObj, derivedGrpInfo, msgData, graphStatsObj, baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);

            if(!readFromRtg && !isOffsetSample)
            {
              Log.debugLogAlways(className, methodName, "", "", "DERIVED GRAPH graphStatsObj = " + graphStatsObj);
            }
          }
          else
          {
            // if vector is in maintenance time so skipping it from adding samples in moving sample
            if(AlertUtility.isMaintenanceTime(movingGraph.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap))
            {
              Log.debugLogAlways(className, methodName, "", "", "vector name : " + movingGraph.getGraphUniqueKeyDTO().getVectorName() + " is under maintenance so continuing...");
              // Call The Baseline Data Container Set TS
              ArrayList arrRuleInfoList = movingGraph.getALRuleInfo();
              for (int baseTierIndex = 0; baseTierIndex < arrRuleInfoList.size(); baseTierIndex++)
              {
                int ruleId = ((RuleInfo)arrRuleInfoList.get(baseTierIndex)).getRuleID();
                // The rule ID indexes arrAlertRules directly. Rules that are missing or inactive
                // are left alone.
                if(arrAlertRules[ruleId] == null || arrAlertRules[ruleId].isInActive())
                {
                  continue;
                }

                // Move baseline TS for rules in maintenance state 2
                if(arrAlertRules[ruleId].getRuleMaintenanceState() == 2)
                {
                  // Only rules in maintenance state 2 have their baseline TS moved to this sample.
                  // The index passed is the position in this graph's rule info list.
                  baselineContainer.setBaselineTS(sampleTS, baseTierIndex); 
                }
              }

              // ignoring this sample, and continue next moving graph data object
              continue;
            }

            // Get Valid Unique Graph Object Index Into Graph Data Array List of Graph Names Object
            if(movingGraph.getGraphUniqueKeyDTO().getGraphDataIndex() < 0)
            {
              if(AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(className, methodName, "", "", "Graph Unique key DTO is not longer valid. So skipping it");
              // A negative graph data index means the key no longer maps to graph data. The graph
              // is skipped and not counted.
              totalGraphWithValidMovingData -= 1;
              continue;
            }

            if(AlertSetting.alertDebugLevel > 2)
            {
              Log.debugLogAlways(className, methodName, "", "", "GKEYDTO = " + movingGraph.getGraphUniqueKeyDTO() +
                  ", graph Data Index = " + movingGraph.getGraphUniqueKeyDTO().getGraphDataIndex() + 
                  ", Graph start Index = " + graphNamesObj.getStartIndex() + ", Graph Data Element Size = " + graphNamesObj.getDataElementSize());
                  
            }
            
            // Graphs in state 2 get their stats through AlertUtility. All others are copied
            // straight from the packet.
            if(movingGraph.getGraphUniqueKeyDTO().getGraphState() == 2)
            {
              AlertUtility.getGraphStatsObjectGraphTypeDerived(movingGraph.getGraphUniqueKeyDTO(), this.graphNamesObj, graphStatsObj, msgData);
            }
            else
            {  
              msgData.getGraphStats(movingGraph.getGraphUniqueKeyDTO(), graphStatsObj); //Copying the sample data in Graph Stats Object
            }

            if(AlertSetting.alertDebugLevel > 2 && !readFromRtg && !isOffsetSample)
            {
              Log.debugLogAlways(className, methodName, "", "", "NORMAL GRAPH graphStatsObj = " + graphStatsObj);
            }
          }

          // graphStatsObj is one shared instance refilled for every graph. Its values belong to
          // the current graph only after the fill above. The method is synchronized partly because
          // of this shared object.
          graphStatsObj.setLastSample(sampleTS); //Set the Sample Time Stamp

          // These are static fields, overwritten from the packet for every graph processed.
          BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
          BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();
          // start adding samples 
          if (!readFromRtg)
          {
            movingGraph.addSample(graphStatsObj);
          }
          else 
          {
            // RTG reads go through the cumulative add path. Live and offset samples use the normal
            // one.
            movingGraph.addSampleForCum(graphStatsObj);
          }

          // If sample value contains NaN value, then we will set count and value as 0.0 for baseline curr HM container.
          if(TimeBasedDataUtils.isEmptyORNaNSample(graphStatsObj.getGraphValue()))
          {
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className, methodName, "", "", "Value of sample is NaN, it is not valid. curr sample value = " + graphStatsObj.getGraphValue());
            // The moving data has already received the raw sample. Only the baseline updates below
            // see the NaN or empty sample as value 0.0 with count 0.
            graphStatsObj.setGraphValue(0.0);
            graphStatsObj.setCount(0);
          }

          ArrayList arrRuleInfoList = movingGraph.getALRuleInfo();
          
          if(AlertSetting.alertDebugLevel > 2)
          {
            Log.debugLogAlways(className, methodName, "", "", "refCount = " + refCount + " rule(s) are using of time window = " + movingGraph.getTimeWindow() + ", arrRuleInfoList = " +  arrRuleInfoList);
          }
          if(arrRuleInfoList.size() > 0)
          {
            long startIterate = System.currentTimeMillis();
            
            for (int ruleInfoIndex = 0; ruleInfoIndex < arrRuleInfoList.size(); ruleInfoIndex++) // Iterate on rule info list
            {
              try
              {
                if(AlertSetting.alertDebugLevel > 2)
                {
                  Log.debugLogAlways(className, methodName, "", "", "Rule Id - " + ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID() + ", Baseline Tier Data= " 
                      + arrRuleInfoList.get(ruleInfoIndex) + ", Rule = " 
                      + arrAlertRules[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()]);
                }

                if(arrAlertRules[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].isBehaviorCondition())
                {
                  // Baseline data is indexed by rule ID. A null entry means the rule's baseline
                  // was deleted, so it is skipped.
                  if(baselineContainer.getArrBaselineData()[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()] == null)
                  {
                    if(AlertSetting.alertDebugLevel > 2)
                      Log.debugLogAlways(className, methodName, "", "", "Baseline Data for Rule = "  
                          + arrAlertRules[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].getRuleName() + " has been deleted."); 
                    continue;
                  }
                  else
                  {
                    // Guards against adding the same sample twice to a baseline, and applies only
                    // to normal calls (isCallFromMaintenanceTime 0). Before any baseline update in
                    // this call, a sample whose TS equals the baseline's last sample TS is
                    // skipped. Once any baseline has been updated, isBaselineUpdated relaxes the
                    // test to strictly older, so equal TS samples are accepted. The flag covers
                    // the whole call, across all graphs.
                    if((isCallFromMaintenanceTime == (byte)0) &&
                        (isBaselineUpdated ? // Condition to make sure sample is not added twice in baseline
                            (graphStatsObj.getLastSample() < baselineContainer.getArrBaselineData()[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].getLastSampleTS()) 
                                : 
                                  (graphStatsObj.getLastSample() <= baselineContainer.getArrBaselineData()[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].getLastSampleTS())))
                    {
                      continue;
                    }

                    // Must run before isAddLoadBaseline, which reads the bucket index stored into
                    // the RuleInfo here.
                    setBucketIndex(movingGraph, ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex))); // Bucket Index Set

                    if(isAddLoadBaseline(arrRuleInfoList, ruleInfoIndex)) // Check used for load based baseline data
                    {
                      baselineContainer.addSample(
                          graphStatsObj, 
                          ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID(),
                          ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getBaselineDataTierIndex(),
                          (byte)((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getBucketIndex(),
                          isCallFromMaintenanceTime); // Update the Baseline Data Container. 

                      isBaselineUpdated = true;
                      totalBaselineUpdateInCurrentSample++;
                    }
                  } //End TS check 
                }
              }
              catch(Exception e)
              {
                // Caught per rule so that one failing rule does not stop the remaining rules of
                // this graph.
                Log.stackTraceLog(className, methodName, "", "", "Exception in processing Graph = -  " + movingGraph.getGraphUniqueKeyDTO() + 
                    ", Rule Id - " + ((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID() + ", Rule Name = " 
                    + arrAlertRules[((RuleInfo)arrRuleInfoList.get(ruleInfoIndex)).getRuleID()].getRuleName(), e);
              }
            }

            if(AlertSetting.alertProfilingLogLevel > 2)
            {
              long endIterate = System.currentTimeMillis();
              Log.debugLogAlways(className, methodName, "", "", "Total time taken to Update Baseline Data Per Sample = " + (endIterate - startIterate) + "(ms)"); 
            }
          }

          if(AlertSetting.alertDebugLevel > 2) 
            Log.debugLogAlways(className, methodName, "", "", "After updating moving sample = " + movingGraph);
        }
        catch(Exception e)
        {
          // Caught per graph so that the other graphs still receive this sample.
          Log.stackTraceLog(className, methodName, "", "", "Exception in processing Graph = -  " + movingGraph.getGraphUniqueKeyDTO(), e);
        }
      }

      long updateMovingSampleEndTime = System.currentTimeMillis();

      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "Total time taken for updating moving data for " 
        + totalGraphWithValidMovingData + " graphs and updating baseline for " + totalBaselineUpdateInCurrentSample + " graphs = " 
        + (updateMovingSampleEndTime - intialExeTime) + " ms. Sample Time Stamp = " + new Date(sampleTS) 
        + ", readFromRtg = " + readFromRtg + ", msgData' Timestamp = " + new Date((long)msgData.getAbsTimeStamp())); 

      // Events are generated only after all graphs are updated, and never for RTG reads.
      if(!readFromRtg)
      {
        //Now generate alert, after completing updating into moving sample
        generateEvent(msgData.getInterval(), sampleTS);
        long generateEventEndTime = System.currentTimeMillis();
        if(AlertSetting.alertProfilingLogLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", "Total time taken for generating alert = " 
              + (generateEventEndTime - intialExeTime) + "(ms)");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - " , e);
    }
  }

  /**
   * Decides whether the current sample may go into the rule's baseline. It returns false when
   * isValidRuleForLoadBased gives 1. It also returns false when that gives 0 and the bucket index
   * is -1 (no load tier, or setBucketIndex failed) or -10 (no load value). Every other case
   * returns true.
   */
  private boolean isAddLoadBaseline(ArrayList<RuleInfo> arrRuleInfoList, int ruleInfoIndex)
  {
    //For load based baseline data check
    if(AlertSetting.alertDebugLevel > 2) 
      Log.debugLogAlways(className, "isAddLoadBaseline", "", "",  "Rule Checking - " + arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()].isBehaviorCondition() + ",  Bucket Index at Ru = " + ruleInfoIndex + " = " + arrRuleInfoList.get(ruleInfoIndex).getBucketIndex());

    byte isValid = isValidRuleForLoadBased(arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()].isBehaviorCondition(), arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()].getBehaviorBaselineName());
    if(arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()] != null && 
        (isValid == 1))
    {
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isAddLoadBaseline", "", "",  "FAILURE : Validation of Adding Sample in Load Baseline is failed.");
      return false;
    }

    //If no bucket index is found for simple baseline so not adding current sample in baseline container
    if((arrAlertRules[arrRuleInfoList.get(ruleInfoIndex).getRuleID()] != null) && (isValid == 0))
    {
      // -1 comes from setBucketIndex when there is no load tier name or an exception occurred. -10
      // comes when the summed load value is zero.
      if((arrRuleInfoList.get(ruleInfoIndex).getBucketIndex() == -1) || (arrRuleInfoList.get(ruleInfoIndex).getBucketIndex() == -10))
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "isAddLoadBaseline", "", "",  "FAILURE : Validation of Adding Sample in Load Baseline is failed.");
        return false;
      }
    }

    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "isAddLoadBaseline", "", "",  "SUCCESS : Validation of Adding Sample in Load Baseline is succeed.");
    return true;
  }

  private void setBucketIndex(MovingGraphData movingGraph, RuleInfo ruleInfo)
  {
    String methodName = "setBucketIndex";
    long setLoadMetricStartTS = System.currentTimeMillis();

    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, methodName, "", "", "Method called. loadBaseTierIndex = " + ruleInfo + ", GUK DTO = " + movingGraph.getGraphUniqueKeyDTO());
    try
    {
      //Check if load tier name exist in ruleInfo object or not, if not then simply set -1 bucket index without loading configuration
      if(ruleInfo.getLoadTierName() == null)
      {
        ruleInfo.setBucketIndex((byte) -1);
        return;
      }

      LoadTierConfiguration loadTierConfig = loadTierMap.get(ruleInfo.getLoadTierName());
      if(loadTierConfig == null)
      {
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Load Tier Configuration is null.");
        // Returns without touching the bucket index, so the RuleInfo keeps whatever index it had
        // before.
        return;
      }

      ArrayList<LoadPerVector> alLoadMetricValue = loadTierConfig.getAlLoadPerVector();
      ArrayList<Integer> alLoadMetricVectorIndex = ruleInfo.getAlIoadMetricIndex();

      int loadVectorIndex = -1;
      
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "", "", "alLoadVectorIndex.size()= " + alLoadMetricVectorIndex.size());

      // With a single vector, the bucket index is that vector's load metric value cast to byte. No
      // range calculation is done. The average is only updated when the count is non-zero, so a
      // zero count keeps the previous average.
      if(alLoadMetricVectorIndex.size() == 1)
      {
        ruleInfo.setBucketIndex((byte)(alLoadMetricValue.get(alLoadMetricVectorIndex.get(0)).getLoadMetricValue()));
        if((alLoadMetricValue.get(alLoadMetricVectorIndex.get(0)).getCurrCount()) != 0)
        {
          // For example, a current value of 300 with count 3 gives an average of 100.0.
          double loadAverageValue = (alLoadMetricValue.get(alLoadMetricVectorIndex.get(0)).getCurrValue())/(alLoadMetricValue.get(alLoadMetricVectorIndex.get(0)).getCurrCount());
          ruleInfo.setLoadAvgValue(loadAverageValue);
        }

        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, methodName, "", "", " Size 1 Bucket Index = " + ruleInfo.getBucketIndex() + ", loadAverageValue = " + ruleInfo.getLoadAvgValue());

        return;
      }

      double totalSumCurrValue = 0.0;
      int totalCount = 0;

      for(int arrayindex = 0; arrayindex < alLoadMetricVectorIndex.size(); arrayindex++)
      {
        int tempIndex = alLoadMetricVectorIndex.get(arrayindex);

        //Vector values marked as not found (-10) are left out of the sum
        if(alLoadMetricValue.get(tempIndex).getCurrValue() != -10.0)
        {
          totalSumCurrValue = totalSumCurrValue + (alLoadMetricValue.get(alLoadMetricVectorIndex.get(arrayindex))).getCurrValue();
          totalCount = (int) (totalCount + (alLoadMetricValue.get(alLoadMetricVectorIndex.get(arrayindex))).getCurrCount());
        }       
      }

      byte bucketIndexValue = -10;

      // A zero sum also covers the case where every vector was marked -10 and nothing was summed.
      // The bucket becomes -10 and the average 0.0.
      if(totalSumCurrValue == 0)
      {
        bucketIndexValue = -10;
        ruleInfo.setLoadAvgValue(totalSumCurrValue);
      }
      else //If load metric values are found then get bucket index for that load metric value
      {
        // For example, two vectors with current values 200 and 100 and counts 2 and 1 give 300 / 3
        // = 100.0.
        double loadAverageValue = totalSumCurrValue/totalCount;
        // The computed index is narrowed to a byte before being stored.
        bucketIndexValue = (byte)calculateBucketIndex(loadAverageValue, loadTierConfig.getMinUpperLimit(), 
            loadTierConfig.getMaxLimit(), loadTierConfig.getInterval(), loadTierConfig.getTotalBucket(), loadTierConfig.getMinLimit()); 
        ruleInfo.setLoadAvgValue(loadAverageValue);
      }

      ruleInfo.setBucketIndex(bucketIndexValue);

      long setLoadMetricEndTS = System.currentTimeMillis();
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "", "", "After Setting Load Metric Index = " + ruleInfo.getBucketIndex() + ", LoadAverageValue = " + ruleInfo.getLoadAvgValue() 
        + "\n Total time taken to setBucketIndex - " + (setLoadMetricEndTS - setLoadMetricStartTS) + " ms.");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - " , e);
      // Forces -1 so that isAddLoadBaseline rejects this sample for the baseline.
      ruleInfo.setBucketIndex((byte)-1);
    }
  }

  /**
   * This method check whether fixed alert time is ready or not
   * in case if rule is FIXED BASED
   * @param alertRuleObj
   * @return True, if its time has been matched for fixed based rule otherwise False
   */
  private boolean isFixedAlertReady(AlertRule alertRuleObj, long actualNextSampleTS, long sampleTS)
  {
    // A sync time <= 0 means none has been calculated yet. The first one is derived from the
    // current sample TS.
    long flagTS = alertRuleObj.getSyncTime();

    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Method called.Rule Name = " + alertRuleObj.getRuleName() + ", sync time = " + new Date(flagTS) + ", Sample Time = " + new Date(sampleTS) + ", Next sample time = " + new Date(actualNextSampleTS));

    if(flagTS <= 0)
    {
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isFixedAlertReady", "", "", "First time setting. Going to calculate Sync Time to generate Alerts.");

      //calculate rule check time first time
      flagTS = BaselineUtility.getSyncTime(alertRuleObj.getTimeWindow(), sampleTS, alertRuleObj.isSyncEnable());

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Synch TS = " + new Date(flagTS));

      alertRuleObj.setSyncTime(flagTS);
    }

    //Sync time reached: calculate next sync time and generate alerts
    if (flagTS <= sampleTS)
    {
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Changing sync time. Going to calculate Sync Time to generate Alerts.");

      // The next sync time is calculated from the next expected sample TS, not the current one.
      // The method returns true once per reached sync time.
      long syncTime = BaselineUtility.getSyncTime(alertRuleObj.getTimeWindow(), actualNextSampleTS, alertRuleObj.isSyncEnable());

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Synch TS = " + new Date(syncTime));

      alertRuleObj.setSyncTime(syncTime);
      return true;
    }
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "isFixedAlertReady", "", "", "Time Window doesn't match so not generating alerts. Sample Time " + new Date(sampleTS));
    return false;
  }

}
