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

/**
 * Builds the data for an HTML report. init copies the request fields, preProcessing builds the
 * template DTOs, and generateTBTRD fetches the time-based data. Each step reads fields set by the
 * one before it.
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc
{
  private static String className = "HTMLReportProcessor";

  private int numTestRun = -1;
  private String reportName = null;
  private String templateName = null;
  private String startDateTime = null;
  private String endDateTime = null;
  private String phaseName = null;
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;    //Debug level for report module.
  private String executiveSummary = null;
  private String htmlReportNameDir = null;
  private boolean isContiniousMode = false;
  private TestRunDataType testRunDataType = null;
  private boolean isShowChart = false;
  private GraphNames graphNames = null;
  private boolean reportStatus = true;
  private ReportDataDTO reportDataDTO = null;
  private ReportTemplateParser reportTemplateParser = null; 
  private TimeBasedTestRunData timeBasedTestRunData = null;
  private ReportTemplateDTO reportTemplateDTO = null;
  private ReportTemplateDTO rptTempDTOPerSummary = null;
  private Vector<String> reportSetInfo = null; // A string vector which will have report Sets which are to be converted intto json
  private String conclusion = "";
  private byte reportOptions = -1;
  private String viewBy = null; 
  private int viewByValue = -1;
  private long testRunDuration = -1;
  private String globalChartType = null;
  private boolean isElapsed = false;  
  private ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null;
  private ReportSettingDTO reportSetting = null;
  private CavThresholdBasedColorProvider cavThresholdBasedColorProvider = null;
  private ArrayList<String> objectName = null;
  private boolean isTestMetricDisabled = false;

  private CmdExec cmdExec = new CmdExec();
  private Vector<String> vecCmdOut_product = null;
  public HTMLReportProcessor(ReportDataDTO reportDataDTO)
  {
    super(reportDataDTO);   
    this.reportDataDTO = reportDataDTO;
  }

 /**
  * Only copies values from the request DTO. A failure here is logged and leaves the remaining
  * fields at their defaults.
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
  
  @Override
  public boolean preProcessing()
  {
    try
    {
      if(debugLevel> 0 )
        Log.debugLogAlways(className, "preProcessing","","","method called.");

      createHTMLReportDirectory();
      graphNames = createGraphNames();
      testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(startDateTime, endDateTime, phaseName, viewBy, viewByValue, reportDataDTO.isFromPanel(), reportDataDTO.isRunningChk());
      // The config file is loaded before the lookup, so the key reflects the current file. When
      // the key is missing, the default is NV,NVSM.
      DashboardConfigProperties.loadConfigFile();
      String disableTextMetricsInProducts = DashboardConfigProperties.getKeyWordValue("DisableTextMetricsInProducts" , "NV,NVSM");
      String productName = TestRunDataType.getProductName();
      // Runs the config command as the appowner user. Only the second output line is checked, and
      // only when there are at least two lines. If it equals NVSM in any case, the product is
      // treated as NVSM whatever getProductName returned.
      Vector resultByCommand = cmdExec.getResultByCommand("nsi_show_config", " -s", 0, "appowner", "root");
      if(resultByCommand.size() > 1 && ((String)resultByCommand.get(1)).equalsIgnoreCase("NVSM"))
    	  productName = "NVSM";
      // This flag decides whether the session and transaction performance summaries are built. It
      // also decides whether generateTBTRD adds the extra summary graph keys.
      isTestMetricDisabled = CommonUtils.isToShowTestMetrices(productName, disableTextMetricsInProducts);
      
      //used for showing selected reportSet according to user specified. For reports from scheduler, fromPanel and automate stats report we are creating a default reportSeting which will have everything included.
      if((reportDataDTO.isReportsFromSchduler() || reportDataDTO.isFromPanel() || reportDataDTO.isAutoStatsReport()) && reportSetting == null)
      {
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
        
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions, globalChartType, numTestRun);
          reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
          ReportGraphUtils reportGraphUtils = new ReportGraphUtils();
          reportGraphUtils.setGlobalChartType(globalChartType);

          // Favorites are parsed by ReportGraphUtils. Its template DTO is handed to the parser,
          // and the parser's DTO becomes reportTemplateDTO.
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
        
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions, globalChartType, numTestRun);
          reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
          reportTemplateParser.setReportSetArray(reportDataDTO.getReportSetArray());
          // The default template flag is passed on only for template graph reports.
          if(reportOptions == ReportUtils.TEMPLATE_GRAPH_REPORT)
            reportTemplateParser.setDefaultTempUsed(reportDataDTO.isDefaultTempUsed());

          // The template is read first, then its filters are overridden with the request values,
          // and only then is the graph info parsed.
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
          // Debug output in this block appears only above level 2.
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","reportTemplateParser is null hence metrics summary and metric charts both are disabled.");
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, (byte) ReportUtils.SELECT_GRAPH_REPORT, globalChartType, numTestRun);
          reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
        }
        
        //create report set for overview summary
        if(reportSetting.isOverviewEnabled()) {
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","going to create report sets for overview summary.");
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
          // The parser is reused here, so it gets a fresh template DTO. The metrics DTO already
          // held in reportTemplateDTO stays separate from the performance summary one.
          reportTemplateParser.setReportTemplateDTO(new ReportTemplateDTO());
          // Switching to select mode and clearing reportSetInfo makes readtemplateFile work only
          // from the report set array built above.
          reportTemplateParser.setReportOptions((byte)ReportUtils.SELECT_GRAPH_REPORT);
          reportTemplateParser.setReportSetArray((TemplateJsonDTO.TemplateReportSet[]) rptSetArrayList.toArray(new TemplateJsonDTO.TemplateReportSet[rptSetArrayList.size()]));
          reportTemplateParser.setReportSetInfo(null);
          reportTemplateParser.readtemplateFile();
          reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false, null, ReportUtils.HTML_REPORT, false);
          reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataType, null);
          rptTempDTOPerSummary = reportTemplateParser.getReportTemplateDTO(); //All Data needed for Performance summary is filled in this reportTemplateDTO
          if(debugLevel > 2)
            Log.debugLogAlways(className, "preProcessing","","","" + " percentile data is created" + " performance " + " summary and percentile report set is remove from report template graph info array list now size is " + rptTempDTOPerSummary.getReportTemplateGraphInfoList().size());
        }
      }
      // Any exception in the steps above is logged and reported as false rather than thrown.
      return true;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, "preProcessing","","","Exception - ", e);
      return false;
    }
  }

  @Override  
  public boolean generateTBTRD()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD","","","method called.");

      DerivedDataDTO derivedDataDTO = null;
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

      // With no metrics DTO, derived data stays null and only the performance summary or extra
      // keys are requested.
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
        graphUniqueKeyDTOList.addAll(rptTempDTOPerSummary.getAllGraphUniqueKeyDTOList());
        if(debugLevel > 3)
          Log.debugLogAlways(className, "generateTBTRD", "", "", " graphUniqueKeyDTOs size is " + graphUniqueKeyDTOList.size() + " for metrics summary and metrics chart and for performance summary.");
      }
      
      // Extra summary graph keys are added only for an explicit or defaulted setting with test
      // metrics enabled.
      if(reportSetting != null && !isTestMetricDisabled) {
        addGraphUniqueKeyDTOsForSummary(graphUniqueKeyDTOList);
        if(debugLevel > 3)
          Log.debugLogAlways(className, "generateTBTRD", "", "", " graphUniqueKeyDTOs size is " + graphUniqueKeyDTOList.size() + " after adding additional graphs.");
      }
     
     GraphUniqueKeyDTO[] graphUniqueKeyDTOArr =	TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);
     ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
      
      if(debugLevel> 1) 
        Log.debugLogAlways(className, "generateTBTRD","","","Going to create TBTRD from server.");

      // Uses graphNames from preProcessing. If preProcessing did not get that far, this throws and
      // the method returns false.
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
}
