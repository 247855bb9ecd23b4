package pac1.Bean.Reports;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Millisecond;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.SlabInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;

/**
 * Constants and helpers of the reports: report types and options, graph and chart types, filter
 * operators, the group and graph ids of the standard graphs, number formatting, report folders and
 * the index of the reports of a test run.
 *
 * The reports of a test run live in <work>/webapps/logs/TR<n>/reports (reportsMD for multi data
 * center reports), one folder per report type (htmlReports, wordReports, ...) and in it one folder
 * per report with its info.log ("type|name|template|created by|created date"). availableInfo.json
 * beside the type folders indexes them: a JSON array of objects, each with one key (report name +
 * report type name) whose value holds _RN, _RTP_TYPE, _TEMPN, _CBY, _CDATE and _isProcess.
 */
public class ReportUtils
{
  private static String className = "ReportUtils";

  // report types (see ReportFactory)
  public static final int EXCEL_REPORT = 0;
  public static final int WORD_REPORT = 1;
  public static final int HTML_REPORT = 2;
  public static final int GENERATE_REPORT = 3;
  public static final int COMPARE_REPORT = 4;
  public static final int HIERARCHICAL_REPORT = 5;
  public static final int COMPARE_TREND = 6;
  public static final int STATS_REPORT = 7;
  public static final int Cmp_HTML_Report = 8;
  public static final int Cmp_WORD_Report = 9;
  public static final int SUMMARY_REPORT = 10;
  public static final int CUSTOM_PDF_REPORT = 11;
  public static final int PERFORMANCE_TEST_HTML_REPORT = 12;
  public static final int ALERT_DIGEST_EXCEL_REPORT = 13;
  public static final int ALERT_DIGEST_PDF_REPORT = 14;
  public static final int ALERT_DIGEST_WORD_REPORT = 15;

  // report options: which graphs a report takes
  public static final byte ALL_GRAPH_REPORT = 0;
  public static final byte SELECT_GRAPH_REPORT = 1;
  public static final byte TEMPLATE_GRAPH_REPORT = 2;
  public static final byte Favorite_GRAPH_REPORT = 3;
  public static final byte ALL_TRANSACTION_REPORT = 4;

  // graph types
  public static final int NORAMAL_GRAPH = 0;
  public static final int PERCENTILE_GRAPH = 1;
  public static final int SLABCOUNT_GRAPH = 2;

  // chart types
  public static final byte LINE_CHART = 0;
  public static final byte BAR_CHART = 1;
  public static final byte AREA_CHART = 2;
  public static final byte STACKED_AREA_CHART = 3;
  public static final byte STACKED_BAR_CHART = 4;
  public static final byte PIE_CHART = 5;
  public static final byte DONUT_CHART = 6;
  public static final byte SCATTER_CHART = 7;
  public static final byte STACKED_LINE_BAR_CHART = 8;
  public static final byte MULTILAYOUT_CHART = 9;
  public static final byte CORRELATED_CHART = 10;
  public static final byte MultiAxis_CHART = 11;
  public static final byte DUAL_AXIS_BAR_LINE = 12;
  public static final byte TILE_CHART = 13;
  public static final byte NORMAL_PERCENTILE_LINE = 14;
  private static final String[] CHART_TYPE_NAMES = {"Line", "Bar", "Area", "Stacked Area", "Stacked Bar", "Pie", "Donut", "Scatter", "Stacked Line Bar", "Multi Layout", "Correlated", "Multi Axis", "Dual Axis Bar Line", "Tile", "Percentile Line"};

  // series coloring of stats graphs
  public static final int SINGLE_SERIES = 0;
  public static final int MULTI_SERIES = 1;

  // filter operators (top/bottom N and value conditions)
  public static final int TOP = 0;
  public static final int BOTTOM = 1;
  public static final int EQUALS = 2;
  public static final int GREATER_THAN = 3;
  public static final int GRATER_THAN_EQUAL = 4;
  public static final int LESS_THAN_EQUAL = 5;
  public static final int IN_BETWEEN = 6;

  // filter by
  public static final int AVG = 0;
  public static final int MIN = 1;
  public static final int MAX = 2;
  public static final int COUNT = 3;

  // filter criteria
  public static final int EXCLUDE = 0;
  public static final int INCLUDE = 1;

  // widget types of a custom PDF layout
  public static final int GRAPH_TYPE_WIDGET_SECTION = 0;
  public static final int DATA_TYPE_WIDGET_SECTION = 1;
  public static final int TABULAR_TYPE_WIDGET_SECTION = 2;
  public static final int HEALTH_TYPE_WIDGET_SECTION = 3;
  public static final int TEXT_TYPE_WIDGET_SECTION = 4;
  public static final int STATIC_IMAGE_TYPE_WIDGET_SECTION = 5;
  public static final int PAGE_BREAK_LINE_SPERATOR = 6;
  public static final int TABULAR_DATA_FROM_FILE_WIDGET_SECTION = 7;

