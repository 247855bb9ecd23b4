/*
 * Carries the time window of a compare preset back to the client as a serializable bean whose
 * getters and setters only read or write their own field. The window comes as separate date and
 * time strings with a time format, and the view by choices come as ordered maps.
 */
package com.dorrerio.webdashboard.compare.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Time window of a compare preset as answered to the client: start and end date and time, duration, view by choices and an error code and message.
 */
public class WebComparePresetDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Both maps are LinkedHashMaps, so their keys come out in the order they were put in, both when
   * iterated and in toString, and each key maps to a list of strings.
   */
  private LinkedHashMap<String, ArrayList<String>> bestViewBy;
  private String endDate;
  private String endTime;
  /**
   * errorCode stays 0 and errorMsg stays null until they are set, and nothing here ties either of
   * them to the window fields, so callers decide what an error means.
   */
  private int errorCode;
  private String errorMsg;
  /**
   * minDuration is a long while trDuration is a String, and no code derives one from the other.
   */
  private long minDuration;
  private String startDate;
  private String startTime;
  private String timeFormat;
  private String trDuration;
  private LinkedHashMap<String, ArrayList<String>> viewByList;

  /**
   * The getter returns the map itself, so changes made through it show in this object.
   */
  public LinkedHashMap<String, ArrayList<String>> getBestViewBy()
  {
    return bestViewBy;
  }

  public void setBestViewBy(LinkedHashMap<String, ArrayList<String>> bestViewBy)
  {
    this.bestViewBy = bestViewBy;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getErrorMsg()
  {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg)
  {
    this.errorMsg = errorMsg;
  }

  public long getMinDuration()
  {
    return minDuration;
  }

  public void setMinDuration(long minDuration)
  {
    this.minDuration = minDuration;
  }

  public String getStartDate()
  {
    return startDate;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getTimeFormat()
  {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat)
  {
    this.timeFormat = timeFormat;
  }

  public String getTrDuration()
  {
    return trDuration;
  }

  public void setTrDuration(String trDuration)
  {
    this.trDuration = trDuration;
  }

  public LinkedHashMap<String, ArrayList<String>> getViewByList()
  {
    return viewByList;
  }

  public void setViewByList(LinkedHashMap<String, ArrayList<String>> viewByList)
  {
    this.viewByList = viewByList;
  }

  @Override
  public String toString()
  {
    return "WebComparePresetDTO [bestViewBy=" + bestViewBy + ", endDate=" + endDate + ", endTime=" + endTime + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + ", minDuration=" + minDuration + ", startDate=" + startDate + ", startTime=" + startTime + ", timeFormat=" + timeFormat + ", trDuration=" + trDuration + ", viewByList=" + viewByList + "]";
  }
}
