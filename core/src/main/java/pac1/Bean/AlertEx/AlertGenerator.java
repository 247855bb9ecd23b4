/*
 * Turns one vector's moving-average sample for one rule into an alert state change. The capacity
 * and behavior entry points each reduce the sample to a value and a severity. applySeverity then
 * starts, keeps, changes or ends the vector's alert, adds it to or removes it from the caller's
 * active list, and updates the summary counters through AlertUtility. Thresholds and message are
 * rewritten only when that step marks the alert modified. External alerts skip evaluation and
 * enter through generateCustomAlert and setCustomActiveAlert, and one alertID counter numbers
 * every alert this instance creates.
 */
package pac1.Bean.AlertEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/**
 * Evaluates a rule on a vector's moving average: against the capacity thresholds, or against the
 * baseline for a behavior condition, and raises, changes or ends the vector's alert accordingly.
 * Severities: 0 Normal, 1 Minor, 2 Major, 3 Critical. Event status: 1 started, 2 continuing,
 * 3 ended, 4 upgraded, 5 downgraded, 6 force cleared.
 */
public class AlertGenerator
{

  public int getTestRunNum()
  {
    return testRunNum;
  }

  private String className = "AlertGenerator";
  private int testRunNum;
  private byte debugLevel;
  /**
   * Shared by newAlert and generateCustomAlert, so capacity, behavior and custom alerts all draw
   * ids from one sequence.
   */
  private int alertID = 0;

  public AlertGenerator(int testRunNum, byte debugLevel)
  {
    this.testRunNum = testRunNum;
    this.debugLevel = debugLevel;
  }

  public void setTestRunNum(int testRunNum)
  {
    this.testRunNum = testRunNum;
  }

  /** The last alert id given; the next alert gets the one after it. */
  public void setAlertID(int alertID)
  {
    this.alertID = alertID;
  }

  public int getAlertID()
  {
    return alertID;
  }

  /** Whether value meets the threshold under a capacity operator (0 to 4 and 6 compare; 7 to 12 compare a change). */
  private static boolean isCrossed(byte operator, double value, double threshold)
  {
    // NaN never crosses: a percent change with no previous average gives severity 0. The check
    // matters for operator 6, because NaN != x is true in Java.
    if (Double.isNaN(threshold) || Double.isNaN(value))
      return false;
    switch (operator)
    {
      case 0: return value < threshold;
      case 2: return value <= threshold;
      case 3: return value >= threshold;
      case 4: return value == threshold;
      case 6: return value != threshold;
      // Operator 1 and any unrecognized code compare with greater-than.
      case 1:
      default: return value > threshold;
    }
  }

  /**
   * The value a capacity rule compares: the moving average, or for operators 7 to 12 its change from
   * the previous average (absolute increase, decrease, change; then the same in percent).
   */
  private static double getCapacityValue(byte operator, MovingGraphData mgd)
  {
    double value = mgd.getMovingAvg();
    double prev = mgd.getPrevMovingAvg();
    // Example: previous 200 and current 250 give 50 for 7, -50 for 8, 50 for 9, 25 for 10, -25 for
    // 11 and 25 for 12. The percent forms give NaN when the previous average is 0.
    switch (operator)
    {
      case 7: return value - prev;
      case 8: return prev - value;
      case 9: return Math.abs(value - prev);
      case 10: return prev == 0 ? Double.NaN : (value - prev) * 100 / prev;
      case 11: return prev == 0 ? Double.NaN : (prev - value) * 100 / prev;
      case 12: return prev == 0 ? Double.NaN : Math.abs(value - prev) * 100 / prev;
      default: return value;
    }
  }

  private static byte getSeverity(byte operator, double value, double critical, double major, double minor)
  {
    // Levels are tried from critical down, so the highest level crossed wins. With >= and
    // thresholds 30/20/10, a value of 25 gives 2 and a value of 5 gives 0.
    if (isCrossed(operator, value, critical))
      return 3;
    if (isCrossed(operator, value, major))
      return 2;
    if (isCrossed(operator, value, minor))
      return 1;
    return 0;
  }

