/*
 * Builds one RTF word report for a test run time window from all graphs, a favorite or a report
 * template. init copies request settings from the ReportDataDTO into fields. preProcessing
 * prepares the report directory, graph names, the time window type and the parsed
 * ReportTemplateDTO. generateTBTRD loads time-based stats for the graphs that DTO needs, and
 * postProcessing optionally draws charts and then writes the document. Later stages read fields
 * the earlier ones set, so they rely on that order; chapterNum numbers the title, summary,
 * per-report-set and terminology chapters in turn.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.StatsGraphDataDTO;
import com.dorrerio.gui.server.webreports.dto.StatsGraphReportSetDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfTOCEntry;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.ReportData;
import pac1.Bean.Reporting.SaveWordReportUtils;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.NFQueryParamReport;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;

/**
 * The lifecycle stages catch their own exceptions. init only logs, while preProcessing,
 * generateTBTRD and postProcessing log and return false, so a caller sees a boolean rather than a
 * thrown error. The stages pass data to one another only through the instance fields below.
 * Nothing resets chapterNum or prname, so writing twice with the same instance would continue the
 * chapter numbering from where the first document ended.
 */
public class WordReportProcessor extends ReportProcessor
{
  /**
   * Passed as the class label to the Log calls throughout, so log lines from this processor can be
   * grepped by this value.
   */
  public static String className = "WordReportProcessor";
  /**
   * Appended to the report name to form the output file name, for example report "daily" becomes
   * daily.rtf inside the report directory. It is public, static and not final, so a change to it
   * affects later reports from every instance.
   */
  public static String WORD_REPORT_EXT = ".rtf";
  /**
   * Stays -1 until init copies it from the DTO. It is used to build directory paths of the form
   * TR<number>, to load graph names and time-based data, and to read chart images written for this
   * run.
   */
  private int numTestRun = -1;
  /**
   * Running chapter counter shared by the chapter writers. It starts at 1; the summary chapter
   * raises it to 2 before the Metrics Summary heading, each graph chapter raises it before its own
   * heading, and the terminology chapter raises it once more. Example: summary shown and two
   * report sets give Metrics Summary 2, graph chapters 3 and 4, Terminology 5. In continuous mode
   * the summary is skipped and Metrics Summary is 1.
   */
  private int chapterNum = 1;
  /**
   * Doubles as the report directory name and the file name. It may carry extra parts that
   * writeWordReport strips or uses: a "/" splits it into a subdirectory and file, "@^@" separates
   * a scheduler suffix, "!" separates a panel suffix, and "*_percentage_*" is shown as "%" in the
   * title.
   */
  private String reportName = null;
  private String templateName = null;
  /**
   * Product code string compared case-insensitively against fixed codes to decide which summary,
   * transaction and terminology sections appear. getProductName also tests it for substrings to
   * choose the display name used in headings and the footer.
   */
  private String product = "";
  /**
   * init fills this from the DTO's isNDE flag. When true, enterFirstChapter writes no summary
   * chapter and no transaction summary, and writeWordReport skips the terminology chapter. The
   * graph chapters read reportDataDTO.isCountinousMode() instead of this field.
   */
  private boolean isContiniousMode = false;
  /**
   * isOnline and isNDE are not assigned anywhere in this class, so getAndSetAnalysisSummary
   * receives false for both.
   */
  private boolean isOnline = false;
  private boolean isNDE = false;
  /**
   * The default only survives if init is not run; init overwrites it from the DTO, even with null.
   * It is passed to the title page writer.
   */
  private String userName = "netstorm";
  /**
   * Executive summary text and, below, the conclusion text. enterFirstChapter compares both with
   * equalsIgnoreCase("") when the report is not from the panel, so neither may be null on that
   * path; an empty string means the subsection is left out.
   */
  private String strExeSummary = null;
  private String strAnlsConclusion = null;
  /**
   * Start and end of the report window as numeric strings. They are parsed with Long.parseLong for
   * the title range, the analysis summary and the query service requests, so a non-numeric value
   * throws at each of those points and is caught there.
   */
  private String startDateTime = null;
  private String endDateTime = null;
  /**
   * Passed to the time window type and to the cached graph name lookup for online or discontinued
   * runs.
   */
  private String phaseName = null;
  /**
   * Passed only to chart creation in postProcessing; the tables and text do not read it.
   */
  private boolean isElapsed = false;
  /**
   * Gates logging: above 0 logs method entry and timings, above 1 logs paths and server calls,
   * above 2 logs each percentile number read. It is also handed to the template parser and the
   * shared report utilities.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  /**
   * Rows of the analysis summary returned by getAndSetAnalysisSummary, rendered as a two-column
   * text block in the summary chapter.
   */
  private String scroSummText[][] = null;
  /**
   * The request DTO, also given to the superclass constructor. Beyond settings, this class writes
   * one result back into it: the scheduler image list after the document is written.
   */
  private ReportDataDTO reportDataDTO = null;
  /**
   * Set by preProcessing and read by every later stage. The chapter writers sort and replace graph
   * information lists on the ReportTemplateGraphInfo objects it holds, so the order seen by a
   * later section can differ from the order after parsing.
   */
  private ReportTemplateDTO reportTemplateDTO = null;
  /**
   * Stays null for an all-graph report, where the template DTO is built without a parser.
   */
  private ReportTemplateParser reportTemplateParser = null;
  /**
   * Built in preProcessing from the window, phase and view settings; its getHMapKey value goes
   * into every PercentileDataKey, so percentile and slab lookups match only data fetched for this
   * same window.
   */
  private TestRunDataType testRunDataType = null;
  /**
   * Set by generateTBTRD and read for every GraphStats value in the tables and for the statistics
   * and transaction summaries.
   */
  private TimeBasedTestRunData timeBasedTestRunData = null;
  /**
   * Maps GraphUniqueKeyDTOs to display names and descriptions and supplies the sampling interval.
   * It is null when createGraphNames fails, and later stages that use it then throw inside their
   * own catch blocks.
   */
  private GraphNames graphNames = null;
  /**
   * Transaction table rows from getTransactionData; the first row is a header, so a length of 1 or
   * less means no transactions and a text line is written instead of a table.
   */
  private String[][] transData = null;
  /**
   * When false, postProcessing draws no charts and writeWordReport writes no graph chapters; in
   * that case the summary and description code sorts each report set by average itself before
   * cutting rows.
   */
  private boolean includechart = false;
  private Vector<String> reportSetInfo = null;
  /**
   * Selects how preProcessing builds the template DTO: ALL_GRAPH_REPORT, Favorite_GRAPH_REPORT, or
   * otherwise a parsed template. It also decides whether percentile and slab summary tables are
   * added. -1 until init.
   */
  private byte reportOptions = -1;
  /**
   * viewBy and viewByValue shape the time window type built in preProcessing. The query service
   * methods read the same settings straight from the DTO rather than from these fields.
   */
  private String viewBy = null;
  private int viewByValue = -1;
  /**
   * Display name chosen by getProductName just before the terminology chapter; it is used in the
   * terminology subheading and the footer text and stays "" until then.
   */
  private String prname = "";
  /**
   * -1 unless setTestRunDuration is called; passed as is to the analysis summary.
   */
  private long testRunDuration = -1;

  /**
   * Chart type passed to the template parser and to the all-graph and favorite builders.
   */
  private String globalChartType = null;
  /**
   * Directory that holds the report file and chart images. It starts as "", is set by
   * createWordReportDirectory, and becomes null there when the name resolves outside the base
   * directory, which makes writeWordReport return false.
   */
  private String wordsReportNameDir="";
  /**
   * Stays null until the first scheduler image is recorded. Each entry is a map with keys
   * "rptSetName" and "imgPath", filled by enterChapterForEachGraphInner.
   */
  private ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null; // top N image paths passed to the scheduler mail body

  /**
   * Only stores the DTO; no setting is copied into fields until init runs.
   */
  public WordReportProcessor(ReportDataDTO reportDataDTO)
  {
    super(reportDataDTO);
    this.reportDataDTO = reportDataDTO;
  }
  
