/*
 * Holds one test run's settings for a time-based comparison: run number and name, start and end in
 * milliseconds with their date and time strings, phase, granularity, measurement name, time
 * format, a baseline color and a flag for whether the request is for the current test. Fields
 * start at placeholder values until the setters fill them. Copies are made with clone, which is
 * shallow, so the TestRunDataType and Color objects are shared between copies.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.io.Serializable;

import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;

public class TimeBasedCompareData implements Cloneable, Serializable
{
  private static final long serialVersionUID = 9044207822031874336L;
  private int testRun; 
  private long startTime = 0;
  private long endTime = 0;
  /**
   * -1 until set.
   */
  private int granularity = -1;
  private String phaseName = "NA";
  private String strStartDate = "NA";
  private String strEndDate = "NA";
  private String strStartTime = "NA";
  private String strEndTime = "NA";
  private String measurementName = "";
  /**
   * Defaults to "Elapsed" when no format is set.
   */
  private String timeFormat = "Elapsed";
  private String testRunName = "NA";
  private TestRunDataType testRunDataTypeObj = null;
  private Color baselineColor = null;
  private boolean isCurrentTestRequest = false;
  
  public  TimeBasedCompareData() 
  {
    
  }

  public long getStartTime() {
    return startTime;
  }
  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }
  public long getEndTime() {
    return endTime;
  }
  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }
  public int getGranularity() {
    return granularity;
  }
  public void setGranularity(int granularity) {
    this.granularity = granularity;
  }
  public String getPhaseName() {
    return phaseName;
  }
  public void setPhaseName(String phaseName) {
    this.phaseName = phaseName;
  }
  public TestRunDataType getTestRunDataTypeObj() {
    return testRunDataTypeObj;
  }
  public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj) {
    this.testRunDataTypeObj = testRunDataTypeObj;
  }
  public String getStrStartDate() {
    return strStartDate;
  }
  public void setStrStartDate(String strStartDate) {
    this.strStartDate = strStartDate;
  }
  public String getStrEndDate() {
    return strEndDate;
  }
  public void setStrEndDate(String strEndDate) {
    this.strEndDate = strEndDate;
  }
  public String getStrStartTime() {
    return strStartTime;
  }
  public void setStrStartTime(String strStartTime) {
    this.strStartTime = strStartTime;
  }
  public String getStrEndTime() {
    return strEndTime;
  }
  public void setStrEndTime(String strEndTime) {
    this.strEndTime = strEndTime;
  }
  public String getMeasurementName() {
    return measurementName;
  }
  public void setMeasurementName(String measurementName) {
    this.measurementName = measurementName;
  }
  public String getTimeFormat() {
    return this.timeFormat;
  }
  public void setTimeFormat(String format) {
    this.timeFormat = format;
  }
  public int getTestRun() {
    return testRun;
  }
  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }
  public String getTestRunName() {
    return testRunName;
  }
  public void setTestRunName(String testRunName) {
    this.testRunName = testRunName;
  }
  
  public Color getBaselineColor() {
    return baselineColor;
  }
  public void setBaselineColor(Color baselineColor) {
    this.baselineColor = baselineColor;
  }
  /**
   * Returned boxed from the primitive field, so it is never null.
   */
  public Boolean isCurrentTestRequest() {
    return isCurrentTestRequest;
  }
  /**
   * Unboxed into a primitive, so passing null throws NullPointerException.
   */
  public void setIsCurrentTestRequest(Boolean val) {
    this.isCurrentTestRequest = val;
  }
  

  /**
   * Leaves out granularity, the TestRunDataType object and the baseline color.
   */
  @Override
  public String toString() {
    return "Test Run No.=" + testRun + 
           ", Start time in milis=" + startTime + 
           ", End Time in milis=" + endTime +
           ", Phase name=" + phaseName + 
           ", start date =" + strStartDate +
           ", End date" + strEndDate +
           ", start time =" + strStartTime +
           ", End time=" + strEndTime +
           ", Measurement Name=" + measurementName +
           ", Time Format" + timeFormat + 
           ", Test run Name =" + testRunName + 
           ", Request for current test=" + isCurrentTestRequest;
  }
  
  @Override
  public TimeBasedCompareData clone() 
  {
    try
    {
      // Field-by-field copy from Object.clone; reference fields point to the same objects as the
      // source.
      return (TimeBasedCompareData)super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      Log.errorLog("TimeBasedCompareData", "clone", "", "", "Error in Cloning TimeBasedCompareData object" + e);
      // Callers get null after the error is logged.
      return null;
    }
  }
  
}
