/*
 * A Swing panel that turns a list of graph keys into a JFreeChart time series plot and drives it
 * from its own popup menu. The argument constructors gather the graphs, either from the right
 * pane's profile or from saved properties, and then call init. Data go from the panel's time based
 * data, picked by the data type key in panelProperties, through createDataSets into one
 * TimeSeriesCollection per graph, and createTimeSeriesChart gives each one a renderer and, under
 * auto scale, an axis. Time window, granularity and baseline actions first change panelProperties
 * and then rebuild through removeAndAddSeries. Zoom rebuilds through createTimeSeriesChart, and
 * the other chart kinds replace the chart or the whole centre component through helper classes.
 */
package com.dorrerio.gui.client;

import com.dorrerio.gui.client.GeoMap.AddGeoMap;
import com.dorrerio.gui.client.GraphPanelMenus.ResolutionMenu;
import com.dorrerio.gui.client.GraphPanelMenus.ResolutionUtils;
import com.dorrerio.gui.client.Percentile.PercentileGraphUtils;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.gui.client.Percentile.SlabCountGraphUtils;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.GraphName.GraphNames;

/**
 * One graph panel of the right pane. It holds the panel's graphs (PanelGraphProperties) and panel
 * settings (PanelProperties), plots them as time series in a ChartPanel (one dataset per graph) or
 * as one of the other chart kinds the helper classes build (bar, pie, stacked, percentile, slab
 * count, dial, geo map, tabular), and owns the panel's popup menu.
 */
public class GraphPanel extends JPanel implements ActionListener, ChartMouseListener
{
  /**
   * Name passed as the class argument of every Log call in this file.
   */
  private static String className = "GraphPanel";

  // panels are swapped or merged when dragged onto another panel
  public static boolean swapMode = false;
  public static boolean mergeMode = false;
  // set while the lower pane changes the stroke of a series, so its selection event is ignored
  public static boolean basicStrokeFlag = false;
  // weblogic thread pool windows that are open, by vector name
  public static HashMap<String, Object> threadPoolStatus = new HashMap<String, Object>();

  /**
   * Every series is drawn with the 1-pixel stroke, and changeSeriesBasicStroke gives the 3-pixel
   * stroke to the one selected graph.
   */
  public static final BasicStroke NORMAL_STROKE = new BasicStroke(1.0f);
  public static final BasicStroke SELECTED_STROKE = new BasicStroke(3.0f);

  /**
   * Fallback colors for graphs with no color of their own. Graph i takes index i modulo 10, so
   * graph 12 takes index 2, the dark green.
   */
  public Color[] barColors = {Color.BLUE, Color.RED, new Color(0, 150, 0), Color.ORANGE, Color.MAGENTA, Color.CYAN, Color.PINK, Color.GRAY, new Color(128, 0, 128), new Color(128, 128, 0)};

  /**
   * Source of the test run data, the profile's panel info and the number of panels shown. The
   * no-argument constructor leaves it null, which is why most readers check it first.
   */
  public RightPane rightPane = null;
  public LowerPane lowerPane = null;
  /**
   * Index of this panel in the profile's panelInfo and the number handed to the chart helpers.
   * User messages show it plus one.
   */
  public int panelNum = 0;

  /**
   * Settings of the panel: data type key, window, zoom, chart kind flags and baseline. The
   * argument constructors set it; the no-argument constructor leaves it null.
   */
  private PanelProperties panelProperties = null;
  /**
   * Graphs in display order. Index i matches dataset[i], graphTimeSeries[i], menuItemFlagArr[i]
   * and renderer i. The setters in this file store an empty array instead of null.
   */
  private PanelGraphProperties[] panelGraphProperties = new PanelGraphProperties[0];
  private GraphUniqueKeyDTO[] inactiveGraphDTOs = null;
  private LastAppliedTimeRememberData lastappliedTime = null;
  /**
   * Reset to null by the TABULAR command before each tabular view is built.
   */
  private HashMap<String, ArrayList<PanelGraphProperties>> tabularListGraphDTO = null;

  /**
   * Holder of every popup menu item. init creates it before createPopupMenu fills it, and the
   * change methods read it to mark items, so they need init to have run.
   */
  public GraphPanelMenu graphPanelMenu = null;
  public JPopupMenu popupMenu = null;
  /**
   * Graph Time radio items keyed by their label (the custom one by "SPECIFIED_MINUTE").
   * setGraphTimeSelectedMenuItem looks up getLastGraphTimeString here, so it selects an item only
   * when the label matches a key.
   */
  public HashMap<String, JRadioButtonMenuItem> hashMapForGraphTimeMenuItems = new HashMap<String, JRadioButtonMenuItem>();

  /**
   * Chart now shown. It is set by setChart and createTimeSeriesChart, and removeChart sets it to
   * null.
   */
  public JFreeChart chart = null;
  public ChartPanel chartPanel = null;
  /**
   * Plot of the chart cached by setChart. At most one of xyplot and categoryPlot is non-null after
   * that call.
   */
  public XYPlot xyplot = null;
  public CategoryPlot categoryPlot = null;
  /**
   * One collection per graph, or a single empty one for a blank panel, rebuilt by createDataSets.
   * Dataset index equals the plot's dataset and renderer index.
   */
  public TimeSeriesCollection[] dataset = new TimeSeriesCollection[0];
  public GraphTimeSeries[] graphTimeSeries = new GraphTimeSeries[0];

  public String chartTitle = "";
  /**
   * Domain axis label. It is switched between elapsed and absolute wording by the X-Axis Time
   * actions.
   */
  public String strTime = "Elapsed Time (HH:mm:ss)";
  public String graphTimeLabel = "";
  /**
   * Last Graph Time label. It serves as the key into hashMapForGraphTimeMenuItems.
   */
  public String getLastGraphTimeString = "Whole Scenario";
  public String selectedPreset = null;
  /**
   * Resolution text that changeResolutionView appends to the title in parentheses.
   */
  public String selectedResolution = "Auto";
  public String granularityActionValue = "Auto";
  /**
   * Granularity in seconds; -1 stands for Auto.
   */
  public int granularity = -1;
  // elapsed times (ms from the test run start) of the zoomed or selected window; 0 for none
  public long startTime = 0;
  public long endTime = 0;
  public int startXForPercentile = 0;
  public int endXForPercentile = 100;

  /**
   * Stack of zoomed data keys, newest last. Each mouse zoom pushes its key and undoZoomMethod pops
   * one, clearing the zoom when the stack is empty.
   */
  public ArrayList undoZoom = new ArrayList();
  /**
   * One show/hide flag per graph, read by operationOnSeries.
   */
  public String[] menuItemFlagArr = new String[0];
  public Vector vecSelectedRowIndex = new Vector();
  /**
   * Dataset index of the graph drawn with the thick stroke, or -1 when none is.
   */
  public int curSelectedGraphIndex = -1;
  /**
   * First graph left visible by operationOnSeries, or -1 when all are hidden.
   */
  public int notHiddenGraphIndex = -1;
  public int selectedGraphIndexForScale = 0;

  /**
   * True puts every graph on range axis 0; false gives each graph after the first its own axis
   * when the chart is built.
   */
  public boolean isSameScale = true;
  public boolean isArrangeSelectedGraphEnable = false;
  public boolean isEnableScaleInLowerPane = true;
  public boolean isMultiPanel = false;
  public boolean showhideSelected = false;
  public boolean updationInProgres = false;
  /**
   * One-shot request to show the resolution in the title. changeResolutionView clears it.
   */
  public boolean checkViewResolution = false;
  public boolean flagOnOffOverlays = false;
  public boolean flagOnOffThreadDumpOverlays = false;
  public boolean flagOnOffUserNotesOverlays = false;
  // set when the graphs of a merged group are opened in the panel, with the group's name
  public boolean mergeGroupFlag = false;
  public String groupName = null;

  /**
   * Group map filled by the bar and pie charts when they are built.
   */
  public HashMap<String, GraphUniqueKeyDTO> mapForPieChart = new HashMap<String, GraphUniqueKeyDTO>();

  // dial and meter settings of the panel
  public float minimumDialRange = 0;
  public float maximumDialRange = 100;
  public float thresholdWarning = 60;
  public float thresholdCritical = 80;
  public String drawDialPositiveOrNegative = " > ";
  public DialGraph dialGraphObj = null;
  public DialChartProperty dialChartPropertyObj = null;

  public AddGeoMap addGeoMap = null;
  public AdvisoryCorrelate advisoryCorrelate = null;
  public GraphTimeDialog graphTimeDialog = null;

  /**
   * Phase marker on the time axis. At most one is kept, so it can be removed again.
   */
  private ValueMarker verticalBar = null;
  /**
   * Kept so the panel stays a drag source. It is not made when no display is available.
   */
  private GraphPanelDragSource dragSource = null;

  /**
   * Panel with no graphs, used to open the thread hot spot windows.
   */
  public GraphPanel()
  {
    // Sets nothing: rightPane, panelProperties, the menu and the chart stay null. The ...FromWD
    // hot spot methods read Start.rightPane and their argument instead, so they need none of
    // these.
    if (Start.debugLevel > 0)
      Log.debugLog(className, "GraphPanel", "", "", "Constructor called.");
  }

