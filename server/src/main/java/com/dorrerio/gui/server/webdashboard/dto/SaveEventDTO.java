/*
 * Keeps one saved event period as a mutable serializable bean. Start and end each come as a
 * separate date String and time String, and the viewBy pair and the discontinued-graphs flag
 * travel with them, all set and read one field at a time.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * A user event time period saved to file: its name, start and end, view by and whether discontinued graphs are shown.
 */
public class SaveEventDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Dates and times are plain text, so nothing here parses them or checks that the start comes
   * before the end.
   */
  private String endDate;
  private String endTime;
  private String eventName;
  /**
   * false until set; JavaBeans naming maps getIsShowDiscontinuedGraphs to a property named
   * isShowDiscontinuedGraphs.
   */
  private boolean isShowDiscontinuedGraphs;
  private String startDate;
  private String startTime;
  /**
   * viewBy and viewByValue are set apart; nothing here ties a value to its kind.
   */
  private String viewBy;
  private String viewByValue;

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

  public String getEventName()
  {
    return eventName;
  }

  public void setEventName(String eventName)
  {
    this.eventName = eventName;
  }

  public boolean getIsShowDiscontinuedGraphs()
  {
    return isShowDiscontinuedGraphs;
  }

  public void setIsShowDiscontinuedGraphs(boolean isShowDiscontinuedGraphs)
  {
    this.isShowDiscontinuedGraphs = isShowDiscontinuedGraphs;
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

  public String getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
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
    return "SaveEventDTO [endDate=" + endDate + ", endTime=" + endTime + ", eventName=" + eventName + ", isShowDiscontinuedGraphs=" + isShowDiscontinuedGraphs + ", startDate=" + startDate + ", startTime=" + startTime + ", viewBy=" + viewBy + ", viewByValue=" + viewByValue + "]";
  }
}
