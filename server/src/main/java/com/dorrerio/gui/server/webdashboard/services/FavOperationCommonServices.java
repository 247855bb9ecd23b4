/*
 * Applies parameterization to a saved dashboard favorite for one or more data centers and returns
 * the resulting dashboard data. Its single POST endpoint parses the favorite from a loosely
 * escaped JSON body and resolves the test run. It then either hands off to the default favorite
 * handler for a single named data center or re-parameterizes the favorite with the selected
 * metadata. State is shared through the WebDashboardClient found by the client connection key: the
 * current favorite, the parameterization handler and a stack of favorite backups. These live
 * across calls and are read and rewritten here. Errors come back in the DTO as code 111 (favorite
 * not parsed) or 102 (any other failure).
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavParameterizationHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

@Path("/favcommons")
public class FavOperationCommonServices {
    private static final String className = "NewCommonServices";

    /**
     * Getting Test Run.
     *
     * @param testRun
     * @param clientConnectionKey
     * @return testRun
     */
    private String getTestRun(String testRun, String clientConnectionKey) {
        // The value is parsed even when no key is given, so a non-numeric test run always ends in
        // the catch and is returned as passed.
        try {
            int tr = Integer.parseInt(testRun);

            // Only with a connection key can a non-positive run be replaced; for example, "-1" for
            // a client whose primary run is 1234 becomes "1234". With no key, the original string
            // is returned unchanged.
            if (clientConnectionKey != null && !clientConnectionKey.isEmpty()) {
                if (tr <= 0) {
                    WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
                           
                    if(dashboardClient != null) {
                        // If no client is found, tr keeps its non-positive value and is returned
                        // as a string.
                        tr = dashboardClient.getPrimaryTestRun();
                    }
                }
                testRun = tr + "";
            }
            return testRun;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getTestRun", "", "", "Exception - ", e);
        }
        // Reached only after an exception, such as a null or non-numeric test run; a null input
        // comes back as the string "null".
        return testRun + "";
    }

    @Compress
    @POST
    @Produces({MediaType.APPLICATION_JSON})
    @Path("/multiDcFavParameterizedData")
    public WebDashboardDataDTO getMultiDcFavParameterizedData(String favoriteData, @QueryParam("selectedMetaData") String selectedMetaData, @QueryParam("client_connection_key") String clientConnectionKey, @QueryParam("testRun") String testRun, @QueryParam("userName") String userName, @QueryParam("singleDcFavReq") Boolean singleDcFavReq, @QueryParam("dataCenter") String dataCenter, @QueryParam("availGroupIdInfoFav") String availGroupIdInfoFav,    @QueryParam("groupId") String groupId) 
    {
        WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
        try {
            testRun = getTestRun(testRun, clientConnectionKey);
            WebDashboard webDashboard = DashboardServerStartup.webDashboard;
            Log.debugLogAlways(className, "getMultiDcFavParameterizedData", "", "", " Method Called. metaData = " + selectedMetaData + " , favorite  data = " + favoriteData);
            FavoriteJsonDTO favoriteJsonDTO = null;

            // All backslashes are removed and the first and last characters dropped. This turns a
            // body such as "{\"FavoriteJsonDTO\":{...}}" wrapped in quotes into plain JSON. The
            // body is assumed to be quoted; otherwise its braces are cut instead.
            favoriteData = favoriteData.replace("\\", "").trim();
            favoriteData = favoriteData.substring(1, favoriteData.length() - 1).trim();
            
            JsonParser parser = new JsonParser();
            JsonObject o = parser.parse(favoriteData).getAsJsonObject();
            // The DTO must sit under a "FavoriteJsonDTO" member; if the member is absent, get
            // returns null and the call fails with code 102.
            JsonObject objFavoriteJsonDTO = o.get("FavoriteJsonDTO").getAsJsonObject();
            Gson gson = new Gson();
            favoriteJsonDTO = gson.fromJson(objFavoriteJsonDTO, FavoriteJsonDTO.class);

            if (favoriteJsonDTO == null) {
                Log.errorLog(className, "getMultiDcFavParameterizedData", "", "", "Error in gettng favorite  object . So returning.");
                webDashboardDataDTO.setErrorCode(111);
                return webDashboardDataDTO;            
            }
            
            favoriteJsonDTO.setParameteriazationMode(true);

            // From here on the client must exist for this key; a null client makes the later
            // dereferences throw, and the result is code 102.
            WebDashboardClient dashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
            
             WebDashboardDataRequestHandler dbDataRequestHandler;

             // Metadata padding runs only when a group id is sent and the
             // "netstorm.execution.enableFavParamAnyMode" setting is 1; it defaults to 0.
             if(groupId != null){
                System.out.println("here");
                int enableAnyMode=Integer.parseInt(Config.getIntValue("netstorm.execution.enableFavParamAnyMode", "0"));
                if(enableAnyMode==1){
                    int v = Integer.parseInt(groupId.trim());
                    // The group's hierarchy is a ">"-separated string with one part per level,
                    // while selected metadata uses "$!" between levels.
                    String str= webDashboard.getWebTreeDataStructure(Integer.parseInt(testRun.trim()), dashboardClient).getGraphNamesObj().getHirarchicalComponentByGroupId(v);
                    String[] splitStr= str.split(">");
                    String[] splitStr2= selectedMetaData.split("\\$!");
                    // Pad the selected metadata with "Any" for the missing hierarchy levels
                    if(splitStr2.length<str.length())
                    {
                        // Appends "$!Any" for every hierarchy level past those already selected.
                        // For example, hierarchy "A>B>C" with metadata "x" goes through i = 0, 1,
                        // 2 and appends at i = 1 and 2, giving "x$!Any$!Any".
                        for(int i=0;i<splitStr.length;i++)
                        {
                            String[] splitStr3 = new String[str.length()];

                            if(i>= splitStr2.length)
                            {
                                selectedMetaData= selectedMetaData+"$!Any";
                            }
                            
                
                        }
                    }
                }
            }


            // These three values persist on the client between calls: the parameterization handler
            // and the backup stack may be null on a client's first request.
            FavParameterizationHandler favParamHandler = dashboardClient.getFavParamHandler();
            FavoriteJsonDTO[] prevFavBackUp = new FavoriteJsonDTO[2];
            
            Stack<FavoriteJsonDTO> favoriteBackupStack = dashboardClient.getClonedJsonFavDTO();            
            FavoriteJsonDTO favoriteJsonDTOModified = dashboardClient.getFavoriteJsonDTO();
            // On first use the stack is seeded with a deep copy of the client's current favorite
            // and stored on the client. Later calls then find at least one entry.
            if (favoriteBackupStack == null) {
                favoriteBackupStack = new Stack<FavoriteJsonDTO>();
                FavoriteJsonDTO favCopy = (FavoriteJsonDTO) DeepCopy.copy(favoriteJsonDTOModified, "favBkup");
                if (ModuleDebugLevel.webDashboardLogs > 2) {
                    Log.debugLogAlways(className, "getFavParameterizationData", "", "", "initially  favoriteBackupStack is null  & prevFavBackUp  = " + favCopy);
                }
                favoriteBackupStack.push(favCopy); 
                dashboardClient.setClonedJsonFavDTO(favoriteBackupStack);
                prevFavBackUp[0] = favCopy;
            } else {
                if (ModuleDebugLevel.webDashboardLogs > 2) {
                    Log.debugLogAlways(className, "getFavParameterizationData", "", "", "now getting  favoriteBackupStack size  = " + favoriteBackupStack.size());
                }                
                // Slot 0 holds the newest backup and slot 1 the one below it; slot 1 stays null
                // while the stack has a single entry.
                prevFavBackUp[0] = favoriteBackupStack.lastElement();
                
                if(favoriteBackupStack.size()>1){
                    prevFavBackUp[1] = favoriteBackupStack.get(favoriteBackupStack.size()-2);
                }
            }
            
            int tr = Integer.parseInt(testRun);

            boolean isMultiDc = true;

            FavoriteJsonDTO favoriteJsonDTOAvail = null;

            boolean isDefltFavReq = false;

            // Data centers are separated by "$!", like metadata levels.
            String[] dcNames = dataCenter.split("\\$!");

            // The default path is taken only for exactly one data center that is not "all" in any
            // case, and only when singleDcFavReq is not true; null counts as not true. "dc1" with
            // no flag goes this way, while "All" or "dc1$!dc2" do not.
            if (dcNames != null && dcNames.length == 1 && !(dcNames[0].toLowerCase()).equals("all") && !Boolean.TRUE.equals(singleDcFavReq)) {
                isDefltFavReq = true;
            }   

            // The default path returns at once, so it skips the parameterization mode flag and the
            // error-code check at the end.
            if (isDefltFavReq) {
                WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler();                
                webDashboardDataDTO = webFavoriteRequestHandler.getDefaultFavParameterizedData(favoriteJsonDTO, webDashboardDataDTO, dashboardClient);
                return webDashboardDataDTO;
            }

            // A new handler is built when the client has none or when no metadata was selected
            // (null or the text "null"). It is kept on the client for later calls.
            if (favParamHandler == null || selectedMetaData == null || selectedMetaData.equals("null")) {
                if (ModuleDebugLevel.webDashboardLogs > 0) { 
                    Log.debugLogAlways(className, "getMultiDcFavParameterizedData", "", "", "either favParamProc or selectedMetaData is null = " + favParamHandler + "  , selectedMetaData=" + selectedMetaData+" ,availGroupIdInFav ="+availGroupIdInfoFav);
                }            
                FavoriteJsonDTO[] favoriteJsonDTOTemp = new FavoriteJsonDTO[2];   

                ConcurrentHashMap<Integer, HashMap<Integer, WebTreeStructure>> treeDataStructureMap = webDashboard.getTreeDataStructureMap();

                // The tree is looked up by test run and then by key 0; if either entry is missing,
                // a null dereference follows and the result is code 102.
                HashMap<Integer, WebTreeStructure> graphNameMap = treeDataStructureMap.get(Integer.parseInt(testRun.trim()));            
                WebTreeStructure webTreeDataStructure = graphNameMap.get(0);                
                // At this point isDefltFavReq is always false, because the default case has
                // already returned, and the available favorite passed is null.
                favParamHandler = new FavParameterizationHandler(favoriteJsonDTOTemp, webTreeDataStructure.getGraphNamesObj(), isDefltFavReq, selectedMetaData, isMultiDc, favoriteJsonDTOAvail);
                favParamHandler.setFavParamPatternAndLevel(DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getParamPatternAndLevel());                
                dashboardClient.setFavParamHandler(favParamHandler);
            }

            DashboardLayoutDTO layoutJson = JsonUtils.getDashobardLayout("NA", favoriteJsonDTO.getLayoutId() + "");
            webDashboardDataDTO.setDashboardLayoutData(layoutJson);

            if (selectedMetaData != null && !selectedMetaData.equals("null")) {            
                Log.debugLogAlways(className, "getMultiDcFavParameterizedData", "", "", "avail  favoriteJsonDTO =" + favoriteJsonDTO);
                // The handler rewrites the favorite for the selected metadata and returns the
                // parameterized group info that drives the data fill below.
                ArrayList arrParamGroupInfo = favParamHandler.updateFavoriteByParamRule(selectedMetaData, favoriteJsonDTO);      

                ArrayList<PanelJsonInfo> arrParamPanelInfo = null;
                PanelJsonInfo favPanelArr[] = favoriteJsonDTO.getPanelArr();                
                String[] temp = selectedMetaData.split("\\$!");
                String dataCenterANDmetaDataName = "";
                // The label adds the first one or two metadata levels after the data center
                // whenever either of them is not "All". For example, "dc1" with "Tier1$!All" gives
                // "dc1>Tier1>All", while "dc1" with "All$!All" gives just "dc1".
                if ((!dcNames[0].equalsIgnoreCase("All") && dcNames[0].equalsIgnoreCase("All")) || !temp[0].equalsIgnoreCase("All") || (temp.length > 1 && !temp[1].equalsIgnoreCase("All"))) {
                    dataCenterANDmetaDataName = (dcNames[0] + ">" + temp[0] + (temp.length > 1 ? ">" + temp[1] : ""));
                } else {
                    dataCenterANDmetaDataName = dcNames[0];
                }
                if (favPanelArr != null && favPanelArr.length != 0) {
                    for (int count = 0; count < favPanelArr.length; count++) {
                        if (favPanelArr[count].getPanelCaption() != null) {
                            String temp2 = favPanelArr[count].getPanelCaption();
                            // Only the text before the first "-" is kept, so "CPU-old" becomes
                            // "CPU-dc1>Tier1"; a caption with no "-" keeps all its text and gains
                            // the suffix.
                            String[] split = temp2.split("-");
                            temp2 = split[0] + "-" + dataCenterANDmetaDataName;
                            favPanelArr[count].setPanelCaption(temp2);
                        }
                    }
                    favoriteJsonDTO.setPanelArr(favPanelArr);
                }
                // The modified favorite is saved on the client before filling, so later requests
                // from this client see the parameterized version.
                dashboardClient.setFavoriteJsonDTO(favoriteJsonDTO);
                if (ModuleDebugLevel.webDashboardLogs > 2) {
                    Log.debugLogAlways(className, "getMultiDcFavParameterizedData", "", "", "Modifying favoriteJsonDTO =" + favoriteJsonDTO);
                }  
                dbDataRequestHandler = new WebDashboardDataRequestHandler();
                dbDataRequestHandler.fillFavoriteDataOnParameterizationReq(arrParamGroupInfo, webDashboardDataDTO, tr + "", dashboardClient, false, 0);
            } else {
                // With no metadata selected, the favorite is loaded in full with its own time and
                // view settings instead of by parameter groups.
                WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler(favoriteJsonDTO.getGraphTime(), favoriteJsonDTO.getViewBy(), favoriteJsonDTO.getViewBy(), favoriteJsonDTO.getGraphTimeLabel(), favoriteJsonDTO.getPreset(), null, favoriteJsonDTO.getTimeFormat(), userName, false);
                webDashboardDataDTO = webFavoriteRequestHandler.loadFavoriteWebDashBoardDataDTO(userName, clientConnectionKey, tr, favoriteJsonDTO, favoriteJsonDTO.getFavName(), favoriteJsonDTO.getFavRelPath(), webDashboardDataDTO, false, false);
                favoriteJsonDTO.setBackToHealthWidget(false);
                dashboardClient.setFavoriteJsonDTO(favoriteJsonDTO);               
            }                 

            // Any error code set by the handlers is replaced by a fresh DTO with code 102, which
            // drops partial data.
            if (webDashboardDataDTO == null || webDashboardDataDTO.getErrorCode() > 0) {
                webDashboardDataDTO = new WebDashboardDataDTO();
                webDashboardDataDTO.setErrorCode(102);
                return webDashboardDataDTO;
            } else {
                webDashboardDataDTO.setParameteriazationMode(true);
            }         
        } catch (Exception ex) {
            // Parse errors, missing client or tree entries, and bad numbers all end here with code
            // 102.
            Log.stackTraceLog(className, "getMultiDcFavParameterizedData", "", "", "Exception:-", ex);
            webDashboardDataDTO = new WebDashboardDataDTO();
            webDashboardDataDTO.setErrorCode(102);
        }
        return webDashboardDataDTO;
    } 

}
