package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain holder of web dashboard settings. It has no constructor, so every default comes from the
 * field initializers below. No setter checks its argument: ranges, units and null are left to the
 * code that fills or reads the object. Equality is Object identity, so two instances with the same
 * settings compare unequal.
 */
public class WDConfigurationDTO 
{
  /**
   * Held as a String even though the default is the numeral "0". Callers that need a number must
   * parse it, and nothing here rejects text that is not numeric.
   */
  private String 				scenDefaultScriptMode = "0";
  
  /**
   * Starts as an empty string, while the per-module map below starts as null. A reader must handle
   * both "no level given" forms: "" here and null there.
   */
  private String          debugLevelValue = "";
  /**
   * Null until a map is set. The setter keeps the caller's map instance, so later changes the
   * caller makes to that map show through this object.
   */
  private HashMap<String,Integer>  hmModuleDebugLevel = null;

  /**
   * All percentile lists start as null, not as empty lists. Readers must check for null before
   * iterating. The setters store the given list itself, so the DTO and the caller share one list.
   */
  private ArrayList<Integer>	arrPercentileValues = null;
  /**
   * An int used as a flag, default 1, with an int getter and setter. Any int is accepted, not just
   * 0 and 1.
   */
  private int           isAggrDataPercentile = 1;
  private ArrayList<Integer>  arrPercentileTxDetailValues = null;
  
  /**
   * The default lists are separate fields from the selected lists above. Setting one does not fill
   * or change the other, and both stay null until set.
   */
  private ArrayList<Integer>	arrDefaultPercentileValues = null;
  private ArrayList<Integer>	arrDefaultTxPercentileValues = null;

  /**
   * A bare int with default 5. The setter accepts zero and negative values unchanged.
   */
  private int           txRefreshTimeInterval = 5;
  private boolean 			saveSettings = false;
  /**
   * A string flag with default "off", not a boolean. Comparisons against it must use the exact
   * text the writer stored.
   */
  private String 				favoriteSetting = "off";
  /**
   * Null until set. toString then prints "null" for it; otherwise it prints whatever the nested
   * object's toString returns.
   */
  private WBGraphGradientColorSettingDTO gradientColorDTO = null;
  private String          loadCompareSettingWithFav = "currentCompare";
  /**
   * A number kept as text, default "5". Parsing is left to the reader, and nothing here stops a
   * non-numeric or empty value.
   */
  private String numOfDivisionForScaleInGeoMap = "5";
  /**
   * Both geo map group id lists start as null and are independent of each other.
   */
  private ArrayList<Integer>	arrGeoMapGroupIdValue = null;
  private ArrayList<Integer>	arrGeoMapExtendedGroupIdValue = null;
  /**
   * Empty string by default, which a reader cannot tell apart from a value explicitly set to "".
   */
  private String          storeRelPath = "";
  private String          storeFav = "";
  /**
   * An int flag with default 1, not a boolean. The setter takes any int.
   */
  private int             isGeoMapCityLevelData = 1;
  private int             geoMapExtMapPointSize = 3;
  /**
   * The extended map and the plain map each keep their own country value, both starting as "USA".
   * Changing one never changes the other.
   */
  private String          geoMapExtCountryMap = "USA";
  private String          geoMapCountryMap = "USA";
   /**
    * These thresholds and delays start at 0 and take any int, including negatives, without a
    * check.
    */
   private int           sharedTooltipThreshold = 0;
   private int           seriesBoostThreshold = 200;
   private int           interWidgetUpdateDelayTime = 0;
   private int           maxLimitForTimeDelay = 0;
  private boolean        enableAdvCompare=false;
  private int             showdecimalDigitsOfYAxis = 3;
  /**
   * Starts at 0 and only changes through setErrorCode. This class never sets it.
   */
  private int 			errorCode = 0;
  private boolean       txPercentileSetting = false;
  private boolean       transactionInAutoMode = false;
  /**
   * The accessors are named getEnableDynamicWebDashboard and setEnableDynamicWebDashboard, so the
   * bean property is enableDynamicWebDashboard. toString still prints the lowercase field name.
   */
  private int        enabledynamicwebdashboard=0;
  /**
   * A byte, so int values must be cast before being stored. Anything outside -128 to 127 wraps on
   * the cast; for example, 200 becomes -56.
   */
  private byte refreshTreeOnGdfChange=1;
  /**
   * The accessors are isEnableGridLineInChart and setEnableGridLineInChart, so bean-style tools
   * see the property enableGridLineInChart. toString prints the field name with the "is" prefix.
   */
  private boolean       isEnableGridLineInChart = true;
  /**
   * Same naming pattern as the grid line flag above: the bean property is enableCrosshairInChart.
   */
  private boolean       isEnableCrosshairInChart = true;
  private int           permisson = 0;
  private int           txPaginationThreshold = 150;
  /**
   * A byte flag with default 0. Its setter takes a byte, so int callers must cast.
   */
  private byte          enableGraphScaling = 0;
  private boolean       scalingMetricSelection = false;
  private boolean monochromaticColorEnable=false;
  private int           paginationThreshold = 25;
  /**
   * Starts true. Its getter is named getlowerPaginationEnable with a lowercase letter after "get";
   * bean introspection still reads that as lowerPaginationEnable, which matches the setter.
   */
  private boolean       lowerPaginationEnable= true;
  /**
   * A short that starts at -1 rather than 0. Readers should not assume this level is non-negative.
   */
  private short compareGroupMemberLevel=-1;
  private int treeSortMode=1;
  private int maxPanelLimitForOpenRelatedMetrics = 100;
  private int dynamicWDRefreshInterval = 15;
  /**
   * A number kept as text, default "300". The reader parses it; nothing here validates it.
   */
  private String queryTimeout = "300";
  /**
   * Null by default. Unlike the other string settings, which start as "", a reader must check for
   * null before using it.
   */
  private String paramPatternAndLevel = null;
  private int handleSeriesGapBy=0;
  /**
   * Null by default, the same as paramPatternAndLevel above.
   */
  private String nfLogsDataSource = null;
  /**
   * An int mode with default 0. Any int is stored as given.
   */
  private int             logMode = 0;
  private int             scalingThreshold = 100;
  private int             parameterFavoriteLevel = 0;
  private int enableWidgetWiseUpdate=1;
  /**
   * Empty by default. The value is stored as given, and this class never parses or splits it.
   */
  private String queryHostPortValue = "";
  private int 			patternMatchingThreshold=80;
  private int 			parallelReqLimit=12;
  /**
   * The snake_case name carries through to getCount_zero_policy and setCount_zero_policy and to
   * the toString label, so renaming the field affects all three.
   */
  private int 			count_zero_policy=0;
  private int       appliedPoliciesOnAllWidgets = 1;
  /**
   * These count limits start at 500, 100, 100 and 500. They are plain ints and are not checked
   * against each other, so the search limit can be set lower than the node limit.
   */
  private int       widget_metrics_limit = 500;
  private int       widget_count_limit = 100;
  private int       tree_node_limit = 100;
  private int       tree_node_search_limit = 500;
     /**
      * Default 20. Declared here beside its accessors; Java still sets it together with the other
      * field initializers, before any constructor code runs.
      */
     private int e2eLinkThreshold = 20;
/**
 * Empty string by default, not null.
 */
private String e2eMetricsConfig = "";

