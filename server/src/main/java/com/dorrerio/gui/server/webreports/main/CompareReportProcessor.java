/*
 * Turns one report request into a compare report that sets several measurements side by side. Each
 * measurement is held as a CompareRequestInfo built from one entry of the request's measurement
 * info. init copies the request settings into fields. preProcessing creates the output directory,
 * builds the per-measurement entries and gives them the list of graphs to draw, taken from a
 * template, a favorite list, or every graph or transaction of the test run. generateTBTRD loads
 * time-based data for those graphs into each entry, and postProcessing turns it into chart data,
 * optional trend charts and a JSON stats file. Each step reads fields the earlier ones fill, so
 * the four must run in that order; each catches and logs its own exceptions.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.CompareHighchartDatasetGenerator;
import com.dorrerio.gui.server.webreports.utils.CompareReportUtils;
import com.dorrerio.gui.server.webreports.utils.HighchartCreatorFactoryReports;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.TreeSet;
import java.util.Vector;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.NetCloudData;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Drives the compare flavour of the report pipeline; the shared state lives in instance fields, so
 * one instance serves one report request.
 */
public class CompareReportProcessor extends ReportProcessor
{
  /**
   * Passed as the class tag on every log call.
   */
  public static String className = "CompareReportProcessor";

  /**
   * Test run the report belongs to; it names the output directory and feeds the generator lookup.
   * It stays -1 until init copies it from the request.
   */
  private int numTestRun = -1; 

  /**
   * Report and template names from the request. The report name picks the output directory, and
   * the template name is given to every ReportTemplateParser built in parseTemplate.
   */
  private String reportName = null; 
  private String templateName = null;        //name of the template
  private String product = "";             //product name

  /**
   * Copied in init and exposed through accessors; the shown processing reads the online flag from
   * reportDataDTO directly instead of this field.
   */
  private boolean isContiniousMode = false;           //continious modeing
  private boolean isOnline = false;                  //allow online mode
  private boolean isNDE = false;

  /**
   * The "netstorm" default only holds until init overwrites it with the request's user name.
   */
  private String userName = "netstorm";            // user name 
  private String strExeSummary = null;     //store execution summary string
  private String startDateTime = null;     //start time of test run
  private String endDateTime = null;       //end time of test run
  private String phaseName = null;         //phase name of test run 
  private boolean isElapsed = false;       //check for elapsed
  
  /**
   * Logging threshold used everywhere: above 0 logs method entry and exit, above 1 logs values,
   * above 2 logs each graph key. It is also handed to the parsers and chart generators.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  /**
   * One string per measurement; initMSRInfo builds one CompareRequestInfo from each, in the same
   * order.
   */
  private String[] msrInfoArray = null;
  private boolean isAllGraphReport = false;

  /**
   * Kept here as well as passed to the superclass, since every step reads filters, flags and names
   * from it.
   */
  private ReportDataDTO reportDataDTO = null;

  /**
   * One entry per measurement, built by initMSRInfo. Entry 0 is the base: its template DTO
   * supplies the graph list for the whole report, and its graph names are used to resolve keys for
   * the others.
   */
  private CompareRequestInfo[] compareRequestInfo = null;
  /**
   * Whether chart data is included; postProcessing forces it to false for trend reports before
   * CompareReportUtils is created.
   */
  private boolean includechart = false;

  /**
   * Report set lines from the request, handed to each ReportTemplateParser.
   */
  private Vector<String> reportSetInfo = null;
  /**
   * Holds the result of the most recent step that sets it; preProcessing and postProcessing
   * overwrite it several times and do not return it.
   */
  private boolean reportStatus = false;
  /**
   * Set from the request; when false, preProcessing still looks up generators and fills
   * NCGeneratorList, which changes how entries share graph names.
   */
  private boolean isNetCloudTest = false;
  private String viewBy = null;
  private int viewByValue = -1;
  /**
   * Trend mode switches default charts to bar, disables included charts, skips server signatures
   * and adds the trend analysis charts.
   */
  private boolean isTrendCompareReport = false;
  /**
   * Chart type name from the request; when non-empty it overrides the per-graph chart type in the
   * all-graph and all-transaction lists.
   */
  private String globalChartType = null;
  /**
   * Only assigned here, so it is always false when passed to the simple-graph chart generator.
   */
  private boolean isGroupBasedTestRun = false;

  /**
   * Chooses which stat a trend point uses: "Min" and "Max" pick those, any other value or null
   * picks the average.
   */
  private String cmpTrendDataValue = "";

  /**
   * Sorted, duplicate-free server signature names of entry 0, filled by
   * getAllUniqueServerSignature.
   */
  TreeSet<String> tsServerSignatureNames =new TreeSet<String>();
  /**
   * Selects where the graph list comes from: ALL_GRAPH_REPORT, ALL_TRANSACTION_REPORT, or any
   * other value, which parses the template (favorites included).
   */
  private byte reportOption = 1;
  /**
   * Created in postProcessing and handed to every chart generator call.
   */
  private CompareReportUtils compareReportUtils = null;
  /**
   * Generator names for numTestRun, or null when there is no generator data; a non-null list makes
   * later entries reuse entry 0's graph names.
   */
  private Vector<String> NCGeneratorList = null;
  /**
   * Rows of compare statistics that postProcessing serialises with Gson into compare.report; the
   * chart generators append to it.
   */
  ArrayList<ArrayList<String>> compareStatList = new ArrayList<ArrayList<String>>();
  /**
   * Set only by getDataForAllGraphReports and passed to the simple and category chart generators.
   */
  private boolean isFromAllMetrics = false;

  /**
   * Map from the base entry's vector names (also derived formulas and derived graph numbers as
   * strings) to the names used by the other measurements. It is taken from the last template parse
   * and applied only to entries after index 0.
   */
  HashMap<String,String> vectorMappingWithOriginalVector = null;
  
  /**
   * Nothing is read from the DTO here; init must run before the other steps to copy its values
   * into the fields.
   */
  public CompareReportProcessor(ReportDataDTO reportDataDTO)
  {
    // The superclass gets the same DTO; this class keeps its own reference for direct reads.
    super(reportDataDTO); 
    this.reportDataDTO = reportDataDTO;
  }

  /**
   * Copies the request settings into fields. An exception is logged and not rethrown, so fields
   * read before the failure keep their new values and the rest keep their defaults.
   */
  @Override
  public void init() 
  {
    try
    {
      if(debugLevel > 0)
      Log.debugLogAlways(className, "init", "", "", "method called.");

      // These values come straight from the DTO; msrInfoArray must be non-null before
      // preProcessing, which sizes compareRequestInfo from it.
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
      isContiniousMode = reportDataDTO.isCountinousMode();
      isOnline = reportDataDTO.isIsonline();
      product = reportDataDTO.getProductName();
      reportOption = reportDataDTO.getReportOptions();
      reportSetInfo = reportDataDTO.getReportSetInfo();
      isTrendCompareReport = reportDataDTO.isTrendCompareReport();
      isNetCloudTest = reportDataDTO.isNetCloud();
      if(debugLevel > 1)
        Log.debugLogAlways(className, "init", "", "", "isNetCloudTest = " + isNetCloudTest + ", numTestRun = " + numTestRun + ", reportName = " + reportName + ", templateName = " + templateName + ", startDateTime = " + startDateTime +  ", endDateTime = " + endDateTime + ", phaseName = " + phaseName + ", viewBy = " + viewBy + ", viewByValue = " + viewByValue + ", isElapsed = " + isElapsed + ", isTrendCompareReport = " + isTrendCompareReport + ", reportOption = " + reportOption);
      
      // Read after the debug log, so a failure in the earlier getters leaves the chart type and
      // trend value unset.
      globalChartType = reportDataDTO.getGlobalChartType();

      // May be null; the trend methods then fall back to the average.
      cmpTrendDataValue = reportDataDTO.getCmpTrendDataValue();
 
      if(debugLevel > 0)
      Log.debugLogAlways(className, "init", "", "", "method end.");
    }
    catch(Exception e)
    {
      // Only logged; init has no return value to report the failure.
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }

  /**
   * Looks up generator data for numTestRun and stores the generator list in NCGeneratorList, or
   * null when NetCloudData returns no data. On an exception the field keeps its previous value,
   * null unless set earlier.
   */
  private void isNCTest()
  {
    if(debugLevel > 1)
    Log.debugLogAlways(className, "isNCTest","", "", "Test Run Number = " + numTestRun);
    try
    {
      // Raw vector is passed through unchanged to getGeneratorsList.
      Vector nCDataList = NetCloudData.getNetCloudData(numTestRun);
      if(nCDataList == null)
        NCGeneratorList = null;
      else
        NCGeneratorList = NetCloudData.getGeneratorsList(nCDataList);

      // Logged without the debug-level guard, so it appears on every call.
      Log.debugLogAlways(className, "isNCTest","", "", "NCGeneratorList = " + NCGeneratorList);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "isNCTest","", "", "Exception - ", e);
    }
  }

