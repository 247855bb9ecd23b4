/*
 * Builds and runs a Swing window that lists the alert history of the current test run, with a
 * filter tree, time-range and page-size controls, paging arrows and export to PDF, XLS and RTF
 * files. Buttons, combos and arrow labels first copy the state of the controls into one shared
 * AlertHistoryDTO through setInAlertHistoryDTO. getAlertHistoryData then sends that DTO to the
 * dashboard servlet on a new thread and passes the returned alerts to setTableDat and
 * setPaginationLabel. The fields limitValue, offsetValue, toRows and totalRowCount hold paging
 * state that the arrow handlers and the label share. createHistoryWindow must run before any
 * fetch, because the fetch and filter code read the controls it creates, and createTimeBasedPanel
 * may renumber the time-option indexes. When opened with isCallFromHistory, the filter tree is
 * left out and a fixed rule name is sent instead of the tree's severity map.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import org.jfree.ui.ExtensionFileFilter;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertSeverityFilter;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.ProgressBar;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

/**
 * Serves as the ActionListener for every button and combo that sets an action command;
 * actionPerformed dispatches on that command string.
 */
public class AlertHistoryWindow implements ActionListener
{
  /**
   * Used as the class tag in every Log call of this window, including those in the inner listener
   * classes.
   */
  private static String className = "AlertHistoryWindow";
  /**
   * Copied from AlertSetting.alertDebugLevel in both constructors; values above 1, 2 or 3 turn on
   * progressively more method-entry logging.
   */
  private int debugLevel = 0;
  /**
   * Replaced on every fetch; the previous bar is hidden first so that repeated fetches do not
   * leave earlier bars on screen.
   */
  private ProgressBar progressBar = null;

  // Command string for filters
  private final String RESET_FILTER = "0";
  /**
   * Commands are single-digit strings, so the contains tests in actionPerformed act like equality;
   * a new command such as "25" would be taken as APPLY_FILTER, because the "2" test runs before
   * any later one.
   */
  private final String CLEAR_FILTER = "1";
  private final String APPLY_FILTER = "2";
  private final String TIME_BASED_FILTER = "3";
  private final String SEARCH_FILTER = "4";
  private final String NUM_RECORD_DISPLAY = "5";
  private final String NUM_HIGHER_RECORD_DISPLAY = "6";
  private final String NUM_LOWER_RECORD_DISPLAY = "7";

  // Variables
  JFrame alertHistoryFrame = null;

  /**
   * Owns the JTable and its rows; it is built in the constructors from the severity and type
   * icons, so loadGUIIcons must run first.
   */
  private AlertHistoryTable alertHistoryTable;
  /**
   * Tree of filter check boxes; createHashMapAndSetFilter parses its selected paths into
   * mapTypeStatusWithFilter, and Reset and Clear rebuild its model.
   */
  AlertHistoryFilter alertHistoryFilter = new AlertHistoryFilter();

  // Time filter options
  String[] filterList = { "Whole Scenario", "Last 1 Hour", "Last 2 Hours", "Last 4 Hours", "Last 6 Hours", "Last 12 Hours", "Last 1 Day", "Last 2 Days", "Last 1 Week", "Last 2 Weeks", "Last 1 Month",  "Last 1 Year" , "Specified Time" };
  /**
   * These are indexes into the time combo and are not final: createTimeBasedPanel shifts each one
   * down by one and sets WHOLE_SCENARIO to -1 when the first option is dropped, so compare against
   * these fields and never against literal indexes.
   */
  private int WHOLE_SCENARIO = 0;
  private int LAST_ONE_HOUR = 1;
  private int LAST_TWO_HOURS = 2;
  private int LAST_FOUR_HOURS = 3;
  private int LAST_SIX_HOURS = 4;
  private int LAST_TWELVE_HOURS = 5;
  private int LAST_ONE_DAY = 6;
  private int LAST_TWO_DAYS = 7;
  private int LAST_ONE_WEEK = 8;
  private int LAST_TWO_WEEKS = 9;
  private int LAST_ONE_MONTH = 10;
  private int LAST_ONE_YEAR = 11;
  private int SPECIFIED_TIME = 12;
  
  /**
   * Readable, comma-separated list of the rules ticked in the tree, rebuilt by
   * createHashMapAndSetFilter and printed in exports; empty means all rules.
   */
  private String selectedRuleName = "";
  // variables For Time filter
  JPanel timepanel;
  // variables for time stamp
  JTextField txtFromDate;
  JDatePickerImpl startDatePicker;
  
  JTextField txtToDate;
  JDatePickerImpl endDatePicker;
  
  /**
   * Popup panels of the two date pickers; actionPerformed checks isShowing on them so an open
   * calendar can be closed when the time option changes.
   */
  private JDatePanelImpl startdatePanel;
  private JDatePanelImpl endDtePanel1;
  
  // variables For spinner
  TimeSpinner txtFromTime;
  TimeSpinner txtToTime;
  JTextField searchField;
  // variables for Filter
  JComboBox comboFilterOnTime;
  /**
   * Row-count combo; getLimitValueFromCombo maps its selected index to limitValue.
   */
  JComboBox comboNumRecordDisplay;
  /**
   * Entries must stay in the same order as the row-index constants below; for example index 12,
   * "10000 rows", gives a limit of 10000.
   */
  String[] numRecords = { "20 rows", "50 rows", "100 rows", "200 rows", "300 rows", "400 rows", "500 rows", "600 rows", "700 rows", "800 rows", "900 rows", "1000 rows", "10000 rows"};
  private final int TWENTY_ROW = 0;
  private final int FIFTY_ROW = 1;
  private final int HUNDRED_ROWS = 2;
  private final int TWO_HUNDRED_ROWS = 3;
  private final int THREE_HUNDRED_ROWS = 4;
  private final int FOUR_HUNDRED_ROWS = 5;
  private final int FIVE_HUNDRED_ROWS = 6;
  private final int SIX_HUNDRED_ROWS = 7;
  private final int SEVEN_HUNDRED_ROWS = 8;
  private final int EIGHT_HUNDRED_ROWS = 9;
  private final int NINE_HUNDRED_ROWS = 10;
  private final int THOUSAND_ROWS = 11;
  private final int TEN_THOUSAND_ROWS = 12;

  /**
   * Shows the paging text built by setPaginationLabel; its current text is also added as the last
   * line of the filter block in every export.
   */
  JLabel lblFilterInformation;
  // Labels for icons
  JLabel refreshLabelIcon;
  JLabel viewDetailsLabelIcon;
  JLabel deleteIconLabel;
  /**
   * Previous and next page arrows; setPaginationLabel recomputes their enabled state after each
   * fetch, and their own mouse handlers recompute it too.
   */
  JLabel rightArrowLabel;
  JLabel leftArrowLabel;

  // All Ico
  private ImageIcon guiIco;
  private ImageIcon datePicker;
  private ImageIcon viewDetailIco;
  private ImageIcon viewDetailClickedIco;
  private ImageIcon refreshIco;
  private ImageIcon refreshClickedIco;
  private ImageIcon deleteIco;
  private ImageIcon deleteClickedIco;
  private ImageIcon leftArrowIco;
  private ImageIcon leftArrowClickedIco;
  private ImageIcon leftArrowGrayIco;
  private ImageIcon rightArrowIco;
  private ImageIcon rightArrowClickedIco;
  private ImageIcon rightArrowGrayIco;
  private ImageIcon iconCritical;
  private ImageIcon iconMajor;
  private ImageIcon iconMinor;
  private ImageIcon icoCapacity;
  private ImageIcon icoNormal;
  private ImageIcon icoBehavioral;
  private ImageIcon icoBothActive;
  private ImageIcon icochange;
  private ImageIcon iconRule;
  private ImageIcon icoBaseline;
  private ImageIcon icoAlertSetting;
  private ImageIcon icoTomcat;
  // download Ico
  private ImageIcon pdfIcon;
  private ImageIcon exlIcon;
  private ImageIcon wordIcon;

  /**
   * Outer key is the filter group from getKeyForOuterHm (0 severity, 1 rule changes, 2 baseline
   * changes, 3 setting changes, 4 any other); inner key is the alert state (1 new, 2 continuing, 3
   * ended, 4 upgraded, 5 downgraded, 6 force clear, 7 cleared by rule change), holding one
   * AlertSeverityFilter per ticked leaf.
   */
  HashMap<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>> mapTypeStatusWithFilter = new HashMap<Integer, HashMap<Integer, ArrayList<AlertSeverityFilter>>>();

  /**
   * Alerts of the current page as returned by the server; column 12 of each table row is an index
   * into this list, which the details action uses.
   */
  private ArrayList<ActiveAlerts> arrActiveAlerts = new ArrayList<ActiveAlerts>();

  // DTO for filter
  private AlertHistoryDTO alertHistoryDTO;

  // object for summary window
  private AlertSummaryWindow alertSummary;

  // For Pagination
  private int limitValue = 20;  // defaultValue set to 20 rows
  /**
   * Index of the first row of the current page; it only moves by limitValue or resets to 0, and a
   * new limit also resets it, so it stays a multiple of limitValue.
   */
  private int offsetValue = 0;
  /**
   * Last row number shown; computed by setPaginationLabel and read by the right-arrow handlers to
   * decide whether more rows remain.
   */
  private long toRows = 0;
  /**
   * Total matching rows reported by the server; refreshed only when a fetch starts at offset 0, so
   * paging keeps the total read for the first page.
   */
  private long totalRowCount;

  /**
   * True when the window is opened for one rule: the left filter tree is omitted, an Apply button
   * is placed in the time panel and ruleNameForFilter is sent instead of the tree map.
   */
  public boolean isCallFromHistory = false;
  /**
   * Rule name that is sent to the server only in isCallFromHistory mode; it defaults to "ALL".
   */
  private String ruleNameForFilter = "ALL";
  // Data for table
  private Vector<Object[]> tableData = new Vector<Object[]>();

  // for decimal format
  private DecimalFormat df = new DecimalFormat("##,##,##,##,###.###");

  /**
   * Run epoch sent with every request, taken from Start.paramInitializerDTO when that is set and
   * otherwise from the test-run data of Start.rightPane.
   */
  private long epochTS;
  
  /* For Advance Filter */
  private JCheckBox advanceFilterChk = null;
  /**
   * Created by createAdvanceFilter; lblIndices exists only when Start.product is "NV", and
   * setAdvancePanelVisible checks the same condition before touching it.
   */
  private JLabel lblIndices = null;
  private JLabel lblTier = null;
  private JTextField txtTier = null;
  private JLabel lblServer = null;
  private JTextField txtServer = null;
  private JLabel lblInstance = null;
  private JTextField txtInstance = null;

  // Constructor
  public AlertHistoryWindow()
  {
    this.debugLevel = AlertSetting.alertDebugLevel;
    long startTime = System.currentTimeMillis();
    
    // Start.paramInitializerDTO takes precedence; the fallback reads Start.rightPane, which must
    // then be set.
    if(Start.paramInitializerDTO != null)
      this.epochTS = Start.paramInitializerDTO.getEpochTS();
    else
      this.epochTS = Start.rightPane.testRunData.getEpochTimeStamp();
    loadGUIIcons();
    long endTime = System.currentTimeMillis();
    Log.debugLogAlways(className, "showHistoryWindow", "", "", "Time taken to getAlertHistoryData = " + (endTime - startTime) + " ms.");

    // Built after loadGUIIcons because it receives the icons as arguments.
    alertHistoryTable = new AlertHistoryTable(iconCritical, iconMajor, iconMinor, icoCapacity, icoBehavioral, icoBothActive, icoNormal, icochange, iconRule, icoBaseline, icoAlertSetting, icoTomcat);
  }

  /**
   * Same setup as the default constructor, plus the rule name and the flag that switch the window
   * to single-rule mode.
   */
  public AlertHistoryWindow(String ruleNameForFilter, boolean isCallFromHistory)
  {
    this.debugLevel = AlertSetting.alertDebugLevel;
    
    if(Start.paramInitializerDTO != null)
      this.epochTS = Start.paramInitializerDTO.getEpochTS();
    else
      this.epochTS = Start.rightPane.testRunData.getEpochTimeStamp();
    
    this.ruleNameForFilter = ruleNameForFilter;
    this.isCallFromHistory = isCallFromHistory;
    long startTime = System.currentTimeMillis();
    loadGUIIcons();
    long endTime = System.currentTimeMillis();
    Log.debugLogAlways(className, "showHistoryWindow", "", "", "Time taken to getAlertHistoryData = " + (endTime - startTime) + " ms.");

    alertHistoryTable = new AlertHistoryTable(iconCritical, iconMajor, iconMinor, icoCapacity, icoBehavioral, icoBothActive, icoNormal, icochange, iconRule, icoBaseline, icoAlertSetting, icoTomcat);
  }