    /**
     * @return the e2eLinkThreshold
     */
    public int getE2eLinkThreshold() {
        return e2eLinkThreshold;
    }

    /**
     * @param e2eLinkThreshold the e2eLinkThreshold to set
     */
    public void setE2eLinkThreshold(int e2eLinkThreshold) {
        this.e2eLinkThreshold = e2eLinkThreshold;
    }
     /**
     * @return the e2eMetricsConfig
     */
    public String getE2eMetricsConfig() {
        return e2eMetricsConfig;
    }

    /**
     * @param e2eMetricsConfig the e2eMetricsConfig to set
     */
    public void setE2eMetricsConfig(String e2eMetricsConfig) {
        this.e2eMetricsConfig = e2eMetricsConfig;
    }

  
  /**
   * An int flag with default 0. It is declared after some accessors, which Java allows; it is
   * still initialized with the other fields.
   */
  private int executeRefreshOutsideAngularZone = 0;
  /**
   * Default 10. The setter accepts any int, including 0 and negatives.
   */
  private int  maxLimitForDial = 10;
  
  
  /**
   * @return the maxLimitForDial
   */
  public int getMaxLimitForDial() {
    return maxLimitForDial;
  }

  /**
   * @param maxLimitForDial the maxLimitForDial to set
   */
  public void setMaxLimitForDial(int maxLimitForDial) {
    this.maxLimitForDial = maxLimitForDial;
  }

  /**
   * The two unit defaults are written in different styles: "Milliseconds" here and "msec" for
   * resTimeUnit. Code that compares or converts units must not mix the two forms.
   */
  private String txTimeUnit = "Milliseconds"; // Transaction Detail Screen time unit configuration.
  private String txRateUnit = "Per Second"; // Transaction rate unit configuration (Transaction Time Screen).
  /**
   * Any int is stored, including negatives. Nothing here limits it to a usable number of decimal
   * places.
   */
  private int numberOfDecimal = 0; // Number of decimals per chart.
  
   /**
    * Starts at 1 and is exposed through getrSeverityLevel and setrSeverityLevel, which keep the
    * lowercase r.
    */
   private int    rSeverityLevel = 1; //On Monitor Details 
   private String resTimeUnit ="msec";//On Monitor Details
   /**
    * These unit labels are stored as given and only used as text here.
    */
   private String revenueUnit = "$";//Display on Monitor Details Popup 
   private String bandWidthUnit = "kb";//Display on Monitor Details Popup
   /**
    * Both NaN settings are bytes with default 3. Int callers must cast, and values above 127 wrap
    * to negatives.
    */
   private byte nanHandlingValue = 3;
   private byte nanHandlingSampleCount = 3;
   /**
    * Default 10. Nothing here ties it to the NaN sample count above.
    */
   private int validSeriesSampleCount = 10;
   private int    suggestionValue = 10;
   // used for Preserve Favorite Format, 0 for Default and 1 for Advance.
   private int    loadFavFormat = 0;
   	/**
   	 * The field name starts with an uppercase letter, but the accessors make the bean property
   	 * applyZoomOnAllWidgets. toString prints the uppercase field name.
   	 */
   	private int     ApplyZoomOnAllWidgets = 0;
   	/**
   	 * Same naming pattern as ApplyZoomOnAllWidgets; the bean property is applyPinOnAllWidgets.
   	 */
   	private int     ApplyPinOnAllWidgets = 0;
    private int   debugOptionEnable = 0;
    private int   subjectHierarchyDrillDown = 1; //for Breadcrumb and tree Navigation Support
    /**
     * Default 1000. It is stored as given, with no minimum.
     */
    private int cavTable_max_download_limit = 1000;
    /**
     * Null until set, and kept separate from hmModuleDebugLevel. Setting one map leaves the other
     * unchanged.
     */
    private HashMap<String,Integer>   uiDebugLevels = null;

