/*
 * Turns each incoming sample into load bucket indexes for multi-condition alert rules and resets
 * per-vector condition state for fixed alerts. For every tier in use,
 * updateAndCalculateLoadMetricIndex reads the tier's load vectors from the sample and stores a
 * load metric or bucket index on each vector. Slot 0 of a tier's vector list is the average
 * bucket, fed by the other vectors or by derived graphs. setBucketIndexForLoad then reads those
 * stored values to give each rule its bucket, so it must run after the tier update for the same
 * sample. isAddLoadBaseline uses that bucket to decide whether the sample may enter the load
 * baseline. isFixedAlertReady advances a rule's sync time, and updateConditionMapForAlertKey
 * clears condition vector data for one alert key.
 */
package com.dorrerio.gui.server.multiConditionAlert;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.BaselineUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionData;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditionThresholdPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.LoadPerVector;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleInfo;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Holds the shared state read by all the methods: the tier map, graph names, baseline container,
 * alert mode, derived-graph processor and maintenance settings.
 */
public class AlertEngine implements AlertDataPacketObserver 
{
  private static final Logger logger  = LogManager.getLogger(AlertEngine.class);
  
  // Graph names used to look up graph data and deleted status.
  private GraphNames graphNamesObj;
  
  /**
   * Read for its exclude flag only on the derived-graph average path, so it must be set before a
   * tier with only an average bucket is processed.
   */
  public AlertSetting alertSettingObj = null;
  
  //This object contains all the Rules Info modified
  private RuleDataDTO arrAlertRules[] = null;
  
  // Will hold all baseline
  private BaselineContainer baselineContainer;
  
  // Will hold load tier configuration of rules loaded for this alert.
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  
  // Alert mode, used while validating load based rules.
  private byte alertMode = 0;
  
  // This object is used for getting the data of Derived Graphs. 
  private DerivedDataProcessor derivedDataProcessor = null;
  
  // This will hold Maintenance time settings
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<>();
  
