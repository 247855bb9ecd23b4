package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelListener;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;

/**
 * Frame for thread hotspot data of one vector over a start/end window, with the panels from
 * createTablePanel above those from createTablePanelForThreadHotSpotDetails in a vertical split.
 */
public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener,MouseMotionListener,TableModelListener,MouseListener{
	Vector vecCmdOutput = null;
	boolean flagForGUI = false;
	boolean flagForRefresh = false;
	boolean applyFlag = false;
	boolean boolAutoRefresh = false;
	boolean applyFlagAutoRefresh = false;
	boolean boolVecCmdOutput = false;
	private JLabel noDataMsg = null;
	private boolean flagButtonClicked=false;
	private JTable dataTableForSrc2;
	private JPanel threadStackTracePanel;
	private String tmpmsgForTitle;
	private String threadStackTrace;
	public MyTableModel2 tableModelForSrc2;
	private JTable tableForThreadStackTrace=null;
	private Vector vectThreadHotSpotDetailsData = new Vector();
	private TableSorter sorter;
	private TableSorter sorter2;
	private String [] columnType;
	private String [] columnType2;
	private AutoRefresh AutoRefreshObj = new AutoRefresh();
	// index of heading line
	private static int TIER_ID_INDEX = 0, SERVER_ID_INDEX = 1, APPID_INDEX = 2, THREAD_ID_INDEX = 3, THREAD_NAME_INDEX = 4, HOTSPOT_RELATIVE_TIMESTAMP_INDEX =5, 
		               HOTSPOT_DUARION_INDEX = 6, THREAD_STATE_INDEX = 7, THREAD_PRIORITY_INDEX = 8, THREAD_STACK_DEPTH_INDEX = 9, THREAD_FLOWPATHINSTANCE_INDEX = 10,
		                THREAD_HOTSPOT_IN_MS = 12;
	private Vector vectThreadHotSpotData = new Vector();
	private static String className = "AutoSensorThreadHotSpotSettings";
	private JButton btnRefresh;
	private JButton btnCopy;
	private JButton btnClose;
	private JButton btnApply;
	private JButton btnBack;
	private JButton btnApplyFilter;
	private JButton btnResetFilter;
	private JButton btnGroupBy;
	private JCheckBox chkAutoRefresh;
	private JTextField txtAutoRefresh;
	private JTable dataTableForSrc ;
	private JPanel hotspotDetailPanel;
	private MyTableModel tableModelForSrc;
	private JTable dataTable;
	public JFrame mainFrame = null;
	private JComboBox comboDownloadOption;
	private JComboBox comboShowingNMinuteData;
	private JTextField txtSearchThreadStack;
	private JTextField txtFilterDepth;
	private JLabel lblBackButton = null;
	private JTextField ediatbleGBField;
	private int intDownloadOption = 0;
	private String vectorName = null;
	private long startTime = 0, endTime = 0;
	private int mode = 0;
	private String zoomTitle = null;
	private JLabel secondLabel = null;
	private boolean isZoom = false;
	private long trSTartTimeStamp = 0;
	private long milliSecondInCaseOfZoom = 0;
	//For group by gui only
	private boolean isGBGui;
	private String gbDisplayName;
	private int gbThreadCount;
	private int gbMatchDepth;
	private String gbCompareStackStr;
	private String gbStackTraceSignature;
	private String gbTierName;
	private String gbServerName;
	private String gbAppName;
	private ASGroupByHotSpotDetails objASGroupByHotSpots = null;
	private RightPane rightpane;
	private GraphUniqueKeyDTO currGraphUniqueKeyDTO;
	private JLabel displayNameLogo;
	private JFrame prevISDBGUIScreen;
	private String strTierName;
	private String strAppName;
	private String strServerName;
	private PanelProperties panelProperties;
	private PanelGraphProperties[] panelGraphProperties;
	
    private ProgressBar progressBar = null;
  /**
   * Field initializers run before the constructor and mainFrame is still null here, so this bar is
   * created with a null owner.
   */
  ProgressBar refreshProgressBar =  new ProgressBar(mainFrame, -1L, "");

public static ParamInitializerDTO paramInitializerDTO;
	/**
	 * Only the caller's progress bar is stored; all other state is filled in by openThreadHotSpot.
	 */
	public AutoSensorThreadHotSpotSettings(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	
    /**
     * Builds and shows the hotspot window for startTime..endTime in ms. This overload reads the
     * test run start from Start.rightPane; the overload below reads it from a ParamInitializerDTO.
     */
    public void openThreadHotSpot(boolean isGBGui,String gbCompareStackStr, String gbStackTraceSignature, String gbDisplayName, String gbTierName, String gbServerName, String gbAppName, int gbThreadCount, int gbMatchDepth, String vectorName, long startTime, long endTime, boolean isZoom, GraphUniqueKeyDTO currGraphUniqueKeyDTO, RightPane rightpane, JFrame prevISDBGUIScreen, String strTierName, String strServerName, String strAppName, PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties)
	{
		try{
			Log.debugLogAlways(className,"openThreadHotSpot", "", "", "Method Start. vectorName = "+vectorName+", startTime = "+startTime+", endTime = "+endTime+", isZoom = "+isZoom);
			// SimpleDateFormat without a time zone parses in the JVM default zone. A
			// ParseException here lands in the outer catch, so no window is built.
			trSTartTimeStamp = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(Start.rightPane.testRunData.trStartTime).getTime(); //get timestamp for start time of test run
			this.vectorName = vectorName;
			this.startTime = startTime;
			this.endTime = endTime;
			this.isZoom = isZoom;
			
			this.strTierName = strTierName;
			this.strAppName = strAppName;
			this.strServerName = strServerName;
			this.panelProperties = panelProperties;
			this.panelGraphProperties = panelGraphProperties;
			// Offline view gives mode 0, anything else gives mode 1, and only mode 1 triggers
			// eventApply below.
			if(Start.testViewMode.equals("offline"))
				mode = 0;
			else
				mode = 1;
			//grouping gui parameters
			if(isGBGui){
				// The group-by fields are written only when isGBGui is true; otherwise they keep
				// their earlier values, which are defaults on a new instance.
				this.isGBGui = isGBGui;
				this.gbDisplayName = gbDisplayName;
				this.gbThreadCount = gbThreadCount;
				this.gbMatchDepth = gbMatchDepth;
				this.gbCompareStackStr = gbCompareStackStr;
				this.gbStackTraceSignature = gbStackTraceSignature;
				this.gbTierName = gbTierName;
				this.gbServerName = gbServerName;
				this.gbAppName = gbAppName;
				this.prevISDBGUIScreen = prevISDBGUIScreen;
			}
			this.rightpane = rightpane;
			this.currGraphUniqueKeyDTO = currGraphUniqueKeyDTO;
			// Window length in ms, e.g. 10:00:00 to 10:10:00 gives 600000.
			milliSecondInCaseOfZoom = endTime - startTime;
	        Log.debugLogAlways(className,"openThreadHotSpot", "", "","HS :- Passed Start time : " + startTime+" Passed EndTime : " + endTime + " milliSecondCaseOfZoom " + milliSecondInCaseOfZoom);
	        Log.debugLogAlways(className,"openThreadHotSpot", "", "","HS :- Modified Start time : " + getAbsTitle1(startTime)+" Passed EndTime : " + getAbsTitle1(endTime) + " milliSecondCaseOfZoom " + milliSecondInCaseOfZoom);		  
	        Log.debugLogAlways(className,"openThreadHotSpot", "", "","HS :- FORMATTED Start time : " + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone)+" FORMATED EndTime : " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone) + " milliSecondCaseOfZoom " + milliSecondInCaseOfZoom);	        
	        zoomTitle = "Start Time - "+getAbsTitle(startTime)+", End Time - "+getAbsTitle(endTime)+", Tier - "+strTierName+", Server - "+strServerName+", App - "+strAppName;
	        
			flagForGUI = true;
			 // Data is loaded before the panels are built so the tables start filled. The result
			 // is kept and only reported after the window is up.
			 boolean threadHotSpotData = getThreadHotSpotData(false);
			String s = Start.createTitle("Thread HotSpot - " + vectorName);
			mainFrame = new JFrame(s);
			mainFrame.setLayout(new BorderLayout(5, 5));
			mainFrame.setLocationRelativeTo(null);
		    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		    // Centres a 1360x650 area, e.g. a 1920x1080 screen gives x = 280 and y = 215.
		    int xPos = (screenSize.width  - 1360) / 2;
		    int yPos = (screenSize.height - 650)  / 2;
		    mainFrame.setLocation(xPos, yPos);
		    mainFrame.setSize(1350, 660);
		    
			JSplitPane splitPaneVertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createTablePanel(), createTablePanelForThreadHotSpotDetails());
		    splitPaneVertical.setOneTouchExpandable(true);
		    splitPaneVertical.setContinuousLayout(true);
		    // The top pane gets 10% of any extra height; the divider starts 200 px from the top.
		    splitPaneVertical.setResizeWeight(0.1);
		    splitPaneVertical.setDividerSize(9);
		    splitPaneVertical.setDividerLocation(200);
		    splitPaneVertical.setBorder(BorderFactory.createLineBorder(Color.black));
		    splitPaneVertical.setAutoscrolls(true);
		    mainFrame.add(createComboPane(),BorderLayout.PAGE_START);
			mainFrame.add(splitPaneVertical,BorderLayout.CENTER);
			mainFrame.add(createControlBtnPanel(),BorderLayout.SOUTH);
			mainFrame.setBackground(NSColor.leftPanelcolor());
	        setTableDataForThreadHotspot(new StringBuffer());
			mainFrame.setIconImage(Start.cavLogoTitleImage);
			 WindowAdapter wAdaptor = new WindowAdapter(){ 
				 public void windowClosing(WindowEvent e){
					 closeOperation();
				 }
			 };
			 mainFrame.addWindowListener(wAdaptor);
			setVisible(true);
			// Hides the caller's progress bar once the window is shown; a null bar is allowed.
			if (progressBar != null) {
				progressBar.setVisible(false);
			}
			//select the opened interval in minutes when coming from grouping GUI
			if(this.isGBGui){
				// Whole minutes of the window, e.g. 300000 ms gives "5". A non-editable JComboBox
				// ignores a value that is not in its list, leaving the selection unchanged.
				long tempInterval = (endTime - startTime)/60000;
				comboShowingNMinuteData.setSelectedItem(Long.toString(tempInterval).toString());
			}
			long diff = endTime - startTime;
			// Windows shorter than 10 minutes (600000 ms) preselect their length in minutes,
			// truncated by integer division, e.g. 450000 ms gives "7". Group-by windows were
			// handled just above.
			if(diff < 10*(60*1000) && !this.isGBGui){
				long tempInterval = diff/60000;
				comboShowingNMinuteData.setSelectedItem(Long.toString(tempInterval).toString());
			}
			// Online, non-zoomed views apply the current settings before the first view.
			if(mode == 1 && !isZoom){
					eventApply();
	        }
				
			// Runs after eventApply so the first view reflects any applied settings.
			viewThreadHotspot(0,0);
			// The warning comes after the window is visible. A null parent centres the dialog on
			// the screen.
			if(!threadHotSpotData){
				Log.debugLog(className,"openThreadHotSpot", "", "", "GroupBy Thread hotspot details not available in test run. Please select another testrun.");
		    	JOptionPane.showMessageDialog(null, "No Hotspot data !!!");
			}
		}catch (Exception e){
			 Log.stackTraceLog(className,"openThreadHotSpot", "", "","Exception in opening thread hot spot - ", e);
		}
	}

	/**
	 * 
	 * @param isGBGui
	 * @param gbCompareStackStr
	 * @param gbStackTraceSignature
	 * @param gbDisplayName
	 * @param gbTierName
	 * @param gbServerName
	 * @param gbAppName
	 * @param gbThreadCount
	 * @param gbMatchDepth
	 * @param vectorName
	 * @param startTime in ms
	 * @param endTime in ms
	 * @param isZoom
	 * @param currGraphUniqueKeyDTO
	 * @param rightpane
	 * @param prevISDBGUIScreen
	 * @param strTierName
	 * @param strServerName
	 * @param strAppName
	 * @param panelProperties
	 * @param panelGraphProperties
	 * @param paramInitializerDTO
	 */
    public void openThreadHotSpot(boolean isGBGui,String gbCompareStackStr, String gbStackTraceSignature, String gbDisplayName, String gbTierName, String gbServerName, String gbAppName, int gbThreadCount, int gbMatchDepth, String vectorName, long startTime, long endTime, boolean isZoom, GraphUniqueKeyDTO currGraphUniqueKeyDTO, RightPane rightpane, JFrame prevISDBGUIScreen, String strTierName, String strServerName, String strAppName, PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties, ParamInitializerDTO paramInitializerDTO)
	{
		try{
			// Static, so every instance shares the DTO from the most recent call.
			AutoSensorThreadHotSpotSettings.paramInitializerDTO = paramInitializerDTO;
			Log.debugLogAlways(className,"openThreadHotSpot", "", "", "Method Start from WD. vectorName = "+vectorName+", startTime = "+startTime+", endTime = "+endTime+", isZoom = "+isZoom);	
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
			// Unlike the other overload, the test run start is converted using the test run's own
			// time zone from the DTO.
			trSTartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone()); //get timestamp for start time of test run
			this.vectorName = vectorName;
			this.startTime = startTime;
			this.endTime = endTime;
			this.isZoom = isZoom;
			this.strTierName = strTierName;
			this.strAppName = strAppName;
			this.strServerName = strServerName;
			this.panelProperties = panelProperties;
			this.panelGraphProperties = panelGraphProperties;
			if(Start.testViewMode.equals("offline"))
				mode = 0;
			else
				mode = 1;
			//grouping gui parameters
			if(isGBGui){
				this.isGBGui = isGBGui;
				this.gbDisplayName = gbDisplayName;
				this.gbThreadCount = gbThreadCount;
				this.gbMatchDepth = gbMatchDepth;
				this.gbCompareStackStr = gbCompareStackStr;
				this.gbStackTraceSignature = gbStackTraceSignature;
				this.gbTierName = gbTierName;
				this.gbServerName = gbServerName;
				this.gbAppName = gbAppName;
				this.prevISDBGUIScreen = prevISDBGUIScreen;
			}
			this.rightpane = rightpane;
			this.currGraphUniqueKeyDTO = currGraphUniqueKeyDTO;
			milliSecondInCaseOfZoom = endTime - startTime;
	        // Both window ends are rendered through getAbsTitle, and the text is kept in
	        // zoomTitle.
	        zoomTitle = "Start Time - "+getAbsTitle(startTime)+", End Time - "+getAbsTitle(endTime)+", Tier - "+strTierName+", Server - "+strServerName+", App - "+strAppName;
	        
			flagForGUI = true;
			 boolean threadHotSpotData = getThreadHotSpotData(false);
			String s = Start.createTitle("Thread HotSpot - " + vectorName);
			mainFrame = new JFrame(s);
			mainFrame.setLayout(new BorderLayout(5, 5));
			mainFrame.setLocationRelativeTo(null);
		    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		    int xPos = (screenSize.width  - 1360) / 2;
		    int yPos = (screenSize.height - 650)  / 2;
		    mainFrame.setLocation(xPos, yPos);
		    mainFrame.setSize(1350, 660);
		    
			JSplitPane splitPaneVertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createTablePanel(), createTablePanelForThreadHotSpotDetails());
		    splitPaneVertical.setOneTouchExpandable(true);
		    splitPaneVertical.setContinuousLayout(true);
		    splitPaneVertical.setResizeWeight(0.1);
		    splitPaneVertical.setDividerSize(9);
		    splitPaneVertical.setDividerLocation(200);
		    splitPaneVertical.setBorder(BorderFactory.createLineBorder(Color.black));
		    splitPaneVertical.setAutoscrolls(true);
		    mainFrame.add(createComboPane(),BorderLayout.PAGE_START);
			mainFrame.add(splitPaneVertical,BorderLayout.CENTER);
			mainFrame.add(createControlBtnPanel(),BorderLayout.SOUTH);
			mainFrame.setBackground(NSColor.leftPanelcolor());
	        setTableDataForThreadHotspot(new StringBuffer());
			mainFrame.setIconImage(Start.cavLogoTitleImage);
			 WindowAdapter wAdaptor = new WindowAdapter(){ 
				 public void windowClosing(WindowEvent e){
					 closeOperation();
				 }
			 };
			 mainFrame.addWindowListener(wAdaptor);
			setVisible(true);
			if (progressBar != null) {
				progressBar.setVisible(false);
			}
			//select the opened interval in minutes when coming from grouping GUI
			if(this.isGBGui){
				// Whole minutes of the window, e.g. 900000 ms gives "15". If that value is not in
				// the list, the selection stays as it was.
				long tempInterval = (endTime - startTime)/60000;
				comboShowingNMinuteData.setSelectedItem(Long.toString(tempInterval).toString());
			}
			long diff = endTime - startTime;
			// Non-group-by windows under 600000 ms preselect their truncated length in minutes.
			if(diff < 10*(60*1000) && !this.isGBGui){
				long tempInterval = diff/60000;
				comboShowingNMinuteData.setSelectedItem(Long.toString(tempInterval).toString());
			}
			// Only online, non-zoomed views apply the settings before the first view.
			if(mode == 1 && !isZoom){
					eventApply();
	        }
				
			viewThreadHotspot(0,0);
			// The no-data warning is shown only after the window is visible.
			if(!threadHotSpotData){
				Log.debugLog(className,"openThreadHotSpot", "", "", "GroupBy Thread hotspot details not available in test run. Please select another testrun.");
		    	JOptionPane.showMessageDialog(null, "No Hotspot data !!!");
			}
		}catch (Exception e){
			 Log.stackTraceLog(className,"openThreadHotSpot", "", "","Exception in opening thread hot spot - ", e);
		}
	}

}
