/*
 * Holds the state of one dashboard panel as plain fields: its graphs and sample timestamps,
 * display options for legends, colors, scaling and geo maps, filter settings, alert and baseline
 * values, and counters used when a panel is refreshed or its samples are averaged. It has no logic
 * beyond getters and setters, and each of them stores or returns its field exactly as given, with
 * no checks, copies or derived values. Until a setter runs, a caller sees the defaults from the
 * field initializers, which mix null, empty strings, zero and the marker -1. toString gives a
 * one-line dump of most fields for logging.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.compare.dto.CompareDataDTO;
import com.dorrerio.webdashboard.favorite.core.DashboardWidget;
import com.dorrerio.webdashboard.favorite.core.GeoMapExtendedFilterDTO;
import com.dorrerio.webdashboard.favorite.core.GraphSampleFilterDTO;
import com.dorrerio.webdashboard.favorite.core.NFQueryParam;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.favorite.utils.AlertOverlaySeverityDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Mutable bean with only the implicit no-argument constructor and no final fields, so an instance
 * is built empty and then filled through its setters. Nothing here enforces that related fields
 * agree with each other.
 */
public class WebDashboardPanelIDataDTO 
{
   /**
    * No initializer, so this starts at 0, as does numGraphs. numGraphs is set on its own and is
    * not kept in step with panelGraphs.length.
    */
   private int panelNumber;
   private int numGraphs;
   private String panelCaption = "";
   private int chartType = 0;
   private boolean showLegends = false;
   private boolean checkWidget = false;
   /**
    * Starts null rather than as an empty array. Callers reading it must handle null. In toString,
    * Arrays.toString prints the text "null" for it instead of throwing.
    */
   private PanelGraphDataDTO[] panelGraphs = null;
    // timestamp of sample
   private long[] arrTimeStamp = null;
   /**
    * Starts at 0.0. It is kept as a separate double alongside the per-graph data in panelGraphs.
    */
   private double others = 0.0;
   private int errorCode = 0;
   /**
    * Null until set, so reading scores needs a null check. The map is held by reference, so
    * changes made through the returned map show up here.
    */
   private Map<String, Double> hmGraphScore = null;
   /**
    * A boxed Boolean, unlike the other flags. setIsMinMaxGraph can store null, and unboxing that
    * null into a boolean at a caller throws NullPointerException.
    */
   private Boolean isMinMaxGraph = false;
   private boolean showLegendOnWidget = false;
   private String legendAlignmentOnWidget = "";
   private boolean isColorBandRedToGreen = false;
   private int colorOptionForGeoMap = 0;
   private boolean monochronicColorBandHighToLow = false;
   /**
    * No initializer, so it is 0 until set.
    */
   private int pctOrSlabValue; 
   private boolean showPieDataValues = false;

  // This will split bt into individual separated by '|' delimiter.
  // String should be in format ===> W1:(2362,2342)|W2:(34,234)|W3:(6,8)|W4:(67,87)|W5:(52,123)|W6:(234,87)|W7:(11,33)
   private String btSplitInfo = null; 
   /**
    * graphStatsType and selectedFavLevel have no initializer and start null. The nearby string
    * fields start as "" instead, so callers have to tell apart null and empty.
    */
   private String graphStatsType;
   private String geoMapThreshold = "";
   private String mapData = null;
   private boolean enableRankAndScore = false;
   private String panelFavName = "";
   private String panelFavRelativePath = "";
   private String selectedFavLevel;
   /**
    * Starts at -1, which separates "never set" from a real delay of 0.
    */
   private int selectedPanelTimeDelay = -1;

   //On the geomap and map panels, while hovering over the map, we need to show Timestamp buckets for which it is aggregated.
   private float arrTimestampBuckets[] = null;
   
   private String graphTime = "";      // This will have the graph starting time for pasting to next time window jump
   private String graphTimeLabel = ""; // This will have the graph time for displaying it on the label.
   /**
    * The only string field here that starts with a non-empty default.
    */
   private String viewByLabel = "Auto";
   private String currentDateTime = "";
   /**
    * Both start at 0. Nothing here ties them to the length of arrTimeStamp or of panelGraphs.
    */
   private int totalSamples;
   private int maxSample;
    
