package com.dorrerio.gui.client;

import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.jnlp.BasicService;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

/**
 * Applet whose static fields hold the state of the top pane for one test run; the static update
 * methods write into the shared labels and menu items, so every caller sees the same values.
 */
public class Start extends JApplet implements ActionListener, MouseListener 

{
  static String className = "Start";

  public static URL urlCodeBase = null;
  // Debug logs are written when greater than 0
  public static int debugLevel = 0;
  /**
   * Compared against "NS", "NDE" and "NV" to pick session or test-run wording and behaviour.
   */
  public static String product = "NS";
  static String targetCompTime;
  public static String startTime;

  public static String scenarioName;
  static String scenarioNameWithoutTrnc;
  static String scenarioNameWithTRPath;
  static String scenarioNameWithAbsolutePath;

  public static String projName = "", subProjName = "";
  public static String testName;
  public static String testNum = "", testViewMode = "";

  public static String userName, groupName, userType;

  public static ElapsedTime elapsedTime;

  // TestRun output
  static TestRunOutput testRunOutputFrame;
  // Main Pane
  public static RightPane rightPane;

  static StopTestRunWindow stopTestRunWindow = null;

  // Top
  static JLabel testRunLabel;
  static JLabel testRunLabelDisplay;
  static JButton btnStopTestRun;
  static JButton scenarioButton;
  
  static JLabel baselineTRLabel;
  
  static JLabel targetCompLabel;
  static JLabel targetCompLabelDisplay;
  
  static JLabel startTimeLabel;
  static JLabel startCurrTimeLabel;

  public static JLabel startCurrTimeLabelDisplay;
  public static JLabel startTimeLabelDisplay;
  public static MultiCompareWindowElements.WiderDropDownCombo baselineTRComboDisplay;
  static JLabel currentProfileLabelDisplay;
  
  public static JFrame frame = null;
  
  // BasicService object required to open URLs in the browser
  public static BasicService basicService = null;
  
  public static String testExpectEndTime = "";

