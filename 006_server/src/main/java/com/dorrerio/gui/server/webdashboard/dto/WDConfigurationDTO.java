/*
 * Holds a flat set of dashboard settings: numeric thresholds and limits, unit labels, on/off
 * switches stored as int, byte or boolean, and a few lists and maps of integers or strings. Each
 * field starts from its initializer or the Java default and changes only through its setter. The
 * accessors do no validation, conversion or copying, so values pass through exactly as given.
 * Collections are held by reference and shared with whoever supplied them. No call order is
 * needed, and a getter called before its setter returns the default. toString renders the whole
 * state as one name=value line.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A fresh instance carries
 * exactly the defaults written on the fields below, and callers fill it in by calling setters one
 * at a time.
 */
public class WDConfigurationDTO {
	 /**
	  * A mode kept as a String rather than a number, so callers compare it as text: "0" and "00"
	  * are different values here.
	  */
	 private String scenDefaultScriptMode = "0";
	 /**
	  * Starts as an empty string rather than null, so getDebugLevelValue never returns null unless
	  * a caller explicitly sets null.
	  */
	 private String debugLevelValue = "";
	 /**
	  * Stays null until setHmModuleDebugLevel is called, so readers must check for null before
	  * looking up a module key.
	  */
	 private HashMap<String, Integer> hmModuleDebugLevel = null;
	 /**
	  * Null by default, unlike the scalar settings. An unset list and an empty list are different
	  * states that a reader can tell apart.
	  */
	 private ArrayList<Integer> arrPercentileValues = null;
	 /**
	  * An int used as a switch that defaults to 1. setIsAggrDataPercentile accepts any int, so
	  * values other than 0 and 1 are stored unchanged.
	  */
	 private int isAggrDataPercentile = 1;
	 
	 /**
	  * This and the two default-percentile lists below start as null and are independent
	  * references. Setting one does not populate or alter the others.
	  */
	 private ArrayList<Integer> arrPercentileTxDetailValues = null;
	 private ArrayList<Integer> arrDefaultPercentileValues = null;
	 private ArrayList<Integer> arrDefaultTxPercentileValues = null;
	 /**
	  * Defaults to 5 and is stored as given; zero or negative values are not rejected by the
	  * setter.
	  */
	 private int txRefreshTimeInterval = 5;
	 /**
	  * A plain boolean that is false until setSaveSettings(true) is called.
	  */
	 private boolean saveSettings = false;
	 /**
	  * Held as the text "off" rather than a boolean, so any other string a caller stores is kept
	  * as is.
	  */
	 private String favoriteSetting = "off";
	 /**
	  * A nested settings object that is null until setGradientColorDTO is called; toString prints
	  * it through its own toString, or as "null" when unset.
	  */
	 private WBGraphGradientColorSettingDTO gradientColorDTO = null;
	 /**
	  * Defaults to the literal "currentCompare"; the setter replaces it with any string, including
	  * null.
	  */
	 private String loadCompareSettingWithFav = "currentCompare";
	// GeoMap settings
	private String numOfDivisionForScaleInGeoMap = "5";
	/**
	 * Null until set. This list and the extended list below are separate references, so filling
	 * one leaves the other null.
	 */
	private ArrayList<Integer> arrGeoMapGroupIdValue = null;
	// GeoMap extended settings
	private ArrayList<Integer> arrGeoMapExtendedGroupIdValue = null;
	
	/**
	 * Empty string by default, so an unset path reads back as "" rather than null.
	 */
	private String storeRelPath = "";
	// Store feature in WebDashboard
	private String storeFav = "";
	
	/**
	 * An int switch that defaults to 1 and is read through getIsGeoMapCityLevelData.
	 */
	private int isGeoMapCityLevelData=1;
	
	/**
	 * Defaults to 3 and is stored without range checks.
	 */
	private int geoMapExtMapPointSize = 3;
	
	/**
	 * This field and geoMapCountryMap both default to "USA" but are stored separately, so changing
	 * one through its setter leaves the other untouched.
	 */
	private String geoMapExtCountryMap = "USA";
	private String geoMapCountryMap = "USA";

	// Threshold for sharing the tooltip
	private int sharedTooltipThreshold = 0;

	/**
	 * Defaults to 200; this is separate from scalingThreshold (100) and paginationThreshold (25),
	 * which each have their own accessors.
	 */
	private int seriesBoostThreshold = 200;

	/**
	 * This delay and the limit below both start at 0 and are stored independently; nothing here
	 * keeps the delay within the limit.
	 */
	private int interWidgetUpdateDelayTime = 0;

	private int maxLimitForTimeDelay = 0;
	
	//Used to take the no of digits to be shown after decimal on Y-axis from runtime
	private int showdecimalDigitsOfYAxis = 3;
	/**
	 * Starts at 0. setErrorCode overwrites it with any int, and toString reports whatever was last
	 * stored.
	 */
	private int errorCode = 0;
	/**
	 * Boolean flag; its getter is isTxPercentileSetting, following the boolean is-prefix form.
	 */
	private boolean txPercentileSetting = false;

	private boolean transactionInAutoMode = false; // To read data for transaction in auto mode