  public ActiveAlerts generateCapacityAlert(MovingGraphData mgd, AlertRule rule, int vecIdx, AlertExInfo alertExInfo)
  {
    AlertRulePerVector vector = rule.getAlertRulePerVectorList().get(vecIdx);
    byte operator = rule.getCapacityOperator();
    byte severity;
    double value;
    if (operator == 5)
    {
      // Operator 5 compares no threshold: the rule's no-data severity is raised only when no good
      // sample arrived, and Normal is used otherwise.
      value = mgd.getGoodSampleCount();
      severity = mgd.getGoodSampleCount() == 0 ? rule.getNoDataAvailSeverity() : 0;
    }
    else
    {
      // All change operators are judged as value >= threshold, because getCapacityValue has
      // already fixed the sign.
      byte cmpOperator = operator >= 7 ? (byte) 3 : operator;
      value = getCapacityValue(operator, mgd);
      severity = getSeverity(cmpOperator, value, rule.getCapacityCritical(), rule.getCapacityMajor(), rule.getCapacityMinor());
    }
    if (debugLevel > 1)
      Log.debugLogAlways(className, "generateCapacityAlert", "", "", "Rule = " + rule.getRuleName() + ", vector = " + vector.getVectorName() + ", value = " + value + ", severity = " + severity);
    ActiveAlerts alert = applySeverity(vector.getActiveAlertsCapacity(), severity, value, mgd, rule, vector, 0, alertExInfo.getActiveCapacityAlerts(), alertExInfo.getAlertSummary());
    // Null means nothing was active and the severity is Normal. An unchanged severity comes back
    // unmodified, so its message and thresholds keep the values from its last change while its
    // value updates.
    if (alert != null && alert.isAlertModified())
    {
      alert.setAlertCondition(operator);
      alert.setCriticalThreshHold(rule.getCapacityCritical());
      alert.setMajorThreshHold(rule.getCapacityMajor());
      alert.setMinorThreshHold(rule.getCapacityMinor());
      // After an end the severity is 0, which getThreshold maps to the minor threshold.
      alert.setThresholdValue(getThreshold(alert.getSeverity(), rule.getCapacityCritical(), rule.getCapacityMajor(), rule.getCapacityMinor()));
      alert.setAlertMsg(getMessage(rule.getCapacityAlertMsg(), alert, rule, "Capacity"));
    }
    return alert;
  }

  /**
   * Behavior condition: the moving average's change from the baseline average in percent (operator 0
   * increase, 1 decrease, 2 either way) against the behavior thresholds; with isMinDiff set, the
   * absolute difference must also reach minDiffValue.
   */
  public ActiveAlerts generateBehavioralAlert(MovingGraphData mgd, AlertRule rule, int vecIdx, AlertExInfo alertExInfo, double baselineAvg)
  {
    AlertRulePerVector vector = rule.getAlertRulePerVectorList().get(vecIdx);
    double value = mgd.getMovingAvg();
    // Example: baseline 100 and average 130 give 30. Average 70 gives -30, which operator 1 flips
    // to 30 and operator 2 also makes 30. A baseline of 0 gives NaN and so severity 0.
    double pct = baselineAvg == 0 ? Double.NaN : (value - baselineAvg) * 100 / baselineAvg;
    if (rule.getBehaviorOperator() == 1)
      pct = -pct;
    else if (rule.getBehaviorOperator() == 2)
      pct = Math.abs(pct);
    byte severity = getSeverity((byte) 3, pct, rule.getBehaviorCritical(), rule.getBehaviorMajor(), rule.getBehaviorMinor());
    // Example: with a minimum difference of 50, a move from 100 to 130 is 30 percent but only 30
    // absolute, so the severity drops to 0, which can end an active alert.
    if (rule.getIsMinDiff() == 1 && Math.abs(value - baselineAvg) < rule.getMinDiffValue())
      severity = 0;
    if (debugLevel > 1)
      Log.debugLogAlways(className, "generateBehavioralAlert", "", "", "Rule = " + rule.getRuleName() + ", vector = " + vector.getVectorName() + ", value = " + value + ", baseline = " + baselineAvg + ", change % = " + pct + ", severity = " + severity);
    ActiveAlerts alert = applySeverity(vector.getActiveAlertsBehavioural(), severity, value, mgd, rule, vector, 1, alertExInfo.getActiveBehaviouralAlerts(), alertExInfo.getAlertSummary());
    if (alert != null && alert.isAlertModified())
    {
      alert.setAlertCondition(rule.getBehaviorOperator());
      alert.setBaselineName(rule.getBehaviorBaselineName());
      alert.setCriticalThreshHold(rule.getBehaviorCritical());
      alert.setMajorThreshHold(rule.getBehaviorMajor());
      alert.setMinorThreshHold(rule.getBehaviorMinor());
      // Unlike capacity, the stored threshold value is the baseline average, not the percent level
      // crossed.
      alert.setThresholdValue(baselineAvg);
      alert.setAlertMsg(getMessage(rule.getBehaviorAlertMsg(), alert, rule, "Behavior"));
    }
    return alert;
  }