  /**
   * Builds the per-measurement entries and their graph lists. Returns false only when an exception
   * escapes; the private steps catch their own, so a failed step can still lead to true.
   */
  @Override
  public boolean preProcessing() 
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "preProcessing", "", "", "method called.");
 
      // Must run before initMSRInfo, which branches on NCGeneratorList to decide whether later
      // entries copy entry 0's graph names.
      if(!isNetCloudTest)
        isNCTest();

      // The directory status is stored in reportStatus, and preProcessing goes on whichever way it
      // turned out.
      reportStatus = createCompareReportDirectory();
      // Creates compareRequestInfo; the three graph-list builders below all index it, so this must
      // come first.
      initMSRInfo();

      // All-graph and all-transaction reports build their list in code, and only into entry 0; any
      // other option parses the template for every entry.
      if(reportOption == ReportUtils.ALL_GRAPH_REPORT)
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + ", Getting all Graphs from testRun.gdf.");

        getDataForAllGraphReports(globalChartType);
      }
      else if(reportOption == ReportUtils.ALL_TRANSACTION_REPORT)
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + " , Getting all transactions from testRun.gdf.");

        // Same as the all-graph branch: the list lands only in compareRequestInfo[0].
        getDataForAllTransactions(globalChartType);
      }
      else
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + ", Going to parse the template.");
        // Covers template and favorite reports; parseTemplate sets a template DTO on every entry.
        parseTemplate();
      }

      // Percentile data is only loaded when the graph list came from a template, since it is read
      // through each entry's ReportTemplateParser, which the all-graph and all-transaction paths
      // never create.
      if(reportOption != ReportUtils.ALL_GRAPH_REPORT && reportOption != ReportUtils.ALL_TRANSACTION_REPORT)
        initPercentileData();
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", e);
      return false;
    }
  }


  /**
   * Builds a one-graph-per-row template for every vector of group id 102 in entry 0's graph names,
   * with graph id 1, and stores it in entry 0. Empty or null vector names are skipped.
   */
  private void getDataForAllTransactions(String chartTypeName)
  {
    try
    {
      if(debugLevel > 0)
       Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "method called.");

      // Only entry 0's graph names are consulted; the other measurements are matched to these keys
      // later.
      GraphNames graphNames = compareRequestInfo[0].getGraphNames();
      Object[] tmpGraphUniqueKeyDTO = null;

      ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

      //get all transaction
      String[] transactionNames = graphNames.getVectorNamesArrByGroupId(102);

      GraphUniqueKeyDTO graphUniqueKeyDTO = null;

      // A null or empty name array leaves the list empty, giving a template with no rows.
      if(transactionNames != null && transactionNames.length > 0)
      {  
        for(int i = 0; i < transactionNames.length; i++)
        {
          String vectorName = transactionNames[i];
          if(vectorName == null || vectorName.equalsIgnoreCase("") || vectorName.length() <= 0)
            continue;

          // For isNetCloudTest under the "Test Metrics" metrics name, only vectors whose second
          // ">"-separated part is "overall" (any case) are kept; other metrics names keep every
          // vector. Example: "Login>Overall" is kept, "Login>Gen1" is dropped.
          if(isNetCloudTest)
          {
            String metrics = graphNames.getMetricsNameByGroupId(102);

            // A vector with no ">" has no second part, so vectorNames[1] throws; the catch then
            // ends the whole method before entry 0 gets a template.
            String[] vectorNames = vectorName.split(">");
            if(metrics.equals("Test Metrics"))
            {
              if(!(vectorNames[1].equalsIgnoreCase("overall")))
                      continue;
            }
          }
          // Group id 102 and graph id 1 are fixed here, so every row points at the same graph of
          // that group with a different vector.
          graphUniqueKeyDTO = new GraphUniqueKeyDTO(102, 1, vectorName, graphNames);
          allGraphUniqueKeyDTOList.add(graphUniqueKeyDTO);

          if(debugLevel > 2)
            Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);
        }
      }
     
      // Converted to an array so each key can become its own template row below.
      GraphUniqueKeyDTO[] tmp = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(allGraphUniqueKeyDTOList);
      ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();

      // Capacity only; rows are appended in key order, one per non-null key.
      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(tmp.length);

      // Each key becomes a row holding a one-element key array and one GraphInformation for the
      // same key.
      for(int i= 0; i < tmp.length; i++)
      {
        ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();
        tmpGraphUniqueKeyDTO = new GraphUniqueKeyDTO[1];
        tmpGraphUniqueKeyDTO[0]= tmp[i];
        // A null key is logged and produces no row.
        if(tmpGraphUniqueKeyDTO[0] == null)
        {
          Log.errorLog(className, "getDataForAllTransactions", "", "","graphUniqueKeyDTO is null.");
          continue;
        }

        // Passing true asks GraphNames for the display form of the name, which becomes the row's
        // title.
        String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO((GraphUniqueKeyDTO)tmpGraphUniqueKeyDTO[0], true);
        reportTemplateGraphInfo.setArrGraphUniqueKeyDTO((GraphUniqueKeyDTO[])tmpGraphUniqueKeyDTO);

        ArrayList graphInformationList = new ArrayList();
        
        GraphInformation graphInformation = new GraphInformation();

        if(tmpGraphUniqueKeyDTO != null)
          graphInformation.setGraphUniqueKeyDTO((GraphUniqueKeyDTO)tmpGraphUniqueKeyDTO[0]);

        graphInformationList.add(graphInformation);
        reportTemplateGraphInfo.setGraphInformationList(graphInformationList);

        // Default chart is line, or bar for trend reports; a non-empty chartTypeName overrides
        // both through ReportUtils.getChartType.
        int chartType = ReportUtils.LINE_CHART;
        if(isTrendCompareReport){chartType = ReportUtils.BAR_CHART;}

        if(chartTypeName == null || chartTypeName.equalsIgnoreCase(""))
          reportTemplateGraphInfo.setChartType(chartType);
        else
          reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartTypeName));

        reportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
        reportTemplateGraphInfo.setGraphName(graphName);
        reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
      }

      // The request's six filter values are copied onto the template DTO so the chart generators
      // filter these rows like template rows.
      reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(allGraphUniqueKeyDTOList);
      reportTemplateDTO.setFilterValue(reportDataDTO.getFilterValue());
      reportTemplateDTO.setFilterValueOperator(reportDataDTO.getFilterValueOperator());
      reportTemplateDTO.setFilterValueFrom(reportDataDTO.getFilterValueFrom());
      reportTemplateDTO.setFilterValueTo(reportDataDTO.getFilterValueTo());
      reportTemplateDTO.setFilterValueBy(reportDataDTO.getFilterValueBy());
      reportTemplateDTO.setFilterValueCriteria(reportDataDTO.getFilterValueCriteria());

      // Only entry 0 receives the DTO; generateTBTRD and the report generators read the graph list
      // from entry 0 alone.
      compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDataForAllTransactions", "", "", "Exception", e);
    }
  }

  /**
   * Asks each entry's template parser for percentile data and stores it on that entry. A null
   * parser throws here, so this needs parseTemplate to have set one on every entry.
   */
  private void initPercentileData()
  {
    try
    {
      PercentileDataDTO[] tmp;
      
      // For isNetCloudTest, every entry loads against the report's own numTestRun and receives the
      // list of non-Controller measurement names. Example: measurements Controller, G1, G2 give
      // the list [G1, G2] for all three calls.
      if(isNetCloudTest == true)
      {
        ArrayList<String> msrNameList = new ArrayList<String>();
        for(int i = 0; i < compareRequestInfo.length; i++)
        {
          // The test is case-insensitive, so "controller" is also excluded.
          if(!(compareRequestInfo[i].getMsrName().equalsIgnoreCase("Controller")))
            msrNameList.add(compareRequestInfo[i].getMsrName());
        }

        for(int i = 0; i < compareRequestInfo.length; i++)
        {
          tmp = compareRequestInfo[i].getReportTemplateParser().setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), msrNameList);
          compareRequestInfo[i].setArrPercentileDataDTO(tmp);
        }
      }
      else
      {
        // Otherwise each entry loads its own test run with no name list.
        for(int i = 0; i < compareRequestInfo.length; i++)
        {
          tmp = compareRequestInfo[i].getReportTemplateParser().setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getTestRunDataType(), null);
          compareRequestInfo[i].setArrPercentileDataDTO(tmp);
        }
      }  
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "initPercentileData","", "", "Exception - ", e);
    }
  }

  //netcloud: keeps only the graphs whose second vector part is overall or controller
  private ArrayList<GraphUniqueKeyDTO> getGraphBasedOnGenerator(GraphNames graphNames)
  { 
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "method called.");

    // Scans every key of the given graph names. A key with no separator in its vector throws
    // inside the try, which ends the scan and returns only the keys collected before it.
    GraphUniqueKeyDTO[] graphUniqueKeyArr = graphNames.getGraphUniqueKeyDTO();
    GraphUniqueKeyDTO graphUniqueKeyDTO;

    ArrayList<GraphUniqueKeyDTO> controllerGraphList = new ArrayList<GraphUniqueKeyDTO>();

    try
    {
      // Separator depends on the report's test run, so it is read once before the loop. split
      // treats it as a regular expression.
      String vectoreSeparator = ReportUtils.getVectorSeperator(numTestRun);
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "vectoreSeparator = " + vectoreSeparator);  

      for(int i = 0; i < graphUniqueKeyArr.length; i++)
      {
        graphUniqueKeyDTO = graphUniqueKeyArr[i];

        if(debugLevel > 2)
          Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);

        // Vector parts; the second part decides the match. Example: with separator ">",
        // "Page>Controller>Home" gives parts[1] "Controller", which is kept.
        String netCloudNames[] = graphUniqueKeyDTO.getVectorName().split(vectoreSeparator);

        // Both comparisons ignore case.
        if(netCloudNames[1].equalsIgnoreCase("overall") || netCloudNames[1].equalsIgnoreCase("controller"))
        {
          controllerGraphList.add(graphUniqueKeyDTO); 
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGraphBasedOnGenerator", "", "", "Exception - ", e);
    }

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "list of Controller Graphs = " + controllerGraphList);

    // Never null; empty when nothing matched or the first key failed.
    return controllerGraphList;
  }

  /**
   * Puts every graph key in one template for entry 0. With isNetCloudTest only controller or
   * overall keys are used; with a generator list only entry 0's keys; otherwise the keys of all
   * entries are merged.
   */
  private void getDataForAllGraphReports(String chartTypeName)
  {
    try
    {
      if(debugLevel > 0)
       Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "method called.");

      // Set before any work, so it stays true even if the build below fails.
      isFromAllMetrics = true;
      // LinkedHashSet drops repeated keys, judged by GraphUniqueKeyDTO's equals and hashCode,
      // while keeping first-seen order. Example: entries with keys [A, B] and [B, C] give A, B, C.
      LinkedHashSet<GraphUniqueKeyDTO> graphUniqueKeyDTO1 = new LinkedHashSet<GraphUniqueKeyDTO>();

      if(isNetCloudTest == true)
      {
        graphUniqueKeyDTO1.addAll(getGraphBasedOnGenerator(compareRequestInfo[0].getGraphNames()));
      }
      else if(NCGeneratorList != null)
      {
        // With generators, later entries share entry 0's graph names, so reading entry 0 alone is
        // enough.
        graphUniqueKeyDTO1.addAll(Arrays.asList(compareRequestInfo[0].getGraphNames().getGraphUniqueKeyDTO()));
      }
      else
      {
        // Union across entries, so a graph present in any measurement gets a row.
        for(int i = 0; i < compareRequestInfo.length; i++)
        {
          graphUniqueKeyDTO1.addAll(Arrays.asList(compareRequestInfo[i].getGraphNames().getGraphUniqueKeyDTO()));
        }
      }

      Object[] tmpGraphUniqueKeyDTO = null;
     
      // The ordered list is both the row source and the DTO's full key list used by generateTBTRD.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>(graphUniqueKeyDTO1);
      GraphUniqueKeyDTO[] tmp = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);
      ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();

      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(tmp.length);

      // Iterates the list size and reads from tmp, which must hold the same number of keys.
      for(int i= 0; i < graphUniqueKeyDTOList.size(); i++)
      {
        ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();
        tmpGraphUniqueKeyDTO = new GraphUniqueKeyDTO[1];
        tmpGraphUniqueKeyDTO[0]= tmp[i];
        if(tmpGraphUniqueKeyDTO[0] == null)
        {
          Log.errorLog(className, "getDataForAllGraphReports", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        // Names are resolved through entry 0's graph names even for keys that came from other
        // entries.
        String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO((GraphUniqueKeyDTO)tmpGraphUniqueKeyDTO[0], true);
        reportTemplateGraphInfo.setArrGraphUniqueKeyDTO((GraphUniqueKeyDTO[])tmpGraphUniqueKeyDTO);

        ArrayList graphInformationList = new ArrayList();
        
        GraphInformation graphInformation = new GraphInformation();

        if(tmpGraphUniqueKeyDTO != null)
          graphInformation.setGraphUniqueKeyDTO((GraphUniqueKeyDTO)tmpGraphUniqueKeyDTO[0]);

        graphInformationList.add(graphInformation);
        reportTemplateGraphInfo.setGraphInformationList(graphInformationList);

        // Same chart-type rule as the transaction list: line, bar in trend mode, or the global
        // type when given.
        int chartType = ReportUtils.LINE_CHART;
        if(isTrendCompareReport){chartType = ReportUtils.BAR_CHART;}

        if(chartTypeName == null || chartTypeName.equalsIgnoreCase(""))
          reportTemplateGraphInfo.setChartType(chartType);
        else
          reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartTypeName));

        reportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
        reportTemplateGraphInfo.setGraphName(graphName);
        reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
      }

      reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(graphUniqueKeyDTOList);
      reportTemplateDTO.setFilterValue(reportDataDTO.getFilterValue());
      reportTemplateDTO.setFilterValueOperator(reportDataDTO.getFilterValueOperator());
      reportTemplateDTO.setFilterValueFrom(reportDataDTO.getFilterValueFrom());
      reportTemplateDTO.setFilterValueTo(reportDataDTO.getFilterValueTo());
      reportTemplateDTO.setFilterValueBy(reportDataDTO.getFilterValueBy());
      reportTemplateDTO.setFilterValueCriteria(reportDataDTO.getFilterValueCriteria());

      // Again stored only in entry 0, which the later steps treat as the source of the row list.
      compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDataForAllGraphReports", "", "", "Exception - ", e);
    }
  }

  /**
   * Gives each entry a ReportTemplateParser and template DTO, parsing once per distinct test run
   * unless the request is discontinued or online. Example with runs [1001, 1002, 1001]: entry 0
   * and entry 1 are parsed, entry 2 copies entry 0's DTO and parser.
   */
  private void parseTemplate()
  {
    try
    {

      if(debugLevel > 0)
       Log.debugLogAlways(className, "parseTemplate", "", "", "method called.");

      // Keeps the most recently created parser across iterations, which matters for the reuse and
      // NetCloud steps below.
      ReportTemplateParser reportTemplateParser = null;
      int tempNumTestRun;
      boolean doNotParse = false;
      // Entries are handled in order, so a later entry can only reuse an earlier one.
      for(int i = 0; i < compareRequestInfo.length; i++)
      {
        // The run number is the key for reuse; two entries with the same run share one DTO object.
        tempNumTestRun = compareRequestInfo[i].getTestRunNum();
        doNotParse = false;

        //Reuse an already parsed test run, except for discontinued and online test runs
        if(i > 0 && !(reportDataDTO.isDiscontinue() || reportDataDTO.isIsonline()))
        {
          // Linear search over earlier entries; the first match wins.
          for(int ii = 0; ii < i; ii++)
          {
            // Reuse copies both the DTO and the parser from the matched entry.
            if(tempNumTestRun == compareRequestInfo[ii].getTestRunNum()) //it means we already check that test run.
            {
              compareRequestInfo[i].setReportTemplateDTO(compareRequestInfo[ii].getReportTemplateDTO());
              compareRequestInfo[i].setReportTemplateParser(compareRequestInfo[ii].getReportTemplateParser());
              doNotParse = true;
              break;
            }
          }
        }
        else
        {
          doNotParse = false;
          reportTemplateParser = null;
        }
        
        // Creates a parser when no earlier entry matched; after a match the local still holds the
        // last created parser, so none is made.
        if(!doNotParse || reportTemplateParser == null)
        {//create new object and parse

          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOption, globalChartType, tempNumTestRun);
          reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
          compareRequestInfo[i].setReportTemplateParser(reportTemplateParser);
        }

        // For isNetCloudTest on later non-favorite entries, the entry's parser is replaced by the
        // local one, the most recently created parser.
        if(isNetCloudTest && (i != 0) && reportOption != ReportUtils.Favorite_GRAPH_REPORT)
        {
          compareRequestInfo[i].setReportTemplateParser(reportTemplateParser);
        }

        // Parsing runs for entry 0 and for every entry that got a new parser; reused entries keep
        // the copied DTO.
        if(i == 0 || !doNotParse)
        {
          ReportGraphUtils reportGraphUtils = null;

          // Favorite reports read their graph list through ReportGraphUtils with the report's
          // numTestRun instead of the template file.
          if(reportOption == ReportUtils.Favorite_GRAPH_REPORT)
          {
            reportGraphUtils = new ReportGraphUtils();
            reportGraphUtils.setGlobalChartType(globalChartType);

            reportGraphUtils.parseListOfFavoriteReportGraphInfo(compareRequestInfo[i].getGraphNames(), templateName, false, null, ReportUtils.COMPARE_REPORT, reportDataDTO.isFromPanel(), numTestRun, reportDataDTO.isTrendCompareReport(), reportDataDTO.getUserName(), reportDataDTO.getClientConnectionKey());
          }
          else
          {
            // Template reports read the template file, then resolve its rows against this entry's
            // graph names.
            reportTemplateParser.setReportSetArray(reportDataDTO.getReportSetArray());
            reportTemplateParser.readtemplateFile();
            reportTemplateParser.setSkipedVectorMappingFile(reportDataDTO.isSkipVectorMap());
            reportTemplateParser.parseListOfReportTemplateGraphInfo(compareRequestInfo[i].getGraphNames(), isNetCloudTest, NCGeneratorList, ReportUtils.COMPARE_REPORT, reportDataDTO.isFromPanel());
            // Overwritten by each parsed entry, so the mapping from the last parse is the one the
            // later steps use.
            vectorMappingWithOriginalVector = reportTemplateParser.getVectorMappingWithOriginalVector();
          }
          
          // The favorite path loads percentile data here from the ReportGraphUtils DTO, separately
          // from initPercentileData.
          if(reportOption == ReportUtils.Favorite_GRAPH_REPORT)
          {
            if(reportGraphUtils != null)
            {
              reportTemplateParser.setAndGetPercentileDataForFavorite(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), null, reportGraphUtils.getReportTemplateDTO());
            }
          }

          // Request filters replace the template's own before the DTO is taken, so every parsed
          // entry carries the request's filters.
          reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());
          ReportTemplateDTO reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
          compareRequestInfo[i].setReportTemplateDTO(reportTemplateDTO);
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "parseTemplate", "", "", "Exception - ", e);
    }
  }

  /**
   * Creates compareRequestInfo with one entry per msrInfoArray element. An exception (for example
   * a null msrInfoArray) is logged and can leave the array null or partly filled.
   */
  private void initMSRInfo()
  {
    try
    {

      if(debugLevel > 0)
        Log.debugLogAlways(className, "initMSRInfo", "", "", "method called.");
      
      if(debugLevel > 1)
        Log.debugLogAlways(className, "initMSRInfo", "", "", "length of msr info = " + msrInfoArray.length);

      CompareRequestInfo compareRequestInfo1 = null;
      // The array is created before the loop, so an entry that fails leaves null slots from that
      // index on.
      compareRequestInfo = new CompareRequestInfo[msrInfoArray.length];

      for(int i = 0; i < msrInfoArray.length; i++)
      {
        compareRequestInfo1 = new CompareRequestInfo();
        compareRequestInfo[i] = compareRequestInfo1;
        // Each entry parses its own measurement string together with the panel, discontinue and
        // product settings.
        compareRequestInfo1.setCompareMsrData(debugLevel, msrInfoArray[i], reportDataDTO.isFromPanel(), reportDataDTO.isDiscontinue(), product);
        compareRequestInfo1.setTrendCompareReport(isTrendCompareReport);

        compareRequestInfo1.setViewBy(viewBy);
        compareRequestInfo1.setViewByValue(viewByValue);
        compareRequestInfo1.setOnline(reportDataDTO.isIsonline());

        // Graph names are built once for entry 0 and shared by the later entries when
        // isNetCloudTest is set or a generator list was found; otherwise each entry builds its
        // own.
        if(isNetCloudTest == true)
        {
          if(i == 0)
          {
            compareRequestInfo1.setGraphNamesAndServerSignatureInfo();
          }
          else
          {
            compareRequestInfo1.setGraphNamesAndServerSignForNC(compareRequestInfo[0]);
          }
        }
        else if(NCGeneratorList != null)
        {
          // Later entries depend on entry 0, so it must be filled first.
          if(i == 0)//created once for the first entry, the others reuse it
          {
            compareRequestInfo1.createOneTimeGraphNamesAndServerSignature();
          }
          else
          {
            compareRequestInfo1.createTestRunDataTypeObjAndSetGraphNames(compareRequestInfo[0]);
          }
        }
        else
        {
          // Independent measurements, each with its own graph names and server signature data.
          compareRequestInfo1.setGraphNamesAndServerSignatureInfo();
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "initMSRInfo", "", "", "Exception - ", e);
    }
  }

  /**
   * Prepares the report directory and its images subdirectory; returns false when either is
   * missing after mkdirs or on an exception.
   */
  private boolean createCompareReportDirectory()
  {
    try
    {

      if(debugLevel > 0)
       Log.debugLogAlways(className, "createCompareReportDirectory", "", "", "method started");

      // The empty third argument is passed through to the shared path helper; postProcessing and
      // the generators build the same path the same way.
      String dirName = ReportUtils.getCompareReportSetDirPath(numTestRun, reportName, "");

      File compareReportSetDir = new File(dirName);

      // An existing directory is deleted first. File.delete only removes an empty directory, so
      // the returned status is logged and the method goes on either way.
      if( compareReportSetDir.exists() == true)
      {
        boolean status = compareReportSetDir.delete();
        Log.errorLog(className, "createCompareReportDirectory", "", "", "compareReportSetDir=" + dirName  + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " +  status);
      }

      // mkdirs reports nothing useful for a directory that already exists, so existence is checked
      // afterwards instead of its result.
      compareReportSetDir.mkdirs();

      if(!compareReportSetDir.exists())
      {
        Log.errorLog(className, "createCompareReportDirectory", "", "", "Error in generation of compareReportSetFile directory for numTestRun = " + numTestRun + ", reportName = " + reportName);
        return false;
      }

      // Chart images go under images inside the report directory.
      File imagePath = new File(dirName + "/images");
      imagePath.mkdirs();

      if(!imagePath.exists())
      {
        Log.errorLog(className, "createCompareReportDirectory", "", "", "Error in generation of compareReportSet images directory for numTestRun = " + numTestRun + ", reportName = " + reportName);
        return false;
      }

      return true;
    }
    catch(Exception e)
    {
        Log.stackTraceLog(className, "createCompareReportDirectory", "", "", "Exception - ", e);
        return false;
    }
   }

  /**
   * Builds the key of the same group, graph and vector as seen by one generator, by putting the
   * generator name in the second ">" part of the vector. Returns null when entry 0's graph names
   * have no such graph, and the input key on an exception.
   */
  private GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "genName = " + genName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
    try
    {
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = null;
      
      // The metrics name of the key's group decides how the Controller name is spelled in vectors.
      String metrics = compareRequestInfo[0].getGraphNames().getMetricsNameByGroupId(graphUniqueKeyDTO.getGroupId());

      // Under "Test Metrics" the Controller measurement appears as "Overall" in vector names;
      // other metrics keep "Controller".
      if(genName.equalsIgnoreCase("Controller"))
      {
        if(metrics.equals("Test Metrics"))
          genName = "Overall";
      }

      // Example: "Tx>Overall>Home" with genName "G1" gives "Tx>G1>Home"; "A>B" gives "A>G1"; a
      // one-part vector "A" stays "A".
      String[] netCloudNames = graphUniqueKeyDTO.getVectorName().split(">");
      String vecName = "";

      // Every part keeps its ">" except the last, and part 1 is replaced by genName.
      for(int i = 0; i < netCloudNames.length; i++)
      {
        if(i == 1 && i == netCloudNames.length - 1)
        {
          vecName += genName;
        }
        else if(i == 1)
          vecName += genName + ">";
        else if(i ==  netCloudNames.length - 1)
          vecName += netCloudNames[i];
        else
          vecName += netCloudNames[i] + ">";
      }

      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "vectorName = " + vecName);
 
      // A negative index means entry 0's graph names do not hold this vector, so no key is built.
      int idx = compareRequestInfo[0].getGraphNames().getGraphDataIdxByGrpIdGraphIdVecName(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vecName);
      if(idx >= 0 )
      {
        graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vecName, compareRequestInfo[0].getGraphNames());  
      }
      else
      {
        return null;
      }

      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1);

      return graphUniqueKeyDTO1;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"getGenDTO" , "", "", "Exception - ", e);
      // Returns the untouched input key, so the caller adds the original key again.
      return graphUniqueKeyDTO;
    }
  }

  /**
   * Loads time-based test run data for every entry from the graph keys prepared in preProcessing.
   * Returns false on any exception, which includes entry 0 having no template DTO.
   */
  @Override
  public boolean generateTBTRD()
  {
    try
     {
     if(debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "startDateTime =" + startDateTime + ",endDateTime =" + endDateTime);
      ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
      // Entry 0's full key list is the starting set for the isNetCloudTest branch.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = compareRequestInfo[0].getReportTemplateDTO().getAllGraphUniqueKeyDTOList();

      if(debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "startDateTime =" + startDateTime + ",endDateTime =" + endDateTime + ", isNetCloudTest = " + isNetCloudTest);

      // The list is expanded with each non-Controller measurement's version of every key, so one
      // load covers all generators. Example: 2 keys and measurements [Controller, G1, G2] give up
      // to 2 + 2×2 = 6 keys.
      if(isNetCloudTest)
      {
        ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
        allGraphUniqueKeyDTOList.addAll(graphUniqueKeyDTOList);

        // The size is taken before adding, so only the original keys are expanded.
        int listSize = graphUniqueKeyDTOList.size();
        for(int i = 0; i < listSize; i++)
        {
          for(int j = 0; j < compareRequestInfo.length; j++)
          {
            // Controller data is already covered by the original keys.
            if(compareRequestInfo[j].getMsrName().equalsIgnoreCase("Controller"))
              continue;

            // getGenDTO returns null when the generator has no such graph; those are left out.
            GraphUniqueKeyDTO genDTO = getGenDTO(compareRequestInfo[j].getMsrName(), graphUniqueKeyDTOList.get(i));
            if(genDTO != null)
            allGraphUniqueKeyDTOList.add(genDTO);
          }
        }
        // Replaces the list in this method only; entry 0's template DTO still holds the original
        // keys.
        graphUniqueKeyDTOList = allGraphUniqueKeyDTOList;
      }
     
      if(debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "graphUniqueKeyDTOList = " + graphUniqueKeyDTOList);

      GraphUniqueKeyDTO[] tmp = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);

      // One data object is loaded from entry 0's run and the expanded keys, and the same object is
      // set on every entry.
      if(isNetCloudTest)
      {
        TimeBasedTestRunData timeBasedTestRunData = null;
        for(int i = 0; i < compareRequestInfo.length; i++)
        {
          // Only entry 0 triggers the load; later entries get the object built on the first pass.
          if(i == 0)
          {
            timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(),compareRequestInfo[i].getEndDateTime(),  compareRequestInfo[i].getReportTemplateDTO().getDerivedDataDTO(), tmp, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());
          }

          compareRequestInfo[i].setTimeBasedTestRunData(timeBasedTestRunData);
        }
      }
      else if(reportOption != ReportUtils.ALL_GRAPH_REPORT && reportOption != ReportUtils.ALL_TRANSACTION_REPORT)
      {
          // Template reports: each entry loads its own test run with the keys and derived graphs
          // of its own template DTO.
          for(int i = 0; i < compareRequestInfo.length; i++)
          {
            ReportTemplateDTO reportTemplateDTO = compareRequestInfo[i].getReportTemplateDTO();
            GraphUniqueKeyDTO[] graphUniqueKeyDTORTPDArr = null;
            TimeBasedTestRunData timeBasedTestRunData = null;

            // An entry without a DTO is skipped and keeps no time-based data.
            if(reportTemplateDTO == null)
            {
              Log.errorLog(className, "generateTBTRD", "", "", "reportTemplateDTO is null for measurement = " + compareRequestInfo[i].getMsrName());
              continue;
            }

            graphUniqueKeyDTORTPDArr = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(reportTemplateDTO.getAllGraphUniqueKeyDTOList());

            // Entries after 0 get keys for both their own and the mapped vector names when mapping
            // is not skipped and a mapping exists, so either spelling can be looked up later.
            if(!reportDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0)
            {
              GraphUniqueKeyDTO[] graphUniqueKeyDTORTPDArr1 = checkVectorMappingFile(graphUniqueKeyDTORTPDArr, compareRequestInfo[i].getGraphNames());
              timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(),compareRequestInfo[i].getEndDateTime(),  reportTemplateDTO.getDerivedDataDTO(), graphUniqueKeyDTORTPDArr1, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());
            }
            else
            {
              timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(),compareRequestInfo[i].getEndDateTime(),  reportTemplateDTO.getDerivedDataDTO(), graphUniqueKeyDTORTPDArr, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());
            }

            compareRequestInfo[i].setTimeBasedTestRunData(timeBasedTestRunData);
          }
      }
      else
      {
        // All-graph and all-transaction reports load every key of each entry's own graph names and
        // no derived graphs, since only entry 0 holds a template.
        for(int i = 0; i < compareRequestInfo.length; i++)
        {
          TimeBasedTestRunData timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(),compareRequestInfo[i].getEndDateTime(),  null, compareRequestInfo[i].getGraphNames().getGraphUniqueKeyDTO(), compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());
          compareRequestInfo[i].setTimeBasedTestRunData(timeBasedTestRunData);
        }
      }
      // Reached after every entry is processed, even when some were skipped.
      return true;
     }
     catch(Exception e)
     {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
      return false;
     }
  }

  /**
   * Builds compare statistics and chart data from the loaded entries and writes the statistics to
   * compare.report. Returns false only when server signatures fail or an exception is thrown.
   */
  @Override
  public boolean postProcessing()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "postProcessing", "", "", "method called.");

      // Must precede the CompareReportUtils constructor, which takes the flag.
      if(isTrendCompareReport){includechart = false;}

      compareReportUtils = new CompareReportUtils(includechart);

      // Fills tsServerSignatureNames from entry 0; a failure stops the report before any data is
      // written.
      reportStatus = getAllUniqueServerSignature();
      if (reportStatus == false)
      {
        Log.errorLog(className, "postProcessing", "", "", "Error in getting Server Signature.");
        return false;
      }

      // Set to 1 only for a non-panel request using the "_Blank_Template" template.
      int createComReport = 0 ;
      if((reportOption == ReportUtils.ALL_GRAPH_REPORT) || (reportOption == ReportUtils.ALL_TRANSACTION_REPORT)){
	createComReport = 0;
      }else{

        if((reportDataDTO.isFromPanel() == false) && ( templateName.equalsIgnoreCase("_Blank_Template") == true ))
	{	
          createComReport = 1;
 	}
      }

      // Starts the statistics with the fixed rows built from all entries and the product name.
      compareStatList = CompareReportUtils.addCmpDataFixedPart(compareStatList, compareRequestInfo, product);

      // Row 0 gets the isNetCloudTest and trend flags appended as "true" or "false" strings; an
      // empty list throws here and the method returns false.
      if(compareStatList.get(0) != null)
      {
        compareStatList.get(0).add(isNetCloudTest + "");
        compareStatList.get(0).add(isTrendCompareReport + "");
      }

      // Signature rows are added only when entry 0 had signatures and the report is not a trend
      // report.
      if(tsServerSignatureNames.size() > 0 && !isTrendCompareReport)
      {
        //including signature values
        reportStatus = CompareReportUtils.addCmpDataServerSignature(tsServerSignatureNames, compareRequestInfo, numTestRun, reportName, compareStatList, "");
      }

      // Trend reports draw the trend charts first and then still run the normal compare charts
      // below.
      if(isTrendCompareReport)
      {
        reportStatus = genCompareReportDataForTrendAnalysis();
      }

      // Each step overwrites reportStatus, and the method returns true whatever it holds.
      reportStatus = genCompareReportData();

     String path = ReportUtils.getCompareReportSetDirPath(numTestRun, reportName, "");

      // FileWriter without append replaces any existing compare.report. The file holds the list as
      // a JSON array of string arrays, for example [["...","false","true"],...].
      FileWriter fw = new FileWriter(path + "/compare.report");
      Gson gson = new GsonBuilder().create();
      String compareStatJson = gson.toJson(compareStatList);

      fw.write(compareStatJson); 
      fw.flush();
      fw.close();

      // Reached only after the writer is flushed and closed.
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Draws one trend chart per row of entry 0's template, reducing each graph and measurement to
   * one value, and lists each image name in trendgraphsname.log. Returns false when the template
   * has no rows or on an exception.
   */
  private boolean genCompareReportDataForTrendAnalysis()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareReportDataForTrendAnalysis", "", "", "method called.");

      //Getting reportTemplateGraphInfoList
      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList =  compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
      ReportTemplateGraphInfo reportTemplateGraphInfo;

      // Nothing is drawn when entry 0's template has no rows.
      if(reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0)
      {
        Log.errorLog(className, "genCompareReportDataForTrendAnalysis", "", "", "reportTemplateGraphInfoList is null or size is zero. So can't generate compare report data.");
        return false;
      }
      else
      {
        if(debugLevel > 1)
          Log.debugLogAlways(className, "genCompareReportDataForTrendAnalysis", "", "", "size of reportTemplateGraphInfoList = " + reportTemplateGraphInfoList.size());
      }

      // Same directory as createCompareReportDirectory, so the log and charts land next to
      // compare.report.
      String compareReportSetDir = ReportUtils.getCompareReportSetDirPath(numTestRun, reportName, "");

      GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = null;
      int graphType, chartType;
      String graphName = "";

      // One generator is shared by all rows; the trend methods receive it but do not use it.
      ReportChartDataSetGenerator reportChartDataSetGenerator = new ReportChartDataSetGenerator(debugLevel, true);

      // createNewFile returns false for an existing file; the FileWriter below then truncates it.
      File  trendGraphNameForIndexFile  = new File(compareReportSetDir + "/trendgraphsname.log"); 
      boolean fileResult = trendGraphNameForIndexFile.createNewFile();
      if(fileResult){Log.debugLogAlways(className, "genCompareReportDataForTrendAnalysis", "", "", "trendImageNameFile file created");}
      // Each trend method writes one line per chart it draws; the writer is closed after the loop,
      // so an exception skips the close.
      FileWriter fileWriter = new FileWriter(trendGraphNameForIndexFile);

      // Chart JSON files for the PhantomJS helper are numbered from 1; 0 means no batching, and
      // charts are saved without a JSON path.
      int fileIndex = 0;

      int reqPerThread = 0;
      // The helper is sized with the number of rows and decides the batch size.
      PhantomJSInfoUtils pu = new PhantomJSInfoUtils(debugLevel, reportTemplateGraphInfoList.size());

      for(int i = 0; i < reportTemplateGraphInfoList.size(); i++)
      {
        reportTemplateGraphInfo = reportTemplateGraphInfoList.get(i);

        ReportHighchartUtils.getThresholdValues(reportTemplateGraphInfo);

        chartType = reportTemplateGraphInfo.getChartType();
        graphType = reportTemplateGraphInfo.getGraphType();

	      graphUniqueKeyDTOArr = reportTemplateGraphInfo.getArrGraphUniqueKeyDTO();
	      graphName = reportTemplateGraphInfo.getGraphName();

        if(debugLevel > 1)
          Log.debugLogAlways(className, "genCompareReportDataForTrendAnalysis", "", "", "reportTemplateGraphInfo = " + reportTemplateGraphInfo);

        if(graphUniqueKeyDTOArr == null || graphUniqueKeyDTOArr.length == 0)
        {
          Log.errorLog(className, "genCompareReportDataForTrendAnalysis", "", "", "arrGraphUniqueKeyDTO is null or size is zero. So can not generate report Set data.");
          continue;
        }

        // Example with a request-per-thread of 2: rows 1-2 go to file 1, rows 3-5 to file 2, row 6
        // starts file 3, because the counter resets to 0 on the row that moves to a new file.
        if(pu.isPhantomJSEnabled())
        {
          // Counted before the row is drawn, and also for rows that end up drawing nothing.
          reqPerThread++;
          if(fileIndex == 0)
            fileIndex = 1;

          if(reqPerThread > pu.getRequestPerThread())
          {
            fileIndex++;
            reqPerThread = 0;
          }
        }

        // Line charts group by measurement when keyword TREND_GROUP_BY_MSR_LINE (default "1")
        // equals ReportUtils.TREND_GROUP_BY_MSR_LINE; every other chart type uses
        // TREND_GROUP_BY_MSR_BAR (default "0"). A non-numeric keyword value throws and ends the
        // method with false.
        if(chartType == ReportUtils.LINE_CHART)
        {
          if(ReportUtils.TREND_GROUP_BY_MSR_LINE == Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREND_GROUP_BY_MSR_LINE", "1")))
            genTrendCompareReportDataForAgainstMSR(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, fileWriter);
          else
            genTrendCompareReportDataForAgainstGraphs(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, fileWriter);
        }
        else
        {
          if(ReportUtils.TREND_GROUP_BY_MSR_BAR == Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREND_GROUP_BY_MSR_BAR", "0")))
            genTrendCompareReportDataForAgainstMSR(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, fileWriter);
          else
            genTrendCompareReportDataForAgainstGraphs(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, fileWriter);
        }
            } //for loop for total reportsSet info list.

          // fileIndex now equals the number of JSON files written, which the helper uses to render
          // them all.
          if(pu.isPhantomJSEnabled())
          {
            pu.createChartsFromJson(ReportUtils.COMPARE_TREND, numTestRun, reportName, fileIndex, false, debugLevel, false, false);
          }

          // Closed only on the success path.
          fileWriter.close();
  
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareReportDataForTrendAnalysis", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Draws the normal compare charts, one per row of entry 0's template, choosing a generator
   * method from the row's graph type and chart type. Returns false when the template has no rows
   * or on an exception.
   */
  private boolean genCompareReportData()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareReportData", "", "", "method called.");


      //Getting reportTemplateGraphInfoList
      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList =  compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
      ReportTemplateGraphInfo reportTemplateGraphInfo;

      if(reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0)
      {
        Log.errorLog(className, "genCompareReportData", "", "", "reportTemplateGraphInfoList is null or size is zero. So can't generate compare report data.");
        return false;
      }
      else
      {
        if(debugLevel > 1)
          Log.debugLogAlways(className, "genCompareReportData", "", "", "size of reportTemplateGraphInfoList = " + reportTemplateGraphInfoList.size());
      }

      // Same path as the other steps build, so the charts go beside compare.report.
      String compareReportSetDir = ReportUtils.getCompareReportSetDirPath(numTestRun, reportName, "");

      int chartType, graphType;
      // One data set generator is shared by all rows.
      ReportChartDataSetGenerator reportChartDataSetGenerator = new ReportChartDataSetGenerator(debugLevel, true);
      
      int fileIndex = 0;

      int reqPerThread = 0;
      // Sized with the row count to decide how many rows go into each chart JSON file.
      PhantomJSInfoUtils pu = new PhantomJSInfoUtils(debugLevel, reportTemplateGraphInfoList.size());

      for(int i = 0; i < reportTemplateGraphInfoList.size(); i++)
      {
        reportTemplateGraphInfo = reportTemplateGraphInfoList.get(i);
         
	ReportHighchartUtils.getThresholdValues(reportTemplateGraphInfo);
         
	graphType = reportTemplateGraphInfo.getGraphType();
        chartType = reportTemplateGraphInfo.getChartType();
	
        if(debugLevel > 1)
	{
          Log.debugLogAlways(className, "genCompareReportData", "", "", "reportTemplateGraphInfo = " + reportTemplateGraphInfo);
	  Log.debugLogAlways(className, "genCompareReportData", "", "", "graphType = " + graphType + "  chartType = " + chartType);
	}

	// A fresh generator per row, each given the skip flag and the vector mapping from
	// parseTemplate.
	CompareHighchartDatasetGenerator chartGenerator = new CompareHighchartDatasetGenerator();
	chartGenerator.setSkipVecMap(reportDataDTO.isSkipVectorMap());
	chartGenerator.setVectorMappingList(vectorMappingWithOriginalVector);

	// Same batching as the trend charts: numbering starts at 1 and moves on after
	// request-per-thread rows, counting rows that draw nothing.
	if(pu.isPhantomJSEnabled())
        {
          reqPerThread++;
          if(fileIndex == 0)
            fileIndex = 1;

          if(reqPerThread > pu.getRequestPerThread())
          {
            fileIndex++;
            reqPerThread = 0;
          }
        }

	// Normal graphs draw only for the listed chart types; any other chart type produces nothing
	// for the row.
	if(graphType == ReportUtils.NORAMAL_GRAPH)
	{	
          // Time-series chart types go through the simple-graph generator, which also receives the
          // all-metrics and group-based flags.
          if(chartType == ReportUtils.LINE_CHART || chartType == ReportUtils.AREA_CHART || chartType == ReportUtils.CORRELATED_CHART || chartType == ReportUtils.TILE_CHART  || chartType == ReportUtils.STACKED_LINE_BAR_CHART)
	  {
	    chartGenerator.genCompareDataForSimpleGraph(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, 0, includechart, compareRequestInfo, isFromAllMetrics, isNetCloudTest, isGroupBasedTestRun, compareStatList, compareReportUtils, reportDataDTO.getReportName(), reportDataDTO.getNumTestRun(), ReportUtils.COMPARE_REPORT);	     
	  }
	  else if(chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.BAR_CHART || chartType == ReportUtils.STACKED_AREA_CHART || chartType == ReportUtils.STACKED_BAR_CHART || chartType == ReportUtils.DONUT_CHART)
	  {
	    // Category-style chart types summarise each series; 0L is passed where the simple-graph
	    // call passes 0.
	    chartGenerator.genCompareDataForCategoryGraph(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, 0L, compareRequestInfo, includechart, compareStatList, compareReportUtils, isNetCloudTest, isFromAllMetrics, ReportUtils.COMPARE_REPORT);
	  }
          else if(chartType == ReportUtils.SCATTER_CHART)
	  {
	    // Scatter on a normal graph is drawn as a frequency distribution.
	    chartGenerator.genCompareDataForFrequencyDistributionGraph(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator,  compareReportSetDir, compareRequestInfo, compareReportUtils, isNetCloudTest, includechart, compareStatList, ReportUtils.COMPARE_REPORT);
	  }
        }
        else if(graphType == ReportUtils.PERCENTILE_GRAPH)
	{
          // Percentile graphs: line-style types and any type not listed fall back to the
          // percentile line generator.
          if(chartType == ReportUtils.LINE_CHART || chartType == ReportUtils.AREA_CHART || chartType == ReportUtils.STACKED_LINE_BAR_CHART)
	  {
	     chartGenerator.genCompareDataForPercentileGraph(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, isNetCloudTest, compareRequestInfo, compareReportUtils, includechart, compareStatList, ReportUtils.COMPARE_REPORT);
	  }
	  else if(chartType == ReportUtils.BAR_CHART || chartType == ReportUtils.STACKED_AREA_CHART || chartType == ReportUtils.STACKED_BAR_CHART)
          {
	    // Bar and stacked types get the percentile category data set.
	    chartGenerator.genCompareDataForPercentileCategoryDataSet(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, compareStatList, ReportUtils.COMPARE_REPORT);
          }
          else if(chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART)
	  {
	    // Pie and donut use a separate percentile generator.
	    chartGenerator.genCompareDataForCategoryGraphForPercentilePie(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, compareStatList, ReportUtils.COMPARE_REPORT);
	  }
          else
          {
            chartGenerator.genCompareDataForPercentileGraph(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, isNetCloudTest, compareRequestInfo, compareReportUtils, includechart, compareStatList, ReportUtils.COMPARE_REPORT);
          }
        }
        else if(graphType == ReportUtils.SLABCOUNT_GRAPH)
        {
          // Slab count graphs: scatter is drawn as frequency distribution, every other chart type
          // as slab counts.
          if(chartType == ReportUtils.SCATTER_CHART)
          {
            chartGenerator.genCompareDataForFrequencyDistributionGraph(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, compareRequestInfo, compareReportUtils, isNetCloudTest, includechart, compareStatList, ReportUtils.COMPARE_REPORT);
          } 
          else
          {
            // Graph types other than normal, percentile and slab count draw nothing.
            chartGenerator.genCompareDataForSlabCountGraph(fileIndex, reportTemplateGraphInfo, reportChartDataSetGenerator, compareReportSetDir, isNetCloudTest, includechart, compareRequestInfo, compareReportUtils, compareStatList, ReportUtils.COMPARE_REPORT);
          } 
        }
      }

      // Trend reports already rendered their batches in genCompareReportDataForTrendAnalysis, so
      // rendering is skipped here for them.
      if(pu.isPhantomJSEnabled() && !isTrendCompareReport)
      {
        pu.createChartsFromJson(ReportUtils.COMPARE_REPORT, numTestRun, reportName, fileIndex, false, debugLevel, false, false);
      }

      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genCompareReportData", "", "", "Exception - ", e);
      return false;
    }
  }

  //One series per measurement, the graphs of the template row are the categories
  private void genTrendCompareReportDataForAgainstGraphs(int fileIndex, ReportTemplateGraphInfo reportTemplateGraphInfo, ReportChartDataSetGenerator reportChartDataSetGenerator, String compareReportSetDir, FileWriter fileWriter)
  {
    // Builds one series per measurement whose points are the row's graphs, then saves a column or
    // line chart. Measurements without time-based data are left out, and rows whose name or stats
    // cannot be found add no point to that series.
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genTrendCompareReportDataForSimpleGraphAgainstGraphs", "", "", "Going to draw data for graphViewType = " + reportTemplateGraphInfo.getChartType() + ", reportSetName = " + reportTemplateGraphInfo.getGraphName());

      String tempGraphName = "";
      boolean hasDerivedGraph = false;
      boolean isSameGroupAndGraph = false;

      // Any derived graph in the row turns off the same-group check, which keeps full names in the
      // legends.
      for(int i = 0; i < reportTemplateGraphInfo.getGraphInformationList().size(); i++)
      {
        if(reportTemplateGraphInfo.getGraphInformationList().get(i).isDerived())
        {
          hasDerivedGraph = true;
          break;
        }
      }

      // When every key shares group and graph, legends show just the vector and the graph name
      // goes to the subtitle.
      if(!hasDerivedGraph)
        isSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo.getArrGraphUniqueKeyDTO());

      if(debugLevel > 0)
        Log.debugLogAlways(className, "genTrendCompareReportDataForSimpleGraphAgainstGraphs", "", "", "isGraphsFromSameGroupAndGraph = " + isSameGroupAndGraph);

      ArrayList<Object[]> seriesList = new ArrayList<Object[]>();
      // Indexed by measurement; a skipped measurement leaves null here.
      String[] colors = new String[compareRequestInfo.length];
      String[] msrNames = new String[compareRequestInfo.length];
      // "0" turns missing or NaN samples into 0; any other value leaves them null so the chart
      // shows a gap.
      String handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");

      // Outer loop over measurements: each iteration yields one series.
      for(int i = 0; i < compareRequestInfo.length; i++)
      {
        TimeBasedTestRunData timeBasedTestRunData = compareRequestInfo[i].getTimeBasedTestRunData();
        // Without loaded data the measurement gets no series, no name and no colour.
        if(timeBasedTestRunData == null)
        {
          Log.errorLog(className, "genTrendCompareReportDataForSimpleGraphAgainstGraphs", "", "", "timeBasedTestRunData is null for measurement = " + compareRequestInfo[i].getMsrName());
          continue;
        }

        // One slot per row; a skipped row keeps 0 here but adds nothing to the lists.
        double[] dataValues = new double[reportTemplateGraphInfo.getGraphInformationList().size()];
        ArrayList<String> legendList = new ArrayList<String>();
        ArrayList<Object[]> dataList = new ArrayList<Object[]>();
        Object[] series = new Object[2];
        int graphType = reportTemplateGraphInfo.getGraphType();

        for(int j = 0; j < reportTemplateGraphInfo.getGraphInformationList().size(); j++)
        {
          GraphInformation graphInformation = reportTemplateGraphInfo.getGraphInformationList().get(j);
          String seriesName;

          // Derived rows use the derived graph name both as graph name and as series name.
          if(graphInformation.isDerived())
          {
            tempGraphName = graphInformation.getDerGraphName();
            seriesName = tempGraphName;
          }
          else
          {
            GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
            // For isNetCloudTest the key is converted to this measurement's generator key before
            // its name is looked up.
            if(isNetCloudTest)
              graphUniqueKeyDTO = ReportGraphUtils.getGenDTO(compareRequestInfo[i].getMsrName(), graphUniqueKeyDTO, compareRequestInfo[0].getGraphNames());

            if(graphUniqueKeyDTO == null)
            {
              Log.errorLog(className, "genTrendCompareReportDataForSimpleGraphAgainstGraphs", "", "", "graphUniqueKeyDTO is null.");
              continue;
            }

            compareRequestInfo[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);

            // The display name of the graph, also used as the chart subtitle for same-group rows.
            if(isNetCloudTest)
              tempGraphName = compareRequestInfo[i].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
            else
              tempGraphName = compareRequestInfo[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

            // A row whose graph name cannot be resolved is skipped for this measurement.
            if(tempGraphName == null || tempGraphName.equalsIgnoreCase("") || tempGraphName.length() == 0)
            {
              Log.errorLog(className, "genTrendCompareReportDataForSimpleGraphAgainstGraphs", "", "", "tempGraphName is null or empty.");
              continue;
            }

            // The vector name labels the point; "NA" means the graph has no vector, so the graph
            // name is used instead.
            seriesName = graphUniqueKeyDTO.getVectorName();
            if(seriesName != null && seriesName.equals("NA"))
              seriesName = tempGraphName;
          }

          // Mixed rows prefix the graph name, for example "Hits-Home" for graph "Hits" and vector
          // "Home".
          if(!isSameGroupAndGraph && !seriesName.equals("NA"))
            seriesName = tempGraphName + "-" + seriesName;

          double dataValue;
          // Percentile rows take one value from the percentile data loaded in preProcessing
          // instead of the time-based stats.
          if(graphType == ReportUtils.PERCENTILE_GRAPH)
          {
            PercentileDataKey percentileDataKey = null;
            if(graphInformation.isDerived())
            {
              // For entries after 0, a derived formula found in the mapping is replaced by its
              // mapped form before the lookup.
              if(!reportDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0)
              {
                String derGraphFormula = graphInformation.getDerGraphFormula();
                if(vectorMappingWithOriginalVector.containsKey(derGraphFormula))
                  derGraphFormula = vectorMappingWithOriginalVector.get(derGraphFormula);

                // The key always uses 0 and "CONTROLLER" for its other fields, so it matches
                // percentile data stored that way.
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), null, derGraphFormula, true, "CONTROLLER");
              }
              else
              {
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
              }
            }
            else
            {
              GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
              // Unlike the derived branch, this check ignores isSkipVectorMap. When an entry above
              // index 0 has a vector that is not in the mapping, the original key is used for the
              // lookup below.
              if(vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0)
              {
                if(vectorMappingWithOriginalVector.containsKey(graphUniqueKeyDTO.getVectorName()))
                {
                  GraphUniqueKeyDTO mappedGraphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingWithOriginalVector.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), compareRequestInfo[i].getGraphNames());
                  percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), mappedGraphUniqueKeyDTO, "", false, "CONTROLLER");
                }
                else
                  percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              }
              else
              {
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              }
            }

            // Looks the key up in this measurement's percentile array; no match skips the row.
            PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[i].getArrPercentileDataDTO());
            if(percentileInfo == null)
            {
              Log.errorLog(className, "genTrendCompareReportDataForAgainstMSR", "", "", "percentileInfo is null for graphName " + seriesName + " so continue.");
              continue;
            }
            // The point is the element at index 95 of the percentile data.
            dataValue = percentileInfo.getArrPercentileData()[95];
          }
          else
          {
            GraphStats graphStats;
            if(graphInformation.isDerived())
            {
              // Derived stats are looked up by derived graph number; for entries after 0, a mapped
              // number replaces it.
              graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
              // The mapping value is parsed as an integer, so a non-numeric value throws and ends
              // the whole chart.
              if(!reportDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0 && vectorMappingWithOriginalVector.containsKey(graphInformation.getDerGraphNum() + ""))
                graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(Integer.parseInt(vectorMappingWithOriginalVector.get(graphInformation.getDerGraphNum() + "")));
            }
            else
            {
              // For isNetCloudTest the point is labelled with the graph name only.
              if(isNetCloudTest)
                seriesName = tempGraphName;

              GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
              // The mapped vector name is applied to a new key, so the key object held in the
              // shared template keeps its original vector name.
              if(vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0 && vectorMappingWithOriginalVector.containsKey(graphUniqueKeyDTO.getVectorName()))
                graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingWithOriginalVector.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), compareRequestInfo[i].getGraphNames());

              // Stats come from this measurement's own time-based data, which generateTBTRD loaded
              // with mapped keys where a mapping exists.
              graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            }

            if(graphStats == null)
            {
              Log.errorLog(className, "genTrendCompareReportDataForDerivedGraphAgainstGraphs", "", "", "graphStats is null");
              continue;
            }

            // Min, Max or average, as chosen by cmpTrendDataValue; null or any other text gives
            // the average.
            if(cmpTrendDataValue != null)
            {
              if(cmpTrendDataValue.equals("Min"))
                dataValue = graphStats.getMinData();
              else if(cmpTrendDataValue.equals("Max"))
                dataValue = graphStats.getMaxData();
              else
                dataValue = graphStats.getAvgData();
            }
            else
              dataValue = graphStats.getAvgData();
          }

          // Rounded by getTrimedFormatData before it is stored and compared as empty or NaN.
          dataValues[j] = ReportUtils.getTrimedFormatData(dataValue);
          // The stat type of the row's key decides the suffix added to the legend name.
          String legendName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInformation.getGraphUniqueKeyDTO().getGraphStatsType(), seriesName);
          legendList.add(legendName);

          Object[] dataPoint = new Object[2];
          dataPoint[0] = "";
          // Example with handleSeriesGapBy "0": a NaN sample is plotted as 0; with "1" it becomes
          // null, a gap.
          if(TimeBasedDataUtils.isEmptyORNaNSample(dataValues[j]) && !handleSeriesGapBy.equals("0"))
            dataPoint[1] = null;
          else if(TimeBasedDataUtils.isEmptyORNaNSample(dataValues[j]) && handleSeriesGapBy.equals("0"))
            dataPoint[1] = 0;
          else
            dataPoint[1] = dataValues[j];

          dataList.add(dataPoint);
        }

        // A series is a pair: the legend names of its points, then the points.
        series[0] = legendList;
        series[1] = dataList;
        seriesList.add(series);
        msrNames[i] = compareRequestInfo[i].getMsrName();
        // The colour drops the first two hex digits of getRGB's value and wraps the rest as a
        // quoted "#" string; for example 0xFF3366CC gives "'#3366cc'".
        colors[i] = "'#" + Integer.toHexString(NSColor.lineColor(i).getRGB()).substring(2) + "'";
      }

      // Only one substitution is made: "/" becomes "_per_", and "(%)" is replaced only when there
      // is no "/". Example: "Hits/Sec" gives "Hits_per_Sec".
      String graphName = reportTemplateGraphInfo.getGraphName();
      if(graphName.contains("/"))
        graphName = graphName.replace("/", "_per_");
      else if(graphName.contains("(%)"))
        graphName = graphName.replace("(%)", "_percentage_");

      // The file name passes through doReplaceName after the "Trend_Analysis_" prefix.
      String chartImageFileName = rptUtilsBean.doReplaceName("Trend_Analysis_" + graphName);
      // Each chart adds one line "name_graphType_chartType.png" to trendgraphsname.log.
      fileWriter.write(chartImageFileName + "_" + reportTemplateGraphInfo.getGraphType() + "_" + reportTemplateGraphInfo.getChartType() + ".png\n");

      // Only the title and subtitle slots are filled; the third stays null.
      String[] chartTitles = new String[3];
      String subTitle = "";
      if(isSameGroupAndGraph)
        subTitle = tempGraphName;

      chartTitles[0] = reportTemplateGraphInfo.getGraphName() + " Trend";
      chartTitles[1] = subTitle;
      Object[] seriesArr = seriesList.toArray();

      // Line rows draw as lines, every other chart type as columns.
      String seriesType = "column";
      if(reportTemplateGraphInfo.getChartType() == ReportUtils.LINE_CHART)
        seriesType = "line";

      // Width is measurements × rows × 10, held between 1300 and 32750. Example: 5 measurements
      // and 40 rows give 2000; 3 and 20 give 600, raised to 1300.
      int chartWidth = compareRequestInfo.length * reportTemplateGraphInfo.getGraphInformationList().size() * 10;
      if(chartWidth < 1300)
        chartWidth = 1300;
      if(chartWidth > 32750)
        chartWidth = 32750;

      // Height is fixed at 600; the report's chart options take these sizes.
      HighchartCreatorFactoryReports.getWidthAndHeight(ReportUtils.COMPARE_REPORT, true, chartWidth, 600, -1, chartTitles[0], reportTemplateGraphInfo.getReportHighChartOptions());

      // A positive index appends the chart to that batch's JSON file; 0 saves it without a JSON
      // path.
      if(fileIndex > 0)
        ReportHighchartUtils.generateChartAndSave(ReportGraphUtils.getJsonFilePath(numTestRun, reportName, ReportUtils.COMPARE_REPORT, fileIndex, false), "defaultSeriesType", seriesType, seriesArr, compareReportSetDir, chartImageFileName, "", colors, reportTemplateGraphInfo.getGraphType(), reportTemplateGraphInfo.getChartType(), ReportUtils.COMPARE_REPORT, true, msrNames, chartTitles);
      else
        ReportHighchartUtils.generateChartAndSave(null, "defaultSeriesType", seriesType, seriesArr, compareReportSetDir, chartImageFileName, "", colors, reportTemplateGraphInfo.getGraphType(), reportTemplateGraphInfo.getChartType(), ReportUtils.COMPARE_REPORT, true, msrNames, chartTitles);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genTrendCompareReportDataForSimpleGraphAgainstGraphs", "", "", "Exception - ", e);
    }
  }

  //One series per graph of the template row, the measurements are the categories
  private void genTrendCompareReportDataForAgainstMSR(int fileIndex, ReportTemplateGraphInfo reportTemplateGraphInfo, ReportChartDataSetGenerator reportChartDataSetGenerator, String compareReportSetDir, FileWriter fileWriter)
  {
    // Builds one series per graph of the row, whose points are the measurements, then saves the
    // chart. A series is added only when entry 0 produced a value, since its measurement name
    // fills the first category slot.
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genTrendCompareReportDataForAgainstMSR", "", "", "Going to draw data for " + reportTemplateGraphInfo.getChartType() + ", reportSetName = " + reportTemplateGraphInfo.getGraphName());

      String tempGraphName = "";
      boolean hasDerivedGraph = false;
      boolean isSameGroupAndGraph = false;

      for(int i = 0; i < reportTemplateGraphInfo.getGraphInformationList().size(); i++)
      {
        if(reportTemplateGraphInfo.getGraphInformationList().get(i).isDerived())
        {
          hasDerivedGraph = true;
          break;
        }
      }

      // Same rule as the other trend method: derived rows keep full legend names.
      if(!hasDerivedGraph)
        isSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(reportTemplateGraphInfo.getArrGraphUniqueKeyDTO());

      ArrayList<Object[]> seriesList = new ArrayList<Object[]>();
      // Indexed by row; rows without a series keep null colours.
      String[] colors = new String[reportTemplateGraphInfo.getGraphInformationList().size()];
      String[] legendNames = new String[reportTemplateGraphInfo.getGraphInformationList().size()];
      String handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");

      // Outer loop over the row's graphs: each can yield one series.
      for(int i = 0; i < reportTemplateGraphInfo.getGraphInformationList().size(); i++)
      {
        GraphInformation graphInformation = reportTemplateGraphInfo.getGraphInformationList().get(i);
        int graphType = reportTemplateGraphInfo.getGraphType();

        // A null graph entry is skipped, leaving its legend slot null.
        if(graphInformation == null)
        {
          Log.errorLog(className, "genTrendCompareReportDataForAgainstMSR", "", "", "graphInformation is null.");
          continue;
        }

        String seriesName;
        // Names are resolved through entry 0's graph names, so every measurement's series shares
        // them.
        if(graphInformation.isDerived())
        {
          seriesName = graphInformation.getDerGraphName();
        }
        else
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
          seriesName = graphUniqueKeyDTO.getVectorName();
          compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);

          if(isNetCloudTest)
            tempGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
          else
            tempGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

          if(seriesName.equals("NA"))
            seriesName = tempGraphName;
        }

        // Mixed non-derived rows get the "graph-vector" form, for example "Hits-Home".
        if(!graphInformation.isDerived() && !isSameGroupAndGraph && !seriesName.equals("NA"))
          seriesName = tempGraphName + "-" + seriesName;

        // The stat-type suffix is applied once to the series name, and not to derived rows.
        if(!graphInformation.isDerived())
          seriesName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInformation.getGraphUniqueKeyDTO().getGraphStatsType(), seriesName);

        // Indexed by measurement; a skipped measurement leaves null name and point slots.
        double[] dataValues = new double[compareRequestInfo.length];
        Object[] msrNames = new Object[compareRequestInfo.length];
        Object[] dataList = new Object[compareRequestInfo.length];
        Object[] series = new Object[2];

        // Inner loop over measurements, each adding one point to this graph's series.
        for(int j = 0; j < compareRequestInfo.length; j++)
        {
          TimeBasedTestRunData timeBasedTestRunData = compareRequestInfo[j].getTimeBasedTestRunData();
          // A measurement without data leaves its name null; when that is entry 0 the whole series
          // is dropped below.
          if(timeBasedTestRunData == null)
          {
            Log.errorLog(className, "genTrendCompareReportDataForSimpleGraphAgainstMSR", "", "", "timeBasedTestRunData is null   of measurement = " + compareRequestInfo[j].getMsrName());
            continue;
          }

          double dataValue;
          if(graphType == ReportUtils.PERCENTILE_GRAPH)
          {
            PercentileDataKey percentileDataKey = null;
            if(graphInformation.isDerived())
            {
              // For measurements after 0, a derived formula found in the mapping is replaced
              // before the percentile lookup.
              if(!reportDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && j > 0)
              {
                String derGraphFormula = graphInformation.getDerGraphFormula();
                if(vectorMappingWithOriginalVector.containsKey(derGraphFormula))
                  derGraphFormula = vectorMappingWithOriginalVector.get(derGraphFormula);

                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[j].getTestRunDataType().getHMapKey(), null, derGraphFormula, true, "CONTROLLER");
              }
              else
              {
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[j].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
              }
            }
            else
            {
              GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
              // The mapping here is applied without the isSkipVectorMap check. For entries after
              // the first, a vector absent from the mapping uses the original key for the
              // lookup.
              if(vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && j > 0)
              {
                if(vectorMappingWithOriginalVector.containsKey(graphUniqueKeyDTO.getVectorName()))
                {
                  GraphUniqueKeyDTO mappedGraphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingWithOriginalVector.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), compareRequestInfo[j].getGraphNames());
                  percentileDataKey = new PercentileDataKey(0, compareRequestInfo[j].getTestRunDataType().getHMapKey(), mappedGraphUniqueKeyDTO, "", false, "CONTROLLER");
                }
                else
                  percentileDataKey = new PercentileDataKey(0, compareRequestInfo[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              }
              else
              {
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              }
            }

            PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[j].getArrPercentileDataDTO());
            if(percentileInfo == null)
            {
              Log.errorLog(className, "genTrendCompareReportDataForAgainstMSR", "", "", "percentileInfo is null for graphName " + seriesName + " so continue.");
              continue;
            }
            // The point is the element at index 95 of the percentile data, as in the other trend
            // method.
            dataValue = percentileInfo.getArrPercentileData()[95];
          }
          else
          {
            GraphStats graphStats;
            if(graphInformation.isDerived())
            {
              graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
              // For measurements after 0, a mapped derived graph number replaces the template's
              // number before the stats lookup.
              if(!reportDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && j > 0 && vectorMappingWithOriginalVector.containsKey(graphInformation.getDerGraphNum() + ""))
                graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(Integer.parseInt(vectorMappingWithOriginalVector.get(graphInformation.getDerGraphNum() + "")));
            }
            else
            {
              GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
              // For isNetCloudTest the stats key is this measurement's generator key, built
              // against entry 0's graph names.
              if(isNetCloudTest)
                graphUniqueKeyDTO = ReportGraphUtils.getGenDTO(compareRequestInfo[j].getMsrName(), graphUniqueKeyDTO, compareRequestInfo[0].getGraphNames());

              // The mapped vector name is applied to a new key, so the key object held in the
              // shared template keeps its original vector name.
              if(vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && j > 0 && vectorMappingWithOriginalVector.containsKey(graphUniqueKeyDTO.getVectorName()))
                graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingWithOriginalVector.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), compareRequestInfo[j].getGraphNames());

              graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            }

            if(graphStats == null)
            {
              Log.errorLog(className, "genTrendCompareReportDataForSimpleGraphAgainstMSR", "", "", "graphStats is null for " + compareRequestInfo[0].getGraphNames());
              continue;
            }

            if(cmpTrendDataValue != null)
            {
              if(cmpTrendDataValue.equals("Min"))
                dataValue = graphStats.getMinData();
              else if(cmpTrendDataValue.equals("Max"))
                dataValue = graphStats.getMaxData();
              else
                dataValue = graphStats.getAvgData();
            }
            else
              dataValue = graphStats.getAvgData();
          }

          // Rounded before the empty or NaN check, and also logged at debug level above 1.
          double trimedDataValue = ReportUtils.getTrimedFormatData(dataValue);
          dataValues[j] = trimedDataValue;
          msrNames[j] = compareRequestInfo[j].getMsrName();

          Object[] dataPoint = new Object[2];
          dataPoint[0] = "";
          // Missing samples become 0 when handleSeriesGapBy is "0", and null gaps otherwise.
          if(TimeBasedDataUtils.isEmptyORNaNSample(dataValues[j]) && !handleSeriesGapBy.equals("0"))
            dataPoint[1] = null;
          else if(TimeBasedDataUtils.isEmptyORNaNSample(dataValues[j]) && handleSeriesGapBy.equals("0"))
            dataPoint[1] = 0;
          else
            dataPoint[1] = dataValues[j];

          dataList[j] = dataPoint;

          if(debugLevel > 1)
            Log.debugLogAlways(className, "genTrendCompareReportDataForSimpleGraphAgainstMSR", "", "", "dataValue = " + trimedDataValue);
        }

        // The legend is set even when the series is dropped below.
        legendNames[i] = seriesName;
        // Entry 0's name is only set after it produced a point; without it, this graph gets no
        // series and no colour.
        if(msrNames[0] != null)
        {
          series[0] = msrNames;
          series[1] = dataList;
          seriesList.add(series);
          // Colours follow the row index i, so they stay fixed per graph position even when rows
          // are dropped.
          colors[i] = "'#" + Integer.toHexString(NSColor.lineColor(i).getRGB()).substring(2) + "'";
        }
      }

      // One series per kept graph, each holding measurement names as categories and one point per
      // measurement.
      Object[] seriesArr = seriesList.toArray();
      String subTitle = "";
      if(isSameGroupAndGraph)
        subTitle = tempGraphName;

      // Same file-name substitution as the other trend method: "/" first, otherwise "(%)".
      String graphName = reportTemplateGraphInfo.getGraphName();
      if(graphName.contains("/"))
        graphName = graphName.replace("/", "_per_");
      else if(graphName.contains("(%)"))
        graphName = graphName.replace("(%)", "_percentage_");

      String chartImageFileName = rptUtilsBean.doReplaceName("Trend_Analysis_" + graphName);
      fileWriter.write(chartImageFileName + "_" + reportTemplateGraphInfo.getGraphType() + "_" + reportTemplateGraphInfo.getChartType() + ".png\n");

      String[] chartTitles = new String[3];
      chartTitles[0] = reportTemplateGraphInfo.getGraphName() + " Trend";
      chartTitles[1] = subTitle;

      String seriesType = "column";
      if(reportTemplateGraphInfo.getChartType() == ReportUtils.LINE_CHART)
        seriesType = "line";

      // Same width rule: measurements × rows × 10, held between 1300 and 32750.
      int chartWidth = compareRequestInfo.length * reportTemplateGraphInfo.getGraphInformationList().size() * 10;
      if(chartWidth < 1300)
        chartWidth = 1300;
      if(chartWidth > 32750)
        chartWidth = 32750;

      HighchartCreatorFactoryReports.getWidthAndHeight(ReportUtils.COMPARE_REPORT, true, chartWidth, 600, -1, chartTitles[0], reportTemplateGraphInfo.getReportHighChartOptions());

      // Legends come from legendNames here, one per row, instead of measurement names.
      if(fileIndex > 0)
        ReportHighchartUtils.generateChartAndSave(ReportGraphUtils.getJsonFilePath(numTestRun, reportName, ReportUtils.COMPARE_REPORT, fileIndex, false), "defaultSeriesType", seriesType, seriesArr, compareReportSetDir, chartImageFileName, "", colors, reportTemplateGraphInfo.getGraphType(), reportTemplateGraphInfo.getChartType(), ReportUtils.COMPARE_REPORT, true, legendNames, chartTitles);
      else
        ReportHighchartUtils.generateChartAndSave(null, "defaultSeriesType", seriesType, seriesArr, compareReportSetDir, chartImageFileName, "", colors, reportTemplateGraphInfo.getGraphType(), reportTemplateGraphInfo.getChartType(), ReportUtils.COMPARE_REPORT, true, legendNames, chartTitles);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genTrendCompareReportDataForSimpleGraphAgainstMSR", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns the NA placeholder for overall averages: four fields when option is above 0, otherwise
   * three. Example: option 1 gives "NA|NA|NA|NA", option 0 gives "NA|NA|NA".
   */
  public String initOverAllAvgDataPCT(int option)
  {
    try
    {
      String overAllAvgData;
      if(option > 0)
        overAllAvgData = "NA|NA|NA|NA";
      else
        overAllAvgData = "NA|NA|NA";

      return overAllAvgData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "initOverAllAvgData", "", "", "Exception - ", e);
      return "NA";
    }
  }

  /**
   * Collects the server signature names of entry 0 into tsServerSignatureNames. Returns true also
   * when there are none, and false only on an exception.
   */
  private boolean getAllUniqueServerSignature()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "method called.");

      // Holds each signature name in turn.
      String serverSig = "";

      // The bound of 1 limits collection to entry 0.
      for(int i = 0; i < 1; i++)
      {
        // Each element is cast to String, so a list holding other types throws and the method
        // returns false.
        ArrayList listServerSignature = compareRequestInfo[i].serverSignatureInfo.getListServerSignature();
        if(listServerSignature != null && listServerSignature.size() > 0)
        {
          for(int j = 0; j < listServerSignature.size(); j++)
          {
            serverSig =  ((String)listServerSignature.get(j)).toString();
            if(debugLevel > 1)
              Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Adding Server Signature name in the TreeSet. Server Signature Name = " + serverSig);

            // TreeSet.add returns false for a name already present, so duplicates are only logged.
            if(!tsServerSignatureNames.add(serverSig))
            {
              if(debugLevel > 1)
                Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Server Signature Name already exists is the TreeSet. Server Signature Name = " + serverSig);
            }
            else
            {
              if(debugLevel > 1)
                Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Server Signature Name added in the TreeSet. Server Signature Name = " + serverSig);
            }
          }
        }
      }
      // Reached even when the list was null or empty, leaving the set empty.
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getAllUniqueServerSignature", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Returns the original keys followed by one new key per original, whose vector is the mapped
   * name when the mapping has one and the same name otherwise. Example: vectors [v1, v2] with
   * mapping v1→w1 give keys for [v1, v2, w1, v2]. Needs a non-null
   * vectorMappingWithOriginalVector; on an exception the input array is returned.
   */
  private GraphUniqueKeyDTO[] checkVectorMappingFile(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, GraphNames graphNames)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "checkVectorMappingFile", "", "", "method called.");

      // Copy of the originals, so they stay first in the result and the input array is not
      // changed.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList1 = new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(arrGraphUniqueKeyDTO));

      GraphUniqueKeyDTO graphUniqueKeyDTO;

      // Each new key copies group, graph and stat type from the original before its vector is set.
      for(int i = 0; i < arrGraphUniqueKeyDTO.length; i++)
      {
        graphUniqueKeyDTO = new GraphUniqueKeyDTO();
        String vectName = arrGraphUniqueKeyDTO[i].getVectorName();

        graphUniqueKeyDTO.setGroupId(arrGraphUniqueKeyDTO[i].getGroupId());
        graphUniqueKeyDTO.setGraphId(arrGraphUniqueKeyDTO[i].getGraphId());
        graphUniqueKeyDTO.setGraphStatsType(arrGraphUniqueKeyDTO[i].getGraphStatsType());

        // Vectors missing from the mapping keep their own name, which gives a second key for the
        // same vector.
        if(vectorMappingWithOriginalVector.containsKey(vectName))
          vectName = vectorMappingWithOriginalVector.get(vectName);

        // The vector is set through the measurement's own graph names, so the new key resolves
        // against that test run.
        graphUniqueKeyDTO.setVectorName(graphNames, vectName);

        graphUniqueKeyDTOList1.add(graphUniqueKeyDTO);
      }
 
      // The result is twice the input length.
      arrGraphUniqueKeyDTO = graphUniqueKeyDTOList1.toArray(new GraphUniqueKeyDTO[graphUniqueKeyDTOList1.size()]);

    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkVectorMappingFile", "", "", "Exception - ", e);
    }

    // Returns the new array, or the input unchanged when the copy failed.
    return arrGraphUniqueKeyDTO;
  }

  public int getNumTestRun()
  {
    return numTestRun;
  }

  public void setNumTestRun(int numTestRun)
  {
    this.numTestRun = numTestRun;
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public String getTemplateName()
  {
    return templateName;
  }

  public void setTemplateName(String templateName)
  {
    this.templateName = templateName;
  }

  public String getProduct()
  {
    return product;
  }

  public void setProduct(String product)
  {
    this.product = product;
  }

  public boolean isContiniousMode()
  {
    return isContiniousMode;
  }

  public void setContiniousMode(boolean isContiniousMode)
  {
    this.isContiniousMode = isContiniousMode;
  }

  public boolean isOnline()
  {
    return isOnline;
  }

  public void setOnline(boolean isOnline)
  {
    this.isOnline = isOnline;
  }

  public boolean isNDE()
  {
    return isNDE;
  }

  public void setNDE(boolean isNDE)
  {
    this.isNDE = isNDE;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getStrExeSummary()
  {
    return strExeSummary;
  }

  public void setStrExeSummary(String strExeSummary)
  {
    this.strExeSummary = strExeSummary;
  }

  public String getStartDateTime()
  {
    return startDateTime;
  }

  public void setStartDateTime(String startDateTime)
  {
    this.startDateTime = startDateTime;
  }

  public String getEndDateTime()
  {
    return endDateTime;
  }

  public void setEndDateTime(String endDateTime)
  {
    this.endDateTime = endDateTime;
  }

  public String getPhaseName()
  {
    return phaseName;
  }

  public void setPhaseName(String phaseName)
  {
    this.phaseName = phaseName;
  }

  public void setElapsed(boolean isElapsed)
  {
    this.isElapsed = isElapsed;
  }

  public byte getDebugLevel()
  {
    return debugLevel;
  }

  /**
   * Changes the threshold for all later logging and for parsers and generators created after the
   * call.
   */
  public void setDebugLevel(byte debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public ReportDataDTO getReportDataDTO()
  {
    return reportDataDTO;
  }

  /**
   * Replaces only this class's reference; the superclass keeps the DTO given to the constructor,
   * and init must run again to refresh the copied fields.
   */
  public void setReportDataDTO(ReportDataDTO reportDataDTO)
  {
    this.reportDataDTO = reportDataDTO;
  }

  public boolean isIncludechart()
  {
    return includechart;
  }

  public void setIncludechart(boolean includechart)
  {
    this.includechart = includechart;
  }

  public Vector<String> getReportSetInfo()
  {
    return reportSetInfo;
  }

  public void setReportSetInfo(Vector<String> reportSetInfo)
  {
    this.reportSetInfo = reportSetInfo;
  }

  public String[] getMsrInfoArray()
  {
    return msrInfoArray;
  }

  public void setMsrInfoArray(String[] msrInfoArray)
  {
    this.msrInfoArray = msrInfoArray;
  }

  public CompareRequestInfo[] getCompareRequestInfo()
  {
    return compareRequestInfo;
  }

  /**
   * Replacing the array after preProcessing discards the template DTOs and data attached to the
   * old entries.
   */
  public void setCompareRequestInfo(CompareRequestInfo[] compareRequestInfo)
  {
    this.compareRequestInfo = compareRequestInfo;
  }

  public boolean isReportStatus()
  {
    return reportStatus;
  }

  public void setReportStatus(boolean reportStatus)
  {
    this.reportStatus = reportStatus;
  }

  public boolean isNetCloudTest()
  {
    return isNetCloudTest;
  }

  /**
   * Changes which branch every later step takes, including graph-name sharing, percentile loading
   * and key expansion.
   */
  public void setNetCloudTest(boolean isNetCloudTest)
  {
    this.isNetCloudTest = isNetCloudTest;
  }

  public boolean isAllGraphReport()
  {
    return isAllGraphReport;
  }

  /**
   * Only stored; the shown processing chooses the all-graph path from reportOption instead.
   */
  public void setAllGraphReport(boolean isAllGraphReport)
  {
    this.isAllGraphReport = isAllGraphReport;
  }

  public String getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
  }

  public int getViewByValue()
  {
    return viewByValue;
  }

  public void setViewByValue(int viewByValue)
  {
    this.viewByValue = viewByValue;
  }

  public boolean isTrendCompareReport()
  {
    return isTrendCompareReport;
  }

  public void setTrendCompareReport(boolean isTrendCompareReport)
  {
    this.isTrendCompareReport = isTrendCompareReport;
  }
}
