package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * One instance carries the mapping and color state across the generator calls it serves. Each
 * generator wraps its whole body in a single try/catch that logs through Log.stackTraceLog, so an
 * exception inside one graph ends the whole call and leaves every row already added to
 * cmpDataTable in place.
 */
public class CompareHighchartDatasetGenerator 
{
  /**
   * Tag passed as the class argument of every Log call in this class.
   */
  public static String className = CompareHighchartDatasetGenerator.class.getSimpleName();
  /**
   * Read from ModuleDebugLevel.reportLogs once per instance. Entry messages are logged above 0,
   * helper inputs and some lookup keys above 1, and data arrays and row contents above 2.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs; 
  /**
   * Per-case color strings of the graph being built, indexed like reqInfo. Every generator
   * replaces this field with a fresh array for each graph, so after a call it holds the colors of
   * the last graph processed. Entries can stay null for cases that produced no series.
   */
  private String[] seriesColor = null; 
  /**
   * Maps a name used by the base case to the name to use for every later case (msrNum > 0). The
   * keys are vector names for ordinary graphs, derived graph numbers written as strings for
   * derived time graphs, and derived formulas for derived percentile, frequency and slab graphs. A
   * null or empty map disables all mapping.
   */
  private HashMap<String, String> vectorMappingList = null; 
  /**
   * When true, which is the default, derived graphs and all slab-count lookups ignore
   * vectorMappingList. Ordinary graphs in the other generators apply the mapping whatever this
   * flag holds.
   */
  private boolean skipVecMap = true;
  
  /**
   * Builds table rows and line, area or column charts for time-series graphs. For each graph it
   * resolves a display name, then for each case it reads the graph's stats and sample array,
   * writes that case's cells and turns the samples into (time offset, value) points; one chart per
   * graph is saved after every case has been visited. Rows and charts are independent of each
   * other: rows reach the table only for COMPARE_REPORT, and charts are built only when makeChart
   * is set.
   */
  public void genCompareDataForSimpleGraph(int chartIdx, ReportTemplateGraphInfo rptTmpFileInfo, ReportChartDataSetGenerator reportChartDataSetGenerator , String outFileSuf,  long startTime, boolean makeChart, CompareRequestInfo[] reqInfo, boolean isAllCaseMode, boolean isNcMode, boolean compEnable, ArrayList<ArrayList<String>> cmpDataTable, CompareReportUtils cmpUtils, String rptName, int sessionId, int cmpType)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", "Going to draw data for graphViewType = " + rptTmpFileInfo.getChartType());
      
      // Read once per call. When it is set, each case's x values are measured from that case's own
      // test run start time rather than from its first sample.
      boolean isZoomOnPanel = rptTmpFileInfo.isZoomOnPanel();

      // Filled with the per-case keys that getGenDTO builds in NC mode. A later template entry
      // whose key is already here has been shown as a case column, so it gets no row of its own.
      HashSet<GraphUniqueKeyDTO> processedSet = new HashSet<GraphUniqueKeyDTO>(); // This set is used to add that graph data, which are processed
      
      GraphInformation objGraphInfo;
      for(int graphNum = 0; graphNum < rptTmpFileInfo.getGraphInformationList().size(); graphNum++) 
      {
        objGraphInfo = rptTmpFileInfo.getGraphInformationList().get(graphNum);
        ArrayList<String> cmpDataLine = new ArrayList<String>(); 
        // Set to 1 once a case with data has supplied the base average. It is reset for every
        // graph, so each row's differences are measured against that row's own base.
        int firstFlag = 0;
        String strMasterOverAllAvgData = "";
        // One legend name per case, indexed like reqInfo. Cases skipped for missing data leave a
        // null entry.
        String[] arrSeriesName = new String[reqInfo.length];
        byte dataType;
        String strGraphName;

        // In all-case mode the name comes from ReportGraphUtils.graphUniqueKeyDTOInAllCase over
        // the whole reqInfo array. A null or empty result drops the graph entirely, with no row
        // and no chart, and the skip is logged.
        if(isAllCaseMode && !objGraphInfo.isDerived())
        {
          GraphUniqueKeyDTO dto = objGraphInfo.getGraphUniqueKeyDTO();
          
          dataType = dto.getGraphDataType();
          
          String graphNameInAllCase = ReportGraphUtils.graphUniqueKeyDTOInAllCase(reqInfo, isNcMode, dto);
          
          if(graphNameInAllCase == null || graphNameInAllCase.equals("")) 
          {
            Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "graphName is not exist in graphUniqueKeyDTO = " + dto);
            continue;
          } 
          
          // The row key joins the stats-adjusted graph name, the template's graph type and its
          // chart type with underscores. For example, a name X with graph type T and chart type C
          // gives X_T_C.
          if(cmpType == ReportUtils.COMPARE_REPORT) // If report type is compare then  
            cmpDataLine.add(WebDashboardChartUtils.getGraphNameByGraphStatType(objGraphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), graphNameInAllCase) + "_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
          strGraphName = WebDashboardChartUtils.getGraphNameByGraphStatType(objGraphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), graphNameInAllCase);
        }
        else if(!objGraphInfo.isDerived()) 
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = objGraphInfo.getGraphUniqueKeyDTO();
          
          dataType = graphUniqueKeyDTO.getGraphDataType();
          
          String graphNameInFirstCase = null;
          // In NC mode the name is looked up with the NC variant, and a graph already in
          // processedSet is skipped and logged. An empty NC name is not treated as missing here,
          // unlike in the non-NC branch.
          if(isNcMode)
          {
            if(!processedSet.contains(graphUniqueKeyDTO))
              graphNameInFirstCase = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);  
            else
            {
              Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "data of graph " + graphUniqueKeyDTO + " is already present in column so skipping its row in table");
              continue;
            }
          }  
          else
          {
            // Outside NC mode, a graph that the first case cannot name is skipped silently, with
            // no row, no chart and no log entry.
            graphNameInFirstCase = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);  

            if(graphNameInFirstCase == null || graphNameInFirstCase.equals("")) {
              continue;
            }
          }
          
          if(cmpType == ReportUtils.COMPARE_REPORT) // If report type is compare then  
            cmpDataLine.add(WebDashboardChartUtils.getGraphNameByGraphStatType(objGraphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), graphNameInFirstCase) + "_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
          strGraphName = WebDashboardChartUtils.getGraphNameByGraphStatType(objGraphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), graphNameInFirstCase);
        }
        else
        {
          dataType = 0; // This is added for Derived, where it should be 0

          // Derived graphs take their name from the template entry itself, so their naming never
          // depends on the first case's graph names; dataType 0 keeps their legend label at Avg.
          strGraphName = objGraphInfo.getDerGraphName();
          if(cmpType == ReportUtils.COMPARE_REPORT) // If report type is compare then  
            cmpDataLine.add(strGraphName + "_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
        }

        // Index msrNum of seriesData holds that case's series map. Cases that produce nothing
        // leave null there, and the whole array is passed to the chart writer.
        Object[] seriesData = new Object[reqInfo.length]; // storing data for seriesdata for each msr
        seriesColor = new String[reqInfo.length];
        // Configuration keyword with a default of "0". The value "0" draws empty or NaN samples as
        // 0; any other value leaves them null so that the chart shows a gap.
        String strHandleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");

        for(int msrNum = 0; msrNum < reqInfo.length; msrNum++) 
        {
          HashMap<String, Object> objMap = new HashMap<String, Object>();
          
          TimeBasedTestRunData timeBasedTestRunData = reqInfo[msrNum].getTimeBasedTestRunData();
          // A case with no loaded test run data fills its cells with NA and contributes neither a
          // series nor a color.
          if(timeBasedTestRunData == null)
          {
            initOverAllAvgData(msrNum, "NA", cmpDataLine);
          } 
          else
          {
            double[] sampleData;  // it has all samples of a graph;
            TimeBasedDTO timeBasedDTO = null;
            GraphStats graphStats;

            // Every sample loop for this case runs to getDataItemCount and uses the same index
            // into the time stamp array, so both arrays must hold at least that many entries.
            int commonSampleCount = timeBasedTestRunData.getDataItemCount();
            long[] sampleTimeStampArray = timeBasedTestRunData.getTimeStampArray();

            if(objGraphInfo.isDerived())
            {
              // The derived-data processor is pointed at this case's data before any derived
              // lookup, so the stats and samples read below belong to this case.
              timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);

              graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(objGraphInfo.getDerGraphNum());
              DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(objGraphInfo.getDerGraphNum());
              
              // For later cases with mapping enabled, the derived graph number is looked up as a
              // string key and replaced by the mapped number. A mapped value that is not an
              // integer makes parseInt throw, which ends the whole call through the outer catch.
              if(!skipVecMap && this.vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
              {
                if(vectorMappingList.containsKey((objGraphInfo.getDerGraphNum() + "")))//for new format passed like this in vectorMappingList 
                {
                  int derGraphNum = Integer.parseInt(vectorMappingList.get(objGraphInfo.getDerGraphNum() + ""));  
                  graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derGraphNum);
                  derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derGraphNum);
                }
              }
              
              // Derived samples come straight from the derived graph info. The time of the max is
              // later searched in these same samples, because derived graphs supply no separate
              // max array.
              sampleData = derivedGraphInfo.getArrDerivedSampleData();
            } 
            else
            {
              GraphUniqueKeyDTO graphUniqueKeyDTO = objGraphInfo.getGraphUniqueKeyDTO(); 
              
              if(isNcMode)
              {
                // The case name is used as the generator name: getGenDTO rewrites the vector so it
                // names this case. The rewritten key is recorded so that a matching later template
                // entry is skipped.
                graphUniqueKeyDTO = getGenDTO(reqInfo[msrNum].getMsrName(), graphUniqueKeyDTO, reqInfo);
                processedSet.add(graphUniqueKeyDTO);
              }
              
              //setting vectorName from vectorMappingList
              if(vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
              {
                // The replacement key keeps the group, the graph id and the stats type, but it is
                // bound to this case's graph names. A vector name absent from the map leaves the
                // key unchanged.
                if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName()))
                  graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), reqInfo[msrNum].getGraphNames());
              }
              //If graph is not collected for particular case then switch between overall vector and total group data
              if(cmpType == ReportUtils.COMPARE_REPORT)
              {
                //Check here for particular case whether show group rule is applied or not
                if(!compEnable && !isGroupBasedTestRun(reqInfo[msrNum].getTestRunNum()))
                {
                  // Without compEnable, the vector name is switched to match the case's
                  // SHOW_GROUP_DATA setting. For a run where isGroupBasedTestRun is false, Overall
                  // is looked up as NA; for a run where it is true, NA is looked up as Overall.
                  // Other vector names pass through unchanged.
                  if(graphUniqueKeyDTO.getVectorName().equalsIgnoreCase("Overall"))
                    graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), "NA", reqInfo[msrNum].getGraphNames());
                }
                else if(!compEnable && isGroupBasedTestRun(reqInfo[msrNum].getTestRunNum()) && graphUniqueKeyDTO.getVectorName().equalsIgnoreCase("NA"))
                  graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), "Overall", reqInfo[msrNum].getGraphNames());
              }
              
              // Missing stats or missing time-based data fills this case's cells with "-" rather
              // than "NA". This marks a graph that is absent from a run whose data did load, and
              // the case is then skipped.
              graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
              if(graphStats == null)
              {
                Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                initOverAllAvgData(msrNum, "-", cmpDataLine);
                continue;
              }
              
              timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
              
              if(timeBasedDTO == null) {
                Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "timeBasedDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                initOverAllAvgData(msrNum, "-", cmpDataLine);
                continue;
              }
              
              // ReportUtils.getArrSamples returns the samples for the key's stats type, given this
              // case's common sample count.
              sampleData = ReportUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO.getGraphStatsType(), commonSampleCount);
            }
            
            // The summary values are trimmed for display. getMaxSampleTime is still given the
            // untrimmed max from graphStats, because it compares that max for exact equality with
            // raw sample values.
            double fmtInCommSam = ReportUtils.getTrimedFormatData(graphStats.getAvgData());
            double fmtMaxData = ReportUtils.getTrimedFormatData(graphStats.getMaxData());
            double minData = ReportUtils.getTrimedFormatData(graphStats.getMinData());
            double lastSampleData = ReportUtils.getTrimedFormatData(graphStats.getLastSample());
            double cntSamData = ReportUtils.getTrimedFormatData(graphStats.getCount());

            // Max, time of max, last sample and count stay "NA" unless this is a compare report,
            // which is the only report type whose rows receive them.
            String strSamMaxData = "NA";
            String strMaxSamTime = "NA";
            String strLastSamData = "NA";
            String strCntData = "NA";

            if(cmpType == ReportUtils.COMPARE_REPORT)
            {
              // Derived graphs search the plotted samples for the time of the max, and ordinary
              // graphs search the per-sample max array of the time-based data. Both report the
              // latest sample whose value equals the overall max.
              if(objGraphInfo.isDerived())
                strMaxSamTime = getMaxSampleTime(sampleData, graphStats.getMaxData(), sampleTimeStampArray);
              else  
                strMaxSamTime = getMaxSampleTime(timeBasedDTO.getArrMaxData(), graphStats.getMaxData(), sampleTimeStampArray);

              strSamMaxData = fmtMaxData + "";
              strLastSamData = lastSampleData + "";
              strCntData = cntSamData + "";
            }

            String strStatsName = "Avg"; // By default Avg it should be for NGA, GA and derived graphs.
            String msrName = reqInfo[msrNum].getMsrName();

            if(dataType == 2) // If it is event type graph
              strStatsName = "Total";

            arrSeriesName[msrNum] = msrName + " (" + strStatsName + " = " + ReportUtils.getTrimValue(fmtInCommSam, 3) + ")";

            // The first case that has data sets the base average. If case 0 had none, case 1
            // becomes the base and still receives difference columns, computed against its own
            // value.
            if(cmpType == ReportUtils.COMPARE_REPORT)
            {
              if(firstFlag == 0)
              {
                strMasterOverAllAvgData = "" + fmtInCommSam; // sample avg of the first case having data, used as base for difference
                firstFlag = 1;
              }

              // add sample avg of only the case to this string
              getOverAllAvgDataString(msrNum, strMasterOverAllAvgData, "" + fmtInCommSam, strSamMaxData, strMaxSamTime, cmpDataLine, cmpUtils, minData, strLastSamData, strCntData);
            }
            
            // Without makeChart the row is still filled, but no points, series map or color are
            // built for this case.
            if(makeChart) 
            {
              ArrayList<Long> timeSeries = new ArrayList<Long>();
              // The run start is parsed from the Scenario's MM/dd/yy HH:mm:ss text in the system
              // time zone, so the x values become offsets from that run's start. Otherwise they
              // count from this case's first sample, which lines up cases from different runs at
              // zero.
              if(isZoomOnPanel)
                getTimeSeries(sampleTimeStampArray, commonSampleCount, ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(reqInfo[msrNum].getTestRunNum()), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone()), 0, timeSeries);
              else
                getTimeSeries(sampleTimeStampArray, commonSampleCount, 0L, 0, timeSeries);
              
              ArrayList<Object[]> totalData = new ArrayList<Object[]>();
              // Each point is [x offset, value]. For time stamps 1000, 2000 and 3000 with no start
              // time, the x values are 0, 1000 and 2000.
              for(int i = 0; i < commonSampleCount; i++) 
              {
                Object[] point = new Object[2];
                point[0] = timeSeries.get(i);
                
                // With handleSeriesGapBy set to anything other than "0", an empty or NaN sample
                // becomes a null y value.
                if(TimeBasedDataUtils.isEmptyORNaNSample(sampleData[i]) && !strHandleSeriesGapBy.equals("0"))
                  point[1] = null;
                else if(TimeBasedDataUtils.isEmptyORNaNSample(sampleData[i]) && strHandleSeriesGapBy.equals("0"))
                  point[1] = 0;   // empty samples are plotted as 0 when gaps are not to be shown
                else
                  point[1] = sampleData[i];

                totalData.add(point);
              }
              
              // Stacked line-bar charts store the first case's points under zIndexdata1 and every
              // later case's points under nonzIndexdata2. All other chart types use the key data.
              if(rptTmpFileInfo.getChartType() == ReportUtils.STACKED_LINE_BAR_CHART)
              {
                if(msrNum == 0)
                  objMap.put("zIndexdata1", totalData);
                else
                  objMap.put("nonzIndexdata2", totalData);
              }
              else
                objMap.put("data", totalData);

              objMap.put("name", arrSeriesName[msrNum]);
              seriesData[msrNum] = objMap;
              // getRGB returns ARGB, so for an opaque color the hex string has eight digits and
              // substring(2) drops the alpha byte. For example, 0xFFFF0000 becomes ffff0000, then
              // ff0000, then the quoted string '#ff0000'.
              seriesColor[msrNum] = "'#" + Integer.toHexString(NSColor.lineColor(msrNum).getRGB()).substring(2) + "'";
            }
          }
        } // for measurement

        // The row is closed with "No" and appended even when no case had data, so a graph absent
        // from every run still gets a row of NA or dash cells.
        if(cmpType == ReportUtils.COMPARE_REPORT)
        {
          cmpDataLine.add("No");
          cmpDataTable.add(cmpDataLine);
        }

        if(makeChart)
        {  
          // The title passes through rptUtilsBean.doReplaceName and gets a fixed prefix before it
          // becomes the chart name.
          String graphTitle = rptUtilsBean.doReplaceName(strGraphName);
          String strChartName = "Netstorm_" +  graphTitle;
          String subTitle = "";

          // Line charts pass their type under defaultSeriesType and area charts under type.
          // Stacked line-bar charts are drawn as column under defaultSeriesType.
          String chartTyp = "line";
          String seriesType = "defaultSeriesType";
          
          if(rptTmpFileInfo.getChartType() == ReportUtils.AREA_CHART)
          {
            chartTyp = "area";
            seriesType = "type";
          } 
          else if(rptTmpFileInfo.getChartType() == ReportUtils.STACKED_LINE_BAR_CHART)
            chartTyp = "column";
          
          // A positive chartIdx sends the chart to the JSON path that
          // ReportGraphUtils.getJsonFilePath builds from the session, report name, compare type
          // and index. Otherwise a null path is passed.
          if(chartIdx > 0)
            ReportHighchartUtils.generateChartAndSave(ReportGraphUtils.getJsonFilePath(sessionId, rptName, cmpType, chartIdx, false), seriesType, chartTyp, seriesData, outFileSuf, strChartName, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, null);
          else
            ReportHighchartUtils.generateChartAndSave(null, seriesType, chartTyp, seriesData, outFileSuf, strChartName, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, null);
        }
      } //For graph
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareDataForSimpleGraph", "", "", "Exception - ", e);
    }
  }
  
