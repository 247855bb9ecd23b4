package com.dorrerio.gui.server.webdashboard.services;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.AboutProductDTO;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownReportDTO;
import com.dorrerio.gui.server.webdashboard.dto.EventViewerDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GenericEventViewerParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.EventViewer;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardDrillDown;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.MultiDerivedBasicInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.google.gson.JsonObject;
import java.util.HashMap;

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
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Testtingdb;
import pac1.Bean.rptUtilsBean;

/**
 * This class handles the services like widget services,favourite services , Common Util services etc.
 * 
 */
@Path("/commons")
public class CommonServices
{
  // Inject the context to get the query parameters on every REST request
  @Context
  private UriInfo context;
  
  private static final String className = "CommonServices";

  private static boolean hasParentSegment(String path) {
    if (path == null)
      return false;
    for (String segment : path.split("[/\\\\]")) {
      if (segment.trim().equals(".."))
        return true;
    }
    return false;
  }

  private String getTestRun(String testRun, String clientConnectionKey) {

    String newTestRun = "";
    try {
      int primaryTestRun = 0;
      primaryTestRun = Integer.parseInt(testRun);
      if (clientConnectionKey == null || clientConnectionKey.isEmpty()) {
        newTestRun = testRun;
      } else {
        // Non positive test run is replaced by the primary test run of the client
        if (primaryTestRun <= 0) {
          WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
          if (client != null) {
            primaryTestRun = client.getPrimaryTestRun();
          }
        }
        newTestRun = new Integer(primaryTestRun).toString();
      }        
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTestRun", "", "", "Exception - ", e);
      newTestRun = testRun + "";
    }
    return newTestRun;
  }
  
  /**
   * This REST service returns the dashboard data composed of the requested layout and the favorite of the client.
   * 
   * @return WebDashboardDataDTO
   */
  @GET
  @Path("/getLayout")
  @Compress
  @Produces({"application/json"})
  public WebDashboardDataDTO getLayoutData()
  {
    WebDashboardDataDTO webDashboardDataDTO;
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "REST Request For Getting Layout.");

      String layoutName = context.getQueryParameters().getFirst("layoutName");
      String layoutId = context.getQueryParameters().getFirst("layoutId");
      String clientConnectionKey = context.getQueryParameters().getFirst("client_connection_key");
      String testRun = context.getQueryParameters().getFirst("testRun");
      testRun = getTestRun(testRun, clientConnectionKey);
      // Request fails when updateWidgetPerPanel is not a number
      Integer.parseInt(context.getQueryParameters().getFirst("updateWidgetPerPanel"));
      
      DashboardLayoutDTO layoutDetails = JsonUtils.getDashobardLayout(layoutName, layoutId);

      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      FavoriteJsonDTO favoriteJsonDTO = client.getFavoriteJsonDTO();
      
      WebDashboardDataRequestHandler dataHandler = new WebDashboardDataRequestHandler();
      webDashboardDataDTO = new WebDashboardDataDTO();
      
      favoriteJsonDTO = dataHandler.getLayoutDataInFavorite(layoutDetails, webDashboardDataDTO, favoriteJsonDTO);
      
      // Sort the panel array based on row and column.
      PanelJsonInfo[] panelArr = favoriteJsonDTO.getPanelArr();
     
      panelArr = new CommonUtils().sortPanelArrayBasedOnRowAndCol(panelArr, favoriteJsonDTO.getPageInfo());
      favoriteJsonDTO.setPanelArr(panelArr);
      
