/*
 * Serves a REST resource under /initDashboard that stores and returns per-client favorite (panel
 * layout) data and builds the initial dashboard payload. Most endpoints read their inputs from
 * query parameters and resolve a test run number. They make sure the shared
 * DashboardServerStartup.webDashboard exists and find a WebDashboardClient by
 * client_connection_key; that client keeps the current FavoriteJsonDTO in memory, which the POST
 * endpoints replace or edit and the GET endpoints return. When enableCmpTool decodes to a value
 * above zero, request or response JSON uses a compressed form built by CavEncryptingEngine, with a
 * key set under "header" and the body under "d". Failures are caught and logged, and the endpoints
 * then fall back to an empty DTO, {"status":false} or null.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardInitDTO;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CavEncryptingEngine;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.dao.FavoriteJsonData;
import com.dorrerio.webdashboard.favorite.dao.LoginFavorite;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;

/**
 * Besides the injected context, the instance keeps parse and compression state in fields that
 * several methods share, so a call to generateCompressedJSONObject must be followed directly by
 * the read of outObj.
 */
@Path("/initDashboard")
public class InitWebDashboard {

  /**
   * Injected by JAX-RS with the request URI; every endpoint takes its inputs from its query
   * parameters instead of from method parameters.
   */
  @Context
  private UriInfo context;
  private static String className = "InitWebDashboard";

  JsonObject inObj = null; // json in which we pass input data
  /**
   * generateCompressedJSONObject puts its result here, and callers read it right after that call;
   * if parsing fails before the reset, the field keeps its earlier value.
   */
  JsonObject outObj = null;// json in which we get our output data in key value
  JsonParser parseObj = new JsonParser();
  /**
   * Carries keyMap and minifiedKeySet between calls: setFavDTOFromMultiDC sets minifiedKeySet from
   * the request header before uncompressing, and generateCompressedJSONObject resets keyMap before
   * compressing.
   */
  CavEncryptingEngine ceO = new CavEncryptingEngine();

  /**
   * Resolves the test run for a client: with no connection key the input string is returned
   * unchanged, and with a key any value of zero or less is replaced by that client's primary test
   * run. For example "-1" with a key whose client has primary run 1234 gives "1234", while "5678"
   * stays "5678".
   */
  private String getTestRun(String orignialTestRun, String clientConnectionKey) {
    try {
      // Parsing comes before the key check, so non-numeric input reaches the catch even in the
      // single-DC case and is returned unchanged.
      int testRun = Integer.parseInt(orignialTestRun);
      if (clientConnectionKey == null || clientConnectionKey.isEmpty()) { // Single DC
        return orignialTestRun;
      }

      // A client is found here only if one is already registered under the key; otherwise the
      // non-positive number is returned as is.
      if (testRun <= 0) {
        WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
        if (webDashboardClient != null) {
          testRun = webDashboardClient.getPrimaryTestRun();
        }
      }

      return testRun + "";
    } catch (Exception e) {
      // On failure the original text is returned, so the caller's own parse decides whether the
      // request goes on.
      Log.stackTraceLog(className, "getTestRun", "", "", "Exception - ", e);
      return orignialTestRun + "";
    }
  }

  /**
   * Returns a fixed string whatever the request holds, so it only shows that the resource can be
   * reached.
   */
  @GET
  @Path("/dummyTrialService")
  @Produces("application/json")
  public String dummyMethodResponse() {

    return "{Req: Successfully recieved}";

  }

