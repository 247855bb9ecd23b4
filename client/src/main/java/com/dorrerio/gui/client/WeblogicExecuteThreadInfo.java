/*
 * Opens a frame that shows the execute-thread details of one server instance, named by vectorName,
 * fetched through a servlet command. run, on the thread handed in through
 * setThreadWeblogicExecute, calls showAndUpdateTableData, which fetches and parses rows with
 * getTableData, counts thread states, builds the frame once and fills the table. Refresh repeats
 * the fetch on a new thread and then rebuilds the rows and the pie and summary panes on the event
 * dispatch thread. A click in the third column opens a reusable dialog with the full request text,
 * found through a hidden index column. Icon clicks export the rows, and closing disposes the
 * frame.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableLookAndFeel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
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
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.jnlp.BasicService;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.ui.ExtensionFileFilter;

import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;
import pac1.Bean.WordDoc;

import pacServletClient.ServletReport;

/**
 * Is a Runnable whose run performs the first load, and also the table's mouse listener. Of the
 * listener methods, only mouseClicked does anything.
 */
public class WeblogicExecuteThreadInfo extends JPanel implements Runnable, MouseListener, MouseMotionListener, ChartMouseListener
{
  /**
   * Passed as the source tag to every log call in this class.
   */
  private final String className = "WeblogicExecuteThreadInfo";
  private JButton closeButton;
  private JTable dataTable;
  /**
   * Set to the screen width in showWeblogicGUI and used by setSize as the frame width.
   */
  private int DEFAULT_WIDTH;
  /**
   * Wraps myTableModel and is the model dataTable actually shows, so a view row can differ from a
   * model row; hidden column 5 carries each row's original index for that reason.
   */
  TableSorter sorter ;
  private Vector vecData = new Vector();
  /**
   * Rebuilt by every getTableData call: one entry per servlet line after the header line, each
   * entry being that line split on the pipe, so a row's length is its own field count.
   */
  private Object[][] data;
  /**
   * Header fields plus one trailing empty name, so there is always one column more than the header
   * line gives.
   */
  private String[] columnName;
  /**
   * Built alongside columnName and handed to the TableSorter; indexes 0, 3, 6 and so on are
   * "Numeric", the rest "String".
   */
  private String[] columnType;
  private int port;
  private int testRun;//TestRun of which weblogic thread Details to be shown.
  private boolean openfromWebdashboard;
  /**
   * Together with openfromWebdashboard, decides in getTableData whether the whole of vectorName or
   * only its last '>' segment is sent as the instance.
   */
  private int hierarchicalMode;
  private String userName;
  private String screenTitle;

  /**
   * Full request text for each loaded row, in load order; the integer in hidden column 5 of a row
   * is its index here, which mouseClicked uses to look the text up.
   */
  private ArrayList<String> currReqToolTip = new ArrayList<String>();

  /**
   * Set to null by closeOperation after the frame is disposed.
   */
  public JFrame mainFrame = null;
  private String testViewMode = "";

  //boolean to check whether the weblogic GUI is open or not.
  public boolean boolWeblogicGUI = false;
  private MyTableModel myTableModel;
  /**
   * When true, setActionButton shows a plain text line in place of the clickable download icons.
   */
  private boolean testMode = false;
  private int count;

  private JButton refreshButton = null;
  public URL urlCodeBase = null;
  public BasicService basicService = null;
  public ProgressBar progressBar = null;

  /**
   * Worker thread running this object; closeOperation calls isAlive on it, so it must be set
   * through the setter before the frame can be closed.
   */
  private Thread threadWeblogicExecute = null;

  private TestRunData testRunData = null;
  private int failureColumnIndex = 0;


  private String testViewModeForWeblogicFailure = "";

  private JPanel selectedWeblogicPanel;

  private JPanel weblogicThreadPanel;

  /**
   * Replaced by refreshData each time it rebuilds the pie chart; pieInformPanel below is replaced
   * the same way for the summary table.
   */
  private JPanel pieChartPanel = null;
  private JPanel pieInformPanel = null;


  private URL urlCodeBaseForDDR = null;


  JSplitPane upperPanel = null; 
  private boolean removeMouseMovedLink = false;

  private int rowIndex = -1;

  public static int SHOW_INITIATED = 0;

  int completedColumnIndex = 5;
  int successColumnIndex   = 6;

  /**
   * Instance name, possibly a '>'-separated path; used in the title, in the instance argument of
   * the servlet command and as the key removed from GraphPanel.threadPoolStatus on close.
   */
  String vectorName;

  public boolean threadState = true; // Set to false when the window is closed

  boolean flagToEnableLink= false;

  ChartPanel selectedWeblogicChartPanel = null;
  ChartPanel allWeblogicChartPanel = null;

  public int rowIndexToTried = 0;

  private Vector vectWeblogicDataToShowInTable = new Vector();
  private Vector vectThreadHotSpotOrigData = new Vector();

  /**
   * Kept as a field so refreshData can swap its top and bottom components without rebuilding the
   * whole window.
   */
  private JSplitPane pieAndLabelSplitPane = null;

  /**
   * These seven counters are filled by setAllReportValuesFromArray, which only adds to them, so
   * refreshData zeroes them before each reload.
   */
  private int weblogicTotalThreads = 0;
  private int weblogicActiveThreads = 0;
  private int weblogicRunningThreads = 0;
  private int weblogicIdleThreads = 0;
  private int weblogicHoggingThreads = 0;
  private int weblogicStuckThreads = 0;
  private int weblogicStandbyThreads = 0;

  /**
   * Pairs of a character and the placeholder token that stands for it in received text; decode
   * replaces each placeholder with its character, in array order.
   */
  private String[][] toEncodeDecode = { {"\n", "NEWLINE_REPLACED_%0A"}, {"\\", "CARRIAGE_RETURN_REPLACED_%5C"}, {"'", "SINGLEQUOTE_REPLACED_%27"}, {"\"", "SINGLEQUOTE_REPLACED_%22"}, 
                                          {"|", "PIPE_REPLACED_%7C"} };

  //*************************** Current Request Details **********************************
  private JDialog curRequestDialog = null;//panel for showing the all the requests coming to weblogic Server thread.
  private JScrollPane scrollPaneRequest = null;//used for containing the single request details
  private JTextArea jTextArea = null;//text area for showing the single request details
  private String strCurrReqCellVal = null; // String to store the Current Request Cell value.

  /**
   * Hosts panelCurRequest; parentDialog is created from it, so both live for the whole life of
   * this object.
   */
  private JOptionPane optionPane = null;
  private JPanel panelCurRequest = null; 

  /**
   * Created once in curRequestInfo and only shown or hidden afterwards, so its size and position
   * survive between clicks.
   */
  private JDialog parentDialog = null;

