/*
 * Builds the report sets of a ReportTemplateDTO from a template, from given report sets, or from
 * every graph of the test run. Callers configure it through the constructor and setters, then call
 * readtemplateFile (template and favorite reports only), then parseListOfReportTemplateGraphInfo,
 * then setAndGetPercentileData. All three write to the shared reportTemplateDTO field: report set
 * entries, the distinct keys, derived source keys and percentile data. Parsing reads
 * reportSetArray, so the template must be read, or the array set, before parsing. The performance
 * summary methods work separately, appending TemplateReportSet objects to a caller's list.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataProcessor;

/**
 * Turns what a report takes into its ReportTemplateDTO: the report sets of a template (read from its
 * file), of the request (select graph reports) or all graphs of the test run (all graph and all
 * transaction reports), each report set with the keys of its graphs in the test run, its derived
 * graphs, and the percentile data of its percentile and slab count report sets. It also makes the
 * report sets of the performance summary (overview, sessions, transactions, network, errors).
 */
public class ReportTemplateParser
{
  private static String className = "ReportTemplateParser";

  /**
   * Values above 1 turn on the debug logs of reading and parsing. The level is also passed to the
   * derived expression parser, pattern expansion and the panel data.
   */
  private byte debugLevel = 0;
  private String templateName = "";
  private Vector reportSetInfo = null;
  /**
   * Selects the branch taken in parseListOfReportTemplateGraphInfo, and whether readtemplateFile
   * does anything at all.
   */
  private byte reportOptions = ReportUtils.ALL_GRAPH_REPORT;
  /**
   * When set, this chart type overrides the chart type of every report set; chartTypeOf decides
   * when it applies.
   */
  private String globalChartType = null;
  private int testRun = -1;
  /**
   * Tier privileges used to filter vectors. When this is null or empty, hasTierPermission lets
   * every vector through.
   */
  private HashMap<String, Integer> privilages = null;
  private boolean isDefaultTempUsed = false;
  private boolean isForMultiDC = false;
  private boolean isSkipedVectorMappingFile = false;
  private TemplateJsonDTO tempJsonObj = null;
  /**
   * Filled by readtemplateFile or setReportSetArray. If it is null, select, template and favorite
   * reports produce no report sets.
   */
  private TemplateJsonDTO.TemplateReportSet[] reportSetArray = null;
  private ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();
  /**
   * Records only vectors that differ from the pattern given in the template. When two patterns
   * yield the same vector, the later pattern replaces the earlier one.
   */
  private HashMap<String, String> vectorMappingWithOriginalVector = new HashMap<String, String>();

  public ReportTemplateParser(byte debugLevel, String templateName, Vector reportSetInfo, byte reportOptions, String globalChartType, int testRun)
  {
    this.debugLevel = debugLevel;
    this.templateName = templateName;
    this.reportSetInfo = reportSetInfo;
    this.reportOptions = reportOptions;
    this.globalChartType = globalChartType;
    this.testRun = testRun;
  }

  public void setPrivilages(HashMap<String, Integer> privilages)
  {
    this.privilages = privilages;
  }

  public void setDefaultTempUsed(boolean isDefaultTempUsed)
  {
    this.isDefaultTempUsed = isDefaultTempUsed;
  }

  public void setForMultiDC(boolean isForMultiDC)
  {
    this.isForMultiDC = isForMultiDC;
  }

  public void setSkipedVectorMappingFile(boolean isSkipedVectorMappingFile)
  {
    this.isSkipedVectorMappingFile = isSkipedVectorMappingFile;
  }

  /** The template to use instead of reading its file. */
  public void setTempJsonObj(TemplateJsonDTO tempJsonObj)
  {
    this.tempJsonObj = tempJsonObj;
  }

  public void setReportOptions(byte reportOptions)
  {
    this.reportOptions = reportOptions;
  }

  public void setReportSetInfo(Vector reportSetInfo)
  {
    this.reportSetInfo = reportSetInfo;
  }

  public void setReportSetArray(TemplateJsonDTO.TemplateReportSet[] reportSetArray)
  {
    this.reportSetArray = reportSetArray;
  }

