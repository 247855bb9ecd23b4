package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Favorite.SaveFavoriteUtils;
import com.dorrerio.netstorm.gui.java.client.reporting.EventLog;
import com.dorrerio.topology.bean.TopologyDTO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.jnlp.BasicService;
import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;

import org.jfree.chart.ChartPanel;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;

import pacScenario.SchMain;
import pacScenario.SchUtility;

import pacServletClient.ServletReport;

/**
 * Session state such as the test run, the user, the alert counts and the open windows is held in
 * static fields that every helper method here shares.
 */
public class Start extends JApplet implements ActionListener, MouseListener
{
  static String className = "Start";
  public static URL urlCodeBase = null;
  public static int debugLevel = 0;
  public static String product= "NS";
  public static String startTime;
  static String scenarioNameWithTRPath;
  static String currentProfile;
  public static String testNum= "";
  public static String minGeoBubbleSize = "5";
  public static String maxGeoBubbleSize = "20";
  public static String userName;
  public static String groupName;
  public static String userType;
  private static int alertCriticalCount = 0;
  private static int alertMajorCount = 0;
  private static int alertMinorCount = 0;
  private static JButton alertCriticalBtn;
  private static JButton alertMajorBtn;
  private static JButton alertNormalBtn;
  private static int bhCriticalCount = 0;
  private static int bhMajorCount = 0;
  private static int bhMinorCount = 0;
  private static JButton bhCriticalBtn;
  private static JButton bhMajorBtn;
  private static JButton bhNormalBtn;
  public static ElapsedTime elapsedTime;
  static EventLog eventLog;

  public static RightPane rightPane;
  static ScheduleThraedDumpProfiles scheduleThreadDumpProfileObj = null;
  
  static JButton overlaysButton;
  static JFrame runTimeProgressFrame = null;
  public static BasicService basicService = null;
  public static ProgressBar progressBar = null;
  public static Vector vecServerInfo = null;
  
  public static Image cavLogoTitleImage = null;
  public static String controllerInfo = "";
  public static TopologyDTO topologyDTO = null;
  public static String activePartionDirName = "";
  static Thread threadEventLog;
  
