package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Alert.AlertRuleTabularView;
import com.dorrerio.gui.client.Alert.AlertWindow;
import com.dorrerio.gui.client.tcpstats.TcpStatsMain;
import com.dorrerio.netstorm.gui.java.client.reporting.EventLog;
import com.dorrerio.netstorm.gui.java.client.reporting.MultiTransactionDetailWindow;
import com.dorrerio.netstorm.gui.java.client.reporting.SyncPointGUI;
import com.dorrerio.topology.bean.TopologyDTO;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.jnlp.BasicService;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.PhaseInfoReqDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

public class Start extends JApplet implements ActionListener, MouseListener {
  static String className = "Start";

  public static URL urlCodeBase = null;

  public static int debugLevel = 0;
  public static String product = "NS";
  public static String scenarioName, testNum = "", testViewMode = "", userName;
  public static ElapsedTime elapsedTime;
  static RTGProfileWindow rtgProfileWindow;
  static AnalysisAlertWindow analysisAlertWindow;
  static TcpStatsMain tcpStatsMain;
  static MultiTransactionDetailWindow multiTransactionDetailWindow;
  static EventLog eventLog;
  static SyncPointGUI syncPoint;
  public static RightPane rightPane;
  static ImportApacheLogSetting importApacheLogSettingObj = null;
  static AlertRuleTabularView alertRuleTabularView = null;
  static Thread threadMultiTransactionDetailWindow;
  static Thread threadEventLog;
  static Thread threadSyncPoint;
  static ExecuteThreadDump executeThreadDumpObj = null;
  static FlightRecorderInstances flightRecorderInstancesObj = null;

  static JButton overlaysButton;
  public static JFrame frame = null;
  public static BasicService basicService = null;
  public static ProgressBar progressBar = null;
  static AlertWindow alertWindow = null;
  public static boolean flagOverlay = false;
  public static TopologyDTO topologyDTO = null;
  public static String activePartionDirName = "";
  private static AlertSummary alertSummary;
  public static ParamInitializerDTO paramInitializerDTO;
  public static String vectorNameWithTimeStamp = "NA";

