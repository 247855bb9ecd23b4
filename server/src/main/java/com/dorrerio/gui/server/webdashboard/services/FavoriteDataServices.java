/*
 * Exposes JAX-RS endpoints under favDataServices that list, load, save, update, copy, edit and
 * delete dashboard favorites stored as JSON files, and set them as defaults. Responses are mostly
 * JSON strings or lists of maps, and failures carry an errorCode. Each endpoint reads its inputs
 * from the injected UriInfo query parameters, resolves the test run through getTestRun and finds
 * the caller's WebDashboardClient in the shared DashboardServerStartup state. Endpoints that take
 * a favorite path from the request check it with isInsideFavoriteDir against the single-DC or
 * multi-DC favorite root before reading or writing. Where access control applies, the user's
 * WebDashboard/Favorites privileges and FilterFavorites decide whether the favorite's tiers allow
 * the change. Successful writes are recorded through CavAuditLogger before the refreshed tree or
 * management list is returned.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.FavoriteDataUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.dao.FavoriteFilesAndDirManager;
import com.dorrerio.webdashboard.favorite.dao.FavoriteJsonData;
import com.dorrerio.webdashboard.favorite.dao.FavoriteTreeJson;
import com.dorrerio.webdashboard.favorite.dao.LoginFavorite;
import com.dorrerio.webdashboard.favorite.dao.SaveJsonFavorite;
import com.dorrerio.webdashboard.favorite.utils.FilterFavorites;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.DeepCopy;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

@Path("favDataServices")
public class FavoriteDataServices {
    /**
     * Injected per request by JAX-RS. Every endpoint reads its inputs from its query parameters,
     * and getFavoriteTreeJson also inspects the full request URI.
     */
    @Context
    private UriInfo context;
    /**
     * Tag passed as the class argument of the Log calls in this class.
     */
    private String className = "FavoriteDataServices";
    /**
     * Debug threshold taken from the web dashboard module level. Above 0, method entry and key
     * parameters are logged. Above 2, whole payloads such as the tree JSON or the loaded
     * WebDashboardDataDTO are logged as well.
     */
    private byte debugLevel = (byte) ModuleDebugLevel.webDashboardLogs;

    /**
     * Resolves the testRun parameter. A positive number is kept, and a zero or negative one is
     * replaced by the primary test run of the client found by client_connection_key. For example
     * "-1" with a client whose primary run is 5123 gives "5123", while "-1" with no matching
     * client stays "-1". Text that is not numeric is logged and returned as is, so the caller's
     * own Integer.parseInt throws into its catch block.
     */
    private String getTestRun(String reqTestRun, String client_connection_key) {
        int testRun;
        try {
            testRun = Integer.parseInt(reqTestRun);
            // With no key there is no client to ask, so even a non-positive run goes back exactly
            // as received.
            if ((client_connection_key == null) || (client_connection_key.isEmpty())) {
                return reqTestRun;
            }
            // Only non-positive runs are looked up. A missing client leaves the parsed value
            // unchanged.
            if (testRun <= 0) {
                WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
                if (webDashboardClient != null) {
                    testRun = webDashboardClient.getPrimaryTestRun();
                }
            }
            // Re-serialises the possibly replaced number, which also normalises input such as "+7"
            // or "007" to "7".
            reqTestRun = testRun + "";
        } catch (Exception e) {
            Log.stackTraceLog(className, "getTestRun", "", "", "Exception - ", e);
            // A null reqTestRun fails in parseInt and comes back here as the text "null".
            return reqTestRun + "";
        }
        return reqTestRun;
    }

    /**
     * Reports whether relPath, joined to the favorite root for the environment, still lies under
     * that root after normalisation removes "." and ".." segments. With root R, "team/a/../b"
     * becomes R/team/b and passes, while "../x" ends beside R and fails. A null relPath counts as
     * inside, so callers can pass optional parameters straight in. Any exception while resolving
     * counts as outside.
     */
    private boolean isInsideFavoriteDir(String relPath, boolean isMultiDCEnv) {
        if (relPath == null) {
            return true;
        }
        try {
            String baseDir = isMultiDCEnv ? WebFavoriteUtils.getJSONFavoritePathForMultiDC() : WebFavoriteUtils.getJSONFavoritePath();
            java.nio.file.Path base = new File(baseDir).toPath().toAbsolutePath().normalize();
            // The File(parent, child) constructor joins even a child with a leading slash under
            // the parent, so "/team/a" resolves to R/team/a.
            java.nio.file.Path target = new File(baseDir, relPath).toPath().toAbsolutePath().normalize();
            // Path.startsWith compares whole name elements, so a sibling directory R2 next to root
            // R is not treated as inside R.
            return target.startsWith(base);
        } catch (Exception e) {
            Log.stackTraceLog(className, "isInsideFavoriteDir", "", "", "Exception - ", e);
            return false;
        }
    }

    /**
     * Returns the favorite tree as a JSON string for the user, product and resolved test run, or
     * an empty string on any exception. Graph names come from CommonUtils for the client and run,
     * or else from a new ReportData for the run. Favorites are filtered by privileges only when an
     * ACL is loaded and the isToCheckAclPrevilagesForFav keyword is true.
     */
    @GET
    @Compress
    @Path("favTree")
    @Produces("application/json")
    public String getFavoriteTreeJson() {

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "getFavoriteTreeJson", "", "", "Method Called.");
            }

            String client_connection_key = null;
            int testRun = -1;
            String userName;
            WebDashboardClient dashboardClient = null;
            String favoriteTreeStructureJson = "";
            boolean isMultiDCEvn = false;
            String product = null;
            Object obj = null;
            boolean isToCheckAccessPrivileges = false;

            //whether we are on multi dc or not
            String isMultiDC = this.context.getQueryParameters().getFirst("isMultiDc");
            // new Boolean(String) is true only for "true" in any letter case, so values such as
            // "1" or "yes" leave single-DC mode. The same parsing is used by the other endpoints.
            if (isMultiDC != null) {
                isMultiDCEvn = new Boolean(this.context.getQueryParameters().getFirst("isMultiDc"));
            }

            client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");
            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            // A testRun that is not numeric throws here, and the outer catch turns that into the
            // empty response.
            testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));

            // Read straight from the shared client map, so an unknown key gives a null client
            // here.
            dashboardClient = DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key);
            userName = this.context.getQueryParameters().getFirst("userName");

            product = this.context.getQueryParameters().getFirst("product");

            GraphNames graphNamesObj = CommonUtils.getGraphNameObj(dashboardClient, testRun);
            // The ReportData fallback needs only the run number, so it is used whenever
            // CommonUtils returns no graph names.
            if (graphNamesObj == null) {
                ReportData reportData = new ReportData(testRun);
                graphNamesObj = reportData.createGraphNamesObj();
            }

            FavoriteTreeJson favoriteTreeJsonObj = null;
            HashMap accPrivForFavorites;

            AccessControlList acl = DashboardServerStartup.accessControlList;
            // The keyword defaults to "false", so without that configuration the tree is never
            // filtered, even when an ACL is loaded.
            isToCheckAccessPrivileges = Boolean.parseBoolean(DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("isToCheckAclPrevilagesForFav", "false"));

            if (acl == null || !isToCheckAccessPrivileges) {

                if (debugLevel > 2) {
                    Log.debugLogAlways(className, "getFavoriteTreeJson", "", "", "will not filter favorites on the basis of accessPrivileges");
                }
                // A null privilege map asks FavoriteTreeJson for the unfiltered tree.
                favoriteTreeJsonObj = new FavoriteTreeJson(testRun, product, graphNamesObj, null, userName);
            } else {
                if (debugLevel > 2) {
                    Log.debugLogAlways(className, "getFavoriteTreeJson", "", "", "going to filter favorites on the basis of accessPrivileges");
                }

                // A user with no privilege entry is logged and gets the unfiltered tree instead of
                // an error.
                AccessPrivileges privileges = acl.getAccessPrivilegesForUser(userName);
                if (privileges == null) {
                    Log.errorLog(className, "getFavoriteTreeJson", "", "", "getting privilages null for " + userName);
                    favoriteTreeJsonObj = new FavoriteTreeJson(testRun, product, graphNamesObj, null, userName);
                } else {
                    // Only the WebDashboard/Favorites section of the user's privileges is handed
                    // to the tree for filtering.
                    accPrivForFavorites = privileges.getPrivileges("WebDashboard", "Favorites");
                    favoriteTreeJsonObj = new FavoriteTreeJson(testRun, product, graphNamesObj, accPrivForFavorites, userName);

                    // Feature accessibility levels below 4 turn off the add and organize actions.
                    // Levels of 4 or higher leave FavoriteTreeJson's own settings untouched.
                    int addFavoriteAccessibility = privileges.getFeatureAccessibility("WebDashboard", "Add Favorite");
                    int organizeFavoritesAccessibility = privileges.getFeatureAccessibility("WebDashboard", "Organize Favorites");

                    if (addFavoriteAccessibility < 4) {
                        favoriteTreeJsonObj.setEnableAddFav(false);
                    }

                    if (organizeFavoritesAccessibility < 4) {
                        favoriteTreeJsonObj.setEnableOrganizeFav(false);
                    }
                    // The business-user flag is only ever set to true here, never cleared.
                    if (privileges.isBusinessUser()) {
                        favoriteTreeJsonObj.setBusinessUser(true);
                    }
                }
            }
            // Applied after all three branches, so every tree object built here carries the
            // multi-DC flag.
            favoriteTreeJsonObj.setMultiDCEnv(isMultiDCEvn);

            String defScenario = "";
            String defScenGrp = "";
            LoginFavorite loginFavoriteObj = new LoginFavorite(userName, product, defScenario, defScenGrp);
            // The whole request URI, query string included, must end with MobileView. For example
            // "...&view=MobileView" matches, while "...&view=MobileView&x=1" does not.
            if (context.getRequestUri().toString().endsWith("MobileView")) {
                favoriteTreeJsonObj.setIsMobileView(true);
                loginFavoriteObj.setMobileView(true);
            } else {
                favoriteTreeJsonObj.setIsMobileView(false);
                loginFavoriteObj.setMobileView(false);
            }
            // The tree JSON is produced only after all flags are set, because the flags decide
            // what it contains.
            favoriteTreeStructureJson = favoriteTreeJsonObj.getFavoriteTreeJson();
            if (debugLevel > 2) {
                Log.debugLogAlways(className, "getFavoriteTreeJson", "", "", "favTreeJson = " + favoriteTreeStructureJson);
            }
            return favoriteTreeStructureJson;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getFavoriteTreeJson", "", "", "Exception = ", e);
        }
        return "";
    }

    /**
     * Loads one favorite for the client and returns its dashboard data. The client's current time
     * settings are read before anything else changes and are handed to WebFavoriteRequestHandler.
     * When isDisabled or multi-DC is set, the client's in-memory favorite is reused instead of
     * building one from favNameWithRelPath. Error codes are 202 for a path outside the root or no
     * favorite, 106 for an unknown client and 205 when the handler returns nothing or any step
     * throws.
     */
    @GET
    @Compress
    @Path("loadFavData")
    @Produces("application/json")
    public WebDashboardDataDTO getFavoriteJsonData() {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "getFavoriteJsonData", "", "", " Method Called. ");
        }
        Object obj = null;
        // Created first so that every early return and the catch block have an object to carry the
        // error code.
        WebDashboardDataDTO webDataDTO = new WebDashboardDataDTO();
        try {
            String isMultiDC = this.context.getQueryParameters().getFirst("isMultiDc");
            boolean isMultiDCEnv = false;
            boolean isMobileView = false;
            if (isMultiDC != null) {
                isMultiDCEnv = new Boolean(this.context.getQueryParameters().getFirst("isMultiDc"));
            }
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");

            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            int testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));

            String userName = this.context.getQueryParameters().getFirst("userName");
            String favNameWithRelPath = this.context.getQueryParameters().getFirst("favNameWithRelPath");
            String favName = this.context.getQueryParameters().getFirst("favName");
            String reqSelPanelIndex = this.context.getQueryParameters().getFirst("selPanelIndex");
            String deviceType = this.context.getQueryParameters().getFirst("deviceType");
            String productKey = this.context.getQueryParameters().getFirst("productKey");

            // Checked before the client lookup, so an outside path gets 202 even when the
            // connection key is unknown.
            if (!isInsideFavoriteDir(favNameWithRelPath, isMultiDCEnv)) {
                Log.errorLog(className, "getFavoriteJsonData", "", "", "favorite path is outside the favorite directory. favNameWithRelPath = " + favNameWithRelPath);
                webDataDTO.setErrorCode(202);
                return webDataDTO;
            }

            // The device type comes from a query parameter here, unlike the tree endpoint, which
            // looks at the request URI suffix.
            if (deviceType != null && deviceType.equalsIgnoreCase("MobileView")) {
                isMobileView = true;
            }
            int selPanelIndex = -1;
            // A missing index or the browser's "undefined" leaves -1, which selects the
            // favorite-level time settings below.
            if (reqSelPanelIndex != null && !reqSelPanelIndex.equals("undefined")) {
                selPanelIndex = Integer.parseInt(reqSelPanelIndex);
            } else if (debugLevel > 0) {
                Log.errorLog(className, "getFavoriteJsonData", "", "", "inappropriate reqSelPanelIndex = " + reqSelPanelIndex);
            }

            FavoriteJsonDTO loadingFavJsonDTOObj = null;
            String isComareEnable = this.context.getQueryParameters().getFirst("isCompared");
            boolean isDisable = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isDisabled"));
            boolean isCompare = false;
            String graphTime = null;
            String viewBy = null;
            String strResolution = null;
            String graphTimeLabel = null;
            String preset = null;
            ComparedJSONDTO jsonDTO = null;
            String timeFormat = null;

            // Compare stays off unless isCompared is a real value. For example "undefined" or an
            // absent parameter gives false.
            if (isComareEnable != null && !isComareEnable.equals("undefined")) {
                isCompare = Boolean.parseBoolean(isComareEnable);
            }
            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
            if (dashboardClient != null) {
                // Any cloned favorite held by the client is cleared on each load that finds its
                // client, before the time settings are read.
                dashboardClient.setClonedJsonFavDTO(null);
            } else {
                Log.errorLog(className, "getFavoriteJsonData", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + client_connection_key);
                webDataDTO.setErrorCode(106);
                return webDataDTO;
            }

            // With a panel selected and graph time mode 1 on the current favorite, the six time
            // values come from that panel. For example selPanelIndex 2 reads getPanelArr()[2]. An
            // index outside the panel array throws and ends as 205. The compare DTO is picked up
            // only in the favorite-level branch.
            if (selPanelIndex != -1 && dashboardClient.getFavoriteJsonDTO().getGraphTimeMode() == 1) {
                graphTime = dashboardClient.getFavoriteJsonDTO().getPanelArr()[selPanelIndex].getGraphTime();
                viewBy = dashboardClient.getFavoriteJsonDTO().getPanelArr()[selPanelIndex].getViewBy();
                strResolution = dashboardClient.getFavoriteJsonDTO().getPanelArr()[selPanelIndex].getStrResolution();
                graphTimeLabel = dashboardClient.getFavoriteJsonDTO().getPanelArr()[selPanelIndex].getGraphTimeLabel();
                preset = dashboardClient.getFavoriteJsonDTO().getPanelArr()[selPanelIndex].getPreset();
                timeFormat = dashboardClient.getFavoriteJsonDTO().getPanelArr()[selPanelIndex].getTimeFormat();
            } else if (dashboardClient.getFavoriteJsonDTO() != null) {
                graphTime = dashboardClient.getFavoriteJsonDTO().getGraphTime();
                viewBy = dashboardClient.getFavoriteJsonDTO().getViewBy();
                strResolution = dashboardClient.getFavoriteJsonDTO().getStrResolution();
                graphTimeLabel = dashboardClient.getFavoriteJsonDTO().getGraphTimeLabel();
                preset = dashboardClient.getFavoriteJsonDTO().getPreset();
                jsonDTO = dashboardClient.getFavoriteJsonDTO().getCompareJsonDTO();
                timeFormat = dashboardClient.getFavoriteJsonDTO().getTimeFormat();
                // Disabling compare switches trend compare off on the compare DTO before it goes
                // to the handler.
                if (isDisable && jsonDTO != null) {
                    jsonDTO.setTrendCompare(false);
                }
            }
            // Clearing the picker map and resetting the index to 0 starts colors over for the
            // favorite being loaded. A missing ColorManager is only logged, and the load
            // continues.
            ColorManager colorManagerObj = dashboardClient.getColorManager();
            if (colorManagerObj == null) {
                Log.errorLog(className, "getFavoriteJsonData", "", "", "getting ColorManager null.");
            } else {
                colorManagerObj.getHmColorPicker().clear();
                colorManagerObj.setColorIndex(0);
            }
            // Disabling compare and multi-DC both work from the client's current favorite.
            // Otherwise a FavoriteJsonData is built from favNameWithRelPath and favName for this
            // run.
            if (isDisable || isMultiDCEnv) {
                loadingFavJsonDTOObj = dashboardClient.getFavoriteJsonDTO();
            } else {
                FavoriteJsonData loadingFavJsonDataObj = new FavoriteJsonData(testRun, favNameWithRelPath, favName, debugLevel, true, isMultiDCEnv, isMobileView);
                loadingFavJsonDTOObj = loadingFavJsonDataObj.getFavoriteJsonDTOObj();
                WDConfigurationDTO wDConfigurationDTO = null;
                // The client's own configuration takes precedence over the server-wide
                // configuration object.
                if (dashboardClient.getwDConfigurationDTO() != null) {
                    wDConfigurationDTO = dashboardClient.getwDConfigurationDTO();
                } else {
                    wDConfigurationDTO = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
                }
                // With the favorite setting "off" in any letter case, the loaded favorite takes
                // the graph time mode the client currently shows instead of its saved mode.
                if (wDConfigurationDTO.getFavoriteSetting().toLowerCase().equals("off")) {
                    int graphMode = dashboardClient.getFavoriteJsonDTO().getGraphTimeMode();
                    loadingFavJsonDTOObj.setGraphTimeMode(graphMode);
                }
            }
            // A null favorite here, from either source, is reported as 202.
            if (loadingFavJsonDTOObj != null) {
                // Parameterization mode is reset to false on the favorite being loaded, whatever
                // it held before.
                loadingFavJsonDTOObj.setParameteriazationMode(false);

                WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler(graphTime, viewBy, strResolution, graphTimeLabel, preset, jsonDTO, timeFormat, userName, isMultiDCEnv);

                // A favorite without layout info gets it from the layout with its layout id,
                // passed as text. For example id 3 is looked up as "3", with "NA" as the first
                // argument.
                if (loadingFavJsonDTOObj.getLayoutInfo() == null) {
                    Log.debugLogAlways(className, "getFavoriteJsonData", "", "", "inside layout info");
                    DashboardLayoutDTO layoutDTO = JsonUtils.getDashobardLayout("NA", loadingFavJsonDTOObj.getLayoutId() + "", favName);
                    WebDashboardDataRequestHandler wddataRequestHandler = new WebDashboardDataRequestHandler();
                    loadingFavJsonDTOObj = wddataRequestHandler.getLayoutDataInFavorite(layoutDTO, webDataDTO, loadingFavJsonDTOObj);
                }
                // The handler may return null. That becomes a fresh DTO with errorCode 205, so
                // data the layout step put into webDataDTO is not returned in that case.
                webDataDTO = webFavoriteRequestHandler.loadFavoriteWebDashBoardDataDTO(userName, client_connection_key, testRun, loadingFavJsonDTOObj, favName, favNameWithRelPath, webDataDTO, isCompare, isDisable);
                if (webDataDTO == null) {
                    Log.errorLog(className, "getFavoriteJsonData", "", "", "webDataDTO is null");
                    webDataDTO = new WebDashboardDataDTO();
                    webDataDTO.setErrorCode(205);
                }
                // Trend compare, visibility and updater are copied from the loaded favorite onto
                // the response after the handler has built it.
                if (loadingFavJsonDTOObj.getCompareJsonDTO() != null) {
                    webDataDTO.setIsTrendCompareData(loadingFavJsonDTOObj.getCompareJsonDTO().isTrendCompare());
                }
                webDataDTO.setIsPublic(loadingFavJsonDTOObj.getIsPublic());
                webDataDTO.setUpdateBy(loadingFavJsonDTOObj.getUpdateBy());

                // Global rule data is read from the client's favorite, not from
                // loadingFavJsonDTOObj. Only the first metadata entry is sent. An empty list sends
                // none, while the start index is still set.
                if (dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo() != null) {
                    if (dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList() != null) {
                        if (dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList().size() > 0) {
                            webDataDTO.setMetaDataInfoList(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getMetaDataInfoList().get(0));
                        }
                    }
                    webDataDTO.setGlobalRuleStartPanelIndex(dashboardClient.getFavoriteJsonDTO().getGlobalRuleInfo().getGlobalRuleStartIndex());
                }
            } else {
                Log.errorLog(className, "getFavoriteJsonData", "", "", "loadinFavJDTOObj is null");
                webDataDTO.setErrorCode(202);
                return webDataDTO;
            }

            // Disabling compare is audited at level 3 under the Compare module. Every other load
            // that reaches here is audited as a favorite load.
            if (isDisable) {
                CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Compare"),
                    ActivityName.COMPARE_DISABLE.getActivityName(), "Compare operation is disabled successfully");
            } else {        
                CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                    ActivityName.FAV_LOAD.getActivityName(), "Dashboard '"+ favName +"' is loaded successfully");
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getFavoriteJsonData", "", "", "Exception = ", e);
            webDataDTO.setErrorCode(205);
        }
        // Logged after the catch as well, so a failed load also has its error DTO in the debug
        // log.
        if (debugLevel > 2) {
            Log.debugLogAlways(className, "getFavoriteJsonData", "", "", " webDataDTO = " + webDataDTO.toString());
        }
        return webDataDTO;
    }

    /**
     * Saves the client's current favorite under favRelPath/favName and, on success, returns the
     * refreshed favorite tree JSON. Failures return an object holding errorCode: 204 for an
     * outside path, a client without a favorite or any exception, 106 for an unknown client, and
     * 222 plus Tier when privileges refuse. A write that fails without throwing returns an empty
     * string.
     */
    @GET
    @Path("saveFavData")
    @Produces("application/json")
    public String saveFavoriteJsonData() {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "saveFavoriteJsonData", "", "", " Method Called.");
        }
        Object obj = null;
        String favDir = "";
        String resultJson = "";
        try {
            boolean success = false;
            boolean isMultiDCEnv = false;
            String isMultiDC = this.context.getQueryParameters().getFirst("isMultiDc");
            if (isMultiDC != null) {
                isMultiDCEnv = new Boolean(this.context.getQueryParameters().getFirst("isMultiDc"));
            }
            boolean isPublic = true;   // favorites are public by default
            boolean isReadWrite = true;   // and read-write by default
            String isPublicReq = this.context.getQueryParameters().getFirst("isPublic");
            String isReadWriteReq = this.context.getQueryParameters().getFirst("isReadWrite");
            if (isPublicReq != null) {
                isPublic = Boolean.parseBoolean(isPublicReq);
            }
            if (isReadWriteReq != null) {
                isReadWrite = Boolean.parseBoolean(isReadWriteReq);
            }
            // Shared by all the early returns, each of which adds one errorCode, and 222 also adds
            // a Tier.
            JsonObject jsonoObj = new JsonObject();
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");
            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            int testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));
            String userName = this.context.getQueryParameters().getFirst("userName");
            String favName = this.context.getQueryParameters().getFirst("favName");
            String favDesc = this.context.getQueryParameters().getFirst("favDesc");
            String favRelPath = this.context.getQueryParameters().getFirst("favRelPath");
            boolean isCompareEnable = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isCompareEnable"));

            // A missing or "undefined" favRelPath means the favorite root. For example favName
            // "cpu" then gives "/cpu".
            if (favRelPath != null && !favRelPath.equals("undefined")) {
                favRelPath = this.context.getQueryParameters().getFirst("favRelPath");
            } else {
                favRelPath = "";
            }

            // Only this joined path uses the trimmed name. For example favRelPath "team" and
            // favName " cpu " give "team/cpu". A null favName throws here and ends as errorCode
            // 204.
            String favNameWithRelPath = favRelPath + "/" + favName.trim();
            String layoutId = this.context.getQueryParameters().getFirst("layoutId");
            int testLayoutId = -1;
            // An empty, missing or "undefined" layoutId leaves -1 as the favorite's layout id.
            if (layoutId != null && !layoutId.equals("undefined") && !layoutId.equals("")) {
                testLayoutId = Integer.parseInt(layoutId);
            }
            String product = this.context.getQueryParameters().getFirst("product");
            String productKey = this.context.getQueryParameters().getFirst("productKey");

            if (!isInsideFavoriteDir(favNameWithRelPath, isMultiDCEnv)) {
                Log.errorLog(className, "saveFavoriteJsonData", "", "", "favorite path is outside the favorite directory. favNameWithRelPath = " + favNameWithRelPath);
                jsonoObj.addProperty("errorCode", "204");
                return jsonoObj.toString();
            }

            // The client is looked up only after the path check, so an outside path is reported as
            // 204 even for an unknown client.
            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
            FavoriteJsonDTO savingFavoriteJsonDTO = null;
            if (dashboardClient != null) {
                savingFavoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
            } else {
                Log.errorLog(className, "saveFavoriteJsonData", "", "", "webDashboardClient is null for client_connection_key = " + client_connection_key);
                jsonoObj.addProperty("errorCode", "106");
                return jsonoObj.toString();
            }

            if (savingFavoriteJsonDTO != null) {
                if (debugLevel > 0) {
                    Log.debugLogAlways(className, "saveFavoriteJsonData", "", "", "testRun = " + testRun + ", client_connection_key = " + client_connection_key + ", userName = " + userName + ", favName = " + favName
                            + ", favDesc = " + favDesc + ", favRelPath = " + favRelPath);
                }

                // The same keyword controls filtering in the tree endpoint. With it off, no ACL
                // lookup happens and any tier may be saved.
                boolean checkAccessPrivileges = Boolean.parseBoolean(DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("isToCheckAclPrevilagesForFav", "false"));

                if (checkAccessPrivileges) {

                    AccessControlList acl = DashboardServerStartup.accessControlList;

                    // With checks turned on but no ACL loaded, the save is refused for all tiers
                    // instead of allowed.
                    if (acl == null) {
                        Log.errorLog(className, "updateFavoriteJsonData", "", "", "getting acl object null for " + userName);
                        jsonoObj.addProperty("errorCode", "222");
                        jsonoObj.addProperty("Tier", "All");
                        return jsonoObj.toString();
                    }
                    HashMap accPrivForFavorites = acl.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
                    FilterFavorites filteringFavObj = new FilterFavorites(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, dashboardClient).getGraphNamesObj(), accPrivForFavorites, savingFavoriteJsonDTO);
                    ArrayList<String> tierInfo = new ArrayList<>();
                    // Refusal needs both a false result and at least one reported tier. The first
                    // reported tier is returned to the client. A false result with an empty tier
                    // list lets the save go ahead.
                    if (!filteringFavObj.isFavoriteEligibleToAddOrUpdate(tierInfo) && tierInfo.size() > 0) {
                        Log.errorLog(className, "updateFavoriteJsonData", "", "", "No permission for updating favorite." + "Client =" + client_connection_key + ", for FavName = " + favName + ", favRelPath = " + favRelPath);
                        jsonoObj.addProperty("errorCode", "222");
                        jsonoObj.addProperty("Tier", tierInfo.get(0));
                        return jsonoObj.toString();
                    }
                }
                // Name, description, path, visibility, read-write flag and layout id are written
                // onto the DTO taken from the client. updateBy becomes the saving user, which
                // later owner checks compare against.
                savingFavoriteJsonDTO.setFavName(favName);
                savingFavoriteJsonDTO.setFavDesc(favDesc);
                savingFavoriteJsonDTO.setFavRelPath(favRelPath);
                savingFavoriteJsonDTO.setIsPublic(isPublic);
                savingFavoriteJsonDTO.setUpdateBy(userName);
                savingFavoriteJsonDTO.setReadWrite(isReadWrite);
                savingFavoriteJsonDTO.setLayoutId(testLayoutId);

                // A graph time starting with WholeScenario forces both the preset and the label to
                // "Whole Scenario". For example "WholeScenario_0" is saved with preset "Whole
                // Scenario".
                if (savingFavoriteJsonDTO.getGraphTime().trim().startsWith("WholeScenario")) {
                    savingFavoriteJsonDTO.setPreset("Whole Scenario");
                    savingFavoriteJsonDTO.setGraphTimeLabel("Whole Scenario");
                }
                // Compare settings are kept only when isCompareEnable is true. Otherwise the
                // compare part is cleared before SaveJsonFavorite sees the DTO.
                if (!isCompareEnable) {
                    savingFavoriteJsonDTO.setCompareJsonDTO(null);
                }
                // Mode byte 0 is used for this save, while the update and accessibility endpoints
                // pass 4.
                SaveJsonFavorite saveFavObj = new SaveJsonFavorite(favNameWithRelPath, savingFavoriteJsonDTO, favName, favDesc, (byte) 0, isCompareEnable);

                // Multi-DC saves set the multi-DC root as an explicit path on SaveJsonFavorite.
                // The path check above already used that root.
                if (isMultiDCEnv) {
                    favDir = WebFavoriteUtils.getJSONFavoritePathForMultiDC();
                    saveFavObj.setFavoritePath(favDir);
                }

                success = saveFavObj.saveOrUpdateFavoriteJSON();

                // Audited at level 4 as FAV_ADD, whether the file was new or overwritten.
                if (success) {
                    CavAuditLogger.log(4, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                    ActivityName.FAV_ADD.getActivityName(), "Favorite '" + favName + "' is added successfully");
                    // The tree is rebuilt from the shared client map for this run. Privileges are
                    // applied again only when the keyword is on, which matches the filtering rule
                    // of getFavoriteTreeJson.
                    GraphNames graphNamesObj = DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key)).getGraphNamesObj();

                    //Convert webTreeDataStructure to JSON
                    FavoriteTreeJson favoriteTreeObj;
                    HashMap accPrivForFavorites = null;
                    if (checkAccessPrivileges) {
                        accPrivForFavorites = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
                    }

                    favoriteTreeObj = new FavoriteTreeJson(testRun, product, graphNamesObj, accPrivForFavorites, userName);

                    favoriteTreeObj.setMultiDCEnv(isMultiDCEnv);
                    // getFavoriteTreeJsonData is used here, whereas the tree endpoint calls
                    // getFavoriteTreeJson.
                    resultJson = favoriteTreeObj.getFavoriteTreeJsonData();
                }
            } else {
                Log.errorLog(className, "saveFavoriteJsonData", "", "", "savingFavoriteJsonDTO is null for client_connection_key = " + client_connection_key + ", for FavName = " + favName + ", favRelPath = " + favRelPath);
                jsonoObj.addProperty("errorCode", "204");
                return jsonoObj.toString();
            }
        } catch (Exception e) {
            // Any exception, including a failed number parse or a null favName, is answered with
            // 204.
            Log.stackTraceLog(className, "saveFavoriteJsonData", "", "", "Exception = ", e);
            JsonObject jsonoObj = new JsonObject();
            jsonoObj.addProperty("errorCode", "204");
            return jsonoObj.toString();
        }
        return resultJson;
    }

    /**
     * Saves a favorite sent in the request body under the multi-DC root and answers with the
     * refreshed tree JSON on success. It answers errorCode 204 for an outside path, a null DTO or
     * an exception, and an empty string when the write fails. No ACL is consulted, and the tree is
     * built without privileges.
     */
    @POST
    @Path("saveFavDataMultiDc")
    @Produces("application/json")
    public String saveFavDataMultiDc(String favJsonData) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "saveFavDataMultiDc", "", "", " Method Called.");
        }
        // The body goes through a URL round trip that turns escaped \n into real newlines. Then
        // every remaining backslash is removed and the first and last characters are dropped. For
        // example the body "{\"a\":1}", with its outer quotes, becomes {"a":1}.
        String urlDecodededFavJsonData = getURLEncoderDecoderFoeNewLine_UTF8(favJsonData).replace("\\", "");
        urlDecodededFavJsonData = urlDecodededFavJsonData.substring(1, (urlDecodededFavJsonData.length() - 1));
        JsonObject jsonObj = (JsonObject) new JsonParser().parse(urlDecodededFavJsonData);
        // The favorite must be the FavoriteJsonDTO member of the parsed object, and other members
        // are ignored.
        JsonObject FavJsonobj = jsonObj.get("FavoriteJsonDTO").getAsJsonObject();

        Object obj = null;
        String resultJson = "";

        try {
            boolean success = false;
            // Fixed to true, so the path check and the write both use the multi-DC root.
            boolean isMultiDCEnv = true;
            String productKey = this.context.getQueryParameters().getFirst("productKey");
            String updateFav = this.context.getQueryParameters().getFirst("isUpdateFav");
            boolean checkIsUpdate = false;
            // isUpdateFav chooses only the audit activity, FAV_UPDATE or FAV_ADD. The write itself
            // is the same either way.
            if (updateFav != null && !updateFav.equals("undefined")) {
                checkIsUpdate = Boolean.parseBoolean(updateFav);
            }
            JsonObject jsonoObj = new JsonObject();
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");
            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            int testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));
            String userName = this.context.getQueryParameters().getFirst("userName");
            String favName = this.context.getQueryParameters().getFirst("favName");
            String favDesc = this.context.getQueryParameters().getFirst("favDesc");
            String favRelPath = this.context.getQueryParameters().getFirst("favRelPath");
            boolean isCompareEnable = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isCompareEnable"));

            if (favRelPath != null && !favRelPath.equals("undefined")) {
                favRelPath = this.context.getQueryParameters().getFirst("favRelPath");
            } else {
                favRelPath = "";
            }

            // Joined the same way as in saveFavoriteJsonData. For example favRelPath "team" and
            // favName "cpu" give "team/cpu".
            String favNameWithRelPath = favRelPath + "/" + favName.trim();
            String layoutId = this.context.getQueryParameters().getFirst("layoutId");
            int testLayoutId = -1;
            if (layoutId != null && !layoutId.equals("undefined") && !layoutId.equals("")) {
                testLayoutId = Integer.parseInt(layoutId);
            }

            String product = this.context.getQueryParameters().getFirst("product");

            if (!isInsideFavoriteDir(favNameWithRelPath, isMultiDCEnv)) {
                Log.errorLog(className, "saveFavDataMultiDc", "", "", "favorite path is outside the favorite directory. favNameWithRelPath = " + favNameWithRelPath);
                jsonoObj.addProperty("errorCode", "204");
                return jsonoObj.toString();
            }

            Gson gson = new Gson();

            // Gson maps members onto FavoriteJsonDTO by field name. A JSON null member gives a
            // null DTO and therefore errorCode 204.
            FavoriteJsonDTO savingFavoriteJsonDTO = gson.fromJson(FavJsonobj, FavoriteJsonDTO.class);

            if (savingFavoriteJsonDTO == null) {
                Log.errorLog(className, "saveFavDataMultiDc", "", "", "savingFavoriteJsonDTO is null for client_connection_key = " + client_connection_key + ", for FavName = " + favName + ", favRelPath = " + favRelPath);
                jsonoObj.addProperty("errorCode", "204");
                return jsonoObj.toString();
            }

            if (debugLevel > 0) {
                Log.debugLogAlways(className, "saveFavDataMultiDc", "", "", "testRun = " + testRun + ", client_connection_key = " + client_connection_key + ", userName = " + userName + ", favName = " + favName
                        + ", favDesc = " + favDesc + ", favRelPath = " + favRelPath);
            }
            // Unlike saveFavoriteJsonData, visibility, read-write flag and updater stay as sent in
            // the JSON rather than coming from request parameters.
            savingFavoriteJsonDTO.setFavName(favName);
            savingFavoriteJsonDTO.setFavDesc(favDesc);
            savingFavoriteJsonDTO.setFavRelPath(favRelPath);
            savingFavoriteJsonDTO.setLayoutId(testLayoutId);

            if (savingFavoriteJsonDTO.getGraphTime().trim().startsWith("WholeScenario")) {
                savingFavoriteJsonDTO.setPreset("Whole Scenario");
                savingFavoriteJsonDTO.setGraphTimeLabel("Whole Scenario");
            }

            if (!isCompareEnable) {
                savingFavoriteJsonDTO.setCompareJsonDTO(null);
            }
            SaveJsonFavorite saveFavObj = new SaveJsonFavorite(favNameWithRelPath, savingFavoriteJsonDTO, favName, favDesc, (byte) 0, isCompareEnable);

            // Here the multi-DC flag is handed to SaveJsonFavorite, while saveFavoriteJsonData
            // sets an explicit directory instead.
            if (isMultiDCEnv) {
                saveFavObj.setMultiDCEnv(isMultiDCEnv);
            }
            success = saveFavObj.saveOrUpdateFavoriteJSON();

            if (success) {
                if (checkIsUpdate) {
                    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                    ActivityName.FAV_UPDATE.getActivityName(), "Favorite '" + favName + "' is updated successfully");
                } else {
                    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                    ActivityName.FAV_ADD.getActivityName(), "Favorite '" + favName + "' is added successfully");
                }

                // Graph names come from the client's tree structure for this run, and the tree is
                // always built with a null privilege map.
                GraphNames graphNamesObj = DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key)).getGraphNamesObj();

                //Convert webTreeDataStructure to JSON
                FavoriteTreeJson favoriteTreeObj;

                favoriteTreeObj = new FavoriteTreeJson(testRun, product, graphNamesObj, null, userName);

                favoriteTreeObj.setMultiDCEnv(isMultiDCEnv);
                resultJson = favoriteTreeObj.getFavoriteTreeJsonData();
            }
        } catch (Exception e) {
            // Exceptions inside the try, such as an empty favName or a bad testRun, end as 204.
            Log.stackTraceLog(className, "saveFavDataMultiDc", "", "", "Exception = ", e);
            JsonObject jsonoObj = new JsonObject();
            jsonoObj.addProperty("errorCode", "204");
            return jsonoObj.toString();
        }
        return resultJson;
    }

    /**
     * Marks the current favorite as private or public.
     *
     * @return
     */
    @GET
    @Path("updateFavoriteAccessibility")
    @Produces("application/json")
    public String updateFavoriteAccessibility() {
        // Saves the client's current favorite again with the new isPublic value, using mode 4. It
        // answers with a "sucess" message or errorCode 225, 106 or 211, and an exception gives an
        // empty string.
        String responseJsonObj = "";
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "updateFavoriteAccessibility", "", "", " Method Called.");
            }

            JsonObject jsonoObj = new JsonObject();
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");

            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);

            // A missing isPublic parses as false, so the favorite is made private.
            boolean isPublic = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isPublic"));
            String userName = this.context.getQueryParameters().getFirst("userName");

            FavoriteJsonDTO updatingJsonDTO = null;
            if (dashboardClient != null) {
                updatingJsonDTO = dashboardClient.getFavoriteJsonDTO();
                // Refused only when the favorite is not read-write, has a recorded updater and
                // that updater is someone else. A favorite with no updateBy can be changed by
                // anyone.
                if (!updatingJsonDTO.isReadWrite() && updatingJsonDTO.getUpdateBy() != null && !updatingJsonDTO.getUpdateBy().equals(userName)) {
                    Log.errorLog(className, "updateFavoriteAccessibility", "", "", "NO Write access, so Cannot update favorite accessibility for client_connection_key = " + client_connection_key);
                    jsonoObj.addProperty("errorCode", "225");
                    return jsonoObj.toString();
                }
                updatingJsonDTO.setIsPublic(isPublic);
            } else {
                Log.errorLog(className, "updateFavoriteAccessibility", "", "", "webDashboardClient is null for client_connection_key = " + client_connection_key);
                jsonoObj.addProperty("errorCode", "106");
                responseJsonObj = jsonoObj.toString();
                return responseJsonObj;
            }
            String favName = updatingJsonDTO.getFavName();
            String favDir = "";
            String favRelPath = "";
            favRelPath = updatingJsonDTO.getFavRelPath();
            // The file path is rebuilt from the favorite's stored rel path and name. For example
            // rel path "/team" and name "cpu" give "/team/cpu". No request path is involved, so
            // isInsideFavoriteDir is not called.
            String favNameWithRelPath = favRelPath + "/" + favName.trim();
            String favDesc = updatingJsonDTO.getFavDesc();
            // isCompareEnable only goes to SaveJsonFavorite. The compare DTO is not cleared here
            // as it is in the save and update endpoints.
            boolean isCompareEnable = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isCompareEnable"));
            SaveJsonFavorite saveFavoriteObj = new SaveJsonFavorite(favNameWithRelPath, updatingJsonDTO, favName, favDesc, (byte) 4, isCompareEnable);

            boolean success = saveFavoriteObj.saveOrUpdateFavoriteJSON();

            // The message text depends only on the requested flag, and success is decided by
            // saveOrUpdateFavoriteJSON.
            if (success) {
                if (isPublic) {
                    jsonoObj.addProperty("sucess", "The current favorite is marked as public . Now, it will be accessible to other users.");
                } else {
                    jsonoObj.addProperty("sucess", "The current favorite  is marked as private . Now, it will not be accessible to any other users .");
                }
                responseJsonObj = jsonoObj.toString();
            } else {
                jsonoObj.addProperty("errorCode", "211");
                responseJsonObj = jsonoObj.toString();
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "updateFavoriteAccessibility", "", "", "Exception = ", e);
        }
        return responseJsonObj;
    }

    /**
     * Overwrites the favorite the client has open with its current state. It returns errorCode "0"
     * on success, and 106, 211, 212, 222 with Tier, or 225 otherwise. Unlike saving, the ACL is
     * always consulted, whatever the configuration keyword says, and the name and path come from
     * the favorite rather than the request.
     */
    @GET
    @Path("updateFavData")
    @Produces("application/json")
    public String updateFavoriteJsonData() {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "updateFavoriteJsonData", "", "", " Method Called.");
        }
        String favName = null;
        try {
            boolean success = false;
            boolean isMultiDCEnv = false;
            String isMultiDC = this.context.getQueryParameters().getFirst("isMultiDc");
            if (isMultiDC != null) {
                isMultiDCEnv = new Boolean(this.context.getQueryParameters().getFirst("isMultiDc"));
            }
            JsonObject jsonoObj = new JsonObject();
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");
            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            int testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));
            String userName = this.context.getQueryParameters().getFirst("userName");
            String favRelPath = "";
            boolean isCompareEnable = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isCompareEnable"));
            // An empty, missing or "undefined" layoutId stores -1 as the favorite's layout id.
            String layoutId = this.context.getQueryParameters().getFirst("layoutId");
            String productKey = this.context.getQueryParameters().getFirst("productKey");
            int testLayoutId = -1;
            if (layoutId != null && !layoutId.equals("undefined") && !layoutId.equals("")) {
                testLayoutId = Integer.parseInt(layoutId);
            }

            FavoriteJsonDTO updatingFavJsonDTO = null;
            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);
            if (dashboardClient != null) {
                // The client's favorite goes through DeepCopy.copy before any change, and every
                // setter below works on that result.
                updatingFavJsonDTO = (FavoriteJsonDTO) DeepCopy.copy(dashboardClient.getFavoriteJsonDTO(), "Favorite");
            } else {
                Log.errorLog(className, "updateFavoriteJsonData", "", "", "webDashboardClient is null for client_connection_key = " + client_connection_key);
                jsonoObj.addProperty("errorCode", "106");
                return jsonoObj.toString();
            }

            // A null result is reported as 211, the same code as a failed write.
            if (updatingFavJsonDTO == null) {
                Log.errorLog(className, "updateFavoriteJsonData", "", "", "updatingFavJsonDTO is null for client_connection_key = " + client_connection_key + ", for FavName = " + favName
                        + ", favRelPath = " + favRelPath);
                jsonoObj.addProperty("errorCode", "211");
                return jsonoObj.toString();
            }
            AccessControlList acl = DashboardServerStartup.accessControlList;

            // No ACL loaded means every tier is refused, reported as Tier "All".
            if (acl == null) {
                Log.errorLog(className, "updateFavoriteJsonData", "", "", "getting acl object null for" + client_connection_key + ", for FavName = " + favName + ", favRelPath = " + favRelPath);
                jsonoObj.addProperty("errorCode", "222");
                jsonoObj.addProperty("Tier", "All");
                return jsonoObj.toString();
            }

            // Uses the privileges and graph names for this run to decide whether the favorite's
            // tiers may be written.
            HashMap accPrivForFavorites = acl.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
            FilterFavorites filteringFavObj = new FilterFavorites(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, dashboardClient).getGraphNamesObj(), accPrivForFavorites, updatingFavJsonDTO);
            ArrayList<String> tierInfo = new ArrayList<>();
            // Same rule as in saving: a false result only refuses when at least one tier is
            // reported, and the first tier is returned.
            if (!filteringFavObj.isFavoriteEligibleToAddOrUpdate(tierInfo) && tierInfo.size() > 0) {
                Log.errorLog(className, "updateFavoriteJsonData", "", "", "Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + favName
                        + ", favRelPath = " + favRelPath);
                jsonoObj.addProperty("errorCode", "222");
                jsonoObj.addProperty("Tier", tierInfo.get(0));
                return jsonoObj.toString();
            }

            // Editing is allowed when the favorite is read-write or the caller is its recorded
            // updater. The owner comparison is exact, letter case included.
            boolean isOwnerOfFav = updatingFavJsonDTO.getUpdateBy().equals(userName);
            if (updatingFavJsonDTO.isReadWrite() || isOwnerOfFav) {
                favName = updatingFavJsonDTO.getFavName();
                String favDesc = updatingFavJsonDTO.getFavDesc();
                favRelPath = updatingFavJsonDTO.getFavRelPath();
                String favNameWithRelPath = favRelPath + "/" + favName.trim();
                // The layout id from the request replaces the stored one before the rel path is
                // used.
                updatingFavJsonDTO.setLayoutId(testLayoutId);
                if (updatingFavJsonDTO.getGraphTime().trim().startsWith("WholeScenario")) {
                    updatingFavJsonDTO.setPreset("Whole Scenario");
                    updatingFavJsonDTO.setGraphTimeLabel("Whole Scenario");
                }
                if (debugLevel > 0) {
                    Log.debugLogAlways(className, "updateFavoriteJsonData", "", "", "testRun = " + testRun + ", client_connection_key = " + client_connection_key + ", userName = " + userName + ", favName = " + favName + ", favDesc = " + favDesc + ", favRelPath = " + favRelPath);
                }
                // The joined path is compared exactly with the five built-in system favorites,
                // which are rejected with 212. For example rel path "system" and name "_default"
                // give "system/_default".
                if (favNameWithRelPath.equals("system/_default") || favNameWithRelPath.equals("system/netvision") || favNameWithRelPath.equals("system/netstorm")
                        || favNameWithRelPath.equals("system/_WebAnalytics") || favNameWithRelPath.equals("system/NCDefault")) {
                    jsonoObj.addProperty("errorCode", "212");
                    return jsonoObj.toString();
                }
                // As in saving, compare settings survive only when isCompareEnable is true.
                if (!isCompareEnable) {
                    updatingFavJsonDTO.setCompareJsonDTO(null);
                }
                // Mode byte 4 marks an overwrite of an existing favorite, as in
                // updateFavoriteAccessibility.
                SaveJsonFavorite saveFavoriteObj = new SaveJsonFavorite(favNameWithRelPath, updatingFavJsonDTO, favName, favDesc, (byte) 4, isCompareEnable);

                if (isMultiDCEnv) {
                    saveFavoriteObj.setMultiDCEnv(isMultiDCEnv);
                }
                success = saveFavoriteObj.saveOrUpdateFavoriteJSON();

                // Success is audited at level 4 as FAV_UPDATE, and the client receives errorCode
                // "0" instead of a tree.
                if (success) {
                    CavAuditLogger.log(4, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                            ActivityName.FAV_UPDATE.getActivityName(), "Favorite '"+ favName +"' is updated successfully");
                    jsonoObj.addProperty("errorCode", "0");
                    return jsonoObj.toString();
                }
                jsonoObj.addProperty("errorCode", "211");
                return jsonoObj.toString();
            } else {
                // Reached when the favorite is read-only and the caller is not its recorded
                // updater.
                Log.errorLog(className, "updateFavoriteJsonData", "", "", "NO Write access, so Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + favName + ", favRelPath = " + favRelPath);
                jsonoObj.addProperty("errorCode", "225");
                return jsonoObj.toString();
            }

        } catch (Exception e) {
            // Any exception, including a null updater in the owner check, ends as 211.
            Log.stackTraceLog(className, "updateFavoriteJsonData", "", "", "Exception = ", e);
            JsonObject jsonoObj = new JsonObject();
            jsonoObj.addProperty("errorCode", "211");
            return jsonoObj.toString();
        }
    }
    
    /**
     * Tells the client whether a favorite name is free. The codes are 208 when no file exists, 207
     * when a file exists and is public or the caller's own, and 224 when it is another user's
     * private favorite. 214 covers a path outside the root, a missing folder, or a "." or ".."
     * segment. After an exception the object is sent with whatever code was set so far, possibly
     * none.
     */
    @GET
    @Path("chkFavAval")
    @Produces("application/json")
    public String chkFavoriteIsAlReadyAvail() {
        // Built once and returned at the end, so later addProperty calls on errorCode replace
        // earlier ones.
        JsonObject jsonobj = new JsonObject();

        try {
            boolean isMultiDCEnv = false;
            String isMultiDC = this.context.getQueryParameters().getFirst("isMultiDc");
            if (isMultiDC != null) {
                isMultiDCEnv = new Boolean(this.context.getQueryParameters().getFirst("isMultiDc"));
            }
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");
            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            int testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));
            String userName = this.context.getQueryParameters().getFirst("userName");
            String favName = this.context.getQueryParameters().getFirst("favName");
            String favDesc = this.context.getQueryParameters().getFirst("favDesc");
            String favRelPath = this.context.getQueryParameters().getFirst("favRelPath");
            String favNameWithRelPath = "";

            if (favRelPath != null && !favRelPath.equals("undefined")) {
                favRelPath = this.context.getQueryParameters().getFirst("favRelPath");
            } else {
                favRelPath = "";
            }

            // Uses the same relPath/name join as the save endpoints, so the check matches the path
            // that would be saved.
            if (!isInsideFavoriteDir(favRelPath + "/" + favName.trim(), isMultiDCEnv)) {
                jsonobj.addProperty("errorCode", "214");
                return jsonobj.toString();
            }

            // Builds the absolute .json path that is looked up. For example root R, rel path
            // "team" and name " cpu " give R/team/cpu.json in single-DC mode. In multi-DC mode the
            // root is joined to favRelPath without inserting a slash.
            if (!favRelPath.equals("")) {
                favNameWithRelPath = WebFavoriteUtils.getJSONFavoritePath() + "/" + favRelPath + "/" + favName.trim() + ".json";

                if (isMultiDCEnv) {
                    favNameWithRelPath = WebFavoriteUtils.getJSONFavoritePathForMultiDC() + favRelPath + "/" + favName.trim() + ".json";
                }
            } else {
                favNameWithRelPath = WebFavoriteUtils.getJSONFavoritePath() + "/" + favName.trim() + ".json";
                if (isMultiDCEnv) {
                    favNameWithRelPath = WebFavoriteUtils.getJSONFavoritePathForMultiDC() + "/" + favName.trim() + ".json";
                }
            }

            if (debugLevel > 0) {
                Log.debugLogAlways(className, "chkFavoriteIsAlReadyAvail", "", "", "testRun = " + testRun + ", client_connection_key = " + client_connection_key + ", userName = " + userName + ", favName = " + favName
                        + ", favDesc = " + favDesc + ", favRelPath = " + favRelPath + ", favNameWithRelPath = " + favNameWithRelPath);
            }
            // The file is read only when it exists, to learn whether it is private and who updated
            // it.
            if (WebFavoriteUtils.isFavoriteAlreadyPresent(debugLevel, favNameWithRelPath, isMultiDCEnv)) {
                FavoriteJsonDTO jsonFavObj = WebFavoriteUtils.readFavoriteJson(favNameWithRelPath, favRelPath, debugLevel);
                if (jsonFavObj != null && !jsonFavObj.getIsPublic()) {
                    // Ownership here ignores letter case and surrounding spaces, unlike the exact
                    // comparison used when updating or editing.
                    String readFavUpdateBy = jsonFavObj.getUpdateBy().toLowerCase().trim();
                    if (!readFavUpdateBy.equals(userName.toLowerCase().trim())) {
                        jsonobj.addProperty("errorCode", "224");
                    } else {
                        jsonobj.addProperty("errorCode", "207");
                    }
                } else {
                    jsonobj.addProperty("errorCode", "207");
                }
            } else {
                jsonobj.addProperty("errorCode", "208");
            }

            // These checks run after the existence test and overwrite its code, because
            // addProperty on an existing member replaces it. A missing folder therefore turns 207
            // or 208 into 214.
            if (favRelPath != null && !favRelPath.equals("")) {
                // The folder is joined to the root with no slash inserted, so the result depends
                // on favRelPath carrying its own leading separator.
                File relPATH = new File(WebFavoriteUtils.getJSONFavoritePath() + favRelPath);

                if (isMultiDCEnv) {
                    relPATH = new File(WebFavoriteUtils.getJSONFavoritePathForMultiDC() + favRelPath);
                }

                if (!relPATH.exists()) {
                    jsonobj.addProperty("errorCode", "214");
                } else {
                    // "." and ".." segments in favRelPath are reported as an error
                    if (favRelPath.contains(".")) {
                        // The contains(".") test only skips the split for paths with no dot at
                        // all. A name like "v1.2" is split but passes, since only whole "." or
                        // ".." segments count.
                        String[] string = rptUtilsBean.split(favRelPath, "/");
                        if (string != null && string.length != 0) {
                            for (int i = 0; i < string.length; i++) {
                                if (string[i].equals(".") || string[i].equals("..")) {
                                    jsonobj.addProperty("errorCode", "214");
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "chkFavoriteIsAlReadyAvail", "", "", "Exception = ", e);
        }
        return jsonobj.toString();
    }

    /**
     * Returns the favorite management list for the user, product and run. It is filtered by
     * privileges only when an ACL exists and the isToCheckAclPrevilagesForFav keyword is true. A
     * null or empty list, or any exception, becomes a single map holding errorCode 213.
     */
    @GET
    @Compress
    @Path("favManagementData")
    @Produces("application/json")

    public ArrayList<LinkedHashMap<String, Object>> getFavoriteAvailableDirectoryList() {
        Object obj = null;
        ArrayList<LinkedHashMap<String, Object>> favManagementDataList;

        try {
            boolean isMultiDCEnv = false;
            String isMultiDC = this.context.getQueryParameters().getFirst("isMultiDc");
            if (isMultiDC != null) {
                isMultiDCEnv = new Boolean(this.context.getQueryParameters().getFirst("isMultiDc"));
            }
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");
            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            int testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));
            String userName = this.context.getQueryParameters().getFirst("userName");
            String productName = this.context.getQueryParameters().getFirst("productName");
            FavoriteFilesAndDirManager favoriteFilesAndDirManagerObj;
            boolean privilegeForFavManager;
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "getFavoriteAvailableDirectoryList", "", "", "testRun = " + testRun + ", client_Connection_Key = " + client_connection_key + ", userName = " + userName + ", productName = " + productName);
            }

            HashMap accPrivForFavorites;

            AccessControlList acl = DashboardServerStartup.accessControlList;
            privilegeForFavManager = Boolean.parseBoolean(DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("isToCheckAclPrevilagesForFav", "false"));

            // Same rule as the tree: with no ACL, the keyword off, or no privilege entry for the
            // user, the manager is unfiltered.
            if (acl == null || !privilegeForFavManager) {
                favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);
            } else {

                AccessPrivileges privileges = acl.getAccessPrivilegesForUser(userName);
                if (privileges == null) {
                    Log.errorLog(className, "getFavoriteAvailableDirectoryList", "", "", "Getting privilages null for " + userName);
                    favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);
                } else {
                    accPrivForFavorites = privileges.getPrivileges("WebDashboard", "Favorites");
                    favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);

                    favoriteFilesAndDirManagerObj.setPrivilages(accPrivForFavorites);
                }
            }

            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key);
            // Graph names for this run and the multi-DC flag are set on the manager before
            // createFavoriteManageMentDataList is called.
            favoriteFilesAndDirManagerObj.setGraphNames(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, dashboardClient).getGraphNamesObj());
            favoriteFilesAndDirManagerObj.setMultiDCEnv(isMultiDCEnv);
            favManagementDataList = favoriteFilesAndDirManagerObj.createFavoriteManageMentDataList(testRun, userName, productName);

            // An empty list is reported as error 213 instead of being sent empty.
            if (favManagementDataList == null || favManagementDataList.size() == 0) {
                favManagementDataList = new ArrayList<LinkedHashMap<String, Object>>();
                LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                dataMap.put("errorCode", 213);
                favManagementDataList.add(dataMap);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getFavoriteAvailableDirectoryList", "", "", "Exception = ", e);
            favManagementDataList = new ArrayList<LinkedHashMap<String, Object>>();
            LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
            dataMap.put("errorCode", 213);
            favManagementDataList.add(dataMap);
            return favManagementDataList;
        }
        return favManagementDataList;
    }

    /**
     * Runs one management action selected by mode. Mode 1 copies and mode 2 edits the favorite at
     * favNameWithOldRelPath into favNameWithRelPath. Mode 3 deletes through deleteFav, mode 5
     * through deleteFavDir, and mode 8 uses both for a comma-separated list. Success returns the
     * refreshed management list. Errors are 222 with Tier when privileges refuse, 225 without
     * write access, 215 for a failed copy and 216 for a failed edit. An outside path, an unknown
     * mode or any exception gives 221.
     */
    @GET
    @Compress
    @Path("favManagementOperation")
    @Produces("application/json")
    public ArrayList<LinkedHashMap<String, Object>> performFavoriteManagementOpeations() {

        ArrayList<LinkedHashMap<String, Object>> result = null;
        try {
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");
            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            int testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));
            String userName = this.context.getQueryParameters().getFirst("userName");
            String productName = this.context.getQueryParameters().getFirst("productName");
            String favNameWithRelPath = this.context.getQueryParameters().getFirst("favNameWithRelPath");
            String favNameWithOldRelPath = this.context.getQueryParameters().getFirst("favNameWithOldRelPath");
            String favDesc = this.context.getQueryParameters().getFirst("favDesc");
            String productKey = this.context.getQueryParameters().getFirst("productKey");
            String isMultiDC = this.context.getQueryParameters().getFirst("isMultiDc");
            boolean isMultiDCEnv = false;
            if (isMultiDC != null) {
                isMultiDCEnv = new Boolean(this.context.getQueryParameters().getFirst("isMultiDc"));
            }
            String selectedFav = null;
            // The browser's "undefined" is turned into null, which isInsideFavoriteDir then
            // accepts as inside.
            if (favNameWithRelPath != null && !favNameWithRelPath.equals("undefined")) {
                selectedFav = favNameWithRelPath;
            }

            String selectedOldFav = null;
            if (favNameWithOldRelPath != null && !favNameWithOldRelPath.equals("undefined")) {
                selectedOldFav = favNameWithOldRelPath;
            }

            String mode = this.context.getQueryParameters().getFirst("mode");
            String newFavName = this.context.getQueryParameters().getFirst("newFavName");
            String oldFavName = this.context.getQueryParameters().getFirst("oldFavName");

            // defaults, overridden by the values sent while editing
            boolean isPublic = false;
            // Unlike saveFavoriteJsonData, visibility and read-write default to false here when
            // they are absent or "undefined".
            boolean isReadWrite = false;
            String isPublicReq = this.context.getQueryParameters().getFirst("isPublic");
            if (isPublicReq != null && !isPublicReq.equals("undefined")) {
                isPublic = Boolean.parseBoolean(isPublicReq);
            }
            String isReadWriteReq = this.context.getQueryParameters().getFirst("isReadWrite");
            if (isReadWriteReq != null && !isReadWriteReq.equals("undefined")) {
                isReadWrite = Boolean.parseBoolean(isReadWriteReq);
            }

            if (debugLevel > 0) {
                Log.debugLogAlways(className, "performFavoriteManagementOperations", "", "", "testRun = " + testRun + ", client_Connection_Key = " + client_connection_key
                        + ", userName = " + userName + ", selfavNameWithRelPath =" + selectedFav + ", selfavNameWithOldRelPath = " + selectedOldFav
                        + ", productName = " + productName + ", newFavName = " + newFavName + ", oldFavName = " + oldFavName + ", modeType = "
                        + mode + " , productKey =  " + productKey + ", isPublic = " + isPublic + ", isReadWrite = " + isReadWrite);
            }
            if (mode == null || mode.isEmpty() || mode.equals("undefined")) {
                Log.errorLog(className, "performFavoriteManagementOperations", "", "", "mode is coming either null, empty or undefined");
            }
            // The mode is narrowed to a byte, so for example "3" becomes 3. A missing or
            // non-numeric mode throws here and ends as 221, after the error line above has been
            // logged.
            byte favMode = (byte) Integer.parseInt(mode);
            // favDir keeps a trailing slash. For example selectedOldFav "team/cpu" is read from
            // R/team/cpu.json.
            String favDir = WebFavoriteUtils.getJSONFavoritePath() + "/";
            FilterFavorites filterFavorites = null;
            if (isMultiDCEnv) {
                favDir = WebFavoriteUtils.getJSONFavoritePathForMultiDC() + "/";
            }
            FavoriteFilesAndDirManager favoriteFilesAndDirManagerObj;
            FavoriteDataUtils favDataUtils = null;
            HashMap accPrivForFavorites;

            // The old path and each comma-separated entry of selectedFav, with one trailing "$"
            // dropped, must all be inside the root. For example "a/x,b$" checks "a/x" and "b".
            // Null paths count as inside.
            boolean isInsideFavDir = isInsideFavoriteDir(selectedOldFav, isMultiDCEnv);
            if (selectedFav != null) {
                for (String favPath : selectedFav.split(",")) {
                    if (favPath.endsWith("$")) {
                        favPath = favPath.substring(0, favPath.length() - 1);
                    }
                    isInsideFavDir = isInsideFavDir && isInsideFavoriteDir(favPath, isMultiDCEnv);
                }
            }
            if (!isInsideFavDir) {
                Log.errorLog(className, "performFavoriteManagementOperations", "", "", "favorite path is outside the favorite directory. selfavNameWithRelPath = " + selectedFav + ", selfavNameWithOldRelPath = " + selectedOldFav);
                result = new ArrayList<LinkedHashMap<String, Object>>();
                LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                dataMap.put("errorCode", 221);
                result.add(dataMap);
                return result;
            }

            // Unlike the list endpoint, the manager here is filtered whenever an ACL exists,
            // without reading the configuration keyword.
            AccessControlList acl = DashboardServerStartup.accessControlList;
            if (acl != null) {

                AccessPrivileges privileges = acl.getAccessPrivilegesForUser(userName);
                if (privileges == null) {
                    Log.errorLog(className, "performFavoriteManagementOperations", "", "", "Getting privilages null for " + userName);
                    favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);
                } else {

                    accPrivForFavorites = privileges.getPrivileges("WebDashboard", "Favorites");
                    favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);

                    favoriteFilesAndDirManagerObj.setPrivilages(accPrivForFavorites);
                }
            } else {
                favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);
            }

            // Graph names for this run are set on the manager, so the list returned after a copy
            // or edit matches the tree the user sees.
            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key);
            favoriteFilesAndDirManagerObj.setGraphNames(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, dashboardClient).getGraphNamesObj());
            favoriteFilesAndDirManagerObj.setMultiDCEnv(isMultiDCEnv);
            if (favMode == 1) {
                // The source favorite is read from disk first, so its tiers are what
                // FilterFavorites checks.
                FavoriteJsonDTO deepCopyFavDTO = WebFavoriteUtils.readFavoriteJson(favDir + selectedOldFav + ".json", selectedOldFav, debugLevel);
                try {
                    // Copying needs an ACL. Without one, every tier is refused and the response is
                    // Tier "All".
                    if (acl == null) {
                        Log.errorLog(className, "performFavoriteManagementOperations", "", "", "getting acl object null for" + client_connection_key + ", for FavName = " + selectedOldFav);
                        result = new ArrayList<LinkedHashMap<String, Object>>();
                        LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                        dataMap.put("errorCode", 222);
                        dataMap.put("Tier", "All");
                        result.add(dataMap);
                        return result;
                    }
                    accPrivForFavorites = acl.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
                    filterFavorites = new FilterFavorites(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, dashboardClient).getGraphNamesObj(), accPrivForFavorites, deepCopyFavDTO);
                    ArrayList<String> tierInfo = new ArrayList<>();
                    // As in the other endpoints, refusal needs a false result and at least one
                    // reported tier, and the first tier is returned.
                    if (!filterFavorites.isFavoriteEligibleToAddOrUpdate(tierInfo) && tierInfo.size() > 0) {
                        Log.errorLog(className, "performFavoriteManagementOperations", "", "", "Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + deepCopyFavDTO.getFavName() + ", favRelPath = " + deepCopyFavDTO.getFavRelPath());
                        result = new ArrayList<LinkedHashMap<String, Object>>();
                        LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                        dataMap.put("errorCode", 222);
                        dataMap.put("Tier", tierInfo.get(0));
                        result.add(dataMap);
                        return result;
                    }
                } catch (Exception e) {
                    Log.stackTraceLog(className, "performFavoriteManagementOperations", "", "", "Exception = ", e);
                    // Rethrown after logging, so the outer catch turns it into errorCode 221.
                    throw e;
                }
                // The copy takes the new name and description, and its rel path is worked out from
                // where the target file will live.
                deepCopyFavDTO.setFavName(newFavName);
                deepCopyFavDTO.setFavDesc(favDesc);

                // f is used only to derive the target's path relative to favDir, and no file is
                // created here.
                File f = new File(favDir + selectedFav + ".json");
                String updatedFavRelPath = WebFavoriteUtils.getRelPathForFavorite(debugLevel, f.getAbsolutePath(), favDir);
                deepCopyFavDTO.setFavRelPath(updatedFavRelPath);

                // Both the old and the new path go to SaveJsonFavorite together with favMode 1,
                // and editORCopyFavorite performs the operation.
                SaveJsonFavorite saveFavoriteObj = new SaveJsonFavorite(selectedOldFav, selectedFav, deepCopyFavDTO, userName, favDesc, favMode);
                saveFavoriteObj.setMultiDCEnv(isMultiDCEnv);

                boolean success = saveFavoriteObj.editORCopyFavorite();
                // Success is audited at level 4 as FAV_COPY under the new name, and the list is
                // then rebuilt.
                if (success) {

                    CavAuditLogger.log(4, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                            ActivityName.FAV_COPY.getActivityName(), " Favorite '" + newFavName + "' is copied successfully");
                    result = favoriteFilesAndDirManagerObj.createFavoriteManageMentDataList(testRun, userName, productName);
                } else {
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 215);
                    result.add(dataMap);
                }
                return result;

            } else if (favMode == 2) {
                // Editing reads and checks the source favorite exactly as copying does before its
                // own owner check.
                FavoriteJsonDTO deepCopyFavDTO = WebFavoriteUtils.readFavoriteJson(favDir + selectedOldFav + ".json", selectedOldFav, debugLevel);
                try {
                    if (acl == null) {
                        Log.errorLog(className, "performFavoriteManagementOperations", "", "", "getting acl object null for" + client_connection_key + ", for FavName = " + selectedOldFav);
                        result = new ArrayList<LinkedHashMap<String, Object>>();
                        LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                        dataMap.put("errorCode", 222);
                        dataMap.put("Tier", "All");
                        result.add(dataMap);
                        return result;
                    }
                    accPrivForFavorites = acl.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
                    filterFavorites = new FilterFavorites(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, dashboardClient).getGraphNamesObj(), accPrivForFavorites, deepCopyFavDTO);
                    ArrayList<String> tierInfo = new ArrayList<>();
                    if (!filterFavorites.isFavoriteEligibleToAddOrUpdate(tierInfo) && tierInfo.size() > 0) {
                        Log.errorLog(className, "performFavoriteManagementOperations", "", "", "Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + deepCopyFavDTO.getFavName() + ", favRelPath = " + deepCopyFavDTO.getFavRelPath());
                        result = new ArrayList<LinkedHashMap<String, Object>>();
                        LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                        dataMap.put("errorCode", 222);
                        dataMap.put("Tier", tierInfo.get(0));
                        result.add(dataMap);
                        return result;
                    }
                } catch (Exception e) {
                    Log.stackTraceLog(className, "performFavoriteManagementOperations", "", "", "Exception = ", e);
                    throw e;
                }

                // only the owner may edit a favorite that is not read-write
                boolean isOwnerOfFav = deepCopyFavDTO.getUpdateBy().equals(userName);
                // A read-only favorite can be edited only by its recorded updater, compared
                // exactly.
                if (!deepCopyFavDTO.isReadWrite() && !isOwnerOfFav) {
                    Log.errorLog(className, "performFavoriteManagementOperations", "", "", "NO Write access, so Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + newFavName + ", oldFavName = " + oldFavName + ", newFavRelPath = " + favNameWithRelPath + ", favWithOldRelPath = " + favNameWithOldRelPath);
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 225);
                    result.add(dataMap);
                    return result;
                }
                // Edit also applies visibility and read-write from the request. Since both default
                // to false, an edit sent without them makes the favorite private and read-only.
                deepCopyFavDTO.setFavName(newFavName);
                deepCopyFavDTO.setFavDesc(favDesc);
                deepCopyFavDTO.setIsPublic(isPublic);
                deepCopyFavDTO.setReadWrite(isReadWrite);

                // As in copying, the rel path stored in the favorite follows the new target path.
                File f = new File(favDir + selectedFav + ".json");
                String updatedFavRelPath = WebFavoriteUtils.getRelPathForFavorite(debugLevel, f.getAbsolutePath(), favDir);

                deepCopyFavDTO.setFavRelPath(updatedFavRelPath);

                SaveJsonFavorite saveFavoriteObj = new SaveJsonFavorite(selectedOldFav, selectedFav, deepCopyFavDTO, userName, favDesc, favMode);
                saveFavoriteObj.setMultiDCEnv(isMultiDCEnv);

                // favMode 2 is passed through editORCopyFavorite, and a failure is answered with
                // 216 instead of 215.
                boolean success = saveFavoriteObj.editORCopyFavorite();
                if (success) {
                    CavAuditLogger.log(4, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                            ActivityName.FAV_EDIT.getActivityName(), " Favorite '" + newFavName + "' is edited successfully");
                    result = favoriteFilesAndDirManagerObj.createFavoriteManageMentDataList(testRun, userName, productName);
                } else {
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 216);
                    result.add(dataMap);
                }
                return result;
            } else if (favMode == 3) {
                favDataUtils = new FavoriteDataUtils();
                // Deletion is handed to FavoriteDataUtils with the ACL, user, manager and run, and
                // its result is returned unchanged.
                return favDataUtils.deleteFav(client_connection_key, favDir, selectedFav, debugLevel, acl, userName, favMode, isMultiDCEnv, productKey, favoriteFilesAndDirManagerObj, testRun, productName);
            } else if (favMode == 8) {
                favDataUtils = new FavoriteDataUtils();
                // Entries containing "$" lose their last character and go to deleteFav. The others
                // go to deleteFavDir only if that path exists under favDir. For example "a/x$,b"
                // calls deleteFav for "a/x" and, when R/b exists, deleteFavDir for "b". Only the
                // result of the last call is returned, and it stays null when no call is made.
                String[] favPaths = selectedFav.split(",");
                ArrayList<String> onlyFileFav = new ArrayList<>();
                ArrayList<String> fileAndDir = new ArrayList<>();
                for (int i = 0; i < favPaths.length; i++) {
                    if (!favPaths[i].contains("$")) {
                        onlyFileFav.add(favPaths[i]);
                    } else {
                        fileAndDir.add(favPaths[i]);
                    }
                }
                for (int i = 0; i < fileAndDir.size(); i++) {
                    String path = fileAndDir.get(i).substring(0, fileAndDir.get(i).length() - 1);
                    result = favDataUtils.deleteFav(client_connection_key, favDir, path, debugLevel, acl, userName, favMode, isMultiDCEnv, productKey, favoriteFilesAndDirManagerObj, testRun, productName);
                }
                for (int i = 0; i < onlyFileFav.size(); i++) {
                    File file = new File(favDir + onlyFileFav.get(i));
                    if (file.exists()) {
                        result = favDataUtils.deleteFavDir(client_connection_key, favDir, onlyFileFav.get(i), debugLevel, acl, userName, favMode, isMultiDCEnv, productKey, favoriteFilesAndDirManagerObj, testRun, productName);
                    }
                }
                return result;
            } else if (favMode == 5) {
                favDataUtils = new FavoriteDataUtils();
                // Mode 5 passes selectedFav whole to deleteFavDir, with no "$" handling.
                return favDataUtils.deleteFavDir(client_connection_key, favDir, selectedFav, debugLevel, acl, userName, favMode, isMultiDCEnv, productKey, favoriteFilesAndDirManagerObj, testRun, productName);
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "performFavoriteManagementOperations", "", "", "Exception = ", e);
        }

        // Reached after any exception or an unrecognised mode such as 4.
        result = new ArrayList<LinkedHashMap<String, Object>>();
        LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
        dataMap.put("errorCode", 221);
        result.add(dataMap);

        return result;
    }

    /**
     * Sets a favorite as the user's default (mode 6) or the project default (mode 7). It returns
     * the refreshed management list, or errorCode 219 or 220 when the update fails and 222 with
     * Tier when privileges refuse. An outside path, another mode or any exception gives 221.
     */
    @GET
    @Path("setUserOrProjDefault")
    @Produces("application/json")
    public ArrayList<LinkedHashMap<String, Object>> setUserOrProjectDefaultFavorite() {
        Object obj = null;
        ArrayList<LinkedHashMap<String, Object>> result;
        try {
            String client_connection_key = this.context.getQueryParameters().getFirst("client_connection_key");
            String reqTestRun = this.context.getQueryParameters().getFirst("testRun");
            int testRun = Integer.parseInt(getTestRun(reqTestRun, client_connection_key));
            String userName = this.context.getQueryParameters().getFirst("userName");
            String productName = this.context.getQueryParameters().getFirst("productName");
            String userFavWithRelPath = this.context.getQueryParameters().getFirst("userFavWithRelPath");
            String projFavWithRelPath = this.context.getQueryParameters().getFirst("projFavWithRelPath");
            String isMultiDC = this.context.getQueryParameters().getFirst("isMultiDc");
            String productKey = this.context.getQueryParameters().getFirst("productKey");
            boolean isMultiDCEnv = false;
            if (isMultiDC != null) {
                // Parses the parameter already read, unlike the other endpoints, which read
                // isMultiDc a second time.
                isMultiDCEnv = new Boolean(isMultiDC);
            }
            String selectedUserFav = null;
            if (userFavWithRelPath != null && !userFavWithRelPath.equals("undefined")) {
                selectedUserFav = userFavWithRelPath;
            }
            String selectedProjFav = null;
            if (projFavWithRelPath != null && !projFavWithRelPath.equals("undefined")) {
                selectedProjFav = projFavWithRelPath;
            }
            if (debugLevel > 0) {

                Log.debugLogAlways(className, "setUserOrProjectDefaultFavorite", "", "", "testRun = " + testRun + ", client_Connection_Key = " + client_connection_key
                        + ", userName = " + userName + ", usrfavNameWithRelPath =" + selectedUserFav + ", projfavNameWithRelPath = " + selectedProjFav
                        + ", productName = " + productName + " , productKey = " + productKey);
            }

            String mode = this.context.getQueryParameters().getFirst("mode");
            if (mode == null || mode.isEmpty() || mode.equals("undefined")) {
                Log.errorLog(className, "setUserOrProjectDefaultFavorite", "", "", "mode is coming either null, empty or undefined");
            }

            // Byte.parseByte accepts only -128 to 127. A missing or out-of-range mode throws and
            // ends as 221.
            byte favMode = Byte.parseByte(mode);
            String favDir = WebFavoriteUtils.getJSONFavoritePath() + "/";
            FilterFavorites filterFavorites = null;
            if (isMultiDCEnv) {
                favDir = WebFavoriteUtils.getJSONFavoritePathForMultiDC() + "/";
            }
            FavoriteFilesAndDirManager favoriteFilesAndDirManagerObj;
            FavoriteDataUtils favDataUtils = null;
            HashMap accPrivForFavorites;
            FavoriteJsonDTO deepCopyFavDTO = null;
            // Both optional paths are checked even though each mode uses only one. A null path
            // counts as inside.
            if (!isInsideFavoriteDir(selectedUserFav, isMultiDCEnv) || !isInsideFavoriteDir(selectedProjFav, isMultiDCEnv)) {
                Log.errorLog(className, "setUserOrProjectDefaultFavorite", "", "", "favorite path is outside the favorite directory. usrfavNameWithRelPath = " + selectedUserFav + ", projfavNameWithRelPath = " + selectedProjFav);
                result = new ArrayList<LinkedHashMap<String, Object>>();
                LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                dataMap.put("errorCode", 221);
                result.add(dataMap);
                return result;
            }
            AccessControlList acl = DashboardServerStartup.accessControlList;
            // As in the management endpoint, the manager is filtered whenever an ACL exists and
            // the user has a privilege entry.
            if (acl != null) {

                AccessPrivileges privileges = acl.getAccessPrivilegesForUser(userName);
                if (privileges == null) {
                    Log.errorLog(className, "setUserOrProjectDefaultFavorite", "", "", "Getting privilages null for " + userName);
                    favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);
                } else {

                    accPrivForFavorites = privileges.getPrivileges("WebDashboard", "Favorites");
                    favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);

                    favoriteFilesAndDirManagerObj.setPrivilages(accPrivForFavorites);
                }
            } else {
                favoriteFilesAndDirManagerObj = new FavoriteFilesAndDirManager(testRun, productName);
            }
            favoriteFilesAndDirManagerObj.setMultiDCEnv(isMultiDCEnv);
            WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key);

            if (favMode == 6) {
                // The user-default favorite is read from disk so its tiers can be checked before
                // the default is changed.
                FavoriteJsonDTO loadFavoriteJsonDTOForUser = WebFavoriteUtils.readFavoriteJson(favDir + selectedUserFav + ".json", selectedUserFav, debugLevel);
                // Setting a default needs an ACL. Without one, every tier is refused and the
                // response is Tier "All".
                if (acl == null) {
                    Log.errorLog(className, "setUserOrProjectDefaultFavorite", "", "", "getting acl object null for" + client_connection_key + ", for FavName = " + selectedUserFav);
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 222);
                    dataMap.put("Tier", "All");
                    result.add(dataMap);
                    return result;
                }
                accPrivForFavorites = acl.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
                filterFavorites = new FilterFavorites(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, dashboardClient).getGraphNamesObj(), accPrivForFavorites, loadFavoriteJsonDTOForUser);
                ArrayList<String> tierInfo = new ArrayList<>();
                // Same tier rule as elsewhere: a false result with at least one reported tier
                // refuses, and the first tier is returned.
                if (!filterFavorites.isFavoriteEligibleToAddOrUpdate(tierInfo) && tierInfo.size() > 0) {
                    Log.errorLog(className, "setUserOrProjectDefaultFavorite", "", "", "Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + loadFavoriteJsonDTOForUser.getFavName() + ", favRelPath = " + loadFavoriteJsonDTOForUser.getFavRelPath());
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 222);
                    dataMap.put("Tier", tierInfo.get(0));
                    result.add(dataMap);
                    return result;
                }
                //for User scope=false
                boolean scope = false;
                // The run's scenario name is split on "/", and its first two parts become the
                // default scenario and group. For example "S/G/x" gives S and G. A name with fewer
                // than two parts throws and ends as 221.
                String scenAndPath = Scenario.getScenarioName(testRun);
                String[] scen = scenAndPath.split("/");
                String defaultScenario = scen[0];
                String defaultScenarioGrp = scen[1];
                LoginFavorite loginFavObj = new LoginFavorite(userName, productName, defaultScenario, defaultScenarioGrp);
                loginFavObj.setMultiDCEnv(isMultiDCEnv);
                // Mode 6 passes userFavWithRelPath as received, while mode 7 passes the filtered
                // selectedProjFav.
                boolean setUserDefUpdated = loginFavObj.updateUserProps(userName, userFavWithRelPath, scope);
                if (setUserDefUpdated) {
                    String message = selectedUserFav;
                    // The leading slash is dropped only for the audit text. For example
                    // "/team/cpu" is logged as "team/cpu".
                    if (message.startsWith("/")) {
                        message = message.substring(1);
                    }
                    CavAuditLogger.log(4, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                    ActivityName.FAV_SET_USER_DEFAULT.getActivityName(), " Favorite '" + message + "' is set as user default successfully");
                    result = favoriteFilesAndDirManagerObj.createFavoriteManageMentDataList(testRun, userName, productName);
                } else {
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 219);
                    result.add(dataMap);
                }
                return result;

            } else if (favMode == 7) {

                // The project favorite goes through the same read, ACL and tier checks as the user
                // favorite above.
                FavoriteJsonDTO loadFavoriteJsonDTOForProj = WebFavoriteUtils.readFavoriteJson(favDir + selectedProjFav + ".json", selectedProjFav, debugLevel);
                if (acl == null) {
                    Log.errorLog(className, "setUserOrProjectDefaultFavorite", "", "", "getting acl object null for" + client_connection_key + ", for FavName = " + selectedProjFav);
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 222);
                    dataMap.put("Tier", "All");
                    result.add(dataMap);
                    return result;
                }
                accPrivForFavorites = acl.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
                filterFavorites = new FilterFavorites(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, dashboardClient).getGraphNamesObj(), accPrivForFavorites, loadFavoriteJsonDTOForProj);
                ArrayList<String> tierInfo = new ArrayList<>();
                if (!filterFavorites.isFavoriteEligibleToAddOrUpdate(tierInfo) && tierInfo.size() > 0) {
                    Log.errorLog(className, "setUserOrProjectDefaultFavorite", "", "", "Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + loadFavoriteJsonDTOForProj.getFavName() + ", favRelPath = " + loadFavoriteJsonDTOForProj.getFavRelPath());
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 222);
                    dataMap.put("Tier", tierInfo.get(0));
                    result.add(dataMap);
                    return result;
                }
                boolean scope = true;   //scope=true for setting default Proj
                String scenAndPath = Scenario.getScenarioName(testRun);
                String[] scen = scenAndPath.split("/");
                String defaultScenario = scen[0];
                String defaultScenarioGrp = scen[1];
                LoginFavorite loginFavObj = new LoginFavorite(userName, productName, defaultScenario, defaultScenarioGrp);
                loginFavObj.setMultiDCEnv(isMultiDCEnv);
                // scope true writes the project default through the same updateUserProps call that
                // mode 6 uses.
                boolean setProjDefUpdated = loginFavObj.updateUserProps(userName, selectedProjFav, scope);

                // A failed project update is answered with 220, separate from the 219 used for
                // user defaults.
                if (setProjDefUpdated) {
                    String message = projFavWithRelPath;
                    if (message.startsWith("/")) {
                        message = message.substring(1);
                    }
                    CavAuditLogger.log(4, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"),
                    ActivityName.FAV_SET_PROJECT_DEFAULT.getActivityName(), " Favorite '" + message + "' is set as project default successfully");
                    result = favoriteFilesAndDirManagerObj.createFavoriteManageMentDataList(testRun, userName, productName);
                } else {
                    result = new ArrayList<LinkedHashMap<String, Object>>();
                    LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
                    dataMap.put("errorCode", 220);
                    result.add(dataMap);
                }
                return result;

            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "setUserOrProjectDefaultFavorite", "", "", "Exception = ", e);
        }
        result = new ArrayList<LinkedHashMap<String, Object>>();
        LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
        dataMap.put("errorCode", 221);
        result.add(dataMap);
        return result;
    }

    @PUT
    @Consumes("application/json")
    public void putJson(String content) {
    }

    /**
     * Turns each backslash followed by n into a real newline. The whole string is URL-encoded, so
     * a backslash becomes %5C, then %5Cn is replaced by a newline and the result is decoded. For
     * example a\nb (backslash, n) encodes to a%5Cnb, becomes a, newline, b, and decoding leaves it
     * so. Any other text round-trips to itself. An unsupported charset is logged and gives an
     * empty string.
     */
    public String getURLEncoderDecoderFoeNewLine_UTF8(String value) {
        try {
            String result = URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
            // A text that already contained %5Cn encodes its percent sign as %25, so only
            // backslashes from the original value are matched.
            if (result.indexOf("%5Cn") > -1) {
                result = result.replaceAll("%5Cn", "\n");
            }

            return URLDecoder.decode(result, StandardCharsets.UTF_8.toString());

        } catch (UnsupportedEncodingException ex) {
            Log.stackTraceLog(className, "setUserOrProjectDefaultFavorite", "", "", "Exception = ", ex);
        }
        return "";
    }

}
