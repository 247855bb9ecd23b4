package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * A rule's state for one common vector: its active alert and whether enough samples were seen.
 */
public class AlertRuleCommonVector implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ActiveAlerts activeAlert;
  private int dataReadyState;

  public ActiveAlerts getActiveAlert()
  {
    return activeAlert;
  }

  public void setActiveAlert(ActiveAlerts activeAlert)
  {
    this.activeAlert = activeAlert;
  }

  public int getDataReadyState()
  {
    return dataReadyState;
  }

  public void setDataReadyState(int dataReadyState)
  {
    this.dataReadyState = dataReadyState;
  }

  private int numSamples = 0;
  private int samplesSeen = 0;

  public void init(int numSamples)
  {
    this.numSamples = numSamples;
    this.samplesSeen = 0;
    this.dataReadyState = 0;
  }

  /** Counts a sample; ready once the window's samples were seen. */
  public void addSample()
  {
    if (++samplesSeen >= numSamples)
      dataReadyState = 1;
  }

  public void reset()
  {
    activeAlert = null;
    samplesSeen = 0;
    dataReadyState = 0;
  }

  /** Forgets the active alert if it is of this severity. */
  public void resetWithSeverity(byte severity)
  {
    if (activeAlert != null && activeAlert.getSeverity() == severity)
      activeAlert = null;
  }
}
