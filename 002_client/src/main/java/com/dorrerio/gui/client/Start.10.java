package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Alert.AlertBaselineConfig;
import com.dorrerio.gui.client.Alert.AlertMailSettingWindow;
import com.dorrerio.gui.client.Alert.AlertRuleTabularView;
import com.dorrerio.gui.client.Alert.AlertWindow;
import com.dorrerio.gui.client.Alert.Policy.AlertActionWindow;
import com.dorrerio.gui.client.Alert.Policy.AlertPolicyWindow;
import com.dorrerio.netstorm.gui.java.client.common.DebugTraceWindow;
import com.dorrerio.netstorm.gui.java.client.reporting.PauseResumeLogWindow;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.jnlp.BasicService;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;

import pacServletClient.ServletReport;

/**
 * Applet entry class whose static fields hold the session, test-run and window state shared by all
 * Execution GUI windows.
 */
@SuppressWarnings("serial")
public class Start extends JApplet implements ActionListener, MouseListener 
{
    static String className = "Start";
    public static URL urlCodeBase=null;  //URL of the code base
    /**
     * One-shot flags: each lets only the first caller of its dialog method show a message.
     */
    public static boolean bolMeetFirstThread = true;
    public static boolean bolMeetFirstThreadWarning = true;
    /** 
     * Determines what debugging information should go on the console.<br><br> 
     * <b>0</b> : no debugging<br> 
     * <b>a positive integer greater than 0</b> : increasing amount of debugging 
     */ 
     public static int debugLevel = 0;
     public static String scenarioName;
     static String scenarioNameWithoutTrnc;
     static String scenarioNameWithTRPath;
     public static String projName = "";
     public static String subProjName = "";
     public static String serverHost;
     public static String testNum = "";
     public static String testViewMode = "";
     public static String maxAddRunTimeChangeQuantity = "";
     public static String userName;
     public static String groupName;
     public static String userType;
     public static String controllerName;
    static TestRunOutput  testRunOutputFrame;
    static RTGProfileWindow rtgProfileWindow;
    static AnalysisAlertWindow analysisAlertWindow;
    static DebugTraceWindow debugTraceWindow;
    public static RightPane rightPane;
    static RuntimeUpgradeUserSession runtimeUpgradeUserSessionObj=null;
    static AlertMailSetting alertMailSetting=null;
    static AlertMailSettingWindow adaptiveAlertSetting = null;
    static AlertBaselineConfig alertBaselineConfig=null;
    static AlertRuleTabularView alertRuleTabularView = null;
    static AlertPolicyWindow alertPolicyWindow = null;
    static AlertActionWindow alertActionWindow = null;
    public static JFrame frame=null;
    public static BasicService basicService = null;
    public static ProgressBar progressBar = null;
    
