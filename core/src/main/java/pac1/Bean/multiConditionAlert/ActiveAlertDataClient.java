/*
 * Process-wide singleton that wraps each changed alert in an ActiveAlertDataDTO and passes it to
 * every registered observer in registration order. It can also tell them all that processing
 * ended.
 */
package pac1.Bean.multiConditionAlert;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands each changed multi-condition alert from the alert engine to the registered observers.
 */
public class ActiveAlertDataClient
{

  private static final ActiveAlertDataClient instance = new ActiveAlertDataClient();
  /**
   * Keyed by name, so registering a name again replaces its observer but keeps its original
   * position.
   */
  private final Map<String, ActiveAlertDataObserver> observers = new LinkedHashMap<String, ActiveAlertDataObserver>();

  private ActiveAlertDataClient()
  {
  }

  public static ActiveAlertDataClient getInstance()
  {
    return instance;
  }

  public synchronized void registerClient(String name, ActiveAlertDataObserver observer)
  {
    observers.put(name, observer);
  }

  /**
   * Observers run one at a time on the caller's thread under this lock and all receive the same
   * DTO object; null alerts are dropped.
   */
  public synchronized void updateAlert(ActiveAlerts alert)
  {
    if (alert == null)
      return;
    ActiveAlertDataDTO dto = new ActiveAlertDataDTO();
    dto.setVectorName(alert.getVectorName());
    dto.setEventStatus(alert.getEventStatus());
    dto.setAlertTimeLong(alert.getAlertTimeLong());
    dto.setActiveAlerts(alert);
    for (ActiveAlertDataObserver observer : observers.values())
      observer.updateActiveAlert(dto);
  }

  public synchronized void notifyAlertEnded()
  {
    for (ActiveAlertDataObserver observer : observers.values())
      observer.processEnded();
  }
}
