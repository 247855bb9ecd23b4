package com.dorrerio.gui.client;
import com.dorrerio.topology.bean.TopologyDTO;
import com.dorrerio.topology.servlet.TopologyServletClient;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.jnlp.BasicService;
import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;

import pacServletClient.ServletReport;

/**
 * The Class Start.
 */
public class Start extends JApplet implements ActionListener, MouseListener {

    /** The class name. */
    static String className = "Start";

    /**
     * The url code base.
     */
    public static URL urlCodeBase = null;

    /**
     * The debug level.
     */
    public static int debugLevel = 0;

    /**
     * The product.
     */
    public static String product = "NS";

    /**
     * The start time.
     */
    public static String startTime;

    /**
     * The profile mode : 0 means no profiling, 1 means profiling.
     */
    public static int profileMode = 1;

    /**
     * The test run number.
     */
    public static String testNum = "";

    /**
     * The test view mode.
     */
    public static String testViewMode = "";

    /**
     * The test auto active mode.
     */
    public static String testAutoActivateMode = "off";

    /**
     * The min geo bubble size.
     */
    public static String minGeoBubbleSize = "5";

    /**
     * The max geo bubble size.
     */
    public static String maxGeoBubbleSize = "20";

    /**
     * The user name.
     */
    public static String userName;

    /**
     * The group name.
     */
    public static String groupName;

    /**
     * The user type.
     */
    public static String userType;

    /** Time Class Object. */
    public static ElapsedTime elapsedTime;

    /**
     * The lower pane.
     */
    public static LowerPane lowerPane;

    /**
     * The right pane.
     */
    public static RightPane rightPane;

    /**
     * The stop test run window.
     */
    static StopTestRunWindow stopTestRunWindow = null;
    
    /**
     * The run Command window.
     */
    static RunCommandUI runCommandWindow = null;

    /** Button for Start/Stop TestRun. */
    static JButton btnStopTestRun;

    /**
     * The user note overlay button
     */
    static JButton userNoteOverlayButton;

    /**
     * Visibility is driven by enableDisableZoomButtons.
     */
    static JButton undoZoom;

    /**
     * The basic service.
     */
    public static BasicService basicService = null;

    /**
     * The progress bar.
     */
    public static ProgressBar progressBar = null;

    /**
     * The left pane.
     */
    public static LeftPane leftPane;

    // This will represent controller info.
    public static String controllerInfo = "";

    /**
     * The user role.
     */
    public static String userRole;

    /** The topology dto. */
    public static TopologyDTO topologyDTO = null;

    /**
     * The param initializer dto.
     */
    public static ParamInitializerDTO paramInitializerDTO;

    /** The graph panel. */
    static GraphPanel graphPanel = null;

    private void openNewAnalysis() {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "openNewAnalysis", "", "", "Method Called.");

      progressBar.setLabelMsg("Execution Loading Analysis. Please Wait.....");
      progressBar.setVisible(true);