  // Method: This method will be calculating bucket index
  private void updateAndCalculateLoadMetricIndex(data dataObj, boolean alwaysGetCurrentValue)
  {
    // For each tier, slot 0 is the average bucket and slots 1 onward are single load vectors. Each
    // vector is reset and read from dataObj, and its value per count becomes the load metric,
    // which is replaced by a bucket index when rules use that vector. Raw values and counts are
    // also summed into slot 0 so the average bucket is total value over total count. When slot 0
    // is the only vector, the average comes from the tier's derived graph list. When
    // alwaysGetCurrentValue is true, the deleted-graph check is skipped.
    long startTime = System.currentTimeMillis();

    String tierName;
    LoadTierConfiguration loadTierConfiguration;
    ArrayList<LoadPerVector> loadPerVectorList;
    int ruleRefCountOfAvgBucket;
    
    
    // Some Common Variable Definition to be used in Average Bucket when only one vector of average bucket is selected.
    // It is used for debugging purpose and for finding the count of Valid graphs
    int derivedGraphSize; 
    // These are declared outside the tier loop and reused for every tier; derivedGraphSum is reset
    // before each derived-graph pass.
    double avg = 0;
    GraphStats graphStatsObj = new GraphStats();
    double derivedGraphSum = 0.0; // sum of values of derived graph.
    double valueToCalculateAvgBucket = 0;  // Will hold the average to be used to calculate the bucket index in Average Bucket 
    
    Iterator<String> iterator = loadTierMap.keySet().iterator();
    
    // Iterate over all tier.
    while (iterator.hasNext()) 
    {
      // Any failure in one tier is swallowed here, so the remaining tiers are still processed.
      try  
      {
        tierName = iterator.next();
        loadTierConfiguration = loadTierMap.get(tierName); 
        logger.debug("tierName : {}, loadTierConfiguration : {}", tierName, loadTierConfiguration);
        // Tiers that no rule refers to are skipped before any reset, so their vectors keep the
        // values from the previous call.
        if(loadTierConfiguration.getNumRuleRefCount() == 0) // if rule is not using the tier then do not calculate the bucket of the tier.
          continue;
        

        loadPerVectorList = loadTierConfiguration.getAlLoadPerVector(); // get number vectors of that tier/loads
        logger.debug("tierName : {}, loadPerVectorList : {}", tierName, loadPerVectorList);
        
        // get(0) throws on an empty vector list, and the inner catch then skips the tier.
        try  // If index does not exist for the loadPerVector list skip the tier
        {
          // The average bucket's reference count is read before the reset, and it decides below
          // whether vectors are summed into slot 0.
          ruleRefCountOfAvgBucket = loadPerVectorList.get(0).getRefCount(); // ruleRefCount of Average Bucket of that tier
          logger.debug("ruleRefCountOfAvgBucket : {}", ruleRefCountOfAvgBucket);
          // Clears slot 0 so the sums added below start fresh for this sample instead of building
          // on the previous one.
          loadPerVectorList.get(0).resetWithDefaultValues(); // reset the average bucket values for this tier of the GraphUniqueKey
          
        
          if(loadPerVectorList.size() > 1) // if only vector of Average Bucket is selected then control does not go inside this if else block
          {
            //process by only those vectors having ref count
            for(int s=1; s<loadPerVectorList.size(); s++) 
            {
              LoadPerVector loadPerVector = loadPerVectorList.get(s);
              logger.debug("old loadPerVector : {}", loadPerVector);
              // Every vector is reset even when it is skipped below, so a skipped vector keeps
              // default values rather than last sample's numbers.
              loadPerVector.resetWithDefaultValues(); // it will reset current, previous values and count
              
              // A vector is read when a rule uses it directly, or when any rule uses the average
              // bucket, because the average needs every vector of the tier.
              if((loadPerVector.getGraphUniqueDTO() != null) && ((loadPerVector.getRefCount() != 0) || (ruleRefCountOfAvgBucket != 0)))
              {
                // skip vectors with invalid data index or deleted graphs
                if((loadPerVector.getGraphUniqueDTO().getGraphDataIndex() < 0) || (!alwaysGetCurrentValue && graphNamesObj.getGraphDeletedStatusByGraphUniqueKeyDTO(loadPerVector.getGraphUniqueDTO())))
                  continue;
                
                
                GraphStats graphStatsObject = new GraphStats();
                // get the value of the vector from sample data received
                if(loadPerVector.getGraphUniqueDTO().getGraphState() == 2) // Derived graph
                  AlertUtility.getGraphStatsObjectGraphTypeDerived(loadPerVector.getGraphUniqueDTO(), graphNamesObj, graphStatsObject, dataObj);
                else
                {  
                  dataObj.getGraphStats(loadPerVector.getGraphUniqueDTO(), graphStatsObject);
                }
                
                logger.trace("LOAD graphStatsObj graphValue: {}, count: {}", graphStatsObject.getGraphValue(), graphStatsObject.getCount());
                
                // update the previous and current value and calculate the load matric of the vector in all the rules using this loads Vector
                double tmp = AlertUtility.updateGraphStatForCum(loadPerVector.getGraphUniqueDTO().getGraphFormula(), graphStatsObject, loadPerVector.getPrevValue());
                loadPerVector.setPrevValue(tmp);

                double graphV = graphStatsObject.getGraphValue();
                long graphC = graphStatsObject.getCount();
                // An empty or NaN sample becomes -10 for both value and count. With count -10, the
                // metric below is -10, so the vector is neither bucketed nor added to slot 0.
                // setBucketIndexForLoad also skips it by this -10.
                if(TimeBasedDataUtils.isEmptyORNaNSample(graphV))
                {
                  logger.debug("Current Value is NaN so setting -10 for Graph : {}", loadPerVector.getGraphUniqueDTO());
                  graphV = -10;
                  graphC = -10;
                }
                loadPerVector.setCurrValue(graphV);
                loadPerVector.setCurrCount(graphC);

                logger.debug("New sample - graphVal : {}, Count : {}", graphV, graphC);
                
                // Count 0 gives metric -1. A count above 1 gives the per-count average, so value
                // 3600 with count 2 gives 1800. Count 1 (or the -10 marker) keeps the value
                // itself.
                if(graphC == 0)
                  loadPerVector.setLoadMetricValue(-1);
                else if(graphC > 1)
                  loadPerVector.setLoadMetricValue(AlertUtility.applyPrecision((graphV / graphC)));
                else
                  loadPerVector.setLoadMetricValue(graphV);
                
                logger.debug("Load Metric Value : {}", loadPerVector.getLoadMetricValue());
                
                // Only non-negative metrics are turned into buckets or summed, so the -1 and -10
                // markers stay on the vector as they are.
                if(loadPerVector.getLoadMetricValue() >= 0)
                {
                  if(loadPerVector.getRefCount() > 0)
                  {
                    //calculate bucket index for current vector and set in to vector
                    double bucketIdx = calculateBucketIndex(loadPerVector.getLoadMetricValue(),loadTierConfiguration.getMinUpperLimit(),loadTierConfiguration.getMaxLimit(),loadTierConfiguration.getInterval(), loadTierConfiguration.getTotalBucket(),loadTierConfiguration.getMinLimit());
                    logger.debug("Calculated bucketIdx : {}", bucketIdx);
                    if (bucketIdx != -1)
                      loadPerVector.setLoadMetricValue(bucketIdx);
                  }
            
                  if(ruleRefCountOfAvgBucket > 0)
                  {
                    logger.debug("ruleRefCountOfAvgBucket{}"," number of rules are using average bucket so need to sum up all the vectors.");
                    //update value and count in throughput vector when any graph is selected which is used in average bucket
                    loadPerVectorList.get(0).addCurrValue(loadPerVector.getCurrValue());
                    loadPerVectorList.get(0).addCurrCount(loadPerVector.getCurrCount());
                  }
                }
              }
            } // end-for(int s=1; s<loadPerVectorList.size(); s++) {

            //after processed all vector, check if ref count of throughput > 0 (Is any rule using Average bucket or not) then only need to calculate bucket of average bucket
        
            if(ruleRefCountOfAvgBucket > 0)
            {
              // With no counted samples, slot 0 keeps its reset metric. Otherwise, for example
              // (3000, count 2) plus (900, count 1) gives 3900/3 = 1300, which becomes bucket 1
              // with limits 1000 and 500.
              if(loadPerVectorList.get(0).getCurrCount() > 0)
              {
                //calculate the average of the average bucket from the current value and count
                loadPerVectorList.get(0).setLoadMetricValue(loadPerVectorList.get(0).getCurrValue() / loadPerVectorList.get(0).getCurrCount());
            
                //now using this average, we need to calculate the bucket index
                double bucketIdx = calculateBucketIndex(loadPerVectorList.get(0).getLoadMetricValue(),loadTierConfiguration.getMinUpperLimit(),loadTierConfiguration.getMaxLimit(),loadTierConfiguration.getInterval(), loadTierConfiguration.getTotalBucket(),loadTierConfiguration.getMinLimit());
                logger.debug("Calculated bucketIdx for Average Bucket : {}", bucketIdx);
            
                if (bucketIdx != -1)
                  loadPerVectorList.get(0).setLoadMetricValue(bucketIdx);
            
                logger.debug("ruleRefCountOfAvgBucket{},alLoadPerVector.get(0).getLoadMetricValue()", " number of rules are using average bucket. Calculated Bucket Index = "); 
              }
            }      
            
          } // end-if(loadPerVectorList.size() > 1)
          else // When only vector of Average Bucket is selected
          {
            // With no individual vectors, the average bucket is built only when some rule uses it;
            // otherwise the tier is skipped.
            if(ruleRefCountOfAvgBucket > 0)
            {
              // Below code to iterate the derivedGraphList and calculate the bucket index
              derivedGraphSize = loadTierConfiguration.getDerivedGraphInfoList().size();
              logger.debug("derivedGraphSize : {}", derivedGraphSize);
              derivedGraphSum = 0.0;
              
              for (int j = 0; j< loadTierConfiguration.getDerivedGraphInfoList().size(); j++) // Derived Graph size
              {
                logger.debug("Derived Graph Info : {}", loadTierConfiguration.getDerivedGraphInfoList().get(j));
                // get the value of average bucket for this particular test run, derived graph and hour wise.
                
                // this object is created just to match the argument of genSampleDataForDerived
                graphStatsObj = new GraphStats();
                 
                // A return of -1 means the derived graph was not found; it is then left out of
                // both the sum and the divisor.
                avg = derivedDataProcessor.genSampleDataForDerived(graphNamesObj, loadTierConfiguration.getDerivedGraphInfoList().get(j), dataObj, graphStatsObj, baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);
                logger.debug("Average Value : {}", avg);
                if(avg == -1) // If derived graph not found in test run, then do nothing. Decrease derived graph size = derived graph size - 1
                  derivedGraphSize--;
                else
                {
                  derivedGraphSum = derivedGraphSum + avg;
                  logger.debug("Overall Average Value : {}", derivedGraphSum);
                }
              }
              
              logger.debug("Overall Average Value : {}, Number of Graphs : {}", derivedGraphSum, derivedGraphSize);
              
              // When no derived graph gave a value, slot 0 gets metric -1, and the continue also
              // skips the trace log below.
              if(derivedGraphSize == 0) // Then count average bucket as Invalid bucket in Rule Processor
              {
                loadPerVectorList.get(0).setLoadMetricValue(-1);
                continue;
              }
              else
              {
                if (derivedGraphSum == 0.0)
                  valueToCalculateAvgBucket = 0.0;
                else
                {
                  valueToCalculateAvgBucket = derivedGraphSum / derivedGraphSize;
                }
              
                // The bucket is taken from the plain mean of the found derived graphs. If the
                // calculation returns -1, slot 0 keeps its reset metric.
                double bucketIdx = calculateBucketIndex(valueToCalculateAvgBucket,loadTierConfiguration.getMinUpperLimit(),loadTierConfiguration.getMaxLimit(),loadTierConfiguration.getInterval(), loadTierConfiguration.getTotalBucket(),loadTierConfiguration.getMinLimit());
                logger.debug("Calculated bucketIdx : {}, avg : {}", bucketIdx, valueToCalculateAvgBucket);
              
                if (bucketIdx != -1)
                  loadPerVectorList.get(0).setLoadMetricValue(bucketIdx);
                
                // Storing the mean with count 1 lets setBucketIndexForLoad's value/count give back
                // the same mean as the load average.
                loadPerVectorList.get(0).setCurrValue(valueToCalculateAvgBucket);
                loadPerVectorList.get(0).setCurrCount(1);
              }
            }
            else
              continue;
          }
        } 
        catch (Exception e) 
        {
          // skip this tier
          continue;
        }

        logger.trace("Finally updated loadTierConfiguration for tier {}, is {}", tierName, loadTierConfiguration);
      }
      catch (Exception ex) 
      {
        //Do Nothing
      }
    }
    
    // Logged at warn level on every call, so it appears even when debug logging is off.
    logger.warn("Total time taken to update LoadMatricIndex - {}, ms.", (System.currentTimeMillis() - startTime));
    
  }