  /**
   * This asks the dashboard server for alert info of the given category and rule for the current
   * test run. It returns null when the server sends no info or when any exception occurs.
   */
  public static AlertExInfo getAlertInfo(byte cat, byte rule) {
    if (debugLevel > 1)
      Log.debugLogAlways(className, "getAlertInfo", "", "", "Method called. ALERT TYPE = " + cat);

    AlertExRuleManageDTO alertRuleManageDTO = new AlertExRuleManageDTO(userName);
    alertRuleManageDTO.setTestRunNum(testNum);
    // Any mode other than "online", compared without case and including the empty default, is sent
    // to the server as offline.
    if (testViewMode.equalsIgnoreCase("online"))
      alertRuleManageDTO.setOffLine(false);
    else
      alertRuleManageDTO.setOffLine(true);
    alertRuleManageDTO.setSeverityType(cat);
    alertRuleManageDTO.setAlertType(rule);
    alertRuleManageDTO.setOperationType((byte) 7);
    try {

      StringBuffer err = new StringBuffer();
      AlertExRuleManageDTO obj = (AlertExRuleManageDTO) (new DashboardServerServletClient(debugLevel)).getDataFromServlet(Start.debugLevel, urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertRuleManageDTO, err);
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getAlertInfo", "", "", "alertRuleManageDTO.isStatus() = " + obj.isStatus());
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getAlertInfo", "", "", "alertRuleManageDTO.getInfo() == " + obj.getAlertInfo().toString());
      if (obj.getAlertInfo() == null) {
        return null;
      } else {
        if (debugLevel > 1)
          Log.debugLogAlways(className, "getAlertInfo", "", "", "Alert Info Object information = " + obj.getAlertInfo());
        // The summary is stored in the static field before updateAlertCounter is called, and only
        // when the server returned alert info.
        alertSummary = obj.getAlertInfo().getAlertSummary();
        updateAlertCounter();
        return obj.getAlertInfo();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static void setAlertRuleTabularWindow(AlertRuleTabularView objAlertRuleWindow) { alertRuleTabularView  = objAlertRuleWindow; }
  public static void setRTGProfileWindow(RTGProfileWindow rtgWindow) { rtgProfileWindow = rtgWindow; }
  public static void setAnalysisAlertWindow(AnalysisAlertWindow alertWindow) { analysisAlertWindow = alertWindow; }
  public static void setAdvisoryAlertWindow(AlertWindow advisoryAlertWindow){ alertWindow = advisoryAlertWindow; }

  private static boolean showTCPStatsWindow() {
    if (tcpStatsMain == null) {
      tcpStatsMain = new TcpStatsMain();
      // If init fails the field is reset to null, so the next call tries to create the window
      // again. The method returns true in every case.
      if (!tcpStatsMain.init()) tcpStatsMain = null;
    } else {
      tcpStatsMain.frame.setState(Frame.NORMAL);
      tcpStatsMain.frame.setVisible(true);
    }
    return true;
  }

  private static void showTransactionDetails() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showTransactionDetails", "", "", "Method Start.");
    StringBuffer err = new StringBuffer();

    // A testNum of "last", or missing test run data, means no running test, so only a message is
    // shown.
    if (rightPane.testRunData == null || testNum.equals("last")) {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showTransactionDetails", "", "", "Transaction summary detail is not available as Test Run is not running at this time.");
      JOptionPane.showMessageDialog(null, "Transaction summary detail is not available as Test Run is not running at this time.", "Transaction Summary Details", JOptionPane.INFORMATION_MESSAGE);
      return;
     }

    if (multiTransactionDetailWindow != null && multiTransactionDetailWindow.mainFrame != null) {
      if (multiTransactionDetailWindow.isShowTransGUI) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "showTransactionDetails", "", "", "Restore Transaction window.");
        multiTransactionDetailWindow.mainFrame.setState(Frame.NORMAL);
        multiTransactionDetailWindow.mainFrame.setVisible(true);
      } else {
        if (!threadMultiTransactionDetailWindow.isAlive() && multiTransactionDetailWindow.isShowTransGUI) {
          JOptionPane.showMessageDialog(null, "Transaction detail is not available at this time. Please wait ....", "Transaction Details", JOptionPane.INFORMATION_MESSAGE);
        } else {
          if (debugLevel > 0)
            Log.debugLogAlways(className, "showTransactionDetails", "", "", "Restore Transaction window.");
          multiTransactionDetailWindow.mainFrame.setState(Frame.NORMAL);
          multiTransactionDetailWindow.mainFrame.setVisible(true);
        }
      }
    } else {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showTransactionDetails", "", "", "Thread start of MultiWindow Transaction.");
      URL urlTransDtlWindow = null;
      try {
        // The base URL is one level above the code base. If it is malformed, the value stays null
        // and that null is passed on to the window.
        urlTransDtlWindow = new URL(urlCodeBase.toString() + "../");
      } catch (MalformedURLException e) {
        Log.stackTraceLog(className, "showTransactionDetails", "", "", "Exception ", e);
      }

      boolean isNDE = false;
      if (product.equals("NDE"))
        isNDE = true;

      /**
       * Fetching data from the servlet server of phase information details
       * Two phaseInfoReqDTO objects are created, one is for request sent to and the other is for response form the
       * servlet server.
       */
      PhaseInfoReqDTO phaseInfoReqDTO = new PhaseInfoReqDTO(rightPane.testRunData.testNum, rightPane.testRunData.scenarioName, getGraphNamesObj().getInterval());
      DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
      StringBuffer errBuff = new StringBuffer();
      PhaseInfoReqDTO phaseInfoReceivedDTO = (PhaseInfoReqDTO)dashBoardServletClient.getDataFromServlet(urlCodeBase, "../../DashBoardServlet", phaseInfoReqDTO, errBuff);

      // Transfering the phase information to the RightPane phase info
      rightPane.testRunData.arrListTestRunPhasesObj = phaseInfoReceivedDTO.getPhaseList();

      multiTransactionDetailWindow = new MultiTransactionDetailWindow(createTitle("Transaction Detail"), createTitle("Unexecuted Transactions"), 
                                                                      urlTransDtlWindow, progressBar, testViewMode, elapsedTime.getText().trim(), 
                                                                      rightPane.getPhaseInformation(), rightPane.testRunData, basicService, isNDE, userName);
      // If the window decides not to show its GUI, no thread is started, but the field keeps this
      // instance, so a later call takes the reuse branch whenever its mainFrame is set.
      if (!multiTransactionDetailWindow.isShowTransGUI)
        return;

      threadMultiTransactionDetailWindow = new Thread(multiTransactionDetailWindow, "multiTransactionDetailWindow");
      multiTransactionDetailWindow.mainFrame.setState(Frame.NORMAL);
      multiTransactionDetailWindow.mainFrame.setVisible(true);

      // The window is given its thread before start(), so it already holds that reference when its
      // run begins.
      multiTransactionDetailWindow.setThreadTransSummaryWindow(threadMultiTransactionDetailWindow);

      threadMultiTransactionDetailWindow.start();
    }
  }

