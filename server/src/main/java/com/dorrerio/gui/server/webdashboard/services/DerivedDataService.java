/*
 * Serves the derived-graph REST operations of the web dashboard under the path DerivedDataService.
 * These cover showing and hiding min/max on a panel, removing derived nodes from the custom tree,
 * building derived graphs for one test run or for one data center of a multi-DC run, opening or
 * merging derived members, and listing derived formulas per panel. Each endpoint first settles the
 * test run through an updateTestRun overload, then finds the WebDashboardClient for
 * client_connection_key and works on that client's FavoriteJsonDTO, which persists across
 * requests. Formula variables are resolved to graph-unique-key lists through
 * DerivedGraphOperations and ParseDerivedExp against the GraphNames object of the test run.
 * Failures come back either as numeric error codes in a WebDashboardDataDTO or, in many endpoints,
 * as a logged exception and a null body.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputDTOParam;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputParametersForMultiDC;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardTreeHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.tree.main.WebTreeOperationsHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.ReportData;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.webdashboard.tree.dto.CustomMetricsInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedMergeInfo;

/**
 * This is service class. This class has methods to create derived graph and showing min/max on derived graph.
 * It will get input from Query parameters of request and return data with response of type "Object".
 *
 */
@Path("DerivedDataService")
public class DerivedDataService 
{                                                 
  /**
   * Injected by JAX-RS for the current request; several endpoints read extra query parameters
   * through it (userName, productKey, client_connection_key, dcArray, panelNum) that are not part
   * of their bean or body parameters.
   */
  @Context
  private UriInfo context;
  
  /**
   * Class Name
   */
  private static final String className = "DerivedDataService";
  
  /**
   * This method is used for updating testrun in WebdashboardTreeBean.class if testrun is null or less then zero
   * @param webdashboardTreeBean
   * @return
   */
  private WebdashboardTreeBean updateTestRun(WebdashboardTreeBean webdashboardTreeBean)
  { 
    // Any failure, such as a NumberFormatException from a non-numeric test run string, is only
    // logged, and the bean is returned with its test run unchanged. A caller that later parses
    // getTestRun itself can therefore still throw.
    try
    {
      // A null bean is passed straight back, so callers that dereference the result right away end
      // in their own catch block.
      if(webdashboardTreeBean == null)
         return webdashboardTreeBean;
      
      // The sentinel -1 makes a null or empty test run take the same fallback path as an explicit
      // non-positive value.
      int testRun = -1;
      
      if(webdashboardTreeBean.getTestRun() != null && !webdashboardTreeBean.getTestRun().isEmpty())
         testRun = Integer.parseInt(webdashboardTreeBean.getTestRun());
      
      // Example: a test run of "0", "-3" or "" is replaced by the client's primary test run, say
      // "4512", turned into a string. A positive value such as "4512" is kept as sent.
      if(testRun <= 0)
      {
        WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webdashboardTreeBean.getClient_connection_key());
        // With no client registered for the connection key, the test run is left as it was, which
        // may still be null, empty or non-positive.
        if(webDashboardClient != null)
          webdashboardTreeBean.setTestRun(webDashboardClient.getPrimaryTestRun() + "");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", e); 
    }
    
    // The same instance that was changed is returned, so callers may either reassign it or ignore
    // the return value.
    return webdashboardTreeBean;
  }
  
  /**
   * This method is used for updating testrun in WebdashboardPanelParams.class if testrun is null or less then zero
   * @param webDashboardPanelParams
   * @return
   */
  private WebDashboardPanelParams updateTestRun(WebDashboardPanelParams webDashboardPanelParams)
  {
    // Applies the same fallback rule as the tree-bean overload to panel parameters: a null, empty
    // or non-positive test run becomes the client's primary test run, and exceptions are only
    // logged.
    try
    {
      if(webDashboardPanelParams == null)
         return webDashboardPanelParams;
      
      int testRun = -1;
      
      if(webDashboardPanelParams.getTestRun() != null && !webDashboardPanelParams.getTestRun().isEmpty())
        testRun = Integer.parseInt(webDashboardPanelParams.getTestRun());
      
       if(testRun <= 0)
       {
         WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardPanelParams.getClient_connection_key());
         if(webDashboardClient != null)
            webDashboardPanelParams.setTestRun(webDashboardClient.getPrimaryTestRun() + "");
       }
    }
    catch(Exception e)
    {
       Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", e); 
    }
    
