package com.dorrerio.gui.server.webreports.utils;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Builds the tables shown in report overviews from the per-graph statistics of a test run.
 */
public class ReportGraphUtils {

  public static String className = "ReportGraphUtils";
  private static int debugLevel = ModuleDebugLevel.reportLogs;
  /**
   * Number of decimals last read from the numberOfDecimal keyword. Every call to
   * getPerformanceSummaryDataInOverview overwrites it for the whole class.
   */
  private static int decimalValFormKeyword = 3;

  /**
   * get the Performace Summary Data in Overview
   */
  public static String[][] getPerformanceSummaryDataInOverview(PercentileDataDTO arrPercentileDataDTOs[], GraphNames graphNames,
          boolean percentileDispOneByOne, TimeBasedTestRunData localtestRunDataObj, int vecIndex, boolean isProfilerEnable, 
          boolean isVwTestRun,Vector<String> vecPageName ,long totalTimePage) {
    // Returns one row per kind: URL, Sessions, Transactions, and Pages when page names are given.
    // Columns are 0 label, 1 sample count, 2-4 rate per second, hour and day, 5 error count, 6
    // error percent, 7-9 avg, min and max, 10 std dev, then one column per configured percentile
    // from 11 on. Any exception, including a missing graph statistic, is logged and gives null.
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getPerformanceSummaryDataInOverview", "", "", "Method Called.");
      }

      //change key value property
      String valueInUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");

      String valueOfDecimal  = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
      // A non-integer numberOfDecimal value throws here, and the whole method returns null through
      // the catch below.
      int decimalDigits = Integer.parseInt(valueOfDecimal);
      decimalValFormKeyword = decimalDigits;
      