  public ReportTemplateDTO getReportTemplateDTO()
  {
    return reportTemplateDTO;
  }

  public void setReportTemplateDTO(ReportTemplateDTO reportTemplateDTO)
  {
    this.reportTemplateDTO = reportTemplateDTO;
  }

  /** Vectors of the report sets that were given as patterns, each to the pattern it matched. */
  public HashMap<String, String> getVectorMappingWithOriginalVector()
  {
    return vectorMappingWithOriginalVector;
  }

  /**
   * Reads the report sets of a template (or favorite) report from the template (the one set by
   * setTempJsonObj, else its file); select graph reports keep the report sets given.
   */
  public void readtemplateFile()
  {
    if (reportOptions != ReportUtils.TEMPLATE_GRAPH_REPORT && reportOptions != ReportUtils.Favorite_GRAPH_REPORT)
      return;
    // A template set by setTempJsonObj takes priority over reading the template's file for this
    // test run.
    TemplateJsonDTO template = (tempJsonObj != null) ? tempJsonObj : TemplateUtils.getTemplateReports(templateName, testRun + "", isForMultiDC);
    if (template == null)
    {
      // On a missing template, reportSetArray keeps its earlier value (null by default), so the
      // next parse adds no report sets.
      Log.errorLog(className, "readtemplateFile", "", "", "Template " + templateName + " not found (default template used = " + isDefaultTempUsed + ")");
      return;
    }
    // Besides the report sets, only the name, description and the creation and modified dates are
    // copied from the template.
    reportSetArray = template.getReportSetArray();
    reportTemplateDTO.setTemplateName(template.getTemplateName());
    reportTemplateDTO.setTemplateDesc(template.getDescription());
    reportTemplateDTO.setTemplateCreationDate(template.getCreationDate());
    reportTemplateDTO.setTemplateModifiedDate(template.getModifiedDate());
    if (debugLevel > 1)
      Log.debugLogAlways(className, "readtemplateFile", "", "", "template = " + templateName + ", report sets = " + (reportSetArray == null ? 0 : reportSetArray.length));
  }

  /** The filter of the whole report, from the request. */
  public void overrideFiltersValues(String filterValue, String filterValueOperator, String filterValueFrom, String filterValueTo, String filterValueBy, String filterValueCriteria)
  {
    reportTemplateDTO.setFilterValue(filterValue);
    reportTemplateDTO.setFilterValueOperator(filterValueOperator);
    reportTemplateDTO.setFilterValueFrom(filterValueFrom);
    reportTemplateDTO.setFilterValueTo(filterValueTo);
    reportTemplateDTO.setFilterValueBy(filterValueBy);
    reportTemplateDTO.setFilterValueCriteria(filterValueCriteria);
  }

