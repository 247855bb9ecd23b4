package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Favorite.FavoriteDialogBox;
import com.dorrerio.gui.client.Favorite.FavoriteManagement;
import com.dorrerio.gui.client.Favorite.FavoriteSubMenu;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

import javax.jnlp.BasicService;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Applet entry point for the test-run GUI. Most state is static, so menus, panes and dialogs
 * elsewhere read and write these fields directly rather than going through an instance.
 */
public class Start extends JApplet implements ActionListener, MouseListener {
	static String className = "Start";
	
	/**
	 * Url CodeBase is used to make the URL instance using given base 
	 */
	public static URL urlCodeBase = null;   
	/**
	 * Enable/Disable TCP stats based on this condition
	 */
	public static boolean enableTcpStats = true;

	public static int debugLevel = 0;

	public static String scenarioName;
	static String scenarioNameWithoutTrnc;
	/**
	 * The test run whose GUI is currently displayed
	 */
	public static String testName;
	public static String testNum = "", testViewMode = "";
	public static String maxAddRunTimeChangeQuantity = "";

	/**
	 * The count used to show BreadCrumbs
	 */
	public static int breadCrumbLevel = 5;

	/**
	 * These are for User Name, Group Name and User Type
	 */

	public static String userName;
	public static String groupName;
	public static String userType;
	public static ElapsedTime elapsedTime;

	static RTGProfileWindow rtgProfileWindow;

	/**
	 * The right pane of GUI
	 */
	public static RightPane rightPane;
	/**
	 * The Stop Test Run Window 
	 */
	static StopTestRunWindow stopTestRunWindow = null;
	
	static VUserTraceWindow virtualUserObj = null;
	
	/**
	 * The Runtime Upgrade User Session Window 
	 */
	static RuntimeUpgradeUserSession runtimeUpgradeUserSessionObj = null;
	/*
	 * Application Version
	*/
	static About aboutVersion;

	/**
	 * The phase Name Time info  
	 */
	static String[][] phaseNameTimingInfo;
	public static String selectedPhaseName = "NA";
	static String selectedPhaseStartTime = "NA";
	static String selectedPhaseEndTime = "NA";

	static JButton btnTestOutput, btnEventLog;
	public static JButton btnViewReport, btnTransactionDetails;

	static JButton scenarioButton, help, undoZoom;

	public static JLabel startTimeLabelDisplay; // This is for Start Time Label

	/**
	 * This is for By Time Period Menu
	 */
	static JMenuItem itemByPhaseUserSpecified[]; 
	public static BasicService basicService = null; 
	public static ProgressBar progressBar = null;
	public static LeftPane leftPane;

	static int imageSelectedflag = 0;
	static int byPhaseSelectedIndex = -1;

	static boolean isCustomApplied = false;
	
	private boolean isPropertiesLoaded = false;
	private Properties scenarioProperties = null;

	public static boolean isFavoriteCreated = false;

	ImageIcon imgIcon = ClientUtils.getImgIconFromJar("checkMark.png");
	
	/*
	 * Dashboard handling (Object of Favorite Management)
	 */
	public static FavoriteManagement favoriteManagement = null;
	
	static GraphPanel graphPanel = null;

