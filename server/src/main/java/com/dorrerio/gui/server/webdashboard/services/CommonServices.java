
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.acl.main.ACLUtility;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.correlation.main.CorrelationRequestHandler;
import com.dorrerio.gui.server.webdashboard.dto.AboutProductDTO;
import com.dorrerio.gui.server.webdashboard.dto.ColorUpdateStatusDTO;
import com.dorrerio.gui.server.webdashboard.dto.CommonMenuConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.ControllerDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.DataAndInfoForGen;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownReportDTO;
import com.dorrerio.gui.server.webdashboard.dto.EventViewerDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.OverallInfoForCont;
import com.dorrerio.gui.server.webdashboard.dto.TestInitializationStatusDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.CorrelationBeanParam;
import com.dorrerio.gui.server.webdashboard.dto.params.GenericEventViewerParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardTRDParams;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.EventViewer;
import com.dorrerio.gui.server.webdashboard.main.GenerateShowGraphDataHandler;
import com.dorrerio.gui.server.webdashboard.main.StaxParserForSQLServerPlan;
import com.dorrerio.gui.server.webdashboard.main.WebCommonReqHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.ExportDataUtils;
import com.dorrerio.gui.server.webdashboard.utils.GraphTimeBean;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardDrillDown;
import com.dorrerio.webdashboard.color.dto.WDColorManagementDTO;
import com.dorrerio.webdashboard.color.dto.WDColorRules;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavParameterizationHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.MultiDCBasicInfo;
import com.dorrerio.webdashboard.favorite.core.MultiDerivedBasicInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.dao.FavoriteJsonData;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorsUpDownStatusDataDTO;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.PrivateKey;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.ActivityName;
import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.DeepCopy;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GitConfig;
import pac1.Bean.GitExec;
import pac1.Bean.GitOperationHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.Testtingdb;
import pac1.Bean.WordDoc;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

/*
 * REST resource for common web dashboard services: graph highlighting, colour
 * changes, lower panel and overlay downloads, graph data checks,
 * endpoint/build-version status and colour rule management.
 */
/**
 * Common REST services of the web dashboard, such as color rules and
 * favorite parameterization rules.
 */
