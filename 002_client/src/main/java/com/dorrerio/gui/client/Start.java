package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Alert.AlertBaselineConfig;
import com.dorrerio.gui.client.Alert.AlertMailSettingWindow;
import com.dorrerio.gui.client.Alert.AlertRuleTabularView;
import com.dorrerio.gui.client.Alert.AlertWindow;
import com.dorrerio.gui.client.Alert.Policy.AlertActionWindow;
import com.dorrerio.gui.client.Alert.Policy.AlertPolicyWindow;
import com.dorrerio.gui.client.Favorite.FavoriteManagement;
import com.dorrerio.gui.client.tcpstats.TcpStatsMain;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.DebugTraceWindow;
import com.dorrerio.netstorm.gui.java.client.reporting.EventLog;
import com.dorrerio.netstorm.gui.java.client.reporting.MultiTransactionDetailWindow;
import com.dorrerio.netstorm.gui.java.client.reporting.SyncPointGUI;
import com.dorrerio.netstorm.gui.java.client.reporting.TransSummaryWindow;
import com.dorrerio.topology.bean.TopologyDTO;
import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.lang.management.ManagementFactory;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.Config;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProfileNode;
import pac1.Bean.ProgressBar;

import pacCheckProfile.CheckProfileMain;

import pacScenario.SchMain;

/**
 * Almost all GUI state lives in static fields. Every Start instance, including the short-lived
 * ones created in doAction, reads and writes the same values.
 */
@SuppressWarnings("serial")
public class Start extends JApplet implements ActionListener, MouseListener {
  
	static String className = "Start";
	public static URL urlCodeBase = null;
	public static DashboardSettingBean dashboardSettingBean = null;
	public static boolean enableTcpStats =  true; //boolean for enabling tcp stats
	public static boolean percentileDataAvailable = false;
	public static boolean bolMeetFirstThread = true;
	public static boolean bolMeetFirstThreadWarning= true;
	public static int debugLevel = 0;
	public static JComboBox templateList = null;
	
	public static String product = "NS";

  /**
   * All-zero placeholder shown until the first server time is received. It uses the same layout as
   * real values.
   */
  public static String nsServerDateTime = "00/00/00 00:00:00";
  static String targetCompTime;
  public static String startTime;
  public static String scenarioName;
  static String scenarioNameWithoutTrnc;//not truncated
  static String scenarioNameWithTRPath;
  static String scenarioNameWithAbsolutePath;
  public static String projName = "";
  public static String subProjName= "";
  public static int profileMode = 1;
  public static String serverHost;
  public static String testName;
  static String currentProfile;
  public static String testNum = ""; 
	public static String isButtonClickForStop="";
  public static String testViewMode ="";
  public static String testAutoActivateMode ="off";
  public static boolean isAutoActivateEnabled = false;
  public static String enableDisableUpdateUserSessionRate = "";
  public static String maxAddRunTimeChangeQuantity = "";
  public static String minGeoBubbleSize = "5";
  public static String maxGeoBubbleSize = "20";
  public static String waterMarkImage = "";
  // For Bread Crumb
  public static int breadCrumbLevel = 5;
  // For Admin
  public static String userName;
  public static String groupName;
  public static String userType;
  public static String EDMode;
  public static String rumEnable = "";
  static boolean makeSeriesShapeVisible = true;

  // For Time
  static String selectedProfile;

  static ArrayList testRunPhaseList; // this will hold the arrayList of class TestRunPhase
	private static Color alertButtonColor[] = {new Color(159, 0, 0), Color.red, Color.orange, Color.white};
	private static String  alertInterval = "NA";// this will hold interval for historical alert count
	private static int alertCriticalCount = 0; // this will hold critical alert count for historical alert
	private static int alertMajorCount = 0; // this will hold major alert count for historical alert
	private static int alertMinorCount = 0; // this will hold minor alert count for historical alert

