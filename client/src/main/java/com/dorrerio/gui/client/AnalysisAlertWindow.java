/*
 * Shows the analysis alerts of a test run in a sortable table and, below it, pages of up to six
 * charts for the base graph and related graphs of the last alert row. Alert rows come either from
 * a supplied correlation request or from the servlet. getAlertData fills shared arrays that the
 * table builder, the name pager and the chart calls all index, mostly by the last row. init builds
 * the button bar, then the table, then the first chart page through ShowGraphs. After that, the
 * next and previous buttons, a table double-click and removePanel each rebuild a fresh vertical
 * split pane with the charts in its lower half. Paging state lives in showingGraphs,
 * currentGraphsPanelIndex, totalNumGraphs and normalGraphPanels, which getGraphNamesOfSelectedRow
 * and actionPerformed move together.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableLookAndFeel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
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
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jfree.chart.JFreeChart;

import pac1.Bean.AnalysisAlert;
import pac1.Bean.Config;
import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Also serves as the ActionListener of its own next and previous buttons; actionPerformed tells
 * them apart by the action commands "next" and "previous" set in createNextOrPreviousButton.
 */
public class AnalysisAlertWindow extends JFrame implements ActionListener {
  public final String className = "AnalysisAlertWindow";
  final int MAX_NUM_GRAPH = 32;
  /**
   * Number of charts on one page. Paging steps by this value, while the page-number tooltips in
   * actionPerformed divide by a literal 6.
   */
  final int DEFAULT_PANEL_VIEW = 6;
  RightPane rightPane = null;
  RTGProfile rtgProfile = null;
  ShowGraphs showGraphObj = null;
  AdvisoryCorrelate advisoryCorrelateObj = null;
  GraphPanel[] graphPanel = new GraphPanel[32];
  JTable dataTable;
  JTable graphNames;
  JButton nextButton, previousButton;
  JPanel showGraphFrame = null;
  ProgressBar progressBar1 = null;

  TableSorter sorter;
  TableSorter sorter1;
  JSplitPane alertPane = null;
  JSplitPane mainPane = null;
  JPanel upperMainPanel = null;
  /**
   * First seven columns of each alert row, as returned by getAlertData. Column 0 joins the base
   * graph name, 2 is shown as the threshold, 3 and 4 as start and end time, and 6 holds the comma
   * list of related graph names.
   */
  String[][] arrAllAlerts = null;
  /**
   * Raw alert rows from the request or the servlet. Besides the first seven columns, column 5
   * feeds arrRuleType, 7 and 8 feed arrGraphDataInfo, 7 also feeds allList, and 11 feeds
   * arrBaselineTRGraphId.
   */
  String[][] analysisAlertData = null;
  ArrayList<String> strSelectedGraphNames = null;
  /**
   * Column 7 of each alert row, in row order; createDataForTable takes the text before the first
   * ';' as the group id of that row.
   */
  ArrayList<String> allList = null;
  /**
   * Parallel arrays with one entry per alert row, from columns 5 and 11 respectively. init reads
   * the last entry of each; the double-click handler may read the selected row of arrRuleType
   * instead.
   */
  String arrRuleType[] = null;
  String arrBaselineTRGraphId[] = null;
  String ruleType = "NA";
  /**
   * Baseline key in use: init sets it from the parsed file key, and the paging and double-click
   * handlers take the request's own baseline key when a request exists.
   */
  GraphUniqueKeyDTO baselineGraphUniqueKeyDTO = null;
  CorrelationRequestDTO correlationRequestDTO = null;
  /**
   * Keys of every graph in the chart sequence, in page order. ShowGraphs.getGraphDTOOfSelectedPage
   * slices it per page and getGraphDTOOfSelectedPanel indexes it from showingGraphs.
   */
  ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList = new ArrayList();
  /**
   * Keys of the graphs on the current page, kept index for index with totalSelectedGraphNameList;
   * removePanel removes the same position from both so they stay aligned.
   */
  ArrayList<GraphUniqueKeyDTO> arrSelectedGraphUniquekeyDTO = null;
  String[] arrGraphDataInfo = null;
  ArrayList<String> totalSelectedGraphNameList = new ArrayList();
  ArrayList totalSelectedGraphIndexList = new ArrayList();
  int alertPanelWidth = 1200;
  int alertPanelHeight = 430;
  /**
   * Cell under the pointer when the popup menu was last opened, stored by the mouseReleased
   * handler in setTableProp.
   */
  int row = -1;
  int column = -1;
  int removePanelNum;
  /**
   * Count of the base graph plus the related graphs of the last alert, set by
   * getGraphNamesOfSelectedRow; the paging steps compare against it.
   */
  int totalNumGraphs = 0;
  /**
   * Exclusive end index of the page on screen, in the combined name list. With 9 graphs it is 6 on
   * the first page and 9 after one next.
   */
  int currentGraphsPanelIndex = 0;
  /**
   * Start index of the page on screen: 0 on the first page, then the previous end index after each
   * next.
   */
  int showingGraphs = 0;
  /**
   * Size of the last step taken by next: 6 for a full page, or the leftover count such as 3.
   * Previous subtracts it when leaving the final page, and 0 there means a full page.
   */
  int normalGraphPanels = 0;
  /**
   * Starts true; next clears it, and previous sets it again when it returns to an end index of 6.
   * It is passed to showAnalysisGraph with each page's charts.
   */
  boolean isBaselineGraph = true;
  boolean isBaslinePanelView = false;
  private JButton cancelButton;
  private JPopupMenu popup;
  private JFrame popup1;
  private JMenuItem correlationItem = null;
  JCheckBox chkShowPrev;

  /**
   * Single blank column until createTable picks the real headers for the product; columnType gives
   * TableSorter a type name per column.
   */
  String[] columnName = { " " };

  String[] columnType = { " " };

  /**
   * Cell values of the alert table, rebuilt by createDataForTable and read through getData
   * whenever a new TableSorter is made.
   */
  Object[][] data = null;
  /**
   * Key parsed from column 7 of the last alert row. init copies it into baselineGraphUniqueKeyDTO,
   * and the paging buttons do so when no correlation request was given.
   */
  GraphUniqueKeyDTO baselineGraphUniqueDTOFromFile = null;

  /**
   * Cached time-based data for the last alert's time window, filled by the first successful
   * getTBTRDforAnalysisAlert call and then read directly by the paging buttons.
   */
  TimeBasedTestRunData tbtrdOBJ = null;

  /**
   * Only keeps the profile and its right pane; no component is built until showAnalysisAlertList
   * runs init.
   */
  AnalysisAlertWindow(RTGProfile rtgProfile) {
    this.rtgProfile = rtgProfile;
    this.rightPane = rtgProfile.getRightPane();
  }

  /**
   * Shows alerts fetched from the servlet, as with a null request.
   */
  public void showAnalysisAlertList() {
    showAnalysisAlertList(null);
  }