// Common REST endpoints of the web dashboard.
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
  
  /**
   * Log tag passed as the first argument of the Log calls in the earlier methods. Later methods
   * pass the same text as a literal, so both forms end up in the same log lines.
   */
  private static final String className = "CommonServices";

  /**
   * Reports whether a path contains a ".." segment. Both slash kinds count as separators, and each
   * segment is trimmed before it is compared. For example, "a/ .. /b" and "a\..\b" return true,
   * while "a..b" and "..x/y" return false because no whole segment is exactly "..".
   * updateORCreateLayout uses it to turn away favorite names and relative paths that climb out of
   * their folder.
   */
  private static boolean hasParentSegment(String path) {
    // A null path has no segments, so callers can pass optional query values straight in.
    if (path == null)
      return false;
    // The regex splits on either '/' or '\'. Empty segments from leading, trailing or doubled
    // separators never equal "..", so they are ignored.
    for (String segment : path.split("[/\\\\]")) {
      if (segment.trim().equals(".."))
        return true;
    }
    // Reached only when every segment differs from "..", including when the path is empty.
    return false;
  }

  /**
   * Resolves the test run that a request should use. The text is first parsed as an int, so a
   * non-numeric or null value goes straight to the catch even when no client key is given. Without
   * a client key the original text is returned unchanged, for example "007" stays "007". With a
   * key, a value of 0 or less is replaced by that client's primary test run. For example, "-1"
   * with a client whose primary run is 4512 gives "4512". The result is rebuilt from the int, so
   * "007" with a key becomes "7".
   */
  private String getTestRun(String testRun, String clientConnectionKey) {

    String newTestRun = "";
    try {
      int primaryTestRun = 0;
      // Parsing happens before the key check on purpose, so every caller gets its value validated
      // as a number even on the no-key path.
      primaryTestRun = Integer.parseInt(testRun);
      if (clientConnectionKey == null || clientConnectionKey.isEmpty()) {
        newTestRun = testRun;
      } else {
        // Non positive test run is replaced by the primary test run of the client
        if (primaryTestRun <= 0) {
          // The client is looked up only for non-positive runs. A positive run with a key is
          // returned as its own number, whatever the client's primary run is.
          WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
          // An unknown key leaves the non-positive value as it was, so "-1" comes back as "-1" and
          // callers must cope with it.
          if (client != null) {
            primaryTestRun = client.getPrimaryTestRun();
          }
        }
        newTestRun = new Integer(primaryTestRun).toString();
      }        
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTestRun", "", "", "Exception - ", e);
      // On any failure the input is echoed back as text. A null input therefore becomes the string
      // "null", which makes later Integer.parseInt calls in the callers throw.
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
    // Builds the dashboard data for a layout: the layout is merged into the client's favorite, the
    // panels are sorted, and the common favorite data is filled in. Every failure, including an
    // unknown client, a missing layout or a non-numeric test run, is caught and gives an empty
    // WebDashboardDataDTO, never null.
    WebDashboardDataDTO webDashboardDataDTO;
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getInitDashboardJSON", "", "", "REST Request For Getting Layout.");

      // Parameters are read from the injected UriInfo instead of method arguments, so a missing
      // key gives null here and later fails inside the try.
      String layoutName = context.getQueryParameters().getFirst("layoutName");
      String layoutId = context.getQueryParameters().getFirst("layoutId");
      String clientConnectionKey = context.getQueryParameters().getFirst("client_connection_key");
      String testRun = context.getQueryParameters().getFirst("testRun");
      // The resolved test run is parsed only at the final fill step. A value that getTestRun could
      // not resolve, such as "null", fails there after the favorite has already been changed.
      testRun = getTestRun(testRun, clientConnectionKey);
      // Request fails when updateWidgetPerPanel is not a number
      Integer.parseInt(context.getQueryParameters().getFirst("updateWidgetPerPanel"));
      
      DashboardLayoutDTO layoutDetails = JsonUtils.getDashobardLayout(layoutName, layoutId);

      // The client must already exist for this key. A missing client makes the next line throw,
      // and the caller gets the empty DTO from the catch.
      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      FavoriteJsonDTO favoriteJsonDTO = client.getFavoriteJsonDTO();
      
      WebDashboardDataRequestHandler dataHandler = new WebDashboardDataRequestHandler();
      webDashboardDataDTO = new WebDashboardDataDTO();
      
      // The handler fills webDashboardDataDTO with the layout and returns the favorite it worked
      // on. The sorting below runs on that returned favorite, not on a fresh copy read from the
      // client.
      favoriteJsonDTO = dataHandler.getLayoutDataInFavorite(layoutDetails, webDashboardDataDTO, favoriteJsonDTO);
      
      // Sort the panel array based on row and column.
      PanelJsonInfo[] panelArr = favoriteJsonDTO.getPanelArr();
     
      // Sorting uses the favorite's page info, so panels are ordered by their row and column on
      // the page before the data is filled.
      panelArr = new CommonUtils().sortPanelArrayBasedOnRowAndCol(panelArr, favoriteJsonDTO.getPageInfo());
      favoriteJsonDTO.setPanelArr(panelArr);
      
      // The DTO is replaced by the handler's return value, so whatever the handler returns,
      // including null, is what the client receives.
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
    // Returns the derived panel info stored on the client. When none is stored yet, a default is
    // built from the panels of the client's current favorite and flagged as user default. The
    // default is returned without being stored on the client; saveMultiDcDerivedFav does the
    // storing. On an exception the value built so far, possibly null, is returned.
    MultiDerivedBasicInfo multiDerivedBasicInfo = null;
    try {
      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);
      multiDerivedBasicInfo = client.getDerivedBasicInfo();
      if (multiDerivedBasicInfo == null) {
        multiDerivedBasicInfo = new MultiDerivedBasicInfo();
        // A client without a favorite, or a favorite without a panel array, throws here and the
        // method returns null.
        PanelJsonInfo[] panelJsonInfos = client.getFavoriteJsonDTO().getPanelArr();
        
        PanelJsonInfo[] infos = multiDerivedBasicInfo.getJsonInfos();
        
        if(infos == null)
        {
          // The array is sized to the favorite's panel count, so the result has one slot per
          // current panel.
          infos = new PanelJsonInfo[panelJsonInfos.length];
        }
        
        // The copy is shallow. The returned info holds the same PanelJsonInfo objects as the live
        // favorite, so changing one changes the other.
        for (int i = 0 ; i<panelJsonInfos.length ; i++)
        {
          infos[i] = panelJsonInfos[i];
        }
        multiDerivedBasicInfo.setJsonInfos(infos);
        // Marks the info as built from the favorite rather than saved by the user.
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
    // Saves the panels of the posted favorite as the client's derived info. The reply is always
    // {"status":true}, even when the lookup or copy failed and only a log line was written.
    MultiDerivedBasicInfo multiDerivedBasicInfo = null;
    try {
      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);
      multiDerivedBasicInfo = client.getDerivedBasicInfo();
      if (multiDerivedBasicInfo == null) {
        // With nothing stored yet, the posted favorite's panel array itself is kept, not a copy of
        // it.
        multiDerivedBasicInfo = new MultiDerivedBasicInfo();
        multiDerivedBasicInfo.setJsonInfos(favoriteJsonDTO.getPanelArr());
      } else {
        PanelJsonInfo[] panelJsonInfos = favoriteJsonDTO.getPanelArr();
        PanelJsonInfo[] jsonInfos = multiDerivedBasicInfo.getJsonInfos();
       
          // When info already exists, a fresh array sized to the posted favorite replaces the
          // stored one. The stored panel list therefore always takes the request's length, for
          // example shrinking from 6 panels to 4.
          jsonInfos = new PanelJsonInfo[panelJsonInfos.length];
        
        for (int i = 0 ; i<panelJsonInfos.length ; i++)
        {
          jsonInfos[i] = panelJsonInfos[i];
        }
        multiDerivedBasicInfo.setJsonInfos(jsonInfos);
      }
      // The info is written back to the client in both branches, so the next getMultiDcDerivedFav
      // returns it instead of building a default.
      client.setDerivedBasicInfo(multiDerivedBasicInfo);
    } catch (Exception e) {
      Log.stackTraceLog(className, "saveMultiDcDerivedFav", "", "", "Exception - ", e);
    }
    // The status is fixed text and does not reflect whether the save worked.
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
    // Returns product version data for the login and product query values. Any exception yields an
    // empty AboutProductDTO rather than null, so the client always gets an object.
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
    // Starts with an empty DTO, so an exception anywhere below still returns an object with no
    // events instead of null.
    EventViewerDataDTO eventViewerDataDTO = new EventViewerDataDTO();
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getEventViewerData", "", "", "REST Request for Getting events");
      
        // Get testRun
        String testRun = params.getTestRun();
        // The resolved run is written back into params because EventViewer reads the test run from
        // the params object, not from a separate argument.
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
      // Saves a layout and replies with {"statusCode": n} from JsonUtils.saveNewLayoutWidget. Only
      // status 152 and 103 write an audit entry. Any other code is returned without auditing, and
      // an exception returns null rather than JSON.
      int statusCode;
      JsonObject json = new JsonObject();
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "saveLayoutData", "", "", "data = " + data + ", overrideMode = " + override + ", " + "layoutName = " + layoutName);
      // The fourth argument is fixed at -1 for this endpoint; the override mode and layout type
      // come from the query as text.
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
    // Creates or updates the layout of a favorite in the given folder. Validation failures and
    // handler exceptions both end in the catch, which replies with an ERROR text and errorCode
    // 103. A success returns whatever JSON text JsonUtils.updateORCreateLayout produces.
    JsonObject json = new JsonObject();
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "updateORCreateLayout", "", "", "data = " + data + ", favoriteName = " + favoriteName + ", layoutId = " + layoutId);
      if (favRelPath == null || favRelPath.equals(""))
        favRelPath = "/"; // default folder
      // The check runs after the default folder is applied, and it covers both the folder and the
      // favorite name. A name such as "../x" is refused even when the folder is plain.
      if (hasParentSegment(favRelPath) || hasParentSegment(favoriteName))
        throw new IllegalArgumentException("Invalid favorite path, favRelPath = " + favRelPath + ", favoriteName = " + favoriteName);
      return JsonUtils.updateORCreateLayout(layoutId, favoriteName, data, favRelPath);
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
    // Deletes a layout by name and replies with {"statusCode": n}. Audit entries are written only
    // for the two status codes tested below; an exception returns null.
    try {
      int statusCode;
      JsonObject json = new JsonObject();
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "deleteLayoutData", "", "", "Method called");
      // Only the layout name is passed to the delete. userName and productKey are used for the
      // audit entry alone.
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
    // Builds the drill-down menu for a panel. The reply always carries a DTO: 111 when the
    // parameter bean is missing, 404 when the handler returns null, 403 on an exception. Otherwise
    // the handler's DTO is returned as it is, with the derived-graph flag added.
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
      // Resolving the run before logging and delegation makes WebDashboardDrillDown see the
      // client's primary run whenever the request sent a non-positive one.
      testRun = getTestRun(testRun, webDashboardDataRequestParams.getClient_connection_key());
      webDashboardDataRequestParams.setTestRun(testRun);

      /*** Logging Query Parameters ****/
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getMenuForDrillDown", "", "", "Query Parameters = " + webDashboardDataRequestParams.toString());

      /* Preparing Panels Data in DTO Object */
      drillDownMenuDTO = new WebDashboardDrillDown().getDrillDownMenu(webDashboardDataRequestParams);
      if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "getMenuForDrillDown", "", "", "webDashboardDataDTO = " + drillDownMenuDTO);
      // The placeholder DTO still goes through the derived-graph step below, so a 404 reply can
      // also carry that flag.
      if (drillDownMenuDTO == null)
      {
        drillDownMenuDTO = new DrillDownMenuDTO();
        drillDownMenuDTO.setErrorCode(404);
      }

      // Flag whether derived graphs are available on the selected panel
      String panelPos = webDashboardDataRequestParams.getSelectedPanelNum();
      String clientConnectionKey = webDashboardDataRequestParams.getClient_connection_key();
      // The flag is computed per panel position and client key, separately from the menu itself.
      // An exception here turns an otherwise built menu into a 403 reply.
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

    // The raw testRun query value is kept apart from the bean's value. The handler receives both:
    // the bean holding the resolved run, and this unresolved text as a second argument.
    String testRun = context.getQueryParameters().getFirst("testRun");
    // Replies with error 111 for a missing bean and 103 for a null handler result or any
    // exception. Otherwise the handler's DTO is returned untouched.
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
      // The resolved run replaces the bean's value before logging, so the logged parameters show
      // the run actually used.
      webDashboardDataRequestParams.setTestRun(newTestRun);

      /*** Logging Query Parameters ****/
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getUrlOptionsForDrillDown", "", "", "Query Parameters = " + webDashboardDataRequestParams.toString());

      /* Preparing Panels Data in DTO Object */
      drillDownReportDTO = new WebDashboardDrillDown().getDrillDownOptions(webDashboardDataRequestParams, testRun);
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
    // Changes ModuleDebugLevel.webDashboardLogs, a static level read by every logging check in
    // this class, so the new level applies to all clients at once. A missing or non-numeric
    // debugLevel gives the error text. Surrounding spaces are allowed because the value is
    // trimmed, so " 3 " sets level 3.
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(className, "changeDebugLevel", "", "", "Method Called.");
      }
      String debugLevel = context.getQueryParameters().getFirst("debugLevel");
      // The level is not range-checked. Any int is accepted, and a negative value turns off every
      // "> n" logging test in this class.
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
    // Collects console settings for the UI into a string map. The dashboard config file is
    // reloaded first, so edits to it show up without a restart. The three URL entries default to
    // "NA" and isBrowserTab to "0". On an exception the method returns null, not an empty map.
    try {
      HashMap<String, String> consoleSettings = new HashMap<>();
      // Stays empty unless the management flag is "1", so the UI receives "" for the disabled case
      // and "true" or "false" only when the feature is on.
      String isEnableNetcloudServerManagement = "";
      
      //loading config file
      DashboardConfigProperties.loadConfigFile();
      // Read right after loadConfigFile, so the value reflects the file as it is now.
      String isBrowserTab = DashboardConfigProperties.getKeyWordValue("isBrowserTab", "0");
      
      //netForestURL
      String netForestURL = Config.getIntValue("NetForestUrl", "NA");//getting netforest url from config
      
      //netdiagnosticsURL
      String netdiagnosticsURL = Config.getIntValue("NetdiagnosticsUrl", "NA");//getting netdisgnostics url from config
      
      String isEnableNetcloudServerManagementFlag = DashboardConfigProperties.getKeyWordValue("isEnableNetcloudServerManagement", "0");
      
      //netVisionUrl
      String netVisionUrl = Config.getIntValue("NetVisionUrl", "NA");//getting netvision url from config
      
      // Only the exact text "1" enables the database check. Values such as "true" or " 1" leave
      // the empty string in place.
      if(isEnableNetcloudServerManagementFlag.equals("1"))
      {
        //checking the db connection
        Testtingdb obj = new Testtingdb();
        // The database check runs on every call while the flag is on, so its reply reflects the
        // connection state at request time.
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
      
      // Stores the isBrowserTab value through DashboardSettingBean. Any value, including null, is
      // passed on, and true is returned whenever no exception is thrown. getProductConfigSettings
      // reads it back after reloading the config file.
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
    // Records a graph state change in the client's favorite. The reply codes are 111 for a missing
    // bean, 102 when the handler returns null, 103 on an exception and 152 when a DTO comes back.
    // The 152 overwrites any code the handler set.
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
      // The run is resolved before the handler reads params, so a non-positive run edits the
      // favorite of the client's primary run.
      testRun = getTestRun(testRun, webDashboardDataRequestParams.getClient_connection_key());
      webDashboardDataRequestParams.setTestRun(testRun);
      
      dto = new WebDashboardDataRequestHandler().UpdateGraphStateInFavorite(webDashboardDataRequestParams);
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "UpdateGraphStateInFavorite", "", "", "webDashboardStatusDTO = " + dto);
      if (dto == null)
      {
        dto = new WebDashboardStatusDTO();
        dto.setErrorCode(102);
        return dto;
      }
      // Set after the null check, so the success code only ever appears on a DTO the handler
      // produced.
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
      webDashboardStatusDTO = new WebDashboardDataRequestHandler().updateHighlightGraphInFavorite(params);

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
    // Applies a colour change to the client's favorite through isColorUpdatedInFavorite. It uses
    // the same reply codes as highlightGraph: 111, 102, 103, or 152 stamped on the handler's DTO.
    // Its log lines are tagged with the handler's method name rather than this method's.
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
      // The bean's test run is replaced by the resolved value before the handler reads it.
      params.setTestRun(getTestRun(testRun, params.getClient_connection_key()));

      /********************************************************************
       *create server specific object and 
       *process change color in metric command 
       ********************************************************************/
      colorUpdateStatusDTO = new WebDashboardDataRequestHandler().isColorUpdatedInFavorite(params);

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
      // Passes the raw request body to ExportDataUtils, which builds the multi-DC lower-panel
      // export. A failure is printed to standard error, not written to the dashboard log like the
      // other methods here.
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
    // Exports the lower panel, or the Show Graph Data rows, for a panel. The reply codes are 111
    // for a missing bean, 102 when the export returns null, 103 on an exception and 152 on
    // success.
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
        // The rows come back as a two-dimensional string array and are handed unchanged to the
        // exporter together with params.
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
    // Exports a table of Show Graph Data rows that the client already holds and posts as the body.
    // It uses the same reply codes as downloadLowerPanelData.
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
      // Builds an alert table from the posted JSON and exports it in the requested file format.
      // All status paths follow the 102, 103, 152 pattern, except that an exception returns null.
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
      // With productName "X" and testRun "1234" the default title is "X - Test Run - 1234". The
      // testRun query value is used as given and not resolved through getTestRun.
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
      // The exporter fills this DTO in place, so the reply carries whatever the exporter set, plus
      // the status code written below.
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

    // Builds a JSON report of one graph's cached samples. Every outcome, including errors, returns
    // JSON text. Errors use an "ERROR" key, and per-packet lookup failures use "Packet_n_ERROR"
    // keys next to the samples that did succeed.
    JsonObject finalOutput = new JsonObject();
    // Unused by the logic below; the reply is assembled only in finalOutput.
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

      // Logged on every call, whatever the debug level, and the raw body is included twice: once
      // parsed and once as text.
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

      // One key object is reused for all packets. Its data index, formula and type are refreshed
      // only when a new GraphNames is looked up.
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
      // Both bounds are epoch milliseconds from the parsing above, so the range is inclusive or
      // exclusive exactly as TestRunPacketCache defines it.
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

      // Fully qualified because data is also the name of a local variable elsewhere in the file;
      // it holds one cached packet at a time.
      pac1.Bean.data d = null;
      String partition = "";
      String version = "";
      String prevPartitionVersionStr = "";
      GraphNames graphNamesObj = null;
      // A single GraphStats is reused, so every sample must copy its values into tmp before the
      // next getGraphStats call.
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
          // The lookup uses the separate partition and version strings, not the combined key, so a
          // zero version is passed as its own printed value.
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

        // Partition and version are written per sample, so samples from different partitions in
        // one range can be told apart.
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
      // Tells the UI whether the environment-build-version and end-point links should show. It
      // reports each config switch and whether the matching HTML file exists for the run. The
      // result is JSON text, or null on an exception.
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
      // The two switches are reported as numbers and the two file checks as booleans, so the UI
      // can enable a link only when its switch is on and its file exists.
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
    // Handles theme changes and colour rule edits for a client, and returns the per-metric colour
    // map from ColorManager. The map is null on any failure.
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
        // For a theme request the colour list is first set to the requested theme. The reset below
        // then rebuilds it from getCurrentTheme, so the ColorManager's current theme decides the
        // final list.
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
      // The boolean tells ColorManager whether this is a theme change. The same favorite object
      // held by the client is recoloured, so the new colours stay on the client.
      hmResponseJSonObj = colorManager.changeMetricsColorInFavorite(favoriteJsonDTO , wdColorManagementDTO.isChangeThemeReq());

    } catch (Exception e) {
      Log.stackTraceLog("CommonServices", "processColorRuleRequest", "" , "", "Exception :-", e);
    }
    
    // The result is null if any step above threw.
    return hmResponseJSonObj;
  }
   @GET
   @Compress
   @Produces(MediaType.APPLICATION_JSON)
   @Path("/getColorRules")
   public WDColorManagementDTO getColorRules(@BeanParam WebDashboardPanelParams dto)
   {
    // Returns the colour rules and metadata choices for the colour dialog. An empty DTO comes back
    // when the bean is missing, a filled one on success, and null when any step throws, for
    // example for an unknown client or a test run with no tree structure.
    WDColorManagementDTO wdColorManagementDTO = new WDColorManagementDTO();
     try
     {
      
       WebDashboardClient webDBClientObject = null;

       if (dto == null)
       {
         Log.errorLog("CommonServices", "isColorUpdatedInFavorite", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
         // A missing parameter bean gets an empty result, while any exception below returns null.
         return wdColorManagementDTO;
       }
      // The run is resolved before it is parsed, so a non-positive run reads the tree of the
      // client's primary run.
      dto.setTestRun(getTestRun(dto.getTestRun(), dto.getClient_connection_key()));
      ColorManager colorManagerObj=null;
      WebDashboard dbObj = DashboardServerStartup.webDashboard;
      int testRun;
      WebTreeStructure treeStruct = null;
      webDBClientObject = dbObj.getWebDBClientUtilsObj().getDashboardClient(dto.getClient_connection_key());
      colorManagerObj = webDBClientObject.getColorManager();
      // The color manager is created once and stored on the client, so later calls reuse it.
      if(colorManagerObj == null)
      {
        Log.errorLog("CommonServices", "", "", "", "");
        colorManagerObj = new ColorManager();
        webDBClientObject.setColorManager(colorManagerObj);
      }
     testRun = Integer.parseInt(dto.getTestRun());
     // Tree structures are keyed by test run, and index 0 of the inner map is the one used here.
     treeStruct = (dbObj.getTreeDataStructureMap().get(testRun)).get(0);

     // Graph names are copied from the tree only the first time, and kept afterwards.
     if(colorManagerObj.getGraphNamesObj() == null)
      colorManagerObj.setGraphNamesObj(treeStruct.getGraphNamesObj());
    
     treeStruct.getHmMetaDataInfoStructure();
     // The maximum hierarchy level sets both how far rules are padded and how many columns the
     // dialog defines.
     int hierarchyLevel = treeStruct.getMaxHierarchyLevel();
     
          ArrayList<WDColorRules> colorRules =
          webDBClientObject.getFavoriteJsonDTO().getColorRules();
      if(colorRules!=null)
      {
        // pad each rule with "Any" up to the tree's hierarchy depth
        for (int i = 0; i < colorRules.size(); i++) 
        {
          String rule = colorRules.get(i).getRule();
          // Pads a rule with ">Any" up to the tree's hierarchy depth. For example, "A>B" with
          // hierarchyLevel 4 becomes "A>B>Any>Any". Longer or equal rules are left unchanged. The
          // rule objects are changed in place, so the rules returned at 104 are the padded ones.
          String splittedRule[] = rule.split(">");
          int length = splittedRule.length;
          if(length < hierarchyLevel)
          {
             for (int j = length; j < hierarchyLevel; j++)
              rule += ">Any";

             colorRules.get(i).setRule(rule);
          }
         
          
        }
      }
     //column definitions and rules are only needed for the color dialog
      if(dto.isShowColorDialog())
      {
        // Columns and rules are filled only when the dialog is shown. Otherwise the reply carries
        // just the metadata list below.
        wdColorManagementDTO.setColumnDef(colorManagerObj.createColoumDefs(hierarchyLevel));
        wdColorManagementDTO.setColorRules(webDBClientObject.getFavoriteJsonDTO().getColorRules());
      }
      // The list is built from the selected metadata and the tree's metadata map, so each
      // selection returns the choices for the next level.
      wdColorManagementDTO.setMetaDataInfoList(colorManagerObj.getMetaDataInfoList(dto.getSelectedMetaData(),treeStruct.getHmMetaDataInfoStructure()));
      return wdColorManagementDTO;
     }
     catch(Exception e)
     {
       e.printStackTrace();
       Log.stackTraceLog("CommonServices", "isColorUpdatedInFavorite", "", "", "Exception - ", e);
     }
    return null;
   }
  @GET
  @Path("/debugTrace")
  @Produces(MediaType.APPLICATION_JSON)
  public String getDebugTraceParameter(@QueryParam("testRun") final String testRun)
  {
    try
    {
      // Reports the debug-trace script name, RBU flag and file-existence flag for a run. An array
      // with fewer than three entries, or a null array, throws and makes the method return null.
      JsonObject json = new JsonObject();      
      if(ModuleDebugLevel.webDashboardLogs > 2)
      {
        Log.debugLogAlways("CommonServices", "getDebugTraceParameter", "", "", "Method called. TestRun = " + testRun);
      }
      // The handler's array is read by position: script name, RBU flag, then file existence.
      String arr[]  = new WebDashboardDataRequestHandler().debugTraceArguments(testRun);
      json.addProperty("scriptName", arr[0]);
      json.addProperty("isRbuEnable", arr[1]);
      json.addProperty("isFileExist", arr[2]);
      return json.toString();
    }
    catch (Exception e) 
    {
      Log.stackTraceLog("CommonServices", "saveLayoutData", "", "", "Exception - ", e);
      return null;
    }
  }
  
  
  
    @GET
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/getFavParamRules")
    public HashMap<Integer,ArrayList<String>> getFavParameterRules(@BeanParam WebDashboardPanelParams webDashboardParamDTO)
    {
      try
      {
        // Returns the header and the choices for the next level of favorite parameterization: key
        // 0 holds a one-item header list and key 1 the values. Null is returned for a missing
        // bean, for a multi-DC request with metadata but no usable group ids, and on any
        // exception.
        if(ModuleDebugLevel.webDashboardLogs > 1)
        {
          Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "method called ,availGroupIdInfoFav = "+ webDashboardParamDTO.getAvailGroupIdInfoFav() +" , webDashboardParamDTO ="+ webDashboardParamDTO);
        }
        
        WebDashboardClient webDBClientObject = null;

        if(webDashboardParamDTO == null)
        {
          Log.errorLog("CommonServices", "getFavParameterRules", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
          return null;
        }
        
        
       
        // The run is resolved before isMultiDcEnabled is read, so the tree lookup below works on
        // the client's primary run when a non-positive run was sent.
        webDashboardParamDTO.setTestRun(getTestRun(webDashboardParamDTO.getTestRun(),webDashboardParamDTO.getClient_connection_key()));
        int testRun = 0;
        // Any value other than "true", in any case, including null, disables multi data center
        // handling.
        boolean isMultiDcEnabled = Boolean.parseBoolean(webDashboardParamDTO.getMultiDc());
        String metaData = webDashboardParamDTO.getSelectedMetaData();

        // Stays null outside the multi-DC metadata branch, and is passed as null to a newly built
        // handler in that case.
        int[] arrOfAvailGroupId = null;
        if(isMultiDcEnabled)
        {
          String dataCenter = webDashboardParamDTO.getDataCenter();
          HashMap<Integer, ArrayList<String>> hmDataCenter = new HashMap<Integer, ArrayList<String>>();
          ArrayList<String> availHeader = new ArrayList<>();
          ArrayList<String> infoListData = new ArrayList<>();

          String dataCentreArr[] = null;
          // Filter requests separate data centers with "@", and all others use "$!".
          if (webDashboardParamDTO.isFilterReq())
            dataCentreArr = dataCenter.split("@");
          else
            dataCentreArr = dataCenter.split("\\$!");

          if(ModuleDebugLevel.webDashboardLogs > 1)
          {
            Log.debugLogAlways("CommonServices", "getFavParamRules", "", "", "dataCentreArr=" + Arrays.toString(dataCentreArr) + "  ,selectedMetaData = " + metaData);
          }
          // The literal string "null" counts the same as no selected meta data.
          boolean isMetaDataAvailable = !(metaData==null ||  metaData.equals("null"));
          // With several data centers and nothing selected, the data center list itself is
          // returned as the only level. A single data center falls through to the normal level
          // lookup.
          if(dataCentreArr !=null && dataCentreArr.length >1 && !isMetaDataAvailable)
          {
            for (int i = 0; i < dataCentreArr.length; i++)
            {
              infoListData.add(dataCentreArr[i]);
            }

            if (webDashboardParamDTO.isFilterReq())
              availHeader.add("Level-0");
            else
              availHeader.add("DC");
            hmDataCenter.put(0, availHeader);
            hmDataCenter.put(1, infoListData);
            return hmDataCenter;
          }
          else if(isMetaDataAvailable)
          {
            // drop the first (data center) level from the selected meta data
            String splittedMetaData[] = metaData.split("\\$!");
            String modifiedMetaData="";
            String seperator = "$!";
            for (int i = 0; i < splittedMetaData.length; i++) 
            {
              if(i != 0)
              {
                if(i == (splittedMetaData.length-1))
                  seperator = " ";
                modifiedMetaData = modifiedMetaData + splittedMetaData[i]+seperator;
              }
            }

            if(modifiedMetaData.isEmpty())
            {
              metaData = "null";
            }
            else
            {
              metaData = modifiedMetaData.trim();
            }
            
            String availGroupIdInFav = webDashboardParamDTO.getAvailGroupIdInfoFav();        
            // Parameterized data needs the available group ids. A missing, empty or "NA" value
            // returns null.
            if(availGroupIdInFav != null && availGroupIdInFav.length() != 0 && (!availGroupIdInFav.equals("NA")))
            {
              // The ids are split on commas. "12,NA,40" gives the array [12, 0, 40], because the
              // "NA" entry is skipped and keeps its default 0. A non-numeric entry other than "NA"
              // throws, and the method returns null.
              String[] availGroupIdInFavarr = rptUtilsBean.split(availGroupIdInFav, ",");
              if((availGroupIdInFavarr != null) && (availGroupIdInFavarr.length != 0))
              {
                  arrOfAvailGroupId = new int[availGroupIdInFavarr.length];
                  for (int i = 0; i < availGroupIdInFavarr.length; i++)
                  {
                    // "NA" entries are not parsed and stay 0 in the array.
                    if(!availGroupIdInFavarr[i].equals("NA"))
                      arrOfAvailGroupId[i] = Integer.parseInt(availGroupIdInFavarr[i]);
                  }
              }
              else
              {
                Log.errorLog("CommonServices", "getFavParamRules", "", "", "getFavParamRules is null or empty. So not able to create parameterized data.");
                return null;
              }
            }
            else
            {
                 Log.errorLog("CommonServices", "getFavParamRules", "", "", "availGroupIdInFav is null or empty. So not able to create parameterized data.");
                return null;
            }
            
            if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLogAlways("CommonServices", "getFavParamRules", "", "", "modifiedMetaData =" + modifiedMetaData + " , selectedMetaData = "+metaData +" ,availGroupIdInFav = "+availGroupIdInFav + " ,arrOfAvailGroupId =  "+Arrays.toString(arrOfAvailGroupId));
          }
          
        }
       
        WebDashboard dbObj = DashboardServerStartup.webDashboard;
        // The client is looked up only after the data center branch, so the data-center-only reply
        // above works without touching the client.
        webDBClientObject = dbObj.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());
        
        
        // The live favorite is used only when no backup stack exists. Otherwise the handler is
        // built from the stack's top two entries.
        FavoriteJsonDTO jsonFavoriteDTO = webDBClientObject.getFavoriteJsonDTO();        
        Stack<FavoriteJsonDTO> favoriteBackupStack = webDBClientObject.getClonedJsonFavDTO();
        
        // Slot 0 holds the newest favorite backup, or the live favorite when there is no backup
        // stack. Slot 1 holds the backup before it, and stays null when the stack has fewer than
        // two entries.
        FavoriteJsonDTO jsonFavDTO[] = new FavoriteJsonDTO[2];
        
        if(favoriteBackupStack == null)
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "Getting favoriteBackupStack null.");
          
          jsonFavDTO[0] = jsonFavoriteDTO;
        }
        else
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "Getting favoriteBackupStack not null.Size ="+favoriteBackupStack);
          
          jsonFavDTO[0] = favoriteBackupStack.lastElement();
          if(favoriteBackupStack.size()>1)
            jsonFavDTO[1] = favoriteBackupStack.get(favoriteBackupStack.size()-2);
        }
        FavParameterizationHandler favParamProc = webDBClientObject.getFavParamHandler();
      if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "favParamProc ="+favParamProc);
        // A new handler is built when none is cached or no meta data is selected. Otherwise the
        // cached handler is reused, and the pattern and level setting from the configuration is
        // applied only at creation.
        if(favParamProc == null || metaData == null || metaData.equals("null"))
        {
          // A new handler needs the run's tree at index 0. A run with no tree structure throws
          // here, and the method returns null.
          testRun = Integer.parseInt(webDashboardParamDTO.getTestRun());
          ConcurrentHashMap<Integer, HashMap<Integer, WebTreeStructure>> treeDataStructureMap = dbObj.getTreeDataStructureMap();
          HashMap<Integer, WebTreeStructure> testRunDataStructMap = treeDataStructureMap.get(testRun);
          WebTreeStructure treeStruct = testRunDataStructMap.get(0);
         
          favParamProc = new FavParameterizationHandler(jsonFavDTO, treeStruct.getGraphNamesObj(),
              webDashboardParamDTO.isFilterReq(), metaData, isMultiDcEnabled, arrOfAvailGroupId);
          
          {
            String paramPatternAndLevel = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getParamPatternAndLevel();
            favParamProc.setFavParamPatternAndLevel(paramPatternAndLevel);
          }
          // The handler is stored on the client, so later calls with a selected level reuse it
          // along with the state it built.
          webDBClientObject.setFavParamHandler(favParamProc);
        }
       
        long startTime = System.currentTimeMillis();
        // The handler's list is returned by reference and changed in place below, so the choices
        // come from the handler's current state for this metadata.
        ArrayList<String> infoListData = favParamProc.getMetaDataInfoList(metaData, favParamProc.getVectorHierarchy());
        long endTime = System.currentTimeMillis();
        // This timing is logged whatever the debug level is.
        Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "Total time Taken to get first level vector list  method = "+(endTime - startTime));
       HashMap<Integer, ArrayList<String>> hmLevelDataList = new HashMap<Integer, ArrayList<String>>();
        // The common metadata names are separated by ">", and the selected levels by "$!".
        // Comparing their counts tells which level the next header describes.
        String commonMetaData = favParamProc.getCommonMetaData();
        String metaDataName = "";
        
        String[] arrCommonMetaName = commonMetaData.split(">");
        String metaDataForLevel[] = metaData.split("\\$!");
        

        // Picks the header for the next level from the common meta data names. With commonMetaData
        // "Tier>Server>Instance" and metaData "Tier1", the header is "Server". With no selection,
        // "null" splits to one element, so the first name is used. When no name is left, a generic
        // "Level" label is built instead.
        if((metaDataForLevel.length < arrCommonMetaName.length) && !(commonMetaData.equals("")))
        {
          if(metaData.equals("null"))
            metaDataName = arrCommonMetaName[0];
          else
            metaDataName = arrCommonMetaName[metaDataForLevel.length];
        }
        else
        {
          if(metaData.equals("null"))
            metaDataName = "Level - "+metaDataForLevel.length ; 
          else
            metaDataName  = "Level-"+(metaDataForLevel.length +1);
        }

        ArrayList<String> availHeader = new ArrayList<>();
        availHeader.add(metaDataName);
        // The handler's list is changed in place. Filter lists start with "All", and other lists
        // start with "Any" then "All".
        if(webDashboardParamDTO.isFilterReq())
        {          
          infoListData.add(0,"All");
        }
        else
        {
          infoListData.add(0,"Any");
          infoListData.add(1, "All");
        }
        // Key 0 holds the header list and key 1 the values. This is the same shape as the data
        // center response at 202.
        hmLevelDataList.put(0, availHeader);
        hmLevelDataList.put(1, infoListData);
        
        return hmLevelDataList;
      }catch (Exception e)
      {
        e.printStackTrace();
        Log.stackTraceLog("CommonServices", "getFavParameterRules", "", "", "Exception - ", e);
      }
      return null;
    }

  /**
   * API for loading parameterized favorite data.
   */
  @Compress
  @GET
  @Path("/favParameterizedData")
  @Produces(MediaType.APPLICATION_JSON)
  public WebDashboardDataDTO getFavParameterizationData(@BeanParam WebDashboardPanelParams webDashboardParamDTO, @QueryParam("groupId") String groupId)
  {
    // Applies a favorite parameterization or filter for the selected metadata and returns the
    // dashboard data to draw. Along the way it keeps the client's stack of favorite backups, which
    // loadPreviousValues pops. Every failure, and any result whose error code is above 0, returns
    // a DTO with error 102. A missing bean gives 111.
    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "webDashboardParamDTO = " + webDashboardParamDTO);

      if (webDashboardParamDTO == null)
      {
        Log.errorLog("CommonServices", "getFavParameterizationData", "", "", "Error in gettng FavParam obj." + "So returning.");
        webDashboardDataDTO.setErrorCode(111);
        return webDashboardDataDTO;
      }
      
      // The run is resolved first because it is parsed several times below, for the tree lookup,
      // the favorite file and the time settings.
      webDashboardParamDTO.setTestRun(getTestRun(webDashboardParamDTO.getTestRun(), webDashboardParamDTO.getClient_connection_key()));
      
      int count = 0;
      boolean isMultiDc = Boolean.parseBoolean(webDashboardParamDTO.getMultiDc());
      String selectedMetaData = webDashboardParamDTO.getSelectedMetaData();
      int[] paramIndexArr = null;
      int vectorsCount = 0;
      boolean isSingleDcFavReq = Boolean.parseBoolean(webDashboardParamDTO.getSingleDcFavReq());
      String dataCenter = webDashboardParamDTO.getDataCenter();
      String[] dataCenterArr = null;
      String userName = webDashboardParamDTO.getUserName();
      String productKey = webDashboardParamDTO.getProductKey();
      // In multi-DC mode the first selected level names the data center, so it is removed before
      // the handler sees the metadata. The data center list itself is split on "@" for filter
      // requests and on "$!" otherwise.
      if (isMultiDc)
      {
        boolean showTogether = Boolean.parseBoolean(webDashboardParamDTO.getShowTogether());

        if (webDashboardParamDTO.isFilterReq())
          dataCenterArr = dataCenter.split("@");
        else
          dataCenterArr = dataCenter.split("\\$!");

        // drop the first metadata level and rejoin the rest
        String finalSelectedMetaData = "";
        String seperator = "$!";
        String[] selectedVectorNames = selectedMetaData.split("\\$!");
        if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "selectedVectorArr=" + Arrays.toString(selectedVectorNames));

        // Same rejoin as in getFavParameterRules. For example, "DC1$!Tier1$!Srv" becomes
        // "Tier1$!Srv", and a lone "DC1" becomes the literal "null".
        for (int i = 0; i < selectedVectorNames.length; i++)
        {
          if (i == 0)
            continue;
          else
          {
            if (i == selectedVectorNames.length - 1)
              seperator = " ";
            else
              seperator = "$!";

            finalSelectedMetaData = finalSelectedMetaData + selectedVectorNames[i] + seperator;
          }
        }
        if (finalSelectedMetaData.isEmpty())
          selectedMetaData = "null";
        else
        selectedMetaData = finalSelectedMetaData.trim();
      }

      if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "isMultiDCEnv = " + isMultiDc + " , selectedMetaData = " + selectedMetaData + " ,dataCenter = " + dataCenter);

      FavoriteJsonDTO[] prevBackupArr = new FavoriteJsonDTO[2];

      WebDashboard webDBInstance = DashboardServerStartup.webDashboard;
      WebDashboardClient dashboardClient = webDBInstance.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());

      // This block of code is for matching group id from Meta Data.
      if (groupId != null && Integer.parseInt(Config.getIntValue("netstorm.execution.enableFavParamAnyMode", "0")) == 1)
      {
        String hirarchicalComponentKey = "";
        int groupIdInt = Integer.parseInt(groupId);
        WebTreeStructure webtreeObjNew = webDBInstance.getWebTreeDataStructure(Integer.parseInt(webDashboardParamDTO.getTestRun()), dashboardClient);
        hirarchicalComponentKey = webtreeObjNew.getGraphNamesObj().getHirarchicalComponentByGroupId(groupIdInt);
        String[] selectFavMetaDataSplit = hirarchicalComponentKey.split(">");

        String[] selectedMetaValue = selectedMetaData.split("\\$!");

        // The guard compares the count of selected levels with the character length of the
        // hierarchy key. The loop then appends "$!Any" once for every key level past the selected
        // ones. For example, with key "Tier>Server>Instance" and selection "T1", the result is
        // "T1$!Any$!Any".
        if (selectedMetaValue.length < hirarchicalComponentKey.length())
          for (int ii = 0; ii < selectFavMetaDataSplit.length; ii++)
          {
            String[] spliData = new String[hirarchicalComponentKey.length()];
            if (ii >= selectedMetaValue.length)
              selectedMetaData = selectedMetaData + "$!" + "Any";
          }
      }

      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      Stack clonedJsonFavDTO = dashboardClient.getClonedJsonFavDTO();

      // On the first parameterization the current favorite is deep-copied and pushed as the
      // stack's bottom entry. loadPreviousValues never pops that entry, so it always leads back to
      // the original favorite.
      if (clonedJsonFavDTO == null)
      {
        clonedJsonFavDTO = new Stack<FavoriteJsonDTO>();
        FavoriteJsonDTO prevFavBackUp = (FavoriteJsonDTO)DeepCopy.copy(favoriteJsonDTO, "favBkup");
        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "initially  favoriteBackupStack is null  & prevFavBackUp  = " + prevFavBackUp);
        clonedJsonFavDTO.push(prevFavBackUp);
        dashboardClient.setClonedJsonFavDTO(clonedJsonFavDTO);
        prevBackupArr[0] = prevFavBackUp;
      } else
      {
        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "now getting  favoriteBackupStack size  = " + clonedJsonFavDTO.size());

        // The newest backup and the one under it are both passed to a new handler, so it can
        // compare the current state with the previous one.
        prevBackupArr[0] = (FavoriteJsonDTO)clonedJsonFavDTO.lastElement();

        if (clonedJsonFavDTO.size() > 1)
          prevBackupArr[1] = (FavoriteJsonDTO)clonedJsonFavDTO.get(clonedJsonFavDTO.size() - 2);
      }

      // A multi-DC request naming exactly one data center, not "all" in any case and not a
      // single-DC favorite request, needs no filtering. A fresh copy of the current favorite is
      // loaded as parameterized data and pushed onto the stack, and the method returns early.
      boolean isSingleDC = isMultiDc && (dataCenterArr != null && dataCenterArr.length == 1 && !dataCenterArr[0].toLowerCase().equals("all") && !isSingleDcFavReq);
      if (isSingleDC)
      {
        if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "No need to filter in this case...");
        FavoriteJsonDTO prevFavBackUp = (FavoriteJsonDTO)DeepCopy.copy(favoriteJsonDTO, "favBkup");
        new WebFavoriteRequestHandler().getDefaultFavParameterizedData(prevFavBackUp, webDashboardDataDTO, dashboardClient);
        clonedJsonFavDTO.push(prevFavBackUp);
        dashboardClient.setClonedJsonFavDTO(clonedJsonFavDTO);
        if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", " favoriteBackupStack  =" + clonedJsonFavDTO);
        return webDashboardDataDTO;
      }

      FavParameterizationHandler favParamHandler = dashboardClient.getFavParamHandler();

      /* create a new handler if none exists or no metadata is selected */
      if (favParamHandler == null || selectedMetaData == null || selectedMetaData.equals("null"))
      {
        if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "either favParamProc or selectedMetaData is null = " + favParamHandler + "  , selectedMetaData=" + selectedMetaData);
        int testRun = Integer.parseInt(webDashboardParamDTO.getTestRun());
        ConcurrentHashMap treeDataStructureMap = webDBInstance.getTreeDataStructureMap();
        HashMap webTreeObjMap = (HashMap)treeDataStructureMap.get(testRun);
        WebTreeStructure webTree = (WebTreeStructure)webTreeObjMap.get(0);

        favParamHandler = new FavParameterizationHandler(prevBackupArr, webTree.getGraphNamesObj(), webDashboardParamDTO.isFilterReq(), selectedMetaData, isMultiDc, paramIndexArr);
        favParamHandler.setFavParamPatternAndLevel(DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getParamPatternAndLevel());
        dashboardClient.setFavParamHandler(favParamHandler);
      }

      FavoriteJsonDTO lastFavJsonDTOFromStack = null;
      // An empty favorite name means "continue from the stack": a deep copy of the last stacked
      // favorite is used. A named favorite is instead read from its file, its saved rule is
      // applied, and its layout is attached to the reply. A null name throws, and the method
      // replies with 102.
      if (webDashboardParamDTO.getFavName().equals(""))
      {
        lastFavJsonDTOFromStack = (FavoriteJsonDTO)DeepCopy.copy(new CommonUtils().getLastFavoriteJsonDTOFromStack(isMultiDc, clonedJsonFavDTO), "favBkup");

        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "if : no fav name is avail & getting last favoriteJson Data =" + lastFavJsonDTOFromStack);
      } else
      {
        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "else :  fav name is avail & getting last favoriteJson Data =" + lastFavJsonDTOFromStack);

        lastFavJsonDTOFromStack = new FavoriteJsonData(Integer.parseInt(webDashboardParamDTO.getTestRun()), webDashboardParamDTO.getFavNameWithRelPath(), webDashboardParamDTO.getFavName(), (byte) 2, true).getFavoriteJsonDTOObj();

        DashboardLayoutDTO layoutData = JsonUtils.getDashobardLayout("NA", lastFavJsonDTOFromStack.getLayoutId() + "");
        WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler(lastFavJsonDTOFromStack.getGraphTime(), lastFavJsonDTOFromStack.getViewBy(),lastFavJsonDTOFromStack.getStrResolution(), lastFavJsonDTOFromStack.getGraphTimeLabel(), lastFavJsonDTOFromStack.getPreset(), lastFavJsonDTOFromStack.getCompareJsonDTO(), lastFavJsonDTOFromStack.getTimeFormat(), webDashboardParamDTO.getUserName(), isMultiDc);

       webFavoriteRequestHandler.setGraphNamesObj(new CommonUtils().createGraphNameObj(Integer.parseInt(webDashboardParamDTO.getTestRun())));
        
        /**
         * update favoriteJsonDTO By Saved Rule
         */
        webFavoriteRequestHandler.modifyFavoriteJsonDTOBySavedRule(lastFavJsonDTOFromStack, Integer.parseInt(webDashboardParamDTO.getTestRun()), -1);

        if(webDashboardDataDTO != null)
          webDashboardDataDTO.setDashboardLayoutData(layoutData);

        // The loaded favorite is deep-copied again before it is edited, so the object prepared by
        // the request handler is not changed by the steps below.
        lastFavJsonDTOFromStack = (FavoriteJsonDTO)DeepCopy.copy(lastFavJsonDTOFromStack, "favBkup");

      }
      // A preset other than "NA" sets the graph time from the request's preset and dates.
      // Otherwise, when the favorite setting is "off" in any case, the time comes from the current
      // favorite's selected panel. In every other case the favorite keeps its own time.
      if(webDashboardParamDTO.getSelectedPreset() != null && !webDashboardParamDTO.getSelectedPreset().equals("NA"))
      {
        CommonParams tempCommonParam = new CommonParams();
        tempCommonParam.setSelectedPreset(webDashboardParamDTO.getSelectedPreset());
        tempCommonParam.setStartDate(webDashboardParamDTO.getStartDate());
        tempCommonParam.setEndDate(webDashboardParamDTO.getEndDate());
        tempCommonParam.setStartTime(webDashboardParamDTO.getStartTime());
        tempCommonParam.setEndTime(webDashboardParamDTO.getEndTime());
        lastFavJsonDTOFromStack.setGraphTime(CommonUtility.getPresetValue(tempCommonParam));
        lastFavJsonDTOFromStack.setGraphTimeLabel(webDashboardParamDTO.getSelectedPreset());
        lastFavJsonDTOFromStack.setPreset(webDashboardParamDTO.getSelectedPreset());
      }
      else
      {
        WDConfigurationDTO configurationDTO = null;  
        // The client's own configuration wins. The server-wide configuration is used only when the
        // client has none.
        if(dashboardClient.getwDConfigurationDTO() != null)
         configurationDTO  = dashboardClient.getwDConfigurationDTO();
        else  
         configurationDTO = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
        if(configurationDTO != null && configurationDTO.getFavoriteSetting() != null && configurationDTO.getFavoriteSetting().toLowerCase().equals("off"))
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways("CommonServices", "getFavParameterizationData","" , "" , "Load Graph Time Settings From Favorite is off");
          TimeSettings timeSettings = new CommonUtils().getTimeSettings(favoriteJsonDTO, webDashboardParamDTO.getSelectedPanelNum(), Integer.parseInt(webDashboardParamDTO.getTestRun()));
          lastFavJsonDTOFromStack.setGraphTime(timeSettings.getGraphTimeKey());
          lastFavJsonDTOFromStack.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
          lastFavJsonDTOFromStack.setViewBy(""+timeSettings.getViewByInSec());
          lastFavJsonDTOFromStack.setPreset(timeSettings.getPreset());
          lastFavJsonDTOFromStack.setStrResolution(timeSettings.getViewByString());
        }
      }
      
      lastFavJsonDTOFromStack.setErrMsg("object is available for loading");
      lastFavJsonDTOFromStack.setParameteriazationMode(true);
      boolean needToProcessNow = true;

      // Processing is skipped for a multi-DC request with nothing selected, or when the request
      // says an overall view exists or parameterization is disabled. In those cases the favorite
      // is only loaded as it is.
      if ((isMultiDc && (selectedMetaData == null || selectedMetaData.equals("null"))) || webDashboardParamDTO.isOverallExist() || webDashboardParamDTO.isDisableParametrization())
        needToProcessNow = false;

      if (needToProcessNow)
      {
        // Only indexes present in both favorites are merged, so len is the smaller panel count.
        // For example, 4 stacked panels against 6 current ones gives 4.
        int len = (lastFavJsonDTOFromStack.getPanelArr().length >= favoriteJsonDTO.getPanelArr().length) ? favoriteJsonDTO.getPanelArr().length : lastFavJsonDTOFromStack.getPanelArr().length;

        for (int i = 0; i < len; i++)
        {
          if (lastFavJsonDTOFromStack.getPanelArr()[i] != null)
          {
            // Chart types are copied from the current favorite only when continuing from the
            // stack. A named favorite keeps its own chart types.
            if (webDashboardParamDTO.getFavName().equals(""))
              lastFavJsonDTOFromStack.getPanelArr()[i].setChartType(favoriteJsonDTO.getPanelArr()[i].getChartType());
            // Empty panel favorite names and relative paths are filled from the current favorite
            // at the same index. A null value in the current favorite's panel is copied as null.
            if (lastFavJsonDTOFromStack.getPanelArr()[i].getPanelFavName().equals(""))
              lastFavJsonDTOFromStack.getPanelArr()[i].setPanelFavName(favoriteJsonDTO.getPanelArr()[i].getPanelFavName());
            if (lastFavJsonDTOFromStack.getPanelArr()[i].getPanelFavRelativePath().equals(""))
              lastFavJsonDTOFromStack.getPanelArr()[i].setPanelFavRelativePath(favoriteJsonDTO.getPanelArr()[i].getPanelFavRelativePath());
          }
        }

        // The handler rewrites the favorite in place for the selected levels and returns the graph
        // requests to fill, which are passed to the data handler below.
        ArrayList graphWidgetRawDataRequestDTOList =
                    favParamHandler.updateFavoriteByParamRule(selectedMetaData, lastFavJsonDTOFromStack);

        // The edited favorite becomes the client's current one and is pushed onto the stack, so a
        // later loadPreviousValues can return to the entry below it.
        dashboardClient.setFavoriteJsonDTO(lastFavJsonDTOFromStack);
        clonedJsonFavDTO.push(lastFavJsonDTOFromStack);
        dashboardClient.setClonedJsonFavDTO(clonedJsonFavDTO);
        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "Modifying lastFavJsonDTOFromStack =" + lastFavJsonDTOFromStack);
        new WebDashboardDataRequestHandler().fillFavoriteDataOnParameterizationReq(graphWidgetRawDataRequestDTOList, webDashboardDataDTO, webDashboardParamDTO.getTestRun(), dashboardClient, webDashboardParamDTO.isGeoMapRequest(), 0);
      }
      else
      {
        // just load the favorite
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "processing request for single dataCenter  =" +  dataCenter);
        // The view-by value is passed twice, in the view-by and resolution positions, and no
        // compare data or multi-DC mode is given.
        WebFavoriteRequestHandler webRH = new WebFavoriteRequestHandler(favoriteJsonDTO.getGraphTime(), favoriteJsonDTO.getViewBy(),favoriteJsonDTO.getViewBy(), favoriteJsonDTO.getGraphTimeLabel(), favoriteJsonDTO.getPreset(), null, favoriteJsonDTO.getTimeFormat(), webDashboardParamDTO.getUserName(), false);
        webDashboardDataDTO = webRH.loadFavoriteWebDashBoardDataDTO(webDashboardParamDTO.getUserName(), webDashboardParamDTO.getClient_connection_key(), Integer.parseInt(webDashboardParamDTO.getTestRun()), lastFavJsonDTOFromStack,webDashboardParamDTO.getFavName(), webDashboardParamDTO.getFavNameWithRelPath(), webDashboardDataDTO , false, false);

        dashboardClient.setFavoriteJsonDTO(lastFavJsonDTOFromStack);
        clonedJsonFavDTO.push(lastFavJsonDTOFromStack);
        dashboardClient.setClonedJsonFavDTO(clonedJsonFavDTO);
      }
      if (ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "Getting favoriteBackupStack not null.Size =" + clonedJsonFavDTO);

      // An error code above 0 from any loader replaces the whole DTO with a bare 102 reply,
      // dropping any partial data. The favorite has still been pushed onto the stack by then.
      if (webDashboardDataDTO == null || webDashboardDataDTO.getErrorCode() > 0)
      {
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }

      // The back-to-health flag comes from the favorite just processed, not from the client's
      // previous favorite.
      webDashboardDataDTO.setBackToHealthWidget(lastFavJsonDTOFromStack.isBackToHealthWidget());
      webDashboardDataDTO.setParameteriazationMode(true);
      // The audit entry names the filter or the parameterization, and records the processed
      // metadata with its data center level already removed.
      if(webDashboardParamDTO.isFilterReq())
                CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_FILTER.getActivityName(), "Favorite filter with metadata '" +selectedMetaData+ "' is applied successfully");
              else
                CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_PARAMETERIZATION.getActivityName(), "Favorite parameterization with metadata '" +selectedMetaData+ "' is applied successfully");
    } catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getFavParameterizationData", "", "", "Exception:-", e);
      webDashboardDataDTO = new WebDashboardDataDTO();
      webDashboardDataDTO.setErrorCode(102);
      return webDashboardDataDTO;
    }
    return webDashboardDataDTO;
  }

  @GET
  @Path("/sqlPlan")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getSQLPlanForQuery()
  {

    // Parses the SQL Server execution plan in the XML file at the fixed path below with
    // StaxParserForSQLServerPlan and returns its result as the JSON body. A missing file or parse
    // error gives null.
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways("CommonServices", "getSQLPlanForQuery", "", "", "Method called.");

      StaxParserForSQLServerPlan staxParserForSQLServerPlan = new StaxParserForSQLServerPlan();

      return staxParserForSQLServerPlan.readSqlExecutionPlan("E:\\Test\\sqlplan_1.xml");
    } catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getSQLPlanForQuery", "", "", "Exception - ", e);
    }
    return null;
  }

  @GET
  @Path("/pauseResumeLogFile")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public JSONArray pauseResumeLogFile()
  {
    // Returns the lines of the run's pause_resume.log, trimmed, as a JSON array. A path outside
    // the logs tree gives an empty array. A missing file gives whatever was read before the
    // failure, which is also empty.
    JSONArray jsonArray = new JSONArray();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("CommonServices", "pauseResumeLogFile", "", "", "REST Request for Getting pauseResumeLogFile");
      String testRun =  context.getQueryParameters().getFirst("testRun");
      
      String logPath = Config.getWorkPath() + "/webapps/logs/TR"+testRun+"/pause_resume.log";
      // The check uses canonical paths, so a testRun value that makes the path leave webapps/logs
      // is stopped before the file is opened.
      if (!isUnderLogsDir(logPath))
        return jsonArray;
      try (FileInputStream fis = new FileInputStream(logPath);   
           InputStreamReader isr = new InputStreamReader(fis);    
           BufferedReader br = new BufferedReader(isr))
      {
        String line;
        while ((line = br.readLine()) != null)
        {
          line = line.trim();
          jsonArray.add(line);
        }
      }
    } catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "pauseResumeLogFile", "", "", "Exception - ", e);
    }
    return jsonArray;
  }

  @GET
  @Path("/testRunOutputData")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTestRunOutPutData(@QueryParam("testRun") String testRunNum, @QueryParam("filePath") String filePath)
  {
    // Returns the run's output log as one string, using the filePath query value when given, else
    // TR<testRun>/TestRunOutput.log. Lines are trimmed and joined with "\n" with no trailing
    // newline. A path outside the logs tree, or any failure, gives "".
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways("CommonServices", "getTestRunOutPutData", "", "", "method called for testRunNum = " + testRunNum);

      String TestRunOutput_PATH = (filePath != null && !filePath.isEmpty()) ? filePath : Config.getWorkPath()+"/webapps/logs/TR" + testRunNum + "/TestRunOutput.log";
      if (!isUnderLogsDir(TestRunOutput_PATH))
      {
        Log.errorLog("CommonServices", "getTestRunOutPutData", "", "", "Invalid path = " + TestRunOutput_PATH);
        return "";
      }
      StringBuilder sb = new StringBuilder("");
      try (FileInputStream fis = new FileInputStream(TestRunOutput_PATH);
           InputStreamReader isr = new InputStreamReader(fis);
           BufferedReader br = new BufferedReader(isr))
      {
        String line = "";
        // The flag puts the separator before every line except the first, so lines "a" and " b "
        // give "a\nb".
        boolean first = false;
        while ((line = br.readLine()) != null)
        {
          if (!first)
          {
            first = true;
            sb.append(line.trim());
          } else
          {
            sb.append("\n").append(line.trim());
          }
        }
      }
      return sb.toString();
    } catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getTestRunOutPutData", "", "", "Exception - ", e);
    }
    return "";
  }
  
  @GET
  @Path("/downloadTestRunOutput")
  @Produces("text/plain")
  public Response downloadTestRunOutputData(@QueryParam("testRun") String testRun, @QueryParam("client_connection_key") String clientConnectionKey)
  {
    /* This method is used to download Test Run Output Data */
    try
    {
      // Sends the run's TestRunOutput.log as an attachment after resolving the run for the client.
      // A testRun holding a path separator gets 400. An exception returns null instead of a status
      // response.
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "downloadTestRunOutputData", "", "", "testRun = " + testRun + " ,clientConnectionKey = " + clientConnectionKey);
     
      Object obj = null;
      testRun = getTestRun(testRun, clientConnectionKey);
      // testRun is spliced into a file path below, so any value holding a separator is rejected
      // with 400. The check runs after getTestRun so it applies to the value that is actually
      // used.
      if(testRun != null && (testRun.indexOf('/') >= 0 || testRun.indexOf('\\') >= 0 || testRun.indexOf(File.separatorChar) >= 0))
      {
        Log.errorLog("CommonServices", "downloadTestRunOutputData", "", "", "Invalid testRun = " + testRun);
        return Response.status(Response.Status.BAD_REQUEST).build();
      }
      /**valueStr *is the path of testrun output file which will be downloaded to the user*/
      String valueStr=Config.getWorkPath() + "/webapps/logs/TR" +  testRun + "/"+ "TestRunOutput.log";
      // The download name is the connection key followed by the fixed log name, so each client
      // gets a distinct file name.
      String name=clientConnectionKey+"TestRunOutput.log";
      // The file is handed to the JAX-RS response as an entity and streamed by the container, so
      // it is read only after this method returns.
      Response.ResponseBuilder response = Response.ok(new File(valueStr));
      response.header("Content-Disposition", "attachment;filename= \"" +name + "\"");
      
      return response.build();
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "downloadTestRunOutputData", "", "", "Exception - ", e);
      // Any exception gives a response with no entity rather than an error status.
      return null;
    }
  }
  
  /* This service is used to check if enable Monitor status keyword is enabled or not */  
  @GET
  @Path("/checkIsEnableMonitorsStatus")
  @Produces("application/json")
  public String checkMonitorsUpDownStatusEnableOrNot(@BeanParam GraphTimeBean bean)
  {
    /*
     * This method is used for Monitors UP DOWN Status. 
     */
    JsonObject jsonData = new JsonObject();
    try
    {
      // Tells the UI whether monitor up/down status can be shown: errorCode 0 when enabled, 106
      // for an unknown client, 100 on an exception, and an empty object when disabled.
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "checkMonitorsUpDownStatusEnableOrNot", "", "", "Method called client_Con_Key = " + bean.getClient_connection_key());

      // A missing client is reported as errorCode 106 before any configuration is read.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(bean.getClient_connection_key());
      if (webDashboardClient == null)
      {
        jsonData.addProperty("errorCode", 106);
        jsonData.addProperty("errorMsg", "Client is not available for key " + bean.getClient_connection_key());
        return jsonData.toString();
      }
      
      // The run is resolved after the client check, so an unknown client returns 106 without
      // touching the test run.
      bean.setTestRun(getTestRun(bean.getTestRun(), bean.getClient_connection_key()));
      /*if AUTO_SCALE_LOG_MODE is 0 then don't show monitor status enable option*/
      boolean monitorStatErrorFlag = false;
      // Only the first AUTO_SCALE_LOG_MODE line counts. A value starting with "0" hides the
      // monitor status option even when the configuration enables it.
      String ndcConfPath = Config.getWorkPath() + "/ndc/conf/ndc.conf";
      try
      {
        File autoScaleLogFile = new File(ndcConfPath);
        try (BufferedReader br_monitorStatFlag = new BufferedReader(new FileReader(autoScaleLogFile)))
        {
          String temp = "";
          while ((temp = br_monitorStatFlag.readLine()) != null)
          {
            if (temp.startsWith("AUTO_SCALE_LOG_MODE"))
            {
              // The line is split on spaces. "AUTO_SCALE_LOG_MODE 0" gives a second field of "0",
              // which sets the flag, while "AUTO_SCALE_LOG_MODE 1" or a line with no value leaves
              // it false.
              String[] arrTemp = rptUtilsBean.split(temp, " ");
              if (arrTemp != null && arrTemp.length > 1 && arrTemp[1].startsWith("0"))
                monitorStatErrorFlag = true;
              break;
            }
          }
        }
      }
      catch (Exception e)
      {
        // An unreadable ndc.conf leaves the flag false, so the configuration keyword alone
        // decides.
        Log.errorLog("CommonServices", "checkMonitorsUpDownStatusEnableOrNot", "", "", "Error in reading file ndc.conf = " + ndcConfPath);
      }
      WDConfigurationDTO wDConfigurationDTO = webDashboardClient.getwDConfigurationDTO();
      // A client without its own configuration falls back to the server-wide one.
      if(webDashboardClient.getwDConfigurationDTO() == null)
    	  wDConfigurationDTO = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
      	  
      // When disabled, the reply is an empty JSON object with no errorCode. The caller must treat
      // a missing errorCode as "not enabled".
      if (wDConfigurationDTO.isEnableMonitorsUpDownStatus() && !monitorStatErrorFlag)
      {
        jsonData.addProperty("errorCode", 0);
        jsonData.addProperty("errorMsg", "success");
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "checkMonitorsUpDownStatusEnableOrNot", "", "", "Exception - ", e);
      // errorCode 100 is used only for exceptions. Disabled and enabled states are told apart by
      // the presence of errorCode 0.
      jsonData.addProperty("errorCode", 100);
      jsonData.addProperty("errorMsg", "Error in checking netstorm.execution.enablemonitorstatus  keyword value");
    }
    return jsonData.toString();
  }
  
  @GET
  @Compress
  @Path("/getMonitorsStatus")
  @Produces("application/json")
  public MonitorsUpDownStatusDataDTO getMonitorsUpDownStatus(@BeanParam GraphTimeBean bean)
  {
    /*
     * This method is used for Monitors UP DOWN Status. 
    */
    MonitorsUpDownStatusDataDTO monitorStatObj = null;
    try
    {
      // Returns monitor up/down status for the request's time range. A null handler result gives a
      // DTO with errorCode 100, and any exception, such as a missing preset or a bad date, returns
      // null.
      bean.setTestRun(getTestRun(bean.getTestRun(), bean.getClient_connection_key()));
      // A non-numeric test run throws here and the method returns null from the catch.
      int testRun = Integer.parseInt(bean.getTestRun());
     
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "getMonitorsUpDownStatus", "", "", "graphTimeBeanObj = " + bean);
      
        long startTime = 0; 
        long endTime = 0;
       
        //check whether graph time is for "Last Preset" or not
        if(bean.getSelectedPreset().equals("Today") || bean.getSelectedPreset().startsWith("Last "))
        {
          ViewByUtils viewByUtil = new ViewByUtils();
          String startAndEndDateArray[] = viewByUtil.getStartAndEndDateByPreset("Today");
          startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndDateArray[0], "MM/dd/yyyy HH:mm:ss", null);
          endTime = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndDateArray[1], "MM/dd/yyyy HH:mm:ss", null);
        }
        else
        {
          //not a preset, so just calculate start and end time
          startTime = ExecutionDateTime.convertFormattedDateToMilliscond(bean.getStartDate() + " " + bean.getStartTime() , "MM/dd/yyyy HH:mm:ss", null);
          endTime = ExecutionDateTime.convertFormattedDateToMilliscond(bean.getEndDate() + " " + bean.getEndTime() , "MM/dd/yyyy HH:mm:ss", null);
        }
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "getMonitorsUpDownStatus", "", "", "startTime  = " + startTime + "  ,endTime=" + endTime);
      
       // The run goes to the handler as text, rebuilt from the parsed int, together with the
       // millisecond bounds and the client key.
       monitorStatObj = new WebCommonReqHandler().getMonitorsUpDownStatusData(startTime, endTime, "" + testRun, bean.getClient_connection_key());
      if (monitorStatObj != null)
        return monitorStatObj;
      else
      {
        // A null from the handler becomes a DTO with errorCode 100. An exception still returns
        // null.
        Log.errorLog("CommonServices", "getMonitorsUpDownStatusData", "", "", "monitorStatus is null. So returning..");
        monitorStatObj = new MonitorsUpDownStatusDataDTO();
        monitorStatObj.setErrorCode(100);
        return monitorStatObj;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "", "", "", "Exception = ", e);
      return monitorStatObj;
    }
  }
  
  /**
   * Rejects null, the literal "null" (matched untrimmed), and "undefined", "NA" or blank after
   * trimming.
   */
  private boolean validateField(String data)
  {
    if (data == null)
    {
      return false;
    }
    
    // The "null" test is not trimmed, so " null " passes this check while " NA " fails the trimmed
    // one below.
    if (data.equals("null"))
    {
      return false;
    }
    
    if (data.trim().equals("undefined"))
    {
      return false;
    }
    
    if (data.trim().equals("NA"))
    {
      return false;
    }
    
    if (data.trim().equals(""))
    {
      return false;
    }
    
    return true;
  }
  
  @GET
  @Path("/getTimeStampForDDR")
  @Produces("application/json")
  public DrillDownReportDTO getTimeStampForDDR(@QueryParam("graphTimeKey") String graphTimeKey, @QueryParam("testRun") String testRun)
  {
    // Converts a graph time key into a drill-down window over the run. "Whole..." keys cover the
    // whole run; a number of minutes covers that many minutes ending at the run's end. The DTO
    // carries the window in milliseconds and as text, plus the run's start and duration.
    Log.debugLog("CommonServices", "getTimeStampForDDR", "", "", " Service called .... graphTimeKey = " + graphTimeKey + " testRun = " + testRun); 
    DrillDownReportDTO drillDownReportDto = new DrillDownReportDTO();
    
    // Invalid input returns an empty DTO, while a failure during computation returns null.
    if (!(validateField(graphTimeKey) && validateField(testRun)))
    {
        return drillDownReportDto;
    }
    
    try
    {
      // ReportData supplies the run duration, and Scenario the start time as text. Both are parsed
      // as ints from the same testRun, which validateField has already checked for being present.
      ReportData reportData = new ReportData(Integer.parseInt(testRun));
      String testRunStartTime = Scenario.getTestRunStartTime(Integer.parseInt(testRun));
      long startTime = 0;
      long endTime = 0;
      // The test run start time uses two-digit years in the system time zone, unlike the
      // four-digit format used elsewhere in this class.
      startTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      long testRunDuration = reportData.getTestRunDuration();
      // The run end is derived as start plus duration, in milliseconds. For example, a start of
      // 1000 ms with a duration of 600000 ms gives an end of 601000 ms.
      endTime = startTime + testRunDuration;
      long startTimeDDR;
      long endTimeDDR;
      
      // Any key starting with "Whole" selects the entire run. Every other key must be a whole
      // number of minutes.
      if (graphTimeKey.startsWith("Whole"))
      {
        Log.debugLog("CommonServices", "getTimeStampForDDR", "", "", " Whole Scenario ...  graphTimeKey = " + graphTimeKey );
        startTimeDDR = startTime;
        endTimeDDR = endTime;
      }
      else
      {
        Log.debugLog("CommonServices", "getTimeStampForDDR", "", "", " LastNMinutes .... graphTimeKey = " + graphTimeKey);
        // Minutes to milliseconds, e.g. "15" -> 15 * 60 * 1000 = 900000. The product is computed
        // in int before widening, so keys above 35791 wrap.
        long lastNminutes = Integer.parseInt(graphTimeKey) * 60 * 1000;
        // A run shorter than the requested window is reported whole. For example, a 10-minute run
        // with key "15" gives the full run range.
        if (testRunDuration >= lastNminutes)
        {
          // Window ends at run end, e.g. end 1000000 ms with a 900000 ms window gives a start of
          // 100000 ms.
          startTimeDDR = endTime - lastNminutes;
          endTimeDDR = endTime;
        }
        else
        {
          startTimeDDR = startTime;
          endTimeDDR = endTime;
        }
      }
      // The text forms use the same two-digit-year format and system zone as the parsed start
      // time, so they read back the same way.
      String ddrSTInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeDDR, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      String ddrETInDateFromat = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeDDR, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      drillDownReportDto.setDdrStartTime(startTimeDDR);
      drillDownReportDto.setDdrEndTime(endTimeDDR);
      drillDownReportDto.setGraphTimeKey(graphTimeKey);
      drillDownReportDto.setTrStartTime(startTime);
      drillDownReportDto.setTrDuration(testRunDuration);  
      drillDownReportDto.setDdrSTInDateFormat(ddrSTInDateFormat);
      drillDownReportDto.setDdrETInDateFromat(ddrETInDateFromat);
      
      return drillDownReportDto;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "getTimeStampForDDR", "", "", "Execption - ", e);
      return null;
    }
  }
  
  
  @GET
  @Compress
  @Produces("application/json")
  @Path("/loadPreviousValues")
  public WebDashboardDataDTO loadPreviousValues(@BeanParam WebDashboardPanelParams panelParams)
  {
    // Steps the client's favorite back to the previous entry of the parameterization stack and
    // returns its dashboard data. errorCode 2001 is returned when there is nothing to load or when
    // a multi-DC favorite is refused.
    WebDashboardDataDTO webDashboardData = new WebDashboardDataDTO();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "loadPreviousValues", "", "", "method called : webDashboardParamDTO = " + panelParams);
      
      if (panelParams == null)
      {
        Log.errorLog("CommonServices", "loadPreviousValues", "", "", "Error in gettng FavParam obj.So returning.");
        webDashboardData.setErrorCode(2001);
        return webDashboardData;
      }
      
      FavoriteJsonDTO favoriteJsonDTO;

      // The run is resolved before the favorite is chosen, so the graph names and data below come
      // from the client's primary run for non-positive input.
      panelParams.setTestRun(getTestRun(panelParams.getTestRun(), panelParams.getClient_connection_key()));
      int testRunNum = 0;
     
      // Anything other than "true" (case-insensitive), including null, means single-DC mode.
      boolean multiDcMode = Boolean.parseBoolean(panelParams.getMultiDc());
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(panelParams.getClient_connection_key());
     
      /*Get stack of Favorite JSON DTO*/
      Stack favStack = webDashboardClient.getClonedJsonFavDTO();
     
      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways("CommonServices", "loadPreviousValues", "", "", "favstack = " + favStack);
      
      FavoriteJsonDTO loadPrevJsonFav = null;
      // With more than one entry the top one is popped and the new top is loaded. For example, the
      // stack [A, B, C] loads B and keeps [A, B]. A single-entry stack loads that entry and keeps
      // it, so the first backup is never removed here.
      if (favStack != null)
      {
        /*Condition : If favstack has more than 1 size, pop out element*/
        if(favStack.size() > 1)
          favStack.pop();
        
        // lastElement reads the top without removing it, so the entry just loaded remains on the
        // stack for the next step back.
        loadPrevJsonFav = (FavoriteJsonDTO)favStack.lastElement();
      }
      

      // In multi-DC mode a favorite marked "This is a multiDC Favorite" is refused with errorCode
      // 2001. A null or empty stack gives the same code.
      if((!multiDcMode && loadPrevJsonFav != null) || (multiDcMode && loadPrevJsonFav != null &&  !loadPrevJsonFav.getErrMsg().equals("This is a multiDC Favorite")))
      {
        /*Clone Last Favorite JSON DTO so that we can't change in it*/
        favoriteJsonDTO = (FavoriteJsonDTO) DeepCopy.copy(loadPrevJsonFav, "favoriteJsonDTO");
      
        /*Condition : If favstack size is Equals to 1, Do parametrization Off*/
        if(favStack.size() == 1)
        {
          // Only the copy handed to the client is changed here; the stack entry keeps its own
          // mode.
          favoriteJsonDTO.setParameteriazationMode(false);
        }
        //set our favoriteJsonDTO (which has been modify)
        webDashboardClient.setFavoriteJsonDTO(favoriteJsonDTO);
        
        //get test run
        testRunNum = 0;
        // Parsed after getTestRun resolution. A non-numeric value lands in the catch, and the DTO
        // is returned without an error code.
        testRunNum = Integer.parseInt(panelParams.getTestRun());

        WebFavoriteUtils webFavoriteUtils = null;
        
        if(multiDcMode)
        {
          // The multi-DC flag is passed to both WebFavoriteUtils and the data handler, so both
          // read the favorite in the same mode.
          webFavoriteUtils = new WebFavoriteUtils(true);
        }
        else
        {
          webFavoriteUtils = new WebFavoriteUtils();
        }
        
        /*Get Graph Name object of the test run*/
        GraphNames graphNameObjRef = CommonUtils.getGraphNameObj(webDashboardClient, testRunNum);

        // Derived graph data is updated on the client's copy before the graph list is built.
        if(multiDcMode)
          DerivedGraphOperations.updateDerivedFavData(webDashboardClient.getFavoriteJsonDTO(), graphNameObjRef, panelParams.getDcArray());


        //get all graph list from favorite DTO
        ArrayList graphUniqueKeyDTOArray = webFavoriteUtils.getListOfAllGraphUniqueKeyDTO( (byte) ModuleDebugLevel.webDashboardLogs, loadPrevJsonFav, graphNameObjRef);        
        
        if(multiDcMode)
        {
          new WebDashboardDataRequestHandler(true).fillFavoriteDataOnParameterizationReq(graphUniqueKeyDTOArray , webDashboardData, panelParams.getTestRun(), webDashboardClient, false, 0);
        }else
        {
          new WebDashboardDataRequestHandler().fillFavoriteDataOnParameterizationReq(graphUniqueKeyDTOArray , webDashboardData, panelParams.getTestRun(), webDashboardClient, false, 0);
        }
        
        //getting layout Data
        webDashboardData.setDashboardLayoutData(JsonUtils.getDashobardLayout("NA", loadPrevJsonFav.getLayoutId() + ""));
        webDashboardData.setBackToHealthWidget(loadPrevJsonFav.isBackToHealthWidget());
        // The reported mode comes from the stack entry, not from the copy stored on the client.
        webDashboardData.setParameteriazationMode(loadPrevJsonFav.isParameteriazationMode());
      }
      else
      {
        webDashboardData.setErrorCode(2001);
      }
      
    
      if(favStack != null && favStack.size() == 0)
      {
        Log.debugLogAlways("CommonServices", "loadPreviousValues", "", "", "Getting stack of empty size.So set null value.");
        favStack = null;
      }
    }
    catch(Exception ex)
    {
      // On exception the DTO is returned as filled so far, with no error code set.
      Log.stackTraceLog("CommonServices", "loadPreviousValues", "", "", "Exception -" , ex);
    }
    return webDashboardData;
  }
  
  @GET
  @Compress
  @Produces("application/json")
  @Path("/getScaleData")
  public WebDashboardDataDTO getScaleData(@BeanParam WebDashboardPanelParams webDashboardParamObj)
  {
    try
    {
      // Applies a scale-mode change to a panel and returns that panel's redrawn data through the
      // zoom, compare or plain path. A missing bean or missing data gives 111.
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "getScaleData", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");

      WebDashboardClient webDashboardClient = null;
      
      // Missing parameters and missing data both report errorCode 111.
      if (webDashboardParamObj == null)
      {
        Log.errorLog("CommonServices", "getScaleData", "", "", "Error in Getting Query Paramaters for Web Dashboard." );
        WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(111);
        return webDashboardDataDTO;
      }
      
      // The run is resolved before updateScaleModeOnPanelJsonInfo, so the stored scale mode and
      // the data fetch both use the same run.
      webDashboardParamObj.setTestRun(getTestRun(webDashboardParamObj.getTestRun() , webDashboardParamObj.getClient_connection_key()));
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getScaleData", "", "", "Query Parameters = " + webDashboardParamObj);
      
      WebDashboardDataDTO webDashboardDataDTO = null;
      String errorMsg = "";
      
      WebCommonReqHandler wDReqHandlerObj = new WebCommonReqHandler();
      // Scale mode is updated first so that the zoom, compare and plain paths all see it.
      wDReqHandlerObj.updateScaleModeOnPanelJsonInfo(webDashboardParamObj);
      
      // Zoom takes precedence over compare. No widget is passed to the zoom handler here.
      if(webDashboardParamObj.isZoomed())
      {   
        webDashboardDataDTO = new DashboardDataServiceResource().getDataForZoomPanel(webDashboardParamObj, null);
      }
      else
      {   
        if(webDashboardParamObj.isCompared())
          webDashboardDataDTO = new WebDashboardCompareDataRequestHandler().updateChatTypeForCompare(webDashboardParamObj, null);
        else
          webDashboardDataDTO = wDReqHandlerObj.getScaledData(webDashboardParamObj);
      }
      
      if(webDashboardDataDTO == null)
      {                                    
        Log.errorLog("CommonServices", "getScaleData", "", "", "webDashboardDataDTO not available for panelIndex = " + webDashboardParamObj.getSelectedPanelNum() + errorMsg );
        //if data is not available then showing error in widget
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(111);
        return  webDashboardDataDTO;
      }
           
      return webDashboardDataDTO;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog("CommonServices", "getScaleData", "", "", "Exception - ", ex);
      // Exceptions give a null body, unlike the 111 error DTO above.
      return null;
    } 
  }  
  
  @GET
  @Compress
  @Produces("application/json")
  @Path("/applyMonoColor")
  public HashMap<Integer,HashMap<String,String>> getMonoColors(@QueryParam("colorId") String colorId, @QueryParam("client_connection_key") String clientConnectionKey,
      @QueryParam("selectedPanel") String selectedPanel, @QueryParam("isReqForWidget") Boolean isReqForWidget, 
      @QueryParam("isReqForTheme") Boolean isReqForTheme, @QueryParam("isReqForColorPalate") Boolean isReqForColorPalate)
  {
    // Applies a monochrome colour to a panel, to the whole favorite, or as a theme, and returns
    // the panel colour map with one extra entry naming the best theme colour. An unknown client, a
    // missing Boolean flag or any other failure gives null.
    HashMap<Integer,HashMap<String,String>> applyColor = new HashMap<Integer,HashMap<String,String>>();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getMonoColors", "", "", "Method Called. Going to apply MonoChromatic colors" );
      
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      FavoriteJsonDTO favoriteJsonDTO = null;
      
      // An unknown connection key gives a null body.
      if(webDashboardClient == null)
      {
        Log.errorLog("CommonServices", "getMonoColors", "", "", "getting webDashboardClient object null");
        return null;
      }
      
      ColorManager colorManager = webDashboardClient.getColorManager();
      // A colour manager is created lazily and kept on the client for later requests.
      if(colorManager == null)
      {
        colorManager = new ColorManager();
        webDashboardClient.setColorManager(colorManager);
      }
      String theme = null;
      favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      
      // The Boolean flags are unboxed here, so a missing isReqForWidget or isReqForTheme throws
      // and the method returns null.
      if(isReqForWidget)
      {
        // Widget requests map the colour but leave the favorite's colour rules untouched.
        colorId = colorManager.getMappedColor(colorId,webDashboard.getWebDashboardConfig().getWdColor());
        theme = "auto";
      }
      else
      {
        // Non-widget requests clear the colour rules on the client's current favorite before
        // recomputing. The theme stays null unless a theme was requested.
        favoriteJsonDTO.setColorRules(null);
        if(isReqForTheme)
        {
          //store reqested theme and get best theme color of requested theme
          String requestedThemeId = colorId;
          // The mapped colour drives the result, while the raw requested id is what gets stored as
          // the current theme.
          colorId = colorManager.getMappedColor(colorId, webDashboard.getWebDashboardConfig().getWdColor());
          //set current theme
          colorManager.setCurrentTheme(requestedThemeId);
          //set theme as auto
          theme = "auto";
        }
      }
      
      // isReqForColorPalate is accepted but not read here. Only the widget and theme flags decide
      // how colorId and theme are set before this call.
      applyColor = colorManager.getPanelWiseMonoColor(webDashboard.getWebDashboardConfig().getWdColor(), favoriteJsonDTO, colorId, selectedPanel, false, theme);
      
      HashMap<String,String> colorMap = new HashMap<String,String>();
      
      // The colour returned to the UI is the mapped id after the branches above, or the raw
      // request value when neither a widget nor a theme was requested.
      colorMap.put("bestThemeColor", colorId);
      // The extra entry is keyed by the map's size so it follows the panel entries. For example,
      // panels keyed 0..2 put bestThemeColor at key 3. This only avoids overwriting a panel when
      // the panel keys are 0..n-1.
      applyColor.put(applyColor.size(), colorMap);
      return applyColor;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog("CommonServices", "getMonoColors", "", "", "Exception - ", ex);
      return null;
    }
  }
  @GET
  @Compress
  @Produces("application/json")
  @Path("/discardMonoColor")
  public HashMap<Integer,HashMap<String,String>> discardMonocolors(@QueryParam("client_connection_key") String clientConnectionKey,
                               @QueryParam("selectedPanel") String selectedPanel, @QueryParam("isReqForWidget") Boolean requestForWidget,@QueryParam("discardMonoColor") boolean discardMonoColor)
  {
    // Removes or recomputes monochrome colours for a panel by calling getPanelWiseMonoColor with
    // no colour and no theme. discardMonoColor is passed through as the discard switch. An unknown
    // client or an exception gives null.
    HashMap<Integer,HashMap<String,String>> monoColorMap = new HashMap<Integer,HashMap<String,String>>();
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getMonoColors", "", "", "Method Called. Going to apply MonoChromatic colors");
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if(webDashboardClient == null)
      {
        Log.errorLog("CommonServices", "getMonoColors", "", "", "getting webDashboardClient object null");
        return null;
      }

      // As in getMonoColors, a missing ColorManager is created and stored on the client before it
      // is used.
      ColorManager colorUtilsObj = webDashboardClient.getColorManager();

      if(colorUtilsObj == null)
      {
        colorUtilsObj = new ColorManager();
        webDashboardClient.setColorManager(colorUtilsObj);
      }

       FavoriteJsonDTO favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      monoColorMap = colorUtilsObj.getPanelWiseMonoColor(webDashboard.getWebDashboardConfig().getWdColor(), favoriteJsonDTO, null, selectedPanel, discardMonoColor,null);
      return monoColorMap;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "getMonoColors", "", "", "Exception - ", e);
    }
    
    return null;
  }
  
  @POST
  @Compress
  @Path("/downloadShowDesc")
  @Produces("application/json")
  public WebDashboardStatusDTO  downloadShowDescData(String downloadParams)
  {
    // Exports the metric description table posted by the tree view. Replies are 111 for an empty
    // body, 102 when the exporter returns null, 103 on an exception (including a missing key) and
    // 152 on success.
    WebDashboardStatusDTO webDashboardData = null;

    
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "downloadShowDescData", "", "", "downloadParams = " + downloadParams);

      if(downloadParams == null || downloadParams.length() == 0 )
      {
        Log.errorLog("CommonServices", "downloadShowDescData", "", "", "Error in getting query parameter of showDescription");
        WebDashboardStatusDTO descData = new WebDashboardStatusDTO();
        descData.setErrorCode(111);
        return descData;
      }
      else
      {
        JSONObject  jsonObject = new JSONObject();
        JSONParser parser = new JSONParser();
        jsonObject = (JSONObject) parser.parse(downloadParams); 
        
        //data in jsonObject
        String userName = jsonObject.get("userName").toString();
        String testRun = jsonObject.get("testRun").toString();
        String productName = jsonObject.get("productName").toString();
        String clientConnectionKey = jsonObject.get("clientconnectionkey").toString();
        String downloadType = jsonObject.get("downloadType").toString();
        String rowData = jsonObject.get("rowData").toString();
        // The run is resolved with the client key read from the body, not from a query parameter.
        testRun = getTestRun(testRun,clientConnectionKey);

        JSONArray  jsonArray = (JSONArray)parser.parse(rowData);
        String[][] descTableData = null;
        // One header row plus one row per posted object, with three columns: number, metric name
        // and description.
        descTableData = new String[jsonArray.size()+1][3];
       
        if(ModuleDebugLevel.webDashboardLogs > 0)
        {
          Log.debugLogAlways("CommonServices", "", "", "", "userName = " + userName + " , testRun = " + testRun + " , product =" + productName + " , clientConnectionKey = " + clientConnectionKey + ", downloadType = " + downloadType + " ,descTableData lenght = " + descTableData.length);
        }
        descTableData[0][0] = "#";
        descTableData[0][1] = "Metric Name";
        descTableData[0][2] = "Metric Description";
        for(int j = 0; j < jsonArray.size(); j++)
        {
          JSONObject descObject = (JSONObject) jsonArray.get(j);
          // Each row needs all three keys. A missing key throws and the whole request replies with
          // 103.
          descTableData[j+1][0] = descObject.get("#").toString();
          descTableData[j+1][1] = descObject.get("MetricName").toString();
          descTableData[j+1][2] = descObject.get("MetricDescription").toString();
         
        }
        webDashboardData = new ExportDataUtils().downloadTreeShowDescData(userName, testRun, productName, clientConnectionKey, downloadType, descTableData, null);
        if(webDashboardData == null)
        {
          Log.errorLog("CommonServices", "downloadShowDescData", "", "", "Error in creating data.");
          WebDashboardStatusDTO descData = new WebDashboardStatusDTO();
          descData.setErrorCode(102);
          return descData;
        }
        else
        {
          
          //return webdashboard data in json format
          webDashboardData.setErrorCode(152);
          return webDashboardData;
        }
       
      }
     
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "downloadShowDescData", "", "", "Exception -",e);
      WebDashboardStatusDTO descData = new WebDashboardStatusDTO();
      descData.setErrorCode(103);
      return descData;
    }
  }

  /**
   * This method is used to generate token and return to user.
   * @param cctx - name = whose ourthentication we want to do, pass = user's password 
   * @return Json Object
   */
  @GET
  @Compress
  @Produces("application/json")
  @Path("/generateToken")
  public HashMap<String, String> generateToken(@HeaderParam("cctx") String cctx, @QueryParam("validityPeriod") String validityPeriod, @QueryParam("restCall") boolean restCall) 
  {
    // Returns the token status map for the user named in the cctx header, built by
    // CommonUtils.generateToken. No exception handling is done here, so a failure propagates to
    // the JAX-RS layer.
    HashMap<String, String> statusMap = new HashMap<String, String>();
    String user = rptUtilsBean.getUserNameFrmCctx(cctx);
    statusMap = CommonUtils.generateToken(user, validityPeriod, restCall);
    return statusMap;
  }

