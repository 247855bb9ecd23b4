/*
 * Provides a window for running predefined or typed commands on remote servers and showing each
 * server's output in its own closable tab. Construction reads limits from configuration, loads
 * topology state and builds the panels. The chooser combos then drive each other through
 * actionPerformed: checking servers enables the group combo, a group fills the command combo
 * filtered by the checked servers' machine types, and a command draws argument widgets from a
 * descriptor string. A Run click starts a background thread: runProgressCommand validates and
 * builds one DTO per server, and runCommand sends the list through ServletReport and turns the
 * results into tabs on the event thread. commandArguments, commandOutputMap and the tab counter
 * are the state shared between these steps.
 */
package com.dorrerio.gui.client;

import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.jfree.ui.ExtensionFileFilter;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.runcommand.RunCommandDTO;
import pac1.Bean.runcommand.RunCommandDataParser;
import pac1.Bean.runcommand.RunCommandDetailInfoDTO;

import pacServletClient.ServletReport;

/**
 * Acts as the single ActionListener for its buttons and combos: each control sets an action
 * command string and actionPerformed dispatches on it. The MouseListener methods are empty; the
 * download label and tab titles use their own adapters.
 */
class RunCommandUI implements ActionListener, MouseListener
{
  public String className = "RunCommandUI";
  public JFrame mainFrame = null;
  public String screenTitle = ""; 
  private String commandName = "";
  private JComboBox comboBoxServer = null;
  private JComboBox comboBoxCommand = null;
  private JComboBox comboBoxGroup = null;
  private JButton btnRunCommand;
  private JButton btnClose;
  private JTabbedPane tabbedPane;
  /**
   * Number of open output tabs. createAndSetDataInTab uses it as the index of the tab it just
   * added and then increments it, each tab close button decrements it, closeAllTabs resets it to
   * 0, and runCommand stops adding output once it reaches MAX_TAB_COUNT.
   */
  int counter = 0;
  private Icon imageClose;
  private URL urlCodeBase;
  public ServletReport servletReport = null;
  private String relativePath = "../../NetstormServlet";
  private String userRole = "Standard";
  private String userName = "";
  public ProgressBar progressBar = null;
  private JCheckBox chkBoxSaveOnServer;
  private String testRun = "";
  private String downloadFilename = ""; // for text file download
  public ProgressBar downloadProgressBar = null;
  private JLabel lblDownloadLogo;
  private JButton btnCloseAllTab;
  /**
   * Group name mapped to that group's commands, rebuilt by getDataFromServer; the TreeMap keeps
   * groups sorted, and groupSelected copies one list into runCommandInfoListForGroup.
   */
  private TreeMap<String, ArrayList<RunCommandDetailInfoDTO>> sortedCommandPerGroupMap;
  /**
   * One array per drawn argument widget, in drawing order: element 0 is the flag text and element
   * 1 the widget. Numeric text boxes add min, max and display name, so a length of 5 tells
   * getCommandArguments to range-check the value.
   */
  private ArrayList<Object[]> commandArguments = new ArrayList<Object[]>();

  /**
   * Every thread started by the Run button is appended here; the cancel button interrupts only the
   * last one, so cancel targets the most recent run.
   */
  private ArrayList<Thread> runningThreads = new ArrayList<Thread>();
  private Color leftPanelColor;
  /**
   * Commands of the currently selected group, set by groupSelected; commandSelected and
   * runProgressCommand search it by command name and server type.
   */
  private ArrayList<RunCommandDetailInfoDTO> runCommandInfoListForGroup = new ArrayList<RunCommandDetailInfoDTO>();
  private JTextField txtSearchField;
  private JPanel commandArgPanel;
  private RunCommandDetailInfoDTO runCommandDetailInfoForEachCommand; // this object gets value from runCommandInfoListForGroup
                                                                      // whenever a command is selected
  private RunCommandDrawComponents runCommandDrawComponents = new RunCommandDrawComponents();
  private JComboBox comboBoxViewType;
  private JComboBox comboBoxSeparator;
  private JCheckBox chkBoxRepeatCommand;
  private JSpinner spinnerRepeatField;
  private JSpinner spinnerIntervalField;
  /**
   * Set by the cancel button and by runCommand when the tab limit is reached; the repeat loop in
   * runProgressCommand checks it before each pass and before sleeping, and runProgressCommand
   * clears it at the start of every run.
   */
  private Boolean isCancelRunCommand = false;
  private JButton btnCancelRunCommand;
  private ImageIcon imageRunBtn;
  private ImageIcon imageRunningCommand;
  private boolean isAdmin = false;
  /**
   * Input widgets, not labels, allowed per row of the argument panel; commandSelected replaces it
   * from the command info, falls back to 4 when that value does not parse, and keeps the previous
   * value when the info says NA.
   */
  private int maxInLineArguments = 4;
  /**
   * Grid cursor for addComponentstoCommandArgPanel; createCommandArguments resets x to -1 so the
   * first pre-increment lands on column 0.
   */
  private int xPosOfComponent = -1, yPosOfComponent = 0;
  /**
   * The repeat limits stay as text: they become the spinner maximums in createRepeatPanel and are
   * parsed to int only in validateRunCommand, where a value that does not parse rejects the run
   * with a configuration message.
   */
  private String MAX_REPEAT_COUNT = "20";
  private String MAX_REPEAT_INTERVAL = "300";
  /**
   * Upper bound on open output tabs, replaced by RCMDMaxTab when that value parses as an int.
   */
  private int MAX_TAB_COUNT = 50;
  /**
   * Tab name mapped to the RunCommandDTO shown in that tab; view switching and text download find
   * the output here using the name stored on the tab's header panel and view combo.
   */
  private HashMap<String,RunCommandDTO> commandOutputMap = new HashMap<String, RunCommandDTO>();
  /**
   * View type of the command last run, copied from its detail info; createTabHeaderPanel offers
   * the Tabular choice only while this is Tabular.
   */
  private String viewType = "Text";
  private JScrollPane jScrollPane;
  /**
   * Checked server entries, without Select All, rebuilt on each run; under topology these are
   * display names.
   */
  private ArrayList<String> selectedServers;
  /**
   * Server name, or display name under topology, mapped to machine type; both command filters
   * compare each checked server's type with a command's server type through this map.
   */
  private TreeMap<String, String> treeMapServersWithType;
  private JComboBox comboBoxHeadAndTail;
  private JSpinner spinnerHeadAndTail;
  private TopologyDTO topologyDTO = null;
  private JComboBox checkTierComboBox;
  private boolean isTopologyExists = false;
  /**
   * Tier name mapped to its servers, in the iteration order of the topology tier map; two tiers
   * with the same name leave the later tier's servers.
   */
  private LinkedHashMap<String,ArrayList<Server>> tierMapWithTierNameAsKey;
  /**
   * Display name mapped to real server name for the selected tier, so a run sends the real name
   * while tabs show the display name.
   */
  private LinkedHashMap<String, String> serverDisplayNameAndNameMap;
  private RunCommandFileEditor runCommandFileEditor;
  /**
   * Count of non-label widgets on the current argument row; reaching maxInLineArguments moves the
   * next component to a new row.
   */
  private int counterForNumberOfArguments;
  private JPanel servAndCommandPanelCopy;
  private JPanel serverAndCommandArgumentsPanel;
  private ImageIcon iconEdit;
  private JButton btnTopologyRefresh;