   public int getCavTable_max_download_limit() {
       return cavTable_max_download_limit;
   }

   public void setCavTable_max_download_limit(int cavTable_max_download_limit) {
       this.cavTable_max_download_limit = cavTable_max_download_limit;
   }

   /**
   * @return the ApplyZoomOnAllWidgets
   */
  public int getApplyZoomOnAllWidgets() {
    return ApplyZoomOnAllWidgets;
  }

  /**
   * @param i the ApplyZoomOnAllWidgets to set
   */
  public void setApplyZoomOnAllWidgets(int i) {
    // Takes any int, not only 0 or 1.
    ApplyZoomOnAllWidgets = i;
  }

  /**
   * @return the subjectHierarchyDrillDown
   */
  public int getSubjectHierarchyDrillDown() {
    return subjectHierarchyDrillDown;
  }

  /**
   * @param subjectHierarchyDrillDown the subjectHierarchyDrillDown to set
   */
  public void setSubjectHierarchyDrillDown(int subjectHierarchyDrillDown) {
    this.subjectHierarchyDrillDown = subjectHierarchyDrillDown;
  }
   
   public String getTxTimeUnit() {
    return txTimeUnit;
  }

   public int getApplyPinOnAllWidgets() {
     return ApplyPinOnAllWidgets;
   }

