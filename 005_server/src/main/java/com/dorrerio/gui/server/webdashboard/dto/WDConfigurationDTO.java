/*
 * Carries a flat set of dashboard configuration settings as a mutable JavaBean. Each private field
 * starts at the default in its initializer, or at the Java default where there is none, and has a
 * public getter and setter that read or replace it with no checks or conversion. Only the implicit
 * no-argument constructor exists, so a new instance holds just these defaults until callers set
 * values. Every list and map field starts as null, and its accessors pass the stored object itself
 * in and out, so changes through either reference show in both. toString joins field names and
 * current values into one text line.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Field initializers run in textual order at construction, including those declared further down
 * among the accessors. Every default below is therefore in place before any setter can be called.
 */
public class WDConfigurationDTO {
	
	/**
	 * Kept as a String even though the default is a digit, so code that branches on it must
	 * compare or parse the text. A null or non-numeric string passed to the setter is stored as it
	 * is.
	 */
	private String scenDefaultScriptMode ="0";
	/**
	 * Starts as an empty string, not null, so toString shows nothing after debugLevelValue= until
	 * a value is set.
	 */
	private String debugLevelValue = "";
	/**
	 * Null until set. getHmModuleDebugLevel returns this same map object, so a caller that puts
	 * entries into the returned map changes what this DTO holds.
	 */
	private HashMap<String, Integer> hmModuleDebugLevel = null;
	/**
	 * This list and the three other percentile lists below all start as null rather than empty, so
	 * readers must null-check before iterating.
	 */
	private ArrayList<Integer> arrPercentileValues = null;
	/**
	 * An int rather than a boolean, default 1. setIsAggrDataPercentile stores any int unchanged,
	 * so values other than 0 and 1 pass through.
	 */
	private int isAggrDataPercentile = 1;
	private ArrayList<Integer> arrPercentileTxDetailValues = null;
	private ArrayList<Integer> arrDefaultPercentileValues = null;
	private ArrayList<Integer> arrDefaultTxPercentileValues= null;
	private int txRefreshTimeInterval = 5;
	private boolean saveSettings = false;
	/**
	 * A String state rather than a boolean. The default text is off, and setFavoriteSetting
	 * accepts any string, including null.
	 */
	private String favoriteSetting = "off";
	/**
	 * Null until set. toString appends it through that object's own toString, or the text null
	 * when unset.
	 */
	private WBGraphGradientColorSettingDTO gradientColorDTO = null;
	/**
	 * Free text with a non-empty default. Nothing here limits it to particular values, so any
	 * check on it belongs to the code that reads it.
	 */
	private String loadCompareSettingWithFav = "currentCompare";
	/**
	 * A count held as text. A reader that needs a number must parse it; Integer.parseInt("5")
	 * gives 5.
	 */
	private String numOfDivisionForScaleInGeoMap = "5";
	private ArrayList<Integer> arrGeoMapGroupIdValue = null;
	private ArrayList<Integer> arrGeoMapExtendedGroupIdValue = null;
	/**
	 * Both store fields start as empty strings, not null, so a null check alone does not show that
	 * they were never set.
	 */
	private String storeRelPath = "";
	private String storeFav = "";
	/**
	 * An int used where a yes/no might be expected, default 1. The setter takes any int.
	 */
	private int isGeoMapCityLevelData = 1;
	private int geoMapExtMapPointSize = 3;
	private String geoMapExtCountryMap = "USA";
	private String geoMapCountryMap = "USA";
	private int sharedTooltipThreshold = 0;
	private int seriesBoostThreshold = 200;
	private int interWidgetUpdateDelayTime = 0;
	private int maxLimitForTimeDelay = 0;
	private int showdecimalDigitsOfYAxis = 3;
	/**
	 * Zero by default. It is carried with the other settings and printed by toString, but this
	 * class never sets it itself; only setErrorCode changes it.
	 */
	private int errorCode = 0;
	private boolean txPercentileSetting = false;
	private boolean transactionInAutoMode = false;
	/**
	 * The accessors are named getEnableDynamicWebDashboard and setEnableDynamicWebDashboard.
	 * JavaBeans-style tools therefore see a property enableDynamicWebDashboard, while toString
	 * prints this all-lowercase field name.
	 */
	private int enabledynamicwebdashboard = 0;
	/**
	 * Typed byte, so its setter needs a byte argument. An int value must be cast, as in
	 * setRefreshTreeOnGdfChange((byte) 0).
	 */
	private byte refreshTreeOnGdfChange = 1; //1 means off, 0 means on
	/**
	 * The field names carry an is prefix, but the accessors are isEnableGridLineInChart and
	 * setEnableGridLineInChart, and likewise for the crosshair field. Bean introspection therefore
	 * sees the properties enableGridLineInChart and enableCrosshairInChart.
	 */
	private boolean isEnableGridLineInChart = true;
	private boolean isEnableCrosshairInChart = true;
	/**
	 * The name permisson is used the same way by the field, setPermisson, getPermisson and the
	 * toString label, so a rename must change all four together.
	 */
	private int permisson = 0;
	private int txPaginationThreshold = 150;
	/**
	 * A byte like refreshTreeOnGdfChange, default 0. Values outside -128..127 cannot be stored.
	 */
	private byte enableGraphScaling = 0;
	private boolean scalingMetricSelection = false;
	private boolean monochromaticColorEnable = false;
	private int paginationThreshold = 25;
	private boolean lowerPaginationEnable = true;
	/**
	 * Typed short, so setCompareGroupMemberLevel needs a short argument. The default of -1 lies
	 * outside the levels listed beside the field.
	 */
	private short compareGroupMemberLevel = -1;         //a numeric level (i.e. 0, 1, 2, etc.) to group metrics having same name (available 0,1,2,3)
	private int treeSortMode = 1;
	private int maxPanelLimitForOpenRelatedMetrics = 100;
	private int dynamicWDRefreshInterval = 15;
	/**
	 * A number kept as text. Integer.parseInt("300") gives 300, but a null or non-numeric value
	 * set later would make such a parse throw NumberFormatException.
	 */
	private String queryTimeout = "300";
	/**
	 * Null by default, unlike most String fields here, which start as non-null text. The same
	 * holds for nfLogsDataSource below, and toString prints null for both.
	 */
	private String paramPatternAndLevel = null;
	private int handleSeriesGapBy = 0;
	private String nfLogsDataSource = null;
	private int logMode = 0;
	private int scalingThreshold = 100;
	private int parameterFavoriteLevel = 0;
	private int enableWidgetWiseUpdate = 1 ;//if 0 then mean disable then widget update at data request on if 1 then enable
	/**
	 * Starts as an empty string rather than null. Code that reads it must treat the empty case
	 * itself, since no accessor converts it.
	 */
	private String queryHostPortValue = "";
	private int patternMatchingThreshold = 80;
	private int parallelReqLimit = 12;
	private int count_zero_policy = 0; // By default fill the metric value with zero. if is 1 then filling the metric value with null.
	private int appliedPoliciesOnAllWidgets = 1;
	/**
	 * These four limits keep their underscores in the accessors, for example
	 * getWidget_metrics_limit, so bean property names keep them too.
	 */
	private int widget_metrics_limit= 500;
	private int widget_count_limit=100;
	private int tree_node_limit=100;
	private int tree_node_search_limit=500;
	private int executeRefreshOutsideAngularZone=0;
	private int maxLimitForDial = 10;
	private String txTimeUnit = "Milliseconds";
    private String txRateUnit = "Per Second";
    private int numberOfDecimal = 0;
	/**
	 * The accessors getrSeverityLevel and setrSeverityLevel keep the lowercase r after get and
	 * set. JavaBeans introspection therefore reports the property as rSeverityLevel.
	 */
	private int rSeverityLevel =1;
	private String resTimeUnit="msec";
	private String bandWidthUnit="kb";
	/**
	 * Both NaN-related settings are bytes with default 3, so their setters need byte arguments and
	 * cannot hold values above 127.
	 */
	private byte nanHandlingValue = 3;
	private byte nanHandlingSampleCount = 3;
	private int validSeriesSampleCount = 10;
	private int suggestionValue =10;
	private int loadFavFormat = 0;
	/**
	 * These two fields start with a capital letter. Their setters assign them without this, which
	 * works only because the lowercase parameter name does not shadow the field.
	 */
	private int ApplyZoomOnAllWidgets = 0;
	private int ApplyPinOnAllWidgets = 0;
	private int debugOptionEnable = 0;
	private int subjectHierarchyDrillDown = 1;
	


