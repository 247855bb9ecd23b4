/*
 * Holds the Swing menu, submenu, radio-button and check-box components that make up a graph
 * panel's menus, plus a debug level. Nothing in the class creates, adds or wires any component:
 * every menu field starts null, and since the class assigns none, any value must be set from
 * outside through the public fields. Only the debug level is set here, by the constructor, and it
 * can be read or replaced later through its getter and setter. Code that reads a menu field should
 * therefore check it for null before use.
 */
package com.dorrerio.gui.client;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Package-private, so only classes in the same package can name this type.
 */
class GraphPanelMenu
{
	/**
	 * Public, static and not final, so every instance shares this one value and any code can
	 * reassign it.
	 */
	public static String className = "GraphPanelMenu";
  
	/**
	 * Has no initializer, but Java gives object fields a default of null, so it starts in the same
	 * state as the fields declared with an explicit null.
	 */
	public JMenu rdoChangeGraphToGeoMap;
	
	/**
	 * Also uninitialized, so it is null until assigned; the same holds for applyGraphToTabularView
	 * further down.
	 */
	public JMenuItem applyGraphByLastValueToGeoMap;
	public JMenuItem applyGraphByAvgValueToGeoMap;
	
  /**
   * The explicit null here and on the fields that follow does not change anything, because it
   * matches the Java default for object fields.
   */
  public JMenuItem baselineTrackingMenuItem = null;
  public JMenu baseLineMenu = null;
  public JMenu viewGraphsMenuItem = null;
  public JMenu detailPanel = null;
  public JMenu debugFlagMenuItem = null;
  public JMenu watermarkImageMenuItem = null;
  public JMenu addGraphToMinMax = null;
  public JMenuItem showMinMax = null;
  public JMenuItem hideMinMax = null;
  public JMenuItem addToCustomMetrics = null;
  public JMenuItem refreshDataMenuItem = null;
  public JMenuItem baseLineTrackingSettingMenuItem = null;
  public JMenuItem phaseMarkerMenu = null;
  /**
   * The array starts null, so there is no length until something assigns it; check it for null
   * before indexing or looping over it.
   */
  public JMenuItem[] itemByPhaseUserSpecified = null;
  public JMenuItem showInTreeMenuItem = null;
  public JMenu changeGranularityMenu = null;
  public JMenuItem advisoryRuleCorrelationMenuItem = null;
  public JMenu changeGraph = null;
  public JMenuItem undoZoomMenuItem = null;
  public JMenu changeGraphToArea = null;
  public JMenuItem applyGraphToArea = null;
  public JMenu rdoChangeGraphToPercentile = null;
  public JMenuItem applyGraphToPercentile = null;
  public JMenu rdoChangeGraphToSlabCount = null;
  public JMenuItem applyGraphToSlabCount = null;
  public JMenu rdoChangeGraphToStackedBarChart = null;
  public JMenuItem applyGraphToStackedBarchart = null;
  public JMenu rdoChangeGraphToTabularGraph = null;
  /**
   * The only tabular-view field left without an initializer; like the rest, it is null until
   * assigned.
   */
  public JMenuItem applyGraphToTabularView;

  public JMenu lastValueToTabularGraph = null;
  public JMenuItem allLastValueToTabularGraph = null;
  public JMenuItem top5LastValueToTabularGraph = null;
  public JMenuItem top10LastValueToTabularGraph = null;
  public JMenuItem bottom5LastValueToTabularGraph = null;
  public JMenuItem bottom10LastValueToTabularGraph = null;
  public JMenuItem lastAdvanceToTabularGraph = null;

  public JMenu avgValueToTabularGraph = null;
  public JMenuItem allAvgValueToTabularGraph = null;
  public JMenuItem top5AvgValueToTabularGraph = null;
  public JMenuItem top10AvgValueToTabularGraph = null;
  public JMenuItem bottom5AvgValueToTabularGraph = null;
  public JMenuItem bottom10AvgValueToTabularGraph = null;
  public JMenuItem avgAdvanceToTabularGraph = null;

  public JMenu rdoChangeGraphToPieChart = null;

