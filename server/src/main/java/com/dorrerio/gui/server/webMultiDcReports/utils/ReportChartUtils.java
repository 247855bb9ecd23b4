/*
 * Builds chart data objects for report widgets, either for one test run or for comparing several
 * runs. createChartDataForReports walks the template's widget list and fills one
 * ReportChartDataDTO per widget with its type, legend, thresholds and buckets. It then calls
 * createChart, which picks a ReportHighChartDataGenerator method by graph type. The first
 * timestamp array produced by a normal graph is passed into later widgets and stored on the JSON
 * DTO. createChartDataForCompare reads the widgets from the first compare request and builds
 * either one combined chart per widget or one chart per graph information, using the static
 * vector-mapping fields.
 */
package com.dorrerio.gui.server.webMultiDcReports.utils;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ReportChartUtils {
  /**
   * Tag passed as the class argument of every Log call here.
   */
  private static String className = "ReportChartUtils";
  /**
   * Class-level log level, read by createChart and createChartDataForCompare;
   * createChartDataForReports uses its own debugLevel parameter, which shadows this field.
   */
  private static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  /**
   * Static and public, so one mapping is shared by every compare call; it is handed to the
   * generator in createChartDataForCompare and is null unless set from outside.
   */
  public static HashMap<String,String>vectorMappingList = null;
  /**
   * Copied to the compare generator together with vectorMappingList; defaults to true.
   */
  public static boolean skipVecMap = true;
  /**
   * Returns one chart per non-null widget in template order, including widgets that have no graph
   * information; if an exception occurs, only the charts added so far are returned.
   */
  public static ReportChartDataDTO[] createChartDataForReports( byte debugLevel, TimeBasedTestRunData tbtrd, String statInLine,
                                                                GraphNames gn, ReportTemplateDTO reportTemplateDto, int repId,
                                                                String chartType,  boolean isElapsed, int opt,
                                                                ReportGenerationJsonDataDTO reportGenerationJsonDataDTO, String testRunFilePath) {

    String methodName = "createChartDataForReports";
    // Stays null until a normal graph yields timestamps; percentile and slab-count graphs pass it
    // through unchanged.
    long[] arrTimestamp = null;
    ArrayList<ReportChartDataDTO> listRchartDTO = new ArrayList<ReportChartDataDTO>();

    try {
      if(debugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "method called.");

      ArrayList<ReportTemplateGraphInfo> listGraphInfo= reportTemplateDto.getReportTemplateGraphInfoList();
      PercentileDataDTO[] percentileArr     = reportTemplateDto.getArrPercentileDataDTO();

      String timeMode = "Elapsed";
      if(!isElapsed) timeMode = "Absolute";
      ReportChartDataDTO chartData = null;
      ReportTemplateGraphInfo graphInfo = null;
      String customReportGraphName = null;
      int chartTypeName = 0, chartSubType = 0;

      // Splits the run start time on tab, space or backspace and joins the first two tokens; fewer
      // than two tokens throws, and the outer catch then returns an empty array.
      String date[] = rptUtilsBean.split(Scenario.getTestRunStartTime(repId), "\t \t\b");
      String startTime = date[0] + " " + date[1];


      for(int in1=0; in1<listGraphInfo.size(); in1++) {

       // A fresh DTO is built for each widget, so no settings carry over from the previous widget.
       chartData = new ReportChartDataDTO();
       graphInfo = listGraphInfo.get(in1);

        // Null entries are logged and skipped, and no chart is added for them.
        if(graphInfo == null) {
          Log.errorLog(className, "createChartSeriesForReports", "", "", "no graph in reportSet number " + in1);
          continue;
        }
        customReportGraphName = graphInfo.getGraphName();
        // A missing name becomes "NA" so every chart carries a set name.
        if(customReportGraphName == null) {
          Log.errorLog(className, "createChartsForReports", "", "", "having graphs but templateGraphName is null for reportset " + in1);
          customReportGraphName = "NA";
        }

        chartTypeName = graphInfo.getGraphType();    
        chartSubType = graphInfo.getChartType(); 
        chartData.setGraphType(chartTypeName);
        chartData.setChartType(chartSubType);
        chartData.setLegend(graphInfo.getReportHighChartOptions().isEnabledLegend());
        //setting values of critical,major,minor threshold every widget
        if (chartTypeName == ReportUtils.NORAMAL_GRAPH) {        
            if (!graphInfo.getCriticalThresold().equalsIgnoreCase("NA") && !graphInfo.getCriticalThresold().equals(""))
              chartData.setCriticalValueThreshold(Double.parseDouble(graphInfo.getCriticalThresold()));
            if (!graphInfo.getMajorThresold().equalsIgnoreCase("NA") && !graphInfo.getMajorThresold().equals(""))
              chartData.setMaxValueThreshold(Double.parseDouble(graphInfo.getMajorThresold()));
            if (!graphInfo.getMinThresold().equalsIgnoreCase("NA") && !graphInfo.getMinThresold().equals(""))
              chartData.setMinValueThreshold(Double.parseDouble(graphInfo.getMinThresold()));
            // The bucket count is stored as text and parsed only when present, e.g. "10" becomes
            // 10.
            if (graphInfo.getReportHighChartOptions().getTotalBuckets() != null && graphInfo.getReportHighChartOptions().getTotalBuckets().length() > 0)
              chartData.setTotalBuckets(Integer.parseInt(graphInfo.getReportHighChartOptions().getTotalBuckets()));

        }
        // The widget ID is used as the set index, not the loop position.
        chartData.setReportSetIndex(graphInfo.getWidgetID());

        // Without graph information the chart is still added, named and without series, so the
        // output keeps a slot for this widget; setting chart-per-indices after add still applies
        // because it is the same object.
        if(graphInfo.getGraphInformationList() == null) {
          chartData.setReportSetName(customReportGraphName);
          listRchartDTO.add(chartData);
          chartData.setChartPerIndicesEnable(graphInfo.getReportHighChartOptions().isChartPerIndices());
          Log.errorLog(className, "createChartsForReports", "", "", "reportTemplateGraphInfo.getGraphInformationList() is null for reportset " + customReportGraphName);
          continue;
        }else{
          if(debugLevel > 0) Log.debugLogAlways(className, "createChartsForReports", "", "", "ReportSetName = " + graphInfo.getGraphName() +", graphType = "+chartTypeName +", chartType = "+chartSubType);
        }

        chartData.setReportSetName(customReportGraphName);
        chartData.setChartPerIndicesEnable(graphInfo.getReportHighChartOptions().isChartPerIndices());
        // The first successful normal graph fills arrTimestamp; later widgets pass it in and their
        // return value is ignored.
        if(arrTimestamp == null){
          arrTimestamp = createChart(chartData, reportTemplateDto, tbtrd, percentileArr, graphInfo,
                   statInLine, gn, timeMode, repId, chartSubType, chartTypeName,null, testRunFilePath);
        }else{
          createChart(chartData, reportTemplateDto, tbtrd, percentileArr,graphInfo, 
                     statInLine, gn, timeMode, repId, chartSubType, chartTypeName, arrTimestamp, testRunFilePath);
        }
        listRchartDTO.add(chartData);
      }

      // Left untouched on the JSON DTO when no normal graph produced timestamps.
      if(arrTimestamp != null)
        reportGenerationJsonDataDTO.setArrayTimeStamp(arrTimestamp);

    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }

    return listRchartDTO.toArray(new ReportChartDataDTO[listRchartDTO.size()]);
  }

  /**
   * Fills chartData with series for the given graph type and returns the timestamp array to reuse,
   * or null on failure, in which case the caller passes null again for the next widget.
   */
  public static long[] createChart(ReportChartDataDTO chartData, ReportTemplateDTO reportTemplateDto,
                          TimeBasedTestRunData tbtrd, PercentileDataDTO[] percentileDataArr, ReportTemplateGraphInfo graphInfo,
                          String statInLine, GraphNames gn, String timeMode, int testRunNum, int chartSubType,
                          int chartType,long[] arrTimestamp, String reportFileName) {

    String methodName = "createChart";
    try {
      if(debugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "method called. GraphType : " + chartType +", chartType : " + chartSubType);
      // Computed once and passed to every generator method below.
      boolean isScenarioGraph = ReportUtils.isGraphsFromSameGroupAndGraph(graphInfo);
      ReportHighChartDataGenerator highChartDataGenerator = new ReportHighChartDataGenerator(debugLevel);

      /* chartType may be of 
         1. Normal Graph
         2. Percentile Graph
         3. SlabCount 
       */
      
      ReportChartDataSetGenerator chartDataSetGenerator = new ReportChartDataSetGenerator(debugLevel);
      
      // Graph types other than normal, percentile or slab count leave chartData without series.
      if(chartType == ReportUtils.NORAMAL_GRAPH) {
        // Timestamps are built only when none were passed in; otherwise the generator's result is
        // discarded and the given array is returned.
        if(arrTimestamp == null) {
          arrTimestamp = highChartDataGenerator.createSeriesDataForNormalGraphType(testRunNum, timeMode, chartData, graphInfo, tbtrd, gn, isScenarioGraph, chartDataSetGenerator, reportFileName);
        }else
          highChartDataGenerator.createSeriesDataForNormalGraphType(testRunNum, timeMode, chartData, graphInfo, tbtrd, gn, isScenarioGraph, chartDataSetGenerator, reportFileName);
      } else if (chartType == ReportUtils.PERCENTILE_GRAPH) {
        highChartDataGenerator.createDataSetForPercentileGraph(chartData, tbtrd, percentileDataArr, statInLine, gn, graphInfo, isScenarioGraph, reportFileName);
      }else if (chartType == ReportUtils.SLABCOUNT_GRAPH) {
        highChartDataGenerator.createDataSetForSlabCountGraph(chartData, tbtrd, percentileDataArr, statInLine, gn, graphInfo, isScenarioGraph, reportFileName);
      }
      // For percentile and slab-count graphs this is the array passed in, which may still be null.
      return arrTimestamp;
    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * 
   ************* For Compare Charts *******************
   * 
   * @param arrayTestRunInfo
   * @param isElapsed
   * @param statInline
   * @param isCompare
   * @param testFilePath
   * @return
   */
  public static ReportChartDataDTO[] createChartDataForCompare(CompareRequestInfo[] arrayTestRunInfo, boolean isElapsed, 
                                              String statInline, boolean isCompare, String testFilePath) {

    // Returns charts in widget order; combined mode gives one chart per widget, non-combined mode
    // gives one per graph information in each widget.
    String methodName = "createChartDataForCompare";
    ArrayList<ReportChartDataDTO> listRchartDTO = new ArrayList<ReportChartDataDTO>();

    ArrayList<ReportTemplateGraphInfo> listGraphInfo= null;
    ReportTemplateGraphInfo graphInfo = null;  
    try {
      if(debugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "method called.");
      // The first request's template defines the widgets for every run; an empty request array
      // throws and an empty result is returned.
      listGraphInfo = arrayTestRunInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();

      ReportChartDataDTO chartData = null;

      // One generator serves all widgets, configured once with the shared static mapping settings.
      ReportHighChartDataGenerator obj = new ReportHighChartDataGenerator(debugLevel);  
      obj.setSkipVecMap(skipVecMap);
      obj.setVectorMappingList(vectorMappingList);
      for(int graphIndex=0; graphIndex<listGraphInfo.size(); graphIndex++) {
        graphInfo = listGraphInfo.get(graphIndex);      
        if(graphInfo == null) {
          Log.errorLog(className, methodName, "", "", "no graph in reportSet number " + graphIndex);
          continue;
        }

        ArrayList<GraphInformation> listGraphInformation = graphInfo.getGraphInformationList();
        chartData = new ReportChartDataDTO();
        int chartTypeName = graphInfo.getGraphType();
        int chartSubType = graphInfo.getChartType();
        chartData.setGraphType(chartTypeName);
        chartData.setChartType(chartSubType);

        // In combined mode a widget without graph information still gets a named, empty chart; in
        // non-combined mode nothing is added.
        if(listGraphInformation == null) {
          Log.errorLog(className, methodName, "", "", " listGraphs is null for reportSetName = " + graphInfo.getGraphName());
          if(isCompare) {
            chartData.setReportSetName(graphInfo.getGraphName());
            listRchartDTO.add(chartData);
          }
          continue;
        }

        // For Compare combined graphs, we will create one graph of multiple lines for multiple test runs
        if(isCompare) {
          chartData.setReportSetName(graphInfo.getGraphName());
          // Slab-count widgets match neither branch here, so in combined mode they are added with
          // only a name and types.
          if(chartTypeName == ReportUtils.NORAMAL_GRAPH){
            //Set critical, major and min threshold.
             if(!graphInfo.getCriticalThresold().equalsIgnoreCase("NA") && !graphInfo.getCriticalThresold().equals(""))
                 chartData.setCriticalValueThreshold(Double.parseDouble(graphInfo.getCriticalThresold()));
             if(!graphInfo.getMajorThresold().equalsIgnoreCase("NA") && !graphInfo.getMajorThresold().equals(""))
                 chartData.setMaxValueThreshold(Double.parseDouble(graphInfo.getMajorThresold()));
              if(!graphInfo.getMinThresold().equalsIgnoreCase("NA") && !graphInfo.getMinThresold().equals(""))
                   chartData.setMinValueThreshold(Double.parseDouble(graphInfo.getMinThresold()));
            obj.createCompareTrendSeriesDataForNormalGraph(arrayTestRunInfo, chartData, listGraphInformation,
                                                                        isElapsed, statInline,chartSubType,testFilePath); 
          }else if(chartTypeName == ReportUtils.PERCENTILE_GRAPH){
            // Only the first percentile in the widget's array is used for the series.
            obj.createCompareTrendSeriesDataForPercentileGraphType(arrayTestRunInfo, chartData, listGraphInformation,
                                                                        isElapsed, statInline, chartSubType, graphInfo.getArrPercentile()[0], graphInfo.getZoomPercentileIndex(), graphInfo.getPctOrSlabValue());

          }
          listRchartDTO.add(chartData);

        }else {  // For Compare non-combined graphs, we will create one graph per graph information for multiple test runs

          // Each graph information gets its own chart; the set name is not set on these charts.
          for(int gi = 0; gi < listGraphInformation.size(); gi++) {
            // Create one graph of one line for this graph information

            chartData = new ReportChartDataDTO();      
            chartData.setGraphType(chartTypeName);
            chartData.setChartType(chartSubType);

            // Thresholds are parsed again for each chart because every iteration starts with a new
            // DTO.
            if(chartTypeName == ReportUtils.NORAMAL_GRAPH){
              //Set critical, major and min threshold.
               if(!graphInfo.getCriticalThresold().equalsIgnoreCase("NA") && !graphInfo.getCriticalThresold().equals(""))
                   chartData.setCriticalValueThreshold(Double.parseDouble(graphInfo.getCriticalThresold()));
               if(!graphInfo.getMajorThresold().equalsIgnoreCase("NA") && !graphInfo.getMajorThresold().equals(""))
                   chartData.setMaxValueThreshold(Double.parseDouble(graphInfo.getMajorThresold()));
               if(!graphInfo.getMinThresold().equalsIgnoreCase("NA") && !graphInfo.getMinThresold().equals(""))
                    chartData.setMinValueThreshold(Double.parseDouble(graphInfo.getMinThresold()));
              obj.createCompareSeriesDataForNormalGraphType(arrayTestRunInfo, chartData, listGraphInformation.get(gi),
                                                                          isElapsed, statInline, chartSubType); 
            }else  if(chartTypeName == ReportUtils.PERCENTILE_GRAPH){
              obj.createCompareSeriesDataForPercentileGraphType(arrayTestRunInfo, chartData, listGraphInformation.get(gi),
                                                                          isElapsed, statInline, chartSubType, graphInfo.getArrPercentile()[0], graphInfo.getZoomPercentileIndex(), graphInfo.getPctOrSlabValue());
            }else  if(chartTypeName == ReportUtils.SLABCOUNT_GRAPH){

              // Slab-count charts get the zoom index and slab value but no percentile, unlike the
              // percentile branch.
              obj.createCompareSeriesDataForSlabCountGraphType(arrayTestRunInfo, chartData,
                  listGraphInformation.get(gi), isElapsed, statInline, chartSubType, 
                  graphInfo.getZoomPercentileIndex(), graphInfo.getPctOrSlabValue());
            }  

            listRchartDTO.add(chartData);
          }

        }  
      }  
    } catch (Exception e) {
      // Charts built before the failure are still returned.
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
    return listRchartDTO.toArray(new ReportChartDataDTO[listRchartDTO.size()]);
  }

}
