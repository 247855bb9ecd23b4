/*
 * Builds an RTF comparison report for several test runs using the iText RtfWriter2. Each phase
 * needs fields set by the one before it. init copies the request options into fields.
 * preProcessing creates the output directory, builds one CompareRequestInfo per measurement string
 * and fills in the graph template. generateTBTRD loads time based data for every run.
 * postProcessing can render chart images and then writes the document. The compareRequestInfo
 * array is the shared state every later step reads, and entry 0 supplies the template graph list
 * and graph names for the whole report. The chapterNum field numbers the summary, per-graph and
 * terminology chapters in the order they are written.
 */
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
import com.lowagie.text.Document;
import com.lowagie.text.rtf.RtfWriter2;
import java.io.FileOutputStream;
import java.util.TimeZone;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reporting.SaveWordReportUtils;
import pac1.Bean.Reports.ReportTemplateParser;
import com.lowagie.text.DocumentException;
import java.awt.Color;
import java.util.Iterator;
import pac1.Bean.GraphStats;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfTOCEntry;
import com.lowagie.text.rtf.style.RtfFont;
import pac1.Bean.CmdExec;
import pac1.Bean.NSColor;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webreports.utils.SortedRowData;
import com.lowagie.text.Image;
import com.dorrerio.gui.server.webreports.utils.CompareHighchartDatasetGenerator;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.TimeSeriesCollection;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedDTO;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import com.lowagie.text.Cell;

/**
 * Turns one ReportDataDTO request into a comparison document on disk. Instances hold per-request
 * state in plain fields, so one instance serves one report; init, preProcessing, generateTBTRD and
 * postProcessing must run in that order on the same object.
 */
public class CompareWORDReportProcessor extends ReportProcessor
{
  /**
   * Name passed as the class argument of every Log call in this class, so log lines from all
   * methods can be filtered together.
   */
  public static String className = "CompareWORDReportProcessor";
  /**
   * Extension appended to the report name in writeWordReport; the file is written as RTF through
   * RtfWriter2.
   */
  public static String WORD_REPORT_EXT = ".rtf";
  /**
   * Display name chosen by getProductName from the product code; writeWordReport sets it before
   * the terminology chapter and the footer read it.
   */
  private String prname="";
  /**
   * Running chapter counter. It starts at 1 and is incremented before each chapter that prints its
   * own number. The summary chapter's "1" heading is fixed text, so the Metrics Summary heading
   * reads 2 when a summary chapter was written and 1 when it was not.
   */
  private int chapterNum = 1;
  /**
   * Conclusion text from the request. enterFirstChapter compares it with "" to choose between the
   * Conclusion and Executive Summary subsection layouts.
   */
  private String strAnlsConclusion = null;
  /**
   * Test run number of the request itself. It picks the output directory, the generator list
   * lookup and the vector separator, which is distinct from the per-run numbers held in each
   * CompareRequestInfo.
   */
  private int numTestRun = -1;
  private String reportName = null;
  private String templateName = null;
  private String product = "";
  /**
   * Set from reportDataDTO.isNDE() in init. When true it suppresses the summary chapter, the
   * transaction summary and the terminology chapter, and it is passed on to graph list and
   * analysis summary helpers.
   */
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
   * Logging verbosity for this report module. Most debug lines check thresholds of 0, 1 or 2
   * against this value before logging.
   */
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  private String[] msrInfoArray = null;
  private ReportDataDTO reportDataDTO = null;
  /**
   * One entry per measurement string in msrInfoArray, built in initMSRInfo. Later phases attach a
   * template, a parser, percentile data and time based data to each entry.
   */
  private CompareRequestInfo[] compareRequestInfo = null;
  private boolean includechart = false; // Whether charts are included. Default is false.
  /**
   * Report set names from the request, handed to ReportTemplateParser when the template is parsed.
   */
  private Vector<String> reportSetInfo = null;
  /**
   * Result of createCompareReportDirectory. postProcessing refuses to write the document when it
   * is false.
   */
  private boolean reportStatus = false;  
  private boolean isNetCloudTest = false;
  private String viewBy = null;
  private int viewByValue = -1;
  /**
   * When true, postProcessing turns chart output off and the all-graphs and all-transactions
   * builders default to bar charts instead of line charts.
   */
  private boolean isTrendCompareReport = false;
  private String globalChartType = null;
  /**
   * Set to true by getDataForAllGraphReports. The metrics summary and chart generators then name
   * graphs through the all-metrics helpers instead of the per-run graph names.
   */
  private boolean isFromAllMetrics = false;
  /**
   * Report mode from the request. It is compared against ReportUtils.ALL_GRAPH_REPORT,
   * ALL_TRANSACTION_REPORT and Favorite_GRAPH_REPORT to pick how the graph list is built.
   */
  private byte reportOption = 1;
  /**
   * Transaction rows fetched for run 0 while the first chapter is written. Row 0 is the header, so
   * fewer than two rows means no transaction data.
   */
  private String [][]transData = null;
  /**
   * Chart helper created in postProcessing with the final includechart value, and shared by every
   * chart generator called from genCompareReportData.
   */
  private CompareReportUtils compareReportUtils = null;
  /**
   * Generator names loaded by isNCTest. It stays null when no generator data exists, and that null
   * steers getDataForAllGraphReports to read graph keys from every run instead of run 0 only.
   */
  private Vector<String> NCGeneratorList = null;

