/*
 * Builds Highcharts options, written as JavaScript source text, from ReportChartDataDTO series
 * data and turns each into output: a PNG rendered at once by saveChart, a .json file in a numbered
 * batch directory for a later PhantomJS pass, or, for tile charts, a JFreeChart PNG.
 * createJsonFilesAndImages walks the report sets and hands each chart to createChart or
 * createChartForTrend. Those set static fields (report type, chart type text, axis title,
 * threshold lines, max range, size) before generateChartForNormal or generateChartForPercentile
 * read them. All callers share these fields; finally blocks reset plotOption, chartTitle and
 * isThresholdApplied, while other fields keep the last chart's values.
 */
package com.dorrerio.gui.server.webMultiDcReports.utils;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import com.dorrerio.gui.server.webreports.utils.highchartutils.ExportType;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.ReportingUtils;
import pac1.Bean.Reports.ReportChartGenerator;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Has only static members, so every call works through the class-level fields below and a chart's
 * settings stay visible to the next call until they are overwritten or reset.
 */
public class ReportHighChartGenerateAndSave {

  /**
   * Passed as the class tag to every Log call.
   */
  private static String className = "ReportHighChartGenerateAndSave";
  /**
   * Each log call checks this level against its own threshold of 0, 1 or 2, so higher levels add
   * entry logs, option strings and finally per-sample data dumps.
   */
  private static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  /**
   * Highcharts series type text ('spline', 'column', 'area', 'pie', 'multiaxis' or 'scatter') set
   * by getStringChartType and spliced after chartName in every chart block; a chart type that
   * method does not match leaves the previous value in place.
   */
  static String chartType = "";
  /**
   * Key written before chartType inside the chart block, so the output reads type: 'spline'.
   */
  static String chartName = "type";
  /**
   * Title text placed inside <strong>; only the trend branch of generateChartForPercentile fills
   * it, and the builders' finally blocks clear it, so other charts get an empty title.
   */
  static String chartTitle = "";
  /**
   * Highcharts x-axis type; createChart empties it for correlated charts, whose x values are plain
   * numbers, and sets it back to 'datetime' for every other chart.
   */
  static String datetime = "datetime";
  /**
   * Width at index 0 and height at index 1, filled by getWidthAndHeight and handed to callers as
   * this same array; the pie branch of generateChartForNormal also overwrites it for Word reports.
   */
  static int[] widthHeightArr = new int[2];
  /**
   * 'Elapsed' or 'Absolute' from the isElapsed flag; createChart uses it to pick the x-axis title
   * and the tile chart generator receives it as the time selection.
   */
  static String timeSelectionFormat = "";
  /**
   * X-axis title chosen per report type in createChart; label formatting elsewhere tests whether
   * it contains 'Elapsed'. For report types createChart does not list, and for compare reports
   * from trend, it keeps the previous chart's value.
   */
  static String xAxisTitle = "";
  /**
   * Legend placement fragment for non-center positions; it ends with a comma so it can be placed
   * directly before the next legend key.
   */
  static String legendAlign = "";
  /**
   * Names of the first and second series of a correlated chart, used as x and y axis titles and
   * cleared after each normal build.
   */
  static String correlatedXAxisName = "";
  static String correlatedYAxisName = "";
  /**
   * Cleared by populateThresholdForMultiAxisGraph when no threshold is set, which drops the max
   * setting from the y axis; the builders set it back to true in their finally blocks.
   */
  static boolean isThresholdApplied = true;
  /**
   * Body of the plotOptions block, built across calls: createChart or createChartForTrend may seed
   * it, the builders append to it with a comma separator, and finally blocks clear it.
   */
  static String plotOption = "";
  /**
   * Either empty or a 'plotLines: [...]' fragment; builders append a comma so it can sit before
   * the y-axis title key, and that comma stays in the field.
   */
  static String thresholdValue = "";
  /**
   * Y-axis max as text: first the highest threshold, then raised to the data maximum when that is
   * equal or larger. Example: thresholds 50, 80 and unset give '80'; data peaking at 95.5 makes it
   * '95.5'. It keeps its value from one chart to the next.
   */
  private static String maxRange = "0";
  /**
   * Series names collected by getDataForChart and read by getYAxisForMultiAxisGraph as axis
   * titles.
   */
  static String[] multiAxisGraphNameArr = null;
  /**
   * Trend chart labels from createChartForTrend: index 0 is the chart title, index 1 the y-axis
   * title.
   */
  private static String[] chartLevelInfoArr = new String[2];
  /**
   * Report type of the chart being built; it selects paths, sizes, file names and label formats
   * throughout.
   */
  static int reportType = -1;
  /**
   * True while a trend chart is built; saveChart also reads it to choose the trend file name.
   */
  private static boolean isFromTrend = false;
  private static boolean isElapsed = false;
  /**
   * True for the three compare report types; makes getTimeSeries plot elapsed time instead of
   * absolute time.
   */
  private static boolean isCompare = false;
  /**
   * Incremented by getTimeSeries for each empty or NaN sample and set back to zero before each
   * tile series.
   */
  private static int nonEmptySeries = 0;
  /**
   * Graph-name groups of the last multi-layout chart, returned by getListCountForMultiLayout.
   */
  private static ArrayList<String> graphNameUniqueListForMultiLayout = null;
  /**
   * Number of pie points above which the legend replaces data labels; set back to 30 on every pie
   * build and lowered to 10 for Word reports.
   */
  private static int maxNumGraphForLegendsOfPie = 30;

  /**
   * Overload without lower-pane data, so no TOP or BOTTOM sorting of series takes place.
   */
  public static void createJsonFilesAndImages(ReportChartDataDTO[] arrReportChartDataDTOs, int testRunNo, int reportType, boolean isFromTrend, boolean isElapsed, long[] timeStamp, String reportName, String timeZone, String[] groupNames) {
    createJsonFilesAndImages(arrReportChartDataDTOs, testRunNo, reportType, isFromTrend, isElapsed, timeStamp, reportName, timeZone, groupNames, null);
  }

  /**
   * Entry point for a whole report: each report set with series data becomes one chart, or one
   * chart per series when chart-per-indices is on, and then, if PhantomJS is enabled, every json
   * batch written is rendered into images. With PhantomJS off, jsonFilePath stays null and each
   * chart is saved as an image inside the loop.
   */
  public static void createJsonFilesAndImages(ReportChartDataDTO[] arrReportChartDataDTOs, int testRunNo, int reportType, boolean isFromTrend, boolean isElapsed, long[] timeStamp, String reportName, String timeZone, String[] groupNames, ReportLowerPaneDataDTO[] arrLowerPaneDataDTOs) {
    try {

      if (debugLevel > 2)
        Log.debugLogAlways(className, "createJsonFilesAndImages", "", "", "method called");
      // Number of report sets, also handed to PhantomJSInfoUtils together with the debug level.
      int reportCount = arrReportChartDataDTOs.length;
      // index numbers the json batch directory (json1, json2, ...) and count tracks charts in the
      // current batch; the final index tells the render pass how many batches were filled.
      int index = 1;
      int count = 0;
      String jsonFilePath = null;
      PhantomJSInfoUtils phantomJSInfoUtils = new PhantomJSInfoUtils(debugLevel, reportCount);
      for (int j = 0; j < reportCount; j++) {

        ReportChartDataDTO reportChartDataDTO = arrReportChartDataDTOs[j];
        // A report set with a null or empty series array produces no chart and takes no batch
        // slot.
        if (reportChartDataDTO.getArraySeriesData() == null || reportChartDataDTO.getArraySeriesData().length == 0)
          continue;

        // A fresh DTO that receives only the chart-level settings copied below; its series array
        // and name are set per slice and it is reused for every slice of this report set. Settings
        // not copied here keep whatever a new object starts with.
        ReportChartDataDTO reportChartDataDTOObj = new ReportChartDataDTO();
        reportChartDataDTOObj.setArrayTimeStampForPercentileAndSlabCount(reportChartDataDTO.getArrayTimeStampForPercentileAndSlabCount());
        reportChartDataDTOObj.setChartPerIndicesEnable(reportChartDataDTO.isChartPerIndicesEnable());
        reportChartDataDTOObj.setChartType(reportChartDataDTO.getChartType());
        reportChartDataDTOObj.setCriticalValueThreshold(reportChartDataDTO.getCriticalValueThreshold());
        reportChartDataDTOObj.setGraphType(reportChartDataDTO.getGraphType());
        reportChartDataDTOObj.setLegend(reportChartDataDTO.isLegend());
        reportChartDataDTOObj.setLegendPosition(reportChartDataDTO.getLegendPosition());
        reportChartDataDTOObj.setMaxValueThreshold(reportChartDataDTO.getMaxValueThreshold());
        reportChartDataDTOObj.setMinValueThreshold(reportChartDataDTO.getMinValueThreshold());
        reportChartDataDTOObj.setReportSetIndex(reportChartDataDTO.getReportSetIndex());
        reportChartDataDTOObj.setTotalBuckets(reportChartDataDTO.getTotalBuckets());
        reportChartDataDTOObj.setTotalDataForPieLegend(reportChartDataDTO.getTotalDataForPieLegend());

        // Lower-pane entries are matched by position, so arrLowerPaneDataDTOs must line up with
        // arrReportChartDataDTOs; only a normal graph with a TOP or BOTTOM filter reorders the
        // source series, and this happens before slicing.
        if (arrLowerPaneDataDTOs != null) {
          ReportLowerPaneDataDTO lowerPaneDataDTO = arrLowerPaneDataDTOs[j];
          if (lowerPaneDataDTO != null && lowerPaneDataDTO.getArrayGraphDataObject() != null && lowerPaneDataDTO.getArrayGraphDataObject().length > 0 && lowerPaneDataDTO.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
            if (lowerPaneDataDTO.getEnableFilter()) {
              if ((lowerPaneDataDTO.getFilterValueOperator() == ReportUtils.TOP) || (lowerPaneDataDTO.getFilterValueOperator() == ReportUtils.BOTTOM)) {
                ReportsCommonUtility.sortValuesInOneRptSet(reportChartDataDTO, arrLowerPaneDataDTOs[j]);
              }
            }
          }
        }

        // A single pass covers the whole set; with chart-per-indices each series gets its own pass
        // and null series are skipped.
        int totalSeries = 1;
        if (reportChartDataDTO.isChartPerIndicesEnable() == true) // one chart per series
          totalSeries = reportChartDataDTO.getArraySeriesData().length;
        for (int slices = 0; slices < totalSeries; slices++) {
          if (reportChartDataDTO.isChartPerIndicesEnable()) {
            if (reportChartDataDTO.getArraySeriesData()[slices] == null)
              continue;

            // The slice carries a one-element series array and takes the series name as its report
            // set name, which later becomes the file name.
            reportChartDataDTOObj.setArraySeriesData(new ReportChartDataDTO.SeriesData[] { reportChartDataDTO.getArraySeriesData()[slices] });
            reportChartDataDTOObj.setReportSetName(reportChartDataDTO.getArraySeriesData()[slices].getSeriesName());
          }
          else {
            reportChartDataDTOObj.setArraySeriesData(reportChartDataDTO.getArraySeriesData());
            reportChartDataDTOObj.setReportSetName(reportChartDataDTO.getReportSetName());
          }
          // to create json for highchart using PhantomJS

          if (phantomJSInfoUtils.isPhantomJSEnabled()) {
            // Batching trace with getRequestPerThread() of 2: charts 1 and 2 go to json1; chart 3
            // raises count to 3, so index becomes 2 and count 0; charts 3, 4 and 5 then go to
            // json2, and chart 6 starts json3.
            count++;
            if (count > phantomJSInfoUtils.getRequestPerThread()) {
              index++;
              count = 0;
            }
            jsonFilePath = getJsonFilePath(testRunNo, reportName, reportType, index);
          }
          // Trend path: slab count graphs are skipped entirely, and any chart type other than line
          // is turned into a bar chart before createChartForTrend builds it with the group names.
          if (isFromTrend) {
            if (reportChartDataDTOObj.getGraphType() != ReportUtils.SLABCOUNT_GRAPH) {
              if (reportChartDataDTOObj.getChartType() != ReportUtils.LINE_CHART)
                reportChartDataDTOObj.setChartType(ReportUtils.BAR_CHART);

              createChartForTrend(jsonFilePath, reportChartDataDTOObj, testRunNo, isElapsed, reportName, groupNames);
            }
          }
          else
            createChart(jsonFilePath, reportChartDataDTOObj, testRunNo, reportType, isFromTrend, isElapsed, timeStamp, reportName, timeZone);
        }
      }

      // Without PhantomJS each chart was already saved as an image in the loop, so there is no
      // render pass.
      if (phantomJSInfoUtils.isPhantomJSEnabled() == false) {
        Log.debugLogAlways(className, "createJsonFilesAndImages", "", "", "PhantomJS is disabled");
        return;
      }
      // Only the render call below sees COMPARE_TREND for trend charts; the json paths above were
      // built from the report type passed in.
      if (isFromTrend)
        reportType = ReportUtils.COMPARE_TREND;
      // to make images from json parts
      phantomJSInfoUtils.createChartsFromJson(reportType, testRunNo, reportName, index, false, debugLevel, true, false);

    }
    catch (Exception ex) {
      // Any exception stops the remaining report sets and the render pass and is only logged.
      Log.stackTraceLog(className, "createJsonFilesAndImages", "", "", "Exception - ", ex);
    }
  }

  /**
   * Overload without a tile time zone, so tile charts fall back to the server default zone in
   * getTimeSeries.
   */
  public static void createChart(String jsonFilePath, ReportChartDataDTO reportChartDataDTO, int testRunNo, int reportTypeIn, boolean isFromTrendIn, boolean isElapsedIn, long[] timeStamp, String reportName, String timeZone, boolean isMergeReport, boolean isChartPerIndices, boolean isMergeReportWithoutData) {
    createChart(jsonFilePath, reportChartDataDTO, testRunNo, reportTypeIn, isFromTrendIn, isElapsedIn, timeStamp, reportName, timeZone, isMergeReport, isChartPerIndices, isMergeReportWithoutData, null);
  }

  /**
   * Overload for a plain chart: not a merge report, not per series, no empty merge and no tile
   * time zone.
   */
  public static void createChart(String jsonFilePath, ReportChartDataDTO reportChartDataDTO, int testRunNo, int reportTypeIn, boolean isFromTrendIn, boolean isElapsedIn, long[] timeStamp, String reportName, String timeZone) {
    createChart(jsonFilePath, reportChartDataDTO, testRunNo, reportTypeIn, isFromTrendIn, isElapsedIn, timeStamp, reportName, timeZone, false, false, false, null);
  }

  /**
   * Builds one chart and either saves it as a PNG (jsonFilePath null) or writes its option into
   * jsonFilePath as a json file. It first sets the static fields the builders read: report type,
   * elapsed and trend flags, threshold lines, x-axis title, legend alignment, axis type and size.
   * Tile charts and Word multi-layout charts take their own paths and write their own files.
   */
  public static void createChart(String jsonFilePath, ReportChartDataDTO reportChartDataDTO, int testRunNo, int reportTypeIn, boolean isFromTrendIn, boolean isElapsedIn, long[] timeStamp, String reportName, String timeZone, boolean isMergeReport, boolean isChartPerIndices, boolean isMergeReportWithoutData, String tileTimeZone) {
    try {

      if (debugLevel > 0)
        Log.debugLogAlways(className, "createChart", "", "", "method called.");
      String seriesName = "";
      String fileName = "";

      ReportHighChartGenerateAndSave.reportType = reportTypeIn;
      isElapsed = isElapsedIn;
      isFromTrend = isFromTrendIn;
      // One quoted color per series from NSColor.lineColor: getRGB gives an ARGB int, toHexString
      // of an opaque color has eight hex digits, and substring(2) drops the alpha pair. Example:
      // 0xFF3366CC gives 'ff3366cc', then '#3366cc' in single quotes, ready for a JavaScript
      // array.
      String[] colors = new String[reportChartDataDTO.getArraySeriesData().length];
      for (int j = 0; j < reportChartDataDTO.getArraySeriesData().length; j++) {
        colors[j] = "'#" + Integer.toHexString(NSColor.lineColor(j).getRGB()).substring(2) + "'";
      }
      // no threshold for PIE_CHART and DONUT_CHART
      if ((reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART) && (reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART))
        thresholdValue = populateThresholdForMultiAxisGraph(getThresholdList(reportChartDataDTO));

      // For compare reports, isCompare makes getTimeSeries plot time elapsed from the first sample
      // instead of absolute time.
      if (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report || reportType == ReportUtils.Cmp_WORD_Report) {
        isCompare = true;
      }
      else {
        isCompare = false;
      }

      // getting string type chart type
      getStringChartType(reportChartDataDTO.getChartType());

      // Elapsed unless isElapsed is false.
      timeSelectionFormat = "Elapsed";
      if (!isElapsed)
        timeSelectionFormat = "Absolute";

      // Cleared first so an earlier chart's alignment does not carry over; a null or 'center'
      // position keeps the default horizontal legend.
      legendAlign = "";
      if ((reportChartDataDTO.getLegendPosition() != null)) {
        if (!(reportChartDataDTO.getLegendPosition().equalsIgnoreCase("center"))) {
          legendAlign = "verticalAlign:'middle',layout:'vertical',align:'" + reportChartDataDTO.getLegendPosition() + "',";
        }
      }

      // Compare reports use elapsed time unless from trend; stats, HTML and Word reports use plain
      // time for merge reports or absolute selection and elapsed time otherwise; custom PDF
      // reports get no title. Other report types keep the earlier title.
      if ((reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.Cmp_HTML_Report) || (reportType == ReportUtils.Cmp_WORD_Report)) {
        if (!isFromTrend)
          xAxisTitle = "Elapsed Time(HH:MM)";
      }
      else if ((reportType == ReportUtils.STATS_REPORT) || (reportType == ReportUtils.HTML_REPORT) || (reportType == ReportUtils.WORD_REPORT)) {
        if (isMergeReport)
          xAxisTitle = "Time(HH:MM)";
        else if (timeSelectionFormat.equals("Elapsed"))
          xAxisTitle = "Elapsed Time(HH:MM)";
        else
          xAxisTitle = "Time(HH:MM)";
      }
      else if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
        xAxisTitle = "";
      }

      // percentile and slab count charts have no x-axis title
      if ((reportChartDataDTO.getGraphType() == ReportUtils.PERCENTILE_GRAPH) || (reportChartDataDTO.getGraphType() == ReportUtils.SLABCOUNT_GRAPH)) {
        xAxisTitle = "";
      }

      // The note is appended under the same condition the builders use before trying to add x-axis
      // breaks for non-business hours.
      if (reportChartDataDTO.isNonBusinessHourEnable() && reportChartDataDTO.getNonBusinessScheduleData() != null && reportChartDataDTO.getNonBusinessScheduleData().size() > 0) {
        xAxisTitle += " (Note - NonBusiness hour(s) data excluded)";
      }
      // Trend bar charts start plotOptions with a column block; generateChartForNormal then adds
      // its series block after a comma.
      if (reportChartDataDTO.getChartType() == ReportUtils.BAR_CHART) {
        if (isFromTrend == true) {
          plotOption = "column: {groupPadding: 0.07, dataLabels: {enabled: true, rotation: -90, align: 'top'}}";
        }
      }

      // Correlated charts plot numeric x values, so the axis type is left empty.
      if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART) {
        datetime = "";
      }
      else {
        datetime = "datetime";
      }