	public int getApplyZoomOnAllWidgets() {
		return ApplyZoomOnAllWidgets;
	}

	/**
	 * If the parameter were renamed to ApplyZoomOnAllWidgets, this line would assign the parameter
	 * to itself and leave the field unchanged.
	 */
	public void setApplyZoomOnAllWidgets(int applyZoomOnAllWidgets) {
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

	/**
	 * The same capital-letter rule as setApplyZoomOnAllWidgets applies here: keep the parameter
	 * name different from the field.
	 */
	public void setApplyPinOnAllWidgets(int applyPinOnAllWidgets) {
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
	 * Declared among the accessors, yet initialized at construction with the fields above. A new
	 * instance reports -1 until setAreaRangeEnabledThreshold is called.
	 */
	private int areaRangeEnabledThreshold  = -1;
	private int defaultParameterizeNextTagLevelAll = 0;
	/**
	 * Null until set. The getter hands back the stored map itself, so edits through it change this
	 * DTO.
	 */
	private HashMap<String, String> overlayAlertEventNameImagesMap = null;
	/**
	 * No initializers, so backgroundColor starts as null and enabledBackgroundColor as false by
	 * Java defaults.
	 */
	private String backgroundColor;
	private boolean enabledBackgroundColor;
	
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
	
	/**
	 * Defaults to true. The two group-id lists below have no initializer and start as null.
	 */
	private boolean enableMonitorsUpDownStatus = true;
	private ArrayList<Integer>arrBTGroupIds;
	private ArrayList<Integer>arrKubernetesGroupIds;
	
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
	public void setEnableDynamicWebDashboard(int enabledynamicwebdashboard) {
		this.enabledynamicwebdashboard = enabledynamicwebdashboard;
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
	 * Returns the stored map, not a copy, and returns null while nothing has been set.
	 */
	public HashMap<String, Integer> getHmModuleDebugLevel() {
		return hmModuleDebugLevel;
	}

	public void setHmModuleDebugLevel(HashMap<String, Integer> hmModuleDebugLevel) {
		this.hmModuleDebugLevel = hmModuleDebugLevel;
	}

	public ArrayList<Integer> getArrPercentileValues() {
		return arrPercentileValues;
	}

	/**
	 * Stores the caller's list reference. Passing null puts the field back in its initial state.
	 */
	public void setArrPercentileValues(ArrayList<Integer> arrPercentileValues) {
		this.arrPercentileValues = arrPercentileValues;
	}
	
	/**
	 * Like the other list getters, this returns the stored reference or null.
	 */
	public ArrayList<Integer> getArrKubernetesGroupIds() {
		return arrKubernetesGroupIds;
	}

	public void setArrKubernetesGroupIds(ArrayList<Integer> arrKubernetesGroupIds) {
		this.arrKubernetesGroupIds = arrKubernetesGroupIds;
	}

	public ArrayList<Integer> getArrBTGroupIds() {
		return arrBTGroupIds;
	}

	public void setArrBTGroupIds(ArrayList<Integer> arrBTGroupIds) {
		this.arrBTGroupIds = arrBTGroupIds;
	}
	/**
	 * Returns the raw int. Callers that treat it as a flag decide for themselves what values other
	 * than 0 and 1 mean.
	 */
	public int getIsAggrDataPercentile() {
		return isAggrDataPercentile;
	}

	public void setIsAggrDataPercentile(int isAggrDataPercentile) {
		this.isAggrDataPercentile = isAggrDataPercentile;
	}

	public ArrayList<Integer> getArrPercentileTxDetailValues() {
		return arrPercentileTxDetailValues;
	}

	public void setArrPercentileTxDetailValues(ArrayList<Integer> arrPercentileTxDetailValues) {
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

	/**
	 * Null until setGradientColorDTO is called; callers must check before using it.
	 */
	public WBGraphGradientColorSettingDTO getGradientColorDTO() {
		return gradientColorDTO;
	}

	public void setGradientColorDTO(WBGraphGradientColorSettingDTO gradientColorDTO) {
		this.gradientColorDTO = gradientColorDTO;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getLoadCompareSettingWithFav() {
		return loadCompareSettingWithFav;
	}

	public void setLoadCompareSettingWithFav(String loadCompareSettingWithFav) {
		this.loadCompareSettingWithFav = loadCompareSettingWithFav;
	}

	public String getNumOfDivisionForScaleInGeoMap() {
		return numOfDivisionForScaleInGeoMap;
	}

	public void setNumOfDivisionForScaleInGeoMap(String numOfDivisionForScaleInGeoMap) {
		this.numOfDivisionForScaleInGeoMap = numOfDivisionForScaleInGeoMap;
	}

	public ArrayList<Integer> getArrGeoMapGroupIdValue() {
		return arrGeoMapGroupIdValue;
	}

	public void setArrGeoMapGroupIdValue(ArrayList<Integer> arrGeoMapGroupIdValue) {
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

	public void setNfLogsDataSource(String nfLogsDataSource) {
		this.nfLogsDataSource = nfLogsDataSource;
	}

	public int getLogMode() {
		return logMode;
	}

	public void setLogMode(int logMode) {
		this.logMode = logMode;
	}
	
	public int getGeoMapExtMapPointSize() {
		return geoMapExtMapPointSize;
	}

	public void setGeoMapExtMapPointSize(int geoMapExtMapPointSize) {
		this.geoMapExtMapPointSize = geoMapExtMapPointSize;
	}

	/**
	 * Takes a byte, so an int expression must be cast. For example,
	 * setRefreshTreeOnGdfChange((byte) 0) stores 0.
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

	public void setPermisson(int permisson) {
		this.permisson = permisson;
	}

	public int getPermisson() {
		return permisson;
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

	/**
	 * Returns a byte. Comparing it with an int literal widens it, so getEnableGraphScaling() == 1
	 * works without a cast.
	 */
	public byte getEnableGraphScaling() {
		return enableGraphScaling;
	}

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
	 * A boolean getter with the get prefix and a lowercase l. Under JavaBeans naming,
	 * getlowerPaginationEnable and setLowerPaginationEnable both map to the property
	 * lowerPaginationEnable.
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
	 * Needs a short argument, as in setCompareGroupMemberLevel((short) 2). An int variable will
	 * not compile here without a cast.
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

	/**
	 * May return null, which is its default, so callers must check before parsing or splitting it.
	 */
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

	/**
	 * May return the empty default rather than null.
	 */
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
	 * Returns the stored map or null. No defensive copy is made in either direction.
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

	public int getParallelReqLimit(){
		return parallelReqLimit;
	}

	public void setParallelReqLimit(int parallelReqLimit){
		this.parallelReqLimit = parallelReqLimit;
	}
	/**
	 * The underscore name carries into the bean property count_zero_policy. Any int is returned as
	 * stored.
	 */
	public int getCount_zero_policy(){
		return count_zero_policy;
	}

	public void setCount_zero_policy(int count_zero_policy){
		this.count_zero_policy = count_zero_policy;
	}
	/**
	 * The lowercase r right after get is kept, matching the field name rSeverityLevel.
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

	/**
	 * Both NaN-related getters return bytes, which widen to int in arithmetic. For example,
	 * getNanHandlingSampleCount() * 2 gives 6 with the defaults.
	 */
	public byte getNanHandlingValue() {
		return nanHandlingValue;
	}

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
    /**
     * Returns the text default "0" unless a caller set something else, possibly null.
     */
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
	 /**
	  * Returns the int count, default 10.
	  */
	 public int getValidSeriesSampleCount() {
	        return validSeriesSampleCount;
	    }
	    public void setValidSeriesSampleCount(int validSeriesSampleCount) {
	        this.validSeriesSampleCount = validSeriesSampleCount;
	    }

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
	 * Produces one text line of name=value pairs separated by ", ". It reads the fields directly
	 * rather than through the getters, and each call reflects the current values.
	 */
	@Override
	public String toString() {
	
		// For a fresh instance the text begins WDConfigurationDTO [debugLevelValue=,
		// hmModuleDebugLevel=null, arrPercentileValues=null, isAggrDataPercentile=1. That is
		// because StringBuilder.append prints null references as the word null and an empty string
		// as nothing.
		StringBuilder builder = new StringBuilder();
		builder.append("WDConfigurationDTO [debugLevelValue=");
		builder.append(debugLevelValue);
		builder.append(", hmModuleDebugLevel=");
		// Appending a list or map calls its own toString. A HashMap with one entry prints as
		// {key=value}, and an ArrayList of 50 and 90 prints as [50, 90].
		builder.append(hmModuleDebugLevel);
		builder.append(", arrPercentileValues=");
		builder.append(arrPercentileValues);
		builder.append(", isAggrDataPercentile=");
		builder.append(isAggrDataPercentile);
		builder.append(", arrPercentileTxDetailValues=");
		builder.append(arrPercentileTxDetailValues);
		builder.append(", arrDefaultPercentileValues=");
		builder.append(arrDefaultPercentileValues);
		builder.append(", arrDefaultTxPercentileValues=");
		builder.append(arrDefaultTxPercentileValues);
		builder.append(", txRefreshTimeInterval=");
		builder.append(txRefreshTimeInterval);
		builder.append(", saveSettings=");
		builder.append(saveSettings);
		builder.append(", favoriteSetting=");
		builder.append(favoriteSetting);
		builder.append(", gradientColorDTO=");
		// Appending the gradient DTO calls its toString. A null reference appends the text null
		// instead of throwing.
		builder.append(gradientColorDTO);
		builder.append(", loadCompareSettingWithFav=");
		builder.append(loadCompareSettingWithFav);
		builder.append(", numOfDivisionForScaleInGeoMap=");
		builder.append(numOfDivisionForScaleInGeoMap);
		builder.append(", arrGeoMapGroupIdValue=");
		builder.append(arrGeoMapGroupIdValue);
		builder.append(", arrGeoMapExtendedGroupIdValue=");
		builder.append(arrGeoMapExtendedGroupIdValue);
		builder.append(", storeRelPath=");
		builder.append(storeRelPath);
		builder.append(", storeFav=");
		builder.append(storeFav);
		builder.append(", isGeoMapCityLevelData=");
		builder.append(isGeoMapCityLevelData);
		builder.append(", geoMapExtMapPointSize=");
		builder.append(geoMapExtMapPointSize);
		builder.append(", geoMapExtCountryMap=");
		builder.append(geoMapExtCountryMap);
		builder.append(", geoMapCountryMap=");
		builder.append(geoMapCountryMap);
		builder.append(", sharedTooltipThreshold=");
		builder.append(sharedTooltipThreshold);
		builder.append(", seriesBoostThreshold=");
		builder.append(seriesBoostThreshold);
		builder.append(", interWidgetUpdateDelayTime=");
		builder.append(interWidgetUpdateDelayTime);
		builder.append(", maxLimitForTimeDelay=");
		builder.append(maxLimitForTimeDelay);
		builder.append(", showdecimalDigitsOfYAxis=");
		builder.append(showdecimalDigitsOfYAxis);
		builder.append(", errorCode=");
		builder.append(errorCode);
		builder.append(", txPercentileSetting=");
		builder.append(txPercentileSetting);
		builder.append(", transactionInAutoMode=");
		builder.append(transactionInAutoMode);
		builder.append(", enabledynamicwebdashboard=");
		builder.append(enabledynamicwebdashboard);
		builder.append(", scalingMetricSelection=");
		builder.append(scalingMetricSelection);
		builder.append(", refreshTreeOnGdfChange=");
		// Byte and short fields append as decimal numbers through the int overload of
		// StringBuilder.append, so the default here shows as refreshTreeOnGdfChange=1.
		builder.append(refreshTreeOnGdfChange);
		builder.append(", isEnableGridLineInChart=");
		builder.append(isEnableGridLineInChart);
		builder.append(", isEnableCrosshairInChart=");
		builder.append(isEnableCrosshairInChart);
		builder.append(", permisson=");
		builder.append(permisson);
		builder.append(", txPaginationThreshold=");
		builder.append(txPaginationThreshold);
		builder.append(", enableGraphScaling=");
		builder.append(enableGraphScaling);
		builder.append(", monochromaticColorEnable=");
		builder.append(monochromaticColorEnable);
		builder.append(", paginationThreshold=");
		builder.append(paginationThreshold);
		builder.append(", lowerPaginationEnable=");
		builder.append(lowerPaginationEnable);
		builder.append(", compareGroupMemberLevel=");
		// With the default, this appends compareGroupMemberLevel=-1.
		builder.append(compareGroupMemberLevel);
		builder.append(", treeSortMode=");
		builder.append(treeSortMode);
		builder.append(", maxPanelLimitForOpenRelatedMetrics=");
		builder.append(maxPanelLimitForOpenRelatedMetrics);
		builder.append(", dynamicWDRefreshInterval=");
		builder.append(dynamicWDRefreshInterval);
		builder.append(", queryTimeout=");
		builder.append(queryTimeout);
		builder.append(", paramPatternAndLevel=");
		builder.append(paramPatternAndLevel);
		builder.append(", handleSeriesGapBy=");
		builder.append(handleSeriesGapBy);
		builder.append(", nfLogsDataSource=");
		builder.append(nfLogsDataSource);
		builder.append(", logMode=");
		builder.append(logMode);
		builder.append(", scalingThreshold=");
		builder.append(scalingThreshold);
		builder.append(", parameterFavoriteLevel=");
		builder.append(parameterFavoriteLevel);
		builder.append(", enableWidgetWiseUpdate=");
		builder.append(enableWidgetWiseUpdate);
		builder.append(", queryHostPortValue=");
		builder.append(queryHostPortValue);
		builder.append(", patternMatchingThreshold=");
		builder.append(patternMatchingThreshold);
		builder.append(", parallelReqLimit=");
		builder.append(parallelReqLimit);
		builder.append(", count_zero_policy=");
		builder.append(count_zero_policy);
		builder.append(", appliedPoliciesOnAllWidgets=");
		builder.append(appliedPoliciesOnAllWidgets);
		builder.append(", widget_metrics_limit=");
		builder.append(widget_metrics_limit);
		builder.append(", widget_count_limit=");
		builder.append(widget_count_limit);
		builder.append(", tree_node_limit=");
		builder.append(tree_node_limit);
		builder.append(", tree_node_search_limit=");
		builder.append(tree_node_search_limit);
		builder.append(", executeRefreshOutsideAngularZone=");
		builder.append(executeRefreshOutsideAngularZone);
		builder.append(", maxLimitForDial=");
		builder.append(maxLimitForDial);
		builder.append(", txTimeUnit=");
		builder.append(txTimeUnit);
		builder.append(", txRateUnit=");
		builder.append(txRateUnit);
		builder.append(", numberOfDecimal=");
		builder.append(numberOfDecimal);
		builder.append(", rSeverityLevel=");
		builder.append(rSeverityLevel);
		builder.append(", resTimeUnit=");
		builder.append(resTimeUnit);
		builder.append(", bandWidthUnit=");
		builder.append(bandWidthUnit);
		builder.append(", nanHandlingValue=");
		builder.append(nanHandlingValue);
		builder.append(", nanHandlingSampleCount=");
		builder.append(nanHandlingSampleCount);
		builder.append(", validSeriesSampleCount=");
		builder.append(validSeriesSampleCount);
		builder.append(", suggestionValue=");
		builder.append(suggestionValue);
		builder.append(", loadFavFormat=");
		builder.append(loadFavFormat);
		builder.append(", ApplyZoomOnAllWidgets=");
		builder.append(ApplyZoomOnAllWidgets);
		builder.append(", ApplyPinOnAllWidgets=");
		builder.append(ApplyPinOnAllWidgets);
		builder.append(", subjectHierarchyDrillDown=");
		builder.append(subjectHierarchyDrillDown);
		builder.append(", areaRangeEnabledThreshold=");
		builder.append(areaRangeEnabledThreshold);
		builder.append(", defaultParameterizeNextTagLevelAll=");
		builder.append(defaultParameterizeNextTagLevelAll);
		builder.append(", overlayAlertEventNameImagesMap=");
		builder.append(overlayAlertEventNameImagesMap);
		builder.append(", backgroundColor=");
		builder.append(backgroundColor);
		builder.append(", enabledBackgroundColor=");
		builder.append(enabledBackgroundColor);
		builder.append(", enableMonitorsUpDownStatus=");
		builder.append(enableMonitorsUpDownStatus);
		builder.append(", arrBTGroupIds=");
		builder.append(arrBTGroupIds);
		builder.append(", arrKubernetesGroupIds=");
		builder.append(arrKubernetesGroupIds);
		builder.append(", resTimeUnit=");
		builder.append(resTimeUnit);
		builder.append(", bandWidthUnit=");
		builder.append(bandWidthUnit);
		builder.append(", widget_metrics_limit=");
		builder.append(widget_metrics_limit);
		builder.append(", widget_count_limit=");
		builder.append(widget_count_limit);
		builder.append(", tree_node_limit=");
		builder.append(tree_node_limit);
		builder.append(", nanHandlingValue =");
		builder.append(nanHandlingValue);
		builder.append(", nanHandlingSampleCount =");
		builder.append(nanHandlingSampleCount);
		builder.append(", appliedPoliciesOnAllWidgets =");
		builder.append(appliedPoliciesOnAllWidgets);
		builder.append(", scenDefaultScriptMode=");
		builder.append(scenDefaultScriptMode);
		builder.append("]");
		builder.append(", debugOptionEnable=");
		builder.append(debugOptionEnable);
		// A new String is built on every call, so repeated logging of a large configuration
		// repeats the whole concatenation.
		return builder.toString();
	}


	
	
}
