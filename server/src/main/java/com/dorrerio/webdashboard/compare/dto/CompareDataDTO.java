/*
 * Serializable per-measurement state whose fields are stored and returned exactly as given, with
 * no unit conversion and no checks between the sample times, counters and flags.
 */
package com.dorrerio.webdashboard.compare.dto;

/**
 * Data state of one compared measurement: its test run start, the last sample times, average counts, the zoomed time stamps, and whether its graphs move or are refreshed.
 */
public class CompareDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Null until set; the setter keeps the caller's array rather than a copy, so the caller's later
   * writes to it change this object's state.
   */
  private long[] arrZoomedTimeStamp;
  /**
   * avgCount is an int while avgCounter is a long; they are separate fields and nothing here keeps
   * them in step.
   */
  private int avgCount;
  private long lastAvgSampleTime;
  private long lastSampleTime;
  private String measurementName;
  private long trStartTime;
  private long avgCounter;
  private boolean movingGraph;
  private boolean refreshPanelGraphs;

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

  public long getTrStartTime()
  {
    return trStartTime;
  }

  public void setTrStartTime(long trStartTime)
  {
    this.trStartTime = trStartTime;
  }

  public long getAvgCounter()
  {
    return avgCounter;
  }

  public void setAvgCounter(long avgCounter)
  {
    this.avgCounter = avgCounter;
  }

  /**
   * A get prefix on a boolean is accepted by JavaBeans and gives a property named movingGraph,
   * while refreshPanelGraphs uses the is form instead.
   */
  public boolean getMovingGraph()
  {
    return movingGraph;
  }

  public void setMovingGraph(boolean movingGraph)
  {
    this.movingGraph = movingGraph;
  }

  public boolean isRefreshPanelGraphs()
  {
    return refreshPanelGraphs;
  }

  public void setRefreshPanelGraphs(boolean refreshPanelGraphs)
  {
    this.refreshPanelGraphs = refreshPanelGraphs;
  }

  /**
   * String concatenation prints the long array as its type and identity hash, not its time stamps.
   */
  @Override
  public String toString()
  {
    return "CompareDataDTO [arrZoomedTimeStamp=" + arrZoomedTimeStamp + ", avgCount=" + avgCount + ", lastAvgSampleTime=" + lastAvgSampleTime + ", lastSampleTime=" + lastSampleTime + ", measurementName=" + measurementName + ", trStartTime=" + trStartTime + ", avgCounter=" + avgCounter + ", movingGraph=" + movingGraph + ", refreshPanelGraphs=" + refreshPanelGraphs + "]";
  }
}
