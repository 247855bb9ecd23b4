/*
 * Turns report graph data into Highcharts chart options and saves each chart as a PNG image or a
 * JSON file. createChart picks a data generator from the graph data kind (normal, percentile or
 * slab count) and the chart type, maps the chart type to a Highcharts series type and plot
 * options, then passes the series to generateChartAndSave. That method tidies the series, builds
 * the option text through HighchartCreatorFactoryReports, and then either exports a PNG or calls
 * writeData. The steps share static fields (x-axis title, thresholds, multi-axis names, chart
 * options, the under-24-hour flag), so createChart sets them first and holds a ReentrantLock for
 * the whole call.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.webreports.utils.highchartutils.ExportType;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportChartGenerator;
import pac1.Bean.Reports.ReportHighchartOptionsDTO;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ReportHighchartUtils {
  /**
   * Read once when the class loads. Any value above zero turns on the debug logs, and it is also
   * cast to byte for the generators created in createChart.
   */
  private static int debugLevel = ModuleDebugLevel.reportLogs;
  public static String className = "ReportHighchartUtils";
  /**
   * Two-slot chart label array handed to createPercentileChartByJSON. The chartName overload
   * replaces it, and that replacement stays in place for every later call.
   */
  private static String [] chartLevelInfoArr = new String[2];
  /**
   * X-axis title chosen by createChart for stats, HTML and Word reports. The first
   * generateChartAndSave that runs afterwards reads it and then resets it to empty in its finally
   * block.
   */
  private static String xAxis = "";  
  /**
   * Graph names from the last time-series or normal-percentile data generation. They are passed to
   * createNormalChartByJSON; other branches leave the previous value in place.
   */
  static String[] multiAxisGraphNameArr = null;
  /**
   * List of [threshold value, colour] pairs filled by getThresholdValues. createChart refills it
   * for every chart type except pie and donut.
   */
  static ArrayList<String[]> thresholdList = null;

  static boolean isLegendForCompare = false; // legend setting applied in compare reports
  /**
   * Starts as an empty options object; createChart replaces it with the report's own options
   * before any chart is built.
   */
  static ReportHighchartOptionsDTO reportHighChartOptions = new ReportHighchartOptionsDTO();
  
  /**
   * True when the test run's timestamps span less than 24 hours. It changes the x-axis title and
   * is passed to the chart factory; createChart's finally block clears it.
   */
  static boolean durationLessThan24Hours = false; 
  /**
   * Only createChart takes this lock. A direct call to generateChartAndSave or getThresholdValues
   * uses the same static fields without holding it.
   */
  static ReentrantLock lock = new ReentrantLock();
  
  /**
   * Positional order matters. Each call to generateChartAndSave and saveChart passes this method's
   * outputFileName in the directory slot and axisTitle in the file-name slot. As a result,
   * outputFileName is where a PNG goes and axisTitle is its base name.
   */
  public static void createChart(String outputDir, ReportTemplateDTO reportTemplate, TimeBasedTestRunData timeBasedTestRunData, PercentileDataDTO [] percentileArray, ReportTemplateGraphInfo reportInfo, String percentileArrayName, GraphNames reportMgrInstance,
                      String xAxisFormat, long duration, String chartFileName, int graphType, int chartType, int graphDataType, String outputFileName, String axisTitle, int reportType, boolean percentileDataEntryFound) {
    try {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createChart", "", "", "method called. GraphType : " + graphDataType + ", chartType : " + chartType);
      // shared static state, so chart creation is serialized
      lock.lock();
      // Computed once and passed to every data generator that groups series by graph.
      boolean fromSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportInfo);
      // The data-set generator is used only by the time-series and normal-percentile branches.
      ReportChartDataSetGenerator reportChartDataSetGenerator = new ReportChartDataSetGenerator((byte)debugLevel);
      ReportHighchartDataGenerator reportHighchartsDataGenerator = new ReportHighchartDataGenerator();
      ReportChartGenerator reportChartGenerator = new ReportChartGenerator((byte)debugLevel);
      reportChartGenerator.setPercentile(false);
      // Becomes the plotOptions argument. It stays empty unless a pie/donut branch or a stacked
      // slab-count branch fills it.
      String pieTglFlag = "";
      // Compares the last timestamp with the first. For example, 0 and 3,600,000 ms give one hour,
      // which is below 86,400,000 ms, so the short-duration flag is set. With no timestamp array
      // the flag stays false.
      if(timeBasedTestRunData.getTimeStampArray() != null && (timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getTimeStampArray().length - 1] - timeBasedTestRunData.getTimeStampArray()[0]) < (24*60*60*1000)) { // this is for generated highcharts option
        durationLessThan24Hours = true;
      }
      
      // Loaded before the x-axis choice below, because that choice reads isRptSetPerSumm from
      // these options.
      reportHighChartOptions = reportInfo.getReportHighChartOptions();
      //Get threshold
      if(chartType != ReportUtils.PIE_CHART && chartType != ReportUtils.DONUT_CHART)
        getThresholdValues(reportInfo);
      
      // Compare reports skip this block and keep xAxis empty; generateChartAndSave gives them
      // their own title. The order of the tests matters: a run shorter than 24 hours gets HH:MM:SS
      // even when the per-summary HTML option is set.
      if ((reportType == ReportUtils.STATS_REPORT) || (reportType == ReportUtils.HTML_REPORT) || (reportType == ReportUtils.WORD_REPORT)) { // not in compare mode
        if(durationLessThan24Hours)
          xAxis = "Time(HH:MM:SS)";
        else if(reportType == ReportUtils.HTML_REPORT && reportHighChartOptions.isRptSetPerSumm())
          xAxis = "Time(HH:MM)";
        else
          if(xAxisFormat.equals("Elapsed"))
            xAxis = "Elapsed Time(HH:MM:SS)";
          else
            xAxis = "Time(HH:MM:SS)";
     }
      
    //General Graphs
      if (graphDataType == ReportUtils.NORAMAL_GRAPH) { 
        // create NF time series chart
        if(reportInfo.getNfQueryParamReport() != null) {//for NF
            // NF query reports use their own time-series generator, but map chart types the same
            // way as the branch below.
            if(((chartType == ReportUtils.LINE_CHART) || (chartType == ReportUtils.MULTILAYOUT_CHART) || (chartType == ReportUtils.BAR_CHART) || (chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.AREA_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART) || (chartType == ReportUtils.MultiAxis_CHART) || (chartType == ReportUtils.DUAL_AXIS_BAR_LINE))) {
            // The series colours and graph names are read from the generator right after this
            // call, so they must come from the same data generation.
            Object[] jsonArray = reportHighchartsDataGenerator.createDataForNFTimeSeriesGraph(reportInfo, timeBasedTestRunData, reportMgrInstance, fromSameGroupAndGraph, reportChartDataSetGenerator, chartType);
            String[] seriesColorArr = reportHighchartsDataGenerator.getSeriesColor();
            multiAxisGraphNameArr = reportHighchartsDataGenerator.getGraphNameArr();
            // Mapping example: BAR and STACKED_BAR become "column", AREA and STACKED_AREA become
            // "area", MultiAxis and DUAL_AXIS_BAR_LINE become "MultiAxis", and LINE and
            // MULTILAYOUT stay "line".
            String chartTypeNew = "line";
            if(chartType == ReportUtils.BAR_CHART || chartType == ReportUtils.STACKED_BAR_CHART)
              chartTypeNew = "column";
            else if(chartType == ReportUtils.AREA_CHART || chartType == ReportUtils.STACKED_AREA_CHART) 
              chartTypeNew = "area"; 
            else if(chartType == ReportUtils.MultiAxis_CHART || chartType == ReportUtils.DUAL_AXIS_BAR_LINE) {
              chartTypeNew = "MultiAxis";
            }
            generateChartAndSave(outputDir, "defaultSeriesType", chartTypeNew, jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, null);
          }
            // This is a separate if, not an else-if. The chart types it tests are not in the list
            // above, so at most one of the two blocks runs.
            if((chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART)){
              Object[] jsonArray = reportHighchartsDataGenerator.createDataSetForPieGraph(timeBasedTestRunData, reportInfo, reportMgrInstance, graphType, xAxisFormat);
              // The options are fetched again after the pie data is generated, so the legend flag
              // used below reflects that object as it is now.
              reportHighChartOptions = reportInfo.getReportHighChartOptions();
              // Custom PDF reports keep pieTglFlag empty, so their pie gets no extra plot options.
              if(reportType != ReportUtils.CUSTOM_PDF_REPORT) {
               if((chartType == ReportUtils.PIE_CHART)){
                // The showInLegend value is inserted from the report options as the literal text
                // true or false.
                pieTglFlag = "pie: { allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend:"+reportHighChartOptions.isEnabledLegend()+"}";
               } else {
               // Same as the pie options except for innerSize 45%, which draws the chart as a
               // donut.
               pieTglFlag = "pie: {innerSize:'45%', allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend:"+reportHighChartOptions.isEnabledLegend()+"}";
               }
              }
              generateChartAndSave(outputDir, "type", "pie", jsonArray, outputFileName, axisTitle, pieTglFlag, reportHighchartsDataGenerator.getSeriesColor(), graphDataType, chartType, reportType, percentileDataEntryFound, null);
            }
        }
        else if((chartType == ReportUtils.LINE_CHART) || (chartType == ReportUtils.MULTILAYOUT_CHART) || (chartType == ReportUtils.BAR_CHART) || (chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.AREA_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART) || (chartType == ReportUtils.MultiAxis_CHART) || (chartType == ReportUtils.DUAL_AXIS_BAR_LINE)) {
          Object[] jsonArray = reportHighchartsDataGenerator.createDataForTimeSeriesGraph(reportInfo, timeBasedTestRunData, reportMgrInstance, fromSameGroupAndGraph, reportChartDataSetGenerator, chartType);
          String[] seriesColorArr = reportHighchartsDataGenerator.getSeriesColor();
          multiAxisGraphNameArr = reportHighchartsDataGenerator.getGraphNameArr();
          String chartTypeNew = "line";
          if(chartType == ReportUtils.BAR_CHART || chartType == ReportUtils.STACKED_BAR_CHART)
            chartTypeNew = "column";
          else if(chartType == ReportUtils.AREA_CHART || chartType == ReportUtils.STACKED_AREA_CHART) 
            chartTypeNew = "area"; 
          else if(chartType == ReportUtils.MultiAxis_CHART || chartType == ReportUtils.DUAL_AXIS_BAR_LINE) {
            chartTypeNew = "MultiAxis";
          }
          generateChartAndSave(outputDir, "defaultSeriesType", chartTypeNew, jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, null);
        }
        else if(chartType == ReportUtils.NORMAL_PERCENTILE_LINE){
          Object[] jsonArray = reportHighchartsDataGenerator.createDataForNormalPercentileGraph(reportInfo, timeBasedTestRunData, reportMgrInstance, fromSameGroupAndGraph,reportChartDataSetGenerator,percentileArrayName,percentileArray, chartType);
          String[] seriesColorArr = reportHighchartsDataGenerator.getSeriesColor();
          multiAxisGraphNameArr = reportHighchartsDataGenerator.getGraphNameArr();
          generateChartAndSave(outputDir, "defaultSeriesType", "line", jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, null);
        }
        else if(chartType == ReportUtils.STACKED_LINE_BAR_CHART)
          generateChartAndSave(outputDir, "defaultSeriesType", "column", reportHighchartsDataGenerator.createStackedLineBarData(timeBasedTestRunData, reportInfo, reportMgrInstance, graphType, xAxisFormat), outputFileName, axisTitle, pieTglFlag, reportHighchartsDataGenerator.getSeriesColor(), graphDataType, chartType, reportType, percentileDataEntryFound, null);
        else if(chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART){
          Object[] jsonArray = reportHighchartsDataGenerator.createDataSetForPieGraph(timeBasedTestRunData, reportInfo, reportMgrInstance, graphType, xAxisFormat);
          reportHighChartOptions = reportInfo.getReportHighChartOptions();
          if(reportType != ReportUtils.CUSTOM_PDF_REPORT) {
           if((chartType == ReportUtils.PIE_CHART)){
            pieTglFlag = "pie: { allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend:"+reportHighChartOptions.isEnabledLegend()+"}";
           } else {
           pieTglFlag = "pie: {innerSize:'45%', allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend:"+reportHighChartOptions.isEnabledLegend()+"}";
           }
          }
          generateChartAndSave(outputDir, "type", "pie", jsonArray, outputFileName, axisTitle, pieTglFlag, reportHighchartsDataGenerator.getSeriesColor(), graphDataType, chartType, reportType, percentileDataEntryFound, null);
        }
        else if(chartType == ReportUtils.TILE_CHART)
          ReportUtils.saveChart(ReportGraphUtils.createChart(timeBasedTestRunData, percentileArray, reportInfo, percentileArrayName, reportMgrInstance, xAxisFormat, duration, chartFileName, graphType, chartType, graphDataType), outputFileName, axisTitle, 1000, 450);
        else if(chartType == ReportUtils.CORRELATED_CHART)
          generateChartAndSave(outputDir, "type", "line", reportHighchartsDataGenerator.createDataSetForCorrelatedXYSeries(timeBasedTestRunData, reportInfo, reportMgrInstance), outputFileName, axisTitle, pieTglFlag, reportHighchartsDataGenerator.getSeriesColor(), graphDataType, chartType, reportType, percentileDataEntryFound, null);
      }
      //Percentile Graphs
      else if(graphDataType == ReportUtils.PERCENTILE_GRAPH){
        // Marks the unused chart generator as percentile. None of the percentile sub-branches read
        // this flag.
        reportChartGenerator.setPercentile(true);
        // Line, stacked line-bar and area charts use the time-based percentile data with legends.
        // Area keeps "area" and the other two become "line".
        if((chartType == ReportUtils.LINE_CHART) || (chartType == ReportUtils.STACKED_LINE_BAR_CHART) || (chartType == ReportUtils.AREA_CHART)) {
          Object[] jsonArray =reportHighchartsDataGenerator.createDataSetForPercentileGraph(timeBasedTestRunData, percentileArray, percentileArrayName, reportMgrInstance, reportInfo, fromSameGroupAndGraph);//To get JSON Array.
          String[] seriesColorArr = reportHighchartsDataGenerator.getSeriesColor();
          String[] legendArr = reportHighchartsDataGenerator.getLegendArr();
          if(chartType == ReportUtils.AREA_CHART)
            generateChartAndSave(outputDir, "type", "area", jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, legendArr);
          else
            generateChartAndSave(outputDir, "type", "line", jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, legendArr);
        } else if((chartType == ReportUtils.BAR_CHART) || (chartType == ReportUtils.STACKED_BAR_CHART) || (chartType == ReportUtils.STACKED_AREA_CHART)) {
          Object[] jsonArray =reportHighchartsDataGenerator.createDataSetForPercentileCategoryGraph(timeBasedTestRunData, percentileArray, percentileArrayName, reportMgrInstance, reportInfo, fromSameGroupAndGraph);//To get JSON Array.
          String[] seriesColorArr = reportHighchartsDataGenerator.getSeriesColor();
          String[] legendArr = reportHighchartsDataGenerator.getLegendArr();
          if(chartType == ReportUtils.STACKED_AREA_CHART)
            generateChartAndSave(outputDir, "type", "area", jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, legendArr);
          else
            generateChartAndSave(outputDir, "type", "column", jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, legendArr);
        } else if((chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART)) {
          Object[] jsonArray = reportHighchartsDataGenerator.createDataSetForPieGraphPercentile(timeBasedTestRunData, reportInfo, reportMgrInstance, percentileArrayName, percentileArray);
          reportHighChartOptions = reportInfo.getReportHighChartOptions();
          String[] legendArr = reportHighchartsDataGenerator.getLegendArr();
          String[] seriesColorArr = reportHighchartsDataGenerator.getSeriesColor();
          // Only custom PDF reports pass the legend array to pie/donut charts. Other reports pass
          // null and use the pieTglFlag options instead.
          if(reportType == ReportUtils.CUSTOM_PDF_REPORT) {
            generateChartAndSave(outputDir, "type", "pie", jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, legendArr);
          } else {
            if((chartType == ReportUtils.PIE_CHART))
              pieTglFlag = "pie: { allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend:"+reportHighChartOptions.isEnabledLegend()+"}";
          else
            pieTglFlag = "pie: {innerSize:'45%', allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend:"+reportHighChartOptions.isEnabledLegend()+"}";
            generateChartAndSave(outputDir, "type", "pie", jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, null);
          }
        }
      }
      //SlabCount Graphs
      else if(graphDataType == ReportUtils.SLABCOUNT_GRAPH) {
        Object[] jsonArray = null;
        String[] legendArr;
        String[] seriesColorArr;
        // Slab-count pie and donut charts get the same per-report plot option strings as the other
        // pie branches.
        if((chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART)) {
          jsonArray = reportHighchartsDataGenerator.createDataSetForPieGraphSlabCount(timeBasedTestRunData, reportInfo, reportMgrInstance, percentileArrayName, percentileArray);
          reportHighChartOptions = reportInfo.getReportHighChartOptions();
          if(reportType != ReportUtils.CUSTOM_PDF_REPORT) {          
            if((chartType == ReportUtils.PIE_CHART))
              pieTglFlag ="pie: { allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend:"+reportHighChartOptions.isEnabledLegend()+"}";
            else
              pieTglFlag ="pie: {innerSize:'45%', allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend:"+reportHighChartOptions.isEnabledLegend()+"}";
          }
          
          generateChartAndSave(outputDir, "type", "pie", jsonArray, outputFileName, axisTitle, pieTglFlag, reportHighchartsDataGenerator.getSeriesColor(), graphDataType, chartType, reportType, percentileDataEntryFound, null);
      } else {
        // Every non-pie slab-count chart type shares one data set; only the series type and
        // stacking options differ.
        jsonArray = reportHighchartsDataGenerator.createDataSetForSlabCountGraph(timeBasedTestRunData, percentileArray, percentileArrayName, reportMgrInstance, reportInfo);
        seriesColorArr = reportHighchartsDataGenerator.getSeriesColor();
        legendArr = reportHighchartsDataGenerator.getLegendArr();
        // Stays null for chart types not listed below, and is passed on as it is.
        String chartTypeNew = null;
        if(chartType == ReportUtils.BAR_CHART) {
          chartTypeNew= "column";
        } else if(chartType == ReportUtils.STACKED_AREA_CHART) {
          // Example: STACKED_AREA_CHART becomes an "area" series with stacking set to normal in
          // the plot options.
          pieTglFlag = "series: {stacking: 'normal'}";
          chartTypeNew = "area";
        } else if(chartType == ReportUtils.STACKED_BAR_CHART) {
          pieTglFlag = "series: {stacking: 'normal'}";
          chartTypeNew = "column";
        }else if(chartType == ReportUtils.SCATTER_CHART) {
          chartTypeNew = "scatter";
        } else if(chartType == ReportUtils.LINE_CHART || chartType == ReportUtils.STACKED_LINE_BAR_CHART) {
          chartTypeNew = "line";
        } else if(chartType == ReportUtils.AREA_CHART) {
          chartTypeNew = "area";
        }
        generateChartAndSave(outputDir, "type", chartTypeNew, jsonArray, outputFileName, axisTitle, pieTglFlag, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, legendArr);
        }
      }
    } catch(Exception ex) {
      Log.stackTraceLog(className, "createChart", "", "", "Exception - ", ex);
    } finally {
      // Cleared here so that the next chart starts with a fresh duration check.
      durationLessThan24Hours = false;
      lock.unlock();
    }
  }
  