  private static double getThreshold(byte severity, double critical, double major, double minor)
  {
    return severity == 3 ? critical : severity == 2 ? major : minor;
  }

  private static String getMessage(String ruleMsg, ActiveAlerts alert, AlertRule rule, String type)
  {
    // A null or blank rule message falls back to a default naming the type and rule. The vector
    // name and the value formatted by AlertUtility are always appended in parentheses.
    String base = (ruleMsg == null || ruleMsg.trim().equals("")) ? type + " alert of rule " + rule.getRuleName() : ruleMsg;
    return base + " (" + alert.getVectorName() + ": " + AlertUtility.getUptoThreeDecimal(alert.getAlertGenValue(), true) + ")";
  }

  /** Starts, changes, keeps or ends the alert after the evaluation gave this severity. */
  private ActiveAlerts applySeverity(ActiveAlerts active, byte severity, double value, MovingGraphData mgd, AlertRule rule, AlertRulePerVector vector, int alertType, ArrayList<ActiveAlerts> activeList, AlertSummary summary)
  {
    long now = System.currentTimeMillis();
    if (active == null)
    {
      if (severity == 0)
        return null;
      active = newAlert(rule, vector, mgd, alertType, now);
      active.setSeverity(severity);
      active.setCurrentSeverityInByte(severity);
      active.setPreviousSeverity(0);
      active.setEventStatus((byte) 1);
      active.setAlertGenValue(value);
      active.setAlertModified(true);
      // The new alert goes only into activeList. This method does not store it on the vector.
      activeList.add(active);
    }
    else if (severity == active.getSeverity())
    {
      // Same severity keeps only the latest value. Returning here skips the counter update, so a
      // steady alert is not counted again.
      active.setAlertGenValue(value);
      active.setAlertModified(false);
      return active;
    }
    else
    {
      active.setPreviousSeverity(active.getSeverity());
      active.setPrevAlertValue(active.getAlertGenValue());
      active.setAlertGenValue(value);
      active.setAlertModified(true);
      active.setEventState((byte) 0);
      if (severity == 0)
      {
        // Dropping to Normal ends the alert: it gets status 3 and an end time and leaves the
        // active list, but it is still returned and counted below.
        active.setEventStatus((byte) 3);
        active.setEndTime(formatTime(now));
        activeList.remove(active);
      }
      else
        active.setEventStatus(severity > active.getSeverity() ? (byte) 4 : (byte) 5);
      active.setSeverity(severity);
      active.setCurrentSeverityInByte(severity);
      active.setAlertTime(formatTime(now));
      active.setAlertTimeLong(now);
      active.setCheckAlertStatusTime(now);
    }
    // alertType picks which counter set AlertUtility updates, using the severities and status just
    // set.
    if (alertType == 0)
      AlertUtility.updateCapacityAlertCounter(active.getSeverity(), active.getPreviousSeverity(), summary, active.getEventStatus());
    else
      AlertUtility.updateBehaviorAlertCounter(active.getSeverity(), active.getPreviousSeverity(), summary, active.getEventStatus());
    return active;
  }

