/*
 * Holds the settings and state of one measurement in a time based compare as a serializable bean,
 * and each getter and setter only reads or writes its own field. Nothing here checks or derives a
 * value. The window is kept both as long times and as separate date and time strings, and the
 * flags may take any combination. Genson annotations keep the time based test run data out of
 * JSON, but it stays a normal field for Java serialization, and toString prints the fields for
 * logs.
 */
package com.dorrerio.webdashboard.compare.dto;

import com.owlike.genson.annotation.JsonIgnore;
import java.util.ArrayList;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/**
 * One measurement (time window) of a compare: its name, test run and time window (preset, dates, phase), its colour, its data (time based test run data) and the graphs compared in each panel.
 */
public class TimeBasedCompareData implements java.io.Serializable
{
  /**
   * tbDuration has its accessors at the end of the class, and it is the one field that toString
   * leaves out.
   */
  private String tbDuration;
  /**
   * With the stream version fixed at 1, Java serialization keeps reading streams written before
   * fields were added or removed, and missing fields come back as their defaults.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The boolean flags children, current, parent, running and visible all start false, and no
   * setter checks one against another, so children and parent can both be true.
   */
  private boolean children;
  private String color;
  /**
   * Each list entry is an array of CompareGraphInfo, and the getter returns the list itself, so a
   * caller that adds or replaces entries changes this object.
   */
  private ArrayList<CompareGraphInfo[]> compareCommpareInfo;
  private boolean current;
  /**
   * startTime and endTime are kept apart from strStartDate, strStartTime, strEndDate and
   * strEndTime, and setting one form does not update the other, so a caller that moves the window
   * must set both to keep them in step.
   */
  private long endTime;
  private String eventDay;
  private String eventYear;
  /**
   * granularity, testRun and timeBackIndex stay 0 until they are set, and no setter checks their
   * range.
   */
  private int granularity;
  private boolean includeCurrentData;
  private String measurementName;
  private boolean parent;
  private String phaseName;
  private String preset;
  private boolean running;
  private long startTime;
  private String strEndDate;
  private String strEndTime;
  private String strStartDate;
  private String strStartTime;
  private TimeBasedTestRunData tbtrd;
  private int testRun;
  private TestRunDataType testRunDataTypeObj;
  private int timeBackIndex;
  private String timeFormat;
  private boolean visible;

  public boolean isChildren()
  {
    return children;
  }

  public void setChildren(boolean children)
  {
    this.children = children;
  }

  public String getColor()
  {
    return color;
  }

  public void setColor(String color)
  {
    this.color = color;
  }

  public ArrayList<CompareGraphInfo[]> getCompareCommpareInfo()
  {
    return compareCommpareInfo;
  }

  /**
   * The setter stores the caller's list without copying it, so later changes the caller makes to
   * that list show here.
   */
  public void setCompareCommpareInfo(ArrayList<CompareGraphInfo[]> compareCommpareInfo)
  {
    this.compareCommpareInfo = compareCommpareInfo;
  }

  public boolean isCurrent()
  {
    return current;
  }

  public void setCurrent(boolean current)
  {
    this.current = current;
  }

  public long getEndTime()
  {
    return endTime;
  }

  public void setEndTime(long endTime)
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

  public int getGranularity()
  {
    return granularity;
  }

  public void setGranularity(int granularity)
  {
    this.granularity = granularity;
  }

  public boolean isIncludeCurrentData()
  {
    return includeCurrentData;
  }

  public void setIncludeCurrentData(boolean includeCurrentData)
  {
    this.includeCurrentData = includeCurrentData;
  }

  public String getMeasurementName()
  {
    return measurementName;
  }

  public void setMeasurementName(String measurementName)
  {
    this.measurementName = measurementName;
  }

  public boolean isParent()
  {
    return parent;
  }

  public void setParent(boolean parent)
  {
    this.parent = parent;
  }

  public String getPhaseName()
  {
    return phaseName;
  }

  public void setPhaseName(String phaseName)
  {
    this.phaseName = phaseName;
  }

  public String getPreset()
  {
    return preset;
  }

  public void setPreset(String preset)
  {
    this.preset = preset;
  }

  public boolean isRunning()
  {
    return running;
  }

  public void setRunning(boolean running)
  {
    this.running = running;
  }

  public long getStartTime()
  {
    return startTime;
  }

  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  public String getStrEndDate()
  {
    return strEndDate;
  }

  public void setStrEndDate(String strEndDate)
  {
    this.strEndDate = strEndDate;
  }

  public String getStrEndTime()
  {
    return strEndTime;
  }

  public void setStrEndTime(String strEndTime)
  {
    this.strEndTime = strEndTime;
  }

  public String getStrStartDate()
  {
    return strStartDate;
  }

  public void setStrStartDate(String strStartDate)
  {
    this.strStartDate = strStartDate;
  }

  public String getStrStartTime()
  {
    return strStartTime;
  }

  public void setStrStartTime(String strStartTime)
  {
    this.strStartTime = strStartTime;
  }

  @JsonIgnore
  public TimeBasedTestRunData getTbtrd()
  {
    return tbtrd;
  }

  @JsonIgnore
  public void setTbtrd(TimeBasedTestRunData tbtrd)
  {
    this.tbtrd = tbtrd;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public TestRunDataType getTestRunDataTypeObj()
  {
    return testRunDataTypeObj;
  }

  public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj)
  {
    this.testRunDataTypeObj = testRunDataTypeObj;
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

  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public String getTbDuration()
  {
    return tbDuration;
  }

  public void setTbDuration(String tbDuration)
  {
    this.tbDuration = tbDuration;
  }

  /**
   * Builds one log line from every field except tbDuration. ArrayList.toString prints each
   * CompareGraphInfo array as its type and hash code, and tbtrd and testRunDataTypeObj print
   * through their own toString.
   */
  @Override
  public String toString()
  {
    return "TimeBasedCompareData [children=" + children + ", color=" + color + ", compareCommpareInfo=" + compareCommpareInfo + ", current=" + current + ", endTime=" + endTime + ", eventDay=" + eventDay + ", eventYear=" + eventYear + ", granularity=" + granularity + ", includeCurrentData=" + includeCurrentData + ", measurementName=" + measurementName + ", parent=" + parent + ", phaseName=" + phaseName + ", preset=" + preset + ", running=" + running + ", startTime=" + startTime + ", strEndDate=" + strEndDate + ", strEndTime=" + strEndTime + ", strStartDate=" + strStartDate + ", strStartTime=" + strStartTime + ", tbtrd=" + tbtrd + ", testRun=" + testRun + ", testRunDataTypeObj=" + testRunDataTypeObj + ", timeBackIndex=" + timeBackIndex + ", timeFormat=" + timeFormat + ", visible=" + visible + "]";
  }
}
