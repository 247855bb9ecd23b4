package com.dorrerio.gui.server.syncPoint.model;

/**
 * One event of a sync point: its elapsed time in the test run, the absolute time and the description.
 */
public class EventLogs
{
  private String elapsedTime;
  private String absulteTime;
  private String description;

  public String getElapsedTime()
  {
    return elapsedTime;
  }

  public void setElapsedTime(String elapsedTime)
  {
    this.elapsedTime = elapsedTime;
  }

  public String getAbsulteTime()
  {
    return absulteTime;
  }

  public void setAbsulteTime(String absulteTime)
  {
    this.absulteTime = absulteTime;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  @Override
  public String toString()
  {
    return "EventLogs [" + "elapsedTime=" + elapsedTime + ", " + "absulteTime=" + absulteTime + ", " + "description=" + description + "]";
  }
}
