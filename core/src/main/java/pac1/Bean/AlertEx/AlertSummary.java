package pac1.Bean.AlertEx;

import java.io.Serializable;

/**
 * Counts of active capacity and behavior alerts by severity.
 */
public class AlertSummary implements Serializable
{
  private static final long serialVersionUID = 1L;
  private AlertSummary alertCounts;
  private int behaviouralCriticalCount;
  private int behaviouralMajorCount;
  private int behaviouralMinorCount;
  private int capacityCriticalCount;
  private int capacityMajorCount;
  private int capacityMinorCount;

  public AlertSummary getAlertCounts()
  {
    return alertCounts;
  }

  public int getBehaviouralCriticalCount()
  {
    return behaviouralCriticalCount;
  }

  public void setBehaviouralCriticalCount(int behaviouralCriticalCount)
  {
    this.behaviouralCriticalCount = behaviouralCriticalCount;
  }

  public int getBehaviouralMajorCount()
  {
    return behaviouralMajorCount;
  }

  public void setBehaviouralMajorCount(int behaviouralMajorCount)
  {
    this.behaviouralMajorCount = behaviouralMajorCount;
  }

  public int getBehaviouralMinorCount()
  {
    return behaviouralMinorCount;
  }

  public void setBehaviouralMinorCount(int behaviouralMinorCount)
  {
    this.behaviouralMinorCount = behaviouralMinorCount;
  }

  public int getCapacityCriticalCount()
  {
    return capacityCriticalCount;
  }

  public void setCapacityCriticalCount(int capacityCriticalCount)
  {
    this.capacityCriticalCount = capacityCriticalCount;
  }

  public int getCapacityMajorCount()
  {
    return capacityMajorCount;
  }

  public void setCapacityMajorCount(int capacityMajorCount)
  {
    this.capacityMajorCount = capacityMajorCount;
  }

  public int getCapacityMinorCount()
  {
    return capacityMinorCount;
  }

  public void setCapacityMinorCount(int capacityMinorCount)
  {
    this.capacityMinorCount = capacityMinorCount;
  }

  /** Sets this summary's counts into the given one (the engine's counts into the listener's summary that the clients get). */
  public void setAlertCounts(AlertSummary alertSummary)
  {
    if (alertSummary == null)
      return;
    alertSummary.capacityCriticalCount = capacityCriticalCount;
    alertSummary.capacityMajorCount = capacityMajorCount;
    alertSummary.capacityMinorCount = capacityMinorCount;
    alertSummary.behaviouralCriticalCount = behaviouralCriticalCount;
    alertSummary.behaviouralMajorCount = behaviouralMajorCount;
    alertSummary.behaviouralMinorCount = behaviouralMinorCount;
  }
}
