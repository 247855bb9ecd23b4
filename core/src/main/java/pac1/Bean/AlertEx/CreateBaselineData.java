package pac1.Bean.AlertEx;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import pac1.Bean.Log;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

/**
 * Builds the behavior rules' baselines from the test run's past data: works out from each rule's
 * baseline (last N days, or its own dates for time period 1) which time to read, and feeds the
 * packets of that time from the test run's packet cache to the alert engine as past packets.
 */
public class CreateBaselineData
{

  public TestRunPacketCache getTestRunAggrPacketCache()
  {
    return testRunAggrPacketCache;
  }

  public TestRunPacketCache getTestRunPacketCache()
  {
    return testRunPacketCache;
  }

  private static String className = "CreateBaselineData";

  /** Rule id to the start and end time (ms) of the data its baseline is built from. */
  public HashMap<Integer, long[]> alertTSRuleList = new HashMap<Integer, long[]>();

  private ArrayList<MaintenanceSetting> badTimeData;
  private BaselineContainer baselineContainer;
  private AlertDataPacketObserver observer;
  private AlertRule[] arrAlertRules;
  private int trNum = -1;
  private TestRunPacketCache testRunPacketCache;
  private TestRunPacketCache testRunAggrPacketCache;
  private long startTSToReadData = 0;

  public void registory(AlertDataPacketObserver observer)
  {
    this.observer = observer;
  }

  public void setBadTimeData(ArrayList<MaintenanceSetting> badTimeData)
  {
    this.badTimeData = badTimeData;
  }

  public void setBaselineContainer(BaselineContainer baselineContainer)
  {
    this.baselineContainer = baselineContainer;
  }

  public void setArrAlertRules(AlertRule[] arrAlertRules)
  {
    this.arrAlertRules = arrAlertRules;
  }

  public void setTRNum(int trNum)
  {
    this.trNum = trNum;
  }

  public void setTestRunPacketCache(TestRunPacketCache testRunPacketCache)
  {
    this.testRunPacketCache = testRunPacketCache;
  }

  public void setTestRunAggrPacketCache(TestRunPacketCache testRunAggrPacketCache)
  {
    this.testRunAggrPacketCache = testRunAggrPacketCache;
  }

  /** Earliest time any rule's baseline needs data from (0 when none). */
  public long getStartTSToReadData()
  {
    return startTSToReadData;
  }

  /**
   * The time the rule's baseline is built from: its baseline's own dates (time period 1), else the
   * baseline's last N days (1 when not set) before endCal; the rule takes part only when active.
   */
  public void initStartEndTSForRTG(int intervalInSecs, int ruleId, Calendar startCal, Calendar endCal, boolean isActive)
  {
    if (!isActive)
    {
      alertTSRuleList.remove(ruleId);
      return;
    }
    long end = endCal.getTimeInMillis();
    long start = startCal.getTimeInMillis();
    BaselineConfig config = null;
    if (baselineContainer != null && ruleId >= 0 && ruleId < baselineContainer.getArrBaselineData().length && baselineContainer.getArrBaselineData()[ruleId] != null)
    {
      int idx = baselineContainer.getArrBaselineData()[ruleId].getBaselineIdx();
      if (idx >= 0 && idx < baselineContainer.getArrBaselineConfig().size())
        config = baselineContainer.getArrBaselineConfig().get(idx);
    }
    if (config != null && config.getTimePeriod() == 1)
    {
      start = config.getStartDateTimeSTR();
      end = config.getEndDateTimeSTR();
    }
    else
    {
      int days = (config == null || config.getLastNumDays() <= 0) ? 1 : config.getLastNumDays();
      start = Math.min(start, AlertUtility.getDateTS(end) - (days - 1) * 86400000L);
    }
    alertTSRuleList.put(ruleId, new long[]{start, end});
    if (startTSToReadData == 0 || start < startTSToReadData)
      startTSToReadData = start;
  }

  public void initStartEndTSForRTG(int intervalInSecs, Integer ruleId, Calendar startCal, Calendar endCal, boolean isActive)
  {
    initStartEndTSForRTG(intervalInSecs, ruleId.intValue(), startCal, endCal, isActive);
  }

  public void initAndSetCurrDayType(long timeStamp)
  {
    if (baselineContainer != null)
      baselineContainer.setCurrentDayTypeAndHour(-1, timeStamp);
  }

  /**
   * Feeds the cached packets from startTime to endTime to the engine as past packets of the rule
   * (-1 for all), day changes of the baselines included; gives the time of the last packet fed, or 0.
   */
  public long readFromTestRunCache(byte ruleType, int ruleId, long endTime, long startTime, byte isCallFromMaintenanceTime, boolean isReadFromAggr)
  {
    TestRunPacketCache cache = isReadFromAggr && testRunAggrPacketCache != null ? testRunAggrPacketCache : testRunPacketCache;
    if (cache == null || observer == null)
      return 0;
    long lastTS = 0;
    ArrayList<data> packets = cache.getPacketsOfSpecifiedRange(startTime, endTime);
    for (data packet : packets)
    {
      long ts = (long) packet.getAbsTimeStamp();
      if (baselineContainer != null)
        baselineContainer.onNewSample(ts, false, (byte) 0);
      observer.processDataPacket(packet, true, ruleId, isCallFromMaintenanceTime);
      lastTS = ts;
    }
    if (lastTS != 0)
      observer.postProcess(ruleId, isCallFromMaintenanceTime);
    Log.debugLogAlways(className, "readFromTestRunCache", "", "", "Test run " + trNum + ", rule " + ruleId + ": " + packets.size() + " packets read from " + new Date(startTime) + " to " + new Date(endTime));
    return lastTS;
  }

  /** Data older than the packet cache is read from the cache as far as it reaches. */
  public long createSessionReportData(boolean isReadFromAggr, int ruleId, long startTime, long endTime, byte isCallFromMaintenanceTime)
  {
    return readFromTestRunCache((byte) 0, ruleId, endTime, startTime, isCallFromMaintenanceTime, isReadFromAggr);
  }

  /** True when no rule of the list builds its baseline from any time between startCal and endCal. */
  public boolean isReadDataForMaintenaceTime(Calendar startCal, Calendar endCal, ArrayList<Integer> ruleIdxList)
  {
    for (Integer ruleId : ruleIdxList)
    {
      long[] window = alertTSRuleList.get(ruleId);
      if (window != null && window[0] <= endCal.getTimeInMillis() && window[1] >= startCal.getTimeInMillis())
        return false;
    }
    return true;
  }
}