	/**
	 * Held as an int, not a boolean. Its accessors are getEnableDynamicWebDashboard and
	 * setEnableDynamicWebDashboard, whose capitalization differs from this all-lowercase field
	 * name.
	 */
	private int enabledynamicwebdashboard = 0; 
	/**
	 * A byte defaulting to 1; its setter takes a byte, so callers holding an int must cast, and
	 * the usable range is -128 to 127.
	 */
	private byte refreshTreeOnGdfChange = 1;
	/**
	 * The field name itself begins with "is"; its accessors are isEnableGridLineInChart and
	 * setEnableGridLineInChart, which drop that prefix on the setter side.
	 */
	private boolean isEnableGridLineInChart = true;

	/**
	 * Same naming pattern as the grid-line flag: the field begins with "is" and its setter is
	 * setEnableCrosshairInChart.
	 */
	private boolean isEnableCrosshairInChart = true;

	/**
	 * Written through setPermisson(level) and read through getPermisson. Both keep the field's
	 * spelling, so callers must use those exact names.
	 */
	private int permisson = 0;
	/**
	 * Defaults to 150 and is independent of paginationThreshold (25) below; each has its own
	 * getter and setter.
	 */
	private int txPaginationThreshold = 150;
	/**
	 * A byte switch defaulting to 0, separate from the boolean scalingMetricSelection next to it.
	 */
	private byte enableGraphScaling = 0;
	private boolean scalingMetricSelection = false;	
	private boolean monochromaticColorEnable = false;

	/**
	 * Defaults to 25 and is paired with lowerPaginationEnable below, whose getter has a
	 * non-standard name.
	 */
	private int paginationThreshold = 25; 
	private boolean lowerPaginationEnable = true; 

	/**
	 * A short defaulting to -1. Its setter takes a short, so int arguments must be cast and values
	 * are limited to -32768 to 32767.
	 */
	private short compareGroupMemberLevel = -1;
	
	/**
	 * Defaults to 1; any int is accepted and stored.
	 */
	private int treeSortMode = 1;

	private int maxPanelLimitForOpenRelatedMetrics = 100;

	/**
	 * Defaults to 15 and is stored as an int with no unit conversion.
	 */
	private int dynamicWDRefreshInterval = 15;

	/**
	 * A numeric value kept as the String "300". Callers that need a number must parse it, and the
	 * setter does not check that it is numeric.
	 */
	private String queryTimeout = "300";

	private String paramPatternAndLevel = null; // Parameter browsing pattern and level

	/**
	 * Defaults to 0; the setter stores any int.
	 */
	private int handleSeriesGapBy = 0;

	private String nfLogsDataSource = null; // NF Logs datasource

	private int logMode = 0; //0:followMode      1: downloadMode

	/**
	 * Defaults to 100, separate from seriesBoostThreshold and the pagination thresholds.
	 */
	private int scalingThreshold = 100;
	
    private int parameterFavoriteLevel = 0; // Parameterized and favourite level value
	
	/**
	 * An int switch defaulting to 1.
	 */
	private int enableWidgetWiseUpdate = 1;
	
	/**
	 * Empty string by default, so an unset value reads back as "".
	 */
	private String queryHostPortValue = "";
	/**
	 * Defaults to 80 and is stored without range checks.
	 */
	private int patternMatchingThreshold = 80;
	
	/**
	 * Defaults to 12. Zero or negative values are stored as given.
	 */
	private int parallelReqLimit = 12;
	/**
	 * Uses snake_case, and its accessors keep it: getCount_zero_policy and setCount_zero_policy.
	 */
	private int count_zero_policy = 0;
	private int appliedPoliciesOnAllWidgets = 1; // Whether policies are applied on all widgets or not
	/**
	 * This and the three limits below use snake_case names with matching accessors such as
	 * getWidget_metrics_limit. Their defaults are 500, 100, 100 and 500.
	 */
	private int widget_metrics_limit = 500;
	private int widget_count_limit =100;
	private int tree_node_limit = 100;
	private int tree_node_search_limit = 500;
	
	// Threshold value shown on E2E link
	private int e2eLinkThreshold = 20;
	
	/**
	 * These accessors sit between field declarations. That placement does not matter: Java runs
	 * every field initializer when the object is constructed, before any method can be called on
	 * it.
	 */
	public int getE2eLinkThreshold() {
		return e2eLinkThreshold;
	}

	public void setE2eLinkThreshold(int e2eLinkThreshold) {
		this.e2eLinkThreshold = e2eLinkThreshold;
	}

	// Transaction and page metrics shown on E2E link
	private String e2eMetricsConfig = "";
	
	
	public String getE2eMetricsConfig() {
		return e2eMetricsConfig;
	}

	public void setE2eMetricsConfig(String e2eMetricsConfig) {
		this.e2eMetricsConfig = e2eMetricsConfig;
	}

	// Run change detection outside the Angular zone
	private int executeRefreshOutsideAngularZone = 0;
	// Max limit of dial
	private int maxLimitForDial = 10;
	/**
	 * This label and the rate label below default to "Milliseconds" and "Per Second". They are
	 * free text and are never checked against a fixed list.
	 */
	private String txTimeUnit = "Milliseconds";
	private String txRateUnit = "Per Second";
	/**
	 * Defaults to 0, separate from showdecimalDigitsOfYAxis, which defaults to 3.
	 */
	private int numberOfDecimal = 0;
	
	// rSeverity default value
	private int rSeverityLevel = 1;
	 