  //constructor
  public WeblogicExecuteThreadInfo(int testRun, int port, String userName, String testViewMode, String screenTitle, URL urlCodeBase, ProgressBar progressBar, TestRunData testRunData, String vectorName, boolean openfromWebdashboard, int hierarchicalMode) {

    // Stores the arguments and builds the hidden frame, the progress bar and the request dialog;
    // nothing is fetched or shown until run or showAndUpdateTableData is called.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "WeblogicExecuteThread", "", "", "Constructor called");

    this.vectorName = vectorName;
    this.port = port;
    this.testRun = testRun;
    this.userName = userName;
    this.testViewMode = testViewMode;
    this.screenTitle = screenTitle;
    this.urlCodeBase = urlCodeBase;
    this.openfromWebdashboard = openfromWebdashboard;
    this.hierarchicalMode = hierarchicalMode;
    try{
      // A codebase ending in "Analysis" or "Analysis/" gives urlCodeBase followed by
      // "../realTimeGraph/client/"; any other codebase gets "client/" appended. A bad or null
      // codebase only logs the exception.
      if(!urlCodeBase.toString().endsWith("Analysis") && !urlCodeBase.toString().endsWith("Analysis/"))
        urlCodeBaseForDDR = new URL(urlCodeBase + "client/");
      else
        urlCodeBaseForDDR = new URL(urlCodeBase + "../realTimeGraph/client/");
    }catch(Exception e){Log.errorLog(className, "WeblogicExecuteThread", "", "", "Exception - " + e);}

    this.basicService = basicService;
    this.testRunData = testRunData;
    testViewModeForWeblogicFailure = testViewMode;


    // The frame stays empty and hidden until showWeblogicGUI lays it out.
    mainFrame = new JFrame(screenTitle);

    // The progress bar is parented to the new frame; getTableData shows it and every caller of
    // getTableData hides it again.
    this.progressBar = new ProgressBar(mainFrame, -1L, "");



    // The window close box goes through the same closeOperation as the Close button, so both paths
    // dispose the frame and remove vectorName from the status map.
    WindowAdapter wa = new WindowAdapter() //for handling the close of frame
    {
      public void windowClosing(WindowEvent e) {
        closeOperation();
      }
    };

    // This icon comes from Start.urlCodeBase; showWeblogicGUI sets it again from this object's own
    // codebase.
    URL iconURL = ClientUtils.getURL("../images/logo_TitleIcon.png",Start.urlCodeBase);
    mainFrame.setIconImage((Toolkit.getDefaultToolkit().getImage(iconURL)));

    mainFrame.addWindowListener(wa);
    // Building the dialog up front means mouseClicked only has to set the text and show it.
    curRequestInfo();//call for the dialog showing the current Request details.

  }


