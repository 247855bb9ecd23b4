package com.dorrerio.tsdb.dto.common;

/**
 * Time window of a TSDB request: start and end in epoch ms (0 or less: no bound), the preset it
 * came from and the sample granularity viewBy in seconds (0 or less: the test run's own interval).
 */
public class Duration implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private long st = 0;
  private long et = 0;
  private String preset;
  private int viewBy = 0;

  public long getSt()
  {
    return st;
  }

  public void setSt(long st)
  {
    this.st = st;
  }

  public long getEt()
  {
    return et;
  }

  public void setEt(long et)
  {
    this.et = et;
  }

  public String getPreset()
  {
    return preset;
  }

  public void setPreset(String preset)
  {
    this.preset = preset;
  }

  public int getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(int viewBy)
  {
    this.viewBy = viewBy;
  }

  @Override
  public String toString()
  {
    return "Duration{" + "st=" + st + ", " + "et=" + et + ", " + "preset=" + preset + ", " + "viewBy=" + viewBy + "}";
  }
}