  /**
   * With a favName, loads that favorite from storage through FavoriteJsonData; without one,
   * returns the favorite held in memory by the client. A missing client, a null loaded favorite or
   * any exception yields a serialized empty FavoriteJsonDTO.
   */
  @GET
  @Compress
  @Path("/getFavJSONDTOFromMultiDC")
  @Produces("application/json")
  public String getFavJSONDTOFromMultiDC() {
    try {
      String clientConnectionKey = context.getQueryParameters().getFirst("client_connection_key");
      String favName = context.getQueryParameters().getFirst("favName");
      String favRelPath = context.getQueryParameters().getFirst("favRelPath");
      String testRun = context.getQueryParameters().getFirst("testRun");
      String sessionNumber = context.getQueryParameters().getFirst("sessionNumber");

      Log.debugLogAlways(className, "getFavJSONDTOFromMultiDC", "", "", "testRunNumber = " + testRun + ", sessionNumber = " + sessionNumber);

      int testRunNumber = -1;
      boolean hasSessionNumber = false;

      // sessionNumber wins over testRun: sessionNumber=42 with testRun=7 gives 42, testRun=7 alone
      // gives 7, and neither gives -1.
      if (sessionNumber != null && !sessionNumber.isEmpty()) {
        testRunNumber = Integer.parseInt(sessionNumber);
        hasSessionNumber = true;
      } else if (testRun != null) {
        testRunNumber = Integer.parseInt(testRun);
      }

      Log.debugLogAlways(className, " getFavJSONDTOFromMultiDC ", "", "", "client_connection_key - " + clientConnectionKey +
          " , favorite Name = " + favName + " , favRelPath = " + favRelPath + " , testRun = " + testRunNumber);

      // Creates the shared dashboard on demand so the client lookup below has an object to work
      // with; every endpoint that looks up a client does this except getInitDashboardJSON.
      if (DashboardServerStartup.webDashboard == null) {
        Log.errorLog(className, "getFavJSONDTOFromMultiDC", "", "", "Web Dashboard not enabled. Temporary Enabling.");
        DashboardServerStartup.webDashboard = new WebDashboard(DashboardServerStartup.nsListener);
      }

      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      // Registers a client for the key before the lookup, so a first request from a new key can
      // still find one; a null result is handled just below.
      webDashboard.getWebDBClientUtilsObj().checkAndAddDashboardClient(clientConnectionKey);
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if (webDashboardClient == null) {
        Log.debugLogAlways(className, " getFavJSONDTOFromMultiDC ", "", "", "Getting webDashboardClient as null.....");
        return (JSONUtils.convertTOJSONString(new FavoriteJsonDTO()));
      }

      // An empty or absent name means the favorite this client already holds in memory is wanted.
      if (favName != null && !favName.equals("")) {
        FavoriteJsonDTO favoriteJsonDTO = new FavoriteJsonData(testRunNumber, favRelPath, favName, (byte) ModuleDebugLevel.webDashboardLogs, true, true, false).getFavoriteJsonDTOObj();
        if (favoriteJsonDTO == null) {
          Log.errorLog(className, " getFavJSONDTOFromMultiDC ", "", "", "Getting favorite as null.....");
          return (JSONUtils.convertTOJSONString(new FavoriteJsonDTO()));
        }

        return JSONUtils.convertTOJSONString(favoriteJsonDTO);
      } else {
        Log.debugLogAlways(className, " getFavJSONDTOFromMultiDC ", "", "", "Got the favorite object from memory.........");
        return JSONUtils.convertTOJSONString(webDashboardClient.getFavoriteJsonDTO());
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getFavJSONDTOFromMultiDC", "", "", "Exception", e);
    }

    return (JSONUtils.convertTOJSONString(new FavoriteJsonDTO()));
  }

  /**
   * Overwrites one panel of the client's stored favorite with a derived-graph panel sent by the
   * client. The body is a JSON string literal that holds JSON text, so it is parsed twice. The
   * client is not registered here, so it must already exist from an earlier call. A bad panelIndex
   * or a missing field throws and yields {"status":false}.
   */
  @POST
  @Path("/setFavDTOFromMultiDCForDerivedGraph")
  @Produces("application/json")
  public String setFavDTOFromMultiDcForDerivedGraph(String data) {
    WebDashboardClient webDashboardClient;
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2) {
        Log.debugLogAlways(className, "setFavDTOFromMultiDCForDerivedGraph", "", "", " Method Called. data = " + data);
      }
      // The first parse yields a JSON string primitive, and getAsString unwraps it to the inner
      // JSON text, which is then parsed as an object.
      String dataNew = new JsonParser().parse(data.trim()).getAsString();
      dataNew = dataNew.trim();
 
      JsonObject derivedPanelJsonObject = new JsonParser().parse(dataNew).getAsJsonObject();
      derivedPanelJsonObject = derivedPanelJsonObject.get("FavoriteJsonDTO").getAsJsonObject();
      
      if (derivedPanelJsonObject == null) {
        Log.debugLogAlways(className, "setFavDTOFromMultiDCForDerivedGraph", "", "", " originalPanelJsonInfo is null in multidc case while creating derived graph");
      }

      String clientConnectionKey = context.getQueryParameters().getFirst("client_connection_key");
      if (DashboardServerStartup.webDashboard == null) {
        Log.errorLog(className, "setFavDTOFromMultiDC", "", "", "Web Dashboard not enabled. Temporary Enabling.");
        DashboardServerStartup.webDashboard = new WebDashboard(DashboardServerStartup.nsListener);
      }
      webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if (webDashboardClient == null) {
        Log.errorLog(className, "setFavDTOFromMultiDCForDerivedGraph", "", "", " Not found webDashboardClient****");
        return "{\"status\":false}";
      }else {
        // The query panelIndex picks which slot in the stored panel array is overwritten; if it is
        // missing or not numeric, parseInt throws and the method returns status false.
        int panelIndex = Integer.parseInt(context.getQueryParameters().getFirst("panelIndex"));
        FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
        PanelJsonInfo panelJsonInfo[] = favoriteJsonDTO.getPanelArr();
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.debugLogAlways(className, "setFavDTOFromMultiDCForDerivedGraph", "", "", " Method Called. panelJsonInfo = " + panelJsonInfo);
        }
        PanelJsonInfo panelJsonInfo2 = panelJsonInfo[panelIndex];
        // The posted graph array is turned into PanelGraphJsonInfo objects, and they replace the
        // slot's graphs wholesale rather than being merged.
        JsonArray panelGraphJsonArray =derivedPanelJsonObject.get("panelGraphArr").getAsJsonArray();
        PanelGraphJsonInfo[] panelGraphJsonInfos=DerivedGraphOperations.convertJsonArraytoPanelGraphJson(panelGraphJsonArray);
        String caption =derivedPanelJsonObject.get("panelCaption").getAsString();
        if (caption != null) {
          panelJsonInfo2.setPanelCaption(caption);
        }
        panelJsonInfo2.setChartType(derivedPanelJsonObject.get("chartType").getAsByte());
        panelJsonInfo2.setNumOfGraphs(derivedPanelJsonObject.get("numOfGraphs").getAsInt());
        // curPanelIndex comes from the body's own panelIndex field, which is separate from the
        // query parameter that chose the slot.
        panelJsonInfo2.setCurPanelIndex(derivedPanelJsonObject.get("panelIndex").getAsInt());
     
        panelJsonInfo2.setPanelGraphArr(panelGraphJsonInfos);
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.debugLogAlways(className, "setFavDTOFromMultiDCForDerivedGraph", "", "", " Method Called. panelGraphJsonInfos = " + panelGraphJsonArray);
        } 
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.debugLogAlways(className, "setFavDTOFromMultiDCForDerivedGraph", "", "", " Method Called. panelJsonInfo2 = " + panelJsonInfo2);
        }
        // Stores the edited DTO on the client so later reads of the in-memory favorite see the new
        // panel.
        webDashboardClient.setFavoriteJsonDTO(favoriteJsonDTO);
        if (ModuleDebugLevel.webDashboardLogs > 2) {
          Log.debugLogAlways(className, "setFavDTOFromMultiDCForDerivedGraph", "", "", " Method Called. favoriteJsonDTO = " + favoriteJsonDTO);
        }
        return "{\"status\":true}";
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "setFavDTOFromMultiDCForDerivedGraph", "", "", "Exception", e);
    }

    return "{\"status\":false}";
  }

  /**
   * Replaces the client's stored favorite with the one posted. The body is either
   * {"FavoriteJsonDTO": {...}} or, when enableCmpTool is above zero, {"header": key set, "d":
   * compressed data}, and uncompressing the second gives the first. A value above one also logs
   * the raw and uncompressed text.
   */
  @POST
  @Path("/setFavDTOFromMultiDC")
  @Produces("application/json")
  @Consumes("application/json")
  public String setFavDTOFromMultiDC(String data) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2) {
        Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", " Method Called. data = " + data);
      }
      JsonObject jobj;
      String ctu = context.getQueryParameters().getFirst("enableCmpTool"); //for cmp tool
     
      int toolVal = 0;
      if(null != ctu){
        // Integer.decode accepts decimal, "0x" hex and leading-zero octal, so "2" and "0x2" both
        // turn on compression and the verbose logging; text that is not a number throws and gives
        // status false.
        toolVal = Integer.decode(ctu); //for cmp tool
      }else{
        Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "ONS2-the keyword not found in request for enablecompressing feature.");
      }
     
      if(toolVal > 1)
        Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "ONS2-tool value : "+toolVal);
     
      if (toolVal > 0) {
        if(toolVal > 1)
          Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "ONS2C-Inside setFavDTOFromMultiDC ...before uncompress : " +data);
        inObj = (JsonObject) parseObj.parse(data);     
        outObj = new JsonObject();
        // key set comes from the client in the request header
        ceO.minifiedKeySet = inObj.get("header").getAsJsonObject();  
        outObj = ceO.uncompress(inObj.get("d").getAsJsonObject());
        String uncompWebDashboardDataInString =outObj.toString();
        if(toolVal > 1)
          Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "ONS2D-Inside setFavDTOFromMultiDC ...After uncompress : " +uncompWebDashboardDataInString);
        jobj = outObj.get("FavoriteJsonDTO").getAsJsonObject();
      } else {
        // Plain form: the favorite sits directly under the FavoriteJsonDTO key of the body.
        jobj = ((JsonObject) parseObj.parse(data)).get("FavoriteJsonDTO").getAsJsonObject();
      }

      Gson gson = new Gson();
      // Gson maps the JSON fields onto FavoriteJsonDTO by field name.
      FavoriteJsonDTO favoriteJsonDTO = gson.fromJson(jobj, FavoriteJsonDTO.class);
      if (favoriteJsonDTO == null) {
        Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "Splitted favorite is null in multidc case");
      }

      String clientConnectionKey = context.getQueryParameters().getFirst("client_connection_key");
      String testRun = context.getQueryParameters().getFirst("testRun");
      String sessionNumber = context.getQueryParameters().getFirst("sessionNumber");
     

      Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "testRunNumber = " + testRun + ", sessionNumber = " + sessionNumber);

      boolean hasSessionNumber = false;
      int testRunNumber = -1;

      if (sessionNumber != null && !sessionNumber.isEmpty()) {
        testRunNumber = Integer.parseInt(sessionNumber);
        hasSessionNumber = true;
      } else if (testRun != null) {
        testRunNumber = Integer.parseInt(testRun);
      }

      if (DashboardServerStartup.webDashboard == null) {
        Log.errorLog(className, "setFavDTOFromMultiDC", "", "", "Web Dashboard not enabled. Temporary Enabling.");
        DashboardServerStartup.webDashboard = new WebDashboard(DashboardServerStartup.nsListener);
      }

      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      webDashboard.getWebDBClientUtilsObj().checkAndAddDashboardClient(clientConnectionKey);
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if (webDashboardClient == null) {
        Log.errorLog(className, "setFavDTOFromMultiDC", "", "", " Not found webDashboardClient****");
        return "{\"status\":false}";
      }

      // The primary test run changes only when the number came from sessionNumber and is positive;
      // getTestRun later uses it for this client when a request passes a run of zero or less.
      if (hasSessionNumber && testRunNumber > 0) {
        webDashboardClient.setPrimaryTestRun(testRunNumber);
      }

      Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "testRunNumber = " + testRun + ", sessionNumber = " + sessionNumber + ", testRun = " + testRunNumber + ", client_connection_key = " + clientConnectionKey);

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "setting FavoriteJsonDTO for FavNameWithRelPath " + favoriteJsonDTO.getFavRelPath() + favoriteJsonDTO.getFavName() + ", favoriteJsonDTO " + favoriteJsonDTO);
        // When dcNameArray is present, derived graph data in the favorite is updated against the
        // GraphNames of the resolved test run before the favorite is stored; when it is absent,
        // the favorite is stored exactly as posted.
        String dcNameArrayString = context.getQueryParameters().getFirst("dcNameArray");
        if (dcNameArrayString != null) {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "setFavDTOFromMultiDC", "", "", "dcNamArray= "+dcNameArrayString +"testRun="+testRunNumber);
          GraphNames graphNamesObj = CommonUtils.getGraphNameObj(webDashboardClient, testRunNumber);
          if(graphNamesObj == null)
            Log.errorLog(className, "setFavDTOFromMultiDC", "", "", "graphNamesObj is null .");
          DerivedGraphOperations.updateDerivedFavData(favoriteJsonDTO,graphNamesObj,dcNameArrayString);
        if (favoriteJsonDTO == null) {
          Log.errorLog(className, "setFavDTOFromMultiDC", "", "", "favoriteJsonDTO is null while updating favorite .");
        }
        }

      // From now on getFavJSONDTOFromMultiDC without a favName returns this object.
      webDashboardClient.setFavoriteJsonDTO(favoriteJsonDTO);   
      return "{\"status\":true}";
    } catch (Exception e) {
      Log.stackTraceLog(className, "setFavDTOFromMultiDC", "", "", "Exception", e);
    }

    return "{\"status\":false}";
  }

  /**
   * Works out which favorite to load: the favName query value, or else the user's login favorite
   * found from the scenario's project and subproject, with favNameWithRelPath overriding both. It
   * then loads that favorite, lets WebDashboardDataRequestHandler update it for this client and
   * run, and serializes it, compressed when enableCmpTool is above zero. Returns null on any
   * exception.
   */
  @GET
  @Compress
  @Path("/initMultiDCFav")
  @Produces("application/json")
  public String getFavoriteForMultiDC() {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getFavoriteForMultiDC", "", "", " Method Called.");
      String testRun = context.getQueryParameters().getFirst("testRun");
      String clientConnectionKey = context.getQueryParameters().getFirst("client_connection_key");
      String sessionNumber = context.getQueryParameters().getFirst("sessionNumber");

      Log.debugLogAlways(className, "getFavJSONDTOFromMultiDC", "", "", "testRunNumber = " + testRun + ", sessionNumber = " + sessionNumber + ", client_Connection_Key = " + clientConnectionKey);

      int testRunNumber = -1;
      // Same rule as the other endpoints: sessionNumber first, then testRun, else -1.
      if (sessionNumber != null && !sessionNumber.isEmpty()) {
        testRunNumber = Integer.parseInt(sessionNumber);
      } else if (testRun != null) {
        testRunNumber = Integer.parseInt(testRun);
      }

      if (DashboardServerStartup.webDashboard == null) {
        Log.errorLog(className, "getFavoriteForMultiDC", "", "", "Web Dashboard not enabled. Temporary Enabling.");
        DashboardServerStartup.webDashboard = new WebDashboard(DashboardServerStartup.nsListener);
      }

      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      webDashboard.getWebDBClientUtilsObj().checkAndAddDashboardClient(clientConnectionKey);
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if (webDashboardClient == null) {
        Log.debugLogAlways(className, " getFavJSONDTOFromMultiDC ", "", "", "Getting webDashboardClient as null.....");
        return (JSONUtils.convertTOJSONString(new FavoriteJsonDTO()));
      }
      String ctu = context.getQueryParameters().getFirst("enableCmpTool"); //for cmp tool tool value
      int toolValue = 0;
      if(null != ctu){
        toolValue = Integer.decode(ctu); //for cmp tool
      }else{
          Log.debugLogAlways(className, "getFavoriteForMultiDC", "", "", "ONS1 :the keyword not found in request for enablecompressing feature.");
      }
      if(toolValue > 1)
        Log.debugLogAlways(className, "getFavoriteForMultiDC", "", "", "ONS1: Value of toolVal : "+toolValue);
      String userName = context.getQueryParameters().getFirst("userName");
      String prodType = context.getQueryParameters().getFirst("prodType");

      // The scenario name is split as "project/subproject"; null, empty or "Unavailable" becomes
      // "default/default". For example "Proj1/Sub1" gives project Proj1 and subproject Sub1, while
      // a name with no slash makes index 1 throw and the method returns null.
      String scenarioName = Scenario.getScenarioName(testRunNumber);
      Scenario.getTestRunStartTime(testRunNumber);
      if (scenarioName == null || scenarioName.equalsIgnoreCase("Unavailable") || scenarioName.equals(""))
        scenarioName = "default/default";
      
      String [] scenarioTemp = scenarioName.split("/");
      String scenarioProject = scenarioTemp[0];
      String scenarioSubProject = scenarioTemp[1];
      LoginFavorite loginFavorite = new LoginFavorite(userName, WebFavoriteUtils.getProductName(),scenarioProject,scenarioSubProject);      
      loginFavorite.setMultiDCEnv(true);
      
      String favName = context.getQueryParameters().getFirst("favName");
      // The literal "undefined" is treated the same as an absent name; the login favorite lookup
      // is given the GraphNames of this test run first.
      if (favName == null || favName.equals("undefined") || favName.equals("")) {
        CommonUtils commUtil = new CommonUtils();
        GraphNames graphNames = commUtil.createGraphNameObj(testRunNumber);
        loginFavorite.setGraphNames(graphNames);
        favName = loginFavorite.getLoginFavorite(userName, testRunNumber);

      }

      String favNameWithRelPath = favName;
      // An explicit favNameWithRelPath from the request takes priority over the favName or login
      // favorite found above.
      String favNameByUser = context.getQueryParameters().getFirst("favNameWithRelPath");
      if (favNameByUser != null && !favNameByUser.equals("undefined"))
        favNameWithRelPath = favNameByUser;

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getFavoriteForMultiDC", "", "", " loginFavName = " + favNameWithRelPath + ", scenarioName = " + scenarioName + ", favNameByUser = " + favNameByUser);

      // The same string is passed as both the relative path argument and the name argument.
      FavoriteJsonDTO favoriteJsonDTO = new FavoriteJsonData(testRunNumber, favNameWithRelPath, favNameWithRelPath, (byte) ModuleDebugLevel.webDashboardLogs, true, true).getFavoriteJsonDTOObj();

      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      // The handler updates the favorite object in place for this client connection and test run
      // before it is serialized.
      webDashboardDataRequestHandler.getUpdatedFavoriteJsonDTO(favoriteJsonDTO, clientConnectionKey, testRunNumber);

      String jsonString = CommonUtils.getJsonString(favoriteJsonDTO);
      
        // Zero or less returns plain JSON; above zero the response becomes {"header": key set,
        // "d": compressed data}, which is the same shape setFavDTOFromMultiDC accepts.
        if(toolValue <= 0)
          return jsonString;       
        if(toolValue > 1)
          Log.debugLogAlways(className, "getFavoriteForMultiDC", "", "", "ONS1A ...1..before compression "+jsonString);          
        generateCompressedJSONObject(jsonString); 
        jsonString =outObj.toString();      
        if(toolValue > 1)
          Log.debugLogAlways(className, "getFavoriteForMultiDC", "", "", "ONS1B.....1.. after compression "+jsonString);
      return jsonString;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getFavoriteForMultiDC", "", "", "Exception", e);
    }
    return null;
  }
  /**
   * Parses the JSON text, clears keyMap so each response builds its own key set, compresses the
   * object, and puts the key set under "header" and the compressed body under "d". The result is
   * passed back only through the outObj field. On an exception it only logs, so outObj is then
   * either an empty object or the value left from before.
   */
  void generateCompressedJSONObject(String jsonString){
    try{
      inObj = (JsonObject) parseObj.parse(jsonString);     
      outObj = new JsonObject();
      ceO.keyMap = new HashMap<>();
      JsonObject jobj =ceO.compress(inObj);        
      outObj.add("header",ceO.minifiedKeySet);
      outObj.add("d",jobj);      
    }catch (Exception e) {
      Log.stackTraceLog(className, "generateCompressedJSONObject", "", "", "Exception - ", e);
    }
    
  }
  
  /**
   * Builds the initial dashboard DTO from about twenty query parameters through
   * WebDashboardDataRequestHandler and serializes it, compressed when enableCmpTool is above zero.
   * On any exception an empty DashboardInitDTO is returned instead, still compressed if the tool
   * value was decoded before the failure.
   */
  @GET
  @Compress
  @Path("/init")
  @Produces("application/json")
  public String getInitDashboardJSON() {
    // Declared outside the try so the fallback after the catch still follows the compression
    // setting; it stays 0 if the failure came before the decode.
    int toolValue = 0;
    try {
      String clientConnectionKey = context.getQueryParameters().getFirst("client_connection_key");
      String testRun = context.getQueryParameters().getFirst("testRun");
      // The test run goes through getTestRun, so testRun=-1 with a key whose client has primary
      // run 1234 gives 1234.
      int testRunNumber = Integer.parseInt(getTestRun(testRun, clientConnectionKey));
      String userName = context.getQueryParameters().getFirst("userName");
      String prodType = context.getQueryParameters().getFirst("prodType");
      String themeName = context.getQueryParameters().getFirst("theme");
      String requestFrom = context.getQueryParameters().getFirst("requestFrom");
      String favNameWithRelPath = context.getQueryParameters().getFirst("favNameWithRelPath");
      String startDateTime = context.getQueryParameters().getFirst("startDateTime");
      String endDateTime = context.getQueryParameters().getFirst("endDateTime");
      String viewBy = context.getQueryParameters().getFirst("viewBy");
      String viewByString = context.getQueryParameters().getFirst("viewByString");
      // parseBoolean is true only for "true" in any letter case; a missing parameter gives false.
      boolean angularOneReq = Boolean.parseBoolean(context.getQueryParameters().getFirst("angularonereq"));
      String multiDc = context.getQueryParameters().getFirst("multiDc");
      String projSubProj = context.getQueryParameters().getFirst("projSubProj");
      String graphInfo = context.getQueryParameters().getFirst("graphInfo");
      String checkProfileName = context.getQueryParameters().getFirst("checkProfileName");
      String deviceName = context.getQueryParameters().getFirst("deviceType");
      String ctu = context.getQueryParameters().getFirst("enableCmpTool");
     
      if(null != ctu){
        toolValue = Integer.decode(ctu); //for cmp tool
      }else{
        Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "ONS3-the keyword not found in request for enablecompressing feature.");
      }
      
      if(toolValue > 1)
        Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "ONS3-the toolValue : " +toolValue);
      
      boolean deviceType = false;
      // Only the exact text "MobileView" selects the mobile layout flag.
      if (deviceName != null && deviceName.equals("MobileView")) {
        deviceType = true;
      }
      
      boolean multiDCEnv = false;
      if (multiDc != null)
        multiDCEnv = new Boolean(multiDc).booleanValue();
      Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "isMultiDCEnv = " + multiDCEnv + " REST Request from = " + requestFrom + " testRun = " + testRunNumber + ", client_Connection_Key = " + clientConnectionKey + ", userName = " + userName + ", prodType =" + prodType +
          ", favNameWithRelPath = " + favNameWithRelPath + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + ", viewBy = " + viewBy + ", viewByString = " + viewByString);

      // This endpoint does not create the shared dashboard; if it is null, client registration is
      // skipped and the handler still runs.
      if (DashboardServerStartup.webDashboard != null)
        DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().checkAndAddDashboardClient(clientConnectionKey);
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      webDashboardDataRequestHandler.setMultiDCEnv(multiDCEnv);
      
      if(toolValue <= 0){
        String jsonString = CommonUtils.getJsonString(webDashboardDataRequestHandler.getDashboardInitDTO(clientConnectionKey, testRunNumber, userName, prodType, themeName, requestFrom, favNameWithRelPath, 
            startDateTime, endDateTime, viewBy, viewByString, angularOneReq, projSubProj, graphInfo,checkProfileName,deviceType));
        return jsonString;
      }
      
      String jsonString = CommonUtils.getJsonString(webDashboardDataRequestHandler.getDashboardInitDTO(clientConnectionKey, testRunNumber, userName, prodType, themeName, requestFrom, favNameWithRelPath, 
          startDateTime, endDateTime, viewBy, viewByString, angularOneReq, projSubProj, graphInfo,checkProfileName, deviceType));
      if(toolValue > 1)
        Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "ONS3A ...1..before compression "+jsonString);
      generateCompressedJSONObject(jsonString) ;
      jsonString=outObj.toString();
      if(toolValue > 1)
        Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "ONS3B.....1.. after compression "+jsonString);
  
      return jsonString;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getInitDashboardJSON", "", "", "Exception", e);
    }

    
      // Fallback after an exception: an empty DTO, compressed the same way as the normal response
      // when toolValue is above zero.
      String jsonString = CommonUtils.getJsonString(new DashboardInitDTO());
      if(toolValue <= 0)
        return jsonString;
      if(toolValue > 1)
        Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "ONS3A ...1..before compression "+jsonString);
      generateCompressedJSONObject(jsonString) ;
      jsonString=outObj.toString();     
      if(toolValue > 1)
        Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "ONS3B.....1.. after compression "+jsonString);
    return jsonString;
  }

  /**
   * Retrieves representation of an instance of
   * com.dorrerio.gui.server.webdashboard.services.InitWebDashboard
   * @return an instance of java.lang.String
   */
  @GET
  @Produces("text/html")
  public String getHTML() {
    // Serves a fixed HTML line at the resource root for text/html requests, without reading any
    // input.
    return "<h1> REST In Action.</h1>";
  }

  /**
   * PUT method for updating or creating an instance of InitWebDashboard
   * @param content representation for the resource
   */
  @PUT
  @Consumes("application/xml")
  public void putXml(String content) {
  }
}
