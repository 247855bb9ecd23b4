package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

/**
 * Builds the moving baselines of the multi-condition behavior rules from the test run's past data:
 * works out which baselines (keys) a rule's behavior conditions use and from which time their
 * window needs data, and feeds the packets of that time from the test run's packet cache to the
 * alert engine as past packets.
 */
public class CreateBaselineData
{
  private static String className = "CreateBaselineData";
  private static final long DAY_MS = 86400000L;

  private BaselineContainer baselineContainer;
  private AlertDataPacketObserver observer;
  private RuleDataDTO[] arrAlertRules;
  private int trNum = -1;
  private TestRunPacketCache testRunPacketCache;
  private TestRunPacketCache testRunAggrPacketCache;
  /** End of the data to read that the rule's baseline asks for; -1 for none (read up to now). */
  private long specifiedEndTime = -1;
  /** The keys of every baseline the read data goes to. */
  private Set<MovingBaselineDataKey> allMBDKeySet = new LinkedHashSet<MovingBaselineDataKey>();
  /** The keys whose baselines are made once the data is read. */
  private Set<MovingBaselineDataKey> specifiedMBDKeySet = new LinkedHashSet<MovingBaselineDataKey>();

  public void registory(AlertDataPacketObserver observer)
  {
    this.observer = observer;
  }

  public void setBaselineContainer(BaselineContainer baselineContainer)
  {
    this.baselineContainer = baselineContainer;
  }

  public void setArrAlertRules(RuleDataDTO[] arrAlertRules)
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

  public long getSpecifiedEndTime()
  {
    return specifiedEndTime;
  }

  public Set<MovingBaselineDataKey> getAllMBDKeySet()
  {
    return allMBDKeySet;
  }

  public Set<MovingBaselineDataKey> getSpecifiedMBDKeySet()
  {
    return specifiedMBDKeySet;
  }

  /** Start of the first day of the moving window that ends today. */
  private static long windowStartTS()
  {
    return AlertUtility.getDateTS(System.currentTimeMillis()) - MovingBaselineData.WINDOW_DAYS * DAY_MS;
  }

  /** Adds to the set the keys of the rule's behavior conditions; false when it has none. */
  private boolean addBehaviorKeys(RuleDataDTO rule, Set<MovingBaselineDataKey> keys)
  {
    boolean found = false;
    if (rule == null || rule.getSeverityList() == null || baselineContainer == null)
      return false;
    for (SeverityDTO severity : rule.getSeverityList())
    {
      if (severity == null || severity.getConditionList() == null)
        continue;
      for (ConditionDTO condition : severity.getConditionList())
      {
        if (!RuleUtility.isBehaviorType(condition.getOperator()))
          continue;
        keys.addAll(baselineContainer.getMBDKeyListInRuleCondition(rule, condition));
        found = true;
      }
    }
    return found;
  }

  /**
   * The keys of the active rule's behavior baselines go to both key sets; gives the start of their
   * window, -1 when the rule is not active or has no behavior condition.
   */
  public long initStartEndTSForRTG(RuleDataDTO rule, boolean isActive)
  {
    if (!isActive)
      return -1;
    LinkedHashSet<MovingBaselineDataKey> keys = new LinkedHashSet<MovingBaselineDataKey>();
    if (!addBehaviorKeys(rule, keys))
      return -1;
    allMBDKeySet.addAll(keys);
    specifiedMBDKeySet.addAll(keys);
    return windowStartTS();
  }

  /**
   * The time the enabled rules' behavior baselines need data from: the window's start, or for
   * incremental baselines the time after their last samples; -1 when no rule has a behavior condition.
   */
  public long getStartTSToReadData(GraphNames graphNames, boolean isIncremental)
  {
    LinkedHashSet<MovingBaselineDataKey> keys = new LinkedHashSet<MovingBaselineDataKey>();
    if (arrAlertRules != null)
      for (RuleDataDTO rule : arrAlertRules)
        if (rule != null && rule.isEnable())
          addBehaviorKeys(rule, keys);
    if (keys.isEmpty())
      return -1;
    allMBDKeySet.addAll(keys);
    return isIncremental ? baselineContainer.getStartTimeToReadBDAmongMBD(keys) : windowStartTS();
  }

  /** The baselines are read for the day type and hour of the time stamp. */
  public void initAndSetCurrDayType(long timeStamp, int ruleId)
  {
    if (baselineContainer != null)
      baselineContainer.setCurrentDayTypeAndHour(null, timeStamp);
  }

  /**
   * Feeds the cached packets from startTime to endTime (of the aggregate cache when asked and set)
   * to the engine as past packets of the rule (-1 for all); gives the time of the last packet fed, 0
   * when none.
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
      observer.processDataPacket(packet, isCallFromMaintenanceTime > 0, ruleId, isCallFromMaintenanceTime);
      lastTS = (long) packet.getAbsTimeStamp();
    }
    Log.debugLogAlways(className, "readFromTestRunCache", "", "", "Test run " + trNum + ", rule " + ruleId + ", type " + ruleType + ": " + packets.size() + " packets read from " + new Date(startTime) + " to " + new Date(endTime) + (isReadFromAggr ? " (aggregate)" : ""));
    return lastTS;
  }

  /** Data older than the packet cache is read from the cache as far as it reaches. */
  public long createSessionReportData(boolean isReadFromAggr, int ruleId, long startTime, long endTime, byte isCallFromMaintenanceTime)
  {
    return readFromTestRunCache((byte) 1, ruleId, endTime, startTime, isCallFromMaintenanceTime, isReadFromAggr);
  }
}