  //method for the dialog showing the current Request details.
  private void curRequestInfo() {

    // Builds the request dialog: a read-only, line-wrapping text area in a scroll pane fills grid
    // cell (0,0) with weights 1 so it grows with the dialog, and a Close button sits centred in
    // the row below.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "curRequestInfo", "", "", "Method called");

    optionPane = new JOptionPane();
    // JOptionPane installs its own message and button components; removing them leaves only
    // panelCurRequest in the dialog.
    optionPane.removeAll();
    optionPane.setLayout(new BorderLayout(5, 5));

    GridBagLayout gridbaglayout = new GridBagLayout();
    panelCurRequest = new JPanel();
    panelCurRequest.setLayout(gridbaglayout);
    //text area and scroll pane for the text area
    jTextArea = new JTextArea();
    jTextArea.setLineWrap(true);
    jTextArea.setEditable(false);
    scrollPaneRequest = new JScrollPane(jTextArea);
    //Constraints for the text area
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    gridbagconstraints.anchor = GridBagConstraints.WEST;//alignment
    gridbagconstraints.insets = new Insets(5, 5, 5, 5);//insets
    gridbagconstraints.fill = GridBagConstraints.BOTH;//fills both horizontal and vertical spaces available.
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 1.0;//weight of x axis
    gridbagconstraints.weighty = 1.0;//weight of y axis
    panelCurRequest.add(scrollPaneRequest, gridbagconstraints);
    //Action Button
    JButton actionBtn = new JButton("Close");
    actionBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Only hides the dialog, so the same dialog and text area are reused on the next click.
        parentDialog.setVisible(false);
      }
    });
    //button constraints
    GridBagConstraints buttonGridBagConstraints = new GridBagConstraints();
    buttonGridBagConstraints.insets = new Insets(5, 5, 5, 5);
    buttonGridBagConstraints.gridy = 1;
    buttonGridBagConstraints.gridx = 0;
    buttonGridBagConstraints.anchor = GridBagConstraints.CENTER;
    panelCurRequest.add(actionBtn, buttonGridBagConstraints);


    //parent dialog for this panel 
    parentDialog = optionPane.createDialog(null, "Current Request Details");

    // Added after createDialog; the dialog holds optionPane itself, so the panel still appears in
    // it.
    optionPane.add(panelCurRequest, BorderLayout.CENTER);
    //setting the size of the dialog relative to the screen size
    setScreenSize(50, 50);
    parentDialog.setResizable(true);

  }//end of this method.

  /**
   * Method to set the dialog size as per the screen width and height.
   */
  public void setScreenSize(int sw, int sh) {

  	// sw and sh are percentages of the screen, and the dialog is centred. Example: a 1920x1080
  	// screen with 50 and 50 gives a 960x540 dialog at (480, 270), using integer division.
  	if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "setScreenSize", "", "", "Method called");
		
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    int width = screen.width * sw / 100;
    int height = screen.height * sh / 100;
    int x = (screen.width - width) / 2;
    int y = (screen.height - height) / 2;
    parentDialog.setSize(width, height);//Width-height of the dialog
    parentDialog.setLocation(x, y);//Location-x and y-co ordinate of the dialog
  }

  private JPanel createLogoPanel() {

    // Returns a panel holding only the logo image, resolved through getURL relative to the
    // application root rather than the client folder.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createLogoPanel", "", "", "method called");

    GridBagLayout gbl = new GridBagLayout();
    JPanel logoPanel = new JPanel();
    logoPanel.setLayout(gbl);
    logoPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    logoPanel.setBackground(NSColor.upperPanelcolor());

    ImageIcon image = new ImageIcon(getURL("images/logo.png"));

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 10, 0, 0);
    JLabel lable = new JLabel(image);
    logoPanel.add(lable, gbc);
    return logoPanel;
  }

  /**
   * Method for the getting the urlCodeBase of the path passed in the function.
   *
   * @param path path which has to concatenated to the baseUrl
   * @return urlCodeBase
   */
  public URL getURL(String path) {

    // Cuts the codebase at its last "realTimeGraph", or else at its last "Analysis", and appends
    // path. Example: a codebase ".../app/Analysis/" with "images/logo.png" gives
    // ".../app/images/logo.png". If neither word occurs, substring(0, -1) throws an exception that
    // the MalformedURLException handler does not catch.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getURL", "", "", "Method called");

    URL urlCodeBase = this.urlCodeBase;
    URL url = null;
    try {
      String tmp = urlCodeBase.toString();
      int i = tmp.lastIndexOf("realTimeGraph");
      if (i < 0)
        i = tmp.lastIndexOf("Analysis");

      tmp = tmp.substring(0, i);
      tmp = tmp + path;
      url = new URL(tmp);
    } catch (MalformedURLException e) {
      Log.errorLogClient(className, "getURL", "", "", "Couldn't create URL:  badly specified URL" + url);
      // A malformed result yields null, which callers pass on as the image URL.
      return null;
    }
    return url;
  }

  /**
   * Moves mainFrame rather than this panel; the visible window is the frame.
   */
  public void setLocation(int x, int y){
    mainFrame.setLocation(x,y);
  }

  //set visibility of the diagram of Weblogic
  public void setVisible(boolean visibleFlag) {
    // Shows or hides mainFrame rather than this panel.
    mainFrame.setVisible(visibleFlag);
  }

  private boolean showWeblogicGUI(StringBuffer strBuff) {
    try {
      // Lays out the frame once: title and logo at the top, the table and chart split in the
      // centre, buttons at the bottom. data and columnName must already be set by getTableData.
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "showWeblogicGUI", "", "", "Method Start");

      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      DEFAULT_WIDTH = dim.width;

      mainFrame.setLocation(0, 0);

      // The frame first takes the full screen so the split panes built next compute their dividers
      // from full-screen sizes; setSize later cuts the height to 650.
      mainFrame.setSize(dim.width, dim.height);

      JPanel actionPanel = setActionButton();
      mainFrame.setLayout(new BorderLayout());
      mainFrame.add(setInfoPanel(), BorderLayout.NORTH);
      mainFrame.add(createWeblogicWindow(strBuff), BorderLayout.CENTER);
      mainFrame.add(actionPanel, BorderLayout.SOUTH);
      mainFrame.setState(JFrame.NORMAL);
      // Leaves the width at the screen width and sets the height to 650.
      setSize();
      URL iconURL = ClientUtils.getURL("../images/logo_TitleIcon.png",urlCodeBase);
      mainFrame.setIconImage((Toolkit.getDefaultToolkit().getImage(iconURL)));
      setVisible(true);

      return true;
    }

    catch (Exception e) {
      Log.stackTraceLog(className, "showWeblogicGUI", "", "", "Exception", e);
      // Callers show strBuff to the user, so an existing cause gets a follow-up sentence, and an
      // empty buffer gets a generic message.
      if(strBuff.length() != 0)
        strBuff.append("Therefore not able to open Weblogic thread Details GUI");
      else
        strBuff.append("Error in showing Weblogic thread Details GUI");
 
      return false;
    }
  }

  //This method creates split window containing table and weblogic pie chart 
  private JSplitPane createWeblogicWindow(StringBuffer strBuff) {

    // Places the scrolled table on the left and the pie and summary pane on the right, with the
    // divider at 75% of the current frame width. Example: a 1920 px wide frame puts it at 1440.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createWeblogicWindow", "", "", "method called");

    JScrollPane scrollTable = new JScrollPane(setMainPanel());//It contains weblogic Thread Information.

    // Returns null if building the pie panels threw an exception, leaving the right side of the
    // split empty.
    JSplitPane webLogicImgSplitPane = createTablePieChartSplitPane(strBuff);//create a split pane containting weblogic Data.

    JSplitPane mainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, scrollTable, webLogicImgSplitPane);
    mainSplitPane.setOneTouchExpandable(true);
    mainSplitPane.setContinuousLayout(true);
    mainSplitPane.setBorder(null);

    int w = mainFrame.getSize().width;
    int h = mainFrame.getSize().height;

    mainSplitPane.setDividerLocation((w * 75 / 100));

    return mainSplitPane;
  }


  private JPanel setInfoPanel() {

    // Builds the header strip. The logo panel and the title panel share grid cell (0,0); the logo
    // is anchored west and the title centred, so they sit at the left and middle of the same cell.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "setInfoPanel", "", "", "Method Start");


    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();//Return the user screen

    String strTitle = "Weblogic Thread Details" + " - " + vectorName;

    // HTML markup lets the label centre its text.
    JLabel lblHeading = new JLabel("<Html><center>" + strTitle + "</center></Html>");
    lblHeading.setFont(NSColor.largeFont());
    lblHeading.setForeground(NSColor.tableHeaderFgColor());

    JPanel labelPanel = new JPanel(new FlowLayout());
    labelPanel.setBackground(NSColor.leftPanelcolor());
    labelPanel.setMaximumSize(new Dimension(dim.width, 20));
    labelPanel.add(lblHeading);

    //display information panel
    JPanel displayInformationPanel = null;

    displayInformationPanel = new JPanel(new GridBagLayout());

    GridBagLayout gb1 = new GridBagLayout();
    GridBagConstraints gbc1 = new GridBagConstraints();
    gbc1.gridy = 0;
    gbc1.gridx = 0;
    gbc1.anchor = GridBagConstraints.WEST;
    gbc1.ipady = 20;
    gbc1.weightx = 0.2;
    gbc1.weighty = 1;
    displayInformationPanel.setBackground(NSColor.upperPanelcolor());
    displayInformationPanel.add(createLogoPanel(), gbc1);

    gbc1.gridy = 0;
    gbc1.gridx = 0;
    gbc1.anchor = GridBagConstraints.CENTER;
    displayInformationPanel.add(labelPanel, gbc1);

    return displayInformationPanel;
  }//end of setInfoPanel() method

  //this method counts the threads of each state from the last column of each row
  public void setAllReportValuesFromArray(Object[][] data) {

    // Classifies each row by the text of its last field, testing in order for Idle, Hogger,
    // Standby, Stuck and Running, so the first match wins and a row matching none adds only to the
    // total. Counters are only increased, so callers must zero them first. A failing row stops the
    // count; the exception is logged and the counts stay partial.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "setAllReportValuesFromArray", "", "", "Method Start");

    String toolTip = "";
    try {
      if(data == null)
        return;
      weblogicTotalThreads = data.length;
      for (int i = 0; i < data.length; i++) {

        // Uses the row's own last field after splitting. Example: the line "t1|-|...|Idle" gives
        // status "Idle".
        String status = data[i][data[i].length - 1].toString();
        if(status.contains("Idle"))
          weblogicIdleThreads++;
        else if(status.contains("Hogger"))
          weblogicHoggingThreads++;
        else if(status.contains("Standby"))
          weblogicStandbyThreads++;
        else if(status.contains("Stuck"))
          weblogicStuckThreads++;
        else if(status.contains("Running"))
          weblogicRunningThreads++;
      }

      // Only Standby threads are excluded. Example: 10 rows of which 2 are Standby give 8 active.
      weblogicActiveThreads = weblogicTotalThreads - weblogicStandbyThreads;

    } catch (Exception e) {
      Log.errorLog(className, "setAllReportValuesFromArray", "", "", "Exception - " + e);
    }
  }

  private JPanel createPieChartPane(StringBuffer strBuff) {

    // Passes the five labels and their counts in matching order, read from the counters at the
    // time of the call.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createPieChartPane", "", "", "Method Start");

    return new PieChartWeblogicThreadStats().createWeblogicThreadPieChartPanel(new String[] {"Running", "Idle", "Hogging", "Stuck", "Standby"}, new double[] {weblogicRunningThreads, weblogicIdleThreads, weblogicHoggingThreads, weblogicStuckThreads, weblogicStandbyThreads}, "");
  }

  private JPanel createPieInfoPanel() {

    // Builds a read-only two-column table of the seven counters as they are at the time of the
    // call; refreshData calls this again after each recount.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createPieInfoPanel", "", "", "Method Start");

    JPanel displayInfoPanel = new JPanel();
    TitledBorder tb = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "WebLogic Thread Summary");
    displayInfoPanel.setBorder(tb);
    GridBagLayout gb2 = new GridBagLayout();
    GridBagConstraints gbc2 = new GridBagConstraints();
    gbc2.fill = GridBagConstraints.BOTH;
    gbc2.weightx = 1;
    gbc2.weighty = 1;

    displayInfoPanel.setLayout(gb2);

    String[] columnNames = {"Column 1", "Column 2"};


    String[][] tableData = new String[][]{ {"Total Threads ", weblogicTotalThreads+""},
                                           {"Active Threads ", weblogicActiveThreads+""},
                                           {"Running Threads ", weblogicRunningThreads+""},
                                           {"Idle Threads ", weblogicIdleThreads+""},
                                           {"Hogging Threads ", weblogicHoggingThreads+""},
                                           {"Stuck Threads ", weblogicStuckThreads+""},
                                           {"Standby Threads ", weblogicStandbyThreads+""} };

    final JTable labelTable = new JTable(tableData, columnNames)
    {
      private static final long serialVersionUID = 1L;
      public boolean isCellEditable(int row, int column)
      {
        return false;
      }
    };
    JTableHeader th = labelTable.getTableHeader();
    th.setBackground(NSColor.leftPanelcolor());
    th.setForeground(NSColor.rightPanelcolor());
    th.setReorderingAllowed(false);
    th.setFont(NSColor.largeFont());
    labelTable.setTableHeader(th);
    labelTable.setBackground(NSColor.tabelBackGroundColor());
    labelTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    labelTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    labelTable.setBorder(BorderFactory.createLineBorder(Color.black));
    labelTable.setFont(NSColor.mediumPlainFont());
    labelTable.setGridColor(NSColor.rightPanelcolor());

    //line for the JTable
    JTable.createScrollPaneForTable(labelTable);

    labelTable.setVisible(true);
    displayInfoPanel.add(labelTable, gbc2);
    return displayInfoPanel;
  }

  //Method to create split pane containing pie chart and thread summary table 
  private JSplitPane createTablePieChartSplitPane(StringBuffer strBuff) {

    // Stacks the pie chart above the summary table, with the divider at 48% of the frame height.
    // Example: a 1080 px frame puts it at 518. Any exception is logged and gives null.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createTablePieChartSplitPane", "", "", "Method Start");
    try {
      JPanel chartPanel = createPieChartPane(strBuff);

      JPanel infoPanel = createPieInfoPanel();

      pieAndLabelSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, chartPanel, infoPanel);
      pieAndLabelSplitPane.setOneTouchExpandable(true);
      pieAndLabelSplitPane.setContinuousLayout(true);
      pieAndLabelSplitPane.setDividerSize(10);
      pieAndLabelSplitPane.setBackground(NSColor.leftPanelcolor());

      int w = mainFrame.getSize().width;
      int h = mainFrame.getSize().height;

      // refreshData later moves this divider to 55% of the height.
      pieAndLabelSplitPane.setDividerLocation((h * 48 / 100));

      return pieAndLabelSplitPane;
    } catch (Exception e) {
      Log.errorLog(className, "mouseMove", "", "", "Exception - " + e);
      return null;
    }

  }

  private static JPanel createHeaderPane() {
    // Container for the simple white label.
    JPanel labelPane = new JPanel();
    // Create a label that contains the header text.
    JLabel simpleLabel = new JLabel();
    simpleLabel.setText("ERROR BREAKDOWN");
    labelPane.add(simpleLabel);
    return labelPane;
  }

  private void setSplitPaneProperites(JSplitPane splitPane, int pos) {
    splitPane.setDividerLocation(pos);
    splitPane.setDividerSize(3);
    splitPane.setContinuousLayout(true);
    splitPane.setBorder(null);
  }

  //creating and sets the main panel
  private JPanel setMainPanel() {

    // Creates the table model from data and columnName, the sorter over it with columnType, and
    // the JTable over the sorter, so getTableData must have run first.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "setMainPanel", "", "", "Start method");

    JPanel dataPanel = new JPanel(new BorderLayout());

    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBackground(NSColor.leftPanelcolor());
    mainPanel.setBorder(new LineBorder(NSColor.rightPanelcolor(), 2, true));//it creates a line border of depth 2
    dataPanel.setBackground(NSColor.leftPanelcolor());
    dataPanel.setFont(NSColor.mediumFont());

    // DefaultTableModel copies the array into its own row vectors, so later changes to data reach
    // the table only through setValueAt or addRow.
    myTableModel = new MyTableModel(data, columnName);
    sorter = new TableSorter(myTableModel, columnType);
    sorter.setTransDetTable();

    //Bold font for the ALL row
    dataTable = new JTable(sorter) {
      public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
        try {
          Component component = super.prepareRenderer(renderer, rowIndex, vColIndex);
          // The first cell is read through the table, so the sorted view order is used. A row
          // whose first cell is "ALL" gets a bold 10 point font.
          if (getValueAt(rowIndex, 0).toString().trim().equals("ALL")) {
            Font f1 = new Font(NSColor.mediumFont().getFontName(), Font.BOLD, 10);
            component.setFont(f1);
          }
          return component;
        } catch (Exception e) {return null;}
      }
    };

    // Applies colours, column widths and the mouse listener that makes column 2 clickable.
    dataTable = setTableProp(dataTable);

    TableLookAndFeel jTableLook = new TableLookAndFeel(urlCodeBase, dataTable, basicService, "");
    // The caller shows the panel that TableLookAndFeel builds around dataTable.
    mainPanel = jTableLook.setMainPanel();
    return mainPanel;
  }

  //Create ActionButton
  private JPanel setActionButton() {

    // Builds the bottom bar: download icons on the left, Close and Refresh in the centre, and a
    // blank spacer on the right.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "setActionButton", "", "", "Start method");

    JPanel downLoadPanel = new JPanel(new BorderLayout());
    downLoadPanel.setBackground(NSColor.leftPanelcolor());
    JPanel panActionButton = new JPanel();
    panActionButton.setBackground(NSColor.leftPanelcolor());
    JPanel iconPanel = new JPanel();
    // The three icons each get a listener that asks for a file name and exports the current rows
    // in that format.
    if (testMode != true) {
      //set Icon images for PDF, EXCEL, WORD to download Current Request Details
      ImageIcon iconPDF = new ImageIcon(ClientUtils.getURL("../images/iconPDF.gif", urlCodeBase));
      ImageIcon iconEXCEL = new ImageIcon(ClientUtils.getURL("../images/iconExcel.gif", urlCodeBase));
      ImageIcon iconWORD = new ImageIcon(ClientUtils.getURL("../images/iconWord.gif", urlCodeBase));

      JLabel lblAs = new JLabel("   Download as :");
      lblAs.setFont(NSColor.mediumPlainFont());
      lblAs.setBackground(NSColor.leftPanelcolor());
      lblAs.setForeground(Color.BLUE);

      JLabel lblPDF = new JLabel(iconPDF);
      lblPDF.setBackground(NSColor.leftPanelcolor());

      JLabel lblEXCEL = new JLabel(iconEXCEL);
      lblEXCEL.setBackground(NSColor.leftPanelcolor());

      JLabel lblWORD = new JLabel(iconWORD);
      lblWORD.setBackground(NSColor.leftPanelcolor());

      lblPDF.addMouseListener(new pdfListener());
      lblEXCEL.addMouseListener(new xlsListener());
      lblWORD.addMouseListener(new wordListener());

      iconPanel.setBackground(NSColor.leftPanelcolor());
      iconPanel.add(lblAs);
      iconPanel.add(lblPDF);
      iconPanel.add(lblEXCEL);
      iconPanel.add(lblWORD);
    }

    closeButton = new JButton("Close");


    refreshButton = new JButton("Refresh");

    panActionButton.add(new JLabel("  "));
    // Both buttons are styled by getActionButton at a preferred size of 65x20.
    panActionButton.add(getActionButton(closeButton, "Close Weblogic thread Detail Window", 65, 20));
    panActionButton.add(getActionButton(refreshButton, "Refresh weblogic thread Detail in table.", 65, 20));

    JPanel statPanel = new JPanel();
    statPanel.setBackground(NSColor.leftPanelcolor());

    if (testMode == true)
      downLoadPanel.add(new JLabel("DownLoad As PDF, EXCEL, Word.  "), BorderLayout.WEST);
    else
      //it is not test Mode
      downLoadPanel.add(iconPanel, BorderLayout.WEST);

    downLoadPanel.add(panActionButton, BorderLayout.CENTER);

    JPanel backForwardPanel = new JPanel();
    backForwardPanel.setBackground(NSColor.leftPanelcolor());

    backForwardPanel.add(new JLabel("                                                    "));
    downLoadPanel.add(backForwardPanel, BorderLayout.EAST);
    downLoadPanel.add(statPanel, BorderLayout.SOUTH);
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        closeOperation();
      }
    });
    // Runs the refresh on a new thread so the servlet call does not block the event dispatch
    // thread; refreshData is synchronized, so repeated clicks run one after another.
    refreshButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {

        Runnable r = new Runnable() {
          public void run() {
            StringBuffer strBuff = new StringBuffer();
            refreshData(strBuff);
          }
        };

        Thread t = new Thread(r, "MyThread");
        t.start();
      }
    });

    return downLoadPanel;
  }

  public synchronized void refreshData(StringBuffer strBuff){

    // Reloads the rows and rebuilds the table contents and both pie panes. It must only run after
    // the frame exists, because it uses myTableModel, pieAndLabelSplitPane and mainFrame.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "refreshData", "", "", "Method Start");
    // setAllReportValuesFromArray adds to these counters, so without zeroing them each refresh
    // would add to the previous totals.
    weblogicTotalThreads = 0;
    weblogicActiveThreads = 0;
    weblogicRunningThreads = 0;
    weblogicIdleThreads = 0;
    weblogicHoggingThreads = 0;
    weblogicStuckThreads = 0;
    weblogicStandbyThreads = 0;

    try{
      if (!getTableData(strBuff)) 
      { 
        progressBar.setVisible(false);//Make invisible the progress bar  
        // The dialog appears only when getTableData left a message; otherwise the refresh ends
        // silently with the old rows still shown.
        if ( !strBuff.toString().equals("") ) 
          JOptionPane.showMessageDialog(this,"Error in getting Weblogic thread data from data file due to following error:\n"+strBuff, "Weblogic thread Details", JOptionPane.INFORMATION_MESSAGE);   
  
        return;
      } 
      progressBar.setVisible(false);

      final StringBuffer strBuffer = strBuff;
      // Swing components are changed only on the event dispatch thread; invokeAndWait holds this
      // thread, and so the lock, until the rebuild has finished.
      Runnable updateUI = new Runnable() {
        public void run() {
      // Cleared before the rows are re-added so the indices 0 to n-1 stored in column 5 again
      // match this list.
      currReqToolTip.clear();

      int len = myTableModel.getRowCount();
      // Removing index 0 once per original row empties the model without the index shifting that
      // removing row i would cause.
      for(int i = 0;i < len; i++)
        myTableModel.removeRow(0);

      setTableDataAfterDeletion(strBuffer); //set Table data in table model.

          pieChartPanel = createPieChartPane(strBuffer);
          pieAndLabelSplitPane.setLeftComponent(pieChartPanel);
          pieInformPanel = createPieInfoPanel();
          pieAndLabelSplitPane.setRightComponent(pieInformPanel);
          int h = mainFrame.getSize().height;
          int w = mainFrame.getSize().width;
          // Example: with the frame at 650 px height the divider goes to 357.
          pieAndLabelSplitPane.setDividerLocation((h * 55 / 100));
          pieAndLabelSplitPane.revalidate();
          pieAndLabelSplitPane.repaint();
        }
      };
      if (SwingUtilities.isEventDispatchThread())
        updateUI.run();
      else
        SwingUtilities.invokeAndWait(updateUI);

    }catch(Exception e){
      Log.stackTraceLog(className, "refreshData", "", "", "Error in refreshing the data.", e);
    }
  }

  private JButton getActionButton(JButton jbt, String tip, int width, int hight) {
    // Styles the given button with a raised bevel, the shared fonts and colours, a tooltip and a
    // preferred size, and returns the same button.
    Border bd = BorderFactory.createRaisedBevelBorder();
    Dimension btnDim = new Dimension(width, hight);
    jbt.setBorder(bd);
    jbt.setFont(NSColor.mediumPlainFont());
    jbt.setPreferredSize(btnDim);
    jbt.setBackground(NSColor.buttonBgColor());
    jbt.setForeground(NSColor.buttonFgColor());
    jbt.setToolTipText(tip);
    return jbt;
  }

  //This method sets the size of the main frame of Weblogic gui 
  private void setSize() {
    // Keeps DEFAULT_WIDTH and fixes the height at 650 px.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "setSize", "", "", "Method Start");

    mainFrame.setSize(DEFAULT_WIDTH, 650);
  }

  public void run() {

    // Performs the first load on the worker thread. On failure it shows any message left in
    // strBuff and then closes, which disposes the frame and removes vectorName from the status
    // map.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "run", "", "", "Method starts");
    StringBuffer strBuff = new StringBuffer();

    if(!showAndUpdateTableData(strBuff))
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "run", "", "", "TestViewMode = " + testViewMode + " showAndUpdateTableData Method returns false.");
     if (!strBuff.toString().equals("") )
       JOptionPane.showMessageDialog(this,"Error in getting Weblogic thread data from data file due to following error:\n"+strBuff, "Weblogic thread Details", JOptionPane.INFORMATION_MESSAGE);

      closeOperation();
    }
  }

  //get set functions for the weblogic thread
  public Thread getThreadWeblogicExecute(){
    return threadWeblogicExecute;
  }

  public void setThreadWeblogicExecute(Thread t){
    threadWeblogicExecute = t;
  }


  public boolean showAndUpdateTableData(StringBuffer strBuff){

    // Runs the load in order: fetch and parse, hide the progress bar, build the frame if it is not
    // open yet, then write the rows into the table. A false result means strBuff may hold a
    // message for the user.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "showAndUpdateTableData", "", "", "Method Starts");

    try{
      if (!getTableData(strBuff)) 
      { 
        progressBar.setVisible(false);//Make invisible the progress bar 
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "showAndUpdateTableData", "", "", "Weblogic thread pool details is not available, for refreshing Weblogic thread Table");
          return false;

      } 
      progressBar.setVisible(false);

      // On the first load, setMainPanel already builds the table from data, so the row counts
      // match and setTableData rewrites every cell, truncating column 2 and putting row indices in
      // column 5.
      if(!boolWeblogicGUI)//check if the weblogicGUI is open
      {   
        if (!showWeblogicGUI(strBuff))//call for showing GUI for weblogic.
        {
          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "showAndUpdateTableData", "", "", "Weblogic thread pool details GUI can't be open");
          return false;
        }
        else
          boolWeblogicGUI = true;
      }


       // When the frame is already open and the row count has changed, setTableData leaves the
       // table as it is and still returns true.
       if(setTableData(strBuff))//set Table data in table model.
       {
         return true;
       }
       else
       {
         if (Start.debugLevel > 0)
           Log.debugLogAlways(className, "showAndUpdateTableData", "", "", "Weblogic thread pool details can't be filled.");
         
         return false;   
       }
    }catch(Exception e){ 
      Log.stackTraceLog(className, "showAndUpdateTableData", "", "", "Exception", e);
      return false;
    }
  }

  private boolean getTableData(StringBuffer strBuff){

    // Runs the servlet command for this instance and parses the reply into columnName, columnType
    // and data, then counts thread states. On any failure it returns false with a user message in
    // strBuff.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getTableData", "", "", "Method Start");

    progressBar.setLabelMsg("Getting thread pool details for server - " + vectorName);
    progressBar.setVisible(true);

    ServletReport report = new ServletReport();
    String testViewModeForWeblogicTrans = "nsi_get_wl_thread_details";
    String testRunForWeblogicTrans = "";
    // In hierarchical mode only the text after the last '>' is sent. Example: vectorName
    // "Tier>Server>inst1" gives "--instance inst1"; with hierarchicalMode 0 the whole name is
    // sent.
    if(openfromWebdashboard)
    {
      if(hierarchicalMode == 0)
        testRunForWeblogicTrans = "--instance " + vectorName;
      else if(vectorName.lastIndexOf(">") >-1)
        testRunForWeblogicTrans = "--instance " + vectorName.substring(vectorName.lastIndexOf(">")+1);
      else
        testRunForWeblogicTrans = "--instance " + vectorName;
    }
     else 
       if(Start.rightPane.testRunData.getHierarchicalMode() == 0)
         testRunForWeblogicTrans ="--instance " + vectorName; 
       else //It can come from right Pane
         if(vectorName.lastIndexOf(">") >-1)
           testRunForWeblogicTrans = "--instance " + vectorName.substring(vectorName.lastIndexOf(">")+1);
         else
           testRunForWeblogicTrans = "--instance " + vectorName;
 
    String point="";
    // Element 0 of the reply is read as the pipe-separated header and each later element as one
    // thread row.
    Vector vObjData = report.runCmd(urlCodeBase, "../NetstormServlet", testViewModeForWeblogicTrans, testRunForWeblogicTrans, point, 0, userName, null, strBuff);
    String strRowData="";
    //getting the data of Weblogic thread
    String host="127.0.0.1";

    // A null reply is reported as a request timeout.
    if (vObjData == null)
    {
       Log.errorLog(className, "getTableData", "", "", "Weblogic thread pool details - " + strBuff);
       strBuff.append("Unable to get data due to Request Timeout.");
       return false;
    }
    else if (vObjData.size() <= 2)
    {
       if (Start.debugLevel > 0)
         Log.debugLogAlways(className, "getTableData", "", "", "Weblogic thread pool details - " + strBuff);

       // Clears any earlier text so only the message chosen below reaches the user.
       strBuff.setLength(0);

       if (vObjData.size() == 0)
       {
        strBuff.append("No data received ... check class path settings in weblogic.conf");
        return false;
       }

       String strReceived = vObjData.get(0).toString();

       if (strReceived != null) {
         if (strReceived.contains("RequestTimeoutException")) {
           strBuff.append("Unable to get data due to Request Timeout");
           Log.errorLog(className, "getTableData", "", "", "Unable to get data due to Request Timeout");
           return false;
         } 
         else if (strReceived.contains("Thread Name")) 
         {
           strBuff.append("Unable to get data for the Weblogic Server instance = " + vectorName + ". Instance might not running.");
           Log.errorLog(className, "getTableData", "", "", "Unable to get data for the Weblogic Server instance.Instance might not running.");
           return false;
         } else if (strReceived.contains("Server not found")) 
         {
           strBuff.append("Error : " + strReceived);
           Log.errorLog(className, "getTableData", "", "", "Unable to get data for the Weblogic Server instance.Instance might not running.");
           return false;
         } else if (strReceived.contains("createConnection")) 
         {
           strBuff.append("Getting problem in creating connection. Check credentials provided in weblogic.conf file");
           Log.errorLog(className, "getTableData", "", "", "Unable to get data for the Weblogic Server instance.Instance might not running.");
           return false;
         } else 
         {
           strBuff.append("Error occured while getting the data. Check weblogic.conf(settings) or CavmonAgent setting");
           Log.errorLog(className, "getTableData", "", "", "Error occured while getting the data. Check weblogic.conf(settings) or CavmonAgent setting");
           return false;
         }
       }

       return false;
    }
    else
    {
      // The first data line must begin with '['; anything else is reported with its trimmed text.
      strRowData = vObjData.get(1).toString();
      if (!strRowData.startsWith("["))
      {
        strBuff.append("Received invalid Data " + strRowData.trim());
        return false;
      }
    }
 
    Object[] dataObject = vObjData.toArray();
   //column names of the weblogic thread table
   String strCol[] = ClientUtils.strToArrayData(dataObject[0].toString(),"|");

    // One extra, empty-named column is added after the header fields. Example: 5 header fields
    // give 6 column names, the last "".
    columnName = new String[strCol.length + 1];
    for (int i = 0; i < strCol.length; i++)
      columnName[i] = strCol[i];
    columnName[columnName.length-1] = "";

    columnType = new String[columnName.length];
    for (int i = 0; i < columnType.length; i++) {
      // Example: 6 columns make indexes 0 and 3 "Numeric" and the rest "String".
      if (i % 3 == 0) {
        columnType[i] = "Numeric";
      } else
        columnType[i] = "String";
    }

    data = null;
    // Reply element 0 is the header, so there is one row fewer than elements; each row array is
    // then replaced by the split line and keeps that line's field count.
    data = new Object[vObjData.size()-1][columnName.length];

    try {
        for (int idx = 1; idx < vObjData.size(); idx++) {
        // split takes a regular expression, so the pipe is escaped; split also drops trailing
        // empty fields, so "a|b|" gives two fields.
        data[idx - 1] = strToArrayData(vObjData.elementAt(idx).toString(),"\\|");
        }
      setAllReportValuesFromArray(data);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTableData", "", "", "Exception", e);
       strBuff.append("Getting exception to get Weblogic Thread Pool details.");
      return false;
    }

    return true;
  }//End method getTableData

  //This method splits the String on the separator regex and returns the tokens as an array,
  //or null on error.
  public static String[] strToArrayData(String buffer, String separator) {

    // Splits buffer on the separator regex and returns null on an exception, for example a null
    // buffer.
    try {
      String strArray[] = new String[5];
      String arrayData[] = buffer.split(separator);
      return arrayData;
    }

    catch (Exception e) {
      return null;
    }
  }//end: strToArrayData()


  private boolean setTableData(StringBuffer strBuff){

    // Writes every cell of data into dataTable, but only when the table already has exactly
    // data.length rows; otherwise it logs and still returns true. Column 2 gets the truncated text
    // with the full text appended to currReqToolTip, and column 5 gets the row index.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "setTableData", "", "", "Start method");

    try {

      if (dataTable.getRowCount() == data.length) 
      {
        for (int i = 0; i < data.length; i++) 
        {
          // Loops over every column name, so a data row with fewer fields throws; the exception is
          // caught and returns false with a message.
          for (int j = 0; j < columnName.length; j++) 
          {
            if(j == 2) //creating the truncated Data for the Current Request Details.
            {
              dataTable.setValueAt(getTruncatedData(data[i][j].toString()), i, j);
              currReqToolTip.add(data[i][j].toString());
            }
            else if (j==5)
              dataTable.setValueAt(i,i,j);
            else
              dataTable.setValueAt(data[i][j], i, j);
          }
        }
      // Tells listeners the whole model changed after the cell-by-cell writes.
      myTableModel.fireTableDataChanged();
        dataTable.revalidate();
        dataTable.repaint();
     } 
      else
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "setTableData", "", "", "Rows increases in table, Create new table..");
      }
    return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setTableData", "", "", "Exception", e);
      strBuff.append("Error in setting table data.");
      return false;
    }
  }//End of setTableData

  private boolean setTableDataAfterDeletion(StringBuffer strBuff){

    // Used after refreshData has emptied the model: appends one model row per data row, putting
    // the truncated request text in column 2 and the row index in column 5, and stores the decoded
    // full text in currReqToolTip. An empty data array leaves the table empty and returns true.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "setTableDataAfterDeletion", "", "", "Start method");

    String currReqTruncatedVal = null;
    try {

      if (data.length > 0) 
      {
        // One array is reused for every row; DefaultTableModel.addRow copies it into a new row
        // vector, so rows do not share values.
        Object CreateRow[] = new Object[columnName.length];
        for (int i = 0; i < data.length; i++) 
        {
          for (int j = 0; j < columnName.length; j++) 
          {
            if(j == 2) //creating the truncated Data for the Current Request Details.
            {
              CreateRow[j] = getTruncatedData(data[i][j].toString());
              currReqToolTip.add(decode(data[i][j].toString()));
            }
            else if (j==5)
              CreateRow[j] = i;
            else
              CreateRow[j] = data[i][j];
          }

          myTableModel.addRow(CreateRow);
        }
      dataTable.revalidate();
        dataTable.repaint();
     }
      else
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "setTableDataAfterDeletion", "", "", "Rows increases in table, Create new table..");
      }
    return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setTableData", "", "", "Exception", e);
      strBuff.append("Error in setting table data.");
      return false;
    }
  }//End of setTableDataAfterDeletion

  //Reverses the replacements listed in toEncodeDecode
  public String decode(String strInput) {
    // Example: "a PIPE_REPLACED_%7C b" becomes "a | b". Applying decode to text that is already
    // decoded leaves it unchanged unless the text contains a placeholder.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "decode", "", "", "Method Start");

    for (int idx = 0; idx < toEncodeDecode.length; idx++) {
      strInput = strInput.replace(toEncodeDecode[idx][1], toEncodeDecode[idx][0]);
    }
    return strInput;

  }

  private String getTruncatedData(String dataString)
  {
    // Strings longer than 64 characters become their first 64 followed by "...", 67 in all;
    // strings of 64 or fewer come back unchanged.
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "getTruncatedData", "", "", "Method Start");
    //truncating the Data to 64 characters.
    if(dataString.length()>64)
    {
      dataString = dataString.substring(0,64)+"...";
    }

    return dataString;
  }


  class pdfListener extends MouseAdapter 
  {   // Inner class to handle mouse events of lblPDF
    /**
     * Asks for a target file and, unless the user cancelled, passes the header plus all rows to
     * the PDF generator. Passing columnName.length - 1 as the column count leaves out the extra
     * trailing column.
     */
    public void mouseClicked(MouseEvent e) 
    {
      try {
        String logoUrl = ClientUtils.getURL("../images/logo.png", urlCodeBase).toString();
        String filePath = selectFileNameFromUser("pdf", "pdf");
        if (filePath.equals("-1")) // -1 means user has clicked the cancel button
          return;

        String columnArray[][] = convertDataInTo2DArray(data);
        PDF.generatePDF("Weblogic Thread pool Details - TestRun : " + testRun, "",
          filePath, null, "", columnArray, columnName.length - 1, "",
          null, "", (String[][]) null, 0, "", logoUrl);
      } catch (Exception ex) {
        Log.stackTraceLog(className, "pdfListener(mouseClicked)", "", "", "Exception", ex);
      }
    }

    public void mouseEntered(MouseEvent e) 
    {
      JLabel lbl = (JLabel) e.getSource();
      ImageIcon ic = new ImageIcon(ClientUtils.getURL("../images/iconPDF.gif",urlCodeBase));
      setLabelStateChange(lbl, "Download Weblogic thread Detail as PDF");
    }
  }//End of PDF listener

  public String selectFileNameFromUser(String type, String extension) 
  {
    // Returns "-1" when the user cancels, or the chosen path with the extension added if it is
    // missing. Example: "report" becomes "report.pdf". Any other chooser result returns the
    // initial empty string.
    JFileChooser chooser = new JFileChooser();
    chooser.addChoosableFileFilter(new ExtensionFileFilter(type, extension));
    int returnVal = 0;
    String fileName = "";

    returnVal = chooser.showSaveDialog(mainFrame);
    if (returnVal == JFileChooser.CANCEL_OPTION) {
      return "-1"; // -1 is used to identify that user has clicked the cancel button.
    } else if (returnVal == JFileChooser.APPROVE_OPTION) // open
    {
      fileName = chooser.getSelectedFile().getPath();
      if (extension.equals(new String("pdf"))) {
        if (fileName.equals(""))
          return "";
        else if (!(fileName.endsWith(".pdf")))
            fileName = fileName + ".pdf";
          }
      else if (extension.equals(new String("xls"))) 
      {
        if (fileName.equals(""))
          return "";
        else if (!(fileName.endsWith(".xls"))) 
        {
          if (fileName.equals(""))
            return "";
          fileName = fileName + ".xls";
        }
      } 
      else if (extension.equals(new String("rtf"))) 
      {
        if (fileName.equals(""))
          return "";
        else if (!(fileName.endsWith(".rtf")))
        {
          if (fileName.equals(""))
            return "";
          fileName = fileName + ".rtf";
        }
      } 
    }
    return fileName;
  }

  //DownLoad as word_doc Icon listener
  class wordListener extends MouseAdapter 
  {
    /**
     * Same flow as the PDF export, but it asks for an rtf file and passes the rows to the WordDoc
     * generator.
     */
    public void mouseClicked(MouseEvent e) 
    {
      try {
       String logoUrl = ClientUtils.getURL("../images/logo.png", urlCodeBase).toString();
       String filePath = selectFileNameFromUser("rtf", "rtf");
       if (filePath.equals("-1")) // means user has pressed the cancel button
         return;

        String columnArray[][] = convertDataInTo2DArray(data);
        WordDoc.generateWordDoc("Weblogic Thread pool Details - TestRun : " + testRun, "",
        filePath, null, "", columnArray, columnName.length - 1, "",
        null, "", (String[][]) null, 0, "", logoUrl);
      } catch (Exception ex) {
        Log.stackTraceLog(className, "wordListener(mouseClicked)", "", "", "Exception", ex);
      }
    }

    public void mouseEntered(MouseEvent e) 
    {
      JLabel lbl = (JLabel) e.getSource();
      ImageIcon ic = new ImageIcon(ClientUtils.getURL("../images/iconWord.gif",urlCodeBase));
      setLabelStateChange(lbl, "Download Weblogic thread Detail as Word Document.");
    }
  }

  //DownLoad as Excel Icon listener
  class xlsListener extends MouseAdapter 
  {
    /**
     * Same flow as the PDF export, but it asks for an xls file and passes the rows to the Excel
     * generator without a logo.
     */
    public void mouseClicked(MouseEvent e) 
    {
      try{
        String filePath = selectFileNameFromUser("xls", "xls");
        if (filePath.equals("-1")) // means user has pressed the cancel button
          return;

        if (!filePath.equals("-1")) 
        {
          String columnArray[][] = convertDataInTo2DArray(data);
          Excel.generateExcel("Weblogic Thread pool Details - TestRun :" + testRun, "", filePath,
                            null, columnArray, columnName.length - 1, "",
                              null, (String[][]) null, 0, "", "");
        }
      } catch (Exception ex) 
      {
        Log.stackTraceLog(className, "xlsListener", "", "", "Exception", ex);
      }
    }

    public void mouseEntered(MouseEvent e) 
    {
      JLabel lbl = (JLabel) e.getSource();
      setLabelStateChange(lbl, "Download Weblogic thread Detail as Excel");
    }
  }

  //It is used to change the mouse cursor when on put on lablel Icons
  private void setLabelStateChange(JLabel lbl, String str) 
  {
    // Sets the tooltip and hand cursor for a download icon each time the pointer enters it.
    lbl.setToolTipText(str);
    lbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  private String[][] convertDataInTo2DArray(Object[][] dataArray)
  {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "convertDataInTo2DArray", "", "", "Method Start");

    // Row 0 is columnName itself and each later row holds the string form of every field except
    // the last column, which stays null. Example: 3 data rows and 6 column names give a 4x6 array.
    // A row with fewer fields throws, and the calling listener logs it.
    String[][] newDataArray = new String[dataArray.length + 1][columnName.length];
    newDataArray[0] = columnName;
    for (int i = 0; i < newDataArray.length-1; i++) {
      for (int j = 0; j < columnName.length-1; j++) 
      {
        newDataArray[i+1][j] = dataArray[i][j].toString();
      }
    }
    return newDataArray;
  }

  private JTable setTableProp( JTable dataTable) 
  {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "setTableProp", "", "", "Start method");

    // Applies colours, a border, the font and 12 px of extra horizontal cell spacing, then
    // attaches the header to both the sorter and the table.
    dataTable.setBackground(NSColor.tabelBackGroundColor());
    dataTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    dataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    dataTable.setBorder(BorderFactory.createLineBorder(Color.black));
    dataTable.setFont(NSColor.mediumPlainFont());
    dataTable.setGridColor(NSColor.rightPanelcolor());
    JTable.createScrollPaneForTable(dataTable);
    Dimension dim = dataTable.getIntercellSpacing();
    int horizontal = dim.width;
    int vertical = dim.height;
    dataTable.setIntercellSpacing(new Dimension(horizontal + 12, vertical));

    JTableHeader th = dataTable.getTableHeader();
    th.setBackground(NSColor.tableHeaderColor());
    th.setForeground(NSColor.tableHeaderFgColor());
    th.setReorderingAllowed(false);
    th.setFont(NSColor.largeFont());
    sorter.setTableHeader(th);
    dataTable.setTableHeader(th);
    // Registers this object so clicks on the table reach mouseClicked.
    dataTable.addMouseListener(this);
    dataTable.addMouseMotionListener(this);
    //set renderer and widths of the columns; column 5 holds the row index and is hidden
    TableColumn col = null;
    // Each column gets its own renderer. Column 0 is at least 350 px, column 1 at least 150 px,
    // column 5 is squeezed to 0 px so its row index stays hidden, and all others are at least 40
    // px.
    for (int i = 0; i < dataTable.getColumnCount(); i++) 
    {
      col = dataTable.getColumnModel().getColumn(i);
      col.setCellRenderer(new ColumnRenderer());
      if (i == 0)
        col.setMinWidth(350);

      else if (i == 1)
        col.setMinWidth(150);
      else if(i == 5) 
      {
        col.setMinWidth(0);
        col.setMaxWidth(0);
      }
	else
          col.setMinWidth(40);
      }
    return dataTable;
  }


  private void closeOperation() {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "closeOperation", "", "", "Method Start");

    // Disposes the frame once and clears the reference. It then checks threadWeblogicExecute,
    // which must already be set or the call throws.
    threadState = false;

    // Removing the entry from GraphPanel.threadPoolStatus under vectorName happens before the
    // frame goes away.
    GraphPanel.threadPoolStatus.remove(vectorName);
    if (mainFrame != null) {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "closeOperation", "", "", "Disposing frame...");
      mainFrame.dispose();
      mainFrame = null;
    }

	// If the worker is still alive, stop ends it even in the middle of a servlet call.
	if(threadWeblogicExecute.isAlive()){
        if (Start.debugLevel > 2)
	   Log.debugLogAlways(className, "closeOperation", "", "", "Stopping thread ...");
		
		threadWeblogicExecute.stop();
	}
  }

  //Make table as non editabled i.e. result of table as non-editable
  class MyTableModel extends DefaultTableModel {
    /**
     * Keeps the arrays it was built from, while the displayed values live in DefaultTableModel's
     * own row vectors.
     */
    private String columnName[] = null;
    private Object data[][] = null;
    public Vector<String[]> vector = null;

    public MyTableModel() {
      super();
    }

    MyTableModel(Object[][] arr, String columnName[]) {
      super(arr, columnName);
      this.data = arr;
      this.columnName = columnName;
    }

    /**
     * Every cell is read-only, so clicks select rows instead of starting an edit.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }
  }//Make table non-editable

  //Renderer for the cells of the weblogic thread table.
  class ColumnRenderer extends DefaultTableCellRenderer 
  {
    public ColumnRenderer()
    {}

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
    {
    // All cells are left-aligned, except that column 3 is right-aligned. Column 0 shows its own
    // text as a tooltip, and columns 0 and 2 are drawn in black. Each column has its own renderer
    // instance, so these settings do not spread to other columns.
    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    JLabel componentLabel = (JLabel) component;
    componentLabel.setHorizontalAlignment(JLabel.LEFT);
    if(column ==0)
      componentLabel.setToolTipText(componentLabel.getText());
    if((column == 0) ||(column == 2 )){
      componentLabel.setForeground(Color.black);
    } 
    else if(column == 3)
      componentLabel.setHorizontalAlignment(JLabel.RIGHT);
    
    return component;
  }
  }

  public void mouseClicked(MouseEvent eve) {

    try{
      // rowAtPoint gives -1 below the last row, and the getValueAt call that follows then throws;
      // the exception is logged.
      int rowindex = dataTable.rowAtPoint(eve.getPoint());
      int columnindex = dataTable.columnAtPoint(eve.getPoint());

      /**Show the Current Request Details. **/
      if(columnindex == 2)
      {
        // Reads the hidden index of the clicked view row, so the lookup stays correct after the
        // sorter has reordered rows.
        int indx = (Integer)dataTable.getValueAt(rowindex, 5);

        strCurrReqCellVal = currReqToolTip.get(indx);
        // "-" marks a thread with no current request, so no dialog is opened for it.
        if(!strCurrReqCellVal.equals("-"))
        {
          jTextArea.setText(decode(strCurrReqCellVal));
          parentDialog.setVisible(true);
        }
      }
    }catch(Exception e){Log.errorLog(className, "mouseClicked", "", "", "Error in showing the Total requests." + e);
    e.printStackTrace();
    }
  }


  /**
   * This and the remaining mouse, motion and chart listener methods are required by the
   * implemented interfaces and do nothing.
   */
  public void mouseEntered(MouseEvent eve) 
  {
  }

  public void mouseExited(MouseEvent eve) 
  {
  }

  public void mousePressed(MouseEvent eve) 
  {
  }

  public void mouseReleased(MouseEvent e) 
  {
  }

  public void mouseDragged(MouseEvent event)
  {
  }

  public void mouseMoved(MouseEvent e)
  {
  }

  public void chartMouseMoved(ChartMouseEvent event) 
  {
  }

  public void chartMouseClicked(ChartMouseEvent cme) 
  {
  }
}