   public static String controllerName;
  	private static JButton alertCriticalBtn;
  	private static JButton alertMajorBtn;
  	private static JButton alertNormalBtn;
  	private static JButton alertTotalBtn;
    //behavioural
	private static int bhCriticalCount =0;
	private static int bhMajorCount = 0;
	private static int bhMinorCount = 0;
  	private static JButton bhCriticalBtn;
  	private static JButton bhMajorBtn;
  	private static JButton bhNormalBtn;
	//Percentile
	public static boolean isPercentileGraphUpdateThreadRunning = false;
  	public static Timer timerForPercentile = null;
	//SlabCount
	public static boolean isSlabCountGraphUpdateThreadRunning = false;
  	public static Timer timerForSlabCount = null;
  
  public static boolean isPercentileDataInProgress =false;


  // To identify Server Monitor request
  public static String START_MONITOR = "START_MONITOR";
  public static String STOP_MONITOR = "STOP_MONITOR";
  public static String RESTART_MONITOR = "RESTART_MONITOR";
  public static String OneMonitorOfOneServer = "OneMonitorOfOneServer";
  public static String OneMonitorVectorOfAllServers = "OneMonitorVectorOfAllServers";
  public static String OneMonitorGroupOfOneServer = "OneMonitorGroupOfOneServer";
  public static String OneMonitorGroupOfAllServers = "OneMonitorGroupOfAllServers";
  public static String AllMonitorsOfOneServer = "AllMonitorsOfOneServer";
  public static String AllMonitorsOfAllServers = "AllMonitorsOfAllServers";
  public static String AllMon = "AllMon";
  public static String GroupMon = "GroupMon";

  //General panel variables
  public static ElapsedTime elapsedTime; 
  public static LowerPane lowerPane;
  static TestRunOutput testRunOutputFrame;
  static RTGProfileWindow rtgProfileWindow;
  static AnalysisAlertWindow analysisAlertWindow;
  static TcpStatsMain tcpStatsMain;
  static TransSummaryWindow transSummaryWindow;
  static MultiTransactionDetailWindow multiTransactionDetailWindow;
  static DebugTraceWindow debugTraceWindow;
  static EventLog eventLog;
  static SyncPointGUI syncPoint;
  public static RightPane rightPane;
  static SchMain objSchMain;
  static ImportApacheLogSetting importApacheLogSettingObj = null;
  static StopTestRunWindow stopTestRunWindow = null;
  static VUserTraceWindow virtualUserObj = null;
  static RuntimeUpgradeUserSession runtimeUpgradeUserSessionObj = null;
  static RunCommandUI runCommandWindow = null;
  
  static About aboutVersion;

  static String[][] phaseNameTimingInfo;
  public static String selectedPhaseName = "NA";
  static String selectedPhaseStartTime = "NA";
  static String selectedPhaseEndTime = "NA";
  static String selectedPhaseStartTimeInAbsolute = "NA";
  static String selectedPhaseEndTimeInAbsolute = "NA";

  static AlertMailSetting alertMailSetting = null;
  static AlertMailSettingWindow adaptiveAlertSetting = null;              //Starts instance of Alert Setting window

  //Alert Reference
  static AlertBaselineConfig alertBaselineConfig = null;
  static AlertRuleTabularView alertRuleTabularView = null;
  static AlertPolicyWindow alertPolicyWindow = null;
  static AlertActionWindow alertActionWindow = null;

  static Thread threadTransSummaryWindow;
  static Thread threadMultiTransactionDetailWindow;
  static Thread threadEventLog;
  static Thread threadSyncPoint;

  static ExecuteThreadDump executeThreadDumpObj = null;
  
  static ScheduleThraedDumpProfiles scheduleThreadDumpProfileObj = null;
  static FlightRecorderInstances flightRecorderInstancesObj = null;

  static JLabel testRunLabel;
  static JLabel testRunLabelDisplay;
  static JButton btnStopTestRun;
  static JButton btnTestOutput;
  static JButton btnRefreshButton;
  public static JButton btnViewReport;
  static JButton btnEventLog;
  static JButton overlaysButton;
  static JButton userNoteOverlayButton;
  public static JButton btnTransactionDetails;
  static JButton scenarioButton;
  public static JButton btncurrentProfile;
  static JLabel baselineTRLabel;
  static JLabel currentPhaseLabel;
  static JLabel currentPhaseLabelDisplay;
  static JButton btnProfileUpdate;