    /********************************************************************
   For Calculating Bucket Index
   ********************************************************************/
  private double calculateBucketIndex(double loadMetricValue, double minUpperLimit, double maxLimit, double interval, int totalBucket, double minLimit) 
  {
    // Values up to minUpperLimit fall in bucket 0. Above that, the index is ceil((value -
    // minUpperLimit) / interval), capped at totalBucket - 1. With minUpperLimit 1000, interval 500
    // and 5 buckets: 1000 gives 0, 1001 gives 1, 1800 gives 2, and 4500 (7.0) is capped at 4.
    // maxLimit and minLimit are only logged. A zero interval does not throw in double arithmetic,
    // so a value above minUpperLimit reaches the cap.
    logger.debug("Load Metric Value : {}, minUpperLimit : {}, maxLimit : {}, interval : {}, totalBucket : {}, minLimit : {}", loadMetricValue, minUpperLimit, maxLimit, interval, totalBucket, minLimit);
    try
    {
      double serviceTimeBucketIdx = (loadMetricValue - minUpperLimit) / interval; // (1800 - 1000) / 500 = 1.6
      double bucket;
      if (loadMetricValue <= minUpperLimit) {
        bucket = 0;
      } else if (serviceTimeBucketIdx >= totalBucket - 1) {
        bucket = totalBucket - 1;
      } else {
        bucket = Math.ceil(serviceTimeBucketIdx);
      }
      logger.debug("Calculated bucketIdx : {}", bucket);
      return bucket;
    }
    catch(Exception ex)
    {
      // Callers treat -1 as the signal to keep the unbucketed load metric.
      return -1; //Set this to -1 so that bucket index is calculated on behalf of value
    }
  }
  
