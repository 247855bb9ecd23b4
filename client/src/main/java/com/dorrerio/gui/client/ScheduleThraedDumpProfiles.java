/*
 * Builds the Swing window that manages thread dump schedule profiles for one test run. The window
 * has a "Schedule Thread Dump" tab with a profile combo box, a table of the chosen profile's
 * schedules and action buttons, and an "Analyze Thread Dump" tab supplied by ThreadDumpAnalyser.
 * Profile names come from the `.tds` files that the NetstormServlet lists, and each profile's
 * ThreadDumpReqDTO is fetched once and cached in scheduleProfileMap, which the row buttons edit or
 * hand to ScheduleThreadDump dialogs. showProfileTable is the shared reload path: it rebuilds rows
 * from the cached DTO plus the server's current profile status on a worker thread, then swaps in a
 * new table model on the event thread. Save, start, stop and refresh send the DTO with an
 * operation string through makeServerConnection and cache the DTO that comes back.
 */
package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.SchProfStatus;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.ThreadDumpSchedule;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Does not extend a frame itself; the window is the public scheduleFrame field, which the
 * constructors fully build but leave hidden, so the caller must make it visible, as main does.
 */
public class ScheduleThraedDumpProfiles {

  private static final long serialVersionUID = 1L;
  /**
   * Tag passed as the class argument to the Log calls in this class.
   */
  private final String className = "ScheduleThraedDumpProfiles";

  /**
   * Test run number sent with the status and profile requests; stays -1 when launched through
   * main.
   */
  private int testRunNumber = -1;
  private String TRstartTime = null;
  private ElapsedTime elapsedTime;

  /**
   * Column positions are fixed and the rest of the class relies on them: 0 is the check box, 1 the
   * clickable schedule name, 2 the status, 5 the interval, 6 the count and 8 and 9 the last dump
   * time and total.
   */
  private String columnName[] = {"", "Schedule Name", "Status", "Start At", "Repeat", "Interval", "Count", "Condition", "Last Thread Dump Time", "Total Thread Dump(s)"};
  /**
   * Parallel to columnName, one type per column, handed to every TableSorter built here; the check
   * box column is marked "DoNotSort".
   */
  private String columnTypes[] = {"DoNotSort", "String", "String", "String", "String", "Numeric", "Numeric", "String", "String", "Numeric"  };

  /**
   * Backing data for the profile combo box; index 0 always holds the "--Select Schedule Profile--"
   * placeholder, which the profile buttons compare against to detect that nothing real is chosen.
   */
  private Vector<String> vecScheduleProfilesList = new Vector<String>();
  /**
   * Cache of profile name to request DTO. It is filled by getScheduleProfileTableData and
   * setThreadDumpReqDTO, overwritten after each ScheduleThreadDump dialog, and an entry is dropped
   * when its profile file is deleted.
   */
  private HashMap<String, ThreadDumpReqDTO> scheduleProfileMap = new HashMap<String, ThreadDumpReqDTO>();
  /**
   * Name of the profile whose schedules the table shows; the Add, View/Update, Delete, Start,
   * Stop, Save and Refresh handlers refuse to act while it is the empty string.
   */
  private String selectedScheduleProfile = "";
  private ProgressBar progressBar = null;

  public JFrame scheduleFrame = null;
  public JComboBox comboScheduleProfileList = null;
  private JTable table = null;
  private TableSorter sorter = null;
  private ScheduleTableModel model = null;
  private HeaderRenderer headerRenderer = null;
  /**
   * Reference to this same object, stored by setvecProfileList(this) in both constructors and
   * passed to NewScheduleProfile and ScheduleThreadDump through getVecProfileList.
   */
  ScheduleThraedDumpProfiles scheduleThraedDumpProfiles = null;
  /**
   * Server path of the selected profile's `.tds` entry, rebuilt just before each delete request.
   */
  String schProfilePath;
  /**
   * True while a start, stop or refresh is in progress; showProfileTable checks it so that reloads
   * triggered by those operations do not open a second progress bar over the operation's own.
   */
  boolean isFlagProgBarOn = false;
  boolean flagForGUI = false;
  /**
   * Red "running" note built in createLowerDescriptionPanel; the Start handler shows it with fresh
   * text and the Stop handler hides it.
   */
  JLabel labelStatus = null;
  ServletReport servletReportObj = new ServletReport();
  /**
   * Shared error buffer for the status requests made through servletReportObj; other requests use
   * their own local buffers.
   */
  StringBuffer errMsg = new StringBuffer();
  /**
   * Last profile status fetched from the servlet; replaced by each table load, by the lower
   * description panel and by the Start handler.
   */
  SchProfStatus schProfileStatusObj = null;
  /**
   * Starts as an empty DTO and is replaced by the five-argument constructor. Its isSuccess result
   * picks which analyzer panel is built, and its client connection id, when not null, takes
   * priority in makeServerConnection.
   */
  public ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();

  /**
   * State of the select-all check box in the table header
   */
  private enum headerCheckBoxStatus {
    SELECTED,
    DESELECTED,
    /**
     * Set by HeaderCheckBoxHandler as soon as a row check box changes under a SELECTED or
     * DESELECTED header; HeaderRenderer draws it as an unchecked box.
     */
    INDETERMINATE
  }

  /**
   * Constructor for thread dump schedule
   * @param elpsdTime
   * @param progressBar
   * @param startTime
   * @param tRunNum
   */
  public ScheduleThraedDumpProfiles(ElapsedTime elpsdTime, ProgressBar progressBar, String startTime, int tRunNum) {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "", "", "", "Constructor called");
    testRunNumber = tRunNum;
    this.progressBar = progressBar;
    TRstartTime = startTime;
    this.elapsedTime = elpsdTime;