// For setting chart name dynamically
  public static void generateChartAndSave(String outputDir, String seriesType, String chartTypeNew, Object[] jsonArray, String outputPath, String outputFileName, String plotOptions, String[] seriesColorArr, 
                                          int graphDataType, int chartType, int reportType, boolean percentileDataEntryFound, String[] legendArr, String[] chartName) {
    // The chart names stay stored after this call, so later percentile charts reuse them until
    // another call replaces them.
    chartLevelInfoArr = chartName;
    generateChartAndSave(outputDir, seriesType, chartTypeNew, jsonArray, outputPath, outputFileName, plotOptions, seriesColorArr, graphDataType, chartType, reportType, percentileDataEntryFound, legendArr);
  }

  
  /**
   * The parameter order is outputDir, outputPath, outputFileName. outputDir chooses JSON output,
   * and outputPath is the PNG directory.
   */
  public static void generateChartAndSave(String outputDir, String seriesType, String chartTypeNew, Object[] jsonArray, String outputPath, String outputFileName, String plotOptions, String[] seriesColorArr, 
                                          int graphDataType, int chartType, int reportType, boolean percentileDataEntryFound, String[] legendArr) {
    try {
      // percentile data is drawn as a percentile graph, as line or bar chart
      int tempGraphDataType = graphDataType;
      int tempChartType = chartType;
      // Percentile data forces the percentile path. Any chart type other than line becomes
      // BAR_CHART, so a pie chart with percentile data skips the pie null check and is drawn as
      // bars.
      if(percentileDataEntryFound) {
        tempGraphDataType = ReportUtils.PERCENTILE_GRAPH;
        if(chartType != ReportUtils.LINE_CHART)
          chartType = ReportUtils.BAR_CHART; 
      }
      if(debugLevel > 0)
        Log.debugLogAlways(className, "generateChartAndSave", "", "", "method called. GraphType : " + tempGraphDataType + ", chartType : " + chartType);
      String xaxixTitle = "";
      // Compare reports use an elapsed-time title unless the data is percentile. Stats, HTML and
      // Word reports use the title createChart chose, and any other report type gets an empty
      // title.
      if ((reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.Cmp_HTML_Report) || (reportType == ReportUtils.Cmp_WORD_Report)) {
        if(!percentileDataEntryFound)
          xaxixTitle = "Elapsed Time(HH:MM:SS)";
      }
      else if ((reportType == ReportUtils.STATS_REPORT) || (reportType == ReportUtils.HTML_REPORT) || (reportType == ReportUtils.WORD_REPORT))
        xaxixTitle = xAxis;
     
      // Sets the legend on whichever options object is currently held, from isLegendForCompare.
      if ((reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.Cmp_HTML_Report) || (reportType == ReportUtils.Cmp_WORD_Report)) { // in compare case for disable Legend
        reportHighChartOptions.setEnabledLegend(isLegendForCompare);
        
        // Compacts the series array by dropping null entries. Example: [a, null, b] counts 2, so
        // the new array is [a, b].
        int index = 0;
        for(int i = 0; i < jsonArray.length; i++) {
          if(jsonArray[i] != null)
            index++;  
        }
        Object[] tempArray = jsonArray;  // For escape null object
        jsonArray = new Object[index];
        int counter = 0;
        for(int i = 0; i < tempArray.length; i++) {
          if(tempArray[i] != null)
            jsonArray[counter++] = tempArray[i]; 
        }
      }
      
      // Round-trips the series through Gson and json-simple so that each series' "data" array can
      // be checked. Each element must serialize to a JSON object with a "data" array, or the cast
      // or loop throws and the outer catch logs it.
      if (chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART) {
        //replace the data with an empty set when a null data point is found
        boolean nullFound = false;
        Gson gsonObject = new Gson();
        String difImagepatharr = gsonObject.toJson(jsonArray);
    
        JSONParser parser = new JSONParser();
        JSONArray array = (JSONArray) parser.parse(difImagepatharr);
        nullFound = false;
        for(int i = 0; i < array.size(); i++) {
          JSONObject obj = (JSONObject)array.get(i);
          JSONArray data = (JSONArray) obj.get("data");
          nullFound = false;
          for(int j = 0; j < data.size(); j++){
            Object value = data.get(j);
            // The first null point replaces the first series with a map whose data array is empty,
            // then both loops stop. The other series stay as they are.
            if(value == null) {
              HashMap dataMap = new HashMap();
              Object[] emtpytArray = new Object[0];
              dataMap.put("data", emtpytArray); 
              jsonArray[0] = dataMap;
              nullFound = true;
              break;
            }
          }
          if(nullFound) { // data has already been replaced
            break;
          }
        }
      }

      // An empty array passes this check; only a null array or a null first series stops the chart
      // here.
      if(jsonArray == null || (jsonArray.length > 0 && jsonArray[0] == null)) {
        Log.errorLog(className, "generateChartAndSave", "", "", "dataJSON is null or length is zero. So can't generate Line Chart.");
        return;
      }
      
      HighchartCreatorFactoryReports hcf = new HighchartCreatorFactoryReports();
      File outDirFile = new File(outputPath);
      String chartOption = "";
      // Normal graphs use the datetime x axis, except for correlated charts, whose axis type is
      // empty.
      if(tempGraphDataType == ReportUtils.NORAMAL_GRAPH) {
        String dateTimeType = "datetime";
        if(chartType == ReportUtils.CORRELATED_CHART)
          dateTimeType = "";
        
        // Adds column padding and data labels only when percentile data was found; otherwise the
        // plot options are returned unchanged.
        if(chartType == ReportUtils.BAR_CHART)
          plotOptions = setPointWidthInBar(plotOptions, percentileDataEntryFound);
        
        chartOption = hcf.createNormalChartByJSON(outputDir, jsonArray, seriesType, chartTypeNew, plotOptions, seriesColorArr, dateTimeType, xaxixTitle, reportType, percentileDataEntryFound, chartType, multiAxisGraphNameArr, thresholdList, tempGraphDataType, reportHighChartOptions, durationLessThan24Hours);
        
      } else if((tempGraphDataType == ReportUtils.PERCENTILE_GRAPH || tempGraphDataType == ReportUtils.SLABCOUNT_GRAPH) && (chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART)){
        chartOption = hcf.createNormalChartByJSON(outputDir, jsonArray, seriesType, chartTypeNew, plotOptions, seriesColorArr, "datetime", xaxixTitle, reportType, percentileDataEntryFound, chartType, multiAxisGraphNameArr, thresholdList, tempGraphDataType, reportHighChartOptions, durationLessThan24Hours);
      } else {
        if(chartType == ReportUtils.BAR_CHART)
          plotOptions = setPointWidthInBar(plotOptions, percentileDataEntryFound);
        // Slab bar charts in per-summary reports get a fixed second label in chartLevelInfoArr.
        // This write also changes the array that later calls will use.
        if(reportHighChartOptions.isRptSetPerSumm() && outputFileName.contains("_Slab_Bar")) {
          chartLevelInfoArr[1] = "Count Vs Response Time";
        }
        chartOption = hcf.createPercentileChartByJSON(jsonArray, seriesType, chartTypeNew, plotOptions, seriesColorArr, xaxixTitle, reportType, percentileDataEntryFound, legendArr, chartLevelInfoArr, chartType, tempGraphDataType, thresholdList, reportHighChartOptions);
      }
        
      if(debugLevel > 0)
        Log.debugLogAlways(className, "generateChartAndSave", "", "", "ChartOption : " + chartOption);
      
      //for word report
      if((reportType == ReportUtils.WORD_REPORT) || (reportType == ReportUtils.STATS_REPORT) || (reportType == ReportUtils.HTML_REPORT)) {
        // Stats, HTML and Word names go through doReplaceName. Compare names get the original
        // graph data type and chart type appended, for example name_1_3; scatter charts in
        // COMPARE_REPORT are the exception.
        outputFileName = rptUtilsBean.doReplaceName(outputFileName);
      }else if(((reportType == ReportUtils.COMPARE_REPORT) && chartType != ReportUtils.SCATTER_CHART) || (reportType == ReportUtils.Cmp_HTML_Report) || (reportType == ReportUtils.Cmp_WORD_Report)) { // in compare mode append graph and chart type to the chart name
        outputFileName = outputFileName + "_" + graphDataType + "_" + tempChartType;
      }
      // With no outputDir the option text is exported as a PNG into the directory named by
      // outputPath. Otherwise a JSON file is written.
      if(outputDir == null) 
				ExportType.png.createJsonExporter().export(chartOption, null, new File(outDirFile, outputFileName + ".png"));
      else //for creating .json file
        writeData(chartOption.replace("{chart: {","{chart: { renderTo: 'container',"), outputFileName + ".json" , outputDir);
    } catch(Exception ex) {
      Log.stackTraceLog(className, "generateChartAndSave", "", "", "Exception - ", ex);
    } finally {
      // Clearing xAxis here means only the first chart after createChart uses its title; later
      // direct calls get an empty one.
      xAxis = "";   
    }
  }
 
  /**
   * The file path is built by plain string joining, so outputDir must end with a path separator
   * for the file to land inside it. mkdir creates only the last directory level, so its parent
   * must already exist.
   */
  public static void writeData(String chartContent, String outputFileName, String outputDir)throws IOException { 
    
    BufferedWriter writer = null;
    try {
      File outDirFile = new File(outputDir);
      
      if(!outDirFile.exists())
        outDirFile.mkdir();
        
      writer = new BufferedWriter(new FileWriter(outputDir + outputFileName));
      writer.write(chartContent);
      // The writer is set to null after a successful close so that the finally block does not
      // close it again. A close failure there propagates as IOException.
      writer.close();
      writer = null;
    } catch(Exception ex) {
      Log.stackTraceLog(className, "writeData", "", "", "Error in writing json on location: " + outputDir + " for file name: " + outputFileName + ", Exception - ", ex);
    } finally {
      if (writer != null)
       writer.close();
    }
  }
  

  //adds column padding and data labels to the plot options when percentile data is found
  public static String setPointWidthInBar(String axisTitle, boolean percentileDataEntryFound) {
    if(percentileDataEntryFound) {
      if(axisTitle.equals(""))
        axisTitle = "column: {groupPadding: 0.07, dataLabels: {enabled: true, rotation: -90, align: 'top'}}";
      else 
        axisTitle = axisTitle + ",column: {groupPadding: 0.07, dataLabels: {enabled: true, rotation: -90, align: 'top'}}";
    }
    return axisTitle;
  }
  
  /**
   * Builds three [value, colour] pairs in the order minor, major, critical. The dashboard config
   * file is reloaded on every call, and each default rgb colour applies when its key is not set.
   */
  public static void getThresholdValues(ReportTemplateGraphInfo reportInfo) {
    try {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getThresholdValues", "", "", "method called. minor : " + reportInfo.getMinThresold());
      
      String[] thresholdArray;
      String minor = reportInfo.getMinThresold();
      String major = reportInfo.getMajorThresold();
      String critical = reportInfo.getCriticalThresold();
      DashboardConfigProperties.loadConfigFile();
        
      String minorColor = DashboardConfigProperties.getKeyWordValue("minThreshold", "rgb(255, 102, 0)");
      String majorColor = DashboardConfigProperties.getKeyWordValue("majorThreshold", "rgb(26, 117, 255)");
      String criticalColor = DashboardConfigProperties.getKeyWordValue("criticalThreshold", "rgb(255, 0, 0)");
      // The list is replaced only after the config loads. If loading throws, the catch logs it and
      // thresholdList keeps whatever the previous chart set.
      thresholdList = new ArrayList<String[]>();
      
      thresholdArray = new String[] { minor, minorColor};
      thresholdList.add(thresholdArray);
      
      thresholdArray = new String[] { major, majorColor};
      thresholdList.add(thresholdArray);
      
      thresholdArray = new String[] { critical, criticalColor};
      thresholdList.add(thresholdArray);
      
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getThresholdValues", "", "", "Exception - ", ex);
    }
  }
}
