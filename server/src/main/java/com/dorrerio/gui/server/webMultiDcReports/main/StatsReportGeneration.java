/*
 * Builds a statistics report for one test run and writes it as JSON, with chart images as an
 * option. init copies the request settings from the report DTO into fields. chartGeneration then
 * creates the report directory under the run's statsReports folder, replacing any existing one. It
 * also fills in a default template name and can render charts. reportGeneration turns each
 * lower-pane report set into table rows and serializes everything to stats.json. Because
 * statsReportNameDir is set only in chartGeneration, the calls must run as init, then
 * chartGeneration, then reportGeneration, all sharing this object's fields and its accumulated
 * report-set list.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.StatsGraphDataDTO;
import com.dorrerio.gui.server.webreports.dto.StatsGraphReportSetDTO;
import com.dorrerio.gui.server.webreports.dto.StatsOneTimeDataDTO;
import com.dorrerio.gui.server.webreports.main.HierarchicalReportProcessor;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

public class StatsReportGeneration extends ReportGeneration
{
  /**
   * Tag passed as the class argument of every Log call in this class.
   */
  private static String className = "StatsReportGeneration";
  
  /**
   * The empty DTO from this initializer is replaced in the constructor by the one carried in the
   * ReportDataDTO, and every setting in init is read from that one.
   */
  ReportGenerationJsonDataDTO rportGenerationDataJsonDTO = new ReportGenerationJsonDataDTO();
  public StatsReportGeneration(ReportDataDTO reportDataDTO)
  {
    super(reportDataDTO);
    rportGenerationDataJsonDTO = reportDataDTO.getRptGenDataJsonDto();
  }
  
  
  /**
   * Log verbosity gate: above 0 logs method entry, above 1 logs helper starts, and above 3 logs
   * each list add.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  
   
  private boolean isElapsed = false;
  private boolean isTrend = false;
  /**
   * Timestamps passed unchanged to chart generation; they are not used by the JSON table output.
   */
  private long[] arrTimeStampNormal = null;
  
  private int reportType = -1;
  private String reportName = "";
  private int numTestRun = -1;
  private boolean isIncludeChart = false;
  private boolean isFromPanel = false;
  private ReportLowerPaneDataDTO[] arrLPD = null;
  private ReportChartDataDTO[]  reportChartDataDTO = null; 
  private long reportStartTime = 0;
  private long reportEndTime = 0;
  private String viewBy = "";
  private String statsReportNameDir = "";
  private String templateOrFavoriteName = "";
  private boolean isSampleWiseReport = false;
  
  /**
   * Raw list, created on first add, holding the one-time header DTO followed by one
   * StatsGraphReportSetDTO per report set, in build order; it is serialized as-is to stats.json.
   */
  private ArrayList statsGraphReportSetDTOList = null;
  
  @Override
  public void init()
  {
    // If an exception is thrown here (for example Long.parseLong on a null or non-numeric
    // start/end time), the fields assigned after that point keep their defaults.
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "init", "" , "" ,"method started");
      
      isElapsed = rportGenerationDataJsonDTO.isElasped();
      isTrend = rportGenerationDataJsonDTO.isTrend();
      arrTimeStampNormal = rportGenerationDataJsonDTO.getArrayTimeStamp();
      reportType = rportGenerationDataJsonDTO.getReportType();
      reportName = rportGenerationDataJsonDTO.getReportName();
      numTestRun = rportGenerationDataJsonDTO.getNumTestRun();
      arrLPD = rportGenerationDataJsonDTO.getArrayLowerPaneData();
      isIncludeChart = rportGenerationDataJsonDTO.isIncludeChart();
      isFromPanel = rportGenerationDataJsonDTO.isFromPanel();
      reportChartDataDTO = rportGenerationDataJsonDTO.getArrayChartData();
      // Start and end arrive as strings of epoch milliseconds and are formatted later in
      // writeDataInFileJsonFormat.
      reportStartTime = Long.parseLong(rportGenerationDataJsonDTO.getStartDateTime());
      reportEndTime = Long.parseLong(rportGenerationDataJsonDTO.getEndDateTime());
      viewBy = rportGenerationDataJsonDTO.getViewBy();
      templateOrFavoriteName = rportGenerationDataJsonDTO.getTemplateOrFavName();
      isSampleWiseReport = rportGenerationDataJsonDTO.isSampleWiseReport();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "init", "", "" , "Exception - ", ex);
    }
  }
  
  @Override
  public boolean chartGeneration()
  {
     
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "chartGeneration", "" , "" , "Method called");
      
      // Sets statsReportNameDir, or leaves it empty when the report name resolves outside
      // statsReports.
      createStatsReportDirectory();
      
      // An empty directory means the name was rejected, so no charts are made and the caller gets
      // false.
      if(statsReportNameDir.isEmpty())
        return false;
      
      // A null name is replaced with a label picked from the report option; if no option matches,
      // it stays null, which writeDataInFileJsonFormat handles.
      if(templateOrFavoriteName == null)
      {
        if(rportGenerationDataJsonDTO.getReportOption() == ReportUtils.SELECT_GRAPH_REPORT)
          templateOrFavoriteName = "Select Metrics";
        else if(rportGenerationDataJsonDTO.getReportOption() == ReportUtils.ALL_GRAPH_REPORT)
          templateOrFavoriteName = "All Metrics";
        else if(rportGenerationDataJsonDTO.getReportOption() == ReportUtils.ALL_TRANSACTION_REPORT)
          templateOrFavoriteName = "All Transaction";
        
      }
        
       // If report is not generating for sample wise then only proceed for charts.
      if(isIncludeChart && !isSampleWiseReport)
      {
         // Charts are written into the directory created above, which is why that directory must
         // exist before this call.
         ReportHighChartGenerateAndSave.createJsonFilesAndImages(reportChartDataDTO, numTestRun, reportType, isTrend, isElapsed, arrTimeStampNormal, reportName, viewBy, null, arrLPD); 
      }
      return true;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "chartGeneration", "", "", "Exception", ex);
      return false;
    }
  }
  
  @Override
  public boolean reportGeneration()
  {
      
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "reportGeneration", "", "","Method called");
      
      // All table building and file writing happen in the helper, which returns false on its own
      // errors as well.
      return writeDataInFileJsonFormat();
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "reportGeneration", "", "", "Exception", ex);
      return false;
    }
  }
  
  private void createStatsReportDirectory()
  {
    try
     {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "createStatsReportDirectory","", "", "method start.");
  
       // Example: with run 42 and report name "daily", the path is
       // <workPath>/webapps/logs/TR42/reportsMD/statsReports/daily.
       statsReportNameDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reportsMD/" + "statsReports/" + reportName;
  
      // Checked before anything is deleted or created, so a name such as "../x" never touches
      // paths outside statsReports.
      if (!isInsideStatsReportsDir(statsReportNameDir))
      {
        Log.errorLog(className, "createStatsReportDirectory","", "", "Report name '" + reportName + "' does not resolve to a directory under statsReports.");
        statsReportNameDir = "";
        return;
      }
  
      File file = new File(statsReportNameDir);
      
      if (file.exists()) 
      {
        // The old directory is removed by deleteQuietly inside the log message expression, so
        // deletion happens while the message is built, before mkdirs recreates the directory
        // empty.
        Log.errorLog(className, "createStatsReportDirectory","", "", "statsReportNameDir=" + statsReportNameDir+" is already exists hence we first delet then create a new directory . Previously created directory deleted status is "+FileUtils.deleteQuietly(file));
      }
      file.mkdirs();
      
      // Images subfolder for rendered charts.
      new File(statsReportNameDir+"/images").mkdirs();
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createStatsReportDirectory", "", "","method started" + "  statsReportNameDir=" + statsReportNameDir);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "createStatsReportDirectory", "", "", "Exception - ", ex);
    }
  }
  
  /**
   * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
   * test.
   */
  private boolean isInsideStatsReportsDir(String path)
  {
    try
    {
      File base = new File(Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reportsMD/statsReports").getCanonicalFile();
      File target = new File(path).getCanonicalFile();
      // Adding the separator requires a strict child. The base folder itself is rejected, and so
      // is a sibling like "statsReportsX" that shares the text prefix.
      return target.getPath().startsWith(base.getPath() + File.separator);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "isInsideStatsReportsDir", "", "", "Exception - ", ex);
      return false;
    }
  }
  
  private boolean writeDataInFileJsonFormat() 
  {
    try
    {
      // Checked again because this runs in a separate call and must not write when chartGeneration
      // rejected or never set the directory.
      if (!isInsideStatsReportsDir(statsReportNameDir))
      {
        Log.errorLog(className, "writeDataInFileJsonFormat", "", "", "Report directory is not under statsReports. statsReportNameDir=" + statsReportNameDir);
        return false;
      }
  
      // Both report bounds are rendered in the system time zone as MM/dd/yy HH:mm:ss.
      String startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(reportStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      String endDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(reportEndTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      String trStartDateTime = Scenario.getTestRunStartTime(numTestRun);
      String trEndDateTime = HierarchicalReportProcessor.getTestRunEndDate(numTestRun);
      String testRunDuration = rptUtilsBean.convMilliSecToStr(new PartitionInfoUtils().getTestRunDurationByTestRun(numTestRun, TestRunDataType.getTestRunPartitionType(numTestRun)));
      
      ArrayList colorList = NSColor.getHexColorList();
      // Row colors are chosen by index modulo this value. For example, with 10 colors, size is 9
      // and index 12 maps to 12 % 9 = 3.
      int colorListSize = colorList.size() - 1;
      
      StatsOneTimeDataDTO statsOneTimeData = new StatsOneTimeDataDTO();
      
      statsOneTimeData.setInclude(isIncludeChart);
      statsOneTimeData.setStartDateTime(startDateTime);
      statsOneTimeData.setEndDateTime(endDateTime);
      statsOneTimeData.setTestRunDuration(testRunDuration);
      statsOneTimeData.setStatsTemplateName(templateOrFavoriteName);
      statsOneTimeData.setViewBy(viewBy);
      statsOneTimeData.setTrStartDateTime(trStartDateTime);
      statsOneTimeData.setTrEndDateTime(trEndDateTime);
      // A "*Fav" anywhere in the name marks the report as coming from a favorite; a null name
      // counts as not favorite.
      if(templateOrFavoriteName != null)
        statsOneTimeData.setFromFavorite(templateOrFavoriteName.contains("*Fav") ? true : false);
      else
        statsOneTimeData.setFromFavorite(false);
          
      statsOneTimeData.setFromPanelWidget(isFromPanel);
      statsOneTimeData.setSampleWiseDataReport(isSampleWiseReport);
      
      // Added first, so the one-time header DTO is element 0 of the JSON array, ahead of all
      // report sets.
      addStatsReportSetOneTimeDTOInList(statsOneTimeData);
      
      // A null arrLPD throws here; the exception is caught below and the method returns false.
      for (int i = 0; i < arrLPD.length; i++)
      {
        ReportLowerPaneDataDTO.GraphDataObject[] arrGraphDataObject = null;

        // Report sets with a null entry, no graph objects or no headers are logged and skipped, so
        // they produce no entry in the output.
        if (arrLPD[i] == null) 
        {
          Log.errorLog(className, "writeDataInFileJsonFormat", "", "", "lower pane object is null for i " + i);
          continue;
        }

        arrGraphDataObject = arrLPD[i].getArrayGraphDataObject();

        if (arrGraphDataObject == null || arrGraphDataObject.length == 0) 
        {
          Log.errorLog(className, "writeDataInFileJsonFormat", "", "", "array graphDataObject is null for i " + i);
          continue;
        }

        String[] headerName = arrLPD[i].getArrayHeaderName();
        if (headerName == null) 
        {
          Log.errorLog(className, "writeDataInFileJsonFormat", "", "", "headerNameArray is null for i " + i);
          continue;
        }
        
         // This is for sample wise report 
        if(isSampleWiseReport)
        {
          createStatsTabularJSONObjectForSampleWiseReport(arrLPD[i], arrGraphDataObject);
          continue;
        }
        
        // In function of top/bottom N we will sort in a report set
        if(!isIncludeChart) // If chart is included then no need to sort.
        {
          // Rows are sorted only for normal graphs whose filter is TOP or BOTTOM; when charts are
          // included, this sorting is skipped.
          if (arrLPD[i].getGraphType() == ReportUtils.NORAMAL_GRAPH && arrLPD[i].getEnableFilter()) 
            if (arrLPD[i].getFilterValueOperator() == ReportUtils.TOP || arrLPD[i].getFilterValueOperator() == ReportUtils.BOTTOM) 
              ReportsCommonUtility.sortValuesInOneRptSet(null, arrLPD[i]);   
        }
        
        StatsGraphReportSetDTO statsGraphReportSetDTO = new StatsGraphReportSetDTO();
        ArrayList<StatsGraphDataDTO> statsGraphDataDTOList = new ArrayList<StatsGraphDataDTO>();
        
        // Set key "<setName>_<graphType>_<chartType>", for example "Trans_2_3". The same pattern
        // is used in the headers and chart link names.
        statsGraphReportSetDTO.setReportSetName(arrLPD[i].getReportSetName()+"_"+arrLPD[i].getGraphType()+"_"+arrLPD[i].getChartType());
        statsGraphReportSetDTO.setGraphViewType(ReportUtils.getGraphViewTypeForStats(1, arrLPD[i].getGraphType(), arrLPD[i].getChartType(), false));
        
        StatsGraphDataDTO statsGraphDataDTO = null;
        
        // Normal graphs get a two-slot header with the set key. Percentile and slab graphs get a
        // full column header.
        if (arrLPD[i].getGraphType() != ReportUtils.PERCENTILE_GRAPH && arrLPD[i].getGraphType() != ReportUtils.SLABCOUNT_GRAPH) 
          statsGraphReportSetDTO.setOtherHeader(new String[]{arrLPD[i].getReportSetName()+"_"+arrLPD[i].getGraphType()+"_"+arrLPD[i].getChartType(), null});
        else
        {
          // The header gains one leading Color column. For example, headers ["Name","50","90"]
          // become ["Color", label, "50", "90"], where the label replaces the first header name.
          String[] additionalColumnName = new String[arrLPD[i].getArrayHeaderName().length + 1]; // Adding first column for color.

          additionalColumnName[0] = "Color";

          for (int gc = 1; gc < headerName.length; gc++)
            additionalColumnName[gc + 1] = headerName[gc];

          if (arrLPD[i].getGraphType() == ReportUtils.PERCENTILE_GRAPH) 
          {
            additionalColumnName[1] = "Percentile Metrics";
            statsGraphReportSetDTO.setPctHeader(additionalColumnName);
          }
          else
          {
            additionalColumnName[1] = arrLPD[i].getReportSetName()+"_"+arrLPD[i].getGraphType()+"_"+arrLPD[i].getChartType();
            statsGraphReportSetDTO.setSlabHeader(additionalColumnName);
          }
        }

        // Groups graph indices by a name key; each value is a list of Integer positions into
        // arrGraphDataObject.
        Map mapOrder = ReportsCommonUtility.getGraphOrderInReportSet(arrGraphDataObject);
        Set set = mapOrder.keySet();
        Iterator itr = set.iterator();
        
        String[] addtionalData = null;
        
        while (itr.hasNext()) 
        {
          String otherTransactionName = (String) itr.next();
          ArrayList list = (ArrayList) mapOrder.get(otherTransactionName);

          if(statsGraphReportSetDTO == null)
            statsGraphReportSetDTO = new StatsGraphReportSetDTO();
          statsGraphDataDTO = new StatsGraphDataDTO(); 
          
          // Each group first gets a separator row, white, named by the group key, with blank
          // values. Its width comes from the first graph object's data length plus the color and
          // name columns.
          String[] firstArrGraphData = arrGraphDataObject[0].getGraphData();
          addtionalData = new String[firstArrGraphData.length + 2]; // Adding two column 1 for color and second otherTransactionName
          addtionalData[0] = "FFFFFF";
          addtionalData[1] = otherTransactionName;
          
          for (int ag = 0; ag < firstArrGraphData.length; ag++)
            addtionalData[ag + 2] = "";
          
          if (arrLPD[i].getGraphType() == ReportUtils.PERCENTILE_GRAPH)
            statsGraphDataDTO.setPerValues(addtionalData);
          else if (arrLPD[i].getGraphType() == ReportUtils.SLABCOUNT_GRAPH) 
            statsGraphDataDTO.setSlabValues(addtionalData);
          else
            statsGraphDataDTO.setOtherData(addtionalData);
          
          statsGraphDataDTOList.add(statsGraphDataDTO);
          
          for (int index = 0; index < list.size(); index++) 
          {
            
            // The index chooses both the data row and its color, so a metric's color depends on
            // its position in the array, not on its group.
            int arrIndex = (Integer) list.get(index);

            statsGraphDataDTO = new StatsGraphDataDTO();
            
            String[] graphData = arrGraphDataObject[arrIndex].getGraphData();
            
            // Row layout: [hex color without '#', metric name, value1, value2, ...].
            addtionalData = new String[graphData.length + 2]; 

            addtionalData[0] = ((String) colorList.get(arrIndex % colorListSize)).replace("#", "");
            addtionalData[1] = arrGraphDataObject[arrIndex].getMetricsName();
            
            for (int g = 0; g < graphData.length; g++)
              addtionalData[g + 2] = graphData[g];
            
            if (arrLPD[i].getGraphType() == ReportUtils.PERCENTILE_GRAPH) 
              statsGraphDataDTO.setPerValues(addtionalData);
            else if (arrLPD[i].getGraphType() == ReportUtils.SLABCOUNT_GRAPH) 
              statsGraphDataDTO.setSlabValues(addtionalData);
            else
              statsGraphDataDTO.setOtherData(addtionalData);
             
            
            // When per-index charts are on, each row carries the chart name derived from its
            // metric name, using the same set-key suffix, to build its link.
            if(arrLPD[i].isChartPerIndices())
            {
              String chartName = rptUtilsBean.doReplaceName(arrGraphDataObject[arrIndex].getMetricsName());
              statsGraphDataDTO.setChartNameOnLink(chartName + "_" +arrLPD[i].getGraphType()+"_" + arrLPD[i].getChartType());
            }
            statsGraphDataDTOList.add(statsGraphDataDTO);
          }
        }
        
        statsGraphReportSetDTO.setStatsGraphDataDTOList(statsGraphDataDTOList);
        statsGraphReportSetDTO.setChartPerIndicesEnable(arrLPD[i].isChartPerIndices());
        addStatsReportSetDTOInList(statsGraphReportSetDTO);
      }
      
      // Runs only after every report set has been added. Any write error is rethrown and ends in
      // the catch below, which returns false.
      writeDataInStatsJsonFormat();
  
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "writeDataInFileJsonFormat", "", "", "Exception - ", ex);
      return false;
    }

    return true;
  }
  
  
  /**
   * Builds one row per header name rather than one per metric. Row i is [header i, value i of
   * metric 0, value i of metric 1, ...], and the set header lists the metric names.
   */
  private void createStatsTabularJSONObjectForSampleWiseReport(ReportLowerPaneDataDTO arrLPD, ReportLowerPaneDataDTO.GraphDataObject arrGraphDataObject[])
  {
    try
    {
     if (debugLevel > 1)
        Log.debugLogAlways(className, "createStatsTabularJSONObjectForSampleWiseReport", "", "","method start.");
     
      StatsGraphReportSetDTO statsGraphReportSetDTO = new StatsGraphReportSetDTO();
      ArrayList<StatsGraphDataDTO> statsGraphDataDTOList = new ArrayList<StatsGraphDataDTO>();
      
      statsGraphReportSetDTO.setReportSetName(arrLPD.getReportSetName() + "_" + arrLPD.getGraphType() + "_" + arrLPD.getChartType());
      statsGraphReportSetDTO.setGraphViewType(ReportUtils.getGraphViewTypeForStats(1, arrLPD.getGraphType(), arrLPD.getChartType(), false));
      
      StatsGraphDataDTO statsGraphDataDTO = null;
      String[] arrHeaderName = arrLPD.getArrayHeaderName();

      // Filled only during the first header pass, so its order matches the column order of the
      // data rows.
      ArrayList countOfMetricsName = new ArrayList();
      String[] arrMetrics= null;

      for (int i = 0; i < arrHeaderName.length; i++)
      {
        String[] metricsValue = new String[arrGraphDataObject.length + 1];
        metricsValue[0] = arrHeaderName[i];

        statsGraphDataDTO = new StatsGraphDataDTO();

        for (int j = 0; j < arrGraphDataObject.length; j++)
        {
          ReportLowerPaneDataDTO.GraphDataObject graphDataObject = arrGraphDataObject[j];
          if (graphDataObject == null) 
          {
            Log.errorLog(className, "createStatsTabularJSONObjectForSampleWiseReport", "", "", " graphDataObject is null for j " + j);
            // A null graph object still adds an empty name on the first pass, keeping the header
            // count equal to the metric count. Its cell in the row stays null.
            if(i == 0)
              countOfMetricsName.add("");
            continue;
          }

          String[] arrGraphData = graphDataObject.getGraphData();
          if (arrGraphData == null || arrGraphData.length == 0) 
          {
            Log.errorLog(className, "createStatsTabularJSONObjectForSampleWiseReport", "", "", "arrGraphData is not present. ");
            // A metric with no data keeps its name in the header, and its value cells stay null.
            if(i == 0)
              countOfMetricsName.add(graphDataObject.getMetricsName());
            continue;
          }

          // Reads value i of this metric, so each metric's data array is indexed by header
          // position.
          metricsValue[j + 1] = arrGraphData[i];
          // Metric names are collected only on the first header pass, so the header lists each
          // metric once, in array order.
          if(i == 0)
            countOfMetricsName.add(graphDataObject.getMetricsName());
        }

        if (arrLPD.getGraphType() == ReportUtils.PERCENTILE_GRAPH) 
          statsGraphDataDTO.setPerValues(metricsValue);
        else if (arrLPD.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) 
          statsGraphDataDTO.setSlabValues(metricsValue);
        else
          statsGraphDataDTO.setOtherData(metricsValue);
        
        
        statsGraphDataDTOList.add(statsGraphDataDTO);
      }
      
      // The names-only header goes into the slot matching the graph type, the same slot choice as
      // the data rows.
      if(arrLPD.getGraphType() == ReportUtils.PERCENTILE_GRAPH)
      {
        arrMetrics = new String[countOfMetricsName.size()];
        statsGraphReportSetDTO.setPctHeader((String[]) countOfMetricsName.toArray(arrMetrics));
      }
      else if(arrLPD.getGraphType() == ReportUtils.SLABCOUNT_GRAPH)
      {
        arrMetrics = new String[countOfMetricsName.size()];
        statsGraphReportSetDTO.setSlabHeader((String[]) countOfMetricsName.toArray(arrMetrics));
      }
      else
      {
        arrMetrics = new String[countOfMetricsName.size()];
        statsGraphReportSetDTO.setOtherHeader((String[]) countOfMetricsName.toArray(arrMetrics));
      }
      
      statsGraphReportSetDTO.setStatsGraphDataDTOList(statsGraphDataDTOList);
      addStatsReportSetDTOInList(statsGraphReportSetDTO);
      
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createStatsTabularJSONObjectForSampleWiseReport", "", "", "Exception - ", ex);
    }
  }
  
  private void addStatsReportSetDTOInList(StatsGraphReportSetDTO statsGraphReportSetDTO)
  {
    try
    {
      if(debugLevel > 3)
        Log.debugLogAlways(className, "addStatsReportSetDTOInList", "", "", "method called.");
      
      if(statsGraphReportSetDTOList == null)
        statsGraphReportSetDTOList = new ArrayList<StatsGraphReportSetDTO>();
      
      statsGraphReportSetDTOList.add(statsGraphReportSetDTO);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "addStatsReportSetDTOInList", "", "" , "Exception - ",ex);
    }
  }
  
  /**
   * The list is declared as a raw ArrayList, so this one-time DTO can share it with the report-set
   * DTOs.
   */
  private void addStatsReportSetOneTimeDTOInList(StatsOneTimeDataDTO statsGraphReportSetDTO)
  {
    try
    {
      if(debugLevel > 3)
        Log.debugLogAlways(className, "addStatsReportSetOneTimeDTOInList", "", "", "method called.");
      
      if(statsGraphReportSetDTOList == null)
        statsGraphReportSetDTOList = new ArrayList<StatsGraphReportSetDTO>();
      
      statsGraphReportSetDTOList.add(statsGraphReportSetDTO);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "addStatsReportSetOneTimeDTOInList", "", "" , "Exception - ",ex);
    }
  }
  
  private void writeDataInStatsJsonFormat()
  {
    FileWriter fileWriter = null;
    
    try
    {
      // FileWriter truncates any existing stats.json in the report directory.
      fileWriter = new FileWriter(statsReportNameDir+"/stats.json");
      // The whole list, including the header DTO, is serialized as one JSON array.
      String gsonIn = new GsonBuilder().create().toJson(statsGraphReportSetDTOList);
 
      fileWriter.write(gsonIn);
      fileWriter.flush();
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "writeDataInFileJsonFormat", "", "", "Exception - ", ex);
      // Rethrown so the caller's catch turns a write failure into a false result.
      throw new RuntimeException(ex);
    }
    finally
    {
      // If the FileWriter constructor failed, fileWriter is null here; the resulting exception is
      // caught and logged by the inner catch.
      try
      {
        fileWriter.flush();
        fileWriter.close();
      }
      catch (Exception ex)
      {
        Log.stackTraceLog(className, "writeDataInFileJsonFormat() finally block", "", "", "Exception", ex);
      }
    }
  }
}