      webDashboardDataDTO = dataHandler.fillCommonFavoriteDataInWebDashboardData(webDashboardDataDTO, client, Integer.parseInt(testRun));
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getLayoutData", "", "", "Exception - ", ex);
      webDashboardDataDTO = new WebDashboardDataDTO();
    }
    return webDashboardDataDTO;
  }

  /**
   * Returns the derived basic info of the client, built from the panels of its favorite when not yet set.
   */
  @GET
  @Path("/getMultiDcDerivedFav")
  @Produces({"application/json"})
  public MultiDerivedBasicInfo getMultiDcDerivedFav(@QueryParam("client_connection_key") String connectionKey) {
    MultiDerivedBasicInfo multiDerivedBasicInfo = null;
    try {
      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);
      multiDerivedBasicInfo = client.getDerivedBasicInfo();
      if (multiDerivedBasicInfo == null) {
        multiDerivedBasicInfo = new MultiDerivedBasicInfo();
        PanelJsonInfo[] panelJsonInfos = client.getFavoriteJsonDTO().getPanelArr();
        
        PanelJsonInfo[] infos = multiDerivedBasicInfo.getJsonInfos();
        
        if(infos == null)
        {
          infos = new PanelJsonInfo[panelJsonInfos.length];
        }
        
        for (int i = 0 ; i<panelJsonInfos.length ; i++)
        {
          infos[i] = panelJsonInfos[i];
        }
        multiDerivedBasicInfo.setJsonInfos(infos);
        multiDerivedBasicInfo.setUserDefaultFlag(true);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getMultiDcDerivedFav", "", "", "Exception - ", e);
    }
    return multiDerivedBasicInfo;
  }

  /**
   * Stores the panels of the given favorite as derived basic info of the client.
   */
  @POST
  @Path("/saveMultiDcDerivedFav")
  @Produces({"application/json"})
  @Consumes({"application/json"})
  public String saveMultiDcDerivedFav(@QueryParam("client_connection_key") String connectionKey, FavoriteJsonDTO favoriteJsonDTO)
  {
    MultiDerivedBasicInfo multiDerivedBasicInfo = null;
    try {
      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);
      multiDerivedBasicInfo = client.getDerivedBasicInfo();
      if (multiDerivedBasicInfo == null) {
        multiDerivedBasicInfo = new MultiDerivedBasicInfo();
        multiDerivedBasicInfo.setJsonInfos(favoriteJsonDTO.getPanelArr());
      } else {
        PanelJsonInfo[] panelJsonInfos = favoriteJsonDTO.getPanelArr();
        PanelJsonInfo[] jsonInfos = multiDerivedBasicInfo.getJsonInfos();
       
          jsonInfos = new PanelJsonInfo[panelJsonInfos.length];
        
        for (int i = 0 ; i<panelJsonInfos.length ; i++)
        {
          jsonInfos[i] = panelJsonInfos[i];
        }
        multiDerivedBasicInfo.setJsonInfos(jsonInfos);
      }
      client.setDerivedBasicInfo(multiDerivedBasicInfo);
    } catch (Exception e) {
      Log.stackTraceLog(className, "saveMultiDcDerivedFav", "", "", "Exception - ", e);
    }
    return "{\"status\":true}";
  }

  /**
   * This REST method returns the version data of the product to UI on the base of userName and productCode.
   * @return
   */
  @GET
  @Path("/aboutNetstorm")
  @Compress
  @Produces({"application/json"})
  public AboutProductDTO getVersion()
  {
    AboutProductDTO aboutProductDTO;
    
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getVersionInfo", "", "", "REST Request for Getting version");

      String userName = context.getQueryParameters().getFirst("login");
      String productCode = context.getQueryParameters().getFirst("product");

      // Now get data
      aboutProductDTO = JsonUtils.getVersionData(userName, productCode);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getVersionInfo", "", "", "Exception - ", ex);
      aboutProductDTO = new AboutProductDTO();
    }
    return aboutProductDTO;
  }

  /**
   * This REST method returns the Event Viewer Data to UI.
   * 
   * @return EventViewerDataDTO
   */
  @GET
  @Path("/getEventViewerData")
  @Compress
  @Produces({"application/json"})
  public EventViewerDataDTO getEventViewerData(@BeanParam GenericEventViewerParam params)
  {
    EventViewerDataDTO eventViewerDataDTO = new EventViewerDataDTO();
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getEventViewerData", "", "", "REST Request for Getting events");
      
        // Get testRun
        String testRun = params.getTestRun();
        testRun = getTestRun(testRun, params.getClient_connection_key());
        params.setTestRun(testRun);
        
        // Now get Event Viewer DTO
        eventViewerDataDTO = new EventViewer().getEventViewerDataDTO(params);

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getEventViewerData", "", "", "Exception - ", ex);
    }
    return eventViewerDataDTO;
  }

  /*****
   * Rest service for save/save-as of a dashboard layout.
   * 
   * @param layoutName: name of the layout
   * @param override: override mode
   * @param layoutType: type of the layout
   * @param userName: user name for the audit log
   * @param productKey: product key for the audit log
   * @param data: json data for layout
   * @return json with the status code
   *****/
  @POST
  @Path("/saveLayout")
  @Consumes("application/json")
  @Produces("application/json")
  public String saveLayoutData(@QueryParam("layoutName") String layoutName, @QueryParam("override") String override, @QueryParam("layoutType") String layoutType, @QueryParam("userName") String userName, @QueryParam("productKey") String productKey, String data)
  {
    try {
      int statusCode;
      JsonObject json = new JsonObject();
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "saveLayoutData", "", "", "data = " + data + ", overrideMode = " + override + ", " + "layoutName = " + layoutName);
      statusCode = JsonUtils.saveNewLayoutWidget(layoutName, override, layoutType, -1, data);
      json.addProperty("statusCode", statusCode);
      // Audit Log
      if (statusCode == 152)  // layout is saved successfully
        CavAuditLogger.log(20000, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Dashboard Layout"), ActivityName.LAYOUT_SAVE.getActivityName(), "Layout " + layoutName + " has been saved successfully.");
      else if (statusCode == 103)  // layout can not be saved successfully
        CavAuditLogger.log(40000, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Dashboard Layout"), ActivityName.LAYOUT_SAVE.getActivityName(), "Layout " + layoutName + " can not be saved successfully.");
      return json.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "saveLayoutData", "", "", "Exception - ", ex);
      return null;
    }
  }

  /*****
   * Rest service for updating or creating the layout of a favorite.
   * 
   * @param favoriteName: favorite name selected
   * @param layoutId: layout id fo the particular layout
   * @param data: layout data for the particular layout
   * @param favRelPath: relative path of the favorite
   * @return result of the update as json string
   *****/
  @POST
  @Path("/updateORCreateLayout")
  @Consumes("application/json")
  @Produces("application/json")
  public String updateORCreateLayout(@QueryParam("favName") String favoriteName, @QueryParam("layoutId") String layoutId, String data, @QueryParam("favRelPath") String favRelPath)
  {
    JsonObject json = new JsonObject();
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "updateORCreateLayout", "", "", "data = " + data + ", favoriteName = " + favoriteName + ", layoutId = " + layoutId);
      if (favRelPath == null || favRelPath.equals(""))
        favRelPath = "/"; // default folder
      if (hasParentSegment(favRelPath) || hasParentSegment(favoriteName))
        throw new IllegalArgumentException("Invalid favorite path, favRelPath = " + favRelPath + ", favoriteName = " + favoriteName);
      String result = JsonUtils.updateORCreateLayout(layoutId, favoriteName, data, favRelPath);
      return result;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "saveLayoutData", "", "", "Exception - ", ex);
      json.addProperty("ERROR", "Error in updating/creating layout for favorite " + favoriteName + ", layoutId = " + layoutId);
      json.addProperty("errorCode", 103);
      return json.toString();
    }
  }

  @GET
  @Path("/deleteLayout")
  @Produces("application/json")
  public String deleteLayoutData(@QueryParam("layoutName") String layoutName, @QueryParam("userName") String userName, @QueryParam("productKey") String productKey)
  {
    try {
      int statusCode;
      JsonObject json = new JsonObject();
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "deleteLayoutData", "", "", "Method called");
      statusCode = JsonUtils.deleteLayoutWidget(layoutName);
      json.addProperty("statusCode", statusCode);

      // Audit log
      if (statusCode == 154)  // layout is deleted successfully
        CavAuditLogger.log(20000, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Dashboard Layout"), ActivityName.LAYOUT_DELETE.getActivityName(), "Layout " + layoutName + " has been deleted successfully.");
      else if (statusCode == 155)  // layout can not be deleted successfully
        CavAuditLogger.log(40000, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Dashboard Layout"), ActivityName.LAYOUT_DELETE.getActivityName(), "Layout " + layoutName + " can not be deleted.");
      return json.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "saveLayoutData", "", "", "Exception - ", ex);
      return null;
    }
  }
  

  // ****
  // REST Service for Drill Down
  // ****

  /**
   * handles REST request for Web Dashboard Panels Drill Down Menu Data.
   * 
   * @param webDashboardDataRequestParams
   * @return drillDownMenuDTO
   */
  @GET
  @Compress
  @Produces({"application/json"})
  @Path("/getDrillDownMenu")
  public DrillDownMenuDTO getMenuForDrillDown(@BeanParam WebDashboardPanelParams webDashboardDataRequestParams)
  {
    String testRun;
    testRun = "";
    DrillDownMenuDTO drillDownMenuDTO = new DrillDownMenuDTO();
    try
    {
      /* Logging rest request */
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getMenuForDrillDown", "", "", "Method Called. Getting Request For Drill Down Menu.");

      if (webDashboardDataRequestParams == null)
      {
        Log.errorLog(className, "getMenuForDrillDown", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        drillDownMenuDTO.setErrorCode(111);
        return drillDownMenuDTO;
      }
      
      // Get testRun
      testRun = webDashboardDataRequestParams.getTestRun();
      testRun = getTestRun(testRun, webDashboardDataRequestParams.getClient_connection_key());
      webDashboardDataRequestParams.setTestRun(testRun);

      /*** Logging Query Parameters ****/
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getMenuForDrillDown", "", "", "Query Parameters = " + webDashboardDataRequestParams.toString());

      /* Preparing Panels Data in DTO Object */
      WebDashboardDrillDown transactionHandler = new WebDashboardDrillDown();
      drillDownMenuDTO = transactionHandler.getDrillDownMenu(webDashboardDataRequestParams);
      if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "getMenuForDrillDown", "", "", "webDashboardDataDTO = " + drillDownMenuDTO);
      if (drillDownMenuDTO == null)
      {
        drillDownMenuDTO = new DrillDownMenuDTO();
        drillDownMenuDTO.setErrorCode(404);
      }

      // Flag whether derived graphs are available on the selected panel
      String panelPos = webDashboardDataRequestParams.getSelectedPanelNum();
      String clientConnectionKey = webDashboardDataRequestParams.getClient_connection_key();
      drillDownMenuDTO.setIsDerivedGraphAvailOnPanel(new CommonUtils().isDerivedGraphAvailOnPanel(panelPos, clientConnectionKey));
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getDataForDrillDown", "", "", "Exception - ", ex);
      drillDownMenuDTO = new DrillDownMenuDTO();
      drillDownMenuDTO.setErrorCode(403);
    }
    return drillDownMenuDTO;
  }

  /**
   * This method provides data for showing in UI based on selected request and testRun provided by client.
   * 
   * @return
   */
  @GET
  @Compress
  @Produces({"application/json"})
  @Path("/getDDRURLOptions")
  public DrillDownReportDTO getUrlOptionsForDrillDown(@BeanParam WebDashboardPanelParams webDashboardDataRequestParams)
  {

    String testRun = context.getQueryParameters().getFirst("testRun");
    DrillDownReportDTO drillDownReportDTO = new DrillDownReportDTO();
    try
    {
      /* Logging rest request */
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getUrlOptionsForDrillDown", "", "", "Method Called. Getting Request For Drill Down Report.");

      if (webDashboardDataRequestParams == null)
      {
        Log.errorLog(className, "getUrlOptionsForDrillDown", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        drillDownReportDTO.setErrorCode(111);
        return drillDownReportDTO;
      }
      
      // Get testRun
      String newTestRun = getTestRun(webDashboardDataRequestParams.getTestRun(), webDashboardDataRequestParams.getClient_connection_key());
      webDashboardDataRequestParams.setTestRun(newTestRun);

      /*** Logging Query Parameters ****/
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getUrlOptionsForDrillDown", "", "", "Query Parameters = " + webDashboardDataRequestParams.toString());

      /* Preparing Panels Data in DTO Object */
      WebDashboardDrillDown transactionHandler = new WebDashboardDrillDown();
      drillDownReportDTO = transactionHandler.getDrillDownOptions(webDashboardDataRequestParams, testRun);
      if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "getUrlOptionsForDrillDown", "", "", "webDashboardDataDTO = " + drillDownReportDTO);
      if (drillDownReportDTO == null) {
        drillDownReportDTO = new DrillDownReportDTO();
        drillDownReportDTO.setErrorCode(103);
        return drillDownReportDTO;
      }
      
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getUrlOptionsForDrillDown", "", "", "Exception - ", ex);
      drillDownReportDTO = new DrillDownReportDTO();
      drillDownReportDTO.setErrorCode(103);
    }

    return drillDownReportDTO;
  }
  /**
   * This method provides functionality to change the debuggin level of the dashboard.
   * The level is read from the query parameter debugLevel.
   * 
   * @return
   */
  @GET
  @Path("/changeDebugLevel")
  @Produces({"text/plain"})
  public String changeDebugLevel()    
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(className, "changeDebugLevel", "", "", "Method Called.");
      }
      String debugLevel = context.getQueryParameters().getFirst("debugLevel");
      ModuleDebugLevel.webDashboardLogs = Integer.parseInt(debugLevel.trim());
      return "Debug Level Successfully Changed to " + debugLevel + ".";
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getLayoutData", "", "", "Exception - ", ex);
    }
    return "Error in changing Debug Level.";
  }

  /**
   * This method returns the server configuration setting.
   * 
   * @return
   */
  @GET
  @Compress
  @Produces({"application/json"})
  @Path("/getProductConfigSettings")
  public HashMap<String, String> getProductConfigSettings() {
    try {
      HashMap<String, String> consoleSettings = new HashMap<>();
      String isEnableNetcloudServerManagement = "";
      
      //loading config file
      DashboardConfigProperties.loadConfigFile();
      String isBrowserTab = DashboardConfigProperties.getKeyWordValue("isBrowserTab", "0");
      
      //netForestURL
      String netForestURL = Config.getIntValue("NetForestUrl", "NA");//getting netforest url from config
      
      //netdiagnosticsURL
      String netdiagnosticsURL = Config.getIntValue("NetdiagnosticsUrl", "NA");//getting netdisgnostics url from config
      
      String isEnableNetcloudServerManagementFlag = DashboardConfigProperties.getKeyWordValue("isEnableNetcloudServerManagement", "0");
      
      //netVisionUrl
      String netVisionUrl = Config.getIntValue("NetVisionUrl", "NA");//getting netvision url from config
      
      if(isEnableNetcloudServerManagementFlag.equals("1"))
      {
        //checking the db connection
        Testtingdb obj = new Testtingdb();
        boolean isDBConnected = obj.dbstats();
        if(isDBConnected)
        isEnableNetcloudServerManagement="true";
        
        else
        isEnableNetcloudServerManagement="false";
      }
      
      consoleSettings.put("isEnableNetcloudServerManagement", isEnableNetcloudServerManagement);
      consoleSettings.put("isBrowserTab", isBrowserTab);  
      consoleSettings.put("netForestUrl", netForestURL);  
      consoleSettings.put("netdiagnosticsUrl", netdiagnosticsURL);  
      consoleSettings.put("netVisionUrl", netVisionUrl);

      return consoleSettings;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getProductConfigSettings", "", "", "Exception - ", ex);
    }
    return null;
  }
  
  /**
   * This method set console Key from client
   * 
   * @return true or false
   */
  @GET
  @Compress
  @Produces({"application/json"})
  @Path("/setProductConfigSettings")
  public boolean setProductConfigSettings(@QueryParam("isBrowserTab") String isBrowserTabValue) {
    try {
      
      new DashboardSettingBean(0).updateDashboardConfigProperties("isBrowserTab", isBrowserTabValue);
      return true;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getProductConfigSettings", "", "", "Exception - ", ex);
      return false;
    }
  }
  /**
   * handles REST request to change graph state in fav json.
   * @param webDashboardDataRequestParams
   * @return webDashboardStatusDTO
   */
  @GET
  @Compress
  @Produces(
  { "application/json" })
  @Path("/changeGraphState")
  public WebDashboardStatusDTO changeGraphState(@BeanParam WebDashboardPanelParams webDashboardDataRequestParams)
  {
    WebDashboardStatusDTO dto = null;
    try
    {
      if (webDashboardDataRequestParams == null)
      {
        Log.errorLog(className, "changeGraphState", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        dto = new WebDashboardStatusDTO();
        dto.setErrorCode(111);
        return dto;
      }
      
      // Get testRun
      String testRun = webDashboardDataRequestParams.getTestRun();
      testRun = getTestRun(testRun, webDashboardDataRequestParams.getClient_connection_key());
      webDashboardDataRequestParams.setTestRun(testRun);
      
      WebDashboardDataRequestHandler dashboardHandler = new WebDashboardDataRequestHandler();
      dto = dashboardHandler.UpdateGraphStateInFavorite(webDashboardDataRequestParams);
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "UpdateGraphStateInFavorite", "", "", "webDashboardStatusDTO = " + dto);
      if (dto == null)
      {
        dto = new WebDashboardStatusDTO();
        dto.setErrorCode(102);
        return dto;
      }
      dto.setErrorCode(152);
      return dto;
      
    }
    
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "changeGraphState", "", "", "Exception - ", ex);
      dto = new WebDashboardStatusDTO();
      dto.setErrorCode(103);
    }
    
    return dto;
  }
}
