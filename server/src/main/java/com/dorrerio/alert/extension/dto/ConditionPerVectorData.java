/*
 * Holds one vector's current value, load value and satisfied flag for a condition, plus a map of
 * ConditionThresholdPerVectorData keyed by string.
 */
package com.dorrerio.alert.extension.dto;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A condition's value for one satisfied vector, as sent to alert extensions.
 */
public class ConditionPerVectorData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private double currentValue;
  private double loadValue;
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

  public boolean isSatisfied()
  {
    return satisfied;
  }

  public void setSatisfied(boolean satisfied)
  {
    this.satisfied = satisfied;
  }

  /**
   * Created empty at construction and given no setter, so the map is not null and is filled only
   * through the live reference that getThresholdPerVectorMap returns.
   */
  private HashMap<String, ConditionThresholdPerVectorData> thresholdPerVectorMap = new HashMap<String, ConditionThresholdPerVectorData>();

  public HashMap<String, ConditionThresholdPerVectorData> getThresholdPerVectorMap()
  {
    return thresholdPerVectorMap;
  }
}