  /**
   * Copies settings from the DTO into fields so later stages read fields instead of the DTO. On
   * exception it logs and leaves the remaining fields at their defaults, and no failure is
   * reported to the caller.
   */
  @Override
  public void init()
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "method start.");

      //Set all attribute from DTO to local variables
      this.templateName = reportDataDTO.getTemplateName();
      this.numTestRun = reportDataDTO.getNumTestRun();
      this.strExeSummary = reportDataDTO.getExecutiveSummary();
      this.isElapsed = reportDataDTO.isElapsed();
      this.numTestRun = reportDataDTO.getNumTestRun();
      this.reportName = reportDataDTO.getReportName();
      this.startDateTime = reportDataDTO.getStartDateTime();
      this.endDateTime = reportDataDTO.getEndDateTime();
      this.phaseName = reportDataDTO.getPhaseName();
      this.isElapsed = reportDataDTO.isElapsed();
      
      this.includechart=reportDataDTO.getIncludechart();
      this.viewBy = reportDataDTO.getViewBy();
      this.viewByValue = reportDataDTO.getViewByValue();
      this.reportOptions=reportDataDTO.getReportOptions();
      this.reportSetInfo=reportDataDTO.getReportSetInfo();
      this.strAnlsConclusion = reportDataDTO.getConclusion();
      this.product = reportDataDTO.getProduct();
      // Continuous mode is taken from the DTO's isNDE flag, not from a separate continuous-mode
      // setting.
      this.isContiniousMode = reportDataDTO.isNDE();
      this.userName = reportDataDTO.getUserName();
      this.globalChartType = reportDataDTO.getGlobalChartType();

      if (debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "numTestRun = " + numTestRun + ", reportName = " + reportName + ", templateName = " + templateName + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + ", phaseName = " + phaseName + ", viewBy = " + viewBy + ", viewByValue = " + viewByValue + ", isElapsed = " + isElapsed + ", reportOptions = " + reportOptions + ", reportSetInfo = " + reportSetInfo);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", ex);
    }
  }

  /**
   * Creates the report directory first, then the graph names, because the time window type and
   * every template branch need graphNames. On exception it returns false with some fields already
   * set; reportTemplateDTO stays null if the failure came before the branch finished, and later
   * stages that read it then fail.
   */
  @Override
  public boolean preProcessing()
  {
    // Used only by the favorite branch, which parses graph information with a ReportGraphUtils
    // instance rather than the template parser.
    ReportGraphUtils utils = null;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "preProcessing", "", "", templateName);

      //Prepare report directory
      createWordReportDirectory();

      //Create the GraphName obj for given testRun
      graphNames = createGraphNames();
      
      //Create TestRunDataType obj 
      testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(startDateTime, endDateTime, phaseName, viewBy, viewByValue, reportDataDTO.isFromPanel(), reportDataDTO.isRunningChk());

       //For all graph report 
      if (reportOptions == ReportUtils.ALL_GRAPH_REPORT)
      {
       
        if (debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOptions = " + reportOptions + " .Getting all Graphs from testRun.gdf.");
        // The all-graph path builds the template DTO straight from the graph names and chart type;
        // no parser, filter override or saved filter value is involved.
        reportTemplateDTO = ReportGraphUtils.getDataForAllGraphReports(graphNames,globalChartType, reportDataDTO);

      }
      else if (reportOptions == ReportUtils.Favorite_GRAPH_REPORT)
      {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOptions + " , Going to parse the favorite.");
        // The favorite path still creates a template parser, but the graph information list comes
        // from the separate ReportGraphUtils parse below; the parser then attaches percentile data
        // to that utility's template DTO and applies the filter overrides.
        reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions, globalChartType, numTestRun);
        reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
        utils = new ReportGraphUtils();
        utils.setGlobalChartType(globalChartType);
        utils.parseListOfFavoriteReportGraphInfo(graphNames, templateName, false, null, 2, reportDataDTO.isFromPanel(), numTestRun, reportDataDTO.isTrendCompareReport(), reportDataDTO.getUserName(), reportDataDTO.getClientConnectionKey());
        // Here percentile data is fetched before the filter overrides are applied, whereas the
        // template path below applies the overrides first and fetches percentile data after.
        reportTemplateParser.setAndGetPercentileDataForFavorite(graphNames, numTestRun, testRunDataType, null, utils.getReportTemplateDTO());
        reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
        reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
        // saveFilterValue receives the final template DTO in both the favorite and template paths.
        ReportGraphUtils.saveFilterValue(reportTemplateDTO);
      }
      else
      {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOptions = " + reportOptions + ". Going to parse the template.");
        reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions,globalChartType, numTestRun);
        reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
        reportTemplateParser.setReportSetArray(reportDataDTO.getReportSetArray());
        
        // The default-template flag is passed only for TEMPLATE_GRAPH_REPORT; other template-style
        // options leave the parser's own default.
        if (reportOptions == ReportUtils.TEMPLATE_GRAPH_REPORT) {
        	reportTemplateParser.setDefaultTempUsed(reportDataDTO.isDefaultTempUsed());
        }
        // The template file must be read before the graph information list is parsed from it; both
        // run before the filter override so the override applies to the parsed list.
        reportTemplateParser.readtemplateFile();
        reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, false, null, 2, reportDataDTO.isFromPanel());
        reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
        reportTemplateParser.setAndGetPercentileData(graphNames, numTestRun, testRunDataType, null);
        reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
         
        ReportGraphUtils.saveFilterValue(reportTemplateDTO);
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", ex);
      return false;
    }
    return true;
  }

  @Override
  public boolean generateTBTRD()
  {
    // The local timeBasedTestRunData below shadows the field; the result is copied into the field
    // only after createTBTRD returns, so a failed fetch leaves the field unchanged.
    ArrayList allGraphUniqueKeyDTOList = null;
    DerivedDataDTO derivedDataDTO = null;
    TimeBasedTestRunData timeBasedTestRunData = null;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "method called.");

      derivedDataDTO = reportTemplateDTO.getDerivedDataDTO();
      allGraphUniqueKeyDTOList = reportTemplateDTO.getAllGraphUniqueKeyDTOList();
      // Expands the template's key list through getAllGraphListOfGraphUniqueKeyDTOs, passing
      // continuous mode, product and the net cloud flag, and converts the result to an array for
      // the generator.
      GraphUniqueKeyDTO[] allGraphUniqueKeyDTOArray = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(ReportGraphUtils.getAllGraphListOfGraphUniqueKeyDTOs(graphNames,allGraphUniqueKeyDTOList, isContiniousMode,product, reportDataDTO.isNetCloud()));

      ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
      if (debugLevel > 1)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "Going to create TBTRD from server.");
      //Get TimeBasedTestRunData for given testRun, starTime and endTime

      timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(numTestRun, startDateTime, endDateTime, derivedDataDTO, allGraphUniqueKeyDTOArray, testRunDataType,reportDataDTO.isIsonline(), graphNames.getInterval());
      this.timeBasedTestRunData = timeBasedTestRunData;

      if (debugLevel > 1)
        Log.debugLogAlways(className, "generateTBTRD", "", "", " created TBTRD from server.");
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", ex);
      return false;
    }
    return true;
  }

  @Override
  public boolean postProcessing()
  {
    // The alert flag is put on the template before chart creation, and the scheduler image list is
    // copied to the DTO only after writing, because the graph chapters fill that list while the
    // document is built.
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "postProcessing", "", "", "method called.");

      //set if it is from alert
      if(reportDataDTO.isFromAlert())
        reportTemplateDTO.setFromAlert(true);

      //Create charts for each dataObjType
      if (includechart)
          ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(), graphNames, reportTemplateDTO, numTestRun, reportName, isElapsed,  ReportUtils.WORD_REPORT);

      //Writing word based Report file
      writeWordReport();
      //top N images for the scheduler mail
     reportDataDTO.setTopNImagesPathForScheduler(topNImagesPathForScheduler);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "postProcessing", "", "", "Exception - ", ex);
      return false;
    }
    return true;
  }
  
  /**
   * Writes the RTF word report file.
   * @return true on success
   */
  private boolean writeWordReport()
  {
    // Creates the RTF file and writes the title page, the summary chapter, the graph chapters
    // (when charts are requested) and the terminology chapter, in that order. Any failed step
    // returns false. An opened document is closed on every path.
    Document document = null;
    // dtRange stays null unless both formatted dates are non-empty, and null is then passed to the
    // title page.
    String dtRange = null;
    long startTimer = System.currentTimeMillis();
    try
    {

      if (debugLevel > 0)
        Log.debugLogAlways(className, "writeWordReport", "", "", "Method Called.");

      // createWordReportDirectory sets this to null when the report name resolves outside the base
      // directory; this check stops the write in that case.
      if (wordsReportNameDir == null)
      {
        Log.errorLog(className, "writeWordReport", "", "", "Report directory is not set. Returning false...");
        return false;
      }
      // creating a new document
      document = new Document();
      File dir = new File(wordsReportNameDir);
      if(dir.exists())
      {
        // createWordReportDirectory has already cleared and recreated this directory. File.delete
        // only removes a file or an empty directory, and mkdirs below recreates it if the delete
        // succeeded.
        dir.delete();
        Log.errorLog(className, "writeWordReport", "", "", "wordReportNameDir=" + wordsReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + dir.delete());
      }
      if (!dir.exists()) 
      {
        dir.mkdirs();
      }

      String fname = "";
      // Alert report names pass through the same AlertUtility encoding as in
      // createWordReportDirectory, so the file name matches the directory created there.
      if(reportDataDTO.isFromAlert())
         fname =  wordsReportNameDir + "/" + AlertUtility.getReplacesCharsByASCIIValue(reportName) + WORD_REPORT_EXT;
      else
         fname =  wordsReportNameDir + "/" + reportName + WORD_REPORT_EXT;
      
      
      if(debugLevel > 1)
        Log.debugLogAlways(className, "writeWordReport", "", "", "wordReportPath = " + fname);

     
      String repPath = "";
      // A name with "/" becomes a subdirectory plus file name. Example: reportName "daily/cpu"
      // gives <dir>/daily, created here, and the file <dir>/daily/cpu.rtf. Only the first two
      // parts returned by split are used.
      if (reportName.indexOf("/") > -1) {
        String[] strArr = rptUtilsBean.split(reportName, "/");
        repPath = wordsReportNameDir + "/" + strArr[0];
        if (!isInsideDir(wordsReportNameDir, repPath))
        {
          Log.errorLog(className, "writeWordReport", "", "", "Report path " + repPath + " is outside of " + wordsReportNameDir + ". Returning false...");
          return false;
        }
        new File(repPath).mkdirs();
        fname = repPath + "/" + strArr[1] + WORD_REPORT_EXT;
      }
      
      // Final containment check on the full file path after any subdirectory step. A name such as
      // "../other" resolves outside the report directory and the method returns false before any
      // file is created.
      if (!isInsideDir(wordsReportNameDir, fname))
      {
        Log.errorLog(className, "writeWordReport", "", "", "Report file " + fname + " is outside of " + wordsReportNameDir + ". Returning false...");
        return false;
      }
      
      File file = new File(fname);
      if (!file.exists()) {
        file.createNewFile();
      }
      
      // The writer binds the document to the file stream; the header and the automatic TOC entry
      // setting are applied before open().
      RtfWriter2 rtfWriter = RtfWriter2.getInstance(document, new FileOutputStream(file));
      document.setHeader(SaveWordReportUtils.AddHeader(debugLevel));
      rtfWriter.setAutogenerateTOCEntries(true);
	  // open the document for writing
	  document.open();
      // code to get time zone
      TimeZone tz = ExecutionDateTime.getSystemTimeZone();
     
      // creating a paragraph to display date and time
      String stringCDobStart = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startDateTime), "MM/dd/yy HH:mm:ss", tz);
      // Both bounds are parsed as long timestamps and formatted MM/dd/yy HH:mm:ss in the system
      // time zone; a non-numeric string throws and the catch returns false.
      String stringCDobEnd = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endDateTime), "MM/dd/yy HH:mm:ss", tz);
      
       if (stringCDobStart != null && stringCDobStart.length() != 0 && stringCDobEnd != null && stringCDobEnd.length() != 0)
          dtRange = stringCDobStart + " To " + stringCDobEnd;

      boolean createheader = false;
      // The title text depends on where the report came from. Scheduler names keep the part before
      // "@^@", panel names drop everything from the last "!", and each has "*_percentage_*" shown
      // as "%". Example: panel name "CPU*_percentage_*!123" gives the title "CPU%".
      if(reportDataDTO.isReportsFromSchduler())
        {
          String subReport = rptUtilsBean.split(reportName,"@^@")[0];
		  createheader = SaveWordReportUtils.createTitleOfPage(debugLevel, document, userName, product, subReport.replace("*_percentage_*", "%"), dtRange);
        }
        else if(reportDataDTO.isFromPanel())
        {
          int ind = reportName.lastIndexOf("!");
          if(ind != -1)
          {
              createheader = SaveWordReportUtils.createTitleOfPage(debugLevel, document, userName, product, reportName.substring(0, ind).replace("*_percentage_*", "%"), dtRange);
          }
          else
          {
              createheader = SaveWordReportUtils.createTitleOfPage(debugLevel, document, userName, product,reportName.replace("*_percentage_*", "%"), dtRange);
          }
        }
        else
        {
         createheader = SaveWordReportUtils.createTitleOfPage(debugLevel, document, userName, product, reportName.replace("*_percentage_*", "%"), dtRange);
        }
         
      // A title page failure ends the write with false; the finally block closes the document.
      if (createheader == false)
      {
        Log.errorLog(className, "writeWordReport", "", "", "Not able to create report title. Returning false...");
        return false;
      }

      // The title page stands alone; the summary chapter starts on a new page.
      document.newPage();
      
      //enter first Chapter
      if (enterFirstChapter(document) == false)
      {
        Log.errorLog(className, "writeWordReport", "", "", "Not able to enter first chapter. Returning false...");
        return false;
      }
      
      // Without charts no graph chapters are written and the document goes from summary straight
      // to terminology.
      if (includechart == true)
      {
        if (enterChaptersForEachGraph(document, timeBasedTestRunData) == false)
        {
          Log.errorLog(className, "writeWordReport", "", "", "Not able to enter chapter for each graph. Returning false...");
          return false;
        }
      }
      // prname must be set before the terminology chapter and the footer, which both read it.
      prname = getProductName(product);
      
      // For the NDE or NO product codes and for continuous mode the document ends without the
      // terminology chapter.
      if(product.equalsIgnoreCase("NDE") || isContiniousMode || product.equalsIgnoreCase("NO"))
        { }
        else
        {
           // The terminology chapter takes the next number after the last graph chapter.
           chapterNum++;
           document.newPage();
         if (enterLastChapter(document) == false)
          {
            Log.errorLog(className, "writeWordReport", "", "", "Not able to enter last chapter. Returning false...");
            return false;
          }
        }

      //setting footer
      document.setFooter(createFooter());
      //closing document
      document.close();
      
     
      // Elapsed time covers the whole write, from the method start to document.close().
      long testTimer = System.currentTimeMillis();
      if(debugLevel > 0)
         Log.debugLogAlways(className, "writeWordReport", "", "", "Total Time Taken In Method writeWordReport = " + (testTimer-startTimer) + " ms");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeWordReport", "", "", "Exception - ", e);
      return false;
    }
    finally
    {
      // Closes the document on early returns and exceptions; after the normal close above, isOpen
      // is false and nothing more happens.
      if (document != null && document.isOpen())
        document.close();
    }
    return true;
  }
  
  /**
   * Adds one chapter per report set (or per index when charts are split per index).
   * @return false if an exception occurs
   */
  public boolean enterChaptersForEachGraph(Document document, TimeBasedTestRunData timeBasedTestRunData)
  {
    ArrayList reportTemplateGraphInfoList = null;
    ReportTemplateGraphInfo templateGraphInfo = null;
    PercentileDataDTO percentileData[] = null;
    // reportCounter is passed to enterChapterForEachGraphInner, which only logs it; numbering in
    // the document comes from chapterNum.
    int reportCounter = 0;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "EnterChaptersForEachGraph", "", "", "Method Called.");
      
      reportCounter = 0;
      reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();
      percentileData = reportTemplateDTO.getArrPercentileDataDTO();
      // Report sets are written in template list order, each starting on a new page inside the
      // chapter writers.
      for (int j = 0; j < reportTemplateGraphInfoList.size(); j++)
      {

        templateGraphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(j);
        ArrayList graphInfoList = templateGraphInfo.getGraphInformationList();

        // A report set with no graph information had no data in the window; it is skipped and
        // consumes no chapter number.
        if (graphInfoList == null || graphInfoList.size() == 0)
        { 
          // It means there is no data and graph in given time duration of this RS
          Log.errorLog(className, "enterChaptersForEachGraph", "", "", "graphInfoList is null for report set   ." + templateGraphInfo.getGraphName());
          continue;
        }
        // In case of multicharts we want to create seperate chart for each indivdual index 
        if(templateGraphInfo.getReportHighChartOptions().isChartPerIndices())
        {
          // With one chart per index, each graph in the set gets its own chapter. Example: a set
          // with three indices after chapter 2 produces chapters 3, 4 and 5.
          for (int k = 0; k < graphInfoList.size(); k++)
          {
            chapterNum++;
            //Call for chapter for each graph 
            enterInnerChapterForEachUniqueGraph(timeBasedTestRunData, document, templateGraphInfo, k);
            reportCounter++;
          }
          
          continue;
        }
        //Call for chapter for each graph 
        chapterNum++;
        // Other sets get one chapter for the whole set; chapterNum is raised before the call so
        // the heading shows the new number.
        enterChapterForEachGraphInner(timeBasedTestRunData, document, templateGraphInfo, percentileData, reportCounter);
        reportCounter++;
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }
  
  /**
   * Writes one chapter for a single graph k of a set: heading, optional description block, the
   * chart image, and a one-row stats table shaped by graph type. Any missing key, percentile data,
   * unknown graph type or exception ends the chapter early with whatever was already added.
   */
  private void enterInnerChapterForEachUniqueGraph(TimeBasedTestRunData timeBasedTestRunData, Document document, ReportTemplateGraphInfo templateGraphInfo, int k)
  {
    try 
    {
        document.newPage();
        String graphName = "";
        ArrayList graphInfoList = templateGraphInfo.getGraphInformationList();
        GraphInformation graphInfo = (GraphInformation) graphInfoList.get(k);
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        // Derived graphs carry their own name; other graphs are named by looking up their unique
        // key in graphNames.
        if (graphInfo.isDerived())
        {
          graphName = graphInfo.getDerGraphName();
        }
        else
        {
          graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
          if (graphUniqueKeyDTO == null)
          {
            Log.errorLog(className, "enterInnerChapterForEachUniqueGraph", "", "", "graphUniqueKeyDTO is null.");
            return;
          }
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        }
        // A graph missing from the run yields no name; the set's template graph name, after
        // validateTemplateGraphName, is used instead.
        if (graphName == null || graphName.equalsIgnoreCase(""))
        {
          //Case: graph might be deleted by the user in his testRun and that is why grap name might be null.
          graphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
        }
      // Heading text is the chapter number and graph name, for example " 4   Hits".
      document.add(SaveWordReportUtils.mainHeading(debugLevel, " "+chapterNum + "   " + graphName));
      String[][] stringArr = null;
      byte scale = 0;
      int rowIndex = 0;
      boolean isSlabGraph = false;
      int maxSlab = 0;
      // chartType and graphType select the image file name and the table layout below.
      int chartType = templateGraphInfo.getChartType();
      int graphType = templateGraphInfo.getGraphType();
    
      //Only add below content in case product is not NDE/NO and not continuous mode
      if(!product.equalsIgnoreCase("NDE") && !reportDataDTO.isCountinousMode() && !product.equalsIgnoreCase("NO"))
      {
        // Descriptions and view type are added unless the product is NDE or NO or the DTO reports
        // continuous mode.
        addEntryInCaseNotNDE(document, templateGraphInfo, graphInfoList, chartType, graphType);
      }
      
      Image img;
      String imgPath = null;
      
      // The per-index image name ends in graphType and chartType, for example
      // netstorm_<name>_0_2.png for graphType 0 and chartType 2. Image.getInstance throws when
      // that file is missing, so the chapter ends after the heading.
      imgPath = ReportUtils.getWordReportDirPath(numTestRun) + "/wordReports/" + reportName + "/netstorm_" + rptUtilsBean.doReplaceName(graphName) + "_" + graphType + "_" + chartType + ".png";

      img = Image.getInstance(imgPath);
      document.add(blankLineMinor());
      document.add(img);
      
      stringArr = null;
      // scale holds 1 only when the set's scale value is 1, otherwise 0, and tells the table
      // builder whether a Scale column exists.
      if (templateGraphInfo.getScaleValue() == 1)
        scale = templateGraphInfo.getScaleValue();

      GraphStats graphStatsObj = null;
       
      if (graphType == ReportUtils.NORAMAL_GRAPH)
      {
        // The Scale column appears only when scaling is on and the chart is not a tile chart: 9
        // columns with it, 8 without. rowIndex then points at the first header column after Color
        // and, if present, Scale.
        if (templateGraphInfo.getScaleValue() == 1 && chartType != ReportUtils.TILE_CHART)
        {
          stringArr = new String[3][9];
          stringArr[0][1] = "Scale";
          rowIndex = 2;
        }
        else
        {
          stringArr = new String[3][8];
          rowIndex = 1;
        }
        stringArr[0][0] = "Color";
        stringArr[0][rowIndex++] = "Metrics Name";
        stringArr[0][rowIndex++] = "Min";
        stringArr[0][rowIndex++] = "Max";
        stringArr[0][rowIndex++] = "Avg";
        stringArr[0][rowIndex++] = "Std-Dev";
        stringArr[0][rowIndex++] = "Last";
        stringArr[0][rowIndex++] = "Samples";
        graphStatsObj = null;


        // Stats come from the derived graph number or from the unique key; a null result throws on
        // the next line and the catch ends the chapter.
        if (graphInfo.isDerived())
         graphStatsObj = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInfo.getDerGraphNum());
        else
         graphStatsObj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        
        double minimum = graphStatsObj.getMinData();
        double maximum = graphStatsObj.getMaxData();
        double average = graphStatsObj.getAvgData();
        double last = graphStatsObj.getLastSample();
        double std = graphStatsObj.getStdDev();
        //graph info 
        rowIndex = 0;
        
        // Data row 2 starts with color index "0"; the scale factor "1.000" follows only when the
        // Scale column exists.
        stringArr[2][rowIndex++] ="0";
        
        if (templateGraphInfo.getScaleValue() == 1 && chartType != ReportUtils.TILE_CHART)
        {
          stringArr[2][rowIndex++] ="1.000" ;
        }
        stringArr[2][rowIndex++] = graphName;
        stringArr[2][rowIndex++] = ReportUtils.getCommaSepratedData(minimum);
        stringArr[2][rowIndex++] = ReportUtils.getCommaSepratedData(maximum);
        stringArr[2][rowIndex++] = ReportUtils.getCommaSepratedData(average);
        stringArr[2][rowIndex++] = ReportUtils.getCommaSepratedData(std);
        stringArr[2][rowIndex++] = ReportUtils.getCommaSepratedData(last);
        stringArr[2][rowIndex++] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
      }
      else if(graphType == ReportUtils.PERCENTILE_GRAPH) //PercentileStatsGraph
      {
        PercentileDataKey percentileDataKey = null;
        PercentileInfo percentileInfo = null;
        int arrPercntlGrphSetByRprtStngs[][] = templateGraphInfo.getArrPercentile();
        // The table width is taken from the first row of the percentile settings, one column per
        // percentile plus Color, Metrics Name and, when scaled, Scale.
        int numPercentile = arrPercntlGrphSetByRprtStngs[0].length;
        //Construct the percentileDataKey obj and extract percentileGraphData for this graphNum
        percentileDataKey = null;
        // Key type 0 selects percentile data; the slab branch below uses type 1. Derived graphs
        // are keyed by formula, others by unique key.
        if (graphInfo.isDerived())
          percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), null , graphInfo.getDerGraphFormula(), true, "CONTROLLER");
        else
          percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");

        percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());
        if (percentileInfo == null)
        {
          Log.errorLog(className, "enterInnerChapterForEachUniqueGraph", "", "", "percentileInfo is null");
          return;
        }
        //Fetching percentileGraphData from pentaileInfo
        double percentileData[] = percentileInfo.getArrPercentileData();
        if (percentileData == null)
        {
          Log.errorLog(className, "enterInnerChapterForEachUniqueGraph", "", "", "percentileGraphData is null for GraphName = " + graphName);
          return;
        }
        //Make String array for lower table
        rowIndex = 0;
        
        //Set the percentile value on String array
        if (templateGraphInfo.getScaleValue() == 1)
        {
          // Example without scaling and percentiles {50, 90, 95}: 5 columns, Color, Metrics Name,
          // then one per percentile.
          stringArr = new String[3][numPercentile + 3];
          stringArr[0][rowIndex++] = "Color";
          stringArr[0][rowIndex++] = "Scale";
          stringArr[0][rowIndex++] = "Metrics Name";
        }
        else
        {
          stringArr = new String[3][numPercentile + 2];
          stringArr[0][rowIndex++] = "Color";
          stringArr[0][rowIndex++] = "Metrics Name";
        }

        stringArr[2][0] = "0";
        
        if (templateGraphInfo.getScaleValue() == 1)
        {
          stringArr[2][1] ="1.000" ;
        }
        // rowIndex - 1 is the Metrics Name column: 2 with Scale, 1 without.
        stringArr[2][rowIndex - 1] = graphName;

        //inn case of multichart we want to show single graph wise data
        int localChartIndex  = k;
        // k is clamped to the last row of the percentile settings. Example: settings with 2 rows
        // and k = 4 use row 1.
        if(k > (arrPercntlGrphSetByRprtStngs.length - 1))
          localChartIndex = (arrPercntlGrphSetByRprtStngs.length - 1);

        for (int i = 0; i < arrPercntlGrphSetByRprtStngs[localChartIndex].length; i++)
        {
          //It will return the PercentileNumber ranged from 1-99
          int percentileNumber = arrPercntlGrphSetByRprtStngs[localChartIndex][i];
          String colName = PatternUtils.getOrdinalSuffixOf(percentileNumber);
          if (debugLevel > 2)
            Log.debugLogAlways(className, "enterInnerChapterForEachUniqueGraph", "", "", "percentileNumber = " + percentileNumber);
          stringArr[0][rowIndex++] = colName;

          // percentileData is indexed by the percentile number itself, so the 95th percentile is
          // read from percentileData[95].
          double value = percentileData[percentileNumber];
          stringArr[2][rowIndex - 1] = ReportUtils.getCommaSepratedData(value);
        }
      }
      else if (graphType == ReportUtils.SLABCOUNT_GRAPH)//SLABCountGraph
      {
        isSlabGraph = true;
        //Construct the percentileDataKey obj and extract percentileGraphData for this graphNum
        PercentileDataKey percentileDataKey = null;
        PercentileInfo percentileInfo = null;
        percentileDataKey = null;
        if (graphInfo.isDerived())
         percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null , graphInfo.getDerGraphFormula(), true, "CONTROLLER");
        else
         percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");

        percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, reportTemplateDTO.getArrPercentileDataDTO());
        if (percentileInfo == null)
        {
          Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
          return;
        }
        //Fetching slabData from pentaileInfo
        double slabData[] = percentileInfo.getArrPercentileData();
        if (slabData == null)
        {
          Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "slabGraphData is null for GraphName = " + graphName);
          return;
        }

        // Slab labels give both the column count and the headers; the table is sized only after
        // they are known.
        String slabInfo[] = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
         int slabCount = slabInfo.length;
        maxSlab = slabCount;

        rowIndex = 0;
        
        if (templateGraphInfo.getScaleValue() == 1)
        {
          stringArr = new String[3][slabCount + 3];
          stringArr[0][rowIndex++] = "Color";
          stringArr[0][rowIndex++] = "Scale";
          stringArr[0][rowIndex++] = "Metrics Name";

          stringArr[2][0] = "0";
          stringArr[2][1] = "1.000";

          stringArr[2][rowIndex - 1] = graphName;
        }
        else
        {
          stringArr = new String[3][slabCount + 2];
          stringArr[0][rowIndex++] = "Color";
          stringArr[0][rowIndex++] = "Metrics Name";

          stringArr[2][0] = "0";
          stringArr[2][rowIndex - 1] = graphName;
        }

        //Set the slab value on String array
        for (int i = 0; i < slabCount; i++)
        {
          String slab = slabInfo[i];
          // Labels longer than 40 characters are cut to their first 40 so the header row stays
          // narrow.
          if (slab.length() > 40)
            stringArr[0][rowIndex++] = slab.substring(0, 40);
          else
            stringArr[0][rowIndex++] = slab;
          
          // Slab counts are truncated to int before formatting, so 12.9 is shown as 12.
          int slabCurve = (int)slabData[i];
          stringArr[2][rowIndex - 1] = rptUtilsBean.convertCommaSeparatorToNumber(slabCurve + "");
        }
      }
      else
      {
        Log.errorLog(className, "enterInnerChapterForEachUniqueGraph", "", "", "Graph type is wrong");
        return;
      }
      
      String graphNameArray = "";
      //Fill the String array color and metrics name for all metrics
      for (int j = 0; j < stringArr[0].length; j++)
      {
        if (j != 1)
          stringArr[1][j] = " ";
        else
        {
          if (graphName.indexOf("-") > -1)
            graphNameArray = graphName.substring(0, graphName.lastIndexOf("-"));
          else
            graphNameArray = graphName;

          stringArr[1][j] = graphNameArray;
        }
      }
      
      Table table = null;
      // Normal and slab tables share one builder, with the slab flag and slab count; percentile
      // tables use their own builder. removeNull drops the unused null cells first.
      if (graphType == ReportUtils.NORAMAL_GRAPH || graphType == ReportUtils.SLABCOUNT_GRAPH)
        table = ReportGraphUtils.AddLowerTable(removeNull(stringArr), isSlabGraph, scale, maxSlab);
      else  //percentileGraph
        table = ReportGraphUtils.AddLowerTableforpercentile(removeNull(stringArr), true, templateGraphInfo.getArrPercentile()[0].length, scale);
          
      document.add(table);
     }
     catch (Exception e)
     {
       Log.stackTraceLog(className, "enterInnerChapterForEachUniqueGraph", "", "", "Exception -", e);
     }
  }

    /**
     * Flattens a multi-layout set into graphInfoList: each sub-chart list is sorted by average,
     * cut to the active top or bottom count, and its leading graphs appended in sub-chart order.
     * The reportTemplateDTO argument is not read. An exception stops the merge and leaves
     * graphInfoList with what was appended so far.
     */
    public static void mergeAllGraphInformationForMultiLayout(ReportTemplateGraphInfo templateGraphInfo, ArrayList<GraphInformation> graphInfoList, ReportTemplateDTO reportTemplateDTO, TimeBasedTestRunData timeBasedTestRunData)
  {
    try
    {
      ReportTemplateGraphInfo multiLayoutTemplInfo = null;
      ArrayList multiGraphsList = templateGraphInfo.getGraphInfoMultiList();
      for (int g = 0; g < multiGraphsList.size(); g++)
      {
        /// getting graphInfo for each chart
        multiLayoutTemplInfo = new ReportTemplateGraphInfo();
        multiLayoutTemplInfo.setGraphInformationList((ArrayList) multiGraphsList.get(g));
        //Sorting avg by grouping same subGraph name
        ReportGraphUtils.sortAvgValuesForGraph(multiLayoutTemplInfo, timeBasedTestRunData, false, true);
        int count = multiLayoutTemplInfo.getGraphInformationList().size();

        // A set-level filter with operator "5" or "6" caps the rows per sub-chart at the filter
        // value. Example: 10 graphs and value 3.7 give count 3, since 10 > 3.7 and (int) 3.7 is 3.
        if(templateGraphInfo.getEnableFilter()){
          if(templateGraphInfo.getFilterOperator().equals("5") || templateGraphInfo.getFilterOperator().equals("6")){
            double value = templateGraphInfo.getFilterValue();
            if (count > value)
              count = (int) value;
          }
        } else if(ReportGraphUtils.getFilterValueOperator() != null) {
          int oper = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
          float value = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
          if((oper == ReportUtils.TOP || oper == ReportUtils.BOTTOM) && (count > value))
            count = (int)value;
        }

        ArrayList allGraphInfo = multiLayoutTemplInfo.getGraphInformationList();
        // Only the first count entries of each sorted sub-chart list are kept.
        for (int k = 0; k < count; k++)
          ((ArrayList) graphInfoList).add(allGraphInfo.get(k));
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "mergeAllGraphInformationForMultiLayout", "", "", "Exception - ", ex);
    }
  }
  
  
  /**
   * Writes one chapter for a whole report set: heading, optional descriptions, the chart image or
   * images, then a stats table for normal, percentile or slab graphs. A missing image file returns
   * before any table is added; failures inside one table branch are logged and the chapter keeps
   * what it already has.
   */
  private void enterChapterForEachGraphInner(TimeBasedTestRunData timeBasedTestRunData, Document document, ReportTemplateGraphInfo templateGraphInfo,
                                             PercentileDataDTO[] percentileData, int reportCounter)
  { 
    String graphFileName = null;
    int graphType = -1;
    int chartType = -1;
    ArrayList graphInfoList = null;
    String stringArr[][] = null;
    
    try
    { 
      if (debugLevel > 0)
        Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "Method Called. templateGraphInfo = " + templateGraphInfo + ", reportCounter = " + reportCounter);
      
      document.newPage();
      // The sanitized set name forms the image file name for single-chart sets.
      graphFileName = rptUtilsBean.doReplaceName(templateGraphInfo.getGraphName());
      graphType = templateGraphInfo.getGraphType();
      chartType = templateGraphInfo.getChartType();
      graphInfoList = templateGraphInfo.getGraphInformationList();

      document.add(SaveWordReportUtils.mainHeading(debugLevel, " "+chapterNum + "   " + templateGraphInfo.getGraphName()));

      //Only add below content in case product is not NDE/NO and not continuous mode
      if(!product.equalsIgnoreCase("NDE") && !reportDataDTO.isCountinousMode() && !product.equalsIgnoreCase("NO"))
      {
        addEntryInCaseNotNDE(document, templateGraphInfo, graphInfoList, chartType, graphType);
      }
      
      Image img;
      String imgPath = null;
     
      // Multi-layout sets have one image per sub-chart, named with the sub-chart index appended,
      // for example netstorm_<name>0.png and netstorm_<name>1.png.
      if (chartType == ReportUtils.MULTILAYOUT_CHART)
      {
        Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", " chart type is  =  MULTILAYOUT_CHART");

        for (int g = 0; g < templateGraphInfo.getGraphInfoMultiList().size(); g++)
        {
          imgPath = ReportUtils.getWordReportDirPath(numTestRun) + "/wordReports/" + reportName + "/netstorm_" + rptUtilsBean.doReplaceName(templateGraphInfo.getGraphName()) + g + ".png";

          File imgFile = new File(imgPath);
          // One missing sub-chart image ends the whole chapter; the remaining images and the table
          // are not added.
          if (!imgFile.exists())
          {
            if (debugLevel > 0)
              Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "imgPath = " + imgPath + " does not exist.");
            return;
          }
          try 
          {  
            int graphSize  = templateGraphInfo.getGraphInfoMultiList().size();
             
            // Layout depends on the number of sub-charts. Up to 3: images one after another. 4 to
            // 6: a blank line before every even index above 0. Example with 5: images 0 and 1, a
            // blank line, 2 and 3, a blank line, 4. 7 or more: a blank line before every index
            // divisible by 3.
            if(g < 3 && graphSize <= 3)              
            {
              img = Image.getInstance(imgPath);
              document.add(img);
            }//using this condition for add two graph in same row
            else if((graphSize) >= 4 &&  graphSize < 7)
            {
              if (g > 0 && (g == ((g / 2))*2) )
              {
                document.add(blankLineMinor());
                img = Image.getInstance(imgPath);
                document.add(img);
              }
              else
              {
                img = Image.getInstance(imgPath);              
                document.add(img);
              }
            }//three graphs in a row when there are 7 or more
            else if( graphSize >= 7 )
            {
               if (g > 0 && (g == ((g / 3))*3) )
              {
                document.add(blankLineMinor());
                img = Image.getInstance(imgPath);
                document.add(img);
              }
              else
              {
                img = Image.getInstance(imgPath);              
                document.add(img);
              }
            }
            
              
          }
          catch (Exception ex)
          {
            Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception", ex);
          }
          // Each sub-chart image file is deleted after it is added to the document.
          imgFile.delete();
        }
      }
      else
      { 
         // Alert reports read the image from the alert report directory under the work path;
         // others use the test run's word report directory, matching createWordReportDirectory.
         if (reportDataDTO.isFromAlert())
          imgPath = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/alert/reports/wordReports/" + reportName + "/netstorm_" + graphFileName + ".png";
         else
          imgPath = ReportUtils.getWordReportDirPath(numTestRun) + "/wordReports/" + reportName + "/netstorm_" + graphFileName + ".png";

        File imgFile = new File(imgPath.trim());
        if (!imgFile.exists())
        {  
          if (debugLevel > 0)
            Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "imgPath = " + imgPath + " does not exist.");
          return;
        }
        
        if(reportDataDTO.isReportsFromSchduler() && reportDataDTO.getNumAddGraphImageInSchMailBody() != -1)
        {
          // For scheduler reports with an image limit other than -1, the set's name and
          // web-relative image path are recorded until the list reaches that limit. Example: limit
          // 2 keeps the first two report sets that reach this point, and later sets are not added.
          HashMap<String, String> topNImagesPathAndGraphName = new HashMap<>();
          if(topNImagesPathForScheduler == null)
          {
            topNImagesPathForScheduler = new ArrayList<>();
          }
          // making list only till top n 
          if(topNImagesPathForScheduler.size() != reportDataDTO.getNumAddGraphImageInSchMailBody())
          {
            String schImagePath = "/logs/TR" + numTestRun + "/reports/wordReports/" + reportName + "/netstorm_" + graphFileName + ".png"; 
            topNImagesPathAndGraphName.put("rptSetName", templateGraphInfo.getGraphName());
            topNImagesPathAndGraphName.put("imgPath", schImagePath);
            topNImagesPathForScheduler.add(topNImagesPathAndGraphName);
          }
        }

        try 
        {
          img = Image.getInstance(imgPath);
          document.add(blankLineMinor());
          document.add(img);
         
        }
        catch (Exception ex) 
        {
          Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", ex);
        }
      }

       // A major blank line separates the image from the stats table.
       document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
     
      Table table = null;
      
      if (graphType == ReportUtils.NORAMAL_GRAPH)
      {
        try
        {
          byte scaleLocal = 0;
          // Multi-layout sets are flattened and already cut per sub-chart, so the filter caps
          // below skip them; other sets are sorted here only when charts were not drawn.
          if (chartType == ReportUtils.MULTILAYOUT_CHART)
          {
            //creating single array list for performing operations
            ArrayList<GraphInformation> allGraphInfo = new ArrayList<GraphInformation>();
            mergeAllGraphInformationForMultiLayout(templateGraphInfo, allGraphInfo, reportTemplateDTO, timeBasedTestRunData);
            templateGraphInfo.setGraphInformationList(allGraphInfo);
          }
          else if (!reportDataDTO.getIncludechart())
          {
            //Sorting avg by grouping same subGraph name
            ReportGraphUtils.sortAvgValuesForGraph(templateGraphInfo, timeBasedTestRunData, false, true);
          }
          // graphInfoList is reread because the steps above may replace or reorder the set's list.
          graphInfoList = templateGraphInfo.getGraphInformationList();
          int count = graphInfoList.size();
          
          if(templateGraphInfo.getEnableFilter() && chartType != ReportUtils.MULTILAYOUT_CHART){
            if(templateGraphInfo.getFilterOperator().equals("5") || templateGraphInfo.getFilterOperator().equals("6")){
              double value = templateGraphInfo.getFilterValue();
              if (count > value)
                count = (int) value;
            }
          } else if(ReportGraphUtils.getFilterValueOperator() != null && chartType != ReportUtils.MULTILAYOUT_CHART) {
            int oper = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
            float value = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
            if((oper == ReportUtils.TOP || oper == ReportUtils.BOTTOM) && (count > value))
              count = (int)value;
          }
          
          // A count of 0 means nothing survived the filter; no groups are built and the chapter
          // has no table.
          if (count != 0)
          {
            // Groups the first count graphs by group name; each key maps to indexes into
            // graphInfoList, and the table gets one group row per key.
            Map groupWiseMap = ReportGraphUtils.getGraphOrderInReportSet(templateGraphInfo, count, graphNames);
            Set rptSetKeys = groupWiseMap.keySet();

            int localRowIndex = 1;
            // Rows are sized as header plus one per graph plus one per group. Example: 5 graphs in
            // 2 groups give 8 rows. Rows left null by skipped graphs are dropped later by
            // removeNull.
            if (templateGraphInfo.getScaleValue() == 1 && chartType != ReportUtils.TILE_CHART)
            {
              scaleLocal = templateGraphInfo.getScaleValue();
              stringArr = new String[count + 1 + rptSetKeys.size()][9];

              // localRowIndex starts at 1, so "localRowIndex++ - 1" writes columns 0, 1, 2 and so
              // on in turn.
              stringArr[0][localRowIndex++ - 1] = "Color";
              stringArr[0][localRowIndex++ - 1] = "Scale";
              stringArr[0][localRowIndex++ - 1] = "Metrics Name";
              stringArr[0][localRowIndex++ - 1] = "Min";
              stringArr[0][localRowIndex++ - 1] = "Max";
              stringArr[0][localRowIndex++ - 1] = "Avg";
              stringArr[0][localRowIndex++ - 1] = "Std-Dev";
              stringArr[0][localRowIndex++ - 1] = "Last";
              stringArr[0][localRowIndex++ - 1] = "Samples";
            }
            else
            {
              stringArr = new String[count + 1 + rptSetKeys.size()][8];

              stringArr[0][localRowIndex++ - 1] = "Color";
              stringArr[0][localRowIndex++ - 1] = "Metrics Name";
              stringArr[0][localRowIndex++ - 1] = "Min";
              stringArr[0][localRowIndex++ - 1] = "Max";
              stringArr[0][localRowIndex++ - 1] = "Avg";
              stringArr[0][localRowIndex++ - 1] = "Std-Dev";
              stringArr[0][localRowIndex++ - 1] = "Last";
              stringArr[0][localRowIndex++ - 1] = "Samples";
            }

            int index = 1;
            // The derived data processor is pointed at this time-based data before derived graph
            // stats are read in the loop.
            timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
            GraphStats graphStatsObj = null;
            String graphName = null;
            GraphUniqueKeyDTO graphUniqueKeyDTO = null;

            for (Object groupNameObj : rptSetKeys)
            {
              String groupName = (String) groupNameObj;
              ArrayList graphList = (ArrayList) groupWiseMap.get(groupName);

              // With a query service report, one group row carrying the set name is written, then
              // the service response fills the rows below it, and the loop ends after the first
              // group.
              if (templateGraphInfo.getNfQueryParamReport() != null) //If nfProduct is selected on report panel
              {
                String graphNameVal = templateGraphInfo.getGraphName();

                for (int i = 0; i < stringArr[index].length; i++)
                { //set graph name on metrics name column 
                  if (i != 1)
                    stringArr[index][i] = " ";
                  else
                    stringArr[index][1] = graphNameVal;
                }
                index++;

                stringArr =  getGraphStatsForLowerpanelByNFdb(templateGraphInfo, stringArr, index, graphStatsObj);
                break;
              }
              else
              {
                // Group rows hold " " in each cell except column 1, which the table builder then
                // spans across the remaining columns.
                String itemName = groupName;
                for (int i = 0; i < stringArr[index].length; i++)
                { //set group name on metrics name column 
                  if (i != 1)
                    stringArr[index][i] = " ";
                  else
                    stringArr[index][1] = itemName;
                }
                index++;
                
                for (int i = 0; i < graphList.size(); i++) 
                {
                  // The group map holds indexes into graphInfoList, so the stored order decides
                  // the row order.
                  int graphIndex = (Integer)graphList.get(i);
                  GraphInformation graphInfo = (GraphInformation) graphInfoList.get(graphIndex);
                  
                  if (graphInfo.isDerived())
                  {
                    graphStatsObj = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInfo.getDerGraphNum());
                    graphName = graphInfo.getDerGraphName();
                  }
                  else
                  {
                    graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
                    if (graphUniqueKeyDTO == null)
                    {
                      Log.debugLogAlways(className, "MakeSummaryFileCenter", "", "", "graphUniqueKeyDTO is null.");
                      continue;
                    }
                    graphStatsObj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                    graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    // The raw graph name is adjusted for the key's stats type before it is shown.
                    graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName); 
                  }
                  if (graphName == null || graphName.equalsIgnoreCase(""))
                  {
                    //Case: graph might be deleted by the user in his testRun and that is why graph name might be null.
                    graphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
                  }
                  double minimum = graphStatsObj.getMinData();
                  double maximum = graphStatsObj.getMaxData();
                  double avg = graphStatsObj.getAvgData();
                  double last = graphStatsObj.getLastSample();
                  double std = graphStatsObj.getStdDev();
                  //graph info 
                  localRowIndex = 0;
                  // Column 0 holds the graph index as text, but the table builder colors rows by
                  // their position rather than by this value.
                  stringArr[index][localRowIndex++] = graphIndex + "";
                  if (templateGraphInfo.getScaleValue() == 1 && chartType != ReportUtils.TILE_CHART)
                  {
                    stringArr[index][localRowIndex++] = "1.000";
                    stringArr[index][localRowIndex++] = graphName;
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(minimum);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(maximum);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(avg);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(std);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(last);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                  }
                  else
                  {
                    stringArr[index][localRowIndex++] = graphName;
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(minimum);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(maximum);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(avg);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(std);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(last);
                    stringArr[index][localRowIndex++] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                  }
                  index++;
                }
              }
            }
            // A null table from the builder makes document.add throw, which this branch's catch
            // logs.
            table = ReportGraphUtils.AddLowerTable(removeNull(stringArr), false, scaleLocal, 0);
            document.add(table);
          }
          else
          {
            // No rows survive the filter, so no table is added. The chapter keeps its number.
          }
        }
        catch (Exception ex)
        {
          Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", ex);
        }
      }
      else if (graphType == ReportUtils.PERCENTILE_GRAPH)
      {
        try
        {
          PercentileDataKey percentileDataKey = null;
          PercentileInfo percentileInfo = null;
          int arrPercntlGrphSetByRprtStngs[][] = templateGraphInfo.getArrPercentile();
          int numPercentile = arrPercntlGrphSetByRprtStngs[0].length;
          byte scaleLocal = 0;
          int index = 1;

          // Percentile tables are sized from the full graph list, not a filtered count; rows are
          // header plus one per graph plus one per group.
          Map groupWiseMap = ReportGraphUtils.getGraphOrderInReportSet(templateGraphInfo, graphInfoList.size(), graphNames);
          Set rptSetKeys = groupWiseMap.keySet();
          if(templateGraphInfo.getScaleValue() == 1)
          {
            scaleLocal = templateGraphInfo.getScaleValue();
            stringArr = new String[graphInfoList.size() + 1 + rptSetKeys.size()][numPercentile + 3];
            stringArr[0][0] = "Color";
            stringArr[0][2] = "Metrics Name";
            stringArr[0][1] = "Scale";
          }
          else
          {
            stringArr = new String[graphInfoList.size() + 1 + rptSetKeys.size()][numPercentile + 2];
            stringArr[0][0] = "Color";
            stringArr[0][1] = "Metrics Name";
          }

          for (Object groupNameObj : rptSetKeys)
          {
            String groupName = (String) groupNameObj;
            ArrayList graphList = (ArrayList) groupWiseMap.get(groupName);
            // Each group adds a row with its name in column 1 and " " elsewhere, before the graphs
            // of that group.
            for (int i = 0; i < stringArr[index].length; i++)
            { //set group name on metrics name column 
              if (i != 1)
                stringArr[index][i] = " ";
              else
                stringArr[index][1] = groupName;
            }
            index++;

            for (int i = 0; i < graphList.size(); i++)
            {
              int graphIndex = (Integer)graphList.get(i);
              String graphName = null;
              GraphInformation graphInfo = (GraphInformation) graphInfoList.get(graphIndex);
              percentileDataKey = null;
              GraphUniqueKeyDTO graphUniqueKeyDTO = null;
              if (graphInfo.isDerived())
              {
                percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), null , graphInfo.getDerGraphFormula(), true, "CONTROLLER");
                graphName = graphInfo.getDerGraphName();
              }
              else
              {
                graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
                if (graphUniqueKeyDTO == null)
                {
                  Log.errorLog(className, "makeSummaryFileCenterPctl", "", "", "graphUniqueKeyDTO is null.");
                  continue;
                }
                percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
                graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
              }
              // Lookups use the percentile array passed in from the template DTO; a graph without
              // percentile data is skipped and its row stays null.
              percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, percentileData);
              if (percentileInfo == null)
              {
                Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                continue;
              }
              //Fetching percentileGraphData from pentaileInfo
              double percentileGraphData[] = percentileInfo.getArrPercentileData();
              if (percentileGraphData == null)
              {
                Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileGraphData is null for GraphName = " + graphName);
                continue;
              }

              int localRowIndex = 0;

              //Set the percentile value on String array
              stringArr[index][localRowIndex++] = graphIndex + "";
              if(templateGraphInfo.getScaleValue() == 1)
              {
                stringArr[index][localRowIndex++] = "1.000";
                stringArr[index][localRowIndex++] = graphName;
                // The graph index is clamped to the last settings row, so graphs beyond the number
                // of rows reuse the last row's percentile list.
                int localGraphIndex  = graphIndex;
                if(graphIndex > (arrPercntlGrphSetByRprtStngs.length - 1))
                  localGraphIndex = (arrPercntlGrphSetByRprtStngs.length - 1);

                for (int j = 0; j < arrPercntlGrphSetByRprtStngs[localGraphIndex].length; j++)
                {
                  //It will return the PercentileNumber ranged from 1-99
                  int percentileNumber = arrPercntlGrphSetByRprtStngs[localGraphIndex][j];
                  
                  String colName = PatternUtils.getOrdinalSuffixOf(percentileNumber);
                  
                  if (debugLevel > 2)
                    Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + percentileNumber);

                  // Header cells are rewritten for each graph; the last graph's percentile list
                  // decides the final headers.
                  stringArr[0][localRowIndex++] = colName;

                  double value = percentileGraphData[percentileNumber];
                  stringArr[index][localRowIndex - 1] = ReportUtils.getCommaSepratedData(value);
                }
              }
              else
              {
                stringArr[index][localRowIndex++] = graphName;

                int localGraphIndex  = graphIndex;
                if(graphIndex > (arrPercntlGrphSetByRprtStngs.length - 1))
                  localGraphIndex = (arrPercntlGrphSetByRprtStngs.length - 1);

                for (int j = 0; j < arrPercntlGrphSetByRprtStngs[localGraphIndex].length; j++)
                {
                  //It will return the PercentileNumber ranged from 1-99
                  int percentileNumber = arrPercntlGrphSetByRprtStngs[localGraphIndex][j];
                  String colName = PatternUtils.getOrdinalSuffixOf(percentileNumber);
                  if (debugLevel > 2)
                    Log.debugLogAlways(className, "EnterChapterForEachGraphInner", "", "", "percentileNumber = " + percentileNumber);

                  stringArr[0][localRowIndex++] = colName;

                  double value = percentileGraphData[percentileNumber];
                  stringArr[index][localRowIndex - 1] = ReportUtils.getCommaSepratedData(value);
                }
              }
              index++;
            }
          }
          // The percentile table builder receives the column count from the first settings row and
          // the scale flag.
          table = ReportGraphUtils.AddLowerTableforpercentile(removeNull(stringArr), true, numPercentile, scaleLocal);
          document.add(table);
        }
        catch (Exception ex)
        { 
          Log.stackTraceLog(className, "EnterChapterForEachGraphInner", "", "", "Exception - ", ex);
        }
      }
      else if (graphType == ReportUtils.SLABCOUNT_GRAPH)
      {
        try
        {
          PercentileDataKey percentileDataKey = null;
          PercentileInfo percentileInfo = null;
          GraphUniqueKeyDTO graphUniqueKeyDTO = null;
          String graphName = null;
          byte scaleLocal = 0;

          // Slab tables cannot be sized until the first graph's slab labels are read, so the array
          // is created inside the loop.
          Map groupWiseMap = ReportGraphUtils.getGraphOrderInReportSet(templateGraphInfo, graphInfoList.size(), graphNames);
          Set rptSetKeys = groupWiseMap.keySet();

          int index = 1;
          String slabInfo[] = null;
          for (Object groupNameObj : rptSetKeys)
          {
            String groupName = (String) groupNameObj;
            ArrayList graphList = (ArrayList) groupWiseMap.get(groupName);

            // Group rows are added for the second and later groups; the first group's row is
            // written when the array is created below.
            if (index > 1 && stringArr != null)
            {
              for (int i = 0; i < stringArr[index].length; i++)
              { //set group name on metrics name column
                if (i != 1)
                  stringArr[index][i] = " ";
                else
                  stringArr[index][1] = groupName;
              }
              index++;
            }

            for (int i = 0; i < graphList.size(); i++)
            {
              int graphIndex = (Integer)graphList.get(i);
              graphName = null;
              GraphInformation graphInfo = (GraphInformation) graphInfoList.get(graphIndex);

              percentileDataKey = null;

              if (graphInfo.isDerived())
              {
                percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null , graphInfo.getDerGraphFormula(), true, "CONTROLLER");
                graphName = graphInfo.getDerGraphName();
              }
              else
              {
                graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
                percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
                graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
              }

              percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, percentileData);

              if (percentileInfo == null)
              {
                Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "percentileInfo is null");
                continue;
              }
              //Fetching slabData from pentaileInfo
              double slabGraphData[] = percentileInfo.getArrPercentileData();
              if (slabGraphData == null)
              {
                Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "slabGraphData is null for GraphName = " + graphName);
                continue;
              }

              // The first graph with slab data sets the labels for the whole table and creates the
              // array with its first group row. If no graph yields slab data, slabInfo stays null,
              // the final table call throws and the catch logs it without a table.
              if (slabInfo == null)
              {
                slabInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
                int slabCount = slabInfo.length;
                
                if( templateGraphInfo.getScaleValue() == 1)
                {
                  scaleLocal = templateGraphInfo.getScaleValue();
                  stringArr = new String[graphInfoList.size() + 1 + rptSetKeys.size()][slabCount + 3];

                  stringArr[0][0] = "Color";
                  stringArr[0][2] = "Metrics Name";
                  stringArr[0][1] = "Scale";
                }
                else
                {
                  stringArr = new String[graphInfoList.size() + 1 + rptSetKeys.size()][slabCount + 2];
                  stringArr[0][0] = "Color";
                  stringArr[0][1] = "Metrics Name";
                }
                  
                for (int j = 0; j < stringArr[index].length; j++)
                { //set group name on metrics name column 
                  if (j != 1)
                    stringArr[index][j] = " ";
                  else
                    stringArr[index][1] = groupName;
                }
                index++;
              }

              int localRowIndex = 0;
              
              //Set the slab value on String array
              stringArr[index][localRowIndex++] = graphIndex + "";
              if (templateGraphInfo.getScaleValue() == 1)
              {
                stringArr[index][localRowIndex++] = "1.000";
                stringArr[index][localRowIndex++] = graphName;

                for (int j = 0; j < slabInfo.length; j++)
                {
                  String slab = slabInfo[j];
                  if (slab.length() > 40)
                    stringArr[0][localRowIndex++] = slab.substring(0, 40);
                  else
                    stringArr[0][localRowIndex++] = slab;
                  
                  // Each slab count is truncated to int before formatting.
                  stringArr[index][localRowIndex - 1] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[j] + "");
                }
              }
              else
              {
                stringArr[index][localRowIndex++] = graphName;

                for (int j = 0; j < slabInfo.length; j++)
                {
                  String slab = slabInfo[j];
                  if (slab.length() > 40)
                    stringArr[0][localRowIndex++] = slab.substring(0, 40);
                  else
                    stringArr[0][localRowIndex++] = slab;
                  
                  stringArr[index][localRowIndex - 1] = rptUtilsBean.convertCommaSeparatorToNumber((int)slabGraphData[j] + "");
                }
              }
              index++;
            }
          }
          // maxSlab for the builder is the number of slab labels read from the first graph with
          // data.
          table = ReportGraphUtils.AddLowerTable(removeNull(stringArr), true, scaleLocal, slabInfo.length);
          document.add(table);
        }
        catch (Exception ex)
        {
          Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", ex);
        }
      }
      else
        return ;
    }
    catch (DocumentException e)
    {
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception", e);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception", ex);
    }
  }
  
  /**
   * Queries the NF data service for the report set and appends a group row and one stats row per returned metric.
   * @return the list with the added rows
   */
  public ArrayList<String[]> getGraphStatsByNFdb(ReportTemplateGraphInfo templateGraphInfo, String graphNameVal, boolean flg, ArrayList<String[]> strList) 
  {
    // The NF query string is read from the set's query parameters; a set without them makes this
    // method throw on first use and the catch returns strList unchanged. One POST is sent per
    // group key in the loop, so callers that want a single request break after the first group.
    try 
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "genStatsDataForGraphs", "", "", "method called");
       StatsGraphDataDTO  statsGraphdata = null;
       StatsGraphReportSetDTO statsGraphReportData = null;
       String grpName = templateGraphInfo.getGraphName(); //for group name
       GraphStats graphStats = new GraphStats();

       Map groupWiseMap = ReportGraphUtils.getGraphOrderInReportSet(templateGraphInfo, templateGraphInfo.getGraphInformationList().size(), graphNames);
       Set rptSetKeys = groupWiseMap.keySet();
       for (String groupName : (Set<String>)rptSetKeys)
       {
          ArrayList graphList = (ArrayList) groupWiseMap.get(groupName); 
          if(statsGraphReportData == null)
            statsGraphReportData = new StatsGraphReportSetDTO();
            
          // The blank row built here goes into statsGraphReportData, which is not added to
          // strList.
          String[] blnkm = {"FFFFFF",grpName,"","","","","",""}; //this blank array for grp name on report name
          statsGraphdata = new StatsGraphDataDTO();
          statsGraphdata.setOtherData(blnkm);
          statsGraphReportData.addStatsGraphDataDTO(statsGraphdata);

          NFQueryParamReport nfQueryParam = templateGraphInfo.getNfQueryParamReport();
          String nfEnv = nfQueryParam.getEnvironment();
          String nfIndex = nfQueryParam.getIndexPattern();
          String nfQuery = nfQueryParam.getQuery();
          String nfMetricAggField = nfQueryParam.getMetricAggregationField();
          String nfBucketAggField = nfQueryParam.getGroupAggregationFields();
          String nfStatsType = nfQueryParam.getGraphStatsType();
          String nfURL = nfQueryParam.getHostPortValue();

          // gte and lte are the report window bounds sent as numbers in the request body.
          long gte = Long.parseLong(reportDataDTO.getStartDateTime());
          long lte = Long.parseLong(reportDataDTO.getEndDateTime());
          String clientConnectionKey = reportDataDTO.getClientConnectionKey();
          // The dashboard client for the current connection key supplies the query host when one
          // is registered; otherwise the host from the query parameters is used.
          WebDashboardClient dbClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
          int viewByValue = reportDataDTO.getViewByValue();
          // The interval is the view-by value followed by the first letter of viewBy in lower
          // case. Example: 5 and "Minutes" give "5m". A value of -1 (the unit alone, as Auto)
          // gives the window's own resolution in seconds.
          String viewBy = reportDataDTO.getViewBy().toLowerCase().charAt(0) + "";
          String interval = Integer.toString(viewByValue) + viewBy;
          if(viewByValue == -1)
            interval = TestRunDataType.getResolutionBasedOnStartAndEndTime(gte, lte, graphNames.getInterval(), debugLevel) + "s";
          WebDashboardDataRequestHandler wdReqHandler = new WebDashboardDataRequestHandler();

          JsonArray metricAgg = new JsonArray();
          JsonObject statsAgg = null;
          int id = 1;
          // Metric aggregations take ids 1, 2 and so on, one per comma-separated stats type; "NA"
          // gives a single avg. Example: "avg,max" gives ids 1 and 2, the timestamp bucket gets id
          // "3", and a group field, if any, gets "4".
          if(!nfStatsType.equals("NA"))
          {
            String[] metricAggregation = nfStatsType.split(",");
            for(String graphStatsType : metricAggregation)
            {
              statsAgg = new JsonObject();
              statsAgg.addProperty("id", id);
              statsAgg.addProperty("aggType", wdReqHandler.getNFGraphStatsType(graphStatsType)); //graphStatsType = sum, avg, count ,stddv
              statsAgg.addProperty("field",nfMetricAggField);
              metricAgg.add(statsAgg);
              id++;
            }
          }
          else
          {
            statsAgg = new JsonObject();
            statsAgg.addProperty("id", id);
            statsAgg.addProperty("aggType", "avg");
            statsAgg.addProperty("field",nfMetricAggField);
            metricAgg.add(statsAgg);
            id++;
          }
          // The timestamp terms bucket is first; a configured group field adds a second terms
          // bucket after it.
          JsonObject bucketAgg = new JsonObject();
          bucketAgg.addProperty("id", Integer.toString(id));
          bucketAgg.addProperty("aggType", "terms");
          bucketAgg.addProperty("field", "@timestamp");
          id++;
          JsonArray bucketAggArray = new JsonArray();
          bucketAggArray.add(bucketAgg);

          if(!"".equals(nfBucketAggField) && nfBucketAggField != null)
          {
            JsonObject bktAgg = new JsonObject();
            bktAgg.addProperty("id", Integer.toString(id));
            bktAgg.addProperty("aggType", "terms");
            bktAgg.addProperty("field", nfBucketAggField);
            id++;
            bucketAggArray.add(bktAgg);
          }

          String hostport = "";
          if(dbClient != null)
          {
            WDConfigurationDTO wDConfigurationDTO = dbClient.getwDConfigurationDTO();
            if(wDConfigurationDTO != null)
            {
              hostport = wDConfigurationDTO.getQueryHostPortValue();
            }
          }
          else
          {
            hostport = nfURL;
          }

          // The request goes to the unified_vis_data path on the chosen host as a JSON POST.
          String nfQueryString = hostport + "/unified_vis_data?isWebDashboard=true";
          URL url = new URL(nfQueryString);
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          conn.setRequestMethod("POST");
          conn.setRequestProperty("Content-Type", "application/json");
          conn.setRequestProperty("kbn-xsrf", "xyz");
          conn.setDoOutput(true);

          // The body carries the window, interval, environment, query, index pattern, both
          // aggregation arrays and the JVM default time zone ID.
          JsonObject obj = new JsonObject();
          obj.addProperty("gte", gte);
          obj.addProperty("lte", lte);
          obj.addProperty("interval", interval);
          obj.addProperty("env", nfEnv);
          obj.addProperty("query", nfQuery);
          obj.addProperty("indexPattern", nfIndex);
          obj.add("metricAggregation", metricAgg);
          obj.add("bucketAggregation", bucketAggArray);
          obj.addProperty("timeZone", TimeZone.getDefault().getID());

          Gson gson = new Gson();
          String jsonStr = gson.toJson(obj);
          // Write the JSON data to the connection
          OutputStream os = conn.getOutputStream();
          os.write(jsonStr.getBytes());
          os.flush();
          os.close();

          // A status other than 200 raises a RuntimeException, which the outer catch logs; rows
          // already added for earlier groups stay in strList.
          if (conn.getResponseCode() != 200) 
          {
            int responseCode = conn.getResponseCode();
            conn.disconnect();
            throw new RuntimeException("Failed : HTTP error code : " + responseCode);
          }

          InputStreamReader reader = new InputStreamReader(conn.getInputStream());
          JsonElement jelement = new JsonParser().parse(reader);
          reader.close();
          conn.disconnect();
          // Only an array response is read: its first element's visualizationData holds one object
          // per metric with vectorName, max, min, avg, stdDev, lastSample and sampleCount. Any
          // other shape adds no rows.
          if(jelement.isJsonArray())
          {
            jelement = jelement.getAsJsonArray().get(0).getAsJsonObject().get("visualizationData");
            JsonArray setData = jelement.getAsJsonArray();

            int setDataSize = setData.size();
            for(int i = 0; i < setDataSize; i++)
            {
              JsonObject setDataObj = setData.get(i).getAsJsonObject();
              String graphName = setDataObj.get("vectorName").getAsString();
              double max = setDataObj.get("max").getAsDouble();
              double min = setDataObj.get("min").getAsDouble();
              double avg = setDataObj.get("avg").getAsDouble();
              double stddev = setDataObj.get("stdDev").getAsDouble();
              double lastSample = setDataObj.get("lastSample").getAsDouble();
              Long sampleCount = setDataObj.get("sampleCount").getAsLong();

              graphStats.setAvgData(avg);
              graphStats.setMaxData(max);
              graphStats.setMinData(min);
              graphStats.setLastSample(lastSample);
              graphStats.setStdDev(stddev);
              graphStats.setCount(sampleCount);
              graphStats.setGraphName(graphName);

              String graphNameVal1 = graphName;

              // While flg is true, a group row with graphNameVal and " " cells is added once
              // before the first metric row, then flg is cleared.
              if(flg)
              {
                String[] strArr2 = new String[5];
                strArr2[0] = graphNameVal;
                strArr2[1] = " ";
                strArr2[2] = " ";
                strArr2[3] = " ";
                strArr2[4] = " ";
                flg = false;
                strList.add(strArr2);
              }
              // Metric rows have five columns, name, Min, Max, Avg and Samples, matching the
              // metrics summary header; the stats object is reused for each row.
              String[] strArr1 = new String[5];
              strArr1[0] = graphNameVal1; 
              strArr1[1] = ReportUtils.getCommaSepratedData(graphStats.getMinData());
              strArr1[2] = ReportUtils.getCommaSepratedData(graphStats.getMaxData());
              strArr1[3] = ReportUtils.getCommaSepratedData(graphStats.getAvgData());
              strArr1[4] = ReportUtils.getCommaSepratedData(graphStats.getCount());
              strList.add(strArr1);
            }
          }
        }
    }
    catch(Exception e) 
    {
       Log.stackTraceLog(className, "genStatsDataForGraphs", "", "", "Exception - ", e);
    }
    return strList;
  }

  /**
   * Queries the NF data service and fills the lower-panel table rows starting at the given row.
   * @return the filled table array
   */
  public String[][] getGraphStatsForLowerpanelByNFdb(ReportTemplateGraphInfo templateGraphInfo, String stringArr[][], int localRowIndex, GraphStats graphStatsObj)
  {
    // Sends the same request as getGraphStatsByNFdb but writes each returned metric as a row of
    // the lower-panel array, starting at localRowIndex and moving down one row per metric. The
    // graphStatsObj argument is not read. On failure the array is returned with the rows written
    // so far.
    try
    {
      NFQueryParamReport nfQueryParam = templateGraphInfo.getNfQueryParamReport();
      String nfEnv = nfQueryParam.getEnvironment();
      String nfIndex = nfQueryParam.getIndexPattern();
      String nfQuery = nfQueryParam.getQuery();
      String nfMetricAggField = nfQueryParam.getMetricAggregationField();
      String nfBucketAggField = nfQueryParam.getGroupAggregationFields();
      String nfStatsType = nfQueryParam.getGraphStatsType();
      String nfURL = nfQueryParam.getHostPortValue();
      GraphStats graphStats = new GraphStats();

      long gte = Long.parseLong(reportDataDTO.getStartDateTime());
      long lte = Long.parseLong(reportDataDTO.getEndDateTime());
      String clientConnectionKey = reportDataDTO.getClientConnectionKey();
      WebDashboardClient dbClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      int viewByValue = reportDataDTO.getViewByValue();
      String viewBy = reportDataDTO.getViewBy().toLowerCase().charAt(0) + "";
      String interval = Integer.toString(viewByValue) + viewBy;
      if(viewByValue == -1)
        interval = TestRunDataType.getResolutionBasedOnStartAndEndTime(gte, lte, graphNames.getInterval(), debugLevel) + "s";
      WebDashboardDataRequestHandler wdReqHandler = new WebDashboardDataRequestHandler();

      JsonArray metricAgg = new JsonArray();
      JsonObject statsAgg = null;
      int id = 1;
      if(!nfStatsType.equals("NA"))
      {
        String[] metricAggregation = nfStatsType.split(",");
        for(String graphStatsType : metricAggregation)
        {
          statsAgg = new JsonObject();
          statsAgg.addProperty("id", id);
          statsAgg.addProperty("aggType", wdReqHandler.getNFGraphStatsType(graphStatsType)); //graphStatsType = sum, avg, count ,stddv
          statsAgg.addProperty("field",nfMetricAggField);
          metricAgg.add(statsAgg);
          id++;
        }
      }
      else
      {
        statsAgg = new JsonObject();
        statsAgg.addProperty("id", id);
        statsAgg.addProperty("aggType", "avg");
        statsAgg.addProperty("field",nfMetricAggField);
        metricAgg.add(statsAgg);
        id++;
      }
      JsonObject bucketAgg = new JsonObject();
      bucketAgg.addProperty("id", Integer.toString(id));
      bucketAgg.addProperty("aggType", "terms");
      bucketAgg.addProperty("field", "@timestamp");
      id++;
      JsonArray bucketAggArray = new JsonArray();
      bucketAggArray.add(bucketAgg);

      if(!"".equals(nfBucketAggField) && nfBucketAggField != null)
      {
        JsonObject bktAgg = new JsonObject();
        bktAgg.addProperty("id", Integer.toString(id));
        bktAgg.addProperty("aggType", "terms");
        bktAgg.addProperty("field", nfBucketAggField);
        id++;
        bucketAggArray.add(bktAgg);
      }

      String hostport = "";
      if(dbClient != null)
      {
        WDConfigurationDTO wDConfigurationDTO = dbClient.getwDConfigurationDTO();
        if(wDConfigurationDTO != null)
        {
          hostport = wDConfigurationDTO.getQueryHostPortValue();
        }
      }
      else
      {
        hostport = nfURL;
      }

      String nfQueryString = hostport + "/unified_vis_data?isWebDashboard=true";
      URL url = new URL(nfQueryString);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("kbn-xsrf", "xyz");
      conn.setDoOutput(true);

      JsonObject obj = new JsonObject();
      obj.addProperty("gte", gte);
      obj.addProperty("lte", lte);
      obj.addProperty("interval", interval);
      obj.addProperty("env", nfEnv);
      obj.addProperty("query", nfQuery);
      obj.addProperty("indexPattern", nfIndex);
      obj.add("metricAggregation", metricAgg);
      obj.add("bucketAggregation", bucketAggArray);
      obj.addProperty("timeZone", TimeZone.getDefault().getID());

      Gson gson = new Gson();
      String jsonStr = gson.toJson(obj);
      // Write the JSON data to the connection
      OutputStream os = conn.getOutputStream();
      os.write(jsonStr.getBytes());
      os.flush();
      os.close();

      if (conn.getResponseCode() != 200) 
      {
        int responseCode = conn.getResponseCode();
        conn.disconnect();
        throw new RuntimeException("Failed : HTTP error code : " + responseCode);
      }

      InputStreamReader reader = new InputStreamReader(conn.getInputStream());
      JsonElement jelement = new JsonParser().parse(reader);
      reader.close();
      conn.disconnect();
      if(jelement.isJsonArray())
      {
        jelement = jelement.getAsJsonArray().get(0).getAsJsonObject().get("visualizationData");
        JsonArray setData = jelement.getAsJsonArray();

        int setDataSize = setData.size();
        for(int i = 0; i < setDataSize; i++)
        {
          JsonObject setDataObj = setData.get(i).getAsJsonObject();
          String graphName = setDataObj.get("vectorName").getAsString();
          double max = setDataObj.get("max").getAsDouble();
          double min = setDataObj.get("min").getAsDouble();
          double avg = setDataObj.get("avg").getAsDouble();
          double stddev = setDataObj.get("stdDev").getAsDouble();
          double lastSample = setDataObj.get("lastSample").getAsDouble();
          Long sampleCount = setDataObj.get("sampleCount").getAsLong();

          graphStats.setAvgData(avg);
          graphStats.setMaxData(max);
          graphStats.setMinData(min);
          graphStats.setLastSample(lastSample);
          graphStats.setStdDev(stddev);
          graphStats.setCount(sampleCount);
          graphStats.setGraphName(graphName);
      
          String graphNameVal1 = graphName;
          //if graph name is not present then use graph name from template
          if (graphNameVal1 == null || graphNameVal1.equalsIgnoreCase(""))
          {
            graphNameVal1 = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
          }
          double minimumPanel = graphStats.getMinData();
          double maximumPanel = graphStats.getMaxData();
          double averagePanel = graphStats.getAvgData();
          double lastPanel = graphStats.getLastSample();
          double stddv = graphStats.getStdDev();
          int chartType = templateGraphInfo.getChartType();
          // Column 0 gets the response position i as the color index text.
          stringArr[localRowIndex][0] = i + "";
          // The Scale layout matches the 9-column array built by the caller; otherwise the
          // 8-column layout is used.
          if (templateGraphInfo.getScaleValue() == 1 && chartType != ReportUtils.TILE_CHART)
          {
            stringArr[localRowIndex][1] = "1.000";
            stringArr[localRowIndex][2] = graphNameVal1;
            stringArr[localRowIndex][3] = ReportUtils.getCommaSepratedData(minimumPanel);
            stringArr[localRowIndex][4] = ReportUtils.getCommaSepratedData(maximumPanel);
            stringArr[localRowIndex][5] = ReportUtils.getCommaSepratedData(averagePanel);
            stringArr[localRowIndex][6] = ReportUtils.getCommaSepratedData(stddv);
            stringArr[localRowIndex][7] = ReportUtils.getCommaSepratedData(lastPanel);
            stringArr[localRowIndex][8] = ReportUtils.getCommaSepratedData(graphStats.getCount());
                    
          }
          else
          {
            stringArr[localRowIndex][1] = graphNameVal1;
            stringArr[localRowIndex][2] = ReportUtils.getCommaSepratedData(minimumPanel);
            stringArr[localRowIndex][3] = ReportUtils.getCommaSepratedData(maximumPanel);
            stringArr[localRowIndex][4] = ReportUtils.getCommaSepratedData(averagePanel);
            stringArr[localRowIndex][5] = ReportUtils.getCommaSepratedData(stddev);
            stringArr[localRowIndex][6] = ReportUtils.getCommaSepratedData(lastPanel);
            stringArr[localRowIndex][7] = ReportUtils.getCommaSepratedData(graphStats.getCount());
                  
          }
          // Rows follow the response order; the caller's array must have room for every returned
          // metric.
          localRowIndex++;
        }
      }
    }
    catch(Exception e) 
    {
       Log.stackTraceLog(className, "genStatsDataForGraphs", "", "", "Exception - ", e);
       e.printStackTrace();
    }
    return stringArr;
  }
  
  /**
   * Adds each graph's description, then the graph view type. Descriptions are collected in a
   * LinkedHashSet, so duplicate lines are shown once and in graph order. Multi-layout sets get
   * only the view type. Any exception is logged, and the chapter keeps what was already added.
   */
  private void addEntryInCaseNotNDE(Document document, ReportTemplateGraphInfo templateGraphInfo, ArrayList graphInfoList, int chartType, int graphType) 
  {
    try
    {
    
      String graphName = null;
      String setRows[][] = null;
           
      // Multi-layout sets skip the description lines and get only the view type row.
      if (!(chartType == ReportUtils.MULTILAYOUT_CHART))
      {
         LinkedHashSet subMemoryList = new LinkedHashSet();
        
        // The set is sorted here only when charts were not drawn.
        if (!reportDataDTO.getIncludechart()) 
        {
          //Sorting avg by grouping same graph name
          ReportGraphUtils.sortAvgValuesForGraph(templateGraphInfo, timeBasedTestRunData, false, true);
        }
        graphInfoList = templateGraphInfo.getGraphInformationList();
        int count = graphInfoList.size();

        // The same top or bottom cap as the tables is applied, so descriptions cover the same
        // graphs that the tables show.
        if(templateGraphInfo.getEnableFilter()){
          if(templateGraphInfo.getFilterOperator().equals("5") || templateGraphInfo.getFilterOperator().equals("6")){
            double value = templateGraphInfo.getFilterValue();
            if (count > value)
              count = (int) value;
          }
        } else if(ReportGraphUtils.getFilterValueOperator() != null) {
          int oper = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
          float value = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
          if((oper == ReportUtils.TOP || oper == ReportUtils.BOTTOM) && (count > value))
            count = (int)value;
        }
        
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        // Derived graphs add no description line. A graph without a unique key is skipped.
        for (int i = 0; i < count; i++)
        {
          GraphInformation graphInfo = (GraphInformation) graphInfoList.get(i);
          
          if (!graphInfo.isDerived())
          {
            graphUniqueKeyDTO = ((GraphInformation) graphInfoList.get(i)).getGraphUniqueKeyDTO();
            if (graphUniqueKeyDTO == null)
            {
              Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "", "graphUniqueKeyDTO is null.");
              continue;
            }
            graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          }
          if (graphName == null || graphName.equalsIgnoreCase(""))
          {
            //Case: graph might be deleted by the user in his testRun and that is why graph name might be null.
            graphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
          }
          // Each line reads "name: description", taken from graphNames for the graph's key.
          if (!graphInfo.isDerived())
          {
            String grpDescriptions = graphNames.getGraphDescriptionByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            String gd = graphName + ": " + grpDescriptions;
            subMemoryList.add(gd);
          }
        }
        //show each graph Description
        
        if(subMemoryList != null)
        {
          // Each description line is followed by a small 4-point empty paragraph as spacing.
          Iterator memItr = subMemoryList.iterator();
          int m = 0;
          while (memItr.hasNext()) 
          {
            String mmr = (String)memItr.next();

            Paragraph strFontDesc = SaveWordReportUtils.getCustomText(mmr, "Arial", 10, Color.black, 0);
            document.add(strFontDesc);

            if(m < subMemoryList.size())
              document.add(SaveWordReportUtils.getCustomText("", "Arial", 4, Color.black, 0));
            m++;
          }
        }
      }
      
      // A two-row text block holds the view type label and the value from getGraphViewType for
      // this graph and chart type.
      setRows = new String[2][2];
      setRows[0][0] = "Graph View Type:";
      setRows[0][1] = ReportUtils.getGraphViewType(graphType, chartType);

      document.add(SaveWordReportUtils.contentText(debugLevel, setRows));
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "addEntryInCaseNotNDE", "", "", "Exception - ", e);
      return;
    }

  }

  /**
   * Adds the terminology chapter.
   * @param document
   * @return false on document error
   */
  public boolean enterLastChapter(Document document)
  {
    // Writes the terminology chapter under the current chapterNum: a term table under "<n>.1",
    // then a new page and a graph term table under "<n>.2". Only DocumentException is caught; it
    // returns false.
    try
    {       
      if (debugLevel > 1)
        Log.debugLog(className, "EnterLastChapter", "", "", "Method starts.");
      
      /**
       * Last chapter: terminology
       */
      document.add(SaveWordReportUtils.mainHeading(debugLevel, " "+chapterNum + "   Terminology"));
  
      /**
       * Netstorm Objects table starts
       */
      Paragraph accMonitoring = subHeading(" "+chapterNum + ".1 " + prname + " Objects");
      // The subheading uses prname, so getProductName must have run before this chapter.
      document.add(accMonitoring);
     
      // creating table
      String[][] nsObjectTable = new String[9][2];
      // Column widths are relative values for the two columns, 20 for the term and 80 for the
      // definition.
      int[] width = new int[] {20, 80};

      /**
       * Adding row info to nsObjectTable
       */ 
      //row1 
      nsObjectTable[0][0] = "Term";
      nsObjectTable[0][1] = "Definition";
      nsObjectTable[1][0] = "Vuser Scripts";
      nsObjectTable[1][1] = "A Vuser script describes the actions that a Vuser performs during the "
                          + "scenario. Each Vuser executes a Vuser script during a scenario run."
                          + " The Vuser scripts include functions that measure and record the "
                          + "performance of your application components.";
      nsObjectTable[2][0] = "Load Test";
      nsObjectTable[2][1] = "Tests a system's ability to handle a heavy workload. A load test "
                          + "simulates multiple transactions or users interacting with the "
                          + "computer at the same time and provides reports on response times "
                          + "and system behavior.";
      nsObjectTable[3][0] = "Run-Time Settings";
      nsObjectTable[3][1] = "Run-Time settings allow you to customize the way a Vuser script is "
                          + "executed. You configure the run-time settings from the Controller "
                          + "or VuGen before running a scenario. You can view "
                          + "information about the Vuser groups and scripts that were run in "
                          + "each scenario, as well as the run-time settings for each script "
                          + "in a scenario, in the Scenario Run-Time Settings dialog box.";
      nsObjectTable[4][0] = "Scenario";
      nsObjectTable[4][1] = "A scenario defines the events that occur during each testing session."
                          + " For example, a scenario defines and controls the number of users to"
                          + " emulate, the actions that they perform, and the machines on which "
                          + "they run their emulations.";
      nsObjectTable[5][0] = "Scheduler";
      nsObjectTable[5][1] = "The Schedule Builder allows you to set the time that the scenario will "
                          + "start running, the duration time of the scenario or of the Vuser "
                          + "groups within the scenario, and to gradually run and stop the "
                          + "Vusers within the scenario or within a Vuser group. It also allows"
                          + " you to set the load behavior of Vusers in a scenario.";
      nsObjectTable[6][0] = "Session";
      nsObjectTable[6][1] = "When you work with the Analysis utility, you work within a session."
                          + " An Analysis session contains at least one set of scenario results"
                          + " (lrr file). The Analysis utility processes the scenario result "
                          + "information and generates graphs and reports. The Analysis stores "
                          + "the display information and layout settings for the active graphs"
                          + " in a file with an .lra extension. Each session has a session name,"
                          + " result file name, database name, directory path, and type.";
      nsObjectTable[7][0] = "Transactions";
      nsObjectTable[7][1] = "A transaction represents an action or a set of actions used to "
                          + "measure the performance of the server. You define transactions "
                          + "within your Vuser script by enclosing the appropriate sections of"
                          + " the script with start and end transaction statement.";
      nsObjectTable[8][0] = "Vusers";
      nsObjectTable[8][1] = "Vusers or virtual users are used by NetStorm as a replacement for "
                          + "human users. When you run a scenario, Vusers emulate the actions of"
                          + " human users working with your application. A scenario can contain"
                          + " tens, hundreds, or even thousands of Vusers running concurrently "
                          + "on a single workstation.";
      
      // The object table has a header row and eight term rows.
      document.add(ReportGraphUtils.AddTable(nsObjectTable, width));
      document.newPage();
      /**
       * Graph terms Starting here
       */
      Paragraph graphTerms = subHeading(" "+chapterNum + ".2  Graph Information");
      document.add(graphTerms);
      document.add(blankLineMinor());

      // Fourteen rows: the header and thirteen terms.
      String[][] terminology = new String[14][2];

      /**
       * Adding row info
       */ 
      terminology[0][0] = "Term";
      terminology[0][1] = "Definition";
      terminology[1][0] = "Average";
      terminology[1][1] = "Average value of the graph measurement's.";
      terminology[2][0] = "Hits";
      terminology[2][1] = "The number of HTTP requests made by Vusers to the Web server.";
      terminology[3][0] = "Maximum";
      terminology[3][1] = "Maximum value of the graph measurement's.";
      terminology[4][0] = "Measurement";
      terminology[4][1] = "This is the type of resource being monitored";
      terminology[5][0] = "Median";
      terminology[5][1] = "Middle value of the graph measurement's.";
      terminology[6][0] = "Minimum";
      terminology[6][1] = "Minimum value of the graph measurement's.";
      terminology[7][0] = "Network Delay";
      terminology[7][1] = "The time it takes for a packet of data sent across the network to go to"
                        + " the requested node and return.";
      terminology[8][0] = "Network Path";
      terminology[8][1] = "The Network Path is the route data travels between the source machine "
                        + "and the destination machine." ;
      terminology[9][0] = "Response time";
      terminology[9][1] = "The time taken to perform a transaction.";
      terminology[10][0] = "Scale (or granularity)";
      terminology[10][1] = "In order to display all the measurements on a single graph, thus making"
                         + " the graphs easier to read and analyze, you can change the scale or "
                         + "(granularity) of the x-axis. You can either set measurement scales"
                         + " manually, view measurement trends for all measurements in the graph,"
                         + " or let Analysis scale them automatically. The Legend tab indicates "
                         + "the scale factor for each resource.";
      terminology[11][0] = "Standard Deviation (SD)";
      terminology[11][1] = "The square root of the arithmetic mean value of the squares of the "
                         + "deviations from the arithmetic mean.";
      terminology[12][0] = "Throughput";
      terminology[12][1] = "Throughput is measured in bytes and represents the amount of data that "
                         + "the Vusers received from the server.";
      terminology[13][0] = "Vuser Load";
      terminology[13][1] = "When you run a scenario, the Vusers generate load or stress on the "
                         + "server. NetStorm monitors the effect of this load on the performance"
                         + " of your application.";

      document.add(ReportGraphUtils.AddTable(terminology, new int[]{20, 80}));

      return true;
    }
    catch (DocumentException e)
    {
      Log.stackTraceLog(className, "EnterLastChapter", "", "", "Exception", e);
      return false;
    }
  }
  
  /**
   * Sets prname as a side effect and returns it. It tests the product field, not the argument. The
   * checks run in sequence, so when the product contains more than one code, the last matching
   * check decides. With no match, prname keeps its earlier value, "" on first use.
   */
  private String getProductName(String productStr)
  {
    try
    {

      if (debugLevel > 2)
        Log.debugLogAlways(className, "getProductName", "", "", "");

      if (product.contains("NS"))
      {
        prname = "NetStorm";
      }
      if (product.contains("ND"))
      {
        prname = "NetDiagnostics";
      }
      if (product.contains("NC"))
      {
        prname = "NetCloud";
      }
      if (product.contains("NV"))
      {
        prname = "NetVision";
      }
      if (product.contains("NO"))
      {
        prname = "NetOcean";
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getProductName", "", "", "Exception - ", e);
      return null;
    }
    return prname;
  }
  
  /**
   * Creates the page footer with the product name.
   * @return the footer, or null on error
   */
  private HeaderFooter createFooter()
  {
    HeaderFooter footer = null;
    Phrase footerInfo = null;
    Font font = null;
    
    try
    { 
      font = FontFactory.getFont("Times-Roman", 11, Font.NORMAL, Color.black);
      // Runs the nsi_show_config command with -s; when the output has a second line equal to a
      // certain product code, a fixed alternate footer text is used, otherwise prname is used.
      CmdExec cmdExec = new CmdExec();
     
      String command = "nsi_show_config";
      String arguments = " -s";
     
      int nsLocation = 0;
      Vector outputVec = null;
      outputVec = (Vector)cmdExec.getResultByCommand(command, arguments, nsLocation, "netstorm", "root");
     
      if(outputVec.size()>1 && ((String)outputVec.get(1)).equalsIgnoreCase("NVSM"))
        footerInfo = new Phrase("NetVisionSM Report "
                              + "\t\t\t\t\t\t\t\t\t\t\t Page ", font);
      else
        footerInfo = new Phrase(prname + " Report "
                              + "\t\t\t\t\t\t\t\t\t\t\t Page ", font);
      // The second argument numbers the footer, so the page number follows the "Page" label; the
      // tabs push it to the right.
      footer = new HeaderFooter(footerInfo, true);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "createFooter", "", "", "");
      return null;
    }
    return footer;
  }

  /**
   * Adds the summary chapter: summaries, metrics summary, transaction summary and percentile/slab summaries.
   * @param document
   * @return false if an exception occurs
   */
  public boolean enterFirstChapter(Document document)
  {    
    try
    {       
      if (debugLevel > 0)
        Log.debugLogAlways(className, "EnterFirstChapter", "", "", "Method starts.");
    
      // The configuration is reloaded, then a product list that disables text metrics is read with
      // its default list as fallback.
      DashboardConfigProperties.loadConfigFile();
        
      String disableTestMetricsP = DashboardConfigProperties.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
      //finding product
      String prod = TestRunDataType.getProductName();
      
      CmdExec cmdExec = new CmdExec();
     
      String command = "nsi_show_config";
      String arguments = " -s";
     
      int nsLocation = 0;
      Vector outputVec = null;
      // The same command as in createFooter can override the product code before the metrics
      // check.
      outputVec = (Vector)cmdExec.getResultByCommand(command, arguments, nsLocation, "reportuser", "root");
     
      if(outputVec.size()>1 && ((String)outputVec.get(1)).equalsIgnoreCase("NVSM"))
        prod = "NVSM";
      
      // The Statistics Summary blocks below are added only when this check returns false.
      boolean disStatus = CommonUtils.isToShowTestMetrices(prod, disableTestMetricsP);
      String[][] statSummarytxt = null;
      
      // The full summary layout is used when the product is not NDE, ND or NO and the run is not
      // continuous; the next branch covers those products outside continuous mode; continuous mode
      // gets no summary chapter at all.
      if (!product.equalsIgnoreCase("NDE") && !isContiniousMode && !product.equalsIgnoreCase("ND") && !product.equalsIgnoreCase("NO"))
      {
        chapterNum++;
        Paragraph report = SaveWordReportUtils.mainHeading(debugLevel,  " 1  Summary");
        document.add(report);
        // add blank line
        document.add(blankLineMinor());

        // Panel reports skip the executive summary and conclusion. Otherwise the subsection
        // numbers shift with what is present: only a conclusion gives 1.1 Conclusion and 1.2
        // summary, only an executive summary gives 1.1 and 1.2, both give 1.1, 1.2 and 1.3.
        if (!reportDataDTO.isFromPanel() && (!strExeSummary.equalsIgnoreCase("") || !strAnlsConclusion.equalsIgnoreCase("")))
        {
          if (strExeSummary.equalsIgnoreCase("") && !strAnlsConclusion.equalsIgnoreCase(""))
          {
            document.add(subHeading(" 1.1  Conclusion"));
            document.add(blankLineMinor());
            document.add(SaveWordReportUtils.getCustomText(strAnlsConclusion, "Arial", 10, Color.black, 0));
            document.add(blankLineMinor());
            if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("ND") && !product.equalsIgnoreCase("NO"))
              document.add(subHeading(" 1.2  Test Run Summary"));
            else
              document.add(subHeading(" 1.2  Session Summary"));
          }
          else if (strAnlsConclusion.equalsIgnoreCase("") && !strExeSummary.equalsIgnoreCase(""))
          {
            document.add(subHeading(" 1.1  Executive Summary"));
            document.add(blankLineMinor());
            document.add(SaveWordReportUtils.getCustomText(strExeSummary, "Arial", 10, Color.black, 0));
            document.add(blankLineMinor());
            if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("ND") && !product.equalsIgnoreCase("NO"))
              document.add(subHeading(" 1.2  Test Run Summary"));
            else
              document.add(subHeading(" 1.2  Session Summary"));
          }
          else
          {
            document.add(subHeading(" 1.1  Executive Summary"));
            document.add(blankLineMinor());
            document.add(SaveWordReportUtils.getCustomText(strExeSummary, "Arial", 10, Color.black, 0));
            document.add(blankLineMinor());
            document.add(subHeading(" 1.2  Conclusions"));
            document.add(blankLineMinor());
            document.add(SaveWordReportUtils.getCustomText(strAnlsConclusion, "Arial", 10, Color.black, 0));
            document.add(blankLineMinor());
            if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("ND") && !product.equalsIgnoreCase("NO"))
              document.add(subHeading(" 1.3  Test Run Summary"));
            else
              document.add(subHeading(" 1.3  Session Summary"));
          }
        }
        else if (!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("ND") && !product.equalsIgnoreCase("NO"))
        {
          document.add(subHeading(" 1.1 Test Run Summary"));
        }
        else
        {
          document.add(subHeading(" 1.1  Session Summary"));
        }

        // add blank line
        document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
        document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));

        //Analysis Summary
        Paragraph analSummaryheading = SaveWordReportUtils.getCustomText("Analysis Summary","Arial", 12,Color.blue,0);
        document.add(analSummaryheading);
        // A row of dots in blue Arial 12 serves as the rule under each section heading here.
        Paragraph line = SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12,Color.blue,0);
        document.add(line);
        document.add(blankLineMinor());
        Paragraph subhdinganal = subHeading2("");
        document.add(subhdinganal);

        document.add(blankLineMinor());

        // The window bounds are parsed again for the analysis summary, together with the flags and
        // the run duration.
        long dateTemp1 = Long.parseLong(startDateTime);
        long dateTemp2 = Long.parseLong(endDateTime);

        //get session Summary
        scroSummText = ReportGraphUtils.getAndSetAnalysisSummary(debugLevel, numTestRun, dateTemp1, dateTemp2, isContiniousMode, isNDE, isOnline, getTestRunDuration(), reportDataDTO);
        Paragraph reportNsTxt = SaveWordReportUtils.contentText(debugLevel, scroSummText);
        document.add(reportNsTxt);
        document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
        document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
        document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));

        // Statistics Summary rows come from the time-based data and graph names.
        if(disStatus == false)
        {
          // Statistics Summary
          Paragraph statsummHeading = SaveWordReportUtils.getCustomText("Statistics Summary","Arial", 12,Color.blue,0);
          document.add(statsummHeading);
          Paragraph dotline = SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12,Color.blue,0);
          document.add(dotline);
          document.add(blankLineMinor());

          //get statistics Summary
          statSummarytxt = ReportGraphUtils.getStatisticsSummary(timeBasedTestRunData, graphNames, reportDataDTO.isNetCloud());
          Paragraph previewtw = SaveWordReportUtils.contentText(debugLevel, statSummarytxt);
          document.add(previewtw);
        }
      }
      else if (!isContiniousMode)
      {
        // The shorter summary for the remaining products shows executive summary, conclusion and
        // statistics, without the analysis summary block.
        chapterNum++;
        Paragraph report = SaveWordReportUtils.mainHeading(debugLevel,  " 1  Summary");
        document.add(report);
        // add blank line
        document.add(blankLineMinor());

        if (!reportDataDTO.isFromPanel() && (!strExeSummary.equalsIgnoreCase("") || !strAnlsConclusion.equalsIgnoreCase("")))
        {
          if (strExeSummary.equalsIgnoreCase("") && !strAnlsConclusion.equalsIgnoreCase(""))
          {
            document.add(subHeading(" 1.1  Conclusion"));
            document.add(blankLineMinor());
            document.add(SaveWordReportUtils.getCustomText(strAnlsConclusion, "Arial", 10, Color.black, 0));
            document.add(blankLineMinor());
            document.add(subHeading(" 1.2  Statistics Summary"));
          }
          else if (strAnlsConclusion.equalsIgnoreCase("") && !strExeSummary.equalsIgnoreCase(""))
          {
            document.add(subHeading(" 1.1  Executive Summary"));
            document.add(blankLineMinor());
            document.add(SaveWordReportUtils.getCustomText(strExeSummary, "Arial", 10, Color.black, 0));
            document.add(blankLineMinor());
            document.add(subHeading(" 1.2  Statistics Summary"));
          }
          else
          {
            document.add(subHeading(" 1.1  Executive Summary"));
            document.add(blankLineMinor());
            document.add(SaveWordReportUtils.getCustomText(strExeSummary, "Arial", 10, Color.black, 0));
            document.add(blankLineMinor());
            document.add(subHeading(" 1.2  Conclusions"));
            document.add(blankLineMinor());
            document.add(SaveWordReportUtils.getCustomText(strAnlsConclusion, "Arial", 10, Color.black, 0));
            document.add(blankLineMinor());
            if(disStatus == false)
              document.add(subHeading(" 1.3  Statistics Summary"));
          }
        }
        else
        {
          // Panel reports, or reports with neither text, go straight to the statistics subsection.
          document.add(subHeading(" 1.1 Statistics Summary"));
        }

        if(disStatus == false)  
        {
          document.add(blankLineMinor());

          statSummarytxt = ReportGraphUtils.getStatisticsSummary(timeBasedTestRunData, graphNames, reportDataDTO.isNetCloud());
          Paragraph previewtw = SaveWordReportUtils.contentText(debugLevel, statSummarytxt);
          document.add(previewtw);
        }
      }
             
          // Metrics Summary
          Paragraph MetsumAm = SaveWordReportUtils.mainHeading(debugLevel, ""+chapterNum + "    Metrics Summary");
          // The metrics summary is numbered with the current chapterNum: 2 after a summary
          // chapter, 1 in continuous mode.
          document.add(MetsumAm);
          document.add(blankLineMinor());

           // strList collects table rows: the header, then per normal report set a set name row,
           // then per group a group row followed by its metric rows.
           ArrayList<String[]> strList = new ArrayList<String[]>(); //For add grp and graph name
          //Make table for lower panel
          String memoryFinderStr[] = {"Metrics Name","Min","Max","Avg","Samples"};
          strList.add(memoryFinderStr); //added header name

          
          ArrayList graphInfoList;
          ReportTemplateGraphInfo templateGraphInfo = null;
          Iterator reportTemplateGraphInfoListItr = reportTemplateDTO.getReportTemplateGraphInfoList().iterator();
          while (reportTemplateGraphInfoListItr.hasNext())
          {
              templateGraphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoListItr.next();
            // Only normal graph sets appear in the metrics summary; percentile and slab sets get
            // their own tables further down.
            if (templateGraphInfo.getGraphType() != ReportUtils.NORAMAL_GRAPH)
                continue;
            //For adding metrics name column in table number 0
             String[] outArr = new String[memoryFinderStr.length];
            // Set name rows use "" for the other cells; this table skips removeNull, so the
            // builder sees those "" cells and styles the row as a full-width grouping row.
            if (templateGraphInfo.getGraphName() != null)  
             {
               outArr[0] = templateGraphInfo.getGraphName();
               outArr[1] = "";
               outArr[2] = "";
               outArr[3] = "";
               outArr[4] = "";
               strList.add(outArr);      
             }  
            // Multi-layout sets are flattened here and the merged list replaces the set's list on
            // the shared template object, so later graph chapters see the merged list too.
            if(templateGraphInfo.getChartType() == ReportUtils.MULTILAYOUT_CHART)
            { 
              //creating single array list for performing operations
              ArrayList<GraphInformation> allGraphInfo = new ArrayList<GraphInformation>();
              mergeAllGraphInformationForMultiLayout(templateGraphInfo,allGraphInfo,reportTemplateDTO,timeBasedTestRunData);
              templateGraphInfo.setGraphInformationList(allGraphInfo);
            }
            else
            {
              if(!reportDataDTO.getIncludechart())
              {
                //Sorting avg by grouping same subGraph name
                ReportGraphUtils.sortAvgValuesForGraph(templateGraphInfo, timeBasedTestRunData, false, true);
              }
            }
            
            graphInfoList = templateGraphInfo.getGraphInformationList();
            if(graphInfoList == null)
            {
              Log.errorLog(className, "enterFirstChapter", "", "", "graphInfoList is null for report set   ." + templateGraphInfo.getGraphName());
              continue;
            }
            
            int count = graphInfoList.size();
            
            // The top or bottom cap is applied to other sets here; multi-layout sets were already
            // cut per sub-chart during the merge.
            if(templateGraphInfo.getEnableFilter() && (templateGraphInfo.getChartType() != ReportUtils.MULTILAYOUT_CHART)){
              if(templateGraphInfo.getFilterOperator().equals("5") || templateGraphInfo.getFilterOperator().equals("6")){
                double value = templateGraphInfo.getFilterValue();
                if (count > value)
                  count = (int) value;
              }
            } else if(ReportGraphUtils.getFilterValueOperator() != null && (templateGraphInfo.getChartType() != ReportUtils.MULTILAYOUT_CHART)) {
              int oper = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
              float value = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());
              if((oper == ReportUtils.TOP || oper == ReportUtils.BOTTOM) && (count > value))
                count = (int)value;
            }

            String grpName = null;
            GraphStats graphStatsObj = null;
            ArrayList grpinf = null;
            // Groups cover only the first count graphs, so rows past the cap are left out.
            Map groupWiseMap = ReportGraphUtils.getGraphOrderInReportSet(templateGraphInfo, count, graphNames);
            Set rptSetKeys = groupWiseMap.keySet();
            for (String groupName : (Set<String>)rptSetKeys)
            {
              boolean gGFlag = true;
              String strName = groupName;
              grpinf = (ArrayList) groupWiseMap.get(groupName);
              // A query service set is filled from the service response and its group loop ends
              // after the first group.
              if(templateGraphInfo.getNfQueryParamReport() != null)  //If nfProduct is selected on report panel
              {
                String gn = templateGraphInfo.getGraphName();
                strList = getGraphStatsByNFdb(templateGraphInfo, gn, gGFlag, strList); 
                break;
              }
              else
              {
                  int i = -1;
                  Iterator itr = grpinf.iterator();
                  while (itr.hasNext())
                  {
                    i = ((Integer) itr.next()).intValue();
                    GraphInformation graphInfo = (GraphInformation) graphInfoList.get(i);
                    if (graphInfo.isDerived())
                    {
                      graphStatsObj = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInfo.getDerGraphNum());
                      grpName = graphInfo.getDerGraphName();
                    }
                    else
                    {
                      GraphUniqueKeyDTO sGraphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
                      if (sGraphUniqueKeyDTO == null)
                      {
                        Log.errorLog(className, "enterFirstChapter", "", "", "graphUniqueKeyDTO is null.");
                        continue;
                      }
                      graphStatsObj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(sGraphUniqueKeyDTO);
                      grpName = graphNames.getGraphNameByGraphUniqueKeyDTO(sGraphUniqueKeyDTO, true);
                      grpName = ReportUtils.getGraphNameByGraphStatType(sGraphUniqueKeyDTO.getGraphStatsType(), grpName);                
                    }
                    // A graph with no stats in the window is skipped, and its group row is still
                    // written if a later graph in the group has stats.
                    if (graphStatsObj == null)
                    {
                      Log.errorLog(className, "enterFirstChapter", "", "", "graphStatsObj is null for GraphName = " + grpName);
                      continue;
                    } 
                    if (grpName == null || grpName.equalsIgnoreCase(""))
                    {
                      //Case: graph might be deleted by the user in his testRun and that is why grap name might be null.
                      grpName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
                    } 
                  
                    // The group row with " " cells is added once per group, just before its first
                    // metric row, so empty groups add nothing.
                    if(gGFlag)
                    {
                      String[] outArr1 = new String[memoryFinderStr.length];
                      outArr1[0] = strName;
                      outArr1[1] = " ";
                      outArr1[2] = " ";
                      outArr1[3] = " ";
                      outArr1[4] = " ";                   
                      gGFlag = false;
                      strList.add(outArr1);
                    }  
                    String[] outArr2 = new String[memoryFinderStr.length];
                    outArr2[0] = grpName;
                    outArr2[1] = ReportUtils.getCommaSepratedData(graphStatsObj.getMinData());
                    outArr2[2] = ReportUtils.getCommaSepratedData(graphStatsObj.getMaxData());
                    outArr2[3] = ReportUtils.getCommaSepratedData(graphStatsObj.getAvgData());
                    outArr2[4] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());
                    strList.add(outArr2);
                  }
              }
            }
          }
          // Only the header row means no normal graph had stats; nothing is added to the document.
          if (strList.size() == 1)
          {
            Log.errorLog(className, "EnterFirstChapter", "", "", "allGraphStats size is 1.");     
          }
          else
          {
            // The rows are copied into an array and handed to this class's AddLowerTable in
            // summary mode, which uses the five-column widths.
            String[][] tempTable = new String[strList.size()][];
            for(int i=0; i< tempTable.length; i++)
              tempTable[i] = strList.get(i);
            //creating table accorinding to the given values
            Table table = AddLowerTable( tempTable, false, false, true);
            document.add(table);
          }

          // The transaction summary is left out for the NDE and NO product codes and in continuous
          // mode.
          if(product.equalsIgnoreCase("NDE") || isContiniousMode || product.equalsIgnoreCase("NO"))
          { }
          else
          {
            //Transaction Summary for NS
            Paragraph Transumm = SaveWordReportUtils.getCustomText("Transaction Summary","Arial", 12,Color.blue,0);
            document.add(Transumm);
            Paragraph dotline1 = SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12,Color.blue,0);
            document.add(dotline1);
            document.add(blankLineMinor());
            transData = ReportGraphUtils.getTransactionData(reportDataDTO, timeBasedTestRunData, graphNames);
            // A null result or a header-only result prints a text line instead of a table.
            if (transData == null || transData.length <= 1)
            {
              Paragraph trans1 = SaveWordReportUtils.getCustomText("No Transaction Detail available for this test run","Arial", 11,Color.black,0);
              document.add(trans1);
              document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
            }  
            else
            {
              Table transTable = ReportGraphUtils.addTansactionTable(transData,debugLevel, reportDataDTO);
              document.add(transTable);
            }                  
          }
          
          // All-graph reports get no percentile or slab summaries; other reports get percentile,
          // then non-scatter slab, then scatter frequency summaries.
          if (reportOptions != ReportUtils.ALL_GRAPH_REPORT)
          {
            ArrayList graphInfoLists = reportTemplateDTO.getReportTemplateGraphInfoList();
            createPercentileSummaryTable(document, graphInfoLists);
            createSlabSummaryTable(document, graphInfoLists, false);
            createSlabSummaryTable(document, graphInfoLists, true);
          }  
          
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "enterFirstChapter", "", "", "Exception", e);
      return false;
    }
  }
  
  /**
   * Adds a percentile summary table for each percentile report set.
   * @param document
   * @param graphInfoLists
   */
  private void createPercentileSummaryTable(Document document, ArrayList graphInfoLists)
  {
    // One try covers the loop, so an exception in one set ends the method and later sets get no
    // table.
    PercentileDataDTO percentileData[] = null;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createPercentileSummaryTable", "", "", "Method starts.");
      
      percentileData = reportTemplateDTO.getArrPercentileDataDTO();
      String[][] stringArr = null;
      ReportTemplateGraphInfo templateGraphInfo = null;
      GraphInformation graphInfo = null;
      int rowIndex = 0;
      Paragraph para = null;
      boolean flag = true;

      // Each percentile set gets its own table; the section heading is added before the first one
      // only.
      for (int j = 0; j < graphInfoLists.size(); j++)
      {
        templateGraphInfo = (ReportTemplateGraphInfo) graphInfoLists.get(j);
        ArrayList graphInfoList = templateGraphInfo.getGraphInformationList();

        if (debugLevel > 1)
          Log.debugLogAlways(className, "createPercentileSummaryTable", "", "", "method called  Graph info list size  =" + reportTemplateDTO.getReportTemplateGraphInfoList().size());
          
        String gName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
        
        if(templateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH)
        {
          
          if (flag)
          {
            para = SaveWordReportUtils.getCustomText("Percentile Summary", "Arial", 12, Color.blue, 0);
            document.add(para);
            para = SaveWordReportUtils.getCustomText(".........................................................................................................................................................", "Arial", 12, Color.blue, 0);
            document.add(para);
            document.add(blankLineMinor());
            flag = false;
          }
          
          // Percentile columns come from the first settings row. Rows are sized as header plus
          // twice the graph count, enough for one group row per graph in the worst case.
          int arrPercntlGrphSetByRprtStngs[][] = templateGraphInfo.getArrPercentile();
          int numPercentile = arrPercntlGrphSetByRprtStngs[0].length;
          //Construct the percentileDataKey obj and extract percentileGraphData for this graphNum
          PercentileDataKey percentileDataKey = null;
          PercentileInfo percentileInfo = null;

          //Make String array for lower table
           stringArr = new String[graphInfoList.size() + 1 + graphInfoList.size()][numPercentile + 1];
          rowIndex = 0;
          stringArr[0][rowIndex++] = gName;

         
          Map groupWiseMap = ReportGraphUtils.getGraphOrderInReportSet(templateGraphInfo, graphInfoList.size(), graphNames);
          String groupName = null;
          ArrayList graphList = null;
          rowIndex = 1;  
          boolean columnNamePrinted = false;
         
          Set rptSetKeys = groupWiseMap.keySet();

          // Each group writes a row with its name in column 0 and " " in the rest, which the table
          // builder spans.
          for (Object groupNameObj : rptSetKeys)
          {
            groupName = (String) groupNameObj;
            graphList = (ArrayList) groupWiseMap.get(groupName);

            //We will print the group name row
            if (stringArr != null)
            {
              for (int i = 0; i < stringArr[rowIndex].length; i++)
              { //set group name on first column 
                if (i != 0)
                  stringArr[rowIndex][i] = " ";
                else
                  stringArr[rowIndex][i] = groupName;
              }
              rowIndex++;
            }

            for (int i = 0; i < graphList.size(); i++)
            {
              int graphIndex = (Integer)graphList.get(i);
              String graphName = null;
              graphInfo = (GraphInformation) graphInfoList.get(graphIndex);

              GraphUniqueKeyDTO graphUniqueKeyDTO = null;
              if (graphInfo.isDerived())
              {
                percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), null , graphInfo.getDerGraphFormula(), true, "CONTROLLER");
                graphName = graphInfo.getDerGraphName();
              }
              else
              {
                graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
                percentileDataKey = new PercentileDataKey(0, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
                graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
              }
              if (graphName == null || graphName.equalsIgnoreCase(""))
              {
                //Case: graph might be deleted by the user in his testRun and that is why grap name might be null.
                graphName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
              }
              percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, percentileData);
              if (percentileInfo == null)
              {
                Log.errorLog(className, "createPercentileSummaryTable", "", "", "percentileInfo is null");
                continue;
              }
              //Fetching percentileGraphData from pentaileInfo
              double percentileGraphData[] = percentileInfo.getArrPercentileData();
              if (percentileGraphData == null || percentileGraphData.length == 0)
              {
                Log.errorLog(className, "createPercentileSummaryTable", "", "", "percentileGraphData is null for GraphName = " + graphName);
                continue;
              }
              // Column headings are set once, from the first graph that has percentile data.
              if (!columnNamePrinted)
              {
                for (int k = 0; k < numPercentile; k++)
                  stringArr[0][k + 1] = PatternUtils.getOrdinalSuffixOf(arrPercntlGrphSetByRprtStngs[0][k]);
                columnNamePrinted = true;
              }
              
              // Values are read at the percentile numbers from the first settings row; example
              // settings {50, 90, 95} read indexes 50, 90 and 95 of the graph's data.
              String graphNameArray = ReportGraphUtils.validateTemplateGraphName(graphName);
              stringArr[rowIndex][0] = graphNameArray;

              for (int k = 0; k < numPercentile; k++)
                stringArr[rowIndex][k + 1] = ReportUtils.getCommaSepratedData(percentileGraphData[arrPercntlGrphSetByRprtStngs[0][k]]);

              rowIndex++;
            }
          }
          // Skipped graphs leave null rows that removeNull drops before the table is built.
          Table t = ReportGraphUtils.AddLowerTable(removeNull(stringArr), true, false, true, numPercentile, true, (byte)0, 0);
          document.add(t);
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createPercentileSummaryTable", "", "", "Exception", e);
    }
  }
  
  /**
   * Adds a slab (or frequency, for scatter charts) summary table for each slab report set.
   * @param document
   * @param graphInfoLists
   * @param isScatter
   */
  private void createSlabSummaryTable(Document document, ArrayList graphInfoLists, boolean isScatter)
  {
    ReportTemplateGraphInfo templateGraphInfo = null;
    ArrayList graphInfoList;
    
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createSlabSummaryTable", "", "", "Method starts.");
      
      GraphInformation graphInfo = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      String slabInfo[] = null;
      String[][] stringArr = null;
      PercentileDataDTO percentileData[] = null;
      Paragraph para = null;
      //Construct the percentileDataKey obj and extract percentileGraphData for this graphNum
      PercentileDataKey percentileDataKey = null;
      PercentileInfo percentileInfo = null;
      boolean flag = true;
      
      percentileData = reportTemplateDTO.getArrPercentileDataDTO();
            
      // rowIndex is reset for each slab set; row 0 holds the set name and the slab labels.
      int rowIndex = 1;
      for (int j = 0; j < graphInfoLists.size(); j++)
      {
        templateGraphInfo = (ReportTemplateGraphInfo) graphInfoLists.get(j);
        graphInfoList = templateGraphInfo.getGraphInformationList();
        String gName = ReportGraphUtils.validateTemplateGraphName(templateGraphInfo.getGraphName());
        int maxSlab = 0;
        boolean isSlabGraph = false;
        // Non-scatter slab sets go in the slab summary and scatter slab sets in the frequency
        // summary, so one set appears in only one of the two calls.
        if (isScatter)
         isSlabGraph = (templateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH && templateGraphInfo.getChartType() == ReportUtils.SCATTER_CHART);
        else 
          isSlabGraph = (templateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH && templateGraphInfo.getChartType() != ReportUtils.SCATTER_CHART);
        
        if (isSlabGraph)
        {  
          // The section heading is added before the first matching set only, with its title chosen
          // by isScatter.
          if (flag)
          {
            if (isScatter)
              para = SaveWordReportUtils.getCustomText("Frequency Graph Summary", "Arial", 12, Color.blue, 0);
            else  
              para = SaveWordReportUtils.getCustomText("Slab Graph Summary", "Arial", 12, Color.blue, 0);
            
            document.add(para);
            para = SaveWordReportUtils.getCustomText(".........................................................................................................................................................", "Arial", 12, Color.blue, 0);
            document.add(para);
            document.add(blankLineMinor());
            flag = false;
          }
          boolean columnNamePrinted = false;
          slabInfo = null;
          graphUniqueKeyDTO = null;
          // each report set gets its own table
          stringArr = null;
          rowIndex = 1;
          String groupName = null;
          ArrayList groupLists = null;

          // The group map covers every graph in the set; no top or bottom cap is applied to slab
          // summaries.
          Map groupWiseMap = ReportGraphUtils.getGraphOrderInReportSet(templateGraphInfo, graphInfoList.size(), graphNames);
            
          Set rptSetKeys = groupWiseMap.keySet();

          for (Object groupNameObj : rptSetKeys)
          {
            groupName = (String) groupNameObj;
            groupLists = (ArrayList)groupWiseMap.get(groupName);
              
            // Group rows for the second and later groups are added here; the first group's row is
            // written when the array is created.
            if (stringArr != null && rowIndex > 1) //group name row in the first column
            {
              for (int i = 0; i < stringArr[rowIndex].length; i++)
              {
                if (i != 0)
                  stringArr[rowIndex][i] = " ";
                else
                  stringArr[rowIndex][i] = groupName;
              }
              rowIndex++;
            }
            for (int i = 0; i < groupLists.size(); i++)
            {
              int subMetricIndex = (Integer)groupLists.get(i);
              graphInfo = (GraphInformation) graphInfoList.get(subMetricIndex);


              String graphName = null;
              if (graphInfo.isDerived())
             {
                percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), null, graphInfo.getDerGraphFormula(), true, "CONTROLLER");
                graphName = graphInfo.getDerGraphName();
              }
              else
              {
                graphUniqueKeyDTO = graphInfo.getGraphUniqueKeyDTO();
                percentileDataKey = new PercentileDataKey(1, testRunDataType.getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
                graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
              }
              percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, percentileData);
              if (percentileInfo == null)
              {
                Log.errorLog(className, "createSlabSummaryTable", "", "", "percentileInfo is null");
                continue;
              }
              //Fetching percentileGraphData from pentaileInfo
              double percentileGraphData[] = percentileInfo.getArrPercentileData();
              if (percentileGraphData == null)
              {
                Log.errorLog(className, "createSlabSummaryTable", "", "", "percentileGraphData is null for GraphNum = " + graphName);
                continue;
              }
              // The first graph with data supplies the slab labels and creates the array with rows
              // for header, graphs and groups, plus one column per slab.
              if (slabInfo == null)
              {
                slabInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphNames, percentileInfo.getArrSlabInfo());
                int slabCount = slabInfo.length;
                maxSlab = slabCount;
                stringArr = new String[graphInfoList.size() + 1 + groupWiseMap.size()][ slabCount + 1];
                for(int y=0; y<stringArr[rowIndex].length; y++)
                {
                  if(y==0)
                    stringArr[rowIndex][y] = groupName;
                  else
                  stringArr[rowIndex][y] = " ";
                }
                rowIndex++;
              }
              
              // Unlike the chapter tables, slab labels are not cut to 40 characters here.
              stringArr[0][0] = gName;
              if (!columnNamePrinted)
              {
                for (int k = 0; k < slabInfo.length; k++)
                  stringArr[0][k + 1] = slabInfo[k];
                
                columnNamePrinted = true;
              }
              
              // Each graph row holds its name, then each slab count truncated to int.
              stringArr[rowIndex][0] = graphName;
              for (int k = 0; k < slabInfo.length; k++)
                stringArr[rowIndex][k+1] = rptUtilsBean.convertCommaSeparatorToNumber((int) percentileGraphData[k] + "" );
              
              rowIndex++;
            }
          }
          // The builder is called with the slab count for this set; a set where no graph had data
          // leaves stringArr null, which throws and ends the method.
          Table t = ReportGraphUtils.AddLowerTable(removeNull(stringArr), false, true, true, -2, false, (byte)0, maxSlab);
          document.add(t);
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createSlabSummaryTable", "", "", "Exception", e);
    }
  }
  
  /**
   * AddLowerTable method used to create the table on based content given as string[][]
   * @param ss  the two-dimentional string array; the first row is the header
   * @return table that pass on the document
   */
  public Table AddLowerTable(String[][] ss, boolean isScatter, boolean isPercentile, boolean flagSummary)
  {
    Table table = null;
    int columns[] = null;
    try
    {
      // The width array must fit the column count of ss: 7 for scatter, 12 for percentile, 5 for
      // summary and 8 otherwise.
      if(isScatter)
        columns = new int[]{7, 33 ,12, 12, 12, 12, 12}; 
      else if(isPercentile)
        columns = new int[]{7, 23, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
      else if(flagSummary)
        columns = new int[]{59,11,11,11,8}; 
      else
        columns = new int[]{5,47,8,8,8,8,8,8}; 
      
      // Header text is bold white Calibri 10; metric rows use a fixed color in Calibri 8, grouping
      // rows bold Calibri 9 in the same color, and group rows bold black Calibri 9.
      RtfFont font1 = new RtfFont("Calibri", 10);
      font1.setColor(new Color(255, 255, 255));
      font1.setStyle(Font.BOLD);
      
      RtfFont metricsFont = new RtfFont("Calibri", 8);
      metricsFont.setColor(new Color(Integer.parseInt("450311", 16)));
      metricsFont.setStyle(Font.NORMAL);
      
      
      RtfFont groupBoldFont = new RtfFont("Calibri", 9);
      groupBoldFont.setColor(new Color(Integer.parseInt("450311", 16)));
      groupBoldFont.setStyle(Font.BOLD);
      
      
      RtfFont bFont = new RtfFont("Calibri", 9, Font.BOLD, Color.BLACK);
      // The table takes its column count from the header row; later rows may have fewer cells
      // after removeNull, so cells are built only while the row is not spanned.
      table = new Table(ss[0].length, ss.length);
      table.setWidth(100f);
      table.setWidths(columns);
      
      //for each row
      boolean isRowSpanned = false;
      boolean isGroupingRow = false;
      
      int alternateCount = 0;
      // Row 0 is the header; each later row is written until a spanning cell ends it.
      for (int k=0;k<ss.length;k++)
      {
        isRowSpanned = false;
        isGroupingRow = false;
                
        for(int i=0 ; i < ss[0].length; i++)
        {
          if (!isGroupingRow && !isRowSpanned) //not empty cell if row not spanned
          {
            if (k == 0)
            {
              String strContent = ss[k][i];
              Phrase pmain = new Phrase(strContent, font1);
              Cell cell = new Cell(pmain);
              cell.setLeading(0);
              cell.setHorizontalAlignment(1);
              cell.setVerticalAlignment(1);
              cell.setBackgroundColor(new Color(0, 90, 135));
              table.addCell(cell);
            }
            else if (i == 0 && !flagSummary)
            {   
              //color cell, color index is row - 1
              Phrase pmain = new Phrase(""); 
              Cell cell = new Cell(pmain);
              cell.setLeading(0);
              cell.setHorizontalAlignment(1);
              // Outside summary mode, column 0 is an empty cell colored by row position,
              // lineColor(k - 1); row 3 uses color 2 whatever index text the row holds.
              cell.setBackgroundColor(NSColor.lineColor(k-1));
              table.addCell(cell);
            }    
            else
            {
              String strContent = ss[k][i];
              boolean isNumber = ReportGraphUtils.isNumeric(ss[k][i]);
              Phrase pmain = new Phrase(strContent, metricsFont);
              Cell cell = new Cell(pmain);
              
              // A group row has " " in the cell beside the name. It becomes one bold cell spanning
              // from column i to the end: one column short of full width when the name sits in
              // column 1, full width when it sits in column 0.
              if( ((i == 1) && (ss[k][0]).equals(" ")) || (i==0 && (ss[k][1]).equals(" "))) //group name row spans the rest of the columns
              {
                pmain = new Phrase(strContent, bFont);
                cell = new Cell(pmain);
                int column = ss[k].length-(i);
                cell.setColspan(column);
               
                alternateCount = 1;
                isRowSpanned = true;
              }
              else if (i == 0 && ss[k][i+1].equals("")) //cell for metricx name is same for both
              {
                // A grouping row has "" after its first cell; it becomes one bold full-width cell
                // with its own background, and the striping counter restarts after it.
                isGroupingRow = true;
                //adding font and styling
                pmain = new Phrase(strContent, groupBoldFont);
                cell = new Cell(pmain);
              }
              
              cell.setLeading(0);
              
              // Rows alternate between shaded and white backgrounds, and the counter is set to 1
              // after a group row so the next row is shaded.
              if(isGroupingRow)
              {
                cell.setBackgroundColor(new Color(149, 179, 215));
                cell.setColspan(ss[0].length);
              }
              else if(alternateCount % 2 == 0 ) //alternate row background
              {
                cell.setBackgroundColor(new Color(225, 238, 244));
              }
              else 
              {
                cell.setBackgroundColor(new Color(255, 255, 255));
              }
              cell.setVerticalAlignment(4);
              // Numeric text is right-aligned and other text left-aligned, using isNumeric on the
              // cell text.
              if (isNumber)
                cell.setHorizontalAlignment(2);
              else 
                cell.setHorizontalAlignment(0);
              table.addCell(cell);
            }
          }
        }

        
        // The counter advances per row; after a grouping row it restarts at 0, so the next metric
        // row is shaded.
        alternateCount++;
        if(isGroupingRow)
          alternateCount = 0;
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "AddLowerTable", "", "", "Exception", ex);
      return null;
    }
    return table;
  }
  
  /**
   * Returns a three-space Arial 10 paragraph used as a small vertical gap; null on exception.
   */
  public Paragraph blankLineMinor()
  { 
    Paragraph paragraph = null; 
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "blankLineMinor", "", "", "Method starts.");
      
      RtfFont font11 = new RtfFont("Arial", 10);
      paragraph = new Paragraph("   ",font11);
      
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "blankLineMinor", "", "", "Exception", e);
      return null;
    }
    return paragraph;
  }
  
  /**
   * selects a particuler font and set the dimension of paregraph  
   * @param strText
   * @return Paragraph the constructed paragraph  
   */
  public Paragraph subHeading(String strText)
  {
    // Returns a bold black Arial 14 paragraph with an RtfTOCEntry appended; the lineFont built
    // below is not applied to the paragraph.
    int indentation = 0;
    Paragraph paragraph = null;
    RtfFont lineFont;
    RtfFont titleFont;
    
    RtfTOCEntry tocEntry;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "subHeading", "", "", "Method starts. strText = " + strText);
      
      lineFont = new RtfFont("Times New Roman", 6);
      lineFont.setColor(Color.blue);
      lineFont.setStyle(Font.NORMAL); 
      
      RtfFont font11 = new RtfFont("Arial", 10);
        
      tocEntry = new RtfTOCEntry ("", font11);
      tocEntry.setFont(new RtfFont("Arial", 10));
      titleFont = new RtfFont("Arial", 14);
      titleFont.setColor(Color.black);
      titleFont.setStyle(Font.BOLD);
      
      indentation = 0;
      paragraph = new Paragraph(strText, titleFont);
      paragraph.setIndentationLeft(indentation);
      paragraph.add(tocEntry);
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "subHeading", "", "", "Exception", e);
      return null;
    }
    return paragraph;
  }
  
  /**
   * selects a particuler font and set the dimension of paregraph  
   * @param strText
   * @return Paragraph the constructed paragraph  
   */
  public Paragraph subHeading2(String strText)
  {
    // Returns a normal black Arial 14 paragraph indented by 10; null on exception.
    int indentation = 0;
    Paragraph paragraph = null;
    RtfFont titleFont;
    
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "subHeading2", "", "", "Method starts. strText = " + strText);
      
      titleFont = new RtfFont("Arial", 14);
      titleFont.setColor(Color.black);
      titleFont.setStyle(Font.NORMAL);
      
      indentation = 10;
      paragraph = new Paragraph(strText, titleFont);
      paragraph.setIndentationLeft(indentation);
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "subHeading2", "", "", "Exception", e);
      return null;
    }
    return paragraph;
  }
  
  /**
   * Creates the word report directory for this report.
   */
  private void createWordReportDirectory()
  {
    // Sets wordsReportNameDir and creates it. Alert reports use a directory under the work path
    // with the name encoded by AlertUtility. Other reports use the test run's word report
    // directory. A name that resolves outside the base is logged, the directory is not created,
    // and wordsReportNameDir is cleared so no report file is written.
    String reportDirPath = null;

    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "createWordReportDirectory", "", "", "method start.");

      reportDirPath = ReportUtils.getWordReportDirPath(numTestRun);

      //Preparing report name dir for individual report;
      String wordReportsBaseDir = null;
      // Alert reports use a base under the work path and an encoded name; other reports use the
      // test run's word report directory and the raw name.
      if(reportDataDTO.isFromAlert())
      {
        wordReportsBaseDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/alert/reports/wordReports";
        wordsReportNameDir = wordReportsBaseDir + "/" + AlertUtility.getReplacesCharsByASCIIValue(reportName);
      }
      else
      {
        wordReportsBaseDir = reportDirPath + "/wordReports";
        wordsReportNameDir =  wordReportsBaseDir + "/" + reportName;
      }
      
      // A name that resolves outside the base, or to the base itself, clears wordsReportNameDir
      // and stops before anything is created or deleted.
      if (!isInsideDir(wordReportsBaseDir, wordsReportNameDir))
      {
        Log.errorLog(className, "createWordReportDirectory", "", "", "wordsReportNameDir=" + wordsReportNameDir + " is outside of " + wordReportsBaseDir);
        wordsReportNameDir = null;
        return;
      }
      
      File dir=new File(wordsReportNameDir);
      if(dir.exists())
      {
        // deleteQuietly removes the whole existing tree so a new report starts from an empty
        // directory; the result is only logged.
        boolean deleted = FileUtils.deleteQuietly(dir);
        Log.errorLog(className, "createHTMLReportDirectory", "", "", "wordsReportNameDir=" + wordsReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + deleted);
      }
      dir.mkdirs();
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createHTMLReportDirectory", "", "", "method started  wordsReportNameDir=" + wordsReportNameDir);

    } 
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "createHTMLReportDirectory", "", "", "Exception - ", ex);
    }
  }
  
  /**
   * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first. The
   * path must lie strictly under the base. Example: base /r/wordReports and path
   * /r/wordReports/../x resolve to /r/x, which is outside, giving false; the base path itself also
   * gives false. Resolving a path can throw IOException, which callers catch.
   */
  private static boolean isInsideDir(String baseDir, String path) throws IOException
  {
    File base = new File(baseDir).getCanonicalFile();
    File target = new File(path).getCanonicalFile();
    return !target.equals(base) && target.toPath().startsWith(base.toPath());
  }
  
  /**
   * On exception this logs and returns null.
   */
  private GraphNames createGraphNames()
  {
    GraphNames graphNames = null;

    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createGraphNames", "", "", "PhaseName : " + phaseName + " , endDateTime : " + endDateTime);

      // Online or discontinued runs take graph names from the cache
      if (reportDataDTO.isIsonline() || reportDataDTO.isDiscontinue())
        graphNames = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), phaseName, reportDataDTO.isDiscontinue());
      else
        graphNames = new ReportData(numTestRun).createGraphNamesObj();
        
    } 
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "createGraphNames", "", "", "Exception - ", ex);
    }
    return graphNames;
  }
  
  /**
   * Drops null and empty cells, and rows left empty.
   * @param ss
   * @return the compacted two-dimentional string array
   */
  public static String[][] removeNull(String[][] ss)
  {
    // Keeps non-empty cells in order and drops rows with none. A single space counts as content
    // and is kept. Example: {"0", null, "Hits", ""} becomes {"0", "Hits"}, and a row of nulls
    // disappears, so rows sized as an upper bound shrink to the rows filled.
    ArrayList<ArrayList> al = new ArrayList<ArrayList>();
    
    for(String s[]: ss)
    {
      ArrayList<String> temp = new ArrayList<String>();
      for(String u: s){
        if(u == null || u.length() <= 0) continue;
        temp.add(u);
      }
      if(temp.size() > 0)
        al.add(temp);
    }

    ss = new String[al.size()][];
    int i = 0;
    for(ArrayList<String> s: al)
      ss[i++] = s.toArray(new String[s.size()]);
    
    return ss;
  }

  //////////////////////// Getter and Setter/////////////////////

  /**
   * @return the numTestRun
   */
  public int getNumTestRun() {
    return numTestRun;
  }

  /**
   * @param numTestRun the numTestRun to set
   */
  public void setNumTestRun(int numTestRun) {
    this.numTestRun = numTestRun;
  }

  /**
   * @return the reportName
   */
  public String getReportName() {
    return reportName;
  }

  /**
   * @param reportName the reportName to set
   */
  public void setReportName(String reportName) {
    this.reportName = reportName;
  }

  /**
   * @return the templateName
   */
  public String getTemplateName() {
    return templateName;
  }

  /**
   * @param templateName the templateName to set
   */
  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }

  /**
   * @return the startDateTime
   */
  public String getStartDateTime() {
    return startDateTime;
  }

  /**
   * @param startDateTime the startDateTime to set
   */
  public void setStartDateTime(String startDateTime) {
    this.startDateTime = startDateTime;
  }

  /**
   * @return the endDateTime
   */
  public String getEndDateTime() {
    return endDateTime;
  }

  /**
   * @param endDateTime the endDateTime to set
   */
  public void setEndDateTime(String endDateTime) {
    this.endDateTime = endDateTime;
  }

  /**
   * @return the phaseName
   */
  public String getPhaseName() {
    return phaseName;
  }

  /**
   * @param phaseName the phaseName to set
   */
  public void setPhaseName(String phaseName) {
    this.phaseName = phaseName;
  }

  /**
   * @return the isElapsed
   */
  public boolean isElapsed() {
    return isElapsed;
  }

  /**
   * @param isElapsed the isElapsed to set
   */
  public void setElapsed(boolean isElapsed) {
    this.isElapsed = isElapsed;
  }

  /**
   * @return the debugLevel
   */
  public byte getDebugLevel() {
    return debugLevel;
  }

  /**
   * @param debugLevel the debugLevel to set
   */
  public void setDebugLevel(byte debugLevel) {
    // Affects only calls made after the change; the template parser keeps the level it was built
    // with.
    this.debugLevel = debugLevel;
  }

  /**
   * @return the reportDataDTO
   */
  public ReportDataDTO getReportDataDTO() {
    return reportDataDTO;
  }

  /**
   * @param reportDataDTO the reportDataDTO to set
   */
  public void setReportDataDTO(ReportDataDTO reportDataDTO) {
    // Replacing the DTO does not update fields already copied by init, or the superclass's DTO,
    // unless init runs again.
    this.reportDataDTO = reportDataDTO;
  }

  /**
   * @return the reportTemplateDTO
   */
  public ReportTemplateDTO getReportTemplateDTO() {
    return reportTemplateDTO;
  }

  /**
   * @param reportTemplateDTO the reportTemplateDTO to set
   */
  public void setReportTemplateDTO(ReportTemplateDTO reportTemplateDTO) {
    this.reportTemplateDTO = reportTemplateDTO;
  }

  /**
   * @return the reportTemplateParser
   */
  public ReportTemplateParser getReportTemplateParser() {
    return reportTemplateParser;
  }

  /**
   * @param reportTemplateParser the reportTemplateParser to set
   */
  public void setReportTemplateParser(ReportTemplateParser reportTemplateParser) {
    this.reportTemplateParser = reportTemplateParser;
  }

  /**
   * @return the timeBasedTestRunData
   */
  public TimeBasedTestRunData getTimeBasedTestRunData() {
    return timeBasedTestRunData;
  }

  /**
   * @param timeBasedTestRunData the timeBasedTestRunData to set
   */
  public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) {
    // The chapter and summary writers read stats from this field, so a replacement takes effect
    // for the next document written.
    this.timeBasedTestRunData = timeBasedTestRunData;
  }

  /**
   * @return the testRunDataType
   */
  public TestRunDataType getTestRunDataType() {
    return testRunDataType;
  }

  /**
   * @param testRunDataType the testRunDataType to set
   */
  public void setTestRunDataType(TestRunDataType testRunDataType) {
    this.testRunDataType = testRunDataType;
  }

  /**
   * @return the userName
   */
  public String getUserName() {
    return userName;
  }

  /**
   * @param userName the userName to set
   */
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * @return the viewBy
   */
  public String getViewBy() {
    return viewBy;
  }

  /**
   * @param viewBy the viewBy to set
   */
  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  /**
   * @return the viewByValue
   */
  public int getViewByValue() {
    return viewByValue;
  }

  /**
   * @param viewByValue the viewByValue to set
   */
  public void setViewByValue(int viewByValue) {
    this.viewByValue = viewByValue;
  }

  /**
   * @return the testRunDuration
   */
  public long getTestRunDuration() {
    // -1 until setTestRunDuration is called; passed to the analysis summary in enterFirstChapter.
    return testRunDuration;
  }

  /**
   * @param testRunDuration the testRunDuration to set
   */
  public void setTestRunDuration(long testRunDuration) {
    this.testRunDuration = testRunDuration;
  }
}