   // This will be set to true only if graph is a moving graph
   private boolean isMovingGraph = false;
   /**
    * The setter stores any value, including 0 or negative values. Keeping this above zero is left
    * to whoever calls it; avgCounter is the same.
    */
   private long avgCount = 1;   // Count of samples to merge (can't be <= 0)
   private long avgCounter = 1; // Count of samples already merged (can't be <= 0)
   /**
    * Starts at 0.
    */
   private long lastAvgSampleTime = 0; // In ms
   
   // This will be used for referesh flow (for reloading GDF), use for flow type 2 and 3
   // Also referesh timer will restart
   private boolean refreshPanelGraphs = false; 
   /**
    * Starts as an empty string, not null.
    */
   private String gdfVersion = "";
   // Set last sample time to 0 for the panel or call /loadPanelData so that all data will be sent for 
   // current partition. 
   private long lastSampleTime = 0;
   
   private String activePartitionName = "";
   private boolean isFilterEnable = false;
   private boolean isInclude = true;
   private String filterCriteria = null;
   //Value of -1 means that filter value is not applied.
   private double firstFilterValue = -1;
   private double secondFilterValue = -1;
   private String filterOperator = null;

   // This will have the list of view by options for this panel
   private ArrayList<String> viewByList = null;

   /**
    * There are 5 scale modes
    *   0 - Scale by group (all graphs from all panels of the same group), there will be only one scale
    *   1 - Scale by panel (all graphs from the same panel), there will be one scale for each panel
    *   2 - Scale by group including secondary graphs (all panels of the same group), there will be only one scale including secondary graphs
    *   3 - Scale by graph, there will be separate scale for each graph
    *   4 - Scale by selected graphs, default will scale by all graphs
    */
   private byte scaleMode = 0;

   // This will have NA or blank if we are using it in scale by group or panel mode
   // It will have same value as graph short name
   private String scaleBySelectedGraph = "NA";
   
   // This will have the graph index if we are using it in scale by graph mode.
   // Else it will have -1
   private int scaleGraphIndex = -1;
   
    private boolean panelCaptionOveridden = false;
    private String primaryYAxisLabel = null;
    private String secondaryYAxisLabel = null;

    private boolean enableOverlay = false;
    private String externalFilePath = null;
    /**
     * The value is in milliseconds, so 60000L is the 60 s named in the comment.
     */
    private long panelRefreshInterval = 60000L; //Default is set to 60s
    private boolean blankPanel = false;
    private RuleInfo widgetRuleInfo = null;
    private boolean showChartValue = false;
    /**
     * Unlike graphSampleFilters, this starts as an empty list instead of null, so callers can add
     * to the returned list without a null check. A later setArrOfSeverity(null) removes that
     * guarantee.
     */
    private ArrayList<AlertOverlaySeverityDTO> arrOfSeverity = new ArrayList<AlertOverlaySeverityDTO>();
  
    /**
     * Null until set, so reads need a null check.
     */
    private ArrayList<GraphSampleFilterDTO> graphSampleFilters = null;
    
    private boolean disableParametrization = false; //for non-parametrized widget
    private DashboardWidget widget = null;
    private boolean compareBaselineEnable = false;
    /**
     * trendMode and the three values after it are strings holding "0", not numbers. Callers that
     * compare or calculate with them must parse them first.
     */
    private String trendMode = "0";
    private String bCritical = "0";
    private String bMajor = "0";
    private String bMinor = "0";
    /**
     * alertSTime and alertETime have no initializer and start at 0. The setters do not check that
     * the start is before the end.
     */
    private long alertSTime;
    private long alertETime;
    /**
     * Starts false, the default for boolean.
     */
    private boolean alertGGVNotInCurPartition;

    /**
     * Starts null. Like the other arrays, it goes through Arrays.toString in toString, which
     * prints "null" when it is unset.
     */
    private CompareDataDTO []compareDataDTO = null; 
    private GeoMapExtendedFilterDTO geoMapExtendedFilterDTO = null;
    
    /**
     * nfQueryParam and dataSourceType start null.
     */
    private NFQueryParam nfQueryParam;
    private String dataSourceType;
    
    private boolean enableMultiDial = false;
    /**
     * A string, not an int, with the default "2". Callers that need a count have to parse it.
     */
    private String multiDialCount = "2";

    public boolean isEnableMultiDial()
    {
        return enableMultiDial;
    }

    public void setEnableMultiDial(boolean enableMultiDial)
    {
        this.enableMultiDial = enableMultiDial;
    }