      // The array is filled on a worker thread so the caller returns at once. The progress bar is
      // hidden on both the normal and the exception path.
      Runnable newAnalysisToReportDS = new Runnable() {
        public void run() {
          try {
            // Slots are positional, so the order must not change. Slots 7 to 9 hold fixed numbers
            // passed as strings.
            String[] values = new String[14];
            values[0] = Config.getValue("debugFlag");
            values[1] = Start.testNum;
            values[2] = Start.startTime;
            values[3] = Start.userName;
            values[4] = Start.groupName;
            values[5] = Start.userType;
            values[6] = "";
            values[7] = "1000";
            values[8] = "30000";
            values[9] = "5000";
            values[10] = Start.minGeoBubbleSize;
            values[11] = Start.maxGeoBubbleSize;
            values[12] = Start.product;
            values[13] = Start.controllerInfo;

            Start.progressBar.setVisible(false);
          }
          catch (Exception e) {
            Log.stackTraceLog(className, "openNewAnalysis", "", "", "Exception - ", e);
            Start.progressBar.setVisible(false);
          }
        }
      };
      new Thread(newAnalysisToReportDS).start();
    }

    /**
     * Show user notes window.
     *
     * @param userNoteOverlayEnabled the user note overlay enabled
     */
    public void showUserNotesWindow(boolean userNoteOverlayEnabled) {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "showUserNotesWindow", "", "", "Method Called.");

      // Without a running test run there is nothing to overlay, so the user is told and no thread
      // starts.
      if (rightPane.testRunData == null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "showUserNotesWindow", "", "", "User Notes is not available as Test Run is not running at this time.");

        JOptionPane.showMessageDialog(null, "User Notes is not available as Test Run is not running at this time.", "User Notes", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      Runnable userNotesWindow = new Runnable() {
        public void run() {
          try {
            // mkdir creates only the last directory level, so java.io.tmpdir itself must already
            // exist.
            String dirPath = System.getProperty("java.io.tmpdir") + "/RTGFiles/";
            File file = new File(dirPath);

            if (!file.exists()) {
              file.mkdir();
            }

            ArrayList<Integer> rows = new ArrayList<Integer>();
            int blankpanel=0;
            int panelNum=0;           
            // panelNum walks graphPanel row by row, so graphPanel must hold at least
            // numRows*numCols entries. Rows with no non-blank panel are dropped. For a 2x3 grid
            // where row 0 has two non-blank panels and row 1 has none, rows ends as [2].
            // blankpanel ends as the count of non-blank panels.
            for (int i = 0; i < rightPane.numRows; i++) {
              int numOfCols=0;
              for(int j = 0 ; j < rightPane.numCols; j++,panelNum++){
                if (!rightPane.graphPanel[panelNum].getPanelProperties().isBlankPanel()){
                  blankpanel++;
                  numOfCols++;
                 }                 
              }
              if (numOfCols>0){
                rows.add(numOfCols);
              }              
            }
            progressBar.setVisible(false);
            int [] introws=new int[rows.size()];
            for(int i=0;i<rows.size();i++){
              introws[i]=Integer.parseInt(rows.get(i).toString());
            }
      // A new button is built on every call and replaces the previous field reference. Its
      // listener only reports that no user notes are available.
      userNoteOverlayButton = new JButton("Overlays");
    Border border = BorderFactory.createRaisedBevelBorder();
    Dimension buttonSize = new Dimension(65, 20);

    userNoteOverlayButton.setBorder(border);
    userNoteOverlayButton.setFont(NSColor.mediumPlainFont());
    userNoteOverlayButton.setPreferredSize(buttonSize);
    userNoteOverlayButton.setBackground(NSColor.buttonBgColor());
    userNoteOverlayButton.setForeground(NSColor.buttonFgColor());
    userNoteOverlayButton.setToolTipText("Click to apply user notes overlays");
    userNoteOverlayButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
      if (progressBar != null)
          progressBar.setVisible(false);
          
          JOptionPane.showMessageDialog(null, "No user notes available.\nSo user notes overlays cannot apply for this panel.", "User Notes Overlays", JOptionPane.INFORMATION_MESSAGE);
        }
         
      });
          } catch (Exception e) {
            Log.stackTraceLog(className, "showUserNotesWindow", "", "", "Exception - ", e);
            progressBar.setVisible(false);
          }
        }
      };

      new Thread(userNotesWindow).start();
    }

    /**
     * Show run commnad window.
     */
    public void showRunCommandWindow() {
        if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "showRunCommandWindow", "", "", "Method Called.");

      // An existing window is restored from minimized and shown rather than opened a second time.
      if (runCommandWindow != null && runCommandWindow.mainFrame != null) {
            runCommandWindow.mainFrame.setState(java.awt.Frame.NORMAL);
            runCommandWindow.mainFrame.setVisible(true);
      }
      else {
      // The window below is created whether or not this returns true. The call is kept for its
      // side effect of loading topologyDTO before RunCommandUI is built.
      if (initializeServerDetails(false)) {

      }
      runCommandWindow = new RunCommandUI(Start.urlCodeBase, Start.controllerInfo, Start.userRole, Start.userName, Start.progressBar, Start.testNum, createTitle(""));

    }
    }

  /**
   * Initializes the topology details from the server.
   *
   * @param reload the reload
   * @return true, if successful
   */
  public static boolean initializeServerDetails(boolean reload) {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "initializeServerDetails", "", "", "Method Started");
      
      String topologyName = "";
      String errDesc = "";

      if (paramInitializerDTO != null && paramInitializerDTO.isSuccess() == true) {
        topologyName = paramInitializerDTO.getTopologyName();
      }
      else {
        // A null testRunData here throws, which lands in the catch and returns false.
        topologyName = rightPane.testRunData.getTopologyName();
      }
      
      // A blank name means there is no topology to fetch. That counts as success and leaves
      // topologyDTO unchanged.
      if (topologyName.trim().equals("")) {

        return true;
      }
      
      // A cached DTO is reused unless reload is true.
      if (topologyDTO != null && reload == false) { // For reload case, always fetch from server
        return true;
      }
      
      // The field is replaced before the request. When runServlet returns null, topologyDTO stays
      // null, so the next call fetches again even without reload.
      topologyDTO = new TopologyDTO();
      topologyDTO.setTopologyName(topologyName);
      topologyDTO.setOperationName("TOPOLOGY_STRUCTURE");
      TopologyServletClient servletClient = new TopologyServletClient();
      StringBuffer errDescBuf = new StringBuffer();
      topologyDTO = (TopologyDTO)servletClient.runServlet(Start.urlCodeBase, "../../TopologyServlet", topologyDTO, errDescBuf);
      
      if (topologyDTO != null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "initializeServerDetails", "", "", "Topology DTO = " + topologyDTO.toString());

        return true;
      }
      else {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "initializeServerDetails", "", "", "Cannot get topology details or server details ");
        
        JOptionPane.showMessageDialog(null, "Cannot get topology details or servers list", "Error Message", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    catch (Exception e) {
      Log.errorLog(className, "initializeServerDetails", "", "", "Exception - " + e);
      return false;
    }
   
  }
  
  /**
   * Converts Time from Date (in String) format to Miliseconds.
   *
   * @param strDate    the str date
   * @return the long
   */
  public static long convertStringToMiliseconds(String strDate) {
    // SimpleDateFormat is not thread-safe, so one instance is made per call. The pattern uses
    // two-digit years in the default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

    long milliseconds = 0;

    try {
      milliseconds = sdf.parse(strDate).getTime();
    } catch (Exception e) {
      Log.errorLog(className,"convertStringToMiliseconds","","","Parsing error while converting time - " + strDate);
    }

    // An unparseable or null input is logged and yields 0, which callers cannot tell apart from
    // the epoch.
    return milliseconds;

  }

  /**
   * Returns the given time string with surrounding whitespace removed.
   * 
   * @param strTime - time in String format
   * 
   * @return Time in String format
   */
  public static String getCurrentTimeStr (String strTime) {
    // A null input throws NullPointerException.
    String currentDate = strTime.trim(); 

    return currentDate;
  }

  /**
   * Checks whether the given file is available on the server.
   *
   * @param fileName the file name
   * @param errMsg buffer receiving the error description
   * @return the result reported by the server
   */
  private static Boolean checkFileAvailableOnServer(String fileName, StringBuffer errMsg) {
    // The server's answer is returned as a Boolean. Timing is logged only when profileMode is
    // above 0, and the default is 1.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "checkFileAvailableOnServer", "", "", "Metdod Called. File Name = " + fileName);

    long startTimeMillis = System.currentTimeMillis();
    Boolean fileAvailOnServer = new ServletReport().isFileAvailOnServer(urlCodeBase, "../../NetstormServlet", fileName, errMsg);

    if (profileMode > 0) {
      long endTimeMillis = System.currentTimeMillis();
      logTimeTaken(className, "checkFileAvailableOnServer", "Check avalibility of file on server = " + fileName, startTimeMillis, endTimeMillis);
    }

    return fileAvailOnServer;
  }

  /**
   * Show scenario difference.
   */
  private void showScenarioDiff() {
    try {
      // Diff files are created before the testRunData check, so creation runs even when the check
      // then returns.
      CreateDiffFiles();

      if (rightPane.testRunData == null) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "showScenarioDiff", "", "", "Scenario difference is not available as Test Run is not running at this time.");

        JOptionPane.showMessageDialog(null, "Scenario difference is not available as Test Run is not running at this time.", "Scenario Difference", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // Collect the distinct test runs being compared
      ArrayList compareInfoObject = rightPane.baselineTracking.getCompareInfoObject();
      // Duplicates are removed while keeping first-seen order. contains compares the boxed Integer
      // values with equals.
      ArrayList<Integer> testRuns = new ArrayList<Integer>();
      for (int i = 0; i < compareInfoObject.size(); i++) {
        // Every entry must be a TimeBasedCompareData. Any other type throws ClassCastException,
        // which is logged below.
        int testRun = ((TimeBasedCompareData) compareInfoObject.get(i)).getTestRun();
        if (!testRuns.contains(testRun)) {
          testRuns.add(testRun);
        }
      }

      new ScenarioDiff(testRuns);
      TopPaneMenu.itemViewScenarioDiff.setEnabled(true);

      StringBuffer errMsg = new StringBuffer();
      String diffFilePath = "../logs/TR" + testNum + "/reports/reportSet/__EXECUTION_REPORTS/scenario.diff";
      int baseLineTR = rightPane.testRunData.baseLineTR;
      if (rightPane.baselineTracking.getCompareInfoObject().size() > 1) {
        ((TimeBasedCompareData) rightPane.baselineTracking.getCompareInfoObject().get(1)).getTestRun();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "showScenarioDiff", "", "", "Exception - ", e);
    }
  }

  /**
   * Creates the scenario and server signature difference files, if not already created.
   */
  private void CreateDiffFiles() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "CreateDiffFiles", "", "", "Method Called ");

      // This runs at most once per successful creation. flagDiffFilesAvailble is set only on
      // success, so a failed attempt is retried on the next call.
      if (rightPane.baselineTracking.flagCreateDiffFiles && !rightPane.baselineTracking.flagDiffFilesAvailble) {
        StringBuffer errMsg = new StringBuffer();
        long startTimeMillis = System.currentTimeMillis();

        // Diffs are created only when exactly two test runs are being compared.
        if (rightPane.baselineTracking.getCompareInfoObject().size() == 2 && rightPane.baselineTracking.createDiffs(errMsg)) {
          rightPane.baselineTracking.flagDiffFilesAvailble = true;
          // Elapsed milliseconds are turned into seconds, for example 2500 ms gives 2.5.
          double timeTaken = (System.currentTimeMillis() - startTimeMillis) / 1000.0;

          if (debugLevel > 0)
            Log.debugLogAlways(className, "CreateDiffFiles", "", "", "Comparison of scenario & server signature done successfully. time taken = " + timeTaken + " (Secs).");
        } else if (debugLevel > 0) {
          Log.debugLogAlways(className, "CreateDiffFiles", "", "", "Error = " + errMsg.toString());
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "CreateDiffFiles", "", "", "Exception - ", e);
    }
  }

  /**
   * Show server signature difference.
   */
  private void showServerSignatureDiff() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showServerSignatureDiff", "", "", "Method called.");

    try {
      CreateDiffFiles();

      // Diff creation above has already run by the time this check is made.
      if (rightPane.testRunData == null) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "showServerSignatureDiff", "", "", "Server Signature difference is not available as Test Run is not running at this time.");

        JOptionPane.showMessageDialog(null, "Server Signature difference is not available as Test Run is not running at this time.", "Server Signature Difference", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      StringBuffer errMsg = new StringBuffer();
      String diffFilePath = "/webapps/logs/TR" + testNum + "/reports/reportSet/__EXECUTION_REPORTS/server_signature.diff";
      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=viewSSDiff&testRun=" + testNum + "&sesLoginName=" + userName + "&sessGroupName=" + groupName + "&sessUserType=" + userType);
      // A null basicService throws here and is logged below.
      basicService.showDocument(url);
    } catch (Exception e) {
      Log.stackTraceLog(className, "showServerSignatureDiff", "", "", "Exception - ", e);
    }
  }

  /**
   * Show script difference.
   */
  private void showScriptDiff() {
    try {
      CreateDiffFiles();

      // Build name in the form TR<a>_TR<b>..._DIFF
      String testRunNames = "";
      ArrayList compareInfoObject = rightPane.baselineTracking.getCompareInfoObject();
      // Test runs 12 and 15 give "TR12_TR15_DIFF".
      for (int i = 0; i < compareInfoObject.size(); i++) {
        int testRun = ((TimeBasedCompareData) compareInfoObject.get(i)).getTestRun();
        if (testRunNames.equals(""))
          testRunNames = "TR" + testRun;
        else
          testRunNames = testRunNames + "_TR" + testRun;
      }

      String diffName = testRunNames + "_DIFF";
      // URLEncoder.encode(String) uses the platform default charset.
      URL url = new URL(urlCodeBase.toString() + "../../recorder/recorder.jsp?openFrom=" + URLEncoder.encode(diffName) + "&sesLoginName=" + userName + "&sessGroupName=" + groupName + "&sessUserType=" + userType);
      basicService.showDocument(url);
    } catch (MalformedURLException e) {
      // Only MalformedURLException is caught here. Other exceptions, such as a cast failure or a
      // null basicService, reach the caller.
      Log.stackTraceLog(className, "showScriptDiff", "", "", "Exception - ", e);
    }
  }

  /**
   * Shows the undo zoom button only if the active panel has zoom history.
   */
  public static void enableDisableZoomButtons() {
    // activePanelNumber must be a valid index into graphPanel. The button is visible only while
    // the active panel has zoom history to undo.
    if (rightPane.graphPanel[rightPane.activePanelNumber].undoZoom.size() > 0)
      undoZoom.setVisible(true);
    else
      undoZoom.setVisible(false);
  }

  /**
   * Show baseline test run selection window.
   */
  private void showBaselineTestRunSelectionWindow() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showBaselineTestRunSelectionWindow", "", "", "Method called.");

    try {
      if (rightPane.testRunData == null) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "showBaselineTestRunSelectionWindow", "", "", "Baseline test run selection window is not available as Test Run is not running at this time.");

        JOptionPane.showMessageDialog(null, "Baseline Test Run selection window is not available as Test Run is not running at this time.", "Baseline Test Run selection window", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // Product "NDE" uses session wording in place of test run wording.
      if (product.equals("NDE"))
        progressBar.setLabelMsg("Loading Available Session. Please Wait.....");
      else
        progressBar.setLabelMsg("Loading Available Test Run. Please Wait.....");

      progressBar.setVisible(true);

      Runnable baselineSelection = new Runnable() {
        public void run() {
          // The window is built off the calling thread. The progress bar is hidden just before the
          // window is shown.
          BaselineSelectionWindow window = new BaselineSelectionWindow(createTitle("Compare"), rightPane.baselineTracking);
          progressBar.setVisible(false);
          window.setVisible(true);
        }
      };
      new Thread(baselineSelection, "BaselineSelectionWindowTd").start();
    } catch (Exception e) {
      Log.stackTraceLog(className, "showBaselineTestRunSelectionWindow", "", "", "Exception - ", e);
    }
  }
  
  public static String convTo3DigitDecimal(double number) {
    String returnStr = "";
    // This keeps up to three fraction digits and drops trailing zeros. For example, 1.23456 gives
    // "1.235" and 3.0 gives "3".
    DecimalFormat df = new DecimalFormat("#.###");
    returnStr = df.format(number);
    
    return returnStr;
  }
  
  /**
   * Start test run.
   */
  private static void startTestRun() {
    try {
      // The window is created once and reused on later starts. The button label changes and data
      // threads restart only when initAndStartTestRun reports true.
      if (stopTestRunWindow == null) {
        stopTestRunWindow = new StopTestRunWindow();
        if (stopTestRunWindow.initAndStartTestRun() == true) {
          btnStopTestRun.setText("Stop Session");
          reInitiateSendReciveThreads();
        }
      } else if (stopTestRunWindow.initAndStartTestRun() == true) {
        btnStopTestRun.setText("Stop Session");
        reInitiateSendReciveThreads();
      }
    } catch (Exception e) {
      // Any failure, including a null btnStopTestRun, is logged and does not leave this method.
      Log.stackTraceLog(className, "startTestRun", "", "", "URL or showDocument() failed", e);
    }
  }

  /**
   * Re initiate send recive threads.
   */
  private static void reInitiateSendReciveThreads() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "reInitiateSendReciveThreads", "", "", "Method called with testViewMode = " + Start.testViewMode);

      // The mode is forced to "online" before any thread starts.
      Start.testViewMode = "online";

      // A fresh container is built first, because the distributer and the grabber below must both
      // be given this same new instance.
      Start.rightPane.dataContainer = new datacontainer(Start.elapsedTime);
      // re-initializing dataDistributer
      Start.rightPane.dataDistributer = new datadistributer(Start.rightPane.dataContainer, Start.rightPane, Start.lowerPane,  Start.leftPane);

      Thread thDataDistribute = new Thread(Start.rightPane.dataDistributer, "datadistributer");
      thDataDistribute.start();

      //Initiate Data Grabber
      String auto = Start.testAutoActivateMode;
      boolean isLazyInit = false;

      // Any value other than the exact, case-sensitive "off" selects lazy mode. In lazy mode the
      // thread is kept in sendReceiveThreadForVisibleGraphs rather than only in datagrabber.
      if (auto.equals("off") == false) {
        isLazyInit = true;
      }

      if (isLazyInit == false) {
        Start.rightPane.datagrabber = new SendReceive(Start.rightPane.dataContainer, Start.rightPane, isLazyInit);
        Thread goDataGrabber = new Thread(Start.rightPane.datagrabber, "SendReceive");
        goDataGrabber.start();
        // The grabber receives its own thread reference only after start, so code in its run
        // method cannot rely on it being set at once.
        Start.rightPane.datagrabber.setSendReceiveThread(goDataGrabber);

        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "reInitiateSendReciveThreads", "", "", "Thread Started for All Graphs");
      } else {
        Start.rightPane.datagrabber = new SendReceive(Start.rightPane.dataContainer, Start.rightPane, isLazyInit);
        Start.rightPane.sendReceiveThreadForVisibleGraphs = new Thread(Start.rightPane.datagrabber, "SendReceive");
        Start.rightPane.sendReceiveThreadForVisibleGraphs.start();
        Start.rightPane.datagrabber.setSendReceiveThread(Start.rightPane.sendReceiveThreadForVisibleGraphs);

        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "reInitiateSendReciveThreads", "", "", "Thread Started for Visible Graphs");
      }
    } catch (Exception e) {
      Log.errorLog(className, "reInitiateSendReciveThreads", "", "", "Exception in reinitiating threads " + e);
    }
  }
}
