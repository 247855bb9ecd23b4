/*
 * Builds web dashboard widget data for a client's active favorite and reports every failure as an
 * integer error code on the returned DTO instead of throwing. The two create methods check the
 * client, its favorite and its panels, then get a GraphNames object. They group each panel's graph
 * keys by its time settings, using the panel's own settings or the favorite's global ones. They
 * build one TimeBasedTestRunData per group, keyed by data key, and run widget-rule filtering over
 * the panels before WebDashboardDataRequestHandler fills the DTO. Public helpers find a test run's
 * last sample time, strip granularity from a graph time key, and rebuild one panel's data when its
 * view-by changes, writing the new settings back into that panel and the favorite. The multi-DC
 * flag decides whether handlers and favorite utilities are switched to multi-DC mode.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteGraphInfo;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.Favorite.Utils.FavoriteUniqueTRDType;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class WebDashboardWidgetDataReqHandler {

  /**
   * Passed as the class tag to every Log call; each method supplies its own method tag.
   */
  private final String className = "WebDashboardWidgetDataReqHandler";
  /**
   * Read once when the object is built, so later changes to ModuleDebugLevel.webDashboardLogs do
   * not reach methods that test this field; getGraphTimeKeyWithoutGranularity and
   * createAndFillWidgetDataOnChangeViewByReq read the static value directly instead. Thresholds
   * above 0, 1, 2 and 3 unlock progressively more detailed logs.
   */
  private byte debugLevel = (byte)ModuleDebugLevel.webDashboardLogs;
  private String productName = null;
  /**
   * Set only by the two-argument constructor. When true, the data request handlers are switched to
   * multi-DC mode, and the view-by path also updates derived favorite data and builds
   * WebFavoriteUtils with true.
   */
  private boolean isMultiDc = false;
  

  /**
   * A null or empty name falls back to WebFavoriteUtils.getProductName(); the short codes "NS" and
   * "NC", in any case, become "netstorm" and "netcloud", and any other returned value, null
   * included, is kept as is. A non-empty argument is stored unchanged, and isMultiDc stays false
   * either way.
   */
  public WebDashboardWidgetDataReqHandler(String productName) {
    this.productName = productName;
    if(productName == null || productName.length()==0){
    this.productName = WebFavoriteUtils.getProductName();
    if(this.productName != null && this.productName.equalsIgnoreCase("NS")) {
      this.productName = "netstorm";
    } else if(this.productName != null && this.productName.equalsIgnoreCase("NC")) {
      this.productName = "netcloud";
    }
    }
  }

  /**
   * Leaves productName null and isMultiDc false, with no fallback lookup of the product name.
   */
  public WebDashboardWidgetDataReqHandler(){
  }
  
  /**
   * Unlike the single-argument constructor, stores productName exactly as given, with no fallback
   * lookup or short-code mapping even when it is null or empty.
   */
  public WebDashboardWidgetDataReqHandler(String productName,boolean isMultiDc) {
    this.productName = productName;
    this.isMultiDc = isMultiDc;
  }

  /**
   * Error codes returned: 106 no client, 209 no active favorite, 203 no panels, 223 no graph
   * groups, 102 no data sets. An exception is logged and the DTO goes back with error code 102.
   */
  public WebDashboardDataDTO createWebDashboardDataDTOByWebDashBoardClient(WebDashboardClient webDashboardClient, int testRun) {

    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();

    final String methodName = "createWebDashboardDataDTOByWebDashBoardClient";
    FavoriteJsonDTO favoriteJSONDTO;
    try
    {
      
      // Used only for the total-time log on the success path; early returns and exceptions skip
      // that log.
      long startTime = System.currentTimeMillis();
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called.. testRun = " + testRun );
      
      int configErrorCode = 0;

      // Checks run in the order client, favorite, panel array; the first failure returns the fresh
      // DTO with only its error code set.
      if(webDashboardClient == null) {
        Log.errorLog(className, methodName, "", "", "webDashboardClient is not available, So returning..");
        configErrorCode = 106;  // Default Favorite Client Load Error.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      favoriteJSONDTO = webDashboardClient.getFavoriteJsonDTO();
      if(favoriteJSONDTO == null) {
        Log.errorLog(className, methodName, "", "", "webDashboardClient do not have any active favorite, So returning..");
        configErrorCode = 209;// error code for active favorite is not avail.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      // Null elements inside a non-empty array pass this check; the grouping and widget filtering
      // steps skip them one by one.
      PanelJsonInfo[] arrPanelJsonInfo = favoriteJSONDTO.getPanelArr();
      if(arrPanelJsonInfo == null || arrPanelJsonInfo.length == 0)
      {
        Log.errorLog(className, methodName, "", "", "arrPanelJsonInfo is not available in active favorite, So returning..");
        configErrorCode = 203;// error code for panelJSONInfo is not avail.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      if(debugLevel > 0)
       Log.debugLogAlways(className, methodName, "", "", "graphTimeMode = " + favoriteJSONDTO.getGraphTimeMode());
      GraphNames graphNamesObj=null;
      // The client's merged GraphNames is preferred; the tree structure for the test run is used
      // only when the client has none.
      if (webDashboardClient.getMergedGraphNameObj() != null) {
        if(debugLevel > 1)
         Log.debugLogAlways(className, methodName, "", "", "getting merged graphName object from webdashboardClient");
        
        graphNamesObj = webDashboardClient.getMergedGraphNameObj();
      } else {
        if(debugLevel > 1)
         Log.debugLogAlways(className, "getGraphNameObj", "", "", "merged graphName object in webdasgboardClient is null so taking graphName from treeDataStructure.");
        // Requires a tree structure for testRun stored under key 0. Otherwise the lookup fails,
        // the exception is caught below and the DTO is returned with error code 102.
        HashMap<Integer, WebTreeStructure> mapTreeStructure = DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun);
        WebTreeStructure webTreeStructureObj = mapTreeStructure.get(0);
        graphNamesObj = webTreeStructureObj.getGraphNamesObj();
      }
      
      // This key stands for every panel without its own graph time. Panels land in the same group
      // when their keys are equal under FavoriteUniqueTRDType's equals and hashCode, since the
      // grouping map is a HashMap.
      FavoriteUniqueTRDType globaFavUniqueTRDType = new FavoriteUniqueTRDType(favoriteJSONDTO.getGraphTime(), favoriteJSONDTO.getViewBy(), favoriteJSONDTO.getStrResolution(), favoriteJSONDTO.getPreset(),favoriteJSONDTO.isRunning());
      HashMap<FavoriteUniqueTRDType, FavoriteGraphInfo> filteredFavGraphsMap = filterFavoriteGraphsByDataKey(globaFavUniqueTRDType, arrPanelJsonInfo, graphNamesObj);
      
      // The grouping method always returns a map, and on an exception it returns the groups built
      // so far, so a partial map passes this check. An empty map here means no panel was grouped,
      // for example when every panel is null.
      if(filteredFavGraphsMap == null || filteredFavGraphsMap.size() == 0)
      {
        Log.errorLog(className, methodName, "", "", "filteredFavGraphsMap is not available, So returning...");
        configErrorCode = 223; // default error code for filteredFavGraphsMap is not available.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      
      // Groups whose data turns out empty are dropped, so the map can hold fewer entries than
      // groups; null means building threw and was logged.
      HashMap<String, TimeBasedTestRunData> hmapTBTRD = createTBTRDByFavoriteFiltersGraphs(filteredFavGraphsMap, testRun);
      if(hmapTBTRD == null || hmapTBTRD.size() == 0)
      {
        Log.errorLog(className, methodName, "", "", "filteredFavGraphsMap is not available, So returning...");
        configErrorCode = 102; // default error code for TBTRD map is not available.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      // Must run after the data map exists, because widget rules look up each panel's data by its
      // graph time key. It changes the favorite's panel array in place, does nothing unless the
      // rule type is 2, and swallows its own exceptions.
      filterFavoriteWidgetGraphs(favoriteJSONDTO, hmapTBTRD);
      
      WebDashboardDataRequestHandler webDashboardDataReqHandler =null;
      // Both branches create the same handler; multi-DC only adds setMultiDCEnv(true).
      if(isMultiDc) {
    	webDashboardDataReqHandler = new WebDashboardDataRequestHandler();
    	webDashboardDataReqHandler.setMultiDCEnv(true);
      }
      else {
    	webDashboardDataReqHandler = new WebDashboardDataRequestHandler();
      }
    
      // hmapTBTRD is not passed on; the fill step receives the client, whose favorite was just
      // filtered, a null third argument and the test run, and its returned DTO replaces the local
      // one.
      webDashboardDataDTO = webDashboardDataReqHandler.fillFavoriteDataInWebDashboardDataDTO(webDashboardDataDTO, webDashboardClient, null, testRun);
      long endTime = System.currentTimeMillis();
      
      Log.debugLogAlways(className, methodName, "", "", "Total Time To fill WebDashboardDataDTO From FavoriteJsonDTO = " + (endTime - startTime) + " MS.");
      return webDashboardDataDTO;
    } catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception  = ", e);
      webDashboardDataDTO.setErrorCode(102);
    }
     return webDashboardDataDTO;
  }
  
  /**
   * Runs the same checks, grouping, data building and widget filtering as the method above, with
   * the same error codes. It differs only in the final call,
   * fillCommonFavoriteDataInWebDashboardData, which takes no third argument. Its logs carry the
   * other method's name as their method tag.
   */
  public WebDashboardDataDTO createWebDashboardDataDTOByWebDashBoardClientForCommon(WebDashboardClient webDashboardClient, int testRun) {

    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();

    final String methodName = "createWebDashboardDataDTOByWebDashBoardClient";
    FavoriteJsonDTO favoriteJSONDTO;
    try
    {
      
      long startTime = System.currentTimeMillis();
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called.. testRun = " + testRun );
      
      int configErrorCode = 0;

      if(webDashboardClient == null) {
        Log.errorLog(className, methodName, "", "", "webDashboardClient is not available, So returning..");
        configErrorCode = 106;  // Default Favorite Client Load Error.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      favoriteJSONDTO = webDashboardClient.getFavoriteJsonDTO();
      if(favoriteJSONDTO == null) {
        Log.errorLog(className, methodName, "", "", "webDashboardClient do not have any active favorite, So returning..");
        configErrorCode = 209;// error code for active favorite is not avail.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      PanelJsonInfo[] arrPanelJsonInfo = favoriteJSONDTO.getPanelArr();
      if(arrPanelJsonInfo == null || arrPanelJsonInfo.length == 0)
      {
        Log.errorLog(className, methodName, "", "", "arrPanelJsonInfo is not available in active favorite, So returning..");
        configErrorCode = 203;// error code for panelJSONInfo is not avail.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      if(debugLevel > 0)
       Log.debugLogAlways(className, methodName, "", "", "graphTimeMode = " + favoriteJSONDTO.getGraphTimeMode());
      GraphNames graphNamesObj=null;
      if (webDashboardClient.getMergedGraphNameObj() != null) {
        if(debugLevel > 1)
         Log.debugLogAlways(className, methodName, "", "", "getting merged graphName object from webdashboardClient");
        
        graphNamesObj = webDashboardClient.getMergedGraphNameObj();
      } else {
        if(debugLevel > 1)
         Log.debugLogAlways(className, "getGraphNameObj", "", "", "merged graphName object in webdasgboardClient is null so taking graphName from treeDataStructure.");
        // As in the method above, a test run with no tree map or no entry under key 0 throws here
        // and ends in error code 102.
        HashMap<Integer, WebTreeStructure> mapTreeStructure = DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun);
        WebTreeStructure webTreeStructureObj = mapTreeStructure.get(0);
        graphNamesObj = webTreeStructureObj.getGraphNamesObj();
      }
      
      FavoriteUniqueTRDType globaFavUniqueTRDType = new FavoriteUniqueTRDType(favoriteJSONDTO.getGraphTime(), favoriteJSONDTO.getViewBy(), favoriteJSONDTO.getStrResolution(), favoriteJSONDTO.getPreset(),favoriteJSONDTO.isRunning());
      HashMap<FavoriteUniqueTRDType, FavoriteGraphInfo> filteredFavGraphsMap = filterFavoriteGraphsByDataKey(globaFavUniqueTRDType, arrPanelJsonInfo, graphNamesObj);
      
      if(filteredFavGraphsMap == null || filteredFavGraphsMap.size() == 0)
      {
        Log.errorLog(className, methodName, "", "", "filteredFavGraphsMap is not available, So returning...");
        configErrorCode = 223; // default error code for filteredFavGraphsMap is not available.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      
      HashMap<String, TimeBasedTestRunData> hmapTBTRD = createTBTRDByFavoriteFiltersGraphs(filteredFavGraphsMap, testRun);
      if(hmapTBTRD == null || hmapTBTRD.size() == 0)
      {
        Log.errorLog(className, methodName, "", "", "filteredFavGraphsMap is not available, So returning...");
        configErrorCode = 102; // default error code for TBTRD map is not available.
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      filterFavoriteWidgetGraphs(favoriteJSONDTO, hmapTBTRD);
      
      WebDashboardDataRequestHandler webDashboardDataReqHandler =null;
      if(isMultiDc) {
       webDashboardDataReqHandler = new WebDashboardDataRequestHandler();
       webDashboardDataReqHandler.setMultiDCEnv(true);
      }
      else {
       webDashboardDataReqHandler = new WebDashboardDataRequestHandler();
      }
    
      // Only this fill call differs from the other create method; the returned DTO replaces the
      // local one.
      webDashboardDataDTO = webDashboardDataReqHandler.fillCommonFavoriteDataInWebDashboardData(webDashboardDataDTO, webDashboardClient, testRun);
      long endTime = System.currentTimeMillis();
      
      Log.debugLogAlways(className, methodName, "", "", "Total Time To fill WebDashboardDataDTO From FavoriteJsonDTO = " + (endTime - startTime) + " MS.");
      return webDashboardDataDTO;
    } catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception  = ", e);
      webDashboardDataDTO.setErrorCode(102);
    }
     return webDashboardDataDTO;
  }
   
  
  /**
   * Applies widget rules panel by panel, only when the favorite's rule type is 2. Each panel's
   * graph time key picks its data from hmapTBTRD, and an empty key falls back to the favorite's
   * global graph time. Exceptions are logged and swallowed, so the caller goes on with whatever
   * panels were already filtered.
   */
  private void filterFavoriteWidgetGraphs(FavoriteJsonDTO favoriteJSONDTO, HashMap<String, TimeBasedTestRunData> hmapTBTRD) {
    
    final String methodName = "filterFavoriteWidgetGraphs";
    
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. favoriteName = " + favoriteJSONDTO.getFavName());
      
      if(favoriteJSONDTO.getRuleType() != 2)
      {
        if(debugLevel > 1)
          Log.debugLogAlways(className, methodName, "", "", "wigdte Rule is not available for favorite =  " + favoriteJSONDTO.getFavName());
        
        return;
      }
      
      PanelJsonInfo arrPanelJsonInfo[] = favoriteJSONDTO.getPanelArr();
      if(arrPanelJsonInfo == null || arrPanelJsonInfo.length == 0)
      {
        Log.errorLog(className, methodName, "", "", "arrPanelJsonInfo is not available for favorite = " + favoriteJSONDTO.getFavName());
        return;
      }

      WebFavoriteRequestHandler webFavoriteReqHandler = new WebFavoriteRequestHandler();
      String graphTimeKey;
      // Filtering Rule Type Graphs for all Panels.
      for(int cursPanelIndex = 0; cursPanelIndex < arrPanelJsonInfo.length; cursPanelIndex++)
      {
        // Null panels are skipped without shifting indices, so cursPanelIndex always matches the
        // array position handed to the handler.
        if(arrPanelJsonInfo[cursPanelIndex] == null)
        {
          if(debugLevel > 1)
            Log.errorLog(className, methodName, "", "", "panelJsonInfo is not avail for panelindex = " + cursPanelIndex + ", favoriteName = " + favoriteJSONDTO.getFavName());

          continue;
        }
        
        graphTimeKey = arrPanelJsonInfo[cursPanelIndex].getGraphTime();
        if(debugLevel > 2)
        Log.debugLogAlways(className, methodName, "", "", "graphTimeKey = " + graphTimeKey + ", for favorite panel index =" +cursPanelIndex);
        if(graphTimeKey == null || graphTimeKey.length() == 0)
        {
          Log.errorLog(className, methodName, "", "", "graphTimeKey is not available for favorite = " + favoriteJSONDTO.getFavName() + ", and for panelIndex = " + cursPanelIndex + ", so considering favorite Graph time key");
          graphTimeKey = favoriteJSONDTO.getGraphTime();
        }
        // The lookup yields null when no data was stored under that key, for example when its
        // group came back empty. The handler gets the whole array plus an index rather than the
        // single panel.
        webFavoriteReqHandler.filterGraphAndUpdatePanelByWidgetRule(favoriteJSONDTO, arrPanelJsonInfo, hmapTBTRD.get(graphTimeKey), cursPanelIndex);
      }
      
      // updated the arr of PanelJSONInfo
      favoriteJSONDTO.setPanelArr(arrPanelJsonInfo);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
    }
  }
  
  /**
   * Groups panels by time settings and merges their graph keys and derived data per group.
   * Example: panels 0 and 2 have blank graph time and panel 1 has its own. The result holds the
   * global key with the keys of panels 0 and 2 merged, plus panel 1's key with its keys, unless
   * panel 1's settings equal the global ones. An exception stops the loop and returns the groups
   * built so far, so the result is never null.
   */
  private HashMap<FavoriteUniqueTRDType, FavoriteGraphInfo> filterFavoriteGraphsByDataKey(FavoriteUniqueTRDType globaFavUniqueTRDType, PanelJsonInfo[] arrPanelJsonInfo, GraphNames graphNameObj) {
    
    final String methodName = "filterFavoriteGraphsByDataKey";
    FavoriteUniqueTRDType panelUniqueFavTRDObj;
    FavoriteGraphInfo panelFavGraphInfoObj;
    HashMap<FavoriteUniqueTRDType, FavoriteGraphInfo> filteredFavGraphsMap;
    
    long startTime = System.currentTimeMillis(); 
    filteredFavGraphsMap =  new HashMap<FavoriteUniqueTRDType, FavoriteGraphInfo>();
    
    try
    {
      for(int cursPanelIndex = 0; cursPanelIndex < arrPanelJsonInfo.length; cursPanelIndex++) {
        
        // checking If Panel is null or not
        if(arrPanelJsonInfo[cursPanelIndex] == null)
          continue;
        
        String panelGraphTime = arrPanelJsonInfo[cursPanelIndex].getGraphTime();
        String panelViewBy = arrPanelJsonInfo[cursPanelIndex].getViewBy();
        String panelStrResolution = arrPanelJsonInfo[cursPanelIndex].getStrResolution();
        String panelPreset = arrPanelJsonInfo[cursPanelIndex].getPreset();
        boolean panelIsRunning = arrPanelJsonInfo[cursPanelIndex].isRunning();
        
        panelUniqueFavTRDObj = null;
        // Assigning FavoriteUniqueTRDType object
        if(panelGraphTime == null || panelGraphTime.trim().length() == 0) {
          if(debugLevel > 2)
          Log.errorLog(className, methodName, "", "", "panel graph time settings are not available so considerring favorite global graph time settings globaFavUniqueTRDType = " + globaFavUniqueTRDType);
          
          panelUniqueFavTRDObj = globaFavUniqueTRDType;
        } else {
          panelUniqueFavTRDObj = new FavoriteUniqueTRDType(panelGraphTime, panelViewBy, panelStrResolution, panelPreset,panelIsRunning);
        }
        
        // Creating FavoriteGraphInfo Obj
        panelFavGraphInfoObj = new FavoriteGraphInfo();
        // The key array is null for a panel with no graph array or no collected keys; that null is
        // stored and later merged as is.
        panelFavGraphInfoObj.setArrOfGraphUniqueKeyDTO(getArrGraphUniqueKeyDTOByPanelJsonInfo(arrPanelJsonInfo[cursPanelIndex], graphNameObj));
        panelFavGraphInfoObj.setDerivedDataDTOObj(arrPanelJsonInfo[cursPanelIndex].getDerivedDataDTO());

        // The first panel's info object stays in the map and absorbs later panels through
        // mergeFavoriteGraphInfo; the put after merging stores the same object again.
        if(filteredFavGraphsMap.get(panelUniqueFavTRDObj) == null ) // add the graph information to map
          filteredFavGraphsMap.put(panelUniqueFavTRDObj, panelFavGraphInfoObj);
        else {// Merging two prev informations.
          FavoriteGraphInfo tempFavGraphInfoObj = filteredFavGraphsMap.get(panelUniqueFavTRDObj);
          tempFavGraphInfoObj.mergeFavoriteGraphInfo(panelFavGraphInfoObj.getArrOfGraphUniqueKeyDTO(), panelFavGraphInfoObj.getDerivedDataDTOObj());
          filteredFavGraphsMap.put(panelUniqueFavTRDObj, tempFavGraphInfoObj);
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
    }
    long endTime = System.currentTimeMillis();
    if(debugLevel > 0)
    Log.debugLogAlways(className, methodName, "", "", "Total Time Taken to filter Favorite Graphs for All Widgets =  " + (endTime-startTime) + " MS");
    
    return filteredFavGraphsMap;
  }

  /**
   * Collects the distinct graph keys of one panel. A plain graph contributes its own key, and a
   * derived graph contributes the keys that AutoActiveHandler.getExpressionGraphNumbers finds in
   * its formula against graphNameObj. Duplicates are removed by a HashMap keyed on
   * GraphUniqueKeyDTO, so the array order follows hash iteration, not panel order. Returns null
   * for a null panel, a null graph array, no collected keys or an exception.
   */
  private GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTOByPanelJsonInfo(PanelJsonInfo panelJSONInfoObj, GraphNames graphNameObj) {
    
    final String methodName = "getArrGraphUniqueKeyDTOByPanelJsonInfo";
    GraphUniqueKeyDTO graphUniqueKeyObj;
    PanelGraphJsonInfo panelGraphJSONInfoObj;
    PanelGraphJsonInfo arrPanelGraphJsonInfo[];
    HashMap<GraphUniqueKeyDTO, Boolean> hmapGraphUniqueKeyDTO;
    
    try
    {
      graphUniqueKeyObj = null;
      hmapGraphUniqueKeyDTO = new HashMap<GraphUniqueKeyDTO, Boolean>();
      
      if(panelJSONInfoObj == null)
      {
        if(debugLevel > 2)
          Log.debugLogAlways (className, methodName, "", "", "PanelJsonInfo is not available" );
        
        return null;
      }
      
      // getting Graph Unique Key DTO.
      arrPanelGraphJsonInfo = panelJSONInfoObj.getPanelGraphArr();
      if(arrPanelGraphJsonInfo == null)
      {
        if(debugLevel > 1)
          Log.errorLog(className, methodName, "", "", "arrPanelGraphJsonInfo is null for PanelIndex = " + panelJSONInfoObj.getCurPanelIndex());
        
        return null;
      }
      
      for(int cursPanelGraphIndex = 0; cursPanelGraphIndex < arrPanelGraphJsonInfo.length; cursPanelGraphIndex++)
      {
        panelGraphJSONInfoObj = arrPanelGraphJsonInfo[cursPanelGraphIndex];
        if(panelGraphJSONInfoObj == null)
        {
          if(debugLevel > 2)
            Log.errorLog(className, methodName, "", "", "panelGraphJsonInfo is null for PanelGraphIndex = " + cursPanelGraphIndex);
          
          continue;
        }
        
        // add the derived graph info
        if(panelGraphJSONInfoObj.isDerived())
        {
          String derGraphName =  panelGraphJSONInfoObj.getDerGraphName();
          String derFormula = panelGraphJSONInfoObj.getDerFormula();
          if(debugLevel > 2)
            Log.debugLogAlways(className, methodName, "", "", "derivedGraphName = " + derGraphName + ", derivedFormula = " + derFormula);
          
          ArrayList<GraphUniqueKeyDTO> derGraphKeyDTOList = AutoActiveHandler.getExpressionGraphNumbers(derFormula, graphNameObj);
          if(derGraphKeyDTOList == null)
          {
            if(debugLevel > 2)
              Log.errorLog(className, methodName, "", "", "derGraphKeyDTOList is null for PanelGraphIndex = " + cursPanelGraphIndex);

            continue;
          }
          
          for(int cursDerGraphKeyDTOListIndex = 0; cursDerGraphKeyDTOListIndex < derGraphKeyDTOList.size(); cursDerGraphKeyDTOListIndex++)
          {
            graphUniqueKeyObj = derGraphKeyDTOList.get(cursDerGraphKeyDTOListIndex);
            // Values are always true, so the get-then-put pair works as put-if-absent and keeps
            // the first instance of equal keys.
            if(graphUniqueKeyObj != null)
              if(hmapGraphUniqueKeyDTO.get(graphUniqueKeyObj) == null)
                hmapGraphUniqueKeyDTO.put(graphUniqueKeyObj, true);
          }
          continue;
        }
        
        graphUniqueKeyObj = panelGraphJSONInfoObj.getGraphUniqueKeyDTO();
        if(graphUniqueKeyObj != null)
          if(hmapGraphUniqueKeyDTO.get(graphUniqueKeyObj) == null)
            hmapGraphUniqueKeyDTO.put(graphUniqueKeyObj, true);
      }
      
      GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = null;
      // An empty set yields null rather than an empty array; createTBTRDByFavoriteFiltersGraphs
      // turns a null array into an empty key list.
      if(hmapGraphUniqueKeyDTO.size() > 0)
        arrGraphUniqueKeyDTO = hmapGraphUniqueKeyDTO.keySet().toArray(new GraphUniqueKeyDTO[hmapGraphUniqueKeyDTO.keySet().size()]);
      
      return arrGraphUniqueKeyDTO;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
    }
    
    return null;
  }

  /**
   * For each group it parses the granularity, picks a TestRunDataType by preset or by data key,
   * and fetches data through WebGraphTimeReqHandler with the group's keys and derived data.
   * Results are keyed by getHMapKey, so when two groups give the same key, the one iterated later
   * overwrites the earlier. Any exception discards the whole map and returns null.
   */
  private HashMap<String, TimeBasedTestRunData> createTBTRDByFavoriteFiltersGraphs(HashMap<FavoriteUniqueTRDType, FavoriteGraphInfo> filteredFavGraphsMap, int testRun) {
    
    final String methodName = "createTBTRDByFavoriteFiltersGraphs";
    HashMap<String, TimeBasedTestRunData> hmapTBTRD;
    FavoriteUniqueTRDType favUniqueTRDTypeObj;
    TimeBasedTestRunData timeBasedTestRunDataObj;
    WebDashboardDataDTO webDashboardDataDTOObj;
    
    try
    {
      if(debugLevel > 3)
        Log.debugLogAlways(className, methodName, "", "", "testRun = " + testRun + ",  filteredFavGraphsMap = " + filteredFavGraphsMap); 
      
      long startTime =  System.currentTimeMillis();
      
      hmapTBTRD = new HashMap<String, TimeBasedTestRunData>();
      favUniqueTRDTypeObj = null;
      FavoriteGraphInfo favoriteGraphInfoObj;
      WebFavoriteRequestHandler webFavoriteRequestHandlerObj = new WebFavoriteRequestHandler();
      for(Map.Entry<FavoriteUniqueTRDType, FavoriteGraphInfo> uniqueTRDTypeFavGraphInfoEntry : filteredFavGraphsMap.entrySet())
      {
        favUniqueTRDTypeObj  = uniqueTRDTypeFavGraphInfoEntry.getKey();
        favoriteGraphInfoObj = uniqueTRDTypeFavGraphInfoEntry.getValue();
        
        int granularity = -1;
        
        // Null, empty or "auto" in any case gives -1; otherwise the trimmed text is parsed, so "
        // 60 " gives 60. A non-number throws and aborts every group, and so does " auto", since
        // the auto test does not trim.
        if(favUniqueTRDTypeObj.getGranularity() != null && favUniqueTRDTypeObj.getGranularity().toLowerCase().equals("auto"))
          granularity = -1;
        else if(favUniqueTRDTypeObj.getGranularity() != null && favUniqueTRDTypeObj.getGranularity().length() != 0)
          granularity = Integer.parseInt(favUniqueTRDTypeObj.getGranularity().trim());
        TestRunDataType testRunDataTypeObj = null;
        // Moving presets resolve by preset plus data key; all others resolve by data key alone,
        // with null as the first argument.
        if(webFavoriteRequestHandlerObj.isMovingTestRunDataType(favUniqueTRDTypeObj.getSelectedPreset()))
          testRunDataTypeObj = webFavoriteRequestHandlerObj.getTestRunDataTypeForGranularityByPreset(favUniqueTRDTypeObj.getDataKey(), granularity, favUniqueTRDTypeObj.getSelectedPreset());
        else
          testRunDataTypeObj = webFavoriteRequestHandlerObj.getTestRunDataTypeForGranularityByDataKey(null, favUniqueTRDTypeObj.getDataKey(), granularity);
        // The resolution string comes from the group key, not from the resolved type.
        testRunDataTypeObj.setResolutionString(favUniqueTRDTypeObj.getResolutionString());
        
        timeBasedTestRunDataObj = null;
        // A separate DTO per group catches the fetch's error code and message, which are only
        // logged when that group's data is empty.
        webDashboardDataDTOObj = new WebDashboardDataDTO();
        ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
        // A null key array yields an empty list, so the fetch still runs with only derived data.
        if(favoriteGraphInfoObj != null && favoriteGraphInfoObj.getArrOfGraphUniqueKeyDTO() != null)
        listGraphUniqueKeyDTO.addAll(Arrays.asList(favoriteGraphInfoObj.getArrOfGraphUniqueKeyDTO()));
        
        WebGraphTimeReqHandler webGraphTimeReqHandlerObj = new WebGraphTimeReqHandler();
        timeBasedTestRunDataObj = webGraphTimeReqHandlerObj.getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTOObj, testRunDataTypeObj, testRun, listGraphUniqueKeyDTO, favoriteGraphInfoObj.getDerivedDataDTOObj());
        
        // An empty or missing result skips just this group; the other groups are still built.
        if(timeBasedTestRunDataObj == null || timeBasedTestRunDataObj.getDataItemCount() <= 0)
        {
          Log.errorLog(className, methodName, "", "", " timeBasedTestRunDataObj  is null or empty for dataKey =  " + testRunDataTypeObj.getHMapKey() + ", errorCode = " + webDashboardDataDTOObj.getErrorCode() + ", errorMessage = " + webDashboardDataDTOObj.getErrorMessage());
          continue;
        }

        // Filling out the hash map.
        hmapTBTRD.put(testRunDataTypeObj.getHMapKey(), timeBasedTestRunDataObj);
        
        if(debugLevel > 2)
          Log.debugLogAlways(className, methodName, "", "", "timeBasedTestRunData is successfuly created for DataKey = " + testRunDataTypeObj.getHMapKey());
      }
      
      long endTime =  System.currentTimeMillis();
      
      if(debugLevel > 0)
      Log.debugLogAlways(className,methodName, "","","Total Time Taken to Create TBTRD Map for All Widgets =  " + (endTime-startTime) + " MS");
      
      return hmapTBTRD;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
    }
    return null;
  }

  /**
   * When a listener exists, reports the test run as running and isOnline is true, the result is
   * the absolute timestamp of the default data for dataKey. If the result is still 0, it uses the
   * first offline cache entry for testRun whose key starts with "last_" in any case. It returns 0
   * when nothing is found or on any exception, such as no offline cache for testRun.
   */
  public long getLastSampleTime(WebDashboard webDashBoard, boolean isOnline, int testRun, String dataKey) {
    final String method = "getLastSampleTime";
    
    long lastSampleTime = 0;
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, method, "", "", "isOnline = " + isOnline + ",  testRun = " + testRun);
      
      // isOnline is tested last, so the listener is asked about the run even in offline mode.
      if(webDashBoard.getNetstormListenerObj() != null && webDashBoard.getNetstormListenerObj().isRunningTestRun(testRun) && isOnline) {
        TimeBasedTestRunData defaultTimeTBTRD = webDashBoard.getNetstormListenerObj().getTestRunData(testRun, dataKey).getDefaultTimeBasedTestRunData();
        if(defaultTimeTBTRD != null) {
          lastSampleTime = defaultTimeTBTRD.getAbsTimeStamp();
          if(debugLevel > 1)
            Log.debugLogAlways(className, method, "", "", " Online mode: lastSampleTime  = " + lastSampleTime + ", for key = " + defaultTimeTBTRD.getTestRunDataTypeObj().getHMapKey());
        }
        else
        {
          if(debugLevel > 1)
            Log.debugLogAlways(className, method, "", "", " Online mode: defaultTBTRD is not avail and lastSampleTime  = " + lastSampleTime);
        }
      }
      
      // Try to get the last sample time from offline cache if data is not available in case of online mode.
      if(lastSampleTime == 0) {
        if(debugLevel > 1)
          Log.debugLogAlways(className, method, "", "", " getting last sample time through offline cache");
      // A test run with no cache entry gives null here, and the iteration then throws, is caught
      // and returns 0. The LinkedHashMap makes "first" mean insertion order.
      LinkedHashMap<String, TimeBasedTestRunData> lhmOfflineTestRunData = webDashBoard.getHmOfflineTestTBTRD().get(testRun);
      for(Map.Entry<String, TimeBasedTestRunData> hmOfflineTestRunDataEntry : lhmOfflineTestRunData.entrySet()) {
        String offlineDataKey = hmOfflineTestRunDataEntry.getKey();
        // Matching ignores case, so keys such as "Last_..." and "LAST_..." both count.
        if(offlineDataKey.toLowerCase().startsWith("last_")) {
          TimeBasedTestRunData lastOfflineTBTRD = hmOfflineTestRunDataEntry.getValue();
          lastSampleTime = lastOfflineTBTRD.getAbsTimeStamp();
          if(debugLevel > 1)
            Log.debugLogAlways(className, method, "", "", " lastSampleTime  = " + lastSampleTime + ", for key = " + offlineDataKey);
          break;
        }
      }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, method, "", "", "Exception = ", e);
    }

    return lastSampleTime;
  }
  
  /**
   * Splits the key on "_" with rptUtilsBean.split and rebuilds a shorter key by prefix, dropping
   * the trailing parts. Null, empty and unknown prefixes come back unchanged, and so does a key
   * with too few parts for its branch. The prefix tests use the trimmed key, while the parts come
   * from the untrimmed one.
   */
  public String getGraphTimeKeyWithoutGranularity(String graphTimeKey){
    final String methodName="getGraphTimeKeyWithoutGranularity";
    try{
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className,methodName,"","","Method Called for graphTimeKey = " + graphTimeKey);
      
      if(graphTimeKey == null || graphTimeKey.isEmpty())
        return graphTimeKey;
      
      String arrGraphTimeKey[] = rptUtilsBean.split(graphTimeKey, "_");
          // Any WholeScenario key that splits into more than one part collapses to plain
          // "WholeScenario".
          if (graphTimeKey.trim().startsWith("WholeScenario")) {// for WholeScenario
            if (arrGraphTimeKey.length > 1) {
              graphTimeKey = "WholeScenario";
            }
          } else if (graphTimeKey.trim().startsWith("SPECIFIED_TIME_")) {
              // Needs at least five parts and keeps parts 2 and 3: parts SPECIFIED, TIME, a, b, g
              // become SPECIFIED_TIME_a_b. MOVING_TIME_ keys below follow the same rule.
              if (arrGraphTimeKey.length > 4) {
                  graphTimeKey = "SPECIFIED_TIME_" + arrGraphTimeKey[2] + "_" + arrGraphTimeKey[3];
              }
          } else if (graphTimeKey.trim().startsWith("MOVING_TIME_")) {
            if (arrGraphTimeKey.length > 4) {
                graphTimeKey = "MOVING_TIME_" + arrGraphTimeKey[2] + "_" + arrGraphTimeKey[3];
            }
          }else if (graphTimeKey.trim().startsWith("Last_") && arrGraphTimeKey.length > 3) {// for Last 5 Minute
              graphTimeKey = "Last_" + arrGraphTimeKey[1] + "_" + arrGraphTimeKey[2];
          }
    }
    catch(Exception e){
      // Logs under the tag "getPanelGraphTimeKey" and returns the key as it stood when the
      // exception hit.
      Log.stackTraceLog(className, "getPanelGraphTimeKey", "", "", "Exception in Getting graphTime key = ", e);
    }
    return graphTimeKey;
  }
  /**
   * This method is responsible for creating TimeBasedTestRunData and filling it in WebDashboardData DTO for given panelIndex.
   * @param productType
   * @param webDashboardDataDTO
   * @param testRun
   * @param webDashboardClient
   * @param selViewBy
   * @param selViewByStr
   * @param selPanelIndex
   * @param derivedFavKey
   * @return
   */
  public WebDashboardDataDTO createAndFillWidgetDataOnChangeViewByReq(String productType, WebDashboardDataDTO webDashboardDataDTO, int testRun, WebDashboardClient webDashboardClient, String selViewBy, String selViewByStr, int selPanelIndex,String derivedFavKey) {
    
    final String methodName = "createAndFillWidgetDataOnChangeViewByReq";
    int configErrorCode = 0;
    
    try {
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, methodName, "", "", "Method Called productType = " + productType + ", testRun = " + testRun + ", reqViewBy = " + selViewBy + ", reqViewByStr = " + selViewByStr + ", selPanelIndex = " + selPanelIndex);
    
      // Besides the codes of the create methods, this path uses 206 when the panel has no graphs
      // and 101 when the fetched data is empty.
      if(webDashboardClient == null) {
        Log.errorLog(className, methodName, "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardClient + ", selPanelIndex = " + selPanelIndex);
        configErrorCode = 106;  // Default Favorite Error
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      FavoriteJsonDTO favoriteJSONDTO = webDashboardClient.getFavoriteJsonDTO();
      if(favoriteJSONDTO == null) {
        Log.errorLog(className, methodName, "", "", "favoriteJSONDTO is not available for Connection Key = " + webDashboardClient + ", selPanelIndex = " + selPanelIndex);
        configErrorCode = 209; // favorite is not available
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      // An index of -1 or past the end gives 203. An index below -1 passes here and throws at the
      // array access below, as does a null panel array; both end in code 102.
      if(selPanelIndex == -1|| favoriteJSONDTO.getPanelArr().length <= selPanelIndex) {
        // panelJSONInfo is not available
        Log.errorLog(className, methodName, "", "", "PanelJsonInfo is not available for selPanelIndex = " + selPanelIndex);
        configErrorCode = 203; // panelJSONInfo is not available
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      // Used only by the multi-DC derived update; the key lookups below fetch the GraphNames
      // object again through CommonUtils.
      GraphNames graphNameObj = CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      if(isMultiDc) {
       // Runs before key collection, so any changes it makes to the favorite are seen by the
       // lookups below.
       DerivedGraphOperations.updateDerivedFavData(favoriteJSONDTO, graphNameObj, derivedFavKey);
      }
      
      PanelJsonInfo panelJSONInfoObj = favoriteJSONDTO.getPanelArr()[selPanelIndex];
      if(panelJSONInfoObj == null) {
        // panelJSONInfo is not available
        Log.errorLog(className, methodName, "", "", "PanelJsonInfo is not available for selPanelIndex = " + selPanelIndex);
        configErrorCode = 203; // panelJSONInfo is not available
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }

      
      TimeBasedTestRunData timeBasedTestRunDataObj = null;
      ArrayList<GraphUniqueKeyDTO>listGraphUniqueKeyDTOForSelectedPanel = null;
      DerivedDataDTO derivedDataDTO = null;
      // Keys come from the selected panel only, while derived data covers every derived graph in
      // the whole favorite.
      if(isMultiDc) {
        listGraphUniqueKeyDTOForSelectedPanel = new WebFavoriteUtils(true).getGraphUniqueKeyDTOForSelectedPanel(((byte)ModuleDebugLevel.webDashboardLogs), favoriteJSONDTO, CommonUtils.getGraphNameObj(webDashboardClient, testRun), selPanelIndex);
        derivedDataDTO = new WebFavoriteUtils(true).getDerivedDataDTOForAllAvailDerivedGraphs(((byte)ModuleDebugLevel.webDashboardLogs), favoriteJSONDTO);
      }else {
       listGraphUniqueKeyDTOForSelectedPanel = new WebFavoriteUtils().getGraphUniqueKeyDTOForSelectedPanel(((byte)ModuleDebugLevel.webDashboardLogs), favoriteJSONDTO, CommonUtils.getGraphNameObj(webDashboardClient, testRun), selPanelIndex);
       derivedDataDTO = new WebFavoriteUtils().getDerivedDataDTOForAllAvailDerivedGraphs(((byte)ModuleDebugLevel.webDashboardLogs), favoriteJSONDTO);
      }
      if(listGraphUniqueKeyDTOForSelectedPanel == null || listGraphUniqueKeyDTOForSelectedPanel.size() == 0) {
        Log.errorLog(className, methodName, "", "", "Graphs are not available on the panel for selPanelIndex = " + selPanelIndex);
        configErrorCode = 206; // Graphs are not available on the Panel
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      // Used only as the last fallback when choosing the resolution string.
      long testRunProgressInterval = new CommonUtils().getTestRunProgressInterval(testRun,webDashboardClient.getClient_connection_key());

      String panelGraphTimeKey = panelJSONInfoObj.getGraphTime(); 
      
      int gran = -1;
      String resolutionString = null;
      // Null, the text "null" or "auto" in any case leave gran at -1; anything else is parsed, and
      // a non-number throws and ends in code 102.
      if(selViewBy != null && !selViewBy.equals("null") && !selViewBy.equalsIgnoreCase("auto")) {
          gran = Integer.parseInt(selViewBy);
      }
      
      // The panel's old granularity is stripped first, so the new type is built from the bare time
      // key and the requested gran.
      panelGraphTimeKey = getGraphTimeKeyWithoutGranularity(panelGraphTimeKey);
      TestRunDataType testRunDataTypeObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(panelGraphTimeKey, gran);
      
      // Precedence is the explicit string first, then gran of 60 or more divided by 60 with
      // integer division, so 300 gives 5 and 90 gives 1, each turned into text by
      // getStringFromMinutes. Last comes the progress interval: 60000 up to but not including
      // 3600000 gives "Minute", and anything else, including an hour or more, gives "Second".
      if(selViewByStr != null && !selViewByStr.isEmpty()) {// in case of minute/hour
        resolutionString = selViewByStr;
      } else {
       
        if(gran >= 60 ){
          int val = gran/60; // converting gran in minutes
          resolutionString = rptUtilsBean.getStringFromMinutes(val);
        }
      if(resolutionString == null || resolutionString.isEmpty()) {
         // derive resolution from the test run progress interval
        if(testRunProgressInterval >= 60000 && testRunProgressInterval < 3600000){   // Minute Case
          resolutionString = "Minute";
         }else{
          resolutionString = "Second";
        }
      }
      }
      testRunDataTypeObj.setResolutionString(resolutionString);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "hMapkey = " + testRunDataTypeObj.getHMapKey() + ", selPanelIndex = " + selPanelIndex + ", old Panel DataKey = " + panelGraphTimeKey + " , viewBy = "+ gran);
      
      // The caller's DTO is passed in, so any error state the fetch writes ends up in the returned
      // DTO.
      timeBasedTestRunDataObj = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, testRunDataTypeObj, testRun, listGraphUniqueKeyDTOForSelectedPanel , derivedDataDTO);
      if(timeBasedTestRunDataObj == null) {
        String errMsg = "TBTRD is getting null for web dashboard data request.";
        
        Log.errorLog(className, methodName, "", "", errMsg);
        configErrorCode = 102;
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      // A non-null but empty result gets 101, kept apart from 102 for a null result.
      if(timeBasedTestRunDataObj.getDataItemCount()<=0) {
        String errMsg = "TBTRD is getting blank for web dashboard data request.";
        Log.errorLog(className, methodName, "", "", errMsg);
        configErrorCode = 101;
        webDashboardDataDTO.setErrorCode(configErrorCode);
        return webDashboardDataDTO;
      }
      
      // updating webDashboardDataDTO as per input.
      
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      // Uses the productType argument, not this object's productName.
      webDashboardDataRequestHandler.setProducName(productType);
      
      if(isMultiDc) {
        webDashboardDataRequestHandler.setMultiDCEnv(true);
      }
      
      //update panelJsonInfo
      panelJSONInfoObj.setGraphTime(testRunDataTypeObj.getHMapKey());
      // The panel's graph time, view-by and resolution are overwritten only after data was
      // fetched, so an earlier failure leaves the panel as it was.
      panelJSONInfoObj.setViewBy(""+testRunDataTypeObj.getGranularity());
      panelJSONInfoObj.setStrResolution(testRunDataTypeObj.getResolutionString());
      
      // Graph time mode becomes 1. Rule types 1 and 3 are reset to 0 with their rule info cleared,
      // while type 2 and any other value stay as they are.
      favoriteJSONDTO.setGraphTimeMode((byte)1);
      if(favoriteJSONDTO.getRuleType() == 1) {
        favoriteJSONDTO.setRuleType((byte)0);
        favoriteJSONDTO.setGlobalRuleInfo(null);
      }else if(favoriteJSONDTO.getRuleType() == 3) {
        favoriteJSONDTO.setRuleType((byte)0);
        favoriteJSONDTO.setRelatedMetricsRuleInfo(null);
      }
      
      
      // The fill's returned DTO replaces the caller's, which is returned after this.
      webDashboardDataDTO = webDashboardDataRequestHandler.fillDTOForSelectedPanelGraphTimeReq(webDashboardDataDTO, webDashboardClient, timeBasedTestRunDataObj, selPanelIndex, null,-1, false,true);
    } catch(Exception e) {
        // By the time the fill step runs, the panel and favorite are already updated, so an
        // exception inside it leaves those changes in place while the DTO gets code 102.
        Log.errorLog(className, methodName, "", "", "Exception in Getting JSON object for selected panel.");
        Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
        configErrorCode = 102;
        webDashboardDataDTO.setErrorCode(configErrorCode);
    }
    
    return webDashboardDataDTO;
  }
}