  /********************************************************************
  Some Common Methods
  ********************************************************************/
  // Following method is used for validation of whether sample is to be added in load baseline buffer or not.
  private boolean isAddLoadBaseline(ConditionDTO conditionObj, RuleInfo ruleInfo)
  {
    // Checking Bucket Validation and Rule Type Validation
    logger.trace("ruleName: {}, conditionName: {}, bucketIndex: {}, baselineName:{}",
        arrAlertRules[ruleInfo.getRuleID()].getName(), conditionObj.getName(), ruleInfo.getBucketIndex(),
        conditionObj.getBaselineName());

    // The trace call above indexes arrAlertRules even when tracing is off, because Java evaluates
    // the arguments first. Status 1 always rejects the sample. Status 0 accepts it only when the
    // rule's bucket is a real index, not -1 (invalid) or -10 (no usable samples). Any other status
    // accepts it whatever the bucket.
    byte status = AlertUtility.isValidRuleForLoadBased(RuleUtility.isBehaviorType(conditionObj.getOperator()),
        conditionObj.getBaselineConfigIdx(), alertMode, baselineContainer);

    if (status == 1) // Not valid for load based
    {
      logger.debug("FAILURE : Validation of Adding Sample in Load Baseline is failed.");
      return false;
    }
    else if (status == 0) // Valid only with a valid bucket index
    {
      if (ruleInfo.getBucketIndex() == -1 
          || ruleInfo.getBucketIndex() == -10)
      {
        logger.debug("FAILURE : Validation of Adding Sample in Load Baseline is failed.");
        return false;
      }
    }
    
    logger.debug("SUCCESS : Validation of Adding Sample in Load Baseline is succeed.");
    return true;
  }
  
