package com.dorrerio.webdashboard.compare.dto;

/**
 * Data state of one compared measurement: the last sample times, average count and the zoomed time stamps.
 */
public class CompareDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private long[] arrZoomedTimeStamp;
  private int avgCount;
  private long lastAvgSampleTime;
  private long lastSampleTime;
  private String measurementName;

  public long[] getArrZoomedTimeStamp()
  {
    return arrZoomedTimeStamp;
  }

  public void setArrZoomedTimeStamp(long[] arrZoomedTimeStamp)
  {
    this.arrZoomedTimeStamp = arrZoomedTimeStamp;
  }

  public int getAvgCount()
  {
    return avgCount;
  }

  public void setAvgCount(int avgCount)
  {
    this.avgCount = avgCount;
  }

  public long getLastAvgSampleTime()
  {
    return lastAvgSampleTime;
  }

  public void setLastAvgSampleTime(long lastAvgSampleTime)
  {
    this.lastAvgSampleTime = lastAvgSampleTime;
  }

  public long getLastSampleTime()
  {
    return lastSampleTime;
  }

  public void setLastSampleTime(long lastSampleTime)
  {
    this.lastSampleTime = lastSampleTime;
  }

  public String getMeasurementName()
  {
    return measurementName;
  }

  public void setMeasurementName(String measurementName)
  {
    this.measurementName = measurementName;
  }

  @Override
  public String toString()
  {
    return "CompareDataDTO [arrZoomedTimeStamp=" + arrZoomedTimeStamp + ", avgCount=" + avgCount + ", lastAvgSampleTime=" + lastAvgSampleTime + ", lastSampleTime=" + lastSampleTime + ", measurementName=" + measurementName + "]";
  }
}
