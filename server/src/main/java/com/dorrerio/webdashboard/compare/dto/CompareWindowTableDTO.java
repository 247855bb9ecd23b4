/*
 * Serializable row in which every value, including dates, times and durations, is kept as given
 * with no parsing, formatting or cross-field checks, so the strings must already be in the form
 * their readers expect.
 */
package com.dorrerio.webdashboard.compare.dto;

/**
 * One row of the compare window table: measurement name, test run, preset and phase, start and end, duration and colour.
 */
public class CompareWindowTableDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * child, parent and current are independent booleans; nothing here stops a row from being both
   * child and parent.
   */
  private boolean child;
  private String color;
  private boolean current;
  private String displayPreset;
  /**
   * duration is a long and tbDuration a String, and nothing keeps the two in agreement.
   */
  private long duration;
  /**
   * Start and end dates and times are separate strings, with no check that they parse or that the
   * end follows the start.
   */
  private String endDate;
  private String endTime;
  private String eventDay;
  private String eventYear;
  /**
   * The is prefix in the field name carries into getIsIncludeCurrentData and getIsRunning, which
   * JavaBeans introspection turns into properties named isIncludeCurrentData and isRunning.
   */
  private boolean isIncludeCurrentData;
  private boolean isRunning;
  /**
   * The spelling mesurementName is used by the field, its accessors and toString, so
   * property-based lookups must use it as written.
   */
  private String mesurementName;
  private boolean parent;
  private String preset;
  private String startDate;
  private String startTime;
  private String tbDuration;
  private String testPhase;
  /**
   * CompareBean holds testRun as an int while this row holds it as a String, so moving values
   * between them needs a conversion that can fail on non-numeric text.
   */
  private String testRun;
  /**
   * A primitive int that reads 0 until set.
   */
  private int timeBackIndex;
  /**
   * timeFormat is stored beside the date and time strings but is not applied to them anywhere in
   * this class.
   */
  private String timeFormat;

  public boolean isChild()
  {
    return child;
  }

  public void setChild(boolean child)
  {
    this.child = child;
  }

  public String getColor()
  {
    return color;
  }

  public void setColor(String color)
  {
    this.color = color;
  }

  public boolean isCurrent()
  {
    return current;
  }

  public void setCurrent(boolean current)
  {
    this.current = current;
  }

  public String getDisplayPreset()
  {
    return displayPreset;
  }

  public void setDisplayPreset(String displayPreset)
  {
    this.displayPreset = displayPreset;
  }

  public long getDuration()
  {
    return duration;
  }

  public void setDuration(long duration)
  {
    this.duration = duration;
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

  public String getEventDay()
  {
    return eventDay;
  }

  public void setEventDay(String eventDay)
  {
    this.eventDay = eventDay;
  }

  public String getEventYear()
  {
    return eventYear;
  }

  public void setEventYear(String eventYear)
  {
    this.eventYear = eventYear;
  }

  public boolean getIsIncludeCurrentData()
  {
    return isIncludeCurrentData;
  }

  public void setIsIncludeCurrentData(boolean isIncludeCurrentData)
  {
    this.isIncludeCurrentData = isIncludeCurrentData;
  }

  public boolean getIsRunning()
  {
    return isRunning;
  }

  public void setIsRunning(boolean isRunning)
  {
    this.isRunning = isRunning;
  }

  public String getMesurementName()
  {
    return mesurementName;
  }

  public void setMesurementName(String mesurementName)
  {
    this.mesurementName = mesurementName;
  }

  public boolean isParent()
  {
    return parent;
  }

  public void setParent(boolean parent)
  {
    this.parent = parent;
  }

  public String getPreset()
  {
    return preset;
  }

  public void setPreset(String preset)
  {
    this.preset = preset;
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

  public String getTbDuration()
  {
    return tbDuration;
  }

  public void setTbDuration(String tbDuration)
  {
    this.tbDuration = tbDuration;
  }

  public String getTestPhase()
  {
    return testPhase;
  }

  public void setTestPhase(String testPhase)
  {
    this.testPhase = testPhase;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  public int getTimeBackIndex()
  {
    return timeBackIndex;
  }

  public void setTimeBackIndex(int timeBackIndex)
  {
    this.timeBackIndex = timeBackIndex;
  }

  public String getTimeFormat()
  {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat)
  {
    this.timeFormat = timeFormat;
  }

  /**
   * Every field, including mesurementName, is printed, and null strings appear as the text null.
   */
  @Override
  public String toString()
  {
    return "CompareWindowTableDTO [child=" + child + ", color=" + color + ", current=" + current + ", displayPreset=" + displayPreset + ", duration=" + duration + ", endDate=" + endDate + ", endTime=" + endTime + ", eventDay=" + eventDay + ", eventYear=" + eventYear + ", isIncludeCurrentData=" + isIncludeCurrentData + ", isRunning=" + isRunning + ", mesurementName=" + mesurementName + ", parent=" + parent + ", preset=" + preset + ", startDate=" + startDate + ", startTime=" + startTime + ", tbDuration=" + tbDuration + ", testPhase=" + testPhase + ", testRun=" + testRun + ", timeBackIndex=" + timeBackIndex + ", timeFormat=" + timeFormat + "]";
  }
}