   public void setApplyPinOnAllWidgets(int i) {
     ApplyPinOnAllWidgets = i;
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
    * Starts at -1, unlike the other thresholds, which start at 0 or above. Readers should not
    * assume a non-negative value.
    */
   private int areaRangeEnabledThreshold = -1;
   private int defaultParameterizeNextTagLevelAll = 0;
   /**
    * Null until set. The setter keeps the caller's map rather than a copy.
    */
   private HashMap<String,String> overlayAlertEventNameImagesMap = null;
    /**
     * @return the backgroundColor
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * @param backgroundColor the backgroundColor to set
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    /**
     * Has no initializer, so it is null until set, while enabledBackgroundColor below starts
     * false. The field is declared after its accessors, which Java allows.
     */
    private String backgroundColor;
      private boolean enabledBackgroundColor;

    /**
     * @return the enabledBackgroundColor
     */
    public boolean isEnabledBackgroundColor() {
        return enabledBackgroundColor;
    }

    /**
     * @param enabledBackgroundColor the enabledBackgroundColor to set
     */
    public void setEnabledBackgroundColor(boolean enabledBackgroundColor) {
        this.enabledBackgroundColor = enabledBackgroundColor;
    }
    /**
     * Starts true. It is one of the few boolean settings here that default to on.
     */
    private boolean enableMonitorsUpDownStatus=true;
    /**
     * Both group id lists have no initializer, so they start null. Each setter keeps the reference
     * passed in.
     */
    private ArrayList<Integer>	arrBTGroupIds;
    private ArrayList<Integer>	arrKubernetesGroupIds;
    /**
     * method to get parameter favorite level, so that favorite can be divided into multiple parts
     * @return parameterFavoriteLevel
     */
    public int getParameterFavoriteLevel()
    {
      return parameterFavoriteLevel;
    }

    /**
     * method to set parameter favorite level
     * @param parameterFavoriteLevel 
     */
    public void setParameterFavoriteLevel(int parameterFavoriteLevel)
    {
      this.parameterFavoriteLevel = parameterFavoriteLevel;
    }
    
    /**
     * method to get graph scaling threshold for current graph scaling
     * @return scalingThreshold
     */
    public int getScalingThreshold()
    {
      return scalingThreshold;
    }

    /**
     * method to set graph scaling threshold for current graph scaling
     * @param scalingThreshold
     */
    public void setScalingThreshold(int scalingThreshold)
    {
      this.scalingThreshold = scalingThreshold;
    }
    
    /**
     * method to get dynamic dashboard refresh interval value
     * @return dynamicWDRefreshInterval
     */
    public int getDynamicWDRefreshInterval()
    {
      return dynamicWDRefreshInterval;
    }

    /**
     * method to set dynamic dashboard refresh interval 
     * @param dynamicWDRefreshInterval
     */
    public void setDynamicWDRefreshInterval(int dynamicWDRefreshInterval)
    {
      this.dynamicWDRefreshInterval = dynamicWDRefreshInterval;
    }
    
    /**
     * method to get query timeout setting flag value 
     * @return queryTimeout
     */
    public String getQueryTimeout()
    {
      return queryTimeout;
    }

    /**
     * method to set query timeout value
     * @param queryTimeout
     */
    public void setQueryTimeout(String queryTimeout)
    {
      this.queryTimeout = queryTimeout;
    }
    
    /**
     * method to get tree sort mode
     * @return treeSortMode
     */
    public int getTreeSortMode()
    {
      return treeSortMode;
    }

    /**
     * method to set tree sort mode for current tree
     * @param treeSortMode
     */
    public void setTreeSortMode(int treeSortMode)
    {
      this.treeSortMode = treeSortMode;
    }
    
    /**
     * method to get threshold for transaction pagination
     * @return txPaginationThreshold
     */
    public int getTxPaginationThreshold()
    {
      return txPaginationThreshold;
    }

    /**
     * method to set threshold for transaction pagination
     * @param txPaginationThreshold
     */
    public void setTxPaginationThreshold(int txPaginationThreshold)
    {
      this.txPaginationThreshold = txPaginationThreshold;
    }
    
    /**
     * method to get flag to color or not color monitors in monitors-vector
     * @return enableMonitorsUpDownStatus
     */
    public boolean isEnableMonitorsUpDownStatus()
    {
      return enableMonitorsUpDownStatus;
    }

    /**
     * method to set flag to color or not color monitors in monitors-vector
     * @param enableMonitorsUpDownStatus
     */
    public void setEnableMonitorsUpDownStatus(boolean enableMonitorsUpDownStatus)
    {
      this.enableMonitorsUpDownStatus = enableMonitorsUpDownStatus;
    }

    /**
     * method to get user setting for grid line in chart
     * @return isEnableGridLineInChart
     */
    public boolean isEnableGridLineInChart()
    {
      return isEnableGridLineInChart;
    }

    /**
     * method to set user setting for grid line in chart
     * @param isEnableGridLineInChart
     */
    public void setEnableGridLineInChart(boolean isEnableGridLineInChart)
    {
      this.isEnableGridLineInChart = isEnableGridLineInChart;
    }
    
    /**
     * method to get user setting for cross hair in chart
     * @return isEnableCrosshairInChart
     */
    public boolean isEnableCrosshairInChart()
    {
      return isEnableCrosshairInChart;
    }

    /**
     * method to set user setting for cross hair in chart
     * @param isEnableCrosshairInChart
     */
    public void setEnableCrosshairInChart(boolean isEnableCrosshairInChart)
    {
      this.isEnableCrosshairInChart = isEnableCrosshairInChart;
    }

    /**
     * method to get metric selection in auto scaling
     * @return scalingMetricSelection
     */
    public boolean isScalingMetricSelection()
    {
      return scalingMetricSelection;
    }

    /**
     * method to set metric selection in auto scaling
     * @param scalingMetricSelection
     */
    public void setScalingMetricSelection(boolean scalingMetricSelection)
    {
      this.scalingMetricSelection = scalingMetricSelection;
    }
    
    /**
     * method to get enable dynamic web dashboard value
     * @return enabledynamicwebdashboard
     */
     public int getEnableDynamicWebDashboard() {
            return enabledynamicwebdashboard;
        }
     /**
      * method to set enable dynamic web dashboard value for current entity
      * @param enabledynamicwebdashboard
      */
     public void setEnableDynamicWebDashboard(int enabledynamicwebdashboard) {
        this.enabledynamicwebdashboard = enabledynamicwebdashboard;
    }
    
    /**
     * method to get flag for percentile selection for transactions
     * @return txPercentileSetting
     */
    public boolean isTxPercentileSetting()
    {
      return txPercentileSetting;
    }

    /**
     * method to set flag for percentile selection for transactions
     * @param txPercentileSetting
     */
    public void setTxPercentileSetting(boolean txPercentileSetting)
    {
      this.txPercentileSetting = txPercentileSetting;
    }
    
    /**
     * method to get debug level setting value
     * @return debugLevelValue
     */
    public String getDebugLevelValue()
    {
      return debugLevelValue;
    }

    /**
     * method to set debug level setting value
     * @param debugLevelValue
     */
    public void setDebugLevelValue(String debugLevelValue)
    {
      this.debugLevelValue = debugLevelValue;
    }

    /**
     * method to get hash map of module wise debug level
     * @return hmModuleDebugLevel
     */
    public HashMap<String,Integer> getHmModuleDebugLevel()
    {
      // Returns the stored map itself, or null if none was set. Changes made through the returned
      // map change this object's state.
      return hmModuleDebugLevel;
    }

    /**
     * method to set hash map of module wise debug level
     * @param hmModuleDebugLevel
     */
    public void setHmModuleDebugLevel(HashMap<String,Integer> hmModuleDebugLevel)
    {
      // Stores the given reference without copying it. Passing null clears the setting.
      this.hmModuleDebugLevel = hmModuleDebugLevel;
    }

    /**
     * method to get array list for percentile selection
     * @return arrPercentileValues
     */
    public ArrayList<Integer>	getArrPercentileValues() 
	{
      // Returns the live list, or null. Callers that change it change this object's state.
      return arrPercentileValues;
    }
    
    /**
     * method to set array list for percentile selection
     * @param arrPercentileValues
     */
    public void 		setArrPercentileValues(ArrayList<Integer> arrPercentileValues) 
	{
      // Stores the caller's list without copying it. Null is accepted.
      this.arrPercentileValues = arrPercentileValues;
    }
    
    /**
     * method to get array list for kubernetes Panel level
     * @return arrKubernetesGroupIds
     */
    public ArrayList<Integer>	getArrKubernetesGroupIds() 
	{
      return arrKubernetesGroupIds;
    }
    
    /**
     * method to set array list for Kubernetes Panel level
     * @param arrKubernetesGroupIds
     */
    public void 		setArrKubernetesGroupIds(ArrayList<Integer> arrKubernetesGroupIds) 
	{
      this.arrKubernetesGroupIds = arrKubernetesGroupIds;
    }
    
    /**
     * method to get array list for BT Panel level
     * @return arrBTGroupIds
     */
    public ArrayList<Integer>	getArrBTGroupIds() 
	{
      return arrBTGroupIds;
    }
    
    /**
     * method to set array list for BT Panel level
     * @param arrBTGroupIds
     */
    public void 		setArrBTGroupIds(ArrayList<Integer> arrBTGroupIds) 
	{
      this.arrBTGroupIds = arrBTGroupIds;
    }
    
    /**
     * method to get aggregate data value whether it is percentile or not
     * @return isAggrDataPercentile
     */
    public int getIsAggrDataPercentile()
    {
      return isAggrDataPercentile;
    }

    /**
     * method to set value whether aggregate data shows percentile or not
     * @param isAggrDataPercentile
     */
    public void setIsAggrDataPercentile(int isAggrDataPercentile)
    {
      this.isAggrDataPercentile = isAggrDataPercentile;
    }
    
    /**
     * method to get percentile values which need to show in detail tab of tnx time widget 
     * @return arrPercentileTxDetailValues
     */
    public ArrayList<Integer>	getArrPercentileTxDetailValues() 
	{
      return arrPercentileTxDetailValues;
    }
    
    /**
     * method to set percentile values which need to show in detail tab of tnx time widget 
     * @param arrPercentileTxDetailValues
     */
    public void setArrPercentileTxDetailValues(ArrayList<Integer> arrPercentileTxDetailValues) 
	{
      this.arrPercentileTxDetailValues = arrPercentileTxDetailValues;
    }
    
    /**
     * method to get selected transaction will be saved in favorite or not
     * @return saveSettings
     */
    public boolean 		isSaveSettings() 
	{
      return saveSettings;
    }
    
    /**
     * method to set saved setting flag
     * @param saveSettings
     */
    public void 		setSaveSettings(boolean saveSettings) 
	{
      this.saveSettings = saveSettings;
    }

    /**
     * method to get default percentile value
     * @return arrDefaultPercentileValues
     */
    public ArrayList<Integer>	getArrDefaultPercentileValues() 
	{
      return arrDefaultPercentileValues;
    }
    
    /**
     * method to get default Transaction percentile value
     * @return arrDefaultTxPercentileValues
     */
    public ArrayList<Integer>	getArrDefaultTxPercentileValues() 
	{
      return arrDefaultTxPercentileValues;
    }
    
    /**
     * method to set default percentile value
     * @param arrDefaultPercentileValues
     */
    public void 		setArrDefaultPercentileValues(ArrayList<Integer> arrDefaultPercentileValues) 
	{
      this.arrDefaultPercentileValues = arrDefaultPercentileValues;
    }
    /**
     * method to set default Transaction percentile value
     * @param arrDefaultTxPercentileValues
     */
    public void 		setArrDefaultTxPercentileValues(ArrayList<Integer> arrDefaultTxPercentileValues) 
	{
      this.arrDefaultTxPercentileValues = arrDefaultTxPercentileValues;
    }

    /**
     * method to get favorite flag
     * @return favoriteSetting
     */
    public String 		getFavoriteSetting() 
	{
      return favoriteSetting;
    }
    
    /**
     * method to set favorite flag
     * @param favoriteSetting
     */
    public void 		setFavoriteSetting(String favoriteSetting) 
	{
      this.favoriteSetting = favoriteSetting;
    }
    
    /**
     * method to get gradient color user setting object
     * @return gradientColorDTO
     */
    public WBGraphGradientColorSettingDTO getGradientColorDTO()
    {
      return gradientColorDTO;
    }

    /**
     * method to set gradient color user setting object
     * @param gradientColorDTO
     */
    public void setGradientColorDTO(WBGraphGradientColorSettingDTO gradientColorDTO)
    {
      this.gradientColorDTO = gradientColorDTO;
    }
    
    /**
     * method to get error code
     * @return errorCode
     */
    public int getErrorCode()
    {
      return errorCode;
    }

    /**
     * method to set error code
     * @param errorCode
     */
    public void setErrorCode(int errorCode)
    {
      this.errorCode = errorCode;
    }
    
    /**
     * method to get value of flag for load compare setting with favorite
     * @return loadCompareSettingWithFav
     */
    public String getLoadCompareSettingWithFav()
    {
      return loadCompareSettingWithFav;
    }

    /**
     * method to set value of flag for load compare setting with favorite
     * @param loadCompareSettingWithFav
     */
    public void setLoadCompareSettingWithFav(String loadCompareSettingWithFav)
    {
      this.loadCompareSettingWithFav = loadCompareSettingWithFav;
    }
    
    /**
     * method to get value for number of division for scale in geo map
     * @return numOfDivisionForScaleInGeoMap
     */
    public String getNumOfDivisionForScaleInGeoMap()
    {
      return numOfDivisionForScaleInGeoMap;
    }

    /**
     * method to set value for number of division for scale in geo map
     * @param numOfDivisionForScaleInGeoMap
     */
    public void setNumOfDivisionForScaleInGeoMap(String numOfDivisionForScaleInGeoMap)
    {
      this.numOfDivisionForScaleInGeoMap = numOfDivisionForScaleInGeoMap;
    }
    
    /**
     * method to get geo-map group id value
     * @return arrGeoMapGroupIdValue
     */
    public ArrayList<Integer>	getArrGeoMapGroupIdValue() 
	{
      return arrGeoMapGroupIdValue;
    }
    
    /**
     * method to set geo map group id values
     * @param arrGeoMapGroupIdValue
     */
    public void 		setArrGeoMapGroupIdValue(ArrayList<Integer> arrGeoMapGroupIdValue) 
	{
      this.arrGeoMapGroupIdValue = arrGeoMapGroupIdValue;
    }
    
    /**
     * method to get flag for geo map data to show or not to show in city level
     * @return isGeoMapCityLevelData
     */
    public int getIsGeoMapCityLevelData()
    {
      return isGeoMapCityLevelData;
    }

    /**
     * method to set flag for geo map data to show or not to show in city level
     * @param isGeoMapCityLevelData
     */
    public void setIsGeoMapCityLevelData(int isGeoMapCityLevelData)
    {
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
    
    public String getNfLogsDataSource()
    {
      return nfLogsDataSource;
    }

    public void setNfLogsDataSource(String nfLogsDataSource)
    {
      this.nfLogsDataSource = nfLogsDataSource;
    }  

    public int getLogMode()
    {
      return logMode;
    }

    public void setLogMode(int logMode)
    {
      this.logMode = logMode;
    }
    public int getGeoMapExtMapPointSize() {
        return geoMapExtMapPointSize;
    }

    public void setGeoMapExtMapPointSize(int geoMapExtMapPointSize) {
        this.geoMapExtMapPointSize = geoMapExtMapPointSize;
    }

    /**
     * Takes a byte, so int values must be cast, and anything above 127 wraps.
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
     * Returned as a byte, not a boolean. Callers compare it with numeric values.
     */
    public byte getEnableGraphScaling() {
        return enableGraphScaling;
    }

    public void setEnableGraphScaling(byte enableGraphScaling) {
        this.enableGraphScaling = enableGraphScaling;
    }

  /**
   * @return the monochromaticColorEnable
   */
  public boolean isMonochromaticColorEnable() {
    return monochromaticColorEnable;
  }

  /**
   * @param monochromaticColorEnable the monochromaticColorEnable to set
   */
  public void setMonochromaticColorEnable(boolean monochromaticColorEnable) {
    this.monochromaticColorEnable = monochromaticColorEnable;
  }

  /**
   * @return the paginationThreshold
   */
  public int getPaginationThreshold() {
    return paginationThreshold;
  }

  /**
   * @param paginationThreshold the paginationThreshold to set
   */
  public void setPaginationThreshold(int paginationThreshold) {
    this.paginationThreshold = paginationThreshold;
  }

  /**
   * @return the lowerPaginationEnable
   */
  public boolean getlowerPaginationEnable() {
    // The lowercase "l" after "get" still gives the bean property lowerPaginationEnable, which
    // pairs with setLowerPaginationEnable. Renaming either method changes that pairing.
    return lowerPaginationEnable;
  }

  /**
   * @param lowerPaginationEnable the lowerPaginationEnable to set
   */
  public void setLowerPaginationEnable(boolean lowerPaginationEnable) {
    this.lowerPaginationEnable = lowerPaginationEnable;
  }

  /**
   * @return the compareGroupMemberLevel
   */
  public short getCompareGroupMemberLevel() {
    // Returns -1 unless a setter has changed it.
    return compareGroupMemberLevel;
  }

  /**
   * @param compareGroupMemberLevel the compareGroupMemberLevel to set
   */
  public void setCompareGroupMemberLevel(short compareGroupMemberLevel) {
    this.compareGroupMemberLevel = compareGroupMemberLevel;
  }

  /**
   * @return the maxPanelLimitForOpenRelatedMetrics
   */
  public int getMaxPanelLimitForOpenRelatedMetrics() {
    return maxPanelLimitForOpenRelatedMetrics;
  }

  /**
   * @param maxPanelLimitForOpenRelatedMetrics the maxPanelLimitForOpenRelatedMetrics to set
   */
  public void setMaxPanelLimitForOpenRelatedMetrics(int maxPanelLimitForOpenRelatedMetrics) {
    this.maxPanelLimitForOpenRelatedMetrics = maxPanelLimitForOpenRelatedMetrics;
  }

   /**
   * @return the paramPatternAndLevel
   */
  public String getParamPatternAndLevel() {
    return paramPatternAndLevel;
  }

  /**
   * @param paramPatternAndLevel parameter pattern and level to set
   */
  public void setParamPatternAndLevel(String paramPatternAndLevel) {
    this.paramPatternAndLevel = paramPatternAndLevel;
  }

  /**
   * @return the transactionInAutoMode
   */
  public boolean isTransactionInAutoMode() {
    return transactionInAutoMode;
  }

  /**
   * @param transactionInAutoMode the transactionInAutoMode to set
   */
  public void setTransactionInAutoMode(boolean transactionInAutoMode) {
    this.transactionInAutoMode = transactionInAutoMode;
  }

  /**
   * @return the handleSeriesGapBy
   */
  public int getHandleSeriesGapBy() {
    return handleSeriesGapBy;
  }

  /**
   * @param handleSeriesGapBy the handleSeriesGapBy to set
   */
  public void setHandleSeriesGapBy(int handleSeriesGapBy) {
    this.handleSeriesGapBy = handleSeriesGapBy;
  }

    /**
     * @return the enableWidgetWiseUpdate
     */
    public int getEnableWidgetWiseUpdate() {
        return enableWidgetWiseUpdate;
    }

    /**
     * @param enableWidgetWiseUpdate the enableWidgetWiseUpdate to set
     */
    public void setEnableWidgetWiseUpdate(int enableWidgetWiseUpdate) {
        this.enableWidgetWiseUpdate = enableWidgetWiseUpdate;
    }

  
  /**
   * @return the queryHostPortValue
   */
  public String getQueryHostPortValue() {
    return queryHostPortValue;
  }

  /**
   * @param queryHostPortValue the queryHostPortValue to set
   */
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
   * Returns the live map, or null if none was set.
   */
  public HashMap<String, String> getOverlayAlertEventNameImagesMap() {
        return overlayAlertEventNameImagesMap;
    }

    public void setOverlayAlertEventNameImagesMap(HashMap<String, String> overlayAlertEventNameImagesMap) {
        this.overlayAlertEventNameImagesMap = overlayAlertEventNameImagesMap;
    }

 /**
   * @return the patternMatchingThreshold
   */
  public int getPatternMatchingThreshold() {
    return patternMatchingThreshold;
  }

  /**
   * @param patternMatchingThreshold the patternMatchingThreshold to set
   */
  public void setPatternMatchingThreshold(int patternMatchingThreshold) {
    this.patternMatchingThreshold = patternMatchingThreshold;
  }
 
  /**
   * This is used to get geo map country map
   * @return the geoMapCountryMap
   */
  public String getGeoMapCountryMap() {
    return geoMapCountryMap;
  }

	 /**
   * This is used to set geo map country map
   * @param geoMapCountryMap the geoMapCountryMap to set
   */
  public void setGeoMapCountryMap(String geoMapCountryMap) {
    this.geoMapCountryMap = geoMapCountryMap;
	}

  

  /**
   * This is used to get parallel request limit
   * @return the parallelReqLimit
   */
  public int getParallelReqLimit() {
    return parallelReqLimit;
  }

	 /**
   * This is used to set parallel request limit
   * @param parallelReqLimit the parallelReqLimit to set
   */
  public void setParallelReqLimit(int parallelReqLimit) {
    this.parallelReqLimit = parallelReqLimit;
	}

	/**
   * @return the count_zero_policy
   */
  public int getCount_zero_policy() {
    return count_zero_policy;
  }

	 /**
   * This is used to set count_zero_policy
   * @param count_zero_policy 
   */
  public void setCount_zero_policy(int count_zero_policy) {
    this.count_zero_policy = count_zero_policy;
	}  

  /**
   * @return the rSeverityLevel
   */
  public int getrSeverityLevel() {
    // The lowercase r after "get" is kept, so the bean property is rSeverityLevel.
    return rSeverityLevel;
  }

  
  /**
   * @param rSeverityLevel the rSeverityLevel to set
   */
  public void setrSeverityLevel(int rSeverityLevel) {
    this.rSeverityLevel = rSeverityLevel;
  }

  
  /**
   * @return the resTimeUnit
   */
  public String getResTimeUnit() {
    return resTimeUnit;
  }

  
  /**
   * @param resTimeUnit the resTimeUnit to set
   */
  public void setResTimeUnit(String resTimeUnit) {
    this.resTimeUnit = resTimeUnit;
  }

  
  /**
   * @return the revenueUnit
   */
  public String getRevenueUnit() {
    return revenueUnit;
  }

  
  /**
   * @param revenueUnit the revenueUnit to set
   */
  public void setRevenueUnit(String revenueUnit) {
    this.revenueUnit = revenueUnit;
  }

  
  /**
   * @return the bandWidthUnit
   */
  public String getBandWidthUnit() {
    return bandWidthUnit;
  }

  
  /**
   * @param bandWidthUnit the bandWidthUnit to set
   */
  public void setBandWidthUnit(String bandWidthUnit) {
    this.bandWidthUnit = bandWidthUnit;
  }

  /**
   * @return the widget_metrics_limit
   */
  public int getWidget_metrics_limit() {
    return widget_metrics_limit;
  }

  /**
   * @param widget_metrics_limit the widget_metrics_limit to set
   */
  public void setWidget_metrics_limit(int widget_metrics_limit) {
    this.widget_metrics_limit = widget_metrics_limit;
  }
        
  /**
   * @return the widget_count_limit
   */
  public int getWidget_count_limit() {
    return widget_count_limit;
  }

  /**
   * @param widget_count_limit the widget_count_limit to set
   */
  public void setWidget_count_limit(int widget_count_limit) {
    this.widget_count_limit = widget_count_limit;
  }
  /**
   * @return the tree_node_limit
   */
  public int getTree_node_limit() {
    return tree_node_limit;
  }

  /**
   * @param tree_node_limit the tree_node_limit to set
   */
  public void setTree_node_limit(int tree_node_limit) {
    this.tree_node_limit = tree_node_limit;
  }
    /**
     * @return the nanHandlingValue
     */
    public byte getNanHandlingValue() {
        return nanHandlingValue;
    }

    /**
     * @param nanHandlingValue the nanHandlingValue to set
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
    /**
     * @return appliedPoliciesOnAllWidgets
     */
    public int getAppliedPoliciesOnAllWidgets() {
    return appliedPoliciesOnAllWidgets;
  }

    /**
     * @param appliedPoliciesOnAllWidgets the appliedPoliciesOnAllWidgets to set
     */
    public void setAppliedPoliciesOnAllWidgets(int appliedPoliciesOnAllWidgets) {
    this.appliedPoliciesOnAllWidgets = appliedPoliciesOnAllWidgets;
  }
    
    /**
     * @return the scenDefaultScriptMode
     */
    public String getScenDefaultScriptMode() {
        return scenDefaultScriptMode;
    }

    /**
     * @param scenDefaultScriptMode the scenDefaultScriptMode to set
     */
    public void setScenDefaultScriptMode(String scenDefaultScriptMode) {
        this.scenDefaultScriptMode = scenDefaultScriptMode;
    }

    /**
     * @return the loadFavFormat
     */
    public int getLoadFavFormat() {
        return loadFavFormat;
    }

    /**
     * @param loadFavFormat the loadFavFormat to set
     */
    public void setLoadFavFormat(int loadFavFormat) {
        this.loadFavFormat = loadFavFormat;
    }
    /**
     * @return the validSeriesSampleCount
     */
    public int getValidSeriesSampleCount() {
        return validSeriesSampleCount;
    }

    /**
     * @param validSeriesSampleCount the validSeriesSampleCount to set
     */
    public void setValidSeriesSampleCount(int validSeriesSampleCount) {
        this.validSeriesSampleCount = validSeriesSampleCount;
    }
    /**
     * @return the suggestionValue
     */
    public int getSuggestionValue() {
        return suggestionValue;
    }

    /**
     * @param suggestionValue the suggestionValue to set
     */
    public void setSuggestionValue(int suggestionValue) {
        this.suggestionValue = suggestionValue;
    }
   
    /**
     * @return the debugOptionEnable
     */
    public int getDebugOptionEnable() {
        return debugOptionEnable;
    }

    /**
     * @param debugOptionEnable the debugOptionEnable to set
     */
    public void setDebugOptionEnable(int debugOptionEnable) {
        this.debugOptionEnable = debugOptionEnable;
    }
    
    /**
     * @return the tree_node_search_limit
     */
    public int getTree_node_search_limit() {
        return tree_node_search_limit;
    }

    /**
     * @param tree_node_search_limit the tree_node_search_limit to set
     */
    public void setTree_node_search_limit(int tree_node_search_limit) {
        this.tree_node_search_limit = tree_node_search_limit;
    }
    
     /**
      * Returns the live map, or null. It is separate from getHmModuleDebugLevel.
      */
     public HashMap<String,Integer>   getUiDebugLevels() {
        return uiDebugLevels;
    }

    /**
     * @param uiDebugLevels the uiDebugLevels to set
     */
    public void setUiDebugLevels(HashMap<String,Integer> uiDebugLevels) {
        this.uiDebugLevels = uiDebugLevels;
    }
    
     public boolean isEnableAdvCompare() {
        return enableAdvCompare;
    }

    public void setEnableAdvCompare(boolean enableAdvCompare) {
        this.enableAdvCompare = enableAdvCompare;
    }
    
    /**
     * @return the sessionExpiryTime
     */
    public int getSessionExpiryTime() {
        return sessionExpiryTime;
    }

    /**
     * @param sessionExpiryTime the sessionExpiryTime to set
     */
    public void setSessionExpiryTime(int sessionExpiryTime) {
        this.sessionExpiryTime = sessionExpiryTime;
    }

    /**
     * Declared after its accessors. Java still initializes it to 30 with the other fields, before
     * any constructor code runs.
     */
    private int sessionExpiryTime=30;
      /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
      // Builds a one-line dump of every field. A new field is left out of this output until a
      // matching pair of append calls is added here.
      StringBuilder builder = new StringBuilder();
      builder.append("WDConfigurationDTO [scenDefaultScriptMode=");
      builder.append(scenDefaultScriptMode);
      builder.append(", debugLevelValue=");
      builder.append(debugLevelValue);
      builder.append(", hmModuleDebugLevel=");
      // Maps and lists print through their own toString, so a null collection shows as "null" and
      // an empty one shows as "{}" or "[]".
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
      // Prints whatever the nested DTO's toString returns, or "null" if none is set.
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
      builder.append(", refreshTreeOnGdfChange=");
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
      builder.append(", scalingMetricSelection=");
      builder.append(scalingMetricSelection);
      builder.append(", monochromaticColorEnable=");
      builder.append(monochromaticColorEnable);
      builder.append(", paginationThreshold=");
      builder.append(paginationThreshold);
      builder.append(", lowerPaginationEnable=");
      builder.append(lowerPaginationEnable);
      builder.append(", compareGroupMemberLevel=");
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
        // From here on, the labels follow the field names, including the uppercase and underscore
        // forms, not the bean property names.
        builder.append(", e2eLinkThreshold=");
      builder.append(e2eLinkThreshold);
      builder.append(", e2eMetricsConfig=");
      builder.append(e2eMetricsConfig);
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
      builder.append(", revenueUnit=");
      builder.append(revenueUnit);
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
      // The label keeps the uppercase field name, not the bean property applyZoomOnAllWidgets.
      builder.append(ApplyZoomOnAllWidgets);
      builder.append(", ApplyPinOnAllWidgets=");
      builder.append(ApplyPinOnAllWidgets);
      builder.append(", debugOptionEnable=");
      builder.append(debugOptionEnable);
      builder.append(", subjectHierarchyDrillDown=");
      builder.append(subjectHierarchyDrillDown);
      builder.append(", cavTable_max_download_limit=");
      builder.append(cavTable_max_download_limit);
      builder.append(", uiDebugLevels=");
      builder.append(uiDebugLevels);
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
      builder.append(", enableAdvCompare=");
      builder.append(enableAdvCompare);
      builder.append(", sessionExpiryTime=");
      builder.append(sessionExpiryTime);
      // The closing bracket ends the dump. Every field appears exactly once before it, with labels
      // separated by ", ".
      builder.append("]");
      return builder.toString();
    }

}