	/**
	 * This label and the revenue and bandwidth labels below default to "msec", "$" and "kb", and
	 * their setters accept any string.
	 */
	private String resTimeUnit = "msec";
	private String revenueUnit = "$";
	private String bandWidthUnit = "kb";

	// Data smoothening settings
    private byte nanHandlingValue = 3;
    private byte nanHandlingSampleCount = 3;
    /**
     * This and suggestionValue both default to 10 but are read and written separately.
     */
    private int validSeriesSampleCount = 10;
    private int suggestionValue = 10;
    /**
     * Defaults to 0; the setter stores any int.
     */
    private int loadFavFormat = 0;
    
    /**
     * The capitalized field name is read and written through getApplyZoomOnAllWidgets and
     * setApplyZoomOnAllWidgets.
     */
    private int ApplyZoomOnAllWidgets=0;
    // Applying pin on all widgets
    private int ApplyPinOnAllWidgets=0;
    
    // SB debug option on web dashboard
    private int debugOptionEnable = 0;
    
    // Subject hierarchy drill down on web dashboard
    private int subjectHierarchyDrillDown = 1;
    
    public int getApplyZoomOnAllWidgets() {
		return ApplyZoomOnAllWidgets;
	}
	public void setApplyZoomOnAllWidgets(int applyZoomOnAllWidgets) {
		// No "this." is needed: the parameter applyZoomOnAllWidgets and the field
		// ApplyZoomOnAllWidgets differ in case, and Java names are case-sensitive, so the
		// parameter does not shadow the field.
		ApplyZoomOnAllWidgets = applyZoomOnAllWidgets;
	}
	
	public int getSubjectHierarchyDrillDown() {
		return subjectHierarchyDrillDown;
	}
	public void setSubjectHierarchyDrillDown(int subjectHierarchyDrillDown) {
		this.subjectHierarchyDrillDown = subjectHierarchyDrillDown;
	}
	public String getTxTimeUnit() {
		return txTimeUnit;
	}
	public int getApplyPinOnAllWidgets() {
		return ApplyPinOnAllWidgets;
	}
	public void setApplyPinOnAllWidgets(int applyPinOnAllWidgets) {
		// Same case-only difference as the zoom setter, so this assignment reaches the
		// ApplyPinOnAllWidgets field.
		ApplyPinOnAllWidgets = applyPinOnAllWidgets;
	}



	public void setTxTimeUnit(String txTimeUnit) {
		this.txTimeUnit = txTimeUnit;
	}


	public String getTxRateUnit() {
		return txRateUnit;
	}


	public void setTxRateUnit(String txRateUnit) {
		this.txRateUnit = txRateUnit;
	}


	public int getNumberOfDecimal() {
		return numberOfDecimal;
	}


	public void setNumberOfDecimal(int numberOfDecimal) {
		this.numberOfDecimal = numberOfDecimal;
	}

	/**
	 * Defaults to -1, unlike most thresholds here, which start at 0 or above.
	 */
	private int areaRangeEnabledThreshold = -1;
    private int defaultParameterizeNextTagLevelAll = 0;
    /**
     * Null until set; when set, the caller's map instance is held directly.
     */
    private HashMap<String, String> overlayAlertEventNameImagesMap = null;
    //For background color
    private String backgroundColor;
    /**
     * Has no initializer, so it starts false. The backgroundColor string above has no initializer
     * either and starts null.
     */
    private boolean enabledBackgroundColor;
    private boolean enableMonitorsUpDownStatus = true;
	/**
	 * Neither this list nor the one below has an initializer, so both start null.
	 */
	private ArrayList<Integer> arrBTGroupIds;
    private ArrayList<Integer> arrKubernetesGroupIds;
	
    
    public int getMaxLimitForDial() {
		return maxLimitForDial;
	}

	public void setMaxLimitForDial(int maxLimitForDial) {
		this.maxLimitForDial = maxLimitForDial;
	}
	
	public boolean isEnabledBackgroundColor() {
		return enabledBackgroundColor;
	}


	public void setEnabledBackgroundColor(boolean enabledBackgroundColor) {
		this.enabledBackgroundColor = enabledBackgroundColor;
	}


