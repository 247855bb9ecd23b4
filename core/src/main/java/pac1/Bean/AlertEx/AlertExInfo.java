/*
 * Holds one snapshot of the active alerts, split into capacity and behavior lists, together with a
 * summary of their counts. It is serializable and can be emptied for reuse with reset.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The active capacity and behavior alerts with their counts.
 */
public class AlertExInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  public ArrayList<ActiveAlerts> getActiveBehaviouralAlerts()
  {
    return activeBehaviouralAlerts;
  }

  public void setActiveBehaviouralAlerts(ArrayList<ActiveAlerts> activeBehaviouralAlerts)
  {
    this.activeBehaviouralAlerts = activeBehaviouralAlerts;
  }

  public ArrayList<ActiveAlerts> getActiveCapacityAlerts()
  {
    return activeCapacityAlerts;
  }

  public void setActiveCapacityAlerts(ArrayList<ActiveAlerts> activeCapacityAlerts)
  {
    this.activeCapacityAlerts = activeCapacityAlerts;
  }

  public AlertSummary getAlertSummary()
  {
    return alertSummary;
  }

  public void setAlertSummary(AlertSummary alertSummary)
  {
    this.alertSummary = alertSummary;
  }

  /**
   * All three start non-null, so the getters return usable objects until a setter stores null. The
   * setters keep the object passed in, not a copy.
   */
  private ArrayList<ActiveAlerts> activeCapacityAlerts = new ArrayList<ActiveAlerts>();
  private ArrayList<ActiveAlerts> activeBehaviouralAlerts = new ArrayList<ActiveAlerts>();
  private AlertSummary alertSummary = new AlertSummary();

  public void reset()
  {
    // The lists are cleared in place, so any caller still holding them sees them empty. The
    // summary is replaced by a new object, so old references keep the old counts.
    activeCapacityAlerts.clear();
    activeBehaviouralAlerts.clear();
    alertSummary = new AlertSummary();
  }
}