  /**
   * Keeps its own reference to the request in addition to passing it to ReportProcessor, because
   * every phase here reads options from reportDataDTO directly.
   */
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
    // Copies every option the later phases need out of the request into fields, so the phases do
    // not query the DTO again. If a getter throws, the exception is only logged and the fields not
    // yet copied keep their declared defaults, with no failure reported to the caller.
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
      // isContiniousMode takes the DTO's NDE flag; no other input sets it in this class.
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
    // Builds everything the later phases read: the generator list, the output directory, one
    // CompareRequestInfo per run and each run's template. It returns false only when an exception
    // escapes; a failed directory creation is recorded in reportStatus and checked later, in
    // postProcessing.
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "preProcessing", "", "", "method called.");
      // The generator list is loaded only when the request is not itself marked as a NetCloud
      // test. For a NetCloud request NCGeneratorList stays null and the isNetCloudTest branches
      // are used instead.
      if(!isNetCloudTest) 
      {
        isNCTest();//load the NetCloud generator list
      }

      // The outcome is kept rather than acted on here, so template parsing still runs even when
      // the directory could not be made.
      reportStatus = createCompareReportDirectory(); //create Compare Word Report Directory
      // Must run before any of the builders below, since each of them reads graph names from
      // compareRequestInfo[0].
      initMSRInfo();     //initialize all msrInfo and Graphname and Server Signature

      // The two all-graphs modes synthesize a template from graph keys and store it only on entry
      // 0; the other modes parse the template file into every run.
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
      // Percentile data is loaded only for parsed templates, because initPercentileData reads each
      // run's ReportTemplateParser, which the all-graphs builders never create.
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
    // Loads time based data for every run and stores it on that run's CompareRequestInfo for the
    // statistics tables and chart generators. It returns false when an exception escapes, for
    // example when no template was attached to entry 0.
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "generateTBTRD", "", "", "startDateTime =" + startDateTime + ",endDateTime =" + endDateTime);

      ReportTBTRDGenerator tbtrdGenerator = new ReportTBTRDGenerator();
      // The starting key list always comes from entry 0's template, since the all-graphs modes
      // build a template for entry 0 only.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = compareRequestInfo[0].getReportTemplateDTO().getAllGraphUniqueKeyDTOList();
      // Widens the template keys into the full list of keys to load, using run 0's graph names,
      // the continuous-mode flag, the product and the NetCloud flag.
      graphUniqueKeyDTOList = ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(compareRequestInfo[0].getGraphNames(), graphUniqueKeyDTOList, isContiniousMode, product, reportDataDTO.isNetCloud());
      if (debugLevel > 0) Log.debugLogAlways(className, "generateTBTRD", "", "", "graphUniqueKeyDTOList = "+ graphUniqueKeyDTOList);

      GraphUniqueKeyDTO[] gUqArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);

      // In the all-graphs modes every run loads the same key array built from run 0, and no
      // derived graph data is requested, since those synthesized templates carry none.
      if(reportOption == ReportUtils.ALL_GRAPH_REPORT || reportOption == ReportUtils.ALL_TRANSACTION_REPORT)
      {
        for (int i = 0; i < compareRequestInfo.length; i++) {
          // Each run keeps its own test run number, time window, data type and sampling interval,
          // so runs of different length or interval can be compared.
          TimeBasedTestRunData tbtrd = tbtrdGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(),compareRequestInfo[i].getStartDateTime(),compareRequestInfo[i].getEndDateTime(),null /*derivedDataDTO is null*/,gUqArray,compareRequestInfo[i].getTestRunDataType(),compareRequestInfo[i].getGraphNames().getInterval());
          compareRequestInfo[i].setTimeBasedTestRunData(tbtrd);
        }
      }
      else
      {
        for (int i = 0; i < compareRequestInfo.length; i++) {
          // The list returned for the previous run is the input for the next, so the keys
          // requested grow cumulatively with each run's own graph names. Each run's derived graph
          // data comes from its own template.
          graphUniqueKeyDTOList = ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(compareRequestInfo[i].getGraphNames(), graphUniqueKeyDTOList, isContiniousMode, product, isNetCloudTest);
          gUqArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);
      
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
    // Renders chart data if required and then writes the document. It returns writeWordReport's
    // result, or false when the output directory was not created or an exception escapes.
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "postProcessing", "", "", "method called.");
      //trend compare reports never include charts
      if(isTrendCompareReport)
        includechart = false;
      
      // Built after the trend override above so the helper sees the final chart flag.
      compareReportUtils = new CompareReportUtils(includechart);

      // reportStatus was set in preProcessing from createCompareReportDirectory. Writing into a
      // missing or rejected directory is refused here.
      if(!reportStatus)
      {
        Log.errorLog(className, "postProcessing", "", "", "Error in getting Server Signature.");
        return false;
      }
      //Report data is generated only when charts are included
      if(includechart)
      {
        // Runs before writeWordReport because the per-graph chapters look for .png files in the
        // same compareReportSetDir that genCompareReportData hands to the chart generators, and a
        // chapter is skipped entirely when its image file is absent.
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
    // Fills NCGeneratorList from the NetCloud data of numTestRun. Failures are logged and leave
    // the list at its previous value, which is null on a fresh instance.
    if (debugLevel > 1) Log.debugLogAlways(className, "isNCTest", "", "", "Test Run Number = "+numTestRun);

    try {
      // A null result means the test run has no generator data. The list is then set to null
      // explicitly so the later null checks take the non-generator paths.
      Vector NCGeneratorVector = NetCloudData.getNetCloudData(numTestRun);
      if (NCGeneratorVector == null) {
         NCGeneratorList = null;
      } else
      {
        NCGeneratorList = NetCloudData.getGeneratorsList(NCGeneratorVector);
      } 
      Log.debugLogAlways(className, "isNCTest", "", "", "NCGeneratorList = "+NCGeneratorList);
    } catch (Exception e) {
      Log.stackTraceLog(className, "isNCTest", "", "", "Exception - ", e);
    }
  }

  
  /*
   * Create the Compare Report Directory in Workspace
   */
  String compareReportSetDir = "";
  /**
   * Creates <work path>/webapps/logs/TR<numTestRun>/reports/compareWordReports/<reportName> plus
   * an images subfolder, and stores the set path in compareReportSetDir. For test run 1234 and
   * report name r1 the set directory is .../TR1234/reports/compareWordReports/r1. It returns false
   * on a rejected name, a directory that cannot be made, or any exception.
   */
  private boolean createCompareReportDirectory()
  {
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "createCompareReportDirectory", "", "", "method started");
      // reportName is user supplied and is joined into the path directly, which is why the
      // containment check follows before anything is created or deleted.
      String compareReportBaseDir = Config.getWorkPath() + "/webapps/logs" + "/TR" + numTestRun + "/reports/compareWordReports";
      compareReportSetDir = compareReportBaseDir + "/" + reportName;
      File compareReportSetFile = new File(compareReportSetDir); 
      // Rejects names that resolve outside the base folder. For example, "../x" canonicalizes to a
      // sibling of compareWordReports, and the method returns false before touching the file
      // system.
      if (!isInsideDirectory(new File(compareReportBaseDir), compareReportSetFile))
      {
        Log.errorLog(className, "createCompareReportDirectory", "", "", "Invalid report name for numTestRun = "+ numTestRun + ", reportName = "+ reportName );
        return false;
      }
      // An existing directory of the same name is removed before mkdirs. The status written to the
      // log comes from a second delete call made while the message is built.
      if(compareReportSetFile.exists()) { compareReportSetFile.delete(); Log.errorLog(className, "createCompareReportDirectory", "", "", "compareReportSetDir="+compareReportSetDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + compareReportSetFile.delete());}
      // mkdirs also creates any missing parent folders such as TR<n>/reports, so the exists check
      // below is the only success test.
      compareReportSetFile.mkdirs();

      if ((compareReportSetFile.exists()) == true) {
      } else {
        Log.errorLog(className, "createCompareReportDirectory", "", "", "Error in generation of compareReportSetFile directory for numTestRun = "+ numTestRun + ", reportName = "+ reportName );
        return false;
      }

      // The images subfolder is required as well; failure to create it makes the whole report fail
      // through reportStatus.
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
   * Tells whether file lies inside baseDir, or is baseDir itself, after both are made canonical,
   * so ".." segments and symbolic links are resolved before comparing. getCanonicalPath may throw
   * IOException, which the caller's catch turns into a false result.
   */
  private boolean isInsideDirectory(File baseDir, File file) throws IOException
  {
    String basePath = baseDir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    // The separator is appended before the prefix test, so a base of /a/reports accepts
    // /a/reports/x but not a sibling such as /a/reportsX that merely shares the same leading
    // characters.
    return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
  }

  /*
   * Initialize all the Test Run Data for Compare Report
   */
  private void initMSRInfo()
  {
      // Builds compareRequestInfo with one entry per measurement string, in the order of
      // msrInfoArray. If msrInfoArray is null the length access throws, the exception is logged,
      // and compareRequestInfo stays null for the later phases.
      try
      {
        if (debugLevel > 0) Log.debugLogAlways(className, "initMSRInfo", "", "", "method called.");
        if (debugLevel > 1) Log.debugLogAlways(className, "initMSRInfo", "", "", "length of msr info = "+ msrInfoArray.length);
        // The array is sized before the loop. An exception on entry i leaves entries after i null,
        // since the catch sits outside the loop.
        compareRequestInfo = new CompareRequestInfo[msrInfoArray.length];
        for (int i = 0; i < msrInfoArray.length; i++){
          compareRequestInfo[i] = new CompareRequestInfo();
          // Each entry parses its own measurement string, so test run number, time window and name
          // come from that string, not from the request-level fields.
          compareRequestInfo[i].setCompareMsrData(debugLevel, msrInfoArray[i], reportDataDTO.isFromPanel(), reportDataDTO.isDiscontinue(), product);
          compareRequestInfo[i].setTrendCompareReport(isTrendCompareReport);
          compareRequestInfo[i].setViewBy(viewBy);
          compareRequestInfo[i].setViewByValue(viewByValue);
          // Graph names and server signatures must be set last, after the view and online settings
          // above, because this is the step that loads graph metadata for the run.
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
    // Synthesizes a template that lists every graph key, as one chart per key, for
    // ALL_GRAPH_REPORT, and attaches it to compareRequestInfo[0] only. Exceptions are logged and
    // leave entry 0 without a template, which generateTBTRD then fails on.
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "method called.");
      // Switches graph naming for this report to the all-metrics path, used again by the metrics
      // summary and by genCompareReportData.
      isFromAllMetrics = true;
      // A LinkedHashSet drops keys that several runs share while keeping the order in which each
      // key was first seen, so runs 0, 1, 2 contribute their keys in that order without repeats.
      LinkedHashSet<GraphUniqueKeyDTO> lhsSet = new LinkedHashSet<GraphUniqueKeyDTO>();
      ArrayList<GraphUniqueKeyDTO> graphKeyList = null;
      // A NetCloud request keeps only run 0's overall and controller graphs; see
      // getGraphBasedOnGenerator.
      if(isNetCloudTest)
      {
        lhsSet.addAll(getGraphBasedOnGenerator(compareRequestInfo[0].getGraphNames())); 
      }
      else if(NCGeneratorList != null)
      {
        // With generator data present only run 0's keys are used, since the generator runs share
        // one set of graph names.
        GraphNames graphNames = compareRequestInfo[0].getGraphNames();
        lhsSet.addAll(Arrays.asList(graphNames.getGraphUniqueKeyDTO())); 
      }
      else
      {
        // In all other cases the union of every run's graph keys is taken, so a graph present in
        // any run gets a chapter.
        for (int i = 0; i < compareRequestInfo.length; i++) {
          lhsSet.addAll(Arrays.asList(compareRequestInfo[i].getGraphNames().getGraphUniqueKeyDTO())); 
        }
      }
      // The ordered set becomes the template's key list and the source of the array used in the
      // loop below.
      graphKeyList = new ArrayList<GraphUniqueKeyDTO>(lhsSet);
      GraphUniqueKeyDTO[] gUqArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphKeyList);

      ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();

      // Only the capacity uses gUqArray.length; the loop itself runs over graphKeyList, which has
      // the same size.
      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(gUqArray.length);
      for (int i = 0; i < graphKeyList.size(); i++) {
        ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();
        GraphUniqueKeyDTO[] graphUniqueKeyDTO = new GraphUniqueKeyDTO[1];
        graphUniqueKeyDTO[0] = gUqArray[i];
        // A null key is logged and skipped, so the template can hold fewer graph entries than the
        // key list.
        if(graphUniqueKeyDTO[0] == null)
        {
          Log.errorLog(className, "getDataForAllGraphReports", "", "" , "graphUniqueKeyDTO is null.");
        } else {
           // Names come from run 0's graph names with the all-metrics flag set by this method.
           String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO[0], isFromAllMetrics);
          reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(graphUniqueKeyDTO);
          ArrayList<GraphInformation> graphInfoList = new ArrayList<GraphInformation>();
          GraphInformation graphInformation = new GraphInformation();
          if(graphUniqueKeyDTO != null) graphInformation.setGraphUniqueKeyDTO(graphUniqueKeyDTO[0]); 
          graphInfoList.add(graphInformation); // create the arrayList of Graph Information
          reportTemplateGraphInfo.setGraphInformationList(graphInfoList);
          // Chart type choice: an empty global chart type gives line charts, or bar charts for
          // trend reports; any other value is mapped through ReportUtils.getChartType, so a
          // non-empty value overrides the trend default.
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
      // The filter settings below are copied unchanged from the request, so value filtering
      // applies the same way as in template-driven reports.
      reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(graphKeyList);
      //Copy the value filters from the request
      reportTemplateDTO.setFilterValue(reportDataDTO.getFilterValue());
      reportTemplateDTO.setFilterValueOperator(reportDataDTO.getFilterValueOperator());
      reportTemplateDTO.setFilterValueFrom(reportDataDTO.getFilterValueFrom());
      reportTemplateDTO.setFilterValueTo(reportDataDTO.getFilterValueTo());
      reportTemplateDTO.setFilterValueBy(reportDataDTO.getFilterValueBy());
      reportTemplateDTO.setFilterValueCriteria(reportDataDTO.getFilterValueCriteria());

      // Only entry 0 receives this template. Later phases read the graph list from
      // compareRequestInfo[0] and the other entries keep none.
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
    // Synthesizes a template with one chart per vector of group 102, using graph id 1 for every
    // vector, for ALL_TRANSACTION_REPORT, and attaches it to entry 0. Vectors are read from run
    // 0's graph names only.
    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "method called.");
      GraphNames graphNames = compareRequestInfo[0].getGraphNames();
      ArrayList<GraphUniqueKeyDTO> graphKeyList = new ArrayList<GraphUniqueKeyDTO>();
      // The group id and graph id are fixed literals here; the vector names of that group in run 0
      // decide how many charts are made.
      String[] currentGroupMetricVector = graphNames.getVectorNamesArrByGroupId(102);
      if(currentGroupMetricVector != null && currentGroupMetricVector.length > 0)
      for (int i = 0; i < currentGroupMetricVector.length; i++)
      {
        String vectorName = currentGroupMetricVector[i];   
        // Null and empty vector names are skipped; both empty tests are true for the same strings.
        if(vectorName == null || vectorName.equalsIgnoreCase("") || vectorName.length() <= 0)
          continue;

        // For NetCloud requests under the "Test Metrics" group only vectors whose second ">" field
        // is "overall" are kept. For example, "A>Overall" passes and "A>Gen1" is skipped. A vector
        // without ">" would throw on vectorField[1] and end the method through the catch.
        if(isNetCloudTest)
        {
          String transactionMetrics = graphNames.getMetricsNameByGroupId(102);
          String []vectorField = vectorName.split(">");
          if(transactionMetrics.equals("Test Metrics") && !vectorField[1].equalsIgnoreCase("overall"))
            continue;
        }

        // Each key is built against run 0's GraphNames, so its lookups resolve through that run's
        // metadata.
        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(102, 1, vectorName, graphNames);
        graphKeyList.add(graphUniqueKeyDTO);
        if(debugLevel > 2) Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO = "+ graphUniqueKeyDTO);
      }

      GraphUniqueKeyDTO[] gUqArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphKeyList);

      ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();
      // Capacity is the key count; null keys are skipped below, so the final list can be shorter.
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
          // Same chart type rule as the all-graphs builder: empty means line, or bar for trend
          // reports, otherwise the named type.
          if(chartType.equalsIgnoreCase("")){
            reportTemplateGraphInfo.setChartType(chartTypeInt);
          }else{
            reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartType));
          }
          // Transaction charts are always plain time based graphs, never percentile or slab
          // graphs.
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

      // As with the all-graphs builder, only entry 0 gets the template, and the later phases read
      // from there.
      compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataForAllTransactions", "", "", "Exception", e);
    }
  }
  
  /**
   * This method populates the ReportTemplateDTO object based on templatefile
   */
  private void parseTemplate()
  {
    // Gives every run a ReportTemplateParser and a ReportTemplateDTO. A run whose test run number
    // already appeared reuses the earlier run's parser and template instead of parsing again. For
    // runs with test numbers [5, 5, 7], run 0 parses, run 1 copies run 0's objects, and run 2 gets
    // a new parser and parses. Exceptions are logged and stop the loop, leaving later runs without
    // a template.
    try
    {
      String method = "parseTemplate";

      if(debugLevel > 0)
        Log.debugLogAlways(className, method, "", "", "method called.");
      
      ReportTemplateParser rTemParser = null;
      
      // rTemParser lives outside the loop, so after a run is copied from an earlier one, the most
      // recently created parser is still available for the NetCloud assignment below.
      for(int i=0; i<compareRequestInfo.length; i++)
      {
        int testRun = compareRequestInfo[i].getTestRunNum();
        
        boolean isParserCreated = false;
        
        // Linear search over earlier runs; the first earlier run with the same test number is the
        // one shared.
        if(i>0)
        {
          for(int j=0; j<i;j++)
          {
            if(testRun == compareRequestInfo[j].getTestRunNum())
            {
              compareRequestInfo[i].setReportTemplateDTO(compareRequestInfo[j].getReportTemplateDTO());
              compareRequestInfo[i].setReportTemplateParser(compareRequestInfo[j].getReportTemplateParser());
              
              isParserCreated = true;
              
              break;
            }
          }
        }
        
        ReportGraphUtils reportGraphUtils = null;
        // A new parser is created for each run with an unseen test number. It is built with the
        // request-level numTestRun, not the run's own number, so template and report set lookups
        // use the request's run.
        if(isParserCreated == false || rTemParser == null )
        {
          rTemParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOption, globalChartType, numTestRun);
          rTemParser.setPrivilages(reportDataDTO.getPrivilages());
        
       
         // set the parser
          compareRequestInfo[i].setReportTemplateParser(rTemParser);
        }
        
        // For NetCloud requests every run after the first is pointed at the current parser,
        // overriding a parser copied from an earlier run, so all generator runs share one parser
        // unless favorites are reported.
        if(isNetCloudTest && i!=0 && reportOption != ReportUtils.Favorite_GRAPH_REPORT )
        {
          compareRequestInfo[i].setReportTemplateParser(rTemParser);
        }
        
        // now the parse the template and copute all the template graph related data and set it into ReportTemplateDTO
        
        if(i == 0 || isParserCreated == false)
        {
          // Parsing happens for run 0 and for every run with an unseen test number; copied runs
          // already have their template.
          if(reportOption == ReportUtils.Favorite_GRAPH_REPORT)
          {
            reportGraphUtils = new ReportGraphUtils();
            
            reportGraphUtils.setGlobalChartType(globalChartType);
            //create a list of favorite graphs from list of graphkeys
            reportGraphUtils.parseListOfFavoriteReportGraphInfo(compareRequestInfo[i].getGraphNames(), templateName, false, null, ReportUtils.Cmp_WORD_Report, reportDataDTO.isFromPanel(), numTestRun, reportDataDTO.isTrendCompareReport(), reportDataDTO.getUserName(), reportDataDTO.getClientConnectionKey());
          }
          else
          {
            // Report set names must be set before readtemplateFile, and the template file must be
            // read before the graph list is built from it.
            rTemParser.setReportSetArray(reportDataDTO.getReportSetArray());
            
            // load the template file
            rTemParser.readtemplateFile();
            
            // create a list of graphs from list of graphkeys and section name given in template file
            rTemParser.parseListOfReportTemplateGraphInfo(compareRequestInfo[i].getGraphNames(), isNetCloudTest, NCGeneratorList, ReportUtils.Cmp_WORD_Report, reportDataDTO.isFromPanel());
          }
          
          // Favorite reports get their percentile data here, through the parser, using the
          // template that ReportGraphUtils built; the other modes get it later in
          // initPercentileData.
          if(reportOption == ReportUtils.Favorite_GRAPH_REPORT && reportGraphUtils != null)
          {
            // calculate percentile data (eg 50%,80%,90%) for all graphs
            rTemParser.setAndGetPercentileDataForFavorite(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), null, reportGraphUtils.getReportTemplateDTO());
          }
          
          // get ReportTemplate DTO after parsing
          ReportTemplateDTO reportTemplateDTO = rTemParser.getReportTemplateDTO();
          
          // store the reporttemplate object in above compareRequestInfo
          compareRequestInfo[i].setReportTemplateDTO(reportTemplateDTO);
        }
      }      
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "parseTemplate", "", "", "Exception - ", ex);
    }
  }

  /**
   * this method populate the percentile data for every testrun
   */
  private void initPercentileData()
  {
    // Loads percentile data for every run and stores it on that run. Each run calls its own
    // parser, which is shared by runs with the same test number. Exceptions are logged and stop
    // the loop, so later runs keep no percentile data.
    try
    {
      // NetCloud runs all read from the request's numTestRun, with the generator names other than
      // "Controller" passed along; other runs read from their own test run number with no
      // generator filter.
      if(isNetCloudTest == true)
      {
        // for netcloud, not covering 'Controller'
        ArrayList <String> NetcloudGenNoOverall = new ArrayList<String>();
        
        // Collects every measurement name except "Controller", case-insensitively. Runs named
        // Controller, Gen1 and Gen2 give the list [Gen1, Gen2], which is passed to every run's
        // lookup.
        for(int i=0; i<compareRequestInfo.length; i++)
          if(compareRequestInfo[i].getMsrName().equalsIgnoreCase("Controller") == false)
            NetcloudGenNoOverall.add(compareRequestInfo[i].getMsrName());
        
        for(int i=0; i<compareRequestInfo.length; i++)
        {
          PercentileDataDTO pdDTO[] = compareRequestInfo[i].getReportTemplateParser().setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), NetcloudGenNoOverall);
          compareRequestInfo[i].setArrPercentileDataDTO(pdDTO);
        }
      }
      else
      {
        for(int i=0; i<compareRequestInfo.length; i++)
        {
          // A null parser here, as left by a run whose template parsing failed, throws and ends
          // the loop through the catch.
          PercentileDataDTO pdDTO[] = compareRequestInfo[i].getReportTemplateParser().setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getTestRunDataType(), null);
          compareRequestInfo[i].setArrPercentileDataDTO(pdDTO);
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "initPercentileData", "", "", "Exception - ", ex);
    }
  }
  
  //get the graph key list of controller and overall
  private ArrayList <GraphUniqueKeyDTO> getGraphBasedOnGenerator(GraphNames graphNames)
  {
    // Returns the keys from graphNames whose second vector field, split on the test run's vector
    // separator, is "overall" or "controller" in any case. Keys are kept in their original order,
    // and an empty list comes back when none match.
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "method called.");
    
    GraphUniqueKeyDTO graphUniqueKeyDTOList[] = graphNames.getGraphUniqueKeyDTO();
    ArrayList <GraphUniqueKeyDTO> controllerGraphUniqueKeyDTO = new ArrayList <GraphUniqueKeyDTO>();
    
    try
    {
      // The separator depends on the test run, so vector names are split with the same separator
      // they were built with.
      String vectorSeparator = ReportUtils.getVectorSeperator(numTestRun); 
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "vectoreSeparator = " + vectorSeparator);
      
      for(int i = 0; i < graphUniqueKeyDTOList.length; i++)
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOList[i];
        
        if(debugLevel > 2)
          Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);

        // A vector without the separator yields one field, so arr[1] throws. The catch logs it,
        // and the keys collected before that point are still returned.
        String arr[] = graphUniqueKeyDTO.getVectorName().split(vectorSeparator);

        // get unique key where graph name is overall or controller
        if(arr[1].equalsIgnoreCase("overall") || arr[1].equalsIgnoreCase("controller"))
          controllerGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGraphBasedOnGenerator", "", "", "Exception - ", ex); 
    }

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "list of Controller Graphs = " + controllerGraphUniqueKeyDTO);
    
    return controllerGraphUniqueKeyDTO;
  }
  
  //return dto for given generator made from controller dto
  private GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO controllerDTO)
  {   
    // Builds the key of the same graph for another generator by replacing the second ">" field of
    // the controller key's vector name. It returns null when run 0 has no such graph, and returns
    // controllerDTO unchanged if an exception occurs.
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGenDTO", "", "", "genName = " + genName + ", graphUniqueKeyDTO = " + controllerDTO); 

    try
    {
      // The group's metrics name decides whether the controller appears as "Controller" or
      // "Overall" in vector names.
      String metricName = (compareRequestInfo[0].getGraphNames()).getMetricsNameByGroupId (controllerDTO.getGroupId());
    
      // for Test Metrics, Controller is named Overall
      if(genName.equalsIgnoreCase("Controller") && metricName.equals("Test Metrics"))
        genName = "Overall";
    
      String vectorNames = controllerDTO.getVectorName();
      
      // For example, "Transactions>Controller>Login" with genName Gen1 splits into three fields
      // and is rebuilt below as "Transactions>Gen1>Login".
      String arr[] = vectorNames.split(">");
      String newVectorName = "";
      
      // Loop rules: field 1 is always replaced by genName, and ">" goes between fields but not
      // after the last. With two fields, "A>Controller" becomes "A>Gen1". A single-field name is
      // returned unchanged.
      for(int i = 0; i < arr.length; i++)
      {
        if(i == 1 && i == arr.length - 1)
          newVectorName = newVectorName + genName;
        else if(i == 1)
          newVectorName = newVectorName + genName + ">";
        else if(i == arr.length - 1)
          newVectorName = newVectorName + arr[i];
        else 
          newVectorName = newVectorName + arr[i] + ">";
      }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "vectorName = " + newVectorName); 
      
      // check this graph exists
      int flag = (compareRequestInfo[0].getGraphNames()).getGraphDataIdxByGrpIdGraphIdVecName(controllerDTO.getGroupId(), controllerDTO.getGraphId(), newVectorName);
      
      // Callers treat null as "skip this run", so a missing generator graph drops one series
      // instead of stopping the chart.
      if(flag < 0)
        return null;
      
      // only the vector name changes
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(controllerDTO.getGroupId(), controllerDTO.getGraphId(), newVectorName, (compareRequestInfo[0].getGraphNames()));
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1); 
      
      return graphUniqueKeyDTO1; 
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGenDTO", "", "", "Exception - ", ex);
    }
    
    // Reached only after an exception, in which case the controller key is used as is.
    return controllerDTO;
  }
   

   /**
   * This method create a word file at given location.  
   * @return true if word report is succesfully generated. otherwise false
   */
  private boolean writeWordReport()
  {
     // This Variable will be used later in header and footer
    Document document = new Document();
    // Writes the whole document in chapter order: title page, first chapter with summaries, one
    // chapter per graph when charts are on, and for most product codes a terminology chapter, then
    // the footer. Each step's false result is logged and makes the method return false, in which
    // case the finally block still closes the document.
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "writeWordReport", "", "", "Method Called.");
      
      long startTime = System.currentTimeMillis();

      // here we are creating word file
      // create a compare report set dir
      File glReportSetDir = new File(compareReportSetDir);

      if(!glReportSetDir.exists())
        glReportSetDir.mkdirs();

      // The RTF file has the report's own name inside its set directory, for example r1/r1.rtf.
      String wordFile = compareReportSetDir + "/" + reportName + WORD_REPORT_EXT; 
      
      if(debugLevel > 1)
        Log.debugLogAlways(className, "writeWordReport", "", "", "wordReportPath = " + wordFile);
      
      File wFile = new File(wordFile);

      if(!wFile.exists()) // word file
        wFile.createNewFile();

      //create writer for the document
      RtfWriter2 writer = RtfWriter2.getInstance(document, new FileOutputStream(wFile));

      // The header must be set before open() to appear on the pages written from the start.
      document.setHeader(SaveWordReportUtils.AddHeader(debugLevel));
      
      // Lets the writer build table of contents entries; subHeading adds an RtfTOCEntry to each
      // subheading paragraph.
      writer.setAutogenerateTOCEntries(true);
      document.open();

      // creating date range
      String date = null;
      String startDateTime;
      String endDateTime;

      TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
      String strDateTemplate = "MM/dd/yy HH:mm:ss";

      // Run 0's start and end timestamps are parsed as long values and formatted in the system
      // time zone with the MM/dd/yy HH:mm:ss pattern. A non-numeric value throws and fails the
      // whole write.
      startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(compareRequestInfo[0].getStartDateTime()), strDateTemplate, timeZone);
      endDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(compareRequestInfo[0].getEndDateTime()), strDateTemplate, timeZone);

      // date stays null unless both formatted strings are non-empty; otherwise it becomes "start
      // To end".
      if(startDateTime != null && startDateTime.length() != 0 && endDateTime != null && endDateTime.length() != 0)
      {
        date = startDateTime + " To " + endDateTime;
      }

      //Creating title for first page
      //Title of word report
      boolean flagTitle = true;
      // Reports saved from a panel carry a suffix after the last "!", which is cut off for the
      // title. The "*_percentage_*" placeholder becomes "%" in either case. For example,
      // "Load*_percentage_*Mix!7" is titled "Load%Mix". A panel name with no "!" would give
      // substring(0, -1) and throw.
      if(reportDataDTO.isFromPanel())
      {
        // this is for getting report set name when report is from panel
        int ind1 = reportName.lastIndexOf("!");
        // The second text argument joins the date range and the number of compared runs with a
        // comma, for example "<range>,3" for three runs.
        flagTitle = SaveWordReportUtils.createTitleOfPage(debugLevel, document, userName, product, reportName.substring(0, ind1).replace("*_percentage_*", "%"), date + "," + compareRequestInfo.length);
      }
      else
      {
        flagTitle = SaveWordReportUtils.createTitleOfPage(debugLevel, document, userName, product, reportName.replace("*_percentage_*", "%"), date + "," + compareRequestInfo.length);
      }
      
      if(!flagTitle)
      {
        Log.errorLog(className, "writeWordReport", "", "", "Not able to create report title. Returning false...");
        return false;
      }

      // Switch to a new page
      document.newPage();

      // Entering First Chapter
      boolean flagEnterChapter = enterFirstChapter(document);
      // Stops the write if the first chapter fails, so a partial document never gets graph
      // chapters or a footer.
      if(!flagEnterChapter)
      {
        Log.errorLog(className, "writeWordReport", "", "", "Not able to enter first chapter. Returning false...");
        return false;
      }

      // Per-graph chapters rely on chart images, so they are written only when charts were
      // generated in postProcessing.
      if(includechart)
      {
        // Entering Chapter for each Chart
        flagEnterChapter = enterChaptersForEachGraph(document);
        if(!flagEnterChapter)
        {
          Log.errorLog(className, "writeWordReport", "", "", "Not able to enter chapter for each graph. Returning false...");
          return false;
        }
      }
      // prname must be set before the terminology chapter and createFooter read it.
      prname = getProductName(product);
      // The terminology chapter is omitted for the NDE and NO product codes and in continuous
      // mode. Its number is bumped first because the last graph chapter left chapterNum at its own
      // number.
      if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && !isContiniousMode)
      {
        // first add this new chapter and then increment for next
        chapterNum ++; 

        document.newPage();
        flagEnterChapter = enterLastChapter(document);
        if(!flagEnterChapter)
        {
          Log.errorLog(className, "writeWordReport", "", "", "Not able to enter last chapter. Returning false...");
          return false;
        }
      }

      // The footer is set just before close so it carries the final prname label.
      document.setFooter(createFooter());
      document.close();

      long endTime = System.currentTimeMillis();

      if(debugLevel > 0)
        Log.debugLogAlways(className, "writeWordReport", "", "", "Total Time Taken In Method writeWordReport = " + (endTime - startTime) + " ms");
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "writeWordReport", "", "", "Exception - ", ex);
      return false;
    }
    finally
    {
      // The document is closed here as well, so the file handle is released even after an early
      // return or an exception.
      document.close();
    }

    return true;
  }
	
	/**
	 * Writes the summary material. This is a numbered Summary chapter with optional executive
	 * summary and conclusion, an analysis summary and a statistics summary per run, then the
	 * metrics summary table, a transaction summary, and percentile and slab summaries. It returns
	 * true on completion and false if any add throws.
	 */
	public boolean enterFirstChapter(Document document)
	{
		try
		{
			

			// The outer test picks the full summary, with analysis and statistics, for product
			// codes other than NDE, ND and NO outside continuous mode. The ND and NO codes get the
			// shorter statistics-only summary, and continuous mode gets none.
			if(debugLevel > 0)
			Log.debugLogAlways(className, "EnterFirstChapter", "", "", "Method starts.");
			/*------------------------------1.Summary(Chapter 1)-----------------------------------*/
			if(!product.equalsIgnoreCase("NDE") && !isContiniousMode && !product.equalsIgnoreCase("ND") && !product.equalsIgnoreCase("NO")) 
			{
					// Moves the counter past the fixed "1 Summary" heading so the Metrics Summary
					// heading below is numbered 2.
					chapterNum++;
					
					document.add(SaveWordReportUtils.mainHeading(debugLevel, " 1  Summary"));//Chapter 1
										
					document.add(blankLineMinor());//blank line
					
					/*-----------------Summary Info------------------------*/
					if(!reportDataDTO.isFromPanel() && ((!strExeSummary.equalsIgnoreCase("")) || (!strAnlsConclusion.equalsIgnoreCase(""))))
					{
						// Subsection numbering depends on which texts were given. With only a
						// conclusion it is 1.1 Conclusion then 1.2 summary; with only an executive
						// summary it is 1.1 Executive Summary then 1.2 summary; with both it is
						// 1.1, 1.2 Conclusions, 1.3 summary. With neither, or from a panel, the
						// summary is 1.1. A null text would throw on equalsIgnoreCase.
						if(strExeSummary.equalsIgnoreCase("") && !strAnlsConclusion.equalsIgnoreCase(""))
						{
							document.add(subHeading(" 1.1  Conclusion"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add(SaveWordReportUtils.getCustomText(strAnlsConclusion,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							if(product.equalsIgnoreCase("NDE") || product.equalsIgnoreCase("ND") || product.equalsIgnoreCase("NO"))
								document.add(subHeading(" 1.2  Session Summary"));
							else
							document.add(subHeading(" 1.2  Test Run Summary"));
						}
						else if(!strExeSummary.equalsIgnoreCase("") && strAnlsConclusion.equalsIgnoreCase(""))
						{
							document.add(subHeading(" 1.1  Executive Summary"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strExeSummary,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							if(product.equalsIgnoreCase("NDE") || product.equalsIgnoreCase("ND") || product.equalsIgnoreCase("NO"))
								document.add(subHeading(" 1.2  Session Summary"));
							else
							document.add(subHeading(" 1.2  Test Run Summary"));
						}
						else
						{
							document.add(subHeading(" 1.1  Executive Summary"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strExeSummary,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							document.add( subHeading(" 1.2  Conclusions"));//Chapter 1.2
							document.add( blankLineMinor());
	
							document.add( SaveWordReportUtils.getCustomText(strAnlsConclusion,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							if(product.equalsIgnoreCase("NDE") || product.equalsIgnoreCase("ND") || product.equalsIgnoreCase("NO"))
								document.add(subHeading(" 1.3  Session Summary"));
							else
								document.add( subHeading(" 1.3  Test Run Summary"));
	
						}
	
					} 
					else
					{
	
						if(product.equalsIgnoreCase("NDE") || product.equalsIgnoreCase("ND") || product.equalsIgnoreCase("NO"))
							document.add( subHeading(" 1.1  Session Summary"));
						else
						document.add( subHeading(" 1.1 Test Run Summary"));
	
					}
					
	
	
					// The statistics blocks below use the same layout: a blue title, a dotted
					// rule, then a contentText table with one column per run.
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					/*---------------Analysis Summary---------------------------*/
					document.add(SaveWordReportUtils.getCustomText("Analysis Summary","Arial", 12, Color.blue, 0));
					document.add( SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12, Color.blue, 0));
					document.add(blankLineMinor());
					document.add(subHeading2(""));
					document.add(blankLineMinor());
	                // The request is stamped with run 0's phase name before the analysis rows are
	                // built, since getAndSetAnalysisSummary receives reportDataDTO.
	                reportDataDTO.setPhaseName(compareRequestInfo[0].getPhaseName());
	
					
					
					// One String[][] per run. contentText turns the list into a table with labels
					// in the first column and one value column per run.
					ArrayList<String[][]> list = new ArrayList<String[][]>();
					
					for(int i=0;i<compareRequestInfo.length;i++)
					{
	
	
						// The start and end times are stored as numeric strings, and the run
						// duration is converted from a colon separated form into milliseconds
						// before being passed on.
						long startTime = Long.parseLong(compareRequestInfo[i].getStartDateTime());
						long endTime = Long.parseLong(compareRequestInfo[i].getEndDateTime());
						
						list.add(ReportGraphUtils.getAndSetAnalysisSummary(debugLevel,compareRequestInfo[i].getTestRunNum(), startTime, endTime,isContiniousMode,isNDE,isOnline, ExecutionDateTime.convertFormattedTimeToMillisecond(compareRequestInfo[i].getTestRunDuration(),":"),reportDataDTO));//summmary
	
					}
					
					// false tells contentText not to apply its special alignment of 8-row and
					// 10-row arrays, which only the statistics tables use.
					document.add(contentText(debugLevel,list, false));
					
	
					//=========================Statistics Summary====================================
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					document.add(SaveWordReportUtils.getCustomText("Statistics Summary","Arial", 12, Color.blue, 0));
					document.add( SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12, Color.blue, 0));
					document.add( blankLineMinor());
					
					list = new ArrayList<String[][]>();
					
					// The statistics come from the time based data loaded in generateTBTRD, so
					// this chapter depends on that phase having succeeded for every run.
					for(int i=0;i<compareRequestInfo.length;i++)
						list.add(ReportGraphUtils.getStatisticsSummary(compareRequestInfo[i].getTimeBasedTestRunData(), compareRequestInfo[i].getGraphNames(), reportDataDTO.isNetCloud()));
					
					// true lets contentText align statistics arrays of differing length (see
					// contentText).
					document.add(contentText(debugLevel, list, true)); 
				
				
			} 
			else
			{/*---------------------------------Second Condition----------------------------------------------*/
				// Second layout: the same Summary chapter without the analysis summary, for the ND
				// and NO codes outside continuous mode.
				if(!isContiniousMode)
				{
					// As in the first branch, the counter moves past the fixed chapter 1 heading.
					chapterNum++;
					
					document.add(SaveWordReportUtils.mainHeading(debugLevel, " 1  Summary"));
					document.add(blankLineMinor());//blank line
					
					/*-----------------Summary Info------------------------*/
					if(!reportDataDTO.isFromPanel() && ((!strExeSummary.equalsIgnoreCase("")) || (!strAnlsConclusion.equalsIgnoreCase(""))))
					{
						if(strExeSummary.equalsIgnoreCase("") && !strAnlsConclusion.equalsIgnoreCase(""))
						{
							document.add(subHeading(" 1.1  Conclusion"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strAnlsConclusion,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							document.add( subHeading(" 1.2  Statistics Summary"));//Chapter 1.2
						}
						else if(!strExeSummary.equalsIgnoreCase("") && strAnlsConclusion.equalsIgnoreCase(""))
						{
							document.add( subHeading(" 1.1  Executive Summary"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strExeSummary,"Arial", 10, Color.black, 0));
							document.add(blankLineMinor());
							
							
							document.add(subHeading(" 1.2  Statistics Summary"));//Chapter 1.2
							
						}
						else
						{
							document.add(subHeading(" 1.1  Executive Summary"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strExeSummary,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							document.add( subHeading(" 1.2  Conclusions"));//Chapter 1.2
							document.add( blankLineMinor());
	
							document.add(SaveWordReportUtils.getCustomText(strAnlsConclusion,"Arial", 10, Color.black, 0));
							document.add(blankLineMinor());
	
							
							document.add( subHeading(" 1.3  Statistics Summary"));//Chapter 1.3
	
						}
	
					} 
					else
					{
						
						document.add( subHeading(" 1.1 Statistics Summary"));//Chapter 1.1
	
					}
					// Both subsection layouts end in a Statistics Summary heading, so the
					// statistics table always follows directly.
					document.add(blankLineMinor());
					
					ArrayList<String[][]> list = new ArrayList<String[][]>();
					
					for(int i=0;i<compareRequestInfo.length;i++)
						list.add(ReportGraphUtils.getStatisticsSummary(compareRequestInfo[i].getTimeBasedTestRunData(), compareRequestInfo[i].getGraphNames(), reportDataDTO.isNetCloud()));
					
					document.add(contentText(debugLevel, list, true));
					
					
					/*----------------------------------------------------------------------------*/
					
				}
			}
				
				//=============== Metrics Summary ==============================================================
				document.add(SaveWordReportUtils.mainHeading(debugLevel, chapterNum+"   Metrics Summary"));			
				document.add(blankLineMinor());
				// The metrics summary table starts with a header row. Each template graph then
				// adds a heading row whose other cells are "", and one row per run and graph entry
				// with min, max, avg and sample count. AddLowerTable treats a row with an empty
				// second cell as a bold full-width heading.
				ReportTemplateGraphInfo tempRTGInfo = null;
	           	ArrayList<String[]> listOfGraphStat = new ArrayList<String[]>();
	           	// Five columns here match the five widths AddLowerTable uses when its third flag
	           	// is true.
	           	String[] graphStats = {"Metrics Name","Min", "Max", "Avg", "Samples"};
	           	listOfGraphStat.add(graphStats);
	           	
	           	// The graph list comes from run 0's template, and the statistics for every run are
	           	// looked up with those same keys.
	           	Iterator<ReportTemplateGraphInfo> itr1 = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().iterator();
				while(itr1.hasNext())
				{
					tempRTGInfo = itr1.next(); 
					// Only plain time based graphs appear in this table; percentile and slab
					// graphs get their own summaries further down.
					if(tempRTGInfo.getGraphType() != ReportUtils.NORAMAL_GRAPH)
						continue;
					
					String[] graphStat = null;
					
					graphStat = new String[graphStats.length];
					// A graph with no template name gets no heading row; its per-run rows are
					// still added.
					if(tempRTGInfo.getGraphName() != null){
						graphStat[0] = tempRTGInfo.getGraphName();
						graphStat[1] = "";
						graphStat[2] = "";
						graphStat[3] = "";
						graphStat[4] = "";
						listOfGraphStat.add(graphStat);
					}
				
					// Rows are grouped by run, then by graph entry. For two runs and one entry the
					// order is heading, entry(run0), entry(run1).
					for(int i = 0; i < compareRequestInfo.length; i++)
					{
					    for(int j=0; j < tempRTGInfo.getGraphInformationList().size(); j++)
					    {
					       
					    	GraphInformation graphInformation = tempRTGInfo.getGraphInformationList().get(j);

							GraphStats graphStatsTmp = null;
							String graphNamePrefix = "";
							
							// Derived graphs are found by their derived graph number, and the
							// others by key.
							if(graphInformation.isDerived())
							{
								graphStatsTmp = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
								graphNamePrefix = graphInformation.getDerGraphName();
							}
							else
							{
								// An entry without a key is skipped for this run, with nothing
								// added to the table.
								if(graphInformation.getGraphUniqueKeyDTO() == null)
								{
									Log.errorLog(className, "EnterFirstChapter", "", "", "arrGraphUniqueKeyDTO is null for graph Name = "+tempRTGInfo.getGraphName());
									continue;
								}
									
								graphStatsTmp = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO());
								
								// Name source: all-metrics reports take it from the helper that
								// scans every run; otherwise it is run i's graph name adjusted for
								// the key's stats type. An empty result falls back to the cleaned
								// template name.
								if(isFromAllMetrics)
									graphNamePrefix = ReportGraphUtils.graphUniqueKeyDTOInAllCaseForCmpHTML(compareRequestInfo, graphInformation.getGraphUniqueKeyDTO());
								else
								{
									String graphNameFromArgraphInformation = compareRequestInfo[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), true);
									graphNamePrefix = ReportUtils.getGraphNameByGraphStatType(graphInformation.getGraphUniqueKeyDTO().getGraphStatsType(), graphNameFromArgraphInformation);
								}
								
								if(graphNamePrefix == null || graphNamePrefix.equalsIgnoreCase(""))
									graphNamePrefix = ReportGraphUtils.validateTemplateGraphName(tempRTGInfo.getGraphName());
							}
							
							
							graphStat = new String[graphStats.length];
							
							// A row is added only when statistics exist. Each cell goes through
							// getCommaSepratedData, and the label is suffixed with the run's
							// measurement name, such as "Hits(Run2)".
							if(graphStatsTmp != null)
							{
								graphStat[0] = graphNamePrefix+"("+compareRequestInfo[i].getMsrName()+")";

								graphStat[1] = ReportUtils.getCommaSepratedData(graphStatsTmp.getMinData());
								graphStat[2] = ReportUtils.getCommaSepratedData(graphStatsTmp.getMaxData());
								graphStat[3] = ReportUtils.getCommaSepratedData(graphStatsTmp.getAvgData());
								graphStat[4] = ReportUtils.getCommaSepratedData(graphStatsTmp.getCount());
								listOfGraphStat.add(graphStat);
							}else{
								// row without stats is built but not added to the table
								graphStat[0] = tempRTGInfo.getGraphName()+"("+compareRequestInfo[i].getMsrName()+")";
								graphStat[0] = ReportGraphUtils.validateTemplateGraphName(graphStat[0]);
								graphStat[1] = "-";
								graphStat[2] = "-";
								graphStat[3] = "-";
								graphStat[4] = "-";
							}
					    }
					}
				}	

				// Size 1 means only the header was collected. That is logged, and no table is
				// added.
				if(listOfGraphStat.size() == 1)
					Log.errorLog(className, "EnterFirstChapter", "", "", "allGraphStats size is 1.");
				else
				{
					// The rows are copied into an array of arrays without copying the rows
					// themselves; row lengths are all five.
					String[][] metricRuleMatchTable = new String[listOfGraphStat.size()][];
					for(int i = 0; i < metricRuleMatchTable.length; i++)
						metricRuleMatchTable[i] = listOfGraphStat.get(i);
					
					// The flags select the five-column width set and keep text in the first column
					// instead of a color swatch.
					document.add(AddLowerTable(metricRuleMatchTable ,false,false,true));				
				}
			

	           
				// Transaction Summary
				if(!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && !isContiniousMode){
					
		            // The transaction table is skipped for the NDE and NO codes and in continuous
		            // mode, matching the terminology chapter rule.
		            document.add(SaveWordReportUtils.getCustomText("Transaction Summary","Arial", 12, Color.blue, 0));
		            document.add( SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12, Color.blue, 0));
		            document.add(blankLineMinor());
		            
		            // Only run 0's data is used, so this table describes the first compared run
		            // and not the others.
		            transData =  ReportGraphUtils.getTransactionData(reportDataDTO, compareRequestInfo[0].getTimeBasedTestRunData(), compareRequestInfo[0].getGraphNames());
		            
		            // Transaction table is shown only when transData has more than one row (header plus data)
		            if ((transData == null) || (transData != null && transData.length <= 1))
		    		{
		    			document.add(SaveWordReportUtils.getCustomText("No Transaction Detail available for this test run","Arial", 11, Color.black, 0));
		    			document.add( SaveWordReportUtils.createBlankLineMajor(debugLevel));
		    		}
		    		else
		    		{
		    			
		    			// transData has a header and at least one data row here, so the table
		    			// helper always gets content.
		    			document.add(ReportGraphUtils.addTansactionTable(transData,debugLevel ,reportDataDTO));
					}//end else
		            
				}
					
	            // All-graphs reports have no parser, and so no percentile arrays; the two
	            // summaries below are skipped for them. Each summary prints only when the template
	            // contains graphs of its type.
	            if(reportOption != ReportUtils.ALL_GRAPH_REPORT)
	            {
		            ArrayList<ReportTemplateGraphInfo> reportTempGrpInfo = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
		            createPercentileSummaryTable(document,reportTempGrpInfo);// Percentile Based Summary
		            createSlabSummaryTable(document,reportTempGrpInfo);// Slab Based Summary
	            }
	            
	            // Reached only when every add succeeded; an exception anywhere above returns false
	            // instead.
	            return true;

		} 
		catch(Exception ex) 
		{
			Log.stackTraceLog(className, "enterFirstChapter", "", "", "Exception", ex);
		}
		return false;
	}

    /**
     * Maps the product code held in the product field to the display name stored in prname and
     * returns it. The checks run in sequence and a later match overwrites an earlier one: "NDE"
     * contains "ND" and gets that label, and a code containing both "NS" and "NC" ends with the
     * "NC" label. An unmatched code leaves prname as it was, initially "".
     */
    private String getProductName(String product1)
	{
		try
		{
			if(debugLevel > 2)
			Log.debugLogAlways(className, "getProductName", "", "", "");
			if(product.contains("NS"))
				prname="NetStorm";
			if(product.contains("ND"))
				prname="NetDiagnostics";
			if(product.contains("NC"))
				prname="NetCloud";
			if(product.contains("NV"))
				prname="NetVision";
			if(product.contains("NO"))
				prname="NetOcean";
			
			// The caller also stores this result in prname, which already holds the same value.
			return prname;
		} 
		catch(Exception ex) 
		{
			Log.stackTraceLog(className, "getProductName", "", "", "Exception - ",ex);
		}
		return null;

	}


	/**
	 * Writes the terminology chapter: a numbered heading, a two-column table of object terms, a
	 * page break, and a second table of graph terms. It returns false only on a DocumentException.
	 */
	public boolean enterLastChapter(Document document) {
		try {
			if(debugLevel > 1)
			Log.debugLog(className, "EnterLastChapter", "", "", "Method starts.");
			// chapterNum was already incremented by the caller, so this heading carries the
			// chapter number that follows the last graph chapter.
			document.add(SaveWordReportUtils.mainHeading(debugLevel, " "+chapterNum + "   Terminology"));
			document.add(subHeading(" " + chapterNum + ".1 "+ prname +" Objects"));

			// Nine rows: one header row plus eight terms. The column widths are relative
			// percentages 20 and 80.
			String[][] terminologyTable = new String[9][2];
			int [] columnWidth = {20,80};
			terminologyTable[0][0] = "Term" ;
			terminologyTable[0][1] = "Definition";

			terminologyTable[1][0] = "Vuser Scripts";
			terminologyTable[1][1] = "A Vuser script describes the actions that a Vuser performs during the scenario. " +
					"Each Vuser executes a Vuser script during a scenario run. The Vuser scripts " +
					"include functions that measure and record the performance of your application components.";

			terminologyTable[2][0] = "Load Test";
			terminologyTable[2][1] = "Tests a system's ability to handle a heavy workload. A load test simulates " +
					"multiple transactions or users interacting with the computer at the same time and provides reports on response times and system behavior.";

			terminologyTable[3][0] = "Run-Time Settings";
			terminologyTable[3][1] = "Run-Time settings allow you to customize the way a Vuser script is executed. " +
					"You configure the run-time settings from the Controller or VuGen before running a scenario. " +
					"You can view information about the Vuser groups and scripts that were run in each scenario, as well " +
					"as the run-time settings for each script in a scenario, in the Scenario Run-Time Settings dialog box.";

			terminologyTable[4][0] = "Scenario";
			terminologyTable[4][1] = "A scenario defines the events that occur during each testing session. " +
					"For example, a scenario defines and controls the number of users to emulate, the actions that they perform, " +
					"and the machines on which they run their emulations.";

			terminologyTable[5][0] = "Scheduler";
			terminologyTable[5][1] = "The Schedule Builder allows you to set the time that the scenario will start running, " +
					"the duration time of the scenario or of the Vuser groups within the scenario, " +
					"and to gradually run and stop the Vusers within the scenario or within a Vuser group. It also allows you to set the load behavior of Vusers in a scenario.";

			terminologyTable[6][0] = "Session";
			terminologyTable[6][1] = "When you work with the Analysis utility, you work within a session. An Analysis session " +
					"contains at least one set of scenario results (lrr file). The Analysis utility processes the scenario result " +
					"information and generates graphs and reports. The Analysis stores the display information and layout settings " +
					"for the active graphs in a file with an .lra extension. " +
					"Each session has a session name, result file name, database name, directory path, and type.";
			terminologyTable[7][0] = "Transactions";
			terminologyTable[7][1] = "A transaction represents an action or a set of actions used to measure the performance " +
					"of the server. You define transactions within your Vuser script by enclosing the appropriate sections of the script " +
					"with start and end transaction statement.";
			terminologyTable[8][0] = "Vusers";
			terminologyTable[8][1] = "Vusers or virtual users are used by NetStorm as a replacement for human users. " +
					"When you run a scenario, Vusers emulate the actions of human users working with your application. " +
					"A scenario can contain tens, hundreds, or even thousands of " +
					"Vusers running concurrently on a single workstation.";

			// The first row is "Term"/"Definition", so ReportGraphUtils.AddTable receives the
			// header as row 0 in the same way as the second table.
			document.add(ReportGraphUtils.AddTable(terminologyTable, columnWidth));
			document.newPage();
			document.add(subHeading(" " + chapterNum + ".2  Graph Information"));
			document.add(blankLineMinor());


			// Fourteen rows: one header row plus thirteen graph terms, in the same 20/80 layout.
			String[][] graphInformationTable =  new String[14][2];
			graphInformationTable[0][0] = "Term";
			graphInformationTable[0][1] = "Definition";
			
			graphInformationTable[1][0] = "Average";
			graphInformationTable[1][1] = "Average value of the graph measurement's.";
			
			graphInformationTable[2][0] = "Hits";
			graphInformationTable[2][1] = "The number of HTTP requests made by Vusers to the Web server.";

			graphInformationTable[3][0] = "Maximum";
			graphInformationTable[3][1] = "Maximum value of the graph measurement's.";
			
			graphInformationTable[4][0] = "Measurement";
			graphInformationTable[4][1] = "This is the type of resource being monitored";

			graphInformationTable[5][0] = "Median";
			graphInformationTable[5][1] = "Middle value of the graph measurement's.";

			graphInformationTable[6][0] = "Minimum";
			graphInformationTable[6][1] = "Minimum value of the graph measurement's.";

			graphInformationTable[7][0] = "Network Delay";
			graphInformationTable[7][1] = "The time it takes for a packet of data sent across the network to go to the requested node and return.";

			graphInformationTable[8][0] = "Network Path";
			graphInformationTable[8][1] = "The Network Path is the route data travels between the source machine and the destination machine.";

			graphInformationTable[9][0] = "Response time";
			graphInformationTable[9][1] = "The time taken to perform a transaction.";

			graphInformationTable[10][0] = "Scale (or granularity)";
			graphInformationTable[10][1] = "In order to display all the measurements on a single graph, thus making " +
					"the graphs easier to read and analyze, you can change the scale or (granularity) of the " +
					"x-axis. You can either set measurement scales manually, view measurement trends for all measurements " +
					"in the graph, or let Analysis scale them automatically. The Legend tab indicates the scale factor for each resource.";

			graphInformationTable[11][0] = "Standard Deviation (SD)";
			graphInformationTable[11][1] = "The square root of the arithmetic mean value of the squares" +
					" of the deviations from the arithmetic mean.";

			graphInformationTable[12][0] = "Throughput";
			graphInformationTable[12][1] = "Throughput is measured in bytes and represents the amount" +
					" of data that the Vusers received from the server.";

			graphInformationTable[13][0] = "Vuser Load";
			graphInformationTable[13][1] = "When you run a scenario, the Vusers generate load or stress on the server. " +
					"NetStorm monitors the effect of this load on the performance of your application.";

			int graphInforWidth[] = {20,80};

			document.add(ReportGraphUtils.AddTable(graphInformationTable, graphInforWidth));
			return true;
		} 
		catch(DocumentException ex) 
		{
			Log.stackTraceLog(className, "EnterLastChapter", "", "", "Exception", ex);
		}
		return false;

	}
 // Used to hold Compare Request

  private HeaderFooter createFooter() {
    // Builds the page footer with the product label and a page number. It runs a configuration
    // command and checks its second output line: when that line equals "NVSM" in any case a fixed
    // alternative label is used; otherwise prname followed by " Report" is used. It returns null
    // if the command or the font setup throws.
    try {
      Font font = FontFactory.getFont("Times-Roman", 11, Font.NORMAL, Color.black);
      CmdExec cmdexec = new CmdExec();
      Vector outVector = null;
      Phrase paraText;
      // The command output is collected line by line; index 1 is read only when at least two lines
      // came back.
      outVector = cmdexec.getResultByCommand("nsi_show_config", " -s", 0, "netstorm", "root");

      if (outVector.size() > 1) {
        if (((String) outVector.get(1)).equalsIgnoreCase("NVSM")) {
          paraText = new Phrase("NetVisionSM Report \t\t\t\t\t\t\t\t\t\t\t Page ", font);
        } else {
          paraText = new Phrase(prname + " Report \t\t\t\t\t\t\t\t\t\t\t Page ", font);
        }
      } else {
        paraText = new Phrase(prname + " Report \t\t\t\t\t\t\t\t\t\t\t Page ", font);
      }

      // The true flag asks iText to append the page number after the phrase, which is why the text
      // ends with "Page ".
      return new HeaderFooter(paraText, true);

    } catch (Exception ex) {
      Log.errorLog(className, "createFooter", "", "", "");
      // A null footer is handed to setFooter by writeWordReport, and the exception itself is not
      // logged here.
      return null;
    }
  }

  /**
   * Returns a paragraph holding a short blank line.
   *
   * @return the blank paragraph, or null on error
   */
  public Paragraph blankLineMinor() {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "blankLineMinor", "", "", "Method starts.");
      }

      com.lowagie.text.rtf.style.RtfFont pfont = new com.lowagie.text.rtf.style.RtfFont("Arial", 10);
      // Three spaces in 10 point Arial give the gap its height; an empty paragraph would add no
      // space.
      return new Paragraph("   ", pfont);

    } catch (Exception ex) {
      Log.stackTraceLog(className, "blankLineMinor", "", "", "Exception", ex);
      return null;
    }
  }

  /**
   * Returns a bold sub heading carrying a table of contents entry.
   *
   * @param strText heading text
   * 
   * @return the heading paragraph, or null on error
   */
  public Paragraph subHeading(String strText) {
    // Creates a bold 14 point black heading with an attached RtfTOCEntry, so writers with
    // automatic TOC entries list the subsection. It returns null on any exception, which
    // document.add would then receive.
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "subHeading", "", "", "Method starts. strText = " + strText);
      }

      // This 6 point blue font is built but not applied to any element below.
      com.lowagie.text.rtf.style.RtfFont pfontgbx = new com.lowagie.text.rtf.style.RtfFont("Times New Roman", 6);
      pfontgbx.setColor(Color.blue);
      pfontgbx.setStyle(Font.NORMAL);
      RtfFont heading = new RtfFont("Arial", 10);
      // The TOC entry text is empty; the entry is attached to the paragraph, and its font is set
      // to 10 point Arial.
      RtfTOCEntry rtfTOCEntry = new RtfTOCEntry("", heading);
      rtfTOCEntry.setFont(new RtfFont("Arial", 10));

      RtfFont rfont = new RtfFont("Arial", 14);
      rfont.setColor(Color.black);
      rfont.setStyle(Font.BOLD);
      float indent = 0.0f;

      Paragraph ParationHeading = new Paragraph(strText, rfont);
      ParationHeading.setIndentationLeft(indent);
      // Adding the entry after the text keeps the visible heading unchanged.
      ParationHeading.add(rtfTOCEntry);

      return ParationHeading;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "subHeading", "", "", "Exception", ex);
      return null;
    }

  }

  /**
   * Returns an indented plain sub heading.
   *
   * @param strText heading text
   * 
   * @return the heading paragraph, or null on error
   */
  public Paragraph subHeading2(String strText) {
    // Returns an unbulleted 14 point normal heading, indented 10 points. It adds no TOC entry,
    // unlike subHeading. The only call here passes "" to add spacing under the Analysis Summary
    // rule.
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "subHeading2", "", "", "Method starts. strText = " + strText);
      }

      RtfFont rfont = new RtfFont("Arial", 14);
      rfont.setColor(Color.black);
      rfont.setStyle(Font.NORMAL);
      // Indentation is in points; 10 shifts the paragraph slightly right of the body margin.
      float indent = 10.00f;

      Paragraph ParationHeading = new Paragraph(strText, rfont);
      ParationHeading.setIndentationLeft(indent);

      return ParationHeading;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "subHeading2", "", "", "Exception", ex);
      return null;
    }
  }

  /**
   * Builds a table from the given rows; the first row is the header.
   *
   * @param strArray table rows
   * @param endTable
   * @param startTable 
   * @param PercentileGraph
   * 
   * @return the table, or null on error
   */
  public Table AddLowerTable(String strArray[][], boolean endTable, boolean startTable, boolean PercentileGraph) {
    // Renders rows as a table: row 0 is a header on a dark blue background with bold white text. A
    // later row whose second cell is "" becomes one bold heading cell that spans the full width,
    // and the other rows alternate light blue and white, right-aligning numeric cells. Column
    // count comes from row 0, so every row must be at least that long. It returns null on any
    // exception.
    int width[] = null;
    Table reportTable = null;
    try {
      // Width sets are chosen by the first true flag in order endTable, startTable,
      // PercentileGraph; each set has a fixed column count (7, 12, 5 or 8). The row 0 length must
      // match the chosen set, or setWidths throws and null is returned.
      if (endTable) {
        int widths[] = {7, 33, 12, 12, 12, 12, 12};
        width = widths;
      } else if (startTable) {
        int widths[] = {7, 23, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
        width = widths;
      } else if (PercentileGraph) {
        // The five widths add up to 100 and fit the metrics summary header "Metrics Name", "Min",
        // "Max", "Avg", "Samples".
        int widths[] = {59, 11, 11, 11, 8};
        width = widths;
      } else {
        int widths[] = {5, 47, 8, 8, 8, 8, 8, 8};
        width = widths;
      }
      // Header font: bold 10 point Calibri in white, readable on the dark header background.
      com.lowagie.text.rtf.style.RtfFont tfont = new com.lowagie.text.rtf.style.RtfFont("Calibri", 10);
      tfont.setColor(new Color(255, 255, 255));
      tfont.setStyle(Font.BOLD);
      RtfFont strFont = new RtfFont("Calibri", 8);
      // Body and heading text share one fixed RGB color parsed from hex; headings use it in bold
      // at 9 point.
      strFont.setColor(new Color(Integer.parseInt("450311", 16)));
      strFont.setStyle(Font.NORMAL);
      RtfFont ParameterFont = new RtfFont("Calibri", 9);
      ParameterFont.setColor(new Color(Integer.parseInt("450311", 16)));
      ParameterFont.setStyle(Font.BOLD);
      // The table is created with exactly the row and column counts of the array, and width 100
      // makes it span the page width.
      reportTable = new Table(strArray[0].length, strArray.length);

      reportTable.setWidth(100);
      reportTable.setWidths(width);
      // Stripe counter. It is reset after each heading row, so the first data row under every
      // heading is shaded.
      int countColor= 0;
      for (int i = 0; i < strArray.length; i++) {
        boolean isBold = false;
        
        for (int j = 0; j < strArray[0].length; j++) {
          com.lowagie.text.Cell cell;
          // Once a row's first cell has become a spanning heading, isBold skips the remaining
          // cells of that row, which the span already covers.
          if(isBold == false ){
            if (i == 0) {
              Phrase ph = new Phrase(strArray[i][j], tfont);
              cell = new com.lowagie.text.Cell(ph);
              cell.setLeading(0.0f);
              cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
              cell.setVerticalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
              cell.setBackgroundColor(new Color(0, 90, 135));
              reportTable.addCell(cell);
            } else if (j == 0 && !PercentileGraph) {
              // Without PercentileGraph the first column is a blank swatch whose color comes from
              // NSColor.lineColor(i - 1), so the row at index 1 gets color 0 and matches the first
              // chart series.
              Phrase ph = new Phrase("");
              cell = new com.lowagie.text.Cell(ph);
              cell.setLeading(0.0f);
              cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
              cell.setBackgroundColor(NSColor.lineColor(i-1));
              reportTable.addCell(cell);
            } else {
              // Numeric cells are right-aligned and others left-aligned, as decided by
              // ReportGraphUtils.isNumeric.
              String data = strArray[i][j];
              boolean follow = ReportGraphUtils.isNumeric(strArray[i][j]);
              Phrase ph = new Phrase(data, strFont);
              // Only the first column is checked, and strArray[i][1] must exist; a one-column
              // table would throw here when j is 0.
              if(j == 0 && strArray[i][j + 1].equals(""))  { // an empty second column marks a heading row
                isBold = true;
                ph = new Phrase(data, ParameterFont);
              }
              cell = new com.lowagie.text.Cell(ph);
              cell.setLeading(0.0f);
              // The heading cell spans all columns of row 0, so the table stays rectangular even
              // though only one cell is added for that row.
              if(isBold){
                cell.setBackgroundColor(new Color(149 ,179,215));
                cell.setColspan(strArray[0].length);
              }else if ((countColor% 2 )==0) {
                cell.setBackgroundColor(new Color(225, 238, 244));
              } else {
                cell.setBackgroundColor(new Color(255, 255, 255));
              }
              cell.setVerticalAlignment(com.lowagie.text.Cell.ALIGN_TOP);
              // Alignment is applied after the background, so heading cells are aligned by the
              // same numeric test.
              if (follow) {
                cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_RIGHT);
              } else {
                cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_LEFT);
              }
            
              reportTable.addCell(cell);
            }
          }
        }
        // Trace: header at i=0 makes the counter 1. A heading at i=1 makes it 2 and then resets it
        // to 0. Data at i=2 is even and shaded light blue, and data at i=3 is odd and white.
        countColor ++;
        if(isBold == true  ){
          countColor= 0;
        }
      }

    } catch (Exception ex) {
      Log.stackTraceLog(className, "AddLowerTable", "", "", "Exception", ex);
      return null;
    }
    return reportTable;
  }

  /**
   * Adds a percentile summary table for each percentile graph of the template.
   *
   * @param document
   * @param list
   */
  private void createPercentileSummaryTable(Document document, ArrayList<ReportTemplateGraphInfo> list) {
    // Adds one table per percentile graph in the list, under a single "Percentile Summary" title
    // that is written before the first such graph. Each table has a header of the graph name plus
    // one column per configured percentile, and one row per graph entry and run. Exceptions are
    // logged and stop the remaining tables.
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createPercentileSummaryTable", "", "", "Method starts.");
      }
      // The title and rule are written once, at the first percentile graph, so a report without
      // percentile graphs gets no empty title.
      boolean isFirst = true;
      for (int i = 0; i < list.size(); i++) { // All graph info list iterate
        ReportTemplateGraphInfo graphInfo = list.get(i); // Get Indexed graph info
        ArrayList<String[]> lstDataColumns = new ArrayList<String[]>(); // This is used to create table
        if (debugLevel > 1) {
          Log.debugLogAlways(className, "createPercentileSummaryTable", "", "", "method called  Graph info list size  =" + compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().size());
        }
        String graphname = ReportGraphUtils.validateTemplateGraphName(graphInfo.getGraphName()); // Validate graph name

        // Other graph types are skipped, although the name is cleaned for every entry.
        if (graphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH) { // if graph type is percentile then we will consider it
          if (isFirst) {
            document.add(SaveWordReportUtils.getCustomText("Percentile Summary", "Arial", 12, Color.blue, Font.NORMAL));
            document.add(SaveWordReportUtils.getCustomText(".........................................................................................................................................................", "Arial", 12, Color.blue, Font.NORMAL));
            document.add(blankLineMinor());
            isFirst = false;
          }
          // Row 0 of getArrPercentile holds the percentile numbers chosen for the graph. They are
          // used both as column labels and as indexes into each run's percentile array.
          int arrPercentileId[][] = graphInfo.getArrPercentile(); // Get array percentile
          int percentileCnt = arrPercentileId[0].length;  // number of percentiles
          String[] headingColumns = new String[percentileCnt + 1]; // This is used to create table columns row
          headingColumns[0] = graphname; // add heading
          for (int j = 0; j < percentileCnt; j++) { // Percentile iterate
            // Each percentile number becomes its ordinal label through
            // PatternUtils.getOrdinalSuffixOf, so [50, 90] gives two value columns after the name
            // column.
            headingColumns[j + 1] = PatternUtils.getOrdinalSuffixOf(arrPercentileId[0][j]); // add ordinal suffix of percentiles            
          }
          lstDataColumns.add(headingColumns);

          for (int j = 0; j < graphInfo.getGraphInformationList().size(); j++) { // Graph Information list iterate
            GraphInformation graphInformation = graphInfo.getGraphInformationList().get(j); // Get the indexed graph information

            // One row per run for each graph entry. A run with no percentile data is logged and
            // left out, so the table can have fewer rows than entries times runs.
            for (int k = 0; k < compareRequestInfo.length; k++) { // Request compare info iterate
              PercentileDataKey percentileDataKey = null; // This is used to find percentile info
              StringBuilder graphName = new StringBuilder();
              PercentileInfo percentileInfo = null;
              String[] dataColumns = new String[percentileCnt + 1]; // This array is used to fill each graphinfo data        
              // The key's first argument is 0 in every percentile lookup in this class, against 1
              // in the slab lookups. Derived entries are keyed by their formula with no graph key,
              // the others by graph key, and both use the run's data type key and "CONTROLLER".
              if (graphInformation.isDerived()) { // check is derived
                graphName.append(graphInformation.getDerGraphName()); // get derived graph name
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER"); // Create percentile key
              } else { // if not derived

                graphName.append(compareRequestInfo[k].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), true)); // Get graph name by unique key 
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphInformation.getGraphUniqueKeyDTO(), null, false, "CONTROLLER"); // Create percentile key 
              }
              // The lookup reads the percentile arrays stored on the run in initPercentileData.
              percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[k].getArrPercentileDataDTO()); // Used to get percentile info by percentile key

              if (percentileInfo == null) { // if null
                Log.errorLog(className, "createPercentileSummaryTable", "", "", "percentileInfo is null");
                continue;
              }

              double percentileGraphData[] = percentileInfo.getArrPercentileData(); // Get the percentile graph data

              String graphName1 = ReportGraphUtils.validateTemplateGraphName(graphName.toString()); // Validate graph name
              // The label is the cleaned graph name followed by the run's measurement name in
              // parentheses, the same pattern as the other summary tables.
              dataColumns[0] = graphName1 + "(" + compareRequestInfo[k].getMsrName() + ")";
              for (int l = 0; l < percentileCnt; l++) {
                // The percentile number indexes the data directly. For percentiles [50, 90] the
                // cells are data[50] and data[90], so the array must hold at least one more
                // element than the largest percentile number.
                dataColumns[l + 1] = ReportUtils.getCommaSepratedData(percentileGraphData[arrPercentileId[0][l]]); // fill data columns
              }
              lstDataColumns.add(dataColumns); // fill list columns
            }
          }

          // The array is sized by the header's column count, so every row is copied to the same
          // width.
          String strTableArray[][] = new String[lstDataColumns.size()][lstDataColumns.get(0).length]; // Fill columns in 2D Array format
          for (int k = 0; k < lstDataColumns.size(); k++) {
            for (int l = 0; l < lstDataColumns.get(0).length; l++) {
              strTableArray[k][l] = lstDataColumns.get(k)[l];
            }
          }
          // The flags passed to ReportGraphUtils.AddLowerTable pick its percentile table layout,
          // with the percentile count passed along; this overload is separate from the one defined
          // in this class.
          document.add(ReportGraphUtils.AddLowerTable(strTableArray, true, false, true, percentileCnt, true, (byte) 0, 0)); // Add Lower table
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "createPercentileSummaryTable", "", "", "Exception", e);
    }
  }

  /**
   * Adds a slab summary table for each slab count graph of the template.
   *
   * @param document
   * @param list
   */
  private void createSlabSummaryTable(Document document, ArrayList<ReportTemplateGraphInfo> list) {
    // Adds one table per slab count graph under a single "Slab Graph Summary" title. Each table
    // has a header of the graph name plus slab labels, and one row per graph entry and run with
    // the count in each slab. Exceptions are logged and stop the remaining tables.
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createSlabSummaryTable", "", "", "Method starts.");
      }
      boolean isFirst = true;
      for (int i = 0; i < list.size(); i++) { // All graph info list iterate
        ArrayList<String[]> lstDataColumns = new ArrayList<String[]>();
        ReportTemplateGraphInfo graphInfo = list.get(i); // Get Indexed graph info
        String graphname = ReportGraphUtils.validateTemplateGraphName(graphInfo.getGraphName()); // Validate graph Name

        if (graphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) {

          if (isFirst) {
            document.add(SaveWordReportUtils.getCustomText("Slab Graph Summary", "Arial", 12, Color.blue, Font.NORMAL));
            document.add(SaveWordReportUtils.getCustomText(".........................................................................................................................................................", "Arial", 12, Color.blue, Font.NORMAL));
            document.add(blankLineMinor());
            isFirst = false;
          }

          String dataColumnsArray[] = null;
          String headingColumnsArray[] = null;

          for (int j = 0; j < graphInfo.getGraphInformationList().size(); j++) { // Graph Information list iterate
            GraphInformation graphInformation = graphInfo.getGraphInformationList().get(j); // Get the indexed graph information
            for (int k = 0; k < compareRequestInfo.length; k++) { // Request compare info iterate

              // Slab data is read from each run's template DTO, not from the run-level percentile
              // array used by the percentile summary.
              PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[k].getReportTemplateDTO().getArrPercentileDataDTO(); // Get array percentile data dto

              PercentileDataKey percentileDataKey = null;
              StringBuilder graphName = new StringBuilder();
              PercentileInfo percentileInfo = null;
              double percentileGraphData[] = null;

              if (graphInformation.isDerived()) { // check is derived
                graphName.append(graphInformation.getDerGraphName()); // get derived graph name
                percentileDataKey = new PercentileDataKey(1, compareRequestInfo[k].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER"); // Create percentile key
              } else { // if not derived
                graphName.append(compareRequestInfo[k].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), true)); // Get graph name by unique key 
                percentileDataKey = new PercentileDataKey(1, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphInformation.getGraphUniqueKeyDTO(), "", false, "CONTROLLER"); // Create percentile key 
              }

              percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO); // Used to get percentile info by percentile key

              if (percentileInfo == null) { // if null
                Log.errorLog(className, "createSlabSummaryTable", "", "", "percentileInfo is null");
                continue;
              }

              percentileGraphData = percentileInfo.getArrPercentileData(); // Get the percentile graph data

              if (percentileGraphData == null) { // Check if it is null
                Log.errorLog(className, "createSlabSummaryTable", "", "", "percentileGraphData is null for GraphNum = " + graphName);
                continue;
              }

              // The slab labels are taken once, from the first run and entry that have data, and
              // reused as the column layout for every later row of this graph.
              if (dataColumnsArray == null) { // check dataColumnsArray is null
                if (graphInformation.isDerived()) { // is if derived
                  dataColumnsArray = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(null, compareRequestInfo[k].getGraphNames(), percentileInfo.getArrSlabInfo()); // Get Slabs from ArrSlabInfo
                } else { // if not derived
                  dataColumnsArray = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), compareRequestInfo[k].getGraphNames(), percentileInfo.getArrSlabInfo()); // Get Slabs from ArrSlabInfo
                }

              }

              String lstGraphData[] = new String[dataColumnsArray.length + 1]; // This array is used to fill each graphinfo data        
              lstGraphData[0] = graphName + "(" + compareRequestInfo[k].getMsrName() + ")"; // add graph name

              // The header is inserted at index 0 only while processing run 0, so it stays the
              // first row. If run 0 has no data, no header is inserted and the first data row
              // becomes row 0.
              if (k == 0 && headingColumnsArray == null) { // if summary heading is not declared
                headingColumnsArray = new String[dataColumnsArray.length + 1]; // add columns name 
                headingColumnsArray[0] = graphname;

                for (int l = 0; l < dataColumnsArray.length; l++) {
                  headingColumnsArray[l + 1] = dataColumnsArray[l];
                }

                lstDataColumns.add(0, headingColumnsArray); // add heading table at 0 index
              }

              for (int l = 0; l < dataColumnsArray.length; l++) { // fill slab Data 
                // Slab counts are cast to int, dropping the fraction, before formatting; a value
                // of 12.9 is shown as 12 with separators applied.
                lstGraphData[l + 1] = rptUtilsBean.convertCommaSeparatorToNumber((int)percentileGraphData[l] + "");
              }

              lstDataColumns.add(lstGraphData);

            }

          }

          // Rows are copied to the width of row 0, which is the header when run 0 had data.
          String strTableArray[][] = new String[lstDataColumns.size()][lstDataColumns.get(0).length]; // Fill the data in Array format
          for (int k = 0; k < lstDataColumns.size(); k++) {
            for (int l = 0; l < lstDataColumns.get(0).length; l++) {
              strTableArray[k][l] = lstDataColumns.get(k)[l];
            }
          }

          // The flags and the slab count passed to ReportGraphUtils.AddLowerTable select its slab
          // table layout.
          document.add(ReportGraphUtils.AddLowerTable(strTableArray, false, true, true, -2, false, (byte) 0, dataColumnsArray.length)); // add Lower Table
        }

      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createSlabSummaryTable", "", "", "Exception", ex);
    }
  }

  /**
   * Adds a chapter to the document for each graph of the report template.
   *
   * @param document
   * @return false if an exception occurred, otherwise true
   */
  public boolean enterChaptersForEachGraph(Document document) {
    // Walks run 0's template and writes one chapter for every graph entry of every template graph
    // through enterChapterForEachGraphInner. It returns false only when an exception escapes;
    // failures inside a chapter are logged there and do not stop the loop.
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "EnterChaptersForEachGraph", "", "", "Method Called.");
      }

      // chapterIndex counts entries within one template graph and is passed on as grpCounter,
      // which indexes that graph's key array.
      int chapterIndex = 0;
      ArrayList reportTemplateGraphInfoList = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList(); // Get report template graph info from compare request info
      // This array is passed down but not read inside enterChapterForEachGraphInner, which looks
      // up percentile data from each run.
      PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[0].getReportTemplateDTO().getArrPercentileDataDTO(); // Get array percentile data dto

      for (int i = 0; i < reportTemplateGraphInfoList.size(); i++) { // iterate all ReportTemplateGraphInfo list
        chapterIndex = 0; // chapter numbering restarts for each template graph
        ReportTemplateGraphInfo graphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(i); // get indexed ReportTemplate GraphInfo
        // Template graphs without a key array are skipped whole; the inner method reads those keys
        // by grpCounter.
        if (graphInfo.getArrGraphUniqueKeyDTO() == null) {
          Log.errorLog(className, "enterChaptersForEachGraph", "", "", "arrGraphUniqueKeyDTO is null for reportSetName = " + graphInfo.getGraphName());
          continue;
        }
        for (int j = 0; j < graphInfo.getGraphInformationList().size(); j++) { // graph info iterate
          GraphInformation graphInformation = graphInfo.getGraphInformationList().get(j); // Get the indexed Graph Information
          // Derived entries are identified by their derived graph number, name and formula; the
          // formula is passed as the testRunKey argument used in percentile keys. Plain entries
          // pass a one-element key array.
          if (graphInformation.isDerived()) {
            enterChapterForEachGraphInner( compareRequestInfo, document, graphInfo, arrPercentileDataDTO, chapterIndex, null, new int[]{graphInformation.getDerGraphNum()}, new String[]{graphInformation.getDerGraphName()}, graphInformation.getDerGraphFormula());
            chapterIndex++;
          } else {
            enterChapterForEachGraphInner( compareRequestInfo, document, graphInfo, arrPercentileDataDTO, chapterIndex, new GraphUniqueKeyDTO[]{graphInformation.getGraphUniqueKeyDTO()}, null, null,  null);
            chapterIndex++;
          }
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", ex);
      return false;
    }
    return true;
  }
  
    /**
     * Writes one graph chapter: a numbered heading, descriptions of plain graphs, the chart type,
     * the chart image and a statistics table across all runs. If the image file is missing it
     * returns before writing anything and leaves chapterNum unchanged. Table rows accumulate
     * across the loop over runs in arrMinMax_child and are added after the last run;
     * arrGraphUniqueKeyDTO is the key array for plain graphs, and the derived arrays with
     * testRunKey serve derived graphs.
     */
    private void enterChapterForEachGraphInner(CompareRequestInfo compareReqInfoObj[], Document document, ReportTemplateGraphInfo templateGraphInfo, PercentileDataDTO pcntlDataDTO[], int grpCounter, GraphUniqueKeyDTO arrGraphUniqueKeyDTO[], int[] arrDerGraphNumber, String[] arrDerGraphName, String testRunKey) {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "Method Called. templateGraphInfo = " + templateGraphInfo + ", reportCounter = " + grpCounter);

      String graphViewType = "";
      String base_key[][] = new String[2][2];
      String chartType = "";

      String baseGraphName = null;
      // Derived graphs are named by their own name; the others take run 0's name for the first
      // key.
      if (arrDerGraphName != null)
        baseGraphName = arrDerGraphName[0];
      else
        baseGraphName = this.compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[0], true);

      WebDashboardChartUtils wrc = new WebDashboardChartUtils();
      // The stats type comes from the template's key at position grpCounter, so the chapter title
      // reflects the entry's position in the template graph.
      String graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(templateGraphInfo.getArrGraphUniqueKeyDTO()[grpCounter].getGraphStatsType(), baseGraphName);

      String user_name = rptUtilsBean.doReplaceName(graphName);
      // The image path is built from a fixed prefix, the graph name cleaned by
      // rptUtilsBean.doReplaceName, the graph type and the chart type. For graph type 0 and chart
      // type 1 the name ends "_0_1" and the file is <set dir>/<name>.png.
      String graphUrl = "Netstorm_" + user_name + "_" + templateGraphInfo.getGraphType() + "_" + templateGraphInfo.getChartType();
      String imgPath = this.compareReportSetDir + "/" + graphUrl + ".png";

      File file = new File(imgPath);
      // A chart that was never rendered produces no chapter at all, so chapter numbers stay
      // contiguous over the images that exist.
      if (!file.exists()) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "imgPath = " + imgPath + " does not exist.");
        return;
      } else {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "imgPath = " + imgPath);
      }

      // newpage and chapter name [START]
      // Add new page in document for New Chapter
      document.newPage();
      // Increased Chapter Counter
      chapterNum++;

      // Panel reports use the template's graph name for plain graphs; derived graphs and other
      // reports use the computed name.
      if (reportDataDTO.isFromPanel() && arrDerGraphName == null) {
        String graphNameFromPanel = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
        // heading for the chapter
        document.add(SaveWordReportUtils.mainHeading(debugLevel, " " + chapterNum + "   " + graphNameFromPanel));
      }
      else
        document.add(SaveWordReportUtils.mainHeading(debugLevel, " " + chapterNum + "   " + graphName));
      // newpage and chapter name [END]

      /* Note: For NDE, NO and continuous mode the graph view type is not displayed.*/
        if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && reportDataDTO.isCountinousMode() == false) {
          /* add graph descriptions for normal graphs */
          if (arrDerGraphName == null && templateGraphInfo.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
            // Descriptions are gathered as "name: description" strings in a LinkedHashSet, so
            // repeated lines are printed once and in sorted order.
            LinkedHashSet<String> hashSet = new LinkedHashSet<String>();

            // The sort works on run 0's data. Element 1 of each row's data values holds the index
            // of the key in arrGraphUniqueKeyDTO.
            ArrayList sortedList = ReportGraphUtils.sortAvgValuesForGraph(arrGraphUniqueKeyDTO, compareReqInfoObj[0].getTimeBasedTestRunData(), false, true);
            int totalGrpToBeShown = 0;

            for (int s = 0; s < sortedList.size(); s++) {
              GraphUniqueKeyDTO graphUniqueKeyDTO = null;
              int sortedIndx = (int)((SortedRowData)sortedList.get(s)).getDataValues()[1];

              graphUniqueKeyDTO = arrGraphUniqueKeyDTO[sortedIndx];
              if(graphUniqueKeyDTO == null) {
                Log.debugLogAlways(className, "MakeSummaryFileCenter", "", "", "graphUniqueKeyDTO is null.");
                continue;
              }

              totalGrpToBeShown++;
              String graphUniqueName = null;
              String graphDesc = null;
              // Descriptions use run 0's graph names, so a graph missing from run 0 falls back to
              // the template name.
              graphUniqueName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);

              // fall back to the template graph name when the graph name is missing
              if (graphUniqueName == null || graphUniqueName.equalsIgnoreCase(""))
                graphUniqueName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());

              graphDesc = compareRequestInfo[0].getGraphNames().getGraphDescriptionByGraphUniqueKeyDTO(graphUniqueKeyDTO);

              // A missing description prints as the text "null" after the colon, since it is
              // joined without a check.
              String showGraph = graphUniqueName + ": " + graphDesc;
              hashSet.add(showGraph);
           }

            //printing graph description after whole graph name printed
            if (hashSet != null) {
              // Each description line is followed by a 4 point empty text line as spacing.
              Iterator it1= hashSet.iterator();
              int count=0;
              while (it1.hasNext()) {
                Object has_key = it1.next();
                document.add(SaveWordReportUtils.getCustomText((String)has_key, "Arial", 10, Color.black, 0));
                if(count < hashSet.size()) {
                  document.add(SaveWordReportUtils.getCustomText("", "Arial", 4, Color.black, 0));
                }
                count++;
              }
            }
          } // END - if (arrDerGraphName == null) {

          // The chart type name is shown as a "Graph View Type:" row for the non-NDE, non-NO,
          // non-continuous case; the second base_key row stays null.
          chartType = ReportUtils.getChartTypeName(templateGraphInfo.getChartType());

          graphViewType = "Graph View Type:";
          base_key[0][0] = graphViewType;
          base_key[0][1] = chartType;
        } // END - if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && continuous mode == false) 

      // The template graph name is used below only to detect the geographic display graph, which
      // gets no table.
      String graphDesc = templateGraphInfo.getGraphName();

      // Same condition as the block above, so base_key is only written after its first row was
      // filled.
      if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && reportDataDTO.isCountinousMode() == false)
        document.add(SaveWordReportUtils.contentText(debugLevel, base_key));

      // ADD GRAPH IMAGE HERE
      Image img1;
      try {
        // A failure to load or add the image is logged, and the chapter continues with its table.
        img1 = Image.getInstance(imgPath);
        document.add(blankLineMinor());
        document.add(img1);
      } catch (Exception e) {
        Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
      }

      document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));

      /***************************************** Table In Doc [START]  *****************************************/
      String arrMinMax_child[][] = null;
      
      // idx is the next free data row. It is not reset between runs, so run 1's rows follow run
      // 0's in the same array.
      int idx = 0; //To manage row index of the table
      byte scale_flag = 0;
      // Row count is one per run, or derived graphs times runs for derived entries, plus the
      // header. Three runs give four rows.
      int total_count = compareReqInfoObj.length;
      if (arrDerGraphNumber != null)
        total_count = arrDerGraphNumber.length * compareReqInfoObj.length;

      // Each branch below fills rows for this run and adds the finished table only when cntTestRun
      // is the last run index.
      for (int cntTestRun = 0; cntTestRun < compareReqInfoObj.length; cntTestRun++) { /* Loop for all test run*/

        // The run index is stored in the first column of every row, labelled "Color".
        String strCntTestRun = cntTestRun + "";
        if (arrDerGraphName != null) // Derived graphs
        {
          // Derived graphs: plain, percentile and slab types each have their own table layout.
          if (templateGraphInfo.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
            // Min Max Table
            try {
              if(debugLevel > 1)
                Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "");

              String smpltable[] = {"Color", "Scale", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};

              // The Scale column exists only when the template asks for scale and the chart is not
              // a tile chart; without it every later column moves left by one.
              if (templateGraphInfo.getScaleValue() == 1 && templateGraphInfo.getChartType() != ReportUtils.TILE_CHART) {
                scale_flag = templateGraphInfo.getScaleValue();
                
                // The array is created on the first run only; later runs refill the header row and
                // add rows below.
                if(arrMinMax_child == null)
                  arrMinMax_child = new String[total_count + 1][smpltable.length];

                for (int k = 0; k < smpltable.length; k++)
                  arrMinMax_child[0][k] = smpltable[k];
              } else {
                // If scale flag is not selected then remove "Scale" col from table.
                smpltable = new String[] {"Color", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};
                if(arrMinMax_child == null)
                  arrMinMax_child = new String[total_count + 1][smpltable.length];

                for (int k = 0; k < smpltable.length; k++)
                  arrMinMax_child[0][k] = smpltable[k];
              }

              // The derived data processor is pointed at this run's data before any derived
              // statistics are read, since one processor object computes results from whichever
              // data it was last given.
              compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getDerivedDataProcessor().setTimeBasedTestRunData(compareReqInfoObj[cntTestRun].getTimeBasedTestRunData());

              for (int derIdx = 0; derIdx < arrDerGraphNumber.length; derIdx++) {
                int currDerGraphNum = arrDerGraphNumber[derIdx];
                // A derived number of -1 is skipped and no row is used for it.
                if (currDerGraphNum == -1) {
                  Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "arrDerGraphNumber is null.");
                  continue;
                }
                GraphStats graphStats = compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(currDerGraphNum);
                if (graphStats == null) {
                  Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphStatsObj is null for derGraphNum = " + arrDerGraphNumber[derIdx]);
                } else {
                  String cloneDerGraphName = arrDerGraphName[derIdx];

                  double min = graphStats.getMinData();
                  double max = graphStats.getMaxData();
                  double avg = graphStats.getAvgData();
                  double last = graphStats.getLastSample();
                  double sd = graphStats.getStdDev();
                  
                  // Scaled layout: color, "1.000" scale, name(run), min, max, avg, std-dev, last,
                  // samples; each value is formatted with getCommaSepratedData.
                  arrMinMax_child[idx + 1][0] = strCntTestRun;
                  
                  if (templateGraphInfo.getScaleValue() == 1 && templateGraphInfo.getChartType() != ReportUtils.TILE_CHART) {
                    arrMinMax_child[idx + 1][1] = "1.000"; // scale factor
                    arrMinMax_child[idx + 1][2] = cloneDerGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                    arrMinMax_child[idx + 1][3] = ReportUtils.getCommaSepratedData(min);
                    arrMinMax_child[idx + 1][4] = ReportUtils.getCommaSepratedData(max);
                    arrMinMax_child[idx + 1][5] = ReportUtils.getCommaSepratedData(avg);
                    arrMinMax_child[idx + 1][6] = ReportUtils.getCommaSepratedData(sd);
                    arrMinMax_child[idx + 1][7] = ReportUtils.getCommaSepratedData(last);
                    arrMinMax_child[idx + 1][8] = ReportUtils.getCommaSepratedData(graphStats.getCount());

                  } else {
                    // If scale flag is not selected then remove "Scale" col from table.
                    arrMinMax_child[idx + 1][1] = cloneDerGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                    arrMinMax_child[idx + 1][2] = ReportUtils.getCommaSepratedData(min);
                    arrMinMax_child[idx + 1][3] = ReportUtils.getCommaSepratedData(max);
                    arrMinMax_child[idx + 1][4] = ReportUtils.getCommaSepratedData(avg);
                    arrMinMax_child[idx + 1][5] = ReportUtils.getCommaSepratedData(sd);
                    arrMinMax_child[idx + 1][6] = ReportUtils.getCommaSepratedData(last);
                    arrMinMax_child[idx + 1][7] = ReportUtils.getCommaSepratedData(graphStats.getCount());
                  }

                  idx++;
                } // END - else -> if (graphStats == null)
              } // End- for (int derIdx = 0; derIdx < arrDerGraphNumber.length; derIdx++)

              // The table is added once, after the last run, so it holds every run's rows.
              if ((compareReqInfoObj.length - 1) == cntTestRun) {
                document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, false, scale_flag, 0));
              }
            } catch (Exception e) {
              Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
            }

          } else if ((arrDerGraphName != null) && (templateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH)) {
            /* For percentile graph it's data write here. */
            try {
              if (debugLevel > 1)
                Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", ".");

              // Derived percentile graphs: column 0 is the run, then the optional Scale column and
              // the name, then one column per configured percentile.
              int percentileTable[][] = templateGraphInfo.getArrPercentile();
              // The column count is the percentile count plus 3 with scale, or plus 2 without.
              int lengthOfPercentileTable = percentileTable[0].length;

              if (templateGraphInfo.getScaleValue() == 1) { // Table with Scale
                scale_flag = templateGraphInfo.getScaleValue();

                if (arrMinMax_child == null)
                  arrMinMax_child = new String[total_count + 1][lengthOfPercentileTable + 3];

                arrMinMax_child[0][0] = "Color";
                arrMinMax_child[0][2] = "Metrics Name";
                arrMinMax_child[0][1] = "Scale";
              } else { // Table without Scale
                if (arrMinMax_child == null)
                  arrMinMax_child = new String[total_count + 1][lengthOfPercentileTable + 2];

                arrMinMax_child[0][0] = "Color";
                arrMinMax_child[0][1] = "Metrics Name";
              }

              String percentilecount = null;

              for (int derIdx = 0; derIdx < arrDerGraphNumber.length; derIdx++) {
                PercentileDataKey compareReportKey = null;
                PercentileInfo percentileInfo = null;

                // In the percentile branches keys are built with 0 as the first argument; the slab
                // branches build them with 1. This derived key carries testRunKey and no graph
                // key. The data type key comes from the run whose data is read.
                compareReportKey = new PercentileDataKey(0, compareRequestInfo[cntTestRun].getTestRunDataType().getHMapKey(), null, testRunKey, true, "CONTROLLER");

                // Each run's own percentile arrays are searched, with a key built from that run's
                // data type key and the derived formula.
                percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(compareReportKey, this.compareRequestInfo[cntTestRun].getArrPercentileDataDTO());
                if (percentileInfo == null)
                  Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                else {
                  double[] percentileGraphData = percentileInfo.getArrPercentileData();
                  if (percentileGraphData == null)
                    Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileGraphData is null for derGraphNum = " + arrDerGraphName[derIdx]);
                  else {
                    arrMinMax_child[idx + 1][0] = strCntTestRun;

                    if (templateGraphInfo.getScaleValue() == 1) { //for scale value
                      arrMinMax_child[idx + 1][1] = "1.000"; //scale
                      arrMinMax_child[idx + 1][2] = arrDerGraphName[derIdx] + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                      //loop for number of percentile
                      for (int index = 0; index < percentileTable[0].length; index++) {
                        int numofpercentile = percentileTable[0][index];

                        percentilecount = PatternUtils.getOrdinalSuffixOf(numofpercentile);
                        if (debugLevel > 2)
                          Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + numofpercentile);
                        arrMinMax_child[0][index + 3] = percentilecount; //percentile in percentage

                        // Percentile numbers index the data directly; percentile 95 reads element
                        // 95 of the run's percentile array.
                        double percent_val = percentileGraphData[numofpercentile]; //getting Y-axis values

                        arrMinMax_child[idx + 1][index + 3] = ReportUtils.getCommaSepratedData(percent_val); // Y-axis values
                      }
                    } else { //for table without Scale: Scale column will be deleted
                      arrMinMax_child[idx + 1][1] = arrDerGraphName[derIdx] + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                      //loop for number of percentile
                      for (int index = 0; index < percentileTable[0].length; index++) {
                        int numofpercentile = percentileTable[0][index];

                        percentilecount = PatternUtils.getOrdinalSuffixOf(numofpercentile);
                        if (debugLevel > 2)
                          Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + numofpercentile);
                        arrMinMax_child[0][index + 2] = percentilecount; //percentile in percentage

                        double percent_val = percentileGraphData[numofpercentile]; //getting Y-axis values

                        arrMinMax_child[idx + 1][index + 2] = ReportUtils.getCommaSepratedData(percent_val); // Y-axis values
                      }
                    }
                    idx++;
                  }
                }
              }

              if (cntTestRun == compareReqInfoObj.length - 1) { //checking if for last test_run then print table
                // ReportGraphUtils.AddLowerTableforpercentile receives the percentile count and
                // scale flag to lay out the ordinal columns.
                document.add(ReportGraphUtils.AddLowerTableforpercentile(arrMinMax_child, true, lengthOfPercentileTable, scale_flag));
              }
            } catch (Exception e) {
              Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
            }
          } else if (arrDerGraphName != null && templateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) {
             try {
               if (debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", ".");

               for (int derIdx = 0; derIdx < arrDerGraphName.length; derIdx++) {
                 String[] slabTableMetaInfo = null;
                 PercentileDataKey slabCompareReportKey = null;
                 PercentileInfo slabPercentileInfo = null;

                 // Slab keys use 1 as the first argument. The derived formula is the only
                 // identifier, so every derived index in this loop looks up the same data for this
                 // run.
                 slabCompareReportKey = new PercentileDataKey(1, compareRequestInfo[cntTestRun].getTestRunDataType().getHMapKey(), null, testRunKey, true, "CONTROLLER");

                 slabPercentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(slabCompareReportKey, this.compareRequestInfo[cntTestRun].getArrPercentileDataDTO());
                 if (slabPercentileInfo == null)
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                 else {
                   double[] slabGraphData = slabPercentileInfo.getArrPercentileData();
                   if (slabGraphData == null)
                     Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "slabGraphData is null for derGraphNum = " + arrDerGraphName[derIdx]);
                   else {
                     // The slab labels are taken from run 0's slab data the first time a row is
                     // written, and those labels become the column headers.
                     if (slabTableMetaInfo == null) {
                       // This second lookup always reads run 0, so the header matches run 0's
                       // slabs even when later runs are processed.
                       slabPercentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(1, compareRequestInfo[0].getTestRunDataType().getHMapKey(), null, testRunKey, true, "CONTROLLER"), this.compareRequestInfo[0].getArrPercentileDataDTO());
                       slabTableMetaInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(null, this.compareRequestInfo[0].getGraphNames(), slabPercentileInfo.getArrSlabInfo());
                       if (templateGraphInfo.getScaleValue() == 1) {
                         scale_flag = templateGraphInfo.getScaleValue();

                         if (arrMinMax_child == null)
                           arrMinMax_child = new String[total_count + 1][13];

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][2] = "Metrics Name";
                         arrMinMax_child[0][1] = "Scale";
                       } else {
                         if (arrMinMax_child == null)
                           arrMinMax_child = new String[total_count + 1][12];

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][1] = "Metrics Name";
                       }
                     }
                     arrMinMax_child[idx + 1][0] = strCntTestRun;

                     if (templateGraphInfo.getScaleValue() == 1) { //for scale file
                       arrMinMax_child[idx + 1][1] = "1.000"; // scale
                       arrMinMax_child[idx + 1][2] = arrDerGraphName[derIdx] + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       for (int k = 0; k < slabTableMetaInfo.length; k++) {
                         String slabkey = slabTableMetaInfo[k];

                         // Slab labels longer than 40 characters are cut to their first 40 for the
                         // header cells.
                         if (slabkey.length() > 40)
                           arrMinMax_child[0][k + 3] = slabkey.substring(0, 40);
                         else
                           arrMinMax_child[0][k + 3] = slabkey;
                         // Slab counts are truncated to int before formatting, as in the slab
                         // summary table.
                         arrMinMax_child[idx + 1][k + 3] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[k] + "");
                       }
                     } else { //for table without Scale
                       arrMinMax_child[idx + 1][1] = arrDerGraphName[derIdx] + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       for (int k = 0; k < slabTableMetaInfo.length; k++) {
                         String slabkey = slabTableMetaInfo[k];

                         if (slabkey.length() > 40)
                           arrMinMax_child[0][k + 2] = slabkey.substring(0, 40);
                         else
                           arrMinMax_child[0][k + 2] = slabkey;
                         arrMinMax_child[idx + 1][k + 2] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[k] + "");
                       }
                     }
                     idx++;
                   }
                 }
               }

               // ReportGraphUtils.AddLowerTable gets the slab flag and a fixed count of 10 value
               // columns for this layout.
               if (cntTestRun == compareReqInfoObj.length - 1) { //checking if for last test_run then print table
                 document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, true, scale_flag, 10));
               }

             } catch (Exception e) {
               Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", e);
             }
           }
        } // END - if (arrDerGraphName != null)
          else {
            /* The geographic display graph has no table.*/
            if (graphDesc.indexOf("Average Page Response Time (Geographic Display) - GEO") != -1) {
              // Skips this run of the geographic display graph; since the same test holds for
              // every run, that graph gets no table.
              continue;
            } else if ((templateGraphInfo.getGraphType() != ReportUtils.PERCENTILE_GRAPH) && (templateGraphInfo.getGraphType() != ReportUtils.SLABCOUNT_GRAPH) && (arrDerGraphName == null)) {
             try {
               if (debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "");

               // Min Max Table
               String smpltable[] = {"Color", "Scale", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};
               // Plain graphs: the Scale column is dropped when scale is off or the chart is
               // correlated.
               if (templateGraphInfo.getScaleValue() == 1 && templateGraphInfo.getChartType() != ReportUtils.CORRELATED_CHART) {
                 scale_flag = templateGraphInfo.getScaleValue();
                 if (arrMinMax_child == null) {
                   arrMinMax_child = new String[total_count + 1][smpltable.length];
                 }

                 for (int k =0; k < smpltable.length; k++) {
                   arrMinMax_child[0][k] = smpltable[k];
                 }
               } else {
                 // If scale flag is not selected then remove "Scale" col from table.
                 smpltable = new String[] {"Color", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};
                 if (arrMinMax_child == null) {
                   arrMinMax_child = new String[total_count + 1][smpltable.length];
                 }

                 for (int k = 0; k < smpltable.length; k++) {
                   arrMinMax_child[0][k] = smpltable[k];
                 }
               }

                 // The guard stops at the row capacity, which is one row per run. With more than
                 // one key per run, later keys or runs are left out once idx reaches total_count.
                 for (int gp = 0; gp < arrGraphUniqueKeyDTO.length; gp++) {
                   // skip once the table is full
                   if (idx == total_count)
                     continue;

                   GraphUniqueKeyDTO graphUniqueKeyDTO = null;

                   graphUniqueKeyDTO = arrGraphUniqueKeyDTO[gp];
                   if(graphUniqueKeyDTO == null) {
                     Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "graphUniqueKeyDTO is null.");
                     continue;
                   }

                   // Statistics come from this run, while the displayed name comes from run 0's
                   // graph names.
                   GraphStats graphStatsObj = compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                   if (graphStatsObj == null) {
                     Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphStatsObj is null for " +graphUniqueKeyDTO);
                   } else {
                     String defGraphName = null;
                     // The name is adjusted for the key's stats type and falls back to the
                     // template name when empty.
                     defGraphName =  compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                     String cloneGraphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), defGraphName);

                     // fall back to the template graph name when the graph name is missing
                     if (cloneGraphName == null || cloneGraphName.equalsIgnoreCase(""))
                       cloneGraphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());

                     double min = graphStatsObj.getMinData();
                     double max = graphStatsObj.getMaxData();
                     double avg = graphStatsObj.getAvgData();
                     double last = graphStatsObj.getLastSample();
                     double sd = graphStatsObj.getStdDev();

                     //First Column Serial No.  
                     arrMinMax_child[idx + 1][0] = strCntTestRun;
                     
                     // Same column rule as the header: scale only when requested and the chart is
                     // not correlated.
                     if (templateGraphInfo.getScaleValue() == 1 && templateGraphInfo.getChartType() != ReportUtils.CORRELATED_CHART) {
                       //if scale flag is selected then display smallest unit as scale factor
                       arrMinMax_child[idx + 1][1] = "1.000";
                       arrMinMax_child[idx + 1][2] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                       arrMinMax_child[idx + 1][3] = ReportUtils.getCommaSepratedData(min);
                       arrMinMax_child[idx + 1][4] = ReportUtils.getCommaSepratedData(max);
                       graphUniqueKeyDTO.getGraphDataType();
                       arrMinMax_child[idx + 1][5] = ReportUtils.getCommaSepratedData(avg);
                       arrMinMax_child[idx + 1][6] = ReportUtils.getCommaSepratedData(sd);
                       arrMinMax_child[idx + 1][7] = ReportUtils.getCommaSepratedData(last);
                       arrMinMax_child[idx + 1][8] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                     } else {
                       // If scale flag is not selected then remove "Scale" col from table.
                       arrMinMax_child[idx + 1][1] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                       arrMinMax_child[idx + 1][2] = ReportUtils.getCommaSepratedData(min);
                       arrMinMax_child[idx + 1][3] = ReportUtils.getCommaSepratedData(max);
                       graphUniqueKeyDTO.getGraphDataType();
                       arrMinMax_child[idx + 1][4] = ReportUtils.getCommaSepratedData(avg);
                       arrMinMax_child[idx + 1][5] = ReportUtils.getCommaSepratedData(sd);
                       arrMinMax_child[idx + 1][6] = ReportUtils.getCommaSepratedData(last);
                       arrMinMax_child[idx + 1][7] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                     }

                     idx++;
                   }
                 }

               // The whole table, holding every run's rows, is added after the last run.
               if ((compareReqInfoObj.length - 1) == cntTestRun) {
                 document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, false, scale_flag, 0));
               }
             } catch (Exception e) {
               Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
             }
           } else if ((arrDerGraphName != null)) {
             try {
               if (debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "graphViewType = Derived Graph");
               String smpltable[] = {"Color", "Scale", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};

               if (templateGraphInfo.getScaleValue() == 1) {
                 scale_flag = templateGraphInfo.getScaleValue();
                 if (arrMinMax_child == null)
                   arrMinMax_child = new String[arrDerGraphNumber.length + 1][smpltable.length];
               } else {
                 // If scale flag is not selected then remove "Scale" col from table.
                 smpltable = new String[] {"Color", "Metrics Name", "Min", "Max", "Avg", "Std-Dev", "Last", "Samples"};
                 if (arrMinMax_child == null)
                   arrMinMax_child = new String[arrDerGraphNumber.length + 1][smpltable.length];
               }

               for (int k =0; k < smpltable.length; k++) {
                 arrMinMax_child[0][k] = smpltable[k];
               }

               GraphStats graphStatsObj = null;

               for (int derGraphNumIdx = 1; derGraphNumIdx <= arrDerGraphNumber.length; derGraphNumIdx++) {
                 compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getDerivedDataProcessor().setTimeBasedTestRunData(compareReqInfoObj[cntTestRun].getTimeBasedTestRunData());

                 graphStatsObj = compareReqInfoObj[cntTestRun].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(arrDerGraphNumber[derGraphNumIdx]);

                 if (graphStatsObj == null)
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphStatsObj is null for derGraphNum = " + arrDerGraphNumber[derGraphNumIdx]);
                 else {
                   String cloneDerGraphName = arrDerGraphName[derGraphNumIdx];

                   double min = graphStatsObj.getMinData();
                   double max = graphStatsObj.getMaxData();
                   double avg = graphStatsObj.getAvgData();
                   double last = graphStatsObj.getLastSample();
                   double sd = graphStatsObj.getStdDev();
                     
                   arrMinMax_child[derGraphNumIdx][0] = strCntTestRun;
                   
                   if (templateGraphInfo.getScaleValue() == 1) {
                     arrMinMax_child[derGraphNumIdx][2] = cloneDerGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                     arrMinMax_child[derGraphNumIdx][3] = ReportUtils.getCommaSepratedData(min);
                     arrMinMax_child[derGraphNumIdx][4] = ReportUtils.getCommaSepratedData(max);
                     arrMinMax_child[derGraphNumIdx][5] = ReportUtils.getCommaSepratedData(avg);
                     arrMinMax_child[derGraphNumIdx][6] = ReportUtils.getCommaSepratedData(sd);
                     arrMinMax_child[derGraphNumIdx][7] = ReportUtils.getCommaSepratedData(last);
                     arrMinMax_child[derGraphNumIdx][8] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                   } else {
                     // If scale flag is not selected then remove "Scale" col from table.
                     arrMinMax_child[derGraphNumIdx][1] = cloneDerGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                     arrMinMax_child[derGraphNumIdx][2] = ReportUtils.getCommaSepratedData(min);
                     arrMinMax_child[derGraphNumIdx][3] = ReportUtils.getCommaSepratedData(max);
                     arrMinMax_child[derGraphNumIdx][4] = ReportUtils.getCommaSepratedData(avg);
                     arrMinMax_child[derGraphNumIdx][5] = ReportUtils.getCommaSepratedData(sd);
                     arrMinMax_child[derGraphNumIdx][6] = ReportUtils.getCommaSepratedData(last);
                     arrMinMax_child[derGraphNumIdx][7] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                   }
                 }
               }

               if ((compareReqInfoObj.length - 1) == cntTestRun) {
                 document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, false, scale_flag, 0));
               }
             } catch (Exception e) {
               Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
             }
           } else if (arrDerGraphName == null && templateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH) {
             try {
               if(debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "graphViewType = Percentile Graph");

               // Plain percentile graphs: one row per key and run, with one ordinal column per
               // configured percentile.
               int percentileTable[][] = templateGraphInfo.getArrPercentile();
               int lengthOfPercentileTable = percentileTable[0].length;
               String percentilecount = null;

               for (int gp = 0; gp < arrGraphUniqueKeyDTO.length; gp++) {
                 GraphUniqueKeyDTO graphUniqueKeyDTO = null;

                 graphUniqueKeyDTO = arrGraphUniqueKeyDTO[gp];

                 if(graphUniqueKeyDTO == null) {
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphUniqueKeyDTO is null.");
                   continue;
                 }

                 // The name comes from run 0's graph names and falls back to the template name
                 // when empty.
                 String cloneGraphName = this.compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                 // fall back to the template graph name when the graph name is missing
                 if (cloneGraphName == null || cloneGraphName.equalsIgnoreCase(""))
                   cloneGraphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());

                 // Keys for non-derived percentile graphs carry the graph key and no test run key.
                 // The data type key and the data come from the current run.
                 PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, this.compareRequestInfo[cntTestRun].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER"), this.compareRequestInfo[cntTestRun].getArrPercentileDataDTO());

                 if(percentileInfo == null)
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                 else {
                   double[] percentileGraphData =   percentileInfo.getArrPercentileData();

                   if(percentileGraphData == null)
                     Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileGraphData is null for graph = "+ cloneGraphName);
                   else {
                     // The table is created lazily at the first row with data, so a graph with no
                     // percentile data in any run adds no table; the null check before the final
                     // add covers that.
                     if(arrMinMax_child == null) {
                       if (templateGraphInfo.getScaleValue() == 1) {
                         arrMinMax_child = new String[total_count + 1][lengthOfPercentileTable + 3];
                         scale_flag = templateGraphInfo.getScaleValue();

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][2] = "Metrics Name";
                         arrMinMax_child[0][1] = "Scale";
                       } else {
                         arrMinMax_child = new String[total_count + 1][lengthOfPercentileTable + 2];
                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][1] = "Metrics Name";
                       }
                     }

                     arrMinMax_child[idx + 1][0] = strCntTestRun;

                     if (templateGraphInfo.getScaleValue() == 1) {
                       arrMinMax_child[idx + 1][1] = "1.000"; //scale
                       arrMinMax_child[idx + 1][2] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       //loop for number of percentile
                       for(int index=0;index<percentileTable[0].length;index++) {
                         int numofpercentile = percentileTable[0][index];

                         percentilecount = PatternUtils.getOrdinalSuffixOf(numofpercentile);
                         if (debugLevel > 2)
                           Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + numofpercentile);
                         arrMinMax_child[0][index + 3] = percentilecount; //percentile in percentage

                         // The percentile number indexes the run's percentile array directly, as
                         // in the derived branch.
                         double percent_val = percentileGraphData[numofpercentile]; //getting Y-axis values

                         arrMinMax_child[idx + 1][index + 3] = ReportUtils.getCommaSepratedData(percent_val); // Y-axis values
                       }
                     } else {
                       arrMinMax_child[idx + 1][1] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       //loop for number of percentile
                       for(int index=0;index<percentileTable[0].length;index++) {
                         int numofpercentile = percentileTable[0][index];

                         percentilecount = PatternUtils.getOrdinalSuffixOf(numofpercentile);
                         if (debugLevel > 2)
                           Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + numofpercentile);
                         arrMinMax_child[0][index + 2] = percentilecount; //percentile in percentage

                         double percent_val = percentileGraphData[numofpercentile]; //getting Y-axis values

                         arrMinMax_child[idx + 1][index + 2] = ReportUtils.getCommaSepratedData(percent_val); // Y-axis values
                       }
                     }

                     idx++;
                   }
                 }
               }

               // The added null check skips the table when no run had percentile data.
               if ((compareReqInfoObj.length - 1) == cntTestRun && arrMinMax_child != null) {
                 document.add(ReportGraphUtils.AddLowerTableforpercentile(arrMinMax_child, true, lengthOfPercentileTable, scale_flag));
               }
             } catch (Exception e) {
               Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", e);
             }
           } else if (arrDerGraphName == null && templateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) {
             try {
               if(debugLevel > 1)
                 Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "");

               // Plain slab graphs: the slab labels and their count fix the column layout of the
               // table.
               String slabTableMetaInfo[] = null;
               int slabCount = 0;

               for (int gp = 0; gp < arrGraphUniqueKeyDTO.length; gp++) {
                 GraphUniqueKeyDTO graphUniqueKeyDTO = null;
                 graphUniqueKeyDTO = arrGraphUniqueKeyDTO[gp];
                 if (graphUniqueKeyDTO == null) {
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "graphUniqueKeyDTO is null.");
                   continue;
                 }

                 PercentileInfo percentileInfo = null;

                 String cloneGraphName = null;

                 // Slab keys use 1 as the first argument together with this run's data type key
                 // and the graph key.
                 PercentileDataKey pdk = new PercentileDataKey(1, this.compareRequestInfo[cntTestRun].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
                 cloneGraphName = this.compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

                 // fall back to the template graph name when the graph name is missing
                 if (cloneGraphName == null || cloneGraphName.equalsIgnoreCase(""))
                   cloneGraphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());

                 percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(pdk, this.compareRequestInfo[cntTestRun].getArrPercentileDataDTO());
                 if (percentileInfo == null)
                   Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                 else {
                   double[] slabGraphData = percentileInfo.getArrPercentileData();

                   if (slabGraphData == null)
                     Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileGraphData is null for graph = " + cloneGraphName);
                   else {
                     //for first slab chart information case
                     if (gp == 0) {
                       // The labels and the table are set up only when the first key has data; the
                       // table has one row per run plus the header.
                       slabTableMetaInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, this.compareRequestInfo[0].getGraphNames(), percentileInfo.getArrSlabInfo());
                       slabCount = slabTableMetaInfo.length;

                       if (templateGraphInfo.getScaleValue() == 1) {
                         scale_flag = templateGraphInfo.getScaleValue();
                         // Two or three leading columns followed by one column per slab, depending
                         // on whether the Scale column is present.
                         if(arrMinMax_child == null)
                           arrMinMax_child = new String[compareReqInfoObj.length + 1][slabCount + 3];

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][2] = "Metrics Name";
                         arrMinMax_child[0][1] = "Scale";
                       } else {
                         if(arrMinMax_child == null)
                           arrMinMax_child = new String[compareReqInfoObj.length + 1][slabCount + 2];

                         arrMinMax_child[0][0] = "Color";
                         arrMinMax_child[0][1] = "Metrics Name";
                       }
                     }
                     arrMinMax_child[idx + 1][0] = strCntTestRun;

                     if (templateGraphInfo.getScaleValue() == 1) { //for scale file
                       arrMinMax_child[idx + 1][1] = "1.000"; //scale

                       arrMinMax_child[idx + 1][2] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";

                       for (int k = 0; k < slabTableMetaInfo.length; k++) {
                         String slabkey = slabTableMetaInfo[k];
                         // Header cells are rewritten for every row from the same labels, cut to
                         // 40 characters.
                         if (slabkey.length() > 40)
                           arrMinMax_child[0][k + 3] = slabkey.substring(0, 40);
                         else
                           arrMinMax_child[0][k + 3] = slabkey;
                         arrMinMax_child[idx + 1][k + 3] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[k] + "");
                       }
                     } else {
                       arrMinMax_child[idx + 1][1] = cloneGraphName + "(" + compareReqInfoObj[cntTestRun].getMsrName() + ")";
                       for (int k = 0; k < slabTableMetaInfo.length; k++) {
                         String slabkey = slabTableMetaInfo[k];
                         if (slabkey.length() > 40)
                           arrMinMax_child[0][k + 2] = slabkey.substring(0, 40);
                         else
                           arrMinMax_child[0][k + 2] = slabkey;
                         arrMinMax_child[idx + 1][k + 2] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[k] + "");
                       }
                     }
							idx++;
                   }
                 }
               }

               // The slab count is passed so ReportGraphUtils.AddLowerTable can size the slab
               // columns.
               if (cntTestRun == compareReqInfoObj.length - 1) {
                 document.add(ReportGraphUtils.AddLowerTable(arrMinMax_child, true, scale_flag, slabCount));
               }
             } catch (Exception e) {
               Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", e);
             }
           }
        } // END - else (arrDerGraphName == null)
      }

      /*************************************** Table In Doc [STOP]  ***************************************/
    } catch (DocumentException e) {
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception", e);
    } catch (Exception e) {
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception", e);
    }
  }

    /**
     * For each graph in run 0's template, hands the chart data to a
     * CompareHighchartDatasetGenerator method chosen by graph type and chart type. When enabled,
     * it then asks PhantomJS to render the queued charts into images. It returns false when the
     * template has no graphs or an exception escapes.
     */
    private boolean genCompareReportData() {
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "genCompareReportData", "", "", "method called.");
            }
            ArrayList reportTemplateGraphInfoList = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
            // An empty graph list leaves nothing to render; the images then never exist, and
            // writeWordReport skips every graph chapter.
            if (reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0) {
                Log.errorLog(className, "genCompareReportData", "", "", "reportTemplateGraphInfoList is null or size is zero. So can't generate compare report data.");
                return false;
            } else {
                if (debugLevel > 1) {
                    Log.debugLogAlways(className, "genCompareReportData", "", "", "size of reportTemplateGraphInfoList = " + reportTemplateGraphInfoList.size());
                }
            }

            String compareReportSetDir = this.compareReportSetDir;

            // One dataset generator and one PhantomJSInfoUtils, sized to the graph count, are
            // shared by all graphs.
            ReportChartDataSetGenerator generator = new ReportChartDataSetGenerator(debugLevel, true);
            // The PhantomJS helper decides whether external rendering is enabled and how many
            // requests each instance takes.
            PhantomJSInfoUtils phantomJSInfoUtils = new PhantomJSInfoUtils(debugLevel, reportTemplateGraphInfoList.size());

            int instance = 0;
            int currentRequest = 0;
            ReportTemplateGraphInfo reportTemplateGraphInfo;
            int chartType;
            CompareHighchartDatasetGenerator compareHiCharDataSetGenrator;
             for (int i = 0; i < reportTemplateGraphInfoList.size(); i++) {
                reportTemplateGraphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(i);
                   // Threshold values are loaded only for plain graphs, before their data is
                   // generated.
                   if (reportTemplateGraphInfo.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
                     ReportHighchartUtils.getThresholdValues(reportTemplateGraphInfo);
                }
            
                if (debugLevel > 1) {
                    Log.debugLogAlways(className, "genCompareReportData", "", "", "reportTemplateGraphInfo number of graphs = " + reportTemplateGraphInfo.getGraphInformationList().size());
                }

                 int graphType = reportTemplateGraphInfo.getGraphType();
                 chartType = reportTemplateGraphInfo.getChartType();

                // Spread the chart requests over the PhantomJS instances.
                if (phantomJSInfoUtils.isPhantomJSEnabled()) {
                    // Instance numbers start at 1. Each graph increments currentRequest, and going
                    // past getRequestPerThread moves to the next instance and resets the count to
                    // 0. With 2 per instance, graphs 1-2 go to instance 1, graph 3 opens instance
                    // 2, graphs 4-5 stay there, and graph 6 opens instance 3.
                    currentRequest++;

                    if (instance == 0) {
                        instance = 1;
                    }

                    // Because the counter resets to 0 rather than 1, each instance after the first
                    // receives one more graph than the limit.
                    if (currentRequest > phantomJSInfoUtils.getRequestPerThread()) {
                        instance++;
                        currentRequest = 0;
                    }
                }

                // A fresh generator per graph keeps per-chart state separate.
                compareHiCharDataSetGenrator = new CompareHighchartDatasetGenerator();

                 // Plain graphs: line, area, correlated, tile and stacked line-bar charts go to
                 // the time series path, pie, bar, stacked and donut charts to the category path,
                 // and scatter charts to the frequency distribution path. Other chart types
                 // produce no data.
                 if (graphType == ReportUtils.NORAMAL_GRAPH) {
                    if (chartType == ReportUtils.LINE_CHART || chartType == ReportUtils.AREA_CHART || chartType == ReportUtils.CORRELATED_CHART ||
                            chartType == ReportUtils.TILE_CHART || chartType == ReportUtils.STACKED_LINE_BAR_CHART) {
                       compareHiCharDataSetGenrator.genCompareDataForSimpleGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, 0L, includechart, compareRequestInfo, isFromAllMetrics, isNetCloudTest, false, null, compareReportUtils, reportDataDTO.getReportName(), reportDataDTO.getNumTestRun(), ReportUtils.Cmp_WORD_Report);
                    } else if (chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.BAR_CHART || chartType == ReportUtils.STACKED_AREA_CHART ||
                            chartType == ReportUtils.STACKED_BAR_CHART || chartType == ReportUtils.DONUT_CHART) {
                        compareHiCharDataSetGenrator.genCompareDataForCategoryGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, 0L, compareRequestInfo, includechart, null, compareReportUtils, isNetCloudTest, isFromAllMetrics, ReportUtils.Cmp_WORD_Report);
                    }else if(chartType == ReportUtils.SCATTER_CHART){                            
                            compareHiCharDataSetGenrator.genCompareDataForFrequencyDistributionGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, compareRequestInfo, compareReportUtils, isNetCloudTest, includechart, new ArrayList(), ReportUtils.Cmp_WORD_Report);
                        }
                    }                 
                 else if (graphType == ReportUtils.PERCENTILE_GRAPH) {
                    // Percentile graphs: line, area and stacked line-bar use the percentile series
                    // path, bar and stacked types the category path, pie and donut the pie path,
                    // and any other type falls back to the series path.
                    if (chartType == ReportUtils.LINE_CHART || chartType == ReportUtils.AREA_CHART || chartType == ReportUtils.STACKED_LINE_BAR_CHART) {
                      compareHiCharDataSetGenrator.genCompareDataForPercentileGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, compareRequestInfo, compareReportUtils, includechart, null, ReportUtils.Cmp_WORD_Report);
                    } else if (chartType == ReportUtils.BAR_CHART || chartType == ReportUtils.STACKED_AREA_CHART || chartType == ReportUtils.STACKED_BAR_CHART) {
                      compareHiCharDataSetGenrator.genCompareDataForPercentileCategoryDataSet(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_WORD_Report);
                    } else if (chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART) {
                      compareHiCharDataSetGenrator.genCompareDataForCategoryGraphForPercentilePie(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_WORD_Report);
                    } else {
                      compareHiCharDataSetGenrator.genCompareDataForPercentileGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, compareRequestInfo, compareReportUtils, includechart, null, ReportUtils.Cmp_WORD_Report);
                    }
                } else if (graphType == ReportUtils.SLABCOUNT_GRAPH) {
                    // Slab graphs: scatter charts are drawn as frequency distributions and every
                    // other type as slab counts.
                    if(chartType == ReportUtils.SCATTER_CHART){                            
                            compareHiCharDataSetGenrator.genCompareDataForFrequencyDistributionGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, compareRequestInfo, compareReportUtils, isNetCloudTest, includechart, new ArrayList(), ReportUtils.Cmp_WORD_Report);
                    }else{
                        compareHiCharDataSetGenrator.genCompareDataForSlabCountGraph(instance, reportTemplateGraphInfo, generator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, null, ReportUtils.Cmp_WORD_Report);                      
                    }
                }
            }

            // The final instance value is the number of instances used, so the renderer knows how
            // many batches were queued.
            if (phantomJSInfoUtils.isPhantomJSEnabled() && includechart) {
             phantomJSInfoUtils.createChartsFromJson(ReportUtils.Cmp_WORD_Report, this.numTestRun, this.reportName, instance, false, this.debugLevel, false, false);
            }

            return true;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "genCompareReportData", "", "", "Exception - ", ex);
            return false;
        }
    }

    /**
     * Draws one category or pie chart per graph key through compareReportUtils. For each key,
     * every run with data adds a series of its samples by elapsed time, or its average as a pie
     * slice when graphViewType is "Pie Graph". A missing time based DTO or statistics for a run is
     * logged, and that run is skipped.
     */
    private void genCompareDataForCategoryGraph(GraphUniqueKeyDTO[] graphUniqueKeyDTOs, ReportChartDataSetGenerator generator, String compareReportSetDir, Long reportId, byte chartOption, String graphViewType, String graphName, String group) {
        String cmpDataLine = null;
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
            }

            String groupName;
            GraphStats graphStats;

            GraphUniqueKeyDTO graphUniqueKeyDTO;
            byte graphDataType;
            for (int grpNum = 0; grpNum < graphUniqueKeyDTOs.length; grpNum++) {
                graphUniqueKeyDTO = graphUniqueKeyDTOs[grpNum];
                if (graphUniqueKeyDTO == null) {
                    Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphUniqueKeyDTO is null.");
                    continue;
                }

                // The placeholder line only appears in debug logs.
                cmpDataLine = "|NA|NA|NA|NA";

                TimeBasedDTO timeBasedDTO;
                double[] arrGraphSamplesData;
                double avgData, maxData;
                String msrName;
                // Both datasets are built fresh per key; only the one matching the view type is
                // drawn.
                DefaultCategoryDataset graphData = new DefaultCategoryDataset();
                DefaultPieDataset graphData1 = new DefaultPieDataset();
                String[] strGraphNameLegendArr = new String[compareRequestInfo.length];
                ArrayList groupNames = new ArrayList();
                TimeBasedTestRunData timeBasedTestRunData;
                long[] allTestTimeStamp;
                String aggregate;
                String dtoGraphName;
                // NetCloud requests resolve both the graph name and the group name through the NC
                // lookup, otherwise through the plain graph and group lookups.
                if (isNetCloudTest) {
                    dtoGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
                    groupName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
                } else {
                    dtoGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    groupName = compareRequestInfo[0].getGraphNames().getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                }

                groupNames.add(groupName);

                for (int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++) {
                    timeBasedTestRunData = compareRequestInfo[msrNum].getTimeBasedTestRunData();
                    graphDataType = graphUniqueKeyDTO.getGraphDataType();
                    // The number of samples to plot is taken from the run's data item count, which
                    // can be smaller than the timestamp array.
                    int dataItemCount = timeBasedTestRunData.getDataItemCount();
                    allTestTimeStamp = timeBasedTestRunData.getTimeStampArray();

                    timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
                    if (timeBasedDTO == null) {
                        Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "timeBasedDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                        continue;
                    }

                    arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
                    graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                    if (graphStats == null) {
                        Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                        continue;
                    }

                    // Average and maximum are trimmed with 3 as the precision before use.
                    avgData = ReportUtils.getTrimValueDouble(graphStats.getAvgData(), 3);
                    maxData = ReportUtils.getTrimValueDouble(graphStats.getMaxData(), 3);

                    if (debugLevel > 0) {
                        Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "GrapViewType = " + graphViewType, "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Data = " + Arrays.toString(arrGraphSamplesData));
                    }

                    if (debugLevel > 0) {
                        Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "GrapViewType = " + graphViewType, "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", graphName = " + dtoGraphName + ", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);
                    }

                    aggregate = "Avg";
                    msrName = compareRequestInfo[msrNum].getMsrName();

                    // Data type 2 labels the aggregate "Total" instead of "Avg" in the legend, for
                    // example "Run1 (Total = 10.5)".
                    if (graphDataType == 2) {
                        aggregate = "Total";
                    }

                    // Legend labels are kept per run but not passed to the category chart below.
                    strGraphNameLegendArr[msrNum] = msrName + " (" + aggregate + " = " + ReportUtils.getTrimValue(avgData, 3) + ")";

                    if (debugLevel > 0) {
                        Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "time format = " + compareRequestInfo[msrNum].getTimeSelectionFormat(), "GraphViewType = " + graphViewType, "cmpDataLine = " + cmpDataLine + ", msrNum = " + msrNum + ", msrName = " + compareRequestInfo[msrNum].getMsrName());
                    }

                    if (!graphViewType.equalsIgnoreCase("Pie Graph")) {

                        String xAxicksArr[] = new String[allTestTimeStamp.length];
                        for (int j = 0; j < dataItemCount; j++) {
                            // Both branches label a sample by its offset from the run's first
                            // timestamp, so runs with different start times line up. Timestamps
                            // 5000 and 8000 give offsets 0 and 3000, each formatted with ":".
                            if (compareRequestInfo[msrNum].getTimeSelectionFormat().equalsIgnoreCase("Elapsed")) {
                                xAxicksArr[j] = ExecutionDateTime.convertTimeToFormattedString(allTestTimeStamp[j] - allTestTimeStamp[0], ":");
                            } else {
                                if (j == 0) {
                                    xAxicksArr[j] = ExecutionDateTime.convertTimeToFormattedString(0L, ":");
                                } else {
                                    xAxicksArr[j] = ExecutionDateTime.convertTimeToFormattedString(allTestTimeStamp[j] - allTestTimeStamp[0], ":");
                                }
                            }
                            graphData.setValue(arrGraphSamplesData[j], compareRequestInfo[msrNum].getMsrName(), xAxicksArr[j]);
                        }
                    } else {
                        // Pie slices are keyed by measurement name, so two runs with the same name
                        // share one slice.
                        graphData1.setValue(compareRequestInfo[msrNum].getMsrName(), avgData);
                    }
                }

                // The chart is saved under the graph name joined with the group by "_".
                graphName = graphName + "_" + group;
                if (!graphViewType.equalsIgnoreCase("Pie Graph")) {
                    compareReportUtils.createAndSaveCategoryDefaultChart(graphData, compareReportSetDir, graphName, reportId, chartOption, graphViewType, 700, false);
                } else {
                    compareReportUtils.createAndSavePieChart(graphData1, compareReportSetDir, graphName, reportId, chartOption, graphViewType, 700, false);
                }
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "genCompareDataForCategoryGraph", "", "", "Exception - ", ex);
        }
    }

    /**
     * Draws one time series chart per derived graph number, with one series per run built from the
     * derived samples. Runs without time based data or derived info are skipped. When
     * isScaleByTime is true the series are placed at the run's real start time; otherwise they
     * start at 0.
     */
    private void genCompareDataForSimpleDrivedGraph(int[] derGraphNums, String[] graphNames, String compareReportSetDir, ReportChartDataSetGenerator generator, String derivedGraphAbsoluteDir, long reportId, byte chartOption, String graphViewType, String group, boolean isScaleByTime) {
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
            }

            ArrayList groupNames;
            TimeBasedTestRunData timeBasedTestRunData;
            String msrName;
            DerivedGraphInfo derivedGraphInfo;
            for (int i = 0; i < derGraphNums.length; i++) {
                groupNames = new ArrayList();
                String[] strGraphNameLegendArr = new String[compareRequestInfo.length];
                TimeSeriesCollection[] dataSet = new TimeSeriesCollection[compareRequestInfo.length];
                groupNames.add(graphNames[i]);

                for (int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++) {
                    timeBasedTestRunData = compareRequestInfo[msrNum].getTimeBasedTestRunData();
                    // A run with no loaded data is skipped silently and leaves a null entry in
                    // dataSet.
                    if (timeBasedTestRunData == null) {
                        continue;
                    }
                    // The processor must be pointed at this run before derived statistics or
                    // samples are read, since it computes from the data it was last given.
                    timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);

                    int dataItemCount = timeBasedTestRunData.getDataItemCount();
                    GraphStats graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derGraphNums[i]);
                    long[] allTestTimeStamp = timeBasedTestRunData.getTimeStampArray();
                    double avgData = graphStats.getAvgData();
                    double maxData = graphStats.getMaxData();
                    // Average and maximum pass through getTrimedFormatData before they appear in
                    // the legend label.
                    avgData = ReportUtils.getTrimedFormatData(avgData);
                    maxData = ReportUtils.getTrimedFormatData(maxData);
                    msrName = compareRequestInfo[msrNum].getMsrName();
                    derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derGraphNums[i]);
                    if (derivedGraphInfo == null) {
                        Log.errorLog(className, "genCompareDataForSimpleDrivedGraph", "", "", "derivedGraphInfo is null for der graph num = " + derGraphNums[i] + ", DerGraphName = " + graphNames[i] + ", for measurment = " + msrName);
                        continue;
                    }

                    double[] arrDerivedSampleData = derivedGraphInfo.getArrDerivedSampleData();

                    if (debugLevel > 2) {
                        Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "DerGraphNum = " + derGraphNums[i] + ", Data = " + Arrays.toString(arrDerivedSampleData));
                    }

                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "DerGraphNum = " + derGraphNums[i] + ", graphName = " + graphNames[i] + ", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);
                    }

                    String aggregate = "Avg";
                    if (0 == 2) {
                        aggregate = " (Total = ";
                    }

                    strGraphNameLegendArr[msrNum] = msrName + " (" + aggregate + " = " + ReportUtils.getTrimValue(avgData, 3) + ")";

                    if (arrDerivedSampleData != null) {
                        if (isScaleByTime) {
                            //get the start time of the Test run & convert into milliseconds.
                            String startDate = Scenario.getTestRunStartTime(compareRequestInfo[msrNum].getTestRunNum());
                            // The run's start time, formatted as MM/dd/yy HH:mm:ss in the system
                            // time zone, is converted to milliseconds and used as the series
                            // origin.
                            Long startDateInMillisecond = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());

                            dataSet[msrNum] = generator.createDataSetForSeries(arrDerivedSampleData, allTestTimeStamp, dataItemCount, strGraphNameLegendArr[msrNum], startDateInMillisecond);
                        } else {
                            dataSet[msrNum] = generator.createDataSetForSeries(arrDerivedSampleData, allTestTimeStamp, dataItemCount, strGraphNameLegendArr[msrNum], 0L);
                        }
                    }
                }

                // The chart is saved into derivedGraphAbsoluteDir under the derived name joined
                // with the group by "_".
                compareReportUtils.createAndSaveTimeSeriesChart(dataSet, derivedGraphAbsoluteDir, graphNames[i] + "_" + group, reportId, strGraphNameLegendArr, chartOption, graphViewType, 700, false);
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "genCompareDataForSimpleDrivedGraph", "", "", "Exception - ", ex);
        }

    }
	
	/**
	 * To generate compare graphs with simple time based data.
	 * @param graphUniqueKeyDTOArr
	 * @param dataSetGen
	 * @param graphFileName
	 * @param graphID
	 * @param chartType
	 * @param graphViewType
	 * @param isTestRunStartYear
	 */
	private void genCompareDataForSimpleGraph(GraphUniqueKeyDTO[] graphUniqueKeyDTOArr, ReportChartDataSetGenerator dataSetGen, 
			String graphFileName, long graphID, byte chartType, String graphViewType, boolean isTestRunStartYear)
	{
		// Draws one time series chart per graph key, with one series per run labelled by
		// measurement name and trimmed average or total. Runs without time based data, a time
		// based DTO or statistics are skipped, leaving a null series slot. Exceptions are logged
		// and stop the remaining keys.
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
			
			for(int i = 0; i < graphUniqueKeyDTOArr.length; i++)
			{
				GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOArr[i];
				if(graphUniqueKeyDTO == null)
				{
					Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "graphUniqueKeyDTO is null.");
					continue;
				}
				// Arrays are sized by the run count, so each run keeps its own slot even when it
				// is skipped.
				TimeSeriesCollection[] timeSeriesCollection = new TimeSeriesCollection[compareRequestInfo.length];
				String[] seriesLabels = new String[compareRequestInfo.length];
				String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
				// The chart name is run 0's graph name joined with the view type by "_".
				graphName = graphName + "_" + graphViewType;
				
				for(int index = 0; index < compareRequestInfo.length; index++)
				{
					TimeBasedTestRunData timeBasedTestRunData = compareRequestInfo[index].getTimeBasedTestRunData();
					if(timeBasedTestRunData == null)
					{
						continue;
					}
				
					// Data type 2 switches the legend aggregate from "Avg" to "Total".
					byte groupByDataType = graphUniqueKeyDTO.getGraphDataType();
					int dataItemCount = timeBasedTestRunData.getDataItemCount();
					long timeStampArr[] = timeBasedTestRunData.getTimeStampArray();
					TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
					if(timeBasedDTO == null)
					{
						Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "timeBasedDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
						continue;
					}
					double[] data = timeBasedDTO.getArrGraphSamplesData();
					
					GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
					if(graphStats == null)
					{
						Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
						continue;
					}
					double avg = ReportUtils.getTrimedFormatData(graphStats.getAvgData());
					ReportUtils.getTrimedFormatData(graphStats.getMaxData());
					
					if(debugLevel > 2)
						Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Data = " + Arrays.toString(data));
					
					if(debugLevel > 1)
						Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", 
								"graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", graphName = " + graphName + 
								", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);
						
					String label = "Avg";
					String measurementName = compareRequestInfo[index].getMsrName();
					if(groupByDataType == 2)
						label = "Total";
					seriesLabels[index] = measurementName + " (" + label + " = " + ReportUtils.getTrimValue(avg, 3) + ")";
					  
					// With isTestRunStartYear the series start at the run's recorded start time;
					// otherwise they start at 0, placing every run on a shared relative axis.
					if(isTestRunStartYear)
					{
						Long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(compareRequestInfo[index].getTestRunNum()), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
						timeSeriesCollection[index] = dataSetGen.createDataSetForSeries(data, timeStampArr, dataItemCount, seriesLabels[index], testRunStartTime);
					}
					else
						timeSeriesCollection[index] = dataSetGen.createDataSetForSeries(data, timeStampArr, dataItemCount, seriesLabels[index], 0L);
				}
				// All series of this key are drawn into one chart at width 700.
				compareReportUtils.createAndSaveTimeSeriesChart(timeSeriesCollection, graphFileName, graphName, graphID, seriesLabels, chartType, graphViewType, 700, false);
			}
			
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "genCompareDataForSimpleGraph", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * To generate compare graphs with derived data, drawn as category or pie charts.
	 * @param derivedGraphNumbers
	 * @param arrDerivedGraphName
	 * @param graphFileName: used as the chart name of Pie graphs.
	 * @param dataSetGen
	 * @param graphName
	 * @param graphID
	 * @param chartType
	 * @param deriveGraphType: Pie or a category chart type.
	 * @param graphViewType
	 */
	private void genCompareDataForDerivedCategoryGraph(int[] derivedGraphNumbers, String[] arrDerivedGraphName, String graphFileName,
			ReportChartDataSetGenerator dataSetGen, String graphName, long graphID, byte chartType, String deriveGraphType, String graphViewType)
	{
		// Draws one category or pie chart per derived graph, comparing all runs. Category charts
		// plot each run's derived samples by elapsed offset, and pie charts plot each run's
		// average. Runs without data or derived info are skipped. The derived names in
		// arrDerivedGraphName are changed in place by appending the view type.
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", "Going to draw data for deriveGraphType = " + deriveGraphType);
			}
			for(int i = 0; i < derivedGraphNumbers.length; i++)
			{
				// Labels are built per run but not passed to the chart calls below.
				String[] seriesLabels = new String[compareRequestInfo.length];
				DefaultCategoryDataset categoryDataSet = new DefaultCategoryDataset();
				DefaultPieDataset pieDataset = new DefaultPieDataset();
				for(int j = 0; j < compareRequestInfo.length; j++)
				{
					TimeBasedTestRunData timeBasedTestRunData = compareRequestInfo[j].getTimeBasedTestRunData();
					if(timeBasedTestRunData == null)
					{
						continue;
					}
					// As in the other derived paths, the processor is pointed at this run's data
					// before any derived value is read.
					timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
					int dataItemCount = timeBasedTestRunData.getDataItemCount();
					GraphStats derivedGraphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumbers[i]);
					long timeStampArr[] = timeBasedTestRunData.getTimeStampArray();
					// Despite the variable name, this holds the trimmed average with 3 as the
					// precision, and it is the value used for pie slices.
					double max = ReportUtils.getTrimValueDouble(derivedGraphStats.getAvgData(), 3);
					
					String measurementName = compareRequestInfo[j].getMsrName();
					DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumbers[i]);
					if(derivedGraphInfo == null)
					{
						Log.errorLog(className, "genCompareDataForDerivedCategoryGraph", "", "", "derivedGraphInfo is null for der graph num = " + derivedGraphNumbers[i] + ", DerGraphName = " + arrDerivedGraphName[i] + ", for measurment = " + measurementName);
						continue;
					}
					double[] data = derivedGraphInfo.getArrDerivedSampleData();
					
					if(debugLevel > 2)
						Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", "DerGraphNum = " + derivedGraphNumbers[i] + ", Data = " + Arrays.toString(data));
					
					if(debugLevel > 1)
						Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", 
								"DerGraphNum = " + derivedGraphNumbers[i] + ", graphName = " + arrDerivedGraphName[i] + 
								", dataItemCount = " + dataItemCount + ", graphStats = " + derivedGraphStats);
					
					String label = "Avg";
					byte groupByDataType = 0;
					if(groupByDataType == 2)
						label = " (Total = ";
					
					seriesLabels[j] = measurementName + " (" + label + " = " + ReportUtils.getTrimValue(max, 3) + ")";
					if(data == null)
					{
						continue;
					}
					// Any type other than "Pie", ignoring case, is drawn as a category chart over
					// elapsed offsets.
					if(!deriveGraphType.equalsIgnoreCase("Pie"))
					{
						String timeSeries[]=new String[timeStampArr.length];
						for(int ii=0;ii<dataItemCount;ii++)
						{
							if(compareRequestInfo[j].getTimeSelectionFormat().equalsIgnoreCase("Elapsed"))
								timeSeries[ii]=ExecutionDateTime.convertTimeToFormattedString(timeStampArr[ii]-timeStampArr[0], ":");
							else
							{						
								if(ii==0)
									timeSeries[ii]=ExecutionDateTime.convertTimeToFormattedString(0L, ":");
								else
									timeSeries[ii]=ExecutionDateTime.convertTimeToFormattedString(timeStampArr[ii]-timeStampArr[0], ":");
							}
							categoryDataSet.setValue(data[ii], compareRequestInfo[j].getMsrName(), timeSeries[ii]);
						}
					}
					else
					{		
						// Pie slices are keyed by measurement name with the trimmed average as the
						// value.
						pieDataset.setValue(compareRequestInfo[j].getMsrName(), max);	
					}
				}
				// This changes the caller's array entry, so calling again with the same array
				// appends the view type a second time.
				arrDerivedGraphName[i] = arrDerivedGraphName[i] + "_" + graphViewType;
				
				if(!deriveGraphType.equalsIgnoreCase("Pie"))
					compareReportUtils.createAndSaveCategoryDefaultChart(categoryDataSet, graphName, arrDerivedGraphName[i], graphID, chartType, deriveGraphType, 700, false);
				else
				{
					// Pie charts are saved under graphFileName joined with the view type, and
					// category charts under the changed derived name; graphName is passed in the
					// directory position of both calls.
					graphFileName = graphFileName + "_" + graphViewType;
					compareReportUtils.createAndSavePieChart(pieDataset, graphName, graphFileName, graphID, chartType, deriveGraphType, 700, false);
				}
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "genCompareDataForDerivedCategoryGraph", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * To generate percentile graphs data for each compare test run and save the images into given file names.
	 * @param graphUniqueKeyDTOArr
	 * @param arrPercentile
	 * @param dataSetGen
	 * @param graphFileName
	 * @param graphName
	 * @param graphViewType
	 * @param chartOption
	 * @param zoomedData
	 */
	private void genCompareDataForPercentileGraph(GraphUniqueKeyDTO[] graphUniqueKeyDTOArr, int[] arrPercentile, 
			ReportChartDataSetGenerator dataSetGen, String graphFileName, String graphName, String graphViewType, int chartOption, String[] zoomedData)
	{
		// Draws one percentile chart per graph key. For each configured percentile it adds one XY
		// series per run that has percentile data, with the legend showing that run's value at the
		// percentile. With zoomedData set, the series are cut to the zoomed range through
		// zoomedDataForPercentile. Exceptions are logged and stop the remaining keys.
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "Going to draw Percentile Graph. arrPercentile Length = " + arrPercentile.length);
			for(int i = 0; i < graphUniqueKeyDTOArr.length; i++)
			{
				GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOArr[i];
				if(graphUniqueKeyDTO == null)
				{
					Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "graphUniqueKeyDTO is null.");
					continue;
				}
				XYSeriesCollection xySeriesCollection = null;
				// One label slot per percentile and run; ctr fills them in order, so skipped runs
				// leave trailing nulls.
				String[] seriesLabels = new String[arrPercentile.length * compareRequestInfo.length];
				int ctr = 0;
				// A new series collection is created for each percentile, and the collection
				// passed to the chart is the one assigned in the last pass.
				for(int j = 0; j < arrPercentile.length; j++)
				{
					xySeriesCollection = new XYSeriesCollection();
						int percentileIndex = arrPercentile[j];
						// The ordinal label for the percentile, for example for 90, is used in the
						// legend text.
						String json = PatternUtils.getOrdinalSuffixOf(percentileIndex);
						
						for(int k = 0; k < compareRequestInfo.length; k++)
						{
							String seriesLabel = "NA";
							String measurementName = compareRequestInfo[k].getMsrName();
							PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[k].getArrPercentileDataDTO();
							
							//graphUniqueKeyDTO will have to be generated for this network in compare auxilary data for multiple test run.
							//After that Use this key to get the percentile data for this graph
							if(isNetCloudTest)
							{
								//setting network generator name that may or may not be as like as compare request info
								GraphUniqueKeyDTO genGraphUniqueKeyDTO = getGenDTO(compareRequestInfo[k].getMsrName(), graphUniqueKeyDTO);
								//if entity does not exist for the compared test.
								if(genGraphUniqueKeyDTO == null)
									continue;
								else
									graphUniqueKeyDTO = genGraphUniqueKeyDTO;
							}
								
							// Percentile keys use 0 as the first argument, the run's data type
							// key, the graph key, "" as the formula, and "CONTROLLER".
							PercentileDataKey percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
							if(debugLevel > 2)
								Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileDataKey = " + percentileDataKey);
							
							PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
							if(percentileInfo == null)
							{
								Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileInfo is null");
								continue;
							}
							double percentileGraphData[] = percentileInfo.getArrPercentileData();
							if(percentileGraphData == null)
							{
								Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
								continue;
							}
							
							if(debugLevel > 2)
								Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
							
							// The percentile number indexes the data directly and the value is
							// trimmed, so the legend reads, for example, "Run1 (<ordinal>
							// Percentile data = 1.25 Secs)".
							double value = percentileGraphData[percentileIndex];
							value = ReportUtils.getTrimedFormatData(value);
							seriesLabel = value + "";
							if(percentileGraphData != null)
							{
								ArrayList zoomedDataInfo = null;
								XYSeries xySeries = null;
								double[] zoomedXYData = null;
								String[] zoomedXLables = null;
								//if zoomedData is enable
								if(zoomedData != null)
								{
									// Element 0 of the zoom result holds the x labels and element
									// 1 the values; the series is built from those instead of the
									// full array.
									zoomedDataInfo = dataSetGen.zoomedDataForPercentile(zoomedData, percentileGraphData);
									zoomedXYData = (double[])zoomedDataInfo.get(1);
									zoomedXLables = (String[])zoomedDataInfo.get(0);
									xySeries = dataSetGen.createXYSeries(zoomedXYData , k+"", zoomedXLables);
								}
								else	
									xySeries = dataSetGen.createXYSeries(percentileGraphData , k+"", null);
								
								seriesLabels[ctr] = measurementName + " (" + json + " Percentile data = " + seriesLabel + " Secs)";
								xySeriesCollection.addSeries(xySeries);
								ctr++;
							}
						}
						
				}
				// The chart title is the graph name joined with the view type, with width 700.
				compareReportUtils.createAndSavePercentileChart(xySeriesCollection, graphName + "_" + graphViewType, seriesLabels, graphFileName, 700, false, chartOption, zoomedData);
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "genCompareDataForPercentileGraph", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * To generate percentile category data for each compare test run and save the images into given file names.
	 * @param graphUniqueKeyDTOArr
	 * @param arrPercentile
	 * @param dataSetGen
	 * @param graphFileName
	 * @param graphName
	 * @param graphViewType
	 * @param chartOption
	 * @param zoomedData
	 */
	private void genCompareDataForPercentileCategoryDataSet(GraphUniqueKeyDTO[] graphUniqueKeyDTOArr, int[] arrPercentile, 
			ReportChartDataSetGenerator dataSetGen, String graphFileName, String graphName, String graphViewType, int chartOption, String[] zoomedData)
	{
		// Draws one category chart per graph key, with a bar for each run's value at each
		// configured percentile, or each run's zoomed values when zoomedData is set. Runs without
		// percentile data are skipped. Exceptions are logged and stop the remaining keys.
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "Going to draw Percentile Graph. arrPercentile Length = " + arrPercentile.length);
			for(int i = 0; i < graphUniqueKeyDTOArr.length; i++)
			{
				GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOArr[i];
				if(graphUniqueKeyDTO == null)
				{
					Log.errorLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "graphUniqueKeyDTO is null.");
					continue;
				}
				// One dataset per key collects every percentile and run, so runs sit side by side
				// at each percentile.
				DefaultCategoryDataset categoryDataset = new DefaultCategoryDataset();
				for(int j = 0; j < arrPercentile.length; j++)
				{
					int percentileIndex = arrPercentile[j];
					
					for(int k = 0; k < this.compareRequestInfo.length; k++)
					{
						String seriesLabel = "NA";
						double data[] = null;
						String measurementName = compareRequestInfo[k].getMsrName();
						PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[k].getArrPercentileDataDTO();
						
						//graphUniqueKeyDTO will have to be generated for this network in compare auxilary data for multiple test run.
						//After that Use this key to get the percentile data for this graph
						if(isNetCloudTest)
						{
							//setting network generator name that may or may not be as like as compare request info
							GraphUniqueKeyDTO genGraphUniqueKeyDTO = getGenDTO(compareRequestInfo[k].getMsrName(), graphUniqueKeyDTO);
							//if entity does not exist for the compared test.
							if(genGraphUniqueKeyDTO == null)
								continue;
							else
								graphUniqueKeyDTO = genGraphUniqueKeyDTO;
						}
							
						PercentileDataKey percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
						if(debugLevel > 2)
							Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileDataKey = " + percentileDataKey);
						
						PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
						if(percentileInfo == null)
						{
							Log.errorLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileInfo is null");
							continue;
						}
						double percentileGraphData[] = percentileInfo.getArrPercentileData();
						if(percentileGraphData == null)
						{
							Log.errorLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
							continue;
						}
						
						if(debugLevel > 2)
							Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
						
						// The trimmed value is computed but only the raw data[percentileIndex]
						// goes into the dataset, under a category named by the percentile number,
						// for example "90".
						double value = percentileGraphData[percentileIndex];
						value = ReportUtils.getTrimedFormatData(value);
						seriesLabel = value + "";
						data = percentileGraphData;
						if(data != null)
						{
							//updating zoomed data passed by user
							if(zoomedData != null)
							{
								// With zooming, every zoomed point is added under its own x label
								// for this run, instead of the single percentile value.
								ArrayList zoomedDataInfo = dataSetGen.zoomedDataForPercentile(zoomedData, percentileGraphData);
								double[] zoomedXYData = (double[])zoomedDataInfo.get(1);
								String[] zoomedXLables = (String[])zoomedDataInfo.get(0);
								for(int l = 0 ; l < zoomedXLables.length; l++)
								{
									categoryDataset.setValue(zoomedXYData[l], measurementName, zoomedXLables[l]);	
								}
								
							}
							else
								categoryDataset.setValue(data[percentileIndex], measurementName, percentileIndex+"");
						}
					}
				}
				compareReportUtils.createAndSavePercentileChartCategoryDataSet(categoryDataset, graphFileName, graphName + "_" + graphViewType, 700, false, chartOption);
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "Exception - ", ex);
		}
	}

  
  
  /**
   * Draws one slab chart per graph key: the slab labels come from run 0's slab data, and each run
   * adds its counts per slab. Keys or runs without slab data are logged and skipped. Exceptions
   * are logged and stop the remaining keys.
   */
  private void genCompareDataForSlabCountGraph(GraphUniqueKeyDTO[] arrDGraphUniqueKeyDTO, ReportChartDataSetGenerator reportChartDataSetGenerator, String executionDirectory, String fileName, String relativePath, int graphIndex){
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "Going to draw Slab count Graph.");

      for(int i = 0; i < arrDGraphUniqueKeyDTO.length; i++)
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrDGraphUniqueKeyDTO[i];
        if(graphUniqueKeyDTO == null)
          Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "graphUniqueKeyDTO is null.");
        else{
          // Slab keys use 1 as the first argument; this first lookup reads run 0 to obtain the
          // slab labels.
          PercentileDataKey percentileDataKey =  new PercentileDataKey(1, compareRequestInfo[0].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER"); 
          if(debugLevel > 2)
            Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "percentileDataKey = " + percentileDataKey);

          PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[0].getArrPercentileDataDTO());
          if(percentileInfo == null)
            Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileInfo is null");
          else{
            //Generate slab info array 
            String slabInfoArr[] = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, compareRequestInfo[0].getGraphNames(), percentileInfo.getArrSlabInfo());

            DefaultCategoryDataset dataset =null; 
            //Will iterate for number of slabs
            for(int currBoxPlotIndex = 0; currBoxPlotIndex < slabInfoArr.length; currBoxPlotIndex++)
            {
              // The dataset is recreated on every pass over the slab labels, and the one drawn is
              // the dataset from the last pass.
              dataset =  new DefaultCategoryDataset();
              //Will iterate for number of requests
              for(int j = 0; j < compareRequestInfo.length; j++)
              {
        	// For NetCloud requests the key is rebuilt for each run's generator, and a generator
        	// without the graph is skipped.
        	if(isNetCloudTest)
                {
        	  GraphUniqueKeyDTO graphKeyDTO = getGenDTO(compareRequestInfo[j].getMsrName(), graphUniqueKeyDTO);
        	  if(graphKeyDTO == null)
        	    continue;
        	  graphUniqueKeyDTO = graphKeyDTO;
        	}
        	percentileDataKey =  new PercentileDataKey(1, compareRequestInfo[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER"); 
        	
        	percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[j].getArrPercentileDataDTO());
        	if(percentileInfo == null)
                  Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileInfo is null");
                else{
                  // Each run's counts are added with its measurement name against run 0's slab
                  // labels.
                  reportChartDataSetGenerator.createCategoryDataSet(dataset, percentileInfo.getArrPercentileData(), compareRequestInfo[j].getMsrName(), slabInfoArr);//genareate dataset for the graph
                }
              }
            }
            // The chart is saved into executionDirectory under fileName joined with relativePath,
            // at width 700.
            compareReportUtils.createAndSaveSlabCountGraph(dataset, executionDirectory, fileName + "_" + relativePath, 700, false, graphIndex);//draw the graph            
          }
        }
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "genCompareDataForSlabCountGraph", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Draws one frequency distribution chart per graph key. Each run with slab data adds an XY
   * series, and the legend shows that run's mean. A null key or missing data is logged, and that
   * key or run is skipped. Exceptions are logged and stop the remaining keys.
   */
  private void genCompareDataForFrequencyDistributionGraph(GraphUniqueKeyDTO[] arrDGraphUniqueKeyDTO, ReportChartDataSetGenerator compareReportChartDataSetGenerator, String executionDirectory, String fileName, String relativePath)
    {
      try
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "Going to draw Frequency Distribution Graph.");
  	    
        for(int index = 0; index < arrDGraphUniqueKeyDTO.length; index++)
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = arrDGraphUniqueKeyDTO[index];
          if(graphUniqueKeyDTO == null)
            Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "graphUniqueKeyDTO is null.");
          else
          {
    		  XYSeriesCollection compareXYSeriesCollection = new XYSeriesCollection();
                  // The common mean stays 0.0 unless exactly one run is compared, in which case it
                  // is that run's mean.
                  double commonMean = 0.0D;
                  String[] seriesTitleArr = new String[compareRequestInfo.length];
    			  //Will iterate for number of requests
    		  for(int j = 0; j < compareRequestInfo.length; j++)
    		  {
          	  PercentileDataDTO[] requestDTO = compareRequestInfo[j].getArrPercentileDataDTO();
          	  // For NetCloud requests the key is rebuilt for this run's generator, and the run is
          	  // skipped when the generator lacks the graph.
          	  if(isNetCloudTest)
          	  {
          	    GraphUniqueKeyDTO graphKeyDTO = getGenDTO(compareRequestInfo[j].getMsrName(), graphUniqueKeyDTO);
          	    if(graphKeyDTO == null)
          	      continue;
          	    graphUniqueKeyDTO = graphKeyDTO;
          	  }       	  
          	  
          	  // Frequency data uses slab-style keys with 1 as the first argument, read from this
          	  // run's percentile arrays.
          	  PercentileDataKey percentileDataKey =  new PercentileDataKey(1, compareRequestInfo[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");

        	  if(debugLevel > 1)
        		  Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileDataKey = " + percentileDataKey);

        	  PercentileInfo percentileInfo= ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, requestDTO);
        	  if(percentileInfo == null)
        		  Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileInfo is null");
        	  else
        	  {
                  double percentileGraphData[] = percentileInfo.getArrPercentileData();

        	    if((percentileGraphData == null) || (percentileGraphData.length == 0))
        		  Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
        	    else
        	    {
        	      //Calculating mean
        	      double totalValue = 0.0D;
        	      // The mean is the arithmetic mean of the array: [2, 4, 6] sums to 12 over 3
        	      // entries, giving 4.0.
        	      for(int k = 0; k < percentileGraphData.length; k++)
        	    	  totalValue += percentileGraphData[k];
        		  double meanValue = totalValue / percentileGraphData.length;
        		  // Only a single-run comparison passes its own mean as the common mean to the
        		  // chart.
        		  if((j == 0) && (compareRequestInfo.length == 1)) commonMean = meanValue;
        		  seriesTitleArr[j] = (compareRequestInfo[j].getMsrName() + "(Mean = " + ReportUtils.getTrimValue(meanValue, 3) + ")");
        	    }
        	    
        	    //create XYSeries and converts given data to XY series
        	    if(percentileGraphData != null)
        	    	compareXYSeriesCollection.addSeries(compareReportChartDataSetGenerator.createFDXYSeries(percentileGraphData, j + ""));
                  }
        	      
    		  }
    		  //draw the chart now
                  compareReportUtils.createAndSaveFrequencyDistributionChart(compareXYSeriesCollection, fileName + "_" + relativePath, commonMean, executionDirectory, seriesTitleArr, seriesTitleArr, 700, false);
          }
        }
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "Exception - ", e);
      }
    }

  
  /**
   * Builds a borderless table in a paragraph from one String[][] per run. Column 0 holds labels
   * taken from the longest array, and each run gets one value column headed by its measurement
   * name. Entry [r][0] of an array is a row label and [r][1] its value. It returns null on any
   * exception, including an empty list.
   */
  public Paragraph contentText(byte dlevel, ArrayList<String[][]> list, boolean fg)
    {
      try
      {
        if(dlevel > 0)
          Log.debugLogAlways(className, "contentText", "", "", "Method starts.");

        // The longest array fixes the row labels and row count, so shorter runs supply fewer
        // values; ties keep the first longest array.
        int maxIndex=0, maxLength=0;
        for(int i=0; i < list.size(); i++){
        	if(list.get(i).length > maxLength){
        		maxLength = list.get(i).length;
        		maxIndex=i;
        	}
        }

        Paragraph para = new Paragraph();
        // One label column plus one column per run: with 3 runs the widths are {40, 15, 15, 15}.
        int[] widths = new int[list.size()+1];
        for(int j=0; j < widths.length; j++){
          if(j==0)
            widths[j]=40;
          else
            widths[j]=15;
        }
        // Rows are sized from the longest array plus the header row.
        Table table = new Table(list.size()+1,list.get(maxIndex).length+1);//create a table
        // Cell borders are turned off while cells are added; the table border is set again just
        // before the table is returned.
        table.setBorder(-1);
        table.setBorderColor(Color.white);
        table.setWidth(100);
        table.setWidths(widths);
        RtfFont bold = new RtfFont("Arial",10);
        bold.setColor(Color.black);
        bold.setStyle(1); //  BOLD

        RtfFont normal = new RtfFont("Arial",10);
        normal.setColor(Color.black);
        normal.setStyle(0); //NORMAL

        // The header row pairs "Measurement Name:" with each run's name, in the order of
        // compareRequestInfo, which must match the order of list.
        Phrase phr = new Phrase("Measurement Name:", bold);
        Cell l = new Cell(phr);
        l.setBorder(-1);
        l.setBorderColor(Color.white);
        l.setHorizontalAlignment(0);
        table.addCell(l);

        for(int compReqCnt = 0; compReqCnt < compareRequestInfo.length; compReqCnt++)
        {
          phr = new Phrase(compareRequestInfo[compReqCnt].getMsrName(), bold);
          l = new Cell(phr);
          l.setBorder(-1);
          l.setBorderColor(Color.white);
          l.setHorizontalAlignment(0);
          table.addCell(l);
        }

        // Rows whose label or value is null in the longest array are skipped for every run.
        for(int rowIndex = 0; rowIndex < maxLength; rowIndex++)
        {
        	if(list.get(maxIndex)[rowIndex][0] == null || list.get(maxIndex)[rowIndex][1]==null)
        		continue;
        	// A value of "Custom" suppresses the label cell; the per-run loop below suppresses the
        	// matching value cells as well.
        	if(list.get(maxIndex)[rowIndex][0]!="" && !(list.get(maxIndex)[rowIndex][1].equals("Custom"))){
        		phr = new Phrase(list.get(maxIndex)[rowIndex][0], bold);
        		l = new Cell(phr);
        		l.setBorder(-1);
        		l.setBorderColor(Color.white);
        		l.setHorizontalAlignment(0);
        		table.addCell(l);
        	}
        	for(int columnIndex = 0; columnIndex < list.size(); columnIndex++){
        		int len = list.get(columnIndex).length;
        		// Statistics alignment, used only when fg is true and the longest array has 10
        		// rows: an 8-row array shows "-" at rows 7 and 9. At row 8 it shows its own value
        		// from row 7, so its last value lines up with the longer layout.
        		if(len==8 && (rowIndex==7 || rowIndex==9) && maxLength == 10 && fg){
                  phr = new Phrase("-", normal);
                  l = new Cell(phr);
                  l.setBorder(-1);
                  l.setBorderColor(Color.white);
                  l.setHorizontalAlignment(0);
                  table.addCell(l);
        		} else if(len==8 && rowIndex==8 && maxLength == 10 && fg){
                  // Reads row 7 of the 8-row array, which exists because its indexes run from 0 to
                  // 7.
                  phr = new Phrase(list.get(columnIndex)[rowIndex-1][1], normal);
                  l = new Cell(phr);
                  l.setBorder(-1);
                  l.setBorderColor(Color.white);
                  l.setHorizontalAlignment(0);
                  table.addCell(l);
        		} else if(list.get(columnIndex)[rowIndex][1]!="" && !(list.get(columnIndex)[rowIndex][1].equals("Custom"))){
        			phr = new Phrase(list.get(columnIndex)[rowIndex][1], normal);
        			l = new Cell(phr);
        			l.setBorder(-1);
        			l.setBorderColor(Color.white);
        			l.setHorizontalAlignment(0);
        			table.addCell(l);
        		}
        	}
        }
        // Border value 1 is set on the finished table before it is wrapped in the paragraph.
        table.setBorder(1);// set border of the table
        para.add(table);//add the table to the paragraph
        return para;
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "contentText", "", "", "Exception", e);
      }
      return null;
    }


}
