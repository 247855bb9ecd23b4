package pac1.Bean.dashboard.data;

import pac1.Bean.Config;
import pac1.Bean.TestRunDataType;

/**
 * Settings of the dashboard server.
 */
public class DashboardServerUtils
{
  private int debugLevel;

  public DashboardServerUtils(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  /**
   * Hours of data a window key covers: N minutes of a "Last_N_Minutes" key rounded up to hours
   * (at least 1), else the packet cache limit (setting "dashboard.packetCacheHours", default 4).
   */
  public int getPacketLimitTimeInHours(String key)
  {
    TestRunDataType testRunDataType = TestRunDataType.getTestRunDataTypeObjByLastNKey(key);
    if(testRunDataType != null && testRunDataType.getType() == TestRunDataType.LAST_N_MINUTES)
      return Math.max(1, (testRunDataType.getLastNMinutesValue() + 59) / 60);
    String hours = Config.getValue("dashboard.packetCacheHours");
    return hours == null ? 4 : Integer.parseInt(hours.trim());
  }

  /** "1" if KPI is enabled (setting "netstorm.dashboard.enableKPI"), else "0". */
  public String isEnableKPI()
  {
    String value = Config.getValue("netstorm.dashboard.enableKPI");
    return value != null && value.trim().equals("1") ? "1" : "0";
  }
}
