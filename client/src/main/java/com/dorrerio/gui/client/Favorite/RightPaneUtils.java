/*
 * Loads a test run into the shared right pane held in Start and wires the menus, elapsed-time
 * display, baseline tracking and favorite handler around it. putTestRunDataNewFav installs the
 * data on the first call and only merges one time-based data set on later calls, then always
 * refreshes the dependent GUI state. updateTBTRDObj gives every time-based object in a test run
 * back references to its graph names and parent data. getAllGraphsDataPresentInDerived finds
 * graphs that derived panel formulas need but that are not in memory, and fetches them on a pool
 * thread through getTBTRDFromDashboardServerforDerived. That thread combines the results into each
 * panel's time-based object before the caller gets the map.
 */
package com.dorrerio.gui.client.Favorite;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.BaselineTracking;
import com.dorrerio.gui.client.DerivedDataLayer;
import com.dorrerio.gui.client.LeftPaneTreeView;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.TopPaneMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JMenu;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import pac1.Bean.rptUtilsBean;

public class RightPaneUtils {

  /**
   * Used as the class argument of every log call in this class.
   */
  private static String className = "RightPaneUtils";

  public void putTestRunDataNewFav(TestRunData testRunData) {

    // Called with a loaded TestRunData; a null argument is logged and ignored before any shared
    // state is touched.
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "Method Called. testRunData = " + testRunData);

    if(testRunData == null) {
      Log.errorLog(className, "putTestRunDataNewFav", "", "", "cannot put test run data due to testRunData = null");
      return;
    }

    // With auto-activation off, the pane allows 32 graph panels and the By Phase and favorite
    // menus are enabled. In offline mode the By Phase menu is created here if it does not exist
    // yet.
    if(!testRunData.isEnableAutoActivate) {
      Start.rightPane.maxGraphPanel = 32;
      if(Start.testViewMode.equals("offline")) {
        if(TopPaneMenu.byPhaseMenu != null) TopPaneMenu.byPhaseMenu.setEnabled(true);
        else {
          TopPaneMenu.byPhaseMenu = new JMenu("By Phase");
          TopPaneMenu.byPhaseMenu.setFont(NSColor.menuBarFont());
          TopPaneMenu.byPhaseMenu.setMnemonic((int) 'P');
          TopPaneMenu.byPhaseMenu.setEnabled(true);
        }
      }

      if(TopPaneMenu.favoriteMenu != null) TopPaneMenu.favoriteMenu.setEnabled(true);
    }


    // The first test run stored in the right pane becomes the pane's data object, and graph names
    // are built for it. Once the pane holds data, a later call only copies the incoming object's
    // time-based data for its own key into the existing object. The rest of the incoming object is
    // not stored.
    if(Start.rightPane.testRunData == null) {
      Start.rightPane.testRunData = testRunData;

      // The pause-updating button is hidden when the run has cloud data or the view is not online.
      if(Start.pauseUpdatingDateButton != null) {
        if(Start.rightPane.testRunData.getNetCloudData() != null || !Start.testViewMode.equals("online"))
          Start.pauseUpdatingDateButton.setVisible(false);
      }

      if(Start.debugLevel > 0) {
        Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "NDE Mode = " + testRunData.isnDE_Continuous_Mode() + ", testrun = " + testRunData.getTestRun() + ", Active Partition Name = " + testRunData.getActivePartitionDirName());
      }    
      // Graph names come from the run's number, GDF, PDF and active partition directory. The same
      // instance is put on the test run data and on the pane so both resolve graphs identically.
      GraphNames graphNames = new GraphNames(testRunData.getTestRun(), testRunData.getTestRunGDF(), testRunData.getTestRunPDF(), testRunData.getActivePartitionDirName(), false);
      graphNames.setGDFVersion(testRunData.getCurrentGDFVersion() + "");
      Start.rightPane.testRunData.graphNames = graphNames;

      Start.rightPane.setGraphNames(graphNames);
 
      //Get default key
      String defaultKey = testRunData.strTimeBasedTestRunDataKey;
      //Get time based object for default key.
      TimeBasedTestRunData timeBasedTestRunData = testRunData.getTimeBasedTestRunDataByKey(defaultKey);

