/*
 * Builds a pipe-delimited hierarchical report file, with optional column charts, for one test run.
 * Callers run the phases in order: init, preProcessing, generateTBTRD, then postProcessing,
 * because each phase reads fields the previous one set. preProcessing picks the graph keys from
 * one of four sources, chosen by the report option. generateTBTRD computes time-based statistics
 * for those keys. postProcessing groups the keys by group id, keeps the groups whose hierarchy
 * matches the configured metadata path, and derives and sorts the column names. It then writes a
 * fixed summary line, a header line and one row per metric into "hierarchical.report" inside a
 * per-report directory.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.NetCloudData;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Each instance serves one report run. Fields start at placeholder values and are filled by init
 * from the DTO. The graph names, template DTO, key array and time-based data are set during
 * preProcessing and generateTBTRD and read by the writers in postProcessing.
 */
public class HierarchicalReportProcessor extends ReportProcessor {

  /**
   * Used as the class tag in most log calls below.
   */
  private static String className = "HierarchicalReportProcessor";
  /**
   * Stays -1 until init copies the run number; it is used in every file path and lookup.
   */
  private int numTestRun = -1;
  private String reportName = null;
  private String templateName = null;
  private String startDateTime = null;
  private String endDateTime = null;
  private String phaseName = null;
  /**
   * Every debug log below is gated by comparing this level with 0, 1 or 2.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  private boolean isElapsed = false;
  /**
   * Set by createHierarchicalReportDirectory; null means the report name was rejected, and
   * preProcessing then returns false.
   */
  private String hierarchicalReportNameDir = null;

  /**
   * Built in preProcessing from the time window, phase and view-by settings, and passed to the
   * TBTRD generator and to the favorite parser.
   */
  private TestRunDataType testRunDataType = null;
  private boolean isShowChart = false;
  private GraphNames graphNames = null;
  /**
   * Filled at the end of preProcessing from the final key list;
   * getHashMapOfGraphListFilteredByGroupID groups this array.
   */
  private GraphUniqueKeyDTO[] graphUniqueKeyDTOs = null;
  private ReportDataDTO reportDataDTO = null;
  private ReportTemplateParser reportTemplateParser = null;
  /**
   * Result of generateTBTRD; the row writers read every average they print from it.
   */
  private TimeBasedTestRunData timeBasedTestRunData = null;

  /**
   * A '>'-separated path of hierarchy level names. The default is replaced in init by the DTO
   * value. Groups are kept and column names are built by comparing it level by level with each
   * group's hierarchy.
   */
  private String metaData = "Tier>Server>Instance";
  /**
   * init copies it from the DTO, but preProcessing overwrites it with whether the NetCloud data
   * file exists.
   */
  private boolean isNetCloudTest = false;
  /**
   * Only this flag, not isShowChart, is tested before charts are generated in the writers below.
   */
  private boolean includechart = false;
  private String globalChartType = null;
  private ReportTemplateDTO reportTemplateDTO = null;
  private Vector<String> reportSetInfo = null;
  /**
   * Compared with the ReportUtils option constants in preProcessing and with 0, 1, 2 and 4 in
   * addFixedPartForReport.
   */
  private byte reportOptions = -1;
  private String viewBy = null;
  private int viewByValue = -1;

  /**
   * Keeps its own reference to the DTO for init and addFixedPartForReport; nothing is read from it
   * until init runs.
   */
  public HierarchicalReportProcessor(ReportDataDTO reportDataDTO) {
    super(reportDataDTO);
    this.reportDataDTO = reportDataDTO;
  }