  public JMenu lastValueToPieChart = null;
  public JMenuItem allLastValueToPieChart = null;
  public JMenuItem top5LastValueToPieChart = null;
  public JMenuItem top10LastValueToPieChart = null;
  public JMenuItem bottom5LastValueToPieChart = null;
  public JMenuItem bottom10LastValueToPieChart = null;

  public JMenu averageValueToPieChart = null;
  public JMenuItem allAvgValueToPieChart = null;
  public JMenuItem top5AvgValueToPieChart = null;
  public JMenuItem top10AvgValueToPieChart = null;
  public JMenuItem bottom5AvgValueToPieChart = null;
  public JMenuItem bottom10AvgValueToPieChart = null;
  public JMenu rdoChangeGraphToStackedAreaChart = null;
  public JMenuItem applyGraphToStackedAreachart = null;
  public JMenu rdoChangeGraphToBarChart = null;
  public JMenuItem allAvgValueToBarChart = null;
  public JMenuItem top5AvgValueToBarChart = null;
  public JMenuItem top10AvgValueToBarChart = null;
  public JMenuItem bottom10AvgValueToBarChart = null;
  
  public JMenu rdoChangeGraphToFrequencyDistribution = null;
  public JMenuItem applyGraphToFrequencyDistribution = null;
  
  public JMenu rdoChangeGraphToTimeseries = null;  
  
  public JMenu threadHotSpotMenu = null;
  public JMenuItem threadHotSpotMenuDefault = null;
  public JMenuItem threadHotSpotMenuGroupByDefaultStackDepth = null;
  public JMenuItem threadHotSpotMenuGroupByCustomStackDepth = null;
  public JMenu drillDown = null;
  public JMenuItem SummaryReport = null;
  public JMenuItem SummaryByStatusReport = null;
  public JMenuItem InstanceReport = null;
  public JMenuItem FlowPathReport = null;
  public JMenuItem AllInstanceLog = null;
  public JMenuItem DBRequestReport = null;
  public JMenuItem DBRequestTypeReport = null;
  public JMenuItem DBRequestQueryReport = null;
  public JMenuItem OracleSQLReport = null;
  public JMenuItem pageAverageReport = null;
  public JMenu jmenuAvgReportSpecificVector = null;
  public JMenu jmenuDetailReportSpecificVector = null;
  public JMenuItem jmenuItemAvgReportSpecificVector = null;
  public JMenuItem jmenuItemDetailReportSpecificVector = null;
  public JMenuItem btFlowpathReport = null;
  public JMenuItem btFlowpathGroupByURL = null;
  public JMenuItem btDBRequestsReport = null;
  public JMenuItem btDBRequestsGroupByURL = null;
  public JMenuItem btNormalTransactions = null;
  public JMenuItem btSlowTransactions = null;
  public JMenuItem btVerySlowTransactions = null;
  public JMenuItem btErrorTransactions = null;
  public JMenuItem methodTiming = null;
  public JMenuItem applyGraphToTimeSeries = null;
  public JMenuItem ExceptionReport = null;

  public JMenu GraphTimeMenu = null;

  public JMenu ScaleMenu = null;
  /**
   * JRadioButtonMenuItem objects are only mutually exclusive when added to a ButtonGroup, and this
   * class creates no group, so any pairing of these two items must be set up elsewhere.
   */
  public JRadioButtonMenuItem autoScalingMenuItem = null;
  public JRadioButtonMenuItem sameScalingMenuItem = null;

  public JMenu AdjustScalePerSelectedGraphMenu = null;
  /**
   * ON and OFF states are kept by separate radio items; as above, making them exclusive needs a
   * ButtonGroup that this class does not create.
   */
  public JRadioButtonMenuItem AdjustScalePerSelectedGraphMenuOn = null; // ON
  public JRadioButtonMenuItem AdjustScalePerSelectedGraphMenuOff = null; // OFF

  public JMenu xAxisTimeMenu = null;
  public JRadioButtonMenuItem elapsedTimeMenuItem = null;
  public JRadioButtonMenuItem absoluteTimeMenuItem = null;

