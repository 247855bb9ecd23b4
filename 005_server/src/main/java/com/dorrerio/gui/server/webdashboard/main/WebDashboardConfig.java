/*
 * Holds the web dashboard settings read from keyword and config stores and from a colour JSON
 * file, and hands them out through getters. Before init runs, the getters return the field
 * defaults. init reads a few view and favourite names, then calls three helpers in turn:
 * readValuesFormConfigFile builds a WDConfigurationDTO, getWDColors loads WDColor from JSON
 * (restoring the file from a backup copy when it is absent), and readDashboardConfiguration reads
 * the cache, retention and thread limits. Each helper catches and logs its own exceptions, so a
 * failure keeps the affected values as they were and the later helpers still run.
 * getConfigurationObject builds the DTO lazily if init has not done so.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.WBGraphGradientColorSettingDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.color.main.WDColor;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * One instance carries both the raw server-side limits (cache sizes, retention times, REST thread
 * count) and the DTO and colour objects built from configuration; values change only through init,
 * the lazy build in getConfigurationObject and the setters.
 */
public class WebDashboardConfig 
{
  /**
   * Tag passed as the class argument to every Log call in the instance methods; the static
   * copyFileUsingStream writes the same text as a literal.
   */
  private static final String className = "WebDashboardConfig";
  
  /**
   * graphTimeView, favoriteName and layoutName are offered back as their own fallbacks in init, so
   * these initial values matter beyond construction.
   */
  private String graphTimeView = "Last_60_Minutes";
  private String viewBy = "interval";
  private String favoriteName = "default.json";
  private String layoutName = "default.layout";
  /**
   * init replaces this with Config.getValue for the mode key, which takes no fallback, so after
   * init the field holds whatever that call returns rather than "NA".
   */
  private String nvServerMode = "NA";
  
  /**
   * Built by readValuesFormConfigFile, which assigns a fresh DTO before filling it; stays null
   * only until the first build attempt, or after setWebDashboardConfigDTO(null).
   */
  private WDConfigurationDTO webDashboardConfigDTO = null;
  /**
   * Set from Gson parsing in getWDColors; stays null if neither WDColor.JSON nor its backup can be
   * read and parsed.
   */
  private WDColor wdColor = null;
  /**
   * Both alert overlay fields are set in readValuesFormConfigFile straight from keywords, not
   * through the DTO, and before any DTO setter runs.
   */
  private boolean enableAlertOverlay = false;
  private int threadTimoutForAlertOverlay = 10;
  
  /**
   * No configuration key feeds this value; only its setter changes it.
   */
  private int timeOutForNF = 100;
  /**
   * Taken from the GIT_HOST keyword with an empty-string fallback; unlike nsdrmConfiguration it is
   * not turned into null when empty.
   */
  private String gitConfiguration = null;
  
  /**
   * Starts as the construction time in epoch milliseconds and changes only through
   * setLastTreeUpdateTS.
   */
  private long lastTreeUpdateTS = System.currentTimeMillis();
  
  /* cache limit for online test objects (for each table name) */
  private short onlineTBTRDCacheLimit = 50;
  /* cache limit for offline test table time range data */
  private short offlineTBTRDCacheLimit = 50;
  /* graph cache limit for offline test */
  private short offlineTBRTDCacheGraphLimit = 100;
  /* cache time criteria for offline test table time range data */
  private long offlineTBTRDCacheTimeCriteria = 60*60*1000;
  /** Max retain time for TBRTD data for offline test. Default value is 15 minutes.*/
  private long offlineTBRTDMaxRetainTimeLimit = 15*60*1000;
  /** Min retain time for TBRTD data for offline test. Default value is 5 minutes.*/
  private long offlineTBRTDMinRetainTimeLimit = 5*60*1000; 
  /** Max retain time for TBTRD data for online test. Default value is 30 minutes.*/
  private long onlineTBTRDMaxRetainTimeLimit = 30*60*1000;
  /** Retain time for discontinued data. Default value is 30 minutes.*/
  private long discontinuedDataRetainTimeLimit = 30*60*1000;
  /** This is for the number of threads allow to use. This related to Rest API.*/
  private short restAPIMaxAllowedThreads = 10;
  /** Whether the external REST API is allowed.
    * Default value is 1, so it is allowed. */
  private byte disableExternalRESTAPI = 1;
  /** Tree update entry time. Default value is 1 minute.*/
  private long treeUpdateETInMS = 1*60*1000;
  /** Time limit for time based checks. Default value is 5 minutes.*/
  private long lastCheckedTimeLimit = 5*60*1000;
  /** Expiration time for time based removal of TBTRD objects. Default value is 30 minutes.*/
  private long timeBasedDTOExpiryTime = 30*60*1000;
  
  /**
   * this is the time to reset the distributed data event loop
   */
  private long resetDistDataELTime = (60*60*24) * 1000L;//24 hour
  
  /**
   * Value of the NSDR_CONFIG keyword, with an empty value normalised to null.
   */
  private String nsdrmConfiguration = null;
  
  
    
  //Getter method for threadTimoutForAlertOverlay
  public int getThreadTimoutForAlertOverlay() {
    return threadTimoutForAlertOverlay;
  }

  //Getter method for enableAlertOverlay
  public boolean isEnableAlertOverlay() {
    // Boolean.parseBoolean gives true only for "true" in any letter case, so a configured "1" or
    // "yes" leaves the overlay disabled.
    return enableAlertOverlay;
  }

  //GetGit Configuration
  public String getGitConfiguration() {
      return gitConfiguration;
  }

  //Set GitConfiguration

  public void setGitConfiguration(String gitConfiguration) {
      this.gitConfiguration = gitConfiguration;
  }


  /**
   * Call once before relying on the configuration getters. The keyword reads and Config.getValue
   * run first, outside the helpers; if any of them throws, the outer catch logs it and none of the
   * three helpers run. The helpers do not read each other's results, so their order only decides
   * which log lines come first.
   */
  public void init()
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
      {
        Log.debugLogAlways(className, "init", "", "", "Method Called.");
      }
     
