/*
 * Holds one condition's evaluation state for one vector: the current, previous and load values, a
 * NaN status byte and whether the condition holds, plus a map from a string key to the threshold
 * metric's data for the same vector. reset() zeros every scalar and then resets each threshold
 * entry in turn, so one object can be reused from one evaluation to the next.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A condition's value for one vector.
 */
public class ConditionPerVectorData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private double currentValue;
  private double loadValue;
  private byte nanStatus;
  private double prevValue;
  private boolean satisfied;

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

  public double getPrevValue()
  {
    return prevValue;
  }

  public void setPrevValue(double prevValue)
  {
    this.prevValue = prevValue;
  }

  public boolean isSatisfied()
  {
    return satisfied;
  }

  public void setSatisfied(boolean satisfied)
  {
    this.satisfied = satisfied;
  }

  public HashMap<String,ConditionThresholdPerVectorData> getThresholdPerVectorMap()
  {
    return thresholdPerVectorMap;
  }

  public void setThresholdPerVectorMap(HashMap<String,ConditionThresholdPerVectorData> thresholdPerVectorMap)
  {
    this.thresholdPerVectorMap = thresholdPerVectorMap;
  }

  /**
   * Starts as an empty map because reset() loops over its values with no null check, so the map
   * must not be replaced with null.
   */
  private HashMap<String, ConditionThresholdPerVectorData> thresholdPerVectorMap = new HashMap<String, ConditionThresholdPerVectorData>();

  public void reset()
  {
    currentValue = 0;
    prevValue = 0;
    loadValue = 0;
    nanStatus = 0;
    satisfied = false;
    // Threshold entries are reset in place, not removed, so the map keeps its keys across resets.
    for (ConditionThresholdPerVectorData data : thresholdPerVectorMap.values())
      data.reset();
  }
}