  /**
   * Panel of the right pane: its caption and graphs come from the panel info of the right pane's
   * profile for the panel number.
   */
  public GraphPanel(RightPane rightPane, LowerPane lowerPane, int panelNum, int graphPanelIndex)
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "GraphPanel", "", "", "Constructor called. panelNum = " + panelNum + ", graphPanelIndex = " + graphPanelIndex);

    // The panes and the panel index go into fresh properties before init, because init and the
    // chart code read them from panelProperties.
    this.rightPane = rightPane;
    this.lowerPane = lowerPane;
    this.panelNum = panelNum;
    PanelProperties properties = new PanelProperties();
    properties.setRightPane(rightPane);
    properties.setLowerPane(lowerPane);
    properties.setCurGraphPanelIndex(graphPanelIndex);
    this.panelProperties = properties;

    // Starts empty, so a missing profile entry still gives a blank panel rather than a null graph
    // list.
    PanelGraphProperties[] arrGraphProperties = new PanelGraphProperties[0];
    try
    {
      // Throws when the profile has no entry for panelNum; the catch logs it and the panel is made
      // blank with an empty title.
      PanelInfo panelInfo = rightPane.rtgProfile.panelInfo[panelNum];
      chartTitle = panelInfo.getPanelCaption();
      arrGraphProperties = createPanelGraphProperties(panelInfo.getCurrGraphUniqueKeyDTOs());
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "GraphPanel", "", "", "Panel info not available for panel " + panelNum + ". Exception - ", e);
    }
    // The constructors meet here, with panelProperties already in place.
    init(arrGraphProperties);
  }

  /**
   * Panel built from saved panel and graph properties (favorites).
   */
  public GraphPanel(int panelNum, PanelProperties panelProperties, PanelGraphProperties[] panelGraphProperties)
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "GraphPanel", "", "", "Constructor called. panelNum = " + panelNum);

    // Saved properties may lack the panes, so the global ones held by Start are used instead.
    this.rightPane = panelProperties.getRightPane() != null ? panelProperties.getRightPane() : Start.rightPane;
    this.lowerPane = panelProperties.getLowerPane() != null ? panelProperties.getLowerPane() : Start.lowerPane;
    this.panelNum = panelNum;
    this.panelProperties = panelProperties;
    // Writes the right pane back into the saved properties, so code that later reads it from
    // panelProperties finds it.
    if (panelProperties.getRightPane() == null)
      panelProperties.setRightPane(rightPane);
    init(panelGraphProperties);
  }

  /**
   * Wraps each key in a fresh PanelGraphProperties with only its key set. A null array gives an
   * empty one, and a null key stays a null key inside its properties.
   */
  private PanelGraphProperties[] createPanelGraphProperties(GraphUniqueKeyDTO[] arrDTO)
  {
    if (arrDTO == null)
      return new PanelGraphProperties[0];
    PanelGraphProperties[] arr = new PanelGraphProperties[arrDTO.length];
    for (int i = 0; i < arrDTO.length; i++)
    {
      arr[i] = new PanelGraphProperties();
      arr[i].setGraphUniqueKeyDTO(arrDTO[i]);
    }
    return arr;
  }

  /**
   * The order matters. Data type and graphs come first, then the menu flags, the chart panel and
   * the menu, and only then the chart. getChartWithMultipleDataset reads all of them, and setChart
   * installs the chart into chartPanel.
   */
  private void init(PanelGraphProperties[] arrGraphProperties)
  {
    try
    {
      setLayout(new BorderLayout());
      setBackground(Color.WHITE);
      // A panel with no data type takes the test run's current time based key, so
      // getPanelTimeBasedTestRunData has a key to look up.
      if (panelProperties.getPanelDataType() == null && rightPane != null && rightPane.testRunData != null)
        panelProperties.setPanelDataType(rightPane.testRunData.strTimeBasedTestRunDataKey);
      if (panelProperties.getTestRunDataTypeObj() == null)
        panelProperties.setTestRunDataTypeObj(new TestRunDataType());
      this.panelGraphProperties = (arrGraphProperties == null) ? new PanelGraphProperties[0] : arrGraphProperties;
      setMenuItemFlegArr();
      // With no graphs the panel is flagged blank; removeBlankPanels and the baseline check read
      // this flag.
      if (panelGraphProperties.length == 0)
        panelProperties.setBlankPanel(true);

      // ChartPanel with no chart yet. By JFreeChart's constructor order it has the properties item
      // off, save and print on, zoom items off and tooltips on. Its zoom is overridden so a mouse
      // drag loads data for the selected time range instead of only rescaling the axes.
      chartPanel = new ChartPanel(null, false, true, true, false, true)
      {
        public void zoom(Rectangle2D selection)
        {
          zoomBySelection(selection);
        }
      };
      // JFreeChart's own popup is removed. Right clicks then reach chartMouseClicked, which shows
      // this panel's menu.
      chartPanel.setPopupMenu(null);
      chartPanel.addChartMouseListener(this);
      add(chartPanel, BorderLayout.CENTER);

      // The menu holder must exist before createPopupMenu, which stores every item into it.
      graphPanelMenu = new GraphPanelMenu(Start.debugLevel);
      createPopupMenu();

      // The label is set before the chart is built, so the Graph Time item and subtitle match the
      // panel's window.
      setGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
      getChartWithMultipleDataset();
      setChartTitle();
      // Drag and drop needs a display, so in a headless environment no drag source is made.
      if (!java.awt.GraphicsEnvironment.isHeadless())
        dragSource = new GraphPanelDragSource(this, DnDConstants.ACTION_MOVE);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }

  public PanelProperties getPanelProperties()
  {
    return panelProperties;
  }

  public void setPanelProperties(PanelProperties panelProperties)
  {
    this.panelProperties = panelProperties;
  }

  public PanelGraphProperties[] getPanelGraphProperties()
  {
    return panelGraphProperties;
  }

  public void setPanelGraphProperties(PanelGraphProperties[] panelGraphProperties)
  {
    // Also resets the blank flag and every show/hide flag to showAll. The chart is not rebuilt
    // here; callers do that.
    this.panelGraphProperties = (panelGraphProperties == null) ? new PanelGraphProperties[0] : panelGraphProperties;
    panelProperties.setBlankPanel(this.panelGraphProperties.length == 0);
    setMenuItemFlegArr();
  }

  /**
   * Sets the panel's graphs from their keys, each with the derived graph properties given.
   */
  public void setPanelGraphProperties(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, DerivedGraphProperties derivedGraphProperties)
  {
    // Every graph gets the same derived graph properties when they are given.
    PanelGraphProperties[] arr = createPanelGraphProperties(arrGraphUniqueKeyDTO);
    if (derivedGraphProperties != null)
      for (int i = 0; i < arr.length; i++)
        arr[i].setDerivedGraphProprties(derivedGraphProperties);
    setPanelGraphProperties(arr);
  }

  public GraphUniqueKeyDTO getFirstGraphUniqueKeyDTO()
  {
    // A blank panel has no first key, so this returns null.
    if (panelGraphProperties.length == 0)
      return null;
    return panelGraphProperties[0].getGraphUniqueKeyDTO();
  }

  public GraphUniqueKeyDTO[] getInactiveGraphDTOs()
  {
    return inactiveGraphDTOs;
  }

  public LastAppliedTimeRememberData getLastappliedTime()
  {
    return lastappliedTime;
  }

  public void setLastappliedTime(LastAppliedTimeRememberData lastappliedTime)
  {
    this.lastappliedTime = lastappliedTime;
  }

  public HashMap<String, ArrayList<PanelGraphProperties>> getTabularListGraphDTO()
  {
    return tabularListGraphDTO;
  }

  public void setTabularListGraphDTO(HashMap<String, ArrayList<PanelGraphProperties>> tabularListGraphDTO)
  {
    this.tabularListGraphDTO = tabularListGraphDTO;
  }

  public void setPieChartMap(HashMap<String, GraphUniqueKeyDTO> mapForPieChart)
  {
    this.mapForPieChart = mapForPieChart;
  }

  public boolean isFirstGraphDerived()
  {
    // False on a blank panel, because the length is checked first.
    return panelGraphProperties.length > 0 && panelGraphProperties[0].isDerived();
  }

  public boolean isDerivedPresentAtPanel()
  {
    for (int i = 0; i < panelGraphProperties.length; i++)
      if (panelGraphProperties[i].isDerived())
        return true;
    return false;
  }

  public boolean isAllGraphDerived()
  {
    // Empty gives false, so a blank panel never counts as all derived.
    if (panelGraphProperties.length == 0)
      return false;
    for (int i = 0; i < panelGraphProperties.length; i++)
      if (!panelGraphProperties[i].isDerived())
        return false;
    return true;
  }

  /**
   * The derived graph data request of the panel's derived graphs (null if it has none).
   */
  public DerivedDataDTO getDerivedDataDTOForPanelDerivedGraph()
  {
    // Collects the derived graphs' settings in panel order into five parallel arrays, one entry
    // per derived graph. For example, graphs [normal, derived A, derived B] give arrays of length
    // 2 with A at 0.
    if (!isDerivedPresentAtPanel())
      return null;
    ArrayList<DerivedGraphProperties> list = new ArrayList<DerivedGraphProperties>();
    for (int i = 0; i < panelGraphProperties.length; i++)
      if (panelGraphProperties[i].isDerived())
        list.add(panelGraphProperties[i].getDerivedGraphProperties());
    int[] arrNumber = new int[list.size()];
    String[] arrName = new String[list.size()];
    String[] arrFormula = new String[list.size()];
    String[] arrPatternFormula = new String[list.size()];
    String[] arrPattern = new String[list.size()];
    for (int i = 0; i < list.size(); i++)
    {
      arrNumber[i] = list.get(i).getDerivedGraphNumber();
      arrName[i] = list.get(i).getDerivedGraphName();
      arrFormula[i] = list.get(i).getDerivedGraphFormula();
      arrPatternFormula[i] = list.get(i).getPatternFormula();
      arrPattern[i] = list.get(i).getPattern();
    }
    DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
    derivedDataDTO.setArrDerivedGraphNumber(arrNumber);
    derivedDataDTO.setArrDerivedGraphName(arrName);
    derivedDataDTO.setArrDerivedGraphFormula(arrFormula);
    derivedDataDTO.setArrPatternFormula(arrPatternFormula);
    derivedDataDTO.setArrPattern(arrPattern);
    return derivedDataDTO;
  }

  /*************************************** Chart ****************************************/

  /**
   * The time based data of the panel's time window.
   */
  private TimeBasedTestRunData getPanelTimeBasedTestRunData()
  {
    // Looks up the data by the panel's key. A null or unknown key falls back to the test run's
    // default data, so a panel whose window was never loaded still shows data.
    if (rightPane == null || rightPane.testRunData == null)
      return null;
    String key = panelProperties.getPanelDataType();
    TimeBasedTestRunData tbtrd = (key == null) ? null : rightPane.testRunData.getTimeBasedTestRunDataByKey(key);
    if (tbtrd == null)
      tbtrd = rightPane.testRunData.getDefaultTimeBasedTestRunData();
    return tbtrd;
  }

  private String getGraphName(PanelGraphProperties graphProperties)
  {
    try
    {
      // A derived graph shows its own name; other graphs take their name from the test run's graph
      // names.
      if (graphProperties.isDerived() && graphProperties.getDerivedGraphProperties() != null)
        return graphProperties.getDerivedGraphProperties().getDerivedGraphName();
      GraphNames graphNames = rightPane.testRunData.graphNames;
      return graphNames.getGraphNameByGraphUniqueKeyDTO(graphProperties.getGraphUniqueKeyDTO(), true);
    }
    catch (Exception e)
    {
      // Any failure, such as missing test run data, falls back to the key's text, so a series
      // still has a name.
      return "" + graphProperties.getGraphUniqueKeyDTO();
    }
  }

  /**
   * Fills one dataset for each graph of the panel with the graph's time series, from the data
   * given (zoomed data) or else from the panel's time window.
   */
  private void createDataSets(TimeBasedTestRunData tbtrd)
  {
    // Even with no graphs one empty dataset is kept, so the plot has dataset 0. With at least one
    // graph the loop replaces dataset[0].
    int numGraphs = panelGraphProperties.length;
    // a blank panel keeps one empty dataset
    dataset = new TimeSeriesCollection[Math.max(numGraphs, 1)];
    dataset[0] = new TimeSeriesCollection();
    graphTimeSeries = new GraphTimeSeries[numGraphs];
    for (int i = 0; i < numGraphs; i++)
    {
      dataset[i] = new TimeSeriesCollection();
      PanelGraphProperties graphProperties = panelGraphProperties[i];
      // One GraphTimeSeries per graph, kept in graphTimeSeries at the same index as its dataset.
      graphTimeSeries[i] = new GraphTimeSeries(rightPane, graphProperties.getGraphUniqueKeyDTO(), getGraphName(graphProperties));
      // The visible series is the default; when window data exist it is replaced by the series
      // getChangedTimeSeries derives from the panel properties and those data.
      TimeSeries series = graphTimeSeries[i].getVisibleGraphTimeSeries();
      if (tbtrd != null)
        series = graphTimeSeries[i].getChangedTimeSeries(panelProperties, tbtrd);
      // A null series leaves the dataset empty but in place, so dataset and renderer indexes stay
      // aligned with the graphs.
      if (series != null)
        dataset[i].addSeries(series);
    }
  }

  /**
   * Builds the time series chart of the panel: one dataset and one line renderer for each graph,
   * all on one range axis (same scale) or each on its own axis.
   */
  public JFreeChart getChartWithMultipleDataset()
  {
    // Builds from the panel's window data and installs the result, or the old chart on failure.
    JFreeChart newChart = createTimeSeriesChart(getPanelTimeBasedTestRunData());
    setChart(newChart);
    return newChart;
  }

  private JFreeChart createTimeSeriesChart(TimeBasedTestRunData tbtrd)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLog(className, "getChartWithMultipleDataset", "", "", "Method called. panelNum = " + panelNum + ", graphs = " + panelGraphProperties.length);

      createDataSets(tbtrd);
      // The factory starts with no dataset. The legend is shown only when this panel is the only
      // one displayed; tooltips are on and URLs are off.
      JFreeChart newChart = ChartFactory.createTimeSeriesChart(chartTitle, strTime, "", null, showLegend(), true, false);
      XYPlot plot = newChart.getXYPlot();
      plot.setBackgroundPaint(Color.WHITE);
      plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
      plot.setRangeGridlinePaint(Color.LIGHT_GRAY);
      // The time axis format is set before the datasets are added.
      setDomainAxis(plot);
      // Dataset i gets renderer i. The extra empty dataset of a blank panel keeps the factory's
      // default renderer.
      for (int i = 0; i < dataset.length; i++)
      {
        plot.setDataset(i, dataset[i]);
        if (i >= panelGraphProperties.length)
          continue;
        // Lines on and shapes off: each point joins the next with no marker.
        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(true, false);
        Color color = panelGraphProperties[i].getColor();
        // A graph with no color of its own takes barColors by index. For example, the fourth graph
        // (i = 3) is orange.
        renderer.setSeriesPaint(0, (color != null) ? color : barColors[i % barColors.length]);
        renderer.setSeriesStroke(0, NORMAL_STROKE);
        plot.setRenderer(i, renderer);
        // Under auto scale each graph after the first gets a new range axis i that includes zero,
        // and graph 0 keeps axis 0. Under same scale every dataset stays on axis 0.
        if (!isSameScale && i > 0)
        {
          NumberAxis axis = new NumberAxis();
          axis.setAutoRangeIncludesZero(true);
          plot.setRangeAxis(i, axis);
          plot.mapDatasetToRangeAxis(i, i);
        }
      }
      // The new chart is stored before returning, so getChart and the series methods see it even
      // before setChart runs.
      chart = newChart;
      return newChart;
    }
    catch (Exception e)
    {
      // On failure the previous chart is returned, so the caller keeps showing the old one.
      Log.stackTraceLog(className, "getChartWithMultipleDataset", "", "", "Exception - ", e);
      return chart;
    }
  }

  private void setDomainAxis(XYPlot plot)
  {
    // The cast holds because createTimeSeriesChart makes a DateAxis for the time axis.
    DateAxis axis = (DateAxis) plot.getDomainAxis();
    if (panelProperties.isElapsedTime() && rightPane != null && rightPane.testRunData != null)
    {
      // Elapsed mode ignores the HH:mm:ss pattern: each tick prints its time minus the test run
      // start, as formatted by ExecutionDateTime.
      final long trStart = rightPane.testRunData.trStartTimeStamp;
      axis.setDateFormatOverride(new SimpleDateFormat("HH:mm:ss")
      {
        public StringBuffer format(Date date, StringBuffer toAppendTo, java.text.FieldPosition pos)
        {
          return toAppendTo.append(ExecutionDateTime.convertTimeToFormattedString(date.getTime() - trStart, ":"));
        }
      });
    }
    else
    {
      // Absolute mode uses the pattern of the panel's window and the test run's time zone when one
      // is known.
      SimpleDateFormat format = new SimpleDateFormat(getDateFormatByTestRunDataType());
      if (rightPane != null && rightPane.testRunData != null && rightPane.testRunData.trTimeZone != null)
        format.setTimeZone(rightPane.testRunData.trTimeZone);
      axis.setDateFormatOverride(format);
    }
    axis.setLabel(strTime);
  }

  public JFreeChart getChart()
  {
    return chart;
  }

  /**
   * Shows the chart in the panel; keeps its plot for the callers that read xyplot or categoryPlot.
   */
  public void setChart(JFreeChart chart)
  {
    this.chart = chart;
    if (chart != null)
    {
      Plot plot = chart.getPlot();
      xyplot = (plot instanceof XYPlot) ? (XYPlot) plot : null;
      categoryPlot = (plot instanceof CategoryPlot) ? (CategoryPlot) plot : null;
    }
    if (chartPanel != null)
    {
      // When something else, such as a table or a geo map, has replaced chartPanel in the layout,
      // chartPanel is put back first.
      if (chartPanel.getParent() != this)
      {
        removeAll();
        add(chartPanel, BorderLayout.CENTER);
      }
      chartPanel.setChart(chart);
      // a mouse selection zooms the time axis only
      chartPanel.setRangeZoomable(false);
    }
    revalidate();
    repaint();
  }

  /**
   * Prefers the chart's current plot and falls back to the cached one, which may be null for a
   * category chart.
   */
  public XYPlot getXYPlot()
  {
    if (chart != null && chart.getPlot() instanceof XYPlot)
      return chart.getXYPlot();
    return xyplot;
  }

  /**
   * Title of the chart: the panel's caption in the profile (or the title set on the panel).
   */
  public void setChartTitle()
  {
    try
    {
      // A non-blank caption in the profile overrides chartTitle. When the profile has no entry the
      // catch keeps the current title.
      String caption = rightPane.rtgProfile.panelInfo[panelNum].getPanelCaption();
      if (caption != null && caption.trim().length() > 0)
        chartTitle = caption.trim();
    }
    catch (Exception e)
    {
      if (Start.debugLevel > 1)
        Log.debugLog(className, "setChartTitle", "", "", "No caption in profile for panel " + panelNum + ", title = " + chartTitle);
    }
    if (chart == null)
      return;
    chart.setTitle(chartTitle);
    // The title font is set after setTitle, because setTitle builds a new title object.
    if (chart.getTitle() != null)
      chart.getTitle().setFont(new Font("Arial", Font.BOLD, 12));
  }

  public void removeChartTitle()
  {
    if (chart != null)
      chart.setTitle((String) null);
  }

  /**
   * The legend is shown when the panel is the only one displayed.
   */
  public boolean showLegend()
  {
    // True when no pane is known or at most one panel is shown.
    return rightPane == null || rightPane.numDisplayGraphPanels <= 1;
  }

  /**
   * Rebuilds the time series of the panel's graphs and shows them.
   */
  public void removeAndAddSeries()
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "removeAndAddSeries", "", "", "Method called. panelNum = " + panelNum);
    // A zoomed panel redraws from its zoomed data, so Refresh keeps the zoom. With no zoomed data
    // it falls back to the panel's window.
    if (panelProperties.isZoomed() && panelProperties.getZoomedGraphData().size() > 0)
    {
      HashMap zoomed = lastZoomedData();
      if (zoomed != null)
      {
        setChart(getChartForZoomedData(zoomed, null));
        setChartTitle();
        return;
      }
    }
    getChartWithMultipleDataset();
    setChartTitle();
  }

  public void removeAndAddSeriesForBaseline()
  {
    removeAndAddSeries();
  }

  /**
   * Removes the series of the panel: it becomes blank.
   */
  public void removeSeries(int panelNum)
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "removeSeries", "", "", "Method called. panelNum = " + panelNum);
    // Clears the graphs and their show/hide flags, so the rebuilt chart is empty.
    panelGraphProperties = new PanelGraphProperties[0];
    menuItemFlagArr = new String[0];
    panelProperties.setBlankPanel(true);
    setChart(getChartWithMultipleDataset());
    setChartTitle();
  }

  /**
   * Leaves the panel empty. A later setChart puts chartPanel back.
   */
  public void removeChart(int panelNum)
  {
    removeAll();
    chart = null;
    xyplot = null;
    categoryPlot = null;
    repaint();
  }

  /**
   * Draws an empty chart but keeps the panel's graphs. They are swapped out only while the chart
   * is built, so removeBlankPanels can later draw them again.
   */
  public void createBlankGraphPanel()
  {
    panelProperties.setBlankPanel(true);
    PanelGraphProperties[] saved = panelGraphProperties;
    panelGraphProperties = new PanelGraphProperties[0];
    setChart(getChartWithMultipleDataset());
    panelGraphProperties = saved;
    setChartTitle();
  }

  public void removeBlankPanels(int panelNum)
  {
    // Only a blank panel that still holds graphs is redrawn.
    if (panelProperties.isBlankPanel() && panelGraphProperties.length > 0)
    {
      panelProperties.setBlankPanel(false);
      removeAndAddSeries();
    }
  }

  /**
   * Chart of the data of a zoomed window (map of time based data by key).
   */
  public JFreeChart getChartForZoomedData(HashMap zoomedData, TimeBasedCompareData timeBasedCompareData)
  {
    // Takes the entry for the panel's type key, else the first value in the map's iteration order,
    // else the panel's window data.
    TimeBasedTestRunData tbtrd = null;
    if (zoomedData != null)
    {
      TestRunDataType type = panelProperties.getTestRunDataTypeObj();
      Object value = (type == null) ? null : zoomedData.get(type.getHMapKey());
      if (value == null && !zoomedData.isEmpty())
        value = zoomedData.values().iterator().next();
      tbtrd = (TimeBasedTestRunData) value;
    }
    if (tbtrd == null)
      tbtrd = getPanelTimeBasedTestRunData();
    return createTimeSeriesChart(tbtrd);
  }

  /**
   * Call after a zoom: shows the chart, restores the title, then updates Undo Zoom and the zoom
   * menu state.
   */
  public void zoomPostProcessing(JFreeChart zoomedChart)
  {
    setChart(zoomedChart);
    setChartTitle();
    enableDisableUndoZoom();
    GraphPanelUtils.enableDisableMenuForZoom(this);
  }

  private HashMap lastZoomedData()
  {
    // Keeps whichever value the iteration yields last; null when the map is empty.
    Object last = null;
    for (Object value : panelProperties.getZoomedGraphData().values())
      last = value;
    return (HashMap) last;
  }

  /**
   * Zooms the panel to the time range selected with the mouse.
   */
  private void zoomBySelection(Rectangle2D selection)
  {
    try
    {
      XYPlot plot = getXYPlot();
      // Selections narrower than 5 pixels are ignored, as is any selection made before the data
      // area is laid out.
      if (plot == null || chartPanel.getScreenDataArea() == null || selection.getWidth() < 5)
        return;
      Rectangle2D area = chartPanel.getScreenDataArea();
      // The screen x of both edges is turned into domain values, which on this DateAxis are epoch
      // milliseconds.
      long start = (long) plot.getDomainAxis().java2DToValue(selection.getMinX(), area, plot.getDomainAxisEdge());
      long end = (long) plot.getDomainAxis().java2DToValue(selection.getMaxX(), area, plot.getDomainAxisEdge());
      // Formatted as absolute date and time in the test run's time zone, the form the zoom data
      // request takes.
      String strStart = formatAbsoluteTime(start);
      String strEnd = formatAbsoluteTime(end);
      // A specified-time window carries both the text and the millisecond bounds.
      TestRunDataType zoomType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, strStart, strEnd, true, false);
      zoomType.setStartTimeInMillis(start);
      zoomType.setEndTimeInMillis(end);
      HashMap<String, TimeBasedTestRunData> zoomedData = new GraphPanelUtils().getZoomTBTRDData(this, strStart, strEnd, zoomType, true, false);
      if (zoomedData == null)
        zoomedData = new HashMap<String, TimeBasedTestRunData>();
      // When nothing came back for the window, a local cut of the panel's current data is used, so
      // the zoom still shows something.
      if (zoomedData.get(zoomType.getHMapKey()) == null)
      {
        TimeBasedTestRunData tbtrd = getPanelTimeBasedTestRunData();
        if (tbtrd != null)
          zoomedData.put(zoomType.getHMapKey(), tbtrd.copyForWindow(zoomType));
      }
      // The zoomed data are filed under the window's key, which is also marked active and pushed
      // on the undo stack.
      String key = getTimeBasedKeyForZoomedPanel(zoomType, false);
      panelProperties.getZoomedGraphData().put(key, zoomedData);
      panelProperties.setPanelActiveZoomKeySequence(key);
      panelProperties.setZoomed(true);
      undoZoom.add(key);
      // the panel keeps the zoomed window as elapsed times of the test run
      long trStart = (rightPane != null && rightPane.testRunData != null) ? rightPane.testRunData.trStartTimeStamp : 0;
      // Stored as elapsed times. For example, a run starting at 1,000,000 ms and a selection
      // starting at 1,060,000 ms give startTime 60,000, one minute into the run.
      startTime = start - trStart;
      endTime = end - trStart;
      graphTimeLabel = strStart + " To " + strEnd;
      // Draws the zoomed window directly, without going through removeAndAddSeries.
      zoomPostProcessing(createTimeSeriesChart(zoomedData.get(zoomType.getHMapKey())));
      // A ZoomThread is started on the panel only when a display is available.
      if (!java.awt.GraphicsEnvironment.isHeadless())
        new Thread(new ZoomThread(this), "ZoomThread").start();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "zoomBySelection", "", "", "Exception - ", e);
    }
  }

  private String formatAbsoluteTime(long timeStamp)
  {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp, "MM/dd/yy HH:mm:ss", (rightPane != null && rightPane.testRunData != null) ? rightPane.testRunData.trTimeZone : null);
  }

  /**
   * Key of the zoomed data of the panel for the window given.
   */
  public String getTimeBasedKeyForZoomedPanel(TestRunDataType testRunDataType, boolean isForBaseLine)
  {
    // For example, key K becomes K_Baseline for the baseline. A null type gives an empty key, or
    // "_Baseline".
    String key = (testRunDataType == null) ? "" : testRunDataType.getHMapKey();
    if (isForBaseLine)
      key = key + "_Baseline";
    return key;
  }

  /**
   * Goes back one zoom step; with no step left, back to the panel's window.
   */
  public void undoZoomMethod()
  {
    // Pops the newest key and drops its data. With keys [A, B], one undo removes B; a second
    // removes A and clears the zoom.
    if (undoZoom.size() > 0)
    {
      Object key = undoZoom.remove(undoZoom.size() - 1);
      panelProperties.getZoomedGraphData().remove(key);
    }
    // Once the stack is empty, the zoom flag, active key and window times are cleared and the
    // label returns to the panel's window before the redraw.
    if (undoZoom.size() == 0)
    {
      panelProperties.setZoomed(false);
      panelProperties.getZoomedGraphData().clear();
      panelProperties.setPanelActiveZoomKeySequence("");
      startTime = 0;
      endTime = 0;
      setGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
    }
    removeAndAddSeries();
    enableDisableUndoZoom();
  }

  public void enableDisableUndoZoom()
  {
    // Undo Zoom is enabled only while the undo stack holds a key.
    if (graphPanelMenu != null && graphPanelMenu.undoZoomMenuItem != null)
      graphPanelMenu.undoZoomMenuItem.setEnabled(undoZoom != null && undoZoom.size() > 0);
  }

  public void setPhaseMarkersForZoom(boolean isZoom)
  {
    // Leaving a zoom removes the phase marker.
    if (!isZoom)
      removeVerticalBar();
  }

  /***************************************** Series *****************************************/

  /**
   * The last sample of the graph at the index (0 if it has none).
   */
  public double getLastSample(int graphIndex)
  {
    // An out-of-range index or an empty dataset returns 0, the same value as no data.
    if (graphIndex < 0 || graphIndex >= dataset.length || dataset[graphIndex].getSeriesCount() == 0)
      return 0;
    TimeSeries series = dataset[graphIndex].getSeries(0);
    // Scans from the newest item back, skipping null values. For example, values [5, 7, null]
    // return 7.
    for (int i = series.getItemCount() - 1; i >= 0; i--)
    {
      TimeSeriesDataItem item = series.getDataItem(i);
      if (item.getValue() != null)
        return item.getValue().doubleValue();
    }
    return 0;
  }

  /**
   * Index of the dataset of the series named (-1 if none).
   */
  public int getDataSetIndex(String seriesName)
  {
    // Matches against the key of the first series of each dataset, the only series a graph's
    // dataset holds.
    for (int i = 0; i < dataset.length; i++)
      if (dataset[i].getSeriesCount() > 0 && dataset[i].getSeriesKey(0).toString().equals(seriesName))
        return i;
    return -1;
  }

  public void changeSeriesBasicStroke(String seriesName)
  {
    // An unknown name gives -1, so every graph falls back to the normal stroke and the selection
    // is cleared.
    int index = getDataSetIndex(seriesName);
    XYPlot plot = getXYPlot();
    if (plot == null)
      return;
    for (int i = 0; i < dataset.length; i++)
    {
      XYItemRenderer renderer = plot.getRenderer(i);
      if (renderer != null)
        renderer.setSeriesStroke(0, (i == index) ? SELECTED_STROKE : NORMAL_STROKE);
    }
    curSelectedGraphIndex = index;
  }

  public void changeSeriesBasicsStrokeOfBaselineGraphs(int index)
  {
    XYPlot plot = getXYPlot();
    if (plot == null)
      return;
    // Walks every dataset of the plot, including baseline ones past the panel's own graphs.
    for (int i = 0; i < plot.getDatasetCount(); i++)
    {
      XYItemRenderer renderer = plot.getRenderer(i);
      if (renderer != null)
        renderer.setSeriesStroke(0, (i == index) ? SELECTED_STROKE : NORMAL_STROKE);
    }
  }

  public void onGraphSeriesDeselection()
  {
    // -1 matches no dataset, so all strokes return to normal.
    changeSeriesBasicsStrokeOfBaselineGraphs(-1);
    curSelectedGraphIndex = -1;
    vecSelectedRowIndex.clear();
  }

  /**
   * One flag per graph: "showAll", "hideSelected" or "showOnlySelected".
   */
  public void setMenuItemFlegArr()
  {
    // The array size follows the graphs, so it must be rebuilt after every change to the graph
    // list.
    menuItemFlagArr = new String[panelGraphProperties.length];
    for (int i = 0; i < menuItemFlagArr.length; i++)
      menuItemFlagArr[i] = "showAll";
  }

  public void setMenuItemFlag(String flag, int graphIndex)
  {
    if (graphIndex >= 0 && graphIndex < menuItemFlagArr.length)
      menuItemFlagArr[graphIndex] = flag;
  }

  public void setMenuItemFlagArrForHiddenGraphs()
  {
    setMenuItemFlegArr();
    // Each graph whose isSeriesVisible field is true is marked hideSelected.
    for (int i = 0; i < panelGraphProperties.length; i++)
      if (panelGraphProperties[i].isSeriesVisible)
        menuItemFlagArr[i] = "hideSelected";
  }

  /**
   * Shows or hides the series of the panel's graphs by their menu flags.
   */
  public void operationOnSeries()
  {
    XYPlot plot = getXYPlot();
    if (plot == null)
      return;
    // Any showOnlySelected flag wins: only those graphs stay visible. For example, [showAll,
    // showOnlySelected, hideSelected] shows only graph 1.
    boolean onlySelected = false;
    for (int i = 0; i < menuItemFlagArr.length; i++)
      if ("showOnlySelected".equals(menuItemFlagArr[i]))
        onlySelected = true;
    notHiddenGraphIndex = -1;
    // Without showOnlySelected, every graph but the hideSelected ones is shown. For example,
    // [showAll, hideSelected, showAll] shows graphs 0 and 2, and notHiddenGraphIndex becomes 0.
    for (int i = 0; i < menuItemFlagArr.length && i < dataset.length; i++)
    {
      boolean visible;
      if (onlySelected)
        visible = "showOnlySelected".equals(menuItemFlagArr[i]);
      else
        visible = !"hideSelected".equals(menuItemFlagArr[i]);
      XYItemRenderer renderer = plot.getRenderer(i);
      if (renderer != null)
        renderer.setSeriesVisible(0, visible);
      if (visible && notHiddenGraphIndex == -1)
        notHiddenGraphIndex = i;
    }
  }

  public void setVerticalBar()
  {
    XYPlot plot = getXYPlot();
    if (plot == null)
      return;
    removeVerticalBar();
    // Starts at the current clock time and moves to the time stamp of the last data item when the
    // panel has data.
    verticalBar = new ValueMarker(System.currentTimeMillis());
    if (rightPane != null && rightPane.testRunData != null)
    {
      TimeBasedTestRunData tbtrd = getPanelTimeBasedTestRunData();
      // The old marker was removed above, so at most one phase marker is drawn.
      if (tbtrd != null && tbtrd.getDataItemCount() > 0)
        verticalBar = new ValueMarker(tbtrd.getTimeStampByIndex(tbtrd.getDataItemCount() - 1));
    }
    verticalBar.setPaint(Color.RED);
    plot.addDomainMarker(verticalBar);
  }

  public void removeVerticalBar()
  {
    XYPlot plot = getXYPlot();
    if (plot != null && verticalBar != null)
      plot.removeDomainMarker(verticalBar);
    verticalBar = null;
  }

  /***************************************** Time *****************************************/

  public String getDateFormatByTestRunDataType()
  {
    TestRunDataType type = panelProperties.getTestRunDataTypeObj();
    // Last-N windows of 1 to 1440 minutes show time only. For example, last 60 gives HH:mm:ss and
    // last 2880 gives the full date.
    if (type != null && type.getType() == TestRunDataType.LAST_N_MINUTES && type.getLastNMinutesValue() > 0 && type.getLastNMinutesValue() <= 24 * 60)
      return "HH:mm:ss";
    return "MM/dd/yy HH:mm:ss";
  }

  /**
   * Text of the panel's time window.
   */
  public String getGraphTimeLabel(TestRunDataType testRunDataType)
  {
    if (testRunDataType == null)
      return "Whole Scenario";
    // Specified, preset and total run windows read as "start To end"; other types, and null, read
    // "Whole Scenario".
    switch (testRunDataType.getType())
    {
      case TestRunDataType.LAST_N_MINUTES:
        return "Last " + TestRunDataType.getStringFromMinutes(testRunDataType.getLastNMinutesValue());
      case TestRunDataType.SPECIFIED_TIME:
      case TestRunDataType.PRESET:
      case TestRunDataType.NS_TOTAL_RUN:
        return testRunDataType.getStartDateTime() + " To " + testRunDataType.getEndDateTime();
      default:
        return "Whole Scenario";
    }
  }

  public void setGraphTimeLabel(TestRunDataType testRunDataType)
  {
    // Also updates getLastGraphTimeString, the key that selects the Graph Time item.
    graphTimeLabel = getGraphTimeLabel(testRunDataType);
    getLastGraphTimeString = graphTimeLabel;
  }

  public void setPanelTimeLabel()
  {
    setGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
    showOPanelHeaderInfo();
  }

  /**
   * Shows the panel's time window below the chart title.
   */
  public void showOPanelHeaderInfo()
  {
    if (chart == null)
      return;
    // Subtitles are cleared first, so repeated calls do not stack copies.
    chart.clearSubtitles();
    if (graphTimeLabel != null && graphTimeLabel.length() > 0)
      chart.addSubtitle(new org.jfree.chart.title.TextTitle(graphTimeLabel, new Font("Arial", Font.PLAIN, 10)));
  }

  public void setGraphTimeSelectedMenuItem()
  {
    JRadioButtonMenuItem item = hashMapForGraphTimeMenuItems.get(getLastGraphTimeString);
    if (item != null)
      item.setSelected(true);
  }

  /**
   * The time data type of the panel for a window key at the granularity given (-1: the panel's).
   */
  public TestRunDataType getTestRunDataTypeForGranularityByExistingKey(String key, int granularity)
  {
    TestRunDataType type = null;
    // The order is: decode a last-N key, else copy the panel's type, else make a default type.
    if (key != null && key.startsWith(TestRunDataType.LAST_N_KEY_PREFIX))
      type = TestRunDataType.getTestRunDataTypeObjByLastNKey(key);
    if (type == null && panelProperties.getTestRunDataTypeObj() != null)
    {
      try
      {
        // Copied so setGranularity below does not change the panel's own object. If the copy
        // fails, the panel's object itself is used and changed.
        type = panelProperties.getTestRunDataTypeObj().clone();
      }
      catch (Exception e)
      {
        type = panelProperties.getTestRunDataTypeObj();
      }
    }
    if (type == null)
      type = new TestRunDataType();
    if (granularity != -1)
      type.setGranularity(granularity);
    return type;
  }

  public void setGranularity(int granularity)
  {
    this.granularity = granularity;
    // The old granularity is saved as the previous one before the new one is stored.
    panelProperties.setPreGranularity(panelProperties.getGranularity());
    panelProperties.setGranularity(granularity);
    // With resolution mode on and a positive granularity, the label comes from ResolutionUtils;
    // otherwise from getResolutionLabel.
    selectedResolution = (granularity > 0 && Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled()) ? ResolutionUtils.getTimeFormatForViewBy(granularity) : getResolutionLabel(granularity);
  }

  /**
   * Applies the resolution of a ViewBy item ("ViewBy_<seconds>", "ViewBy_Auto" or "ViewBy_Custom"):
   * the panel's data are averaged again at that granularity ("Custom" asks for it).
   */
  public void applyResolutionOnPanels(String actionText)
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "applyResolutionOnPanels", "", "", "actionText = " + actionText + ", panelNum = " + panelNum);
    // For example, "ViewBy_30" gives "30" and "ViewBy_Auto" gives "Auto". Text without the prefix
    // is used whole.
    String value = (actionText != null && actionText.startsWith("ViewBy_")) ? actionText.substring(7).trim() : ("" + actionText).trim();
    granularityActionValue = value;
    // Custom opens the granularity dialog with the test run's sample interval, or 0 when no data
    // are loaded.
    if (value.equalsIgnoreCase("Custom"))
    {
      int interval = (rightPane != null && rightPane.testRunData != null) ? (int) rightPane.testRunData.interval : 0;
      new GranularityDialogBox(this, rightPane, interval).setVisible(true);
      return;
    }
    // Auto stays -1; anything else must parse as whole seconds.
    int seconds = -1;
    try
    {
      if (!value.equalsIgnoreCase("Auto"))
        seconds = Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      // Text that is not a number changes no data and leaves the panel as it was.
      Log.errorLog(className, "applyResolutionOnPanels", "", "", "Resolution not a number: " + actionText);
      return;
    }
    // Order matters: store the granularity, request the title note, build the type, load data
    // under its key, redraw, then retitle.
    setGranularity(seconds);
    checkViewResolution = true;
    // The type comes from the panel's current key with the new granularity.
    TestRunDataType type = getTestRunDataTypeForGranularityByExistingKey(panelProperties.getPanelDataType(), seconds);
    type.setGranularity(seconds);
    loadPanelData(type);
    removeAndAddSeries();
    changeResolutionView();
  }

  /**
   * Label of a resolution as the ViewBy items show it: "Auto", "30s", "2m", "1m 30s".
   */
  private static String getResolutionLabel(int seconds)
  {
    // Zero or below is Auto. For example, 30 gives "30s" and 60 gives "60s", because only values
    // above 60 switch to minutes.
    if (seconds <= 0)
      return "Auto";
    // For example, 90 gives "1m 30s" and 120 gives "2m".
    if (seconds > 60)
      return seconds / 60 + "m" + ((seconds % 60 > 0) ? " " + (seconds % 60) + "s" : "");
    return seconds + "s";
  }

  /**
   * Makes the panel show the data of the window given: the test run's data of that window (and
   * granularity) are made from the packets the client holds or else asked of the server.
   */
  private void loadPanelData(TestRunDataType type)
  {
    String key = type.getHMapKey();
    // The panel's type and key are updated first, so when the data are already loaded the panel
    // simply points at them.
    panelProperties.setTestRunDataTypeObj(type);
    panelProperties.setPanelDataType(key);
    // Returns early when no test run is loaded or data for the key already exist.
    if (rightPane == null || rightPane.testRunData == null || rightPane.testRunData.getTimeBasedTestRunDataByKey(key) != null)
      return;
    TestRunData testRunData = rightPane.testRunData;
    TimeBasedTestRunData tbtrd = null;
    if (testRunData.getTestRunPacketCacheObj() != null && testRunData.getTestRunPacketCacheObj().getArrDataPackets().length > 0)
    {
      // From held packets: the whole scenario is built at the requested granularity, then cut to
      // the window unless the window is the whole scenario.
      TestRunDataType whole = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, type.getGranularity(), -1, "NA", "NA", false, true);
      tbtrd = new TimeBasedTestRunData(testRunData, whole.getHMapKey(), whole);
      testRunData.getTBTRDFromCache(tbtrd, whole, type.getGranularity(), 0, 0, (GraphUniqueKeyDTO[]) null, getDerivedDataDTOForPanelDerivedGraph());
      if (type.getType() != TestRunDataType.WHOLE_SCENARIO)
        tbtrd = tbtrd.copyForWindow(type);
    }
    else
    {
      // With no packets held, the window's data are requested from the dashboard server.
      tbtrd = new GraphPanelUtils().getTBTRDFromDashboardServer(this, type.getStartDateTime(), type.getEndDateTime(), type, false, new StringBuffer());
    }
    // Stored under the panel's key, where getPanelTimeBasedTestRunData finds them. A null result
    // leaves the panel on the test run's default data.
    if (tbtrd != null)
      testRunData.insertDataInHashMap(key, tbtrd);
  }

  /**
   * Shows the panel's resolution in its title when more than one panel is displayed.
   */
  public void changeResolutionView()
  {
    if (chart == null)
      return;
    // The title shows the resolution, as in "Title (30s)", when the check box is ticked or the
    // one-shot flag is set.
    boolean visible = graphPanelMenu != null && graphPanelMenu.checkedForVisibleResolutionOnPanels != null && graphPanelMenu.checkedForVisibleResolutionOnPanels.isSelected();
    if (visible || checkViewResolution)
      chart.setTitle(chartTitle + " (" + selectedResolution + ")");
    else
      chart.setTitle(chartTitle);
    // The flag is cleared each time, so the next call drops the note unless the box is ticked.
    checkViewResolution = false;
  }

  /**
   * Keeps count samples of history (-1 for all) and redraws when applyNow.
   */
  public void changeHistoryCount(String text, int historyCount, boolean applyNow, StringBuffer statusMsg)
  {
    // The count is stored even when applyNow is false; the next redraw applies it.
    panelProperties.setHistoryCount(historyCount);
    statusMsg.append(text);
    if (applyNow)
      removeAndAddSeries();
  }

  public void changeToElapsedTime()
  {
    // Changes the axis in place, without rebuilding the chart. The menu must exist, because the
    // item is read from it.
    panelProperties.setElapsedTime(true);
    strTime = "Elapsed Time (HH:mm:ss)";
    if (graphPanelMenu.elapsedTimeMenuItem != null)
      graphPanelMenu.elapsedTimeMenuItem.setSelected(true);
    if (getXYPlot() != null)
      setDomainAxis(getXYPlot());
  }

  public void changeToAbsoluteTime(boolean applyNow, StringBuffer statusMsg)
  {
    panelProperties.setElapsedTime(false);
    // For example, "Absolute Time (MM/dd/yy HH:mm:ss)", or HH:mm:ss for last-N windows up to a
    // day.
    strTime = "Absolute Time (" + getDateFormatByTestRunDataType() + ")";
    if (graphPanelMenu.absoluteTimeMenuItem != null)
      graphPanelMenu.absoluteTimeMenuItem.setSelected(true);
    if (applyNow && getXYPlot() != null)
      setDomainAxis(getXYPlot());
  }

  public void setXAxisOption()
  {
    if (panelProperties.isElapsedTime())
      changeToElapsedTime();
    else
      changeToAbsoluteTime(true, new StringBuffer());
  }

  public void setXaxisTitle(String xAxisTitle, String yAxisTitle)
  {
    XYPlot plot = getXYPlot();
    if (plot != null)
    {
      plot.getDomainAxis().setLabel(xAxisTitle);
      plot.getRangeAxis().setLabel(yAxisTitle);
    }
    else if (categoryPlot != null)
    {
      categoryPlot.getDomainAxis().setLabel(xAxisTitle);
      categoryPlot.getRangeAxis().setLabel(yAxisTitle);
    }
  }

  public void setLastappliedTimeIfNone()
  {
    if (lastappliedTime == null)
      lastappliedTime = new LastAppliedTimeRememberData();
  }

  public void setCustomPhaseDialogBoxTextFileds(CustomPhaseDialogBox customPhaseDialogBox)
  {
    if (lastappliedTime == null || customPhaseDialogBox == null)
      return;
    if (customPhaseDialogBox.jstartTime != null && lastappliedTime.getStartTime() != null)
      customPhaseDialogBox.jstartTime.setText(lastappliedTime.getStartTime());
    if (customPhaseDialogBox.jendTime != null && lastappliedTime.getEndTime() != null)
      customPhaseDialogBox.jendTime.setText(lastappliedTime.getEndTime());
  }

  /***************************************** Scale *****************************************/

  public void changeToAutoScale(boolean applyNow, StringBuffer statusMsg)
  {
    // A rebuild is needed, because range axes are made only in createTimeSeriesChart.
    isSameScale = false;
    if (graphPanelMenu.autoScalingMenuItem != null)
      graphPanelMenu.autoScalingMenuItem.setSelected(true);
    if (applyNow)
      removeAndAddSeries();
  }

  public void changeToSameScale(boolean applyNow, StringBuffer statusMsg)
  {
    isSameScale = true;
    if (graphPanelMenu.sameScalingMenuItem != null)
      graphPanelMenu.sameScalingMenuItem.setSelected(true);
    if (applyNow)
      removeAndAddSeries();
  }

  public void setScaleOption()
  {
    if (isSameScale)
      changeToSameScale(true, new StringBuffer());
    else
      changeToAutoScale(true, new StringBuffer());
  }

  public void scalingBySelectedGraphEnable()
  {
    isArrangeSelectedGraphEnable = true;
    if (graphPanelMenu.AdjustScalePerSelectedGraphMenuOn != null)
      graphPanelMenu.AdjustScalePerSelectedGraphMenuOn.setSelected(true);
    adjustSelectedGraphScale();
  }

  public void scalingBySelectedGraphDisable()
  {
    isArrangeSelectedGraphEnable = false;
    if (graphPanelMenu.AdjustScalePerSelectedGraphMenuOff != null)
      graphPanelMenu.AdjustScalePerSelectedGraphMenuOff.setSelected(true);
    XYPlot plot = getXYPlot();
    // Maps each dataset back to axis 0 under same scale, or to its own axis i under auto scale,
    // undoing adjustSelectedGraphScale.
    if (plot != null)
      for (int i = 0; i < dataset.length; i++)
        plot.mapDatasetToRangeAxis(i, isSameScale ? 0 : i);
  }

  /**
   * Puts every graph on the range axis of the graph selected for scale.
   */
  public void adjustSelectedGraphScale()
  {
    XYPlot plot = getXYPlot();
    if (plot == null || !isArrangeSelectedGraphEnable)
      return;
    // Falls back to axis 0 when the chosen graph has no axis of its own, as under same scale. For
    // example, with auto scale and graph 2 chosen, every graph goes on axis 2.
    int axis = (plot.getRangeAxis(selectedGraphIndexForScale) != null) ? selectedGraphIndexForScale : 0;
    for (int i = 0; i < dataset.length; i++)
      plot.mapDatasetToRangeAxis(i, axis);
  }

  public void setWaterMarkImageOption()
  {
    if (chart == null)
      return;
    // With the watermark off, or an image that cannot be read, null clears the background image.
    Image image = null;
    if (panelProperties.isWaterMarkEnabled())
    {
      try
      {
        // Read from the class path on every call.
        image = javax.imageio.ImageIO.read(GraphPanel.class.getResource("/images/watermark.png"));
      }
      catch (Exception e)
      {
        image = null;
      }
    }
    chart.getPlot().setBackgroundImage(image);
  }

  /***************************************** Chart kinds *****************************************/

  private void resetChartKind()
  {
    // Clears every chart kind flag, so the caller then sets just one.
    panelProperties.setBar(false);
    panelProperties.setBarChart(false);
    panelProperties.setStackedBarChart(false);
    panelProperties.setStackedAreaChart(false);
    panelProperties.setPieChart(false);
    panelProperties.setPercentile(false);
    panelProperties.setSlabCount(false);
    panelProperties.setDialGraph(false);
  }

  private void showChartComponent()
  {
    // Puts chartPanel back when a table or map has replaced it.
    if (chartPanel != null && chartPanel.getParent() != this)
    {
      removeAll();
      add(chartPanel, BorderLayout.CENTER);
    }
  }

  public void changeToTimeSeriesGraph()
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "changeToTimeSeriesGraph", "", "", "Method called. panelNum = " + panelNum);
    resetChartKind();
    // Panel type 0 marks a plain time series.
    panelProperties.setPanelType((byte) 0);
    showChartComponent();
    removeAndAddSeries();
    GraphPanelUtils.enableDisableDefaultMenu(this);
  }

  public void createChartForDerivedGraph()
  {
    removeAndAddSeries();
  }

  public void showAreaChart()
  {
    resetChartKind();
    // Gathers every graph's series into one collection. createDataSets refreshes dataset, so the
    // series methods see the same data.
    TimeSeriesCollection all = new TimeSeriesCollection();
    createDataSets(getPanelTimeBasedTestRunData());
    for (int i = 0; i < dataset.length; i++)
      for (int s = 0; s < dataset[i].getSeriesCount(); s++)
        all.addSeries(dataset[i].getSeries(s));
    // Panel type 6 marks the area chart.
    panelProperties.setPanelType((byte) 6);
    showChartComponent();
    setChart(new AreaGraph().createChart(all));
    setChartTitle();
    GraphPanelUtils.enableDisableMenuForArea(this);
  }

  public void changeToBarChart(int debugLevel, int panelNum, boolean showLegend)
  {
    resetChartKind();
    // The bar chart reads the panel's flags and top and bottom counts, set by actionPerformed
    // before this call.
    panelProperties.setBarChart(true);
    BarChart barChart = new BarChart();
    showChartComponent();
    setChart(barChart.createChart(panelNum));
    setChartTitle();
    // The bar chart's group map is kept for later lookups.
    setPieChartMap(barChart.getGroupHashMap());
    GraphPanelUtils.enableDisableMenuForBarChart(this);
  }

  public void changeToStackedBarChart(int debugLevel, int panelNum, boolean showLegend)
  {
    resetChartKind();
    panelProperties.setStackedBarChart(true);
    showChartComponent();
    setChart(new StackedBarChart().generateChart(panelNum));
    setChartTitle();
    GraphPanelUtils.enableDisableMenuForStackedBarChart(this);
  }

  public void changeToStackedAreaChart(int debugLevel, int panelNum, boolean showLegend)
  {
    resetChartKind();
    panelProperties.setStackedAreaChart(true);
    showChartComponent();
    setChart(new StackedAreaGraph().generateChart(panelNum));
    setChartTitle();
    GraphPanelUtils.enableDisableMenuForStackedAreaGraph(this);
  }

  public void changeToPieChart(int debugLevel, int panelNum, boolean showLegend)
  {
    resetChartKind();
    panelProperties.setPieChart(true);
    PieChart pieChart = new PieChart();
    showChartComponent();
    setChart(pieChart.createChart(panelNum));
    setChartTitle();
    setPieChartMap(pieChart.getGroupHashMap());
    GraphPanelUtils.enableDisableMenuForPieChart(this);
  }

  public void changeToPercentileGraph(int panelNum, boolean showLegend)
  {
    resetChartKind();
    panelProperties.setPercentile(true);
    showChartComponent();
    setChart(PercentileGraphUtils.generataPercentileGraph(panelNum, Start.debugLevel, showLegend));
    setChartTitle();
    GraphPanelUtils.enableDisableMenuForPercentile(this);
  }

  public void changeToPercentileCompareGraph(int debugLevel, int panelNum, boolean showLegend)
  {
    changeToPercentileGraph(panelNum, showLegend);
  }

  public void changeToSlabCountGraph(int debugLevel, int panelNum, boolean showLegend)
  {
    resetChartKind();
    panelProperties.setSlabCount(true);
    showChartComponent();
    setChart(SlabCountGraphUtils.generateSlabCountChart(panelNum, showLegend, debugLevel));
    setChartTitle();
    GraphPanelUtils.enableDisableMenuForSlabCount(this);
  }

  public void changeToSlabCountCompareGraph(int debugLevel, int panelNum, boolean showLegend)
  {
    changeToSlabCountGraph(debugLevel, panelNum, showLegend);
  }

  /**
   * Shows the panel's graphs in a table instead of the chart.
   */
  public void changeToTabuLarView(int panelNum)
  {
    resetChartKind();
    panelProperties.setPanelType(PanelGraphProperties.TABULAR_GRAPH);
    // The table replaces chartPanel in the layout; a later setChart puts chartPanel back.
    TabularChart tabularChart = new TabularChart(panelNum);
    // every row (a count of 0); the chart's own default shows none
    tabularChart.setTopOrBottomNCount(0);
    removeAll();
    add(tabularChart.getTabularChart(), BorderLayout.CENTER);
    revalidate();
    repaint();
    GraphPanelUtils.enableDisableForTabularChart(this);
  }

  /**
   * Shows the geo map of the panel's graphs by last or average value.
   */
  public void changeToGeoMap(int panelNum, boolean isGeoMapByLast, boolean isMultiPanel, String avgOrLast)
  {
    this.isMultiPanel = isMultiPanel;
    resetChartKind();
    // The panel type records whether the map uses last or average values.
    panelProperties.setPanelType(isGeoMapByLast ? PanelGraphProperties.GEO_MAP_LAST : PanelGraphProperties.GEO_MAP_AVG);
    // Built from the first graph's key; the last argument is true only when the panel has a graph.
    addGeoMap = new AddGeoMap(panelNum, isGeoMapByLast, Start.debugLevel, getFirstGraphUniqueKeyDTO(), 0, null, getFirstGraphUniqueKeyDTO() != null);
    removeAll();
    // With no component made, the panel stays empty.
    if (addGeoMap.geomapComponent != null)
      add(addGeoMap.geomapComponent, BorderLayout.CENTER);
    revalidate();
    repaint();
    GraphPanelUtils.enableDisableMenuForGeoMap(this);
  }

  /**
   * Category charts (bar, stacked, pie) are built again from the panel's current data.
   */
  public void updateCategoryPanel()
  {
    // The first flag set decides the chart; with none set nothing is rebuilt.
    if (panelProperties.isBarChart())
      changeToBarChart(Start.debugLevel, panelNum, false);
    else if (panelProperties.isStackedBarChart())
      changeToStackedBarChart(Start.debugLevel, panelNum, false);
    else if (panelProperties.isStackedAreaChart())
      changeToStackedAreaChart(Start.debugLevel, panelNum, false);
    else if (panelProperties.isPieChart())
      changeToPieChart(Start.debugLevel, panelNum, false);
  }

  public void chartChangedNew()
  {
    if (chart != null)
      chart.fireChartChanged();
  }

  public void setDualGraphProperties()
  {
    int dualGraphType = panelProperties.getDualGraphType();
    // Dual graph types 3 and 4 with at least two graphs switch to auto scale and redraw.
    if ((dualGraphType == 3 || dualGraphType == 4) && panelGraphProperties.length > 1)
    {
      isSameScale = false;
      removeAndAddSeries();
    }
  }

  /**
   * Shows the events of the event log (rows of elapsed time "HH:MM:SS", severity, source, event,
   * description) as markers on the panel's time axis.
   */
  public void setImageChart(String[][] arrEventsData)
  {
    XYPlot plot = getXYPlot();
    if (plot == null || arrEventsData == null)
      return;
    // Event times are elapsed, so the test run start is added to place them on the absolute time
    // axis.
    long trStart = (rightPane != null && rightPane.testRunData != null) ? rightPane.testRunData.trStartTimeStamp : 0;
    for (int i = 0; i < arrEventsData.length; i++)
    {
      try
      {
        ValueMarker marker = new ValueMarker(trStart + rptUtilsBean.convStrToMilliSec(arrEventsData[i][0].trim()));
        marker.setPaint(Color.ORANGE);
        // The fourth column, the event, becomes the marker label when present.
        if (arrEventsData[i].length > 3)
          marker.setLabel(arrEventsData[i][3]);
        plot.addDomainMarker(marker);
      }
      catch (Exception e)
      {
        // A row that cannot be read is logged and skipped; the others are still drawn.
        Log.debugLog(className, "setImageChart", "", "", "Event row " + i + " skipped: " + e);
      }
    }
    // Marks the event overlay as on.
    flagOnOffOverlays = true;
  }

  /***************************************** Dial *****************************************/

  public float getMinimumDialRange()
  {
    return minimumDialRange;
  }

  public void setMinimumDialRange(float minimumDialRange)
  {
    this.minimumDialRange = minimumDialRange;
  }

  public float getMaximumDialRange()
  {
    return maximumDialRange;
  }

  public void setMaximumDialRange(float maximumDialRange)
  {
    this.maximumDialRange = maximumDialRange;
  }

  public float getThresholdWarning()
  {
    return thresholdWarning;
  }

  public void setThresholdWarning(float thresholdWarning)
  {
    this.thresholdWarning = thresholdWarning;
  }

  public float getThresholdCritical()
  {
    return thresholdCritical;
  }

  public void setThresholdCritical(float thresholdCritical)
  {
    this.thresholdCritical = thresholdCritical;
  }

  public String getdrawDialPositiveOrNegative()
  {
    return drawDialPositiveOrNegative;
  }

  public void setdrawDialPositiveOrNegative(String drawDialPositiveOrNegative)
  {
    this.drawDialPositiveOrNegative = drawDialPositiveOrNegative;
  }

  /***************************************** Baseline *****************************************/

  /**
   * Baseline tracking needs a time series panel with graphs.
   */
  public boolean checkPanelCompartibilityWithBaseline()
  {
    // A blank panel or any bar, pie, stacked, percentile, slab count or dial flag rules baseline
    // tracking out.
    return !panelProperties.isBlankPanel() && !panelProperties.isBarChart() && !panelProperties.isPieChart() && !panelProperties.isStackedBarChart()
        && !panelProperties.isStackedAreaChart() && !panelProperties.isPercentile() && !panelProperties.isSlabCount() && !panelProperties.isDialGraph();
  }

  /**
   * Adds to the panel the baseline test run's series of its graphs.
   */
  public void enableBaselineTracking(boolean applyNow, StringBuffer statusMsg, boolean drawBaseline)
  {
    // The message goes to the caller's buffer; the BASELINE_ON action shows it in a dialog.
    if (!checkPanelCompartibilityWithBaseline())
    {
      statusMsg.append("Baseline tracking is not available for panel " + (panelNum + 1) + ".");
      return;
    }
    panelProperties.setFlagBaselineTracking(true);
    // The panel's current graphs are stored as the ones the baseline tracks.
    panelProperties.setBaselineTRCurrPanelProperties(panelGraphProperties);
    setBaselineTrackingMenuItems(true, false);
    // Redraws when asked to apply now or to draw the baseline.
    if (applyNow || drawBaseline)
      removeAndAddSeries();
  }

  public void enableBaselineTrackingForDerivedGraph(int panelNum)
  {
    enableBaselineTracking(false, new StringBuffer(), true);
  }

  public void disableBaselineTracking(boolean applyNow)
  {
    disableBaselineFromPanel();
    if (applyNow)
      removeAndAddSeries();
  }

  public void disableBaselineFromPanel()
  {
    panelProperties.setFlagBaselineTracking(false);
    panelProperties.setBaselineTRCurrPanelProperties(null);
    panelProperties.clearBaselineGraphs();
    // Axis index 1 keeps the panel's first axis and removes the others.
    unsetDataSetAndAxisForBaseline(1);
    setBaselineTrackingMenuItems(false, true);
  }

  /**
   * Removes from the plot the datasets and range axes beyond the panel's own graphs, from the
   * axis index given.
   */
  public void unsetDataSetAndAxisForBaseline(int axisIndex)
  {
    XYPlot plot = getXYPlot();
    if (plot == null)
      return;
    // Datasets past the panel's own are cleared. For example, 3 graphs plus 3 baseline datasets
    // clear indexes 3 to 5.
    for (int i = dataset.length; i < plot.getDatasetCount(); i++)
      plot.setDataset(i, null);
    // Under same scale the panel's graphs use only axis 0, so every axis from max(axisIndex, 1) on
    // is removed.
    if (isSameScale)
      for (int i = Math.max(axisIndex, 1); i < plot.getRangeAxisCount(); i++)
        plot.setRangeAxis(i, null);
  }

  public void setBaselineTrackingMenuItems(boolean isEnable, boolean isDisable)
  {
    // The enable item is off while tracking. The disable item is on when tracking or not
    // explicitly disabled, so (true, false) gives off/on and (false, true) gives on/off.
    if (graphPanelMenu.baselineTrackingMenuItem != null)
      graphPanelMenu.baselineTrackingMenuItem.setEnabled(!isEnable);
    if (graphPanelMenu.baseLineTrackingSettingMenuItem != null)
      graphPanelMenu.baseLineTrackingSettingMenuItem.setEnabled(isEnable || !isDisable);
  }

  public void setBaselineTrackingOption()
  {
    setBaselineTrackingMenuItems(panelProperties.isFlagBaselineTracking(), !panelProperties.isFlagBaselineTracking());
  }

  public void phaseMarkerIfBaseLineTrackingEnable()
  {
    if (graphPanelMenu.phaseMarkerMenu != null)
      graphPanelMenu.phaseMarkerMenu.setEnabled(false);
  }

  public void phaseMarkerIfBaseLineTrackingNotEnable()
  {
    if (graphPanelMenu.phaseMarkerMenu != null)
      graphPanelMenu.phaseMarkerMenu.setEnabled(!panelProperties.isFlagBaselineTracking());
  }

  /***************************************** Panels *****************************************/

  /**
   * After the right pane changed the number of panels it shows, marks the matching item of the
   * "View Graphs" menu in the menu of every panel.
   */
  public void increaseDecreasePanelList(int oldNumPanels, int newNumPanels)
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "increaseDecreasePanelList", "", "", "oldNumPanels = " + oldNumPanels + ", newNumPanels = " + newNumPanels);
    if (rightPane == null || rightPane.graphPanel == null)
      return;
    for (int i = 0; i < rightPane.graphPanel.length; i++)
      if (rightPane.graphPanel[i] != null && rightPane.graphPanel[i].graphPanelMenu != null)
        rightPane.graphPanel[i].markShowGraphMenuItem(newNumPanels);
  }

  private void markShowGraphMenuItem(int numPanels)
  {
    // The layouts 1, 2, 4, 8 and 16 have their own items, 9 is Default, and any other count, such
    // as 6, marks Custom.
    JRadioButtonMenuItem item;
    switch (numPanels)
    {
      case 1: item = graphPanelMenu.show1GraphMenuItem; break;
      case 2: item = graphPanelMenu.show2GraphMenuItem; break;
      case 4: item = graphPanelMenu.show4GraphMenuItem; break;
      case 8: item = graphPanelMenu.show8GraphMenuItem; break;
      case 9: item = graphPanelMenu.defaultNumberMenuItem; break;
      case 16: item = graphPanelMenu.show16GraphMenuItem; break;
      default: item = graphPanelMenu.customNumberMenuItem;
    }
    if (item != null)
      item.setSelected(true);
  }

  /**
   * Shows numPanels panels in the right pane (9 for the default layout) and marks the item.
   */
  public void selectShowGraphMenuItem(int numPanels)
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "selectShowGraphMenuItem", "", "", "numPanels = " + numPanels);
    if (rightPane == null)
      return;
    // The old count is read before drawGraphPanel changes it.
    int oldNumPanels = rightPane.numDisplayGraphPanels;
    rightPane.setInitialFlag(true);
    // The popup flag is set only around drawGraphPanel, which reads it while redrawing.
    rightPane.isPopupMenuDisplay = true;
    rightPane.drawGraphPanel(0, 0, numPanels, true);
    rightPane.isPopupMenuDisplay = false;
    increaseDecreasePanelList(oldNumPanels, numPanels);
  }

  /***************************************** Hot spot *****************************************/

  public void openHotSpotGUI()
  {
    ASGroupByHotSpotDetails details = new ASGroupByHotSpotDetails(null);
    // Opens the default view for the first graph's vector over the panel's window times and zoom
    // state.
    details.openThreadHotSpot(false, getFirstGraphUniqueKeyDTO(), rightPane, getFirstGraphUniqueKeyDTO().getVectorName(), startTime, endTime, panelProperties != null && panelProperties.isZoomed(), 0, "NA", false, null, "NA", "NA", "NA", panelProperties, panelGraphProperties);
  }

  /** Tier, server and instance of the web dashboard's hot spot key (tier>server>instance>start>end, Start.vectorNameWithTimeStamp). */
  private static String[] getHotSpotVectorFromWD()
  {
    // For example, "T>S>I>1000>2000" gives [T, S, I]. Fewer than three parts gives "NA" for each.
    String[] key = Start.vectorNameWithTimeStamp.split(">");
    return key.length < 3 ? new String[] {"NA", "NA", "NA"} : new String[] {key[0].trim(), key[1].trim(), key[2].trim()};
  }

  /**
   * The web dashboard's hot spot window, as the hot spot settings window opens its group by view: the key's start
   * and end when zoomed or custom, else the run's last ten minutes.
   */
  private static long[] getHotSpotWindowFromWD(ParamInitializerDTO paramInitializerDTO)
  {
    String[] key = Start.vectorNameWithTimeStamp.split(">");
    // When zoomed or custom, the fourth and fifth parts are read as the window's start and end.
    if (Start.isZoomOrCustomTime.contains("true"))
      return new long[] {Long.parseLong(key[3].trim()), Long.parseLong(key[4].trim())};
    // Otherwise the end is the run start, in milliseconds of the run's time zone, plus the run's
    // duration.
    long end = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone()) + paramInitializerDTO.getTestRunDuration();
    // The window spans at most 600,000 ms. A 4-minute run gives a window from its start; a 1-hour
    // run gives its last 10 minutes.
    return new long[] {end - Math.min(paramInitializerDTO.getTestRunDuration(), 10 * 60 * 1000L), end};
  }

  /**
   * Asks the user for the stack depth to group by (0: all elements; -1 if cancelled or not a
   * number).
   */
  public int getCustomDepthFromUser()
  {
    String value = JOptionPane.showInputDialog(this, "Enter stack trace depth (0 for all elements):", "Group By Custom Depth", JOptionPane.QUESTION_MESSAGE);
    // Cancelling the dialog gives null, so it returns -1.
    if (value == null)
      return -1;
    try
    {
      // Negative numbers pass through; the callers reject anything below 0.
      return Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  public void startGroupByHotSpotDetailsGUI(int depth, String title)
  {
    ASGroupByHotSpotDetails details = new ASGroupByHotSpotDetails(null);
    details.openThreadHotSpot(true, getFirstGraphUniqueKeyDTO(), rightPane, getFirstGraphUniqueKeyDTO().getVectorName(), startTime, endTime, panelProperties != null && panelProperties.isZoomed(), depth, title, false, null, "NA", "NA", "NA", panelProperties, panelGraphProperties);
  }

  public void openHotSpotFromWD(ParamInitializerDTO paramInitializerDTO)
  {
    // The DTO goes into the window class's static field before the window is made, and is also
    // passed to the call.
    ASGroupByHotSpotDetails.paramInitializerDTO = paramInitializerDTO;
    ASGroupByHotSpotDetails details = new ASGroupByHotSpotDetails(null);
    long[] window = getHotSpotWindowFromWD(paramInitializerDTO);
    String[] vector = getHotSpotVectorFromWD();
    details.openThreadHotSpot(false, null, Start.rightPane, String.join(">", vector), window[0], window[1], false, 0, "NA", false, null, vector[0], vector[1], vector[2], null, null, paramInitializerDTO);
  }

  /** Opens the group by hot spot window of the web dashboard's key; the window, or null when the depth is cancelled. */
  public ASGroupByHotSpotDetails startGroupByHotSpotDetailsGUIFromWD(ParamInitializerDTO paramInitializerDTO, String depthType)
  {
    // Only "custom" asks the user. A depth below 0 or from 64,000 up opens no window and returns
    // null.
    int depth = 0;
    if ("custom".equals(depthType))
    {
      depth = getCustomDepthFromUser();
      if (depth < 0 || depth >= 64000)
        return null;
    }
    ASGroupByHotSpotDetails.paramInitializerDTO = paramInitializerDTO;
    ASGroupByHotSpotDetails details = new ASGroupByHotSpotDetails(null);
    long[] window = getHotSpotWindowFromWD(paramInitializerDTO);
    String[] vector = getHotSpotVectorFromWD();
    details.openThreadHotSpot(true, null, Start.rightPane, String.join(">", vector), window[0], window[1], false, depth, depthType, false, null, vector[0], vector[1], vector[2], null, null, paramInitializerDTO);
    return details;
  }

  /**
   * Opens the pattern matching (correlation) window with the panel's first graph as baseline over
   * the panel's window (elapsed times; the whole test run when not zoomed).
   */
  private void openPatternMatching()
  {
    if (panelGraphProperties.length == 0)
      return;
    // Elapsed strings: startTime 0 stands for the run start.
    String start = ExecutionDateTime.convertTimeToFormattedString(startTime, ":");
    // With no zoom end, the window runs to the test duration string.
    String end = (endTime > 0) ? ExecutionDateTime.convertTimeToFormattedString(endTime, ":") : rightPane.testRunData.testDuration;
    advisoryCorrelate = new AdvisoryCorrelate(rightPane, null, getGraphName(panelGraphProperties[0]), getFirstGraphUniqueKeyDTO(), chartTitle, start, end);
    advisoryCorrelate.setVisible(true);
  }

  /**
   * Opens the weblogic thread pool window of the vector of the panel's first graph, once for each
   * vector (the window removes its vector from threadPoolStatus when it closes).
   */
  private void openWeblogicThreadStats() throws java.net.MalformedURLException
  {
    GraphUniqueKeyDTO graphUniqueKeyDTO = getFirstGraphUniqueKeyDTO();
    String vectorName = (graphUniqueKeyDTO == null) ? "NA" : graphUniqueKeyDTO.getVectorName();
    // One window per vector: a vector already in threadPoolStatus is not opened again.
    if (threadPoolStatus.containsKey(vectorName))
    {
      if (Start.debugLevel > 0)
        Log.debugLog(className, "openWeblogicThreadStats", "", "", "Window already open for vector " + vectorName);
      return;
    }
    // Port and hierarchical mode default to 0 when no parameter DTO is loaded.
    int port = (Start.paramInitializerDTO != null) ? Start.paramInitializerDTO.getNetstorm_Port() : 0;
    int hierarchicalMode = (Start.paramInitializerDTO != null) ? Start.paramInitializerDTO.getHierarchicalMode() : 0;
    // The window takes the code base's parent URL and the test run's data for the vector.
    WeblogicExecuteThreadInfo threadInfo = new WeblogicExecuteThreadInfo(rightPane.testRunData.getTestRun(), port, Start.userName, Start.testViewMode, "Weblogic Thread pool Details - " + vectorName,
        new java.net.URL(Start.urlCodeBase.toString() + "../"), Start.progressBar, rightPane.testRunData, vectorName, false, hierarchicalMode);
    Thread thread = new Thread(threadInfo, "WeblogicExecuteThreadInfo");
    // The window is told its thread and recorded in the map before the thread starts.
    threadInfo.setThreadWeblogicExecute(thread);
    threadPoolStatus.put(vectorName, threadInfo);
    thread.start();
  }

  /***************************************** Mouse *****************************************/

  public void addChartMouseListener(GraphPanel graphPanel)
  {
    if (chartPanel != null)
      chartPanel.addChartMouseListener(graphPanel);
  }

  public void removeChartMouseListener(GraphPanel graphPanel)
  {
    if (chartPanel != null)
      chartPanel.removeChartMouseListener(graphPanel);
  }

  /**
   * A click makes the panel active; a right click opens its menu.
   */
  public void chartMouseClicked(ChartMouseEvent event)
  {
    try
    {
      // Any click, left or right, makes this the active panel.
      if (rightPane != null)
        rightPane.activePanelNumber = panelNum;
      java.awt.event.MouseEvent trigger = event.getTrigger();
      if (javax.swing.SwingUtilities.isRightMouseButton(trigger) && popupMenu != null)
      {
        // Rebuilds the items that depend on the panel's state just before the menu is shown.
        refreshPopupMenu();
        popupMenu.show(chartPanel, trigger.getX(), trigger.getY());
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "chartMouseClicked", "", "", "Exception - ", e);
    }
  }

  /**
   * Moves are ignored.
   */
  public void chartMouseMoved(ChartMouseEvent event)
  {
  }

  /***************************************** Menu *****************************************/

  private JMenu menu(JMenu parent, String text)
  {
    JMenu m = new JMenu(text);
    m.setFont(NSColor.mediumFont());
    // A null parent puts the menu at the top level of the popup.
    if (parent != null)
      parent.add(m);
    else
      popupMenu.add(m);
    return m;
  }

  private JMenuItem item(JMenu parent, String text, String command)
  {
    JMenuItem i = new JMenuItem(text);
    i.setFont(NSColor.mediumFont());
    // The command is what actionPerformed tests to pick the action.
    i.setActionCommand(command);
    i.addActionListener(this);
    if (parent != null)
      parent.add(i);
    else
      popupMenu.add(i);
    return i;
  }

  private JRadioButtonMenuItem radio(JMenu parent, ButtonGroup group, String text, String command)
  {
    JRadioButtonMenuItem i = new JRadioButtonMenuItem(text);
    i.setFont(NSColor.mediumFont());
    i.setActionCommand(command);
    i.addActionListener(this);
    // Joins the item to its group, so only one item of the group is selected.
    group.add(i);
    parent.add(i);
    return i;
  }

  /**
   * Builds the panel's popup menu: every item the menu holder names, grouped as the panel shows
   * them, each one handled in actionPerformed.
   */
  private void createPopupMenu()
  {
    // Items that share a command run the same action: every Tabular item sends "TABULAR", and
    // Frequency Distribution sends "SLAB_COUNT".
    popupMenu = new JPopupMenu();
    GraphPanelMenu m = graphPanelMenu;

    m.changeGraph = menu(null, "Change Graph");
    m.rdoChangeGraphToTimeseries = menu(m.changeGraph, "Time Series");
    m.applyGraphToTimeSeries = item(m.rdoChangeGraphToTimeseries, "Apply", "TIME_SERIES");
    m.changeGraphToArea = menu(m.changeGraph, "Area");
    m.applyGraphToArea = item(m.changeGraphToArea, "Apply", "AREA");
    m.rdoChangeGraphToBarChart = menu(m.changeGraph, "Bar Chart");
    m.allAvgValueToBarChart = item(m.rdoChangeGraphToBarChart, "All", "BAR_ALL");
    m.top5AvgValueToBarChart = item(m.rdoChangeGraphToBarChart, "Top 5", "BAR_TOP5");
    m.top10AvgValueToBarChart = item(m.rdoChangeGraphToBarChart, "Top 10", "BAR_TOP10");
    m.bottom10AvgValueToBarChart = item(m.rdoChangeGraphToBarChart, "Bottom 10", "BAR_BOTTOM10");
    m.rdoChangeGraphToStackedBarChart = menu(m.changeGraph, "Stacked Bar Chart");
    m.applyGraphToStackedBarchart = item(m.rdoChangeGraphToStackedBarChart, "Apply", "STACKED_BAR");
    m.rdoChangeGraphToStackedAreaChart = menu(m.changeGraph, "Stacked Area Chart");
    m.applyGraphToStackedAreachart = item(m.rdoChangeGraphToStackedAreaChart, "Apply", "STACKED_AREA");
    m.rdoChangeGraphToPieChart = menu(m.changeGraph, "Pie Chart");
    m.lastValueToPieChart = menu(m.rdoChangeGraphToPieChart, "By Last Value");
    m.allLastValueToPieChart = item(m.lastValueToPieChart, "All", "PIE_LAST_ALL");
    m.top5LastValueToPieChart = item(m.lastValueToPieChart, "Top 5", "PIE_LAST_TOP5");
    m.top10LastValueToPieChart = item(m.lastValueToPieChart, "Top 10", "PIE_LAST_TOP10");
    m.bottom5LastValueToPieChart = item(m.lastValueToPieChart, "Bottom 5", "PIE_LAST_BOTTOM5");
    m.bottom10LastValueToPieChart = item(m.lastValueToPieChart, "Bottom 10", "PIE_LAST_BOTTOM10");
    m.averageValueToPieChart = menu(m.rdoChangeGraphToPieChart, "By Average Value");
    m.allAvgValueToPieChart = item(m.averageValueToPieChart, "All", "PIE_AVG_ALL");
    m.top5AvgValueToPieChart = item(m.averageValueToPieChart, "Top 5", "PIE_AVG_TOP5");
    m.top10AvgValueToPieChart = item(m.averageValueToPieChart, "Top 10", "PIE_AVG_TOP10");
    m.bottom5AvgValueToPieChart = item(m.averageValueToPieChart, "Bottom 5", "PIE_AVG_BOTTOM5");
    m.bottom10AvgValueToPieChart = item(m.averageValueToPieChart, "Bottom 10", "PIE_AVG_BOTTOM10");
    m.rdoChangeGraphToTabularGraph = menu(m.changeGraph, "Tabular");
    m.applyGraphToTabularView = item(m.rdoChangeGraphToTabularGraph, "Apply", "TABULAR");
    m.lastValueToTabularGraph = menu(m.rdoChangeGraphToTabularGraph, "By Last Value");
    m.allLastValueToTabularGraph = item(m.lastValueToTabularGraph, "All", "TABULAR");
    m.top5LastValueToTabularGraph = item(m.lastValueToTabularGraph, "Top 5", "TABULAR");
    m.top10LastValueToTabularGraph = item(m.lastValueToTabularGraph, "Top 10", "TABULAR");
    m.bottom5LastValueToTabularGraph = item(m.lastValueToTabularGraph, "Bottom 5", "TABULAR");
    m.bottom10LastValueToTabularGraph = item(m.lastValueToTabularGraph, "Bottom 10", "TABULAR");
    m.lastAdvanceToTabularGraph = item(m.lastValueToTabularGraph, "Advance", "TABULAR");
    m.avgValueToTabularGraph = menu(m.rdoChangeGraphToTabularGraph, "By Average Value");
    m.allAvgValueToTabularGraph = item(m.avgValueToTabularGraph, "All", "TABULAR");
    m.top5AvgValueToTabularGraph = item(m.avgValueToTabularGraph, "Top 5", "TABULAR");
    m.top10AvgValueToTabularGraph = item(m.avgValueToTabularGraph, "Top 10", "TABULAR");
    m.bottom5AvgValueToTabularGraph = item(m.avgValueToTabularGraph, "Bottom 5", "TABULAR");
    m.bottom10AvgValueToTabularGraph = item(m.avgValueToTabularGraph, "Bottom 10", "TABULAR");
    m.avgAdvanceToTabularGraph = item(m.avgValueToTabularGraph, "Advance", "TABULAR");
    m.rdoChangeGraphToPercentile = menu(m.changeGraph, "Percentile");
    m.applyGraphToPercentile = item(m.rdoChangeGraphToPercentile, "Apply", "PERCENTILE");
    m.rdoChangeGraphToSlabCount = menu(m.changeGraph, "Slab Count");
    m.applyGraphToSlabCount = item(m.rdoChangeGraphToSlabCount, "Apply", "SLAB_COUNT");
    m.rdoChangeGraphToFrequencyDistribution = menu(m.changeGraph, "Frequency Distribution");
    m.applyGraphToFrequencyDistribution = item(m.rdoChangeGraphToFrequencyDistribution, "Apply", "SLAB_COUNT");
    m.rdoChangeGraphToGeoMap = menu(m.changeGraph, "Geo Map");
    m.applyGraphByLastValueToGeoMap = item(m.rdoChangeGraphToGeoMap, "By Last Value", "GEO_LAST");
    m.applyGraphByAvgValueToGeoMap = item(m.rdoChangeGraphToGeoMap, "By Average Value", "GEO_AVG");
    m.colorBandForGeoMap = menu(m.rdoChangeGraphToGeoMap, "Color Band");
    m.colorBandGreenToRed = item(m.colorBandForGeoMap, "Green To Red", "GEO_GREEN_TO_RED");
    m.colorBandRedToGreen = item(m.colorBandForGeoMap, "Red To Green", "GEO_RED_TO_GREEN");
    m.dialChart = menu(m.changeGraph, "Dial");
    m.lastValueToDialChart = item(m.dialChart, "By Last Value", "DIAL_LAST");
    m.averageValueToDialChart = item(m.dialChart, "By Average Value", "DIAL_AVG");
    // Apply runs the same action as By Average Value.
    m.applyDialChart = item(m.dialChart, "Apply", "DIAL_AVG");
    m.updateDialChart = item(m.dialChart, "Settings", "DIAL_SETTINGS");
    m.dialGraphChart = menu(m.changeGraph, "Meter");
    m.lastValueToDialGraphChart = item(m.dialGraphChart, "By Last Value", "METER_LAST");
    m.averageValueToDialGraphChart = item(m.dialGraphChart, "By Average Value", "METER_AVG");
    m.applyDialGraphChart = item(m.dialGraphChart, "Apply", "METER_AVG");
    m.updateDialGraphChart = item(m.dialGraphChart, "Settings", "DIAL_SETTINGS");

    m.undoZoomMenuItem = item(null, "Undo Zoom", "UNDO_ZOOM");
    // Disabled until the first zoom pushes a key on the undo stack.
    m.undoZoomMenuItem.setEnabled(false);
    m.refreshDataMenuItem = item(null, "Refresh Data", "REFRESH");

    m.GraphTimeMenu = menu(null, "Graph Time");
    ButtonGroup timeGroup = new ButtonGroup();
    // The keys are the labels compared with getLastGraphTimeString; the custom item's key is
    // "SPECIFIED_MINUTE".
    hashMapForGraphTimeMenuItems.put("Whole Scenario", radio(m.GraphTimeMenu, timeGroup, "Whole Scenario", "TIME_WHOLE"));
    hashMapForGraphTimeMenuItems.put("Last 10 Minutes", radio(m.GraphTimeMenu, timeGroup, "Last 10 Minutes", "TIME_LAST_10"));
    hashMapForGraphTimeMenuItems.put("Last 1 Hour", radio(m.GraphTimeMenu, timeGroup, "Last 1 Hour", "TIME_LAST_60"));
    hashMapForGraphTimeMenuItems.put("SPECIFIED_MINUTE", radio(m.GraphTimeMenu, timeGroup, "Custom", "TIME_CUSTOM"));
    // Marks the item of the panel's current window.
    setGraphTimeSelectedMenuItem();

    // the ViewBy items are made each time the menu is shown (refreshPopupMenu)
    m.changeGranularityMenu = menu(null, "ViewBy");
    // The check box is kept in a field, because refreshPopupMenu empties this menu and adds it
    // back.
    m.checkedForVisibleResolutionOnPanels = new JCheckBoxMenuItem("Show ViewBy On Panels");
    m.checkedForVisibleResolutionOnPanels.setActionCommand("SHOW_RESOLUTION");
    m.checkedForVisibleResolutionOnPanels.addActionListener(this);
    m.changeGranularityMenu.add(m.checkedForVisibleResolutionOnPanels);

    m.ScaleMenu = menu(null, "Scale");
    ButtonGroup scaleGroup = new ButtonGroup();
    m.autoScalingMenuItem = radio(m.ScaleMenu, scaleGroup, "Auto Scale", "AUTO_SCALE");
    m.sameScalingMenuItem = radio(m.ScaleMenu, scaleGroup, "Same Scale", "SAME_SCALE");
    // Marks Same Scale when the panel starts with one shared axis.
    m.sameScalingMenuItem.setSelected(isSameScale);
    m.AdjustScalePerSelectedGraphMenu = menu(null, "Adjust Scale Per Selected Graph");
    ButtonGroup adjustGroup = new ButtonGroup();
    m.AdjustScalePerSelectedGraphMenuOn = radio(m.AdjustScalePerSelectedGraphMenu, adjustGroup, "On", "ADJUST_SCALE_ON");
    m.AdjustScalePerSelectedGraphMenuOff = radio(m.AdjustScalePerSelectedGraphMenu, adjustGroup, "Off", "ADJUST_SCALE_OFF");
    m.AdjustScalePerSelectedGraphMenuOff.setSelected(true);

    m.xAxisTimeMenu = menu(null, "X-Axis Time");
    ButtonGroup xAxisGroup = new ButtonGroup();
    m.elapsedTimeMenuItem = radio(m.xAxisTimeMenu, xAxisGroup, "Elapsed", "ELAPSED_TIME");
    m.absoluteTimeMenuItem = radio(m.xAxisTimeMenu, xAxisGroup, "Absolute", "ABSOLUTE_TIME");
    // Marks the X-Axis Time item that matches the panel's saved setting.
    if (panelProperties.isElapsedTime())
      m.elapsedTimeMenuItem.setSelected(true);
    else
      m.absoluteTimeMenuItem.setSelected(true);

    m.viewGraphsMenuItem = menu(null, "View Graphs");
    ButtonGroup viewGroup = new ButtonGroup();
    // "Whole Graph" and "1" share VIEW_1, so both show a single panel.
    m.wholeGraphMenuItem = radio(m.viewGraphsMenuItem, viewGroup, "Whole Graph", "VIEW_1");
    m.show1GraphMenuItem = radio(m.viewGraphsMenuItem, viewGroup, "1", "VIEW_1");
    m.show2GraphMenuItem = radio(m.viewGraphsMenuItem, viewGroup, "2", "VIEW_2");
    m.show4GraphMenuItem = radio(m.viewGraphsMenuItem, viewGroup, "4", "VIEW_4");
    m.show8GraphMenuItem = radio(m.viewGraphsMenuItem, viewGroup, "8", "VIEW_8");
    m.show16GraphMenuItem = radio(m.viewGraphsMenuItem, viewGroup, "16", "VIEW_16");
    // Default shows 9 panels.
    m.defaultNumberMenuItem = radio(m.viewGraphsMenuItem, viewGroup, "Default", "VIEW_DEFAULT");
    m.customNumberMenuItem = radio(m.viewGraphsMenuItem, viewGroup, "Custom", "VIEW_CUSTOM");
    // Line Chart sits in a group of its own and switches back to the time series chart.
    m.lineChart = radio(m.viewGraphsMenuItem, new ButtonGroup(), "Line Chart", "TIME_SERIES");

    m.detailPanel = menu(null, "Lower Pane Data");
    ButtonGroup detailGroup = new ButtonGroup();
    m.showdataofselectedpanelonly = radio(m.detailPanel, detailGroup, "Selected Panel Only", "DETAIL_SELECTED");
    m.showdataofalldisplayedgraphs = radio(m.detailPanel, detailGroup, "All Displayed Graphs", "DETAIL_ALL");
    // Selected Panel Only starts selected.
    m.showdataofselectedpanelonly.setSelected(true);

    m.baseLineMenu = menu(null, "Baseline");
    m.baselineTrackingMenuItem = item(m.baseLineMenu, "Baseline Tracking", "BASELINE_ON");
    m.baseLineTrackingSettingMenuItem = item(m.baseLineMenu, "Disable Baseline Tracking", "BASELINE_OFF");
    m.phaseMarkerMenu = item(m.baseLineMenu, "Phase Marker", "PHASE_MARKER");

    m.overlaysMenu = menu(null, "Overlays");
    m.overlayEventMenu = menu(m.overlaysMenu, "Events");
    m.onOverlays = item(m.overlayEventMenu, "On", "OVERLAY_ON");
    m.offOverlays = item(m.overlayEventMenu, "Off", "OVERLAY_OFF");
    m.overlayThreadDumpMenu = menu(m.overlaysMenu, "Thread Dumps");
    m.onThreadDumpOverlays = item(m.overlayThreadDumpMenu, "On", "TD_OVERLAY_ON");
    m.offThreadDumpOverlays = item(m.overlayThreadDumpMenu, "Off", "TD_OVERLAY_OFF");
    m.userNoteOverlay = menu(m.overlaysMenu, "User Notes");
    m.onUserNotes = item(m.userNoteOverlay, "On", "NOTES_ON");
    m.offUserNotes = item(m.userNoteOverlay, "Off", "NOTES_OFF");

    m.addGraphToMinMax = menu(null, "Min Max");
    m.showMinMax = item(m.addGraphToMinMax, "Show", "MIN_MAX_SHOW");
    m.hideMinMax = item(m.addGraphToMinMax, "Hide", "MIN_MAX_HIDE");

    m.watermarkImageMenuItem = menu(null, "Watermark Image");
    ButtonGroup imageGroup = new ButtonGroup();
    m.showImageOnMenuItem = radio(m.watermarkImageMenuItem, imageGroup, "On", "WATERMARK_ON");
    m.showImageOffMenuItem = radio(m.watermarkImageMenuItem, imageGroup, "Off", "WATERMARK_OFF");
    m.showImageOffMenuItem.setSelected(true);

    m.debugFlagMenuItem = menu(null, "Debug");
    ButtonGroup debugGroup = new ButtonGroup();
    m.showDebugOnMenuItem = radio(m.debugFlagMenuItem, debugGroup, "On", "DEBUG_ON");
    m.showDebugOffMenuItem = radio(m.debugFlagMenuItem, debugGroup, "Off", "DEBUG_OFF");
    // The Debug items mirror Start.debugLevel when the menu is made.
    m.showDebugOffMenuItem.setSelected(Start.debugLevel == 0);
    m.showDebugOnMenuItem.setSelected(Start.debugLevel > 0);

    m.threadHotSpotMenu = menu(null, "Thread Hot Spot");
    m.threadHotSpotMenuDefault = item(m.threadHotSpotMenu, "Default", "HOTSPOT_DEFAULT");
    m.threadHotSpotMenuGroupByDefaultStackDepth = item(m.threadHotSpotMenu, "Group By Default Stack Depth", "HOTSPOT_GROUP_DEFAULT");
    m.threadHotSpotMenuGroupByCustomStackDepth = item(m.threadHotSpotMenu, "Group By Custom Stack Depth", "HOTSPOT_GROUP_CUSTOM");
    // Opens the thread pool window of the first graph's vector.
    m.weblogicThreadStats = item(null, "Weblogic Thread Stats", "WEBLOGIC_THREAD_STATS");

    m.drillDown = menu(null, "Drill Down");
    // Opens pattern matching with the first graph as baseline.
    m.advisoryRuleCorrelationMenuItem = item(null, "Pattern Matching", "ADVISORY");
  }

  /**
   * Makes again the items that depend on the panel's current state: the ViewBy items of its
   * resolution and the drill down items of its graphs.
   */
  private void refreshPopupMenu()
  {
    GraphPanelMenu m = graphPanelMenu;
    try
    {
      JMenu viewBy = new ResolutionMenu().makeCustomResolutionMenu(panelNum);
      m.changeGranularityMenu.removeAll();
      // Adding an item to another menu removes it from viewBy, so the loop takes item 0 until
      // viewBy is empty.
      while (viewBy != null && viewBy.getMenuComponentCount() > 0)
        m.changeGranularityMenu.add(viewBy.getMenuComponent(0));
      // The check box is added back last, below the ViewBy items.
      m.changeGranularityMenu.add(m.checkedForVisibleResolutionOnPanels);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "refreshPopupMenu", "", "", "ViewBy menu not made. Exception - ", e);
    }
    // Drill down is rebuilt each time and disabled on a blank panel.
    m.drillDown.removeAll();
    m.drillDown.setEnabled(panelGraphProperties.length > 0);
    if (panelGraphProperties.length > 0)
    {
      try
      {
        new com.dorrerio.gui.client.nv.NVGraphComponents(panelGraphProperties, panelProperties, this, startTime, endTime, chartTitle).createNVMenu(m.drillDown);
      }
      catch (Throwable e)
      {
        // Throwable is caught, so a failure in the drill down code still lets the menu open.
        Log.debugLog(className, "refreshPopupMenu", "", "", "Drill down menu not added: " + e);
      }
    }
    // Undo Zoom follows the undo stack at the time the menu is shown.
    enableDisableUndoZoom();
  }

  /**
   * The menu's items.
   */
  public void actionPerformed(ActionEvent event)
  {
    String command = event.getActionCommand();
    if (Start.debugLevel > 0)
      Log.debugLog(className, "actionPerformed", "", "", "Command = " + command + ", panelNum = " + panelNum);
    try
    {
      // Any menu action makes this the active panel.
      if (rightPane != null)
        rightPane.activePanelNumber = panelNum;
      if ("TIME_SERIES".equals(command))
        changeToTimeSeriesGraph();
      else if ("AREA".equals(command))
        showAreaChart();
      else if (command.startsWith("BAR_"))
      {
        // The bar flags are exclusive.
        panelProperties.setBarByAllAvgValue("BAR_ALL".equals(command));
        panelProperties.setBarByTop5AvgValue("BAR_TOP5".equals(command));
        panelProperties.setBarByTop10AvgValue("BAR_TOP10".equals(command));
        panelProperties.setBarByBottom10AvgValue("BAR_BOTTOM10".equals(command));
        // BAR_TOP10, for example, sets top 10 and bottom -1; BAR_ALL sets top 0 and bottom -1.
        panelProperties.setTopNValue("BAR_TOP5".equals(command) ? 5 : "BAR_TOP10".equals(command) ? 10 : 0);
        panelProperties.setBottomNValue("BAR_BOTTOM10".equals(command) ? 10 : -1);
        changeToBarChart(Start.debugLevel, panelNum, showLegend());
      }
      else if ("STACKED_BAR".equals(command))
        changeToStackedBarChart(Start.debugLevel, panelNum, showLegend());
      else if ("STACKED_AREA".equals(command))
        changeToStackedAreaChart(Start.debugLevel, panelNum, showLegend());
      else if (command.startsWith("PIE_"))
      {
        // "PIE_LAST_" is 9 characters and "PIE_AVG_" is 8, so "PIE_LAST_TOP5" gives "TOP5" and
        // "PIE_AVG_BOTTOM5" gives "BOTTOM5".
        boolean byLast = command.startsWith("PIE_LAST");
        String which = command.substring(byLast ? 9 : 8);
        panelProperties.setPieByLastValue(byLast);
        panelProperties.setPieByAllLastValue(byLast && which.equals("ALL"));
        panelProperties.setPieByTop5LastValue(byLast && which.equals("TOP5"));
        panelProperties.setPieByTop10LastValue(byLast && which.equals("TOP10"));
        // Bottom 5 and Bottom 10 both set the bottom flag; bottomN below tells 5 from 10.
        panelProperties.setPieByBottom10LastValue(byLast && which.startsWith("BOTTOM"));
        panelProperties.setPieByAllAvgValue(!byLast && which.equals("ALL"));
        panelProperties.setPieByTop5AvgValue(!byLast && which.equals("TOP5"));
        panelProperties.setPieByTop10AvgValue(!byLast && which.equals("TOP10"));
        panelProperties.setPieByBottom10AvgValue(!byLast && which.startsWith("BOTTOM"));
        // For example, TOP10 gives top 10 and bottom -1, and BOTTOM5 gives top 0 and bottom 5.
        panelProperties.setTopNValue(which.equals("TOP5") ? 5 : which.equals("TOP10") ? 10 : 0);
        panelProperties.setBottomNValue(which.equals("BOTTOM5") ? 5 : which.equals("BOTTOM10") ? 10 : -1);
        changeToPieChart(Start.debugLevel, panelNum, showLegend());
      }
      else if ("TABULAR".equals(command))
      {
        // A fresh tabular view drops any graph list left from an earlier one.
        setTabularListGraphDTO(null);
        changeToTabuLarView(panelNum);
      }
      else if ("PERCENTILE".equals(command) || "SLAB_COUNT".equals(command))
      {
        // the handler fetches the panel's percentile (slab count) data, then changes the graph
        byte graphType = "PERCENTILE".equals(command) ? PercentileGraphUtils.GRAPH_TYPE_PERCENTILE : PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT;
        // Exactly one of the two flags is set before the request.
        panelProperties.setPercentile(graphType == PercentileGraphUtils.GRAPH_TYPE_PERCENTILE);
        panelProperties.setSlabCount(graphType == PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT);
        // Asks for the data of the panel's current window.
        new PercentileRequestHandler(false, panelNum, Start.debugLevel, graphType, panelProperties.getCompareInfoObject(), new String[] {panelProperties.getPanelDataType()}, true);
      }
      else if ("GEO_LAST".equals(command))
        changeToGeoMap(panelNum, true, rightPane != null && rightPane.numDisplayGraphPanels > 1, "Last");
      else if ("GEO_AVG".equals(command))
        changeToGeoMap(panelNum, false, rightPane != null && rightPane.numDisplayGraphPanels > 1, "Avg");
      else if ("GEO_GREEN_TO_RED".equals(command) || "GEO_RED_TO_GREEN".equals(command))
      {
        // The color band changes the existing map only; with no map yet it is just stored.
        panelProperties.setColorBandRedToGreen("GEO_RED_TO_GREEN".equals(command));
        if (addGeoMap != null)
          addGeoMap.updateGeoMapByPanel(panelNum);
      }
      else if (command.startsWith("DIAL_") || command.startsWith("METER_"))
      {
        // Settings opens the dialog for the first graph's group and graph ids and returns without
        // drawing.
        if ("DIAL_SETTINGS".equals(command))
        {
          dialChartPropertyObj = new DialChartProperty(this, rightPane, getFirstGraphUniqueKeyDTO().getGroupId(), getFirstGraphUniqueKeyDTO().getGraphId(), panelProperties.getDialGraphType());
          return;
        }
        // Only commands ending in LAST use last values, so DIAL_AVG and METER_AVG use averages.
        boolean byLast = command.endsWith("LAST");
        panelProperties.setDialMeterByLast(byLast);
        panelProperties.setDialMeterByAvg(!byLast);
        panelProperties.setDialGraph(true);
        dialGraphObj = new DialGraph(rightPane);
        // The second argument is 1 for a dial and 0 for a meter.
        dialGraphObj.createDialChart(panelNum, command.startsWith("DIAL_") ? 1 : 0);
      }
      else if ("UNDO_ZOOM".equals(command))
        undoZoomMethod();
      else if ("REFRESH".equals(command))
        removeAndAddSeries();
      else if (command.startsWith("TIME_"))
      {
        // TIME_WHOLE keeps this default-constructed type; the last-N items take 10 or 60 minutes.
        TestRunDataType type = new TestRunDataType();
        if ("TIME_LAST_10".equals(command))
          type = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, -1, 10, "NA", "NA", false, false);
        else if ("TIME_LAST_60".equals(command))
          type = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, -1, 60, "NA", "NA", false, false);
        // Custom opens the Graph Time dialog and returns; the dialog applies the window later.
        if ("TIME_CUSTOM".equals(command))
        {
          graphTimeDialog = new GraphTimeDialog(this, rightPane, "Graph Time", "Graph Time", panelProperties.getGranularity(), null);
          return;
        }
        // Applies the window built above to the panel.
        applyTestRunDataType(type);
      }
      else if ("SHOW_RESOLUTION".equals(command))
        changeResolutionView();
      else if ("AUTO_SCALE".equals(command))
        changeToAutoScale(true, new StringBuffer());
      else if ("SAME_SCALE".equals(command))
        changeToSameScale(true, new StringBuffer());
      else if ("ADJUST_SCALE_ON".equals(command))
        scalingBySelectedGraphEnable();
      else if ("ADJUST_SCALE_OFF".equals(command))
        scalingBySelectedGraphDisable();
      else if ("ELAPSED_TIME".equals(command))
        changeToElapsedTime();
      else if ("ABSOLUTE_TIME".equals(command))
        changeToAbsoluteTime(true, new StringBuffer());
      else if ("VIEW_CUSTOM".equals(command))
        new GraphPanelDialogBox(rightPane).setVisible(true);
      else if (command.startsWith("VIEW_"))
      {
        // Blank panels that still hold graphs are redrawn before the layout changes.
        removeBlankPanels(-1);
        // For example, VIEW_4 shows 4 panels and VIEW_DEFAULT shows 9.
        selectShowGraphMenuItem("VIEW_DEFAULT".equals(command) ? 9 : Integer.parseInt(command.substring(5)));
      }
      else if ("BASELINE_ON".equals(command))
      {
        // A non-empty message means the panel cannot track a baseline, and it is shown to the
        // user.
        StringBuffer msg = new StringBuffer();
        enableBaselineTracking(true, msg, true);
        if (msg.length() > 0)
          JOptionPane.showMessageDialog(this, msg.toString());
      }
      else if ("BASELINE_OFF".equals(command))
        disableBaselineTracking(true);
      else if ("PHASE_MARKER".equals(command))
        setVerticalBar();
      else if ("OVERLAY_ON".equals(command) || "OVERLAY_OFF".equals(command))
        flagOnOffOverlays = "OVERLAY_ON".equals(command);
      else if ("TD_OVERLAY_ON".equals(command) || "TD_OVERLAY_OFF".equals(command))
        flagOnOffThreadDumpOverlays = "TD_OVERLAY_ON".equals(command);
      else if ("NOTES_ON".equals(command) || "NOTES_OFF".equals(command))
        flagOnOffUserNotesOverlays = "NOTES_ON".equals(command);
      else if ("MIN_MAX_SHOW".equals(command) || "MIN_MAX_HIDE".equals(command))
      {
        // The min/max setting needs a redraw to show.
        panelProperties.setMinMaxShow("MIN_MAX_SHOW".equals(command));
        removeAndAddSeries();
      }
      else if ("WATERMARK_ON".equals(command) || "WATERMARK_OFF".equals(command))
      {
        // Changes the background image of the current chart only.
        panelProperties.setWaterMarkEnabled("WATERMARK_ON".equals(command));
        setWaterMarkImageOption();
      }
      else if ("DEBUG_ON".equals(command))
        Start.debugLevel = 1;
      else if ("DEBUG_OFF".equals(command))
        Start.debugLevel = 0;
      else if ("HOTSPOT_DEFAULT".equals(command))
        openHotSpotGUI();
      else if ("HOTSPOT_GROUP_DEFAULT".equals(command))
        startGroupByHotSpotDetailsGUI(0, "Group By (Default) StackTrace Details With All Elements : ");
      else if ("HOTSPOT_GROUP_CUSTOM".equals(command))
      {
        // Depth 0 groups all elements; a depth of 5, for example, gives a title with "Top 5
        // Elements".
        int depth = getCustomDepthFromUser();
        if (depth >= 0 && depth < 64000)
          startGroupByHotSpotDetailsGUI(depth, (depth == 0) ? "Group By (Custom) StackTrace Details With All Elements : " : "Group By (Custom) StackTrace Details With Top " + depth + " Elements : ");
      }
      else if ("ADVISORY".equals(command))
        openPatternMatching();
      else if ("WEBLOGIC_THREAD_STATS".equals(command))
        openWeblogicThreadStats();
      else if ("DETAIL_SELECTED".equals(command) || "DETAIL_ALL".equals(command))
      {
        // Either choice only repaints the lower pane.
        if (lowerPane != null)
          lowerPane.repaint();
      }
    }
    catch (Exception e)
    {
      // A failing action is logged with its command, and the panel keeps its state.
      Log.stackTraceLog(className, "actionPerformed", "", "", "Exception in command " + command + " - ", e);
    }
  }

  /**
   * Shows the panel's graphs over another time window of the test run.
   */
  private void applyTestRunDataType(TestRunDataType type)
  {
    // The panel's chosen granularity carries over to the new window.
    if (panelProperties.getGranularity() > 0)
      type.setGranularity(panelProperties.getGranularity());
    // Loads the data, updates the label and menu, and redraws; the subtitle comes last because the
    // redraw builds a new chart without it.
    loadPanelData(type);
    setGraphTimeLabel(type);
    setGraphTimeSelectedMenuItem();
    removeAndAddSeries();
    showOPanelHeaderInfo();
  }

}