	/**
	 * It is being called, whenever an action is performed this method determine the action command on the basis of which 
	 * it displays the appropriate panel.
	 * 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		// Dispatch is by exact action-command text, so each string must match its menu or button
		// label character for character. That includes the "Behavoural" spelling below.
		String cmd = e.getActionCommand();

		// "Stopping..." is included so that clicking the button while it shows its progress label
		// still routes to the stop request. The stored stop window reference is dropped before
		// every stop request.
		if (cmd.equals("Stop") || cmd.equals("Stopping...") || cmd.equals(("Stop Session"))) {
			stopTestRunWindow = null;
			stopTestRun(); // calling for stop test run
		}
		else if (cmd.equals("Start Session")|| cmd.equals("Starting...")) {
			// calling for start test run
			startTestRun();
		}
		else if (cmd.equals("Check Profile")) {
			showCheckProfileFrame();
		} 
		else if (cmd.equals("Critical"))
			showAlertWindow((byte) 3, (byte) 0, false);
		else if (cmd.equals("Major"))
			showAlertWindow((byte) 2, (byte) 0, false);
		else if (cmd.equals("Minor"))
			showAlertWindow((byte) 1, (byte) 0, false);
		else if (cmd.equals("Behavoural Critical"))
			showAlertWindow((byte) 3, (byte) 1, false);
		else if (cmd.equals("Behavoural Major"))
			showAlertWindow((byte) 2, (byte) 1, false);
		else if (cmd.equals("Behavoural Minor"))
			showAlertWindow((byte) 1, (byte) 1, false);
		else if (cmd.equals("Transactions")) {
			showTransactionDetails();
			highlightLastSelectedOption(btnTransactionDetails, null, true);
		}else if (cmd.equals("drillDown")) {
			try {
			//this is code for redirect the report to new jsp
			String viewReport;
			// Only the test name and start time are encoded here; the other values are appended as
			// they are. The document opens through the JNLP BasicService, so basicService must
			// already be set. Any failure, including a malformed URL, ends in the dialog below
			// instead of propagating.
			viewReport = Start.urlCodeBase + "rtgRedirect.jsp?testRun="+ 
			testNum + "&arrReportSummary=Unavailable&strOprName=viewReports&rptDet=null&arrPageDump=undefined&testName="+
			rptUtilsBean.encodeAll(testName) + "&scenarioName=" + scenarioName + "&arrStartTime=" + 
			URLEncoder.encode(startTimeLabelDisplay.getText()) +
			"&WAN_ENV=" + rightPane.testRunData.wanEnv + "&REPORTING=" + rightPane.testRunData.reportingLevel +
			"&sesLoginName=" + Start.userName + "&sessGroupName=" + Start.groupName + "&sessUserType=" + Start.userType + 
			"&testRunTime=" + Start.elapsedTime.getText();
			if(debugLevel > 0)
			Log.debugLogAlways(className, "showViewReports", "", "", "URL = " + viewReport);
			URL url = new URL(viewReport);
			basicService.showDocument(url);
			highlightLastSelectedOption(btnViewReport, null, true);
			} catch (Exception e2) {
			Log.errorLog(className, "View Reports", "", "", "Exception - " + e2);
			JOptionPane.showMessageDialog(null, "View Reports are not available. Please see error log for details.", "View Reports", JOptionPane.INFORMATION_MESSAGE);
			}
			}
		else if (cmd.equals("Synchronize Favorites")) {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "actionPerformed", "Getting Favorite List From Server", "", "");
			
			new FavoriteSubMenu(true);
			JOptionPane.showMessageDialog(null, "All Favorites Refreshed Successfully", " Refresh", JOptionPane.INFORMATION_MESSAGE);
		}
		else if (cmd.equals("Events")) {
			showEventLogFrame(); // launching Event Log Frame
			highlightLastSelectedOption(btnEventLog, null, true);
			}
		else if (cmd.equals("SyncPoint(s)")) {
			showSyncPointFrame(); // launching Sync point Frame
		}
		else if(cmd.equals("Import data from CSV file")) {
			showCSVGUI();
		} else if(cmd.equals("Import data from Access log file")) {
			showApacheSVCGUI();
		} else if(cmd.equals("Take Thread Dump")) {
			showTakeThreadDumpGUI("Thread");
		} else if(cmd.equals("Analyze Thread Dump")) {
			showAnalyzeThreadDump();
		} else if(cmd.equals("Schedule Thread Dump")) {
			showScheduleThreadDump();
		} else if(cmd.equals("Heap Dump")) {
			showTakeThreadDumpGUI("Heap");
		} else if(cmd.equals("Mission Control")) {
			showFlightRecordingGUI();
		} else if (cmd.equals("View In Panel")) {
			showTestRunOutputFrame(); // for Test run Output Frame
		} 
		else if ( cmd.equals("Organize Favorites") || cmd.equals("Favorite:")) {
			try {
				// Both commands reach this branch, so the test reduces to the dashboard-objective
				// flag. In that mode a new FavoriteManagement replaces the shared instance on
				// every click.
				if(((rightPane.isDashboardLoadingWithObjFav && cmd.equals("Favorite:"))) || (rightPane.isDashboardLoadingWithObjFav && cmd.equals("Organize Favorites"))) // In case of real-time dashboard objectives favorites 
				{
					if(debugLevel > 0)
						Log.debugLogAlways(className, "actionPerformed", "", "", "Creating new instance of FavoriteManagement..." );
					
					favoriteManagement = new FavoriteManagement(null);
					
					StringBuffer errMsg = new StringBuffer();
					favoriteManagement.init(errMsg);
					
				}else { // RTG FAVORITE ACTION 
					
					// Favorite menu items are built only while isFavoriteCreated is false.
					if (cmd.equals("Favorite:") && 	Start.isFavoriteCreated == false) {
						createFavoriteMenuItems();
					}	
					StringBuffer errMsg = new StringBuffer();
					if(!showProfileWindow(errMsg,"")){
						JOptionPane.showMessageDialog(null, errMsg.toString(), "Favorite Management" , JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					
				}
				
			} catch (Exception e1) {
				Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e1);
				return;
			}
		} 
				
		else if (cmd.equals("(Update)")) {
			// In RTG mode an update needs a loaded rtgProfile. Dashboard mode skips this check.
			if(!rightPane.isDashboardLoadingWithObjFav)
			{
				StringBuffer msg = new StringBuffer();
				if(rightPane.rtgProfile == null) {
					msg.append("You can not update Favorite because Test Run is not running at this time.");
					JOptionPane.showMessageDialog(null, msg.toString(), "Update Favorite" , JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}
			
			updateProfile();
		}
		else if(cmd.equals("Add Favorite")){
		
			// Dashboard mode creates the shared FavoriteManagement lazily and reuses it. RTG mode
			// does the same with rtgProfileWindow.
			if(rightPane.isDashboardLoadingWithObjFav){
				
				//for Add favorites
				
				if (favoriteManagement == null)
					favoriteManagement = new FavoriteManagement(null);
				
				new FavoriteDialogBox(favoriteManagement, "save").setVisible(true);
			}
			else{
				//for Add favorites
				if(rtgProfileWindow== null)
					rtgProfileWindow = new RTGProfileWindow(rightPane.rtgProfile);
				
				new RTGProfileDialogBox(rightPane.rtgProfile, rtgProfileWindow, "save").setVisible(true);
			}
		}
		else if (cmd.equals("Stats")|| cmd.equals("TCP Stats")) {		
			// launching TCP Stats Frame
			if(enableTcpStats)
			showTCPStatsWindow();
			else
			 JOptionPane.showMessageDialog(null,"Stats window is not enabled","ERROR", JOptionPane.ERROR_MESSAGE);
		}
		
		else if( cmd.equals("Run Time Progress")) {
			showRunTimeProgress();
		}
		
		else if (cmd.equals("Analysis Alerts")) {
			showAnalysisAlertWindow();
			}
		else if (cmd.equals("Alert Settings")) {
			showAdaptiveAlertSettingWindow();
			}
	
		else if (cmd.equals("Baseline")) {
			showAdaptiveAlertBaselineWindow();
			}
		else if (cmd.equals("Rules")) {
			showAdaptiveAlertRuleWindow();
			}
	
		else if (cmd.equals("Alert Policy")) {
			showAlertPolicyWindow();
			}
	
		else if (cmd.equals("Alert Actions")) {
			showAlertActionWindow();
			}
		
		else if (cmd.equals("Capacity Alerts"))
			showAlertWindow((byte) 4, (byte) 0, false);
		
		else if (cmd.equals("Behavior Alerts"))
			showAlertWindow((byte) 4, (byte) 1, false);
		
		else if (cmd.equals("Schedule Rule Execution")) {
			}
		else if (cmd.equals("Alert History")) {
			showAlertHistoryWindow();

			}
		else if (cmd.equals("Legacy View")) {
			// The argument matches the view type set below: 0 legacy, 1 group at beginning, 2
			// group at end. When validation fails, the view, the icons and the tree stay
			// unchanged.
			if(! validateCustomTreeNode(0))
				return;
			leftPane.profileViewType = 0;
			TopPaneMenu.legacyViewMenu.setIcon(imgIcon);
			TopPaneMenu.groupAtBegn.setIcon(null);
			TopPaneMenu.groupAtEnd.setIcon(null);
			getCreateTree();
		} else if (cmd.equals("Expand All")) {
			expandAll();//this is for expand all node
		} else if (cmd.equals("Collapse All")) {
			collapseAll();//this is for collapse all node
		} else if (cmd.equals("Group at beginning")) {

			if(! validateCustomTreeNode(1))
				return;
			leftPane.profileViewType = 1;
			TopPaneMenu.groupAtBegn.setIcon(imgIcon);
			TopPaneMenu.groupAtEnd.setIcon(null);
			TopPaneMenu.legacyViewMenu.setIcon(null);
			getCreateTree();

		} else if (cmd.equals("Group at the end")) {
			if(! validateCustomTreeNode(2))
				return;
			leftPane.profileViewType = 2;
			TopPaneMenu.groupAtEnd.setIcon(imgIcon);
			TopPaneMenu.legacyViewMenu.setIcon(null);
			TopPaneMenu.groupAtBegn.setIcon(null);

			getCreateTree();

		} else if (cmd.equals("On Demand Rule Execution")) {			

		} else if (cmd.equals("User Notes")) {
			showUserNotesWindow(false);
		} else if (cmd.equals("Run Command")) {
			showRunCommandWindow();//this is for run the applied command by user
		}
		
		else if (cmd.equals("Associate Graph(s) With User Notes")) {
			showAssociatedRTG();
		} else if (cmd.equals("Export Visible Graph(s) to Analysis")) {
			exportGraphsToAnalysis();
		} else if (cmd.equals("Start New Analysis")) {
			openNewAnalysis();
		} else if (cmd.equals("PauseResume Log")) {
			showPauseResumeLogWindow();
		} else if (cmd.equals("View In Browser") || cmd.equals("Test Output")) {
			showTestRunOutputonBrowser();
			highlightLastSelectedOption(btnTestOutput, null, true);
		} else if(cmd.equals("Scenario Difference")){
			// The diff runs on its own named thread so the event thread stays responsive while the
			// files are created. The progress bar is hidden once the diff call returns.
			Runnable r = new Runnable(){
				@Override
				public void run() {
					progressBar.setLabelMsg("Creating Scenario and Server Signature difference file(s). Please Wait.....");
					progressBar.setVisible(true);
					showScenarioDiff();
					progressBar.setVisible(false);
				}
				
			};
			Thread t = new Thread(r, "ScenarioDiffThread");
			t.start();
		}else if(cmd.equals("Server Signature Difference")){
			Runnable r = new Runnable(){
				@Override
				public void run() {
					progressBar.setLabelMsg("Creating Scenario and Server Signature difference file(s). Please Wait.....");
					progressBar.setVisible(true);
					showServerSignatureDiff();
					progressBar.setVisible(false);
				}
			};
			Thread t = new Thread(r, "ServerDiffThread");
			t.start();
		}else if(cmd.equals("Script Difference")){
			Runnable r = new Runnable(){
				@Override
				public void run() {
					progressBar.setLabelMsg("Creating Scenario and Server Signature difference file(s). Please Wait.....");
					progressBar.setVisible(true);
					showScriptDiff();
					progressBar.setVisible(false);
				}
			};
			Thread t = new Thread(r, "ScriptDiffThread");
			t.start();
		}else if (cmd.equals("Virtual User Trace")) {
			// Each click discards any existing trace window and its dialog, then opens a fresh
			// one. testNum must parse as an int, otherwise NumberFormatException leaves
			// actionPerformed.
			if(virtualUserObj == null)
				virtualUserObj = new VUserTraceWindow(Integer.parseInt(testNum));
			else if(virtualUserObj != null)
			{
				if(virtualUserObj.vUserTraceDialogBoxObj != null)
				virtualUserObj.vUserTraceDialogBoxObj.dispose();
				virtualUserObj.dispose();
				virtualUserObj = null;
				virtualUserObj = new VUserTraceWindow(Integer.parseInt(testNum));
			}  
		
		} else if (cmd.equals("View Scenario") || e.getSource() == scenarioButton) {
			showScenario("1");// calling scenario for view scenario file from menu bar
			highlightLastSelectedOption(scenarioButton, null, true);
		} else if (cmd.equals("DebugTrace Log")) {
			showDebugTraceLogFrame();
		} else if (cmd.equals("Update Running Scenario")) {
			showScenario("2");
		}
		else if (cmd.equals("Last 1")) {
			// Exactly one of the five "Last N" items carries the check mark, and breadCrumbLevel
			// stays within 1 to 5. The default of 5 corresponds to "Last 5".
			TopPaneMenu.last1.setIcon(imgIcon);
			TopPaneMenu.last2.setIcon(null);
			TopPaneMenu.last3.setIcon(null);
			TopPaneMenu.last4.setIcon(null);
			TopPaneMenu.last5.setIcon(null);
			breadCrumbLevel = 1;
			applyBreadcrumbs();
		} else if (cmd.equals("Last 2")) {
			TopPaneMenu.last1.setIcon(null);
			TopPaneMenu.last2.setIcon(imgIcon);
			TopPaneMenu.last3.setIcon(null);
			TopPaneMenu.last4.setIcon(null);
			TopPaneMenu.last5.setIcon(null);
			breadCrumbLevel = 2;
			applyBreadcrumbs();
		} else if (cmd.equals("Last 3")) {
			TopPaneMenu.last1.setIcon(null);
			TopPaneMenu.last2.setIcon(null);
			TopPaneMenu.last3.setIcon(imgIcon);
			TopPaneMenu.last4.setIcon(null);
			TopPaneMenu.last5.setIcon(null);
			breadCrumbLevel = 3;
			applyBreadcrumbs();
		} else if (cmd.equals("Last 4")) {
			TopPaneMenu.last1.setIcon(null);
			TopPaneMenu.last2.setIcon(null);
			TopPaneMenu.last3.setIcon(null);
			TopPaneMenu.last4.setIcon(imgIcon);
			TopPaneMenu.last5.setIcon(null);
			breadCrumbLevel = 4;
			applyBreadcrumbs();
		} else if (cmd.equals("Last 5")) {
			TopPaneMenu.last1.setIcon(null);
			TopPaneMenu.last2.setIcon(null);
			TopPaneMenu.last3.setIcon(null);
			TopPaneMenu.last4.setIcon(null);
			TopPaneMenu.last5.setIcon(imgIcon);
			breadCrumbLevel = 5;
			applyBreadcrumbs();
		} 
		else if (cmd.equals("Update User/Session Rate")) {	
			// Scenario properties are fetched once from the server on a background thread.
			// isPropertiesLoaded is set only on success, so after a failed load the next click
			// fetches again.
			if(runtimeUpgradeUserSessionObj == null) {
				try {
					if(!isPropertiesLoaded) {
						progressBar.setLabelMsg("Loading Properties details for Runtime Changes. Please Wait...");
						progressBar.setVisible(true);
						
						// Scenario properties are loaded from the server in the background
						Runnable r = new Runnable(){
							@Override
							public void run() {
								// Server path of the scenario uses the untruncated name, for
								// example testNum "1234" and scenario "default/abc" give
								// "TestRun/1234/default/abc".
								String tsDir = "TestRun/" + testNum + "/" + scenarioNameWithoutTrnc;
								boolean isFromRunProfile = true;
								int access = 1;
								StringBuffer errMsg = new StringBuffer();
								scenarioProperties = (new ServletReport()).readScenario(urlCodeBase, "../../NetstormServlet", tsDir, isFromRunProfile, access, userName, errMsg);
								
								progressBar.setVisible(false);
								if(scenarioProperties != null) {
									
									isPropertiesLoaded = true;
									runtimeUpgradeUserSessionObj = new RuntimeUpgradeUserSession(Integer.parseInt(testNum), maxAddRunTimeChangeQuantity, scenarioProperties);
								}else {
									JOptionPane.showMessageDialog(null, "Error in loading Scenario Properties details.", "Error", JOptionPane.ERROR_MESSAGE);
								}	
							}
						};
						
						Thread t = new Thread(r, "LoadPropertiesTd");
						t.start();
					}
				}catch (Exception e2) {
					Log.stackTraceLog(className, "actionPerformed", "", "", "Exception due to: ", e2);
				}
			} else if(runtimeUpgradeUserSessionObj != null ) {
				runtimeUpgradeUserSessionObj.dispose();
				runtimeUpgradeUserSessionObj = null;

				runtimeUpgradeUserSessionObj = new RuntimeUpgradeUserSession(Integer.parseInt(testNum), maxAddRunTimeChangeQuantity, scenarioProperties);
			}
		}else if(cmd.equals("Select Baseline Test Run")){
				showBaselineTestRunSelectionWindow();
		}
		else if ((e.getSource() == help) || (cmd.equals("Help Topics"))) {
			showHelp();//this is for help to client 
		} 
		else if (cmd.equals("About NetStorm") || cmd.equals("About NetDiagnostics")
				||cmd.equals("About NetCloud") || cmd.equals("About NetVision")
				||cmd.equals("About NetVision SM")) {
			aboutVersion = new About();
			aboutVersion.showAboutDialog();
		} else if (e.getSource() == undoZoom) {
			// call for undo zoom on the active graph panel
			rightPane.graphPanel[rightPane.activePanelNumber]
					.undoZoomMethod();
			disableProfileUpdateBtn();
		} else if (cmd.equals("Exit")) {
			closeOperation();
		}
		else if (cmd.equals("next")) {
		
			// Each click starts a new thread, so the event thread is not blocked while the next
			// set of graphs loads.
			Runnable r = new Runnable(){

				@Override
				public void run() {
					clickNext();
				}
			};
			Thread t = new Thread(r, "threadForNextGraphs");
			t.start();
		
		} else if (cmd.equals("previous")) {
			Runnable r = new Runnable(){

				@Override
				public void run() {
					clickPrevious();	
				}
			};
			Thread t = new Thread(r, "threadForPrevGraphs");
			t.start();
		} else if (cmd.equals("Undo Zoom")) {
			rightPane.graphPanel[rightPane.activePanelNumber].undoZoomMethod();

		} else if (cmd.equals("By Specified Time") || cmd.equals("OnBySpecifiedTime")) {
			try {
				// In online mode the phase table is fetched from the right pane on first use and
				// kept. In offline mode it must already be populated.
				if (testViewMode.equals("online") && phaseNameTimingInfo == null)
					phaseNameTimingInfo = rightPane .getPhaseInformation();
				
				CustomPhaseDialogBox cPDialog = new CustomPhaseDialogBox(phaseNameTimingInfo, byPhaseSelectedIndex, rightPane.testRunData.interval, rightPane, false);
				cPDialog.setVisible(true);
				cPDialog.setResizable(true);
				
			} catch (Exception e3) {
				Log.errorLog(className, "By Specified Time", "", "", "Exception - " + e3);
			}
		}
		// Reset The graphs according to given Time
		else if (cmd.equals("OffBySpecifiedTime")) {
			try {
				// send "All", ie, Full Run Time
				new GraphByPhase(rightPane, "All", "NA", "NA");
			}catch (Exception e1) {
				Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e1);
			}
		} else if (cmd.equals("Export Tree")) {
			// launching export tree for left pane
			new ExportLeftPaneTree(rightPane.testRunData.graphNames).exportTree();
		}

		// This block runs after the command chain above, whatever branch ran. In offline mode any
		// command equal to a phase menu label is handled here, and the method returns after the
		// first matching item.
		if(testViewMode.equals("offline")) {
			if(itemByPhaseUserSpecified == null)
				 return;
			boolean valueReturn = false;		
			// The menu item at index phaseNO is assumed to describe row phaseNO of
			// phaseNameTimingInfo (columns: name, start, end).
			for(int phaseNO = 0; phaseNO < itemByPhaseUserSpecified.length; phaseNO++) {
				valueReturn = false;
				ImageIcon matchToImage =  ClientUtils.getImgIconFromJar("checkMark.png");
				if (cmd.equals(itemByPhaseUserSpecified[phaseNO].getText())) {
					if(byPhaseSelectedIndex == -1) {
						// With nothing selected yet, the last phase row is the default. The loop
						// below replaces it with the index of the item whose text equals
						// selectedPhaseName, if there is one.
						byPhaseSelectedIndex = phaseNameTimingInfo.length - 1;
					}    
			
					for(int j =0; j< itemByPhaseUserSpecified.length; j++) {
						if(selectedPhaseName.equals(itemByPhaseUserSpecified[j].getText())) {
							byPhaseSelectedIndex = j ;
						}
					}
					
					// "Custom" opens the dialog instead of applying a fixed phase. Unless a custom
					// range is already applied, all phase markers are cleared.
					if (itemByPhaseUserSpecified[phaseNO].getText().equals("Custom")) {
						CustomPhaseDialogBox cPDialog = new CustomPhaseDialogBox(phaseNameTimingInfo, byPhaseSelectedIndex, rightPane.testRunData.interval, rightPane, false);
						cPDialog.setVisible(true);
						cPDialog.setResizable(true);
						if(!isCustomApplied && rightPane.phaseMarkerSelectedStatus != null && rightPane.phaseMarkerSelectedStatus.length > 0) {
							for(int i = 0; i < rightPane.phaseMarkerSelectedStatus.length; i++)
								rightPane.phaseMarkerSelectedStatus[i] = false;
						}
					}else {
						// Phase times are split on "." and only the part before it is kept, e.g.
						// "00:05:30.250" becomes "00:05:30".
						String startTemp = phaseNameTimingInfo[phaseNO][1].toString();
						String endTemp = phaseNameTimingInfo[phaseNO][2].toString();
						if(debugLevel > 0)
						Log.debugLogAlways(className, "actionPerformed", "", "", "startTimeTemp = " + startTemp + ", endTimeTemp = " + endTemp);
						String startTemps[] = rptUtilsBean.strToArrayData(startTemp, ".");
						String endTemps[] = rptUtilsBean.strToArrayData(endTemp, ".");
						long timeDiff = 0;
						String startTime = startTemps[0];
						String endTime = endTemps[0];
						
						// for NA in starttime
						if(startTime.equalsIgnoreCase("NA")){
							startTime =  "00:00:00";
						}
						
						// For NA in endTime as the last phase
						if(endTime.equalsIgnoreCase("NA")){
							
							endTime = elapsedTime.getText().trim();
						}
						
						if(debugLevel > 0)
							Log.debugLogAlways(className, "actionPerformed", "", "", "startTime = " + startTime + ", endTime = " + endTime );
				
						
						// When validation rejects the phase, the method returns before any graph,
						// icon or selection changes.
						boolean isValidate = validatePhaseTimeOption(phaseNameTimingInfo[phaseNO][0].toString(), startTime, endTime);
						if(!isValidate) {
							if(debugLevel > 0)
								Log.debugLogAlways(className, "actionPerformed", "", "", "Returning due to isValidate = " + isValidate);
					
							return;
						}	
						
						if(debugLevel > 0)
								Log.debugLogAlways(className, "actionPerformed", "", "", "selectedPhaseStartTime = " + selectedPhaseStartTime +
									", selectedPhaseEndTime = " + selectedPhaseEndTime);	
						
						// The selection and duration are updated only when both stored times are
						// already other than "NA". Otherwise timeDiff stays 0 and the test below
						// goes on to apply the phase.
						if(!selectedPhaseStartTime.equals("NA") && !selectedPhaseEndTime.equals("NA")) {
							selectedPhaseName = phaseNameTimingInfo[phaseNO][0].toString();
							selectedPhaseStartTime = startTime;
							selectedPhaseEndTime = endTime;
							
							String localEndTime = endTime;
							String localStartTime = startTime;
					        
					        if(debugLevel > 0)
					        	Log.debugLogAlways(className, "actionPerformed", "", "", "localEndTime = " + localEndTime + ", localStartTime = " + localStartTime);
					        
					        timeDiff = rptUtilsBean.convStrToMilliSec(localEndTime) - rptUtilsBean.convStrToMilliSec(localStartTime);
						}
						
						// A phase shorter than one sampling interval, other than "All", changes
						// nothing and is only logged. Every other phase is applied to the graphs
						// and clears the phase markers.
						if(!cmd.trim().equals("All")  && timeDiff < rightPane.testRunData.interval && !selectedPhaseStartTime.equals("NA") && !selectedPhaseEndTime.equals("NA")) {	
							if(debugLevel > 0)
							{
								Log.debugLogAlways(className, "setPhaseForVisibleGraphs", "", "", "As Phase Duration is less than Required," + 
									" hence taking taking whole testRunDuration");
							}
						}else {
							new GraphByPhase(rightPane, phaseNameTimingInfo[phaseNO][0].toString(), startTime, endTime);
							
							if(rightPane.phaseMarkerSelectedStatus != null && rightPane.phaseMarkerSelectedStatus.length > 0) {
								for(int i = 0; i < rightPane.phaseMarkerSelectedStatus.length; i++)
									rightPane.phaseMarkerSelectedStatus[i] = false;
							}
						}
					}
				
					// Unless a custom range is applied, the check mark moves to the chosen item
					// and every item is re-enabled. imageSelectedflag keeps the chosen index.
					if(!isCustomApplied){
						for(int i =0; i< itemByPhaseUserSpecified.length; i++) {
							itemByPhaseUserSpecified[i].setIcon(null);
							itemByPhaseUserSpecified[i].setEnabled(true);
						}
						itemByPhaseUserSpecified[phaseNO].setIcon(matchToImage);
						imageSelectedflag = phaseNO ;
					}
					valueReturn = true ;
					resetResolutionForByPhase();
				}
				if(valueReturn)
					return;
			}
		}
	}
}
