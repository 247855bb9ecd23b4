/*
 * Builds the web dashboard's settings from two keyword sources, DashboardConfigProperties and
 * Config, and loads a color theme from a JSON file under the work path. init() runs the steps in a
 * fixed order: it reads the view defaults and server mode, then readValuesFormConfigFile fills a
 * fresh WDConfigurationDTO for the client, then getWDColors parses the colors, and last
 * readDashboardConfiguration parses the server-side cache, retention and REST limits into fields.
 * Each step catches and logs its own exceptions, so one bad value leaves the settings after it at
 * their defaults or earlier values without stopping the later steps. getConfigurationObject builds
 * the DTO on demand if init has not run.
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

public class WebDashboardConfig
{
  /**
   * Class tag passed to every log call in this class.
   */
  private static final String className = "WebDashboardConfig";

  /**
   * init replaces this with the dashboardGraphTime keyword and passes the current value as the
   * fallback, so this literal stays in effect when the key is absent.
   */
  private String graphTimeView = "Last_60_Minutes";
  /**
   * This value is only in effect before init runs: init falls back to "Auto" rather than to this
   * literal.
   */
  private String viewBy = "interval";
  private String favoriteName = "default.json";
  private String layoutName = "default.layout";
  /**
   * Holds "NA" until init runs. init then overwrites it with the Config value, which has no
   * fallback.
   */
  private String nvServerMode = "NA";
  /**
   * Created anew by each readValuesFormConfigFile call, so a reference taken earlier keeps the
   * older object. It is null until that method or the setter runs, and getConfigurationObject
   * builds it on first use.
   */
  private WDConfigurationDTO webDashboardConfigDTO = null;
  /**
   * Set only by getWDColors or the setter. It stays null if neither the JSON file nor its backup
   * can be read and parsed.
   */
  private WDColor wdColor = null;
  /**
   * Both alert overlay fields are read in readValuesFormConfigFile, not in
   * readDashboardConfiguration. They change only if every read before them in that method
   * succeeded.
   */
  private boolean enableAlertOverlay = false;
  private int threadTimoutForAlertOverlay = 10; 
  /**
   * No configuration key feeds this value, so only setTimeOutForNF changes it.
   */
  private int timeOutForNF = 100;
  /**
   * Taken from GIT_HOST with an empty fallback. Unlike nsdrmConfiguration, an empty value is kept
   * as is and not turned into null.
   */
  private String gitConfiguration = null;
  /**
   * Starts at the object's creation time in epoch milliseconds and afterwards changes only through
   * its setter.
   */
  private long lastTreeUpdateTS = System.currentTimeMillis();

  /*********DCLW - Default Cache Limit Window************/
  
  // For Online TableBasedTRD
  private short onlineTBTRDCacheLimit = 50;
  
  // For Offline TableBasedTRD
  private short offlineTBTRDCacheLimit = 50;
  /**
   * The time limits below are products of milliseconds: 3600000 is one hour, 900000 is 15 minutes,
   * 300000 is 5 minutes, and 30*60*1000 is 1,800,000, which is 30 minutes. The short fields accept
   * at most 32767 when they are read.
   */
  private short offlineTBRTDCacheGraphLimit = 100;
  private long offlineTBTRDCacheTimeCriteria = 3600000;
  private long offlineTBRTDMaxRetainTimeLimit = 900000;
  private long offlineTBRTDMinRetainTimeLimit = 300000;
  private long onlineTBTRDMaxRetainTimeLimit = 30*60*1000;

  /********DR - Default Retain Time**************/
  
  // For Online TableBasedTRD
  private long discontinuedDataRetainTimeLimit = 30*60*1000;

  /**********REST API**************/
  
  private short restAPIMaxAllowedThreads = 10;
  /**
   * This flag is the reverse of its getter. With the default of 1, isDisableExternalRESTAPI
   * returns false, and it returns true only for 0 or a negative value.
   */
  private byte disableExternalRESTAPI = 1;
  /**************Dashboard*****************/
  private long treeUpdateETInMS = 60000;

  /***************Time Based DTO Cleanup***************/
  private long lastCheckedTimeLimit = 5*60*1000;
  /**
   * Default expiry is 30 minutes (1,800,000 ms). The related lastCheckedTimeLimit is read from the
   * key dashboard.timeBasedCheckTime, whose name differs from the field's name.
   */
  private long timeBasedDTOExpiryTime = 30*60*1000;
  
  /***************Distributed Mode Data Reset***************/
  private long resetDistDataELTime = 24*60*60*1000;
  
  /***************NDSRM Configuration***************/
  private String nsdrmConfiguration = null;


  /**
   * Returns 10 until readValuesFormConfigFile has read threadTimoutForAlertOverlay.
   */
  public int getThreadTimoutForAlertOverlay() {
	return threadTimoutForAlertOverlay;
  }

  /**
   * Returns false until readValuesFormConfigFile has parsed enableAlertOverlay. Any text other
   * than "true" (in any case) also gives false.
   */
  public boolean isEnableAlertOverlay() {
	return enableAlertOverlay;
  }

  /**
   * Returns null before the DTO has been built. After that it holds the GIT_HOST value, or the
   * empty fallback.
   */
  public String getGitConfiguration() {
    return gitConfiguration;
  }

  public void setGitConfiguration(String gitConfiguration) {
    this.gitConfiguration = gitConfiguration;
  }

  /**
   * The order matters. The DTO build sets the alert overlay, git and NSDR fields, and
   * readDashboardConfiguration runs last so that a parse failure in it cannot block the DTO or the
   * colors. The outer catch only covers the lines that are not guarded by their own handler.
   */
  public void init()
  {
    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "init", "", "", "Method Called."); 

      // Each keyword lookup passes a fallback, so a missing key leaves the shown value in place.
      graphTimeView = DashboardConfigProperties.getKeyWordValue("dashboardGraphTime", graphTimeView);
      viewBy = DashboardConfigProperties.getKeyWordValue("webDashboardViewBy", "Auto");
      favoriteName = DashboardConfigProperties.getKeyWordValue("webDashboardDefaultFavorite", favoriteName);
      layoutName = DashboardConfigProperties.getKeyWordValue("webDashboardDefaultLayout", layoutName);
      // Config.getValue gets no default here, so whatever it returns replaces "NA".
      nvServerMode = Config.getValue("netvision.nvserver.mode");
      // Builds the client DTO first. This call also sets the alert overlay, git and NSDR instance
      // fields.
      readValuesFormConfigFile();
      // Loads the color theme. A missing or broken theme file is logged inside the method and does
      // not stop the next step.
      getWDColors();
      
      // Runs last, because any parse failure inside it abandons only its own remaining reads.
      readDashboardConfiguration();
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "init", "", "", "Exception in reading configuration for web dashboard - ", ex); 
    }
  }

  /**
   * Reads each key as a string, using the field's current value as the default text, and parses
   * that string to the field's type. The reads run in sequence under one try, so the first bad
   * value stops the rest. For example, an onlineTBTRDCacheLimit of "40000" is larger than
   * Short.MAX_VALUE (32767) and throws NumberFormatException, and every field read after it keeps
   * its default.
   */
  private void readDashboardConfiguration()
  {
    try {

      // Converting the default with +"" means that a missing key parses back to the same default
      // value.
      onlineTBTRDCacheLimit = Short.parseShort(Config.getIntValue("dashboard.onlineTBTRDCacheLimit", onlineTBTRDCacheLimit+""));
      offlineTBTRDCacheLimit = Short.parseShort(Config.getIntValue("dashboard.offlineTBTRDCacheLimit", offlineTBTRDCacheLimit+""));
      offlineTBTRDCacheTimeCriteria = Long.parseLong(Config.getIntValue("dashboard.offlineTBTRDCacheTimeCriteria", offlineTBTRDCacheTimeCriteria+""));
      offlineTBRTDCacheGraphLimit = Short.parseShort(Config.getIntValue("dashboard.offlineTBRTDCacheGraphLimit", offlineTBRTDCacheGraphLimit+""));

      restAPIMaxAllowedThreads = Short.parseShort(Config.getIntValue("dashboard.restAPIMaxAllowedThreads", restAPIMaxAllowedThreads+""));

      // Byte.parseByte accepts only -128 to 127. The getter treats any value of 0 or below as
      // disabled.
      disableExternalRESTAPI= Byte.parseByte(Config.getIntValue("dashboard.disableExternalRESTAPI", disableExternalRESTAPI+""));

      onlineTBTRDMaxRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.onlineTBTRDMaxRetainTimeLimit", onlineTBTRDMaxRetainTimeLimit+""));
      offlineTBRTDMaxRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.offlineTBRTDMaxRetainTimeLimit", offlineTBRTDMaxRetainTimeLimit+""));
      offlineTBRTDMinRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.offlineTBRTDMinRetainTimeLimit", offlineTBRTDMinRetainTimeLimit+""));
      discontinuedDataRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.discontinuedDataRetainTimeLimit", discontinuedDataRetainTimeLimit+""));

      //For Dashboard
      treeUpdateETInMS = Long.parseLong(Config.getIntValue("dashboard.treeUpdateETInMS", treeUpdateETInMS+""));

      // For Time Based TRD DTO Cleanup
      lastCheckedTimeLimit = Long.parseLong(Config.getIntValue("dashboard.timeBasedCheckTime", lastCheckedTimeLimit+""));
      // Expiry of time-based DTOs, in milliseconds. It is paired with the check interval read just
      // above.
      timeBasedDTOExpiryTime = Long.parseLong(Config.getIntValue("dashboard.timeBasedDTOExpiryTime", timeBasedDTOExpiryTime+""));

      // For Reset Distributed Webdashboard Data
      resetDistDataELTime = Long.parseLong(Config.getIntValue("dashboard.resetDistDataELTime", resetDistDataELTime+""));

      // Logs only some of the parsed values, and only when the module debug level is above 1.
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "readDashboardConfiguration", "", "", "onlineTBTRDCacheLimit = " + onlineTBTRDCacheLimit + ", offlineTBTRDCacheLimit = " + offlineTBTRDCacheLimit + ", offlineTBTRDCacheTimeCriteria = " + offlineTBTRDCacheTimeCriteria
          +", offlineTBRTDCacheGraphLimit = " + offlineTBRTDCacheGraphLimit + ", resetDistDataELTime = " + resetDistDataELTime); 

    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "readDashboardConfiguration", "", "", "Exception in reading dashboard configuration - ", ex); 
    }
  }

  /**
   * Builds the DTO on first use and fills the alert image map if the build left it null. The build
   * fills all settings only after most reads have finished, so a bad value among the reads returns
   * a DTO that holds only the DTO's own defaults. Later calls return the same object until init or
   * the setter replaces it.
   */
  public WDConfigurationDTO getConfigurationObject() 
  {
    try{
      if(webDashboardConfigDTO == null)
        readValuesFormConfigFile();
      
      // readValuesFormConfigFile sets this map only when it is non-null, so every call retries the
      // lookup while the map is still missing.
      if(webDashboardConfigDTO.getOverlayAlertEventNameImagesMap() == null)
      {
        CommonUtils utils = new CommonUtils();
        webDashboardConfigDTO.setOverlayAlertEventNameImagesMap(utils.getOverlayAlertEventTypeImageMap());
      }
    }catch(Exception e)
    {
      Log.errorLog(className, "getConfigurationObject", "", "", "Exception in getting debug level values.");
      Log.stackTraceLog(className, "getConfigurationObject", "", "", "Exception - ",e);
    }
    return webDashboardConfigDTO;
  }

  /**
   * Replaces the DTO before reading anything, then reads about ninety keys into locals and copies
   * them into the DTO afterwards. Because the reads come first, an unparsable number such as "abc"
   * for numberOfDecimal throws before any setter runs and leaves a DTO with none of these
   * settings. The parses of refreshInterval and showDecimalDigits inside the setter run can stop
   * it partway. The four instance fields assigned in the middle change only if every read before
   * them succeeded.
   */
  private void readValuesFormConfigFile() {
    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "readValuesFormConfigFile", "", "", "Method Called."); 
      webDashboardConfigDTO = new WDConfigurationDTO();
      CommonUtils utils = new CommonUtils();
      new DashboardConfig();
      // Config.getIntValue returns text. Values that go to the DTO as strings are kept as text,
      // and the others are parsed at the point where they are read.
      String debugLevelValue = Config.getIntValue("netstorm.execution.debugLevel", "0"); 
      String percentilesValue = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");
      String defaultPercentilesValue = Config.getIntValue("netstorm.execution.default.percentiles", "50,80,90,95,99");
      String txTimeUnit = Config.getIntValue("transactionTimeUnit", "Milliseconds");
      String txRateUnit = Config.getIntValue("transactionRateUnit", "Per Second");
      // Integer.parseInt throws on empty or non-numeric text, which aborts the whole build through
      // the outer catch.
      int numberOfDecimal = Integer.parseInt(Config.getIntValue("numberOfDecimal", "0"));
      int aggrSamplesFlag = Integer.parseInt(Config.getIntValue("dashboard.percentile.useAggrSamples", "1")); 
      String queryTimeout = Config.getIntValue("nd.user.queryTimeout", "300");
      String txPercentiles = Config.getIntValue("netstorm.execution.transaction.percentiles", "90");
      String txDefaultPercentiles = Config.getIntValue("netstorm.execution.transaction.default.percentiles", "90");

      String kubernetesGroupId = Config.getIntValue("netstorm.execution.KubernetesGroupId", "11009");
      String btGroupId = Config.getIntValue("netstorm.execution.BTGroupId", "10245");
      String favoriteSetting = Config.getIntValue("netstorm.dashboard.askforfavoritesetting", "off");

      // Turns each comma-separated setting into a list through CommonUtils. For example, the
      // default "50,80,90,95,99" becomes five entries.
      ArrayList txPercentileTxDetailList = utils.convertStringToArrayList(txPercentiles);
      ArrayList txDefaultPercentileList = utils.convertStringToArrayList(txDefaultPercentiles);
      ArrayList percentileList  = utils.convertStringToArrayList(percentilesValue); 
      ArrayList defaultPercentileList = utils.convertStringToArrayList(defaultPercentilesValue);
      ArrayList kubernetesGroupIdList = utils.convertStringToArrayList(kubernetesGroupId);
      ArrayList btGroupIdList = utils.convertStringToArrayList(btGroupId);
      
      new DashboardConfigProperties();
      // Seven comma-separated flags, in order: pie, donut, area, stacked area, bar, stacked bar
      // and slab charts. With the default, pie, donut, stacked area and slab are 1 and the rest
      // are 0.
      String gradientChartTypes = DashboardConfigProperties.getKeyWordValue("enableDisableGradientInChartType", "1,1,0,1,0,0,1"); 
      String loadCompareSetting  = DashboardConfigProperties.getKeyWordValue("loadCompareSettingWithFav", "currentCompare"); 
      String txPercentileTreeLoaded  = DashboardConfigProperties.getKeyWordValue("txPercentileSetting", "false");
      String transactionInAutoMode  = DashboardConfigProperties.getKeyWordValue("transactionInAutoMode", "true"); 
      // This value comes from Config, not from DashboardConfigProperties. It is parsed only when
      // the setters run, so a non-numeric value there leaves every setter after it unrun.
      String refreshInterval  = Config.getIntValue("netstorm.execution.percentiles.refreshInterval", "5"); 
      int enableDynamicWebDashboard = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("enabledynamicwebdashboard", "0"));
      int enableWidgetWiseUpdate = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("enableWidgetWiseUpdate", "1"));
      int executeRefreshOutsideAngularZone = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("executeRefreshOutsideAngularZone", "0"));
      int dynamicWDRefreshInterval = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("dynamicWDRefreshInterval", "15"));
      // Only the exact value 1 turns monitor up/down status on. Any other number turns it off.
      int enableMonitorStatus = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("netstorm.execution.enablemonitorstatus", "1")); 
      // Boolean.parseBoolean gives true only for "true" in any case, so a misspelled value
      // silently means false.
      boolean isEnableGridLine = Boolean.parseBoolean(DashboardConfigProperties.getKeyWordValue("isEnableGridLineInChart", "true")); 
      boolean isEnableCrosshair = Boolean.parseBoolean(DashboardConfigProperties.getKeyWordValue("isEnableCrosshairInChart", "true")); 

      String numOfDivisionForScale  = DashboardConfigProperties.getKeyWordValue("NUM_OF_DIVISION_FOR_SCALE_IN_GEOMAP", "5");
      String geoMapGroupIds = DashboardConfigProperties.getKeyWordValue("netstorm.execution.geomap.groupid", "10210,10215,107,3,4,6");
      int isGeoMapCityLevel = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("netstorm.execution.geomap.isCityLevelData", "1"));
      // Unlike the lists above, the geo map group ids are converted to integers with an explicit
      // comma separator.
      ArrayList geoMapGroupIdList = utils.convertStrToIntList(geoMapGroupIds, ","); 
      String showDecimalDigits = DashboardConfigProperties.getKeyWordValue("netstorm.execution.showDecimalDigits", "3");

      String geoMapExtendedGroupIds = DashboardConfigProperties.getKeyWordValue("netstorm.execution.geomapExtended.groupid", "10267,10456,107");
      // Split later at its last slash into a relative path and a file name.
      String storeFavPath = DashboardConfigProperties.getKeyWordValue("DDR_Store_Fav", ""); 

      ArrayList geoMapExtendedGroupIdList = utils.convertStrToIntList(geoMapExtendedGroupIds, ","); 
      
      int geoMapExtMapPointSize = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("netstorm.execution.geomap.geoMapExtMapPointSize", "3"));
      String geoMapExtCountryMap  = DashboardConfigProperties.getKeyWordValue("netstorm.execution.geomapExtended.countryMap", "USA");
      String geoMapCountryMap  = DashboardConfigProperties.getKeyWordValue("netstorm.execution.geomap.countryMap", "USA");
      int parameterFavoriteLevel = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("parameterFavoriteLevel", "0"));
      String scenDefaultScriptMode = DashboardConfigProperties.getKeyWordValue("scenDefaultScriptMode", "0");

      // Kept as a byte like the other flag values in this method. Any value outside -128 to 127
      // aborts the build.
      byte refreshTreeOnGdfChange = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("refreshTreeOnGdfChange", "1"));

      int sharedTooltipThreshold = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("sharedTooltipThreshold", "1"));
      int seriesBoostThreshold = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("seriesBoostThreshold", "200"));
      int maxLimitForDial = Integer.parseInt(Config.getIntValue("maxLimitForDial", "10"));
      int interWidgetUpdateDelayTime = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("interWidgetUpdateDelayTime", "10"));
      
      int parallelReqLimit = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("PARALLEL_REQUEST_LIMIT", "4"));
      int countZeroPolicy = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_ZERO_POLICY", "0"));
      // COUNT_NAN_POLICY_ON_ALL_WIDGET : Flag to check whether the graph policy is applied on all widgets or not.
      int appliedPoliciesOnAllWidgets = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET", "1")); 
      
      // The NaN handling settings and suggestion counts are bytes. A configured value such as 200
      // would throw and abort the build.
      byte nanHandlingValue = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("nanHandling", "3"));
      byte nanHandlingSampleCount = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("NANHandlingSampleCount", "3"));
      byte validSeriesSampleCount = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("VALID_SERIES_SAMPLE_COUNT", "10"));
      byte suggestionValue = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("SUGGESTION_SEARCH_VALUE_FOR_METRIC_CONFIG", "10"));
      int widgetMetricsLimit = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("WIDGET_METRICS_LIMIT", "500"));
      int widgetCountLimit = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("WIDGET_COUNT_LIMIT", "100"));
      int treeNodeLimit = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREE_NODE_LIMIT", "100"));
      int treeNodeSearchLimit = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREE_NODE_SEARCH_LIMIT", "500"));
      
      int e2eLinkThreshold =  Integer.parseInt(DashboardConfigProperties.getKeyWordValue("e2eLinkThreshold", "20"));
      String e2eMetricsConfig = DashboardConfigProperties.getKeyWordValue("e2eMetricsConfig", "");
      
      int loadFavFormat = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("LOAD_FAV_FORMAT", "0"));
      int applyZoomOnAllWidgets = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("APPLY_ZOOM_ON_ALL_WIDGETS", "0"));
      int debugOptionEnable = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("DEBUG_OPTION_ENABLE", "0"));
      int applyPinOnAllWidgets = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("APPLY_PIN_ON_ALL_WIDGETS", "0"));
      int subjectHierarchyDrillDown = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("subjectHierarchyDrillDown", "1"));
      
      String resTimeUnit = DashboardConfigProperties.getKeyWordValue("RES_TIME_UNIT", "auto");
      // The literal text "null", in any case, is treated like a missing value and replaced by the
      // default unit. The same holds for the two units below.
      if(resTimeUnit == null || resTimeUnit.equalsIgnoreCase("null"))
        resTimeUnit = "auto";
      
      String revenueUnit = DashboardConfigProperties.getKeyWordValue("REVENUE_UNIT", "$");//Revenue Unit in Dashboard
      if(revenueUnit == null || revenueUnit.equalsIgnoreCase("null"))
        revenueUnit = "$";
      
      String bandWidthUnit = DashboardConfigProperties.getKeyWordValue("BANDWIDTH_UNIT", "kb"); //Bandwidth Unit from Dashboard
      if(bandWidthUnit == null || bandWidthUnit.equalsIgnoreCase("null"))
        bandWidthUnit = "kb";
      int maxLimitForTimeDelay = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("maxLimitForTimeDelay", "1440"));
      int txPaginationThreshold = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("txDetailsPaginationThreshold", "300"));
      
      byte enableGraphScaling = Byte.parseByte(DashboardConfigProperties.getKeyWordValue("enableGraphScaling", "1"));
      int scalingThreshold = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("scalingThreshold", "100"));
      boolean scalingMetricSelection = Boolean.parseBoolean(DashboardConfigProperties.getKeyWordValue("scalingMetricSelection", "false"));
      int rSeverityLevel = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("rSeverityLevel", "1"));
      boolean monochromaticColorEnable = Boolean.parseBoolean(DashboardConfigProperties.getKeyWordValue("monochromaticColorEnable", "false"));
      boolean lowerPaginationEnable = Boolean.parseBoolean(DashboardConfigProperties.getKeyWordValue("lowerPaginationEnable", "true"));
      int paginationThreshold = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("paginationThreshold", "25"));

      // These two values go into instance fields, not into the DTO, and are read through the
      // class's own getters.
      this.enableAlertOverlay = Boolean.parseBoolean(DashboardConfigProperties.getKeyWordValue("enableAlertOverlay", "false"));
      this.threadTimoutForAlertOverlay = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("threadTimoutForAlertOverlay", "10"));
     
      // A short with a default of -1. Values outside the short range abort the build.
      short compareGroupMemberLevel = Short.parseShort(DashboardConfigProperties.getKeyWordValue("compareGroupMemberLevel", "-1"));
      int treeSortingMode =  Integer.parseInt(DashboardConfigProperties.getKeyWordValue("netstorm.execution.treeSortingMode", "1"));
     
      gitConfiguration = DashboardConfigProperties.getKeyWordValue("GIT_HOST", "");
      // An empty NSDR_CONFIG is stored as null, so getNSDRMConfig returns null rather than "" when
      // the setting is empty.
      nsdrmConfiguration = DashboardConfigProperties.getKeyWordValue("NSDR_CONFIG", "");
      if(nsdrmConfiguration.length() == 0)
        nsdrmConfiguration = null;
      
      
      int areaRangeEnabledThreshold = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("areaRangeEnabledThreshold", "-1"));
      
      int maxPanelLimitForOpenRelatedMetrics = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("maxPanelLimitForOpenRelatedMetrics", "100"));
      // The default is the text "null". Further down, only a value that differs from this text is
      // copied into the DTO.
      String paramPatternAndLevel  = DashboardConfigProperties.getKeyWordValue("netstorm.execution.paramPatternAndLevel", "null");
      
      int handleSeriesGapBy  = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0"));

      String queryHostPortValue = DashboardConfigProperties.getKeyWordValue("queryHostPortValue", "");
      
      // Splits the seven chart gradient flags. The position of each entry picks the chart type it
      // applies to.
      String[] chartTypeSettings = rptUtilsBean.split(gradientChartTypes, ",");
      int defaultParameterizeNextTagLevelAll  = Integer.parseInt(Config.getIntValue("DEFAULT_PARAMETRIZE_NEXT_TAG_LEVEL_ALL", "0"));
      String nfLogsDataSource = Config.getIntValue("dashboard.nfLogsDataSource", "");

      int logMode  = Integer.parseInt(Config.getIntValue("LogMode", "2"));
      
      // The chart flags get their own try, so a bad entry loses only the flags from that position
      // on. For example, "1,1,x" sets pie and donut, fails at area, and leaves area and the later
      // chart types at the DTO's defaults, while the rest of the build goes on. A shorter list
      // simply skips the missing positions.
      WBGraphGradientColorSettingDTO gradientColorDto = new WBGraphGradientColorSettingDTO();
      try
      {
        if(chartTypeSettings.length > 0)
          gradientColorDto.setPieChart(Byte.parseByte(chartTypeSettings[0]));

        if(chartTypeSettings.length > 1)
          gradientColorDto.setDonutChart(Byte.parseByte(chartTypeSettings[1]));

        if(chartTypeSettings.length > 2)
          gradientColorDto.setAreaChart(Byte.parseByte(chartTypeSettings[2]));

        if(chartTypeSettings.length > 3)
          gradientColorDto.setStackedAreaChart(Byte.parseByte(chartTypeSettings[3]));

        if(chartTypeSettings.length > 4)
          gradientColorDto.setBarChart(Byte.parseByte(chartTypeSettings[4]));

        if(chartTypeSettings.length > 5)
          gradientColorDto.setStackedBarChart(Byte.parseByte(chartTypeSettings[5]));

        if(chartTypeSettings.length > 6)
          gradientColorDto.setSlabChart(Byte.parseByte(chartTypeSettings[6]));
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "readValuesFormConfigFile", "", "", "Exception - ", ex);
      }
      
      // Map of the debug levels of all modules, taken from CommonUtils and passed to the client in
      // the DTO.
      HashMap allModuleDebugLevel = utils.getAllModuleDebugLevel();
      
      webDashboardConfigDTO.setAreaRangeEnabledThreshold(areaRangeEnabledThreshold);
      webDashboardConfigDTO.setEnableCrosshairInChart(isEnableCrosshair);
      webDashboardConfigDTO.setEnableGridLineInChart(isEnableGridLine);
      webDashboardConfigDTO.setEnableDynamicWebDashboard(enableDynamicWebDashboard);
      webDashboardConfigDTO.setEnableWidgetWiseUpdate(enableWidgetWiseUpdate);
      webDashboardConfigDTO.setExecuteRefreshOutsideAngularZone(executeRefreshOutsideAngularZone);
      webDashboardConfigDTO.setDebugLevelValue(debugLevelValue);
      webDashboardConfigDTO.setArrPercentileValues(percentileList);
      webDashboardConfigDTO.setArrKubernetesGroupIds(kubernetesGroupIdList);
      webDashboardConfigDTO.setArrBTGroupIds(btGroupIdList);
      webDashboardConfigDTO.setIsAggrDataPercentile(aggrSamplesFlag);
      webDashboardConfigDTO.setArrPercentileTxDetailValues(txPercentileTxDetailList);
      webDashboardConfigDTO.setHmModuleDebugLevel(allModuleDebugLevel);
      webDashboardConfigDTO.setArrDefaultPercentileValues(defaultPercentileList);
      webDashboardConfigDTO.setArrDefaultTxPercentileValues(txDefaultPercentileList);
      webDashboardConfigDTO.setFavoriteSetting(favoriteSetting);
      
      webDashboardConfigDTO.setGradientColorDTO(gradientColorDto);

      webDashboardConfigDTO.setLoadCompareSettingWithFav(loadCompareSetting);
      webDashboardConfigDTO.setTxPercentileSetting(Boolean.parseBoolean(txPercentileTreeLoaded));
      webDashboardConfigDTO.setTransactionInAutoMode(Boolean.parseBoolean(transactionInAutoMode));
      // This parse and the one for showDecimalDigits below run in the middle of the setters. A bad
      // value throws here, after the setters above it have already run.
      webDashboardConfigDTO.setTxRefreshTimeInterval(Integer.parseInt(refreshInterval));
      webDashboardConfigDTO.setNumOfDivisionForScaleInGeoMap(numOfDivisionForScale);
      webDashboardConfigDTO.setArrGeoMapGroupIdValue(geoMapGroupIdList);
      webDashboardConfigDTO.setIsGeoMapCityLevelData(isGeoMapCityLevel);
      webDashboardConfigDTO.setShowdecimalDigitsOfYAxis(Integer.parseInt(showDecimalDigits));
      webDashboardConfigDTO.setArrGeoMapExtendedGroupIdValue(geoMapExtendedGroupIdList);
      webDashboardConfigDTO.setGeoMapExtMapPointSize(geoMapExtMapPointSize);
      webDashboardConfigDTO.setGeoMapExtCountryMap(geoMapExtCountryMap);
      webDashboardConfigDTO.setGeoMapCountryMap(geoMapCountryMap);
      webDashboardConfigDTO.setParameterFavoriteLevel(parameterFavoriteLevel);
      webDashboardConfigDTO.setSharedTooltipThreshold(sharedTooltipThreshold);
      webDashboardConfigDTO.setSeriesBoostThreshold(seriesBoostThreshold);
      webDashboardConfigDTO.setInterWidgetUpdateDelayTime(interWidgetUpdateDelayTime);
      webDashboardConfigDTO.setMaxLimitForTimeDelay(maxLimitForTimeDelay);
      webDashboardConfigDTO.setTxPaginationThreshold(txPaginationThreshold);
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
      webDashboardConfigDTO.setE2eLinkThreshold(e2eLinkThreshold);
      webDashboardConfigDTO.setE2eMetricsConfig(e2eMetricsConfig);
      
      webDashboardConfigDTO.setResTimeUnit(resTimeUnit);
      webDashboardConfigDTO.setRevenueUnit(revenueUnit);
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

      // Only the value 1 enables the flag, so 0, 2 and -1 all disable it.
      if(enableMonitorStatus == 1)
        webDashboardConfigDTO.setEnableMonitorsUpDownStatus(true);
      else
        webDashboardConfigDTO.setEnableMonitorsUpDownStatus(false);


      // Finds the last slash of the store path. -1 means the value has no directory part.
      int lastIndexOf = storeFavPath.lastIndexOf("/");

      webDashboardConfigDTO.setRefreshTreeOnGdfChange(refreshTreeOnGdfChange);
      webDashboardConfigDTO.setMonochromaticColorEnable(monochromaticColorEnable);
      webDashboardConfigDTO.setQueryHostPortValue(queryHostPortValue);
      webDashboardConfigDTO.setNfLogsDataSource(nfLogsDataSource);
      webDashboardConfigDTO.setLogMode(logMode);

      webDashboardConfigDTO.setScenDefaultScriptMode(scenDefaultScriptMode);

      // The relative path always gets the full value. Only the favorite name is cut after the last
      // slash: "favs/shared/a.json" gives "a.json", and a value without a slash, including an
      // empty one, is used whole for both.
      if(lastIndexOf != -1)
      {
        webDashboardConfigDTO.setStoreRelPath(storeFavPath);
        webDashboardConfigDTO.setStoreFav(storeFavPath.substring(lastIndexOf + 1));

      }
      else
      {
        webDashboardConfigDTO.setStoreRelPath(storeFavPath);
        webDashboardConfigDTO.setStoreFav(storeFavPath);
      }
      
      // Compares with the exact text "null". Otherwise the DTO keeps its own default for this
      // setting.
      if(!paramPatternAndLevel.equals("null"))
        webDashboardConfigDTO.setParamPatternAndLevel(paramPatternAndLevel);

      webDashboardConfigDTO.setHandleSeriesGapBy(handleSeriesGapBy);
      

      // Set only when non-null. getConfigurationObject retries whenever the map is still missing.
      HashMap overlayAlertEventTypeImageMap = utils.getOverlayAlertEventTypeImageMap();
      if(overlayAlertEventTypeImageMap != null)
        webDashboardConfigDTO.setOverlayAlertEventNameImagesMap(overlayAlertEventTypeImageMap);

      // The full DTO is logged only at debug level 1 and above, through its toString.
      if(ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "readValuesFormConfigFile", "", "", "webDashboardConfigDTO = " + webDashboardConfigDTO.toString());
      }
    }
    catch(Exception e) {
      Log.errorLog(className, "readValuesFormConfigFile", "", "", "Exception in getting debug level values.");
      Log.stackTraceLog(className, "readValuesFormConfigFile", "", "", "Exception - ",e);
    }
  }
  