    // Building the screen also asks the servlet for the profile list and the current profile
    // status, so construction waits on those network calls before the self reference is stored.
    createScheduleScreen();
    setvecProfileList(this);
  }

  /**
   * Constructor for thread dump schedule with initializer parameters
   * @param elpsdTime
   * @param progressBar
   * @param startTime
   * @param tRunNum
   * @param paramDTO
   */
  public ScheduleThraedDumpProfiles(ElapsedTime elpsdTime, ProgressBar progressBar, String startTime, int tRunNum, ParamInitializerDTO paramDTO) {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "", "", "", "Constructor called");
    testRunNumber = tRunNum;
    paramInitializerDTO = paramDTO;
    this.progressBar = progressBar;
    TRstartTime = startTime;
    this.elapsedTime = elpsdTime;

    // Same build sequence as the four-argument constructor; only paramInitializerDTO differs,
    // which changes the analyzer tab and the connection key used later.
    createScheduleScreen();
    setvecProfileList(this);
  }

  /**
   * Returns the reference stored by setvecProfileList, which after construction is this instance;
   * the dialogs opened from the buttons receive it this way.
   */
  public ScheduleThraedDumpProfiles getVecProfileList() {
    return scheduleThraedDumpProfiles;
  }

  public void setvecProfileList(ScheduleThraedDumpProfiles scheduleThraedDumpProfiles) {
    this.scheduleThraedDumpProfiles = scheduleThraedDumpProfiles;
  }

  /**
   * Debug output hook; currently does nothing
   * @param message
   */
  public void printStream(String message) {
  }

  /**
   * Creates the schedule thread dump frame
   *
   */
  private void createScheduleScreen() {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "createScheduleScreen", "", "", "Method called.");
    scheduleFrame = new JFrame();
    scheduleFrame.setTitle(Start.createTitle("Schedule Thread Dump"));

    // JFrame hides on close by default, so this listener disposes the frame to release its native
    // resources when the user closes it.
    WindowAdapter wa = new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        if (scheduleFrame != null) {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "createScheduleScreen", "", "", "Disposing frame...");
          scheduleFrame.dispose();
        }
      }
    };

    scheduleFrame.addWindowListener(wa);
    scheduleFrame.setLayout(new GridBagLayout());

    // Fixed 1200 x 650 window centred on the primary screen.
    calculateLocation(scheduleFrame, 1200, 650);

    URL imageURL = null;
    try {
      // The icon is loaded relative to Start.urlCodeBase; a malformed URL is ignored and imageURL
      // stays null when getImage is called.
      imageURL = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
    } catch (Exception e) {
    }
    Image img = Toolkit.getDefaultToolkit().getImage(imageURL);
    scheduleFrame.setIconImage(img);

    scheduleFrame.setBackground(innerPanelColor());
    createMainScreen();
  }

  /**
   * Background color of the schedule frame
   * @return
   */
  private Color innerPanelColor() {
    return NSColor.leftPanelcolor();
  }

  /**
   * Find the screen resolution and place the window in center
   */
  private void calculateLocation(JFrame frame, int width, int height) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    frame.setSize(new Dimension(width, height));
    // Centring example: on a 1920 x 1080 screen the frame goes to x = (1920 - 1200) / 2 = 360 and
    // y = (1080 - 650) / 2 = 215; a screen narrower than the window gives a negative x.
    frame.setLocation((screenSize.width - width) / 2, (screenSize.height - height) / 2);
  }

  /**
   * Creates the main screen layout
   */
  private void createMainScreen() {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "createScreen", "", "", "method called");
    // Defines the constraints to be used for laying out the various components.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    // Vertical weights 0.03 and 0.97 give the title strip almost none of the extra height when the
    // frame grows; the tab pane takes nearly all of it.
    gbc.weighty = 0.03;
    scheduleFrame.add(createImageAndTitlePanel(), gbc);

    gbc.gridy = 1;
    gbc.weighty = 0.97;
    scheduleFrame.add(createCenterPanelThreadDump(), gbc);
 }

  private JPanel createImageAndTitlePanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    JPanel logoPanel = createLogoPanel();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // The counter places the logo in grid column 0 and the title in column 1, with the extra width
    // split 0.3 to 0.7.
    int i = 0;
    gridBagConstraints.gridx = i++;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    panel.add(logoPanel, gridBagConstraints);

    JPanel titlePanel = createTitlePanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = i++;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.7;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    panel.add(titlePanel, gridBagConstraints);

    return panel;
  }

  private JTabbedPane createCenterPanelThreadDump() {
    final JTabbedPane threadDumpTab = new JTabbedPane();
    threadDumpTab.setFont(NSColor.largeFont());

    final JPanel scheduleThreadDumpPanel = createScheduleThreadDumpPanel();
    threadDumpTab.addTab("Schedule Thread Dump", scheduleThreadDumpPanel);
    ThreadDumpAnalyser  threadDumpAnalyzer = new ThreadDumpAnalyser(progressBar);
    // With a non-null paramInitializerDTO that reports success the analyzer panel is built with
    // that DTO; otherwise the frame-only variant is used. The frame is passed in both cases.
    final JPanel analyzeThreadDumpPanel = (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) ? threadDumpAnalyzer.createScheduleThreadAnalyzerPanel(scheduleFrame, paramInitializerDTO):threadDumpAnalyzer.createScheduleThreadAnalyzerPanel(scheduleFrame);
    threadDumpTab.addTab("Analyze Thread Dump", analyzeThreadDumpPanel);
  
    // Only two tabs are added, so the listener handles indexes 0 and 1 and explicitly flips the
    // visible flag of both panels on each tab switch.
    threadDumpTab.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        if (threadDumpTab.getSelectedIndex() == 0) {
          analyzeThreadDumpPanel.setVisible(false);
          scheduleThreadDumpPanel.setVisible(true);
        }
        else if (threadDumpTab.getSelectedIndex() == 1) {
          analyzeThreadDumpPanel.setVisible(true);
          scheduleThreadDumpPanel.setVisible(false);
        }
      }
  });
  return threadDumpTab;
  }

  private JPanel createLogoPanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    JLabel label = new JLabel();
    try {
      // The logo is read from the images folder next to the code base; a malformed URL is printed
      // and the label is added without an icon.
      label.setIcon(new ImageIcon(new URL(Start.urlCodeBase + "../../images/logo.png")));
    } catch (MalformedURLException e1) {
       e1.printStackTrace();
    }
    panel.add(label, gridBagConstraints);
    return panel;
  }

  private JPanel createTitlePanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    JLabel lblSubTitle = new JLabel("Thread Dump Management");
    // Title uses a fixed bold 25 point Verdana font instead of the NSColor fonts used elsewhere.
    lblSubTitle.setFont(new Font("Verdana", Font.BOLD, 25));
    lblSubTitle.setForeground(Color.BLACK);
    panel.add(lblSubTitle, gridBagConstraints);
    return panel;
  }
  /**
   * Create the schedule thread dump tab: profile selection, schedule table, buttons and status notes
   * @return
   */
  public JPanel createScheduleThreadDumpPanel() {

    if (Start.debugLevel > 0) Log.debugLogAlways(className, "createScreen", "", "", "method called");
    JPanel panel = new JPanel(new GridBagLayout());

    // Defines the constraints to be used for laying out the various components.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 0.03;
    // The panel stacks four rows: profile chooser, schedule table, action buttons and notes. The
    // table row gets weight 0.97 and each of the others 0.03.
    panel.add(createScheduleProfilesPanel(), gbc);

    gbc.gridy = 1;
    gbc.weighty = 0.97;
    panel.add(createTablePanel(), gbc);

    gbc.gridy = 2;
    gbc.weighty = 0.03;
    panel.add(createLowerPanel(), gbc);

    gbc.gridy = 3;
    gbc.weighty = 0.03;
    panel.add(createLowerDescriptionPanel(), gbc);

    return panel;
  }

  /**
   * Create the lower description panel, The information displayed in this panel will show the running schedule message
   * @return
   */
  private JPanel createLowerDescriptionPanel() {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "createLowerPanel", "", "", "method called");
    JPanel rightpanel = new JPanel();
    try {
      rightpanel.setLayout(new GridBagLayout());

      // Static blue reminder shown on the first row of the notes panel.
      JLabel lblNote = new JLabel("<HTML><B>Note  :- </B> All schedule must be started simultaneously.</HTML>");
      lblNote.setFont(NSColor.labelText());
      lblNote.setForeground(lowerTextPanelColor());
      GridBagConstraints gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.insets = new Insets(2, 12, 2, 0);
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 0.2;
      rightpanel.add(lblNote, gridBagConstraints);

      // Queries the servlet for the test run's current profile status while the window is being
      // built. Any exception here is logged and the panel is returned with only the components
      // added before the failure.
      schProfileStatusObj = servletReportObj.getScheduleProfileStatus(Start.urlCodeBase, "../../NetstormServlet", testRunNumber, "netstorm", "netstorm", errMsg);
      labelStatus = new JLabel("Note  :-  Schedule Profile (" + schProfileStatusObj.getScheduleProfile()+") with Schedule Name: ("+ schProfileStatusObj.getSubScheduleProfile() +")" + 
      " is in running state");
      labelStatus.setFont(NSColor.labelText());
      labelStatus.setForeground(Color.RED);
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.insets = new Insets(2, 12, 2, 0);
      gridBagConstraints1.fill = GridBagConstraints.NONE;
      gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.weightx = 0.2;
      // Built hidden and shown only when the status string is exactly "RUNNING"; any other status
      // leaves the red note hidden.
      labelStatus.setVisible(false);
      rightpanel.add(labelStatus, gridBagConstraints1);
      if (schProfileStatusObj.getSchProfileStatus().equals("RUNNING"))
        labelStatus.setVisible(true);
    } catch (Exception e) {
      Log.stackTraceLog(className, "createLowerDescriptionPanel", "", "", "Exception in lowerdescription panel", e);
    }
    return rightpanel;
  }

  /**
   * Set foreground color of lower description panel text
   * @return
   */
  private Color lowerTextPanelColor() {
    // Fixed RGB (0, 0, 246) blue for the note text.
    return new Color(0, 0, 246);
  }

  /**
   * This panel will show the Schedule profile list and button to perform different opration on schedule profile
   * @return
   */
  private JPanel createScheduleProfilesPanel() {

    if (Start.debugLevel > 0) Log.debugLogAlways(className, "createSchedulePanel", "", "", "Method called");
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder("Schedule(s) Profile"));

    // label schedule profile heading
    GridBagConstraints gridBagConstraintsCust = new GridBagConstraints();
    gridBagConstraintsCust.insets = new Insets(2, 5, 2, 0);
    gridBagConstraintsCust.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraintsCust.gridy = 0;
    gridBagConstraintsCust.gridx = 0;
    JLabel label = new JLabel("Schedule Profile");
    label.setFont(NSColor.labelText());
    label.setToolTipText("Schedule Profiles");
    panel.add(label, gridBagConstraintsCust);
    // combo box with the schedule profile names
    String list[] = getScheduleProfileList();
    vecScheduleProfilesList.add("--Select Schedule Profile--");
    if (list != null && list.length > 0) {
      for (String strFileName : list) {
        // Each file name is cut at ".tds" to get the profile name, so "alpha.tds" becomes "alpha".
        vecScheduleProfilesList.add(strFileName.substring(0, strFileName.indexOf(".tds")));
      }
    }
    gridBagConstraintsCust.gridx = 1;

    gridBagConstraintsCust.ipadx = 10;
    gridBagConstraintsCust.insets = new Insets(2, 10, 2, 10);

    // JComboBox built from a Vector uses that Vector as its model data, so removing an item from
    // the combo box also removes it from vecScheduleProfilesList.
    comboScheduleProfileList = new JComboBox(vecScheduleProfilesList);
    comboScheduleProfileList.setSelectedIndex(0);
    comboScheduleProfileList.setFont(NSColor.labelText());
    comboScheduleProfileList.setToolTipText("Schedule Profile List");
    panel.add(comboScheduleProfileList, gridBagConstraintsCust);

    gridBagConstraintsCust.gridx = 2;
    gridBagConstraintsCust.insets = new Insets(2, 10, 2, 10);
    JButton btn_selectProfile = new JButton("Get Schedule Profile", getImageIcon("functionalGroup.png"));
    btn_selectProfile.setFont(NSColor.labelText());
    btn_selectProfile.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        // The chosen item becomes the shared selectedScheduleProfile that every row button reads.
        selectedScheduleProfile = comboScheduleProfileList.getSelectedItem().toString();
        // Choosing the placeholder clears the selection and shows an error; showProfileTable still
        // runs afterwards, with the empty name, so no progress bar is shown for that reload.
        if (selectedScheduleProfile.equals(vecScheduleProfilesList.get(0).toString().trim())) {
          selectedScheduleProfile = "";
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        showProfileTable(selectedScheduleProfile);
      }
    });

    panel.add(btn_selectProfile, gridBagConstraintsCust);
    gridBagConstraintsCust.gridx = 3;
    gridBagConstraintsCust.insets = new Insets(2, 10, 2, 10);
    JButton btn_newProfile = new JButton("New Schedule Profile", getImageIcon("add.jpg"));
    btn_newProfile.setFont(NSColor.labelText());
    btn_newProfile.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent arg0) {
        // Opens the name dialog and hands it this window object through getVecProfileList.
        NewScheduleProfile newProfile = new NewScheduleProfile();
        newProfile.displayInputDialog(null, "Enter Schedule Profile Name", "Add New Schedule Profile", JOptionPane.WARNING_MESSAGE, getVecProfileList());
      }
    });
    panel.add(btn_newProfile, gridBagConstraintsCust);

    gridBagConstraintsCust.gridx = 4;
    gridBagConstraintsCust.insets = new Insets(2, 10, 2, 10);
    JButton btn_deleteProfile = new JButton("Delete Schedule Profile", getImageIcon("remove16pix.png"));
    btn_deleteProfile.setFont(NSColor.labelText());
    btn_deleteProfile.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        selectedScheduleProfile = comboScheduleProfileList.getSelectedItem().toString();
        // The placeholder is rejected with an error; any real name goes straight to the server
        // delete.
        if (selectedScheduleProfile.equals(vecScheduleProfilesList.get(0).toString().trim()))
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        else {
          deleteScheduleProfFile(selectedScheduleProfile);
        }
      }
    });
    panel.add(btn_deleteProfile, gridBagConstraintsCust);
    return panel;
  }
   /**
    * Deleting the file from the server
    * @param selectedScheduleProfile
    */
  protected void deleteScheduleProfFile(String selectedScheduleProfile) {
    try {
      Log.debugLogAlways(className, "deleteScheduleProfFile", "", "", "Method called");
      // Example: profile "alpha" gives the path "/webapps/thread_dump_schedule/alpha.tds/".
      schProfilePath = "/webapps/thread_dump_schedule/" + selectedScheduleProfile + ".tds/";
      // Local buffer shadows the errMsg field so delete errors do not mix with the text left by
      // status requests.
      StringBuffer errMsg = new StringBuffer();
      if (new ServletReport().deleteFile(Start.urlCodeBase, "../../NetstormServlet", schProfilePath, errMsg)) {
        // On success the combo item, which is also the backing Vector entry, and the cached DTO
        // are removed. Re-creating a profile with the same name therefore fetches it from the
        // server again instead of reusing stale data.
        comboScheduleProfileList.removeItem(comboScheduleProfileList.getSelectedItem());
        scheduleProfileMap.remove(selectedScheduleProfile);
        this.selectedScheduleProfile = "";
      }
      else {
        // On failure the servlet's error text is logged and appended to the dialog message, and
        // the selection is kept.
        Log.errorLog(className, "deleteScheduleProfFile", "", "", errMsg.toString());
        JOptionPane.showMessageDialog(null, "File error: File cannot be deleted." + errMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
      }
    } catch (Exception ex) {
      // Exceptions are only logged, with no dialog; the table reload below still runs.
      Log.errorLog(className, "deleteScheduleProfFile", "", "", ex.toString());
    }
    // After a successful delete the selection is cleared, so this reload shows an empty table.
    // Otherwise the selected profile is shown again.
    showProfileTable(this.selectedScheduleProfile);
  }

  /**
   * Get all the schedule list from the server
   * @return
   */
  private String[] getScheduleProfileList() {
    // get file name from server
    ServletReport serverReport = new ServletReport();
    StringBuffer errMsg = new StringBuffer();
    String directoryPath = "/webapps/thread_dump_schedule/";
    String schProfileNameList[] = null;
    try {
      // The servlet filters the directory listing by the ".tds" extension. A null result or an
      // exception falls through to an empty array, so callers never receive null.
      schProfileNameList = serverReport.getSpecificFileList(Start.urlCodeBase, "../../NetstormServlet", directoryPath, ".tds", errMsg);
      if (schProfileNameList != null)
        return schProfileNameList;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getScheduleProfileList", "", "", "Exception in getting list of schedule list", e);
    }
    return new String[0];
  }
  
  /**
   * Turns the cached DTO of one profile into table rows, one row per schedule in the DTO's
   * LinkedHashMap, in that map's order. Each row holds 10 cells that follow the columnName layout.
   * Server status decides the running flag and the dump counters, while the DTO supplies the
   * remaining cells.
   */
  private Object[][] getScheduleTableDataInTwoDArray(String schProfileName) {
    ThreadDumpReqDTO teDumpReqDTO = getScheduleProfileTableData(schProfileName);
    // The server status is fetched again on every load, so the Running state and counters reflect
    // the server at reload time, not the cached DTO.
    schProfileStatusObj = servletReportObj.getScheduleProfileStatus(Start.urlCodeBase, "../../NetstormServlet", testRunNumber, "netstorm", "netstorm", errMsg);
    LinkedHashMap<String, ThreadDumpSchedule> lhmScheduleList = teDumpReqDTO.getThreadDumpScheduleInfo();
    // Row count equals the number of schedules, so a profile with no schedules produces a zero-row
    // array.
    Object obj[][] = new Object[lhmScheduleList.size()][10];
    Iterator iteratorLhmRCUList = lhmScheduleList.entrySet().iterator();
    int i = 0;

    try {
      while (iteratorLhmRCUList.hasNext()) {

        Map.Entry rcuDetails = (Map.Entry) iteratorLhmRCUList.next();
        // Check boxes always start unchecked after a reload, which is why setColumnRenderer resets
        // the header to DESELECTED.
        obj[i][0] = new Boolean(false);
        obj[i][1] = rcuDetails.getKey();

        ThreadDumpSchedule threadDumpSchedule = (ThreadDumpSchedule) rcuDetails.getValue();

          // Status precedence: the row shows "Running" when this profile and schedule are the ones
          // the server reports as RUNNING and the local status is not "OVER". Otherwise the local
          // status is mapped: OVER gives "Over", STARTED gives "Started", RUNNING gives "Running",
          // anything else gives "Not Started". Example: a schedule locally "STARTED" that the
          // server names as running shows "Running".
          if (schProfileName.equals(schProfileStatusObj.getScheduleProfile()) && schProfileStatusObj.getSubScheduleProfile().equals(rcuDetails.getKey()) && threadDumpSchedule.getScheduleStatus().equals("OVER") == false && schProfileStatusObj.getSchProfileStatus().equals("RUNNING"))
            obj[i][2] = "Running";
          else if(threadDumpSchedule.getScheduleStatus().equals("OVER"))
            obj[i][2] = "Over";
          else if(threadDumpSchedule.getScheduleStatus().equals("STARTED"))
            obj[i][2] = "Started";
          else if(threadDumpSchedule.getScheduleStatus().equals("RUNNING"))
            obj[i][2] = "Running";
            else
              obj[i][2] = "Not Started";

        // The keyword "NOW" is shown as "Now"; any other start time is shown as stored.
        if (threadDumpSchedule.getStartTime().equals("NOW"))
          obj[i][3] = "Now";
        else
          obj[i][3] = threadDumpSchedule.getStartTime();

        obj[i][4] = threadDumpSchedule.getIsRepeat() ? "Yes":"No";
        // Interval is kept in milliseconds and turned into display text by rptUtilsBean.
        obj[i][5] = rptUtilsBean.convMilliSecToStr(threadDumpSchedule.getRepeatInterval());
        // A repeat count of -1 is shown as "Till test is over"; other counts are stored as
        // numbers, so column 6 can hold either a String or an Integer.
        if(threadDumpSchedule.getRepeatCount() == -1)
          obj[i][6] = "Till test is over";
        else
          obj[i][6] = threadDumpSchedule.getRepeatCount();
        obj[i][7] = threadDumpSchedule.getIsCondition() ? "Yes":"No";

        // Last dump time and dump count come from the server status only for the schedule whose
        // name matches the server's sub-schedule while the status is RUNNING or STOPPED. Every
        // other row gets "-" and "0".
        if (schProfileStatusObj.getSubScheduleProfile().equals(rcuDetails.getKey()) && (schProfileStatusObj.getSchProfileStatus().equals("RUNNING") || schProfileStatusObj.getSchProfileStatus().equals("STOPPED"))) {
          obj[i][8] = schProfileStatusObj.getLastThreadDumpTime();
          obj[i][9] = schProfileStatusObj.getThreadDumpCount();
        }
        else {
          obj[i][8] = "-";
          obj[i][9] = "0";
        }

        i++;
      }
    } catch (Exception ex) {
      // An exception stops filling; rows not yet reached keep null cells and the partly filled
      // array is still returned.
      Log.stackTraceLog(className, "getScheduleTableDataInTwoDArray", "", "", "Exception in getScheduleTableDataInTwoDArray", ex);
    }
    return obj;
  }

  /**
   * Cache first: after the first lookup a profile name is served from scheduleProfileMap with no
   * server call until its entry is removed or replaced.
   */
  private ThreadDumpReqDTO getScheduleProfileTableData(String schProfileName) {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "getScheduleProfileTableData", "", "", "Method called");
    if (scheduleProfileMap.containsKey(schProfileName)) {
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "getScheduleProfileTableData", "", "", "Req thread dump DTO '" + schProfileName + "' already in the map.");
      return scheduleProfileMap.get(schProfileName);
    }

    ServletReport pvSrvObj = new ServletReport();
    StringBuffer errMsg = new StringBuffer();
    ThreadDumpReqDTO teDumpReqDTO = null;
    try {
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "getScheduleProfileTableData", "", "", "Getting schedule profile '" + schProfileName +"' information from the server");
      // Server fetch of the saved profile; an exception is logged and leaves teDumpReqDTO null,
      // which is handled below.
      teDumpReqDTO = pvSrvObj.getScheduleProfile(Start.urlCodeBase, "../../NetstormServlet", testRunNumber, "netstorm", "netstorm", schProfileName, errMsg);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getScheduleProfileList", "", "", "Exception in getting list of schedule list", e);
    }

    if (teDumpReqDTO == null) {
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "getScheduleProfileTableData", "", "", "Selected Schedule profile '" + schProfileName + "' not on the server. creating temporary Req DTO.");

      // When the server has no such profile, a fresh DTO is built from the test run number as
      // text, Start.userName twice and the profile name. Its status and operation are both "NONE",
      // so a new profile starts with no schedules.
      teDumpReqDTO = new ThreadDumpReqDTO(testRunNumber+"" , Start.userName, Start.userName, schProfileName);
      teDumpReqDTO.setSchProfileStatus("NONE");
      teDumpReqDTO.setSchProfileOperation("NONE");
    }
    else {
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "getScheduleProfileTableData", "", "", "Req DTO for Schedule profile = " + schProfileName);
    }

    // Even the temporary DTO is cached, so later loads of the same name reuse it instead of asking
    // the server again.
    scheduleProfileMap.put(schProfileName, teDumpReqDTO);
    return teDumpReqDTO;
  }

  private JScrollPane createTablePanel()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways( className,"createTablePanel","","","method called");
    // getTableWithData assigns the table field, which the next lines and the row buttons rely on.
    JScrollPane scrollpane = new JScrollPane(getTableWithData());
    scrollpane.setBorder(BorderFactory.createTitledBorder("Schedule(s) Profile Information "));
    // Viewport height is fixed to the table's preferred size at build time, when the table still
    // has no rows.
    table.setPreferredScrollableViewportSize(table.getPreferredSize());
    return scrollpane;
  }

  private JTable getTableWithData()  {
    try{
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTableWithData", "", "", "method called");

      // The table starts empty; rows arrive only when showProfileTable installs a new model.
      model = new ScheduleTableModel(columnName, new Object[][] {});
     
      // The JTable is given the sorter, not the model, so the table reads cells through the sorter
      // while model.removeRow works on the model directly.
      sorter = new TableSorter(model, columnTypes);
      table = new JTable(sorter) {

        @Override
        public void updateUI() {
          super.updateUI();
          TableCellRenderer r = getDefaultRenderer(Boolean.class);
          if (r instanceof JComponent) {
            ((JComponent) r).updateUI();
          }
        }

        @Override
        public Component prepareEditor(TableCellEditor editor, int row, int column) {
          Component c = super.prepareEditor(editor, row, column);
          // A check box being edited gets the selection background and a painted border, so it
          // matches the checked-row colouring of ColumnRenderer.
          if (c instanceof JCheckBox) {
            JCheckBox b = (JCheckBox) c;
            b.setBackground(getSelectionBackground());
            b.setBorderPainted(true);
          }
          return c;
        }

        @Override
        public Component  prepareRenderer(
                TableCellRenderer renderer, int rowIndex, int vColIndex) {
          try {
            Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
            // alternate row shading for unselected cells
            if (rowIndex % 2 == 0 && !isCellSelected(rowIndex, vColIndex)) {
              c.setBackground(NSColor.ltableEvenrowcolor());
            }

            if (rowIndex % 2 != 0 && !isCellSelected(rowIndex, vColIndex)) {
              c.setBackground(NSColor.ltableOddrowcolor());
            }
            return c;
          }
          catch (Exception ex) {}
          return null;

        }

        @Override
        public String getToolTipText(MouseEvent e) {
          String tip;
          java.awt.Point p = e.getPoint();
          int rowIndex = rowAtPoint(p);
          int colIndex = columnAtPoint(p);
          int realColumnIndex = convertColumnIndexToModel(colIndex);

          // Model column 0, the check box, gets no tooltip. Columns 5, 6, 8 and 9 can hold non-String
          // values (column 6 holds a number unless the count is -1), so they are converted with
          // String.valueOf rather than cast.
          if (realColumnIndex != 0) {
            // This test uses the view index while the check above uses the model index; they agree
            // because setTableProp turns off column reordering.
            if(colIndex ==5 || colIndex ==6 || colIndex ==8 || colIndex ==9)
              tip = String.valueOf(getValueAt(rowIndex, colIndex));
            else
              tip = (String) getValueAt(rowIndex, colIndex);
          }
          else
           tip = null;
          return tip;
        }

        @Override
        protected JTableHeader createDefaultTableHeader() {
          return new JTableHeader(columnModel) {

            @Override
            public String getToolTipText(MouseEvent e) {
              String tip = null;
              Point p = e.getPoint();
              // Header tooltip is the column title looked up by model index; column 0's title is
              // "", so its tip is empty.
              int index = columnModel.getColumnIndexAtX(p.x);
              int realIndex = columnModel.getColumn(index).getModelIndex();
              tip = columnName[realIndex].toString();              
              return tip;
            }
          };
        }
      };

      // The sorter is tied to this table's header; the header object stays the same when later
      // reloads replace the model.
      sorter.setTableHeader(table.getTableHeader());
      // Widths and cell renderers go on first, then the check box header renderer is put on column
      // 0.
      setTableProp(table);
      setColumnRenderer();
      
      table.addMouseListener(new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent mouseEvent) {
          // Clicking the underlined name in view column 1 opens the schedule editor for that row,
          // the same way View/Update does for a single checked row.
          int selectedrow = table.rowAtPoint(new Point(mouseEvent.getX(), mouseEvent.getY()));
          int selectedColumn = table.columnAtPoint(new Point(mouseEvent.getX(), mouseEvent.getY()));

          if ( selectedColumn == 1) {
            String selectedInstance = table.getValueAt(selectedrow, selectedColumn).toString();
            
            ThreadDumpReqDTO teDumpReqDTO = ScheduleThraedDumpProfiles.this.scheduleProfileMap.get(selectedScheduleProfile);
              // The ScheduleThreadDump dialog gets the cached DTO in "UPDATE_SCHEDULE" mode. After
              // its constructor returns, the dialog's teDumpReqDTO field replaces the cached entry
              // and the table is reloaded from it.
              ScheduleThreadDump scheduleThreadDump = new ScheduleThreadDump(progressBar, TRstartTime, testRunNumber, elapsedTime, "UPDATE_SCHEDULE", teDumpReqDTO, getVecProfileList(), selectedInstance, selectedScheduleProfile);
               scheduleProfileMap.put( selectedScheduleProfile , scheduleThreadDump.teDumpReqDTO);
               showProfileTable(selectedScheduleProfile);
            }
        }
      });
       
      table.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseMoved(final MouseEvent e) {
              // The hand cursor appears only over view column 1, the clickable name column.
              if (table.columnAtPoint(new Point(e.getX(), e.getY())) == 1) {
                table.setCursor(new Cursor(Cursor.HAND_CURSOR));
              }else{
                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));                
              }              
            }
          });
    }
    catch(Exception e){}
    return table;
  }

  /**
   * Set check box for the column
   */
  private void setColumnRenderer(){
    try{
      // The header renderer is created once and reused across reloads; its constructor adds a
      // mouse listener to the header, so creating it again would add another listener to the same
      // header.
      if (headerRenderer == null) headerRenderer = new HeaderRenderer(table.getTableHeader(), 0);
      table.getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
      // Each load or reload starts the header at DESELECTED, matching the unchecked rows built in
      // getScheduleTableDataInTwoDArray.
      table.getColumnModel().getColumn(0).setHeaderValue(headerCheckBoxStatus.DESELECTED);
      // A new handler is added to the current model; showProfileTable builds a new model before
      // each call, so handlers are not piled onto one model.
      model.addTableModelListener(new HeaderCheckBoxHandler(table, 0));
    } catch(Exception e){}
  }
  private Object[][] getTableDataInTwoDArrayOfObject()
  {
    Object obj[][] = new Object[5][10];
    try{
      for(int i=0; i<5; i++){
        obj[i][0] = new Boolean(false);
        obj[i][1] = "Schedule "+i;
        obj[i][2] = "Status "+i;
        obj[i][3] = "Start "+i;
        obj[i][4] = "No";
        obj[i][5] = new Integer(50);
        obj[i][6] = new Integer(5);
        obj[i][7] = "No";
        obj[i][8] = "00:00:0"+i;
        obj[i][9] = new Integer(67);
      }
    } catch(Exception e) {}
    return obj;
  }
 
  /**
   * Set Table properties
   * @param table
   * @return
   */
  private JTable setTableProp(JTable table) {
    try {
      // Logged only at debug level 2 and above, unlike the level-1 messages elsewhere in this
      // class.
      if (Start.debugLevel > 1) Log.debugLogAlways(className, "setTableProp", "", "", "method called");
      table.setBackground(NSColor.tabelBackGroundColor());
      table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
      table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
      table.setBorder(BorderFactory.createLineBorder(Color.black));
      table.setFont(NSColor.menuBarFont());
      table.setGridColor(NSColor.rightPanelcolor());
      JTableHeader header = table.getTableHeader();
      header.setBackground(NSColor.tableHeaderColor());
      header.setForeground(NSColor.tableHeaderFgColor());
      // Reordering is turned off so view column indexes always equal model indexes; the tooltip
      // code, the name-click handler and ColumnRenderer compare view indexes against fixed column
      // numbers.
      header.setReorderingAllowed(false);
      header.setFont(NSColor.largeFont());

      table.setTableHeader(header);
      header.setPreferredSize(new Dimension(100, 22));
      // Each column gets its own new ColumnRenderer. Column 0 is fixed at 30 pixels. Columns 4 to
      // 6 are capped at 70 and column 7 at 80, and TableColumn clamps the preferred width to the
      // maximum, so those columns settle at 70 and 80. All other columns prefer 160.
      for (int i = 0; i < table.getColumnCount(); i++) {
        TableColumn column = table.getColumnModel().getColumn(i);
        column.setCellRenderer(new ColumnRenderer());
        if (i == 0){
          column.setMaxWidth(30);
          column.setMinWidth(30);
        }
        else if(i==4 || i==5 || i==6){
          column.setMaxWidth(70);
          column.setPreferredWidth(80);
        }
       else if(i==7) {
         column.setMaxWidth(80);  
         column.setPreferredWidth(90);
       }
        else
          column.setPreferredWidth(160);
      }
    } catch (Exception e) {}
    return table;
  }

  /**
   * Caches the DTO under its own profile name, replacing the earlier entry, walks its schedules
   * and server instances for printStream, and then reloads the table for that profile.
   * makeServerConnection calls it once with the outgoing DTO and once with the reply.
   */
  public void setThreadDumpReqDTO(ThreadDumpReqDTO threadDumpReqDTO) {
    try {
      scheduleProfileMap.put(threadDumpReqDTO.getSchProfile(), threadDumpReqDTO);
      printStream( "Profile Name = " + threadDumpReqDTO.getSchProfile() );
      printStream( "Profile Operation = " + threadDumpReqDTO.getSchProfileOperation());
      printStream( "Profile Status = " + threadDumpReqDTO.getSchProfileStatus());
      printStream( "Profile Message = " + threadDumpReqDTO.getMessageInfo());
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "setTableProp", "", "", "Profile Name = " + threadDumpReqDTO.getSchProfile() + ", Profile Operation = " + threadDumpReqDTO.getSchProfileOperation());
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "setTableProp", "", "", "Profile Status = " + threadDumpReqDTO.getSchProfileStatus() + ", Profile Message = " + threadDumpReqDTO.getMessageInfo());
      LinkedHashMap<String, ThreadDumpSchedule> lhmThreadDumpSchedule = threadDumpReqDTO.getThreadDumpScheduleInfo();
      Set<Map.Entry<String,ThreadDumpSchedule>> lhmSetDetails = lhmThreadDumpSchedule.entrySet();
      Iterator<Map.Entry<String,ThreadDumpSchedule>> itrsScheduleList = lhmSetDetails.iterator();


      while(itrsScheduleList.hasNext()){
        Map.Entry<String,ThreadDumpSchedule> msThreadDump = itrsScheduleList.next();
        ThreadDumpSchedule threadDumpSchedule = msThreadDump.getValue();
        printStream( "Schedule Name = " + threadDumpSchedule.getScheduleName());
        printStream( "Schedule Operartion = " + threadDumpSchedule.getOperation());
        printStream( "Schedule File Operartion = " + threadDumpSchedule.getFileOperation());
        printStream( "Schedule Status = " + threadDumpSchedule.getScheduleStatus());
        printStream( "Count = " + threadDumpSchedule.getThreadDumpCount() + ", Last Modified Time = " + threadDumpSchedule.getLastThreadDumpTime());

        // Each schedule maps a server name to the list of thread dump requests made for that
        // server's instances.
        Set<Map.Entry<String,ArrayList<TakeThreadDump>>> lhmSetServerInstances = threadDumpSchedule.getSchServerInstances().entrySet();
        Iterator<Map.Entry<String,ArrayList<TakeThreadDump>>> itrsSetServerInstances = lhmSetServerInstances.iterator();

        while(itrsSetServerInstances.hasNext()){
          Map.Entry<String,ArrayList<TakeThreadDump>> msThreadDumpServer = itrsSetServerInstances.next();
          ArrayList<TakeThreadDump> arrListInstance = msThreadDumpServer.getValue();

          printStream("arrListInstance.size() = " + arrListInstance.size());
          for (int i = 0; i < arrListInstance.size(); i++) {
            TakeThreadDump takeThreadDump = arrListInstance.get(i);
            printStream("\nResult = " + takeThreadDump.getVecCmdResult() + "\n" + takeThreadDump.getServerName() + "\n" +takeThreadDump.getPID());
          }
        }
      }
      // The reload uses the DTO's profile name, which can differ from selectedScheduleProfile.
      showProfileTable(threadDumpReqDTO.getSchProfile());
    } catch (Exception ex) {
      // Any exception, including a null DTO, is logged, and the table reload is skipped.
      Log.stackTraceLog(className, "setThreadDumpReqDTO", "", "", "Exception in setting threaddump dto = ", ex);
    }
  }

  public void saveAddDelUpdateOperation(String selectedProfile) {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "saveAddDelUpdateOperation", "", "", "Method called Selected Profile = " + selectedProfile);
    try {
      // A profile that was never loaded has no cached DTO; the resulting exception is caught and
      // logged.
      ThreadDumpReqDTO threadDumpReqDTO = scheduleProfileMap.get(selectedProfile);
      threadDumpReqDTO.setSchProfileOperation("SAVE");
      makeServerConnection(threadDumpReqDTO);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "saveAddDelUpdateOperation", "", "", "Exception = ", ex);
    }
  }

   /**
    * Sends one DTO to the dashboard servlet and applies the reply. The steps run in order: cache
    * and show the outgoing DTO, set the connection key, post, then cache and show the returned
    * DTO. The Start, Stop, Save and Refresh actions all go through here.
    */
   private void makeServerConnection(ThreadDumpReqDTO threadDumpReqDTO) {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "makeServerConnection", "", "", "Method called Selected Profile = " + threadDumpReqDTO.getSchProfile());
    try {
      printStream("Before value-------------------------------");
     setThreadDumpReqDTO(threadDumpReqDTO);
      
      // The connection id from paramInitializerDTO wins when it is not null; otherwise the
      // application-wide Start.client_connection_Id is used.
      if(null != paramInitializerDTO.getClient_connection_Id()){
        threadDumpReqDTO.setClient_Connection_Key(paramInitializerDTO.getClient_connection_Id());
      }else{
        threadDumpReqDTO.setClient_Connection_Key(Start.client_connection_Id);
      }
      StringBuffer strBuff = new StringBuffer();
      DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);
      // The reply is cast to ThreadDumpReqDTO and replaces the cached DTO through
      // setThreadDumpReqDTO, so server-side status changes reach the table.
      ThreadDumpReqDTO threadDumpAfterIterate = (ThreadDumpReqDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", threadDumpReqDTO, strBuff);
      setThreadDumpReqDTO(threadDumpAfterIterate);
      printStream("======================After value-------------------------------");

      if (Start.debugLevel > 0) Log.debugLogAlways(className, "makeServerConnection", "", "", "Method called Selected Profile = " + threadDumpAfterIterate.getSchProfile());
    } catch (Exception ex) {
      Log.stackTraceLog(className, "makeServerConnection", "", "", "Exception in making connection = ", ex);
    }
  }
  /**
   * This panel contains the buttons to perform operations on the schedules of the selected profile
   * @return
   */
  private JPanel createLowerPanel() {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "createLowerPanel", "", "", "method called");
    JPanel panelSrch = new JPanel();
    panelSrch.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // One constraints object is reused for all eight buttons; only gridx changes, placing them
    // left to right in columns 0 to 7.
    gridBagConstraints.insets = new Insets(2, 10, 2, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.ipady = 3;
    gridBagConstraints.ipadx = 5;

    JButton addBtn = new JButton("Add", getImageIcon("add.jpg"));
    addBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionevent) {
        if (!selectedScheduleProfile.equals("")) {
          
          ThreadDumpReqDTO teDumpReqDTO = scheduleProfileMap.get(selectedScheduleProfile);
          ScheduleThreadDump scheduleThreadDump = null;
            // Opens the schedule editor in "ADD_SCHEDULE" mode with an empty schedule name. The
            // DTO it holds afterwards is cached and shown.
            scheduleThreadDump = new ScheduleThreadDump(progressBar, TRstartTime, testRunNumber, elapsedTime, "ADD_SCHEDULE", teDumpReqDTO, getVecProfileList(), "", selectedScheduleProfile);
            scheduleProfileMap.put(selectedScheduleProfile, scheduleThreadDump.teDumpReqDTO);
            showProfileTable(selectedScheduleProfile);
        } else {
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    });

    addBtn.setFont(NSColor.labelText());
    addBtn.setToolTipText("Add Schedule");
    panelSrch.add(addBtn, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    JButton viewUpdateBtn = new JButton("View/Update", getImageIcon("update.jpg"));
    viewUpdateBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionevent) {
        if (!selectedScheduleProfile.equals("")) {
          // Counts the checked rows and keeps the name of the last one found. Example: rows 1 and
          // 3 checked gives count 2 and the one-at-a-time error; only row 3 checked gives count 1
          // and edits that schedule.
          int count = 0;
          String selectedInstance = "";
          ThreadDumpReqDTO teDumpReqDTO = scheduleProfileMap.get(selectedScheduleProfile);
          for (int i = 0; i < table.getRowCount(); i++) {
            if ((Boolean)table.getValueAt(i, 0)) {
              count++;
              selectedInstance = table.getValueAt(i, 1).toString();
            }
          }
          if (count == 0) {
            JOptionPane.showMessageDialog(null, "No records are selected to update", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          else if (count > 1) {
            JOptionPane.showMessageDialog(null, "Please select one record at a time", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          else {
            ScheduleThreadDump scheduleThreadDump = null;

            // Exactly one checked row reaches here; the editor gets it in "UPDATE_SCHEDULE" mode,
            // and its DTO replaces the cached one.
            scheduleThreadDump = new ScheduleThreadDump(progressBar, TRstartTime, testRunNumber,

                elapsedTime, "UPDATE_SCHEDULE", teDumpReqDTO,getVecProfileList(),selectedInstance,selectedScheduleProfile);

            scheduleProfileMap.put( selectedScheduleProfile , scheduleThreadDump.teDumpReqDTO);
            showProfileTable(selectedScheduleProfile);
          }
        } else {
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    viewUpdateBtn.setFont(NSColor.labelText());

    viewUpdateBtn.setToolTipText("View or Update Schedule Instance(s)");
    panelSrch.add(viewUpdateBtn, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 2;
    JButton deleteBtn = new JButton("Delete", getImageIcon("remove16pix.png"));
    deleteBtn.setFont(NSColor.labelText());
    deleteBtn.setToolTipText("Delete Schedule");
    deleteBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionevent) {
        if (!selectedScheduleProfile.equals("")) {
          int count = 0;
          int noofRows = table.getRowCount();
          ThreadDumpReqDTO teDumpReqDTO = scheduleProfileMap.get(selectedScheduleProfile);
          // Rows are walked from the last to the first, so removing row i does not shift the
          // indexes of rows still to be checked.
          for (int i = noofRows - 1; i >= 0; i--) {
            if ((Boolean)table.getValueAt(i, 0)) {
              count++;
              String schName = table.getValueAt(i, 1).toString();
              LinkedHashMap<String, ThreadDumpSchedule> lhmScheduleList = teDumpReqDTO.getThreadDumpScheduleInfo();
              // The schedule leaves the cached DTO's map before the server is asked. A failed
              // server delete keeps the table row for now, but the reload below is rebuilt from
              // the DTO without it.
              lhmScheduleList.remove(schName);
              schProfilePath = "/webapps/thread_dump_schedule/" + selectedScheduleProfile + ".tds/";
              ServletReport serverReport = new ServletReport();
              StringBuffer errMsg = new StringBuffer();
              // Removes just this schedule from the profile's `.tds` entry on the server; the row
              // is dropped from the model only if that succeeds.
              if(serverReport.deleteFileOfSchProf(Start.urlCodeBase, "../../NetstormServlet", schProfilePath, schName,errMsg))
                model.removeRow(i);
              teDumpReqDTO.setThreadDumpScheduleInfo(lhmScheduleList);
            }
          }
          // The reload runs even when nothing was checked; the "no records" error is shown
          // afterwards.
          showProfileTable(selectedScheduleProfile);
          if (count == 0) {
            JOptionPane.showMessageDialog(null, "No records are selected to delete", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          scheduleProfileMap.put(selectedScheduleProfile, teDumpReqDTO);

        } else {
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    });

    panelSrch.add(deleteBtn, gridBagConstraints);
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 3;

    JButton startBtn = new JButton("Start", getImageIcon("start.png"));
    startBtn.setFont(NSColor.labelText());
    startBtn.setToolTipText("Start Schedule");
    startBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionevent) {
        if (!selectedScheduleProfile.equals("")) {
          // Asks for the profile status of Start.testNum and refuses to start while any schedule
          // is RUNNING. The message names the running profile and schedule so the user knows what
          // to stop first.
          schProfileStatusObj = servletReportObj.getScheduleProfileStatus(Start.urlCodeBase, "../../NetstormServlet", Integer.parseInt(Start.testNum), "netstorm", "netstorm", errMsg);
          if (schProfileStatusObj.getSchProfileStatus().equals("RUNNING")) {
            JOptionPane.showMessageDialog(null, "Please stop the running Schedule first" + " \nSchedule Profile :" + schProfileStatusObj.getScheduleProfile() + "\nSchedule :" + schProfileStatusObj.getSubScheduleProfile(), "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          // Set before any reload so the reloads caused by this start do not open their own
          // progress bar; every exit path clears it again.
          isFlagProgBarOn = true;
          int count = 0;
          final ThreadDumpReqDTO teDumpReqDTO = scheduleProfileMap.get(selectedScheduleProfile);
          for (int i = 0; i < table.getRowCount(); i++) {
            if ((Boolean)table.getValueAt(i, 0)) {
              count++;
              String schName = table.getValueAt(i, 1).toString();
              LinkedHashMap<String, ThreadDumpSchedule> lhmScheduleList = teDumpReqDTO.getThreadDumpScheduleInfo();
              ThreadDumpSchedule teDumpSchedule = lhmScheduleList.get(schName);
              // Each checked schedule is marked for the server with operation "START" and shown
              // locally as "STARTED" until the server's reply is applied.
              teDumpSchedule.setOperation("START");
              teDumpSchedule.setScheduleStatus("STARTED");
            }
          }
          if (count == 0) {
            isFlagProgBarOn = false;
            JOptionPane.showMessageDialog(null, "No records are selected to start schedule", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          // The profile-level operation tells the servlet to act on the marked schedules; the
          // table reload shows the "Started" state at once.
          teDumpReqDTO.setSchProfileOperation("START");
          scheduleProfileMap.put(selectedScheduleProfile, teDumpReqDTO);
          showProfileTable(selectedScheduleProfile);

          final ProgressBar pBarStart = new ProgressBar(null, -1L, "");
          pBarStart.setLabelMsg("Starting Schedule Thread Dump");
          pBarStart.setVisible(true);

          // The server call runs on a separate thread so the event thread can keep the progress
          // bar painted. After the reply, the status is queried again and the red note is updated
          // only when it reports RUNNING.
          Runnable r = new Runnable() {
            @Override
            public void run() {
              try {
                makeServerConnection(teDumpReqDTO);
                pBarStart.setVisible(false);
                schProfileStatusObj = servletReportObj.getScheduleProfileStatus(Start.urlCodeBase, "../../NetstormServlet", testRunNumber, "netstorm", "netstorm", errMsg);
                if (schProfileStatusObj.getSchProfileStatus().equals("RUNNING")) {
                  labelStatus.setText("Note  :-  Schedule Profile (" + schProfileStatusObj.getScheduleProfile()+") with Schedule Name: ("+ schProfileStatusObj.getSubScheduleProfile() +")" + 
                      " is in running state");
                  labelStatus.setVisible(true);
                }
              } catch (Exception e) {
                Log.stackTraceLog(className, "actionPerformed", "", "", "Exception", e);
              } finally {
                isFlagProgBarOn = false;
              }
            }
          };

          Thread thread = new Thread(r, "start action perform thread");
          thread.start();
        }
        else {
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    panelSrch.add(startBtn, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 4;
    JButton stopBtn = new JButton("Stop", getImageIcon("stop.png"));
    stopBtn.setFont(NSColor.labelText());
    stopBtn.setToolTipText("Stop Schedule");
    stopBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionevent) {
        if (!selectedScheduleProfile.equals("")) {
          isFlagProgBarOn = true;
          // The red running note is hidden as soon as Stop is pressed, before the server replies.
          labelStatus.setVisible(false);
          int count = 0;
          final ThreadDumpReqDTO teDumpReqDTO = scheduleProfileMap.get(selectedScheduleProfile);
          for (int i = 0; i < table.getRowCount(); i++) {
            if ((Boolean)table.getValueAt(i, 0)) {
              count++;
              String schName = table.getValueAt(i, 1).toString();
              LinkedHashMap<String, ThreadDumpSchedule> lhmScheduleList = teDumpReqDTO.getThreadDumpScheduleInfo();
              ThreadDumpSchedule teDumpSchedule = lhmScheduleList.get(schName);
              // Checked schedules get operation "STOP" and status "STOPPING"; the second value is
              // not one of those mapped in getScheduleTableDataInTwoDArray, so the reload shows
              // them as "Not Started" until the server's reply is applied.
              teDumpSchedule.setOperation("STOP");
              teDumpSchedule.setScheduleStatus("STOPPING");
            }
          }
          if (count == 0) {
            isFlagProgBarOn = false;
            JOptionPane.showMessageDialog(null, "No records are selected to stop schedule", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          teDumpReqDTO.setSchProfileOperation("STOP");
          scheduleProfileMap.put(selectedScheduleProfile, teDumpReqDTO);
          showProfileTable(selectedScheduleProfile);
          
         final ProgressBar pBarStop = new ProgressBar(null,-1L,"");         
          pBarStop.setLabelMsg("Stopping Schedule Thread Dump");
          pBarStop.setVisible(true);

           Runnable r = new Runnable (){
            @Override
            public void run() {
            try {
              // Unlike Start, there is no catch here; the finally block still hides the bar and
              // clears the flag if the call throws.
              makeServerConnection(teDumpReqDTO);
            }
            finally{
              pBarStop.setVisible(false);
              isFlagProgBarOn = false;
            }
            }};
           
          Thread thread = new Thread(r,"stop action perform thread");
          thread.start();  
        }
        else {
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    panelSrch.add(stopBtn, gridBagConstraints);
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 5;
    JButton saveBtn = new JButton("Save", getImageIcon("save.png"));
    
    saveBtn.setFont(NSColor.labelText());
    saveBtn.setToolTipText("Save Schedule");
    saveBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionevent) {

        if (!selectedScheduleProfile.equals("")) {
          // Save sends the cached DTO of the selected profile with operation "SAVE".
          saveAddDelUpdateOperation(selectedScheduleProfile);
        } else {
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    panelSrch.add(saveBtn, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 6;
    JButton refreshBtn = new JButton("Refresh", getImageIcon("refresh.png"));
    refreshBtn.setFont(NSColor.labelText());
    refreshBtn.setToolTipText("Refresh Schedule Window");
    refreshBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionevent) {

        if (!selectedScheduleProfile.equals("")) {
          ThreadDumpReqDTO teDumpReqDTO = scheduleProfileMap.get(selectedScheduleProfile);
          // Refresh sends operation "REFRESH" and runs the server call on the event thread itself;
          // the flag stops the reloads it triggers from opening progress bars.
          teDumpReqDTO.setSchProfileOperation("REFRESH");
          isFlagProgBarOn = true;
          makeServerConnection(teDumpReqDTO);
          isFlagProgBarOn = false;
        } else {
          JOptionPane.showMessageDialog(null, "Please select schedule profile from the list", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    panelSrch.add(refreshBtn, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 7;
    JButton closeBtn = new JButton("Close", getImageIcon("close.png"));
    closeBtn.setFont(NSColor.labelText());
    closeBtn.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
      // Disposes the frame directly, the same as closing it from the title bar.
      scheduleFrame.dispose();
      }
    });
    closeBtn.setToolTipText("Close Schedule Window");

    panelSrch.add(closeBtn, gridBagConstraints);
    return panelSrch;
  }

  public void SetDataInRow(Object obj, int rowIndex, int colIndex)
  {
    // Writes through table.getModel(), which is the TableSorter set on the table, not straight
    // into model.
    table.getModel().setValueAt(obj, rowIndex, colIndex);
  }

  /**
   * This method will return image icon object using file name
   * @param strIconFileName
   * @return
   */
  private ImageIcon getImageIcon(String strIconFileName) {
    // Returns null when the URL is malformed, and JButton then shows only its text.
    ImageIcon imgIcn = null;
    try {
      imgIcn = new ImageIcon(new URL(Start.urlCodeBase + "../../images/" + strIconFileName));
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }

    return imgIcn;
  }

  /**
   * This method will populate the table
   * @param selectedProfile
   */
  private void showProfileTable(final String selectedProfile) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "", "Method called Selected Profile = " + selectedProfile);
     
      // The bar is always created but shown only for a non-empty profile name while no start, stop
      // or refresh owns the progress display.
      final ProgressBar pb = new ProgressBar(null, -1L, "");
      if (!selectedProfile.equals("") && !isFlagProgBarOn) {
      pb.setLabelMsg("Fetching schedule profile data of '" + selectedProfile + "'...");
      pb.setVisible(true);
      }

      // The data fetch runs on this new thread; the model swap is handed to the event thread.
      Runnable r = new Runnable()  {

        @Override
        public void run() {
          try {
          Object obj[][] = new Object[0][0];
          obj = getScheduleTableDataInTwoDArray(selectedProfile);
          if(obj == null){
            pb.setVisible(false);
          JOptionPane.showMessageDialog(null, "No data available for profile '" + selectedProfile + "'.", "ERROR", JOptionPane.ERROR_MESSAGE);

          obj = new Object[0][0];
          }

          final Object tableData[][] = obj;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
          // A new model and sorter are built on each reload. JTable.setModel rebuilds the columns
          // from the new model, which drops renderers and widths, so the check box header and
          // column properties are applied again right after.
          model = new ScheduleTableModel(columnName, tableData);
          sorter = new TableSorter(model, columnTypes);
          table.setModel(sorter);
          setColumnRenderer();
          table = setTableProp(table);
          table.revalidate();
          table.repaint();
            }
          });
          // The bar is hidden here and again in finally, possibly before the queued model swap has
          // run on the event thread.
          pb.setVisible(false);
          }
          finally
          {pb.setVisible(false);}

        }  

      };

      Thread t1 = new Thread(r, "showProfileTable method called");
      t1.start();
    } catch (Exception ex) {}
  }

  /**
   * Opens the schedule window standalone
   * @param args
   */
  public static void main(String[] args) {

    // Standalone launch with no elapsed time, no progress bar, an empty start time and test run
    // -1; the servlet calls still go to Start.urlCodeBase.
    ScheduleThraedDumpProfiles scheduleTest = new ScheduleThraedDumpProfiles(null, null, "", -1);

    scheduleTest.scheduleFrame.setVisible(true);

  }

  /**
   * This is a column renderer class
   */
  class ColumnRenderer extends DefaultTableCellRenderer {

    /**
     * A single check box is reused to paint every Boolean cell this renderer handles.
     */
    JCheckBox renderer = new JCheckBox();

    public ColumnRenderer() { }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      try {
        JLabel l = (JLabel)c;
        // The tooltip is taken from the plain text before column 1 gets its underline markup, so
        // tips never show HTML.
        l.setToolTipText((l.getText()));

        // Columns 5 to 9 are right-aligned and 0 to 4 left-aligned; the column argument is a view
        // index, equal to the model index since reordering is off.
        if (column > 4) l.setHorizontalAlignment(SwingConstants.RIGHT);
        else   l.setHorizontalAlignment(SwingConstants.LEFT);

        // Underlined names mark column 1 as clickable, together with the hand cursor over it.
        if(column == 1)
          l.setText("<HTML><u>"+l.getText()+"</u></HTML>");

        // Rows whose first cell is not a Boolean keep the plain label without check-box colouring.
        if (!(table.getValueAt(row, 0) instanceof Boolean)) return c;

        boolean checkBoxValue = ((Boolean)table.getValueAt(row, 0)).booleanValue();
        // Every cell of a checked row gets the selection background, so the whole row looks
        // selected.
        if (checkBoxValue) l.setBackground(table.getSelectionBackground());
        else {
          l.setForeground(table.getForeground());
          l.setBorder(null);
        }


        if (!(value instanceof Boolean)) return c;
        // For the Boolean cell itself the shared check box is returned instead of the label.
        // Painting also syncs table row selection to the box: a checked row is added to the
        // selection and an unchecked one removed.
        renderer.setSelected(checkBoxValue);
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        if (checkBoxValue) {

          renderer.setBackground(table.getSelectionBackground());
          if (!table.isRowSelected(row)) table.addRowSelectionInterval(row, row);

        }
        else {
          renderer.setForeground(table.getForeground());

          if (table.isRowSelected(row)) table.removeRowSelectionInterval(row, row);

        }

        return renderer;
      } catch (Exception e) {}
      return c;
    }
  }

  /**
   * Row count and removeRow come from the DefaultTableModel data built from the array at
   * construction, while cell reads and writes use the obj array reference kept here.
   */
  class ScheduleTableModel extends DefaultTableModel {

    private static final long serialVersionUID = 1L;
    String columnNames[] = null;
    Object obj[][] = null;

    ScheduleTableModel(String[] columnName, Object[][] obj) {
      super(obj, columnName);
      columnNames = columnName;
      this.obj = obj;
    }

    @Override
    public String getColumnName(int index) {
      return columnNames[index];
    }

    @Override
    public Object getValueAt(int row, int column) {
      return obj[row][column];
    }

    @Override
    public Class getColumnClass(int column) {
      // Column class is taken from the value in row 0, so column 0 reports Boolean and gets
      // JTable's check box renderer and editor. Column 6 reports String or Integer depending on
      // whether the first schedule repeats until the test is over.
      return getValueAt(0, column).getClass();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      // Only the check box column can be edited; every other column is read-only.
      if (column == 0) return true;
      else return false;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
      obj[row][column] = value;
      // Fires an UPDATE event for this single cell, the kind HeaderCheckBoxHandler reacts to for
      // column 0.
      fireTableCellUpdated(row, column);
    }

  }

  /**
   * Paints the header cell of one column as a check box and turns clicks on it into select-all or
   * clear-all on that column. The check box is never added to the header; it is drawn as an icon
   * through ComponentIcon.
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    private int targetColumnIndex;

    public HeaderRenderer(JTableHeader header, int targetColumnIndex) {
      // The cast picks the String constructor, creating a check box with no text.
      super((String)null);
      this.targetColumnIndex = targetColumnIndex;
      // Not opaque, so the header background shows around the painted box.
      setOpaque(false);
      setFont(header.getFont());

      header.addMouseListener(new MouseAdapter() {

        @Override
        public void mouseClicked(MouseEvent e) {
          JTableHeader header = (JTableHeader)e.getSource();
          JTable table = header.getTable();
          TableColumnModel columnModel = table.getColumnModel();
          // The click's x position is turned into a view column and then a model column, so the
          // right column is found whatever its position.
          int viewColumn = columnModel.getColumnIndexAtX(e.getX());
          int column = table.convertColumnIndexToModel(viewColumn);
          if (column == HeaderRenderer.this.targetColumnIndex) {
            TableColumn tableColumn = columnModel.getColumn(viewColumn);
            Object headerValue = tableColumn.getHeaderValue();
            // Only a DESELECTED header turns into "select all". A SELECTED or INDETERMINATE
            // header, or any value that is not one of the enum constants, clears every row.
            // setColumnRenderer sets DESELECTED after each load or reload, so the first click
            // selects all rows.
            boolean selected = headerCheckBoxStatus.DESELECTED.equals(headerValue);
            TableModel model = table.getModel();
            for (int i = 0; i < model.getRowCount(); i++) {
              // Every row is written through the table's model. The row updates can change the
              // header value through HeaderCheckBoxHandler, but the value set right after the loop
              // is the one that remains.
              model.setValueAt(selected, i, column);
            }
            tableColumn.setHeaderValue((selected ? headerCheckBoxStatus.SELECTED : headerCheckBoxStatus.DESELECTED));
          }
        }
      });
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // The header's default renderer is used first so the cell keeps the normal header look; for
      // the target column its text is then replaced by the check box icon.
      JLabel l = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      try {
        if (targetColumnIndex == table.convertColumnIndexToModel(column)) {
          if (value instanceof headerCheckBoxStatus) {
            // INDETERMINATE is drawn exactly like DESELECTED, an enabled and unchecked box. A
            // value that is not one of the enum constants is drawn the same way.
            switch ((headerCheckBoxStatus)value) {
              case SELECTED:
                setSelected(true);
                setEnabled(true);
                break;
              case DESELECTED:
                setSelected(false);
                setEnabled(true);
                break;

              case INDETERMINATE:
                setSelected(false);
                setEnabled(true);
                break;
            }
          }
          else {
            setSelected(false);
            setEnabled(true);
          }

          // A new icon wraps this renderer on each paint, so the box reflects the state just set
          // above.
          l.setIcon(new ComponentIcon(this));

          l.setText(null);
          l.setHorizontalAlignment(SwingConstants.CENTER);
        }
      } catch (Exception e) {}
      return l;
    }
  }

  class ComponentIcon implements Icon {

    /**
     * Component painted as the icon; it is only drawn, never added to a container.
     */
    private final JComponent cmp;

    public ComponentIcon(JComponent cmp) {
      this.cmp = cmp;
    }

    @Override
    public int getIconWidth() {
      // Icon size follows the component's preferred size, so the header cell reserves exactly the
      // check box's space.
      return cmp.getPreferredSize().width;
    }

    @Override
    public int getIconHeight() {
      return cmp.getPreferredSize().height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      // Paints the component onto the given graphics through SwingUtilities; the cast requires the
      // icon's host component to be a Container, as a JLabel is.
      SwingUtilities.paintComponent(g, cmp, (Container)c, x, y, getIconWidth(), getIconHeight());
    }
  }

  /**
   * Keeps the column header state in step with the row check boxes. A change under a SELECTED or
   * DESELECTED header first makes it INDETERMINATE. Changes under an INDETERMINATE header rescan
   * the rows and settle it on SELECTED or DESELECTED once every row agrees. Example with three
   * rows: unchecking one under SELECTED gives INDETERMINATE; checking it again makes all three
   * true, giving SELECTED.
   */
  class HeaderCheckBoxHandler implements TableModelListener {

    private final JTable table;
    private final int targetColumnIndex;

    public HeaderCheckBoxHandler(JTable table, int targetColumnIndex) {
      this.table = table;
      this.targetColumnIndex = targetColumnIndex;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
      try {
      // Only single-column UPDATE events for the target column count; a whole-table change reports
      // ALL_COLUMNS and is ignored, so installing a new model leaves the header alone.
      if (e.getType() == TableModelEvent.UPDATE && e.getColumn() == targetColumnIndex) {
        int viewColumn = table.convertColumnIndexToView(targetColumnIndex);
        TableColumn tableColumn = table.getColumnModel().getColumn(viewColumn);
        if (headerCheckBoxStatus.INDETERMINATE.equals(tableColumn.getHeaderValue())) {
          boolean allSelected = true;
          boolean allDeselected = true;

          TableModel m = table.getModel();
          for (int i = 0; i < m.getRowCount(); i++) {
            // Both flags start true and drop with each row. Example: true, then false makes both
            // false after the second row, and the scan stops there.
            boolean b = (Boolean)m.getValueAt(i, targetColumnIndex);
            allSelected &= b;
            allDeselected &= (!b);
            // mixed selection: header stays indeterminate
            if (allSelected == allDeselected) return;
          }

          if (allSelected) {
            tableColumn.setHeaderValue(headerCheckBoxStatus.SELECTED);
          }
          else if (allDeselected) {
            tableColumn.setHeaderValue(headerCheckBoxStatus.DESELECTED);
          }
          else {
            return;
          }
        }
        else {
          tableColumn.setHeaderValue(headerCheckBoxStatus.INDETERMINATE);
        }
        JTableHeader h = table.getTableHeader();
        // Only the header cell of the check box column is repainted, not the whole header.
        h.repaint(h.getHeaderRect(viewColumn));
      }
      } catch (Exception ex) {}
    }
  }
}
