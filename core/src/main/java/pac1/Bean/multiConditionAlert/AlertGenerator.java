package pac1.Bean.multiConditionAlert;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import pac1.Bean.AlertEx.CustomAlertDTO;

/**
 * Makes the alerts of the multi-condition engine and numbers them: the alert id goes on from the
 * last one the test run gave (AlertUtility.getLastGeneratedAlertId). External (custom) alerts are
 * made here from their request.
 */
public class AlertGenerator
{
  private int testRunNum;
  private int alertID = 0;

  public AlertGenerator(int testRunNum)
  {
    this.testRunNum = testRunNum;
    this.alertID = AlertUtility.getLastGeneratedAlertId(testRunNum);
  }

  public int getTestRunNum()
  {
    return testRunNum;
  }

  public void setTestRunNum(int testRunNum)
  {
    this.testRunNum = testRunNum;
  }

  public int getAlertID()
  {
    return alertID;
  }

  public void setAlertID(int alertID)
  {
    this.alertID = alertID;
  }

  private static String formatTime(long time)
  {
    return new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date(time));
  }

  private static byte parseByte(String value, byte defaultValue)
  {
    try
    {
      return value == null ? defaultValue : (byte) Double.parseDouble(value.trim());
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
      return Double.NaN;
    }
  }

  /**
   * Tier, server and instance of the alert from its vector (tier>server>instance, the instance
   * keeping any further levels); "-" for the levels the vector lacks.
   */
  private static void setVectorLevels(ActiveAlerts alert, String vectorName)
  {
    String[] levels = vectorName == null ? new String[0] : vectorName.split(java.util.regex.Pattern.quote(RuleUtility.vectorSeperator), 3);
    alert.setTier(levels.length > 0 ? levels[0] : "-");
    alert.setServer(levels.length > 1 ? levels[1] : "-");
    alert.setInstance(levels.length > 2 ? levels[2] : "-");
  }

  /**
   * A new alert from an external (custom) alert request (rule id -2, the engine's mark of a custom
   * alert); it is added to the active capacity alerts. Source fields not given are "NA".
   */
  public ActiveAlerts generateCustomAlert(CustomAlertDTO custom, AlertExInfo alertExInfo)
  {
    long now = System.currentTimeMillis();
    ActiveAlerts alert = new ActiveAlerts();
    alert.setAlertID(++alertID);
    alert.setTestRun(testRunNum);
    alert.setAlertType(parseByte(custom.getAlertType(), (byte) 2));
    alert.setEventType((byte) 0);
    alert.setRuleId(-2);
    alert.setRuleName(custom.getRuleName());
    alert.setVectorName(custom.getVectorName());
    setVectorLevels(alert, custom.getVectorName());
    alert.setSourceIP(custom.getSourceIP() != null ? custom.getSourceIP() : "NA");
    alert.setSourcePort(custom.getSourcePort() != null ? custom.getSourcePort() : "NA");
    alert.setSourceProtocol("NA");
    alert.setAlertTime(custom.getAlertTime() != null ? custom.getAlertTime() : formatTime(now));
    alert.setStartTime(custom.getStartTime() != null ? custom.getStartTime() : formatTime(now));
    alert.setAlertTimeLong(now);
    alert.setCheckAlertStatusTime(now);
    double timeWindow = parseDouble(custom.getTimeWindow());
    alert.setTimeWindow(Double.isNaN(timeWindow) ? 0 : (int) timeWindow);
    setCustomActiveAlert(alert, custom);
    alert.setPreviousSeverity((byte) 0);
    alert.setEventStatus((byte) 1);
    alertExInfo.getActiveCapacityAlerts().add(alert);
    AlertUtility.updateCapacityAlertCounter(alert.getSeverity(), alert.getPreviousSeverity(), alertExInfo.getAlertSummary(), alert.getEventStatus());
    return alert;
  }

  /** Puts the external alert's severity, status, message, value and thresholds on the active alert. */
  public void setCustomActiveAlert(ActiveAlerts alert, CustomAlertDTO custom)
  {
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
      alert.setPrevAlertValue(alert.getAlertGenValue());
      alert.setAlertGenValue(parseDouble(custom.getAlertValue()));
    }
    if (custom.getCriticalThreshold() != null)
      alert.setCriticalThreshHold((int) parseDouble(custom.getCriticalThreshold()));
    if (custom.getMajorThreshold() != null)
      alert.setMajorThreshHold(parseDouble(custom.getMajorThreshold()));
    if (custom.getMinorThreshold() != null)
      alert.setMinorThreshHold(parseDouble(custom.getMinorThreshold()));
    if (custom.getThresholdValue() != null)
      alert.setThresholdValue(parseDouble(custom.getThresholdValue()));
    if (custom.getEndTime() != null)
      alert.setEndTime(custom.getEndTime());
  }

  /** Fills a new alert (next alert id, status started) with the rule's information. */
  private ActiveAlerts newAlert(RuleDataDTO dto, byte alertType, String vectorName, byte severity, long startTime, long alertTime)
  {
    ActiveAlerts alert = new ActiveAlerts();
    alert.setAlertID(++alertID);
    alert.setTestRun(testRunNum);
    alert.setAlertType(alertType);
    alert.setEventType((byte) 0);
    alert.setEventState((byte) 0);
    alert.setRuleId(dto.getRuleId());
    alert.setRuleName(dto.getName());
    alert.setRuleDesc(dto.getRuleDescription());
    alert.setRecommendation(dto.getRecommendation());
    alert.setRuleCategory(dto.getRuleCategory());
    alert.setLevel(dto.getLevel());
    alert.setSeverityLevel((byte) dto.getSeverityLevel());
    alert.setThreshType(dto.getThreshType());
    alert.setTimeWindow(dto.getTimeWindow());
    alert.setCheckDataPointType((byte) dto.getCheckDataPtType());
    alert.setPctCheckDataPoint((int) dto.getPctCheckDataPoint());
    alert.setCriticalThreshHold(dto.getCriticalThreshold());
    alert.setMajorThreshHold(dto.getMajorThreshold());
    alert.setMinorThreshHold(dto.getMinorThreshold());
    alert.setVectorName(vectorName);
    setVectorLevels(alert, vectorName);
    alert.setSourceIP(AlertUtility.getSourceIP());
    alert.setSourcePort(AlertUtility.getSourcePort());
    alert.setSourceProtocol(AlertUtility.getSourceProtocol());
    alert.setStartTime(formatTime(startTime));
    alert.setAlertTime(formatTime(alertTime));
    alert.setAlertTimeLong(alertTime);
    alert.setCheckAlertStatusTime(alertTime);
    alert.setTimeZone(java.util.TimeZone.getDefault().getID());
    alert.setSeverity(severity);
    alert.setCurrentSeverityInByte(severity);
    alert.setPreviousSeverity((byte) 0);
    alert.setEventStatus((byte) 1);
    alert.setAlertModified(true);
    return alert;
  }

  /** Moves the alert to the severity (0 ends it: status 3, out of the active list) and marks it modified. */
  private void changeSeverity(ActiveAlerts alert, byte severity, long alertTime, java.util.ArrayList<ActiveAlerts> activeList)
  {
    alert.setPreviousSeverity(alert.getSeverity());
    alert.setPreviousSeverityInByte(alert.getSeverity());
    alert.setAlertModified(true);
    if (severity == 0)
    {
      alert.setEventStatus((byte) 3);
      alert.setEndTime(formatTime(alertTime));
      activeList.remove(alert);
    }
    else
      alert.setEventStatus(severity > alert.getSeverity() ? (byte) 4 : (byte) 5);
    alert.setSeverity(severity);
    alert.setCurrentSeverityInByte(severity);
    alert.setAlertTime(formatTime(alertTime));
    alert.setAlertTimeLong(alertTime);
    alert.setCheckAlertStatusTime(alertTime);
  }

  private static void updateCounter(ActiveAlerts alert, AlertExInfo alertExInfo)
  {
    if (alert.getAlertType() == 0)
      AlertUtility.updateCapacityAlertCounter(alert.getSeverity(), alert.getPreviousSeverity(), alertExInfo.getAlertSummary(), alert.getEventStatus());
    else
      AlertUtility.updateBehaviorAlertCounter(alert.getSeverity(), alert.getPreviousSeverity(), alertExInfo.getAlertSummary(), alert.getEventStatus());
  }

  /**
   * Raises, upgrades, downgrades, keeps or ends the alert of a rule's common vector after one
   * severity (index severityIdx of the rule's severity list: 0 critical, 1 major, 2 minor) was
   * evaluated. The severity's expression holds unless stopFlag is -50 (a flag, not the alert's value:
   * the values of a multi-condition alert are its message, alertGenValueStr); with counted vectors
   * (countOfValid > 0) all of them must hold, or one with rule operator 1; without, a condition must
   * have been triggered. An advanced rule (threshold type 4) goes through every severity, so its
   * alert only moves up there, and ends only when its own severity fails. Gives the alert (null
   * when there is none).
   */
  public ActiveAlerts generateAlert(byte specialCase, byte level, RuleDataDTO dto, String commVectorKey, String conditionExp, long startTime, long alertTime, int numSamples, int previousIndex, int countOfSatisfied, int countOfValid, double stopFlag, ActiveAlerts activeAlert, AlertExInfo alertExInfo, int severityIdx, Set<Integer> triggeredConditionSet, String alertMsg)
  {
    byte severity = (byte) Math.max(1, Math.min(3, 3 - severityIdx));
    SeverityDTO severityDTO = (dto.getSeverityList() != null && severityIdx >= 0 && severityIdx < dto.getSeverityList().size()) ? dto.getSeverityList().get(severityIdx) : null;
    boolean holds;
    if (stopFlag == -50)
      holds = false;
    else if (countOfValid > 0)
      holds = (severityDTO != null && severityDTO.getRuleOperator() == 1) ? countOfSatisfied > 0 : countOfSatisfied == countOfValid;
    else
      holds = triggeredConditionSet != null && !triggeredConditionSet.isEmpty();
    boolean isAdvanced = dto.getThreshType() == 4;
    java.util.ArrayList<ActiveAlerts> activeList = level == 0 ? alertExInfo.getActiveCapacityAlerts() : alertExInfo.getActiveBehaviouralAlerts();
    String message = (alertMsg == null || alertMsg.length() == 0) ? "-" : alertMsg;

    if (activeAlert == null)
    {
      if (!holds)
        return null;
      activeAlert = newAlert(dto, level, commVectorKey, severity, startTime, alertTime);
      activeList.add(activeAlert);
    }
    else if (holds && (severity == activeAlert.getSeverity() || (isAdvanced && severity < activeAlert.getSeverity())))
    {
      activeAlert.setAlertModified(false);
      if (severity == activeAlert.getSeverity())
      {
        activeAlert.setAlertGenValueStr(alertMsg);
      }
      return activeAlert;
    }
    else if (!holds && isAdvanced && severity != activeAlert.getSeverity())
    {
      activeAlert.setAlertModified(false);
      return activeAlert;
    }
    else
    {
      changeSeverity(activeAlert, holds ? severity : 0, alertTime, activeList);
    }
    activeAlert.setSpecialCase(specialCase);
    activeAlert.setRuleExpression(conditionExp);
    if (severityDTO != null)
      activeAlert.setConditionList(severityDTO.getConditionList());
    activeAlert.setNumSamples((short) numSamples);
    activeAlert.setAlertGenValueStr(alertMsg);
    activeAlert.setThresholdValue(severity == 3 ? dto.getCriticalThreshold() : severity == 2 ? dto.getMajorThreshold() : dto.getMinorThreshold());
    activeAlert.setAlertMsg(message);
    updateCounter(activeAlert, alertExInfo);
    return activeAlert;
  }

  /**
   * NaN alert of a rule's vector: a vector with no alert yet gets one with the rule's NaN severity; an
   * existing one that was marked modified (its data is no longer NaN) is ended.
   */
  public ActiveAlerts generateAlertForNaN(AlertExInfo alertExInfo, String naNDataVector, ActiveAlerts activeAlert, RuleDataDTO dto, long startTime, long alertTime, long absStartTime)
  {
    if (activeAlert == null)
    {
      activeAlert = newAlert(dto, (byte) 0, naNDataVector, dto.getNanSeverity(), startTime, alertTime);
      activeAlert.setAlertGenValue(Double.NaN);
      activeAlert.setAlertMsg("NaN data for vector " + naNDataVector);
      alertExInfo.getActiveCapacityAlerts().add(activeAlert);
    }
    else
      changeSeverity(activeAlert, (byte) 0, alertTime, alertExInfo.getActiveCapacityAlerts());
    updateCounter(activeAlert, alertExInfo);
    return activeAlert;
  }
}