  /*
   * Set bucket index (Load Index) and get interval wise value from loadPerVector.
   */
  private void setBucketIndexForLoad(MovingGraphData genGraphData, RuleInfo ruleInfo) 
  {
    // Reads the vector values written by updateAndCalculateLoadMetricIndex for the rule's tier and
    // chooses vectors by the rule's index list. One vector gives its stored metric directly.
    // Several vectors are combined as total value over total count, and that average is bucketed
    // here. The result is cast to byte, which drops any fraction.
    long startTime = System.currentTimeMillis();
    int totalCount = 0;

    try 
    {
      
      // Rules without a load tier get bucket -1, which isAddLoadBaseline rejects.
      if(ruleInfo.getLoadTierName() == null) // If not using load baseline, mark the bucket as invalid.
      {
        ruleInfo.setBucketIndex((byte) -1);
        return;
      }
      
      LoadTierConfiguration loadTierConfiguration = loadTierMap.get(ruleInfo.getLoadTierName());
      // An unknown tier returns without touching the rule, so its bucket index and load average
      // stay as they were.
      if(loadTierConfiguration == null)
      {
        logger.debug("Load Tier Configuration is null.");
        return;
      }
        
      ArrayList<LoadPerVector> loadPerVectorList = loadTierConfiguration.getAlLoadPerVector(); // get number vectors of that tier
      ArrayList<Integer> loadVectorIndexList = ruleInfo.getAlIoadMetricIndex();

      // An empty index list skips the loop below and ends with totalCount 0, giving bucket -10.
      int numVector = loadVectorIndexList.size();
      
      double avgLoadPerVector = 0;
      
      logger.debug("ruleInfo loadVectorIndexList size: {}", numVector);
      
      // With one vector, its stored metric may be a bucket index, -1, -10, or the raw metric when
      // bucketing returned -1. The load average is updated only when the vector's count is
      // non-zero.
      if (numVector == 1) 
      {
        // assign bucket index of load matric
        ruleInfo.setBucketIndex((byte) loadPerVectorList.get(loadVectorIndexList.get(0)).getLoadMetricValue());
        // set the load index value which is used to print in load trace
        if(loadPerVectorList.get(loadVectorIndexList.get(0)).getCurrCount() != 0)
          ruleInfo.setLoadAvgValue(loadPerVectorList.get(loadVectorIndexList.get(0)).getCurrValue() / loadPerVectorList.get(loadVectorIndexList.get(0)).getCurrCount());
        logger.debug("After updating ruleInfo Bucket Index: {}, loadAverageValue : {}", ruleInfo.getBucketIndex(), ruleInfo.getLoadAvgValue());
        return;
      }
      
      for (int i = 0; i < numVector; i++) 
      {
        // Vectors marked -10 or with zero count are left out. For example, (3000, 2), a NaN vector
        // and (900, 1) average to 3900/3 = 1300.
        if(loadPerVectorList.get(loadVectorIndexList.get(i)).getCurrValue() != -10
            && loadPerVectorList.get(loadVectorIndexList.get(i)).getCurrCount() != 0)
        {
          avgLoadPerVector += loadPerVectorList.get(loadVectorIndexList.get(i)).getCurrValue();
          totalCount += loadPerVectorList.get(loadVectorIndexList.get(i)).getCurrCount();// Load index average = (Sum of all samples in all vectors)/(count of all samples in all vectors)
        }
      }
      
      // Bucket -10 marks a rule whose vectors gave no counted samples; the load average then holds
      // the uncounted sum.
      if (totalCount == 0) // When nan and 0 sample was received, then count become 0
      {
        ruleInfo.setBucketIndex((byte) -10);  
        ruleInfo.setLoadAvgValue(avgLoadPerVector);
      }
      else
      {
        avgLoadPerVector = AlertUtility.applyPrecision(avgLoadPerVector / totalCount);
        double bucketIdx = calculateBucketIndex(avgLoadPerVector,loadTierConfiguration.getMinUpperLimit(),loadTierConfiguration.getMaxLimit(),loadTierConfiguration.getInterval(), loadTierConfiguration.getTotalBucket(),loadTierConfiguration.getMinLimit());
        
        // The double index is cast to byte; with the cap at totalBucket - 1, it fits whenever
        // totalBucket stays within byte range.
        ruleInfo.setBucketIndex((byte) bucketIdx);
        ruleInfo.setLoadAvgValue(avgLoadPerVector);
      }
      logger.debug("After taking average ruleInfo Bucket Index: {}, LoadAverageValue : {},\n Total time taken to setBucketIndex - {}, ms.", ruleInfo.getBucketIndex(), ruleInfo.getLoadAvgValue(), (System.currentTimeMillis() - startTime));
    }
    catch (Exception e)
    {
      // On any exception mark the bucket index as invalid
      ruleInfo.setBucketIndex((byte)-1);
    }
  }
  
