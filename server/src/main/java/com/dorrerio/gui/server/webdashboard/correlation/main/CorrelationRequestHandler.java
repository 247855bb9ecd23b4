/*
 * Runs the web dashboard's correlation feature: it turns a client's baseline graph and candidate
 * graphs into a correlation request, hands that request to a Pearson computation over test-run
 * data, appends the result to a JSON history file kept per test run, and builds table rows and
 * chart panels from that history. The public entry points share one handler instance. Its
 * correlationDataDTO field collects the table, graph data and error codes that the private helpers
 * set, so a caller reads the response only after the whole chain has run. The history file is
 * correlation_alert_history.json in the TR directory of the test run, or in its multiDC
 * subdirectory, and every lookup finds an entry by baseline name, start, end, threshold and
 * correlated-graph count. The dashboard-view paths also build a new favorite layout with one panel
 * per graph and store it on the client, while the multi-DC path computes Pearson values from
 * series already loaded into one panel.
 */
package com.dorrerio.gui.server.webdashboard.correlation.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.catalogue.main.CatalogueDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrClientJsonDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrTableDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelatedGraphDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelatedGraphsDataDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationDataDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationGraphInfoDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationInputsDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationResultDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationTabularDataDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.GraphListDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.GroupGraphListDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.UpdateCorrDTO;
import com.dorrerio.gui.server.webdashboard.correlation.utils.CorrelationUtils;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.TableWidgetColumnDefDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.CorrelationBeanParam;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.CorrelationDataDTOForPearson;
import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.EventGeneratorAdvisory;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PatternUtils;
import pac1.Bean.PearsonCorrelation;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Instance fields carry state from one step of a request to the next. Results, error codes and
 * correlated graphs left by one call can therefore still be seen by a later call on the same
 * instance.
 */
public class CorrelationRequestHandler {

  /*********************************************************************************************************************
   ******************************************** MEMBER VARIABLES *******************************************************
   *********************************************************************************************************************/
  private static final String className = "CorrelationRequestHandler";

  /**
   * This variable stores the correlation mode(All, Metrics, Pattern)
   */
  private int correlationMode = 1;

  /**
   * Shared response object. Most helpers write error codes, tabular data or chart data into it
   * instead of returning their own object. getUpdatedCorrDTO and getTabularDataForCorrelation
   * replace it with a fresh one before they start. The other entry points reuse whatever it
   * already holds, including an error code set by an earlier call.
   */
  CorrelationDataDTO correlationDataDTO = new CorrelationDataDTO();

  /**
   * Correlation results keyed by graph. Each String value is later read with Integer.parseInt as
   * that graph's correlated value. The map is passed to the PearsonCorrelation constructor in
   * generatePearson and read after that call. No method here removes entries from it.
   */
  HashMap<GraphUniqueKeyDTO, String> hmCorrelatedGraphs =
      new HashMap<GraphUniqueKeyDTO, String>();;

  /**
   * Full correlation flow for one request: look up the client, decode the inputs JSON, build the
   * request DTO, run Pearson, then persist the result and render it into the shared DTO. The
   * client is checked first, so an unknown connection key returns error code 106 before anything
   * is parsed. Any exception, including a non-numeric test run rejected by parseInt, ends in the
   * catch and returns the shared DTO with error code 103.
   */
  public CorrelationDataDTO getCorrelatedDataForWebDashboard(CorrelationBeanParam correlationBeanParams, String clientJSON) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDataForWebDashboard", "", "", "Method Called. correlationBeanParams = " + correlationBeanParams);
  
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(correlationBeanParams.getClient_connection_key());
      if(webDashboardClient == null) {
        // Error Log
        Log.errorLog(className, "getCorrelatedDataForWebDashboard", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " 
                     + correlationBeanParams.getClient_connection_key());
        correlationDataDTO.setErrorCode(106);
        return correlationDataDTO;
      }
      
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDataForWebDashboard", "", "", "Client JSON =  " + clientJSON);
  
      // Gson's serializeNulls setting only affects writing JSON. Here the client JSON is read into
      // CorrelationInputsDTO, which carries the baseline graph, the mode, the catalogue name and
      // the listed graphs that createCorrelationRequestDTOObj expands.
      CorrelationInputsDTO correlationInfo = new GsonBuilder().serializeNulls().create().fromJson(clientJSON, CorrelationInputsDTO.class);
      // Stored on the instance. createCorrelationRequestDTOObj reads the mode from correlationInfo
      // itself, not from this field.
      correlationMode = correlationInfo.getCorrelationMode();
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDataForWebDashboard", "", "", "correlationInfo = " + correlationInfo);
  
      // Graph names are built from the numeric test run. They are used to resolve the baseline's
      // name, to expand wildcard and pattern vectors, and to name each correlated graph when the
      // entry is written.
      int testRun = Integer.parseInt(correlationBeanParams.getTestRun());
      GraphNames graphNames = (new CommonUtils()).createGraphNameObj(testRun);
      // Creating correlation request DTO object (CorrelationRequestDTO)
      CorrelationRequestDTO correlationRequestDTOObj =
          createCorrelationRequestDTOObj(correlationInfo, testRun, graphNames, correlationBeanParams.getStartTime(), correlationBeanParams.getEndTime(),
                                         correlationBeanParams.isAllGraphs(), correlationBeanParams.getThresholdVal(),
                                         correlationBeanParams.isIncludeInverse(), correlationBeanParams.isSkipCumGraphs(),
                                         correlationBeanParams.isSkipTimesAndTimesStdGraphs(), correlationBeanParams.getUserName(), correlationBeanParams.isMultiDC());
  
      // The test-run data is looked up with the client's connection key and goes only to
      // generatePearson. The request DTO built above does not need it.
      TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(Integer.parseInt(correlationBeanParams.getTestRun()), 
                                                                                    correlationBeanParams.getClient_connection_key());
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDataForWebDashboard", "", "", "correlationRequestDTOObj = " + correlationRequestDTOObj + ", testRunData = " + testRunDataObj);
  
      // Computes the Pearson correlation for the requested graphs.
      generatePearson(correlationRequestDTOObj, testRunDataObj, graphNames);
  
