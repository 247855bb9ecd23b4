/*
 * Builds the data for a compare or trend-compare report across several measurements, each
 * described by one string of the request's measurement info. init copies the request settings into
 * fields; preProcessing creates one CompareRequestInfo per measurement and gives the entries a
 * graph key set, taken from every known graph, from group 102 vectors, or from a parsed template
 * or favorite; generateTBTRD then attaches time-based data to each entry. postProcessing turns
 * that data into chart objects and lower-pane tables and packs them, with the report settings,
 * into a ReportGenerationJsonDataDTO stored back on the input DTO. The four steps share the
 * compareRequestInfo array and the vector mapping map, so each one depends on the fields filled by
 * the steps before it, in the order init, preProcessing, generateTBTRD, postProcessing.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportChartUtils;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.CompareReportUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.TreeSet;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetCloudData;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Most work is done per measurement entry, but graph names, the template graph list and the time
 * stamps are read from entry 0, which acts as the reference for the whole report. Most methods
 * catch their own exceptions and only log them, so a failure often leaves fields unset rather than
 * stopping the run.
 */
public class ReportCompareDataGeneration extends ReportGeneration {

  private static String className = "ReportCompareDataGeneration";
  /**
   * Kept as a field because init reads every setting from it and setCompareReportDataInJsonDTO
   * stores the finished JSON DTO back into it.
   */
  private ReportDataDTO inputDataDTO = null;

  /**
   * Only stores the request; nothing is read from it until init runs.
   */
  public ReportCompareDataGeneration(ReportDataDTO inputDataDTO) {
    super(inputDataDTO);
    this.inputDataDTO = inputDataDTO;
  }

  /**
   * Stays -1 until init copies it; isNCTest, the NetCloud percentile lookup, the vector separator
   * lookup and the favorite parsing all use this report-level number rather than each entry's own
   * test run.
   */
  private int numTestRun = -1;
  private String reportName = null;
  private String templateName = null;
  private String phaseName = null;
  private boolean isElapsed = false;
  /**
   * Logging depth: above 0 logs method entry, above 1 logs values and set operations, above 2 logs
   * each key and the final JSON dump.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  /**
   * One string per compared measurement; its length sets how many CompareRequestInfo entries
   * initMSRInfo creates.
   */
  private String[] msrInfoArray = null;
  /**
   * Filled by initMSRInfo, one entry per measurement string, in the same order; entry 0 is the
   * reference entry and is the only one that gets a template DTO under the all-graph and
   * all-transaction options.
   */
  private CompareRequestInfo[] compareRequestInfo = null;
  private boolean includechart = false;
  // Vector for Getting the Report/Favorite names
  private Vector<String> reportSetInfo = null;
  // setting the report status
  private boolean reportStatus = false;
  /**
   * When true, generator data is fetched once and shared by every entry, and isNCTest is skipped.
   */
  private boolean isNetCloudTest = false;
  private String viewBy = null;
  private int viewByValue = -1;
  /**
   * A trend compare uses bar charts by default, forces includechart to false in postProcessing,
   * yet still makes postProcessing build chart data.
   */
  private boolean isTrendCompareReport = false;
  /**
   * Null or empty means each graph uses the default line or bar chart; otherwise
   * ReportUtils.getChartType maps this name to the chart type.
   */
  private String globalChartType = null;
  // Server SignatureInfo
  TreeSet<String> tsServerSignatureNames = new TreeSet<String>();
  // report option

  private byte reportOption = 1;
  private CompareReportUtils compareReportUtils = null;

  /**
   * Set by isNCTest only when the test is not already flagged as NetCloud; non-null makes later
   * entries reuse entry 0's graph names in initMSRInfo and selects entry 0's keys in
   * getDataForAllGraphReports.
   */
  private Vector<String> NCGeneratorList = null;

  ArrayList<ArrayList<String>> compareStatList = new ArrayList<>();

  /**
   * Maps keys of the reference entry (vector names, derived formulas, or derived graph numbers as
   * strings) to the key to use for entries 1 and later; filled from the last non-favorite template
   * parsed and consulted only for compare reports when vector mapping is not skipped.
   */
  HashMap<String, String> vectorMappingWithOriginalVector = null;


  /**
   * Chart data for all entries; stays null unless charts are requested or the report is a trend
   * compare.
   */
  private ReportChartDataDTO[] arrCompareChartDataObject = null;
  /**
   * One lower-pane table per graph information of entry 0's template; built by
   * genCompareReportData.
   */
  private ReportLowerPaneDataDTO[] arrCompareLowerPaneDataObject = null;