  // Load icons for GUI
  private void loadGUIIcons()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "getIconsForGUI", "", "", "Method Called.");

    // If one icon load throws, the rest of the block is skipped, the exception is printed, and the
    // icon fields not yet assigned stay null.
    try
    {
      guiIco = ClientUtils.getImgIconFromJar("logo_TitleIcon.png");

      viewDetailIco = ClientUtils.getImgIconFromJar("Alert/history_details.png");
      viewDetailClickedIco = ClientUtils.getImgIconFromJar("Alert/details_clicked.png");
      
      // refresh
      refreshIco = ClientUtils.getImgIconFromJar("Alert/history_refresh.png");
      refreshClickedIco = ClientUtils.getImgIconFromJar("Alert/refresh_clicked.png");

      deleteIco = ClientUtils.getImgIconFromJar("Alert/history_removedim.png");
      deleteClickedIco = ClientUtils.getImgIconFromJar("Alert/remove_clicked.png");
     
      datePicker = ClientUtils.getImgIconFromJar("Alert/calendarIcon.png");

      leftArrowIco = ClientUtils.getImgIconFromJar("Alert/arrow_blue_left.png");
      leftArrowClickedIco = ClientUtils.getImgIconFromJar("Alert/arrow_clicked_left.png");

      rightArrowIco = ClientUtils.getImgIconFromJar("Alert/arrow_blue_right.png");
      rightArrowClickedIco = ClientUtils.getImgIconFromJar("Alert/arrow_clicked_right.png"); 

      // Icons for Tables
      iconCritical = ClientUtils.getImgIconFromJar("Alert/CriticalEvent.png");
      iconMajor = ClientUtils.getImgIconFromJar("Alert/MajorEvent.png");
      iconMinor = ClientUtils.getImgIconFromJar("Alert/MinorEvent.png");
      
      icoCapacity = ClientUtils.getImgIconFromJar("Alert/capacity.png");
      icoBehavioral = ClientUtils.getImgIconFromJar("Alert/behavioural.png");
      icoBothActive = ClientUtils.getImgIconFromJar("Alert/alertactivate.png");
      icoNormal = ClientUtils.getImgIconFromJar("Alert/NormalEvent.png");
      icochange = ClientUtils.getImgIconFromJar("Alert/change.png");

      iconRule = ClientUtils.getImgIconFromJar("Alert/history_rules.png");
      icoBaseline = ClientUtils.getImgIconFromJar("Alert/history_baseline.png");
      icoAlertSetting = ClientUtils.getImgIconFromJar("Alert/history_setting.png");
      icoTomcat = ClientUtils.getImgIconFromJar("Alert/tomcat.png");

      // Download icons
      pdfIcon = ClientUtils.getImgIconFromJar("Alert/iconPDF.png");
      exlIcon = ClientUtils.getImgIconFromJar("Alert/iconExcel.png");
      wordIcon = ClientUtils.getImgIconFromJar("Alert/iconWord.png");

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Order matters: the frame must exist before setScreenSize sizes it, and createHistoryWindow
   * must build the controls before getAlertHistoryData, whose first run creates the DTO and reads
   * every filter control.
   */
  public void showHistoryWindow()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "showHistoryWindow", "", "", "Method Called.");

    alertHistoryFrame = new JFrame("Alert History");
    alertHistoryFrame.setTitle(Start.createTitle("Alert History"));

    alertHistoryFrame.setBackground(NSColor.leftPanelcolor());
    alertHistoryFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(ClientUtils.getURL("../images/logo_TitleIcon.png", Start.urlCodeBase)));
    // Sizes the frame to 100% of screen width and 95% of screen height, centred and then lifted by
    // 20 pixels.
    setScreenSize(100, 95);

    JScrollPane scrollPanel = new JScrollPane(createHistoryWindow());
    scrollPanel.setBorder(BorderFactory.createEmptyBorder());
    alertHistoryFrame.add(scrollPanel, BorderLayout.CENTER);

    long startTime = System.currentTimeMillis();
    // Returns at once because the fetch runs on a new thread, so the logged time covers only
    // starting that thread.
    getAlertHistoryData();
    long endTime = System.currentTimeMillis();
    Log.debugLogAlways(className, "showHistoryWindow", "", "", "Time taken to getAlertHistoryData = " + (endTime - startTime) + " ms.");
    
    Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    
    alertHistoryFrame.setResizable(true);
    alertHistoryFrame.setFocusable(true);

    // Closing disposes the frame, which releases its resources instead of only hiding it as the
    // JFrame default would.
    WindowAdapter wndCloser = new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        if(alertHistoryFrame != null)
          alertHistoryFrame.dispose();
      }
    };
    alertHistoryFrame.addWindowListener(wndCloser);
    alertHistoryFrame.setVisible(true);
  }

  // Create Heading Panel
  private JPanel createHistoryWindow()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createHistoryWindow", "", "", "Method Called.");

    // Two stacked rows in a GridBagLayout: the action and time controls get weight 0.1 of the
    // extra height and the split pane with tree and table gets 0.9.
    JPanel historyWindowPanel = new JPanel();
    historyWindowPanel.setBackground(NSColor.leftPanelcolor());
    historyWindowPanel.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // First Row for Action Menu Options
    // Top Panel
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 0, 1.0, 0.1);
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    historyWindowPanel.add(createTopHistoryPanel(), gridBagConstraints);
    // Bottom Panel
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 1, 1.0, 0.9);
    historyWindowPanel.add(createBottomHistoryPanel(), gridBagConstraints);

    return historyWindowPanel;
  }

  // This panel created Bottom
  private JPanel createBottomHistoryPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createBottomHistoryPanel", "", "", "Method Called.");

    JPanel bottomHistoryPanel = new JPanel();
    bottomHistoryPanel.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 0, 1.0, 1.0);
    gridBagConstraints.fill = GridBagConstraints.BOTH;

    JSplitPane splitpane = null;
    // Check if call from Summary, don't Add Left panel
    JPanel leftTreePanel = null;
    
    // The split pane always holds the table on the right; the left side is the filter tree only
    // when not isCallFromHistory, otherwise it is null and the divider sits at 0 so the table
    // fills the width.
    if (!isCallFromHistory)
    {
      // Create Left Panel
      leftTreePanel = createLeftTreePanel();
    }

    splitpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftTreePanel, createRightPanel());
    splitpane.setContinuousLayout(true);
    splitpane.setOneTouchExpandable(true);
    
    if (!isCallFromHistory)
      splitpane.setDividerLocation(270);
    else
      splitpane.setDividerLocation(0);

    splitpane.setDividerSize(10);
    bottomHistoryPanel.add(splitpane, gridBagConstraints);

    return bottomHistoryPanel;
  }

  // This panel created for left tree panel
  private JPanel createLeftTreePanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createLeftTreePanel", "", "", "Method Called.");

    // This panel will create tree panel for selection of values
    JPanel historyPanel = new JPanel();
    historyPanel.setBackground(NSColor.leftPanelcolor());
    historyPanel.setLayout(new GridBagLayout());
    GridBagConstraints gridBaConstraints2 = new GridBagConstraints();
    gridBaConstraints2 = new GridBagConstraints();
    gridBaConstraints2.anchor = GridBagConstraints.NORTHWEST;
    gridBaConstraints2.fill = GridBagConstraints.NONE;
    // First of All Button Panal
    // For Reset Button
    gridBaConstraints2 = getGridConstraints(gridBaConstraints2, 0, 0, 0.0, 0.0);
    gridBaConstraints2.insets = new Insets(5, 10, 0, 0);
    // Reset, Clear and Apply all send their command to actionPerformed; Reset and Clear only
    // rebuild the tree, and only Apply starts a fetch.
    JButton resetBtn = NimbusLookAndFeelComp.generateNimbusButton();
    resetBtn.setText("Reset");
    resetBtn.addActionListener(this);
    resetBtn.setActionCommand(RESET_FILTER);
    resetBtn.setPreferredSize(new Dimension(80, 30));
    historyPanel.add(resetBtn, gridBaConstraints2);
    // For Clear Button
    gridBaConstraints2 = getGridConstraints(gridBaConstraints2, 1, 0, 0.0, 0.0);
    gridBaConstraints2.insets = new Insets(5, 5, 0, 0);
    JButton clearBtn = NimbusLookAndFeelComp.generateNimbusButton();
    clearBtn.setText("Clear");
    clearBtn.addActionListener(this);
    clearBtn.setActionCommand(CLEAR_FILTER);
    clearBtn.setPreferredSize(new Dimension(80, 30));
    historyPanel.add(clearBtn, gridBaConstraints2);
    // For Apply Button
    gridBaConstraints2 = getGridConstraints(gridBaConstraints2, 2, 0, 0.0, 0.0);
    gridBaConstraints2.insets = new Insets(5, 5, 0, 0);
    JButton applyBtn = NimbusLookAndFeelComp.generateNimbusButton();
    applyBtn.setText("Apply");
    
    applyBtn.addActionListener(this);
    applyBtn.setActionCommand(APPLY_FILTER);
    applyBtn.setPreferredSize(new Dimension(80, 30));
    historyPanel.add(applyBtn, gridBaConstraints2);

    // Filter panel
    gridBaConstraints2 = getGridConstraints(gridBaConstraints2, 0, 1, 1.0, 1.0);
    gridBaConstraints2.gridwidth = 3;
    gridBaConstraints2.fill = GridBagConstraints.BOTH;
    // For Tree
    gridBaConstraints2.insets = new Insets(5, 0, 0, 0);
    JScrollPane scrollPanel = new JScrollPane(alertHistoryFilter);
    Dimension size = scrollPanel.getPreferredSize();
    // Preferred height is set 100 pixels below the tree's own preferred height, leaving room for
    // the advance-filter and download rows under it.
    scrollPanel.setPreferredSize(new Dimension((int) size.getWidth(), (int) size.getHeight() - 100));

    scrollPanel.setBorder(BorderFactory.createMatteBorder(5, 0, 5, 0, Color.MAGENTA));
    scrollPanel.setBackground(NSColor.leftPanelcolor());
    historyPanel.add(scrollPanel, gridBaConstraints2);

    // Advance Filterpanel
    gridBaConstraints2 = getGridConstraints(gridBaConstraints2, 0, 2, 1.0, 0.0);
    gridBaConstraints2.anchor = GridBagConstraints.NORTHWEST;
    gridBaConstraints2.fill = GridBagConstraints.BOTH; 
    historyPanel.add(createAdvanceFilter(), gridBaConstraints2); 
    
    // download panel
    gridBaConstraints2 = getGridConstraints(gridBaConstraints2, 0, 3, 1.0, 0.0);
    gridBaConstraints2.anchor = GridBagConstraints.NORTHWEST;
    gridBaConstraints2.fill = GridBagConstraints.NONE; 
    historyPanel.add(createDownloadPanel(), gridBaConstraints2);

    return historyPanel;
  }
  
  /**
	 * Panel used for advance filters as check box.
	 * 
	 * @return panel holding the tier, server and instance filter fields
	 */
	private JPanel createAdvanceFilter() 
	{

		if (debugLevel > 2) 
			Log.debugLogAlways(className, "createAdvanceFilter", "", "", "Method Called.");

		JPanel navPanel = new JPanel();
		navPanel.setBorder(BorderFactory.createEtchedBorder());
		navPanel.setBackground(NSColor.leftPanelcolor());
		navPanel.setLayout(new GridBagLayout());

		GridBagConstraints navConstraint = new GridBagConstraints();
		navConstraint = new GridBagConstraints();
		navConstraint.anchor = GridBagConstraints.NORTHWEST;

		navConstraint = getGridConstraints(navConstraint, 0, 0, 1.0, 0.0);
		navConstraint.fill = GridBagConstraints.HORIZONTAL;
		navConstraint.insets = new Insets(5, 0, 5, 0);
		navConstraint.gridwidth = 2;

		advanceFilterChk = new JCheckBox("Apply Filter");
		navPanel.add(advanceFilterChk, navConstraint);
		// Unchecking the box empties the three fields, so the next setInAlertHistoryDTO sends
		// empty tier, server and instance values; checking it only shows them again.
		advanceFilterChk.addChangeListener(new ChangeListener() 
		{
			public void stateChanged(ChangeEvent evt) 
			{
				if (advanceFilterChk.isSelected())
					setAdvancePanelVisible(true);
				else 
				{
					setAdvancePanelVisible(false);
					txtTier.setText("");
					txtServer.setText("");
					txtInstance.setText("");
				}
			}
		});
		
		String lblTierTxt = "Tier    :";
		String lblServerTxt = "Server  :";
		String lblInstTxt = "Instance:";
		
		// For "NV" only the label texts change and an extra "Indices :" header goes into row 1;
		// the three text fields are the same in both cases.
		if(Start.product.equals("NV"))
		{
			lblTierTxt = "Level 1 :";
			lblServerTxt = "Level 2 :";
			lblInstTxt = "Level 3 :";
			
			navConstraint = getGridConstraints(navConstraint, 0, 1, 0.0, 0.0);
			navConstraint.gridwidth = 1;
			navConstraint.insets = new Insets(0, 5, 5, 5);
			navConstraint.fill = GridBagConstraints.NONE;
			lblIndices = new JLabel("Indices :");
			navPanel.add(lblIndices, navConstraint);
		}

		navConstraint = getGridConstraints(navConstraint, 0, 2, 0.0, 0.0);
		navConstraint.gridwidth = 1;
		navConstraint.insets = new Insets(1, 8, 5, 5);
		navConstraint.fill = GridBagConstraints.NONE;
		lblTier = new JLabel(lblTierTxt);
		navPanel.add(lblTier, navConstraint);

		navConstraint = getGridConstraints(navConstraint, 1, 2, 1.0, 0.0);
		navConstraint.insets = new Insets(1 , 5, 5, 5);
		navConstraint.fill = GridBagConstraints.HORIZONTAL;
		txtTier = new JTextField();
		navPanel.add(txtTier, navConstraint);

		navConstraint = getGridConstraints(navConstraint, 0, 3, 0.0, 0.0);
		navConstraint.insets = new Insets(5, 8, 5, 5);
		lblServer = new JLabel(lblServerTxt);
		navPanel.add(lblServer, navConstraint);

		navConstraint = getGridConstraints(navConstraint, 1, 3, 1.0, 0.0);
		navConstraint.insets = new Insets(5 , 5, 5, 5);
		txtServer = new JTextField();
		navPanel.add(txtServer, navConstraint);

		navConstraint = getGridConstraints(navConstraint, 0, 4, 0.0, 0.0);
		navConstraint.insets = new Insets(5, 8, 5, 5);
		lblInstance = new JLabel(lblInstTxt);
		navPanel.add(lblInstance, navConstraint);

		navConstraint = getGridConstraints(navConstraint, 1, 4, 1.0, 0.0);
		navConstraint.insets = new Insets(5 , 5, 5, 5);
		txtInstance = new JTextField();
		navPanel.add(txtInstance, navConstraint);

		// Set invisible on initially.
		setAdvancePanelVisible(false);

		return navPanel;
	}
	
	/**
	 * Shows or hides the labels and text fields together while the check box itself stays visible;
	 * it needs createAdvanceFilter to have run, since that method creates these components.
	 */
	private void setAdvancePanelVisible(boolean visibility) 
	{
		if(Start.product.equals("NV"))
			lblIndices.setVisible(visibility);
		
		lblTier.setVisible(visibility);
		txtTier.setVisible(visibility);

		lblServer.setVisible(visibility);
		txtServer.setVisible(visibility);

		lblInstance.setVisible(visibility);
		txtInstance.setVisible(visibility);
	}

  private JPanel createDownloadPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createDownloadPanel", "", "", "Method Called.");

    // Label at column 0 and the PDF, XLS and RTF icons at columns 1 to 3; each icon has its own
    // MouseAdapter that asks for a file name and writes the rows currently shown.
    JPanel downloadPanel = new JPanel();
    downloadPanel.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 0, 0.0, 0.0);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(5,5, 5, 5);
    JLabel downloadLabel = new JLabel("  Download as : ");
    downloadPanel.add(downloadLabel, gridBagConstraints);

    JLabel pdfLabelIcon = new JLabel(pdfIcon);
    pdfLabelIcon.setBackground(NSColor.leftPanelcolor());

    JLabel excelLabelIcon = new JLabel(exlIcon);
    excelLabelIcon.setBackground(NSColor.leftPanelcolor());

    JLabel wordLabelIcon = new JLabel(wordIcon);
    wordLabelIcon.setBackground(NSColor.leftPanelcolor());

    pdfLabelIcon.addMouseListener(new pdfListener());
    excelLabelIcon.addMouseListener(new xlsListener());
    wordLabelIcon.addMouseListener(new wordListener());

    downloadPanel.setBackground(NSColor.leftPanelcolor());
    downloadPanel.add(downloadLabel, gridBagConstraints);

    gridBagConstraints = getGridConstraints(gridBagConstraints, 1, 0, 0.0, 0.0);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    downloadPanel.add(pdfLabelIcon, gridBagConstraints);

    gridBagConstraints = getGridConstraints(gridBagConstraints, 2, 0, 0.0, 0.0);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    downloadPanel.add(excelLabelIcon, gridBagConstraints);

    gridBagConstraints = getGridConstraints(gridBagConstraints, 3, 0, 0.0, 0.0);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    downloadPanel.add(wordLabelIcon, gridBagConstraints);

    // For Big Window gap
    gridBagConstraints = getGridConstraints(gridBagConstraints, 4, 0, 1.0, 0.0);
    downloadPanel.add(new JLabel("  "));

    return downloadPanel;
  }

  // Panel for Pull down menu selection side
  private JPanel createRightPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createRightPanel", "", "", "Method Called.");

    JPanel rightPanel = new JPanel();
    rightPanel.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 0, 1.0, 1.0);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;

    rightPanel.add(createScrollPanel(), gridBagConstraints);

    return rightPanel;
  }

  // Create Panel for table
  private JScrollPane createScrollPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createScrollPanel", "", "", "Method Called.");

     // The table panel itself comes from AlertHistoryTable; this window only wraps it in a scroll
     // pane.
     return new JScrollPane(alertHistoryTable.createHistoryTablePanel());
  }

  // Panel for top History Panel
  private JPanel createTopHistoryPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createTopHistoryPanel", "", "", "Method Called.");

    JPanel topPanel = new JPanel();
    topPanel.setBorder(BorderFactory.createEtchedBorder());
    topPanel.setLayout(new GridBagLayout());
    topPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConstraintstopPanel = new GridBagConstraints();
    gridBagConstraintstopPanel = getGridConstraints(gridBagConstraintstopPanel, 0, 0, 0.0, 0.0);
    gridBagConstraintstopPanel.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraintstopPanel.fill = GridBagConstraints.BOTH;
    gridBagConstraintstopPanel.insets = new Insets(5, 0, 5, 0);
    // Action icons on the left with fixed width, and the time, paging and search controls to the
    // right taking all extra width.
    topPanel.add(createTopLeftActionPanel(), gridBagConstraintstopPanel);

    gridBagConstraintstopPanel = getGridConstraints(gridBagConstraintstopPanel, 1, 0, 1.0, 0.0);
    gridBagConstraintstopPanel.insets = new Insets(5, 5, 5, 0);
    topPanel.add(createTimeBasedPanel(), gridBagConstraintstopPanel);
   
    return topPanel;
  }

  // Create TimeBased Panel
  private JPanel createTimeBasedPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createTimeBasedPanel", "", "", "Method Called.");

    JPanel timeBasedPanel = new JPanel();
    timeBasedPanel.setLayout(new GridBagLayout());
    timeBasedPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 0, 0.0, 0.0);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // For Label
    gridBagConstraints.insets = new Insets(12, 5, 0, 0);
    JLabel lblComboLabel = new JLabel("Time Period");
    lblComboLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
    timeBasedPanel.add(lblComboLabel, gridBagConstraints);
    // for Combo
    gridBagConstraints = getGridConstraints(gridBagConstraints, 1, 0, 0.1, 0.0);
    gridBagConstraints.insets = new Insets(8, 4, 0, 0);
    // For "NDE" and "NV" the list drops "Whole Scenario", so every index shifts down by one and
    // WHOLE_SCENARIO becomes -1, which no selected index equals; this must run before any index is
    // compared.
    if(Start.product.equals("NDE") || Start.product.equals("NV"))
    {  
      filterList = new String[] { "Last 1 Hour", "Last 2 Hours", "Last 4 Hours", "Last 6 Hours", "Last 12 Hours", "Last 1 Day", "Last 2 Days", "Last 1 Week", "Last 2 Weeks", "Last 1 Month",  "Last 1 Year" , "Specified Time" };
      WHOLE_SCENARIO = -1;
      LAST_ONE_HOUR = 0;
      LAST_TWO_HOURS = 1;
      LAST_FOUR_HOURS = 2;
      LAST_SIX_HOURS = 3;
      LAST_TWELVE_HOURS = 4;
      LAST_ONE_DAY = 5;
      LAST_TWO_DAYS = 6;
      LAST_ONE_WEEK = 7;
      LAST_TWO_WEEKS = 8;
      LAST_ONE_MONTH = 9;
      LAST_ONE_YEAR = 10;
      SPECIFIED_TIME = 11;
    }
    // Changing the selection only enables or disables the date controls in actionPerformed;
    // nothing is fetched until Apply, Refresh or a paging action.
    comboFilterOnTime = new JComboBox(filterList);
    comboFilterOnTime.setPreferredSize(new Dimension(100, 27));
    comboFilterOnTime.addActionListener(this);
    comboFilterOnTime.setActionCommand(TIME_BASED_FILTER);
    comboFilterOnTime.setFont(new Font("Gorgia", Font.PLAIN,12));
    
    timeBasedPanel.add(comboFilterOnTime, gridBagConstraints);
    // for Timer panel
    gridBagConstraints = getGridConstraints(gridBagConstraints, 2, 0, 0.1, 0.0);
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    timeBasedPanel.add(createTimepanel(), gridBagConstraints);
    // For search Panel
    gridBagConstraints = getGridConstraints(gridBagConstraints, 3, 0, 0.8, 0.0);
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    timeBasedPanel.add(createTopSearchPanel(), gridBagConstraints);
    // Apply button on UI when opened from history
    if(isCallFromHistory)
    {
      // Without the left tree there is no other Apply button, so one with the same APPLY_FILTER
      // command is added here.
      gridBagConstraints = getGridConstraints(gridBagConstraints, 4, 0, 0.0, 0.0);
      gridBagConstraints.insets = new Insets(10, 5, 0, 0);
      JButton applyBtn = NimbusLookAndFeelComp.generateNimbusButton();
      applyBtn.setText("Apply");
      applyBtn.addActionListener(this);
      applyBtn.setActionCommand(APPLY_FILTER);
      applyBtn.setPreferredSize(new Dimension(80, 30));
      timeBasedPanel.add(applyBtn, gridBagConstraints);
    }
    return timeBasedPanel;
  }

  // Timer panel for specifying From and To timing
  private JPanel createTimepanel()
  {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createTimepanel", "", "", "method called.");
    
    timepanel = new JPanel(new GridBagLayout());
    timepanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

    // For Label "From"
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    JLabel lblFrom = new JLabel("From");
    lblFrom.setFont(new Font("Gorgia", Font.PLAIN, 12));
    timepanel.add(lblFrom, gridBagConstraints);
    
    // For TextFile "Start Date" { Introduce the Jpicker}
    gridBagConstraints = getGridConstraints(gridBagConstraints, 1, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridBagConstraints.ipady = 3;


    // Replaced a few lines below by the picker's own formatted field, which is the field that
    // setInAlertHistoryDTO reads.
    txtFromDate = new JTextField(15);
    UtilDateModel model = new UtilDateModel();
    startdatePanel = new JDatePanelImpl(model);
    startdatePanel.jbuttonHeight = datePicker.getIconHeight();
    startdatePanel.jbuttonWidth = datePicker.getIconWidth();
    startdatePanel.jtxtWidth = 10;
    startdatePanel.isTextFieldEditable = true;
    startdatePanel.setTxtPrefferdSize = true;
    startdatePanel.setJbtnPrefferdSize = true;
    startdatePanel.buttonImage = datePicker;
    // CustomDateFormatter converts between the picker's Calendar value and MM/dd/yyyy text.
    startDatePicker = new JDatePickerImpl(startdatePanel, new CustomDateFormatter());
    startDatePicker.setBackground(NSColor.leftPanelcolor());
    startDatePicker.setPreferredSize(new Dimension(datePicker.getIconWidth()+5,datePicker.getIconHeight()));
    txtFromDate = startDatePicker.formattedTextField;
    txtFromDate.setPreferredSize(new Dimension(70,24));
    
    txtFromDate.setToolTipText("Date must be in mm/dd/yyyy format");

    // Removing the transfer handler stops paste and drag into the field, and the key listener
    // drops any typed character that is not a digit or '/'.
    txtFromDate.setTransferHandler(null);
    txtFromDate.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent e)
      {
        String vString = "0123456789/";
        if (vString.indexOf("" + e.getKeyChar()) < 0)
          e.consume();
      }
    });
    timepanel.add(txtFromDate,gridBagConstraints);
    
    // Date picker button for start date
    gridBagConstraints = getGridConstraints(gridBagConstraints, 2, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(5, -4, 0, 5);
    timepanel.add(startDatePicker,gridBagConstraints);

    // For Spinner input
    gridBagConstraints = getGridConstraints(gridBagConstraints, 3, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagConstraints.ipady = 3;

    // Making Spinner to show only hours and minuts
    txtFromTime = new TimeSpinner("HH:mm");
    ((JSpinner.DefaultEditor) txtFromTime.spinnerForTime.getEditor()).getTextField().setEditable(true);// for typing in text box of spinner
    txtFromTime.spinnerForTime.setPreferredSize(new Dimension(50, 24));
    txtFromTime.spinnerForTime.setFont(new Font("Gorgia", Font.PLAIN, 12));
    txtFromTime.spinnerForTime.addChangeListener(new ChangeListener()
    {
      @Override
      public void stateChanged(ChangeEvent ce)
      {
        if (!txtFromDate.getText().equals("") && !txtToDate.getText().equals(""))
        {
        }
      }
    });
    timepanel.add(txtFromTime, gridBagConstraints);

    // For label "To"
    gridBagConstraints = getGridConstraints(gridBagConstraints, 4, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(5, 10, 0, 2);

    JLabel lblTo = new JLabel("To");
    lblTo.setFont(new Font("Gorgia", Font.PLAIN, 12));
    timepanel.add(lblTo, gridBagConstraints);

    // For TextFile "EndDate"

    gridBagConstraints = getGridConstraints(gridBagConstraints, 5, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.ipady = 3;

    txtToDate = new JTextField();
    txtToDate.setBorder(BorderFactory.createEtchedBorder()); 

    UtilDateModel model1 = new UtilDateModel();
    endDtePanel1 = new JDatePanelImpl(model1);
    endDtePanel1.jbuttonHeight = datePicker.getIconHeight();
    endDtePanel1.jbuttonWidth = datePicker.getIconWidth();
    endDtePanel1.jtxtWidth = 30;
    endDtePanel1.isTextFieldEditable = true;
    endDtePanel1.setTxtPrefferdSize = true;
    endDtePanel1.setJbtnPrefferdSize = true;
    endDtePanel1.buttonImage = datePicker;
    endDatePicker = new JDatePickerImpl(endDtePanel1, new CustomDateFormatter());
    endDatePicker.setBackground(NSColor.leftPanelcolor());
    endDatePicker.setPreferredSize(new Dimension(datePicker.getIconWidth()+5,datePicker.getIconHeight()));

    txtToDate = endDatePicker.formattedTextField;
    txtToDate.setPreferredSize(new Dimension(70,24));
    
    txtToDate.setToolTipText("Date must be in mm/dd/yyyy format");
    txtToDate.setTransferHandler(null);
    txtToDate.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent e)
      {
        String vString = "0123456789/";
        if (vString.indexOf("" + e.getKeyChar()) < 0)
          e.consume();
      }
    });
    timepanel.add(txtToDate,gridBagConstraints);

    // Date picker button for end date
    gridBagConstraints = getGridConstraints(gridBagConstraints, 6, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(5, -5, 0, 5);
    timepanel.add(endDatePicker,gridBagConstraints);

    // For Spinner "End Time "
    gridBagConstraints = getGridConstraints(gridBagConstraints, 7, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagConstraints.ipady = 3;

    // Spinner to showfor Timer with
    txtToTime = new TimeSpinner("HH:mm");
    ((JSpinner.DefaultEditor) txtToTime.spinnerForTime.getEditor()).getTextField().setEditable(true);// for typing in text box of spinner
    txtToTime.spinnerForTime.setPreferredSize(new Dimension(50, 24));
    txtToTime.spinnerForTime.setFont(new Font("Gorgia", Font.PLAIN, 12));
    txtToTime.spinnerForTime.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent ce)
      {
      }
    });
    timepanel.add(txtToTime, gridBagConstraints);

    // The time panel starts disabled because the default option is not Specified Time;
    // setComponentEnableDisable reaches only direct children, so the picker buttons are switched
    // separately.
    setComponentEnableDisable(timepanel,false);
    startDatePicker.button.setEnabled(false);
    endDatePicker.button.setEnabled(false);
     return timepanel;
  }
  
  /**
   * Sets the enabled state of each direct child of subPanel; components nested deeper keep their
   * own state.
   */
  private void setComponentEnableDisable(JPanel subPanel,boolean state)
  {
     int i = 0;
     int totalComp = Integer.parseInt(subPanel.getComponentCount() + "");
     for(i = 0; i < totalComp; i++)
     {
       subPanel.getComponent(i).setEnabled(state);   
     }  
  }

  private JPanel createTopSearchPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createTopSearchPanel", "", "", "Method Called.");

    JPanel topSearchPanel = new JPanel();
    topSearchPanel.setLayout(new GridBagLayout());
    topSearchPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 0, 0.0, 0.0);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // For Label
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    JLabel lblComboLabel = new JLabel("Show: ");
    lblComboLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
    topSearchPanel.add(lblComboLabel, gridBagConstraints);
    // for Combo
    gridBagConstraints = getGridConstraints(gridBagConstraints, 1, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    // Its action command makes actionPerformed reread the limit, go back to offset 0 and fetch
    // again.
    comboNumRecordDisplay = new JComboBox(numRecords);
    comboNumRecordDisplay.setPreferredSize(new Dimension(100, 20));
    comboNumRecordDisplay.addActionListener(this);
    comboNumRecordDisplay.setActionCommand(NUM_RECORD_DISPLAY);
    comboNumRecordDisplay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    topSearchPanel.add(comboNumRecordDisplay, gridBagConstraints);
    gridBagConstraints = getGridConstraints(gridBagConstraints, 2, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    // For Label
    lblFilterInformation = new JLabel("Page 0 of 0 (Rows 0 to 0)(Total Rows:0)");
    lblFilterInformation.setFont(new Font("Gorgia", Font.PLAIN, 12));
    topSearchPanel.add(lblFilterInformation, gridBagConstraints);
    // Right Icons
    gridBagConstraints = getGridConstraints(gridBagConstraints, 3, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    leftArrowLabel = new JLabel();
    leftArrowLabel.setPreferredSize(new Dimension(25, 25));
    leftArrowLabel.setIcon(leftArrowIco);
    // The offset is 0 when this runs, so the left arrow starts disabled.
    if (offsetValue == 0)
    {
      leftArrowLabel.setEnabled(false);
    }
    
    // Press, release and exit only swap the icon and disable arrows that cannot be used; the page
    // changes only in mouseClicked.
    leftArrowLabel.addMouseListener(new MouseAdapter()
    {

      public void mouseReleased(MouseEvent e)
      {
        if (offsetValue >= limitValue)
          leftArrowLabel.setIcon(leftArrowIco);

        if (totalRowCount < limitValue)
        {
          rightArrowLabel.setEnabled(false);
        }

        if (offsetValue <= 0)
        {
          leftArrowLabel.setEnabled(false);
        }
      }

      public void mousePressed(MouseEvent e)
      {
        if (offsetValue >= limitValue)
          leftArrowLabel.setIcon(leftArrowClickedIco);

        if (totalRowCount < limitValue)
        {
          rightArrowLabel.setEnabled(false);
        }

        if (offsetValue <= 0)
        {
          leftArrowLabel.setEnabled(false);
        }
      }

      public void mouseEntered(MouseEvent e)
      {
      }

      public void mouseExited(MouseEvent e)
      {
        if (offsetValue >= limitValue)
          leftArrowLabel.setIcon(leftArrowIco);

        if (totalRowCount < limitValue)
        {
          rightArrowLabel.setEnabled(false);
        }

        if (offsetValue <= 0)
        {
          leftArrowLabel.setEnabled(false);
        }
      }

      public void mouseClicked(MouseEvent e)
      {
        // Example: limit 20 and offset 40 give offset 20, and the new fetch shows rows 21 to 40.
        if (offsetValue >= limitValue)
        {
          offsetValue = offsetValue - limitValue;
          setInAlertHistoryDTO((byte) 0);
          getAlertHistoryData();
        }
        else
          leftArrowLabel.setEnabled(false);

        // On the first page with a total that fits one page, neither arrow can be used.
        if (offsetValue <= 0 && totalRowCount <= limitValue)
        {
          rightArrowLabel.setEnabled(false);
        }

        if (offsetValue <= 0)
        {
          leftArrowLabel.setEnabled(false);
        }
      }
    });
    topSearchPanel.add(leftArrowLabel, gridBagConstraints);

    gridBagConstraints = getGridConstraints(gridBagConstraints, 4, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    // For Label
    rightArrowLabel = new JLabel();
    rightArrowLabel.setPreferredSize(new Dimension(25, 25));
    rightArrowLabel.setIcon(rightArrowIco);
    // totalRowCount is 0 before the first fetch, so the right arrow starts disabled until
    // setPaginationLabel enables it.
    if (totalRowCount <= limitValue)
    {
      rightArrowLabel.setEnabled(false);
    }
    rightArrowLabel.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        if (toRows < totalRowCount)
        {
          if (offsetValue >= 0 && totalRowCount >= limitValue)
          {
            rightArrowLabel.setIcon(rightArrowIco);
            rightArrowLabel.setEnabled(true);
          }
          else
            rightArrowLabel.setEnabled(false);
        }
        else
        {
          rightArrowLabel.setEnabled(false); // all rows already shown, so disable the right arrow.
        }
      }

      public void mousePressed(MouseEvent e)
      {
        if (toRows < totalRowCount)
        {
          if (offsetValue >= 0 && totalRowCount >= limitValue)
          {
            rightArrowLabel.setIcon(rightArrowClickedIco);
            rightArrowLabel.setEnabled(true);
          }
          else
            rightArrowLabel.setEnabled(false);
        }
        else
        {
          rightArrowLabel.setEnabled(false); // all rows already shown, so disable the right arrow.
        }
      }

      public void mouseEntered(MouseEvent e)
      {
      }

      public void mouseExited(MouseEvent e)
      {
        if (toRows < totalRowCount)
        {
          if (offsetValue >= 0 && totalRowCount >= limitValue)
          {
            rightArrowLabel.setIcon(rightArrowIco);
            rightArrowLabel.setEnabled(true);
          }
          else
            rightArrowLabel.setEnabled(false);
        }
        else
        {
          rightArrowLabel.setEnabled(false); // all rows already shown, so disable the right arrow.
        }
      }

      public void mouseClicked(MouseEvent e)
      {
        // Moves forward only while toRows is below the total; for example total 45, limit 20 and
        // toRows 40 give offset 40, and the fetch shows rows 41 to 45.
        if (toRows < totalRowCount)
        {
          if (totalRowCount > limitValue)
          {
            offsetValue = limitValue + offsetValue;
            setInAlertHistoryDTO((byte) 0);
            getAlertHistoryData();
          }
        }
        else
          rightArrowLabel.setEnabled(false);
      }
    });
    topSearchPanel.add(rightArrowLabel, gridBagConstraints);
    return topSearchPanel;
  }

  // Action LeftTop panel
  private JPanel createTopLeftActionPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createTopLeftActionPanel", "", "", "Method Called.");

    JPanel leftTopActionPanel = new JPanel();
    leftTopActionPanel.setLayout(new GridBagLayout());
    leftTopActionPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 0, 0.0, 0.0);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    // Shows the summary of one selected row; the icon swaps to its clicked image while the mouse
    // is pressed.
    viewDetailsLabelIcon = new JLabel("");
    viewDetailsLabelIcon.setPreferredSize(new Dimension(45, 48));
    viewDetailsLabelIcon.setIcon(viewDetailIco);
    viewDetailsLabelIcon.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        viewDetailsLabelIcon.setIcon(viewDetailIco);
      }

      public void mousePressed(MouseEvent e)
      {
        viewDetailsLabelIcon.setIcon(viewDetailClickedIco);
      }

      public void mouseEntered(MouseEvent e)
      {
      }

      public void mouseExited(MouseEvent e)
      {
        viewDetailsLabelIcon.setIcon(viewDetailIco);
      }

      public void mouseClicked(MouseEvent e)
      {
        // Exactly one row must be selected to view its detail.
        int[] selectedRows = alertHistoryTable.historyTable.getSelectedRows();
        if (selectedRows.length == 0)
          JOptionPane.showMessageDialog(null, "Select row to view detail.", "", JOptionPane.ERROR_MESSAGE);
        else if (selectedRows.length > 1)
          JOptionPane.showMessageDialog(null, "Select only one row to view detail.", "", JOptionPane.ERROR_MESSAGE);
        else
        {
          // When user click then close the open window first
          if (alertSummary != null)
            alertSummary.dispose();

          // Column 12 holds the index of the alert in arrActiveAlerts
          int index = Integer.parseInt(alertHistoryTable.historyTable.getValueAt(selectedRows[0], 12).toString());
          // The window receives the whole ActiveAlerts object for the row, not only its visible
          // columns; severity icons are handed over before createSummaryWindow builds it.
          alertSummary = new AlertSummaryWindow(arrActiveAlerts.get(index), debugLevel);
          alertSummary.setIcons(iconCritical, iconMajor, iconMinor, icoNormal);// pass severity icon also
          alertSummary.createSummaryWindow();
        }
      }
    });
    leftTopActionPanel.add(viewDetailsLabelIcon, gridBagConstraints);
    
    gridBagConstraints = getGridConstraints(gridBagConstraints, 1, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    refreshLabelIcon = new JLabel("");
    refreshLabelIcon.setIcon(refreshIco);
    refreshLabelIcon.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        refreshLabelIcon.setIcon(refreshIco);
      }

      public void mousePressed(MouseEvent e)
      {
        refreshLabelIcon.setIcon(refreshClickedIco);
      }

      public void mouseEntered(MouseEvent e)
      {

      }

      public void mouseExited(MouseEvent e)
      {
        refreshLabelIcon.setIcon(refreshIco);
      }

      public void mouseClicked(MouseEvent e)
      {
        // Refresh keeps the current offset but rereads all controls, so any time, tree or
        // advance-filter change not yet applied is sent as well.
        setInAlertHistoryDTO((byte) 0);
        getAlertHistoryData();
      }
    });
    leftTopActionPanel.add(refreshLabelIcon, gridBagConstraints);
    gridBagConstraints = getGridConstraints(gridBagConstraints, 2, 0, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    deleteIconLabel = new JLabel("");
    deleteIconLabel.setIcon(deleteIco);
    deleteIconLabel.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        deleteIconLabel.setIcon(deleteIco);
      }

      public void mousePressed(MouseEvent e)
      {
        deleteIconLabel.setIcon(deleteClickedIco);
      }

      public void mouseEntered(MouseEvent e)
      {

      }

      public void mouseExited(MouseEvent e)
      {
        deleteIconLabel.setIcon(deleteIco);
      }

      public void mouseClicked(MouseEvent e)
      {
        // Operation 1 is stored in the DTO before the keys are collected; after a Yes answer, the
        // fetch carries the delete, and later Refresh, paging or Apply set the operation back to
        // 0.
        setInAlertHistoryDTO((byte) 1);
        String selectedRowsToDelete = "";
        // AlertHistoryTable returns the keys of the selected rows as one string; an empty string
        // means no row is selected.
        selectedRowsToDelete = alertHistoryTable.getSelectedRowsToDelete();
        alertHistoryDTO.setSelectedKeyToDelete(selectedRowsToDelete);
        if(selectedRowsToDelete.equals(""))
        {
          JOptionPane.showMessageDialog(null, "Select at least one row to delete.", "Message", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
          // Choosing No leaves operation 1 and the keys in the DTO but sends nothing.
          if (JOptionPane.showConfirmDialog(null, "Do you want to delete selected history.", "Conform", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
          {
            getAlertHistoryData();
          }  
        }
      }
    });
    leftTopActionPanel.add(deleteIconLabel, gridBagConstraints);
    gridBagConstraints = getGridConstraints(gridBagConstraints, 0, 1, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    JLabel detailIconLabel = new JLabel("Details");
    detailIconLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
    leftTopActionPanel.add(detailIconLabel, gridBagConstraints);
    gridBagConstraints = getGridConstraints(gridBagConstraints, 1, 1, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    JLabel autoRefreshIconLabel = new JLabel("Refresh");
    autoRefreshIconLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
    leftTopActionPanel.add(autoRefreshIconLabel, gridBagConstraints);
    gridBagConstraints = getGridConstraints(gridBagConstraints, 2, 1, 0.0, 0.0);
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    // This local label is the "Delete" caption under the icon and is separate from the
    // deleteIconLabel field.
    JLabel deleteIconLabel = new JLabel("Delete");
    deleteIconLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
    leftTopActionPanel.add(deleteIconLabel, gridBagConstraints);

    return leftTopActionPanel;

  }


  @Override
  public void actionPerformed(ActionEvent e) 
  {
    String command = e.getActionCommand();
    if (command.equals(RESET_FILTER))
    {
      // Reset empties the tree's stored check state and checked paths before rebuilding the model,
      // so no node stays ticked; unlike Apply, it does not fetch.
      alertHistoryFilter.nodesCheckingState.clear();
      alertHistoryFilter.checkedPaths.clear();
      alertHistoryFilter.setModel(alertHistoryFilter.MyTreeModel());
      alertHistoryFilter.expandRow(0);
    }           
    else if (command.equals(CLEAR_FILTER))
    {
      // cliearFilters is true only while the model is rebuilt, so the new tree starts with every
      // node unchecked.
      alertHistoryFilter.cliearFilters = true;
      alertHistoryFilter.setModel(alertHistoryFilter.MyTreeModel());
      alertHistoryFilter.expandRow(0);
      alertHistoryFilter.cliearFilters = false;
    }
    else if (command.contains(APPLY_FILTER))       
    {
      // Apply returns to the first page, which also makes the next fetch refresh totalRowCount.
      offsetValue = 0;
      setInAlertHistoryDTO((byte) 0);
      getAlertHistoryData();
    }
    else if (command.contains(TIME_BASED_FILTER))  
    {
      // Last item of the combo is "Specified Time"
      if(comboFilterOnTime.getSelectedIndex() == comboFilterOnTime.getItemCount() - 1)
      {
        setComponentEnableDisable(timepanel,true);
        startDatePicker.button.setEnabled(true);
        endDatePicker.button.setEnabled(true);
      }
      else
      {
        // doClick on an open picker's button toggles its popup closed before the panel is
        // disabled.
        if (startdatePanel.isShowing())
          startDatePicker.button.doClick();
        if (endDtePanel1.isShowing())
          endDatePicker.button.doClick();
        setComponentEnableDisable(timepanel,false);
        startDatePicker.button.setEnabled(false);
        endDatePicker.button.setEnabled(false);
      }
    }
    else if (command.contains(NUM_RECORD_DISPLAY)) 
    {
      // A new page size restarts at offset 0, so the offset stays a multiple of the limit.
      limitValue = getLimitValueFromCombo();
      offsetValue = 0;
      setInAlertHistoryDTO((byte) 0);
      getAlertHistoryData();
    } 
  }

  /**
   * Copies every control into alertHistoryDTO; the DTO must already exist, which the first
   * getAlertHistoryData run ensures, and an exception is printed and leaves the DTO partly
   * updated.
   */
  private void setInAlertHistoryDTO(byte operation)
  {
    try
    {
      alertHistoryDTO.setLimit(limitValue);
      alertHistoryDTO.setOffset(offsetValue);
      alertHistoryDTO.setOperation(operation);
      // The tree map and rule list are rebuilt only when the tree exists.
      if(!isCallFromHistory)
        createHashMapAndSetFilter();
      // lastTimeStamp mode: 0 for the whole run, 1 for the last N minutes from
      // getSelectedTimeInMinutes, 2 for explicit from and to strings.
      if (comboFilterOnTime.getSelectedIndex() != SPECIFIED_TIME)
      {
        if (comboFilterOnTime.getSelectedIndex() == WHOLE_SCENARIO)
        {
          alertHistoryDTO.setLastTimeStamp((byte) 0);
        }
        else
        {
          alertHistoryDTO.setLastTimeStamp((byte) 1);
          alertHistoryDTO.setTimeStamp(getSelectedTimeInMinutes());
        }
      }
      // For Specified Time
      else if (comboFilterOnTime.getSelectedIndex() == SPECIFIED_TIME)
      {
        String startDate = txtFromDate.getText().trim(); // start date
        String startTime = txtFromTime.getTime(); // start Time
        String endDate = txtToDate.getText().trim(); // end date
        String endTime = txtToTime.getTime(); // end Time

        // An empty date defaults to today in MM/dd/yyyy and is written back to the field, so the
        // user sees the value that is sent.
        if (startDate.equals(""))
        {  
          Date date = new Date(System.currentTimeMillis());
          startDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
          txtFromDate.setText(startDate);
        }  
        if (endDate.equals(""))
        {  
          Date date = new Date(System.currentTimeMillis());
          endDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
          txtToDate.setText(endDate);
        }  
        // Both ends are converted to milliseconds only to check their order; the DTO receives the
        // date and time strings, not these numbers.
        long fromDateInMiliSce = rptUtilsBean.convertDateToMilliSec(startDate + " " + startTime);
        long toDateInMiliSce = rptUtilsBean.convertDateToMilliSec(endDate + " " + endTime);

        // A reversed range stops here with a message, after limit, offset and operation are
        // updated. The caller still fetches with the time range the DTO already held.
        if (toDateInMiliSce < fromDateInMiliSce)
        {
          JOptionPane.showMessageDialog(null, "End time can not be less then Start time", "Error Message", JOptionPane.ERROR_MESSAGE);
          return;
        }
        alertHistoryDTO.setLastTimeStamp((byte) 2);
        alertHistoryDTO.setFromTimeStamp(startDate + " " + startTime);
        alertHistoryDTO.setToTimeStamp(endDate + " " + endTime);
      }
      alertHistoryDTO.setTestRun(Start.testNum);
      alertHistoryDTO.setEpochTimeStamp(epochTS);
      // In rule mode the constructor's rule name is sent; otherwise createHashMapAndSetFilter has
      // already stored the rule list.
      if(isCallFromHistory)
        alertHistoryDTO.setRuleName(ruleNameForFilter);
      if(!isCallFromHistory)
        alertHistoryDTO.setMapTypeStatusWithFilter(mapTypeStatusWithFilter);
      
      // Blank or hidden advance fields are sent as empty strings after trimming.
      alertHistoryDTO.setTier(txtTier.getText().trim());
      alertHistoryDTO.setServer(txtServer.getText().trim());
      alertHistoryDTO.setInstance(txtInstance.getText().trim());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }  
  }

  /**
   * Rebuilds tableData as 13-element rows and gives both the rows and the alert list to
   * AlertHistoryTable; an empty list yields an empty table.
   */
  private void setTableDat(ArrayList<ActiveAlerts> alertList)
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "setTableDat", "", "", "Method Called.");
    
    tableData.clear();
    int alertType = 0;
    int rowCount = alertList.size();
    for (int i = 0; i < rowCount; i++)
    {
      ActiveAlerts actAlerts = alertList.get(i);

      // Columns 10 to 12 hold the action flag, primary key and list index; exports drop these last
      // three.
      Object[] rowArray = new Object[13];

      rowArray[0] = AlertUtility.getAlertSeverity(actAlerts.getSeverity());
      // type
      alertType = actAlerts.getAlertType();
      // calling method to get correct string for alert type
      rowArray[1] = AlertUtility.getAlertType(alertType, actAlerts.getEventType());

      // Alert Status
      rowArray[2] = AlertUtility.getAlertStatus(actAlerts.getEventType(), actAlerts.getEventStatus());

      rowArray[3] = actAlerts.getTier();
      rowArray[4] = actAlerts.getServer();
      rowArray[5] = actAlerts.getInstance();
      // Set empty string for negative values other than -20.
      if(actAlerts.getAlertGenValue() != -20.0 && actAlerts.getAlertGenValue() < 0.0)
      	rowArray[6] = "";
      else
       rowArray[6] = actAlerts.getAlertGenValue();

      // The threshold follows the same pattern with -2 as the negative value that is kept: other
      // negatives show "-", and the rest go through getFormatted.
      if(actAlerts.getThresholdValue() != -2.0 && actAlerts.getThresholdValue() < 0.0)
      	rowArray[7] = "-";
      else
        rowArray[7] = getFormatted(actAlerts.getThresholdValue());

      rowArray[8] = actAlerts.getAlertTime();
      rowArray[9] = actAlerts.getAlertMsg();
      rowArray[10] = actAlerts.getActionFlag();
      rowArray[11] = actAlerts.getPrimarykey();
      // Storing i lets the details action reach arrActiveAlerts.get(i) from a table row.
      rowArray[12] = i;
      tableData.add(rowArray);
    }
    alertHistoryTable.setTableData(tableData);
    alertHistoryTable.setActiveAlertList(alertList);
  }
  
  /**
   * Rounds to three decimals with rptUtilsBean and then formats with df; DecimalFormat uses the
   * last grouping interval, three digits, so 1234567.25 becomes "1,234,567.25".
   */
  private String getFormatted(Double value)
  {
    String result = rptUtilsBean.convertTodecimal(value, 3);
    return df.format(Double.parseDouble(result.toString()));
  }

  /**
   * Each call starts a new thread that shows a progress bar, sends alertHistoryDTO to the
   * dashboard servlet and loads the reply into the table and paging label; the method itself
   * returns at once.
   */
  private void getAlertHistoryData()
  {
    if (debugLevel > 1)
      Log.debugLogAlways(className, "getAlertHistoryData", "", "", "Method called.");
    
    Runnable runnableobj = new Runnable() 
    { 
      @Override
      public void run() 
      {
        // Hides a bar still shown by an earlier fetch before creating this one, which has no fixed
        // length.
        if(progressBar != null)
          progressBar.setVisible(false);
        progressBar = new ProgressBar(alertHistoryFrame, -1L, "");
        progressBar.setLabelMsg("Fetching Data. Please Wait.....");
        progressBar.setVisible(true);
        try
        {
          // The first fetch creates the DTO and fills it from the controls, so showHistoryWindow
          // needs no separate setup.
          if(alertHistoryDTO == null)
          {
            alertHistoryDTO = new AlertHistoryDTO();
            setInAlertHistoryDTO((byte) 0);
          }
          AlertExRuleManageDTO alertEXRuleDTO = new AlertExRuleManageDTO(Start.userName);
          alertEXRuleDTO.setAlertHistoryDTO(alertHistoryDTO);
          alertEXRuleDTO.setTestRunNum(Start.testNum);
          alertEXRuleDTO.setUserName(Start.userName);
          // The request type is 21 for every request from this window; the delete path differs
          // only in the history DTO's operation value and selected keys.
          alertEXRuleDTO.setOperationType((byte) 21);
          
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getAlertHistoryData", "", "", "going to get request from server. for GET_HISTORY");
          
          StringBuffer statusMsg = new StringBuffer();
          AlertExRuleManageDTO alertEXRuleDTONew = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertEXRuleDTO, statusMsg);
           
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getAlertHistoryData", "", "", "request received successfully.");
         
          // The reply's alert list is read through getArrForceClear; null becomes an empty list so
          // that the table is cleared.
          arrActiveAlerts = alertEXRuleDTONew.getArrForceClear();
          if (arrActiveAlerts == null)
            arrActiveAlerts = new ArrayList<ActiveAlerts>();
          // Example: a total of 45 read at offset 0 stays 45 while paging to offsets 20 and 40,
          // even if the server reports a different count then.
          if (offsetValue == 0)
          {
            totalRowCount = alertEXRuleDTONew.getAlertHistoryDTO().getTotalNumRecord(); 
          }
          setPaginationLabel();
          if (arrActiveAlerts != null && arrActiveAlerts.size() > 0)
          {
            setTableDat(arrActiveAlerts);
          }
          else
          {  // When data not found. take next step
            // An empty result still clears the table, then shows the server's error text if there
            // is any, otherwise a generic no-data message.
            setTableDat(arrActiveAlerts);
            progressBar.setVisible(false);
            String errorMessage = alertEXRuleDTONew.getAlertHistoryDTO().getErrorMessage();
            if(errorMessage != null)
              JOptionPane.showMessageDialog(null, errorMessage, "Error Message", JOptionPane.ERROR_MESSAGE);
            else
              JOptionPane.showMessageDialog(null, "Data is not available for given filter.", "Error Message", JOptionPane.ERROR_MESSAGE);
          }   
          progressBar.setVisible(false);
        }
        catch(Exception e)
        {
          // Any failure hides the bar and is only logged; the table keeps its previous rows.
          progressBar.setVisible(false);
          Log.stackTraceLog(className, "getAlertHistoryData", "", "", "Exception -", e);
        }
      }
    };
    new Thread(runnableobj).start();
  }  
 
  /**
   * Replaces alertHistoryDTO with a new one that holds only the test run and the current filter
   * map.
   */
  private void getAlertHDTOForHWindow(byte operation)
  {
    alertHistoryDTO = new AlertHistoryDTO();
    alertHistoryDTO.setTestRun(Start.testNum);
    alertHistoryDTO.setMapTypeStatusWithFilter(mapTypeStatusWithFilter);
  }
  
  /**
   * Replaces a radio button's toString text inside a tree path with its label; for example "[A, B,
   * javax.swing.JRadioButton[x,text=Selected], R1]" becomes "[A, B, Selected, R1]", and a path
   * without that class name is returned unchanged.
   */
  private String getSelectedString(String selectedTreeItem)
  {
    String selectedTreeItemStr = selectedTreeItem.toString();
    int startIndex = 0;
    String firstPart = "";
    String nextPart = ""; 
    // substring(startIndex) keeps everything from the class name on, and the "text=" offset plus 5
    // points at the first character of the label.
    startIndex = selectedTreeItemStr.indexOf("javax.swing.JRadioButton");
    if(startIndex != -1)
    {
      firstPart = selectedTreeItemStr.substring(0, startIndex);
      nextPart = selectedTreeItemStr.substring(startIndex);
      startIndex = nextPart.indexOf("text=") + 5;
      String radioBtnStr = nextPart.substring(startIndex, nextPart.length()-1);
      // Drops the component's closing bracket that sits before later path elements and puts back
      // the outer closing bracket that length-1 cut off.
      if(radioBtnStr.indexOf("],") > -1)
      {  radioBtnStr = radioBtnStr.replace("],", ",");
         radioBtnStr+="]";
      }  
      selectedTreeItemStr = firstPart + radioBtnStr;
    }
    return selectedTreeItemStr;
  }  
  
  /**
   * Turns each selected tree path, written as "[root, group, ...]", into severity-map entries, the
   * alert type or rule names; the number of comma-separated parts, 2, 3 or 4, chooses the branch.
   */
  private void createHashMapAndSetFilter()
  { 
    if (debugLevel > 1)
      Log.debugLogAlways(className, "createHashMapAndSetFilter", "", "", "Method called.");
    
    // Clear Map
    mapTypeStatusWithFilter.clear();
    // The map was just cleared, so it reflects only the items selected now.
    ArrayList selectedItem = alertHistoryFilter.selectedTreeItem();
    // Sorting fixes the processing order, so rule names are joined in the string order of their
    // tree paths.
    Collections.sort(selectedItem);
    String[] alertFilterData = null;
    String arrayListObject;
    // prevObj holds the quoted rule list sent to the server and stays "ALL" when no single rule is
    // chosen.
    String prevObj = "ALL";
    selectedRuleName = "";
    AlertSeverityFilter alertSeverityFilterObj = null;
    HashMap<Integer, ArrayList<AlertSeverityFilter>> innerHM = null;
    byte outerHMKey;
    byte innerHMKey = 0;

    for (int i = 0; i < selectedItem.size(); i++)
    {
      arrayListObject = (String) selectedItem.get(i);
      
      // Returns the selected text when the item is under a radio button
      arrayListObject = getSelectedString(arrayListObject);
      // removing "[" and "]"
      alertFilterData = arrayListObject.substring(1, arrayListObject.length() - 1).split(",");
      // Two parts is a group node such as "Rule Changes"; its outer key is mapped to a new, empty
      // inner map.
      if(alertFilterData.length == 2)
      {
        outerHMKey = getKeyForOuterHm(alertFilterData);
        innerHM = new HashMap<Integer, ArrayList<AlertSeverityFilter>>();
        mapTypeStatusWithFilter.put(Integer.valueOf(outerHMKey), innerHM);
      }
      else if(alertFilterData.length == 3)
      {  // len = for Check Box Alert Severity and ALL
        // Three-part severity leaves are the two clear options and others; they add a filter with
        // default severities under inner key 7, 6 or 1.
        if (alertFilterData[1].trim().equals("Alert Severity"))
        {
          outerHMKey = getKeyForOuterHm(alertFilterData);
          if (mapTypeStatusWithFilter.containsKey(Integer.valueOf(outerHMKey)))
            innerHM = mapTypeStatusWithFilter.get(Integer.valueOf(outerHMKey));
          else
          {
            innerHM = new HashMap<Integer, ArrayList<AlertSeverityFilter>>();
            mapTypeStatusWithFilter.put(Integer.valueOf(outerHMKey), innerHM);
          }
          // For InnerHM key
          if (alertFilterData[2].trim().equals("Cleared Alerts due to rule changes"))
            innerHMKey = 7;
          else if(alertFilterData[2].trim().equals("Force Clear"))
            innerHMKey = 6;
          else
            innerHMKey = 1;
          alertSeverityFilterObj = new AlertSeverityFilter();
          if (innerHM.containsKey(Integer.valueOf(innerHMKey)))
            innerHM.get(Integer.valueOf(innerHMKey)).add(alertSeverityFilterObj);
          else
          {
            // Key is not presnt create an object
            ArrayList<AlertSeverityFilter> temparrayList;
            temparrayList = new ArrayList<AlertSeverityFilter>();
            temparrayList.add(alertSeverityFilterObj);
            innerHM.put(Integer.valueOf(innerHMKey), temparrayList);
          }
        }
        
        // Alert Type maps All to 2, Capacitive to 0 and Behavioral to 1; if no Alert Type item is
        // ticked, the DTO keeps whatever value it held before.
        if (alertFilterData[1].trim().equals("Alert Type"))
        {
          if (alertFilterData[2].trim().equals("All"))
            alertHistoryDTO.setAlertType((byte) 2);
          else if (alertFilterData[2].trim().equals("Capacitive"))
            alertHistoryDTO.setAlertType((byte) 0);
          else if(alertFilterData[2].trim().equals("Behavioral"))
            alertHistoryDTO.setAlertType((byte) 1);
        }
        else if (alertFilterData[1].trim().equals("Alert Rules"))
        {
          if (alertFilterData[2].trim().equals("All"))
          {
            alertHistoryDTO.setRuleName("'ALL'");
          }  
        }
      }
      else if (alertFilterData.length == 4)
      {
        // Four-part Alert Rules paths under "Selected" name one rule each; every name except "All"
        // is added to the rule lists.
        if(alertFilterData[1].trim().equals("Alert Rules"))
        {  
          if(alertFilterData[2].trim().equals("Selected"))
          {
            if(!alertFilterData[3].trim().equals("All"))
            {  
              String tempRuleName = AlertUtility.getReplacesCharsByASCII(alertFilterData[3].trim());
              // Example: rules A then B give prevObj "'A', 'B'" and selectedRuleName "A, B", after
              // AlertUtility.getReplacesCharsByASCII has rewritten each name.
              if(prevObj.equals("ALL"))
              {
                prevObj = "'" + tempRuleName + "'";
                selectedRuleName = tempRuleName;
              }
              else  
              {
                prevObj = prevObj + ", '" + tempRuleName + "'";
                selectedRuleName = selectedRuleName + ", " + tempRuleName;
              }
            }
          }  
        }
        else
        {  
          // Any other four-part path is a severity leaf: group, state and level name.
          outerHMKey = getKeyForOuterHm(alertFilterData);
          if (mapTypeStatusWithFilter.containsKey(Integer.valueOf(outerHMKey)))
            innerHM = mapTypeStatusWithFilter.get(Integer.valueOf(outerHMKey));
          else
          {
            innerHM = new HashMap<Integer, ArrayList<AlertSeverityFilter>>();
            mapTypeStatusWithFilter.put(Integer.valueOf(outerHMKey), innerHM);
          }
          // For InnerHM key, defaults to new alerts
          innerHMKey = 1;

          // Both severities start at -1, meaning unset; only the state branch below that matches
          // changes them.
          int newPrevSeverity = -1;
          int newSevrity = -1;
          if (alertFilterData[2].trim().equals("New Alerts"))
          {
            innerHMKey = 1;
            if (alertFilterData[3].trim().endsWith("Critical"))
              newSevrity = 3;
            if (alertFilterData[3].trim().endsWith("Major"))
              newSevrity = 2;
            if (alertFilterData[3].trim().endsWith("Minor"))
              newSevrity = 1;

          }
          else if (alertFilterData[2].trim().equals("Continues Alert"))
          {
            innerHMKey = 2;
            if (alertFilterData[3].trim().endsWith("Critical"))
              newSevrity = 3;
            if (alertFilterData[3].trim().endsWith("Major"))
              newSevrity = 2;
            if (alertFilterData[3].trim().endsWith("Minor"))
              newSevrity = 1;
          }
          else if (alertFilterData[2].trim().equals("Ended Alerts"))
          {
            // Ended alerts store severity 0 and keep the old level in prevSeverity, e.g.
            // "Critical" gives prevSeverity 3.
            innerHMKey = 3;
            newSevrity = 0;
            if (alertFilterData[3].trim().endsWith("Critical"))
              newPrevSeverity = 3;
            if (alertFilterData[3].trim().endsWith("Major"))
              newPrevSeverity = 2;
            if (alertFilterData[3].trim().endsWith("Minor"))
              newPrevSeverity = 1;
          }
          else if (alertFilterData[2].trim().equals("Upgraded Alerts"))
          {
            // Example: "Minor to Critical" gives inner key 4 with prevSeverity 1 and severity 3.
            innerHMKey = 4;
            if (alertFilterData[3].trim().endsWith("Minor to Major"))
            {
              newPrevSeverity = 1;
              newSevrity = 2;
            }
            if (alertFilterData[3].trim().endsWith("Minor to Critical"))
            {
              newPrevSeverity = 1;
              newSevrity = 3;  
            }
            if (alertFilterData[3].trim().endsWith("Major to Critical"))
            {
              newPrevSeverity = 2;
              newSevrity = 3;
            }
          }
          else if (alertFilterData[2].trim().equals("Downgraded Alerts"))
          {
            innerHMKey = 5;
            if (alertFilterData[3].trim().endsWith("Critical to Major"))
            {
              newPrevSeverity = 3;
              newSevrity = 2;
            }
            if (alertFilterData[3].trim().endsWith("Critical to Minor"))
            {
              newPrevSeverity = 3;
              newSevrity = 1;  
            }
            if (alertFilterData[3].trim().endsWith("Major to Minor"))
            {
              newPrevSeverity = 2;
              newSevrity = 1;
            }
          }
          // Each leaf adds one filter, appended to the list of its inner key or starting that
          // list.
          alertSeverityFilterObj = new AlertSeverityFilter();
          if (innerHM.containsKey(Integer.valueOf(innerHMKey)))
          {
            alertSeverityFilterObj.setPrevSeverity(newPrevSeverity);
            alertSeverityFilterObj.setSeverity(newSevrity);
            innerHM.get(Integer.valueOf(innerHMKey)).add(alertSeverityFilterObj);
          }
          else
          {
            alertSeverityFilterObj.setPrevSeverity(newPrevSeverity);
            alertSeverityFilterObj.setSeverity(newSevrity);
            // Key is not presnt create an object
            ArrayList<AlertSeverityFilter> temparrayList;
            temparrayList = new ArrayList<AlertSeverityFilter>();
            temparrayList.add(alertSeverityFilterObj);
            innerHM.put(Integer.valueOf(innerHMKey), temparrayList);
          }
        }
      }
    }  
    // With no single rule selected this sends "ALL", which replaces any rule name set earlier in
    // the loop.
    alertHistoryDTO.setRuleName(prevObj);
  }

  /**
   * Maps the group name in part 1 of a path to the outer map key.
   */
  private byte getKeyForOuterHm(String[] alertFilterData)
  {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "getKeyForOuterHm", "", "", "Method called.");
    
    // Any group other than these four returns 4.
    if (alertFilterData[1].trim().equals("Alert Severity"))
      return 0;
    else if (alertFilterData[1].trim().equals("Rule Changes"))
      return 1;
    else if (alertFilterData[1].trim().equals("Baseline Changes"))
      return 2;
    else if (alertFilterData[1].trim().equals("Alert Setting Changes"))
      return 3;
    return 4;
  }

  // This method will return time in minutes based on Selection from combo
  private long getSelectedTimeInMinutes()
  {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "getSelectedTimeInMinutes", "", "", "Method called.");
    
    // Example: Last 1 Week gives 24 * 60 * 7 = 10080 minutes; an index that matches no branch,
    // WHOLE_SCENARIO included, returns 0.
    long temp = 0;
    if (comboFilterOnTime.getSelectedIndex() == LAST_ONE_HOUR)
    {
      temp = 1 * 60; // 1 Hour == 60 Min
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_TWO_HOURS)
    {
      temp = 2 * 60; // 2 Hours = 60 * 2
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_FOUR_HOURS)
    {
      temp = 4 * 60; // 4 Hours = 60 * 4
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_SIX_HOURS)
    {
      temp = 6 * 60; // 6 Hours = 60 * 6
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_TWELVE_HOURS)
    {
      temp = 12 * 60; // 12 Hours = 60 * 12
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_ONE_DAY)
    {
      temp = 24 * 60; // 1 Day = 24 Hours
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_TWO_DAYS)
    {
      temp = 24 * 60 * 2; // 2 Days = 24 Hours * 2
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_ONE_WEEK)
    {
      temp = 24 * 60 * 7; // 1 Week = 24 Hours * 7
    }

    else if (comboFilterOnTime.getSelectedIndex() == LAST_TWO_WEEKS)
    {
      temp = 24 * 60 * 14; // 2 Week = 24 Hours * 14 days
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_ONE_MONTH)
    {
      temp = 24 * 60 * 30; // 1 month = 24 Hours * 30 days
    }
    else if (comboFilterOnTime.getSelectedIndex() == LAST_ONE_YEAR)
    {
      // 24 * 60 * 365 = 525600 minutes.
      temp = 24 * 60 * 365; // 1 Year = 365*24Hours = 8760 Hours
    }
    else if (comboFilterOnTime.getSelectedIndex() == SPECIFIED_TIME)
    {
      temp = 0;
    }
    return temp;
  }

  // This Method Will return Selected value from Num Records Combo
  private int getLimitValueFromCombo()
  {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "getLimitValueFromCombo", "", "", "Method called.");
    
    // An index that matches no constant, such as -1 with nothing selected, keeps the default of
    // 20.
    int tempLimObj = 20; // By default
    if (comboNumRecordDisplay.getSelectedIndex() == TWENTY_ROW)
      tempLimObj = 20;
    else if (comboNumRecordDisplay.getSelectedIndex() == FIFTY_ROW)
      tempLimObj = 50;
    else if (comboNumRecordDisplay.getSelectedIndex() == HUNDRED_ROWS)
      tempLimObj = 100;
    else if (comboNumRecordDisplay.getSelectedIndex() == TWO_HUNDRED_ROWS)
      tempLimObj = 200;
    else if (comboNumRecordDisplay.getSelectedIndex() == THREE_HUNDRED_ROWS)
      tempLimObj = 300;
    else if (comboNumRecordDisplay.getSelectedIndex() == FOUR_HUNDRED_ROWS)
      tempLimObj = 400;
    else if (comboNumRecordDisplay.getSelectedIndex() == FIVE_HUNDRED_ROWS)
      tempLimObj = 500;
    else if (comboNumRecordDisplay.getSelectedIndex() == SIX_HUNDRED_ROWS)
      tempLimObj = 600;
    else if (comboNumRecordDisplay.getSelectedIndex() == SEVEN_HUNDRED_ROWS)
      tempLimObj = 700;
    else if (comboNumRecordDisplay.getSelectedIndex() == EIGHT_HUNDRED_ROWS)
      tempLimObj = 800;
    else if (comboNumRecordDisplay.getSelectedIndex() == NINE_HUNDRED_ROWS)
      tempLimObj = 900;
    else if (comboNumRecordDisplay.getSelectedIndex() == THOUSAND_ROWS)
      tempLimObj = 1000;
    else if (comboNumRecordDisplay.getSelectedIndex() == TEN_THOUSAND_ROWS)
      tempLimObj = 10000;
    return tempLimObj;
  }

  // Method For Constraints
  private GridBagConstraints getGridConstraints(GridBagConstraints gridBagConstraints, int gridX, int gridY, double wX, double wY)
  {
    // Changes and returns the same object; anchor, fill, insets, gridwidth and ipady carry over
    // from earlier calls, so callers reset them where needed.
    gridBagConstraints.gridx = gridX;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.weightx = wX;
    gridBagConstraints.weighty = wY;
    return gridBagConstraints;
  }

  // Set Label for Pagination
  private void setPaginationLabel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "setPaginationLabel", "", "", "Method CalledtotalRowCount = " + totalRowCount + ", limitValue = " + limitValue + ", offsetValue = " + offsetValue);
    
    // Example: total 45, limit 20, offset 20 gives 2 full pages plus 1 partial, 3 in all, page
    // index 1, from 20 and toRows 40, shown as "Page 2 of 3(Rows 21 to 40)(Total Rows:45)".
    long totalPages = totalRowCount / limitValue;
    if (totalRowCount % limitValue > 0)
    {
      totalPages = totalPages + 1;
    }
    long pageIndex = 0;
    long from = 0;
    // The first page, or a total that fits one page, starts at row 0 on page index 0.
    if (offsetValue > 0 && totalRowCount > limitValue)
    {
      pageIndex = offsetValue / limitValue;
      from = offsetValue;
    }
    // With a total of 0 the label reads "Page 1 of 0(Rows 1 to 0)(Total Rows:0)"; limitValue is at
    // least 20, so the division above never divides by zero.
    if (totalRowCount <= limitValue)  
    {  
      toRows = totalRowCount;
    }
    else if(totalRowCount > limitValue && totalRowCount > offsetValue)  // added offset value condition for handle the right arrow disable case
    {
      toRows = from + limitValue;
    }

    // Example: offset 40, limit 20 gives toRows 60, clamped to a total of 45.
    if(toRows > totalRowCount)
      toRows = totalRowCount;
    String filterInformation = "Page " + (pageIndex + 1) + " of " + totalPages + "(Rows " + (from + 1) + " to " + toRows + ")(Total Rows:" + totalRowCount + ")";
    // Arrow rules after a fetch: left is enabled past the first page, and right is enabled only
    // while toRows is below the total.
    if (totalRowCount <= limitValue)
    {
      leftArrowLabel.setEnabled(false);
      rightArrowLabel.setEnabled(false);
    }
    if (offsetValue > 0)
    {
      leftArrowLabel.setEnabled(true);
    }
    if (totalRowCount > limitValue)
    {
      rightArrowLabel.setEnabled(true);
    }

    if(toRows >= totalRowCount)
      rightArrowLabel.setEnabled(false);
    if (debugLevel > 2)
      Log.debugLogAlways(className, "setPaginationLabel", "", "", "lblTextFilter -- " + filterInformation);
    lblFilterInformation.setText(filterInformation);
    lblFilterInformation.revalidate();
  }

  // This method will set screen size according to paramiter passed
  public void setScreenSize(int width, int hight)
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "setScreenSize", "", "", "method called.");
    
    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
    // Example: a 1920x1080 screen with 100 and 95 gives a 1920x1026 frame at x 0 and y
    // (1080-1026)/2 - 20 = 7.
    int windowWidth = dimension.width * width / 100;
    int windowHight = dimension.height * hight / 100;
    int windowLoc_x = (dimension.width - windowWidth) / 2;
    int windowLoc_y = (dimension.height - windowHight) / 2;
    alertHistoryFrame.setSize(windowWidth, windowHight);
    alertHistoryFrame.setLocation(windowLoc_x, windowLoc_y - 20);
  }
  
  /**
   * Closes the frame; showHistoryWindow must have run, because the frame is created there.
   */
  public void dispose()
  {
    alertHistoryFrame.dispose();
  }
  
  /**
   * Converts between the date picker and its text field: text parses as MM/dd/yyyy into a Date,
   * and the model's Calendar value prints in the same pattern, with null printing as empty text.
   */
  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter
  {
    private String datePattern = "MM/dd/yyyy";
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

    public Object stringToValue(String text) throws ParseException
    {
      return dateFormatter.parseObject(text);
    }

    public String valueToString(Object value) throws ParseException
    {
      if (value != null)
      {
        // The value is expected to be a Calendar; any other type throws ClassCastException.
        Calendar cal = (Calendar) value;
        return dateFormatter.format(cal.getTime());
      }
      return "";
    }
  }
  // This class handles mouse listener event generated by pdf icon.
  class pdfListener extends MouseAdapter
  {
    @Override
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        String logoImgPdf = ClientUtils.getURL("../../images/logo.png", Start.urlCodeBase).toString(); 
        
        // "-1" means the user cancelled the dialog, so nothing is written.
        String pdfFilePath = selectFileNameFromUser("pdf", "pdf");
        if (pdfFilePath.equals("-1"))
        {
          return;
        }
        String[] filterInfo = getFilterDataForDownload();
        String pdfFile = pdfFilePath;
        String monitor = "";
        String num_clients = "";
        String detail = "";
        String[][] data = getHistoryDataIn2DArray();
        int totalGraph = 0;
        
        // Only the title wording depends on the product; both branches pass the table column count
        // minus 3 to match the trimmed export rows.
        if(Start.product.equals("NDE"))
          PDF.generatePDF("Alert History Details - Session : " + Start.testNum,"", pdfFile, filterInfo,monitor, data, (alertHistoryTable.historyTable.getColumnCount()-3), num_clients, null, detail, (String[][])null, totalGraph,"", logoImgPdf);
        else  
          PDF.generatePDF("Alert History Details - TestRun : " + Start.testNum,"", pdfFile, filterInfo,monitor, data, (alertHistoryTable.historyTable.getColumnCount()-3), num_clients, null, detail, (String[][])null, totalGraph,"", logoImgPdf);
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "pdfListener(mouseClicked)", "", "", "Exception = ", e);
      }  
    }  
    @Override
    public void mouseEntered(MouseEvent me) 
    {
      JLabel temp = (JLabel) me.getSource();
      // Sets the tooltip and hand cursor each time the mouse enters the icon.
      setLabelStateChange(temp, "Download Event log as PDF");
    }
  }
  /**
   * Returns "-1" on cancel and "" for any other non-approve result; on approve it returns the
   * chosen path, adding ".pdf", ".xls" or ".rtf" when it is missing, e.g. "report" becomes
   * "report.pdf", and leaving other extensions unchanged.
   */
  public String selectFileNameFromUser(String desc, String ext)
  {
    JFileChooser chooser = new JFileChooser();
    ExtensionFileFilter filter = new ExtensionFileFilter(desc, ext);
    chooser.addChoosableFileFilter(filter);
    String fileName = "";
    int returnval;
    returnval = chooser.showSaveDialog(alertHistoryFrame);
    if (returnval == JFileChooser.CANCEL_OPTION)
    {
      return "-1";
    }
    if (returnval == JFileChooser.APPROVE_OPTION)
    {
      fileName = chooser.getSelectedFile().getPath();
      if (ext.equals(new String("pdf")))
      {
        if (fileName.equals(""))
        {
          return "";
        }
        if (!fileName.endsWith(".pdf"))
          fileName = fileName + ".pdf";
      }
      else if (ext.equals(new String("xls")))
      {
        if (fileName.equals(""))
        {
          return "";
        }
        if (!fileName.endsWith(".xls"))
        {
          if (fileName.equals(""))
          {
            return "";
          }
          fileName = fileName + ".xls";
        }
      }
      else if (ext.equals(new String("rtf")))
      {
        if (fileName.equals(""))
        {
          return "";
        }
        if (!fileName.endsWith(".rtf"))
        {
          if (fileName.equals(""))
          {
            return "";
          }
          fileName = fileName + ".rtf";
        }
      }
    }
    return fileName;
  }
  
  // This class handles mouse listener event generated by word icon.
  class wordListener extends MouseAdapter
  {
    @Override
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        String logoImgWord = ClientUtils.getURL("../../images/logo.png", Start.urlCodeBase).toString(); 
        
        // RTF is used for the word-processor export; "-1" again means cancel.
        String wordFilePath = selectFileNameFromUser("rtf", "rtf");
        if (wordFilePath.equals("-1"))
        {
          return;
        }
        String[] filterInfo = getFilterDataForDownload();
        String wordFile = wordFilePath;
        String monitor = "";
        String num_clients = "";
        String detail = "";
        String[][] data = getHistoryDataIn2DArray();
        int totalGraph = 0;
        
        if(Start.product.equals("NDE"))
          WordDoc.generateWordDoc("Alert History Details - Session : " + Start.testNum, "",wordFile, filterInfo, monitor, data, (alertHistoryTable.historyTable.getColumnCount()-3),num_clients, null, detail, (String[][]) null, totalGraph, "",logoImgWord);
        else
          WordDoc.generateWordDoc("Alert History Details - TestRun : " + Start.testNum, "",wordFile, filterInfo, monitor, data, (alertHistoryTable.historyTable.getColumnCount()-3),num_clients, null, detail, (String[][]) null, totalGraph, "",logoImgWord);

      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "wordListener(mouseClicked)", "", "", "Exception = ", e);
      }  
    }  
    @Override
    public void mouseEntered(MouseEvent me) 
    {
      JLabel temp = (JLabel) me.getSource();
      setLabelStateChange(temp, "Download Event log as Word Document.");
    }
  }

  // This class handles mouse listener event generated by xls icon.
  class xlsListener extends MouseAdapter
  {
    @Override
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        // The rows, filter lines and column count are built the same way as for the PDF export.
        String excelFilePath = selectFileNameFromUser("xls", "xls");
        if (excelFilePath.equals("-1"))
        {
          return;
        }

        if (!excelFilePath.equals("-1"))
        {
          String[] temp = getFilterDataForDownload(); 
          String pdfFile = excelFilePath;
          String monitor = "";
          String num_clients = "";
          
          String[][] data = getHistoryDataIn2DArray();
         
          if(Start.product.equals("NDE"))
            Excel.generateExcel("Alert History Details - Session : " + Start.testNum,"", pdfFile, temp, data, (alertHistoryTable.historyTable.getColumnCount()-3), monitor, null, (String[][])null, 0, num_clients, "");
          else
            Excel.generateExcel("Alert History Details - TestRun : " + Start.testNum,"", pdfFile, temp, data, (alertHistoryTable.historyTable.getColumnCount()-3), monitor, null, (String[][])null, 0, num_clients,"");
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "xlsListener", "", "", "Exception = ", e);
      }
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
      JLabel temp = (JLabel) me.getSource();
      setLabelStateChange(temp, "Download Event log as Excel");
    }
  }

  /**
   * The tooltip and hand cursor stay on the label after the mouse leaves.
   */
  private void setLabelStateChange(JLabel iconLabel, String toolTipText)
  {
    iconLabel.setToolTipText(toolTipText);
    iconLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  
  private String[][] getHistoryDataIn2DArray()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "getHistoryDataIn2DArray", "", "", "method called. Table Row Count = " + tableData.size() + ", Table Column Count = " + alertHistoryTable.historyTable.getColumnCount());

    // The last three table columns are not exported
    int colCount = alertHistoryTable.historyTable.getColumnCount() - 3;
    // Row 0 is the header, so the array has one more row than tableData; e.g. 20 rows give 21.
    String[][] dataObj = new String[tableData.size() + 1][colCount];
    int rowSize = tableData.size();

    if (debugLevel > 2)
      Log.debugLogAlways(className, "getHistoryDataIn2DArray", "", "", "columnCount = " + colCount + ", dataSize = " + rowSize);

    // Column 0 is titled "Severity" regardless of the table's own column name.
    for (int i = 0; i < colCount; i++)
    {
      // This is Header row
      if (i == 0)
        dataObj[0][i] = "Severity";
      else
        dataObj[0][i] = alertHistoryTable.historyTable.getColumnName(i);
    }

    for (int i = 0; i < rowSize; i++)
    {
      Object[] tempObj = tableData.get(i);
      // Drops the last three entries of each row, so with 13-entry rows columns 0 to 9 are
      // exported as strings.
      int innercolumnCount = tempObj.length - 3;
      for (int j = 0; j < innercolumnCount; j++)
      {
        dataObj[i + 1][j] = tempObj[j].toString();

      }
    }

    return dataObj;
  }
  
  private String[] getFilterDataForDownload()
  {
    ArrayList tempArrayList = getSelectedFilterForDownload();
    // Two extra slots hold the heading and the paging text; e.g. 3 filter lines give an array of
    // 5.
    int arrSize = tempArrayList.size() + 2;
    String[] strObj = new String[arrSize];
    strObj[0] = "Filters Applied";
    for (int i = 0; i < tempArrayList.size(); i++)
    {
      strObj[i + 1] = (String) tempArrayList.get(i);
    }
    strObj[arrSize - 1] = lblFilterInformation.getText();
    return strObj;
  }

  /**
   * Builds readable filter lines for exports from the time combo, mapTypeStatusWithFilter, the
   * DTO's alert type and selectedRuleName.
   */
  private ArrayList getSelectedFilterForDownload()
  {
    ArrayList<String> selectedFilterForDownload = new ArrayList<String>();
    String appliedTime = "Applied Time : ";
    // The time line reads the combo as it is now, even if that change was not yet applied.
    if (comboFilterOnTime.getSelectedIndex() != SPECIFIED_TIME)
      appliedTime = appliedTime + comboFilterOnTime.getSelectedItem().toString();
    else
      appliedTime = appliedTime + "From: " + txtFromDate.getText() + " " + txtFromTime.getTime().toString() + " To: " + txtToDate.getText() + " " + txtToTime.getTime().toString();

    selectedFilterForDownload.add(appliedTime);

    if (mapTypeStatusWithFilter != null)
    {
      HashMap<Integer, ArrayList<AlertSeverityFilter>> innerHm;
      Iterator it = mapTypeStatusWithFilter.entrySet().iterator();
      while (it.hasNext())
      {
        Map.Entry pairOuter = (Map.Entry) it.next();
        String filterValue = "";
        // Outer keys are rebuilt from their text; key 0 expands into one line per alert state,
        // while keys 1 to 3 print only the group name.
        Byte key = Byte.parseByte(pairOuter.getKey() + "");
        if (key == 0)
        {
          filterValue = "Alert Severity : ";
          innerHm = (HashMap<Integer, ArrayList<AlertSeverityFilter>>) pairOuter.getValue();

          // Inner states are listed in HashMap iteration order, each on a new line; e.g. key 4
          // with prevSeverity 1 and severity 3 adds "    Upgraded Alerts :  Minor to Critical".
          for (Map.Entry pairInner : innerHm.entrySet())
          {
            key = Byte.parseByte(pairInner.getKey() + "");
            ArrayList<AlertSeverityFilter> temparrayList = (ArrayList<AlertSeverityFilter>) pairInner.getValue();
            filterValue = filterValue + "\n";
            if (key == 1)
              filterValue = filterValue + "    New Alerts : ";
            else if (key == 2)
              filterValue = filterValue + "    Continues Alert : ";
            else if (key == 3)
              filterValue = filterValue + "    Ended Alerts : ";
            else if (key == 4)
              filterValue = filterValue + "    Upgraded Alerts : ";
            else if (key == 5)
              filterValue = filterValue + "    Downgraded Alerts : ";
            else if (key == 6)
              filterValue = filterValue + "    Force Clear";
            else if (key == 7)
              filterValue = filterValue + "    Cleared Alerts due to rule changes";

            int filterValueSize = temparrayList.size();
            AlertSeverityFilter tempFilter;
            for (int i = 0; i < filterValueSize; i++)
            {
              tempFilter = temparrayList.get(i);
              // New and continuing filters carry prevSeverity -1, so only the current level
              // prints; Ended filters carry severity 0 with the old level, and other pairs print
              // as transitions.
              if ((tempFilter.getSeverity() != -1) && (tempFilter.getPrevSeverity() == -1))
              {
                if (tempFilter.getSeverity() == 3)
                  filterValue = filterValue + " Critical";
                else if (tempFilter.getSeverity() == 2)
                  filterValue = filterValue + " Major";
                else if (tempFilter.getSeverity() == 1)
                  filterValue = filterValue + " Minor";
              }
              else if ((tempFilter.getSeverity() == 0) && (tempFilter.getPrevSeverity() != -1))
              {
                if (tempFilter.getPrevSeverity() == 3)
                  filterValue = filterValue + " Critical";
                else if (tempFilter.getPrevSeverity() == 2)
                  filterValue = filterValue + " Major";
                else if (tempFilter.getPrevSeverity() == 1)
                  filterValue = filterValue + " Minor";
              }
              else if (tempFilter.getPrevSeverity() == 1 && tempFilter.getSeverity() == 2)
              {
                filterValue = filterValue + " Minor to Major";
              }
              else if (tempFilter.getPrevSeverity() == 1 && tempFilter.getSeverity() == 3)
              {
                filterValue = filterValue + " Minor to Critical";
              }
              else if (tempFilter.getPrevSeverity() == 2 && tempFilter.getSeverity() == 3)
              {
                filterValue = filterValue + " Major to Critical";
              }
              else if (tempFilter.getPrevSeverity() == 3 && tempFilter.getSeverity() == 2)
              {
                filterValue = filterValue + " Critical to Major";
              }
              else if (tempFilter.getPrevSeverity() == 3 && tempFilter.getSeverity() == 1)
              {
                filterValue = filterValue + " Critical to Minor";
              }
              else if (tempFilter.getPrevSeverity() == 2 && tempFilter.getSeverity() == 1)
              {
                filterValue = filterValue + " Major to Minor";
              }
              // Entries of one state are separated by commas, with none after the last.
              if (i != filterValueSize - 1)
                filterValue = filterValue + ",";
            }
          }
          selectedFilterForDownload.add(filterValue);
        }

        else if (key == 1)
        {
          filterValue = "Rule Changes";
          selectedFilterForDownload.add(filterValue);
        }
        else if (key == 2)
        {
          filterValue = "Baseline Changes";
          selectedFilterForDownload.add(filterValue);
        }
        else if (key == 3)
        {
          filterValue = "Alert Setting Changes";
          selectedFilterForDownload.add(filterValue);
        }
      }

      // The alert type comes from the DTO as last sent, so it can differ from ticks in the tree
      // that were not applied.
      if (alertHistoryDTO.getAlertType() == 2)
        selectedFilterForDownload.add("Alert Type : All");
      else if (alertHistoryDTO.getAlertType() == 0)
        selectedFilterForDownload.add("Alert Type : " + "Capacitive");
      else if (alertHistoryDTO.getAlertType() == 1)
        selectedFilterForDownload.add("Alert Type : " + "Behavioral");

      // In single-rule mode selectedRuleName stays empty, so exports list "Rule Names : All".
      if (!selectedRuleName.trim().equals(""))
        selectedFilterForDownload.add("Rule Names : " + selectedRuleName);
      else
        selectedFilterForDownload.add("Rule Names : All");
    }
    return selectedFilterForDownload;
  }

  public static void main(String args[])
  {
    // Opens the window with the default constructor, which needs Start.paramInitializerDTO or
    // Start.rightPane to be set.
    new AlertHistoryWindow().showHistoryWindow();
  }

}