      // This function will return that data which is set to 'CorrelationDataDTO' object.
      correlationDataDTO =
          getCorrelatedData(correlationRequestDTOObj, testRunDataObj, graphNames, correlationInfo.getBaselineGraph(), correlationBeanParams.getThresholdVal() + "",
                            correlationBeanParams.isIncludeInverse(), correlationBeanParams.getStartTime(), correlationBeanParams.getEndTime());
      // The start and end passed on here are the raw millisecond strings;
      // createCorrelationResultDTO formats them as text later. The threshold is turned into a
      // String so that a '-' can be put in front of it for inverse correlation before it is parsed
      // back into a double.
      return correlationDataDTO;
    } catch (Exception ex) {
      Log.errorLog(className, "getCorrelatedDataForWebDashboard", "", "", "Exception in Getting JSON object for correlation.");
      Log.stackTraceLog(className, "getCorrelatedDataForWebDashboard", "", "", "Exception - ", ex);
      correlationDataDTO.setErrorCode(103);
      return correlationDataDTO;
    }
  }

  /**
   * Reloads one saved history entry together with its chart series. The test run is validated, the
   * history file is parsed, the entry matching the request is found, and samples for the baseline
   * and each correlated graph are fetched over the requested window. Only the shared DTO's graph
   * data is refreshed; the table is not rebuilt. If no entry matches, the null result is
   * dereferenced at once and the catch returns error code 103.
   */
  public CorrelationDataDTO getCorrelatedDetailsWithGraphs(CorrelationBeanParam correlationBeanParams) {
    JSONArray jsonArray = null;
    GraphNames graphNames = null;
    try {
      // The test run is checked before it is put into the file path below. Text that is not a
      // number throws here, and the catch returns error code 103 without touching the file system.
      requireNumericTestRun(correlationBeanParams.getTestRun());
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDetailsWithGraphs", "", "", "Method Called. correlationBeanParams = " + correlationBeanParams);
  
      String fileName = Config.getWorkPath() + "/webapps/logs/TR" + correlationBeanParams.getTestRun() + "/correlation_alert_history.json";
  
      // Getting JSON array object from the file.
      jsonArray = parseJSON(fileName);
      // Graph names are needed so the keys below can be built for the same test run whose history
      // file was just read.
      graphNames = (new CommonUtils()).createGraphNameObj(Integer.parseInt(correlationBeanParams.getTestRun()));
      // This method will fetch that "CorrelationResultDTO" which has same values as passed in correlationBeanParams from JSON array.
  
      CorrelationResultDTO correlationResultDTO = getCorrelationResultForSpecificIndex(jsonArray, correlationBeanParams);
      // The list holds every graph whose samples the panels need: the baseline first, then each
      // correlated graph in the order the entry stores them.
      GraphUniqueKeyDTO graphUniqueKeyDTO =
          new GraphUniqueKeyDTO(correlationResultDTO.getCorrelationBaselineGraphDTO().getGroupId(), correlationResultDTO.getCorrelationBaselineGraphDTO().getGraphId(),
                                correlationResultDTO.getCorrelationBaselineGraphDTO().getVectorName(), graphNames);
  
      ArrayList<GraphUniqueKeyDTO> graphUniqueList = new ArrayList<GraphUniqueKeyDTO>();
  
      graphUniqueList.add(graphUniqueKeyDTO);
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDetailsWithGraphs", "", "", "Size of correlatedGraphsDTO = " + correlationResultDTO.getCorrelatedGraphsDTO().size());
  
      // Keys are built straight from the stored group id, graph id and vector name, so a graph
      // renamed in the entry is still found by its ids.
      for (int k = 0; k < correlationResultDTO.getCorrelatedGraphsDTO().size(); k++) {
        graphUniqueList.add(new GraphUniqueKeyDTO(correlationResultDTO.getCorrelatedGraphsDTO().get(k).getGroupId(),
                                                  correlationResultDTO.getCorrelatedGraphsDTO().get(k).getGraphId(),
                                                  correlationResultDTO.getCorrelatedGraphsDTO().get(k).getVectorName(), graphNames));
      }
      // Integer division: an interval of 60000 gives a resolution of 60, and an interval of 1500
      // gives 1, because the fraction is dropped.
      int resolution = graphNames.getInterval() / 1000;
  
      // The times are parsed with the same 'MM/dd/yy HH:mm:ss' pattern that
      // createCorrelationResultDTO uses when it writes an entry, so a row picked from the table
      // converts back to milliseconds.
      long startTimeInMillis =
          ExecutionDateTime.convertFormattedDateToMilliscond(correlationBeanParams.getStartTimeInHHmmss(), "MM/dd/yy HH:mm:ss", null);
      long endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(correlationBeanParams.getEndTimeInHHmmss(), "MM/dd/yy HH:mm:ss", null);
  
      // SPECIFIED_TIME with both ends given. The millisecond values go into the constructor as
      // strings and are also set again as longs on the next two lines.
      TestRunDataType testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, resolution, -1, startTimeInMillis + "", endTimeInMillis + "", true, false);
      testRunDataTypeObj.setStartTimeInMillis(startTimeInMillis);
      testRunDataTypeObj.setEndTimeInMillis(endTimeInMillis);
      
      WebGraphTimeReqHandler webHandler = new WebGraphTimeReqHandler();
      // A new, empty WebDashboardDataDTO is passed to the fetch and not kept afterwards. Only the
      // returned time-based data is used.
      TimeBasedTestRunData timeBasedTestRunDataObj = webHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataTypeObj, Integer.parseInt(correlationBeanParams.getTestRun()), graphUniqueList, null);
  
      // Fills the shared DTO's graph data. A null or empty fetch result shows up there as error
      // code 102 or 101.
      generateGraphDataForCorrelation(timeBasedTestRunDataObj, correlationResultDTO);
  
      return correlationDataDTO;
  
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getCorrelatedDetailsWithGraphs", "", "", "Exception - ", ex);
      correlationDataDTO.setErrorCode(103);
      return correlationDataDTO;
    }
  }

  /**
   * Scans the history in file order and returns the first entry whose baseline name, start, end,
   * threshold and correlated-graph count all equal the request. When nothing matches, null is
   * returned. An empty array gives null, and so does a null array, through the catch.
   */
  private CorrelationResultDTO getCorrelationResultForSpecificIndex(JSONArray jsonArray, CorrelationBeanParam correlationBeanParams) {
    // Any failure, such as an element without a baseline graph or a graph count that is not a
    // number, is logged and gives null, the same result as no match.
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDetailsWithGraphs", "", "", "Method Called.");
      Gson gson = new GsonBuilder().serializeNulls().create();
  
      String baseGraphName, startTime, endTime;
      double thresholdValue;
      int relatedGraphCount;
  
      CorrelationResultDTO correlationResultDTO = null;
      // Each element is turned back into JSON text with toString and parsed by Gson, so the
      // element's field names must match those that addCorrelatedEventDataToJSON writes.
      for (int  i=0;i<jsonArray.size();i++) {
  
        correlationResultDTO = gson.fromJson(jsonArray.get(i).toString(), CorrelationResultDTO.class);
  
        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getCorrelationResultForSpecificIndex", "", "", "correlationResultDTO = " + correlationResultDTO);
  
        baseGraphName = correlationResultDTO.getCorrelationBaselineGraphDTO().getGraphName();
        startTime = correlationResultDTO.getStartTime();
        endTime = correlationResultDTO.getEndTime();
        thresholdValue = correlationResultDTO.getThresholdValue();
        relatedGraphCount = correlationResultDTO.getCorrelatedGraphsDTO().size();
  
        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getCorrelationResultForSpecificIndex", "", "", "baseGraphName = " + baseGraphName + ", startTime = " + startTime + ", endTime = "
                              + endTime + ", thresholdValue = " + thresholdValue + ", relatedGraphCount = " + relatedGraphCount);
  
        // All five fields must match exactly. The thresholds are compared with ==, so an inverse
        // entry, which is stored with a negative threshold, matches only a request that sends that
        // same negative value. The graph count arrives as text and is parsed; text that is not a
        // number throws, and the catch returns null.
        if(baseGraphName.equals(correlationBeanParams.getBaseGraphName()) && startTime.equals(correlationBeanParams.getStartTimeInHHmmss())
           && endTime.equals(correlationBeanParams.getEndTimeInHHmmss()) && thresholdValue == correlationBeanParams.getThresholdVal()
           && relatedGraphCount == Integer.parseInt(correlationBeanParams.getGraphCount())) {
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getCorrelationResultForSpecificIndex", "", "", "Matched at index = " + i);
          return correlationResultDTO;
        }
      }
      return null;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getCorrelationResultForSpecificIndex", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Reads a whole file as one JSON array with json-simple. A missing file, an empty or malformed
   * file, or a top-level value that is not an array (the cast fails) is logged and gives null, and
   * callers that index the result then throw into their own catch.
   */
  private JSONArray parseJSON(String jsonFileName) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "parseJSON", "", "", "Method Called. filePath = " + jsonFileName);
  
      JSONParser jsonParser = new JSONParser();
      FileReader jsonFileReader = new FileReader(jsonFileName);
      JSONArray jsonArray;
      // The reader is closed in finally, so the file handle is released even when parsing throws.
      try {
        jsonArray = (JSONArray) jsonParser.parse(jsonFileReader);
      } finally {
        jsonFileReader.close();
      }
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "parseJSON", "", "", "Array of JSON = " + jsonArray);
  
      return jsonArray;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "parseJSON", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Builds a one-column table that lists each correlated graph of the matching history entry as
   * name plus value. The local correlationDataDTO hides the field, so a successful call leaves the
   * shared DTO untouched and returns a new one. The catch, outside that scope, writes error code
   * 701 into the shared field instead.
   */
  public CorrelationDataDTO getListOfCorrelatedGraphs(CorrelationBeanParam correlationBeanParams) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getListOfCorrelatedGraphs", "", "", "Method Called.");
      CorrelationDataDTO correlationDataDTO = new CorrelationDataDTO();
      CorrelationTabularDataDTO correlationTabularDataDTO = new CorrelationTabularDataDTO();
  
      // Storing all headings in this list.
      ArrayList<TableWidgetColumnDefDTO> headerColumn = new ArrayList<TableWidgetColumnDefDTO>();
  
      // Here, CorrelatedGraphs column is not present in the file
      // This code will dynamically create the column
  
      TableWidgetColumnDefDTO correlatedGraphs = new TableWidgetColumnDefDTO();
  
      // The field key 'CorrelatedGraphs' must match the key put into each row map below, or the
      // grid shows empty cells.
      correlatedGraphs.setField("CorrelatedGraphs");
      correlatedGraphs.setDisplayName("Correlated Graphs (% Correlated Value)");
      correlatedGraphs.setDataAttrName("Correlated Graphs (% Correlated Value)");
      correlatedGraphs.setCellClass("grid-align");
      correlatedGraphs.setHeaderCellClass("grid-align-center");
      correlatedGraphs.setWidth("400");
      correlatedGraphs.setMinWidth("400");
  
      headerColumn.add(correlatedGraphs);
  
      // requireNumericTestRun runs inside the path expression, so a bad test run throws before the
      // path is complete. A missing file or no matching entry passes null to showCorrelatedDetail,
      // which then returns null; the size call below throws and the catch sets error code 701.
      CorrelationResultDTO correlationResultDTO = getCorrelationResultForSpecificIndex(parseJSON(Config.getWorkPath() + "/webapps/logs/TR"
                                                                                                 + requireNumericTestRun(correlationBeanParams.getTestRun())
                                                                                                 + "/correlation_alert_history.json"), correlationBeanParams);
      ArrayList<String> correlatedGraphsINEachResult = showCorrelatedDetail(correlationResultDTO);
  
      ArrayList<HashMap<String, String>> graphDataArray = new ArrayList<HashMap<String, String>>();
  
      // One row per correlated graph. For example, graphs CPU at 85 and Memory at 72 give two
      // rows, 'CPU (85) ' and 'Memory (72) '.
      for (int i = 0; i < correlatedGraphsINEachResult.size(); i++) {
        HashMap<String, String> row = new HashMap<String, String>();
        row.put("CorrelatedGraphs", correlatedGraphsINEachResult.get(i));
        graphDataArray.add(row);
      }
  
      correlationTabularDataDTO.setTableWidgetDefDTO(headerColumn);
      correlationTabularDataDTO.setArrGraphDataMapArray(graphDataArray);
  
      correlationDataDTO.setCorrelationTabularDataDTO(correlationTabularDataDTO);
  
      return correlationDataDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getListOfCorrelatedGraphs", "", "", "Exception - ", ex);
      correlationDataDTO.setErrorCode(701);
      return correlationDataDTO;
    }
  }

  /**
   * This method creates CorrelationRequestDTO object for correlation request.
   * 
   * @param correlationInfo
   * @param testRun
   * @param graphNames
   * @param calcForAllIndices field for checkbox - 'calc for all indices'
   * @param thresholdVal
   * @param includeInverse
   * @param skipCumGraph
   * @param skipTimesAndTimeStdGraph
   * @param userName
   * @param isMultiDC
   */
  private CorrelationRequestDTO createCorrelationRequestDTOObj(CorrelationInputsDTO correlationInfo, int testRun, GraphNames graphNames, String startTime, String endTime,
                                                               boolean calcForAllIndices, double thresholdVal, boolean includeInverse, boolean skipCumGraph,
                                                               boolean skipTimesAndTimeStdGraph, String userName, boolean isMultiDC) {
  
    // Created before the try, so the early returns for missing graph names or an unknown baseline
    // hand back a request with no fields set. Only an exception returns null, which then makes
    // generatePearson and getCorrelatedData fail inside their own catches.
    CorrelationRequestDTO correlationRequestDTO = new CorrelationRequestDTO();
    try {
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "Method Called. correlationInfo = " + correlationInfo + "Test Run = " + testRun);
  
      // Rule file name stored on the request; generatePearson passes it on to
      // EventGeneratorAdvisory.
      String narFileName = "_netstorm_advisory_rule.nar";
      if(graphNames == null)
        return correlationRequestDTO;
  
      // A baseline that the graph names cannot name ends the method early with an empty request,
      // before any privileges are looked up.
      String baseGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(correlationInfo.getBaselineGraph(), true);
      if(baseGraphName == null)
        return correlationRequestDTO;
  
      String baseScope = "";
  
      // Ids joined with semicolons; for example, group 10, graph 3 and vector 'Host1' give
      // '10;3;Host1'.
      String baseGraphIds = correlationInfo.getBaselineGraph().getGroupId() + ";" 
                            + correlationInfo.getBaselineGraph().getGraphId() + ";" + correlationInfo.getBaselineGraph().getVectorName();
      // Pipe-separated detail string with 18 fields in fixed order: name, 'Test ' plus name, -1,
      // start, end, NA, NA, the id triple, NA, NA, test run, -1, then six NA. The fields are told
      // apart only by position, so adding or removing one shifts every field after it.
      String corrRequestedGraphDetail =
          baseGraphName + "|" + "Test " + baseGraphName + "|" + -1 + "|" + startTime + "|" + endTime + "|"
              + "NA" + "|" + "NA" + "|" + baseGraphIds + "|" + "NA" + "|" + "NA" + "|" + testRun + "|" + -1 + "|"
              + "NA" + "|" + "NA" + "|" + "NA" + "|" + "NA" + "|" + "NA" + "|" + "NA";
  
      // Maps tier name to privilege level for this user in the 'Pattern Matching' module. It
      // drives the filtering below and is also stored on the request.
      HashMap<String, Integer> hmTierListWithPrivilege = CommonUtils.getPrivilegesForModule(ModuleDebugLevel.webDashboardLogs, userName, "Pattern Matching",
                                                                                             "WebDashboard");
      // Mode 0 skips graph collection, so the request carries no graph list at all. Every other
      // mode builds catGraphList and then filters it by privilege.
      if(correlationInfo.getCorrelationMode() != 0) {
        ArrayList<CorrelationGraphInfoDTO> arrGraphDTOList = correlationInfo.getArrCorrelatedGraphDTO();
        ArrayList<GraphUniqueKeyDTO> catGraphList = new ArrayList<GraphUniqueKeyDTO>();
        CorrelationBeanParam correlationBeanParam = new CorrelationBeanParam();
  
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "Correlation mode = " + correlationInfo.getCorrelationMode());
        // Mode 1 with an empty graph list takes every non-derived graph of the named catalogue.
        // Mode 1 with graphs listed, and any other non-zero mode, expands the listed graphs one by
        // one instead.
        if(correlationInfo.getCorrelationMode() == 1 && correlationInfo.getArrCorrelatedGraphDTO().size() == 0) {
          catGraphList = new CatalogueDataRequestHandler().getCatalogueGraphsForNonDerived(correlationInfo.getCatalogueName(), testRun + "", graphNames, isMultiDC);
  
        } else {
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "Size of arrGraphDTOList = " + arrGraphDTOList.size());
          for (int j = 0; j < arrGraphDTOList.size(); j++) {
            if(ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "GUKDTO = " + arrGraphDTOList.get(j).getVectorName());
            // A vector name of 'All' or '*' expands to every vector name the graph defines, each
            // as its own key. A null array from that lookup adds nothing for this graph.
            if(arrGraphDTOList.get(j).getVectorName().equals("All")
               || arrGraphDTOList.get(j).getVectorName().equals("*")) {
              String vectorNames[] =
                  CommonUtils.getAllVectorNamesFromGDF(arrGraphDTOList.get(j).getGroupId() + "", arrGraphDTOList.get(j).getGraphId() + "",
                                                       graphNames);
              if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "Length of vector names = " + vectorNames);
              if(vectorNames != null) {
                for (int k = 0; k < vectorNames.length; k++) {
                  GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(arrGraphDTOList.get(j).getGroupId(), arrGraphDTOList.get(j).getGraphId(), vectorNames[k], graphNames);
                  graphUniqueKeyDTO.setDataSourceType(graphNames.getGraphDataSourceByGroupIdGraphId(arrGraphDTOList.get(j).getGroupId(), arrGraphDTOList.get(j).getGraphId()));
                  catGraphList.add(graphUniqueKeyDTO);
                }
              }
            } else if (arrGraphDTOList.get(j).getVectorName().contains("PATTERN")) {
              String vectorName = URLDecoder.decode(arrGraphDTOList.get(j).getVectorName(), "UTF-8");
              if(ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "vectorName = " + vectorName);
              Vector vectorList = CommonUtils.recalculatePattern((vectorName.replaceAll("PATTERN#", "")), arrGraphDTOList.get(j).getGroupId() + "", graphNames);
              // Each vector name that the pattern returns becomes a key with the listed group and
              // graph ids.
              int groupId = arrGraphDTOList.get(j).getGroupId();
              short graphId = arrGraphDTOList.get(j).getGraphId();
              if(ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "Size of vector list = " + vectorList.size());
              for (int k = 0; k < vectorList.size(); k++) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, (String) vectorList.get(k), graphNames);
                graphUniqueKeyDTO.setDataSourceType(graphNames.getGraphDataSourceByGroupIdGraphId(groupId, graphId));
                catGraphList.add(graphUniqueKeyDTO);
              }
            } else {
              // Any other vector name is taken as one exact vector, one key.
              GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(arrGraphDTOList.get(j).getGroupId(), arrGraphDTOList.get(j).getGraphId(), arrGraphDTOList.get(j).getVectorName(), graphNames);
              graphUniqueKeyDTO.setDataSourceType(graphNames.getGraphDataSourceByGroupIdGraphId(arrGraphDTOList.get(j).getGroupId(), arrGraphDTOList.get(j).getGraphId()));
              catGraphList.add(graphUniqueKeyDTO);
            }
          }
        }
        ArrayList<GraphUniqueKeyDTO> filteredGraphs = new ArrayList<GraphUniqueKeyDTO>();
        
        /* Without any tier privileges only graphs without a vector index are kept. */
        if(hmTierListWithPrivilege.size() == 0 && hmTierListWithPrivilege.isEmpty()){
          for(int i = 0; i < catGraphList.size(); i++){
            if(catGraphList.get(i).getVectorName().equals("NA")){
              filteredGraphs.add(catGraphList.get(i));
            }
          }
          if(filteredGraphs != null)
            correlationRequestDTO.setArrGraphUniqueKeyDTO(CommonUtils.getGraphDTOArrayFromGraphList(filteredGraphs));
        } else if (catGraphList != null){
          for (int i=0; i< catGraphList.size(); i++){
            // A map whose only entry is 'All' with level 4 or more keeps every graph, index graphs
            // included. The check is repeated for each graph, but its result is the same each
            // time.
            if(hmTierListWithPrivilege.size() == 1 && hmTierListWithPrivilege.containsKey("All") && hmTierListWithPrivilege.get("All") >= 4){
              if(ModuleDebugLevel.webDashboardLogs > 3)
                Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "","Adding all indices in the list, no filtration applied");
              filteredGraphs.add(catGraphList.get(i));
            }
            else{
              // The tier is found from the group and the vector name. Only index graphs reach the
              // tier match below, because graphs with vector 'NA' are kept first.
              String indexName = catGraphList.get(i).getVectorName();
              String tierName = PatternUtils.getTierNameFromInfoLine(catGraphList.get(i).getGroupId(), indexName, graphNames);
              
              /* Graphs without a vector index are always kept */
              if(indexName.equals("NA")){
                filteredGraphs.add(catGraphList.get(i));
                continue;
              }
              
              // The graph is added for each tier entry whose key equals its tier and whose level
              // is at least 4. Map keys are unique, so it is added at most once. Example: with
              // {TierA=5, TierB=2}, a TierA index is kept, a TierB index is dropped, and an 'NA'
              // graph is always kept.
              for(Map.Entry<String, Integer> tierMap : hmTierListWithPrivilege.entrySet()){
                if(tierName.equals(tierMap.getKey()) && hmTierListWithPrivilege.get(tierName) >= 4){
                  Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "","Adding indices, as " + indexName + "is matched.");
                  filteredGraphs.add(catGraphList.get(i));
                }
              }
            }
          }
          correlationRequestDTO.setArrGraphUniqueKeyDTO(CommonUtils.getGraphDTOArrayFromGraphList(filteredGraphs));
        }
      }
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "startTime = " + startTime + ", endTime = " + endTime);
      // These setters run for every mode once the early returns are passed, so even mode 0 carries
      // the test run, times, threshold and privilege map.
      correlationRequestDTO.setTestRun(testRun);
      correlationRequestDTO.setBaselineGraphUniqueKeyDTO(correlationInfo.getBaselineGraph());
      correlationRequestDTO.setCalcAllIndex(calcForAllIndices);
      correlationRequestDTO.setCorrThreshold(thresholdVal);
      correlationRequestDTO.setNarFileName(narFileName);
      correlationRequestDTO.setStartTime(startTime);
      correlationRequestDTO.setEndTime(endTime);
      correlationRequestDTO.setIncludeAntiFlag(includeInverse);
      correlationRequestDTO.setSkipCumGraph(skipCumGraph);
      correlationRequestDTO.setSkipTimesAndTimesStd(skipTimesAndTimeStdGraph);
      correlationRequestDTO.setCorrRequestedGraphDetail(corrRequestedGraphDetail);
      correlationRequestDTO.setHmTierListWithPrivilege(hmTierListWithPrivilege);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createCorrelationRequestDTOObj", "", "", "Exception - ", ex);
      return null;
    }
  
    return correlationRequestDTO;
  }

  // Computes the Pearson correlation and fills hmCorrelatedGraphs
  private void generatePearson(CorrelationRequestDTO correlationRequestDTOObj, TestRunData testRunDataObj, GraphNames graphNames) {
    // EventGeneratorAdvisory is built from the request's test run, rule file name, the constant 2,
    // start, end and -1. Exceptions are logged and swallowed, so callers go on to read
    // hmCorrelatedGraphs whether or not this run added to it.
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "generatePearson", "", "", "Method Called. correlationRequestDTOObj = " + correlationRequestDTOObj + ", testRunDataObj = " + testRunDataObj);
  
      EventGeneratorAdvisory eventGeneratorAdvisoryObj =
          new EventGeneratorAdvisory(correlationRequestDTOObj.getTestRun(), correlationRequestDTOObj.getNarFileName(), 2,
                                     correlationRequestDTOObj.getStartTime(), correlationRequestDTOObj.getEndTime(), -1);
      // Create Correlation object
      PearsonCorrelation pc = new PearsonCorrelation(correlationRequestDTOObj, eventGeneratorAdvisoryObj, hmCorrelatedGraphs, graphNames);
      // The test-run data is set on the PearsonCorrelation object before
      // generatePearsonCorrelation is called, so the computation can use it.
      pc.setTestRunDataObj(testRunDataObj);
      pc.generatePearsonCorrelation();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "generatePearson", "", "", "Exception - ", ex);
    }
  }

  /**
   * This method iterates the HashMap which contains correlated data and fills it into the DTO and returns object of DTO.
   * @param correlationRequestDTO
   * @param testRunDataObj
   * @param graphNames
   * @param baselineGraph
   * @param thresholdValue
   * @param includeInverse
   * @param startTime
   * @param endTime
   * @return CorrelationDataDTO
   */
  private CorrelationDataDTO getCorrelatedData(CorrelationRequestDTO correlationRequestDTO, TestRunData testRunDataObj, GraphNames graphNames, GraphUniqueKeyDTO baselineGraph, String thresholdValue, boolean includeInverse, String startTime, String endTime) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedData", "", "", "Method Called. baselineGraph = " + baselineGraph + ", correlationRequestDTO = " + correlationRequestDTO);
  
      // Test run 0 means there is nothing to read, return empty
      if(correlationRequestDTO.getTestRun() == 0)
        return new CorrelationDataDTO();
  
      // The block is entered only when the map holds correlated graphs.
      if(hmCorrelatedGraphs != null && !hmCorrelatedGraphs.isEmpty()) {
        // Builds the entry from the map, appends it to the history file, then reads the file back
        // and takes its last element. That re-read element, not the object built here, is what
        // gets charted, so names and values come from their JSON form.
        CorrelationResultDTO correlationResultDTOObj = createCorrelationResultDTO(hmCorrelatedGraphs, correlationRequestDTO.getTestRun() + "", correlationRequestDTO.getStartTime(),
                                                                                 correlationRequestDTO.getEndTime(), graphNames, baselineGraph, thresholdValue, includeInverse);
        // Adding this corrleation data object to the JSON File.
        if(addCorrelatedEventDataToJSON(correlationResultDTOObj, correlationRequestDTO.getTestRun() + "", false)) {
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getCorrelatedData", "", "", "Correlated data added successfully to file.");
  
          // Getting JSON array of "correlation_alert_history.json" file.
          JSONArray jsonArray = parseJSON(Config.getWorkPath() + "/webapps/logs/TR" + correlationRequestDTO.getTestRun()
              + "/correlation_alert_history.json");
  
          Gson gson = new GsonBuilder().serializeNulls().create();
          // The newly appended entry is the last element, because addCorrelatedEventDataToJSON
          // rewrites the file with the old entries first and the new one last.
          String data = jsonArray.get(jsonArray.size() - 1).toString();
          CorrelationResultDTO correlationResObj = gson.fromJson(data, CorrelationResultDTO.class);
          // Creating Tabular data for displaying into grid.
          createTabularData(jsonArray, false);
  
          // The time-based samples come from the request DTO after generatePearson. If it holds
          // none, generateGraphDataForCorrelation records error code 102.
          generateGraphDataForCorrelation(correlationRequestDTO.getTimeBasedTestRunDataObj(), correlationResObj);
  
        } else {// if alert data is not added
          Log.errorLog(className, "getCorrelatedData", "", "", "Error occur while adding data to file");
          // Also reached when createCorrelationResultDTO returned null, because the append then
          // fails inside its own catch and returns false.
          correlationDataDTO.setErrorCode(101);
        }
      }
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedData", "", "", "Correlation Data generated. Going to read data from file. status = " + correlationRequestDTO.isSuccessful());
  
      // An empty map skips all of the above and returns the shared DTO unchanged, with no table
      // and no chart data added.
      return correlationDataDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getCorrelatedData", "", "", "Exception - ", ex);
      correlationDataDTO.setErrorCode(101);
      return correlationDataDTO;
    }
  }

  /**
   * Replaces the shared DTO's table with five columns and one row per history entry: baseline
   * name, start, end, threshold and correlated-graph count. With reverseFlag true the last array
   * element comes first, so the newest entry tops the grid; with false, rows follow file order.
   * Any exception, including a null array from parseJSON, sets the table to null.
   */
  private void createTabularData(JSONArray jsonArray, boolean reverseFlag) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createTabularData", "", "", "Method Called. jsonArray = " + jsonArray);
  
      CorrelationTabularDataDTO correlationTabularDataDTO = new CorrelationTabularDataDTO();
  
      // Storing all headings in this list.
      ArrayList<TableWidgetColumnDefDTO> headerColumn = new ArrayList<TableWidgetColumnDefDTO>();
  
      Gson gson = new GsonBuilder().serializeNulls().create();
  
      // Creating all the columns of "Tabular data grid".
  
      TableWidgetColumnDefDTO baseGraphName = new TableWidgetColumnDefDTO();
  
      // The field keys set here must equal the keys put into each row map below. getUpdatedCorrDTO
      // later matches a returned row on these same five values.
      baseGraphName.setField("BaseGraphName");
      baseGraphName.setDisplayName("Base Graph Name");
      baseGraphName.setDataAttrName("Base Graph Name");
      baseGraphName.setCellClass("grid-align");
      baseGraphName.setHeaderCellClass("grid-align-center");
      baseGraphName.setWidth("378");
      baseGraphName.setMinWidth("378");
  
      TableWidgetColumnDefDTO startDateTime = new TableWidgetColumnDefDTO();
  
      startDateTime.setField("StartDateTime");
      startDateTime.setDisplayName("Start Date Time");
      startDateTime.setDataAttrName("Start Date Time");
      startDateTime.setCellClass("grid-align");
      startDateTime.setHeaderCellClass("grid-align-center");
      startDateTime.setWidth("240");
      startDateTime.setMinWidth("240");
  
      TableWidgetColumnDefDTO endDateTime = new TableWidgetColumnDefDTO();
  
      endDateTime.setField("EndDateTime");
      endDateTime.setDisplayName("End Date Time");
      endDateTime.setDataAttrName("End Date Time");
      endDateTime.setCellClass("grid-align");
      endDateTime.setHeaderCellClass("grid-align-center");
      endDateTime.setWidth("240");
      endDateTime.setMinWidth("240");
  
      TableWidgetColumnDefDTO correlationThreshold = new TableWidgetColumnDefDTO();
  
      correlationThreshold.setField("CorrelationThreshold");
      correlationThreshold.setDisplayName("Correlation Threshold");
      correlationThreshold.setDataAttrName("Correlation Threshold");
      correlationThreshold.setCellClass("grid-align");
      correlationThreshold.setHeaderCellClass("grid-align-center");
      correlationThreshold.setWidth("240");
      correlationThreshold.setMinWidth("240");
  
      TableWidgetColumnDefDTO relatedGraphCount = new TableWidgetColumnDefDTO();
  
      relatedGraphCount.setField("RelatedGraphCount");
      relatedGraphCount.setDisplayName("Related Graph Count");
      relatedGraphCount.setDataAttrName("Related Graph Count");
      relatedGraphCount.setCellClass("grid-align");
      relatedGraphCount.setHeaderCellClass("grid-align-center");
      relatedGraphCount.setWidth("240");
      relatedGraphCount.setMinWidth("240");
  
      // Adding all columns to the list.
      headerColumn.add(baseGraphName);
      // Column order in the grid follows the order in which the columns are added to this list.
      headerColumn.add(startDateTime);
      headerColumn.add(endDateTime);
      headerColumn.add(correlationThreshold);
      headerColumn.add(relatedGraphCount);
  
      ArrayList<HashMap<String, String>> graphDataArray = new ArrayList<HashMap<String, String>>();
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createTabularData", "", "", "Size of jsonArray = " + jsonArray.size());
      // Both branches build the same row; only the order in which the array is walked differs.
      if(!reverseFlag) {
        for (int i = 0; i < jsonArray.size(); i++) {
          CorrelationResultDTO newCorrelationResultDTO = gson.fromJson(jsonArray.get(i).toString(), CorrelationResultDTO.class);
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "createTabularData", "", "", "newCorrelationResultDTO = " + newCorrelationResultDTO);
          String graphName = newCorrelationResultDTO.getCorrelationBaselineGraphDTO().getGraphName();
          HashMap<String, String> row = new HashMap<String, String>();
          row.put("BaseGraphName", graphName);
          row.put("StartDateTime", newCorrelationResultDTO.getStartTime());
          row.put("EndDateTime", newCorrelationResultDTO.getEndTime());
          // A double joined to a string keeps Java's text form: 0.8 becomes '0.8' and -0.75
          // becomes '-0.75'. getUpdatedCorrDTO parses this text back with Double.parseDouble for
          // an exact compare.
          row.put("CorrelationThreshold", newCorrelationResultDTO.getThresholdValue() + "");
          row.put("RelatedGraphCount", newCorrelationResultDTO.getCorrelatedGraphsDTO().size() + "");
          graphDataArray.add(row);
        }
      } else {
        for (int i = jsonArray.size() - 1; i >= 0; i--) {
          CorrelationResultDTO newCorrelationResultDTO = gson.fromJson(jsonArray.get(i).toString(), CorrelationResultDTO.class);
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "createTabularData", "", "", "newCorrelationResultDTO = " + newCorrelationResultDTO);
          String graphName = newCorrelationResultDTO.getCorrelationBaselineGraphDTO().getGraphName();
          HashMap<String, String> row = new HashMap<String, String>();
          row.put("BaseGraphName", graphName);
          row.put("StartDateTime", newCorrelationResultDTO.getStartTime());
          row.put("EndDateTime", newCorrelationResultDTO.getEndTime());
          row.put("CorrelationThreshold", newCorrelationResultDTO.getThresholdValue() + "");
          row.put("RelatedGraphCount", newCorrelationResultDTO.getCorrelatedGraphsDTO().size() + "");
          graphDataArray.add(row);
        } 
      }
      correlationTabularDataDTO.setArrGraphDataMapArray(graphDataArray);
      correlationTabularDataDTO.setTableWidgetDefDTO(headerColumn);
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createTabularData", "", "", "correlationTabularDataDTO = " + correlationTabularDataDTO);
  
      correlationDataDTO.setCorrelationTabularDataDTO(correlationTabularDataDTO);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createTabularData", "", "", "Exception - ", ex);
      correlationDataDTO.setCorrelationTabularDataDTO(null);
    }
  
  }

  /**
   * Builds one chart panel per graph: panel 0 is the baseline and panel k is correlated graph k-1,
   * each with a single series. Samples are looked up by graph key, and colors come from each
   * graph's series color index. A null data object gives error 102 and an empty one 101, but in
   * both cases an empty CorrelatedGraphsDataDTO is still stored on the shared DTO. Any exception
   * stores null graph data instead.
   */
  private void generateGraphDataForCorrelation(TimeBasedTestRunData testRunDataTime, CorrelationResultDTO correlationResultDTO) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "generateGraphDataForCorrelation", "", "", "Method Called. correlationResultDTO = " + correlationResultDTO);
  
      CorrelatedGraphsDataDTO correlatedGraphsDataDTO = new CorrelatedGraphsDataDTO();
  
      if(testRunDataTime == null) {
        // Error Log
        Log.errorLog(className, "generateGraphDataForCorrelation", "", "", "TBTRD is getting null for web dashboard data request.");
        correlationDataDTO.setErrorCode(102);
      } else if (testRunDataTime.getDataItemCount() <= 0) {
        // Error Log
        Log.errorLog(className, "generateGraphDataForCorrelation", "", "", "TBTRD is getting blank for web dashboard data request.");
        correlationDataDTO.setErrorCode(101);
      }else { 
        GraphNames graphNamesObj = testRunDataTime.getGraphNamesObj();
  
        // One panel more than the correlated graphs, for the baseline; for example, 3 correlated
        // graphs give 4 panels.
        int numPanels = correlationResultDTO.getCorrelatedGraphsDTO().size() + 1;
        correlatedGraphsDataDTO.setNumPanels(numPanels);
  
        WebDashboardPanelIDataDTO[] arrWebDashboardPanelIData = new WebDashboardPanelIDataDTO[correlatedGraphsDataDTO.getNumPanels()];
        correlatedGraphsDataDTO.setPanelData(arrWebDashboardPanelIData);
        
        int dataItemCount = testRunDataTime.getDataItemCount();
        
        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "generateGraphDataForCorrelation", "", "", "Number of panels = " + correlatedGraphsDataDTO.getNumPanels());
        
        // Setting per panel graph data
        for (int panelNum = 0; panelNum < correlatedGraphsDataDTO.getNumPanels(); panelNum++) {
  
          CorrelatedGraphDTO correlatedGraphDTO = null;
          GraphUniqueKeyDTO graphUniqueKeyDTO = null;
          String ggv = "";
          String panelCaption = "";
          String graphColor = "";
  
          if(panelNum == 0) {
            // Series id joined with hyphens; for example, group 10, graph 3 and vector 'Host1'
            // give '10-3-Host1'.
            ggv =
                correlationResultDTO.getCorrelationBaselineGraphDTO().getGroupId() + "-" + correlationResultDTO.getCorrelationBaselineGraphDTO().getGraphId() + "-"
                    + correlationResultDTO.getCorrelationBaselineGraphDTO().getVectorName();
            correlatedGraphDTO = correlationResultDTO.getCorrelationBaselineGraphDTO();
            panelCaption = "" + correlatedGraphDTO.getGraphName() + " ( Baseline )";
          } else {
  
            correlatedGraphDTO = correlationResultDTO.getCorrelatedGraphsDTO().get(panelNum - 1);
            ggv = correlatedGraphDTO.getGroupId() + "-" + correlatedGraphDTO.getGraphId() + "-" + correlatedGraphDTO.getVectorName();
            // title should be sub-graph name + correlated value
            panelCaption = "" + correlatedGraphDTO.getGraphName() + "  ( " + correlatedGraphDTO.getCorrelatedValue() + "% ) ";
          }
  
          // The key is built without a GraphNames object and is used only for the sample lookup
          // and the color index below.
          graphUniqueKeyDTO = new GraphUniqueKeyDTO(correlatedGraphDTO.getGroupId(), correlatedGraphDTO.getGraphId(), correlatedGraphDTO.getVectorName(), null);
          arrWebDashboardPanelIData[panelNum] = new WebDashboardPanelIDataDTO();
          arrWebDashboardPanelIData[panelNum].setChartType(0);
          arrWebDashboardPanelIData[panelNum].setPanelCaption(panelCaption);
          arrWebDashboardPanelIData[panelNum].setPanelNumber(panelNum);
          arrWebDashboardPanelIData[panelNum].setShowLegends(false);
          arrWebDashboardPanelIData[panelNum].setNumGraphs(1);
          PanelGraphDataDTO[] arrPanelGraphDTO = new PanelGraphDataDTO[1];
          arrWebDashboardPanelIData[panelNum].setPanelGraphs(arrPanelGraphDTO);
  
          double[] dataArr = new double[dataItemCount];
          
          // If no series comes back for a key, the dereference below throws and the catch stores
          // null graph data for the whole response.
          TimeBasedDTO timeBasedGraphData = testRunDataTime.getTimeBasedDTO(graphUniqueKeyDTO);
          // Only the first dataItemCount samples are copied, one per timestamp. Each NaN is
          // replaced by the constant -1.23456789E08, so the series holds no NaN.
          for (int i = 0; i < dataItemCount; i++) {
            if(!Double.isNaN(timeBasedGraphData.getArrGraphSamplesData()[i])) {
              dataArr[i] = timeBasedGraphData.getArrGraphSamplesData()[i];
            } else {
              dataArr[i] = -1.23456789E08;
            }
          }
          arrPanelGraphDTO[0] = new PanelGraphDataDTO();
          arrPanelGraphDTO[0].setGraphData(dataArr);
          arrPanelGraphDTO[0].setGraphName(panelCaption);
          arrPanelGraphDTO[0].setGGV(ggv);
          int seriesColorIndex = CommonUtils.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO, graphNamesObj);
          // Masking with 0x00ffffff drops the alpha byte, and %06x pads to six hex digits; for
          // example, RGB 0x00ff00 becomes '#00ff00'.
          graphColor = String.format("#%06x", NSColor.lineColor(seriesColorIndex).getRGB() & 0x00ffffff);
          arrPanelGraphDTO[0].setGraphColor(graphColor);
        }
  
        // The timestamps are copied into an array of the same length as every series, so samples
        // and times line up by index.
        long[] timestampArr = new long[dataItemCount];
        for (int i = 0; i < dataItemCount; i++) {
          timestampArr[i] = testRunDataTime.arrTimeStamp[i];
        }
  
        correlatedGraphsDataDTO.setArrTimestamp(timestampArr);
        // Uses the server's default time zone id, so the client can show the timestamps in the
        // server's zone.
        correlatedGraphsDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      }
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "generateGraphDataForCorrelation", "", "", "correlatedGraphsDataDTO = " + correlatedGraphsDataDTO);
  
      correlationDataDTO.setCorrelatedGraphsDataDTO(correlatedGraphsDataDTO);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "generateGraphDataForCorrelation", "", "", "Exception - ", ex);
      correlationDataDTO.setCorrelatedGraphsDataDTO(null);
    }
  }

  /**
   * Appends one entry to a history file by reading every existing entry, adding the new one at the
   * end, and rewriting the whole file as a pretty-printed JSON array. isMultiDC selects the
   * multiDC subdirectory and creates it if needed. mkdir makes only that last level, so the TR
   * directory must already exist, or createNewFile throws and false is returned. An entry with no
   * correlated graphs is not written and gives false.
   */
  public boolean addCorrelatedEventDataToJSON(CorrelationResultDTO correlationResultDTOObj, String testRun, boolean isMultiDC) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "addCorrelatedEventDataToJSON", "", "", "Method Called. isMultiDC = " + isMultiDC);
      // The test run is checked before it is put into either path below.
      requireNumericTestRun(testRun);
        
      String fileName = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/correlation_alert_history.json";
      
      String dirName = (Config.getWorkPath() + "/webapps/logs/TR" + testRun) ;

      if(isMultiDC){
        fileName = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/multiDC/correlation_alert_history.json";
        dirName = (Config.getWorkPath() + "/webapps/logs/TR" + testRun) + "/multiDC";
      }
      
      File pmAlertsFile = new File(fileName);
      JSONArray jsonArray = null;
      FileOutputStream fileOutputStream = null;
      ArrayList<CorrelationResultDTO> corrArrList = new ArrayList<CorrelationResultDTO>();
      CorrelationDTO pmAlertDTO = new CorrelationDTO();
      Gson gson = new GsonBuilder().serializeNulls().create();
      PrintWriter out;

      File dir = new File(dirName);

      if(isMultiDC && !dir.exists()) {
        dir.mkdir();
      }
      
      // An empty file is created first, so the reader below can always open it; its first line is
      // then null, and the entry starts a new array.
      if(!pmAlertsFile.exists()) {
        pmAlertsFile.createNewFile();
        if(pmAlertsFile.exists() && (ModuleDebugLevel.webDashboardLogs > 1))
          Log.debugLogAlways(className, "addCorrelatedEventDataToJSON", "", "", "Analysis Alert file, " + fileName + " created successfully.");
      }

      FileReader fReader = null;
      BufferedReader buffReader = null;
      String line = "";

      fReader = new FileReader(fileName);
      buffReader = new BufferedReader(fReader);

      try {
        // Only the first line is read to decide whether the file has content. Files written here
        // start with '[' from pretty printing, so any earlier write counts as content.
        line = buffReader.readLine();

        // Returning here still runs the finally block, so the reader is closed.
        if(correlationResultDTOObj.getCorrelatedGraphsDTO().size() == 0) {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "addCorrelatedEventDataToJSON", "", "", "Graph count is zero, so we are not adding in the table for display");
          return false;
        }

        // If file is not empty, then this code will execute.
        else if(line != null && !line.equals("")) {
          // The file is parsed again from the start by parseJSON. Each element passes through
          // Gson, so old entries are written back in the same form as the new one.
          jsonArray = parseJSON(fileName);
          CorrelationResultDTO correlationResultDTO;

          for (int i = 0; i < jsonArray.size(); i++) {
            correlationResultDTO = gson.fromJson(jsonArray.get(i).toString(), CorrelationResultDTO.class);
            corrArrList.add(correlationResultDTO);
          }

          // Same information is getting stored in the list.
          corrArrList.add(correlationResultDTOObj);

          pmAlertDTO.setArrCorrelationDTO(corrArrList);
        }
        // If file is empty, then this code will execute.
        // New list will be created and set to the correlation DTO.
        else {
          corrArrList.add(correlationResultDTOObj);
          pmAlertDTO.setArrCorrelationDTO(corrArrList);
        }

      } catch (Exception ex) {
        Log.stackTraceLog(className, "addCorrelatedEventDataToJSON:Internal", "", "", "Exception - ", ex);
        // A parse failure, such as a null array from a malformed file, returns false, and the file
        // is left as it was.
        return false;
      } finally {
        buffReader.close();
      }

      // Indent given to data while printing.
      // For ex: "BaseGraphName": "Server Vector Graphs-Default Network-- RX (Kb/sec)", looks better than
      // "BaseGraphName":"Server Vector Graphs-Default Network-- RX (Kb/sec)",

      Gson gsonObject = new GsonBuilder().setPrettyPrinting().create();

      // Converting final data to JSON.
      String jsonArrayString = gsonObject.toJson(corrArrList);

      // The new text replaces the file, because PrintWriter(File) truncates it before the array is
      // printed. The pretty-printing Gson here has no serializeNulls, so null fields are left out
      // of the stored JSON.
      fileOutputStream = new FileOutputStream(pmAlertsFile, true);
      out = new PrintWriter(pmAlertsFile);

      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "addCorrelatedEventDataToFile", "", "", "Adding correlated data to file " + fileName + ", data = " + jsonArrayString);

      out.print("");
      out.print(jsonArrayString);
      out.close();

      fileOutputStream.close();
      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "addCorrelatedEventDataToFile", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * Turns the correlation map into one history entry. The start and end millisecond strings become
   * 'MM/dd/yy HH:mm:ss' text, the baseline is named with group name, '-' and graph name, and each
   * map key becomes a correlated graph whose value is parsed as an int. The list follows the
   * HashMap's iteration order. Any failure, such as a time or value that is not a number, returns
   * null.
   */
  private CorrelationResultDTO createCorrelationResultDTO(HashMap<GraphUniqueKeyDTO, String> hmCorrelatedgraphsObj, String testRun, String startTimeString, String endTimeString, 
                                                          GraphNames graphNames, GraphUniqueKeyDTO baseGraph, String thresholdValue, boolean includeInverse) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createCorrelationResultDTO", "", "", "Method Called. Start Time = " + startTimeString + "End Time = " + endTimeString);
      CorrelationResultDTO correlationResultDTO = new CorrelationResultDTO();
  
      correlationResultDTO.setTestRun(Integer.parseInt(testRun));
      String startTime = "", endTime = "";
      // The formatted text is what the table shows and what lookups later compare against the
      // client's start and end strings.
      startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTimeString), "MM/dd/yy HH:mm:ss", null);
      endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTimeString), "MM/dd/yy HH:mm:ss", null);
      correlationResultDTO.setStartTime(startTime);
      correlationResultDTO.setEndTime(endTime);
      CorrelatedGraphDTO baseGraphDTO = new CorrelatedGraphDTO();
      baseGraphDTO.setGroupId(baseGraph.getGroupId());
      baseGraphDTO.setGraphId(baseGraph.getGraphId());
      baseGraphDTO.setVectorName(baseGraph.getVectorName());
      
      String baseGraphName = "";
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(baseGraph.getGroupId(), baseGraph.getGraphId(), baseGraph.getVectorName(), graphNames);
      // Only the baseline name carries the group-name prefix; correlated graphs below are named by
      // graph name alone.
      baseGraphName = graphNames.getGroupNameByGroupId(baseGraph.getGroupId()) + "-" + graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO1, true);
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createCorrelationResultDTO", "", "", "graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1 + ", baseGraphName = " + baseGraphName);
      baseGraphDTO.setGraphName(baseGraphName);
  
      // The threshold stays as text so that the sign can be put in front: '0.8' with
      // includeInverse becomes '-0.8' and is stored as -0.8. A value that is already negative
      // would become '--0.8', fail to parse, and make the method return null.
      if(includeInverse)
        thresholdValue = "-" + thresholdValue;
  
      correlationResultDTO.setThresholdValue(Double.parseDouble(thresholdValue));
  
      CorrelatedGraphDTO correlatedGraphDTO;
      GraphUniqueKeyDTO graphUniqueKeyDTO;
      Iterator iterator = hmCorrelatedgraphsObj.entrySet().iterator();
      ArrayList<CorrelatedGraphDTO> correlatedGraphsDTOList = new ArrayList<CorrelatedGraphDTO>();
  
      while (iterator.hasNext()) {
        Map.Entry mapElement = (Map.Entry) iterator.next();
        graphUniqueKeyDTO = (GraphUniqueKeyDTO) mapElement.getKey();
        correlatedGraphDTO = new CorrelatedGraphDTO();
        correlatedGraphDTO.setGraphName(graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true));
        correlatedGraphDTO.setGroupId(graphUniqueKeyDTO.getGroupId());
        correlatedGraphDTO.setGraphId(graphUniqueKeyDTO.getGraphId());
        correlatedGraphDTO.setVectorName(graphUniqueKeyDTO.getVectorName());
        // Each map value must be integer text: '85' gives 85, while '85.5' throws, and the whole
        // method returns null.
        correlatedGraphDTO.setCorrelatedValue(Integer.parseInt(hmCorrelatedgraphsObj.get(graphUniqueKeyDTO)));
        correlatedGraphsDTOList.add(correlatedGraphDTO);
      }
  
      correlationResultDTO.setCorrelatedGraphsDTO(correlatedGraphsDTOList);
      correlationResultDTO.setCorrelationBaselineGraphDTO(baseGraphDTO);
      return correlationResultDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createCorrelationResultDTO", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Formats each correlated graph as its name, ' (', its value and ') '; for example, 'CPU' with
   * 85 gives 'CPU (85) '. A null entry makes the loop throw, and null is returned.
   */
  private ArrayList<String> showCorrelatedDetail(CorrelationResultDTO correlationResultDTO) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "showCorrelatedDetail", "", "", "Method Called. correlationResultDTO = " + correlationResultDTO);
  
      ArrayList<String> graphDetailArr = new ArrayList<String>();
      String graphName;
      int correlatedValue;
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "showCorrelatedDetail", "", "", "Size of correlated graphs = " + correlationResultDTO.getCorrelatedGraphsDTO().size());
  
      for (int i = 0; i < correlationResultDTO.getCorrelatedGraphsDTO().size(); i++) {
  
        graphName = "";
        graphName = correlationResultDTO.getCorrelatedGraphsDTO().get(i).getGraphName();
        correlatedValue = correlationResultDTO.getCorrelatedGraphsDTO().get(i).getCorrelatedValue();
        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "showCorrelatedDetail", "", "", "graphName = " + graphName + ", correlatedValue = " + correlatedValue);
        graphDetailArr.add(graphName + " (" + correlatedValue + ") ");
      }
      return graphDetailArr;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "showCorrelatedDetail", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Lists graph ids and names for each group that the client JSON names. If graph names cannot be
   * loaded, every group is skipped and an empty list is returned. An exception, such as a client
   * JSON without group names, returns null.
   */
  public ArrayList<GroupGraphListDTO> getGroupGraphIdList(CorrelationBeanParam correlationBeanParams, String gsonInfo) {
    ArrayList<GroupGraphListDTO> groupGraphListArrayList = new ArrayList<GroupGraphListDTO>();
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getGroupGraphIdList", "", "", "Method Called. correlationBeanParams.getGraphNameList() = " + correlationBeanParams.getGraphNameList());
  
      // Getting web dashboard client
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(correlationBeanParams.getClient_connection_key());

      // Getting correlation Information
      CorrelationInputsDTO correlationInfo = new GsonBuilder().setPrettyPrinting().create().fromJson(gsonInfo, CorrelationInputsDTO.class);
      GraphNames graphNames = null;
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getGroupGraphIdList", "", "", "webDashboardClient= " + webDashboardClient);
  
      // The test run is trimmed before parsing, so ' 42 ' is accepted here, unlike in
      // requireNumericTestRun.
      graphNames = CommonUtils.getGraphNameObj(webDashboardClient, Integer.parseInt(correlationBeanParams.getTestRun().trim()));
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getGroupGraphIdList", "", "", "Size of arrGroupNames = " + correlationInfo.getArrGroupNames().size());
      // Processing each graph
      for (int i = 0; i < correlationInfo.getArrGroupNames().size(); i++) {
        GroupGraphListDTO groupGraphListDTO = new GroupGraphListDTO();
        String groupName = correlationInfo.getArrGroupNames().get(i);
        if(graphNames != null) {
          // The group name is turned into an id once and used for the group entry and the id
          // lookup below.
          int groupId = graphNames.getGroupIdByGroupName(groupName);
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getGroupGraphIdList", "", "", "groupName = " + groupName + ", groupId = " + groupId);
          // Setting group name and id for a graph
          groupGraphListDTO.setGroupName(groupName);
          groupGraphListDTO.setGroupId(groupId);
          // Setting graph ID list for graph
          short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupId);
          ArrayList<GraphListDTO> graphListDTOArrayList = new ArrayList<GraphListDTO>();
  
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getGroupGraphIdList", "", "", "Size of graph id list = " + graphIds.length);
          // Converting graph Ids to graph names and storing inside lis of DTO's
          for (int j = 0; j < graphIds.length; j++) {
            GraphListDTO graphListDTO = new GraphListDTO();
            // Vector 'NA' makes the name lookup give the graph-level name rather than the name of
            // one vector.
            GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(graphNames.getGroupIdByGroupName(groupName), graphIds[j], "NA", graphNames);
            graphListDTO.setGraphId(graphIds[j]);
            graphListDTO.setGraphName(graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true));
            // Debug Log
            if(ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways(className, "getGroupGraphIdList", "", "", "graphListDTO = " + graphListDTO);
            graphListDTOArrayList.add(graphListDTO);
          }
          // Adding graph info to DTO
          groupGraphListDTO.setGraphInfo(graphListDTOArrayList);
  
          groupGraphListArrayList.add(groupGraphListDTO);
        }
      }
      return groupGraphListArrayList;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGroupGraphIdList", "", "", "Exception - ", ex);
      return null;
    }
  
  }

  /**
   * This function returns the latest Analysis Alert with its graph data.
   * @param correlationBeanParams
   */
  public CorrelationDataDTO getAnalysisAlert(CorrelationBeanParam correlationBeanParams) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getAnalysisAlert", "", "", "Method Called.");
      // The test run is checked before it is put into the path below; text that is not a number
      // ends in the catch with error code 103.
      requireNumericTestRun(correlationBeanParams.getTestRun());
  
      String fileName = Config.getWorkPath() + "/webapps/logs/TR" + correlationBeanParams.getTestRun() + "/correlation_alert_history.json";
  
      File fp = new File(fileName);
      // A missing history file returns error code 804 at once, and the table and charts are left
      // as they were.
      if(!fp.exists()) {
        // Error Log
        Log.errorLog(className, "getAnalysisAlert", "", "", "Pattern matching resultant json file does not exist.");
        correlationDataDTO.setErrorCode(804);
        return correlationDataDTO;
      }
  
      FileReader fReader = new FileReader(fileName);
      BufferedReader buffReader = new BufferedReader(fReader);
  
      String line;
      try {
        // Only the first line is read to detect an empty file, and the reader is closed before any
        // later parse.
        line = buffReader.readLine();
      } finally {
        buffReader.close();
      }
      // Error code 804 also covers an existing but empty file, which parseJSON could not read as
      // an array anyway.
      if(line == null || line.length() == 0) {
        // Error Log
        Log.errorLog(className, "getAnalysisAlert", "", "", "Pattern matching json is empty");
        correlationDataDTO.setErrorCode(804);
        return correlationDataDTO;
      }
      // Getting JSON array of "correlation_alert_history.json" file.
      JSONArray jsonArray = parseJSON(fileName);
  
      // Graph names for the test run, used to build the keys of the graphs whose samples are
      // fetched below.
      GraphNames graphNames = (new CommonUtils()).createGraphNameObj(Integer.parseInt(correlationBeanParams.getTestRun()));
  
      Gson gson = new GsonBuilder().serializeNulls().create();
  
      // Creating Tabular data for displaying into grid.
      createTabularData(jsonArray, false);
  
      // The last array element is the newest entry, because every append puts the new entry at the
      // end.
      CorrelationResultDTO correlationResObj = gson.fromJson(jsonArray.get(jsonArray.size() - 1).toString(), CorrelationResultDTO.class);
  
      ArrayList<GraphUniqueKeyDTO> graphUniqueList = new ArrayList<GraphUniqueKeyDTO>();
  
      // Baseline first, then the correlated graphs, since generateGraphDataForCorrelation looks up
      // the baseline for panel 0.
      graphUniqueList.add(new GraphUniqueKeyDTO(correlationResObj.getCorrelationBaselineGraphDTO().getGroupId(),
                                                correlationResObj.getCorrelationBaselineGraphDTO().getGraphId(),
                                                correlationResObj.getCorrelationBaselineGraphDTO().getVectorName(), graphNames));
      for (int k = 0; k < correlationResObj.getCorrelatedGraphsDTO().size(); k++) {
        graphUniqueList.add(new GraphUniqueKeyDTO(correlationResObj.getCorrelatedGraphsDTO().get(k).getGroupId(),
                                                  correlationResObj.getCorrelatedGraphsDTO().get(k).getGraphId(),
                                                  correlationResObj.getCorrelatedGraphsDTO().get(k).getVectorName(), graphNames));
      }
  
      // Resolution in whole units of the interval divided by 1000, as in
      // getCorrelatedDetailsWithGraphs.
      int resolution = graphNames.getInterval() / 1000;
      
      // The time window comes from the request parameters, not from the entry read above, so the
      // charts cover the range the client asked for.
      long startTimeInMillis =
          ExecutionDateTime.convertFormattedDateToMilliscond(correlationBeanParams.getStartTimeInHHmmss(), "MM/dd/yy HH:mm:ss", null);
      long endTimeInMillis =
          ExecutionDateTime.convertFormattedDateToMilliscond(correlationBeanParams.getEndTimeInHHmmss(), "MM/dd/yy HH:mm:ss", null);
  
      TestRunDataType testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, resolution, -1, startTimeInMillis + "", endTimeInMillis + "", true, false);
      testRunDataTypeObj.setStartTimeInMillis(startTimeInMillis);
      testRunDataTypeObj.setEndTimeInMillis(endTimeInMillis);
      
      WebGraphTimeReqHandler webHandler = new WebGraphTimeReqHandler();
      TimeBasedTestRunData timeBasedTestRunDataObj = webHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataTypeObj, Integer.parseInt(correlationBeanParams.getTestRun()), graphUniqueList, null);
  
      generateGraphDataForCorrelation(timeBasedTestRunDataObj, correlationResObj);
      return correlationDataDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getAnalysisAlert", "", "", "Exception - ", ex);
      correlationDataDTO.setErrorCode(103);
      return correlationDataDTO;
    }
  }

  /**
   * Applies a client's edits to one saved entry. Panel captions that differ from the stored names
   * rename those graphs, and panels marked for deletion are removed; the whole history is then
   * rewritten and the table and charts rebuilt. The shared DTO is replaced first, so error codes
   * from earlier calls do not reach this response.
   */
  public CorrelationDataDTO getUpdatedCorrDTO(String clientJSON, String testRun) {

    correlationDataDTO = new CorrelationDataDTO();

    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "Method Called. clientJSON = " + clientJSON + ", testRun = " + testRun);
      // The test run is checked before use in the path; a failure there, or a null array from
      // parseJSON, ends in the catch with error code 103.
      String fileName = Config.getWorkPath() + "/webapps/logs/TR" + requireNumericTestRun(testRun) + "/correlation_alert_history.json";

      JSONArray arrJSON = parseJSON(fileName);

      CorrelationResultDTO correlationResultDTO = new CorrelationResultDTO();
      Gson gson = new GsonBuilder().serializeNulls().create();

      // The client JSON carries the selected row's five table values, the panels to rename, and
      // the panels to delete.
      CorrClientJsonDTO corrClientjsonDTO = gson.fromJson(clientJSON, CorrClientJsonDTO.class);

      CorrTableDTO rowInfo;
      String baseGraphName, startTime, endTime;
      double thresholdValue;
      int relatedGraphCount;

      // Find the index of the history entry which is being edited and saved.
      int patternNo = -1; 
      
      // After this loop correlationResultDTO holds the matched entry, or the last one parsed if
      // nothing matched. In that case patternNo stays -1, the set call below throws, and the
      // method returns 103 without writing the file.
      for (int j = 0; j < arrJSON.size(); j++) {

        correlationResultDTO = gson.fromJson(arrJSON.get(j).toString(), CorrelationResultDTO.class);

        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 3)
          Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "correlationResultDTO = " + correlationResultDTO);

        baseGraphName = correlationResultDTO.getCorrelationBaselineGraphDTO().getGraphName();
        startTime = correlationResultDTO.getStartTime();
        endTime = correlationResultDTO.getEndTime();

        thresholdValue = correlationResultDTO.getThresholdValue();
        relatedGraphCount = correlationResultDTO.getCorrelatedGraphsDTO().size();

        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "baseGraphName = " + baseGraphName + ", startTime = " + startTime + ", endTime = " + endTime
                             + ", thresholdValue = " + thresholdValue + ", relatedGraphCount = " + relatedGraphCount);
  
        rowInfo = corrClientjsonDTO.getRowInfo();

        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "rowInfo = " + rowInfo);
  
        // The same five values that createTabularData puts in each row are compared here. The
        // threshold and count arrive as text and are parsed, so text that is not a number throws
        // into the catch.
        if(baseGraphName.equals(rowInfo.getBaseGraphName()) && startTime.equals(rowInfo.getStartDateTime()) && endTime.equals(rowInfo.getEndDateTime())
           && thresholdValue == Double.parseDouble(rowInfo.getCorrelationThreshold())
           && relatedGraphCount == Integer.parseInt(rowInfo.getRelatedGraphCount())) {
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "Matched at index = " + j);
          patternNo = j;
          break;
        }
      }

      ArrayList<UpdateCorrDTO> editMetricArrDTO = corrClientjsonDTO.getEditMetric();
      ArrayList<UpdateCorrDTO> deleteMetricArrDTO = corrClientjsonDTO.getDeletePanel();

      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "", "", "", "Size of editMetric = " + editMetricArrDTO.size() + ", Size of deleteMetric = " + deleteMetricArrDTO.size());
      for (int i = 0; i < editMetricArrDTO.size(); i++) {

        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "Editing Panel Caption ... ");
        // Client panel numbers start with the baseline at 0, so correlated panel k maps to list
        // index k-1. Panel 0 also maps to index 0, but panelGraphName below is taken from the
        // baseline when the baseline is being edited.
        int panelNo = -1;
        if(Integer.parseInt(editMetricArrDTO.get(i).getPanelNo()) == 0){
          panelNo = Integer.parseInt(editMetricArrDTO.get(i).getPanelNo());
        }
        else
        panelNo = Integer.parseInt(editMetricArrDTO.get(i).getPanelNo()) - 1;

        String panelGraphName = Integer.parseInt(editMetricArrDTO.get(i).getPanelNo()) == 0
            ? correlationResultDTO.getCorrelationBaselineGraphDTO().getGraphName()
            : correlationResultDTO.getCorrelatedGraphsDTO().get(panelNo).getGraphName();
        // For a correlated panel, the caption is cut at its last '(' with the spaces before it
        // kept: 'CPU  ( 85% ) ' gives 'CPU  '. A caption with no '(' makes substring throw, which
        // ends in error code 103.
        String clientPanelCaption = editMetricArrDTO.get(i).getPanelCaption();
        // Baseline captions are used whole, with no suffix removed, before they are compared with
        // the stored baseline name.
        if(Integer.parseInt(editMetricArrDTO.get(i).getPanelNo()) !=0)
          clientPanelCaption=clientPanelCaption.substring(0, clientPanelCaption.lastIndexOf("("));

        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "panelNo = " + panelNo + ", panelGraphName = " + panelGraphName + ", clientPanelCaption = "
                             + clientPanelCaption);

        // Without braces, the else belongs to the inner if, so the panel number picks which name
        // to replace only when the caption differs from the stored name.
        if(!(panelGraphName.equals(clientPanelCaption)))
          if(Integer.parseInt(editMetricArrDTO.get(i).getPanelNo()) == 0)
            correlationResultDTO.getCorrelationBaselineGraphDTO().setGraphName(clientPanelCaption);
          else
            correlationResultDTO.getCorrelatedGraphsDTO().get(panelNo).setGraphName(clientPanelCaption);
      }
      // Kept graphs go into a new list in their original order, so the panel numbers of deletions
      // refer to positions before any removal.
      ArrayList<CorrelatedGraphDTO> newCorrrealtedGraphDTO = new ArrayList<CorrelatedGraphDTO>();

      for (int i = 0; i < correlationResultDTO.getCorrelatedGraphsDTO().size(); i++) {

        int deleteFlag = 0;
        for (int j = 0; j < deleteMetricArrDTO.size(); j++) {
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "Deleting Panel ... ");

          // Delete numbers are shifted down by one with no baseline case. Panel 0 gives -1, which
          // never equals a list index, so the baseline cannot be deleted.
          int panelNo = Integer.parseInt(deleteMetricArrDTO.get(j).getPanelNo()) - 1;

          if(i == panelNo) {
            String panelGraphName = correlationResultDTO.getCorrelatedGraphsDTO().get(panelNo).getGraphName();
            String clientPanelCaption = deleteMetricArrDTO.get(j).getPanelCaption();
            // Cut one character before the last '(', so 'CPU  ( 85% ) ' gives 'CPU '. Both sides
            // are trimmed before comparing, so spacing differences do not stop a match.
            clientPanelCaption = clientPanelCaption.substring(0, clientPanelCaption.lastIndexOf("(") - 1);

            // Debug Log
            if(ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "panelNo = " + panelNo + ", panelGraphName = " + panelGraphName + ", clientPanelCaption = "
                                 + clientPanelCaption);
            // The panel number and the trimmed caption must both match; a matching panel number
            // with a different caption keeps the graph.
            if(panelGraphName.trim().equals(clientPanelCaption.trim())) {
              deleteFlag = 1;
              Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "Deleting Panel Match ");
            }
          }
        }
        if(deleteFlag == 0)
          newCorrrealtedGraphDTO.add(correlationResultDTO.getCorrelatedGraphsDTO().get(i));
      }

      correlationResultDTO.getCorrelatedGraphsDTO().clear();
      correlationResultDTO.setCorrelatedGraphsDTO(newCorrrealtedGraphDTO);
      // The array slot now holds a CorrelationResultDTO in place of a parsed JSON map. Gson
      // serializes each element by its runtime type when the array is written.
      arrJSON.set(patternNo, correlationResultDTO);

      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "After updating arrJSON = " + arrJSON);

      String corrHistoryPath = fileName;

      // If the write fails, the shared DTO is returned with no table, no charts and no error code
      // set.
      if(writeToHistoryFile(arrJSON, corrHistoryPath)) {
        // Getting JSON array of "correlation_alert_history.json" file.
        JSONArray jsonArray = parseJSON(corrHistoryPath);

        // Creating Tabular data for displaying into grid.
        createTabularData(jsonArray, false);

        // The test run was already checked above, so this parse succeeds.
        GraphNames graphNames = (new CommonUtils()).createGraphNameObj(Integer.parseInt(testRun));
        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(correlationResultDTO.getCorrelationBaselineGraphDTO().getGroupId(), correlationResultDTO.getCorrelationBaselineGraphDTO().getGraphId(),
                                                                  correlationResultDTO.getCorrelationBaselineGraphDTO().getVectorName(), graphNames);

        ArrayList<GraphUniqueKeyDTO> graphUniqueList = new ArrayList<GraphUniqueKeyDTO>();

        graphUniqueList.add(graphUniqueKeyDTO);

        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getUpdatedCorrDTO", "", "", "Size of correlatedGraphsDTO = " + correlationResultDTO.getCorrelatedGraphsDTO().size());

        for (int k = 0; k < correlationResultDTO.getCorrelatedGraphsDTO().size(); k++) {
          graphUniqueList.add(new GraphUniqueKeyDTO(correlationResultDTO.getCorrelatedGraphsDTO().get(k).getGroupId(),
                                                    correlationResultDTO.getCorrelatedGraphsDTO().get(k).getGraphId(),
                                                    correlationResultDTO.getCorrelatedGraphsDTO().get(k).getVectorName(), graphNames));
        }

        int resolution = graphNames.getInterval() / 1000;

        // The chart window comes from the edited row's start and end text, which has the same
        // format that createCorrelationResultDTO writes.
        long startTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(corrClientjsonDTO.getRowInfo().getStartDateTime(), "MM/dd/yy HH:mm:ss", null);
        long endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(corrClientjsonDTO.getRowInfo().getEndDateTime(), "MM/dd/yy HH:mm:ss", null);

        TestRunDataType testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, resolution, -1, startTimeInMillis + "", endTimeInMillis + "", true, false);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInMillis);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInMillis);
        
        WebGraphTimeReqHandler webHandler = new WebGraphTimeReqHandler();
        TimeBasedTestRunData timeBasedTestRunDataObj = webHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataTypeObj, Integer.parseInt(testRun), graphUniqueList, null);

        generateGraphDataForCorrelation(timeBasedTestRunDataObj, correlationResultDTO);
      }
      return correlationDataDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getUpdatedCorrDTO", "", "", "Exception - ", ex);
      correlationDataDTO.setErrorCode(103);
      return correlationDataDTO;
    }
  }

  /**
   * Throws NumberFormatException unless the whole text parses as an int: '42', '-5' and '+5' pass,
   * while '42a', ' 42', '' and null throw. The input is returned unchanged, so the call can sit
   * inside path expressions.
   */
  private static String requireNumericTestRun(String testRun) {
    // Test run directories are named by their numeric test run id.
    Integer.parseInt(testRun);
    return testRun;
  }

  /**
   * Replaces the file at corrHistoryPath with the whole array, pretty-printed. Any exception is
   * logged and returns false, and the caller then skips the rebuild.
   */
  private boolean writeToHistoryFile(JSONArray arrJSON, String corrHistoryPath) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "writeToHistoryFile", "", "", "Method Called. arrJSON = " + arrJSON + ", corrHistoryPath = " + corrHistoryPath);

      String fileName = corrHistoryPath;

      File pmAlertsFile = new File(fileName);

      FileOutputStream fileOutputStream = null;

      Gson gsonObject = new GsonBuilder().setPrettyPrinting().create();

      // Converting final data to JSON.
      String jsonArrayString = gsonObject.toJson(arrJSON);

      fileOutputStream = new FileOutputStream(pmAlertsFile, true);
      // PrintWriter(File) truncates the file, so it ends up holding only the new array.
      PrintWriter out = new PrintWriter(pmAlertsFile);

      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "writeToHistoryFile", "", "", "Adding updated correlated data to file " + fileName + ", data = " + jsonArrayString);

      out.print("");
      out.print(jsonArrayString);
      out.close();

      fileOutputStream.close();
      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "writeToHistoryFile", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * Dashboard-view variant of getCorrelatedDataForWebDashboard: the same request building and
   * Pearson run, but the results go into a new WebDashboardDataDTO and a favorite layout on the
   * client rather than into the shared correlation DTO. An unknown connection key makes
   * getFavoriteJsonDTO throw, and an empty WebDashboardDataDTO is returned with no error code.
   */
  public WebDashboardDataDTO getCorrelatedDataForWD(CorrelationBeanParam correlationBeanParams, String clientJSON, boolean reloadGraphs, int numberOfRow) {

    WebDashboardDataDTO webDBDataDTO = new WebDashboardDataDTO();

    try {

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getCorrelatedDataForWD", "", "", "Method Called. correlationBeanParams = " + correlationBeanParams);

      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(correlationBeanParams.getClient_connection_key());
      FavoriteJsonDTO favJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      CorrelationInputsDTO correlationInfo = new GsonBuilder().serializeNulls().create().fromJson(clientJSON, CorrelationInputsDTO.class);

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDataForWD", "", "", "correlationInfo = " + correlationInfo);

      int testRun = Integer.parseInt(correlationBeanParams.getTestRun());

      // Graph names are taken through the dashboard client here, while
      // getCorrelatedDataForWebDashboard builds them from the test run alone.
      GraphNames graphNames = CommonUtils.getGraphNameObj(webDashboardClient, testRun);

      // Creating correlation request DTO object (CorrelationRequestDTO)
      CorrelationRequestDTO correlationRequestDTOObj =
          createCorrelationRequestDTOObj(correlationInfo, testRun, graphNames, correlationBeanParams.getStartTime(), correlationBeanParams.getEndTime(),
                                         correlationBeanParams.isAllGraphs(), correlationBeanParams.getThresholdVal(), correlationBeanParams.isIncludeInverse(),
                                         correlationBeanParams.isSkipCumGraphs(), correlationBeanParams.isSkipTimesAndTimesStdGraphs(), correlationBeanParams.getUserName(), correlationBeanParams.isMultiDC());

      // The test-run data is looked up by the client's connection key, as in
      // getCorrelatedDataForWebDashboard.
      TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(Integer.parseInt(correlationBeanParams.getTestRun()), correlationBeanParams.getClient_connection_key());

      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDataForWD", "", "", "correlationRequestDTOObj = " + correlationRequestDTOObj + ", testRunData = " + testRunDataObj);

      // Computes the Pearson correlation for the requested graphs.
      generatePearson(correlationRequestDTOObj, testRunDataObj, graphNames);

      // Fills the web dashboard data with the correlated graphs.
      webDBDataDTO =
          createCorrelatedData(correlationRequestDTOObj, testRunDataObj, graphNames, correlationInfo.getBaselineGraph(), correlationBeanParams.getThresholdVal() + "",
                               correlationBeanParams.isIncludeInverse(), correlationBeanParams.getStartTime(), correlationBeanParams.getEndTime(), webDBDataDTO, favJsonDTO,
                               webDashboardClient, testRun, webDashboard, reloadGraphs, numberOfRow);

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getCorrelatedDataForWD", "", "", "Exception - ", ex);
    }
    // Returned on both success and failure; the caller can see a failure only through an error
    // code set by the helpers.
    return webDBDataDTO;
  }

  /**
   * Persists the correlation result and builds the client's favorite, in the same order of steps
   * as getCorrelatedData. Chart setup goes to generateGraphDataForCorrelationInWD, and append
   * failures are recorded as error code 101 on webDBDataDTO.
   */
  private WebDashboardDataDTO createCorrelatedData(CorrelationRequestDTO correlationRequestDTO, TestRunData testRunDataObj, GraphNames graphNames, GraphUniqueKeyDTO baselineGraph, String thresholdValue, boolean includeInverse, String startTime, String endTime, WebDashboardDataDTO webDBDataDTO, FavoriteJsonDTO favJsonDTO, WebDashboardClient webDashboardClient, int selTestRun, WebDashboard webDashboard, boolean reloadGraphs, int numberOfRow) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createCorrelatedData", "", "", "Method Called. baselineGraph = " + baselineGraph + ", correlationRequestDTO = " + correlationRequestDTO);
  
      // Test run 0 means there is nothing to read, return empty
      if(correlationRequestDTO.getTestRun() == 0)
        return new WebDashboardDataDTO();
  
      // Unlike getCorrelatedData, an empty correlation enters this block and ends in the 101
      // branch below.
      if(hmCorrelatedGraphs != null || !hmCorrelatedGraphs.isEmpty()) {
        CorrelationResultDTO correlationResultDTOObj = createCorrelationResultDTO(hmCorrelatedGraphs, correlationRequestDTO.getTestRun() + "", correlationRequestDTO
            .getStartTime(), correlationRequestDTO.getEndTime(), graphNames, baselineGraph, thresholdValue, includeInverse);
        // Adding this corrleation data object to the JSON File.
        if(addCorrelatedEventDataToJSON(correlationResultDTOObj, correlationRequestDTO.getTestRun() + "", false)) {
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "createCorrelatedData", "", "", "Correlated data added successfully to file.");
  
          // Getting JSON array of "correlation_alert_history.json" file.
          JSONArray jsonArray = parseJSON(Config.getWorkPath() + "/webapps/logs/TR" + correlationRequestDTO.getTestRun()
              + "/correlation_alert_history.json");
  
          Gson gson = new GsonBuilder().serializeNulls().create();
          // The newly appended entry is the last element of the re-read history.
          String data = jsonArray.get(jsonArray.size() - 1).toString();
          CorrelationResultDTO correlationResObj = gson.fromJson(data, CorrelationResultDTO.class);
  
          // The sample data comes from the request DTO after generatePearson. A null or empty
          // result makes generateGraphDataForCorrelationInWD set error code 102 or 101 on
          // webDBDataDTO.
          generateGraphDataForCorrelationInWD(correlationRequestDTO.getTimeBasedTestRunDataObj(), correlationResObj, webDBDataDTO, favJsonDTO, webDashboardClient, selTestRun, webDashboard, numberOfRow);
  
        } else {// if alert data is not added
          Log.errorLog(className, "createCorrelatedData", "", "", "Error occur while adding data to file");
          webDBDataDTO.setErrorCode(101);
        }
      }
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createCorrelatedData", "", "", "Correlation Data generated. Going to read data from file. status = " + correlationRequestDTO.isSuccessful());
  
      return webDBDataDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createCorrelatedData", "", "", "Exception - ", ex);
      correlationDataDTO.setErrorCode(101);
      return webDBDataDTO;
    }
  }

  /**
   * Builds a new favorite for the client instead of panel sample data. It has one panel per graph:
   * the baseline first, then the correlated graphs sorted with
   * CorrelatedGraphDTO.compareCorelatedValues, with layout 1, preset 'Custom' and name
   * '_PatternMatch'. It also puts the time-based data into the offline map under the selected test
   * run, replacing any earlier entry for that run. Error 102 for null data and 101 for empty data
   * leave the client's favorite as it was.
   */
  private void generateGraphDataForCorrelationInWD(TimeBasedTestRunData testRunDataTime, CorrelationResultDTO correlationResultDTO, WebDashboardDataDTO webDashboardData, FavoriteJsonDTO favJsonDTO, WebDashboardClient webDashboardClient, int selTestRun, WebDashboard webDashboard, int numberOfRow) {

    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "generateGraphDataForCorrelationInWD", "", "", "Method Called. correlationResultDTO = " + correlationResultDTO);

      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "generateGraphDataForCorrelationInWD", "", "", "correlationResultDTO = " + correlationResultDTO);

      FavoriteJsonDTO oldFavDTO = favJsonDTO;
      // The old view-by is copied into the new favorite and is replaced further down, in the
      // success branch, by the interval in seconds.
      String viewBy = oldFavDTO.getViewBy();
      String strViewBy = oldFavDTO.getStrResolution();

      FavoriteJsonDTO newFavJsonDTO = new FavoriteJsonDTO();
      newFavJsonDTO.setViewBy("" + viewBy);

      if(testRunDataTime == null) {
        // Error Log
        Log.errorLog(className, "generateGraphDataForCorrelationInWD", "", "", "TBTRD is getting null for web dashboard data request.");
        webDashboardData.setErrorCode(102);
      } else if (testRunDataTime.getDataItemCount() <= 0) {
        // Error Log
        Log.errorLog(className, "generateGraphDataForCorrelationInWD", "", "", "TBTRD is getting blank for web dashboard data request.");
        webDashboardData.setErrorCode(101);
      }else { 
        GraphNames graphNamesObj = testRunDataTime.getGraphNamesObj();
  
        // The graph-time key of the fetched data becomes the favorite's graph time, and the same
        // key is used for the offline map below.
        newFavJsonDTO.setGraphTime(testRunDataTime.getTestRunDataTypeObj().getHMapKey());
        // Interval divided by 1000 as text; for example, 60000 gives '60'.
        newFavJsonDTO.setViewBy(graphNamesObj.getInterval() / 1000 + "");
        String graphTimeLabel = (new CommonUtils()).getGraphTimeLabel(testRunDataTime.getTestRunDataObj().getTestRun(), testRunDataTime.getTestRunDataTypeObj()).trim();
        newFavJsonDTO.setGraphTimeLabel(graphTimeLabel);
  
        int numPanels = correlationResultDTO.getCorrelatedGraphsDTO().size() + 1;
        newFavJsonDTO.setNumOfPanels(numPanels);
        newFavJsonDTO.setLayoutId(1);
  
        PanelJsonInfo[] arrPanelJsonInfo = new PanelJsonInfo[newFavJsonDTO.getNumOfPanels()];
        newFavJsonDTO.setPanelArr(arrPanelJsonInfo);
  
        PanelGraphJsonInfo[] arrPanelGraphInfo;
        PanelGraphJsonInfo panelGraphInfo;
        PanelJsonInfo panelJsonInfo = null;
        
        CorrelatedGraphDTO correlatedGraphDTO = null;
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        String panelCaption = "";
        String graphColor = "";
        // The sort works in place on the entry's list before the panels are built, so panel
        // numbers follow the comparator's order, not file order.
        Collections.sort(correlationResultDTO.getCorrelatedGraphsDTO(), CorrelatedGraphDTO.compareCorelatedValues);
        for (int panelNum = 0; panelNum < newFavJsonDTO.getNumOfPanels(); panelNum++) {
          arrPanelGraphInfo = new PanelGraphJsonInfo[1];
          panelJsonInfo = new PanelJsonInfo();
          panelGraphInfo = new PanelGraphJsonInfo();
  
          panelJsonInfo.setChartType((byte) 0);
          panelJsonInfo.setCurPanelIndex(panelNum);
          panelJsonInfo.setNumOfGraphs(1);
  
          if(panelNum == 0) {
            correlatedGraphDTO = correlationResultDTO.getCorrelationBaselineGraphDTO();
            panelCaption = "" + correlatedGraphDTO.getGraphName() + " ( Baseline )";
          } else {
            correlatedGraphDTO = correlationResultDTO.getCorrelatedGraphsDTO().get(panelNum - 1);
            panelCaption = "" + correlatedGraphDTO.getGraphName() + "  ( " + correlatedGraphDTO.getCorrelatedValue() + "% ) ";
          }
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "generateGraphDataForCorrelationInWD", "", "", "correlatedGraphDTO = " + correlatedGraphDTO);
          // This key uses the graph names of the fetched data, so panel lookups resolve against
          // the same test run.
          graphUniqueKeyDTO = new GraphUniqueKeyDTO(correlatedGraphDTO.getGroupId(), correlatedGraphDTO.getGraphId(), correlatedGraphDTO.getVectorName(), graphNamesObj);
          panelGraphInfo.setGroupId(correlatedGraphDTO.getGroupId());
          panelGraphInfo.setGraphId(correlatedGraphDTO.getGraphId());
          panelGraphInfo.setVecName(correlatedGraphDTO.getVectorName());
          panelGraphInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, "generateGraphDataForCorrelationInWD", "", "", "panelGraphInfo = " + panelGraphInfo);
  
          arrPanelGraphInfo[0] = panelGraphInfo;
          panelJsonInfo.setPanelCaption(panelCaption);
          panelJsonInfo.setPanelGraphArr(arrPanelGraphInfo);
  
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, "generateGraphDataForCorrelationInWD", "", "", "panelJsonInfo = " + panelJsonInfo);
  
          arrPanelJsonInfo[panelNum] = panelJsonInfo;
        }
  
        // When no layout is set, the '3X3_GRAPHWIDGET' layout is tried first, and the dashboard's
        // configured layout is used if that one is null.
        if(newFavJsonDTO.getLayoutInfo() == null) {
          Log.debugLogAlways(className, "getTestRunDataOnWebDashboardLoad", "", "", "getting layout data.");
          DashboardLayoutDTO dashLayoutDTO = JsonUtils.getDashobardLayout("3X3_GRAPHWIDGET", 1 + "");
          if(dashLayoutDTO == null)
            dashLayoutDTO = JsonUtils.getDashobardLayout(webDashboard.getWebDashboardConfig().getLayoutName(), "1");
  
          WebDashboardDataRequestHandler webReqHandler = new WebDashboardDataRequestHandler();
          // The favorite returned here is used from this point on, so every later setter applies
          // to it.
          newFavJsonDTO = webReqHandler.getLayoutDataInFavorite(dashLayoutDTO, webDashboardData, newFavJsonDTO);
        }
  
        // The client keeps a reference to this object, so the setters that follow are also seen
        // through the client.
        webDashboardClient.setFavoriteJsonDTO(newFavJsonDTO);
  
        WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
        LinkedHashMap<Integer, LinkedHashMap<String, TimeBasedTestRunData>> hmOfflineTestTBTRD = webDashboard.getHmOfflineTestTBTRD();
        if(hmOfflineTestTBTRD == null)
          hmOfflineTestTBTRD = new LinkedHashMap<Integer, LinkedHashMap<String, TimeBasedTestRunData>>();
  
        // One-entry map from graph-time key to data, stored under the selected test run.
        LinkedHashMap tempHM = new LinkedHashMap();
        tempHM.put(testRunDataTime.getTestRunDataTypeObj().getHMapKey(), testRunDataTime);
        hmOfflineTestTBTRD.put(selTestRun, tempHM);
  
        newFavJsonDTO.setPreset("Custom");
        webDashboardDataRequestHandler.fillCommonFavoriteDataInWebDashboardData(webDashboardData, webDashboardClient, selTestRun);
        webDashboardData.setLayoutId(1);
        newFavJsonDTO.setFavName("_PatternMatch");
        newFavJsonDTO.setLayoutId(1);
        newFavJsonDTO.setRuleType((byte) 0);
        newFavJsonDTO.setGlobalRuleInfo(null);
        newFavJsonDTO.setGraphTimeMode((byte) 0);
  
        // Any view-by other than 'Auto' must be integer text after trimming; it is turned into a
        // time label that is also sent as the view-by label.
        strViewBy = newFavJsonDTO.getViewBy();
        if(!strViewBy.equals("Auto"))
          strViewBy = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(newFavJsonDTO.getViewBy().trim()));
  
        newFavJsonDTO.setStrResolution(CommonUtils.getViewByUnitsFromViewByValue(strViewBy));
        webDashboardData.setViewByLabel(strViewBy);
  
        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 3)
          Log.debugLogAlways(className, "generateGraphDataForCorrelationInWD", "", "", "favJsonDTO = " + newFavJsonDTO);
        webDashboardData.setFavoriteName("_PatternMatch");
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "generateGraphDataForCorrelationInWD", "", "", "Exception - ", ex);
      webDashboardData.setErrorCode(102);
    }
  
  }

  /**
   * This function will return the tabular data which is shown in the grid for each past run.
   * @param correlationBeanParams
   */
  public CorrelationDataDTO getTabularDataForCorrelation(CorrelationBeanParam correlationBeanParams) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getTabularDataForCorrelation", "", "", "Method Called.");
      requireNumericTestRun(correlationBeanParams.getTestRun());
  
      String fileName = Config.getWorkPath() + "/webapps/logs/TR" + correlationBeanParams.getTestRun() + "/correlation_alert_history.json";
      // A fresh shared DTO is made, so this response carries only the table, with no chart data or
      // earlier error codes.
      correlationDataDTO = new CorrelationDataDTO();
  
      // Getting JSON array of "correlation_alert_history.json" file.
      JSONArray jsonArray = parseJSON(fileName);
  
      // reverseFlag true lists the newest entries first. A missing file gives a null array, and
      // createTabularData then sets the table to null.
      createTabularData(jsonArray, true);
      return correlationDataDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getTabularDataForCorrelation", "", "", "Exception - ", ex);
      return correlationDataDTO;
    }
  }

  /**
   * Dashboard-view counterpart of getCorrelatedDetailsWithGraphs. It finds the matching entry,
   * loads its samples over the requested window, and builds the favorite through
   * generateGraphDataForCorrelationInWD with numberOfRow 0. A missing client, an unreadable file
   * or no matching entry ends in the catch with error 103.
   */
  public WebDashboardDataDTO getGraphsForSpecificRow(CorrelationBeanParam correlationBeanParams) {
    JSONArray jsonArray = null;
    GraphNames graphNames = null;
    WebDashboardDataDTO webDBDataDTO = new WebDashboardDataDTO();
    
    try {
      requireNumericTestRun(correlationBeanParams.getTestRun());
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDetailsWithGraphs", "", "", "Method Called. correlationBeanParams = " + correlationBeanParams);
  
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(correlationBeanParams.getClient_connection_key());
      FavoriteJsonDTO favJsonDTO = webDashboardClient.getFavoriteJsonDTO();
  
      String fileName = Config.getWorkPath() + "/webapps/logs/TR" + correlationBeanParams.getTestRun() + "/correlation_alert_history.json";
  
      // Getting JSON array object from the file.
      jsonArray = parseJSON(fileName);
      // Graph names for this test run; the keys of the entry's graphs are built from them.
      graphNames = (new CommonUtils()).createGraphNameObj(Integer.parseInt(correlationBeanParams.getTestRun()));
      // This method will fetch that "CorrelationResultDTO" which has same values as passed in correlationBeanParams from JSON array.
  
      CorrelationResultDTO correlationResultDTO = getCorrelationResultForSpecificIndex(jsonArray, correlationBeanParams);
      GraphUniqueKeyDTO graphUniqueKeyDTO =
          new GraphUniqueKeyDTO(correlationResultDTO.getCorrelationBaselineGraphDTO().getGroupId(), correlationResultDTO.getCorrelationBaselineGraphDTO().getGraphId(),
                                correlationResultDTO.getCorrelationBaselineGraphDTO().getVectorName(), graphNames);
  
      ArrayList<GraphUniqueKeyDTO> graphUniqueList = new ArrayList<GraphUniqueKeyDTO>();
  
      graphUniqueList.add(graphUniqueKeyDTO);
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCorrelatedDetailsWithGraphs", "", "", "Size of correlatedGraphsDTO = " + correlationResultDTO.getCorrelatedGraphsDTO().size());
  
      for (int k = 0; k < correlationResultDTO.getCorrelatedGraphsDTO().size(); k++) {
        graphUniqueList.add(new GraphUniqueKeyDTO(correlationResultDTO.getCorrelatedGraphsDTO().get(k).getGroupId(),
                                                  correlationResultDTO.getCorrelatedGraphsDTO().get(k).getGraphId(),
                                                  correlationResultDTO.getCorrelatedGraphsDTO().get(k).getVectorName(), graphNames));
      }
      // Same resolution rule as getCorrelatedDetailsWithGraphs: the interval divided by 1000 with
      // the fraction dropped.
      int resolution = graphNames.getInterval() / 1000;
  
      long startTimeInMillis =
          ExecutionDateTime.convertFormattedDateToMilliscond(correlationBeanParams.getStartTimeInHHmmss(), "MM/dd/yy HH:mm:ss", null);
      long endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(correlationBeanParams.getEndTimeInHHmmss(), "MM/dd/yy HH:mm:ss", null);
  
      TestRunDataType testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, resolution, -1, startTimeInMillis + "", endTimeInMillis + "", true, false);
      testRunDataTypeObj.setStartTimeInMillis(startTimeInMillis);
      testRunDataTypeObj.setEndTimeInMillis(endTimeInMillis);
      
      WebGraphTimeReqHandler webHandler = new WebGraphTimeReqHandler();
      TimeBasedTestRunData timeBasedTestRunDataObj = webHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataTypeObj, Integer.parseInt(correlationBeanParams.getTestRun()), graphUniqueList, null);
  
      // The test run is parsed again here; it was checked at the start of the method.
      generateGraphDataForCorrelationInWD(timeBasedTestRunDataObj, correlationResultDTO, webDBDataDTO, favJsonDTO, webDashboardClient, Integer.parseInt(correlationBeanParams.getTestRun()), webDashboard, 0);
  
      return webDBDataDTO;
  
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getCorrelatedDetailsWithGraphs", "", "", "Exception - ", ex);
      webDBDataDTO.setErrorCode(103);
      return webDBDataDTO;
    }
  }

  /**
   * Loads chart data for the multi-DC view. CorrelationUtils.filterGraphs chooses the graphs from
   * the client JSON, the baseline is optional, and getDataForMultiDC places all of them in one
   * panel. A missing client sets WEB_DASHBOARD_CLIENT_NOT_AVAILABLE, and any other failure sets
   * 103.
   */
  public WebDashboardDataDTO getGraphDataForMultiDC(CorrelationBeanParam correlationBeanParams, String gsonInfo) {
    
    WebDashboardDataDTO webdbDataDTO = new WebDashboardDataDTO();

    try {

      // Getting web dashboard client
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(correlationBeanParams.getClient_connection_key());
      if(webDashboardClient == null) {
        // Error Log
        Log.errorLog(className, "getGraphDataForMultiDC", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + correlationBeanParams.getClient_connection_key());
        webdbDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webdbDataDTO;
      }
      FavoriteJsonDTO oldFavDTO = webDashboardClient.getFavoriteJsonDTO();

      // Getting correlation Information
      CorrelationInputsDTO correlationInfo = new GsonBuilder().serializeNulls().create().fromJson(gsonInfo, CorrelationInputsDTO.class);
      
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getGraphDataForMultiDC", "", "", "correlationInfo = " + correlationInfo);
      
      // The test run is trimmed before parsing, so surrounding spaces are accepted.
      int testRun = Integer.parseInt(correlationBeanParams.getTestRun().trim());

      
      Log.debugLogAlways(className, "getGraphDataForMultiDC", "", "", "testRun = " + testRun);
      
      GraphNames graphNames = (new CommonUtils()).createGraphNameObj(testRun);
      
      //apply correlation mode and process graph
      
      ArrayList<GraphUniqueKeyDTO> catGraphList = (new CorrelationUtils()).filterGraphs(correlationInfo, testRun, graphNames,correlationBeanParams);
      
      Log.debugLogAlways(className, "getGraphDataForMultiDC", "", "", "arrFilteredGraphs = " + catGraphList);
      
      webdbDataDTO = getDataForMultiDC(oldFavDTO, testRun, catGraphList, webdbDataDTO, graphNames, correlationBeanParams.getStartTimeInHHmmss(), correlationBeanParams.getEndTimeInHHmmss(), correlationInfo.getBaselineGraph());

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGraphDataForMultiDC", "", "", "Exception - ", ex);
      webdbDataDTO.setErrorCode(103);
    }
    return webdbDataDTO;
  }

  /**
   * Puts every filtered graph into a single panel with its stats, its min, max and count arrays
   * and its samples, with the baseline in slot 0 when one is given. The graph-time key is the old
   * favorite's unless both start and end are given; then it is
   * 'SPECIFIED_TIME_start_end_resolution', so start 1000, end 5000 and resolution 60 give
   * 'SPECIFIED_TIME_1000_5000_60'. A null or empty result for the filtered graphs returns 102 or
   * 101 at once.
   */
  private WebDashboardDataDTO getDataForMultiDC(FavoriteJsonDTO oldFavDTO, int testRun, ArrayList<GraphUniqueKeyDTO> arrFilteredGraphs, WebDashboardDataDTO webDashboardData, GraphNames graphNames, String startTime, String endTime, GraphUniqueKeyDTO baselineGraph) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDataForMultiDC", "", "", "Method Called.");
      
      int resolution = graphNames.getInterval() / 1000;

      String graphTime = oldFavDTO.getGraphTime();
      long startTimeInMillis= 0;
      long endTimeInMillis = 0;

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getDataForMultiDC", "", "", "startTime = " + startTime + ", endTime = " + endTime);
      // If either time is 'NA', the favorite's saved graph time is kept, and both millisecond
      // fields stay 0 when set on the type below.
      if(!startTime.equals("NA") && !endTime.equals("NA")) {
        if(!startTime.equals("NA"))
          startTimeInMillis= ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", null);
        if(!endTime.equals("NA"))
          endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm:ss", null);
        graphTime = "SPECIFIED_TIME" + "_" + startTimeInMillis + "_" + endTimeInMillis + "_" + resolution;
      }
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getDataForMultiDC", "", "", "graphTime = " + graphTime + ", viewBy = " + resolution);

      // Both fetches below share this type, so the baseline and the filtered graphs cover the same
      // window and resolution.
      TestRunDataType trdt = (new CommonUtils()).getTestRunDataTypeForGranularityByDataKey(graphTime, resolution);
      
      trdt.setStartTimeInMillis(startTimeInMillis);
      trdt.setEndTimeInMillis(endTimeInMillis);
      // resolution / 60 is integer division: 60 gives 1 and 30 gives 0.
      trdt.setResolutionString(rptUtilsBean.getStringFromMinutes(resolution / 60));
      
      TimeBasedTestRunData timeBasedTestRunDataObj = null;
      
      // The baseline is fetched separately from the filtered graphs, so it appears even when the
      // filter left it out.
      if (baselineGraph != null) {
        ArrayList<GraphUniqueKeyDTO> arr = new ArrayList<GraphUniqueKeyDTO>(1);
        arr.add(baselineGraph);
        WebGraphTimeReqHandler webGrWebGraphTimeReqHandler = new WebGraphTimeReqHandler(true);
        timeBasedTestRunDataObj= webGrWebGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardData,trdt,testRun,arr,null);
      }
      
      // Time based data for the filtered graphs.
      WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler(true);
      TimeBasedTestRunData timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardData,trdt,testRun,arrFilteredGraphs,null);

      if(timeBasedTestRunData == null){
        // Error Log
        Log.errorLog(className, "getDataForMultiDC", "", "", "TBTRD is getting null for web dashboard data request in MultiDC");
        webDashboardData.setErrorCode(102);
        return webDashboardData;
      }
      if(timeBasedTestRunData.getDataItemCount() <= 0) {
        // Error Log
        Log.errorLog(className, "getDataForMultiDC", "", "", "TBTRD is getting blank for web dashboard data request in MultiDC.");
        webDashboardData.setErrorCode(101);
        return webDashboardData;
      }
      
      // A missing or empty baseline result is only logged here; the loop below then fails on the
      // baseline slot, and the catch sets error code 103.
      if(timeBasedTestRunDataObj == null){
        // Error Log
        Log.errorLog(className, "getDataForMultiDC", "", "", "TBTRD for baseline is getting null for web dashboard data request in MultiDC");
       
       }
      if(timeBasedTestRunDataObj!=null && timeBasedTestRunDataObj.getDataItemCount() <= 0) {
        // Error 
        Log.errorLog(className, "getDataForMultiDC", "", "", "TBTRD for baseline is getting blank for web dashboard data request in MultiDC.");
       
      }
      
      int totalSamples = timeBasedTestRunData.getDataItemCount();
      webDashboardData.setTotalSamples(totalSamples);

      WebDashboardPanelIDataDTO[] arrWebDashboardPanelIData = new WebDashboardPanelIDataDTO[1];
      webDashboardData.setPanelData(arrWebDashboardPanelIData);
      arrWebDashboardPanelIData[0] = new WebDashboardPanelIDataDTO();

      // One slot per filtered graph, plus one at index 0 when there is a baseline.
      PanelGraphDataDTO[] arrPanelGraphDTO = new PanelGraphDataDTO[arrFilteredGraphs.size()]; 
      
      if(baselineGraph != null)
        arrPanelGraphDTO = new PanelGraphDataDTO[arrFilteredGraphs.size()+1];
      
      arrWebDashboardPanelIData[0].setPanelGraphs(arrPanelGraphDTO);

      for(int i=0; i< arrPanelGraphDTO.length; i++){
        // Baseline slot: its samples and min, max and count arrays come from the baseline fetch,
        // while its stats are read from the filtered-graph data.
        if(i == 0 && baselineGraph != null){
          arrPanelGraphDTO[i] = new PanelGraphDataDTO();
          WebDashboardGraphStatsDataDTO webDashboardGraphDataDTO = new WebDashboardGraphStatsDataDTO();
          //storing graph stat data
          String ggv = "";
          String graphName = "";
          String graphColor="";
          GraphUniqueKeyDTO graphUniqueKeyDTO = baselineGraph;
          
          ggv = graphUniqueKeyDTO.getGroupId() + "-" + graphUniqueKeyDTO.getGraphId() + "-" + graphUniqueKeyDTO.getVectorName();
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
          TimeBasedDTO timeBasedGraphData = timeBasedTestRunDataObj.getTimeBasedDTO(graphUniqueKeyDTO);
          if(timeBasedGraphData == null) {
            // Error Log
            Log.errorLog(className, "getDataForMultiDC", "", "", "Time Based Data not available for Graph = " + arrFilteredGraphs.get(i));
            // The slot keeps an empty PanelGraphDataDTO, with no data, name or color, when no
            // series is found.
            continue;
          }

          double[] arrMinData = getArrDataForNanValues(timeBasedGraphData.getArrMinData());
          double[] arrMaxData = getArrDataForNanValues(timeBasedGraphData.getArrMaxData());
          long[] arrCountData = timeBasedGraphData.getArrCountData();
          webDashboardGraphDataDTO.setMaxData(arrMaxData);
          webDashboardGraphDataDTO.setMinData(arrMinData);
          webDashboardGraphDataDTO.setCountData(arrCountData);
          arrPanelGraphDTO[i].setWebGraphDTO(webDashboardGraphDataDTO);

          GraphStats stat_obj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          
          // Each stat is set only when it is not NaN, so a NaN stat leaves the DTO's default value
          // in place.
          if(!Double.isNaN(stat_obj.getAvgData()))
          arrPanelGraphDTO[i].setAvg(stat_obj.getAvgData());
          if(!Double.isNaN(stat_obj.getMinData()))
          arrPanelGraphDTO[i].setMin(stat_obj.getMinData());
          if(!Double.isNaN(stat_obj.getMaxData()))
          arrPanelGraphDTO[i].setMax(stat_obj.getMaxData());
          if(!Double.isNaN(stat_obj.getStdDev()))
          arrPanelGraphDTO[i].setStdDev(stat_obj.getStdDev());
          if(!Double.isNaN(stat_obj.getLastSample()))
          arrPanelGraphDTO[i].setLastSample(stat_obj.getLastSample());
          if(!Double.isNaN(stat_obj.getCount()))
          arrPanelGraphDTO[i].setSampleCount(stat_obj.getCount());
          
          // Samples from getArrSamples are copied, with each NaN replaced by -1.23456789E08, into
          // an array of totalSamples values.
          double[] dataArr = new double[totalSamples];
          double[] arrSamplesData = WebDashboardChartUtils.getArrSamples(timeBasedGraphData, graphUniqueKeyDTO, totalSamples, graphNames, arrPanelGraphDTO[i]);
          for (int j = 0; j < totalSamples; j++) {
            if(!Double.isNaN(arrSamplesData[j])) {
              dataArr[j] = arrSamplesData[j];
            } else {
              dataArr[j] = -1.23456789E08;
            }
          }
          arrPanelGraphDTO[i].setGraphData(dataArr);

          arrPanelGraphDTO[i].setGraphName(graphName);
          arrPanelGraphDTO[i].setGGV(ggv);

          int seriesColorIndex = CommonUtils.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO, graphNames);
          graphColor = String.format("#%06x", NSColor.lineColor(seriesColorIndex).getRGB() & 0x00ffffff);

          arrPanelGraphDTO[i].setGraphColor(graphColor);
        }
        else{
        arrPanelGraphDTO[i] = new PanelGraphDataDTO();
        WebDashboardGraphStatsDataDTO webDashboardGraphDataDTO = new WebDashboardGraphStatsDataDTO();
        //storing graph stat data
        String ggv = "";
        String graphName = "";
        String graphColor="";
		GraphUniqueKeyDTO graphUniqueKeyDTO = null;
		  // With a baseline, slot i holds filtered graph i-1; for example, 3 filtered graphs and a
		  // baseline give 4 slots, and slot 2 shows filtered graph 1.
		  if(baselineGraph == null)
			  graphUniqueKeyDTO = arrFilteredGraphs.get(i);
		  else
			  graphUniqueKeyDTO = arrFilteredGraphs.get(i-1);
        
        ggv = graphUniqueKeyDTO.getGroupId() + "-" + graphUniqueKeyDTO.getGraphId() + "-" + graphUniqueKeyDTO.getVectorName();
        graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
        TimeBasedDTO timeBasedGraphData = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
        if(timeBasedGraphData == null) {
          // Error Log
          Log.errorLog(className, "getDataForMultiDC", "", "", "Time Based Data not available for Graph = " + graphUniqueKeyDTO);
          continue;
        }

        double[] arrMinData = getArrDataForNanValues(timeBasedGraphData.getArrMinData());
        double[] arrMaxData = getArrDataForNanValues(timeBasedGraphData.getArrMaxData());
        long[] arrCountData = timeBasedGraphData.getArrCountData();
        webDashboardGraphDataDTO.setMaxData(arrMaxData);
        webDashboardGraphDataDTO.setMinData(arrMinData);
        webDashboardGraphDataDTO.setCountData(arrCountData);
        arrPanelGraphDTO[i].setWebGraphDTO(webDashboardGraphDataDTO);

        GraphStats stat_obj = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        
        if(!Double.isNaN(stat_obj.getAvgData()))
        arrPanelGraphDTO[i].setAvg(stat_obj.getAvgData());
        if(!Double.isNaN(stat_obj.getMinData()))
        arrPanelGraphDTO[i].setMin(stat_obj.getMinData());
        if(!Double.isNaN(stat_obj.getMaxData()))
        arrPanelGraphDTO[i].setMax(stat_obj.getMaxData());
        if(!Double.isNaN(stat_obj.getStdDev()))
        arrPanelGraphDTO[i].setStdDev(stat_obj.getStdDev());
        if(!Double.isNaN(stat_obj.getLastSample()))
        arrPanelGraphDTO[i].setLastSample(stat_obj.getLastSample());
        if(!Double.isNaN(stat_obj.getCount()))
        arrPanelGraphDTO[i].setSampleCount(stat_obj.getCount());
        
        double[] dataArr = new double[totalSamples];
        double[] arrSamplesData = WebDashboardChartUtils.getArrSamples(timeBasedGraphData, graphUniqueKeyDTO, totalSamples, graphNames, arrPanelGraphDTO[i]);
        for (int j = 0; j < totalSamples; j++) {
          if(!Double.isNaN(arrSamplesData[j])) {
            dataArr[j] = arrSamplesData[j];
          } else {
            dataArr[j] = -1.23456789E08;
          }
        }
        arrPanelGraphDTO[i].setGraphData(dataArr);

        arrPanelGraphDTO[i].setGraphName(graphName);
        arrPanelGraphDTO[i].setGGV(ggv);

        int seriesColorIndex = CommonUtils.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO, graphNames);
        graphColor = String.format("#%06x", NSColor.lineColor(seriesColorIndex).getRGB() & 0x00ffffff);

        arrPanelGraphDTO[i].setGraphColor(graphColor);
        }

      }
      
      // set the time stamps for graph data
      long[] arrTimeStamp = new long[totalSamples];
      // The timestamps come from the filtered-graph data, and its sample count sizes every series
      // above.
      for (int m = 0; m < totalSamples; m++)
        arrTimeStamp[m] = timeBasedTestRunData.arrTimeStamp[m];

      arrWebDashboardPanelIData[0].setArrTimeStamp(arrTimeStamp);
      webDashboardData.setArrTimestamp(arrTimeStamp);
      webDashboardData.setTimeZoneId(TimeZone.getDefault().getID());
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getDataForMultiDC", "", "", "Exception - ", ex);
      webDashboardData.setErrorCode(103);
    }
    return webDashboardData;
  }

  /**
   * Computes Pearson values between the baseline series and every other series in panel 0 of the
   * given dashboard data. It stores the result in the multiDC history and rebuilds the panels from
   * it. The first series whose group, graph and vector equal the baseline parameters becomes the
   * base; later duplicates are compared like any other series. The input DTO is changed in place
   * and returned, and exceptions are only logged.
   */
  public WebDashboardDataDTO getPearsonValuesForGraphs(CorrelationBeanParam correlationBeanParams, WebDashboardDataDTO webDashboardDataDTO) {
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. correlationBeanParams = " + correlationBeanParams);
      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. webDashboardDataDTO = " + webDashboardDataDTO);
     
      // Getting web dashboard client
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(correlationBeanParams.getClient_connection_key());
      if(webDashboardClient == null) {
        // Error Log
        Log.errorLog(className, "getPearsonValuesForGraphs", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + correlationBeanParams.getClient_connection_key());
        webDashboardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDashboardDataDTO;
      }
      FavoriteJsonDTO favJsonDTO = webDashboardClient.getFavoriteJsonDTO();

      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. favJsonDTO = " + favJsonDTO);
      
      Gson gson = new GsonBuilder().serializeNulls().create();

      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. gson = " + gson);
      
      int baseGroupId = correlationBeanParams.getBaselineGroupId();
      int baseGraphID = correlationBeanParams.getBaselineGraphId();
      String baseVectorName = correlationBeanParams.getBaselineVector();
      
      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. baseGroupId = " + baseGroupId);
      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. baseGraphID = " + baseGraphID);
      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. baseVectorName = " + baseVectorName);
      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. webDashboardDataDTO.getPanelData()[0].getPanelGraphs() = " + webDashboardDataDTO.getPanelData()[0].getPanelGraphs().toString());
      
      // Only panel 0 is read; the series that getDataForMultiDC places there are the input for the
      // Pearson computation.
      PanelGraphDataDTO[] arrPanelGraphs = webDashboardDataDTO.getPanelData()[0].getPanelGraphs();
      ArrayList<CorrelationDataDTOForPearson> arrPearsonDTO = new ArrayList<CorrelationDataDTOForPearson>();
      CorrelationDataDTOForPearson pearsonDTO;
      String baseGgv = "";
      String baseGraphName = "";
      Double[] baseGraphData = null;
      String[] arrGGV;
      int baseCount = 0;

      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. arrPanelGraphs.length = " + arrPanelGraphs.length);

      for (int i = 0; i < arrPanelGraphs.length; i++) {
        Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. arrPanelGraphs[i] = " + arrPanelGraphs[i]);
        if(arrPanelGraphs[i] != null) {
          pearsonDTO = new CorrelationDataDTOForPearson();
          // The series id is split on '-': '10-3-Host1' gives ['10', '3', 'Host1'], and the first
          // two parts are parsed as ints.
          arrGGV = arrPanelGraphs[i].getGGV().split("-");

          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. Integer.parseInt(arrGGV[0]) for base group id = " + Integer.parseInt(arrGGV[0]));
          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. Integer.parseInt(arrGGV[1]) for base graph id = " + Integer.parseInt(arrGGV[1]));
          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. arrGGV = " + arrPanelGraphs[i].getGGV());
          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. base vector name = " + baseVectorName);
          
          // The first graph matching the baseline is taken as base, the rest are compared with it
          if(Integer.parseInt(arrGGV[0]) == baseGroupId && Integer.parseInt(arrGGV[1]) == baseGraphID && arrGGV[2].equals(baseVectorName) && baseCount < 1) {
            Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. arrPanelGraphs[i].getGGV() = " + arrPanelGraphs[i].getGGV());
            Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. arrPanelGraphs[i].getGGV() = " + arrPanelGraphs[i].getGGV());
            baseGgv = arrPanelGraphs[i].getGGV();
            baseGraphName = arrPanelGraphs[i].getGraphName();
            // ArrayUtils.toObject boxes the double[] into a Double[] for the Pearson call.
            baseGraphData = ArrayUtils.toObject(arrPanelGraphs[i].getGraphData());
            Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. baseGraphData = " + baseGraphData);
            baseCount++;
          }

          else {
            pearsonDTO.setgGV(arrPanelGraphs[i].getGGV());
            pearsonDTO.setGraphName(arrPanelGraphs[i].getGraphName());
            pearsonDTO.setGraphData(arrPanelGraphs[i].getGraphData());
            arrPearsonDTO.add(pearsonDTO);
          }
          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. arrPearsonDTO = " + arrPearsonDTO);
        }
      }

      // The threshold given here controls which results calculatePearsonForMultiDC returns. If no
      // series matched the baseline, an empty id and null data are passed.
      PearsonCorrelation pearson = new PearsonCorrelation(correlationBeanParams.getThresholdVal());
      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. baseGraphData = " + baseGraphData);
      ArrayList arrPearsonData = pearson.calculatePearsonForMultiDC(baseGgv, baseGraphName, baseGraphData, arrPearsonDTO);

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Size of arrPearsonData = " + arrPearsonData.size());
      Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. arrPearsonData = " + arrPearsonData);
      
      if(arrPearsonData != null) {

        // Adding this corrleation data object to the JSON File.
        if(addCorrelatedEventDataToJSON(createCorrelationResultDTOForMultiDC(arrPearsonData, correlationBeanParams, webDashboardDataDTO), correlationBeanParams.getTestRun() + "", true)) {
          // Debug Log
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Correlated data added successfully to file.");

          // Getting JSON array of "correlation_alert_history.json" file.
          String corrHistoryFilePath = Config.getWorkPath() + "/webapps/logs/TR" + correlationBeanParams.getTestRun()
              + "/multiDC/correlation_alert_history.json";
          
          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. corrHistoryPath = " + corrHistoryFilePath);
          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. parseJSON(corrHistoryPath) = " + parseJSON(corrHistoryFilePath));
          
          JSONArray jsonArray = parseJSON(corrHistoryFilePath);

          Gson gson1 = new GsonBuilder().serializeNulls().create();
          // The newly appended entry is the last element of the multiDC history just written.
          String data = jsonArray.get(jsonArray.size() - 1).toString();
          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. CorrelationResultDTO.class = " + CorrelationResultDTO.class);
          
          
          
          CorrelationResultDTO correlationResObj = gson1.fromJson(data, CorrelationResultDTO.class);

          Log.debugLogAlways(className, "getPearsonValuesForGraphs", "", "", "Method Called. correlationResultDataDTO = " + correlationResObj);
          
          
          
          // Rebuilds the panels of webDashboardDataDTO from this entry, using the series still
          // held in panel 0.
          generateGraphDataForCorrelationForMultiDC(webDashboardDataDTO, correlationResObj, favJsonDTO, webDashboardClient);
        } else {// if alert data is not added
          // Error Log
          Log.errorLog(className, "getPearsonValuesForGraphs", "", "", "Error occur while adding data to file");
          // Also reached when createCorrelationResultDTOForMultiDC returned null or the Pearson
          // result was empty, because the append then returns false.
          webDashboardDataDTO.setErrorCode(101);
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getPearsonValuesForGraphs", "", "", "Exception - ", ex);
    }
    return webDashboardDataDTO;
  }

  /**
   * Regroups panel 0's series into one panel per graph: the baseline first, then each correlated
   * graph in entry order. For each panel it copies the data, stats, color and scale factor of the
   * first series whose group, graph and vector match. A panel with no matching series stays null
   * in the new array. The view-by label is derived from the old favorite's view-by.
   */
  private void generateGraphDataForCorrelationForMultiDC(WebDashboardDataDTO webDashboardDataDTO, CorrelationResultDTO correlationResultDTO, FavoriteJsonDTO favJsonDTO, WebDashboardClient webDashboardClient) {

    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "generateGraphDataForCorrelationForMultiDC", "", "", "Method Called.");

      FavoriteJsonDTO oldFavDTO = favJsonDTO;
      String viewBy = oldFavDTO.getViewBy();
      FavoriteJsonDTO newFavJsonDTO = new FavoriteJsonDTO();
      newFavJsonDTO.setViewBy("" + viewBy);

      newFavJsonDTO.setGraphTime(webDashboardDataDTO.getGraphTime());
      newFavJsonDTO.setGraphTimeLabel(webDashboardDataDTO.getGraphTimeLabel());
      int numPanels = correlationResultDTO.getCorrelatedGraphsDTO().size() + 1;

      newFavJsonDTO.setNumOfPanels(numPanels);
      newFavJsonDTO.setLayoutId(1);

      PanelJsonInfo[] arrPanelJsonInfo = new PanelJsonInfo[newFavJsonDTO.getNumOfPanels()];
      newFavJsonDTO.setPanelArr(arrPanelJsonInfo);

      // Captured before setPanelData replaces the panel array, so the original series stay
      // reachable during the copy.
      PanelGraphDataDTO[] arrPanelGraphData = webDashboardDataDTO.getPanelData()[0].getPanelGraphs();
      PanelGraphDataDTO baseGraphDTO = null;
      String tempGGV = "";
      WebDashboardPanelIDataDTO[] arrWebDashboardPanelIData = new WebDashboardPanelIDataDTO[newFavJsonDTO.getNumOfPanels()];
      webDashboardDataDTO.setPanelData(arrWebDashboardPanelIData);

      // Setting per panel graph data
      for (int panelNum = 0; panelNum < newFavJsonDTO.getNumOfPanels(); panelNum++) {

        PanelGraphDataDTO[] arrPanelGraphDTO = new PanelGraphDataDTO[1];

        if(panelNum == 0) {
          CorrelatedGraphDTO correlatedGraphDTO = correlationResultDTO.getCorrelationBaselineGraphDTO();
          String arrMainGGV[];
          String ggv;
          int groupId;
          short graphId;
          String vectorName;
          for (int i = 0; i < arrPanelGraphData.length; i++) {
            // The series id is split back into group, graph and vector to compare with the entry's
            // ids; for example, '10-3-Host1' gives group 10, graph 3 and vector 'Host1'.
            arrMainGGV = arrPanelGraphData[i].getGGV().split("-");
            groupId = Integer.parseInt(arrMainGGV[0]);
            graphId = (short) Integer.parseInt(arrMainGGV[1]);
            vectorName = arrMainGGV[2];

            Log.debugLogAlways(className, "generateGraphDataForCorrelationForMultiDC", "", "", "correlatedGraphDTO.getGroupId() = " + correlatedGraphDTO);
            
            
            // The first matching series wins, and break stops the search; the null check lets an
            // entry with no baseline leave panel 0 empty.
            if(correlatedGraphDTO != null && correlatedGraphDTO.getGroupId() == groupId && correlatedGraphDTO.getGraphId() == graphId && correlatedGraphDTO.getVectorName().equals(vectorName)) {

              String panelCaption = "" + correlatedGraphDTO.getGraphName() + " ( Baseline )";
              arrWebDashboardPanelIData[panelNum] = new WebDashboardPanelIDataDTO();
              arrWebDashboardPanelIData[panelNum].setChartType(0);
              arrWebDashboardPanelIData[panelNum].setPanelCaption(panelCaption);
              arrWebDashboardPanelIData[panelNum].setPanelNumber(panelNum);
              arrWebDashboardPanelIData[panelNum].setShowLegends(false);
              arrWebDashboardPanelIData[panelNum].setNumGraphs(1);
              arrWebDashboardPanelIData[panelNum].setPanelGraphs(arrPanelGraphDTO);
              arrPanelGraphDTO[0] = new PanelGraphDataDTO();
              arrPanelGraphDTO[0].setGraphData(arrPanelGraphData[i].getGraphData());
              arrPanelGraphDTO[0].setGraphName(arrPanelGraphData[i].getGraphName());
              arrPanelGraphDTO[0].setGGV(arrPanelGraphData[i].getGGV());
              arrPanelGraphDTO[0].setGraphColor(arrPanelGraphData[i].getGraphColor());
              arrPanelGraphDTO[0].setAvg(arrPanelGraphData[i].getAvg());
              arrPanelGraphDTO[0].setMin(arrPanelGraphData[i].getMin());
              arrPanelGraphDTO[0].setMax(arrPanelGraphData[i].getMax());
              arrPanelGraphDTO[0].setStdDev(arrPanelGraphData[i].getStdDev());
              arrPanelGraphDTO[0].setLastSample(arrPanelGraphData[i].getLastSample());
              arrPanelGraphDTO[0].setSampleCount(arrPanelGraphData[i].getSampleCount());
              arrPanelGraphDTO[0].setScaleFactor(arrPanelGraphData[i].getScaleFactor());
              break;
            }
          }
        } else {

          // Setting common values for panel JSON

          CorrelatedGraphDTO correlatedGraphDTO = correlationResultDTO.getCorrelatedGraphsDTO().get(panelNum - 1);
          String arrMainGGV[];
          String ggv;
          int groupId;
          short graphId;
          String vectorName;
          for (int i = 0; i < arrPanelGraphData.length; i++) {
            arrMainGGV = arrPanelGraphData[i].getGGV().split("-");
            groupId = Integer.parseInt(arrMainGGV[0]);
            graphId = (short) Integer.parseInt(arrMainGGV[1]);
            vectorName = arrMainGGV[2];
            // The same id match as for the baseline, against the correlated graph stored at
            // panelNum - 1.
            if(correlatedGraphDTO.getGroupId() == groupId && correlatedGraphDTO.getGraphId() == graphId && correlatedGraphDTO.getVectorName().equals(vectorName)) {

              String panelCaption = "" + correlatedGraphDTO.getGraphName() + "  ( " + correlatedGraphDTO.getCorrelatedValue() + "% ) ";
              arrWebDashboardPanelIData[panelNum] = new WebDashboardPanelIDataDTO();
              arrWebDashboardPanelIData[panelNum].setChartType(0);
              arrWebDashboardPanelIData[panelNum].setPanelCaption(panelCaption);
              arrWebDashboardPanelIData[panelNum].setPanelNumber(panelNum);
              arrWebDashboardPanelIData[panelNum].setShowLegends(false);
              arrWebDashboardPanelIData[panelNum].setNumGraphs(1);
              arrWebDashboardPanelIData[panelNum].setPanelGraphs(arrPanelGraphDTO);
              arrPanelGraphDTO[0] = new PanelGraphDataDTO();
              arrPanelGraphDTO[0].setGraphData(arrPanelGraphData[i].getGraphData());
              arrPanelGraphDTO[0].setGraphName(arrPanelGraphData[i].getGraphName());
              arrPanelGraphDTO[0].setGGV(arrPanelGraphData[i].getGGV());
              arrPanelGraphDTO[0].setGraphColor(arrPanelGraphData[i].getGraphColor());
              arrPanelGraphDTO[0].setAvg(arrPanelGraphData[i].getAvg());
              arrPanelGraphDTO[0].setMin(arrPanelGraphData[i].getMin());
              arrPanelGraphDTO[0].setMax(arrPanelGraphData[i].getMax());
              arrPanelGraphDTO[0].setStdDev(arrPanelGraphData[i].getStdDev());
              arrPanelGraphDTO[0].setLastSample(arrPanelGraphData[i].getLastSample());
              arrPanelGraphDTO[0].setSampleCount(arrPanelGraphData[i].getSampleCount());
              arrPanelGraphDTO[0].setScaleFactor(arrPanelGraphData[i].getScaleFactor());
              break;
            }
          }
        }

        // This block sits inside the panel loop, so it runs once per panel and sets the same
        // values each time.
        newFavJsonDTO.setPreset("Custom");
        webDashboardDataDTO.setDashboardLayoutData(JsonUtils.getDashobardLayout("3X3_GRAPHWIDGET", 1 + ""));
        webDashboardDataDTO.setLayoutId(1);
        newFavJsonDTO.setFavName("_PatternMatch");
        newFavJsonDTO.setLayoutId(1);
        newFavJsonDTO.setRuleType((byte) 0);
        newFavJsonDTO.setGlobalRuleInfo(null);
        newFavJsonDTO.setGraphTimeMode((byte) 0);

        String strViewBy = newFavJsonDTO.getViewBy();
        // Any view-by other than 'Auto' must be integer text after trimming, or parseInt throws
        // and the catch sets error code 102.
        if(!strViewBy.equals("Auto"))
          strViewBy = ViewByUtils.getTimeFormatForViewBy(Integer.parseInt(newFavJsonDTO.getViewBy().trim()));

        newFavJsonDTO.setStrResolution(CommonUtils.getViewByUnitsFromViewByValue(strViewBy));
        webDashboardDataDTO.setViewByLabel(strViewBy);

        // Debug Log
        if(ModuleDebugLevel.webDashboardLogs > 3)
          Log.debugLogAlways(className, "generateGraphDataForCorrelationForMultiDC", "", "", "favJsonDTO = " + newFavJsonDTO);
        webDashboardDataDTO.setFavoriteName("_PatternMatch");
      }

    } catch (Exception ex) {
      Log.stackTraceLog(className, "generateGraphDataForCorrelationForMultiDC", "", "", "Exception - ", ex);
      webDashboardDataDTO.setErrorCode(102);
    }
  }

  /**
   * Builds a history entry from the Pearson output. Times come from the request's millisecond
   * strings, the threshold is negated for inverse, the baseline is found among panel 0's series by
   * group, graph and vector, and each Pearson item becomes one correlated graph. If no series
   * matches the baseline, the entry has no baseline graph. Any parse failure returns null, which
   * addCorrelatedEventDataToJSON turns into false.
   */
  private CorrelationResultDTO createCorrelationResultDTOForMultiDC(ArrayList<CorrelationDataDTOForPearson> arrPearsonData, CorrelationBeanParam correlationBeanParams, WebDashboardDataDTO webDashboardDataDTO) {
    
    try {
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "createCorrelationResultDTOForMultiDC", "", "", "Method Called.");
      
      CorrelationResultDTO correlationResultDTO = new CorrelationResultDTO();

      correlationResultDTO.setTestRun(Integer.parseInt(correlationBeanParams.getTestRun()));
      String startTime = "", endTime = "";
      startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(correlationBeanParams.getStartTime()), "MM/dd/yy HH:mm:ss", null);
      endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(correlationBeanParams.getEndTime()), "MM/dd/yy HH:mm:ss", null);
      
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "createCorrelationResultDTOForMultiDC", "", "", "startTime = " + startTime + ", endTime = " + endTime);
      correlationResultDTO.setStartTime(startTime);
      correlationResultDTO.setEndTime(endTime);
      
      PanelGraphDataDTO[] arrPanelGraphData = webDashboardDataDTO.getPanelData()[0].getPanelGraphs();
      String[] arrGGV;
      int groupId;
      short graphId;
      String vectorName;
      // String.valueOf(0.8) gives '0.8'; with includeInverse it becomes '-0.8' and is stored as
      // -0.8.
      String thresholdVal = String.valueOf(correlationBeanParams.getThresholdVal());
      
      if(correlationBeanParams.isIncludeInverse())
        thresholdVal = "-" + thresholdVal;
      
      Log.debugLogAlways(className, "createCorrelationResultDTOForMultiDC", "", "", "thresholdVal = " + thresholdVal);

      correlationResultDTO.setThresholdValue(Double.parseDouble(thresholdVal));

      ArrayList<CorrelatedGraphDTO> correlatedGraphDTOList = new ArrayList<CorrelatedGraphDTO>();
      CorrelatedGraphDTO baseGraphDTO;

      for (int i = 0; i < arrPanelGraphData.length; i++) {
        arrGGV = arrPanelGraphData[i].getGGV().split("-");
        groupId = Integer.parseInt(arrGGV[0]);
        graphId = (short) Integer.parseInt(arrGGV[1]);
        vectorName = arrGGV[2];

        // The first series matching the baseline parameters names the baseline, and break ends the
        // search.
        if(correlationBeanParams.getBaselineGroupId() == groupId && correlationBeanParams.getBaselineGraphId() == graphId && correlationBeanParams.getBaselineVector().equals(vectorName)) {

          baseGraphDTO = new CorrelatedGraphDTO();
          baseGraphDTO.setGroupId(groupId);
          baseGraphDTO.setGraphId(graphId);
          baseGraphDTO.setVectorName(vectorName);
          baseGraphDTO.setGraphName(arrPanelGraphData[i].getGraphName());
          correlationResultDTO.setCorrelationBaselineGraphDTO(baseGraphDTO);
          break;
        }
      }
      CorrelatedGraphDTO correlatedGraphDTO;
      for (int i = 0; i < arrPearsonData.size(); i++) {
        arrGGV = arrPearsonData.get(i).getgGV().split("-");
        String graphName = arrPearsonData.get(i).getGraphName();
        correlatedGraphDTO = new CorrelatedGraphDTO();
        correlatedGraphDTO.setGraphName(graphName);
        correlatedGraphDTO.setGroupId(Integer.parseInt(arrGGV[0]));
        correlatedGraphDTO.setGraphId((short) Integer.parseInt(arrGGV[1]));
        correlatedGraphDTO.setVectorName(arrGGV[2]);
        // Each Pearson value must be integer text; for example, '85' gives 85, while '85.5' throws
        // and the method returns null.
        correlatedGraphDTO.setCorrelatedValue(Integer.parseInt(arrPearsonData.get(i).getPearsonValue()));
        correlatedGraphDTOList.add(correlatedGraphDTO);
      }

      correlationResultDTO.setCorrelatedGraphsDTO(correlatedGraphDTOList);
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "createCorrelationResultDTOForMultiDC", "", "", "correlationResultDTO = " + correlationResultDTO);
      return correlationResultDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createCorrelationResultDTOForMultiDC", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Copies the array, replacing each NaN with -1.23456789E08; an empty array gives an empty array.
   * A null input throws inside the try, and null is returned after the stack trace is printed.
   */
  public static double[] getArrDataForNanValues(double inputData[]) {
    
    try {
      double[] outputData = new double[inputData.length];
      for (int i = 0; i < inputData.length; i++) {
        if(!Double.isNaN(inputData[i])) {
          outputData[i] = inputData[i];
        } else {
          outputData[i] = -1.23456789E08;
        }
      }
      return outputData;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Runs one correlation over a time window given as start, separator, end, and returns the entry
   * without writing any history. Cumulative and times graphs are skipped (both flags true), and
   * calc-all-indices is off. An exception returns an empty CorrelationResultDTO, while a null from
   * createCorrelationResultDTO is returned as it is.
   */
  public CorrelationResultDTO getResultentDTOAfterPatternMatch(int testRun, GraphNames graphNames, String arrTS, String corrInfoSep, double thresholdVal, boolean includeInverse,
                                                               String userName, CorrelationInputsDTO correlationInfo, GraphUniqueKeyDTO baselineGraph) {
    try {
      // String.split treats corrInfoSep as a regular expression, so a separator such as '|' must
      // be escaped. For example, '1000,5000' with ',' gives ['1000', '5000'], and a string with no
      // separator leaves one part, so index 1 throws.
      String[] arrST_ET = arrTS.split(corrInfoSep);

      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getResultentDTOAfterPatternMatch", "", "", "correlationInfo = " + correlationInfo);
  
      CorrelationRequestDTO correlationRequestDTOObj =
          createCorrelationRequestDTOObj(correlationInfo, testRun, graphNames, arrST_ET[0], arrST_ET[1], false, thresholdVal, includeInverse, true, true, userName, false);
  
      // An empty connection key is passed, since this path has no dashboard client.
      TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "");
  
      // Debug Log
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getResultentDTOAfterPatternMatch", "", "", "correlationRequestDTOObj = " + correlationRequestDTOObj + ", testRunData = " + testRunDataObj);
  
      // Computes the Pearson correlation for the requested graphs.
      generatePearson(correlationRequestDTOObj, testRunDataObj, graphNames);
  
      // The result is built from hmCorrelatedGraphs, so entries added to the map by earlier calls
      // on this instance are included as well.
      return createCorrelationResultDTO(hmCorrelatedGraphs, correlationRequestDTOObj.getTestRun() + "", correlationRequestDTOObj.getStartTime(), correlationRequestDTOObj.getEndTime(),
                                        graphNames, baselineGraph, thresholdVal + "", includeInverse);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getResultentDTOAfterPatternMatch", "", "", "Exception", ex);
      return new CorrelationResultDTO();
    }
  }
}