      graphTimeView = DashboardConfigProperties.getKeyWordValue("dashboardGraphTime", graphTimeView);
      viewBy = DashboardConfigProperties.getKeyWordValue("webDashboardViewBy", "Auto");
      favoriteName = DashboardConfigProperties.getKeyWordValue("webDashboardDefaultFavorite", favoriteName);
      layoutName = DashboardConfigProperties.getKeyWordValue("webDashboardDefaultLayout", layoutName);      
      nvServerMode = Config.getValue("netvision.nvserver.mode"); 
      
      // This helper swallows its own exceptions, so getWDColors and readDashboardConfiguration
      // still run after a bad keyword value.
      readValuesFormConfigFile();
      
      getWDColors();
      
      readDashboardConfiguration();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception in reading configuration for web dashboard - ", ex);
    }
  }

  /**
   * Fetches each value as a string, using the field's current value as the fallback text, then
   * parses it into the field's type. Assignments happen one by one, so a parse failure stops at
   * that key: earlier fields keep their new values, that field and every later one keep their old
   * ones, and the catch logs it. Short fields accept -32768 to 32767; for example "40000" for
   * dashboard.onlineTBTRDCacheLimit throws NumberFormatException on the first key and leaves all
   * fields unchanged.
   */
  private void readDashboardConfiguration()
  {
    try
    {
      // The +"" turns the default 50 into "50"; Config.getIntValue returns a string here, and
      // Short.parseShort converts it back.
      onlineTBTRDCacheLimit = Short.parseShort(Config.getIntValue("dashboard.onlineTBTRDCacheLimit", onlineTBTRDCacheLimit+""));
      offlineTBTRDCacheLimit = Short.parseShort(Config.getIntValue("dashboard.offlineTBTRDCacheLimit",offlineTBTRDCacheLimit+""));
      // Time values are milliseconds; this fallback is 60*60*1000 = 3600000, which parses as a
      // long without trouble.
      offlineTBTRDCacheTimeCriteria = Long.parseLong(Config.getIntValue("dashboard.offlineTBTRDCacheTimeCriteria", offlineTBTRDCacheTimeCriteria+""));
      offlineTBRTDCacheGraphLimit = Short.parseShort(Config.getIntValue("dashboard.offlineTBRTDCacheGraphLimit", offlineTBRTDCacheGraphLimit+""));
      
      restAPIMaxAllowedThreads = Short.parseShort(Config.getIntValue("dashboard.restAPIMaxAllowedThreads", restAPIMaxAllowedThreads+""));
      // Read back through isDisableExternalRESTAPI, which returns false for any positive value.
      this.disableExternalRESTAPI = Byte.parseByte(Config.getIntValue("dashboard.disableExternalRESTAPI", disableExternalRESTAPI+""));
      
      onlineTBTRDMaxRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.onlineTBTRDMaxRetainTimeLimit", onlineTBTRDMaxRetainTimeLimit+""));
      offlineTBRTDMaxRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.offlineTBRTDMaxRetainTimeLimit", offlineTBRTDMaxRetainTimeLimit+""));
      offlineTBRTDMinRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.offlineTBRTDMinRetainTimeLimit", offlineTBRTDMinRetainTimeLimit+""));
      discontinuedDataRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.discontinuedDataRetainTimeLimit", discontinuedDataRetainTimeLimit+""));
      
      treeUpdateETInMS = Long.parseLong(Config.getIntValue("dashboard.treeUpdateETInMS", treeUpdateETInMS+""));
      // The key name timeBasedCheckTime differs from the field name lastCheckedTimeLimit, so
      // search for the key when tracing configuration.
      lastCheckedTimeLimit = Long.parseLong(Config.getIntValue("dashboard.timeBasedCheckTime", lastCheckedTimeLimit+""));
      timeBasedDTOExpiryTime = Long.parseLong(Config.getIntValue("dashboard.timeBasedDTOExpiryTime", timeBasedDTOExpiryTime+""));
      
      // Fallback is 60*60*24*1000 = 86400000 ms, one day; the product also fits in an int, well
      // below 2147483647.
      resetDistDataELTime = Long.parseLong(Config.getIntValue("dashboard.resetDistDataELTime", resetDistDataELTime+""));
      
      // Logs only the three cache values, the cache time criteria and the reset time, and only at
      // dashboard debug level 2 or above.
      if(ModuleDebugLevel.webDashboardLogs > 1)
      {
        Log.debugLogAlways(className, "readDashboardConfiguration", "", "", "onlineTBTRDCacheLimit = "+onlineTBTRDCacheLimit+", offlineTBTRDCacheLimit = "+offlineTBTRDCacheLimit+", offlineTBTRDCacheTimeCriteria = "+offlineTBTRDCacheTimeCriteria+", offlineTBRTDCacheGraphLimit = "+offlineTBRTDCacheGraphLimit+", resetDistDataELTime = "+resetDistDataELTime);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "readDashboardConfiguration", "", "", "Exception in reading dashboard configuration - ", ex);
    }
  }
  
  /**
   * Builds the DTO on first use when init has not, then returns the same instance on every later
   * call. readValuesFormConfigFile assigns the new DTO before reading any keyword, so a failed
   * build still leaves a non-null DTO that is partly filled or unfilled, and no later call retries
   * the build. The result is null only if the DTO constructor itself fails.
   */
  public WDConfigurationDTO getConfigurationObject()
  {
    try
    {
      if(webDashboardConfigDTO == null)
      {
        readValuesFormConfigFile();
      }
    }
    catch(Exception ex)
    {
      Log.errorLog(className, "getConfigurationObject", "", "", "Exception in getting debug level values.");
      Log.stackTraceLog(className, "getConfigurationObject", "", "", "Exception - ", ex);
    }
    
    return webDashboardConfigDTO;
  }

  /**
   * Replaces the DTO and fills it in three phases: read every keyword into locals, parse the chart
   * gradient flags, then call the setters. A parse failure in the read phase jumps to the catch
   * before any setter runs, so the new DTO holds none of the configured values; only the class
   * fields assigned along the way (alert overlay flag and timeout, gitConfiguration,
   * nsdrmConfiguration) are updated. refreshInterval and showDecimalDigits are parsed in the
   * setter phase, so a bad value there leaves the DTO partly filled.
   */
  private void readValuesFormConfigFile()
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
      {
        Log.debugLogAlways(className, "readValuesFormConfigFile", "", "", "Method Called.");
      }
      
      // Assigned before anything can fail, so getConfigurationObject sees a non-null DTO even
      // after a failed build.
      webDashboardConfigDTO = new WDConfigurationDTO();
      CommonUtils commonUtils = new CommonUtils();
      // The new instance is not kept; only its constructor runs.
      new DashboardConfig();
      
      /**
       * debug level values
       */
      String debugLevel = Config.getIntValue("netstorm.execution.debugLevel", "0");
      // Comma-separated lists stay strings here and become ArrayLists through
      // convertStringToArrayList below.
      String percentiles = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");
      String defaultPercentiles = Config.getIntValue("netstorm.execution.default.percentiles", "50,80,90,95,99");
      String txTimeUnit = Config.getIntValue("transactionTimeUnit", "Milliseconds");
      String txRateUnit = Config.getIntValue("transactionRateUnit", "Per Second");
      // First numeric parse in the method; a non-numeric numberOfDecimal ends the read phase here.
      int numberOfDecimal = Integer.parseInt(Config.getIntValue("numberOfDecimal", "0"));
      int useAggrSamples = Integer.parseInt(Config.getIntValue("dashboard.percentile.useAggrSamples", "1")); // Aggregation Samples PercentileValues
      String queryTimeout = Config.getIntValue("nd.user.queryTimeout", "300");
      String txPercentiles = Config.getIntValue("netstorm.execution.transaction.percentiles", "90");
      String defaultTxPercentiles = Config.getIntValue("netstorm.execution.transaction.default.percentiles", "90");
      String kubernetesGroupId = Config.getIntValue("netstorm.execution.KubernetesGroupId", "11009");
      String btGroupId = Config.getIntValue("netstorm.execution.BTGroupId", "10245");
      String favoriteSetting = Config.getIntValue("netstorm.dashboard.askforfavoritesetting", "off");
      ArrayList txPercentileDetailValues = commonUtils.convertStringToArrayList(txPercentiles);
      ArrayList defaultTxPercentileValues = commonUtils.convertStringToArrayList(defaultTxPercentiles);
      ArrayList percentileValues = commonUtils.convertStringToArrayList(percentiles);
      ArrayList defaultPercentileValues = commonUtils.convertStringToArrayList(defaultPercentiles);
      ArrayList kubernetesGroupIds = commonUtils.convertStringToArrayList(kubernetesGroupId);
      ArrayList btGroupIds = commonUtils.convertStringToArrayList(btGroupId);
      DashboardConfigProperties propertyObj = new DashboardConfigProperties();
      // Seven comma-separated 0/1 flags in the order pie, donut, area, stacked area, bar, stacked
      // bar, slab; the default "1,1,0,1,0,0,1" enables pie, donut, stacked area and slab.
      String gradientInChartType = propertyObj.getKeyWordValue("enableDisableGradientInChartType", "1,1,0,1,0,0,1");
      String loadCompareSetting = propertyObj.getKeyWordValue("loadCompareSettingWithFav", "currentCompare");
      String txPercentileSetting = propertyObj.getKeyWordValue("txPercentileSetting", "false");
      String transactionInAutoMode = propertyObj.getKeyWordValue("transactionInAutoMode", "true");
      String refreshInterval = Config.getIntValue("netstorm.execution.percentiles.refreshInterval", "5");
      int enableDynamicWebDashboard = Integer.parseInt(propertyObj.getKeyWordValue("enabledynamicwebdashboard", "0"));
      int enableWidgetWiseUpdate = Integer.parseInt(propertyObj.getKeyWordValue("enableWidgetWiseUpdate", "1"));
      int executeRefreshOutsideAngularZone = Integer.parseInt(propertyObj.getKeyWordValue("executeRefreshOutsideAngularZone", "0"));
      int dynamicWDRefreshInterval = Integer.parseInt(propertyObj.getKeyWordValue("dynamicWDRefreshInterval", "15"));
      int enableMonitorStatus = Integer.parseInt(propertyObj.getKeyWordValue("netstorm.execution.enablemonitorstatus", "1"));
      boolean enableGridLineInChart = Boolean.parseBoolean(propertyObj.getKeyWordValue("isEnableGridLineInChart", "true"));
      boolean enableCrosshairInChart = Boolean.parseBoolean(propertyObj.getKeyWordValue("isEnableCrosshairInChart", "true"));
      String numOfDivisionForScaleInGeoMap = propertyObj.getKeyWordValue("NUM_OF_DIVISION_FOR_SCALE_IN_GEOMAP", "5");
      String geoMapGroupIds = propertyObj.getKeyWordValue("netstorm.execution.geomap.groupid", "10210,10215,107,3,4,6");
      int isGeoMapCityLevelData = Integer.parseInt(propertyObj.getKeyWordValue("netstorm.execution.geomap.isCityLevelData", "1"));
      // Group ids are split on commas and converted to integers here, unlike the percentile lists
      // above, which go through convertStringToArrayList.
      ArrayList geoMapGroupIdValues = commonUtils.convertStrToIntList(geoMapGroupIds, ",");
      String showDecimalDigits = propertyObj.getKeyWordValue("netstorm.execution.showDecimalDigits", "3");
      String geoMapExtendedGroupIds = propertyObj.getKeyWordValue("netstorm.execution.geomapExtended.groupid", "10267,10456,107");
      // The empty fallback flows into the store path split further down, giving empty relative
      // path and file name.
      String storeFavPath = propertyObj.getKeyWordValue("DDR_Store_Fav", "");
      ArrayList geoMapExtendedGroupIdValues = commonUtils.convertStrToIntList(geoMapExtendedGroupIds, ",");
      int geoMapExtMapPointSize = Integer.parseInt(propertyObj.getKeyWordValue("netstorm.execution.geomap.geoMapExtMapPointSize", "3"));
      String geoMapExtCountryMap = propertyObj.getKeyWordValue("netstorm.execution.geomapExtended.countryMap", "USA");
      String geoMapCountryMap = propertyObj.getKeyWordValue("netstorm.execution.geomap.countryMap", "USA");
      int parameterFavoriteLevel = Integer.parseInt(propertyObj.getKeyWordValue("parameterFavoriteLevel", "0"));
      String scenDefaultScriptMode = propertyObj.getKeyWordValue("scenDefaultScriptMode", "0");
      
      
      // Byte.parseByte accepts -128 to 127, so "200" here or in any of the other byte keywords
      // throws and ends the read phase.
      byte refreshTreeOnGdfChange = Byte.parseByte(propertyObj.getKeyWordValue("refreshTreeOnGdfChange", "1"));
      
      int sharedTooltipThreshold = Integer.parseInt(propertyObj.getKeyWordValue("sharedTooltipThreshold", "1"));
      int seriesBoostThreshold = Integer.parseInt(propertyObj.getKeyWordValue("seriesBoostThreshold", "200"));
      int maxLimitForDial = Integer.parseInt(Config.getIntValue("maxLimitForDial", "10"));
      int interWidgetUpdateDelayTime = Integer.parseInt(propertyObj.getKeyWordValue("interWidgetUpdateDelayTime", "10"));
      int parallelReqLimit = Integer.parseInt(propertyObj.getKeyWordValue("PARALLEL_REQUEST_LIMIT","4"));
      int countZeroPolicy = Integer.parseInt(propertyObj.getKeyWordValue("COUNT_ZERO_POLICY","0"));
      int appliedPoliciesOnAllWidgets = Integer.parseInt(propertyObj.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET","1"));
      byte nanHandlingValue = Byte.parseByte(propertyObj.getKeyWordValue("nanHandling","3"));
      byte nanHandlingSampleCount = Byte.parseByte(propertyObj.getKeyWordValue("NANHandlingSampleCount","3"));
      byte validSeriesSampleCount = Byte.parseByte(propertyObj.getKeyWordValue("VALID_SERIES_SAMPLE_COUNT","10"));
      byte suggestionValue = Byte.parseByte(propertyObj.getKeyWordValue("SUGGESTION_SEARCH_VALUE_FOR_METRIC_CONFIG","10"));
      
      int widgetMetricsLimit = Integer.parseInt(propertyObj.getKeyWordValue("WIDGET_METRICS_LIMIT","500"));
      int widgetCountLimit = Integer.parseInt(propertyObj.getKeyWordValue("WIDGET_COUNT_LIMIT","100"));
      int treeNodeLimit = Integer.parseInt(propertyObj.getKeyWordValue("TREE_NODE_LIMIT","100"));
      int treeNodeSearchLimit = Integer.parseInt(propertyObj.getKeyWordValue("TREE_NODE_SEARCH_LIMIT","500"));
      int loadFavFormat = Integer.parseInt(propertyObj.getKeyWordValue("LOAD_FAV_FORMAT","0"));
      int applyZoomOnAllWidgets = Integer.parseInt(propertyObj.getKeyWordValue("APPLY_ZOOM_ON_ALL_WIDGETS","0"));
      int debugOptionEnable = Integer.parseInt(propertyObj.getKeyWordValue("DEBUG_OPTION_ENABLE","0"));
      int applyPinOnAllWidgets = Integer.parseInt(propertyObj.getKeyWordValue("APPLY_PIN_ON_ALL_WIDGETS","0"));
      int subjectHierarchyDrillDown = Integer.parseInt(propertyObj.getKeyWordValue("subjectHierarchyDrillDown","1"));
      
      String resTimeUnit = propertyObj.getKeyWordValue("RES_TIME_UNIT","auto");
      // The literal text "null", in any letter case, is treated like a missing value and replaced
      // by the default; the same rule applies to BANDWIDTH_UNIT below.
      if(resTimeUnit == null || resTimeUnit.equalsIgnoreCase("null")) {
      	resTimeUnit = "auto";
      }
      String bandWidthUnit = propertyObj.getKeyWordValue("BANDWIDTH_UNIT","kb");
      if(bandWidthUnit == null || bandWidthUnit.equalsIgnoreCase("null")) {
      	bandWidthUnit = "kb";
      }
      int maxLimitForTimeDelay = Integer.parseInt(propertyObj.getKeyWordValue("maxLimitForTimeDelay", "1440"));
      int txDetailsPaginationThreshold = Integer.parseInt(propertyObj.getKeyWordValue("txDetailsPaginationThreshold", "300"));
      
      byte enableGraphScaling = Byte.parseByte(propertyObj.getKeyWordValue("enableGraphScaling", "1"));
      int scalingThreshold = Integer.parseInt(propertyObj.getKeyWordValue("scalingThreshold", "100"));
      boolean scalingMetricSelection = Boolean.parseBoolean(propertyObj.getKeyWordValue("scalingMetricSelection", "false"));
      int rSeverityLevel = Integer.parseInt(propertyObj.getKeyWordValue("rSeverityLevel", "1"));
      boolean monochromaticColorEnable = Boolean.parseBoolean(propertyObj.getKeyWordValue("monochromaticColorEnable", "false"));
      boolean lowerPaginationEnable = Boolean.parseBoolean(propertyObj.getKeyWordValue("lowerPaginationEnable", "true"));
      int paginationThreshold = Integer.parseInt(propertyObj.getKeyWordValue("paginationThreshold", "25"));
      // Assigned straight to fields of this class, not to locals, so these keep their new values
      // even if a later parse in the read phase fails.
      enableAlertOverlay = Boolean.parseBoolean(propertyObj.getKeyWordValue("enableAlertOverlay","false"));
      threadTimoutForAlertOverlay =  Integer.parseInt(propertyObj.getKeyWordValue("threadTimoutForAlertOverlay","10"));
      // Default -1, parsed as a short, so values outside -32768 to 32767 abort the read phase.
      short compareGroupMemberLevel = Short.parseShort(propertyObj.getKeyWordValue("compareGroupMemberLevel","-1"));
      int treeSortingMode = Integer.parseInt(propertyObj.getKeyWordValue("netstorm.execution.treeSortingMode", "1"));
      gitConfiguration = propertyObj.getKeyWordValue("GIT_HOST","");
      nsdrmConfiguration = propertyObj.getKeyWordValue("NSDR_CONFIG","");
      // An empty NSDR_CONFIG becomes null, so getNSDRMConfig returns null rather than an empty
      // string; GIT_HOST above is not normalised this way.
      if(nsdrmConfiguration.length() == 0)
    	  nsdrmConfiguration = null;
      int areaRangeEnabledThreshold = Integer.parseInt(propertyObj.getKeyWordValue ("areaRangeEnabledThreshold", "-1"));
      
      int maxPanelLimitForOpenRelatedMetrics = Integer.parseInt(propertyObj.getKeyWordValue("maxPanelLimitForOpenRelatedMetrics","100"));
      // Fallback is the four-letter string "null", which the setter phase checks so that it can
      // leave the DTO's own value in place.
      String paramPatternAndLevel = propertyObj.getKeyWordValue("netstorm.execution.paramPatternAndLevel", "null"); 
      
      /*For plotting null value*/
      int handleSeriesGapBy = Integer.parseInt(propertyObj.getKeyWordValue("handleSeriesGapBy", "0"));
      
      String queryHostPortValue = propertyObj.getKeyWordValue("queryHostPortValue", "");
      
      // Splits the gradient flags on commas; "1,1,0" gives three entries, so only pie, donut and
      // area are set and the rest keep the DTO's defaults.
      String chartTypeFlags[] = rptUtilsBean.split(gradientInChartType, ",");
      
      int defaultParameterizeNextTagLevelAll = Integer.parseInt(Config.getIntValue("DEFAULT_PARAMETRIZE_NEXT_TAG_LEVEL_ALL", "0"));
      
      String nfLogsDataSource = Config.getIntValue("dashboard.nfLogsDataSource", "");
      
      int logMode = Integer.parseInt(Config.getIntValue("LogMode", "2"));
      
      WBGraphGradientColorSettingDTO gradientColorDTO = new WBGraphGradientColorSettingDTO();
      
      // Has its own try block so that a bad flag does not abort the whole build. The length checks
      // guard against short lists, and a parse failure at one index skips that flag and all after
      // it while keeping those already set: "1,x,1" sets pie to 1 and leaves donut and area unset.
      try
      {
        if(chartTypeFlags.length > 0)    gradientColorDTO.setPieChart(Byte.parseByte(chartTypeFlags[0]));
        if(chartTypeFlags.length > 1)    gradientColorDTO.setDonutChart(Byte.parseByte(chartTypeFlags[1]));
        if(chartTypeFlags.length > 2)    gradientColorDTO.setAreaChart(Byte.parseByte(chartTypeFlags[2]));
        if(chartTypeFlags.length > 3)    gradientColorDTO.setStackedAreaChart(Byte.parseByte(chartTypeFlags[3]));
        if(chartTypeFlags.length > 4)    gradientColorDTO.setBarChart(Byte.parseByte(chartTypeFlags[4]));
        if(chartTypeFlags.length > 5)    gradientColorDTO.setStackedBarChart(Byte.parseByte(chartTypeFlags[5]));
        if(chartTypeFlags.length > 6)    gradientColorDTO.setSlabChart(Byte.parseByte(chartTypeFlags[6]));
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "readValuesFormConfigFile", "", "", "Exception - ", ex);
      }
      
      //Getting all module's debug level
      HashMap allModuleDebugLevel = commonUtils.getAllModuleDebugLevel();

      // Setter phase: each value read above is copied to the DTO; the parses of refreshInterval
      // and showDecimalDigits can still throw, and the setters before them stay applied.
      webDashboardConfigDTO.setAreaRangeEnabledThreshold(areaRangeEnabledThreshold);
      webDashboardConfigDTO.setEnableCrosshairInChart(enableCrosshairInChart);
      webDashboardConfigDTO.setEnableGridLineInChart(enableGridLineInChart);
      webDashboardConfigDTO.setEnableDynamicWebDashboard(enableDynamicWebDashboard);
      webDashboardConfigDTO.setEnableWidgetWiseUpdate(enableWidgetWiseUpdate);
      webDashboardConfigDTO.setExecuteRefreshOutsideAngularZone(executeRefreshOutsideAngularZone);
      webDashboardConfigDTO.setDebugLevelValue(debugLevel);
      webDashboardConfigDTO.setArrPercentileValues(percentileValues);
      webDashboardConfigDTO.setArrKubernetesGroupIds(kubernetesGroupIds);
      webDashboardConfigDTO.setArrBTGroupIds(btGroupIds);
      webDashboardConfigDTO.setIsAggrDataPercentile(useAggrSamples);
      webDashboardConfigDTO.setArrPercentileTxDetailValues(txPercentileDetailValues);
      webDashboardConfigDTO.setHmModuleDebugLevel(allModuleDebugLevel);
      webDashboardConfigDTO.setArrDefaultPercentileValues(defaultPercentileValues);
      webDashboardConfigDTO.setArrDefaultTxPercentileValues(defaultTxPercentileValues);
      webDashboardConfigDTO.setFavoriteSetting(favoriteSetting);
      webDashboardConfigDTO.setGradientColorDTO(gradientColorDTO);
      webDashboardConfigDTO.setLoadCompareSettingWithFav(loadCompareSetting);
      // Boolean.parseBoolean returns true only for "true", ignoring case, so "1" gives false; the
      // same holds for transactionInAutoMode on the next line.
      webDashboardConfigDTO.setTxPercentileSetting(Boolean.parseBoolean(txPercentileSetting));
      webDashboardConfigDTO.setTransactionInAutoMode(Boolean.parseBoolean(transactionInAutoMode));
      // refreshInterval is parsed here rather than in the read phase, so a non-numeric value
      // aborts after the setters above have already run.
      webDashboardConfigDTO.setTxRefreshTimeInterval(Integer.parseInt(refreshInterval));
      webDashboardConfigDTO.setNumOfDivisionForScaleInGeoMap(numOfDivisionForScaleInGeoMap);
      webDashboardConfigDTO.setArrGeoMapGroupIdValue(geoMapGroupIdValues);
      webDashboardConfigDTO.setIsGeoMapCityLevelData(isGeoMapCityLevelData);
      // showDecimalDigits is likewise parsed only at this point, with the same partial-fill effect
      // on failure.
      webDashboardConfigDTO.setShowdecimalDigitsOfYAxis(Integer.parseInt(showDecimalDigits));
      webDashboardConfigDTO.setArrGeoMapExtendedGroupIdValue(geoMapExtendedGroupIdValues);
      webDashboardConfigDTO.setGeoMapExtMapPointSize(geoMapExtMapPointSize);
      webDashboardConfigDTO.setGeoMapExtCountryMap(geoMapExtCountryMap);
      webDashboardConfigDTO.setGeoMapCountryMap(geoMapCountryMap);
      webDashboardConfigDTO.setParameterFavoriteLevel(parameterFavoriteLevel);
      webDashboardConfigDTO.setSharedTooltipThreshold(sharedTooltipThreshold);
      webDashboardConfigDTO.setSeriesBoostThreshold(seriesBoostThreshold);
      webDashboardConfigDTO.setInterWidgetUpdateDelayTime(interWidgetUpdateDelayTime);
      webDashboardConfigDTO.setMaxLimitForTimeDelay(maxLimitForTimeDelay);
      webDashboardConfigDTO.setTxPaginationThreshold(txDetailsPaginationThreshold);
      webDashboardConfigDTO.setMaxLimitForDial(maxLimitForDial);
      webDashboardConfigDTO.setParallelReqLimit(parallelReqLimit);
      webDashboardConfigDTO.setCount_zero_policy(countZeroPolicy);
      webDashboardConfigDTO.setAppliedPoliciesOnAllWidgets(appliedPoliciesOnAllWidgets);
      webDashboardConfigDTO.setLoadFavFormat(loadFavFormat);
      webDashboardConfigDTO.setApplyZoomOnAllWidgets(applyZoomOnAllWidgets);
      webDashboardConfigDTO.setApplyPinOnAllWidgets(applyPinOnAllWidgets);
      webDashboardConfigDTO.setDebugOptionEnable(debugOptionEnable);
      webDashboardConfigDTO.setSubjectHierarchyDrillDown(subjectHierarchyDrillDown);
      webDashboardConfigDTO.setNanHandlingValue(nanHandlingValue);
      webDashboardConfigDTO.setNanHandlingSampleCount(nanHandlingSampleCount);
      webDashboardConfigDTO.setValidSeriesSampleCount(validSeriesSampleCount);
      webDashboardConfigDTO.setSuggestionValue(suggestionValue);
      webDashboardConfigDTO.setWidget_metrics_limit(widgetMetricsLimit);
      webDashboardConfigDTO.setWidget_count_limit(widgetCountLimit);
      webDashboardConfigDTO.setTree_node_limit(treeNodeLimit);
      webDashboardConfigDTO.setTree_node_search_limit(treeNodeSearchLimit);
      webDashboardConfigDTO.setResTimeUnit(resTimeUnit);
      webDashboardConfigDTO.setBandWidthUnit(bandWidthUnit);
      webDashboardConfigDTO.setQueryTimeout(queryTimeout);
      webDashboardConfigDTO.setEnableGraphScaling(enableGraphScaling);
      webDashboardConfigDTO.setScalingMetricSelection(scalingMetricSelection);
      webDashboardConfigDTO.setScalingThreshold(scalingThreshold);
      webDashboardConfigDTO.setrSeverityLevel(rSeverityLevel);
      webDashboardConfigDTO.setDefaultParameterizeNextTagLevelAll(defaultParameterizeNextTagLevelAll);
      webDashboardConfigDTO.setLowerPaginationEnable(lowerPaginationEnable);
      webDashboardConfigDTO.setPaginationThreshold(paginationThreshold);
      webDashboardConfigDTO.setCompareGroupMemberLevel(compareGroupMemberLevel);
      webDashboardConfigDTO.setTreeSortMode(treeSortingMode);
      webDashboardConfigDTO.setMaxPanelLimitForOpenRelatedMetrics(maxPanelLimitForOpenRelatedMetrics);
      webDashboardConfigDTO.setTxTimeUnit(txTimeUnit);
      webDashboardConfigDTO.setTxRateUnit(txRateUnit);
      webDashboardConfigDTO.setNumberOfDecimal(numberOfDecimal);
      webDashboardConfigDTO.setDynamicWDRefreshInterval(dynamicWDRefreshInterval);
      // Only exactly 1 enables monitor up/down status; 0, 2 or any other number disables it.
      if(enableMonitorStatus == 1) {
        webDashboardConfigDTO.setEnableMonitorsUpDownStatus(true);
      }
      else {
        webDashboardConfigDTO.setEnableMonitorsUpDownStatus(false);
      }
      // Index of the last slash, or -1 when there is none.
      int lastIndexOf = storeFavPath.lastIndexOf("/");
      webDashboardConfigDTO.setRefreshTreeOnGdfChange(refreshTreeOnGdfChange); 
      webDashboardConfigDTO.setMonochromaticColorEnable(monochromaticColorEnable);  
      webDashboardConfigDTO.setQueryHostPortValue(queryHostPortValue);
      webDashboardConfigDTO.setNfLogsDataSource(nfLogsDataSource);
      webDashboardConfigDTO.setLogMode(logMode);
      webDashboardConfigDTO.setScenDefaultScriptMode(scenDefaultScriptMode);
      
      // With a slash, the file name is the part after it: "favs/team/main.json" gives index 9 and
      // store name "main.json", while the relative path stays whole. Without a slash, both values
      // are the whole string, including the empty default. A trailing slash yields an empty file
      // name.
      if(lastIndexOf != -1)
      {
        webDashboardConfigDTO.setStoreRelPath(storeFavPath);
        webDashboardConfigDTO.setStoreFav(storeFavPath.substring(lastIndexOf+1)); 
      }
      else
      {
        webDashboardConfigDTO.setStoreRelPath(storeFavPath);
        webDashboardConfigDTO.setStoreFav(storeFavPath); 
      }
      
      // Only a configured value replaces the DTO's own default; the "null" fallback is skipped.
      if(!paramPatternAndLevel.equals("null"))
     	webDashboardConfigDTO.setParamPatternAndLevel(paramPatternAndLevel);
      
      //Set handleSeriesGapBy value
      webDashboardConfigDTO.setHandleSeriesGapBy(handleSeriesGapBy);
      
      //Get alert event type vs image map
     
      HashMap overlayAlertEventTypeImageMap = commonUtils.getOverlayAlertEventTypeImageMap();
      // A null map leaves the DTO's overlay image map at its own value.
      if(overlayAlertEventTypeImageMap!=null) {
        webDashboardConfigDTO.setOverlayAlertEventNameImagesMap(overlayAlertEventTypeImageMap);
      }      
      if(ModuleDebugLevel.webDashboardLogs > 0)
      {
        Log.debugLogAlways(className, "readValuesFormConfigFile", "", "", "webDashboardConfigDTO = "+webDashboardConfigDTO.toString());
      }
    }
    catch(Exception ex)
    {
      // The message mentions debug levels, but this catch covers the whole build.
      Log.errorLog(className, "readValuesFormConfigFile", "", "", "Exception in getting debug level values.");
      Log.stackTraceLog(className, "readValuesFormConfigFile", "", "", "Exception - ", ex);
    }
  }
  
  /**
   * Loads the colour settings with Gson from WDColor.JSON in the webapps/sys folder under the work
   * path. When that path is not an existing regular file, it copies WDColor.JSON.bkp to the same
   * location and parses the copy; when the backup is also absent it logs an error. wdColor is
   * assigned only from a completed fromJson call, so every failure path keeps its previous value,
   * which is null on first use.
   */
  private void getWDColors() 
  {
     try
     {
     Gson gson=new Gson();
      
      try {
        String fileLoc = Config.getWorkPath() + "/webapps/sys/WDColor.JSON";
        File wdColorjsonFile = new File(fileLoc);
        // A directory named WDColor.JSON fails this check, sending control to the backup branch.
        if (wdColorjsonFile.exists() && !wdColorjsonFile.isDirectory()) {
          Log.debugLogAlways(className, "getWDColors", "", "", "WDColor.JSON exists.");
          // The try-with-resources block closes the reader even if Gson throws; Gson's exceptions
          // are caught further down.
          try (FileReader reader = new FileReader(fileLoc)) {
            wdColor = gson.fromJson(reader,
                com.dorrerio.webdashboard.color.main.WDColor.class);
          }
        }
        else
        {
          Log.debugLogAlways(className, "getWDColors", "", "", "WDColor.JSON doesn't exists.So trying to copy from backup file.");
          String backUpfileLoc = Config.getWorkPath() + "/webapps/sys/WDColor.JSON.bkp";
          File wdColorBkpjsonFile = new File(backUpfileLoc);
          if (wdColorBkpjsonFile.exists() && !wdColorBkpjsonFile.isDirectory()) {
            Log.debugLogAlways(className, "getWDColors", "", "", "WDColor.JSON.bkp file exists.So copying from backup file.");
            try {
              // This overwrites any directory-free path at fileLoc. Copy errors are logged inside
              // copyFileUsingStream and rethrown, so the parse below is skipped when it fails.
              copyFileUsingStream(wdColorBkpjsonFile, wdColorjsonFile);
              try (FileReader reader = new FileReader(fileLoc)) {
                wdColor = gson.fromJson(reader,
                    com.dorrerio.webdashboard.color.main.WDColor.class);
              }
            } catch (IOException ex) {
              Log.stackTraceLog(className, "getWDColors", "", "", "Exception :", ex);
            }
          }
          else
          {
            Log.errorLog(className, "getWDColors", "", "", "WDColor.JSON.bkp config file doesn't exist.So cannot create original config file.");
          }
        }
      } 
      catch (JsonSyntaxException ex)
      {
        Log.stackTraceLog(className, "getWDColors", "", "", "Exception :", ex);
      } 
      catch (JsonIOException ex)
      {
        Log.stackTraceLog(className, "getWDColors", "", "", "Exception :", ex);
      } catch (FileNotFoundException ex) 
      {
        Log.stackTraceLog(className, "getWDColors", "", "", "Exception :", ex);
      }
     }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "getWDColors", "", "", "Exception :-", ex);
       
      }
    }
  /**
   * Copies the file byte for byte, 1024 bytes per read, replacing any existing destination. Errors
   * are logged and rethrown, and a partly written destination is removed.
   */
  private static void copyFileUsingStream(File source, File dest) throws IOException {
    Log.debugLog("WebDashboardConfig", "copyFileUsingStream", "", "", "Method Called.");
    InputStream is = null;
    OutputStream os = null;
    // Set only after the loop finishes, so the cleanup in finally can tell a complete copy from a
    // partial one.
    boolean copied = false;
    try {
      is = new FileInputStream(source);
      // FileOutputStream truncates an existing destination, which is how the copy replaces it.
      os = new FileOutputStream(dest);
      // Buffer size only affects the number of reads: a 2500-byte file takes reads of 1024, 1024
      // and 452 bytes.
      byte[] buffer = new byte[1024];
      int length;
      // read returns -1 at end of stream, and with a non-empty buffer it never returns 0, so this
      // test ends the loop only at the end of the source.
      while ((length = is.read(buffer)) > 0) {
        os.write(buffer, 0, length);
      }
      copied = true;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog("WebDashboardConfig", "copyFileUsingStream", "", "", "", ex);
      // Rethrowing the caught Exception compiles under the throws IOException clause because the
      // try body can only throw IOException or unchecked exceptions, which Java's precise rethrow
      // recognises.
      throw ex;
    }
    finally
    {
      // The nested finally makes sure the input stream is closed even if closing the output stream
      // throws.
      try {
        if (os != null) {
          os.close();
          // dest is deleted only when the output was opened; if opening the input failed, os is
          // still null and an existing destination is left untouched.
          if (!copied)
            dest.delete();
        }
      }
      finally {
        if (is != null)
          is.close();
      }
    }
  }
  
  public String getNvServerMode()
  {
    return nvServerMode;
  }

  public void setNvServerMode(String nvServerMode)
  {
    this.nvServerMode = nvServerMode;
  }

  public String getGraphTimeView()
  {
    return graphTimeView;
  }

  public void setGraphTimeView(String graphTimeView)
  {
    this.graphTimeView = graphTimeView;
  }

  public String getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
  }

  public String getFavoriteName()
  {
    return favoriteName;
  }

  public void setFavoriteName(String favoriteName)
  {
    this.favoriteName = favoriteName;
  }

  public String getLayoutName()
  {
    return layoutName;
  }

  public void setLayoutName(String layoutName)
  {
    this.layoutName = layoutName;
  }

  /**
   * Passing null here makes the next getConfigurationObject call rebuild the DTO from
   * configuration.
   */
  public void setWebDashboardConfigDTO(WDConfigurationDTO webDashboardConfigDTO)
  {
    this.webDashboardConfigDTO = webDashboardConfigDTO;
  }

  /**
   * Null until getWDColors parses a file, unless setWdColor supplied an object directly.
   */
  public WDColor getWdColor()
  {
    return wdColor;
  }

  public void setWdColor(WDColor wdColor)
  {
    this.wdColor = wdColor;
  }

  public int getTimeOutForNF()
  {
    return timeOutForNF;
  }

  public void setTimeOutForNF(int timeOutForNF)
  {
    this.timeOutForNF = timeOutForNF;
  }

  /**
   * Construction time until a caller stores a new timestamp; nothing in this class compares it
   * with treeUpdateETInMS.
   */
  public long getLastTreeUpdateTS()
  {
    return lastTreeUpdateTS;
  }

  public void setLastTreeUpdateTS(long lastTreeUpdateTS)
  {
    this.lastTreeUpdateTS = lastTreeUpdateTS;
  }

  /**
   * This getter and the cache and retention getters below return the field defaults until
   * readDashboardConfiguration has run, and the values it parsed afterwards.
   */
  public short getOnlineTBTRDCacheLimit()
  {
    return onlineTBTRDCacheLimit;
  }

  public short getOfflineTBTRDCacheLimit()
  {
    return offlineTBTRDCacheLimit;
  }
  
  public long getOfflineTBTRDCacheTimeCriteria()
  {
    return offlineTBTRDCacheTimeCriteria;
  }
  
  public short getOfflineTBRTDCacheGraphLimit()
  {
    return offlineTBRTDCacheGraphLimit;
  }

  public long getOfflineTBRTDMaxRetainTimeLimit()
  {
    return offlineTBRTDMaxRetainTimeLimit;
  }

  public long getOfflineTBRTDMinRetainTimeLimit()
  {
    return offlineTBRTDMinRetainTimeLimit;
  }
  
  public long getOnlineTBTRDMaxRetainTimeLimit()
  {
    return onlineTBTRDMaxRetainTimeLimit;
  }
  public long getTimeBasedDTOExpiryTime()
  {
    return timeBasedDTOExpiryTime;
  }

  public long getLastCheckedTimeLimit()
  {
    return lastCheckedTimeLimit;
  }

  public long getDiscontinuedDataRetainTimeLimit()
  {
    return discontinuedDataRetainTimeLimit;
  }

  public long getTreeUpdateETInMS()
  {
    return treeUpdateETInMS;
  }
  
  public short getRestAPIMaxAllowedThreads() 
  {
    return restAPIMaxAllowedThreads;
  }

  public void setRestAPIMaxAllowedThreads(short restAPIMaxAllowedThreads)
  {
    this.restAPIMaxAllowedThreads = restAPIMaxAllowedThreads;
  }

  
  /**
   * Returns true only when the stored byte is 0 or negative; the default 1 and any positive
   * configured value give false.
   */
  public boolean isDisableExternalRESTAPI()
  {
    return (this.disableExternalRESTAPI > 0)?false:true;
  }

  public void setDisableExternalRESTAPI(byte disableExternalRESTAPI)
  {
    this.disableExternalRESTAPI = disableExternalRESTAPI;
  }
  
  public long getResetDistDataELTime()
  {
    return resetDistDataELTime;
  }
  
  /**
   * Null when NSDR_CONFIG is empty, because of the normalisation in readValuesFormConfigFile;
   * setNDSRMConfig stores its argument as given, empty strings included.
   */
  public String getNSDRMConfig() 
  {
    return nsdrmConfiguration;
  }

  public void setNDSRMConfig(String nsdrmConfiguration) 
  {
    this.nsdrmConfiguration = nsdrmConfiguration;
  }

  
  

  @Override
  public String toString()
  {
    // Covers only the view settings, the DTO and the colours, which print through their own
    // toString; cache limits, retention times, thread counts and the git and NSDR settings are
    // left out.
    return "WebDashboardConfig [graphTimeView=" + graphTimeView + ", viewBy=" + viewBy + ", favoriteName="
        + favoriteName + ", layoutName=" + layoutName + ", nvServerMode=" + nvServerMode + ", webDashboardConfigDTO="
        + webDashboardConfigDTO + ", wdColor=" + wdColor + "]";
  }
}