  private static void showScheduleThreadDump()
  {
    if (debugLevel > 0) Log.debugLogAlways(className, "showScheduleThreadDump", "", "", "Method Called.");

    // The server list is requested from the servlet only when initializeServerDetails(false)
    // returns false and no list is cached yet. Once vecServerInfo is set it is reused on every
    // later call.
    if(!initializeServerDetails(false) && vecServerInfo == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showScheduleThreadDump", "", "", "Getting Sever List from Server");
      vecServerInfo = new ServletReport().getServerNames(urlCodeBase, "../../NetstormServlet");
    }

     // The schedule frame is built once and only shown again afterwards.
     if (scheduleThreadDumpProfileObj != null) 
        scheduleThreadDumpProfileObj.scheduleFrame.setVisible(true);
     else {
          // A successful paramInitializerDTO marks a live test run. Otherwise the history path
          // parses testNum, which must then hold a decimal number or Integer.parseInt throws.
          if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())  // Live TR
            scheduleThreadDumpProfileObj = new ScheduleThraedDumpProfiles(elapsedTime, progressBar, paramInitializerDTO.getTrStartTime(), paramInitializerDTO.getTestRunNum(),paramInitializerDTO);
          else                                                              // History
            scheduleThreadDumpProfileObj = new ScheduleThraedDumpProfiles(elapsedTime, progressBar, rightPane.testRunData.trStartTime, Integer.parseInt(testNum));
         scheduleThreadDumpProfileObj.scheduleFrame.setVisible(true);
    }
    
  }

  private static void showAnalyzeThreadDump()
  {
    // A new progress bar replaces the shared one and is shown on the calling thread before the
    // analyser window is built later on the event thread.
    progressBar = new ProgressBar(null, -1L, "");
    progressBar.setLabelMsg("Loading Analyze Thread Dump GUI...");
    progressBar.setVisible(true);

    SwingUtilities.invokeLater(new Runnable() {
    public void run() {
    	 if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
    	 {
    		 new ThreadDumpAnalyser(progressBar,paramInitializerDTO).createMainWindow();
    	 }
    	 else
    	 new ThreadDumpAnalyser(progressBar).createMainWindow();
      }
    });
  }  

  /**
   * Shows the event log frame, filtered by the given from and to time.
   */
  public static void showEventLogFrameWithFilter(String timeFrom, String timeTo)
  { 
    if (debugLevel > 0) Log.debugLogAlways(className, "showEventLogFrameWithFilter", "", "", "Method Called.");
    StringBuffer reason= new StringBuffer();
    //Check file available or not on server
    String notAvailableErrorMsg= "You can not open Event log detail window for this test run.";
    String fileNameStr= "event.log";

    String eventLogFileName = "/webapps/logs/TR" + testNum + "/"+ fileNameStr;
    // For a partitioned test run the log sits one level deeper. With testNum "1234" the path is
    // "/webapps/logs/TR1234/event.log", or "/webapps/logs/TR1234/<active partition>/event.log"
    // when the partition type is above zero.
    if(rightPane.testRunData != null  && rightPane.testRunData.getTestRun_Partition_Type() > 0) {
      eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirName()+ "/" + fileNameStr;
    }

    // The check returns three states. Null means the check itself failed and reason holds why,
    // false means the file is absent, and true means it is present. Null must be tested first,
    // because the test below unboxes the value.
    Boolean returnVal= checkFileAvailableOnServer(eventLogFileName, reason);
    if(returnVal == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showEventLogFrameWithFilter", "", "", "Event log detail is not available due to following error : "+reason.toString());
      JOptionPane.showMessageDialog(null, "Event log detail is not available due to following error : "+reason.toString() + "\n"+notAvailableErrorMsg, "Event log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    if(!returnVal)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showEventLogFrameWithFilter", "", "", "Event Log detail is not available as in this testRun event.log file is not available.");
      JOptionPane.showMessageDialog(null, "Event Log detail is not available for this test run.\r\nEither event.log file is not present or removed from test run log.", "Event Log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    // An existing event log window is reused, not rebuilt. timeFrom and timeTo are applied only
    // when a new EventLog is created, and an existing frame is brought back only when
    // boolShowEventLogGUI is false.
    if (eventLog != null && eventLog.mainFrame != null)
    {
      if (!eventLog.boolShowEventLogGUI)
      {
        eventLog.mainFrame.setState(JFrame.NORMAL);
        eventLog.mainFrame.setVisible(true);
      }
    }
    else {
       URL url= null;
       try
       {
         // The event log URL is the parent of the code base. If it is malformed, the error is
         // logged and EventLog receives a null URL.
         url = new URL(urlCodeBase.toString() + "../");
       }
       catch(MalformedURLException e)
       {
          Log.stackTraceLog(className, "showEventLogFrameWithFilter", "", "", "Exception - ", e);
       }
       
       initializeServerDetails(false);
        
       if(rightPane.testRunData != null && rightPane.testRunData.getTestRun_Partition_Type() > 0)
       {
         // Each config value goes through Integer.parseInt, so a missing or non-numeric value
         // throws NumberFormatException here.
         eventLog = new EventLog(createTitle("Event Log"), testNum, url, basicService, progressBar, 
           Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), 
           Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), 
           Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), 
           product, "-1", rightPane.testRunData, topologyDTO);
         eventLog.setActivePartitionFileName(activePartionDirName);
       }
       else {
        eventLog = new EventLog(createTitle("Event Log"), testNum, url, basicService, progressBar, 
          Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), 
          Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), 
          Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), 
          product, topologyDTO);
     
       }
      
       // set the value of from and to
       eventLog.setTimeFromValue(timeFrom);
       eventLog.setTimeToValue(timeTo);
       eventLog.isoverlays = true; // make overlays true
       eventLog.setOverlaysButton(overlaysButton);

       threadEventLog = new Thread(eventLog, "EventLog");
       // The thread is handed to EventLog before start(), so it is known to EventLog from the
       // first moment it runs.
       eventLog.setThreadEventLog(threadEventLog);
       threadEventLog.start();
     }
  }

  private static void updateProfile()
  {
    try
    {
      // Dashboards loaded with an object favorite refresh the .fav file and skip the profile save
      // entirely.
      if(rightPane.isDashboardLoadingWithObjFav) {
        if(debugLevel > 1) Log.debugLogAlways(className, "updateProfile", "", "", "going to store updated information in favorite (.fav) file");
        SaveFavoriteUtils.refreshFavorite();
        return;
      }
      String profileType= rightPane.rtgProfile.getProfileDesc();
      
      StringBuffer errMsg= new StringBuffer();
      
      // Names starting with "_" are system favorites and are refused before anything is saved.
      if(currentProfile.startsWith("_"))
      {
        JOptionPane.showMessageDialog(null, currentProfile + " is a system favorite. System favorite can not be updated.", "Favorite Update", JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      // On success the update button is disabled. On failure errMsg, filled by the save call, is
      // shown instead.
      Boolean updateStatus= rightPane.rtgProfile.saveCurrentViewAsProfile(currentProfile, profileType, errMsg);
      if(updateStatus)
      {
        JOptionPane.showMessageDialog(null, "Favorite '" + currentProfile + "' updated successfully", "Favorite Update", JOptionPane.INFORMATION_MESSAGE);
        disableProfileUpdateBtn();
        return;
      }
      JOptionPane.showMessageDialog(null, errMsg.toString(), "Favorite Update", JOptionPane.INFORMATION_MESSAGE);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateProfile", "", "", "Exception = ", e);
    }
  }
  
  private static void updateAlertCounter()
  {
    try
    {
      // All six counters are zeroed first, so a null alertSummary shows zeros rather than the
      // previous counts.
      alertCriticalCount = 0;
      alertMajorCount = 0;
      alertMinorCount = 0;
      bhCriticalCount = 0;
      bhMajorCount = 0;
      bhMinorCount = 0;
      setAlertCriticalMajorMinorCount();
      // The critical button stands in for its whole group. If the major or minor button is
      // missing, the NullPointerException is caught below.
      if(alertCriticalBtn != null)
      {
        alertCriticalBtn.setText(alertCriticalCount+"");
        alertCriticalBtn.setToolTipText(alertCriticalCount+" Critical");
        alertMajorBtn.setText(alertMajorCount+"");
        alertMajorBtn.setToolTipText(alertMajorCount+" Major");
        alertNormalBtn.setText(alertMinorCount+"");
        alertNormalBtn.setToolTipText(alertMinorCount+" Minor");
      }
      if(bhCriticalBtn != null)
      {
        bhCriticalBtn.setText(bhCriticalCount+"");
        bhCriticalBtn.setToolTipText(bhCriticalCount+" Critical");
        bhMajorBtn.setText(bhMajorCount+"");
        bhMajorBtn.setToolTipText(bhMajorCount+" Major");
        bhNormalBtn.setText(bhMinorCount+"");
        bhNormalBtn.setToolTipText(bhMinorCount+" Minor");
      }
    }
    catch(NullPointerException e)
    {
      Log.stackTraceLog(className, "updateAlertCounter", "", "", "Exception caught - ",e);
    }
  }
  
  /**
   * Capacity counts go to the alert* fields and behavioural counts go to the bh* fields. On any
   * exception the fields keep whatever was set before it.
   */
  private static void setAlertCriticalMajorMinorCount()
  {
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "setAlertCriticalMajorMinorCount", "", "", "method called.");
      if(alertSummary != null)
      {
        alertCriticalCount = alertSummary.getCapacityCriticalCount();
        alertMajorCount = alertSummary.getCapacityMajorCount();
        alertMinorCount = alertSummary.getCapacityMinorCount();
        bhCriticalCount = alertSummary.getBehaviouralCriticalCount();
        bhMajorCount = alertSummary.getBehaviouralMajorCount();
        bhMinorCount = alertSummary.getBehaviouralMinorCount();
      }
      else if(debugLevel > 0) Log.debugLogAlways(className, "alertSummary", "", "", "comming null");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setAlertCriticalMajorMinorCount", "", "", "Exception caught - ",e);
    }
  }
  
  private static AlertSummary alertSummary;

  public static ParamInitializerDTO paramInitializerDTO;
   
  static SchMain objSchMain;

  static GraphPanel graphPanel = null;
  
  private void showRunTimeProgress()
  {
    if (debugLevel > 0) Log.debugLogAlways(className, "showRunTimeProgress", "", "", "Method Called.");
    // Run time progress needs either a live paramInitializerDTO or history testRunData.
    if(null == paramInitializerDTO && rightPane.testRunData == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showRunTimeProgress", "", "", "Run Time Progress is not available as Test Run is not running at this time.");
      JOptionPane.showMessageDialog(null, "Run Time Progress is not available as Test Run is not running at this time.", "Run Time Progress", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
      
    // objSchMain doubles as a "window already opened" flag. It is reset to null when the graph
    // panel cannot be opened, so the next call tries again.
    if(objSchMain == null)
    {
      URL url = null;
      try 
      {
        url = new URL(urlCodeBase.toString() + "../../scenario/");
      } 
      catch (Exception e)
      {
        Log.stackTraceLog(className, "showRunTimeProgress", "", "", "Exception in creating URL", e);
      }
      objSchMain= new SchMain(url);
      
      // SchMain reads these nine arguments by position, so their order must not change.
      final String[] args = new String[9];
      args[0] = Config.getValue("debugFlag");
      args[1] = "1";
      args[2] = "true";
      if( null != paramInitializerDTO )
      {
        String tmpScenarioName = paramInitializerDTO.getScenarioName();
        // third path segment of the scenario name is the scenario folder
        String[] tmpScenarioNameSplit = tmpScenarioName.split("/");
        String scenarioFolder = tmpScenarioNameSplit[2];
        args[3] = "TestRun/" + paramInitializerDTO.getTestRunNum() + "/" + scenarioFolder;    
        args[4] = Start.getCurrentTimeStr(ExecutionDateTime.convertTimeToFormattedString(paramInitializerDTO.getTestRunDuration(), ":"));
      }
      else
      {
        args[3] = scenarioNameWithTRPath;
        args[4] = Start.getCurrentTimeStr(elapsedTime.getText());
      }         
      args[5] = userName;
      args[6] = groupName;
      args[7] = userType;
      args[8]= "(NotUsed)";
      Runnable graphPanelRunnable = new Runnable()
      {
        public void run()
        {
          ChartPanel panel = objSchMain.openGraphPanel(args, objSchMain.schScheduleData);
          //if the graph panel could not be opened, panel is null
          if(panel == null)
          {
            objSchMain= null;
            Log.errorLog(className, "showRunTimeProgress", "", "", "Run Time Progress window is not available due to error. Please see error log for more detail.");
            return;
          }
          CompoundBorder border= BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createLoweredBevelBorder());
          panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),border));
          // get the screen size for centering the frame
          Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();

          String runTimeProgressStr= createTitle("Run Time Progress");
          if(null != paramInitializerDTO)
          {
            if(paramInitializerDTO.getIsPaused())
              runTimeProgressStr+= " - Paused";
          }
          else
          {
            if(rightPane.testRunData.testCtrlData.isPaused())
              runTimeProgressStr+= " - Paused";
          }

          runTimeProgressFrame = new JFrame(runTimeProgressStr);
          Container contentPane = runTimeProgressFrame.getContentPane();
          contentPane.setLayout(new BorderLayout());
          JPanel panel1= new JPanel(new BorderLayout());
          panel1.add(panel);
          
          panel1.setBackground(NSColor.rightPanelcolor());
          contentPane.add(panel1, BorderLayout.CENTER);
          contentPane.setBackground(NSColor.rightPanelcolor());
          runTimeProgressFrame.setSize(800, 500);
          // The frame is centred and then shifted 25 px to the right. On a 1920x1080 screen it is
          // placed at x = (1920 - 800 + 50) / 2 = 585 and y = (1080 - 500) / 2 = 290.
          runTimeProgressFrame.setLocation((scrnsize.width - 800 + 50) / 2, (scrnsize.height - 500) / 2);
          runTimeProgressFrame.setIconImage(cavLogoTitleImage);
          runTimeProgressFrame.setVisible(true);

          Runnable barRunnable = new Runnable()
          {
            public void run()
            {
              if(null != paramInitializerDTO)
                new SchUtility().setVerticalBar(objSchMain.schScheduleData.getChart(), objSchMain.schScheduleData.getCurrentRunningTime(), null, objSchMain.schScheduleData);
              else 
                new SchUtility().setVerticalBar(objSchMain.schScheduleData.getChart(),objSchMain.schScheduleData.getCurrentRunningTime(),rightPane.testRunData, objSchMain.schScheduleData);
            }
          };
          // The vertical bar is drawn on its own thread, only after the frame is visible.
          Thread thread= new Thread(barRunnable, "ThreadForProgressBar");
          thread.start();
        }
      };
      // Opening the graph panel runs on a separate thread, so the caller returns at once.
      new Thread(graphPanelRunnable, "SchGraphPanelThread").start();
    }
    else
    {
      runTimeProgressFrame.setState(JFrame.NORMAL);
      runTimeProgressFrame.setVisible(true);
    }
  }
  
  // falls back to the default name when the name is a truncated one
  private static String checkFavouriteName(String defaultName, String name)
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "checkFavouriteName", "", "", "Method Start.");
    // A name counts as truncated only when it is longer than 30 characters and ends with "..". A
    // 32-character name ending in ".." is replaced, while a 30-character one is kept. name must
    // not be null.
    if(name.length() > 30 && name.endsWith(".."))
      name= defaultName;
    if(debugLevel > 0) Log.debugLogAlways(className, "checkFavouriteName", "", "", "Method End.");
    return name;
  }
  
  private void showAssociatedRTG()
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "showAssociatedRTG", "", "", "Method Called.");
    if(rightPane.testRunData == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showAssociatedRTG", "", "", "Associate RTG is not available as Test Run is not running at this time.");
      JOptionPane.showMessageDialog(null, "Associate RTG is not available as Test Run is not running at this time.", "Associate RTG", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // NDE and NV get their own progress message.
    if(product.equals("NDE") || product.equals("NV"))
      progressBar.setLabelMsg("Associating Visible Graphs. Please Wait.....");
    else
      progressBar.setLabelMsg("Loading Available Test Run. Please Wait.....");
    progressBar.setVisible(true);
    final Runnable o = new Runnable() {
        public void run()
        {
          try
          {
            String[] args = new String[14];
            args[0] = Config.getValue("debugFlag");
            args[1] = testNum;
            args[2] = startTime;
            args[3] = userName;
            args[4] = groupName;
            args[5] = userType;
            // The current view is saved as a template on the server from this worker thread, not
            // from the caller's thread.
            args[6] = rightPane.saveCurrentRTGViewAsTemplateOnServer();
            args[7] = "1000";
            args[8] = "30000";
            args[9] = "5000";
            args[10] = minGeoBubbleSize;
            args[11] = maxGeoBubbleSize;
            args[12] = product;
            args[13] = controllerInfo;
            //get number of visible graphs
            int visibleGraphs= 0, visibleGraphsInRow;
            int offset = 0;
            ArrayList arrList= new ArrayList();
            // graphPanel is stored row by row, so a cell's index is row * numCols + col, and the
            // array must hold numRows * numCols entries. Rows with no visible graph are dropped: a
            // 3x2 grid showing 2, 0 and 1 graphs gives [2, 1].
            for (int j = 0; j < rightPane.numRows; j++){        
              visibleGraphsInRow= 0;
              for (int i = 0; i < rightPane.numCols; i++){              
                if (!rightPane.graphPanel[offset].getPanelProperties().isBlankPanel()){
                  visibleGraphs++;
                  visibleGraphsInRow++;
                }
                offset++;
              }
              if(visibleGraphsInRow > 0)
                arrList.add(visibleGraphsInRow); 
            }
            progressBar.setVisible(false);
            //creating int array of ArrayList
            int[] matrixOfVisiblegraph = new int[arrList.size()]; 
            for(int k=0; k<arrList.size(); k++) {
                matrixOfVisiblegraph[k] = Integer.parseInt(arrList.get(k).toString()); 
               
            }
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "showAssociatedRTG", "", "", "Exception - ", e);
            progressBar.setVisible(false);
          }
        }
      }; 
     new Thread(o).start();
  }
  
  private void exportGraphsToAnalysis()
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "exportGraphsToAnalysis", "", "", "Method Called.");
    if(rightPane.testRunData == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "exportGraphsToAnalysis", "", "", "Graphs are not available as Test Run is not running at this time.");
      JOptionPane.showMessageDialog(null, "Graphs are not available as Test Run is not running at this time.", "Export Graphs To Analysis", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    progressBar.setLabelMsg("Exporting Graphs to Analysis. Please Wait.....");
    
    progressBar.setVisible(true);
    final Runnable o = new Runnable() {
        public void run()
        {
          try
          {
            String[] args = new String[14];
            args[0] = Config.getValue("debugFlag");
            args[1] = testNum;
            args[2] = startTime;
            args[3] = userName;
            args[4] = groupName;
            args[5] = userType;
            args[6] = rightPane.saveCurrentRTGViewAsTemplateOnServer();
            args[7] = "1000";
            args[8] = "30000";
            args[9] = "5000";
            args[10] = minGeoBubbleSize;
            args[11] = maxGeoBubbleSize;
            args[12] = product;
            args[13] = controllerInfo;
            
            //get number of visible graphs
            int visibleGraphs= 0, visibleGraphsInRow, offset= 0;
            ArrayList arrList= new ArrayList();
            for (int j = 0; j < rightPane.numRows; j++){
              visibleGraphsInRow= 0;
              for (int i = 0; i < rightPane.numCols; i++){              
                // Unlike the associated RTG count, dial graphs and panels whose first graph is
                // derived are left out here.
                if (!rightPane.graphPanel[offset].getPanelProperties().isBlankPanel() && !rightPane.graphPanel[offset].getPanelProperties().isDialGraph() && !rightPane.graphPanel[offset].isFirstGraphDerived()){
                  visibleGraphs++;
                  visibleGraphsInRow++;
                }
                offset++;
              }
              if(visibleGraphsInRow > 0)
                arrList.add(visibleGraphsInRow); 
            }
            progressBar.setVisible(false);
            //creating int array of ArrayList
            int[] matrixOfVisiblegraph = new int[arrList.size()]; 
            for(int k=0; k<arrList.size(); k++) {
                matrixOfVisiblegraph[k] = Integer.parseInt(arrList.get(k).toString()); 
               
            }
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "exportGraphsToAnalysis", "", "", "Exception - ", e);
            progressBar.setVisible(false);
          }
        }
      }; 
     new Thread(o).start();
    progressBar.setVisible(false);
  }

}