@POST
@Path("/setGitConfiguration")
@Produces("application/json")
@Consumes("application/json")
public String setGitCOngiguration(HashMap<String, String> gitConfigParams,@HeaderParam("cctx") String cctx){
     // Saves a user's git settings. Password and passphrase are decrypted with the stored private
     // key when one is present, then re-encrypted for storage. When requested, a typed SSH key is
     // validated and written. The config keywords are updated and the git init command is run. The
     // reply is a success text, with any init or key message appended, or a fixed error text on an
     // exception.
     String returnMessage = "";
     String message = "";
     try{
     String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
     String gitHostUrl = gitConfigParams.get("GIT_HOST_url");
     String gitHostUser = gitConfigParams.get("GIT_HOST_uname");
     String gitHostPass = gitConfigParams.get("GIT_HOST_pwd");
     String gitHostFname = gitConfigParams.get("GIT_HOST_fname");
     String gitHostBranch = gitConfigParams.get("GIT_HOST_branch");
     String gitStatus = gitConfigParams.get("VERSION_CONTROL");
     String gitPassPhrase = gitConfigParams.get("GIT_HOST_pass_phrase");
     String gitEmail = gitConfigParams.get("GIT_HOST_email");
     String gitSsl = gitConfigParams.get("GIT_HOST_ssl");
     String sshKey = gitConfigParams.get("SSH_KEY");
     String operationMode = gitConfigParams.get("operationMode");
     String validateSShkeyStatue = gitConfigParams.get("validateSshkey");
     String validateSShkey = gitConfigParams.get("writeSSHKey");
     String passPhraseSShkey = gitConfigParams.get("passphrase");


    // The proxy setting is applied and returned first, so its value is ready for the PROXY_URL
    // keyword written below.
    String proxyUrl = CommonUtils.setGlobalProxySetting(gitConfigParams, userName);


    String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";

    File keyDirectory = new File(encryptionKeyPath);
    File privateKeyFile = new File(encryptionKeyPath + "/.privateKey");
    String passEncStr = null;

    if(keyDirectory.exists() && privateKeyFile.exists())
      passEncStr = FileUtils.readFileToString(privateKeyFile);

    // With no private key file the password and passphrase are taken as received, and the error
    // log line is the only sign of it.
    if(passEncStr == null || passEncStr.length() == 0)
    {
      Log.errorLog("CommonServices", "setGitCOngiguration", "", "", "Private Keys not available. Ignoring Decrpytion. encryptionKeyPath = " + encryptionKeyPath);
    }
    else
    {
      AsymmetricEncryption as = new AsymmetricEncryption();
      PrivateKey privateKey = as.getPrivateKeyByStringKey(passEncStr);
      // "NA" marks a value that was not supplied and is passed through unchanged in both the
      // decrypt and encrypt steps. A null password or passphrase throws here and gives the error
      // reply.
      if(!gitHostPass.equals("NA"))
        gitHostPass = as.decryptText(gitHostPass,privateKey);
      if(!gitPassPhrase.equals("NA"))
        gitPassPhrase = as.decryptText(gitPassPhrase,privateKey);
    }
    //Password and passphrase get encrypted for storage.
      if(!gitHostPass.equals("NA"))
      gitHostPass = new EncryptDecryptText().encryptPassword(gitHostPass);
     if(!gitPassPhrase.equals("NA"))
      gitPassPhrase = new EncryptDecryptText().encryptPassword(gitPassPhrase);   

      if(gitHostUrl == null)
      {
        gitHostUrl = "";
      }
      // Only the exact string "true" validates the key. Any other value, including null, throws on
      // equals (null) or skips the step.
      if(validateSShkeyStatue.equals("true")){
        Log.debugLogAlways("CommonServices", "setGitConfiguration", "", "", "validating the ssh key in case of manually write");
        try{
          // If the passphrase cannot be decrypted, the exception is swallowed and the value is
          // used as received.
          passPhraseSShkey = GitExec.decryptEncryptPass(passPhraseSShkey);
          Log.debugLogAlways("CommonServices", "setGitConfiguration", "", "", "decrypted Passphrase Key");
        }
        catch(Exception e){

        }
        message = GitOperationHandler.validateSSHKeyandWrite(passPhraseSShkey, validateSShkey, userName);
        // A non-empty validation message ends the request before any config keyword is written, so
        // a bad key leaves the stored git settings unchanged.
        if(!message.equals("")){
          return message;
        }
      }
    GitConfig gitConfig = new GitConfig();
    // The fields are space-separated in a fixed order: URL, branch, user, password, passphrase,
    // quoted full name, email, SSL. getGitConfiguration and checkPasswordPassphraseAvail read the
    // password at index 3 and the passphrase at index 4, so the order must stay as it is.
    gitConfig.updateGitConfigFile(userName,"GIT_CONFIG",gitHostUrl +" "+ gitHostBranch + " " + gitHostUser + " " + gitHostPass + " " + gitPassPhrase + " \'" + gitHostFname + "\'"  + " " + gitEmail + " " + gitSsl);
    gitConfig.updateGitConfigFile(userName,"VERSION_CONTROL", gitStatus);
    // TA_PATH is written back with its current value, defaulting to ".", so the keyword exists
    // even for a user who never set it.
    gitConfig.updateGitConfigFile(userName,"TA_PATH",GitConfig.getKeywordWithValue("TA_PATH", ".", userName));
    gitConfig.updateGitConfigFile(userName,"SSH_KEY", sshKey);
    gitConfig.updateGitConfigFile(userName,"CONFIG_MODE", operationMode);
    gitConfig.updateGitConfigFile(userName,"PROXY_URL", proxyUrl);

    int exitValue = 0;
               // An init failure is only logged. The reply still starts with the success text
               // because the configuration was already saved.
               try{
                  CmdExec cmdExec = new CmdExec();
                  String gitInitCmd = new GitOperationHandler().getInitCmd(userName);
                  Vector<String> msg = new Vector<String>();
                  //intialising the given git profile (project)
                  Log.debugLogAlways("CommonServices", "setGitConfiguration", "", "", "user - " + userName + ", gitInitCmd = " + gitInitCmd);
                  cmdExec.getResultByCommand("nsu_git_service_ex", gitInitCmd, 0,  "dorrerio",  "dorrerio");
                  exitValue = cmdExec.getExitValue();
          
                  if(exitValue != 0 && msg != null && msg.size() != 0)
                  {
                    message = msg.get(0).toString();
                  }
                    Log.debugLogAlways("CommonServices", "setGitConfiguration", "", "", "Exit Status while hit the init command = "+exitValue + ", message = " + message);
                } 
                catch(Exception e)
                {
                  Log.stackTraceLog("CommonServices", "setGitConfiguration", "", "", "Exception while hitting the init cmd", e);
                }

    if(message.equals("")){
            returnMessage= "Git configuration saved successfully.";
        }
    else{
          returnMessage= "Git configuration saved successfully.\n"+message;
    }
    return returnMessage;
    }

     
        
  catch(Exception e){
    Log.stackTraceLog("CommonServices", "setGitConfiguration", "", "", "Exception -", e);
    
    return "Error in saving GIT Configuration(s).";
    }
}