  /**
   * Copies every report setting from the DTO into fields. An exception is only logged, so the
   * fields after the failing getter keep their defaults.
   */
  @Override
  public void init() {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "init", "", "", "method started");
      }
      numTestRun = reportDataDTO.getNumTestRun();
      reportName = reportDataDTO.getReportName();
      startDateTime = reportDataDTO.getStartDateTime();
      endDateTime = reportDataDTO.getEndDateTime();
      phaseName = reportDataDTO.getPhaseName();
      templateName = reportDataDTO.getTemplateName();
      isShowChart = reportDataDTO.getIncludechart();
      isElapsed = reportDataDTO.isElapsed();
      reportSetInfo = reportDataDTO.getReportSetInfo();
      reportOptions = reportDataDTO.getReportOptions();
      viewBy = reportDataDTO.getViewBy();
      viewByValue = reportDataDTO.getViewByValue();
      metaData = reportDataDTO.getMetaData();
      isNetCloudTest = reportDataDTO.isNetCloud();
      includechart = reportDataDTO.getIncludechart();
      globalChartType = reportDataDTO.getGlobalChartType();
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "init", "", "", "numTestRun = " + numTestRun + ", reportName = " + reportName + ", templateName = " + templateName + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + ", phaseName = " + phaseName + ", viewBy = " + viewBy + ", viewByValue = " + viewByValue + ", isShowChart = " + isShowChart + ", isElapsed = " + isElapsed + ", reportOptions = " + reportOptions + ", MetaData = " + metaData + ", includechart = " + includechart);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", ex);
    }
  }

  /**
   * Returns true only after graphUniqueKeyDTOs has been built. It returns false when the report
   * directory is rejected or when any step throws.
   */
  @Override
  public boolean preProcessing() {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "preProcessing", "", "", "method called.");
      }
      // The existence of this file decides NetCloud mode and overrides the value init took from
      // the DTO.
      String netCloudFile = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/NetCloud/NetCloud.data";

      File file = new File(netCloudFile);

      isNetCloudTest = file.exists();

      // Must run before anything else, because a rejected report name leaves
      // hierarchicalReportNameDir null and the report stops here.
      createHierarchicalReportDirectory();
      if (hierarchicalReportNameDir == null) {
        return false;
      }
      // createGraphNames returns null on failure. Every branch below, and generateTBTRD, depends
      // on this object.
      graphNames = createGraphNames();//get Graph names list
      testRunDataType = ReportGraphUtils.createTestRunDataTypeObj(startDateTime, endDateTime, phaseName, viewBy, viewByValue);
      // Four sources for reportTemplateDTO: all graphs, all transactions, a favorite, or (for any
      // other option) a template file.
      if (reportOptions == ReportUtils.ALL_GRAPH_REPORT) {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOptions = " + reportOptions + " .Getting all Graphs from testRun.gdf.");
        }
        reportTemplateDTO = ReportGraphUtils.getDataForAllGraphReports(graphNames, globalChartType, reportDataDTO);
      } else if (reportOptions == ReportUtils.ALL_TRANSACTION_REPORT) {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOptions + " , Getting all transactions from testRun.gdf.");
        }
        reportTemplateDTO = ReportGraphUtils.getDataForAllTransactions(graphNames, isNetCloudTest, reportDataDTO);
      } else if (reportOptions == ReportUtils.Favorite_GRAPH_REPORT) {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOption = " + reportOptions + " , Going to parse the favorite.");
        }

        // For a favorite, the graph list comes from ReportGraphUtils, not from the parser. The
        // parser only adds percentile data to that DTO and then hands back its own DTO.
        reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions, globalChartType, numTestRun);
        reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());
        ReportGraphUtils reportGraphUtils = new ReportGraphUtils();

        reportGraphUtils.setGlobalChartType(globalChartType);
        // Filter overrides are applied before the favorite is parsed, so they are in place for the
        // calls that follow.
        reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());

        reportGraphUtils.parseListOfFavoriteReportGraphInfo(graphNames, templateName, false, null, ReportUtils.HIERARCHICAL_REPORT, reportDataDTO.isFromPanel(), numTestRun, reportDataDTO.isTrendCompareReport(), reportDataDTO.getUserName(), reportDataDTO.getClientConnectionKey());
        reportTemplateParser.setAndGetPercentileDataForFavorite(graphNames, numTestRun, testRunDataType, null, reportGraphUtils.getReportTemplateDTO());
        reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
      } else {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "preProcessing", "", "", "reportOptions = " + reportOptions + ". Going to parse the template.");
        }
        // Template branch. The report set array and the filter overrides are set before
        // readtemplateFile and parseListOfReportTemplateGraphInfo, so parsing sees them.
        reportTemplateParser = new ReportTemplateParser(debugLevel, templateName, reportSetInfo, reportOptions, globalChartType, numTestRun);
        reportTemplateParser.setPrivilages(reportDataDTO.getPrivilages());

        reportTemplateParser.setReportSetArray(reportDataDTO.getReportSetArray());
        reportTemplateParser.overrideFiltersValues(reportDataDTO.getFilterValue(), reportDataDTO.getFilterValueOperator(), reportDataDTO.getFilterValueFrom(), reportDataDTO.getFilterValueTo(), reportDataDTO.getFilterValueBy(), reportDataDTO.getFilterValueCriteria());

        reportTemplateParser.readtemplateFile();

        // Returns null when no NetCloud data exists; otherwise one entry per generator, in the
        // map's order. It is passed to the parser and drives the key expansion below.
        Vector LGDetail = getControllerAndGeneratorDetail();

        reportTemplateParser.parseListOfReportTemplateGraphInfo(graphNames, isNetCloudTest, LGDetail, ReportUtils.HIERARCHICAL_REPORT, reportDataDTO.isFromPanel());

        reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
        // repeat each graph key once per controller/generator entry
        if (isNetCloudTest) {
          ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
          // For example, 3 keys and 2 entries give k1 per entry, then k2, then k3, each copy built
          // by getGenDTO for that entry. The new list is written back into the parser's DTO and read again.
          for (int i = 0; i < reportTemplateDTO.getAllGraphUniqueKeyDTOList().size(); i++) {
            for (int j = 0; j < LGDetail.size(); j++) {
              allGraphUniqueKeyDTO.add(getGenDTO((String) LGDetail.get(j), reportTemplateDTO.getAllGraphUniqueKeyDTOList().get(i)));
            }
          }
          reportTemplateParser.getReportTemplateDTO().setAllGraphUniqueKeyDTOList(allGraphUniqueKeyDTO);
          reportTemplateDTO = reportTemplateParser.getReportTemplateDTO();
        }
      }
      // The array form of the final key list, built after any NetCloud expansion, so
      // postProcessing groups exactly these keys.
      graphUniqueKeyDTOs =TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(reportTemplateDTO.getAllGraphUniqueKeyDTOList());
      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", ex);
    }
    return false;
  }

  /**
   * Must follow a successful preProcessing, because it reads reportTemplateDTO, testRunDataType
   * and graphNames. It stores the statistics in timeBasedTestRunData and returns false if anything
   * throws.
   */
  @Override
  public boolean generateTBTRD() {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "generateTBTRD", "", "", "method called.");
      }
      DerivedDataDTO derivedDataDTO = reportTemplateDTO.getDerivedDataDTO();
      // A local array that hides the field; it is rebuilt from the same list, so it holds the same
      // keys.
      GraphUniqueKeyDTO[] graphUniqueKeyDTOs = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(reportTemplateDTO.getAllGraphUniqueKeyDTOList());
      ReportTBTRDGenerator reportTBTRDGenerator = new ReportTBTRDGenerator();
      if (debugLevel > 1) {
        Log.debugLogAlways(className, "generateTBTRD", "", "", "Going to create TBTRD from server.");
      }
      // The graph interval from graphNames is passed with the selected window, the derived-graph
      // data and the keys.
      timeBasedTestRunData = reportTBTRDGenerator.createTBTRD(numTestRun, startDateTime, endDateTime, derivedDataDTO, graphUniqueKeyDTOs, testRunDataType, graphNames.getInterval());
      if (debugLevel > 1) {
        Log.debugLogAlways(className, "generateTBTRD", "", "", " created TBTRD from server.");
      }
      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", ex);
    }
    return false;
  }

  /**
   * Runs the steps group by id, filter by metadata, derive columns, sort columns, write file, each
   * step feeding the next. Any exception that escapes a helper makes it return false.
   */
  @Override
  public boolean postProcessing() {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "postProcessing", "", "", "method start");
      }

      LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>> hmGraphList = getHashMapOfGraphListFilteredByGroupID();

      LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>> hmGraphListFiltered = getHashMapOfGraphListFilteredByGroupIDForGivenMetaData(hmGraphList);
      ArrayList<String> arrForColumn = createTableHeader(hmGraphListFiltered);

      // Sorting is needed because createTableHeader collects columns in a HashSet, whose iteration
      // order is unspecified.
      ArrayList<String> arrForColumn1 = sortTableHeaderData(arrForColumn);

      if (debugLevel > 1) {
        Log.debugLogAlways(className, "postprocessings", "", "", "number of column =" + arrForColumn1.size());
      }

      writeReportData(arrForColumn1);

      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "postProcessing", "", "", "Exception - ", ex);
    }
    return false;
  }

  /**
   * Keeps the first entry ("Metrics") and the last entry ("Other") in place and reorders the
   * entries between them with SortHierarchicalMetaData. For example, [Metrics, T1, T1>S1, T2>S2,
   * Other] becomes [Metrics, T2>S2, T1>S1, T1, Other]: deeper paths come first, and equal depths
   * come in descending text order.
   */
  private ArrayList<String> sortTableHeaderData(ArrayList<String> arrForColumn1) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "sortTableHeaderData", "", "", "method start");
      }
      ArrayList<SortHierarchicalMetaData> arrSortMetaData = new ArrayList<SortHierarchicalMetaData>();

      // Starts at 1 and stops before the last index, so the fixed first and last columns are
      // excluded from sorting.
      for (int i = 1; i < arrForColumn1.size() - 1; i++) {
        String[] vecMatadata = rptUtilsBean.strToArrayData(arrForColumn1.get(i), ">");
        SortHierarchicalMetaData hMetaData = new SortHierarchicalMetaData();
        hMetaData.setVecMatadata(vecMatadata);
        arrSortMetaData.add(hMetaData);
      }
      // Uses SortHierarchicalMetaData.compareTo, which orders by part count and then by the text
      // of the parts.
      Collections.sort(arrSortMetaData);

      ArrayList<String> arrForColumn = new ArrayList<String>();

      arrForColumn.add(arrForColumn1.get(0));

      for (int i = 0; i < arrSortMetaData.size(); i++) {
        String metaData = "";
        String[] vecMatadata = arrSortMetaData.get(i).getVecMatadata();
        // Rejoins the parts with '>'. An empty or null first part becomes an empty start, so the
        // result begins with '>' when there are more parts.
        if (vecMatadata[0] == null || vecMatadata[0].length() == 0) {
          metaData = "";
        } else {
          metaData = vecMatadata[0];
        }

        for (int j = 1; j < vecMatadata.length; j++) {
          metaData += ">" + vecMatadata[j];
        }
        arrForColumn.add(metaData);
      }
      // Re-appends the trailing column; the list needs at least two entries for the first and last
      // reads to succeed.
      arrForColumn.add(arrForColumn1.get(arrForColumn1.size() - 1));
      return arrForColumn;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "sortTableHeaderData", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Derives one column name per key by taking the vector-name parts for the leading levels where
   * the group hierarchy equals metaData. Names collapse through a HashSet, "-" and "NA" are
   * dropped, and "Metrics" and "Other" bracket the result.
   */
  private ArrayList<String> createTableHeader(LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>> hmGraphListFiltered) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createTableHeader", "", "", "Method start");
      }
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs;
      ArrayList<String> arrForColumn = new ArrayList<String>();
      HashSet<String> hsColumnSet = new HashSet<String>();

      Iterator hmIter = hmGraphListFiltered.entrySet().iterator();

      // interate the list of GraphUniqueKeyDTO for each group id.
      while (hmIter.hasNext()) {
        Map.Entry mEntry = (Map.Entry) hmIter.next();
        graphUniqueKeyDTOs = (ArrayList<GraphUniqueKeyDTO>) mEntry.getValue();
        if (graphUniqueKeyDTOs == null) {
          Log.errorLog(className, "createTableHeader", "", "", "graphUniqueKeyDTOs is null.");
          continue;
        }

        for (int j = 0; j < graphUniqueKeyDTOs.size(); j++) {
          GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOs.get(j);
          if (graphUniqueKeyDTO == null) {
            Log.errorLog(className, "createTableHeader", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }
          String hierArchy = graphNames.getHirarchicalComponentByGroupId(graphUniqueKeyDTO.getGroupId());

          // The hierarchy names the levels (for example Tier>Server) and the vector name gives the
          // matching values (for example T1>S1), position by position.
          String[] vHierArchy = hierArchy.split(">");
          String[] vVecName = graphUniqueKeyDTO.getVectorName().split(">");

          String metaData1 = "";
          String[] vMetaData = metaData.split(">");
          for (int k = 0; k < vMetaData.length; k++) {
            // Stops at the first level where the hierarchy differs from metaData or either array
            // runs out. For metaData "Tier>Server>Instance", hierarchy "Tier>Server" and vector
            // "T1>S1", levels 0 and 1 match and the column is "T1>S1".
            if (k < vHierArchy.length && k < vVecName.length && vHierArchy[k].equals(vMetaData[k])) {
              if (k == 0) {
                metaData1 = vVecName[k];
              } else {
                metaData1 += ">" + vVecName[k];
              }

            } else {
              break;
            }
          }
          // Duplicate paths from several keys in the same or different groups produce one column.
          hsColumnSet.add(metaData1);
        }
      }

      arrForColumn.add("Metrics");

      for (String colValue : hsColumnSet) {
        // Keys whose derived name is "-" or "NA" get no column of their own.
        if (!colValue.equalsIgnoreCase("-") && !colValue.equalsIgnoreCase("NA")) {
          arrForColumn.add(colValue);
        }

      }
      // The catch-all column; the writers place a value here when no named column matches.
      arrForColumn.add("Other");
      if (debugLevel > 0) {
          Log.debugLogAlways(className, "createTableHeader", "", "", "Method Finished");
      }
      return arrForColumn;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createTableHeader", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Keeps only the groups whose hierarchy equals metaData at every level both have, in the input
   * map's order. For metaData "Tier>Server>Instance", the hierarchy "Tier>Server" is kept (two
   * equal levels) and "Tier>Host" is dropped at level 1.
   */
  private LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>> getHashMapOfGraphListFilteredByGroupIDForGivenMetaData(LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>> hmGraphList) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getHashMapOfGraphListFilteredByGroupIDForGivenMetaData", "", "", "Method start");
      }
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getHashMapOfGraphListFilteredByGroupIDForGivenMetaData", "", "", "metaData = " + metaData);
      }
      LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>> finalHashMap = new LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>>();
      // Groups whose hierarchy lookup returns null are logged and left out of the result.
      for (int key : hmGraphList.keySet()) {
        String metaData1 = graphNames.getHirarchicalComponentByGroupId(key);
        if (metaData1 == null) {
          Log.errorLog(className, "getHashMapOfGraphListFilteredByGroupIDForGivenMetaData", "", "", "metadata is null for group id = " + key);
          continue;
        }

        // Splitting a non-empty or empty string yields at least one part, so the loop below always
        // compares at least one level.
        String[] vMetaData1 = metaData1.split(">");
        String[] vMetaData = metaData.split(">");

        // match the leading levels common to both hierarchies
        boolean match = false;
        for (int k = 0; k < vMetaData.length && k < vMetaData1.length; k++) {
          if (vMetaData1[k].equals(vMetaData[k])) {
            match = true;
          } else {
            match = false;
            break;
          }
        }

        // match holds the result of the last compared level and is reset to false by any mismatch,
        // so a group passes only when every compared level is equal.
        if (match) {
          finalHashMap.put(key, hmGraphList.get(key));
        }

      }
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getHashMapOfGraphListFilteredByGroupIDForGivenMetaData ", "", "", "finalHashMap =" + finalHashMap.size());
      }
      return finalHashMap;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getHashMapOfGraphListFilteredByGroupIDForGivenMetaData", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * 
   * @return
   * @description method to group graphUniqueKeyDTOs list by groupid.
   */
  private LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>> getHashMapOfGraphListFilteredByGroupID() {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getHashMapOfGraphListFilteredByGroupID", "", "", "method start");
      }
      LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>> hmGraphList = new LinkedHashMap<Integer, ArrayList<GraphUniqueKeyDTO>>();

      // Builds a LinkedHashMap, so group ids keep their first-seen order and keys keep array order
      // within a group. For group ids 5, 7, 5 the result is {5: [k0, k2], 7: [k1]}; null keys are
      // skipped.
      for (int i = 0; i < graphUniqueKeyDTOs.length; i++) {

        GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOs[i];
        if (graphUniqueKeyDTO == null) {
          Log.errorLog(className, "getHashMapOfGraphListFilteredByGroupID", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }
        int groupId = graphUniqueKeyDTO.getGroupId();

        if (hmGraphList.get(groupId) == null) {
          ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO>();
          graphUniqueKeyDTOs.add(graphUniqueKeyDTO);
          hmGraphList.put(groupId, graphUniqueKeyDTOs);
        } else {
          ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs = hmGraphList.get(groupId);
          graphUniqueKeyDTOs.add(graphUniqueKeyDTO);
        }
      }
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getHashMapOfGraphListFilteredByGroupID", "", "", "Size of hashMap = " + hmGraphList.size());
      }
      return hmGraphList;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getHashMapOfGraphListFilteredByGroupID", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Opens hierarchical.report in the report directory and writes, in this order, the fixed summary
   * line, the header line and the data rows. Failures are logged only, and a partly written file
   * may remain.
   */
  private void writeReportData(ArrayList<String> arrForColumn) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "writeReportData", "", "", "method start " + " hierarchicalReportNameDir =" + hierarchicalReportNameDir + "arrforColumn =" + arrForColumn.size());
      }
      File fileToWrite = new File(hierarchicalReportNameDir + "/" + "hierarchical.report");

      // Either branch leaves the file empty or absent, so opening it in append mode still starts
      // from nothing.
      if (!fileToWrite.exists()) {
        fileToWrite.createNewFile();
      } else {
        fileToWrite.delete();
      }
      FileOutputStream fos = new FileOutputStream(fileToWrite, true);
      PrintStream ps = new PrintStream(fos);
      addFixedPartForReport(ps);
      writeHeaderforReport(ps, arrForColumn);
      wirteDataforReport(ps, arrForColumn);

      ps.flush();
      ps.close();
      fos.close();
    } catch (Exception ex) {
      Log.debugLogAlways(className, "writeReportData", "", "", "Exception - " + ex);
    }
  }

  /**
   * Maps each column name to its index and then walks the template graphs. Derived graphs are
   * written as one row each, straight away. Simple graphs are gathered per template graph and
   * written together. When PhantomJS is enabled, chart requests are spread over numbered JSON
   * files, which are rendered after the loop.
   */
  private void wirteDataforReport(PrintStream ps, ArrayList<String> arrForColumn) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "wirteDataforReport", "", "", "method called.");
      }
      HashMap<String, Integer> hmColumnIndex = new HashMap<String, Integer>();

      // Column names are unique apart from possible collisions with "Metrics" or "Other", so each
      // maps to its own index; writeDataforSimpleGraph uses size() - 1 as the Other column.
      for (int i = 0; i < arrForColumn.size(); i++) {
        hmColumnIndex.put(arrForColumn.get(i), i);
      }

      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();
      if (reportTemplateGraphInfoList == null || reportTemplateGraphInfoList.size() == 0) {
        Log.errorLog(className, "wirteDataforReport", "", "", "reportTemplateGraphInfoList is null or size is zero. So can't generate compare report data.");
        return;
      }
      if (debugLevel > 1) {
        Log.debugLogAlways(className, "wirteDataforReport", "", "", "size of reportTemplateGraphInfoList = " + reportTemplateGraphInfoList.size());
      }
      
      PhantomJSInfoUtils phantomJSInfoUtils = new PhantomJSInfoUtils(debugLevel, reportTemplateGraphInfoList.size());
      
      // fileNumber 0 means no JSON file, and the chart writers then pass a null path. countRequest
      // counts requests in the current file.
      int fileNumber = 0;
      int countRequest = 0;
      for (int i = 0; i < reportTemplateGraphInfoList.size(); i++) {

        ReportTemplateGraphInfo reportTemplateGraphInfo = reportTemplateGraphInfoList.get(i);
        if (debugLevel > 1) {
          Log.debugLogAlways(className, "wirteDataforReport", "", "", "reportTemplateGraphInfo = " + reportTemplateGraphInfo);
        }

        ReportHighchartUtils.getThresholdValues(reportTemplateGraphInfo);
        
        ArrayList<GraphInformation> graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
        ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
        boolean simpleGraphWriteStatus = false;
        for (int j = 0; j < graphInformationList.size(); j++) {

          if (phantomJSInfoUtils.isPhantomJSEnabled()) {
            countRequest++;
            if (fileNumber == 0) {
              fileNumber = 1;
            }

            // Starts a new file once the count passes the per-thread limit. With a limit of 2,
            // requests 1 and 2 go to file 1, request 3 resets the count and opens file 2, and file
            // 2 then takes requests 3, 4 and 5 before request 6 opens file 3.
            if (countRequest > phantomJSInfoUtils.getRequestPerThread()) {
              fileNumber++;
              countRequest = 0;
            }
          }

          GraphInformation graphInformation = graphInformationList.get(j);
          // The derived graph's own name is passed into the derGraphType parameter, which becomes
          // the row label and legend; the template graph's name fills the derGraphName parameter.
          if (graphInformation.isDerived()) {

            writeDataforDerivedGraph(fileNumber, ps, arrForColumn, graphInformation.getDerGraphNum(), graphInformation.getDerGraphName(), reportTemplateGraphInfo.getGraphName());

          } else {
            // Simple graph keys are only collected here; one row set is written for all of them
            // after the inner loop.
            graphUniqueKeyDTOList.add(graphInformation.getGraphUniqueKeyDTO());

            if (!simpleGraphWriteStatus) {
              simpleGraphWriteStatus = true;
            }

          }
        }
        // All simple graphs of one template graph count as a single chart request in the file
        // batching.
        if (simpleGraphWriteStatus) {
          if (phantomJSInfoUtils.isPhantomJSEnabled()) {
            countRequest++;
            if (fileNumber == 0) {
              fileNumber = 1;
            }

            if (countRequest > phantomJSInfoUtils.getRequestPerThread()) {
              fileNumber++;
              countRequest = 0;
            }
          }
          writeDataforSimpleGraph(fileNumber, graphUniqueKeyDTOList.toArray(new GraphUniqueKeyDTO[graphUniqueKeyDTOList.size()]), arrForColumn, ps, hmColumnIndex);
        }
      }
      
      // fileNumber at this point is the highest JSON file used, which is passed as the number of
      // files to render.
      if (phantomJSInfoUtils.isPhantomJSEnabled()) {
        phantomJSInfoUtils.createChartsFromJson(ReportUtils.HIERARCHICAL_REPORT, numTestRun, reportName, fileNumber, reportTemplateDTO.isFromAlert(), debugLevel, false, false);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "wirteDataforReport", "", "", "Exception - ", ex);
    }
  }

  /**
   * Writes one row: the name, then "-" for each middle column, then the average trimmed to 3
   * places in the last column. With columns [Metrics, T1, T2, Other] the row is "Name|-|-|12.345".
   * It can also save a single-bar column chart.
   */
  private void writeDataforDerivedGraph(int fileNumber, PrintStream ps, ArrayList<String> arrForColumn, int derGraphNum, String derGraphType, String derGraphName) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "writeDataforDerivedGraph", "", "", "method called.");
      }
      ReportChartDataSetGenerator reportChartDataSetGenerator = new ReportChartDataSetGenerator(debugLevel);
      String s = "";
      int chartWidth = 1, chartHeight = 1;
      String[] strLegend = new String[1];
      double data[] = new double[1];
      String name = derGraphType;
      String graphName = name;
      GraphStats graphStats = null;

      for (int i = 1; i < arrForColumn.size(); i++) {

        // Statistics are looked up only once, when the loop reaches the last column, where the
        // value is placed.
        if (i == arrForColumn.size() - 1) {
          graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derGraphNum);
          graphName += "|" + ReportUtils.getTrimValue(graphStats.getAvgData(), 3);

          // The chart has one category and one value; a NaN or empty sample becomes null, so the
          // bar is left blank.
          if (includechart) {
            strLegend[0] = derGraphType;
            data[0] = ReportUtils.getTrimedFormatData(graphStats.getAvgData());

            if (reportChartDataSetGenerator == null) {
              reportChartDataSetGenerator = new ReportChartDataSetGenerator(debugLevel);
            }

            Object obbar[] = new Object[2];
            Object[] chartAxis = new Object[data.length];
            Object[] obarr = new Object[data.length];
            for (int index = 0; index < data.length; index++) {

              // for x - axis 
              chartAxis[index] = name;
              // for y - axis 
              s = "";
              Object[] obj2 = new Object[2];
              obj2[0] = s;
              if (TimeBasedDataUtils.isEmptyORNaNSample(data[index])) {
                obj2[1] = null;
              } else {
                obj2[1] = data[index];
              }

              obarr[index] = obj2;
            }

            obbar[0] = chartAxis;
            obbar[1] = obarr;
            Object[] chartData = new Object[1];
            chartData[0] = obbar;
            String strColors[] = new String[1];
            // getRGB returns an ARGB int, so for an opaque colour toHexString gives 8 hex digits.
            // Dropping the first two removes the alpha: 0xFF336699 becomes "ff336699" and then
            // "'#336699'", quoted for use in script.
            strColors[0] = "'#" + Integer.toHexString(NSColor.lineColor(0).getRGB()).substring(2) + "'";
            String nameForImage = rptUtilsBean.doReplaceName(name);
            String[] striYaxixLabel = {"", ""};
            striYaxixLabel[0] = name;
            striYaxixLabel[1] = name;
            // The JSON path is used only when PhantomJS batching has assigned a file; otherwise
            // null is passed.
            if (fileNumber > 0) {
              ReportHighchartUtils.generateChartAndSave(ReportGraphUtils.getJsonFilePath(numTestRun, reportName, ReportUtils.HIERARCHICAL_REPORT, fileNumber, false), "defaultSeriesType", "column", chartData, hierarchicalReportNameDir, nameForImage, "", strColors, chartWidth, chartHeight, ReportUtils.HIERARCHICAL_REPORT, false, strLegend, striYaxixLabel);
            } else {
              ReportHighchartUtils.generateChartAndSave(null, "defaultSeriesType", "column", chartData, hierarchicalReportNameDir, nameForImage, "", strColors, chartWidth, chartHeight, ReportUtils.HIERARCHICAL_REPORT, false, strLegend, striYaxixLabel);
            }
          }
        } else {
          graphName += "|" + "-";
        }
      }

      // The row is printed even when charting is off, and it follows the header line's column
      // count.
      ps.println(graphName);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "writeDataforDerivedGraph", "", "", "Exception - ", ex);
    }
  }

  /**
   * Handles two kinds of key. A key whose vector name is "-", "NA" or "NA|NA" becomes a row
   * printed at once, with its average in the last column. Any other key places its average in the
   * column named by its vector prefix (or in Other) of a row keyed by its display name. Those rows
   * are collected in a HashMap and printed after the loop, in unspecified order.
   */
  private void writeDataforSimpleGraph(int fileNumber, GraphUniqueKeyDTO[] graphUniqueKeyDTOs, ArrayList<String> arrForColumn, PrintStream ps, HashMap<String, Integer> hmColumnIndex) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "writeDataforSimpleGraph", "", "", "method called.");
      }
      double data[] = new double[graphUniqueKeyDTOs.length];
      String s = "";
      int chartWidth = 1, chartHeight = 1;
      String[] arrForRowData = new String[arrForColumn.size()];
      String rowFixValue = "-";
      HashMap<String, String[]> hmRowData = new HashMap<String, String[]>();
      GraphStats graphStats = null;
      String graphType = "-";

      String[] vecName = new String[graphUniqueKeyDTOs.length];

      // The same data and vecName arrays feed both chart paths and are replaced whenever a vector
      // key starts a new row.
      for (int i = 0; i < graphUniqueKeyDTOs.length; i++) {
        String graphName = graphUniqueKeyDTOs[i].getVectorName();
        if (debugLevel > 2) {
          Log.debugLogAlways(className, "writeDataforSimpleGraph", "", "", "graph name =" + graphName);
        }

        graphType = graphUniqueKeyDTOs[i].getVectorName();

        // Non-vector keys take their display name from graphNames instead of the vector name.
        if (graphName.equalsIgnoreCase("-") || graphName.equalsIgnoreCase("NA") || graphName.equalsIgnoreCase("NA|NA")) {
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOs[i], false);

          // A key whose display name is blank is logged and gets neither a row nor a chart.
          if (graphName.equalsIgnoreCase("")) {
            Log.errorLog(className, "writeDataforSimpleGraph", "", "", "graphname is blank for group id = " + graphUniqueKeyDTOs[i].getGroupId() + " ,and graph id = " + graphUniqueKeyDTOs[i].getGraphId());
            continue;
          }

          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTOs[i]);

          if (includechart) {
            // Only slot 0 is filled here; n counts every non-null vecName entry, so the arrays
            // below are sized to the entries that will be charted.
            data[0] = ReportUtils.getTrimedFormatData(graphStats.getAvgData());
            vecName[0] = graphName;

            int n = 0;
            for (int j = 0; j < data.length; j++) {
              if (vecName[j] != null && !graphName.equalsIgnoreCase("")) {
                n++;
              }
            }

            String strLegend1[] = null;
            strLegend1 = new String[n];
            Object obbar[] = new Object[2];
            Object[] chartAxis = new Object[n];
            Object[] obarr = new Object[n];

            n = 0;
            // set chart vales in different arrays
            for (int j = 0; j < data.length; j++) {
              if (vecName[j] != null && !graphName.equalsIgnoreCase("")) {
                // for y - axis
                Object obj2[] = new Object[2];
                // no "X axis" label is needed
                s = "";
                obj2[0] = s;

                chartAxis[n] = graphName;

                if (TimeBasedDataUtils.isEmptyORNaNSample(data[j])) {
                  obj2[1] = null;
                } else {
                  obj2[1] = data[j];
                }

                obarr[n] = obj2;
                strLegend1[n] = vecName[j];
                n++;
              }
            }

            obbar[0] = chartAxis;
            obbar[1] = obarr;
            Object[] chartData = new Object[1];
            chartData[0] = obbar;
            String strColors[] = new String[1];
            strColors[0] = "'#" + Integer.toHexString(NSColor.lineColor(0).getRGB()).substring(2) + "'";
            String nameForImage = rptUtilsBean.doReplaceName(graphName);
            String[] striYaxixLabel = {"", ""};
            striYaxixLabel[0] = "";
            // restrict length in case of big graph name
            if (graphName.length() > 45) {
              // Labels longer than 45 characters are cut to the first 44 plus "...", so a
              // 50-character name becomes 47 characters.
              striYaxixLabel[1] = graphName.substring(0, 44) + "...";
            } else {
              striYaxixLabel[1] = graphName;
            }

            if (fileNumber > 0) {
              ReportHighchartUtils.generateChartAndSave(ReportGraphUtils.getJsonFilePath(numTestRun, reportName, ReportUtils.HIERARCHICAL_REPORT, fileNumber, false), "defaultSeriesType", "column", chartData, hierarchicalReportNameDir, nameForImage, "", strColors, chartWidth, chartHeight, ReportUtils.HIERARCHICAL_REPORT, false, strLegend1, striYaxixLabel);
            } else {
              ReportHighchartUtils.generateChartAndSave(null, "defaultSeriesType", "column", chartData, hierarchicalReportNameDir, nameForImage, "", strColors, chartWidth, chartHeight, ReportUtils.HIERARCHICAL_REPORT, false, strLegend1, striYaxixLabel);
            }
          }

          // Same layout as the derived rows: "-" for every column except the last, which gets the
          // comma-separated trimmed average.
          for (int j = 1; j < arrForColumn.size(); j++) {
            if (j == arrForColumn.size() - 1) {
              graphName += "|" + ReportUtils.getCommaSeparatedTrimValue(graphStats.getAvgData());
            } else {
              graphName += "|" + "-";
            }
          }

          ps.println(graphName);
        } else {
          // Vector branch: compares the group's hierarchy with metaData to find how many leading
          // levels select a column.
          String hierarchyname = graphNames.getHirarchicalComponentByGroupId(graphUniqueKeyDTOs[i].getGroupId());
          String vecName1 = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOs[i], false);
          String[] vHi = hierarchyname.split(">");
          String[] vMetaData = metaData.split(">");
          if (debugLevel > 0) {
            Log.debugLogAlways(className, "writeDataforSimpleGraph", "", "", "vecName " + graphName);
          }
          boolean match = false;
          int matchLen = 0;
          // Any mismatch clears match, so match ends true only when all compared levels agree.
          // matchLen then counts them; for hierarchy "Tier" against "Tier>Server>Instance",
          // matchLen is 1.
          for (int k = 0; k < vMetaData.length && k < vHi.length; k++) {
            if (vHi[k].equals(vMetaData[k])) {
              match = true;
              // number of leading levels matched so far
              matchLen = k + 1;
            } else {
              match = false;
              break;
            }
          }

          // str becomes the first matchLen vector parts joined by '>', the same rule
          // createTableHeader used, so it names this key's column.
          String[] vM = graphUniqueKeyDTOs[i].getVectorName().split(">");
          String str = "";

          if (match) {

            for (int m = 0; m < matchLen; m++) {
              if (m == 0 && m < vM.length) {
                str = vM[m];
              } else if (m < vM.length) {
                str += ">" + vM[m];
              }
            }

          }

          if (match) {
            boolean flagC = false;
            // hierarchy is matching
            if (matchLen < vM.length) {

              // Extra vector parts beyond the matched levels extend the row name: the first is
              // joined with '-', the rest with '>'. Name "Cpu", vector "T1>P1>Q1" and matchLen 1
              // give "Cpu-P1>Q1".
              for (int p = matchLen; p < vM.length; p++) {

                if (flagC == false) {
                  vecName1 += "-" + vM[p];
                  flagC = true;
                } else {
                  vecName1 += ">" + vM[p];
                }

              }
            }
          }

          // A new row buffer is started only when vecName1 has not been seen. Keys that share a
          // row name therefore fill different columns of one row, for example "Cpu|4.5|6.1|-".
          if (hmRowData.get(vecName1) == null) {
            arrForRowData = new String[arrForColumn.size()];
            data = new double[graphUniqueKeyDTOs.length];
            vecName = new String[graphUniqueKeyDTOs.length];
          }
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTOs[i]);
          // make data array for rendering the highchart
          data[i] = ReportUtils.getTrimedFormatData(graphStats.getAvgData());
          vecName[i] = graphUniqueKeyDTOs[i].getVectorName();
          rowFixValue = vecName1;
          // A matching column receives the average. Otherwise the value goes into the Other
          // column, and the row is renamed to the full graph name from graphNames.
          if (hmColumnIndex.get(str) != null) {
            arrForRowData[hmColumnIndex.get(str)] = ReportUtils.getCommaSeparatedTrimValue(graphStats.getAvgData());
          } else {
            arrForRowData[hmColumnIndex.size() - 1] = ReportUtils.getCommaSeparatedTrimValue(graphStats.getAvgData());
            rowFixValue = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOs[i], true);
          }

          // The chart covers every entry recorded in data and vecName since the current row buffer
          // was started, labelled with the row name.
          if (includechart) {

            int n = 0;

            for (int j = 0; j < data.length; j++) {
              if (vecName[j] != null && !vecName1.equalsIgnoreCase("")) {
                n++;
              }
            }

            String strLegend1[] = null;
            strLegend1 = new String[n];
            Object obbar[] = new Object[2];
            Object[] chartAxis = new Object[n];
            Object[] obarr = new Object[n];

            n = 0;
            // set chart vales in different arrays

            for (int j = 0; j < data.length; j++) {
              if (vecName[j] != null && !vecName1.equalsIgnoreCase("")) {
                // for y - axis
                Object obj2[] = new Object[2];
                // no "X axis" label is needed
                s = "";
                obj2[0] = s;

                chartAxis[n] = vecName[j];

                if (TimeBasedDataUtils.isEmptyORNaNSample(data[j])) {
                  obj2[1] = null;
                } else {
                  obj2[1] = data[j];
                }

                obarr[n] = obj2;
                strLegend1[n] = rowFixValue;
                n++;
              }
            }

            obbar[0] = chartAxis;
            obbar[1] = obarr;
            Object[] chartData = new Object[1];
            chartData[0] = obbar;
            String strColors[] = new String[1];
            strColors[0] = "'#" + Integer.toHexString(NSColor.lineColor(0).getRGB()).substring(2) + "'";
            String nameForImage = rptUtilsBean.doReplaceName(rowFixValue);
            String[] striYaxixLabel = {"", ""};
            striYaxixLabel[0] = "";
            // restrict length in case of big graph name
            if (rowFixValue.length() > 45) {
              striYaxixLabel[1] = rowFixValue.substring(0, 44) + "...";
            } else {
              striYaxixLabel[1] = rowFixValue;
            }

            if (fileNumber > 0) {
              ReportHighchartUtils.generateChartAndSave(ReportGraphUtils.getJsonFilePath(numTestRun, reportName, ReportUtils.HIERARCHICAL_REPORT, fileNumber, false), "defaultSeriesType", "column", chartData, hierarchicalReportNameDir, nameForImage, "", strColors, chartWidth, chartHeight, ReportUtils.HIERARCHICAL_REPORT, false, strLegend1, striYaxixLabel);
            } else {
              ReportHighchartUtils.generateChartAndSave(null, "defaultSeriesType", "column", chartData, hierarchicalReportNameDir, nameForImage, "", strColors, chartWidth, chartHeight, ReportUtils.HIERARCHICAL_REPORT, false, strLegend1, striYaxixLabel);
            }
          }

          // The row is stored under rowFixValue, which may differ from the vecName1 used for the
          // lookup above when the value went to Other.
          hmRowData.put(rowFixValue, arrForRowData);
        }
      }

      // Nothing from hmRowData is printed when no vector row was built.
      if (hmRowData.isEmpty()) {
        return;
      }

      // Each row prints its key, then one cell per column from index 1. A null or the text "null"
      // prints "-", so "Cpu" with cells [_, 4.5, null] prints "Cpu|4.5|-".
      Iterator itr = hmRowData.entrySet().iterator();

      while (itr.hasNext()) {
        Map.Entry mentry = (Map.Entry) itr.next();
        String str = (String) mentry.getKey();
        arrForRowData = (String[]) mentry.getValue();

        for (int i = 1; i < arrForRowData.length; i++) {
          if (arrForRowData[i] != null && !arrForRowData[i].equals("null")) {
            str += "|" + arrForRowData[i];
          } else {
            str += "|" + "-";
          }

        }

        ps.println(str);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "writeDataforSimpleGraph", "", "", "Exception--", ex);
    }
  }

  /**
   * Always writes "Metrics" as the first cell, whatever entry 0 holds, then the remaining names
   * joined by '|'; for example "Metrics|T2>S2|T1|Other".
   */
  private void writeHeaderforReport(PrintStream ps, ArrayList<String> arrForColumn) {
    try {
      String headerToPrint = "Metrics";

      for (int i = 1; i < arrForColumn.size(); i++) {
        headerToPrint += "|" + arrForColumn.get(i);
      }
      ps.println(headerToPrint);

    } catch (Exception ex) {
      Log.stackTraceLog(className, "writeHeaderforReport", "", "", "Exception--", ex);
    }
  }

  /**
   * Writes one summary line with fields separated by '|'. The fields are: selected window, report
   * option label, test run span, interval (progress interval divided by 1000), view-by text,
   * server host, report name and product name. A start or end value that does not parse as a long
   * is caught, and no summary line is printed.
   */
  private void addFixedPartForReport(PrintStream ps) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "addFixedPartForReport", "", "", "method called.");
      }
      // The DTO start and end are parsed as epoch milliseconds and formatted as "MM/dd/yy HH:mm:ss
      // start to end".
      String fixedPart = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(reportDataDTO.getStartDateTime()), "MM/dd/yy HH:mm:ss", null) + " to " + ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(reportDataDTO.getEndDateTime()), "MM/dd/yy HH:mm:ss", null);

      // Option labels: 0 All Graphs, 1 Specified Graphs, 2 Template(name), 4 Favourite used; any
      // other value prints "-".
      if (reportOptions == 0) {
        fixedPart += "| All Graphs";

      } else if (reportOptions == 1) {
        fixedPart += "| Specified Graphs";

      } else if (reportOptions == 2) {
        fixedPart += "|Template(" + reportDataDTO.getTemplateName() + ")";

      } else if (reportOptions == 4) {
        fixedPart += "|Favourite used";

      } else {
        fixedPart += "|-";

      }

      fixedPart += "|" + Scenario.getTestRunStartTime(reportDataDTO.getNumTestRun()) + " to " + getTestRunEndDate(reportDataDTO.getNumTestRun());

      fixedPart += "|" + (Scenario.getProgressInterval(reportDataDTO.getNumTestRun()) / 1000);
      // "Auto" is printed alone; any other view-by prints as value then unit, so a value of 5 with
      // unit U prints "5 U".
      if (reportDataDTO.getViewBy().equalsIgnoreCase("Auto")) {
        fixedPart += "|" + reportDataDTO.getViewBy();
      } else {
        fixedPart += "|" + reportDataDTO.getViewByValue() + " " + reportDataDTO.getViewBy();
      }

      // The second keyword value is the host. A null or empty result is replaced by a two-slot
      // array whose second slot is "NA", so index 1 exists.
      String[] arrForHost = Scenario.getKeywordValues("SERVER_HOST", reportDataDTO.getNumTestRun());
      if (arrForHost == null || arrForHost.length == 0) {
        arrForHost = new String[2];
        arrForHost[1] = "NA";
      }
      fixedPart += "|" + arrForHost[1];
      fixedPart += "|" + reportName;

      // A fresh TestRunDataType built with false supplies only the product name for the last
      // field.
      TestRunDataType testRunDataType = new TestRunDataType(false);
      fixedPart += "|" + testRunDataType.getProductName();

      Log.debugLogAlways(className, "addFixedPartForReport", "", "", "Fixedstring =" + fixedPart);
      ps.println(fixedPart);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "addFixedPartForReport", "", "", "Exception - ", ex);
    }
  }

  /**
   * Formats the test run's start time plus its duration. The duration is the scenario's test
   * duration when the partition type is 0 or less, otherwise the sum of all partitions. On any
   * exception the start time string is returned as the end.
   */
  public static String getTestRunEndDate(int numTestRun) {
    try {
      String startDateTime = Scenario.getTestRunStartTime(numTestRun);
      long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", null);
      String duration = null;
      long endTime;
      long timeDuration = 0;
      if (TestRunDataType.getTestRunPartitionType(numTestRun) <= 0) {
        duration = Scenario.getTestDuration(numTestRun);
        timeDuration = rptUtilsBean.convStrToMilliSec(duration);

      } else {

        SessionReportData sessionReportData = new SessionReportData(numTestRun);
        timeDuration = sessionReportData.getTotalDurationOfAllPartitions();

      }

      endTime = 0;

      // A negative duration is subtracted, so the end is always start plus the absolute duration;
      // -3600000 from 10:00:00 gives 11:00:00.
      if (timeDuration < 0) {
        endTime = startTime - timeDuration;
      } else {
        endTime = startTime + timeDuration;
      }
      return ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", null);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getTestRunEndDate", "", "", "Exception - ", ex);
    }
    return Scenario.getTestRunStartTime(numTestRun);
  }

  /**
   * Sets hierarchicalReportNameDir to the work path, then
   * /webapps/logs/TR<run>/reports/hierarchicalReports/<reportName>, and creates it.
   */
  private void createHierarchicalReportDirectory() {
    try {
      if (debugLevel > 1) {
        Log.debugLogAlways(className, "createHierarchicalReportDirectory", "", "", "method start.");
      }

      String hierarchicalReportsBaseDir = Config.getWorkPath() + "/webapps/logs/" + "TR" + numTestRun + "/reports/" + "hierarchicalReports";
      hierarchicalReportNameDir = hierarchicalReportsBaseDir + "/" + reportName;
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createHierarchicalReportDirectory", "", "", "method start " + " hierarchicalReportNameDir =" + hierarchicalReportNameDir);
      }
      File file = new File(hierarchicalReportNameDir);
      // Canonical paths resolve ".." and links, so a name such as "../other" resolving outside the
      // base is refused and the field is set to null.
      String baseCanonicalPath = new File(hierarchicalReportsBaseDir).getCanonicalPath();
      String dirCanonicalPath = file.getCanonicalPath();
      if (!dirCanonicalPath.equals(baseCanonicalPath) && !dirCanonicalPath.startsWith(baseCanonicalPath + File.separator)) {
        Log.errorLog(className, "createHierarchicalReportDirectory", "", "", "Invalid report name for numTestRun = " + numTestRun + ", reportName = " + reportName);
        hierarchicalReportNameDir = null;
        return;
      }
      // A failed mkdirs is only logged; the field keeps the path, and preProcessing continues.
      file.mkdirs();
      if (!file.exists()) {
        Log.errorLog(className, "createHierarchicalReportDirectory", "", "", "Error in generation of compareReportSetFile directory for numTestRun = " + numTestRun + ", reportName = " + reportName);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createHierarchicalReportDirectory", "", "", "Exception - ", ex);
    }
  }

  /**
   * Start and end must be numeric epoch strings. A parse or lookup failure is logged and null is
   * returned, leaving preProcessing without graph names.
   */
  private GraphNames createGraphNames() {
    try {

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createGraphNames", "", "", "PhaseName : " + phaseName + " , endDateTime : " + endDateTime);
      }
      // Passes the time window, phase and discontinue flag, so the graph list matches the reported
      // span.
      return ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), phaseName, reportDataDTO.isDiscontinue());
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createGraphNames", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Wraps one column path split into parts so that Collections.sort can order the middle columns
   * in sortTableHeaderData.
   */
  public class SortHierarchicalMetaData implements Comparable<SortHierarchicalMetaData> {

    /**
     * Set once through the setter before sorting; compareTo reads its length and text.
     */
    String[] vecMatadata = null;

    public String[] getVecMatadata() {
      return vecMatadata;
    }

    public void setVecMatadata(String[] vecMatadata) {
      this.vecMatadata = vecMatadata;
    }

    // sort on length (longest first) and then by metaData
    public int compareTo(SortHierarchicalMetaData object) {

      // Returning 1 when the other array is longer places longer paths first; [T1, S1] sorts
      // before [T1].
      if (object.getVecMatadata().length > vecMatadata.length) {
        return 1;
      } else if (object.getVecMatadata().length < vecMatadata.length) {
        return -1;
      } else {
        // The argument's text is compared with this one's, which reverses natural order, so "[T2,
        // S2]" sorts before "[T1, S1]".
        return Arrays.toString(object.getVecMatadata()).compareTo(Arrays.toString(vecMatadata));
      }

    }
  }

  /**
   * Reads the run's NetCloud data and returns, for each generator entry in map order, the second
   * element of its detail list. It returns null when there is no NetCloud data or when an
   * exception occurs.
   */
  public Vector<String> getControllerAndGeneratorDetail() {
    try {
      
      Vector vNetCloudData = NetCloudData.getNetCloudData(numTestRun);
      if (vNetCloudData == null) {
        return null;
      }
      
      LinkedHashMap hmLG = NetCloudData.getGeneratorDetailsWithTR(vNetCloudData, numTestRun);
    
      Vector<String> vLGDetail = new Vector<String>();

      Iterator itr = hmLG.entrySet().iterator();
      
      while (itr.hasNext()) {
        Map.Entry ent = (Map.Entry) itr.next();
        // eg  .. ent.getKey() :- Controller_0
        ArrayList<String> arrLGDetail = (ArrayList<String>) ent.getValue();
        // Index 1 of each entry's list is taken as the name used by getGenDTO to replace the
        // second vector level.
        String LGDetail = arrLGDetail.get(1);
        vLGDetail.add(LGDetail);
      }
      return vLGDetail;
    } catch (Exception e) {
      Log.stackTraceLog("", "getReportsInfo", "", "", "Exception", e);
    }
    return null;
  }

  /**
   * Returns a new key with the same group and graph ids whose vector name has its second part
   * replaced by the generator name. "T1>S1>I1" with "gen1" becomes "T1>gen1>I1", "T1>S1" becomes
   * "T1>gen1", and a one-part name stays unchanged. On exception the original key is returned.
   */
  private GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO graphUniqueKeyDTO) {
    if(debugLevel > 0)
    {         
      Log.debugLogAlways(className, "getGenDTO", "", "", "genName = " + genName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO );   
    }
    try {
      String metricsName = graphNames.getMetricsNameByGroupId(graphUniqueKeyDTO.getGroupId());

      // The name "Controller", in any case, is shown as "Overall" for groups whose metrics name is
      // exactly "Test Metrics".
      if (genName.equalsIgnoreCase("Controller") && metricsName.equals("Test Metrics")) {
        genName = "Overall";
      }
      String[] vName = graphUniqueKeyDTO.getVectorName().split(">");
      String vecName = "";
      // Rebuilds the name part by part, with '>' between parts and none after the last.
      for (int i = 0; i < vName.length; i++) {
        //on second index Generator is present if it is vector report
        if (i == 1 && i == vName.length - 1) {
          vecName += genName;
        } else if (i == 1) {
          vecName += genName + ">";
        } else if (i == vName.length - 1) {
          vecName += vName[i];
        } else {
          vecName += vName[i] + ">";
        }
      }

      if(debugLevel > 0)
      {         
        Log.debugLogAlways(className, "getGenDTO", "", "", "vectorName = " + vecName );   
      }
      
      // Constructed with graphNames, like the other keys, so the copy resolves against the same
      // graph list.
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vecName, graphNames);
     
      if(debugLevel > 0)
      {         
        Log.debugLogAlways(className, "getGenDTO", "", "", "graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1 );   
      }
      return graphUniqueKeyDTO1;

    } catch (Exception e) {
      Log.stackTraceLog(className, "getGenDTO", "", "", "Exception - ",e);
    }
    return graphUniqueKeyDTO;
  }
}