      //Get LastSampleDateTime on load time in NDE continuous mode or for NV
      if(Start.rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV")) {
        // The last sample time is the timestamp at index count minus one, the newest sample. For
        // example, with 120 samples, index 119 is formatted as MM/dd/yy HH:mm:ss in the run's time
        // zone.
        Start.setLastSampleDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(timeBasedTestRunData.getTimeStampByIndex(timeBasedTestRunData.getDataItemCount() - 1), "MM/dd/yy HH:mm:ss", testRunData.trTimeZone));
      }

      // In this branch the pane's object is the incoming one, so this registers the default-key
      // time-based object on it. This must happen before updateTBTRDObj walks the map.
      Start.rightPane.testRunData.updateTBRDObject(timeBasedTestRunData, defaultKey);

      //Now when we havce the testRunDataObject created.. So update TimeBasedTestRunData object
      updateTBTRDObj(testRunData, graphNames);

      if (Start.debugLevel > 0)
        Log.debugLogAlways("className", "putTestRunDataNewFav", "", "", " Generating mapping array for Default Key.");

      // Profile level above 0 logs summary info for the default time-based data; above 3 also
      // dumps its graph samples.
      if (Start.profileMode > 0)
        Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().logInfo();

      if (Start.profileMode > 3) {
        Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "On load time, Graph Data in Time Based Test Run Data = \n");
        Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().logGraphSamples();
      }
    }else{

      //First get the timeBasedTestRunDataObj
      String key = testRunData.strTimeBasedTestRunDataKey;
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "Getting Timebased for key = " + key);
      //Get time based object for the key.
      TimeBasedTestRunData timeBasedTestRunData = testRunData.getTimeBasedTestRunDataByKey(key);


      // The incoming key's time-based object replaces or adds that key's entry in the already
      // installed test run data.
      Start.rightPane.testRunData.updateTBRDObject(timeBasedTestRunData, key);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("className", "putTestRunDataNewFav", "", "", " Generating mapping array for " + Start.rightPane.testRunData.strTimeBasedTestRunDataKey + "Key.");

      if (Start.profileMode > 0)
        Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(key).logInfo();

      if (Start.profileMode > 3) {
        Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "Selected time, Graph Data in Time Based Test Run Data = \n");
        Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(key).logGraphSamples();
      }
    }

    // The run start time is copied to Start on both paths, after the data is in place.
    Start.startTime = testRunData.trStartTime;

    // The size label depends on Start.testAutoActivateMode being exactly "on"; both sizes are
    // measured on the pane's object sizes.
    if (Start.profileMode > 1) {
      String str = "TestRunData size for Complete TestRun is = ";
      if (Start.testAutoActivateMode.equals("on")) str = "TestRunData size for active graph is = ";
      long graphNamesSize = Start.rightPane.getObjectSize(testRunData.graphNames);
      long testRunDataSize = Start.rightPane.getObjectSize(Start.rightPane.testRunData);
      Log.debugLogProfile(className, "putTestRunDataNewFav", "", "", str + testRunDataSize + ", GraphNames size = " + graphNamesSize);
    }

    Start.updateScenarioName(testRunData.scenarioName);

    if(Start.debugLevel > 0) Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "Hierarchical mode = " + Start.rightPane.testRunData.getHierarchicalMode());

    // Any non-zero hierarchical mode needs the view menu. The breadcrumb menu is appended only
    // while the graph-tree-by menu has not been added yet, so repeated calls do not duplicate it.
    if(Start.rightPane.testRunData.getHierarchicalMode() != 0) {
      if(TopPaneMenu.viewMenu == null) {
        TopPaneMenu.createViewMenu();
      }
      if(TopPaneMenu.viewMenu != null) {
        if(TopPaneMenu.graphTreeByMenu == null) {
            TopPaneMenu.viewMenu.addSeparator();
            TopPaneMenu.viewMenu.add(TopPaneMenu.createBreadCrumbMenu());
        }
      } else {
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "TopPaneMenu.viewMenu is null");
      }
    }

    // A baseline run chosen on the pane, anything other than -1, overrides the one carried by the
    // incoming data.
    if(Start.rightPane.baseLineTR != -1) testRunData.baseLineTR = Start.rightPane.baseLineTR;

    // Baseline tracking is created once from the pane; later calls only repoint it at the new
    // data.
    if(Start.rightPane.baselineTracking == null) Start.rightPane.baselineTracking = new BaselineTracking(Start.rightPane);
    else Start.rightPane.baselineTracking.setTestRunData(testRunData);

    //get last seq number
    long lastSeqNum = 1;
    // lastSeqNum stays 1 if the lookup throws, so the elapsed-time sync below still runs with a
    // minimal sequence.
    try {
      lastSeqNum = testRunData.getLastSeqNumber(Start.defaultExecutionDataView);
    } catch (Exception e) {
      Log.errorLog(className, "putTestRunDataNewFav", "", "", "Error in getting lastSeqNum.");
    }

    // The elapsed-time display is synced from the last sequence number and the run interval; the
    // third argument is passed as zero here.
    Start.rightPane.dataContainer.elapsedTime.syncElapsedTime(lastSeqNum, testRunData.interval, 0L, testRunData.isTestRunIsOver());

    //put graph tree by menu to view menu
    if(Start.rightPane.testRunData.getHierarchicalMode() == 0) {
      // Hierarchical mode 0 selects the legacy tree view and tree-by menu variant 0. Other modes
      // select grouped-at-beginning and variant 1 below.
      Start.leftPane.profileViewType = LeftPaneTreeView.PROFILE_LEGACY_VIEW_TYPE;
      if(TopPaneMenu.graphTreeByMenu == null) TopPaneMenu.viewMenu.add(TopPaneMenu.getGraphTreeByMenu(0));
    } else {
      if(TopPaneMenu.viewMenu != null) {
        Start.leftPane.profileViewType = LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE;
        if(TopPaneMenu.graphTreeByMenu == null) {
          TopPaneMenu.viewMenu.addSeparator();
          TopPaneMenu.viewMenu.add(TopPaneMenu.getGraphTreeByMenu(1));
        }
      } else {
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "TopPaneMenu.viewMenu is null");
      }
    }

    // The login value is mapped to a favorite profile name, which may carry a folder path.
    String fName = Config.getValue("login");
    fName = Start.rightPane.getLoginProfile(fName);
    String rootFolder = "";
    // These built-in profile names are looked up under the system/ folder.
    if(fName.equals("_default") || fName.equals("netvision") || fName.equals("netstorm") || fName.equals("_WebAnalytics") || fName.equals("_NCDefault") || fName.equals("_defaultForGroupBased") || fName.equals("_NCDefaultForGroupBased")) rootFolder = "system/";
    // A path-style name is split into folder and file. For 'a/b/prof' whose last component is
    // 'prof', rootFolder becomes the first 8 minus 4 characters, 'a/b/', and fName becomes 'prof'.
    if(fName.indexOf("/") != -1) {
      try {
        String[] components = rptUtilsBean.strToArrayData(fName, "/");
        String profileFileName = components[components.length - 1];
        rootFolder = fName.substring(0, fName.length()- profileFileName.length());    
        fName = profileFileName;
      } catch (Exception e) {
        Log.stackTraceLog(className, "putTestRunDataNewFav", "", "", "Exception - ", e);
      }
    }

    if(Start.debugLevel > 0) Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "favName = " + fName + ", favNameList = " + Start.rightPane.testRunData.favNameList);

    // Only online views ask the dashboard servlet for its config. If the reply is null, the
    // existing ask-for-favorite setting is kept and then logged.
    if(Start.testViewMode.toLowerCase().equals("online")) {
      DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
      StringBuffer errorMessage = new StringBuffer();

      DashboardConfig dashboardConfig= null;
      dashboardConfig = (DashboardConfig) dashBoardServletClient.getDataFromServlet( Start.urlCodeBase, "../../DashBoardServlet", new DashboardConfig(), errorMessage);
      if(dashboardConfig != null) {
        Start.rightPane.testRunData.dashboardConfig.setAskforfavoritesetting(dashboardConfig.isAskforfavoritesetting());
      }
      Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "isAskForFavoriteSetting =  "+Start.rightPane.testRunData.dashboardConfig.isAskforfavoritesetting() );
    }
    
    // This flag is cleared before the favorite handler is built.
    Start.rightPane.initializeGUI = false;

    // The handler needs the profile name and root folder computed above; the debug and profile
    // levels are narrowed to bytes.
    Start.rightPane.fReqHandler = new FavoriteRequestHandler((byte)Start.debugLevel, (byte)Start.profileMode, fName, rootFolder);  
    String key = Start.defaultExecutionDataView;
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "putTestRunDataNewFav", "", "", "Getting Timebased for key = " + key);
    //Get time based object for default key.
    TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(key);

    // The display is re-synced from the default view's latest message when no phase is selected,
    // the clock still shows 00:00:00, or the view is online. It only happens when that view and
    // its message exist.
    if( (Start.selectedPhaseName.equalsIgnoreCase("NA") || Start.rightPane.dataContainer.elapsedTime.getText().equals("00:00:00") || Start.testViewMode.equals("online")) && timeBasedTestRunData != null && timeBasedTestRunData.msgData != null)
      Start.rightPane.dataContainer.elapsedTime.syncElapsedTime(timeBasedTestRunData.msgData.getSeqNum(), timeBasedTestRunData.msgData.getInterval(), timeBasedTestRunData.msgData.getOpcode(), testRunData.isTestRunIsOver());

    // For a finished run, the same condition syncs using the time-based object's own sequence
    // number and then stops the elapsed-time timer.
    if(testRunData.isTestRunIsOver()) {
      
      if((Start.selectedPhaseName.equalsIgnoreCase("NA") || Start.rightPane.dataContainer.elapsedTime.getText().equals("00:00:00") || Start.testViewMode.equals("online")) && timeBasedTestRunData != null && timeBasedTestRunData.msgData != null)
        Start.rightPane.dataContainer.elapsedTime.syncElapsedTime(timeBasedTestRunData.seqNum, timeBasedTestRunData.msgData.getInterval(), timeBasedTestRunData.msgData.getOpcode(), testRunData.isTestRunIsOver());
      
      Start.rightPane.dataContainer.elapsedTime.timerStop("RightPane.putTestRunData");
    }

    if(Start.profileMode > 0) {
      String str = " for All graphs = ";
      // The label reads "active graphs" only when auto-activate mode is exactly "off".
      if(Start.testAutoActivateMode.equals("off")) str = " for active graphs = ";
      long tSize1 = System.currentTimeMillis();
      // Milliseconds since GUI loading started are divided by 1000.0. For example, 2500 ms gives
      // 2.5 seconds before three-decimal formatting.
      String Loding_ReponseTime = Start.convTo3DigitDecimal(((tSize1-Start.startGUILoadingTime)/1000.0));
      Log.debugLogProfile(className, "putTestRunDataNewFav", "", "", "Total time taken to loading Dashboard" + str + Loding_ReponseTime + " seconds.");
    }

    // Configuration values are initialized last, after data, menus and the favorite handler exist.
    Start.rightPane.initializeConfigValue();
  }

  /*Sets graph names and test run data in every time based object of the test run data*/
  public void updateTBTRDObj(TestRunData testRunDataObj, GraphNames graphNamesObj){
    // Any exception while linking is logged and swallowed, leaving the objects linked so far as
    // they are.
    try{
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "updateTBTRDObj", "","","Method Called.. ");
      // Nothing is linked when either argument or the map is null.
      if(testRunDataObj == null || graphNamesObj == null) return;

      HashMap hMapTimeBasedTestRunData = testRunDataObj.hMapTimeBasedTestRunData;
      if(hMapTimeBasedTestRunData == null) return;

      //get iterator for hash map
      for(Iterator it = hMapTimeBasedTestRunData.keySet().iterator(); it.hasNext(); ){
        String      strAssociationKey       = (String)it.next();
        TimeBasedTestRunData timebasedTestRunDataObj = (TimeBasedTestRunData)hMapTimeBasedTestRunData.get(strAssociationKey);
        // A null map value ends the loop. Entries not yet visited keep their old graph names and
        // parent references.
        if(timebasedTestRunDataObj == null){
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "updateTBTRDObj", "","", " timebasedTestRunDataObj is null for key =" + strAssociationKey );
          break;
        }
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "updateTBTRDObj", "", "", "setting graphNamesObj in timebasedTestRunDataObj for key =" +strAssociationKey + "  , graphNamesObj = " +graphNamesObj );
                                
        // Each time-based object gets the shared graph names and a back reference to its parent
        // test run data.
        timebasedTestRunDataObj.setGraphNamesObj(graphNamesObj);
        timebasedTestRunDataObj.setTestRunDataObj(testRunDataObj);
        if (Start.debugLevel > 3)
          timebasedTestRunDataObj.logInfo();
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "putTestRunDataNewFav", "", "", "Exception - ", e);
    }
  }

  //When Request for getting derived graph th timeBased Obj is getting filled with all graph which are not getting activated by user.
  public static synchronized HashMap<String,DerivedDataRequestDTO> getAllGraphsDataPresentInDerived(final int nPanelCount) {
  
    // Returns null on any exception during the scan or while waiting for the fetch.
    try {

      // Keyed by panel data type, so panels sharing a type share one request and one list of
      // graphs to fetch.
      final HashMap<String, DerivedDataRequestDTO> hMapOfActiveGraphs = new HashMap<String,DerivedDataRequestDTO> ();  //Here panel data type will be key.
    /*****************First check which graph are not activated but present in derived********/
      for(int cntr = 0; cntr < nPanelCount; cntr++){
          // Empty panel slots up to nPanelCount are skipped; only panels reporting derived graphs
          // are scanned.
          if(Start.rightPane.graphPanel[cntr] == null) continue;
          if(Start.rightPane.graphPanel[cntr].isDerivedPresentAtPanel()){
              //first get timebased testrun data object
              TimeBasedTestRunData tbtrd = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(Start.rightPane.graphPanel[cntr].getPanelProperties().getPanelDataType());
              //Create Derived Object
              DerivedDataLayer derivedDataLayerObj = new DerivedDataLayer(tbtrd,Start.rightPane.testRunData.getTestRun());
              //now get all DerviedDtoByGraphProperties
              DerivedDataDTO derivedDataDTOObj = derivedDataLayerObj.getDerivedDTOByGraphProperites(Start.rightPane.graphPanel[cntr].getPanelGraphProperties());
              //now get GraphUniqueKeyDTO[] of those DerivedDto
              if(derivedDataDTOObj != null){
                  //get unique key 
                  GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = derivedDataLayerObj.getUniqueGraphNumbersFromExpressionList(derivedDataDTOObj.getArrDerivedGraphFormula());
                  if(arrGraphUniqueKeyDTO != null){
                     for(int i = 0; i < arrGraphUniqueKeyDTO.length; i++){
                      GraphUniqueKeyDTO graphUniqueKeyDTOObj = arrGraphUniqueKeyDTO[i];
                      //as it store result in timebased, hence panel type will be key.
                      String derivedPanelType = Start.rightPane.graphPanel[cntr].getPanelProperties().getPanelDataType();
                      // The request entry for a data type is created on first use. It captures
                      // that type's time-based object and its data type descriptor.
                      DerivedDataRequestDTO derivedDataRequestDTOObj = hMapOfActiveGraphs.get(derivedPanelType);
                      if(derivedDataRequestDTOObj == null){
                          derivedDataRequestDTOObj = new DerivedDataRequestDTO();
                          derivedDataRequestDTOObj.setTbtrd(tbtrd);
                          derivedDataRequestDTOObj.setTestRunDataTypeObj(tbtrd.testRunDataTypeObj);
                          hMapOfActiveGraphs.put(derivedPanelType, derivedDataRequestDTOObj);
                      }
                      ArrayList<GraphUniqueKeyDTO> derivedGraphArrayList = derivedDataRequestDTOObj.getNotActivateGraphsList();
                      // A key is queued only once per data type, as judged by contains, and only
                      // if the time-based data does not already hold it. For example, two panels
                      // of one type needing the same absent graph add it once.
                      if(!derivedGraphArrayList.contains(graphUniqueKeyDTOObj)){
                          if(!(tbtrd.isGraphExistInMemory(graphUniqueKeyDTOObj))){
                            derivedGraphArrayList.add(graphUniqueKeyDTOObj);
                          }
                      }
                     }
                  }
              }
          }
      }//end of for loop

    /*******Now get data for each panel which has derived graph from dashboard server or recorded test***********/
    Runnable myRunnable = new Runnable() {
      public void run() {
        // Each data type with missing graphs triggers one dashboard server request for just those
        // graphs.
        for (Iterator iter = hMapOfActiveGraphs.entrySet().iterator(); iter.hasNext();){
          Map.Entry entry = (Map.Entry) iter.next();
          DerivedDataRequestDTO derivedDataRequestDTO = (DerivedDataRequestDTO)entry.getValue();
          //Get All Request Parameter
          int testRunNum = Integer.parseInt(Start.testNum);
          StringBuffer errorMessage = new StringBuffer();
          TestRunDataType testRunDataTypeObj = derivedDataRequestDTO.getTestRunDataTypeObj();
          TimeBasedTestRunData derivedRequestedTimeBasedTestRunData = derivedDataRequestDTO.getTbtrd();
          boolean isOnlineTest = true;
          // A finished test run is requested as offline; otherwise the request is flagged online.
          if(Start.rightPane.testRunData.isTestRunIsOver()) isOnlineTest = false;
          // The interval comes from the graph names attached to the panel's time-based object.
          int interval = derivedRequestedTimeBasedTestRunData.getGraphNamesObj().getInterval();
          GraphUniqueKeyDTO[] arrActivateGraphs = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(derivedDataRequestDTO.getNotActivateGraphsList());
            // A data type whose graphs are all already present is skipped without a request.
            if( arrActivateGraphs == null || arrActivateGraphs.length == 0 ) {
              continue;
            }
          // Requested with minCount 0, panel count 9, phase "NA" and no derived DTO, over the
          // type's own granularity and date range.
          TimeBasedTestRunData timeBasedTestRunData = getTBTRDFromDashboardServerforDerived (testRunNum, testRunDataTypeObj.getGranularity() , 0, Start.isAutoActivateEnabled, 9, Start.userName, testRunDataTypeObj.getStartDateTime(), testRunDataTypeObj.getEndDateTime(), "NA", interval, isOnlineTest, arrActivateGraphs, testRunDataTypeObj, null ,errorMessage);

            // Fetched data is combined with the panel's time-based object through
            // MergeTimeBasedTestRunData; a failed fetch leaves that object unchanged.
            if(timeBasedTestRunData != null){
              MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel,timeBasedTestRunData,derivedRequestedTimeBasedTestRunData);
            }
          }

      }
    };
      // The Thread object only serves as the Runnable; the executor runs its run method on a pool
      // thread.
      Thread derivedGraphThreadObj = new Thread(myRunnable, "derivedDataThread");
      ExecutorService executorService = Executors.newCachedThreadPool();
      executorService.execute(derivedGraphThreadObj);
      // shutdown lets the submitted task finish, and the loop below blocks the caller until it
      // has. The map is therefore returned only after every merge is done.
      executorService.shutdown(); //This does not cancel the already-scheduled task.
      while (!executorService.isTerminated());
      return hMapOfActiveGraphs;
    }catch (Exception e) {
      Log.stackTraceLog(className,"getAllGraphsDataPresentInDerived","","","Exception - ",e);
      return null;
    }
  }

    //This method is called to get the time based data from dashboard server.
  private static TimeBasedTestRunData getTBTRDFromDashboardServerforDerived(int testRunNum, int granularity, int minCount, boolean isAutoActivateEnabledParam, int panelSAveCount , String UserName, String startDateTime, String endDateTime, String phaseName, int interval, boolean isOnlineTest, GraphUniqueKeyDTO[] arrActivateGraphs, TestRunDataType testRunDataTypeObject, DerivedDataDTO derivedDataDTOObject, StringBuffer errorMessage){
    // Any exception is logged and turned into a null result, as are a missing response or a
    // missing time-based object.
    try{
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDFromDashboardServerforDerived", "","", "Method Called. startTime = " + startDateTime + " ,endTime = " + endDateTime);
    // The start time is kept to report total response time when profiling is on.
    long tSize1 = System.currentTimeMillis();

    //Create object of Dashboard Server Servlet Client
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);

    //Create Object Of Dashboard Data request
    DashboardDataRequestDTO dashboardDataRequestObject = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);
    dashboardDataRequestObject.setTestRun(testRunNum);
    dashboardDataRequestObject.setGranularity(granularity);
    dashboardDataRequestObject.setAutoActivateEnabled(isAutoActivateEnabledParam);
    dashboardDataRequestObject.setNumPanels(panelSAveCount);
    dashboardDataRequestObject.setUserName(UserName);
    dashboardDataRequestObject.setStartTime(startDateTime);
    dashboardDataRequestObject.setEndTime(endDateTime);
    dashboardDataRequestObject.setPhaseName(phaseName);
    dashboardDataRequestObject.setInterval(interval);
    dashboardDataRequestObject.setTestOnline(isOnlineTest);
    dashboardDataRequestObject.setArrActivateGraphs(arrActivateGraphs);
    dashboardDataRequestObject.setTestRunDataTypeObj(testRunDataTypeObject);
    dashboardDataRequestObject.setDerivedDataDTO(derivedDataDTOObject);
    // The server is asked for a compressed reply, whose time-based data arrives as bytes.
    dashboardDataRequestObject.setCompressedObject(true);

    //Get DashboardDataResponseDTO object for specific default key
    DashboardDataRequestDTO dashboardDataRequestDTO = (DashboardDataRequestDTO)dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", dashboardDataRequestObject, errorMessage);
    DashboardDataRequestDTO dashboardDataRequestDTOResponse = dashboardDataRequestDTO;
    // A null response, for example on a servlet error, yields null; errorMessage carries whatever
    // the client recorded.
    if(dashboardDataRequestDTOResponse == null){
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDFromDashboardServerforDerived", "", "", "Error in Getting Response from Dashboard Server.");
      return null;
    }
    // Compressed replies are decoded through the right pane. If decoding yields null, whatever
    // time-based object the response already held is kept.
    if(dashboardDataRequestDTOResponse.isCompressedObject()){
        TimeBasedTestRunData timeBasedDataObject = Start.rightPane.getTimeBasedDataObjectFromBytes(dashboardDataRequestDTOResponse.getArrObjectInBytes());
        if(timeBasedDataObject != null)
            dashboardDataRequestDTOResponse.setTimeBasedTRD(timeBasedDataObject);
    }
    if(dashboardDataRequestDTOResponse.getTimeBasedTRD() == null){
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDFromDashboardServerforDerived", "", "", "Error in Getting Time Based object from Dashboard Server.");
      return null;
    }
    TimeBasedTestRunData timeBasedTestRunData = dashboardDataRequestDTOResponse.getTimeBasedTRD();
    // The fetched object is pointed at the pane's current test run data and graph names, so merged
    // data resolves graphs like the rest of the pane.
    timeBasedTestRunData.setTestRunDataObj(Start.rightPane.testRunData);
    timeBasedTestRunData.setGraphNamesObj(Start.rightPane.testRunData.graphNames);
    long tSize2 = System.currentTimeMillis();
    // The elapsed milliseconds since the request was built are formatted and logged as seconds.
    if(Start.profileMode > 0) Log.debugLogAlways(className, "getTBTRDFromDashboardServerforDerived", "", "", "Total Response Time to get data from Dashboard Server = " + ExecutionDateTime.getTimeInFormattedString(tSize2 - tSize1) + " Second(s).");

    // The same time-based object that was just linked to the pane's data is returned.
    return dashboardDataRequestDTOResponse.getTimeBasedTRD();
    }catch(Exception e ){
      Log.stackTraceLog(className, "getTBTRDFromDashboardServerforDerived", "", "", "Error in Getting TBTRD from Dashboard Server. Exception - ", e);
      return null;
    }
  }
}
