package pac1.Bean.execDashboard;

import java.util.HashMap;
import pac1.Bean.AlertEx.ActiveAlertDataClient;
import pac1.Bean.AlertEx.ActiveAlertDataDTO;
import pac1.Bean.AlertEx.ActiveAlertDataObserver;

/**
 * Keeps, for the executive dashboard, the active alerts of the alert engine by vector name; it
 * registers itself with the ActiveAlertDataClient when first asked for.
 */
public class EDStoreActiveAlert implements pac1.Bean.AlertEx.ActiveAlertDataObserver
{

  private static EDStoreActiveAlert instance = null;
  private final HashMap<String, ActiveAlertDataDTO> activeAlertMap = new HashMap<String, ActiveAlertDataDTO>();

  private EDStoreActiveAlert()
  {
  }

  public static synchronized EDStoreActiveAlert getInstance()
  {
    if (instance == null)
    {
      instance = new EDStoreActiveAlert();
      ActiveAlertDataClient.getInstance().registerClient("EDStoreActiveAlert", instance);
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
