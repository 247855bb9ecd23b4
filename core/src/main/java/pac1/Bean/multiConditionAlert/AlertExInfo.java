/*
 * Holds the multi-condition engine's active capacity and behavioural alerts together with their
 * severity counts. The alert generator adds alerts to these lists, removes ended ones and updates
 * the summary. copyAlertExInfo returns a serialized deep copy, taken while holding this object's
 * lock. toClientAlertInfo builds the AlertEx form field by field for the client's alert windows,
 * and reset empties everything.
 */
package pac1.Bean.multiConditionAlert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.AlertEx.AlertSummary;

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
   * Copies by writing the whole object graph to an in-memory byte stream and reading it back, so
   * every reachable object must be Serializable; any failure is rethrown unchecked as
   * IllegalStateException.
   */
  private static Object deepCopy(Object obj)
  {
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(obj);
      oos.close();
      return new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Object could not be copied", e);
    }
  }

  private ArrayList<ActiveAlerts> activeCapacityAlerts = new ArrayList<ActiveAlerts>();
  private ArrayList<ActiveAlerts> activeBehaviouralAlerts = new ArrayList<ActiveAlerts>();
  private AlertSummary alertSummary = new AlertSummary();

  /** A deep copy of the active alerts and counts (isForClient: the copy is sent to a client). */
  public AlertExInfo copyAlertExInfo(boolean isForClient)
  {
    // Holding the lock stops code that also synchronizes on this object from changing the lists
    // while they are serialized.
    synchronized (this)
    {
      return (AlertExInfo) deepCopy(this);
    }
  }

  /** The active alerts and counts as the client's alert windows read them (their AlertEx form). */
  public pac1.Bean.AlertEx.AlertExInfo toClientAlertInfo()
  {
    // Each list keeps its order: capacity alerts go to the client's capacity list and behavioural
    // alerts to its behavioural list.
    pac1.Bean.AlertEx.AlertExInfo info = new pac1.Bean.AlertEx.AlertExInfo();
    info.setAlertSummary(alertSummary);
    for (ActiveAlerts alert : activeCapacityAlerts)
      info.getActiveCapacityAlerts().add(toClientAlert(alert));
    for (ActiveAlerts alert : activeBehaviouralAlerts)
      info.getActiveBehaviouralAlerts().add(toClientAlert(alert));
    return info;
  }

  /**
   * Copies only the fields the client windows use; the alert id is narrowed to int and the rule id
   * becomes its decimal string, so rule 12 becomes "12".
   */
  private static pac1.Bean.AlertEx.ActiveAlerts toClientAlert(ActiveAlerts alert)
  {
    pac1.Bean.AlertEx.ActiveAlerts client = new pac1.Bean.AlertEx.ActiveAlerts();
    client.setAlertID((int) alert.getAlertID());
    client.setRuleId(String.valueOf(alert.getRuleId()));
    client.setRuleName(alert.getRuleName());
    client.setAlertType(alert.getAlertType());
    client.setSeverity(alert.getSeverity());
    client.setPreviousSeverity(alert.getPreviousSeverity());
    client.setEventStatus(alert.getEventStatus());
    client.setAlertGenValue(alert.getAlertGenValue());
    client.setVectorName(alert.getVectorName());
    client.setAlertMsg(alert.getAlertMsg());
    client.setAlertTime(alert.getAlertTime());
    client.setAlertTimeLong(alert.getAlertTimeLong());
    return client;
  }

  public void reset()
  {
    // The lists are cleared in place, so a caller that got them through the getters now sees them
    // empty; the summary is replaced instead, so an old summary someone still holds keeps its
    // counts.
    activeCapacityAlerts.clear();
    activeBehaviouralAlerts.clear();
    alertSummary = new AlertSummary();
  }
}
