package com.dorrerio.gui.server.webMultiDcReports.utils;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO.SeriesData;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO.GraphDataObject;
import com.dorrerio.gui.server.webreports.utils.SortedRowData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Static helpers for report sets. Failures are logged under this class name and never rethrown.
 */
public class ReportsCommonUtility {
  private static String className = "ReportsCommonUtility";
  private static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  /**
   * Groups the positions of the GraphDataObjects by their metrics name. The key is the metrics name and the value is
   * the list of indices of every report set with that metrics name.
   * 
   * @param arrayGraphDataObject - it contain the metricsName, LftGraph, RhgGraph
   * @return the Collections (Map<String, ArrayList<Integer>>)
   */
  public static Map<String, ArrayList<Integer>> getGraphOrderInReportSet(GraphDataObject[] arrayGraphDataObject) {
    // A null input array gives an empty map, while any exception gives null, so callers must
    // handle both results.
    Map<String, ArrayList<Integer>> collection;
    try {
      collection = new HashMap<>();
      if (arrayGraphDataObject == null) {
        Log.errorLog(className, "getGraphOrderInReportSet", "", "", " array of graphDataObject is null");
        return collection;

      }
      // Indices refer to positions in the original array, so skipped null entries leave gaps in
      // the numbering.
      for (int i = 0; i < arrayGraphDataObject.length; i++) {

        GraphDataObject graphObj = arrayGraphDataObject[i];
        if (graphObj == null) {
          Log.errorLog(className, "getGraphOrderInReportSet", "", "", "graphDataObject is null");
          continue;
        }
        String nvMetricsName = graphObj.getMetricsName();
        // Entries with a null or empty metrics name are skipped and appear under no key.
        if (nvMetricsName != null && !nvMetricsName.equalsIgnoreCase("")) {

          // If there is no ">" or it comes before the last "-", the name is cut at the first "-":
          // "A>B-C-D" becomes "A>B" and "x-y-z" becomes "x". Otherwise it is cut at the last "-":
          // "a-b-c>d" becomes "a-b".
          if (nvMetricsName.indexOf("-") > -1) {

            if (nvMetricsName.indexOf(">") < nvMetricsName.lastIndexOf("-"))
              nvMetricsName = nvMetricsName.substring(0, nvMetricsName.indexOf("-"));
            else
              nvMetricsName = nvMetricsName.substring(0, nvMetricsName.lastIndexOf("-"));
          }

          // A list stored here always holds at least one index, so a repeated name always appends.
          if (collection.get(nvMetricsName) != null && collection.get(nvMetricsName).size() > 0)
            collection.get(nvMetricsName).add(i);
          else {
            ArrayList<Integer> tArrayListObj = new ArrayList<>();
            tArrayListObj.add(i);
            collection.put(nvMetricsName, tArrayListObj);
          }
        }

      }

      return collection;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGraphOrderInReportSet", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Sorts the GraphDataObjects of one report set by the selected filter value (Maximum, Minimum, Average, Count) and
   * keeps the filter value number of them (Top Value or Bottom Value), along with the matching series data.
   * 
   * @param chartDataDTO - it contains Series Data like data, seriesName
   * @param lowerPaneDataDTO - it contains the graph data objects and the filter settings
   */
  public static void sortValuesInOneRptSet(ReportChartDataDTO chartDataDTO, ReportLowerPaneDataDTO lowerPaneDataDTO) {
    try {

      boolean isReverseReqd = false;
      GraphDataObject[] arrayGraphDataObject = lowerPaneDataDTO.getArrayGraphDataObject();

      // created the ArrayList of SortedRowData
      // to sort the AllGraph according to sortedValue
      ArrayList<SortedRowData> allGraph = new ArrayList<>();

      // Null entries are logged and skipped, so allGraph may end up shorter than the input array.
      for (int j = 0; j < arrayGraphDataObject.length; j++) {
        GraphDataObject graphStatsObj = arrayGraphDataObject[j];

        if (graphStatsObj == null) {
          Log.errorLog(className, "sortAvgValuesForGraph", "", "",
              "graphStatsObj is null for graph." + lowerPaneDataDTO.getReportSetName());
          continue;
        }

        SortedRowData sortedRowdata = new SortedRowData();

        double[] values = new double[2];
        String dataValues = null;
        int avg = ReportUtils.AVG;
        int filterValueBy = lowerPaneDataDTO.getFilterValueBy();

        int operatorType = lowerPaneDataDTO.getFilterValueOperator();
        // The operator is the same on every pass. BOTTOM only sets the flag that reverses the
        // sorted order afterwards.
        if (operatorType == ReportUtils.BOTTOM)
          isReverseReqd = true;

        // Column 1 is used for MAX, 0 for MIN, 5 for COUNT, and 2 for any other filter.
        if (filterValueBy == ReportUtils.MAX)
          dataValues = graphStatsObj.getGraphData()[1]; // max value
        else if (filterValueBy == ReportUtils.MIN)
          dataValues = graphStatsObj.getGraphData()[0]; // min value
        else if (filterValueBy == ReportUtils.COUNT)
          dataValues = graphStatsObj.getGraphData()[5];
        else
          dataValues = graphStatsObj.getGraphData()[2]; // default: avg
        // Grouping commas are removed before parsing, so "1,234.5" becomes "1234.5".
        if (dataValues.indexOf(",") > -1) {
          String[] unarySplit = rptUtilsBean.split(dataValues, ",");
          dataValues = String.join("", unarySplit);
        }
        // A value that will not parse throws here. The outer catch then logs it and neither DTO is
        // changed, because both setters run only at the end.
        values[0] = Double.parseDouble(dataValues);

        // Empty or NaN samples are ranked as 0.
        if (TimeBasedDataUtils.isEmptyORNaNSample(values[0])) {
          values[0] = 0;
        }

        // The original array position goes in slot 1, so each sorted row can be mapped back to its
        // graph object and series data.
        values[1] = j;

        sortedRowdata.setDataValues(values);
        allGraph.add(sortedRowdata);
      }

      Collections.sort(allGraph);
      if (isReverseReqd)
        Collections.reverse(allGraph);

      // shows at most filter value number of graph.provided by user
      double filterValue = lowerPaneDataDTO.getFilterValue();
      // A fractional filter value is truncated when sizing the result arrays: 3.0 gives 3.
      int numberOfGraphs = Math.min((int)filterValue, allGraph.size());

      // creating an array with the size of limit which will be used for storing sorted graphObject
      GraphDataObject[] sortedGraphStatsObj = new GraphDataObject[numberOfGraphs];

      SeriesData[] sortedArraySeriesData = null;
      SeriesData[] arraySeriesData = null;
      // Series data is reordered only when a chart DTO is supplied.
      if (chartDataDTO != null) {
        arraySeriesData = chartDataDTO.getArraySeriesData();
        sortedArraySeriesData = new SeriesData[numberOfGraphs];
      }

      double index;
      for (int k = 0; k < numberOfGraphs; k++) {
        index = allGraph.get(k).getDataValues()[1];
        sortedGraphStatsObj[k] = arrayGraphDataObject[(int)index];

        // copy series data only where it exists for this graph
        if (arraySeriesData != null && (int)index < arraySeriesData.length) {

          // Where a graph has no series entry at that position, its slot stays null.
          sortedArraySeriesData[k] = arraySeriesData[(int)index];
        }

      }

      // setting sorted series data in chart data object
      if (chartDataDTO != null && arraySeriesData != null)
        chartDataDTO.setArraySeriesData(sortedArraySeriesData);

      // setting sorted graph objects in lower pane data object
      lowerPaneDataDTO.setArrayGraphDataObject(sortedGraphStatsObj);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "sortAvgValuesForGraph", "", "", "Exception - ", ex);

    }
  }
}
