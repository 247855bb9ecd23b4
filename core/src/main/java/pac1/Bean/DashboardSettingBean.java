/*
 * Carries dashboard settings edited by a user and writes them back into settings files as "key =
 * value" lines. updateConfigFile maps each field to its config.ini key, skips null fields,
 * rewrites the file through updateKeywords and then makes Config reload it.
 * updateDashboardConfigProperties does the same for one keyword of the dashboard settings file and
 * also sets it in the loaded DashboardConfigProperties set. updateKeywords is the shared line
 * editor: it replaces existing lines for the keys and appends the rest.
 */
package pac1.Bean;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dashboard settings a user saves (percentiles, refresh interval, ...). updateConfigFile() writes
 * them into the program's settings file (config.ini) under these keys, which DashboardConfig
 * reads:
 * netstorm.execution.debugLevel, .percentiles, .txPercentiles, .defaultPercentiles,
 * .defaultTxPercentiles, .percentileRefreshInterval, .askForFavoriteSetting (on/off),
 * .scale (on/off), .aggrDataPercentile, .queryTimeout.
 * updateDashboardConfigProperties() sets one keyword of dashboardConfig.properties.
 */
public class DashboardSettingBean implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static final String className = "DashboardSettingBean";

  private int debugLevel;
  private String percentileNumberForDashboard;
  private String percentileNumberForTransaction;
  private String defaultPercentileNumberForDashboard;
  private String defaultPercentileNumberForTransaction;
  private String refreshDuration;
  private String askforfavoritesetting;
  private String scaleValue;
  private String aggrDataPercentile;
  private String queryTimeOut;
  /**
   * Fixed at 100 with no setter, so every instance reports the same value.
   */
  private int recoveryTBTRDInterval = 100;

  public DashboardSettingBean(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public int getDebugLevel() { return debugLevel; }
  public void setDebugLevel(int debugLevel) { this.debugLevel = debugLevel; }
  public String getPercentileNumberForDashboard() { return percentileNumberForDashboard; }
  public void setPercentileNumberForDashboard(String value) { this.percentileNumberForDashboard = value; }
  public String getPercentileNumberForTransaction() { return percentileNumberForTransaction; }
  public void setPercentileNumberForTransaction(String value) { this.percentileNumberForTransaction = value; }
  public String getDefaultPercentileNumberForDashboard() { return defaultPercentileNumberForDashboard; }
  public void setDefaultPercentileNumberForDashboard(String value) { this.defaultPercentileNumberForDashboard = value; }
  public String getDefaultPercentileNumberForTransaction() { return defaultPercentileNumberForTransaction; }
  public void setDefaultPercentileNumberForTransaction(String value) { this.defaultPercentileNumberForTransaction = value; }
  public String getRefreshDuration() { return refreshDuration; }
  public void setRefreshDuration(String refreshDuration) { this.refreshDuration = refreshDuration; }
  public String getAskforfavoritesetting() { return askforfavoritesetting; }
  public void setAskforfavoritesetting(String value) { this.askforfavoritesetting = value; }
  public String getScaleValue() { return scaleValue; }
  public void setScaleValue(String scaleValue) { this.scaleValue = scaleValue; }
  public String getAggrDataPercentile() { return aggrDataPercentile; }
  public void setAggrDataPercentile(String value) { this.aggrDataPercentile = value; }
  /**
   * The int overloads store the number as a string, so setQueryTimeOut(30) stores "30".
   */
  public void setAggrDataPercentile(int value) { this.aggrDataPercentile = String.valueOf(value); }
  public String getQueryTimeOut() { return queryTimeOut; }
  public void setQueryTimeOut(String queryTimeOut) { this.queryTimeOut = queryTimeOut; }
  public void setQueryTimeOut(int queryTimeOut) { this.queryTimeOut = queryTimeOut + ""; }
  public int getRecoveryTBTRDInterval() { return recoveryTBTRDInterval; }

  /** Writes the settings that are set into config.ini and reloads the settings; false on error. */
  public boolean updateConfigFile()
  {
    // Insertion order is kept so that keys missing from the file are appended in this order.
    LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
    // debugLevel is an int and is always written. The string fields go through put, which drops
    // nulls, so their existing lines in the file stay as they are.
    values.put("netstorm.execution.debugLevel", debugLevel + "");
    put(values, "netstorm.execution.percentiles", percentileNumberForDashboard);
    put(values, "netstorm.execution.txPercentiles", percentileNumberForTransaction);
    put(values, "netstorm.execution.defaultPercentiles", defaultPercentileNumberForDashboard);
    put(values, "netstorm.execution.defaultTxPercentiles", defaultPercentileNumberForTransaction);
    put(values, "netstorm.execution.percentileRefreshInterval", refreshDuration);
    put(values, "netstorm.execution.askForFavoriteSetting", askforfavoritesetting);
    put(values, "netstorm.execution.scale", scaleValue);
    put(values, "netstorm.execution.aggrDataPercentile", aggrDataPercentile);
    put(values, "netstorm.execution.queryTimeout", queryTimeOut);
    // Config is reloaded even when the write failed, so its values then come from whatever the
    // file holds.
    boolean done = updateKeywords(new File(Config.getConfigFileName()), values, " = ");
    Config.loadConfigFile();
    return done;
  }

  private static void put(Map<String, String> values, String key, String value)
  {
    if (value != null)
      values.put(key, value);
  }

  /** Sets one keyword in dashboardConfig.properties (and in the loaded dashboard settings); false on error. */
  public boolean updateDashboardConfigProperties(String key, String value)
  {
    LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
    // A null value is written as an empty key line, "key = ".
    values.put(key, value == null ? "" : value);
    boolean done = updateKeywords(new File(DashboardConfigProperties.getConfigFileName()), values, " = ");
    // The loaded set is changed whether or not the file write succeeded, so after a failure memory
    // and file differ until the file is reloaded.
    DashboardConfigProperties.getConfigProp().setProperty(key, value == null ? "" : value);
    return done;
  }

  // Replaces the lines of these keys (lines "key = value" or "key value") and appends the keys not there.
  static boolean updateKeywords(File file, Map<String, String> values, String separator)
  {
    try
    {
      // A missing file is treated as empty and is created by the write below, with all keys
      // appended.
      List<String> lines = file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
      // Keys are removed from this copy as they are found; whatever remains is appended at the
      // end.
      Map<String, String> left = new LinkedHashMap<String, String>(values);
      for (int i = 0; i < lines.size(); i++)
      {
        String line = lines.get(i).trim();
        // Comment lines are never rewritten, even if they mention a key.
        if (line.startsWith("#"))
          continue;
        for (String key : values.keySet())
        {
          // A line matches only if it is the key alone or the key followed by a space, '=', tab or
          // ':'. So the key netstorm.execution.percentiles does not match a line for
          // netstorm.execution.percentileRefreshInterval.
          if (line.equals(key) || line.startsWith(key + " ") || line.startsWith(key + "=") || line.startsWith(key + "\t") || line.startsWith(key + ":"))
          {
            // Every matching line is rewritten, duplicates included, as key + separator + value,
            // and any indentation or other text on it is lost. For example,
            // "netstorm.execution.scale=off" with value "on" becomes "netstorm.execution.scale =
            // on".
            lines.set(i, key + separator + values.get(key));
            left.remove(key);
          }
        }
      }
      for (Map.Entry<String, String> entry : left.entrySet())
        lines.add(entry.getKey() + separator + entry.getValue());
      // Parent directories are created so that a new file can be written.
      if (file.getParentFile() != null)
        file.getParentFile().mkdirs();
      // The whole file is rewritten as UTF-8; any exception while reading or writing is logged and
      // reported as false.
      Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "updateKeywords", "", "", "Unable to update " + file + ". Exception - ", e);
      return false;
    }
  }

  @Override
  public String toString()
  {
    // Only some of the fields are shown.
    return "DashboardSettingBean [debugLevel=" + debugLevel + ", percentileNumberForDashboard=" + percentileNumberForDashboard
        + ", percentileNumberForTransaction=" + percentileNumberForTransaction + ", refreshDuration=" + refreshDuration
        + ", askforfavoritesetting=" + askforfavoritesetting + ", scaleValue=" + scaleValue + "]";
  }
}
