/*
 * Serializable carrier that pairs an alert's time, event status and vector name with a reference
 * to the full ActiveAlerts object, all reached through plain accessors that make no checks.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

/**
 * An active alert as handed to the ActiveAlertDataObserver.
 */
public class ActiveAlertDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long alertTimeLong;
  private int eventStatus;
  private String vectorName;

  public long getAlertTimeLong()
  {
    return alertTimeLong;
  }

  public void setAlertTimeLong(long alertTimeLong)
  {
    this.alertTimeLong = alertTimeLong;
  }

  public int getEventStatus()
  {
    return eventStatus;
  }

  public void setEventStatus(int eventStatus)
  {
    this.eventStatus = eventStatus;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  /**
   * Setting this does not copy its time, status or vector into the three fields above; each of
   * those is set on its own.
   */
  private ActiveAlerts activeAlerts;

  public ActiveAlerts getActiveAlerts()
  {
    return activeAlerts;
  }

  public void setActiveAlerts(ActiveAlerts activeAlerts)
  {
    this.activeAlerts = activeAlerts;
  }
}