  /**
   * Fills the report sets of the report template DTO for the test run's graphs: all graphs (one
   * report set per graph with all its vectors), all transactions, or the report sets read or given.
   * Graphs not in the test run, and vectors of tiers the user may not see, are left out.
   */
  public void parseListOfReportTemplateGraphInfo(GraphNames graphNames, boolean isNetCloud, Vector reportSetInfoVector, int reportType, boolean isFromPanel)
  {
    ArrayList<ReportTemplateGraphInfo> list = reportTemplateDTO.getReportTemplateGraphInfoList();
    if (reportOptions == ReportUtils.ALL_GRAPH_REPORT || reportOptions == ReportUtils.ALL_TRANSACTION_REPORT)
    {
      // An all transaction report takes only the transaction stats group (102). An all graph
      // report takes every group id of the test run.
      int[] groupIds = (reportOptions == ReportUtils.ALL_TRANSACTION_REPORT) ? new int[] {ReportUtils.TRANSACTION_STATS_GROUP_ID} : graphNames.getGroupIdArray();
      for (int groupId : groupIds)
      {
        // Group ids listed but not present in the test run are skipped.
        if (!graphNames.isGroupIdExist(groupId))
          continue;
        for (short graphId : graphNames.getGraphIdArrayByGroupId(groupId))
        {
          // The name has the form "Group - Graph". The graph type is always normal, the chart is a
          // line unless the global chart type overrides it, and there are no percentiles.
          ReportTemplateGraphInfo info = newReportSet(graphNames.getGroupNameByGroupId(groupId) + " - " + graphNames.getGraphNameByGroupIdGraphId(groupId, graphId), ReportUtils.NORAMAL_GRAPH, chartTypeOf(ReportUtils.LINE_CHART), null);
          ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
          // A scalar group gives one key with the scalar vector, and a vector group gives one key
          // per vector. A vector group with no vectors gives no keys, and addReportSet then drops
          // the report set.
          for (String vector : vectorsOf(graphNames, groupId))
            addKey(keys, groupId, graphId, vector, graphNames);
          addReportSet(list, info, keys);
        }
      }
    }
    else if (reportSetArray != null)
    {
      // One derived parser serves all report sets, and its getDerGraphNum list grows with each
      // call. Each call's numbers are therefore the last formulas.length entries of that list.
      ReportDerivedExpParser derivedParser = new ReportDerivedExpParser(debugLevel);
      derivedParser.setPrivilages(privilages);
      for (TemplateJsonDTO.TemplateReportSet reportSet : reportSetArray)
      {
        // Report sets that are null or have no graphs are skipped.
        if (reportSet == null || reportSet.getReportSetGraphInfo() == null)
          continue;
        ReportTemplateGraphInfo info = newReportSet(reportSet.getReportSetName(), reportSet.getGraphType(), chartTypeOf(reportSet.getChartType()), reportSet.getArrPercentile());
        ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
        for (TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo graph : reportSet.getReportSetGraphInfo())
        {
          // A derived graph adds GraphInformation entries straight to the report set and gets no
          // key of its own. Its source graphs go into the DTO's derived key list, which is
          // appended without removing duplicates.
          if (graph.isDerived())
          {
            String[] formulas = derivedParser.parseDerivedExp(graph.getParsedFormula(), graphNames, isNetCloud);
            for (int i = 0; i < formulas.length; i++)
            {
              GraphInformation derived = new GraphInformation();
              derived.setDerived(true);
              derived.setDerGraphName(graph.getDerivedName());
              derived.setDerGraphFormula(formulas[i]);
              // Takes the numbers from the tail of the list; for example, with 5 numbers after a
              // call that returned 2 formulas, formula 0 gets entry 3 and formula 1 gets entry 4.
              derived.setDerGraphNum(derivedParser.getDerGraphNum().get(derivedParser.getDerGraphNum().size() - formulas.length + i));
              derived.setGraphName(graph.getDerivedName());
              info.getGraphInformationList().add(derived);
              reportTemplateDTO.getGraphUniqueKeyDTOListDerived().addAll(ReportUtils.getExpressionGraphNumbers(formulas[i], graphNames));
            }
            continue;
          }
          // Group, graph and vector are passed as text for pattern expansion.
          String[] rptTemInfo = {graph.getGroupId() + "", graph.getGraphId() + "", graph.getVecName()};
          String vectors = TemplateUtils.parseVectorInCaseOfPattern(rptTemInfo, graphNames, debugLevel);
          // The expansion is split on commas, and a null or empty result becomes the scalar
          // vector.
          if (vectors == null || vectors.equals(""))
            vectors = GraphUniqueKeyDTO.SCALAR_VECTOR_NAME;
          for (String vector : vectors.split(","))
          {
            if (!vector.equals(graph.getVecName()))
              vectorMappingWithOriginalVector.put(vector, graph.getVecName());
            // Each expanded vector still has to pass the test run and tier checks in addKey.
            addKey(keys, graph.getGroupId(), graph.getGraphId(), vector, graphNames);
          }
        }
        // The report set is kept only if it has keys or derived graphs.
        addReportSet(list, info, keys);
      }
    }
    if (debugLevel > 1)
      Log.debugLogAlways(className, "parseListOfReportTemplateGraphInfo", "", "", "report options = " + reportOptions + ", report type = " + reportType + ", report sets = " + list.size() + ", graphs = " + reportTemplateDTO.getAllGraphUniqueKeyDTOList().size() + ", skip vector mapping = " + isSkipedVectorMappingFile);
  }

