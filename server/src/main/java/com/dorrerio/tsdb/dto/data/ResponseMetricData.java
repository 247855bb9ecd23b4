/*
 * A serializable holder for one series' values: five parallel double arrays for the statistics, a
 * long array of sample times, and the subject and measure they belong to. Each array is null until
 * set and is stored and returned by reference, so whoever fills it and whoever reads it share the
 * same array. Nothing here checks that the arrays have equal lengths or match a time axis.
 * toString prints array contents through Arrays.toString.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * One series: its subject and measure and, per sample, its time and the statistics the request's data filter
 * asked for (NaN where a sample has no data).
 */
public class ResponseMetricData implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private com.dorrerio.tsdb.dto.common.SubjectContext subject;
  private com.dorrerio.tsdb.dto.common.MeasureCtx measure;
  /**
   * Stays null unless set, so a reader gets null for any statistic that was never filled, not an
   * empty array.
   */
  private double[] avg;
  private double[] min;
  private double[] max;
  /**
   * Held as a double array like the other statistics, not as an integer count.
   */
  private double[] count;
  private double[] sumSquare;
  /**
   * Defaults to 0 when the producer never sets it.
   */
  private int nativeFreq = 0;
  private long[] timestamps;

  public com.dorrerio.tsdb.dto.common.SubjectContext getSubject()
  {
    return subject;
  }

  public void setSubject(com.dorrerio.tsdb.dto.common.SubjectContext subject)
  {
    this.subject = subject;
  }

  public com.dorrerio.tsdb.dto.common.MeasureCtx getMeasure()
  {
    return measure;
  }

  public void setMeasure(com.dorrerio.tsdb.dto.common.MeasureCtx measure)
  {
    this.measure = measure;
  }

  public double[] getAvg()
  {
    return avg;
  }

  public void setAvg(double[] avg)
  {
    this.avg = avg;
  }

  public double[] getMin()
  {
    return min;
  }

  public void setMin(double[] min)
  {
    this.min = min;
  }

  public double[] getMax()
  {
    return max;
  }

  public void setMax(double[] max)
  {
    this.max = max;
  }

  public double[] getCount()
  {
    return count;
  }

  public void setCount(double[] count)
  {
    this.count = count;
  }

  public double[] getSumSquare()
  {
    return sumSquare;
  }

  public void setSumSquare(double[] sumSquare)
  {
    this.sumSquare = sumSquare;
  }

  public int getNativeFreq()
  {
    return nativeFreq;
  }

  public void setNativeFreq(int nativeFreq)
  {
    this.nativeFreq = nativeFreq;
  }

  /** Time (epoch ms) of each sample. */
  public long[] getTimestamps()
  {
    return timestamps;
  }

  public void setTimestamps(long[] timestamps)
  {
    this.timestamps = timestamps;
  }

  @Override
  public String toString()
  {
    // Any array still null prints as "null" through Arrays.toString rather than throwing.
    return "ResponseMetricData{" + "subject=" + subject + ", " + "measure=" + measure + ", " + "avg=" + java.util.Arrays.toString(avg) + ", " + "min=" + java.util.Arrays.toString(min) + ", " + "max=" + java.util.Arrays.toString(max) + ", " + "count=" + java.util.Arrays.toString(count) + ", " + "sumSquare=" + java.util.Arrays.toString(sumSquare) + ", " + "nativeFreq=" + nativeFreq + "}";
  }
}
