package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXButton;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineDTO;
import pac1.Bean.AlertEx.CustomEventDay;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

public class AlertBaselineConfig implements ActionListener, ListSelectionListener 
{
  private String className = "AlertBaselineConfig";  
	ProgressBar progressBar = null;
  private String userType = "";
  private GraphNames graphNames;


 //Special day table

  private JTable specialDayTable; 
  /**
   * Table model shared by the baseline, gold day, special day and load tables; it keeps its own
   * reference to the column headers.
   */
  public class MyTableModel extends DefaultTableModel 
  {
    private Object[] columnName = null;
    private Object[][] data = null;

    MyTableModel(Object[][] data, Object[] columnName) 
    {
      super(data, columnName);
      this.data = data;
      this.columnName = columnName;
    }

    public String getColumnName(int col) 
    {
      return columnName[col].toString();
    }

    /**
     * Column 1 of any table using this model is rendered as an icon; every other column is treated
     * as text.
     */
    public Class<?> getColumnClass(int col) {
      if ((col == 1))
        return ImageIcon.class;
      else
        return String.class;
    }

    public void moveRow(int start, int end, int to) {
      super.moveRow(start, end, to);
      fireTableCellUpdated(getRowCount(), 2);
    }

    /**
     * All cells are read-only; rows change only through the model, not by editing in the table.
     */
    public boolean isCellEditable(int row, int col) {
      return false;
    }

  }  
  private MyTableModel model2;

  /**
   * The first header is empty on purpose, so that column shows no title.
   */
  private String[] specialDayColumnName = new String[] {"", "Day Type", "Override Day(s)"};
  JScrollPane goldTableScrollPanel = null;
  private JTable baselineTable;
  private MyTableModel model;
  /**
   * Column 1 ("Default") is the icon column, as MyTableModel declares.
   */
  private String[] baselineColumnName = new String[] {"", "Default", "Name", "Type", "Time Period", "Override Day(s)", ""};
  private JTable goldenTabel;
  private MyTableModel goldModel;
  private String[] goldTableColumnName = new String[] {"", "Default", "Gold Day Type", "Gold Day Name", "Date"};
  private JScrollPane scrollTablePanel;
  JScrollPane specialTableScrollPanel = null;
  private JWindow helpWindow = null;
  private JLabel closeHelpButton = null;

  private String title = null;
  private String testRunNumber = null;
  private int debugLevel = 0; 
  private int selectedBLTableIndex;

  public static JFrame baselineDialog = null;
 
  private static JFrame progressFrame = null;
  
  private GridBagConstraints gridConst = new GridBagConstraints();
 
 //Images
  public ImageIcon datePicker;
  public ImageIcon editIco;
  public ImageIcon deleteIco;
  public ImageIcon helpIco;
  public ImageIcon helpDimIco;
  public ImageIcon selectedIco;
  public ImageIcon addIco;

  public ImageIcon applyDimIco;
  public ImageIcon applyIco;

  public ImageIcon saveIco;
  public ImageIcon saveDimIco;

  public ImageIcon cancelDimIco;
  public ImageIcon cancelIco;

  public ImageIcon noTrendIco;
  public ImageIcon dailyTrendIco;
  public ImageIcon weeklyTrendIco;
  public ImageIcon monthlyTrendIco;
  public ImageIcon gbdTrendIco;
  public ImageIcon loadbasedTrendIco;

  public ImageIcon advLoadConfigIco;
  public ImageIcon advLoadConfigDimIco;

  public ImageIcon removeIco;

  public ImageIcon upIcon;
  public ImageIcon downIcon;

  public ImageIcon loadingIcon;

 //Combo box values
  
  private String trends[] = {"No Trend","Daily Trend", "Weekly Trend with Overrides", "Gold Baseline", "Load Index Based Baseline"};
  private ImageIcon[] trendsIcon = null;
  private JLabel lblHelpIcon = null;
  private String timePeriod[] = {"Moving Time Window","Specified Time Range"};
  private String[] eventDaysType = { "--Select Event Day Type--", "Day of Month", "Last Day of Every Month", "Weekday of Month", "Day of a Year", "Weekday of a year", "Event Day"};
  private String[] goldDaysType = { "--Select Event Day Type--","Event Day", "Custom Event Day"};
  private String[] eventDays = {"--Select Event Day--", "New Years Day", "Valentines Day", "President Day", "Thanks giving Day", "Black Friday", "Cyber Monday", "Christmas Day"};
  private HashMap<String, String> hmGoldMappedEventDay = new HashMap<String, String>();
  private HashMap<String, ArrayList<String>> hmGoldOriginalDay = new HashMap<String, ArrayList<String>>();
  private HashMap<String, ArrayList<String>> hmGoldMappedDay = new HashMap<String, ArrayList<String>>();
  private ArrayList<String> goldDateWithoutMap;

