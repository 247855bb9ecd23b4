package pac1.Bean.Entity;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.multiConditionAlert.ActiveAlerts;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the topology entities.
 */
public class EntityUtils
{
  private static String className = "EntityUtils";

  /** The name of this data center: the controller the server runs under. */
  public static String getDataCenterName(int debugLevel)
  {
    String dataCenterName = Config.getControllerName();
    if(debugLevel > 0)
      Log.debugLog(className, "getDataCenterName", "", "", "dataCenterName = " + dataCenterName);
    return dataCenterName;
  }

  /** The alerts of the list that changed since they were last sent (alertModified set). */
  public static List<ActiveAlerts> getModifiedAlerts(int debugLevel, List<ActiveAlerts> alerts)
  {
    List<ActiveAlerts> modifiedAlerts = new ArrayList<ActiveAlerts>();
    if(alerts != null)
      for(ActiveAlerts alert : alerts)
        if(alert != null && alert.isAlertModified())
          modifiedAlerts.add(alert);
    if(debugLevel > 0)
      Log.debugLog(className, "getModifiedAlerts", "", "", "alerts = " + (alerts == null ? 0 : alerts.size()) + ", modified = " + modifiedAlerts.size());
    return modifiedAlerts;
  }
}