  // threads of the HTML report
  public static final int HTML_THREAD = 3;
  public static final int CHART_GENERATION = 0;
  public static final int PAGE_OVERVIEW_SUMMARY_GENERATION = 1;
  public static final int OTHERS_SUMMARY_GENERATION = 2;

  // trend compare: group the series by measurement (1) or by graph (0)
  public static final int TREND_GROUP_BY_MSR_LINE = 1;
  public static final int TREND_GROUP_BY_MSR_BAR = 1;

  public static final long ONE_DAY_TIME_IN_MILLIES = 24L * 60 * 60 * 1000;

  // groups of the standard graphs of a test run and their graphs
  public static final int VUSERS_GROUP_ID = 1;
  public static final int TOTAL_VUSERS = 1;
  public static final int VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID = 2;
  public static final int VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID = 3;

  public static final int HTTP_REQUESTS_GROUP_ID = 2;
  public static final int HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID = 1;
  public static final int HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID = 2;
  public static final int HTTP_REQUEST_COMPLETED_GRAPH_ID = 3;
  public static final int HTTP_REQUEST_SUCCESS_GRAPH_ID = 4;
  public static final int HTTP_RESPONSE_TIME_GRAPH_ID = 5;
  public static final int HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID = 6;

  public static final int HTTP_FAILURES_GROUP_ID = 3;
  public static final int HTTP_FAILURES_GRAPH_ID = 1;

  public static final int SESSION_GROUP_ID = 4;
  public static final int SESSION_STARTED_MINUTE = 1;
  public static final int SESSION_COMPLETED_PER_MINTUE_GRAPH_ID = 2;
  public static final int SESSION_COMPLETED = 3;
  public static final int SESSION_SUCCESS = 4;
  public static final int SESSION_RESPONSE_TIME_SECS_GRAPH_ID = 5;
  public static final int SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID = 6;

  public static final int SESSION_FAILURES_GROUP_ID = 5;
  public static final int SESSION_FAILURES_GRAPH_ID = 1;

  public static final int TRANSACTIONS_GROUP_ID = 6;
  public static final int TRANSACTIONS_COM_PER_SEC_GRAPH_ID = 1;
  public static final int TRANSACTIONS_COMPLETED = 2;
  public static final int TRANSACTIONS_SUCCESS = 3;
  public static final int AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID = 4;
  public static final int TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID = 5;

  public static final int TRANSACTION_FAILURES_GROUP_ID = 7;
  public static final int TRANSACTION_FAILURES_GRAPH_ID = 1;

  public static final int PAGE_FAILURES_GROUP_ID = 8;
  public static final int PAGE_FAILURES_GRAPH_ID = 1;

  public static final int TRANSACTION_STATS_GROUP_ID = 102;
  public static final int TRANSACTION_TIME_GRAPH_ID = 1;
  public static final int TRANSACTION_COM_PER_SEC_GRAPH_ID = 2;
  public static final int TRANSACTION_SUCC_TIME = 3;
  public static final int TRANSACTION_FAIL_PER_GRAPH_ID = 4;

  public static final int HTTP_RESPONSE_CODE_GROUP_ID = 103;
  public static final int SERVER_IP_STATS_GROUP_ID = 104;

  /** 1 when the generators of a NetCloud test are ticked in the report request. */
  public static int NC_GENERATORS_TICKED = 0;

  /** JSON of the last summary report made, taken (and cleared) by the multi data center summary. */
  public static String summaryReportDataJSON = null;

  // report type names (as in availableInfo.json) and their folders
  private static final String[][] REPORT_TYPE_NAME_AND_DIR = {
      {EXCEL_REPORT + "", "Excel", "excelReports"},
      {WORD_REPORT + "", "Word", "wordReports"},
      {HTML_REPORT + "", "Html", "htmlReports"},
      {GENERATE_REPORT + "", "Generate", "generateReports"},
      {COMPARE_REPORT + "", "Compare", "compareReports"},
      {HIERARCHICAL_REPORT + "", "Hierarchical", "hierarchicalReports"},
      {COMPARE_TREND + "", "Compare", "compareReports"},
      {STATS_REPORT + "", "Stats", "statsReports"},
      {Cmp_HTML_Report + "", "Compare (HTML)", "compareHTMLReports"},
      {Cmp_WORD_Report + "", "CompareWORD", "compareWordReports"},
      {SUMMARY_REPORT + "", "Summary", "summaryReports"},
      {CUSTOM_PDF_REPORT + "", "CustomPdf", "customPdfReport"},
      {PERFORMANCE_TEST_HTML_REPORT + "", "PerformanceHTML", "performanceTestHTMLReports"},
      {ALERT_DIGEST_EXCEL_REPORT + "", "Alert Digest Report", "alertDigestReports"},
      {ALERT_DIGEST_PDF_REPORT + "", "Alert Digest Report", "alertDigestReports"},
      {ALERT_DIGEST_WORD_REPORT + "", "Alert Digest Report", "alertDigestReports"}};

