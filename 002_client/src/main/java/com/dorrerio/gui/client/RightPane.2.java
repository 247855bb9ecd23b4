package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Favorite.FavoriteRequestHandler;
import com.dorrerio.gui.client.Favorite.GraphPanelGenerator;
import com.dorrerio.gui.client.Favorite.RightPaneUtils;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileData;
import pac1.Bean.RTGProfileData;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;

import pacServletClient.ServletReport;

/**
 * Right-hand dashboard pane that loads a test run, applies a favorite profile and keeps the graph
 * tree and elapsed-time clock in step.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition
{
  /**
   * Default upper bound on graph panels; putTestRunData resets it to 32 when auto-activate is off.
   */
  public int maxGraphPanel = 32;

  public datacontainer dataContainer;
  public TestRunData testRunData = null;
  private GraphNames graphNames = null;


  public FavoriteRequestHandler fReqHandler = null;

  // true when the dashboard is loaded with objective favorites
  public boolean isDashboardLoadingWithObjFav = false;

  String className = "RightPane";

  public LeftPane leftPane = null;

  public RTGProfile rtgProfile = null;
  public BaselineTracking baselineTracking = null;

  // TR number of the baseline test run, -1 if none is set
  public int baseLineTR = -1;

  TreeMap<String, ProfileData> treeMapProfileData = null;

  public boolean initializeGUI = false;
  
  ServletReport servletReport;
  
  
  /** Loads the given test run data into the dashboard. **/
  public void putTestRunData(TestRunData testRunData)
  {
    String strTimeBasedTestRunDataKey = "";
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className,  "putTestRunData", "", "", "Method Called. testRunData = " + testRunData);

    // If test run data is null then do nothing. We have to return and log this message
    if(testRunData == null)
    {
      Log.errorLog(className, "putTestRunData","", "", "cannot put test run data due to testRunData = null");
      return;
    }
    
    // Without a dashboard config the flag keeps its previous value.
    if(testRunData.dashboardConfig != null)
    {
      isDashboardLoadingWithObjFav = testRunData.dashboardConfig.isDashboardLoadWithObjFav();
    }
    
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className,  "putTestRunData", "", "", "NetCloud Directory Present ? " + testRunData.getNetCloudData());

    // The help menu goes in at position 7 only when there is no NetCloud data. Any failure while
    // adding it is logged as a null menu bar.
    if(testRunData.getNetCloudData() == null)
    {
      JMenu helpMenu = TopPaneMenu.createHelpMenu();

      try 
      {
        if(helpMenu != null)
          Start.menuBar.add(helpMenu, 7);
      }
      catch (Exception e) 
      {
        Log.errorLog(className, "putTestRunData", "", "", "Start.menuBar is null.");
      }
    }
    
    updateDerivedDependency(testRunData);

   // The objective-favorite path returns here. It skips the profile fetch, menus, baseline
   // tracking and initializeConfigValue, so the progress bar is not hidden and initializeGUI stays
   // false on this path.
   if(isDashboardLoadingWithObjFav)
   {
     RightPaneUtils rightPaneUtils = new RightPaneUtils();
     rightPaneUtils.putTestRunDataNewFav(testRunData);
     updateClientActiveGraphList(testRunData.getDefaultTimeBasedTestRunData().getArrGraphUniqueKeyDTO());
     
      // NS and NC show the button from transaction detail data. Other products show it only when
      // group id 102 exists in graphNames.
      if(Start.product.equalsIgnoreCase("NS")||Start.product.equalsIgnoreCase("NC"))
        {
          if (testRunData.isTransDetailExist() )
            Start.btnTransactionDetails.setVisible(true);
        }else if(graphNames != null)
        {
          boolean status =  graphNames.isGroupIdExist(102);
          if(status)
            Start.btnTransactionDetails.setVisible(true);
        }
     return;
    }
    // With auto-activate off the panel limit goes back to 32. The By Phase menu is enabled in
    // offline mode and created if absent.
    if (!testRunData.isEnableAutoActivate) {
      maxGraphPanel = 32;
      if (Start.testViewMode.equals("offline")) {
        if (TopPaneMenu.byPhaseMenu != null) {
          TopPaneMenu.byPhaseMenu.setEnabled(true);
        } else {
          TopPaneMenu.byPhaseMenu = new JMenu("By Phase");
          TopPaneMenu.byPhaseMenu.setFont(NSColor.menuBarFont());
          TopPaneMenu.byPhaseMenu.setMnemonic(KeyEvent.VK_P);
          TopPaneMenu.byPhaseMenu.setEnabled(true);
        }
      }
      if (TopPaneMenu.favoriteMenu != null)
        TopPaneMenu.favoriteMenu.setEnabled(true);
    }

    // Only the first call stores the run and builds graphNames. Later calls keep the stored run
    // and only merge the incoming run's time-based data for its key into it, so graphNames is
    // never rebuilt.
    if(this.testRunData == null)
    {
      this.testRunData = testRunData;
      // Hides the pause button for NetCloud runs and for any view that is not online.
      if( Start.pauseUpdatingDateButton != null && (Start.rightPane.testRunData.getNetCloudData() != null || !Start.testViewMode.equals("online"))) {    
        Start.pauseUpdatingDateButton.setVisible(false);
      }
      
      Log.debugLogAlways(className, "putTestRunData", "", "", "NDE Mode = " + testRunData.isnDE_Continuous_Mode() +
                                                              ", testrun = " + testRunData.getTestRun() + 
                                                              ", Active Partition Name = " + testRunData.getActivePartitionDirName() );
      graphNames = new GraphNames(testRunData.getTestRun(), testRunData.getTestRunGDF(), testRunData.getTestRunPDF(), testRunData.getActivePartitionDirName(), false);
      this.testRunData.graphNames = graphNames;
      strTimeBasedTestRunDataKey = this.testRunData.strTimeBasedTestRunDataKey;
      TimeBasedTestRunData tbrd = this.testRunData.getTimeBasedTestRunDataByKey(strTimeBasedTestRunDataKey);
      // The last sample's timestamp, at index count - 1, becomes the shown last-sample time for
      // continuous mode or NV.
      if (Start.rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV")) {
        Start.setLastSampleDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(tbrd.getTimeStampByIndex(tbrd.getDataItemCount() - 1), "MM/dd/yy HH:mm:ss", testRunData.trTimeZone));
      }
      this.testRunData.updateTBRDObject(tbrd, strTimeBasedTestRunDataKey);
      if(Start.debugLevel > 0)
        Log.debugLogAlways("className", "putTestRunData", "", "" , " Generating mapping array for Default Key.");

      if(Start.profileMode > 0)
      {
        // Log Default Data in Time Based Test Run Data
        this.testRunData.getDefaultTimeBasedTestRunData().logInfo();
      }

      if(Start.profileMode > 3)
      {
        Log.debugLogAlways(className, "putTestRunData", "", "" , "On load time, Graph Data in Time Based Test Run Data = \n");
        this.testRunData.getDefaultTimeBasedTestRunData().logGraphSamples();
      }

      updateClientActiveGraphList(tbrd.getArrGraphUniqueKeyDTO());
    }
    else
    {
      strTimeBasedTestRunDataKey = testRunData.strTimeBasedTestRunDataKey;
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "putTestRunData", "", "" , "Getting Timebased for key = "+ strTimeBasedTestRunDataKey);

      TimeBasedTestRunData tbrd = testRunData.getTimeBasedTestRunDataByKey(strTimeBasedTestRunDataKey);

      this.testRunData.updateTBRDObject(tbrd, strTimeBasedTestRunDataKey);

      if(Start.debugLevel > 0)
        Log.debugLogAlways("className", "putTestRunData", "", "" , " Generating mapping array for "+ this.testRunData.strTimeBasedTestRunDataKey + "Key.");

      if(Start.profileMode > 0)
      {
        // Log DataKey data in Time Based Test Run Data
        this.testRunData.getTimeBasedTestRunDataByKey(strTimeBasedTestRunDataKey).logInfo();
      }

      if(Start.profileMode > 3)
      {
        Log.debugLogAlways(className, "putTestRunData", "", "" , "Selected time, Graph Data in Time Based Test Run Data = \n");
        this.testRunData.getTimeBasedTestRunDataByKey(strTimeBasedTestRunDataKey).logGraphSamples();
      }

      updateClientActiveGraphList(tbrd.getArrGraphUniqueKeyDTO());
    }

    Start.startTime = testRunData.trStartTime;

    if(Start.profileMode > 1)
    {
      String msg = "TestRunData size for Complete TestRun is = " ;

      if(Start.testAutoActivateMode.equals("on"))
      msg ="TestRunData size for active graph is = ";
      long sizeOfGraphNames = getObjectSize(testRunData.graphNames);
      long sizeOfTestRunData = getObjectSize(this.testRunData);
      Log.debugLogProfile(className, "putTestRunData", "", "" , msg + sizeOfTestRunData + ", GraphNames size = " + sizeOfGraphNames);
    }

    // Get RTG Profile data
    StringBuffer retMsg = new StringBuffer();
    long start = System.currentTimeMillis();

     String urlOfServerApp= "../../NetstormServlet";
     Object objReturned = servletReport.getRTGProfileData(Start.urlCodeBase, urlOfServerApp, retMsg);
 
    // Without profile data the method stops here. The title, tree menus and profile are not
    // applied, and initializeConfigValue is not called.
    if(objReturned == null)
    {
      Log.errorLog(className, "putTestRunData", "", "", "Error occur - " + retMsg.toString());
      JOptionPane.showMessageDialog(null, retMsg.toString(), "Dashboard - Get Favorites", JOptionPane.INFORMATION_MESSAGE);
      return;
    }


    if(Start.profileMode > 1)
    {
      long totalSize = getObjectSize(objReturned);
      Log.debugLogAlways(className, "getObjectSize", "", "" , "RTG Profile Size = " + totalSize);
    }
    // Update title
    Start.updateScenarioName(testRunData.scenarioName);
    RTGProfileData rtgProfileData = (RTGProfileData)objReturned;
    // treeMapProfileData will have profile data
    treeMapProfileData = rtgProfileData.getTreeMapProfileData();

    if(Start.profileMode > 0)
    {
      Log.debugLogProfile(className, "putTestRunData", "", "" , "Time taken to process profile data on server " + rtgProfileData.getTotalProcessingTime() + " seconds.");

      long end = System.currentTimeMillis();

      Start.logTimeTaken(className, "putTestRunData", "get profile data", start, end);
        }

    Log.debugLogAlways(className, "putTestRunData", "", "", "Hierarchical mode = " + this.testRunData.getHierarchicalMode());
    if(this.testRunData.getHierarchicalMode() != 0)
    {
      if (TopPaneMenu.viewMenu != null) {
        if (TopPaneMenu.graphTreeByMenu == null) {
          TopPaneMenu.viewMenu.addSeparator();
          TopPaneMenu.viewMenu.add(TopPaneMenu.createBreadCrumbMenu());
        }
      }else
      {
        Log.debugLogAlways(className, "putTestRunData", "", "", "TopPaneMenu.viewMenu is null");  
      }
    }
      
    // -1 means no baseline, so an unset value never overwrites the run's own baseline.
    if (baseLineTR != -1) {
      testRunData.baseLineTR = baseLineTR;
    }
   // Tracking is created once and later pointed at the new run instead of being rebuilt.
   if(baselineTracking == null)
   baselineTracking = new BaselineTracking(this);
   else
  	baselineTracking.setTestRunData(testRunData);
    Vector data = null;
    RTGProfile rtgPrf = null;
    String selectedProfileName = "";
    // reuse the current view if a profile is already set, otherwise load the login profile
    if(rtgProfile != null){

      data = rtgProfile.saveCurrentView();
      if(data != null){

        rtgPrf = rtgProfile;
        selectedProfileName = rtgProfile.selectedProfileName;

      }else
      {
        rtgPrf = new RTGProfile(RightPane.this);
        selectedProfileName = getLoginProfile(Config.getValue("login"));
      }
    }else
    {
      try{
        selectedProfileName = getLoginProfile(Config.getValue("login"));
        rtgPrf = new RTGProfile(RightPane.this);
        // When the login profile is not in the map, data stays null and the profile is initialised
        // without data.
        if(treeMapProfileData.containsKey(selectedProfileName)) {

          data = treeMapProfileData.get(selectedProfileName).getVecProfileData();

        }
      }catch(Exception exp)
      {
        Log.errorLog(className, "putTestRunData", "", "", "Exception in getting profile data.");
      }
    }
    // set the profile data for paint the right pane
    rtgPrf.initRTGProfile(selectedProfileName, data);
    // it will have lastSeqNumber(i.e offset)
    long lastSeqNum = 1;
    // If the lookup fails, the elapsed-time sync below starts from 1.
    try{
      lastSeqNum = testRunData.getLastSeqNumber(Start.defaultExecutionDataView);
    }catch(Exception exp)
    {
      Log.errorLog(className, "putTestRunData", "", "", "Error in getting lastSeqNum.");
    }
    dataContainer.elapsedTime.syncElapsedTime(lastSeqNum, testRunData.interval, 0, testRunData.isTestRunIsOver());
    String scrollInfoMsg = "";
    String[] viewCompatibilityMsg = rtgPrf.chkProfilePanelCompatibility(selectedProfileName, data);
    
    // collect incompatible panels, two per line
    int view=0;
    // Each entry is "flag|name". Only "true" entries are collected, with 1-based panel numbers,
    // two per line. Example: entries 1, 3 and 4 true with names A, C and D give "A(#1),
    // C(#3)\nD(#4)".
    for(int j=0;j<viewCompatibilityMsg.length;j++)
    {
    String[] stringArray = ClientUtils.strToArrayData(viewCompatibilityMsg[j], "|");

    if(stringArray[0].equals("true")){
     if(view == 2)
     {
       scrollInfoMsg+="\n";
       view=0;
     }
      if(view == 0)
      scrollInfoMsg += stringArray[1]+"(#" + (j+1) + ")";
     
      else
      scrollInfoMsg += ", "+stringArray[1]+ "(#" + (j+1) + ")";
     view++;
      }
  }

    // Mode 0 uses the flat tree view (type 0). Other modes use the hierarchical view (type 1), and
    // the tree menu is added only once.
    if(this.testRunData.getHierarchicalMode()==0)
    {
    
      Start.leftPane.profileViewType = 0;
      if (TopPaneMenu.graphTreeByMenu == null) {
        TopPaneMenu.viewMenu.add(TopPaneMenu.getGraphTreeByMenu(0));
      }
    }
    else
    {
      if (TopPaneMenu.viewMenu != null) {
        Start.leftPane.profileViewType = 1;
        if (TopPaneMenu.graphTreeByMenu == null) {
          TopPaneMenu.viewMenu.addSeparator();
          TopPaneMenu.viewMenu.add(TopPaneMenu.getGraphTreeByMenu(1));
        }
      } else {
        Log.debugLogAlways(className, "putTestRunData", "", "", "TopPaneMenu.viewMenu is null");  
      }

    }
    
    // An empty message means every panel fits this run. Otherwise the selected profile is still
    // applied when it has data, and only a profile without data falls back to _default.
    if(scrollInfoMsg.equals(""))
    {
      applyProfile(testRunData, rtgPrf, selectedProfileName, false, data, true);
    }
    else
    {
        // if data is null then log a message and fall back to the _default favorite
        if(data == null){
          
          Log.errorLog(className, "putTestRunData", "", "", "Panel(s) "+scrollInfoMsg+" are not compatible with this Test Run, therefore using _default favorite.");
          // The second warning is logged once per session. After that, only the first error line
          // is written.
          if(!Start.isMsgForMergedGroupShown)
          {
            Start.isMsgForMergedGroupShown = true;
           Log.errorLog(className, "putTestRunData", "", "", "Warning: Following Panel(s) are not compatible with this Test Run :\n"+scrollInfoMsg+"\ntherefore using _default favorite.");
          }
          RTGProfile rtgProfile = new RTGProfile(RightPane.this);
          rtgProfile.initRTGProfile("_default", null);
          applyProfile(testRunData, rtgProfile, "_default", false, null, true);
         
        }
       else 
       {     applyProfile(testRunData, rtgPrf, selectedProfileName, false,data, true);
       }
    }

    String key = Start.defaultExecutionDataView;

    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "putTestRunData", "", "" , "Getting Timebased for key = "+ key);

    TimeBasedTestRunData tbrd = this.testRunData.getTimeBasedTestRunDataByKey(key);

    // Resync elapsed time from the last received message when no phase is selected, the clock
    // still reads 00:00:00, or the view is online.
    if((Start.selectedPhaseName.equalsIgnoreCase("NA") || dataContainer.elapsedTime.getText().equals("00:00:00") || Start.testViewMode.equals("online")) && tbrd != null && tbrd.msgData != null)
    {
        dataContainer.elapsedTime.syncElapsedTime(tbrd.msgData.getSeqNum(),tbrd.msgData.getInterval(), tbrd.msgData.getOpcode(), testRunData.isTestRunIsOver());
    }
    
    // For a finished run the sequence number comes from the time-based data itself rather than the
    // message, and the timer is then stopped.
    if(testRunData.isTestRunIsOver())
    {
      if((Start.selectedPhaseName.equalsIgnoreCase("NA") || dataContainer.elapsedTime.getText().equals("00:00:00") || Start.testViewMode.equals("online")) && tbrd != null && tbrd.msgData != null)
        dataContainer.elapsedTime.syncElapsedTime(tbrd.seqNum,tbrd.msgData.getInterval(), tbrd.msgData.getOpcode(), testRunData.isTestRunIsOver());
      dataContainer.elapsedTime.timerStop("RightPane.putTestRunData");
    }

    if(Start.profileMode > 0)
    {
      String additionalMsg = " for All graphs = " ;
  
      if(Start.testAutoActivateMode.equals("off"))
      additionalMsg =" for active graphs = ";

      // Milliseconds become seconds, for example 2345 ms gives 2.345.
      String timeTakenToLoadGUI = Start.convTo3DigitDecimal((System.currentTimeMillis() - Start.startGUILoadingTime) / 1000.0); 

      Log.debugLogProfile(className, "putTestRunData", "", "" , "Total time taken to loading Dashboard" + additionalMsg + timeTakenToLoadGUI + " seconds.");
    }

    initializeConfigValue();
    // show the transaction details button when transaction data is available
      if(Start.product.equalsIgnoreCase("NS")||Start.product.equalsIgnoreCase("NC"))
        {
          if (testRunData.isTransDetailExist() )
            Start.btnTransactionDetails.setVisible(true);
        }
      else if(graphNames != null)
        {
          boolean status =  graphNames.isGroupIdExist(102);
          if(status)
            Start.btnTransactionDetails.setVisible(true);
        }
  }
  
  // Loads baseline tracking data, hides the progress bar and fetches the dashboard config
  public void  initializeConfigValue()
  {
    Log.debugLogAlways(className, "initializeConfigValue", "", "" , "method called");
    try 
    {
      if (testRunData.getBaseLineTrackingFileData()==null)
      {
        testRunData.setBaseLineTrackingFileData(baselineTracking.readBaselineTrackingFileFromServer());
      }
      
      String values=testRunData.getBaseLineTrackingFileData();
      // The baseline file data is split on "|" into TR numbers for the baseline list.
      String[] baseLItTrackingKeys = MultiCompareWindow.getTRNumsFromFileData(values,"|");
      Start.updateBaselineTR(baseLItTrackingKeys);

      Start.progressBar.setVisible(false);
      initializeGUI = true;
      
      DashboardConfig dc = new DashboardConfig();
      DashBoardServletClient dbsc =  new DashBoardServletClient();
      
      StringBuffer strBuff = new StringBuffer();
      dc = (DashboardConfig) dbsc.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", dc, strBuff);
    } 
    catch (Exception e) 
    {
      Log.errorLog(className, "initializeConfigValue", "", "" , "Exception -");
      e.printStackTrace();
    }
  }

  /**
   * Hierarchical view (type 1) patches the tree in place. Added keys are inserted using the backup
   * names and removed keys are dropped using the current names. Null or empty lists are skipped.
   */
  private void updateTreeWithAddedNodes(ArrayList<GraphUniqueKeyDTO> arrGraphUK, ArrayList<GraphUniqueKeyDTO> arrGraphUKBackup,
      GraphNames gNames, GraphNames gNamesBackUp)
  {
    try
    {
      Log.debugLogAlways(className, "updateTreeWithAddedNodes", "", "" , "Method Called.");

      if(leftPane.profileViewType == 1)
      {
        if((arrGraphUK != null) && (arrGraphUK.size() != 0))
          leftPane.leftPaneTreeViewObj.addNewGraphsInTree(arrGraphUK, gNamesBackUp);
        
        if ((arrGraphUKBackup != null) && (arrGraphUKBackup.size() != 0))
          leftPane.leftPaneTreeViewObj.removeGraphsFromTree(arrGraphUKBackup, gNames);
        return;
      }

      // Other views rebuild the whole tree from the current profile, or from the login profile
      // when none is selected.
      String selectedProfileName = "";
      Vector vecSelectedProfileData = rtgProfile.vecSelectedProfileData;

      if(vecSelectedProfileData != null)
        selectedProfileName = rtgProfile.selectedProfileName;
      else
        selectedProfileName = getLoginProfile(Config.getValue("login"));

      Start.leftPane.createTree(selectedProfileName, vecSelectedProfileData);
      // Custom favorite nodes are regenerated only when the dashboard was loaded with objective
      // favorites.
      if(!isDashboardLoadingWithObjFav)
      {
        return;
      }

      GraphPanelGenerator graphPanelGenerator = new GraphPanelGenerator();
      if(fReqHandler.getCurrentFavoriteDTO() != null)
      {
        graphPanelGenerator.setFavoriteDTO(fReqHandler.getCurrentFavoriteDTO());
        graphPanelGenerator.createCustemNodeForGDFChanges();
      }else
      {
        Log.debugLogAlways(className, "updateTreeWithAddedNodes", "", "" , "favoriteDTO is null");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateTreeWithAddedNodes", "", "", "Exception - ", e);
    }
  }
 
  /**
   * Same as updateTreeWithAddedNodes, but both lists must be non-null. A null list ends in the
   * catch block with the tree unchanged.
   */
  private void updateTreeWithAddedNodesForDiff(ArrayList<GraphUniqueKeyDTO> arrGraphUK, ArrayList<GraphUniqueKeyDTO> arrGraphUKBackup,
      GraphNames gNames, GraphNames gNamesBackUp)
  {
    try
    {
      Log.debugLogAlways(className, "updateTreeWithAddedNodesForDiff", "", "" , "Method Called.");
      if(leftPane.profileViewType == 1)
      {
        if(arrGraphUK.size() != 0)
          leftPane.leftPaneTreeViewObj.addNewGraphsInTree(arrGraphUK, gNamesBackUp);
        
        if (arrGraphUKBackup.size() != 0)
          leftPane.leftPaneTreeViewObj.removeGraphsFromTree(arrGraphUKBackup, gNames);
        return;
      }

      String selectedProfileName = "";
      Vector vecSelectedProfileData = rtgProfile.vecSelectedProfileData;

      if(vecSelectedProfileData != null)
        selectedProfileName = rtgProfile.selectedProfileName;
      else
        selectedProfileName = getLoginProfile(Config.getValue("login"));

      Start.leftPane.createTree(selectedProfileName, vecSelectedProfileData);
      if(!isDashboardLoadingWithObjFav)
        return;

      GraphPanelGenerator graphPanelGenerator = new GraphPanelGenerator();
      if(fReqHandler.getCurrentFavoriteDTO() != null)
      {
        graphPanelGenerator.setFavoriteDTO(fReqHandler.getCurrentFavoriteDTO());
        graphPanelGenerator.createCustemNodeForGDFChanges();
      }else
      {
        Log.debugLogAlways(className, "updateTreeWithAddedNodes", "", "" , "favoriteDTO is null");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateTreeWithAddedNodes", "", "", "Exception - ", e);
    }
  }

}