      // Multi-layout charts size each sub-chart on their own and trend charts are sized later from
      // the group count, so both skip the default size here.
      if ((reportChartDataDTO.getChartType() != ReportUtils.MULTILAYOUT_CHART) && (isFromTrend == false)) {
        getWidthAndHeight(reportType, isFromTrend, 0, 0, reportChartDataDTO.getChartType());
      }
      // Trend charts built through this method are forced to percentile graph type, and to bar
      // unless they are line charts; this changes the caller's DTO.
      if (isFromTrend)
      {
        reportChartDataDTO.setGraphType(ReportUtils.PERCENTILE_GRAPH); // setting graph type percentile for trend report
        if (reportChartDataDTO.getChartType() != ReportUtils.LINE_CHART) {
          reportChartDataDTO.setChartType(ReportUtils.BAR_CHART); // setting chart type bar for trend report, if chart type not line
        }
      }

      // Tile charts are drawn by JFreeChart and saved directly; Word multi-layout charts are split
      // into one chart per graph-name group; every other chart becomes one Highcharts option.
      if (reportChartDataDTO.getChartType() == ReportUtils.TILE_CHART) {
        generateChartForTile(reportChartDataDTO, timeStamp, testRunNo, reportName, isMergeReport, isChartPerIndices, tileTimeZone);
      }
      else if ((reportChartDataDTO.getChartType() == ReportUtils.MULTILAYOUT_CHART) && (reportType == ReportUtils.WORD_REPORT)) {
        generateChartForMultiWithLayout(jsonFilePath, reportChartDataDTO, timeStamp, testRunNo, reportName);
      }
      else {
        String chartOption = null;
        // Pie and donut charts use the normal builder whatever their graph type; other non-normal
        // graphs, such as percentile and slab count, use the category builder.
        if (reportChartDataDTO.getGraphType() == ReportUtils.NORAMAL_GRAPH || (reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
          chartOption = generateChartForNormal(jsonFilePath, reportChartDataDTO, colors, timeStamp, timeZone, isMergeReport, isChartPerIndices);
        }
        else {
          chartOption = generateChartForPercentile(reportChartDataDTO, colors, null);
        }

        if (debugLevel > 0) {
          Log.debugLogAlways(className, "createChart", "", "", "Method called. chartOption : " + chartOption);
          Log.errorLog(className, "createChart", "", "", "chartOption:" + chartOption);
        }

        // The file name starts as the report set name; for compare reports not split per series it
        // becomes the first non-null series name up to its last '('. Example: 'Hits - web(TR12)'
        // gives 'Hits - web'. A name without '(' makes substring throw, and the catch below ends
        // the call with nothing written.
        seriesName = reportChartDataDTO.getReportSetName();
        if ((reportType == ReportUtils.COMPARE_REPORT) && !isFromTrend) {
          if (isChartPerIndices == false) {
            int cmpLengthVal = reportChartDataDTO.getArraySeriesData().length;
            String strName = "";
            for (int i = 0; i < cmpLengthVal; i++) {
              if (reportChartDataDTO.getArraySeriesData()[i] == null || reportChartDataDTO.getArraySeriesData()[i].getSeriesName() == null) {
                continue;
              }
              strName = reportChartDataDTO.getArraySeriesData()[i].getSeriesName();
              seriesName = strName.substring(0, strName.lastIndexOf("("));
              break;
            }
          }
        }

        // HTML-style name replacement for these report types, plain replacement for the rest, both
        // done by rptUtilsBean.
        if ((reportType == ReportUtils.Cmp_HTML_Report) || (reportType == ReportUtils.HTML_REPORT) || (reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.HIERARCHICAL_REPORT) || (reportType == ReportUtils.WORD_REPORT) || (reportType == ReportUtils.Cmp_WORD_Report)) {
          fileName = rptUtilsBean.doReplaceNameForHTML(seriesName);
        }
        else {
          fileName = rptUtilsBean.doReplaceName(seriesName);
        }
        // A null or empty option means a builder failed, so nothing is saved.
        if (chartOption == null || chartOption.equals("")) {
          Log.errorLog(className, "createChart", "", "", "ChartOption is null or empty");
        }
        else if (jsonFilePath == null) {
          // No json directory means PhantomJS is off, so the image is rendered now.
          saveChart(testRunNo, reportName, reportType, chartOption, fileName, reportChartDataDTO.getGraphType(), reportChartDataDTO.getChartType());
        }
        else {
          // Every builder output begins with '{chart: {', so this puts renderTo: 'container' in as
          // the first chart key for the json render pass.
          chartOption = chartOption.replace("{chart: {", "{chart: { renderTo: 'container',"); // add render node

          // Per-series compare files are prefixed with the report set index so series from
          // different sets get different names.
          if ((reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report || reportType == ReportUtils.Cmp_WORD_Report) && isChartPerIndices && (reportChartDataDTO.getReportSetIndex() > -1)) {
            fileName = reportChartDataDTO.getReportSetIndex() + fileName;
          }

          // For non-compare, non-hierarchical charts other than Word multi-layout, and unless it
          // is an empty merge, a name longer than 64 characters is cut to 63. Example: a
          // 70-character name keeps its first 63; a 64-character name stays whole.
          if ((isMergeReportWithoutData == false) && (reportType != ReportUtils.COMPARE_REPORT) && (reportType != ReportUtils.Cmp_HTML_Report) && (reportType != ReportUtils.Cmp_WORD_Report)) {
            if ((reportType != ReportUtils.HIERARCHICAL_REPORT) && ((reportType != ReportUtils.WORD_REPORT) || (reportChartDataDTO.getChartType() != ReportUtils.MULTILAYOUT_CHART))) {
              if (isChartPerIndices) {
                if (reportChartDataDTO.getReportSetIndex() > -1)
                  fileName = reportChartDataDTO.getReportSetIndex() + fileName;
              }
              if (fileName.length() > 64)
                fileName = fileName.substring(0, 63);
            }
          }

          // File name is the fixed prefix, the name, the graph type and the chart type, except
          // merge reports not split per series, which use the bare name.
          if ((isMergeReport == false) || (reportChartDataDTO.isChartPerIndicesEnable())) {
            ReportHighchartUtils.writeData(chartOption, "netstorm_" + fileName + "_" + reportChartDataDTO.getGraphType() + "_" + reportChartDataDTO.getChartType() + ".json", jsonFilePath);
          }
          else {
            ReportHighchartUtils.writeData(chartOption, "netstorm_" + fileName + ".json", jsonFilePath);
          }
        }

      }

    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "createChart", "", "", "Exception - ", ex);
    }
  }

  /**
   * Splits one Word multi-layout chart into one spline chart per graph name, where the graph name
   * is a series name up to its first '-'. Each group gets its own size, colors and series and is
   * saved as an image or written as a json file numbered by group.
   */
  private static void generateChartForMultiWithLayout(String jsonFilePath, ReportChartDataDTO reportChartDataDTO, long[] timeStamp, int testRunNo, String reportName) {

    try {
      ArrayList<String> graphNameUniqueList = new ArrayList<String>();
      if (reportChartDataDTO.getArraySeriesData() == null)
        return;
      String chartOption = "";
      int cmpLengthVal = reportChartDataDTO.getArraySeriesData().length;
      String strName = "";
      String strDataWithNodeInfo = "";
      ReportChartDataDTO.SeriesData[] arrSeriesData = reportChartDataDTO.getArraySeriesData();
      String[] strDataColIndex;
      // Collects distinct graph names in first-seen order. Example: 'CPU-n1', 'CPU-n2', 'Mem-n1'
      // give ['CPU', 'Mem']. A name is added only when the scan reaches the last list entry
      // without finding a match.
      for (int i = 0; i < cmpLengthVal; i++) {
        if (arrSeriesData[i] == null) {
          continue;
        }
        strName = arrSeriesData[i].getSeriesName();
        if (strName.indexOf("-") > -1) {
          strName = strName.substring(0, strName.indexOf("-"));
        }

        if (graphNameUniqueList.size() == 0) {
          graphNameUniqueList.add(strName);
        }
        else {
          for (int j = 0; j < graphNameUniqueList.size(); j++) {
            if (!strName.equals(graphNameUniqueList.get(j))) {
              if (j == graphNameUniqueList.size() - 1) {
                graphNameUniqueList.add(strName);
              }
            }
            else {
              break; // for loop
            }
          }
        }
      }

      // One comma-separated list of series indices per group; for the example above, ['0,1', '2'].
      strDataColIndex = new String[graphNameUniqueList.size()];

      for (int i = 0; i < strDataColIndex.length; i++) {
        strDataColIndex[i] = "";
      }

      for (int i = 0; i < cmpLengthVal; i++) {
        if (arrSeriesData[i] == null) {
          continue;
        }
        strName = arrSeriesData[i].getSeriesName();
        if (strName.indexOf("-") > -1) {
          strName = strName.substring(0, strName.indexOf("-"));
        }

        for (int j = 0; j < graphNameUniqueList.size(); j++) {
          if (strName.equals(graphNameUniqueList.get(j))) {
            if (strDataColIndex[j].equals("")) {
              strDataColIndex[j] += i + "";
            }
            else {
              strDataColIndex[j] += "," + i;
            }
          }
        }
      }
      graphNameUniqueListForMultiLayout = graphNameUniqueList;
      int tempColorIndex = 0;
      // tempColorIndex runs across all groups, so series keep distinct colors from one sub-chart
      // to the next; the color index wraps at 498.
      for (int j = 0; j < graphNameUniqueList.size(); j++) {

        String[] colors = new String[strDataColIndex[j].split(",").length];
        for (int k = 0; k < colors.length; k++) {
          colors[k] = "'#" + Integer.toHexString(NSColor.lineColor((tempColorIndex + k) % 498).getRGB()).substring(2) + "'";
        }

        tempColorIndex += colors.length;
        String maxRangeString = "";
        double maxValue;
        // The data maximum is taken over every series of the DTO, so all sub-charts share one
        // y-axis max; maxRange keeps the raised value afterwards.
        if (isThresholdApplied) {
          maxValue = getMaxValue(reportChartDataDTO);
          maxRangeString = ", max:" + maxRange;
          if (Double.parseDouble(maxRange) <= maxValue) {
            maxRange = maxValue + "";
            maxRangeString = ", max:" + maxRange;
          }

        }
        // Sub-chart width and height come from ReportUtils, based on the group count and this
        // group's position.
        int width = ReportUtils.getReportChartWidth(graphNameUniqueList.size(), j);
        int height = ReportUtils.getReportChartHeight(graphNameUniqueList.size(), j);
        String title = graphNameUniqueList.get(j);
        plotOption = "series: {marker: {enabled: false}}";
        String labelStyle = "";
        // Absolute charts format ticks as full date and time; elapsed charts use
        // Highcharts.elapsedFormat when rendered directly, or HH:MM with the date shown at
        // midnight in the PhantomJS pass.
        if (!xAxisTitle.contains("Elapsed")) // absolute graph
          labelStyle = ",labels: {staggerLines:2,formatter: function() {return Highcharts.dateFormat('%d/%m/%y %H:%M:%S', this.value)}}";
        else {
          if (jsonFilePath == null) // normal report
            labelStyle = ",labels: {staggerLines:2,formatter: function() {return Highcharts.elapsedFormat(this.value)}}";
          else // in phantomJS
            labelStyle = ",labels: {staggerLines:2,formatter: function() {return Highcharts.dateFormat('%H:%M', this.value) == '00:00' ? Highcharts.dateFormat('%e. %b', this.value): Highcharts.dateFormat('%H:%M', this.value)}}"; // added to show date for more than one day.
        }

        if (reportChartDataDTO.isNonBusinessHourEnable()) {
          if (reportChartDataDTO.getNonBusinessScheduleData() != null && reportChartDataDTO.getNonBusinessScheduleData().size() > 0) {
            // Non-business windows, snapped to sample times, become x-axis breaks.
            ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> finalnonBusinessData = getLatestNBHData(reportChartDataDTO, timeStamp);
            if (finalnonBusinessData != null && finalnonBusinessData.size() > 0) {
              String tempTime = getFormatedStrFromNBHData(finalnonBusinessData);
              if (tempTime != null || tempTime.equals("")) {
                // Tick interval is the spacing of the first two samples, or one minute when there
                // are fewer than two. Example: samples 60,000 ms apart give tickInterval: 60000.
                long diff = 60000; // by default 1 minute
                if (timeStamp != null && timeStamp.length > 1)
                  diff = timeStamp[1] - timeStamp[0]; // setting diff of first and second value for showing the data in symmetric manner
                labelStyle += ",tickInterval: " + diff + ", breaks: " + tempTime;
              }
            }
          }
        }

        strDataWithNodeInfo = getDataForMultiWithLayout(arrSeriesData, strDataColIndex[j], timeStamp);

        // Makes sure a non-empty threshold fragment ends with a comma before ' title:'; the change
        // stays in the static field for the next sub-charts.
        if (!thresholdValue.equals("") && thresholdValue.lastIndexOf(",") != (thresholdValue.length() - 1)) {
          thresholdValue += ",";
        }

        chartOption = new StringBuilder().append("{chart: {").append(chartName).append(": 'spline', ").append("width: ").append(width).append(", ").append("height: ").append(height).append("},").append("subtitle: {text: null},").append("title: { ").append(" text: '<strong>").append(title).append("</strong>',").append("style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}").append("},").append("credits: {enabled: false}, ").append("xAxis: [{ type: '").append(datetime).append("'").append(labelStyle).append(", title:{text:'").append(xAxisTitle).append("'}}], ").append("yAxis: {").append(thresholdValue).append(" title: {").append("    text: null").append("   }, min: 0").append(maxRangeString).append("},").append("legend: {enabled:false},").append("colors: ").append(Arrays.toString(colors)).append(",").append("plotOptions: {").append(plotOption).append("},").append("series:").append(strDataWithNodeInfo).append("}").toString();

        // The file name is the report set name, cut to 63 characters when it is over 64, plus the
        // group number.
        String fileNamePlusTag = reportChartDataDTO.getReportSetName();
        if (fileNamePlusTag.length() > 64)
          fileNamePlusTag = fileNamePlusTag.substring(0, 63);
        if (jsonFilePath == null) {
          saveChart(testRunNo, reportName, reportType, chartOption, fileNamePlusTag + j, reportChartDataDTO.getGraphType(), reportChartDataDTO.getChartType());
        }
        else {
          ReportHighchartUtils.writeData(chartOption, "netstorm_" + fileNamePlusTag + "_" + j + "_" + ReportUtils.MULTILAYOUT_CHART + ".json", jsonFilePath);
        }
      }
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "generateChartForMultiWithLayout", "", "", "Exception - ", e);
    }
  }

  /*
   * This function return string to be added for series name - data of particular node info. Index are separated by ,
   */
  private static String getDataForMultiWithLayout(ReportChartDataDTO.SeriesData[] arrSeriesData, String strDataColIndex, long[] timeStamp) {
    // Returns a JavaScript array of {name, data} objects, one per listed index, each point being
    // [timestamp, value] with the value written as given, so a null value is written as null.
    // Example: indices '0,2' give [{name:'A',data:[[t0,v0],...]},{name:'C',data:[...]}].
    String chartData = "[";
    try {
      String metaData = "";
      int dataLen = 0;

      // Indices come from strDataColIndex and must be valid positions in arrSeriesData. timeStamp
      // must be at least as long as each series' data. Otherwise the catch below returns null.
      String tempDataIndex[] = strDataColIndex.split(",");

      // looping for no of different matrix of same node
      for (int j = 0; j < tempDataIndex.length; j++) {
        chartData += "{";

        String stringCreatedForYAxis = "data:[";
        int seriesIndex = Integer.parseInt(tempDataIndex[j]);
        String[] arrayData = arrSeriesData[seriesIndex].getyAxisData();
        if (arrayData != null) {
          dataLen = arrayData.length;
          for (int k = 0; k < dataLen; k++) {
            stringCreatedForYAxis += "[" + timeStamp[k] + "," + arrayData[k] + "]";
            if (k != (dataLen - 1)) {
              stringCreatedForYAxis += ",";
            }
            else {
              stringCreatedForYAxis += "]";
            }
          }
        }
        else {
          stringCreatedForYAxis += "]";
        }
        chartData += "name:'" + arrSeriesData[seriesIndex].getSeriesName() + "'," + stringCreatedForYAxis + "}";
        if (j != tempDataIndex.length - 1) {
          chartData += ",";
        }
        else {
          chartData += "]";
        }
      }
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getDataForMultiWithLayout", "", "", "Exception:", ex);
      chartData = null;
    }
    return chartData;
  }

  /**
   * Draws a tile chart with JFreeChart from one time series per data series and saves it as a PNG
   * under the single-DC report path, sized by report type and series count.
   */
  private static void generateChartForTile(ReportChartDataDTO reportChartDataDTO, long[] timeStamp, int testRunNo, String reportName, boolean isMergeReport, boolean isChartPerIndices, String timeZone) {

    try {
      int timeStampLen = timeStamp.length;

      ArrayList<TimeSeriesCollection> arrDataForChart = new ArrayList<TimeSeriesCollection>();
      String[] arrGraphNames = null;
      int length = timeStampLen;
      ReportChartGenerator rptChartGen = new ReportChartGenerator(debugLevel);
      rptChartGen.setPercentile(false);
      int imageWidth = 700;
      String graphName = null;
      double[] strDataDouble = null;
      ReportChartDataDTO.SeriesData[] arrSeriesData = reportChartDataDTO.getArraySeriesData();
      if (arrSeriesData == null) {
        Log.errorLog(className, "generateChartForTile", "", "", "Series data is null");
        return;
      }
      // arrGraphNames keeps one slot per input series, null for skipped ones, while
      // arrDataForChart gets one dataset per kept series.
      int seriesCount = arrSeriesData.length;
      arrGraphNames = new String[seriesCount];
      boolean isEmptySlab;
      for (int i = 0; i < seriesCount; i++) {
        if (arrSeriesData[i] == null) {
          continue;
        }
        String[] strData = arrSeriesData[i].getyAxisData();
        if (strData == null) {
          Log.errorLog(className, "generateChartForTile", "", "", "strData is null for graphName = " + graphName);
          continue;
        }

        // Null values become 0.0; any other string must parse as a double, or the whole chart ends
        // in the catch below.
        strDataDouble = new double[strData.length];
        for (int j = 0; j < strData.length; j++) {
          if (strData[j] != null)
            strDataDouble[j] = Double.valueOf(strData[j]);
          else
            strDataDouble[j] = 0.0;
        }
        graphName = arrSeriesData[i].getSeriesName();
        arrGraphNames[i] = graphName;

        if (timeStamp == null) {
          Log.errorLog(className, "generateChartForTile", "", "", "timeStamp is null for graphName = " + graphName);
          continue;

        }
        isEmptySlab = false;
        // Set back to zero per series because getTimeSeries adds to it for each empty or NaN
        // sample.
        nonEmptySeries = 0;
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        TimeSeries series1 = getTimeSeries(timeStamp, strDataDouble, graphName, length, 0, timeZone);

        if ((timeStampLen > 0) && (timeStampLen == nonEmptySeries)) {
          isEmptySlab = true;
        }

        dataset.addSeries(series1);
        if (dataset != null)
          arrDataForChart.add(dataset);
      }

      JFreeChart chart = rptChartGen.createTileTimeChart(arrGraphNames, arrDataForChart.toArray(new TimeSeriesCollection[arrDataForChart.size()]), timeSelectionFormat, false, 0, isChartPerIndices);
      String fileNamePlusTag = rptUtilsBean.doReplaceNameForHTML(reportChartDataDTO.getReportSetName());

      // Names over 63 characters are cut to 63.
      if (fileNamePlusTag.length() > 63)
        fileNamePlusTag = fileNamePlusTag.substring(0, 63);

      String filePathName = getReportFilePathForSingleDC(testRunNo, reportName, reportType);
      String imageFilePath;
      // Combined charts use the plain name except in Word and compare reports; those, and charts
      // split per series, add graph type and chart type.
      if (!reportChartDataDTO.isChartPerIndicesEnable()) {
        imageFilePath = filePathName + "/netstorm_" + fileNamePlusTag + ".png";
        if (reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_WORD_Report || reportType == ReportUtils.Cmp_HTML_Report)
          imageFilePath = filePathName + "/netstorm_" + fileNamePlusTag + "_" + reportChartDataDTO.getGraphType() + "_" + reportChartDataDTO.getChartType() + ".png";
      }
      else
        imageFilePath = filePathName + "/netstorm_" + fileNamePlusTag + "_" + reportChartDataDTO.getGraphType() + "_" + reportChartDataDTO.getChartType() + ".png";

      // File.delete removes only an empty directory, so a directory holding files is kept; mkdirs
      // then creates any missing directories.
      File reportDir = new File(filePathName);
      if (reportDir.exists()) {
        reportDir.delete();
      }
      reportDir.mkdirs();
      File imageFile = new File(imageFilePath);

      // Width is 1000 for HTML, 1200 for stats and 700 otherwise.
      if (reportType == ReportUtils.HTML_REPORT)
        imageWidth = 1000;
      else if (reportType == ReportUtils.STATS_REPORT)
        imageWidth = 1200;

      // Height is 500 for up to two series. With more, Word reports use 200 per series capped at
      // 1000, and HTML or stats reports use 500 per series. Example: 4 series in Word give 800, 6
      // give 1000; 3 series in HTML give 1500.
      int imageHeight = 500;
      if (seriesCount > 2) {
        if (reportType == ReportUtils.WORD_REPORT) {
          imageHeight = seriesCount * 200;
          if ((imageHeight > 1000) && (reportType != ReportUtils.HTML_REPORT)) {
            imageHeight = 1000;
          }
        }
        else if (reportType == ReportUtils.HTML_REPORT || reportType == ReportUtils.STATS_REPORT) {
          imageHeight = seriesCount * 500;
        }
      }
      ChartUtilities.saveChartAsPNG(imageFile, chart, imageWidth, imageHeight);
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "generateChartForTile", "", "", "Exception - ", ex);
    }
  }

  /**
   * Builds a JFreeChart series of millisecond points: absolute times in the given zone or, for
   * compare reports, elapsed time from the first sample or from timeOffset. Empty or NaN samples
   * become null points and are counted in nonEmptySeries. Returns null on any exception.
   */
  private static TimeSeries getTimeSeries(long[] timeStamp, double[] chartdata, String serieName, int timeStampLen, long timeOffset, String timeZone) {

    TimeSeries series = null;
    TimeZone serverTimeZone;
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getTimeSeries", "", "", "method called.");
      if (debugLevel > 2)
        Log.debugLogAlways(className, "getTimeSeries", "", "", "data = " + Arrays.toString(chartdata));
      // The named zone is used when given; TimeZone.getTimeZone falls back to GMT for an unknown
      // id.
      serverTimeZone = TimeZone.getDefault();
      if (timeZone != null)
        serverTimeZone = TimeZone.getTimeZone(timeZone);

      series = new TimeSeries(serieName);
      Millisecond elapsedTime = null;

      // Loops over the data length, so timeStamp must be at least as long; addOrUpdate replaces a
      // value already stored for the same millisecond.
      for (int y = 0; y < chartdata.length; y++) {
        elapsedTime = ReportingUtils.getTimeInMillisecondFormat(timeStamp[y], 0, serverTimeZone);
        if (isCompare) {
          if (timeOffset == 0) {
            elapsedTime = ReportUtils.getElapsedTime(timeStamp[y], timeStamp[0]);
          }
          else {
            elapsedTime = ReportUtils.getElapsedTime(timeStamp[y], timeOffset);
          }
        }

        // if chartdata is NaN then add null value
        if (TimeBasedDataUtils.isEmptyORNaNSample(chartdata[y])) {
          nonEmptySeries++;
          series.addOrUpdate(elapsedTime, null);
        }
        else {
          // Non-empty values pass through ReportUtils.getTrimValueDouble with 3 before being
          // added.
          series.addOrUpdate(elapsedTime, ReportUtils.getTrimValueDouble(chartdata[y], 3));
        }
      }
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getTimeSeries", "", "", "Exception - ", ex);
      series = null;
    }
    return series;
  }

  /**
   * Overload for a chart that is neither a merge report nor split per series.
   */
  public static String generateChartForNormal(String jsonFilePath, ReportChartDataDTO reportChartDataDTO, String[] colors, long[] timeStamp, String timeZone) {
    return generateChartForNormal(jsonFilePath, reportChartDataDTO, colors, timeStamp, timeZone, false, false);
  }

  /**
   * Builds options for time-based, pie, donut, correlated and multi-axis charts. It reads the
   * static fields set by createChart, gets series text from getDataForChart, picks x-axis label
   * formatting by report type and render target, then returns one of several templates. The
   * finally block runs after every return, clearing plotOption, title and correlated names and
   * restoring isThresholdApplied.
   */
  public static String generateChartForNormal(String jsonFilePath, ReportChartDataDTO reportChartDataDTO, String[] colors, long[] timeStamp, String timeZone, boolean isMergeReport, boolean isChartPerIndices) {

    String yAxisInfo = ""; // yaxis information is for multiaxis graph
    String cssClass = "formatter: function () { if(this.value < 1000){ if (this.value % 1 <= 0.0001){  const val = Highcharts.numberFormat(this.value, 0);  return val.replace(/ /g, ','); }else{  const val = Highcharts.numberFormat(this.value, 3);  return val.replace(/ /g, ','); } }else{  if(this.value >= 1000000000){ const decimalPlace = this.value % 1000000000 == 0 ? 0 : this.value % 1000000000 < 10  ? 1 :2;    return Highcharts.numberFormat(this.value / 1000000000, decimalPlace) + 'G'; } else if (this.value >= 1000000) { const decimalPlace = this.value % 1000000 == 0 ? 0 : this.value % 1000000 < 10  ? 1 :2;   return Highcharts.numberFormat(this.value / 1000000, decimalPlace) + 'M';} else if (this.value >= 1000) { const decimalPlace = this.value % 1000 == 0 ? 0 : this.value % 1000 < 10  ? 1 :2;   return Highcharts.numberFormat(this.value / 1000, decimalPlace) + 'K'; } else {   return this.value + ''; }}}";

    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "generateChartForNormal", "", "", "method called.");

      // True when the last timestamp is less than 86,400,000 ms after the first; the PhantomJS
      // labels then show HH:MM with the date at midnight.
      boolean isTimestampRangeLessThan1Day = false;
      if (timeStamp != null && timeStamp.length > 1) {
        try {
          long checkTimeStampRange = timeStamp[timeStamp.length - 1] - timeStamp[0];
          long oneDay = 86400000;
          if (checkTimeStampRange < oneDay)
            isTimestampRangeLessThan1Day = true;
        }
        catch (Exception exp) {
          isTimestampRangeLessThan1Day = false;
        }
      }

      String chrtDataArr = getDataForChart(reportChartDataDTO, timeStamp, timeZone);
      if (debugLevel > 1)
        Log.debugLogAlways(className, "generateChartForNormal", "", "", "Method called. chrtDataArr : " + chrtDataArr);

      // A legend is shown only for compare reports and normal percentile line charts.
      boolean isLegend = false;
      if (reportType == ReportUtils.COMPARE_REPORT)
        isLegend = true;
      if (reportChartDataDTO.getChartType() == ReportUtils.NORMAL_PERCENTILE_LINE)
        isLegend = true;

      // connect null points when nanHandling is 2 and non business hours are not enabled
      String cnctNull = "";
      // Uses the global nanHandling setting (default '3') unless COUNT_NAN_POLICY_ON_ALL_WIDGET is
      // 0, in which case the chart's own value applies; the value '2' connects gaps unless
      // non-business hours are enabled.
      String nanHandlingValue = DashboardConfigProperties.getKeyWordValue("nanHandling", "3");
      if (Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET", "1")) == 0) {
        nanHandlingValue = reportChartDataDTO.getNanHandlingValue() + "";
      }
      if (nanHandlingValue.equals("2")) {
        if (!reportChartDataDTO.isNonBusinessHourEnable()) {
          cnctNull = "connectNulls:true,";
        }
      }

      // plot option needs to be created before all other chart configuration, creating at the top for the same.
      if (!plotOption.equals(""))
        plotOption += ",";

      // Every chart gets border width 0 and no markers; stacked bar and stacked area add normal
      // stacking.
      if (reportChartDataDTO.getChartType() == ReportUtils.BAR_CHART) {
        plotOption += "series:{" + cnctNull + "borderWidth: 0, marker: {enabled: false}}";
      }
      else if ((reportChartDataDTO.getChartType() == ReportUtils.STACKED_BAR_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.STACKED_AREA_CHART)) {
        plotOption += "series:{" + cnctNull + "borderWidth: 0," + "stacking: 'normal', marker: {enabled: false}}";
      }
      else {
        plotOption += "series:{" + cnctNull + "borderWidth: 0," + "marker: {enabled: false}}";
      }

      String labelStyle = "";
      // Absolute non-merge charts get full date-time labels when rendered directly and plain
      // labels in the json pass, with bold black text for custom PDF; elapsed or merge charts use
      // elapsedFormat when rendered directly, and in the json pass compare charts get the elapsed
      // formatter below while others get date labels.
      if (!xAxisTitle.contains("Elapsed") && !isMergeReport) { // absolute graph
        if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART) {
          labelStyle = ",labels: {staggerLines:2}";
        }
        else if (reportType == ReportUtils.CUSTOM_PDF_REPORT && (reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART || (reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART)) && jsonFilePath == null) {
          labelStyle = ",labels: {style:{fontSize:'12px',fontWeight:'bold', color:'black'},staggerLines:2,formatter: function() {return Highcharts.dateFormat('%d/%m/%y %H:%M:%S', this.value)}}";

        }
        else if (reportType == ReportUtils.CUSTOM_PDF_REPORT && (reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART || (reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART)) && jsonFilePath != null) {
          labelStyle = ",labels: {style:{fontSize:'12px',fontWeight:'bold', color:'black'},staggerLines:2}";
        }
        else if (jsonFilePath == null) // normal report
          labelStyle = ",labels: {staggerLines:2,formatter: function() {return Highcharts.dateFormat('%d/%m/%y %H:%M:%S', this.value)}}";
        else // in phantomJS
          labelStyle = ",labels: {staggerLines:2}";
      }
      else if (jsonFilePath == null) { // normal report
        labelStyle = ",labels: {staggerLines:2,formatter: function() {return Highcharts.elapsedFormat(this.value)}}";
      }
      else {
        if ((reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.Cmp_HTML_Report) || (reportType == ReportUtils.Cmp_WORD_Report) || (reportType == ReportUtils.COMPARE_TREND)) {
          // Elapsed formatter in JavaScript: splits milliseconds into days, hours, minutes and
          // seconds and prints '[N Day ]HH:MM:SS'. Example: 90,061,000 ms is 1 day, 1 hour, 1
          // minute and 1 second, shown as '1 Day 01:01:01'.
          labelStyle = ",labels: {style:{color:'black'},staggerLines:2,formatter: function() {" + "var milliseconds = parseInt((this.value % 1000) / 100);" + "var seconds = Math.floor((this.value / 1000) % 60);" + "var minutes = Math.floor((this.value / (1000 * 60)) % 60);" + "var hours = Math.floor((this.value / (1000 * 60 * 60)) % 24);" + "var days = Math.floor(this.value / (1000 * 60 * 60 * 24));" + "" + "hours = (days > 0) ? hours : hours + (days * 24);" + "hours = (hours < 10) ? '0' + hours : hours;" + "minutes = (minutes < 10) ? '0' + minutes : minutes;" + "seconds = (seconds < 10) ? '0' + seconds : seconds;" + "" + "var formattedTime = (days > 0) ? days + ' Day ' : '';" + "formattedTime += hours + ':' + minutes + ':' + seconds;" + "" + "return formattedTime;" + "}}";
        }
        else {
          if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART) {
            labelStyle = ",labels: {staggerLines:2}";
          }
          else if (isTimestampRangeLessThan1Day) {
            labelStyle = ",labels: {style:{color:'black'},formatter: function() {return Highcharts.dateFormat('%H:%M', this.value) == '00:00' ? Highcharts.dateFormat('%e. %b', this.value): Highcharts.dateFormat('%H:%M', this.value)}}"; // added to show date for more than one day.
          }
          else {
            labelStyle = ",labels: {style:{color:'black'}}";
          }
        }
      }

      // Adds x-axis breaks for non-business windows snapped to sample times, with the first-sample
      // spacing as tick interval, or 60000 ms when there are fewer than two samples.
      if (reportChartDataDTO.isNonBusinessHourEnable()) {
        if (reportChartDataDTO.getNonBusinessScheduleData() != null && reportChartDataDTO.getNonBusinessScheduleData().size() > 0) {
          ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> finalnonBusinessData = getLatestNBHData(reportChartDataDTO, timeStamp);
          if (finalnonBusinessData != null && finalnonBusinessData.size() > 0) {
            String tempTime = getFormatedStrFromNBHData(finalnonBusinessData);
            if (tempTime != null && !tempTime.equals("")) {
              long diff = 60000; // by default 1 minute
              if (timeStamp != null && timeStamp.length > 1)
                diff = timeStamp[1] - timeStamp[0]; // setting diff of first and second value for showing the data in symmetric manner
              labelStyle += ",tickInterval: " + diff + " ,breaks: " + tempTime;
            }
          }
        }
      }

      // Multi-axis charts get a y-axis array and use the last template; correlated charts need at
      // least two series, whose names become the axis titles.
      if (reportChartDataDTO.getChartType() == ReportUtils.MultiAxis_CHART) {
        yAxisInfo = getYAxisForMultiAxisGraph(reportChartDataDTO, reportChartDataDTO.getArraySeriesData().length, multiAxisGraphNameArr, colors, chrtDataArr, cssClass);
      }
      else if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART) {
        if (reportChartDataDTO.getArraySeriesData() != null) {
          correlatedXAxisName = reportChartDataDTO.getArraySeriesData()[0].getSeriesName();
          correlatedYAxisName = reportChartDataDTO.getArraySeriesData()[1].getSeriesName();
        }
      }

      if (yAxisInfo.equals("")) {
        String maxRangeString = "";
        double maxValue;
        String plotBand = "";
        String axisColor = "#EE8C40";
        // An orange plot band from alert start to alert end is drawn only when both are above
        // zero.
        if (reportChartDataDTO.getAlertEt() > 0 && reportChartDataDTO.getAlertSt() > 0) {
          plotBand = "color: '" + axisColor + "', from: " + reportChartDataDTO.getAlertSt() + " , to: " + reportChartDataDTO.getAlertEt();
        }
        // Time-based charts append a comma to thresholdValue, or clear it when no threshold
        // applies, and take the y max from thresholds and data. Example: highest threshold 80 and
        // data max 120 give ', max:120.0'.
        if (reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART && reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART && reportChartDataDTO.getGraphType() != ReportUtils.PERCENTILE_GRAPH && reportChartDataDTO.getGraphType() != ReportUtils.SLABCOUNT_GRAPH) {
          thresholdValue += ",";
          if (isThresholdApplied) {
            maxValue = getMaxValue(reportChartDataDTO);
            maxRangeString = ", max:" + maxRange;
            if (Double.parseDouble(maxRange) <= maxValue) {
              maxRange = maxValue + "";
              maxRangeString = ", max:" + maxRange;
            }
          }
          else {
            thresholdValue = "";
          }

          String itemWidthStr = "";
          // Compare reports with at least one named series get an empty itemWidth in the legend.
          if ((reportType == ReportUtils.COMPARE_REPORT) && (reportChartDataDTO.getArraySeriesData() != null) && !isChartPerIndices) {
            for (int ix = 0; ix < reportChartDataDTO.getArraySeriesData().length; ix++) {
              if (reportChartDataDTO.getArraySeriesData()[ix] == null || reportChartDataDTO.getArraySeriesData()[ix].getSeriesName() == null) {
                continue;
              }
              itemWidthStr = "itemWidth: '' ,";
              break;
            }
          }

          // Three templates: correlated with titled axes and no plot band, custom PDF with no
          // title or threshold lines, and the default with top margin, plot band and threshold
          // lines.
          if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART) {
            return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + correlatedXAxisName + "'}}], yAxis: {" + thresholdValue + " title: {    text:  '" + correlatedYAxisName + "'  }, min: 0" + maxRangeString + ", labels :{style:{color:'black'}," + cssClass + "} },legend: {enabled:" + isLegend + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},series:" + chrtDataArr + "}";
          }
          else if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
            return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: null , style: {fontSize: '11px',fontFamily: 'Arial, Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: {labels:{style:{color:'black'}," + cssClass + "}, title: {    text: null   }, min: 0},legend: {" + legendAlign + "borderWidth:0, itemStyle:{color:'black'} , enabled:" + reportChartDataDTO.isLegend() + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},series:" + chrtDataArr + "}";
          }

          else
            return "{chart: {marginTop:'20'," + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}, plotBands: [{" + plotBand + "}]}], yAxis: {" + thresholdValue + " title: {    text: null   }, min: 0" + maxRangeString + ", labels :{style:{color:'black'}," + cssClass + "} },legend: {" + itemWidthStr + "enabled:" + isLegend + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},series:" + chrtDataArr + "}";

        } // Chart Type
          // pie chart data
        else {
          // flag becomes 1 when every y value is null, and also when there are none at all, which
          // selects the 'Data Not Available' templates below.
          int flag = 0;
          int isEmpty = 0;
          int counter = 0;
          if ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)) {
            ReportChartDataDTO.SeriesData[] arrSeriesData = reportChartDataDTO.getArraySeriesData();
            ReportChartDataDTO.SeriesData seriesData;
            for (int i = 0; i < arrSeriesData.length; i++) {
              seriesData = arrSeriesData[i];
              if (seriesData == null || seriesData.getyAxisData() == null)
                continue;
              String[] arryYData = seriesData.getyAxisData();
              for (int k = 0; k < arryYData.length; k++) {
                if (arryYData[k] == null)
                  isEmpty++;
                counter++;
              }
            }
            if (isEmpty == counter) {
              flag = 1;
            }
          }

          String donutData = "";
          String legendFlag = "true";
          String pieDatalabel = " ";
          String pieDataLabelStyle = "formatter: function(){ return this.point.name+' ('+ this.y.toFixed(3) +' , '+ this.percentage.toFixed(2) + '%)' },";
          boolean noDataLegend = false;

          // Set back each call because the Word branch below lowers it.
          maxNumGraphForLegendsOfPie = 30;

          if (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
            donutData = "innerSize:'40%' ,";
          }
          if (!reportChartDataDTO.isLegend()) {
            legendFlag = "false";
          }
          // Word reports drop the data label spacer, allow 10 points with labels and use a fixed
          // 1200×400 size written into the shared size array.
          if ((reportType == ReportUtils.WORD_REPORT) || (reportType == ReportUtils.Cmp_WORD_Report)) {
            pieDatalabel = "";

            maxNumGraphForLegendsOfPie = 10;

            if ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)) {
              widthHeightArr[0] = 1200;
              widthHeightArr[1] = 400;
            }
          }
          // Custom PDF pies replace plotOption entirely with their own pie block, with data labels
          // off.
          if ((reportType == ReportUtils.CUSTOM_PDF_REPORT) && ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART))) {
            if (reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART)
              plotOption = "pie: { allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' } }, showInLegend: false";
            else
              plotOption = "pie: {innerSize:'45%', allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' } }, showInLegend: false";
          }
          else {
            // legendFlag is compared by identity, which holds because it is only ever given these
            // literals. With legends on and more points than the limit the legend shows and labels
            // hide; otherwise labels show. Example: 12 points in a Word report, limit 10, use the
            // legend.
            if (legendFlag == "true") {
              if (counter > maxNumGraphForLegendsOfPie)
                plotOption = "pie: {" + donutData + pieDatalabel + "dataLabels: {" + pieDataLabelStyle + "enabled: " + false + ",style: {fontWeight: 'normal'}}, showInLegend: true}, " + plotOption;
              else
                plotOption = "pie: {" + donutData + pieDatalabel + "dataLabels: {" + pieDataLabelStyle + "enabled: " + true + ",style: {fontWeight: 'normal'}}, showInLegend: false}, " + plotOption;
            }
            else
              plotOption = "pie: {" + donutData + pieDatalabel + "dataLabels: {" + pieDataLabelStyle + "enabled: " + false + ",style: {fontWeight: 'normal'}}, showInLegend: false}, " + plotOption;
          }
          // The custom PDF pie legend shows each point's share of getTotalDataForPieLegend.
          // Example: y 25 of total 200 prints '(12.50%)'. A bottom note is added when non-business
          // hours were excluded.
          if ((reportType == ReportUtils.CUSTOM_PDF_REPORT) && ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART))) {
            if (reportChartDataDTO.isNonBusinessHourEnable() && reportChartDataDTO.getNonBusinessScheduleData() != null && reportChartDataDTO.getNonBusinessScheduleData().size() > 0 && ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART))) {
              return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: null , y: 0, style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: { title: {    text: null   }, min: 0 },legend: { labelFormatter: function() {return this.name + ' (' + (this.y/" + reportChartDataDTO.getTotalDataForPieLegend() + "*" + "100).toFixed(2) + '%)';}, borderWidth:0, itemStyle:{color:'black'}, " + legendAlign + "},colors: " + Arrays.toString(colors) + ",plotOptions: {pie: {" + donutData + "dataLabels: {enabled: false}, showInLegend:" + reportChartDataDTO.isLegend() + "}},title: {style: {fontSize: '11px'},verticalAlign: 'bottom',text: '(Note - NonBusiness hour(s) data excluded)'},series:" + chrtDataArr + "}";
            }
            else
              return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: null , y: 0, style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: { title: {    text: null   }, min: 0 },legend: { labelFormatter: function() {return this.name + ' (' + (this.y/" + reportChartDataDTO.getTotalDataForPieLegend() + "*" + "100).toFixed(2) + '%)';}, borderWidth:0, itemStyle:{color:'black'}, " + legendAlign + "},colors: " + Arrays.toString(colors) + ",plotOptions: {pie: {" + donutData + "dataLabels: {enabled: false}, showInLegend:" + reportChartDataDTO.isLegend() + "}},series:" + chrtDataArr + "}";
          }
          // Regular pies use the titled template, or 'Data Not Available' with no legend when flag
          // is set; each variant adds the bottom note when non-business hours apply.
          if (reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
            if (flag == 0) {
              if (reportChartDataDTO.isNonBusinessHourEnable() && reportChartDataDTO.getNonBusinessScheduleData() != null && reportChartDataDTO.getNonBusinessScheduleData().size() > 0 && ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART))) {
                return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: { title: {    text: null   }, min: 0},legend: {" + legendAlign + "enabled:" + reportChartDataDTO.isLegend() + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},title: {style: {fontSize: '11px'},verticalAlign: 'bottom',text: '(Note - NonBusiness hour(s) data excluded)'},series:" + chrtDataArr + "}";
              }
              else
                return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: { title: {    text: null   }, min: 0},legend: {" + legendAlign + "enabled:" + reportChartDataDTO.isLegend() + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},series:" + chrtDataArr + "}";
            } // flag
            else {
              if (reportChartDataDTO.isNonBusinessHourEnable() && reportChartDataDTO.getNonBusinessScheduleData() != null && reportChartDataDTO.getNonBusinessScheduleData().size() > 0 && ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART))) {
                return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>Data Not Available</strong>', y: 230, style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: { title: {    text: null   }, min: 0},legend: {enabled:" + noDataLegend + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},title: {style: {fontSize: '11px'},verticalAlign: 'bottom',text: '(Note - NonBusiness hour(s) data excluded)'},series:" + chrtDataArr + "}";
              }
              else {
                return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>Data Not Available</strong>', y: 230, style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: { title: {    text: null   }, min: 0},legend: {enabled:" + noDataLegend + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},series:" + chrtDataArr + "}";
              }
            } // else for flag
          }
          else {
            // Percentile and slab count graphs that reach this builder without being pies use the
            // titled template without threshold lines.
            if (reportChartDataDTO.isNonBusinessHourEnable() && reportChartDataDTO.getNonBusinessScheduleData() != null && reportChartDataDTO.getNonBusinessScheduleData().size() > 0 && ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART))) {
              return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: { title: {    text: null   }, min: 0},legend: {" + legendAlign + "enabled:" + reportChartDataDTO.isLegend() + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},title: {style: {fontSize: '11px'},verticalAlign: 'bottom',text: '(Note - NonBusiness hour(s) data excluded)'},series:" + chrtDataArr + "}";
            } // Isnonbusiness
            else {
              return "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: { title: {    text: null   }, min: 0},legend: {" + legendAlign + "enabled:" + reportChartDataDTO.isLegend() + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},series:" + chrtDataArr + "}";
            }
          }
        }
      }
      else {
        // multi axis chart
        plotOption = "series:{" + "borderWidth: 0," + "marker: {enabled: false}}";
        // Multi-axis charts use a fixed series block in place of plotOption and place the y-axis
        // array built above.
        return "{chart: {" + chartName + ": 'spline', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, xAxis: [{ type: '" + datetime + "'" + labelStyle + ", title:{text:'" + xAxisTitle + "'}}], yAxis: [" + yAxisInfo + "],legend: {enabled:" + isLegend + "},colors: " + Arrays.toString(colors) + ",plotOptions: {" + plotOption + "},series:" + chrtDataArr + "}";
      }
    }
    catch (Exception ex) {
      // Returns null on any exception; createChart then logs the option as null or empty.
      Log.stackTraceLog(className, "generateChartForNormal", "", "", "Exception - ", ex);
      return null;
    }
    finally {
      // Only plotOption, title, correlated names and the threshold flag are reset; xAxisTitle,
      // thresholdValue and maxRange carry into the next chart.
      plotOption = "";
      correlatedXAxisName = "";
      correlatedYAxisName = "";
      chartTitle = "";
      isThresholdApplied = true; // for static reset
    }
  }

  /*
   * Builds the chart option string for percentile, slab count and trend charts.
   */
  public static String generateChartForPercentile(ReportChartDataDTO reportChartDataDTO, String[] color, String[] getGroupNameArray) {
    // Categories come from getArrayTimeStampForPercentileAndSlabCount; trend charts size the chart
    // from group and series counts and pick the series layout from config, while other charts use
    // getDataForChart without timestamps. The finally block clears chartTitle and plotOption and
    // restores isThresholdApplied.
    try {

      String yAxisTitle = "";
      String xAxisCategories = "[";

      // The category array must be non-null; a null array throws and the method returns null.
      // Example: ['50','90'] gives [ '50', '90'].
      int percentileLen = reportChartDataDTO.getArrayTimeStampForPercentileAndSlabCount().length;

      String[] slabCountStrArr = reportChartDataDTO.getArrayTimeStampForPercentileAndSlabCount();
      for (int j = 0; j < percentileLen; j++) {
        if (j != (percentileLen - 1))
          xAxisCategories += " '" + slabCountStrArr[j] + "',";
        else {
          xAxisCategories += " '" + slabCountStrArr[j] + "']";
        }
      }

      // Trend charts take title and y-axis title from chartLevelInfoArr; other charts rerun
      // getWidthAndHeight with no chart type.
      if (isFromTrend) {
        chartTitle = chartLevelInfoArr[0];
        yAxisTitle = chartLevelInfoArr[1];
      }
      else if (reportChartDataDTO.getChartType() != ReportUtils.MULTILAYOUT_CHART && isFromTrend == false)
        getWidthAndHeight(reportType, isFromTrend, 0, 0, -1);

      boolean isCompareFlag = false;
      if (reportType == ReportUtils.COMPARE_REPORT)
        isCompareFlag = true;

      // Stays null because non-normal graphs write bare values, and the categories give their
      // positions.
      long[] timeStamp = null;
      String strDataWithNodeInfo = "";

      String labelStyle = "";
      if (isFromTrend) {

        // Width is groups × series × 10 pixels, kept between 1300 and 32750, with height fixed at
        // 600. Example: 5 groups and 40 series give 2000; 2 groups and 10 series give 200, raised
        // to 1300.
        double width = (getGroupNameArray.length * reportChartDataDTO.getArraySeriesData().length) * 10;

        if (width < 1300) {
          width = 1300;
        }

        if (width > 32750) {
          width = 32750;
        }

        getWidthAndHeight(ReportUtils.COMPARE_REPORT, true, (int) width, 600, -1);

        // Config keys choose the trend layout per chart kind: the measurement layout gives one
        // series per graph with one point per group, while the graph layout makes graph names the
        // categories and each group a series.
        if (reportChartDataDTO.getChartType() == ReportUtils.LINE_CHART) {
          if (ReportUtils.TREND_GROUP_BY_MSR_LINE == Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREND_GROUP_BY_MSR_LINE", "1"))) { // 1:msr, 0:graph
            strDataWithNodeInfo = getDataForTrendChartAgainstMSR(reportChartDataDTO, getGroupNameArray.length);
          }
          else {
            xAxisCategories = "[" + setCategoryForAgainstGraph(reportChartDataDTO, getGroupNameArray.length) + "]";
            strDataWithNodeInfo = getDataForTrendChartAgainstGraph(reportChartDataDTO, getGroupNameArray);
          }
        }
        else {
          if (ReportUtils.TREND_GROUP_BY_MSR_BAR == Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREND_GROUP_BY_MSR_BAR", "0"))) { // 1:msr, 0:graph
            strDataWithNodeInfo = getDataForTrendChartAgainstMSR(reportChartDataDTO, getGroupNameArray.length);
          }
          else {
            xAxisCategories = "[" + setCategoryForAgainstGraph(reportChartDataDTO, getGroupNameArray.length) + "]";
            strDataWithNodeInfo = getDataForTrendChartAgainstGraph(reportChartDataDTO, getGroupNameArray);
          }
        }

      }
      else {
        strDataWithNodeInfo = getDataForChart(reportChartDataDTO, timeStamp, "");
      }

      if (debugLevel > 1)
        Log.debugLogAlways(className, "generateChartForPercentile", "", "", "Method called. chrtDataArr : " + strDataWithNodeInfo);

      // Spliced right after 'enabled:', so the custom PDF and trend branches can append further
      // legend keys to it.
      String showLegend = isCompareFlag + "";
      String dynamicPositionStr = "";
      String liClr = "";
      String itemWidthStr = "";

      if ((reportType == ReportUtils.COMPARE_REPORT) && (reportChartDataDTO.getArraySeriesData() != null)) {
        for (int ix = 0; ix < reportChartDataDTO.getArraySeriesData().length; ix++) {
          if (reportChartDataDTO.getArraySeriesData()[ix] == null || reportChartDataDTO.getArraySeriesData()[ix].getSeriesName() == null) {
            continue;
          }
          itemWidthStr = "itemWidth: '' ,";
          break;
        }
      }

      // For trend charts each color becomes a vertical gradient object, which changes the caller's
      // array; liClr joins the colors for the colors array.
      for (int k = 0; k < reportChartDataDTO.getArraySeriesData().length; k++) {
        if (isFromTrend == true) {
          color[k] = "{" + "linearGradient: [0,0,0,450]," + "stops: [" + "[0, " + color[k] + "]," + "[1, Highcharts.Color(" + color[k] + ").brighten(0.6).get('rgb')]" + "]" + "}";

        }

        if (liClr.equals(""))
          liClr = color[k];
        else
          liClr += "," + color[k];

      }

      // Non-center legend positions add a vertical layout aligned to that side.
      if ((reportChartDataDTO.getLegendPosition() != null) && (!reportChartDataDTO.getLegendPosition().equals("")) && (!reportChartDataDTO.getLegendPosition().equalsIgnoreCase("center"))) {
        dynamicPositionStr += ",verticalAlign:'middle',layout:'vertical',align:'" + reportChartDataDTO.getLegendPosition() + "'";
      }

      // Custom PDF charts get bold black labels, staggered for slab counts other than scatter, and
      // a legend flag from the DTO with position and style.
      if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
        labelStyle = labelStyle + "labels:{ style:{color:'black', fontWeight:'bold'},";
        if ((reportChartDataDTO.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) && (reportChartDataDTO.getChartType() != ReportUtils.SCATTER_CHART)) {
          labelStyle = labelStyle + "staggerLines:2,";
        }
        showLegend = reportChartDataDTO.isLegend() + dynamicPositionStr + ",itemStyle:{ color: 'black' },borderWidth: 0";
      }

      String xAxisTitleStr = "";
      // Trend charts drop the x title, rotate labels by -45 degrees at 9px and let
      // getLegendForTrend extend the legend.
      if (isFromTrend) {
        xAxisTitle = "";
        xAxisTitleStr = ",labels: {rotation: -45,align: 'right',reserveSpace: true,style: {fontSize: '9px',fontFamily: 'Verdana, sans-serif'}}";
        showLegend = getLegendForTrend(chartType, showLegend);
      }

      // More than 50 percentile categories show only every tenth label.
      if (reportChartDataDTO.getGraphType() == ReportUtils.PERCENTILE_GRAPH) {
        if (reportChartDataDTO.getArrayTimeStampForPercentileAndSlabCount() != null && reportChartDataDTO.getArrayTimeStampForPercentileAndSlabCount().length > 50) {
          if (labelStyle.equals(""))
            labelStyle = " labels:{ step:10}" + ",";
          else
            labelStyle += "step: 10,";
        }
      }
      else if ((reportChartDataDTO.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) && (reportChartDataDTO.getChartType() != ReportUtils.SCATTER_CHART)) {
        // Slab counts other than scatter stagger labels over two lines; this replaces the trend
        // label block.
        xAxisTitleStr = ",labels: {staggerLines:  2}";
      }

      // Category series options are appended to whatever plotOption holds already.
      plotOption = getPlotOptionForPerCategory(plotOption, reportChartDataDTO.getGraphType(), reportChartDataDTO.getArrayTimeStampForPercentileAndSlabCount(), reportChartDataDTO.getChartType(), isFromTrend, reportType);

      if (chartType.equals("line")) {
        chartType = "spline";
      }

      String strSeries = "";
      // The custom PDF template puts the label fragment and title in one x-axis entry; the default
      // adds the trend or slab label block and the legend item width.
      if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
        strSeries = "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}}, credits: {enabled: false}, " + "xAxis: [{categories:" + xAxisCategories + "," + labelStyle + " title:{text:'" + xAxisTitle + "'}}}], " + "yAxis: { labels:{style:{fontWeight:'bold',color:'black'}}, title: {    text: '" + yAxisTitle + "'  },min: 0},legend: {itemStyle:{color:'black'},enabled:" + showLegend + "},colors: [" + liClr + "],plotOptions: {" + plotOption + "},series:" + strDataWithNodeInfo + "}"; // for pdf settings
      }
      else {
        strSeries = "{chart: {" + chartName + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},subtitle: {text: null},title: {  text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}}, credits: {enabled: false}, " + "xAxis: [{categories:" + xAxisCategories + "," + labelStyle + " title:{text:'" + xAxisTitle + "'}" + xAxisTitleStr + "}], " + "yAxis: { title: {    text: '" + yAxisTitle + "'  },min: 0},legend: {" + itemWidthStr + "enabled:" + showLegend + "},colors: [" + liClr + "],plotOptions: {" + plotOption + "},series:" + strDataWithNodeInfo + "}";
      }
      return strSeries;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "generateChartForPercentile", "", "", "Exception - ", ex);
      return null;
    }
    finally {
      chartTitle = "";
      isThresholdApplied = true; // for static reset
      plotOption = "";
    }
  }

  /*
   * This getStringChartType function use to generate string from chart type
   */
  public static void getStringChartType(int chartType) {
    // Maps the numeric chart type to the Highcharts type text in the static chartType; other
    // types, such as tile charts, leave the previous value.
    if ((chartType == ReportUtils.LINE_CHART) || (chartType == ReportUtils.MULTILAYOUT_CHART) || (chartType == ReportUtils.CORRELATED_CHART) || (chartType == ReportUtils.NORMAL_PERCENTILE_LINE)) {
      ReportHighChartGenerateAndSave.chartType = "spline";
    }
    else if (chartType == ReportUtils.BAR_CHART || (chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.STACKED_LINE_BAR_CHART)) {
      ReportHighChartGenerateAndSave.chartType = "column";
    }
    else if (chartType == ReportUtils.AREA_CHART || (chartType == ReportUtils.STACKED_AREA_CHART)) {
      ReportHighChartGenerateAndSave.chartType = "area";
    }
    else if (chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART) {
      ReportHighChartGenerateAndSave.chartType = "pie";
    }
    else if (chartType == ReportUtils.MultiAxis_CHART) {
      ReportHighChartGenerateAndSave.chartType = "multiaxis";
    }
    else if (chartType == ReportUtils.SCATTER_CHART) {
      ReportHighChartGenerateAndSave.chartType = "scatter";
    }
  }

  /*
   * This function returns chart option for hierarchical report. This chart formed using highchart.
   */
  public static String createChartForHierarchical(String graphName, String chartDataInfo, ReportChartDataDTO reportChartDataDTO, int width, String[] dataWithMetaData, Set<String> keys) {

    // Builds a 600×450 column chart with one series named after the graph. With width 0 it draws
    // one bar; otherwise one bar per entry of dataWithMetaData that is not '-', labelled by the
    // matching key.
    try {
      isFromTrend = false;
      reportType = ReportUtils.HIERARCHICAL_REPORT;
      String plotOp = "enabled:true, borderWidth: 0,itemWidth: 300";
      String xAxisTitleStr = ",labels: {rotation: -45,align: 'right',reserveSpace: true,style: {fontSize: '9px',fontFamily: 'Verdana, sans-serif'}},"; // static value for all report

      String chartTitleWithDate = graphName;
      String xAxisTitleNode = " ";
      String liClr = ""; // used for color
      String xAxisCategories;

      // Single bar: the category is the graph name after its first '-', and the data becomes a
      // pair with an empty label. Example: 'Hits-Server1' gives category 'Server1'.
      if (width == 0) {
        if (graphName.indexOf("-") > -1) {
          graphName = graphName.substring(graphName.indexOf("-") + 1);
        }

        xAxisCategories = "'" + graphName + "'";
        liClr = "'#00008f'";
        chartDataInfo = "[''," + chartDataInfo + "]";
      }
      else {
        if (dataWithMetaData == null) {
          Log.errorLog(className, "createChartForHierarchical", "", "", "dataWithMetaData is null");
          return null;
        }

        // Keys are read in step with dataWithMetaData, so a '-' entry still uses up its key.
        Iterator<String> it = keys.iterator();
        for (int i = 0; i < dataWithMetaData.length; i++) {
          String xName = "";
          if (it.hasNext()) {
            xName = it.next().toString();
          }

          if (!dataWithMetaData[i].equals("-")) {

            if (xName.length() > 0) {
              xAxisTitleNode += "'" + xName + "',";
            }
            liClr += "'#00008f'";
            // The pieces rptUtilsBean.split returns are joined with no separator, so each entry
            // adds one value.
            if (dataWithMetaData[i].indexOf(",") > -1) {
              String dataWithMetaDataArr[] = rptUtilsBean.split(dataWithMetaData[i], ",");
              chartDataInfo += String.join("", dataWithMetaDataArr);
            }
            else {
              chartDataInfo += dataWithMetaData[i];
            }

            if (i != dataWithMetaData.length - 1) // not for last matrix
            {
              liClr += ",";
              chartDataInfo += ",";
            }
          }

        }

        // Drops the trailing comma. Example: keys A and B give 'A','B' after a leading space.
        xAxisCategories = xAxisTitleNode.substring(0, xAxisTitleNode.length() - 1);
      }

      String strSeries = "{'data':[" + chartDataInfo + "],'name':'" + graphName + "'}";

      String columnPlotOption = "column: {dataLabels: {enabled: true,crop: false, rotation: -90, align: 'top', y: -6}}"; // y:-6 for showing value just above top line
      // Fewer than 11 values get a fixed 20-pixel bar width.
      if (chartDataInfo.indexOf(",") == -1 || chartDataInfo.split(",").length < 11) {
        columnPlotOption += ",series:{pointWidth:20}"; // to define width of bar, suppose only few bar are appearing then width will be increased
      }

      // The y-axis title is the graph name before the first ' - ', cut to 36 characters plus
      // '...'.
      String yAxisStr = chartTitleWithDate.split(" - ")[0];

      if (yAxisStr.length() > 36)
        yAxisStr = yAxisStr.substring(0, 36) + "...";

      // Threshold lines as for other charts, followed by a comma so they sit before the title key.
      String hierarchicalThreshold = populateThresholdForMultiAxisGraph(getThresholdList(reportChartDataDTO));
      if (hierarchicalThreshold.trim().length() > 0)
        hierarchicalThreshold += ",";

      double maxValue;
      if (isThresholdApplied) {
        maxValue = getMaxValue(reportChartDataDTO);
        if (Double.parseDouble(maxRange) <= maxValue) {
          maxRange = maxValue + "";
        }
      }

      String strOption = "{chart: { marginTop:'60',type: 'column', width: 600, height:450},subtitle: {text: null},title: { text: '<strong>" + chartTitle + "</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}}, credits: {enabled: false}, xAxis: [{categories:[" + xAxisCategories + "], title:{text:'" + xAxisTitle + "'}" + xAxisTitleStr + "}], yAxis: { " + hierarchicalThreshold + " title: {text:'" + yAxisStr + "' },min: 0},legend: {" + plotOp + "},colors: [" + liClr + "],plotOptions: {" + columnPlotOption + "},series:[" + strSeries + "]}";

      Log.debugLogAlways(className, "createChartForHierarchical", "", "", "Method called. chartOption : " + strOption);

      return strOption;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "createChartForHierarchical", "", "", "Exception - ", ex);
      return null;
    }
    finally {
      // Restores the flag even when populateThresholdForMultiAxisGraph cleared it above.
      isThresholdApplied = true; // for static reset
    }
  }

  /*
   * This getThresholdList function returns minor,major, critical values as array for showing thresholds on report.
   */
  private static ArrayList<String[]> getThresholdList(ReportChartDataDTO reportChartDataDTO) {

    // Returns minor, major and critical entries in that order, each as [value, color]; a threshold
    // of -1 gives an empty value. Colors come from the dashboard config with the defaults shown,
    // read after reloading the config file. Returns null on error.
    try {
      DashboardConfigProperties.loadConfigFile();
      String minorColor = DashboardConfigProperties.getKeyWordValue("minThreshold", "rgb(0, 0, 0)");
      String majorColor = DashboardConfigProperties.getKeyWordValue("majorThreshold", "rgb(26, 117, 255)");
      String criticalColor = DashboardConfigProperties.getKeyWordValue("criticalThreshold", "rgb(255, 0, 0)");

      ArrayList<String[]> thresholdList = new ArrayList<String[]>();
      String minThreshold[] = new String[2];
      String majorThreshold[] = new String[2];
      String criticalThreshold[] = new String[2];

      if (reportChartDataDTO.getMinValueThreshold() != -1) {
        minThreshold[0] = Double.toString(reportChartDataDTO.getMinValueThreshold());
      }
      else
        minThreshold[0] = "";
      minThreshold[1] = minorColor;
      thresholdList.add(minThreshold);

      if (reportChartDataDTO.getMaxValueThreshold() != -1) {
        majorThreshold[0] = Double.toString(reportChartDataDTO.getMaxValueThreshold());
      }
      else
        majorThreshold[0] = "";
      majorThreshold[1] = majorColor;
      thresholdList.add(majorThreshold);

      if (reportChartDataDTO.getCriticalValueThreshold() != -1) {
        criticalThreshold[0] = Double.toString(reportChartDataDTO.getCriticalValueThreshold());
      }
      else
        criticalThreshold[0] = "";
      criticalThreshold[1] = criticalColor;
      thresholdList.add(criticalThreshold);
      return thresholdList;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getThresholdList", "", "", "Exception - ", ex);
      return null;
    }
  }

  /*
   * Builds trend chart series data grouped by graph
   */
  private static String getDataForTrendChartAgainstGraph(ReportChartDataDTO reportChartDataDTO, String[] getGroupNameArray) {
    // Entries are grouped by graph, compareCount per graph, so group ix of graph jx sits at ix +
    // jx*compareCount. Example: 2 groups and 3 graphs put group 0 at 0, 2, 4 and group 1 at 1, 3,
    // 5. Each group becomes one series of [name, first value] points.
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getDataForTrendChartAgainstGraph", "", "", "Method called.");
      String resultData = "";
      ReportChartDataDTO.SeriesData[] arrSeriesData = reportChartDataDTO.getArraySeriesData();
      if (arrSeriesData == null)
        return null;
      String graphName = "";
      String strData1 = "";
      int xSlab = -1;
      int compareCount = getGroupNameArray.length;
      // Integer division, so entries beyond the last full graph are ignored.
      int graphDataLength = arrSeriesData.length / compareCount;

      for (int ix = 0; ix < compareCount; ix++) {
        strData1 = "data: [";
        for (int jx = 0; jx < graphDataLength; jx++) {
          if (arrSeriesData[ix + jx * compareCount] == null) {
            Log.errorLog(className, "getDataForTrendChartAgainstGraph", "", "", "series data is null.");
            continue;
          }
          graphName = arrSeriesData[ix + jx * compareCount].getSeriesName();
          // Only names containing '-' are plotted; a name that also contains '(' is replaced by
          // the group name before its first '|'.
          if (graphName.indexOf("-") != -1) {
            if (graphName.indexOf("(") > -1) {
              String nameArray[] = getGroupNameArray[ix].split("\\|");
              graphName = nameArray[0];
            }
            String[] strData = arrSeriesData[ix + jx * compareCount].getyAxisData();
            if (strData == null || strData.length == 0) {
              Log.errorLog(className, "getDataForTrendChartAgainstGraph", "", "", "y axis data is null for series.");
              continue;
            }
            xSlab += 1;
            strData1 += "['" + graphName + "'," + strData[0] + "]";
            if (jx != (graphDataLength - 1)) {
              strData1 += ",";
            }
          }
        }
        resultData += "{";
        resultData += strData1 + "]";
        // The series takes the last graph name seen in its loop.
        resultData += ", name: '" + graphName + "'}";
        if (ix != (compareCount - 1)) {
          resultData += ",";
        }
      }
      String result = "[" + resultData + "]";
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getDataForTrendChartAgainstGraph", "", "", "strSeries : " + resultData);
      return result;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getDataForTrendChartAgainstGraph", "", "", "Exception: ", ex);
      return null;
    }
  }

  /*
   * Builds trend chart series data grouped by measurement
   */
  private static String getDataForTrendChartAgainstMSR(ReportChartDataDTO reportChartDataDTO, int compareCount) {

    // Each run of compareCount consecutive entries forms one series of their first values, named
    // by the series name up to its last '('. Example: compareCount 3 and 6 entries give two series
    // of three points.
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getDataForTrendChartAgainstMSR", "", "", "Method called.");
      String resultData = "";
      String strData1 = "";
      ReportChartDataDTO.SeriesData[] arrSeriesData = reportChartDataDTO.getArraySeriesData();
      String[] seriesArray;
      String graphName = "";
      if (arrSeriesData == null)
        return null;
      strData1 = "data: [";
      for (int ix = 0; ix < arrSeriesData.length; ix++) {
        if (arrSeriesData[ix] == null) {
          Log.errorLog(className, "getDataForTrendChartAgainstMSR", "", "", "series data is null.");
          continue;
        }

        seriesArray = arrSeriesData[ix].getyAxisData();
        if (seriesArray == null || seriesArray.length == 0 || seriesArray[0] == null) {
          Log.errorLog(className, "getDataForTrendChartAgainstMSR", "", "", "y axis data is null for series.");
          continue;
        }
        graphName = arrSeriesData[ix].getSeriesName();
        if (graphName.indexOf("(") > -1)
          graphName = graphName.substring(0, graphName.lastIndexOf("("));

        strData1 += seriesArray[0];
        // A series closes at every compareCount-th position, so skipped entries still count toward
        // the run.
        if (((ix + 1) % compareCount) == 0) {
          resultData += "{";
          resultData += strData1 + "]";
          resultData += ", name: '" + graphName + "'}";
          if (ix != (arrSeriesData.length - 1)) {
            resultData += ",";
          }
          strData1 = "data: [";
        }
        else
          strData1 += ",";

      }
      String result = "[" + resultData + "]";
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getDataForTrendChartAgainstMSR", "", "", "strSeries : " + resultData);
      return result;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getDataForTrendChartAgainstMSR", "", "", "Exception: ", ex);
      return null;
    }
  }

  /*
   * Builds the series data string for normal, pie, percentile and correlated charts
   */
  public static String getDataForChart(ReportChartDataDTO reportChartDataDTO, long[] timeStamp, String timeZone) {

    // Returns the series array as JavaScript text. Normal graphs give [time, value] points; other
    // graphs give bare values; pies give one {data:[{name, y}]} series; correlated charts give one
    // [x, y] series after sorting and bucketing. Returns null on any exception.
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getDataForChart", "", "", "Method called.");
      long[] arrTimeStamp = null;
      String strSeries = "";
      int countNull = 0;

      ReportChartDataDTO.SeriesData[] arrSeriesData = reportChartDataDTO.getArraySeriesData();
      // Sized to all series; getYAxisForMultiAxisGraph reads the names from it.
      multiAxisGraphNameArr = new String[arrSeriesData.length];

      String[][] correlationStrDbl = null;
      String[] strData;
      if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART) {
        correlationStrDbl = new String[2][];
      }

      int seriesCount = arrSeriesData.length;
      // Only the first six multi-axis series are tied to their own y axis.
      if (reportChartDataDTO.getChartType() == ReportUtils.MultiAxis_CHART && seriesCount > 6) // multiaxis graph plot only 6 series
        seriesCount = 6;
      for (int ix = 0; ix < arrSeriesData.length; ix++) {
        String strData1 = "data: [";

        // A null series becomes a placeholder named 'NA' with one [0, null] point, and countNull
        // then skips the rest of this pass.
        if (arrSeriesData[ix] == null) {
          countNull = 1;
          strData1 += "[" + 0 + "," + null + "]]";
          strSeries += "{" + strData1 + ", name: 'NA'},";
          Log.errorLog(className, "getDataForChart", "", "", "series data is null.");
        }
        if (countNull == 0) {
          strData = arrSeriesData[ix].getyAxisData();
          if (strData == null || strData.length == 0) {
            Log.errorLog(className, "getDataForChart", "", "", "y axis data is null for series.");
            continue;
          }

          if ((reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART) && (reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART)) {
            if (reportChartDataDTO.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
              // Compare reports replace absolute times with offsets from zero: from the series'
              // MSR timestamps when present, else from a period parsed from the timeZone argument,
              // which then holds text such as '5 Minute(s)'.
              if (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report || reportType == ReportUtils.Cmp_WORD_Report) {
                long[] tempTimeStamp = new long[strData.length];
                if (arrSeriesData[ix].getArrayTimeStampMSR() != null) {
                  arrTimeStamp = arrTimeStampNormalForCompareTimeFromMSRArr(arrSeriesData[ix].getArrayTimeStampMSR());
                }
                else {
                  arrTimeStamp = arrTimeStampNormalForCompare(tempTimeStamp, timeZone);
                }
              }
              else {
                arrTimeStamp = timeStamp;
              }
            }

            String graphName = arrSeriesData[ix].getSeriesName();
            // name array for multiaxis chart
            if (reportChartDataDTO.getChartType() == ReportUtils.MultiAxis_CHART) {
              multiAxisGraphNameArr[ix] = graphName;
            }
            strSeries += "{";
            // for correlation chart only
            if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART) {
              if (ix == 2) {
                break;
              }

              correlationStrDbl[ix] = new String[strData.length];
            }
            for (int jx = 0; jx < strData.length; jx++) {
              if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART) {
                correlationStrDbl[ix][jx] = strData[jx];
              }
              if (reportChartDataDTO.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
                // Stops when there are fewer timestamps than values.
                if (arrTimeStamp.length < jx + 1)
                  break;
                strData1 += "[" + Long.toString(arrTimeStamp[jx]) + "," + strData[jx] + "]";

              }
              else {
                strData1 += strData[jx];
              }

              if (jx != (strData.length - 1)) {
                strData1 += ",";
              }
            }

            strData1 += "]";
            // Stacked line-bar: the first series is a spline and later series are stacked columns.
            if (reportChartDataDTO.getChartType() == ReportUtils.STACKED_LINE_BAR_CHART) {
              if (strSeries.equals("{")) { // first series
                strSeries += "type: 'spline', " + strData1 + ", name: '" + graphName + "'}";
              }
              else {
                strSeries += "type: 'column', stacking: 'normal'," + strData1 + ",name: '" + graphName + "'}";
              }
            }
            else {
              String strAppend = "";
              if ((reportChartDataDTO.getChartType() == ReportUtils.MultiAxis_CHART) && (ix < arrSeriesData.length) && (seriesCount > ix)) {
                strAppend = ", yAxis:" + ix;
              }

              strSeries += strData1 + strAppend + ", name: '" + graphName + "'}";
            }

            if (ix != (arrSeriesData.length - 1)) {
              strSeries += ",";
            }
          }
          else {
            // Pie slices use only the first value and skip null values and strings made only of
            // zeros and a point. Example: '0.000' turns into '.' and is skipped; '10.5' is kept.
            strData = arrSeriesData[ix].getyAxisData();

            if (strData[0] != null && !strData[0].replaceAll("0", "").equals(".") && !strData[0].replaceAll("0", "").equals("")) {
              // no data bracket for pie and donut
              strSeries += "{name: '" + arrSeriesData[ix].getSeriesName() + "', y: " + strData[0] + "}";
              if (ix != (arrSeriesData.length - 1)) {
                strSeries += ",";
              }
            }
          }
        }
        countNull = 0;
      }

      if ((reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART) || (reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)) {
        // Removes the trailing comma left when later slices were skipped, then wraps all slices in
        // one series.
        if ((strSeries.lastIndexOf(",") == (strSeries.length() - 1)) && (strSeries.length() > 0)) {
          strSeries = strSeries.substring(0, strSeries.length() - 1);
        }
        strSeries = "{data:[" + strSeries + "]}";
      }
      // for correlation graph
      else if (reportChartDataDTO.getChartType() == ReportUtils.CORRELATED_CHART && reportType != ReportUtils.COMPARE_REPORT) {
        // Correlated charts outside compare reports: x from the first series, y from the second,
        // padded with 0 to the longer length; null and empty strings also become 0.
        int maxYsize;
        if (correlationStrDbl[0].length >= correlationStrDbl[1].length)
          maxYsize = correlationStrDbl[0].length;
        else
          maxYsize = correlationStrDbl[1].length;

        double[] xData = new double[maxYsize];
        double[] yData = new double[maxYsize];

        for (int i = 0; i < maxYsize; i++) {

          if (i <= correlationStrDbl[0].length - 1 && correlationStrDbl[0][i] != null && correlationStrDbl[0][i].length() > 0)
            xData[i] = Double.parseDouble(correlationStrDbl[0][i]);
          else
            xData[i] = 0d;
          if (i <= correlationStrDbl[1].length - 1 && correlationStrDbl[1][i] != null && correlationStrDbl[1][i].length() > 0)
            yData[i] = Double.parseDouble(correlationStrDbl[1][i]);
          else
            yData[i] = 0d;

        }

        // sort by x value, keeping y values paired
        for (int i = 0; i < xData.length; i++) {
          // Empty or NaN x values move toward the end of the sorted run.
          for (int j = xData.length - 1; j > i; j--) {
            if (TimeBasedDataUtils.isEmptyORNaNSample(xData[j - 1]) || (xData[j] < xData[j - 1])) {
              double temp1 = xData[j];
              xData[j] = xData[j - 1];
              xData[j - 1] = temp1;

              double temp2 = yData[j];
              yData[j] = yData[j - 1];
              yData[j - 1] = temp2;
            }
          }
        }

        double percentile = 10;
        double[] arr_YData_to_group = null;
        double[] arr_XData_to_group = null;
        // Bucketing: the range runs from the first to the last non-empty sorted x; fewer buckets
        // are used when the range is smaller than the bucket count, and the step is range /
        // (buckets - 1).
        if (reportChartDataDTO.getTotalBuckets() > 0) {
          int totalBucket = reportChartDataDTO.getTotalBuckets();
          double maxVal = 0;
          double minVal = 0;
          double maxXSize;
          for (int i = 0; i < xData.length; i++) {
            if (!TimeBasedDataUtils.isEmptyORNaNSample(xData[i])) {
              minVal = xData[i];
              break;
            }
          }

          for (int i = xData.length - 1; i >= 0; i--) {
            if (!TimeBasedDataUtils.isEmptyORNaNSample(xData[i])) {
              maxVal = xData[i];
              break;
            }
          }

          // Example: a range of 3.7 with 10 buckets gives floor 3 buckets and a step of 1.85.
          if ((maxVal - minVal) < totalBucket) {
            totalBucket = (int) Math.floor((maxVal - minVal));
          }

          if (totalBucket > 1) {
            int noOfValues = totalBucket - 1;
            maxXSize = (maxVal - minVal) / noOfValues;
          }
          else {
            maxXSize = 1;
          }

          // A range under 1 gives 0 buckets, so the configured count is restored and the step is
          // 1.
          if (totalBucket == 0) {
            totalBucket = reportChartDataDTO.getTotalBuckets();
          }
          // resize /copy the x axis data
          arr_XData_to_group = new double[totalBucket];
          if ((Math.floor(maxVal - minVal) <= 1))
            maxXSize = 1;
          double prev = minVal + maxXSize;

          int iPoint = 1;
          // Rounding places: 3 for steps under 0.01, 2 under 0.1, otherwise 1.
          if (maxXSize < .01)
            iPoint = 3;
          else if (maxXSize < 0.1)
            iPoint = 2;
          arr_XData_to_group[0] = new BigDecimal(prev).setScale(iPoint, BigDecimal.ROUND_HALF_UP).doubleValue();
          arr_XData_to_group[totalBucket - 1] = maxVal;
          // Bounds grow by step from min + step; the second-to-last is set to max and the last is
          // rounded. Example: x from 0 to 100 with 5 buckets and step 25 give bounds 25, 50, 75,
          // 100, 125.
          for (int index = 1; index < totalBucket; index++) {

            arr_XData_to_group[index] = arr_XData_to_group[index - 1] + maxXSize;
            if (index == totalBucket - 2) {
              arr_XData_to_group[index] = (float) new BigDecimal(maxVal).setScale(iPoint, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            if (index == totalBucket - 1) {
              arr_XData_to_group[index] = Math.round(arr_XData_to_group[index]);
            }
            else {
              arr_XData_to_group[index] = (float) new BigDecimal(arr_XData_to_group[index]).setScale(iPoint, BigDecimal.ROUND_HALF_UP).doubleValue();
            }

          }

          int[] cntBR_DL = new int[arr_XData_to_group.length];
          // resize /copy and calculate yaxis data
          arr_YData_to_group = new double[arr_XData_to_group.length];

          // Each bucket averages y over x in [previous bound, bound); the first takes all x below
          // its bound and the last all x from the previous bound up. Because x is sorted, the scan
          // stops at the first x past the bound. Example: x 30 lands in the bucket from 25 to 50.
          for (int i = 0; i < arr_YData_to_group.length; i++) {
            for (int j = 0; j < yData.length; j++) {
              if ((i == arr_YData_to_group.length - 1) || !(xData[j] >= arr_XData_to_group[i])) {
                if (i > 0 && xData[j] < arr_XData_to_group[i - 1])
                  continue;

                arr_YData_to_group[i] += yData[j];
                cntBR_DL[i]++;
              }
              else {
                break;
              }
            }
          }

          for (int i = 0; i < arr_YData_to_group.length; i++) {
            if (cntBR_DL[i] > 0)
              arr_YData_to_group[i] = arr_YData_to_group[i] / cntBR_DL[i];
          }

        }

        // Without buckets the sorted pairs are used as they are.
        if (arr_YData_to_group == null) {
          arr_YData_to_group = new double[yData.length];
          for (int i = 0; i < arr_YData_to_group.length; i++) {
            arr_YData_to_group[i] = yData[i];
          }
        }

        if (arr_XData_to_group == null) {
          arr_XData_to_group = new double[xData.length];
          for (int i = 0; i < arr_XData_to_group.length; i++) {
            arr_XData_to_group[i] = xData[i];
          }
        }

        // Writes the [x,y] pairs as one series.
        String correlatedData = "{data:[";

        for (int i = 0; i < arr_XData_to_group.length; i++) {
          correlatedData += "[";
          for (int correlatedY = 0; correlatedY < correlationStrDbl.length; correlatedY++) {

            if (correlatedY == 0)
              correlatedData += arr_XData_to_group[i];
            else
              correlatedData += arr_YData_to_group[i];

            if (correlatedY == 0)
              correlatedData += ",";
          }
          if (i != (arr_XData_to_group.length - 1)) {
            correlatedData += "],";
          }
          else
            correlatedData += "]";
        }
        strSeries = correlatedData + "]}";
      }
      String result = "[" + strSeries + "]";
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getDataForChart", "", "", "strSeries : " + strSeries);
      return result;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getDataForChart", "", "", "Exception - ", ex);
      return null;
    }
  }

  /*
   * This arrTimeStampNormalForCompare function return timestamp long array for compare report
   */
  private static long[] arrTimeStampNormalForCompare(long[] arrTimeStamp, String timeOffset) {
    // Overwrites the given array with offsets i × period, where the period comes from text like '2
    // Hour(s)': a count and a unit from seconds up to years, months counted as 30 days and years
    // as 365. A single token counts seconds and an unknown unit gives period 0. Example: '2
    // Hour(s)' with 3 entries gives 0, 7,200,000 and 14,400,000. Returns null when the count does
    // not parse.
    try {
      long tPeriod = 0;
      int tsLength = arrTimeStamp.length;

      // Check time period
      String[] arrData = timeOffset.split(" ");
      if (arrData.length > 1) {
        if (arrData[1].equalsIgnoreCase("Second(s)") || arrData[1].equalsIgnoreCase("Second"))
          tPeriod = Long.parseLong(arrData[0]) * 1000;
        if (arrData[1].equalsIgnoreCase("Minute(s)") || arrData[1].equalsIgnoreCase("Minute"))
          tPeriod = Long.parseLong(arrData[0]) * 60 * 1000;
        if (arrData[1].equalsIgnoreCase("Hour(s)") || arrData[1].equalsIgnoreCase("Hour"))
          tPeriod = Long.parseLong(arrData[0]) * 60 * 60 * 1000;
        if (arrData[1].equalsIgnoreCase("Day(s)") || arrData[1].equalsIgnoreCase("Day"))
          tPeriod = Long.parseLong(arrData[0]) * 24 * 60 * 60 * 1000;
        if (arrData[1].equalsIgnoreCase("Week(s)") || arrData[1].equalsIgnoreCase("Week"))
          tPeriod = Long.parseLong(arrData[0]) * 7 * 24 * 60 * 60 * 1000;
        if (arrData[1].equalsIgnoreCase("Month(s)") || arrData[1].equalsIgnoreCase("Month"))
          tPeriod = Long.parseLong(arrData[0]) * 30 * 24 * 60 * 60 * 1000;
        if (arrData[1].equalsIgnoreCase("Year(s)") || arrData[1].equalsIgnoreCase("Year"))
          tPeriod = Long.parseLong(arrData[0]) * 365 * 24 * 60 * 60 * 1000;
      }
      else {
        tPeriod = Long.parseLong(arrData[0]) * 1000;
      }

      // Update timestamp as per with class time offset
      for (int i = 0; i < tsLength; i++) {
        arrTimeStamp[i] = i * tPeriod;
      }

      return arrTimeStamp;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "arrTimeStampNormalForCompare", "", "", "Exception - ", ex);
      return null;
    }
  }

  /*
   * This getWidthAndHeight function return width and height as array for different report types and chart type
   */
  public static int[] getWidthAndHeight(int reportType, boolean isFromTrend, int width, int height, int chartType) {

    // Fills the shared size array: 1080×500 by default; stats 1333 wide; Word multi-layout and
    // compare from trend take the given size; Word and compare Word 700×400; compare 1200 wide;
    // hierarchical 600×450; HTML 1200×500. Stats is tested first, so the given size never applies
    // to it. Returns the shared array itself.
    if (debugLevel > 1)
      Log.debugLogAlways(className, "getWidthAndHeight", "", "", "Method called.");
    widthHeightArr[0] = 1080;
    widthHeightArr[1] = 500;

    if (reportType == ReportUtils.STATS_REPORT) {
      widthHeightArr[0] = 1333;
    }
    else if ((chartType == ReportUtils.MULTILAYOUT_CHART) && (reportType == ReportUtils.WORD_REPORT)) {
      widthHeightArr[0] = width;
      widthHeightArr[1] = height;

    }
    else if (reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.Cmp_WORD_Report) {
      widthHeightArr[0] = 700;
      widthHeightArr[1] = 400;
    }
    else if (reportType == ReportUtils.COMPARE_REPORT && isFromTrend) {
      widthHeightArr[0] = width;
      widthHeightArr[1] = height;
    }
    else if (reportType == ReportUtils.COMPARE_REPORT && !isFromTrend) {
      widthHeightArr[0] = 1200;
    }
    else if (reportType == ReportUtils.HIERARCHICAL_REPORT) {
      widthHeightArr[0] = 600;
      widthHeightArr[1] = 450;
    }
    else if (reportType == ReportUtils.HTML_REPORT) {
      widthHeightArr[0] = 1200;
      widthHeightArr[1] = 500;
    }

    if (debugLevel > 1)
      Log.debugLogAlways(className, "getWidthAndHeight", "", "", "" + ", chartType : " + chartType + ", width : " + widthHeightArr[0] + ", height : " + widthHeightArr[1]);
    return widthHeightArr;
  }

  /*
   * This getYAxisForMultiAxisGraph function return y axis string for multiple axis, at most 6 axes; the second half of the axes is drawn on the opposite side
   */
  public static String getYAxisForMultiAxisGraph(ReportChartDataDTO reportChartDataDTO, int length, String[] graphNameArr, String[] color, String chrtDataArr, String cssClass) {
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getYAxisForMultiAxisGraph", "", "", "Method called.");
      String yAxisTitle = "";
      String isOpposite = null;

      if (length > 6)
        length = 6;

      // half is length rounded up after halving; axes from index half on go to the opposite side.
      // Example: 5 series give half 3, so axes 3 and 4 are opposite.
      int half = (length / 2);
      if ((half * 2) != length) {
        half = (length + 1) / 2;
      }

      String maxRangeString = "";
      double maxValue;
      if (isThresholdApplied) {
        maxValue = getMaxValue(reportChartDataDTO);
        maxRangeString = ",max:" + maxRange;
        if (Double.parseDouble(maxRange) <= maxValue) {
          maxRange = maxValue + "";
          maxRangeString = ",max:" + maxRange;
        }

      }

      // Every axis gets the same threshold lines and max, with title and labels in its series
      // color.
      for (int i = 0; i < length; i++) {
        if (half <= i)
          isOpposite = "true";
        else
          isOpposite = "false";
        yAxisTitle += "{" + thresholdValue + "min: 0" + maxRangeString + ", title: { text: '" + graphNameArr[i] + "', style: { color: " + color[i] + "}}, labels: {style: {color: " + color[i] + "}," + cssClass + "},opposite: " + isOpposite + "}";
        if (i < (length - 1)) {
          yAxisTitle += ",";
        }
      }
      return yAxisTitle;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getYAxisForMultiAxisGraph", "", "", "Exception - ", ex);
      return "";
    }
  }

  /*
   * This getPlotOptionForPerCategory function return plot option property
   */
  public static String getPlotOptionForPerCategory(String plotOption, int graphType, String[] slabData, int chartType, boolean isFromTrend, int reportType) {
    // Returns plotOption followed by series options for category charts. Hierarchical bars get
    // column data labels. Otherwise percentile graphs get point width 35 for trend bars and 18 for
    // other bars, stacking for stacked types, and pointStart 0 when there are more than 20 slabs;
    // other graphs get stacking or width 18, and scatter gets nothing. A non-empty plotOption gets
    // a leading ', '.
    String strScore = "";
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getPlotOptionForPerCategory", "", "", "Method called.");
      if ((chartType == ReportUtils.BAR_CHART) && (reportType == ReportUtils.HIERARCHICAL_REPORT)) {
        if (plotOption.equals("")) {
          strScore = "column: {dataLabels: {enabled: true, rotation: -90, align: 'top'}}, series:{pointWidth: 18, pointStart: 0,marker: {enabled: false}}";
        }
        else
          strScore = ", column: {dataLabels: {enabled: true, rotation: -90, align: 'top'}},series:{borderWidth: 0,pointWidth: 18, pointStart: 0,marker: {enabled: false}}";

        return plotOption + strScore;
      }
      else {

        if (plotOption.equals("")) {

          if (graphType == ReportUtils.PERCENTILE_GRAPH) {
            // slabData must be non-null here; a null throws and the method returns empty.
            if (slabData.length > 20) {
              if ((chartType == ReportUtils.BAR_CHART)) {

                if (isFromTrend == true) {
                  strScore = "series:{borderWidth: 0," + "pointWidth: 35, pointStart: 0,marker: {enabled: false}}"; // setting property of point width wrt trend
                }
                else {
                  strScore = "series:{borderWidth: 0," + "pointWidth: 18, pointStart: 0,marker: {enabled: false}}"; // setting property of point width as 18 for bar chart
                }

              }
              else if ((chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART)) {
                strScore = "series:{borderWidth: 0," + "stacking: 'normal', pointStart: 0,marker: {enabled: false}}";
              }
              else
                strScore = "series:{" + "pointStart: 0,marker: {enabled: false}}";
            }
            else {
              if ((chartType == ReportUtils.BAR_CHART)) {
                if (isFromTrend == true) {
                  strScore = "series:{borderWidth: 0," + "pointWidth: 35, marker: {enabled: false}}"; // setting property of point width wrt trend
                }
                else {
                  strScore = "series:{borderWidth: 0," + "pointWidth: 18, marker: {enabled: false}}"; // setting property of point width as 18 for bar chart
                }
              }
              else if ((chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART)) {
                strScore = "series:{borderWidth: 0," + "stacking: 'normal', marker: {enabled: false}}";
              }
              else
                strScore = "series:{" + "borderWidth: 0,marker: {enabled: false}}";
            }

          }
          else {
            if (chartType != ReportUtils.SCATTER_CHART) {
              if ((chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART)) {
                strScore = "series:{borderWidth: 0," + "stacking: 'normal', marker: {enabled: false}}";
              }
              else
                strScore = "series:{" + "borderWidth: 0," + "pointWidth: 18, marker: {enabled: false}}";
            }
          }
        }
        else {
          if (graphType == ReportUtils.PERCENTILE_GRAPH) {
            if (slabData.length > 20) {
              if ((chartType == ReportUtils.BAR_CHART)) {

                if (isFromTrend == true) {
                  strScore = ", series:{borderWidth: 0," + "pointWidth: 35, pointStart: 0,marker: {enabled: false}}"; // setting property of point width wrt trend
                }
                else {
                  strScore = ", series:{borderWidth: 0," + "pointWidth: 18, pointStart: 0,marker: {enabled: false}}"; // setting property of point width as 18 for bar chart
                }

              }
              else if ((chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART)) {
                strScore = ", series:{borderWidth: 0," + "stacking: 'normal', pointStart: 0,marker: {enabled: false}}";
              }
              else
                strScore = ", series:{" + "borderWidth: 0,pointStart: 0,marker: {enabled: false}}";
            }
            else {
              if ((chartType == ReportUtils.BAR_CHART)) {
                if (isFromTrend == true) {
                  strScore = ", series:{borderWidth: 0," + "pointWidth: 35, marker: {enabled: false}}"; // setting property of point width wrt trend
                }
                else {
                  strScore = ", series:{borderWidth: 0," + "pointWidth: 18, marker: {enabled: false}}"; // setting property of point width as 18 for bar chart
                }

              }
              else if ((chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART)) {
                strScore = ", series:{borderWidth: 0," + "stacking: 'normal', marker: {enabled: false}}";
              }
              else
                strScore = ", series:{" + "borderWidth: 0,marker: {enabled: false}}";
            }
          }

          else {
            if (chartType != ReportUtils.SCATTER_CHART) {
              if ((chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART)) {
                strScore = ", series:{borderWidth: 0," + "stacking: 'normal', marker: {enabled: false}}";
              }
              else
                strScore = ", series:{" + "borderWidth: 0," + "pointWidth: 18, marker: {enabled: false}}";

            }
          }

        }
      }
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getPlotOptionForPerCategory", "", "", "Exception - ", ex);
      return "";
    }
    return plotOption + strScore;
  }

  // This method is using for get String for populate total threshold value
  public static String populateThresholdForMultiAxisGraph(ArrayList<String[]> thresholdList) {
    // Builds the plotLines fragment from getThresholdList entries. When all three values are 'NA',
    // all blank or all '-1', it returns empty and clears isThresholdApplied. Otherwise a missing
    // one is drawn at 0 with width 0, and maxRange becomes the highest value, minor winning ties.
    // Example: minor 50, major 80, critical blank give '80'. A null list throws and returns empty
    // with the flag unchanged.
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "populateThresholdForMultiAxisGraph", "", "", "Called.");

      String minThresholdWidth = "2";
      String majorThresholdWidth = "2";
      String criticalThresholdWidth = "2";
      String minorValue = "0";
      String majorValue = "0";
      String criticalValue = "0";

      String[] minThreshold = thresholdList.get(0);
      String[] majorThreshold = thresholdList.get(1);
      String[] criticalThreshold = thresholdList.get(2);

      String thresholdValue = "";
      if (debugLevel > 0)
        Log.debugLogAlways(className, "populateThresholdForMultiAxisGraph", "", "", "Minor : " + minThreshold[0] + ", Major : " + majorThreshold[0] + ", Critical : " + criticalThreshold[0]);
      if ((minThreshold[0].equals("NA") && majorThreshold[0].equals("NA") && criticalThreshold[0].equals("NA")) || (minThreshold[0].trim().equals("") && majorThreshold[0].trim().equals("") && criticalThreshold[0].trim().equals("") || (minThreshold[0].trim().equals("-1") && majorThreshold[0].trim().equals("-1") && criticalThreshold[0].trim().equals("-1")))) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "populateThresholdForMultiAxisGraph", "", "", "Threshold value is not applied.");
        isThresholdApplied = false;
        return "";
      }
      else {

        if (minThreshold[0].indexOf("NA") > -1 || minThreshold[0].trim().equals("")) {
          minThresholdWidth = "0";
        }
        else {
          minorValue = minThreshold[0];
        }

        if (majorThreshold[0].indexOf("NA") > -1 || majorThreshold[0].trim().equals("")) {
          majorThresholdWidth = "0";
        }
        else {
          majorValue = majorThreshold[0];
        }

        if (criticalThreshold[0].indexOf("NA") > -1 || criticalThreshold[0].trim().equals("")) {
          criticalThresholdWidth = "0";
        }
        else {
          criticalValue = criticalThreshold[0];
        }
        // max range is the highest threshold value
        if ((Double.parseDouble(minorValue) >= Double.parseDouble(majorValue)) && (Double.parseDouble(minorValue) >= Double.parseDouble(criticalValue)))
          maxRange = minorValue;
        else if ((Double.parseDouble(majorValue) > Double.parseDouble(minorValue)) && (Double.parseDouble(majorValue) > Double.parseDouble(criticalValue)))
          maxRange = majorValue;
        else
          maxRange = criticalValue;

        // Each line sits above the series through zIndex 999 and is labelled minor, major or
        // critical in its own color.
        thresholdValue = "plotLines: [" + "{zIndex:999, value: " + minorValue + ", color: '" + minThreshold[1] + "', width: " + minThresholdWidth + ", label: { text: 'minor' , style: {color: '" + minThreshold[1] + "'} }}," + "{zIndex:999, value: " + majorValue + ", color: '" + majorThreshold[1] + "', width: " + majorThresholdWidth + ", label: { align: 'right', text: 'major', style: {color: '" + majorThreshold[1] + "'} }}," + "{zIndex:999, value: " + criticalValue + ", color: '" + criticalThreshold[1] + "', width: " + criticalThresholdWidth + ", label: {align:'center', text: 'critical', style: {color: '" + criticalThreshold[1] + "'} }}" + "]";
        if (debugLevel > 0)
          Log.debugLogAlways(className, "populateThresholdForMultiAxisGraph", "", "", "thresholdValue : " + thresholdValue);
        return thresholdValue;
      }
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "populateThresholdForMultiAxisGraph", "", "", "Exception - ", ex);
      return "";
    }
  }

  /*
   * This getMaxValue function return max value from chart data
   */
  public static double getMaxValue(ReportChartDataDTO reportChartDataDTO) {
    // Largest parsed y value over all series, never below 0; null series, arrays and values are
    // skipped, and NaN never wins the comparison. A non-numeric string throws and the method
    // returns 0.
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getMaxValue", "", "", "Method called. reportChartDataDTO : " + reportChartDataDTO);
      double graphMaxValue = 0d;
      double maxValue = 0d;
      ReportChartDataDTO.SeriesData seriesData;
      ReportChartDataDTO.SeriesData[] arrSeriesData = reportChartDataDTO.getArraySeriesData();
      for (int i = 0; i < arrSeriesData.length; i++) {
        seriesData = arrSeriesData[i];
        if (seriesData == null || seriesData.getyAxisData() == null)
          continue;
        String[] arrSData = seriesData.getyAxisData();
        for (int k = 0; k < arrSData.length; k++) {
          if (arrSData[k] == null)
            continue;
          maxValue = Double.parseDouble(arrSData[k]);
          if (maxValue > graphMaxValue)
            graphMaxValue = maxValue;
        }
      }
      Log.debugLogAlways(className, "getMaxValue", "", "", "maxValue : " + graphMaxValue);
      return graphMaxValue;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getMaxValue", "", "", "Exception - ", ex);
      return 0d;
    }
  }

  /*
   * This getReportFilePath function return report file path based on report type
   */
  public static String getReportFilePath(int testRunNo, String rptName, int reportType) {

    // Image directory under the work path's reportsMD tree, one folder per report type, with stats
    // reports in an images subfolder; unknown report types get the reportsMD base.
    String reportFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNo + "/reportsMD";

    if (reportType == ReportUtils.HTML_REPORT) {
      reportFilePath += "/htmlReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.WORD_REPORT) {
      reportFilePath += "/wordReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.STATS_REPORT) {
      reportFilePath += "/statsReports/" + rptName + "/images";
    }
    else if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
      reportFilePath += "/customPdfReport/" + rptName + "/";
    }
    else if (reportType == ReportUtils.Cmp_WORD_Report) {
      reportFilePath += "/compareWordReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.Cmp_HTML_Report) {
      reportFilePath += "/compareHTMLReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.COMPARE_REPORT) {
      reportFilePath += "/compareReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.HIERARCHICAL_REPORT) {
      reportFilePath += "/hierarchicalReports/" + rptName + "/";
    }
    return reportFilePath;
  }

  /*
   * This getReportFilePathForSingleDC function return report file path based on report type
   */
  public static String getReportFilePathForSingleDC(int testRunNo, String rptName, int reportType) {

    // Same layout under the reports tree instead of reportsMD, where HTML reports also use an
    // images subfolder; used for tile charts.
    String reportFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNo + "/reports";

    if (reportType == ReportUtils.HTML_REPORT) {
      reportFilePath += "/htmlReports/" + rptName + "/images";
    }
    else if (reportType == ReportUtils.WORD_REPORT) {
      reportFilePath += "/wordReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.STATS_REPORT) {
      reportFilePath += "/statsReports/" + rptName + "/images";
    }
    else if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
      reportFilePath += "/customPdfReport/" + rptName + "/";
    }
    else if (reportType == ReportUtils.Cmp_WORD_Report) {
      reportFilePath += "/compareWordReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.Cmp_HTML_Report) {
      reportFilePath += "/compareHTMLReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.COMPARE_REPORT) {
      reportFilePath += "/compareReports/" + rptName + "/";
    }
    else if (reportType == ReportUtils.HIERARCHICAL_REPORT) {
      reportFilePath += "/hierarchicalReports/" + rptName + "/";
    }

    return reportFilePath;
  }

  /**
   * Json directory for one batch: the report folder with no trailing slash, plus '/jsonN/' when
   * index N is above 0. Example: index 2 ends in '/json2/'.
   */
  public static String getJsonFilePath(int testRunNo, String rptName, int reportType, int index) {

    String reportFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNo + "/reportsMD";
    if (reportType == ReportUtils.HTML_REPORT) {
      reportFilePath += "/htmlReports/" + rptName;
    }
    else if (reportType == ReportUtils.WORD_REPORT) {
      reportFilePath += "/wordReports/" + rptName;
    }
    else if (reportType == ReportUtils.STATS_REPORT) {
      reportFilePath += "/statsReports/" + rptName;
    }
    else if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
      reportFilePath += "/customPdfReport/" + rptName;
    }
    else if (reportType == ReportUtils.Cmp_WORD_Report) {
      reportFilePath += "/compareWordReports/" + rptName;
    }
    else if (reportType == ReportUtils.Cmp_HTML_Report) {
      reportFilePath += "/compareHTMLReports/" + rptName;
    }
    else if (reportType == ReportUtils.COMPARE_REPORT) {
      reportFilePath += "/compareReports/" + rptName;
    }
    else if (reportType == ReportUtils.HIERARCHICAL_REPORT) {
      reportFilePath += "/hierarchicalReports/" + rptName;
    }
    // An index of 0 or below returns the report folder itself.
    if (index > 0)
      reportFilePath += "/json" + index + "/";
    return reportFilePath;
  }

  /**
   * This saveChart function use to create image for chart
   *
   * @param testRunNo - It is a testRunNo where we have to save image.
   * @param strSeries - It is a json string using for create image.
   * @param fileName - It is a file name.
   * @param graphType - graphType for getting file name.
   */

  public static void saveChart(int testRunNo, String rptName, int reportType, String strSeries, String fileName, int graphType, int chartType) {
    // Renders the option to a PNG through the Highcharts JSON exporter under getReportFilePath.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "chartType", "", "", "Method called with reportSetName = " + fileName + " ,graphType= " + graphType + ",chartType=" + chartType);

      String reportFilePath = getReportFilePath(testRunNo, rptName, reportType);
      File file = new File(reportFilePath);
      String fileName1 = "";

      // Names over 64 characters are cut to 63, except for compare, hierarchical and Word
      // multi-layout charts.
      if ((fileName.length() > 64) && (reportType != ReportUtils.COMPARE_REPORT) && (reportType != ReportUtils.Cmp_HTML_Report) && (reportType != ReportUtils.Cmp_WORD_Report) && (reportType != ReportUtils.HIERARCHICAL_REPORT) && ((reportType != ReportUtils.WORD_REPORT) || (chartType != ReportUtils.MULTILAYOUT_CHART)))
        fileName = fileName.substring(0, 63);

      // isFromTrend is the static flag from the last createChart or createChartForTrend call.
      // Hierarchical and trend charts use the replaced name, or a 'Trend_Analysis_' prefix with
      // graph and chart types for trend compare charts; others use the fixed prefix with both
      // types.
      if ((reportType == ReportUtils.HIERARCHICAL_REPORT) || isFromTrend) // for hierarchical and trend
      {
        if (isFromTrend && reportType == ReportUtils.COMPARE_REPORT) {
          fileName1 = "Trend_Analysis_" + fileName + "_" + graphType + "_" + chartType + ".png";
        }
        else {
          fileName1 = rptUtilsBean.doReplaceName(fileName) + ".png";
        }
      }
      else {
        fileName1 = "netstorm_" + fileName + "_" + graphType + "_" + chartType + ".png";
      }

      // The directory must already exist; this method does not create it.
      ExportType.png.createJsonExporter().export(strSeries, null, new File(file, fileName1));

    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "saveChart", "", "", "Exception - ", ex);
    }
  }

  /**
   * Appends trend legend keys: centered, no border and item width 400 when the chart kind is set
   * to the measurement layout in config, 70 otherwise; other chart types get only the item
   * distance. Example: 'false' becomes "false,align: 'center',borderWidth: 0,itemWidth: 70,
   * itemDistance:15".
   */
  public static String getLegendForTrend(String chartType, String legend) {
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getLegendForTrend", "", "", "Method called.");
      if (chartType.equalsIgnoreCase("spline")) {
        if (ReportUtils.TREND_GROUP_BY_MSR_LINE == Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREND_GROUP_BY_MSR_LINE", "1"))) {
          legend += ",align: 'center',borderWidth: 0,itemWidth: 400";
        }
        else {
          legend += ",align: 'center',borderWidth: 0,itemWidth: 70";
        }
      }
      else if (chartType.equalsIgnoreCase("column")) {
        if (ReportUtils.TREND_GROUP_BY_MSR_BAR == Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREND_GROUP_BY_MSR_BAR", "0"))) {
          legend += ",align: 'center',borderWidth: 0,itemWidth: 400";
        }
        else {
          legend += ",align: 'center',borderWidth: 0,itemWidth: 70";
        }

      }
      legend += ", itemDistance:15";
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getLegendForTrend", "", "", "Exception - ", ex);
    }
    return legend;
  }

  /**
   * Creates the trend chart, either as an image or as a json file for PhantomJS.
   *
   * @param jsonFilePath - directory for the json file, null to save the image directly.
   * @param testRunNo - It is a testRunNo where we have to save image.
   */
  public static void createChartForTrend(String jsonFilePath, ReportChartDataDTO reportChartDataDTO, int testRunNo, boolean isElapsed, String reportName, String[] getGroupNameArray) {
    String seriesName = "";
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createChart", "", "", "method called.");

      // Trend charts are built as compare reports, which drives size, paths and the legend flag in
      // generateChartForPercentile.
      isFromTrend = true;
      reportType = ReportUtils.COMPARE_REPORT;

      String[] colors = new String[reportChartDataDTO.getArraySeriesData().length];
      for (int j = 0; j < reportChartDataDTO.getArraySeriesData().length; j++) {
        colors[j] = "'#" + Integer.toHexString(NSColor.lineColor(j).getRGB()).substring(2) + "'";
      }

      // Changes the caller's DTO.
      if (reportChartDataDTO.getChartType() != ReportUtils.LINE_CHART)
        reportChartDataDTO.setChartType(ReportUtils.BAR_CHART); // if chart is other than line then by default it must be bar type
      getStringChartType(reportChartDataDTO.getChartType());
      thresholdValue = populateThresholdForMultiAxisGraph(getThresholdList(reportChartDataDTO));
      timeSelectionFormat = "Elapsed";
      if (!isElapsed)
        timeSelectionFormat = "Absolute";

      if (reportChartDataDTO.getReportSetName() != null)
        seriesName = reportChartDataDTO.getReportSetName();

      // The title is the report set name plus ' Trend', or just ' Trend' when the name is null.
      chartLevelInfoArr[0] = seriesName + " Trend";
      String tempStrData = "";
      String seriesNameFirst = "";
      if (reportChartDataDTO.getArraySeriesData() != null) {
        // The y-axis title is the first series name up to its last '(', and it is cleared when a
        // later series with a '-' has different text before its '-', case ignored. Example: 'CPU -
        // h1(TR1)' and 'CPU - h2(TR2)' share 'CPU', so the title stays 'CPU - h1'. A first name
        // without '(' throws and no chart is built.
        for (int i = 0; i < reportChartDataDTO.getArraySeriesData().length; i++) {
          if (reportChartDataDTO.getArraySeriesData()[i] == null)
            continue;

          tempStrData = reportChartDataDTO.getArraySeriesData()[i].getSeriesName();
          if (i == 0) {
            seriesName = tempStrData.substring(0, tempStrData.lastIndexOf("("));
            chartLevelInfoArr[1] = seriesName;

            if (tempStrData.indexOf("-") > -1) {
              seriesNameFirst = tempStrData.substring(0, tempStrData.indexOf("-")).trim();
            }
            else
              seriesNameFirst = tempStrData;
          }
          else if (tempStrData.indexOf("-") > -1) {
            String seriesNameLast = tempStrData.substring(0, tempStrData.indexOf("-")).trim();

            if (!seriesNameFirst.equalsIgnoreCase(seriesNameLast)) {
              chartLevelInfoArr[1] = "";
              break;
            }
          }
        }
      }

      // Bar trend charts seed plotOptions with a column block; line charts connect gaps when
      // nanHandling resolves to '2' and non-business hours are off.
      if (reportChartDataDTO.getChartType() == ReportUtils.BAR_CHART) {
        plotOption = "column: {groupPadding: 0.07, dataLabels: {enabled: true, rotation: -90, align: 'top'}}";
      }
      else {
        String nanHandlingValue = DashboardConfigProperties.getKeyWordValue("nanHandling", "3");
        if (Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET", "1")) == 0) {
          nanHandlingValue = reportChartDataDTO.getNanHandlingValue() + "";
        }
        if (nanHandlingValue.equals("2")) {
          if (!reportChartDataDTO.isNonBusinessHourEnable()) {
            plotOption = "series:{" + "connectNulls:true" + "}";
          }
        }
      }

      String strSeries = generateChartForPercentile(reportChartDataDTO, colors, getGroupNameArray);
      // Set back to normal after building, so the saved file name carries the normal graph type.
      reportChartDataDTO.setGraphType(ReportUtils.NORAMAL_GRAPH); // reset graph type to normal

      if (debugLevel > 0)
        Log.debugLogAlways(className, "createChart", "", "", "Method called. chartOption : " + strSeries);

      String reportSetName = rptUtilsBean.doReplaceNameForHTML(reportChartDataDTO.getReportSetName());

      if (strSeries != ("")) {
        if (jsonFilePath == null) {
          saveChart(testRunNo, reportName, ReportUtils.COMPARE_REPORT, strSeries, reportSetName, reportChartDataDTO.getGraphType(), reportChartDataDTO.getChartType());
        }
        else {
          strSeries = strSeries.replace("{chart: {", "{chart: { renderTo: 'container',");
          // The json name follows the same 'Trend_Analysis_' pattern saveChart uses for trend
          // compare images.
          ReportHighchartUtils.writeData(strSeries, "Trend_Analysis_" + reportSetName + "_" + reportChartDataDTO.getGraphType() + "_" + reportChartDataDTO.getChartType() + ".json", jsonFilePath);
        }
      }
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "createChartForTrend", "", "", "Exception: ", ex);

    }
  }

  /**
   * Category list for the graph layout: the name of every compareCount-th series up to its last
   * '(', quoted and comma-joined. Example: compareCount 2 and 6 series give the names of series 0,
   * 2 and 4. Returns null for no series or on error.
   */
  private static String setCategoryForAgainstGraph(ReportChartDataDTO reportChartDataDTO, int compareCount) {
    try {
      String categoryData = "";
      ReportChartDataDTO.SeriesData[] arrSeriesData = reportChartDataDTO.getArraySeriesData();
      String graphName = "";
      if (arrSeriesData == null || arrSeriesData.length == 0)
        return null;

      for (int ix = 0; ix < arrSeriesData.length; ix += compareCount) { // Loop for all charts
        graphName = arrSeriesData[ix].getSeriesName();
        if (graphName.indexOf("(") > -1)
          graphName = graphName.substring(0, graphName.lastIndexOf("("));

        categoryData += "'" + graphName + "'";
        if (ix < (arrSeriesData.length - compareCount)) {
          categoryData += ",";
        }
      }
      return categoryData;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "setCategoryForAgainstGraph", "", "", "Exception: ", ex);
      return null;
    }
  }

  /**
   * Returns the group list of the last multi-layout chart, or null before one is built.
   */
  public static ArrayList<String> getListCountForMultiLayout() {
    return graphNameUniqueListForMultiLayout;
  }

  /**
   * Turns MSR timestamps into offsets: with more than two entries the step is the second minus the
   * first and the array becomes 0, step, 2 × step, and so on; otherwise values stay as given.
   * tempArray is the argument itself, so the rewrite lands in it, and null entries are dropped
   * when converting. Example: [1000, 61000, 121000] gives [0, 60000, 120000].
   */
  private static long[] arrTimeStampNormalForCompareTimeFromMSRArr(Long[] arrayTimeStampMSR) {
    long tPeriod = 0;
    Long[] tempArray = arrayTimeStampMSR;
    if (arrayTimeStampMSR.length > 2)
      tPeriod = arrayTimeStampMSR[1] - arrayTimeStampMSR[0];
    if (tPeriod != 0) {
      for (int i = 0; i < arrayTimeStampMSR.length; i++) {
        if (i == 0) {
          tempArray[0] = 0L;
        }
        else {
          tempArray[i] = tempArray[i - 1] + tPeriod;
        }
      }
    }
    return Arrays.stream(tempArray).filter(Objects::nonNull).mapToLong(i -> i).toArray(); // Object to long type conversion.
  }

  /**
   * Formats windows as a Highcharts breaks array with breakSize = end - start. Example: start 1000
   * and end 5000 give [{from: 1000, to:5000, breakSize :4000}]. Null or empty input gives an empty
   * string; an error gives what was built so far, without brackets.
   */
  public static String getFormatedStrFromNBHData(ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> finalnonBusinessData) {
    String tempStr = "";
    try {
      if (finalnonBusinessData == null || finalnonBusinessData.size() <= 0)
        return tempStr;

      for (int fnBhIndex = 0; fnBhIndex < finalnonBusinessData.size(); fnBhIndex++) {
        if (tempStr.length() == 0)
          tempStr = "{from: " + finalnonBusinessData.get(fnBhIndex).getSt() + ", to:" + finalnonBusinessData.get(fnBhIndex).getEt() + ", breakSize :" + (finalnonBusinessData.get(fnBhIndex).getEt().longValue() - finalnonBusinessData.get(fnBhIndex).getSt().longValue()) + "}";
        else
          tempStr += ", " + "{from: " + finalnonBusinessData.get(fnBhIndex).getSt() + ", to:" + finalnonBusinessData.get(fnBhIndex).getEt() + ", breakSize :" + (finalnonBusinessData.get(fnBhIndex).getEt().longValue() - finalnonBusinessData.get(fnBhIndex).getSt().longValue()) + "}";
      }
      return "[" + tempStr + "]";
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getFormatedStrFromNBHData", "", "", "Exception: ", ex);
    }
    return tempStr;

  }

  /**
   * Snaps each non-business window to sample times: start moves to the last timestamp not after it
   * and end to the first timestamp not before it. Windows wholly before the first or after the
   * last sample stay unset and are dropped. Example: samples 1000 to 4000 every 1000 and window
   * 1500–3500 give 1000–4000. timeStamp must be non-null and ascending; on error it returns null.
   */
  public static ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> getLatestNBHData(ReportChartDataDTO reportChartDataDTO, long[] timeStamp) {
    try {
      ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> finalnonBusinessData = null;
      ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> latsetNBHData = null;

      Log.debugLogAlways(className, "getLatestNBHData", "", "", " Getting Initial Report chart NBH Time List : " + reportChartDataDTO.getNonBusinessScheduleData());

      if (reportChartDataDTO != null && reportChartDataDTO.getNonBusinessScheduleData() != null) {
        latsetNBHData = new ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart>();
        for (int nbdIndex = 0; nbdIndex < reportChartDataDTO.getNonBusinessScheduleData().size(); nbdIndex++) {
          ReportChartDataDTO rdObj = new ReportChartDataDTO();
          ReportChartDataDTO.NonBusinessScheduleForChart nbsObj = rdObj.new NonBusinessScheduleForChart();

          // Both differences start as the distance from the first sample; only samples that come
          // closer without passing the window edge replace them.
          long diffSt = 0; // check chart data near to st
          long diffEt = 0; // check chart data near to et

          long startTime = reportChartDataDTO.getNonBusinessScheduleData().get(nbdIndex).getSt();
          long endTime = reportChartDataDTO.getNonBusinessScheduleData().get(nbdIndex).getEt();

          for (int tsindex = 0; tsindex < timeStamp.length; tsindex++) {
            if (tsindex == 0) {
              diffSt = startTime - timeStamp[tsindex]; // store st-time1
              diffEt = endTime - timeStamp[tsindex]; // store et-time1
            }

            if (startTime < timeStamp[0] && endTime < timeStamp[0]) {
              // NBH out of graph range, so not included into data
              continue;
            }

            if (startTime > timeStamp[timeStamp.length - 1] && endTime > timeStamp[timeStamp.length - 1]) {
              // NBH out of graph range, so not included into data
              continue;
            }

            // Samples after the start time are passed over, so the last sample at or before it
            // remains as the start.
            if ((startTime - timeStamp[tsindex]) > diffSt || (startTime - timeStamp[tsindex]) < 0) {
              // check point value near to st
            }
            else {
              diffSt = startTime - timeStamp[tsindex]; // store diff value near to st
              nbsObj.setSt(timeStamp[tsindex]); // set value near to st
            }

            // The first sample at or after the end time sets the end and stops the scan for this
            // window.
            if ((endTime - timeStamp[tsindex]) > diffEt || (endTime - timeStamp[tsindex]) > 0) {
              // check point value near to et
            }
            else {
              diffEt = endTime - timeStamp[tsindex]; // store diff value near to et
              nbsObj.setEt(timeStamp[tsindex]); // set value near to et
              break; // after this values are beyond et
            }

          } // for time stamp size
          latsetNBHData.add(nbsObj);
        } // for getNonBusinessScheduleData
      } // if array list is not null
      Log.debugLogAlways(className, "getLatestNBHData", "", "", "Processed time list NBH (latsetNBHData) : " + latsetNBHData);

      // skip those NBH which are not in range of timeStamps st and ET Time
      if (latsetNBHData != null) {
        finalnonBusinessData = new ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart>();
        for (int lsnbIndex = 0; lsnbIndex < latsetNBHData.size(); lsnbIndex++) {
          // A window is kept when either end was set to a non-zero time.
          if (((latsetNBHData.get(lsnbIndex).getSt() != null && latsetNBHData.get(lsnbIndex).getSt() != 0l)) || ((latsetNBHData.get(lsnbIndex).getEt() != null && latsetNBHData.get(lsnbIndex).getEt() != 0l))) {
            finalnonBusinessData.add(latsetNBHData.get(lsnbIndex));
          }
        }
      } // if latsetNBHData are not null
      Log.debugLogAlways(className, "getLatestNBHData", "", "", "Skip Processed time list NBH assigned to finalnonBusinessData : " + finalnonBusinessData);

      // fill missing st/et with the first/last timestamp to avoid null values while creating labels
      if (finalnonBusinessData != null) {
        // Only the first window with an unset end gets the last sample; the loop stops right after
        // it.
        for (int fnbIndex = 0; fnbIndex < finalnonBusinessData.size(); fnbIndex++) {
          if ((finalnonBusinessData.get(fnbIndex).getSt() == null || finalnonBusinessData.get(fnbIndex).getSt() == 0))
            finalnonBusinessData.get(fnbIndex).setSt(timeStamp[0]);
          if ((finalnonBusinessData.get(fnbIndex).getEt() == null || finalnonBusinessData.get(fnbIndex).getEt() == 0)) {
            finalnonBusinessData.get(fnbIndex).setEt(timeStamp[timeStamp.length - 1]);
            break;
          }
        }
      }
      Log.debugLogAlways(className, "getLatestNBHData", "", "", "End response for time list in finalnonBusinessData : " + finalnonBusinessData);
      return finalnonBusinessData;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getLatestNBHData", "", "", "Exception: ", ex);
    }
    return null;
  }

}
