package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.CompareReportUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Vector;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetCloudData;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Builds a compare report in Word (.rtf) format across several test runs. preProcessing needs the
 * fields set by init, and generateTBTRD and postProcessing need the compareRequestInfo array and
 * templates that preProcessing builds.
 */
public class CompareWORDReportProcessor extends ReportProcessor
{
  public static String className = "CompareWORDReportProcessor";
  public static String WORD_REPORT_EXT = ".rtf";
  private String prname="";
  private int chapterNum = 1;
  private String strAnlsConclusion = null;
  private int numTestRun = -1;
  private String reportName = null;
  private String templateName = null;
  private String product = "";
  private boolean isContiniousMode = false;
  private boolean isOnline = false;
  private boolean isNDE = false;
  private String userName = "netstorm";
  private String strExeSummary = null;
  private String startDateTime = null;
  private String endDateTime = null;
  private String phaseName = null; 
  private boolean isElapsed = false;
  /**
   * Logging thresholds: above 0 logs method entry and exit, above 1 logs values, above 2 logs each
   * transaction key.
   */
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  private String[] msrInfoArray = null;
  private ReportDataDTO reportDataDTO = null;
  private CompareRequestInfo[] compareRequestInfo = null;
  private boolean includechart = false; // Whether charts are included. Default is false.
  private Vector<String> reportSetInfo = null;
  private boolean reportStatus = false;  
  private boolean isNetCloudTest = false;
  private String viewBy = null;
  private int viewByValue = -1;
  private boolean isTrendCompareReport = false;
  private String globalChartType = null;
  private boolean isFromAllMetrics = false;
  private byte reportOption = 1;
  private String [][]transData = null;
  private CompareReportUtils compareReportUtils = null;
  private Vector<String> NCGeneratorList = null;

  public CompareWORDReportProcessor(ReportDataDTO reportDataDTO)
  {
    super(reportDataDTO);
    this.reportDataDTO = reportDataDTO;
  }

  /*
   * Init the report options
   */
  public void init()
  {
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "method called.");
      reportName = reportDataDTO.getReportName();
      templateName = reportDataDTO.getTemplateName();
      startDateTime = reportDataDTO.getStartDateTime();
      endDateTime = reportDataDTO.getEndDateTime();
      msrInfoArray = reportDataDTO.getMsrInfor();
      includechart = reportDataDTO.getIncludechart(); 
      numTestRun = reportDataDTO.getNumTestRun(); 
      phaseName = reportDataDTO.getPhaseName();
      userName = reportDataDTO.getUserName();
      isElapsed = reportDataDTO.isElapsed();
      viewBy = reportDataDTO.getViewBy();
      viewByValue = reportDataDTO.getViewByValue();
      // Continuous mode follows the NDE flag of the request.
      isContiniousMode = reportDataDTO.isNDE();
      isOnline = reportDataDTO.isIsonline();
      product = reportDataDTO.getProductName();
      reportOption = reportDataDTO.getReportOptions();
      reportSetInfo = reportDataDTO.getReportSetInfo();
      isTrendCompareReport = reportDataDTO.isTrendCompareReport();
      isNetCloudTest = reportDataDTO.isNetCloud();
      globalChartType = reportDataDTO.getGlobalChartType();
      strAnlsConclusion = reportDataDTO.getConclusion();
      strExeSummary = reportDataDTO.getExecutiveSummary();
      
      
      if (debugLevel > 1) Log.debugLogAlways(className, "init", "", "", "isNetCloudTest = "+ isNetCloudTest + ", numTestRun = "+ numTestRun + ", reportName = "+ reportName + ", templateName = "+ templateName + 
                                   ", startDateTime = "+ startDateTime + ", endDateTime = "+ endDateTime + ", phaseName = "+ phaseName + ", viewBy = "+ viewBy + ", viewByValue = "+ viewByValue + ", isElapsed = "+ isElapsed + ", isTrendCompareReport = "+ isTrendCompareReport + ", reportOption = "+ reportOption);
      if (debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "method end.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }

  /*
   * Parse the template and initialize the reportData structure
   */
  public boolean preProcessing()
  {
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "preProcessing", "", "", "method called.");
      if(!isNetCloudTest) 
      {
        // The generator list is loaded only for non-NetCloud runs. getDataForAllGraphReports uses
        // it to choose between the first run's graphs and the union of all runs.
        isNCTest();//load the NetCloud generator list
      }

      // The result is kept rather than checked here. postProcessing refuses to write the report
      // when this is false.
      reportStatus = createCompareReportDirectory(); //create Compare Word Report Directory
      initMSRInfo();     //initialize all msrInfo and Graphname and Server Signature

      if(reportOption == ReportUtils.ALL_GRAPH_REPORT)
      {
        if (debugLevel > 0) Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = "+ reportOption + ", Getting all Graphs from testRun.gdf.");
        getDataForAllGraphReports(globalChartType);
      }
      else if(reportOption == ReportUtils.ALL_TRANSACTION_REPORT)
      {
        if (debugLevel > 0) Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = "+ reportOption + " , Getting all transactions from testRun.gdf.");
        getDataForAllTransactions(globalChartType);
      }
      else
      {
        if (debugLevel > 0) Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = "+ reportOption + ", Going to parse the template.");
        parseTemplate();
      }
      // Percentile data is read only for template-driven reports, never for the all-graph or
      // all-transaction options.
      if(reportOption != ReportUtils.ALL_GRAPH_REPORT && reportOption != ReportUtils.ALL_TRANSACTION_REPORT)
        initPercentileData(); //get the percentile selected by the user
    } catch (Exception e) {
      Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }

