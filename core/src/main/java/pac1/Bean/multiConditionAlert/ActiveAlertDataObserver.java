package pac1.Bean.multiConditionAlert;



/**
 * Told of each changed active multi-condition alert and of the end of each evaluation round.
 */
public interface ActiveAlertDataObserver
{

  public void updateActiveAlert(ActiveAlertDataDTO dto);

  public void processEnded();
}