  /** Name of a report type as shown in the report list and kept in availableInfo.json. */
  public static String getRptTypNameAccToRptCon(int reportType, int debugLevel)
  {
    for (String[] row : REPORT_TYPE_NAME_AND_DIR)
      if (row[0].equals(reportType + ""))
        return row[1];
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getRptTypNameAccToRptCon", "", "", "Unknown report type = " + reportType);
    return "";
  }

  /** Folder of the reports of a type, by type name ("Html", "Compare (HTML)", ...). */
  public static String getReportDirNameByTypeName(String reportTypeName)
  {
    for (String[] row : REPORT_TYPE_NAME_AND_DIR)
      if (row[1].equalsIgnoreCase(reportTypeName))
        return row[2];
    if (reportTypeName != null && reportTypeName.contains("Alert"))
      return "alertDigestReports";
    return reportTypeName;
  }

  /** Reports folder of a test run: <work>/webapps/logs/TR<n>/reports. */
  public static String getWordReportDirPath(int testRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports";
  }

  /** Folder of a compare report: reports/compareReports/<name>, reportsMD for all data centers. */
  public static String getCompareReportSetDirPath(int testRun, String reportName, String activeDC)
  {
    String dirName = (activeDC != null && activeDC.equalsIgnoreCase("ALL")) ? "/reportsMD/" : "/reports/";
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun + dirName + "compareReports/" + reportName;
  }

  /** Deletes a folder with all in it; true when it is gone. */
  public static boolean deleteDir(File dir)
  {
    if (dir == null || !dir.exists())
      return false;
    File[] children = dir.listFiles();
    if (children != null)
      for (File child : children)
      {
        if (child.isDirectory())
          deleteDir(child);
        else
          child.delete();
      }
    return dir.delete();
  }

  /** Deletes the folder of one report: reportDir/<type folder>/<report name>. */
  public static boolean deletReportDirByReportNameAndType(String reportTypeName, String reportName, String reportDir)
  {
    File dir = new File(reportDir + "/" + getReportDirNameByTypeName(reportTypeName) + "/" + reportName);
    boolean status = deleteDir(dir);
    if (ModuleDebugLevel.reportLogs > 0)
      Log.debugLogAlways(className, "deletReportDirByReportNameAndType", "", "", "dir = " + dir + ", deleted = " + status);
    return status;
  }

