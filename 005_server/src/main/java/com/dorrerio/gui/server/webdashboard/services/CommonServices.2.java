package com.dorrerio.gui.server.webdashboard.services;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ColorUpdateStatusDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.GenerateShowGraphDataHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.ExportDataUtils;
import com.dorrerio.webdashboard.color.dto.WDColorManagementDTO;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

/*
 * REST resource for common web dashboard services: graph highlighting, colour
 * changes, lower panel and overlay downloads, graph data checks,
 * endpoint/build-version status and colour rule management.
 */
@Path("/commons")
public class CommonServices {
  /**
   * This is injected per request and is read only by getEnableDisableLinkForEBVndEP to get the
   * query parameters.
   */
  @Context
  private UriInfo context;


  /**
   * To highlight graph
   *
   * @param params
   * @return WebDashboardStatusDTO
   */
  @Path("/highlightGraph")
  @GET
  @Produces("application/json")
  @Compress
  public WebDashboardStatusDTO highlightGraph(@BeanParam WebDashboardPanelParams params) {
    WebDashboardStatusDTO webDashboardStatusDTO = null;
    try {

      /********************************************************************
       *Validate webDashboardPanelParamsObj object
       ********************************************************************/
      if (params == null) {
        Log.errorLog("CommonServices", "highlightGraph", "", "",
            "Error in Getting Query Paramaters for Web Dashboard.");
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        // Missing params give 111, a null handler result gives 102, an exception gives 103, and
        // any returned DTO is stamped with 152.
        webDashboardStatusDTO.setErrorCode(111);
        return webDashboardStatusDTO;
      }
      String testRun = params.getTestRun();
      // The test run is resolved through getTestRun with the client connection key before the
      // handler sees params.
      params.setTestRun(getTestRun(testRun, params.getClient_connection_key()));

      /********************************************************************
       *create server specific object and 
       *process highlight graph command 
       ********************************************************************/
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      webDashboardStatusDTO = webDashboardDataRequestHandler.updateHighlightGraphInFavorite(params);

      // The status DTO is logged only above debug level 1.
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways("CommonServices", "highlightGraph", "", "",
            "webDashboardStatusDTO = " + webDashboardStatusDTO);
      }

      if (webDashboardStatusDTO == null) {
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        webDashboardStatusDTO.setErrorCode(102);
        return webDashboardStatusDTO;
      }
      webDashboardStatusDTO.setErrorCode(152);
      return webDashboardStatusDTO;
    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "highlightGraph", "", "", "Exception - ",
          e);
      webDashboardStatusDTO = new WebDashboardStatusDTO();
      webDashboardStatusDTO.setErrorCode(103);
      return webDashboardStatusDTO;
    }
  }


  /**
   * To change graph color
   *
   * @param params
   * @return ColorUpdateStatusDTO
   */
  @Path("/changeGraphColor")
  @GET
  @Produces("application/json")
  @Compress
  public ColorUpdateStatusDTO changeGraphColor(@BeanParam WebDashboardPanelParams params) {
    ColorUpdateStatusDTO colorUpdateStatusDTO = null;
    try {

      /********************************************************************
       *Validate webDashboardPanelParamsObj object
       ********************************************************************/
      if (params == null) {
        Log.errorLog("CommonServices", "isColorUpdatedInFavorite", "", "",
            "Error in Getting Query Paramaters for Web Dashboard.");
        colorUpdateStatusDTO = new ColorUpdateStatusDTO();
        colorUpdateStatusDTO.setErrorCode(111);
        return colorUpdateStatusDTO;
      }
      String testRun = params.getTestRun();
      params.setTestRun(getTestRun(testRun, params.getClient_connection_key()));

      /********************************************************************
       *create server specific object and 
       *process change color in metric command 
       ********************************************************************/
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      colorUpdateStatusDTO = webDashboardDataRequestHandler.isColorUpdatedInFavorite(params);

      // The colour status is logged only above debug level 3.
      if (ModuleDebugLevel.webDashboardLogs > 3) {
        Log.debugLogAlways("CommonServices", "isColorUpdatedInFavorite", "", "",
            "colorUpdateStatusDTO = " + colorUpdateStatusDTO);
      }

      // When the handler returns null, a fresh DTO carrying only the error code is sent back.
      if (colorUpdateStatusDTO == null) {
        colorUpdateStatusDTO = new ColorUpdateStatusDTO();
        colorUpdateStatusDTO.setErrorCode(102);
        return colorUpdateStatusDTO;
      }
      colorUpdateStatusDTO.setErrorCode(152);
      return colorUpdateStatusDTO;
    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "isColorUpdatedInFavorite", "", "",
          "Exception - ", e);
      colorUpdateStatusDTO = new ColorUpdateStatusDTO();
      colorUpdateStatusDTO.setErrorCode(103);
      return colorUpdateStatusDTO;
    }
  }

  /**
   * Retrieves representation of an instance of CommonServices
   *
   * @return an instance of java.lang.String
   */
  @GET
  @Produces("text/html")
  public String getHTML() {
    // This plain HTML reply only shows that the resource responds.
    return "<h1> REST In Action.</h1>";
  }

  /**
   * PUT method for updating or creating an instance of CommonServices
   *
   * @param content representation for the resource
   */
  @PUT
  @Consumes("application/xml")
  public void putXml(String content) {
  }

  @POST
  @Path("/downloadLowerPanelDataForMultiDC")
  @Compress
  @Produces("application/json")
  public String downloadFile(String Data) {
    try {
      String status = "";
      status = new ExportDataUtils().downloadLowerPanelDataForMultiDC(Data);
      // On success the status is returned as a quoted string, and on failure as the unquoted
      // boolean false. Clients must handle both types.
      return "{\"status\":\"" + status + "\"}";
    } catch (Exception e) {
      e.printStackTrace();
      return "{\"status\":false}";
    }
  }



  /**
   * To download filtered data of lower panel.
   *
   * @param params
   * @return WebDashboardStatusDTO
   */
  @Path("/downloadLowerPanelData")
  @GET
  @Compress
  @Produces("application/json")
  public WebDashboardStatusDTO downloadLowerPanelData(@BeanParam WebDashboardPanelParams params) {
    WebDashboardStatusDTO webDashboardStatusDTO = null;
    try {

      /********************************************************************
       *Validate webDashboardPanelParamsObj object
       ********************************************************************/
      if (params == null) {
        Log.errorLog("CommonServices", "downloadLowerPanelData", "", "",
            "Error in Getting Query Paramaters for Web Dashboard.");
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        webDashboardStatusDTO.setErrorCode(111);
        return webDashboardStatusDTO;
      }

      /********************************************************************
       *create server specific object and 
       *process to download lower panel data
       ********************************************************************/
      String testRun = params.getTestRun();
      // The test run must be resolved before either export path reads params.
      params.setTestRun(getTestRun(testRun, params.getClient_connection_key()));

      boolean requestFrmShowGrpData = params.isRequestFrmShowGrpData();
      // For Show Graph Data, the rows are generated on the server and then exported. Otherwise the
      // lower panel export builds its own data from params.
      if (requestFrmShowGrpData) {
        String strArr[][] = new GenerateShowGraphDataHandler().getDataForDownLoad(params);
        webDashboardStatusDTO = new ExportDataUtils().downloadFileForShowGrpData(strArr, params);
      } else {
        webDashboardStatusDTO = new ExportDataUtils().downloadLowerPanelData(params);
      }

      if (webDashboardStatusDTO == null) {
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        webDashboardStatusDTO.setErrorCode(102);
        return webDashboardStatusDTO;
      }
      webDashboardStatusDTO.setErrorCode(152);
      return webDashboardStatusDTO;

    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "downloadLowerPanelData", "", "",
          "Exception - ", e);
      webDashboardStatusDTO = new WebDashboardStatusDTO();
      webDashboardStatusDTO.setErrorCode(103);
      return webDashboardStatusDTO;
    }
  }

  /**
   * To download filtered data of derived Show Graph Data
   *
   * @param params
   * @return WebDashboardStatusDTO
   */
  @Path("/downloadMultidcShowGraphData")
  @POST
  @Compress
  @Produces("application/json")
  public WebDashboardStatusDTO downloadMultidcDerivedShowGraphData(String[][] strArr, @BeanParam WebDashboardPanelParams params) {
    WebDashboardStatusDTO webDashboardStatusDTO = null;
    try {

      /********************************************************************
       *Validate webDashboardPanelParamsObj object
       ********************************************************************/
      if (params == null) {
        Log.errorLog("CommonServices", "downloadMultidcShowGraphData", "", "",
            "Error in Getting Query Paramaters for Web Dashboard.");
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        webDashboardStatusDTO.setErrorCode(111);
        return webDashboardStatusDTO;
      }

      /********************************************************************
       *create server specific object and 
       *process to download show grp data
       ********************************************************************/
      String testRun = params.getTestRun();
      // The test run must be resolved before the export reads params.
      params.setTestRun(getTestRun(testRun, params.getClient_connection_key()));

      // strArr is taken from the request body and exported as given.
      boolean requestFrmShowGrpData = params.isRequestFrmShowGrpData();
      // Without the Show Graph Data flag nothing is exported, so the DTO stays null and error code
      // 102 is returned.
      if (requestFrmShowGrpData) {
        webDashboardStatusDTO = new ExportDataUtils().downloadFileForShowGrpData(strArr, params);
      }

      if (webDashboardStatusDTO == null) {
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        webDashboardStatusDTO.setErrorCode(102);
        return webDashboardStatusDTO;
      }
      webDashboardStatusDTO.setErrorCode(152);
      return webDashboardStatusDTO;

    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "downloadMultidcShowGraphData", "", "",
          "Exception - ", e);
      webDashboardStatusDTO = new WebDashboardStatusDTO();
      webDashboardStatusDTO.setErrorCode(103);
      return webDashboardStatusDTO;
    }
  }


  /**
   * To download alert data of the overlay.
   *
   * @param testRun
   * @param json
   * @return WebDashboardStatusDTO
   */
  @Path("/downloadOverlayData")
  @POST
  @Compress
  @Produces("application/json")

  public WebDashboardStatusDTO downloadOverlayData(@QueryParam("testRun") String testRun, String json) {

    try {
      JSONObject dataJSON = new JSONObject();
      JSONParser parser = new JSONParser();
      JSONObject jsonObj = (JSONObject) parser.parse(json);
      // Each of these keys must be present. A missing key throws, and this method then returns
      // null instead of a status DTO.
      String data = jsonObj.get("data").toString();
      String fileFormat = jsonObj.get("fileFormat").toString();
      String productName = jsonObj.get("productName").toString();
      String matricName = jsonObj.get("matricName").toString();
      String timePeriod = jsonObj.get("timePeriod").toString();
      // The combined label replaces matricName only when both the metric name and the time period
      // are non-empty. If only the metric is given, the raw name is kept.
      if (!matricName.equals("") && !timePeriod.equals("")) {
        matricName = "Metric Name : " + matricName + "  " + "Time Period : " + timePeriod;
      }
      String flag = "false";
      String reportTitle = productName + " - " + "Test Run" + " - " + testRun;
      String reportName = "";
      // The product name is matched ignoring case. Any other product keeps its own name as the
      // title prefix and gets the default report name.
      if (productName.equalsIgnoreCase("Netdiagnostics")) {
        reportName = "NetDiagnostics_Session";
        reportTitle = "NetDiagnostics-Session" + " - " + testRun;
      } else
        reportName = "Netstorm_TestRuns";

      // "data" is parsed a second time here. It must hold JSON array text, whether it arrived as a
      // string or as an array.
      JSONArray array = (JSONArray) parser.parse(data);
      String strRet[][] = null;
      // Row 0 is the header, so n alerts produce n + 1 rows. The metric name column exists only
      // when no single metric is given, because otherwise the metric is shown in the title text.
      if (matricName.equals("")) {
        strRet = new String[array.size() + 1][6];
        strRet[0][0] = "Severity";
        strRet[0][1] = "Alert Message";
        strRet[0][2] = "Alert Value";
        strRet[0][3] = "Alert Type";
        strRet[0][4] = "Alert Time";
        strRet[0][5] = "Matric Name";
      } else {
        strRet = new String[array.size() + 1][5];
        strRet[0][0] = "Severity";
        strRet[0][1] = "Alert Message";
        strRet[0][2] = "Alert Value";
        strRet[0][3] = "Alert Type";
        strRet[0][4] = "Alert Time";
      }
      for (int i = 0; i < array.size(); i++) {
        JSONObject jsonObjValues = (JSONObject) array.get(i);
        // Each row must use the same column layout as the header chosen above.
        if (matricName.equals("")) {
          strRet[i + 1][0] = jsonObjValues.get("severity").toString();
          strRet[i + 1][1] = jsonObjValues.get("alertMsg").toString();
          strRet[i + 1][2] = jsonObjValues.get("alertValue").toString();
          strRet[i + 1][3] = jsonObjValues.get("alertType").toString();
          strRet[i + 1][4] = jsonObjValues.get("alertTime").toString();
          strRet[i + 1][5] = jsonObjValues.get("matriceName").toString();

        } else {
          strRet[i + 1][0] = jsonObjValues.get("severity").toString();
          strRet[i + 1][1] = jsonObjValues.get("alertMsg").toString();
          strRet[i + 1][2] = jsonObjValues.get("alertValue").toString();
          strRet[i + 1][3] = jsonObjValues.get("alertType").toString();
          strRet[i + 1][4] = jsonObjValues.get("alertTime").toString();
        }
      }
      WebDashboardStatusDTO webDashboardStatusDTO = new WebDashboardStatusDTO();
      // ExportDataUtils fills the DTO passed in. reportName is passed twice.
      new ExportDataUtils().downloadFileForOverlay(fileFormat, strRet, reportName, reportTitle, reportName,
          webDashboardStatusDTO, matricName);
      if (webDashboardStatusDTO == null) {
        webDashboardStatusDTO = new WebDashboardStatusDTO();
        webDashboardStatusDTO.setErrorCode(102);
        return webDashboardStatusDTO;
      }
      webDashboardStatusDTO.setErrorCode(152);
      return webDashboardStatusDTO;

    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "downloadOverlayData", "", "",
          "Exception - ", e);
      return null;
    }

  }



  /**
   * Reports the cached packet values of one graph within the given time range.
   *
   * @param input
   * @return JSON string with the samples or an error
   */
  @Path("/checkGraphData")
  @POST
  @Compress
  @Produces("application/json")
  public String checkGraphData(String input) {

    JsonObject finalOutput = new JsonObject();
    JsonObject temp = new JsonObject();

    try {

      // The JSON body must be an object. Other JSON makes getAsJsonObject throw, which is reported
      // through the catch below.
      if (input == null) {
        finalOutput.addProperty("ERROR", "Inputs are not valid. Please provide inputs in valid JSON Format.");
        return finalOutput.toString();
      }

      JsonParser parser = new JsonParser();
      JsonObject inputJson = parser.parse(input).getAsJsonObject();
      if (inputJson == null) {
        finalOutput.addProperty("ERROR", "Inputs not available. Please provide proper inputs.");
        return finalOutput.toString();
      }

      Log.debugLogAlways("CommonServices", "checkGraphData", "", "",
          "Inputs = " + inputJson.toString() + ", data = " + input);

      // A missing key makes get() return null, and the resulting exception is reported as the
      // generic error. graphId must fit in a short and groupId and testRun in an int.
      String inStartTime = inputJson.get("startTime").getAsString();
      String inEndTime = inputJson.get("endTime").getAsString();
      int testRun = inputJson.get("testRun").getAsInt();

      int groupId = inputJson.get("groupId").getAsInt();
      short graphId = inputJson.get("graphId").getAsShort();
      String vectorName = inputJson.get("vectorName").getAsString();

      GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);

      // Both bounds must match "MM/dd/yyyy HH:mm:ss" exactly, with null passed as the third
      // argument. Any failure thrown here is caught below and reported as the generic exception
      // error.
      long startTimeMillis = ExecutionDateTime.convertFormattedDateToMilliscond(inStartTime, "MM/dd/yyyy HH:mm:ss", null);
      long endTimeMillis = ExecutionDateTime.convertFormattedDateToMilliscond(inEndTime, "MM/dd/yyyy HH:mm:ss", null);

      // Only test runs known to this server's listener can be checked. Any other test run returns
      // an error.
      TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "Check_Graph_Data");
      if (testRunDataObj == null) {
        finalOutput.addProperty("ERROR", "TestRun " + testRun + " is not running in current machine.");
        return finalOutput.toString();
      }

      TestRunPacketCache testRunPacketCacheObj = testRunDataObj.getTestRunPacketCacheObj();
      ArrayList packets = testRunPacketCacheObj.getPacketsOfSpecifiedRange(startTimeMillis, endTimeMillis);
      // Both a null result and an empty result are treated as having no data in range.
      if (packets == null || packets.size() == 0) {
        finalOutput.addProperty("ERROR", "Packets not available within time range in cache.");
        return finalOutput.toString();
      }

      // These summary fields are written before the samples, so they appear even when every packet
      // fails its lookup.
      finalOutput.addProperty("Total_Packets", packets.size());
      finalOutput.addProperty("startTime", startTimeMillis);
      finalOutput.addProperty("endTime", endTimeMillis);
      finalOutput.addProperty("Cache_INFO", testRunPacketCacheObj.getCachePacketInfo());

      pac1.Bean.data d = null;
      String partition = "";
      String version = "";
      String prevPartitionVersionStr = "";
      GraphNames graphNamesObj = null;
      GraphStats graphStatsObj = new GraphStats();
      JsonArray ja = new JsonArray();

      for (int i = 0; i < packets.size(); i++) {
        JsonObject tmp = new JsonObject();
        d = (pac1.Bean.data) packets.get(i);

        // The "#" pattern prints the partition number with no fraction digits and no grouping, so
        // 123456.0 becomes "123456". It rounds half-even, so 2.5 becomes "2".
        partition = new DecimalFormat("#").format(d.getPartitionFileName());
        version = d.getPartitionFileVersion() + "";
        String partitionVersionStr;
        // A zero version is always written as "partition:0", however the version itself prints.
        // For example, partition "123456" with version 3 gives "123456:3".
        if (d.getPartitionFileVersion() == 0) {
          partitionVersionStr = partition + ":0";
        } else {
          partitionVersionStr = partition + ":" + version;
        }

        // A new lookup is done when no GraphNames is held yet or when the partition:version key
        // differs from prevPartitionVersionStr.
        if (graphNamesObj == null || !partitionVersionStr.trim().equals(prevPartitionVersionStr)) {
          graphNamesObj = testRunPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(partition, version);
          if (graphNamesObj == null) {
            // A packet whose GraphNames is missing gets its own error key and no entry in Samples.
            // graphNamesObj stays null, so the next packet looks it up again.
            finalOutput.addProperty("Packet_" + (i + 1) + "_ERROR", "GraphNames Object not found in cache.");
            continue;
          }
          // The data index, formula and data type must be stored on the key before getGraphStats
          // reads it. They come from the GraphNames of this packet's partition and version, so a
          // packet from another partition or version needs a new lookup.
          graphUniqueKeyDTO.setGraphDataIndex(graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO),
              graphNamesObj.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()),
              graphNamesObj.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
        }

        // graphStatsObj is reused for every packet and filled in place, so read its values before
        // the next iteration.
        d.getGraphStats(graphUniqueKeyDTO, graphStatsObj);
        tmp.addProperty("PacketNumber", i + 1);
        // The absolute timestamp is cast to long before formatting.
        tmp.addProperty("PacketTime", ExecutionDateTime.getDateInFormattedString((long) d.getAbsTimeStamp()));
        tmp.addProperty("graphValue", graphStatsObj.getGraphValue());
        tmp.addProperty("Min", graphStatsObj.getMinData());
        tmp.addProperty("Max", graphStatsObj.getMaxData());
        tmp.addProperty("count", graphStatsObj.getCount());
        tmp.addProperty("sumSquare", graphStatsObj.getSumSquare());

        tmp.addProperty("Partition", partition);
        tmp.addProperty("GDFVersion", version);
        tmp.addProperty("GDF_NUM_GRAPHS", graphNamesObj.getTotalNumOfGraphs());
        tmp.addProperty("GDF_NUM_GROUPS", graphNamesObj.getTotalNumOfGraphs());
        tmp.addProperty("GDF_DATA_PKT_LENGTH", graphNamesObj.getSizeOfMsgData());
        tmp.addProperty("GRAPH_DATA_INDEX", graphUniqueKeyDTO.getGraphDataIndex());
        tmp.addProperty("GRAPH_FORMULA", graphUniqueKeyDTO.getGraphFormula());
        tmp.addProperty("GRAPH_DATA_TYPE", graphUniqueKeyDTO.getGraphDataType());
        ja.add(tmp);
      }

      finalOutput.add("Samples", ja);

    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "checkGraphData", "", "",
          "Exception - ", e);
      finalOutput.addProperty("ERROR", "Exception in Getting Graph data. Please check error log.");
    }

    return finalOutput.toString();
  }
  
  
  /**
   * Reports whether the environment build version and end point links are
   * enabled and whether their files exist for the test run.
   *
   * @return JSON string, or null on error
   */
  @Path("/getEnableDisableLinkForEBVndEP")
  @GET
  @Produces("application/json")
  public String getEnableDisableLinkForEBVndEP() {
    if (ModuleDebugLevel.webDashboardLogs > 0){
      Log.debugLogAlways("CommonServices", "getEnableDisableLinkForEBVndEP", "" , "", " Method Called.");
    }
    try {
      MultivaluedMap<String, String> params = context.getQueryParameters();
      String testRun = params.getFirst("testRun");
      // The config file is reloaded on every call, so changes take effect without a restart.
      DashboardConfigProperties.loadConfigFile();
      // Both keys default to "0". A non-numeric value, or one outside -128..127, throws and makes
      // the method return null.
      byte lEnvironmentBuildVersionStatus = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("ENVIRONMENT_BUILD_VERSION", "0"));
      byte lEndPointStatus= Byte.parseByte(DashboardConfigProperties.getKeyWordValue("END_POINTS", "0"));
      JsonObject jsonObject = new JsonObject();
      // The folder is built from the raw testRun query value. A missing testRun yields "TRnull",
      // and both flags come out false.
      String lFilePathFolder = Config.getWorkPath() + "/webapps/logs/TR"+testRun+"/CurrentEndPointNBuildVersion";
      File environmentBuildVersionFile = new File(lFilePathFolder+"/CurrentBuildVersion.html"); 
      File endPointFile = new File(lFilePathFolder+"/CurrentEndPoint.html"); 
      jsonObject.addProperty("environmentBuildVersion", lEnvironmentBuildVersionStatus);
      jsonObject.addProperty("endPoints", lEndPointStatus);
      jsonObject.addProperty("EBVexists", environmentBuildVersionFile.exists());
      jsonObject.addProperty("EPexists", endPointFile.exists());
      return jsonObject.toString(); 
    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "getEnableDisableLinkForEBVndEP", "" , "", "Exception =" , e);
    }
    return null;
  }


  /**
   * Accepting all request for color change functionality.  
   * @param wdColorManagementDTO
   * @return
   */
  @Path("/colorManagement")
  @Produces("application/json")
  @Consumes("application/json")
  @POST
  public HashMap<String, String> processColorRuleRequest(WDColorManagementDTO wdColorManagementDTO) {
    HashMap<String, String> hmResponseJSonObj = null;    
    try {
      WebDashboard webDashboardObj = DashboardServerStartup.webDashboard;
      // A missing client for the given connection key throws, and the method then returns null.
      WebDashboardClient wdClient = webDashboardObj.getWebDBClientUtilsObj().getDashboardClient(wdColorManagementDTO.getClientConnectionKey());
      
      // The ColorManager is created lazily and stored on the client, so later requests reuse its
      // state.
      ColorManager colorManager = wdClient.getColorManager();
      if (colorManager == null) {
        colorManager = new ColorManager();
        wdClient.setColorManager(colorManager);
      }
      // The integer test run is passed through getTestRun as text and parsed back. A non-numeric
      // result throws and leads to a null response.
      String testRun = getTestRun(wdColorManagementDTO.getTestRun() + "", wdColorManagementDTO.getClientConnectionKey());
      wdColorManagementDTO.setTestRun(Integer.parseInt(testRun));
      
      
      if(wdColorManagementDTO.isChangeThemeReq()){
        colorManager.setHexColorList(webDashboardObj.webDashboardConfig.getWdColor(), wdColorManagementDTO.getTheme());
      }
      
      FavoriteJsonDTO favoriteJsonDTO = wdClient.getFavoriteJsonDTO();
      // The colour rules are replaced only for colour management requests. Theme requests leave
      // the favourite's rules as they are.
      if(wdColorManagementDTO.isColorMgmtReq()){
        /*Update color rule*/
        favoriteJsonDTO.setColorRules(wdColorManagementDTO.getColorRules());  
      }
      
      // The order matters. Clearing the picker history, rebuilding the list from the current theme
      // and restarting the index at 0 make recolouring assign colours from the start of the list.
      colorManager.getHmColorPicker().clear(); //clear color history in any case
      colorManager.setHexColorList(webDashboardObj.webDashboardConfig.getWdColor(), colorManager.getCurrentTheme()); //set theme
      colorManager.setColorIndex(0);
      hmResponseJSonObj = colorManager.changeMetricsColorInFavorite(favoriteJsonDTO , wdColorManagementDTO.isChangeThemeReq());

    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "processColorRuleRequest", "" , "", "Exception :-", e);
    }
    
    // The result is null if any step above threw.
    return hmResponseJSonObj;
  }

}
