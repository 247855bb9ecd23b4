/*
 * Builds the data for a statistics-style report of one test run, tagged with a data center name.
 * It resolves which graphs the report covers, loads their time-based samples, and turns them into
 * chart data and tabular rows that end up in a ReportGenerationJsonDataDTO handed back through the
 * input ReportDataDTO. The overridden steps share state through instance fields and only work in
 * order: init copies request settings, preProcessing builds graphNames, testRunDataType and
 * reportTemplateDTO, generateTBTRD fills timeBasedTestRunData, and postProcessing builds charts,
 * table rows and the JSON DTO. Table rows are chosen by graph type (normal, percentile, slab
 * count) and by whether the report is sample-wise. Failures are logged and turned into a false
 * return or a skipped row rather than thrown.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportChartUtils;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import com.dorrerio.webdashboard.favorite.core.DashboardWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ReportStatDataGeneration extends ReportGeneration {

  /**
   * Tag passed as the first argument of every Log call in this class.
   */
  private static String className = "ReportStatDataGeneration";
  /**
   * Request object for this report; init copies most settings from it into the fields below, but
   * several methods still read it directly (filter values, layout JSON, data center name), and
   * writeDataInJsonFormat attaches the finished JSON DTO back onto it.
   */
  private ReportDataDTO inputDataDTO = null;

  /**
   * The same request object goes to the superclass and into inputDataDTO; nothing is read from it
   * until init runs.
   */
  public ReportStatDataGeneration(ReportDataDTO reportDataDTO) {
    super(reportDataDTO);
    this.inputDataDTO = reportDataDTO;
  }
   
  /**
   * Stays -1 until init copies the test run number; it keys template parsing, TBTRD creation and
   * graph name loading.
   */
  private int numTestRun = -1 ;
  private String reportName = null;
  private String templateName = null;
  private String startDateTime = null;
  private String endDateTime = null;
  private String phaseName = null;
  /**
   * Gates logging: above 0 logs method entry, above 1 logs TBTRD creation and raw percentile or
   * slab arrays, above 2 logs slab headers and the full JSON DTO.
   */
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  private boolean isElapsed = false;
  private boolean isShowChart = false; 
  /**
   * Passed to ReportTemplateParser only in the favorite branch of preProcessing; the template
   * branches read the report set info from inputDataDTO instead.
   */
  private Vector<String> reportSetInfo = null; 
  /**
   * Selects the preProcessing branch: all graphs, all transactions, favorite, or template parsing
   * for any other value; genStatsReportData also reads formula types from the favorite when it is
   * the favorite option.
   */
  private byte reportOptions = -1;
  /**
   * Together with viewByValue, used to build testRunDataType and combined into a single label in
   * writeDataInJsonFormat.
   */
  private String viewBy = null;
  private int viewByValue = -1;
  /**
   * Name lookup for the test run built by createGraphNames; it resolves displayed graph names for
   * table rows and supplies the sample interval for TBTRD creation.
   */
  private GraphNames graphNames = null;
  private long testRunDuration = -1; 
  private boolean isNetCloudTest = false;
  /**
   * Sorted, duplicate-free union of every percentile number requested by the report's percentile
   * sets; filled by genPercentileHeader and used to size the STATS_REPORT percentile header and
   * value rows.
   */
  private TreeSet<Integer> percentileHeaderSet = null;
  /**
   * Maps a percentile number to its 1-based column in perHeader, so getPercentileData can place
   * each value in the right slot.
   */
  private HashMap<Integer, Integer> perNumberIdxMap = null;
  /**
   * Built once by getPercentileHeader and returned unchanged on later calls, so every percentile
   * set in one STATS_REPORT shares the same columns.
   */
  private String[] perHeader = null;
  /**
   * Graph list, percentile data, filters and layout for the report, produced by preProcessing and
   * read by every later step.
   */
  private ReportTemplateDTO reportTemplateDTO = null;
  private ReportTemplateParser reportTemplateParser = null;
  /**
   * Samples and statistics for all graphs of the report, created by generateTBTRD and read by
   * chart creation and the normal-graph table builders.
   */
  private TimeBasedTestRunData timeBasedTestRunData = null;
  private String product = "NS";
  private boolean isContiniousMode = false;
  /**
   * Time window descriptor built in preProcessing; its HMapKey is part of every PercentileDataKey,
   * so percentile lookups only match data generated for the same window.
   */
  private TestRunDataType testRunDataType = null;
  private String globalChartType = null;
  private String dcName = null;
 

  /**
   * Chart data from postProcessing; stays null when charts are not requested or the report is
   * sample-wise, and is copied into the JSON DTO either way.
   */
  private ReportChartDataDTO[] arCD = null;
  /**
   * One entry per report set, built by genStatsReportData in template order and copied into the
   * JSON DTO as lower pane data.
   */
  private ReportLowerPaneDataDTO[] arrLPD = null;
  ReportGenerationJsonDataDTO reportDataJsonDTO = new ReportGenerationJsonDataDTO();  // DTO to store data in file 
  /**
   * Report kind from the request: STATS_REPORT switches percentile rows to the shared header and
   * enables sample-wise rows, CUSTOM_PDF_REPORT keeps placeholders for empty sets, and
   * HIERARCHICAL_REPORT adds group metadata to normal rows.
   */
  private int reportType = 0;
  
  /**
   * Only takes effect together with STATS_REPORT, where tables list per-sample or full-percentile
   * values instead of summary statistics; postProcessing also skips chart creation when it is set.
   */
  private boolean isSampleWiseReport = false;

  /**
   * Copies the request settings into fields; must run before preProcessing, which reads them. An
   * exception here is only logged, leaving the remaining fields at their initial values.
   */
  @Override
  public void init() {
    final String FUN_NAME = "init";
    try {

      if (debugLevel > 0)
        Log.debugLogAlways(className, FUN_NAME, "", "", "method started");

      numTestRun = inputDataDTO.getNumTestRun();
      reportName = inputDataDTO.getReportName();
      reportType = inputDataDTO.getReportType();
      startDateTime = inputDataDTO.getStartDateTime();
      endDateTime = inputDataDTO.getEndDateTime();
      phaseName = inputDataDTO.getPhaseName();
      templateName = inputDataDTO.getTemplateName();
      isShowChart = inputDataDTO.getIncludechart();
      isElapsed = inputDataDTO.isElapsed();
      reportOptions = inputDataDTO.getReportOptions();
      viewBy = inputDataDTO.getViewBy();
      viewByValue = inputDataDTO.getViewByValue();
      isNetCloudTest = inputDataDTO.isNetCloud();
      product = inputDataDTO.getProduct();
      isContiniousMode = inputDataDTO.isCountinousMode();
      globalChartType = inputDataDTO.getGlobalChartType();
      dcName = inputDataDTO.getDcName();
      isSampleWiseReport = inputDataDTO.isSampleWiseReportData();



      if (debugLevel > 0)
        Log.debugLogAlways(className, FUN_NAME, "", "", "numTestRun = " + numTestRun + ", reportName = " + reportName + ", templateName = " + templateName + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + ", phaseName = " + phaseName + ", viewBy = " + viewBy + ", viewByValue = " + viewByValue + ", isShowChart = " + isShowChart + ", isElapsed = " + isElapsed + ", reportOptions = " + reportOptions + ", isNetCloudTest = " + isNetCloudTest + ", product = " + product + ", isContiniousMode = " + isContiniousMode + ",isonline = " + inputDataDTO.isIsonline() + " ,dcName = " + dcName);
    } catch (Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
    }
  }
  

  /**
   * Builds graphNames, testRunDataType and reportTemplateDTO, with the source of the graph list
   * chosen by reportOptions. Returns true on success and false on any exception.
   */
  @Override
  public boolean preProcessing() {
    final String FUN_NAME = "preProcessing";
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, FUN_NAME, "", "", "method called.");
      
      // Graph names come first because every branch below passes them on and generateTBTRD later
      // reads their interval.
      graphNames = createGraphNames();
      
      // The time window built here becomes the key for percentile data and TBTRD creation, so it
      // must exist before any template or favorite parsing.
      testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(startDateTime, endDateTime, phaseName,viewBy, viewByValue,inputDataDTO.isFromPanel(),inputDataDTO.isRunningChk(),inputDataDTO.getMasterNStestRun());
      
      if(reportOptions == ReportUtils.ALL_GRAPH_REPORT){
        if (debugLevel > 0)
          Log.debugLogAlways(className, FUN_NAME, "", "", "reportOptions = " + reportOptions + " .Getting all Graphs from testRun.gdf.");
        reportTemplateDTO = ReportGraphUtils.getDataForAllGraphReports(graphNames, globalChartType,inputDataDTO);
      }else if(reportOptions == ReportUtils.ALL_TRANSACTION_REPORT)
      {
        if (debugLevel > 0)
          Log.debugLogAlways(className, FUN_NAME, "", "", "reportOption = " + reportOptions + " , Getting all transactions from testRun.gdf.");
        reportTemplateDTO = ReportGraphUtils.getDataForAllTransactions(graphNames, isNetCloudTest,inputDataDTO);
      }else if(reportOptions == ReportUtils.Favorite_GRAPH_REPORT)
      {
        if (debugLevel > 0)
          Log.debugLogAlways(className, FUN_NAME, "", "", "reportOption = " + reportOptions + " , Going to parse the favorite.");
        // Favorite path: the parser is created with the favorite's settings, the favorite panels
        // are parsed into a ReportTemplateDTO held by utils, and percentile data is attached to
        // that DTO before the request's filter overrides are applied.
        reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions, globalChartType, numTestRun);
        reportTemplateParser.setPrivilages(inputDataDTO.getPrivilages());
        ReportGraphUtils utils=new ReportGraphUtils();
        utils.setGlobalChartType(globalChartType);
        ReportsCommonUtility.parseListOfFavoriteReportGraphInfo(graphNames,inputDataDTO.getReportType(), numTestRun, false, inputDataDTO.getFavoriteJsonDTO(),inputDataDTO.getLayoutJSON(),inputDataDTO.getGlobalChartType(),utils,inputDataDTO.getPrivilages(),inputDataDTO.getDcName(),inputDataDTO.getUserName());
        // Percentile data is loaded into the DTO produced by parseListOfFavoriteReportGraphInfo
        // just above, so this call has to follow it.
        reportTemplateParser.setAndGetPercentileDataForFavorite(graphNames, numTestRun, testRunDataType, null, utils.getReportTemplateDTO());
        
        // Filter values from the request replace those of the favorite, and saveFilterValue below
        // records the result.
        reportTemplateParser.overrideFiltersValues(inputDataDTO.getFilterValue(), inputDataDTO.getFilterValueOperator(), inputDataDTO.getFilterValueFrom(), inputDataDTO.getFilterValueTo(), inputDataDTO.getFilterValueBy(), inputDataDTO.getFilterValueCriteria());
        reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
        
        // -1 means the request did not set a column count; the favorite's layout info wins, with
        // the raw layout JSON as fallback. Example: no layout info and layout JSON {"columns":"3"}
        // set the count to 3, while an empty "columns" value leaves it at -1.
        if (inputDataDTO.getTotalColumn() == -1) {

          if (inputDataDTO.getFavoriteJsonDTO().getLayoutInfo() == null && inputDataDTO.getLayoutJSON() != null) {
            JSONParser parser = new JSONParser();
            // JSONParser.parse throws on malformed JSON; that exception reaches the outer catch
            // and preProcessing returns false.
            JSONObject obj = (JSONObject) parser.parse(inputDataDTO.getLayoutJSON());

            if (obj.get("columns") != null && obj.get("columns").toString().length() > 0) {
              inputDataDTO.setTotalColumn(Integer.parseInt(obj.get("columns").toString()));
            }

          } else if (inputDataDTO.getFavoriteJsonDTO().getLayoutInfo() != null) {
            inputDataDTO.setTotalColumn(inputDataDTO.getFavoriteJsonDTO().getLayoutInfo().getColumns());
          }
        }
        ReportGraphUtils.saveFilterValue(reportTemplateDTO);
      }else {
        if (debugLevel > 0)
          Log.debugLogAlways(className, FUN_NAME, "", "", "reportOptions = " + reportOptions + ". Going to parse the template.");

       // Template path; the panel and non-panel variants run the same sequence (configure the
       // parser for multi-DC, read the template, parse graphs, override filters, load percentile
       // data) and differ in the report options, chart type and parse mode passed in.
       if (inputDataDTO.isFromPanel()) {
          if (debugLevel > 0)
            Log.debugLogAlways(className, FUN_NAME, "", "", "reportOptions = " + inputDataDTO.getReportOptions() + ". Going to parse the template.");
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, inputDataDTO.getReportSetInfo(), inputDataDTO.getReportOptions(), inputDataDTO.getGlobalChartType(), numTestRun);
          reportTemplateParser.setPrivilages(inputDataDTO.getPrivilages());
          reportTemplateParser.setReportSetArray(inputDataDTO.getReportSetArray());
          reportTemplateParser.setTempJsonObj(inputDataDTO.getTemplateObjInMultiDC());
          reportTemplateParser.setForMultiDC(true);
          // readtemplateFile must run before parseListOfReportTemplateGraphInfo, which parses the
          // template read here.
          reportTemplateParser.readtemplateFile();
          reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false, null, ReportUtils.CUSTOM_PDF_REPORT, inputDataDTO.isFromPanel());
          // update Filter Values ..
          reportTemplateParser.overrideFiltersValues(inputDataDTO.getFilterValue(), inputDataDTO.getFilterValueOperator(), inputDataDTO.getFilterValueFrom(), inputDataDTO.getFilterValueTo(), inputDataDTO.getFilterValueBy(), inputDataDTO.getFilterValueCriteria());
          reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataType, null);
          reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();

          // Only an explicit column count from the request replaces the template's own value.
          if (inputDataDTO.getTotalColumn() != -1) {
            reportTemplateDTO.setTotalCol(inputDataDTO.getTotalColumn());
          }
          ReportGraphUtils.saveFilterValue(reportTemplateDTO);

        } else {
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, inputDataDTO.getReportSetInfo(), reportOptions, globalChartType, numTestRun);
          reportTemplateParser.setPrivilages(inputDataDTO.getPrivilages());
          reportTemplateParser.setReportSetArray(inputDataDTO.getReportSetArray());
          reportTemplateParser.setTempJsonObj(inputDataDTO.getTemplateObjInMultiDC());
          reportTemplateParser.setForMultiDC(true);
          reportTemplateParser.readtemplateFile();

          reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false, null, 7, inputDataDTO.isFromPanel());
          reportTemplateParser.overrideFiltersValues(inputDataDTO.getFilterValue(), inputDataDTO.getFilterValueOperator(), inputDataDTO.getFilterValueFrom(), inputDataDTO.getFilterValueTo(), inputDataDTO.getFilterValueBy(), inputDataDTO.getFilterValueCriteria());
          reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataType, null);
          reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
          ReportGraphUtils.saveFilterValue(reportTemplateDTO);
          // Select-graph reports record "-" as their template name; writeDataInJsonFormat later
          // copies templateName into the JSON DTO.
          if (reportOptions == ReportUtils.SELECT_GRAPH_REPORT) {
            templateName = "-";
          }
        }
      }
      
      return true;
      
    } catch (Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * Loads the time-based data for every graph in reportTemplateDTO into timeBasedTestRunData,
   * which postProcessing needs. Depends on reportTemplateDTO, testRunDataType and graphNames from
   * preProcessing; any exception returns false.
   */
  @Override
  public boolean generateTBTRD()
  {
     final String FUN_NAME = "generateTBTRD";
     try
     {
       if(debugLevel > 0)
         Log.debugLogAlways(className, FUN_NAME, "", "", "method called.");
       
       // Read before the derived pass below runs and passed unchanged to createTBTRD.
       DerivedDataDTO derivedDataDTO = reportTemplateDTO.getDerivedDataDTO();
       
       // Builds a separate TBTRD only for graphs referenced by derived report sets; its exceptions
       // are logged inside and do not stop this method.
       createDerivedDataForMultiDC();
       // Every graph key of the report, flattened into the array form createTBTRD expects.
       GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO =  TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(reportTemplateDTO.getAllGraphUniqueKeyDTOList());
       
       ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
       if(debugLevel > 1)
           Log.debugLogAlways(className, FUN_NAME, "", "", "Going to create TBTRD from server.");
       timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(numTestRun, startDateTime, endDateTime, derivedDataDTO, arrGraphUniqueKeyDTO, testRunDataType, inputDataDTO.isIsonline(),graphNames.getInterval());
       if(debugLevel > 1)
           Log.debugLogAlways(className, FUN_NAME, "", "", " created TBTRD from server.");
       
       return true;
     }catch(Exception e)
     {
         Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
         return false;
     }
  }
  
  /**
   * Create Derived Data
   */
  private void createDerivedDataForMultiDC() {
    
    // For each derived report set, loads samples for the graphs its formula uses and packs them
    // into a WebDashboardPanelIDataDTO with one PanelGraphDataDTO per graph. Index i of
    // graphUniqueKeyDTOListDerived is paired with index i of reportSetGraphInfoList, so the two
    // lists must stay aligned.
    final String FUN_NAME = "createDerivedDataForMultiDC";

    // Counts percentile graphs seen so far across all sets; the k-th percentile graph, counting
    // from 0, uses the k-th entry of reportTemplateDTO.getArrPercentiles().
    int percentileTable = 0;

    try {
      
      ArrayList reportSetGraphInfoList = reportTemplateDTO.getReportSetGraphInfoList();
      ArrayList graphUniqueKeyDTOListDerived = reportTemplateDTO.getGraphUniqueKeyDTOListDerived();

      if(reportSetGraphInfoList == null || graphUniqueKeyDTOListDerived == null) {
        Log.debugLogAlways(className, FUN_NAME, "", "", "no derived present"); 
        return;
      }
      
      WebDashboardGraphStatsDataDTO graphStatsDto = null;
      PanelGraphDataDTO[] panelGraphDataDTO = null;
      double [] arrayData = null;
      
      //create derived data
       ArrayList graphUniqueKeyDTOListAllUsedInDerived = new ArrayList();
       // Flattens the per-set key lists so one createTBTRD call covers every graph used by any
       // derived formula; a graph used by two sets appears twice. Example: sets with keys [a,b]
       // and [b,c] give [a,b,b,c].
       for(int i = 0; i < graphUniqueKeyDTOListDerived.size(); i++)
           graphUniqueKeyDTOListAllUsedInDerived.addAll(((ArrayList)graphUniqueKeyDTOListDerived.get(i)));
       
       GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO =  TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOListAllUsedInDerived);
       ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
      TimeBasedTestRunData timeBasedTestRunDataDerived = reportTBTRDGenerator.createTBTRD(numTestRun, startDateTime, endDateTime, reportTemplateDTO.getDerivedDataDTO(), arrGraphUniqueKeyDTO, testRunDataType, inputDataDTO.isIsonline(),graphNames.getInterval());
      
      if(timeBasedTestRunDataDerived == null)
      {
          Log.errorLog(className, FUN_NAME, "", "", "timeBasedTestRunDataDerived is null");
          return;
      }
      
      // One panel per derived set, all sharing the timestamps and sample counts of the single
      // derived TBTRD.
      WebDashboardPanelIDataDTO webDashboardIPanelIDataObj[] = new WebDashboardPanelIDataDTO[graphUniqueKeyDTOListDerived.size()];

      for(int i = 0; i < graphUniqueKeyDTOListDerived.size(); i++) {

        webDashboardIPanelIDataObj[i] = new WebDashboardPanelIDataDTO();

        webDashboardIPanelIDataObj[i].setArrTimeStamp(timeBasedTestRunDataDerived.getTimeStampArray());
        webDashboardIPanelIDataObj[i].setPanelCaption(((ReportSetGraphInfo) reportSetGraphInfoList.get(i)).getDerivedName());
        webDashboardIPanelIDataObj[i].setGraphTime(timeBasedTestRunDataDerived.getTestRunDataTypeObj().getHMapKey());
        webDashboardIPanelIDataObj[i].setMaxSample(timeBasedTestRunDataDerived.getMaxSampleInGraph());
        webDashboardIPanelIDataObj[i].setTotalSamples(timeBasedTestRunDataDerived.getDataItemCount());
        
        // The last averaged sample time is the timestamp at the last filled index; with zero items
        // it is left unset rather than reading index -1.
        if(timeBasedTestRunDataDerived.getDataItemCount() > 0)
          webDashboardIPanelIDataObj[i].setLastAvgSampleTime(timeBasedTestRunDataDerived.arrTimeStamp[timeBasedTestRunDataDerived.getDataItemCount() - 1]);
        
        // A NaN absolute timestamp leaves the panel's last sample time unset.
        if(!Double.isNaN(timeBasedTestRunDataDerived.getAbsTimeStamp()))
          webDashboardIPanelIDataObj[i].setLastSampleTime(timeBasedTestRunDataDerived.getAbsTimeStamp());

        panelGraphDataDTO = new PanelGraphDataDTO[((ArrayList)graphUniqueKeyDTOListDerived.get(i)).size()];
        
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        PercentileInfo percentileInfo = null;

        // Any entry skipped by a continue below leaves a null slot in panelGraphDataDTO at that
        // index.
        for(int j = 0; j < panelGraphDataDTO.length; j++) {
          if(graphUniqueKeyDTOListDerived.get(i) == null) {
            Log.errorLog(className, FUN_NAME, "", "", "graphUniqueKeyDTOListDerived.get(" + i + ") is null");
            continue;
          }
          
          graphUniqueKeyDTO = (GraphUniqueKeyDTO)((ArrayList)graphUniqueKeyDTOListDerived.get(i)).get(j);
          
          // A fresh stats DTO per graph; only normal graphs fill its min, max and count arrays,
          // while percentile and slab graphs get just the formula and name fields set after the
          // branch.
          graphStatsDto = new WebDashboardGraphStatsDataDTO();   
          
          if(graphUniqueKeyDTO.getGraphType() == ReportUtils.NORAMAL_GRAPH)
          {
             GraphStats graphStatsObj = timeBasedTestRunDataDerived.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
             
             if(graphStatsObj == null)
             {
                 Log.errorLog(className, FUN_NAME, "", "", "graphStatsObj is null for index: " + j + " and i: " + i);
                 continue;
             }
              
             panelGraphDataDTO[j] = new PanelGraphDataDTO();
             
             //mark as derived graph
             panelGraphDataDTO[j].setDerived(true);

             // NaN statistics become 0.0 so the panel always carries numbers; a graph with no
             // samples ends up with min, max, avg, std-dev and last all 0.0.
             if (!Double.isNaN(graphStatsObj.getMinData())) 
               { panelGraphDataDTO[j].setMin(graphStatsObj.getMinData()); } 
             else 
               { panelGraphDataDTO[j].setMin(0.0); }
             if (!Double.isNaN(graphStatsObj.getMaxData())) 
               {  panelGraphDataDTO[j].setMax(graphStatsObj.getMaxData()); } 
             else 
               { panelGraphDataDTO[j].setMax(0.0); }
             if (!Double.isNaN(graphStatsObj.getAvgData())) 
               { panelGraphDataDTO[j].setAvg(graphStatsObj.getAvgData()); } 
             else 
               { panelGraphDataDTO[j].setAvg(0.0); }

             if (!Double.isNaN(graphStatsObj.getStdDev())) 
             { panelGraphDataDTO[j].setStdDev(graphStatsObj.getStdDev()); }
             else 
             { panelGraphDataDTO[j].setStdDev(0.0); }

            if (!Double.isNaN(graphStatsObj.getLastSample())) 
            { panelGraphDataDTO[j].setLastSample(graphStatsObj.getLastSample()); }
            else 
            { panelGraphDataDTO[j].setLastSample(0.0); }
             
            panelGraphDataDTO[j].setGraphName(graphStatsObj.getGraphName());
            // Key joins group, graph, data center and vector. Example: group 10, graph 2, dcName
            // DC1 and vector v1 give "10-2-DC1>v1".
            String ggvKey = ( graphUniqueKeyDTO.getGroupId() + "-" + graphUniqueKeyDTO.getGraphId() + "-" + dcName + ">" + graphUniqueKeyDTO.getVectorName());
            panelGraphDataDTO[j].setGGV(ggvKey);

             TimeBasedDTO timeBasedDTO = timeBasedTestRunDataDerived.getTimeBasedDTO(graphUniqueKeyDTO);

             if(timeBasedDTO == null) {
               Log.errorLog(className, "getArrGraphSamplesData", "", "", "timeBasedDTO is null.");
               continue;
             }
             
             // Samples for the graph's stat type, limited to the TBTRD's item count; NaN gaps are
             // replaced with 0.0 in the loop that follows.
             double[] graphData = ReportUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO.getGraphStatsType(), timeBasedTestRunDataDerived.getDataItemCount());
             for(int r = 0;r<graphData.length;r++){
                 if(Double.isNaN(graphData[r]))
                     graphData[r] = 0.0;
             }
             panelGraphDataDTO[j].setGraphData(graphData);

             

            // NaN handling of the min and max arrays is left to DerivedGraphOperations; the count
            // array is passed as is.
            double[] minData = DerivedGraphOperations.getArrDataForNanValues(timeBasedDTO.getArrMinData());
            double[] maxData = DerivedGraphOperations.getArrDataForNanValues(timeBasedDTO.getArrMaxData());
            long[] countData = timeBasedDTO.getArrCountData();

            graphStatsDto.setMaxData(maxData);
            graphStatsDto.setMinData(minData);
            graphStatsDto.setCountData(countData);
          }
          else //for now other graph except normal graph considers as percentile graph
          {
             int percentile = 1;//1 for slab count
             if(graphUniqueKeyDTO.getGraphType() == ReportUtils.PERCENTILE_GRAPH)
                 percentile = 0; //0 for percentile

             // Percentile data is looked up by the set's parsed formula with a null graph key, so
             // every graph of one derived set resolves to the same percentile entry.
             PercentileDataKey key = new PercentileDataKey(percentile, testRunDataType.getHMapKey(), null, ((ReportSetGraphInfo) reportSetGraphInfoList.get(i)).getParsedFormula(), true, "CONTROLLER");
             
             percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(key, reportTemplateDTO.getArrPercentileDataDTO());

             if(percentileInfo == null) {
               Log.errorLog(className, "genStatsDataForPercentileGraph", "", "", "percentileInfo is null");
               continue;
             }

             String[] slabInfo = null;

             if(graphUniqueKeyDTO.getGraphType() == ReportUtils.PERCENTILE_GRAPH) {
               arrayData = percentileInfo.getArrPercentileData();
               // getPercentileData relies on perNumberIdxMap and percentileHeaderSet, which
               // getPercentileHeader and genPercentileHeader fill.
               slabInfo = getPercentileData((int[]) reportTemplateDTO.getArrPercentiles().get(percentileTable), arrayData);
               percentileTable++;        
             } else { //for slab count
               arrayData = percentileInfo.getArrPercentileData();
               String[] slabArray = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
               // Slab labels get a leading "Graph Name" entry because getSlabCountData drops index
               // 0; the result has one value per slab.
               slabInfo = getSlabCountData(getSlabInfoHeader(slabArray, null), arrayData);         
             }

             // Converts the string values back to numbers for the panel. Example: {"12", null,
             // "3"} becomes {12.0, 0.0, 3.0}.
             double[] slab = new double[slabInfo.length];

             for(int p = 0; p < slab.length; p++) {

               if(slabInfo[p] == null) {
                 slab[p] = 0.0;
                 continue;
               }

               slab[p] = Double.parseDouble(slabInfo[p]);
             } 
             panelGraphDataDTO[j] = new PanelGraphDataDTO();
             panelGraphDataDTO[j].setGraphData(slab);
          }
          
          if(reportSetGraphInfoList.get(i) == null)
          {
             Log.errorLog(className, FUN_NAME, "", "", "reportSetGraphInfoList.get(" + i + ") is null");
             continue;
          }
          
          // The set's derived name serves as report name, group name and group description alike.
          graphStatsDto.setOriginalFormula(((ReportSetGraphInfo) reportSetGraphInfoList.get(i)).getDerivedFormula());
          graphStatsDto.setOriginalReportName(((ReportSetGraphInfo) reportSetGraphInfoList.get(i)).getDerivedName());
          graphStatsDto.setDerivedGroupName(((ReportSetGraphInfo) reportSetGraphInfoList.get(i)).getDerivedName());
          graphStatsDto.setDerivedGroupDesc(((ReportSetGraphInfo) reportSetGraphInfoList.get(i)).getDerivedName());
          
          
          
          panelGraphDataDTO[j].setWebGraphDTO(graphStatsDto);
        }

        webDashboardIPanelIDataObj[i].setPanelGraphs(panelGraphDataDTO);
        // Each panel is given a new widget typed as a graph widget section.
        webDashboardIPanelIDataObj[i].setWidget(new DashboardWidget());
        webDashboardIPanelIDataObj[i].getWidget().setWidgetType(ReportUtils.GRAPH_TYPE_WIDGET_SECTION);
      }
    } catch(Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
    }
  }
  

  /**
   * Turns timeBasedTestRunData and reportTemplateDTO into chart data, lower pane rows and the JSON
   * DTO, in that order. Returns false only if an exception escapes here; the helper methods catch
   * their own errors and their boolean results are not checked.
   */
  @Override
  public boolean postProcessing() {
    final String FUN_NAME = "postProcessing";

    try {
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, FUN_NAME, "", "", "Method called");

      if (isShowChart && !isSampleWiseReport) {
         // The chart utility also receives the JSON DTO, which writeDataInJsonFormat fills further
         // afterwards.
         arCD = ReportChartUtils.createChartDataForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(), graphNames, reportTemplateDTO, numTestRun, reportName, isElapsed, reportType,reportDataJsonDTO,inputDataDTO.getDcName());
      }

      // Must run before genStatsReportData: getPercentileHeader and fillPercentileDataArrray size
      // their arrays from the percentile set gathered here.
      genPercentileHeader();
      genStatsReportData();
       
       // Runs last because it copies arCD and arrLPD produced above.
       writeDataInJsonFormat();

      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception", e);
      return false;
    }
  }
  
  /**
   * Returns one "-" per shared percentile column, so columns a graph did not request show "-".
   * Example: a set {50,90,99} gives ["-","-","-"]. With a null or empty set no array is allocated
   * and the method yields null.
   */
  private String[] fillPercentileDataArrray() {
    String[] slabInfo = null;

    try {

      if(percentileHeaderSet != null && percentileHeaderSet.size() > 0) 
        slabInfo = new String[percentileHeaderSet.size()];

      String slabValue = "-";

      for(int i = 0; i < slabInfo.length; i++) {
        slabInfo[i] = slabValue;
      }
      return slabInfo;
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "Exception", "fillPercentileDataArrray", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * Collects the percentile numbers of all percentile report sets into percentileHeaderSet,
   * reading only the first row of each set's getArrPercentile(). Example: sets asking for [50,90]
   * and [90,99] give {50,90,99}. Returns false when there is no template or no report set.
   */
  private boolean genPercentileHeader() {
    
    final String FUN_NAME = "genPercentileHeader";
    
    try
    {
      if(debugLevel > 0)
          Log.debugLogAlways(className, FUN_NAME, "", "", "method called.");
          
      if(reportTemplateDTO == null)
      {
          Log.errorLog(className, FUN_NAME, "", "", "reportTemplateDTO  is null so can't generate report");
          return false;
      }
      ReportTemplateGraphInfo reportTemplateGraphInfo = null;
      
      ArrayList reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();

      if(reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0)
      {
          Log.errorLog(className, FUN_NAME, "", "", "reportTemplateGraphInfoList may be null or size zero so can't generate report");
          return false;
      }
      
      for (int i = 0; i < reportTemplateGraphInfoList.size(); i++) {
        reportTemplateGraphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(i);
        if (reportTemplateGraphInfo.getGraphInformationList() == null) {
          Log.errorLog(className, FUN_NAME, "", "", "reportTemplateGraphInfo.getGraphInformationList() is null for reportset " + reportTemplateGraphInfo.getGraphName());
              continue; 
        }
        if(reportTemplateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH)
        {
            // Created lazily, so it stays null when the report has no percentile set.
            if(percentileHeaderSet == null)
                percentileHeaderSet = new TreeSet<Integer>();

            int[] slabIndeicies = reportTemplateGraphInfo.getArrPercentile()[0];
            for(int j = 0; j < slabIndeicies.length; j++)
                percentileHeaderSet.add(slabIndeicies[j]);
        }
      }
      return true;
    }catch(Exception e)
    {
        Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
        return false;
    }
  }
  
  /*
   * extract data for Graph time reports for all report set
   */
  private boolean genStatsReportData()
  {
    
    // Builds one ReportLowerPaneDataDTO per report set in template order and stores them in
    // arrLPD; sets of a graph type other than normal, percentile or slab count get only their
    // metadata. A null or empty template list returns false and leaves arrLPD unchanged.
    final String FUN_NAME = "genStatsReportData";
    
    try
    {
      if(debugLevel > 0)
          Log.debugLogAlways(className, FUN_NAME, "", "", "method called.");
      ReportLowerPaneDataDTO reportLowerPaneDataDTO = null;
      ReportTemplateGraphInfo reportTemplateGraphInfo = null;
      ArrayList list = new ArrayList();
      
      ArrayList reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();

      if(reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0)
      {
          Log.errorLog(className, FUN_NAME, "", "", "reportTemplateGraphInfoList may be null or size zero so can't generate report");
          return false;
      }
      
      for(int i = 0; i < reportTemplateGraphInfoList.size(); i++)
      {
        reportTemplateGraphInfo = (ReportTemplateGraphInfo)reportTemplateGraphInfoList.get(i);

        // A set with neither a name nor graphs produces no rows; only CUSTOM_PDF_REPORT keeps a
        // placeholder carrying its widget id, type and layout.
        if(reportTemplateGraphInfo.getGraphName() == null && (reportTemplateGraphInfo.getGraphInformationList() == null || reportTemplateGraphInfo.getGraphInformationList().size() == 0)) {
          Log.errorLog(className, FUN_NAME, "", "", "no graph in reportSet number " + i);
          if(reportType == ReportUtils.CUSTOM_PDF_REPORT) {
            reportLowerPaneDataDTO = new ReportLowerPaneDataDTO();
            reportLowerPaneDataDTO.setReportSetIndex(reportTemplateGraphInfo.getWidgetID());
            reportLowerPaneDataDTO.setWidgetType(reportTemplateGraphInfo.getWidgetType());
            reportLowerPaneDataDTO.setLayoutObject(reportTemplateGraphInfo.getLayoutObject());
            list.add(reportLowerPaneDataDTO);
          }
          continue;
        }

        reportLowerPaneDataDTO = new ReportLowerPaneDataDTO();
        int graphType = reportTemplateGraphInfo.getGraphType();
        int chartType = reportTemplateGraphInfo.getChartType();
        reportLowerPaneDataDTO.setGraphType(graphType);
        reportLowerPaneDataDTO.setChartType(chartType);
        reportLowerPaneDataDTO.setReportSetName(reportTemplateGraphInfo.getGraphName());
        // The widget id serves as both the report set index and the widget id.
        reportLowerPaneDataDTO.setReportSetIndex(reportTemplateGraphInfo.getWidgetID());
        reportLowerPaneDataDTO.setWidgetID(reportTemplateGraphInfo.getWidgetID());
        reportLowerPaneDataDTO.setWidgetType(reportTemplateGraphInfo.getWidgetType());
        reportLowerPaneDataDTO.setLayoutObject(reportTemplateGraphInfo.getLayoutObject());
        reportLowerPaneDataDTO.setChartPerIndices(reportTemplateGraphInfo.getReportHighChartOptions().isChartPerIndices());

        // With per-index charts, multi-layout, correlated and multi-axis chart types are recorded
        // as LINE_CHART on this entry; other chart types and the template itself are left
        // unchanged.
        if (reportLowerPaneDataDTO.isChartPerIndices()) {
          if (chartType == ReportUtils.MULTILAYOUT_CHART || chartType == ReportUtils.CORRELATED_CHART || chartType == ReportUtils.MultiAxis_CHART) {
            reportLowerPaneDataDTO.setChartType(ReportUtils.LINE_CHART);
          }

        }

        // The formula type comes from the favorite panel with the same index i, so favorite panels
        // must line up one-to-one with the template's report sets.
        if (reportOptions == ReportUtils.Favorite_GRAPH_REPORT) {
          reportLowerPaneDataDTO.setFormulaType(inputDataDTO.getFavoriteJsonDTO().getPanelArr()[i].getGraphStatsType());
        }

        // Reached only for a named set without a graph list, since unnamed ones were handled
        // above; it is kept with metadata but no rows.
        if(reportTemplateGraphInfo.getGraphInformationList() == null)
        {
            list.add(reportLowerPaneDataDTO);
            Log.errorLog(className, FUN_NAME, "", "", "reportTemplateGraphInfo.getGraphInformationList() is null for reportset " + reportTemplateGraphInfo.getGraphName());
            continue;
        }
        
        
       //for graph time
        if (graphType == ReportUtils.NORAMAL_GRAPH) {
          if (isSampleWiseReport && reportType == ReportUtils.STATS_REPORT) {
            genStatsDataSampleWiseForNormalGraphs(reportTemplateGraphInfo, reportLowerPaneDataDTO);
          } else {

            // Seven columns: the graph name plus the six values genStatsDataForGraphs fills in the
            // same order.
            reportLowerPaneDataDTO.setArrayHeaderName(new String[] { "Graph Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples" }); // set header
            genStatsDataForGraphs(reportTemplateGraphInfo, reportLowerPaneDataDTO);
            // Records the applied filter on this lower pane entry once its rows exist.
            ReportsCommonUtility.saveFilterValueForMultiDC( reportTemplateDTO, reportTemplateGraphInfo,reportLowerPaneDataDTO);

          }
        } else if (graphType == ReportUtils.PERCENTILE_GRAPH) //for percentile graph
        {
          if (isSampleWiseReport && reportType == ReportUtils.STATS_REPORT) {

            genStatsDataSampleWiseForPercentileGraph(reportTemplateGraphInfo, reportLowerPaneDataDTO);

          } else {
            genStatsDataForPercentileGraph(reportTemplateGraphInfo, reportLowerPaneDataDTO);
          }
        } else if (graphType == ReportUtils.SLABCOUNT_GRAPH) //for slab count
        {
          if (isSampleWiseReport && reportType == ReportUtils.STATS_REPORT) {
            genStatsDataSampleWiseForSlabCountGraph(reportTemplateGraphInfo, reportLowerPaneDataDTO);
          } else {
            genStatsDataForSlabCountGraph(reportTemplateGraphInfo, reportLowerPaneDataDTO);
          }

        }
        
        list.add(reportLowerPaneDataDTO);

      }
      
      arrLPD = (ReportLowerPaneDataDTO[]) list.toArray(new ReportLowerPaneDataDTO[list.size()]);
      
      return true;
    }catch(Exception e)
    {
        Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
        return false;
    }
  }
  


  /**
   * Fills one row per graph of a slab count set with per-slab counts. The header is built from the
   * first graph that has percentile data and is "Graph Name" followed by the slab labels; every
   * later row is cut or padded to that header's length by getSlabCountData. Derived graphs are
   * keyed by formula and the others by graph key, both with type 1.
   */
  private void genStatsDataForSlabCountGraph(ReportTemplateGraphInfo reportTemplateGraphInfo, ReportLowerPaneDataDTO reportLowerPaneDataDTO) {

    final String FUN_NAME = "genStatsDataForSlabCountGraph";

    try {


      if (debugLevel > 0) {
        Log.debugLogAlways(className, FUN_NAME, "", "", "method called");
      }

      String[] slabHeader = null;

      ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
      String graphName = null;
      PercentileDataKey percentileDataKey = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      ReportLowerPaneDataDTO.GraphDataObject graphDataObjectInstance = null;
      ArrayList allData = new ArrayList();
      for (int i = 0; i < graphInfoList.size(); i++) {

        graphDataObjectInstance = reportLowerPaneDataDTO.new GraphDataObject();
        GraphInformation graphInfo = (GraphInformation) graphInfoList.get(i);
        if (graphInfo.isDerived()) { //in case of derived at the time of creating percentileDatakey
          percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, graphInfo.getDerGraphFormula(), true, "CONTROLLER");

          graphName = graphInfo.getDerGraphName();
        } else {
          graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();

          percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");//type 1 for slab count
          // The data center name is inserted into the displayed name. Example: with dcName DC1,
          // "Tx-Login" becomes "Tx-DC1>Login", and a name without a hyphen such as "CPU" becomes
          // "CPU-DC1".
          String tmpGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          if(tmpGraphName.indexOf("-")>-1){
             String[] arrSplit = rptUtilsBean.split(tmpGraphName, "-");
             graphName = arrSplit[0] + "-" + inputDataDTO.getDcName() + ">"+tmpGraphName.substring(tmpGraphName.indexOf(arrSplit[1]), tmpGraphName.length());
          }else{
            graphName = tmpGraphName + "-" + inputDataDTO.getDcName();
          }
        }

        // An empty or null name, as a derived graph without a name would give, skips the graph
        // without a row.
        if (graphName == null || graphName.length() == 0) {
          continue;
        }

        PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());

        if (percentileInfo == null) {
          Log.errorLog(className, FUN_NAME, "", "", "percentileInfo is null for graphName = " + graphName);
          continue;
        }
        double[] percentileData = percentileInfo.getArrPercentileData();

        if (debugLevel > 1) {
          Log.debugLogAlways(className, FUN_NAME, "", "", "Slab count data " + Arrays.toString(percentileData) + " for percentileDataKey = " + percentileDataKey);
        }

        if (slabHeader == null) {
          
          String[] slabInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());

          if (debugLevel > 2) {
            Log.debugLogAlways(className, FUN_NAME, "", "", "slabHeader = " + Arrays.toString(slabHeader));
          }

          // Built only once, so all rows of this set are laid out against the first graph's slabs.
          slabHeader = getSlabInfoHeader(slabInfo, reportTemplateGraphInfo.getGraphName());

          reportLowerPaneDataDTO.setArrayHeaderName(slabHeader);
        }

        graphDataObjectInstance.setMetricsName(graphName);
        graphDataObjectInstance.setGraphData(getSlabCountData(slabHeader, percentileData));
        allData.add(graphDataObjectInstance);
      }

      reportLowerPaneDataDTO.setArrayGraphDataObject((ReportLowerPaneDataDTO.GraphDataObject[]) allData.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allData.size()]));

    } catch (Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
    }

  }
  
  /**
   * Works like genStatsDataForSlabCountGraph, except the header holds only the slab labels; values
   * are still produced against the wider slabHeader, so each row has exactly one value per slab
   * label.
   */
  private void genStatsDataSampleWiseForSlabCountGraph(ReportTemplateGraphInfo reportTemplateGraphInfo, ReportLowerPaneDataDTO reportLowerPaneDataDTO) {

    final String FUN_NAME = "genStatsDataSampleWiseForSlabCountGraph";

    try {


      if (debugLevel > 0) {
        Log.debugLogAlways(className, FUN_NAME, "", "", "method called");
      }

      String[] slabHeader = null;

      ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
      String graphName = null;
      PercentileDataKey percentileDataKey = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      ReportLowerPaneDataDTO.GraphDataObject graphDataObjectInstance = null;
      ArrayList allData = new ArrayList();
      for (int i = 0; i < graphInfoList.size(); i++) {

        graphDataObjectInstance = reportLowerPaneDataDTO.new GraphDataObject();
        GraphInformation graphInfo = (GraphInformation) graphInfoList.get(i);
        if (graphInfo.isDerived()) { //in case of derived at the time of creating percentileDatakey
          percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, graphInfo.getDerGraphFormula(), true, "CONTROLLER");

          graphName = graphInfo.getDerGraphName();
        } else {
          graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();

          percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");//type 1 for slab count
          String tmpGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          if(tmpGraphName.indexOf("-")>-1){
             String[] arrSplit = rptUtilsBean.split(tmpGraphName, "-");
             graphName = arrSplit[0] + "-" + inputDataDTO.getDcName() + ">"+tmpGraphName.substring(tmpGraphName.indexOf(arrSplit[1]), tmpGraphName.length());
          }else{
            graphName = tmpGraphName + "-" + inputDataDTO.getDcName();
          }
        }

        if (graphName == null || graphName.length() == 0) {
          continue;
        }

        PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());

        if (percentileInfo == null) {
          Log.errorLog(className, FUN_NAME, "", "", "percentileInfo is null for graphName = " + graphName);
          continue;
        }
        double[] percentileData = percentileInfo.getArrPercentileData();

        if (debugLevel > 1) {
          Log.debugLogAlways(className, FUN_NAME, "", "", "Slab count data " + Arrays.toString(percentileData) + " for percentileDataKey = " + percentileDataKey);
        }

        if (slabHeader == null) {
          
          String[] slabInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
          
          if (debugLevel > 2) {
            Log.debugLogAlways(className, FUN_NAME, "", "", "slabHeader = " + Arrays.toString(slabHeader));
          }

          slabHeader = getSlabInfoHeader(slabInfo, reportTemplateGraphInfo.getGraphName());
          
          // header shows only the slab names, without the graph name column
          reportLowerPaneDataDTO.setArrayHeaderName(slabInfo);
        }

        graphDataObjectInstance.setMetricsName(graphName);
        graphDataObjectInstance.setGraphData(getSlabCountData(slabHeader, percentileData));
        allData.add(graphDataObjectInstance);
      }

      reportLowerPaneDataDTO.setArrayGraphDataObject((ReportLowerPaneDataDTO.GraphDataObject[]) allData.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allData.size()]));

    } catch (Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
    }

  }


  /**
   * Prepends the fixed "Graph Name" column. Example: ["0-100","100-500"] becomes ["Graph
   * Name","0-100","100-500"]. A null input makes the method return null.
   */
  private String[] getSlabInfoHeader(String[] arrSlabInfo, String graphName)
  {
      final String FUN_NAME = "getSlabInfoHeader";
      
      try
      {
          
          String[] newHeader = new String[arrSlabInfo.length + 1]; 

          newHeader[0] = "Graph Name"; // put fix header at 0 index
          
          for (int i = 1; i < newHeader.length; i++) {
            newHeader[i] = arrSlabInfo[i - 1];
          }

          return newHeader;
      }catch(Exception e)
      {
          Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
          return null;
      }
  }
  
    /**
     * Produces one value per slab column, skipping the "Graph Name" entry at index 0 of slabInfo.
     * Each count is truncated to an int and formatted by rptUtilsBean; slabs past the end of data
     * show "-". Example: a 4-entry header with data [5.7, 12.0] gives ["5","12","-"].
     */
    private String[] getSlabCountData(String[] slabInfo, double[] data) {

    String slabCountValues[] = null;
    try {
      
      // slabInfo includes the graph name column at index 0
      slabCountValues = new String[slabInfo.length - 1];


      // j advances together with i, so value i always comes from data[i].
      for (int i = 0, j = 0; i < slabCountValues.length; i++) {

        if (data.length <= j) {//fewer data values than slabs
          slabCountValues[i] = "-";
        } else {
          slabCountValues[i] = rptUtilsBean.convertNumberToCommaSeparate(((int) (data[j]))+"");
        }
        
        j++;

      }
      return slabCountValues;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getSlabCountData", "", "", "Exception - ", e);
      return null;
    }
  }
    
    
    /**
     * Builds the shared percentile header once from percentileHeaderSet, which genPercentileHeader
     * must have filled. Example: {50,90,99} gives "Graph Name" followed by the ordinal forms of
     * 50, 90 and 99, and maps 50→1, 90→2, 99→3. Later calls return the cached array even if the
     * set changes.
     */
    private String[] getPercentileHeader() {
      try {
        
        if(perHeader != null) return perHeader;

        if(perNumberIdxMap == null)
          perNumberIdxMap = new HashMap<Integer, Integer>();
        
        int i = 1;

        perHeader = new String[ percentileHeaderSet.size() + 1];
        perHeader[0] = "Graph Name"; // put fix header at 0 index

        for(int pN : percentileHeaderSet) {
          perNumberIdxMap.put(pN, i); 
          perHeader[i] = PatternUtils.getOrdinalSuffixOf(pN);
          i++;
        }

        return perHeader;
      } catch (Exception e) {
        Log.stackTraceLog(className, "getPercentileHeader", "", "", "Exception - ", e);
        return null;
      }
    }

    
    /**
     * Places each requested percentile into its shared column, leaving "-" elsewhere; the data
     * array is indexed by percentile number, and the value array has no "Graph Name" column, hence
     * the -1. Example: map {50→1,90→2,99→3} and indices [90,99] give ["-", trimmed data[90],
     * trimmed data[99]].
     */
    private String[] getPercentileData(int[] indecies, double[] data) {
      String[] percentileData = null;
      
      try
      {
          percentileData = fillPercentileDataArrray();
          for (int i = 0; i < indecies.length; i++) //putting according to percentile header
              percentileData[perNumberIdxMap.get(indecies[i]) - 1] = ReportUtils.getTrimValue(data[indecies[i]], 3); // applying index to print double value upto 3 decimal
          return percentileData;
      }catch(Exception e)
      {
          Log.stackTraceLog(className, "getPercentileData", "", "", "Exception - ", e);
          return null;
      }
      
    }

  /**
   * Fills one row per graph of a percentile set. For STATS_REPORT all percentile sets share the
   * header from getPercentileHeader and rows are spread over it; for other report types the header
   * and row list only this set's own percentiles, in its order. Lookups use type 0 keys, by
   * formula for derived graphs and by graph key otherwise.
   */
  private void genStatsDataForPercentileGraph(ReportTemplateGraphInfo reportTemplateGraphInfo, ReportLowerPaneDataDTO reportLowerPaneDataDTO) {
    
    final String FUN_NAME = "genStatsDataForPercentileGraph";
    
    try{


        
        if(debugLevel > 0)
          Log.debugLogAlways(className, FUN_NAME, "", "", "method called");
        
        ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
        String graphName = null;
        PercentileDataKey percentileDataKey = null;
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        ReportLowerPaneDataDTO.GraphDataObject  graphDataObjectInstance = null;
        ArrayList allData = new ArrayList();
        for(int i=0;i < graphInfoList.size(); i++)
        {    

            graphDataObjectInstance = reportLowerPaneDataDTO.new GraphDataObject();
            
            GraphInformation graphInfo = (GraphInformation)graphInfoList.get(i); 
            if(graphInfo.isDerived()) //in case of derived at the time of creating percentileDatakey
            {
                percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, graphInfo.getDerGraphFormula(),true, "CONTROLLER");
                
                graphName = graphInfo.getDerGraphName();
            } else {
                
               graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
            
               if(graphUniqueKeyDTO == null)
               {
                   Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "graphUniqueKeyDTO is null.");
                   continue;
               }
               
               percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");//type 0 for percentile
               String tmpGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
               if(tmpGraphName.indexOf("-")>-1){
                  String[] arrSplit = rptUtilsBean.split(tmpGraphName, "-");
                  graphName = arrSplit[0] + "-" + inputDataDTO.getDcName() + ">"+tmpGraphName.substring(tmpGraphName.indexOf(arrSplit[1]), tmpGraphName.length());
               }else{
                 graphName = tmpGraphName + "-" + inputDataDTO.getDcName();
               }
            }
               
           if(graphName == null || graphName.length() == 0)
           {
               continue;
           }

           PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());
            
           if(percentileInfo == null)
           {
               Log.errorLog(className, FUN_NAME, "", "", "percentileInfo is null for graphName = " + graphName);
               continue;
           }
           
           double[] percentileData = percentileInfo.getArrPercentileData();
           
           if(debugLevel > 1)
               Log.debugLogAlways(className, FUN_NAME, "", "", "Percentile data " + Arrays.toString(percentileData) + " for percentileDataKey = " + percentileDataKey);

           //if the header is not initialized yet
           if (reportLowerPaneDataDTO.getArrayHeaderName() == null) {
             if (reportType == ReportUtils.STATS_REPORT) {
               // The header is set from the first graph that has data, and getPercentileHeader
               // must run before getPercentileData below because it fills perNumberIdxMap.
               reportLowerPaneDataDTO.setArrayHeaderName(getPercentileHeader());
             } else {

               int[] percentile = reportTemplateGraphInfo.getArrPercentile()[0];
               String[] percentileHeader = new String[percentile.length + 1];
               percentileHeader[0] = "Graph Name"; // put fix header at 0 index

               for (int j = 0; j < percentile.length; j++) {
                 percentileHeader[j + 1] = PatternUtils.getOrdinalSuffixOf(percentile[j]);
               }
               reportLowerPaneDataDTO.setArrayHeaderName(percentileHeader);
             }
           }

           graphDataObjectInstance.setMetricsName(graphName);
           if (reportType == ReportUtils.STATS_REPORT) {
             graphDataObjectInstance.setGraphData(getPercentileData(reportTemplateGraphInfo.getArrPercentile()[0], percentileData));
           } else {

             // Example: percentiles [90,95] give the trimmed values of data[90] and data[95],
             // under headers for 90 and 95.
             int[] percentile = reportTemplateGraphInfo.getArrPercentile()[0];
             String[] percentileValues = new String[percentile.length];
             for (int j = 0; j < percentileValues.length; j++) {
               percentileValues[j] = ReportUtils.getTrimValue(percentileData[percentile[j]], 3);// applying index to print double value upto 3 decimal
             }

             graphDataObjectInstance.setGraphData(percentileValues);
           }
           allData.add(graphDataObjectInstance);
        }

        reportLowerPaneDataDTO.setArrayGraphDataObject((ReportLowerPaneDataDTO.GraphDataObject[])allData.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allData.size()]));
    }catch(Exception e)
    {
        Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
    }
    
  }
  
  /**
   * Lists all 100 percentile values per graph under headers "1" to "100", so column k shows
   * percentileData[k-1], regardless of which percentiles the set requested. The header is set
   * before the loop, so a set whose graphs all lack data still has the full header.
   */
  private void genStatsDataSampleWiseForPercentileGraph(ReportTemplateGraphInfo reportTemplateGraphInfo, ReportLowerPaneDataDTO reportLowerPaneDataDTO) {
    
    final String FUN_NAME = "genStatsDataSampleWiseForPercentileGraph";
    
    try{

        if(debugLevel > 0)
          Log.debugLogAlways(className, FUN_NAME, "", "", "method called");
        
        ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
        String graphName = null;
        PercentileDataKey percentileDataKey = null;
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        ReportLowerPaneDataDTO.GraphDataObject  graphDataObjectInstance = null;
        ArrayList allData = new ArrayList();
        
        String[] percentileIndex = new String[100];
        for (int i = 0; i < percentileIndex.length; i++)
          percentileIndex[i] = (i + 1) + "";
        
        reportLowerPaneDataDTO.setArrayHeaderName(percentileIndex);//percentile index header
        
        for(int i=0;i < graphInfoList.size(); i++)
        {    

            graphDataObjectInstance = reportLowerPaneDataDTO.new GraphDataObject();
            
            GraphInformation graphInfo = (GraphInformation)graphInfoList.get(i); 
            if(graphInfo.isDerived()) //in case of derived at the time of creating percentileDatakey
            {
                percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, graphInfo.getDerGraphFormula(),true, "CONTROLLER");
                
                graphName = graphInfo.getDerGraphName();
            } else {
                
               graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
            
               if(graphUniqueKeyDTO == null)
               {
                   Log.errorLog(className, FUN_NAME, "", "", "graphUniqueKeyDTO is null.");
                   continue;
               }
               
               percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");//type 0 for percentile
               
               String tmpGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
               if(tmpGraphName.indexOf("-")>-1){
                  String[] arrSplit = rptUtilsBean.split(tmpGraphName, "-");
                  graphName = arrSplit[0] + "-" + inputDataDTO.getDcName() + ">"+tmpGraphName.substring(tmpGraphName.indexOf(arrSplit[1]), tmpGraphName.length());
               }else{
                 graphName = tmpGraphName + "-" + inputDataDTO.getDcName();
               }
            }
               
           if(graphName == null || graphName.length() == 0)
           {
               continue;
           }
               
           PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());
            
            if(percentileInfo == null)
            {
                Log.errorLog(className, FUN_NAME, "", "", "percentileInfo is null for graphName = " + graphName);
                continue;
            }
            
            double[] percentileData = percentileInfo.getArrPercentileData();
            
            // Requires at least 100 entries in the percentile array; a shorter one throws, and the
            // catch leaves this set with no rows.
            String[] percentileValues = new String[100];
            for (int j = 0; j < percentileValues.length; j++) //putting according to percentile header
              percentileValues[j] = ReportUtils.getTrimValue(percentileData[j], 3);// applying index to print double value upto 3 decimal

            graphDataObjectInstance.setGraphData(percentileValues);
            graphDataObjectInstance.setMetricsName(graphName);
            
           allData.add(graphDataObjectInstance);
        }

        reportLowerPaneDataDTO.setArrayGraphDataObject((ReportLowerPaneDataDTO.GraphDataObject[])allData.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allData.size()]));
        
    }catch(Exception e)
    {
        Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
    }
    
  }

  /**
   * Fills one row of six formatted statistics per normal graph: min, max, avg, std-dev, last
   * sample and sample count. Derived graphs read their stats by derived number; the others read
   * them by graph key, with the data center name inserted into the displayed name. Only the first
   * numGraphs list entries are used, and a top/bottom filter can lower numGraphs.
   */
  private void genStatsDataForGraphs(ReportTemplateGraphInfo reportTemplateGraphInfo, ReportLowerPaneDataDTO reportLowerPaneDataDTO) {

    final String FUN_NAME = "genStatsDataForGraphs";

    try {

      if (debugLevel > 0)
        Log.debugLogAlways(className, FUN_NAME, "", "", "method called");

      ArrayList allData = new ArrayList();

      // Without a chart, the graph list is sorted by average before it is read below, so the cap
      // that follows takes entries in that order.
      if (!inputDataDTO.getIncludechart())
        ReportGraphUtils.sortAvgValuesForGraph(reportTemplateGraphInfo, timeBasedTestRunData, false, true);

      ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();

      if (graphInfoList == null || graphInfoList.size() == 0) {
        Log.errorLog(className, FUN_NAME, "", "", "graphInfoList is null");
        return;
      }

      int numGraphs = graphInfoList.size();

      // limit the number of graphs for top/bottom filters
      if (reportTemplateGraphInfo.getEnableFilter()) {
        // Example: operator "5" with filter value 10 and 25 graphs keeps the first 10 entries;
        // with 4 graphs all 4 stay.
        if (reportTemplateGraphInfo.getFilterOperator().equals("5") || reportTemplateGraphInfo.getFilterOperator().equals("6")) {
          double filterValue = reportTemplateGraphInfo.getFilterValue();
          if (numGraphs > filterValue)
            numGraphs = (int) filterValue;
        }
      } else if (ReportGraphUtils.getFilterValueOperator() != null) {
        // Without a set-level filter, the filter stored in ReportGraphUtils applies; its operator
        // and from-value are parsed as integers, so a non-numeric value ends the method in the
        // catch with no rows. Example: TOP with from-value "5" and 12 graphs keeps 5.
        int filterOperator = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
        int filterCount = -1;
        if (filterOperator == ReportUtils.TOP || filterOperator == ReportUtils.BOTTOM)
          filterCount = Integer.parseInt(ReportGraphUtils.getFilterValueFrom());

        if ((filterOperator == ReportUtils.TOP || filterOperator == ReportUtils.BOTTOM) && numGraphs > filterCount)
          numGraphs = filterCount;
      }

      for (int i = 0; i < numGraphs; i++) {

        ReportLowerPaneDataDTO.GraphDataObject graphDataObjectInstance = reportLowerPaneDataDTO.new GraphDataObject();
        String[] graphData = new String[6];
        GraphInformation graphInfo = (GraphInformation) graphInfoList.get(i);
        GraphStats graphStats;
        String graphName;

        if (graphInfo.isDerived()) {
          graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInfo.getDerGraphNum());
          graphName = graphInfo.getDerGraphName();
        } else {
          GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();

          if (graphUniqueKeyDTO == null) {
            Log.errorLog(className, "getGraphDataForGraph", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }

          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          String tmpGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          // The name is adjusted for the stat type before the data center name is inserted.
          String statGraphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), tmpGraphName);
          if (statGraphName.contains("-")) {
            String[] arrSplit = rptUtilsBean.split(statGraphName, "-");
            graphName = arrSplit[0] + "-" + inputDataDTO.getDcName() + ">" + statGraphName.substring(statGraphName.indexOf(arrSplit[1]), statGraphName.length());
          } else {
            graphName = statGraphName + "-" + inputDataDTO.getDcName();
          }

          // Hierarchical reports attach the component of the graph's group as row metadata.
          if (reportType == ReportUtils.HIERARCHICAL_REPORT)
            graphDataObjectInstance.setMetaData(graphNames.getHirarchicalComponentByGroupId(graphUniqueKeyDTO.getGroupId()));
        }

        // Graphs skipped here or below leave no placeholder, so the row count can be lower than
        // numGraphs.
        if (graphStats == null) {
          Log.errorLog(className, "getGraphDataForGraph", "", "", "graphStats is null for GraphName = " + graphName);
          continue;
        }

        if (graphName == null || graphName.length() == 0)
          continue;

        graphDataObjectInstance.setMetricsName(graphName);
        graphData[0] = ReportUtils.getCommaSepratedData(graphStats.getMinData());
        graphData[1] = ReportUtils.getCommaSepratedData(graphStats.getMaxData());
        graphData[2] = ReportUtils.getCommaSepratedData(graphStats.getAvgData());
        graphData[3] = ReportUtils.getCommaSepratedData(graphStats.getStdDev());
        graphData[4] = ReportUtils.getCommaSepratedData(graphStats.getLastSample());
        graphData[5] = ReportUtils.getCommaSepratedData(graphStats.getCount());
        graphDataObjectInstance.setGraphData(graphData);
        allData.add(graphDataObjectInstance);
      }

      reportLowerPaneDataDTO.setArrayGraphDataObject((ReportLowerPaneDataDTO.GraphDataObject[]) allData.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allData.size()]));
    } catch (Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
    }
  }

  /**
   * Lists every sample of each normal graph, one column per sample timestamp formatted as MM/dd/yy
   * HH:mm:ss, with no sorting or top/bottom cap. Derived graphs take samples from the derived data
   * processor, the others from their TimeBasedDTO for the graph's stat type, and each value is
   * formatted by ReportUtils.getCommaSepratedData.
   */
  private void genStatsDataSampleWiseForNormalGraphs(ReportTemplateGraphInfo reportTemplateGraphInfo, ReportLowerPaneDataDTO reportLowerPaneDataDTO) {

    final String FUN_NAME = "genStatsDataSampleWiseForNormalGraphs";

    try {

      if (debugLevel > 0)
        Log.debugLogAlways(className, FUN_NAME, "", "", "method called");

      ArrayList graphInfoList = reportTemplateGraphInfo.getGraphInformationList();
      ArrayList allData = new ArrayList();

      if (graphInfoList == null || graphInfoList.size() == 0) {
        Log.errorLog(className, FUN_NAME, "", "", "graphInfoList is null");
        return;
      }

      int numGraphs = graphInfoList.size();

      // one header column per sample timestamp
      long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
      // Header length equals the timestamp array length; row lengths come from each graph's own
      // sample array and are not trimmed to match.
      String[] sampleHeader = new String[timeStampArray.length];
      for (int i = 0; i < timeStampArray.length; i++)
        sampleHeader[i] = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArray[i], "MM/dd/yy HH:mm:ss", null);

      reportLowerPaneDataDTO.setArrayHeaderName(sampleHeader);

      for (int i = 0; i < numGraphs; i++) {

        ReportLowerPaneDataDTO.GraphDataObject graphDataObjectInstance = reportLowerPaneDataDTO.new GraphDataObject();
        GraphInformation graphInfo = (GraphInformation) graphInfoList.get(i);
        double[] sampleData;
        String graphName;

        if (graphInfo.isDerived()) {
          DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(graphInfo.getDerGraphNum());

          if (derivedGraphInfo == null) {
            Log.errorLog(className, "getArrDerivedSampleData", "", "", "derivedGraphInfo is null for graph = " + graphInfo.getDerGraphNum());
            continue;
          }

          sampleData = derivedGraphInfo.getArrDerivedSampleData();
          graphName = graphInfo.getDerGraphName();
        } else {
          GraphUniqueKeyDTO graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();

          if (graphUniqueKeyDTO == null) {
            Log.errorLog(className, FUN_NAME, "", "", "graphUniqueKeyDTO is null.");
            continue;
          }

          TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

          if (timeBasedDTO == null) {
            Log.errorLog(className, "getArrGraphSamplesData", "", "", "timeBasedDTO is null.");
            continue;
          }

          // Samples are limited to the TBTRD's item count for the graph's stat type.
          sampleData = ReportUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO.getGraphStatsType(), timeBasedTestRunData.getDataItemCount());
          String tmpGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          String statGraphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), tmpGraphName);
          if (statGraphName.contains("-")) {
            String[] arrSplit = rptUtilsBean.split(statGraphName, "-");
            graphName = arrSplit[0] + "-" + inputDataDTO.getDcName() + ">" + statGraphName.substring(statGraphName.indexOf(arrSplit[1]), statGraphName.length());
          } else {
            graphName = statGraphName + "-" + inputDataDTO.getDcName();
          }
        }

        if (sampleData == null) {
          Log.errorLog(className, FUN_NAME, "", "", "sample data is null for GraphName = " + graphName);
          continue;
        }

        if (graphName == null || graphName.length() == 0)
          continue;

        graphDataObjectInstance.setMetricsName(graphName);
        String[] sampleValues = new String[sampleData.length];
        for (int j = 0; j < sampleValues.length; j++)
          sampleValues[j] = ReportUtils.getCommaSepratedData(sampleData[j]);

        graphDataObjectInstance.setGraphData(sampleValues);
        allData.add(graphDataObjectInstance);
      }

      reportLowerPaneDataDTO.setArrayGraphDataObject((ReportLowerPaneDataDTO.GraphDataObject[]) allData.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allData.size()]));
    } catch (Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
    }
  }
  
  
  /**
   * Copies request settings and the produced chart and table arrays into reportDataJsonDTO, then
   * attaches it to inputDataDTO, where the caller reads it.
   */
  private void writeDataInJsonFormat() {

    final String FUN_NAME = "writeDataInJsonFormat";
    
    try {
       
       
      if (debugLevel > 0) {
        Log.debugLogAlways(className, FUN_NAME, "", "", "method called");
      }
      
      reportDataJsonDTO.setReportName(reportName);
      reportDataJsonDTO.setNumTestRun(numTestRun);
      reportDataJsonDTO.setStartDateTime(startDateTime);
      reportDataJsonDTO.setEndDateTime(endDateTime);
      reportDataJsonDTO.setPresetName(phaseName);
      reportDataJsonDTO.setTemplateOrFavName(templateName);
      reportDataJsonDTO.setReportOption(reportOptions);
      // Example: viewByValue 5 with viewBy "X" stores "5 X"; a value of -1 stores viewBy alone.
      if(viewByValue == -1)
          reportDataJsonDTO.setViewBy(viewBy);
      else
          reportDataJsonDTO.setViewBy(viewByValue + " " + viewBy);
      reportDataJsonDTO.setContinuesMode(isContiniousMode);
      reportDataJsonDTO.setReportType(inputDataDTO.getReportType());
      reportDataJsonDTO.setElasped(isElapsed);
      reportDataJsonDTO.setIncludeChart(isShowChart);
      reportDataJsonDTO.setArrayChartData(arCD);
      reportDataJsonDTO.setArrayLowerPaneData(arrLPD);
      reportDataJsonDTO.setFromPanel(inputDataDTO.isFromPanel());
      reportDataJsonDTO.setNDE(inputDataDTO.isNDE());
      reportDataJsonDTO.setConclusion(inputDataDTO.getConclusion());
      reportDataJsonDTO.setExecutiveSummary(inputDataDTO.getExecutiveSummary());
      reportDataJsonDTO.setReportFromScheduler(inputDataDTO.isReportsFromSchduler());
      reportDataJsonDTO.setProductName(inputDataDTO.getProductName());
      reportDataJsonDTO.setLayoutJSON(inputDataDTO.getLayoutJSON());
      reportDataJsonDTO.setMetaData(inputDataDTO.getMetaData());      
      reportDataJsonDTO.setFilterValueFrom(inputDataDTO.getFilterValueFrom());      
      reportDataJsonDTO.setFilterValueOperator(inputDataDTO.getFilterValueOperator());      
      reportDataJsonDTO.setFilterValueBy(inputDataDTO.getFilterValueBy());

      reportDataJsonDTO.setSampleWiseReport(isSampleWiseReport);
      // May hold a column count that preProcessing derived from the favorite layout.
      reportDataJsonDTO.setTotalColumn(inputDataDTO.getTotalColumn());
      
      reportDataJsonDTO.setAddGraphImageInSchMailBody(inputDataDTO.isAddGraphImageInSchMailBody());
      reportDataJsonDTO.setNumAddGraphImageInSchMailBody(inputDataDTO.getNumAddGraphImageInSchMailBody());

      inputDataDTO.setRptGenDataJsonDto(reportDataJsonDTO);

      
      
      if (debugLevel > 2) {
        Log.debugLogAlways(className, FUN_NAME, " ", " ", "data jso for report write and chart generation .  " + reportDataJsonDTO.toString());
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "writeDataInFileJsonFormat() finally block", "", "", "Exception", e);
    }
  }
  
  
  /**
   * Loads graph names from the cache for online or discontinued runs, where startDateTime and
   * endDateTime must parse as long values, and otherwise builds them from the run's stored data
   * via ReportData. Returns null on any exception, including a non-numeric start or end.
   */
  public GraphNames createGraphNames() {
    final String FUN_NAME = "createGraphNames";
    GraphNames graphNames;
    try {

      if (debugLevel > 0)
        Log.debugLogAlways(className, FUN_NAME, "", "", "PhaseName : " + phaseName + " , endDateTime : " + endDateTime);

      graphNames = null;
      if(inputDataDTO.isIsonline() || inputDataDTO.isDiscontinue())
        graphNames = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), phaseName, inputDataDTO.isDiscontinue());
      else
          graphNames = new ReportData(numTestRun).createGraphNamesObj();
            
    } catch (Exception e) {
      Log.stackTraceLog(className, FUN_NAME, "", "", "Exception - ", e);
      return null;
    }
    return graphNames;
  }
  