//rptTmpFileInfo.getGraphType() is graph type which tell us the type of the graph which will be used to handling permission setting of graph, For each case graph
//rptTmpFileInfo.getChartType() is chart type which tell us the chart type like area, bar, line etc which will be used for chart handling
  public void genCompareDataForCategoryGraph(int chartIdx, ReportTemplateGraphInfo rptTmpFileInfo, ReportChartDataSetGenerator reportChartDataSetGenerator, String objFileName, Long startTime,  CompareRequestInfo[] reqInfo, boolean makeChart, ArrayList<ArrayList<String>> cmpDataTable, CompareReportUtils cmpUtils, boolean isNcMode, boolean isAllCaseMode, int cmpType)
  {
    // Builds rows and category charts (column, stacked area or bar, pie and donut) for each
    // template graph. Bar-type charts get one series of elapsed-time points per case. Pie and
    // donut charts get a single series holding one point per case, whose value is the statistic
    // named by the graph's stats type. Unlike the time-series generator, the NA cells for a case
    // without test run data are added only for compare reports, and samples are fetched before
    // stats.
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "", "Going to draw data for graphViewType = " + rptTmpFileInfo.getChartType());

      // Records the per-case NC keys built below. A template entry matching one of them is
      // skipped, so a graph already shown as a case column gets no second row.
      HashSet<GraphUniqueKeyDTO> processedSet = new HashSet<GraphUniqueKeyDTO>(); // This set is used to add that graph data, which are processed
      
      for(int theSavedGraphNum = 0; theSavedGraphNum < rptTmpFileInfo.getGraphInformationList().size(); theSavedGraphNum++) 
      {
        GraphInformation graphInfo = rptTmpFileInfo.getGraphInformationList().get(theSavedGraphNum);
        
        if(graphInfo == null)
        {
          Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphInfo is null.");
          continue; 
        }
        
        int firstFlag = 0;
        String strMasterOverAllAvgData = "";
        String[] arrSeriesName = new String[reqInfo.length];
        ArrayList<String> cmpDataLine = new ArrayList<String>(); // For storing compare data in stright format
        String strGraphName;
        
        if(isAllCaseMode && !graphInfo.isDerived())
        {
          GraphUniqueKeyDTO dto = graphInfo.getGraphUniqueKeyDTO();
          // In all-case mode a null or empty name from graphUniqueKeyDTOInAllCase drops the graph,
          // with no row and no chart.
          strGraphName = ReportGraphUtils.graphUniqueKeyDTOInAllCase(reqInfo, isNcMode, dto); 
          if(strGraphName == null || strGraphName.equals("")) 
          {
            Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphName is not exist in graphUniqueKeyDTO = " + dto);
            continue;
          }
        }
        else if(!graphInfo.isDerived())
        {
          GraphUniqueKeyDTO dto = graphInfo.getGraphUniqueKeyDTO();
          if(isNcMode)
          {          
            if(processedSet.contains(dto))
            {
              Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "data of graph " + dto + " is already present in column so skipping its row in table");
              continue;
            }
            strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(dto, true);
          }  
          else
          {
            strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(dto, true);
            if(strGraphName == null || strGraphName.equals(""))
              continue;
          }
        }
        else
          strGraphName = graphInfo.getDerGraphName();
        
        // The row key uses the stats-adjusted name for ordinary graphs and the plain name for
        // derived ones. Right afterwards, strGraphName itself is replaced by the adjusted name so
        // that the chart title matches the key.
        if(cmpType == ReportUtils.COMPARE_REPORT) 
        { 
          if(!graphInfo.isDerived())
            cmpDataLine.add(WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), strGraphName) + "_" + rptTmpFileInfo.getGraphType()  + "_" + rptTmpFileInfo.getChartType());
          else
            cmpDataLine.add(strGraphName + "_" + rptTmpFileInfo.getGraphType()  + "_" + rptTmpFileInfo.getChartType());
        }
        
        if(!graphInfo.isDerived()) // set graph name which should be used in differnt graph stats
          strGraphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), strGraphName);
        
        Object[] seriesData = new Object[reqInfo.length];
        seriesColor = new String[reqInfo.length];
        // Pie and donut charts use one series: pieObjMap's data array holds one point map per
        // case, indexed like reqInfo.
        Object[] pieSeries = new Object[1];
        HashMap<String, Object> pieObjMap = new HashMap<String, Object>(1);
        Object[] pieData = new Object[reqInfo.length];
        
        for(int msrNum = 0; msrNum < reqInfo.length; msrNum++) // for each measurement
        {
          HashMap<String, Object> objMap = new HashMap<String, Object>();
          TimeBasedTestRunData timeBasedTestRunData = reqInfo[msrNum].getTimeBasedTestRunData();
          // With no test run data the case is skipped, and its NA cells are added only for compare
          // reports.
          if(timeBasedTestRunData == null)
          {
            if(cmpType == ReportUtils.COMPARE_REPORT)
              initOverAllAvgData(msrNum, "NA", cmpDataLine);
            continue;
          } 

          TimeBasedDTO timeBasedDTO = null;
          byte dataType;
          GraphStats graphStats;
          double[] sampleData;

          int commonSampleCount = timeBasedTestRunData.getDataItemCount();
          long[] sampleTimeStampArray = timeBasedTestRunData.getTimeStampArray();
          if(graphInfo.isDerived())
          {
            dataType = 0; // This is added for Derived, where it should be 0
            
            timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
            
            graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInfo.getDerGraphNum());
            DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphInfo.getDerGraphNum());
            
            if(!skipVecMap && this.vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
            {
              if(vectorMappingList.containsKey((graphInfo.getDerGraphNum() + "")))//for new format passed like this in vectorMappingList 
              {
                int derGraphNum = Integer.parseInt(vectorMappingList.get(graphInfo.getDerGraphNum() + ""));  
                graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derGraphNum);
                derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derGraphNum);
              }
            }
            
            sampleData = derivedGraphInfo.getArrDerivedSampleData();
          } 
          else 
          {
            GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
            
            //setting vectorName from vectorMappingList for cases other than base case
            if(vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
            {
              // Here the vector mapping runs before the NC rewrite, the reverse of the order in
              // the time-series generator, so getGenDTO receives the mapped vector name.
              if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName()))
                graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), reqInfo[msrNum].getGraphNames());
            }
            
            if(isNcMode)
            {
              graphUniqueKeyDTO = getGenDTO(reqInfo[msrNum].getMsrName(), graphUniqueKeyDTO, reqInfo);
              processedSet.add(graphUniqueKeyDTO);
            }

            // Read from the possibly rewritten key. A value of 2 later replaces the legend label
            // with Total.
            dataType = graphUniqueKeyDTO.getGraphDataType(); // graphData Type for graphUniqueKeyDTO, used for the series name
            
            // Time-based data is checked before stats here. If either is missing, compare reports
            // get "-" cells for this case and the case is skipped.
            timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
            if(timeBasedDTO == null)
            {
              Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "timeBasedDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
              if(cmpType == ReportUtils.COMPARE_REPORT)
                initOverAllAvgData(msrNum, "-", cmpDataLine);
              continue;
            }
            
            sampleData = ReportUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO.getGraphStatsType(), commonSampleCount);
            
            graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            if(graphStats == null)
            {
              Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
              if(cmpType == ReportUtils.COMPARE_REPORT)
                initOverAllAvgData(msrNum, "-", cmpDataLine);
              continue;
            }
          }
          
          // Summary values are trimmed with getTrimValueDouble and 3 here, not with
          // getTrimedFormatData as in the time-series generator.
          double fmtSampleAvg = ReportUtils.getTrimValueDouble(graphStats.getAvgData(), 3);
          double fmtMaxData = ReportUtils.getTrimValueDouble(graphStats.getMaxData(), 3);
          double minData = ReportUtils.getTrimValueDouble(graphStats.getMinData(), 3);
          double lastSampleData = ReportUtils.getTrimValueDouble(graphStats.getLastSample(), 3);
          double cntSamData = ReportUtils.getTrimValueDouble(graphStats.getCount(), 3);
          
          String strMaxData = "NA";
          String strMaxSamTime = "NA";
          // The value shown in the legend. It stays the average, except for non-derived pie and
          // donut charts, where the stats type picks max, min, last value or count instead.
          String strOverAllAvgData = fmtSampleAvg +"";
          String strStatsName = "Avg";
          String strLastSamData = "NA";
          String strCntData = "NA";

          // For example, stats type 2 shows fmtMaxData labelled Max, while type 0 or any unlisted
          // code keeps the average labelled Avg.
          if(((rptTmpFileInfo.getChartType() == ReportUtils.PIE_CHART) || (rptTmpFileInfo.getChartType() == ReportUtils.DONUT_CHART)) && !graphInfo.isDerived())
          {
            //0 for Avg
            //1 Min
            //2 Max
            //3 count
            //5 last value
            if(2 == (graphInfo.getGraphUniqueKeyDTO().getGraphStatsType()))
            {
              strOverAllAvgData = fmtMaxData +"";
              strStatsName = "Max";
            }
            else if(1 == (graphInfo.getGraphUniqueKeyDTO().getGraphStatsType()))
            {
              strOverAllAvgData = minData +"";
              strStatsName = "Min";
            }
            else if(5 == (graphInfo.getGraphUniqueKeyDTO().getGraphStatsType()))
            {
              strOverAllAvgData = lastSampleData +"";
              strStatsName = "LastValue";
            }
            else if(3 == (graphInfo.getGraphUniqueKeyDTO().getGraphStatsType()))
            {
              strOverAllAvgData = cntSamData +"";
              strStatsName = "SampleCount";
            }
          }
          
          // Compare rows always carry the average as the case value, even when a pie shows another
          // statistic. The max, its time, the last sample and the count fill the other cells.
          if(cmpType == ReportUtils.COMPARE_REPORT)
          {
            if(graphInfo.isDerived())
              strMaxSamTime = getMaxSampleTime(sampleData, graphStats.getMaxData(), sampleTimeStampArray);
            else
              strMaxSamTime = getMaxSampleTime(timeBasedDTO.getArrMaxData(), graphStats.getMaxData(), sampleTimeStampArray);
            
            strMaxData = fmtMaxData + "";
            strLastSamData = lastSampleData + "";
            strCntData = cntSamData + "";
          }

          String msrName = reqInfo[msrNum].getMsrName();

          // Event-type data (2) replaces any label chosen above with Total, while the chosen value
          // stays as it is.
          if(dataType == 2)
            strStatsName = "Total";
          
          // The chosen value is parsed back and passed through getTrimValue with 3. For a case
          // Run1 with stats type 2, the name reads Run1 (Max = value).
          arrSeriesName[msrNum] = msrName + " (" + strStatsName + " = " + ReportUtils.getTrimValue(Double.parseDouble(strOverAllAvgData), 3) + ")";

          if(cmpType == ReportUtils.COMPARE_REPORT)
          {
            if(firstFlag == 0)
            {
              strMasterOverAllAvgData = fmtSampleAvg + ""; // sample avg of the first case having data, used as base for difference
              firstFlag = 1;
            }

            // add sample avg of only the case to this string
            getOverAllAvgDataString(msrNum, strMasterOverAllAvgData, fmtSampleAvg + "", strMaxData, strMaxSamTime, cmpDataLine, cmpUtils, minData, strLastSamData, strCntData);
          }
          
          // A null sample array leaves this case out of the chart, although its row cells have
          // already been written.
          if(makeChart && sampleData != null)
          {
            if(rptTmpFileInfo.getChartType() != ReportUtils.PIE_CHART && rptTmpFileInfo.getChartType() != ReportUtils.DONUT_CHART)
            {
              ArrayList<Object[]> data = new ArrayList<Object[]>();
              for(int i = 0; i < commonSampleCount; i++) 
              {
                Object[] point = new Object[2];
                // Both branches give the offset from the case's first sample, and the first point
                // is 0 either way, so every case's series starts at x = 0.
                if(reqInfo[msrNum].getTimeSelectionFormat().equalsIgnoreCase("Elapsed"))
                  point[0] = sampleTimeStampArray[i] - sampleTimeStampArray[0];
                else if(i == 0)
                  point[0] = 0L;
                else
                  point[0] = sampleTimeStampArray[i] - sampleTimeStampArray[0]; 
                
                // Empty or NaN samples always become null gaps here; handleSeriesGapBy is not read
                // in this generator.
                if(TimeBasedDataUtils.isEmptyORNaNSample(sampleData[i]))
                  point[1] = null;
                else 
                  point[1] = sampleData[i];

                data.add(point);
              } 

              objMap.put("data", data);
              objMap.put("name", arrSeriesName[msrNum]);
              seriesData[msrNum] = objMap;
              seriesColor[msrNum] = "'#" + Integer.toHexString(NSColor.lineColor(msrNum).getRGB()).substring(2) + "'";
            }
            else
            {
              HashMap<String, Object> pointMap = new HashMap<String, Object>();
              pointMap.put("name", arrSeriesName[msrNum]);
              // The pie value repeats the stats-type choice made for the legend, so each slice's
              // value matches its label.
              double pieValue = fmtSampleAvg;
              if(((rptTmpFileInfo.getChartType() == ReportUtils.PIE_CHART) || (rptTmpFileInfo.getChartType() == ReportUtils.DONUT_CHART)) && !graphInfo.isDerived())
              {
                if(2 == (graphInfo.getGraphUniqueKeyDTO().getGraphStatsType()))
                  pieValue = fmtMaxData;
                else if(1 == (graphInfo.getGraphUniqueKeyDTO().getGraphStatsType()))
                  pieValue = minData;
                else if(5 == (graphInfo.getGraphUniqueKeyDTO().getGraphStatsType()))
                  pieValue = lastSampleData;
                else if(3 == (graphInfo.getGraphUniqueKeyDTO().getGraphStatsType()))
                  pieValue = cntSamData;
              }

              if(TimeBasedDataUtils.isEmptyORNaNSample(pieValue)) // no value in pie graph when particular vector graph is not present
                pointMap.put("y", null);
              else 
                pointMap.put("y", pieValue);
                
              pieData[msrNum] = pointMap;
              seriesColor[msrNum] = "'#" + Integer.toHexString(NSColor.lineColor(msrNum).getRGB()).substring(2) + "'";
            }
            setSeriesColor(seriesColor);
          }
        }
        
        if(cmpType == ReportUtils.COMPARE_REPORT) {
          cmpDataLine.add("No");
          
          cmpDataTable.add(cmpDataLine);
        }
        
        if(makeChart)
        {
          String title = rptUtilsBean.doReplaceName(strGraphName);
          String strChartName = "Netstorm_" + title;
          String subTitle = "";

          if(rptTmpFileInfo.getChartType() != ReportUtils.PIE_CHART && rptTmpFileInfo.getChartType() != ReportUtils.DONUT_CHART)
          {
            // For stacked area and stacked bar charts, the stacking option travels in the subtitle
            // argument. chartTyp stays column for every other non-pie type.
            if(rptTmpFileInfo.getChartType() == ReportUtils.STACKED_AREA_CHART || rptTmpFileInfo.getChartType() == ReportUtils.STACKED_BAR_CHART)
              subTitle = "series: {stacking: 'normal'}";
            
            String chartTyp = "column";
            if(rptTmpFileInfo.getChartType() == ReportUtils.STACKED_AREA_CHART)
              chartTyp = "area";
            
            // A positive chartIdx writes under objFileName/json<chartIdx>/, so objFileName rpt
            // with index 3 gives rpt/json3/. Otherwise the path is null.
            if(chartIdx > 0)
              ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+ chartIdx + "/", "defaultSeriesType", chartTyp, seriesData, objFileName, strChartName, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, null);
            else
              ReportHighchartUtils.generateChartAndSave(null, "defaultSeriesType", chartTyp, seriesData, objFileName, strChartName, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, null);
          } 
          else 
          {
            // The single pie series is assembled only now, after every case has put its point into
            // pieData.
            pieObjMap.put("data", pieData);
            pieSeries[0] = pieObjMap;

            new ReportHighchartUtils();
            // isLegendForCompare is a static flag on ReportHighchartUtils. It is set from the
            // template just before each pie is saved, so the template's legend setting is in place
            // when generateChartAndSave runs.
            ReportHighchartUtils.isLegendForCompare = rptTmpFileInfo.getReportHighChartOptions().isEnabledLegend();
            
            // The donut and pie options differ only in innerSize 45%, which leaves the hole in a
            // donut. In both, data labels are off and the legend is shown.
            if(rptTmpFileInfo.getChartType() == ReportUtils.DONUT_CHART)
              subTitle = "pie: {innerSize:'45%',  allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend: true }";
            else
              subTitle = "pie: { allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend: true }";

            if(chartIdx > 0)
              ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+ chartIdx + "/", "type", "pie", pieSeries, objFileName, strChartName, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, null);
            else
              ReportHighchartUtils.generateChartAndSave(null, "type", "pie", pieSeries, objFileName, strChartName, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, null);
          }
        }   
      } //For graph
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareDataForCategoryGraph", "", "", "Exception - ", e);
    } 
  }

  /**
   * Builds two rows per graph, holding the mean and the population standard deviation of each
   * case's frequency-distribution array, plus scatter charts of those arrays. Cells come from
   * getOverAllAvgDataPCTString, so each case has one value followed by NA placeholders and, for
   * later cases, two difference cells. Rows reach cmpDataTable only when makeChart is also set.
   */
  public void genCompareDataForFrequencyDistributionGraph(int chartIdx, ReportTemplateGraphInfo rptTmpFileInfo, ReportChartDataSetGenerator reportChartDataSetGenerator, String objFileName,  CompareRequestInfo[] reqInfo, CompareReportUtils cmpUtils, boolean isNcMode, boolean makeChart, ArrayList<ArrayList<String>> cmpDataTable, int cmpType)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "Going to draw Frequency Distribution Graph.");

      HashSet<GraphUniqueKeyDTO> processedSet = new HashSet<GraphUniqueKeyDTO>();
      
      for(int theSavedGraphNum = 0; theSavedGraphNum < rptTmpFileInfo.getGraphInformationList().size(); theSavedGraphNum++) 
      {
        ReportHighchartDataGenerator reportHighchartDataGenerator = new ReportHighchartDataGenerator();
        GraphInformation graphInfo = rptTmpFileInfo.getGraphInformationList().get(theSavedGraphNum);
        Object[] seriesDataSet = new Object[reqInfo.length];
        seriesColor = new String[reqInfo.length];
        
        if(graphInfo == null)
        {
          Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "graphInfo is null.");
          continue; 
        }

        String strGraphName = null;
        int meanFlag = 0;
        int stdFlag = 0;
        String firstMeanValue = "";
        String firstStdValue = "";
        ArrayList<String> cmpDataLineMean = new ArrayList<String>(); 
        ArrayList<String> cmpDataLineStd = new ArrayList<String>();
        
        // Holds the two row keys, which later become the titles of the mean scatter chart and the
        // standard deviation scatter chart.
        String[] arrSeriesNameScater = new String[2];
        String[] seriesNameMeanStr = new String[reqInfo.length];
        String[] seriesNameStdStr = new String[reqInfo.length];

        for(int msrNum = 0; msrNum < reqInfo.length; msrNum++) 
        {
          initOverAllAvgDataPCT(msrNum);
          initOverAllAvgDataPCT(msrNum);
          
          PercentileDataDTO[] arrPctData = reqInfo[msrNum].getArrPercentileDataDTO();
          PercentileDataKey percentileDataKey;
          
          // Derived graphs are keyed by formula, which is replaced by the mapped formula for later
          // cases when mapping applies. Frequency keys pass 1 as the first PercentileDataKey
          // argument where the percentile generators pass 0, and all of them pass CONTROLLER.
          if(graphInfo.isDerived())
          {
            strGraphName = graphInfo.getDerGraphName();
            String derivedFormula = graphInfo.getDerGraphFormula();
            
            if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0 && vectorMappingList.containsKey(derivedFormula))
              derivedFormula = vectorMappingList.get(derivedFormula);

            percentileDataKey = new PercentileDataKey(1, reqInfo[msrNum].getTestRunDataType().getHMapKey(), null, derivedFormula, true, "CONTROLLER");
          }
          else
          {
            GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();

            // The display name always comes from the first case. In NC mode the key is then
            // rewritten for this case before the vector mapping is applied.
            if(isNcMode)
              strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
            else
              strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            
            if(isNcMode)
              graphUniqueKeyDTO = getGenDTO(reqInfo[msrNum].getMsrName(), graphUniqueKeyDTO, reqInfo);

            //setting vectorName from vectorMappingList for cases other than base case
            if(vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
            {
              if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName()))
                graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), reqInfo[msrNum].getGraphNames());
            }
            
            percentileDataKey = new PercentileDataKey(1, reqInfo[msrNum].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
          }

          if(debugLevel > 1)
            Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileDataKey = " + percentileDataKey);
          
          // getPercentileDataForPercentileDataKey picks this case's entry from its
          // PercentileDataDTO array. A null result, null data or an empty array all count as no
          // data.
          PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPctData);

          // A case without frequency data gets "-" cells in both rows, after the row keys when it
          // is the base case, and no series.
          if(percentileInfo == null || percentileInfo.getArrPercentileData() == null || percentileInfo.getArrPercentileData().length == 0)
          {
            Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey);
            if(msrNum == 0)
            {
              cmpDataLineMean.add(strGraphName + " - Mean_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
              cmpDataLineStd.add(strGraphName + " - StdDev_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
            }
            initOverAllAvgData(msrNum, "-", cmpDataLineMean);
            initOverAllAvgData(msrNum, "-", cmpDataLineStd);
            continue;
          }

          double[] percentileGraphData = percentileInfo.getArrPercentileData();

          // Mean of the frequency data
          double totalFreq = 0.0;
          // The mean is the sum of the array divided by its length. For frequencies 2, 4 and 6 it
          // is 12 / 3 = 4.
          for(int j = 0; j < percentileGraphData.length; j++)
            totalFreq = totalFreq + percentileGraphData[j];
          double mean = totalFreq / percentileGraphData.length;
          
          if(msrNum == 0)
            cmpDataLineMean.add(strGraphName + " - Mean_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
          
          seriesNameMeanStr[msrNum] = reqInfo[msrNum].getMsrName() + "(Mean = " + ReportUtils.getTrimValue(mean, 3) + ")";
          
          // The table uses getTrimedFormatData, while the legend uses getTrimValue with 3. The
          // first case with data becomes the base for both rows, and each row keeps its own base.
          String strMeanValue = "" + ReportUtils.getTrimedFormatData(mean);
          if(meanFlag == 0)   // if first time...
          {
            firstMeanValue = strMeanValue;
            meanFlag = 1;
          }  
          
          getOverAllAvgDataPCTString(msrNum, firstMeanValue, strMeanValue, cmpDataLineMean, cmpUtils);
          if(debugLevel > 2)
            Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "cmpDataLine = " + cmpDataLineMean + ", msrNum = " + msrNum + ", msrName = " + reqInfo[msrNum].getMsrName());

          // Standard deviation of the frequency data
          double meanForStd = 0.0;
          // Population standard deviation: the mean is recomputed, the squared deviations are
          // summed and divided by n, and the square root is taken. For 2, 4 and 6 that is sqrt(8 /
          // 3), about 1.633.
          for(int j = 0; j < percentileGraphData.length; j++)
            meanForStd = meanForStd + percentileGraphData[j];
          meanForStd = meanForStd / percentileGraphData.length;

          double temp = 0.0;
          for(int j = 0; j < percentileGraphData.length; j++)
            temp = temp + ((percentileGraphData[j] - meanForStd) * (percentileGraphData[j] - meanForStd));

          double stdDeviation = Math.sqrt(temp / percentileGraphData.length);
          
          if(msrNum == 0)
            cmpDataLineStd.add(strGraphName + " - StdDev_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());

          seriesNameStdStr[msrNum] = reqInfo[msrNum].getMsrName() + "(StdDev = " + ReportUtils.getTrimValue(stdDeviation,3) + ")";
          
          String strStdDeviationValue = "" + ReportUtils.getTrimedFormatData(stdDeviation);

          if(stdFlag == 0)   // if first time...
          {
            firstStdValue = strStdDeviationValue;
            stdFlag = 1;
          }

          getOverAllAvgDataPCTString(msrNum, firstStdValue, strStdDeviationValue, cmpDataLineStd, cmpUtils);
          if(debugLevel > 2)
            Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "cmpDataLine = " + cmpDataLineStd + ", msrNum = " + msrNum + ", msrName = " + reqInfo[msrNum].getMsrName());
          
          if(makeChart && percentileGraphData != null)
          {
            // The series is named by the case index as a string, not by the case name. The legend
            // names are passed separately through the name arrays.
            seriesDataSet[msrNum] = reportHighchartDataGenerator.createFDXYSeries(percentileGraphData, msrNum + "" );
            seriesColor[msrNum] = "'#" + Integer.toHexString(NSColor.lineColor(msrNum).getRGB()).substring(2) + "'";
          }
        }  // outer for loop 

        if(makeChart)
        {
          // For compare reports the two rows are finished and added, then each row key becomes the
          // title of a scatter chart over the same series. The standard deviation names are used
          // unless the key contains " - Mean".
          if(cmpType == ReportUtils.COMPARE_REPORT && cmpDataLineMean.size() != 0)
          {
            cmpDataLineMean.add("No");
            cmpDataLineStd.add("No");
            cmpDataTable.add(cmpDataLineMean);
            cmpDataTable.add(cmpDataLineStd);
            
            if(cmpDataLineMean.get(0) != null)
              arrSeriesNameScater[0] = cmpDataLineMean.get(0);
            if(cmpDataLineStd.get(0) != null)
              arrSeriesNameScater[1] = cmpDataLineStd.get(0);

            // one scatter chart for mean and one for standard deviation
            for(int i = 0; i < arrSeriesNameScater.length; i++)
            {
              String[] arrSeriesName1 = seriesNameStdStr;

              if(arrSeriesNameScater[i].contains(" - Mean"))
                arrSeriesName1 = seriesNameMeanStr;

              String strSerName = rptUtilsBean.doReplaceName(arrSeriesNameScater[i]);
              // Compare-report scatter charts are saved with no JSON path, whatever chartIdx
              // holds.
              ReportHighchartUtils.generateChartAndSave(null, "type", "scatter", seriesDataSet, objFileName, "Netstorm_" + strSerName, "", seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName1);
            }
          }
          else if(cmpType == ReportUtils.Cmp_HTML_Report)
          {
            // HTML reports, like every other non-compare type, draw one scatter chart titled by
            // the graph name with mean-based legend names, and add no rows.
            String[] arrSeriesName1 = seriesNameMeanStr;
            String title = rptUtilsBean.doReplaceName(strGraphName);
            String titleName = "Netstorm_" + title;
            if(chartIdx > 0)
              ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+ chartIdx + "/", "type", "scatter", seriesDataSet, objFileName, titleName, "", seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName1);
            else
              ReportHighchartUtils.generateChartAndSave(null, "type", "scatter", seriesDataSet, objFileName, titleName, "", seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName1);
          }
          else
          {
            String[] arrSeriesName1 = seriesNameMeanStr;
            String title = rptUtilsBean.doReplaceName(strGraphName);
            String strChartName = "Netstorm_" + title;
            if(chartIdx > 0)
              ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+ chartIdx + "/", "type", "scatter", seriesDataSet, objFileName, strChartName, "", seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName1);
            else
              ReportHighchartUtils.generateChartAndSave(null, "type", "scatter", seriesDataSet, objFileName, strChartName, "", seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName1);
          }
        }
      } //For Graph
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "Exception - ", e);
    } 
  }
  
  /**
   * Builds, for each graph and each selected percentile, a row and a line or area chart of every
   * case's percentile curve. The selected percentiles come from the first row of the template's
   * percentile array. Compare reports produce one row and one chart per selected percentile, while
   * HTML and Word reports use only the first. A case's cell value is the element of its curve at
   * the percentile's index, so for 90 it is percentileGraphData[90].
   */
  public void genCompareDataForPercentileGraph(int chartIdx, ReportTemplateGraphInfo rptTmpFileInfo, ReportChartDataSetGenerator reportChartDataSetGenerator, String objFileName, boolean isNcMode,  CompareRequestInfo[] reqInfo, CompareReportUtils cmpUtils, boolean makeChart, ArrayList<ArrayList<String>> cmpDataTable, int cmpType)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "Going to draw Percentile Graph");

      // Each value in this array is also an index into a case's curve. A curve too short for that
      // index throws, and the outer catch then ends the call for all remaining graphs.
      int percentile[] = rptTmpFileInfo.getArrPercentile()[0];
      // When present, these indexes are passed with each curve to
      // reportChartDataSetGenerator.zoomedDataForPercentile, whose result supplies the plotted
      // values and their x labels.
      String zoomPercentileIndex[] = rptTmpFileInfo.getZoomPercentileIndex();

      HashSet<GraphUniqueKeyDTO> processedSet = new HashSet<GraphUniqueKeyDTO>(); // This set is used to add that graph data, which are processed
      
      for(int theSavedGraphNum = 0; theSavedGraphNum < rptTmpFileInfo.getGraphInformationList().size(); theSavedGraphNum++) 
      {
        ReportHighchartDataGenerator reportHighchartDataGenerator = new ReportHighchartDataGenerator();
        seriesColor = new String[reqInfo.length];
        GraphInformation graphInfo = rptTmpFileInfo.getGraphInformationList().get(theSavedGraphNum);
        if(graphInfo == null)
        {
          Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "graphInfo is null.");
          continue; 
        }

        String strGraphName;
        if(!graphInfo.isDerived())
        {
          GraphUniqueKeyDTO dto = graphInfo.getGraphUniqueKeyDTO();
          if(isNcMode)
          {          
            if(processedSet.contains(dto))
            {
              Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "data of graph " + dto + " is already present in column so skipping its row in table");
              continue;
            }
            strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(dto, true);
          }  
          else
            strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(dto, true);
        }
        else
          strGraphName = graphInfo.getDerGraphName();

        int length;
        if(cmpType != ReportUtils.Cmp_HTML_Report && cmpType != ReportUtils.Cmp_WORD_Report)
          length = percentile.length;
        else
          length = 1;

        // Shared by every percentile pass of this graph. Each pass overwrites the entries of the
        // cases that have data.
        Object seriesData[] = new Object[reqInfo.length];
        
        // pctNum represent which line will draw, like 90 percentile, 80 percentile etc, and pctNameNumber is the index of particular pctNum
        for(int pctNameNumber = 0; pctNameNumber < length; pctNameNumber++) 
        {
          String chartName = "Netstorm_" + strGraphName;
          String arrSeriesName1[] = new String[reqInfo.length];
          ArrayList<String> cmpDataLine = new ArrayList<String>();
          int firstFlag = 0;
          String firstName = "";
          // pctNum is both the percentile shown in labels and the index of its value in each
          // case's curve.
          int pctNum = percentile[pctNameNumber];
          String ordinalSuffix = PatternUtils.getOrdinalSuffixOf(pctNum);

          // Compare reports add the ordinal percentile to both the row key and the chart name. For
          // graph X and percentile 90, the key starts with X - followed by getOrdinalSuffixOf(90)
          // and percentile.
          if(cmpType == ReportUtils.COMPARE_REPORT)
          {
            if(!graphInfo.isDerived())
              cmpDataLine.add(WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), strGraphName + " - " + ordinalSuffix + " percentile") + "_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
            else
              cmpDataLine.add(strGraphName + " - " + ordinalSuffix + " percentile_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
           
            chartName = chartName + " - " + ordinalSuffix + " percentile"; 
          } 

          if(!graphInfo.isDerived())
            chartName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), chartName);
        
          for(int msrNum = 0; msrNum < reqInfo.length; msrNum++) // for each measurement
          {
            // Starts as the NA placeholder text from initOverAllAvgDataPCT and is replaced only
            // when this case has a curve.
            String percentileValue = initOverAllAvgDataPCT(msrNum);
            String msrName = reqInfo[msrNum].getMsrName();
            PercentileDataDTO[] arrPercentileDataDTO = reqInfo[msrNum].getArrPercentileDataDTO();
            PercentileDataKey percentileDataKey = null;
            GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();

            if(isNcMode)
            {
              graphUniqueKeyDTO = getGenDTO(reqInfo[msrNum].getMsrName(), graphUniqueKeyDTO, reqInfo);
              processedSet.add(graphUniqueKeyDTO);
            }
            
            // Derived graphs use the formula, which is mapped for later cases unless skipVecMap is
            // set. Ordinary graphs use the key, whose vector is mapped for later cases whatever
            // skipVecMap holds.
            if(graphInfo.isDerived())
            {
              if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
              {
                String derivedFormula = graphInfo.getDerGraphFormula();
                if(vectorMappingList.containsKey(derivedFormula))
                  derivedFormula = vectorMappingList.get(derivedFormula);
                percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), null, derivedFormula, true, "CONTROLLER");
              }
              else
                percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), null, graphInfo.getDerGraphFormula(), true, "CONTROLLER");
            }
            else if(vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
            {
              if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName()))
              {
                GraphUniqueKeyDTO newgraphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), reqInfo[msrNum].getGraphNames());
                percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), newgraphUniqueKeyDTO, "", false, "CONTROLLER");
              }
              else
                percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
            }
            else
              percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
            
            if(debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileDataKey = " + percentileDataKey);
            
            PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
            double percentileGraphData[] = null;
            
            // A curve counts as present only if the lookup returned info with a non-empty data
            // array.
            if(percentileInfo != null && percentileInfo.getArrPercentileData() != null && percentileInfo.getArrPercentileData().length != 0)
            {
              if(debugLevel > 2)
                Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
              
              percentileGraphData = percentileInfo.getArrPercentileData(); // get data of only particular percentile (90 percentile, 80 percentile ...)
              double percentileValue1 = percentileGraphData[pctNum];
              percentileValue = ReportUtils.getTrimedFormatData(percentileValue1) + "";
            }
            else
            {
              Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey);
              if(cmpType == ReportUtils.COMPARE_REPORT)
              {
                // fill the columns of this case with "-", base case has no difference columns
                if(msrNum == 0)
                {
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                }
                else
                {
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                }
              }
            }

            // firstFlag is set on case 0 whether or not it had data, so the base is whatever case
            // 0 ends with, placeholder text included. The time-series generators, by contrast,
            // wait for a case with data.
            if(cmpType == ReportUtils.COMPARE_REPORT && firstFlag == 0)   // if first time...
            {
              firstName = percentileValue;
              firstFlag = 1;
            }

            if(makeChart && percentileGraphData != null)
            {
              if(zoomPercentileIndex != null)
              { 
                // zoomedDataForPercentile returns a list whose element 0 is the String[] of x
                // labels and whose element 1 is the double[] of values. A zoomed series is named
                // by the case name, and a full series by the case index.
                ArrayList<Object> zoomArray = reportChartDataSetGenerator.zoomedDataForPercentile(zoomPercentileIndex, percentileGraphData);
                double[] arrValue = (double[]) zoomArray.get(1);
                String[] arrPercentile = (String[]) zoomArray.get(0);
                seriesData[msrNum] = reportHighchartDataGenerator.createXYSeries(arrValue, msrName + "", arrPercentile);
              } 
              else
                seriesData[msrNum] = reportHighchartDataGenerator.createXYSeries(percentileGraphData, msrNum + "", null);
                
              // Legend names are built only for cases that produce a series; other entries stay
              // null. An example reads Run1 (90th Percentile data = 1.25 Secs).
              arrSeriesName1[msrNum] = msrName + " (" + ordinalSuffix + " Percentile data = " + percentileValue + " Secs)";
            }

            // A color is assigned to every case, even one without a curve, so the color of case i
            // depends only on its position.
            seriesColor[msrNum] = "'#" + Integer.toHexString(NSColor.lineColor(msrNum).getRGB()).substring(2) + "'";

            if(cmpType == ReportUtils.COMPARE_REPORT)
              getOverAllAvgDataPCTString(msrNum, firstName, percentileValue, cmpDataLine, cmpUtils);  // 1. case index, 2. Master value, 3. store this string 
          }

          if(cmpType == ReportUtils.COMPARE_REPORT)
          {
            cmpDataLine.add("No");  // Add No in last line
            cmpDataTable.add(cmpDataLine);
          }
          
          if(makeChart)
          {
            String subTitle = "";
            String seriesType = "defaultSeriesType";
            String chartTyp = "line";
            String title = rptUtilsBean.doReplaceName(chartName);
            // Area charts pass area under type; all other chart types pass line under
            // defaultSeriesType, as in the time-series generator.
            if(rptTmpFileInfo.getChartType() == ReportUtils.AREA_CHART)
            {
              chartTyp = "area";
              seriesType = "type";
            }
            if(chartIdx > 0)
              ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+ chartIdx + "/", seriesType, chartTyp, seriesData, objFileName, title, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName1);
            else
              ReportHighchartUtils.generateChartAndSave(null, seriesType, chartTyp, seriesData, objFileName, title, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName1);
          }
        }
      }
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareDataForPercentileGraph", "", "", "Exception - ", e);
    } 
  }
  
  /**
   * Walks each graph and each percentile in the same way as the percentile line generator, but
   * each case's curve becomes a category series built by
   * createXYSeriesForCompareCategoryPercentile, which receives the full list of selected
   * percentiles. Legends are plain case names. Column is drawn unless the template asks for
   * stacked area, and the stacking option is added for stacked area and stacked bar.
   */
  public void genCompareDataForPercentileCategoryDataSet(int chartIdx, ReportTemplateGraphInfo rptTmpFileInfo, ReportChartDataSetGenerator reportChartDataSetGenerator,String objFileName, boolean isNcMode,  boolean makeChart, CompareRequestInfo[] reqInfo, CompareReportUtils cmpUtils, ArrayList<ArrayList<String>> cmpDataTable, int cmpType)
  {
    try 
    {  
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "Going to draw Percentile Graph. ");
    
      int[] percentile = rptTmpFileInfo.getArrPercentile()[0];
      String[] zoomPercentileIndex = rptTmpFileInfo.getZoomPercentileIndex();

      HashSet<GraphUniqueKeyDTO> processedSet = new HashSet<GraphUniqueKeyDTO>(); // This set is used to add that graph data, which are processed
    
      for(int theSavedGraphNum = 0; theSavedGraphNum < rptTmpFileInfo.getGraphInformationList().size(); theSavedGraphNum++) 
      {
        ReportHighchartDataGenerator reportHighchartDataGenerator = new ReportHighchartDataGenerator();
        Object[] seriesData = new Object[reqInfo.length];
        seriesColor = new String[reqInfo.length];
        
        GraphInformation graphInfo = rptTmpFileInfo.getGraphInformationList().get(theSavedGraphNum);
        if(graphInfo == null)
        {
          Log.errorLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "graphInfo is null.");
          continue; 
        }
        
        String strGraphName;
        if(!graphInfo.isDerived())
        {
          GraphUniqueKeyDTO dto = graphInfo.getGraphUniqueKeyDTO();
          if(isNcMode)
          {          
            if(processedSet.contains(dto))
            {
              Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "data of graph " + dto + " is already present in column so skipping its row in table");
              continue;
            }
            strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(dto, true);
          }  
          else
            strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(dto, true);
        }
        else
          strGraphName = graphInfo.getDerGraphName();

        int length;
        if(cmpType != ReportUtils.Cmp_HTML_Report && cmpType != ReportUtils.Cmp_WORD_Report)
          length = percentile.length;
        else
          length = 1;
        
        // pctNum represent which line will draw, like 90 percentile, 80 percentile etc, and pctNameNumber is the index of particular pctNum
        for(int pctNameNumber = 0; pctNameNumber < length; pctNameNumber++) 
        {
          ArrayList<String> cmpDataLine = new ArrayList<String>();
          int firstFlag = 0;
          String firstName = "";
          int pctNum = percentile[pctNameNumber];
          String ordinalSuffix = PatternUtils.getOrdinalSuffixOf(pctNum);
          String seriesName = "Netstorm_" + strGraphName;

          if(cmpType == ReportUtils.COMPARE_REPORT)
          {
            if(!graphInfo.isDerived())
              cmpDataLine.add(WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), strGraphName + " - " + ordinalSuffix + " percentile") + "_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
            else
              cmpDataLine.add(strGraphName + " - " + ordinalSuffix + " percentile_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
            
            seriesName = seriesName + " - " + ordinalSuffix + " percentile";
          }
          if(!graphInfo.isDerived())
            seriesName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), seriesName);
          
          // Plain case names are filled for every case before any lookup, so cases without data
          // still appear in the legend list.
          String[] arrSeriesNameStr = new String[reqInfo.length];
          
          for(int msrNum = 0; msrNum < reqInfo.length; msrNum++) // for each measurement
          {
            String percentileValue = initOverAllAvgDataPCT(msrNum);
            
            String msrName = reqInfo[msrNum].getMsrName();
            arrSeriesNameStr[msrNum] = msrName;

            PercentileDataDTO[] arrPercentileDataDTO = reqInfo[msrNum].getArrPercentileDataDTO();
            PercentileDataKey percentileDataKey = null;
            GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();

            if(isNcMode)
            {
              graphUniqueKeyDTO = getGenDTO(reqInfo[msrNum].getMsrName(), graphUniqueKeyDTO, reqInfo);
              processedSet.add(graphUniqueKeyDTO);
            }
            
            if(graphInfo.isDerived())
            {
              if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
              {
                String derivedFormula = graphInfo.getDerGraphFormula();
                if(vectorMappingList.containsKey(derivedFormula))
                  derivedFormula = vectorMappingList.get(derivedFormula);
                percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), null, derivedFormula, true, "CONTROLLER");
              }
              else
                percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), null, graphInfo.getDerGraphFormula(), true, "CONTROLLER");
            }
            else if(vectorMappingList != null && vectorMappingList.size() > 0 && msrNum > 0)
            {
              if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName()))
              {
                GraphUniqueKeyDTO newgraphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), reqInfo[msrNum].getGraphNames());
                percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), newgraphUniqueKeyDTO, "", false, "CONTROLLER");
              }
              else
                percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
            }
            else
              percentileDataKey = new PercentileDataKey(0, reqInfo[msrNum].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
            
            if(debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileDataKey = " + percentileDataKey);
            
            PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
            double percentileGraphData[] = null;
            
            if(percentileInfo != null && percentileInfo.getArrPercentileData() != null && percentileInfo.getArrPercentileData().length != 0)
            {
              if(debugLevel > 2)
                Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
              
              percentileGraphData = percentileInfo.getArrPercentileData(); // get data of only particular percentile (90 percentile, 80 percentile ...)
              double percentileValue1 = percentileGraphData[pctNum];
              percentileValue = ReportUtils.getTrimedFormatData(percentileValue1) + "";
            }
            else
            {
              Log.errorLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey + " for  " + graphInfo.isDerived());
              if(cmpType == ReportUtils.COMPARE_REPORT)
              {
                // fill the columns of this case with "-", base case has no difference columns
                if(msrNum == 0)
                {
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                }
                else
                {
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                }
              }
            }

            // As in the percentile line generator, case 0 sets the base even when it had no data.
            if(cmpType == ReportUtils.COMPARE_REPORT && firstFlag == 0)   // if first time...
            {
              firstName = percentileValue;
              firstFlag = 1;
            }
            
            if(makeChart && percentileGraphData != null)
            {
              if(zoomPercentileIndex != null)
              { 
                ArrayList<Object> resultOfZooming = reportChartDataSetGenerator.zoomedDataForPercentile(zoomPercentileIndex, percentileGraphData);
                double[] resultData = (double[]) resultOfZooming.get(1);
                String[] xPercentiles = (String[]) resultOfZooming.get(0);
                // The zoomed labels and values replace the full curve, and the complete percentile
                // selection is passed along with them.
                seriesData[msrNum] = reportHighchartDataGenerator.createXYSeriesForCompareCategoryPercentile(resultData, msrName + "", xPercentiles, percentile);
              } 
              else
                seriesData[msrNum] = reportHighchartDataGenerator.createXYSeriesForCompareCategoryPercentile(percentileGraphData, msrName + "", null, percentile);
            }

            seriesColor[msrNum] = "'#" + Integer.toHexString(NSColor.lineColor(msrNum).getRGB()).substring(2) + "'";

            if(cmpType == ReportUtils.COMPARE_REPORT)
              getOverAllAvgDataPCTString(msrNum, firstName, percentileValue, cmpDataLine, cmpUtils);  // 1. case index, 2. Master value, 3. store this string 
          }  

          if(cmpType == ReportUtils.COMPARE_REPORT)
          {
            cmpDataLine.add("No");  // Add No in last line
            cmpDataTable.add(cmpDataLine);
          }
          
          if(makeChart)
          {
            String subTitle = "";
            String title = rptUtilsBean.doReplaceName(seriesName);
            String category = "column";
            
            // Stacked area draws as area; every other type draws as column, with stacking added
            // only for stacked area and stacked bar.
            if(rptTmpFileInfo.getChartType() == ReportUtils.STACKED_AREA_CHART)
              category = "area";
           
            if(rptTmpFileInfo.getChartType() == ReportUtils.STACKED_AREA_CHART || rptTmpFileInfo.getChartType() == ReportUtils.STACKED_BAR_CHART)
              subTitle = "series: {stacking: 'normal'}";

            if(chartIdx > 0)
              ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+ chartIdx + "/", "defaultSeriesType", category, seriesData, objFileName, title, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesNameStr);
            else
              ReportHighchartUtils.generateChartAndSave(null, "defaultSeriesType", category, seriesData, objFileName, title, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesNameStr);
          }
        } 
      } // For Graph
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "Exception - ", e);
    } 
  }

  /**
   * Builds one row and one pie or donut chart per graph from a single percentile, the template's
   * pctOrSlabValue. Each case with a curve contributes a slice whose value is that element of its
   * curve. When pctNum is -1 no element is read and the value stays at its initial -1.
   */
  public void genCompareDataForCategoryGraphForPercentilePie(int chartIdx, ReportTemplateGraphInfo rptTmpFileInfo, ReportChartDataSetGenerator reportChartDataSetGenerator,String objFileName, boolean isNcMode, boolean makeChart, CompareRequestInfo[] reqInfo, CompareReportUtils cmpUtils, ArrayList<ArrayList<String>> cmpDataTable, int cmpType)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "Going to draw Percentile Graph with value " + rptTmpFileInfo.getPctOrSlabValue());

      // Index into each case's percentile curve. It is used only when it is not -1.
      int pctNum = rptTmpFileInfo.getPctOrSlabValue();
    
      HashSet<GraphUniqueKeyDTO> processedSet = new HashSet<GraphUniqueKeyDTO>(); // This set is used to add that graph data, which are processed
   
      for(int i = 0; i < rptTmpFileInfo.getGraphInformationList().size(); i++) 
      {
        seriesColor = new String[reqInfo.length]; // create seriesColor array
        
        GraphInformation graphInfo = rptTmpFileInfo.getGraphInformationList().get(i);
        if(graphInfo == null)
        {
          Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "graphInfo is null.");
          continue;
        }
        
        // Declared once per graph, not once per case. It is reassigned only when a case has a
        // curve and pctNum is not -1.
        double percentileValue = -1;
        Object pieData[] = new Object[1];  // object of 1 element...used for pie only
        HashMap<String, Object> objMap = new HashMap<String, Object>(1);   // used for pie only
        String newGraphName;
        
        if(!graphInfo.isDerived())
        {
          GraphUniqueKeyDTO dto = graphInfo.getGraphUniqueKeyDTO();
          
          if(isNcMode)
          {          
            if(!processedSet.contains(dto))
              newGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(dto, true);
            else
            {
              Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "data of graph " + dto + " is already present in column so skipping its row in table");
              continue;
            }
          }  
          else
            newGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(dto, true);
        }
        else
          newGraphName = graphInfo.getDerGraphName();

        // Chart title: a fixed prefix plus the graph name. Compare reports extend it with the
        // ordinal percentile.
        String strGraphName = "Netstorm_" + newGraphName;
        String arrSeriesName[] = new String[reqInfo.length];
        ArrayList<String> cmpDataLine = new ArrayList<String>(); 
        int flag = 0;
        String averageString = "";
        String ordinalSuffix = PatternUtils.getOrdinalSuffixOf(pctNum);
        Object[] pieDataSet = new Object[reqInfo.length];

        if(cmpType == ReportUtils.COMPARE_REPORT)
        {
          if(!graphInfo.isDerived())
            cmpDataLine.add(WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), newGraphName + " - " + ordinalSuffix + " percentile") + "_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
          else
            cmpDataLine.add(newGraphName + " - " + ordinalSuffix + " percentile_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());

          strGraphName = strGraphName + " - " + ordinalSuffix + " percentile"; 
        }
        
        if(!graphInfo.isDerived())
          strGraphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), strGraphName);

        for(int j = 0; j < reqInfo.length; j++) // for each measurement
        {
          String newOverAllAvgData = initOverAllAvgDataPCT(j);
          String msrName = reqInfo[j].getMsrName();  // measurement name
          PercentileDataDTO[] arrPercentileDataDTO = reqInfo[j].getArrPercentileDataDTO();
          GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();

          if(isNcMode)
          {
            graphUniqueKeyDTO = getGenDTO(reqInfo[j].getMsrName(), graphUniqueKeyDTO, reqInfo);
            processedSet.add(graphUniqueKeyDTO);
          }

          PercentileDataKey percentileDataKey;
          if(graphInfo.isDerived())
          {
            String derivedFormula = graphInfo.getDerGraphFormula();
            if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && j > 0 && vectorMappingList.containsKey(derivedFormula))
              derivedFormula = vectorMappingList.get(derivedFormula);

            percentileDataKey = new PercentileDataKey(0, reqInfo[j].getTestRunDataType().getHMapKey(), null, derivedFormula, true, "CONTROLLER");
          }
          else
          {
            if(vectorMappingList != null && vectorMappingList.size() > 0 && j > 0 && vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName()))
              graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), reqInfo[j].getGraphNames());

            percentileDataKey = new PercentileDataKey(0, reqInfo[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
          }
          
          if(debugLevel > 2)
            Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileDataKey = " + percentileDataKey);
          
          PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
          double[] percentileGraphData = null;
          if(percentileInfo != null && percentileInfo.getArrPercentileData() != null && percentileInfo.getArrPercentileData().length != 0)
          {
            if(debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
            
            percentileGraphData = percentileInfo.getArrPercentileData(); // get data of only particular percentile (90 percentile, 80 percentile ...)
           
            // With pctNum -1 no element is read, so the value formatted below is whatever
            // percentileValue already holds.
            if(pctNum != -1)
              percentileValue = percentileGraphData[pctNum];
           
            newOverAllAvgData = ReportUtils.getTrimedFormatData(percentileValue) + "";
          }
          else
          {
            Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey);
            if(cmpType == ReportUtils.COMPARE_REPORT)
            {
              // fill the columns of this case with "-", base case has no difference columns
              if(j == 0)
              {
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
              }
              else
              {
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
                cmpDataLine.add("-");
              }
            }
          }
          
          // flag makes case 0's value the base, whether or not case 0 had a curve.
          if(cmpType == ReportUtils.COMPARE_REPORT)
          {
            if(flag == 0)   // if first time...
            {
              averageString = newOverAllAvgData;
              flag = 1;
            }

            getOverAllAvgDataPCTString(j, averageString, newOverAllAvgData, cmpDataLine, cmpUtils);
          }
          
          // The slice name is built for every case. For a case without a curve it carries the NA
          // placeholder text.
          arrSeriesName[j] = msrName + " (" + ordinalSuffix + " Percentile data = " + newOverAllAvgData + " Secs)";
          
          // Only cases with a curve get a slice; pieDataSet keeps null at every other index.
          if(makeChart && percentileGraphData != null)
          {
            HashMap<String, Object> pointMap = new HashMap<String, Object>();
            pointMap.put("name", arrSeriesName[j]);
            if(TimeBasedDataUtils.isEmptyORNaNSample(percentileValue))   // no value in pie graph when particular vector graph is not present
              pointMap.put("y", null);
            else
              pointMap.put("y", percentileValue);
            
            pieDataSet[j] = pointMap;
            seriesColor[j] = "'#" + Integer.toHexString(NSColor.lineColor(j).getRGB()).substring(2) + "'"; 
            setSeriesColor(seriesColor);
          }
          // A color is set for every case, so slice colors follow case positions even when some
          // slices are missing.
          seriesColor[j] = "'#" + Integer.toHexString(NSColor.lineColor(j).getRGB()).substring(2) + "'"; 
        }
        
        if(cmpType == ReportUtils.COMPARE_REPORT)
        {
          cmpDataLine.add("No");   // add last comment as No i.e old - new
          cmpDataTable.add(cmpDataLine);
        }
        
        if(makeChart)
        {
          String title = rptUtilsBean.doReplaceName(strGraphName);
          // All slices go into one series under data, wrapped in a one-element array as the pie
          // chart's only series.
          objMap.put("data", pieDataSet);
          pieData[0] = objMap;

          new ReportHighchartUtils();
          ReportHighchartUtils.isLegendForCompare = rptTmpFileInfo.getReportHighChartOptions().isEnabledLegend();

          String sub_title;
          if(rptTmpFileInfo.getChartType() == ReportUtils.DONUT_CHART)
            sub_title = "pie: {innerSize:'45%',  allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend: true}";
          else // for Pie Chart
            sub_title = "pie: { allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend: true}";

          if(chartIdx > 0)
            ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+ chartIdx + "/", "type", "pie", pieData, objFileName, title, sub_title, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName);
          else
            ReportHighchartUtils.generateChartAndSave(null, "type", "pie", pieData, objFileName, title, sub_title, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesName);
        }
      }
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareDataForCategoryGraph", "", "", "Exception - ", e);
    } 
  }

  /**
   * Builds rows and charts from each case's slab array, which holds one value per slab label. The
   * labels come from the first case. Compare reports get one row and one chart per slab, while
   * HTML and Word reports and pie or donut charts use a single slab. Bar, line and area charts
   * plot each case's whole array against the labels; pies take one slab per case, chosen by the
   * 1-based pctOrSlabValue.
   */
  public void genCompareDataForSlabCountGraph(int chartIdx, ReportTemplateGraphInfo rptTmpFileInfo, ReportChartDataSetGenerator reportChartDataSetGenerator,String objFileName, boolean isNcMode, boolean makeChart, CompareRequestInfo[] reqInfo, CompareReportUtils cmpUtils, ArrayList<ArrayList<String>> cmpDataTable, int cmpType)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "Going to draw Slab count Graph : " + rptTmpFileInfo.getChartType());

      // A 1-based slab number: the pie value is element pctNum - 1, so a value of 2 selects index
      // 1, the second slab.
      int pctNum = rptTmpFileInfo.getPctOrSlabValue();
    
      for(int i = 0; i < rptTmpFileInfo.getGraphInformationList().size(); i++)
      {
        ReportHighchartDataGenerator reportHighchartDataGenerator = new ReportHighchartDataGenerator();
        GraphInformation graphInfo = rptTmpFileInfo.getGraphInformationList().get(i);
        Object seriesData[] = new Object[reqInfo.length];
        seriesColor = new String[reqInfo.length];
        double slabValue = -1.0;
        Object pieData[] = new Object[1];  // object of 1 element...used for pie only
        HashMap<String, Object> objMap = new HashMap<String, Object>(1);   // used for pie only
        
        PercentileDataKey percentileDataKey;
        String strGraphName;
        if(graphInfo.isDerived())
        {
          // This key and the lookup below are for the first case only, to find the slab labels.
          // Each case's own key is rebuilt inside the case loop.
          percentileDataKey = new PercentileDataKey(1, reqInfo[0].getTestRunDataType().getHMapKey(), null, graphInfo.getDerGraphFormula(), true, "CONTROLLER");
          strGraphName = graphInfo.getDerGraphName();
        }
        else
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
          if(graphUniqueKeyDTO == null)
          {
            Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }
          if(isNcMode)
            strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
          else
            strGraphName = reqInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          percentileDataKey = new PercentileDataKey(1, reqInfo[0].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO,  "", false, "CONTROLLER");
        }
        
        if(debugLevel > 2)
          Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "percentileDataKey = " + percentileDataKey);
        
        String slabInfo[] = null;  
        // Looks the key up in the first case's percentile data to get the slab info used for the
        // labels.
        PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reqInfo[0].getArrPercentileDataDTO());

        // Without slab info for the first case the graph is skipped entirely, with no row and no
        // chart.
        if(percentileInfo == null)
        {
          Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileInfo is null");
          continue;
        }
        
        // Derived graphs use the default labels from PatternUtils. Ordinary graphs get theirs from
        // the graph key, the first case's graph names and the slab info just found.
        if(slabInfo == null)
        {  
          if(graphInfo.isDerived())
            slabInfo = PatternUtils.getDefaultSlabinfo();
          else
            slabInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphInfo.getGraphUniqueKeyDTO(), reqInfo[0].getGraphNames(), percentileInfo.getArrSlabInfo()); 
        }
         
        // pie/donut charts and HTML/Word reports show only one slab
        int totalSlabCount;
        // The number of labels sets the number of rows and charts. For a compare report, five
        // labels give five rows and five charts.
        if(cmpType != ReportUtils.Cmp_HTML_Report && cmpType != ReportUtils.Cmp_WORD_Report && rptTmpFileInfo.getChartType() != ReportUtils.PIE_CHART && rptTmpFileInfo.getChartType() != ReportUtils.DONUT_CHART)
          totalSlabCount = slabInfo.length;
        else
          totalSlabCount = 1;
        
        String slabName = "Netstorm_" + strGraphName;
        for(int slabIdx = 0; slabIdx < totalSlabCount; slabIdx++)
        {
          int flag = 0;
          String averageString = "";
          ArrayList<String> cmpDataLine = new ArrayList<String>();

          // for pie chart only the selected slab is used
          if(rptTmpFileInfo.getChartType() == ReportUtils.PIE_CHART || rptTmpFileInfo.getChartType() == ReportUtils.DONUT_CHART)
            slabIdx = rptTmpFileInfo.getPctOrSlabValue() - 1;
          
          if(cmpType == ReportUtils.COMPARE_REPORT)
          {  
            // The row key and the chart name gain the slab label, so graph X with label L gives X
            // L. Outside compare reports slabName keeps just the graph name.
            slabName = "Netstorm_" + strGraphName + " " + slabInfo[slabIdx];
            if(!graphInfo.isDerived())
              cmpDataLine.add(WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), strGraphName + " " + slabInfo[slabIdx]) + "_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType());
            else
              cmpDataLine.add(strGraphName + " " + slabInfo[slabIdx] + "_" + rptTmpFileInfo.getGraphType() + "_" + rptTmpFileInfo.getChartType()); 
          }
          
          if(!graphInfo.isDerived())
            slabName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInfo.getGraphUniqueKeyDTO().getGraphStatsType(), slabName);
         
          String []arrSeriesNameStr = new String[reqInfo.length];
          Object[] pieDataSet = new Object[reqInfo.length];
          for(int j = 0; j < reqInfo.length; j++) // for each measurement
          {
            initOverAllAvgDataPCT(j);
            arrSeriesNameStr[j] = reqInfo[j].getMsrName();
            
            // The key is rebuilt for each case. In NC mode it comes from the key that getGenDTO
            // rewrites for this case, and that key is kept unless a vector mapping below replaces
            // it. With mapping on, later cases use the mapped formula or vector. Otherwise the
            // plain key is used.
            if(isNcMode)
            {
              GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
              GraphUniqueKeyDTO newgraphUniqueKeyDTO = getGenDTO(reqInfo[j].getMsrName(), graphUniqueKeyDTO, reqInfo);
              percentileDataKey = new PercentileDataKey(1, reqInfo[j].getTestRunDataType().getHMapKey(), newgraphUniqueKeyDTO,  "", false, "CONTROLLER");
            }
            
            if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && j > 0)
            {
              if(graphInfo.isDerived())
              {
                String derivedFormula = graphInfo.getDerGraphFormula();
                if(vectorMappingList.containsKey(derivedFormula))
                {
                  String newFormula = vectorMappingList.get(derivedFormula);
                  percentileDataKey = new PercentileDataKey(1, reqInfo[j].getTestRunDataType().getHMapKey(), null, newFormula, true, "CONTROLLER");       
                }
                else
                  percentileDataKey = new PercentileDataKey(1, reqInfo[j].getTestRunDataType().getHMapKey(), null, graphInfo.getDerGraphFormula(), true, "CONTROLLER");
              }
              else
              {
                GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
                if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName()))
                {
                  GraphUniqueKeyDTO newgraphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), reqInfo[j].getGraphNames());
                  percentileDataKey = new PercentileDataKey(1, reqInfo[j].getTestRunDataType().getHMapKey(), newgraphUniqueKeyDTO, "", false, "CONTROLLER");
                }
                else if(!isNcMode)
                  percentileDataKey = new PercentileDataKey(1, reqInfo[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              }
            }
            else if(graphInfo.isDerived())
              percentileDataKey = new PercentileDataKey(1, reqInfo[j].getTestRunDataType().getHMapKey(), null, graphInfo.getDerGraphFormula(), true, "CONTROLLER");
            else if(!isNcMode)
              percentileDataKey = new PercentileDataKey(1, reqInfo[j].getTestRunDataType().getHMapKey(), graphInfo.getGraphUniqueKeyDTO(),  "", false, "CONTROLLER");
           
            PercentileInfo percentileInfo1 = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reqInfo[j].getArrPercentileDataDTO());

            if(percentileInfo1 != null && percentileInfo1.getArrPercentileData() != null && percentileInfo1.getArrPercentileData().length != 0)
            {
              double[] percentileGraphData = percentileInfo1.getArrPercentileData();
             
              if(debugLevel > 2)
                Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "slabGraphData = " + Arrays.toString(percentileGraphData));
             
              String overAllAvgString;
              // A slab index beyond the end of this case's array shows "-" in the cell.
              if(slabIdx < percentileGraphData.length)
                overAllAvgString = ReportUtils.getTrimedFormatData(percentileGraphData[slabIdx]) + "";
              else
                overAllAvgString = "-";
              
              // The pie value is this case's selected slab. With pctNum -1 no element is read and
              // slabValue is left as it was.
              if(pctNum != -1)
                slabValue = percentileGraphData[pctNum - 1];
            
              if(cmpType == ReportUtils.COMPARE_REPORT)
              {
                if(flag == 0)
                {
                  averageString = overAllAvgString;
                  flag = 1;
                }
               
                getOverAllAvgDataPCTString(j, averageString, overAllAvgString, cmpDataLine, cmpUtils);
              }
              
              if(makeChart)
              { 
                if(rptTmpFileInfo.getChartType() != ReportUtils.PIE_CHART && rptTmpFileInfo.getChartType() != ReportUtils.DONUT_CHART)
                {
                  // Each case becomes one category series over the slab labels, built from its
                  // whole slab array.
                  seriesData[j] = reportHighchartDataGenerator.createCategoryDataSet(percentileGraphData, reqInfo[j].getMsrName(), slabInfo);
                  seriesColor[j] = "'#" + Integer.toHexString(NSColor.lineColor(j).getRGB()).substring(2) + "'"; 
                }
                else
                {
                  HashMap<String, Object> pointMap = new HashMap<String, Object>();
                  pointMap.put("name", arrSeriesNameStr[j]);
                  if(TimeBasedDataUtils.isEmptyORNaNSample(slabValue))   // no value in pie graph when particular vector graph is not present
                    pointMap.put("y",  null);          
                  else
                    pointMap.put("y", slabValue);              
                
                  pieDataSet[j] = pointMap;
                  seriesColor[j] = "'#" + Integer.toHexString(NSColor.lineColor(j).getRGB()).substring(2) + "'"; 
                  setSeriesColor(seriesColor);
                }
              }
            }
            else
            {
              Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey);
              if(cmpType == ReportUtils.COMPARE_REPORT)
              {
                // fill the columns of this case with "-", base case has no difference columns
                if(j == 0)
                {
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                }
                else
                {
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                  cmpDataLine.add("-");
                }
              }
            }
          }
          
          if(cmpType == ReportUtils.COMPARE_REPORT)
          {
            cmpDataLine.add("No");  // Add No in last line
            cmpDataTable.add(cmpDataLine);
          }
          
          if(makeChart)
          {
            String subTitle = "";
            slabName = rptUtilsBean.doReplaceName(slabName);
            String category = "column";

            // Area and stacked area draw as area, and LINE_CHART draws as line. Every other
            // non-pie type, including stacked bar, draws as column.
            if(rptTmpFileInfo.getChartType() != ReportUtils.STACKED_AREA_CHART && rptTmpFileInfo.getChartType() != ReportUtils.AREA_CHART)
            {
              if(rptTmpFileInfo.getChartType() == ReportUtils.LINE_CHART)
                category = "line";
            }
            else
              category = "area";

            if(rptTmpFileInfo.getChartType() == ReportUtils.STACKED_AREA_CHART || rptTmpFileInfo.getChartType() == ReportUtils.STACKED_BAR_CHART)
              subTitle = "series: {stacking: 'normal'}";

            // Pie and donut charts are saved here, and the break leaves the slab loop, so each
            // graph yields one pie.
            if(rptTmpFileInfo.getChartType() == ReportUtils.PIE_CHART || rptTmpFileInfo.getChartType() == ReportUtils.DONUT_CHART)
            {
              objMap.put("data", pieDataSet);
              pieData[0] = objMap; 
              
              new ReportHighchartUtils();
              ReportHighchartUtils.isLegendForCompare = rptTmpFileInfo.getReportHighChartOptions().isEnabledLegend();

              String pieOptions;
              if(rptTmpFileInfo.getChartType() == ReportUtils.PIE_CHART)
                pieOptions = "pie: { allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend: true}";
              else
                pieOptions = "pie: {innerSize:'45%',  allowPointSelect: true, cursor: 'pointer', dataLabels: {   enabled: false,   format: '<b>{point.name}</b>: {point.percentage:.1f} %',   color: '(Highcharts.theme && Highcharts.theme.contrastTextColor) || black' }, showInLegend: true}";

              if(chartIdx > 0)
                ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+ chartIdx + "/", "type", "pie", pieData, objFileName, slabName, pieOptions, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesNameStr);
              else
                ReportHighchartUtils.generateChartAndSave(null, "type", "pie", pieData, objFileName, slabName, pieOptions, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesNameStr);
              break;
            }

            if(chartIdx > 0)
              ReportHighchartUtils.generateChartAndSave(objFileName+"/json"+chartIdx + "/", "defaultSeriesType", category, seriesData, objFileName, slabName, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesNameStr);
            else
              ReportHighchartUtils.generateChartAndSave(null, "defaultSeriesType", category, seriesData, objFileName, slabName, subTitle, seriesColor, rptTmpFileInfo.getGraphType(), rptTmpFileInfo.getChartType(), cmpType, false, arrSeriesNameStr);
          }
        }
      } // for graphs
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareDataForSlabCountGraph", "", "", "Exception - ", e);
    } 
  }
  
  /**
   * Fills the cells of a case that has no data, every cell holding the given marker. The base case
   * gets 6 cells and any other case 8, as getOverAllAvgDataString writes for a case with data.
   * Callers pass "NA" when the case has no test run data and "-" when the graph has no stats or
   * time-based data.
   */
  private void initOverAllAvgData(int index, String na, ArrayList<String> cmpDataLine)
  {
    try
    {
      cmpDataLine.add(na);
      cmpDataLine.add(na);
      cmpDataLine.add(na);
      cmpDataLine.add(na);
      
      if(index > 0)
      {
        cmpDataLine.add(na);
        cmpDataLine.add(na);
        cmpDataLine.add(na);
        cmpDataLine.add(na);
      }  
      else
      {
        cmpDataLine.add(na);
        cmpDataLine.add(na);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "initOverAllAvgData", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Finds when the max occurred. It returns the formatted time stamp of the latest sample equal to
   * maxValue, "NA" for a null array or when no sample matches, and null if an exception is thrown.
   */
  private String getMaxSampleTime(double[] value, double maxValue, long[] sampleTime)
  {
    try
    {
      int sampleNumber = -1;
      if(value == null)
        return "NA";
      
      // search from the last sample so that the latest occurrence of max value is used
      for(int iSam = value.length - 1; iSam >= 0; iSam--)
      {
        // Exact double equality is used, so the array must hold the same raw value that graphStats
        // reported as max. For values 3, 7, 5, 7 with a max of 7, the search stops at index 3.
        if(value[iSam] == maxValue)
        {
          sampleNumber = iSam;
          break;
        }
      }
      
      if(sampleNumber != -1)
      {
        // The index found in value is used to read sampleTime, so the two arrays must be aligned
        // sample for sample. The time is formatted as MM/dd/yy HH:mm:ss in the system time zone.
        return ExecutionDateTime.convertDateTimeStampToFormattedString(sampleTime[sampleNumber], "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      }
      return "NA";
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getMaxSampleTime", "", "", "Exception - ", e);
      // An exception, such as sampleTime being shorter than value, returns null rather than NA,
      // and that null goes into the row as the time-of-max cell.
      return null;
    }
  }
  
  /**
   * Writes one case's six cells in table order: average, max, time of max, min, last sample and
   * sample count, with each number passed through ReportUtils.getTrimedData. Later cases also get
   * the absolute difference and the percentage difference of their average from the base, both
   * computed by cmpUtils. If a numeric string fails to parse, the exception is caught and logged,
   * and only the cells added before it remain.
   */
  private void getOverAllAvgDataString(int msrNum, String strMasterOverAllAvgData, String strOverAllAvgData, String strMaxData, String strMaxSamTime, ArrayList<String> cmpDataLine, CompareReportUtils cmpUtils, double minData, String strLastSamData, String strCntData)
  {
    try
    {  
      if(debugLevel > 1)
      {
        Log.debugLogAlways(className, "getOverAllAvgDataString", "", "", "msrNum = " + msrNum + ", strMasterOverAllAvgData = " + strMasterOverAllAvgData + ", strOverAllAvgData = " + strOverAllAvgData + ", strMaxData = " + strMaxData + ", strMaxSamTime = " + strMaxSamTime);
      }
      // The average string and the base string are both produced from the same trimmed double, so
      // they parse back to the same number and the differences compare like with like.
      cmpDataLine.add(ReportUtils.getTrimedData(Double.parseDouble(strOverAllAvgData)));
      cmpDataLine.add(ReportUtils.getTrimedData(Double.parseDouble(strMaxData)));
      cmpDataLine.add(strMaxSamTime);
      
      cmpDataLine.add(ReportUtils.getTrimedData(minData));
      cmpDataLine.add(ReportUtils.getTrimedData(Double.parseDouble(strLastSamData)));
      cmpDataLine.add(ReportUtils.getTrimedData(Double.parseDouble(strCntData)));
      
      // difference columns are added only for cases other than base case
      if(msrNum > 0)
      {
        cmpDataLine.add(cmpUtils.getDiffDataVal(strMasterOverAllAvgData, strOverAllAvgData));
        cmpDataLine.add(cmpUtils.getDiffDataValInPct(strMasterOverAllAvgData, strOverAllAvgData));
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getOverAllAvgDataString", "", "", "Exception - ", e);
    }  
  }
  
  /**
   * Returns true only when the run's first SHOW_GROUP_DATA value parses to a positive integer. A
   * test run number of -1, a missing or empty value, or 0 all give false.
   */
  private boolean isGroupBasedTestRun(int testRun)
  {
    int showGroupDataCnt = 0;
    boolean isShowGroupData = false;
    
    if(testRun != -1)
    {
      String showGroupData[]  = Scenario.getKeywordValues("SHOW_GROUP_DATA", testRun);
      // The value is trimmed before parsing, but a non-numeric value still makes parseInt throw.
      // This method does not catch that exception, so it reaches the calling generator's catch.
      if(showGroupData != null && showGroupData.length != 0 && !showGroupData[0].equals(""))
        showGroupDataCnt = Integer.parseInt(showGroupData[0].trim());
    }

    if(showGroupDataCnt > 0)
      isShowGroupData = true;
    
    return isShowGroupData;
  }

  /**
   * Appends graphLen offsets to series, one per time stamp. The offsets are measured from epoch[0]
   * when startTime is 0 and from startTime otherwise. For example, stamps 5000 and 6000 with a
   * start of 4000 give 1000 and 2000. The list is appended to, not cleared, which is why each
   * caller passes a new one.
   */
  private void getTimeSeries(long[] epoch, int graphLen, long startTime, int vectorType, ArrayList<Long> series)
  {
    try
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className, "getTimeSeries", "", "", "method called.");
      if(debugLevel > 2)
        Log.debugLogAlways(className, "getTimeSeries", "", "", "graphName = " + graphLen);
      
      // graphLen must not exceed the length of epoch. An out-of-range index is caught and logged,
      // leaving only the offsets added so far.
      for(int i = 0; i < graphLen; i++)
      {
        long total;
        // without start time, time is relative to the first sample
        if(startTime == 0L)
          total = epoch[i] - epoch[0];
        else
          total = epoch[i] - startTime;

        series.add(Long.valueOf(total));
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTimeSeries", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns the placeholder that a percentile-style case value starts from: NA|NA|NA for case 0
   * and NA|NA|NA|NA for later cases. It only returns text and adds nothing to any row.
   */
  public String initOverAllAvgDataPCT(int i)
  {
    try
    {  
      String str = "NA";
      if(i > 0)
        str = "NA|NA|NA|NA";
      else
        str = "NA|NA|NA";
      
      return str;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "initOverAllAvgData", "", "", "Exception - ", e);
      return "NA";
    } 
  } 

  /**
   * Writes a single-value case in the same six-or-eight-cell layout as getOverAllAvgDataString. It
   * adds the trimmed value, then five NA cells where max, time of max, min, last sample and count
   * would go, and for later cases the absolute and percentage difference from the base. A value
   * that does not parse as a double is caught and logged, and the case then adds no cells.
   */
  private void getOverAllAvgDataPCTString(int msrNum, String strMasterOverAllAvgData, String strOverAllAvgDataPCT, ArrayList<String> cmpDataLine, CompareReportUtils cmpUtils)
  {
    try
    {  
      if(debugLevel > 1)
      {
        Log.debugLogAlways(className, "getOverAllAvgDataPCTString", "", "", "msrNum = " + msrNum + ", strMasterOverAllAvgData = " + strMasterOverAllAvgData + ", strOverAllAvgDataPCT = " + strOverAllAvgDataPCT);
      }
      // The value is parsed first, so a parse failure happens before any cell is added for this
      // case.
      cmpDataLine.add(ReportUtils.getTrimedData(Double.parseDouble(strOverAllAvgDataPCT)));
      cmpDataLine.add("NA");
      cmpDataLine.add("NA");
      cmpDataLine.add("NA");
      cmpDataLine.add("NA");
      cmpDataLine.add("NA");

      // difference columns are added only for cases other than base case
      if(msrNum > 0)
      {
        cmpDataLine.add(cmpUtils.getDiffDataVal(strMasterOverAllAvgData, strOverAllAvgDataPCT));
        cmpDataLine.add(cmpUtils.getDiffDataValInPct(strMasterOverAllAvgData, strOverAllAvgDataPCT));
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getOverAllAvgDataPCTString", "", "", "Exception - ", e);
    }  
  }

  /**
   * Returns the field itself, not a copy. It holds the colors of the last graph processed, and the
   * next graph replaces it.
   */
  public String[] getSeriesColor()
  {
    return seriesColor;
  }

  /**
   * Replaces the color array outright. The next graph that any generator processes overwrites it
   * again.
   */
  public void setSeriesColor(String[] seriesColor)
  {
    this.seriesColor = seriesColor;
  }

  // Replaces the generator part (second element) of the vector name with the given generator name
  private GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO graphUniqueKeyDTO, CompareRequestInfo[] reqInfo)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGenDTO", "", "", "genName = " + genName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
    
    try
    {
      String deleimiter = ">";
      
      int groupId = graphUniqueKeyDTO.getGroupId();
      int graphId = graphUniqueKeyDTO.getGraphId();

      // The group's metrics name, read from the first case's graph names, decides whether a case
      // named Controller is mapped to Overall.
      String strMetricsName = reqInfo[0].getGraphNames().getMetricsNameByGroupId(groupId);

      // if generator name is controller and metric is "Test Metrics" then genName set to Overall 
      if(genName.equalsIgnoreCase("Controller") && strMetricsName.equals("Test Metrics")) 
        genName = "Overall";
      
      String vectorName = graphUniqueKeyDTO.getVectorName();
      
      // The split is on >. For Overall>GenA>Page1 and genName GenB the loop rebuilds
      // Overall>GenB>Page1, and for Overall>GenA it gives Overall>GenB. A single-part name comes
      // back unchanged, because only index 1 is ever replaced.
      String []vector = vectorName.split(deleimiter);
      
      vectorName = "";
      for(int idx = 0; idx < vector.length; idx++)
      {
        if(idx == 1 && idx == vector.length - 1)  // If only 2 elements in array
        {
          vectorName += genName;
        }
        else if(idx == 1)    // If more than 2 elements in array
        {
          vectorName += genName + deleimiter;
        }
        else if(idx == vector.length - 1)
        {
          vectorName += vector[idx];
        }
        else    // rest other
        {  
          vectorName += vector[idx] + deleimiter;
        }
      }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "vectorName = " + vectorName);
      
      // When the base case's graph names don't know the rebuilt name, the DTO carries the name
      // alone: this generator has no such graph, so no data is found under it.
      if(reqInfo[0].getGraphNames().getGraphDataIdxByGrpIdGraphIdVecName(groupId, graphId, vectorName) < 0)
        return new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
      
      // A rebuilt name that the first case knows gets a key bound to the first case's graph names,
      // whichever case is being processed.
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(groupId, graphId, vectorName, reqInfo[0].getGraphNames());
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1);
      
      return graphUniqueKeyDTO1;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGenDTO", "", "", "Exception - ", e);
      
      // On any exception the caller gets back the key it passed in, unchanged, so the lookup
      // proceeds with the template's own vector.
      return graphUniqueKeyDTO;
    }
  }

  /**
   * Stores the caller's map itself, so later changes the caller makes to it show through. It must
   * be set before the generator calls it is meant to affect.
   */
  public void setVectorMappingList(HashMap<String, String> vectorModfiedName) 
  {
    this.vectorMappingList = vectorModfiedName;
  }

  /**
   * Passing false lets derived graphs and slab-count lookups use vectorMappingList as well.
   */
  public void setSkipVecMap(boolean skipVec)
  {
   this.skipVecMap = skipVec;
  }
}