  /**
   * Order matters here: the limits are read before any panel uses them, and topology state is
   * loaded before createRunCommandUI because the server chooser built there depends on
   * isTopologyExists. An exception during setup is only logged, which can leave the window partly
   * built.
   */
  public RunCommandUI(URL urlCodeBase, String sessionName, String userRole, 
      String userName, ProgressBar bar, String testRun, String screenTitle)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "RunCommandUI", "", "","Constructor called" );
    
    leftPanelColor = NSColor.leftPanelcolor();
    servletReport = new ServletReport();
    this.urlCodeBase = urlCodeBase;
    this.userRole = userRole;
    this.testRun = testRun;
    this.userName = userName;
    initConfigurations();
    this.screenTitle = screenTitle;
    mainFrame = new JFrame(this.screenTitle);
    // The Admin role is matched ignoring case; isAdmin adds the repeat panel and edit button,
    // makes the command combo editable and shows the cancel button.
    if(userRole.equalsIgnoreCase("Admin"))
      isAdmin = true;
    
    // Both progress bars belong to the main frame; one is shown during remote runs, the other
    // while a text file is written.
    progressBar = new ProgressBar(mainFrame, -1L, "");
    downloadProgressBar =  new ProgressBar(mainFrame, -1L, "");

    try
    {
      relativePath ="../../NetstormServlet";
      imageClose = new ImageIcon(getURL("../../images/remove16pix.png"));
      imageRunBtn = new ImageIcon(getURL("../../images/next.png"));
      imageRunningCommand = new ImageIcon(getURL("../../images/play.gif"));
      // Closing the window from its frame goes through the same disposal as the Close button.
      WindowAdapter closeListener = new WindowAdapter()
      {
        public void windowClosing(WindowEvent event)
        {
          closeOperation();
        }
      };
      
      getAndSetTopologyDTO();
      mainFrame.addWindowListener(closeListener);
      createRunCommandUI();
    }catch(Exception e){
       Log.errorLogClient(className, "RunCommandUI", "", "", "Couldn't create UI ");
    }
  }

  
  /**
   * Marks topology as usable only when the shared DTO exists, was not built from the servers file
   * and has at least one tier, and then rebuilds the tier map; every other case falls back to the
   * flat server list. refreshTopology calls this again after reloading server details.
   */
  private void getAndSetTopologyDTO()
  {
    if(Start.debugLevel > 0)
    Log.debugLogAlways(className, "getAndSetTopologyDTO", "", "", "Method Started");
    
    try
    {
      topologyDTO = Start.topologyDTO;
      if(topologyDTO != null)
      {
        if(!topologyDTO.isDataFromServersFile() && topologyDTO.getTierHashMap() != null && topologyDTO.getTierHashMap().size() != 0)
        {
          isTopologyExists = true;
           getTierMapWithTierNameAsKey();
        }
        else
          isTopologyExists = false;
      }
      else
        isTopologyExists = false;
    }
    catch(Exception e)
    {
      Log.errorLogClient(className, "getAndSetTopologyDTO", "", "", "Couldn't topology DTO "+topologyDTO);
    }
  }
  
  private void getTierMapWithTierNameAsKey()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getTierMapWithTierNameAsKey", "", "", "Method Started");
    
    tierMapWithTierNameAsKey = new LinkedHashMap<String,ArrayList<Server>>();
    // The tier map's generic types are not declared here, so entries are viewed as raw Map.Entry
    // and each value is cast to Tier; every tier maps to the server list looked up by its id.
    for(Map.Entry entry : (Set<Map.Entry>)(Set)topologyDTO.getTierHashMap().entrySet())
    {
      Tier tierObj = (Tier)entry.getValue();
      tierMapWithTierNameAsKey.put(tierObj.getTierName(), topologyDTO.getServerObjectsByTierId(tierObj.getTierId()));
    }
    
  }
  
  private void initConfigurations()
  {  
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "initConfigurations", "", "", "Method called");
    
    // Repeat limits are taken as text; only the tab limit is parsed in this method.
    MAX_REPEAT_INTERVAL = Config.getValue("RCMDMaxRepeatInterval");
    MAX_REPEAT_COUNT = Config.getValue("RCMDMaxRepeatCount");
    
    String maxTabConfig = Config.getValue("RCMDMaxTab");
    
    try
    {
      // Trims then parses; any failure, including a missing value, restores the default of 50.
      MAX_TAB_COUNT = Integer.parseInt(maxTabConfig.trim());
    }catch(Exception e)
    {
      MAX_TAB_COUNT = 50;
    } 
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "initConfigurations", "", "", "Configured Values: MAX_REPEAT_INTERVAL = "+MAX_REPEAT_INTERVAL +",MAX_REPEAT_COUNT = "+MAX_REPEAT_COUNT+",MAX_TAB_COUNT = "+MAX_TAB_COUNT);
  }
  
  
  /**
   * Disposes the editor window first so it does not outlive the main frame, then clears mainFrame
   * so a second call does nothing.
   */
  private void closeOperation()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "closeOperation", "", "", "Method Called." );
    
    if(mainFrame != null)
    {
      if(runCommandFileEditor != null && runCommandFileEditor.getMainFrame() != null )
      {
        runCommandFileEditor.getMainFrame().dispose(); //to dispose the command editor window
        runCommandFileEditor = null;
      }
      
      mainFrame.dispose();
      mainFrame = null;
    }
  }

  /**
   * Appends path to the code base text, e.g. a base ending in client/ plus ../../images/next.png;
   * the dot segments stay in the URL text. A malformed result is logged and null is returned.
   */
  private URL getURL(String path)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getURL", "", "", "Method Called." );
    
    URL urlCodeBase = this.urlCodeBase ;
    URL url = null ;
    
    try
    {
      String baseText = urlCodeBase.toString();
      String fullUrl = baseText + path;
      
      url = new URL(fullUrl);
      return url;
    } catch(MalformedURLException e) {
      Log.errorLogClient(className, "getURL", "","" ,"Couldn't create URL: " + " badly specified URL" + url);
      return null;
    }
  }

  public void createRunCommandUI()
  {
     if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createRunCommandUI", "", "", "Method Called." );
     
     try
     {
       mainFrame.setLayout(new BorderLayout(5, 5));
       // setScreenSize sets an explicit location right after, replacing this centring.
       mainFrame.setLocationRelativeTo(null);
       mainFrame.add(showMergePanel(), BorderLayout.CENTER);
       mainFrame.setState(JFrame.NORMAL);
       setScreenSize(90, 70);
       setVisible(true);
       mainFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(getURL("../../images/logo_TitleIcon.png")));
     }catch(Exception e)
     {
       Log.errorLogClient(className, "createRunCommandUI", "","" ,"Exception in Run Command UI");
     }
  }

  public void setScreenSize(int x, int y)   //used to set screen width and Height
  {
    if(Start.debugLevel > 1)
       Log.debugLogAlways(className, "setScreenSize", "", "", "Method Called." );
    
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();            // Find out the screen resolution
    // Size is a percentage of the screen: with x = 90 and y = 70 on a 1920 by 1080 screen, w =
    // 1728 and h = 756, and left = 96, top = 162 centre the window.
    int w = (screenSize.width * x) / 100;
    int h = (screenSize.height * y) / 100;
    int left = (screenSize.width - w) / 2;
    int top = (screenSize.height - h) / 2;

    mainFrame.setSize(w, h);   // Set the window size and location based on the screen resolution
    mainFrame.setLocation(left, top);  
  }

  public void setVisible(boolean tf)
  {
    mainFrame.setVisible(tf);
  }

  
  /**
   * <b>This method is used to create panel.</b>
   * <br>
   * @return This method returns merge panel.
   */
  private JPanel showMergePanel()
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "showMergePanel", "", "", "Method called.");
    // Stacks the sections in one column: heading, server and command chooser, repeat options for
    // admins only, filters, output tabs and bottom buttons. Only the tabs row has weighty, so it
    // takes all extra height.
    JPanel mainPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 1.0;

    int y = 0;
    gbc.gridy = y;

    mainPanel.add(createUpperPanel(), gbc);
    ++gbc.gridy;

    mainPanel.add(createServerAndCommandArgumentPanel(true), gbc);
   
    
    // The repeat and filter rows keep their preferred width instead of stretching.
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    
    if(isAdmin)
    {
      ++gbc.gridy;
      mainPanel.add(createRepeatPanel(), gbc);
    }
    
    ++gbc.gridy;
    mainPanel.add(createFilterPanel(), gbc);
    
    ++gbc.gridy;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;
    mainPanel.add(createTabbedPane(), gbc);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weighty = 0.0;
    ++gbc.gridy;
    mainPanel.add(createLowerBtnPanel(), gbc);
    mainPanel.setBackground(leftPanelColor);

    return mainPanel;
  }
  
  /**
   * <b>This method creates repeat panel.</b>
   * <br>
   * @return This method returns repeat panel.
   */
  private JPanel createRepeatPanel()
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createRepeatPanel", "", "", "Method called.");
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(leftPanelColor);
    panel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),"Repeat Option"));
    
    this.chkBoxRepeatCommand = new JCheckBox("Repeat Command for");
    this.chkBoxRepeatCommand.setBorder(null);
    this.chkBoxRepeatCommand.setBackground(leftPanelColor);
    this.chkBoxRepeatCommand.addActionListener(this);
    this.chkBoxRepeatCommand.setActionCommand("REPEAT_COMMAND");
    
    GridBagConstraints globalVar = new GridBagConstraints();
    globalVar.insets = new Insets(7, 5, 5,0);
    globalVar.gridy  = 0;
    panel.add(this.chkBoxRepeatCommand,globalVar);
    
    // Default 1, minimum 1, maximum from configuration; both repeat spinners stay disabled until
    // the repeat box is ticked.
    this.spinnerRepeatField = runCommandDrawComponents.makeDigitsOnlySpinnerUsingDocumentFilter("1","1",this.MAX_REPEAT_COUNT); 
    this.spinnerRepeatField.setEnabled(false);
    
    globalVar.insets = new Insets(5, 5, 5,0);
    globalVar.gridx = 1;
    panel.add(this.spinnerRepeatField,globalVar);
    
    JLabel timecaption = new JLabel("times on Interval(Secs)");

    ++globalVar.gridx;
    globalVar.insets = new Insets(7, 5, 5,0);
    panel.add(timecaption,globalVar);
    
    this.spinnerIntervalField = runCommandDrawComponents.makeDigitsOnlySpinnerUsingDocumentFilter("1","1",this.MAX_REPEAT_INTERVAL);
    this.spinnerIntervalField.setEnabled(false);
    
    globalVar.insets = new Insets(5, 10, 5,0);
    ++globalVar.gridx;
    panel.add(this.spinnerIntervalField,globalVar);
    
    return panel;
  }
  
  
  /**
   * <b>This method creates filter panel.</b>
   * <br>
   * @return This method returns filter panel.
   */
  private JPanel createFilterPanel()
  {
    if(Start.debugLevel > 1) 
      Log.debugLogAlways(className, "createFilterPanel", "", "", "Method Called." );
    
    JPanel filterPanel = new JPanel(new GridBagLayout());
    filterPanel.setBackground(leftPanelColor);
    JLabel searchLabel = new JLabel("Search");
    GridBagConstraints gbcc = new GridBagConstraints();
    gbcc.gridx = 0;

    gbcc.insets = new Insets(5, 0, 5, 0);
    filterPanel.add(searchLabel, gbcc);
    this.txtSearchField = new JTextField();  //for search text
    gbcc.insets = new Insets(5, 5, 5, 0);
    ++gbcc.gridx;
    gbcc.ipadx = 150;
    filterPanel.add(txtSearchField, gbcc);
    
    // Index 0 is the no-filter placeholder; runProgressCommand turns Show Top into head and Show
    // Bottom into tail, with the spinner's line count.
    comboBoxHeadAndTail = new JComboBox();
    comboBoxHeadAndTail.addItem("--Select Lines Filter--");
    comboBoxHeadAndTail.addItem("Show Top");
    comboBoxHeadAndTail.addItem("Show Bottom");
    comboBoxHeadAndTail.addActionListener(this);
    comboBoxHeadAndTail.setActionCommand("Filter_Selected");
    
    gbcc.insets = new Insets(5, 30, 5, 0);
    ++gbcc.gridx;
    gbcc.ipadx = 0;
    filterPanel.add(this.comboBoxHeadAndTail,gbcc);
    
    // Line count from 1 to 10000, enabled only while a choice other than the placeholder is made
    // in the lines filter.
    this.spinnerHeadAndTail = runCommandDrawComponents.makeDigitsOnlySpinnerUsingDocumentFilter("1","1","10000");
    this.spinnerHeadAndTail.setEnabled(false);
    gbcc.insets = new Insets(5, 20, 5, 0);
    ++gbcc.gridx;
    filterPanel.add(this.spinnerHeadAndTail,gbcc);
    
    JLabel lines = new JLabel("lines");
    gbcc.insets = new Insets(5, 5, 5, 0);
    ++gbcc.gridx;
    filterPanel.add(lines,gbcc);
    
    // Its state is copied into each server's DTO as the save-output flag; initCommandSelected
    // clears it whenever a command is chosen.
    this.chkBoxSaveOnServer = new JCheckBox("Save Output On Server");
    this.chkBoxSaveOnServer.setBorder(null);
    this.chkBoxSaveOnServer.setBackground(leftPanelColor); 
    ++gbcc.gridx;
    gbcc.insets = new Insets(7, 40, 5, 0);
    filterPanel.add(this.chkBoxSaveOnServer,gbcc);
   
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(leftPanelColor);
    panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED)
            , "Filter Option"));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;

    gbc.insets = new Insets(5, 5, 5, 25);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    panel.add(filterPanel, gbc);

    return panel;
  }

  
  /**
   * <b>This method create command argument panel.</b>
   * <br>
   * @return it returns command argument panel.
   */
  private JScrollPane createCommandArgumentPanel()
  {
    if(Start.debugLevel > 1)  
      Log.debugLogAlways(className, "createCommandArgumentPanel", "", "", "Method Called." );
    
    // commandArgPanel receives the argument widgets and sits anchored left inside a base panel
    // wrapped by the scroll pane. The pane starts hidden and commandSelected shows it only for
    // commands that declare arguments; with no horizontal scrollbar, rows are kept short by
    // maxInLineArguments.
    JPanel commandArgPanelBase = new JPanel(new GridBagLayout());
    commandArgPanelBase.setBackground(leftPanelColor);
    
    this.commandArgPanel = new JPanel(new GridBagLayout());
    this.commandArgPanel.setBackground(leftPanelColor);
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    
    gbc.anchor = GridBagConstraints.WEST;
    commandArgPanelBase.add(this.commandArgPanel,gbc);
    
    this.jScrollPane = new JScrollPane(commandArgPanelBase, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    this.jScrollPane.setVisible(false);
    this.jScrollPane.setBorder(null);
    
    return this.jScrollPane;
  }

  
  /**
   * <b>This method creates panel to set download button and close button.</b>
   * <br>
   * @return This method returns panel.
   */
  private JPanel createLowerBtnPanel()
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createLowerBtnPanel", "", "", "Method called");
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(leftPanelColor);

    JPanel itemsBtnPanel = new JPanel();
    itemsBtnPanel.setBackground(leftPanelColor);
    JPanel downloadBtnPanel = new JPanel();
    String logoName1 = "../../images/txt.gif";
    ImageIcon logoIcon1 = new ImageIcon(getURL(logoName1));
    JLabel labelFor = new JLabel("   Download as :");
    labelFor.setFont(NSColor.mediumPlainFont());
    labelFor.setBackground(leftPanelColor);
    labelFor.setForeground(Color.BLUE);
    // Starts disabled; createAndSetDataInTab enables it when a tab appears, and it is disabled
    // again when the last tab is closed.
    lblDownloadLogo = new JLabel(logoIcon1);
    lblDownloadLogo.setBackground(leftPanelColor);
    lblDownloadLogo.setToolTipText("Download command output as text file");
    lblDownloadLogo.addMouseListener(new txtListener());
    lblDownloadLogo.setEnabled(false);
    downloadBtnPanel.setBackground(leftPanelColor);
    downloadBtnPanel.add(labelFor);
    downloadBtnPanel.add(lblDownloadLogo);

    btnClose = new JButton("Close");
    itemsBtnPanel.add(new JLabel("  "));
    itemsBtnPanel.add(getActionButton(btnClose, "Close Window", 65, 20));
    
    JPanel blankPanel = new JPanel();
    blankPanel.setBackground(leftPanelColor);
    
    panel.add(downloadBtnPanel, BorderLayout.WEST);
    panel.add(itemsBtnPanel, BorderLayout.CENTER);
    
    JPanel p = new JPanel();
    p.setBackground(leftPanelColor);
    p.add(new JLabel("                                                    "));
    panel.add(p, BorderLayout.EAST);
    panel.add(blankPanel, BorderLayout.SOUTH);
    btnClose.addActionListener(this);
    btnClose.setActionCommand("CLOSE");
    return panel;
  }

  
  /**
   * This class for listen click event on download text label. 
   */
  class txtListener extends MouseAdapter
  {
    /**
     * <b>This method get call on download text operation</b>
     * <br>
     * @param evt it contains reference of event object which trigger this method.
     */
    public void mouseClicked(MouseEvent evt)
    {
      // Asks for a target file on the event thread, then writes on a new thread so the download
      // progress bar can be shown; a return of -1 means the dialog was cancelled.
      if(Start.debugLevel > 1) 
        Log.debugLogAlways("txtListener", "mouseClicked", "", "", "Method called" );
      try
      {
        
        // Without tabs there is no output to save.
        if(tabbedPane.getTabCount() == 0)
          return;
        
        downloadFilename = selectFileNameFromUser("txt", "txt");
        
        if(downloadFilename.equals("-1")) //if cancel is selected from window dailogbox
          return;
        
        if(downloadFilename.equals(""))
          JOptionPane.showConfirmDialog(mainFrame, "File is not selected", "Error message", JOptionPane.DEFAULT_OPTION);
        
        Runnable outputReportThread = new Runnable(){
            public void run(){
            downloadTxtFile(downloadFilename);
          }
        };
        
        Thread thread = new Thread(outputReportThread);
        thread.start();
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "pdfListener(mouseClicked)", "", "","Exception",e);
      }
    }
  }
  
  
  /**
   * <b>This method will download txt file.</b>
   * <br>
   * @param txtFileName contains path of text file.
   */
  public void downloadTxtFile(String txtFileName)
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "downloadTxtFile", "", "", "Method called");
    FileWriter fileWriter = null;
    try
    {
      downloadProgressBar.setLabelMsg("File Downloading...");
      downloadProgressBar.setVisible(true);
      fileWriter = new FileWriter(new File(txtFileName));
      // The selected tab's first component is its header panel, whose name is the tab's key in
      // commandOutputMap; that DTO's output lines are written, each followed by a newline.
      JPanel selectedTab = (JPanel)tabbedPane.getSelectedComponent();
      JPanel tabHeaderPanel = (JPanel)selectedTab.getComponent(0);
      Vector<String> output = this.commandOutputMap.get(tabHeaderPanel.getName()).getOutput();
      if(output != null)
      {
        for(int count = 0 ; count < output.size(); count++)
        {
          fileWriter.write(output.get(count)+"\n");
        }
      }
      
      // The writer is closed on the normal path here and again in the catch on the error path.
      if(fileWriter != null)
        fileWriter.close();
      
      downloadProgressBar.setVisible(false);
      
    }catch(Exception e)
    {
      Log.errorLog(className, "downloadTxtFile", "", "", "Exception on writing file "+e);
      downloadProgressBar.setVisible(false);
      try
      {
        if(fileWriter != null)
          fileWriter.close();
      }catch(Exception ex){}
    }
  }
  
  /**
   * <b>Opens a dialog box for given Text file type and
   * user will prompt for name and location to save its data</b>
   * <br>
   * @param description contains description of file type.
   * @param extension contains extension of file .
   * @return This method returns name of file which select by user.
   */
  public String selectFileNameFromUser(String description, String extension)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "selectFileNameFromUser", "", "", "Method called");
    
    // Returns -1 on cancel, an empty string when the dialog ends any other way without approval,
    // or the chosen path with .txt appended if missing, e.g. report becomes report.txt.
    JFileChooser fileSaver = new JFileChooser();
    fileSaver.addChoosableFileFilter(new ExtensionFileFilter(description, extension));
    String filename = "";
    int result = fileSaver.showSaveDialog(mainFrame); // Display the dialog box
    if (result == JFileChooser.CANCEL_OPTION) //if Cancel is selected
    {
      return "-1";
    }
    else if(result == JFileChooser.APPROVE_OPTION)
    {
      filename = fileSaver.getSelectedFile()
              .getPath();

      // Extension handling applies only to the txt type, the only type this class asks for.
      if (extension.equals(new String("txt")))
      {
        if (filename.equals(""))
          return "";

        if (extension.equals(new String("txt")) && !filename.endsWith(".txt"))
          filename += ".txt";
      }
    }
    
    return filename;
  }
  
  
  /**
   * <b>Sets Action button according to provided parameters.</b>
   * <br>
   * @param btn it contains reference of JButton
   * @param tooltip contains tool tip text
   * @param eCol contains length of button
   * @param r contains height of button
   * @return it returns button.
   */
  private JButton getActionButton(JButton btn, String tooltip, int eCol, int r)
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "getActionButton", "", "", "Method called" );
    // Applies a raised border, the shared font and colours and a fixed size of eCol by r, and
    // returns the same button so it can be added inline.
    Border b = BorderFactory.createRaisedBevelBorder();
    Dimension dim = new Dimension(eCol, r);

    btn.setBorder(b);
    btn.setFont(NSColor.mediumPlainFont());
    btn.setPreferredSize(dim);
    btn.setBackground(NSColor.buttonBgColor());
    btn.setForeground(NSColor.buttonFgColor());
    btn.setToolTipText(tooltip);
    return btn;
  }

  private JPanel createUpperPanel()
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createUpperPanel", "", "", "method started");
    
    JPanel panel = new JPanel(new BorderLayout(5,0));
    panel.setBackground(NSColor.upperPanelcolor());
    panel.add(createDorrerioLogoPanel(), BorderLayout.WEST);
    panel.add(createRunCommandPanel(), BorderLayout.CENTER);
    
    // Admins get the edit and refresh buttons together, other users only refresh.
    if(isAdmin)
      panel.add(createEditButton(), BorderLayout.EAST);
    else
      panel.add(createRefreshButton(), BorderLayout.EAST);
    
    panel.add(setDividerLinePanel(), BorderLayout.SOUTH);
    
    return panel;
  }
  
  
  /**
   * <b>This method is used to create JPanel for edit button.</b>
   * <br>
   * @return JPanel
   */
  private JPanel createEditButton()
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createEditButton", "", "", "method started");
    
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(leftPanelColor);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 0.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    panel.add(createRefreshButton(),gbc);
    ++gbc.gridx;
    // This local edit icon is separate from the iconEdit field, which holds the reload icon that
    // refreshTopology puts back.
    ImageIcon iconEdit = new ImageIcon(getURL("../../images/edit.png"));
    JButton editButton = new JButton();
    editButton.addActionListener(this);
    editButton.setEnabled(true);
    editButton.setActionCommand("EDIT_CMD");
    editButton.setIcon(iconEdit);
    editButton.setToolTipText("Run command");
    editButton.setBorder(BorderFactory.createEmptyBorder());
    editButton.setContentAreaFilled(false);
    editButton.setToolTipText("View and Edit Run Command(s)");
    panel.add(editButton,gbc);
    ++gbc.gridx;
    panel.add(new JLabel("  "), gbc);
    
    return panel;
  }
  
  
  /**
   * <b>This method is used to create JPanel for refresh button.</b>
   * <br>
   * @return JPanel
   */
  private JPanel createRefreshButton()
  {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createRefreshButton", "", "", "method started");
    
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(leftPanelColor);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 0.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    
     // Kept in a field so refreshTopology can restore it after showing the busy icon, which the
     // REFRESH_CMD branch also uses to ignore repeat clicks.
     this.iconEdit = new ImageIcon(getURL("../../images/reload.png"));
     btnTopologyRefresh = new JButton();
     btnTopologyRefresh.addActionListener(this);
     btnTopologyRefresh.setEnabled(true);
     btnTopologyRefresh.setActionCommand("REFRESH_CMD");
     btnTopologyRefresh.setIcon(iconEdit);
     btnTopologyRefresh.setBorder(BorderFactory.createEmptyBorder());
     btnTopologyRefresh.setContentAreaFilled(false);
     btnTopologyRefresh.setToolTipText("Refresh to get the latest topology");
    panel.add(btnTopologyRefresh,gbc);
    ++gbc.gridx;
    panel.add(new JLabel("  "), gbc);
    
    return panel;
  }
  
  
  /**
   * <b>This method creates panel for servers and commands.</b>
   * <br>
   * @return This method returns JPanel for gui.
   */
  private JPanel createServerAndCommandArgumentPanel(boolean withCommandPanel)
  {
    // Rebuilds the server, group, command and argument widgets, replacing the fields that point to
    // them. With withCommandPanel true it also creates the titled wrapper; with false, as
    // refreshTopology calls it, the existing wrapper is returned and the caller adds the new
    // panel. On an exception null is returned.
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createServerAndCommandArgumentPanel", "", "", "Start method");
    try
    {
      this.serverAndCommandArgumentsPanel = new JPanel(new GridBagLayout());
      this.serverAndCommandArgumentsPanel.setBackground(leftPanelColor);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      
      if(isTopologyExists)
      {
        // Topology mode shows a tier combo plus a server combo; otherwise a single server combo
        // filled from the servlet's server list.
        serverAndCommandArgumentsPanel.add(createTierAndServerComboFromTopology(), gbc);
      }
      else
      {
        serverAndCommandArgumentsPanel.add(createServersComboBoxFromServerDatFile(), gbc);
      }
      gbc.gridx = 1;
      gbc.weightx = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      serverAndCommandArgumentsPanel.add(createServerAndCommandPanel(),gbc);
      // Row 1 holds the argument scroll pane across both columns with 40 pixels of extra height.
      gbc.gridy = 1;
      gbc.gridwidth = 2;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.ipady = 40;
      gbc.gridx = 0;
      serverAndCommandArgumentsPanel.add(createCommandArgumentPanel(),gbc);
  
      if(withCommandPanel)
      {
        this.servAndCommandPanelCopy = new JPanel(new GridBagLayout());
        this.servAndCommandPanelCopy.setBackground(leftPanelColor);
        this.servAndCommandPanelCopy.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Command"));
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 25);
        gridBagConstraints.weightx = 1.0 ;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        servAndCommandPanelCopy.add(this.serverAndCommandArgumentsPanel,gridBagConstraints);
        
      }
            
      return this.servAndCommandPanelCopy;
    }catch(Exception e){
      Log.errorLogClient(className, "RunCommandUI", "","" ,"Couldn't create UI ");
    }
    return null;
  }
 
  
  /**
   * <b>This method creates servers combo box read from server.dat file .</b>
   * <br>
   * @return This returns jPanel for servers combo box.
   */
  private JPanel createServersComboBoxFromServerDatFile()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createServersComboBoxFromServerDatFile", "", "", "Method Started");
    
    JPanel comboBoxServerPanel = new JPanel(new GridBagLayout());
    comboBoxServerPanel.setBackground(leftPanelColor);
    JLabel serverNameLabel = new JLabel("Server Name");
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(8, 0, 5, 0);
    gbc.anchor = GridBagConstraints.NORTHEAST;
    
    gbc.gridy = 0;
    gbc.gridx = 0;
    comboBoxServerPanel.add(serverNameLabel,gbc);
    
    // Element 0 of the returned vector is skipped by the loop below; each later entry is expected
    // as name|type.
    Vector serverNamesVector = servletReport.getServerNames(urlCodeBase, relativePath);
    
    if(serverNamesVector != null && serverNamesVector.size() > 0)
    {
      this.treeMapServersWithType = new TreeMap<String, String>();
      
      ArrayList<String> serverNames = new ArrayList<String>();
      serverNames.add(0,"Select All");
      
      // e.g. app01|LINUX adds app01 to the combo and maps it to LINUX; entries without a pipe are
      // dropped.
      for(int count = 1 ; count < serverNamesVector.size() ; count++)
      {
        String serverNamesAndType = (String)serverNamesVector.get(count);
        
        if(serverNamesAndType.contains("|"))
        {
          String[] serverNamesAndTypes = serverNamesAndType.split("\\|");
          
          treeMapServersWithType.put(serverNamesAndTypes[0], serverNamesAndTypes[1]);//name and type
          serverNames.add(serverNamesAndTypes[0]);//server_name
        }
      }
      
     this.comboBoxServer = new JComboBox();
     for(int index = 0 ; index < serverNames.size() ; index++)
     {
       // Each entry starts unchecked; index 0 is Select All, which the server listeners treat as a
       // master box.
       comboBoxServer.addItem(new CheckComboServers(serverNames.get(index),false));
     }
     
     comboBoxServer.setRenderer(new CheckComboRenderer());

     comboBoxServer.addActionListener(this);
     comboBoxServer.setPreferredSize(new Dimension(220, 22));
     comboBoxServer.setActionCommand("SERVER_SELECTED");
     
     gbc.gridx = 1;
     gbc.insets = new Insets(5, 5, 5, 0);
     gbc.fill = GridBagConstraints.BOTH;
     comboBoxServerPanel.add(comboBoxServer, gbc);
     
    }else{
      // With no servers the window has nothing to run on, so it is closed and null returned to the
      // caller.
      JOptionPane.showMessageDialog(this.mainFrame, "Servers list does not exist.", "Error Message", JOptionPane.ERROR_MESSAGE);
      closeOperation();
      return null;
    }
    
    return comboBoxServerPanel;
  }
  
  private JPanel createTierAndServerComboFromTopology()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createTierComboBoxAndServers", "", "", "Method Started");
    
    JPanel tierNameAndServerComboBoxPanel = new JPanel(new GridBagLayout());
    tierNameAndServerComboBoxPanel.setBackground(leftPanelColor);
    // Tier items follow a placeholder at index 0, which tierSelected treats as no tier chosen.
    ArrayList tierNames = topologyDTO.getAllTierNames();
    Vector<String> tierList = new Vector<String>();
    
    tierList.add(0,"--Select Tier--");
    
    for(int count = 0 ; count < tierNames.size() ; count++)
    {
      String tierName = (String)tierNames.get(count);
      tierList.add(tierName);
    }
     
    JLabel tierNameLabel = new JLabel("Tier Name");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0; 
    gridBagConstraints.insets = new Insets(8, 0, 5, 0);
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    tierNameAndServerComboBoxPanel.add(tierNameLabel,gridBagConstraints);
    
    ++gridBagConstraints.gridx;
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    this.checkTierComboBox = new JComboBox(tierList);
    checkTierComboBox.setPreferredSize(new Dimension(120, 22));
    checkTierComboBox.addActionListener(this);
    checkTierComboBox.setActionCommand("TIER_SELECTED");
    tierNameAndServerComboBoxPanel.add(this.checkTierComboBox,gridBagConstraints);
    
    ++gridBagConstraints.gridx;
    JLabel serverLabel = new JLabel("Server Name");
    gridBagConstraints.insets = new Insets(8, 15, 5, 0);
    tierNameAndServerComboBoxPanel.add(serverLabel,gridBagConstraints);
    
    // Starts disabled holding only Select All; tierSelected fills and enables it.
    this.comboBoxServer = new JComboBox();//servers
    this.comboBoxServer.setEnabled(false);
    this.comboBoxServer.addItem(new CheckComboServers("Select All",false));
    comboBoxServer.setPreferredSize(new Dimension(220, 22));
    this.comboBoxServer.setRenderer(new CheckComboRenderer());
    this.comboBoxServer.addActionListener(this);
    this.comboBoxServer.setActionCommand("SERVER_SELECTED");
    ++gridBagConstraints.gridx;
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    tierNameAndServerComboBoxPanel.add(this.comboBoxServer, gridBagConstraints);
    
    return tierNameAndServerComboBoxPanel;
  }
  
  
  /**
   * <b>This method creates server and command panel.</b>
   * <br>
   * @return return panel
   */
  private JPanel createServerAndCommandPanel()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createServerAndCommandPanel", "", "", "Start method");
    GridBagConstraints gbc = new GridBagConstraints();
    
    JPanel comboBoxPanel = new JPanel(new GridBagLayout());
    comboBoxPanel.setBackground(leftPanelColor);

    JLabel groupLabel = new JLabel("Group Name");
    gbc.gridx = 0;
    gbc.insets = new Insets(8, 30, 5, 0);
    comboBoxPanel.add(groupLabel,gbc);
    
    this.comboBoxGroup = new JComboBox();

    comboBoxGroup.addActionListener(this);
    // Fills the group combo right after it is created; comboBoxCommand is still null at this
    // point, which getDataFromServer checks before using it.
    getDataFromServer();
    comboBoxGroup.setEnabled(false);
    comboBoxGroup.setActionCommand("GROUP_SELECTED");
    comboBoxGroup.setPreferredSize(new Dimension(150, 22));
    gbc.insets = new Insets(5, 5, 5, 0);
    ++gbc.gridx;
    comboBoxPanel.add(comboBoxGroup,gbc);

    JLabel command = new JLabel("Command Name");
    ++gbc.gridx;
    gbc.insets = new Insets(8, 30, 5, 0);
    comboBoxPanel.add(command,gbc);
    
    this.comboBoxCommand = new JComboBox();
    
    // An editable combo lets an admin type a command that is not listed; runProgressCommand then
    // sends that text as a user-defined command.
    if(isAdmin)
    {
      comboBoxCommand.setEditable(true);
    }
    
    comboBoxCommand.setEnabled(false);
    comboBoxCommand.addItem("--Select Command--");
    comboBoxCommand.addActionListener(this);
    comboBoxCommand.setActionCommand("COMMAND_SELECTED");
    comboBoxCommand.setPreferredSize(new Dimension(320, 22));
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0 ;//for auto expand
    gbc.insets = new Insets(5, 5, 5, 0);
    ++gbc.gridx;
    comboBoxPanel.add(comboBoxCommand, gbc);

    // Run stays disabled until serverSelected finds a checked server; its icon also shows whether
    // a run is in progress.
    this.btnRunCommand = new JButton();
    btnRunCommand.addActionListener(this);
    btnRunCommand.setEnabled(false);
    btnRunCommand.setActionCommand("RUN_CMD");
    btnRunCommand.setIcon(imageRunBtn);
    btnRunCommand.setToolTipText("Run command");
    btnRunCommand.setBorder(BorderFactory.createEmptyBorder());
    btnRunCommand.setContentAreaFilled(false);
    gbc.insets = new Insets(5, 20, 5, 0);
    gbc.gridy = 0;
    ++gbc.gridx;
    gbc.weightx = 0.0 ;//for no auto expand
    comboBoxPanel.add(this.btnRunCommand,gbc);
    this.btnCancelRunCommand = new JButton();//cancel button
    this.btnCancelRunCommand.setIcon(imageClose);
    this.btnCancelRunCommand.addActionListener(this);
    btnCancelRunCommand.setToolTipText("Cancel Run command");
    btnCancelRunCommand.setActionCommand("CAN_RUN_CMD");
    btnCancelRunCommand.setEnabled(false);
    // Cancel is built for every user but shown only to admins, who alone get the repeat option.
    if(!isAdmin)
    {
      this.btnCancelRunCommand.setVisible(false);
    }
    this.btnCancelRunCommand.setBorder(BorderFactory.createEmptyBorder());
    btnCancelRunCommand.setContentAreaFilled(false);
    gbc.anchor = GridBagConstraints.EAST;
    
    ++gbc.gridx;
    gbc.insets = new Insets(5, 15, 5, 0);
    comboBoxPanel.add(this.btnCancelRunCommand,gbc);
    return comboBoxPanel;
  }
  
  
  /**
   * <b>This method get data from server and set sorted List in map.</b>
   * <br>
   */
  public void getDataFromServer()//run command info list from server
  {
    // Groups the commands fetched from the servlet by group name, keeping each group's commands in
    // fetch order, then refills the group combo with the group names.
    ArrayList<RunCommandDetailInfoDTO> runcommandList = servletReport.getRunCommandInfo(urlCodeBase, relativePath);
    
    Vector<String> groupNames = new Vector<>();
    
    //Command sorted according to group name
    sortedCommandPerGroupMap = new TreeMap<>();
    
    for (int index = 0; index < runcommandList.size(); index++)
    {
      RunCommandDetailInfoDTO runCmdInfoDTO = runcommandList.get(index);
      String groupName = runCmdInfoDTO.getGroupName();
      if (!sortedCommandPerGroupMap.containsKey(groupName))
      {
        groupNames.add(groupName);
        sortedCommandPerGroupMap.put(groupName,new ArrayList<RunCommandDetailInfoDTO>());
      }
      sortedCommandPerGroupMap.get(groupName).add(runCmdInfoDTO);
    }
    
    // The combo list comes from groupNames, not the TreeMap, so it is sorted here; the placeholder
    // is inserted afterwards so it stays first.
    Collections.sort(groupNames);//for sorting
    groupNames.add(0,"--Select Group--");
    // The listener is detached while refilling because adding the first item to an empty combo
    // selects it, which would fire GROUP_SELECTED during the update.
    comboBoxGroup.removeActionListener(this);
    comboBoxGroup.removeAllItems();
    
    for(int count = 0 ; count  < groupNames.size() ; count++)
    {
      comboBoxGroup.addItem(groupNames.get(count));
    }
    
    comboBoxGroup.addActionListener(this);
    
    // With its listener attached, resetting to the placeholder runs commandSelected, which clears
    // the argument widgets.
    if (comboBoxCommand != null)
      comboBoxCommand.setSelectedIndex(0);
  }

  
  /**
   * <b>This method ceates panel for logo.</b>
   * <br>
   * @return JPanel
   */
  private JPanel createDorrerioLogoPanel()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createDorrerioLogoPanel", "", "", "Method Start");
    
    String logoName = "../../images/logo.png";
    ImageIcon logoIcon = new ImageIcon(getURL(logoName));
    JPanel logoPanel = new JPanel();
    logoPanel.setBackground(NSColor.upperPanelcolor());
    JLabel logoLabel = new JLabel();
    logoLabel.setIcon(logoIcon);
    logoPanel.add(logoLabel);
    return logoPanel;
  }

  
  /**
   * <b>This method create tabbed pane.</b>
   * <br>
   * @return JPanel
   */
  private JPanel createTabbedPane()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createTabbedPane", "", "", "Method called.");
    
    JPanel panel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints grid = new GridBagConstraints();
    panel.setLayout(gridBagLayout);
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Command Output "));
    this.tabbedPane = new JTabbedPane();
    tabbedPane.setBackground(leftPanelColor);
    grid.anchor = GridBagConstraints.NORTHWEST;
    grid.fill = GridBagConstraints.BOTH;
    grid.gridy = 0;
    grid.gridx = 0;
    grid.weightx = 1.0;
    grid.weighty = 1.0;

    panel.add(tabbedPane, grid);
    btnCloseAllTab = new JButton();
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.NORTHEAST;
    c.gridy = 0;
    c.gridx = 1;
    btnCloseAllTab.setIcon(imageClose);
    btnCloseAllTab.setBorder(null);
    btnCloseAllTab.addActionListener(this);
    btnCloseAllTab.setActionCommand("CLOSE_ALL_TABS");
    btnCloseAllTab.setPreferredSize(new Dimension(25, 20));
    btnCloseAllTab.setToolTipText("Close All Tabs");
    btnCloseAllTab.setBackground(leftPanelColor);
    btnCloseAllTab.setEnabled(false);
    panel.add(btnCloseAllTab, c);
    panel.setBackground(leftPanelColor);
    return panel;

  }

  
  /**
   * <b>This method is used to create Run Command Panel.</b>
   * <br>
   * @return It returns run command panel
   */
  private JPanel createRunCommandPanel()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createRunCommandPanel", "", "", "Method called.");
    
    JPanel flowPanel = new JPanel(new FlowLayout());
    flowPanel.setBackground(leftPanelColor);
    StringBuilder sbuff = new StringBuilder();
    sbuff.append("<Html><center>").append("Run Command On Server").append("</center></Html>");
    JLabel lbl = new JLabel(sbuff.toString());
    lbl.setFont(new Font("Verdana", Font.BOLD, 14));
    lbl.setForeground(NSColor.tableHeaderFgColor());
    flowPanel.add(lbl);
    Dimension sw = Toolkit.getDefaultToolkit().getScreenSize();
    int x = sw.width;
    flowPanel.setMaximumSize(new Dimension(x, 23));
    return flowPanel;

  }

  
  /**
   * <b>This method is used to create grey divider line.</b>
   * <br>
   * @return grey divider line.
   */
  private JPanel setDividerLinePanel()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setDividerLinePanel", "", "", "Method Start" );
    JPanel linePanel = new JPanel(new BorderLayout());
    linePanel.setBackground(Color.lightGray);
    linePanel.add(new JLabel(""), BorderLayout.WEST);
    Dimension sw = Toolkit.getDefaultToolkit().getScreenSize();
    int x = sw.width;
    // A light grey strip one pixel high and as wide as the screen serves as the divider under the
    // heading.
    linePanel.setPreferredSize(new Dimension(x, 1));

    return linePanel;
  }
  
  
  /**
   * <b>This method is used to select all server names of combo box.</b>
   * <br>
   */
  public void checkAllElements()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "checkAllElements", "", "", "Method called");
    
    // Starts at 1 to skip Select All itself. Each unticked entry has its state and the shared
    // renderer's box set, and the repaint redraws the list with the new states.
    for (int i = 1; i < this.comboBoxServer.getItemCount(); i++)
    {
      CheckComboServers checkCombo = (CheckComboServers)this.comboBoxServer.getItemAt(i);
      {
        if (!checkCombo.state) //if checkbox is not selected
        {
          CheckComboRenderer checkComboRenderer = (CheckComboRenderer)this.comboBoxServer.getRenderer(); //then set selected checkboxes
          checkComboRenderer.checkBox.setSelected(checkCombo.state = !checkCombo.state);
        }
      }
    }
    this.comboBoxServer.repaint();
  }

  
  /**
   * <b>This method is used to un selected all server names of combo box.</b>
   * <br>
   */
  public void unCheckAllElements()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "unCheckAllElements", "", "", "Method called");
    
    // Mirror of checkAllElements: only ticked entries are flipped, leaving Select All to the
    // caller.
    for (int i = 1; i < this.comboBoxServer.getItemCount(); i++)
    {
      CheckComboServers checkCombo = (CheckComboServers)this.comboBoxServer.getItemAt(i);
      {
        if (checkCombo.state)
        {
          CheckComboRenderer checkComboRenderer = (CheckComboRenderer)this.comboBoxServer.getRenderer();
          checkComboRenderer.checkBox.setSelected(checkCombo.state = !checkCombo.state);
        }
      }
    }
    this.comboBoxServer.repaint();
  }

 
  
  /**
   * <b>This method is used to perform all action events.</b>
   * <br>
   * @param evt contains reference of event object which trigger this method.
   */
  public void actionPerformed(final ActionEvent evt)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "actionPerformed", "", "", "Method Start" );
    
    // The branches are independent ifs on the action command, so only the branch whose string
    // matches runs.
    final String cmd = evt.getActionCommand();

    if (cmd.equals("RUN_CMD"))
    {
      // While a run is active the button shows the running icon, so a click then starts nothing; a
      // run goes on its own thread to keep the window responsive during the remote call.
      if(!((JButton)evt.getSource()).getIcon().equals(imageRunningCommand))
      { 
          Runnable outputReportThread = new Runnable(){
              public void run(){
                runProgressCommand();
              }
            };
            Thread thread = new Thread(outputReportThread);
            thread.start();
            
            runningThreads.add(thread);
      }
      
    }
    
    if (cmd.equals("CLOSE"))
    {
      closeOperation();
    }
    
    if(cmd.equals("CLOSE_ALL_TABS"))
    {
      closeAllTabs();
    }
    
    if(cmd.equals("SERVER_SELECTED"))
    {
      serverSelected(evt);
    }
    
    if(cmd.equals("GROUP_SELECTED"))
      groupSelected();

    if (cmd.equals("COMMAND_SELECTED"))
    {
      commandSelected();
    }
    
    if(cmd.equals("VIEW_TYPE"))
    {
      setViewType(evt);
    }
    
    if(cmd.equals("TIER_SELECTED"))
    {
      tierSelected(evt);
    }
    
    if(cmd.equals("REPEAT_COMMAND"))
    {
      enableOrDisableRepeatOptions();
    }
    
    if(cmd.equals("CAN_RUN_CMD"))
    {
      // Sets the flag the repeat loop checks; the interrupt ends the most recent run thread's
      // sleep between repeats.
      isCancelRunCommand = true;
      // interrupt last running thread
      runningThreads.get(runningThreads.size() - 1).interrupt();
    }
    
    if(cmd.equals("Filter_Selected"))
    {
      enableOrDisableFilterSpinner();
    }
    
    if(cmd.equals("EDIT_CMD"))
    {
      openCommandEditorGUI();
    }
    
    if(cmd.equals("REFRESH_CMD"))
    {
      // During a refresh the button shows the running icon, so a second click is ignored until the
      // refresh finishes.
      if(!((JButton)evt.getSource()).getIcon().equals(imageRunningCommand))
      {
        Runnable outputReportThread = new Runnable(){
          public void run(){
            refreshTopology();
          }
        };
        Thread thread = new Thread(outputReportThread);
        thread.start();
      }
    }
  }
  
  
  /**
   * <b>This method will be used refresh the gui to get the latest topology.</b>
   * <br>
   */
  private void refreshTopology()
  {
    // Shows the busy icon, calls Start.initializeServerDetails(true), then empties the titled
    // wrapper and rebuilds the chooser and argument widgets from the topology read again, so the
    // earlier server, group and command choices are lost. The reload icon is restored at the end.
    btnTopologyRefresh.setIcon(imageRunningCommand);
    Start.initializeServerDetails(true);
    servAndCommandPanelCopy.removeAll();
    servAndCommandPanelCopy.repaint();
    servAndCommandPanelCopy.revalidate();
    getAndSetTopologyDTO();
    createServerAndCommandArgumentPanel(false);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 5, 5, 25);
    gridBagConstraints.weightx = 1.0 ;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // The new panel goes into the same titled wrapper that was emptied above.
    servAndCommandPanelCopy.add(this.serverAndCommandArgumentsPanel,gridBagConstraints);
    servAndCommandPanelCopy.repaint();
    btnTopologyRefresh.setIcon(this.iconEdit);
  }
  
  private void openCommandEditorGUI()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "openCommandEditorGUI", "", "", "Method Started");
    
    try
    {
      // Brings back an existing editor window if its frame still exists; otherwise a new editor is
      // created and given this window.
      if(runCommandFileEditor != null && runCommandFileEditor.getMainFrame() != null)
      { 
        runCommandFileEditor.getMainFrame().setState(JFrame.NORMAL);
        runCommandFileEditor.getMainFrame().setVisible(true);
      }
      else
        runCommandFileEditor = new RunCommandFileEditor(urlCodeBase, userRole, screenTitle, this);
    }catch(Exception ex)
    {
      Log.stackTraceLog(className, "openCommandEditorGUI", "", "", "Exception",ex);
    }
  }

  
  /**
   * <b>This method is used to perform action on tier selection.</b>
   * <br>
   * @param evt contains reference of actionEvent object which trigger this method.
   */
  private void tierSelected(ActionEvent evt)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "tierSelected", "", "", "Method Started");
    
    String tierName = checkTierComboBox.getSelectedItem().toString();
    
    ArrayList<String> serverNames = new ArrayList<String>();
    serverNames.add(0,"Select All");
    // The server combo is refilled with its listener detached so the adds do not run
    // serverSelected.
    comboBoxServer.removeActionListener(this);
    comboBoxServer.removeAllItems();
    
    // The placeholder tier leaves only a checked Select All in a disabled combo.
    if(tierName.equals("--Select Tier--"))
    {
      comboBoxServer.addItem(new CheckComboServers(serverNames.get(0),true));
      comboBoxServer.addActionListener(this);
      comboBoxServer.setSelectedIndex(0);
      comboBoxServer.setEnabled(false);
      return;
    }
    
    // Both maps are rebuilt for each tier: display name to machine type for command filtering, and
    // display name to real server name for the run.
    this.treeMapServersWithType =  new TreeMap<String, String>();
    //should match server name and getServerDisplayName
    serverDisplayNameAndNameMap = new LinkedHashMap<String, String>();
    
    ArrayList<Server> tierServers = tierMapWithTierNameAsKey.get(tierName);
    //name and type of selected tier
    for(int count = 0;count<tierServers.size();count++)
    { 
      treeMapServersWithType.put(tierServers.get(count).getServerDisplayName(), tierServers.get(count).getMachineType());
      serverDisplayNameAndNameMap.put(tierServers.get(count).getServerDisplayName(), tierServers.get(count).getServerName());
    }
    //receiving servers from tierServers
      for(String serverName: treeMapServersWithType.keySet())
      {
        // Display names come out of the TreeMap sorted, after Select All.
        serverNames.add(serverName);
      }
      //add all servers to the combo box as checked
      for(int count = 0 ; count<serverNames.size(); count++)
      {
       // Every server of the tier starts checked.
       comboBoxServer.addItem(new CheckComboServers(serverNames.get(count),true));
      }
      // A size of 1 means only Select All, so the tier has no servers: the combo is disabled and
      // an error is shown.
      if(serverNames.size() <= 1)
      {
        if(serverNames.size() == 1)
        {
          comboBoxServer.addActionListener(this);
          comboBoxServer.setSelectedIndex(0);
        }
        comboBoxServer.setEnabled(false);
        
        JOptionPane.showMessageDialog(mainFrame, "There are no servers in the selected tier : " + tierName , "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
      comboBoxServer.setRenderer(new CheckComboRenderer());
      comboBoxServer.setEnabled(true);
      comboBoxServer.addActionListener(this);
      // Selecting index 0 with the listener attached runs serverSelected for Select All, which
      // flips that entry and applies the result to every server and to the group, command and Run
      // controls.
      comboBoxServer.setSelectedIndex(0);
  }
  
  
  /**
   * <b>This method is used to check whether head and tail combo box is selected or not ,if it is selected
   * then enable spinner for entry ,otherwise disable it.</b>
   * <br>
   * 
   */
  private void enableOrDisableFilterSpinner()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "enableOrDisableFilterSpinner", "", "", "Method Start");
    
    // Any choice but the placeholder enables the line count spinner.
    if(!this.comboBoxHeadAndTail.getSelectedItem().toString().equals("--Select Lines Filter--"))
    {
      spinnerHeadAndTail.setEnabled(true);
    }
    else{
      spinnerHeadAndTail.setEnabled(false);
    }
  }
  
  
  /**
   * <b>This method is used to check whether repeat check box is selected or not ,if it is selected 
   * then enable spinner for repeat and intervals times ,otherwise disable it.</b>
   * <br>
   * 
   */
  private void enableOrDisableRepeatOptions()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "enableOrDisableRepeatOptions", "", "", "Method Start");
    
    if(this.chkBoxRepeatCommand.isSelected())
    {
      this.spinnerRepeatField.setEnabled(true);
      this.spinnerIntervalField.setEnabled(true);
    }
    else
    {
      spinnerRepeatField.setEnabled(false);
      spinnerIntervalField.setEnabled(false);
    }
  }
  
  
  /**
   * <b>This method is used to set the view of command output in the selected tab.</b>
   * <br>
   * 
   * @param evt contains reference of actionEvent object which trigger this method.
   */
  private void setViewType(ActionEvent evt)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setViewType", "", "", "Method Start");
    
    // Relies on the header from createTabHeaderPanel: component 4 is the view combo and 6 the
    // delimiter combo, and the view combo's name is the tab's key. Both combos send VIEW_TYPE, so
    // changing the delimiter also redraws the table.
    JPanel selectedTab = (JPanel)tabbedPane.getSelectedComponent();
    JPanel tabHeaderPanel = (JPanel)selectedTab.getComponents()[0];
    Component[] comps = tabHeaderPanel.getComponents();
    //view type combobox
    JComboBox jComboBox = (JComboBox)comps[4];
    JComboBox delimiterComboBox = (JComboBox)comps[6];
    String tabName = jComboBox.getName();
    
    String viewType = jComboBox.getSelectedItem().toString();
    
    if(viewType.equals("Tabular"))
    {
      displayDataAsTable(delimiterComboBox, tabName,selectedTab);
    }
    else if(viewType.equals("Text"))
    {
      displayDataAsText(delimiterComboBox, tabName,selectedTab);
    }
    
  }
  
  private void commandSelected()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "commandSelected", "", "", "Method Start");
    
    // Resets arguments and filters first, then takes the first command in the group with this name
    // whose server type fits every checked server; a name can appear once per server type.
    this.commandName = comboBoxCommand.getSelectedItem().toString();
    
    initCommandSelected();
    
    if(!this.commandName.equals("--Select Command--"))
    {
      this.runCommandDetailInfoForEachCommand = new RunCommandDetailInfoDTO();
      boolean isFoundRunCommand = false;
      
      for(int index = 0 ; index< this.runCommandInfoListForGroup.size(); index++)
      {
        if(commandName.equals(this.runCommandInfoListForGroup.get(index).getCommandName()) 
            && isServerNameMatched(runCommandInfoListForGroup.get(index)))
        {
          
          this.runCommandDetailInfoForEachCommand = this.runCommandInfoListForGroup.get(index);
          isFoundRunCommand = true;
          break;
        }
      }
      
      if(isFoundRunCommand)
      {
        String commandArgs = this.runCommandDetailInfoForEachCommand.getCmdUIArgs();
        
        // NA marks a command without arguments, leaving the argument area hidden.
        if(!commandArgs.equals("NA"))
        {
          String maxInLine = this.runCommandDetailInfoForEachCommand.getMaxInLineArguments();
          
          try{
            if(!maxInLine.equals("NA") && maxInLine != null){
              // e.g. 3 puts three input widgets on each row; NA keeps the previous value.
              this.maxInLineArguments = Integer.parseInt(maxInLine.trim());
            }
          }catch (NumberFormatException e){
              this.maxInLineArguments = 4; 
          }
          
          this.jScrollPane.setVisible(true);
          createCommandArguments(commandArgs);
        }
      }
    }
    // Revalidates so the shown or hidden argument area is laid out again.
    mainFrame.validate();
  }
  
  
  /**
   * Each checked server's machine type must contain, or be contained in, the command's server
   * type: LINUX matches LINUX, and LINUX_X86 matches LINUX. The first mismatch returns false; with
   * no server checked the result is true.
   */
  private boolean isServerNameMatched(RunCommandDetailInfoDTO runCommandDetailInfoDTO)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "matchServerName", "", "", "Method Started");
    
    try
    {
      boolean match = true;
      
      for(int count = 1; count < comboBoxServer.getItemCount(); count++)
      {
        CheckComboServers checkCombo = (CheckComboServers)comboBoxServer.getItemAt(count);
        if (checkCombo.state)
        {
          String machineType = null;
          machineType = treeMapServersWithType.get(checkCombo.name);
          String serverType = runCommandDetailInfoDTO.getServerType();
          
          if(serverType.contains(machineType) || machineType.contains(serverType))
            match = true;
          else
            return false;
        }
      }
      
      return match;
    }catch(Exception ex)
    {
      // A checked name missing from treeMapServersWithType leaves machineType null, and contains
      // then throws; the catch reports no match.
      Log.errorLogClient(className, "matchServerName", "", "", "Unable to match server type");
      return false;
    }
    
  }
  
  
  /**
   * <b>This method is used for initialization of all components when command is selected.</b>
   * <br>
   */
  private void initCommandSelected()
  {
    if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "initCommandSelected", "", "", "Method Start");
    
    // Clearing the widget list together with the panel keeps old widgets from adding flags to the
    // next run.
    commandArguments.clear();
    commandArgPanel.removeAll();
    this.jScrollPane.setVisible(false);
    
    //head and tail search
    txtSearchField.setText("");
    this.comboBoxHeadAndTail.setSelectedIndex(0);
    this.chkBoxSaveOnServer.setSelected(false);
    if(isAdmin)
    {
      this.chkBoxRepeatCommand.setSelected(false);
      spinnerRepeatField.setEnabled(false);
      spinnerIntervalField.setEnabled(false);
    }
    
  }
  
  private void closeAllTabs()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "closeAllTabs", "", "", "Method Start");
    
    try
    {
      // The tab counter and output map are reset with the tabs, so the next tab is again added at
      // index 0 and no output remains for removed tabs.
      tabbedPane.removeAll();
      counter = 0;
      btnCloseAllTab.setEnabled(false);
      lblDownloadLogo.setEnabled(false);
      commandOutputMap.clear();
    }catch(Exception e)
   {
     Log.errorLogClient(className, "closeAllTabs", "", "", "Unable to close all tabs");
   }
  }
  
  /**
   * <b>This method is used to checked and saved checked servers and enable/disable command and group list.</b>
   * <br>
   * 
   * @param evt contains reference of ActionEvent object which trigger this method.
   */
  private void serverSelected(ActionEvent evt)
  {
    if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "serverSelected", "", "", "Method Start");
    
    // Clicking an entry flips its state and the renderer's box; Select All then applies its new
    // state to every server.
    JComboBox serverCombo = (JComboBox)evt.getSource();
    
    CheckComboServers selectedCheckComboServerObject =  (CheckComboServers)serverCombo.getSelectedItem();
    Boolean isEnabled = false;
    
    CheckComboRenderer checkComboRenderer = (CheckComboRenderer)serverCombo.getRenderer();
    checkComboRenderer.checkBox.setSelected(selectedCheckComboServerObject.state = !selectedCheckComboServerObject.state);
    
    if(selectedCheckComboServerObject.name.equals("Select All"))
    {
      if(selectedCheckComboServerObject.state)
      {
        checkAllElements();
      }
      else
      {
        unCheckAllElements();
      }
    }
    
    // This local count of checked servers is separate from the tab counter field of the same name.
    int counter = 0;
    boolean isVisited = false;
    
    // The controls end enabled when any entry is checked: entries before the first checked one
    // disable them, the first checked one enables them, and later unchecked entries no longer
    // touch them. Each reset of the group combo to its placeholder clears the command list, which
    // depends on the checked servers.
    for(int count = 0 ; count < comboBoxServer.getItemCount(); count++)
    {
      CheckComboServers checkCombo = (CheckComboServers)comboBoxServer.getItemAt(count);
      
      if(checkCombo.state)
      {
        if(!isVisited)
        {
          comboBoxCommand.setEnabled(true);
          comboBoxGroup.setEnabled(true);
          btnRunCommand.setEnabled(true);
        
          
          comboBoxGroup.setSelectedIndex(0);
          comboBoxCommand.setSelectedIndex(0);
          isVisited = true;
        }
        
        if(!checkCombo.name.equals("Select All"))
          counter++;
      
      }else{
        
        if(!isVisited)
        {
          comboBoxCommand.setEnabled(false);
          comboBoxGroup.setEnabled(false);
          btnRunCommand.setEnabled(false);
          
          comboBoxGroup.setSelectedIndex(0);
          comboBoxCommand.setSelectedIndex(0);
        }
      }
    }
        
    // After a click on a single server, Select All is ticked exactly when every server is checked:
    // with three servers the combo holds four items, so a count of 3 ticks it and any smaller
    // count clears it.
    if(!selectedCheckComboServerObject.name.equals("Select All"))
    {
      if(counter == comboBoxServer.getItemCount() - 1)
      {
          CheckComboServers checkCombo = (CheckComboServers)comboBoxServer.getItemAt(0);
          if(!checkCombo.state)
          {
            CheckComboRenderer checkComboRenderer1 = (CheckComboRenderer)comboBoxServer.getRenderer();
            checkComboRenderer1.checkBox.setSelected(checkCombo.state = !checkCombo.state);
            comboBoxServer.repaint();
          }
      }
      else{
        
        CheckComboServers checkCombo = (CheckComboServers)comboBoxServer.getItemAt(0);
        if(checkCombo.state)
        {
          CheckComboRenderer checkComboRenderer1 = (CheckComboRenderer)comboBoxServer.getRenderer();
          checkComboRenderer1.checkBox.setSelected(checkCombo.state = !checkCombo.state);
          comboBoxServer.repaint();
        }
      }
    }
  }
  
  
  /**
   * <b>This method return list of commands present for corresponding servers.</b>
   * <br>
   * @param runCmdListForSpecificGroup contains list of commands of server group.
   * @return sorted set of command names
   */
  private TreeSet<String> getCommandListOfSelectedServer(ArrayList<RunCommandDetailInfoDTO>runCmdListForSpecificGroup)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getCommandListOfSelectedServer", "", "", "Method Start");
    
    // A command is kept only if every checked server's machine type fits its server type, by the
    // same substring test as isServerNameMatched; with nothing checked no command passes.
    // Admin-role commands are hidden from other users, and the TreeSet sorts names and lists a
    // name shared by several server types once.
    TreeSet<String> commandList = new TreeSet<String>();
    
    for(int index = 0;index <runCmdListForSpecificGroup.size();index++)
    {
      boolean isNeededCommand = false;
      
      for(int count = 1 ; count < comboBoxServer.getItemCount(); count++)
      {
        CheckComboServers checkCombo = (CheckComboServers)comboBoxServer.getItemAt(count);
        
        if (checkCombo.state)
        {
          String machineType = treeMapServersWithType.get(checkCombo.name);
          if(runCmdListForSpecificGroup.get(index).getServerType().contains(machineType) 
              || machineType.contains(runCmdListForSpecificGroup.get(index).getServerType()))
          {
            isNeededCommand = true;
          }
          else{
            isNeededCommand = false;
            break;
          }
        }
      }
      
      if(isNeededCommand)
      {
        if(isAdmin || !runCmdListForSpecificGroup.get(index).getRole().equalsIgnoreCase("Admin"))
          commandList.add(runCmdListForSpecificGroup.get(index).getCommandName());
      }
    }
    
    return commandList;
  }
  
  
  /**
   * <b>This method will fill comboBoxCommand according to corresponding group name.</b>
   * <br>
   */
  private void groupSelected()
  {
    if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "groupSelected", "", "", "Method Start");
    
    // Refills the command combo with its listener detached so the adds do not run commandSelected,
    // then selects the placeholder once the listener is back. The placeholder group empties the
    // command list but leaves runCommandInfoListForGroup as it was.
    String groupName = comboBoxGroup.getSelectedItem().toString();
    if (!groupName.equals("--Select Group--"))
    {
      comboBoxCommand.removeActionListener(this);
      comboBoxCommand.removeAllItems();
      comboBoxCommand.addItem("--Select Command--");
      // This is the list commandSelected and runProgressCommand later search.
      runCommandInfoListForGroup = sortedCommandPerGroupMap.get(groupName); //for getting all command name Details of given group name
    
      Iterator i = getCommandListOfSelectedServer(runCommandInfoListForGroup).iterator();//contain selected server commands
      
      while (i.hasNext())
      {
        comboBoxCommand.addItem(i.next());
      }
      
      comboBoxCommand.setSelectedIndex(0);
      comboBoxCommand.addActionListener(this);
      
      commandArgPanel.removeAll();
      this.jScrollPane.setVisible(false);
      mainFrame.validate();
    }
    else
    {
      comboBoxCommand.removeActionListener(this);
      comboBoxCommand.removeAllItems();
      comboBoxCommand.addItem("--Select Command--");
      comboBoxCommand.addActionListener(this);
      
      commandArgPanel.removeAll();
      this.jScrollPane.setVisible(false);
      mainFrame.validate();
    }
  
  }

  /**
   * <b>This method will create arguments for commands.</b>
   * <br>
   * @param command contains arguments of command
   */
  private void createCommandArguments(String command)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createCommandArguments", "", "", "Method called." );
    
    try
    {
      // Parses a descriptor of $-separated entries, each a type keyword followed by one opening
      // character, comma-separated quoted fields and one closing character, and draws a widget per
      // entry; only a string containing $ is parsed.
      if (command.contains("$"))
      {
         String[] allArguments = command.split("\\$");
         
         // Layout counters restart so the widgets begin on row 0, column 0.
         xPosOfComponent = -1;
         counterForNumberOfArguments = 0;
         yPosOfComponent = 0;
         
         for(int index = 0 ; index < allArguments.length ; index++)
         {
           String commandArgument = allArguments[index].trim(); 
           
           // TextBoxNumeric is tested before TextBox because both start with TextBox; entries
           // matching no keyword are ignored.
           if(commandArgument.startsWith("CheckBox"))
             parseCheckBoxAndDraw(commandArgument);
           else if(commandArgument.startsWith("TextBoxNumeric"))
             parseTextBoxNumericAndDraw(commandArgument);
           else if(commandArgument.startsWith("TextBox"))
             parseTextBoxAndDraw(commandArgument);
           else if(commandArgument.startsWith("Spinner"))
             parseSpinnerAndDraw(commandArgument);
           else if(commandArgument.startsWith("ListBox"))
             parseListBoxAndDraw(commandArgument);
           else if(commandArgument.startsWith("RadioButton"))
             parseRadioButtonAndDraw(commandArgument);
           
         }
      }
      
    }catch(Exception e){
        Log.errorLogClient(className, "createCommandArguments", "","" ,"Unable to create command arguments");
    }
    
  }
  
  private void addComponentstoCommandArgPanel(Component com,boolean isLabel)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "addComponentstoCommandArgPanel", "", "", "Method called." );
    
    GridBagConstraints gbc = new GridBagConstraints();
    
    // Labels do not count toward the row limit, and a new row starts once the limit is reached:
    // with a limit of 2 and three text boxes, label, field, label, field fill row 0 and the third
    // label opens row 1 at column 0.
    if(counterForNumberOfArguments >= maxInLineArguments)
    {
      ++yPosOfComponent;
      xPosOfComponent = -1;
      counterForNumberOfArguments = 0;
    }
    
    if(!isLabel)
      ++counterForNumberOfArguments;
    
    ++xPosOfComponent;
    gbc.gridy = yPosOfComponent;
    gbc.gridx = xPosOfComponent;
    
    // Every column after the first gets 20 pixels of left spacing.
    if(xPosOfComponent == 0)
      gbc.insets = new Insets(0, 0, 0, 0);
    else
      gbc.insets = new Insets(0, 20, 0, 0);
    
    gbc.anchor = GridBagConstraints.WEST;
    
    // Text fields get 80 pixels of extra width on top of their preferred size.
    if(com instanceof JTextField)
      gbc.ipadx = 80;
    
    commandArgPanel.add(com,gbc);
  }
  
  private void parseCheckBoxAndDraw(String buffer)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseCheckBoxAndDraw", "", "", "Method called." );
    
    try
    {
      // Drops the keyword plus one character before the fields and the final character:
      // CheckBox("Verbose","-v") leaves "Verbose","-v", which gives display name Verbose and flag
      // -v once quotes are removed. A comma inside a value changes the field count, so the entry
      // is skipped.
      String InputArguments = buffer.substring("CheckBox".length() + 1, buffer.length() - 1);
      
      if(InputArguments.contains(","))
      {
        String[] strSplit = InputArguments.split(",");
        
        // Exactly two fields: the box text and the flag added when it is ticked.
        if(strSplit.length == 2)
        {
          String displayName = strSplit[0].trim().replace("\"", "");
          String com = strSplit[1].trim().replace("\"", "");
          
          JCheckBox checkBox = runCommandDrawComponents.createCheckBoxUI(displayName,com,leftPanelColor);
          
          Object obj[] = new Object[2];
          obj[0] = com;
          obj[1] = checkBox;
          commandArguments.add(obj);
          
          addComponentstoCommandArgPanel(checkBox,false);
        }
      }
    }catch(Exception e)
    {
      Log.errorLogClient(className, "parseCheckBoxAndDraw", "","" ,"Unable to parse given Input arguments");
    }
  }
  
  private void parseTextBoxNumericAndDraw(String buffer)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseTextBoxNumericAndDraw", "", "", "Method called." );
    
    try
    {
      String InputArguments = buffer.substring("TextBoxNumeric".length() + 1, buffer.length() - 1);
      
      if(InputArguments.contains(","))
      {
        String[] strSplit = InputArguments.split(",");
        
        // Five fields: label, flag, default, min and max. Min, max and label are stored too, so
        // getCommandArguments can range-check the value and name the box in its message.
        if(strSplit.length == 5)
        {
          String displayName = strSplit[0].trim().replace("\"", "");
          String command = strSplit[1].trim().replace("\"", "");
          String defaultValue = strSplit[2].trim().replace("\"", "");
          String min = strSplit[3].trim().replace("\"", "");
          String max = strSplit[4].trim().replace("\"", "");
          
          JLabel label = new JLabel(displayName);
          addComponentstoCommandArgPanel(label,true);
          
          JTextField textbox = runCommandDrawComponents.createTextBoxNumericUI(defaultValue);
          
          Object obj[] = new Object[5];
          obj[0] = command;
          obj[1] = textbox;
          obj[2] = min;
          obj[3] = max;
          obj[4] = displayName;
          commandArguments.add(obj);
          addComponentstoCommandArgPanel(textbox,false);
          
        }
      }
    }catch(Exception e)
    {
      Log.errorLogClient(className, "parseTextBoxNumericAndDraw", "","" ,"Specify given Input arguments correctly");
    }
  }
  
  private void parseTextBoxAndDraw(String buffer)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseTextBoxAndDraw", "", "", "Method called." );
    
    try
    {
      String InputArguments = buffer.substring("TextBox".length() + 1, buffer.length() - 1);
      
      if(InputArguments.contains(","))
      {
        String[] strSplit = InputArguments.split(",");
        
        // Three fields: label, flag and default text.
        if(strSplit.length == 3)
        {
          String displayName = strSplit[0].trim().replace("\"", "");
          String command = strSplit[1].trim().replace("\"", "");
          String defaultValue = strSplit[2].trim().replace("\"", "");
          
          JLabel label = new JLabel(displayName);
          addComponentstoCommandArgPanel(label,true);
          
          JTextField textbox = runCommandDrawComponents.createTextBoxUI(defaultValue);
          
          Object obj[] = new Object[2];
          obj[0] = command;
          obj[1] = textbox;
          commandArguments.add(obj);
          addComponentstoCommandArgPanel(textbox,false);
        
        }
      }
    }catch(Exception e)
    {
      Log.errorLogClient(className, "parseTextBoxAndDraw", "","" ,"Specify given Input arguments correctly");
    }
  }
  
  private void parseSpinnerAndDraw(String buffer)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseSpinnerxAndDraw", "", "", "Method called." );
    
    try
    {
      String InputArguments = buffer.substring("Spinner".length() + 1, buffer.length() - 1);
      
      if(InputArguments.contains(","))
      {
        String[] strSplit = InputArguments.split(",");
        
        // Five fields: label, flag, default, min and max; the limits go to the spinner itself, so
        // only flag and widget are stored.
        if(strSplit.length == 5)
        {
          String displayName = strSplit[0].trim().replace("\"", "");
          String command = strSplit[1].trim().replace("\"", "");
          String defaultValue = strSplit[2].trim().replace("\"", "");
          String min = strSplit[3].trim().replace("\"", "");
          String max = strSplit[4].trim().replace("\"", "");
          
          JLabel label = new JLabel(displayName);
          addComponentstoCommandArgPanel(label,true);
          
          JSpinner spinner = runCommandDrawComponents.makeDigitsOnlySpinnerUsingDocumentFilter(defaultValue, min, max);
          
          Object obj[] = new Object[2];
          obj[0] = command;
          obj[1] = spinner;
          commandArguments.add(obj);
          addComponentstoCommandArgPanel(spinner,false);
        }
      }
    }catch(Exception e)
    {
      Log.errorLogClient(className, "parseSpinnerAndDraw", "","" ,"Specify given Input arguments correctly");
    }
  }
  
  private void parseListBoxAndDraw(String buffer)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseListBoxAndDraw", "", "", "Method called." );
    
    try
    {
      String InputArguments = buffer.substring("ListBox".length() + 1, buffer.length() - 1);
      
      if(InputArguments.contains(","))
      {
        String[] strSplit = InputArguments.split(",");
        
        // Four fields: label, flag, default and the items separated by colons; items without a
        // colon leave options null for createComboBoxUI.
        if(strSplit.length == 4)
        {
          String displayName = strSplit[0].trim().replace("\"", "");
          String command = strSplit[1].trim().replace("\"", "");
          String defaultValue = strSplit[2].trim().replace("\"", "");
          String itemsList = strSplit[3].trim().replace("\"", "");
          
          String[] options = null;
          
          if(itemsList.contains(":"))
          {
            options = itemsList.split(":");
          }
          
          JLabel label = new JLabel(displayName);
          addComponentstoCommandArgPanel(label,true);
          
          JComboBox combobox = runCommandDrawComponents.createComboBoxUI(defaultValue, options);
          
          Object obj[] = new Object[2];
          obj[0] = command;
          obj[1] = combobox;
          commandArguments.add(obj);
          addComponentstoCommandArgPanel(combobox,false);
          
        }
      }
    }catch(Exception e)
    {
      Log.errorLogClient(className, "parseSpinnerAndDraw", "","" ,"Specify given Input arguments correctly");
    }
  }
  
  private void parseRadioButtonAndDraw(String buffer)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseRadioButtonAndDraw", "", "", "Method called." );
    
    try
    {
      // Two fields: the default item's name and semicolon-separated name:flag pairs, e.g.
      // fast:-f;slow:-s. Each pair becomes its own radio button and commandArguments entry; the
      // ButtonGroup allows one selection, and only the selected button's flag is added at run
      // time. Pairs without exactly one colon are skipped.
      String inputArguments = buffer.substring("RadioButton".length() + 1, buffer.length() - 1);
      
      if(inputArguments.contains(","))
      {
        String[] strSplit = inputArguments.split(",");
        
        if(strSplit.length == 2)
        {
          String defaultSelectedItem = strSplit[0].trim().replace("\"", "");
          String itemsList = strSplit[1].trim().replace("\"", "");
          
          String[] options = null;
          
          if(itemsList.contains(";"))
          {
            options = itemsList.split(";");
          }
          
          ButtonGroup buttonGroup = new ButtonGroup();
          
          for(int index = 0; index< options.length; index++)
          {
            String[] nameAndCommand = options[index].split(":");
            
            boolean isDefaultSelected = false;
            
            if(nameAndCommand.length == 2)
            {
              if(defaultSelectedItem.equals(nameAndCommand[0]))
                isDefaultSelected = true;
              
              JRadioButton radioButton = runCommandDrawComponents.createRadioButtonUI(isDefaultSelected,nameAndCommand[0], leftPanelColor);
              
              Object obj[] = new Object[2];
              obj[0] = nameAndCommand[1];
              obj[1] = radioButton;
              
              commandArguments.add(obj);
              
              buttonGroup.add(radioButton);
              
              addComponentstoCommandArgPanel(radioButton,false);
            }
          }
          
        }
      }
    }catch(Exception e)
    {
      Log.errorLogClient(className, "parseRadioButtonAndDraw", "","" ,"Specify given Input arguments correctly");
    }
  }
  
  private JPanel createTabHeaderPanel(RunCommandDTO dto,String tabName)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createTabHeaderPanel", "", "", "Method Start");
    
    // Builds the header row of an output tab: server, command with arguments, server time, then
    // the view label and combo and the delimiter label and combo; setViewType depends on this
    // component order. The panel and the view combo carry tabName so handlers can find the tab's
    // DTO.
    JPanel  panel = new JPanel(new GridBagLayout());
    panel.setName(tabName);
    
    Font myFont = new Font("Verdana", Font.PLAIN, 12);
    JLabel serverNameLabel = new JLabel();
    serverNameLabel.setFont(myFont);
    serverNameLabel.setText("<HTML><b>Server Name:&nbsp</b>"+dto.getServerDisplayName()+"</HTML>");

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1.0;
    gbc.anchor  = GridBagConstraints.WEST;
    gbc.fill    = GridBagConstraints.HORIZONTAL;
    
    gbc.gridx   = 0;
    gbc.gridy   = 0;
    gbc.insets  = new Insets(5, 0, 0, 0);
    panel.add(serverNameLabel,gbc);
    
    JLabel commandNameLabel = new JLabel();
    commandNameLabel.setFont(myFont);
    // Shows the command and argument string that were sent; the tooltip gives the listed command
    // name.
    commandNameLabel.setText("<HTML><b>Command Name:&nbsp</b>"+dto.getRunCmdInfoDto().getActualCommand()+ " "+ dto.getRunCmdInfoDto().getActualCmdArgs() +"</HTML>");
    commandNameLabel.setToolTipText(dto.getRunCmdInfoDto().getCommandName());
    ++gbc.gridx;
    gbc.insets = new Insets(5, 5, 0, 0);
    panel.add(commandNameLabel,gbc);
    
    JLabel serverTimeLabel = new JLabel();
    serverTimeLabel.setFont(myFont);
    serverTimeLabel.setText("<HTML><b>Server Time:&nbsp</b>"+dto.getServerTime()+"</HTML>");
    serverTimeLabel.setToolTipText("Local Time" + rptUtilsBean.getCurDateTime());
    
    ++gbc.gridx;
    gbc.insets = new Insets(5, 5, 0, 0);
    panel.add(serverTimeLabel,gbc);
    
    JLabel labelViewType = new JLabel();
    labelViewType.setText("View Type");
    ++gbc.gridx;
    gbc.weightx = 0.0;
    gbc.fill    = GridBagConstraints.NONE;
    gbc.insets  = new Insets(5, 5, 0, 0);
    panel.add(labelViewType,gbc);
    // These fields are repointed to each new tab's combos; runCommand disables them right after a
    // failure tab is created.
    this.comboBoxViewType = new JComboBox();//view type 
    this.comboBoxViewType.addItem("Text");
        
    // Tabular is offered only when the command last run declares that view type.
    if(viewType.equalsIgnoreCase("Tabular"))
      this.comboBoxViewType.addItem("Tabular");
    
    this.comboBoxViewType.addActionListener(this);
    this.comboBoxViewType.setActionCommand("VIEW_TYPE");
    this.comboBoxViewType.setBackground(Color.white);
    this.comboBoxViewType.setName(tabName);
    ++gbc.gridx;
    gbc.insets  = new Insets(5, 10, 0, 0);
    panel.add(this.comboBoxViewType,gbc);
    
    JLabel labelSeparater = new JLabel();
    labelSeparater.setText("Delimiter");
    gbc.insets  = new Insets(5, 20, 0, 0);
    
    ++gbc.gridx;
    panel.add(labelSeparater,gbc);
    
    // Space, Tab and Pipe are names that displayDataAsTable maps to characters; the other items
    // are used as they stand.
    String[] separatorArray = {"Space","Tab","Pipe","#", "$",",",":", ";","-","\\"};
    this.comboBoxSeparator = new JComboBox(separatorArray);
    comboBoxSeparator.setSelectedItem(dto.getRunCmdInfoDto().getSeparator());
    comboBoxSeparator.addActionListener(this);
    comboBoxSeparator.setActionCommand("VIEW_TYPE");
    // Enabled only while the tab shows the table view.
    comboBoxSeparator.setEnabled(false);
    gbc.insets = new Insets(5, 10, 0, 0);
    ++gbc.gridx;
    panel.add(comboBoxSeparator,gbc);
   
    return panel;
    
  }
  
  public void displayDataAsText(JComboBox separatorComboBox,String tabName,JPanel tabPanel)
  { 
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "displayDataAsText", "", "", "Method called");
    
    try{
    
      separatorComboBox.setEnabled(false);//if text format the disable the separator combobox
      
      // The output is read again from commandOutputMap and joined with newlines.
      Vector<String> output = this.commandOutputMap.get(tabName).getOutput();
      
      if(output == null)
      {
        JOptionPane.showMessageDialog(mainFrame, "Unable to convert command output to text format", "Error message",JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      StringBuilder str = new StringBuilder();
      
      for(int count =0;count<output.size();count++)
      {
        str.append(output.get(count)+"\n");
      }
      
      // Component 1 of the tab panel is the output view under the header, replaced in place.
      tabPanel.remove(1);//remove the old one first
      
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.weighty = 1.0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(5, 0, 5, 0);
      
      JTextArea txtarea = new JTextArea();
      txtarea.setText(str.toString());
      txtarea.setEditable(false);
      txtarea.setFont(new Font("Courier New", Font.PLAIN, 14));
      txtarea.setCaretPosition(0);
      tabPanel.add(new  JScrollPane(txtarea,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), constraints);
      tabPanel.revalidate();
      tabPanel.repaint();
      
    }catch(Exception e)
    {
      Log.errorLogClient(className, "displayDataAsText", "","" ,"Unable display Data in text format");
    }
  }
  
  
  
  public void displayDataAsTable(JComboBox separatorComboBox,String tabName,JPanel tabPanel)
  {
    if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "displayDataAsTable", "", "", "Method called");
    try
    {
      separatorComboBox.setEnabled(true);
      
      // With no selection the separator falls back to Space.
      String separator = separatorComboBox.getSelectedItem() == null?"Space":separatorComboBox.getSelectedItem().toString();//separator is selected
      int noOfRows = 0;
      
      RunCommandDTO runCommandDTO = this.commandOutputMap.get(tabName);
      
      Vector<String> output = runCommandDTO.getOutput();
      
      boolean isColumnNameExists = runCommandDTO.getRunCmdInfoDto().isColumnContains();
      
      // Pipe becomes | and Tab a tab character; other choices such as # are passed through
      // unchanged.
      if(separator.equalsIgnoreCase("Space"))
      {
        separator = " ";
      }
      else if(separator.equalsIgnoreCase("Tab"))
      {
        separator = "\t";
      }
      else if(separator.equalsIgnoreCase("Pipe"))
      {
        separator = "|";
      }
      
      RunCommandDataParser runCommandDataParser = new RunCommandDataParser();
      
      String [][] rowDataArray = null;
      String[] columnNames = null;
      
      // The parser returns null on failure. Otherwise, when the command declares a header line,
      // element 0 holds column names and element 1 the rows; without one, element 0 holds the
      // rows.
      ArrayList parsedDataArrayList = runCommandDataParser.getCustomPSTabularData(output, separator,isColumnNameExists);
      
      if(parsedDataArrayList == null)
      {
        JOptionPane.showMessageDialog(mainFrame, "Unable to convert command output to tabular format", "Error message",JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      if(isColumnNameExists)
      {
        columnNames = (String[]) parsedDataArrayList.get(0);
        rowDataArray = (String[][])parsedDataArrayList.get(1); 
      }
      else
      {
        rowDataArray = (String[][])parsedDataArrayList.get(0);
        // Without a header, names come from the first row's width: three cells give Column 1,
        // Column 2 and Column 3.
        columnNames = new String[rowDataArray[0].length];
        
        for(int count = 0 ; count < rowDataArray[0].length ; count++)
        {
          columnNames[count] = "Column "+ (count+1);
        }
      }
      

      if(rowDataArray == null)
      {
        JOptionPane.showMessageDialog(mainFrame, "Unable to convert command output to tabular format.", "Error message",JOptionPane.ERROR_MESSAGE);
        return;
      }
      DefaultTableModel model = new DefaultTableModel(rowDataArray,columnNames);
      
      JTable jTable = new JTable(model);
      
      JScrollPane scrollPane = new JScrollPane(jTable,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      
      tabPanel.remove(1);//remove the old one first
      
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridy = 1;
      constraints.weighty = 1.0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(5, 0, 5, 0);
      
      tabPanel.add(scrollPane, constraints);//add new one
      tabPanel.revalidate();
      tabPanel.repaint();
      
    }catch(Exception e)
    {
      Log.errorLogClient(className, "displayDataAsText", "","" ,"Unable to convert output into tabular format due to exception:");
    }
  }
  
  
  /**
   * <b>This method is used to run command. It will checks validation and then runs command on server.</b>
   * <br>
   */
  private void runProgressCommand()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "runProgressCommand", "", "","Method Start");
    
    try
    {
      // Runs on the thread started by the Run button; for an admin the combo value may be typed
      // text.
      commandName = (String)comboBoxCommand.getSelectedItem();
      //for search filter
      String searchPattern = txtSearchField.getText().trim().equals("") ? "NA" : txtSearchField.getText();
      // A blank search box is sent as NA. Show Top and Show Bottom become head and tail with the
      // spinner value, e.g. Show Bottom with 25 gives tail and 25; the placeholder leaves both
      // unset.
      String head_OR_tail = comboBoxHeadAndTail.getSelectedItem().toString();
      String headOrTail = ""; //if shows top then set to head & shows bottom then set to tail by default empty mean "--Select Lines Filter--" is selected 
      int lineNumber = 0;
      
      if(head_OR_tail.equalsIgnoreCase("Show Top"))
      {
        headOrTail = "head";
        lineNumber = (Integer)spinnerHeadAndTail.getValue();
      }
      else if(head_OR_tail.equalsIgnoreCase("Show Bottom"))
      {
        headOrTail = "tail";
        lineNumber = (Integer)spinnerHeadAndTail.getValue();
      }
      
      // Clears any cancel left from an earlier run.
      this.isCancelRunCommand = false;
     
      this.selectedServers = new ArrayList<String>();
      ArrayList<RunCommandDTO> runCommandDTOList = new ArrayList<RunCommandDTO>();
      
      for(int count = 0;count<comboBoxServer.getItemCount();count++)
      {
        CheckComboServers checkCombo = (CheckComboServers)comboBoxServer.getItemAt(count);
        
        // Collects checked servers, skipping the Select All entry.
        if(checkCombo.state && !checkCombo.name.equals("Select All"))
        {
          this.selectedServers.add(checkCombo.name);
        }
      }
      
      // Validation happens before the icon changes, so a rejected run leaves the Run button
      // usable.
      if(!validateRunCommand())
        return;
      
      btnRunCommand.setIcon(imageRunningCommand);
      ArrayList<String> failedServerList = new ArrayList<String>();
      this.runCommandDetailInfoForEachCommand = new RunCommandDetailInfoDTO();
      
      boolean isFoundRunCommand = false;
      
      for(int index = 0 ; index< this.runCommandInfoListForGroup.size(); index++)
      {
        // Matches on the name and, as in commandSelected, on the type of the checked servers.
        if(commandName.equals(this.runCommandInfoListForGroup.get(index).getCommandName())
            && isServerNameMatched(runCommandInfoListForGroup.get(index)))
        {
          this.runCommandDetailInfoForEachCommand = this.runCommandInfoListForGroup.get(index);
          isFoundRunCommand = true;
          break;
        }
      }
      
      //one DTO per selected server
      for(int index =0 ; index <this.selectedServers.size();index++)
      {
        // One empty DTO per selected server, filled further down in the same order as
        // selectedServers.
        RunCommandDTO runCommandDTO = new RunCommandDTO();
        runCommandDTOList.add(runCommandDTO);
      }
      
      if(isFoundRunCommand)
      {
        String commandArgs = getCommandArguments();
        
        // null means a numeric box was out of range; the run is abandoned and the Run icon
        // restored.
        if(commandArgs == null) //if any condition fails in component
        {
          btnRunCommand.setIcon(imageRunBtn);
          return;
        }
        
        runCommandDetailInfoForEachCommand.setActualCmdArgs(commandArgs);
      }
      else       //user-defined command, only the command name is set
      {
        // A name not found in the group, as typed by an admin, is sent as the command itself
        // without arguments and flagged as user-defined.
        this.runCommandDetailInfoForEachCommand = new RunCommandDetailInfoDTO();
        this.runCommandDetailInfoForEachCommand.setActualCommand(commandName);
      }
      
      // Kept for createTabHeaderPanel, which offers Tabular from this value.
      this.viewType = this.runCommandDetailInfoForEachCommand.getViewType();
      
      for(int index =0 ; index<selectedServers.size();index++)
      {
        RunCommandDTO runCommandDTO = runCommandDTOList.get(index);
        String serverNameAndDisplayName = selectedServers.get(index);
        
        if(isTopologyExists)
        {
          // Under topology the checked entries are display names, translated back to real server
          // names; the display name stays on the DTO for the tab.
          runCommandDTO.setServerName(serverDisplayNameAndNameMap.get(serverNameAndDisplayName));
        }
        else
          runCommandDTO.setServerName(serverNameAndDisplayName);
        
        runCommandDTO.setServerDisplayName(serverNameAndDisplayName);
        // Every server's DTO points to the same command detail object.
        runCommandDTO.setRunCmdInfoDto(this.runCommandDetailInfoForEachCommand);
        runCommandDTO.setFilerKeyword(searchPattern);
        runCommandDTO.setUserName(userName);
        runCommandDTO.setOutPutSaveOnServer(this.chkBoxSaveOnServer.isSelected());
        runCommandDTO.setTestRun(testRun);
        runCommandDTO.setUserDefindCommad(!isFoundRunCommand);
        
        if(headOrTail.equals("head") || headOrTail.equals("tail"))
        {
          runCommandDTO.setSubOutputOption(headOrTail);
          runCommandDTO.setSubOutputValue(lineNumber);
        }
      }
      
      // Only admins get repeat and cancel; this is the same role test that set isAdmin.
      if(this.userRole.equalsIgnoreCase("admin"))
      {
        btnCancelRunCommand.setEnabled(true);
        
        if(this.chkBoxRepeatCommand.isSelected())
        {
          int repeat = (Integer)spinnerRepeatField.getValue();
          int interval = (Integer)spinnerIntervalField.getValue();
          
          // Stops after repeat passes, when cancel is set, or when the sleep is interrupted:
          // repeat 3 with interval 5 runs, waits 5000 ms, runs, waits, runs and waits again. The
          // same failedServerList gathers failures from every pass, so a server can be listed more
          // than once.
          for(int count = 0; count<repeat && !this.isCancelRunCommand ; count++)
          {
            runCommand(runCommandDTOList, failedServerList);
            
            if(!isCancelRunCommand)
            {
              try {
                 Thread.sleep(interval*1000);
              } catch (InterruptedException e) {
                  if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "runProgressCommand", "", "","Method interrupted in sleeping interval");
                  break;
              }
            }
          }
        }
        else
        {
          runCommand(runCommandDTOList, failedServerList);
        }
        
        btnCancelRunCommand.setEnabled(false);
      }
      else
      {
        runCommand(runCommandDTOList, failedServerList);
      }
      
      
      if(failedServerList.size() > 0)
      { 
        String serverList = "";
        
        for(String serverName : failedServerList)
        {
          serverList = serverList + "" + serverName +", ";
        }
        
        // Names are joined with a comma and space, then the last separator is cut: a and b give a,
        // b.
        serverList = serverList.substring(0,serverList.length()-2);
        JOptionPane.showMessageDialog(mainFrame, "Command is not executed successfully on server(s): " + serverList, "Error Message", JOptionPane.ERROR_MESSAGE);
      }
      
      btnRunCommand.setIcon(imageRunBtn);
      
    }catch(Exception e)
    {
      Log.errorLogClient(className, "runProgressCommand", "", "","Exception in running command");
      progressBar.setVisible(false);
      btnCancelRunCommand.setEnabled(false);
      btnRunCommand.setIcon(imageRunBtn);
    }
  }
  
  /**
   * <b>Gets command arguments set by user from ui.</b>
   * <br>
   * @return String
   */
  private String getCommandArguments()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getCommandArguments", "", "", "Method Start");
    
    String command = "";
    
    try
    {
      // Clears earlier arguments on the shared detail object, then builds the string in widget
      // order with each part starting with a space, e.g. a ticked -v box and -f with a.log give "
      // -v -f a.log". Returns null when a numeric box is out of range and an empty string on any
      // other exception.
      this.runCommandDetailInfoForEachCommand.clearActualCmdArgs();
      //set command arguments from uiline
      if(commandArguments.size() != 0)
      {
        for(Object[] object :this.commandArguments)
        {
          String com = (String)object[0];
          
          String type = getObjectType(object[1]);
          
          if(type.equals("CheckBox"))
          {
            if(((JCheckBox)object[1]).isSelected())
              command += " " + com;
          }
          
          else if(type.equals("ComboBox"))
          {
            String selectedItem = ((JComboBox)object[1]).getSelectedItem().toString();
            // An empty or NA item adds nothing.
            if(selectedItem != null && !selectedItem.trim().equals("") && !selectedItem.trim().equalsIgnoreCase("NA"))
              command += " " + com +" "+selectedItem;
          }
          else if(type.equals("TextBox"))
          {
            String text = ((JTextField)object[1]).getText();
            
            if(text != null && !text.trim().equals("") && !text.trim().equalsIgnoreCase("NA"))
            {
              
              // Length 5 marks a numeric text box from parseTextBoxNumericAndDraw: a range of 1 to
              // 100 rejects 150. When the value or the limits do not parse, a notice is shown and
              // the text is still added.
              if(object.length == 5)
              {
                try
                {
                  int value = Integer.parseInt(text);
                  
                  if(value < Integer.parseInt(object[2].toString()) || value > Integer.parseInt(object[3].toString()))
                  {
                    JOptionPane.showConfirmDialog(mainFrame, "Given value "+text+
                        " for Text Box : "+object[4]+" is not within the Range ["+ object[2] +" ,"+object[3]+"]", 
                        "Error Message", JOptionPane.DEFAULT_OPTION);
                    return null;
                  }
                }catch(Exception e)
                {
                  JOptionPane.showConfirmDialog(mainFrame, object[2]+", "+object[3]+ " are not properly configured for command text box : "+ object[4], "Error Message", JOptionPane.DEFAULT_OPTION);
              
                }
              }
              
              command += " " + com +" "+text;
            }
          }
          else if(type.equals("Spinner"))
          {
            String value = ((JSpinner)object[1]).getValue().toString();
            if(value != null && !value.trim().equals("") && !value.trim().equalsIgnoreCase("NA"))
              command += " " + com +" "+value;
          }
          else if(type.equals("RadioButton"))
          {
            // Only the selected button of a radio group contributes its flag.
            if(((JRadioButton)object[1]).isSelected())
              command += " " + com;
          }
        }  
      }
        
      return command;
    }catch(Exception e)
    {
      Log.errorLogClient(className, "getCommandArguments", "","" ,"exception in giving arguments so returning blank arguments");
      return "";
    }
  }
  
  /**
   * <b>Checks object type and returns String according to it.</b>
   * <br>
   * @param obj
   * @return type of Object.
   */
  private String getObjectType(Object obj)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getObjectType", "", "", "Method Start");
    
    // Maps a widget to the keyword getCommandArguments branches on; an unknown type gives an empty
    // string and is ignored there.
    if(obj instanceof JCheckBox)
      return "CheckBox";
    else if(obj instanceof JComboBox)
      return "ComboBox";
    else if(obj instanceof JTextField)
      return "TextBox";
    else if(obj instanceof JSpinner)
      return "Spinner";
    else if(obj instanceof JRadioButton)
      return "RadioButton";
    
    return "";
  }
  
  private void runCommand(ArrayList<RunCommandDTO> runCommandDTOList, ArrayList<String> failedServerList)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "runCommand", "", "", "Method Start" );
    try
    {
      // Sends the whole per-server DTO list in one servlet call and turns each returned DTO into a
      // tab. The tab limit is checked once per call, before sending, and reaching it also sets the
      // cancel flag to end a repeat loop.
      if(counter >= this.MAX_TAB_COUNT)
      {
        JOptionPane.showMessageDialog(mainFrame, "Maximum command output tabs( "+MAX_TAB_COUNT+" ) are opened.", "Error Message", JOptionPane.ERROR_MESSAGE);
        this.isCancelRunCommand = true;
        return;
      }
    
      progressBar.setLabelMsg("Running command \"" + commandName + "\" on selected server(s) ... ");
      progressBar.setVisible(true);
      progressBar.setAlwaysOnTop(true);
      StringBuffer errMSg = new StringBuffer();
      // errMSg receives the servlet's error text and is shown if a returned entry is null.
      ArrayList<RunCommandDTO> runCommandDTOListFromServer = servletReport.runCommandOnServer(urlCodeBase, relativePath,runCommandDTOList,errMSg);
      progressBar.setVisible(false);
      
      for(int count = 0 ; count < runCommandDTOListFromServer.size() ; count++)
      {
        RunCommandDTO runCommandDTO = runCommandDTOListFromServer.get(count);
        
        // A null entry stops processing of all remaining results.
        if(runCommandDTO == null)
        {
          JOptionPane.showMessageDialog(mainFrame, "Command is not executed successfully due to"+errMSg, "Error Message", JOptionPane.ERROR_MESSAGE);
          return;
        }
      
        // A failed server is added to the summary list; its error lines get a tab, or a not-found
        // line does when the error list is empty and a search pattern was given.
        if(!runCommandDTO.isStatus())
        {
          Vector<String> errorMessage = runCommandDTO.getErrMsg();
          failedServerList.add(runCommandDTO.getServerName());

          if(errorMessage != null)
          {  
            if(errorMessage.size() != 0)
            {
              createAndSetDataInTab(errorMessage, runCommandDTO);
            }
            else if(errorMessage.size() == 0 && txtSearchField != null && !txtSearchField.getText().trim().equals(""))
            {
              errorMessage.add("Given Pattern: "+txtSearchField.getText() +" is not found");
              createAndSetDataInTab(errorMessage, runCommandDTO);
            }

            // These fields refer to the combos of the most recently created tab, so a failure tab
            // cannot be switched to a table view.
            // A tab was created only when errorMessage is not empty.
            if(errorMessage.size() != 0)
            {
              this.comboBoxViewType.setEnabled(false);
              this.comboBoxSeparator.setEnabled(false);
            }
          }
        }
        else if(runCommandDTO.isStatus())
        {
          Vector<String> commandOutput = runCommandDTO.getOutput();
          
          if(commandOutput != null && commandOutput.size() != 0)
             createAndSetDataInTab(commandOutput, runCommandDTO);
          else if(commandOutput != null)
          {                     
            // Empty output gets one line naming the command; the argument string already starts
            // with a space, so df with " -h" reads df -h.
            commandOutput.add("\""+runCommandDTO.getRunCmdInfoDto().getActualCommand() + runCommandDTO.getRunCmdInfoDto().getActualCmdArgs()+"\""+"  command successfully executed");
            createAndSetDataInTab(commandOutput, runCommandDTO);
          }
        }
      }
    }catch(Exception e)
    {
      Log.errorLogClient(className, "runCommand", "", "", "Unable to run command on server, connection may be closed" );
      JOptionPane.showConfirmDialog(mainFrame, "Unable to run command on server due connection time out ,please try again", "error message", JOptionPane.DEFAULT_OPTION);
    }
  }
  
  /**
   * <b>This method will create and set data in tab.</b><br>
   * @param outputOrError it contains output or error
   * @param runCommandDTO it contains run command output dto.
   */
  private void createAndSetDataInTab(final Vector<String> outputOrError,final RunCommandDTO runCommandDTO)
  {
    // Builds one output tab from a header row and a read-only text area, keyed by a unique tab
    // name that is also the tab's title, and records its DTO in commandOutputMap.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createAndSetDataInTab", "", "","Method Start");
    
    // Tabs, commandOutputMap and counter are changed only on the event thread, where the close
    // buttons also change them.
    if(!SwingUtilities.isEventDispatchThread())
    {
      try
      {
        // Blocks the calling thread until the tab exists, so runCommand finds this tab's combos in
        // comboBoxViewType and comboBoxSeparator right after the call.
        SwingUtilities.invokeAndWait(new Runnable(){
          public void run(){
            createAndSetDataInTab(outputOrError, runCommandDTO);
          }
        });
      }catch(Exception e)
      {
        Log.errorLogClient(className, "createAndSetDataInTab", "", "", "Unable to create tab");
      }
      return;
    }
    
    long tabTime = System.currentTimeMillis();
    // A timestamp already in use is moved forward until it is free, so each tab has its own key.
    while(commandOutputMap.containsKey(String.valueOf(tabTime)))
      tabTime++;
    String tabName = String.valueOf(tabTime);//tab title,used for accessing tab,content
    
    //set Content on the tab
    JPanel tabContent = new JPanel(new GridBagLayout());
    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    tabContent.add(createTabHeaderPanel(runCommandDTO,tabName),gridBagConstraints);
    
    // The output goes in row 1 under the header, the component that displayDataAsText and
    // displayDataAsTable replace.
    gridBagConstraints.gridy =1;
    gridBagConstraints.weighty = 1.0 ;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 0, 5, 0);
    
    commandOutputMap.put(tabName, runCommandDTO);
    //set content in area
    StringBuffer message = new StringBuffer();
    
    if(runCommandDTO.isStatus())
    {
      for(int count = 0 ; count < outputOrError.size() ; count++)
      {
        message.append(outputOrError.get(count)+"\n");
      }
    }
    else
    {
      for(int count = 0 ; count < outputOrError.size() ; count++)
      {
        // Error lines have escaped single quotes turned back into plain ones.
        message.append(outputOrError.get(count).replace("\\'", "'")+"\n");
      }
    }
     
    JTextArea textArea = new JTextArea();
    textArea.setText(message.toString());
    textArea.setEditable(false);
    Font font2 = new Font("Courier New", Font.PLAIN, 14);
    textArea.setFont(font2);
    
    tabContent.add(new JScrollPane(textArea,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),gridBagConstraints);
    
    // The tab's title is its name; the visible title is the component set below, while indexOfTab
    // still finds the tab by this name.
    tabbedPane.addTab(tabName, tabContent);
    // counter serves as the new tab's index, which is its position as long as counter equals the
    // number of tabs.
    tabbedPane.setSelectedIndex(counter);
    // set tab title
    JPanel panelForTab = new JPanel(new GridBagLayout());//tab label 
    GridBagConstraints gbc = new GridBagConstraints();
    
     //tab name and command
    String tabTitle = runCommandDTO.getServerDisplayName() + ":"+commandName;
    String tooltip = tabTitle;
    
    // Long titles keep their first 17 characters plus an ellipsis, e.g. a 25-character title loses
    // its last 8; the tooltip keeps the full text.
    if(tabTitle.length() > 18)
      tabTitle = tabTitle.substring(0,17)+"... ";
    
    JLabel tabTitleLabel = new JLabel(tabTitle);
    tabTitleLabel.setToolTipText(tooltip);
    tabTitleLabel.setName(tabName);
    gbc.gridx = 0;
    panelForTab.setBackground(leftPanelColor);
    panelForTab.add(tabTitleLabel,gbc);
    
    JButton buttonForTab = new JButton();
    buttonForTab.setName(tabName);
    buttonForTab.setToolTipText("close "+tooltip);
    buttonForTab.setBorder(null);
    buttonForTab.setIcon(imageClose);
    buttonForTab.setBackground(leftPanelColor);
    gbc.gridx = 1;
    gbc.insets  = new Insets(0, 10, 0, 0); 
    panelForTab.add(buttonForTab,gbc);
    tabbedPane.setTabComponentAt(counter, panelForTab);
    
    ++counter;
    
    btnCloseAllTab.setEnabled(true);
    lblDownloadLogo.setEnabled(true);
    
    // Selects the tab when its title label is clicked, found by the tab name stored on the label.
    tabTitleLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        JLabel tabTitleLabel = (JLabel) e.getSource();
        int indTabSel = tabbedPane.indexOfTab(tabTitleLabel.getName());
        tabbedPane.setSelectedIndex(indTabSel);
      }
    });
    
    buttonForTab.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
  
        JButton cloBtn = (JButton) e.getSource();
        // Finds the tab by the name stored on the button, removes it and its DTO and lowers
        // counter; when none remain, the close-all button and download label are disabled.
        int index = tabbedPane.indexOfTab(cloBtn.getName());
        tabbedPane.remove(index);
        commandOutputMap.remove(cloBtn.getName());
        
        counter--;//because it is needed when tab is newly added for getting index 
        
        if(counter <= 0)
        {
          btnCloseAllTab.setEnabled(false);
          lblDownloadLogo.setEnabled(false);
        }
      }
    });
    
    
  }
  
  /**
   * MouseListener is implemented with empty methods; clicks are handled by the adapters above.
   */
  public void mouseClicked(MouseEvent e){}
  
  public void mouseEntered(MouseEvent e){}

  public void mouseExited(MouseEvent e){}

  public void mousePressed(MouseEvent e){}

  public void mouseReleased(MouseEvent e){}
  
  
  
  public boolean validateRunCommand()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "validateRunCommand", "", "", "Method called");
    
    try
    {
      // Checks in order: at least one server, a command chosen or typed, then for admins the
      // repeat values against the configured limits. Messages differ by role because only admins
      // can type a command, and a limit that does not parse lands in the catch and rejects the
      // run.
      String group = comboBoxGroup.getSelectedItem().toString();
      if(this.selectedServers.size() == 0)
      {
        JOptionPane.showMessageDialog(this.mainFrame, "Please select server name.", "Error Message", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      else if(this.commandName == null || this.commandName.trim().equals("") || this.commandName.equals("--Select Command--"))
      {
        if(userRole.equalsIgnoreCase("Admin"))
        {
          if(group.equals("--Select Group--"))
          {
            JOptionPane.showMessageDialog(this.mainFrame, "Please enter command name or select the group name for command.", "Error Message", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          else
          {
            JOptionPane.showMessageDialog(this.mainFrame, "Please enter or select command.", "Error Message", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
        else
        {
          if(group.equals("--Select Group--"))
          {
            JOptionPane.showMessageDialog(this.mainFrame, "Please select group name.", "Error Message", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          else
          {
            JOptionPane.showMessageDialog(this.mainFrame, "Please select command.", "Error Message", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
      }
      else
      {
        if(this.isAdmin)
        {
          // e.g. a configured count of 20 rejects a repeat value of 25.
          int maxRepeatCount = Integer.parseInt(this.MAX_REPEAT_COUNT);
          int maxRepeatInterval = Integer.parseInt(this.MAX_REPEAT_INTERVAL);
          
          if(Integer.parseInt(this.spinnerRepeatField.getValue().toString())> maxRepeatCount)
          {
            JOptionPane.showMessageDialog(this.mainFrame, "Repeat times is greater than maximum count."+maxRepeatCount, "Error Message", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          
          if(Integer.parseInt(this.spinnerIntervalField.getValue().toString()) > maxRepeatInterval)
          {
            JOptionPane.showMessageDialog(this.mainFrame, "Repeat interval is greater than maximum interval."+maxRepeatInterval, "Error Message", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
      }
      
      return true;
    }catch(Exception e)
    {
      JOptionPane.showMessageDialog(this.mainFrame, "Given Configurations are wrong.", "Error Message", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }
  
  public static void main(String[] args) throws MalformedURLException
  { 
    // Starts the window on its own with fixed arguments: a code base URL, a session, the standard
    // role, a user, a progress bar, a test run and a title.
    URL url = new URL("http://203.0.113.10:8002/netstorm/realTimeGraph/client/");
    ProgressBar bar = new ProgressBar(null, -1L, "");
    // Runs before the constructor, which reads Start.topologyDTO in getAndSetTopologyDTO.
    Start.initializeServerDetails(false);
    new RunCommandUI(url,"Controller_demo", "standard", "demouser",bar,"793","Run command UI");
    
  }
}