public long getTestRunDuration() {
    return testRunDuration;
  }

  public void setTestRunDuration(long testRunDuration) {
    this.testRunDuration = testRunDuration;
  }

  public String getProduct() {
    return product;
  }

  public void setProduct(String product) {
    this.product = product;
  }

  public boolean isContiniousMode() {
    return isContiniousMode;
  }

  public void setContiniousMode(boolean isContiniousMode) {
    this.isContiniousMode = isContiniousMode;
  }
  
  /**
   * Parses the run start time in MM/dd/yy HH:mm:ss, adds the run duration from partition info for
   * the run's partition type directly to that millisecond value, and formats the sum in the same
   * pattern.
   */
  public String getTestRunEndDateTime()
  {
      return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(numTestRun), "MM/dd/yy HH:mm:ss", null) + (new PartitionInfoUtils()).getTestRunDurationByTestRun(numTestRun, TestRunDataType.getTestRunPartitionType(numTestRun)), "MM/dd/yy HH:mm:ss", null) ;
  }
  
  public String getTestRunStartDateTime()
  {
      // Parses and re-formats the run start with the same pattern, so the result always follows
      // MM/dd/yy HH:mm:ss.
      return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(numTestRun), "MM/dd/yy HH:mm:ss", null), "MM/dd/yy HH:mm:ss", null);
  }
}
