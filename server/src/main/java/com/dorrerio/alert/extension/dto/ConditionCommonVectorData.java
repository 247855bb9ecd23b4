/*
 * Holds one condition's baseline, current and previous values for a common vector, a satisfied
 * flag, a vector total and a map of ConditionPerVectorData keyed by string; the map is created
 * empty at construction, so its getter does not return null unless null is set.
 */
package com.dorrerio.alert.extension.dto;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A condition's value over one common vector, with its satisfied vectors, as sent to alert extensions.
 */
public class ConditionCommonVectorData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private double baselineValue;
  private double currentValue;
  private double prevValue;
  private boolean satisfied;
  private double totalVector;

  public double getBaselineValue()
  {
    return baselineValue;
  }

  public void setBaselineValue(double baselineValue)
  {
    this.baselineValue = baselineValue;
  }

  public double getCurrentValue()
  {
    return currentValue;
  }

  public void setCurrentValue(double currentValue)
  {
    this.currentValue = currentValue;
  }

  /**
   * Returns the live map, so callers add per-vector entries through it.
   */
  public HashMap<String,ConditionPerVectorData> getPerVectorMap()
  {
    return perVectorMap;
  }

  /**
   * Replaces the map wholesale; entries of the earlier map are no longer reachable from here.
   */
  public void setPerVectorMap(HashMap<String,ConditionPerVectorData> perVectorMap)
  {
    this.perVectorMap = perVectorMap;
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

  public double getTotalVector()
  {
    return totalVector;
  }

  public void setTotalVector(double totalVector)
  {
    this.totalVector = totalVector;
  }

  /**
   * Initialized at construction even though it is declared after the methods.
   */
  private HashMap<String, ConditionPerVectorData> perVectorMap = new HashMap<String, ConditionPerVectorData>();
}