    public static LeftPane  leftPane; 
    static AlertWindow alertWindow = null;
    private boolean isPropertiesLoaded = false;
    private Properties scenarioProperties = null;
    public static ParamInitializerDTO paramInitializerDTO;
    private void showScenario(String mode)
    {
      try
      {
        String scen = paramInitializerDTO.getScenarioName();
        // A name of the form "project/subProject/scenario" is split into its three parts, so
        // "p1/s1/scen1" gives projName "p1", subProjName "s1" and scenarioName "scen1". A name
        // without "/" keeps the whole string and uses "default" for both the project and the
        // sub-project.
        String[] scenArr = scen.split("/");
        
        if (scenArr.length > 1) 
        {
          projName = scenArr[0];
          subProjName = scenArr[1];
          scenarioName = scenArr[2];
          scenarioNameWithoutTrnc = scenArr[2];
        }
        else
        {
          projName = "default";
          subProjName = "default";
          scenarioNameWithoutTrnc = scen;
          scenarioName = scen;
        }
          
        
        // The literal "Unavailable" means there is no scenario, so the method returns before any
        // URL is built.
        if(scenarioNameWithoutTrnc.equals("Unavailable"))
        {
          JOptionPane.showMessageDialog(null, "Scenario name is not available for this Test Run", "Execution GUI",JOptionPane.INFORMATION_MESSAGE); 
          return;
        }
        // For example, with testNum "1234" and scenario "scen1", this gives "TestRun/1234/scen1".
        scenarioNameWithTRPath = "TestRun/"+testNum+"/"+scenarioNameWithoutTrnc;
        
        // The page name is appended directly to the code base string, so urlCodeBase must end with
        // "/" for the path to resolve under it.
        URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=viewScen&strOprValue=" + scenarioNameWithTRPath + "&sesLoginName="+userName+"&sessGroupName=" + groupName +"&sessUserType="+userType+"&testRun="+testNum+"&modeType="+mode);

        basicService.showDocument(url);
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "showScenario", "", "", "URL or showDocument() failed", e);
      }
    }

    private void showDebugTraceLogFrame()
    {
      String title = createTitle("Test Run Trace");
      URL codeBase=null;
      try
      {
        // "../" points one directory above the code base. If this fails, codeBase stays null and
        // is still passed to the window constructor.
        codeBase = new URL(Start.urlCodeBase.toString()+"../");
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "showDebugTraceLogFrame", "", "", "Exception in creating URL", e);
      }
      
      // The window is cached across calls and is built only once, with the title and codeBase from
      // the first call.
      if (debugTraceWindow == null)
      {      
        debugTraceWindow = new DebugTraceWindow(title, "Test", testNum,codeBase, basicService);
      }
      String testRun = testNum;
       if(!debugTraceWindow.isLogFileAvail(testRun))
       {
         JOptionPane.showMessageDialog(null, "DebugTrace log is not available for this Test Run", "Execution GUI", JOptionPane.INFORMATION_MESSAGE);
         // The cached window is dropped when no log exists, so the next call builds and checks a
         // new window.
         debugTraceWindow = null;
         return;
       }
      Dimension frameSize;
      Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
      frameSize = new Dimension(950, 700);
      debugTraceWindow.setSize(frameSize);
      // Centres the 950x700 frame; on a 1920x1080 screen this gives x = 485 and y = 190.
      int x = (screenSize.width - frameSize.width) / 2;
      int y = (screenSize.height - frameSize.height) / 2;
      debugTraceWindow.setLocation(x, y);
      debugTraceWindow.setState(Frame.NORMAL);
      debugTraceWindow.setVisible(true);
    }
    
    private void showPauseResumeLogWindow()
    {
      //Pause/Resume log can only be shown while the test run is running
      if(rightPane.testRunData == null)
      {
        if(Start.debugLevel > 0)
           Log.debugLogAlways(className, "showPauseResumeLogWindow", "", "" , "Pause/Resume log is not available as Test Run is not running at this time.");
        JOptionPane.showMessageDialog(null,"Pause/Resume log is not available as Test Run is not running at this time.", "Pause/Resume log", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // testNum must hold a decimal integer here, because Integer.parseInt throws otherwise.
      if(!TopPaneMenu.pauseResumeLogWindow.isLogFileAvail(Integer.parseInt(testNum)))
       {
         JOptionPane.showMessageDialog(null, "Pause/Resume log is not available for this Test Run", "Execution GUI", JOptionPane.INFORMATION_MESSAGE);
         return;
       }

      Dimension frameSize;
      Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
      frameSize = new Dimension(950, 400);
      TopPaneMenu.pauseResumeLogWindow.setSize(frameSize);
      int x = (screenSize.width - frameSize.width) / 2;
      // The vertical offset uses 700 instead of the 400-pixel frame height, so this window's top
      // edge lines up with a 700-tall window; on a 1920x1080 screen, x = (1920 - 950) / 2 = 485
      // and y = (1080 - 700) / 2 = 190.
      int y = (screenSize.height - 700) / 2;
      TopPaneMenu.pauseResumeLogWindow.setLocation(x, y);
      TopPaneMenu.pauseResumeLogWindow.setState(Frame.NORMAL);
      TopPaneMenu.pauseResumeLogWindow.setVisible(true);
    }
    
     /**
     * This Method will show Pause Resume Window of the testRun for webDashboard
     */
    private void showPauseResumeLogWindowForWebDash()
    {
      try
      { 
    	 // A new window is built on every call and is not cached, unlike the window held by
    	 // TopPaneMenu.
    	 PauseResumeLogWindow pauseResumeLogWindowTemp = null;
    	 pauseResumeLogWindowTemp = new PauseResumeLogWindow(new URL(Start.urlCodeBase.toString()+"../"),basicService,createTitle("Pause/Resume Log"),testViewMode, userName, paramInitializerDTO.getTestRunNum());
    	 // The window receives the run's paused and over state before the log availability check.
    	 pauseResumeLogWindowTemp.updateWindowForWebDash(true, paramInitializerDTO.getTestRunNum(), paramInitializerDTO.getIsPaused(), paramInitializerDTO.getIsOver());
    	 
         if(!pauseResumeLogWindowTemp.isLogFileAvail(paramInitializerDTO.getTestRunNum()))
         {
           JOptionPane.showMessageDialog(null, "Pause/Resume log is not available for this Test Run", "Execution GUI", JOptionPane.INFORMATION_MESSAGE);
           return;
         }
         
         Dimension frameSize;
         Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
         frameSize = new Dimension(950, 400);
         pauseResumeLogWindowTemp.setSize(frameSize);
         int x = (screenSize.width - frameSize.width) / 2;
         // Same placement rule as the non-web version: the top is computed for a 700-pixel height,
         // giving y = 190 on a 1080-high screen even though the frame is only 400 tall.
         int y = (screenSize.height - 700) / 2;
         pauseResumeLogWindowTemp.setLocation(x, y);
         pauseResumeLogWindowTemp.setState(Frame.NORMAL);
         pauseResumeLogWindowTemp.setVisible(true);
      }
      
      catch (Exception e) 
      {
    	  // Any failure here is only logged, and only when debugLevel is above 0; the user sees no
    	  // dialog.
    	  if(Start.debugLevel > 0)
    		  Log.debugLogAlways(className, "showPauseResumeLogWindowForWebDash", "", "" , "Pause/Resume log is not available as Test Run is not running at this time.");
      }
      
     
    }
    /**
     * Loads the scenario properties of the test run and creates the runtime user/session update object.
     */
    private void updateUserSessionRateForWebDash()
    {
      try
      {
        boolean forceLoadSettings = true;
        int waterMark = 1;
        StringBuffer testRunId = new StringBuffer();
        ServletReport report=new ServletReport();
        // The scenario name must have at least three "/"-separated parts; "p1/s1/scen1" for run
        // 1234 reads "TestRun/1234/scen1".
        String logFile = "TestRun/"+paramInitializerDTO.getTestRunNum()+"/"+paramInitializerDTO.getScenarioName().split("/")[2];
        scenarioProperties = report.readScenario(urlCodeBase, "../../NetstormServlet", logFile, forceLoadSettings, waterMark, userName, testRunId);
        // The user/session object is created only when properties were read; isPropertiesLoaded
        // stays false otherwise.
        if(scenarioProperties!=null)
        {
          isPropertiesLoaded = true;
          runtimeUpgradeUserSessionObj=new RuntimeUpgradeUserSession(Integer.parseInt(testNum),maxAddRunTimeChangeQuantity,scenarioProperties);
        }
        else
          JOptionPane.showMessageDialog(null, "Error in loading Scenario Properties details.", "Error", JOptionPane.ERROR_MESSAGE);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }

    private static void setLinkStateToHover (JButton button)
    {
      button.setCursor(new Cursor(Cursor.HAND_CURSOR));
      button.setForeground(Color.RED);
    }

    public static void setLinkStateToActive (JButton button)
    {
      // The "(Update)" link keeps its own orange colour; all other links return to the standard
      // link colour.
      if(!button.getText().equals("(Update)"))
        button.setForeground(NSColor.linkButtonColor());
      else
        button.setForeground(new Color(232,122,15));
    }

    public static synchronized void showWarningMsg(String msg)
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "showWarningMsg", "", "", "Method called. Message"+msg+", bolMeetFirstThreadWarning = "+bolMeetFirstThreadWarning);

      // Only the first warning is ever shown; after that the flag stays false and later messages
      // are only logged.
      if(bolMeetFirstThreadWarning)
      {
        bolMeetFirstThreadWarning = false;
        JOptionPane.showMessageDialog(null, msg, "Execution GUI", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    
    public static void showAlertIfTestRunDataNotAvail(String msg, boolean stopExecution)
    {
      showAlertIfTestRunDataNotAvail(msg, stopExecution, "");
    }
    
    public static synchronized void showAlertIfTestRunDataNotAvail(String msg, boolean stopExecution, String optionType)
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "showAlertIfTestRunDataNotAvail", "", "", "Method called. Message"+msg);

      try
      {
        // A null progressBar throws here, so the exception is logged and no dialog is shown.
        progressBar.setVisible(false);
        int confirm = -1;

        // The bolMeetFirstThread flag is cleared before any dialog is shown, and the method is
        // synchronized, so only the first caller across all threads gets a dialog; later callers
        // return silently.
        if(optionType.equals("TestRunOutputCLI") && bolMeetFirstThread)
        {
          bolMeetFirstThread = false;
          // In the command-line case, a Yes answer disposes the current frame and restarts through
          // copyMainMethod with stopExecution forced false; a No answer stops the data grabber and
          // exits with status 1.
          msg = "Test run "+testNum+" is started from command line.\n\rDo you want open execution gui in offline mode?";
          confirm = JOptionPane.showConfirmDialog(null, msg , "Execution GUI", JOptionPane.YES_NO_OPTION);
          if(confirm == JOptionPane.YES_OPTION)
          {
            stopExecution = false;
            frame.dispose();
            copyMainMethod();
          }
          else
          {
            // The data grabber is destroyed before System.exit so its work stops before the JVM
            // ends.
            rightPane.datagrabber.destroy();        // stop the data grabber before exiting
            System.exit(1);
          }
        }

        // This block cannot run after the command-line block, because that block has already
        // cleared bolMeetFirstThread.
        if(!optionType.equals("TestRunOutputCLI") && bolMeetFirstThread)
        {
          bolMeetFirstThread = false;
          JOptionPane.showMessageDialog(null, msg, "Execution GUI", JOptionPane.INFORMATION_MESSAGE);

          if(stopExecution)
          {
            rightPane.datagrabber.destroy();        // stop the data grabber before exiting
            System.exit(1);
          }
        }
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "showAlertIfTestRunDataNotAvail", "", "", "Exception : ", e);
      }
    }

    private static void showTestRunOutputFrame()
    {
      showTestRunOutputFrame(true);
    }
  
  /**
   * Shows the Test Run Output window.
   */
  public static void showTestRunOutputFrame(boolean fetchCompleteFile)
  {
    if(!TestRunOutput.isLogFileAvail(Start.testNum))
    {
      JOptionPane.showMessageDialog(null, "Test Run Output is not available in this Test Run.", "TestRun Output", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
 
    // The output window is created once, so fetchCompleteFile only affects the first call; later
    // calls re-show the same window.
    if(testRunOutputFrame == null)
       testRunOutputFrame = new TestRunOutput(createTitle("Test Run Output"), Start.testNum, rightPane, fetchCompleteFile);
  
    testRunOutputFrame.setLocation(170, 170);
    testRunOutputFrame.setSize(750, 500);
    // Hides the progress bar only when there is no parameter DTO.
    if (null == paramInitializerDTO) progressBar.setVisible(false);
    testRunOutputFrame.setVisible(true);
  }

    /**
     * Returns false and fills errorMsg when there is no profile or when the window's init fails;
     * otherwise the previous window is disposed and replaced.
     */
    private static boolean showProfileWindow(StringBuffer errorMsg, String profileTRName) 
    {
      if (rightPane.rtgProfile != null) 
      {
        if (rtgProfileWindow != null)
          rtgProfileWindow.dispose();

        rtgProfileWindow = new RTGProfileWindow(rightPane.rtgProfile);
        if (!rtgProfileWindow.init(errorMsg))
          return false;
        rtgProfileWindow.setState(JFrame.NORMAL);
        rtgProfileWindow.setVisible(true);
      } 
      else 
      {
        errorMsg.append("You can not access favorite management because Test Run is not running at this time.");
        return false;
      }
      return true;
    }
    
    public static void showAnalysisAlertWindow() 
    {
      StringBuffer errorMsg = new StringBuffer();

      // With no running profile the method returns without a window; errorMsg is filled but not
      // shown here.
      if(rightPane.rtgProfile == null)
      {
        errorMsg.append("You can not access analysis alert management screen because Test Run is not running at this time." );
        return  ;
      } 

      if(analysisAlertWindow == null)
      {
        analysisAlertWindow = new AnalysisAlertWindow(rightPane.rtgProfile); 
        analysisAlertWindow.showAnalysisAlertList();
      }
      else
      {
        // An existing window is disposed and replaced rather than reused, so the list is rebuilt
        // from the current profile.
        analysisAlertWindow.dispose();
        AnalysisAlertWindow newAnalysisAlertWindow = new AnalysisAlertWindow(rightPane.rtgProfile); 
        setAnalysisAlertWindow(newAnalysisAlertWindow);
        newAnalysisAlertWindow.showAnalysisAlertList();
      }
    }

    public static void showAdaptiveAlertSettingWindow()
    {
      // Window construction runs on a separate thread so the caller is not blocked while
      // configuration is fetched. progressBar is a shared static field and is replaced on each
      // call.
      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          // The progress bar is owned by the window that existed before this call, which is null
          // on the first call.
          progressBar = new ProgressBar(adaptiveAlertSetting, -1L, "", "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Configuration. Please Wait.....");
          progressBar.setVisible(true);          
          if(adaptiveAlertSetting == null)
          {
            adaptiveAlertSetting = new AlertMailSettingWindow(createTitle("EMail/SMS Alert"),testNum);
          }
          else
          {
            adaptiveAlertSetting.dispose();
            adaptiveAlertSetting = new AlertMailSettingWindow(createTitle("EMail/SMS Alert"),testNum);
          }        
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }
    
    public static void showAlertPolicyWindow()
    {
      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          progressBar = new ProgressBar(alertPolicyWindow, -1L, "", "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Policies. Please Wait.....");
          progressBar.setVisible(true);
          String suffixController = "";
          // The controller suffix is added unless the name is null, empty or "NA"; host "h1" with
          // controller "c1" gives "h1 ( c1 ) ".
          if((null != controllerName) && (!controllerName.equals("")) && (!controllerName.equals("NA")))
          {
            suffixController = " ( "+controllerName+" ) ";
          }          
          if(alertPolicyWindow == null)
            alertPolicyWindow = new AlertPolicyWindow(serverHost+suffixController);
          else
          {
            alertPolicyWindow.dispose();
            alertPolicyWindow = new AlertPolicyWindow(serverHost+suffixController);
          }
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }
    
    public static void showAlertActionWindow()
    {
      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          progressBar = new ProgressBar(adaptiveAlertSetting, -1L, "", "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Actions. Please Wait.....");
          progressBar.setVisible(true);
          String suffixController = "";
          if((null != controllerName) && (!controllerName.equals("")) && (!controllerName.equals("NA")))
          {
            suffixController = " ( "+controllerName+" ) ";
          }          
          if(alertActionWindow == null)
            alertActionWindow = new AlertActionWindow(0, null, serverHost+suffixController);
          else
          {
            alertActionWindow.dispose();
            alertActionWindow = new AlertActionWindow(0, null, serverHost+suffixController);
          }
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }    
    
    public static void showAdaptiveAlertBaselineWindow()
    {
      if(debugLevel>1)
        Log.debugLogAlways(className,"showAlertBaselineSettingWindow","","","Method called.");
      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          progressBar = new ProgressBar(AlertBaselineConfig.baselineDialog, -1L, "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Configuration. Please Wait.....");
          progressBar.setVisible(true);
          // On first creation the progress bar is hidden before showWindow; on replacement it is
          // hidden after. The final hide covers both paths.
          if(alertBaselineConfig==null)
          {
            alertBaselineConfig = new AlertBaselineConfig(createTitle("Alert Baseline Setting"),testNum);
            progressBar.setVisible(false);
            alertBaselineConfig.showWindow();
          }
          else
          {
            AlertBaselineConfig.baselineDialog.dispose();
            alertBaselineConfig = new AlertBaselineConfig(createTitle("Alert Baseline Setting"),testNum);
            alertBaselineConfig.showWindow();
            progressBar.setVisible(false);
          }
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }
    
    public static void showAdaptiveAlertRuleWindow()
    {
      if(debugLevel>1)
        Log.debugLogAlways(className,"showAlertBaselineSettingWindow","","","Method called.");

      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          progressBar = new ProgressBar(AlertBaselineConfig.baselineDialog, -1L, "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Configuration. Please Wait.....");
          progressBar.setVisible(true);
          
          String suffixController = "";
          if((null != controllerName) && (!controllerName.equals("")) && (!controllerName.equals("NA")))
          {
            suffixController = " ( "+controllerName+" ) ";
          }          
          if(alertRuleTabularView == null) 
          {      
            alertRuleTabularView = new AlertRuleTabularView(4,serverHost+suffixController);
            progressBar.setVisible(false);
          }
          else
          {
            // Both the rules frame and any open add/edit dialog are disposed before the view is
            // replaced.
            alertRuleTabularView.rulesTableFrame.dispose();
            if(alertRuleTabularView.advisoryRuleAddEdit1 != null)
              alertRuleTabularView.advisoryRuleAddEdit1.dispose();
            setAlertRuleTabularWindow(new AlertRuleTabularView(4,serverHost+suffixController));
            progressBar.setVisible(false);
          }
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }
    
    public static void showAlertSettingWindow()
    {
      if(alertMailSetting==null)
      {
        alertMailSetting = new AlertMailSetting(createTitle("Mail Setting"),testNum);       
        alertMailSetting.showWindow();
      }else{
        alertMailSetting.mailDialog.dispose();
        alertMailSetting = new AlertMailSetting(createTitle("Mail Setting"),testNum);
        alertMailSetting.showWindow();
      }
    }
    
    
    public void getCreateTree()
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className,"getCreateTree","","","Method Called.");
      String userDefauluProfileForLogin = "";
      Vector vecSelectedProfileData = rightPane.rtgProfile.vecSelectedProfileData;
      // A profile already selected in the running profile takes priority over the default profile
      // for the login user. rtgProfile must be non-null here.
      if(rightPane.rtgProfile.selectedProfileName != null && rightPane.rtgProfile.selectedProfileName.length() > 0)
      {
        Log.debugLogAlways(className,"getCreateTree","","","assigning profile name as "+rightPane.rtgProfile.selectedProfileName);
        userDefauluProfileForLogin = rightPane.rtgProfile.selectedProfileName;
      }
      else{
        Log.debugLogAlways(className,"getCreateTree","","","Getting profile name based on login.");
        userDefauluProfileForLogin = rightPane.getLoginProfile(Config.getValue("login")); 
      }
      leftPane.createTree(userDefauluProfileForLogin,vecSelectedProfileData);
    }
    
    public static void showAlertWindow(final byte alertFor,final byte alertType, final boolean isHistory)
    {
      // The elapsed milliseconds are divided by 1000 to log seconds, so 2500 ms is logged as 2.5
      // secs.
      double startTime = System.currentTimeMillis();
      showAlertWindow(alertFor, isHistory, "", null, alertType);
      double endTime = System.currentTimeMillis();
      if(debugLevel > 1)
        Log.debugLogAlways(className,"showAlertWindow", "", "", "Total Time to open Alert Window = "+((endTime - startTime)/1000) +" secs.");
    }
    
    public static void showAlertWindow(final byte alertFor, final boolean isHistory, final String type, final String[] ruleNameHistoryArr, final byte alertType)
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className, "showAlertWindow", "", "", "Method called.");

      // The previous alert window is closed on the caller's thread before the background thread
      // builds a new one.
      if (alertWindow != null)
      {
        alertWindow.closeOperation();
        alertWindow = null;
      }
      Runnable runnable = new Runnable() { 
        public void run() { 
          progressBar = new ProgressBar(AlertWindow.mainFrame, -1L, "");  // Show progress while the alerts are fetched
          progressBar.setLabelMsg("Fetching Alert(s). Please Wait.....");
          progressBar.setVisible(true); 
          String title = createTitle("Active Alerts");
          if(isHistory)
            title = createTitle("All Alerts");
          AlertExInfo alertExInfo = new AlertExInfo();
          // The window is constructed before the alert info is fetched, and it shows alerts only
          // when getAlertInfo returns non-null.
          alertWindow = new AlertWindow(urlCodeBase, testNum, title, alertFor,isHistory, type,progressBar, ruleNameHistoryArr, alertType);
          alertExInfo = Start.getAlertInfo(alertFor, alertType);
          if(debugLevel > 1)
            Log.debugLogAlways(className,"showAlertWindow", "", "", "alertExInfo = "+alertExInfo);
          if(alertExInfo != null)
          {
            if(debugLevel > 1)
              Log.debugLogAlways(className,"showAlertWindow", "", "", "Count information = "+alertExInfo.toString());    
            alertWindow.showAlert(alertExInfo);      
          }
 
          progressBar.setVisible(false);
 
        } 
      }; 
      Thread t1 = new Thread(runnable); 
      t1.start(); 
    }
}
