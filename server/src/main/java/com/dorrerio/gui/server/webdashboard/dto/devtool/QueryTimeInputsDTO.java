/*
 * Carries a start and end time as text in a mutable serializable bean.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

/**
 * Time range of a dev tool query: start and end time.
 */
public class QueryTimeInputsDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Nothing here parses the times or checks that the start comes before the end.
   */
  private String endTime;
  private String startTime;

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  @Override
  public String toString()
  {
    return "QueryTimeInputsDTO [endTime=" + endTime + ", startTime=" + startTime + "]";
  }
}
