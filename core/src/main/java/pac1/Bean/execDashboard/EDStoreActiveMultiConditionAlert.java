package pac1.Bean.execDashboard;

import java.util.HashMap;
import pac1.Bean.AlertEx.ActiveAlertDataObserver;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlertDataDTO;

/**
 * Keeps, for the executive dashboard, the active alerts of the multi-condition alert engine by vector name; it
 * registers itself with the ActiveAlertDataClient when first asked for.
 */
public class EDStoreActiveMultiConditionAlert implements pac1.Bean.multiConditionAlert.ActiveAlertDataObserver
{

  private static EDStoreActiveMultiConditionAlert instance = null;
  private final HashMap<String, ActiveAlertDataDTO> activeAlertMap = new HashMap<String, ActiveAlertDataDTO>();

  private EDStoreActiveMultiConditionAlert()
  {
  }

  public static synchronized EDStoreActiveMultiConditionAlert getInstance()
  {
    if (instance == null)
    {
      instance = new EDStoreActiveMultiConditionAlert();
      ActiveAlertDataClient.getInstance().registerClient("EDStoreActiveMultiConditionAlert", instance);
    }
    return instance;
  }

  /** Keeps the alert of the vector; an ended (3) or force cleared (6) one is dropped. */
  public synchronized void updateActiveAlert(ActiveAlertDataDTO dto)
  {
    if (dto.getEventStatus() == 3 || dto.getEventStatus() == 6)
      activeAlertMap.remove(dto.getVectorName());
    else
      activeAlertMap.put(dto.getVectorName(), dto);
  }

  public void processEnded()
  {
  }

  public synchronized HashMap<String, ActiveAlertDataDTO> getActiveAlertMap()
  {
    return new HashMap<String, ActiveAlertDataDTO>(activeAlertMap);
  }
}