  private int chartTypeOf(int chartType)
  {
    // The override applies only when the global chart type is non-blank and is neither "NA" nor
    // "-1". For example, "Bar" maps to 1 through getChartType, and "7" maps to 7.
    if (globalChartType != null && !globalChartType.trim().equals("") && !globalChartType.equalsIgnoreCase("NA") && !globalChartType.equals("-1"))
      return ReportUtils.getChartType(globalChartType);
    return chartType;
  }

  private static ReportTemplateGraphInfo newReportSet(String name, int graphType, int chartType, int[] arrPercentile)
  {
    ReportTemplateGraphInfo info = new ReportTemplateGraphInfo();
    info.setGraphName(name);
    info.setGraphType(graphType);
    info.setChartType(chartType);
    // A null percentile array leaves the report set's array null.
    if (arrPercentile != null)
      info.setArrPercentile(new int[][] {arrPercentile});
    return info;
  }

  private static String[] vectorsOf(GraphNames graphNames, int groupId)
  {
    // A scalar group yields exactly one scalar vector. A vector group with a null vector list
    // yields none.
    if (!graphNames.isGroupTypeVector(groupId))
      return new String[] {GraphUniqueKeyDTO.SCALAR_VECTOR_NAME};
    String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
    return vectors == null ? new String[0] : vectors;
  }

  private void addKey(ArrayList<GraphUniqueKeyDTO> keys, int groupId, int graphId, String vector, GraphNames graphNames)
  {
    // The key is made only when the group exists and the graph name resolves in this test run;
    // otherwise the miss is logged and skipped.
    if (!graphNames.isGroupIdExist(groupId) || graphNames.getGraphNameByGroupIdGraphId(groupId, graphId) == null)
    {
      Log.errorLog(className, "addKey", "", "", "Graph " + groupId + "," + graphId + " is not in test run " + testRun);
      return;
    }
    // A vector on a tier the user may not use is dropped without a log entry.
    if (!ReportUtils.hasTierPermission(vector, privilages))
      return;
    keys.add(new GraphUniqueKeyDTO(groupId, graphId, vector, graphNames));
  }

  private void addReportSet(ArrayList<ReportTemplateGraphInfo> list, ReportTemplateGraphInfo info, ArrayList<GraphUniqueKeyDTO> keys)
  {
    // Drops the report set when it has neither keys nor derived entries, so it never reaches the
    // list.
    if (keys.isEmpty() && info.getGraphInformationList().isEmpty())
      return;
    info.setArrGraphUniqueKeyDTO(keys.toArray(new GraphUniqueKeyDTO[keys.size()]));
    // Each key gets a GraphInformation placed after any derived entries, copying the report set's
    // name, chart type and graph type.
    for (GraphUniqueKeyDTO key : keys)
    {
      GraphInformation graph = new GraphInformation();
      graph.setGraphUniqueKeyDTO(key);
      graph.setGraphName(info.getGraphName());
      graph.setChartType(info.getChartType());
      graph.setGraphType(info.getGraphType());
      info.getGraphInformationList().add(graph);
      // The DTO's all-graph key list holds each key once, with duplicates found by contains.
      if (!reportTemplateDTO.getAllGraphUniqueKeyDTOList().contains(key))
        reportTemplateDTO.getAllGraphUniqueKeyDTOList().add(key);
    }
    list.add(info);
  }

