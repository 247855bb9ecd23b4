package com.dorrerio.alert.extension.dto;

import java.io.Serializable;

/**
 * The threshold metric's value for one vector, as sent to alert extensions.
 */
public class ConditionThresholdPerVectorData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private double currentValue;
  private double loadValue;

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

}