  //Labels and buttons
  private JLabel addCustomEventLabel = null;
  private JLabel goldAdvanceSetting  = null;
  private JButton moveRowUp = null;
  private JButton moveRowDown = null;
  private JButton addEventDays = null;
  private JButton applyBaselineButton = null;
  private JButton cancelButton = null;

  //Comp
  private CreateImageCombo comboTrends = null;
  private JComboBox comboTimePeriod    = null;

  private JComboBox comboEventDayType  = null;
  private JComboBox comboEventGoldDayType  = null;
  private JComboBox comboEventDay      = null;
  private JComboBox comboWeekDay       = null;

  private JComboBox comboWeekDayOMP    = null;
  private JComboBox comboWeekDayOYP    = null;
  private JComboBox comboDayOfMonth    = null;
  private JComboBox comboWeekDayName   = null;
  private JComboBox comboMonth         = null;
  private JComboBox comboMonthOYP      = null;
  private JComboBox comboWeekDayOMName = null;
  private JTextField txtBaselineName   = null;
  private JLabel lblBaselineName       = null;
 
  private JTextField txtNumDay          = null;
  private JTextField txtSpecFromDate    = null;
  private TimeSpinner txtSpecFromTime   = null;
  private JTextField txtSpecToDate      = null;
  private TimeSpinner txtSpecToTime     = null;
  private JTextField  customeEventName  = null;
  private JTextField  customeEventDate  = null;

  private String daysText  = "days (Min:1, Max:31)";
  private JLabel lblTimeDiff      = null;
  private JLabel lblDays          = null; 
  private JPanel specialDayPanel  ; 
  private JPanel specialDayPanelAndTable; 
  private JPanel loadBasedPanel;
  private JPanel baselineTablePanel;
  private JPanel customEventPanel;
  private JPanel specifiedTimeRangePanel;
  private JPanel movingTimeRangePanel;
  private JPanel eventDayPanel;
  private JPanel dateOfMonthPanel;
  private JPanel weekDayOfMonthPanel;
  private JPanel dayOfYearPanel;
  private JPanel weekDayOfYearPanel;
  private JPanel customDynamicPanel;

  private String[] weekDayName = {"--Select Day Name--", "Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
  private String[] months      = {"--Select Month--", "January","February","March","April","May","June","July","August","September","October","November","December"};

  //ScrollPanel

  private JScrollPane customDynamicScrollPanel;

  //Variable declaration

  private String strDateFormat = "MM/dd/yyyy";
  /**
   * Initial text of the duration label, kept to the same 1 to 31 day range as daysText.
   */
  private String timeDifference = "Duration: 0 day, 0 hour. (Min:1, Max:31)";

  private AlertGoldenBaseline alertGoldenBaseline;

  private JTable loadTable;
  private MyTableModel loadTableModel;
  private String[] loadTableColumnName = new String[] {"Tier", "Load Index Metric", "Min Value", "Max Value", "Bucket Size", "Delete", "Edit", ""};
  private String LOAD_INDEX_BASED = "LOAD_BASED";
  private JButton addLoad = null;
  private JScrollPane loadTableScrollPanel = null;
  public static ArrayList<String> arrTierList = null;

  //BL Object
  private SpecialDayConfiguration specialDayConfigObj = null;
  private CustomEventDay customEveDayObj = null; 
  private BaselineConfig baselineConfigObj = null;
  private ArrayList<BaselineConfig> arrBaselineConfig = new ArrayList<BaselineConfig>();
  private AlertSetting alertSetting = new AlertSetting();
  private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
  /**
   * Static, so custom gold days persist across dialog instances.
   */
  private static ArrayList<CustomEventDay> arrGoldCustomDays = new ArrayList<CustomEventDay>();
	private long serverTimeInMilis;
  private String serverDateTime;
  private TimeZone timeZone;

  public AlertBaselineConfig(String title, String testRunNumber)
  {  
	  
    this.title = title;
    this.testRunNumber = testRunNumber;
    // Fixed at 3, so every debugLevel > 2 and > 1 guard in this class passes and the method-call
    // logs are always written.
    this.debugLevel = 3;
    // Fixed value; every instance is created with the same user type.
    userType = "Business";

    // Time zone and graph names come from the initializer DTO when it exists, otherwise from the
    // right pane's test run data.
    if(Start.paramInitializerDTO != null)
    {
      this.timeZone = Start.paramInitializerDTO.getTrTimeZone(); 
      this.graphNames = Start.paramInitializerDTO.getGraphNames();
    }
    else
    {
      this.timeZone = Start.rightPane.testRunData.trTimeZone; 
      this.graphNames = Start.rightPane.getGraphNames();
    } 
		this.serverTimeInMilis = Start.ServerTimeInMillis;
    this.serverDateTime = Start.nsServerDateTime;
		
    getIconsForGUI();
   	if(trendsIcon == null)
    {  
      // Built after getIconsForGUI because the array keeps the icon references as they are now; an
      // icon that failed to load stays null here even if its field is set later.
      trendsIcon   = new ImageIcon[]{noTrendIco,dailyTrendIco,monthlyTrendIco,gbdTrendIco, loadbasedTrendIco};
    }
  }

  // Loads the icons from a local directory instead of the code base URL
  private void loadLocalIcons()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "getIconsForGUI", "", "" ,"Method Called.");

