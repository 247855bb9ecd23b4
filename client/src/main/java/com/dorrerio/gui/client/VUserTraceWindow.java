/*
 * Shows a window that lists the virtual user groups of a test run, lets the user pick one, and
 * draws that group's page flow chart with a page detail area underneath. When Start.testViewMode
 * is "online", groups come from Start.groupDetail minus the inactive names; otherwise they come
 * from the trace directories the servlet lists for the run. Either source fills a checkbox table
 * that is sorted through TableSorter. The User Trace button hands the chosen group to a
 * VUserTraceDataRetriever, which in online mode also reads on its own thread, and showFlowChart
 * then passes that retriever to VUserTraceFlowChart. URLRenderer records which rows of the page
 * detail table head each section, and MouseEventHandler reads those rows to open log files on a
 * single click and a VUserTraceDialogBox on a double click, so the page table must be painted
 * before its clicks and tool tips map to data.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableLookAndFeel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Holds the state that the inner renderer, mouse handler and dialog read directly, so a change to
 * any field here is seen by all of them at once.
 */
public class VUserTraceWindow extends JFrame {
   //for log
  final String className = "VUserTraceWindow";
  
  /**
   * Null until the first User Trace click, then replaced on every click; the Close button and the
   * title-bar close both stop its reader thread through destroy().
   */
  VUserTraceDataRetriever vutDataRetrieverObj = null;
  /**
   * Replaced by each showFlowChart call; its isWholeFlowChartCreated flag decides whether the
   * reader thread is stopped.
   */
  VUserTraceFlowChart vutFlowChartObj = null;
  /**
   * Created on the first double click on a Data cell and reused afterwards; both close paths
   * dispose it together with this window.
   */
  VUserTraceDialogBox vUserTraceDialogBoxObj = null;
  
  /**
   * Chart strip at the top of the lower area; showFlowChart empties and refills it and sets its
   * width.
   */
  JPanel showChart = null;
  /**
   * Scroll pane whose viewport shows showTableOfPageData, holding either the page detail table or
   * a log file with a Back button.
   */
  JScrollPane flowChartText = null;
  JPanel showTableOfPageData = null;
  JTable showPageData = null;
  /**
   * Sorter over the current page detail model; createTableForPageData replaces it and the Back
   * button builds a new table on top of it.
   */
  TableSorter sorterForPageData = null;
  JButton refresh = null;
  JButton userTrace = null; 
  /**
   * Directory names returned by the servlet in offline mode; each one splits on underscores into
   * the four offline columns, and its size is the offline row count.
   */
  ArrayList listOfDir = null; //List used in case of Offline.
    
  /**
   * Row indexes of the section headers in the page detail table, -1 when that section is absent.
   * createTableForPageData resets them to -1 and URLRenderer sets them while painting column 0, so
   * they only describe a table after it has been rendered.
   */
  int requestRowNum = -1;
  int responseBodyRowNum = -1;
  int searchParameterRowNum = -1;
  int parameterizationRowNum = -1;
  int validationRowNum = -1;
  int countActiveGroup = 0; //this field set in loadAllGroups()
  private JButton cancelButton;
  
  /**
   * Group table built by setMainPanel; the selection helpers read its cells through the view, so
   * they see rows in sorted order.
   */
  private JTable groupDataTable = null;
  private TableLookAndFeel tableLookAndFeel = null;
  private TableSorter sorter = null;
  
  /**
   * Groups whose name is not in Start.inActiveGroupNames, in load order; its size is the online
   * row count used by the selection loops.
   */
  private ArrayList<String[]> activeGroupDetails = null;
  /**
   * Same rows as activeGroupDetails held as an array; createTable reads index 0 as the name, 3 as
   * the profile, 4 as the type code, 5 as the script or URL and 6 as the user count.
   */
  private String[][] eachGroup = null;
  /**
   * Rows of the page now shown, where index 0 is the detail type and index 1 its data. The mouse
   * handler and the tool tip code do nothing while it is null.
   */
  private String[][] eachPage = null;
  /**
   * Labels for the three fields of a search parameter, parameter or validation entry; showText
   * tells the three kinds apart by the label at index 2.
   */
  private String[] searchParametersType = {"Name", "Value", "ORD"};
  private String[] parameterizationType = {"Name", "Value", "Parameter Type"};
  private String[] validationType = {"Detail", "Status", "ID"};
  
  private int testRun = -1; //holds test run number
  /**
   * Cell under the mouse, written by mouseMoved and mouseClicked and read by URLRenderer, which
   * picks its tool tip from this row rather than from the row it is painting.
   */
  private int mousePositionOverRow = -1;
  private int mousePositionOverColumn = -1;
  private int numUsers = -1;
  
  private boolean isPercentageMode = false;
  
  /**
   * Does nothing: no groups are loaded and no window is shown, since only the constructors that
   * take a test run call init.
   */
  public VUserTraceWindow() {
  }
  
  /**
   * Creates and shows the window for the given test run.
   * @param testRun
   */
  public VUserTraceWindow(int testRun) {
    // testRun must be set before init, because offline mode builds the servlet directory path from
    // it.
    this.testRun = testRun;
    
    boolean isInitializedSuccessfully = init(new StringBuffer());
    // The flag is raised in online mode whether or not init succeeded; both close paths reset it
    // to false.
    if(Start.testViewMode.equals("online"))
      Start.isVUserTraceThreadInitialise = true;
    
    if(!isInitializedSuccessfully) {
      // On failure the frame is disposed without a title or icon; init may already have shown a
      // "No Group(s) exist." message.
      this.dispose();
    } else {
      this.setTitle(Start.createTitle("Virtual User Trace"));
      this.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
    }
  }
  
  /**
   * True only after the constructor that takes group details; loadAllGroups then copies
   * groupDetails into Start.groupDetail before filtering.
   */
  Boolean isFromWebDashboard = false;
  ArrayList<String[]> groupDetails = null;
  /**
   * Creates and shows the window for the given test run using the passed group details.
   * @param testRun
   * @param groupDetails
   */
  public VUserTraceWindow(int testRun, ArrayList<String[]> groupDetails) {
    // Must be set before init runs, because loadAllGroups checks it to replace the global
    // Start.groupDetail list, which every later reader of that list then sees.
    isFromWebDashboard = true;
    this.testRun = testRun;
    this.groupDetails = groupDetails;
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "init", "", "", "----------------> " + groupDetails.toString());
    
    boolean isInitializedSuccessfully = init(new StringBuffer());
    if(Start.testViewMode.equals("online"))
      Start.isVUserTraceThreadInitialise = true;
    