  static JButton help;

  static JLabel lastSampleTime;
  static String lastSampleDateTime = null;
  
  static JButton undoZoom;
  static JButton nextButton;
  static JButton previousButton;
  static JButton debugTraceLogButton;
  static JPanel controlLowerPanel;
  
  static JLabel targetCompLabel;
  static JLabel targetCompLabelDisplay;

  static JLabel startTimeLabel;
  static JLabel startCurrTimeLabel;
  public static JLabel startCurrTimeLabelDisplay;
  public static JLabel startTimeLabelDisplay;

  public static boolean isDoServletComm = false;

  public static MultiCompareWindowElements.WiderDropDownCombo  baselineTRComboDisplay ;
  static JLabel currentProfileLabelDisplay;
  static JLabel elapsedLabel;
  static JLabel capacityAlertLabel;
  static JLabel behavioralAlertLabel;
  //Main Frame of GUI
  public static JFrame frame = null;  
  static JFrame runTimeProgressFrame = null;  
  static JMenuBar menuBar;
  
  static JMenuItem bySpecifiedMenuOn;
  static JMenuItem bySpecifiedMenuOff;

  static JMenu viewGenerators;
  
  static JMenuItem bySpecifiedMenu;  // for by user specified
  
  //Only for web dashboard
  static CheckProfileMain checkprofileObj = null;// Declare check profile object globally to start the operation on checkprofile after loading of menu
  
  
  static JMenuItem[] itemByPhaseUserSpecified; // for by user specified

  public static JMenuItem itemActionManageRTGFavorite;
  public static JMenuItem itemActionAddRTGFavorite;
  public static JMenuItem itemActionSYNCFavorite;
  static JMenuItem[] itemActionFavoriteName;
  
  //Instance variable made to access the features of BasicService class for launching JNLP using web applet
  public static BasicService basicService = null;

  public static ProgressBar progressBar = null;

  public static LeftPane leftPane;
  static JSplitPane upper =  null;
  static JSplitPane tempMainPane = null;

  static int imageSelectedflag = 0;
  /**
   * -1 stands for NA until a phase is chosen. Code comparing this index must treat negative values
   * as "no selection".
   */
  static int byPhaseSelectedIndex = -1;//By default I will assume NA, So set value to -1
  static int byPhaseSelectedGranulaity = -1; //By default I will assume NA, So set value to -1
  static  boolean isbyPhaseCustomGranularitySet = false;
  static boolean isCustomApplied = false;
  
  static boolean conOnLineToOffline = false; // bydefault it will be Online

  static String[] keywordValues;
  static ArrayList<String[]> groupDetail = null;
  static ArrayList<String> inActiveGroupNames = null;
  
  static JList listOfProfiles;
  static Color baseLineColor = NSColor.baseLineColor();
  public static Color currentTRLineColor =  NSColor.currentLineColor();

  static Vector profilesName = new Vector();

  public static String defaultExecutionDataView = "";

  private boolean firstTimeRunForFavorite = true;
  
  public static long startGUILoadingTime = 0;
  
  public static boolean isMsgForPanelLayoutShown = false;
  public static boolean isMsgForMergedGroupShown = false;
  
  static boolean isVUserTraceThreadInitialise = false;
  /**
   * Alert window to show profiles and their alerts
   */
  static AlertWindow alertWindow = null;
  
  public static  ProfileNode profileNode = null;
  private boolean isPropertiesLoaded = false;
  /**
   * Stays null until isPropertiesLoaded is set, so the two fields must change together.
   */
  private Properties scenarioProperties = null;

  public static boolean isFavoriteCreated = false;

  // USE: This variable is for CLI. Initially, it is null and it contains value only when it is started by CLI.
  static String[] arrCopyArgsForCLI = null;

  // USE: This contain server information like instance name, host name
  public static Vector vecServerInfo = null;
  
  //It is used for next and previous
  static int nextPreviousFlag = -1;

