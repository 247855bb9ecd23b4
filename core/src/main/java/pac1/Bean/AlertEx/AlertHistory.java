package pac1.Bean.AlertEx;

import java.util.ArrayList;

/**
 * Keeps the alert changes of the running test so they can be shown again.
 */
public class AlertHistory
{

  private ArrayList<ActiveAlerts> alertList = new ArrayList<ActiveAlerts>();

  public synchronized void addAlert(AlertExInfo alertExInfo)
  {
    alertList.addAll(alertExInfo.getActiveCapacityAlerts());
    alertList.addAll(alertExInfo.getActiveBehaviouralAlerts());
  }

  public synchronized ArrayList<ActiveAlerts> getAlertList()
  {
    return new ArrayList<ActiveAlerts>(alertList);
  }
}
