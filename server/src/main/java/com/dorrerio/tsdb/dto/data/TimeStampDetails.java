/*
 * A serializable holder of a time axis as three numbers with plain accessors, all 0 by default.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * Time axis: first sample time (epoch ms), seconds between samples and number of samples.
 */
public class TimeStampDetails implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * The three fields are independent; nothing here keeps count in step with the length of any data
   * array.
   */
  private long st = 0;
  /**
   * A frequency or count of 0, the default, passes through unchanged, because no setter checks its
   * value.
   */
  private int frequency = 0;
  private int count = 0;

  public long getSt()
  {
    return st;
  }

  public void setSt(long st)
  {
    this.st = st;
  }

  public int getFrequency()
  {
    return frequency;
  }

  public void setFrequency(int frequency)
  {
    this.frequency = frequency;
  }

  public int getCount()
  {
    return count;
  }

  public void setCount(int count)
  {
    this.count = count;
  }

  @Override
  public String toString()
  {
    return "TimeStampDetails{" + "st=" + st + ", " + "frequency=" + frequency + ", " + "count=" + count + "}";
  }
}
