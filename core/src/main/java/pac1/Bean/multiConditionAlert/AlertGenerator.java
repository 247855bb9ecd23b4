package pac1.Bean.multiConditionAlert;

import java.text.SimpleDateFormat;
import java.util.Date;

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

  /** A new alert from an external (custom) alert request; it is added to the active capacity alerts. */
  public ActiveAlerts generateCustomAlert(CustomAlertDTO custom, AlertExInfo alertExInfo)
  {
    long now = System.currentTimeMillis();
    ActiveAlerts alert = new ActiveAlerts();
    alert.setAlertID(++alertID);
    alert.setTestRun(testRunNum);
    alert.setAlertType(parseByte(custom.getAlertType(), (byte) 2));
    alert.setEventType((byte) 0);
    alert.setRuleName(custom.getRuleName());
    alert.setVectorName(custom.getVectorName());
    alert.setSourceIP(custom.getSourceIP());
    alert.setSourcePort(custom.getSourcePort());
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
}
