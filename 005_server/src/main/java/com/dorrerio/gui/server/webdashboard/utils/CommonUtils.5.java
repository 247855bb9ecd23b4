/*
 * Static and instance helpers for the web dashboard server. They turn test-run settings and time
 * keys into start and end times, pick view-by units, trim panel graph arrays and build the
 * GraphNames object a client's graph tree is drawn from. Time windows come from a
 * TimeBasedTestRunData, from a time-key string, or from the NS total-run start and end held on a
 * WebDashboardClient. For discontinued graphs, a DiscontinuedGraphDataHandler is built from cached
 * data when the test run is running, or from the test run number alone otherwise, and its
 * deleted-vector names are merged with the current names. createGraphNamesForDisconinueGraph
 * stores or clears the merged object on the client, and getGraphNameObj reads it back, falling
 * back to the shared tree-structure map. Most methods log failures and return null or a default
 * instead of throwing.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;
import pac1.Bean.rptUtilsBean;

/**
 * Declares no fields, so any state these helpers touch lives on the WebDashboardClient passed in
 * or on DashboardServerStartup.
 */
public class CommonUtils {

  /*
   * This method is creating array with start and end time on the basis of TimeBasedTestRunData object which is passed to this method.
   */
  public static Long[] getStartAndEndTime(TimeBasedTestRunData timeBasedData) {
    try {
      Log.debugLogAlways("CommonUtils", "getStartAndEndTime", "", "", "Method Called.");
      if (timeBasedData == null) {
        Log.errorLog("CommonUtils", "getStartAndEndTime", "", "", "Time Based Test Run Data is null, so returning");
        return null;
      }
      // Index 0 holds the start and index 1 the end, in milliseconds; any exception raised below
      // is caught and turns the result into null.
      Long[] startAndEndTime = new Long[2];

      long startTime = 0, endTime = 0;

      long testStartTime = timeBasedData.getTestRunDataObj().trStartTimeStamp;
      if (timeBasedData.getTestRunDataObj() == null) {
        endTime = timeBasedData.getAbsTimeStamp();
      } else {
        // The run's end is its start timestamp plus testDuration, a colon-separated duration
        // string converted to milliseconds.
        endTime = testStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedData.getTestRunDataObj().testDuration, ":");
      }

      Log.debugLogAlways("CommonUtils", "getStartAndEndTime", "", "", "testStartTime = " + testStartTime + ", endTime = " + endTime);


      // Type 0 spans the whole run from its start to the computed end, type 1 keeps the last N
      // minutes, and any other type takes explicit start and end strings from the data type.
      if (timeBasedData.getTestRunDataTypeObj().getType() == 0) {
        startTime = testStartTime;
      } else if (timeBasedData.getTestRunDataTypeObj().getType() == 1) {
        //If last N minutes data parameter is given then need to get last N minutes of duration. like 00:01:00
        int millilastNMins = timeBasedData.getTestRunDataTypeObj().getLastNMinutesValue() * 1000 * 60;
        long duration = ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedData.getTestRunDataObj().testDuration, ":");
        // Example: N = 5 gives 300000 ms. With testDuration 00:10:00 (600000 ms) the window is the
        // last 300000 ms before the end. With 00:02:00 (120000 ms) the run is shorter than N, so
        // the window starts at the test start and is stretched to 300000 ms past it.
        if (duration >= millilastNMins) {
          startTime = endTime - millilastNMins;
        } else {
          startTime = testStartTime;
          endTime = startTime + millilastNMins;
        }
      } else {
        // These strings must be plain numbers; a non-numeric one throws NumberFormatException and
        // the method returns null.
        startTime = Long.parseLong(timeBasedData.getTestRunDataTypeObj().getStartDateTime());
        endTime = Long.parseLong(timeBasedData.getTestRunDataTypeObj().getEndDateTime());
      }
      startAndEndTime[0] = startTime;
      startAndEndTime[1] = endTime;
      Log.debugLogAlways("CommonUtils", "getStartAndEndTime", "", "", "Calculated START TIME = " + startAndEndTime[0] + ", END TIME = " + startAndEndTime[1]);
      return startAndEndTime;

    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getStartAndEndTime", "", "", "Exception - ", e);
      return null;
    }
  }

  public ArrayList<String> getBestViewByList(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String graphTimeLabel, int year, int selectedTestRun, String sessionId, String productName) {
    try {
      // The graph time key comes from the favorite settings of the session's client; a null
      // anywhere in this chain throws, is caught below, and gives null.
      String graphTime = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(sessionId).getFavoriteJsonDTO().getGraphTime();
      String ProdName = productName;

      // A missing product name, null or the literal string "null", falls back to WebFavoriteUtils,
      // with NS and NC mapped case-insensitively to netstorm and netcloud. A name passed in is
      // used as given, without this mapping.
      if (ProdName == null || ProdName.equals("null")) {
         ProdName = WebFavoriteUtils.getProductName();
        if (ProdName != null && ProdName.equalsIgnoreCase("NS")) {
          ProdName = "netstorm";
        } else if (ProdName != null && ProdName.equalsIgnoreCase("NC")) {
          ProdName = "netcloud";
        }
      }

      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways("CommonUtils", "getBestViewByList", "", "", "selectedPreset =" + selectedPreset + ", isIncludeCurrentData =" + isIncludeCurrentData + ", isRunning =" + isRunning + ", graphTimeLabel =" + graphTimeLabel + ", year =" + year + ", prodName =" + ProdName);
      }

      ArrayList<String> lstView = new ArrayList<String>();

      // The result comes entirely from getSuggestedViewByList; the empty list created above is
      // simply replaced.
      lstView = getSuggestedViewByList(selectedPreset, graphTimeLabel, graphTime, sessionId, ProdName, isIncludeCurrentData, isRunning, selectedTestRun);

      return lstView;
    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getBestViewByList", "", "", "Exception :-", e);
      return null;
    }
  }

  public SelectedPresetWinData getStartDateTimeEndDateTimeFromPreset(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String graphTimeLabel, int year, int selectedTestRun, String sessionId) {
    try {
      // Looks up the run's partition type, online flag, duration, start time and progress interval
      // by test run number and session, and hands them with the preset choices to
      // SelectedPresetWinData. The partition type is fetched first because the duration lookup
      // takes it.
      int type = getTestRunPartitionType(selectedTestRun, sessionId);
      boolean isOnline = isTestIsOnline(selectedTestRun + "");
      long duration = getTestRunDuration(selectedTestRun, type, sessionId);
      String startTime = getTestRunStartTime(selectedTestRun, sessionId);

      long testRunProgresInterval = getTestRunProgressInterval(selectedTestRun, sessionId);

      // Unlike getBestViewByList, the product name here always comes from WebFavoriteUtils, with
      // NS and NC mapped to netstorm and netcloud.
      String ProdName = WebFavoriteUtils.getProductName();

      if (ProdName != null && ProdName.equalsIgnoreCase("NS")) {
        ProdName = "netstorm";
      } else if (ProdName != null && ProdName.equalsIgnoreCase("NC")) {
        ProdName = "netcloud";
      }

      SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData(selectedPreset, isIncludeCurrentData, isRunning, graphTimeLabel, year + "", isOnline, duration, startTime, type, testRunProgresInterval, ProdName, selectedTestRun, false);

      return selectedPresetWinData;
    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getBestViewByList", "", "", "Exception :-", e);
      return null;
    }
  }

  public static String getViewByUnitsFromViewByValue(String viewByValue) {
    try {
      // Only the suffix matters, and both forms are checked because "Secs" does not end with
      // "Sec". So "30 Secs" gives Second and "2 Hours" gives Hour. Any other value gives Auto, and
      // so does null, because endsWith then throws into the catch.
      if (viewByValue.endsWith("Sec") || viewByValue.endsWith("Secs")) {
        return "Second";
      } else if (viewByValue.endsWith("Min") || viewByValue.endsWith("Mins")) {
        return "Minute";
      } else if (viewByValue.endsWith("Hour") || viewByValue.endsWith("Hours")) {
        return "Hour";
      } else if (viewByValue.endsWith("Day") || viewByValue.endsWith("Days")) {
        return "Day";
      } else if (viewByValue.endsWith("Week") || viewByValue.endsWith("Weeks")) {
        return "Week";
      } else if (viewByValue.endsWith("Month") || viewByValue.endsWith("Months")) {
        return "Month";
      } else {
        return "Auto";
      }
    } catch (Exception e) {
      return "Auto";
    }
  }

  /**
   * Returns a compacted copy of the array without the positions listed in removeArray, which must
   * hold distinct indexes inside the array; the input array itself is not modified.
   */
  public static PanelGraphJsonInfo[] removeGraphsFromPanelGraphArray(ArrayList<Integer> removeArray, PanelGraphJsonInfo panelGrpahJsonArray[]){
    try{

      Log.debugLogAlways("CommonUtils", "removeGraphsFromPanelGraphArray", "", "", "Method called. remove size array =" + removeArray.size());

      PanelGraphJsonInfo[] tempArray = null;
      int count = 0;
      
      //if remove array size is equal to all the elements of panelgraphjsoninfo, then keep only the first element
     
      if(removeArray.size() == panelGrpahJsonArray.length){
        tempArray = new PanelGraphJsonInfo[1];
        tempArray[0] = panelGrpahJsonArray[0];
        return tempArray;
      }

      // Example: length 4 with removeArray [1, 3] sizes the result at 2 and fills it with elements
      // 0 and 2 in order. A duplicate or out-of-range index makes the size wrong, so a write runs
      // past the end or the size goes negative, and the catch returns the original array
      // unchanged.
      tempArray = new PanelGraphJsonInfo[panelGrpahJsonArray.length - removeArray.size()];

      for(int i = 0; i < panelGrpahJsonArray.length; i++){
        // contains boxes i to an Integer, so it matches index values rather than list positions;
        // each check is a linear scan of removeArray.
        if(removeArray.contains(i)){
          //skipping this index
        } else {
          tempArray[count] = panelGrpahJsonArray[i];
          count++;
        }
      }
      
      return tempArray;
    } catch(Exception e){
      Log.errorLog("CommonUtils", "removeGraphsFromPanelGraphArray", "", "", "Exception -" + e);
      return panelGrpahJsonArray;
    }
  }

  public void storeTreeStructurePerClient(int testRun, GraphNames graphNamesObj, WebDashboardClient client, String productName) {
    try {
      Log.debugLogAlways("CommonUtils", "storeTreeStructurePerClient", "", "", "Method called-- will responsible to create instance of treeStructure in webdashboardClient's object.");
      boolean isToShowTestMetrices = false;
      // The DisableTextMetricsInProducts keyword, defaulting to NV,NVSM, is checked against
      // productName by isToShowTestMetrices, and the answer is passed to the new WebTreeStructure.
      String disabledProducts = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue( "DisableTextMetricsInProducts", "NV,NVSM");
      
      isToShowTestMetrices = CommonUtils.isToShowTestMetrices(productName, disabledProducts);
            
      WebTreeStructure webTreeStructureObj = new WebTreeStructure(graphNamesObj, isToShowTestMetrices);
      // The new tree replaces whatever the client held; on failure the error is only logged and
      // the client keeps its previous tree.
      client.setTreeDataStructure(webTreeStructureObj);

    } catch (Exception e) {      
      Log.errorLog("CommonUtils", "storeTreeStructurePerClient", "", "", "Exception -" + e);
    }
  }

  public static TestRunDataType getTestRunDataTypeForTotalRun(WebDashboardClient webClient, String dataKey, int passedGranularity) {
    TestRunDataType trDataType = null;

    try {

      // A null client or key returns null before any parsing.
      if (webClient == null || dataKey == null)
        return null;

      // Only keys starting with NS_TOTAL_RUN or whole, in any case, qualify, and only when the
      // client has a positive NS test run; everything else returns null.
      if (!(dataKey.toUpperCase().startsWith("NS_TOTAL_RUN") || dataKey.toLowerCase().startsWith("whole")) || webClient.getNsTestRun() <= 0)
        return null;

      String arr[] = rptUtilsBean.split(dataKey, "_");

      // A granularity of -1 means it is read from the key's last underscore-separated token,
      // provided an NS_TOTAL_RUN key has more than four tokens or a whole key more than one. A
      // non-numeric last token throws, is logged, and gives null. With too few tokens, -1 is
      // passed on unchanged.
      if (passedGranularity == -1) {
        if (dataKey.toUpperCase().startsWith("NS_TOTAL_RUN") && arr.length > 4) {
          passedGranularity = Integer.parseInt(arr[arr.length - 1]);
        } else if (dataKey.toLowerCase().startsWith("whole") && arr.length > 1) {
          passedGranularity = Integer.parseInt(arr[arr.length - 1]);
        }
      }


      // The total run must span at least two minutes.
      if (webClient.getNsTestST() > 0 && webClient.getNsTestET() > 0 && webClient.getNsTestET() - webClient.getNsTestST() < 2 * 60 * 1000) {
        // This writes back to the shared client, so later reads of getNsTestET see the stretched
        // end; for example, start 1000 and end 61000 are 60000 ms apart, so the end becomes
        // 121000.
        webClient.setNsTestET(webClient.getNsTestST() + 2 * 60 * 1000);
      }

      Log.debugLogAlways("CommonUtils", "getTestRunDataTypeForTotalRun", "", "", "Creating total run key for graphKey = " + dataKey + ", NS TR = " + webClient.getNsTestRun() + ", NS Test Start Time = " + webClient.getNsTestST() + ", End Time = " + webClient.getNsTestET() + ", passedGranularity = " + passedGranularity);

      // The NS start and end go in both as strings through the constructor and as millisecond
      // values through the setters below, together with the NS test run number.
      trDataType = new TestRunDataType(6, passedGranularity, -1, webClient.getNsTestST() + "", webClient.getNsTestET() + "", false, false);

      trDataType.setNsTestRun(webClient.getNsTestRun());
      trDataType.setStartTimeInMillis(webClient.getNsTestST());
      trDataType.setEndTimeInMillis(webClient.getNsTestET());

      return trDataType;

    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getTestRunDataTypeForTotalRun", "", "", "graphKey - " + dataKey, e);
    }
    return null;
  }
  
  public GraphNames createGraphNamesForDisconinueGraph(int testRun, WebDashboardClient client, long startTime, long endTime) {
    FavoriteJsonDTO favoriteJsonDTOObj = null;
    boolean isShowDiscontinuedGraphs = false;    
    String timeKey = null;
    DiscontinuedGraphDataHandler discontinuedGraphDataHandlerObj = null;
    GraphNames discontinuedDataGraphNamesObj = null;
    GraphNames currentGraphNamesObj = null;
    GraphNames mergedDiscontinuedDataGraphNamesObj = null;
    // Wall-clock start, used only for the timing log at the end.
    long startTimeMethod = System.currentTimeMillis();
    TestRunData testRunDataObj = null;
    GraphNames finalGraphNamesObj = null;
    
    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Method Caled  testRun = " + testRun);

    try{
      // The favorite settings supply the discontinued-graphs toggle and the time key; the key is
      // only logged here.
      favoriteJsonDTOObj = client.getFavoriteJsonDTO();
      isShowDiscontinuedGraphs = favoriteJsonDTOObj.isShowDiscontinuedGraphs();
      timeKey = favoriteJsonDTOObj.getGraphTime();      
      
      // When the client has an NS total run with positive start and end, those times replace the
      // window passed in, so the search covers the whole NS run.
      if(client != null && client.getNsTestRun() > 0){
        Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Creating NS Total Run data for testRun = " + testRun + ", NS Test Start Time = " + client.getNsTestST() + ", End Time = " + client.getNsTestET() + ", timekey = " + timeKey);
        if(client.getNsTestST() > 0 & client.getNsTestET() > 0){
          startTime = client.getNsTestST();
          endTime = client.getNsTestET();
        }
      }
     
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "isShowDiscontinuedGraphs = " + isShowDiscontinuedGraphs);
      
      if(isShowDiscontinuedGraphs){
        discontinuedGraphDataHandlerObj = null;
        discontinuedDataGraphNamesObj = null;
        currentGraphNamesObj = null;
        mergedDiscontinuedDataGraphNamesObj = null;
        testRunDataObj = null;
        
        //Check Test RUn is online or not
        if (DashboardServerStartup.nsListener.isRunningTestRun(testRun)) {
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "TestRun " + testRun + " is in online mode. Searching Discontinued Graphs from cached data.");
          try {
            testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "webdashboard");
            discontinuedGraphDataHandlerObj = new DiscontinuedGraphDataHandler(testRun, null, testRunDataObj);
          } catch (Exception e) {
            Log.stackTraceLog("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Exception in getting partition information from cache. TestRun = " + testRun + ". - ", e);
          }
        }
        
        //if discontinuedGraphDataHandlerObj is null then create the obj
        if(discontinuedGraphDataHandlerObj == null){
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Searching Discontinued Graphs offline for testRun = " + testRun);
          
          // This constructor takes only the test run number.
          discontinuedGraphDataHandlerObj = new DiscontinuedGraphDataHandler(testRun);
        }
        
        //Get discontinued data for discontinuedGraphDataHandlerObj
        discontinuedDataGraphNamesObj = discontinuedGraphDataHandlerObj.getGraphNamesObjectForDeletedVectors(startTime, endTime);        
        // Deleted-vector names for the window and the current names come from the same handler.
        // With no deleted vectors the current names are returned at once, leaving the client's
        // stored merged and discontinued objects as they were.
        currentGraphNamesObj = discontinuedGraphDataHandlerObj.getCurrentGraphNames();
        
        //If there is no discontinued data then just return the current graphNames
        if(discontinuedDataGraphNamesObj == null)
            return currentGraphNamesObj;
        
        //Merge the current + discontinued graphName object
        mergedDiscontinuedDataGraphNamesObj = GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(ModuleDebugLevel.testRunDataLog, currentGraphNamesObj, discontinuedDataGraphNamesObj);
        
        //Add discontinued and merged graphname objects in webdashboardClient's object
        client.setDiscontinueGraphNameObj(discontinuedDataGraphNamesObj);
        // Storing the merged object makes getGraphNameObj return it for this client instead of the
        // tree's graph names, until the toggle branch below clears it.
        client.setMergedGraphNameObj(mergedDiscontinuedDataGraphNamesObj);

        finalGraphNamesObj = mergedDiscontinuedDataGraphNamesObj;
      } else {
        //If discontinute toggle button is off then just send namesObj created at initial time
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Rests DiscontinueGraphNameObj and MergedGraphNameObj.");
        
        // With the toggle off, the names come from the shared tree map at the test run's entry,
        // inner key 0; a test run with no entry throws, is caught, and yields null.
        HashMap<Integer, HashMap<Integer, WebTreeStructure>> treeDataStructureMap = DashboardServerStartup.webDashboard.getTreeDataStructureMap();
        HashMap<Integer, WebTreeStructure> webTreeStructObj = treeDataStructureMap.get(testRun);
        WebTreeStructure webTreeStruct = webTreeStructObj.get(0);
        GraphNames graphNamesObjForCurrentRange = webTreeStruct.getGraphNamesObj();

        finalGraphNamesObj = graphNamesObjForCurrentRange;
        // Clearing both objects sends getGraphNameObj back to the tree's graph names for this
        // client.
        client.setDiscontinueGraphNameObj(null);
        client.setMergedGraphNameObj(null);
      }
      
      long endTimeMethod = System.currentTimeMillis();
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("CommonUtils", "createGraphNamesAccToFavoriteSettings", "", "", "Total Time Taken to create GraphName for Specifed Time or discontinue GraphNames feature = " + (endTimeMethod - startTimeMethod) + " MS");

      
    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Exception = ", e);
    }
    
    // Still null if an exception occurred before a result was chosen.
    return finalGraphNamesObj;
  }
  
  /**
   * Same discontinued-graph lookup as createGraphNamesForDisconinueGraph, but for exactly the
   * given window, with no favorite toggle, no NS total-run override and no changes to any client.
   */
  public GraphNames getGraphNamesForDisconinuedGraph(int testRun, long startTime, long endTime){
		GraphNames graphNamesObj = null;
		long startTimeMethod;
		GraphNames currentGraphNamesObj, currentAndDiscontinuedGraphNamesObj;
    	TestRunData testRunDataObj;
    	DiscontinuedGraphDataHandler discontinuedGraphDataHandlerObj;
		GraphNames discontinuedDataGraphNamesObj;
    	
		try {
			startTimeMethod = System.currentTimeMillis();
	        discontinuedGraphDataHandlerObj  = null;
	        discontinuedDataGraphNamesObj = null;
	        currentGraphNamesObj = null;
	        currentAndDiscontinuedGraphNamesObj = null;
	        testRunDataObj = null;
	        
	        //Check Test Run is online or not
	        if (DashboardServerStartup.nsListener.isRunningTestRun(testRun)) {
	          if (ModuleDebugLevel.webDashboardLogs > 0)
	            Log.debugLogAlways("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "TestRun " + testRun + " is in online mode. Searching Discontinued Graphs from cached data.");
	          try {
	            testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "webdashboard");
	            discontinuedGraphDataHandlerObj = new DiscontinuedGraphDataHandler(testRun, null, testRunDataObj);
	          } catch (Exception e) {
	            Log.stackTraceLog("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "Exception in getting partition information from cache. TestRun = " + testRun + ". - ", e);
	          }
	        }
	        
	        //if discontinuedGraphDataHandlerObj is null then create the obj
	        if(discontinuedGraphDataHandlerObj == null){
	          if (ModuleDebugLevel.webDashboardLogs > 0)
	            Log.debugLogAlways("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "Searching Discontinued Graphs offline for testRun = " + testRun);
	          
	          discontinuedGraphDataHandlerObj = new DiscontinuedGraphDataHandler(testRun);
	        }
	        
	        //Get discontinued data for discontinuedGraphDataHandlerObj
	        discontinuedDataGraphNamesObj = discontinuedGraphDataHandlerObj.getGraphNamesObjectForDeletedVectors(startTime, endTime);        
	        // With no deleted vectors the handler's current names are returned directly and the
	        // timing log is skipped.
	        currentGraphNamesObj = discontinuedGraphDataHandlerObj.getCurrentGraphNames();
	        
	        //If there is no discontinued data then just return the current graphNames
	        if(discontinuedDataGraphNamesObj == null)
	            return currentGraphNamesObj;
	        
	        //Merge the current + discontinued graphName object
	        currentAndDiscontinuedGraphNamesObj = GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(ModuleDebugLevel.testRunDataLog, currentGraphNamesObj, discontinuedDataGraphNamesObj);
	        
	        
	        long endTimeMethod = System.currentTimeMillis();
	        if (ModuleDebugLevel.webDashboardLogs > 1)
	        	Log.debugLogAlways("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "Total Time Taken to create GraphName for Specifed Time or discontinue GraphNames feature = " + (endTimeMethod - startTimeMethod) + " MS");

	        graphNamesObj = currentAndDiscontinuedGraphNamesObj;
	      } catch (Exception e) {
	        Log.stackTraceLog("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "Exception :-", e);
	        // On any failure the names are rebuilt by createGraphNameObj for the test run instead
	        // of returning null.
	        graphNamesObj = createGraphNameObj(testRun);
	      }
		return graphNamesObj;
	  }
  
  /**
   * The client's merged object, set only after discontinued graphs were found, takes precedence
   * over the tree map entry at testRun, inner key 0. A null client or a test run without a tree
   * entry throws, is logged without the exception, and gives null.
   */
  public static GraphNames getGraphNameObj(WebDashboardClient webdashboardClient, int testRun){
    GraphNames graphNamesObj = null;
    HashMap<Integer, HashMap<Integer, WebTreeStructure>> treeDataStructureMap = null;
   
    try{
      treeDataStructureMap = null;
      int debugLevel = DashboardServerStartup.debugLevel;

      if(debugLevel > 0)
        Log.debugLogAlways("CommonUtils", "getGraphNameObj", "", "", "method called.");
      
      //if it is in discontinue mode then  getting merged graphName object from webdashboardClient object otherwise getting graphName object from treeDataStructure 
      if(webdashboardClient.getMergedGraphNameObj() != null){
        if(debugLevel > 1)
          Log.debugLogAlways("CommonUtils", "getGraphNameObj", "", "", "getting merged graphName object from webdashboardClient");
        graphNamesObj = webdashboardClient.getMergedGraphNameObj();
      }
      else{
        if(debugLevel > 1)
          Log.debugLogAlways("CommonUtils", "getGraphNameObj", "", "", "merged graphName object in webdasgboardClient is null so taking graphName from treeDataStructure.");
        treeDataStructureMap = DashboardServerStartup.webDashboard.getTreeDataStructureMap();
        HashMap<Integer, WebTreeStructure> webTreeStructObj = treeDataStructureMap.get(testRun);
        WebTreeStructure webTreeStruct = webTreeStructObj.get(0);
        graphNamesObj = webTreeStruct.getGraphNamesObj();
      }
    }catch(Exception e){
      Log.debugLogAlways("CommonUtils", "getGraphNameObj", "", "", "Error in getting graphNames object.");
    }
    return graphNamesObj;
  }

  /**
   * Turns a time key into a two-element start and end array in milliseconds. Keys not starting
   * with SPECIFIED_TIME_, MOVING_TIME_, WholeScenario or Last_ leave both at 0, and any exception,
   * such as a key with too few tokens, gives null.
   */
  public Long[] getStartEndTimeForDiscontinueGraphs(int testRun, String timeKey){
    try {
      
      Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "method called for " + testRun); 
      Long[] startEndTimeAr = new Long[2];
      long startTime = 0 ;
      long endTime = 0;              
      String[] arr = rptUtilsBean.split(timeKey, "_");  
      
             //Specified or moving Time case
      if (timeKey.startsWith("SPECIFIED_TIME_") || timeKey.startsWith("MOVING_TIME_")) {            
            // Tokens 2 and 3 are the start and end; for example, SPECIFIED_TIME_1000_2000 gives
            // 1000 and 2000. If either is NA the error is only logged and both stay 0. Other
            // non-numeric values are parsed as MM/dd/yyyy HH:mm:ss in the default time zone.
            String startDate1 = arr[2];
            String endDate1 = arr[3];
            if (PartitionInfoUtils.isNumeric(startDate1) && PartitionInfoUtils.isNumeric(endDate1)){// Already in milliseconds so no need to convert
              startTime = Long.parseLong(startDate1);
              endTime = Long.parseLong(endDate1);
            }else if(startDate1.equals("NA") || endDate1.equals("NA")){
              Log.errorLog( "CommonUtils", "getTestRunDataTypeForGranularityByDataKey", "", "", "Start or End Time has NA value.");                 
            }else{  // Formatted dates, so need to convert them to milliseconds
              startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate1, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
              endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate1, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
            }
      }else{
        // The run facts are looked up with an empty session id. The start time comes back as a
        // string, parsed below with the two-digit-year pattern MM/dd/yy HH:mm:ss, and the duration
        // lookup takes the partition type.
        String testRunStartTime = getTestRunStartTime(testRun, "");
        int partitionInterval = getTestRunPartitionType(testRun, "");
        long testRunduration = getTestRunDuration(testRun, partitionInterval, "");
         if (timeKey.startsWith("WholeScenario")) { // Whole Scenarion Data
         //NOTE: Using default time zone. If we want to change current argument should be GraphUtility.timezone
           startTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
           endTime = startTime + testRunduration;
           Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "Type = WHOLE_SCENARIO_DATA, Testrun startTime =" + startTime + ", duration =" + testRunduration + ", endTime =" + endTime);

          } else if (timeKey.startsWith("Last_")){ // Last Time Data
            // Token 1 is N in minutes, and the long literals keep the product in long range.
            // Example: Last_10 gives 600000 ms, so a run starting at T and lasting 1800000 ms ends
            // at T + 1800000 and the window starts at T + 1200000.
            long lastNInMilliies = Integer.parseInt(arr[1].trim()) * 60L * 1000L;
            //NOTE: Using default time zone. If we want to change current argument should be GraphUtility.timezone
            long testRunStartLongTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            endTime = testRunStartLongTime + testRunduration;
            Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "Type =LAST_N_MINUTES_DATA, Testrun startTime =" + testRunStartLongTime + ", duration =" + testRunduration + ", endTime =" + endTime + ", lastNInMilliies =" + lastNInMilliies);
            // Otherwise the window starts at the run start and is stretched to N minutes past it.
            if (endTime > lastNInMilliies) {
              startTime = endTime - lastNInMilliies;
            } else {
              startTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
              endTime = startTime + lastNInMilliies;
            }
          }
      }
      Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "startTime = " + startTime + ", endTime =" + endTime );              
        // Both slots are always filled on the normal path, so an unrecognised key or an NA time
        // gives zeros rather than null.
        startEndTimeAr[0] = startTime;
        startEndTimeAr[1] = endTime;
      return startEndTimeAr;
    } catch (Exception e) {      
      Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "Error in getting start and end time for testRun = " + testRun);
    }
    return null;
  }
}