    public String getMultiDialCount()
    {
        return multiDialCount;
    }

    public void setMultiDialCount(String multiDialCount)
    {
        this.multiDialCount = multiDialCount;
    }

    public GeoMapExtendedFilterDTO getGeoMapExtendedFilterDTO()
    {
        return geoMapExtendedFilterDTO;
    }

    public void setGeoMapExtendedFilterDTO(GeoMapExtendedFilterDTO geoMapExtendedFilterDTO)
    {
        this.geoMapExtendedFilterDTO = geoMapExtendedFilterDTO;
    }

    public String getTrendMode()
    {
        return trendMode;
    }

    public void setTrendMode(String trendMode)
    {
        this.trendMode = trendMode;
    }

    public String getbCritical()
    {
        return bCritical;
    }

    public void setbCritical(String bCritical)
    {
        this.bCritical = bCritical;
    }

    public String getbMajor()
    {
        return bMajor;
    }

    public void setbMajor(String bMajor)
    {
        this.bMajor = bMajor;
    }

    public String getbMinor()
    {
        return bMinor;
    }

    public void setbMinor(String bMinor)
    {
        this.bMinor = bMinor;
    }

    public long getAlertSTime()
    {
        return alertSTime;
    }

    public void setAlertSTime(long alertSTime)
    {
        this.alertSTime = alertSTime;
    }

    public long getAlertETime()
    {
        return alertETime;
    }

    public void setAlertETime(long alertETime)
    {
        this.alertETime = alertETime;
    }

    public boolean isAlertGGVNotInCurPartition()
    {
        return alertGGVNotInCurPartition;
    }

    public void setAlertGGVNotInCurPartition(boolean alertGGVNotInCurPartition)
    {
        this.alertGGVNotInCurPartition = alertGGVNotInCurPartition;
    }

    public boolean isCompareBaselineEnable()
    {
        return compareBaselineEnable;
    }

    public void setCompareBaselineEnable(boolean compareBaselineEnable)
    {
        this.compareBaselineEnable = compareBaselineEnable;
    }

    public DashboardWidget getWidget()
    {
        return widget;
    }

    public void setWidget(DashboardWidget widget)
    {
        this.widget = widget;
    }

    public ArrayList<GraphSampleFilterDTO> getGraphSampleFilters()
    {
        return graphSampleFilters;
    }

    public void setGraphSampleFilters(ArrayList<GraphSampleFilterDTO> graphSampleFilters)
    {
        this.graphSampleFilters = graphSampleFilters;
    }
    
    public boolean isShowChartValue() {
        return showChartValue;
    }

    public void setShowChartValue(boolean showChartValue) {
        this.showChartValue = showChartValue;
    }

    public boolean isDisableParametrization()
    {
        return disableParametrization;
    }

    public void setDisableParametrization(boolean disableParametrization)
    {
        this.disableParametrization = disableParametrization;
    }
    
    public RuleInfo getWidgetRuleInfo() 
    {
        return widgetRuleInfo;
    }