    if(!isInitializedSuccessfully) {
      this.dispose();
    } else {
      this.setTitle(Start.createTitle("Virtual User Trace"));
      this.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
    }
  }
  
  /**
   * <p> Initialize Gui.
   * @param statusBar
   * @return {@link Boolean}
   */
  public boolean init(final StringBuffer statusBar) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "init", "", "", "Start method");
    
    // The frame is fixed at 1200 by 720, and the three panels below are sized to fill that height:
    // 170 for the groups, 80 for the buttons and 470 for the chart and details, which adds up to
    // 720.
    this.setLocation(20,0);
    this.setSize(1200, 720);
    this.setPreferredSize(new java.awt.Dimension(1200, 720));
    this.setState(JFrame.NORMAL);
    addWindowListener(new WindowAdapter() { //this event will be called when user click on close button of this frame
      public void windowClosing(WindowEvent evt) {
        try{
          // Closing from the title bar stops the reader thread. Like Close, it also closes the
          // detail dialog and clears the thread flag.
          if(vutDataRetrieverObj != null) {
            if(vutDataRetrieverObj.threadReadVUserTraceXML != null){
              vutDataRetrieverObj.destroy();
            }
          }
        }catch(Exception e){
          Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
        }
        if(vUserTraceDialogBoxObj != null)
          vUserTraceDialogBoxObj.dispose();
        Start.isVUserTraceThreadInitialise = false; //as window closes
        dispose();
      }
    });
    
    // Groups must be loaded first because createTable reads eachGroup; a failure here ends init
    // before any panel is built.
    if(!loadAllGroups()) {
      Log.errorLog(className, "init", "", "", "Error while loading groups.");
      return false;
    }

    JPanel mainPanel = setMainPanel();
    // A null panel means no groups were found.
    if(mainPanel != null) {
      mainPanel.setPreferredSize(new Dimension(1100, 170));
    } else
      return false;
    
    JPanel button = setButtons();
    button.setPreferredSize(new Dimension(1100, 80));
    button.setMaximumSize(new Dimension(1100, 80));
    button.setMaximumSize(new Dimension(1100, 80));

    JPanel wholeFlowChartPanel = setWholeFlowChartPanel();
    wholeFlowChartPanel.setPreferredSize(new Dimension(1100, 470));
   
    int width = this.getSize().width;
    int height = this.getSize().height;
    // Clears the content pane so that the frame holds only the three panels added below.
    super.getContentPane().removeAll();
    
    Container container = super.getContentPane();
    container.setLayout(new BorderLayout());
    // BorderLayout stacks the groups above the buttons above the chart area, and pack then sizes
    // the frame from the preferred sizes set above.
    container.add(mainPanel, BorderLayout.NORTH);
    container.add(button, BorderLayout.CENTER);
    container.add(wholeFlowChartPanel, BorderLayout.SOUTH);
    this.pack();
    this.setVisible(true);
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "init", "", "", "Method End.");
    return true;
  }
  
   /**
   * <p> Create group table 
   * @return {@link JPanel}
   */
  private JPanel setMainPanel() {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setMainPanel", "", "", "Start method");

    // Online groups come from memory and offline groups from the servlet; either call also sets
    // sorter, which the table constructor and setTableProp below both need.
    if(!(Start.testViewMode.equals("online") ? createTable() : createOffLineTable())) {
      return null;
    }
    
    // Repainting on every model change makes checkbox ticks and re-sorted rows appear at once.
    groupDataTable = new JTable(sorter) { //this hold complete group data
      public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        repaint();
      }
    };
    
    groupDataTable.setRowHeight(18);
    groupDataTable.setAlignmentY(0.2F);
    groupDataTable.setMaximumSize(new Dimension(50,50));
    groupDataTable.setMinimumSize(new Dimension(50,50));
    
    groupDataTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
    // Column 0 is the checkbox column; setTableProp later fixes it at 22 pixels.
    groupDataTable.getColumnModel().getColumn(0).setPreferredWidth(1);
    groupDataTable = setTableProp(groupDataTable);
    try {
      // The look and feel wrapper resolves resources against the parent of the code base URL and
      // builds the titled panel that this method returns.
      tableLookAndFeel = new TableLookAndFeel(new URL(Start.urlCodeBase.toString() + "../"), groupDataTable, Start.basicService, "  Available Virtual User Trace ");
    } catch(MalformedURLException e) {
       Log.stackTraceLog(className, "setMainPanel", "", "", "", e);
    }
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setMainPanel", "", "", "Method End.");
    return tableLookAndFeel.createComponent();
  }
  
    /**
   * <p> Create Button panel which has navigation buttons
   * @return {@link JPanel}
   */
  private JPanel setButtons() {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "setButtons", "", "", "Method Start.");

    JPanel topPanel = new JPanel();

    Border border = BorderFactory.createRaisedBevelBorder();
    Dimension dimension = new Dimension(65, 20);

    // User Trace runs the whole load for one group in order: stop any live reader, create a new
    // retriever, fetch its data, start the reader thread when online, and then draw the chart.
    topPanel.add(userTrace = new JButton());
    userTrace.setText("User Trace");
    userTrace.setBorder(border);
    userTrace.setFont(NSColor.mediumPlainFont());
    userTrace.setPreferredSize(dimension);
    userTrace.setBackground(NSColor.buttonBgColor());
    userTrace.setForeground(NSColor.buttonFgColor());
    userTrace.setToolTipText("Select group for Virtual User Trace");
    userTrace.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        int numGroupSelected = 0;
        numGroupSelected = getNumGroupSelected();
        
        // Zero ticked rows and several ticked rows are both refused, because the retriever loads a
        // single group name.
        if (numGroupSelected != 1) {
          JOptionPane.showMessageDialog(null, "Please select only one group.", "Error", JOptionPane.ERROR_MESSAGE);
          userTrace.setEnabled(true);
        } else {
          Thread threadReadXML = null;
          String selectedGroupName = "";
          selectedGroupName = getSelectedGroupName();
          // A reader thread still alive from an earlier group is stopped before its retriever is
          // replaced, so two readers never update the window together.
          if(Start.testViewMode.equals("online") && (vutDataRetrieverObj != null) && (vutDataRetrieverObj.threadReadVUserTraceXML != null) && vutDataRetrieverObj.threadReadVUserTraceXML.isAlive()) {
            vutDataRetrieverObj.destroy();
          }
          vutDataRetrieverObj = new VUserTraceDataRetriever(VUserTraceWindow.this);
          
          if(Start.testViewMode.equals("online")) {
            // This checks the newly created retriever, so it only acts if that retriever already
            // has a thread in the RUNNABLE state.
            if((vutDataRetrieverObj.threadReadVUserTraceXML != null) && ((vutDataRetrieverObj.threadReadVUserTraceXML.getState()).toString().equals("RUNNABLE"))) {
              vutDataRetrieverObj.destroy();
            }
            // The thread is registered on the retriever before getVUserTraceXMLData and is started
            // only after that call returns.
            threadReadXML = new Thread(vutDataRetrieverObj, "ReadXMLThread");
            vutDataRetrieverObj.setVUserTraceXMLThread(threadReadXML);
          }
          // While xmlPath is empty, a single click on a log row reports an error, because
          // mouseClicked refuses to read logs without a path.
          vutDataRetrieverObj.xmlPath = "";
          vutDataRetrieverObj.getVUserTraceXMLData(selectedGroupName);
          
          if(Start.testViewMode.equals("online")) {
            if(threadReadXML != null)
              threadReadXML.start();
            // Refresh stays disabled until a group has been loaded in online mode.
            refresh.setEnabled(true);
          }
          // Draws the chart from whatever the retriever holds right after the first fetch.
          showFlowChart();
          // When we select any new group, unmark the existing page to show data. If any page
          // selected prior for drawing new flow chart.
          if(showTableOfPageData != null) {
            showTableOfPageData.removeAll();
          }
        }
      }
    });

    // Refresh exists only in online mode, the only mode in which this window creates a reader
    // thread.
    if(Start.testViewMode.equals("online")) {
      topPanel.add(refresh = new JButton());
      refresh.setText("Refresh");
      refresh.setBorder(border);
      refresh.setFont(NSColor.mediumPlainFont());
      refresh.setPreferredSize(dimension);
      refresh.setBackground(NSColor.buttonBgColor());
      refresh.setForeground(NSColor.buttonFgColor());
      refresh.setToolTipText("Refresh");
      refresh.setEnabled(false);
      refresh.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          try {
            if(vutDataRetrieverObj != null) {
              if(vutDataRetrieverObj.threadReadVUserTraceXML != null){
                // Stops the reader and fetches again for the group the retriever last loaded;
                // before the first User Trace there is no retriever, so the click does nothing.
                vutDataRetrieverObj.destroy();
                vutDataRetrieverObj.getVUserTraceXMLData(vutDataRetrieverObj.selectedGroupName);
              }
            }
          } catch(Exception e){
            Log.stackTraceLog(className, "setButtons", "", "", "Exception - ", e);
            JOptionPane.showMessageDialog(VUserTraceWindow.this, "Could not refresh see error logs.");
          }
        }
      });
    }

    topPanel.add(cancelButton = new JButton());
    cancelButton.setText("Close");
    cancelButton.setBorder(border);
    cancelButton.setFont(NSColor.mediumPlainFont());
    cancelButton.setPreferredSize(dimension);
    cancelButton.setBackground(NSColor.buttonBgColor());
    cancelButton.setForeground(NSColor.buttonFgColor());
    cancelButton.setToolTipText("Close the window");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // A failure while stopping the reader is only logged, so the dialog and the window still
        // close.
        try {
          if(vutDataRetrieverObj != null) {
          if(vutDataRetrieverObj.threadReadVUserTraceXML != null)
            vutDataRetrieverObj.destroy();
          }
        } catch(Exception e) {
          Log.stackTraceLog(className, "setButtons", "", "", "Exception - ", e);
        }
        //if user close main window, close dialog box also if open.
        if(vUserTraceDialogBoxObj != null)
          vUserTraceDialogBoxObj.dispose();
        Start.isVUserTraceThreadInitialise = false; //as window closes
        //below line should be the last line in cancel button  
        dispose();
      }
    });

    topPanel.setBackground(NSColor.rightPanelcolor());
    topPanel.setPreferredSize(new Dimension(1200, 80));
    topPanel.setMaximumSize(new Dimension(1200, 80));
    topPanel.setMinimumSize(new Dimension(1200, 80));
    return topPanel;
  }

  /**
   * <p> Create JPanel having scroll panel which has a Page Flow Chart and description of all pages.
   * @return {@link JPanel}
   */

  private JPanel setWholeFlowChartPanel() {
    if(Start.debugLevel > 2) {
      Log.debugLogAlways(className, "setWholeFlowChartPanel", "", "", "Method Start.");
    }
    JPanel wholeFlowChartPanel = new JPanel();
    wholeFlowChartPanel.setLayout(new BorderLayout());
    
    // The chart strip goes on top and the page details below; both are kept in fields so later
    // calls can refill them.
    wholeFlowChartPanel.add(setFlowChartPanel(), BorderLayout.NORTH);
    wholeFlowChartPanel.add(setFlowChartDescriptionPanel(), BorderLayout.SOUTH);
    
    if(Start.debugLevel > 2) {
      Log.debugLogAlways(className, "setWholeFlowChartPanel", "", "", "Method End.");
    }
    return wholeFlowChartPanel;
  }

  /**
   * <p> Set parent JPanel of flow chart panel for UseTrace. This JPanel will have flowchart.
   * @return {@link JPanel}
   */
  private JPanel setFlowChartPanel() {
    if(Start.debugLevel > 2) {
      Log.debugLogAlways(className, "setFlowChartPanel", "", "", "Method Start.");
    }

    // The strip starts at 800 by 80, and showFlowChart later sets its width to the chart's
    // horizontal extent.
    showChart = new JPanel();
    showChart.setPreferredSize(new java.awt.Dimension(800, 80));
    showChart.setBackground(NSColor.rightPanelcolor());
    
    if(Start.debugLevel > 2) {
      Log.debugLogAlways(className, "setFlowChartPanel", "", "", "Method End.");
    }
    
    return showChart;
  }
  
  /**
   * <p> Set JScrollPane panel which will have description of all pages.
   * @return {@link JScrollPane}
   */
  private JScrollPane setFlowChartDescriptionPanel() {
    if(Start.debugLevel > 2) {
      Log.debugLogAlways(className, "setFlowChartDescriptionPanel", "", "", "Method Start.");
    }
    
    // Empty until a page is shown; its viewport later receives showTableOfPageData.
    flowChartText = new JScrollPane();
    flowChartText.setPreferredSize(new java.awt.Dimension(1100, 380));
    flowChartText.setBackground(NSColor.rightPanelcolor());
    
    if(Start.debugLevel > 2) {
      Log.debugLogAlways(className, "setFlowChartDescriptionPanel", "", "", "Method End.");
    }
    
    return flowChartText;
  }
  
  /**
   * <p> Call to draw flow chart
   */
  public void showFlowChart() {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "showFlowChart", "", "", "Method Start.");
    // The old chart is only removed when one was drawn before; on the first call the strip is
    // still empty.
    if (vutFlowChartObj != null) {
      showChart.removeAll();
      showChart.revalidate();
    }
    // Needs vutDataRetrieverObj to be set, because both the chart and the page count come from it.
    vutFlowChartObj = new VUserTraceFlowChart(this , vutDataRetrieverObj);
    Component chartPanel = (Component)vutFlowChartObj.createFlowChart(vutDataRetrieverObj.getTotalNumPage());
    showChart.setLayout(new BorderLayout());
    try {
      // The width follows getHORIZON_POS cast to int, so the strip grows with the chart while its
      // height stays at 80.
      showChart.setPreferredSize(new Dimension((int) vutFlowChartObj.getHORIZON_POS(), 80));
      showChart.setMinimumSize(new Dimension((int) vutFlowChartObj.getHORIZON_POS(), 80));
      showChart.setMaximumSize(new Dimension((int) vutFlowChartObj.getHORIZON_POS(), 80));
    } catch( Exception e ) {
      // Any failure while sizing the strip falls back to the full window size.
      Log.stackTraceLog(className, "showFlowChart", "", "", "Range overflow for int. Exception - ", e);
      showChart.setPreferredSize(new Dimension(this.getSize().width, this.getSize().height));
    }
    showChart.add(chartPanel, BorderLayout.CENTER);
    showChart.setBackground(NSColor.rightPanelcolor());
    showChart.revalidate();
    repaint();
    showChart.setVisible(true);
    
    // Once the chart reports that every page is drawn, a reader thread still in the RUNNABLE state
    // is stopped, so reading ends with the finished chart.
    if(vutFlowChartObj.isWholeFlowChartCreated && (vutDataRetrieverObj.threadReadVUserTraceXML != null) && ((vutDataRetrieverObj.threadReadVUserTraceXML.getState()).toString().equals("RUNNABLE")) ) {
      vutDataRetrieverObj.destroy();
    }
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "showFlowChart", "", "", "Method End.");
  }
  
  /**
   * Load all available groups.
   */
  
  private boolean loadAllGroups() {
    try {
      activeGroupDetails = new ArrayList<String[]>();
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "loadAllGroups", "", "", "activeGroupDetails " + activeGroupDetails.toString());
      
      // Dashboard callers supply their own list, which replaces Start.groupDetail before
      // filtering.
      if(isFromWebDashboard)
        Start.groupDetail= groupDetails;
      if (Start.groupDetail != null) {
        for (int i = 0; i < Start.groupDetail.size(); i++) {
          boolean isActiveGroup = true;
          String[] row = Start.groupDetail.get(i);
          // A group is dropped when its name at index 0 equals any inactive name; with a null
          // inactive list every group is kept. For groups G1, G2 and G3 with inactive names [G2],
          // the result is G1 and G3, and countActiveGroup becomes 2.
          if (Start.inActiveGroupNames != null) {
            for (int j = 0; j < Start.inActiveGroupNames.size(); j++){
              if (row[0].equals((Start.inActiveGroupNames).get(j))){
                isActiveGroup = false;
              }
            }
          }
          if (isActiveGroup) {
            activeGroupDetails.add(Start.groupDetail.get(i));
          }
        }
      }
      
      // activeGroupDetails was created at the start of this method, so eachGroup always mirrors
      // it, possibly with zero rows, which createTable then reports as no groups.
      if(activeGroupDetails != null) {
        eachGroup = new String[activeGroupDetails.size()][];
        countActiveGroup = activeGroupDetails.size();
        
        for (int i = 0; i < activeGroupDetails.size(); i++) {
          eachGroup[i] = activeGroupDetails.get(i);
        }
      }
    
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "loadAllGroups", "", "", "Method End");
    
    }catch(Exception e) {
      // Any exception while reading the group list is logged and makes init return false.
      Log.stackTraceLog(className, "loadAllGroups", "", "", "Exception - ", e);
      return false;
    }
    
    return true;
  }
  
  /**
  * Return number of groups selected.
  * @return {@link int}
  */
  private int getNumGroupSelected() {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "getNumProfileSelected", "", "", "Start method");
    
    int numGroupSelected = 0;
    String selectedValue = null;
    // Counts rows whose column 0 reads "true". The values are read through the sorted view, so
    // sort order does not change the count, and online the row count is activeGroupDetails.size().
    if(Start.testViewMode.equals("online")) {
      for(int i = 0; i < activeGroupDetails.size(); i++) {
        selectedValue = groupDataTable.getValueAt(i, 0).toString();
        if(selectedValue.equals("true")) {
          numGroupSelected++;
        }
      }
    } else {
     // Without a directory list nothing is counted, so User Trace then shows its one-group error.
     if(listOfDir != null) {
      for(int i = 0; i < listOfDir.size(); i++) {
        selectedValue = groupDataTable.getValueAt(i, 0).toString();
        if(selectedValue.equals("true")) {
          numGroupSelected++;
        }
      }
     }
    }
  
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "getNumProfileSelected", "", "", "End method");
  
    return numGroupSelected;
  }
  
  /**
  * <p> Get Display group data which was choosed by User.
  * Return group Name
  * @return {@link String}
  */
  public String getSelectedGroupName() {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "getSelectedGroupName", "", "", "Method Start.");
    
    String selectedGroupName = "";
    String selectedValue = "";
    if(Start.testViewMode.equals("online")) {
      // Takes the first ticked row; the User Trace button has already checked that exactly one row
      // is ticked.
      for(int i = 0; i < activeGroupDetails.size(); i++) {
        selectedValue = groupDataTable.getValueAt(i, 0).toString();
        if(selectedValue.equals("true")) {
          selectedGroupName = groupDataTable.getValueAt(i, 1).toString();
          break;
        }
      }
    } else {
      if(listOfDir != null) {
        for(int i = 0; i < listOfDir.size(); i++) {
          selectedValue = groupDataTable.getValueAt(i, 0).toString();
          if(selectedValue.equals("true")) {
            // Offline, the four columns are joined back with underscores to rebuild the directory
            // name: the cells "  G1", "  0", "  12" and "  3" give G1_0_12_3, the name that
            // createOffLineTable split.
            selectedGroupName = groupDataTable.getValueAt(i, 1).toString().trim() + "_" + groupDataTable.getValueAt(i, 2).toString().trim() + "_" +groupDataTable.getValueAt(i, 3).toString().trim() + "_" +groupDataTable.getValueAt(i, 4).toString().trim();
            break;
          }
        } 
      }
    }
    
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "getSelectedGroupName", "", "", "Method End.");
     // The trim removes the two-space padding that both tables put before each cell, so online the
     // group name comes back as stored.
     return selectedGroupName.trim();
  }
  
  /**
  * <p> Get data for desired page.
  * @param pageNum
  * @return {@link Object[][]}
  */
  private Object[][] dataDetailPerPage(int pageNum) {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "dataDetailPerPage", "", "", "Method Start.");
    
    boolean pageSelected = true; //This is page which has been selected.
    // A pageNum of -1 is passed to the retriever with pageSelected false, and any other number
    // with true.
    if(pageNum == -1) {
      pageSelected = false;
    }
    eachPage = null;
    // Each list entry is a String array; eachPage keeps the whole rows for the mouse handler and
    // renderer, while the table only receives the first two fields.
    ArrayList twoDList = vutDataRetrieverObj.displayPageData(pageNum, pageSelected);
    eachPage = new String[twoDList.size()][];
    for (int i = 0; i < twoDList.size(); i++) {
      eachPage[i] = (String[]) twoDList.get(i);
    }
    
    Object [][] data = new Object[eachPage.length][2];
    for(int i = 0; i < eachPage.length; i++) {
      data[i][0] = eachPage[i][0];
      data[i][1] = eachPage[i][1];
    }
    
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "dataDetailPerPage", "", "", "Method End.");
    
    return data;
  }
  
  /**
  * <p> Create group list table.
  * @return {@link boolean}
  */
  
  private boolean createTable() {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createTable", "", "", "Method Start.");
    
    // Column 0 holds the checkbox, so five group fields become six display columns.
    String[] columnName = { "", "Group Name", "User Profile", "Type", "Script Name/URL", "Users"};
    String[] columnType = { "String", "String", "String", "String", "String", "String" };
    Object [][] data = null;
    
    if(eachGroup.length != 0) {
      data = new Object[eachGroup.length][6];
      for(int i = 0; i < eachGroup.length; i++) {
        // Each row starts unticked, and the Boolean value in row 0 makes the column render and
        // edit as a checkbox through getColumnClass.
        data[i][0] = new Boolean(false);
        data[i][1] = "  " + eachGroup[i][0];
        data[i][2] = "  " + eachGroup[i][3];
        // Type code "0" is shown as Script and "1" as URL.
        if(eachGroup[i][4].equals("0")) {
          data[i][3] = "  " + "Script";
        } else if(eachGroup[i][4].equals("1")) {
          data[i][3] = "  " + "URL";
        }
        data[i][4] = "  " + eachGroup[i][5];
        data[i][5] = "  " + eachGroup[i][6];
      }
      // The sorter wraps the model, so groupDataTable reads rows in sorted order while the model
      // keeps load order.
      sorter = new TableSorter(new MyTableModel(data, columnName), columnType);
    } else {
     // An empty group list shows a message and returns false, which makes setMainPanel return null
     // and init fail.
     JOptionPane.showMessageDialog(this, "No Group(s) exist.", "Virtual User Trace", JOptionPane.INFORMATION_MESSAGE);
     if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createTable", "", "", "Method End.");
     return false;
    }
    
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createTable", "", "", "Method End.");
    
    return true;
  }
 
  /**
  * <p> Create group list table for offline mode.
  * @return {@link boolean}
  */
  private boolean createOffLineTable() {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createOffLineTable", "", "", "Method Start.");
    
    String[] columnName = { "", "Group Name", "NVM Id", "User Id", "Session Id"};
    String[] columnType = { "String", "String", "String", "String", "String"};
    Object [][] data = null;

    ServletReport servletReportObj = new ServletReport();
    StringBuffer errMsg = new StringBuffer();
    
    // Lists the trace directories of this run on the server; the path is built from testRun, so
    // run 1234 gives /webapps/logs/TR1234/vuser_trace.
    listOfDir = servletReportObj.getListOfDirs(Start.urlCodeBase, "../../NetstormServlet", "/webapps/logs/TR" + testRun + "/vuser_trace", errMsg);

    // A null list and an empty list both lead to the no-groups message and a false result.
    if (listOfDir != null && listOfDir.size() != 0) {
      data = new Object[listOfDir.size()][5];
      
      for(int i = 0; i < listOfDir.size(); i++) {
        // A directory named G1_0_12_3 fills the group name, NVM Id, User Id and Session Id columns
        // with G1, 0, 12 and 3.
        String[] eachGrpName = listOfDir.get(i).toString().split("_"); //split string on basis of underscore
        data[i][0] = new Boolean(false);
        data[i][1] = "  " + eachGrpName[0];
        data[i][2] = "  " + eachGrpName[1];
        data[i][3] = "  " + eachGrpName[2];
        data[i][4] = "  " + eachGrpName[3];
      }
      sorter = new TableSorter(new MyTableModel(data, columnName), columnType);
    } else {
      JOptionPane.showMessageDialog(this, "No Group(s) exist.", "Virtual User Trace", JOptionPane.INFORMATION_MESSAGE);
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "createOffLineTable", "", "", "Method End.");
      return false;
    }
    
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "createOffLineTable", "", "", "Method End.");
    
    return true;
  }
  
  /**
  * <p> Create data table for Page.
  */
  public void createTableForPageData() {
    if(Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createTableForPageData", "", "", "Method Start");
    }
    
    int pageNumOfDataShow = -1;
    String[] columnName = { "Detail Type", "Data"};
    String[] columnType = { "String", "String" };
    
    pageNumOfDataShow = vutDataRetrieverObj.getPageNumOfDataShow();
    // Every page number from -1 upward is accepted, with -1 passed on to dataDetailPerPage as the
    // case where no page is selected.
    if(pageNumOfDataShow >= -1) {
      // The header rows are reset before the new model is built so that URLRenderer records them
      // again; otherwise the section ranges of the previous page would steer clicks and tool tips
      // on this one.
      requestRowNum = -1;
      responseBodyRowNum = -1;
      searchParameterRowNum = -1;
      parameterizationRowNum = -1;
      validationRowNum = -1;
      sorterForPageData = new TableSorter(new MyPageDetailTableModel(dataDetailPerPage(pageNumOfDataShow), columnName), columnType); 
    } else {
      // Lower numbers are only logged, and sorterForPageData keeps its previous model.
      StringBuffer errMsg = new StringBuffer();
      errMsg.append("Selected Page for which data is viewed is " + pageNumOfDataShow + ", as that page is not exist.");
      Log.errorLog(className, "createTableForPageData", "", "", "Error - " + errMsg.toString());
    }

    if(Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createTableForPageData", "", "", "Method End");
    }
  }
  
  /**
  * Set Table property
  * @param {@link JTable}
  * @return {@link JTable}
  */
  
  public JTable setTablePropForPageData(JTable dataTable) {
    if(Start.debugLevel > 1) {
      Log.debugLogAlways(className, "setTablePropForPageData", "", "", "Method Start");
    }
    dataTable.setBackground(NSColor.tabelBackGroundColor());
    dataTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    dataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    // With no header the table reads as a plain two-column list of detail type and data.
    dataTable.setTableHeader(null);
    dataTable.setRowHeight(20);
    dataTable.setVisible(true);
    dataTable.revalidate();
    
    // Column 0 is fixed at 200 pixels; URLRenderer on this column is what records the section
    // header rows.
    TableColumn dataColumn = dataTable.getColumnModel().getColumn(0);
    dataColumn.setMaxWidth(200);
    dataColumn.setMinWidth(200);
    dataColumn.setCellRenderer(new URLRenderer());
    dataTable.getColumnModel().getColumn(1).setCellRenderer(new URLRenderer());
    // Each call adds a new handler to the table passed in; the Back button always passes a newly
    // built table.
    MouseEventHandler mouseEventHandlerObj = new MouseEventHandler(this);    
    dataTable.addMouseListener(mouseEventHandlerObj);
    dataTable.addMouseMotionListener(mouseEventHandlerObj);

    if(Start.debugLevel > 1) {
      Log.debugLogAlways(className, "setTablePropForPageData", "", "", "Method End");
    }
    return dataTable;
  }
  
  /**
  * <p> Set Table properties.
  * @param {@link JTable}
  * @return {@link JTable}
  */
  
  private JTable setTableProp(JTable objTable) {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "setTableProp", "", "", "Start method");

    objTable.setBackground(NSColor.tabelBackGroundColor());
    objTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    objTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    objTable.setBorder(BorderFactory.createLineBorder(Color.black));
    objTable.setFont(NSColor.mediumPlainFont());
    objTable.setGridColor(NSColor.rightPanelcolor());
    JTable.createScrollPaneForTable(objTable);
    objTable.setAlignmentY(0.2F);
    objTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);// Ctrl and Shift key can be used to select multiple row

    objTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
          return;
        }
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (lsm.isSelectionEmpty()) {
        } else {
        }
      }
    });
    
    JTableHeader tableHeader = objTable.getTableHeader();
    tableHeader.setBackground(NSColor.tableHeaderColor());
    tableHeader.setForeground(NSColor.tableHeaderFgColor());
    
    // The sorter is given the header so it can react to header clicks; sorter must already exist,
    // which setMainPanel ensures by building the model first.
    sorter.setTableHeader(tableHeader);

    // Set columns width
    TableColumn col = null;

    // The checkbox column is fixed at 22 pixels, and every later column asks for 100 pixels and
    // uses ColumnRenderer.
    col = objTable.getColumnModel().getColumn(0);
    col.setMaxWidth(22);
    col.setMinWidth(22);

    for (int i = 1; i < objTable.getColumnCount(); i++) {
      TableColumn coln = objTable.getColumnModel().getColumn(i);
      if (i == 1 || i==4 || i==5) {
        coln.setPreferredWidth(100);
      } else if (i == 3) {
        coln.setPreferredWidth(100);
      } else {
        coln.setPreferredWidth(100);
      }
      coln.setCellRenderer(new ColumnRenderer());
    }
    
    // A fixed column order keeps view index 0 on the checkbox and 1 on the group name, which
    // getNumGroupSelected and getSelectedGroupName read through the view.
    objTable.getTableHeader().setReorderingAllowed(false);
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "setTableProp", "", "", "Method End.");
    return objTable;
  }
  
  /**
   *<p> MyTableModel class to hold group data
   */
  
  class MyTableModel extends AbstractTableModel {
    /**
     * Column titles and row cells as passed in; setValueAt writes straight into the data array.
     */
    private String[] columnName = null;
    private Object[][] data = null;

    MyTableModel(Object[][] data, String[] columnName) {
      this.data = data;
      this.columnName = columnName;
    }
    
    public int getColumnCount() {
      return columnName.length;
    }
    
    public int getRowCount() {
      return data.length;
    }
    
    public String getColumnName(int col) {
      return columnName[col];
    }
    
    public Object getValueAt(int row, int col) {
      return data[row][col];
    }
    
    /**
     * The class comes from row 0, so the table needs at least one row; createTable and
     * createOffLineTable return before building a model for an empty list.
     */
    public Class getColumnClass(int col) {
      return getValueAt(0, col).getClass();
    }
    
    /**
     * Only the checkbox column accepts edits, and the names and ids stay read-only.
     */
    public boolean isCellEditable(int row, int col) {
      if (col < 1) {
        return true;
      } else {
        return false;
      }
    }

    /**
     * Used by the checkbox editor; firing the update lets the sorter and the table show the new
     * tick.
     */
    public void setValueAt(Object value, int row, int col) {
      data[row][col] = value;
      fireTableCellUpdated(row, col);
    }
  }
  
  /**
  * <p> MyPageDetailTableModel class to hold page data
  */
  
  class MyPageDetailTableModel extends AbstractTableModel {
    /**
     * Same layout as MyTableModel but with every cell read-only, holding the two columns of one
     * page's details.
     */
    private String[] columnName = null;
    private Object[][] data = null;
    
    MyPageDetailTableModel(Object[][] data, String[] columnName) {
      this.data = data;
      this.columnName = columnName;
    }
    
    public int getColumnCount() {
      return columnName.length;
    }
    
    public int getRowCount() {
      return data.length;
    }
    
    public String getColumnName(int col) {
      return columnName[col];
    }
    
    public Object getValueAt(int row, int col) {
      return data[row][col];
    }
    
    public Class getColumnClass(int col) {
      return getValueAt(0, col).getClass();
    }
    
    public boolean isCellEditable(int row, int col) {
      return false;
    }
    
    public void setValueAt(Object value, int row, int col) {
      data[row][col] = value;
      fireTableCellUpdated(row, col);
    }
  }
  
  /**
   * <p> Left-aligns columns up to index 7 and centers the rest.
   */
  class ColumnRenderer extends DefaultTableCellRenderer {
    
    public ColumnRenderer() {
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

      Component label = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      if (column <= 7) {
        ((JLabel) label).setHorizontalAlignment(JLabel.LEFT);
      } else {
        ((JLabel) label).setHorizontalAlignment(JLabel.CENTER);
      }
      
      return label;
    }
  }
  
  /**
   * Attached to the page detail table: mouseMoved tracks the hovered cell and the cursor, a single
   * click on a Request or Response Body value loads that log into the detail area, and a double
   * click on a Data cell opens the detail dialog. Swing reports the first click of a double click
   * with a count of 1, so a double click on a log row runs both branches.
   */
  class MouseEventHandler implements MouseListener, MouseMotionListener {
    /**
     * The window passed in; this handler only uses it for its retriever's xmlPath.
     */
    VUserTraceWindow objVUserTraceWindow = null;
    /**
     * Built again on every single click; the panels become the log view that replaces the page
     * table.
     */
    JButton goBack = null;
    JTextArea showLogFile = null;
    JScrollPane scrollLogFile = null;
    JPanel buttonPanel = null;
    JPanel blankPanel = null;
    
    MouseEventHandler(VUserTraceWindow objVUserTraceWindowObj) {
      this.objVUserTraceWindow = objVUserTraceWindowObj;
    }
    
    public void mouseClicked(MouseEvent me) {
        String[] detailName = null, detailValue = null, splitString = null;
        if(me.getClickCount() == 2) {//User double click for getting some data.
                 
          Object src = me.getSource();
          if(src instanceof JTable) {
            JTable table = (JTable) src;
            
            Point point = me.getPoint();
            // The clicked cell is stored in the shared fields, which URLRenderer also reads for
            // tool tips.
            mousePositionOverRow = table.rowAtPoint(point);
            mousePositionOverColumn = table.columnAtPoint(point);
            
            if(eachPage != null) { //Only when page data is available.
                // Finds the eachPage row whose two trimmed values equal the clicked row's,
                // skipping rows whose data is NA; the first match decides the dialog content.
                for(int i = 0; i < eachPage.length; i++) {
                  if(table.getValueAt(mousePositionOverRow, 0).toString().trim().equals(eachPage[i][0].trim()) && table.getValueAt(mousePositionOverRow, 1).toString().trim().equals(eachPage[i][1].trim()) && (!table.getValueAt(mousePositionOverRow, 1).toString().trim().equals("NA"))) { //If clicked row matches page data and its value is not NA.
                    // The alternatives reduce to this: the row is below the Search Parameters
                    // header and above each later header that exists. With headers at rows 5 and 9
                    // and no Validations, rows 6 to 8 are search entries, and row 7 maps to entry
                    // 7 - 5 - 1 = 1.
                    if(searchParameterRowNum != -1 && (mousePositionOverRow > searchParameterRowNum) && ((mousePositionOverRow < parameterizationRowNum) && parameterizationRowNum != -1 && (validationRowNum == -1) || (mousePositionOverRow < validationRowNum) && (validationRowNum != -1 )  && (parameterizationRowNum == -1 ) 
                      || (mousePositionOverRow < parameterizationRowNum) && (parameterizationRowNum != -1) && (mousePositionOverRow < validationRowNum) && (validationRowNum != -1) || (validationRowNum == -1) && (parameterizationRowNum == -1) )  ) { //To get Search Parameter Data which are clicked.
                      // The names become Name, Value and ORD, and detailValue receives the fields
                      // of the matching entry split on "<>".
                      detailName = new String[searchParametersType.length];
                      detailValue = new String[searchParametersType.length];
                      detailName = searchParametersType;
                      if(vutDataRetrieverObj.searchParameterData != null) {
                        // Entry j sits at header row + j + 1; when no entry lands on the clicked
                        // row, splitString stays null and the fallback below applies.
                        for(int j = 0; j < vutDataRetrieverObj.searchParameterData.size(); j++) {
                          if(searchParameterRowNum + j + 1 == mousePositionOverRow)
                            splitString = rptUtilsBean.split(vutDataRetrieverObj.searchParameterData.get(j), "<>");
                        }
                        
                        if(splitString == null) { //row lies past the search parameter entries
                          detailName = new String[] {eachPage[i][0]};
                          detailValue = new String[1];
                          splitString = new String[] {eachPage[i][1]};
                        }
                        for(int k = 0; k < splitString.length; k++) {
                            detailValue[k] = splitString[k];
                        }
                      }
                      
                    } else if(parameterizationRowNum != -1 && (mousePositionOverRow > parameterizationRowNum) && ( (mousePositionOverRow > searchParameterRowNum) && (searchParameterRowNum != -1) && (validationRowNum == -1) ||  (mousePositionOverRow < validationRowNum) && (validationRowNum != -1 )  && (searchParameterRowNum == -1 ) 
                                                                                        || (mousePositionOverRow > searchParameterRowNum) && (searchParameterRowNum != -1) && (mousePositionOverRow < validationRowNum) && (validationRowNum != -1) 
                                                                                        || (validationRowNum == -1) && (searchParameterRowNum == -1) )) { //To get Parameterization Data which are clicked.
                    
                      // Reached when the row is below Parameterization, below Search Parameters if
                      // present and above Validations if present; with headers at 5, 9 and 14,
                      // rows 10 to 13 are parameter entries and row 10 is entry 0.
                      detailName = new String[parameterizationType.length];
                      detailValue = new String[parameterizationType.length];
                      detailName = parameterizationType;
                      if(vutDataRetrieverObj.parametersData != null) {
                        for(int j = 0; j < vutDataRetrieverObj.parametersData.size(); j++) {
                          if(parameterizationRowNum + j + 1 == mousePositionOverRow)
                            splitString = rptUtilsBean.split(vutDataRetrieverObj.parametersData.get(j), "<>");
                        }
                        
                        if(splitString == null) { //row lies past the parameterization entries
                          detailName = new String[] {eachPage[i][0]};
                          detailValue = new String[1];
                          splitString = new String[] {eachPage[i][1]};
                        }
                        for(int k = 0; k < splitString.length; k++) {
                            detailValue[k] = splitString[k];
                        }
                      }
                      
                    } else if(validationRowNum != -1 && (mousePositionOverRow > validationRowNum) && ( (mousePositionOverRow > parameterizationRowNum) && (parameterizationRowNum != -1) && (searchParameterRowNum == -1) ||  (mousePositionOverRow > searchParameterRowNum) && (searchParameterRowNum != -1 )  && (parameterizationRowNum == -1 ) 
                                                                                        || (mousePositionOverRow > parameterizationRowNum) && (parameterizationRowNum != -1) && (mousePositionOverRow > searchParameterRowNum) && (searchParameterRowNum != -1) 
                                                                                        || (searchParameterRowNum == -1) && (parameterizationRowNum == -1) ) && ( (mousePositionOverRow < requestRowNum ) && (requestRowNum != -1 ) && (responseBodyRowNum == -1 ) 
                                                                                        || (mousePositionOverRow < responseBodyRowNum ) && (responseBodyRowNum != -1) && (requestRowNum == -1)
                                                                                        || (mousePositionOverRow < requestRowNum) && (requestRowNum != -1 ) && (mousePositionOverRow < responseBodyRowNum) && (responseBodyRowNum != -1 )
                                                                                        || (requestRowNum == -1) && (responseBodyRowNum == -1) )) { //To get Validation Data which are clicked.
                      // Validation rows lie below every earlier header that exists and above the
                      // Request and Response Body rows when those exist; entry j is at header + j
                      // + 1 and splits into Detail, Status and ID.
                      detailName = new String[validationType.length];
                      detailValue = new String[validationType.length];
                      detailName = validationType;
                      if(vutDataRetrieverObj.validationData != null) {
                        for(int j = 0; j < vutDataRetrieverObj.validationData.size(); j++) {
                          if(validationRowNum + j + 1 == mousePositionOverRow)
                            splitString = rptUtilsBean.split(vutDataRetrieverObj.validationData.get(j), "<>");
                        }
                        
                        for(int k = 0; k < splitString.length; k++) {
                            detailValue[k] = splitString[k];
                        }
                      }
                    } else {
                       // Any matched row outside the three entry ranges ends here as one name and
                       // value pair.
                       detailName = new String[1];
                       detailValue = new String[1];
                       detailName[0] = eachPage[i][0];
                       detailValue[0] = eachPage[i][1];
                      //in case you are double clicking on cell having page/script details data
                    }
                    break;
                  }
                }
              // Taken together, the three alternatives only demand a non-negative row whose Data
              // cell is not empty. The dialog then opens only for column 1 and only when a page
              // row matched.
              if(mousePositionOverRow >= 0 && ((!table.getValueAt(mousePositionOverRow, 0).toString().trim().equals("Search Parameters") && !table.getValueAt(mousePositionOverRow, 1).toString().trim().equals("")) || (!table.getValueAt(mousePositionOverRow, 0).toString().trim().equals("Parameterization") && !table.getValueAt(mousePositionOverRow, 1).toString().trim().equals(""))  || (!table.getValueAt(mousePositionOverRow, 0).toString().trim().equals("Validations") && !table.getValueAt(mousePositionOverRow, 1).toString().trim().equals("")))) { 
                if((mousePositionOverColumn == 1) && detailName != null) {
                  // The dialog is created once and then rebuilt in place by showText; calling
                  // dispose first closes the old view before the new text is shown.
                  if(vUserTraceDialogBoxObj == null) {
                    vUserTraceDialogBoxObj = new VUserTraceDialogBox();
                    vUserTraceDialogBoxObj.showText(detailName, detailValue);
                  } else {
                    vUserTraceDialogBoxObj.dispose();
                    vUserTraceDialogBoxObj.showText(detailName, detailValue);
                  }
                }
              }
          }
        }
      } else if(me.getClickCount() == 1) {
        //for log file
          Object src = me.getSource();
          if(src instanceof JTable) {
            JTable table = (JTable) src;
            
            // Every single click rebuilds the text area and the Back button, even when it is not
            // on a log row.
            Point point = me.getPoint();
            mousePositionOverRow = table.rowAtPoint(point);
            mousePositionOverColumn = table.columnAtPoint(point);
            showLogFile = new JTextArea(10, 4);
            showLogFile.setEditable(false);
            showLogFile.setWrapStyleWord(true);
            showLogFile.setAutoscrolls(true);
            
            Border border = BorderFactory.createRaisedBevelBorder();
            Dimension dimension = new java.awt.Dimension(65, 20);
            
            goBack = new JButton();
            goBack.setText("Back");
            goBack.setBorder(border);
            goBack.setFont(NSColor.mediumPlainFont());
            goBack.setPreferredSize(dimension);
            goBack.setMaximumSize(dimension);
            goBack.setMinimumSize(dimension);
            goBack.setBackground(NSColor.buttonBgColor());
            goBack.setForeground(NSColor.buttonFgColor());
            goBack.setToolTipText("Go back to the Page Detail.");
            // Back rebuilds the page detail table for the retriever's current page and puts it
            // back in the scroll pane in place of the log view.
            goBack.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                createTableForPageData();
                
                showPageData = new JTable(sorterForPageData) {
                  public void tableChanged(TableModelEvent e) {
                    super.tableChanged(e);
                    repaint();
                  }
                };
                setTablePropForPageData(showPageData);
                showTableOfPageData.removeAll();
                showTableOfPageData.setLayout(new BorderLayout());
                showTableOfPageData.add(showPageData, BorderLayout.CENTER);
                showTableOfPageData.revalidate();
                
                flowChartText.setPreferredSize(new java.awt.Dimension(1100, 380));
                flowChartText.setBackground(NSColor.rightPanelcolor());
                flowChartText.setViewportView(showTableOfPageData);
              }
            });
            
            // Get Log Files & put on textarea
            ServletReport servletReportObj = new ServletReport();
            StringBuffer content = null, errMsg = new StringBuffer();
            String columnValue = null;
            String xmlPath = objVUserTraceWindow.vutDataRetrieverObj.xmlPath;
            // An empty xmlPath, as User Trace sets it before loading, gives no directory to read
            // logs from, so the click ends with a message.
            if(objVUserTraceWindow.vutDataRetrieverObj.xmlPath.equals("")) {
              errMsg.setLength(0);
              errMsg.append(" in reading log file. Please see error log for more details.");
              Log.errorLog(className, "mouseClicked", "", "", "Error - in reading log files, as xml path of vuser_trace.xml is " + xmlPath);
              JOptionPane.showMessageDialog(null, errMsg.toString(), "Virtual User Trace", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
            
             // Only the Data cell of a Request row whose value is not NA loads a file.
             if(table.getValueAt(mousePositionOverRow, 0).toString().trim().equals("Request") && !(table.getValueAt(mousePositionOverRow, 1).toString().trim().equals("NA"))) { 
                if(mousePositionOverColumn == 1) {
                  columnValue = null;
                  columnValue = table.getValueAt(mousePositionOverRow, mousePositionOverColumn).toString().trim();
                  
                  // The log file sits next to the trace XML: the last path segment is replaced by
                  // the cell value, so dir/vuser_trace.xml with the cell req.txt becomes
                  // dir/req.txt.
                  xmlPath = xmlPath.substring(0, xmlPath.lastIndexOf("/")); //removing vuser_trace.xml 
                  xmlPath = xmlPath.concat("/" + columnValue);
                  content = servletReportObj.readFile(Start.urlCodeBase, "../../NetstormServlet", xmlPath, errMsg);
                  // A null content means the read failed; errMsg, which was passed to readFile,
                  // gets the log kind appended before it is logged and shown.
                  if(content == null) {
                    errMsg.append(" Request Log. Please see error logs for more detail.");
                    Log.errorLog(className, "mouseClicked", "", "", "Error - " + errMsg.toString());
                    JOptionPane.showMessageDialog(null, errMsg.toString(), "Virtual User Trace", JOptionPane.INFORMATION_MESSAGE);
                    return;
                  }
                  
                  // The page table is swapped for the log text, a 5-pixel spacer and the Back
                  // button, all shown inside the same scroll pane.
                  showTableOfPageData.removeAll();
                  showLogFile.setText(content.toString());
                  showLogFile.setVisible(true);
                  
                  scrollLogFile = new JScrollPane();
                  scrollLogFile.setPreferredSize(new java.awt.Dimension(1100, 340));
                  scrollLogFile.setMaximumSize(new java.awt.Dimension(1100, 340));
                  scrollLogFile.setMinimumSize(new java.awt.Dimension(1100, 340));
                  buttonPanel = new JPanel();
                  blankPanel = new JPanel();
                  blankPanel.setPreferredSize(new Dimension(5, 5));
                  blankPanel.setMaximumSize(new java.awt.Dimension(5, 5));
                  blankPanel.setMinimumSize(new java.awt.Dimension(5, 5));
                  
                  scrollLogFile.setViewportView(showLogFile);
                  buttonPanel.add(goBack);
                  showTableOfPageData.setLayout(new BorderLayout());
                  showTableOfPageData.add(scrollLogFile, BorderLayout.NORTH);
                  showTableOfPageData.add(blankPanel, BorderLayout.CENTER);
                  showTableOfPageData.add(buttonPanel, BorderLayout.SOUTH);
                  showTableOfPageData.revalidate();
                  
                  flowChartText.setPreferredSize(new java.awt.Dimension(1100, 370));
                  flowChartText.setBackground(NSColor.rightPanelcolor());
                  flowChartText.setViewportView(showTableOfPageData);
                  mousePositionOverRow = 0;
                }
             } else if(table.getValueAt(mousePositionOverRow, 0).toString().trim().equals("Response Body") && !(table.getValueAt(mousePositionOverRow, 1).toString().trim().equals("NA"))) { //This is only if the column value is not NA.
                // Same steps as the Request case, for the Data cell of a Response Body row.
                if(mousePositionOverColumn == 1) {
                  columnValue = null;
                  columnValue = table.getValueAt(mousePositionOverRow, mousePositionOverColumn).toString().trim();
                  
                  xmlPath = xmlPath.substring(0, xmlPath.lastIndexOf("/")); //removing vuser_trace.xml 
                  xmlPath = xmlPath.concat("/" + columnValue);
                  content = servletReportObj.readFile(Start.urlCodeBase, "../../NetstormServlet", xmlPath, errMsg);
                  if(content == null) {
                    errMsg.append(" Response Body Log. Please see error logs for more detail.");
                    Log.errorLog(className, "mouseClicked", "", "", "Error - " + errMsg.toString());
                    JOptionPane.showMessageDialog(null, errMsg.toString(), "Virtual User Trace", JOptionPane.INFORMATION_MESSAGE);
                    return;
                  }
                  
                  showTableOfPageData.removeAll();
                  showLogFile.setText(content.toString());
                  showLogFile.setVisible(true);
                  
                  scrollLogFile = new JScrollPane();
                  scrollLogFile.setPreferredSize(new java.awt.Dimension(1100, 340));
                  scrollLogFile.setMaximumSize(new java.awt.Dimension(1100, 340));
                  scrollLogFile.setMinimumSize(new java.awt.Dimension(1100, 340));
                  buttonPanel = new JPanel();
                  blankPanel = new JPanel();
                  blankPanel.setPreferredSize(new Dimension(5, 5));
                  blankPanel.setMaximumSize(new java.awt.Dimension(5, 5));
                  blankPanel.setMinimumSize(new java.awt.Dimension(5, 5));
                  
                  scrollLogFile.setViewportView(showLogFile);
                  buttonPanel.add(goBack);
                  showTableOfPageData.setLayout(new BorderLayout());
                  showTableOfPageData.add(scrollLogFile, BorderLayout.NORTH);
                  showTableOfPageData.add(blankPanel, BorderLayout.CENTER);
                  showTableOfPageData.add(buttonPanel, BorderLayout.SOUTH);
                  showTableOfPageData.revalidate();
                  
                  flowChartText.setPreferredSize(new java.awt.Dimension(1100, 370));
                  flowChartText.setBackground(NSColor.rightPanelcolor());
                  flowChartText.setViewportView(showTableOfPageData);
                  mousePositionOverRow = 0;
                }
              }
          }
      }
    }
    
    public void mouseEntered(MouseEvent me) {
    }
    
    public void mouseExited(MouseEvent me) {
    }
    
    public void mousePressed(MouseEvent me) {
    }
    
    public void mouseReleased(MouseEvent me) {
    }
    
    public void mouseDragged(MouseEvent me) {
    }
    
    public void mouseMoved(MouseEvent me) {
     Object src = me.getSource();
      if(src instanceof JTable) {
        JTable table = (JTable) src;
        Point point = me.getPoint();

        // Stored for URLRenderer, which picks its tool tip from this row on the next paint.
        mousePositionOverRow = table.rowAtPoint(point);
        mousePositionOverColumn = table.columnAtPoint(point);

        // A hand cursor marks clickable Data cells. Column 0, points below the last row and section
        // header rows with an empty value keep the default cursor.
        if(mousePositionOverColumn == 0 || mousePositionOverRow < 0) {
            table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else if(table.getValueAt(mousePositionOverRow, 0).toString().trim().equals("Search Parameters") && table.getValueAt(mousePositionOverRow, 1).toString().trim().equals("")) {
          if(mousePositionOverColumn == 1) {
           table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        } else if(table.getValueAt(mousePositionOverRow, 0).toString().trim().equals("Parameterization") && table.getValueAt(mousePositionOverRow, 1).toString().trim().equals("")) {
          if(mousePositionOverColumn == 1) {
           table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        } else if(table.getValueAt(mousePositionOverRow, 0).toString().trim().equals("Validations") && table.getValueAt(mousePositionOverRow, 1).toString().trim().equals("")) {
          if(mousePositionOverColumn == 1) {
           table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        } else if(mousePositionOverRow >= 0 && mousePositionOverColumn == 1) { 
          table.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else {
         table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }
  }
  
  /**
   * Class URLRenderer
   * Records the section header rows, sets fonts, shows Request/Response Body values as links and sets tool tips.
   */
  public class URLRenderer extends DefaultTableCellRenderer {
    
    /**
     * Runs for every painted cell, so the header row fields change as the table paints; focus is
     * always passed as false, so no focus border is drawn.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component cell = super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
      // Padding placed before the link text of Request and Response Body values.
      String text = "  ";
      // Column 0 cells record their row as a section header when their text names one, ignoring
      // case.
      if(column == 0) {
        if(value.toString().trim().equalsIgnoreCase("Search Parameters")) {
          searchParameterRowNum = row;
        } else if(value.toString().trim().equalsIgnoreCase("Parameterization")) {
          parameterizationRowNum = row;
        } else if(value.toString().trim().equalsIgnoreCase("Validations")) {
          validationRowNum = row;
        } else if(value.toString().trim().equalsIgnoreCase("Request")) {
          requestRowNum = row;
        } else if(value.toString().trim().equalsIgnoreCase("Response Body")) {
          responseBodyRowNum = row;
        }
        
        // Section headers other than NA get the large font; every other column 0 row, including
        // Request and Response Body, gets the label font.
        JLabel l = (JLabel)cell;
        //set label as bold.. except row na
        if(searchParameterRowNum == row) {
          if(!((value.toString().trim().equals("NA"))))
            l.setFont(NSColor.largeFont());
        } else if(parameterizationRowNum == row) {
          if(!((value.toString().trim().equals("NA"))))
            l.setFont(NSColor.largeFont());
        } else if(validationRowNum == row) {
          if(!((value.toString().trim().equals("NA"))))
            l.setFont(NSColor.largeFont());
        } else {
          l.setFont(NSColor.labelText());
        }
      }
      if(column == 1) {
        // The data of Request and Response Body rows, unless it is NA, is drawn as blue underlined
        // HTML so it reads as a link for the single-click handler.
        if(responseBodyRowNum == row) {
          if(!((value.toString().trim().equals("NA"))))
            setText("<html> <u> <font color='blue'>  " + text + value.toString() + "</font></u></html>");
        } else if(requestRowNum == row){
          if(!((value.toString().trim().equals("NA"))))
            setText("<html> <u> <font color='blue'>  " + text + value.toString() + "</font></u></html>");
        }
        
        // The tip is chosen for mousePositionOverRow, not for the row being painted, and is only
        // set when that hovered row matches an eachPage row.
        if(eachPage != null) {
          JLabel l = (JLabel)cell;
          for(int i = 0; i<eachPage.length; i++) {
            if(table.getValueAt(mousePositionOverRow, 0).toString().trim().equals(eachPage[i][0].trim()) && table.getValueAt(mousePositionOverRow, 1).toString().trim().equals(eachPage[i][1].trim())) {
              
              /* For Response Body and Request rows, the cell text itself is shown as tool tip.
               */
              if(mousePositionOverRow == responseBodyRowNum){
                //in case of response body log data as tool tip
                l.setToolTipText(l.getText().trim());
              } else if(mousePositionOverRow == requestRowNum){
                //In case of Request, log data as tool tip
                l.setToolTipText(l.getText().trim());
              } else if(searchParameterRowNum != -1 && (mousePositionOverRow > searchParameterRowNum) && ((mousePositionOverRow < parameterizationRowNum) && parameterizationRowNum != -1 && (validationRowNum == -1) || (mousePositionOverRow < validationRowNum) && (validationRowNum != -1 )  && (parameterizationRowNum == -1 )
                                                                                        || (mousePositionOverRow < parameterizationRowNum) && (parameterizationRowNum != -1) && (mousePositionOverRow < validationRowNum) && (validationRowNum != -1)
                                                                                        || (validationRowNum == -1) && (parameterizationRowNum == -1))) {
                // In case of search parameters, order as tool tip
                if(vutDataRetrieverObj.searchParameterData != null) {
                  // Search entries show ORD, the third field of the entry split on "<>", found at
                  // header row + j + 1 as in mouseClicked.
                  for(int j = 0; j < vutDataRetrieverObj.searchParameterData.size(); j++) {
                     if(searchParameterRowNum + j + 1 == mousePositionOverRow){
                      String[] splitString = rptUtilsBean.split(vutDataRetrieverObj.searchParameterData.get(j), "<>");
                      l.setToolTipText("ORD: " + splitString[2].trim());
                     }
                  }
                }
              } else if((parameterizationRowNum != -1) && (mousePositionOverRow > parameterizationRowNum) && ( (mousePositionOverRow > searchParameterRowNum) && (searchParameterRowNum != -1) && (validationRowNum == -1) ||  (mousePositionOverRow < validationRowNum) && (validationRowNum != -1 )  && (searchParameterRowNum == -1 )
                                                                                        || (mousePositionOverRow > searchParameterRowNum) && (searchParameterRowNum != -1) && (mousePositionOverRow < validationRowNum) && (validationRowNum != -1)
                                                                                        || (validationRowNum == -1) && (searchParameterRowNum == -1))) {
                // In case of parameterization, parameter type as tool tip.
                if(vutDataRetrieverObj.parametersData != null) {
                  // Parameter entries show their third field as the parameter type.
                  for(int j = 0; j < vutDataRetrieverObj.parametersData.size(); j++) {
                    if(parameterizationRowNum + j + 1 == mousePositionOverRow){
                      String[] splitString = rptUtilsBean.split(vutDataRetrieverObj.parametersData.get(j), "<>");
                      l.setToolTipText("Parameter Type: " + splitString[2].trim());
                    }
                  }
                }
              } else if((validationRowNum != -1) && (mousePositionOverRow > validationRowNum) && ( (mousePositionOverRow > parameterizationRowNum) && (parameterizationRowNum != -1) && (searchParameterRowNum == -1) ||  (mousePositionOverRow > searchParameterRowNum) && (searchParameterRowNum != -1 )  && (parameterizationRowNum == -1 )
                                                                                        || (mousePositionOverRow > parameterizationRowNum) && (parameterizationRowNum != -1) && (mousePositionOverRow > searchParameterRowNum) && (searchParameterRowNum != -1)
                                                                                        || (searchParameterRowNum == -1) && (parameterizationRowNum == -1)) && ((mousePositionOverRow < requestRowNum) && (requestRowNum != -1 ) && (responseBodyRowNum == -1)
                                                                                        || (mousePositionOverRow < responseBodyRowNum) && (responseBodyRowNum != -1) && (requestRowNum == -1)
                                                                                        || (mousePositionOverRow < requestRowNum) && (requestRowNum != -1 ) && (mousePositionOverRow < responseBodyRowNum) && (responseBodyRowNum != -1 )
                                                                                        || (requestRowNum == -1) && (responseBodyRowNum == -1))) {
                // In case of Validation, Id as tool tip
                if(vutDataRetrieverObj.validationData != null) {
                  // Validation entries show their third field as the ID.
                  for(int j = 0; j < vutDataRetrieverObj.validationData.size(); j++) {
                    if(validationRowNum + j + 1 == mousePositionOverRow){
                      String[] splitString = rptUtilsBean.split(vutDataRetrieverObj.validationData.get(j), "<>");
                      l.setToolTipText("ID: " + splitString[2].trim());
                    }
                  }
                }  
              }
              else {
                // Other matched rows show the label's own text as the tip.
                l.setToolTipText(l.getText().trim());
              }
            }
          }
        }
      }
      // The renderer itself is the label configured above, so returning it returns that label.
      return this;
    }
  }
  
  /**
   * Class VUserTraceDialogBox
   * Show dialog box for Data selected.
   */
  public class VUserTraceDialogBox extends JDialog {
    JPanel mainPanel = null;
    JScrollPane scrollPaneTxtAreaObj = null;
    JTextArea displayTextArea = null;
    JPanel btnPanel = null;
    JButton btnOk = null;
    JPanel displayChkBoxPane = null;
    JCheckBox chkWrapText =  null;
    JPanel panelObj = null;
    /**
     * Read before the dialog has been sized, so the first showText lays out its panels from that
     * initial size until the resize listener or OK updates these values.
     */
    int dialogWidth = this.getSize().width;
    int dialogHeight = this.getSize().height;
    int scrollPaneTxtAreaWidth = dialogWidth;
    int scrollPaneTxtAreaHeight = dialogHeight - 100;
    /**
     * These counts are kept between calls: numCols is only overwritten when a value is longer than
     * the one before it or when there is a single name, so otherwise the previous width stays.
     */
    int numRows = -1;
    int numCols = -1;
    /**
     * Ensures that repeated showText calls on the same dialog add the resize listener only once.
     */
    boolean resizeListenerAdded = false;
    
    /**
     * Rebuilds the whole content pane on every call, so the one dialog object can show each new
     * selection.
     */
    public void showText(String[] name, String[] value) {
      super.getContentPane().removeAll();
      
      Container container =  super.getContentPane();
      container.setLayout(new BorderLayout());
      Border border = BorderFactory.createRaisedBevelBorder();
      Dimension dimension = new java.awt.Dimension(65, 20);
      StringBuffer buffer = new StringBuffer();
      // Unequal name and value arrays leave the text empty and keep the previous row and column
      // counts.
      if(name.length == value.length) {
        for(int i = 0; i < name.length; i++) {
          if(i == 0 && name.length > 1) { //1 is checked as for ID, ORD and parameter type as 3 rows so if any one selected.
            // The heading is chosen from the third label, so a name array with more than one entry
            // needs at least three.
            if(name[2].equals("ORD")) {
              buffer.append("  Search Parameter : \n");
            } else if(name[2].equals("Parameter Type")){
              buffer.append("  Parameter : \n");
            } else if(name[2].equals("ID")){
              buffer.append("  Check Point : \n");
            }
          }
          buffer.append("  "+name[i] + " : " + value[i] + "\n");
          
          // numCols takes a value's length when it is longer than the value before it: lengths 2,
          // 6 and 1 give 6, and the text area is then 3 columns wide.
          if(i > 0) {
             if(value[i].length() > value[i-1].length()) { //This is used to set width of text area.
               numCols = (value[i].length());
             }
          } else if(name.length == 1) {
            numCols = 0;
          }
        }
        // Four text rows per field, so three fields give 12 rows and a single pair gives 4.
        numRows = name.length * 4;
      }
      
      displayTextArea = new JTextArea(numRows, numCols/2); //Width of text area set as 1/2 of Text length.
      displayTextArea.setEditable(false);
      displayTextArea.setWrapStyleWord(true);
      displayTextArea.setText(buffer.toString());
      displayTextArea.setVisible(true);
      
      scrollPaneTxtAreaObj = new JScrollPane();
      scrollPaneTxtAreaObj.setViewportView(displayTextArea);
      
      // Line wrap follows this checkbox; a new checkbox starts unchecked on each call, so every
      // new text starts without wrapping.
      chkWrapText = new JCheckBox();
      chkWrapText.setText("Wrap Text");
      chkWrapText.setSelected(false);
      chkWrapText.setLocation(0, 1);
      chkWrapText.setBackground(NSColor.rightPanelcolor());
      chkWrapText.setPreferredSize(new java.awt.Dimension(100, 30));
      chkWrapText.setMaximumSize(new java.awt.Dimension(100, 30));
      chkWrapText.setMinimumSize(new java.awt.Dimension(100, 30));
      chkWrapText.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent ev) {
          if (!chkWrapText.isSelected()) {
            displayTextArea.setLineWrap(false);
          } else {
            displayTextArea.setLineWrap(true);
          }
        }
      });
      
      displayChkBoxPane = new JPanel();
      displayChkBoxPane.setPreferredSize(new java.awt.Dimension(dialogWidth - 5, 30));
      displayChkBoxPane.setMaximumSize(new java.awt.Dimension(dialogWidth - 5, 30));
      displayChkBoxPane.setMinimumSize(new java.awt.Dimension(dialogWidth - 5, 30));
      displayChkBoxPane.setBackground(NSColor.rightPanelcolor());
      displayChkBoxPane.setLayout(new BorderLayout());
      displayChkBoxPane.add(chkWrapText, BorderLayout.WEST);
      
      btnOk = new JButton();
      btnOk.setText("OK");
      btnOk.setBorder(border);
      btnOk.setFont(NSColor.mediumPlainFont());
      btnOk.setPreferredSize(dimension);
      btnOk.setMaximumSize(dimension);
      btnOk.setMinimumSize(dimension);
      btnOk.setBackground(NSColor.buttonBgColor());
      btnOk.setForeground(NSColor.buttonFgColor());
      btnOk.setToolTipText("Go back to the Page Detail.");
      // OK only hides the dialog and restores the 500 by 250 defaults; the object stays in
      // vUserTraceDialogBoxObj for the next double click.
      btnOk.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          dispose();
          dialogWidth = 500; //Set size as default size in case resize by user.
          dialogHeight = 250;
          setPreferredSize(new java.awt.Dimension(dialogWidth, dialogHeight));
        }
      });
      
      btnPanel = new JPanel();
      btnPanel.setPreferredSize(new java.awt.Dimension(dialogWidth - 5, 30));
      btnPanel.setMaximumSize(new java.awt.Dimension(dialogWidth - 5, 30));
      btnPanel.setMinimumSize(new java.awt.Dimension(dialogWidth - 5, 30));
      btnPanel.setBackground(NSColor.rightPanelcolor());
      btnPanel.add(btnOk);
      
      mainPanel = new JPanel();
      mainPanel.setPreferredSize(new java.awt.Dimension(dialogWidth - 2, dialogHeight - 2));
      mainPanel.setMinimumSize(new java.awt.Dimension(500, 200));
      mainPanel.setBackground(NSColor.rightPanelcolor());

      mainPanel.setLayout(new BorderLayout());
      mainPanel.add(scrollPaneTxtAreaObj, BorderLayout.NORTH);
      mainPanel.add(displayChkBoxPane, BorderLayout.CENTER);
      mainPanel.add(btnPanel, BorderLayout.SOUTH);
      container.add(mainPanel,  BorderLayout.CENTER);
      // The same position and a 500 by 250 minimum are set again on every call.
      this.setLocation(415,350);
      this.setPreferredSize(new java.awt.Dimension(500, 250));
      this.setMinimumSize(new java.awt.Dimension(500, 250));
      
      if(!resizeListenerAdded) {
      resizeListenerAdded = true;
      // On resize, the text area and panels take the new dialog size, with the text area getting
      // the height minus 100 to leave room for the checkbox and OK rows.
      addComponentListener(new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
          //The vertical scroll bar and horizontal scroll bar resize accordingly.
          dialogWidth = getSize().width;
          dialogHeight = getSize().height;
          scrollPaneTxtAreaWidth = dialogWidth;
          scrollPaneTxtAreaHeight = dialogHeight - 100;
          scrollPaneTxtAreaObj.setPreferredSize(new java.awt.Dimension(scrollPaneTxtAreaWidth - 5, scrollPaneTxtAreaHeight - 5));
          displayTextArea.setPreferredSize(new java.awt.Dimension(scrollPaneTxtAreaWidth - 10, scrollPaneTxtAreaHeight - 10));
          scrollPaneTxtAreaObj.setViewportView(displayTextArea);
          displayChkBoxPane.setPreferredSize(new java.awt.Dimension(dialogWidth - 5, 30));
          btnPanel.setPreferredSize(new java.awt.Dimension(dialogWidth - 5, 30));
          mainPanel.setPreferredSize(new java.awt.Dimension(dialogWidth - 2, dialogHeight - 2));
          mainPanel.revalidate();
        }
      });
      }
      
      // The title names the page being shown, or the script when pageNumOfDataShow is -1.
      if(vutDataRetrieverObj.pageNumOfDataShow != -1) {
        setTitle("Page: "+vutDataRetrieverObj.getPageData("Page Name", vutDataRetrieverObj.getPageNumOfDataShow(), vutDataRetrieverObj.PAGE_NAME_INDEX));
      } else {
        setTitle("Script: "+vutDataRetrieverObj.getScriptData("Script Name", vutDataRetrieverObj.SCRIPT_NAME_INDEX));
      }
      this.setVisible(true);
    }
  }
}