      GraphUniqueKeyDTO localGraphUniqueKeyDTO = null;
      GraphStats localGraphStats = null;
      String[][] retTempData = null;
      int retTempDataIndex = 0;
      int percentile_header_length = 0;
      int k = 0;
      int percentile_data_index = 0;
      int percentile[] = null;
      String[][] pagesPerGraphData = null;
      //Get percentile that user has given for calculation
      percentile = rptUtilsBean.strArrayToIntArray(rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ","));
      // Sorted so the percentile columns come out ascending, e.g. "95,50,99" gives columns for 50,
      // 95 and 99. Each value is also used as an index into the percentile data array, so 99 needs
      // at least 100 entries.
      Arrays.sort(percentile);

      percentile_header_length = percentile.length;
      // Eleven fixed columns plus one per percentile. With the five default percentiles each row
      // has 16 cells.
      retTempData = new String[3][11 + percentile_header_length];//for computing data from graph 
      if (vecPageName != null && vecPageName.size() > 0 ) {
        // totalTimePage arrives in milliseconds and is converted to seconds for the pages table.
        ArrayList<String[][]> pagesPerGraphDataInArray = getPagesDataForPerformanceSummary(vecPageName, percentile.length, rptUtilsBean.convertMilliSecToSecs(totalTimePage), true);
        if (pagesPerGraphDataInArray != null && pagesPerGraphDataInArray.size() > 0) {
          //Fill the last row from the summary row of the pages data
          pagesPerGraphData = pagesPerGraphDataInArray.get(0);

          // Reallocated with a fourth row before the loop below. The loop runs over
          // retTempData.length but has no case for row 3, so the copied pages values are kept as
          // they are.
          retTempData = new String[4][11 + percentile_header_length];
          retTempData[3][0] = "Pages";
          // Copies the summary (last) row of the pages table and skips its column 2, so later
          // columns shift left by one: source 1 goes to 1, source 3 to 2, source 4 to 3. Column 0
          // is not copied; it holds the "Pages" label.
          for (int idx = 1, row1 = 1; idx < pagesPerGraphData[0].length; idx++) {
            if(idx != 2){
              retTempData[3][row1] = pagesPerGraphData[pagesPerGraphData.length - 1 /*we need only summary value of datatable*/][idx];
              row1++;
            }
          }
        }
      }

      String [] groupSplit = null;
      // If the top level of the HTTP group hierarchy is "Controller", the vector name is built as
      // for a Vw run even when the caller passed false. A true flag is never reset to false.
      if(graphNames.getHirarchicalComponentByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID) != null){
        groupSplit = rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID), ">");
        if(!isVwTestRun && groupSplit[0].trim().equalsIgnoreCase("Controller")) {
          isVwTestRun = true;
        } 
      } 

      String vectorName = ReportUtils.getVectorName(vecIndex,isVwTestRun);

      PercentileDataKey percentileDataKey = null;
      PercentileInfo percentileData = null;

      double pSec = 0;
      double err = 0;
      double avgStdDev_updated = 0;
      double valueByUnit = 0;
      double[] arrPercentileData = null;
      String graphName = null;
      GraphStats localGraphDTO1 = null;
      GraphStats localGraphDTO2 = null;
      GraphStats localGraphDTO3 = null;
      
      // The row index fixes the order: URL, Sessions, Transactions, then the optional Pages row.
      for (int row = 0; row < retTempData.length; row++) {
        switch (row) {
          case 0:
            short HTTPGraphIds[] = graphNames.getGraphIdArrayByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID);
            // A group without graph ids drops any rows already built and returns null for the
            // whole table.
            if (HTTPGraphIds == null) {
              Log.errorLog(className, "getPerformanceSummaryDataInOverview", "", "", "graph ids array is null for Group Transaction");
              retTempData = null;
              return retTempData;
            }
            retTempDataIndex = 1;
            retTempData[row][0] = "URL";

              localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, graphNames);
              localGraphDTO1 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);

              localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID, vectorName, graphNames);
              localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
               pSec = localGraphStats.getAvgData();
              for (int idx = 0; idx < HTTPGraphIds.length; idx++) {
                int i = HTTPGraphIds[idx];
                // When the group has a failure response time graph, its sample count is the error
                // count. The break skips the completed-minus-success fallback below.
                if (i == ReportUtils.HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID) {
                  localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames);
                  long failurePage = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO).getCount();
                  err = (double) (failurePage);
                  break;
                }
                // No failure graph in the group: errors are completed minus successful requests
                if (idx == HTTPGraphIds.length - 1) {
                  localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, vectorName, graphNames);
                  localGraphDTO2 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                  localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, vectorName, graphNames);
                  localGraphDTO3 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                  err = (double) localGraphDTO2.getCount() - localGraphDTO3.getCount();
                }
              }
              retTempData[row][retTempDataIndex] = localGraphDTO1.getCount() + "";
              retTempData[row][retTempDataIndex + 1] = pSec + "";
              // The per-second rate is scaled to hour and day, e.g. 2.5/s gives 9000.0 and
              // 216000.0. These cells are plain Double strings, not rounded to decimalDigits.
              retTempData[row][retTempDataIndex + 2] = pSec * 3600 + "";
              retTempData[row][retTempDataIndex + 3] = pSec * 3600 * 24 + "";
              retTempData[row][retTempDataIndex + 4] = err + "";
              // This is floating-point division: 5 errors over 200 samples gives 2.5. A zero
              // sample count gives "NaN" or "Infinity" rather than an exception.
              retTempData[row][retTempDataIndex + 5] = (err / localGraphDTO1.getCount()) * 100 + "";

              // This key must stay the response time key until the percentile loop below, which
              // converts percentile values with it.
              localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, graphNames);
              graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(localGraphUniqueKeyDTO, false);
              // Std dev does not go through unit conversion. A graph not named exactly as the
              // millisecond graph is taken to be in seconds and multiplied by 1000, so 0.25
              // becomes 250.0.
              if (graphName.equals("HTTP Response Time (ms)")) {
                avgStdDev_updated = 1;
              } else {
                avgStdDev_updated = 1000;
              }
              localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
              retTempData[row][retTempDataIndex + 6] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getAvgData(), valueInUnit)), decimalDigits) + "";
              retTempData[row][retTempDataIndex + 7] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMinData(), valueInUnit)), decimalDigits) + "";
              retTempData[row][retTempDataIndex + 8] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMaxData(), valueInUnit)), decimalDigits) + "";
              retTempData[row][retTempDataIndex + 9] = localGraphStats.getStdDev() * avgStdDev_updated + "";

              percentileDataKey = new PercentileDataKey(0, localtestRunDataObj.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, graphNames), null, false, "CONTROLLER");
              percentileData = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTOs);
              // With no percentile entry for this key, the percentile cells stay null. With an
              // entry but no data array, they are filled with "-".
              if (percentileData != null) {
                arrPercentileData = percentileData.getArrPercentileData();
                for (percentile_data_index = 0; percentile_data_index < percentile.length; percentile_data_index++) {
                  k = percentile[percentile_data_index];
                  if (arrPercentileData != null) {//Check for null Entery
                    // k is the percentile itself, so the 90th percentile reads
                    // arrPercentileData[90].
                    valueByUnit = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, arrPercentileData[k], valueInUnit), decimalDigits);
                    retTempData[row][11 + percentile_data_index] =valueByUnit + "";
                  } else {
                    retTempData[row][11 + percentile_data_index] = "-";
                  }
                }
              }
            break;

          case 1:
            short SessionGraphIds[] = graphNames.getGraphIdArrayByGroupId(ReportUtils.SESSION_GROUP_ID);
            if (SessionGraphIds == null) {
              Log.errorLog(className, "getPerformanceSummaryDataInOverview", "", "", "graph ids array is null for Group Transaction");
              retTempData = null;
              return retTempData;
            }
            retTempDataIndex = 1;
            retTempData[row][0] = "Sessions";
            retTempDataIndex = 1;

            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames);
            localGraphDTO1 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);

            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, vectorName, graphNames);
            localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
            // The session rate graph counts per minute, so it is divided by 60: 120 per minute
            // gives 2.0 per second.
            pSec = localGraphStats.getAvgData() / 60;

            for (int idx = 0; idx < SessionGraphIds.length; idx++) {
              int i = SessionGraphIds[idx];
              // As in the URL row, the failure graph's sample count is used when present;
              // otherwise errors are completed minus successful sessions.
              if (i == ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID) {
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames);
                err = (double) localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO).getCount();
                break;
              }
              if (idx == SessionGraphIds.length - 1) {
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED, vectorName, graphNames);
                localGraphDTO2 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_SUCCESS, vectorName, graphNames);
                localGraphDTO3 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                err = (double) localGraphDTO2.getCount() - localGraphDTO3.getCount();
              }
            }
            retTempData[row][retTempDataIndex] = localGraphDTO1.getCount() + "";
            retTempData[row][retTempDataIndex + 1] = pSec + "";
            retTempData[row][retTempDataIndex + 2] = pSec * 3600 + "";
            retTempData[row][retTempDataIndex + 3] = pSec * 3600 * 24 + "";
            retTempData[row][retTempDataIndex + 4] = err + "";
            retTempData[row][retTempDataIndex + 5] = (err / localGraphDTO1.getCount()) * 100 + "";

            // As in the URL row, this key is reused below to convert the percentile values.
            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames);
            graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(localGraphUniqueKeyDTO, false);
            avgStdDev_updated = 1;
            // Same std dev rule as the URL row: a non-millisecond session graph is scaled by 1000.
            if (graphName.equals("Session Response Time (ms)")) {
              avgStdDev_updated = 1;
            } else {
              avgStdDev_updated = 1000;
            }
            localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
            retTempData[row][retTempDataIndex + 6] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getAvgData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 7] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMinData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 8] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMaxData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 9] = localGraphStats.getStdDev() * avgStdDev_updated + "";
            percentileDataKey = new PercentileDataKey(0, localtestRunDataObj.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames), null, false, "CONTROLLER");
            percentileData = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTOs);
            if (percentileData != null) {
              arrPercentileData = percentileData.getArrPercentileData();
              for (percentile_data_index = 0; percentile_data_index < percentile.length; percentile_data_index++) {
                k = percentile[percentile_data_index];
                if (arrPercentileData != null) {
                  valueByUnit = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, arrPercentileData[k], valueInUnit), decimalDigits);
                  retTempData[row][11 + percentile_data_index] = valueByUnit + "";
                } else {
                  retTempData[row][11 + percentile_data_index] = "-";
                }

              }
            }

            break;

          case 2:

            short TransactionGraphIds[] = graphNames.getGraphIdArrayByGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
            if (TransactionGraphIds == null) {
              Log.errorLog(className, "getPerformanceSummaryDataInOverview", "", "", "graph ids array is null for Group Transaction");
              retTempData = null;
              return retTempData;
            }
            retTempData[row][0] = "Transactions";
            
            retTempDataIndex = 1;
            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, vectorName, graphNames);
            localGraphDTO1 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);

            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_COM_PER_SEC_GRAPH_ID, vectorName, graphNames);
            pSec = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO).getAvgData();

            for (int idx = 0; idx < TransactionGraphIds.length; idx++) {
              int i = TransactionGraphIds[idx];
              // As in the URL row, the failure graph's sample count is used when present;
              // otherwise errors are completed minus successful transactions.
              if (i == ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID) {
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID, vectorName, graphNames);
                err = (double) localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO).getCount();
                break;
              }
              if (idx == TransactionGraphIds.length - 1) {
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_COMPLETED, vectorName, graphNames);
                localGraphDTO2 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_SUCCESS, vectorName, graphNames);
                localGraphDTO3 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                err = (double) localGraphDTO2.getCount() - localGraphDTO3.getCount();
              }
            }
            retTempData[row][retTempDataIndex] = localGraphDTO1.getCount() + "";
            retTempData[row][retTempDataIndex + 1] = pSec + "";
            retTempData[row][retTempDataIndex + 2] = pSec * 3600 + "";
            retTempData[row][retTempDataIndex + 3] = pSec * 3600 * 24 + "";
            retTempData[row][retTempDataIndex + 4] = err + "";
            retTempData[row][retTempDataIndex + 5] = (err / localGraphDTO1.getCount()) * 100 + "";

            // As in the URL row, this key is reused below to convert the percentile values.
            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, vectorName, graphNames);
            graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(localGraphUniqueKeyDTO, false);
            String valueInUnitSpecified = "Transaction Response Time (ms)";
            avgStdDev_updated = 1;
            // Same std dev rule as the URL row: a non-millisecond transaction graph is scaled by
            // 1000.
            if (graphName.equals(valueInUnitSpecified)) {
              avgStdDev_updated = 1;
            } else {
              avgStdDev_updated = 1000;
            }

            localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
            retTempData[row][retTempDataIndex + 6] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getAvgData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 7] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMinData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 8] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMaxData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 9] = localGraphStats.getStdDev() * avgStdDev_updated + "";
            percentileDataKey = new PercentileDataKey(0, localtestRunDataObj.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, vectorName, graphNames), null, false, "CONTROLLER");
            percentileData = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTOs);
            if (percentileData != null) {
              arrPercentileData = percentileData.getArrPercentileData();
              for (percentile_data_index = 0; percentile_data_index < percentile.length; percentile_data_index++) {
                k = percentile[percentile_data_index];
                if (arrPercentileData != null) {//Check for null Entery  
                   valueByUnit = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, arrPercentileData[k], valueInUnit),decimalDigits);
                   retTempData[row][11 + percentile_data_index] = valueByUnit + "";
                }
                else {
                  retTempData[row][11 + percentile_data_index] = "-";
                }
              }
            }
            break;

        }

      }
      return retTempData;

    } catch (Exception localException) {
      Log.stackTraceLog(className, "getPerformanceSummaryDataInOverview", "", "", "Exception - ", localException);
      return null;
    }

  }

}
