/*
 * Shows a small modal chooser asking whether a pending panel change applies to the selected panel
 * or to all visible panels, then carries out that change. The operation is named by the title
 * string kept in text: a graph time label, "Granularity", "Enable" or "Disable" baseline tracking,
 * "line", "dial", watermark on or off, "Checked", or an axis or scale option. The constructors
 * store the panel context and call initGraphTimeDialog. OK and Cancel both reach actionPerformed,
 * which does its work on a new thread. For graph time changes, that thread reuses time-based data
 * cached under the TestRunDataType key or fetches it through getTBTRDFromDashboardServer, merges
 * or stores it in the shared test run data, and then redraws panels. Cancel and window closing
 * restore the earlier menu and option state through setExistingOption, and most shared state lives
 * in static fields of Start and in the rp.graphPanel array.
 */
package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import pac1.Bean.dashboard.data.DashboardServerUtils;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * The JFrame itself is not made visible here. Its content pane becomes the content of the JDialog
 * held in sd, and the frame serves as parent for message boxes and for one progress bar. The class
 * listens to both buttons and to both radio buttons, but it ignores item events.
 */
public class GraphTimeDialog extends JFrame implements ActionListener, ItemListener {
  
  private String className = "GraphTimeDialog";
  
  /**
   * Starts as the bar passed by the caller. Worker threads replace it with a new ProgressBar when
   * data must be fetched or baseline data loaded, and later steps hide whichever instance is
   * current at that point.
   */
  ProgressBar progressBar = null;
  JPanel graphOption;
  Border blackline;
  JButton ok, cancel;
  JRadioButton selectedGraph, visibleGraph, allGraph;
  ButtonGroup group1, group2;
  TitledBorder title;
  /**
   * Panel the dialog was opened from. Selected-panel operations act on it or on rp's active panel,
   * and Cancel restores its menus.
   */
  GraphPanel gp;
  RightPane rp;
  /**
   * The window the user actually sees. It is created anew by each initGraphTimeDialog call and is
   * disposed by whichever path of actionPerformed finishes first.
   */
  JDialog sd;
  DialGraph dialGraphObject;
  /**
   * Requested time range. When it is null, the data-loading blocks of the OK path are skipped and
   * only the panel operation named by text runs.
   */
  TestRunDataType testRunDataTypeObj = null;

  /**
   * Operation selector compared case-insensitively throughout actionPerformed, updateGraphPanel
   * and setExistingOption. For a SPECIFIED_TIME title it holds only the part after the '#'.
   */
  String text;
  /**
   * Passed to changeHistoryCount for graph time changes. It is forced to 0 for "Whole Scenario",
   * and validatePanelForEnableBaselineTracking separately checks the panel's own count for 0.
   */
  int historyCount;
  /**
   * Granularity sent to the server and applied by the "Granularity" operation. It stays -1 unless
   * a constructor sets it.
   */
  int panelGranularity = -1;
  private boolean isRangeExistForDial = false;
  /**
   * Set when the title carries the SPECIFIED_TIME prefix. After OK it makes the SPECIFIED_MINUTE
   * menu item the selected graph time.
   */
  private boolean isForSpecifiedMinute = false;

  String imageName = Start.waterMarkImage;
  /**
   * Loaded once per dialog from the jar by the configured name. The watermark operations install
   * it as a plot background image.
   */
  Image im = ClientUtils.getImgIconFromJar(imageName).getImage();
  ServletReport servletReport = new ServletReport();
  /**
   * These stay "NA" unless the full constructor supplies them. They are passed unchanged to the
   * server request and to baseline tracking, checkAndRestoreTimeBasedData parses them as epoch
   * milliseconds, and Enable shows them as "start To end".
   */
  String startTime = "NA";
  String endTime = "NA";
  String phaseName = "NA";
  /**
   * Holds the window title once the full constructor runs. The OK path drops its first six
   * characters to name the range in the progress label.
   */
  String progressMsg = "NA";
  /**
   * Progress label text chosen on the OK path before any fetch. It is shown by the progress bars
   * that the workers create.
   */
  String labelMsg = "";
  /**
   * True when the requested key was absent from the cached data at OK time. It decides whether the
   * selected-panel path opens its own progress bar.
   */
  boolean getMsgDataFromSession = false;
  String msgDataKey = "";
  /**
   * Data keys the panels showed before the change. They are handed to PercentileRequestHandler so
   * percentile or slab views can refer back to the earlier range.
   */
  String[] oldTestRunDataKeyArray = null;
  private int dialGraphType = 0;
  /**
   * Span of the requested key in milliseconds. isAppliedTimeDuationWithInCache writes it and
   * isValidateViewBybyCacheLimit reads it right after, so that call must come first.
   */
  private long keyDurationInMillIs; 
  
  /**
   * Plain form with no dial range and dial type 0. No TestRunDataType is set, so OK runs only the
   * operation named by title.
   */
  public GraphTimeDialog(GraphPanel gp, RightPane rp, String title, String windowTitle, int granularity, ProgressBar progressBar) {
    this(gp, rp, title, windowTitle, granularity, false, progressBar, 0);
  }
  
  /**
   * Same as the plain form but carries the dial graph type, which is later forwarded to DialGraph
   * and applyDialChart.
   */
  public GraphTimeDialog(GraphPanel gp, RightPane rp, String title, String windowTitle, int granularity, ProgressBar progressBar, int dialGraphType) {
    this(gp, rp, title, windowTitle, granularity, false, progressBar, dialGraphType);
  }
  
  /**
   * Carries only the dial-range flag; dial type stays 0.
   */
  public GraphTimeDialog(GraphPanel gp, RightPane rp, String title, String windowTitle, int granularity, boolean isRangeExistForDial, ProgressBar progressBar) {
    this(gp, rp, title, windowTitle, granularity, isRangeExistForDial, progressBar, 0);
  }
  

