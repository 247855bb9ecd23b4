package com.dorrerio.gui.server.Alert;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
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
 * Observer that receives data packets through generateAlert and keeps moving graph data,
 * per-vector rules and load tier metrics in step with them.
 */
public class AlertEngine implements AlertDataPacketObserver
{
  private String className = "AlertEngine";
  private int intervalInSecs = 10;
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList();
  private GraphNames graphNamesObj;
  /**
   * Reused for every graph read instead of allocating per sample.
   */
  private GraphStats graphStatsObj = new GraphStats();
  public AlertSetting alertSettingObj = null;
  private BaselineContainer baselineContainer;
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  private DerivedDataProcessor derivedDataProcessor = null;
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap();

  /**
   * Removes vectors of the rule that are absent from newVectorNames, along with their moving-data
   * link and active alerts. Returns true if any vector was removed.
   */
  private boolean deleteOldVector(AlertRule alertRule, String[] newVectorNames)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, "deleteOldVector", "", "", "Method called");
    ArrayList vectorList = alertRule.getAlertRulePerVectorList();
    if (vectorList == null)
      return false;
    int size = vectorList.size();
    Boolean deleted = Boolean.valueOf(false);

    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, "deleteOldVector", "", "", "Total old vector = " + size);
    for (int i = 0; i < size; i++)
    {
      Boolean matched = Boolean.valueOf(false);

      AlertRulePerVector vector = (AlertRulePerVector)vectorList.get(i);
      // A null newVectorNames matches nothing, so every old vector is deleted.
      if (newVectorNames != null)
      {
        for (int k = 0; k < newVectorNames.length; k++)
          if (newVectorNames[k].trim().equals(vector.getVectorName()))
          {
            if (AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(this.className, "deleteOldVector", "", "", "Vector matched in old and new vector list, so skiiping to delete");
            matched = Boolean.valueOf(true);
            break;
          }
      }
      if (!matched.booleanValue())
      {
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(this.className, "deleteOldVector", "", "", "Going to delete vector from list and MGD structure. Vector Info = " + vector);
        deleted = Boolean.valueOf(true);

        // The rule is detached from the vector's moving data before its alerts are cleared and the
        // vector is dropped from the list.
        removeRuleIDFromMGD(false, vector.getMovingIndex(), alertRule.getRuleID());
        if (alertRule.isCapacityCondition())
        {
          deleteCapacityAlertAndCounter(vector, (byte)7);
          vector.setActiveAlertsCapacity(null);
        }
        if (alertRule.isBehaviorCondition())
        {
          deleteBehaviouralAlertAndCounter(vector, (byte)7);
          vector.setActiveAlertsBehavioural(null);
        }
        // Stepping i and size back after the removal keeps the next element from being skipped.
        // remove(i) shifts the later entries down by one.
        vectorList.remove(i);
        i--;
        size--;
      }
    }

    // Active alerts are saved only when at least one vector was removed.
    if (deleted.booleanValue())
      saveActiveAlerts();
    return deleted.booleanValue();
  }

  private void removeRuleIDFromMGD(boolean isGDFChangeForRule, int movingIndex, int ruleID)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, "removeRuleIDFromMGD", "", "", "isGDFChangeForRule = " + isGDFChangeForRule + ", Methid called. Moving index = " + movingIndex + ",  Rule ID = " + ruleID);
    long startTime = System.currentTimeMillis();
    try {
      // The probe carries only the rule ID. indexOf therefore finds the stored entry only if
      // RuleInfo equality is decided by that field.
      RuleInfo searchInfo = new RuleInfo();
      searchInfo.setRuleID(ruleID);
      if (movingIndex > -1)
      {
        MovingGraphData movingGraphData = (MovingGraphData)this.arrMovingGraphData.get(movingIndex);
        ArrayList ruleInfoList = movingGraphData.getALRuleInfo();
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(this.className, "removeRuleIDFromMGD", "", "", "Before deleting alertRuleInfo from arrRuleInfo = " + ruleInfoList);
        int index = ruleInfoList.indexOf(searchInfo);
        if (index > -1)
        {
          RuleInfo ruleInfo = (RuleInfo)ruleInfoList.get(index);
          // A null, empty or "NA" tier name means the rule is not load based, so no load
          // references exist to release.
          if ((ruleInfo.getLoadTierName() != null) && (!ruleInfo.getLoadTierName().equals("")) && (!ruleInfo.getLoadTierName().equals("NA")))
            for (int j = 0; j < ruleInfo.getAlIoadMetricIndex().size(); j++)
            {
              ((LoadPerVector)((LoadTierConfiguration)this.loadTierMap.get(ruleInfo.getLoadTierName())).getAlLoadPerVector().get(((Integer)ruleInfo.getAlIoadMetricIndex().get(j)).intValue())).decRefCount();

              ((LoadTierConfiguration)this.loadTierMap.get(ruleInfo.getLoadTierName())).decRuleRefCount();
            }
          // On a GDF change the RuleInfo is kept and only the moving data is reset. Otherwise the
          // entry is removed, and the moving data is reset once no rule uses it.
          if (!isGDFChangeForRule)
          {
            ruleInfoList.remove(index);
          }
          if ((ruleInfoList.size() == 0) || (isGDFChangeForRule))
            movingGraphData.resetMGD();
        }
        if (AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(this.className, "removeRuleIDFromMGD", "", "", "After removing alertRuleInfo from arrRuleInfo " + ruleInfoList);
      }
      else {
        Log.errorLog(this.className, "removeRuleIDFromMGD", "", "", "MovingGraphData Index is changed.");
      }

      if (AlertSetting.alertProfilingLogLevel > 1)
        Log.debugLogAlways(this.className, "removeRuleIDFromMGD", "", "", "Total Time taken removeRuleIDFromMGD -  " + (System.currentTimeMillis() - startTime) + " ms.");
    }
    catch (Exception e) {
      Log.stackTraceLog(this.className, "removeRuleIDFromMGD", "", "", "Exception - ", e);
    }
  }

  /**
   * Adds vectors named in newVectorNames that the rule does not yet hold. Returns true if any new
   * name was processed, even if addVectorInMGD returned null for it. Any exception, including a
   * null newVectorNames, is caught, and the method returns false.
   */
  private boolean addNewVector(AlertRule alertRule, String[] newVectorNames)
  {
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, "addNewVector", "", "", "Method called");
    long startTime = System.currentTimeMillis();
    try
    {
      boolean added = false;

      ArrayList vectorList = alertRule.getAlertRulePerVectorList();
      if (vectorList == null) {
        return false;
      }
      int size = vectorList.size();
      // The map gives constant-time lookup of existing vector names; the stored byte value is
      // never read.
      HashMap oldVectorMap = new HashMap();
      int j = 0;
      while (j < size) {
        oldVectorMap.put(((AlertRulePerVector)vectorList.get(j)).getVectorName(), Byte.valueOf((byte)0));
        j++;
      }
      if (AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(this.className, "addNewVector", "", "", "Total old Vectors in Rule id " + alertRule.getRuleID() + " is " + size + ", and in local Map =" + oldVectorMap.size() + ", new Vectors = " + newVectorNames.length);
      ArrayList uniqueTierList = null;
      byte loadBasedType = isValidRuleForLoadBased(alertRule.isBehaviorCondition(), alertRule.getBehaviorBaselineName());

      if (AlertSetting.alertDebugLevel > 1) {
        Log.debugLogAlways(this.className, "addNewVector", "", "", "isLoadBase = " + loadBasedType + "Constants : Non Continuous Load Based  = " + 1 + ", Continuous Load Based = " + 0 + ", Not Load Based = " + 2);
      }

      int oldTierCount = 0;
      // Type 1, non-continuous load based, adds no vectors. Type 0, continuous load based, also
      // tracks tiers. Type 2 is not load based.
      if (loadBasedType == 1)
        return false;
      if (loadBasedType == 0)
      {
        uniqueTierList = this.baselineContainer.getAllTierListFromBaselineTierData(alertRule.getRuleID());
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(this.className, "addNewVector", "", "", "uniqueTierList = " + uniqueTierList);
        oldTierCount = uniqueTierList.size();
      }
      long startNanos = System.nanoTime();
      for (int m = 0; m < newVectorNames.length; m++) {
        String vectorName = newVectorNames[m];

        // Vectors are added only for rules with a capacity or behavior condition. Names are not
        // trimmed here.
        if ((oldVectorMap.get(vectorName) == null) && ((alertRule.isCapacityCondition()) || (alertRule.isBehaviorCondition())))
        {
          if (AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(this.className, "addNewVector", "", "", "Going to add vector in the List of AlertRulePerVector and MGD structure. vectorName = " + vectorName);
          added = true;
          byte baselineIndex = -1;
          if (loadBasedType == 0)
            baselineIndex = calculateBaselineIndex(vectorName, uniqueTierList);
          AlertRulePerVector vector = addVectorInMGD(alertRule, vectorName, baselineIndex, loadBasedType);
          if (vector != null) {
            vectorList.add(vector);

            if ((loadBasedType == 0) && (!uniqueTierList.contains(vector.getTier())))
              uniqueTierList.add(vector.getTier());
          }
        }
      }
      // Baseline data is rebuilt for the tier list only when a new vector brought in a tier not
      // already present.
      if ((loadBasedType == 0) && (oldTierCount != uniqueTierList.size()))
      {
        this.baselineContainer.createBDForMappedTier(uniqueTierList, alertRule.getRuleID(), true);
      }

      if (AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(this.className, "addNewVector", "", "", "Total time to add addNewVector - " + (System.currentTimeMillis() - startTime) + " ms., or " + (System.nanoTime() - startNanos) + " ns., Total Vector in arrMovingGraphData = " + this.arrMovingGraphData.size());
      return added;
    } catch (Exception e) {
      Log.stackTraceLog(this.className, "addNewVector", "", "", "Exception - ", e);
    }
    return false;
  }

  public void generateAlert(data dataObj)
  {
    try
    {
      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(this.className, "generateAlert", "", "", "Method called. maintenanceTimeMap = " + this.maintenanceTimeMap);
      long startTime = System.currentTimeMillis();
      // Exceptions are logged rather than rethrown, so one failing packet does not stop later
      // packets from being processed.
      updateMovingSample(dataObj, false, false, (byte)0);
      long timeTaken = System.currentTimeMillis() - startTime;
      // The elapsed time in milliseconds is compared with the packet's own interval. The warning
      // text reports intervalInSecs.
      if (timeTaken > dataObj.getInterval()) {
        Log.debugLogAlways(this.className, "generateAlert", "", "", "WARNING : Alert generation is taking more time than progress interval, Total Alert Generation Time = " + timeTaken + "(ms), Progress Interval = " + this.intervalInSecs);
      }
      else if (AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(this.className, "generateAlert", "", "", "Method End. Total time taken to update moving data, baseline data and generate alerts = " + timeTaken + "(ms)");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(this.className, "generateAlert", "", "", "Exception - ", e);
    }
  }

  /**
   * Recomputes, for every load tier still used by a rule, the per-vector load metric and its
   * bucket index. Entry 0, the average bucket, is filled either from the other vectors or, when it
   * is the only entry, from the derived graphs.
   */
  private void updateAndCalculateLoadMetricIndex(data dataObj)
  {
    String methodName = "updateAndCalculateLoadMetricIndex";
    long startTime = System.currentTimeMillis();
    Iterator iterator = this.loadTierMap.keySet().iterator();
    while (iterator.hasNext())
      try {
        String tierName = (String)iterator.next();
        LoadTierConfiguration tierConfig = (LoadTierConfiguration)this.loadTierMap.get(tierName);
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(this.className, methodName, "", "", "tierName = " + tierName + ", loadTierConfiguration = " + tierConfig);
        // Tiers that no rule references are skipped entirely.
        if (tierConfig.getNumRuleRefCount() != 0)
        {
          ArrayList loadPerVectorList = tierConfig.getAlLoadPerVector();
          if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(this.className, methodName, "", "", "tierName = " + tierName + ", Value List = " + loadPerVectorList);

          int index = 0;
          try {
            // Entry 0 is the tier's average bucket
            int avgBucketRefCount = ((LoadPerVector)loadPerVectorList.get(0)).getRefCount();
            if (AlertSetting.alertDebugLevel > 1)
              Log.debugLogAlways(this.className, methodName, "", "", "ruleRefCountOfAvgBucket = " + avgBucketRefCount);
            ((LoadPerVector)loadPerVectorList.get(0)).resetWithDefaultValues();
            if (loadPerVectorList.size() > 1) {
              for (index = 1; index < loadPerVectorList.size(); index++) {
                LoadPerVector loadPerVector = (LoadPerVector)loadPerVectorList.get(index);
                if (AlertSetting.alertDebugLevel > 1)
                  Log.debugLogAlways(this.className, methodName, "", "", "old loadPerVector = " + loadPerVector);
                loadPerVector.resetWithDefaultValues();

                // Vectors without a usable graph are skipped, as are vectors that neither they nor
                // the average bucket reference.
                if ((loadPerVector.getGraphUniqueDTO() == null) || (loadPerVector.getGraphUniqueDTO().getGraphDataIndex() < 0) || ((loadPerVector.getRefCount() == 0) && (avgBucketRefCount == 0)))
                {
                  Log.errorLog(this.className, methodName, "", "", "Error : Either Graph is not Valid or Graph is not used by any rule.");
                }
                else {
                  // graphStatsObj is one shared scratch object that each call overwrites, so its
                  // values must be read before the next fill.
                  dataObj.getGraphStats(loadPerVector.getGraphUniqueDTO(), this.graphStatsObj);
                  loadPerVector.setPrevValue(AlertUtility.updateGraphStatForCum(loadPerVector.getGraphUniqueDTO().getGraphFormula(), this.graphStatsObj, loadPerVector.getPrevValue()));

                  double graphValue = this.graphStatsObj.getGraphValue();
                  long count = this.graphStatsObj.getCount();
                  if (TimeBasedDataUtils.isEmptyORNaNSample(graphValue)) {
                    if (AlertSetting.alertDebugLevel > 1) {
                      Log.debugLogAlways(this.className, methodName, "", "", "Current Value is NaN so setting -10 for Graph = " + loadPerVector.getGraphUniqueDTO());
                    }
                    // An empty or NaN sample becomes the pair -10/-10. With count -10 the else
                    // branch below sets the load metric to -10. That negative metric then skips
                    // bucket calculation and is not summed into the average bucket.
                    graphValue = -10.0D;
                    count = -10L;
                  }
                  loadPerVector.setCurrValue(graphValue);
                  loadPerVector.setCurrCount(count);
                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "New sample - graphVal = " + graphValue + ", Count = " + count);
                  }
                  // Count 0 gives -1, so no bucket is computed. A count above 1 gives the
                  // per-sample mean, so 300 over a count of 3 gives 100. A count of exactly 1 uses
                  // the value as is.
                  if (count == 0L)
                    loadPerVector.setLoadMetricValue(-1.0D);
                  else if (count > 1L)
                    loadPerVector.setLoadMetricValue(graphValue / count);
                  else {
                    loadPerVector.setLoadMetricValue(graphValue);
                  }
                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Load Metric Value = " + loadPerVector.getLoadMetricValue());
                  }
                  if (loadPerVector.getLoadMetricValue() >= 0.0D)
                  {
                    double bucketIndex;
                    // A bucket is computed only for vectors a rule uses directly. On -1 the raw
                    // load metric is kept.
                    if (loadPerVector.getRefCount() > 0) {
                      bucketIndex = calculateBucketIndex(loadPerVector.getLoadMetricValue(), tierConfig.getMinUpperLimit(), tierConfig.getMaxLimit(), tierConfig.getInterval(), tierConfig.getTotalBucket(), tierConfig.getMinLimit());

                      if (AlertSetting.alertDebugLevel > 1) {
                        Log.debugLogAlways(this.className, methodName, "", "", "Calculated bucketIdx = " + bucketIndex);
                      }
                      if (bucketIndex != -1.0D)
                        loadPerVector.setLoadMetricValue(bucketIndex);
                      else {
                        Log.errorLog(this.className, methodName, "", "", "Calculated Bucket Index is -1 for Graph = " + loadPerVector.getGraphUniqueDTO());
                      }
                    }

                    if (avgBucketRefCount > 0) {
                      if (AlertSetting.alertDebugLevel > 1) {
                        Log.debugLogAlways(this.className, methodName, "", "", avgBucketRefCount + " number of rules are using average bucket so need to sum up all the vectors.");
                      }

                      ((LoadPerVector)loadPerVectorList.get(0)).addCurrValue(loadPerVector.getCurrValue());
                      ((LoadPerVector)loadPerVectorList.get(0)).addCurrCount(loadPerVector.getCurrCount());
                    }
                  }
                }
              }
              if (avgBucketRefCount > 0) {
                // The average bucket only holds vectors with a nonnegative metric. For example,
                // values 300 and 100 with counts 3 and 1 give 400 / 4 = 100 before bucketing. If
                // no vector contributed, the count stays at its reset value and no average is set.
                if (((LoadPerVector)loadPerVectorList.get(0)).getCurrCount() > 0L) {
                  ((LoadPerVector)loadPerVectorList.get(0)).setLoadMetricValue(((LoadPerVector)loadPerVectorList.get(0)).getCurrValue() / ((LoadPerVector)loadPerVectorList.get(0)).getCurrCount());

                  double avgBucketIndex = calculateBucketIndex(((LoadPerVector)loadPerVectorList.get(0)).getLoadMetricValue(), tierConfig.getMinUpperLimit(), tierConfig.getMaxLimit(), tierConfig.getInterval(), tierConfig.getTotalBucket(), tierConfig.getMinLimit());

                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Calculated bucketIdx for Average Bucket = " + avgBucketIndex);
                  }
                  if (avgBucketIndex != -1.0D)
                    ((LoadPerVector)loadPerVectorList.get(0)).setLoadMetricValue(avgBucketIndex);
                  else {
                    Log.errorLog(this.className, methodName, "", "", "Calculated Bucket Index is -1 for Graph = " + ((LoadPerVector)loadPerVectorList.get(0)).getGraphUniqueDTO());
                  }

                  if (AlertSetting.alertDebugLevel > 1)
                    Log.debugLogAlways(this.className, methodName, "", "", avgBucketRefCount + " number of rules are using average bucket. Calculated Bucket Index = " + ((LoadPerVector)loadPerVectorList.get(0)).getLoadMetricValue());
                }
              }
            }
            else
            {
              // With only the average entry present, its value comes from derived graphs, and only
              // when some rule uses the average bucket.
              if (avgBucketRefCount <= 0) {
                Log.errorLog(this.className, methodName, "", "", "No Rule is using Derived Graph so skipping it.");
              } else {
                int graphCount = tierConfig.getDerivedGraphInfoList().size();
                if (AlertSetting.alertDebugLevel > 1)
                  Log.debugLogAlways(this.className, methodName, "", "", "derivedGraphSize = " + graphCount);
                double totalValue = 0.0D;
                double sampleValue = 0.0D;
                for (int derivedIndex = 0; derivedIndex < tierConfig.getDerivedGraphInfoList().size(); derivedIndex++) {
                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Derived Graph Info = " + tierConfig.getDerivedGraphInfoList().get(derivedIndex));
                  }
                  sampleValue = this.derivedDataProcessor.genSampleDataForDerived(this.graphNamesObj, (DerivedGraphInfo)tierConfig.getDerivedGraphInfoList().get(derivedIndex), dataObj, this.graphStatsObj, this.baselineContainer.getCurrHour(), this.alertSettingObj.isExcludeOn(), this.maintenanceTimeMap);

                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Average Value = " + sampleValue);
                  }
                  // A derived sample of -1 is left out of both the total and the divisor. For
                  // example, samples 40, -1 and 60 give (40 + 60) / 2 = 50. If every sample is -1,
                  // graphCount reaches 0 and the average bucket gets -1.
                  if (sampleValue == -1.0D) {
                    graphCount--;
                  } else {
                    totalValue += sampleValue;
                    if (AlertSetting.alertDebugLevel > 1)
                      Log.debugLogAlways(this.className, methodName, "", "", "Overall Average Value = " + totalValue);
                  }
                }
                if (AlertSetting.alertDebugLevel > 1) {
                  Log.debugLogAlways(this.className, methodName, "", "", "Overall Average Value = " + totalValue + ", Number of Graphs = " + graphCount);
                }

                if (graphCount == 0) {
                  ((LoadPerVector)loadPerVectorList.get(0)).setLoadMetricValue(-1.0D);
                }
                else {
                  double avgValue;
                  if (totalValue == 0.0D)
                    avgValue = 0.0D;
                  else {
                    avgValue = totalValue / graphCount;
                  }
                  double bucketIndex = calculateBucketIndex(avgValue, tierConfig.getMinUpperLimit(), tierConfig.getMaxLimit(), tierConfig.getInterval(), tierConfig.getTotalBucket(), tierConfig.getMinLimit());

                  if (AlertSetting.alertDebugLevel > 1) {
                    Log.debugLogAlways(this.className, methodName, "", "", "Calculated bucketIdx = " + bucketIndex + ", avg = " + avgValue);
                  }
                  if (bucketIndex != -1.0D) {
                    ((LoadPerVector)loadPerVectorList.get(0)).setLoadMetricValue(bucketIndex);
                  }
                  ((LoadPerVector)loadPerVectorList.get(0)).setCurrValue(avgValue);
                  ((LoadPerVector)loadPerVectorList.get(0)).setCurrCount(1L);
                }
              }
            }
          } catch (Exception e) {
            Log.errorLog(this.className, methodName, "", "", "Couldn't process Graph = " + ((LoadPerVector)loadPerVectorList.get(index)).getGraphUniqueDTO() + ", for Tier = " + tierName);
          }
        }
      }
      catch (Exception ex) {
        Log.errorLog(this.className, methodName, "", "", "Could not preocess Tier.");
      }
    if (AlertSetting.alertProfilingLogLevel > 0)
      Log.debugLogAlways(this.className, methodName, "", "", "Total time taken to update LoadMatricIndex - " + (System.currentTimeMillis() - startTime) + " ms.");
  }

  /**
   * Maps a load value to a bucket index in [0, totalBucket - 1]. position is the distance above
   * minUpperLimit in units of interval. It is clamped to 0 at or below minLimit and to the last
   * bucket at or above totalBucket - 1; otherwise it is rounded up. For example, with value 260,
   * minUpperLimit 100, interval 50, minLimit 0 and totalBucket 10, position is 3.2 and the bucket
   * is 4. A value of 250 gives exactly 3.0, which stays bucket 3. Any exception returns -1, which
   * every caller treats as "no bucket" and checks for.
   */
  private double calculateBucketIndex(double loadMetricValue, double minUpperLimit, double maxLimit, double interval, int totalBucket, double minLimit)
  {
    String methodName = "calculateBucketIndex";
    if (AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, methodName, "", "", "Load Metric Value = " + loadMetricValue + ", minUpperLimit = " + minUpperLimit + ", maxLimit = " + maxLimit + ", interval = " + interval + ", totalBucket = " + totalBucket + ", minLimit = " + minLimit);
    try
    {
      double bucketIndex;
      double position = loadMetricValue - minUpperLimit;
      position /= interval;

      if (position <= minLimit)
        bucketIndex = 0.0D;
      else if (position >= totalBucket - 1)
        bucketIndex = totalBucket - 1;
      else bucketIndex = Math.ceil(position);

      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(this.className, methodName, "", "", "Calculated bucketIdx = " + bucketIndex);
      return bucketIndex;
    }
    catch (Exception e) {
      Log.stackTraceLog(this.className, methodName, "", "", "Exception - ", e);
    }return -1.0D;
  }
}