  /**
   * Percentile data (graph type 0) and slab counts (graph type 1) of the graphs of the percentile
   * and slab count report sets, over the window of the test run data type.
   */
  public PercentileDataDTO[] setAndGetPercentileData(GraphNames graphNames, int testRun, TestRunDataType testRunDataType, ArrayList<String> generatorNames)
  {
    try
    {
      ArrayList<GraphUniqueKeyDTO> percentileKeys = new ArrayList<GraphUniqueKeyDTO>();
      ArrayList<GraphUniqueKeyDTO> slabKeys = new ArrayList<GraphUniqueKeyDTO>();
      // Keys are gathered separately for percentile and for slab count report sets, each without
      // duplicates, even when several report sets share a graph.
      for (ReportTemplateGraphInfo info : reportTemplateDTO.getReportTemplateGraphInfoList())
      {
        if (info.getArrGraphUniqueKeyDTO() == null)
          continue;
        for (GraphUniqueKeyDTO key : info.getArrGraphUniqueKeyDTO())
        {
          // A report set of graph type PERCENTILE_GRAPH (1) feeds the request of type 0, and one
          // of type SLABCOUNT_GRAPH (2) feeds the request of type 1.
          if (info.getGraphType() == ReportUtils.PERCENTILE_GRAPH && !percentileKeys.contains(key))
            percentileKeys.add(key);
          else if (info.getGraphType() == ReportUtils.SLABCOUNT_GRAPH && !slabKeys.contains(key))
            slabKeys.add(key);
        }
      }
      ArrayList<PercentileDataDTO> arr = new ArrayList<PercentileDataDTO>();
      // A request is built only for a non-empty key list, so with no percentile or slab report
      // sets the processor gets an empty array.
      if (!percentileKeys.isEmpty())
        arr.add(percentileDataDTO(testRun, (byte) 0, percentileKeys, testRunDataType, generatorNames));
      if (!slabKeys.isEmpty())
        arr.add(percentileDataDTO(testRun, (byte) 1, slabKeys, testRunDataType, generatorNames));
      PercentileDataDTO[] result = new PercentileDataProcessor(arr.toArray(new PercentileDataDTO[arr.size()])).getArrPercentileDataDTO();
      // The processed result is stored on the DTO as well as returned.
      reportTemplateDTO.setArrPercentileDataDTO(result);
      return result;
    }
    catch (Exception e)
    {
      // On any exception the method returns null and leaves the DTO's percentile data as it was.
      Log.stackTraceLog(className, "setAndGetPercentileData", "", "", "Exception - ", e);
      return null;
    }
  }

  /** As setAndGetPercentileData, for the report template DTO made from a favorite. */
  public PercentileDataDTO[] setAndGetPercentileDataForFavorite(GraphNames graphNames, int testRun, TestRunDataType testRunDataType, ArrayList<String> generatorNames, ReportTemplateDTO favoriteTemplateDTO)
  {
    // A given favorite DTO replaces the parser's DTO permanently, so getReportTemplateDTO returns
    // it afterwards.
    if (favoriteTemplateDTO != null)
      reportTemplateDTO = favoriteTemplateDTO;
    return setAndGetPercentileData(graphNames, testRun, testRunDataType, generatorNames);
  }

  private PercentileDataDTO percentileDataDTO(int testRun, byte graphType, ArrayList<GraphUniqueKeyDTO> keys, TestRunDataType testRunDataType, ArrayList<String> generatorNames)
  {
    // A null data type is replaced by a new default TestRunDataType.
    TestRunDataType type = (testRunDataType == null) ? new TestRunDataType() : testRunDataType;
    PanelDataInfo panel = new PanelDataInfo(debugLevel);
    // A bound that is zero or negative is sent as "NA". For example, a start of 0 gives "NA", and
    // a start of 1700000000000 is sent as that number in text.
    String start = type.getStartTimeInMillis() > 0 ? type.getStartTimeInMillis() + "" : "NA";
    String end = type.getEndTimeInMillis() > 0 ? type.getEndTimeInMillis() + "" : "NA";
    panel.setAllParams(keys, new ArrayList<String>(), start, end, "NA", type, type.getHMapKey(), generatorNames, 0);
    ArrayList<PanelDataInfo> panels = new ArrayList<PanelDataInfo>();
    panels.add(panel);
    // Each request holds a single panel covering all of its keys.
    PercentileDataDTO dto = new PercentileDataDTO(testRun, panels, debugLevel);
    dto.setGraphType(graphType);
    return dto;
  }