/**
 * Loads the theme from WDColor.JSON under the work path. If that path is missing or is a
 * directory, it first restores the file from WDColor.JSON.bkp and then parses the copy. On any
 * failure wdColor keeps its previous value, which is null at first. JSON and file-not-found errors
 * are caught by type, and anything else falls to the outer catch.
 */
private void getWDColors() {
     try {
      
      Gson gson = new Gson();
      try {
        String path = (Config.getWorkPath() + "/webapps/sys/WDColor.JSON");
        File wdColorFile = new File(path);
        // A directory with the expected name is treated like a missing file and triggers the
        // restore from the backup.
        if(!wdColorFile.exists() || wdColorFile.isDirectory())
        {
          Log.debugLogAlways(className, "getWDColors", "", "", "WDColor.JSON doesn't exists.So trying to copy from backup file.");
          String backupPath = (Config.getWorkPath() + "/webapps/sys/WDColor.JSON.bkp");
          File backupFile = new File(backupPath);
          if(backupFile.exists() && !backupFile.isDirectory())
          {
            Log.debugLogAlways(className, "getWDColors", "", "", "WDColor.JSON.bkp file exists.So copying from backup file.");
            try 
            {
              // The copy logs and rethrows its own errors, so parsing is skipped when the
              // restore fails. The exception is caught just below.
              copyFileUsingStream(backupFile, wdColorFile);
              // Parses the restored copy, not the backup, so the parse reads exactly what is now
              // on disk. The reader is closed even if Gson throws.
              try (FileReader reader = new FileReader(wdColorFile)) {
                wdColor = gson.fromJson(reader , WDColor.class);
              }
            }
            catch(IOException e) {
              // Catches I/O failures of both the copy and the reader. Gson's own exceptions still
              // reach the handlers below.
              Log.stackTraceLog(className, "getWDColors", "", "", "Exception :" , e);
            }
          }
          else
          {
            // With no usable backup, the method ends here and wdColor is left unchanged.
            Log.errorLog(className, "getWDColors", "", "", "WDColor.JSON.bkp config file doesn't exist.So cannot create original config file.");
          }
        }
        else
        {
          Log.debugLogAlways(className, "getWDColors", "", "", "WDColor.JSON exists.");
          // Parses the existing file directly. The try-with-resources block closes the reader
          // whether the parse succeeds or not.
          try (FileReader reader = new FileReader(path)) {
            wdColor = gson.fromJson(reader , WDColor.class);
          }
        }
      }catch(JsonSyntaxException  e) {
      // JSON syntax, JSON I/O and missing-file errors are logged the same way, and wdColor keeps
      // its earlier value.
      Log.stackTraceLog(className, "getWDColors", "", "", "Exception :" , e);
      }catch(JsonIOException  e) {
        Log.stackTraceLog(className, "getWDColors", "", "", "Exception :" , e);
      }catch(FileNotFoundException  e) {
        Log.stackTraceLog(className, "getWDColors", "", "", "Exception :" , e);
      }
      
    } catch (Exception e) {
      // Catches everything else, including a close failure of the reader and unchecked exceptions,
      // so init always goes on to readDashboardConfiguration.
      Log.stackTraceLog(className, "getWDColors", "", "", "Exception :-" , e);
    }
  }
  
	/**
	 * Copies source to dest byte for byte and replaces any existing content of dest. Errors are
	 * logged and rethrown, and a partly written dest is removed.
	 */
	private static void copyFileUsingStream(File source, File dest) throws IOException {
		// Logged through debugLog, unlike the debugLogAlways calls in getWDColors.
		Log.debugLog(className, "copyFileUsingStream", "", "", "Method Called.");
		InputStream is = null;
		OutputStream os = null;
		boolean copied = false;
		try {
			is = new FileInputStream(source);
			os = new FileOutputStream(dest);
			// Copies in 1024-byte chunks, so the file never has to fit in memory at once.
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream. With a non-empty buffer it does not return 0, so
			// the > 0 test ends the loop only at the end of the source.
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
			// Set only after the whole source has been written, so the finally block can tell a
			// complete copy from a partial one.
			copied = true;
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "copyFileUsingStream", "", "", "", e);
			// Rethrows the same exception, so getWDColors skips parsing. Java's precise rethrow
			// lets a catch of Exception still declare only IOException.
			throw e;
		}
		finally {
			// The nested finally closes the input stream even if closing the output stream throws.
			// The partial file is deleted only when the output stream was opened, because only
			// then was dest created or truncated.
			try {
				if (os != null) {
					os.close();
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


  public String getNvServerMode() {
    return nvServerMode;
  }

  /**
   * Overwritten again by the next init call.
   */
  public void setNvServerMode(String nvServerMode) {
    this.nvServerMode = nvServerMode;
  }

  public String getGraphTimeView() {
    return graphTimeView;
  }

  public void setGraphTimeView(String graphTimeView) {
    this.graphTimeView = graphTimeView;
  }


  /**
   * Returns "interval" before init runs and the configured value or "Auto" after it.
   */
  public String getViewBy() {
    return viewBy;
  }


  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }


  public String getFavoriteName() {
    return favoriteName;
  }


  public void setFavoriteName(String favoriteName) {
    this.favoriteName = favoriteName;
  }


  public String getLayoutName() {
    return layoutName;
  }


  public void setLayoutName(String layoutName) {
    this.layoutName = layoutName;
  }


  /**
   * A DTO set here is returned by getConfigurationObject without a rebuild, because that method
   * rebuilds only when the field is null. The next readValuesFormConfigFile call replaces it.
   */
  public void setWebDashboardConfigDTO(WDConfigurationDTO webDashboardConfigDTO) {
    this.webDashboardConfigDTO = webDashboardConfigDTO;
  }


  /**
   * May be null if no theme file could be read and parsed.
   */
  public WDColor getWdColor() {
    return wdColor;
  }


  public void setWdColor(WDColor wdColor) {
    this.wdColor = wdColor;
  }
  
  /**
   * Returns 100 unless setTimeOutForNF has changed it, since no configuration key feeds this
   * value.
   */
  public int getTimeOutForNF() {
    return timeOutForNF;
  }

  public void setTimeOutForNF(int timeOutForNF) {
    this.timeOutForNF = timeOutForNF;
  }

  /**
   * Time of the last tree update in epoch milliseconds. It starts at the object's creation time.
   */
  public long getLastTreeUpdateTS() {
    return lastTreeUpdateTS;
  }

  public void setLastTreeUpdateTS(long lastTreeUpdateTS) {
    this.lastTreeUpdateTS = lastTreeUpdateTS;
  }
  
  /**
   * These getters return the limits parsed by readDashboardConfiguration, or the field defaults if
   * init has not run or if parsing stopped before reaching a field.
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

  /**
   * The default is 10. readDashboardConfiguration replaces it from
   * dashboard.restAPIMaxAllowedThreads if parsing gets that far.
   */
  public short getRestAPIMaxAllowedThreads() {
    return restAPIMaxAllowedThreads;
  }

  public void setRestAPIMaxAllowedThreads(short restAPIMaxAllowedThreads) {
    this.restAPIMaxAllowedThreads = restAPIMaxAllowedThreads;
  }

  /**
   * Returns true for 0 or any negative value. With the default of 1 it returns false.
   */
  public boolean isDisableExternalRESTAPI() {
    return ((disableExternalRESTAPI <= 0 )?true: false);
  }

  public void setDisableExternalRESTAPI(byte disableExternalRESTAPI) {
    this.disableExternalRESTAPI = disableExternalRESTAPI;
  }

  /**
   * The default is 24*60*60*1000, which is 86,400,000 ms, or one day.
   */
  public long getResetDistDataELTime()
  {
    return resetDistDataELTime;
  }
  /**
   * Returns null when NSDR_CONFIG was empty or before the DTO has been built.
   */
  public String getNSDRMConfig()
  {
    return nsdrmConfiguration;
  }
  /**
   * Writes the same field that getNSDRMConfig reads, but stores the value as given, without
   * turning an empty string into null.
   */
  public void setNDSRMConfig(String nsdrmConfiguration)
  {
    this.nsdrmConfiguration = nsdrmConfiguration;
  }

  /**
   * Covers only the view names, server mode, DTO and colors. The cache, retention and REST limits
   * are not included.
   */
  @Override
  public String toString() {
    return "WebDashboardConfig [graphTimeView=" + graphTimeView + ", viewBy=" + viewBy + ", favoriteName="
        + favoriteName + ", layoutName=" + layoutName + ", nvServerMode=" + nvServerMode + ", webDashboardConfigDTO="
        + webDashboardConfigDTO + ", wdColor=" + wdColor + "]";
  }
}