  /*
   * 1) Generate the TimeBasedTestRunData from all the test runs.
   * 2) set the TimeBasedTestRunData for all the test runs
   */
  public boolean generateTBTRD()
  {
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "generateTBTRD", "", "", "startDateTime =" + startDateTime + ",endDateTime =" + endDateTime);

      ReportTBTRDGenerator tbtrdGenerator = new ReportTBTRDGenerator();
      // The first request must already carry a template. In the all-graph and all-transaction
      // modes it is the only request given one.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = compareRequestInfo[0].getReportTemplateDTO().getAllGraphUniqueKeyDTOList();
      graphUniqueKeyDTOList = ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(compareRequestInfo[0].getGraphNames(), graphUniqueKeyDTOList, isContiniousMode, product, reportDataDTO.isNetCloud());
      if (debugLevel > 0) Log.debugLogAlways(className, "generateTBTRD", "", "", "graphUniqueKeyDTOList = "+ graphUniqueKeyDTOList);

      GraphUniqueKeyDTO[] gUqArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);

      // In these modes every run gets the same key array and no derived data, because only the
      // first request has a template.
      if(reportOption == ReportUtils.ALL_GRAPH_REPORT || reportOption == ReportUtils.ALL_TRANSACTION_REPORT)
      {
        for (int i = 0; i < compareRequestInfo.length; i++) {
          TimeBasedTestRunData tbtrd = tbtrdGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(),compareRequestInfo[i].getStartDateTime(),compareRequestInfo[i].getEndDateTime(),null /*derivedDataDTO is null*/,gUqArray,compareRequestInfo[i].getTestRunDataType(),compareRequestInfo[i].getGraphNames().getInterval());
          compareRequestInfo[i].setTimeBasedTestRunData(tbtrd);
        }
      }
      else
      {
        for (int i = 0; i < compareRequestInfo.length; i++) {
          // The list passed in is the result of the previous iteration. Each run therefore filters
          // what the run before it produced, and the order of runs matters.
          graphUniqueKeyDTOList = ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(compareRequestInfo[i].getGraphNames(), graphUniqueKeyDTOList, isContiniousMode, product, isNetCloudTest);
          gUqArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);
      
          // Here each run uses the derived data from its own template.
          TimeBasedTestRunData tbtrd = tbtrdGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(),compareRequestInfo[i].getStartDateTime(),compareRequestInfo[i].getEndDateTime(),compareRequestInfo[i].getReportTemplateDTO().getDerivedDataDTO(),gUqArray,compareRequestInfo[i].getTestRunDataType(),compareRequestInfo[i].getGraphNames().getInterval());
          compareRequestInfo[i].setTimeBasedTestRunData(tbtrd);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }

  /*
   * Generate Compare Report Data and Write it into the Report in given directories
   */
  public boolean postProcessing()
  {
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "postProcessing", "", "", "method called.");
      //trend compare reports never include charts
      if(isTrendCompareReport)
        includechart = false;
      
      compareReportUtils = new CompareReportUtils(includechart);

      if(!reportStatus)
      {
        Log.errorLog(className, "postProcessing", "", "", "Error in getting Server Signature.");
        return false;
      }
      //Report data is generated only when charts are included
      if(includechart)
      {
        genCompareReportData(); // generate the compare report data
      }
      return writeWordReport(); // write the compare report
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
      return false;
    }
  }

  /*
   * Loads the NetCloud generator list for the test run.
   */
  private void isNCTest ()
  {
    if (debugLevel > 1) Log.debugLogAlways(className, "isNCTest", "", "", "Test Run Number = "+numTestRun);

    try {
      // A null result leaves NCGeneratorList null. For the all-graph report, that means graphs are
      // collected from every run.
      Vector NCGeneratorVector = NetCloudData.getNetCloudData(numTestRun);
      if (NCGeneratorVector == null) {
         NCGeneratorList = null;
      } else
      {
        NCGeneratorList = NetCloudData.getGeneratorsList(NCGeneratorVector);
      } 
      // This is logged at every debug level.
      Log.debugLogAlways(className, "isNCTest", "", "", "NCGeneratorList = "+NCGeneratorList);
    } catch (Exception e) {
      Log.stackTraceLog(className, "isNCTest", "", "", "Exception - ", e);
    }
  }

  
  /*
   * Create the Compare Report Directory in Workspace
   */
  String compareReportSetDir = "";
  private boolean createCompareReportDirectory()
  {
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "createCompareReportDirectory", "", "", "method started");
      // For example, a work path of /w with test run 1234 gives
      // /w/webapps/logs/TR1234/reports/compareWordReports, and the report name is appended below.
      String compareReportBaseDir = Config.getWorkPath() + "/webapps/logs" + "/TR" + numTestRun + "/reports/compareWordReports";
      compareReportSetDir = compareReportBaseDir + "/" + reportName;
      File compareReportSetFile = new File(compareReportSetDir); 
      // reportName comes from the request. A name containing ".." or a path separator could
      // resolve outside the base directory, so such names are rejected before anything is deleted
      // or created.
      if (!isInsideDirectory(new File(compareReportBaseDir), compareReportSetFile))
      {
        Log.errorLog(className, "createCompareReportDirectory", "", "", "Invalid report name for numTestRun = "+ numTestRun + ", reportName = "+ reportName );
        return false;
      }
      // File.delete removes a directory only when it is empty. The log reports the result of the
      // second delete call.
      if(compareReportSetFile.exists()) { compareReportSetFile.delete(); Log.errorLog(className, "createCompareReportDirectory", "", "", "compareReportSetDir="+compareReportSetDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + compareReportSetFile.delete());}
      compareReportSetFile.mkdirs();

      // Existence is checked instead of the mkdirs return value, because mkdirs returns false when
      // the directory is already there.
      if ((compareReportSetFile.exists()) == true) {
      } else {
        Log.errorLog(className, "createCompareReportDirectory", "", "", "Error in generation of compareReportSetFile directory for numTestRun = "+ numTestRun + ", reportName = "+ reportName );
        return false;
      }

      // Chart images go in an images subdirectory of the report set directory.
      File compareReportSettmpDir = new File(compareReportSetDir+"/images");
      compareReportSettmpDir.mkdirs();
      if ((compareReportSettmpDir.exists()) == true) {
      } else {
        Log.errorLog(className, "createCompareReportDirectory", "", "", "Error in generation of compareReportSet images directory for numTestRun = "+ numTestRun + ", reportName = "+ reportName );
        return false;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "createCompareReportDirectory", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }

  /**
   * Canonical paths resolve "..", "." and symbolic links before the comparison. An IOException
   * reaches the caller's catch, which returns false.
   */
  private boolean isInsideDirectory(File baseDir, File file) throws IOException
  {
    String basePath = baseDir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    // The separator is appended so that a sibling such as ".../compareWordReports2" does not pass
    // as a child of ".../compareWordReports". The base directory itself is accepted.
    return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
  }

  /*
   * Initialize all the Test Run Data for Compare Report
   */
  private void initMSRInfo()
  {
      try
      {
        if (debugLevel > 0) Log.debugLogAlways(className, "initMSRInfo", "", "", "method called.");
        if (debugLevel > 1) Log.debugLogAlways(className, "initMSRInfo", "", "", "length of msr info = "+ msrInfoArray.length);
        // One CompareRequestInfo is created per measurement entry, in the same order. If
        // msrInfoArray is null, the exception is logged and compareRequestInfo stays null, so
        // later steps fail inside their own catch blocks.
        compareRequestInfo = new CompareRequestInfo[msrInfoArray.length];
        for (int i = 0; i < msrInfoArray.length; i++){
          compareRequestInfo[i] = new CompareRequestInfo();
          compareRequestInfo[i].setCompareMsrData(debugLevel, msrInfoArray[i], reportDataDTO.isFromPanel(), reportDataDTO.isDiscontinue(), product);
          compareRequestInfo[i].setTrendCompareReport(isTrendCompareReport);
          compareRequestInfo[i].setViewBy(viewBy);
          compareRequestInfo[i].setViewByValue(viewByValue);
          compareRequestInfo[i].setOnline(reportDataDTO.isIsonline());
          //This method calculates Graphnames and Server Signature Info for all compare request info. 
          compareRequestInfo[i].setGraphNamesAndServerSignatureInfo();
        }
      } catch (Exception e) {
        Log.stackTraceLog(className, "initMSRInfo", "", "", "Exception - ", e);
      }
  }

  /*
   * Get the graph data for all Graphs in Compare reports
   */
  private void getDataForAllGraphReports(String chartType)
  {
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "method called.");
      isFromAllMetrics = true;
      // Keys from several runs are merged without duplicates, and first-seen order is kept. For
      // example, run A {k1,k2} and run B {k2,k3} give k1,k2,k3.
      LinkedHashSet<GraphUniqueKeyDTO> lhsSet = new LinkedHashSet<GraphUniqueKeyDTO>();
      ArrayList<GraphUniqueKeyDTO> graphKeyList = null;
      // A NetCloud test takes generator-based graphs from the first run. A test with a generator
      // list takes only the first run's graphs. Otherwise the graphs of all runs are merged.
      if(isNetCloudTest)
      {
        lhsSet.addAll(getGraphBasedOnGenerator(compareRequestInfo[0].getGraphNames())); 
      }
      else if(NCGeneratorList != null)
      {
        GraphNames graphNames = compareRequestInfo[0].getGraphNames();
        lhsSet.addAll(Arrays.asList(graphNames.getGraphUniqueKeyDTO())); 
      }
      else
      {
        for (int i = 0; i < compareRequestInfo.length; i++) {
          lhsSet.addAll(Arrays.asList(compareRequestInfo[i].getGraphNames().getGraphUniqueKeyDTO())); 
        }
      }
      graphKeyList = new ArrayList<GraphUniqueKeyDTO>(lhsSet);
      GraphUniqueKeyDTO[] gUqArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphKeyList);

      ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();

      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(gUqArray.length);
      for (int i = 0; i < graphKeyList.size(); i++) {
        ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();
        GraphUniqueKeyDTO[] graphUniqueKeyDTO = new GraphUniqueKeyDTO[1];
        graphUniqueKeyDTO[0] = gUqArray[i];
        // Null keys are logged and skipped. The graph info list can then be shorter than
        // graphKeyList, which still keeps every entry.
        if(graphUniqueKeyDTO[0] == null)
        {
          Log.errorLog(className, "getDataForAllGraphReports", "", "" , "graphUniqueKeyDTO is null.");
        } else {
           String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO[0], isFromAllMetrics);
          reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(graphUniqueKeyDTO);
          ArrayList<GraphInformation> graphInfoList = new ArrayList<GraphInformation>();
          GraphInformation graphInformation = new GraphInformation();
          if(graphUniqueKeyDTO != null) graphInformation.setGraphUniqueKeyDTO(graphUniqueKeyDTO[0]); 
          graphInfoList.add(graphInformation); // create the arrayList of Graph Information
          reportTemplateGraphInfo.setGraphInformationList(graphInfoList);
          // An empty global chart type means line charts, or bar charts for trend compare. Any
          // other value is mapped by ReportUtils. A null chartType throws here, and the first
          // request is then left without a template.
          int chartTypeInt = ReportUtils.LINE_CHART; //Default value for chart 
          if(isTrendCompareReport) 
          {
            chartTypeInt = ReportUtils.BAR_CHART;
          }
          if(chartType.equalsIgnoreCase("")){
            reportTemplateGraphInfo.setChartType(chartTypeInt);
          }else{
            reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartType));
          }
          reportTemplateGraphInfo.setGraphType(reportTemplateGraphInfo.getGraphType());
          reportTemplateGraphInfo.setGraphName(graphName);
          reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
        }
      }
      reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(graphKeyList);
      //Copy the value filters from the request
      reportTemplateDTO.setFilterValue(reportDataDTO.getFilterValue());
      reportTemplateDTO.setFilterValueOperator(reportDataDTO.getFilterValueOperator());
      reportTemplateDTO.setFilterValueFrom(reportDataDTO.getFilterValueFrom());
      reportTemplateDTO.setFilterValueTo(reportDataDTO.getFilterValueTo());
      reportTemplateDTO.setFilterValueBy(reportDataDTO.getFilterValueBy());
      reportTemplateDTO.setFilterValueCriteria(reportDataDTO.getFilterValueCriteria());

      // Only the first request gets this template. generateTBTRD reads the key list from it for
      // every run.
      compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataForAllGraphReports", "", "", "Exception - ", e);
    }
  }

  /*
   * Get all the Transactions Data for all graphs in Compare Report
   */
  private void getDataForAllTransactions(String chartType)
  {
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "method called.");
      GraphNames graphNames = compareRequestInfo[0].getGraphNames();
      ArrayList<GraphUniqueKeyDTO> graphKeyList = new ArrayList<GraphUniqueKeyDTO>();
      // Transaction vectors come only from the first run's graph names.
      String[] currentGroupMetricVector = graphNames.getVectorNamesArrByGroupId(102);
      // A null or empty vector array leaves graphKeyList empty, and the template then has no
      // graphs.
      if(currentGroupMetricVector != null && currentGroupMetricVector.length > 0)
      for (int i = 0; i < currentGroupMetricVector.length; i++)
      {
        String vectorName = currentGroupMetricVector[i];   
        // Blank vector names are skipped.
        if(vectorName == null || vectorName.equalsIgnoreCase("") || vectorName.length() <= 0)
          continue;

        if(isNetCloudTest)
        {
          String transactionMetrics = graphNames.getMetricsNameByGroupId(102);
          // For the "Test Metrics" group of a NetCloud test, only vectors whose second
          // ">"-separated field is "overall" are kept. For example, "g1>Overall" is kept and
          // "g1>gen2" is skipped. A name without ">" throws here and ends the whole method through
          // the catch.
          String []vectorField = vectorName.split(">");
          if(transactionMetrics.equals("Test Metrics") && !vectorField[1].equalsIgnoreCase("overall"))
            continue;
        }

        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(102, 1, vectorName, graphNames);
        graphKeyList.add(graphUniqueKeyDTO);
        if(debugLevel > 2) Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO = "+ graphUniqueKeyDTO);
      }

      GraphUniqueKeyDTO[] gUqArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphKeyList);

      ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();
      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(gUqArray.length);

      for (int i = 0; i < gUqArray.length; i++) {
        ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();
        GraphUniqueKeyDTO[] graphUniqueKeyDTO = new GraphUniqueKeyDTO[1];
        graphUniqueKeyDTO[0] = gUqArray[i];
        if(graphUniqueKeyDTO[0] == null)
        {
          Log.errorLog(className, "getDataForAllTransactions", "", "" , "graphUniqueKeyDTO is null.");
        } else {
          String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO[0], true);
          reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(graphUniqueKeyDTO);

          ArrayList<GraphInformation> graphInfoList = new ArrayList<GraphInformation>();
          GraphInformation graphInformation = new GraphInformation();
          if(graphUniqueKeyDTO != null) graphInformation.setGraphUniqueKeyDTO(graphUniqueKeyDTO[0]); 
          graphInfoList.add(graphInformation); // create the arrayList of Graph Information
          reportTemplateGraphInfo.setGraphInformationList(graphInfoList); 
          int chartTypeInt = ReportUtils.LINE_CHART; //Default value for chart 
          if(isTrendCompareReport) 
          {
            chartTypeInt = ReportUtils.BAR_CHART;
          }
          if(chartType.equalsIgnoreCase("")){
            reportTemplateGraphInfo.setChartType(chartTypeInt);
          }else{
            reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartType));
          }
          // Every transaction graph is given the normal graph type, unlike the all-graph path.
          reportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
          reportTemplateGraphInfo.setGraphName(graphName);
          reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
        }
      }
      reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(graphKeyList);
      //Copy the value filters from the request
      reportTemplateDTO.setFilterValue(reportDataDTO.getFilterValue());
      reportTemplateDTO.setFilterValueOperator(reportDataDTO.getFilterValueOperator());
      reportTemplateDTO.setFilterValueFrom(reportDataDTO.getFilterValueFrom());
      reportTemplateDTO.setFilterValueTo(reportDataDTO.getFilterValueTo());
      reportTemplateDTO.setFilterValueBy(reportDataDTO.getFilterValueBy());
      reportTemplateDTO.setFilterValueCriteria(reportDataDTO.getFilterValueCriteria());

      compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataForAllTransactions", "", "", "Exception", e);
    }
  }


}
