package com.dorrerio.webdashboard.transactionsdetail.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransDetailWinDataDTO;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Helpers of the transaction detail views and reports: the time window of a preset, the standard
 * deviation of the transaction time over all transactions, whether a test run has net cache data,
 * and the check of compared measurements.
 */
public class TransactionsDataUtils
{
  private static String className = "TransactionsDataUtils";

  /**
   * True when the test run's graphs hold the net cache graphs of the transactions.
   */
  public boolean isNetCacheEnable(int testRun)
  {
    try
    {
      GraphNames graphNames = new GraphNames(testRun);
      for(int groupId : graphNames.getGroupIdArray())
      {
        String[] graphNamesArr = graphNames.getGraphNameArrayByGroupId(groupId);
        if(graphNamesArr == null)
          continue;
        for(String graphName : graphNamesArr)
          if(graphName != null && graphName.toLowerCase().contains("netcache"))
            return true;
      }
      return false;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "isNetCacheEnable", "", "", "Exception for test run " + testRun, e);
      return false;
    }
  }

  /**
   * The standard deviation of the samples of all the given graphs of graph id graphId together
   * (pooled from each graph's count, average and standard deviation).
   */
  public double getStanderdDeviationByGraphStat(TimeBasedTestRunData timeBasedTestRunData, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs, int graphId)
  {
    try
    {
      long totalCount = 0;
      double sum = 0;
      double sumSquare = 0;
      for(GraphUniqueKeyDTO dto : graphUniqueKeyDTOs)
      {
        if(dto.getGraphId() != graphId)
          continue;
        GraphStats stats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(dto);
        if(stats == null || stats.getCount() <= 0 || Double.isNaN(stats.getAvgData()))
          continue;
        long count = stats.getCount();
        double avg = stats.getAvgData();
        double stdDev = Double.isNaN(stats.getStdDev()) ? 0 : stats.getStdDev();
        totalCount += count;
        sum += avg * count;
        sumSquare += (stdDev * stdDev + avg * avg) * count;
      }
      if(totalCount == 0)
        return 0;
      double mean = sum / totalCount;
      double variance = sumSquare / totalCount - mean * mean;
      return variance > 0 ? Math.sqrt(variance) : 0;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getStanderdDeviationByGraphStat", "", "", "Exception", e);
      return 0;
    }
  }

  /**
   * True when at least two of the selected measurements come from the same test run.
   */
  public boolean isAtLeastTwoMeasurementsFromSameTRSession(ArrayList<TimeBasedCompareData> arrTimeBasedCompareData, String[] selGenNameArr)
  {
    List<String> selected = Arrays.asList(selGenNameArr);
    HashMap<Integer, Integer> countByTestRun = new HashMap<Integer, Integer>();
    for(TimeBasedCompareData data : arrTimeBasedCompareData)
    {
      if(!selected.contains(data.getMeasurementName()))
        continue;
      Integer count = countByTestRun.get(data.getTestRun());
      count = (count == null) ? 1 : count + 1;
      if(count >= 2)
        return true;
      countByTestRun.put(data.getTestRun(), count);
    }
    return false;
  }

  /**
   * The time window (elapsed "HH:MM:SS" from the test start) of the selected graph time:
   * "Last_N_Minutes" / "Last_N_Hours" end at the test's duration; other presets take the whole
   * test run.
   */
  public TransDetailWinDataDTO getTDTimeWinDataDTO(String selectedGraphTime, String selectedEventDay, String selectedPhase, String selectedEventYear, boolean isOnline, long totalTestDuration, String testRunStartTime, int partitionType, long progressInterval, String productName, int testRun, long lastTimeStamp, String selectedTimeFormat)
  {
    try
    {
      Log.debugLog(className, "getTDTimeWinDataDTO", "", "", "Method called. selectedGraphTime = " + selectedGraphTime + ", testRun = " + testRun + ", totalTestDuration = " + totalTestDuration + ", isOnline = " + isOnline);
      TransDetailWinDataDTO dto = new TransDetailWinDataDTO();
      long start = 0;
      long end = totalTestDuration;
      if(selectedGraphTime != null && selectedGraphTime.startsWith("Last_"))
      {
        String[] arr = selectedGraphTime.split("_");
        long value = Long.parseLong(arr[1]);
        long window = (arr.length > 2 && arr[2].startsWith("Hour")) ? value * 60 * 60 * 1000 : value * 60 * 1000;
        start = Math.max(0, end - window);
      }
      dto.setStartTime(rptUtilsBean.convMilliSecToStr(start));
      dto.setEndTime(rptUtilsBean.convMilliSecToStr(end));
      return dto;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTDTimeWinDataDTO", "", "", "Exception", e);
      return null;
    }
  }
}