  /**
   * The long argument is sent as the testRun parameter; the session user, group and type go into
   * the query string as they are.
   */
  public static void openRptGUI(long testName)
  {
    try
    {
      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=showTestRunReport&testRun=" + testName
                          + "&sesLoginName=" + userName + "&sessGroupName=" + groupName + "&sessUserType=" + userType);

      basicService.showDocument(url);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "openRptGUI", "", "", "URL or showDocument() failed", e);
    }
  }// end method openRptGUI
  
  /**
   * Opens URL for Reports GUI
   */
  public static void openReportsGUI()
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "openReportsGUI", "", "", "Test Run No is " + testNum);
      
      // testNum starts as "", so a call before updateTestRun throws here; the exception is logged
      // and no page opens.
      int testRunNum = Integer.parseInt(testNum);
      boolean isTestRunning = false;
      if(testViewMode.equalsIgnoreCase("Online"))
        isTestRunning = true;

      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=openReportsGUI&testRun=" + testRunNum + "&startTime=" + scenarioName + "&duration=" + rightPane.testRunData.testDuration + "&userName=" + userName + "&isTestRunning=" + isTestRunning + "&productName=" + product + "&isContinuousMode" + TestRunDataType.isNDE_Continuous_Mode());

      basicService.showDocument(url);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "openReportsGUI", "", "", "URL or showDocument() failed", e);
    }
  }// end openReportsGUI method
  
  /** 
   * Update scenario name and start time for controller
   * @param data TestRunData
   */
  public static void updateTestRunInfo(TestRunData data)
  {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "updateTestRunInfo", "", "", "Test Run No is " + testNum);
    
    // update current profile
    updateCurrentProfile(currentProfile);

    // update test run
    updateTestRun(data.getTestRun());
    // update target completion time
    updateTargetTime(data.targetCompTime, data);
    
    // Keeps the raw target time from data, not the absolute time updateTargetTime may compute from
    // it.
    testExpectEndTime = data.targetCompTime;
    
    // update scenario name
    scenarioNameWithAbsolutePath = data.scenarioName;
    updateStartDateTime(data.trStartTime);
    updateScenarioName(data.scenarioName);
    
    // Update Debug Trace Log info in Menu bar
    TopPaneMenu.updateDebugTraceLogInfo(data.debugTraceLogFlag);

    // update pause / resume info
    TopPaneMenu.updatePauseResumeInfo();
    // saving test name
    testName = data.testName;
    
    String title = createTitle("");
    
    // The paused suffix is added only when test control data is present.
    if(rightPane.testRunData != null && rightPane.testRunData.testCtrlData.isPaused())
      title += " - Paused";
    
    frame.setTitle(title);
  }// end method updateTestRunInfo

  
  
  /** 
   * Update current profile
   * @param currentProfile String
   */
  public static void updateCurrentProfile(String currentProfile)
  {

    try
    {  
      if (debugLevel > 0)
        Log.debugLogAlways(className, "updateCurrentProfile", "", "", "Current Profile is " + currentProfile);
      
      // A null userType throws here, and the catch below leaves labels, markers and currentProfile
      // unchanged.
      if (!userType.equals("Business"))
      {
        if (currentProfileLabelDisplay != null)
        {
          // Show only the last path segment of the profile in the label
          String displayScen = currentProfile;
          // Shows only the last segment, e.g. "proj/sub/prof" displays "prof"; the tooltip keeps
          // the full path.
          if(displayScen != null && currentProfile.contains("/"))
            displayScen = currentProfile.substring(currentProfile.lastIndexOf('/') + 1, currentProfile.length());

          currentProfileLabelDisplay.setText(displayScen);
          currentProfileLabelDisplay.setToolTipText(currentProfile);
        }
      }
      else
      {
        String title = currentProfile;
        // For "Executive/Sales/x" the label shows "Sales", the second segment.
        if (title.startsWith("Executive"))
          title = title.split("/")[1];
        currentProfileLabelDisplay.setText(title);
      }
      // Any profile change, including reapplying the same one, unselects every phase marker.
      if(rightPane.phaseMarkerSelectedStatus != null && rightPane.phaseMarkerSelectedStatus.length > 0)
      {
        //To unselect the previously selected phase markers
        for(int i=0; i<rightPane.phaseMarkerSelectedStatus.length; i++)
        {
          rightPane.phaseMarkerSelectedStatus[i] = false;
        }
      }
      // Stored only after the label update succeeds; an exception above keeps the previous
      // profile.
      Start.currentProfile = currentProfile;
      if (currentProfileLabelDisplay != null)
        currentProfileLabelDisplay.repaint();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updateCurrentProfile", "", "", "Exception - ", ex);
    }
  }// enf of method updateCurrentProfile

  static String currentProfile;

  /** 
   * Update scenario name
   * @param scenarioName String
   */
  public static void updateScenarioName(String scenarioName)
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "updateScenarioName", "", "", "Test Run No is " + testNum);

      // More than one segment is read as proj/subProj/scenario; a single segment gets the
      // "default" project and subproject.
      String str[] = scenarioName.split("/");
      // Expected form is <proj>/<subProj>/<scenario>, otherwise only the scenario name
      if (str.length > 1)
      {
        projName = str[0];
        subProjName = str[1];
        Start.scenarioName = str[2];
        scenarioNameWithoutTrnc = str[2];
      }
      else
      {
        projName = "default";
        subProjName = "default";
        scenarioNameWithoutTrnc = scenarioName;
        Start.scenarioName = scenarioName;
      }

      // Names over 20 characters are cut for the button, e.g. 25 characters become 20 plus "...".
      // The full name stays in scenarioNameWithoutTrnc for tooltips and the path.
      if (Start.scenarioName.length() > 20)
      {
        String name = Start.scenarioName.substring(0, 20);
        Start.scenarioName = name + "...";
      }

        // e.g. testNum "1234" and scenario "s1" give "TestRun/1234/s1".
        scenarioNameWithTRPath = "TestRun/" + testNum + "/" + scenarioNameWithoutTrnc;
        
        if(scenarioButton != null)
        {
          scenarioButton.setText("("+Start.scenarioName+")");
          scenarioButton.setToolTipText("Scenario name is '" + scenarioNameWithoutTrnc + "'");
        }
        if(TopPaneMenu.itemViewScenario != null)
          TopPaneMenu.itemViewScenario.setToolTipText("Scenario name is '" + scenarioNameWithoutTrnc + "'");
    }
    catch (Exception e)
    {

      Log.errorLog(className, "updateScenarioName", "", "", "Exception - " + e);
    }
  }// end of method updateScenarioName

  /** 
   * Update start date time 
   * @param testRunStartDateTime String
   */
  public static void updateStartDateTime(String testRunStartDateTime)
  {
    try {
      // Labels are created on demand so the method works even when the top pane has not built them
      // yet.
      if(startTimeLabel == null)
        startTimeLabel = new JLabel();
      startTimeLabel.setText("Start:");
      if(product.equals("NDE") || product.equals("NV"))
        startTimeLabel.setToolTipText("Session start date and time in MM/DD/YY HH:MM:SS format");
      else
        startTimeLabel.setToolTipText("Test Run start date and time in MM/DD/YY HH:MM:SS format");
      
      if(startTimeLabelDisplay == null)
        startTimeLabelDisplay = new JLabel();
      startTimeLabelDisplay.setText(testRunStartDateTime);
      if(product.equals("NDE") || product.equals("NV"))
        startTimeLabelDisplay.setToolTipText("Session start date and time in MM/DD/YY HH:MM:SS format");
      else
        startTimeLabelDisplay.setToolTipText("Test Run start date and time in MM/DD/YY HH:MM:SS format");
      startTimeLabelDisplay.repaint();

    }
    catch (Exception e)
    {

      Log.errorLog(className, "updateStartDateTime", "", "", "Exception - " + e);
    }
  }
  
  public static void updateCurrDateTime(String currDateTime)
  {
    try {
      if(startCurrTimeLabel == null)
        startCurrTimeLabel = new JLabel();
      startCurrTimeLabel.setText("Current Time:");
      startCurrTimeLabel.setToolTipText("Server date and time in MM/DD/YY HH:MM:SS format");

      if(startCurrTimeLabelDisplay == null)
        startCurrTimeLabelDisplay = new JLabel();
      startCurrTimeLabelDisplay.setText(currDateTime);
      startCurrTimeLabelDisplay.setToolTipText("Server date and time in MM/DD/YY HH:MM:SS format");
      startCurrTimeLabelDisplay.repaint();

    } catch (Exception e) {

      Log.errorLog(className, "updateCurrDateTime", "", "", "Exception - " + e);
    }
  }
  
  /** 
   * Update target completion (or end) time
   * @param testTime String
   */
  public static void updateTargetTime(String testTime, TestRunData data)
  {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "updateTargetTime", "", "", "Test time = " + testTime);
    
    // The comparison is case-sensitive with "offline", while openReportsGUI matches "Online"
    // ignoring case.
    if (testViewMode.equals("offline")) 
    {
      String endTime = "";
      try 
      {
        // trStartTime must be in this pattern. The end time is the start plus the elapsed-time
        // text converted to milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
        Date sDate = format.parse(data.trStartTime);

        long startTime = sDate.getTime();
        long duration = rptUtilsBean.convStrToMilliSec(elapsedTime.getText());
        
        long eTime = startTime + duration;
        endTime = format.format(eTime);
      } 
      catch (Exception e) 
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "updateTargetTime", "", "", "Error in calculating tr endTime");
      }
      // When parsing or conversion fails, the start time is shown as the end.
      if(endTime.equals(""))
        endTime = data.trStartTime;
        targetCompLabel.setText("End:");
        if(product.equals("NDE")||product.equals("NV"))
          targetCompLabel.setToolTipText("Session end date and time in MM/DD/YY HH:MM:SS format");
        else
          targetCompLabel.setToolTipText("Test Run end date and time in MM/DD/YY HH:MM:SS format");

        targetCompLabel.setVisible(true);
        targetCompLabel.setFont(NSColor.mediumFont());
        targetCompLabelDisplay.setText(endTime);
        if(product.equals("NDE")||product.equals("NV")) 
          targetCompLabelDisplay.setToolTipText("Session end date and time in MM/DD/YY HH:MM:SS format");
        else
          targetCompLabelDisplay.setToolTipText("Test Run end date and time in MM/DD/YY HH:MM:SS format");
        targetCompLabelDisplay.setVisible(true);
        targetCompLabelDisplay.setFont(NSColor.mediumPlainFont());
        targetCompLabelDisplay.repaint();
    }
    else
    {
      // "NA" means no target time, and the labels keep their previous text.
      if (!testTime.equals("NA"))
      {
        targetCompTime = testTime;

        // A value with at least two colons is treated as a duration and turned into an absolute
        // time from the start. For NDE it is shown as given. If parsing fails, the raw text stays
        // in targetCompTime.
        if (!product.equals("NDE") && testTime.split(":").length > 2) {
          try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
            Date sDate = format.parse(data.trStartTime);

            long startTime, duration;
            startTime = sDate.getTime();
            duration = rptUtilsBean.convStrToMilliSec(testTime);
            targetCompTime = format.format(startTime + duration);
            targetCompLabel.setToolTipText("Estimated Completion time is in MM/DD/YY HH:MM:SS format");
            targetCompLabelDisplay.setToolTipText("Estimated Completion time is in MM/DD/YY HH:MM:SS format");
          } catch (Exception e) {
            Log.errorLog(className, "updateTargetTime", "", "", "Error in parsing expected completion time");
          }
        }

        if(targetCompLabel != null){
          targetCompLabel.setText("Estimated Completion:");
          targetCompLabel.setFont(NSColor.mediumFont());
          targetCompLabel.setVisible(true);
        }
        if(targetCompLabelDisplay != null){
          targetCompLabelDisplay.setText(targetCompTime);
          targetCompLabelDisplay.setFont(NSColor.mediumPlainFont());
          targetCompLabelDisplay.setVisible(true);
          targetCompLabelDisplay.repaint();
        }
      }
    }
    // Runs after both branches, so Business users never see the end or completion time in any
    // mode.
    if (userType.equals("Business") && targetCompLabel != null && targetCompLabelDisplay != null) 
    {
        targetCompLabel.setVisible(false);
        targetCompLabelDisplay.setVisible(false);
    }
  }// end method updateTargetTime

  public static String calcEndDateTime(TestRunData data)
  {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "calcEndDateTime", "", "", "Method called.");

    long testRunEndTime;
    long testRunStartTime;
    long estimatedTotalRunTimeInMillis;

    try
    {
      // The end time multiplied by the interval is taken as milliseconds, e.g. 120 × 10000 gives
      // 1,200,000 ms.
      estimatedTotalRunTimeInMillis = (data.getDefaultTimeBasedTestRunData().getEndTime()) * data.interval;

      String testRunStartDateTime = data.trStartTime;
      testRunStartTime = rptUtilsBean.convertDateToMilliSec(testRunStartDateTime);
      testRunEndTime = testRunStartTime + estimatedTotalRunTimeInMillis;
      // Uses M/d/yy without leading zeros, unlike the MM/dd/yy pattern used for labels. Returns ""
      // if any step throws.
      String endDateTime = rptUtilsBean.setDateFormat("M/d/yy HH:mm:ss", testRunEndTime);

      if (debugLevel > 0)
        Log.debugLogAlways(className, "calcEndDateTime", "", "", "estimatedRunTime = " + estimatedTotalRunTimeInMillis + ", testRunStartDateTime = " + testRunStartDateTime + ", endTime = " + testRunEndTime + ", endDateTime = " + endDateTime);

      return endDateTime;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "calcEndDateTime", "", "", "Exception occur while calculating end date time - ", ex);
    }
    return "";
  }
  
  

  /** 
   * Update test run
   * @param testNo int
   */
  public static void updateTestRun(int testNo)
  {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "updateTestRun", "", "", "Test Run No is " + testNo);
    
    String oldTestNum = testNum;
    // Set first; the output frame and later updates read the new testNum.
    testNum = String.valueOf(testNo);
    if (testRunOutputFrame != null)
    {
        testRunOutputFrame.updateTestRun(testNo);
    }
    
    testRunLabel.setText("Test Run:");
    
    testRunLabelDisplay.setText((testNum));
    testRunLabel.repaint();
    testRunLabelDisplay.repaint();
  }
  
  public static void updateBaselineTR(String testRunNumbers[])
  {
    if(baselineTRComboDisplay != null)
    {
      // Cleared before the null check, so null or empty input leaves an empty combo while the
      // label visibility stays as it was.
      baselineTRComboDisplay.removeAllItems();
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateBaselineTR", "", "", "Method Called");
    
      if(testRunNumbers == null || testRunNumbers.length == 0)
      {
        return;
      }
      
      for (String valueBL : testRunNumbers) 
      {
        // "-1" entries are skipped.
        if(!valueBL.equals("-1"))
         {
            String baselineTR=String.valueOf(valueBL);
            //Add TestRunNumber in Combo Box
          baselineTRComboDisplay.addItem(baselineTR);
        }
      }
      // contains is a substring match, so testNum "12" also matches an entry "112".
      if(testRunNumbers[0].contains(testNum))
        baselineTRComboDisplay.setSelectedIndex(1);
      // The label and combo are shown only when at least one baseline was added.
      if(baselineTRComboDisplay.getItemCount() == 0)  
        return;   
      baselineTRLabel.setText("Baseline:");
      baselineTRLabel.setToolTipText("Baseline Test Run's");
      baselineTRLabel.setVisible(true);
      baselineTRComboDisplay.setToolTipText("Baseline Test Run's");
      baselineTRComboDisplay.setVisible(true);
      baselineTRComboDisplay.setWide(true);
      baselineTRComboDisplay.repaint();
    }
  }
  
  public static void updateScenarioAndSSDiffInfo(int testRun)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "updateScenarioAndSSDiffInfo", "", "", "Test run = " + testRun);
    StringBuffer sb = new StringBuffer();
    // A null result means the server check itself failed, with the reason in sb; it is treated as
    // a missing file, so the menu item is disabled.
    Boolean isFileExist = checkFileAvailableOnServer("/webapps/logs/TR" + testRun + "/reports/reportSet/__EXECUTION_REPORTS/scenario.diff", sb);
    
    if(isFileExist != null && isFileExist)
      TopPaneMenu.itemViewScenarioDiff.setEnabled(true);
    else
      TopPaneMenu.itemViewScenarioDiff.setEnabled(false);
    
    StringBuffer sb2 = new StringBuffer();
    Boolean isFileExist2 = checkFileAvailableOnServer("/webapps/logs/TR" + testRun + "/reports/reportSet/__EXECUTION_REPORTS/server_signature.diff", sb2);
    
    if(isFileExist2 != null && isFileExist2)
      TopPaneMenu.itemViewServerSignatureDiff.setEnabled(true);
    else
      TopPaneMenu.itemViewServerSignatureDiff.setEnabled(false);
    
    StringBuffer sb3 = new StringBuffer();
    Boolean isFileExist3 = checkFileAvailableOnServer("/webapps/logs/TR" + testRun + "/reports/reportSet/__EXECUTION_REPORTS/script.diff", sb3);
    
    if(isFileExist3 != null && isFileExist3)
      TopPaneMenu.itemViewScriptDiff.setEnabled(true);
    else
      TopPaneMenu.itemViewScriptDiff.setEnabled(false);
  }
  
  public static void setTRStateStopped()
  {
      btnStopTestRun.setLabel("");
      TopPaneMenu.itemActionStop.setLabel("Stopped");

      btnStopTestRun.setToolTipText("");
      
      // For NDE with a configured run number other than "-1", the button stays enabled as "Start
      // Session". Otherwise stop controls are disabled.
      String testRunNum = Config.getValue("nde.testRunNum");
      if(product.equals("NDE") && !testRunNum.equals("-1"))
      {
        TopPaneMenu.itemActionStop.setToolTipText("Session is Stopped.");
        btnStopTestRun.setLabel("Start Session");
        btnStopTestRun.setToolTipText("To Start Session");
      }
      else  
      {
        TopPaneMenu.itemActionStop.setToolTipText("Test Run is Stopped.");
        btnStopTestRun.setEnabled(false);
        TopPaneMenu.itemActionStop.setEnabled(false);
      }
    // Switches the menus to offline in both branches.
    TopPaneMenu.convertOnlineToOffline();
  }
  
  public static void setTRStateStarted()
  {
    btnStopTestRun.setLabel("Stop Session");
    TopPaneMenu.itemActionStop.setLabel("Started");

    btnStopTestRun.setToolTipText("Stop Session");
    if(product.equals("NDE"))
    {
      TopPaneMenu.itemActionStop.setToolTipText("Session is Started.");
      btnStopTestRun.setLabel("Stop Session");
      btnStopTestRun.setToolTipText("To Stop Session");
    }
    else
    {
      TopPaneMenu.itemActionStop.setToolTipText("Test Run is Stopped.");
      btnStopTestRun.setEnabled(false);
      TopPaneMenu.itemActionStop.setEnabled(false);
    }
  }
  
  public static void setTRStateStopping()
  {
    btnStopTestRun.setLabel("Stopping...");
    TopPaneMenu.itemActionStop.setLabel("Stopping...");
    if(product.equals("NDE"))
    {
      btnStopTestRun.setToolTipText("Stopping Session.");
      TopPaneMenu.itemActionStop.setToolTipText("Stopping Session.");
    }
    else
    {
      btnStopTestRun.setToolTipText("Stopping Test Run.");
      TopPaneMenu.itemActionStop.setToolTipText("Stopping Test Run.");
    }
  }
  private static void stopTestRun()
  {
    try
    {
      // The window is created once. If init fails the field is reset to null, so the next call
      // tries again.
      if(stopTestRunWindow == null)
      {
        stopTestRunWindow = new StopTestRunWindow();
        if(stopTestRunWindow.init() != true)
          stopTestRunWindow = null;
        else
        {
          stopTestRunWindow.setVisible(true); 
          stopTestRunWindow.setVisibleControls();
        }
      }else if(btnStopTestRun.getText().equals("Stopping...")){
        stopTestRunWindow.setVisible(true); 
        stopTestRunWindow.setVisibleControls();
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "stopTestRun", "", "", "URL or showDocument() failed", e);
    }
  }
  
  public static void setTRStateStarting()
  {
    btnStopTestRun.setLabel("Starting...");
    TopPaneMenu.itemActionStop.setLabel("Starting...");
    btnStopTestRun.setToolTipText("Starting Session.");
    TopPaneMenu.itemActionStop.setToolTipText("Starting Session.");
  }

  private static void showHelp()
  {
    try
    {
      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=help");

      basicService.showDocument(url);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "showHelp", "", "", "URL or showDocument() failed", e);
    }
  }// end method showHelp

  private static void showAboutNetstorm()
  {
    try
    {
      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=aboutNetstorm");

      basicService.showDocument(url);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "showAboutNetstorm", "", "", "URL or showDocument() failed", e);
    }
  }// end method showAboutNetstorm

   private static void showTestRunOutputonBrowser()
   {
     
     if (debugLevel > 0)
          Log.debugLogAlways(className, "showTestRunOutputonBrowser", "", "", "Method Called");
       
          try {
            // The log is looked up under the TR directory of the current testNum.
            String timeStampFileName = "/webapps/logs/TR" + testNum + "/TestRunOutput.log";

            StringBuffer error = new StringBuffer();
            Boolean isFileExist = checkFileAvailableOnServer(timeStampFileName, error);

            // null means the existence check failed and error holds the reason; false means the
            // file is absent. Both stop here with a dialog.
            if (isFileExist == null) {
              Log.errorLog(className, "showTestRunOutputonBrowser", "", "", "TestRunOutput is not available due to following error : " + error.toString());
              JOptionPane.showMessageDialog(null, "TestRun Output is not available due to following error : " + error.toString() , "TestRun Output", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
            else if (!isFileExist) {
              Log.errorLog(className, "showTestRunOutputonBrowser", "", "", "TestRunOutput is not available for this testRun as TestRunOutput.log file is not available.");
              JOptionPane.showMessageDialog(null, "TestRunOutput is not available for this test run.\r\nEither TestRunOutput.log file is not present or removed from test run log.", "TestRun Output", JOptionPane.INFORMATION_MESSAGE);
              return;
            }

            String testNameHash = testName;
            // A null test name becomes "" before encoding, so the URL never carries "null".
            if (testNameHash == null || testNameHash.equals(""))// Use an empty test name when none is set
              testNameHash = "";

            // Only the test name is encoded; the other values are concatenated as they are.
            URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=TestOutputLog&testRun=" + testNum + "&testName=" + rptUtilsBean.encode(testNameHash) + "&sesLoginName=" + userName + "&sessGroupName=" + groupName + "&sessUserType=" + userType);
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "showTestRunOutputonBrowser", "", "", "URL = " + url.toString());

            basicService.showDocument(url);
          } catch (Exception e) {
            Log.stackTraceLog(className, "showTestRunOutputonBrowser", "", "", "URL or showDocument() failed", e);
          }

   }
  
  private void showScenario()
  {
    showScenario("1"); 
    
  }// end method showScenario
  
}