  private ActiveAlerts newAlert(AlertRule rule, AlertRulePerVector vector, MovingGraphData mgd, int alertType, long now)
  {
    ActiveAlerts alert = new ActiveAlerts();
    alert.setAlertID(++alertID);
    alert.setTestRun(testRunNum);
    alert.setAlertType(alertType);
    alert.setEventType((byte) 0);
    alert.setEventState((byte) 0);
    alert.setRuleId(String.valueOf(rule.getRuleID()));
    alert.setRuleName(rule.getRuleName());
    alert.setRuleDesc(rule.getRuleDescription());
    alert.setThreshType(rule.getThreshType());
    alert.setTimeWindow(rule.getTimeWindow());
    alert.setNumSamples(mgd.getNumSamples());
    alert.setGraphType(rule.getGraphType());
    alert.setGroupName(rule.getGroupName());
    alert.setGraphNames(rule.getGraphName());
    alert.setVectorName(vector.getVectorName());
    alert.setTier(vector.getTier());
    alert.setServer(vector.getServer());
    alert.setInstance(vector.getInstance() == null ? "NA" : vector.getInstance());
    // The vector's own graph key wins over the moving data's. With neither, the group, graph and
    // index fields keep their defaults.
    GraphUniqueKeyDTO graphKey = vector.getGraphUniqueKeyDTO() != null ? vector.getGraphUniqueKeyDTO() : mgd.getGraphUniqueKeyDTO();
    if (graphKey != null)
    {
      alert.setGroupId(graphKey.getGroupId());
      alert.setGraphId(graphKey.getGraphId());
      alert.setGraphDataIndex(graphKey.getGraphDataIndex());
    }
    alert.setAlertTime(formatTime(now));
    alert.setStartTime(formatTime(now));
    alert.setAlertTimeLong(now);
    alert.setCheckAlertStatusTime(now);
    alert.setTimeZone(TimeZone.getDefault().getID());
    return alert;
  }

