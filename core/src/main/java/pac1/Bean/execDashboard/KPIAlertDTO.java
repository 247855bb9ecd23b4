/*
 * Serializable carrier of the alert info and a raw LinkedHashMap, set and read through plain
 * accessors; both start as null.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.LinkedHashMap;
import pac1.Bean.multiConditionAlert.AlertExInfo;

public class KPIAlertDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private AlertExInfo allExAlerts;
  /**
   * Raw map type: key and value types are not checked, so readers must cast whatever they take out
   * of it.
   */
  private LinkedHashMap topologyEntityDataCenterMap;

  public AlertExInfo getAllExAlerts()
  {
    return allExAlerts;
  }

  public void setAllExAlerts(AlertExInfo allExAlerts)
  {
    this.allExAlerts = allExAlerts;
  }

  public LinkedHashMap getTopologyEntityDataCenterMap()
  {
    return topologyEntityDataCenterMap;
  }

  public void setTopologyEntityDataCenterMap(LinkedHashMap topologyEntityDataCenterMap)
  {
    this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;
  }

}