@GET
@Produces("application/json")
@Path("getGitConfiguration")
public String getGitConfiguration(@HeaderParam("cctx") String cctx, @QueryParam("activeProfile") String profileName){
  // Returns the user's git configuration as one space-separated line with the password and
  // passphrase replaced by "NA", followed by the SSH key setting, proxy and mode, and version
  // control status. It returns "notConfigured" when GIT_CONFIG is empty, and null on an exception.
  String gitConfig = null;
  try{
      String user = rptUtilsBean.getUserNameFrmCctx(cctx);
      Log.debugLogAlways("CommonServices", "getGitConfiguration", "", "", "Rest called ... w = " + user + ", p= " + profileName);
      
      //Gettingthe current workprofile incase project name not passed.
      if(profileName == null || profileName.equals(""))
        profileName = TestAssetUtility.getActiveWorkProfile(user);

      gitConfig = GitConfig.getKeywordWithValue("GIT_CONFIG", "", user, profileName);
      String status_version_control = GitConfig.getKeywordWithValue("VERSION_CONTROL", "", user, profileName);
      String sshKey = GitConfig.getKeywordWithValue("SSH_KEY", "", user, profileName);
      String proxyUrl = GitConfig.getKeywordWithValue("PROXY_URL", "", user, profileName);
      String configMode = GitConfig.getKeywordWithValue("CONFIG_MODE", "", user, profileName);

      if(gitConfig != null && !gitConfig.equals(""))
      {
        String [] gitConfigArr = gitConfig.split(" ");
        new EncryptDecryptText();
        if(gitConfigArr.length > 0)
        {
            Log.debugLogAlways("CommonServices", "getGitConfiguration", "", "", "gitConfigArr length..." + gitConfigArr.length);
        //Password and passphrase are not sent back.
        gitConfigArr[3] = "NA";
        gitConfigArr[4] = "NA";

         // The masked fields are rejoined with single spaces, keeping the same field positions
         // that setGitCOngiguration wrote.
         gitConfig = rptUtilsBean.strArrayToStr(gitConfigArr, " ");
        }

      	Log.debugLogAlways("CommonServices", "getGitConfiguration", "", "", "gitConfig while returning..." + gitConfig.replaceAll("\"", "") + " " + sshKey + " " + status_version_control);
      }

       // The proxy field becomes "url:mode", or the mode alone when no proxy is set. For example,
       // proxy "p:8080" and mode "1" give "p:8080:1".
       if(proxyUrl.equals("")){
        proxyUrl = configMode;
       }else{
        proxyUrl = proxyUrl +":"+configMode;
       }
       if(gitConfig != null && !gitConfig.equals(""))
       {
           // Double quotes are removed before the extra fields are added, so the UI receives the
           // stored line without them.
           gitConfig = gitConfig.replaceAll("\"", "") + " " + sshKey + " " + proxyUrl +" "+ status_version_control ;
       }else{
           gitConfig = "notConfigured";
       }
       return gitConfig;
  }catch(Exception e)
  {
    Log.stackTraceLog("CommonServices", "checkandUpdateMultiDCFav", "", "", "Exception - ", e);
    return null;
  }  
}

   @GET
   @Produces("application/json")
   @Path("checkPasswordPassphraseAvail")
   public String checkPasswordPassphraseAvail(@HeaderParam("cctx") String cctx, @QueryParam("activeProfile") String profileName)
  {
    // Reports whether a stored password (or passphrase, for SSH key setups) exists for the user's
    // profile, without returning the secret itself. The JSON carries STATUS SUCCESS or FAILURE,
    // TYPE "1" for SSH and "0" otherwise, and the config mode.
    boolean passPhraseBoolean = false;
    JSONObject jsonObject = new JSONObject();
    String TYPE = "0";
    String gitConfig = null;
    String user=rptUtilsBean.getUserNameFrmCctx(cctx);
    try
    {
      Log.debugLogAlways("CommonServices", "checkPasswordPassphraseAvail", "", "", "Rest called ...");


      //Gettingthe current workprofile incase project name not passed.
      if(profileName == null || profileName.equals(""))
        profileName = TestAssetUtility.getActiveWorkProfile(user);

      gitConfig = GitConfig.getKeywordWithValue("GIT_CONFIG", "", user, profileName);
      String sshKey = GitConfig.getKeywordWithValue("SSH_KEY", "", user, profileName);
      String mode = GitConfig.getKeywordWithValue("CONFIG_MODE", "", user, profileName);
      //With an SSH key the passphrase is checked instead of the password.
      int passIndex = 3;
      if(sshKey.equals("1")){
        passIndex = 4;
         TYPE = "1";
      }
      

      if(gitConfig == null || gitConfig.equals(""))
      {
          passPhraseBoolean = false;
      }
      else
      {
         String [] gitConfigArr = gitConfig.split(" ");
         // A field counts as stored only when it is present, not "NA" and not empty, which are the
         // placeholders written by setGitCOngiguration and getGitConfiguration.
         if(gitConfigArr.length > 3 && gitConfigArr[passIndex] != null && !gitConfigArr[passIndex].toString().equals("NA") && !gitConfigArr[passIndex].toString().equals(""))
          passPhraseBoolean = true;
      }
      
       if(user.equalsIgnoreCase("dorrerio")){
       user = "admin";
   
     }
     profileName = TestAssetUtility.getActiveWorkProfile(user);

      // TYPE and config are sent in both branches, so the UI knows which credential was checked
      // even on FAILURE.
      if(passPhraseBoolean){
      jsonObject.put("STATUS","SUCCESS");
      jsonObject.put("TYPE",TYPE);
      jsonObject.put("config",mode);
      }
      else
      {
        jsonObject.put("STATUS","FAILURE");
        jsonObject.put("TYPE",TYPE);
        jsonObject.put("config",mode);
      }
    }
    catch(Exception e)
  {
    Log.stackTraceLog("CommonServices", "checkPasswordPassphraseAvail", "", "", "Exception - ", e);
     jsonObject.put("STATUS","FAILURE");
     jsonObject.put("TYPE","0");
     jsonObject.put("config","0");
  }  
  return GenUtil.getJson(jsonObject);
  }

