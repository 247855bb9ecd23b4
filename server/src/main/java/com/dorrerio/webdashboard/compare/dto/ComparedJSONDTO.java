/*
 * Serializable favorite compare settings whose list and strings stay null, and trendCompare false,
 * until set, with the list stored as the caller's own instance.
 */
package com.dorrerio.webdashboard.compare.dto;

import java.util.ArrayList;

/**
 * Compare settings kept in a favorite: the compared time windows (measurements), whether it is a trend compare, and the view by.
 */
public class ComparedJSONDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * When toString concatenates this list, ArrayList prints each TimeBasedCompareData entry through
   * that entry's own toString.
   */
  private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData;
  private boolean trendCompare;
  private String viewByUnit;
  private String viewByValue;

  public ArrayList<TimeBasedCompareData> getArrTimeBasedCompareData()
  {
    return arrTimeBasedCompareData;
  }

  public void setArrTimeBasedCompareData(ArrayList<TimeBasedCompareData> arrTimeBasedCompareData)
  {
    this.arrTimeBasedCompareData = arrTimeBasedCompareData;
  }

  /**
   * With the is prefix on a boolean, JavaBeans names this property trendCompare, whereas
   * CompareBean exposes a similar flag as isTrendCompare.
   */
  public boolean isTrendCompare()
  {
    return trendCompare;
  }

  public void setTrendCompare(boolean trendCompare)
  {
    this.trendCompare = trendCompare;
  }

  public String getViewByUnit()
  {
    return viewByUnit;
  }

  public void setViewByUnit(String viewByUnit)
  {
    this.viewByUnit = viewByUnit;
  }

  public String getViewByValue()
  {
    return viewByValue;
  }

  public void setViewByValue(String viewByValue)
  {
    this.viewByValue = viewByValue;
  }

  @Override
  public String toString()
  {
    return "ComparedJSONDTO [arrTimeBasedCompareData=" + arrTimeBasedCompareData + ", trendCompare=" + trendCompare + ", viewByUnit=" + viewByUnit + ", viewByValue=" + viewByValue + "]";
  }
}
