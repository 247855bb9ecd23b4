/*
 * Holds six counters, one for each severity from minor to critical, for capacity alerts and for
 * behaviour alerts; Normal has none. AlertUtility.updateCapacityAlertCounter and
 * updateBehaviorAlertCounter read and rewrite them for each alert event, and setAlertCounts copies
 * them into another summary. Setters take any int, so the rule that counts never go below zero is
 * kept only by the AlertUtility counters.
 */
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

  /**
   * Puts this summary's counts into the given one: an engine merges its counts into the listener's
   * summary (NetstormListener.updateAlertSummary), which the packets carry to the clients.
   */
  public void setAlertCounts(AlertSummary alertSummary)
  {
    // A null target is ignored, and this summary is never changed.
    if (alertSummary == null)
      return;
    // Each count of the target is overwritten, not added to: copying a summary holding 2 capacity
    // critical alerts into one holding 5 leaves 2.
    alertSummary.capacityCriticalCount = this.capacityCriticalCount;
    alertSummary.capacityMajorCount = this.capacityMajorCount;
    alertSummary.capacityMinorCount = this.capacityMinorCount;
    alertSummary.behaviouralCriticalCount = this.behaviouralCriticalCount;
    alertSummary.behaviouralMajorCount = this.behaviouralMajorCount;
    alertSummary.behaviouralMinorCount = this.behaviouralMinorCount;
  }
}