    // Any exception is printed and ends loading, leaving the remaining icons null.
    try{
      String basePath = "C:/home/appuser/work/webapps/netstorm/images/Alert/";

      datePicker       = new ImageIcon(basePath + "calendarIcon.png");
      deleteIco        = new ImageIcon(basePath + "delete_icon.png");
      editIco          = new ImageIcon(basePath + "alertedit.png");
      helpIco          = new ImageIcon(basePath + "help.png");
      helpDimIco       = new ImageIcon(basePath + "dimhelp.png");
      selectedIco      = new ImageIcon(basePath + "default_1.png");
      addIco           = new ImageIcon(basePath + "add.png");
      removeIco        = new ImageIcon(basePath + "remove.png");
     
      applyIco         = new ImageIcon(basePath + "apply.png"); 
      applyDimIco      = new ImageIcon(basePath + "dimapply.png");
      saveIco          = new ImageIcon(basePath + "save.png");
      saveDimIco       = new ImageIcon(basePath + "dimsave.png");
      cancelIco        = new ImageIcon(basePath + "cancel.png");
      cancelDimIco     = new ImageIcon(basePath + "dimcancel.png"); 
      
      noTrendIco       = new ImageIcon(basePath + "average.png");
      dailyTrendIco    = new ImageIcon(basePath + "daily.png");
      weeklyTrendIco   = new ImageIcon(basePath + "weekly.png");
      monthlyTrendIco  = new ImageIcon(basePath + "monthly.png");
      gbdTrendIco      = new ImageIcon(basePath + "golden_baseline.png");
      loadbasedTrendIco      = new ImageIcon(basePath + "load_based.png");

      advLoadConfigIco = new ImageIcon(basePath + "advConfig.png");
      advLoadConfigDimIco = new ImageIcon(basePath + "dimadvConfig.png");

      loadingIcon      = new ImageIcon(basePath + "../play.gif");    

      upIcon = new ImageIcon(basePath + "../up.png");
      downIcon = new ImageIcon(basePath + "../down.png");
    } 
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

