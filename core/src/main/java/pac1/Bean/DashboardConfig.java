/*
 * Gathers dashboard settings into one serializable object for a client. The constructor reads each
 * value from Config by key with a default and converts it: comma lists become int arrays,
 * "on"/"off" strings become booleans, and numeric strings become ints through getInt.
 * setDashboardConfigProp then attaches the contents of the dashboard settings file, which may
 * override two of those values. After that the object is read through its getters; a few setters
 * also exist for percentiles, refresh interval, favourites and scale.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.Properties;

/**
 * The dashboard settings that the server hands to a client with the test run data. Made on the
 * server, it takes the program's settings (config.ini, keys netstorm.execution.*, see
 * DashboardSettingBean) and the dashboard settings (setDashboardConfigProp); the client reads them
 * through the getters.
 */
public class DashboardConfig implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Starts empty rather than null, so getKeyWordValue returns defaults before
   * setDashboardConfigProp is called.
   */
  private Properties dashboardConfigProp = new Properties();

  /**
   * Percentiles are parsed from comma lists; for the default "50,80,90,95,99" this holds {50, 80,
   * 90, 95, 99}.
   */
  private int[] dashboardPercentileNumbers;
  private int[] txPercentileNumbers;
  private int percentileGraphRefreshInterval;
  private boolean askforfavoritesetting;
  private boolean enableScale;
  private boolean resolutionModeEnabled;
  private boolean enableAll;
  private boolean cacheAllGDF;
  private boolean enableTransInfoTBTRD;
  private boolean enableBTAggregation;
  private boolean dashboardLoadWithObjFav;
  private int enableShowGroupData;
  private int enableTreeColorIcon;
  private int treeSortingMode;
  private int profileMode;
  private int breadCrumbsLevel;
  private int gtsLowWaterMark;
  private int gtsHighWaterMark;
  private int activeGraphsLowWaterMark;
  private int activeGraphsHighWaterMark;
  private int numOfDivisionForScaleInGeoMap;
  private String defaultViewBy;
  private String dataView;
  private String autoActivate;
  private String groupIdsForGeoMap;
  private String dashboardServerPacketCacheLimit;

  public DashboardConfig()
  {
    // Config.getIntValue returns the raw string here, and rptUtilsBean.strToArrayOfInt splits it
    // on commas.
    dashboardPercentileNumbers = rptUtilsBean.strToArrayOfInt(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ",");
    // Transaction percentiles default to an empty string, so what the array holds then depends on
    // strToArrayOfInt.
    txPercentileNumbers = rptUtilsBean.strToArrayOfInt(Config.getIntValue("netstorm.execution.txPercentiles", ""), ",");
    percentileGraphRefreshInterval = getInt("netstorm.execution.percentileRefreshInterval", 5);
    // On/off switches compare case-insensitively, so "ON" or "On" enables them; any other text,
    // including a typo, counts as off.
    askforfavoritesetting = Config.getIntValue("netstorm.execution.askForFavoriteSetting", "on").equalsIgnoreCase("on");
    enableScale = Config.getIntValue("netstorm.execution.scale", "off").equalsIgnoreCase("on");
    // Numeric switches are on only for exactly 1, so 0 or 2 leave them off. Unparsable text falls
    // back to the default through getInt, which keeps resolutionMode on (default 1) and the others
    // off (default 0).
    resolutionModeEnabled = getInt("netstorm.execution.resolutionMode", 1) == 1;
    enableAll = getInt("netstorm.execution.enableAll", 0) == 1;
    cacheAllGDF = getInt("netstorm.execution.cacheAllGDF", 0) == 1;
    // This key uses the dashboard.execution prefix, not netstorm.execution.
    enableTransInfoTBTRD = getInt("dashboard.execution.enableTransInfoTbtrd", 0) == 1;
    enableBTAggregation = getInt("netstorm.execution.enableBTAggregation", 0) == 1;
    dashboardLoadWithObjFav = getInt("netstorm.execution.dashboardLoadWithObjFav", 0) == 1;
    enableShowGroupData = getInt("netstorm.execution.enableShowGroupData", 0);
    enableTreeColorIcon = getInt("netstorm.execution.enableTreeColorIcon", 0);
    treeSortingMode = getInt("netstorm.execution.treeSortingMode", 1);
    profileMode = getInt("netstorm.execution.profileMode", 0);
    breadCrumbsLevel = getInt("netstorm.execution.breadCrumbsLevel", 3);
    gtsLowWaterMark = getInt("netstorm.execution.gtsLowWaterMark", 300);
    gtsHighWaterMark = getInt("netstorm.execution.gtsHighWaterMark", 500);
    activeGraphsLowWaterMark = getInt("netstorm.execution.activeGraphsLowWaterMark", 300);
    activeGraphsHighWaterMark = getInt("netstorm.execution.activeGraphsHighWaterMark", 500);
    // This key has no netstorm.execution prefix; setDashboardConfigProp can later replace it with
    // the dashboard settings value.
    numOfDivisionForScaleInGeoMap = getInt("NUM_OF_DIVISION_FOR_SCALE_IN_GEOMAP", 5);
    // The remaining five are kept as raw strings, for example defaultViewBy stays
    // "10,60,300,600,1800,3600" unsplit.
    defaultViewBy = Config.getIntValue("netstorm.execution.defaultViewBy", "10,60,300,600,1800,3600");
    dataView = Config.getIntValue("netstorm.execution.dataView", "Average");
    autoActivate = Config.getIntValue("netstorm.execution.autoActivate", "off");
    groupIdsForGeoMap = Config.getIntValue("netstorm.execution.geomap.groupid", "10210,10215,107,3,4,6");
    dashboardServerPacketCacheLimit = Config.getIntValue("netstorm.execution.dashboardServerPacketCacheLimit", "100");
  }

  /**
   * Passes the default to Config as a string and trims the result before parsing. Any result that
   * fails Integer.parseInt, such as "5s", also gives the default; getInt(key, 5) with " 10 " gives
   * 10.
   */
  private static int getInt(String key, int defaultValue)
  {
    try
    {
      return Integer.parseInt(Config.getIntValue(key, defaultValue + "").trim());
    }
    catch (Exception e)
    {
      return defaultValue;
    }
  }

  /** The dashboard settings (dashboardConfig.properties) the client is to use. */
  public void setDashboardConfigProp(Properties prop)
  {
    // A fresh Properties receives a copy of the entries, so later changes to the caller's object
    // do not reach this one; a null argument leaves it empty.
    dashboardConfigProp = new Properties();
    if (prop != null)
      dashboardConfigProp.putAll(prop);
    // Only two keys override values read in the constructor, and only when the trimmed value is
    // all digits: " 8 " sets 8, while "-1", "8.5" or "" keep the current value.
    String value = dashboardConfigProp.getProperty("NUM_OF_DIVISION_FOR_SCALE_IN_GEOMAP");
    if (value != null && value.trim().matches("\\d+"))
      numOfDivisionForScaleInGeoMap = Integer.parseInt(value.trim());
    value = dashboardConfigProp.getProperty("netstorm.execution.treeSortingMode");
    if (value != null && value.trim().matches("\\d+"))
      treeSortingMode = Integer.parseInt(value.trim());
  }

  public Properties getDashboardConfigProp()
  {
    return dashboardConfigProp;
  }

  /** A dashboard setting; the default when it is not set or empty. */
  public String getKeyWordValue(String key, String defaultValue)
  {
    // Blank values count as unset; a found value is returned trimmed, so "  7 " gives "7".
    String value = dashboardConfigProp == null ? null : dashboardConfigProp.getProperty(key);
    if (value == null || value.trim().equals(""))
      return defaultValue;
    return value.trim();
  }

  /**
   * Arrays are stored and returned as given, not copied, so changing a returned array changes this
   * object.
   */
  public int[] getDashboardPercentileNumbers() { return dashboardPercentileNumbers; }
  public void setDashboardPercentileNumbers(int[] dashboardPercentileNumbers) { this.dashboardPercentileNumbers = dashboardPercentileNumbers; }
  public int[] getTxPercentileNumbers() { return txPercentileNumbers; }
  public void setTxPercentileNumbers(int[] txPercentileNumbers) { this.txPercentileNumbers = txPercentileNumbers; }
  public int getPercentileGraphRefreshInterval() { return percentileGraphRefreshInterval; }
  public void setPercentileGraphRefreshInterval(int percentileGraphRefreshInterval) { this.percentileGraphRefreshInterval = percentileGraphRefreshInterval; }
  public boolean isAskforfavoritesetting() { return askforfavoritesetting; }
  public void setAskforfavoritesetting(boolean askforfavoritesetting) { this.askforfavoritesetting = askforfavoritesetting; }
  public boolean isEnableScale() { return enableScale; }
  public void setEnableScale(boolean enableScale) { this.enableScale = enableScale; }
  public boolean isResolutionModeEnabled() { return resolutionModeEnabled; }
  public boolean isEnableAll() { return enableAll; }
  public boolean isCacheAllGDF() { return cacheAllGDF; }
  public boolean isEnableTransInfoTBTRD() { return enableTransInfoTBTRD; }
  public boolean isEnableBTAggregation() { return enableBTAggregation; }
  public boolean isDashboardLoadWithObjFav() { return dashboardLoadWithObjFav; }
  public int getEnableShowGroupData() { return enableShowGroupData; }
  public int getEnableTreeColorIcon() { return enableTreeColorIcon; }
  public int getTreeSortingMode() { return treeSortingMode; }
  public int getProfileMode() { return profileMode; }
  public int getBreadCrumbsLevel() { return breadCrumbsLevel; }
  public int getGTSLowWaterMark() { return gtsLowWaterMark; }
  public int getGTSHighWaterMark() { return gtsHighWaterMark; }
  public int getActiveGraphsLowWaterMark() { return activeGraphsLowWaterMark; }
  public int getActiveGraphsHighWaterMark() { return activeGraphsHighWaterMark; }
  public int getNumOfDivisionForScaleInGeoMap() { return numOfDivisionForScaleInGeoMap; }
  public String getDefaultViewBy() { return defaultViewBy; }
  public String getDataView() { return dataView; }
  public String getAutoActivate() { return autoActivate; }
  public String getGroupIdsForGeoMap() { return groupIdsForGeoMap; }
  public String getDashboardServerPacketCacheLimit() { return dashboardServerPacketCacheLimit; }
}
