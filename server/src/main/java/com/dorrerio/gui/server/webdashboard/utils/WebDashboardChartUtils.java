/*
 * Helpers for web dashboard charts. They sort graph IDs into fixed percentile and slab-count sets,
 * pick or build the sample array that matches a graph's stats type, and name a graph by its stats
 * type. They also fetch data from a remote /unified_vis_data service. The two network methods
 * build the same JSON POST body from three inputs: the panel's NFQueryParam, the test run's first
 * and last timestamps, and the favorite's view-by setting. getArrNFSamples stores the parsed
 * series through static NFQueryParam setters, while getNFPdfData writes formatted summary rows
 * into a table the caller passes in. Errors are logged and swallowed, so callers see null,
 * unchanged state or a partly filled table rather than exceptions.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.webdashboard.favorite.core.NFQueryParam;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.TimeZone;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Has instance methods (the two graph ID checks and getNFPdfData) alongside static ones. There are
 * no instance fields, so any instance serves those calls.
 */
public class WebDashboardChartUtils {

  /**
   * Tag passed as the class name to every Log call in this class.
   */
  private static String className = WebDashboardChartUtils.class.getSimpleName();

  /**
   * Returns true only for the fixed list of IDs below and false for any other ID. A debug line is
   * logged on a match when webDashboardLogs is above 0.
   */
  public boolean isPercentileGraph(int graphID) {

    try {
      if (graphID == 7 || graphID == 44
              || graphID == 59 || graphID == 39 || graphID == 42 || graphID == 41
              || graphID == 36 || graphID == 43 || graphID == 40
              || graphID == 60 || graphID == 37 || graphID == 38 || graphID == 81
              || graphID == 89) {
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "isPercentileGraph", "", "", "Dashboard Load JSON = PERCENTILE GRAPH");
        return true;
      }
    } catch(Exception ex) {
      Log.stackTraceLog(className, "isPercentileGraph", "","","Exception = ",ex);
      return false;
    }
    return false;
  }

  /**
   * Same pattern as isPercentileGraph with a different fixed list. The two lists share no value,
   * so no ID counts as both a percentile and a slab-count graph.
   */
  public boolean isSlabCountGraph(int graphID) {

    try {
      if (graphID == 8 || graphID == 55 || graphID == 50 || graphID == 53
              || graphID == 52 || graphID == 47 || graphID == 45 || graphID == 54
              || graphID == 51 || graphID == 46 || graphID == 48 || graphID == 49 || graphID == 82 || graphID == 90) {
        if (ModuleDebugLevel.webDashboardLogs > 0) {
          Log.debugLogAlways(className, "isSlabCountGraph", "", "", "Dashboard Load JSON = Slab Count GRAPH");
        }
        return true;
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isSlabCountGraph", "", "", "Exception = ", ex);
      return false;
    }

    return false;
  }

  /**
   * Overload for callers that need no min/max/avg statistics. Passing null skips the panel DTO
   * update in the cumulative branch.
   */
  public static double[] getArrSamples(TimeBasedDTO objTimeBasedDTO, GraphUniqueKeyDTO graphKeyPair, int iterations, GraphNames objGraphNames){
    return  getArrSamples(objTimeBasedDTO, graphKeyPair, iterations, objGraphNames, null);
  }
  
  /**
   * Picks the series by graphKeyPair's stats type. Type 4 gives sum-count data sized by
   * iterations, 1 the filtered minimums, 2 the maximums and 3 the counts. Any other type,
   * including 0 and 5, gives the plain samples. Any exception, such as a null graphKeyPair or DTO,
   * is logged and yields null, so callers must check the result.
   */
  public static double[] getArrSamples(TimeBasedDTO objTimeBasedDTO, GraphUniqueKeyDTO graphKeyPair, int iterations, GraphNames objGraphNames, PanelGraphDataDTO objPanelGraphDataDTO) {
    try {
      if(graphKeyPair.getGraphStatsType() == 4) {
        return objTimeBasedDTO.getArrSumCountData(iterations);
      } else if (graphKeyPair.getGraphStatsType() == 1) {
         return objTimeBasedDTO.getFilteredMinDataArray();
      } else if(graphKeyPair.getGraphStatsType() == 2) {
        return objTimeBasedDTO.getArrMaxData();
      } else if (graphKeyPair.getGraphStatsType() == 3) {
        // Formulas 5 and 6 turn each interval's rate into a running total; any other formula
        // returns the raw counts as doubles.
        if(graphKeyPair.getGraphFormula() == 5 || graphKeyPair.getGraphFormula() == 6) {
          // Per minute/second rates are accumulated into a running count
          long[] arrCountData = objTimeBasedDTO.getArrCountData();
          double[] arrGraphSamplesData = objTimeBasedDTO.getArrGraphSamplesData();
          double[] arrCumulativeData = new double[arrGraphSamplesData.length];
          try {
            // The cast happens before dividing by 60000, so an interval of 30000 gives 0.5 rather
            // than 0. An interval of 60000 gives 1 for formula 5, and formula 6 multiplies that by
            // 60 to give 60.
            double factor = (double) objGraphNames.getInterval() / (60 * 1000);
            if (graphKeyPair.getGraphFormula() == 6) {
              factor = factor * 60;
            }
            // Each step adds sample times count times factor to the previous total. With samples
            // [2, 3], counts [10, 20] and factor 1, the result is [20, 80]. arrCountData must be
            // at least as long as the samples, or the loop throws into the inner catch.
            for (int i = 0; i < arrGraphSamplesData.length; i++) {
              if (i == 0) {
                arrCumulativeData[i] = (arrGraphSamplesData[i] * arrCountData[i]) * factor;
              } else if (TimeBasedDataUtils.isEmptyORNaNSample(arrCumulativeData[i - 1])) {
                arrCumulativeData[i] = (arrGraphSamplesData[i] * arrCountData[i]) * factor;
              } else {
                arrCumulativeData[i] = arrCumulativeData[i - 1] + (arrGraphSamplesData[i] * arrCountData[i]) * factor;
              }
            }
            // The statistics cover only the first iterations entries. An iterations of 0 makes the
            // average a floating-point 0/0, which gives NaN rather than an exception. The last
            // sample is set to the maximum, which matches the final total when every step adds a
            // non-negative amount.
            if(objPanelGraphDataDTO != null) {
              objPanelGraphDataDTO.setMin(TimeBasedDataUtils.getMinValueFromArray(arrCumulativeData, iterations));
              objPanelGraphDataDTO.setMax(TimeBasedDataUtils.getMaxValueFromArray(arrCumulativeData, iterations));
              objPanelGraphDataDTO.setAvg(TimeBasedDataUtils.getSumOfDoubleArrayElements(arrCumulativeData, iterations) / iterations);
              objPanelGraphDataDTO.setLastSample(objPanelGraphDataDTO.getMax());
            }
          } catch (Exception ex) {
            // After logging, the partly filled array is still returned, with entries not yet
            // reached left at 0.
            Log.stackTraceLog(className, "getArrSamples", "", "", "Exception in calculating count data for Cumulative to Per Minute/Second graphs.", ex);
          }
          return arrCumulativeData;
        } else {
          // The long counts are widened to doubles one element at a time because this method
          // always returns a double array.
          long[] arrCountData = objTimeBasedDTO.getArrCountData();
          double[] arrCountDataConverted = new double[arrCountData.length];
          for (int i = 0; i < arrCountData.length; i++) {
            arrCountDataConverted[i] = arrCountData[i];
          }
          return arrCountDataConverted;
        }
      } else {
        return objTimeBasedDTO.getArrGraphSamplesData();
      }
    } catch(Exception ex) {
      Log.stackTraceLog(className, "getArrSamples", "","","Exception : -", ex);
      return null;
    }
  }
  
  /**
   * Prefixes the graph name by stats type: 0 keeps it as is, 1 adds Min, 2 Max, 3 Count, 4
   * SumCount and 5 Last. Any other value returns an empty string and logs a debug line when
   * webDashboardLogs is above 2.
   */
  public static String getGraphNameByGraphStatType(byte statType, String graphName) {
    String gName = "";
    if (2 == statType) {
      gName = (gName = "Max " + graphName);
    } else if (3 == statType) {
      gName = (gName = "Count  " + graphName);
    } else if (1 == statType) {
      gName = (gName = "Min " + graphName);
    } else if (4 == statType) {
      gName = (gName = "SumCount " + graphName);
    } else if (0 == statType) {
      gName = graphName;
    } else if (5 == statType) {
      gName = (gName = "Last " + graphName);
    } else if (ModuleDebugLevel.webDashboardLogs > 2) {
      Log.debugLogAlways(className, "getGraphNameByGraphStatType", "", "", gName + statType + 5);
    }
    return gName;
  }
  /**
   * Queries the remote visualization service for the panel's metric and stores the result through
   * static NFQueryParam setters instead of returning it. The series therefore belong to the
   * NFQueryParam class, not to this panel's objNFQueryParam. A failure before the setters run
   * leaves the earlier static values in place.
   */
  public static void getArrNFSamples(PanelJsonInfo panelJsonInfo, TimeBasedTestRunData objTimeBasedTestRunData, WebDashboardClient objWebDashboardClient)
  {
    try
    {

      NFQueryParam objNFQueryParam= panelJsonInfo.getNfQueryParam();
      String environment = objNFQueryParam.getEnvironment();
      String indexPattern = objNFQueryParam.getIndexPattern();
      String query = objNFQueryParam.getQuery();
      String metricAggregationField = objNFQueryParam.getMetricAggregationField();
      String groupAggregationFields = objNFQueryParam.getGroupAggregationFields();
      int graphID = 1;
      int groupID = 1;
      long[] arrTimeStamp = new long[0];
      double[] arrGraphSamples = new double[0];
      String url = "";
      String timezone = TimeZone.getDefault().getID();
      // The query window runs from the run's first to last timestamp, so arrTimeStamp needs at
      // least one entry. An empty array throws, and the outer catch logs it.
      long startDate = objTimeBasedTestRunData.arrTimeStamp[0];
      long endDate = objTimeBasedTestRunData.arrTimeStamp[objTimeBasedTestRunData.arrTimeStamp.length - 1];

      //Interval
      String interval[] = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(objWebDashboardClient.getFavoriteJsonDTO().getViewBy().trim())).split(" ");
      String viewByType = "w";
      // The view-by format is split on spaces into a number and a unit letter, so "5 Minutes"
      // would become "5m". A unit containing "Mon" keeps its capital, so "1 Month" becomes "1M"
      // and stays distinct from minutes. A format of fewer than two words throws and is logged by
      // the outer catch.
      if (interval[1].contains("Mon")) {
        viewByType = interval[0].concat(Character.toString(interval[1].charAt((0))));
      } else {
        viewByType = interval[0].concat(Character.toString(interval[1].toLowerCase().charAt(0)));
      }

      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      String graphStatsType = panelJsonInfo.getGraphStatsType();
      JsonArray aggArray = new JsonArray();
      int id = 1;
      // A comma-separated stats type list gives one metric aggregation per entry, with integer ids
      // counting from 1. "NA" falls back to a single avg aggregation. A null stats type throws at
      // equals and is caught below.
      if (!graphStatsType.equals("NA")) {
        String[] statsTypes = graphStatsType.split(",");
        for (String statsType : statsTypes) {
          JsonObject aggData = new JsonObject();
          aggData.addProperty("id", id);
          aggData.addProperty("aggType", webDashboardDataRequestHandler.getNFGraphStatsType(statsType));
          aggData.addProperty("field", metricAggregationField);
          aggArray.add(aggData);
          id = id + 1;
        }
      } else {
        JsonObject aggData = new JsonObject();
        aggData.addProperty("id", id);
        aggData.addProperty("aggType", "avg");
        aggData.addProperty("field", metricAggregationField);
        aggArray.add(aggData);
        id = id + 1;
      }

      // The timestamp bucket takes the next id as a string, unlike the integer metric ids. For
      // "min,max" the metrics get 1 and 2, the timestamp bucket "3" and a group bucket "4".
      JsonObject dateAggData = new JsonObject();
      dateAggData.addProperty("id", Integer.toString(id));
      dateAggData.addProperty("aggType", "terms");
      dateAggData.addProperty("field", "@timestamp");
      id = id + 1;
      JsonArray groupData = new JsonArray();
      groupData.add(dateAggData);
      // An empty or null group field adds no second bucket, so results are grouped by timestamp
      // alone.
      if ("".equals(groupAggregationFields) || groupAggregationFields == null) {
      } else {
        JsonObject groupAggData = new JsonObject();
        groupAggData.addProperty("id", Integer.toString(id));
        groupAggData.addProperty("aggType", "terms");
        groupAggData.addProperty("field", groupAggregationFields);
        id = id + 1;
        groupData.add(groupAggData);
      }

      WDConfigurationDTO objWDConfigurationDTO=  objWebDashboardClient.getwDConfigurationDTO();
      String queryHostPortValue="";
      // Without a configuration the link has no protocol or host, so new URL throws and the outer
      // catch logs it.
      if(objWDConfigurationDTO!=null){
        queryHostPortValue=objWDConfigurationDTO.getQueryHostPortValue();
      }
      String link = queryHostPortValue+"/unified_vis_data"+"?isWebDashboard=true";
      URL dataUrl = new URL(link);
      HttpURLConnection conn = (HttpURLConnection) dataUrl.openConnection();
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("kbn-xsrf", "xyz");
      conn.setDoOutput(true);
      JsonObject data = new JsonObject();
      data.addProperty("gte", startDate);
      data.addProperty("lte", endDate);
      data.addProperty("interval", viewByType);
      data.addProperty("env", environment);
      data.addProperty("query", query);
      data.addProperty("indexPattern", indexPattern);
      data.add("metricAggregation", aggArray);
      data.add("bucketAggregation", groupData);
      data.addProperty("timeZone", timezone);
      // The body carries the time range, interval, environment, query, index pattern, both
      // aggregation arrays and the server's default time zone ID.
      String input = new Gson().toJson(data);
      JsonElement json;
      try {
        try (OutputStream os = conn.getOutputStream()) {
          // getBytes encodes with the platform default charset.
          os.write(input.getBytes());
          os.flush();
        }

        // Any status other than 200 becomes a RuntimeException. The finally block still
        // disconnects, and the outer catch logs the error.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
          throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())))) {
          JsonParser parser = new JsonParser();
          json = parser.parse(br);
        }
      } finally {
        conn.disconnect();
      }

      ArrayList<String> graphName = new ArrayList<String>();
      ArrayList<double[]> graphData = new ArrayList<double[]>();
      // Only the first element of the response array is read. Its graphID, groupID, arrTimeStamp
      // and each visualization entry's data and metricName must be present, or the getAs calls
      // throw. A non-array response leaves the timestamps as they were but still replaces the
      // names and data with empty lists below.
      if (json.isJsonArray()) {
        JsonArray jsonArray = json.getAsJsonArray();
        int graphId = jsonArray.get(0).getAsJsonObject().get("graphID").getAsInt();
        int group = jsonArray.get(0).getAsJsonObject().get("groupID").getAsInt();

        JsonArray tempArrTimeStamp = jsonArray.get(0).getAsJsonObject().get("arrTimeStamp").getAsJsonArray();

        long[] tempTimeStamp = new long[tempArrTimeStamp.size()];
        for (int i = 0; i < tempArrTimeStamp.size(); i++) {
          tempTimeStamp[i] = tempArrTimeStamp.get(i).getAsLong();
        }
        // The stored timestamps come from the response buckets, not from the run's own timestamp
        // array.
        NFQueryParam.setArrTimeStamp(tempTimeStamp);

        JsonElement objVisualizationData = jsonArray.get(0).getAsJsonObject().get("visualizationData");
        JsonObject objTempVisualData = null;

        // Each visualization entry adds one series and its name, so graphName and graphData stay
        // aligned index by index.
        for (int v = 0; v < objVisualizationData.getAsJsonArray().size(); v++) {
          JsonArray arrData = objVisualizationData.getAsJsonArray().get(v).getAsJsonObject().get("data").getAsJsonArray();
          double[] tempData = new double[arrData.size()];
          for (int d = 0; d < arrData.size(); d++) {
            tempData[d] = arrData.get(d).getAsDouble();
          }

          String metricName = objVisualizationData.getAsJsonArray().get(v).getAsJsonObject().get("metricName").getAsString();
          graphData.add(tempData);
          graphName.add(metricName);
        }
      }
      NFQueryParam.setGraphName(graphName);
      NFQueryParam.setGraphData(graphData);

      }
      catch(Exception e)
      {
          Log.stackTraceLog(className,"fillPanelWiseWebDashboardPanelDataDTO","", "","Exception = ",e);
      }
    }

    /**
     * Sends the same request as getArrNFSamples but turns each returned vector into a row of eight
     * strings. The columns are a serial number from 1, vectorName, then min, max, avg, stdDev,
     * lastSample and sampleCount, each rounded to 3 decimals and comma-separated. Rows go into
     * dataSaveArr from index 1.
     */
    public String[][] getNFPdfData(PanelJsonInfo panelJsonInfo, TimeBasedTestRunData objTimeBasedTestRunData, WebDashboardClient objWebDashboardClient, String[][] dataSaveArr)
{
    try{
      NFQueryParam objNFQueryParam= panelJsonInfo.getNfQueryParam();
      String environment = objNFQueryParam.getEnvironment();
      String indexPattern = objNFQueryParam.getIndexPattern();
      String query = objNFQueryParam.getQuery();
      String metricAggregationField = objNFQueryParam.getMetricAggregationField();
      String groupAggregationFields = objNFQueryParam.getGroupAggregationFields();

      String url = "";
      double graphSamplesMin = 0;
      double graphSamplesMax = 0;
      double averageValue = 0;
      double lastSample = 0;
      double sampleCountValue = 0;
      double standardDeviation = 0;
      int startingIndex = 0;
      int i = 0;
      String timezone = TimeZone.getDefault().getID();
      long startDate = objTimeBasedTestRunData.arrTimeStamp[0];
      long endDate = objTimeBasedTestRunData.arrTimeStamp[objTimeBasedTestRunData.arrTimeStamp.length - 1];

      //Interval
      String interval[] = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(objWebDashboardClient.getFavoriteJsonDTO().getViewBy().trim())).split(" ");
      String viewByType = "w";
      if (interval[1].contains("Mon")) {
        viewByType = interval[0].concat(Character.toString(interval[1].charAt((0))));
      } else {
        viewByType = interval[0].concat(Character.toString(interval[1].toLowerCase().charAt(0)));
      }

      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      String graphStatsType = panelJsonInfo.getGraphStatsType();
      JsonArray aggArray = new JsonArray();
      int id = 1;
      if (!graphStatsType.equals("NA")) {
        String[] statsTypes = graphStatsType.split(",");
        for (String statsType : statsTypes) {
          JsonObject aggData = new JsonObject();
          aggData.addProperty("id", id);
          aggData.addProperty("aggType", webDashboardDataRequestHandler.getNFGraphStatsType(statsType));
          aggData.addProperty("field", metricAggregationField);
          aggArray.add(aggData);
          id = id + 1;
        }
      } else {
        JsonObject aggData = new JsonObject();
        aggData.addProperty("id", id);
        aggData.addProperty("aggType", "avg");
        aggData.addProperty("field", metricAggregationField);
        aggArray.add(aggData);
        id = id + 1;
      }

      JsonObject dateAggData = new JsonObject();
      dateAggData.addProperty("id", Integer.toString(id));
      dateAggData.addProperty("aggType", "terms");
      dateAggData.addProperty("field", "@timestamp");
      id = id + 1;
      JsonArray groupData = new JsonArray();
      groupData.add(dateAggData);
      if ("".equals(groupAggregationFields) || groupAggregationFields == null) {

      } else {
        JsonObject groupAggData = new JsonObject();
        groupAggData.addProperty("id", Integer.toString(id));
        groupAggData.addProperty("aggType", "terms");
        groupAggData.addProperty("field", groupAggregationFields);
        id = id + 1;
        groupData.add(groupAggData);
      }

      WDConfigurationDTO objWDConfigurationDTO=  objWebDashboardClient.getwDConfigurationDTO();
      String queryHostPortValue="";
      if(objWDConfigurationDTO!=null){
        queryHostPortValue=objWDConfigurationDTO.getQueryHostPortValue();
      }
      // Same endpoint and headers as getArrNFSamples. A null configuration again leaves the link
      // without a host, and the error is logged.
      String link = queryHostPortValue+"/unified_vis_data"+"?isWebDashboard=true";
      URL dataUrl = new URL(link);
      HttpURLConnection conn = (HttpURLConnection) dataUrl.openConnection();
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("kbn-xsrf", "xyz");
      conn.setDoOutput(true);
      JsonObject data = new JsonObject();
      data.addProperty("gte", startDate);
      data.addProperty("lte", endDate);
      data.addProperty("interval", viewByType);
      data.addProperty("env", environment);
      data.addProperty("query", query);
      data.addProperty("indexPattern", indexPattern);
      data.add("metricAggregation", aggArray);
      data.add("bucketAggregation", groupData);
      data.addProperty("timeZone", timezone);
      String input = new Gson().toJson(data);
      JsonElement json;
      try {
        try (OutputStream os = conn.getOutputStream()) {
          os.write(input.getBytes());
          os.flush();
        }

        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
          throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())))) {
          JsonParser parser = new JsonParser();
          json = parser.parse(br);
        }
      } finally {
        conn.disconnect();
      }

      // A response that is not an array writes no rows, and the table comes back unchanged.
      if (json.isJsonArray()) {
        JsonArray jsonArray = json.getAsJsonArray();
        JsonElement objVisualizationData = jsonArray.get(0).getAsJsonObject().get("visualizationData");
        // Row 0 of the result array is left for the caller
        startingIndex = 1;
        // dataSaveArr needs at least one more row than there are vectors. A shorter table throws
        // at the write and is logged, keeping the rows already written.
        int arrayLength = objVisualizationData.getAsJsonArray().size();
        for (int graphIterator = 0; graphIterator < arrayLength; graphIterator++) {
          String nfPdfJSON[] = new String[8];

          String metricName = objVisualizationData.getAsJsonArray().get(graphIterator).getAsJsonObject().get("vectorName").getAsString();
          graphSamplesMax = objVisualizationData.getAsJsonArray().get(graphIterator).getAsJsonObject().get("max").getAsDouble();
          graphSamplesMin = objVisualizationData.getAsJsonArray().get(graphIterator).getAsJsonObject().get("min").getAsDouble();
          averageValue = objVisualizationData.getAsJsonArray().get(graphIterator).getAsJsonObject().get("avg").getAsDouble();
          standardDeviation = objVisualizationData.getAsJsonArray().get(graphIterator).getAsJsonObject().get("stdDev").getAsDouble();
          lastSample = objVisualizationData.getAsJsonArray().get(graphIterator).getAsJsonObject().get("lastSample").getAsDouble();
          sampleCountValue = objVisualizationData.getAsJsonArray().get(graphIterator).getAsJsonObject().get("sampleCount").getAsDouble();

          // i counts the rows written, so the serial numbers 1, 2, 3 line up with startingIndex 1,
          // 2, 3.
          nfPdfJSON[0] = i + 1 + "";
          nfPdfJSON[1] = metricName;
          nfPdfJSON[2] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(graphSamplesMin, 3));
          nfPdfJSON[3] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(graphSamplesMax, 3));
          nfPdfJSON[4] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(averageValue, 3));
          nfPdfJSON[5] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(standardDeviation, 3));
          nfPdfJSON[6] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(lastSample, 3));
          nfPdfJSON[7] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(sampleCountValue, 3));
          if (nfPdfJSON != null) {
            dataSaveArr[startingIndex] = nfPdfJSON;
            i = i + 1;
            startingIndex = startingIndex + 1;
          }
        }
      }
    }
      catch(Exception e)
    {
      Log.stackTraceLog(className,"fillPanelWiseWebDashboardPanelDataDTO","", "","Exception = ",e);
    }

    // Returns the caller's own array, filled in place, whether or not the request succeeded.
    return dataSaveArr;
}
}