  private void getIconsForGUI()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "getIconsForGUI", "", "" ,"Method Called.");

    // Any exception stops loading at that point, so this icon and all the icons assigned after it
    // stay null.
    try{
      // Images are resolved relative to the code base URL; the "../" entries below come from the
      // directory above Alert.
      String basePath = Start.urlCodeBase +"../../images/Alert/";

      datePicker       = new ImageIcon(new URL(basePath + "calendarIcon.png"));
      deleteIco        = new ImageIcon(new URL(basePath + "delete_icon.png"));
      editIco          = new ImageIcon(new URL(basePath + "alertedit.png"));
      helpIco          = new ImageIcon(new URL(basePath + "help.png"));
      helpDimIco       = new ImageIcon(new URL(basePath + "dimhelp.png"));
      selectedIco      = new ImageIcon(new URL(basePath + "default_1.png"));
      addIco           = new ImageIcon(new URL(basePath + "add.png"));
      removeIco        = new ImageIcon(new URL(basePath + "remove.png"));
     
      applyIco         = new ImageIcon(new URL(basePath + "apply.png")); 
      applyDimIco      = new ImageIcon(new URL(basePath + "dimapply.png"));
      saveIco          = new ImageIcon(new URL(basePath + "save.png"));
      saveDimIco       = new ImageIcon(new URL(basePath + "dimsave.png"));
      cancelIco        = new ImageIcon(new URL(basePath + "cancel.png"));
      cancelDimIco     = new ImageIcon(new URL(basePath + "dimcancel.png")); 
      
      noTrendIco       = new ImageIcon(new URL(basePath + "average.png"));
      dailyTrendIco    = new ImageIcon(new URL(basePath + "daily.png"));
      weeklyTrendIco   = new ImageIcon(new URL(basePath + "weekly.png"));
      monthlyTrendIco  = new ImageIcon(new URL(basePath + "monthly.png"));
      gbdTrendIco      = new ImageIcon(new URL(basePath + "golden_baseline.png"));
      loadbasedTrendIco      = new ImageIcon(new URL(basePath + "load_based.png"));

      advLoadConfigIco = new ImageIcon(new URL(basePath + "advConfig.png"));
      advLoadConfigDimIco = new ImageIcon(new URL(basePath + "dimadvConfig.png"));

      loadingIcon      = new ImageIcon(new URL(basePath + "../play.gif"));    

      upIcon = new ImageIcon(new URL(basePath + "../up.png"));
      downIcon = new ImageIcon(new URL(basePath + "../down.png"));
    } 
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

  public void showWindow()
  { 
    if(debugLevel > 2)
      Log.debugLogAlways(className, "showWindow", "", "" ,"Method Called.");

    AlertExRuleManageDTO dto = readBaselinesObject();
    // Server values replace the defaults only on a successful response; otherwise the empty
    // baseline list and a new AlertSetting stay in place.
    if(dto != null && dto.isStatus())
    {
      
      BaselineDTO baselineDTO =  dto.getBaselineDTO();
      this.arrBaselineConfig = baselineDTO.getArrBaselineConfig();
      this.alertSetting = baselineDTO.getAlertSetting();
    }
    
    // The tier list is static, so it is fetched once and shared by every instance; the placeholder
    // is added only on that first fetch, which keeps it at index 0 exactly once.
    if(arrTierList == null)
    {
      Log.debugLogAlways(className, "showWindow", "", "" ,"arrTierList is null so going to get all unique tier list.");
      arrTierList = AlertUtility.getSortedVecCompList(graphNames, "Tier");
      arrTierList.add(0, "--Select Tier Name--");
    } 

    if(debugLevel > 1)
      Log.debugLogAlways(className, "showWindow", "", "" ,"arrUniqueTierList = " + arrTierList);
	
		if(Start.isProductTypeNVSM())
		{
			Log.debugLogAlways(className, "getIconsForGUI", "", "" ,"Product is NVSM so removing Load Index Based.");
			// Must run before createDynamicThresholdUI so that the trend choices built from this
			// array leave out Load Index Based for NVSM.
			trends = new String[]{"No Trend","Daily Trend", "Weekly Trend with Overrides", "Gold Baseline"};
		}

    // Static reference: each call creates a new frame and overwrites it, and the Cancel button
    // disposes whichever frame it points to.
    baselineDialog = new JFrame(title);
    baselineDialog.setBackground(NSColor.leftPanelcolor());
    baselineDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(ClientUtils.getURL("../images/logo_TitleIcon.png", Start.urlCodeBase)));
    JScrollPane pane = new JScrollPane(createDynamicThresholdUI());

    // Vertical scrolling is turned off; only the horizontal bar can appear when the window is
    // narrower than the content.
    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    pane.setBorder(BorderFactory.createEmptyBorder());
    baselineDialog.add(pane, BorderLayout.CENTER);

    double w = Toolkit.getDefaultToolkit().getScreenSize().getWidth();

    setScreenSize(88, 90); 

    baselineDialog.setResizable(true);
    baselineDialog.setFocusable(true);

    WindowAdapter closeListener = new WindowAdapter() 
    {
      public void windowClosing(WindowEvent e) {
        Log.debugLogAlways(className, "AlertActionWindow:Constructor", "", "" ,"Start.paramInitializerDTO = " +Start.paramInitializerDTO);
        // JFrame applies its default close operation after window listeners run, so setting it
        // here disposes the frame on this same close instead of only hiding it.
        baselineDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      }
    };
    baselineDialog.addWindowListener(closeListener); 
    baselineDialog.setVisible(true);
  }

  private JPanel createDynamicThresholdUI() 
  { 
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createDynamicThresholdUI", "", "" ,"method called.");

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints baseConst = new GridBagConstraints();
    GridBagConstraints constraints = new GridBagConstraints();
    baseConst.anchor = GridBagConstraints.NORTHWEST;

    // The configuration panel gets weighty 0.7 and the table panel 0.2, so extra height is split
    // between them 7 to 2.
    constraints = gridBagConstNoWeightY(baseConst, 0, 0, 1.0); 
    constraints.weighty = 0.7;
    constraints.insets = new Insets(5, 5, 5, 5); 
    constraints.fill = GridBagConstraints.BOTH;
    panel.add(createBaselinePanel(), constraints); 

    // Second row holds the available-baseline table under the configuration panel.
    constraints = gridBagConstNoWeightY(constraints, 0, 1, 1.0);
    constraints.weighty = 0.2;
    constraints.insets = new Insets(5, 0, 0, 0); 
     
    panel.add(createBaselinePanelForTabel(), constraints);

    return panel;
  }

  private JPanel createBaselinePanel()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createBaselinePanel", "", "" ,"Method Called.");

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(NSColor.leftPanelcolor());
    panel.setBorder(BorderFactory.createTitledBorder("Configure Baseline"));

    GridBagConstraints baseConst = new GridBagConstraints();
    GridBagConstraints constraints = new GridBagConstraints();
    baseConst.anchor = GridBagConstraints.NORTHWEST;

    constraints = gridBagConst(0, 0, 1.0, 1.0); 
    constraints.insets = new Insets(5, 5, 5, 5); 
    constraints.fill = GridBagConstraints.HORIZONTAL;
    panel.add(createConfigBaselinePanel(), constraints);

    return panel;
  }

  private JPanel createBottomButtonPanel()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createBottomButtonPanel", "", "" ,"Method Called.");

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints baseConst = new GridBagConstraints();
    GridBagConstraints constraints = new GridBagConstraints();
    baseConst.anchor = GridBagConstraints.NORTHWEST;

    constraints = gridBagConstNoWeightY(baseConst, 0, 0, 0.0);
    constraints.insets = new Insets(10, 0, 0, 0); 
    constraints.fill = GridBagConstraints.HORIZONTAL;

    // Buttons start with the dim icon and switch to the full icon only while the mouse is over
    // them.
    JXButton button = new JXButton("Save", saveDimIco);
    button.setFont(new Font("Gorgia", Font.PLAIN, 12));
    button.setIconTextGap(5);
    button.addActionListener(this);
    // Save is handled by this class's actionPerformed through this command string.
    button.setActionCommand("SAVE_BASELINE");
    button.setMargin(new Insets(0, 2, 0, 2));
    button.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseExited(MouseEvent e) {
        ((JXButton) e.getSource()).setIcon(saveDimIco);
      }
      @Override
      public void mouseEntered(MouseEvent e) {
        ((JXButton) e.getSource()).setIcon(saveIco);
      }
    });

    panel.add(button, constraints);

    constraints = gridBagConstNoWeightY(constraints, 1, 0, 0.0);
    constraints.insets = new Insets(10, 10, 0, 0); 
    constraints.fill = GridBagConstraints.HORIZONTAL;
    JXButton cancelBtn = new JXButton("Cancel",cancelDimIco);
    button.setIconTextGap(10);
    cancelBtn.setFont(new Font("Gorgia", Font.PLAIN, 12));
    cancelBtn.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Closes the dialog without saving; nothing typed in the form is kept.
          baselineDialog.dispose(); 
        }
      });

    cancelBtn.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseExited(MouseEvent e) {
        ((JXButton) e.getSource()).setIcon(cancelDimIco);
      }
      @Override
      public void mouseEntered(MouseEvent e) {
        ((JXButton) e.getSource()).setIcon(cancelIco);
      }
    });

    cancelBtn.setMargin(new Insets(0, 2, 0, 2));
    panel.add(cancelBtn, constraints);

    return panel;
  }

  private JPanel createBaselinePanelForTabel()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createConfigBaselinePanel", "", "" ,"Method Called.");

    // Stored in a field so the table panel can be reached after the layout is built.
    baselineTablePanel  = new JPanel(new GridBagLayout());
    baselineTablePanel.setBackground(NSColor.leftPanelcolor());
    baselineTablePanel.setBorder(BorderFactory.createTitledBorder("Available Baseline(s)"));

    GridBagConstraints baseConst = new GridBagConstraints();
    GridBagConstraints constraints = new GridBagConstraints();
    baseConst.anchor = GridBagConstraints.NORTHWEST;

    constraints = gridBagConstNoWeightY(baseConst, 0, 0, 1.0);
    constraints.insets = new Insets(10, 5, 5, 5); 
    constraints.fill = GridBagConstraints.HORIZONTAL;
    baselineTablePanel.add(createBaselineScrollPane(createBaselineTablePanel()), constraints);

    return baselineTablePanel;
  }
}