  public static void showEventLogFrame(boolean bool) {
    flagOverlay = bool;
    showEventLogFrame();
  }

  public static void showEventLogFrame() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showEventLogFrame", "", "", "Method Called.");

    StringBuffer err = new StringBuffer();
    // The default path is the run's log directory, e.g. testNum "1234" gives
    // "/webapps/logs/TR1234/event.log". A partitioned run inserts the active partition directory
    // before "event.log".
    String eventLogFileName = "/webapps/logs/TR" + testNum + "/event.log";
    String tempActivePartitionDirForNSAndNDE = "-1";
    // Web dashboard parameters take precedence when present and successful; otherwise the
    // partition type comes from the right pane's test run data.
    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
      if (paramInitializerDTO.getTestRun_Partition_Type() > 0) { // In case of Partition eventLogFileName will be accordingly
        eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirNameForWebDash() + "/" + "event.log";
      }
    } else {
      if (rightPane.testRunData != null && rightPane.testRunData.getTestRun_Partition_Type() > 0) { // In case of Partition eventLogFileName will be accordingly
        eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirName() + "/" + "event.log";
      }
    }
    // The result has three states: null means the check itself failed and err holds the reason,
    // false means the file is absent, and true means it exists.
    Boolean isAvailable = checkFileAvailableOnServer(eventLogFileName, err);
    if (isAvailable == null) {// availability of event.log could not be checked
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showEventLogFrame", "", "", "Event log detail is not available due to following error : " + err.toString());
      JOptionPane.showMessageDialog(null, "Event log detail is not available due to following error : " + err.toString() + "\nYou can not open Event log detail window for this test run.", "Event log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    if (!isAvailable) {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showEventLogFrame", "", "", "Event Log detail is not available as in this testRun event.log file is not available.");
      JOptionPane.showMessageDialog(null, "Event Log detail is not available for this test run.\r\nEither event.log file is not present or removed from test run log.", "Event Log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // An existing frame is brought back only when boolShowEventLogGUI is false; when it is true
    // nothing is done and no new EventLog is created.
    if (eventLog != null && eventLog.mainFrame != null) {// make visible if EventLog frame created once
      if (eventLog.boolShowEventLogGUI)
      { }
      else {
        eventLog.mainFrame.setState(Frame.NORMAL);
        eventLog.mainFrame.setVisible(true);
      }
    } else {// eventLog==null when EventLog frame created first time
      URL urlEventLog = null;
      try {
        urlEventLog = new URL(urlCodeBase.toString() + "../");
      } catch (Exception e) {
        Log.stackTraceLog(className, "showEventLogFrame", "", "", "Exception - ", e);
      }
      // This runs before the partition checks below, which read paramInitializerDTO.
      initializeServerDetails(false);
      if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
        if (paramInitializerDTO.getTestRun_Partition_Type() > 0) {
          // Despite its name, this holds the partition type number as text, not a directory name;
          // "-1" means the test run is not partitioned and selects the EventLog constructors
          // without a partition argument.
          tempActivePartitionDirForNSAndNDE = paramInitializerDTO.getTestRun_Partition_Type() + "";
        }
      } else {
        if (rightPane.testRunData.getTestRun_Partition_Type() > 0) {
          tempActivePartitionDirForNSAndNDE = rightPane.testRunData.getTestRun_Partition_Type() + "";
        }
      }
      if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
        // The web dashboard path creates its own progress bar on the main frame; the other path
        // reuses the shared progressBar.
        ProgressBar PBar = new ProgressBar(frame, -1L, "");
        if (!tempActivePartitionDirForNSAndNDE.equals("-1")) {
          // Each of the three config values must be an integer string; otherwise parseInt throws
          // and no EventLog is created.
          eventLog = new EventLog(createTitle("Event Log"), testNum, urlEventLog, basicService, PBar, Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), product, tempActivePartitionDirForNSAndNDE, null, Start.topologyDTO, vectorNameWithTimeStamp);
          eventLog.setDataFromWebDashboard(paramInitializerDTO);
          eventLog.setActivePartitionFileName(paramInitializerDTO.getActivePartitionName());
        } else {
          eventLog = new EventLog(createTitle("Event Log"), testNum, urlEventLog, basicService, PBar, Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), product, Start.topologyDTO, vectorNameWithTimeStamp);
          eventLog.setDataFromWebDashboard(paramInitializerDTO);
        }
      } else {
        if (!tempActivePartitionDirForNSAndNDE.equals("-1")) {
          eventLog = new EventLog(createTitle("Event Log"), testNum, urlEventLog, basicService, progressBar, Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), product, tempActivePartitionDirForNSAndNDE, rightPane.testRunData, Start.topologyDTO, vectorNameWithTimeStamp);
          eventLog.setActivePartitionFileName(activePartionDirName);
        } else {
          eventLog = new EventLog(createTitle("Event Log"), testNum, urlEventLog, basicService, progressBar, Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), product, Start.topologyDTO, vectorNameWithTimeStamp);
        }
      }
      if (flagOverlay)
        eventLog.isoverlays = true;
      eventLog.setOverlaysButton(overlaysButton);
      threadEventLog = new Thread(eventLog, "EventLog");
      // The thread is registered with the EventLog before start(), so the window can reach its own
      // thread from the first moment it runs.
      eventLog.setThreadEventLog(threadEventLog);
      threadEventLog.start();
    }
    // The flag is cleared only when the method reaches its end; the early returns after the
    // availability checks leave a flag set through showEventLogFrame(true) in place for the next
    // call.
    flagOverlay = false;
  }

  public static String getActivePartionDirName() {
    try{
      // Only online mode with a non-empty cached name uses activePartionDirName; this check is
      // case-sensitive, unlike the equalsIgnoreCase check in getAlertInfo. Every other case, and
      // any exception, falls back to the test run data.
      if(!testViewMode.equals("online") || activePartionDirName == null || activePartionDirName.length() == 0)
      {
        if (debugLevel > 3)
          Log.debugLogAlways(className, "getActivePartionDirName", "", "", "testViewMode = " + testViewMode + ", activePartionDirName = " + activePartionDirName + ", testRunActivePar = " + rightPane.testRunData.getActivePartitionDirName());

        return rightPane.testRunData.getActivePartitionDirName();
      }
      if (debugLevel > 3)
        Log.debugLogAlways(className, "getActivePartionDirName", "", "", "testViewMode = " + testViewMode + ", activePartionDirName = " + activePartionDirName + ", testRunActivePar = " + rightPane.testRunData.getActivePartitionDirName());

      return activePartionDirName;
    } catch(Exception e) {
      return rightPane.testRunData.getActivePartitionDirName();
    }
  }

  /**
   * No null check is made here; callers reach it only after confirming paramInitializerDTO is
   * non-null and successful.
   */
  public static String getActivePartionDirNameForWebDash() { return paramInitializerDTO.getActivePartitionName(); }

  private static void showSyncPointFrame() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showSyncPointFrame", "", "", "Method Called.");

    StringBuffer err = new StringBuffer();
    String eventLogFileName = "/webapps/logs/TR" + testNum + "/event.log";

    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
      if (paramInitializerDTO.getTestRun_Partition_Type() > 0) {
        eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirNameForWebDash() + "/" + "event.log";
      }
    } else {
      if (rightPane.testRunData != null && rightPane.testRunData.getTestRun_Partition_Type() > 0) {
        eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirName() + "/" + "event.log";
      }
    }
    Boolean isAvailable = checkFileAvailableOnServer(eventLogFileName, err);
    if (isAvailable == null) {// availability of event.log could not be checked
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showSyncPointFrame", "", "", "Event log detail is not available due to following error : " + err.toString());
      JOptionPane.showMessageDialog(null, "Event log detail is not available due to following error : " + err.toString() + "\nYou can not open Event log detail window for this test run.", "Event log Details", JOptionPane.INFORMATION_MESSAGE);

      return;
    }

    if (!isAvailable) {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showEventLogFrame", "", "", "Event Log detail is not available as in this testRun event.log file is not available.");
      JOptionPane.showMessageDialog(null, "Event Log detail is not available for this test run.\r\nEither event.log file is not present or removed from test run log.", "Event Log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // err is cleared so that a failure of the second check does not report text left over from the
    // first.
    err.setLength(0);
    // The sync point report path never includes a partition directory, even when event.log was
    // looked up inside one.
    isAvailable = checkFileAvailableOnServer("/webapps/logs/TR" + testNum + "/ready_reports/sync_point_summary.report", err);

    if (isAvailable == null) {// availability of the sync point report could not be checked
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showSyncPointFrame", "", "", "SyncPoint detail is not available due to following error : " + err.toString());
      JOptionPane.showMessageDialog(null, "SyncPoint detail is not available due to following error : " + err.toString() + "\nYou can not open SyncPoint detail window for this test run.", "SyncPoint Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    if (!isAvailable) {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showEventLogFrame", "", "", "SyncPoint detail is not available as in this testRun sync_point_summary.report file is not available.");
      JOptionPane.showMessageDialog(null, "SyncPoint detail is not available for this test run.\r\nEither sync_point_summary.report file is not present or removed from test run log.", "SyncPoint Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // An already built SyncPoint frame is restored and shown instead of starting another thread.
    if (syncPoint != null && syncPoint.mainFrame != null) {// make visible if SyncPoint frame created once
      syncPoint.mainFrame.setState(Frame.NORMAL);
      syncPoint.mainFrame.setVisible(true);
    } else {// syncPoint==null when SyncPoint frame created first time
      URL urlSyncPoint = null;

      try {
        urlSyncPoint = new URL(urlCodeBase.toString() + "../");
      } catch (MalformedURLException e) {
        Log.stackTraceLog(className, "showSyncPointFrame", "", "", "Exception - ", e);
      }

      syncPoint = new SyncPointGUI(createTitle("SyncPoint(s)"), testNum, urlSyncPoint, progressBar, rightPane.testRunData, userName, scenarioName, testViewMode);
      threadSyncPoint = new Thread(syncPoint, "SyncPoint");
      syncPoint.setThreadSyncPointLog(threadSyncPoint);
      threadSyncPoint.start();
    }
  }

  private static void showCSVGUI() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showCSVGUI", "", "", "Method Called.");
    // testNum must be numeric here; "last" or an empty value makes parseInt throw, and this method
    // does not catch it.
    new ImportCSVFileGUI(elapsedTime, progressBar, rightPane.testRunData.trStartTime, Integer.parseInt(testNum)).showExternalMonitorGUI();
  }

  private static void showApacheSVCGUI() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showApacheSVCGUI", "", "", "Method Called.");
      // A newly built SimpleDateFormat carries the JVM default time zone, so this yields the
      // default zone whatever trStartTime contains.
      TimeZone timeZone = ((new SimpleDateFormat(rightPane.testRunData.trStartTime)).getTimeZone());

      // The previous import window is disposed first, so at most one is open.
      if (importApacheLogSettingObj != null) {
        importApacheLogSettingObj.mainFrame.dispose();
      }

      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      Date startTime = dateFormat.parse(rightPane.testRunData.trStartTime);
      // The end time is the start plus the elapsed time in milliseconds, e.g. a start at 10:00:00
      // plus 5400000 ms formats as 11:30:00 on the same day. trStartTime must match "MM/dd/yy
      // HH:mm:ss"; a parse failure is caught below and no window opens.
      String endTime = dateFormat.format(Long.valueOf(startTime.getTime() + rptUtilsBean.convStrToMilliSec(elapsedTime.getText())));
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showApacheSVCGUI", "", "", "Start Time = " + rightPane.testRunData.trStartTime + ", End Time = " + endTime);

      importApacheLogSettingObj = new ImportApacheLogSetting(Start.urlCodeBase, elapsedTime.getText().trim(), timeZone.getID(), endTime, rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss");
    } catch (Exception ex) {
      Log.stackTraceLog(className, "showApacheSVCGUI", "", "", "Exception caught to launch Import Access Log GUI", ex);
    }
  }

  private static void showTakeThreadDumpGUI(String command) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showTakeThreadDumpGUI", "", "", "Method Called.");

    initializeServerDetails(false);
    // The previous dump window is disposed before a new one is built, so only one is kept.
    if (executeThreadDumpObj != null)
      executeThreadDumpObj.dispose();

    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
      // The web dashboard path passes an empty start time and takes the test run number from the
      // parameters rather than testNum.
      executeThreadDumpObj = new ExecuteThreadDump(elapsedTime, progressBar, "", paramInitializerDTO.getTestRunNum(), command, paramInitializerDTO);
    } else {
      executeThreadDumpObj = new ExecuteThreadDump(elapsedTime, progressBar, rightPane.testRunData.trStartTime, Integer.parseInt(testNum), command);
    }
  }

  private static void showFlightRecordingGUI() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showTakeThreadDumpGUI", "", "", "Method Called.");

    initializeServerDetails(false);
    if (flightRecorderInstancesObj != null)
      flightRecorderInstancesObj.dispose();

    // testNum must parse as an integer here, as in showCSVGUI.
    flightRecorderInstancesObj = new FlightRecorderInstances(progressBar, Integer.parseInt(testNum));
  }
}