  /**
   * Copies the request settings into fields; nothing else is computed here.
   */
  @Override
  public void init() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "method called.");
      reportName = inputDataDTO.getReportName();
      templateName = inputDataDTO.getTemplateName();
      msrInfoArray = inputDataDTO.getMsrInfor();
      includechart = inputDataDTO.getIncludechart();
      numTestRun = inputDataDTO.getNumTestRun();
      phaseName = inputDataDTO.getPhaseName();
      isElapsed = inputDataDTO.isElapsed();
      viewBy = inputDataDTO.getViewBy();
      viewByValue = inputDataDTO.getViewByValue();
      isTrendCompareReport = inputDataDTO.isTrendCompareReport();
      isNetCloudTest = inputDataDTO.isNetCloud();
      globalChartType = inputDataDTO.getGlobalChartType();
      // Report option picks how preProcessing builds the graph list: all graphs, all transactions,
      // or a template or favorite for any other value.
      reportOption = inputDataDTO.getReportOptions();

      if (debugLevel > 1)
        Log.debugLogAlways(className, "init", "", "", "isNetCloudTest = " + isNetCloudTest + ", numTestRun = " + numTestRun + ", reportName = " + reportName + ", templateName = " + templateName + ",  phaseName = " + phaseName + ", viewBy = " + viewBy + ", viewByValue = " + viewByValue + ", isElapsed = " + isElapsed + ", isTrendCompareReport = " + isTrendCompareReport + ", reportOption = " + reportOption);

    } catch (Exception e) {
      // On an exception the remaining fields keep their defaults, such as numTestRun -1 and a null
      // msrInfoArray, which makes initMSRInfo fail later.
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }

  /**
   * Builds the per-measurement entries and their graph key sets; returns false only if an
   * exception escapes, though most helpers catch and log their own.
   */
  @Override
  public boolean preProcessing() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "preProcessing", "", "", "method called.");

      // Must run before initMSRInfo because initMSRInfo branches on NCGeneratorList.
      if (!isNetCloudTest)
        isNCTest();

      // Entries must exist before any of the graph list builders below, all of which read
      // compareRequestInfo.
      initMSRInfo();
      //get graph and vector information on basis of report option

      if (reportOption == ReportUtils.ALL_GRAPH_REPORT) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + ", Getting all Graphs from testRun.gdf.");

        getDataForAllGraphReports(globalChartType);
      } else if (reportOption == ReportUtils.ALL_TRANSACTION_REPORT) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + " , Getting all transactions from testRun.gdf.");

        getDataForAllTransactions(globalChartType);
      } else {

        if (debugLevel > 0)
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOption + ", Going to parse the template.");

        parseTemplate();
      }

      // Percentile data needs the per-entry ReportTemplateParser, which only parseTemplate sets,
      // so the all-graph and all-transaction options skip it.
      if (reportOption != ReportUtils.ALL_GRAPH_REPORT && reportOption != ReportUtils.ALL_TRANSACTION_REPORT)
        initPercentileData();
      return true;

    } catch (Exception e) {
      Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Attaches a TimeBasedTestRunData to every entry, choosing keys by test type and report option;
   * returns false if any step throws, for example when entry 0 has no template DTO.
   */
  @Override
  public boolean generateTBTRD() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "method called.");

      ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();

      // The key list of entry 0 drives the NetCloud path; the other paths read each entry's own
      // keys below.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = compareRequestInfo[0].getReportTemplateDTO().getAllGraphUniqueKeyDTOList();

      if (isNetCloudTest) {
        // A copy, so the generator keys appended below do not disturb the loop that walks the
        // original list.
        ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList1 = new ArrayList<GraphUniqueKeyDTO>();
        graphUniqueKeyDTOList1.addAll(graphUniqueKeyDTOList);

        for (int i = 0; i < graphUniqueKeyDTOList.size(); i++) {
          for (int j = 0; j < compareRequestInfo.length; j++) {
            // Controller keys are already in the list, so only generator measurements get extra
            // keys.
            if (compareRequestInfo[j].getMsrName().equalsIgnoreCase("Controller"))
              continue;

            // For each key and each generator, getGenDTO swaps the second vector piece for the
            // generator name; a null result means that vector does not exist and nothing is added.
            // Example: 3 keys and 2 generators can grow the list to at most 9 keys.
            GraphUniqueKeyDTO graphUniqueKeyDTO = getGenDTO(compareRequestInfo[j].getMsrName(), graphUniqueKeyDTOList.get(i));

            if (graphUniqueKeyDTO != null)
              graphUniqueKeyDTOList1.add(graphUniqueKeyDTO);
          }
        }
        // From here on the combined list replaces entry 0's list for the NetCloud fetch.
        graphUniqueKeyDTOList = graphUniqueKeyDTOList1;
      }

      if (debugLevel > 0)
        Log.debugLogAlways(className, "generateTBTRD", "", "", "graphUniqueKeyDTOList = " + graphUniqueKeyDTOList);

      GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);

      if (isNetCloudTest) // only for netcloud
      {
        TimeBasedTestRunData timeBasedTestRunData = null;

        for (int i = 0; i < compareRequestInfo.length; i++) {
          // Uses entry 0's test run, time window, derived data and interval for the one fetch,
          // since all generator keys were added to the same key array.
          if (i == 0) // fetching data only once for NC
          {
            timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(), compareRequestInfo[i].getEndDateTime(), compareRequestInfo[i].getReportTemplateDTO().getDerivedDataDTO(), graphUniqueKeyDTOArr, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());
          }
          // Every entry, including entry 0, holds a reference to the same TimeBasedTestRunData
          // object.
          compareRequestInfo[i].setTimeBasedTestRunData(timeBasedTestRunData);
        }

      } else {
        // Template and favorite reports fetch data per entry, each with its own template keys and
        // derived data.
        if (reportOption != ReportUtils.ALL_GRAPH_REPORT && reportOption != ReportUtils.ALL_TRANSACTION_REPORT) {
          for (int i = 0; i < compareRequestInfo.length; i++) {
            ReportTemplateDTO reportTemplateDTO = compareRequestInfo[i].getReportTemplateDTO();
            GraphUniqueKeyDTO[] graphUniqueKeyDTOArr1 = null;

            TimeBasedTestRunData timeBasedTestRunData = null;

            // An entry without a template is skipped and keeps no time-based data, which later
            // code that reads it per entry does not guard against.
            if (reportTemplateDTO == null) {
              Log.errorLog(className, "generateTBTRD", "", "", "reportTemplateDTO is null for measurement = " + compareRequestInfo[i].getMsrName());
              continue;
            }

            graphUniqueKeyDTOArr1 = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(reportTemplateDTO.getAllGraphUniqueKeyDTOList());

            // Entry 0 never goes through mapping, so its keys stay as parsed; later entries use
            // mapping only when the map is non-empty and the request does not skip it.
            if (!inputDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0) {
              // The array grows to hold both the original keys and their mapped copies, so the
              // fetch covers whichever name this run uses.
              graphUniqueKeyDTOArr1 = checkVectorMappingFile(graphUniqueKeyDTOArr1, compareRequestInfo[i].getGraphNames());

              timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(), compareRequestInfo[i].getEndDateTime(), reportTemplateDTO.getDerivedDataDTO(), graphUniqueKeyDTOArr1, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());

            } else
              timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(), compareRequestInfo[i].getEndDateTime(), reportTemplateDTO.getDerivedDataDTO(), graphUniqueKeyDTOArr1, compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());

            // Stored on the entry so postProcessing and the chart builder can read it per
            // measurement.
            compareRequestInfo[i].setTimeBasedTestRunData(timeBasedTestRunData);
          }

        } else //Filling data into TimeBasedTestRunData object from testRun.gdf
        {
          for (int i = 0; i < compareRequestInfo.length; i++) {
            // No derived data is passed; keys come from each entry's own GraphNames, which the
            // all-graph and all-transaction paths rely on.
            TimeBasedTestRunData timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getStartDateTime(), compareRequestInfo[i].getEndDateTime(), null, compareRequestInfo[i].getGraphNames().getGraphUniqueKeyDTO(), compareRequestInfo[i].getTestRunDataType(), compareRequestInfo[i].getGraphNames().getInterval());

            compareRequestInfo[i].setTimeBasedTestRunData(timeBasedTestRunData);
          }
        }
      }

      return true;

    } catch (Exception e) {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Builds chart data, then lower-pane tables, then the JSON DTO; the JSON step must come last
   * because it reads both arrays and entry 0's time stamps.
   */
  @Override
  public boolean postProcessing() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "postProcessing", "", "", "method called.");

      // Trend reports are written without charts, even though chart data is still built below for
      // them.
      if (isTrendCompareReport)
        includechart = false;


      if (!reportStatus)
        Log.errorLog(className, "postProcessing", "", "", "Error in getting Server Signature.");

      if (tsServerSignatureNames.size() > 0 && !isTrendCompareReport) {
      }

      if (isTrendCompareReport) {
      }


      // Reads the request flag rather than the field, so clearing includechart for trends does not
      // stop chart data from being built.
      if (inputDataDTO.getIncludechart() || isTrendCompareReport) {
        if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT) {
          // ReportChartUtils keeps the mapping in static fields, so these must be set before
          // createChartDataForCompare and are shared by any other user of that class.
          ReportChartUtils.skipVecMap = inputDataDTO.isSkipVectorMap();
          ReportChartUtils.vectorMappingList = vectorMappingWithOriginalVector;
        } else {
          // Any other report type turns mapping off for the chart builder.
          ReportChartUtils.skipVecMap = true;
          ReportChartUtils.vectorMappingList = null;
        }
        // Time-based data set by generateTBTRD on each entry is the input here.
        arrCompareChartDataObject = ReportChartUtils.createChartDataForCompare(compareRequestInfo, isNetCloudTest, inputDataDTO.getDcName(), isTrendCompareReport, inputDataDTO.getCmpTrendDataValue());
      }

      // get compare lower pane info
      genCompareReportData();

      //setting data in rptGenDataJsonDTO
      setCompareReportDataInJsonDTO();

      return true;

    } catch (Exception e) {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Looks up NetCloud data for the report's test run and, when found, stores its generator list;
   * an exception leaves NCGeneratorList as it was.
   */
  private void isNCTest() {
    if (debugLevel > 1)
      Log.debugLogAlways(className, "isNCTest", "", "", "Test Run Number = " + numTestRun);

    try {
      Vector netCloudDataVector = NetCloudData.getNetCloudData(numTestRun);

      // No NetCloud data means the generator list stays null, which sends initMSRInfo to the plain
      // per-entry setup.
      if (netCloudDataVector == null)
        NCGeneratorList = null;
      else
        NCGeneratorList = NetCloudData.getGeneratorsList(netCloudDataVector);

      Log.debugLogAlways(className, "isNCTest", "", "", "NCGeneratorList = " + NCGeneratorList);
    } catch (Exception e) {
      Log.stackTraceLog(className, "isNCTest", "", "", "Exception - ", e);
    }
  }

  /**
   * Creates one CompareRequestInfo per measurement string and gives each one its graph names and
   * server signature data; an exception mid-loop leaves later slots null.
   */
  private void initMSRInfo() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "initMSRInfo", "", "", "length of msr info = " + msrInfoArray.length);

      // Array size equals the number of measurement strings; an empty array gives no entries, and
      // later access to entry 0 then throws.
      compareRequestInfo = new CompareRequestInfo[msrInfoArray.length];

      for (int i = 0; i < msrInfoArray.length; i++) {
        compareRequestInfo[i] = new CompareRequestInfo();

        // Passing "NA" as the last argument is the same for every entry.
        compareRequestInfo[i].setCompareMsrData(debugLevel, msrInfoArray[i], inputDataDTO.isFromPanel(), inputDataDTO.isDiscontinue(), "NA");

        compareRequestInfo[i].setTrendCompareReport(isTrendCompareReport);

        compareRequestInfo[i].setViewBy(viewBy);
        compareRequestInfo[i].setViewByValue(viewByValue);
        compareRequestInfo[i].setOnline(inputDataDTO.isIsonline());

        // For NetCloud tests and tests with a generator list, only entry 0 builds its graph names;
        // later entries copy from entry 0, so all entries share one graph name set.
        if (isNetCloudTest) {
          if (i == 0)
            compareRequestInfo[i].setGraphNamesAndServerSignatureInfo();
          else
            compareRequestInfo[i].setGraphNamesAndServerSignForNC(compareRequestInfo[0]);
        } else if (NCGeneratorList != null) {
          // Entry 0 must be processed first, since entries 1 and later are built from it.
          if (i == 0)
            compareRequestInfo[i].createOneTimeGraphNamesAndServerSignature();
          else
            compareRequestInfo[i].createTestRunDataTypeObjAndSetGraphNames(compareRequestInfo[0]);
        } else
          compareRequestInfo[i].setGraphNamesAndServerSignatureInfo();
      } // for loop end here...

    } catch (Exception e) {
      Log.stackTraceLog(className, "initMSRInfo", "", "", "Exception - ", e);
    }
  }

  /**
   * Builds a template DTO in memory that lists one graph per key, so the all-graph option can flow
   * through the same path as a parsed template; only entry 0 receives it.
   */
  private void getDataForAllGraphReports(String chartTypeName) {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "method called.");

      // LinkedHashSet keeps first-seen order while dropping keys that GraphUniqueKeyDTO equality
      // treats as repeats.
      LinkedHashSet<GraphUniqueKeyDTO> graphUniqueKeyDTOSet = new LinkedHashSet<GraphUniqueKeyDTO>();

      // NetCloud keeps only controller or overall vectors of entry 0, since generator keys are
      // added later in generateTBTRD.
      if (isNetCloudTest)
        graphUniqueKeyDTOSet.addAll(getGraphBasedOnGenerator(compareRequestInfo[0].getGraphNames()));
      else if (NCGeneratorList != null)
        graphUniqueKeyDTOSet.addAll(Arrays.asList(compareRequestInfo[0].getGraphNames().getGraphUniqueKeyDTO()));
      else {
        // Plain tests merge the keys of every entry, so a graph present in any compared run
        // appears once in the report.
        for (int i = 0; i < compareRequestInfo.length; i++) {
          graphUniqueKeyDTOSet.addAll(Arrays.asList(compareRequestInfo[i].getGraphNames().getGraphUniqueKeyDTO()));
        }
      }

      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>(graphUniqueKeyDTOSet);

      GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOList);

      ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();

      // Capacity only; the list may end up shorter because null keys are skipped.
      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(graphUniqueKeyDTOArr.length);

      for (int i = 0; i < graphUniqueKeyDTOList.size(); i++) {
        ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();
        GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[1];
        arrGraphUniqueKeyDTO[0] = graphUniqueKeyDTOArr[i];

        // A null key gets no graph entry but stays in the list passed to
        // setAllGraphUniqueKeyDTOList.
        if (arrGraphUniqueKeyDTO[0] == null) {
          Log.errorLog(className, "getDataForAllGraphReports", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        // Graph names always come from entry 0's GraphNames, even for keys that came only from a
        // later entry.
        String reportSetNameVal = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[0], true);

        reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);

        ArrayList<GraphInformation> graphInformationList = new ArrayList<GraphInformation>();

        GraphInformation graphInformation = new GraphInformation();

        if (arrGraphUniqueKeyDTO != null)
          graphInformation.setGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[0]);

        graphInformationList.add(graphInformation);

        reportTemplateGraphInfo.setGraphInformationList(graphInformationList);

        int chartType = ReportUtils.LINE_CHART;

        if (isTrendCompareReport)
          chartType = ReportUtils.BAR_CHART;

        // Example: with a null or empty name a trend compare gets BAR_CHART and a plain compare
        // LINE_CHART; with a name such as "bar" each graph takes the type that
        // ReportUtils.getChartType maps it to.
        if ((chartTypeName == null) || (chartTypeName != null && chartTypeName.equalsIgnoreCase("")))
          reportTemplateGraphInfo.setChartType(chartType);
        else
          reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartTypeName));

        // Every generated graph is a normal graph, so genCompareReportData will never call the
        // percentile or slab builders for this option.
        reportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
        reportTemplateGraphInfo.setGraphName(reportSetNameVal);

        reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
      }

      reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(graphUniqueKeyDTOList);

      // The request filters are copied so the lower pane can report them through
      // saveFilterValueForMultiDC.
      reportTemplateDTO.setFilterValue(inputDataDTO.getFilterValue());
      reportTemplateDTO.setFilterValueOperator(inputDataDTO.getFilterValueOperator());
      reportTemplateDTO.setFilterValueFrom(inputDataDTO.getFilterValueFrom());
      reportTemplateDTO.setFilterValueTo(inputDataDTO.getFilterValueTo());
      reportTemplateDTO.setFilterValueBy(inputDataDTO.getFilterValueBy());
      reportTemplateDTO.setFilterValueCriteria(inputDataDTO.getFilterValueCriteria());

      // Only entry 0 gets the template; generateTBTRD and genCompareReportData read this option's
      // graph list only from entry 0.
      this.compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);

    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataForAllGraphReports", "", "", "Exception - ", e);
    }
  }

  /**
   * Builds an in-memory template holding one graph per vector of group 102, graph 1, from entry
   * 0's GraphNames; like the all-graph path, only entry 0 receives it.
   */
  private void getDataForAllTransactions(String chartTypeName) {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "method called.");

      GraphNames graphNames = compareRequestInfo[0].getGraphNames();

      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOSet1 = new ArrayList<GraphUniqueKeyDTO>();

      // A null or empty result leaves the key list empty, giving a template with no graphs.
      String[] tranVectorNamesArr = graphNames.getVectorNamesArrByGroupId(102);

      if (tranVectorNamesArr != null && tranVectorNamesArr.length > 0) {
        for (int i = 0; i < tranVectorNamesArr.length; i++) {
          String vectorName = tranVectorNamesArr[i];
          // Blank vector names are skipped; the length check adds nothing once the empty-string
          // test has passed.
          if (vectorName == null || vectorName.equalsIgnoreCase("") || vectorName.length() <= 0)
            continue;

          // For NetCloud tests under "Test Metrics", only vectors whose second ">" piece is
          // "overall" are kept, which leaves generator variants to generateTBTRD.
          if (isNetCloudTest) {
            int grpId = 102;
            String metricsName = graphNames.getMetricsNameByGroupId(grpId); // for getting metricName

            // A vector without ">" has no second piece, so vecArr[1] throws and the catch ends the
            // method before entry 0 gets a template.
            String[] vecArr = vectorName.split(">");
            if (metricsName.equals("Test Metrics") && !vecArr[1].equalsIgnoreCase("overall"))
              continue; // skip not overall vector.
          }

          // Keys are built directly from the vector names rather than looked up, using entry 0's
          // GraphNames.
          GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(102, 1, vectorName, graphNames);
          graphUniqueKeyDTOSet1.add(graphUniqueKeyDTO);

          if (debugLevel > 2)
            Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);
        }
      }
      GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUniqueKeyDTOSet1);

      ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();

      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(graphUniqueKeyDTOArr.length);

      // Same per-graph template shape as getDataForAllGraphReports, one key and one
      // GraphInformation per graph.
      for (int i = 0; i < graphUniqueKeyDTOArr.length; i++) {
        ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();

        GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[1];

        arrGraphUniqueKeyDTO[0] = graphUniqueKeyDTOArr[i];

        if (arrGraphUniqueKeyDTO[0] == null) {
          Log.errorLog(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }
        String reportSetNameVal = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[0], true);

        reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);

        ArrayList<GraphInformation> graphInformationList = new ArrayList<GraphInformation>();

        GraphInformation graphInformation = new GraphInformation();

        if (arrGraphUniqueKeyDTO != null)
          graphInformation.setGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[0]);

        graphInformationList.add(graphInformation);

        reportTemplateGraphInfo.setGraphInformationList(graphInformationList);

        int chartType = ReportUtils.LINE_CHART;

        if (isTrendCompareReport)
          chartType = ReportUtils.BAR_CHART;

        // Empty or null name gives the default line chart, or bar chart for trend reports.
        if (chartTypeName == null || chartTypeName.equalsIgnoreCase(""))
          reportTemplateGraphInfo.setChartType(chartType);
        else
          reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartTypeName));

        reportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
        reportTemplateGraphInfo.setGraphName(reportSetNameVal);

        reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
      }

      reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(graphUniqueKeyDTOSet1);

      reportTemplateDTO.setFilterValue(inputDataDTO.getFilterValue());
      reportTemplateDTO.setFilterValueOperator(inputDataDTO.getFilterValueOperator());
      reportTemplateDTO.setFilterValueFrom(inputDataDTO.getFilterValueFrom());
      reportTemplateDTO.setFilterValueTo(inputDataDTO.getFilterValueTo());
      reportTemplateDTO.setFilterValueBy(inputDataDTO.getFilterValueBy());
      reportTemplateDTO.setFilterValueCriteria(inputDataDTO.getFilterValueCriteria());

      // Stored on entry 0 only, matching what generateTBTRD and genCompareReportData read for this
      // option.
      this.compareRequestInfo[0].setReportTemplateDTO(reportTemplateDTO);

    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataForAllTransactions", "", "", "Exception", e);
    }

  }

  /**
   * Gives each entry a ReportTemplateParser and a ReportTemplateDTO, reusing an earlier entry's
   * results when it has the same test run number, so one run is parsed once.
   */
  private void parseTemplate() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "parseTemplate", "", "", "method called.");

      ReportTemplateParser reportTemplateParser = null;

      for (int i = 0; i < compareRequestInfo.length; i++) // looping over compare measurements
      {
        int testRunNumber = compareRequestInfo[i].getTestRunNum();
        boolean isFound = false;

        // Reuse applies only for entries after the first and only when the request is neither
        // discontinued nor online; otherwise every entry is parsed on its own.
        if (i > 0 && !inputDataDTO.isDiscontinue() && !inputDataDTO.isIsonline()) // reuse template data of a previous entry with the same test run number
        {
          for (int j = 0; j < i; j++) {
            // Example: measurements on runs 101, 102, 101 let entry 2 take entry 0's template and
            // parser and skip parsing.
            if (testRunNumber == compareRequestInfo[j].getTestRunNum()) {
              compareRequestInfo[i].setReportTemplateDTO(compareRequestInfo[j].getReportTemplateDTO());
              compareRequestInfo[i].setReportTemplateParser(compareRequestInfo[j].getReportTemplateParser());

              isFound = true;
              break;
            }
          }
        } else {
          // Clearing the parser forces a fresh parser for this entry at the check below.
          isFound = false; // resetting to next test run
          reportTemplateParser = null; // resetting
        }

        // The local parser variable still refers to the last parser created, not to the one copied
        // from the matching entry.
        if (!isFound || reportTemplateParser == null) {
          reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOption, globalChartType, testRunNumber);
          reportTemplateParser.setPrivilages(inputDataDTO.getPrivilages());
          compareRequestInfo[i].setReportTemplateParser(reportTemplateParser);
        }

        // setting parser for others generator of netcloud
        if (isNetCloudTest && i != 0 && reportOption != ReportUtils.Favorite_GRAPH_REPORT)
          compareRequestInfo[i].setReportTemplateParser(reportTemplateParser);

        // Parsing runs for entry 0 and for any entry whose test run was not seen before.
        if (i == 0 || !isFound) //Set GraphUniqueKeyList,ReportGraphInfoList and AllGraphUniqueKeyList into ReportTemplateDTO Object
        {
          ReportGraphUtils reportGraphUtils = null;

          // Favorites fill a ReportGraphUtils from the favorite JSON instead of reading a template
          // file; the parser is still used below for percentile data and filters.
          if (reportOption == ReportUtils.Favorite_GRAPH_REPORT) {
            reportGraphUtils = new ReportGraphUtils();
            reportGraphUtils.setGlobalChartType(globalChartType);

            ReportsCommonUtility.parseListOfFavoriteReportGraphInfo(compareRequestInfo[i].getGraphNames(), inputDataDTO.getReportType(), numTestRun, inputDataDTO.isTrendCompareReport(), inputDataDTO.getFavoriteJsonDTO(), inputDataDTO.getLayoutJSON(), globalChartType, reportGraphUtils, inputDataDTO.getPrivilages(), inputDataDTO.getDcName(), inputDataDTO.getUserName());

          } else {

            // The setters must come before readtemplateFile and
            // parseListOfReportTemplateGraphInfo, since those read the report set array, the
            // template JSON and the multi-DC flag.
            reportTemplateParser.setReportSetArray(inputDataDTO.getReportSetArray());
            reportTemplateParser.setTempJsonObj(inputDataDTO.getTemplateObjInMultiDC());
            reportTemplateParser.setForMultiDC(true);
            reportTemplateParser.readtemplateFile();
            reportTemplateParser.setSkipedVectorMappingFile(inputDataDTO.isSkipVectorMap());
            reportTemplateParser.parseListOfReportTemplateGraphInfo(compareRequestInfo[i].getGraphNames(), isNetCloudTest, NCGeneratorList, ReportUtils.COMPARE_REPORT, inputDataDTO.isFromPanel());
            // Overwritten on each parse, so the map left at the end belongs to the last entry
            // parsed from a template.
            vectorMappingWithOriginalVector = reportTemplateParser.getVectorMappingWithOriginalVector();
          }

          // Favorite percentile data is loaded into the DTO held by reportGraphUtils, using the
          // report-level test run number.
          if (reportOption == ReportUtils.Favorite_GRAPH_REPORT && reportGraphUtils != null)
            reportTemplateParser.setAndGetPercentileDataForFavorite(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), null, reportGraphUtils.getReportTemplateDTO());

          // go and get data from template if filters are overriden
          reportTemplateParser.overrideFiltersValues(inputDataDTO.getFilterValue(), inputDataDTO.getFilterValueOperator(), inputDataDTO.getFilterValueFrom(), inputDataDTO.getFilterValueTo(), inputDataDTO.getFilterValueBy(), inputDataDTO.getFilterValueCriteria());

          // Read after the filter override, so the stored DTO carries the request's filter values.
          ReportTemplateDTO reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();

          compareRequestInfo[i].setReportTemplateDTO(reportTemplateDTO);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "parseTemplate", "", "", "Exception - ", e);
    }
  }

  // method to get and set percentile data on various test run
  private void initPercentileData() {
    // Loads percentile data for every entry through that entry's parser; any entry without a
    // parser throws and stops the loop through the catch.
    try {
      if (isNetCloudTest) {
        // Collects every non-Controller measurement name, and the same list is passed for each
        // entry.
        ArrayList<String> serverSignatureList = new ArrayList<String>();

        for (int i = 0; i < compareRequestInfo.length; i++) {
          if (compareRequestInfo[i].getMsrName().equalsIgnoreCase("Controller"))
            continue;

          serverSignatureList.add(compareRequestInfo[i].getMsrName());
        }

        for (int i = 0; i < compareRequestInfo.length; i++) {
          // NetCloud passes the report-level test run for every entry, since all entries share one
          // run's data.
          PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[i].getReportTemplateParser().setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), numTestRun, compareRequestInfo[i].getTestRunDataType(), serverSignatureList);

          compareRequestInfo[i].setArrPercentileDataDTO(arrPercentileDataDTO);
        }

      } else {
        for (int i = 0; i < compareRequestInfo.length; i++) {
          // Plain tests use each entry's own test run number and no server signature list.
          PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[i].getReportTemplateParser().setAndGetPercentileData(compareRequestInfo[i].getGraphNames(), compareRequestInfo[i].getTestRunNum(), compareRequestInfo[i].getTestRunDataType(), null);

          compareRequestInfo[i].setArrPercentileDataDTO(arrPercentileDataDTO);
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "initPercentileData", "", "", "Exception - ", e);
    }

  }

  /**
   * Returns the keys of the given GraphNames whose second vector piece, split by the run's vector
   * separator, is "overall" or "controller" in any case.
   */
  private ArrayList<GraphUniqueKeyDTO> getGraphBasedOnGenerator(GraphNames graphNames) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "method called.");

    GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = graphNames.getGraphUniqueKeyDTO();
    ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOControllerList = new ArrayList<GraphUniqueKeyDTO>();

    try {
      // The separator depends on the report-level test run, so a wrong numTestRun changes how
      // vectors split.
      String vectorSeparator = ReportUtils.getVectorSeperator(numTestRun);

      if (debugLevel > 0)
        Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "vectoreSeparator = " + vectorSeparator);

      // for controller all getting all the controller data
      for (int i = 0; i < graphUniqueKeyDTOArr.length; i++) {
        GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOArr[i];

        if (debugLevel > 2)
          Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);

        // Each vector must have at least two pieces; otherwise the index access throws and the
        // catch ends the loop, returning the keys gathered so far.
        String[] vectorName = graphUniqueKeyDTO.getVectorName().split(vectorSeparator);

        if (vectorName[1].equalsIgnoreCase("overall") || vectorName[1].equalsIgnoreCase("controller"))
          graphUniqueKeyDTOControllerList.add(graphUniqueKeyDTO);
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphBasedOnGenerator", "", "", "Exception - ", e);
    }

    if (debugLevel > 0)
      Log.debugLogAlways(className, "getGraphBasedOnGenerator", "", "", "list of Controller Graphs = " + graphUniqueKeyDTOControllerList);

    return graphUniqueKeyDTOControllerList;
  }
  
  /**
   * Builds the key of the same group, graph and vector for the given generator by replacing the
   * second ">" piece of the vector name; returns null when entry 0's GraphNames has no such graph
   * and returns the given key if an exception occurs.
   */
  private GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO graphUniqueKeyDTO){
    
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getGenDTO", "", "", "genName = " + genName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);

    try{
      
      String metricsName = compareRequestInfo[0].getGraphNames().getMetricsNameByGroupId(graphUniqueKeyDTO.getGroupId());
      
      // Under "Test Metrics" the Controller's piece is named "Overall", so the name is switched
      // before it is joined.
      if(genName.equalsIgnoreCase("Controller") && metricsName.equals("Test Metrics"))
        genName = "Overall";
      
      // The split is by ">", independent of the separator used in getGraphBasedOnGenerator.
      String[] vectorName = graphUniqueKeyDTO.getVectorName().split(">");
      

      String vName = "";
      
      // Example: "Tx>Overall>Page" with "Gen1" gives "Tx>Gen1>Page"; "Tx>Overall" gives "Tx>Gen1";
      // a single piece "Tx" is copied unchanged, since index 1 never occurs.
      for(int i = 0; i < vectorName.length; i++){
        if (i == 1 && i == (vectorName.length - 1))
          vName += genName; // connecting target genName to vectorName
        else if (i == 1)
          vName += genName + ">"; // connecting target genName to vectorName
        else if (i == (vectorName.length - 1))
          vName += vectorName[i]; // connecting last vector part
        else
          vName += vectorName[i] + ">"; // adding into vector separated by ">"
      } 
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "vectorName = " + vName);
      
      // A negative index means the generator has no such vector, so no key is created.
      int idx = compareRequestInfo[0].getGraphNames().getGraphDataIdxByGrpIdGraphIdVecName(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vName);
      
      if (idx < 0)
        return null;
      
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vName, compareRequestInfo[0].getGraphNames());
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "", "graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1);
      
      return graphUniqueKeyDTO1;
      
    }catch(Exception e){
      Log.stackTraceLog(className, "getGenDTO", "", "", "Exception - ", e);
    }
    
    return graphUniqueKeyDTO;
  }

  /**
   * Returns a new array holding every original key followed by a copy of each with its vector name
   * mapped through vectorMappingWithOriginalVector, or kept when unmapped; on an exception the
   * input array is returned unchanged.
   */
  private GraphUniqueKeyDTO[] checkVectorMappingFile(GraphUniqueKeyDTO[] graphUniqueKeyDTOArr, GraphNames graphNames) {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "checkVectorMappingFile", "", "", "method called.");

      // Starting from the originals keeps unmapped keys in the fetch. Example: keys A and B with
      // map A to X give A, B, then copies with vectors X and B.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(graphUniqueKeyDTOArr));

      for (int i = 0; i < graphUniqueKeyDTOArr.length; i++) {
        // The copy carries group, graph and stats type; only the vector name may differ.
        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO();
        String vectorOriginal = graphUniqueKeyDTOArr[i].getVectorName();

        graphUniqueKeyDTO.setGroupId(graphUniqueKeyDTOArr[i].getGroupId());
        graphUniqueKeyDTO.setGraphId(graphUniqueKeyDTOArr[i].getGraphId());
        graphUniqueKeyDTO.setGraphStatsType(graphUniqueKeyDTOArr[i].getGraphStatsType());

        if (vectorMappingWithOriginalVector.containsKey(vectorOriginal)) {
          vectorOriginal = vectorMappingWithOriginalVector.get(vectorOriginal);
        }

        // The vector name is set through this entry's GraphNames, so the copy is resolved against
        // the compared run.
        graphUniqueKeyDTO.setVectorName(graphNames, vectorOriginal);
        graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
      }

      return graphUniqueKeyDTOList.toArray(new GraphUniqueKeyDTO[graphUniqueKeyDTOList.size()]);
    } catch (Exception e) {
      Log.stackTraceLog(className, "checkVectorMappingFile", "", "", "Exception - ", e);
    }
    return graphUniqueKeyDTOArr;
  }

  /**
   * This method will fill all unique server signatures into treeSet
   * 
   * @return true upon successful execution
   */
  private boolean getAllUniqueServerSignature() {
    // Adds entry 0's server signature names to tsServerSignatureNames, which keeps them sorted and
    // drops repeats; returns false only if an exception occurs.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "method called.");

      // The loop runs once, so only entry 0's server signatures are read.
      for (int i = 0; i < 1; i++) {
        ArrayList<String> listServerSignature = compareRequestInfo[i].serverSignatureInfo.getListServerSignature();

        if (listServerSignature != null && listServerSignature.size() > 0) {
          for (int j = 0; j < listServerSignature.size(); j++) {
            String serverSignatureName = listServerSignature.get(j).toString();

            if (debugLevel > 1)
              Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Adding Server Signature name in the TreeSet. Server Signature Name = " + serverSignatureName);

            // adding to a treeset
            if (!tsServerSignatureNames.add(serverSignatureName)) {
              if (debugLevel > 1)
                Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Server Signature Name already exists is the TreeSet. Server Signature Name = " + serverSignatureName);
            } else {
              if (debugLevel > 1)
                Log.debugLogAlways(className, "getAllUniqueServerSignature", "", "", "Server Signature Name added in the TreeSet. Server Signature Name = " + serverSignatureName);
            }
          }
        }

      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getAllUniqueServerSignature", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }

  /**
   * Here we will get all data for compare/historical report lower pane and save it
   */
  private void genCompareReportData() {
    // Builds one lower-pane table for each graph information of entry 0's template graphs,
    // dispatching by graph type; an exception leaves arrCompareLowerPaneDataObject as it was.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "genCompareReportData", "", "", "method called.");

      // The table list comes from entry 0, so each table compares that graph across all entries.
      ArrayList<ReportTemplateGraphInfo> arrTemplateGraphInfoList = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
      ArrayList<ReportLowerPaneDataDTO> arrLowerPaneDataObjectTemp = new ArrayList<>();

      for (int i = 0; i < arrTemplateGraphInfoList.size(); i++) // looping over templateGraphInfo list
      {
        ReportTemplateGraphInfo reportTemplateGraphInfo = arrTemplateGraphInfoList.get(i);

        // Graph entries without keys or graph information produce no table.
        if (reportTemplateGraphInfo.getArrGraphUniqueKeyDTO() == null || reportTemplateGraphInfo.getGraphInformationList() == null) {
          Log.errorLog(className, "genCompareReportData", "", "", "arrGraphUniqueKeyDTO or arraylist of graphinfo is null for reportSetName = " + reportTemplateGraphInfo.getGraphName());
          continue;
        }

        for (int j = 0; j < reportTemplateGraphInfo.getGraphInformationList().size(); j++) // looping over graphInfo list
        {
          ReportLowerPaneDataDTO reportLowerPaneDataDTO = new ReportLowerPaneDataDTO();

          // Chart and graph type are copied from the template entry so the table renders like its
          // chart.
          reportLowerPaneDataDTO.setChartType(reportTemplateGraphInfo.getChartType());
          reportLowerPaneDataDTO.setGraphType(reportTemplateGraphInfo.getGraphType());

          GraphInformation graphInformation = reportTemplateGraphInfo.getGraphInformationList().get(j);

          // Percentile graphs need the template's percentile index table, slab graphs their slab
          // labels; all other types get the seven-column statistics table.
          if (reportTemplateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH) {
            genCompareDataForPercentileGraph(graphInformation, reportLowerPaneDataDTO, reportTemplateGraphInfo.getArrPercentile());
          } else if (reportTemplateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) {
            genCompareDataForSlabCountGraph(graphInformation, reportLowerPaneDataDTO);
          } else {
            // Seven headers against six data values: the first column holds each row's metrics
            // name.
            String[] arrayHeaderName = new String[] { "Graph Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples" };
            reportLowerPaneDataDTO.setArrayHeaderName(arrayHeaderName);
            genCompareDataForNormalGraph(graphInformation, reportLowerPaneDataDTO);
            // for filter info
            ReportsCommonUtility.saveFilterValueForMultiDC(this.compareRequestInfo[0].getReportTemplateDTO(), reportTemplateGraphInfo, reportLowerPaneDataDTO);
          }
          arrLowerPaneDataObjectTemp.add(reportLowerPaneDataDTO);
        }
      }

      // Tables are in template order: graph info order, then graph information order.
      arrCompareLowerPaneDataObject = arrLowerPaneDataObjectTemp.toArray(new ReportLowerPaneDataDTO[arrLowerPaneDataObjectTemp.size()]);

    } catch (Exception e) {
      Log.stackTraceLog(className, "genCompareReportData", "", "", "Exception - ", e);
    }
  }

  // This will fill Percentile Data Who is stored in ReportLowerPaneDataDTO
  public void genCompareDataForPercentileGraph(GraphInformation graphInformation, ReportLowerPaneDataDTO reportLowerPaneDataDTO, int[][] arrPercentile) {
    // Fills one table row per entry with the percentiles listed in arrPercentile[0]; entries
    // lacking data get a row of "-" only in compare reports.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "method called.");

      ArrayList<ReportLowerPaneDataDTO.GraphDataObject> arrGraphDataObject = new ArrayList<>();

      for (int i = 0; i < compareRequestInfo.length; i++) // looping over a reportSet
      {
        // Inner-class instance, so each row is tied to this table.
        ReportLowerPaneDataDTO.GraphDataObject graphDataObject = reportLowerPaneDataDTO.new GraphDataObject();
        PercentileDataKey percentileDataKey = null;
        String[] graphHeaderName = null;

        String graphName = graphInformation.getDerGraphName();

        // Derived graphs use their derived name as the table title; non-derived graphs overwrite
        // it below.
        if (i == 0) // prepare once
          reportLowerPaneDataDTO.setReportSetName(graphName);

        // Derived graphs are looked up by formula; entries after the first may swap the formula
        // through the mapping, falling back to the original formula when none is mapped.
        if (graphInformation.isDerived()) {
          // When mapping applies but the formula has no mapping, the original formula is used.
          if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT && !inputDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0) {
            // replace formula
            if (vectorMappingWithOriginalVector.containsKey(graphInformation.getDerGraphFormula())) {
              String newFormula = vectorMappingWithOriginalVector.get(graphInformation.getDerGraphFormula());
              percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), null, newFormula, true, "CONTROLLER");
            } else
              percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
          } else
            percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
        } else {
          // The display name always comes from entry 0's GraphNames, then is adjusted for the
          // stats type.
          GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
          String tempGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          tempGraphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInformation.getGraphUniqueKeyDTO().getGraphStatsType(), tempGraphName);

          if (i == 0)
            reportLowerPaneDataDTO.setReportSetName(tempGraphName);

          // add dc name for graph name
          if (tempGraphName.contains("-")) {
            // DC name insertion. Example: if the split of "Hits-A>B" yields "Hits" and "A>B" with
            // DC "DC1", the result is "Hits-DC1 >A>B"; a name without "-" becomes "Hits-DC1".
            String[] tempVectorName = rptUtilsBean.split(tempGraphName, "-");
            tempVectorName[0] += "-" + inputDataDTO.getDcName() + " >";
            tempGraphName = tempVectorName[0] + tempGraphName.substring(tempGraphName.indexOf(tempVectorName[1]), tempGraphName.length());
          } else
            tempGraphName += "-" + inputDataDTO.getDcName();

          // Each row label ends with the measurement name in brackets, so rows of the same graph
          // stay distinct.
          graphName = tempGraphName + "(" + compareRequestInfo[i].getMsrName() + ")";

          // Only entries after the first use the mapped vector, and only when the mapped name
          // exists in the map.
          if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT && !inputDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0) {
            // replace vector name
            String vectorName = graphUniqueKeyDTO.getVectorName();

            if (vectorMappingWithOriginalVector.containsKey(vectorName)) {
              vectorName = vectorMappingWithOriginalVector.get(vectorName);
              // The new key uses the entry's own GraphNames, so it resolves against that run.
              graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorName, compareRequestInfo[i].getGraphNames());

              percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
            } else
              percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
          } else
            percentileDataKey = new PercentileDataKey(0, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
        }

        //getting percentile data for a testrun
        PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[i].getReportTemplateDTO().getArrPercentileDataDTO());

        // Compare reports keep a "-" row for missing data so every entry still has a row; other
        // report types drop the entry.
        if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT && (percentileInfo == null || (percentileInfo != null && percentileInfo.getArrPercentileData() == null))) {
          // Row width follows the number of requested percentiles, for example 3 for indexes 50,
          // 90 and 99.
          String[] graphData = new String[arrPercentile[0].length];

          for (int j = 0; j < graphData.length; j++)
            graphData[j] = "-";

          graphDataObject.setGraphData(graphData);
          graphDataObject.setMetricsName(graphName);
          arrGraphDataObject.add(graphDataObject);
        }

        // A missing result ends this entry here, after the placeholder row above.
        if (percentileInfo == null) {
          Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileInfo is null for graphName = " + graphName);
          continue;
        }

        double[] percentileGraphData = percentileInfo.getArrPercentileData();

        if (percentileGraphData == null) {
          Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData is null for graph = " + graphName);
          continue;
        }

        String[] graphData = new String[arrPercentile[0].length];
        graphHeaderName = new String[arrPercentile[0].length + 1];
        graphHeaderName[0] = "Metrics Name";

        // Example: arrPercentile[0] holding 50, 90 and 99 gives headers "Metrics Name" and three
        // ordinal labels, with values taken from percentileGraphData at positions 50, 90 and 99.
        for (int j = 0; j < arrPercentile[0].length; j++) {
          int percentileIdx = arrPercentile[0][j];
          graphHeaderName[j + 1] = PatternUtils.getOrdinalSuffixOf(percentileIdx);
          graphData[j] = ReportUtils.getCommaSepratedData(percentileGraphData[percentileIdx]);
        }

        // Each entry with data sets the header again; the last one written stays.
        reportLowerPaneDataDTO.setArrayHeaderName(graphHeaderName);
        // saving in dto
        graphDataObject.setGraphData(graphData);
        graphDataObject.setMetricsName(graphName);
        arrGraphDataObject.add(graphDataObject);
      }

      // One row per entry that has data or, in compare reports, a placeholder.
      reportLowerPaneDataDTO.setArrayGraphDataObject(arrGraphDataObject.toArray(new ReportLowerPaneDataDTO.GraphDataObject[arrGraphDataObject.size()]));

    } catch (Exception e) {
      Log.stackTraceLog(className, "genCompareDataForPercentileGraph", "", "", "Exception - ", e);
    }
  }

  /**
   * Fills one table row per entry with slab counts; slab labels come from the first entry with
   * data, and earlier placeholder rows are widened to match once they are known.
   */
  public void genCompareDataForSlabCountGraph(GraphInformation graphInformation, ReportLowerPaneDataDTO reportLowerPaneDataDTO) {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "method called.");

      ArrayList<ReportLowerPaneDataDTO.GraphDataObject> arrGraphDataObject = new ArrayList<>();

      // Stays null until a row with data appears; until then placeholder rows are created with
      // zero length.
      String[] graphHeaderName = null;
      for (int i = 0; i < compareRequestInfo.length; i++) // looping over a reportSet
      {
        ReportLowerPaneDataDTO.GraphDataObject graphDataObject = reportLowerPaneDataDTO.new GraphDataObject();
        PercentileDataKey percentileDataKey = null;
        String graphName = null;

        if (graphInformation.isDerived()) {
          graphName = graphInformation.getDerGraphName();

          if (i == 0) // prepare once
            reportLowerPaneDataDTO.setReportSetName(graphName);

          // Same mapping rule as the percentile rows: later entries may swap the derived formula
          // or the vector name through the mapping.
          if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT && !inputDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0) {
            // replace formula
            if (vectorMappingWithOriginalVector.containsKey(graphInformation.getDerGraphFormula())) {
              String newFormula = vectorMappingWithOriginalVector.get(graphInformation.getDerGraphFormula());
              percentileDataKey = new PercentileDataKey(1, compareRequestInfo[i].getTestRunDataType().getHMapKey(), null, newFormula, true, "CONTROLLER");
            } else
              percentileDataKey = new PercentileDataKey(1, compareRequestInfo[i].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");
          } else
            percentileDataKey = new PercentileDataKey(1, compareRequestInfo[i].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER");

        } else {
          GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();

          // Unlike the percentile path, a missing key skips this entry, with no placeholder row.
          if (graphUniqueKeyDTO == null) {
            Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }
          String tempGraphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          tempGraphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInformation.getGraphUniqueKeyDTO().getGraphStatsType(), tempGraphName);

          if (i == 0)
            reportLowerPaneDataDTO.setReportSetName(tempGraphName);

          // add dc name for graph name
          if (tempGraphName.contains("-")) {
            String[] tempVectorName = rptUtilsBean.split(tempGraphName, "-");
            tempVectorName[0] += "-" + inputDataDTO.getDcName() + " >";
            tempGraphName = tempVectorName[0] + tempGraphName.substring(tempGraphName.indexOf(tempVectorName[1]), tempGraphName.length());
          } else
            tempGraphName += "-" + inputDataDTO.getDcName();

          graphName = tempGraphName + "(" + compareRequestInfo[i].getMsrName() + ")";

          if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT && !inputDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0) {
            // replace vector name
            String vectorName = graphUniqueKeyDTO.getVectorName();
            if (vectorMappingWithOriginalVector.containsKey(vectorName)) {
              
              vectorName = vectorMappingWithOriginalVector.get(vectorName);
              graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorName, compareRequestInfo[i].getGraphNames());
              percentileDataKey = new PercentileDataKey(1, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
            } else
              percentileDataKey = new PercentileDataKey(1, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
          } else
            percentileDataKey = new PercentileDataKey(1, compareRequestInfo[i].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, null, false, "CONTROLLER");
        }

        // Data is read from the entry's own percentile array set by initPercentileData.
        PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[i].getArrPercentileDataDTO());

        if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT && (percentileInfo == null || (percentileInfo != null && percentileInfo.getArrPercentileData() == null))) {

          // Before any labels are known the placeholder is an empty array, which the loop after
          // this one fills later.
          String[] graphData = new String[graphHeaderName == null ? 0 : graphHeaderName.length];

          for (int j = 0; j < graphData.length; j++)
            graphData[j] = "-";

          graphDataObject.setGraphData(graphData);
          graphDataObject.setMetricsName(graphName);
          arrGraphDataObject.add(graphDataObject);
        }

        if (percentileInfo == null) {
          Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileInfo is null");
          continue;
        }

        double[] percentileGraphData = percentileInfo.getArrPercentileData();

        if (percentileGraphData == null) {
          Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileGraphData is null for graph = " + graphName);
          continue;
        }

        // Labels are taken from entry 0's data when it has a match for this key, or else from the
        // current entry.
        if (graphHeaderName == null) // slab header info is taken from the first test run
        {
          PercentileInfo percentileInfoForOne = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[0].getArrPercentileDataDTO());
          graphHeaderName = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(null, compareRequestInfo[0].getGraphNames(), (percentileInfoForOne == null ? percentileInfo : percentileInfoForOne).getArrSlabInfo());
        }

        // Values are taken by position, so percentileGraphData must have at least as many values
        // as there are slab labels.
        String[] graphData = new String[graphHeaderName.length];
        String[] arrayHeader = new String[graphHeaderName.length + 1];
        arrayHeader[0] = "Metrics Name";

        for (int j = 0; j < graphHeaderName.length; j++) {
          arrayHeader[j + 1] = graphHeaderName[j];
          graphData[j] = ReportUtils.getCommaSepratedData(percentileGraphData[j]);
        }

        reportLowerPaneDataDTO.setArrayHeaderName(arrayHeader);

        graphDataObject.setGraphData(graphData);
        graphDataObject.setMetricsName(graphName);
        arrGraphDataObject.add(graphDataObject);
      }

      // entries without data that came before the slab labels were known get "-" for each slab
      for (ReportLowerPaneDataDTO.GraphDataObject graphDataObject : arrGraphDataObject)
        if (graphHeaderName != null && graphDataObject.getGraphData().length == 0) {
          // Example: entry 0 had no data and entry 1 gave 4 slabs, so entry 0's empty row becomes
          // four "-" values.
          graphDataObject.setGraphData(new String[graphHeaderName.length]);
          Arrays.fill(graphDataObject.getGraphData(), "-");
        }

      // Rows are in entry order, matching the measurement order.
      reportLowerPaneDataDTO.setArrayGraphDataObject(arrGraphDataObject.toArray(new ReportLowerPaneDataDTO.GraphDataObject[arrGraphDataObject.size()]));

    } catch (Exception e) {
      Log.stackTraceLog(className, "genCompareDataForSlabCountGraph", "", "", "Exception - ", e);
    }
  }

  // This will fill Normal Graph Data Who is stored in ReportLowerPaneDataDTO
  public void genCompareDataForNormalGraph(GraphInformation graphInformation, ReportLowerPaneDataDTO reportLowerPaneDataDTO) {
    // Fills one row per entry with min, max, average, std-dev, last sample and count, and records
    // per entry the time of the highest max sample.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForNormalGraph", "", "", "method called.");

      ArrayList<ReportLowerPaneDataDTO.GraphDataObject> arrGraphDataObject = new ArrayList<>();
      // One slot per entry; derived graphs and entries without data keep 0 here.
      long[] maxSampleTimeArr = new long[compareRequestInfo.length];

      for (int i = 0; i < compareRequestInfo.length; i++) {
        ReportLowerPaneDataDTO.GraphDataObject graphDataObject = reportLowerPaneDataDTO.new GraphDataObject();
        GraphStats graphStatsObj = null;
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        String graphName = null;
        TimeBasedDTO timeBasedDTO = null;

        if (graphInformation.isDerived()) {
          // The derived processor must point at this entry's data before the derived graph stats
          // are read.
          compareRequestInfo[i].getTimeBasedTestRunData().getDerivedDataProcessor().setTimeBasedTestRunData(compareRequestInfo[i].getTimeBasedTestRunData());

          int derGraphNum = graphInformation.getDerGraphNum();

          if (i == 0) // preparing graphData at first case
            reportLowerPaneDataDTO.setReportSetName(graphInformation.getDerGraphName());

          graphName = graphInformation.getDerGraphName() + "(" + compareRequestInfo[i].getMsrName() + ")";

          // For later entries a mapping keyed by the derived graph number as text picks another
          // number; a non-numeric mapped value throws and the catch abandons this whole table.
          if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT && !inputDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0) {
            // replace derived graph number
            if (vectorMappingWithOriginalVector.containsKey(derGraphNum + "")) {
              int newDerGraphNum = Integer.parseInt(vectorMappingWithOriginalVector.get(graphInformation.getDerGraphNum() + ""));
              graphStatsObj = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(newDerGraphNum);
            } else
              graphStatsObj = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(derGraphNum);
          } else
            graphStatsObj = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(derGraphNum);
        } else {
          graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();

          String tempGraphName = compareRequestInfo[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          tempGraphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphInformation.getGraphUniqueKeyDTO().getGraphStatsType(), tempGraphName);

          if (i == 0) // preparing graphData at first case
            reportLowerPaneDataDTO.setReportSetName(tempGraphName);

          // add dc name for graph name
          if (tempGraphName.contains("-")) {
            String[] tempVectorName = rptUtilsBean.split(tempGraphName, "-");
            tempVectorName[0] += "-" + inputDataDTO.getDcName() + " >";
            tempGraphName = tempVectorName[0] + tempGraphName.substring(tempGraphName.indexOf(tempVectorName[1]), tempGraphName.length());
          } else
            tempGraphName += "-" + inputDataDTO.getDcName();

          graphName = tempGraphName + "(" + compareRequestInfo[i].getMsrName() + ")";

          if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT && !inputDataDTO.isSkipVectorMap() && vectorMappingWithOriginalVector != null && vectorMappingWithOriginalVector.size() > 0 && i > 0) {
            // The mapped key replaces the original for both the time series and the stats lookup.
            if (vectorMappingWithOriginalVector.containsKey(graphUniqueKeyDTO.getVectorName())) {
              GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingWithOriginalVector.get(graphUniqueKeyDTO.getVectorName()), compareRequestInfo[i].getGraphNames());
              timeBasedDTO = compareRequestInfo[i].getTimeBasedTestRunData().getHmTimeBasedDTO().get(graphUniqueKeyDTO1);
              graphStatsObj = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO1);
            } else {
              timeBasedDTO = compareRequestInfo[i].getTimeBasedTestRunData().getHmTimeBasedDTO().get(graphUniqueKeyDTO);
              graphStatsObj = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            }
          } else {
            timeBasedDTO = compareRequestInfo[i].getTimeBasedTestRunData().getHmTimeBasedDTO().get(graphUniqueKeyDTO);
            graphStatsObj = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          }

          // index of the highest non-NaN max sample
          double max = 0;
          // Example: max data 3, NaN, 7, 5 gives index 2; NaN is skipped, and because max starts
          // at 0 an array with no positive value keeps index 0.
          int maxSampleIdx = 0;
          double[] maxSampleArr = timeBasedDTO.getArrMaxData();

          for (int k = 0; k < maxSampleArr.length; k++) {
            if (String.valueOf(maxSampleArr[k]).equals("NaN"))
              continue;

            if (max < maxSampleArr[k]) {
              max = maxSampleArr[k];
              maxSampleIdx = k;
            }
          }

          // The index is turned into the matching time stamp of this entry's run.
          maxSampleTimeArr[i] = compareRequestInfo[i].getTimeBasedTestRunData().getTimeStampByIndex(maxSampleIdx);
        }

        if (graphStatsObj == null) {
          Log.errorLog(className, "genCompareDataForNormalGraph", "", "", "graphStatsObj is null");

          // Compare reports keep a row of six "-" values so each entry still has a row; other
          // report types skip it.
          if (inputDataDTO.getReportType() == ReportUtils.COMPARE_REPORT) {
            graphDataObject.setGraphData(new String[] { "-", "-", "-", "-", "-", "-" });
            graphDataObject.setMetricsName(graphName);
            arrGraphDataObject.add(graphDataObject);
          }

          continue;
        }

        // Order matches the header after "Graph Name": min, max, average, std-dev, last, samples.
        String[] graphData = new String[6];
        graphData[0] = ReportUtils.getCommaSepratedData(graphStatsObj.getMinData());
        graphData[1] = ReportUtils.getCommaSepratedData(graphStatsObj.getMaxData());
        graphData[2] = ReportUtils.getCommaSepratedData(graphStatsObj.getAvgData());
        graphData[3] = ReportUtils.getCommaSepratedData(graphStatsObj.getStdDev());
        graphData[4] = ReportUtils.getCommaSepratedData(graphStatsObj.getLastSample());
        graphData[5] = ReportUtils.getCommaSepratedData(graphStatsObj.getCount());

        graphDataObject.setGraphData(graphData);
        graphDataObject.setMetricsName(graphName);
        arrGraphDataObject.add(graphDataObject);
      }

      //saving in objects
      reportLowerPaneDataDTO.setArrayMaxSampleTime(maxSampleTimeArr);
      // Rows follow entry order, one per entry with stats or with a compare placeholder.
      reportLowerPaneDataDTO.setArrayGraphDataObject(arrGraphDataObject.toArray(new ReportLowerPaneDataDTO.GraphDataObject[arrGraphDataObject.size()]));

    } catch (Exception e) {
      Log.stackTraceLog(className, "genCompareDataForNormalGraph", "", "", "Exception - ", e);
    }
  }

  /**
   * Fills the report settings, chart data and lower pane data into a ReportGenerationJsonDataDTO and sets it on the input DTO
   */
  private void setCompareReportDataInJsonDTO() {

    // Copies the report settings plus chart and lower-pane arrays into a new JSON DTO and stores
    // it on the input DTO; an exception leaves the input DTO without the new JSON DTO.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "setCompareReportDataInJsonDTO", "", "", "method called");

      ReportGenerationJsonDataDTO rptGenDataJsonDTO = new ReportGenerationJsonDataDTO();
      rptGenDataJsonDTO.setReportName(reportName);
      rptGenDataJsonDTO.setNumTestRun(numTestRun);
      rptGenDataJsonDTO.setPresetName(phaseName);
      rptGenDataJsonDTO.setTemplateOrFavName(templateName);
      rptGenDataJsonDTO.setReportOption(inputDataDTO.getReportOptions());
      // Joined as value then unit; for example 5 and "Minutes" give "5 Minutes", while unset
      // values give "-1 null".
      rptGenDataJsonDTO.setViewBy(viewByValue + " " + viewBy); //viewBy
      rptGenDataJsonDTO.setContinuesMode(inputDataDTO.isCountinousMode());// continuesMode
      rptGenDataJsonDTO.setReportType(inputDataDTO.getReportType()); //reportType
      rptGenDataJsonDTO.setElasped(isElapsed);
      rptGenDataJsonDTO.setTrend(inputDataDTO.isTrendCompareReport());
      // Uses the field, so trend reports are written with charts off even though chart data was
      // built.
      rptGenDataJsonDTO.setIncludeChart(includechart);
      rptGenDataJsonDTO.setArrayChartData(arrCompareChartDataObject);
      rptGenDataJsonDTO.setArrayLowerPaneData(arrCompareLowerPaneDataObject);
      rptGenDataJsonDTO.setFromPanel(inputDataDTO.isFromPanel());
      rptGenDataJsonDTO.setNDE(inputDataDTO.isNDE());
      rptGenDataJsonDTO.setConclusion(inputDataDTO.getConclusion());
      rptGenDataJsonDTO.setExecutiveSummary(inputDataDTO.getExecutiveSummary());
      rptGenDataJsonDTO.setReportFromScheduler(inputDataDTO.isReportsFromSchduler());
      rptGenDataJsonDTO.setProductName(inputDataDTO.getProductName());
      // Time stamps come only from entry 0, so all charts and tables share its time axis; if entry
      // 0 has no time-based data this throws and the DTO is not stored.
      rptGenDataJsonDTO.setArrayTimeStamp(compareRequestInfo[0].getTimeBasedTestRunData().getTimeStampArray());
      rptGenDataJsonDTO.setMsrInfor(inputDataDTO.getMsrInfor());

      // This is the only output of the class; the request DTO now carries the finished data.
      inputDataDTO.setRptGenDataJsonDto(rptGenDataJsonDTO);

      if (debugLevel > 2)
        Log.debugLogAlways(className, "setCompareReportDataInJsonDTO", " ", " ", "data jso for report write and chart generation .  " + rptGenDataJsonDTO.toString());
    } catch (Exception e) {
      Log.stackTraceLog(className, "setCompareReportDataInJsonDTO", "", "", "Exception", e);
    }

  }

}