  private static String formatTime(long time)
  {
    // Uses the default time zone and a two-digit year. A new formatter per call means no formatter
    // state is shared between calls.
    return new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date(time));
  }

  private static byte parseByte(String value, byte defaultValue)
  {
    try
    {
      // Null, non-numeric or out-of-range text (outside -128 to 127) returns the default, since
      // the resulting exception is caught.
      return Byte.parseByte(value.trim());
    }
    catch (Exception e)
    {
      return defaultValue;
    }
  }

  private static double parseDouble(String value)
  {
    try
    {
      return Double.parseDouble(value.trim());
    }
    catch (Exception e)
    {
      // Null or non-numeric text gives NaN. isCrossed never treats NaN as crossed, and an int cast
      // turns it into 0.
      return Double.NaN;
    }
  }

  /** A new alert from an external (custom) alert request (rule id -2, the engine's mark of a custom alert); it is added to the active capacity alerts. Levels and source fields not given are "NA". */
  public ActiveAlerts generateCustomAlert(CustomAlertDTO custom, AlertExInfo alertExInfo)
  {
    long now = System.currentTimeMillis();
    ActiveAlerts alert = new ActiveAlerts();
    alert.setAlertID(++alertID);
    alert.setTestRun(testRunNum);
    alert.setAlertType(parseByte(custom.getAlertType(), (byte) 2));
    alert.setRuleId("-2");
    alert.setEventType((byte) 0);
    alert.setPreviousSeverity(0);
    alert.setEventStatus((byte) 1);
    alert.setAlertModified(true);
    alert.setRuleName(custom.getRuleName());
    alert.setVectorName(custom.getVectorName());
    // "12.7" becomes 12. Missing or invalid ids become 0, because (int) NaN is 0.
    alert.setGroupId((int) parseDouble(custom.getGroupID()));
    alert.setGraphId((int) parseDouble(custom.getGraphID()));
    alert.setGraphType(parseByte(custom.getGraphType(), (byte) 0));
    alert.setAlertCondition(parseByte(custom.getCondition(), (byte) 0));
    // Pattern.quote makes the separator match literally. The limit of 3 keeps any further
    // separators in the instance, so "t<sep>s<sep>i<sep>x" gives the instance "i<sep>x". A null
    // vector name gives "NA" for all three levels.
    String[] levels = custom.getVectorName() == null ? new String[0] : custom.getVectorName().split(java.util.regex.Pattern.quote(RuleUtility.vectorSeperator), 3);
    alert.setTier(levels.length > 0 ? levels[0] : "NA");
    alert.setServer(levels.length > 1 ? levels[1] : "NA");
    alert.setInstance(levels.length > 2 ? levels[2] : "NA");
    alert.setSourceIP(custom.getSourceIP() != null ? custom.getSourceIP() : "NA");
    alert.setSourcePort(custom.getSourcePort() != null ? custom.getSourcePort() : "NA");
    alert.setAlertTime(custom.getAlertTime() != null ? custom.getAlertTime() : formatTime(now));
    alert.setStartTime(custom.getStartTime() != null ? custom.getStartTime() : formatTime(now));
    alert.setAlertTimeLong(now);
    alert.setCheckAlertStatusTime(now);
    alert.setTimeZone(TimeZone.getDefault().getID());
    // A missing window reads as "0", and invalid text also ends as 0 through NaN.
    alert.setTimeWindow((int) parseDouble(custom.getTimeWindow() == null ? "0" : custom.getTimeWindow()));
    setCustomActiveAlert(alert, custom);
    // setCustomActiveAlert copied the pre-update severity into the previous one and may have taken
    // a status from the request. Resetting both makes the counter record a freshly started alert.
    alert.setPreviousSeverity(0);
    alert.setEventStatus((byte) 1);
    alertExInfo.getActiveCapacityAlerts().add(alert);
    AlertUtility.updateCapacityAlertCounter(alert.getSeverity(), alert.getPreviousSeverity(), alertExInfo.getAlertSummary(), alert.getEventStatus());
    return alert;
  }

  /** Puts the external alert's severity, status, value and thresholds on the active alert. */
  public void setCustomActiveAlert(ActiveAlerts alert, CustomAlertDTO custom)
  {
    // A missing or unparsable severity keeps the current one. Either way the current severity
    // becomes the previous one, so each update records a transition.
    byte severity = parseByte(custom.getAlertSeverity(), alert.getSeverity());
    alert.setPreviousSeverity(alert.getSeverity());
    alert.setSeverity(severity);
    alert.setCurrentSeverityInByte(severity);
    alert.setEventStatus(parseByte(custom.getStatus(), alert.getEventStatus()));
    alert.setAlertModified(true);
    if (custom.getAlertMessage() != null)
      alert.setAlertMsg(custom.getAlertMessage());
    if (custom.getAlertValue() != null)
    {
      // The old value is saved before it is replaced, so the previous value tracks the last
      // external value.
      alert.setPrevAlertValue(alert.getAlertGenValue());
      alert.setAlertGenValue(parseDouble(custom.getAlertValue()));
    }
    if (custom.getCriticalThreshold() != null)
      alert.setCriticalThreshHold(parseDouble(custom.getCriticalThreshold()));
    if (custom.getMajorThreshold() != null)
      alert.setMajorThreshHold(parseDouble(custom.getMajorThreshold()));
    if (custom.getMinorThreshold() != null)
      alert.setMinorThreshHold(parseDouble(custom.getMinorThreshold()));
    if (custom.getThresholdValue() != null)
      alert.setThresholdValue(parseDouble(custom.getThresholdValue()));
    if (custom.getEndTime() != null)
      alert.setEndTime(custom.getEndTime());
  }
}