  /*
   * Checks whether the rule's sync time has been reached. The sync time is
   * calculated on the first call and moved forward each time it is reached.
   */
  private boolean isFixedAlertReady(RuleDataDTO rule, long currentTS, int firstSyncMode) 
  {
    // A sync time of zero or less means none is set yet, so the first one is computed with the
    // last getSyncTime argument true. When the stored sync time is at or before the sample time,
    // the next one is computed with that argument false and the method returns true. A first call
    // whose new sync time has already passed therefore returns true straight away.
    long syncTS = rule.getSyncTime();
    logger.debug("Method called.Rule Name : {}, sync time : {}, Sample Time : {}", rule.getName(), new Date(syncTS), new Date(currentTS));
    
    if (syncTS <= 0) 
    {
      logger.debug("First time setting. Going to calculate Sync Time to generate Alerts.");
      syncTS = BaselineUtility.getSyncTime(rule.getTimeWindow(), currentTS, rule.isSyncEnable(), firstSyncMode, true);
      logger.debug("Synch TS : {}", new Date(syncTS));
      rule.setSyncTime(syncTS);
    }
    
    if (syncTS <= currentTS) 
    {
      logger.debug("Changing sync time. Going to calculate Sync Time to generate Alerts.");
      syncTS = BaselineUtility.getSyncTime(rule.getTimeWindow(), currentTS, rule.isSyncEnable(), firstSyncMode, false);
      logger.debug("Synch TS : {}", new Date(syncTS));
      rule.setSyncTime(syncTS);
      return true;
    }
    logger.debug("Time Window doesn't match so not generating alerts. Sample Time {}", new Date(currentTS));
    return false;
  }
  /*
   * Update All comman vector objects's values in case of fixed alert. Set it 0 because nothing should not be carry forward.
   */
  private void updateConditionMapForAlertKey(String alertKey, RuleDataDTO rule) 
  {
    // For each severity that has entries under alertKey, every condition's gen-event map and
    // treated-as-true indices are cleared first. Then, for each vector key under alertKey, each
    // condition linked to that key has its common, per-vector and per-threshold data reset. That
    // common vector is then registered in the condition's gen-event map, so nothing carries over
    // into the next fixed-alert window.
    long startTime = System.nanoTime();
    for (int severityIdx = 0; severityIdx < rule.getSeverityList().size(); severityIdx++) 
    {
      SeverityDTO alertSeverity = rule.getSeverityList().get(severityIdx);
      TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> alertTree = alertSeverity.getSeverityAlertMap();
      // Severities with no alert tree are skipped, and their conditions keep their current maps.
      if (alertTree == null) //It happens when multiple severity and at any of them has data then condition index list is 0
        continue;
      TreeMap<String, ArrayList<ConditionData>> tree = alertTree.get(alertKey);
      if (tree == null)
        continue;
      
      ArrayList<ConditionDTO> conditionList = alertSeverity.getConditionList();
      
      // Clearing comes before the rebuild, so a condition that matches no vector below is left
      // with a null gen-event map.
      for(ConditionDTO condition : conditionList)
      {
        //set null to this map
        condition.setConditionCommonVectorMapUsedForGenEve(null);
        //Setting treeAsTrueIndex null
        if(condition.getTreatedAsTrueIndices() != null)
          condition.setTreatedAsTrueIndices(null);
      }      
      
      for (Map.Entry<String, ArrayList<ConditionData>> entry : tree.entrySet())  // iterating on all the vector of this load tier.
      {
        // get all the conditions using this perticular vector.
        ArrayList<ConditionData> conditionDataList = entry.getValue(); 
        
        // iterate over all the conditions to check if this vector is used in that condition then update its conditionCommonVectorMapUsedForGenEve List
        for(int index=0;index < conditionList.size();index++)
        {
          ConditionDTO condition = conditionList.get(index);
          
          if(condition == null)
            continue;
          
          // The match uses indexOf with a ConditionData that carries only the condition ID, so it
          // depends on how ConditionData defines equality.
          ConditionData conditionData = new ConditionData();
          conditionData.setConditionID(condition.getConditionId());
          
          int result = conditionDataList.indexOf(conditionData);
          // If vector is used in current condition then only set the values.
          if(result >= 0) // vector is used in this condition. So as we are taking fixed alert. So need to set 0 value for commonvector
          {
            // A condition with no common vector under this key is neither reset nor added to the
            // gen-event map.
            ConditonCommonVectorData commonVector = condition.getConditionCommonVectorMap().get(entry.getKey());
            if(commonVector != null)
            {
              commonVector.reset();
              //need to iterate over all condition per vector data and call reset function after that
              for (Map.Entry<String, ConditionPerVectorData> entryPerVectorData : commonVector.getPerVectorMap().entrySet())
              {
                //call reset to perVectorData
                entryPerVectorData.getValue().reset();
                
                for (Map.Entry<String, ConditionThresholdPerVectorData> entryThresholdPerVectorData : entryPerVectorData.getValue().getThresholdPerVectorMap().entrySet())
                {
                  entryThresholdPerVectorData.getValue().reset();
                }
              }
              
              // The map is created only when the first matching vector is found and is keyed by
              // the same vector key as the alert tree.
              if(condition.getConditionCommonVectorMapUsedForGenEve() == null)
                condition.setConditionCommonVectorMapUsedForGenEve(new TreeMap<String, ConditonCommonVectorData>());
              condition.getConditionCommonVectorMapUsedForGenEve().put(entry.getKey(), commonVector);
            }
          }
        }
      }
    }
    // Logged at warn level in nanoseconds on every call.
    logger.warn("Time taken : {}, (ns)", (System.nanoTime() - startTime));
  }
  
}