  /**
   * Stores the context and shows the dialog. No historyCount is taken, so it keeps its default of
   * 0 whichever title is passed.
   */
  public GraphTimeDialog(GraphPanel gp, RightPane rp, String title, String windowTitle, int granularity, boolean isRangeExistForDial, ProgressBar progressBar, int dialGraphType)   {
    try{
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "GraphTimeDialog", "", "", "Method Called. text = " + title);
      this.gp = gp;
      this.rp = rp;
      this.text = title;
      this.isRangeExistForDial = isRangeExistForDial;
      this.panelGranularity = granularity;
      this.progressBar = progressBar;
      this.dialGraphType = dialGraphType;
      // A "Whole Scenario" title means no history window, so the count is pinned to 0.
      if (title.equals("Whole Scenario"))
        historyCount = 0;
      // Showing a modal JDialog waits until it is hidden. This call therefore returns only after
      // the dialog closes, which on OK happens on the worker thread while that thread may still be
      // running.
      initGraphTimeDialog(windowTitle);
    }catch(Exception e){
      // Failures are only logged. The caller still receives the object, possibly with no dialog
      // ever shown.
      Log.stackTraceLog(className, "GraphTimeDialog", "", "", "Exception - ", e);
    }
  }

  /**
   * Variant that takes an explicit history count, used for every title except "Whole Scenario".
   * Dial type stays 0 and no time data type is set.
   */
  public GraphTimeDialog(GraphPanel gp, RightPane rp, String title, String windowTitle,int granularity, boolean isRangeExistForDial, int historyCount1, ProgressBar progressBar)   {
    try{
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "GraphTimeDialog", "", "", "Method Called. text = " + title + ", historyCount = " +  historyCount1);
      this.gp = gp;
      this.rp = rp;
      this.text = title;
      this.isRangeExistForDial = isRangeExistForDial;
      this.panelGranularity = granularity;
      this.progressBar = progressBar;
      if (title.equals("Whole Scenario"))
        historyCount = 0;
      else
        historyCount=historyCount1;
      initGraphTimeDialog(windowTitle);
    }catch(Exception e){
      Log.stackTraceLog(className, "GraphTimeDialog", "", "", "Exception - ", e);
    }   
  }

  /**
   * Delegates with "NA" for start time, end time and phase name. Server requests and labels then
   * carry those literals.
   */
  public GraphTimeDialog(GraphPanel gp, RightPane rp, String title, String windowTitle, int granularity, boolean isRangeExistForDial1, int historyCount1, TestRunDataType testRunDataTypeObj, ProgressBar progressBar)   {
    this(gp, rp, title, windowTitle, granularity, isRangeExistForDial1, historyCount1, testRunDataTypeObj, "NA", "NA", "NA", progressBar);
  }
  
  /**
   * Full constructor used for graph time changes. Start, end and phase are assigned before the try
   * block, so they are kept even if setup later throws.
   */
  public GraphTimeDialog(GraphPanel gp, RightPane rp, String title, String windowTitle, int granularity, boolean isRangeExistForDial1, int historyCount1, TestRunDataType testRunDataTypeObj, String startTime, String endTime, String phaseName, ProgressBar progressBar)   {
    this.startTime = startTime;
    this.endTime = endTime;
    this.phaseName = phaseName;
    try{
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "GraphTimeDialog", "", "", "Method Called. text = " + title + ", historyCount = " +  historyCount1 + " startTime = " + startTime + " endTime = " + endTime + " phaseName = " + phaseName + " panelGranularity = "+ granularity + " windowTitle = " + windowTitle);
      this.gp = gp;
      this.rp = rp;
      // A title such as "SPECIFIED_TIME#Custom" leaves text as "Custom". A prefixed title without
      // '#' makes the index lookup throw; that is caught and logged, and no dialog appears.
      if(title.startsWith("SPECIFIED_TIME")) {
        this.text = title.split("#")[1];
        isForSpecifiedMinute = true;
      }
      else
        this.text = title;
      this.isRangeExistForDial = isRangeExistForDial1;
      this.panelGranularity = granularity;
      this.testRunDataTypeObj = testRunDataTypeObj;
      this.progressBar = progressBar;
      // This test uses the raw title, not the stripped text, so a prefixed title never takes the
      // zero branch.
      if (title.equals("Whole Scenario"))
        historyCount = 0;
      else
        historyCount=historyCount1;

      // Kept so the OK path can build a "Getting data for ..." label from the title.
      progressMsg = windowTitle;
      initGraphTimeDialog(windowTitle);
    }catch(Exception e){
      Log.stackTraceLog(className, "GraphTimeDialog", "", "", "Exception - ", e);
    }
  }  

  /**
   * Builds the dialog: a titled panel holding two mutually exclusive radio buttons, with OK and
   * Cancel below it, all placed by absolute bounds. It then blocks in setVisible until the dialog
   * is hidden. Exceptions are logged and leave the dialog partly built or unshown.
   */
  public void initGraphTimeDialog(String windowTitle) {
    try{
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "initGraphTimeDialog", "", "", "Method Called. windowTitle = " + windowTitle);
      // A new dialog is created on every call. Modality makes the call that shows it wait.
      sd = new JDialog();
      sd.setBackground(NSColor.leftPanelcolor());
      sd.setModal(true);
      sd.setTitle(windowTitle);
      sd.setSize(300, 200);
      // Replaces the 300x200 size just set with 23 percent of the screen in each direction,
      // centred.
      setScreenSize(23, 23);

      // The frame's content pane is handed to the dialog. A null layout means every child needs
      // explicit bounds, as set below.
      Container contentPane = getContentPane();
      contentPane.setLayout(null);
      contentPane.setBackground(NSColor.leftPanelcolor());
      sd.setContentPane(contentPane);
      
      graphOption = new JPanel();
      graphOption.setLayout(null);
      graphOption.setBackground(NSColor.leftPanelcolor());
      graphOption.setBounds(5, 10, 260, 70);
      contentPane.add(graphOption);

      //Panel Selection label
      title = BorderFactory.createTitledBorder(blackline, "Panel Selection ");
      title.setTitleJustification(TitledBorder.CENTER);
      graphOption.setBorder(title);

      // Graph Options
      selectedGraph = new JRadioButton("Apply changes for selected panels", true);
      selectedGraph.setBackground(NSColor.leftPanelcolor());
      selectedGraph.setSelected(false);
      visibleGraph = new JRadioButton("Apply changes for visible panels", false);
      visibleGraph.setBackground(NSColor.leftPanelcolor());
      visibleGraph.setSelected(true);

      // Routes the window close button through closeOperation so that closing restores menu state
      // just as Cancel does.
      WindowAdapter wa = new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          closeOperation();
        }
      };

      // Stops the dialog from closing by itself; only the listener above and the dispose calls
      // elsewhere close it.
      sd.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      sd.addWindowListener(wa);

      //Radio Button selection
      group1 = new ButtonGroup();
      selectedGraph.setBounds(7, 20, 230, 20);
      visibleGraph.setBounds(7, 45, 230, 20);
      // The group keeps exactly one of the two options selected. actionPerformed reads which one
      // at OK time, because the item listener does nothing.
      group1.add(selectedGraph);
      group1.add(visibleGraph);
      selectedGraph.addItemListener(this);
      visibleGraph.addItemListener(this);
      graphOption.add(selectedGraph);
      graphOption.add(visibleGraph);

      //Ok Cancel button Panel
      Border raisedbevel = BorderFactory.createRaisedBevelBorder();
      ok = new JButton();
      ok.setText("OK");
      ok.setBorder(raisedbevel);
      ok.setFont(NSColor.mediumPlainFont());
      ok.setBackground(NSColor.buttonBgColor());
      ok.setForeground(NSColor.buttonFgColor());
      ok.setBounds(60, 100, 65, 20);
      contentPane.add(ok);

      cancel = new JButton();
      cancel.setText("Cancel");
      cancel.setBorder(raisedbevel);
      cancel.setFont(NSColor.mediumPlainFont());
      cancel.setBackground(NSColor.buttonBgColor());
      cancel.setForeground(NSColor.buttonFgColor());
      cancel.setBounds(135, 100, 65, 20);
      contentPane.add(cancel);

      // Both buttons share one listener. With no explicit action command, each button's command is
      // its text, so actionPerformed tests for "OK" and treats everything else as Cancel.
      ok.addActionListener(this);
      cancel.addActionListener(this);
      sd.setResizable(false);
      sd.setVisible(true);
    }catch(Exception e){
      Log.stackTraceLog(className, "initGraphTimeDialog", "", "", "Exception - ", e);
    }
  }

  // this will convert Dial Graph which was from Derived Graph to TimeSeries

  public void convertDialFromDerivedToTimeSeriesGraph(GraphPanel gpToConvert, String derivedGraphFormula, int derivedGraphIndex, String derivedGraphName, int panelNum) {
    try{
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "convertDialFromDerivedToTimeSeriesGraph", "", "", "Method called. formula = " + derivedGraphFormula + ", derivedGraphIndex = " + derivedGraphIndex + ", derivedGraphName = " + derivedGraphName + ", panelNum = " + panelNum);

      DerivedGraph dg = new DerivedGraph();
      
      // The shared message list is created or emptied before generating, so entries from an
      // earlier derived run do not mix into this one.
      if(Start.leftPane.arrMsgDataForDerived == null)
        Start.leftPane.arrMsgDataForDerived = new ArrayList<String> ();
      else
        Start.leftPane.arrMsgDataForDerived.clear();

      DerivedGraphProperties derivedGraphProperties = new DerivedGraphProperties();
      derivedGraphProperties.setDerivedGraphFormula(derivedGraphFormula);
      derivedGraphProperties.setDerivedGraphNumber(derivedGraphIndex);
      derivedGraphProperties.setDerivedGraphName(derivedGraphName);
      
      dg.genDerivedGraph(derivedGraphProperties, panelNum, true, false);
      
      // The rows are read from a static accessor, so they reflect the generation just run. A null
      // result leaves the earlier lower-pane entry for the panel in place and only logs.
      ArrayList<String> derivedData = DerivedGraph.getDerivedLowerPaneData();
      if(derivedData != null)
        Start.leftPane.hmDerivedLowerPaneData.put(gpToConvert.getPanelProperties().getCurGraphPanelIndex(), derivedData);
      else
        Log.errorLog(className, "convertDialFromDerivedToTimeSeriesGraph","","", "Error in updating lower pane data for panel = " + gpToConvert.getPanelProperties().getCurGraphPanelIndex());
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "convertDialFromDerivedToTimeSeriesGraph", "", "", "Method End.");
    }catch(Exception e){
      Log.errorLog(className, "convertDialFromDerivedToTimeSeriesGraph","","", "Error in converting dialFromDerived to TimeSeries.");
    }
  }
 

  /**
   * Used right after time-based data arrives. In continuous mode, an empty data set shows a
   * message naming the requested range, points gp back to its previous data type, and sets the
   * current thread's interrupt flag. Callers test that flag right after the call and stop. Outside
   * continuous mode, or when data items exist, it does nothing.
   */
  private void checkAndRestoreTimeBasedData(TimeBasedTestRunData timeBasedTestRunData) {
  	try {
  	  // The empty-data check applies only when the test run reports continuous mode; other modes
  	  // accept an empty set.
  	  if(rp.testRunData.isnDE_Continuous_Mode()) {
  	    if(timeBasedTestRunData.getDataItemCount() <= 0) {
  	      String statusMessage = "Time Based Data is not available in selected input data view";
  	      if(testRunDataTypeObj != null) {
  	        if(testRunDataTypeObj.getType() == TestRunDataType.LAST_N_MINUTES) 
  	          statusMessage = "Time Based Data is not available for Last " + testRunDataTypeObj.getLastNMinutesValue() + " Minutes.";
  	        else if(testRunDataTypeObj.getType() == TestRunDataType.SPECIFIED_TIME){
  	          // For a specified range the fields are read as epoch milliseconds and formatted in
  	          // the test run's time zone. If they still hold "NA", parsing throws, the catch below
  	          // only logs, and the interrupt flag is not set.
  	          statusMessage = "Time Based Data is not available for specified time between " +
  	              ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", rp.testRunData.trTimeZone) + " To " +
  	              ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", rp.testRunData.trTimeZone);
  	        }
  	      }
  	      
  	      // Message text example: a last-30-minutes request with no data reads "Time Based Data is
  	      // not available for Last 30 Minutes."
  	      JOptionPane.showMessageDialog(null, statusMessage, "Apply Graph Time", JOptionPane.INFORMATION_MESSAGE);

  	      // Looks up the panel's earlier data key with granularity -1 and restores that
  	      // TestRunDataType, so the panel keeps showing the range it had.
  	      gp.getPanelProperties().setTestRunDataTypeObj(gp.getTestRunDataTypeForGranularityByExistingKey(gp.getPanelProperties().getPrevTestRunDataType(), -1));
  	      
          // Marks the worker thread as stopped. The caller checks isInterrupted right after this
          // method returns and exits early.
          Thread.currentThread().interrupt();
  	    }
  	  } 
  	}  catch(Exception e) {
      Log.debugLogAlways(className, "checkAndRestoreTimeBasedData", "", "", "Stopping Graph Time Thread.");
    }
  }

  /**
   * Works out which graphs the server must activate for the requested key. It starts from the
   * source graphs that DerivedDataUtils lists for the derived DTO. Then it adds each graph shown
   * under the panel's current key that the target data does not yet hold in memory, that is not
   * already listed, and whose group id is not -1. It returns null when either data set is missing
   * or any exception occurs.
   */
  private GraphUniqueKeyDTO[] getGraphUniqueKeyDTOForActivatingGraphs(String timeBasedKey, GraphPanel graphPanel, DerivedDataDTO derivedDataDTO) {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Method Called. reqTimeBasedKey = " + timeBasedKey + ", panelTimeBasedKey = " + graphPanel.getPanelProperties().getPanelDataType());

      // The panel's current data key selects the source list. If no data is stored under that key,
      // the chained call throws and the catch returns null.
      GraphUniqueKeyDTO[] arrActiveGraphNumbers = rp.testRunData.getTimeBasedTestRunDataByKey(graphPanel.getPanelProperties().getPanelDataType()).getArrGraphUniqueKeyDTO();
      TimeBasedTestRunData tbtrdOfComparedKey = rp.testRunData.getTimeBasedTestRunDataByKey(timeBasedKey);
    
      if(arrActiveGraphNumbers == null || tbtrdOfComparedKey == null)
        return null;

      // A null result from DerivedDataUtils means no derived source graphs, so an empty list is
      // used and only the panel graphs are gathered.
      ArrayList<GraphUniqueKeyDTO> arrDerivedActiveGraphNumbers = new DerivedDataUtils().getDerivedDTOGraphNumbers(Start.rightPane.testRunData.getTestRun(), tbtrdOfComparedKey, derivedDataDTO);

      if(arrDerivedActiveGraphNumbers == null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Derived Associated Graphs are not available." );
        arrDerivedActiveGraphNumbers = new ArrayList<GraphUniqueKeyDTO>();
      }
        
      // Example: the panel shows A, B and C, the target already holds B, C has group id -1, and
      // the derived list is [D]. The result is [D, A].
      for(int graphNumberIndex = 0; graphNumberIndex < arrActiveGraphNumbers.length; graphNumberIndex++) {
        if(!tbtrdOfComparedKey.isGraphExistInMemory(arrActiveGraphNumbers[graphNumberIndex]) && !arrDerivedActiveGraphNumbers.contains(arrActiveGraphNumbers[graphNumberIndex]) && arrActiveGraphNumbers[graphNumberIndex].getGroupId() != -1)
          arrDerivedActiveGraphNumbers.add(arrActiveGraphNumbers[graphNumberIndex]);
      }
      return DerivedDataUtils.convertGraphDTOListToArray(arrDerivedActiveGraphNumbers);
    } catch(Exception e) {
      e.printStackTrace();
      Log.debugLogAlways(className, "getGraphNumbersForActivatingGraphs", "", "", "Error while Getting Active Graph Numbers From Panel.");
    }
    
    return null;
  }

  /**
   * Synchronisation covers only building and starting the worker thread; the work itself runs
   * unlocked on that thread. The worker handles OK by branching first on the radio choice and then
   * on text, or handles Cancel by restoring earlier state. Paths that do not return early then
   * sync the graph-time menus, dispose the dialog and log the elapsed time.
   */
  public synchronized void actionPerformed(ActionEvent clickEvent) {
    try {
      
      final ActionEvent  ad = clickEvent;
      // Start time for the total-time log written when the worker finishes.
      final long startProcessTime = System.currentTimeMillis();
      
      Runnable runnableAction = new Runnable() {
        
        public void run() {
          // Any command other than "OK" is treated as Cancel and handled by the restore block at
          // the end of run.
          if (ad.getActionCommand().equals("OK")) {
            // Zoom is reset on every displayed panel for the visible choice, or only on gp for the
            // selected choice, before the new state is applied.
            if(visibleGraph.isSelected()){
              for(int index = 0; index < Start.rightPane.numDisplayGraphPanels; index++) {
                GraphPanel gp1 = Start.rightPane.graphPanel[index];
                gp1.getPanelProperties().setZoomed(false);
                gp1.getPanelProperties().getZoomedGraphData().clear();
              }
            } else {
              gp.getPanelProperties().setZoomed(false);
              gp.getPanelProperties().getZoomedGraphData().clear();
            }
            // Clears granularity and preset on gp. For visible-panel operations other than
            // Granularity, the same is cleared on every panel, and the last applied time is marked
            // as applying to all.
            gp.granularity = 0;
            gp.selectedPreset = null;
            if(visibleGraph.isSelected() && !text.equalsIgnoreCase("Granularity")){
              CustomPhaseDialogBox.selectedPanel = (byte)Start.rightPane.activePanelNumber;
             if(gp.getLastappliedTime()!=null){
                 gp.getLastappliedTime().setForAll(true);
            }
              for(int index = 0; index < rp.getGraphPanelNum(); index++) {
                if(rp.graphPanel[index]!= null){
                rp.graphPanel[index].granularity = 0;
                rp.graphPanel[index].selectedPreset = null;
                }
              }
            }
           
            // Local flag set by the branches below and then copied to the field once the cache
            // prompt has passed.
            boolean getMsgDataFromSession = false;

            // Saving the current granularity lets the Cancel path restore it.
            gp.getPanelProperties().setPreGranularity(gp.getPanelProperties().getGranularity());
            labelMsg = "Getting data from Server. Please wait.....";
            
            // Picks the progress label and notes whether a server fetch is needed. A fetch is
            // needed when the requested key is absent from the cached time-based data.
            if(testRunDataTypeObj != null) {
              int testRunDataType = testRunDataTypeObj.getType();
          
              // Type 0 is logged as a whole-scenario request and is fetched only when its key is
              // not yet cached.
              if(testRunDataType == 0){
                if(Start.debugLevel > 0)
                  Log.debugLogAlways(className, "actionPerformed", "", "", "Request for whole scenario data.");
                
                if(!Start.rightPane.testRunData.getAllAvailableTestRunData().containsKey(testRunDataTypeObj.getHMapKey())) {
                  getMsgDataFromSession = true;
                  labelMsg = "Getting whole scenario data from Server. Please wait...";
                }
              } else if(testRunDataType == 1){
                // Type 1 carries a minute count. In resolution mode with a preset, the label names
                // the preset instead of the minutes.
                int lastNMinutes = testRunDataTypeObj.getLastNMinutesValue();
                if(Start.debugLevel > 0)
                  Log.debugLogAlways(className, "actionPerformed", "", "", "Request for last " + lastNMinutes + " data.");
                
                if(!Start.rightPane.testRunData.getAllAvailableTestRunData().containsKey(testRunDataTypeObj.getHMapKey())) {
                  getMsgDataFromSession = true;
                  if (Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled() && testRunDataTypeObj.getSelectedPreset() != null)
                    labelMsg = "Getting data for '" + testRunDataTypeObj.getSelectedPreset() + "' from Server. Please wait.....";
                  else
                    labelMsg = "Getting last " + TestRunDataType.getStringFromMinutes(lastNMinutes) + " data from Server. Please wait...";
                }
              } else if(testRunDataType == 2 || testRunDataType == 4){
                
                // Any phase name other than "Specified Time" marks the request as a phase. Nothing
                // here sets it back to false.
                if(!testRunDataTypeObj.getPhaseName().equals("Specified Time"))
                  testRunDataTypeObj.setPhase(true);
                
                boolean isPhase = testRunDataTypeObj.isPhase();
                
                if(Start.debugLevel > 2)
                  Log.debugLogAlways(className, "actionPerformed", "", "", "Request for " + testRunDataTypeObj.getHMapKey() + " data, isPhase = " + isPhase);
                
                if(!Start.rightPane.testRunData.getAllAvailableTestRunData().containsKey(testRunDataTypeObj.getHMapKey())){
                  getMsgDataFromSession = true;
                    if(isPhase) {
                      if (Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled() && testRunDataTypeObj.getSelectedPreset() != null)
                        labelMsg = "Getting data for '" + testRunDataTypeObj.getSelectedPreset() + "' from Server. Please wait.....";
                      else
                        labelMsg = "Getting data for phase '" + testRunDataTypeObj.getPhaseName() + "' from Server. Please wait.....";
                    } else {
                      if (text.equalsIgnoreCase("Granularity"))
                       labelMsg = "Getting data for Resolution from Server. Please wait.....";
                      else {
                      // Drops the first six characters of the window title and names the remainder
                      // in the label.
                      progressMsg = progressMsg.substring(6);
                      labelMsg = "Getting data for " + progressMsg + " from Server. Please wait.....";
                      }
                    }
                  }
                }
              }
            // Only in resolution mode with a preset and granularity below 3600 is the cache
            // checked. If the range is outside the cache and longer than a day, the user is asked
            // to confirm.
            if(Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled() && testRunDataTypeObj != null && testRunDataTypeObj.getSelectedPreset() != null && testRunDataTypeObj.getGranularity() < 3600) {
              if(isValidateViewBybyCacheLimit()) {
                int confirmDialogOption = JOptionPane.showConfirmDialog(GraphTimeDialog.this, "Time Range data is not available in memory. It may take time, Press OK to continue.", "Change ViewBy", JOptionPane.OK_CANCEL_OPTION);
                // Cancel restores the options, closes the dialog and stops. Closing the confirm
                // box returns CLOSED_OPTION, which matches neither test, so processing continues.
                if(confirmDialogOption == JOptionPane.NO_OPTION || confirmDialogOption == JOptionPane.CANCEL_OPTION) {
                  setExistingOption();
                  sd.dispose();
                  try {
                    Thread.currentThread().interrupt();
                  } catch(Exception ex) {
                    Log.stackTraceLog(className, "actionPerformed", "", "", "Exception = ", ex);
                  }
                  progressBar.setVisible(false);
                  return;
                }
              }
            }
            
            // Publishes the flag for later steps of this worker.
            GraphTimeDialog.this.getMsgDataFromSession = getMsgDataFromSession;
                   // Selected-panel path: the change is applied to gp or the active panel only.
                   if(selectedGraph.isSelected()) {
                     StringBuffer statusMsg = new StringBuffer();
                     
                     // Auto scale first clears the same-scale flag of the active panel, so the
                     // update that follows starts from per-graph scaling.
                     if(text.equalsIgnoreCase("autoScale"))
                       rp.graphPanel[rp.activePanelNumber].isSameScale = false;
                         // Enable requires a chosen baseline test run and a panel in
                         // whole-scenario mode. On failure the reason is shown, the menu option is
                         // restored, and the worker stops.
                         if(text.equalsIgnoreCase("Enable")){
                                Log.debugLogClient(className, "actionPerformed", "", "", "Method starts. text.equalsIgnoreCase = "+text.equalsIgnoreCase("Enable"));
                              // to validate panel for enabling baseline tracking
                         if(validatePanelForEnableBaselineTracking(gp, statusMsg) == false) {
                            JOptionPane.showMessageDialog(GraphTimeDialog.this, statusMsg.toString(), "Enable Baseline Tracking", JOptionPane.INFORMATION_MESSAGE);
                            GraphTimeDialog.this.setExistingOption();
                            GraphTimeDialog.this.sd.dispose();
                            return;
                         }
                         }else if(text.equalsIgnoreCase("Disable")) {
                           GraphTimeDialog.this.sd.dispose();
                           if(Start.debugLevel > 0)
                             Log.debugLogAlways(className, "actionPerformed:disable", "", "", "Method Called. For Specific Panel.");
                         
                          // to validate panel for disable baseline tracking        
                         if(validatePanelForDisableBaselineTracking(gp, rp.activePanelNumber + 1, statusMsg) == false) {
                            JOptionPane.showMessageDialog(GraphTimeDialog.this, statusMsg.toString(), "Disable Baseline Tracking", JOptionPane.INFORMATION_MESSAGE);
                            GraphTimeDialog.this.setExistingOption();
                         } else {
                            // Restores gp's first graph as a plain time series, recomputes derived
                            // graphs, removes the baseline series from the active panel, and
                            // redraws it.
                            rp.setGraphTimeSeriesForPartialTR(new PanelGraphProperties[]{gp.getPanelGraphProperties()[0]}, new PanelProperties[]{gp.getPanelProperties()});
                            rp.processDerivedGraphOnRequestedPanels(rp.getGraphPanelNum());
                            rp.graphPanel[rp.activePanelNumber].disableBaselineFromPanel();       
                            rp.graphPanel[rp.activePanelNumber].removeAndAddSeries();  
                            rp.repaintLowerAndRightPanels();
                            Start.progressBar.setVisible(false);
                         }
                        return;
                }else if(text.equalsIgnoreCase("Granularity")){
                  if(validatePanelForChangeGranularity(gp, statusMsg) == false) {
                    JOptionPane.showMessageDialog(GraphTimeDialog.this, "Panel is not eligible to apply resolution", "Change Resolution", JOptionPane.INFORMATION_MESSAGE);
                    GraphTimeDialog.this.setExistingOption();
                    GraphTimeDialog.this.sd.dispose();
                    return;
                  }
                } 
            
                else if(text.equalsIgnoreCase("Checked")) {
                  if(validatePanelForChangeGranularity(GraphTimeDialog.this.rp.graphPanel[GraphTimeDialog.this.rp.activePanelNumber], statusMsg) == false) {
                    updateGraphPanel(GraphTimeDialog.this.rp.graphPanel[GraphTimeDialog.this.rp.activePanelNumber], true, statusMsg);
                  }  
                }
                  // Enable stores the current baseline granularity as the previous one. It then
                  // loads on a separate thread that is not joined, so menu sync and dispose run
                  // while loading continues.
                  if(text.equalsIgnoreCase("Enable")) {
                    rp.baselineTracking.strPrevBaselineGranularity = rp.baselineTracking.strBaselineGranularity;
                    
                    // A progress bar is shown only when no baseline test run data has been loaded
                    // yet. Otherwise the existing bar is hidden at the end.
                    if(rp.baselineTracking.baselineTestRunData == null) {
                      progressBar = new ProgressBar(sd, -1,"","");
                      progressBar.setLabelMsg("Loading Baseline Test Run Data. Please Wait.....");
                      progressBar.setVisible(true);
                    }
                    
                    Runnable runnableEnabledBaselineTR = new Runnable() {
                      public void run() {
                        StringBuffer statusMsg = new StringBuffer();
                        updateGraphPanel(gp, false, statusMsg);
                        for(int baselineIndex = 0; baselineIndex  < rp.getGraphPanelNum(); baselineIndex++){
                          // Every panel gets the "start To end" label from this dialog's time
                          // fields, even though only gp was updated.
                          rp.graphPanel[baselineIndex].graphTimeLabel = startTime + " To " + endTime;
                          rp.graphPanel[baselineIndex].removeAndAddSeries();
                        }
                        rp.repaintLowerAndRightPanels();
                        progressBar.setVisible(false);
                      }
                    };
                    new Thread(runnableEnabledBaselineTR, "EnableBaselineTRTd").start();
                  } else if (text.equalsIgnoreCase("line")) {
                    sd.dispose();
                    if(rp.graphPanel[rp.activePanelNumber].getPanelProperties().isDialFromDerived()){
                        DerivedGraphProperties dp = rp.graphPanel[rp.activePanelNumber].getPanelGraphProperties()[0].getDerivedGraphProperties();
                        convertDialFromDerivedToTimeSeriesGraph(rp.graphPanel[rp.activePanelNumber], dp.getDerivedGraphFormula(), dp.getDerivedGraphNumber(), dp.getDerivedGraphName(), rp.graphPanel[rp.activePanelNumber].getPanelProperties().getCurGraphPanelIndex());
                    } else {
                    if(rp.graphPanel[rp.activePanelNumber].getPanelProperties().isFlagBaselineTracking()) {
                      Runnable runnableLoadTimeSeries = new Runnable() {
                        public void run() {
                          if(progressBar != null) {
                            progressBar.setLabelMsg("Enable baseline tracking. Please wait...");
                            if(sd != null)
                              sd.setVisible(false);
                            progressBar.setVisible(true);
                          }
                          
                          rp.baselineTracking.enableBaselineTracking(rp.graphPanel[rp.activePanelNumber], new StringBuffer());
                          
                          rp.graphPanel[rp.activePanelNumber].changeToTimeSeriesGraph();
                          rp.graphPanel[rp.activePanelNumber].getPanelProperties().setPercentile(false);
                          rp.graphPanel[rp.activePanelNumber].getPanelProperties().setSlabCount(false);
                          rp.graphPanel[rp.activePanelNumber].getChartWithMultipleDataset();
                          rp.graphPanel[rp.activePanelNumber].removeAndAddSeries();
                          rp.repaintLowerAndRightPanels();
                          if(progressBar != null) {
                            progressBar.setVisible(false);
                          }
                        }
                      };
                      // The Thread object is passed to the pool only as a Runnable, so its name is
                      // not used. The empty loop below waits until the pool thread has finished,
                      // so the chart title is set after the conversion.
                      Thread newthread = new Thread(runnableLoadTimeSeries, "Starting thread for converting graph to time series");
                      ExecutorService executor = Executors.newCachedThreadPool();
                      executor.execute(newthread);
                      executor.shutdown();
                      while(!executor.isTerminated()){
                      }
                      
                    }else if(rp.graphPanel[rp.activePanelNumber].getPanelProperties().isPercentile()||rp.graphPanel[rp.activePanelNumber].getPanelProperties().isSlabCount()){
                    	// Percentile or slab panels with a derived graph need the derived-aware
                    	// converter. Plain ones use changeToTimeSeriesGraph.
                    	if(rp.graphPanel[rp.activePanelNumber].isDerivedPresentAtPanel()) {
                    		GraphPanelUtils.convertPercentileDerivedToTimeSeries(rp.graphPanel[rp.activePanelNumber]);
                    	}else{
                    		rp.graphPanel[rp.activePanelNumber].changeToTimeSeriesGraph();
                    	}
                    }else if((rp.graphPanel[rp.activePanelNumber].getPanelProperties().isBarChart()||rp.graphPanel[rp.activePanelNumber].getPanelProperties().isStackedAreaChart()
                    		||rp.graphPanel[rp.activePanelNumber].getPanelProperties().isStackedBarChart()||rp.graphPanel[rp.activePanelNumber].getPanelProperties().isPieChart())
                    		&& rp.graphPanel[rp.activePanelNumber].isDerivedPresentAtPanel() && !rp.graphPanel[rp.activePanelNumber].getPanelProperties().isMinMaxShow()){  	
                    		// Bar, stacked, stacked-area and pie charts holding a derived graph go
                    		// through the category converter unless min/max display is on.
                    		GraphPanelUtils.convertCategoryDerivedGraphToTimeSeries(rp.graphPanel[rp.activePanelNumber]);
                    }else {
                      rp.graphPanel[rp.activePanelNumber].changeToTimeSeriesGraph();
                    }
                    rp.graphPanel[rp.activePanelNumber].setChartTitle();
                    }
                    
                    // if convert graph from percentile to time series, then enable checkbox of GoToPercentile
                    if(rp.graphPanel[rp.activePanelNumber].graphPanelMenu.rdoChangeGraphToPercentile != null)
                    rp.graphPanel[rp.activePanelNumber].graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
                    
                    if(rp.graphPanel[rp.activePanelNumber].graphPanelMenu.rdoChangeGraphToSlabCount != null)
                      rp.graphPanel[rp.activePanelNumber].graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
                    
                    // if user is running any profile then it has to update
                    if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
                      Start.enableProfileUpdateBtn();
                  } else if (text.equalsIgnoreCase("dial")) {
                    // Records that the dial data came from the selected panel. The false argument
                    // limits DialGraph to the active panel, unlike the true passed on the visible
                    // path.
                    gp.dialChartPropertyObj.setDataInAdfInfoArrayList(selectedGraph.isSelected());
                    dialGraphObject = new DialGraph(rp, false, text, isRangeExistForDial, dialGraphType);
                  } else if (text.equalsIgnoreCase("waterMarkImage")) {
                    //   1. Selected Panel for Enable 
                    if(rp.graphPanel[rp.activePanelNumber] != null){
                      // The global image flag is switched on before the checks below read it, so
                      // those checks hold on this path.
                      Config.addConfigParam("imageFlag", "on");
                      
                      rp.graphPanel[rp.activePanelNumber].graphPanelMenu.showImageOnMenuItem.setSelected(true);
                      rp.graphPanel[rp.activePanelNumber].graphPanelMenu.showImageOffMenuItem.setSelected(false);
                      rp.graphPanel[rp.activePanelNumber].getPanelProperties().setWaterMarkEnabled(true);
                      
                      // Bar charts in percentile mode and dual graph type 3 draw on a category
                      // plot. Dial panels redraw the dial. All others use the XY plot.
                      if((rp.graphPanel[rp.activePanelNumber].getPanelProperties().isBar() && rp.graphPanel[rp.activePanelNumber].getPanelProperties().isPercentile())
                          || rp.graphPanel[rp.activePanelNumber].getPanelProperties().getDualGraphType() == 3) {
                        
                      //For bar chart and histogram chart 
                        if(Config.getValue("imageFlag").equals("on")) {
                          // gp's own category plot is used when present. Otherwise the active
                          // panel's chart supplies one.
                          if(gp.categoryPlot == null){
                          rp.graphPanel[rp.activePanelNumber].chart.getCategoryPlot().setBackgroundImage(im);
                          }
                          else{
                            gp.categoryPlot.setBackgroundImage(im);
                          }
                        }
                      }
                      
                      else if (rp.graphPanel[rp.activePanelNumber].getPanelProperties().isDialGraph()) {
                        if(Config.getValue("imageFlag").equals("on")) { 
                          // Dial charts take the image by being rebuilt with the current dial
                          // type, not by a plot background call.
                          gp.dialGraphObj.applyDialChart(false, dialGraphType);
                        }
                      }
                      
                      //For Time Series chart 
                      else {
                        if(Config.getValue("imageFlag").equals("on")) {
                          gp.xyplot.setBackgroundImage(im);
                        }
                      }
                    }
                  } else if (text.equalsIgnoreCase("waterMarkDisable")) {
                    //   1. Selected Panel for Disable 
                    if(rp.graphPanel[rp.activePanelNumber] != null){

                      // Turning the flag off and clearing the background mirrors the enable
                      // branch, with null as the image.
                      Config.addConfigParam("imageFlag", "off");
                      rp.graphPanel[rp.activePanelNumber].graphPanelMenu.showImageOnMenuItem.setSelected(false);
                      rp.graphPanel[rp.activePanelNumber].graphPanelMenu.showImageOffMenuItem.setSelected(true);

                      if((rp.graphPanel[rp.activePanelNumber].getPanelProperties().isBar() && rp.graphPanel[rp.activePanelNumber].getPanelProperties().isPercentile()) 
                          || rp.graphPanel[rp.activePanelNumber].getPanelProperties().getDualGraphType() == 3) {

                      //For bar chart and histogram chart 
                        if(gp.categoryPlot == null)
                        rp.graphPanel[rp.activePanelNumber].chart.getCategoryPlot().setBackgroundImage(null);
                      else 
                        gp.categoryPlot.setBackgroundImage(null);
                      }
                    
                      else if (rp.graphPanel[rp.activePanelNumber].getPanelProperties().isDialGraph()) { 
                        gp.dialGraphObj.applyDialChart(false, dialGraphType);
                      }
                      
                      //For Time Series chart 
                    else {
                      gp.xyplot.setBackgroundImage(null); 
                      }
                    }
                  } else {

          // Graph time change for the selected panel. Data for the requested key is reused or
          // fetched, merged into the shared test run data, and then the active panel is rebuilt
          // for its chart kind.
          TimeBasedTestRunData timeBasedTestRunData = null;
          GraphUniqueKeyDTO[] arrActivateGraphNumbers = null;
          DerivedDataDTO derivedDataDTO = null;
          // The dialog closes before the possibly slow fetch, letting the blocked caller continue.
          GraphTimeDialog.this.sd.dispose();

          // Any view mode other than "offline", in any case, counts as online.
          boolean isOnlineTestMode = false;
          if(!Start.testViewMode.equalsIgnoreCase("offline"))
              isOnlineTestMode = true;
          
          if(testRunDataTypeObj != null) { 
             if (Start.debugLevel > 1) {
                 Log.debugLogAlways(className, "actionPerformed", "", "", "Getting data " + testRunDataTypeObj.getHMapKey() + " for panel num = " + rp.activePanelNumber + " granularity = " + panelGranularity);
             }
             
             // Cached data under the requested key means only missing graphs need fetching.
             // Otherwise the whole key must come from the server.
             boolean isDataExist = false;
             if(rp.testRunData.getAllAvailableTestRunData().containsKey(testRunDataTypeObj.getHMapKey()))
                 isDataExist = true;
                 
               
            derivedDataDTO = rp.graphPanel[rp.activePanelNumber].getDerivedDataDTOForPanelDerivedGraph();
            
            if(isDataExist) {
              // With cached data, only derived graphs not yet present in it are requested, and the
              // graph list is narrowed to graphs absent from memory.
              derivedDataDTO = filterDerivedGraphs(rp.testRunData.getAllAvailableTestRunData().get(testRunDataTypeObj.getHMapKey()));
                arrActivateGraphNumbers = getGraphUniqueKeyDTOForActivatingGraphs(testRunDataTypeObj.getHMapKey(), rp.graphPanel[rp.activePanelNumber], derivedDataDTO);
             } else {
                 arrActivateGraphNumbers = rp.testRunData.getTimeBasedTestRunDataByKey(rp.graphPanel[rp.activePanelNumber].getPanelProperties().getPanelDataType()).getArrGraphUniqueKeyDTO();
             }
            
             // Online with cache: the list is merged with every displayed panel's graphs. Online
             // without cache: null, so the server uses its own graph list. Offline: the full list
             // plus the panel graphs.
             if(isOnlineTestMode) {
               if(isDataExist) {
                 if(Start.debugLevel > 0)
                   Log.debugLogAlways(className, "actionPerformed:ApplyGraphTime", "", "", "Getting Graph Time Data Based on visible Panel Graph List.");
                 arrActivateGraphNumbers = mergeAllPanelsGraphUinqueKeyDTOs(arrActivateGraphNumbers, false);
               }
               else {
                 if(Start.debugLevel > 0)
                   Log.debugLogAlways(className, "actionPerformed:ApplyGraphTime", "", "", "Getting Graph Time Data Based on Server Graph List.");
                 arrActivateGraphNumbers = null;
               }
             }
             else
               arrActivateGraphNumbers = mergeAllPanelsGraphUinqueKeyDTOs(arrActivateGraphNumbers, true);
             
             if(Start.debugLevel > 1)
               Log.debugLogAlways(className, "actionPerformed", "", "", "Loading data at Panel Number = " + rp.activePanelNumber);
             
             
             //To disply message
             StringBuffer msgBuf = new StringBuffer();
             
             // The test number is read from the global string. A non-numeric value throws here and
             // ends the worker thread.
             int testRun = Integer.parseInt(Start.testNum);
             
             // Built as the data key, the user name and the current time in milliseconds, joined
             // by underscores.
             msgDataKey = testRunDataTypeObj.getHMapKey()+"_"+Start.userName+"_"+System.currentTimeMillis();
            
             // A new progress bar appears only when the key had to be fetched. Otherwise the bar
             // passed to the constructor is the one hidden later.
             if(getMsgDataFromSession) {
               if(Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled()) {
                 if(Start.debugLevel > 0)
                   Log.debugLogAlways(className, "actionPerformed", "", "", "Resolution Mode Enabled");
                 if(testRunDataTypeObj.getSelectedPreset() != null)
                   labelMsg = "Getting " + testRunDataTypeObj.getSelectedPreset() +" graph data from server";
               }
               progressBar = new ProgressBar(sd, -1,"","");
               progressBar.setLabelMsg(labelMsg);
               progressBar.setVisible(getMsgDataFromSession);
             }
                                              
            // An empty graph list reuses cached data when the key exists and fetches otherwise. A
            // non-empty list always fetches, because it names graphs that are not yet in memory.
            if(arrActivateGraphNumbers == null || arrActivateGraphNumbers.length == 0) {
              if(!rp.testRunData.getAllAvailableTestRunData().containsKey(testRunDataTypeObj.getHMapKey())) {
                timeBasedTestRunData = getTBTRDFromDashboardServer(testRun, panelGranularity, Start.isAutoActivateEnabled, rp.numDisplayGraphPanels, Start.userName, startTime, endTime, phaseName, Start.rightPane.getGraphNames().getInterval(), isOnlineTestMode, arrActivateGraphNumbers, testRunDataTypeObj, derivedDataDTO, msgBuf);
              } else {
                timeBasedTestRunData = rp.testRunData.getAllAvailableTestRunData().get(testRunDataTypeObj.getHMapKey());
              }
            } else {
              timeBasedTestRunData = getTBTRDFromDashboardServer(testRun, panelGranularity, Start.isAutoActivateEnabled, rp.numDisplayGraphPanels, Start.userName, startTime, endTime, phaseName, Start.rightPane.getGraphNames().getInterval(), isOnlineTestMode, arrActivateGraphNumbers, testRunDataTypeObj, derivedDataDTO, msgBuf);
            }
              
            // Null means the request failed. The text collected in msgBuf during the request is
            // shown and the worker stops.
            if(timeBasedTestRunData == null) { 
             progressBar.setVisible(false);
	         JOptionPane.showMessageDialog(null, msgBuf.toString(), "Dashboard - Get Time Based Test Run Data", JOptionPane.INFORMATION_MESSAGE); 
               return;
            }
            
            if(Start.debugLevel > 1)
                Log.debugLogAlways(className, "actionPerformed", "", "", "TimeBased TestRunData Received for Panel Number = " + rp.activePanelNumber);
           
              if(timeBasedTestRunData != null) {
                // Checks for an empty result in continuous mode. If it is empty, the panel's
                // earlier range is restored and the interrupt flag tells this thread to stop.
                checkAndRestoreTimeBasedData(timeBasedTestRunData);
                
                if(Thread.currentThread().isInterrupted()){
                  if(Start.debugLevel > 0)
                      Log.debugLogAlways(className, "actionPerformed:Running GraphTime Thread", "", "", "Thread is Stopped.");
                  progressBar.setVisible(false);
                  return;
                }
                
                if(Start.profileMode > 2)
                  timeBasedTestRunData.logInfo();
                
                // Links the new data to graph names and the shared test run data before merging,
                // so the derived processor works on this object.
                timeBasedTestRunData.setGraphNamesObj(rp.getGraphNames());
                timeBasedTestRunData.setTestRunDataObj(rp.testRunData);
                timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
                
                // New graphs are merged into the cached object under the same key. A first fetch
                // is stored as a new entry.
                if(isDataExist)
                  MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, timeBasedTestRunData, rp.testRunData.getTimeBasedTestRunDataByKey(testRunDataTypeObj.getHMapKey()));  
                else
                  Start.rightPane.testRunData.insertDataInHashMap(testRunDataTypeObj.getHMapKey(), timeBasedTestRunData);
                
                //Set testrun state for offline mode.
                if(isOnlineTestMode == false) {
                  // In offline mode the test run state is set to 1 once data is loaded.
                  Start.rightPane.testRunData.testRunState = 1;
                }
                
                progressBar.setVisible(false);
              }
          // The active panel's previous key is saved for PercentileRequestHandler, and the new key
          // becomes the default view for the application.
          oldTestRunDataKeyArray = new String[1];
          oldTestRunDataKeyArray[0] = rp.graphPanel[rp.activePanelNumber].getPanelProperties().getPanelDataType();
          Start.defaultExecutionDataView = testRunDataTypeObj.getHMapKey();
          
          rp.graphPanel[rp.activePanelNumber].setGraphTimeLabel(testRunDataTypeObj);
          rp.graphPanel[rp.activePanelNumber].getPanelProperties().setPrevTestRunDataType(oldTestRunDataKeyArray[0]);
          rp.graphPanel[rp.activePanelNumber].getPanelProperties().setPanelDataType(testRunDataTypeObj.getHMapKey());
          rp.graphPanel[rp.activePanelNumber].getPanelProperties().setTestRunDataTypeObj(testRunDataTypeObj);
          
          // Ranges other than whole scenario set zoom bounds from the requested type. Whole
          // scenario clears the panel's start and end times to 0.
          if(!rp.graphPanel[rp.activePanelNumber].getPanelProperties().getPanelDataType().equals("WholeScenario"))
            rp.setZoomStartEndTime(testRunDataTypeObj, rp.graphPanel[rp.activePanelNumber]);
          else {
            rp.graphPanel[rp.activePanelNumber].startTime = 0;
            rp.graphPanel[rp.activePanelNumber].endTime = 0;
          }
        }
        
      // Non-blank panels are rebuilt: percentile and slab views first, then map, tabular or dial
      // views by panel type, then either baseline tracking or a history-count update.
      if(!rp.graphPanel[rp.activePanelNumber].getPanelProperties().isBlankPanel()) {
        
      //First Apply percentile and slab count 
      
        boolean isPercentile = rp.graphPanel[rp.activePanelNumber].getPanelProperties().isPercentile();
        boolean isSlabCount = rp.graphPanel[rp.activePanelNumber].getPanelProperties().isSlabCount(); 
          
        byte panelType = rp.graphPanel[rp.activePanelNumber].getPanelProperties().getPanelType();
          boolean isMultiPanelEnable = rp.graphPanel[rp.activePanelNumber].getPanelProperties().getRightPane().getMultiPanel();
        if(isPercentile){ 
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "actionPerformed", "", "", "Converting graph to percentile Graphs at Panel = " + rp.activePanelNumber);
          // Byte 0 requests a percentile rebuild and byte 1 a slab-count rebuild. The false flag
          // limits the rebuild to the active panel.
          new PercentileRequestHandler(false, rp.activePanelNumber, Start.debugLevel, (byte) 0, rp.graphPanel[rp.activePanelNumber].getPanelProperties().getCompareInfoObject(), oldTestRunDataKeyArray, false);
        }
        if(isSlabCount){ 
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "actionPerformed", "", "", "Converting graph to percentile Graphs at Panel = " + rp.activePanelNumber);
          new PercentileRequestHandler(false, rp.activePanelNumber, Start.debugLevel, (byte) 1, rp.graphPanel[rp.activePanelNumber].getPanelProperties().getCompareInfoObject(), oldTestRunDataKeyArray, false);
        }
          // Panel types 16 and 15 are rebuilt by changeToGeoMap with "Avg" and "Last"
          // respectively, type 32 as a tabular view, and types 17 to 20 through updateDialGraph.
          if(panelType == 16) {
            rp.graphPanel[rp.activePanelNumber].changeToGeoMap(rp.activePanelNumber, false, isMultiPanelEnable, "Avg");
        } else if(panelType == 15) {
            rp.graphPanel[rp.activePanelNumber].changeToGeoMap(rp.activePanelNumber, true, isMultiPanelEnable, "Last");
          }
          else if(panelType == 32){
          rp.graphPanel[rp.activePanelNumber].changeToTabuLarView(rp.activePanelNumber);
          }
          else if(panelType == 17 || panelType == 18){
            rp.updateDialGraph(rp.activePanelNumber);
        }
           else if(panelType == 19 || panelType == 20){
            rp.updateDialGraph(rp.activePanelNumber);
        }
         //Then Apply baseline tracking
          if (!isPercentile && !isSlabCount && rp.graphPanel[rp.activePanelNumber].getPanelProperties().isFlagBaselineTracking()) {
            // Baseline panels reload baseline data for the same range and graph list before the
            // graph time is applied to them. The baseline test run list shown in the application
            // is then refreshed.
            rp.baselineTracking.loadBaselineData(testRunDataTypeObj, startTime, endTime, phaseName, panelGranularity, arrActivateGraphNumbers, derivedDataDTO);
            rp.baselineTracking.activateGraphTimeInBaselineTracking(rp.activePanelNumber, testRunDataTypeObj, timeBasedTestRunData, startTime, endTime, phaseName, panelGranularity, arrActivateGraphNumbers, derivedDataDTO);
            Start.updateBaselineTR(MultiCompareWindow.getTRNumsFromTBCDObjects(rp.baselineTracking.getCompareInfoObject()));
          } else {
            // Other panels receive the range through updateGraphPanel, which passes text and
            // historyCount to changeHistoryCount. Baseline display is marked off for the active
            // panel.
            updateGraphPanel(gp, false, statusMsg);
            rp.panelWithBaselineEnable[rp.activePanelNumber] = false;
          }
      }
            
      // Redraws the right and lower panes once for all steps of this selected-panel path.
      rp.repaintLowerAndRightPanels();
                     }
                     gp.showOPanelHeaderInfo();
                   }
                   //visible graph selected
                   else if(visibleGraph.isSelected()){
                
                      // Visible-panel path: each operation is applied to every panel of rp.
                      if(Start.debugLevel > 1)
                         Log.debugLogClient(className, "actionPerformed", "", "", "Method starts. visibleGraph.isSelected = "+visibleGraph.isSelected()+", text = "+text);
                      StringBuffer statusMsg = new StringBuffer();
                      
                     // to validate panel for enabling baseline tracking
                     if(text.equalsIgnoreCase("Enable")) {
                       // Validation stops at the first panel that fails. Its message is shown, and
                       // the dialog closes without changing any panel.
                       boolean isPanelsValid = true;
                       for(int index = 0; index < rp.getGraphPanelNum(); index++) {
                         isPanelsValid = validatePanelForEnableBaselineTracking(rp.graphPanel[index], statusMsg);
                         if(isPanelsValid == false) {
                           JOptionPane.showMessageDialog(GraphTimeDialog.this, statusMsg.toString(), "Enable Baseline Tracking", JOptionPane.INFORMATION_MESSAGE);
                           GraphTimeDialog.this.setExistingOption();
                           break;
                         }
                       } if(isPanelsValid == false) {
                         GraphTimeDialog.this.sd.dispose();
                         return;
                       }
                     }
                     else if(text.equalsIgnoreCase("Granularity")) {
                       // Ineligible panel indices are collected 0-based. For example, with four
                       // panels of which 1 and 3 fail, the list reads "1, 3, " with count 2. Since
                       // not every panel failed, this is only logged and the eligible ones are
                       // updated later. If all fail, the user is told and nothing is applied.
                       String lstInvalidPanel = "";
                       int invalidPanelCount = 0;
                       for(int index = 0; index < rp.getGraphPanelNum(); index++) {
                         if(validatePanelForChangeGranularity(rp.graphPanel[index], statusMsg) == false) {
                           lstInvalidPanel += index + ", ";
                           invalidPanelCount++;
                         }
                       } if(!lstInvalidPanel.trim ().equals("")) {
                         if(invalidPanelCount >= rp.getGraphPanelNum ()) {
                           JOptionPane.showMessageDialog(GraphTimeDialog.this, "Graph Panel(s) " + lstInvalidPanel + " are not eligible for applying granularity.", "Change Resolution", JOptionPane.INFORMATION_MESSAGE);
                           GraphTimeDialog.this.sd.dispose();
                           return;
                         } else {
                           if(Start.debugLevel > 0)
                             Log.debugLogAlways(className, "actionPerformed:Apply Granularity", "", "", "Graph Panel(s) " + lstInvalidPanel + " are not eligible for applying granularity.");
                         }
                       }
                     }
                     else if(text.equalsIgnoreCase("Checked")) {
                     // For every panel that fails the resolution check, the update is applied on a
                     // separate thread that is not joined, so the steps after it do not wait for
                     // it.
                     Runnable runnableEnableChecked = new Runnable() {
                          public void run() {
                            StringBuffer statusMsg = new StringBuffer();
                       for(int index = 0; index < rp.getGraphPanelNum(); index++) {
                         if(validatePanelForChangeGranularity(rp.graphPanel[index], statusMsg) == false) {
                           updateGraphPanel(rp.graphPanel[index], true, statusMsg);
                         }  
                       }
                          }
                     };
                     new Thread(runnableEnableChecked, "EnableBaselineTRTd").start();
                     }
                     
                     if(text.equalsIgnoreCase("Enable")) {
                       // Stores the current baseline granularity as the previous one before
                       // enabling on all panels.
                       rp.baselineTracking.strPrevBaselineGranularity = rp.baselineTracking.strBaselineGranularity;
                       Runnable runnableEnableVisible = new Runnable() {
                         public void run() {
                           // The bar appears only when baseline data has not been loaded yet.
                           // Otherwise the earlier bar is hidden at the end.
                           if(rp.baselineTracking.baselineTestRunData == null) {
                             progressBar = new ProgressBar(sd, -1,"","");
                             progressBar.setLabelMsg("Loading Baseline Test Run Data. Please Wait.....");
                             progressBar.setVisible(true);
                           }
                           StringBuffer statusMsg = new StringBuffer();
                           for(int index = 0; index < rp.getGraphPanelNum(); index++)
                           {
                             // Each panel is updated right away and marked as baseline enabled.
                             // Panels that cannot take part add text to statusMsg instead.
                             updateGraphPanel(rp.graphPanel[index], true, statusMsg);
                             rp.panelWithBaselineEnable[index] = true;
                           } for(int i = 0; i  < rp.getGraphPanelNum(); i++){ 
                             rp.graphPanel[i].graphTimeLabel = startTime + " To " + endTime;
                             rp.graphPanel[i].removeAndAddSeries();
                           }
                           rp.repaintLowerAndRightPanels();
                           progressBar.setVisible(false);
                           
                           // When any panel reported a reason, it is logged and shown once after
                           // all panels are done.
                           if(statusMsg.length() > 0) {
                             Log.errorLog(className, "actionPerformed", "", "", "Msg details = " + statusMsg.toString() + ".So you cannot be perform this action for these panel(s).");
                             JOptionPane.showMessageDialog(null, statusMsg.toString() + "So these panel(s) will not have baseline comparison.", "Enable Baseline Tracking", JOptionPane.INFORMATION_MESSAGE);
                           }
                         }
                       };
                       new Thread(runnableEnableVisible, "EnableBaselineTRTd").start();
                     }       
                     else if(text.equalsIgnoreCase("line")){
                       
                       // Converts every panel to a time series, using the same cases as the
                       // selected path. Blank panels have their chart flags reset to plain time
                       // series with panel type 0. Exceptions stop the loop and are printed.
                       Runnable runnableConvertToTimeSeries = new Runnable() {
                         public void run() {
                           try {
                             sd.dispose();
                               for (int panelNum = 0; panelNum < rp.getGraphPanelNum(); panelNum++) {
                               if(rp.graphPanel[panelNum].getPanelProperties().isDialFromDerived()){
                                   DerivedGraphProperties dp = rp.graphPanel[panelNum].getPanelGraphProperties()[0].getDerivedGraphProperties();
                                   convertDialFromDerivedToTimeSeriesGraph(rp.graphPanel[panelNum], dp.getDerivedGraphFormula(), dp.getDerivedGraphNumber(), dp.getDerivedGraphName(), panelNum);
                               } 
                               else if(!rp.graphPanel[panelNum].getPanelProperties().isBlankPanel()) {
                               if (rp.graphPanel[panelNum].getPanelProperties().isFlagBaselineTracking()) {
                                 if(progressBar != null) {
                                   progressBar.setLabelMsg("Enable baseline tracking. Please wait...");
                                   if(sd != null)
                                     sd.setVisible(false);
                                   progressBar.setVisible(true);
                                 }
                                 rp.baselineTracking.enableBaselineTracking(rp.graphPanel[panelNum], new StringBuffer());
                                 rp.graphPanel[panelNum].changeToTimeSeriesGraph();
                                 rp.graphPanel[panelNum].getPanelProperties().setPercentile(false);
                                 rp.graphPanel[panelNum].getPanelProperties().setSlabCount(false);
                                 rp.graphPanel[panelNum].getChartWithMultipleDataset();
                                 rp.graphPanel[panelNum].removeAndAddSeries();
                                 if(progressBar != null) {
                                   progressBar.setVisible(false);
                                 }
                               } 
                               else if(rp.graphPanel[panelNum].getPanelProperties().isPercentile()||rp.graphPanel[panelNum].getPanelProperties().isSlabCount()){ 
                            	   if(rp.graphPanel[panelNum].isDerivedPresentAtPanel()) {
                            	   GraphPanelUtils.convertPercentileDerivedToTimeSeries(rp.graphPanel[panelNum]);
                                  }else
                                  {
                                     rp.graphPanel[panelNum].changeToTimeSeriesGraph();
                                  }
                           }else if((rp.graphPanel[panelNum].getPanelProperties().isBarChart()||rp.graphPanel[panelNum].getPanelProperties().isStackedAreaChart()
                       	||rp.graphPanel[panelNum].getPanelProperties().isStackedBarChart()||rp.graphPanel[panelNum].getPanelProperties().isPieChart())
                       		&& rp.graphPanel[panelNum].isDerivedPresentAtPanel() && !rp.graphPanel[panelNum].getPanelProperties().isMinMaxShow()){
                           	GraphPanelUtils.convertCategoryDerivedGraphToTimeSeries(rp.graphPanel[panelNum]);
                           }else {
                                  rp.graphPanel[panelNum].changeToTimeSeriesGraph();
                                  }
                               rp.graphPanel[panelNum].setChartTitle();
                               } 
                               else{
                                 // Reset blank panel to time series options
                                 rp.graphPanel[panelNum].getPanelProperties().setPercentile(false);
                                 rp.graphPanel[panelNum].getPanelProperties().setDialGraph(false);
                                 rp.graphPanel[panelNum].getPanelProperties().setDualGraphType(0);
                                 rp.graphPanel[panelNum].getPanelProperties().setDialFromDerived(false);
                                 rp.graphPanel[panelNum].getPanelProperties().setBar(false);
                                 rp.graphPanel[panelNum].getPanelProperties().setPanelType((byte) 0);
                               }
                               
                               // if convert graph from percentile to time series, then enable checkbox of GoToPercentile
                               if(rp.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToPercentile != null)
                               rp.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToPercentile.setEnabled(true);
                               
                               if(rp.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToSlabCount != null)
                                 rp.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToSlabCount.setEnabled(true);
                             }
                           } catch(Exception e) {
                             e.printStackTrace();
                           }
                         }
                       };

                       // The pool runs the task and the empty loop below waits until it ends, so
                       // the profile update button is enabled only after all panels are converted.
                       Thread thread = new Thread(runnableConvertToTimeSeries, "Thread for converting graph to time series.");
                       ExecutorService executor = Executors.newCachedThreadPool();
                       executor.execute(thread);
                       executor.shutdown();
                       while(!executor.isTerminated()){
                       }
                       // if user is running any profile then it has to update
                       if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
                         Start.enableProfileUpdateBtn();
                       
                     } else if(text.equalsIgnoreCase("dial")){
                       // The true argument lets DialGraph build dials across all visible panels.
                       gp.dialChartPropertyObj.setDataInAdfInfoArrayList(selectedGraph.isSelected());
                       dialGraphObject = new DialGraph(rp, true, text, isRangeExistForDial, dialGraphType);
                       rp.repaintLowerAndRightPanels();
                     }
                     else if (text.equalsIgnoreCase("waterMarkImage")) {
                       //   2. All Visible Panel for Apply 
                       for(int i = 0; i < rp.maxGraphPanel; i++) {
                         // The loop covers every panel slot up to maxGraphPanel, not only
                         // displayed ones, and skips empty slots. The flag is set on each pass.
                         Config.addConfigParam("imageFlag", "on");
                         
                         if(rp.graphPanel[i] != null){
                           
                           rp.graphPanel[i].graphPanelMenu.showImageOnMenuItem.setSelected(true);
                           rp.graphPanel[i].graphPanelMenu.showImageOffMenuItem.setSelected(false);
                           rp.graphPanel[i].getPanelProperties().setWaterMarkEnabled(true);
                           
                           if((rp.graphPanel[i].getPanelProperties().isBar() && rp.graphPanel[i].getPanelProperties().isPercentile()) 
                               || rp.graphPanel[i].getPanelProperties().getDualGraphType() == 3) {
                             
                             // For Bar chart or Histogram Graph
                             if(Config.getValue("imageFlag").equals("on")) {
                               if(rp.graphPanel[i].categoryPlot == null){
                               rp.graphPanel[i].chart.getCategoryPlot().setBackgroundImage(im);
                             } 
                               else{
                              rp.graphPanel[i].categoryPlot.setBackgroundImage(im);
                            }
                             }
                           }
                           
                           else if (rp.graphPanel[i].getPanelProperties().isDialGraph()) {            
                             // Dial panels reload their chart with the image through the
                             // index-aware method.
                             rp.graphPanel[i].dialGraphObj.applyDialChartWithImage(i, dialGraphType);
                           }
                           
                           // For TimeSeries chart 
                           else {
                             if(Config.getValue("imageFlag").equals("on")) {
                               rp.graphPanel[i].xyplot.setBackgroundImage(im);
                             }
                           }
                         }
                       }
                     } 
                     
                     else if (text.equalsIgnoreCase("waterMarkdisable")) {
                       //   2. All Visible Panel for Apply 
                       for(int i = 0; i < rp.maxGraphPanel; i++) {
                         // Text is compared ignoring case, so a "waterMarkDisable" title also
                         // reaches this branch.
                         Config.addConfigParam("imageFlag", "off");
                         
                         if(rp.graphPanel[i] != null){
                           rp.graphPanel[i].graphPanelMenu.showImageOnMenuItem.setSelected(false);
                           rp.graphPanel[i].graphPanelMenu.showImageOffMenuItem.setSelected(true);
                           
                           if((rp.graphPanel[i].getPanelProperties().isBar() && rp.graphPanel[i].getPanelProperties().isPercentile()) 
                               || rp.graphPanel[i].getPanelProperties().getDualGraphType() == 3) {
                             if(rp.graphPanel[i].categoryPlot == null)
                             rp.graphPanel[i].chart.getCategoryPlot().setBackgroundImage(null);
                           else 
                             rp.graphPanel[i].categoryPlot.setBackgroundImage(null);
                           }
                           
                           else if (rp.graphPanel[i].getPanelProperties().isDialGraph()) { 
                             // Dial panels redraw through the same method as on enable; that
                             // method receives the panel index and dial type.
                             rp.graphPanel[i].dialGraphObj.applyDialChartWithImage(i, dialGraphType);
                           }
                           else rp.graphPanel[i].xyplot.setBackgroundImage(null); 
                         }
                       }
                       
                     } else if(text.equalsIgnoreCase("Disable")){
                       
                       // Disable for all panels closes the dialog first. It then restores the
                       // plain time series on every panel that has graphs, and finally returns
                       // without menu sync.
                       GraphTimeDialog.this.sd.dispose();
                       
                         if(Start.debugLevel > 0)
                           Log.debugLogAlways(className, "actionPerformed:Disable", "", "", "Method Called For All Visible Graphs.");
                         
                         // First pass counts slots holding at least one graph, so the arrays below
                         // are sized exactly. For example, four slots with graphs only in 0 and 2
                         // give arrays of length 2.
                         int visibelGraphCount = 0;
                         for(int index = 0; index < rp.maxGraphPanel; index++) {
                           if(rp.graphPanel[index] != null)
                           if(rp.graphPanel[index].getPanelGraphProperties().length != 0)
                             visibelGraphCount++;
                         }
                         
                         // The second pass fills both arrays in slot order with each panel's first
                         // graph properties and panel properties. It stops once the counted number
                         // is reached.
                         PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[visibelGraphCount];
                         PanelProperties[] arrPanelProperties = new PanelProperties[visibelGraphCount];
                         
                         int fillIndex = 0;
                         for(int index = 0; index < rp.maxGraphPanel && fillIndex < visibelGraphCount; index++) {
                           if(rp.graphPanel[index] != null && rp.graphPanel[index].getPanelGraphProperties().length != 0) {
                            arrPanelGraphProperties[fillIndex] = rp.graphPanel[index].getPanelGraphProperties()[0];
                            arrPanelProperties[fillIndex++] = rp.graphPanel[index].getPanelProperties();
                           }
                         }
                         
                         rp.setGraphTimeSeriesForPartialTR(arrPanelGraphProperties, arrPanelProperties);
                         rp.processDerivedGraphOnRequestedPanels(rp.getGraphPanelNum());

                         for(int index = 0; index < rp.maxGraphPanel; index++) {
                           if(rp.graphPanel[index] != null) {
                             // Blank panels only have their baseline, graph-not-present and zoom
                             // flags cleared. Dial panels are skipped. The rest drop their
                             // baseline series and redraw.
                             if(rp.graphPanel[index].getPanelProperties().isBlankPanel()) {
                               rp.graphPanel[index].getPanelProperties().setFlagBaselineTracking(false);
                               rp.panelWithBaselineEnable[index] = false;
                               rp.graphPanel[index].getPanelProperties().setFlagGraphNotPresent(false);
                               rp.graphPanel[index].getPanelProperties().setZoomed(false);
                             } else {
                               if(rp.graphPanel[index].getPanelProperties().isDialGraph() || rp.graphPanel[index].getPanelProperties().isDialFromDerived())
                               continue;
                               else {
                               rp.graphPanel[index].disableBaselineFromPanel();
                               rp.graphPanel[index].removeAndAddSeries();
                               }
                             }
                           }
                         }
                         rp.repaintLowerAndRightPanels();
                         Start.progressBar.setVisible(false);
                         return;
                     }else {
                       
                       // Graph time change for all visible panels, run on a named thread and
                       // joined below. Menu sync after the join then sees the new state.
                       Runnable runnableGraphTime = new Runnable() {
                         public void run() {
                           
                           // The dialog is closed before the fetch begins.
                           GraphTimeDialog.this.sd.dispose();
                           
                           TimeBasedTestRunData timeBasedTestRunData = null;
                           GraphUniqueKeyDTO[] arrActivateGraphNumbers = null;
                           DerivedDataDTO derivedDataDTO = null;
                           if(Start.debugLevel > 1)
                             Log.debugLogAlways(className, "actionPerformed", "", "", "testRunDataTypeObj =  " + testRunDataTypeObj + " granularity = " + panelGranularity);
                           
                           if(testRunDataTypeObj != null) {
                             // A last-N-minutes range clears the globally selected phase name and
                             // times, since a phase no longer applies.
                             if(testRunDataTypeObj.getType() == TestRunDataType.LAST_N_MINUTES) {
                               Start.selectedPhaseName = "NA";
                               Start.selectedPhaseStartTime = "NA";
                               Start.selectedPhaseEndTime = "NA";
                             }
                             
                             String hMapKey = testRunDataTypeObj.getHMapKey();
                           String testRunDataKey = hMapKey;
                           Log.debugLogClient(className, "actionPerformed", "", "", "Getting requested data for " + testRunDataKey);
                           
                           boolean isOnlineTestMode = false;
                           if(!Start.testViewMode.equalsIgnoreCase("offline"))
                             isOnlineTestMode = true; 
                           
                           // Whether the key is cached decides, as on the selected path, between
                           // fetching only missing graphs and fetching the whole key.
                           boolean isDataExist = false;
                           if(rp.testRunData.getAllAvailableTestRunData().containsKey(testRunDataKey))
                             isDataExist = true;
                               
                             // Derived graph definitions are gathered from all visible panels.
                             // With cached data they are replaced by the ones missing from it.
                             derivedDataDTO = new DerivedDataLayer(null, -1).getDerivedDTOForVisiblePanels(rp, rp.numDisplayGraphPanels);
                             
                           if(isDataExist) {
                             derivedDataDTO = filterDerivedGraphs(rp.testRunData.getAllAvailableTestRunData().get(testRunDataKey));
                               // The first panel's current key stands in for all panels when
                               // computing graphs to activate. The merge below adds graphs from
                               // the other panels.
                               arrActivateGraphNumbers = getGraphUniqueKeyDTOForActivatingGraphs(testRunDataKey, rp.graphPanel[0], derivedDataDTO);
                           } else {
                             arrActivateGraphNumbers = rp.testRunData.getTimeBasedTestRunDataByKey(rp.graphPanel[0].getPanelProperties().getPanelDataType()).getArrGraphUniqueKeyDTO();
                           }
                           
                           if(isOnlineTestMode) {
                             if(isDataExist) {
                               if(Start.debugLevel > 0)
                                 Log.debugLogAlways(className, "actionPerformed:ApplyGraphTime", "", "", "Getting Graph Time Data Based on visible Panel Graph List.");
                             
                             arrActivateGraphNumbers = mergeAllPanelsGraphUinqueKeyDTOs(arrActivateGraphNumbers, false);
                             } else {
                               if(Start.debugLevel > 0)
                                 Log.debugLogAlways(className, "actionPerformed:ApplyGraphTime", "", "", "Getting Graph Time Data Based on Server Graph List.");
                               arrActivateGraphNumbers = null;
                           }
                           } else {
                             arrActivateGraphNumbers = mergeAllPanelsGraphUinqueKeyDTOs(arrActivateGraphNumbers, true);
                           }
                           
                           if(Start.debugLevel > 1)
                             Log.debugLogAlways(className, "actionPerformed", "", "", "Getting data from server for " + testRunDataKey);

                           msgDataKey = testRunDataKey+"_"+Start.userName+"_"+System.currentTimeMillis();

                           StringBuffer msgBuf = new StringBuffer();
                           int testRun = Integer.parseInt(Start.testNum);
                           // A new progress bar owned by this frame is always shown on this path,
                           // labelled with the text chosen earlier.
                           progressBar = new ProgressBar(GraphTimeDialog.this, -1,"");
                           progressBar.setLabelMsg(labelMsg);
                           progressBar.setVisible(true);
                           
                           // Same fetch-or-reuse decision as the selected path: no list means
                           // reuse the cache if present, and any list means fetch.
                           if(arrActivateGraphNumbers == null || arrActivateGraphNumbers.length == 0) {
                             if(!rp.testRunData.getAllAvailableTestRunData().containsKey(testRunDataKey)) {
                               timeBasedTestRunData = getTBTRDFromDashboardServer(testRun, panelGranularity, Start.isAutoActivateEnabled, rp.numDisplayGraphPanels, Start.userName, startTime, endTime, phaseName, Start.rightPane.getGraphNames().getInterval(), isOnlineTestMode, arrActivateGraphNumbers, testRunDataTypeObj, derivedDataDTO, msgBuf);
                             } else {
                               timeBasedTestRunData = rp.testRunData.getAllAvailableTestRunData().get(testRunDataKey);
                           }
                           } else {
                             timeBasedTestRunData = getTBTRDFromDashboardServer(testRun, panelGranularity, Start.isAutoActivateEnabled, rp.numDisplayGraphPanels, Start.userName, startTime, endTime, phaseName, Start.rightPane.getGraphNames().getInterval(), isOnlineTestMode, arrActivateGraphNumbers, testRunDataTypeObj, derivedDataDTO, msgBuf);
                          }
                           
                          if(timeBasedTestRunData == null) { 
                           progressBar.setVisible(false);
                	       JOptionPane.showMessageDialog(null, msgBuf.toString(), "Dashboard - Get Time Based Test Run Data", JOptionPane.INFORMATION_MESSAGE); 
                             return;
                          }
                             
                             // Stops with the panels' earlier range restored when the fetched data
                             // is empty in continuous mode.
                             checkAndRestoreTimeBasedData(timeBasedTestRunData);
                             
                             if(Thread.currentThread().isInterrupted()){
                               if(Start.debugLevel > 0)
                                   Log.debugLogAlways(className, "actionPerformed:Running GraphTime Thread", "", "", "Thread is Stopped.");
                               progressBar.setVisible(false);
                               return;
                             }
                             
                             if (Start.profileMode > 1){
                                  if (Start.debugLevel > 1)
                                      Log.debugLogAlways(className, "actionPerformed","","","Processing time of TimeBasedTestRunData = " + timeBasedTestRunData.getTotalProcessingTime());
                                  if (Start.debugLevel > 1)
                                      Log.debugLogAlways(className, "actionPerformed","","","Size of TimeBasedTestRunData = " + Start.rightPane.getObjectSize(timeBasedTestRunData));
                              }
                              if(Start.debugLevel > 1)
                                  Log.debugLogAlways(className, "actionPerformed", "", "", "TimeBased TestRunData Received for all panels.");
                              
                              if(Start.profileMode > 2)
                                timeBasedTestRunData.toString();
                              
                              timeBasedTestRunData.setGraphNamesObj(Start.rightPane.getGraphNames());
                              timeBasedTestRunData.setTestRunDataObj(rp.testRunData);
                              timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
                              
                             // Merges into the cached entry only when the request has a set
                             // granularity. A granularity of -1 stores the fetched object under
                             // the key instead.
                             if(isDataExist && testRunDataTypeObj != null && testRunDataTypeObj.getGranularity() != -1) {
                               MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, timeBasedTestRunData, rp.testRunData.getTimeBasedTestRunDataByKey(testRunDataKey)); 
                             } else
                               Start.rightPane.testRunData.insertDataInHashMap(testRunDataKey, timeBasedTestRunData);

                             //Set testrun state for offline mode.
                             if(isOnlineTestMode == false) {
                                Start.rightPane.testRunData.testRunState = 1;
                             }
                             
                             if (Start.debugLevel > 0)
                               Log.debugLogAlways(className, "actionPerfomed", "", "", "TimeBasedTestRunData recieved for " + testRunDataKey);

                             if (Start.profileMode > 0)
                               Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(testRunDataKey).logInfo();

                             if (Start.profileMode > 3) {
                               Log.debugLogAlways(className, "putTestRunData","","","Selected time, Graph Data in Time Based Test Run Data = \n");
                               timeBasedTestRunData.logGraphSamples();
                             }

                             progressBar.setLabelMsg("Applying Graph Time. Please wait...");

                           // The new key becomes the default view. Each panel records its old key
                           // as previous, takes the new key and type, and gets a new time label.
                           Start.defaultExecutionDataView = testRunDataKey;
                           
                           oldTestRunDataKeyArray = new String[rp.getGraphPanelNum()];

                             for(int index = 0; index < rp.getGraphPanelNum(); index++) {
                           oldTestRunDataKeyArray[index] = rp.graphPanel[index].getPanelProperties().getPanelDataType();
                           

                           rp.graphPanel[index].getPanelProperties().setPrevTestRunDataType(oldTestRunDataKeyArray[index]);
                           rp.graphPanel[index].getPanelProperties().setPanelDataType(testRunDataKey);
                           rp.graphPanel[index].getPanelProperties().setTestRunDataTypeObj(testRunDataTypeObj);
                           rp.graphPanel[index].setGraphTimeLabel(testRunDataTypeObj);
                             }
                           }
                                
                           // When baseline tracking is on globally, baseline data is reloaded for
                           // the same range and graph list, and the baseline test run list is
                           // refreshed.
                           if(Start.leftPane.isBaselineTrackingOn()) {
                             rp.baselineTracking.loadBaselineData(testRunDataTypeObj, startTime, endTime, phaseName, panelGranularity, arrActivateGraphNumbers, derivedDataDTO);
                             Start.updateBaselineTR(MultiCompareWindow.getTRNumsFromTBCDObjects(rp.baselineTracking.getCompareInfoObject()));
                           }
                           
                           // Zoom is cleared on percentile panels before the percentile rebuild,
                           // which receives true so it covers all panels.
                           if(GraphPanelUtils.isPercentileAvail(Start.debugLevel)){
                              if (Start.debugLevel > 0)
                                Log.debugLogAlways(className, "actionPerformed", "", "", "Found percentile Graphs at Panel.");
                           
                         removeZoom();
                             new PercentileRequestHandler(true, rp.activePanelNumber, Start.debugLevel, (byte) 0, rp.baselineTracking.getCompareInfoObject(), oldTestRunDataKeyArray, false);
                            }
                           if(GraphPanelUtils.isSlabCountAvail(Start.debugLevel)){
                                if (Start.debugLevel > 0)
                                  Log.debugLogAlways(className, "actionPerformed", "", "", "Found Slab Count Graph at Panel");
                                
                                // Slab-count panels are rebuilt with byte 1, again across all
                                // panels.
                                new PercentileRequestHandler(true, rp.activePanelNumber, Start.debugLevel, (byte) 1,  rp.baselineTracking.getCompareInfoObject(), oldTestRunDataKeyArray, false);
                              }
                           // Each panel is handled by its first matching case: panel-type views,
                           // blank panels skipped, category or percentile charts refreshed without
                           // immediate apply, baseline panels unzoomed and fed the new range, and
                           // all others updated immediately.
                           for(int index = 0; index < rp.getGraphPanelNum(); index++){
                               boolean isDial = rp.graphPanel[index].getPanelProperties().isDialGraph();
                               boolean isDialFromDerived = rp.graphPanel[index].getPanelProperties().isDialFromDerived();
                               boolean isSlab = rp.graphPanel[index].getPanelProperties().isPercentile();
                               boolean isSlabCount = rp.graphPanel[index].getPanelProperties().isSlabCount(); 
                          	    boolean isBlankPanel = rp.graphPanel[index].getPanelProperties().isBlankPanel();
                          	    boolean isBar = rp.graphPanel[index].getPanelProperties().isBarChart();
                          	    boolean isStacked = rp.graphPanel[index].getPanelProperties().isStackedBarChart();
                          	    boolean isStackedArea = rp.graphPanel[index].getPanelProperties().isStackedAreaChart();
                          	    boolean isPie = rp.graphPanel[index].getPanelProperties().isPieChart();
                          	    byte panelType = rp.graphPanel[index].getPanelProperties().getPanelType();
                          	    boolean isMultiPanelEnable = rp.graphPanel[index].getPanelProperties().getRightPane().getMultiPanel();
                          	    
                          	    if(panelType == 16) {
                                  rp.graphPanel[index].changeToGeoMap(index, false, isMultiPanelEnable, "Avg");
                                } else if(panelType == 15) {
                                  rp.graphPanel[index].changeToGeoMap(index, true, isMultiPanelEnable, "Last");
                                }
                                
                                  else if(panelType == 32){
                                  rp.graphPanel[index].changeToTabuLarView(index);
                                  }
                          	    else if(panelType == 17 || panelType == 18){
                                    rp.updateDialGraph(index);
                                }
                                   else if(panelType == 19 || panelType == 20){
                                    rp.updateDialGraph(index);
                                } 
                                else if(isBlankPanel){
                                  if(Start.debugLevel > 0)
                          	        Log.debugLogAlways(className, "actionPerformed", "", "", "isDial = " + isDial + ", isDialFromDerived = " + isDialFromDerived + ", isSlab = " + isSlabCount + ", isBlank = " + isBlankPanel);
                          	      continue;
                          	    }
                          	  else if(isBar || isStacked || isStackedArea || isPie || isSlabCount || isSlab){
                                  if(Start.debugLevel > 0)
                                    Log.debugLogAlways(className, "actionPerformed", "", "", "isBarChart = " + isBar + ", isStackedBar = " +  isStacked + ", isStackedArea = " + isStackedArea + ", isPieChart = " + isPie + " , isPercentile = " + isSlab);
                                  updateGraphPanel(rp.graphPanel[index], false, statusMsg);
                                  }
                                  else if(rp.graphPanel[index].getPanelProperties().isFlagBaselineTracking()) {
                                  if(rp.graphPanel[index].getPanelProperties().isZoomed())
                                    rp.graphPanel[index].undoZoomMethod();
                                  
                                  
                                  // Baseline panels take the new range through baseline tracking,
                                  // which receives the fetched data directly, instead of through
                                  // updateGraphPanel.
                                  rp.baselineTracking.activateGraphTimeInBaselineTracking(index, testRunDataTypeObj, timeBasedTestRunData, startTime, endTime, phaseName, panelGranularity, arrActivateGraphNumbers, derivedDataDTO);
                               }
                                else {
                                if(!rp.graphPanel[index].getPanelProperties().isBlankPanel() || rp.graphPanel[index].getPanelGraphProperties().length != 0) {
                                         // Remaining panels are updated immediately and marked as
                                         // having no baseline display.
                                         updateGraphPanel(rp.graphPanel[index], true, statusMsg); 
                                         rp.panelWithBaselineEnable[index] = false;
                                  }
                             }
                          }
                          rp.repaintLowerAndRightPanels();
                          rp.graphPanel[rp.activePanelNumber].showOPanelHeaderInfo();
                          progressBar.setVisible(false);
                         }
                       };  
                  
                  // The outer worker waits here for this thread, so the menu sync below runs after
                  // every panel is updated. The event thread itself is not blocked.
                  Thread thread1 = new Thread(runnableGraphTime, "GraphTimeThread");
                  thread1.start();
                  try {
                  thread1.join();
                  } catch(Exception ex) {
                    Log.errorLog(className, "", "", "", "Error in getting Graph Time Data = " + ex.getMessage());
                  }
                        
                     } 
        }
        
            // To set proper slection on menus Start
                          if(isForSpecifiedMinute){
                                // Makes the graph-time menu item for the applied range the
                                // selected one, on all displayed panels or only on gp, and records
                                // it as the last choice for Cancel. Titles matching none of the
                                // labels leave the menus unchanged. A label with no menu entry
                                // makes the lookup return null and the call throw.
                                if(visibleGraph.isSelected()) { 
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("SPECIFIED_MINUTE").setSelected(true);
                                gp.getLastGraphTimeString = "SPECIFIED_MINUTE";
                              }
                            }
                            else
                            {
                                gp.hashMapForGraphTimeMenuItems.get("SPECIFIED_MINUTE").setSelected(true);
                                gp.getLastGraphTimeString = "SPECIFIED_MINUTE";
                            }
                          }else if (text.equals("Last 10 Minutes")) {
                            if(visibleGraph.isSelected()) {
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("Last 10 Minutes").setSelected(true);
                                gp.getLastGraphTimeString = "Last 10 Minutes";
                              }
                            } else {
                              gp.hashMapForGraphTimeMenuItems.get("Last 10 Minutes").setSelected(true);
                              gp.getLastGraphTimeString = "Last 10 Minutes";
                            }
                          } else if (text.equals("Last 1 Hour")) {
                            if(visibleGraph.isSelected()) {
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("Last 1 Hour").setSelected(true);
                                gp.getLastGraphTimeString = "Last 1 Hour";
                              }
                            } else {
                              gp.hashMapForGraphTimeMenuItems.get("Last 1 Hour").setSelected(true);
                              gp.getLastGraphTimeString = "Last 1 Hour";
                            }
                          } else if (text.equals("Last 2 Hours")) {
                            if(visibleGraph.isSelected()) {
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("Last 2 Hours").setSelected(true);
                                gp.getLastGraphTimeString = "Last 2 Hours";
                              }
                            } else {
                              gp.hashMapForGraphTimeMenuItems.get("Last 2 Hours").setSelected(true);
                              gp.getLastGraphTimeString = "Last 2 Hours";
                            }
                          } else if (text.equals("Last 4 Hours")) {
                            if(visibleGraph.isSelected()) {
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("Last 4 Hours").setSelected(true);
                                gp.getLastGraphTimeString = "Last 4 Hours";
                              }
                            } else {
                              gp.hashMapForGraphTimeMenuItems.get("Last 4 Hours").setSelected(true);
                              gp.getLastGraphTimeString = "Last 4 Hours";
                            }
                          } else if (text.equals("Last 6 Hours")) {
                            if(visibleGraph.isSelected()) {
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("Last 6 Hours").setSelected(true);
                                gp.getLastGraphTimeString = "Last 6 Hours";
                              }
                            } else {
                              gp.hashMapForGraphTimeMenuItems.get("Last 6 Hours").setSelected(true);
                              gp.getLastGraphTimeString = "Last 6 Hours";
                            }
                          } else if (text.equals("Last 12 Hours")) {
                            if(visibleGraph.isSelected()) {
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("Last 12 Hours").setSelected(true);
                                gp.getLastGraphTimeString = "Last 12 Hours";
                              }
                            } else {
                              gp.hashMapForGraphTimeMenuItems.get("Last 12 Hours").setSelected(true);
                              gp.getLastGraphTimeString = "Last 12 Hours";
                            }
                          } else if (text.equals("Last 24 Hours")) {
                            if(visibleGraph.isSelected()) {
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("Last 24 Hours").setSelected(true);
                                gp.getLastGraphTimeString = "Last 24 Hours";                                
                              }
                            } else {
                              gp.hashMapForGraphTimeMenuItems.get("Last 24 Hours").setSelected(true);
                              gp.getLastGraphTimeString = "Last 24 Hours";
                            }
                          } else if (text.equals("Whole Scenario")) {
                            if(visibleGraph.isSelected()) {
                              for(int i = 0; i < rp.numDisplayGraphPanels; i++) {
                                // The "Whole Scenario" title maps to the menu key
                                // "WHOLE_SCENARIO".
                                rp.graphPanel[i].hashMapForGraphTimeMenuItems.get("WHOLE_SCENARIO").setSelected(true);
                                gp.getLastGraphTimeString = "WHOLE_SCENARIO";
                              }
                            } else {
                              gp.hashMapForGraphTimeMenuItems.get("WHOLE_SCENARIO").setSelected(true);
                              gp.getLastGraphTimeString = "WHOLE_SCENARIO";
                            }
                          }
                        // To set proper slection on menus end
        } else {
    	  // Cancel marks the pending range as not processed and restores the granularity saved
    	  // earlier.
    	  if(testRunDataTypeObj != null)
    		  testRunDataTypeObj.setPhaseName("NotProcessed");

          gp.getPanelProperties().setGranularity(gp.getPanelProperties().getPreGranularity());
          if(text.equalsIgnoreCase("Granularity")) {
            // For a resolution change, the panel's earlier data key is turned back into a
            // TestRunDataType with granularity -1 and reinstated.
            if(gp.getPanelProperties().getPrevTestRunDataType() != null) {
              TestRunDataType existingTestRunDataType = gp.getTestRunDataTypeForGranularityByExistingKey(gp.getPanelProperties().getPrevTestRunDataType(),-1);
              gp.getPanelProperties().setTestRunDataTypeObj(existingTestRunDataType);
            }
          }
          // Restores the option and menu item shown before the dialog opened.
          setExistingOption();
          gp.hashMapForGraphTimeMenuItems.get(gp.getLastGraphTimeString).setSelected(true);
        }
        
        // Reached by every path that did not return early, whether OK or Cancel.
        sd.dispose();

        // Elapsed milliseconds are turned into seconds; for example 2345 ms gives 2.345.
        String netProcTime = Start.convTo3DigitDecimal((System.currentTimeMillis() - startProcessTime) / 1000.0);
        if (Start.profileMode > 0)
          Log.debugLogAlways(className, "actionPerformed:text = " + text, "", "", "Total Time Taken = " + netProcTime + " seconds.");
      }

      // Clears the undo stack and zoom flag of each displayed percentile panel, so the percentile
      // rebuild starts unzoomed.
      public void removeZoom() {
        try {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "removeZoom", "", "", "Method Called.");
          for(int index = 0; index < Start.rightPane.numDisplayGraphPanels; index++) {
            if(Start.rightPane.graphPanel[index].getPanelProperties().isPercentile()) {
              Start.rightPane.graphPanel[index].undoZoom.clear();
              Start.rightPane.graphPanel[index].getPanelProperties().setZoomed(false);
            }
          }
        } catch(Exception e) {
          Log.stackTraceLog(className, "removeZoom", "", "", "Exception - ", e);
        }
      }
    };
    // The worker starts here and the event thread returns at once. Errors thrown inside run are
    // not caught by the surrounding try.
    new Thread(runnableAction).start();
  }catch(Exception e){
    Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e);
  }
}
  
  
  /**
   * Builds a list of distinct graph keys that includes every graph of every displayed panel. When
   * currentPanelListAll is true, the given keys are placed first; when false, they only decide
   * whether the result is null. Example: with given keys [A, B] and panels holding [B, C] and [C,
   * D], true yields [A, B, C, D] and false yields [B, C, D]. Null input returns null, and an
   * exception returns the input unchanged.
   */
  private GraphUniqueKeyDTO[] mergeAllPanelsGraphUinqueKeyDTOs(GraphUniqueKeyDTO[] graphUinqueKeyDTOs, boolean currentPanelListAll) {
    try {
      if(graphUinqueKeyDTOs == null)
        return null;
      
      ArrayList<GraphUniqueKeyDTO> arrUniqueGraphs = new ArrayList<GraphUniqueKeyDTO>();
      
      if(currentPanelListAll)
        arrUniqueGraphs.addAll(Arrays.asList(graphUinqueKeyDTOs));
      
      for (int index = 0; index < Start.rightPane.numDisplayGraphPanels; index++) {
        if(Start.rightPane.graphPanel[index] == null || Start.rightPane.graphPanel[index].getPanelProperties() == null || Start.rightPane.graphPanel[index].getPanelGraphProperties().length == 0)
          continue;
        
        PanelGraphProperties graphProperties[] = Start.rightPane.graphPanel[index].getPanelGraphProperties();

        for (int graphIndex = 0; graphIndex < graphProperties.length; graphIndex++) {
          // contains relies on GraphUniqueKeyDTO equality, so the same graph shown on two panels
          // is listed once.
          if (graphProperties[graphIndex].getGraphUniqueKeyDTO() != null && arrUniqueGraphs.contains(graphProperties[graphIndex].getGraphUniqueKeyDTO()) == false)
            arrUniqueGraphs.add(graphProperties[graphIndex].getGraphUniqueKeyDTO());
        }
      }
      
      return arrUniqueGraphs.toArray(new GraphUniqueKeyDTO[arrUniqueGraphs.size()]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return graphUinqueKeyDTOs;
  }
  
  /**
   * Puts gp's controls back to match its current state for the operation named by text. Texts with
   * no case here, including graph time labels, change nothing.
   */
  private void setExistingOption() {

    if(Start.debugLevel > 2)
      Log.debugLogClient(className, "setExistingOption", "", "", "Method starts. text = "+text);
    if(text.equalsIgnoreCase("elapsedTime") || text.equalsIgnoreCase("absoluteTime")) {
      gp.setXAxisOption();
    } else if(text.equalsIgnoreCase("autoScale") || text.equalsIgnoreCase("sameScale")) {
      gp.setScaleOption();
    } else if(text.equalsIgnoreCase("ScalePerSelectedGraphOn") || text.equalsIgnoreCase("ScalePerSelectedGraphOff")) {
      gp.adjustSelectedGraphScale();
    }else if(text.equalsIgnoreCase("Enable") || text.equalsIgnoreCase("Disable")) {
      gp.setBaselineTrackingOption();
    }
    
    else if(text.equalsIgnoreCase("Granularity")){
      gp.setGranularity(gp.getPanelProperties().getGranularity());
    }
    
    else if(text.equalsIgnoreCase("waterMarkImage") || text.equalsIgnoreCase("waterMarkDisable")){
      gp.setWaterMarkImageOption();
    } 
  }

  /**
   * Same restore as Cancel, minus the granularity rollback. It then disposes the dialog.
   */
  private void closeOperation() {

    if(testRunDataTypeObj != null)
       testRunDataTypeObj.setPhaseName("NotProcessed");
    setExistingOption();
   gp.hashMapForGraphTimeMenuItems.get(gp.getLastGraphTimeString).setSelected(true);
    sd.dispose();
  }

  /**
   * Applies the operation named by text to one panel. applyNow and statusMsg are passed to the
   * panel methods that accept them. Any text not matched, such as a graph time label, is treated
   * as a history-count change with that text as label. The header and panel are repainted at the
   * end.
   */
  private void updateGraphPanel(GraphPanel panel, boolean applyNow, StringBuffer statusMsg) {
    if(text.equalsIgnoreCase("elapsedTime")) {
      panel.changeToElapsedTime();
      panel.changeResolutionView();
    } else if(text.equalsIgnoreCase("absoluteTime")) {
      panel.changeToAbsoluteTime(applyNow, statusMsg);
      panel.changeResolutionView();
    } else if(text.equalsIgnoreCase("autoScale")) {
      panel.changeToAutoScale(applyNow, statusMsg);
    } else if(text.equalsIgnoreCase("sameScale")) {
      panel.changeToSameScale(applyNow,statusMsg);
    } else if(text.equalsIgnoreCase("ScalePerSelectedGraphOn")) {
      panel.scalingBySelectedGraphEnable();
    } else if(text.equalsIgnoreCase("ScalePerSelectedGraphOff")) {
      panel.scalingBySelectedGraphDisable();
    }else if(text.equalsIgnoreCase("Enable")) {
      panel.enableBaselineTracking(applyNow, statusMsg,false);
      } else if(text.equalsIgnoreCase("Disable")) {
        // Disabling also resets this panel's granularity to -1 before recomputing its resolution
        // view.
        panel.disableBaselineTracking(true);
        // to set the resolution view only for individual panel. 
        panel.setGranularity(-1);
        panel.changeResolutionView(); 
      }
    else if(text.equalsIgnoreCase("Granularity")){
    	// Marks the panel for a resolution check, applies the dialog's granularity, then rebuilds
    	// category data and series.
    	panel.checkViewResolution = true;
      panel.setGranularity(panelGranularity);
      panel.updateCategoryPanel();
      panel.removeAndAddSeries();
      panel.changeResolutionView();
      // Any profile name not starting with "_" gets its update button enabled, so the change can
      // be saved.
      if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
         Start.enableProfileUpdateBtn();
    }
    else{
      panel.changeHistoryCount(text, historyCount, applyNow, statusMsg);
      panel.updateCategoryPanel();
      if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
        Start.enableProfileUpdateBtn();
    }
    panel.showOPanelHeaderInfo();
    panel.repaint();
  }

  public void itemStateChanged(ItemEvent e) {
  }

  /**
   * Sizes and centres sd as a percentage of the screen. For example, a 1920x1080 screen at 23
   * percent gives 441x248 at position (739, 416), using integer division throughout.
   */
  public void setScreenSize(int widthPercentage, int heightPercentage) {
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    int _Width = dim.width * widthPercentage / 100;
    int _Height = dim.height * heightPercentage / 100;
    int _x = (dim.width - _Width) / 2;
    int _y = (dim.height - _Height) / 2;
    sd.setSize(_Width, _Height);
    sd.setLocation(_x, _y);
  }

  /**
   * Enabling baseline needs a baseline test run chosen (not -1) and the panel in whole-scenario
   * mode, which means a history count of 0. Reasons are appended to statusMsg, so a shared buffer
   * collects them across panels.
   */
  private boolean validatePanelForEnableBaselineTracking(GraphPanel panel, StringBuffer statusMsg) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "validatePanelForEnableBaselineTracking", "", "", "Method called.");
    
    try{
          if(rp.testRunData.baseLineTR == -1) {
              statusMsg.append("Please select Baseline Test Run.");
              return false;
          }
        if(panel.getPanelProperties().getHistoryCount() == 0)
        return true;
      else {
        statusMsg.append("Graph panel(s) should be in whole scenario time mode.\nPlease select only whole scenario time mode to enable Baseline Tracking.");
        return false;
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "validatePanelForEnableBaselineTracking", "", "", "Exception - ", e);
      statusMsg.append("Error occur while validating panel(s) for Baseline Tracking.\nPlease see error log for more details.");
      return false;
    }
  }
  
  /**
   * Passes only when the panel already has baseline tracking on. pNum is used only in the message
   * text.
   */
  private boolean validatePanelForDisableBaselineTracking(GraphPanel panelObj, int pNum, StringBuffer msgBuff) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "validatePanelForDisableBaselineTracking", "", "", "Method called.");
    
    try{
      if(panelObj.getPanelProperties().isFlagBaselineTracking())
        return true;
      else {
        msgBuff.append("Baseline Tracking was not enable on " + pNum + " panel.");
        return false;
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "validatePanelForDisableBaselineTracking", "", "", "Exception - ", e);
      msgBuff.append("Error occur while validating panel(s) for Baseline Tracking.\nPlease see error log for more details.");
      return false;
    }
  }

  /**
   * Returns whether the panel may take a resolution change. It has a side effect: any zoom on the
   * panel is cleared and the zoom buttons are refreshed, whatever the outcome. Dial, bar,
   * percentile, blank and derived-dial panels are ineligible and add no message; only an exception
   * writes to statusMsg.
   */
  private boolean validatePanelForChangeGranularity(GraphPanel panel, StringBuffer statusMsg) {
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "validatePanelForChangeGranularity", "", "", "Method called.");
    
    try{
      if(panel.getPanelProperties().isZoomed()){
        panel.getPanelProperties().setZoomed(false);
        panel.undoZoom = new ArrayList<String[]>();
        Start.enableDisableZoomButtons();
        panel.enableDisableUndoZoom();
      }
      
            int isNotEigible = (panel.getPanelProperties().isDialGraph() || panel.getPanelProperties().isBar() || panel.getPanelProperties().isPercentile()|| panel.getPanelProperties().isBlankPanel() || panel.getPanelProperties().isDialFromDerived()) ? 1 : 0;

                if(isNotEigible == 0)
        return true;
      else {
        return false;
      }
    } catch(Exception e) {
      Log.stackTraceLog(className, "validatePanelForChangeGranularity", "", "", "Exception - ", e);
      statusMsg.append("Error occur while validating panel(s) to change the resolution.");
      return false;
    }
  }

  /**
   * Decides whether the cache-limit confirm prompt is needed. The window is built as the GUI's
   * current time minus the server packet cache limit up to that current time. The requested span
   * is then tested against that window, and the result is true only when the span exceeds one day
   * and falls outside it. Any exception or a null type gives false.
   */
  private boolean isValidateViewBybyCacheLimit() {
    boolean isTimeWithInCache = false;
    try {  
      String cacheLimit = Start.rightPane.testRunData.dashboardConfig.getDashboardServerPacketCacheLimit();
      long cacheLimitToLong = convertCacheLimitToLong(cacheLimit);
      // The current time is parsed from the label shown in the application, in the test run's time
      // zone, so an empty or reformatted label makes parsing throw and the result false.
      String guiCurrentDateAndTime = Start.startCurrTimeLabelDisplay.getText();
      
      long absCurrentTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(guiCurrentDateAndTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "isValidateViewBybyCacheLimit", "", "", "guiCurrentDateAndTime = " + guiCurrentDateAndTime + ", cacheLimit = " + cacheLimit );

      // Example: a 24-hour limit with the current time at T puts the window at T minus 86,400,000
      // to T. Setting the calendars' time zone afterwards does not change their millisecond
      // values.
      long absCacheLimitTimeStamp = absCurrentTimeStamp - cacheLimitToLong;
      Calendar startCal = Calendar.getInstance();
      Calendar endCal = Calendar.getInstance();
      endCal.setTimeZone(Start.rightPane.testRunData.trTimeZone);
      startCal.setTimeInMillis(absCacheLimitTimeStamp);
      startCal.setTimeZone(Start.rightPane.testRunData.trTimeZone);
      endCal.setTimeInMillis(absCurrentTimeStamp);

      // This call also sets keyDurationInMillIs, which the test below relies on. It returns false
      // by itself when the type is null.
      isTimeWithInCache = isAppliedTimeDuationWithInCache(startCal, endCal);
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "isValidateViewBybyCacheLimit", "", "", "cacheLimit = " + cacheLimit + ", cacheLimit in long = " + cacheLimitToLong + ", isTimeWithInCache = " + isTimeWithInCache + ", keyDurationInMillIs = " + keyDurationInMillIs);

      if(testRunDataTypeObj == null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "isValidateViewBybyCacheLimit", "", "", "testRunDataTypeObj is null");
        return false;
      }

      // Key duration of more than one day that is not within the cache needs a server request
      if(keyDurationInMillIs > 86400000L && (isTimeWithInCache == false)) {
        return true;
      } 
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "isValidateViewBybyCacheLimit", "", "", "Exception = ", e);
    }
    return false;
  }
  
  /**
   * Converts the configured cache limit to milliseconds using the hour count from
   * DashboardServerUtils. For example, 6 hours gives 21,600,000. Null or a single space gives 0,
   * and so does an exception.
   */
  private long convertCacheLimitToLong(String cacheLimit) {
    long cacheLimitInMillis = 0;
    
    try {
      if(cacheLimit == null || cacheLimit.equals(" "))
        return cacheLimitInMillis;
      
      long cacheTimeInHours = new DashboardServerUtils(Start.debugLevel).getPacketLimitTimeInHours(cacheLimit);
      cacheLimitInMillis = cacheTimeInHours * 60 * 60 * 1000;
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "getConvertCacheLimitInLong", "", "", "Exception = ", e);
    }
    return cacheLimitInMillis;
  }
  
  /**
   * Computes the requested span for the current type, stores its length in keyDurationInMillIs,
   * and returns true when the span lies within the given window, with both ends inclusive. For
   * types other than the three handled, both ends stay 0 and keyDurationInMillIs keeps its earlier
   * value.
   */
  private boolean isAppliedTimeDuationWithInCache(Calendar startCal, Calendar endCal) {
    boolean isDurationWithInCache = false;
    try {
      
      if(testRunDataTypeObj == null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "isAppliedTimeDuationWithInCache", "", "", "testRunDataTypeObj is null");
        return isDurationWithInCache;
      }
      
      long specifiedStartTimeStamp = 0;
      long specifiedEndTimeStamp = 0;
      
      long defaultStartTimeStamp = 0;
      long defaultEndTimeStamp = 0;
      long lastNMilliSeconds = 0;

      long absTRsStartTimeStamp = Start.rightPane.testRunData.trStartTimeStamp;
      long absTRsEndTimeStamp;
      // A partition type below 1 derives the run's end from its start plus the test duration
      // string. Otherwise the end is taken from the default time-based data.
      if(Start.rightPane.testRunData.getTestRun_Partition_Type() < 1)
         absTRsEndTimeStamp = absTRsStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");
      else
         absTRsEndTimeStamp = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsEndTimeStamp();
      
        // Whole scenario spans the whole run, from its start to its end.
        if(testRunDataTypeObj.getType() == TestRunDataType.WHOLE_SCENARIO) {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "isAppliedTimeDuationWithInCache", "", "", "Initializing Arrays in Resolution Mode for Whole Scenario Key.");
          
          defaultStartTimeStamp =  absTRsStartTimeStamp;
          defaultEndTimeStamp = absTRsEndTimeStamp;
          specifiedStartTimeStamp = defaultStartTimeStamp;
          specifiedEndTimeStamp = defaultEndTimeStamp;
          
          keyDurationInMillIs = specifiedEndTimeStamp - specifiedStartTimeStamp;
          
        } else if(testRunDataTypeObj.getType() == TestRunDataType.LAST_N_MINUTES) {
          
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "isAppliedTimeDuationWithInCache LAST_N_MINUTES", "", "", "Initializing Arrays in Resolution Mode for Last N Minute Key.");
          
          defaultEndTimeStamp = absTRsEndTimeStamp;
          // Minutes become milliseconds as a long; for example 90 minutes gives 5,400,000. The
          // span ends at the run's end.
          lastNMilliSeconds = testRunDataTypeObj.getLastNMinutesValue() * 60L * 1000L;
          
          specifiedEndTimeStamp = defaultEndTimeStamp;
          specifiedStartTimeStamp = specifiedEndTimeStamp - lastNMilliSeconds;
          
          // If computed start is before the initial start, take data from test run start
          if(specifiedStartTimeStamp < defaultStartTimeStamp) {
            specifiedStartTimeStamp = absTRsStartTimeStamp;
            specifiedEndTimeStamp = specifiedStartTimeStamp + lastNMilliSeconds;
         }
         
          keyDurationInMillIs = specifiedEndTimeStamp - specifiedStartTimeStamp;
          // Keep duration positive
          if(keyDurationInMillIs < 0) 
            keyDurationInMillIs = -keyDurationInMillIs;
          
        } else if(testRunDataTypeObj.getType() == TestRunDataType.SPECIFIED_TIME) {
          
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "isAppliedTimeDuationWithInCache", "", "", "Initializing Arrays in Resolution Mode for Specified Time Key.");
          
          // The key is split on underscores, and fields 2 and 3 are the start and end. With fewer
          // than four fields an error is logged, the lookup then throws, and the result is false.
          String records[] = rptUtilsBean.split(testRunDataTypeObj.getHMapKey(), "_");
          
          if(records.length < 4)
            Log.errorLog(className, "isAppliedTimeDuationWithInCache", "", "", "Invalid Time Based Key. Key = " + testRunDataTypeObj.getHMapKey());
          
          String startTime = records[2];
          String endTime = records[3];
          
          // Numeric fields are epoch milliseconds. Other fields are read as colon-separated times.
          // For example, fields 1000 and 5000 give a duration of 4000.
          if(PartitionInfoUtils.isNumeric(startTime)){
            specifiedStartTimeStamp = Long.parseLong(startTime);
            specifiedEndTimeStamp = Long.parseLong(endTime);                 
          }else{
            specifiedStartTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
            specifiedEndTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
          }
          
          keyDurationInMillIs = specifiedEndTimeStamp - specifiedStartTimeStamp;
          
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "isAppliedTimeDuationWithInCache SPECIFIED_TIME", "", "", "keyDurationInMillIs = " +keyDurationInMillIs);
        }
         
         if((startCal.getTimeInMillis() <= specifiedStartTimeStamp) && (endCal.getTimeInMillis() >= specifiedEndTimeStamp)) {
           isDurationWithInCache = true;
         }
         
         if(Start.debugLevel > 0)
           Log.debugLogAlways(className, "isAppliedTimeDuationWithInCache", "", "", "isDurationWithInCache = " + isDurationWithInCache + ",  keyDurationInMillIs = " + keyDurationInMillIs);
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "isAppliedTimeDuationWithInCache", "", "", "Exception = ", e);
    }
    return isDurationWithInCache;
  }

  /**
   * Requests time-based data for one test run from the dashboard server. It packs every argument
   * into a DashboardDataRequestDTO of type TIME_BASED_DATA_REQUEST and sends it through the
   * servlet client, handing over msgBuf, which callers show when null comes back. The reply holds
   * the data either as bytes, which rightPane turns back into an object, or as the object itself.
   * Null is returned for a missing reply, missing data or any exception; this method adds no text
   * to msgBuf.
   */
  private TimeBasedTestRunData getTBTRDFromDashboardServer(int testRun, int granularity, boolean isModifiedAutoActivatedGraphsEnabled, int numDisplayGraphPanels, String userName, String startTime, String endTime, String phaseName, int interval, boolean isOnline, GraphUniqueKeyDTO[] arrActivateGraphNumbers, TestRunDataType testRunDataTypeObj, DerivedDataDTO derivedDataDTO, StringBuffer msgBuf) {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Method Called. testRun = " + testRun);

      long st = System.currentTimeMillis();
    
      DashboardServerServletClient clientServlet = new DashboardServerServletClient(Start.debugLevel);
    
      // The connection id from Start tags the request, alongside the request type.
      DashboardDataRequestDTO requestDTO = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);
      requestDTO.setTestRun(testRun);
      requestDTO.setGranularity(granularity);
      requestDTO.setAutoActivateEnabled(isModifiedAutoActivatedGraphsEnabled);
      requestDTO.setNumPanels(numDisplayGraphPanels);
      requestDTO.setUserName(userName);
      requestDTO.setStartTime(startTime);
      requestDTO.setEndTime(endTime);
      requestDTO.setPhaseName(phaseName);
      requestDTO.setInterval(interval);
      requestDTO.setTestOnline(isOnline);
      requestDTO.setArrActivateGraphs(arrActivateGraphNumbers);
      requestDTO.setTestRunDataTypeObj(testRunDataTypeObj);
      requestDTO.setDerivedDataDTO(derivedDataDTO);
    
      // The servlet path is relative to Start.urlCodeBase.
      DashboardDataRequestDTO responseDTO = (DashboardDataRequestDTO) clientServlet.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", requestDTO, msgBuf);
    
    // To check here responseDTO is Null or not
    if(responseDTO == null) {
      if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Response from Dashboard Server.");
      return null;
    }
    
    
    Object obj = null;
    TimeBasedTestRunData tbtrd = null;
    // The compressed flag in the reply decides whether the data must be rebuilt from bytes or is
    // already an object.
    if(responseDTO.isCompressedObject()) {
      byte[] arrObjectInBytes = responseDTO.getArrObjectInBytes();
      tbtrd = Start.rightPane.getTimeBasedDataObjectFromBytes(arrObjectInBytes);
    } else {
      tbtrd = responseDTO.getTimeBasedTRD();
    }
    
    if(tbtrd == null) {
        if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Time Based object from Dashboard Server.");
        return null;
    }

    long et = System.currentTimeMillis();
    if(Start.profileMode > 0) {
      long responseTime = et - st;
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Total Response Time to get data from Dashboard Server = " + ExecutionDateTime.getTimeInFormattedString(responseTime) + " Second(s)/ " +  responseTime + " milliseconds.");
    }

    if(Start.profileMode > 0)
      Log.debugLogAlways(className, "getTBTRDFromDashboardServer","","","Time Based Object size = " + Start.rightPane.getObjectSize(tbtrd) );
    
    // Links the received object to the shared test run data and graph names before returning, as
    // callers expect.
    tbtrd.setTestRunDataObj(rp.testRunData);
    tbtrd.setGraphNamesObj(Start.rightPane.getGraphNames());
    
    return tbtrd;
  } catch(Exception ex) {
      ex.printStackTrace();
    return null;
  }
  }
 
  public static void main(String[] args) {
  }
  
  /**
   * Collects the derived graphs of every displayed panel that the given time-based data does not
   * yet define. They go into one DerivedDataDTO as parallel arrays, where the same index in each
   * array describes the same graph. A derived graph shown on two panels is added twice. Any
   * exception returns null.
   */
  protected DerivedDataDTO filterDerivedGraphs(TimeBasedTestRunData timeBasedTestRunData) {
    try{
    Log.debugLogAlways(className, "filterDerivedGraphs", "", "", "method called.");
    
    ArrayList<Integer> alDerivedGraphIndex = new ArrayList<Integer>();
    ArrayList<String> alDerivedGraphName = new ArrayList<String>();
    ArrayList<String> alDerivedGraphFormula = new ArrayList<String>();
    ArrayList<String> alPatternFormula = new ArrayList<String>();
    ArrayList<String> alPattern = new ArrayList<String>();
    
    ArrayList<Long> alGroupId = new ArrayList<Long>();
    ArrayList<String> alGraphName = new ArrayList<String>();
    
    
    // Panels are read from index 0 up to numDisplayGraphPanels; each slot in that range must hold
    // a panel.
    for(int index = 0; index < rp.numDisplayGraphPanels; index++) {
      PanelGraphProperties  arrPanelGraphProps[] = rp.graphPanel[index].getPanelGraphProperties();

      checkAndAddDerivedProperties(arrPanelGraphProps, timeBasedTestRunData, alDerivedGraphIndex, alDerivedGraphName, alDerivedGraphFormula, alPatternFormula, alPattern);
    }
    
     DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
    
     // The five arrays are filled from lists built side by side, so their lengths and order match.
     derivedDataDTO.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(alDerivedGraphIndex));
     derivedDataDTO.setArrDerivedGraphFormula(alDerivedGraphFormula.toArray(new String[alDerivedGraphFormula.size()]));
     derivedDataDTO.setArrDerivedGraphName(alDerivedGraphName.toArray(new String[alDerivedGraphName.size()]));
     derivedDataDTO.setArrPatternFormula(alPatternFormula.toArray(new String[alPatternFormula.size()]));
     derivedDataDTO.setArrPattern(alPattern.toArray(new String[alPattern.size()]));
     
     return derivedDataDTO;
   } catch(Exception ex) {
     return null;
   }
  }

  
  /**
   * Appends the number, formula, name, pattern formula and pattern of each derived graph in the
   * array whose number the derived processor of the data does not know. Graphs it already knows
   * are only logged.
   */
  private void checkAndAddDerivedProperties(PanelGraphProperties[] arrPanelGraphProperties, TimeBasedTestRunData timeBasedTestRunData, ArrayList<Integer> alDerivedGraphIndex, ArrayList<String> alDerivedGraphName, ArrayList<String> alDerivedGraphFormula, ArrayList<String> alPatternFormula, ArrayList<String> alPattern) {
    for(int i = 0; i < arrPanelGraphProperties.length; i++) {
      if(arrPanelGraphProperties[i].isDerived()) {
        DerivedGraphProperties dgp = arrPanelGraphProperties[i].getDerivedGraphProperties();
        // A null lookup result means the data lacks this derived graph, so its definition must be
        // sent with the request.
        if(timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(dgp.getDerivedGraphNumber()) == null) {
          alDerivedGraphIndex.add(dgp.getDerivedGraphNumber());
          alDerivedGraphFormula.add(dgp.getDerivedGraphFormula());
          alDerivedGraphName.add(dgp.getDerivedGraphName());
          alPatternFormula.add(dgp.getPatternFormula());
          alPattern.add(dgp.getPattern());
        } else {
          Log.debugLogAlways(className, "checkAndAddDerivedProperties", "", "", "Graph already available in TBTRD " + timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey() + ", for derived graph num =" + dgp.getDerivedGraphNumber());
        }
      }
    }
  }
}