  /**
   * The whole-graph item and the show-1/2/4/8/16 items are separate fields, and nothing here
   * groups them or fixes which one is selected at start.
   */
  public JRadioButtonMenuItem wholeGraphMenuItem = null;
  public JRadioButtonMenuItem show1GraphMenuItem = null;
  public JRadioButtonMenuItem show2GraphMenuItem = null;
  public JRadioButtonMenuItem show4GraphMenuItem = null;
  public JRadioButtonMenuItem show8GraphMenuItem = null;
  public JRadioButtonMenuItem show16GraphMenuItem = null;

  public JRadioButtonMenuItem defaultNumberMenuItem = null;
  public JRadioButtonMenuItem customNumberMenuItem = null;
  public JRadioButtonMenuItem lineChart = null;
  
  /**
   * Declares two JMenu fields in one statement; both start null.
   */
  public JMenu dialChart = null,dialGraphChart = null;
  public JMenuItem lastValueToDialChart = null;
  public JMenuItem averageValueToDialChart = null;
  public JMenuItem lastValueToDialGraphChart = null;
  public JMenuItem averageValueToDialGraphChart = null;
  public JMenuItem applyDialGraphChart = null;
  public JMenuItem updateDialGraphChart = null;
  public JMenuItem applyDialChart= null;
  public JMenuItem weblogicThreadStats = null;
  public JMenuItem updateDialChart = null;

  //Resolution
  public JRadioButtonMenuItem resolutionFor10MenuItem = null;
  public JRadioButtonMenuItem resolutionFor30MenuItem = null;
  public JRadioButtonMenuItem resolutionFor60MenuItem = null;
  public JRadioButtonMenuItem resolutionFor300MenuItem = null;
  public JRadioButtonMenuItem resolutionForAutoMenuItem = null;
  public JRadioButtonMenuItem resolutionForCustomMenuItem = null;
  /**
   * A check box toggles independently, unlike the radio items around it, so its state does not
   * depend on which resolution item is selected.
   */
  public JCheckBoxMenuItem checkedForVisibleResolutionOnPanels = null;// It is to show current resolution selected of each graph in case of multiple graph
  public JRadioButtonMenuItem showdataofselectedpanelonly= null;
  public JRadioButtonMenuItem showdataofalldisplayedgraphs= null;

  /**
   * The debug on/off radio pair has no group or initial selection set here.
   */
  public JRadioButtonMenuItem showDebugOnMenuItem = null;
  public JRadioButtonMenuItem showDebugOffMenuItem = null;

  /**
   * The image on/off radio pair likewise starts with no component and no selection.
   */
  public JRadioButtonMenuItem showImageOnMenuItem = null;
  public JRadioButtonMenuItem showImageOffMenuItem = null;

	//overlays 
	public JMenu overlaysMenu = null;

  public JMenu overlayEventMenu = null; 
	/**
	 * The thread-dump and user-note overlay submenus are declared beside the event overlay menu;
	 * their on/off items follow below.
	 */
	public JMenu overlayThreadDumpMenu = null; 
	public JMenu userNoteOverlay = null;

	public JMenuItem onOverlays = null; 
	public JMenuItem offOverlays = null; 
	public JMenuItem onThreadDumpOverlays = null; //thread dump overlays
	public JMenuItem offThreadDumpOverlays = null;
	public JMenuItem onUserNotes = null; 
	public JMenuItem offUserNotes = null; 
  /**
   * The geo-map colour band submenu and its two direction items are null until assigned, like
   * every other menu field.
   */
  public JMenu colorBandForGeoMap = null;
  public JMenuItem colorBandGreenToRed = null;
  public JMenuItem colorBandRedToGreen = null;
  
  /**
   * The 0 default only matters before the constructor runs, since the only constructor always
   * overwrites it.
   */
  private int debugLevel = 0;

  /**
   * Stores only the debug level; every menu field stays null after construction.
   */
  public GraphPanelMenu(int debugLevel)
  {
    this.debugLevel = debugLevel;    
  }
  
  /**
   * Returns whatever level was last stored by the constructor or the setter.
   */
  public int getDebugLevel()
  {
    return debugLevel;
  }
  
  /**
   * Accepts any int, including zero and negatives, with no range check.
   */
  public void setDebugLevel(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }  
}
