package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.CavThresholdBasedColorProvider;
import pac1.Bean.CmdExec;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateJsonDTO;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.ReportData;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import java.io.BufferedOutputStream;
import java.io.PrintWriter;
import pac1.Bean.Scenario;
import pac1.Bean.PartitionInfoUtils;
import java.util.Map;
import pac1.Bean.GraphStats;
import pac1.Bean.NSColor;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimeZone;
import pac1.Bean.Reports.NFQueryParamReport;

public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc
{
  /**
   * Tag passed as the class name to every Log call in this class.
   */
  private static String className = "HTMLReportProcessor";

  /**
   * Test run number copied in init. It is used in output paths, in shell command arguments and in
   * every data lookup, and stays -1 if init fails before reaching it.
   */
  private int numTestRun = -1;
  /**
   * The report name also names the output folder, so a '/' inside it adds a folder level;
   * createMainPage then adds one more '../' to its shared links. Scheduler names carry extra parts
   * after '@^@' and panel names carry a suffix after the last '!', and the page header strips
   * both.
   */
  private String reportName = null;
  private String templateName = null;
  /**
   * Start and end of the report window as epoch milliseconds held in strings. Many steps call
   * Long.parseLong on them, so a non-numeric value makes that step throw and fail.
   */
  private String startDateTime = null;
  private String endDateTime = null;
  /**
   * runQueryForPagesData treats 'TotalRun', 'Total Run', 'Whole Scenario' and 'WholeScenario', in
   * any case, as the whole run. For those phases it takes the time window from the scenario
   * instead of from the report times.
   */
  private String phaseName = null;
  /**
   * Compared with 0, 1, 2 and 3 across the class; each higher value turns on more detailed debug
   * lines.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;    //Debug level for report module.
  /**
   * Free text from the request. createAnalysisSummary splits it on newlines and HTML-escapes it,
   * and a null value makes that page fail.
   */
  private String executiveSummary = null;
  /**
   * Root folder of this report's output, set by createHTMLReportDirectory during preProcessing.
   * Every page, image and description file is read or written below it, so it is null until that
   * step has run.
   */
  private String htmlReportNameDir = null;
  /**
   * Copied from ReportDataDTO.isNDE and handed to the ReportGraphUtils summary builders as their
   * continuous-mode flag.
   */
  private boolean isContiniousMode = false;
  /**
   * Built in preProcessing from the window, phase and view-by settings. Its HMapKey is part of
   * every percentile key and is passed to every chart creation call.
   */
  private TestRunDataType testRunDataType = null;
  /**
   * Include-chart flag. Metric chart pages are written only when it is set, and in generateCharts
   * it selects the merged template when a metrics section is on.
   */
  private boolean isShowChart = false;
  /**
   * Graph catalog for the run: taken from the cache for online or discontinued runs, otherwise
   * built from the run data. It is null when createGraphNames fails, which makes preProcessing
   * throw on its first use and return false.
   */
  private GraphNames graphNames = null;
  private boolean reportStatus = true;
  /**
   * Request object. The same instance is passed to the superclass and receives the scheduler image
   * list at the end of postProcessing.
   */
  private ReportDataDTO reportDataDTO = null;
  /**
   * Parser created in preProcessing on the favorite and template paths. The performance summary
   * step reuses it, or creates one when it is still null, to build its own report sets.
   */
  private ReportTemplateParser reportTemplateParser = null; 
  private TimeBasedTestRunData timeBasedTestRunData = null;
  /**
   * Template for the metrics summary and metrics chart pages. It is null when reportSetting
   * disables both, and then createMainPage writes no metrics part.
   */
  private ReportTemplateDTO reportTemplateDTO = null;
  /**
   * Template for the performance summary pages. It is set only when performance summary is enabled
   * and at least one of its sections produced a report set.
   */
  private ReportTemplateDTO rptTempDTOPerSummary = null;
  private Vector<String> reportSetInfo = null; // A string vector which will have report Sets which are to be converted intto json
  /**
   * Replaced in init by the request's conclusion text, which createAnalysisSummary splits on
   * newlines.
   */
  private String conclusion = "";
  /**
   * Compared with ReportUtils.ALL_GRAPH_REPORT, Favorite_GRAPH_REPORT and TEMPLATE_GRAPH_REPORT in
   * preProcessing; any other value takes the template path there.
   */
  private byte reportOptions = -1;
  /**
   * View-by unit name. The NF query methods send only its lower-cased first letter as the interval
   * unit.
   */
  private String viewBy = null; 
  /**
   * View-by amount. A value of -1 makes the NF query methods ask for the resolution derived from
   * the window instead.
   */
  private int viewByValue = -1;
  /**
   * Passed unchanged to ReportGraphUtils.getAndSetAnalysisSummary; the shown code leaves it at -1.
   */
  private long testRunDuration = -1;
  private String globalChartType = null;
  /**
   * Elapsed-time flag from the request, handed to every createChartsForReports call.
   */
  private boolean isElapsed = false;  
  /**
   * Report set names and image paths for a scheduler mail body. createMetricsCharts fills it up to
   * the configured count, and postProcessing hands it to the request object once the page tasks
   * have been waited for.
   */
  private ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null;
  /**
   * Chooses which report sections to build. A null value means no analysis or performance sections
   * and the metrics sections are built. preProcessing replaces null with an all-enabled setting
   * for scheduler, panel and auto-stats reports.
   */
  private ReportSettingDTO reportSetting = null;
  /**
   * Source of threshold colors for summary table cells. It is non-null only when performance
   * summary is enabled and a threshold CSV is named; otherwise cells fall back to the red error
   * marking.
   */
  private CavThresholdBasedColorProvider cavThresholdBasedColorProvider = null;
  /**
   * Rebuilt on every getObjectNames call and returned to the threshold color provider.
   */
  private ArrayList<String> objectName = null;
  /**
   * Result of CommonUtils.isToShowTestMetrices for the detected product. When true, the session
   * and transaction sections, the extra summary graph keys and the statistics summary are left
   * out.
   */
  private boolean isTestMetricDisabled = false;

  /**
   * Shell command runner shared by preProcessing, runQueryForPagesData and
   * createOverviewSummaryTable.
   */
  private CmdExec cmdExec = new CmdExec();
  /**
   * Output lines of the page extended report command, set by runQueryForPagesData. Both of its
   * readers, the overview summary and the pages summary, run in the same worker task after it has
   * been set.
   */
  private Vector<String> vecCmdOut_product = null;
  /**
   * Only stores the request; every other field keeps its default until init copies the request
   * values.
   */
  public HTMLReportProcessor(ReportDataDTO reportDataDTO)
  {
    super(reportDataDTO);   
    this.reportDataDTO = reportDataDTO;
  }

 /**
  * Copies every request value this class uses into fields, so later stages read fields rather than
  * the DTO. An exception part way through leaves the remaining fields at their defaults and is
  * only logged, so the caller gets no failure signal.
  */
 @Override
  public void init()
  {
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "method started");
      numTestRun = reportDataDTO.getNumTestRun();
      reportName = reportDataDTO.getReportName();
      startDateTime = reportDataDTO.getStartDateTime();
      endDateTime = reportDataDTO.getEndDateTime();
      phaseName = reportDataDTO.getPhaseName();
      templateName = reportDataDTO.getTemplateName();
      executiveSummary = reportDataDTO.getExecutiveSummary();
      conclusion = reportDataDTO.getConclusion();
      isShowChart = reportDataDTO.getIncludechart();
      reportSetInfo = reportDataDTO.getReportSetInfo();
      reportOptions = reportDataDTO.getReportOptions();
      viewBy = reportDataDTO.getViewBy();
      viewByValue = reportDataDTO.getViewByValue();
      globalChartType = reportDataDTO.getGlobalChartType();
      isContiniousMode = reportDataDTO.isNDE();
      isElapsed = reportDataDTO.isElapsed();
      reportSetting = reportDataDTO.getReportSetting();
        
      if(debugLevel > 0)
      {
        Log.debugLogAlways(className, "init", "", "", "numTestRun = " + numTestRun + ", reportName = " + reportName + ", templateName = " + templateName + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + ", phaseName = " + phaseName + ", viewBy = " + viewBy + ", viewByValue = " + viewByValue + ", isShowChart = " + isShowChart + ", reportOptions = " + reportOptions + ", globalChartType = " + globalChartType + ",isContiniousMode = " + isContiniousMode + " ,reportSetting= "+ reportSetting);
      }
    } catch (Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  } 
  
  /**
   * Prepares everything the data and writing stages need, and returns false if any step throws.
   * The output folder and the graph names come first because the parsers and the later writers
   * depend on them. reportOptions then picks one of three paths for the metrics template, and the
   * performance summary template is built separately from the enabled sections.
   */
  @Override
  public boolean preProcessing()
  {
    try
    {
      if(debugLevel> 0 )
        Log.debugLogAlways(className, "preProcessing","","","method called.");

      // Must run before anything writes output, because it sets htmlReportNameDir.
      createHTMLReportDirectory();
      graphNames = createGraphNames();
      // The window, phase and view-by values fixed here decide the HMapKey that percentile lookups
      // and charts use later.
      testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(startDateTime, endDateTime, phaseName, viewBy, viewByValue, reportDataDTO.isFromPanel(), reportDataDTO.isRunningChk());
      // Reloads the dashboard configuration, so the keyword read next reflects the current file.
      DashboardConfigProperties.loadConfigFile();
      // Comma-separated list of products whose test metrics are hidden, with a built-in default
      // when the keyword is missing.
      String disableTextMetricsInProducts = DashboardConfigProperties.getKeyWordValue("DisableTextMetricsInProducts" , "NV,NVSM");
      String productName = TestRunDataType.getProductName();
      // The config tool's output can override the detected product. When its output has a second
      // line equal, ignoring case, to the fixed label below, that label is used instead.
      Vector resultByCommand = cmdExec.getResultByCommand("nsi_show_config", " -s", 0, "appowner", "root");
      if(resultByCommand.size() > 1 && ((String)resultByCommand.get(1)).equalsIgnoreCase("NVSM"))
    	  productName = "NVSM";
      // This decision later removes the session and transaction sections and the extra summary
      // graph keys.
      isTestMetricDisabled = CommonUtils.isToShowTestMetrices(productName, disableTextMetricsInProducts);
      
      //used for showing selected reportSet according to user specified. For reports from scheduler, fromPanel and automate stats report we are creating a default reportSeting which will have everything included.
      if((reportDataDTO.isReportsFromSchduler() || reportDataDTO.isFromPanel() || reportDataDTO.isAutoStatsReport()) && reportSetting == null)
      {
        // Only requests without a setting reach this line. Other request sources keep a null
        // setting, which later means metrics-only output with no analysis or performance pages.
        reportSetting = new ReportSettingDTO();
        reportSetting.setAnalysisSummaryEnabled(true);
        reportSetting.setPerformanceSummaryEnable(true);
        reportSetting.setSessionsEnabled(true);
        reportSetting.setTransactionsEnabled(true);
        reportSetting.setErrorsEnabled(true);
        reportSetting.setNetworkEnabled(true);
        reportSetting.setPagesEnabled(true);
        reportSetting.setOverviewEnabled(true);
        reportSetting.setMetricsSummaryEnabled(true);
        reportSetting.setMetricsChartsEnabled(true); 
      }
      //Here we will handle summary(metrics summary, metrics charts & performance summary). 
      //If metrics summary or metric charts is enabled by user (or no reportSetting is given) then process according to report option.
      //If user has disabled both then we no need to process reports of template.
      if(reportSetting == null || reportSetting.isMetricsSummaryEnabled() || reportSetting.isMetricsChartsEnabled())
      {
        // All-graph report: the template comes straight from every graph of the run. No parser is
        // created, so the performance summary step below creates its own.
        if(reportOptions == ReportUtils.ALL_GRAPH_REPORT)
        {
          if(debugLevel> 0 )
            Log.debugLogAlways(className, "preProcessing","","","reportOptions = " + reportOptions + " .Getting all Graphs from testRun.gdf.");
        
          reportTemplateDTO = ReportGraphUtils.getDataForAllGraphReports(graphNames, globalChartType, reportDataDTO);
        }
        else if(reportOptions == ReportUtils.Favorite_GRAPH_REPORT)
        {
          if(debugLevel> 0 )
            Log.debugLogAlways(className, "preProcessing","","","reportOption = " + reportOptions + " , Going to parse the favorite."); 
        
          // Favorite report: ReportGraphUtils parses the favorite into its own template. The
          // parser then loads percentile data into that template and applies the request's filter
          // override, and the parser's template becomes the metrics template.
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions, globalChartType, numTestRun);
          reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
          ReportGraphUtils reportGraphUtils = new ReportGraphUtils();
          reportGraphUtils.setGlobalChartType(globalChartType);

          reportGraphUtils.parseListOfFavoriteReportGraphInfo(graphNames, templateName, false, null, 1, reportDataDTO.isFromPanel(), numTestRun ,reportDataDTO.isTrendCompareReport(), reportDataDTO.getUserName(), reportDataDTO.getClientConnectionKey());
          reportTemplateParser.setAndGetPercentileDataForFavorite(graphNames, numTestRun, testRunDataType, null, reportGraphUtils.getReportTemplateDTO());
          reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
          reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
          ReportGraphUtils.saveFilterValue(reportTemplateDTO);
        }
        else 
        {
          if(debugLevel> 0 )
            Log.debugLogAlways(className, "preProcessing","","","reportOptions = " + reportOptions + ". Going to parse the template.");
        
          // Template report path. Privileges and the report set array are set on the parser before
          // readtemplateFile. The request's filter override is applied before parsing, so the
          // parsed graph info carries the request's filter.
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions, globalChartType, numTestRun);
          reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
          reportTemplateParser.setReportSetArray(reportDataDTO.getReportSetArray());
          // Only a plain template report passes whether the default template was used.
          if(reportOptions == ReportUtils.TEMPLATE_GRAPH_REPORT)
            reportTemplateParser.setDefaultTempUsed(reportDataDTO.isDefaultTempUsed());

          reportTemplateParser.readtemplateFile();
          reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
          reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false, null, 1, reportDataDTO.isFromPanel());
          //This api is called to get percentile data which are used in transaction report set.
          reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataType, null);
          
          reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
          ReportGraphUtils.saveFilterValue(reportTemplateDTO);
        }
      }

      //Here we will handle performance summary report set. If Performance summary is enabled by user then only process this.
      if(reportSetting != null && reportSetting.isPerformanceSummaryEnable())
      {
        ArrayList<TemplateJsonDTO.TemplateReportSet> rptSetArrayList = new ArrayList<TemplateJsonDTO.TemplateReportSet>();
        
        //If reportTemplateParser is null then metrics summary and metrics chart are both disabled,
        //so we create a report template parser only for creating report sets.
        if (reportTemplateParser == null) {
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","reportTemplateParser is null hence metrics summary and metric charts both are disabled.");
          // Performance-only report: the parser is made in select mode, only to build the summary
          // report sets.
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, ReportUtils.SELECT_GRAPH_REPORT, globalChartType, numTestRun);
          reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
        }
        
        //create report set for overview summary
        if(reportSetting.isOverviewEnabled()) {
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","going to create report sets for overview summary.");
          // Each create call appends its section's report sets to the list. Sessions and
          // transactions are skipped when test metrics are disabled; overview, network and errors
          // are not.
          reportTemplateParser.createRptTmpObjDataForPerSummForOverView(rptSetArrayList, graphNames, reportDataDTO.isNetCloud(), numTestRun);
        }
        
        //create report sets for session summary
        if(reportSetting.isSessionsEnabled() && !isTestMetricDisabled) {
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","going to create report sets for sessions summary.");
          reportTemplateParser.createRptTmpObjDataForPerSummForSession(rptSetArrayList, graphNames, reportDataDTO.isNetCloud(), numTestRun);
        }
        
        //create report sets for transaction summary
        if(reportSetting.isTransactionsEnabled() && !isTestMetricDisabled) {
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","going to create report sets for transactions summary.");
          reportTemplateParser.createRptTmpObjDataForPerSummForTransactions(rptSetArrayList, graphNames, reportDataDTO.isNetCloud(), numTestRun);
        }
        
        //create report sets for network summary
        if(reportSetting.isNetworkEnabled()) {
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","going to create report sets for network summary.");
          reportTemplateParser.createRptTmpObjDataForPerSummForNetwork(rptSetArrayList, graphNames, reportDataDTO.isNetCloud(), numTestRun);
        }
        
        //create report sets for error summary
        if(reportSetting.isErrorsEnabled()) {
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","going to create report sets for errors summary.");
          reportTemplateParser.createRptTmpObjDataForPerSummForErrors(rptSetArrayList, graphNames, reportDataDTO.isNetCloud(), numTestRun);
        }
   
        //Create report templateDTO for performance summary.
        if(rptSetArrayList.size() > 0) {
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","" + " report sets arraylist has been filled " + " for performance " + " summary size is " + rptSetArrayList.size());
          // The parser may be reused, so it gets a fresh template object first. reportTemplateDTO
          // already points at the metrics template, and replacing the parser's reference keeps
          // that object apart from the summary template filled below.
          reportTemplateParser.setReportTemplateDTO(new ReportTemplateDTO());
          reportTemplateParser.setReportOptions(ReportUtils.SELECT_GRAPH_REPORT);
          // The collected sets replace the parser's report sets, and reportSetInfo is cleared so
          // that only these sets are read when the template is read again.
          reportTemplateParser.setReportSetArray(rptSetArrayList.toArray(new TemplateJsonDTO.TemplateReportSet[rptSetArrayList.size()]));
          reportTemplateParser.setReportSetInfo(null);
          // Reading again in select mode with the new set array fills the fresh template from the
          // summary sets only.
          reportTemplateParser.readtemplateFile();
          // Parsed in ReportUtils.HTML_REPORT mode with the panel flag off, whatever the request
          // says.
          reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false, null, ReportUtils.HTML_REPORT, false);
          reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataType, null);
          rptTempDTOPerSummary = reportTemplateParser.getReportTemplateDTO(); //All Data needed for Performance summary is filled in this reportTemplateDTO
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","" + " percentile data is created" + " performance " + " summary and percentile report set is remove from report template graph info array list now size is " + rptTempDTOPerSummary.getReportTemplateGraphInfoList().size());
        }
      }
      // Reached only when no step threw. A null rptTempDTOPerSummary or a null reportTemplateDTO
      // is a valid result at this point.
      return true;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, "preProcessing","","","Exception - ", e);
      // Any exception, including a null graphNames on first use, ends preprocessing with false.
      return false;
    }
  }

  /**
   * Collects the keys of every graph the pages will show, then loads their time-based data in one
   * call, so charts and tables share one TimeBasedTestRunData. Keys come from the metrics template
   * and the performance summary template. When a setting exists and test metrics are shown, the
   * extra summary graphs are added as well.
   */
  @Override  
  public boolean generateTBTRD()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD","","","method called.");

      DerivedDataDTO derivedDataDTO = null;
      // Starts empty, so the adds below still work when there is no metrics template.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

      // Derived graph data comes only from the metrics template; without that template there are
      // no derived graphs.
      if(reportTemplateDTO != null) 
      {
        derivedDataDTO = reportTemplateDTO.getDerivedDataDTO();
        graphUniqueKeyDTOList = reportTemplateDTO.getAllGraphUniqueKeyDTOList();
        if(debugLevel > 3)
          Log.debugLogAlways(className, "generateTBTRD", "", "", " graphUniqueKeyDTOs size is " + graphUniqueKeyDTOList.size() + " for metrics summary and metrics chart");
      }
      
      //This graphUniqueKeyDTOList contains graphUniqueKeyDTO of metrics summary, metrics charts and performance summary
      if(rptTempDTOPerSummary != null && rptTempDTOPerSummary.getReportTemplateGraphInfoList() != null 
          && rptTempDTOPerSummary.getReportTemplateGraphInfoList().size() > 0)
      {
        // Performance summary keys are appended only when its template holds at least one graph
        // info entry.
        graphUniqueKeyDTOList.addAll(rptTempDTOPerSummary.getAllGraphUniqueKeyDTOList());
        if(debugLevel > 3)
          Log.debugLogAlways(className, "generateTBTRD", "", "", " graphUniqueKeyDTOs size is " + graphUniqueKeyDTOList.size() + " for metrics summary and metrics chart and for performance summary.");
      }
      
      // The return value of addGraphUniqueKeyDTOsForSummary is not used because it appends in
      // place. On exception it returns null after having partly filled the list.
      if(reportSetting != null && !isTestMetricDisabled) {
        addGraphUniqueKeyDTOsForSummary(graphUniqueKeyDTOList);
        if(debugLevel > 3)
          Log.debugLogAlways(className, "generateTBTRD", "", "", " graphUniqueKeyDTOs size is " + graphUniqueKeyDTOList.size() + " after adding additional graphs.");
      }
     
     GraphUniqueKeyDTO[] graphUniqueKeyDTOArr =	TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);
     ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
      
      if(debugLevel> 1) 
        Log.debugLogAlways(className, "generateTBTRD","","","Going to create TBTRD from server.");

      // Needs a non-null graphNames for its interval. When this call fails, timeBasedTestRunData
      // stays null, and createMainPage later returns false without writing index.html.
      timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(numTestRun, startDateTime, endDateTime, derivedDataDTO, graphUniqueKeyDTOArr, testRunDataType, reportDataDTO.isIsonline(), graphNames.getInterval());
        
      if(debugLevel> 1)
        Log.debugLogAlways(className, "generateTBTRD","",""," created TBTRD from server.");
      return true;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, "generateTBTRD","","", "Exception - ", e);
      return false;
    }
  }

    /**
     * Writes all the pages in this order: copy static assets, because description snippets under
     * html/ are read while pages are written; set up the threshold provider; run three writing
     * tasks on a pool; wait for the tasks it stored; then publish the scheduler image list and
     * release the provider. Returns reportStatus, or false if anything outside the tasks throws.
     */
    @Override
    public boolean postProcessing() 
    {
      try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "postProcessing", "", "", "Method called");
            }
            // Template assets live under the work path. Their CSS, images, html and js subfolders
            // are merged into the folders created by createHTMLReportDirectory.
            final String toCopyPath = Config.getWorkPath() + "/webapps/netstorm/analyze/ToCopy";
            if (debugLevel > 3) {
                Log.debugLogAlways(className, "postProcessing", "", "", "controllert path :" + toCopyPath);
            }

            // copyDirectory takes the destination first, so these calls copy from ToCopy into the
            // report folder.
            copyDirectory(new File(htmlReportNameDir + "/CSS/"), new File(toCopyPath + "/CSS/"));
            copyDirectory(new File(htmlReportNameDir + "/images/"), new File(toCopyPath + "/images/"));
            copyDirectory(new File(htmlReportNameDir + "/html/"), new File(toCopyPath + "/html/"));
            copyDirectory(new File(htmlReportNameDir + "/js/"), new File(toCopyPath + "/js/"));
            
            if(reportSetting != null && reportSetting.isPerformanceSummaryEnable() && reportDataDTO.getThresholthresholdCsvFile() != null)
            {
              // The threshold file is looked up by name in the threshold templates folder under
              // the work path.
              String thresholdCsvFilePath = Config.getWorkPath() +"/webapps/templates/thresholdTemplates/"+reportDataDTO.getThresholthresholdCsvFile();
              if(debugLevel > 3)
              Log.debugLogAlways(className, "postProcessing", "", "", "going to create Treshold information with threshole file ."+ thresholdCsvFilePath);
            /* here create instance of CavThresholdBasedColorProvider for applying theresld based color on summary. */
               cavThresholdBasedColorProvider =  CavThresholdBasedColorProvider.getInstance("All", thresholdCsvFilePath, debugLevel); 
               
               if( cavThresholdBasedColorProvider != null)
               {
                 if(debugLevel > 3)
                     Log.debugLogAlways(className, "postProcessing", "", "", "goinng to load configuration of threshold csv file");
                 
                 // The provider needs this object as its name source before init, because its init
                 // can call back into getObjectNames for the session and transaction names.
                 cavThresholdBasedColorProvider.setObjectNamesListingIfc(this);
                 // Reached only with a non-null provider; a null getInstance result leaves every
                 // cell without a threshold color.
                 cavThresholdBasedColorProvider.init();
               }
            }
            long startTime = 0;
            long endTime = 0;
            long timeTaken = 0;

            if (debugLevel > 3) {
                startTime = new Date().getTime();
                Log.debugLog(className, "postProcessing", "", "", "Going to start Thread For Chart Generation,Page and Overview Summary and Other Summary");
            }
            // One thread per writing task, ReportUtils.HTML_THREAD in all.
            ExecutorService executor = Executors.newFixedThreadPool(ReportUtils.HTML_THREAD);
            CompletableFuture completableFuture = null;
            CompletableFuture[] futures = null;

            // chart generation is waited for only when scheduler mail body needs the graph images
            if (reportDataDTO.isReportsFromSchduler() && reportDataDTO.getNumAddGraphImageInSchMailBody() != -1) {
                // With only two slots the chart task is never stored. allOf then does not cover
                // it, so chart generation may still be running when this method returns.
                futures = new CompletableFuture[3];
            } else {
                futures = new CompletableFuture[2];
            }
            // Next free slot in futures; only tasks that get stored move it forward.
            int futureIndex = 0;

            for (int threadInd = 0; threadInd < ReportUtils.HTML_THREAD; threadInd++) {
                // Captured by the task below, so each logged duration is measured from submission,
                // not from the moment the task starts on the pool.
                final long startThreadTime = System.currentTimeMillis();
                if (threadInd == ReportUtils.CHART_GENERATION) {
                    completableFuture = CompletableFuture.supplyAsync(() -> {
                        boolean genChartStatus = generateCharts();
                        if(debugLevel > 2)
                          Log.debugLog(className, "postProcessing", "", "", "chart generation is finished for report : " +reportName+ " , total time taken in ms : "+( System.currentTimeMillis() - startThreadTime));
                        return genChartStatus;
                    }, executor).exceptionally(ex -> {
                        Log.stackTraceLog(className, "postProcessing", "", "Error in thread of PAGE_OVERVIEW_SUMMARY_GENERATION", "", ex);
                        return false;
                    });
                    // The chart task is stored only when the array has a slot for every task, that
                    // is, when its length equals ReportUtils.HTML_THREAD.
                    if (futures.length == ReportUtils.HTML_THREAD) {
                        futures[futureIndex] = completableFuture;
                        futureIndex++;
                    }

                } else if (threadInd == ReportUtils.PAGE_OVERVIEW_SUMMARY_GENERATION) {
                    completableFuture = CompletableFuture.supplyAsync(() -> {
                        boolean genChartStatus = generatePageAndOverviewSummary();
                        if(debugLevel > 2)
                          Log.debugLog(className, "postProcessing", "", "", "page and overview summary creation are finished for report : " +reportName+ " , total time taken in ms : "+( System.currentTimeMillis() - startThreadTime));
                        return genChartStatus;
                    }, executor).exceptionally(ex -> {
                        Log.stackTraceLog(className, "postProcessing", "", "Error in thread of PAGE_OVERVIEW_SUMMARY_GENERATION", "", ex);
                        return false;
                    });
                    futures[futureIndex] = completableFuture;
                    futureIndex++;

                } else if (threadInd == ReportUtils.OTHERS_SUMMARY_GENERATION) {
                    completableFuture = CompletableFuture.supplyAsync(() -> {
                        boolean genChartStatus = createMainPage();
                        if(debugLevel > 2)
                          Log.debugLog(className, "postProcessing", "", "", "other summary creation is finished for report : " +reportName+ " , total time taken in ms : "+( System.currentTimeMillis() - startThreadTime));
                        return genChartStatus;

                    }, executor).exceptionally(ex -> {
                        Log.stackTraceLog(className, "postProcessing", "", "Error in thread of OTHERS_SUMMARY_GENERATION", "", ex);
                        return false;
                    });
                    // This store does not increment the index; the slot it uses depends on how
                    // many tasks were stored before it.
                    futures[futureIndex] = completableFuture;
                }
            }
            // Each task already turns its exceptions into false through exceptionally, so get
            // normally returns. The task results are not read, and the returned reportStatus does
            // not depend on them.
            completableFuture = CompletableFuture.allOf(futures);
            try {
                completableFuture.get();
            } catch (ExecutionException ex) {
                Log.stackTraceLog(className, "postProcessing","", "", "Error while completableFuture.get() ",ex);
            } catch (InterruptedException ex) {
                Log.stackTraceLog(className, "postProcessing","", "", "Error while completableFuture.get() ",ex);
                // An interrupt becomes an IOException, so the outer catch logs it and returns
                // false.
                throw new IOException(ex.getMessage());
            }
            // shutdown stops new submissions but lets a task that is still running, such as an
            // unstored chart task, finish.
            executor.shutdown();
            if (debugLevel > 3) {
                endTime = new Date().getTime();
                timeTaken = endTime - startTime;
                String convertedTime = ExecutionDateTime.convertTimeToFormattedString(timeTaken, ":");
                Log.debugLog(className, "postProcessing", "", "", " Threads for Chart Generation,Page and Overview Summary and Other Summary are finished total time taken is " + convertedTime + ",result=" + completableFuture.toString());

            }

            // createMetricsCharts fills this list inside createMainPage, which runs in a task that
            // is always waited for, so the list is complete here. It stays null when no scheduler
            // images were requested.
            reportDataDTO.setTopNImagesPathForScheduler(topNImagesPathForScheduler);
            
            // Whenever a threshold file name is set, the cached provider is dropped, using the key
            // "All" followed by the file name.
            if(reportDataDTO.getThresholthresholdCsvFile() != null && !reportDataDTO.getThresholthresholdCsvFile().equalsIgnoreCase(""))
              CavThresholdBasedColorProvider.clearProvider("All"+reportDataDTO.getThresholthresholdCsvFile());
            
            return reportStatus;
        } catch (Exception e) {
            Log.stackTraceLog(className, "postProcessing", "", "", "Exception", e);
            return false;
        }
    }
    
    /**
     * Picks the template to draw charts from and calls ReportGraphUtils.createChartsForReports
     * once. When there is a setting and a performance summary template, the metric flags and
     * isShowChart choose between the summary template alone and a merged template; otherwise the
     * metrics template is used. Returns false only on exception.
     */
    private boolean  generateCharts()
    {
      try{
         if(debugLevel > 3){
           Log.debugLog(className, "generateCharts", "", "", "Going to start Thread For Chart Generation. Start Time " + new Date());
         } 

         // The branches below cover every combination of flags. Example: with metrics summary on,
         // metrics charts on and include chart off, the first two tests fail and the last else
         // runs, so only the summary charts are drawn.
         if( reportSetting != null && rptTempDTOPerSummary != null)
         {
           // Metrics summary without metric charts: the metric graphs need no images, so only the
           // summary template is drawn.
           if(reportSetting.isMetricsSummaryEnabled() && !reportSetting.isMetricsChartsEnabled())
           {
             if(debugLevel > 3)
              Log.debugLogAlways(className, "generateCharts", "", "", " report setting is not null and metrics summary is enabled but metric charts is disabled then going to create chart for number of report set ."+ rptTempDTOPerSummary.getReportTemplateGraphInfoList().size());

             ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, rptTempDTOPerSummary,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
           }
           else if((!reportSetting.isMetricsSummaryEnabled() && !reportSetting.isMetricsChartsEnabled()) || isShowChart)
           {
             // Both metric sections off: only the summary template is drawn. The other way into
             // this branch is include-chart with a metric section on, which needs both templates
             // merged.
             if(!reportSetting.isMetricsSummaryEnabled() && !reportSetting.isMetricsChartsEnabled())
             {
              if(debugLevel > 3)
               Log.debugLogAlways(className, "generateCharts", "", "", " report setting is not null and metrics summary is disabled and metric charts is disabled , going to create chart for number of report set ."+ rptTempDTOPerSummary.getReportTemplateGraphInfoList().size());
              
              ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, rptTempDTOPerSummary,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
             }
             else
             {
               // Joins the metrics and summary graph info into one template, so a single call
               // draws both.
               ReportTemplateDTO reportTemplateDTOAll = createMergedReportTemplatedto();
               if(debugLevel > 3 && reportTemplateDTOAll != null)
                Log.debugLogAlways(className, "generateCharts", "", "", " report setting is not null and metrics summary is enabled and metric charts is enabled and performance summary is also enabled , going to create chart for number of report set ."+ reportTemplateDTOAll.getReportTemplateGraphInfoList().size());

               if(reportTemplateDTOAll == null)
               {
                  Log.errorLog(className, "postProcessing", "", "", "reportTemplateDTOAll is null .");
                  // Falls back to the metrics template alone when the merge failed, so the summary
                  // charts are not drawn in that case.
                  reportTemplateDTOAll = reportTemplateDTO;
               }  
               ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, reportTemplateDTOAll,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
             } 
           }
           else 
           {
             if(debugLevel > 3)
              Log.debugLogAlways(className, "generateCharts", "", "", " report setting is not null and metrics summary is enabled and metric charts is enabled but include chart is flase , going to create chart for number of report set ."+ rptTempDTOPerSummary.getReportTemplateGraphInfoList().size());

             ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, rptTempDTOPerSummary,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
           }  
         }
         else if( reportTemplateDTO != null)
         {
            /* mark the template as coming from an alert */
           if(reportDataDTO.isFromAlert())
             reportTemplateDTO.setFromAlert(true);
           // Reached without a setting or without a summary template. When the metrics template is
           // also null, no chart call is made at all.
           ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, reportTemplateDTO,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
         }
       
         if(debugLevel > 3)
         Log.debugLog(className, "generateCharts", "", "", " Thread For chart generation is ended. End Time " + new Date());
        return true;
     
      }catch(Exception ex)
      {
        Log.stackTraceLog(className, "generateCharts", "", "", "Exception", ex);
        return false;
      }
    }
    
    /**
     * Writes overviewSummary.html and pagesSummary.html for the performance summary. A null
     * reportSetting throws on first use, and the method then returns false. The returned status is
     * that of the last section written, so a failed overview followed by a good pages summary
     * still returns true.
     */
    private boolean generatePageAndOverviewSummary()
    {
      try{
      if(debugLevel > 3)
      Log.debugLog(className, "generatePageAndOverviewSummary", "", "", "Going to start Thread For Page and Overview Summary. Start Time " + new Date());

      boolean status = true;

        if(reportSetting.isPerformanceSummaryEnable())
        {
          // Percentiles come from the execution percentiles config key, default "50,80,90,95,99",
          // and are sorted ascending, so "95,50" becomes [50.0, 95.0]. A non-numeric entry throws
          // and fails the method.
          String[]  percentileThreshold = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ",");
          double[] percentileSequence   = new double[percentileThreshold.length];
          for(int i=0; i<percentileThreshold.length; i++)
            percentileSequence[i] = Double.parseDouble(percentileThreshold[i]);
          Arrays.sort(percentileSequence);

          if(reportSetting.isOverviewEnabled()) 
          {
            // The pages query must run before the overview is built, because the overview's
            // performance rows are derived from vecCmdOut_product.
            HashMap mapIPPUUMetric = ReportGraphUtils.getOverviewDataForPerformanceSummary(numTestRun,reportDataDTO.getUserName());

            runQueryForPagesData(percentileSequence);// get Pages data
            // Report window length in milliseconds, passed to the overview builder.
            long timeGap = Long.parseLong(endDateTime) - Long.parseLong(startDateTime);
            status =  createOverviewSummaryTable(mapIPPUUMetric,ReportGraphUtils.getPerformanceSummaryDataInOverview(rptTempDTOPerSummary.getArrPercentileDataDTO(), graphNames, isContiniousMode, timeBasedTestRunData, numTestRun,reportDataDTO.isIsonline(),reportDataDTO.isNetCloud(),vecCmdOut_product,timeGap), percentileSequence);
          }

          if(reportSetting.isPagesEnabled())
          {
              // When overview is disabled, no query has run yet, and createPagesSummary runs the
              // pages query itself.
              status =  createPagesSummary(percentileSequence);
          }   
        }

        if(debugLevel > 3)
         Log.debugLog(className, "generatePageAndOverviewSummary", "", "", " Thread For Page and Overview Summary is ended. End Time " + new Date()+",and status is "+status);
        
        return status;  
     }catch(Exception e)
      {
        Log.stackTraceLog(className, "generatePageAndOverviewSummary", "", "", "Exception", e);
        return false;
      }
    }

      /**
       * Callback for the threshold color provider; it returns the session and transaction names
       * that threshold rules may refer to. Each name is the trimmed last '>' part of a vector
       * name, so "Group1>Checkout" gives "Checkout". On exception, the list built so far is
       * returned.
       */
      @Override
      public ArrayList<String> getObjectNames() 
      {
            try
            {
              /*here collect session and transaction names and return them to cavThresholdBasedColorProvider class. */
              objectName =  new ArrayList<>();
              // Arrays of vector names to flatten, sessions first, then transactions.
              ArrayList<String[]> vectorTemp = new ArrayList<>(); 
              if(reportSetting.isPerformanceSummaryEnable())
              {
                  String[] vectorNamesArr = null;
                  if(reportSetting.isSessionsEnabled() && !isTestMetricDisabled)
                  {
                    // A session group with no vector names still has an overall row, so "Overall"
                    // is used as its name.
                    vectorNamesArr = graphNames.getVectorNamesArrByGroupId(ReportUtils.SESSION_GROUP_ID);
                    if(vectorNamesArr == null ) // As Session Overall name will not come from vector name list 
                    {
                      objectName.add("Overall");
                    }
                    else
                    {
                      vectorTemp.add(vectorNamesArr);
                    }
                  }

                  if(reportSetting.isTransactionsEnabled() && !isTestMetricDisabled)
                  {
                    // A missing or empty transaction list adds nothing.
                    vectorNamesArr = graphNames.getVectorNamesArrByGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
                    if(vectorNamesArr != null && vectorNamesArr.length > 0)
                     vectorTemp.add(vectorNamesArr);
                  }
              }

              // vectorTemp is never null here; an empty list means there are no names beyond a
              // possible "Overall".
              if(vectorTemp != null && vectorTemp.size() > 0 )
              {
                for(int i = 0 ; i < vectorTemp.size() ; i++)
                {
                  String[] vectorName = vectorTemp.get(i);

                  if(vectorName != null && vectorName.length > 0) {
                      for(String vName : vectorName) {
                          // keep only the last part of the hierarchical vector name
                          String[] vNameArr = rptUtilsBean.split(vName, ">");
                          // Only the last hierarchy part is kept, because
                          // createHTMLTableWithColorCoding passes that same short name when it
                          // asks for a color.
                          objectName.add( vNameArr[vNameArr.length-1].trim());
                      }
                  }
                }
              }

              if(debugLevel >3 && objectName != null )
               Log.debugLogAlways(className, "getObjectNames", "", "", "Object Name list is "+ Arrays.toString(objectName.toArray()));


            }catch(Exception ex)
            {
              Log.stackTraceLog(className, "getObjectNames", "", "", "Exception - ", ex);
            }

         return objectName;
      }
  

    /**
     * Picks the report folder from the alert flag, sets htmlReportNameDir, and creates the CSS,
     * html, images and js subfolders under it. Exceptions are only logged, so the caller cannot
     * tell that the folder was not created.
     */
    private void createHTMLReportDirectory() {
        try {
            if (debugLevel > 1) {
                Log.debugLogAlways(className, "createHTMLReportDirectory", "", "", "method start.");
            }
            if (reportDataDTO.isFromAlert()) { // case for alert , logs write on  /webapps/logs/TR<tr>/alert/reports/htmlReports/<encoded reportName>
                htmlReportNameDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/alert/reports/htmlReports/" + AlertUtility.getReplacesCharsByASCIIValue(reportName);
            } else {
                // Non-alert reports use the raw report name, so a '/' in it creates a nested
                // folder.
                htmlReportNameDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reports/htmlReports/" + reportName;
            }
            File directoryired = new File(htmlReportNameDir);
            if (directoryired.exists()) {
                directoryired.delete();
                Log.errorLog(className, "createHTMLReportDirectory", "", "", "htmlReportNameDir=" + htmlReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + directoryired.delete());
            }
            // mkdirs also creates every missing parent, including the report folder itself.
            new File(htmlReportNameDir + "/CSS").mkdirs();
            new File(htmlReportNameDir + "/html").mkdirs();
            new File(htmlReportNameDir + "/images").mkdirs();
            new File(htmlReportNameDir + "/js").mkdirs();
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createHTMLReportDirectory", "", "", "method started " + " htmlReportNameDir=" + htmlReportNameDir);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "createHTMLReportDirectory", "", "", "Exception - ", e);
        }
    }
    
    
    /**
     * Returns the graph catalog, or null on any exception, for example a non-numeric start or end
     * time.
     */
    private GraphNames createGraphNames()
    { 
      try
      { 
        /*online or discontinued runs use the cached graph names, otherwise they are built from the test run data. */

        if(debugLevel > 0)
           Log.debugLogAlways(className, "createGraphNames","","", "PhaseName : "+phaseName+" , endDateTime : "+endDateTime);

        GraphNames graphNamesObj = null;
        if( reportDataDTO.isIsonline()  || reportDataDTO.isDiscontinue()) 
          graphNamesObj = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing( numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), phaseName, reportDataDTO.isDiscontinue());
        else // historical test run
          graphNamesObj = (new ReportData(numTestRun)).createGraphNamesObj();
        
        return graphNamesObj;
      } 
      catch(Exception e) 
      {
        Log.stackTraceLog(className, "createGraphNames","","", "Exception - ", e);
        return null;
      }
    }
 //it has values of summary selected

  /**
   * Adds to the given list the graphs of every enabled summary section: analysis summary,
   * and for performance summary the transactions, sessions, network, overview and errors sections.
   * The order of the sections is preserved.
   */
  private ArrayList<GraphUniqueKeyDTO> addGraphUniqueKeyDTOsForSummary(ArrayList<GraphUniqueKeyDTO> arr)
  {
      // Each of transactions, sessions, network and errors scans the full graph catalog and keeps
      // graphs by group id, so a graph can appear once for each section that selects its group.
      // The list passed in is changed in place and also returned.
      try
      {
          if (debugLevel > 0) {
              Log.debugLogAlways(className, "addGraphUniqueKeyDTOsForSummary", "", "", "method called.");
          }

          if(reportSetting.isAnalysisSummaryEnabled())
          {
              ArrayList<GraphUniqueKeyDTO> summaryGraphList = ReportGraphUtils.getDefaultGraphDTOList(graphNames, reportDataDTO.isNetCloud());
              for(int i=0; i<summaryGraphList.size(); i++)
              {
                  arr.add(summaryGraphList.get(i));
              }
          }

          if(reportSetting.isPerformanceSummaryEnable())
          {
              if(reportSetting.isTransactionsEnabled())
              {
                  GraphUniqueKeyDTO[] grpArrayForTransaction = graphNames.getGraphUniqueKeyDTO();
                  for(int i=0; i<grpArrayForTransaction.length; i++)
                  {
                      if(grpArrayForTransaction[i].getGroupId() == ReportUtils.TRANSACTION_STATS_GROUP_ID) // For Transaction Stats graphs
                        arr.add(grpArrayForTransaction[i]);
                  }
              }

              if(reportSetting.isSessionsEnabled())
              {
                  GraphUniqueKeyDTO[] grpArrayForSession = graphNames.getGraphUniqueKeyDTO();
                  for(int i=0; i<grpArrayForSession.length; i++)
                  {
                      if(grpArrayForSession[i].getGroupId() == ReportUtils.SESSION_GROUP_ID) // For Session Stats graphs
                        arr.add(grpArrayForSession[i]);
                  }
              }

              if(reportSetting.isNetworkEnabled())
              {
                  GraphUniqueKeyDTO[] grpArrayForNetwork = graphNames.getGraphUniqueKeyDTO();
                  for(int i=0; i<grpArrayForNetwork.length; i++)
                  {
                      // Group 52 graphs are always taken. For the TCP graphs, group 25 is taken
                      // when the run has it. Otherwise group 110 is taken, or group 53 when the
                      // run has no group 110 either. The existence checks run again for every
                      // graph but give the same answer each time.
                      if(grpArrayForNetwork[i].getGroupId() == 52)  //user experience group id
                        arr.add(grpArrayForNetwork[i]);

                      // if report is created on the basis of hierarachy the key is 25 or 110
                      if(!graphNames.isGroupIdExist(25))
                      {
                        /* if new template is created and old template detail send then add graph on the basis of old
                         * group id*/
                        if(!graphNames.isGroupIdExist(110) && grpArrayForNetwork[i].getGroupId() == 53)
                          arr.add(grpArrayForNetwork[i]);    //tcp types
                        else if(grpArrayForNetwork[i].getGroupId() == 110)
                          arr.add(grpArrayForNetwork[i]);    //tcp types
                      }
                      else if(grpArrayForNetwork[i].getGroupId() == 25)
                        arr.add(grpArrayForNetwork[i]);    //tcp types

                      // HTTP request graphs always come with the network section, which is why the
                      // overview below adds its own HTTP graphs only when network is off.
                      if(grpArrayForNetwork[i].getGroupId() == ReportUtils.HTTP_REQUESTS_GROUP_ID)
                        arr.add(grpArrayForNetwork[i]);    //http
                  }
              }

              if(reportSetting.isOverviewEnabled())
              {
                  // Overview adds fixed graphs for a single vector name, chosen from the test run
                  // and a net-cloud flag.
                  ArrayList<GraphUniqueKeyDTO> overviewArr = null;
                  boolean isNCFlagSet = reportDataDTO.isNetCloud();

                  /* First component is checked in session since Sessions Overview and Network Overview has same component's length.
                   * Since both has same length so if we check on the basis of Length then it will set isNCFlag flag TRUE for non
                   * netclod also so for avoding this we check on the basis of component type so hear sbf check is for session overview.
                   */
                  String[] groupNameArr = rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.SESSION_GROUP_ID), ">");
                  // The flag is also set when the session hierarchy's first part is "Controller",
                  // even if the request did not mark the run as net-cloud.
                  if(!isNCFlagSet && groupNameArr != null && groupNameArr[0].trim().equalsIgnoreCase("Controller"))
                  {
                      isNCFlagSet = true;
                  }

                  // The vector name from ReportUtils.getVectorName is used in every fixed overview
                  // graph key below.
                  String vectorName = ReportUtils.getVectorName(numTestRun, isNCFlagSet);

                  if(!reportSetting.isNetworkEnabled()) //if network tab is not checked then only draw this graph.
                  {
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, graphNames)); // For HTTP Response Time graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID, vectorName, graphNames)); // For HTTP Request Completed per Sec graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames)); // For HTTP Failures  Response Time graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, vectorName, graphNames)); // For HTTP Request Completed graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, vectorName, graphNames)); // For HTTP Request succeeded graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID, vectorName, graphNames)); // For HTTP Request Send Per Sec graph
                  }

                  // Transaction graphs are added for the overview whatever the other flags are.
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, vectorName, graphNames)); // For Transactions (Avg Response Time secs) graph
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_COM_PER_SEC_GRAPH_ID, vectorName, graphNames)); // For Transactions/sec (sum) graph
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID, vectorName, graphNames)); // For Transaction Failures  Response Time (secs) graph
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_COMPLETED, vectorName, graphNames)); // For Transactions Completed graph
                  arr.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_SUCCESS, vectorName, graphNames)); // For Transactions Succeeded

                  // Session graphs are added for the overview only when the sessions section is
                  // off, since that section already adds every graph of the session group.
                  if(!reportSetting.isSessionsEnabled()) //if session tab is not checked then only draw this graph.
                  {
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames)); // For Session Response Time graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, vectorName, graphNames)); // For Session Completed per Minuet graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames)); // For Session Failures Response Time graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED, vectorName, graphNames)); // For Session Completed graph
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_SUCCESS, vectorName, graphNames)); // For Session succeeded graph
                  }

                  if(!reportSetting.isAnalysisSummaryEnabled()) // if graph is already added so not adding these vectors becoz duplication should not be for loadmaster.
                  {
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, vectorName, graphNames)); // For Virtual User sent throughput
                      arr.add(new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, vectorName, graphNames)); // For Virtual Users received throughput
                  }
              }

              if(reportSetting.isErrorsEnabled())
              {
                  // Errors: graphs of the HTTP, session, transaction and page failure groups.
                  GraphUniqueKeyDTO[] grpArrayForError = graphNames.getGraphUniqueKeyDTO();
                  for(int i=0; i<grpArrayForError.length; i++)
                  {
                      if(grpArrayForError[i].getGroupId() == ReportUtils.HTTP_FAILURES_GROUP_ID || grpArrayForError[i].getGroupId() == ReportUtils.SESSION_FAILURES_GROUP_ID || grpArrayForError[i].getGroupId() == ReportUtils.TRANSACTION_FAILURES_GROUP_ID || grpArrayForError[i].getGroupId() == ReportUtils.PAGE_FAILURES_GROUP_ID) // For Failure row graphs
                        arr.add(grpArrayForError[i]);
                  }
              }
          }

          return arr;
      }
      catch (Exception e) {
          Log.stackTraceLog(className, "addGraphUniqueKeyDTOsForSummary", "", "", "Exception - ", e);
      }
      // Returns null on exception; the only caller ignores the return value and keeps whatever was
      // appended.
      return null;
  }

  /**
   * Builds one template that has the metrics template's metadata and the graph info and percentile
   * data of both templates, metrics entries first, so one chart call covers both. The metadata
   * copy reads reportTemplateDTO before any null check, so it must be non-null. Any exception
   * returns null.
   */
  public ReportTemplateDTO createMergedReportTemplatedto()
  {
      try
      {
          if (debugLevel > 0) {
              Log.debugLogAlways(className, "createMergedReportTemplatedto", "", "", "Method called  .");
          }

          ReportTemplateDTO mergedRptTempDTO = new ReportTemplateDTO();
          mergedRptTempDTO.setAllGraphUniqueKeyDTOList(reportTemplateDTO.getAllGraphUniqueKeyDTOList());
          mergedRptTempDTO.setDerivedDataDTO(reportTemplateDTO.getDerivedDataDTO());
          mergedRptTempDTO.setFilterValue(reportTemplateDTO.getFilterValue());
          mergedRptTempDTO.setFilterValueBy(reportTemplateDTO.getFilterValueBy());
          mergedRptTempDTO.setFilterValueCriteria(reportTemplateDTO.getFilterValueCriteria());
          mergedRptTempDTO.setFilterValueFrom(reportTemplateDTO.getFilterValueFrom());
          mergedRptTempDTO.setFilterValueOperator(reportTemplateDTO.getFilterValueOperator());
          mergedRptTempDTO.setFilterValueTo(reportTemplateDTO.getFilterValueTo());
          mergedRptTempDTO.setTemplateCreationDate(reportTemplateDTO.getTemplateCreationDate());
          mergedRptTempDTO.setTemplateDesc(reportTemplateDTO.getTemplateDesc());
          mergedRptTempDTO.setTemplateModifiedDate(reportTemplateDTO.getTemplateModifiedDate());
          mergedRptTempDTO.setTemplateName(reportTemplateDTO.getTemplateName());

          // Graph info and percentile entries are copied one by one into new lists; the entries
          // themselves are shared with both source templates.
          ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>();
          ArrayList<PercentileDataDTO> arrayListPercentileData = new ArrayList<PercentileDataDTO>();

          if(reportTemplateDTO != null && reportTemplateDTO.getReportTemplateGraphInfoList() != null && reportTemplateDTO.getReportTemplateGraphInfoList().size() > 0){
            for(int i=0; i<reportTemplateDTO.getReportTemplateGraphInfoList().size(); i++)  {
              reportTemplateGraphInfoList.add(reportTemplateDTO.getReportTemplateGraphInfoList().get(i));
            }
          }
          if(rptTempDTOPerSummary != null && rptTempDTOPerSummary.getReportTemplateGraphInfoList() != null && rptTempDTOPerSummary.getReportTemplateGraphInfoList().size() > 0){
            for(int i=0; i<rptTempDTOPerSummary.getReportTemplateGraphInfoList().size(); i++)  {
              reportTemplateGraphInfoList.add(rptTempDTOPerSummary.getReportTemplateGraphInfoList().get(i));
            }
          }

          if(reportTemplateDTO != null && reportTemplateDTO.getArrPercentileDataDTO() != null && reportTemplateDTO.getArrPercentileDataDTO().length > 0){
            for(int i=0; i<reportTemplateDTO.getArrPercentileDataDTO().length; i++)  {
              arrayListPercentileData.add(reportTemplateDTO.getArrPercentileDataDTO()[i]);
            }
          }
          if(rptTempDTOPerSummary != null && rptTempDTOPerSummary.getArrPercentileDataDTO() != null && rptTempDTOPerSummary.getArrPercentileDataDTO().length > 0){
            for(int i=0; i<rptTempDTOPerSummary.getArrPercentileDataDTO().length; i++)  {
              arrayListPercentileData.add(rptTempDTOPerSummary.getArrPercentileDataDTO()[i]);
            }
          }
          // Percentile data keeps the same order as the graph info: metrics first, then summary.
          mergedRptTempDTO.setArrPercentileDataDTO(arrayListPercentileData.toArray(new PercentileDataDTO[arrayListPercentileData.size()]));

          mergedRptTempDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
          return mergedRptTempDTO;
      } catch (Exception e) {
          Log.stackTraceLog(className, "createMergeReportTemplatedto", "", "", "Exception - ", e);
      }
      return null;
  }

  /**
   * Recursively copies the contents of src into dst, creating destination subfolders as needed and
   * overwriting files of the same name. The destination comes first in the parameters. Exceptions
   * are logged and not rethrown, so a partial copy goes unnoticed by the caller.
   */
  private void copyDirectory(File dst, File src) throws IOException
  {
      try
      {
          if (debugLevel > 0)
              Log.debugLogAlways(className, "copyDirectory", "", "", "Method called , Destination file = " + dst.getName() + ", Source file = " + src.getName());

          // A pair of folders both named CVS is skipped.
          if(src.getName().equals("CVS") && dst.getName().equals("CVS"))
          {
              Log.debugLogAlways(className, "copyDirectory", "", "",  "source name and destination name is CVS so returning");
              return;
          }

          if(debugLevel > 3) Log.debugLogAlways(className, "copyDirectory", "", "", "Error source exists : " + src.exists() + ", source path : " + src.getPath() + ", destination path : " + dst.getPath());
          // listFiles returns null when src does not exist or is not a folder, and then nothing is
          // copied.
          File[] children = src.listFiles();
          if(debugLevel > 3) {
              Gson gson = new GsonBuilder().create();
              String childrenFileJson = gson.toJson(children);
              Log.debugLogAlways(className, "copyDirectory", "", "", "Error gitting children directory file :" + childrenFileJson);
          }

          if (children != null)
          {
              for (int i = 0; i < children.length; i++)
              {
                  String fileName = children[i].getName();
                  File destChild = new File(dst, fileName);
                  if(debugLevel > 3) Log.debugLogAlways(className, "copyDirectory", "", "", "Error gitting children[" + i + "] directory file :" + fileName +  ", destChild : "+destChild.getName());
                  if (children[i].isDirectory())
                  {
                      // the destination sub directory has to exist before its files are copied into it
                      if (!destChild.exists())
                          destChild.mkdirs();
                      // Recursion into the child folder: destChild becomes the new destination and
                      // the child folder the source.
                      copyDirectory(destChild, children[i]);
                  }
                  else
                      copyFile(children[i], destChild);
              }
          }
          else
          {
              if (debugLevel > 0)
                  Log.debugLogAlways(className, "copyDirectory", "", "", "source name and destination name may be CVS");
          }

      } catch (Exception e) {
          Log.stackTraceLog(className, "copyDirectory", "", "", "Exception - ", e);
      }
  }

  /**
   * Copies one file byte for byte in 1 KB chunks. Unlike copyDirectory, it passes exceptions to
   * the caller, which is copyDirectory's catch.
   */
  private void copyFile(File src, File dst) throws IOException
  {
      if (debugLevel > 0)
          Log.debugLogAlways(className, "copyFile", "", "", "Method called , Destination file = " + dst.getName() + ", Source file = " + src.getName());

      // FileOutputStream truncates an existing dst, so none of its old content remains after the
      // copy.
      if (dst.exists() == false)
          dst.createNewFile();

      InputStream in = null;
      OutputStream out = null;
      try {
          in = new FileInputStream(src);
          out = new FileOutputStream(dst);

          byte[] buf = new byte[1024];
          int len;
          // read returns -1 at end of file, which ends the loop.
          while ((len = in.read(buf)) > 0) {
              out.write(buf, 0, len);
          }
      } finally {
          // Both streams are closed in finally, even when the copy throws.
          if (in != null)
              in.close();
          if (out != null)
              out.close();
      }
  }

  /**
   * Replaces the five HTML special characters with entities and leaves every other character as it
   * is; null gives null. Example: "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
   */
  static String escapeHtml(String text) {
    if(text == null)
      return null;
    StringBuilder sb = new StringBuilder(text.length());
    for(int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch(c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  //first index html page
  private boolean createMainPage() {
    // Writes index.html: a header with the report name and window, the left menu, and an empty
    // right pane that loadFile fills. While building the menu, this same thread also writes the
    // analysis, sessions, transactions, network, errors and metrics pages; the pages and overview
    // files come from the other task. Returns false without writing anything when there is no
    // time-based data.
    PrintWriter printWriter = null;
    BufferedOutputStream out;
    File outputFile;

    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createMainPage", "", "", "Method called ,  File path = " + htmlReportNameDir);

      // timeBasedTestRunData is null when generateTBTRD failed, and nothing is written in that
      // case.
      if(timeBasedTestRunData == null)
        return false;

      // index.html sits at the report root; section pages go under html/.
      outputFile = new File(htmlReportNameDir + "/index.html");
      //create buffered stream over a FileOutputStream
      out = new BufferedOutputStream(new FileOutputStream(outputFile));
      //create an object of PrintWriter
      printWriter = new PrintWriter(out);

      printWriter.println("<html><head>");
      printWriter.println("<title>HTML Reports</title>");
      printWriter.println("<meta charset='utf-8'>");
      printWriter.println("<meta name='viewport' content='width=device-width, initial-scale=1'>");
      printWriter.println("<link rel='stylesheet' href='CSS/report-style.css'>");
      // A report name containing '/' puts the report one folder deeper, so the shared stylesheet
      // link gets one more '../'.
      if(reportName.indexOf("/") > -1)
        printWriter.println("<link href='../../../../../../netstorm/css/font-awesome.min.css' rel='stylesheet'>");
      else
        printWriter.println("<link href='../../../../../netstorm/css/font-awesome.min.css' rel='stylesheet'>");

      // Alert reports get the deeper jQuery path even without a '/' in the name, because their
      // folder sits under an extra alert folder.
      if(reportDataDTO.isFromAlert())
        printWriter.println("<script src='../../../../../../netstorm/js/jquery-3.5.1.min.js' type='text/javascript'></script>");
      else if(reportName.indexOf("/") > -1)
        printWriter.println("<script src='../../../../../../netstorm/js/jquery-3.5.1.min.js' type='text/javascript'></script>");
      else
        printWriter.println("<script src='../../../../../netstorm/js/jquery-3.5.1.min.js' type='text/javascript'></script>");

      printWriter.println("<script src='js/reportFilter.js' type='text/javascript'></script>");
      printWriter.println("<script src='js/reportTableSortable.js' type='text/javascript'></script>");
      printWriter.println("<script src='js/reportFreezeTable.js' type='text/javascript'></script>");
      printWriter.println("<script src='js/reportCommonUtils.js' type='text/javascript'></script>");
      printWriter.println("<script src='js/jquery.blockUI.js' type='text/javascript'></script>");

      printWriter.println("</head>");

      // Writes the body tag, whose onload opens the first enabled section.
      createOnloadMethod(printWriter);

      // Both ends of the window are shown as MM/dd/yy HH:mm:ss.
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startDateTime), "MM/dd/yy HH:mm:ss", null);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endDateTime), "MM/dd/yy HH:mm:ss", null);

      //start header
      printWriter.println("<div class='top-header d-flex justify-content-between'>");
      printWriter.println("<div>");
      printWriter.println("<div class='slide-left-menu' onclick='onToggleClick()'></div>");
      printWriter.println("<div class='logo-nav'><img src='../../../../../../ProductUI/images/cavi_logo_white.png'  alt=''></div>");
      printWriter.println("</div>");
      if(reportDataDTO.isReportsFromSchduler())
      {
        // Scheduler report names carry extra parts after "@^@"; only the first part is shown.
        String[] reports = rptUtilsBean.split(reportName, "@^@");
        printWriter.println("<div class='p-2 fnt-14 fnt-weight600' style='word-break: break-all;width: 60%;text-align:center'>" + escapeHtml(reports[0]) + "</div>");
      }
      else if(reportDataDTO.isFromPanel())
      {
        // A panel name may end with a '!' suffix, which is cut off, and may carry "*_percentage_*"
        // in place of '%', which is put back. Example: "CPU *_percentage_* use!2" shows as "CPU %
        // use".
        int panelSubReportIndex = reportName.lastIndexOf("!");
        if(panelSubReportIndex != -1)
            printWriter.println("<div class='p-2 fnt-14 fnt-weight600'  style='word-break: break-all;width: 60%;text-align:center'>" + escapeHtml(reportName.substring(0, panelSubReportIndex).replace("*_percentage_*", "%")) + "</div>");
       else
          printWriter.println("<div class='p-2 fnt-14 fnt-weight600'  style='word-break: break-all;width: 60%;text-align:center'>" + escapeHtml(reportName.replace("*_percentage_*", "%")) + "</div>");
      }
      else
        printWriter.println("<div class='p-2 fnt-14 fnt-weight600' style='word-break: break-all;width: 60%;text-align:center'>" + escapeHtml(reportName) + "</div>");

      printWriter.println("<div class='p-2 fnt-12 fnt-weight500'>" + startTime + " to " + endTime + "</div>");
      printWriter.println("</div>");
      //end header    
      
      //////////////////////////////////////////////Main Report Menu Start///////////////////////////////////////////

      printWriter.println("<div class='report-wrapper'>");
      //start left sidebar
      printWriter.println("<div class='left-sidebar'>");
      // Without a setting the sidebar has no performance part, only the metrics part.
      if(reportSetting != null)
      {       
        if(reportSetting.isAnalysisSummaryEnabled() || reportSetting.isPerformanceSummaryEnable())
        {
          printWriter.println("<h3 class='headerbar fnt-14 p-1 m-0 fnt-weight600'> Performance Report</h3>");
        }

        printWriter.println("<ul class='left-menu-bar'>"); 
        
        if(reportSetting.isAnalysisSummaryEnabled())
        {
          if(debugLevel > 3)
            Log.debugLogAlways(className, "createMainPage", "", "", "going to create analysis summary.");
          // The analysis page is written before its link; a failure is logged and the link is
          // still added.
          if(!createAnalysisSummary())
            Log.errorLog(className, "createMainPage", "", "", "status is false for createAnalysisSummary");
          printWriter.println("<li class='rpt-hover'><a onclick='loadFile(\"analysisSummary.html\")' ><i class='fa fa-bar-chart mr-1'></i>Analysis Summary</a></li>");
        }

       
        if(reportSetting.isPerformanceSummaryEnable())
        {
          // Parsed again from the same key as in generatePageAndOverviewSummary, so both tasks use
          // the same sorted list.
          String percentilesStr = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");

          String percentiles[] = rptUtilsBean.split(percentilesStr, ",");

          double percentileAsDouble[] = new double[percentiles.length];

          for (int i = 0; i < percentiles.length; i++) {
            percentileAsDouble[i] = Double.parseDouble(percentiles[i]);
          }

          Arrays.sort(percentileAsDouble);

          printWriter.println("<li ><a style='cursor:default' ><i class='fa fa-file-text-o mr-1'></i>Performance Summary</a></li>");

          if(reportSetting.isOverviewEnabled())
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to add link for overview summary.");
            // Link only; overviewSummary.html is written by the other task.
            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"overviewSummary.html\")' ><i class='fa fa-eye mr-1'></i>Overview</a></li>");
          }

          
          if(reportSetting.isSessionsEnabled() && !isTestMetricDisabled)
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to create sessions summary.");

            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"sessionsSummary.html\")' ><i class='fa fa-life-bouy mr-1'></i>Sessions</a></li>");
            // Reads rptTempDTOPerSummary, which is null when no performance report set was built.
            // In that case this call throws and the whole main page fails.
            String sessionStr[][] = ReportGraphUtils.getSessionsDataForPerformanceSummary(rptTempDTOPerSummary.getArrPercentileDataDTO(), graphNames, isContiniousMode, timeBasedTestRunData, numTestRun, reportDataDTO.isIsonline(),reportDataDTO.isNetCloud());

            // The file name passed here decides the page title, the table wrapper class and the
            // chart layout in the writer.
            if(!createTransactionsSessionsSummaryTable(sessionStr, "sessionsSummary.html", percentileAsDouble))
              Log.errorLog(className, "createMainPage", "", "", "status is false for creating Sessions Summary");
          } 

          if(reportSetting.isTransactionsEnabled() && !isTestMetricDisabled)
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to create tansacations summary.");

            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"transactionsSummary.html\")'><span><img src='../../../../../../ProductUI/images/NS-transaction.svg'  style='width: 15px;' alt=''></span><span><div style='margin-top: -16px;padding-left: 20px;'>Transactions</div></span></a></li>");

            String trxStr[][] = ReportGraphUtils.getTransactionDataForPerformanceSummary(rptTempDTOPerSummary.getArrPercentileDataDTO(), graphNames, isContiniousMode, timeBasedTestRunData, numTestRun, reportDataDTO.isIsonline(),reportDataDTO.isNetCloud());

            if(!createTransactionsSessionsSummaryTable(trxStr, "transactionsSummary.html", percentileAsDouble))
              Log.errorLog(className, "createMainPage", "", "", "status is false for creating Transactions Summary");
          }

          //for pages
          if(reportSetting.isPagesEnabled())
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "adding  pages summary in left pane.");

            // Link only; pagesSummary.html is written by the other task.
            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"pagesSummary.html\")'><i class='fa fa-file-o mr-1'></i>Pages</a></li>");
          }

          if(reportSetting.isNetworkEnabled() && !isTestMetricDisabled)
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to create network summary.");

            printWriter.println("<li  class='ml-3 rpt-hover'><a onclick='loadFile(\"networkSummary.html\")'><i class='fa fa-sitemap mr-1'></i>Network</a></li>");

            // The network page is written only together with its link.
            if(!createNetworkSummary())
              Log.errorLog(className, "createMainPage", "", "", "status is false for creating Network Summary");
          } 

          if(reportSetting.isErrorsEnabled())
          {
            if(debugLevel > 3)
              Log.debugLogAlways(className, "createMainPage", "", "", "going to create errors summary.");

            printWriter.println("<li class='ml-3 rpt-hover'><a onclick='loadFile(\"errorsSummary.html\")'><i class='fa fa-times-circle  mr-1'></i>Errors</a></li>");

            // The result is not checked; any failure is only logged inside the method.
            createErrorsSummary();
          }
        }
      
        printWriter.println("</ul> ");
      }   

      // The metrics part appears with no setting, or when either metric section is on.
      if(reportSetting == null || reportSetting.isMetricsSummaryEnabled() || reportSetting.isMetricsChartsEnabled())
      {
        if(debugLevel > 3)
          Log.debugLogAlways(className, "createMainPage", "", "", "going to create Metrics summary and metrics charts.");

        printWriter.println("<h3 class='headerbar fnt-14 p-1 m-0 fnt-weight600'> Metrics Report</h3>");
        printWriter.println("<ul class='left-menu-bar'>");

        //metrics summary link, then metrics summary and charts
        if(reportSetting == null || reportSetting.isMetricsSummaryEnabled())
          printWriter.println("<li class='rpt-hover'><a onclick='loadFile(\"metricsSummary.html\")'><i class='fa fa-line-chart mr-1'></i>Metrics Summary</a></li>");

        // Adds one menu entry per metric chart page to this writer and writes metricsSummary.html.
        if(!createMetricsSummaryAndMetricsCharts(printWriter))
          Log.errorLog(className, "createMainPage", "", "", "status is false for createMetricsSummaryAndMetricsCharts");

        printWriter.println("</ul>"); 
      }

      printWriter.println("</div>");
      //end left sidebar

      printWriter.println("<div class='main-content p-2' id='rightPane'>");   
      // Right pane that loadFile fills with the chosen section page.
      printWriter.println("</div>");

      printWriter.println("</div>");
      
      // Hidden spinner shown while a section loads.
      printWriter.println("<div id ='loading' style='position:fixed;  z-index:99999; top:40%; left:54%;display:none;''>");
      printWriter.println("<img  src = '/netstorm/images/loading.gif' style='width:120px;'/>");
      printWriter.println("</div>");

      printWriter.println("</body>");
      printWriter.println("</html>");
      // Closing the writer flushes the buffered stream into index.html.
      printWriter.close();

      return true;
    }
    catch(Exception e){
      Log.stackTraceLog(className, "createMainPage", "", "", "Exception-", e);
      // The writer is closed on failure too, so whatever was written so far reaches the file.
      if(printWriter != null)
        printWriter.close();
    }
    return false;
  }

  /**
   * Writes the opening body tag with an onload that loads one section page. The order of choice
   * is: analysis summary; then the first enabled performance section in menu order; then metrics
   * summary; then the first metric chart page. With no setting it is metrics summary. If
   * performance summary is on but none of its sections qualify, or no flag is set at all, no body
   * tag is written.
   */
  private void createOnloadMethod(PrintWriter printWriter)
  {
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createOnloadMethod", "", "", "");
      
      if (reportSetting != null) {
        if (reportSetting.isAnalysisSummaryEnabled()) {
          printWriter.println("<body onload='loadFile(\"analysisSummary.html\")'>");
        } else if (reportSetting.isPerformanceSummaryEnable()) {
          // Session and transaction pages are passed over when test metrics are disabled, matching
          // the menu.
          if(reportSetting.isOverviewEnabled())
        printWriter.println("<body onload='loadFile(\"overviewSummary.html\")'>");
      else if(reportSetting.isSessionsEnabled() && !isTestMetricDisabled)
        printWriter.println("<body onload='loadFile(\"sessionsSummary.html\")'>");
      else if(reportSetting.isTransactionsEnabled() && !isTestMetricDisabled)
        printWriter.println("<body onload='loadFile(\"transactionsSummary.html\")'>");
      else if(reportSetting.isPagesEnabled())
        printWriter.println("<body onload='loadFile(\"pagesSummary.html\")'>");
      else if(reportSetting.isNetworkEnabled())
        printWriter.println("<body onload='loadFile(\"networkSummary.html\")'>");
      else if(reportSetting.isErrorsEnabled())
        printWriter.println("<body onload='loadFile(\"errorsSummary.html\")'>");
        } else if (reportSetting.isMetricsSummaryEnabled()) {
          printWriter.println("<body onload='loadFile(\"metricsSummary.html\")'>");
        } else if (reportSetting.isMetricsChartsEnabled()) {
          // The first chart page written by createMetricsSummaryAndMetricsCharts.
          printWriter.println("<body onload='loadFile(\"" + "NSChart0_-1.html" + "\")'>");
        }
      } else {
        printWriter.println("<body onload='loadFile(\"metricsSummary.html\")'>");
      }
    }
    catch(Exception e){
      Log.stackTraceLog(className, "createOnloadMethod", "", "", "Exception-", e);
    }
  }

  /**
   * Writes html/analysisSummary.html with the analysis table, the executive summary, the
   * conclusion, and the statistics summary when it has at least 8 rows. Table cells from
   * ReportGraphUtils are written as given; the two free-text blocks are HTML-escaped.
   */
  private boolean createAnalysisSummary()
  {
    PrintWriter printWriter;

    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createAnalysisSummary", "", "", "");

      // Reads the analysis rows for the window; the NDE flag goes in both through isContiniousMode
      // and directly from the request.
      String analysisSummaryArr[][] = ReportGraphUtils.getAndSetAnalysisSummary(debugLevel, numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), isContiniousMode, reportDataDTO.isNDE(), false, testRunDuration, reportDataDTO);

      String statisticsSummary[][] = null;

      // Statistics are skipped when test metrics are disabled, which also removes that section
      // below.
      if(!isTestMetricDisabled)
        statisticsSummary = ReportGraphUtils.getStatisticsSummary(timeBasedTestRunData, graphNames,reportDataDTO.isNetCloud());

      File outputFile = new File(htmlReportNameDir + "/html/analysisSummary.html");

      //create buffered stream over a FileOutputStream
      BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile));
      //create an object of PrintWriter
      printWriter = new PrintWriter(out);

      //start analysis summary    
      printWriter.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      printWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Analysis Summary</div>");
      printWriter.println(" </div>");

      if(analysisSummaryArr != null && analysisSummaryArr.length != 0) 
      {
        printWriter.println("<table class='reoprt-table fnt-11 reoprt-table-text-left'>");

        for(int i=0; i<analysisSummaryArr.length; i++)
        { 
          printWriter.println("<tr>");

          for(int j=0; j< analysisSummaryArr[i].length; j++)
          {
            // The first column is bold, and the very first cell also fixes the column width at
            // 20%.
            if(i == 0 && j == 0){
              printWriter.println("<td style='width: 20%' class='fnt-weight500'>" + analysisSummaryArr[0][0] + "</td>"); 
            }
            else if(j == 0)
              printWriter.println("<td  class='fnt-weight500'>" + analysisSummaryArr[i][j] + "</td>");  
            else
              printWriter.println("<td >" + analysisSummaryArr[i][j] + "</td>");
          }

          printWriter.println("</tr>");
        } 

        printWriter.println("</table>");
      } else {
        // Fallback table when there are no analysis rows.
        printWriter.println("<table class='reoprt-table fnt-11 reoprt-table-text-left' >");
        printWriter.println("<tr height='5'>");
        printWriter.println("<td width=20% class='fnt-weight500' align = left>No analysis summary present in testRun.</td>");
        printWriter.println("<tr height='5'>");
        printWriter.println("</tr></tr></table>");  
      }
      //analysis summary end

      //executive summary start
      printWriter.println("<div class='d-flex justify-content-start top-header2 my-3'>");
      printWriter.println("<div class='report-overview p-1'><i class='fa fa-file-text-o'></i></div>");
      printWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Executive Summary</div>");
      
      printWriter.println(" </div>");
      printWriter.println(" <div class='fnt-11'>");

      // Each line is escaped, and every space becomes "&nbsp" so that spacing is kept. Example:
      // "Load ok\nNo errors" writes "<p ...>Load&nbspok<br>" and then "No&nbsperrors</p>".
      String executiveSummaryArr[] = executiveSummary.split("\n");

      for(int i=0; i<executiveSummaryArr.length; i++)
      {
        if(i == 0)
          printWriter.println("<p style='word-break: break-all;'>" + escapeHtml(executiveSummaryArr[i]).replace(" ", "&nbsp") + "<br>");
        else if(i != executiveSummaryArr.length-1)
          printWriter.println(escapeHtml(executiveSummaryArr[i]).replace(" ", "&nbsp") + "<br>");
        else
          printWriter.println(escapeHtml(executiveSummaryArr[i]).replace(" ", "&nbsp") + "</p>");
      } 

      printWriter.println("</div>");
      //executive summary end

      //conclusion start
      printWriter.println("<div class='d-flex justify-content-start top-header2 my-3'>");
      printWriter.println("<div class='report-overview p-1'><i class='fa fa-calendar-check-o'></i></div>");
      printWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Conclusion</div>");
      printWriter.println(" </div>");
      printWriter.println(" <div class='fnt-11'>");

      // Handled the same way as the executive summary; init replaces the "" default, and a null
      // value throws here.
      String conclusionSummaryArr[] = conclusion.split("\n");

      for(int i=0; i<conclusionSummaryArr.length; i++)
      {
        if(i == 0)
          printWriter.println("<p style='word-break: break-all;'>" + escapeHtml(conclusionSummaryArr[i]).replace(" ", "&nbsp") + "<br>");
        else if(i != conclusionSummaryArr.length-1)
          printWriter.println(escapeHtml(conclusionSummaryArr[i]).replace(" ", "&nbsp") + "<br>");
        else
          printWriter.println(escapeHtml(conclusionSummaryArr[i]).replace(" ", "&nbsp") + "</p>");
      } 

      printWriter.println(" </div>");
      //conclusion summary end

      //statistics summary
      if(statisticsSummary != null && statisticsSummary.length >= 8)
      {
        // With fewer than 8 statistics rows the whole section is left out.
        printWriter.println("<div class='d-flex justify-content-start top-header2 my-3'>");
        printWriter.println("  <div class='report-overview p-1'><i class='fa fa-file-text-o'></i></div>");
        printWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Statistics Summary</div>");
        printWriter.println(" </div>");
        printWriter.println("<table class='reoprt-table fnt-11 reoprt-table-text-left'>");

        for(int i=0; i<statisticsSummary.length; i++)
        { 
          printWriter.println("<tr>");

          for(int j=0; j< statisticsSummary[i].length; j++)
          {
            if(i == 0 && j == 0){
              printWriter.println("<td style='width: 20%' class='fnt-weight500'>" + statisticsSummary[0][0] + "</td>"); 
            }
            else if(j == 0)
              printWriter.println("<td  class='fnt-weight500'>" + statisticsSummary[i][j] + "</td>");
            else
              printWriter.println("<td >" + statisticsSummary[i][j] + "</td>");
          }

          printWriter.println("</tr>");
        } 
        printWriter.println("</table>");
      }

      printWriter.close();
      return true;
    }
    catch(Exception e){
      Log.stackTraceLog(className, "createMainPage", "", "", "Exception-", e);
    }
    return false;
  }

  /**
   * Runs the page extended report command for the test run and stores its output in
   * vecCmdOut_product. Percentiles are sent as fractions. The time window is the whole run for
   * whole-run phases and the report window otherwise. Exceptions are logged and leave
   * vecCmdOut_product as it was.
   */
  public void runQueryForPagesData(double percentile[]){
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "runQueryForPagesData", "", "", "");

      String percentileStr = "";

      // Each percentile is divided by 100 and the results are joined with commas, so [50.0, 95.0]
      // becomes "0.5,0.95".
      for(int i = 0; i < percentile.length; i++)
      {
        double pct = percentile[i]/100;

        if(i == 0){
          percentileStr = pct + "";
        }
        else{
          percentileStr = percentileStr + "," + pct;
        }
      }

      String startTime = null;
      String endTime = null;

      // Aggregated phases need the full run, so the window is rebuilt from the scenario's start
      // time and duration.
      if(phaseName.equalsIgnoreCase("TotalRun") || phaseName.equalsIgnoreCase("Total Run") || phaseName.equalsIgnoreCase("Whole Scenario") || phaseName.equalsIgnoreCase("WholeScenario")) {  // Aggregated report case.
        // Double spaces in the start text are collapsed before it is parsed as MM/dd/yy HH:mm:ss.
        long startTimeStructForDB = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(numTestRun).replace("  ", " "), "MM/dd/yy HH:mm:ss", null);
        // End is the start plus the duration text, parsed with ':' separators into milliseconds.
        long endTimeStructForDB = startTimeStructForDB + ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(numTestRun), ":");
        startTime = String.valueOf(startTimeStructForDB);
        endTime = String.valueOf(endTimeStructForDB);
      } else {
        startTime = startDateTime;
        endTime = endDateTime;
      }

      // Both times are passed as epoch milliseconds.
      vecCmdOut_product = cmdExec.getResultByCommand("nsi_db_get_page_extended_report", " --testrun "+ numTestRun + " --percentiles "+ percentileStr + " --abs_starttime "+ startTime + " --abs_endtime "+ endTime + "", 0, "dorrerio", "root");
      }
      catch(Exception e){
        Log.stackTraceLog(className, "runQueryForPagesData", "", "", "Exception-", e);
      }
    }

  /**
   * This method will create the tables for the overview summary report: the scenario schedule and
   * phase tables, the general information, the performance summary and the network summary.
   * 
   * @param summaryHashMap Data in the HashMap format for prepare the table.
   * @param summaryRows Data in the form of String array.
   * @param avgArr Average values used for the color coding of the performance summary.
   * @return boolean Return true if the tables are created successfully else return false.
   */
  private boolean createOverviewSummaryTable(HashMap<String, String[][]> summaryHashMap, String[][] summaryRows, double[] avgArr)
  {
    // Writes every section into one file, in this order: load profile, schedule tables, test
    // comment, general information, performance summary and network. An exception at any point
    // returns false and leaves the file partly written.
    File file = null;
    BufferedOutputStream fos = null;
    PrintWriter fout = null;

    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "createOverviewSummaryTable", "", "", "");

      file = new File(htmlReportNameDir + "/html/" + "overviewSummary.html");
      fos = new BufferedOutputStream(new FileOutputStream(file));
      fout = new PrintWriter(fos);

      String reportType = "overview";
      String[] keys = null;
      int colNumber = 0;
      // Click handlers flip the sort icons when a header is clicked; they act on this page's
      // tables once it is loaded into the right pane.
      fout.println("<script>");
      // sorting of column
      fout.println("$('th').click(function(){");
      fout.println(" $(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
      fout.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
      fout.println("$(this).find('.fa').addClass('opc');");
      fout.println("});");
      fout.println("$('.ase').click(function(){");
      fout.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');");
      fout.println("});");
      fout.println("</script>");
      fout.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      fout.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Overview Summary</div>");
      fout.println("</div>");
      
      fout.println("<div class='fnt-10' >");
      fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Load Profile</h2>");
      fout.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>This section shows the details of properties configured in test run scenario .</div>");
      
      // Adds the overview description snippet when that file was copied in.
      createDescriptionContent(fout, reportType);
      fout.println("</div>");
   
      // Written in case of phase table available
      if (summaryHashMap != null && summaryHashMap.size() > 0)
      {
        String scnType = "";
        // Cleared when the Session Pacing column is hidden
        int isSessionPace = 1;
        // Fixed-session-rate scenarios have no Session Pacing column. Mixed mode adds a Scenario
        // Type column, which shifts every later column index by mixedModeFlag and widens the
        // header span.
        int mixedModeFlag = 0;
        int serialnoWidth = 5;
        String tableCls = "align-table3";
        
        // STYPE holds the scenario type in its first cell.
        if (summaryHashMap.containsKey("STYPE"))
        {
          scnType = summaryHashMap.get("STYPE")[0][0];
          if (scnType.equals("FIX_SESSION_RATE")) isSessionPace = 0;
          if (scnType.equals("MIXED_MODE")) mixedModeFlag = 1; //Script Type for Mixed Mode
          serialnoWidth = serialnoWidth + mixedModeFlag;
          if (scnType.equals("MIXED_MODE")) tableCls = "align-table4";
        }

        // Three map entries select the simple schedule layout; more than three select the advanced
        // layout with one phase table per group.
        if (summaryHashMap.size() == 3)
        {
          // Only Simple Phase Table is there

          if (summaryHashMap.containsKey("SCHEDULE"))
          {
            fout.println("<div style='width : 100% ;overflow-x : auto;'>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
                fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
            }
            else
            {
              fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table " + tableCls + " fnt-11'>");
            }
            fout.println("<thead>");
            fout.println("<tr>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
              // Header span is 6 for fixed session rate, otherwise serialnoWidth, which is 6 for
              // mixed mode and 5 for the rest.
              fout.println("<th colspan='6' class='table-sortable'>Scenario Type: " + htmlText(scnType) + " <span style='padding-left: 25px'> Schedule Type: SIMPLE</span></th>");
            }
            else
            {
                fout.println("<th colspan=" + serialnoWidth + " class='table-sortable'>Scenario Type: " + htmlText(scnType) + " <span style='padding-left: 25px'> Schedule Type: SIMPLE</span></th>");
            }
            fout.println("<th colspan='6'>Scenario Phases</th>");
            fout.println("</tr>");
            fout.println("<tr class='tableHeader'>");
            fout.println("<th >Group Name</th>");
            if (scnType.equals("MIXED_MODE"))
            {
              fout.println("<th >Scenario Type</th>");
            }
            fout.println("<th >User Profile</th>");
            fout.println("<th >Script Name</th>");
            if (scnType.equals("FIX_CONCURRENT_USERS")) 
            {
             	 fout.println("<th >Users(s)</th>");
            }
            else if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th >Session(s)</th>");
            }
            else
            {
             	 fout.println("<th >User(s)/Session(s)</th>");
            }
            fout.println("<th >Percentage</th>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th >Session(s) Rate</th>");
            }
            fout.println("<th >Start</th>");
            fout.println("<th >Ramp-Up</th>");
            fout.println("<th >Stabilization</th>");
            fout.println("<th >Duration</th>");
            fout.println("<th >Ramp-Down</th>");
            if (isSessionPace != 0) fout.println("<th >Session Pacing</th>");
            fout.println("</tr>");
            fout.println("</thead>");
            fout.println("<tbody>");
            if (summaryHashMap.containsKey("SCHEDULE"))
            {
              String keyValue[][] = summaryHashMap.get("SCHEDULE");
              int totalAssigned = 0;

              // For fixed session rate, a row whose sixth value is "-" has no rate of its own.
              // That cell shows the sum of column 3 over all such rows, truncated to int at each
              // step. Example: values 10.5 and 20 give (int)10.5 = 10, then (int)(10 + 20) = 30.
              if (scnType.equals("FIX_SESSION_RATE"))
              {
                for (int idx = 0; idx < keyValue.length; idx++)
                {
                  if (keyValue[idx][5].equals("-"))
                  {
                    totalAssigned = (int) (totalAssigned + Float.parseFloat(keyValue[idx][3]));
                  }
                }
              }

              for (int i = 0; i < keyValue.length; i++)
              {
                fout.println("<tr>");
                for (int j = 0; j < keyValue[i].length; j++)
                {
                  // Columns up to 5 + mixedModeFlag hold group data. For fixed session rate all of
                  // them are written, with "-" replaced by the total. Otherwise the column at 5 +
                  // mixedModeFlag is skipped.
                  if (j <= 5 + mixedModeFlag)
                  {
                    if (scnType.equals("FIX_SESSION_RATE"))
                    {
                      if (j < 5)
                      {
                        fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                      }
                      else
                      {
                        if (keyValue[i][j].equals("-"))
                        {
                          fout.println("<td>" + totalAssigned + "</td>");
                        }
                        else
                        {
                          fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                        }
                      }
                    }
                    else
                    {
                      if (j < 5 + mixedModeFlag)
                      {
                        fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                      }
                    }
                  }
                  else
                  {
                    // The later positions only place the phase cells. getPhaseString finds each
                    // phase by name anywhere in the row, not at index j. Position 11 +
                    // mixedModeFlag is Session Pacing, written only when that column is shown.
                    if (j == 6 + mixedModeFlag) 
                    fout.println("<td>" + getPhaseString(keyValue[i], "START") + "</td>");
                    else if (j == 7 + mixedModeFlag)
                    fout.println("<td>" + getPhaseString(keyValue[i], "RAMP_UP") + "</td>");
                    else if (j == 8 + mixedModeFlag)
                    fout.println("<td>" + getPhaseString(keyValue[i], "STABILIZATION") + "</td>");
                    else if (j == 9 + mixedModeFlag)
                    fout.println("<td>" + getPhaseString(keyValue[i], "DURATION") + "</td>");
                    else if (j == 10 + mixedModeFlag)
                    fout.println("<td>" + getPhaseString(keyValue[i], "RAMP_DOWN") + "</td>");
                    
                    else if (j == 11 + mixedModeFlag && isSessionPace != 0) 
                    fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                    
                   
                  }
                }
                fout.println("</tr>");
              }
            }
            fout.println("</tbody>");
            fout.println("</table>");
           
            fout.println("</div>");
            
          }
         
          // The page think time table is the same in both layouts.
          if (summaryHashMap.containsKey("PAGE_THINK_TIME"))
          {
      	    fout.println("<div  style='width : 100% ;overflow-x : auto; padding-top : 10px;'>");
            fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
            fout.println("<thead>");
            fout.println("<tr>");
            fout.println("<th colspan='3' class='table-sortable'>Page Think Time</th>");
            fout.println("</tr>");
            fout.println("<tr class='tableHeader'>");
            fout.println("<th >Group Name</th>");
            fout.println("<th >Page Name</th>");
            fout.println("<th >Think Time</th>");
            fout.println("</tr>");
            fout.println("</thead>");
            fout.println("<tbody>");
            String keyValue[][] = summaryHashMap.get("PAGE_THINK_TIME");

            // Rows are sorted on their first column.
            ReportGraphUtils.sortbyColumn(keyValue, colNumber);

            for (int i = 0; i < keyValue.length; i++)
            {
              String str = "";
              fout.println("<tr>");
              for (int j = 0; j < keyValue[i].length; j++)
              {
                // Three-value rows are written as they are. Longer rows write the first two values
                // and join the rest with spaces into the Think Time cell. Two-value rows get an
                // empty third cell.
                if (keyValue[i].length == 3)
                {
                  fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                }
                else if (keyValue[i].length > 3)
                {
                  if (j < 2)
                  {
                    fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                  }
                  else if(j >= 2)
                  {
                	str  = str + keyValue[i][j] + " ";
                  }
                }
                else
                {
                  fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                }
              }
              if (keyValue[i].length > 3)
              {
            	  fout.println("<td>" + htmlText(str) + "</td>");
              }
              if(keyValue[i].length == 2) fout.println("<td></td>");
              fout.println("</tr>");
            }
            fout.println("</tbody>");
            fout.println("</table>");
            fout.println("</div>");
          }
        }

        if (summaryHashMap.size() > 3)
        {  
          // More than 1 Phase is there
          // Phase Table

          if (summaryHashMap.containsKey("SCHEDULE"))
          {
            fout.println("<div style='width : 100% ;overflow-x : auto;'>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
            }
            else
            {
              fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table " + tableCls + " fnt-11'>");
            }
            fout.println("<thead>");
            fout.println("<tr>");
            if(scnType.equals("FIX_SESSION_RATE"))
            {
                fout.println("<th colspan='7' class='table-sortable'>Scenario Type: " + htmlText(scnType) + " <span style='padding-left: 25px'> Schedule Type: ADVANCE</span></th>");
            }  
            else
            {
            // Header span is serialnoWidth + mixedModeFlag + 1: 6 normally, 8 for mixed mode, and
            // a fixed 7 for fixed session rate.
            fout.println("<th colspan=" + (serialnoWidth + mixedModeFlag + 1) + " class='table-sortable'>Scenario Type: " + htmlText(scnType) + " <span style='padding-left: 25px'> Schedule Type: ADVANCE</span></th>");
            }
            fout.println("</tr>");
            fout.println("<tr class='tableHeader'>");
            fout.println("<th >Group Name</th>");
            if (scnType.equals("MIXED_MODE"))
            {
              fout.println("<th >Scenario Type</th>");
            }
            fout.println("<th >User Profile</th>");
            fout.println("<th >Script Name</th>");
            if (scnType.equals("FIX_CONCURRENT_USERS")) 
            {
              fout.println("<th >Users(s)</th>");
            }
            else if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th >Session(s)</th>");
            }
            else
            {
              fout.println("<th >User(s)/Session(s)</th>");
            }
            fout.println("<th >Percentage</th>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th >Session(s) Rate</th>");
            }
            if (isSessionPace != 0) fout.println("<th >Session Pacing</th>");
            fout.println("</tr>");
            fout.println("</thead>");
            fout.println("<tbody>");
            String keyValue[][] = summaryHashMap.get("SCHEDULE");
          

            // keys lists the group names from the schedule rows, plus "ALL" in the last slot when
            // the map has it. Each key then selects that group's phase table from the map.
            if (summaryHashMap.containsKey("ALL"))
            {
              keys = new String[keyValue.length + 1];
            }
            else keys = new String[keyValue.length];
            for (int i = 0; i < keyValue.length; i++)
            {
              keys[i] = keyValue[i][0];
              fout.println("<tr>");
              for (int j = 0; j < keyValue[i].length; j++)
              {
                if (j <= 5 + mixedModeFlag)
                {
                  if (scnType.equals("FIX_SESSION_RATE"))
                  {
                    fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                  }
                  else
                  {
                    if (j < 5 + mixedModeFlag)
                    {
                      fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                    }
                  }
                }
                else
                {
                  // Session Pacing cell, only when that column is shown
                  if (isSessionPace != 0) fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                } // end OUTER else
              } // end for
              fout.println("</tr>");
            } // end for row
            if (summaryHashMap.containsKey("ALL"))
            {
              keys[keys.length - 1] = "ALL";
            }
            
            fout.println("</tbody>");
            fout.println("</table>");
            fout.println("</div>");
            
          } // end if sechdule key
          
          // One phase table per key; groups without phase data are skipped.
          if (keys != null && keys.length > 0)
          {
            for (int k = 0; k < keys.length; k++)
            {
              // Skip a group that has no phase data
              String keyValue[][] = summaryHashMap.get(keys[k]);
              if(keyValue == null || keyValue.length == 0 || keyValue[0] == null)
                continue;
              fout.println("<div style='width : 100% ;overflow-x : auto; padding-top : 10px;'>");
              fout.println("<table id='perSummTable' summary='Phase statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
              fout.println("<thead>");
              fout.println("<tr>");
              fout.println("<th colspan='3' class='table-sortable'>" + htmlText(keys[k]) + "</th>");
              fout.println("</tr>");
              fout.println("<tr class='tableHeader'>");
              fout.println("<th >Phase Type</th>");
              fout.println("<th >Phase Name</th>");
              fout.println("<th >Properties</th>");
              fout.println("</tr>");
              fout.println("</thead>");
              fout.println("<tbody>");
              for (int i = 0; i < keyValue.length; i++)
              {
                if(keyValue[i] == null) 
                continue;
                for (int j = 0; j < keyValue[i].length; j++)
                {
                  if (keyValue[i][j] == null || keyValue[i][j].equalsIgnoreCase("")) 
                  continue;
                  fout.println("<tr>");
                  // Each phase entry reads "type name properties...": the first two words fill two
                  // cells and the rest is joined back together. Example: "RAMP_UP Phase1 10 users
                  // every 5 sec" gives RAMP_UP, Phase1 and "10 users every 5 sec ".
                  String k_phase[] = keyValue[i][j].split(" ");
                  String property = "";
                  for (int m = 2; m < k_phase.length; m++)
                  {
                    property += k_phase[m] + " ";
                  }
                  fout.println("<td>" + htmlText(k_phase[0]) + "</td>");
                  fout.println("<td>" + htmlText(k_phase[1]) + "</td>");
                  fout.println("<td>" + htmlText(property) + "</td>");
                  fout.println("</tr>");
                }
              }
              fout.println("</tbody>");
              fout.println("</table>");
              fout.println("</div>");
              
            }
          }

          if (summaryHashMap.containsKey("PAGE_THINK_TIME"))
          {
      	    fout.println("<div  style='width : 100% ;overflow-x : auto; padding-top : 10px;'>");
            fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
            fout.println("<thead>");
            fout.println("<tr>");
            fout.println("<th colspan='3' class='table-sortable'>Page Think Time</th>");
            fout.println("</tr>");
            fout.println("<tr class='tableHeader'>");
            fout.println("<th >Group Name</th>");
            fout.println("<th >Page Name</th>");
            fout.println("<th >Think Time</th>");
            fout.println("</tr>");
            fout.println("</thead>");
            fout.println("<tbody>");
           String keyValue[][] = summaryHashMap.get("PAGE_THINK_TIME");

            ReportGraphUtils.sortbyColumn(keyValue, colNumber);

            for (int i = 0; i < keyValue.length; i++)
            {
              String str = "";
              fout.println("<tr>");
              for (int j = 0; j < keyValue[i].length; j++)
              {
                if (keyValue[i].length == 3)
                {
                  fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                }
                else if (keyValue[i].length > 3)
                {
                  if (j < 2)
                  {
                    fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                  }
                  else if(j >= 2)
                  {
                    str  = str + keyValue[i][j] + " ";
                  }
                }
                else
                {
                  fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                }
              }
              
              if (keyValue[i].length > 3)
              {
                 fout.println("<td>" + htmlText(str) + "</td>");
              }
              if(keyValue[i].length == 2) fout.println("<td></td>");
              fout.println("</tr>");
            }
            fout.println("</tbody>");
            fout.println("</table>");
            fout.println("</div>");
          }
          
        } // more than 1 phase
        
      } // end if summaryHashMap !=null
   
      fout.println("<div class='fnt-10' >");
      fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Test Comment</h2>");
      fout.println("<div><span class='fnt-weight500' >Test Name  </span><span> "+htmlText(Scenario.getTestName(numTestRun)) +"</span>");
      // Test notes come from field 18 of the second output line of the test log command, split on
      // '|', and the value "NA" hides them. Output with fewer fields throws, and the whole
      // overview page fails.
      String tempArr[] = rptUtilsBean.split(cmdExec.getResultByCommand("nsu_show_test_logs", " -rlt " + numTestRun, 0, "dorrerio", "root").get(1), "|");
      if(tempArr[18] != null && !tempArr[18].equalsIgnoreCase("NA"))
        fout.println("<span style='padding-left: 20px;' class='fnt-weight500'>Test Notes  </span><span> "+htmlText(tempArr[18]) +"</span>");
      fout.println("</div>");
      fout.println("</div>");
          
      fout.println("<div class='fnt-10' >");
      fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>General Information</h2>");
      fout.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>");
      fout.println("This Section shows the basic characteristics of the  test run: start time, end time, and total duration.The charts depict the number of concurrent users, session per second, session duration,transaction per second, transaction response time, and the number of transaction errors count and percentage.");
      fout.println("</div>");
      
      createDescriptionContent(fout, reportType + "_general_info");
      
      fout.println("<table  summary='Performance summary table'  class='reoprt-table fnt-12'>");
      fout.println("<thead>");
      fout.println("<tr>");
      
      // NDE runs label these columns as session rather than test.
      if(reportDataDTO.isNDE())
    	 fout.println(" <th>Session Duration (hh:mm:ss)</th>");
      else
    	  fout.println(" <th>Test Duration (hh:mm:ss)</th>");
      if(reportDataDTO.isNDE())
        fout.println("<th>Session Start</th>");
      else
        fout.println("<th>Test Start</th>");
      if(reportDataDTO.isNDE())
        fout.println("<th>Session End</th>");	
      else
        fout.println("<th>Test End</th>");
      fout.println("</tr>");
      fout.println(" </thead>");
      fout.println(" <tbody>");
      fout.println("<tr>");
      fout.println("<td style=\"text-align:right;\">");
        
      String testStartTime = null;
      String testEndTime = null; 
      CommonUtils commonUtils= new CommonUtils();
      // The run's partition type decides how duration and start time are read.
      int testRunType= commonUtils.getTestRunPartitionType(numTestRun, null);
      long testDuration=0;
     
     if(reportDataDTO.isAutoStatsReport())
      {
        testStartTime=ReportGraphUtils.getTestRunStartTimeForAutoGeneratedReport(numTestRun, null);
        testDuration = new PartitionInfoUtils().getTestRunDurationByTestRun(numTestRun,testRunType);
      }
     else
     {
        testDuration = commonUtils.getTestRunDuration(numTestRun,testRunType,null);
        // collapse double spaces in the start time
        testStartTime = commonUtils.getTestRunStartTime(numTestRun, null).replace("  ", " ");
     }
        
      // End time is start plus duration, formatted back as MM/dd/yy HH:mm:ss.
      testEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString((ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", null) + testDuration) , "MM/dd/yy HH:mm:ss", null);
      fout.println(ExecutionDateTime.convertTimeToFormattedString(testDuration, ":"));
      fout.println("</td>");
      fout.println("<td>");
      fout.println(testStartTime);
      fout.println("</td>");
      fout.println("<td>");
      fout.println(testEndTime);
      fout.println("</td>");
      fout.println("</tr>");
      fout.println(" </tbody>");
      fout.println("</table>");
      
      // Overview images appear only when test metrics are shown and the run has graph group 1, 5
      // or 6.
      if(!isTestMetricDisabled && (graphNames.isGroupIdExist(1) || graphNames.isGroupIdExist(5) || graphNames.isGroupIdExist(6)))
      {
        fout.println("<div class='tab-description'>");
        fout.println("<img src='images/netstorm_Overview_Concurrent_Users.png' loading='lazy' onerror='recheckImgFunction(this);' alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Average_Transactions_Response_Time.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Transactions_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Session_Response_Time_Secs.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Session_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Transactions_Errors.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Transactions_Errors_Per.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
         fout.println(" </div>  </div>");
      }
        else
        {
          // This closing div ends the General Information block, matching the second div that the
          // image branch closes.
          fout.println(" </div>"+" No graph data is available for this Test Run.");
        }
       
        fout.println("<div class='fnt-10' >");
        fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Performance Summary</h2>");
        fout.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>");
        fout.println("This Section helps to evaluate the test results quickly and easily, this table gathers general performance characteristics: the number of errors  and runtime numbers of pages,transaction,sessions,urls.");
        fout.println("</div>");
      
      createDescriptionContent(fout, reportType + "_per_summ");
      fout.println("</div>");
      // The performance rows come from generatePageAndOverviewSummary; null means no table.
      if (summaryRows == null)
      {
        fout.println("No performance summary is available for this test run.");
      }
      else
      {
        // Overview mode gives plain headers with no sort handlers or filter box, and no total
        // footer.
        createHTMLTableWithColorCoding(summaryRows, fout, reportType, null, avgArr);
      }
      fout.println("<div class='fnt-10' >");
      fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Network</h2>");
      createDescriptionContent(fout, "network");
      fout.println("</div>");
      // The network table here uses the same data source and writer as the network page.
      String[][] networkData = ReportGraphUtils.getNetworkDataForPerformanceSummary(graphNames, isContiniousMode, timeBasedTestRunData, numTestRun, reportDataDTO.isIsonline(),reportDataDTO.isNetCloud(), Long.parseLong(endDateTime) - Long.parseLong(startDateTime));
      createNetworkSummaryTable(fout, networkData);

      // Closing flushes the page to disk.
      fout.close();
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createOverviewSummaryTable", "", "", "Exception-", e);
      return false;
    }
  }

  /**
   * Encodes a plain text value for output inside HTML content.
   */
  private static String htmlText(String value)
  {
    // Makes the same five entity replacements as escapeHtml; null gives null.
    if (value == null) return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Finds a phase value in a schedule row. Entries from index 6 up to, but not including, the last
   * one are read as "NAME rest", split at the first space. The rest of the first entry whose NAME
   * equals phaseName is returned, so an entry "RAMP_UP 10 users" with phaseName "RAMP_UP" gives
   * "10 users". Returns "-" when nothing matches.
   */
  public String getPhaseString(String[] valueSplit, String phaseName)
  {
    for(int j = 6; j < valueSplit.length - 1; j++) 
    {
      if(valueSplit[j] != null) 
      {
        String splitKeyValue[] = valueSplit[j].split(" ", 2);
        if(splitKeyValue[0].equals(phaseName))
          return splitKeyValue[1];
      }
    }
    return "-";
  }
  
  /**
   * Writes sessionsSummary.html or transactionsSummary.html from the given rows: a sort script, a
   * freeze script, title and description, the color-coded table, and one chart block per row. The
   * file name alone decides which kind is built; any other name leaves sectionName null. Returns
   * false only on exception.
   */
  private boolean createTransactionsSessionsSummaryTable(String tableData[][], String fileName, double[] sessionOrTxStatusArr) {
    try { 
          if(debugLevel > 0) Log.debugLogAlways(className,"createTransactionsSessionsSummaryTable","","","" ); 
          File writefileName = new File(htmlReportNameDir+"/html/"+fileName);       
          BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(writefileName));
          PrintWriter pw = new PrintWriter(stream);
          String sectionName = null;
          
          //Sorting
          pw.println("<script>");
          pw.println("$('th').click(function(){");
          pw.println(" $(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
          pw.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
          pw.println("$(this).find('.fa').addClass('opc');");
          pw.println("});");
          pw.println("$('.ase').click(function(){");
          pw.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');");
          pw.println("});");
          pw.println("</script>");
          
          // freezeTable is called on the wrapper class that createHTMLTableWithColorCoding writes
          // for this section.
          if(fileName.equalsIgnoreCase("transactionsSummary.html")) {//for Transactions 
            pw.println("<script >");
            pw.println("$('.transaction_header').freezeTable();");
            pw.println("</script>");
          }
          else if(fileName.equalsIgnoreCase("sessionsSummary.html")) {//for sessions
              pw.println("<script >");
              pw.println("$('.session_header').freezeTable();");
              pw.println("</script>");
            }
                      
          pw.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
          
          if(fileName.equalsIgnoreCase("transactionsSummary.html")) {//for Transactions 
            pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Transactions</div>");
            sectionName = "transaction"; 
          }
          else if(fileName.equalsIgnoreCase("sessionsSummary.html")) {//for sessions
            pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Sessions</div>");
            sectionName = "session";
          }
          pw.println("</div>");
          
          //Add description content of the summary
          createDescriptionContent(pw, sectionName);     
          
          //check for data in array, if exists show table else show message saying no data available
          if(tableData != null && tableData.length > 0)
          {
            // The last argument is the sorted percentile list, which drives the percentile
            // headers.
            createHTMLTableWithColorCoding(tableData, pw, sectionName, null, sessionOrTxStatusArr);
            
            if(fileName.equalsIgnoreCase("sessionsSummary.html"))
            {
              if(!createChartAreaWithTabForSessionsSummary(pw, tableData)) {
                Log.errorLog(className,"createChartAreaWithTabForSessionsSummary","","","" + " status is null ." ); 
              }  
            }  
            else if(fileName.equalsIgnoreCase("transactionsSummary.html")) 
            {
              if(!createChartAreaWithTabForTransactionsSummary(pw, tableData)) {
                Log.errorLog(className,"createChartAreaWithTabForTransactionsSummary","","","" + " status is null ." ); 
              }
            }   
          }
          else
          { 
            pw.println("<table>");
            pw.println("<tr height='5'>");
            // The no-data text is built from the part of the file name before the dot with
            // "Summary" removed, so sessionsSummary.html gives "No sessions available for this
            // test run."
            pw.println("<td >"+"No "+rptUtilsBean.split(fileName, ".")[0].replace("Summary", "") + " available for this test run."+"</td>");
            pw.println("</tr>");
            pw.println("</table>");
          }         
          pw.close();
          return true;
    }catch (Exception e){
      Log.stackTraceLog(className,"createTransactionsSessionsSummaryTable","","","Exception-" , e);
      return false;
    }
  }
  
  /**
   * Copies html/<section>_description.html into the page. Lines before the first one containing
   * "More....." are shown; that line loses the marker and gets More and Hide toggles. Every later
   * line goes into a hidden div that showContent and hideContent switch. A missing or empty file
   * writes nothing.
   */
  private void createDescriptionContent(PrintWriter pw, String sectionName)
  {
    try {
      if(debugLevel > 0) Log.debugLogAlways(className,"createDescriptionContent","","","method called" );
      // Description files are among the html assets copied from ToCopy in postProcessing, before
      // any page is written.
      ArrayList<String> lines = ReportGraphUtils.getContentFromFile(htmlReportNameDir+"/html/"+sectionName+"_description.html");
      
      if(lines != null && lines.size() > 0)
      {
        pw.println("<div class='fnt-12 px-2'>");
        boolean startNewDiv = false;
        boolean moreFound = false;
        for(int i = 0; i < lines.size(); i++)
        {
          String line = lines.get(i);
          if(line.contains("More.....") && moreFound == false)
          {
            moreFound = true;          
            // replaceAll treats the dots as any-character wildcards, which here match the marker's
            // own dots, so the first "More" and the five characters after it are removed.
            pw.println(line.replaceAll("More.....", ""));
            pw.println("<span onclick=\"showContent('" + sectionName + "')\" id='moreButton_" + sectionName + "' class='moreHidelink'>More...</span>");
            pw.println("<span onclick=\"hideContent('" + sectionName + "')\"id='hideButton_" + sectionName + "'  style='display:none;' class='moreHidelink'>Hide...</span>");
          }
          else if(moreFound == true)
          {
            // lines after the "More" marker go into a collapsible div
            if(startNewDiv == false)
            {
              pw.println("<div id='hideContent_" + sectionName + "' style='display: none;'>");
              startNewDiv = true;
            }
            pw.println(line);          
            // The hidden div is closed after the last line. When the marker is on the last line,
            // no hidden div is opened at all.
            if(i == (lines.size() - 1))
              pw.println("</div>");
          }
          else
            pw.println(line);          
        }
        pw.println("</div>");
      }
  }
  catch (Exception e){
    Log.stackTraceLog(className,"createDescriptionContent","","","Exception - " , e);
  }
}

  //Creates the html report table, coloring cells by the configured thresholds.
  private void createHTMLTableWithColorCoding(String[][] tran_datatoDisply, PrintWriter out, String reportName, String Heading, double[] pctvalue) {
    // Chooses the column layout from reportName and Heading, writes the headers while recording a
    // type for each column, then writes each data row with formatting, red error marking or
    // threshold colors. Exceptions are logged and leave the table partly written.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createHTMLTableWithColorCoding ", " for module " + reportName, " with sub table " + Heading, " method called.");
      // Runtime headers say sec when the configured transactionTimeUnit is Seconds, and ms
      // otherwise.
      String unit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String time_unit = "ms";
      if(unit.equalsIgnoreCase("Seconds")) time_unit = "sec";
      // These lists get one entry per displayed column, in header order. Body cells look them up
      // by column index to format values and to ask for threshold colors.
      ArrayList datatTypeList = new ArrayList();
      ArrayList displayColTypeList = new ArrayList();
      // Table id is the section name, plus _Heading for page tables, for example "page_overview";
      // the sort and filter handlers find the table by it.
      String tableId = reportName;
      if(Heading != null)
      {
       tableId = tableId+"_"+Heading; 
      }
      // Wrapper class names match the freezeTable calls that each page writes. Page tables need a
      // non-null Heading here.
      if(reportName.equalsIgnoreCase("transaction")){
        out.println("<div class='transaction_header' style='width : 100% ;overflow-x : auto;'>");}else if(reportName.equalsIgnoreCase("session")){
           out.println("<div class='session_header' style='width : 100% ;overflow-x : auto;'>");
        }else if(reportName.equalsIgnoreCase("page")){
           if(Heading.equalsIgnoreCase("overview")){
              out.println("<div class='page_overview_header' style='width : 100% ;overflow-x : auto;'>");
              }
              if(Heading.equalsIgnoreCase("bandwidth")){
              out.println("<div class='page_bandwidth_header' style='width : 100% ;overflow-x : auto;'>");}
              if(Heading.equalsIgnoreCase("networkTiming")){
              out.println("<div class='page_networkTiming_header' style='width : 100% ;overflow-x : auto;'>");
             }
        }else{
           out.println("<div style='width : 100% ;overflow-x : auto;'>");
      }
      
      out.println("<table id='" + tableId + "' summary='Performance summary table'  class='reoprt-table fnt-11'>");
      out.println("<thead>");
      out.println("<tr>");
      out.println(" <th  rowspan='2' class='table-sortable'>");
      //table header.
      if(reportName.equalsIgnoreCase("transaction")){
          out.println("<div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableId+"')\">Transaction Name<i class='fa opc fa-sort-alpha-asc ml-1'></i></div>");
        }else if(reportName.equalsIgnoreCase("session")){
           out.println("<div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableId+"')\">Session Name<i class='fa opc fa-sort-alpha-asc ml-1'></i></div>");
        }else if(reportName.equalsIgnoreCase("page")){
           out.println("<div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableId+"')\">Page Name<i class='fa opc fa-sort-alpha-asc ml-1'></i></div>");
        }else if(reportName.equalsIgnoreCase("overview")){
           out.println("<div>Summary</div>");
        }
      // Column 0 is the name column.
      datatTypeList.add(reportName);
      displayColTypeList.add("name");
      //add input box
      if(!reportName.equalsIgnoreCase("overview")){
      // Page tables append the table id to the filter box id, because three page tables share one
      // page.
      out.println("<div class='input-search py-1'>");
      if(reportName.equalsIgnoreCase("page")){
         out.println("<input type='text' name='search' placeholder='Enter filter substring' id='filterOption"+tableId+"' onkeyup=\"filterFuncation('"+tableId+"')\">");
      }else{
        out.println("<input type='text' name='search' placeholder='Enter filter substring' id='filterOption' onkeyup=\"filterFuncation('"+tableId+"')\">");
         }
      out.println("<button type='submit' class='search-button'><i class='fa fa-search'></i></button>");
      out.println("</div>");
      }
      out.println(" </th>");
      //condition for all header file.
      if(reportName.equalsIgnoreCase("transaction") || reportName.equalsIgnoreCase("session") || reportName.equalsIgnoreCase("overview") || (reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview"))){
        // Standard layout: Count has 4 columns (1 to 4), Errors 2 (5 and 6) and Runtime 4 (7 to
        // 10). Percentiles follow from 11, and page overview adds 4 segmentation columns after
        // them.
        out.println(" <th colspan='4'>Count</th>");
        out.println("<th colspan='2'>Errors</th>");
        out.println("<th colspan='4'>Runtime (" + time_unit + ")</th>");
        // Percentile columns need both a percentile list and data rows wider than 11 values.
        if(pctvalue != null && tran_datatoDisply[0].length > 11){
          out.println("<th colspan='" + pctvalue.length + "'>Runtime Percentiles (" + time_unit + ")</th>");
        }
        if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview")){
          out.println("<th colspan='4'>Runtime Segmentation (" + time_unit + ")</th>");  
        }
        out.println("</tr>");
        out.println("<tr class='tableHeader'>");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Total</th>");
        }else{
        // Name columns sort with 'T' and value columns with 'N', each by its column index.
        out.println("<th title='Click to sort'  onclick=\"SortTable(1,'N','"+tableId+"')\">Total<i class='fa ic fa-sort-numeric-desc ml-1'></i></th>");
        }
        displayColTypeList.add("Total");
        datatTypeList.add("Count");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>1/s</th>");
        }else{
        out.println("<th  title='Click to sort'  onclick=\"SortTable(2,'N','"+tableId+"')\">1/s<i class='fa ic fa-sort-numeric-desc ml-1'></i></th>");
        }
        displayColTypeList.add("tps");
        datatTypeList.add("Count");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>1/h*</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(3,'N','"+tableId+"')\">1/h*<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("tph");
        datatTypeList.add("Count");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>1/d*</th> ");
        }else{
        out.println("<th title='Click to sort' onclick=\"SortTable(4,'N','"+tableId+"')\">1/d*<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("tpd");
        datatTypeList.add("Count");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Total</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(5,'N','"+tableId+"')\">Total<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Total");
        datatTypeList.add("Errors");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>%</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(6,'N','"+tableId+"')\">%<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Pct");
        datatTypeList.add("Errors");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Avg</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(7,'N','"+tableId+"')\">Avg<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Avg");
        datatTypeList.add("res");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Min</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(8,'N','"+tableId+"')\">Min<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Min");
        datatTypeList.add("res");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Max</th> ");
        }else{
        out.println("<th title='Click to sort' onclick=\"SortTable(9,'N','"+tableId+"')\">Max<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Max");
        datatTypeList.add("res");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Std-Dev</th> ");
        }else{
        out.println("<th title='Click to sort' onclick=\"SortTable(10,'N','"+tableId+"')\">Std-Dev<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("StdDev");
        datatTypeList.add("res");
        // Percentile columns start right after Std-Dev at index 11, and the segmentation columns
        // continue from where they end.
        int colNo = 11;
        if(pctvalue != null && tran_datatoDisply[0].length > 11){
          int len = pctvalue.length;
          for(int loop = 0; loop < len; loop++){
            // The header label drops a zero fraction: 95.0 splits into "95" and "0", giving P95,
            // while 99.9 gives P99.9.
            String key = pctvalue[loop] + "";
            String[] pctValue = rptUtilsBean.split(key, ".");
            int ef = (Integer.parseInt(pctValue[1]));
            if(ef <= 0)key = pctValue[0];
            if(reportName.equalsIgnoreCase("overview")){
              out.println("<th>P" + key + "</th> ");
            }else{
              out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >P" + key + "<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
            }
            displayColTypeList.add("Pct" + key);
            datatTypeList.add("res");
            colNo = colNo+1;
          }
        }
        // In the body, each segmentation bucket takes two source values: a percentage, then a
        // count.
        if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview")){
          out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >\u22641,000<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Seg\u22641,000");
          datatTypeList.add("res");
          colNo = colNo +1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >\u22643,000<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Seg\u22643,000");
          datatTypeList.add("res");
          colNo = colNo +1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >\u22645,000<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Seg\u22645,000");
          datatTypeList.add("res");
          colNo = colNo +1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >>5,000<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Seg>5,000");
          datatTypeList.add("res");
        }
      }
      //condition for bandwidth. this is for page.
      else if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("bandwidth")){
        // Bandwidth layout: sent and received each have Total, 1/s, 1/min, 1/h, 1/d, Avg, Min and
        // Max, which makes 16 columns after the name.
        out.println(" <th colspan='8'>Bytes Sent</th>");
        out.println("<th colspan='8'>Bytes Received</th>");
        out.println("</tr>");
        out.println("<tr class='tableHeader'>");
        String[] suffixValueSelKey = {"BytesSent","BytesReceived"};
        int suffixLen = 2;
        int bColNo = 1;
        for(int loop = 0; loop < suffixLen; loop++){
          out.println("<th title='Click to sort'  onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">Total<i class='fa ic fa-sort-numeric-desc ml-1'></i></th>");
          displayColTypeList.add("Total");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th  title='Click to sort'  onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">1/s<i class='fa ic fa-sort-numeric-desc ml-1'></i></th>");
          displayColTypeList.add("tps");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">1/min<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("tpm");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">1/h<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("tph");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">1/d<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("tpd");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">Avg<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Avg");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">Min<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Min");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">Max<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Max");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo +1;
        }
      }
      //condition for networktiming. this is for page.
      else if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("networkTiming")){
        // Network timing layout: seven timings with Avg, Min and Max each, which makes 21 columns
        // after the name.
        out.println(" <th colspan='3'>DNS Time (" + time_unit + ")</th>");
        out.println("<th colspan='3'>Connect Time (" + time_unit + ")</th>");
        out.println(" <th colspan='3'>Send Time (" + time_unit + ")</th>");
        out.println("<th colspan='3'>Server Busy Time (" + time_unit + ")</th>");
        out.println(" <th colspan='3'>Receive Time (" + time_unit + ")</th>");
        out.println("<th colspan='3' title='Time To First Bytes'>Time To First (" + time_unit + ")</th>");
        out.println("<th colspan='3' title='Time To last Bytes'>Time To Last (" + time_unit + ")</th>");
        out.println("</tr>");
        out.println("<tr class='tableHeader' >");
        String[] suffixValueSelKey = {"dns","connect","send","server","receive","first","last"};
        int suffixLen = 7;
        int nColNo = 1;
        for(int loop = 0; loop < suffixLen; loop++){
          out.println("<th title='Click to sort' onclick=\"SortTable("+nColNo+",'N','"+tableId+"')\">Avg<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Avg");
          datatTypeList.add(suffixValueSelKey[loop]);
          nColNo = nColNo +1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+nColNo+",'N','"+tableId+"')\">Min<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Min");
          datatTypeList.add(suffixValueSelKey[loop]);
          nColNo = nColNo +1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+nColNo+",'N','"+tableId+"')\">Max<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Max");
          datatTypeList.add(suffixValueSelKey[loop]);
          nColNo = nColNo +1;
        }
      }
      out.println(" </tr>");
      out.println(" </thead>");
      out.println(" <tbody>");
      for(int kLoop = 0; kLoop < tran_datatoDisply.length; kLoop++){
        // The last row is the total row and goes in a footer, except in overview mode.
        if(kLoop == (tran_datatoDisply.length - 1) && !reportName.equalsIgnoreCase("overview"))out.println("<tfoot>");
        out.println("<tr>");
        String pageSummName = "";
        int col = 0;
        // A page row carries the full page name in source column 2. It is used only as the name
        // tooltip, with spaces turned into "&#013" line breaks, and is skipped as a cell.
        if(reportName.equalsIgnoreCase("page"))pageSummName = escapeHtml(tran_datatoDisply[kLoop][2]).replaceAll(" ", "&#013");
        for(int loop = 0; loop < tran_datatoDisply[kLoop].length; loop++){
          // From here on, col counts written cells and loop counts source values. They drift apart
          // after the skipped page column and after each two-value segmentation cell.
          if(reportName.equalsIgnoreCase("page") && loop == 2)continue;
          String dataValue = tran_datatoDisply[kLoop][loop];
          // Every value except the name is formatted by ReportGraphUtils for its column type; a
          // null result is logged and shown as "0".
          if(col != 0){
          dataValue = ReportGraphUtils.getFormattedvalueForPerSumm(tran_datatoDisply[kLoop][loop], reportName, (String) datatTypeList.get(col), (String) displayColTypeList.get(col)); 
          }
          if(dataValue == null){
            Log.errorLog(className, "makeTransSummaryForTransactionReport", "", "","dataValue is null .(" + tran_datatoDisply[kLoop][loop] + ")");
            dataValue = "0";
          }
          double dValue = 0;
          // Raw number used for colors and error tests; "NaN" and "-" count as 0.
          if(col != 0 && tran_datatoDisply[kLoop][loop] != null && !tran_datatoDisply[kLoop][loop].equals("NaN") && !tran_datatoDisply[kLoop][loop].equals("-")){ 
          dValue = Double.parseDouble(tran_datatoDisply[kLoop][loop]);
          }
          // Footer cells get fixed ids. In the page overview footer, each segmentation cell shows
          // a percentage with the raw value as its title and consumes the count value that follows
          // it.
          if(kLoop == (tran_datatoDisply.length - 1) && !reportName.equalsIgnoreCase("overview")){
            if(col == 0){
              if(reportName.equalsIgnoreCase("page")){
                out.println("<td vAlign='middle' width=20% id='ResultantTotalCol"+tableId+"'>" + escapeHtml(dataValue) + "</td>");
              }else{
                out.println("<td vAlign='middle' width=20% id='ResultantTotalCol'>" + escapeHtml(dataValue) + "</td>");
                }
            }else if( col == 6 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
              if(dValue <= 0){out.println("<td id='ColErrPercentage'>" + dataValue + "%</td>");
              }else{out.println("<td id='ColErrPercentage' class='red-td' >" + dataValue + "%</td>");}
            }else if(col == 5 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
              if(dValue > 0){out.println("<td class='red-td' id='ColErrTotal' >" + dataValue + "</td>");
              }else{out.println("<td  id='ColErrTotal' >" + dataValue + "</td>");}
            }else if(col > 10 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
              if(col > (10+pctvalue.length) && reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview")){out.println("<td id='ColPct"+col+"' title='"+tran_datatoDisply[kLoop][loop]+"%'>" + dataValue + "%</td>");
                loop = loop + 1;
              }else{
                out.println("<td id='ColPct"+col+"' >" + dataValue + "</td>");}
            }else{
            if(reportName.equalsIgnoreCase("page")){
            out.println("<td id='Col"+ (String) datatTypeList.get(col) +(String) displayColTypeList.get(col)+"' >" + dataValue + "</td>");
            }else{
            out.println("<td id='Col"+(String) displayColTypeList.get(col)+"' >" + dataValue + "</td>");}
            }
          }else{
            // Name cells: page rows show the name with the full name as title. Transaction and
            // session rows show only the last '>' part and link to the chartArea_<row> block that
            // the chart writers create for the same row index.
            if(col == 0){
              if(reportName.equalsIgnoreCase("page")){
              out.println("<td  title='"+pageSummName+"'><div>"+ escapeHtml(tran_datatoDisply[kLoop][loop]) +"</div></td>");
              }else if(reportName.equalsIgnoreCase("overview")){
              	out.println("<td><div>"+ escapeHtml(tran_datatoDisply[kLoop][loop]) +"</div></td>");
              }else if(reportName.equalsIgnoreCase("transaction") || reportName.equalsIgnoreCase("session")){
            String[] colvalueList = rptUtilsBean.split(tran_datatoDisply[kLoop][loop],">");
              out.println("<td  id=object_"+kLoop+"><a  href='#chartArea_"+kLoop+"'><div>"+ escapeHtml(colvalueList[(colvalueList.length-1)]) +"</div></a></td>");
                }else{
              out.println("<td  id=object_"+kLoop+"><a  href='#chartArea_"+kLoop+"'><div>"+ escapeHtml(tran_datatoDisply[kLoop][loop]) +"</div></a></td>");
            }
            }else{
              // A threshold color other than white or empty takes precedence over the red error
              // marking.
              String cColorCode = null;
              if(cavThresholdBasedColorProvider != null)
              {
                // Transaction and session names are cut to their last '>' part, the same form that
                // getObjectNames gives the provider.
                String objectName = tran_datatoDisply[kLoop][0];
                if(reportName.equalsIgnoreCase("transaction") || reportName.equalsIgnoreCase("session")){
                  String[] colvalueList = rptUtilsBean.split(objectName,">"); 
                  objectName = colvalueList[colvalueList.length - 1]; 
        }
                cColorCode = cavThresholdBasedColorProvider.getObjectColorBasedOnThreshold(dValue,reportName,(String) datatTypeList.get(col), (String) displayColTypeList.get(col),objectName);
              }
              // In non-footer rows, outside bandwidth and network timing tables, a positive error
              // percentage or error count is marked red.
              if(cColorCode != null && !cColorCode.equalsIgnoreCase("#FFFFFF") && !cColorCode.equalsIgnoreCase("")){
              	out.println("<td title='" + tran_datatoDisply[kLoop][loop] + "' style='background-color:"+cColorCode +";color: #FFF' class='fnt-weight600'>" + dataValue + "</td>");
              } else if(col == 6 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
                if(dValue <= 0){out.println("<td title='" + tran_datatoDisply[kLoop][loop] + "'>" + dataValue + "%</td>");
                }else{out.println("<td class='red-td' title='" + tran_datatoDisply[kLoop][loop] + "'>" + dataValue + "%</td>");}
             }else if(col == 5 && dValue > 0 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
                out.println("<td class='red-td' title='" + tran_datatoDisply[kLoop][loop] + "'>" + dataValue +"</td>");
            }else if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview") && (col > 10+pctvalue.length)){out.println("<td title='" + tran_datatoDisply[kLoop][loop+1] + " ( " + tran_datatoDisply[kLoop][loop] + "% ) '>" + dataValue + "%</td>");loop = loop + 1;
            }else{out.println("<td title='" + tran_datatoDisply[kLoop][loop] + "'>" + dataValue +"</td>");}
            }
          }
          // col moves once per written cell, which keeps it aligned with the header type lists.
          col = col+1;
        }
        out.println("</tr>");
        if(kLoop == (tran_datatoDisply.length - 1) && !reportName.equalsIgnoreCase("overview"))out.println("</tfoot>");
      }
      out.println("</tbody></table>");
      out.println("</div>");
    } catch (Exception e) {
      Log.stackTraceLog(className, "createHTMLTableWithColorCoding", "", "", "Exception - ", e);
    }
  }

  //this function will write body of slideBar and its tab.
  private boolean createChartAreaWithTabForSessionsSummary(PrintWriter writerhtml, String[][] sessionNames)
  {
    // Writes the chart area below the sessions table: an Overall block with five tabs, then one
    // block per session row except the last, which is the total row. Each block's id chartArea_<i>
    // matches the row link in the table, and its Back to table link points at object_<i>.
    try {
    if (debugLevel > 0) Log.debugLogAlways(className, "createChartAreaWithTabForSessionsSummary", "", "", "");

    writerhtml.println("<div id='chartArea'><div  class='d-flex justify-content-between top-header2 my-3'>");
    writerhtml.println("<div><i class='fa fa-bar-chart report-overview p-2'></i>");
    writerhtml.println("<span class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Overall</span></div>");
    writerhtml.println(" </div>");

    // tab button

    writerhtml.println("<div class='tabs-button'>");
    writerhtml.println("<ul class='tabs-btn-list'>");
    writerhtml.println("<li class='tab active' onclick='onTabView(event,\"chartArea_Overview\",\"chartArea\");'>Overview</li>");
    writerhtml.println("<li  class='tab' onclick='onTabView(event,\"chartArea_Average\",\"chartArea\");'>Average</li>");
    writerhtml.println("<li class = 'tab' onclick='onTabView(event,\"chartArea_Count\",\"chartArea\");'>Count/s</li>");
    writerhtml.println("<li  class='tab' onclick='onTabView(event,\"chartArea_Arrival_Rate\",\"chartArea\");'>Arrival Rate</li>");
    writerhtml.println("<li class='tab' onclick='onTabView(event,\"chartArea_Concurrent_Users\",\"chartArea\");'>Concurrent Users</li>");
    writerhtml.println("</ul></div>");

    // Tab Description
    writerhtml.println("<div class='tab-description-show tab-description' id='chartArea_Overview'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("<img src='images/netstorm_Session_Slab_Bar.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt=''   class='graph-img'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Errors.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt=''class='graph-img'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Errors_Per.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    
    writerhtml.println("</div>");

    // Tab Description
    writerhtml.println("<div class='tab-description-hide tab-description' id='chartArea_Average'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("</div>");

    // Tab Description
    writerhtml.println("<div class='tab-description-hide tab-description' id='chartArea_Count'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("</div>");

    // Tab Description
    writerhtml.println("<div class='tab-description-hide tab-description' id='chartArea_Arrival_Rate'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Arrival_Rate.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("</div>");

    // Tab Description
    writerhtml
        .println("<div class='tab-description-hide tab-description' id='chartArea_Concurrent_Users'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Concurrent_Users.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("</div>");

    writerhtml.println("</div>");

    int length = sessionNames.length;

    // length - 1 leaves out the total row.
    for (int i = 0; i < length - 1; i++) 
    {
      // A row named Overall means the run has no session groups; that row gets no chart block.
      if (sessionNames[i][0].equalsIgnoreCase("Overall")) Log.errorLog(className, "createTransactionsSessionSummary", "", "", "vecNames is null for session ,test run not having any group in sessions.");
      else {
        String chartAreaHeader = "chartArea" + "_" + i;

        // start div of Slider
        writerhtml.println("<div id='" + chartAreaHeader + "'>");

        writerhtml.println("<div  class='d-flex justify-content-between top-header2 my-3'>");
        // header of Slider
        String[] sessionFlowpathNames = rptUtilsBean.split(sessionNames[i][0], ">");
        // The title uses the last '>' part, cut to 90 characters plus "..." when longer; the image
        // names use the full row name.
        String sessionFlowpathName = sessionFlowpathNames[sessionFlowpathNames.length - 1];
        writerhtml.println("<div title='" + escapeHtml(sessionFlowpathName) + "'><i class='fa fa-bar-chart report-overview p-2'></i>");
        if (sessionFlowpathName.length() > 90) sessionFlowpathName = sessionFlowpathName.substring(0, 90) + "...";
        writerhtml.println("<span class='p-1 px-2 fnt-weight600 fnt-14 color-blue'>" + escapeHtml(sessionFlowpathName) + "</span></div>");
        // The back link targets object_<i>, the id of the table's name cell for row i.
        writerhtml.println("<div class='p-1 fnt-weight600 fnt-14 color-blue'><a id='backTotable' href='#object_"+i+"'>Back to table</a></div>");
        writerhtml.println(" </div>");

        // tab button
        writerhtml.println("<div class='tabs-button'>");
        writerhtml.println("<ul class='tabs-btn-list'>");
        writerhtml.println("<li class='tab active' onclick='onTabView(event,\"" + chartAreaHeader + "_Overview\",\"" + chartAreaHeader + "\");'>Overview</li>");
        writerhtml.println("<li  class='tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Average\",\"" + chartAreaHeader + "\");'>Average</li>");
        writerhtml.println("<li class = 'tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Count\",\"" + chartAreaHeader + "\");'>Count/s</li>");
        writerhtml.println("<li  class='tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Arrival_Rate\",\"" + chartAreaHeader + "\");'>Arrival Rate</li>");
        writerhtml.println("<li  class='tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Concurrent_Users\",\"" + chartAreaHeader + "\");'>Concurrent Users</li>");
        writerhtml.println("</ul></div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-show tab-description' id=\"" + chartAreaHeader + "_Overview\">");
        // Image file names are the escaped full row name, with a fixed prefix and a suffix for
        // each chart kind.
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + ".png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Slab_Bar.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Errors_Count.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Errors_Per.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println(" </div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-hide tab-description' id=\"" + chartAreaHeader + "_Average\">");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + ".png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println(" </div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-hide tab-description' id=\"" + chartAreaHeader + "_Count\">");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println(" </div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-hide tab-description' id=\"" + chartAreaHeader + "_Arrival_Rate\">");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Arrival_Rate.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println(" </div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-hide tab-description' id=\"" + chartAreaHeader + "_Concurrent_Users\">");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Concurrent_Users.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");

        writerhtml.println(" </div>");

        writerhtml.println("</div></div>");
      }
    }
    return true;
    } catch(Exception ex) {
       Log.stackTraceLog(className, "createChartAreaWithTabForSessionsSummary", "", "", "Exception-", ex);
       return false;
    }
  }


  /**
   * Same layout as the sessions chart area, but with three tabs: Overview, Average and Count/s.
   * Every row except the last (total) row gets a block, with no Overall check.
   */
  private boolean createChartAreaWithTabForTransactionsSummary(PrintWriter printWriter, String[][] allTransaction)
  {
   try {
    if(debugLevel > 0) Log.debugLogAlways(className, "createChartAreaWithTabForTransactionsSummary", "", "", "");  

    printWriter.println("<div id='chartArea'><div  class='d-flex justify-content-between top-header2 my-3'>");
    printWriter.println("<div><i class='fa fa-bar-chart report-overview p-2'></i>");
    printWriter.println("<span class='p-1 px-2 fnt-weight600 fnt-14 color-blue'>Overall</span></div>");
    printWriter.println(" </div>");

    // tab button
    printWriter.println("<div class='tabs-button'>");
    printWriter.println("<ul class='tabs-btn-list'>");
    printWriter.println("<li class='tab active' onclick='onTabView(event,\"chartArea_Overview\",\"chartArea\");'>Overview</li>");
    printWriter.println("<li  class='tab' onclick='onTabView(event,\"chartArea_Average\",\"chartArea\");'>Average</li>");
    printWriter.println("<li class = 'tab' onclick='onTabView(event,\"chartArea_Count\",\"chartArea\");'>Count/s</li>");
    printWriter.println("</ul></div>");

    // Tab 1 Description
    printWriter.println("<div class='tab-description-show tab-description' id='chartArea_Overview' >");
    printWriter.println("<img src='images/netstorm_Transaction_Overview.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("<img src='images/netstorm_Transaction_Overview_Slab_Bar.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("<img src='images/netstorm_Transaction_Overview_Errors.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("</div>");

    // Tab 2 Description
    printWriter.println("<div class='tab-description-hide tab-description' id='chartArea_Average'>");
    printWriter.println("<img src='images/netstorm_Transaction_Overview.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("</div>");

    // Tab 3 Description
    printWriter.println("<div class='tab-description-hide tab-description' id='chartArea_Count'>");
    printWriter.println("<img src='images/netstorm_Transaction_Overview_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("</div>");

    printWriter.println("</div>");
    
    // Blocks are named by row index, so each one matches the link in its table row.
    for(int i=0 ; i < allTransaction.length - 1; i++) 
    {
      String chartAreaHeader = "chartArea" + "_" + i;
      String[] transactionName = rptUtilsBean.split(allTransaction[i][0], ">");

      printWriter.println("<div id='" + chartAreaHeader + "'>");
      printWriter.println("<div  class='d-flex justify-content-between top-header2 my-3'>");
  
      String transName = transactionName[transactionName.length - 1];
      printWriter.println("<div title='" + escapeHtml(transName) + "'><i class='fa fa-bar-chart report-overview p-2'></i>");
      if(transName.length() > 90) transName = transName.substring(0, 90) + "...";
      printWriter.println("<span class='p-1 px-2 fnt-weight600 fnt-14 color-blue'>" + escapeHtml(transName) + "</span></div>");
      printWriter.println("<div class='p-1 fnt-weight600 fnt-14 color-blue'><a id='backTotable' href='#object_"+i+"'>Back to table</a></div>");
      printWriter.println(" </div>");
      // tab button
      printWriter.println("<div class='tabs-button'>");
      printWriter.println("<ul class='tabs-btn-list'>");
      printWriter.println("<li class='tab active' onclick='onTabView(event,\"" + chartAreaHeader + "_Overview\",\"" + chartAreaHeader + "\");'>Overview</li>");

      printWriter.println("<li  class='tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Average\",\"" + chartAreaHeader + "\");'>Average</li>");
      printWriter.println("<li class = 'tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Count\",\"" + chartAreaHeader + "\");'>Count/s</li>");
      printWriter.println("</ul></div>");
    
      // Tab Description
      printWriter.println("<div class='tab-description-show tab-description' id='" + chartAreaHeader + "_Overview' >");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + ".png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + "_Slab_Bar.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + "_Errors_Count.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      printWriter.println(" </div>");

      // Tab Description
      printWriter.println("<div class='tab-description-hide tab-description' id='" + chartAreaHeader + "_Average'>");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + ".png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      printWriter.println(" </div>");

      // Tab Description
      printWriter.println("<div class='tab-description-hide tab-description' id='" + chartAreaHeader + "_Count' >");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + "_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");      
      printWriter.println(" </div>");

      printWriter.println("</div></div>");
    }
    return true;
   }catch(Exception ex){
    Log.stackTraceLog(className, "createChartAreaWithTabForTransactionsSummary", "", "", "Exception-", ex);
    return false;
   }
  }

  /**
   * Writes pagesSummary.html with Overview, Bandwidth and Network Timing tabs built from the page
   * extended report output. It reuses the output already fetched by the overview step in the same
   * task, and runs the query itself only when overview is off. When the output gives at most one
   * table, it writes a no-data message instead.
   */
  private boolean createPagesSummary(double[] netCavColsData) 
  {
   try {
    if(debugLevel > 0) Log.debugLogAlways(className, "createPagesSummary", "", "", "");
    
    File file = new File(htmlReportNameDir+ "/html/pagesSummary.html");
    BufferedOutputStream bufOutStreamForSummary = new BufferedOutputStream(new FileOutputStream(file));
    PrintWriter writerhtml = new PrintWriter(bufOutStreamForSummary);

    ArrayList arrPagesData = null;

    // if overview is not enabled, query data for pages table
    if (!reportSetting.isOverviewEnabled()) runQueryForPagesData(netCavColsData);

    // The output must exist and be non-empty before it is parsed.
    if ((vecCmdOut_product != null && vecCmdOut_product.size() > 0))
    {
      // test duration in milliseconds
      long testDurationMs = Long.parseLong(endDateTime) - Long.parseLong(startDateTime);
      // The report window in milliseconds is converted to seconds for the rate columns.
      arrPagesData = ReportGraphUtils.getPagesDataForPerformanceSummary(vecCmdOut_product, netCavColsData.length, rptUtilsBean.convertMilliSecToSecs(testDurationMs), false);
    }
    // Fewer than two tables count as no data.
    if ((arrPagesData == null) || (arrPagesData.size() <= 1))
    {
      Log.errorLog(className, "createPagesSummary", "", "", "output from shell is null or empty.");
      
      writerhtml.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      writerhtml.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Pages Summary</div>");
      writerhtml.println("</div>");
      writerhtml.println("<table>");
      writerhtml.println("<tr height='5'>");
      String[] ddrStatus = Scenario.getKeywordValues("G_REPORTING", numTestRun);
      // When the second value of the G_REPORTING keyword is "0" or "1", the message says page data
      // is off; any other value says the data was not uploaded.
      if (ddrStatus != null && (ddrStatus[1].equals("0") || ddrStatus[1].equals("1"))) writerhtml.println("<td >No Pages data available for this test run due to ddr is off.</td>");
      else writerhtml.println("<td >No Pages data uploaded in database for this test run.</td>");
      writerhtml.println("</tr>");
      writerhtml.println("</table>");
    } else
    {
      // sorting for overview table
      writerhtml.println("<script>");
      writerhtml.println("$('th').click(function(){");
      writerhtml.println(" $(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
      writerhtml.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
      writerhtml.println("$(this).find('.fa').addClass('opc');");
      writerhtml.println("});");
      writerhtml.println("$('.ase').click(function(){");
      writerhtml.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');");
      writerhtml.println("});"); // sorting for overview table end
      writerhtml.println("</script>");

      // The freeze calls target the wrapper classes of the three page tables.
      writerhtml.println("<script>");
      writerhtml.println("$('.page_overview_header').freezeTable();");
      writerhtml.println("$('.page_bandwidth_header').freezeTable();");
      writerhtml.println("$('.page_networkTiming_header').freezeTable();");
      writerhtml.println("</script>");

      // Pages Summary heading
      writerhtml.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      writerhtml.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Pages</div>");
      writerhtml.println("</div>");
      
      // description content
      createDescriptionContent(writerhtml, "page");

      // tab button
      writerhtml.println("<div id='networkTableTabs'>");
      writerhtml.println("<div class='tabs-button'>");
      writerhtml.println("<ul class='tabs-btn-list'>");
      writerhtml.println("<li class='tab active' onclick='onTabView(event,\"table_Overview\",\"networkTableTabs\");'>Overview</li>");
      writerhtml.println("<li  class='tab' onclick='onTabView(event,\"table_Bandwidth\",\"networkTableTabs\");'>Bandwidth</li>");
      writerhtml.println("<li class='tab' onclick='onTabView(event,\"table_Network_Timing\",\"networkTableTabs\");'>Network Timing</li>");
      writerhtml.println("</ul></div>");

      // Tab: Overview
      int OVERVIEW_INDX = 0;
      // Positions of the three tables in the list returned by getPagesDataForPerformanceSummary.
      int BANDWIDTH_INDX = 1;
      int NETWORK_TIMING_INDX = 2;

      writerhtml.println("<div class='tab-description-show tab-description' id='table_Overview'>");
      // Only the overview table gets the percentile list, which also sets its number of percentile
      // columns.
      createHTMLTableWithColorCoding((String[][]) arrPagesData.get(OVERVIEW_INDX), writerhtml, "page", "overview", netCavColsData);
      writerhtml.println("</div>");
      // Tab: Bandwidth
      writerhtml.println("<div class='tab-description-hide tab-description' id='table_Bandwidth'>");
      // Bandwidth and network timing tables take no percentile columns.
      createHTMLTableWithColorCoding((String[][]) arrPagesData.get(BANDWIDTH_INDX), writerhtml, "page", "bandwidth", null);
      writerhtml.println("</div>");
      // Tab: Network Timing
      writerhtml.println("<div class='tab-description-hide tab-description' id='table_Network_Timing'>");
      createHTMLTableWithColorCoding((String[][]) arrPagesData.get(NETWORK_TIMING_INDX), writerhtml, "page", "networkTiming", null);
      writerhtml.println("</div>");

      writerhtml.println("</div>");
    }

    writerhtml.close();

    return true;
  }catch(Exception ex){
    Log.stackTraceLog(className, "createPagesSummary", "", "", "Exception-", ex);
    return false;
  }
  }

  /**
   * Method for creating the network summary page with the network table,
   * network charts and the hosts / HTTP response code tables
   * 
   * @return
   */
  private boolean createNetworkSummary()
  {
    // Writes networkSummary.html: sort and freeze scripts, description, the network table, three
    // throughput charts, and the hosts and HTTP response code tables. Each part logs a false
    // result and the page is still completed.
    String tableData[][] = null;
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createNetworkSummary", "", "", "");
      File networkSummaryHTML = new File(htmlReportNameDir + "/html/networkSummary.html");

      BufferedOutputStream bufSummaryHTML = new BufferedOutputStream(new FileOutputStream(networkSummaryHTML));
      PrintWriter writerSummaryHTML = new PrintWriter(bufSummaryHTML);
      // One click handler toggles either the alphabetic or the numeric icons, depending on whether
      // the clicked header has a text sort link.
      writerSummaryHTML.println("<script>$('th').click(function(){");
      writerSummaryHTML.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
      writerSummaryHTML.println("$(this).parents('.reoprt-table').find('.fa').addClass('ic');");
      writerSummaryHTML.println("if($(this).find('.ase').length > 0){");
      writerSummaryHTML.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-desc fa-sort-alpha-asc');");
      writerSummaryHTML.println("$(this).find('.ase').find('.fa').toggleClass('ic opc');}");
      writerSummaryHTML.println("else{");
      writerSummaryHTML.println("$(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
      writerSummaryHTML.println("$(this).find('.fa').toggleClass('ic opc');}});");

      writerSummaryHTML.println("$('.ase').click(function(){");
      writerSummaryHTML.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');});");

      writerSummaryHTML.println("</script>");

      writerSummaryHTML.println("<script type='text/javascript'>");
      writerSummaryHTML.println("$('.network_header').freezeTable();");
      writerSummaryHTML.println("$('.network_host_header').freezeTable();");
      writerSummaryHTML.println("$('.network_response_code_header').freezeTable();");
      writerSummaryHTML.println("</script>");

      // The window length in milliseconds is passed for the rate figures.
      tableData = ReportGraphUtils.getNetworkDataForPerformanceSummary(graphNames, isContiniousMode, timeBasedTestRunData, numTestRun, reportDataDTO.isIsonline(), reportDataDTO.isNetCloud(), Long.parseLong(endDateTime) - Long.parseLong(startDateTime));
      writerSummaryHTML.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      writerSummaryHTML.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Network</div></div>");
      writerSummaryHTML.println("<div class='fnt-10' >");
      writerSummaryHTML.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Network</h2></div>");
      
      
      createDescriptionContent(writerSummaryHTML, "network");

      if(!createNetworkSummaryTable(writerSummaryHTML,tableData))
      {
        Log.errorLog(className, "createTransactionsSessionsSummaryTable", "", "", " status is false .");
      }
      if(!createChartAreaForNetworkSummary(writerSummaryHTML))
      {
        Log.errorLog(className, "createChartAreaWithTabForTransactionsSummary", "", "", " status is false .");
      }
      
      if(!createTableForHostAndHTTPRequestTable(writerSummaryHTML))
      {
        Log.errorLog(className, "createTableForHostAndHTTPRequestTable", "", "", " status is false .");
      }
    
      writerSummaryHTML.close();
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createNetworkSummary", "", "", "Exception-", e);
      return false;
    }
  }

  /**
   * Method to create network summary table
   * 
   * @param writerSummaryHTML
   * @param tableData
   * @return
   */
  private boolean createNetworkSummaryTable(PrintWriter writerSummaryHTML, String tableData[][])
  {
    // Writes the network table inside a network_header div, for freezeTable. The first column is
    // written raw. A value of the form "number unit" is trimmed and comma-formatted with its unit
    // kept, a plain number is formatted alone, and a null cell stays empty. A null table writes a
    // no-data line and returns false.
    double formatData=0; 
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createNetworkSummaryTable", "", "", "method called.");
      if (tableData == null)
      {
        Log.errorLog(className, "createNetworkSummaryTable", "", "", "tableData is null");
        writerSummaryHTML.println("No Network data is available for this test run.");
        return false;
      }
      
      writerSummaryHTML.println("<div class='network_header'>");
      writerSummaryHTML.println("<table id='perSummTable' summary='Performance summary table'  class='reoprt-table fnt-12'>"); 
      writerSummaryHTML.println("<thead><tr><th></th><th>Total</th><th>1/s</th><th>1/h</th><th>1/d</th></tr></thead><tbody>");
      
      for (int i = 0; i < tableData.length; i++)
      {
        writerSummaryHTML.println("<tr>");
        for (int j = 0; j < tableData[i].length; j++)
        {
          if(j==0)
          {
              writerSummaryHTML.println("<td>" + tableData[i][j] + "</td>");
          }
          else
          {
              if(tableData[i][j] == null)
                writerSummaryHTML.println("<td></td>");
              else if ((tableData[i][j] != null) && (tableData[i][j].split(" ").length > 1))
              {
                // The number before the space is formatted, the unit after it is appended, and the
                // raw text becomes the tooltip.
                formatData = ReportUtils.getTrimedFormatData(Double.parseDouble(tableData[i][j].split(" ")[0]));
                writerSummaryHTML.println("<td title='" + tableData[i][j] + "'>" + ReportUtils.getCommaSepratedData(formatData) + " " + tableData[i][j].split(" ")[1] + "</td>");
              }
              else
              {
                 formatData = ReportUtils.getTrimedFormatData(Double.parseDouble(tableData[i][j]));
                 writerSummaryHTML.println("<td title='" + tableData[i][j] + "'>" + ReportUtils.getCommaSepratedData(formatData) + "</td>");
              } 
           }   
         }
        writerSummaryHTML.println("</tr>");
      }// end of for loop
      writerSummaryHTML.println("</tbody></table>");
      writerSummaryHTML.println("</div>");
      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createNetworkSummaryTable", "", "" , "Exception -", ex);
      return false;
    }
  }

  /**
   * Method for adding the request completion and sent/receive throughput images
   * 
   * @param writerSummaryHTML
   * @return
   */
  private boolean createChartAreaForNetworkSummary(PrintWriter writerSummaryHTML)
  {
    // Adds three fixed throughput chart images; returns true unless writing throws.
    String headImageName[] = null;
    int imageSize = 0;

    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createChartAreaWithTabForNetworkSummary", "", "", "method called");

      writerSummaryHTML.println("<div>");

      headImageName = new String[] { "netstorm_Network_Request_Com_Per_Sec.png", "netstorm_Vusers_Sent_Throughput.png", "netstorm_Vusers_Receive_Throughput.png" };
      imageSize = headImageName.length;
      for (int i = 0; i < imageSize; i++)
      {
        writerSummaryHTML.println("<img src='images/" + headImageName[i] + "'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      }
      writerSummaryHTML.println("</div>");

      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createChartAreaWithTabForNetworkSummary", "", "", "Exception-", e);
      return false;
    }
  }

  /**
   * Method to create the Hosts and HTTP Response Codes tables
   * 
   * @param writerSummaryHTML
   * @return
   */
  private boolean createTableForHostAndHTTPRequestTable(PrintWriter writerSummaryHTML)
  {
    // Writes the Hosts section and the HTTP Response Codes section, in that order. Each row is a
    // name, a count and a percentage, and the last row is wrapped in a footer. When host data is
    // empty the message says whether server IP metrics were off; empty response code data gets a
    // plain message.
    String[][] tableData = null;

    long duration;
    String tableName = null;
    String[] dataValues;
    
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createTableForHostAndHTTPRequestTable", "", "", "method called.");
      // Index 0 is Hosts and index 1 is HTTP Response Codes; several branches below test the index
      // rather than the name.
      String nameOfTable[] = new String[]{"Hosts", "HTTP Response Codes" } ;
      duration = Long.parseLong(endDateTime) - Long.parseLong(startDateTime);
      
      for(int i=0; i<nameOfTable.length; i++)
      {
        writerSummaryHTML.println("<div class='fnt-10' >");
        writerSummaryHTML.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>" + nameOfTable[i] + "</h2></div>");
        // Hosts gets a fixed intro line and response codes a description file; each table that has
        // data also gets its own description.
        if(i==0)
        {
          writerSummaryHTML.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>");
          writerSummaryHTML.println("This Sections shows the list of all hosts that have been used during the test.");
          writerSummaryHTML.println("</div>");
        }
        else
        {
          createDescriptionContent(writerSummaryHTML, "httpResponseCode");
        }
        
        
        // Rows come from ReportGraphUtils for the window length in milliseconds.
        tableData = ReportGraphUtils.createDataForHostAndHTTPTable(nameOfTable[i], graphNames, timeBasedTestRunData, duration);
        
        if (tableData != null && tableData.length !=0)
        {
          if(nameOfTable[i].equalsIgnoreCase("Hosts"))
          {
            createDescriptionContent(writerSummaryHTML, "network_host");
            tableName = "network_host";
            writerSummaryHTML.println("<div class='network_host_header'>");
          }
          else
          {
            createDescriptionContent(writerSummaryHTML, "network_response_code");
            tableName = "network_response_code";
            writerSummaryHTML.println("<div class='network_response_code_header'>");
          }
          
          writerSummaryHTML.println("<table id='"+tableName+"' summary='Transactions statistics summary table'  class='reoprt-table fnt-11'>");
          if(nameOfTable[i].equalsIgnoreCase("Hosts"))
          {
            writerSummaryHTML.println("<thead><tr class='tableHeader'><th class='table-sortable'><div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableName+"')\">Hosts Name<i class='fa ic fa-sort-alpha-desc ml-1'></i></div></th>");
          }
          else
          {
            writerSummaryHTML.println("<thead><tr class='tableHeader'><th class='table-sortable'><div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableName+"')\">HTTP Response Code<i class='fa ic fa-sort-alpha-desc ml-1'></i></div></th>");
          }
          writerSummaryHTML.println("<th  title='Click to sort'  onclick=\"SortTable(1,'N','"+tableName+"')\">Count<i class='fa opc fa-sort-numeric-desc ml-1'></i></th>");
          writerSummaryHTML.println("<th title='Click to sort'  onclick=\"SortTable(2,'N','"+tableName+"')\" >Percentage<i class='fa ic fa-sort-numeric-desc ml-1'></i></th></tr></thead>");
          writerSummaryHTML.println("<tbody>");
          for (int j = 0; j < tableData.length; j++)
          {
            // The final data row is wrapped in a footer as the total.
            if(j == tableData.length-1)
              writerSummaryHTML.println("<tfoot>");
            // Percentages are rounded to two places: 12.3456 gives Math.round(1234.56) = 1235,
            // shown as 12.35.
            for (int k = 0; k < tableData[j].length; k++)
            {
              if(k == 0)
                writerSummaryHTML.println("<tr><td>" + tableData[j][k] + " </td>");
              else if (k == 1)
                writerSummaryHTML.println("<td title='"+tableData[j][k]+"'>" + ReportUtils.getCommaSepratedData(ReportUtils.getTrimedFormatData(Double.parseDouble(tableData[j][k]))) + " </td>");
              else
                writerSummaryHTML.println("<td title='"+tableData[j][k]+"'>" + Math.round(Double.parseDouble(tableData[j][k])*100.0)/100.0 + " %</td></tr>");
            }
            
            if(j == tableData.length-1)
              writerSummaryHTML.println("</tfoot>");
          }
          writerSummaryHTML.println("</tbody></table>");
          writerSummaryHTML.println("</div>");
        }
        else if(i==0) // no host data
        {
          Log.errorLog(className, "createTableForHostAndHTTPRequestTable", "", "", "Table data is null for index: " + i );
          dataValues = Scenario.getKeywordValues("SHOW_SERVER_IP_DATA", numTestRun);
          // SHOW_SERVER_IP_DATA missing, or with first value "0", means host metrics were not
          // collected.
          if(dataValues == null || dataValues[0].equalsIgnoreCase("0"))
          {
            writerSummaryHTML.println("No Host data is available beacuse of Server Ip based Metric is not enabled in Test Run.");
          }
          else
            writerSummaryHTML.println("No " + nameOfTable[i] + " data is available on Test Run.");
        }
        else
        {
          Log.errorLog(className, "createTableForHostAndHTTPRequestTable", "", "", "Table data is null for index: " + i );
          writerSummaryHTML.println("No " + nameOfTable[i] + " data is available on Test Run.");
        }
        }
   
      return true;    
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createTableForHostAndHTTPRequestTable", "", "", "Exception-", ex);
      return false;
    }
  }

  /**
   * Method for creating HTML and image of errors
   * 
   * @return
   */
  private boolean createErrorsSummary()
  {
    // Writes errorsSummary.html: scripts, title and description, then the error charts and tables,
    // all from one data fetch. Returns false only when an exception stops it.
    String errorArr[][][];

    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createErrorsSummary", "", "", "method called.");
      File errorSummaryHTML = new File(htmlReportNameDir + "/html/errorsSummary.html");

      BufferedOutputStream bufSummaryHTML = new BufferedOutputStream(new FileOutputStream(errorSummaryHTML));
      PrintWriter writerSummaryHTML = new PrintWriter(bufSummaryHTML);
      
      writerSummaryHTML.println("<script>$('th').click(function(){");
      writerSummaryHTML.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
      writerSummaryHTML.println("$(this).parents('.reoprt-table').find('.fa').addClass('ic');");
      writerSummaryHTML.println("if($(this).find('.ase').length > 0){");
      writerSummaryHTML.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-desc fa-sort-alpha-asc');");
      writerSummaryHTML.println("$(this).find('.ase').find('.fa').toggleClass('ic opc');}");
      writerSummaryHTML.println("else{");
      writerSummaryHTML.println("$(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
      writerSummaryHTML.println("$(this).find('.fa').toggleClass('ic opc');}});");

      writerSummaryHTML.println("$('.ase').click(function(){");
      writerSummaryHTML.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');});");
      writerSummaryHTML.println("</script>");
      
      writerSummaryHTML.println("<script>");
      writerSummaryHTML.println("$('.error_URL_header').freezeTable();");
      writerSummaryHTML.println("$('.error_Session_header').freezeTable();");
      writerSummaryHTML.println("$('.error_Transaction_header').freezeTable();");
      writerSummaryHTML.println("$('.error_Page_header').freezeTable();");
      writerSummaryHTML.println("</script>");

      writerSummaryHTML.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      writerSummaryHTML.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Errors</div></div>");
      
      createDescriptionContent(writerSummaryHTML, "errors");

      // Returns four slices in the order URL, session, transaction and page, matching the headings
      // and group ids in createChartAreaForErrorsSummary.
      errorArr = ReportGraphUtils.createDataTableForURLSessionTransactionAndPages(graphNames, timeBasedTestRunData);

      if(!createChartAreaForErrorsSummary(writerSummaryHTML, errorArr))
      {
        Log.errorLog(className, "createChartAreaWithTabForTransactionsSummary", "", "", " status is false .");
      }

      writerSummaryHTML.close();
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createErrorsSummary", "", "", "Exception-", e);
      return false;
    }
  }
  
  
  /**
   * Method for loading error images 
   * 
   * @param writerSummaryHTML
   * @param errorArr
   * @return
   */
  private boolean createChartAreaForErrorsSummary(PrintWriter writerSummaryHTML, String[][][] errorArr)
  {
    // For each of the four error kinds, writes the overall chart and its table. Then, for each
    // kind with data, writes one failure chart per selected vector of that kind's failure group.
    // Image names use the last '>' part of the vector name and the first word of the heading, so
    // vector "Overall>Login" under URL Errors gives an image name ending in Login_URL_Failure.png.
    String headName[] = null;
    String vecNames[] = null;
    String firstVecName = "";
    String[] shiftedVecNameArr = null;
    String vecName = "";
    String chartImgPath = null;
    int groupId[] = null;
    int vecNamesG0Size = 1;
    String groupIdsName;
    File file;

    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createChartAreaForErrorsSummary", "", "", "method called");

      // The four headings fix both the order of the sections and the image names.
      headName = new String[] { "URL Errors", "Session Errors", "Transaction Errors", "Page Errors" };
      int imageSize = headName.length;
      for (int i = 0; i < imageSize; i++)
      {
        writerSummaryHTML.println("<div class='fnt-10' >");
        writerSummaryHTML.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>" + headName[i] + " (Overall)" + "</h2>");
        writerSummaryHTML.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>This section displays the chart of overall "+headName[i]+" and tabular data of all "+headName[i]+".</div> ");
        // The first word of the heading names the overall image, for example "URL" for URL Errors.
        writerSummaryHTML.println("<img src='images/netstorm_" + headName[i].split(" ")[0] + "_Errors.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        // A null slice writes no table.
        createTableForSummaryOfEachError(writerSummaryHTML, errorArr[i], headName[i]);
        writerSummaryHTML.println("</div> <br>");
      }

      // Group ids in the same order as headName and errorArr.
      groupId = new int[] { ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GROUP_ID, ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GROUP_ID };

      for (int i = 0; i < 4; i++)
      {
        if (errorArr[i] != null)
        {
          vecNames = graphNames.getVectorNamesArrByGroupId(groupId[i]);
          groupIdsName = graphNames.getHirarchicalComponentByGroupId(groupId[i]);

          String[] groups = rptUtilsBean.split(groupIdsName, ">");
          vecName = "";
          vecNamesG0Size = 1;

          // Without vector names, a single pass runs with the name "NA", so one image named after
          // NA is linked.
          if (vecNames != null && vecNames.length != 0)
          {
            vecNamesG0Size = vecNames.length;
          }
          else
          {
            Log.errorLog(className, "getErrorsDataForPerformanceSummary", "", "", "vecNames is null for Vusers, test run not having any groups for Vusers.");
            vecName = "NA";
          }

          writerSummaryHTML.println("<div class='fnt-10' >");
          writerSummaryHTML.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>" + headName[i] + "</h2>");
          writerSummaryHTML.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>Displaying the charts for the "+headName[i]+"  that occurred during test. </div>");
          
          for (int k = 0; k < vecNamesG0Size; k++)
          {
            // Which vectors get a chart depends on the depth of the group hierarchy. At depth 1
            // all are kept. At depth 2 only names starting with "Overall" are kept. At depth 3,
            // Controller names not starting with "Controller>Overall" are dropped; deeper,
            // Controller names not starting with "Controller>Overall>Overall" are dropped, while
            // names without Controller are kept.
            if (!vecName.equals("NA"))
            {
              vecName = vecNames[k];

              // only the overall vectors get a chart
              if (((groups.length == 2) && (!vecName.startsWith("Overall"))) || ((groups.length == 3) && (vecName.indexOf("Controller") > -1) && (!vecName.startsWith("Controller>Overall"))) || ((groups.length > 3) && (vecName.indexOf("Controller") > -1) && (!vecName.startsWith("Controller>Overall>Overall"))))
              {
                continue;
              }
            }

            shiftedVecNameArr = rptUtilsBean.split(vecName, ">");

            firstVecName = shiftedVecNameArr[shiftedVecNameArr.length - 1];
            chartImgPath = htmlReportNameDir + "/images/" + "netstorm_" + firstVecName  + "_" + headName[i].split(" ")[0]+ "_Failure.png";
            file = new File(chartImgPath);

            // The page hides an image whose file is missing; the file check below only adds a log
            // line at high debug levels.
            writerSummaryHTML.println("<img src='images/netstorm_" +  firstVecName + "_" + headName[i].split(" ")[0] + "_Failure.png' alt='' onerror='this.style.display =\"none\"'  class='graph-img'>");
            if (!file.exists() && debugLevel > 3)
            {
              Log.errorLog(className, "createChartAreaForErrorsSummary", "", "", "images is not found " + chartImgPath);
            }
          }
          writerSummaryHTML.println("</div>");
        }
      }
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createChartAreaForErrorsSummary", "", "", "Exception-", e);
      return false;
    }
  }
  
  /**
   * Method to create error summary table
   * 
   * @param writerSummaryHTML
   * @param tableData
   * @param errorType
   */
  private void createTableForSummaryOfEachError(PrintWriter writerSummaryHTML, String[][] tableData, String errorType)
  {
    // Writes one error table inside a wrapper whose class matches the freezeTable calls on the
    // errors page. Rows are written until the array ends, or until the next row or its count or
    // percentage is null. The last row written goes in a footer as the total, and any rows after
    // it are ignored.
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createTableForSummaryOfEachError", "", "", "method called.");
      // With no rows nothing is written, not even the wrapper.
      if (tableData == null || tableData.length == 0)
      {
        return;
      }
      if(errorType.equals("URL Errors"))
        writerSummaryHTML.println("<div class='error_URL_header'>");
      if(errorType.equals("Session Errors"))
        writerSummaryHTML.println("<div class='error_Session_header'>");
      if(errorType.equals("Transaction Errors"))
        writerSummaryHTML.println("<div class='error_Transaction_header'>");
      if(errorType.equals("Page Errors"))
        writerSummaryHTML.println("<div class='error_Page_header'>");
      // The table id keeps the space from the heading, for example "error_URL Errors", and the
      // sort handlers use the same string.
      writerSummaryHTML.println("<table id='error_"+errorType+"' summary='Transactions statistics summary table'  class='reoprt-table fnt-11'>");
      writerSummaryHTML.println("<thead><tr class='tableHeader'><th class='table-sortable'><div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','error_"+errorType+"')\">"+errorType+"<i class='fa ic fa-sort-alpha-desc ml-1'></i></div></th>");
      writerSummaryHTML.println("<th title='Click to sort'  onclick=\"SortTable(1,'N','error_"+errorType+"')\">Count<i class='fa opc fa-sort-numeric-desc ml-1'></i></th>");
      writerSummaryHTML.println("<th title='Click to sort'  onclick=\"SortTable(2,'N','error_"+errorType+"')\" >Percentage<i class='fa ic fa-sort-numeric-desc ml-1'></i></th></tr></thead>");
      writerSummaryHTML.println("<tbody>");
      for (int j = 0; j < tableData.length; j++)
      {
        if(j == tableData.length -1 || tableData[j+1] == null || tableData[j+1][1] == null || tableData[j+1][2] == null)
          writerSummaryHTML.println("<tfoot>");
        String temp = "<tr><td>";
        // Every "Overall>" is removed from the name.
        temp = temp + tableData[j][0].replace("Overall>", "");
        temp += " </td>";
        // The count is rounded to a whole number and the percentage to two places; 45.678 gives
        // 45.68.
        temp += "<td title='"+tableData[j][1]+"'>" + Math.round(Double.parseDouble(tableData[j][1])) + " </td>";
        temp += "<td title='"+tableData[j][2]+"'>" + Math.round(Double.parseDouble(tableData[j][2])*100.0)/100.0 + " %</td></tr>";
        writerSummaryHTML.println(temp);
        
        if(j == tableData.length -1 || tableData[j+1] == null || tableData[j+1][1] == null || tableData[j+1][2] == null)
        {
          writerSummaryHTML.println("</tfoot>");
          break;
        }
        
      }
      writerSummaryHTML.println("</tbody></table>");
      writerSummaryHTML.println("</div>");
      return;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createTableForSummaryOfEachError", "", "", "Exception-", e);
    }

  }

	/**
	 * Writes one page per metric chart when charts are on, adding a menu link to the main page
	 * writer for each chart that has graphs, and writes metricsSummary.html from the metrics
	 * template. Summary rows are grouped by graph type into normal, percentile, slab and frequency
	 * sections, written in that order. A null metrics template throws and returns false.
	 */
	private boolean createMetricsSummaryAndMetricsCharts(PrintWriter printWriter) 
	{
		try {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "createMetricsSummaryAndMetricsCharts", "", "", "");

			File metricsSummaryFile = new File(htmlReportNameDir + "/html/metricsSummary.html");
			BufferedOutputStream metricsFOS = null;
			metricsFOS = new BufferedOutputStream(new FileOutputStream(metricsSummaryFile));
			PrintWriter metricsSummaryWriter = new PrintWriter(metricsFOS);
			ReportTemplateGraphInfo reportTemplateGraphInfo = null;
			// Both are read before any branch, so a null metrics template fails the whole step.
			ArrayList reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();
			PercentileDataDTO [] arrPercentileDataDTO = reportTemplateDTO.getArrPercentileDataDTO();

			//Write All Metrics Charts File 
			if((reportSetting == null || reportSetting.isMetricsChartsEnabled()) && isShowChart)
			{
				String fileName = "";;

				// Chart pages follow the per-indices expansion of the template list, and page i is
				// named NSChart<i>_-1.html; the onload default NSChart0_-1.html is the first of
				// them.
				ArrayList reportTemplateGraphInfoListBasedOnChartPerIndices = ReportGraphUtils.getReportTemplateGraphInfoListBasedOnChartPerIndices(reportTemplateDTO.getReportTemplateGraphInfoList(), graphNames, ReportUtils.HTML_REPORT, null);
				for(int i = 0 ;i < reportTemplateGraphInfoListBasedOnChartPerIndices.size(); i++)
				{
					//Create HTML File for metrics Charts
					fileName = "NSChart" + i + "_" + -1 +".html";
					File metricsChartsFile = new File(htmlReportNameDir+"/html/" + fileName + "/");

					BufferedOutputStream metricsChartFOS = new BufferedOutputStream(new FileOutputStream(metricsChartsFile));
					PrintWriter metricsChartsPWriter = new PrintWriter(metricsChartFOS);

					reportTemplateGraphInfo = (ReportTemplateGraphInfo)reportTemplateGraphInfoListBasedOnChartPerIndices.get(i);
					// createMetricsCharts closes the writer itself. It returns false for a report
					// set with no graphs; that page stays empty and is not linked.
					boolean isCharts = createMetricsCharts(reportTemplateGraphInfo, metricsChartsPWriter, arrPercentileDataDTO);

					// The link's title and text are the report set name.
					if(isCharts)//charts without data are not listed
						printWriter.println("<li class='rpt-hover' title='"+reportTemplateGraphInfo.getGraphName() +"'><a onclick='loadFile(\""+ fileName +"\")'><i class='fa fa-line-chart mr-1'></i>"+  reportTemplateGraphInfo.getGraphName() +"</a></li>");
				}
				reportTemplateGraphInfoListBasedOnChartPerIndices = null;
			}

			//write MetricsSummary
			if(reportSetting == null || reportSetting.isMetricsSummaryEnabled())
			{
				String normalMetricsData = null;		
				String percentileMetricsSummary = null;
				String slabAndFrequencyMetricsSummary = null;; 
				String frequencyMetricsSummary = null;
				String fileName; 

				for(int i = 0; i < reportTemplateGraphInfoList.size(); i++) 
				{
					reportTemplateGraphInfo = (ReportTemplateGraphInfo)reportTemplateGraphInfoList.get(i);
					if(reportTemplateGraphInfo == null)
					{
						Log.errorLog(className, "createMetricsSummaryAndMetricsCharts", "", "", "reportTemplateGraphInfo is null .("+i+")" );
						continue;
					}

					// Summary links name chart pages by their index in the unexpanded template
					// list.
					fileName = "NSChart" + i + "_" + -1 +".html";
					// Percentile sets go to the percentile section. Slab sets with a scatter chart
					// go to the frequency section and skip the rest of the loop; other slab sets
					// go to the slab section; everything else goes to the normal table.
					if(reportTemplateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH)
					{
						if(percentileMetricsSummary == null)
							percentileMetricsSummary = createPercentileMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
						else
							percentileMetricsSummary += createPercentileMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
					}
					else if(reportTemplateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH)
					{
						if(reportTemplateGraphInfo.getChartType() == ReportUtils.SCATTER_CHART)
						{
							if(frequencyMetricsSummary == null)
								frequencyMetricsSummary = createSlabAndFreqMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
							else
								frequencyMetricsSummary += createSlabAndFreqMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
							continue;
						}

						if(slabAndFrequencyMetricsSummary == null)
							slabAndFrequencyMetricsSummary = createSlabAndFreqMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
						else
							slabAndFrequencyMetricsSummary += createSlabAndFreqMetricsSummary(reportTemplateGraphInfo, fileName, arrPercentileDataDTO);
					}
					else
					{
						// The first normal set, or the first after only empty results, passes a
						// null first argument, so createNormalMetricsSummary opens the table with
						// its header; later sets pass "" and only add rows.
						if(normalMetricsData == null || normalMetricsData.equals(""))
							normalMetricsData = createNormalMetricsSummary(null, reportTemplateGraphInfo, fileName);
						else
							normalMetricsData += createNormalMetricsSummary("", reportTemplateGraphInfo, fileName);
					}

				}// end for
				
				//code for write metric summary
				if(normalMetricsData != null && normalMetricsData.length()>0){
					// The table opened by the first normal set is closed once, here.
					normalMetricsData += "</tbody></table>";

					metricsSummaryWriter.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
					metricsSummaryWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Metrics Summary</div>");
					metricsSummaryWriter.println("</div>");
					metricsSummaryWriter.println(normalMetricsData);
				}
				//code for percentile metric summary 
				if (percentileMetricsSummary != null)
				{
					// Each section's header is its own one-row table, followed by one table per
					// report set.
					metricsSummaryWriter.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
					metricsSummaryWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Percentile Summary</div>");
					metricsSummaryWriter.println("</div>");

					//code added for percentile table
					metricsSummaryWriter.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
					metricsSummaryWriter.println(" <th vAlign='middle' style='min-width: 691px'>Percentiles</th></tr></thead></table>");

					metricsSummaryWriter.println(percentileMetricsSummary);
				}

				//code for slabcount metric summary
				if (slabAndFrequencyMetricsSummary != null)
				{
					metricsSummaryWriter.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
					metricsSummaryWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Slab Graph Summary</div>");
					metricsSummaryWriter.println("</div>");

					//code added for slab count table
					metricsSummaryWriter.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
					metricsSummaryWriter.println(" <th vAlign='middle' style='min-width: 691px'>Slab Counts</th></tr></thead></table>");
					metricsSummaryWriter.println(slabAndFrequencyMetricsSummary);
				}

				if (frequencyMetricsSummary != null)
				{
					metricsSummaryWriter.println("<br><div class='d-flex justify-content-start top-header2 mb-3'>");
					metricsSummaryWriter.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Frequency Graph Summary</div>");
					metricsSummaryWriter.println("</div>");

					//code added for frequency Distribution table
					metricsSummaryWriter.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='reoprt-table fnt-12'><thead> <tr><th vAlign='middle' style='min-width: 350px'>&nbsp;&nbsp;Report Description, Metrics Name(s)</th>");
					metricsSummaryWriter.println(" <th vAlign='middle' style='min-width: 691px'>Frequency Distribution</th></tr></thead></table>");

					metricsSummaryWriter.println(frequencyMetricsSummary);
				}
				// Closed inside this branch, after every section that has data has been
				// written. Otherwise it is closed below.
				metricsSummaryWriter.close();
			}
			else
				metricsSummaryWriter.close();
			return true;
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "createMetricsSummaryAndMetricsCharts", "", "", "Exception-", e);
			return false;
		}
	}

  /**
   * Writes the html for the metrics table of a report graph
   */
  private boolean createMetricsCharts(ReportTemplateGraphInfo graphTemplateInfo, PrintWriter out, PercentileDataDTO[] arrPercentileDataDTO)
  {
    // Writes one metric chart page: the chart image, then a table whose columns depend on the
    // graph type. Percentile tables show the template's percentiles and slab tables show the slab
    // buckets. All other graphs show min, max, avg, std-dev, last and samples, from time-based
    // data or from an NF query. Closes out when done; returns false for a set with no graphs or on
    // exception.
    try
    { 
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createMetricsCharts", "", "", "");
      ArrayList<GraphInformation> graphInformationList = graphTemplateInfo.getGraphInformationList(); // graph information list
      int graphType = graphTemplateInfo.getGraphType();                                       // graph type
      // The image base name comes from the graph name through rptUtilsBean.doReplaceName;
      // per-indices charts append graph type and chart type, so each variant has its own image.
      String fileName = rptUtilsBean.doReplaceName(graphTemplateInfo.getGraphName());     //File Name 
      if(graphTemplateInfo.getReportHighChartOptions().isChartPerIndices())
        fileName = fileName + "_" + graphType + "_" + graphTemplateInfo.getChartType();

      // The image is expected from chart generation. With include chart on, a missing file is
      // logged, and the page still references it.
      String imgPath = htmlReportNameDir+"/images/netstorm_" + fileName + ".png";           // image path
      File imageFile = new File(imgPath);

      //If image file is not present in report directory for html report then give an error.
      if(imageFile.exists() == false && isShowChart)
         Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "image " + imgPath + " is not present.");

      //For scheduler reports, collect the image paths to add to the mail body
      if(reportDataDTO.isReportsFromSchduler() && reportDataDTO.getNumAddGraphImageInSchMailBody() != -1) 
      {
        // Scheduler mail images: entries are added until the list holds the configured count, so
        // the first charts written are the ones kept. The path is relative to the logs root and
        // always uses the non-alert folder.
        HashMap<String,String> tempMap = new HashMap<String,String>();
        
        if(topNImagesPathForScheduler == null)
          topNImagesPathForScheduler = new ArrayList<HashMap<String, String>>();

        //For adding only the configured no. of graph images to the mail body.
        if (topNImagesPathForScheduler.size() != reportDataDTO.getNumAddGraphImageInSchMailBody())
        {
          String schImgPath  = "/logs/TR" + numTestRun + "/reports/htmlReports/" + reportName + "/images/netstorm_" + fileName + ".png";

          tempMap.put("rptSetName", graphTemplateInfo.getGraphName());
          tempMap.put("imgPath", schImgPath);
          topNImagesPathForScheduler.add(tempMap);
        }
      }

      /**
       * img for metrics table
       */
      if(graphInformationList.size() == 0)
      {
        // No graphs: the page is closed empty, and false tells the caller to leave it out of the
        // menu.
        out.close();
        return false;
      }
      out.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      out.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>"+graphTemplateInfo.getGraphName()+"</div>");
      out.println("</div>");
      out.println("<div class='d-flex p-2'>");
      out.println("<img src='images/netstorm_" + fileName + ".png'  onerror='recheckImgFunction(this);'  alt='" + fileName + "' alt='' class='graph-img'>");
      out.println("</div>");
      if(graphType == ReportUtils.PERCENTILE_GRAPH)
      {
        PercentileDataKey key = null;
        PercentileInfo percentileInfo = null;
        double[] percentileGraphData = null;
        String graphName = "";
        /**
         * metrics table str for Percentile Data 
         */
        out.println("<table class='reoprt-table table-color2 fnt-11'>");
        out.println("<thead><tr>");
        out.println("<th style='width: 6%'>Color</th>");
        out.println("<th style='width: 46%'>Graph Name</th>");
        // One header per template percentile, named with its ordinal suffix.
        for(int ind = 0; ind < graphTemplateInfo.getArrPercentile()[0].length; ind++)
        {
          String strPercentileName = PatternUtils.getOrdinalSuffixOf(graphTemplateInfo.getArrPercentile()[0][ind]);     //Getting percentile name.
          out.println(
          "<th style='width:8%' >"
          +strPercentileName+
            "</th>");
        }
        out.println(
          "</tr> </thead><tbody>");

        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        String perctLineColor = "";
        // Graph indexes grouped by report set name; each set gets a bold separator row.
        Map<String, ArrayList<Integer>> graphOrderInReportSet = ReportGraphUtils.getGraphOrderInReportSet(graphTemplateInfo, graphInformationList.size(), graphNames);

        /**
         * graph data for Percentile Graph
         */
        for(String setName : graphOrderInReportSet.keySet())
        {
          ArrayList<Integer>  graphNumList = graphOrderInReportSet.get(setName);
          // The separator spans all percentile columns plus the name column.
          out.println("<tr><td></td><td colspan='" + (graphTemplateInfo.getArrPercentile()[0].length + 1) + "' style='background-color:#FFF;font-weight: bold;'>" + setName + "</td></tr>");
          for(int inx = 0; inx < graphNumList.size(); inx++)
          {
            int graphNum = graphNumList.get(inx);
            GraphInformation grapInfo = graphInformationList.get(graphNum);
            if(grapInfo.isDerived())
            {
              // Key type 0 selects percentile data. Derived graphs are keyed by formula, the
              // others by graph key.
              key = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, grapInfo.getDerGraphFormula(), true, "CONTROLLER");
              graphName = grapInfo.getDerGraphName();
            }
            else
            {
              graphUniqueKeyDTO = grapInfo.getGraphUniqueKeyDTO();  // getting graph pattern 
              key = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            }

            //getting graph name from report template graph if not present graph name 
            graphName = (graphName != null && !graphName.equalsIgnoreCase("")) ? graphName : ReportGraphUtils.validateTemplateGraphName(graphTemplateInfo.getGraphName()); 
            // getting percentile info for percentile data key  
            /**
             * get percentil data
             */
            percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(key, arrPercentileDataDTO);      // PercentileInfo percentileInfo

            // Graphs without percentile info or data are left out of the table.
            if(percentileInfo == null)
            {
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfo is null for GraphName = " + graphName);
              continue;
            }
            else
              percentileGraphData = percentileInfo.getArrPercentileData();     // getting percentile graph data array percentileInfo
          

            if(percentileGraphData == null || percentileGraphData.length == 0)
            {
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileGraphData is null..");
              continue;
            }
         
           // The row color is the graph's line color as hex ARGB with the alpha digits dropped:
           // opaque red 0xFFFF0000 gives "ffff0000" and then "ff0000".
           perctLineColor = Integer.toHexString(NSColor.lineColor(graphNum).getRGB());
           out.println("<tr>");
           out.println("<td style=' background-color:#" + perctLineColor.substring(2) + "'></td>"); 
           out.println(
           "<td>"+graphName +"</td>");
            for(int ind = 0; ind < graphTemplateInfo.getArrPercentile()[0].length; ind++)
            {
              // Percentile data is indexed by the percentile number itself, so the 95th percentile
              // is element 95.
              String perData = ReportUtils.getCommaSepratedData(percentileGraphData[graphTemplateInfo.getArrPercentile()[0][ind]]);  
              out.println(
              "<td>"+perData+"</td>");
            }
            out.println("</tr>");
          } 
        } 
        out.println("</tbody>");
        out.println("</table>");
      } 
      else if(graphType == ReportUtils.SLABCOUNT_GRAPH)  // if graph type is SLABCOUNT_GRAPH
      {
        String[] arrSetSampleInKB = null;
        int numSlab;
        PercentileDataKey key = null;
        PercentileInfo percentileInfo = null;
        double[] slabCount = null;
        String graphName = "";
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        String slabLineColor = "";
        String slabStr = "";


        /**
         * metrics table str for Slab Count Data
         */
        out.println("<table class='reoprt-table table-color2 fnt-12'>");
        out.println("<thead><tr>");
        out.println("<th style='width: 6%'>Color</th>");
        out.println("<th style='width: 46%'>Metrics Name</th>");
        Map<String, ArrayList<Integer>> graphOrderInReportSet = ReportGraphUtils.getGraphOrderInReportSet(graphTemplateInfo, graphInformationList.size(), graphNames);

        /**
         * SlabCount Graph data
         */
        for(String setName : graphOrderInReportSet.keySet())
        {
          ArrayList<Integer>  graphNumList = graphOrderInReportSet.get(setName);
          // Separator rows are written here only once the slab headers exist; the first set's
          // separator follows the header row below.
          if(arrSetSampleInKB != null)
          {
            out.println("<tr><td></td><td colspan='" + (arrSetSampleInKB.length + 1) + "' style='background-color:#FFF;font-weight: bold;'>" + setName + "</td></tr>");
          }

          // building slab info
          for(int inx = 0; inx < graphNumList.size(); inx++)
          {
            int graphNum = graphNumList.get(inx);
            GraphInformation grapInfo = graphInformationList.get(graphNum);
           

            if(grapInfo.isDerived())
            {
              // Key type 1 selects slab data.
              key = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, grapInfo.getDerGraphFormula(), true, "CONTROLLER");
              graphName = grapInfo.getDerGraphName();
            }
            else
            {
              graphUniqueKeyDTO = grapInfo.getGraphUniqueKeyDTO();  // getting graph pattern
              key = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            }

            //getting graph name from report template graph if not present graph name
            graphName = (graphName != null && !graphName.equalsIgnoreCase("")) ? graphName : ReportGraphUtils.validateTemplateGraphName(graphTemplateInfo.getGraphName());

            // getting percentile info for percentile data key
            percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(key, arrPercentileDataDTO);      // PercentileInfo percentileInfo

            if(percentileInfo == null)
            {
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileInfo is null for GraphName = " + graphName);
              continue;
            }
            else
              slabCount = percentileInfo.getArrPercentileData();     // getting percentile graph data array percentileInfo

            if(slabCount == null || slabCount.length == 0)
            {  
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "percentileGraphData is null for GraphName = " + graphName);
              continue;
            }

            // get Slab Info by GraphUniqueKeyDTO
            if(arrSetSampleInKB == null)
            {
              // Slab headers are built from the first graph that has data, and every later row is
              // written against those same buckets.
              arrSetSampleInKB = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());  //setSampleInKB is slabInfo(like 0 to 5, ....)
              numSlab = arrSetSampleInKB.length; 

              for (int j=0; j < numSlab; j++)
              {
                slabStr=arrSetSampleInKB[j];
                out.println("<th width=6% align=center class='fntColorHeaderFont'>"+slabStr+"</th>");
              }
              out.println(
              "</tr> </thead><tbody>");
              out.println("<tr><td></td><td colspan='" + (arrSetSampleInKB.length + 1) + "' style='background-color:#FFF;font-weight: bold;'>" + setName + "</td></tr>");
            }

            slabLineColor = Integer.toHexString(NSColor.lineColor(graphNum).getRGB());

            out.println("<tr>");
            out.println("<td style='background-color:#" + slabLineColor.substring(2) + "'></td>");
            out.println("<td>" + graphName + "</td>");

            // Slab counts are truncated to int before comma formatting.
            for(int ind = 0; ind < arrSetSampleInKB.length; ind++)
              out.println("<td>" + rptUtilsBean.convertNumberToCommaSeparate((int)slabCount[ind] + ""
) + "</td>");

            out.println(
            "</tr>");
          }
        }
        out.println("</tbody>");
        out.println("</table>");
      }
      else
      {

        /**
         * metrics table str for TimeBased Data
         */
        out.println("<table class='reoprt-table table-color2 fnt-12'>");
        out.println("<thead><tr>");
        out.println("<th style='width: 6%'>Color</th>");
        out.println("<th style='width: 46%'>Metrics Name</th>");
        out.println("<th style='width: 8%'>Min</th>");
        out.println("<th style='width: 8%'>Max</th>");
        out.println("<th style='width: 8%'>Avg</th>");
        out.println("<th style='width: 8%'>Std-Dev</th>");
        out.println("<th style='width: 8%'>Last</th>");
        out.println("<th style='width: 8%'>Samples</th>");
        out.println(
        "</tr> </thead><tbody>");


        // Sorts the set's graphs by average before the row limit below is applied.
        ReportGraphUtils.sortAvgValuesForGraph(graphTemplateInfo, timeBasedTestRunData, false, true);

        GraphStats graphStatsObj = null;
        double minData = 0;
        double maxData = 0;
        double avgData = 0;
        double lastSample = 0;
        double stdDev = 0;
        long testvalue =0;

        String perctLineColor = "";
        String graphName = "";
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;

        ArrayList<GraphInformation> graphInfoList = graphTemplateInfo.getGraphInformationList();
        int graphSize = graphInfoList.size();

        // Top or bottom filters cap the row count: the set's own filter with operator "5" or "6",
        // or else a global TOP or BOTTOM filter. Example: 20 graphs with a limit of 5 give
        // graphSize 5.
        if(graphTemplateInfo.getEnableFilter())
        {
          if(graphTemplateInfo.getFilterOperator().equals("5") || graphTemplateInfo.getFilterOperator().equals("6"))
          {
            double count = graphTemplateInfo.getFilterValue();
            if(graphSize > count)
              graphSize = (int) count;
          }
        }
        else if(ReportGraphUtils.getFilterValueOperator() != null)
        {
          // The global filter strings are parsed on each call; a non-numeric value throws and
          // fails this page.
          int filterOper = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
          float filterVal = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());

          if(filterOper == ReportUtils.TOP || filterOper == ReportUtils.BOTTOM)
            if(graphSize > filterVal)
              graphSize = (int) filterVal;
        }

        // graphSize caps how many graph indexes the set map holds.
        Map<String, ArrayList<Integer>> graphOrderInReportSet = ReportGraphUtils.getGraphOrderInReportSet(graphTemplateInfo, graphSize, graphNames); // function for getting graphOrderInReportSet      

        for(String setName : graphOrderInReportSet.keySet())
        {
            ArrayList<Integer> graphNumList = graphOrderInReportSet.get(setName);
            // NF-query sets take their rows from a remote query instead of time-based data, under
            // a header showing the template name.
            if(graphTemplateInfo.getNfQueryParamReport() != null)  
            {  
                String templateName = graphTemplateInfo.getGraphName();
              out.println("<tr><td></td><td colspan='7' style='background-color:#FFF;font-weight: bold;'>"
                  + templateName + "</td></tr>");
              // The returned writer is the same object that was passed in.
              out = getGraphStatsCreateMetricsChartsHTMLReportByNF(graphTemplateInfo, out, graphStatsObj, graphNumList);
            }
            else
            {  
              out.println("<tr><td></td><td colspan='7' style='background-color:#FFF;font-weight: bold;'>" + setName + "</td></tr>");
              for(int inx = 0; inx < graphNumList.size(); inx++)
              {
                int graphNum = graphNumList.get(inx);
                perctLineColor = Integer.toHexString(NSColor.lineColor(graphNum).getRGB());    // perctLineColor
                GraphInformation grapInfo = graphInfoList.get(graphNum);  //  get graph information list
                if(grapInfo.isDerived())  
                {
                  // Derived graphs read their stats by derived number; the others read them by
                  // graph key, with a name built from the stats type.
                  graphStatsObj = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(grapInfo.getDerGraphNum());
                  graphName = grapInfo.getDerGraphName();
                }
                else
                {
                  graphUniqueKeyDTO = grapInfo.getGraphUniqueKeyDTO();  // getting graph pattern 
                  if(graphUniqueKeyDTO == null){
                    Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "graphUniqueKeyDTO is null.");
                    continue;
                  }
                  graphStatsObj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO); //getting graph stat from graph unique key DTO

                  String strGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true); //getting graph name from graph Unique Key DTO
                  graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), strGraphName); //making graph name by graph stat type
                }

                if(graphStatsObj == null)
                {
                  Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "graphStatsObj is null for GraphName = " + graphName);
                  continue;
                }
                else
                {
                  minData = graphStatsObj.getMinData();                     // min value
                  maxData = graphStatsObj.getMaxData();                     // max value  
                  avgData = graphStatsObj.getAvgData();                     // avg value  
                  lastSample = graphStatsObj.getLastSample();               // last value 
                  stdDev = graphStatsObj.getStdDev();                       // std dev value
                  testvalue = graphStatsObj.getCount();               // samples
                }

                //getting graph name from report template graph if not present graph name 
                graphName = (graphName != null && !graphName.equalsIgnoreCase("")) ? graphName : ReportGraphUtils.validateTemplateGraphName(graphTemplateInfo.getGraphName()); 
                String minDataStr = ReportUtils.getCommaSepratedData(minData);
                String maxDataStr = ReportUtils.getCommaSepratedData(maxData);
                String avgDataStr = ReportUtils.getCommaSepratedData(avgData);
                String stdDevStr = ReportUtils.getCommaSepratedData(stdDev);
                String lastSampleStr = ReportUtils.getCommaSepratedData(lastSample);
                String testvalueStr = ReportUtils.getCommaSepratedData(testvalue);

                out.println("<tr>");
                out.println("<td  style='background-color:#" + perctLineColor.substring(2) + "'></td>"); 
                out.println(
                "<td>"+graphName +"</td>");
                out.println(
                "<td>"+ minDataStr +"</td>");
                out.println(
                "<td>"+ maxDataStr +"</td>");
                out.println(
                  "<td>"+ avgDataStr +"</td>");
                out.println("<td>"+stdDevStr+"</td>");
                out.println("<td>"+lastSampleStr+"</td>");
                out.println("<td>"+testvalueStr+"</td>");
                out.println(
                "</tr>");
              } 
            }
        } 
        out.println("</tbody>");
        out.println("</table>");
      }

      // closing file object
      out.close();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createMetricsCharts", "", "", "Exception-", ex);
      return false;
    }
    return true;
  }
  
  

  /**
   *  Function for making summary file for metrics table
   */
  private String createPercentileMetricsSummary(ReportTemplateGraphInfo graphTemplateInfo, String htmlReportFileName, PercentileDataDTO[] arrPercentileDataDTO)
  {
    // Returns the percentile summary table of one report set as HTML. It has a header row whose
    // name links to the chart page, one column per template percentile, and one row of values per
    // graph. A single derived graph is shown under the template name, and graphs without
    // percentile data are skipped.
    StringBuilder perctTableStr = null;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createPercentileMetricsSummary", "", "", "");
      PercentileDataKey key = null;
      PercentileInfo percentileInfo = null;
      double[] percentileGraphData = null;
      String graphName = "";

      // The set title has its placeholders turned back into symbols.
      String displayName = validateTemplateGraphName(graphTemplateInfo.getGraphName());     // validating graphNameFromTemplateGraph
      ArrayList<GraphInformation> graphInformationList = graphTemplateInfo.getGraphInformationList(); // graph information list
      int[][] arrTemplatePercentile = graphTemplateInfo.getArrPercentile();
      // Header labels, one per template percentile.
      String[] arrSetSampleInKB = new String[arrTemplatePercentile[0].length];
      String perName = "";
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      // string builder for building summary file
      if(htmlReportFileName != null)
        perctTableStr = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'>"
          + "<td vAlign='middle' style='min-width: 350px;'>"
        + "<a onclick=loadFile(\"" + htmlReportFileName + "\")>" + displayName +"</a></td>");
      else
        perctTableStr = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'>"
          + "<td vAlign='middle' style='min-width: 350px;'>"
        + "<a>" + displayName + "</a></td>");
      
      for(int ind = 0; ind < arrTemplatePercentile[0].length; ind++)
      {
        arrSetSampleInKB[ind] = PatternUtils.getOrdinalSuffixOf(arrTemplatePercentile[0][ind]);
        perctTableStr.append("<td style='min-width: 40px;' align='right' vAlign='middle'>"+arrSetSampleInKB[ind]+"</td>");
      }
      perctTableStr.append("</tr></thead><tbody>");  
   
      
      
      Map<String, ArrayList<Integer>> graphOrderInReportSet = ReportGraphUtils.getGraphOrderInReportSet(graphTemplateInfo, graphInformationList.size(), graphNames);

      int graphNum = 0;
      for(String setName : graphOrderInReportSet.keySet())
      {
        ArrayList<Integer> graphNumList = graphOrderInReportSet.get(setName);
          // One separator row per report set, spanning the percentile count plus 7.
          perctTableStr.append("<tr><td colspan='" + (arrSetSampleInKB.length + 7) + "' style='background-color:#FFF;font-weight: bold;'>" +  setName + "</td></tr>");
        for(int inx = 0; inx < graphNumList.size(); inx++)
        {
          graphNum = graphNumList.get(inx);
          GraphInformation grapInfo = graphInformationList.get(graphNum);
          if(grapInfo.isDerived())
          {
            key = new PercentileDataKey(0, testRunDataType.getHMapKey(), null, grapInfo.getDerGraphFormula(), true, "CONTROLLER");
            graphName = grapInfo.getDerGraphName();
          }
          else
          {
            graphUniqueKeyDTO =  grapInfo.getGraphUniqueKeyDTO();
            if(graphUniqueKeyDTO == null)
            {
              Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "graphUniqueKeyDTO is null.");
              continue;
            }
            key = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
  
            graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true); //getting graphName
          }
  
          // getting percentile info for percentile data key
          percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(key, arrPercentileDataDTO);
      
          if(percentileInfo == null)
          {
            Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "percentileInfo is null for GraphName = " + graphName);
            continue;
          }
          else
            percentileGraphData = percentileInfo.getArrPercentileData();     // getting percentile graph data array percentileInfo
                         
          if(percentileGraphData == null || percentileGraphData.length == 0)
            continue;
  
          if(graphInformationList.size() == 1 && graphInformationList.get(0).isDerived()) // if graph Information List size is 1 and derived
            graphName = graphTemplateInfo.getGraphName();  //Graph name from Template
  
          String validatedGraphName = validateTemplateGraphName(graphName); // Validate tkemplate graph name
          perctTableStr.append("<tr><td align='left' style='min-width: 350px;'>" + validatedGraphName + "</td>");
          for(int ind = 0; ind < arrSetSampleInKB.length; ind++)
          {
            // As on the chart page, percentile data is indexed by the percentile number.
            perName = ReportUtils.getCommaSepratedData(percentileGraphData[arrTemplatePercentile[0][ind]]);
            perctTableStr.append("<td align='right' style='min-width: 40px;'>"+perName+"</td>");
          }
          perctTableStr.append("</tr>");
        } 
      }
      perctTableStr.append("</tbody></table></div>"); 
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createPercentileMetricsSummary", "", "", "Exception-", ex);
    } 
    return perctTableStr.toString();
  }
  
 /* Builds the HTML summary table of slab/frequency metrics for a report set.
   * Data source is percentile data.
    */
   private String createSlabAndFreqMetricsSummary(ReportTemplateGraphInfo rptTempGraphInfo, String linkFileName, PercentileDataDTO[] percentileDataDTO) {
    // Returns the slab or frequency summary table of one report set. The table and its slab header
    // are created at the first graph that has percentile info, using that graph's slab buckets.
    // Returns "" when no graph has any, so nothing is added to the page.
    StringBuilder fileContents = null;
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createSlabAndFreqMetricsSummary", "", "", ""); }
       String report_set_graphName = validateTemplateGraphName(rptTempGraphInfo.getGraphName());
       ArrayList graphInformationList= rptTempGraphInfo.getGraphInformationList();
      String[] slabInfoArray = null;
      PercentileInfo percentileInfo = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      String graphName = null;
      double[] slabData = null;
      Map<String, ArrayList<Integer>> map = ReportGraphUtils.getGraphOrderInReportSet(rptTempGraphInfo, graphInformationList.size(), graphNames);
      for (String name : map.keySet()) {
        ArrayList<Integer> gNumAryLst = map.get(name);
      // Separator rows for later sets; the first set's separator is written together with the
      // header.
      if(fileContents != null)
        fileContents.append("<tr><td colspan='" + (slabInfoArray.length + 7) + "' style='background-color:#FFF;font-weight: bold;'>" + name + "</td></tr>");
      
      for (int i = 0; i < gNumAryLst.size(); i++) {
        GraphInformation graphInformation = (GraphInformation)graphInformationList.get(gNumAryLst.get(i));
        /* For a derived graph the key is built from its formula and the name
           * is taken from the derived graph info.
          */
        PercentileDataKey percentileDataKey = null;
        if(graphInformation.isDerived()){
          percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
          graphName = graphInformation.getDerGraphName();
        }else{
          graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
          if (graphUniqueKeyDTO == null) {
            Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }
          percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        }
        
        percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, percentileDataDTO);
        
        if (percentileInfo == null)
        {
          Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "percentileInfo is null for GraphName = " + graphName);
          continue;
        }
        
        slabData = percentileInfo.getArrPercentileData();
        
        // The set title links to the chart page when a link name is given.
        if (fileContents == null) {
          if (linkFileName != null)
            fileContents = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'><td vAlign='middle' style='min-width: 350px;'><a onclick=loadFile(\"" + linkFileName + "\")>" + report_set_graphName + "</a></td>");
          else
            fileContents = new StringBuilder("<div style='overflow: auto;'><table class='reoprt-table fnt-11'><thead><tr class='theadII'><td vAlign='middle' style='min-width: 350px;'><a>" + report_set_graphName + "</a></td>");
          
          slabInfoArray = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
          
          for (int slabNum = 0; slabNum < slabInfoArray.length; slabNum++)
          {
            fileContents.append("<td style='min-width: 40px;' align='right' vAlign='middle'>" + slabInfoArray[slabNum] + "</td>");
          }
        fileContents.append("</tr></thead><tbody>");
        fileContents.append("<tr><td colspan='" + (slabInfoArray.length + 7) + "' style='background-color:#FFF;font-weight: bold;'>" + name + "</td></tr>");
        }
        
        // A graph that has info but no slab data gets no row, though it may already have supplied
        // the header.
        if ((slabData == null) || (slabData.length == 0))
        {
          Log.errorLog(className, "makeSummaryFileCenterSlab", "", "", "slabData is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
          continue;
        }
        
        if(graphInformationList.size() == 1 && ((GraphInformation)graphInformationList.get(0)).isDerived()){
          graphName = rptTempGraphInfo.getGraphName();
        }
        
        String validatedTempGraphName = validateTemplateGraphName(graphName);
        
        if (fileContents != null) {
          fileContents.append("<tr><td align='left' style='min-width: 350px;'>" + validatedTempGraphName + "</td>");
        }

        // Values are comma-formatted without truncation, unlike on the chart page.
        for (int slabNum = 0; slabNum < slabInfoArray.length; slabNum++) {
          if (fileContents != null) 
          {
            fileContents.append("<td align='right' style='min-width: 40px;'>" + ReportUtils.getCommaSepratedData(slabData[slabNum]) + "</td>");
          }
        }

        if (fileContents != null) {
          fileContents.append("</tr>");
        }
        
      }
     }
      
      if (fileContents == null) {
        return "";
      }
      fileContents.append("</tbody></table></div>");
      
      return fileContents.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createSlabAndFreqMetricsSummary", "", "", "Exception-",ex);
    }
    return "";
  }
  
   /* Builds the HTML table of min, max, avg, std-dev, last and sample count
   * for the graphs of a report set.
    */
   private String createNormalMetricsSummary(String linkFileName, ReportTemplateGraphInfo rptTempGraphInfo, String linkFileNm) {
    // Returns rows of min, max, avg, std-dev, last and samples for one report set. A null first
    // argument opens a new table with its header, and the caller closes it. The third argument is
    // the chart page the set title links to; when it is null, the graphs are also sorted by
    // average here. The row count is capped by the same top or bottom filters as on the chart
    // page, and "" is returned when the cap leaves no rows.
    StringBuilder fileContents = new StringBuilder("");
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createNormalMetricsSummary", "", "", ""); }

      String reportSetGraphname = validateTemplateGraphName(rptTempGraphInfo.getGraphName());  
         if(linkFileNm == null){
           ReportGraphUtils.sortAvgValuesForGraph(rptTempGraphInfo, timeBasedTestRunData, false, true); 
         }
      ArrayList graphInformationList= rptTempGraphInfo.getGraphInformationList();
      int gNumArrlStrSize = graphInformationList.size();
      
      // Same row limit as on the chart page: the set's own top or bottom filter first, otherwise
      // the global one.
      if(rptTempGraphInfo.getEnableFilter())
      {
        if(rptTempGraphInfo.getFilterOperator().equals("5") || rptTempGraphInfo.getFilterOperator().equals("6"))/* TOP or BOTTOM*/
        {
          double filterValue = rptTempGraphInfo.getFilterValue();
          if( gNumArrlStrSize > filterValue){
          gNumArrlStrSize = (int)filterValue;
          }
        }
      } 
      else if(ReportGraphUtils.getFilterValueOperator() != null)
      {
          int operatorValue = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
          float value = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
          if(((operatorValue == ReportUtils.TOP) || (operatorValue == ReportUtils.BOTTOM)) && (gNumArrlStrSize > value)){
            gNumArrlStrSize = (int)value;
          }
      }
     GraphStats graphStats = null;
     GraphInformation graphInformation= null;
     GraphUniqueKeyDTO graphUniqueKeyDTO = null;
     // Derived stats read below need the processor linked to the current time-based data.
     timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
     String gName = null;
     // Checked after the filters, so a limit of 0 also returns "".
     if(gNumArrlStrSize < 1)
     {
       Log.errorLog(className, "createNormalMetricsSummary", "", "", "No graphs are statisfied with filter in report set " + reportSetGraphname);
       return "";
     }
      if (linkFileName == null) {
        fileContents = new StringBuilder("<table class='reoprt-table fnt-11'><thead><tr><th style='width: 40%'>Report Description, Metrics Name(s)</th><th style='width: 10%'>Min</th><th style='width: 10%'>Max</th><th style='width: 10%'>Avg</th> <th style='width: 10%'>Std-Dev</th><th style='width: 10%'>Last</th><th style='width: 10%'>Samples</th></tr> </thead><tbody>");
      } 
      
      // The set title row links to the chart page when a link name is given.
      if ((linkFileNm != null)) {
      fileContents.append("<tr class='theadII' style='cursor:pointer'><td colspan='7'><a onclick=loadFile(\"" + linkFileNm + "\")>" + reportSetGraphname + "</a></td></tr>");
      } else{
      fileContents.append("<tr class='theadII'><td colspan='7'><a>" + reportSetGraphname + "</a></td></tr>");
      }
      
      Map<String, ArrayList<Integer>> map = ReportGraphUtils.getGraphOrderInReportSet(rptTempGraphInfo, gNumArrlStrSize, graphNames);
      for (String name : map.keySet()) {
        ArrayList<Integer> gNumAryLst = map.get(name);
        // NF-query sets append rows from the remote query.
        if(rptTempGraphInfo.getNfQueryParamReport() != null)
        {
          String gNmStr = rptTempGraphInfo.getGraphName();
          
          fileContents.append("<tr><td colspan='7' style='background-color:#FFF;font-weight: bold;'>" + gNmStr + "</td></tr>");
          fileContents = getGraphStatsForHTMLReportByNF(rptTempGraphInfo, fileContents, graphStats);
        }else{
          fileContents.append("<tr><td colspan='7' style='background-color:#FFF;font-weight: bold;'>" + name + "</td></tr>");
      
      for (int i = 0; i < gNumAryLst.size(); i++) {
        int an= gNumAryLst.get(i);
         graphStats = null;
         graphInformation= null;
        graphInformation = (GraphInformation)graphInformationList.get(an);
        
        if(graphInformation.isDerived())
        {
          graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
          gName = graphInformation.getDerGraphName();
        }else{
          graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
          if (graphUniqueKeyDTO == null) {
            Log.debugLogAlways(className, "createNormalMetricsSummary", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }
          
          String gNm = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          // The display name reflects the graph's stats type; an empty name falls back to the
          // template name below.
          gName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), gNm);
          
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        }
        
        if (graphStats == null) {
          Log.debugLogAlways(className, "MakeSummaryFileCenter", "", "", "graphStats is null for graphName = " + gName);
          continue;
        }
        
        double min = graphStats.getMinData();
        double max = graphStats.getMaxData();
        double avg = graphStats.getAvgData();
        double last = graphStats.getLastSample();
        double stdDev = graphStats.getStdDev();
        long samples = graphStats.getCount();
        
        String minStr = ReportUtils.getCommaSepratedData(min);
        String maxStr = ReportUtils.getCommaSepratedData(max);
        String avgStr = ReportUtils.getCommaSepratedData(avg);
        String stdDevStr = ReportUtils.getCommaSepratedData(stdDev);
        String lastStr = ReportUtils.getCommaSepratedData(last);
        String samplesStr = ReportUtils.getCommaSepratedData(samples);
        
        if ((gName == null) || (gName.equalsIgnoreCase("")) || (gName.length() == 0)) {
          gName = validateTemplateGraphName(rptTempGraphInfo.getGraphName());
        }
       
        fileContents.append("<tr>");
        fileContents.append("<td><span title='" + gName + "' class='elipseText'>" + gName + "</span></td>");
          fileContents.append("<td>" + minStr + "</td>");
          fileContents.append("<td>" + maxStr + "</td>");
          fileContents.append("<td>" + avgStr + "</td>");
          fileContents.append("<td>" + stdDevStr + "</td>");
          fileContents.append("<td>" + lastStr + "</td>");
          fileContents.append("<td>" + samplesStr + "</td>");
        
        fileContents.append("</tr>");
      }
    }
      }
      // On exception, the rows built so far are returned.
      return fileContents.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createNormalMetricsSummary", "", "", "Exception-",ex);
      return fileContents.toString();
    }
  }
  
  /**
   * Turns template placeholders back into symbols: "_per_" becomes '/', or, only when there is
   * none, "_percentage_" becomes "(%)". Example: "Hits_per_Sec" gives "Hits/Sec". A null input is
   * caught and gives null.
   */
  private String validateTemplateGraphName(String formRptName){
    try{
      if(formRptName.contains("_per_")){
        return formRptName.replace("_per_", "/");
      }else if(formRptName.contains("_percentage_")){
        return formRptName.replace("_percentage_", "(%)");
      }
      return formRptName;
    } catch (Exception e) {
      Log.stackTraceLog(className, "validateTemplateGraphName", "", "", "Exception - ", e);
    }
    return null;
  }
  
  /**
   * These getters expose the state built by preProcessing and generateTBTRD; each returns null
   * until its stage has run.
   */
  public ReportSettingDTO getReportSetting() {
    return reportSetting;
  }
 
  public ReportTemplateDTO getReportTemplateDTO() {
    return reportTemplateDTO;
  }

  public ReportTemplateDTO getRptTempDTOPerSummary() {
    return rptTempDTOPerSummary;
  }

  public TestRunDataType getTestRunDataType() {
    return testRunDataType;
  }
  
  public GraphNames getGraphNames() {
    return graphNames;
  }

  public TimeBasedTestRunData getTimeBasedTestRunData() {
    return timeBasedTestRunData;
  }
  
  /**
   * This method used to generate graph stats of nF Html reports
   */
  public StringBuilder getGraphStatsForHTMLReportByNF(ReportTemplateGraphInfo rgi, StringBuilder tableText, GraphStats gs)
  {
	  // Fetches stats for an NF-query report set and appends one table row per returned vector to
	  // tableText. It builds a JSON body with the window, interval, environment, query, index
	  // pattern and aggregations, POSTs it to the configured host, and reads visualizationData
	  // from the first response element. Any failure, including a non-200 status, is logged, and
	  // tableText is returned with the rows added so far.
	  try 
	  {
		  NFQueryParamReport qpr = rgi.getNfQueryParamReport();
		  String env               = qpr.getEnvironment();
		  String indexPattern      = qpr.getIndexPattern();
		  String query             = qpr.getQuery();
		  String metricField       = qpr.getMetricAggregationField();
		  String groupAggrField    = qpr.getGroupAggregationFields();
		  String graphStatsType    = qpr.getGraphStatsType();
		  String queryDataHostPort = qpr.getHostPortValue();
		  
		  // Scratch stats object reused for every returned vector.
		  GraphStats gmv = new GraphStats();
			  
		  String graphName = null, viewBy = "";
		  double maxData = 0.0, minData = 0.0, avgData = 0.0, stdD = 0.0, lastSample = 0.0;
		  Long count = 0L;
		  String timeZoneId = null;
		  
		  //Here get all user input information
		  timeZoneId = TimeZone.getDefault().getID();
		  // Window bounds are the request's epoch milliseconds.
		  long gte = Long.parseLong(reportDataDTO.getStartDateTime());
		  long lte = Long.parseLong(reportDataDTO.getEndDateTime());
		  
		  // getting the value from reportDataDTO
		  String clientKey = reportDataDTO.getClientConnectionKey();
		  // The dashboard client for this connection, if there is one, supplies the query host
		  // below.
		  WebDashboardClient dbc = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientKey);
		  
		  int viewByInterval = reportDataDTO.getViewByValue();
		  // Only the first letter of the view-by unit is sent, so a view-by value of 5 with
		  // "Minutes" gives the interval "5m". An empty unit string throws and is caught. A value
		  // of -1 (the unit alone, as Auto) gives the window's own resolution in seconds.
		  String aggreagtion_unit = Character.toString(reportDataDTO.getViewBy().toLowerCase().charAt(0));
		  String interval = Integer.toString(viewByInterval).concat(aggreagtion_unit);
		  if(viewByInterval == -1)
			  interval = TestRunDataType.getResolutionBasedOnStartAndEndTime(gte, lte, graphNames.getInterval(), debugLevel) + "s";
		  
		  //Here call function to get GraphStats for NF DataBase
		  WebDashboardDataRequestHandler wddrh = new WebDashboardDataRequestHandler();
		  //Here first create metricAggregation json array
		  JsonArray metricAggregation = new JsonArray();
	      JsonArray bucketAggregation = new JsonArray();
		  JsonObject obj = null;
	      JsonObject bucketObj = null;
		  
		  // Ids run from 1 across the metric aggregations and then the bucket aggregations; metric
		  // ids are sent as numbers and bucket ids as strings. Example: stats "avg,max" give
		  // metric ids 1 and 2, the timestamp bucket "3" and a group bucket "4".
		  int i = 1; 
		  // Each listed stats type becomes one metric aggregation; "NA" asks for a single average.
		  if (!graphStatsType.equals("NA")) 
		  {
			String[] graphStatsType_array = graphStatsType.split(",");
			for (String gStatsType : graphStatsType_array) 
			{
			  obj = new JsonObject();
			  obj.addProperty("id", i);
			  obj.addProperty("aggType", wddrh.getNFGraphStatsType(gStatsType));
			  obj.addProperty("field", metricField);
			  metricAggregation.add(obj);
			  i++;
			}
		  } 
		  else 
		  {
			obj = new JsonObject();
			obj.addProperty("id", i);
			obj.addProperty("aggType", "avg");
			obj.addProperty("field", metricField);
			metricAggregation.add(obj);
			i++;
		  }
	      
	      // Results are always bucketed by @timestamp terms, and further by the group field when
	      // one is set.
	      bucketObj = new JsonObject();
	      bucketObj.addProperty("id", Integer.toString(i));
	      bucketObj.addProperty("aggType", "terms");
		  bucketObj.addProperty("field", "@timestamp");
		  i++;
	      
	      bucketAggregation.add(bucketObj);
	      
	      if(!"".equals(groupAggrField) && groupAggrField != null)
	      {  	
	    	  bucketObj = new JsonObject();
			  bucketObj.addProperty("id", Integer.toString(i));
			  bucketObj.addProperty("aggType", "terms");
			  bucketObj.addProperty("field", groupAggrField);
			  i++;
		      
		      bucketAggregation.add(bucketObj);
	      }
		  //Now location to get host and port value
		  String hostPortUrl = "";
		  // With a dashboard client, the host comes from its configuration, or stays "" when it
		  // has none, which makes the URL creation throw. Without a client, the report's stored
		  // host is used.
		  if(dbc != null)
		  {
		   WDConfigurationDTO wdcd = dbc.getwDConfigurationDTO();
		   if(wdcd != null)
			hostPortUrl = wdcd.getQueryHostPortValue();
		  }
		  else
			hostPortUrl = queryDataHostPort;
		  
		  // The endpoint path and query are fixed; only the host part varies.
		  String urlString = hostPortUrl + "/unified_vis_data?isWebDashboard=true";

		  URL nfURL = new URL(urlString);
			
		  HttpURLConnection conn = (HttpURLConnection) nfURL.openConnection();
		  // POST with a JSON body; the xsrf header is sent with a fixed value on every request.
		  conn.setRequestMethod("POST");
		  conn.setRequestProperty("Content-Type", "application/json");
		  conn.setRequestProperty ("kbn-xsrf", "xyz");
		  conn.setDoOutput(true);
			
		  // Create an object of JsonObject
		  JsonObject jsonObject = new JsonObject();
	  	
		  //Start adding all the fields to the jsonObject
		  jsonObject.addProperty("gte", gte);
		  jsonObject.addProperty("lte", lte);
		  jsonObject.addProperty("interval", interval);
		  jsonObject.addProperty("env", env);
		  jsonObject.addProperty("query", query);
		  jsonObject.addProperty("indexPattern", indexPattern);
		  jsonObject.add("metricAggregation", metricAggregation);
		  jsonObject.add("bucketAggregation", bucketAggregation);
		  jsonObject.addProperty("timeZone", timeZoneId);
		  
		  // The body is serialized with Gson and written as bytes in the platform default charset.
		  String srmAsString = new Gson().toJson(jsonObject);
		  OutputStream os = conn.getOutputStream();
		  os.write(srmAsString.getBytes());
		  os.flush();
		  os.close();

		  // A non-200 status throws, and the catch below logs it.
		  if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) 
		  {
			  int responseCode = conn.getResponseCode();
			  conn.disconnect();
			  throw new RuntimeException("Failed : HTTP error code : " + responseCode);
		  }
			InputStreamReader responseReader = new InputStreamReader(conn.getInputStream());
			// The response is parsed as a JSON tree straight from the connection's input stream.
			JsonElement jsonElement = new JsonParser().parse(responseReader);
			responseReader.close();
			conn.disconnect();
						
			// Only an array response is read; anything else adds no rows.
			if (jsonElement.isJsonArray()) 
			{
				// Only the first element's visualizationData is read. Each of its entries needs
				// vectorName, max, min, avg, stdDev, lastSample and sampleCount, and a missing
				// field throws.
				JsonElement visData = jsonElement.getAsJsonArray().get(0).getAsJsonObject().get("visualizationData");
				int j = 1;
				int visDataSize = visData.getAsJsonArray().size();
				//Now traverse the aray and get the data
				for (int k = 0; k < visDataSize; k++) 
				{
					graphName = visData.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();
					maxData = visData.getAsJsonArray().get(k).getAsJsonObject().get("max").getAsDouble();
					minData = visData.getAsJsonArray().get(k).getAsJsonObject().get("min").getAsDouble();
					avgData = visData.getAsJsonArray().get(k).getAsJsonObject().get("avg").getAsDouble();
					stdD = visData.getAsJsonArray().get(k).getAsJsonObject().get("stdDev").getAsDouble();
					lastSample = visData.getAsJsonArray().get(k).getAsJsonObject().get("lastSample").getAsDouble();
					count = visData.getAsJsonArray().get(k).getAsJsonObject().get("sampleCount").getAsLong();
					// Values pass through the scratch GraphStats object and are read back
					// unchanged before formatting.
					gmv.setAvgData(avgData);
					gmv.setMaxData(maxData);
					gmv.setMinData(minData);
					gmv.setLastSample(lastSample);
					gmv.setStdDev(stdD);
					gmv.setCount(count);
					gmv.setGraphName(graphName);
					minData = gmv.getMinData();
					maxData = gmv.getMaxData();
					avgData = gmv.getAvgData();
					lastSample = gmv.getLastSample();
					stdD = gmv.getStdDev();
					count = gmv.getCount();

					String currentMin = ReportUtils.getCommaSepratedData(minData);
					String currentMax = ReportUtils.getCommaSepratedData(maxData);
					String currentAvg = ReportUtils.getCommaSepratedData(avgData);
					String currentStdDev = ReportUtils.getCommaSepratedData(stdD);
					String current = ReportUtils.getCommaSepratedData(lastSample);
					String totalCount = ReportUtils.getCommaSepratedData(count);
					// An empty vector name falls back to the template name.
					if(graphName == null || graphName.equalsIgnoreCase("") || graphName.length() == 0)
					  graphName = validateTemplateGraphName(rgi.getGraphName());
					
					tableText.append("<tr>");
					tableText.append("<td>" + escapeHtml(graphName) + "</td>");
					tableText.append("<td>" + currentMin + "</td>");
					tableText.append("<td>" + currentMax + "</td>");
					tableText.append("<td>" + currentAvg + "</td>");
					tableText.append("<td>" + currentStdDev + "</td>");
					tableText.append("<td>" + current + "</td>");
					tableText.append("<td>" + totalCount + "</td>");
					tableText.append("</tr>");
				}//for each (k) response
			}//if json array condition
			
		} catch (Exception ex) 
		{		
	      Log.stackTraceLog(className, "genStatsDataForGraphs", "", "", "Exception - " , ex);
		  ex.printStackTrace();
		}//catch
		// Returns the same builder, so the caller's table keeps the rows.
		return tableText;
	}

  // This function used to generate data of nF HTML reports using createMetricCharts
  public PrintWriter getGraphStatsCreateMetricsChartsHTMLReportByNF(   ReportTemplateGraphInfo rgi, PrintWriter html, 
                                   GraphStats gs, ArrayList<Integer> counter) 
  {
	// Sends the same query as getGraphStatsForHTMLReportByNF, but prints rows with a color cell
	// straight to the chart page writer. Row k takes its color from the graph number at position k
	// of counter, so counter needs at least as many entries as returned vectors; a shorter list
	// throws after the earlier rows are printed.
	try 
	{
	  NFQueryParamReport qpr = rgi.getNfQueryParamReport();
	  String env               = qpr.getEnvironment();
      String indexPattern      = qpr.getIndexPattern();
      String query             = qpr.getQuery();
      String metricField       = qpr.getMetricAggregationField();
      String groupAggrField    = qpr.getGroupAggregationFields();
      String graphStatsType    = qpr.getGraphStatsType();
      String queryDataHostPort = qpr.getHostPortValue();
      GraphStats gmv       = new GraphStats();
	  String graphName = null;
	  
	  double maxData = 0.0, minData = 0.0, avgData = 0.0, stdD = 0.0, lastSample = 0.0;
	  Long count = 0L;
	  String timeZoneId = null;
	  
	  //Here get all user input information
	  timeZoneId = TimeZone.getDefault().getID();
	  long gte = Long.parseLong(reportDataDTO.getStartDateTime());
	  long lte = Long.parseLong(reportDataDTO.getEndDateTime());
	  
	//Here get the client connection details
      String clientKey = reportDataDTO.getClientConnectionKey();
      WebDashboardClient dbc = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientKey);
	  
	  int viewByInterval = reportDataDTO.getViewByValue();
	  String aggreagtion_unit = Character.toString(reportDataDTO.getViewBy().toLowerCase().charAt(0));
	  String interval = Integer.toString(viewByInterval).concat(aggreagtion_unit);
	  if(viewByInterval == -1)
		  interval = TestRunDataType.getResolutionBasedOnStartAndEndTime(gte, lte, graphNames.getInterval(), debugLevel) + "s";
	  
	  //Here call function to get GraphStats for NF DataBase
	  WebDashboardDataRequestHandler wddrh = new WebDashboardDataRequestHandler();
	  JsonArray metricAggregation = new JsonArray();
      JsonArray bucketAggregation = new JsonArray();
	  JsonObject obj = null;
      JsonObject bucketObj = null;
	  
	  int i = 1; 
	  if (!graphStatsType.equals("NA")) 
	  {
		String[] graphStatsType_array = graphStatsType.split(",");
		for (String gStatsType : graphStatsType_array) 
		{
		  obj = new JsonObject();
		  obj.addProperty("id", i);
		  obj.addProperty("aggType", wddrh.getNFGraphStatsType(gStatsType));
		  obj.addProperty("field", metricField);
		  metricAggregation.add(obj);
		  i++;
		}
	  } 
	  else 
	  {
		obj = new JsonObject();
		obj.addProperty("id", i);
		obj.addProperty("aggType", "avg");
		obj.addProperty("field", metricField);
		metricAggregation.add(obj);
		i++;
	  }
      
      bucketObj = new JsonObject();
      bucketObj.addProperty("id", Integer.toString(i));
      bucketObj.addProperty("aggType", "terms");
	  bucketObj.addProperty("field", "@timestamp");
	  i++;
      
      bucketAggregation.add(bucketObj);
      
      if(!"".equals(groupAggrField) && groupAggrField != null)
      {  	
    	  bucketObj = new JsonObject();
		  bucketObj.addProperty("id", Integer.toString(i));
		  bucketObj.addProperty("aggType", "terms");
		  bucketObj.addProperty("field", groupAggrField);
		  i++;
	      
	      bucketAggregation.add(bucketObj);
      }
      
	  //Now location to get host and port value
	  String hostPortUrl = "";
	  if(dbc != null)
	  {
	   WDConfigurationDTO wdcd = dbc.getwDConfigurationDTO();
	   if(wdcd != null)
		hostPortUrl = wdcd.getQueryHostPortValue();
	  }
	  else
		hostPortUrl = queryDataHostPort;
	  
	  String urlString = hostPortUrl + "/unified_vis_data?isWebDashboard=true";
	
	  URL nfURL = new URL(urlString);
		
	  HttpURLConnection conn = (HttpURLConnection) nfURL.openConnection();
	  conn.setRequestMethod("POST");
	  conn.setRequestProperty("Content-Type", "application/json");
	  conn.setRequestProperty ("kbn-xsrf", "xyz");
	  conn.setDoOutput(true);
		
	  // Create an object of JsonObject
	  JsonObject jsonObject = new JsonObject();
  	
	  //Start adding all the fields to the jsonObject
	  jsonObject.addProperty("gte", gte);
	  jsonObject.addProperty("lte", lte);
	  jsonObject.addProperty("interval", interval);
	  jsonObject.addProperty("env", env);
	  jsonObject.addProperty("query", query);
	  jsonObject.addProperty("indexPattern", indexPattern);
	  jsonObject.add("metricAggregation", metricAggregation);
	  jsonObject.add("bucketAggregation", bucketAggregation);
	  jsonObject.addProperty("timeZone", timeZoneId);
		
	  String srmAsString = new Gson().toJson(jsonObject);
	  OutputStream os = conn.getOutputStream();
	  os.write(srmAsString.getBytes());
	  os.flush();
	  os.close();

	  // A non-200 status throws before any row is printed.
	  if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) 
	  {
		int responseCode = conn.getResponseCode();
		conn.disconnect();
		throw new RuntimeException("Failed : HTTP error code : " + responseCode);
	  }
    
	  //Now here code for Graphstats using CreateMetricsCharts
		InputStreamReader responseReader = new InputStreamReader(conn.getInputStream());
		JsonElement jsonElement = new JsonParser().parse(responseReader);
		responseReader.close();
		conn.disconnect();
		
		if (jsonElement.isJsonArray())
		{
			JsonElement visData = jsonElement.getAsJsonArray().get(0).getAsJsonObject().get("visualizationData");
			int j = 1;
			
			int k = 0;
			int visDataSize = visData.getAsJsonArray().size();
			//Now traverse the aray and get the data
			for (k = 0; k < visDataSize; k++) 
			{
				// The color is the line color of the k-th graph number, with the alpha digits
				// dropped.
				String currColor = Integer.toHexString(NSColor.lineColor(counter.get(k)).getRGB());
				graphName = visData.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();
				maxData = visData.getAsJsonArray().get(k).getAsJsonObject().get("max").getAsDouble();
				minData = visData.getAsJsonArray().get(k).getAsJsonObject().get("min").getAsDouble();
				avgData = visData.getAsJsonArray().get(k).getAsJsonObject().get("avg").getAsDouble();
				stdD = visData.getAsJsonArray().get(k).getAsJsonObject().get("stdDev").getAsDouble();
				lastSample = visData.getAsJsonArray().get(k).getAsJsonObject().get("lastSample").getAsDouble();
				count = visData.getAsJsonArray().get(k).getAsJsonObject().get("sampleCount").getAsLong();
				gmv.setAvgData(avgData);
				gmv.setMaxData(maxData);
				gmv.setMinData(minData);
				gmv.setLastSample(lastSample);
				gmv.setStdDev(stdD);
				gmv.setCount(count);
				gmv.setGraphName(graphName);
				minData = gmv.getMinData();
				maxData = gmv.getMaxData();
				avgData = gmv.getAvgData();
				lastSample = gmv.getLastSample();
				stdD = gmv.getStdDev();
				count = gmv.getCount();
									
			  if (graphName == null || graphName.equalsIgnoreCase("")) 
			  {
				graphName = ReportGraphUtils.validateTemplateGraphName(rgi.getGraphName());
			  }

				String currentMin = ReportUtils.getCommaSepratedData(minData);
				String currentMax = ReportUtils.getCommaSepratedData(maxData);
				String currentAvg = ReportUtils.getCommaSepratedData(avgData);
				String currentStdDev = ReportUtils.getCommaSepratedData(stdD);
				String current = ReportUtils.getCommaSepratedData(lastSample);
				String totalCount = ReportUtils.getCommaSepratedData(count);
				
			  html.println("<tr>");
			  html.println("<td  style='background-color:#" + currColor.substring(2) + "'></td>");
			  html.println("<td>" + escapeHtml(graphName) + "</td>");
			  html.println("<td>" + currentMin + "</td>");
			  html.println("<td>" + currentMax + "</td>");
			  html.println("<td>" + currentAvg + "</td>");
			  html.println("<td>" + currentStdDev + "</td>");
			  html.println("<td>" + current + "</td>");
			  html.println("<td>" + totalCount + "</td>");
			  html.println("</tr>");
			}
		}
		} 
		catch (Exception ex) 
		{
		  Log.stackTraceLog(className, "genStatsDataForGraphs", "", "", "Exception - ", ex);
		  ex.printStackTrace();
		} // catch
		// Returns the writer it was given, so the caller keeps writing to the same page.
		return html;
	}
}