  /** Overview report sets of the performance summary: virtual users and HTTP request rates. */
  public void createRptTmpObjDataForPerSummForOverView(ArrayList<TemplateJsonDTO.TemplateReportSet> reportSets, GraphNames graphNames, boolean isNetCloud, int testRun)
  {
    // "Virtual Users" takes the total virtual users graph, and "HTTP Requests" takes the sent and
    // completed per second graphs. Each is added only if its group is present.
    addReportSet(reportSets, graphNames, isNetCloud, "Virtual Users", ReportUtils.VUSERS_GROUP_ID, ReportUtils.TOTAL_VUSERS);
    addReportSet(reportSets, graphNames, isNetCloud, "HTTP Requests", ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID, ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID);
  }

  public void createRptTmpObjDataForPerSummForSession(ArrayList<TemplateJsonDTO.TemplateReportSet> reportSets, GraphNames graphNames, boolean isNetCloud, int testRun)
  {
    addReportSet(reportSets, graphNames, isNetCloud, "Sessions", ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID);
  }

  public void createRptTmpObjDataForPerSummForTransactions(ArrayList<TemplateJsonDTO.TemplateReportSet> reportSets, GraphNames graphNames, boolean isNetCloud, int testRun)
  {
    addReportSet(reportSets, graphNames, isNetCloud, "Transactions", ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID);
  }

  public void createRptTmpObjDataForPerSummForNetwork(ArrayList<TemplateJsonDTO.TemplateReportSet> reportSets, GraphNames graphNames, boolean isNetCloud, int testRun)
  {
    // The same group can feed several summary report sets, as the virtual users group does here
    // for the throughput graphs.
    addReportSet(reportSets, graphNames, isNetCloud, "Network", ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID);
    addReportSet(reportSets, graphNames, isNetCloud, "HTTP Response Time", ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID);
  }

  public void createRptTmpObjDataForPerSummForErrors(ArrayList<TemplateJsonDTO.TemplateReportSet> reportSets, GraphNames graphNames, boolean isNetCloud, int testRun)
  {
    addReportSet(reportSets, graphNames, isNetCloud, "HTTP Failures", ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.HTTP_FAILURES_GRAPH_ID);
    addReportSet(reportSets, graphNames, isNetCloud, "Session Failures", ReportUtils.SESSION_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GRAPH_ID);
    addReportSet(reportSets, graphNames, isNetCloud, "Transaction Failures", ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.TRANSACTION_FAILURES_GRAPH_ID);
    addReportSet(reportSets, graphNames, isNetCloud, "Page Failures", ReportUtils.PAGE_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GRAPH_ID);
  }

  /** A report set of the graphs (all vectors) of a group, when the group is in the test run. */
  private void addReportSet(ArrayList<TemplateJsonDTO.TemplateReportSet> reportSets, GraphNames graphNames, boolean isNetCloud, String name, int groupId, int... graphIds)
  {
    // Nothing is added when the group is not in the test run.
    if (!graphNames.isGroupIdExist(groupId))
      return;
    // TemplateReportSet is an inner class, so a fresh TemplateJsonDTO is created to hold it.
    TemplateJsonDTO.TemplateReportSet reportSet = new TemplateJsonDTO().new TemplateReportSet();
    reportSet.setReportSetName(name);
    ArrayList<TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo> graphs = new ArrayList<TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo>();
    for (int graphId : graphIds)
    {
      String graphName = graphNames.getGraphNameByGroupIdGraphId(groupId, graphId);
      // A graph whose name does not resolve is skipped, and each remaining graph gets one entry
      // per vector of its group.
      if (graphName == null)
        continue;
      for (String vector : vectorsOf(graphNames, groupId))
      {
        TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo graph = reportSet.new ReportSetGraphInfo();
        graph.setGroupId(groupId);
        graph.setGraphId(graphId);
        graph.setGraphName(graphName);
        graph.setVecName(vector);
        graph.setGraphTypeVector(graphNames.isGroupTypeVector(groupId));
        graphs.add(graph);
      }
    }
    // When no graph of the group resolves to entries, no report set is added.
    if (graphs.isEmpty())
      return;
    reportSet.setReportSetGraphInfo(graphs.toArray(new TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo[graphs.size()]));
    reportSets.add(reportSet);
  }
}