    return webDashboardPanelParams;
  }
  
  /**
   * This method is used for updating testrun in DerivedInputParametersForMultiDC.class if testrun is null or less then zero
   * @param derivedInputParametersForMultiDC
   * @return
   */
  private DerivedInputParametersForMultiDC updateTestRun(DerivedInputParametersForMultiDC derivedInputParametersForMultiDC)
  {
    // Applies the same fallback rule to the multi-DC derived input, which is sent as a JSON body
    // and may be null if the body is empty.
    try
    {
      if(derivedInputParametersForMultiDC == null)
         return derivedInputParametersForMultiDC;
      
      int testRun = -1;
      
      if(derivedInputParametersForMultiDC.getTestRun() != null && !derivedInputParametersForMultiDC.getTestRun().isEmpty())
        testRun = Integer.parseInt(derivedInputParametersForMultiDC.getTestRun());
      
      if(testRun <= 0)
      {
        WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(derivedInputParametersForMultiDC.getClient_connection_key());
        if(webDashboardClient != null)
          derivedInputParametersForMultiDC.setTestRun(webDashboardClient.getPrimaryTestRun() + "");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", e); 
    }
    
    return derivedInputParametersForMultiDC;
  }
  
  /**
   * This method is used for updating testrun in DerivedInputDTOParam.class if testrun is null or less then zero
   * @param derivedInputDTOParam
   * @return
   */
  private DerivedInputDTOParam updateTestRun(DerivedInputDTOParam derivedInputDTOParam)
  {
    // Applies the same fallback rule to the single-run derived input used by generateDerivedGraph.
    try
    {
      if(derivedInputDTOParam == null)
         return derivedInputDTOParam;
      
      int testRun = -1;
      
      if(derivedInputDTOParam.getTestRun() != null && !derivedInputDTOParam.getTestRun().isEmpty())
         testRun = Integer.parseInt(derivedInputDTOParam.getTestRun());
      
      if(testRun <= 0)
      {
        WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(derivedInputDTOParam.getClient_connection_key());
        if(webDashboardClient != null)
          derivedInputDTOParam.setTestRun(webDashboardClient.getPrimaryTestRun() + "");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", e); 
    }
    
    return derivedInputDTOParam;
  }
  
  /**
   * This method is used to get min/max on derived Graph in single test run.
   *
   * @param webDashboardPanelParams
   * @return Object, Object will be of type WebDashboardDataDTO
   */
  @GET
  @Compress
  @Produces("application/json")
  @Path("/showMinMax")
  public WebDashboardDataDTO showMinMaxDerivedGraph(@BeanParam WebDashboardPanelParams webDashboardPanelParams) 
  {
    //Entry Log.
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getDataForMinMaxDerivedGraph", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");

    // Only used to build the error log text for a missing parameter bean.
    String errorMessage = null;

    WebDashboardDataDTO webDashboardDataDTO = null;
    try 
    {
      // A missing parameter bean gives error code 111 without touching the favorite.
      if(webDashboardPanelParams == null)
      {
        errorMessage = "Error in Getting Query Paramaters for Web Dashboard.";

        //Error Log.
        Log.errorLog(className, "getDataForMinMaxDerivedGraph", "", "", errorMessage);

        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(111);
        return webDashboardDataDTO;
      }
      
      //Update Test Run
      updateTestRun(webDashboardPanelParams);
       
      // The parameters are logged after the test run fallback, so the logged value is the one
      // actually used.
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getDataForMinMaxDerivedGraph", "", "", "Query Parameters = " + webDashboardPanelParams);

      //Get DTO to show min/max on derived data      
      webDashboardDataDTO = new WebDashboardDataRequestHandler().getMinMaxDataForSelectedPanel(webDashboardPanelParams);

      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "getDataForMinMaxDerivedGraph", "", "", "webDashboardDataDTO = " + webDashboardDataDTO);

      // A null result from the request handler is reported as error code 114 rather than as an
      // empty body.
      if(webDashboardDataDTO == null)
      {
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(114);
        return webDashboardDataDTO;
      }
      
      // The client is looked up again here only to reach its favorite. A missing client leaves
      // favoriteJsonDTO null for the discard call below.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardPanelParams.getClient_connection_key());
      
      FavoriteJsonDTO favoriteJsonDTO = null;
      // After the min/max data has been built, the widget or global rule of the selected panel is
      // dropped from the favorite. selectedPanelNum is parsed as an int here, so a non-numeric
      // value throws and turns an already computed result into error 103.
      if(webDashboardClient != null)
         favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      
      //Discard widget or global rule in favorite
      new WebFavoriteUtils().discardWidgetOrGlobalRuleInFavorite(favoriteJsonDTO,Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum()));
    } 
    catch (Exception e) 
    {
      // Any exception, including ones from the handler or the favorite update, is turned into a
      // DTO with error code 103 instead of being passed to JAX-RS.
      Log.stackTraceLog(className, "getDataForSelectedPanel", "", "", "Exception - ", e); 
      webDashboardDataDTO = new WebDashboardDataDTO();
      webDashboardDataDTO.setErrorCode(103);
      return webDashboardDataDTO;
    }
    
    return webDashboardDataDTO;
  }
  
    /**
   * This method is used to hide min/max on derived Graph in single test run.
   *
   * @param webDashboardPanelParams
   * @return Object, Object will be of type WebDashboardDataDTO
   */
  @GET
  @Compress
  @Produces("application/json")
  @Path("/hideMinMax")
  public WebDashboardDataDTO hideMinMaxDerivedGraph(@BeanParam WebDashboardPanelParams webDashboardPanelParams) 
  {
    //Entry Log.
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getDataForHideMinMaxDerivedGraph", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");

    // Only used for the log text when the parameter bean is missing.
    String errorMessage = null;

    WebDashboardDataDTO webDashboardDataDTO = null;
    try 
    {
      // Same missing-parameter rule as showMinMax: error code 111.
      if(webDashboardPanelParams == null)
      {
        errorMessage = "Error in Getting Query Paramaters for Web Dashboard.";

        //Error Log.
        Log.errorLog(className, "getDataForHideMinMaxDerivedGraph", "", "", errorMessage);

        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(111);
        return webDashboardDataDTO;
      }
      
      //Update Test Run
      updateTestRun(webDashboardPanelParams);
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getDataForHideMinMaxDerivedGraph", "", "", "Query Parameters = " + webDashboardPanelParams);

      //Get DTO to show after hide min/max on derived data      
      webDashboardDataDTO = new WebDashboardDataRequestHandler().disableMinMaxGraphForSelectedPanel(webDashboardPanelParams);

      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "getDataForHideMinMaxDerivedGraph", "", "", "webDashboardDataDTO = " + webDashboardDataDTO);

      // A null handler result gives 114. Unlike showMinMax, this path leaves the favorite's widget
      // and global rules alone.
      if(webDashboardDataDTO == null)
      {
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(114);
        return webDashboardDataDTO;
      }
    } 
    catch (Exception e) 
    {
      // Exceptions map to error code 103, the same as in showMinMax.
      Log.stackTraceLog(className, "getDataForHideMinMaxDerivedGraph", "", "", "Exception - ", e); 
      webDashboardDataDTO = new WebDashboardDataDTO();
      webDashboardDataDTO.setErrorCode(103);
      return webDashboardDataDTO;
    }
    
    return webDashboardDataDTO;
  }
  
  /**
   * This method is used to remove node from custom tree
   * @param client_connection_key
   * @param graphNode
   * @param groupNode
   * @param metricsType
   * @return
   */
  @GET
  @Path("/removeNode")
  @Produces("text/plain")
  public String removeNodeFromCustomTree(@QueryParam("client_connection_key")String client_connection_key, @QueryParam("graphNode")String graphNode, @QueryParam("groupNode")String groupNode, @QueryParam("metricsType")String metricsType)
  {
     // The plain-text result is either the success sentence or the error sentence set in the catch
     // block.
     String message = null;
     try
     {
       if(ModuleDebugLevel.webDashboardLogs > 0)
         Log.debugLogAlways(className, "removeNodeFromCustomTree", "", "", "graphNode = "+ graphNode + "groupNode="+ groupNode + "metricsType=" + metricsType);

       // There is no null check on the client. An unknown connection key throws a
       // NullPointerException on the next dereference and produces the error message.
       WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
       
       if(ModuleDebugLevel.webDashboardLogs > 2)
         Log.debugLogAlways(className, "removeNodeFromCustomTree", "", "", "webDashboardClient ="+webDashboardClient);
       
       FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
       
       if(ModuleDebugLevel.webDashboardLogs > 3)
         Log.debugLogAlways(className, "removeNodeFromCustomTree", "", "", "favoriteJsonDTO ="+favoriteJsonDTO);
       
       // Each step of this chain (favorite, custom metrics info, the derived merge map, the entry
       // for metricsType) is assumed present. Any missing level throws and returns the error
       // message instead of a partial update.
       CustomMetricsInfo customMetricsInfo = favoriteJsonDTO.getCustomMetricsInfo();
       
       if(ModuleDebugLevel.webDashboardLogs > 2)
         Log.debugLogAlways(className, "removeNodeFromCustomTree", "", "", "customMetricsInfo ="+customMetricsInfo);
       
       HashMap<String, DerivedMergeInfo> hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();
      
       // metricsType is the key of the derived group in hmDerMergeInfo; single-run derived graphs
       // are stored under "Derived Metrics" by generateDerivedGraph.
       DerivedMergeInfo derivedMergeInfo = hmDerMergeInfo.get(metricsType);
       
       HashMap hmReportGroups = derivedMergeInfo.getHmReportGroups();
      
       // The helper returns the report-group map after removing graphNode under groupNode. Its
       // result, not the old reference, is stored back into the merge info.
       hmReportGroups = DerivedGraphOperations.deleteNodeFromDerivedMergeMetric(hmReportGroups, graphNode, groupNode);
       
       derivedMergeInfo.setHmReportGroups(hmReportGroups);
      
       // When the last report group is removed, the whole metricsType entry is dropped so no empty
       // derived group remains in the custom tree. Otherwise the entry is put back under the same
       // key.
       if(hmReportGroups.size() == 0)
       {
         hmDerMergeInfo.remove(metricsType);
       }
       else
       {
         hmDerMergeInfo.put(metricsType, derivedMergeInfo);
       }
       
       // Each changed level is set back onto its parent, ending at the client, so the client holds
       // the updated favorite whether or not the getters returned live objects.
       customMetricsInfo.setHmDerMergeInfo(hmDerMergeInfo);
       favoriteJsonDTO.setCustomMetricsInfo(customMetricsInfo);
       webDashboardClient.setFavoriteJsonDTO(favoriteJsonDTO);
       
       // Only the custom tree in the favorite is updated; panels already showing the graph keep
       // it, as the message says.
       message = "Node has been removed from the custom tree but not from the panel";
       // The audit record uses userName and productKey from the query string. groupNode, not
       // graphNode, appears in the audit text.
       String userName = context.getQueryParameters().getFirst("userName");
            String productKey = context.getQueryParameters().getFirst("productKey");
            String successMessage = "Derived Graph " + groupNode + " removed successfully . ";
            CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null,"Dashboard","Derived Graph"), ActivityName.DERIVED_GRAPH_DELETION.getActivityName(),successMessage);
     }
     catch(Exception e)
     {
       // Any failure, including the null chain above, yields this fixed message, and no audit
       // entry is written.
       message = "Error in Removing Node From the Custom Tree";
       Log.stackTraceLog(className, "removeNodeFromCustomTree", "", "", "Exception =" , e);
     }
    return message;
  }
  
  /**
   * This method updates the derived graph information of the favorite panels for the given DC and returns the FavoriteJsonDTO
   * @param json
   * @return
   */
  @POST
  @Path("/updateDerivedPanelInformationInMultiDC")
  @Produces("application/json")
  public FavoriteJsonDTO updateDerivedPanelInformationInMultiDC(String json)
  {
    try
    {
      // The raw request body is taken as a String and parsed by hand below instead of being bound
      // by JAX-RS.
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "updateDerivedPanelInformationInMultiDC method called");
      
      // The body is expected to be a JSON string literal wrapping an object. All backslashes are
      // removed and the outer quote characters cut off, e.g. "{\"FavoriteJsonDTO\":{...}}" becomes
      // {"FavoriteJsonDTO":{...}}. Backslashes inside values are removed as well.
      json = json.replace("\\", "");
      json  = json.trim();
      // substring assumes at least two characters after trimming; a shorter body throws and the
      // method returns null.
      json = json.substring(1, json.length()-1);
      json = json.trim();
      
      JsonParser parser = new JsonParser();
      // A body whose unwrapped text is not a JSON object fails the cast here and ends in the catch
      // block with a null result.
      JsonObject jsonObject = (JsonObject)parser.parse(json);
      JsonObject jsonFavoriteObject;
            
      // The favorite must sit under the key FavoriteJsonDTO of the unwrapped object. It is then
      // bound to FavoriteJsonDTO with a default Gson instance.
      if(jsonObject instanceof JsonObject)
        jsonFavoriteObject = (JsonObject)jsonObject.get("FavoriteJsonDTO");
      else
        jsonFavoriteObject = jsonObject.get("FavoriteJsonDTO").getAsJsonObject();
  
      Gson gson = new Gson();
      
      FavoriteJsonDTO favoriteJsonDTO = gson.fromJson(jsonFavoriteObject, FavoriteJsonDTO.class);
      
      // The connection key comes from the query string, not the body, so the same favorite body
      // can be applied for any client.
      String client_connection_key = context.getQueryParameters().getFirst("client_connection_key");
      
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
      String dcArray =context.getQueryParameters().getFirst("dcArray");
      
      GraphNames groupNameObj = null;
      ArrayList listGraphUniqueKetDTO = null;
      
      // dcArray has the form name:testRun. For "DC1:5678", dcName is "DC1" and testRun 5678. A
      // value with no colon throws an index exception, and a non-numeric run a
      // NumberFormatException; both give a null response.
      String arrDcInfo[] = dcArray.split(":");
      String dcName = arrDcInfo[0];
      int testRun = Integer.parseInt(arrDcInfo[1]);
      
      groupNameObj = CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      
      // If the client has no GraphNames for this test run, one is built from that run's ReportData
      // so that formula names can still be resolved.
      if(groupNameObj == null)
      {
        Log.errorLog(className, "updateDerivedPanelInformationInMultiDC", "", "", "graphNamesObject is null, so creating graphNamesObject using Report Data");
        
        ReportData reportData = new ReportData(testRun);
        groupNameObj = reportData.createGraphNamesObj();
      }
      
      // Each favorite panel has its derived graph resolved again against the graphs of this one
      // data center and test run. Panels are updated in place inside the deserialized favorite.
      for(int iCount = 0; iCount < favoriteJsonDTO.getPanelArr().length; iCount++)
      {
        // Per-panel state is reset so key lists from an earlier panel never leak into the next
        // one.
        listGraphUniqueKetDTO = null;
        // Vector names are resolved again for each variable of the formula
        String vectorNamesName[] = null;
        ArrayList listTAVGGraphUniqueKetDTO = null;
        PanelJsonInfo panelStructureInfoObj = favoriteJsonDTO.getPanelArr()[iCount];
        PanelGraphJsonInfo graphStructureInfoObj[] = panelStructureInfoObj.getPanelGraphArr();

        // The helper gives the index of the panel graph that carries the original formula. -1
        // means the panel has no derived graph and is skipped unchanged.
        int graphNum = DerivedGraphOperations.panelGraphJsonInfoHasOriginalFormulaOrNot(graphStructureInfoObj);
        
        LinkedHashMap groupName_graphUniqueKetDTO = new LinkedHashMap();

        if(graphNum == -1)
          continue;
        
        String formula = graphStructureInfoObj[graphNum].getOriginalFormula();
       
        String derGroupName = graphStructureInfoObj[graphNum].getDerGroupName();
        String derReportName = graphStructureInfoObj[graphNum].getDerReportName();
        String derGraphDesc = graphStructureInfoObj[graphNum].getDerGraphDesc();
        // Formulas containing TAVG anywhere take a separate resolution path that works on the
        // whole parsed expression instead of per variable.
        boolean isTAVGDerivedGraph = formula.trim().contains("TAVG");
        
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "isTAVGDerivedGraph="+isTAVGDerivedGraph);
        
        if(isTAVGDerivedGraph)
        {
          String OriginalDerivedFormula = new String(formula);
          JsonArray parsedJson = DerivedGraphOperations.getParsedFormula(formula);
          // The helper checks the parsed TAVG formula against dcName. When it returns true, the
          // panel is skipped and left as it came in.
          boolean flagForTavg = DerivedGraphOperations.getParsedDerivedExpressionListForTavg(parsedJson, dcName);
          
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "flagForTavg=" +flagForTavg);
          
          if(flagForTavg)
          {
            if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "flagForTavg is false so continue for panel Number =" + iCount);
            
            continue;
          }
          else
          {
            // Prefixes such as "DC1>" are stripped so that names in the formula match this data
            // center's GraphNames. replaceAll treats dcName as a regular expression.
            OriginalDerivedFormula = OriginalDerivedFormula.replaceAll(dcName + ">", "");
            StringBuffer errMsg = new StringBuffer(); 
            
            ArrayList parsedTAVGExpression = null;
            // The expression is parsed with all three boolean options false, and any parse error
            // is collected in errMsg.
            parsedTAVGExpression = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(OriginalDerivedFormula, errMsg, groupNameObj, false, false, false);
            
            if(ModuleDebugLevel.webDashboardLogs > 2)
            {
              Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "tAVG parseList in favorite ="+parsedTAVGExpression);
              Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "errMsg in favorite ="+errMsg);
            }
            
            // A formula that does not parse for this data center leaves the panel unchanged
            // instead of failing the whole request.
            if(errMsg.length() > 0)
            {
              if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "tavg contains errMsg in favorite, so continue.");
              continue;
            }
            
            LinkedHashMap hmap = DerivedGraphOperations.graphUniqueKeyDTOForTAVGFunctionInMultiDc(parsedTAVGExpression, groupNameObj, dcName);
            
            if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "hmap in tAVG favorite case ="+hmap);
            
            // hmap is a LinkedHashMap, so its values come in insertion order. The first non-empty
            // key list found becomes the TAVG key list, and null or empty lists before it are
            // skipped.
            for(ArrayList listOfGraphUniqueKetDTO : (Collection<ArrayList>) hmap.values())
            {
              if(listOfGraphUniqueKetDTO != null && listOfGraphUniqueKetDTO.size() > 0)
              {
                listTAVGGraphUniqueKetDTO = listOfGraphUniqueKetDTO;
                break;
              }
            }

            if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "TAVGListGraphUniqueKetDTO in favorite ="+listTAVGGraphUniqueKetDTO);
            
            // The panel's graphs are rebuilt from the per-variable map, this data center's name
            // and the original formula. The derived group, report and description are carried over
            // from the old graph.
            DerivedGraphOperations.updatePanelGraphJsonInfoForDerivedGraph(iCount, panelStructureInfoObj, hmap,dcName, formula, listTAVGGraphUniqueKetDTO , derGroupName, derReportName, derGraphDesc);
          }  
        }
        else
        {
          // Non-TAVG formulas are parsed into one JSON entry per variable, then filtered to the
          // variables that belong to dcName and testRun.
          JsonArray parsedJson = DerivedGraphOperations.getParsedFormula(formula);
          parsedJson = DerivedGraphOperations.getParsedDerivedExpressionListForMultiDC(parsedJson,dcName,testRun);

          // Unlike the TAVG path, a formula with nothing left for this data center clears the
          // panel's graph array, so the panel ends up with no graphs.
          if(parsedJson == null || parsedJson.size() == 0)
          {
            Log.debugLogAlways(className, "updateDerivedPanelInformationInMultiDC", "", "", "parsedJson is null , so continue ");
            panelStructureInfoObj.setPanelGraphArr(null);
            continue;
          }
          
          // Each entry holds a math variable name and a gdfInformation object that names the
          // group, graph and vector selection of that variable.
          for(int i = 0; i < parsedJson.size(); i++)
          {
            listGraphUniqueKetDTO = new ArrayList();
            
            JsonObject obj = parsedJson.get(i).getAsJsonObject();
            JsonObject gdfObject = obj.get("gdfInformation").getAsJsonObject();
            
            String mathVariableName = obj.get("mathVariable").getAsString();
            String vectorName = gdfObject.get("vectorName").getAsString();
            String groupName = gdfObject.get("groupName").getAsString();
            String graphName = gdfObject.get("graphName").getAsString();
            
            // Group and graph ids are looked up by name in this test run's GraphNames.
            int groupId = groupNameObj.getGroupIdByGroupName(groupName);
          
            short graphId = groupNameObj.getGraphIdByGroupIdGraphName(groupId, graphName);
          
            // The vector selection is read three ways. "All" (any case) takes every index of the
            // graph; text containing "PATTERN#" is matched as a pattern after the marker is
            // removed; anything else is a comma list, e.g. "v1,v2" gives ["v1","v2"].
            if(vectorName.trim().equalsIgnoreCase("All"))
              vectorNamesName = groupNameObj.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
            else if(vectorName.trim().contains("PATTERN#"))
            {
              vectorName = vectorName.replace("PATTERN#", "");
              // If the pattern matches nothing, vectorNamesName stays null when it is handed to
              // getGraphUniqueKeyDTO.
              vectorNamesName = null;
              Vector<String> vectorList = ParseDerivedExp.calcMatchedVectorList(vectorName, groupId, groupNameObj);         
              if(vectorList != null && vectorList.size() > 0)
              {
                vectorNamesName = new String[vectorList.size()];
                vectorList.toArray(vectorNamesName);
              }
            }
            else
              vectorNamesName = vectorName.split(",");
            
            ArrayList graphUniqueKeyDTOList = DerivedGraphOperations.getGraphUniqueKeyDTO(vectorNamesName,groupNameObj,groupId,graphId);
            
            // Variables that resolve to no keys are left out of the map. Entries are keyed by math
            // variable name, so a repeated name keeps only the last list.
            if(graphUniqueKeyDTOList != null)
            {
              listGraphUniqueKetDTO.addAll(graphUniqueKeyDTOList);
              groupName_graphUniqueKetDTO.put(mathVariableName, listGraphUniqueKetDTO);
            } 
          }
          
          // Passes null for the TAVG key list, which marks this as the per-variable case.
          DerivedGraphOperations.updatePanelGraphJsonInfoForDerivedGraph(iCount, panelStructureInfoObj,groupName_graphUniqueKetDTO, dcName, formula, null , derGroupName, derReportName, derGraphDesc);
        }
      }
      
      // The updated favorite is returned to the caller only; this method never stores it on the
      // client.
      return favoriteJsonDTO;
    }
    catch(Exception e)
    {
      // Any parsing or resolution failure discards all panel updates made so far and returns null.
      Log.stackTraceLog(className, "updateDerivedPanelInformationInMultiDC", "", "", "Exception =" , e);
    }
    return null;
  }
  
  /**
   * This method is used for generate derived graph in multi dc
   * @param derivedInputParametersForMultiDCObj
   * @return
   */
  @POST
  @Compress
  @Path("/generateDerivedGraphForMultiDC")
  @Consumes("application/json")
  @Produces("application/json")
  public WebDashboardDataDTO generateDerivedGraphForMultiDC(DerivedInputParametersForMultiDC derivedInputParametersForMultiDCObj)
  {
    try
    {
      // The audit identity comes from the query string while the derived input itself arrives as
      // the JSON body.
      String userName = context.getQueryParameters().getFirst("userName");
      String productKey = context.getQueryParameters().getFirst("productKey");
      // Stays null on the non-TAVG path and on the early TAVG return, where it is still handed to
      // the save call.
      ArrayList listTAVGDerivedGraphUniqueKeyDTO = null;
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "generateDerivedGraphForMultiDC method called ");
      
      // A null body makes the later getters throw, and the request ends with a null response from
      // the catch block.
      derivedInputParametersForMultiDCObj = updateTestRun(derivedInputParametersForMultiDCObj);
      
      String originalFormula = derivedInputParametersForMultiDCObj.getOriginalFormula();
     
      String client_connection_key = derivedInputParametersForMultiDCObj.getClient_connection_key();
      String dcName = derivedInputParametersForMultiDCObj.getDcName();
      String originalReportName = derivedInputParametersForMultiDCObj.getOriginalReportName();
      int selectedPanelNum = derivedInputParametersForMultiDCObj.getSelectedPanelNum();
      WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
      
      FavoriteJsonDTO favoriteJsonDTO = null;
      StringBuffer errMsg = new StringBuffer();
      
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
     
      if(ModuleDebugLevel.webDashboardLogs > 2)
      {
        Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "derivedParameters ==="+ derivedInputParametersForMultiDCObj);
        Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "webDashboardClient =" + webDashboardClient);
      }
      
      // There is no null check on the client. An unknown connection key ends in the catch block
      // with a null response.
      favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      
      WebDashboardStatusDTO statusMessageDto = new WebDashboardStatusDTO();
      // The formula is parsed before validation; the parsed array is reused by both branches
      // below.
      JsonArray parsedJson = DerivedGraphOperations.getParsedFormula(originalFormula); 
      
      // The test run is parsed after the fallback, so an empty test run sent by the client has
      // already been replaced by the client's primary run.
      int testRun = Integer.parseInt(derivedInputParametersForMultiDCObj.getTestRun());
      GraphNames groupNameObj = CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      
      boolean isTAVGDerivedGraph = originalFormula.trim().contains("TAVG");
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "isTAVGDerivedGraph="+isTAVGDerivedGraph);
      
      //validate the forumla of derived graph
      DerivedGraphOperations.validateFormulaForDerivedGraph(originalFormula, errMsg);
      // Validation errors from the formula check are returned as code 602 with the collected
      // message, before anything is saved.
      if(errMsg.length() > 0)
      {
        webDashboardDataDTO.setErrorMessage(errMsg.toString());
        webDashboardDataDTO.setErrorCode(602);
        return webDashboardDataDTO;
      }

      if(isTAVGDerivedGraph)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "in TAVG DerivedGraph Formula case");
       
        String OriginalDerivedFormula = new String(originalFormula);
        
        boolean flagForTavg = DerivedGraphOperations.getParsedDerivedExpressionListForTavg(parsedJson, dcName);
        
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "flagForTavg=" +flagForTavg);  
        
        // When the TAVG check against dcName returns true, the definition is still saved into the
        // favorite with a null key list, and an empty DTO without graph data is returned.
        if(flagForTavg)
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "dc name not matched in TAVG, so returning WebDashboardDTO");
         
          DerivedGraphOperations.saveCustomMetricsInformationInFavoriteForMultiDc(favoriteJsonDTO, derivedInputParametersForMultiDCObj, statusMessageDto,listTAVGDerivedGraphUniqueKeyDTO);
          
          return webDashboardDataDTO;
        }
        
        // Strips the data center prefix, the same way the favorite update does, so the expression
        // parses against this run's GraphNames.
        OriginalDerivedFormula = OriginalDerivedFormula.replaceAll(dcName + ">", "");
        
        ArrayList parsedTAVGExpression = null;
        parsedTAVGExpression = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(OriginalDerivedFormula, errMsg, groupNameObj, false, false, false);
        
        if(ModuleDebugLevel.webDashboardLogs > 1)
        {
          Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "parsedTAVG Expression="+parsedTAVGExpression);
          Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "ErrMsg="+errMsg);
        } 
   
        // Parse errors here share errMsg with validation, but validation has already returned if
        // it added anything, so only parse errors reach this check.
        if(errMsg.length() > 0)
        {
          webDashboardDataDTO.setErrorMessage(errMsg.toString());
          webDashboardDataDTO.setErrorCode(602);
          return webDashboardDataDTO;
        }
        
        // The map groups graph-unique keys for the TAVG expression of this data center. It is kept
        // for the data call below as well as for picking the key list.
        LinkedHashMap hmap = DerivedGraphOperations.graphUniqueKeyDTOForTAVGFunctionInMultiDc(parsedTAVGExpression, groupNameObj, dcName);
        
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "graphUniqueKetDTO hmap="+hmap);
        
        // Picks the first non-empty key list in insertion order, as in
        // updateDerivedPanelInformationInMultiDC.
        for(ArrayList listOfGraphUniqueKetDTO : (Collection<ArrayList>) hmap.values())
        {
          if(listOfGraphUniqueKetDTO != null && listOfGraphUniqueKetDTO.size() > 0)
          {
            listTAVGDerivedGraphUniqueKeyDTO = listOfGraphUniqueKetDTO;
            break;
          }
        }
        
        // Saves the derived definition into the client's favorite before any data is built. Status
        // code 601 from the save stops the request and is returned as is.
        DerivedGraphOperations.saveCustomMetricsInformationInFavoriteForMultiDc(favoriteJsonDTO, derivedInputParametersForMultiDCObj, statusMessageDto,listTAVGDerivedGraphUniqueKeyDTO);
        
        if(statusMessageDto.getErrorCode() == 601)
        {
          webDashboardDataDTO.setErrorCode(statusMessageDto.getErrorCode());
          return webDashboardDataDTO;
        }
        
        // The boolean true tells the data builder that the keys come from a TAVG formula, so the
        // whole hmap is passed along with the chosen list.
        webDashboardDataDTO = DerivedGraphOperations.getWebdashboardDataForMultiDC(favoriteJsonDTO, testRun, listTAVGDerivedGraphUniqueKeyDTO, webDashboardDataDTO, groupNameObj,dcName, originalReportName,selectedPanelNum, webDashboardClient, hmap, true, originalFormula, derivedInputParametersForMultiDCObj);
      }
      else
      {  
        // Non-TAVG formulas are filtered using the full input parameters. A null result returns an
        // empty DTO with nothing saved and no audit entry.
        parsedJson = DerivedGraphOperations.getParsedDerivedExpressionList(parsedJson, derivedInputParametersForMultiDCObj);
        
        if(parsedJson == null)
          return webDashboardDataDTO;
        
        ArrayList listGraphUniqueKetDTO = null;
        String vectorNamesName[] = null;
        
        LinkedHashMap groupName_graphUniqueKetDTO = new LinkedHashMap();
        
        // Each variable is resolved to graph-unique keys with the same All, PATTERN# and
        // comma-list rules as in updateDerivedPanelInformationInMultiDC.
        for(int i = 0; i < parsedJson.size(); i++)
        {
          listGraphUniqueKetDTO = new ArrayList();
          
          JsonObject obj = parsedJson.get(i).getAsJsonObject();
          JsonObject gdfObject = obj.get("gdfInformation").getAsJsonObject();
          
          String mathVariableName = obj.get("mathVariable").getAsString();
          String vectorName = gdfObject.get("vectorName").getAsString();
          String groupName = gdfObject.get("groupName").getAsString();
          String graphName = gdfObject.get("graphName").getAsString();
          
          int groupId = groupNameObj.getGroupIdByGroupName(groupName);
          
          short graphId = groupNameObj.getGraphIdByGroupIdGraphName(groupId, graphName);
          
          if(vectorName.trim().equalsIgnoreCase("All"))
            vectorNamesName = groupNameObj.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
          else if(vectorName.trim().contains("PATTERN#"))
          {
            vectorName = vectorName.replace("PATTERN#", "");
            vectorNamesName = null;
              
            Vector<String> vectorList = ParseDerivedExp.calcMatchedVectorList(vectorName, groupId, groupNameObj);           
            if(vectorList != null && vectorList.size() > 0)
            {
              vectorNamesName = new String[vectorList.size()];
              vectorList.toArray(vectorNamesName);
            }
          }
          else
            vectorNamesName = vectorName.split(",");
          
          ArrayList graphUniqueKeyDTOList = DerivedGraphOperations.getGraphUniqueKeyDTO(vectorNamesName,groupNameObj,groupId,graphId);
          
          // Variables with no resolved keys are left out of the per-variable map, and a repeated
          // math variable name keeps only its last list.
          if(graphUniqueKeyDTOList != null)
          {
            listGraphUniqueKetDTO.addAll(graphUniqueKeyDTOList); 
            groupName_graphUniqueKetDTO.put(mathVariableName, listGraphUniqueKetDTO);
          }
        }
        
        // The per-variable lists are combined into one list, which is what the save and the data
        // builder use as the graph's member keys.
        ArrayList listOfGraphUniqueKetDTO = DerivedGraphOperations.combineGraphUniqueKeyDTO(groupName_graphUniqueKetDTO);
        
        DerivedGraphOperations.saveCustomMetricsInformationInFavoriteForMultiDc(favoriteJsonDTO,derivedInputParametersForMultiDCObj,statusMessageDto, listOfGraphUniqueKetDTO);
        
        // A 601 status from the save is returned before any data is built.
        if(statusMessageDto.getErrorCode() == 601)
        {
          webDashboardDataDTO.setErrorCode(statusMessageDto.getErrorCode());
          return webDashboardDataDTO;
        }
        
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "generateDerivedGraphForMultiDC", "", "", "listGraphUniqueKetDTO ="+ listOfGraphUniqueKetDTO);
        
        // The boolean false marks the per-variable case; the full per-variable map is still passed
        // for building the panel.
        webDashboardDataDTO = DerivedGraphOperations.getWebdashboardDataForMultiDC(favoriteJsonDTO, testRun, listOfGraphUniqueKetDTO, webDashboardDataDTO, groupNameObj,dcName, originalReportName,selectedPanelNum, webDashboardClient, groupName_graphUniqueKetDTO, false, originalFormula, derivedInputParametersForMultiDCObj);
      }

      // An audit entry is written only when the request reaches this point. isEdit must be exactly
      // "true" to log a modification; any other string logs a creation, and a null value throws
      // into the catch block, which returns null.
      String isEdit = derivedInputParametersForMultiDCObj.getIsEdit();
      String auditReportName = derivedInputParametersForMultiDCObj.getOriginalReportName();
      if(isEdit.equals("true")){
        String successMessage = "Derived Graph " + auditReportName + " Updated successfully . ";
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null,"Dashboard","Derived Graph"), ActivityName.DERIVED_GRAPH_MODIFICATION.getActivityName(),successMessage);
      }else{
        String successMessage = "Derived Graph " + auditReportName + " Created successfully . ";
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null,"Dashboard","Derived Graph"), ActivityName.DERIVED_GRAPH_CREATION.getActivityName(),successMessage);
      }
      
      return webDashboardDataDTO;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateDerivedGraphForMultiDC", "", "", "Exception =", e);
    }
    return null; 
  }
  
  /**
   * This methos used for open derived members in multi dc test run
   * @param bean
   * @return
   */
  @GET
  @Compress
  @Path("/openMergeDerivedMembersInMultiDC")
  @Produces("application/json")
  public WebDashboardDataDTO dropOpenMergeDerivedMembersInMultiDc(@BeanParam WebdashboardTreeBean bean)
  {
    // Opens or merges the members of a derived graph in a multi-DC run, building widget data from
    // the keys found for the selected tree node.
    try
    {
      bean = updateTestRun(bean);
      int testRun = -1;
      WebDashboardDataDTO webdashboardData = new WebDashboardDataDTO();
      // The test run is parsed after the fallback; a value that is still empty or non-numeric ends
      // in the catch block with null.
      testRun = Integer.parseInt(bean.getTestRun());
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(bean.getClient_connection_key());
      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();

      GraphNames groupNameObj = CommonUtils.getGraphNameObj(webDashboardClient, testRun);

      ArrayList listGraphUniqueKeyDTO = null;

      // For a leaf node the derived formula stored for multi-DC replaces the multi-node path as
      // the input for key lookup.
      boolean isLeafNode = new Boolean(bean.isLeafNode());

      String multiNodePath = bean.getMultiNodePath();

      if(isLeafNode)
        multiNodePath = bean.getDerivedFormulaInMultiDc();
      
      listGraphUniqueKeyDTO = DerivedGraphOperations.getListGraphUniqueKeyDTOOnBasisOfMultiNodePath(multiNodePath, bean, groupNameObj);
      
      // No keys found means an empty DTO is returned with no error code set.
      if(listGraphUniqueKeyDTO == null || listGraphUniqueKeyDTO.size() == 0)
         return webdashboardData;
      
      // The last argument is passed as null; the favorite and tree bean carry the rest of the
      // context.
      webdashboardData = DerivedGraphOperations.generateDataForOpenMergeDerivedMembersInMultiDc(listGraphUniqueKeyDTO, groupNameObj, bean, webdashboardData, favoriteJsonDTO, null);
      
      return webdashboardData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "dropOpenMergeDerivedMembersInMultiDc", "", "", "Exception =", e);
    }
    return null; 
  }
  
  /**
   * This method is used for open all member on panel for derived graph. 
   * @param bean
   * @return
   */
  @GET
  @Path("openAllMemberForDerivedForMultiDc")
  @Produces("application/json")
  public WebDashboardDataDTO dropOpenAllMemberOnPaenlsForDerivedForMultiDc(@BeanParam WebdashboardTreeBean bean)
  {
    try
    {
      bean = updateTestRun(bean);
      // The selected node is the last element of the tree path. An empty or missing path throws
      // and yields a null response.
      bean.setSelectedNode(bean.getPath().get(bean.getPath().size()-1));
      // The test run is trimmed before parsing, unlike in some other endpoints.
      int testRun = Integer.parseInt(bean.getTestRun().trim());
      String client_connection_key = bean.getClient_connection_key();
      WebDashboardDataDTO webdashboardDataDTO = new WebDashboardDataDTO();
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "dropOpenAllMemberOnPaenlsForDerivedForMultiDc", "", "", "webDashboardClient =" + webDashboardClient);
      
      // There is no null check on the client, so an unknown connection key ends in a null
      // response.
      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "dropOpenAllMemberOnPaenlsForDerivedForMultiDc", "", "", "favJsonDTO =" + favoriteJsonDTO);
      
      GraphNames groupNameObj = CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      
      // All member building is left to DerivedGraphOperations, using the favorite, the run's
      // GraphNames and the client.
      webdashboardDataDTO = DerivedGraphOperations.getDataForOpenAllMemebersInMultiDc(bean, favoriteJsonDTO, groupNameObj, webdashboardDataDTO, webDashboardClient);

      return webdashboardDataDTO;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "dropOpenAllMemberOnPaenlsForDerivedForMultiDc", "", "", "Exception =", e);
    }
    return null; 
  }
  
  /**
   * This method is used to get derived graph information and Derived will have graph information.
   *
   * @param derivedInputDTOParam
   * @return Object, Object will be of type WebDashboardDataDTO
   */
  @POST
  @Compress
  @Path("/generateDerivedGraph")
  @Consumes("application/json")
  @Produces("application/json")
  public WebDashboardDataDTO generateDerivedGraph(DerivedInputDTOParam derivedInputDTOParam) 
  {
    try
    {
      // The audit identity is read from the query string because the body holds only the derived
      // input.
      String userName = context.getQueryParameters().getFirst("userName");
      String productKey = context.getQueryParameters().getFirst("productKey");
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "generateDerivedGraph", "", "", " generateDerivedGraph method called .");

      // The client is looked up before the test run fallback, which looks it up again. A null
      // client fails at getFavoriteJsonDTO below and returns null.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(derivedInputDTOParam.getClient_connection_key());
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "generateDerivedGraph", "", "", "webDashboardClient =" + webDashboardClient);

      derivedInputDTOParam = updateTestRun(derivedInputDTOParam);
      FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();

      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "generateDerivedGraph", "", "", "favoriteJsonDTO =" + favoriteJsonDTO);
      // Single-run derived graphs are all kept in hmDerMergeInfo under this fixed key, which is
      // also the metricsType later used by removeNode.
      String derivedGroupName = "Derived Metrics";
      int testRun = -1;

      testRun = Integer.parseInt(derivedInputDTOParam.getTestRun());
      
      String client_connection_key = derivedInputDTOParam.getClient_connection_key();

      CommonUtils commonUtils = new CommonUtils();

      CustomMetricsInfo customMetricsInfo = favoriteJsonDTO.getCustomMetricsInfo();

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "generateDerivedGraph", "", "", "customMetricsInfo =" + customMetricsInfo);

      // Each missing level (custom metrics, merge map, merge entry, report groups) is created and
      // attached to its parent at once. This is what makes additions below land in the client's
      // favorite.
      if(customMetricsInfo == null)
      {
        customMetricsInfo = new CustomMetricsInfo();
        favoriteJsonDTO.setCustomMetricsInfo(customMetricsInfo);
      }

      HashMap<String, DerivedMergeInfo> hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();

      if(hmDerMergeInfo == null)
      {
        hmDerMergeInfo = new HashMap<String, DerivedMergeInfo>();
        customMetricsInfo.setHmDerMergeInfo(hmDerMergeInfo);
      }

      DerivedMergeInfo derivedMergeInfo = hmDerMergeInfo.get(derivedGroupName);

      if(derivedMergeInfo == null)
      {
        derivedMergeInfo = new DerivedMergeInfo();
        hmDerMergeInfo.put(derivedGroupName, derivedMergeInfo);
      }

      // The entry is marked as a derived Metrics node on every call, whether it was just created
      // or already existed.
      derivedMergeInfo.setIsDerived(true);
      derivedMergeInfo.setNodeType("Metrics");

      HashMap hmReportGroups = derivedMergeInfo.getHmReportGroups();

      if(hmReportGroups == null)
      {
        hmReportGroups = new HashMap();
        derivedMergeInfo.setHmReportGroups(hmReportGroups);
      }

      WebDashboardStatusDTO webDashboardStatusDTO = new WebDashboardStatusDTO();

      // The new report group is built from the input and added to hmReportGroups; errors are
      // reported through the status DTO rather than by exception.
      ArrayList reportGroupInfoList = DerivedGraphOperations.createReportGroupInfo(hmReportGroups, derivedInputDTOParam, webDashboardStatusDTO);
      // A positive status code returns that code and message at once, with nothing built for the
      // panel.
      if(webDashboardStatusDTO.getErrorCode() > 0)
      {
        WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(webDashboardStatusDTO.getErrorCode());
        webDashboardDataDTO.setErrorMessage(webDashboardStatusDTO.getErrormsg());
        return webDashboardDataDTO;
      }

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "generateDerivedGraph", "", "", "nodes =" + reportGroupInfoList);

      // A null list with no error code gives a null response body.
      if(reportGroupInfoList == null)
        return null;

      DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
      GraphNames groupNameObj = CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      
      // The tree handler is built from the custom metrics, the run's GraphNames, whether
      // discontinued graphs are shown, and whether all vectors are included.
      boolean isShowDiscontinued = favoriteJsonDTO.isShowDiscontinuedGraphs();
      boolean isDerivedMerge = derivedInputDTOParam.isForIncludeAllVectors();
      
      WebDashboardTreeHandler webDashboardTreeHandlerObj = new WebDashboardTreeHandler(customMetricsInfo, groupNameObj, isShowDiscontinued, isDerivedMerge);
      
      // Fills derivedDataDTO and returns the graph-unique keys for all graphs in the report
      // groups.
      ArrayList allGraphDtos = webDashboardTreeHandlerObj.getDerivedDataDTOAndAllGraphUniqueKeyDTOs(reportGroupInfoList,derivedDataDTO);

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "generateDerivedGraph", "", "", "allGraphDtos =" + allGraphDtos);
      
      // The keys are wrapped as a single element of the data list that the wrapper below consumes.
      ArrayList dataList = new ArrayList();
      dataList.add(allGraphDtos);
      
      // A tree bean is built from the derived input so the tree operations handler can place the
      // graph on the selected panel. Chart type is set to -1, and legend position and visibility
      // come from the widget settings.
      WebdashboardTreeBean webDashTreeBean = new WebdashboardTreeBean();
      webDashTreeBean.setClient_connection_key(derivedInputDTOParam.getClient_connection_key());
      webDashTreeBean.setTestRun(derivedInputDTOParam.getTestRun());
      webDashTreeBean.setSelectedPanel(derivedInputDTOParam.getSelectedPanelNum());
      webDashTreeBean.setSelectedNode(derivedInputDTOParam.getOriginalReportName());
      webDashTreeBean.setChartType((byte)-1);
      webDashTreeBean.setWidgetLegendPosition(derivedInputDTOParam.getLegendAlignmentOnWidget());
      webDashTreeBean.setShowLegend(derivedInputDTOParam.getShowLegendOnWidget());
      
      WebTreeOperationsHandler webTreeOperationsHandler = new WebTreeOperationsHandler(webDashTreeBean);
      WebDashboardDataDTO dto = webTreeOperationsHandler.getWebdashboardDataDtoWrapper(dataList, derivedDataDTO, reportGroupInfoList, null);
      
      // Status code and message from report-group creation are copied onto the result; at this
      // point the code is zero or lower.
      dto.setErrorMessage(webDashboardStatusDTO.getErrormsg());
      dto.setErrorCode(webDashboardStatusDTO.getErrorCode());
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "generateDerivedGraph", "", "", "webdashboardData =" + dto);


       //Discard widget or global rule in favorite
      new WebFavoriteUtils().discardWidgetOrGlobalRuleInFavorite(favoriteJsonDTO,derivedInputDTOParam.getSelectedPanelNum());
      
      // After the panel's widget or global rule is discarded, a favorite whose rule type is 3 is
      // reset to 0 and its related-metrics rule info cleared.
      if(favoriteJsonDTO.getRuleType() == 3)
      {
        favoriteJsonDTO.setRuleType((byte) 0);
        favoriteJsonDTO.setRelatedMetricsRuleInfo(null);
      }
      
      // The audit records a modification when edit mode is on and a creation otherwise.
      boolean isEdit = derivedInputDTOParam.getEditMode();
      String auditReportName = derivedInputDTOParam.getOriginalReportName();
      if(isEdit){
        String successMessage = "Derived Graph " + auditReportName + " Updated successfully . ";
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null,"Dashboard","Derived Graph"), ActivityName.DERIVED_GRAPH_MODIFICATION.getActivityName(),successMessage);
      }else{
        String successMessage = "Derived Graph " + auditReportName + " Created successfully . ";
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null,"Dashboard","Derived Graph"), ActivityName.DERIVED_GRAPH_CREATION.getActivityName(),successMessage);
      }        

      return dto;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateDerivedGraph", "", "", "Exception =", e);
    }
    return null;
  }
  
  /**
   * Opens or merges derived members in one test run. It parses each $-separated derived expression
   * of the selected node, collects the graph-unique keys of every graph the expressions refer to,
   * and builds widget data according to the requested operation.
   */
  @GET
  @Compress
  @Path("/openMergeDerivedMembers")
  @Produces("application/json")
  public WebDashboardDataDTO dropOpenMergeDerivedMembers(@BeanParam WebdashboardTreeBean bean)
  { 
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "dropOpenMergeDerivedMembers", "", "", " dropOpenMergeDerivedMembers method called . " + bean.toString());
      
      bean = updateTestRun(bean);
      // The test run is parsed after the fallback; a still-empty value throws and returns null.
      int testRun = Integer.parseInt(bean.getTestRun());

      String client_connection_key = bean.getClient_connection_key();
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(bean.getClient_connection_key());
      
      CommonUtils commonUtils = new CommonUtils();
      
      // Get graph names object of the test run
      GraphNames graphNames = CommonUtils.getGraphNameObj(webDashboardClient, testRun);

      // This is an array which contains a vector input formulas like PATTERN#pass_tx_rate_ALL_TXNS_2
      String arrMultiNodePath[] = bean.getMultiNodePath().split("\\$");;

      // A single error buffer is shared by every expression parsed below, and its contents are not
      // checked in this method.
      StringBuffer errMsg = new StringBuffer();
      // Passed to the parser as true for every expression of this endpoint.
      boolean isMergeOrOpen = true;
      ArrayList<String> arrParsedDerivedExpList = new ArrayList<String>();

      // Each $-separated element is one derived expression. Pattern expressions have the PATTERN#
      // marker removed and are rewritten against GraphNames before parsing.
      for(int mainIndex = 0; mainIndex < arrMultiNodePath.length; mainIndex++)
      {
        String derExp = arrMultiNodePath[mainIndex];

        // Check for a pattern formula
        if(derExp.contains("PATTERN#"))
        {
          derExp = derExp.replaceAll("PATTERN#", "");

          ParseDerivedExp parseDerivedExp = new ParseDerivedExp();

          derExp = parseDerivedExp.changeFormulaForPattern(derExp, graphNames);
        }

        // When parsing returns null, the expression text itself is kept as one entry; otherwise
        // all parsed sub-expressions are added in order.
        ArrayList<String> parsedList = ParseDerivedExp.getParsedDerivedExpListFromWebDashboard(derExp, errMsg, graphNames, isMergeOrOpen);

        if(parsedList == null)
          arrParsedDerivedExpList.add(derExp);
        else
          arrParsedDerivedExpList.addAll(parsedList);
      }

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "dropOpenMergeDerivedMembers", "", "", "arrParsedDerivedExpList is = " + arrParsedDerivedExpList);

      // Both lists are shared across all expressions, so the helper adds every expression's keys
      // to widgetGraphList and can consult alreadyPresentList across expressions.
      ArrayList widgetGraphList = new ArrayList();
      ArrayList alreadyPresentList = new ArrayList();
      
      for(int graphListCount = 0; graphListCount < arrParsedDerivedExpList.size(); graphListCount++)
      {
        DerivedGraphOperations.getGraphUniqueKetDTOFromDerivedExpression(arrParsedDerivedExpList.get(graphListCount), graphNames, widgetGraphList, alreadyPresentList);
      }

      ArrayList<Object> dataList = new ArrayList<Object>();

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "dropOpenMergeDerivedMembers", "", "", " widgetGraphList==. " + widgetGraphList);
      
      String operation = bean.getOperation();
      WebDashboardDataDTO webdashboardData = new WebDashboardDataDTO();
      
      // The operation must match one of two exact strings. Any other value returns an empty DTO,
      // although the favorite's rules are still discarded below.
      if(operation.equals("Open Derived Members"))
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "dropOpenMergeDerivedMembers", "", "", " Open Derived Members method called .... ");
        
        // Open uses the tree bean as is with the second constructor flag true, so members can be
        // spread by the handler.
        WebTreeOperationsHandler webTreeOperationHandler = new WebTreeOperationsHandler(bean, true);
        webdashboardData = webTreeOperationHandler.getWebdashboardDataDtoWrapper(widgetGraphList, null, null, null);
      }
      else if(operation.equals("Merge Derived Members"))
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "dropOpenMergeDerivedMembers", "", "", " Merge Derived Members method called ...... ");
        
        // Merge targets the node value instead of the tree selection before the handler builds one
        // merged widget.
        bean.setSelectedNode(bean.getNodeValue());
        WebTreeOperationsHandler webTreeOperationHandler = new WebTreeOperationsHandler(bean);
        webdashboardData = webTreeOperationHandler.getWebdashboardDataDtoWrapper(widgetGraphList, null, null, null);
      }

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "dropOpenMergeDerivedMembers", "", "", "webDashboardDataDTO== " + webdashboardData);
      
      FavoriteJsonDTO favoriteJsonDTO = null;
      // A missing client leaves the favorite null for the discard call; -1 is passed instead of a
      // panel number.
      if(webDashboardClient != null)
        favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      
      //Discard widget or global rule in favorite
      new WebFavoriteUtils().discardWidgetOrGlobalRuleInFavorite(favoriteJsonDTO,-1);
      
      return webdashboardData;
    }  
    catch(Exception e)
    {
      Log.stackTraceLog(className, "dropOpenMergeDerivedMembers", "", "", "Exception =", e);
    }
    return null; 
  }
  
  /**
   * This method is used to get member of derived metrics . 
   *
   * @param bean
   * @return Object, Object will be of type WebDashboardDataDTO
   */
  @GET 
  @Path("openAllMemberForDerived")
  @Produces("application/json")
  public WebDashboardDataDTO dropOpenAllMemberOnPaenlsForDerived(@BeanParam WebdashboardTreeBean bean) 
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "dropOpenAllMemberOnPaenlsForDerived", "", "", " dropOpenAllMemberOnPaenlsForDerived method called . ");
      
      bean = updateTestRun(bean);
      // The selected node is the last element of the tree path; an empty path throws and returns
      // null.
      bean.setSelectedNode(bean.getPath().get(bean.getPath().size()-1));
      // The trimmed test run is parsed after the fallback.
      int testRun = Integer.parseInt(bean.getTestRun().trim());
      String client_connection_key = bean.getClient_connection_key();

      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);

      CommonUtils utils = new CommonUtils();
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "dropOpenAllMemberOnPaenlsForDerived", "", "", "webDashboardClient =" + webDashboardClient);
      
      // There is no null check on the client, so an unknown connection key ends in a null
      // response.
      FavoriteJsonDTO favJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "dropOpenAllMemberOnPaenlsForDerived", "", "", "favJsonDTO =" + favJsonDTO);
      
      GraphNames graphNames = CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      
      
      DerivedGraphOperations webTreeOperations = new DerivedGraphOperations();
      
      // Member data for the derived node is built from the bean, the favorite and the run's
      // GraphNames.
      WebDashboardDataDTO webdashboardData = webTreeOperations.getOpenAllMemberDataforDerived(bean, favJsonDTO, graphNames);

      // A null result is reported as error code 102 instead of an empty body, and the favorite is
      // left unchanged in that case.
      if(webdashboardData == null)
      {
        webdashboardData = new WebDashboardDataDTO();
        webdashboardData.setErrorCode(102);
        return webdashboardData;
      }

      //Discard widget or global rule in favorite
      new WebFavoriteUtils().discardWidgetOrGlobalRuleInFavorite(favJsonDTO,-1);
      
      return webdashboardData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "dropOpenAllMemberOnPaenls", "", "", "Exception =", e);
    } 
    return null;
  }
  
  /**
  * This method is used to get Derived Graph For Report .Format will be Panelnumber => [graphno : expression]
  * where expresstion is derived formula and graphno is graph index. 
  * @return Object, Object will be of type JSON
  */
  @GET
  @Path("getRptInfoForDriveGraphForReport")
  @Produces("application/json")
  public String getRptInfoForDriveGraphForReport()
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getRptInfoForDriveGraphForReport", "", "", " Method Called.");

    try
    {
      // The -1 default is always replaced by the parsed query value.
      int panelNum = -1;
      boolean isDerivedGraph = false;
      String derivedFormula = " ";
      JsonObject panels = new JsonObject();
      int panelStart;
      int panelEnd;
      
      // panelNum is required. A missing or non-numeric value throws and the endpoint returns null.
      panelNum = Integer.parseInt(context.getQueryParameters().getFirst("panelNum"));
      
      WebDashboard dashboard = DashboardServerStartup.webDashboard;
      String client_connection_key = context.getQueryParameters().getFirst("client_connection_key");
      WebDashboardClient webDashboardClient = dashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
      FavoriteJsonDTO favDTO = webDashboardClient.getFavoriteJsonDTO();
      
      // -1 selects every panel of the favorite; any other value selects only that one panel, e.g.
      // panelNum 2 loops over i = 2 only.
      if(panelNum == -1)
      {
        panelStart = 0;
        panelEnd = favDTO.getPanelArr().length;
      }
      else
      {
        panelStart = panelNum;
        panelEnd = panelStart + 1;
      }
      
      for(int i = panelStart; i < panelEnd; i++)
      {
        // In both cases currentPanel ends up equal to the loop index. An out-of-range panelNum
        // throws an index exception and returns null.
        int currentPanel = panelNum;

        if(panelNum == -1)
          currentPanel = i;

        // Reset per panel so a panel is only listed if one of its own graphs is derived.
        isDerivedGraph = false;

        PanelJsonInfo panelJsonInfo = favDTO.getPanelArr()[currentPanel];

        // Empty panel slots are logged and skipped instead of failing the report.
        if(panelJsonInfo == null)
        {
          Log.errorLog(className, "getRptInfoForDriveGraphForReport", "", "", "panelJsonInfo is null");
          continue;
        }

        PanelGraphJsonInfo[] panelGraphArrLocal = panelJsonInfo.getPanelGraphArr();
        JsonObject graphFormula = new JsonObject();

        // Each derived graph adds two properties named by its index in the panel, e.g. graph 1
        // adds graphNumber_1 with its formula and derivedName_1 with its name.
        for(int gNum = 0; gNum < panelGraphArrLocal.length; gNum++)
        {
          PanelGraphJsonInfo panelGraphJsonInfo = panelGraphArrLocal[gNum];

          if(panelGraphJsonInfo.isDerived())
          {
            isDerivedGraph = true;
            derivedFormula = panelGraphJsonInfo.getDerFormula();
            graphFormula.addProperty("graphNumber" + "_" + gNum, derivedFormula);
            graphFormula.addProperty("derivedName" + "_" + gNum, panelGraphJsonInfo.getDerGraphName());
          }
        }
        
        // Panels without derived graphs are left out. The result looks like
        // {"panelNum_0":{"graphNumber_1":"...","derivedName_1":"..."}}.
        if(isDerivedGraph)
          panels.add("panelNum" + "_" + currentPanel, graphFormula);
      }

      // Gives "{}" when no selected panel holds a derived graph.
      return panels.toString();
    }
    catch(Exception e)
    {
      // Any exception, including an unknown connection key, ends here and yields a null body.
      Log.stackTraceLog(className, "getRptInfoForDriveGraphForReport", "", "", "Exception =", e);
    }
    return null;
  }
}