	public String getBackgroundColor() {
		return backgroundColor;
	}


	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}


	public int getParameterFavoriteLevel() {
		return parameterFavoriteLevel;
	}

	public void setParameterFavoriteLevel(int parameterFavoriteLevel) {
		this.parameterFavoriteLevel = parameterFavoriteLevel;
	}

	public int getScalingThreshold() {
		return scalingThreshold;
	}

	public void setScalingThreshold(int scalingThreshold) {
		this.scalingThreshold = scalingThreshold;
	}

	public int getDynamicWDRefreshInterval() {
		return dynamicWDRefreshInterval;
	}

	public void setDynamicWDRefreshInterval(int dynamicWDRefreshInterval) {
		this.dynamicWDRefreshInterval = dynamicWDRefreshInterval;
	}

	public String getQueryTimeout() {
		return queryTimeout;
	}

	public void setQueryTimeout(String queryTimeout) {
		this.queryTimeout = queryTimeout;
	}

	public int getTreeSortMode() {
		return treeSortMode;
	}

	public void setTreeSortMode(int treeSortMode) {
		this.treeSortMode = treeSortMode;
	}

	public int getTxPaginationThreshold() {
		return txPaginationThreshold;
	}

	public void setTxPaginationThreshold(int txPaginationThreshold) {
		this.txPaginationThreshold = txPaginationThreshold;
	}
	
	public boolean isEnableMonitorsUpDownStatus() {
		return enableMonitorsUpDownStatus;
	}

	public void setEnableMonitorsUpDownStatus(boolean enableMonitorsUpDownStatus) {
		this.enableMonitorsUpDownStatus = enableMonitorsUpDownStatus;
	}

	public boolean isEnableGridLineInChart() {
		return isEnableGridLineInChart;
	}

	public void setEnableGridLineInChart(boolean isEnableGridLineInChart) {
		this.isEnableGridLineInChart = isEnableGridLineInChart;
	}

	public boolean isEnableCrosshairInChart() {
		return isEnableCrosshairInChart;
	}

	public void setEnableCrosshairInChart(boolean isEnableCrosshairInChart) {
		this.isEnableCrosshairInChart = isEnableCrosshairInChart;
	}

	public boolean isScalingMetricSelection() {
		return scalingMetricSelection;
	}

	public void setScalingMetricSelection(boolean scalingMetricSelection) {
		this.scalingMetricSelection = scalingMetricSelection;
	}

	public int getEnableDynamicWebDashboard() {
		return enabledynamicwebdashboard;
	}

	public void setEnableDynamicWebDashboard(int _enabledynamicwebdashboard) {
		this.enabledynamicwebdashboard = _enabledynamicwebdashboard;
	}
	
	public boolean isTxPercentileSetting() {
		return txPercentileSetting;
	}
	
	public void setTxPercentileSetting(boolean txPercentileSetting) {
		this.txPercentileSetting = txPercentileSetting;
	}

	public String getDebugLevelValue() {
		return debugLevelValue;
	}

	public void setDebugLevelValue(String debugLevelValue) {
		this.debugLevelValue = debugLevelValue;
	}

	/**
	 * Returns the stored map itself, so changes the caller makes to it show up in this object and
	 * in toString.
	 */
	public HashMap<String, Integer> getHmModuleDebugLevel() {
		return hmModuleDebugLevel;
	}

	/**
	 * Stores the reference passed in. Later changes to that map through the caller's variable are
	 * visible here, and passing null clears the setting.
	 */
	public void setHmModuleDebugLevel(HashMap<String, Integer> hmModuleDebugLevel) {
		this.hmModuleDebugLevel = hmModuleDebugLevel;
	}

	public ArrayList<Integer> getArrPercentileValues() {
		return arrPercentileValues;
	}

	/**
	 * Keeps the caller's list instance, so the caller and this object share one list.
	 */
	public void setArrPercentileValues(ArrayList<Integer> arrPercentileValues) {
		this.arrPercentileValues = arrPercentileValues;
	}

	public ArrayList<Integer> getArrKubernetesGroupIds() {
		return arrKubernetesGroupIds;
	}

	/**
	 * Stores the given list reference without copying, as with the other list setters.
	 */
	public void setArrKubernetesGroupIds(ArrayList<Integer> arrKubernetesGroupIds) {
		this.arrKubernetesGroupIds = arrKubernetesGroupIds;
	}
	
	public ArrayList<Integer> getArrBTGroupIds() {
		return arrBTGroupIds;
	}

	public void setArrBTGroupIds(ArrayList<Integer> arrBTGroupIds) {
		this.arrBTGroupIds = arrBTGroupIds;
	}

	public int getIsAggrDataPercentile() {
		return isAggrDataPercentile;
	}

	public void setIsAggrDataPercentile(int isAggrDataPercentile) {
		this.isAggrDataPercentile = isAggrDataPercentile;
	}

	public ArrayList<Integer> getArrPercentileTxDetailValues() {
		return arrPercentileTxDetailValues;
	}

	public void setArrPercentileTxDetailValues( ArrayList<Integer> arrPercentileTxDetailValues) {
		this.arrPercentileTxDetailValues = arrPercentileTxDetailValues;
	}
	
	public boolean isSaveSettings() {
		return saveSettings;
	}

	public void setSaveSettings(boolean saveSettings) {
		this.saveSettings = saveSettings;
	}

	public ArrayList<Integer> getArrDefaultPercentileValues() {
		return arrDefaultPercentileValues;
	}
	public ArrayList<Integer> getArrDefaultTxPercentileValues() {
		// Returns the stored reference, which is null until setArrDefaultTxPercentileValues has
		// been called.
		return arrDefaultTxPercentileValues;
	}

	public void setArrDefaultPercentileValues(ArrayList<Integer> arrDefaultPercentileValues) {
		this.arrDefaultPercentileValues = arrDefaultPercentileValues;
	}
	public void setArrDefaultTxPercentileValues(ArrayList<Integer> arrDefaultTxPercentileValues) {
		this.arrDefaultTxPercentileValues = arrDefaultTxPercentileValues;
	}
	public String getFavoriteSetting() {
		return favoriteSetting;
	}
	
	public void setFavoriteSetting(String favoriteSetting) {
		this.favoriteSetting = favoriteSetting;
	}
		
	public WBGraphGradientColorSettingDTO getGradientColorDTO() {
		return gradientColorDTO;
	}

	/**
	 * Holds the nested object by reference; changing its fields later through another reference
	 * also changes what this object reports.
	 */
	public void setGradientColorDTO(WBGraphGradientColorSettingDTO gradientColorDTO) {
		this.gradientColorDTO = gradientColorDTO;
	}

	public int getErrorCode() {
		return errorCode;
	}


	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}public String getLoadCompareSettingWithFav() {
		return loadCompareSettingWithFav;
	}

	public void setLoadCompareSettingWithFav(String loadCompareSettingWithFav) {
		this.loadCompareSettingWithFav = loadCompareSettingWithFav;
	}
	
	public String getNumOfDivisionForScaleInGeoMap() {
		return numOfDivisionForScaleInGeoMap;
	}

	/**
	 * Takes the scale division count as a String, so "5" and " 5" are stored as different values.
	 */
	public void setNumOfDivisionForScaleInGeoMap(
			String numOfDivisionForScaleInGeoMap) {
		this.numOfDivisionForScaleInGeoMap = numOfDivisionForScaleInGeoMap;
	}

	public ArrayList<Integer> getArrGeoMapGroupIdValue() {
		return arrGeoMapGroupIdValue;
	}
	
	public void setArrGeoMapGroupIdValue(ArrayList<Integer> arrGeoMapGroupIdValue){
		this.arrGeoMapGroupIdValue = arrGeoMapGroupIdValue;
	}
	public int getIsGeoMapCityLevelData() {
		return isGeoMapCityLevelData;
	}

	public void setIsGeoMapCityLevelData(int isGeoMapCityLevelData) {
		this.isGeoMapCityLevelData = isGeoMapCityLevelData;
	}

	public int getShowdecimalDigitsOfYAxis() {
		return showdecimalDigitsOfYAxis;
	}

	public void setShowdecimalDigitsOfYAxis(int showdecimalDigitsOfYAxis) {
		this.showdecimalDigitsOfYAxis = showdecimalDigitsOfYAxis;
	}
	
	public ArrayList<Integer> getArrGeoMapExtendedGroupIdValue() {
		return arrGeoMapExtendedGroupIdValue;
	}

	public void setArrGeoMapExtendedGroupIdValue(ArrayList<Integer> arrGeoMapExtendedGroupIdValue) {
		this.arrGeoMapExtendedGroupIdValue = arrGeoMapExtendedGroupIdValue;
	}
	
	public String getStoreRelPath() {
		return storeRelPath;
	}

	public void setStoreRelPath(String storeRelPath) {
		this.storeRelPath = storeRelPath;
	}
	public String getStoreFav() {
		return storeFav;
	}

	public void setStoreFav(String storeFav) {
		this.storeFav = storeFav;
	}

	public String getNfLogsDataSource() {
		return nfLogsDataSource;
	}

	public void setNfLogsDataSource(String _nfLogsDataSource) {
		this.nfLogsDataSource = _nfLogsDataSource;
	}

	public int getLogMode() {
		return logMode;
	}

	public void setLogMode(int _logMode) {
		this.logMode = _logMode;
	}

	public int getGeoMapExtMapPointSize() {
		return geoMapExtMapPointSize;
	}

	public void setGeoMapExtMapPointSize(int geoMapExtMapPointSize) {
		this.geoMapExtMapPointSize = geoMapExtMapPointSize;
	}

	/**
	 * The setter comes before its getter here. It takes a byte, so a call such as
	 * setRefreshTreeOnGdfChange((byte) 0) needs the cast.
	 */
	public void setRefreshTreeOnGdfChange(byte refreshTreeOnGdfChange) {
		this.refreshTreeOnGdfChange = refreshTreeOnGdfChange;
	}

	public byte getRefreshTreeOnGdfChange() {
		return refreshTreeOnGdfChange;
	}

	public int getTxRefreshTimeInterval() {
		return txRefreshTimeInterval;
	}

	public void setTxRefreshTimeInterval(int txRefreshTimeInterval) {
		this.txRefreshTimeInterval = txRefreshTimeInterval;
	}

	/**
	 * The parameter name level has no effect; the value is stored in permisson unchanged.
	 */
	public void setPermisson(int level) {
		this.permisson = level;
	}

	public int getPermisson() {
		return this.permisson;
	}

	public String getGeoMapExtCountryMap() {
		return geoMapExtCountryMap;
	}
	public void setGeoMapExtCountryMap(String geoMapExtCountryMap) {
		this.geoMapExtCountryMap = geoMapExtCountryMap;
	}

	public int getSharedTooltipThreshold() {
		return sharedTooltipThreshold;
	}

	public void setSharedTooltipThreshold(int sharedTooltipThreshold) {
		this.sharedTooltipThreshold = sharedTooltipThreshold;
	}

	public int getSeriesBoostThreshold() {
		return seriesBoostThreshold;
	}

	public void setSeriesBoostThreshold(int seriesBoostThreshold) {
		this.seriesBoostThreshold = seriesBoostThreshold;
	}

	public int getInterWidgetUpdateDelayTime() {
		return interWidgetUpdateDelayTime;
	}

	public void setInterWidgetUpdateDelayTime(int interWidgetUpdateDelayTime) {
		this.interWidgetUpdateDelayTime = interWidgetUpdateDelayTime;
	}

	public int getMaxLimitForTimeDelay() {
		return maxLimitForTimeDelay;
	}

	public void setMaxLimitForTimeDelay(int maxLimitForTimeDelay) {
		this.maxLimitForTimeDelay = maxLimitForTimeDelay;
	}

	public byte getEnableGraphScaling() {
		return enableGraphScaling;
	}

	/**
	 * Requires a byte argument, so a literal int passed from a variable needs a cast, for example
	 * setEnableGraphScaling((byte) 1).
	 */
	public void setEnableGraphScaling(byte enableGraphScaling) {
		this.enableGraphScaling = enableGraphScaling;
	}

	public boolean isMonochromaticColorEnable() {
		return monochromaticColorEnable;
	}

	public void setMonochromaticColorEnable(boolean monochromaticColorEnable) {
		this.monochromaticColorEnable = monochromaticColorEnable;
	}
	
	public int getPaginationThreshold() {
		return paginationThreshold;
	}

	public void setPaginationThreshold(int paginationThreshold) {
		this.paginationThreshold = paginationThreshold;
	}
	
	/**
	 * The getter is named getlowerPaginationEnable, with a lowercase l and a get prefix on a
	 * boolean, while the setter is setLowerPaginationEnable. Callers must use these exact names.
	 */
	public boolean getlowerPaginationEnable() {
		return lowerPaginationEnable;
	}

	public void setLowerPaginationEnable(boolean lowerPaginationEnable) {
		this.lowerPaginationEnable = lowerPaginationEnable;
	}

	public short getCompareGroupMemberLevel() {
		return compareGroupMemberLevel;
	}

	/**
	 * Accepts a short; passing an int needs a cast, and -1 is the default.
	 */
	public void setCompareGroupMemberLevel(short compareGroupMemberLevel) {
		this.compareGroupMemberLevel = compareGroupMemberLevel;
	}

	public int getMaxPanelLimitForOpenRelatedMetrics() {
		return maxPanelLimitForOpenRelatedMetrics;
	}

	public void setMaxPanelLimitForOpenRelatedMetrics(int maxPanelLimitForOpenRelatedMetrics) {
		this.maxPanelLimitForOpenRelatedMetrics = maxPanelLimitForOpenRelatedMetrics;
	}
	
	public String getParamPatternAndLevel() {
		return paramPatternAndLevel;
	}

	public void setParamPatternAndLevel(String paramPatternAndLevel) {
		this.paramPatternAndLevel = paramPatternAndLevel;
	}

	public boolean isTransactionInAutoMode() {
		return transactionInAutoMode;
	}

	public void setTransactionInAutoMode(boolean transactionInAutoMode) {
		this.transactionInAutoMode = transactionInAutoMode;
	}

	public int getHandleSeriesGapBy() {
		return handleSeriesGapBy;
	}

	public void setHandleSeriesGapBy(int handleSeriesGapBy) {
		this.handleSeriesGapBy = handleSeriesGapBy;
	}
	
	public int getEnableWidgetWiseUpdate() {
		return enableWidgetWiseUpdate;
	}

	public void setEnableWidgetWiseUpdate(int enableWidgetWiseUpdate) {
		this.enableWidgetWiseUpdate = enableWidgetWiseUpdate;
	}

	public String getQueryHostPortValue() {
		return queryHostPortValue;
	}

	public void setQueryHostPortValue(String queryHostPortValue) {
		this.queryHostPortValue = queryHostPortValue;
	}
	
	public int getExecuteRefreshOutsideAngularZone() {
		return executeRefreshOutsideAngularZone;
	}

	public void setExecuteRefreshOutsideAngularZone(int executeRefreshOutsideAngularZone) {
		this.executeRefreshOutsideAngularZone = executeRefreshOutsideAngularZone;
	}

	public int getAreaRangeEnabledThreshold() {
		return areaRangeEnabledThreshold;
	}

	public void setAreaRangeEnabledThreshold(int areaRangeEnabledThreshold) {
		this.areaRangeEnabledThreshold = areaRangeEnabledThreshold;
	}

	public int getDefaultParameterizeNextTagLevelAll() {
		return defaultParameterizeNextTagLevelAll;
	}

	public void setDefaultParameterizeNextTagLevelAll(int defaultParameterizeNextTagLevelAll) {
		this.defaultParameterizeNextTagLevelAll = defaultParameterizeNextTagLevelAll;
	}

	/**
	 * Returns the stored map reference, or null when none was set.
	 */
	public HashMap<String, String> getOverlayAlertEventNameImagesMap() {
		return overlayAlertEventNameImagesMap;
	}

	public void setOverlayAlertEventNameImagesMap(HashMap<String, String> overlayAlertEventNameImagesMap) {
		this.overlayAlertEventNameImagesMap = overlayAlertEventNameImagesMap;
	}

	public int getPatternMatchingThreshold() {
		return patternMatchingThreshold;
	}

	public void setPatternMatchingThreshold(int patternMatchingThreshold) {
		this.patternMatchingThreshold = patternMatchingThreshold;
	}

	public String getGeoMapCountryMap() {
		return geoMapCountryMap;
	}

	public void setGeoMapCountryMap(String geoMapCountryMap) {
		this.geoMapCountryMap = geoMapCountryMap;
	}
	
	public int getParallelReqLimit() {
		return parallelReqLimit;
	}

	public void setParallelReqLimit(int parallelReqLimit) {
		this.parallelReqLimit = parallelReqLimit;
	}
	
	public int getCount_zero_policy() {
		return count_zero_policy;
	}

	public void setCount_zero_policy(int count_zero_policy) {
		this.count_zero_policy = count_zero_policy;
	}

	/**
	 * The lowercase r in getrSeverityLevel matches the field rSeverityLevel, so callers must spell
	 * it exactly this way.
	 */
	public int getrSeverityLevel() {
		return rSeverityLevel;
	}

	public void setrSeverityLevel(int rSeverityLevel) {
		this.rSeverityLevel = rSeverityLevel;
	}

	public String getResTimeUnit() {
		return resTimeUnit;
	}

	public void setResTimeUnit(String resTimeUnit) {
		this.resTimeUnit = resTimeUnit;
	}

	public String getRevenueUnit() {
		return revenueUnit;
	}

	public void setRevenueUnit(String revenueUnit) {
		this.revenueUnit = revenueUnit;
	}

	public String getBandWidthUnit() {
		return bandWidthUnit;
	}
	public void setBandWidthUnit(String bandWidthUnit) {
		this.bandWidthUnit = bandWidthUnit;
	}

	public int getWidget_metrics_limit() {
		return widget_metrics_limit;
	}

	public void setWidget_metrics_limit(int widget_metrics_limit) {
		this.widget_metrics_limit = widget_metrics_limit;
	}

	public int getWidget_count_limit() {
		return widget_count_limit;
	}

	public void setWidget_count_limit(int widget_count_limit) {
		this.widget_count_limit = widget_count_limit;
	}

	public int getTree_node_limit() {
		return tree_node_limit;
	}

	public void setTree_node_limit(int tree_node_limit) {
		this.tree_node_limit = tree_node_limit;
	}
	public byte getNanHandlingValue() {
		return nanHandlingValue;
	}

	/**
	 * Byte argument: values outside -128 to 127 cannot be passed without a narrowing cast, which
	 * wraps them.
	 */
	public void setNanHandlingValue(byte nanHandlingValue) {
		this.nanHandlingValue = nanHandlingValue;
	}

	public byte getNanHandlingSampleCount() {
		return nanHandlingSampleCount;
	}

	public void setNanHandlingSampleCount(byte nanHandlingSampleCount) {
		this.nanHandlingSampleCount = nanHandlingSampleCount;
	}
	public int getAppliedPoliciesOnAllWidgets() {
		return appliedPoliciesOnAllWidgets;
	}

	public void setAppliedPoliciesOnAllWidgets(int appliedPoliciesOnAllWidgets) {
		this.appliedPoliciesOnAllWidgets = appliedPoliciesOnAllWidgets;
	}
		
	public String getScenDefaultScriptMode() {
		return scenDefaultScriptMode;
	}

	public void setScenDefaultScriptMode(String scenDefaultScriptMode) {
		this.scenDefaultScriptMode = scenDefaultScriptMode;
	}
	public int getLoadFavFormat() {
		return loadFavFormat;
	}

	public void setLoadFavFormat(int loadFavFormat) {
		this.loadFavFormat = loadFavFormat;
	}

	public int getValidSeriesSampleCount() {
		return validSeriesSampleCount;
	}

	public void setValidSeriesSampleCount(int validSeriesSampleCount) {
		this.validSeriesSampleCount = validSeriesSampleCount;
	}
	
		/**
		 * Plain getter for the value that defaults to 10; its extra indentation does not affect
		 * behavior.
		 */
		public int getSuggestionValue() {
		return suggestionValue;
	}

	public void setSuggestionValue(int suggestionValue) {
		this.suggestionValue = suggestionValue;
	}
	
	
	public int getDebugOptionEnable() {
		return debugOptionEnable;
	}

	public void setDebugOptionEnable(int debugOptionEnable) {
		this.debugOptionEnable = debugOptionEnable;
	}
	
	public int getTree_node_search_limit() {
		return tree_node_search_limit;
	}

	public void setTree_node_search_limit(int tree_node_search_limit) {
		this.tree_node_search_limit = tree_node_search_limit;
	}

	/**
	 * Builds one bracketed line of name=value pairs for the fields declared above. Unset
	 * references print as "null", and lists and maps print through their own toString. For
	 * example, a fresh instance shows "txRefreshTimeInterval=5" and "arrPercentileValues=null".
	 */
	@Override
	public String toString() {
		// A HashMap's iteration order is not guaranteed, so the entries inside hmModuleDebugLevel
		// and overlayAlertEventNameImagesMap may print in any order.
		return "WDConfigurationDTO [scenDefaultScriptMode=" + scenDefaultScriptMode + ", debugLevelValue=" + debugLevelValue
				+ ", hmModuleDebugLevel=" + hmModuleDebugLevel + ", arrPercentileValues=" + arrPercentileValues
				+ ", isAggrDataPercentile=" + isAggrDataPercentile + ", arrPercentileTxDetailValues="
				+ arrPercentileTxDetailValues + ", arrDefaultPercentileValues=" + arrDefaultPercentileValues
				+ ", arrDefaultTxPercentileValues=" + arrDefaultTxPercentileValues + ", txRefreshTimeInterval="
				+ txRefreshTimeInterval + ", saveSettings=" + saveSettings + ", favoriteSetting=" + favoriteSetting
				+ ", gradientColorDTO=" + gradientColorDTO + ", loadCompareSettingWithFav=" + loadCompareSettingWithFav
				+ ", numOfDivisionForScaleInGeoMap=" + numOfDivisionForScaleInGeoMap + ", arrGeoMapGroupIdValue="
				+ arrGeoMapGroupIdValue + ", arrGeoMapExtendedGroupIdValue=" + arrGeoMapExtendedGroupIdValue
				+ ", storeRelPath=" + storeRelPath + ", storeFav=" + storeFav + ", isGeoMapCityLevelData="
				+ isGeoMapCityLevelData + ", geoMapExtMapPointSize=" + geoMapExtMapPointSize + ", geoMapExtCountryMap="
				+ geoMapExtCountryMap + ", geoMapCountryMap=" + geoMapCountryMap + ", sharedTooltipThreshold="
				+ sharedTooltipThreshold + ", seriesBoostThreshold=" + seriesBoostThreshold
				+ ", interWidgetUpdateDelayTime=" + interWidgetUpdateDelayTime + ", maxLimitForTimeDelay="
				+ maxLimitForTimeDelay + ", showdecimalDigitsOfYAxis=" + showdecimalDigitsOfYAxis + ", errorCode="
				+ errorCode + ", txPercentileSetting=" + txPercentileSetting + ", transactionInAutoMode="
				+ transactionInAutoMode + ", enabledynamicwebdashboard=" + enabledynamicwebdashboard
				+ ", refreshTreeOnGdfChange=" + refreshTreeOnGdfChange + ", isEnableGridLineInChart="
				+ isEnableGridLineInChart + ", isEnableCrosshairInChart=" + isEnableCrosshairInChart + ", permisson="
				+ permisson + ", txPaginationThreshold=" + txPaginationThreshold + ", enableGraphScaling="
				+ enableGraphScaling + ", scalingMetricSelection=" + scalingMetricSelection
				+ ", monochromaticColorEnable=" + monochromaticColorEnable + ", paginationThreshold="
				+ paginationThreshold + ", lowerPaginationEnable=" + lowerPaginationEnable
				+ ", compareGroupMemberLevel=" + compareGroupMemberLevel + ", treeSortMode=" + treeSortMode
				+ ", maxPanelLimitForOpenRelatedMetrics=" + maxPanelLimitForOpenRelatedMetrics
				+ ", dynamicWDRefreshInterval=" + dynamicWDRefreshInterval + ", queryTimeout=" + queryTimeout
				+ ", paramPatternAndLevel=" + paramPatternAndLevel + ", handleSeriesGapBy=" + handleSeriesGapBy
				+ ", nfLogsDataSource=" + nfLogsDataSource + ", logMode=" + logMode + ", scalingThreshold="
				+ scalingThreshold + ", parameterFavoriteLevel=" + parameterFavoriteLevel + ", enableWidgetWiseUpdate="
				+ enableWidgetWiseUpdate + ", queryHostPortValue=" + queryHostPortValue + ", patternMatchingThreshold="
				+ patternMatchingThreshold + ", parallelReqLimit=" + parallelReqLimit + ", count_zero_policy="
				+ count_zero_policy + ", appliedPoliciesOnAllWidgets=" + appliedPoliciesOnAllWidgets
				+ ", widget_metrics_limit=" + widget_metrics_limit + ", widget_count_limit=" + widget_count_limit
				+ ", tree_node_limit=" + tree_node_limit + ", tree_node_search_limit=" + tree_node_search_limit + ", e2eLinkThreshold=" + e2eLinkThreshold + ", e2eMetricsConfig=" + e2eMetricsConfig
				+ ", executeRefreshOutsideAngularZone=" + executeRefreshOutsideAngularZone
				+ ", maxLimitForDial=" + maxLimitForDial + ", txTimeUnit=" + txTimeUnit + ", txRateUnit=" + txRateUnit
				+ ", numberOfDecimal=" + numberOfDecimal + ", rSeverityLevel=" + rSeverityLevel + ", resTimeUnit="
				+ resTimeUnit + ", revenueUnit=" + revenueUnit + ", bandWidthUnit=" + bandWidthUnit
				+ ", nanHandlingValue=" + nanHandlingValue + ", nanHandlingSampleCount=" + nanHandlingSampleCount
				+ ", validSeriesSampleCount=" + validSeriesSampleCount + ", suggestionValue=" + suggestionValue
				+ ", loadFavFormat=" + loadFavFormat + ", ApplyZoomOnAllWidgets=" + ApplyZoomOnAllWidgets
				+ ", ApplyPinOnAllWidgets=" + ApplyPinOnAllWidgets + ", debugOptionEnable=" + debugOptionEnable + ", subjectHierarchyDrillDown=" +subjectHierarchyDrillDown 
				+ ", "
				+ "areaRangeEnabledThreshold=" + areaRangeEnabledThreshold + ", defaultParameterizeNextTagLevelAll="
				+ defaultParameterizeNextTagLevelAll +", overlayAlertEventNameImagesMap=" + overlayAlertEventNameImagesMap 
				+ ", backgroundColor="+backgroundColor+ ", enabledBackgroundColor="+ enabledBackgroundColor+ ", enableMonitorsUpDownStatus=" + enableMonitorsUpDownStatus
				+ ", arrBTGroupIds=" +arrBTGroupIds + ", arrKubernetesGroupIds=" +arrKubernetesGroupIds
		    						+"]";

	}

}