  public static boolean flagOverlay = false;
	
  public static HashMap isColorChange = new HashMap();
	public static int timerCounter = 1;
	
	/**
	 * Starts at 0, which means server time is taken to equal local time until a difference is set.
	 */
	private static long serverTimeDiffWithLocal = 0;  //Initialize with 0
	public static long ServerTimeInMillis = 0;
	public static int elapseTimeCounter = 0;
	
	private static Thread currentTimeUpdaterThread = null;
	
	
	public static String NDESelectedPhaseStartDate ="";
	public static String NDESelectedPhaseStartTime ="";
	public static String NDESelectedPhaseEndDate ="";
	public static String NDESelectedPhaseEndTime ="";
	public static String testExpectEndTime = "";
	public static String elpaseTimeBeforApplyingPhase = "";
	
	public static Image cavLogoTitleImage=null;
	public static ImageIcon pdfIcon = null;
	public static ImageIcon displayIcon = null;
	public static ImageIcon exlIcon = null;
	public static ImageIcon wordIcon = null;
	public static String CavlogoPath = null;
	public static String controllerInfo = "";
	public static String userRole;
	public static boolean isNetCloudTest = false;
	ImageIcon imgIcon = ClientUtils.getImgIconFromJar("checkMark.png");
	public static TopologyDTO topologyDTO = null;
	public static String activePartionDirName = "";
	
	private static AlertSummary alertSummary;
	
	public static String client_connection_Id = null;

	public static FavoriteManagement favoriteManagement = null;
	public static JButton pauseUpdatingDateButton;
	public static boolean updateSampleInGUI = true;
	public static String pauseTimeLabel = "(State:Paused)";

	/**
	 * doAction reads this field, so it must be filled by getDataFromServerForWebDashboard before
	 * any code that depends on server data is dispatched.
	 */
	public static ParamInitializerDTO paramInitializerDTO; //In web dashboard, should use single paramInitializerDTO object set from getting response from server servlet and pass it everywhere be it own be it in threads
	