  /**
   * A null request makes getAlertData ask the servlet for the alerts and starts the table with
   * every row. A non-null one supplies the rows, graph keys, baseline key and time-based data, and
   * starts with only the last alert. The field is set before init because init and its helpers
   * read it. When init fails, the frame is hidden and disposed without ever being shown.
   */
  public void showAnalysisAlertList(CorrelationRequestDTO correlationRequestDTO) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "showAnalysisAlertList", "", "", "Start of Method.");
    }
    StringBuffer errMsg = new StringBuffer();
    this.correlationRequestDTO = correlationRequestDTO;
    if (!init(errMsg)) {
      this.setVisible(false);
      this.dispose();
    } else {
      this.setTitle(Start.createTitle("Pattern Matching"));
      this.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
      setVisible(true);
    }
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "showAnalysisAlertList", "", "", "End of Method.");
    }
  }

  public void setSize(int width, int height) {
    super.setSize(width, height);
  }

  public void setLocation(int X, int Y) {
    super.setLocation(X, Y);
  }

  public void setVisible(boolean b) {
    super.setVisible(b);
  }

  //utility function to check if a string is a number
  public boolean isValidNumber(String str) {
    // Integer.parseInt rejects null, empty text, surrounding spaces, decimals and values beyond
    // the int range, so each of those gives false; "42" and "-7" give true.
    try {
      int id = Integer.parseInt(str);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Builds the whole frame: button bar, alert table and first chart page. It returns false when
   * the table has no data, when the last alert's baseline graph id is not an integer, or when the
   * charts or their pane cannot be created.
   */
  public boolean init(StringBuffer retErrMsg) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "init", "", "", "Start method");
    }
    // The button bar is built first because setMainPanel adds its listener to chkShowPrev, which
    // only exists after setActionButtons has run.
    JPanel alertButtonTable = setActionButtons();
    JPanel mainPanel = setMainPanel();

    // Closing clears the paging counters and the current page's name list before disposing the
    // frame.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        totalNumGraphs = 0;
        totalSelectedGraphNameList.clear();
        currentGraphsPanelIndex = 0;
        normalGraphPanels = 0;
        showingGraphs = 0;
        dispose();
      }
    });
    if (mainPanel != null) {
      Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
      // Fills the screen apart from 28 pixels of height, shifted up by 5; state 0 is Frame.NORMAL,
      // so an iconified frame is restored.
      this.setLocation(0, 0 - 5);
      this.setSize(size.width, size.height - 28);
      this.setState(0);
      getContentPane().removeAll();
      Container contentPane = getContentPane();
      // A one-column grid lets the split pane added last fill the whole content pane.
      contentPane.setLayout(new GridLayout(0, 1));
      upperMainPanel = new JPanel(new BorderLayout());
      upperMainPanel.add(mainPanel, BorderLayout.CENTER);
      upperMainPanel.add(alertButtonTable, BorderLayout.NORTH);
      upperMainPanel.setSize(size.width - 160, 126);
      // With no alerts no chart pane is built and alertPane keeps its earlier value, so the split
      // pane may get no lower component.
      if (arrRuleType.length != 0) {
        // The first page follows the last alert row. Its baseline graph id must parse as an
        // integer; otherwise the user is told no rule is defined and init fails.
        ruleType = arrRuleType[arrRuleType.length - 1];
        if (Start.debugLevel > 0) {
          Log.debugLogAlways(className, "AnalysisAlertWindow:init", "", "", "ruleType = " + ruleType + ", baseline Graph Index = " + arrBaselineTRGraphId[arrRuleType.length - 1]);
        }
        {
          if (!isValidNumber(arrBaselineTRGraphId[arrRuleType.length - 1])) {
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "init", "", "", "arrBaselineTRGraphId is not a valid number = " + arrBaselineTRGraphId[0]);
            JOptionPane.showMessageDialog(null, "No rule defined to correlate.");
            return false;
          }
        }
        // In init the key parsed from column 7 is used even when a request is present.
        baselineGraphUniqueKeyDTO = baselineGraphUniqueDTOFromFile;
        // ShowGraphs gets the active graph panel of the right pane and this window.
        showGraphObj = new ShowGraphs(rightPane.graphPanel[rightPane.activePanelNumber], this);

        // Time-based data comes from the request when present; otherwise getTBTRDforAnalysisAlert
        // fetches and caches it for the last alert's window. The range 0 to DEFAULT_PANEL_VIEW
        // selects the first page of keys.
        if (correlationRequestDTO != null) {
          arrSelectedGraphUniquekeyDTO = showGraphObj.getGraphDTOOfSelectedPage(arrGraphUniqueKeyDTOList, 0, DEFAULT_PANEL_VIEW, arrAllAlerts[arrRuleType.length - 1], correlationRequestDTO.getTimeBasedTestRunDataObj());
        } else {
          arrSelectedGraphUniquekeyDTO = showGraphObj.getGraphDTOOfSelectedPage(arrGraphUniqueKeyDTOList, 0, DEFAULT_PANEL_VIEW, arrAllAlerts[arrRuleType.length - 1], getTBTRDforAnalysisAlert());
        }
        // Besides returning the first page of names, this sets totalNumGraphs and
        // currentGraphsPanelIndex, which the check below reads. With a base graph and 8 related
        // ones, names 0 to 5 come back, the index becomes 6 and the total 9, so next is enabled
        // with the tooltip "Page 2".
        totalSelectedGraphNameList = getGraphNamesOfSelectedRow(arrRuleType.length - 1, 0, DEFAULT_PANEL_VIEW);
        // The last argument true is passed on every redraw except the double-click one, which
        // passes isBaslinePanelView.
        JFreeChart[] panelChart = showGraphObj.showAnalysisGraph(totalSelectedGraphNameList, arrSelectedGraphUniquekeyDTO, isBaselineGraph, true);
        // A null result ends init, and showAnalysisAlertList then disposes the frame.
        if (panelChart == null) {
          
          if(Start.debugLevel > 0) { 
            Log.debugLogAlways(className, "AnalysisAlertWindow:init", "", "","Error in Generating Charts.");
          }
          return false;
        } else {
          if(Start.debugLevel > 0) 
            Log.debugLogAlways(className, "AnalysisAlertWindow:init", "", "","Panel Chart Created. Available Charts = " + panelChart.length);
          
          if (totalNumGraphs > DEFAULT_PANEL_VIEW) {
            nextButton.setEnabled(true);
            nextButton.setToolTipText("Page 2");
          }
        }
        
        // createMainPane lays out the charts as a split pane; a null pane also ends init.
        alertPane = showGraphObj.createMainPane(panelChart);
        if (alertPane == null) {
          return false;
        }
        alertPane.setSize(alertPanelWidth, alertPanelHeight);
        alertPane.setBackground(NSColor.tabelBackGroundColor());
        alertPane.setBorder(BorderFactory.createLineBorder(Color.black));
        alertPane.setDividerSize(5);
      }
      // Table on top, charts below. The divider sits at 28 percent of the frame height: on a
      // 1080-pixel screen the frame is 1052 high and the divider lands at 294.
      mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, upperMainPanel, alertPane);
      mainPane.setBackground(NSColor.tabelBackGroundColor());
      int imgHeight = this.getSize().height;
      mainPane.setDividerLocation(imgHeight * 28 / 100);
      mainPane.setDividerSize(5);
      contentPane.add(mainPane);

      if (Start.debugLevel > 1) {
        Log.debugLogAlways(className, "init", "", "", "End of Method.");
      }
    } else {
      Log.errorLog(className, "init", "", "", "Error: Data for Alert Table Panel is null.");
      return false;
    }
    return true;
  }

  /**
   * Returns the cached data when present. Otherwise it builds a specified-time request for the
   * last alert's start and end (columns 3 and 4) and asks the dashboard server, through the right
   * pane, for all graphs in arrGraphUniqueKeyDTOList. A null result or an exception yields null
   * without caching, so the next call tries again.
   */
  private TimeBasedTestRunData getTBTRDforAnalysisAlert() {
    try {
      if (tbtrdOBJ != null) {
        return tbtrdOBJ;
      }

      // A test that is not online is requested as a final report.
      boolean isFinalReport = !GraphPanelUtils.isOnlineTest();
      String startPreviousTime = "NA";
      String endPreviousTime = "NA";
      String startTime, endTime;
      // Partitioned test runs take times in milliseconds. The alert text is read as MM/dd/yy
      // HH:mm:ss in the run's time zone, converted, and sent as a decimal string. Otherwise the
      // alert text is passed as it is.
      if (rightPane.testRunData.getTestRun_Partition_Type() > 0) {
        long startTimeInMs = ExecutionDateTime.convertFormattedDateToMilliscond(arrAllAlerts[arrRuleType.length - 1][3], "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
        startTime = startTimeInMs + "";

        long endTimeInMs = ExecutionDateTime.convertFormattedDateToMilliscond(arrAllAlerts[arrRuleType.length - 1][4], "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
        endTime = endTimeInMs + "";
      } else {
        startTime = arrAllAlerts[arrRuleType.length - 1][3];
        endTime = arrAllAlerts[arrRuleType.length - 1][4];
      }

      if (Start.debugLevel > 1) {
        Log.debugLogAlways(className, "getTBTRDforAnalysisAlert", "", "", "Start Time = " + startTime + " , End Time = " + endTime + " ,isOffline =" + isFinalReport);
      }

      // The interval is divided by 1000 here and in the call below, so 10000 gives 10; the
      // undivided interval is passed to the server call as well.
      TestRunDataType testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, (rightPane.getGraphNames().getInterval() / 1000), -1, startTime, endTime, false, false);
      GraphUniqueKeyDTO[] selectedGraphUniqueKeyDTOArr = new GraphUniqueKeyDTO[arrGraphUniqueKeyDTOList.size()];
      selectedGraphUniqueKeyDTOArr = arrGraphUniqueKeyDTOList.toArray(selectedGraphUniqueKeyDTOArr);

      // The call carries the run number, both interval forms, the user, the phase, the window, the
      // report mode, every graph key and the request built above.
      tbtrdOBJ = rightPane.getTBTRDFromDashboardServer(rightPane.testRunData.getTestRun(), rightPane.getGraphNames().getInterval() / 1000, Start.isAutoActivateEnabled, 6, Start.userName, startTime, endTime, Start.selectedPhaseName, rightPane.getGraphNames().getInterval(), isFinalReport, selectedGraphUniqueKeyDTOArr, testRunDataType, new StringBuffer());
      if (tbtrdOBJ == null) {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDforAnalysisAlert", "", "", "Getting TBTRD null.");
        return null;
      }
      return tbtrdOBJ;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Loads the raw alert rows from the request or the servlet. As side effects it fills
   * analysisAlertData, arrRuleType, arrBaselineTRGraphId, arrGraphDataInfo, allList,
   * baselineGraphUniqueDTOFromFile and arrGraphUniqueKeyDTOList. It returns the first seven
   * columns of each row, or null after telling the user there are no alerts. Each call fetches
   * again.
   */
  private String[][] getAlertData() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "getAlertData", "", "", "Start of Method.");
    }

    // Reset before fetching, so after a failed fetch the list is empty and createDataForTable's
    // loop over it does nothing.
    allList = new ArrayList();

    if (correlationRequestDTO != null)
    {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getAlertData", "", "", "Getting Data From Correlation DTO.");
      }
      analysisAlertData = correlationRequestDTO.getArrAlertData();
    } else {
      ServletReport servletRpt = new ServletReport();
      StringBuffer errorMsg = new StringBuffer();
      // Without a request, the servlet under the code base returns an AnalysisAlert whose string
      // array holds the rows for the current test number.
      analysisAlertData = ((AnalysisAlert) servletRpt.getAnalysisAlertList(Start.urlCodeBase, "../../NetstormServlet", Start.testNum, errorMsg)).getStrArrAlertFileData();
    }

    if (analysisAlertData == null) {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getAlertData", "", "", "Error: error in retrieving data from server.");
      }
      // The shared progress bar is hidden before the modal message.
      Start.progressBar.setVisible(false);
      JOptionPane.showMessageDialog(this, "There are no Analysis Alert in this TestRun.", "Analysis Alert", JOptionPane.INFORMATION_MESSAGE);
      return null;
    }
    String[][] alertData = new String[analysisAlertData.length][7];
    // The per-row arrays are sized to the row count and filled in the same loop, so their indexes
    // match arrAllAlerts.
    arrRuleType = new String[analysisAlertData.length];
    arrBaselineTRGraphId = new String[analysisAlertData.length];
    arrGraphDataInfo = new String[analysisAlertData.length];
    String baselineGraphDetails = "";
    // Columns 5 and 11 are copied only when the row has them, so a row shorter than 12 columns
    // leaves its arrBaselineTRGraphId entry null. Columns 7 and 8 are read directly and must
    // exist.
    for (int i = 0; i < analysisAlertData.length; i++) {
      for (int j = 0; j < analysisAlertData[i].length; j++) {
        if (j == 5) {
          arrRuleType[i] = analysisAlertData[i][j];
        } else if (j == 11) {
          arrBaselineTRGraphId[i] = analysisAlertData[i][j];
        }
        if (j < 7) {
          alertData[i][j] = analysisAlertData[i][j];
        }
      }
      arrGraphDataInfo[i] = analysisAlertData[i][7] + "," + analysisAlertData[i][8];
      baselineGraphDetails = analysisAlertData[i][7];
      allList.add(baselineGraphDetails);
    }
    // After the loop this holds column 7 of the last row. Its ';' fields are two integers and a
    // string, so "5;2;v" gives 5, 2 and "v" for the key.
    String[] graphInfo = baselineGraphDetails.split(";");
    baselineGraphUniqueDTOFromFile = new GraphUniqueKeyDTO(Integer.parseInt(graphInfo[0]), Integer.parseInt(graphInfo[1]), graphInfo[2], rightPane.testRunData.graphNames);
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getAlertData", "", "", "Method called.Baseline graph unique dto = " + baselineGraphUniqueDTOFromFile);
    PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
    // The key list comes from the request, or else PartitionInfoUtils derives it from the last raw
    // row.
    if (correlationRequestDTO != null) {
      arrGraphUniqueKeyDTOList = correlationRequestDTO.getArrProcessedGraphDTOList();
    } else {
      arrGraphUniqueKeyDTOList = partitionInfoUtils.getActiveCorrelationRequestDTOList(analysisAlertData[analysisAlertData.length - 1]);
    }
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "getAlertData", "", "", "Selected DTO list is = " + arrGraphUniqueKeyDTOList);
      Log.debugLogClient(className, "getAlertData", "", "", "End of Method.");
    }
    return alertData;

  }

  /**
   * Builds the alert table through createTable, wires the Show Previous Collections checkbox,
   * styles the table and wraps it with TableLookAndFeel. Returns the resulting panel, or null when
   * no alert data could be built.
   */
  private JPanel setMainPanel() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "setMainPanel", "", "", "Start method");
    }
    boolean rtn = createTable(Config.getValue("login"));
    // Checked shows every alert row; unchecked shows only the last one, with an underlined count.
    // Each toggle fetches the alerts again and installs a new TableSorter as the table model.
    chkShowPrev.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        if (chkShowPrev.isSelected()) {
          createTable(Config.getValue("login"));
          // setModel keeps the same JTable, so the mouse handlers added in setTableProp stay
          // attached.
          dataTable.setModel(sorter);
        } else {
          createDataForTable(false);
          sorter = new TableSorter(new MyTableModel(getData(), columnName), columnType);
          dataTable.setModel(sorter);
          int rowCount = dataTable.getModel().getRowCount();
        }
      }
    });

    if (rtn) {
      // Repaints after each model change, on top of the normal handling.
      dataTable = new JTable(sorter) {
        public void tableChanged(TableModelEvent e) {
          super.tableChanged(e);
          repaint();
        }
      };

      dataTable.setRowHeight(18);
      dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
      // setTableProp below sets column 0's preferred width again, to 450, so this value does not
      // last.
      TableColumn column = dataTable.getColumnModel().getColumn(0);
      column.setPreferredWidth(1);

      dataTable = setTableProp(dataTable);
      // Selects the last row, the alert whose graphs the first page shows.
      if (arrAllAlerts.length != 0) {
        dataTable.setRowSelectionInterval(arrAllAlerts.length - 1, arrAllAlerts.length - 1);
      }
      TableLookAndFeel tableLookAndFeel = null;
      try {
        // Product "NS" passes the title "Pattern Matching"; any other product passes an empty
        // string and a longer title instead.
        if (Start.product.equals("NS")) {
          tableLookAndFeel = new TableLookAndFeel(new URL(Start.urlCodeBase.toString() + "../"), dataTable, Start.basicService, "Pattern Matching");
        } else {
          tableLookAndFeel = new TableLookAndFeel(new URL(Start.urlCodeBase.toString() + "../"), dataTable, Start.basicService, "", "NetDiagnostics Enterprise - Pattern Matching ");
        }
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
      // Scrolls to the last row so the selected alert is in view.
      dataTable.scrollRectToVisible(dataTable.getCellRect(dataTable.getRowCount() - 1, dataTable.getColumnCount(), true));
      if (Start.debugLevel > 1) {
        Log.debugLogAlways(className, "getAlertData", "", "", "End of Method.");
      }
      // createComponent gives the panel holding the table, which init places in the top half.
      JPanel mainPanel = tableLookAndFeel.createComponent();
      // With a request, the table is switched to the single last-alert row, matching the checkbox
      // that setActionButtons left unchecked in that case.
      if (correlationRequestDTO != null) {
        createDataForTable(false);
        sorter = new TableSorter(new MyTableModel(getData(), columnName), columnType);
        dataTable.setModel(sorter);
      }
      return mainPanel;
    } else {
      Log.errorLog(className, "getAlertData", "", "", "Error : in creating table as - No Data for Alert Table.");
      return null;
    }
  }

  /**
   * Builds the bar above the table: the Show Previous Collections checkbox and the previous and
   * next buttons, laid out left to right in one GridBag row anchored to the east.
   */
  private JPanel setActionButtons() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "setActionButtons", "", "", "Start method");
    }
    JPanel buttonPanel = new JPanel(new BorderLayout());
    buttonPanel.setBackground(NSColor.leftPanelcolor());
    Border loweredbevel = BorderFactory.createRaisedBevelBorder();

    Dimension bSize = new Dimension(65, 20);

    GridBagLayout gridBag = new GridBagLayout();

    JPanel listPanel = new JPanel();
    listPanel.setLayout(gridBag);
    listPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

    GridBagConstraints lc1 = new GridBagConstraints();
    lc1.gridx = 0;
    lc1.gridy = 0;
    lc1.insets = new Insets(3, 0, 0, 25);
    lc1.anchor = GridBagConstraints.EAST;

    chkShowPrev = new JCheckBox("Show Previous Collections");
    // Starts unchecked with a correlation request, matching the single-row table setMainPanel
    // installs then; checked otherwise, matching the full table.
    if (correlationRequestDTO != null) {
      chkShowPrev.setSelected(false);
    } else {
      chkShowPrev.setSelected(true);
    }
    chkShowPrev.setBackground(NSColor.leftPanelcolor());
    listPanel.add(chkShowPrev, lc1);

    GridBagConstraints lc2 = new GridBagConstraints();
    lc2.gridx = 1;
    lc2.gridy = 0;
    lc2.insets = new Insets(3, 0, 0, 20);
    lc2.anchor = GridBagConstraints.EAST;
    // Both buttons start disabled. init enables next when there are more than six graphs, and
    // actionPerformed manages both afterwards.
    previousButton = createNextOrPreviousButton(previousButton, "previous");
    listPanel.add(previousButton, lc2);

    GridBagConstraints lc3 = new GridBagConstraints();
    lc3.gridx = 2;
    lc3.gridy = 0;
    lc3.insets = new Insets(3, 0, 0, 10);
    lc3.anchor = GridBagConstraints.EAST;
    nextButton = createNextOrPreviousButton(nextButton, "next");
    listPanel.add(nextButton, lc3);

    listPanel.setBackground(NSColor.upperPanelcolor());

    buttonPanel.add(listPanel, BorderLayout.EAST);
    // The small preferred and maximum sizes hold the bar at 20 pixels high in the north slot of
    // the BorderLayout.
    buttonPanel.setPreferredSize(new Dimension(20, 20));
    buttonPanel.setMaximumSize(new Dimension(20, 20));
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "setActionButtons", "", "", "End of Method.");
    }
    return buttonPanel;
  }

  /**
   * The button argument is replaced by a new one, so callers must keep the returned button.
   * imgName picks the icon and is also the action command checked in actionPerformed. Cursor type
   * 12 is Cursor.HAND_CURSOR.
   */
  private JButton createNextOrPreviousButton(JButton button, String imgName) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createNextOrPreviousButton", "", "", "Method Start");
    }
    ImageIcon imgIcon = null;
    if (imgName.equals("next")) {
      imgIcon = ClientUtils.getImgIconFromJar("next.png");
    } else {
      imgIcon = ClientUtils.getImgIconFromJar("previous.png");
    }
    button = new JButton(imgIcon);
    button.setFocusable(false);
    button.setFont(NSColor.mediumFont());
    Border raisedbevel1 = new LineBorder(NSColor.upperPanelcolor());
    button.setBorder(raisedbevel1);
    button.setBackground(NSColor.upperPanelcolor());
    Start.setLinkStateToActive(button);
    button.setActionCommand(imgName);
    button.addActionListener(this);
    button.setCursor(new Cursor(12));
    button.setEnabled(false);
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createNextOrPreviousButton", "", "", "Method End");
    }
    return button;
  }

  /**
   * Handles the popup's "Pattern Matching" item. It opens a new AdvisoryCorrelate built from the
   * settings held by the active graph panel of Start.rightPane, then disposes this window. Any
   * other command is ignored.
   */
  public void onClickActionPerformed(ActionEvent e) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "ActionPerformed:RightClick", "", "", "Row = " + dataTable.getSelectedRow());
    }

    if (e.getActionCommand().equals("Pattern Matching")) {
      {
        GraphPanel grP = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
        advisoryCorrelateObj = new AdvisoryCorrelate(grP.advisoryCorrelate.getRightPane(), grP.advisoryCorrelate.getAnalysisAlertWindowObj(), grP.advisoryCorrelate.getBaselineGraphName(), grP.advisoryCorrelate.getBaselineGraphUniqueKeyDTO(), grP.advisoryCorrelate.getBaselineGraphDetails(), grP.advisoryCorrelate.getStartTime(), grP.advisoryCorrelate.getEndTime());
        advisoryCorrelateObj.setVisible(true);
        this.dispose();
      }
    }
  }

  /**
   * Finds the key of the graph whose name equals the text in column 0 of the given table row,
   * scanning the active graph panel. Derived graphs are compared by derived name, and others by
   * the name rightPane.getGraphNames() builds from their key. The first match wins; no match or
   * any exception gives null.
   */
  private GraphUniqueKeyDTO getGraphUniqueKeyDTOForSelectedTableRow(int selRow, int groupId) {
    try {
      String graphName = dataTable.getValueAt(selRow, 0).toString();
      PanelGraphProperties[] graphProperties = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
      String testNameGraphName = "";
      for (int i = 0; i < graphProperties.length; i++) {
        PanelGraphProperties panelGraphProperty = graphProperties[i];
        if (panelGraphProperty.isDerived()) {
          if (panelGraphProperty.getDerivedGraphProperties().getDerivedGraphName().equals(graphName))
            return panelGraphProperty.getGraphUniqueKeyDTO();
          continue;
        }
        testNameGraphName = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(panelGraphProperty.getGraphUniqueKeyDTO(), true);
        if (testNameGraphName.equals(graphName))
          return panelGraphProperty.getGraphUniqueKeyDTO();
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Picks the column headers by product: NS and NC use correlation wording, other products use
   * date-time wording, and all five columns sort as strings. It then rebuilds the full-table data,
   * wraps it in a new TableSorter, and returns whether any alert data was built.
   */
  private boolean createTable(String login) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createTable", "", "", "Start of Method.");
    }
    if (Start.product.equals("NS") || Start.product.equals("NC")) {
      columnName = new String[] { "Base Graph Name", "Related Start Time", "Related End Time", "Correlation Threshold", "Related Graphs Count " };
      columnType = new String[] { "String", "String", "String", "String", "String" };
    } else {
      columnName = new String[] { "Base Graph Name", "Start Date Time", "End Date Time", "Threshold", "Related Graphs Count " };
      columnType = new String[] { "String", "String", "String", "String", "String" };
    }

    boolean rtn = createDataForTable(true);
    sorter = new TableSorter(new MyTableModel(getData(), columnName), columnType);
    return rtn;
  }

  /**
   * Fetches the alerts again and rebuilds data: one row per alert when allTableData is true,
   * otherwise a single row for the last alert. Returns false when no alerts came back, leaving
   * data unchanged.
   */
  private boolean createDataForTable(boolean allTableData) {
    arrAllAlerts = getAlertData();
    // Group id of each row: the text before the first ';' in its allList entry, read back as an
    // integer below.
    ArrayList temp = new ArrayList();
    for (int i = 0; i < allList.size(); i++) {
      String[] thrdInfo = allList.get(i).split(";");
      temp.add(thrdInfo[0]);
    }
    if (arrAllAlerts != null) {
      if (allTableData) {
        data = new Object[arrAllAlerts.length][5];
        for (int j = 0; j < arrAllAlerts.length; j++) {
          // Cells carry two leading spaces. Column 0 is the group name, a '-', and the alert's
          // graph name; getGraphNamesOfSelectedRow trims this text when reading it.
          data[j][0] = "  " + rightPane.testRunData.graphNames.getGroupNameByGroupId(Integer.parseInt((String) temp.get(j))) + "-" + arrAllAlerts[j][0];
          data[j][1] = "  " + arrAllAlerts[j][3];
          data[j][2] = "  " + arrAllAlerts[j][4];
          data[j][3] = "  " + arrAllAlerts[j][2];
          // Column 4 shows how many entries the comma list in alert column 6 has, padded with
          // trailing spaces.
          String relatedGraphsArr[] = rptUtilsBean.split(arrAllAlerts[j][6], ",");
          String value = Integer.toString(relatedGraphsArr.length);
          data[j][4] = "  " + value + "                ";
        }
      } else {
        // Single-row view: the last alert, with its count in bold underlined HTML. Clicking that
        // cell on the selected row opens the list of related graphs.
        data = new Object[1][5];
        data[0][0] = "  " + rightPane.testRunData.graphNames.getGroupNameByGroupId(Integer.parseInt((String) temp.get(temp.size() - 1))) + "-" + arrAllAlerts[arrAllAlerts.length - 1][0];
        data[0][1] = "  " + arrAllAlerts[arrAllAlerts.length - 1][3];
        data[0][2] = "  " + arrAllAlerts[arrAllAlerts.length - 1][4];
        data[0][3] = "  " + arrAllAlerts[arrAllAlerts.length - 1][2];
        String relatedGraphsArr[] = rptUtilsBean.split(arrAllAlerts[arrAllAlerts.length - 1][6], ",");
        String value = Integer.toString(relatedGraphsArr.length);
        data[0][4] = "<HTML><b><u> " + value + " </u></b></HTML>";
      }
      setData(data);

      if (Start.debugLevel > 1) {
        Log.debugLogAlways(className, "createDataForTable", "", "", "Data Available for table is = " + Arrays.deepToString(data));
        Log.debugLogAlways(className, "createTable", "", "", "End of Method.");
      }
    } else {
      Log.errorLog(className, "createTable", "", "", "Error: No Data for Analysis Alert Table.");
      return false;
    }
    return true;
  }

  /**
   * Returns a popup with one "Pattern Matching" item when correctbutton is true, otherwise an
   * empty popup. The item's action command defaults to its text, which is what
   * onClickActionPerformed compares.
   */
  private JPopupMenu createPopupMenu(boolean correctbutton) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createPopupMenu", "", "", "Start of Method.");
    }
    JPopupMenu popup = new JPopupMenu();
    if (correctbutton) {
      correlationItem = new JMenuItem("Pattern Matching");
      correlationItem.setFont(NSColor.mediumFont());
      correlationItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          onClickActionPerformed(e);
        }
      });
      correlationItem.setBackground(NSColor.leftPanelcolor());
      popup.add(correlationItem);
    }
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createPopupMenu", "", "", "Method End.");
    }
    return popup;
  }

  /**
   * Opens a separate frame listing the related graphs of an alert from its column 6, one per row.
   * In the single-row view the last alert is used whatever row was clicked; otherwise the clicked
   * view row is used as the index into arrAllAlerts.
   */
  private JFrame createPopupMenu1(int row) {
    if (Start.debugLevel > 1) {
      Log.debugLog(className, "createPopupMenu", "", "", "Start of Method.");
    }
    JFrame popup = new JFrame();

    String[] columnName = { "Correlated Graphs(% correlated value)" };
    String[] columnType = { "String" };
    Object[][] data = null;
    String[] relatedGraphsArr = null;
    if (dataTable.getModel().getRowCount() == 1)
      relatedGraphsArr = rptUtilsBean.split(arrAllAlerts[arrAllAlerts.length - 1][6], ",");
    else
      relatedGraphsArr = rptUtilsBean.split(arrAllAlerts[row][6], ",");
    // One cell per related graph name, in list order.
    data = new Object[relatedGraphsArr.length][1];
    for (int i = 0; i < relatedGraphsArr.length; i++) {
      data[i][0] = relatedGraphsArr[i];
    }

    // sorter1 and graphNames are fields, so each opened list replaces the previous references.
    sorter1 = new TableSorter(new MyTableModel(data, columnName), columnType);
    graphNames = new JTable(sorter1) {
      public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        repaint();
      }
    };
    // setTableProp adds the same colors, mouse handlers and renderer here; with one column, its
    // width rule gives that column 450.
    graphNames = setTableProp(graphNames);
    graphNames.setRowHeight(18);
    graphNames.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    popup.add(new JScrollPane(graphNames));
    popup.setBounds(800, 200, 550, 400);
    popup.setVisible(true);
    if (Start.debugLevel > 1) {
      Log.debugLog(className, "createPopupMenu", "", "", "Method End.");
    }

    return popup;
  }

  /**
   * Applies colors, fonts and header settings, attaches the double-click, hover, count-cell and
   * popup handlers, and sets column widths and the renderer. Returns the same table it was given.
   */
  private JTable setTableProp(JTable dataTable) {
    if (Start.debugLevel > 1) {
      Log.debugLog(className, "setTableProp", "", "", "Start method");
    }

    dataTable.setBackground(NSColor.tabelBackGroundColor());
    dataTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    dataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    Border raisedbevel;
    raisedbevel = BorderFactory.createLineBorder(Color.black);
    dataTable.setBorder(raisedbevel);
    dataTable.setFont(NSColor.mediumPlainFont());
    dataTable.setGridColor(NSColor.rightPanelcolor());
    JScrollPane jScrollPaneLeft = JTable.createScrollPaneForTable(dataTable);
    JTableHeader tableHeader = dataTable.getTableHeader();
    tableHeader.setBackground(NSColor.tableHeaderColor());
    tableHeader.setForeground(NSColor.tableHeaderFgColor());
    tableHeader.setReorderingAllowed(false);

    // Double click loads the graphs, mouse move shows a hand cursor
    MouseEventHandler mouseAdapter = new MouseEventHandler(this);
    dataTable.addMouseListener(mouseAdapter);
    dataTable.addMouseMotionListener(mouseAdapter);

    dataTable.setSelectionMode(0); // Set table in Single row selection mode.

    // Click on the related graphs count column of the selected alert row opens the correlated graph list
    dataTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int row = AnalysisAlertWindow.this.dataTable.rowAtPoint(new Point(e.getX(), e.getY()));
        int column = AnalysisAlertWindow.this.dataTable.columnAtPoint(new Point(e.getX(), e.getY()));
        if ((AnalysisAlertWindow.this.dataTable.getSelectedRow() == row) && (column == 4)) {
          popup1 = createPopupMenu1(row);
        }
      }
    });

    dataTable.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        // The menu appears only when the release event itself is the platform's popup trigger. The
        // cell under the pointer is stored in the row and column fields before the menu is built.
        if (e.isPopupTrigger()) {
          JTable source = (JTable) e.getSource();
          row = source.rowAtPoint(e.getPoint());
          column = source.columnAtPoint(e.getPoint());
          popup = createPopupMenu(true);
          AnalysisAlertWindow.this.dataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());

          popup.show(e.getComponent(), e.getX(), e.getY());
        }
      }
    });

    dataTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
          return;
        }
      }
    });
    TableColumn column = null;
    // Columns 1 and 2 (start and end) are fixed at 120 pixels, 3 and 4 prefer 60, and any other
    // column, such as the name column, prefers 450.
    for (int i = 0; i < dataTable.getColumnCount(); i++) {
      column = dataTable.getColumnModel().getColumn(i);
      if (i == 2 || i == 1) {
        column.setMaxWidth(120);
        column.setMinWidth(120);
      } else if (i == 4 || i == 3) {
        column.setPreferredWidth(60);
      } else {
        column.setPreferredWidth(450);
      }
      column.setCellRenderer(new ColumnRenderer());

    }

    if (Start.debugLevel > 1) {
      Log.debugLog(className, "setTableProp", "", "", "End of method");
    }
    return dataTable;
  }

  /**
   * Returns the names at positions startIndex up to maxGraph of a list made of the base graph name
   * followed by the last alert's related graphs. It also fetches the alerts again, sets
   * totalNumGraphs to the full list size, and sets currentGraphsPanelIndex to the page end.
   */
  public ArrayList<String> getGraphNamesOfSelectedRow(int selectedRow, int startIndex, int maxGraph) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "getGroupIdGraphIdVectorNameAndDetails", "", "", "Method start. selectedRow = " + selectedRow + ", maxGraph = " + maxGraph + ", startIndex = " + startIndex);
    }
    try {
      String[] relatedGraphsArr = null;
      arrAllAlerts = getAlertData();
      if (arrAllAlerts != null) {
        // Each pass overwrites the array, so after the loop it holds the list of the last alert;
        // the cell (0, 4) check looks at table row 0 on every pass.
        for (int i = 0; i < arrAllAlerts.length; i++) {
          if (!dataTable.getValueAt(0, 4).toString().trim().equals("NA")) {
            relatedGraphsArr = rptUtilsBean.split(arrAllAlerts[i][6], ",");
          }
        }

      }

      strSelectedGraphNames = new ArrayList();

      // The base graph name is the trimmed text of the last table row, column 0, including its
      // group-name prefix.
      String baseGraphName = dataTable.getValueAt(dataTable.getRowCount() - 1, 0).toString();
      baseGraphName = baseGraphName.trim();
      strSelectedGraphNames.add(baseGraphName);

      // If no list was read, this loop throws. The catch then returns the names gathered so far,
      // only the base graph, and totalNumGraphs is left unchanged.
      for (int i = 0; i < relatedGraphsArr.length; i++) {
        String relatedGraphName = relatedGraphsArr[i];
        strSelectedGraphNames.add(relatedGraphName);
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "getGroupIdGraphIdVectorNameAndDetails", "", "", "Total == " + relatedGraphsArr.length + ", Graph = =" + relatedGraphsArr[i]);
      }
      // The total counts the base graph too: a base plus 8 related graphs gives 9.
      totalNumGraphs = strSelectedGraphNames.size();

      ArrayList<String> subSelectedPanels = new ArrayList();
      // The end is clamped to the list size: with 9 names, start 6 and end 12 give names 6 to 8
      // and leave the index at 9.
      if (maxGraph > strSelectedGraphNames.size())
        maxGraph = strSelectedGraphNames.size();
      for (int i = startIndex; i < maxGraph; i++) {
        subSelectedPanels.add(strSelectedGraphNames.get(i));
        // The index ends as the last position added plus one; an empty range leaves it unchanged.
        currentGraphsPanelIndex = (i + 1);
      }
      if (Start.debugLevel > 1) {
        Log.debugLogAlways(className, "getGroupIdGraphIdVectorNameAndDetails", "", "", "End of method");
      }
      // Only this page's slice is returned; strSelectedGraphNames keeps the full list.
      return subSelectedPanels;
    } catch (Exception e) {
      e.printStackTrace();
      return strSelectedGraphNames;
    }
  }

  /**
   * Key of a panel on the current page: the position showingGraphs plus the panel number in the
   * full key list. Any position at or past the end falls back to the first key, larger ones
   * through the check and exactly the size through the catch. For example, with 9 keys, page start
   * 6 and panel 2 give key 8, while panel 3 gives key 0.
   */
  public GraphUniqueKeyDTO getGraphDTOOfSelectedPanel(int selectedRow) {
    try {
      if (Start.debugLevel > 1) {
        Log.debugLogAlways(className, "getGraphDTOOfSelectedPanel", "", "", "Method Called. panelNum = " + selectedRow + ", Panel Index = " + showingGraphs);
      }
      if (showingGraphs + selectedRow > arrGraphUniqueKeyDTOList.size())
        return arrGraphUniqueKeyDTOList.get(0);
      else
        return arrGraphUniqueKeyDTOList.get(showingGraphs + selectedRow);
    } catch (Exception e) {
      e.printStackTrace();
      return arrGraphUniqueKeyDTOList.get(0);
    }
  }

  /**
   * Table model over a fixed array whose cells the user cannot edit; setValueAt still writes into
   * the array and fires a cell update.
   */
  class MyTableModel extends AbstractTableModel {
    private String[] columnName = null;
    private Object[][] data = null;

    MyTableModel(Object[][] data, String[] columnName) {
      this.data = data;
      this.columnName = columnName;
    }

    /**
     * Refreshes all rows and then reselects the row that was selected before, so a data refresh
     * keeps the selection.
     */
    public void fireTableDataChanged(int selectedRow, int column) {
      int row = dataTable.getSelectedRow();
      super.fireTableDataChanged();
      if (row != -1) {
        dataTable.setRowSelectionInterval(row, row);
      } else {
        dataTable.addRowSelectionInterval(dataTable.getRowCount(), dataTable.getRowCount() + 1);
      }
    }

    public int getColumnCount() {
      return columnName.length;
    }

    public int getRowCount() {
      // Row count is the array length; an empty array gives an empty table.
      return data.length;
    }

    public String getColumnName(int column) {
      return columnName[column];
    }

    public Object getValueAt(int row, int col) {
      return data[row][col];
    }

    /**
     * Each column's class comes from row 0's value, so the model needs at least one row, with
     * non-null cells in it.
     */
    public Class getColumnClass(int col) {
      return getValueAt(0, col).getClass();
    }

    public boolean isCellEditable(int row, int col) {
      return false;
    }

    public void setValueAt(Object value, int row, int col) {
      this.data[row][col] = value;
      fireTableCellUpdated(row, col);
    }
  }

  // Loads the graphs of the alert on double click and shows a hand cursor over the table
  class MouseEventHandler implements MouseListener, MouseMotionListener {
    /**
     * The window whose panels and size the double-click handler rebuilds.
     */
    AnalysisAlertWindow objAnalysisAlertWindow = null;

    MouseEventHandler(AnalysisAlertWindow objAG) {
      this.objAnalysisAlertWindow = objAG;
    }

    /**
     * A double click reloads the first chart page on a new thread while a progress bar is shown;
     * the bar is hidden at the end of that thread.
     */
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
        progressBar1 = new ProgressBar(objAnalysisAlertWindow, -1L, "");
        progressBar1.setLabelMsg("Loading Graph(s) Please wait...");
        progressBar1.setVisible(true);
        Runnable runForProgressBar = new Runnable() {
          public void run() {
            // Button states come from totalNumGraphs as the previous load left it, because it is
            // reset here and counted again below. Previous is disabled in both branches.
            if (totalNumGraphs <= DEFAULT_PANEL_VIEW) {
              nextButton.setEnabled(false);
              previousButton.setEnabled(false);
            } else {
              nextButton.setEnabled(true);
              previousButton.setEnabled(false);
            }
            // Paging restarts at the first page; getGraphNamesOfSelectedRow below overwrites the
            // total and the end index again.
            totalNumGraphs = 0;
            currentGraphsPanelIndex = DEFAULT_PANEL_VIEW;
            normalGraphPanels = 0;
            showingGraphs = 0;
            showGraphFrame = new JPanel();
            showGraphFrame.setSize(objAnalysisAlertWindow.alertPanelWidth, objAnalysisAlertWindow.alertPanelHeight);
            if (showGraphObj != null) {
              // In the single-row view the last rule type is used; otherwise the selected table
              // row picks it.
              ruleType = arrRuleType[dataTable.getModel().getRowCount() == 1 ? arrRuleType.length - 1 : dataTable.getSelectedRow()];
              // With a request, its own baseline key replaces the current one; without one, the
              // key left by init or the last paging step stays.
              if (correlationRequestDTO != null)
                baselineGraphUniqueKeyDTO = correlationRequestDTO.getBaselineGraphUniqueKeyDTO();
              if (correlationRequestDTO != null)
                arrSelectedGraphUniquekeyDTO = showGraphObj.getGraphDTOOfSelectedPage(arrGraphUniqueKeyDTOList, 0, DEFAULT_PANEL_VIEW,arrAllAlerts[arrRuleType.length-1],correlationRequestDTO.getTimeBasedTestRunDataObj());
              else
                arrSelectedGraphUniquekeyDTO = showGraphObj.getGraphDTOOfSelectedPage(arrGraphUniqueKeyDTOList, 0, DEFAULT_PANEL_VIEW, arrAllAlerts[arrRuleType.length - 1], getTBTRDforAnalysisAlert());
              // Previous was just disabled in both branches above, so this reads false here.
              isBaslinePanelView = previousButton.isEnabled();
              // Names and keys come from the last alert and positions 0 to 6, like the first page
              // built by init.
              totalSelectedGraphNameList = getGraphNamesOfSelectedRow(arrRuleType.length - 1, 0, DEFAULT_PANEL_VIEW);
              JFreeChart[] panelChart = showGraphObj.showAnalysisGraph(totalSelectedGraphNameList, arrSelectedGraphUniquekeyDTO, isBaselineGraph, isBaslinePanelView);
              // On a null pane the window is only shown again, and the old split pane stays.
              alertPane = showGraphObj.createMainPane(panelChart);
              if (alertPane != null) {
                Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
                alertPane.setBorder(BorderFactory.createLineBorder(Color.black));
                alertPane.setDividerSize(5);
                objAnalysisAlertWindow.upperMainPanel.setSize(size.width - 160, 126);
                objAnalysisAlertWindow.getContentPane().removeAll();
                objAnalysisAlertWindow.mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, objAnalysisAlertWindow.upperMainPanel, alertPane);
                objAnalysisAlertWindow.mainPane.setBackground(NSColor.tabelBackGroundColor());
                // getSize resolves to this window's size, because neither the Runnable nor the
                // handler declares one.
                int imgHeight = getSize().height;
                objAnalysisAlertWindow.mainPane.setDividerLocation(imgHeight * 28 / 100);
                objAnalysisAlertWindow.mainPane.setDividerSize(5);
                objAnalysisAlertWindow.getContentPane().add(objAnalysisAlertWindow.mainPane);
                objAnalysisAlertWindow.repaint();
                objAnalysisAlertWindow.setSize(size.width, size.height - 28);
                objAnalysisAlertWindow.setVisible(true);
              } else {
                AnalysisAlertWindow.this.setVisible(true);
              }
            }
            progressBar1.setVisible(false);
          }
        };
        new Thread(runForProgressBar, "ThreadForProgressBar1").start();
      }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
    }

    /**
     * Any pointer move over the table sets the hand cursor, and no handler here sets it back.
     */
    public void mouseMoved(MouseEvent e) {
      JTable dataTable = (JTable) e.getSource();
      dataTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
  }

  /**
   * Drops one chart from the current page and rebuilds the chart pane from the remaining names and
   * keys. Positions beyond the list size are refused, as is removing the only chart left;
   * exceptions are logged.
   */
  public void removePanel(int panelNumber) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "removePanel", "", "", "Method Called panelNumber = " + panelNumber);
    }

    try {
      // With 4 names on the page, position 5 is refused; with a single name, nothing is removed.
      if (panelNumber > totalSelectedGraphNameList.size() || totalSelectedGraphNameList.size() <= 1) {
        if (Start.debugLevel > 0) {
          Log.debugLogAlways(className, "removePanel", "", "", "Operation Not allowed on this panel.");
        }
        return;
      }
      if (showGraphObj != null) {
        // Names and keys are removed at the same position so the two lists stay paired for
        // showAnalysisGraph.
        totalSelectedGraphNameList.remove(panelNumber);
        arrSelectedGraphUniquekeyDTO.remove(panelNumber);
        JFreeChart[] tempPanelChart = showGraphObj.showAnalysisGraph(totalSelectedGraphNameList, arrSelectedGraphUniquekeyDTO, isBaselineGraph, true);
        alertPane = showGraphObj.createMainPane(tempPanelChart);
        if (alertPane != null) {
          Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
          alertPane.setBorder(BorderFactory.createLineBorder(Color.black));
          alertPane.setDividerSize(5);
          upperMainPanel.setSize(size.width - 160, 126);
          getContentPane().removeAll();
          mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, upperMainPanel, alertPane);
          mainPane.setBackground(NSColor.tabelBackGroundColor());
          int imgHeight = getSize().height;
          mainPane.setDividerLocation(imgHeight * 28 / 100);
          mainPane.setDividerSize(5);
          getContentPane().add(mainPane);

          this.repaint();
          this.setSize(size.width, size.height - 28);
          this.setVisible(true);
        } else {
          this.setVisible(true);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "removePanel", "", "", "Exception - ", e);
    }
  }

  /**
   * Pages the chart pane by six graphs for the "next" and "previous" buttons. It moves
   * showingGraphs and currentGraphsPanelIndex, fetches that page's names and keys, redraws the
   * charts, and sets the buttons' enabled state and page tooltips.
   */
  public void actionPerformed(ActionEvent e) {
    String button = e.getActionCommand();
    JFreeChart[] tempPanelChart;
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "actionPerformed:NextPrevious", "", "", "Method Called. showingGraphs = " + showingGraphs + ", currentGraphsPanelIndex = " + currentGraphsPanelIndex);
    }
    // Process the "next" button
    if (button.equals("next")) {
      // The old end becomes the new start, and pages after the first are drawn as non-baseline.
      showingGraphs = currentGraphsPanelIndex;
      isBaselineGraph = false;

      // Advances by a full page or by what is left: with 9 graphs and end 6, 3 remain, so the end
      // becomes 9 and normalGraphPanels 3.
      int remaningGraphs = totalNumGraphs - currentGraphsPanelIndex;
      if (remaningGraphs >= DEFAULT_PANEL_VIEW) {
        currentGraphsPanelIndex = currentGraphsPanelIndex + DEFAULT_PANEL_VIEW;
        normalGraphPanels = DEFAULT_PANEL_VIEW;
      } else {
        currentGraphsPanelIndex = currentGraphsPanelIndex + remaningGraphs;
        normalGraphPanels = remaningGraphs;
      }
      // Next is disabled while the page loads and re-enabled below only if graphs remain after the
      // new end.
      nextButton.setEnabled(false);
      nextButton.setToolTipText(null);

      if (currentGraphsPanelIndex <= totalNumGraphs) {
        totalSelectedGraphNameList = getGraphNamesOfSelectedRow(arrRuleType.length - 1, showingGraphs, currentGraphsPanelIndex);
        try {
          if (showGraphObj != null) {
            // The rule type and baseline key are refreshed from the last alert before each page
            // fetch.
            ruleType = arrRuleType[arrRuleType.length - 1];
            if (correlationRequestDTO != null)
              baselineGraphUniqueKeyDTO = correlationRequestDTO.getBaselineGraphUniqueKeyDTO();
            else
              baselineGraphUniqueKeyDTO = baselineGraphUniqueDTOFromFile;
            if (correlationRequestDTO != null) {
              arrSelectedGraphUniquekeyDTO = showGraphObj.getGraphDTOOfSelectedPage(arrGraphUniqueKeyDTOList, showingGraphs, currentGraphsPanelIndex, arrAllAlerts[arrRuleType.length - 1], correlationRequestDTO.getTimeBasedTestRunDataObj());
            } else {
              // Uses the cached tbtrdOBJ directly; init filled it through getTBTRDforAnalysisAlert
              // when no request was given.
              arrSelectedGraphUniquekeyDTO = showGraphObj.getGraphDTOOfSelectedPage(arrGraphUniqueKeyDTOList, showingGraphs, currentGraphsPanelIndex, arrAllAlerts[arrRuleType.length - 1], tbtrdOBJ);
            }
            tempPanelChart = showGraphObj.showAnalysisGraph(totalSelectedGraphNameList, arrSelectedGraphUniquekeyDTO, isBaselineGraph, true);
            alertPane = showGraphObj.createMainPane(tempPanelChart);
            if (alertPane != null) {
              Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
              alertPane.setBorder(BorderFactory.createLineBorder(Color.black));
              alertPane.setDividerSize(5);
              upperMainPanel.setSize(size.width - 160, 126);
              getContentPane().removeAll();
              mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, upperMainPanel, alertPane);
              mainPane.setBackground(NSColor.tabelBackGroundColor());
              int imgHeight = getSize().height;
              mainPane.setDividerLocation(imgHeight * 28 / 100);
              mainPane.setDividerSize(5);
              getContentPane().add(mainPane);

              this.repaint();
              this.setSize(size.width, size.height - 28);
              this.setVisible(true);
            } else {
              this.setVisible(true);
            }

          }
        } catch (Exception ex) {
          ex.printStackTrace();
          Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", ex);
        }
      }
      int nextPageNum = -1;
      int nextPageNum1 = -1;
      // Page number of the page before the new one. End 12 gives 12/6-1 = 1, so previous shows
      // "Page 1" and next, if graphs remain, "Page 3". End 9 gives 9/6 = 1, and with a total of 9
      // next stays disabled.
      if (currentGraphsPanelIndex % 6 == 0) {
        nextPageNum = (currentGraphsPanelIndex / 6) - 1;
      } else {

        nextPageNum = (currentGraphsPanelIndex / 6);
      }
      // Previous is enabled after every next, since a page before the new one exists.
      previousButton.setEnabled(true);
      previousButton.setToolTipText("Page " + nextPageNum);
      if (currentGraphsPanelIndex < totalNumGraphs) {
        nextButton.setToolTipText("Page " + (nextPageNum + 2));
        nextButton.setEnabled(true);
      }

    } else if (button.equals("previous")) {
      // The start moves back one full page. The end moves back by the last step when leaving the
      // final page, otherwise by a full page.
      showingGraphs = showingGraphs - DEFAULT_PANEL_VIEW;
      // With 9 graphs on the last page (end 9, step 3), the end becomes 6 and the start 6-6 = 0,
      // so the baseline page returns.
      if (totalNumGraphs == currentGraphsPanelIndex) {
        if (normalGraphPanels == 0) {
          currentGraphsPanelIndex = currentGraphsPanelIndex - DEFAULT_PANEL_VIEW;
        } else {
          currentGraphsPanelIndex = currentGraphsPanelIndex - normalGraphPanels;
        }
      } else
        currentGraphsPanelIndex = currentGraphsPanelIndex - DEFAULT_PANEL_VIEW;
      // An end of 6 means the first page, which is drawn as the baseline page.
      if (currentGraphsPanelIndex == 6) {
        isBaselineGraph = true;
      } else
        isBaselineGraph = false;
      // Previous is disabled here and re-enabled below only when the new end is past the first
      // page.
      previousButton.setEnabled(false);
      previousButton.setToolTipText(null);

      // Fetching is skipped when the end falls outside 1 to totalNumGraphs.
      if (currentGraphsPanelIndex <= totalNumGraphs && currentGraphsPanelIndex > 0) {
        totalSelectedGraphNameList = getGraphNamesOfSelectedRow(arrRuleType.length - 1, showingGraphs, currentGraphsPanelIndex);
        try {
          if (showGraphObj != null) {
            ruleType = arrRuleType[arrRuleType.length - 1];
            if (correlationRequestDTO != null) {
              baselineGraphUniqueKeyDTO = correlationRequestDTO.getBaselineGraphUniqueKeyDTO();
              arrSelectedGraphUniquekeyDTO = showGraphObj.getGraphDTOOfSelectedPage(arrGraphUniqueKeyDTOList, showingGraphs, currentGraphsPanelIndex, arrAllAlerts[arrRuleType.length - 1], correlationRequestDTO.getTimeBasedTestRunDataObj());
            } else {
              baselineGraphUniqueKeyDTO = baselineGraphUniqueDTOFromFile;
              arrSelectedGraphUniquekeyDTO = showGraphObj.getGraphDTOOfSelectedPage(arrGraphUniqueKeyDTOList, showingGraphs, currentGraphsPanelIndex, arrAllAlerts[arrRuleType.length - 1], tbtrdOBJ);
            }
            
            tempPanelChart = showGraphObj.showAnalysisGraph(totalSelectedGraphNameList, arrSelectedGraphUniquekeyDTO, isBaselineGraph, true);
            alertPane = showGraphObj.createMainPane(tempPanelChart);
            if (alertPane != null) {
              Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
              alertPane.setBorder(BorderFactory.createLineBorder(Color.black));
              alertPane.setDividerSize(5);
              upperMainPanel.setSize(size.width - 160, 126);
              getContentPane().removeAll();
              mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, upperMainPanel, alertPane);
              mainPane.setBackground(NSColor.tabelBackGroundColor());
              int imgHeight = getSize().height;
              mainPane.setDividerLocation(imgHeight * 28 / 100);
              mainPane.setDividerSize(5);
              getContentPane().add(mainPane);

              this.repaint();
              this.setSize(size.width, size.height - 28);
              this.setVisible(true);
            } else {
              this.setVisible(true);
            }

          }
        } catch (Exception ex) {
          Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", ex);
        }
      }
      int prevPageNum1 = -1;
      // From a whole-page end, next points one page on and previous one page back: end 12 gives 3,
      // so next shows "Page 3" and previous "Page 1". End 6 gives "Page 2" on next and leaves
      // previous off. An end that is not a multiple of 6 leaves -1.
      if (currentGraphsPanelIndex % 6 == 0) {
        prevPageNum1 = (currentGraphsPanelIndex / 6) + 1;
      }

      // Next is enabled after every previous, since the page just left lies ahead.
      nextButton.setEnabled(true);
      nextButton.setToolTipText("Page " + prevPageNum1);
      if (currentGraphsPanelIndex > 6) {
        previousButton.setEnabled(true);
        previousButton.setToolTipText("Page " + (prevPageNum1 - 2));

      }
    }

  }

  /**
   * createDataForTable stores its result through setData; getData then feeds each new
   * MyTableModel.
   */
  public Object[][] getData() {
    return data;
  }

  public void setData(Object[][] data) {
    this.data = data;
  }

}
