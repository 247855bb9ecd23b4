package pac1.Bean.AlertEx;



/**
 * Told of each changed active alert and of the end of each evaluation round.
 */
public interface ActiveAlertDataObserver
{

  public void updateActiveAlert(ActiveAlertDataDTO dto);

  public void processEnded();
}