@POST
@Path("/checkandUpdateMultiDCFav")
@Produces("application/json")
@Consumes("application/json")
public MultiDCBasicInfo checkandUpdateMultiDCFav(@QueryParam("client_connection_key") String clientConnectionKey, MultiDCBasicInfo dcBasicInfo, @QueryParam("openWithNewLayout") String openWithNewLayout, @QueryParam("selectedPanel") String selectedPanel,@QueryParam("favOperation") String favOperation)
{
  // Keeps the client's multi-DC panel info in step with the UI. A new copy is made when none is
  // stored, or when a new layout or favorite operation is flagged; otherwise captions are merged
  // into the stored info. The result is stored on the client and returned. On an exception the
  // value read from the client is returned unchanged.
  MultiDCBasicInfo finalDcBasicInfo = null;
  try
  {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways("CommonServices", "checkandUpdateMultiDCFav", "", "", "REST Request For updating basic fav.");
    
    WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey); 
    finalDcBasicInfo = dashboardClient.getDcBasicInfo();


    // The two flags are compared with the exact text "true". They are read only when stored info
    // exists, so a first call works even without them.
    if(finalDcBasicInfo == null || openWithNewLayout.equals("true") || favOperation.equals("true"))
    {
      int counter = 0;
      if(finalDcBasicInfo != null)
        counter = finalDcBasicInfo.getCounter();
      finalDcBasicInfo = new MultiDCBasicInfo();

      PanelJsonInfo [] panelJsonInfoArr = dcBasicInfo.getJsonInfos();
      // The new array holds the same panel objects as the posted info, so later edits to those
      // panels affect both.
      PanelJsonInfo [] panelJsonInfoArrNew = new PanelJsonInfo[panelJsonInfoArr.length];

      for(int index = 0; index < panelJsonInfoArr.length; index++)
      {
        panelJsonInfoArrNew[index] = panelJsonInfoArr[index];
      }

      finalDcBasicInfo.setJsonInfos(panelJsonInfoArrNew);
      finalDcBasicInfo.setDcMapInfoList(dcBasicInfo.getDcMapInfoList()); 
      finalDcBasicInfo.setCounter(counter); 
    }
    else
    {
        PanelJsonInfo [] panelJsonInfoArr = null;
        PanelJsonInfo [] panelJsonInfoArrFinal = null;
        PanelJsonInfo [] panelJsonInfoArrFromSession = null;
        
        panelJsonInfoArr = dcBasicInfo.getJsonInfos();
        
        // The longer of the posted and stored arrays becomes the result, so no panel slot is lost
        // when the UI sends fewer panels than are stored.
        if(panelJsonInfoArr.length >= finalDcBasicInfo.getJsonInfos().length)
        {
          panelJsonInfoArrFinal = panelJsonInfoArr;
          panelJsonInfoArrFromSession = finalDcBasicInfo.getJsonInfos();
        }
        else
        {
          panelJsonInfoArrFinal = finalDcBasicInfo.getJsonInfos();
          panelJsonInfoArrFromSession = panelJsonInfoArr;
        }
        
        int panelCount = dcBasicInfo.getJsonInfos().length;
        for(int index = 0; index < panelJsonInfoArrFinal.length; index++)
        {
          if(index < panelCount)
          {
            PanelJsonInfo sessionPanelInfo = panelJsonInfoArrFinal[index];
            PanelJsonInfo receivedPanelInfo = dcBasicInfo.getJsonInfos()[index];
          
            // A null posted panel is replaced by an empty panel that keeps only the stored
            // caption, clearing its other settings.
            if(receivedPanelInfo == null)
            {
              String panelName = finalDcBasicInfo.getJsonInfos()[index].getPanelCaption();
              panelJsonInfoArrFinal[index] = new PanelJsonInfo();
              panelJsonInfoArrFinal[index].setPanelCaption(panelName);
              continue;
            }
          
            // A caption is copied only when the two panels sit at the same current panel index, so
            // a moved panel keeps its own caption.
            if(sessionPanelInfo.getCurPanelIndex() == receivedPanelInfo.getCurPanelIndex())
              panelJsonInfoArrFinal[index].setPanelCaption(receivedPanelInfo.getPanelCaption());
          }
        }
      
        finalDcBasicInfo.setJsonInfos(panelJsonInfoArrFinal);
        finalDcBasicInfo.setDcMapInfoList(dcBasicInfo.getDcMapInfoList());
        // The counter is set to 1 after any merge, whatever it held before.
        finalDcBasicInfo.setCounter(1);
    }
    //Set the basic info again in session.
    dashboardClient.setDcBasicInfo(finalDcBasicInfo);
  }
  catch(Exception e)
  {
    Log.stackTraceLog("CommonServices", "checkandUpdateMultiDCFav", "", "", "Exception - ", e);
  }

  return finalDcBasicInfo;
}

  @GET
  @Compress
  @Path("/convertHealthWidgetInLine")
  @Produces("application/json")
  @Consumes("application/json")
  public WebDashboardDataDTO convertHealthWidgetInLine(@BeanParam WebDashboardTRDParams webDashboardTRDParams)
  {
    // Converts health widgets to inline data: test run data is loaded for the resolved run, then
    // the health widget data is built for the client. An unknown client or failing step throws to
    // the JAX-RS layer, since there is no catch here.
    WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardTRDParams.getClient_connection_key());
    String testRun = getTestRun(webDashboardTRDParams.getTestRun(),webDashboardTRDParams.getClient_connection_key());
    webDashboardTRDParams.setTestRun(testRun);

    WebDashboardDataRequestHandler dataRequestHandler = new WebDashboardDataRequestHandler();

    // The inner call loads the run's data first, and its result is the input of the health widget
    // step.
    return dataRequestHandler.getHealthWidgetData(dataRequestHandler.getTestRunDataOnWebDashboardLoad(webDashboardTRDParams), dashboardClient);
  }
	
	/**
	 * Returns dash board data dto with health widget data for the affected graphs
	 * of the given webdashboard panels.
	 *
	 * @param webDashboardDTRParams for query param of data mapping.
	 * @param panelDataArr panels to process
	 * @return webdashboard data DTO
	 */
	@POST
	@Compress
	@Path("/convertHealthWidgetInLineAffectedGrph")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public WebDashboardDataDTO convertHealthInLineForAffectedGrphs(@BeanParam WebDashboardTRDParams webDashboardDTRParams,
																																	WebDashboardPanelIDataDTO[] panelDataArr) {
		// Same flow as convertHealthWidgetInLine, limited to the posted panels. Any exception
		// propagates to the JAX-RS layer.
		WebDashboardDataDTO webDashboardDataDTO = null;
		WebDashboardClient webDashBoardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardDTRParams.getClient_connection_key());
		// The run is resolved before the data load, so getTestRunDataOnWebDashboardLoad reads the
		// client's primary run for non-positive input.
		webDashboardDTRParams.setTestRun(getTestRun(webDashboardDTRParams.getTestRun(), webDashboardDTRParams.getClient_connection_key()));

		//Create dash board data request handler object and get data for webdashboard panel
		WebDashboardDataRequestHandler webDashBoardRequestHandler = new WebDashboardDataRequestHandler();
		webDashboardDataDTO = webDashBoardRequestHandler.getHealthWidgetDataForAffectedGrph(webDashBoardRequestHandler.getTestRunDataOnWebDashboardLoad(webDashboardDTRParams),webDashBoardClient, panelDataArr);

		return webDashboardDataDTO;
	}

	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/storeViewFavParameterizedData")
	public WebDashboardDataDTO getFavParameterizationDataForStoreView(@BeanParam WebDashboardPanelParams webDashboardParamDTO) {
		// Store-view variant of favorite parameterization: it loads the named favorite from its
		// file and applies the selected levels. It returns 111 for a missing bean, 101 for a
		// single data center request (after clearing the current favorite's graphs), 102 on
		// failure or an error result, and the filled DTO otherwise.
		WebDashboardDataDTO webDashboardDataDTO;
		webDashboardDataDTO = new WebDashboardDataDTO();
		int errorCode=0;
		
		try
		{
			if(ModuleDebugLevel.webDashboardLogs >1) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "webDashboardParamDTO = " + webDashboardParamDTO);
			
			if (webDashboardParamDTO == null)
			{
				Log.errorLog("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Error in gettng FavParam obj.So returning.");
				errorCode = 111;
				webDashboardDataDTO.setErrorCode(errorCode);
				return webDashboardDataDTO;
			}

			webDashboardParamDTO.setTestRun(getTestRun(webDashboardParamDTO.getTestRun(), webDashboardParamDTO.getClient_connection_key()));
			
			String testRun = webDashboardParamDTO.getTestRun();
			boolean isMultiDCEnv = Boolean.parseBoolean(webDashboardParamDTO.getMultiDc());
			String selectedMetaData = webDashboardParamDTO.getSelectedMetaData();
			// Panel number 0 picks both the tree structure and the panel argument of the fill step
			// below.
			int panelNum = 0;
			boolean singledcRequest = Boolean.parseBoolean(webDashboardParamDTO.getSingleDcFavReq());
			String dataCenterForRequest = webDashboardParamDTO.getDataCenter();
			String[] dataCenterIdArr = null;
			
			if(isMultiDCEnv)
			{
				Boolean.parseBoolean(webDashboardParamDTO.getShowTogether());
				if(webDashboardParamDTO.isFilterReq())
				{
					dataCenterIdArr = dataCenterForRequest.split("@");
				}
				else
				{
					dataCenterIdArr = dataCenterForRequest.split("\\$!");
				}
				
				//drop the first entry and join the rest with "$!"
				String str = "";
				String newStr = "$!";
				// Same rejoin as in getFavParameterizationData: "DC1$!Tier1$!Srv" becomes
				// "Tier1$!Srv", and a lone "DC1" becomes the literal "null".
				String[] selectedVectorArr = selectedMetaData.split("\\$!");
				if(ModuleDebugLevel.webDashboardLogs >1) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "selectedVectorArr=" + Arrays.toString(selectedVectorArr));

				for(int i=0; i<selectedVectorArr.length; i++)
				{
					if(i==0)continue;

					if(i == selectedVectorArr.length-1)
					{
						newStr = " ";
					}
					str = str + selectedVectorArr[i] + newStr;
				}
				if(str.isEmpty())
				{
					//nothing selected, passed on as the literal "null"
					selectedMetaData = "null";	
				}
				else
				{
					selectedMetaData = str.trim();
				}
			}
			if(ModuleDebugLevel.webDashboardLogs >1)
			Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "isMultiDCEnv = " + isMultiDCEnv + " , selectedMetaData = " + selectedMetaData + " ,dataCenter = " + dataCenterForRequest);

			WebDashboard webDashboard = DashboardServerStartup.webDashboard;
			WebDashboardClient webDashBClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());
			FavoriteJsonDTO lastFavJsonDTOFromStack = webDashBClient.getFavoriteJsonDTO();
			
			//Case: single data center in multiDC request - no need to load favorite, only clear graphs of the favorite already loaded for the client.
			if(isMultiDCEnv && (dataCenterIdArr != null) && (dataCenterIdArr.length == 1) && !(dataCenterIdArr[0].toLowerCase()).equals("all") && !singledcRequest)
			{
				if(ModuleDebugLevel.webDashboardLogs >1) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "No need to filter in this case...");
				
				PanelJsonInfo panelJsonInfoArr[] = lastFavJsonDTOFromStack.getPanelArr();
				if(panelJsonInfoArr != null && panelJsonInfoArr.length != 0)
				{
					if(ModuleDebugLevel.webDashboardLogs >2) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Need to set empty graphs in all panels ...");

					for(int i = 0; i < panelJsonInfoArr.length; i++)
					{
						PanelJsonInfo tmpPanelJson = panelJsonInfoArr[i];
						if(tmpPanelJson == null)
						{
							Log.errorLog("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Getting panelJsonInfo null so continuing for panel =" + i);
							continue;
						}
						// Graphs, graph count and filter value are cleared on the favorite held by
						// the client, so the change stays on the client after this request.
						tmpPanelJson.setPanelGraphArr(null);
						tmpPanelJson.setNumOfGraphs(0);
						tmpPanelJson.setFilterByValue(null);
					}
				}

				lastFavJsonDTOFromStack.setRuleType((byte)0);
				// This exact message is what loadPreviousValues checks in multi-DC mode to refuse
				// such a favorite.
				lastFavJsonDTOFromStack.setErrMsg("This is a multiDC Favorite");
				errorCode = 101;
				webDashboardDataDTO.setErrorCode(errorCode);
				return webDashboardDataDTO;
			}
			
			FavParameterizationHandler favParamProcessor = webDashBClient.getFavParamHandler();

			lastFavJsonDTOFromStack = null;
			if(ModuleDebugLevel.webDashboardLogs >2) Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "else :  fav name is avail & getting last favoriteJson Data =" + lastFavJsonDTOFromStack);
			//load fav and get filled favJsonDTO
			lastFavJsonDTOFromStack = new FavoriteJsonData(Integer.parseInt(webDashboardParamDTO.getTestRun()),webDashboardParamDTO.getFavNameWithRelPath(),webDashboardParamDTO.getFavName(),(byte)2,true).getFavoriteJsonDTOObj();
			webDashBClient.setFavoriteJsonDTO(lastFavJsonDTOFromStack);
			
			Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "processing request for single dataCenter  =" + dataCenterForRequest);

			//filter webDashboardDataDTO and set required data into it
			WebFavoriteRequestHandler handleFavRequest = new WebFavoriteRequestHandler(lastFavJsonDTOFromStack.getGraphTime(), lastFavJsonDTOFromStack.getViewBy(),lastFavJsonDTOFromStack.getViewBy(),
					lastFavJsonDTOFromStack.getGraphTimeLabel(), lastFavJsonDTOFromStack.getPreset(),null, lastFavJsonDTOFromStack.getTimeFormat(),webDashboardParamDTO.getUserName(),false);
			// The load fills webDashboardDataDTO in place, and its return value is not kept. The
			// DTO created at the start is what later steps add to.
			handleFavRequest.loadFavoriteWebDashBoardDataDTO(webDashboardParamDTO.getUserName(),webDashboardParamDTO.getClient_connection_key(),Integer.parseInt(testRun),lastFavJsonDTOFromStack,webDashboardParamDTO.getFavName(),webDashboardParamDTO.getFavNameWithRelPath(),webDashboardDataDTO,false,false);

			// A handler is built only when none is cached. A cached one is reused even when no
			// level is selected, unlike in getFavParameterizationData.
			if(favParamProcessor == null)
			{
				if(ModuleDebugLevel.webDashboardLogs >3) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "either favParamProc or selectedMetaData is null = " + favParamProcessor + "  , selectedMetaData=" + selectedMetaData);
				
				//make fav proc here from the tree data of the test run
				int testRunNum = Integer.parseInt(testRun);
				ConcurrentHashMap<Integer,HashMap<Integer,WebTreeStructure>> testRunStruc = webDashboard.getTreeDataStructureMap();
				HashMap<Integer, WebTreeStructure> panelNumberAndTreeStructure = testRunStruc.get(testRunNum);
				WebTreeStructure webTreeStructure = panelNumberAndTreeStructure.get(panelNum);
				
				favParamProcessor = new FavParameterizationHandler(webTreeStructure.getGraphNamesObj(),webDashboardParamDTO.isFilterReq(), selectedMetaData);
				//save param pattern and level
				favParamProcessor.setFavParamPatternAndLevel(DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getParamPatternAndLevel()); // send parm pattern and level
				//set proc at client connection key
				webDashBClient.setFavParamHandler(favParamProcessor);
			}

			//set dashboard layout of the loaded favorite
			DashboardLayoutDTO dashBLayoutDTO = JsonUtils.getDashobardLayout("NA", lastFavJsonDTOFromStack.getLayoutId()+"");
			if(webDashboardDataDTO != null)webDashboardDataDTO.setDashboardLayoutData(dashBLayoutDTO);

			// The time settings always come from the loaded favorite's selected panel, with no
			// preset or favorite-setting check.
			TimeSettings timeSettings = new CommonUtils().getTimeSettings(lastFavJsonDTOFromStack,webDashboardParamDTO.getSelectedPanelNum(),Integer.parseInt(testRun));			
			lastFavJsonDTOFromStack.setGraphTime(timeSettings.getGraphTimeKey());
			lastFavJsonDTOFromStack.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
			lastFavJsonDTOFromStack.setViewBy(""+timeSettings.getViewByInSec());
			lastFavJsonDTOFromStack.setPreset(timeSettings.getPreset());
			lastFavJsonDTOFromStack.setStrResolution(timeSettings.getViewByString());
			lastFavJsonDTOFromStack.setErrMsg("object is available for loading");
			
			//modify and load fav
			ArrayList modifiedLastPacketList = favParamProcessor.updateFavoriteByParamRule(selectedMetaData, lastFavJsonDTOFromStack);
			if(ModuleDebugLevel.webDashboardLogs >2) Log.debugLogAlways("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Modifying lastFavJsonDTOFromStack =" + lastFavJsonDTOFromStack);
			//Go for filling Data here
			new WebDashboardDataRequestHandler().fillFavoriteDataOnParameterizationReq(modifiedLastPacketList,webDashboardDataDTO,webDashboardParamDTO.getTestRun(),webDashBClient,webDashboardParamDTO.isGeoMapRequest(),panelNum);
			
			// An error code of 0 or less counts as success; anything above 0 becomes a bare 102
			// reply.
			if(webDashboardDataDTO != null && webDashboardDataDTO.getErrorCode() <= 0)
			{
				return webDashboardDataDTO;
			}
			else
			{
				errorCode = 102;
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(errorCode);
				return webDashboardDataDTO;
			}
		} catch (Exception e) {
			Log.stackTraceLog("CommonServices", "getFavParameterizationDataForStoreView", "", "", "Exception:-", e);
			errorCode = 102;
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(errorCode);
			return webDashboardDataDTO;

		}
	}
	
	@POST
	@Path("/fetchGraphName")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public String fetchGraphName(String topGroupsResult) {
		// Define method level variables
		JSONObject jsonObject = null;
		// Looks up the group and graph names for posted numeric ids. The reply is always JSON with
		// a status text; ids that are not numbers are echoed back as received with empty names.
		JSONParser parser = new JSONParser();
		JsonObject result = new JsonObject();

		// Request values, empty string by default
		String testRun = "", groupId = "", graphId = "";
		String groupName = "", graphName = "";

		try {
			// take object of jsonParser
			jsonObject = (JSONObject) parser.parse(topGroupsResult);
			// The inner try separates bad input from lookup failures: non-numeric values get their
			// own status text, and later errors get the generic one.
			try {
				testRun = jsonObject.get("testRun").toString();
				groupId = jsonObject.get("groupId").toString();
				graphId = jsonObject.get("graphId").toString();
				int groupIdInt = Integer.parseInt(groupId);
				int graphIdInt = Integer.parseInt(graphId);
				int testRunInt = Integer.parseInt(testRun);

				result.addProperty("testRun", testRunInt);
				result.addProperty("graphId", graphIdInt);
				result.addProperty("groupId", groupIdInt);
			} catch (Exception e) {
				result.addProperty("testRun", testRun);
				result.addProperty("graphId", graphId);
				result.addProperty("groupId", groupId);
				result.addProperty("groupName", "");
				result.addProperty("graphName", "");
				result.addProperty("status", "testRun,graphId,groupId must be numeric");
				Log.errorLog("CommonServices", "fetchGraphName", "", "", "graphId,groupId must be numeric for testRun [" + testRun + "] ,groupId [" + groupId + "], graphId [" + graphId + "] ");
				return result.toString();
			}
			// The graph names are built from the run's report data on each call, with no cache
			// held by the dashboard client.
			GraphNames graphNames = new ReportData(Integer.parseInt(testRun)).createGraphNamesObj();
			if(graphNames == null)
			{
				result.addProperty("groupName", "");
				result.addProperty("graphName", "");
				result.addProperty("status","No Data Found");
				Log.errorLog("CommonServices", "fetchGraphName", "", "", "graphNames is null for testRun [" + testRun + "] ,groupId [" + groupId + "], graphId [" + graphId + "] ");
				return result.toString();
			}
			
			graphName = graphNames.getGraphNameByGroupIdGraphId(Integer.parseInt(groupId), Integer.parseInt(graphId));
			groupName = graphNames.getGroupNameByGroupId(Integer.parseInt(groupId));
			
			// A missing group or graph is returned as an empty name with status Success. Only a
			// missing GraphNames object reports "No Data Found".
			result.addProperty("groupName", groupName != null ? groupName : "");
			result.addProperty("graphName", graphName != null ? graphName : "");
			result.addProperty("status","Success");
			
			return result.toString();

		} catch (Exception ex) {
			Log.stackTraceLog("CommonServices", "fetchGraphName", "", "", "Exception for testRun [" + testRun + "] ,groupId [" + groupId + "], graphId [" + graphId + "]   - ", ex);
			result.addProperty("groupName", "");
			result.addProperty("graphName", "");
			result.addProperty("status", "Error while fetching data");
			return result.toString();

		} finally {
			jsonObject = null;
			parser = null;
			result = null;
		}
	}

	
	/**
	 * This is generate graph data for multi dc enviuronment.
	 *
	 * @param correlationBeanParam
	 * @param viewByForCase request body
	 * @return WebDashboardDataDTO .
	 */
	@POST
	@Compress
	@Path("/generateGraphDataForMultiDC")
	@Produces(MediaType.APPLICATION_JSON)
	public WebDashboardDataDTO generateGraphDataForMultiDC(@BeanParam CorrelationBeanParam correlationBeanParam,  String viewByForCase) {
		// Builds multi-DC graph data from the correlation parameters and the raw body, which is
		// passed on as the view-by case. Replies are 111 for a missing bean, 102 for a null
		// result, 103 on an exception, and the handler's DTO otherwise.
		WebDashboardDataDTO webDashboardDataDTO;

		
		try 
		{			
			if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways("CommonServices", "generateGraphDataForMultiDC", "", "", "Method Called.");

			//Check for queryParam null.If it is, then return with error code.
			if (correlationBeanParam == null)
			{
				Log.errorLog("CommonServices", "generateGraphDataForMultiDC", "", "", "Error in Getting Query Paramaters for generating graph data");
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(111);
				return webDashboardDataDTO;
			}

			// The run is resolved before logging and delegation, so the handler sees the client's
			// primary run for non-positive input.
			correlationBeanParam.setTestRun(getTestRun(correlationBeanParam.getTestRun(), correlationBeanParam.getClient_connection_key()));

			if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways("CommonServices", "generateGraphDataForMultiDC", "", "", "Query Parameters = " + correlationBeanParam);

			webDashboardDataDTO = new CorrelationRequestHandler().getGraphDataForMultiDC(correlationBeanParam, viewByForCase);				
			
			//If received object is not null,then return it to user.
			if (ModuleDebugLevel.webDashboardLogs > 3) Log.debugLogAlways("CommonServices", "generateGraphDataForMultiDC", "", "", "Resultant webDashboardDataDTO = " + webDashboardDataDTO);
			
			if (webDashboardDataDTO != null)
				return webDashboardDataDTO;
			else		//If not. return with error code.
			{
				webDashboardDataDTO = new WebDashboardDataDTO();
				webDashboardDataDTO.setErrorCode(102);
				return webDashboardDataDTO;
			}
		}catch(Exception e){
			Log.stackTraceLog("CommonServices", "generateGraphDataForMultiDC", "", "", "Exception - ", e);
			webDashboardDataDTO = new WebDashboardDataDTO();
			webDashboardDataDTO.setErrorCode(103);
			return webDashboardDataDTO;
		}
	}

	/**
	 * Collects controller or generator init status data, session warning count
	 * and netstorm keywords of the test run.
	 *
	 * @return TestInitializationStatusDTO
	 */
	@GET
	@Path("/dataForController")
	@Produces(MediaType.APPLICATION_JSON)
	public TestInitializationStatusDTO dataForController() {
		try {
			// Builds the test-initialization status for the controller, or for one generator when
			// generatorName is not empty. The status holds the stage data, the warning line count
			// and the output of a command listing the run's keywords. Paths that fall outside the
			// logs tree, and any exception, return null.
			File statusFile;
			String statusFileName = "";
			Vector<String> topGroupsResult = new Vector<String>();

			String testRun = context.getQueryParameters().getFirst("testRun");
			Log.debugLogAlways("CommonServices", "dataForController", "", "", "testRun------" + testRun);
			String productName = context.getQueryParameters().getFirst("productName");
			String userName = context.getQueryParameters().getFirst("userName");
			String lgName = context.getQueryParameters().getFirst("generatorName");
			String seqList = context.getQueryParameters().getFirst("seqNumList");

			TestInitializationStatusDTO testInitializationStatusDTO = new TestInitializationStatusDTO();			
			String readyReportDir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "" + "/ready_reports/TestInitStatus";
			// The run folder must sit below webapps/logs after canonical resolution. The
			// TR<testRun> folder itself passes, since it is a child of the logs folder.
			if (!isInsideDir(Config.getWorkPath() + "/webapps/logs", Config.getWorkPath() + "/webapps/logs/TR" + testRun)) {
				Log.errorLog("CommonServices", "dataForController", "", "", "Invalid testRun [" + testRun + "]");
				return null;
			}
			String cmd = "";
			DataAndInfoForGen testInitializationStatusGenDTO = new DataAndInfoForGen();
			DataAndInfoForGen testInitializationStatusCtrlDTO = new DataAndInfoForGen();
			Log.debugLogAlways("CommonServices", "getDataForSplashScr", "", "", "Path------" + readyReportDir);

			// A null generatorName throws here and the method returns null, so the UI must send an
			// empty string for the controller.
			if(!lgName.equals("")) {
				String genDirName = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "" + "/ready_reports/TestInitStatus/Generators/"+lgName.trim();
				Log.debugLogAlways("CommonServices", "getDataForSplashScr", "", "", "genPath------" + genDirName);
				// The generator folder must resolve inside Generators. A name that climbs out of
				// it returns null before anything is read.
				if (!isInsideDir(readyReportDir + "/Generators", genDirName)) {
					Log.errorLog("CommonServices", "dataForController", "", "", "Invalid generatorName [" + lgName + "]");
					return null;
				}
				File dir = new File(genDirName);
				if (dir.exists()) {
					// Only one of the two DTOs is filled; the other stays a new empty
					// DataAndInfoForGen, and both are set on the reply.
					testInitializationStatusGenDTO = getData(genDirName, seqList, testRun);
				}
			} else {
				testInitializationStatusCtrlDTO = getData(readyReportDir, seqList, testRun);
			}

			testInitializationStatusDTO.setControllerData(testInitializationStatusCtrlDTO);
			testInitializationStatusDTO.setGeneratorData(testInitializationStatusGenDTO);

			if(!lgName.equals(""))
				statusFileName = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/ready_reports/TestInitStatus/Generators/"+lgName.trim()+"/sess_warning.log";
			else
				statusFileName = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/ns_logs/sess_warning.log";

			statusFile = new File(statusFileName);
			int errorCount = 0;
			if(statusFile.exists())
			errorCount = getWarningCount(statusFileName);
			int warningCount = 0;
			warningCount = errorCount;
			testInitializationStatusDTO.setWarningCount(warningCount);
			final String cmdFile = "nsu_show_netstorm";
			cmd = "-n " + testRun;

			topGroupsResult.clear();
			// Runs the listing command with "-n <testRun>" as the given user and stores its output
			// as the keyword data.
			testInitializationStatusDTO.setNcKeyword(new CmdExec().getResultByCommand(topGroupsResult, cmdFile, cmd, 0, userName, null));
			return testInitializationStatusDTO;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * True when the canonical target path starts with the canonical base plus a separator. The
	 * separator stops "/w/logs2/x" from matching base "/w/logs". The base itself does not count as
	 * inside, so only children or deeper paths pass. Canonical resolution removes ".." and follows
	 * symbolic links before the comparison.
	 */
	private static boolean isInsideDir(String baseDir, String targetPath) throws IOException {
		String basePath = new File(baseDir).getCanonicalPath() + File.separator;
		return new File(targetPath).getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Same containment idea, using Path.startsWith, which compares whole name elements. Here the
	 * logs folder itself counts as under itself, and "/w/logs2" does not count as under "/w/logs".
	 * A resolution failure returns false, so the caller treats the path as outside.
	 */
	private static boolean isUnderLogsDir(String path){
		try{
			File base = new File(Config.getWorkPath() + "/webapps/logs").getCanonicalFile();
			File target = new File(path).getCanonicalFile();
			return target.toPath().startsWith(base.toPath());
		}catch(IOException ex){
			return false;
		}
	}
	
	/**
	 * Reads the stage summary files of one status folder. With a filter, only files whose names
	 * start with one of the comma-separated sequence numbers are read, and a number with no
	 * matching file is recorded with a null value. Each .summary file is parsed and counted by
	 * status. Counters, overall info and the run's summary.top first line are added. Any failure
	 * returns null.
	 */
	private DataAndInfoForGen getData(String path, String filter, String testRun){

		try{
			Log.debugLogAlways("CommonServices", "getData", "", "", "In getData-----------" + path);

			int errorCnt = 0;
			int completedCnt = 0;
			int runningCnt =0;
			int notStartedCnt = 0;
			int count[] = new int[4];
			DataAndInfoForGen data = new DataAndInfoForGen();
			HashMap<Integer, ControllerDataDTO> map = new HashMap<Integer, ControllerDataDTO>();
			File fileReader = new File(path);
			File[] listOfFiles = fileReader.listFiles();
			ArrayList<String> seqNumList = new ArrayList<String>();
			ArrayList<String> fileNamesList = new ArrayList<String>();
			if (!filter.equals("")){
				// "3,5" gives ["3","5"]; a single "3" is used as it is. Matching is by name
				// prefix, so "1" also matches a file named "10_x.summary".
				if(filter.indexOf(",") != -1){
					String[] filterArray = filter.split((","));
					for(int i=0; i< filterArray.length; i++){
						seqNumList.add(filterArray[i]);
					}
				}else{
					seqNumList.add(filter);
				}

				for(int i=0; i<seqNumList.size();i++){
					int totalMatched =0;
					int j=0;
					for (j = 0; j < listOfFiles.length; j++) {
						String fileName = listOfFiles[j].getName();
						if(fileName.startsWith(seqNumList.get(i))){
							fileNamesList.add(fileName);
							totalMatched++;
						}
					}
					if(totalMatched == 0){
						// The sequence number is parsed as an int for the map key. A non-numeric
						// filter entry throws and the whole method returns null.
						map.put(Integer.parseInt(seqNumList.get(i)), null);
					}
				}
			}else{
				if(listOfFiles == null){
					Log.debugLogAlways("CommonServices", "getData", "", "", "listOfFiles is empty .....");
				}
				else{
					for (int j = 0; j < listOfFiles.length; j++) {
						fileNamesList.add(listOfFiles[j].getName());
					}
				}
			}

			for (int j = 0; j < fileNamesList.size(); j++) {
				Log.debugLogAlways("CommonServices", "getData", "", "", "fileNames---------"+j+"----"+fileNamesList.get(j));
				String fileName = fileNamesList.get(j);
				if (fileName.endsWith(".summary")) {
					Log.debugLogAlways("CommonServices", "getData", "", "", "this fileName ends with .summary---------"+j+"----"+fileNamesList.get(j));
					ControllerDataDTO dashBoardDto = getStageData(path + "/" + fileName);
					String fullPath = path + "/" + fileName;
					long fileLen = (new File(fullPath)).length();
					// An empty file counts as not started before its status is read. Other files
					// are counted by the status text set by getStageData.
					if(fileLen <= 0)
						notStartedCnt++;
					else if (dashBoardDto.getStatus().equals("Running"))
						runningCnt++;
					else if (dashBoardDto.getStatus().equals("Completed"))
						completedCnt++;
					else if (dashBoardDto.getStatus().equals("Error"))
						errorCnt++;
					// The map key is the file name's part before the first "_", so
					// "12_stage.summary" is stored under 12.
					map.put(Integer.parseInt(fileName.split("_")[0]), dashBoardDto);
				}
			}

			data.setData(map);
			data.setInfo( getOverallInfo(path));			
			// The counter array order is completed, error, running, not started; the UI reads it
			// by position.
			count[0] = completedCnt; count[1] = errorCnt; count[2] = runningCnt; count[3] = notStartedCnt;
			data.setCounters(count);
			File summaryFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/summary.top");

			// summary.top is read only when it exists under the logs tree. Only its first line is
			// kept; otherwise the summary is "NA".
			if (summaryFile.exists() && isUnderLogsDir(summaryFile.getPath())){
				BufferedReader brcomm = new BufferedReader(new FileReader(summaryFile));
				data.setSummary(brcomm.readLine());
				brcomm.close();
			}else{
				data.setSummary("NA");
			}
			return data;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	@GET
	@Path("/getGenList")
	@Produces("application/json")
	public ArrayList<String> getGenList(){

		// Lists each generator folder with a status label: "Error", "running", "completed" or "not
		// started". Labels come from the fifth "|" field of every line in the generator's .summary
		// files. A folder outside the logs tree, a missing folder or any exception gives null.
		String testRun = context.getQueryParameters().getFirst("testRun");

		String path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus/Generators";

		ArrayList<String> genListForCombo = new ArrayList<>();

		try{
			File fileReader = new File(path);

			if (!isUnderLogsDir(path) || !fileReader.exists()){
				return null;
			}

			File[] listOfFiles = fileReader.listFiles();

			for (int i = 0; i < listOfFiles.length; i++) {
				String generatorName = listOfFiles[i].getName();

				String path1 = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus/Generators/"+generatorName;
				int errorCnt = 0;
				int completedCnt = 0;
				int runningCnt =0;
				int notStartedCnt = 0;
				int rowsFound =0;
				File fileReader1 = new File(path1);
				File[] listOfFiles1 = fileReader1.listFiles();

				// A generator folder with fewer than two entries is reported as not started
				// without reading any file.
				if(listOfFiles1.length > 1){
					for (int j = 0; j < listOfFiles1.length; j++) {
						String fileName = listOfFiles1[j].getName();

						if (fileName.endsWith(".summary")) {
							rowsFound++;
							String fullPath = path1 + "/" + fileName;
							if((new File(fullPath)).length() > 0){
								String strLine = "";
								try (BufferedReader br = new BufferedReader(new FileReader(fullPath))) {
									while ((strLine = br.readLine()) != null) {
										String[] fields = null;
										fields = rptUtilsBean.split(strLine, "|");
										// Status codes on each line: "3" error, "1" running, "2"
										// completed, and any other value counts as not started. A
										// line with fewer than five fields throws, and the catch
										// skips the rest of that file.
										String status = fields[4];
										if (status.equals("3"))
											errorCnt++;
										else if (status.equals("1"))
											runningCnt++;
										else if(status.equals("2"))
											completedCnt++;
										else
											notStartedCnt++;									
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					Log.debugLogAlways("CommonServices", "getGenList", " -- ", "", "error----------"+errorCnt+"running----------"+runningCnt+"completed----------"+completedCnt+"notStarted----------"+notStartedCnt);
					// Labels are tried in order. Any error wins, then any running line, or
					// not-started lines with completion short of the file count. Then completion
					// is compared: it counts lines while rowsFound counts files, so "completed"
					// needs as many completed lines as there are summary files. For example, three
					// one-line files all at "2" give completed. A generator matching no rule gets
					// no entry.
					if(errorCnt >0){
						genListForCombo.add(generatorName+" - "+"Error");
					}
					else if(runningCnt > 0 || (completedCnt != rowsFound && notStartedCnt >0)){
						genListForCombo.add(generatorName+" - "+"running");
					}else if(completedCnt == rowsFound){
						genListForCombo.add(generatorName+" - "+"completed");
					}
				}else{
					genListForCombo.add(generatorName+" - "+"not started");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return genListForCombo;

	}
	
	@GET
    @Path("/getWarning")
    @Produces("application/json")
	public ArrayList<String> getWarning(){
		Log.debugLogAlways("CommonServices", "*****in getWarning method******** called", "", "", "");
		// Returns every line of sess_warning.log for the chosen generator, or for the controller
		// when generator is empty. A path outside the logs tree gives an empty list, and a read
		// failure gives the lines read so far.
		String testRun = context.getQueryParameters().getFirst("testRun");
		String gen = context.getQueryParameters().getFirst("generator");
		String path;
		
		// A missing generator query parameter makes this comparison throw before the try block, so
		// the error reaches the JAX-RS layer.
		if(!gen.equals(""))
			path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus/Generators/"+gen+"/sess_warning.log";
		else
			path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ns_logs/sess_warning.log";
		String line = "";
		ArrayList<String> warnData = new ArrayList<>();
		if(!isUnderLogsDir(path))
			return warnData;
		try(BufferedReader br = new BufferedReader(new FileReader(path))) {
		while ((line = br.readLine()) != null) {		    
		     warnData.add(line);
		    }
		}catch (Exception e){
			e.printStackTrace();
		}
		return warnData;
	}
	
	private Integer getWarningCount(String path){
		// Counts the lines of the file. An empty or missing file reports 0 because File.length is
		// 0 for both; an inner read failure reports the lines counted so far.
		int lineNumber=0;
		try{
			File filecheck = new File(path);
			long fileLen = filecheck.length();
			ControllerDataDTO dto = new ControllerDataDTO();
			if(fileLen > 0){
				String strLine = "";
				try (BufferedReader br = new BufferedReader(new FileReader(path))) {
					while ((strLine = br.readLine()) != null) {
						lineNumber++;
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		
		return lineNumber;
	}
	
	public ControllerDataDTO getStageData(String filePath){

		// Parses a stage summary file into one ControllerDataDTO. Blank lines are skipped. Each
		// status line has the form "stage|start|summary|duration|status". Once a line sets the
		// status to Error, every later non-blank line is added as an error message. A missing or
		// empty file gives an empty DTO, and an outer failure gives null.
		try{
			File filecheck = new File(filePath);
			long fileLen = filecheck.length();
			ControllerDataDTO dto = new ControllerDataDTO();
			ArrayList<String> errMsgList = new ArrayList<String>();
			if(fileLen > 0){
				String strLine = "";
				int lineNumber = 0;
				try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
					while ((strLine = br.readLine()) != null) {
						String[] fields = null;
						if(strLine.equals("")){
							continue;
						}
						// Lines after an error status line hold the error message
						if(lineNumber > 0 && dto.getStatus().equals("Error")){
							errMsgList.add(strLine);
							// The same list object is set each time, so the DTO ends with every
							// message line that followed the Error status.
							dto.setErrormsg(errMsgList);
						}else{
						fields = rptUtilsBean.split(strLine, "|");

						dto.setStageName(fields[0]);
						dto.setStartTime(fields[1]);
						dto.setSummary(fields[2]);
						dto.setDuration(fields[3]);
						dto.setTitle("");
						dto.setLog("");
						String status = fields[4];
						// Status "1" maps to Running, "2" to Completed and "3" to Error. Any other
						// code leaves the status from an earlier line, or none.
						if (status.equals("1"))
							dto.setStatus("Running");
						else if(status.equals("2"))
							dto.setStatus("Completed");
						else if (status.equals("3"))
							dto.setStatus("Error");
						dto.setErrormsg(null);
						}
						lineNumber++;
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			return dto;
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
	}

	private OverallInfoForCont getOverallInfo(String path){
		// Reads overallTestInitStat.info from the status folder. Each line holds nine "|" fields:
		// test run, scenario, test name, owner, start time, virtual users, target completion,
		// elapsed time and generator count. Later lines overwrite earlier ones, so the last line
		// wins. An empty or missing file gives an empty DTO.
		try{
			String fileName = "/overallTestInitStat.info";
			String filePath = path+fileName;
			File filecheck = new File(filePath);
			long fileLen = filecheck.length();
			OverallInfoForCont infoDto = new OverallInfoForCont();
			if(fileLen > 0){
				String strLine = "";
				try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
					while ((strLine = br.readLine()) != null) {
						String[] fields = null;
						fields = rptUtilsBean.split(strLine, "|");

						infoDto.setTestRun(fields[0]);
						infoDto.setScenario(fields[1]);
						infoDto.setTestName(fields[2]);
						infoDto.setOwner(fields[3]);
						infoDto.setStartDateTime(fields[4]);
						infoDto.setVusers(fields[5]);
						infoDto.setTargetCompletion(fields[6]);
						infoDto.setElapsedTime(fields[7]);
						infoDto.setGenCount(fields[8]);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			return infoDto;
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
	}
	@GET
	@Path("/getLogs")
	@Compress
	@Produces("application/json")
	public HashMap<Integer, ArrayList<String>> getLogs(){

		try {
			// Returns log lines keyed by sequence number for the controller or a generator folder.
			// An empty seqNumList, a path outside the logs tree or any exception gives null.
			HashMap<Integer, ArrayList<String>> LogsData = new HashMap<>();
			String testRun = context.getQueryParameters().getFirst("testRun");
			String seqNumList = context.getQueryParameters().getFirst("seqNumList");
			String genName = context.getQueryParameters().getFirst("genName");
			Log.debugLogAlways("CommonServices", " getLogs", "--", "seqNum for logs ***********"+seqNumList, "genName for logs ***********"+genName);
			String path;
			if(genName.equals("")){
				path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus";
			}else{
				path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus/Generators/"+genName;
				Log.debugLogAlways("CommonServices", " getLogs", "--", "", "path for logs of gen********"+path);
			}
			if(!isUnderLogsDir(path))
				return null;
			File fileReader = new File(path);
			File[] listOfFiles = fileReader.listFiles();
			ArrayList<String> seqNumArray = new ArrayList<String>();
			ArrayList<String> seqNumFileList = new ArrayList<String>();
			
			if (seqNumList.equals(""))
				return null;
			else {
				// "4,7" gives ["4","7"]; a value without commas is used as one entry.
				if(seqNumList.indexOf(",") != -1){
					String[] seqNumAayList = seqNumList.split(",");
					for(int i=0; i<seqNumAayList.length;i++){
						seqNumArray.add(seqNumAayList[i]);
					}
					
				}else
					seqNumArray.add(seqNumList);

				// Collect the files whose names start with a requested sequence number
				for(int i=0; i<seqNumArray.size();i++){
					int matchedCounter=0;
					for (int j = 0; j < listOfFiles.length; j++) {
						String fileName = listOfFiles[j].getName();

						// Files are matched by name prefix. A null entry is written for a sequence
						// number whenever some file does not start with it. The second loop later
						// overwrites it with the lines of a matching .log file, so only numbers
						// with no .log keep null.
						if(fileName.startsWith(seqNumArray.get(i)))
							seqNumFileList.add(fileName);
						else
							LogsData.put(Integer.parseInt(seqNumArray.get(i)), null);
					}
				}
			}

			ArrayList<String> dataList = null;

			for (int j = 0; j < seqNumFileList.size(); j++) {
				String fileName = seqNumFileList.get(j);
				if (fileName.endsWith(".log")) {
					String filePath = path + "/" + fileName;
					if(filePath.length() > 0){
						String[] fields = fileName.split("_");
						String line = "";
						dataList = new ArrayList<>();
						try(BufferedReader br = new BufferedReader(new FileReader(filePath))) {
						    while ((line = br.readLine()) != null) {
						        dataList.add(line);
						    }
						// The key is the file name's part before the first "_", so "4_stage.log"
						// is stored under 4, replacing any null placed there earlier.
						LogsData.put(Integer.parseInt(fields[0]), dataList);
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}
			}
			return LogsData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@GET
	@Path("/createGeneratorFiles")
	@Compress
    @Produces("application/json")
	public boolean createGenFiles(){
		try{
			// Runs the generator-info command with options " 0 <testRun> <genName> <ip>" as the
			// given user. true means only that the call did not throw; the exit value does not
			// change the result.
			String genName = context.getQueryParameters().getFirst("genName");
			String testRun = context.getQueryParameters().getFirst("testRun");
			String controllerIp = context.getQueryParameters().getFirst("ip");
			String userName = context.getQueryParameters().getFirst("userName");
			String options = " "+0+" "+testRun+" "+genName+" "+controllerIp;
			String cmdName = "nsu_get_gen_info";
			Vector<String[]> vecCmdOut = new Vector<>();
			CmdExec cmdExe = new CmdExec();
			cmdExe.getResultByCommand(vecCmdOut, cmdName, options, 0, userName, null);
			cmdExe.getExitValue();
			
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return false;
	}
	
	@GET
	@Path("/getCurrentPartition")
	@Compress
    @Produces("application/json")
	public String getCurrentPartiotion(){
		
		try{
			// Returns the current partition name for the run from PartitionInfoUtils. A
			// non-numeric run or any failure gives "".
			String testRun = context.getQueryParameters().getFirst("testRun");
			return new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(Integer.parseInt(testRun));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return "";
	}
  
  @GET
  @Path("/getCommonMenuConfigurations")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
   public CommonMenuConfigurationDTO getCommonMenuConfigurations()
  {
    // Gathers the menu settings the UI needs for a run, such as online state, event viewer list,
    // signature folder, database settings, report menus, duration and feature keywords. It always
    // returns the DTO; on a failure the fields filled before it stay set and the rest keep their
    // defaults.
    CommonMenuConfigurationDTO commonMenuConfigurationDTO = new CommonMenuConfigurationDTO();
    try
    {
      //Test Id 
      String t = context.getQueryParameters().getFirst("testRun");
      //userName
      String userName =  context.getQueryParameters().getFirst("userName");     
      int testRun = -1;   
      // "NaN" maps to -1, which later checks treat as no run. Other non-numeric text, or a null
      // value, throws and returns the mostly empty DTO.
      if(!t.equals("NaN"))
         testRun = Integer.parseInt(t);
      
      //Product Type
      String productType = context.getQueryParameters().getFirst("productType");
      String productName = context.getQueryParameters().getFirst("productName");
   
      if(DashboardServerStartup.webDashboard == null)
      {
        Log.errorLog("CommonServices", "getDashboardInitDTO", "", "", "Web Dashboard not enabled. Temporary Enabling.");
        // When the shared dashboard object does not exist yet it is created here and stored in the
        // static field, so this call also starts it for later requests.
        DashboardServerStartup.webDashboard = new WebDashboard(DashboardServerStartup.nsListener);
      }  

      if (DashboardServerStartup.webDashboard != null)
      {
        CommonUtils commonUtils = new CommonUtils();
        commonMenuConfigurationDTO.setOnlineTest(commonUtils.isTestRunning(testRun));  
        //SQL Query Progress Interval
        commonMenuConfigurationDTO.setSqlProgressInterval(DashboardServerStartup.webDashboard.getMsSqlConfig().getKeyWordValue("netstorm.mssql.query.progressInterval", "60"));  
         //1. Event Viewer
        if (DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getHmEventViewer()!= null)
         commonMenuConfigurationDTO.setEnableEventViewerSet(DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getHmEventViewer().keySet());    
        //2. Signature
        String signatureFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + "server_signatures";
        File signatureFile = new File(signatureFilePath);
        if (!signatureFile.exists())
          commonMenuConfigurationDTO.setSignature_folder_exists(false);
        else
          commonMenuConfigurationDTO.setSignature_folder_exists(true);
        // continuous_mode or not 
        commonMenuConfigurationDTO.setCM_Mode(TestRunDataType.isNDE_Continuous_Mode());
        commonMenuConfigurationDTO.setStype(commonUtils.getSType(testRun)); 
        GraphNames graphNameObj = new CommonUtils().createGraphNameObj(testRun);
        //3. Netcloud
        try
        {
          commonMenuConfigurationDTO.setNetHavocKeyword(CommonUtils.getNetHavocKeyword());
        }
        catch (Exception e)
        {
          Log.stackTraceLog("CommonServices", "getCommonMenuConfigurations", "", "", "Exception - ", e);
        }
        
        // Config values come back as text, so the database type is parsed here and defaults to 0
        // when the key is missing.
        commonMenuConfigurationDTO.setDatabaseType(Integer.parseInt(Config.getIntValue("netstorm_database_type","0")));
        //CavServer Url
        commonMenuConfigurationDTO.setNvsmUrl(Config.getIntValue("nv.sm.url",""));
        commonMenuConfigurationDTO.setDbTypeList(commonUtils.getDbTypeList(testRun));
        
        commonMenuConfigurationDTO.setNdConfigUrl(Config.getIntValue("ndConfig.url",""));
        commonMenuConfigurationDTO.setNdConfigOkta(Config.getIntValue("ndConfig.okta","0"));
        //4. Transaction stat
        if(productType != null && productType.toLowerCase().equals("nvsm"))
         commonMenuConfigurationDTO.setTxStatGraphsAvail(false);
        else
         if(testRun > -1 && commonUtils.createGraphNameObj(testRun).getGroupIdByGroupName("Transaction Stats") != -1)
         commonMenuConfigurationDTO.setTxStatGraphsAvail(true);
         else
         commonMenuConfigurationDTO.setTxStatGraphsAvail(false);

         //5. Test Metrics
         DashboardConfigProperties.loadConfigFile();
         // Reloaded per request. The default is a comma-separated product list that
         // CommonUtils.isToShowTestMetrices checks against the product name.
         String disableTextMetricsInProd = DashboardConfigProperties.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");


         boolean showSummery = CommonUtils.isToShowTestMetrices(productName, disableTextMetricsInProd);
	 if (graphNameObj != null && !showSummery)
	 {
	   // When CommonUtils says no, the summary still shows if the run's graph names lack a "Test
	   // Metrics" metric.
	   showSummery = !graphNameObj.isMatricsNameExist("Test Metrics");
	 }	
        commonMenuConfigurationDTO.setShowSummaryReport(showSummery);
         //6. Summary and Error report
        String[] g_reporting_keyword_values = Scenario.getKeywordValues("G_REPORTING",testRun);
        // With no G_REPORTING values one default value "1" is used. With more than two values the
        // second is used, otherwise the last one. For example, ["1","2","3"] gives "2", ["0","1"]
        // gives "1", and ["1"] gives "1".
        if( (g_reporting_keyword_values == null) || (g_reporting_keyword_values.length == 0) )
        {
          g_reporting_keyword_values =new String[1];
          g_reporting_keyword_values[0] = "1";
        }
        if ( g_reporting_keyword_values.length > 2) 
          commonMenuConfigurationDTO.setDrillDownReport(g_reporting_keyword_values[1]);
         else
          commonMenuConfigurationDTO.setDrillDownReport(g_reporting_keyword_values[g_reporting_keyword_values.length - 1]);
        //7. Ready Reports List
        String relativeReportArr = "{}";
        // Without a real run the ready reports menu is the empty JSON object "{}".
        if(testRun > -1)
          relativeReportArr = commonUtils.getRelativeReport(testRun+"", userName);
        commonMenuConfigurationDTO.setReadyReportsMenuList(relativeReportArr);

        commonMenuConfigurationDTO.setStartTimeForReports(Scenario.getTestRunStartTime(testRun));

        //8. Duration for report
        int duration_type = TestRunDataType.getTestRunPartitionType(testRun);
        String durationStr = "";
        // A partition type above 0 computes the duration and formats it with ":" separators;
        // otherwise the scenario's own duration text is used.
        if(duration_type > 0)
          durationStr = ExecutionDateTime.convertTimeToFormattedString(commonUtils.getTestRunDuration(testRun, duration_type, null), ":");
        else
          durationStr = Scenario.getTestDuration(testRun);
        commonMenuConfigurationDTO.setDurationForReports(durationStr);
        commonMenuConfigurationDTO.setPerfDashMode(CommonUtils.getPerfDashMode());
        commonMenuConfigurationDTO.setTestsuite_angular_keyword(CommonUtils.getTestsuiteAngularKeyword());
        commonMenuConfigurationDTO.setNetstorm_repository_keyword(CommonUtils.getNetStormRepositoryKeyword());

        //9. NC Test type
        try
        {
          String logsPath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + "NetCloud/NetCloud.data";

          // The NetCloud data file lives under logs, not webapps/logs. Its presence alone sets the
          // test type flag, and the flag is never set to false here.
          File file = new File(logsPath);
          if(file.exists())
          commonMenuConfigurationDTO.setNctesttype(true);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return commonMenuConfigurationDTO;
  }

  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/getDDRGraphTime")
  public String getGraphTimeForDrillDown(@QueryParam("testRun") String tri, @QueryParam("productName") String productName)
  {
    // Returns the graph time key for the product and its start and end in milliseconds for the run
    // in offline mode. The result is JSON text; a failure returns whatever properties were added
    // before it, possibly "{}".
    JsonObject jsonObj = new JsonObject(); 
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 3)
      {
        Log.debugLogAlways("CommonServices", "getGraphTimeForDrillDown", "", "", "TestRun = " + tri + ", ProductName = " + productName);
      } 
      String key = "Last_240_Minutes";
      long startTime = 0;
      long endTime = 0;
      // The default key is replaced by the product's configured value, so it only shows if that
      // lookup returns it.
      key = FavoriteUtils.getGraphTimeValue(productName);
      long[] startAndEndTimeOfflineMode = new CommonUtils().getStartAndEndTimeOfflineMode(Integer.parseInt(tri), key);

      startTime = startAndEndTimeOfflineMode[0];
      endTime = startAndEndTimeOfflineMode[1];

	    //Add graph time key
      jsonObj.addProperty("graphTimeKey", key);

	    //Add StartTime
      jsonObj.addProperty("ddrStartTime", startTime);

	    //Add EndTime
      jsonObj.addProperty("ddrEndTime", endTime);
      
      if (ModuleDebugLevel.webDashboardLogs > 3)
      {
        Log.debugLogAlways("CommonServices", "getGraphTimeForDrillDown", "", "", "Result = " + jsonObj.toString());
      }      
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getGraphTimeForDrillDown", "", "", "Exception - ", e);
    }
      
    return jsonObj.toString();
  }
  
  
  @POST
  @Path("/downloadMonitorFile")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String downloadMonitorFile(final String body) 
  {
    try
    {
      // Builds a seven-column report of monitor up/down rows from the posted JSON and writes it as
      // a Word, Excel or PDF file. It returns the report name from the generator, or "false" on an
      // exception.
      JSONParser parser = new JSONParser();
      JSONObject jsonObject = (JSONObject) parser.parse(body);
      String jsonObject1 = jsonObject.get("data").toString();
      String reportsType = jsonObject.get("reportsType").toString();
      String reportName = "monitorUpDownStatusReport";
      String reportHeading = "Monitors UpDown Status Report";
      
      JSONArray jsonArrayData = (JSONArray) parser.parse(jsonObject1);    
      String[][] tableContentCSV;
      tableContentCSV = null;
      String[][] tableContent = new String[jsonArrayData.size() + 1][7];
      
      tableContent[0][0] = "Date/Time";
      tableContent[0][1] = "Agent Start Date/Time";
      tableContent[0][2] = "Component";
      tableContent[0][3] = "Tier";
      tableContent[0][4] = "Host Name";
      tableContent[0][5] = "Server";
      tableContent[0][6] = "Instance";
      for(int i=0;i<jsonArrayData.size();i++) {
        JSONObject tableJsonObject = (JSONObject) jsonArrayData.get(i);        
        // The date is joined with "", so a missing dateAndTime becomes the text "null". The other
        // columns use toString, so a missing key there throws and gives "false".
        tableContent[i+1][0] = tableJsonObject.get("dateAndTime")+"";
        tableContent[i+1][1] = tableJsonObject.get("agentStartTime").toString();
        tableContent[i+1][2] = tableJsonObject.get("type").toString();
        tableContent[i+1][3] = tableJsonObject.get("tier").toString();
        tableContent[i+1][4] = tableJsonObject.get("hostName").toString();
        tableContent[i+1][5] = tableJsonObject.get("server").toString();
        tableContent[i+1][6] = tableJsonObject.get("instance").toString();
      } 
     
    // Report types are matched case-insensitively. An unknown type generates nothing and returns
    // the default report name.
    if(reportsType.equalsIgnoreCase("WordFile"))
    {
      Log.debugLogAlways("CommonServices", " downloadMonitorFile "," -- ", "coming to download word file ","");
      reportName = WordDoc.generateWordDoc(reportHeading, reportName, "", null, "", tableContent,tableContent[0].length,
              "",null , "", tableContentCSV, 0,"","");
    }
    else if(reportsType.equalsIgnoreCase("ExcelFile"))
    {
      reportName = Excel.generateExcel(reportHeading, reportName, "", null,tableContent, tableContent[0].length,
              "",null , tableContentCSV, 0,"","");
    }
    else if(reportsType.equalsIgnoreCase("PDFFile"))
    {
      // The PDF generator reads a static alignment array, so it is reset to one slot per column
      // before each PDF.
      PDF.tableCellAlignmentArray = new String[tableContent[0].length];
      reportName = PDF.generatePDF(reportHeading, reportName, "", null,"", tableContent, tableContent[0].length,
              "",null , "", tableContentCSV, 0,"","");
    }
      
      return reportName;
    } 
    catch(Exception e){
      e.printStackTrace();
      return "false";
    }
  }
  
  @GET
  @Path("/getNSDRMConfig")
  @Produces(MediaType.APPLICATION_JSON)
  public String getNSDRMConfig() {
    // Returns the in-memory NSDRM configuration line held by the dashboard config object. No
    // exception handling is done, so a missing dashboard object fails in the JAX-RS layer.
    return DashboardServerStartup.webDashboard.webDashboardConfig.getNSDRMConfig();
  }
  
  // ip port controller isMaster logFileSize isSync sshKeyFilePath isSudo
  @POST
  @Path("/setNSDRMConfig")
  @Produces(MediaType.APPLICATION_JSON)
  public String setNSDRMConfig(HashMap < String, String > dbConfig) {
    // Joins the eight fields in the order named above with single spaces and stores them both in
    // the config file and in memory. A missing field is written as "null". The reply is always the
    // success text.
    String keyword = "NSDR_CONFIG = ";
    DashboardSettingBean bean = new DashboardSettingBean(2);
  bean.updateDashboardConfigProperties("NSDR_CONFIG",dbConfig.get("ip") + " " + dbConfig.get("port") + " " + dbConfig.get("controller") + " " + dbConfig.get("isMaster") + " " +
            dbConfig.get("logFileSize") + " " + dbConfig.get("isSync") + " " + dbConfig.get("sshKeyFilePath") + " " +
            dbConfig.get("isSudo"));
    // The same line is built a second time with char separators for the in-memory copy. Because
    // the first operand is a String, each ' ' is appended as a space and both copies match.
    DashboardServerStartup.webDashboard.webDashboardConfig.setNDSRMConfig(dbConfig.get("ip") + ' ' + dbConfig.get("port") + ' ' + dbConfig.get("controller") + ' ' + dbConfig.get("isMaster") + ' ' +
            dbConfig.get("logFileSize") + ' ' + dbConfig.get("isSync") + ' ' + dbConfig.get("sshKeyFilePath") + ' ' +
            dbConfig.get("isSudo"));
    return "NSDRM configuration saved successfully.";
  }

  /*Kubernetes POD integration*/
  @GET
  @Path("/tierServerName")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getTierServerName(@QueryParam("podName") String podName,@QueryParam("client_connection_key")String client_connection_key,@QueryParam("testRun") String testRun)
  {
    // Maps a pod name to its tier, server and instance for the client's run. The reply is JSON
    // with the three names, an Error text when no name matches, or "{}" when the matched name has
    // fewer than three levels or a failure occurs.
    JsonObject jsonObj = new JsonObject();
    try
    {
      Log.debugLogAlways("CommonServices", "getTierServerName", "", "", "podName = " + podName + " , testRun = " + testRun + " , clientConnectionKey = " + client_connection_key);

      CommonUtils commonUtils = new CommonUtils();
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

      // Strip the topology suffix from the test run
      if(testRun.contains("[TOPO"))
      {
        // Removes the topology suffix together with the character just before "[". For example,
        // "1234 [TOPO:x]" becomes "1234".
        int firstIndx = testRun.indexOf("[");
        testRun = testRun.substring(0, firstIndx-1);
      }

      // Note :: This function get the vector name on basis of given Kubernetes POD name 
      String CorrespondingVectorName = commonUtils.getVectorNameFromBT(podName,webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key),Integer.parseInt(testRun));

      if(CorrespondingVectorName == null)
      {
        jsonObj.addProperty("Error", "Kubernetes POD Name is not present/matched with Existing BT Server Name ");
      }
      else
      {
        // The vector name uses ">" between levels. "T1>S1>I1" fills all three fields, while
        // "T1>S1" adds nothing.
        String vtArr[] = CorrespondingVectorName.split(">");
        if(vtArr.length > 2)
        {
          jsonObj.addProperty("tierName", vtArr[0]);
          jsonObj.addProperty("serverName", vtArr[1]);
          jsonObj.addProperty("instanceName", vtArr[2]);
        }
      } 
      
      Log.debugLogAlways("CommonServices", "getTierServerName", "", "", "tierServerName = " + jsonObj.toString()); 
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getTierServerName", "", "", "Exception - ", e);
    }
    return jsonObj.toString();
  }


  /**
   * True when the user is the one of the caller's log-in session (pk of the cctx header, else the
   * productKey) or the caller has the access control right, as the ACL services check it.
   */
  private static boolean isOwnUserOrAdmin(String cctx, String productKey, String userName)
  {
    // The product key from the cctx header wins over the productKey query value whenever the
    // header carries one.
    if(rptUtilsBean.getProductKeyFrmCctx(cctx) != null)
      productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
    return new ACLUtility().isOwnUserOrAdmin(productKey, userName);
  }

  @GET
  @Path("/getProfileList")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public JSONArray getProfileName(@HeaderParam("cctx")String cctx, @QueryParam("cavToken") String cavToken, @QueryParam("userName") String userName, @QueryParam("productKey") String productKey)
  {
    try
    {
      // Returns the work profiles of a user named by a token, the cctx header or the userName
      // value, tried in that order. Callers without a token must pass the own-user-or-admin check;
      // a failed check or no usable input gives null.
      CommonUtils commonUtils = new CommonUtils();    
      // Another user's work profiles only for a user with the access control right.
      if(cavToken == null && !isOwnUserOrAdmin(cctx, productKey, cctx != null ? rptUtilsBean.getUserNameFrmCctx(cctx) : userName))
        return null;
      if(cavToken!=null)
      {
        // The key used to decrypt the token is fetched on each call from RestAPITokenValidation.
        String privateKeyAPI = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
        //Decrypt the token
        AsymmetricEncryption asymmetricEncryption = new AsymmetricEncryption();
        String rebornText = asymmetricEncryption.decryptText(cavToken, asymmetricEncryption.getPrivateKeyByStringKey(privateKeyAPI));
       
        //User name is the first '_' separated part of the decrypted token
        String tempSplitArr[] = rebornText != null ?  rebornText.split("_") : new String[]{""};
        JSONObject decodedUser = new JSONObject();
        decodedUser.put("u",tempSplitArr[0]);
        // The user is wrapped as {"u": name} and Base64-encoded, the same form of argument the
        // cctx branch passes to getUserProfileList.
        return commonUtils.getUserProfileList(Base64.getEncoder().encodeToString(decodedUser.toString().getBytes()));
      }
      else if(cctx != null)
        return commonUtils.getUserProfileList(cctx);
      else if(userName != null)
      {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("u",userName);
        return commonUtils.getUserProfileList(Base64.getEncoder().encodeToString(jsonObject.toString().getBytes()));
      }
      else
        return null;
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "setGitConfiguration", "", "", "Exception -", e);
    }
    return null;
  }
  
  @POST
  @Path("/setProfileData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String,String> setProfileData(HashMap<String,String> tempString, @HeaderParam("cctx") String cctx, @QueryParam("productKey") String productKey)
  {
    try
    {
      // Stores profile data for the user named in the posted map. The caller must be that user or
      // hold the access right, otherwise null is returned without any change.
      if(!isOwnUserOrAdmin(cctx, productKey, tempString.get("userName")))
        return null;
      Log.debugLogAlways("CommonServices", "setProfileData","","","temp String = " + tempString.toString());
      return new CommonUtils().setProfileData(tempString);
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "setProfileData","","","Exception - ", e);    
    }
    return null;
  }
  
   @POST
   @Path("/generateSshKey")
   @Produces(MediaType.TEXT_PLAIN)
   @Consumes(MediaType.APPLICATION_JSON)
   public String generateSshKey(HashMap<String,String> keyData, @HeaderParam("cctx") String cctx, @QueryParam("productKey") String productKey) {
   try {
      // The same own-user-or-admin check guards key generation. A refusal returns the same text as
      // a failure, so the two are not told apart.
      if(!isOwnUserOrAdmin(cctx, productKey, keyData.get("userName")))
        return "Error in generating ssh key.";
      return new CommonUtils().generateSshKey(keyData.get("userName"),keyData.get("passphrase"));
   }
   catch (Exception e)
   {
      Log.stackTraceLog("CommonServices", "setProfileData","","","Exception - ", e); 
      return "Error in generating ssh key.";
   }
 }

  @GET
  @Path("/getActiveProfile")
  @Produces(MediaType.TEXT_PLAIN)
  public String getActiveProfile(@QueryParam("productKey") String productKey,@HeaderParam("cctx") String cctx)
  {
     // Returns the active work profile of the user named in the cctx header. productKey is
     // accepted but not read.
     String result = TestAssetUtility.getActiveWorkProfile(rptUtilsBean.getUserNameFrmCctx(cctx));

     return (result);
  }


 @GET
 @Produces(MediaType.APPLICATION_JSON)
 @Path("getGlobalGITConfig")
 public String getGlobalGITConfig(@HeaderParam("cctx") String cctx)
 {
   // Reads the workspace config file of the cctx user, or of the admin workspace for an empty or
   // fixed user name. Lines of the form key=value are returned under "output" with status SUCCESS.
   // The reply has status ERROR with a message when the file is missing, holds no pairs, or fails
   // to read.
   JSONObject jsonObj = new JSONObject();
   String workspace = "admin";
   String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
   if(!userName.equals("") && !userName.equalsIgnoreCase("dorrerio"))
     workspace = userName;
   Log.debugLogAlways("CommonServices", "getGlobalGITConfig", "", "", "workspace -- " + workspace);
   String globalConfigPath = Config.getWorkPath() + "/workspace/"+workspace+"/.workspace.conf";
   BufferedReader reader = null;
   try
   {
     File globalFile = new File(globalConfigPath);
     Log.debugLogAlways("CommonServices", "getGlobalGITConfig", "", "", "Global Config Path = " + globalConfigPath + ", is Exist = " + globalFile.exists());
     if(!globalFile.exists())
     {
       jsonObj.put("status", "ERROR");
       jsonObj.put("message", "Error in getting a global git config, Reason: - File not exist at location = " + globalConfigPath);
       return GenUtil.getJson(jsonObj);
     }

     reader = new BufferedReader(new FileReader(globalFile));

     // Line read from the workspace config file
     String line;
     boolean isDataExist = false;
     while ((line = reader.readLine()) != null)
     {
       if(line.startsWith("#") || line.equals(""))
         continue;

       String[] configData = line.split("=");
       if(configData == null || configData.length <= 1)
         continue;
       
       try
       {
         jsonObj.put(configData[0], configData[1]);
         isDataExist = true;
       }
       catch (Exception e)
       {}
     }
     try
     {
       if(reader != null)
       reader.close();
     }
     catch (Exception e)
     {}
    if(isDataExist)
    {
      JSONObject finalJson = new JSONObject();
      finalJson.put("status", "SUCCESS");
      finalJson.put("output", jsonObj);
      return GenUtil.getJson(finalJson);
    }
    else
    {
      jsonObj.put("status", "ERROR");
      jsonObj.put("message", "Error in getting a global git config, Reason:- data not exist in file = " + globalConfigPath);
      return GenUtil.getJson(jsonObj);
    }
  }catch(Exception e)
   {
     Log.stackTraceLog("CommonServices", "getGlobalGITConfig", "", "", "Error in getting global config, Exception - ", e);
     jsonObj.put("status", "ERROR");
     jsonObj.put("message", "Error in getting a global GIT config, Reason:- data not exist in file = " + globalConfigPath);
     return GenUtil.getJson(jsonObj);
   }

 }

 @GET
 @Path("/isNSPortal")
 @Produces(MediaType.TEXT_PLAIN)
 public String getActiveProfile(@QueryParam("productKey") String productKey)
 {
   // Returns the portal setting read from Config as plain text; productKey is not used.
   return (Config.getValue("netstorm.portal"));
 }

 @GET
 @Produces(MediaType.APPLICATION_JSON)
 @Path("getRemoteIPForNSPortal")
 public String getRemoteIPForNSPortal(@QueryParam("testRun") String tr, @QueryParam("productKey") String productKey)
 {
   // Returns the first "|" field of the last non-comment line in the run's controller.dat. For
   // example, a last line "hostA|7891" gives "hostA". A run folder outside the logs tree, a
   // missing file or any failure gives "".
   BufferedReader br = null;
   String remoteIPForNSPortal = "";
   try
   {
      File count = new File(Config.getWorkPath() + "/logs/TR" + tr + "/" + "controller.dat");
      String logsDirPath = new File(Config.getWorkPath() + "/logs").getCanonicalPath();
      // The canonical path must start with the logs folder plus a separator, so only files inside
      // a child of logs are opened.
      if(!count.getCanonicalPath().startsWith(logsDirPath + File.separator))
        throw new IllegalArgumentException("Invalid test run: " + tr);
       // Open the controller file
      br = new BufferedReader(new FileReader(count));

      String line =  "";
       // Keep the first field of the last non-comment line
      while ((line = br.readLine()) != null)
      {
        if(line.startsWith("#"))
          continue;

        String[] data = line.split("\\|");
        remoteIPForNSPortal = data[0];
      }
   } 
   catch (Exception e)
   {
     Log.stackTraceLog("CommonServices", "getRemoteIPForNSPortal", "", "", "Exception in getRemoteIPForNSPortal:", e);
   }
   finally
   {
    try
    {
      // When the file was never opened, br is null. The resulting exception is caught and logged
      // here, and the empty result is still returned.
      br.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getRemoteIPForNSPortal", "", "", "Exception in closing buffer reader:", e);
    } 
   }
  return remoteIPForNSPortal;  
 }

 @GET
 @Path("/deleteWorkProfile")
 @Produces(MediaType.TEXT_PLAIN)
 public String deleteWorkProfile(@QueryParam("productKey") String productKey,@HeaderParam("cctx") String cctx)
 {
  try
  {
    // Deletes the work profile of the user named in the cctx header. The reply is "true" even when
    // the deletion threw, which is printed to standard output only.
    TestAssetUtility.deleteWorkProfile(rptUtilsBean.getUserNameFrmCctx(cctx));
  } catch (Exception e)
  {
    System.out.println(e);
  }
  
   return ("true");
 }
 
 /*
 * Fetching Passwordless MAC status
 */
 @GET
 @Path("/getPwdLessMacStatus")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public String getPwdLessMacStatus(@HeaderParam("cctx") String cctx)
 {
   try
   {   
     // Delegates to CommonUtils with the raw cctx header and returns its text; an exception gives
     // "".
     return new CommonUtils().getPwdLessMacStatus(cctx);
   }
   catch(Exception e)
   {  Log.stackTraceLog("CommonServices", "getPwdLessMacStatus", "", "", "Exception -", e);  }
   return "";
 }
}
