package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Favorite.FavoriteRequestHandler;
import java.awt.Color;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.management.ManagementFactory;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import org.jfree.data.xy.XYSeries;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.ProfileData;
import pac1.Bean.PropFileData;
import pac1.Bean.ReportDataChangedGranularity;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;

import pacServletClient.ServletReport;

public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition {
  /**
   * Counts only displayed panels; graphPanel always has maxGraphPanel slots.
   */
  public int numDisplayGraphPanels = 0;//stores the no. of graph panels currently displayed within the pane
  int numRows, numCols;
  boolean autoFlag = true, initialFlag = true;
  boolean multiAxisFlag = true;// indicates whether at least one panel has a different scale y axis
  public boolean isFavoriteLoaded = true;
  long startTimeInMillis = 0, endTimeInMillis = 0;
  double calcTotalTimeInSecs = 0.0;
  public int activePanelNumber = 0;//stores the index of any panel selected by clicking on it
  /**
   * -1 means no drop target panel.
   */
  public int dropPanelNumber = -1;//stores the index of any panel onto which a new graph is dropped
  private static boolean isMultiPanel = false;
  public boolean isFavoriteLoading = false;
  public static String detailPanelFlag = "";//to indicate that mouse entered event is called from LeftPaneDetailPanel
  static String menuItemFlag = "showAll";//to indicate that show selected button of popup menu is clicked
  public int maxGraphPanel = 32;
  String mergeGroupName;//Used to check if the graph should be added to Master Group or not;
  int graphPanelOneIndex;
  public datacontainer dataContainer;
  datadistributer dataDistributer;
  //instances of graph related classes
  public TestRunData testRunData = null;
  private GraphNames graphNames = null;
  public FavoriteRequestHandler fReqHandler = null;  
  public boolean isDashboardLoadingWithObjFav = false;
  public boolean needToShowGDFChangeProgressBar = false;
  public static ArrayList<String> arrParsedDerivedExpList;
  private long lastReqToPktTS = 0;
  ArrayList<GraphUniqueKeyDTO> arrAddedGraphNamesDTOList = null;
  ArrayList<GraphUniqueKeyDTO> arrDeletedGraphNamesDTOList = null;
  
  private ArrayList<GraphUniqueKeyDTO> arrActiveGraphList = new ArrayList<GraphUniqueKeyDTO>();
  PropFileData objPropFileData;

  /**
   * @return the graphNames
   */
  public GraphNames getGraphNames() {
    // Built once on first use and then cached. testRunData must be set before the first call.
    // Passing null to setGraphNames forces a rebuild on the next call.
    if (graphNames == null)
      graphNames = new GraphNames(testRunData.getTestRun(), testRunData.getTestRunGDF(), testRunData.getTestRunPDF(), testRunData.getActivePartitionDirName(), false);
    return graphNames;
  }

  /**
   * @param graphNames the graphNames to set
   */
  public void setGraphNames(GraphNames graphNames) {
    this.graphNames = graphNames;
  }
  public GraphPanel[] graphPanel;//variable for storing the different graph panels
  public static int seriesColorIndex = 0;//used to pick a color for plots in a graph panel
  public LowerPane lowerPane;//required to suspend updation of slider calculation
  String className = "RightPane";
  boolean show_multiple_graphs = true; //to allow multiple graphs to be displayed on right pane
  private boolean isComponentResized = false;
  
  //--------------------Start:Percentile---------------------------

  public HashMap<GraphUniqueKeyDTO, HashMap<String/* PercGrpName*/, GraphTimeSeries>> hMapGraphTimeSeries = new HashMap<GraphUniqueKeyDTO, HashMap<String, GraphTimeSeries>>(256);
  
  private HashMap<PercentileDataKey, XYSeries> hashMapForPercentileSeries = new HashMap<PercentileDataKey, XYSeries>(20);

  public HashMap<PercentileDataKey, XYSeries> getHashMapForPercentileSeries() {
    return hashMapForPercentileSeries;
  }

  public void setHashMapForPercentileSeries(HashMap<PercentileDataKey, XYSeries> hashMapForPercentileSeries) {
    this.hashMapForPercentileSeries = hashMapForPercentileSeries;
  }

  public void addPercentileSeries(PercentileDataKey percentileDataKey, XYSeries xySeries) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "addPercentileSeries", "", "", "Method Called. percentileDataKey = " + percentileDataKey + ", xySeries = " + xySeries);

      // An existing series for the same key is replaced; the check only adds a debug log.
      if (hashMapForPercentileSeries.containsKey(percentileDataKey)) {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "addPercentileSeries", "", "", "percentileDataKey  = " + percentileDataKey + " is already present in map, Overriding old percentileDataKey with new value.");
      }

      hashMapForPercentileSeries.put(percentileDataKey, xySeries);
    } catch (Exception e) {
      Log.stackTraceLog(className, "addPercentileSeries", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns null when no series is stored for the key.
   */
  public XYSeries getPercentileSeries(PercentileDataKey percentileDataKey) {
    XYSeries xySeries = null;
    if (hashMapForPercentileSeries.containsKey(percentileDataKey)) {
      xySeries = hashMapForPercentileSeries.get(percentileDataKey);
    }
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getPercentileSeries", "", "", "xySeries = " + xySeries + " for percentileDataKey = " + percentileDataKey);
    return xySeries;
  }

  //--------------------End:Percentile--------------------------------
  
  public LeftPane leftPane = null;//to be used during checking
  public RTGProfile rtgProfile = null;
  public BaselineTracking baselineTracking = null;
  boolean initializeTrackedGraphTimeSeriesFlag = false;
  boolean initializeChangedGranularityTimeSeriesFlag = false;
  public int baseLineTR = -1;//To be set based on checking at profile build & load
  /**
   * Sized from maxGraphPanel at construction (32 here), like graphPanel. Changing maxGraphPanel
   * later resizes neither array.
   */
  public boolean[] panelWithBaselineEnable = new boolean[maxGraphPanel];
  boolean isAbsoluteSpecified = false;
  
  SendReceive datagrabber = null;
  ReportDataChangedGranularity reportDataChangedGranularity = null;
  
  TreeMap<String, ProfileData> treeMapProfileData = null;
  
  //restore to default check
  boolean connectionCloseFlag = false;
  
  HashMap changedGraphColors = new HashMap();
  public String systemDefaultProfile = "";
  public String userDefaultProfile = "";
  boolean isPopupMenuDisplay = false;
  
  //To set the selected status of phase moved
  public boolean[] phaseMarkerSelectedStatus = null;
  public int currentlySelectedPhaseMarker = -1;
  
  //Used for data which comes for the changed granularity connection
  public int seriesIndexChangedGranularity = 0;
  
  public Thread sendReceiveThreadForVisibleGraphs = null;
  public boolean initializeGUI = false;
  
  public String loadingProfileName = "";
  
  ServletReport servletReport;
  StringBuffer errMsg;
  public byte selectedMenuCount = 0;

  //constructor for RightPane
  public RightPane(LowerPane lowerPane, ElapsedTime time, LeftPane leftPane) {
    // Both threads get this pane before the constructor returns. Any exception here is only
    // logged, so the pane can be left half built.
    try {
      addMouseListener(this);
      addMouseMotionListener(this);
      addComponentListener(this);

      this.leftPane = leftPane;
      setBackground(NSColor.rightPanelcolor());
      // dataContainer must exist before the distributer and the grabber, since both are given the
      // same instance.
      dataContainer = new datacontainer(time);
      servletReport = new ServletReport();
      errMsg = new StringBuffer();
      this.lowerPane = lowerPane;
      graphPanel = new GraphPanel[maxGraphPanel];
      dataDistributer = new datadistributer(dataContainer, this, lowerPane, leftPane);
      (new Thread(dataDistributer, "datadistributer")).start();

      lowerPane.setRightPane(this);
      
      //set the client connection key
      generateClientConnectionKey();

      // start the data grabber thread for all graphs or only for the visible graphs
      if(Start.testAutoActivateMode.equals("off")){
        datagrabber = new SendReceive(dataContainer, this, false);
        Thread t = new Thread(datagrabber, "SendReceive");
        t.start();
        datagrabber.setSendReceiveThread(t);
        Log.debugLogAlways(className, "RightPane", "", "", "Thread Started for All Graphs");
      }else{
        datagrabber = new SendReceive(dataContainer, this, true);
        sendReceiveThreadForVisibleGraphs = new Thread(datagrabber, "SendReceive");
        sendReceiveThreadForVisibleGraphs.start();
        datagrabber.setSendReceiveThread(sendReceiveThreadForVisibleGraphs);
        Log.debugLogAlways(className, "RightPane", "", "", "Thread Started for Visible Graphs");
      }
      
      setBorder(BorderFactory.createLineBorder(Color.black));
      Start.progressBar.setLabelMsg("Loading Graph Data. Please Wait.....");
      Start.progressBar.setVisible(true);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "RightPane constructor", "", "", "Exception - ", ex);
    }
  }

  //client connection key is user name, process id and local IPv4 address
  void generateClientConnectionKey() {
    try {
      String temp[] = ManagementFactory.getRuntimeMXBean().getName().split("@");
      Start.client_connection_Id = Start.userName + ":" + temp[0] + ":" + getLocalAddress().getHostAddress();
      Log.debugLogAlways(className, "generateClientConnectionKey", "", "", "Method Called. Process  Id = " + temp[0] + " ,Client Ip address = " + getLocalAddress().getHostAddress() + " ,Client Connection Id = " + Start.client_connection_Id);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns the first non-loopback IPv4 address in interface enumeration order, or null when there
   * is none. The pick can differ between hosts with several interfaces.
   */
  public static InetAddress getLocalAddress() throws SocketException {
    Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
    while (e.hasMoreElements()) {
      Enumeration e2 = ((NetworkInterface) e.nextElement()).getInetAddresses();
      while (e2.hasMoreElements()) {
        InetAddress ip = (InetAddress) e2.nextElement();
        if (ip instanceof Inet4Address) {
          if (!ip.isLoopbackAddress())
            return ip;
        }
      }
    }
    return null;
  }

  //size of the object, found by serializing it into a temporary file
  public synchronized long getObjectSize(Object obj) {
    // Synchronized because every call reuses the same temporary file.
    try {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getObjectSize", "", "", "Method Start");
      }
      FileOutputStream fileos = null;
      ObjectOutputStream oos = null;
      long fileSize = 0;
      String objectFilePath = System.getProperty("java.io.tmpdir") + "/NSFiles/";
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getObjectSize", "", "", "objectFilePath = " + objectFilePath);
      }

      File file = new File(objectFilePath + "\\executionObject.dat");
      // The old file is deleted first so that its length cannot be read if the new write fails.
      if (file.exists()) {
        file.delete();
      }
      (new File(objectFilePath)).mkdir();

      fileos = new FileOutputStream(objectFilePath + "\\executionObject.dat");
      try {
        oos = new ObjectOutputStream(fileos);
        oos.writeObject(obj);
      } finally {
        fileos.close();
      }
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getObjectSize", "", "", "Object Serialized");
      }
      file = new File(objectFilePath + "\\executionObject.dat");
      fileSize = file.length();
      return fileSize;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getObjectSize", "", "", "Exception - ", ex);
      return 0;
    }
  }

  //to be used to update DTO for dependent derived metrics here
  private void updateDerivedDependency(TestRunData testRunData) {
    try {
      // Points each derived data processor back at its own TimeBasedTestRunData. An exception
      // stops the loop, so later entries are not updated.
      for (Map.Entry timeBasedTestRunDataEntry : (Set<Map.Entry>) (Set) testRunData.hMapTimeBasedTestRunData.entrySet()) {
        TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData) timeBasedTestRunDataEntry.getValue();
        //set timeBasedTestRunData in its derived data processor
        timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "updateDerivedDependency", "", "", "Exception - ", ex);
    }
  }

  
}
