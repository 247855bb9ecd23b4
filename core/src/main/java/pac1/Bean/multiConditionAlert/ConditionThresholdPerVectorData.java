/*
 * Holds the threshold metric's current value, load value and NaN status byte for one vector;
 * reset() sets all three back to zero so the object can be reused for the next evaluation.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * The threshold metric's value for one vector of a condition whose threshold is another metric.
 */
public class ConditionThresholdPerVectorData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private double currentValue;
  private double loadValue;
  private byte nanStatus;

  public double getCurrentValue()
  {
    return currentValue;
  }

  public void setCurrentValue(double currentValue)
  {
    this.currentValue = currentValue;
  }

  public double getLoadValue()
  {
    return loadValue;
  }

  public void setLoadValue(double loadValue)
  {
    this.loadValue = loadValue;
  }

  public byte getNanStatus()
  {
    return nanStatus;
  }

  public void setNanStatus(byte nanStatus)
  {
    this.nanStatus = nanStatus;
  }

  /**
   * Called by ConditionPerVectorData.reset() for each entry of its threshold map.
   */
  public void reset()
  {
    currentValue = 0;
    loadValue = 0;
    nanStatus = 0;
  }
}
