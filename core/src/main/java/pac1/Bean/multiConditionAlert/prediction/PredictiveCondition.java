/*
 * Serializable holder of a prediction condition's eta, kept as a double, and its severity byte.
 * Both fields start at zero and are set without checks.
 */
package pac1.Bean.multiConditionAlert.prediction;

import java.io.Serializable;

public class PredictiveCondition implements Serializable
{
  private static final long serialVersionUID = 1L;
  private double eta;
  private byte sev;

  public double getEta()
  {
    return eta;
  }

  public void setEta(double eta)
  {
    this.eta = eta;
  }

  public byte getSev()
  {
    return sev;
  }

  public void setSev(byte sev)
  {
    this.sev = sev;
  }

}