  /** Drops the entries with the given keys (report name + type name) from reportDir/availableInfo.json. */
  public static boolean deletReportFromJson(HashSet<String> reportKeys, String reportDir)
  {
    try
    {
      File file = new File(reportDir + "/availableInfo.json");
      JSONArray array = readAvailableInfo(file);
      JSONArray kept = new JSONArray();
      for (int i = 0; i < array.size(); i++)
      {
        JSONObject entry = (JSONObject) array.get(i);
        boolean drop = false;
        for (Object key : entry.keySet())
          if (reportKeys.contains(key.toString()))
            drop = true;
        if (!drop)
          kept.add(entry);
      }
      writeAvailableInfo(file, kept);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "deletReportFromJson", "", "", "Exception - ", e);
      return false;
    }
  }

  private static JSONArray readAvailableInfo(File file) throws Exception
  {
    if (!file.exists() || file.length() == 0)
      return new JSONArray();
    FileReader reader = new FileReader(file);
    try
    {
      return (JSONArray) new JSONParser().parse(reader);
    }
    finally
    {
      reader.close();
    }
  }

  private static void writeAvailableInfo(File file, JSONArray array) throws Exception
  {
    file.getParentFile().mkdirs();
    PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
    writer.print(array.toJSONString());
    writer.close();
  }

  private static String reportsDir(int testRun, boolean isMultiDC)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun + (isMultiDC ? "/reportsMD" : "/reports");
  }

  /**
   * Puts the entry of a report into availableInfo.json, replacing an older one of the same key.
   * isProcess tells that the report is still being made.
   */
  private static void putReportEntry(int reportType, int testRun, String templateName, String reportName, String userName, boolean isMultiDC, boolean isProcess)
  {
    try
    {
      String typeName = getRptTypNameAccToRptCon(reportType, 0);
      String key = reportName + typeName;
      File file = new File(reportsDir(testRun, isMultiDC) + "/availableInfo.json");
      JSONArray array = readAvailableInfo(file);
      JSONArray kept = new JSONArray();
      for (int i = 0; i < array.size(); i++)
      {
        JSONObject entry = (JSONObject) array.get(i);
        if (!entry.containsKey(key))
          kept.add(entry);
      }
      JSONObject info = new JSONObject();
      info.put("_isProcess", isProcess);
      info.put("_RTP_TYPE", typeName);
      info.put("_RN", reportName);
      info.put("_TEMPN", templateName == null ? "" : templateName);
      info.put("_CBY", userName == null ? "" : userName);
      info.put("_CDATE", new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()));
      JSONObject entry = new JSONObject();
      entry.put(key, info);
      kept.add(entry);
      writeAvailableInfo(file, kept);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "putReportEntry", "", "", "Exception - ", e);
    }
  }

  /** Marks a report as being made in the test run's report index. */
  public static void createReportCommonInfo(int reportType, int testRun, int reportOption, String templateName, String reportName, String userName, boolean isMultiDC, String viewBy)
  {
    putReportEntry(reportType, testRun, templateName, reportName, userName, isMultiDC, true);
  }

  /** Marks a report as made in the test run's report index. */
  public static void createReportAvailInfo(int reportType, int testRun, int reportOption, String templateName, String reportName, String userName, boolean isMultiDC, String viewBy)
  {
    putReportEntry(reportType, testRun, templateName, reportName, userName, isMultiDC, false);
  }

  /**
   * Writes info.log into the report's folder ("type|name|template|created by|created date"), from
   * which the report index can be made again.
   */
  public static void createReportInfo(int reportType, int testRun, int reportOption, String templateName, String reportName, String userName, String extraInfo)
  {
    try
    {
      String typeName = getRptTypNameAccToRptCon(reportType, 0);
      File dir = new File(getWordReportDirPath(testRun) + "/" + getReportDirNameByTypeName(typeName) + "/" + reportName);
      dir.mkdirs();
      PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(new File(dir, "info.log"))));
      writer.println(typeName + "|" + reportName + "|" + (templateName == null ? "" : templateName) + "|" + (userName == null ? "" : userName) + "|" + new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()));
      writer.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createReportInfo", "", "", "Exception - ", e);
    }
  }

  /** Start date of each test run of the work path (TR folders with a graph definition), to its number. */
  public static HashMap<Date, String> getTestRunStartEndDateTime()
  {
    HashMap<Date, String> map = new HashMap<Date, String>();
    File[] dirs = new File(Config.getWorkPath() + "/webapps/logs").listFiles();
    if (dirs == null)
      return map;
    for (File dir : dirs)
    {
      String name = dir.getName();
      if (!dir.isDirectory() || !name.matches("TR\\d+"))
        continue;
      try
      {
        String start = new GraphNames(Integer.parseInt(name.substring(2))).getTestRunStartDateTime();
        if (start != null)
          map.put(new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(start), name.substring(2));
      }
      catch (Exception e)
      {
        Log.errorLog(className, "getTestRunStartEndDateTime", "", "", "No start time for " + name + ": " + e);
      }
    }
    return map;
  }

  // ----- chart and graph types

  /** Chart type code by name ("Line", "stacked bar", ...) or by number; Line when unknown. */
  public static byte getChartType(String chartTypeName)
  {
    if (chartTypeName == null)
      return LINE_CHART;
    String name = chartTypeName.trim();
    if (name.matches("\\d+"))
      return Byte.parseByte(name);
    for (byte i = 0; i < CHART_TYPE_NAMES.length; i++)
      if (CHART_TYPE_NAMES[i].equalsIgnoreCase(name) || CHART_TYPE_NAMES[i].replace(" ", "").equalsIgnoreCase(name.replace(" ", "").replace("_", "")))
        return i;
    return LINE_CHART;
  }

  public static String getChartTypeName(int chartType)
  {
    if (chartType >= 0 && chartType < CHART_TYPE_NAMES.length)
      return CHART_TYPE_NAMES[chartType];
    return CHART_TYPE_NAMES[LINE_CHART];
  }

  /** Graph view type shown for a graph: Normal, Percentile, Slab Count or Frequency Distribution (slab count as scatter). */
  public static String getGraphViewType(int graphType, int chartType)
  {
    if (graphType == PERCENTILE_GRAPH)
      return "Percentile";
    if (graphType == SLABCOUNT_GRAPH)
      return (chartType == SCATTER_CHART) ? "Frequency Distribution" : "Slab Count";
    return "Normal";
  }

  /** Graph view type of a stats report set; multi series normal graphs are shown as such. */
  public static String getGraphViewTypeForStats(int seriesType, int graphType, int chartType, boolean isDerived)
  {
    String viewType = getGraphViewType(graphType, chartType);
    if (graphType == NORAMAL_GRAPH)
    {
      if (isDerived)
        viewType = "Derived";
      if (seriesType == MULTI_SERIES)
        viewType = viewType + " (Multi Series)";
    }
    return viewType;
  }

  /** Graph name with its stats type (0 avg, 1 min, 2 max, 3 count) when not avg: "Name - Max". */
  public static String getGraphNameByGraphStatType(byte graphStatsType, String graphName)
  {
    switch (graphStatsType)
    {
      case 1: return graphName + " - Min";
      case 2: return graphName + " - Max";
      case 3: return graphName + " - Count";
      default: return graphName;
    }
  }

  /** True when all the keys are of one group and graph (only the vector differs). */
  public static boolean isGraphsFromSameGroupAndGraph(GraphUniqueKeyDTO[] keys)
  {
    if (keys == null || keys.length == 0)
      return false;
    for (GraphUniqueKeyDTO key : keys)
      if (key.getGroupId() != keys[0].getGroupId() || key.getGraphId() != keys[0].getGraphId())
        return false;
    return true;
  }

  /** True when all the graphs of the report set are of one group and graph. */
  public static boolean isGraphsFromSameGroupAndGraph(ReportTemplateGraphInfo reportTemplateGraphInfo)
  {
    return reportTemplateGraphInfo != null && isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo.getArrGraphUniqueKeyDTO());
  }

  /** Percentile data of a graph: from the first percentile data (of the panels asked) that holds the key. */
  public static PercentileInfo getPercentileDataForPercentileDataKey(PercentileDataKey percentileDataKey, PercentileDataDTO[] arrPercentileDataDTO)
  {
    if (percentileDataKey == null || arrPercentileDataDTO == null)
      return null;
    for (PercentileDataDTO percentileDataDTO : arrPercentileDataDTO)
    {
      if (percentileDataDTO == null || percentileDataDTO.getPercentileDataMap() == null)
        continue;
      PercentileInfo percentileInfo = percentileDataDTO.getPercentileDataMap().get(percentileDataKey);
      if (percentileInfo != null)
        return percentileInfo;
    }
    return null;
  }

  /**
   * Slab names of a slab count graph: those of its percentile data when given, else those of the
   * graph's percentile definition.
   */
  public static String[] getSlabInfoByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames, String[] arrSlabInfo)
  {
    if (arrSlabInfo != null)
      return arrSlabInfo;
    if (graphUniqueKeyDTO == null || graphNames == null || graphNames.getPdfNames() == null)
      return new String[0];
    int pdfId = graphNames.getPDFIdByGraphUniqueKeyDTO(graphUniqueKeyDTO);
    SlabInfo[] slabs = graphNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId);
    if (slabs == null)
      return new String[0];
    String[] names = new String[slabs.length];
    for (int i = 0; i < slabs.length; i++)
      names[i] = slabs[i].getSlabName();
    return names;
  }

  /** Filter value for a caption: without a fraction when it is whole. */
  public static String getValidCaptionFilter(double filterValue)
  {
    if (filterValue == Math.rint(filterValue))
      return String.valueOf((long) filterValue);
    return String.valueOf(filterValue);
  }

  public static String getValidCaptionFilter(String filterValue)
  {
    try
    {
      return getValidCaptionFilter(Double.parseDouble(filterValue));
    }
    catch (Exception e)
    {
      return filterValue;
    }
  }

  /** Width of a chart in a report with numCharts charts: one chart takes the page, two share it. */
  public static int getReportChartWidth(int numCharts, int index)
  {
    return numCharts > 1 ? 450 : 900;
  }

  public static int getReportChartHeight(int numCharts, int index)
  {
    return numCharts > 1 ? 300 : 400;
  }

  /** Saves a chart as PNG: dir/name.png. */
  public static void saveChart(JFreeChart chart, String dir, String name, int width, int height)
  {
    try
    {
      new File(dir).mkdirs();
      ChartUtilities.saveChartAsPNG(new File(dir, name + (name.endsWith(".png") ? "" : ".png")), chart, width, height);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "saveChart", "", "", "Exception - ", e);
    }
  }

  /** Product name for reports: NetStorm unless another product is named. */
  public static String getProductName(String productName)
  {
    if (productName == null || productName.trim().equals("") || productName.equalsIgnoreCase("NS") || productName.equalsIgnoreCase("netstorm"))
      return "NetStorm";
    if (productName.equalsIgnoreCase("ND") || productName.equalsIgnoreCase("NDE"))
      return "NetDiagnostics";
    if (productName.equalsIgnoreCase("NC"))
      return "NetCloud";
    if (productName.equalsIgnoreCase("NV"))
      return "NetVision";
    if (productName.equalsIgnoreCase("NO"))
      return "NetOcean";
    return productName;
  }

  // ----- numbers

  /** Compares strings with their numbers taken as numbers: "a2" before "a10". */
  public static int alphaNumCompareter(String s1, String s2)
  {
    int i = 0, j = 0;
    while (i < s1.length() && j < s2.length())
    {
      char c1 = s1.charAt(i), c2 = s2.charAt(j);
      if (Character.isDigit(c1) && Character.isDigit(c2))
      {
        int si = i, sj = j;
        while (i < s1.length() && Character.isDigit(s1.charAt(i)))
          i++;
        while (j < s2.length() && Character.isDigit(s2.charAt(j)))
          j++;
        int cmp = new BigDecimal(s1.substring(si, i)).compareTo(new BigDecimal(s2.substring(sj, j)));
        if (cmp != 0)
          return cmp;
      }
      else
      {
        if (c1 != c2)
          return c1 - c2;
        i++;
        j++;
      }
    }
    return (s1.length() - i) - (s2.length() - j);
  }

  /** Value rounded to the given decimals, as text without grouping. */
  public static String getTrimValue(double value, int decimals)
  {
    if (Double.isNaN(value) || Double.isInfinite(value))
      return "0";
    return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
  }

  public static double getTrimValueDouble(double value, int decimals)
  {
    if (Double.isNaN(value) || Double.isInfinite(value))
      return 0;
    return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
  }

  /** Value rounded to 3 decimals. */
  public static double getTrimedFormatData(double value)
  {
    return getTrimValueDouble(value, 3);
  }

  /** Value rounded to 3 decimals, as text without trailing zeros. */
  public static String getTrimedData(double value)
  {
    return new DecimalFormat("0.###").format(getTrimedFormatData(value));
  }

  /** Value with grouping commas and up to 3 decimals: 1234.5 gives "1,234.5". */
  public static String getCommaSepratedData(double value)
  {
    return new DecimalFormat("#,##0.###").format(getTrimedFormatData(value));
  }

  public static String getCommaSeparatedTrimValue(double value)
  {
    return getCommaSepratedData(value);
  }

  /** Value with grouping commas and exactly the given decimals. */
  public static String getCommaSeparatedTrimValueN(double value, int decimals)
  {
    StringBuilder pattern = new StringBuilder("#,##0");
    if (decimals > 0)
    {
      pattern.append('.');
      for (int i = 0; i < decimals; i++)
        pattern.append('0');
    }
    return new DecimalFormat(pattern.toString()).format(getTrimValueDouble(value, decimals));
  }

  /** Value with grouping commas and exactly the given decimals. */
  public static String getCommaSeparatedTrimValue(double value, int decimals)
  {
    return getCommaSeparatedTrimValueN(value, decimals);
  }

  /** Separator of the levels of a hierarchical vector name (Tier>Server>Instance). */
  public static String getVectorSeperator(int testRun)
  {
    return ">";
  }

  /** Vector of the whole test for the fixed keys: "Overall" of a NetCloud test (per generator graphs), else scalar. */
  public static String getVectorName(int testRun, boolean isNCTest)
  {
    return isNCTest ? "Overall" : GraphUniqueKeyDTO.SCALAR_VECTOR_NAME;
  }

  /** Epoch (ms) the test run's relative times count from. */
  public static long getEpochTimeStamp(String testRun)
  {
    return rptUtilsBean.getCavEpochTime(testRun);
  }

  /** Elapsed time of a sample from the base time, as a time series point (counted from 0 in GMT). */
  public static Millisecond getElapsedTime(long timeStamp, long baseTime)
  {
    return new Millisecond(new Date(timeStamp - baseTime), TimeZone.getTimeZone("GMT"), Locale.getDefault());
  }

  /**
   * Samples of a graph of the given stats type (0 avg, 1 min, 2 max, 3 count), the first
   * dataItemCount of them.
   */
  public static double[] getArrSamples(TimeBasedDTO timeBasedDTO, int graphStatType, int dataItemCount)
  {
    if (timeBasedDTO == null)
      return new double[0];
    double[] samples;
    if (graphStatType == 1 && timeBasedDTO.getArrMinData() != null)
      samples = timeBasedDTO.getArrMinData();
    else if (graphStatType == 2 && timeBasedDTO.getArrMaxData() != null)
      samples = timeBasedDTO.getArrMaxData();
    else if (graphStatType == 3 && timeBasedDTO.getArrCountData() != null)
    {
      long[] counts = timeBasedDTO.getArrCountData();
      samples = new double[counts.length];
      for (int i = 0; i < counts.length; i++)
        samples[i] = counts[i];
    }
    else
      samples = timeBasedDTO.getArrGraphSamplesData();
    if (samples == null)
      return new double[0];
    return Arrays.copyOf(samples, Math.max(0, Math.min(dataItemCount, samples.length)));
  }

  /** The source graphs of a derived formula ({group}{graph}[vector] tokens; a value prefix of the group is dropped). */
  public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String formula, GraphNames graphNames)
  {
    ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
    DerivedDataProcessor processor = new DerivedDataProcessor();
    for (String token : processor.getTokens(formula))
    {
      String[] arr = processor.getStringArrayEx(token);
      if (arr == null)
        continue;
      try
      {
        keys.add(new GraphUniqueKeyDTO(Integer.parseInt(arr[0].replaceAll("^[a-z_]*_", "")), Integer.parseInt(arr[1]), arr[2], graphNames));
      }
      catch (NumberFormatException e)
      {
        Log.errorLog(className, "getExpressionGraphNumbers", "", "", "Not a graph token: " + token);
        return null;
      }
    }
    return keys;
  }

  /**
   * True when every source graph of the formulas is in the test run and the user may write on its
   * tier (see hasTierPermission).
   */
  public static boolean getExpressionGraphNumbersForCreatingTemplateList(String[] formulas, GraphNames graphNames, HashMap<String, Integer> privileges)
  {
    if (formulas == null)
      return false;
    for (String formula : formulas)
    {
      ArrayList<GraphUniqueKeyDTO> keys = getExpressionGraphNumbers(formula, graphNames);
      if (keys == null)
        return false;
      for (GraphUniqueKeyDTO key : keys)
        if (!graphNames.isGroupIdExist(key.getGroupId()) || !hasTierPermission(key.getVectorName(), privileges))
          return false;
    }
    return true;
  }

  /**
   * Write permission of the tier of a vector (its first level, "Tier>Server>..."): the "All"
   * privilege, or else the tier's, must be above 4 (4 and below give no permission). Scalar graphs
   * and users without privileges set have it.
   */
  public static boolean hasTierPermission(String vectorName, HashMap<String, Integer> privileges)
  {
    if (privileges == null || privileges.isEmpty())
      return true;
    if (privileges.get("All") != null)
      return privileges.get("All") > 4;
    if (vectorName == null || vectorName.equals(GraphUniqueKeyDTO.SCALAR_VECTOR_NAME))
      return true;
    Integer permission = privileges.get(vectorName.split(">")[0]);
    return permission != null && permission > 4;
  }

  /** Test run of the continuous (NDE) test: the setting nde.testRunNum, -1 when not set. */
  public static int getNDETest()
  {
    String value = Config.getValue("nde.testRunNum");
    try
    {
      return (value == null || value.trim().equals("")) ? -1 : Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      Log.errorLog(className, "getNDETest", "", "", "nde.testRunNum is not a number: " + value);
      return -1;
    }
  }

  /** Names of the report templates of the old kind (<work>/templates/<name>.rtpl). */
  public static java.util.ArrayList<String> getTemplatesNameList()
  {
    java.util.ArrayList<String> names = new java.util.ArrayList<String>();
    String[] files = new File(Config.getWorkPath() + "/templates/").list();
    if (files != null)
      for (String file : files)
        if (file.endsWith(".rtpl"))
          names.add(file.substring(0, file.length() - 5));
    return names;
  }

  /** Data type of a preset window (start and end in ms) with the granularity (s) of its samples. */
  public static TestRunDataType createTestRunDataTypeObj(String startTime, String endTime, String presetName, String viewBy, long granularity)
  {
    TestRunDataType type = new TestRunDataType(TestRunDataType.PRESET, (int) granularity, 0, startTime, endTime, true, false);
    if (ModuleDebugLevel.reportLogs > 1)
      Log.debugLogAlways(className, "createTestRunDataTypeObj", "", "", "preset = " + presetName + ", view by = " + viewBy + ", key = " + type.getHMapKey());
    return type;
  }

  /**
   * The window (ms) asked for, within the test run: a bound before the test run start (or not
   * given, -1) becomes the start, one after its end (or not given) the end. Keys startDateTime and
   * endDateTime.
   */
  public static HashMap<String, Long> validateStartEndDateTimeWithTestRunStartDateTime(long startTime, long endTime, int testRun)
  {
    HashMap<String, Long> map = new HashMap<String, Long>();
    long runStart = startTime, runEnd = endTime;
    try
    {
      runStart = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(new GraphNames(testRun).getTestRunStartDateTime()).getTime();
      runEnd = runStart + Math.max(new pac1.Bean.PartitionInfoUtils().getTestRunDurationByTestRun(testRun, 1), 0);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "validateStartEndDateTimeWithTestRunStartDateTime", "", "", "No start time of test run " + testRun + ": " + e);
    }
    map.put("startDateTime", (startTime < runStart) ? runStart : startTime);
    map.put("endDateTime", (endTime < 0 || endTime > runEnd) ? runEnd : endTime);
    return map;
  }

  /**
   * Error message for the inputs of an Excel report made after a test, null when they are valid:
   * a numeric test run, a template, numeric time stamps, and a start before the end.
   */
  public static String validateInputsForExcel(String startDateTimeStamp, String endDateTimeStamp, long startDateTimeInMillisec, long endDateTimeInMillisec, String testRun, String aggOverEntireTimeUnit, String templateName, String showReportView)
  {
    if (testRun == null || !testRun.trim().matches("\\d+"))
      return "Test run is not valid.";
    if (templateName == null || templateName.trim().equals(""))
      return "Template name is not given.";
    try
    {
      if (startDateTimeStamp != null)
        startDateTimeInMillisec = Long.parseLong(startDateTimeStamp.trim());
      if (endDateTimeStamp != null)
        endDateTimeInMillisec = Long.parseLong(endDateTimeStamp.trim());
    }
    catch (NumberFormatException e)
    {
      return "Start or end time stamp is not valid.";
    }
    if (startDateTimeInMillisec > 0 && endDateTimeInMillisec > 0 && startDateTimeInMillisec >= endDateTimeInMillisec)
      return "Start time must be before end time.";
    return null;
  }

  /** Percentile (0-100) of the values, by nearest rank. */
  public static double calculatePercentile(double[] values, double percentile)
  {
    if (values == null || values.length == 0)
      return 0;
    double[] sorted = values.clone();
    Arrays.sort(sorted);
    int rank = (int) Math.ceil(percentile / 100.0 * sorted.length);
    rank = Math.min(Math.max(rank, 1), sorted.length);
    return sorted[rank - 1];
  }

  /** Standard deviation (population) of the numbers given as text; blanks and "-" are skipped. */
  public static double calculateStdDev(String[] values)
  {
    double sum = 0, sumSq = 0;
    int n = 0;
    for (String value : values)
    {
      if (value == null || value.trim().equals("") || value.trim().equals("-"))
        continue;
      double v = Double.parseDouble(value.replace(",", "").trim());
      sum += v;
      sumSq += v * v;
      n++;
    }
    if (n == 0)
      return 0;
    double mean = sum / n;
    return Math.sqrt(Math.max(sumSq / n - mean * mean, 0));
  }

  /** Names of the files of dir whose names end with one of the suffixes, sorted. */
  private static ArrayList<String> listFiles(String dir, String... suffixes)
  {
    ArrayList<String> names = new ArrayList<String>();
    File[] files = new File(dir).listFiles();
    if (files == null)
    {
      Log.debugLog(className, "listFiles", "", "", "Directory " + dir + " is not present.");
      return names;
    }
    for (File file : files)
    {
      if (!file.isFile())
        continue;
      for (String suffix : suffixes)
        if (file.getName().toLowerCase().endsWith(suffix))
        {
          names.add(file.getName());
          break;
        }
    }
    java.util.Collections.sort(names);
    return names;
  }

  /** Excel templates uploaded for Excel reports (<work>/webapps/templates/excel_templates). */
  public ArrayList<String> getExcelTemplateList()
  {
    return listFiles(Config.getWorkPath() + "/webapps/templates/excel_templates", ".xls", ".xlsx");
  }

  /** Threshold CSV files of the performance test report (<work>/webapps/templates/thresholdTemplates). */
  public static ArrayList<String> getCsvFileList()
  {
    return listFiles(Config.getWorkPath() + "/webapps/templates/thresholdTemplates", ".csv");
  }

  /**
   * The predefined transaction error codes and their names, from <work>/etc/transactionErrorCodes.dat
   * ("code|name" per line, '#' starts a comment); empty when the file is missing.
   */
  public static HashMap<String, String> getTransactionErrorCodeNameMap()
  {
    HashMap<String, String> errorCodeNameMap = new HashMap<String, String>();
    File file = new File(Config.getWorkPath() + "/etc/transactionErrorCodes.dat");
    if (!file.exists())
      return errorCodeNameMap;
    try (java.io.BufferedReader reader = new java.io.BufferedReader(new FileReader(file)))
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        line = line.trim();
        int idx = line.indexOf('|');
        if (line.startsWith("#") || idx <= 0)
          continue;
        errorCodeNameMap.put(line.substring(0, idx).trim(), line.substring(idx + 1).trim());
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getTransactionErrorCodeNameMap", "", "", "Exception - ", e);
    }
    return errorCodeNameMap;
  }

  /** Numbers of the test runs present under <work>/webapps/logs (folders TR<n>), ascending. */
  public ArrayList<Integer> getTestRunNumberList()
  {
    ArrayList<Integer> testRuns = new ArrayList<Integer>();
    File[] dirs = new File(Config.getWorkPath() + "/webapps/logs").listFiles();
    for (int i = 0; dirs != null && i < dirs.length; i++)
      if (dirs[i].isDirectory() && dirs[i].getName().matches("TR[0-9]+"))
        testRuns.add(Integer.parseInt(dirs[i].getName().substring(2)));
    java.util.Collections.sort(testRuns);
    return testRuns;
  }
}
