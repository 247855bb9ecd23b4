package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.webdashboard.transactionsdetail.utils.TransactionsDataUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ReportGraphUtils {
  
  // static variables
  public static String className = "ReportGraphUtils";

  private static int debugLevel = ModuleDebugLevel.reportLogs;

  private static int decimalValFormKeyword = 3;

  // ----------------- getTransactionDataForPerformanceSummary() method starts -----------------

  /**
   * This method generates a transaction performance summary table. For each transaction it
   * collects counts, completions per second/hour/day, failure counts and percentages, average,
   * min and max response times (converted to the configured time unit), standard deviation and
   * percentile values, and adds a total row. The rows are built as a pipe-delimited table which
   * is returned as a 2D String array. If the transaction group or its vectors are missing, or an
   * exception occurs, it returns null.
   *
   * @param dtos Array of PercentileDataDTO objects containing percentile data.
   * @param gNames GraphNames object containing graph names and group IDs.
   * @param tpsStatusEnable Boolean flag, not used by this method.
   * @param gDataTestRun TimeBasedTestRunData object containing the sampled data.
   * @param iter Index used to get the vector name for the overall transaction key.
   * @param isAggregateReport Boolean flag, not used by this method.
   * @param isDefaultVector Boolean flag used to get the vector name for the overall transaction key.
   * @return 2D String array containing transaction performance summary data.
   */
  public static String[][] getTransactionDataForPerformanceSummary (PercentileDataDTO[] dtos, GraphNames gNames, boolean tpsStatusEnable, TimeBasedTestRunData gDataTestRun, int iter, boolean isAggregateReport, boolean isDefaultVector)
  {
    String fn = "getTransactionDataForPerformanceSummary";
    
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways (className, fn, "", "", "Method Called.");
      
      String timeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      int decVal = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0"));
      // Overwrites the shared static field on every call, so it always holds the decimal count
      // from the most recent call. A non-numeric setting throws here, and the catch below turns
      // that into a null result.
      decimalValFormKeyword = decVal;
      if(!gNames.isGroupIdExist(ReportUtils.TRANSACTION_STATS_GROUP_ID))
      {
        Log.errorLog(className, fn, "", "", "test run not having any transaction group.");
        return null;
      }
      
      String[] vecNames = gNames.getVectorNamesArrByGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);

      if (vecNames == null || vecNames.length == 0)
      {
        Log.errorLog(className, fn, "", "", "vecNames is null ,test run not having any transaction.");
        return null;
      }

      // The list is backed by vecNames, so sorting it also reorders that array in place.
      List<String> listString = Arrays.asList(vecNames);

      // Sort the transaction vector names
      Collections.sort(listString, new Comparator<String>()
      {
          @Override
          public int compare(String s1, String s2)
          {
            // Both names are trimmed and upper-cased, so ordering ignores case and surrounding
            // spaces.
            return ReportUtils.alphaNumCompareter(s1.trim().toUpperCase(), s2.trim().toUpperCase());
          }
      });

      vecNames = listString.toArray(new String[listString.size()]);

      String percentiles[] = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ",");
      int percentilesInt[] = rptUtilsBean.strArrayToIntArray(percentiles);
      // Only the int copy is sorted, so percentile columns come out in ascending numeric order.
      // Each value is used directly as an index into the percentile data array, so 99 needs an
      // array of at least 100 entries.
      Arrays.sort(percentilesInt);

      GraphUniqueKeyDTO gKeyObj = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, ReportUtils.getVectorName(iter, isDefaultVector), gNames);
      
      String separator = "|";

      // Starts at the largest double so the first included row always replaces it.
      double min = Double.MAX_VALUE;

      double max = Double.MIN_VALUE;

      double totalPer = 0.0;

      double totalCountPerSec = 0.0;

      double totalCount = 0.0;

      int size = 0;

      double fail = 0.0;

      double totalCountPerDay = 0.0;

      double totalCountPerHour = 0.0;

      double totalResTime = 0.0;

      String[] percentileData = null;

      ArrayList<GraphUniqueKeyDTO> tempDTolist = new ArrayList<GraphUniqueKeyDTO>();

      StringBuilder sb = new StringBuilder();
      
      for(int i = 0; i < vecNames.length; i++)
      {
        String vecName = vecNames[i];

        // Skip controller vectors except the overall one
        if(vecName.indexOf("Controller") > -1 && !vecName.startsWith("Controller>Overall"))
           continue;

        String percentileMetricData = "";

        if(debugLevel > 1)
          Log.debugLogAlways (className, fn, "", "", "vecName = " + vecName);

        // Collects the keys of the included vectors only, for the overall standard deviation after
        // the loop.
        tempDTolist.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, vecName, gNames));
        
        GraphStats gStats = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, vecName, gNames));
        double count = gStats.getCount();

        double countPerSec = (gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID, vecName, gNames))).getAvgData();

        // Extrapolated from the average rate, not counted. For example, 2.5/sec gives 9000/hour
        // and 216000/day.
        double countPerHour = countPerSec * 3600.0;

        double countPerDay = countPerHour * 24.0;

        totalCountPerSec += countPerSec;

        totalCount += count;

        totalCountPerHour += countPerHour;

        totalCountPerDay += countPerDay;
        
        // This is the same key as the completions-per-second lookup above, so completedPerSec
        // equals countPerSec.
        gStats = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID, vecName, gNames));

        double completedPerSec = gStats.getAvgData();

        double completedCount = gStats.getCount();

        double failPer;
        double succ;
        
        // When the failure graph is a rate, failure % is failures/sec over completions/sec. For
        // example, 0.5 / 2.0 * 100 = 25%, and with 100 completions succ = |100 * 25 / 100 - 100| =
        // 75, truncated to int. A zero completion rate gives NaN or Infinity, not an exception.
        if(gNames.getGraphNameByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_FAIL_PER_GRAPH_ID, vecName, gNames), false).equalsIgnoreCase("Transaction Failures/Sec"))
        {  
           failPer = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_FAIL_PER_GRAPH_ID, vecName, gNames)).getAvgData() / completedPerSec * 100.0;
           succ = (int) Math.abs(completedCount * failPer / 100.0 - completedCount);
        }
        else
        { 
           // Otherwise the success count comes from the success-time graph. A zero count makes
           // failPer NaN.
           succ = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_SUCC_TIME, vecName, gNames)).getCount();
           failPer = (count - succ) / count * 100.0;
        }
        // Uses count from the time graph even when succ was derived from the completions graph.
        double failCount = count - succ;
        fail += failCount;
        totalPer += failPer;

        GraphUniqueKeyDTO gKeyObj1 = new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, vecName, gNames);
        GraphStats gStatsTime = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(gKeyObj1);
        String graphName = gNames.getGraphNameByGraphUniqueKeyDTO(gKeyObj1, false);

        double avgVal;
        double minVal;
        double maxVal;
        double stdDev;

        // Average, min and max are converted to timeUnit and rounded the same way in both
        // branches. Only the standard deviation differs: it is kept as is for the ms graph and
        // scaled by 1000 otherwise. It is never converted to timeUnit or rounded.
        if(graphName.equals("Transaction Time (ms)"))
        {
          if(debugLevel > 2)
            Log.debugLogAlways (className, fn, "", "", "metric is already in ms " + graphName + ":" + gKeyObj1);

          avgVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getAvgData(), timeUnit), decVal);
          minVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getMinData(), timeUnit), decVal);
          maxVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getMaxData(), timeUnit), decVal);
          stdDev = gStatsTime.getStdDev();
        }
        else
        {
          avgVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getAvgData(), timeUnit), decVal);
          minVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getMinData(), timeUnit), decVal);
          maxVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getMaxData(), timeUnit), decVal);
          // Standard deviation is in seconds here, convert to ms
          stdDev = gStatsTime.getStdDev() * 1000.0;
        }

        // Weighted sum of response times for the overall average
        totalResTime += avgVal * count;
        
        min = min > minVal ? minVal : min;
        max = max < maxVal ? maxVal : max;

        PercentileInfo perInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, gDataTestRun.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, vecName, gNames), null, false, "CONTROLLER"), dtos);

        // Percentiles for the total row are taken once from the overall transaction key
        if(percentileData == null)
        {  
           percentileData = new String[percentiles.length];
           
           // Looked up with the overall key, but values are converted with the current vector's
           // key, so the total row uses the unit of the first included vector.
           PercentileInfo perInfo1 = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, gDataTestRun.getTestRunDataTypeObj().getHMapKey(), gKeyObj, null, false, "CONTROLLER"), dtos);
           
           if(perInfo1 != null)
           {  
             double[] perData11 = perInfo1.getArrPercentileData();

             if(perData11 != null)
             {
                for(int iter2 = 0; iter2 < percentilesInt.length; iter2++)
                {
                   double percentileDataVal1 = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, perData11[percentilesInt[iter2]], timeUnit), decVal);
                   percentileData[iter2] = percentileDataVal1 + "";
                }
             }
           }  
        }  

        if(perInfo != null)
        {
          double[] perData = perInfo.getArrPercentileData();
          for(int iter2 = 0; iter2 < percentilesInt.length; iter2++)
          {
            if(perData != null)
            {
              double percentileDataVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, perData[percentilesInt[iter2]], timeUnit), decVal);
              // The last column gets no trailing separator. Missing data becomes "-" so every row
              // keeps the same column count.
              if(iter2 == percentilesInt.length - 1)
                percentileMetricData += percentileDataVal;
              else
                percentileMetricData += percentileDataVal + separator;
            }
            else
            {
              if(iter2 == percentilesInt.length - 1)
                percentileMetricData += "-";
              else
                percentileMetricData += "-" + separator;
            }
          }
        }
        else
        {
          for(int iter2 = 0; iter2 < percentilesInt.length; iter2++)
          {
            if(iter2 == percentilesInt.length - 1)
              percentileMetricData += "-";
            else
              percentileMetricData += "-" + separator;
          }
        }

        sb.append(vecName + separator + count + separator + countPerSec + separator + countPerHour + separator + countPerDay + separator);
        sb.append(failCount + separator + failPer + separator + avgVal + separator + minVal + separator + maxVal + separator + stdDev);
        sb.append(separator + percentileMetricData);
        sb.append("\n");

        size++;
      } 

      // Only affects the label, so an empty result still reads "Total ( 1 entry )".
      if(size == 0)
        size = 1;

      double stdDev = new TransactionsDataUtils().getStanderdDeviationByGraphStat(gDataTestRun, tempDTolist, ReportUtils.TRANSACTION_TIME_GRAPH_ID);
      // Weighted mean. For example, 100 at 20 ms and 300 at 40 ms give (2000 + 12000) / 400 = 35.
      // A zero total count makes this NaN.
      double trim_avgResTime = ReportUtils.getTrimedFormatData(totalResTime / totalCount);
      double totalFailPer = ReportUtils.getTrimValueDouble(fail / totalCount * 100.0, 2);
   
      if(size > 1)
        sb.append("Total ( " + size + " entries )" + separator + totalCount + separator + totalCountPerSec);
      else
        sb.append("Total ( " + size + " entry )" + separator + totalCount + separator + totalCountPerSec);
      
      sb.append(separator + totalCountPerHour + separator + totalCountPerDay);
      sb.append(separator + fail + separator + totalFailPer);
      sb.append(separator + trim_avgResTime + separator + min);
      // The overall standard deviation is taken to be in seconds and scaled to ms, matching the
      // non-ms row branch.
      sb.append(separator + max + separator + stdDev * 1000.0);

      for(int i = 0; i < percentiles.length; i++)
      {
        if(percentileData != null && percentileData[i] != null)
          sb.append(separator + percentileData[i]);
        else
          sb.append(separator + "-");
      }

      sb.append("\n");
      Vector<String> table = convertStringBuilderToVector(sb);
      
      String tableData[][] = null;
      // The 11 fixed columns are name, count, per sec, per hour, per day, fail count, fail %, avg,
      // min, max and std dev, followed by one column per percentile. Short rows are padded with
      // "".
      tableData = new String[table.size()][11 + percentiles.length];
      for(int i = 0; i < table.size(); i++)
      {
        // Rows are split on "|", so a vector name containing "|" would shift every later column.
        String[] rowData = rptUtilsBean.strToArrayData(table.elementAt(i).toString(), "|");
        for(int j = 0; j < tableData[0].length; j++)
        {
          if(j < rowData.length)
          {
            String value = rowData[j];
            tableData[i][j] = value;
          }
          else
            tableData[i][j] = "";
        }
      }

      return tableData;

    }
    catch(Exception ex)
    {
      // Any failure, including a missing graph stat, ends here with a null result.
      Log.stackTraceLog(className, fn, "", "", "Exception - ", ex);
      return null;
    }
  }
}