	private static String generateClientConnectionKey() {
		try {
		String runtime = ManagementFactory.getRuntimeMXBean().getName();
		String arrStr[] = runtime.split("@");
		return userName + ":"+ arrStr[0] + ":" + getLocalAddress().getHostAddress();
		} catch(Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order, or null when
	 * there is none. IPv6 addresses are skipped.
	 */
	public static InetAddress getLocalAddress() throws SocketException {
	    Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
	    while( ifaces.hasMoreElements() ) {
	        NetworkInterface iface = ifaces.nextElement();
	        Enumeration<InetAddress> addresses = iface.getInetAddresses();

	        while( addresses.hasMoreElements() ) {
	            InetAddress addr = addresses.nextElement();
	            if( addr instanceof Inet4Address && !addr.isLoopbackAddress() ) {
	                return addr;
	            }
	        }
	    }

	    return null;
	}
	
	public static String graphKey = "NA"; //contains graph name as master key in Group by Hotspot for selected metric
	public static String vectorNameWithTimeStamp = "NA";  //contains vector name as secondary key in Group by Hotspot for selected metric
	public static String isZoomOrCustomTime = "false";
	public static String isZoom = "false";
	public static String isCustom = "false";
	static GraphPanel graphPanel = null;
	private WeblogicExecuteThreadInfo objWeblogicExecuteThreadInfo = null;
	static Thread threadWeblogicExecute;
	public static HashMap<String, WeblogicExecuteThreadInfo> threadPoolStatus = new HashMap<String, WeblogicExecuteThreadInfo>();
	public static String currentVectorName;

	private static void getDataFromServerForWebDashboard(final String labelMessage) {
		try {
			// A fresh DTO is put in the field before testNum is parsed. If parsing fails (testNum
			// defaults to ""), the exception is logged below and no request is sent. The field
			// then holds only this new object.
			paramInitializerDTO = new ParamInitializerDTO();
			paramInitializerDTO.setTestRunNum(Integer.parseInt(testNum));
			paramInitializerDTO.setClient_connection_Id(generateClientConnectionKey());
			if(debugLevel > 0)Log.debugLogAlways(className,"getDataFromServerForWebDashboard","","","Going to request with parameters paramInitializerDTO = " + paramInitializerDTO);
			
			Runnable obj = new Runnable() {
				public void run() {
					// This local bar shadows the static progressBar field, so the field is neither
					// set nor hidden by this request.
					ProgressBar progressBar = new ProgressBar(frame, -1L, "");
					progressBar.setLabelMsg(labelMessage);
					progressBar.setVisible(true);
					
					try {
						StringBuffer strBuffError = new StringBuffer();
						DashboardServerServletClient objDashboardServerServletClient = new DashboardServerServletClient(debugLevel);
						Object objParamInit = objDashboardServerServletClient.getDataFromServlet(debugLevel, urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, strBuffError);
						// The servlet reply replaces the request object built above. A reply that
						// is not a ParamInitializerDTO throws here and is caught below. A null
						// reply fails on the next line. In both cases the field keeps whatever
						// this line or the setup step left in it.
						paramInitializerDTO = (ParamInitializerDTO)objParamInit;
						//init graph name gdf here
						String graphNamesGdfData[][] = paramInitializerDTO.getGraphNamesGdfData();
						Vector graphNamesPdfData = paramInitializerDTO.getGraphNamesPdfData();
						// Missing gdf or pdf data is only logged. GraphNames is still built from
						// the null values.
						if (graphNamesGdfData == null){
							Log.debugLogAlways(className,"getDataFromServerForWebDashboard", "", "", "Graph Name Gdf Data is null.");
						}
				  
						if (graphNamesPdfData == null){
							Log.debugLogAlways(className, "getDataFromServerForWebDashboard", "", "", "Graph Name Pdf Data is null.");
						}
						
						GraphNames objGraphNames = new GraphNames(paramInitializerDTO.getTestRunNum(), graphNamesGdfData, graphNamesPdfData, null, false);
						paramInitializerDTO.setGraphNames(objGraphNames);
						
						progressBar.setVisible(false);
						// A failed request is only logged here. Cases 14 to 16 in doAction check
						// isSuccess() before opening their views.
						if(!paramInitializerDTO.isSuccess())
							Log.debugLogAlways(className,"getDataFromServerForWebDashboard","","","Error in getting Data from Server.");
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Hides the bar again so that it is also closed when the request throws. On
					// success this repeats the call made above.
					progressBar.setVisible(false);
				}
			};

			Thread t = new Thread(obj, "WebDashBoardJNLP");
			ExecutorService executor = Executors.newCachedThreadPool();
			executor.execute(t);
			// The pool only runs this single request. Shutting it down right after execute rejects
			// any further task.
			executor.shutdown();
			// wait until the request has completed
			while (!executor.isTerminated()) ;
			if(debugLevel > 0)Log.debugLogAlways(className,"getDataFromServerForWebDashboard","","","Got Response from Server with parameters(paramInitializerDTO) = " + paramInitializerDTO);
		} catch (Exception ex) {
			Log.stackTraceLog(className,"getDataFromServerForWebDashboard","","","Exception - ",ex);
		}
	}
	
	/**
	 * The JNLP lookup fails when not running under Java Web Start. It is printed and basicService
	 * stays null, so later uses must allow for null.
	 */
	private static void initBasicServiceAndCLI(String[] args) {
		String sourceMethod = "initBasicServiceAndCLI";
		try
		{
			Config.logFilePrefix = ""; //Initialize global variable
			
			if(debugLevel>0)Log.debugLogAlways(className,sourceMethod,"","","Execution GUI applet starts");
	
			try
			{
				//creating the BasicService object (for launching JNLP using web applet)
				basicService = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
			}
			catch (UnavailableServiceException e)
			{
				System.out.println("Lookup failed: " + e);
			}
			
			//USE: Make copy of CLI arguments
			arrCopyArgsForCLI = new String[args.length];
			System.arraycopy(args, 0, arrCopyArgsForCLI, 0, args.length);
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className,sourceMethod,"","","Exception - ",ex);
		}
	}
	
	// This method opens window as per operation type
	public static void doAction(String operationTypeStr)
	{
		String sourceMethod = "doAction";
		
	  // A new GraphPanel is created on every call, before the code is parsed, so hotspot state
	  // from a previous call is not reused.
	  graphPanel = new GraphPanel();
	  
		if(debugLevel>0)Log.debugLogAlways(className, sourceMethod, "", "", "opeartionType= " + operationTypeStr);
		
		try
		{
			// Byte.parseByte accepts only -128..127, so all codes must stay within that range. A
			// value outside it, or a non-numeric one, throws here and is only logged.
			byte operationType = Byte.parseByte(operationTypeStr);
			
			switch (operationType)//based on operationType call respected method to open window
			{
			  // Codes with no case, such as 3 and 22, fall to the empty default and open nothing.
			  case 0: showAdaptiveAlertRuleWindow();break;
        case 1: showAdaptiveAlertSettingWindow();break;
        case 2: showAdaptiveAlertBaselineWindow();break;
        case 4: showAlertPolicyWindow();break;
        case 5: showAlertActionWindow();break;
        case 6: showAlertWindow((byte)4, (byte)0, false );break;
        case 7: showAlertWindow((byte)4, (byte)1, false);break;    

	        case 8:showAlertHistoryWindow();break;
	        case 9: showTakeThreadDumpGUI("Thread"); break;
	        case 10: showAnalyzeThreadDump(); break;
	        case 11: showScheduleThreadDump(); break;
	        case 12: showTakeThreadDumpGUI("Heap"); break;
	        case 13: showFlightRecordingGUI(); break;
					case 14:
						// The hotspot views open only after a successful server reply. Otherwise
						// the call does nothing and shows no message.
						if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
							graphPanel.openHotSpotFromWD(paramInitializerDTO);
						}
						
						break;
					case 15:
						if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
							graphPanel.startGroupByHotSpotDetailsGUIFromWD(paramInitializerDTO,"default");
						}
            
					break;
            case 16:
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                graphPanel.startGroupByHotSpotDetailsGUIFromWD(paramInitializerDTO,"custom");
              }
       
            break;

	        case 17:showEventLogFrame();break;
	        case 18:showTestRunOutputFrame();break;
	        case 19:
	        	ArrayList<String[]> groupDetails = new ArrayList<String[]>();
	        	// This case reads group details from paramInitializerDTO without checking it, so
	        	// the server data must already be loaded. The list created on the line above is
	        	// replaced at once.
	        	groupDetails = paramInitializerDTO.getGroupDetails();
	        	System.out.println("-----> "+groupDetails);
	        	virtualUserObj = new VUserTraceWindow(Integer.parseInt(testNum), groupDetails);
	        	break;
                // Instance methods run on a new Start each time. Instance fields such as
                // firstTimeRunForFavorite and scenarioProperties start fresh, while all static
                // state is shared.
                case 20:(new Start()).showDebugTraceLogFrame(); break;
                case 21:(new Start()).showPauseResumeLogWindowForWebDash(); break;
                case 23:(new Start()).showRunTimeProgress(); break;
                case 24:
									showSyncPointFrame();
									break;
            case 25: (new Start()).showRunCommandWindow();break;
            case 26:
        			favoriteManagement = new FavoriteManagement(null);
        			StringBuffer strBuffError = new StringBuffer();
        			favoriteManagement.init(strBuffError);
	          break;
		  case 27 : (new Start()).updateUserSessionRateForWebDash();
		  	break;
		  case 28 :            
		            // enableTcpStats starts as true, so the window opens unless something has
		            // cleared the flag.
		            if(Start.enableTcpStats){
                    showTCPStatsWindow();
                } else {
                    JOptionPane.showMessageDialog(null, "Stats window is not enabled", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
		  	break;
          case 111: showCheckProfileFrame(); break; //Only for web dashboard
          case 112: (new Start()).showScenario("2");break; //Only for web dashboard
          case 113: (new Start()).openWeblogicThreadStats();break;
	        default:
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, sourceMethod,"","","Exception - ",ex);
			return;
		}
	}
}
