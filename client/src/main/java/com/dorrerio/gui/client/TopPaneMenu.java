/*
 * Builds the Swing menus of the execution GUI's top pane and keeps the menus and items in static
 * fields, so other code can enable, disable or relabel them as the test run changes state. Each
 * create method builds one menu through the shared createMenuBar and createMenuItem helpers.
 * createMenuItem attaches a new Start instance as the action listener, so Start handles clicks on
 * most items. What each menu contains and what starts enabled depends on state read from Start at
 * build time: the product code, whether the view mode is "online" or "offline", and the user type,
 * along with configuration values. The update methods later change those same fields, so the
 * matching create methods must run first, and checkVirtualUserTraceKeyword must run before
 * createViewMenu for its result to reach the trace item.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.reporting.PauseResumeLogWindow;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

import pacServletClient.ServletReport;

public class TopPaneMenu {
  /**
   * Tag passed as the class argument to every Log call in this class.
   */
  static String className = "TopPaneMenu";
 
  // this variable is responsible to enable/disable 'viewVirtualUserTrace' menu.
  private static boolean isVirtualTraceEnable = true;
  
  // Menubar components.
  static JMenuBar menuBar;
  static JMenu testOutputMenu;
  static JMenu bySpecifiedMenuOnOff;
  static JMenu viewByPhaseMenu; 
  static JMenu ExternalMonitorMenu;
  static JMenu threadDumpMenu;
  public static JMenu favoriteMenu;
  public static JMenu byPhaseMenu;
  static JMenu viewAlertHistoryWindowMenu;
  static JMenu viewAlertAdaptiveWindowMenu;
  /**
   * Also serves as a cache: getGraphTreeByMenu builds the menu only while this field is null.
   */
  public static JMenu graphTreeByMenu;
  static JMenu hierarchicalViewMenu;
  static JMenu viewGraphTreeBy;
  static JMenu graphNamesWithBreadCrumbMenu;
  
  // Submenu Components.
  static JButton btncurrentProfile, btnStopTestRun ;
  static JMenuItem itemFileClose ,OpenExecutiveDashboard, percentileSettings,addRequestRateGeoMap,addPageLoadTimeGeoMap;
  public static JMenuItem itemViewScenario;
  static JMenuItem itemViewEventLog;
  static JMenuItem itemViewVirtualUserTrace;
  static JMenuItem itemViewDebugTraceLog;
  static JMenuItem itemViewPauseResumeLog;
  static JMenuItem itemViewScenarioDiff,itemViewScriptDiff,itemViewServerSignatureDiff;
  static JMenuItem itemViewTxDetail;
  static JMenuItem itemMailSetting, itemAlertPolicy, itemAlertActions;
  static JMenuItem exportTree;

  static JMenuItem itemViewAdvisoryRule;
  static JMenu itemViewAlertWindow;
  static JMenuItem itemViewAnalysisAlert;
  static JMenuItem itemViewRunTimeProgress;
  static JMenuItem itemViewTCPStats;
  static JMenuItem itemActionStop, itemActionPauseResume, itemActionUpdateScenario, itemActionIncDecUserSession, itemActionSyncPoint, itemActionCheckProfile,itemViewHeapDumpMenu,itemViewFlightRecorderMenu;
  static JMenuItem itemActionAssociateRTG, itemActionExportGraphsToAnalysis, itemActionOpenBlankAnalysis, itemActionUserNotes,itemActionRunCommand;
  // "On Demand Rule Execution" menu item
  static JMenuItem itemViewOndemandRuleExe;
  static JMenuItem legacyViewMenu, expandAll, collapseAll, groupAtBegn, groupAtEnd;
  static JMenuItem itemDynamicAlertSetting, itemDynamicAlertBaseline;
  static JMenuItem itemViewscheduleRuleExe;
  static JMenuItem itemViewTestOutputOnBrowser; 
  static JMenuItem last1, last2, last3, last4, last5;
  static JMenuItem itemViewTestOutput;
  static JMenuItem itemActionExternalMonitor, itemActionExternalMonitorFromApache;
  static JMenuItem itemActionTakeThreadDump, itemActionAnalyzeThreadDump, itemActionScheduleThreadDump;
  static JMenuItem itemHelpTopics, itemAboutNetstorm,itemAboutNetDiagnostics;
  public static JMenu viewMenu;
  static JMenuItem itemCapacityAlert, itemBehaviorAlert;
  /**
   * Built in createActionMenu; its panel supplies the pause/resume menu item, and
   * updatePauseResumeInfo pushes test run state into it.
   */
  static PauseResumeLogWindow pauseResumeLogWindow;

  // Image Icon
  static ImageIcon imgIcon = ClientUtils.getImgIconFromJar("checkMark.png"); 

  // Method to create menu bar.
  public static JMenu createMenuBar(String desc,int VKcode,Font fnt) {
    // Returns a JMenu and is used for both top-level menus and submenus; the virtual key code
    // becomes the mnemonic.
    JMenu item1;
    item1 = new JMenu(desc);
    item1.setFont(fnt);
    item1.setMnemonic(VKcode);
    return item1;
  }

  // This method will create menu item.  
  public static JMenuItem createMenuItem(String desc,String title,KeyStroke ks,boolean bool,ImageIcon icon,Font fnt) {
    // Each item gets its own new Start listener, so a click runs Start's actionPerformed. The
    // accelerator is set only when ks is non-null, bool sets the initial enabled state, and a null
    // icon gives a text-only item.
    JMenuItem item3 = new JMenuItem(desc,icon);
    item3.addActionListener(new Start());
    item3.setFont(fnt);
    if(ks != null)
      item3.setAccelerator(ks);
    item3.setToolTipText(title);
    item3.setEnabled(bool);
    return item3;
  }

  // Creating file menu(File).
  public static JMenu createFileMenu() {
    Font fnt = NSColor.menuBarFont();
    JMenu menu1 = createMenuBar("File",KeyEvent.VK_F,fnt);
    menu1.setForeground(NSColor.upperMenuBarFGColor());
    // The Executive Dashboard item exists only when Start.EDMode is exactly "1"; a null EDMode
    // fails the first test, so the item is skipped instead of throwing.
    if(Start.EDMode!= null && Start.EDMode.equals("1"))
    {
    	// A click fires two listeners: the Start listener added by createMenuItem and the
    	// anonymous one added below.
    	OpenExecutiveDashboard = createMenuItem("Executive Dashboard", "Open Executive Dashboard.", null, true, null,fnt);

    	OpenExecutiveDashboard.addActionListener(new ActionListener()
    	{
    		public void actionPerformed(ActionEvent ae) 
    		{
    			try
    			{

    				// Built from the code base's host and port, the test number, and the user
    				// name, group and user type, each URL-encoded as UTF-8. String.valueOf turns a
    				// null field into the text "null" before it is encoded, so a missing value
    				// does not throw here.
    				String urlForED = "http://" +Start.urlCodeBase.getHost() + ":" + Start.urlCodeBase.getPort() + "/dashboard/view/edRequestHandler.jsp?testRun="+Start.testNum+"&sesLoginName="+URLEncoder.encode(String.valueOf(Start.userName), "UTF-8")+"&sessGroupName="+URLEncoder.encode(String.valueOf(Start.groupName), "UTF-8")+"&sessUserType="+URLEncoder.encode(String.valueOf(Start.userType), "UTF-8");
    				Log.debugLogAlways(className, "createFileMenu", "", "", "urlForED = " + urlForED);

    				URL _urlForED = new URL(urlForED);

    				// Without basicService the URL is only logged and nothing opens. Any
    				// exception, such as a malformed URL, is caught and logged with its stack
    				// trace, so the click never passes an error on to Swing.
    				if (Start.basicService != null)
    				{
    					Start.basicService.showDocument(_urlForED);
    				}
    				else
    				{
	    				Log.debugLogAlways(className, "createFileMenu", "", "", "basicService = " + Start.basicService);
    				}
    			}
    			catch (Exception e)
    			{
    				Log.stackTraceLog(className, "createFileMenu", "", "", "Exception", e);
    			}
    		}
    	});

    	menu1.add(OpenExecutiveDashboard);
    }
    // Exit is always present, whatever EDMode holds, and has the Alt+X accelerator.
    itemFileClose = createMenuItem("Exit", "Exit from Execution GUI.", KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK), true,null, fnt);
    menu1.add(itemFileClose);
    return menu1;
  }


  // Creating File Setting(File).
  public static JMenu createSettingMenu() {
    Font fnt = NSColor.menuBarFont(); 
    JMenu menu1 = createMenuBar("Setting",KeyEvent.VK_F,fnt);
    menu1.setForeground(NSColor.upperMenuBarFGColor());

    percentileSettings = createMenuItem("Configuration", "Configuration Settings", null,true, null,fnt);
    percentileSettings.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Each click opens a new configuration window owned by Start.frame, and the reference is
        // not kept. The Start listener from createMenuItem also fires.
        ConfigSettingWindow CSW = new ConfigSettingWindow(Start.frame);
      }
    });
    menu1.add(percentileSettings); 

    return menu1;
  }

  // Creating view menu.
  public static JMenu createViewMenu() {
    Font fnt = NSColor.menuBarFont();
    viewMenu = createMenuBar("View",KeyEvent.VK_V,fnt);
    viewMenu.setForeground(NSColor.upperMenuBarFGColor());
    // The run number from nde.testRunNum decides below whether the difference items appear for
    // NDE.
    String runNum = Config.getValue("nde.testRunNum");
    
    //create itemViewScenario (MenuItem) in ViewMenu.
    itemViewScenario = createMenuItem("View Scenario", "Scenario name is '"+ Start.scenarioName +"'", null, true, null, fnt);
    viewMenu.add(itemViewScenario);

    //create Separator between itemViewScenario and createTestRunOutputMenu.
    viewMenu.addSeparator();

    //create TestOutputMenu to show Test Output on Browser.
    testOutputMenu = createTestRunOutputMenu();
    viewMenu.add(testOutputMenu);
    
    //create itemViewEventLog (MenuItem) in ViewMenu.
    itemViewEventLog = createMenuItem("Events", "View Event Log.", null, true, null, fnt);
    viewMenu.add(itemViewEventLog);

    //Do not show itemViewVirtualUserTrace in case of NDE 
    if(!Start.product.equals("NDE"))
    {
      // create itemViewVirtualUserTrace (MenuItem) in ViewMenu.
      itemViewVirtualUserTrace = createMenuItem("Virtual User Trace", "View Virtual User Trace", null, true, null, fnt);
      viewMenu.add(itemViewVirtualUserTrace);
      //check itemViewVirtualUserTrace (MenuItem) should be enable or disable.
      if (!isVirtualTraceEnable)
        itemViewVirtualUserTrace.setEnabled(false);
    }

    //create itemViewDebugTraceLog (MenuItem) in ViewMenu. 
    itemViewDebugTraceLog = createMenuItem("DebugTrace Log", "View DebugTrace Log.", null, false, null, fnt);
    // The debug trace item starts disabled; only updateDebugTraceLogInfo(true) enables it.
    viewMenu.add(itemViewDebugTraceLog);
    
    //Do not show PauseResume Log in case of NDE 
    if(!Start.product.equals("NDE"))
    {
      // create itemViewPauseResumeLog (MenuItem) in ViewMenu.
      itemViewPauseResumeLog = createMenuItem("PauseResume Log", "View PauseResume Log.", null, true, null, fnt);
      viewMenu.add(itemViewPauseResumeLog);
    }

    //Adding Separator in between 
    viewMenu.addSeparator();

    // All three difference items start disabled and are created for every product, so the product
    // check below never leaves these fields null.
    itemViewScenarioDiff      = createMenuItem("Scenario Difference","View scenario difference of baseline test run and current test run.",null, false,null, fnt);
    itemViewScriptDiff        = createMenuItem("Script Difference","View script difference of baseline test run and current test run.",null, false,null, fnt);
    itemViewServerSignatureDiff       = createMenuItem("Server Signature Difference","View server signature difference of baseline test run and current test run.", null, false,null, fnt);
    
    //===Add ND check=====
    if (!Start.product.equals("NDE") || (runNum == null || runNum.equals("") || runNum.equals("-1"))) {
      // The difference items are added unless the product is "NDE" and nde.testRunNum holds a real
      // value. For NDE with runNum null, "" or "-1" they still appear, and for any other product
      // they appear whatever runNum is.
      viewMenu.add(itemViewScenarioDiff);
      viewMenu.add(itemViewScriptDiff);
      viewMenu.addSeparator();
      viewMenu.add(itemViewServerSignatureDiff);
      viewMenu.addSeparator();
    } 
    
    //adding transaction details to View menu
    itemViewTxDetail = createMenuItem("Transactions", "View Transaction Details.", null, true, null, fnt);
    viewMenu.add(itemViewTxDetail);

    viewMenu.addSeparator();

    // True only when testViewMode is exactly "online"; any other value, including "offline",
    // leaves the online-only items below disabled.
    boolean isOnline = false;
    if(Start.testViewMode.equals("online"))
      isOnline = true; 

    //create itemViewRunTimeProgress (MenuItem) in ViewMenu. 
    itemViewRunTimeProgress = createMenuItem("Run Time Progress", "View Run Time Progress.", null, isOnline, null, fnt);
    
    //Add ND
    if(!Start.product.equals("NDE"))
    {
      // Run Time Progress is created for every product but added only outside NDE, so
      // convertOnlineToOffline can still disable it without a null check.
      viewMenu.add(itemViewRunTimeProgress);

      //create Separator between itemViewRunTimeProgress and itemViewTCPStats.  
      viewMenu.addSeparator();
    }

    //create itemViewTCPStats (MenuItem) in ViewMenu. 
    itemViewTCPStats = createMenuItem("Stats", "View Stats.", null, isOnline, null, fnt);
    // Stats is added for every product and, like Run Time Progress, is enabled only for an online
    // run.
    viewMenu.add(itemViewTCPStats);

    return viewMenu;
  }

  public static JMenu createAlertMenu() {
    Font fnt = NSColor.menuBarFont();
    JMenu alertMenu = createMenuBar("Alert",KeyEvent.VK_R,fnt);
    alertMenu.setForeground(NSColor.upperMenuBarFGColor());

    itemMailSetting = createMenuItem("Alert Settings", "Alert Settings", null, true, null, fnt);
    alertMenu.add(itemMailSetting);

    itemAlertPolicy = createMenuItem("Alert Policy", "Alert Policy", null, true, null, fnt);
    alertMenu.add(itemAlertPolicy);

    itemAlertActions = createMenuItem("Alert Actions", "Alert Actions", null, true, null, fnt);
    alertMenu.add(itemAlertActions);
    
    //If Product is NV or NDE then it will show Baseline else hide Baseline Menu
    itemDynamicAlertBaseline = createMenuItem("Baseline", "Baseline", null, true, null, fnt);
    // The Baseline item is always created but is added only when the product code is "NV" or
    // "NDE", in any letter case.
    if(Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE"))
    {
      alertMenu.add(itemDynamicAlertBaseline);
    }

    // Add Rule menu item.
    itemViewAdvisoryRule = createMenuItem("Rules", "Rules", null, true, null, fnt);
    alertMenu.add(itemViewAdvisoryRule);

    // Building the Alerts submenu also assigns itemCapacityAlert and itemBehaviorAlert.
    itemViewAlertWindow = createAlertTypesMenu(fnt);
    alertMenu.add(itemViewAlertWindow);
    
    // Entry to view Alert History, always enabled
    alertMenu.add(createMenuItem("Alert History", "Alert History", null, true, null, fnt));

    // Entry to view Analysis Alerts if required
    if (Config.getValue("enableAdvisoryLink").equals("on")) {
      // Built only when enableAdvisoryLink equals "on" exactly (case-sensitive); otherwise
      // itemViewAnalysisAlert is not assigned here and keeps its previous value, which is null on
      // the first build.
      itemViewAnalysisAlert = createMenuItem("Analysis Alerts", "Analysis Alerts Window", null, true, null, fnt);
      alertMenu.add(itemViewAnalysisAlert);
    }
    return alertMenu;
  }

  public static JMenu createActionMenu() {
    Font fnt = NSColor.menuBarFont();
    JMenu eventMenu = createMenuBar("Action",KeyEvent.VK_A,fnt);
    eventMenu.setForeground(NSColor.upperMenuBarFGColor());

    boolean isOnline = false;
    if(Start.testViewMode.equals("online"))
      isOnline = true; 

    // Add Stop menu item.
    itemActionStop = createMenuItem("Stop", "Stop running test run.", null, isOnline, null, fnt);
    eventMenu.add(itemActionStop);

    //create PauseResumeLogWindow object. 
    try {
      // The log window's base URL is the parent of the code base, formed by appending "../" to its
      // text. The window receives the view mode and user name as they are at this point; a
      // malformed URL is only logged.
      pauseResumeLogWindow = new PauseResumeLogWindow(new URL(Start.urlCodeBase.toString() + "../"), Start.basicService, Start.createTitle("Pause/Resume Log"), Start.testViewMode, Start.userName);
    } catch (MalformedURLException e) {
      Log.stackTraceLog(className, "createActionMenu", "", "", "Exception - ", e);
    }

    // Add Pause menu item.
    itemActionPauseResume = pauseResumeLogWindow.pauseResumePanel.getMenuItemToPauseResume();
    //===Add ND check=====
    if(!Start.product.equals("NDE"))
      eventMenu.add(itemActionPauseResume);

    // The pause/resume item comes from the log window's panel, not from createMenuItem, so no
    // Start listener is attached here. Its font and enabled state are still set for NDE, where it
    // is not added to the menu.
    itemActionPauseResume.setFont(fnt);
    itemActionPauseResume.setEnabled(isOnline);

    // Adding separator.
    eventMenu.addSeparator();

    // disabled unless the test is online
    itemActionUpdateScenario = createMenuItem("Update Running Scenario","Update Running Scenario", null, true, null, fnt);
    // Created enabled and then disabled at once; the online block below is the only place in this
    // method that turns it back on.
    eventMenu.add(itemActionUpdateScenario);
    itemActionUpdateScenario.setEnabled(false);
 
    // disabled unless the test is online and user/session rate update is not off
    itemActionIncDecUserSession = createMenuItem("Update User/Session Rate","Update User/Session Rate.", null, true, null, fnt);
    eventMenu.add(itemActionIncDecUserSession);
    itemActionIncDecUserSession.setEnabled(false);
    
    // For an online run, scenario update is enabled and rate update is enabled unless
    // enableDisableUpdateUserSessionRate is "off" in any case. Example: online with "OFF" leaves
    // the scenario item on and the rate item off. Offline, both stay disabled.
    if(Start.testViewMode.equals("online"))
    {
      itemActionUpdateScenario.setEnabled(true);
      
      if(Start.enableDisableUpdateUserSessionRate.equalsIgnoreCase("off"))
        itemActionIncDecUserSession.setEnabled(false);
      else
        itemActionIncDecUserSession.setEnabled(true);
    }
    
    // Add SyncPoint menu item.
    itemActionSyncPoint = createMenuItem("SyncPoint(s)", "View SyncPoint(s)", null,true,null, fnt);
    eventMenu.add(itemActionSyncPoint);

    // Adding separator.
    eventMenu.addSeparator();

    itemActionCheckProfile = createMenuItem("Check Profile", "View Check Profile", null,true,null, fnt);
    eventMenu.add(itemActionCheckProfile);
    
    // Adding separator.
    eventMenu.addSeparator();

    // create ExternalMonitorMenu.
    ExternalMonitorMenu = createExternalMonitorMenu();
    // Enabled only in offline mode; for an online run it stays disabled until
    // convertOnlineToOffline enables it.
    if (Start.testViewMode.equals("offline"))
      ExternalMonitorMenu.setEnabled(true);
    else
      ExternalMonitorMenu.setEnabled(false);

    eventMenu.add(ExternalMonitorMenu);
    eventMenu.addSeparator();

    // create threadDumpMenu.
    threadDumpMenu = createThreadDumpMenu();
    // The thread dump submenu is enabled in every view mode.
    threadDumpMenu.setEnabled(true);

    eventMenu.add(threadDumpMenu);
    eventMenu.addSeparator();

    // Heap Dump Menu
    itemViewHeapDumpMenu = createMenuItem("Heap Dump", "Heap Dump", null, true, null, fnt);
    eventMenu.add(itemViewHeapDumpMenu);
    eventMenu.addSeparator();

    // Flight Recorder Menu 
    itemViewFlightRecorderMenu = createMenuItem("Mission Control", "Mission Control", null, true, null, fnt);
    eventMenu.add(itemViewFlightRecorderMenu);
    eventMenu.addSeparator();
    
    itemActionAssociateRTG = createMenuItem("Associate Graph(s) With User Notes", "Associate Graph(s) With User Notes", null,true, null, fnt);
    eventMenu.add(itemActionAssociateRTG);
    eventMenu.addSeparator();

    itemActionUserNotes = createMenuItem("User Notes", "View/Update User Notes", null,true, null, fnt);
    eventMenu.add(itemActionUserNotes);

    eventMenu.addSeparator();
    itemActionRunCommand = createMenuItem("Run Command", "Run Commands on Server", null,true, null, fnt);
    // Enabled only when userType equals "Engineers" exactly; any other value, including a
    // different letter case, leaves Run Command disabled.
    eventMenu.add(itemActionRunCommand);
    // Run Command is only enabled for engineers
    if (Start.userType.equals("Engineers"))
      itemActionRunCommand.setEnabled(true);
    else  
      itemActionRunCommand.setEnabled(false);
    
    // Export Tree comes directly after Run Command, with no separator between them.
    exportTree = createMenuItem("Export Tree", "Export Tree In CSV Format.", null, true, null, fnt);
    eventMenu.add(exportTree);
    return eventMenu;
  }

  private static JMenu createAlertTypesMenu(Font fnt){
    JMenu m = createMenuBar("Alerts",KeyEvent.VK_F,fnt);

    itemCapacityAlert = createMenuItem("Capacity Alerts", "Capacity Alerts", null, true, null, fnt);;
    m.add(itemCapacityAlert);

    // Behavior Alerts are not shown for NS
    itemBehaviorAlert = createMenuItem("Behavior Alerts", "Behavior Alerts", null, true, null, fnt);
    // The field is assigned even when the item is hidden, so other code can reference
    // itemBehaviorAlert for any product.
    if(!Start.product.equalsIgnoreCase("NS"))
      m.add(itemBehaviorAlert);
    return m;
  }

  //Favorite menu
  public static JMenu createFavoriteMenu() {
    favoriteMenu = createMenuBar("Favorites",KeyEvent.VK_O,NSColor.menuBarFont());
    favoriteMenu.setForeground(NSColor.upperMenuBarFGColor());
    // The MenuScroller is constructed only for its effect on favoriteMenu; the instance is not
    // kept.
    new MenuScroller(favoriteMenu,20,125,4,0);
    // A Start mouse listener is attached to the menu header itself, so Start receives mouse events
    // on the Favorites menu.
    favoriteMenu.addMouseListener(new Start());
    return favoriteMenu;
  }

  public static JMenu createHelpMenu() {
    // Any exception while building is logged without a stack trace and the method returns null, so
    // callers must cope with a null Help menu.
    try
    {
      Font fnt = NSColor.menuBarFont();
      JMenu menu5 = createMenuBar("Help",KeyEvent.VK_H,fnt);
      menu5.setForeground(NSColor.upperMenuBarFGColor());
      
      // Help Topics and its separator are left out for "NDE".
      if(!Start.product.equals("NDE"))
      {
    	  itemHelpTopics = createMenuItem("Help Topics", "NetStorm Help.", null, true, null, fnt);
    	  menu5.add(itemHelpTopics);
    	  menu5.addSeparator();
      }
      // The About label keeps this default unless a check below matches. The checks run in order
      // "NS", "NC", "NV" (exact, case-sensitive), then isProductTypeNVSM, so the last check only
      // matters when none of the three codes match.
      String aboutNetStorm = "About NetDiagnostics";
      String aboutNetStormToolTip = "About NetDiagnostics Version.";
      if(Start.product.equals("NS"))
      {
        aboutNetStorm = "About NetStorm";
        aboutNetStormToolTip = "About NetStorm Version.";
      }
      else if(Start.product.equals("NC"))
      {
        aboutNetStorm = "About NetCloud";
        aboutNetStormToolTip = "About NetCloud Version.";
      }
      else if(Start.product.equals("NV"))
      {
        aboutNetStorm = "About NetVision";
        aboutNetStormToolTip = "About NetVision Version.";
      }
      //NetVision SM product
      else if(Start.isProductTypeNVSM())
      {
        aboutNetStorm = "About NetVision SM";
        aboutNetStormToolTip = "About NetVision SM Version.";
      }
      itemAboutNetstorm = createMenuItem(aboutNetStorm, aboutNetStormToolTip, null, true, null, fnt);
      menu5.add(itemAboutNetstorm);
      return menu5;
    }catch(Exception e)
    {
      Log.errorLog(className,"createHelpMenu", "", "","Error in creating help menu."); 
    }
    return null;
  }

  private static JMenu createAlertHistoryMenu()
  {
    Font fnt = NSColor.menuBarFont();
    // Assigns the static viewAlertHistoryWindowMenu with an Alt+H mnemonic and returns it.
    viewAlertHistoryWindowMenu = createMenuBar("Alert History", KeyEvent.VK_H, fnt);

    //On Demand Rule Execution Menu
    itemViewOndemandRuleExe = createMenuItem("On Demand Rule Execution", "On Demand Rule Execution", null, true, null, fnt);
    viewAlertHistoryWindowMenu.addSeparator();
    // Schedule Rule Execution Menu
    itemViewscheduleRuleExe = createMenuItem("Schedule Rule Execution", "Schedule Rule Execution", null, true, null, fnt);
    viewAlertHistoryWindowMenu.add(itemViewscheduleRuleExe);
    return viewAlertHistoryWindowMenu;
  }
  
  
  // Function to create graph tree menu for both - Executive Mode , and normal mode.
  public static JMenu getGraphTreeByMenu(int fromWhere)
  {
    // if menu already exists, no need to recreate it.
    if(graphTreeByMenu != null)
      return graphTreeByMenu;

    // Reached only on the first call. fromWhere therefore only matters then, and later calls
    // return the cached menu whatever value they pass.
    Font fnt = NSColor.menuBarFont();

    graphTreeByMenu = createMenuBar("Graph Tree",KeyEvent.VK_H, fnt);

    // creating expandall menu
    expandAll = createMenuItem("Expand All", "Expand All", null, true, null, fnt);;
    // This second call replaces the first item in expandAll; the item actually added has the
    // longer tooltip and the Alt+E accelerator.
    expandAll = createMenuItem("Expand All", "Expand All Nodes.", KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK), true,null,fnt);
    graphTreeByMenu.add(expandAll);
    
    //creating collapseall menu
    collapseAll = createMenuItem("Collapse All", "Collapse All", null, true, null, fnt);;
    // As with Expand All, the replacing item is the one added, with the Alt+C accelerator.
    collapseAll = createMenuItem("Collapse All", "Collapse All Nodes.", KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK), true,null,fnt);
    graphTreeByMenu.add(collapseAll);

    // With fromWhere 1 the menu also gets Legacy View and a Hierarchical submenu with two grouping
    // items; any other value gives only Expand All and Collapse All.
    if(fromWhere == 1)
    {
      // creating Legacyview menu
      legacyViewMenu = createMenuItem("Legacy View", "Legacy View", null, true, null, fnt);
      graphTreeByMenu.add(legacyViewMenu);
      
      // Adding Separator After legacy view menu
      graphTreeByMenu.addSeparator();
      
      hierarchicalViewMenu = createMenuBar("Hierarchical",KeyEvent.VK_H, fnt);
      
      // creatinggroup at beginning menu
      groupAtBegn = createMenuItem("Group at beginning", "Group at beginning", null, true, null, fnt);
      hierarchicalViewMenu.add(groupAtBegn);

      // Adding Separator before group at end
      hierarchicalViewMenu.addSeparator();

      //creatinggroup at end menu
      groupAtEnd = createMenuItem("Group at the end", "Group at the end", null, true, null, fnt);
      hierarchicalViewMenu.add(groupAtEnd);
      
      //Add hierarchical menu under graphTreeby menu
      graphTreeByMenu.add(hierarchicalViewMenu);
    }

    return graphTreeByMenu;
  }

  private static JMenu createTestRunOutputMenu()
  {
    Font fnt = NSColor.menuBarFont();
    JMenu m = createMenuBar("Test Output", KeyEvent.VK_V,fnt);

    //create itemViewTestOutputOnBrowser 
    itemViewTestOutputOnBrowser = createMenuItem("View In Browser", "View Test Run Output in browser.", null, true, null, fnt);
    m.add(itemViewTestOutputOnBrowser);
    m.addSeparator();

    itemViewTestOutput = createMenuItem("View In Panel", "View Test Run Output in panel.", null, true, null, fnt);
    m.add(itemViewTestOutput);
    
    return m;
  }

  public static JMenu createBreadCrumbMenu()
  {
    // create new Menu Bar
    Font fnt = NSColor.menuBarFont();
    JMenu menu = createMenuBar("Graphs with Breadcrumb", KeyEvent.VK_B, fnt);

    // add item to menu
    last1 = createMenuItem("Last 1","View GraphNames with last 1 breadCrumb", null, true, null,fnt);
    menu.add(last1);
    last2 = createMenuItem("Last 2","View GraphNames with last 2 breadCrumb", null, true, null,fnt);
    menu.add(last2);
    last3 = createMenuItem("Last 3","View GraphNames with last 3 breadCrumb", null, true, null,fnt);
    menu.add(last3);
    last4 = createMenuItem("Last 4","View GraphNames with last 4 breadCrumb", null, true, null,fnt);
    menu.add(last4);
    last5 = createMenuItem("Last 5","View GraphNames with last 5 breadCrumb", null, true, null,fnt);
    menu.add(last5);
    // Called after all five items exist, so the check mark shows the current Start.breadCrumbLevel
    // as soon as the menu is built.
    updateBreadcrumbMenu();
    return menu;
  }

  public static void updateBreadcrumbMenu()
  {
    // Returns without change if createBreadCrumbMenu has not run yet.
    if(last1 == null || last2 == null || last3 == null || last4 == null || last5 == null)
      return;

    // Exactly one item ends with the check icon. Levels 1 to 4 mark the matching item, and any
    // other value, such as 0, 5 or 9, falls to the last branch and marks Last 5.
    if(Start.breadCrumbLevel == 1)
    {
      last1.setIcon(imgIcon);
      last2.setIcon(null);
      last3.setIcon(null);
      last4.setIcon(null);
      last5.setIcon(null);
    }
    else if(Start.breadCrumbLevel == 2)
    {
      last1.setIcon(null);
      last2.setIcon(imgIcon);
      last3.setIcon(null);
      last4.setIcon(null);
      last5.setIcon(null);
    }
    else if(Start.breadCrumbLevel == 3)
    {
      last1.setIcon(null);
      last2.setIcon(null);
      last3.setIcon(imgIcon);
      last4.setIcon(null);
      last5.setIcon(null);
    }
    else if(Start.breadCrumbLevel == 4)
    {
      last1.setIcon(null);
      last2.setIcon(null);
      last3.setIcon(null);
      last4.setIcon(imgIcon);
      last5.setIcon(null);
    }
    else
    {
      last1.setIcon(null);
      last2.setIcon(null);
      last3.setIcon(null);
      last4.setIcon(null);
      last5.setIcon(imgIcon);
    } 
  }

  //***** Creating View By Specified Time bySpecifiedMenuOnOff menu *****//
  private static JMenu createBySpecifiedMenu(){
    bySpecifiedMenuOnOff = createMenuBar("By Specified Time",KeyEvent.VK_P,NSColor.menuBarFont());
    // Start receives this menu's mouse events; the menu has no items of its own.
    bySpecifiedMenuOnOff.addMouseListener(new Start());
    return bySpecifiedMenuOnOff;
  }

  //***** Creating View By Phase byPhaseMenu menu *****//
  private static JMenu createByPhaseMenu(){
    byPhaseMenu = createMenuBar("By Phase",KeyEvent.VK_P,NSColor.menuBarFont());
    // By Phase is enabled only in offline mode, and its mouse events also go to a Start listener.
    if (Start.testViewMode.equals("offline"))
      byPhaseMenu.setEnabled(true);
    else
      byPhaseMenu.setEnabled(false);

    byPhaseMenu.addMouseListener(new Start());
    return byPhaseMenu;
  }

  
  private static JMenu createExternalMonitorMenu() {
    Font fnt = NSColor.menuBarFont();
    JMenu m = createMenuBar("External Monitors",KeyEvent.VK_V,fnt);

    //create itemActionExternalMonitor 
    itemActionExternalMonitor = createMenuItem("Import data from CSV file", "Import data from CSV file", null, true, null, fnt);
    m.add(itemActionExternalMonitor);
    m.addSeparator();

    //create itemActionExternalMonitorFromApache
    itemActionExternalMonitorFromApache = createMenuItem("Import data from Access log file", "Import data from Access log file", null, true, null, fnt);
    m.add(itemActionExternalMonitorFromApache);

    return m;
  }

  private static JMenu createThreadDumpMenu() {
    Font fnt = NSColor.menuBarFont();
    JMenu m = createMenuBar("Thread Dump",KeyEvent.VK_V,fnt);

    //create itemActionTakeThreadDump 
    itemActionTakeThreadDump = createMenuItem("Take Thread Dump", "Take Thread Dump", null, true, null, fnt);
    m.add(itemActionTakeThreadDump);
    m.addSeparator();

    //create itemActionAnalyzeThreadDump 
    itemActionAnalyzeThreadDump = createMenuItem("Analyze Thread Dump", "Analyze Thread Dump", null, true, null, fnt);
    m.add(itemActionAnalyzeThreadDump);
    m.addSeparator();

    //create itemActionScheduleThreadDump 
    itemActionScheduleThreadDump = createMenuItem("Schedule Thread Dump", "Schedule Thread Dump", null, true, null, fnt);
    m.add(itemActionScheduleThreadDump);

    return m;
  }

  public static void checkVirtualUserTraceKeyword()
  {
    // Shared by both servlet requests below; its contents are not examined here.
    StringBuffer msg = new StringBuffer();

    // getting Group details
    ServletReport ServletReport = new ServletReport();
    // Start.groupDetail gets one String[] per SGRP entry for this test run; element 0 is the group
    // name compared below.
    Start.groupDetail = ServletReport.getKeywordValuesMoreThanOneExist(Start.urlCodeBase, "../../NetstormServlet", "SGRP", Start.testNum, msg);

    // getting virtual Trace enable details
    ArrayList<String []> virtualTraceEnable = ServletReport.getKeywordValuesMoreThanOneExist(Start.urlCodeBase, "../../NetstormServlet", "G_VUSER_TRACE", Start.testNum, msg);

    // Replaced on every call, so inactive names from an earlier call do not pile up.
    Start.inActiveGroupNames =  new ArrayList<String>();
    int search = 0;
    int enableGroup = 0;
    int inActiveGroupindex = 0;
    // If the trace keyword request returns null, nothing below runs and isVirtualTraceEnable keeps
    // its previous value, initially true.
    if(virtualTraceEnable != null){
      for(int i = 0; i < virtualTraceEnable.size();i++)
      {
        // Example: groups A, B and C with trace entries A=0 and B=0 give enableGroup 0, but 3 > 2,
        // so the flag ends true. With only groups A and B and the same entries, the flag ends
        // false and inActiveGroupNames is [A, B].
        String[] arrayName = virtualTraceEnable.get(i);
        if(arrayName != null)
        {
          for(search = 0; search < Start.groupDetail.size();search++)
          {
            // Each trace entry is compared with every group. A match with "0" clears the flag and
            // records the group as inactive, "1" sets the flag and records an enabled group, and
            // any other value is ignored.
            if(Start.groupDetail.get(search)[0].equals(arrayName[0]))
            {
              if(arrayName[1].equals("0"))
              {
                isVirtualTraceEnable = false;
                Start.inActiveGroupNames.add(inActiveGroupindex++,arrayName[0]);
              }
              else if(arrayName[1].equals("1"))
              {
                isVirtualTraceEnable = true;
                enableGroup = 1;
              }
            }
          }
        }
      }
      // enabled if any group has trace on, or some group has no trace keyword at all
      if(enableGroup != 0 || Start.groupDetail.size() > virtualTraceEnable.size())
        isVirtualTraceEnable = true;
    }
  }

  public static void updateDebugTraceLogInfo(boolean isVisible) {

    // Keeps the toolbar button's visibility and the View item's enabled state in step. It needs
    // createViewMenu to have run, since itemViewDebugTraceLog is dereferenced.
    if (isVisible) {
      Start.debugTraceLogButton.setVisible(true);
      itemViewDebugTraceLog.setEnabled(true);
    } else {
      Start.debugTraceLogButton.setVisible(false);
      itemViewDebugTraceLog.setEnabled(false);
    }
  }

  public static void updatePauseResumeInfo() {

    // testRunData may not be initialized yet
    if (Start.rightPane.testRunData != null) {
      // The label reads "Resume" while the test is paused and "Pause" otherwise.
      String labelPauseResume = "Pause";
      if (Start.rightPane.testRunData.testCtrlData.isPaused())
        labelPauseResume = "Resume";

      // set the label and testRunNum from Start class to pauseResumeLogWindow.pauseResumePanel.
      pauseResumeLogWindow.pauseResumePanel.setLabel(labelPauseResume);
      // The same test run number is passed as a number for the panel and as text for its title.
      pauseResumeLogWindow.pauseResumePanel.setTestRunNum(Start.rightPane.testRunData.getTestRun());
      pauseResumeLogWindow.pauseResumePanel.setNumUserToTitle(Start.rightPane.testRunData.getTestRun() + "");

      // Needs createActionMenu to have built pauseResumeLogWindow; with testRunData still null the
      // whole method does nothing.
      pauseResumeLogWindow.setTestRunData(Start.rightPane.testRunData);
    }
  }

  public static void convertOnlineToOffline()
  {
    try
    {
      // The mode string is changed first, so code that reads testViewMode afterwards sees offline;
      // conOnLineToOffline records that the switch came from an online run.
      Start.testViewMode = "offline";
      Start.conOnLineToOffline = true;
      // These four items exist only after createViewMenu and createActionMenu have run. If any is
      // null, the exception is logged and the remaining steps, including enabling External
      // Monitors, are skipped.
      itemViewRunTimeProgress.setEnabled(false);
      itemViewTCPStats.setEnabled(false);
      itemActionPauseResume.setEnabled(false);
      itemActionStop.setEnabled(false);
        if(!Start.product.equals("NDE"))
        {
          // viewByPhaseMenu is enabled only outside NDE, and only if it has been built.
          if(viewByPhaseMenu != null)
            viewByPhaseMenu.setEnabled(true);        
        }
        
        ExternalMonitorMenu.setEnabled(true);
      
    }catch(Exception e){
      Log.stackTraceLog(className, "convertOnlineToOffline", "", "", "Exception = ", e);
    }
  }

  public static void EnableUserSessionMenuWhenGuiRecoverFromOffline()
  {
    // As in convertOnlineToOffline, a missing item ends the method after the exception is logged.
    try
    {
      // The rate item follows the same user/session rate setting that createActionMenu applies.
      itemActionUpdateScenario.setEnabled(true);
      itemActionIncDecUserSession.setEnabled(!Start.enableDisableUpdateUserSessionRate.equalsIgnoreCase("off"));
    }catch(Exception e){
      Log.stackTraceLog(className, "convertOfflineToOnline", "", "", "Exception = ", e);
    }
  }

  
  public static void getPhaseInfoFromServer()
  {
    ServletReport servletReport = new ServletReport();
    StringBuffer msg = new StringBuffer();
    // Uses the reporting interval from Start.rightPane.testRunData, which must be set before this
    // call; the result replaces Start.testRunPhaseList.
    Start.testRunPhaseList = servletReport.getOfflinePhaseData(Start.urlCodeBase, "../../NetstormServlet", Start.testNum, Start.scenarioName, Start.rightPane.testRunData.interval, msg); 
  }
}