    public void setWidgetRuleInfo(RuleInfo widgetRuleInfo) 
    {
        this.widgetRuleInfo = widgetRuleInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object.
     */
    public ArrayList<AlertOverlaySeverityDTO> getArrOfSeverity() 
    {
        return arrOfSeverity;
    }

    public void setArrOfSeverity(ArrayList<AlertOverlaySeverityDTO> arrOfSeverity) 
    {
        this.arrOfSeverity = arrOfSeverity;
    }

    public boolean isEnableOverlay() 
    {
        return enableOverlay;
    }

    public void setEnableOverlay(boolean enableOverlay) 
    {
        this.enableOverlay = enableOverlay;
    }

    public boolean isPanelCaptionOveridden()
    {
        return panelCaptionOveridden;
    }

    public void setPanelCaptionOveridden(boolean panelCaptionOveridden)
    {
        this.panelCaptionOveridden = panelCaptionOveridden;
    }
    
    /**
     * Declared here between the methods, not with the other fields. It starts null and is the last
     * field printed by toString.
     */
    private String widgetMonoColor = null;

    public boolean isFilterEnable() {
        return isFilterEnable;
    }

    /**
     * Named setFilterEnable, not setIsFilterEnable, so code that looks up bean properties by name
     * sees a property called filterEnable.
     */
    public void setFilterEnable(boolean isFilterEnable) {
        this.isFilterEnable = isFilterEnable;
    }

    public boolean isInclude() {
        return isInclude;
    }

    public void setInclude(boolean isInclude) {
        this.isInclude = isInclude;
    }

    public String getFilterCriteria() {
        return filterCriteria;
    }

    public void setFilterCriteria(String filterCriteria) {
        this.filterCriteria = filterCriteria;
    }

    public double getFirstFilterValue() {
        return firstFilterValue;
    }

    public void setFirstFilterValue(double firstFilterValue) {
        this.firstFilterValue = firstFilterValue;
    }

    public double getSecondFilterValue() {
        return secondFilterValue;
    }

    public void setSecondFilterValue(double secondFilterValue) {
        this.secondFilterValue = secondFilterValue;
    }

    public String getFilterOperator() {
        return filterOperator;
    }

    public void setFilterOperator(String filterOperator) {
        this.filterOperator = filterOperator;
    }
    
    public String getPanelFavName() {
        return panelFavName;
    }

    public void setPanelFavName(String panelFavName) {
        this.panelFavName = panelFavName;
    }
    public String getPanelFavRelativePath() {
        return panelFavRelativePath;
    }

    public void setPanelFavRelativePath(String panelFavRelativePath) {
        this.panelFavRelativePath = panelFavRelativePath;
    }
    public String getSelectedFavLevel() {
        return selectedFavLevel;
    }

    public void setSelectedFavLevel(String selectedFavLevel) {
        this.selectedFavLevel = selectedFavLevel;
    }

    public int getSelectedPanelTimeDelay() {
        return selectedPanelTimeDelay;
    }
    public void setSelectedPanelTimeDelay(int selectedPanelTimeDelay) {
        this.selectedPanelTimeDelay = selectedPanelTimeDelay;
    }
    public String getGraphStatsType() {
        return graphStatsType;
    }

    public void setGraphStatsType(String graphStatsType) {
        this.graphStatsType = graphStatsType;
    }

    public int getPctOrSlabValue() {
        return pctOrSlabValue;
    }

    public void setPctOrSlabValue(int pctOrSlabValue) {
        this.pctOrSlabValue = pctOrSlabValue;
    }

    public boolean isShowLegendOnWidget() {
        return showLegendOnWidget;
    }

    public void setShowLegendOnWidget(boolean showLegendOnWidget) {
        this.showLegendOnWidget = showLegendOnWidget;
    }

    public String getLegendAlignmentOnWidget() {
        return legendAlignmentOnWidget;
    }

    public void setLegendAlignmentOnWidget(String legendAlignmentOnWidget) {
        this.legendAlignmentOnWidget = legendAlignmentOnWidget;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public double getOthers() {
        return others;
    }

    public void setOthers(double others) {
        this.others = others;
    }
    /**
     * Returns the stored array, so writes into it by a caller change this object. getPanelGraphs,
     * getArrTimestampBuckets and getCompareDataDTO work the same way.
     */
    public long[] getArrTimeStamp() {
        return arrTimeStamp;
    }

    public void setArrTimeStamp(long[] arrTimeStamp) {
        this.arrTimeStamp = arrTimeStamp;
    }

    public int getPanelNumber() {
        return panelNumber;
    }

    public void setPanelNumber(int panelNumber) {
        this.panelNumber = panelNumber;
    }

    public int getNumGraphs() {
        return numGraphs;
    }

    public void setNumGraphs(int numGraphs) {
        this.numGraphs = numGraphs;
    }

    public String getPanelCaption() {
        return panelCaption;
    }

    public void setPanelCaption(String panelCaption) {
        this.panelCaption = panelCaption;
    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public boolean isShowLegends() {
        return showLegends;
    }

    public void setShowLegends(boolean showLegends) {
        this.showLegends = showLegends;
    }

    public boolean isCheckWidget() {
        return checkWidget;
    }

    public void setCheckWidget(boolean checkWidget) {
        this.checkWidget = checkWidget;
    }
    
    public PanelGraphDataDTO[] getPanelGraphs() {
        return panelGraphs;
    }

    public void setPanelGraphs(PanelGraphDataDTO[] panelGraphs) {
        this.panelGraphs = panelGraphs;
    }
    /**
     * May return null once setIsMinMaxGraph(null) has run. Compare with Boolean.TRUE.equals rather
     * than unboxing.
     */
    public Boolean getIsMinMaxGraph() {
        return isMinMaxGraph;
    }

    public void setIsMinMaxGraph(Boolean isMinMaxGraph) {
        this.isMinMaxGraph = isMinMaxGraph;
    }

    public boolean isColorBandRedToGreen() 
    {
        return isColorBandRedToGreen;
    }

    public void setColorBandRedToGreen(boolean isColorBandRedToGreen) 
    {
        this.isColorBandRedToGreen = isColorBandRedToGreen;
    }

    public boolean isShowPieDataValues() {
        return showPieDataValues;
    }

    public void setShowPieDataValues(boolean showPieDataValues) {
        this.showPieDataValues = showPieDataValues;
    }

    public String getBtSplitInfo() {
        return btSplitInfo;
    }

    public void setBtSplitInfo(String btSplitInfo) {
        this.btSplitInfo = btSplitInfo;
    }
    public String getGeoMapThreshold() {
        return geoMapThreshold;
    }

    public boolean isEnableRankAndScore() {
        return enableRankAndScore;
    }

    public void setEnableRankAndScore(boolean enableRankAndScore) {
        this.enableRankAndScore = enableRankAndScore;
    }

    public void setGeoMapThreshold(String geoMapThreshold) {
        this.geoMapThreshold = geoMapThreshold;
    }

    public Map<String, Double> getHmGraphScore() {
        return hmGraphScore;
    }

    public void setHmGraphScore(Map<String, Double> hmGraphScore) {
        this.hmGraphScore = hmGraphScore;
    }
   
    public String getMapData() {
        return mapData;
    }

    public void setMapData(String mapData) {
        this.mapData = mapData;
    }
    public float [] getArrTimestampBuckets() {
        return arrTimestampBuckets;
    }

    public void setArrTimestampBuckets(float [] arrTimestampBuckets) {
        this.arrTimestampBuckets = arrTimestampBuckets;
    }
    
    public String getGraphTime() {
        return graphTime;
    }

    public void setGraphTime(String graphTime) {
        this.graphTime = graphTime;
    }
    public String getGraphTimeLabel() {
        return graphTimeLabel;
    }

    public void setGraphTimeLabel(String graphTimeLabel) {
        this.graphTimeLabel = graphTimeLabel;
    }
    public String getViewByLabel() {
        return viewByLabel;
    }

    public void setViewByLabel(String viewByLabel) {
        this.viewByLabel = viewByLabel;
    }
    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }
    
    public int getTotalSamples() {
        return totalSamples;
    }

    public void setTotalSamples(int totalSamples) {
        this.totalSamples = totalSamples;
    }

    public int getMaxSample() {
        return maxSample;
    }

    public void setMaxSample(int maxSample) {
        this.maxSample = maxSample;
    }

    /**
     * The doubled "Is" comes from the field being named isMovingGraph. Code that maps properties
     * by name has to use this exact pair, isIsMovingGraph and setIsMovingGraph.
     */
    public boolean isIsMovingGraph() 
    {
        return isMovingGraph;
    }

    public void setIsMovingGraph(boolean isMovingGraph) 
    {
        this.isMovingGraph = isMovingGraph;
    }

    /**
     * Returns the stored count as is, so a value of 0 or less set through setAvgCount reaches
     * callers unchanged.
     */
    public long getAvgCount() 
    {
        return avgCount;
    }

    public void setAvgCount(long avgCount) 
    {
        this.avgCount = avgCount;
    }

    public long getAvgCounter() 
    {
        return avgCounter;
    }

    public void setAvgCounter(long avgCounter) 
    {
        this.avgCounter = avgCounter;
    }

    public long getLastAvgSampleTime() 
    {
        return lastAvgSampleTime;
    }

    public void setLastAvgSampleTime(long lastAvgSampleTime) 
    {
        this.lastAvgSampleTime = lastAvgSampleTime;
    }

    public boolean isRefreshPanelGraphs() 
    {
      return refreshPanelGraphs;
    }

    public void setRefreshPanelGraphs(boolean refreshPanelGraphs) 
    {
      this.refreshPanelGraphs = refreshPanelGraphs;
    }

    public String getGdfVersion() 
    {
      return gdfVersion;
    }

    public void setGdfVersion(String gdfVersion) 
    {
      this.gdfVersion = gdfVersion;
    }

    public long getLastSampleTime() 
    {
      return lastSampleTime;
    }

    public void setLastSampleTime(long lastSampleTime) 
    {
      // Setting 0 here is the reset described at the field. No other field changes as a result.
      this.lastSampleTime = lastSampleTime;
    }

    public String getActivePartitionName() 
    {
      return activePartitionName;
    }

    public void setActivePartitionName(String activePartitionName) 
    {
      this.activePartitionName = activePartitionName;
    }

    public ArrayList<String> getViewByList() {
        return viewByList;
    }

    public void setViewByList(ArrayList<String> viewByList) {
        this.viewByList = viewByList;
    }

    public byte getScaleMode() {
        return scaleMode;
    }

    /**
     * A value outside 0–4 is stored as is. Only callers that read scaleMode decide what such a
     * value means.
     */
    public void setScaleMode(byte scaleMode) {
        this.scaleMode = scaleMode;
    }

    public String getScaleBySelectedGraph() {
        return scaleBySelectedGraph;
    }

    public void setScaleBySelectedGraph(String scaleBySelectedGraph) {
        this.scaleBySelectedGraph = scaleBySelectedGraph;
    }

    public int getScaleGraphIndex() {
        return scaleGraphIndex;
    }

    public void setScaleGraphIndex(int scaleGraphIndex) {
        this.scaleGraphIndex = scaleGraphIndex;
    }

    public String getWidgetMonoColor() {
        return widgetMonoColor;
    }

    public void setWidgetMonoColor(String widgetMonoColor) {
        this.widgetMonoColor = widgetMonoColor;
    }  

    public String getPrimaryYAxisLabel() {
        return primaryYAxisLabel;
    }

    public void setPrimaryYAxisLabel(String primaryYAxisLabel) {
        this.primaryYAxisLabel = primaryYAxisLabel;
    }

    public String getSecondaryYAxisLabel() {
        return secondaryYAxisLabel;
    }

    public void setSecondaryYAxisLabel(String secondaryYAxisLabel) {
        this.secondaryYAxisLabel = secondaryYAxisLabel;
    }
    
    public String getExternalFilePath() {
        return externalFilePath;
    }

    public void setExternalFilePath(String externalFilePath) {
        this.externalFilePath = externalFilePath;
    }

    public long getPanelRefreshInterval() {
        return panelRefreshInterval;
    }

    /**
     * Takes milliseconds. For example, passing 30 means 30 ms, not 30 seconds.
     */
    public void setPanelRefreshInterval(long panelRefreshInterval) {
        this.panelRefreshInterval = panelRefreshInterval;
    }

    public int getColorOptionForGeoMap() {
        return colorOptionForGeoMap;
    }

    public void setColorOptionForGeoMap(int colorOptionForGeoMap) {
        this.colorOptionForGeoMap = colorOptionForGeoMap;
    }

    public boolean isMonochronicColorBandHighToLow() {
        return monochronicColorBandHighToLow;
    }

    public void setMonochronicColorBandHighToLow(boolean monochronicColorBandHighToLow) {
        this.monochronicColorBandHighToLow = monochronicColorBandHighToLow;
    }


    public NFQueryParam getNfQueryParam() {
        return nfQueryParam;
    }

    public void setNfQueryParam(NFQueryParam nfQueryParam) {
        this.nfQueryParam = nfQueryParam;
    }
    
    public String getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }
    
    public CompareDataDTO[] getCompareDataDTO() {
        return compareDataDTO;
    }

    public void setCompareDataDTO(CompareDataDTO[] compareDataDTO) {
        this.compareDataDTO = compareDataDTO;
    }

    public boolean isBlankPanel()
    {
		return blankPanel;
	}

	/**
	 * Stores the flag only. It does not clear panelGraphs or any other data field.
	 */
	public void setBlankPanel(boolean blankPanel) 
	{
		this.blankPanel = blankPanel;
	}

	/**
	 * Builds the text by plain string concatenation each time it is called. With many graphs or
	 * timestamps the result can get long, since every element is printed.
	 */
	@Override
	public String toString() {
		// Arrays go through Arrays.toString, which prints their elements or "null". Maps, lists
		// and the other objects use their own toString. checkWidget, enableMultiDial and
		// multiDialCount do not appear in this output, and a newly added field appears only if it
		// is added here by hand.
		return "WebDashboardPanelIDataDTO [panelNumber=" + panelNumber + ", numGraphs=" + numGraphs + ", panelCaption="
				+ panelCaption + ", chartType=" + chartType + ", showLegends=" + showLegends + ", panelGraphs="
				+ Arrays.toString(panelGraphs) + ", arrTimeStamp=" + Arrays.toString(arrTimeStamp) + ", others="
				+ others + ", errorCode=" + errorCode + ", hmGraphScore=" + hmGraphScore + ", isMinMaxGraph="
				+ isMinMaxGraph + ", showLegendOnWidget=" + showLegendOnWidget + ", legendAlignmentOnWidget="
				+ legendAlignmentOnWidget + ", isColorBandRedToGreen=" + isColorBandRedToGreen
				+ ", colorOptionForGeoMap=" + colorOptionForGeoMap + ", monochronicColorBandHighToLow="
				+ monochronicColorBandHighToLow + ", pctOrSlabValue=" + pctOrSlabValue + ", showPieDataValues="
				+ showPieDataValues + ", btSplitInfo=" + btSplitInfo + ", graphStatsType=" + graphStatsType
				+ ", geoMapThreshold=" + geoMapThreshold + ", mapData=" + mapData + ", enableRankAndScore="
				+ enableRankAndScore + ", panelFavName=" + panelFavName + ", panelFavRelativePath="
				+ panelFavRelativePath + ", selectedFavLevel=" + selectedFavLevel + ", selectedPanelTimeDelay="
				+ selectedPanelTimeDelay + ", arrTimestampBuckets=" + Arrays.toString(arrTimestampBuckets)
				+ ", graphTime=" + graphTime + ", graphTimeLabel=" + graphTimeLabel + ", viewByLabel=" + viewByLabel
				+ ", currentDateTime=" + currentDateTime + ", totalSamples=" + totalSamples + ", maxSample=" + maxSample
				+ ", isMovingGraph=" + isMovingGraph + ", avgCount=" + avgCount + ", avgCounter=" + avgCounter
				+ ", lastAvgSampleTime=" + lastAvgSampleTime + ", refreshPanelGraphs=" + refreshPanelGraphs
				+ ", gdfVersion=" + gdfVersion + ", lastSampleTime=" + lastSampleTime + ", activePartitionName="
				+ activePartitionName + ", isFilterEnable=" + isFilterEnable + ", isInclude=" + isInclude
				+ ", filterCriteria=" + filterCriteria + ", firstFilterValue=" + firstFilterValue
				+ ", secondFilterValue=" + secondFilterValue + ", filterOperator=" + filterOperator + ", viewByList="
				+ viewByList + ", scaleMode=" + scaleMode + ", scaleBySelectedGraph=" + scaleBySelectedGraph
				+ ", scaleGraphIndex=" + scaleGraphIndex + ", panelCaptionOveridden=" + panelCaptionOveridden
				+ ", primaryYAxisLabel=" + primaryYAxisLabel + ", secondaryYAxisLabel=" + secondaryYAxisLabel
				+ ", enableOverlay=" + enableOverlay + ", externalFilePath=" + externalFilePath
				+ ", panelRefreshInterval=" + panelRefreshInterval + ", blankPanel=" + blankPanel + ", widgetRuleInfo="
				+ widgetRuleInfo + ", showChartValue=" + showChartValue + ", arrOfSeverity=" + arrOfSeverity
				+ ", graphSampleFilters=" + graphSampleFilters + ", disableParametrization=" + disableParametrization
				+ ", widget=" + widget + ", compareBaselineEnable=" + compareBaselineEnable + ", trendMode=" + trendMode
				+ ", bCritical=" + bCritical + ", bMajor=" + bMajor + ", bMinor=" + bMinor + ", alertSTime="
				+ alertSTime + ", alertETime=" + alertETime + ", alertGGVNotInCurPartition=" + alertGGVNotInCurPartition
				+ ", compareDataDTO=" + Arrays.toString(compareDataDTO) + ", geoMapExtendedFilterDTO="
				+ geoMapExtendedFilterDTO + ", nfQueryParam=" + nfQueryParam + ", dataSourceType=" + dataSourceType
				+ ", widgetMonoColor=" + widgetMonoColor + "]";
	}

}
