/*
 * Serializable carrier of one alert: the alert object itself plus its vector name, event status
 * and time, copied out by ActiveAlertDataClient.updateAlert.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * A multi-condition active alert as handed to the ActiveAlertDataObserver.
 */
public class ActiveAlertDataDTO implements Serializable
{
  /**
   * Fixed version id; changing it stops earlier serialized instances from being read back.
   */
  private static final long serialVersionUID = 1L;
  private ActiveAlerts activeAlerts;
  private long alertTimeLong;
  private int eventStatus;
  private String vectorName;

  public ActiveAlerts getActiveAlerts()
  {
    return activeAlerts;
  }

  public void setActiveAlerts(ActiveAlerts activeAlerts)
  {
    this.activeAlerts = activeAlerts;
  }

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

}
