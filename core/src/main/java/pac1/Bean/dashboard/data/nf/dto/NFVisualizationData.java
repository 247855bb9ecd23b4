/*
 * Carries one metric-and-vector series of an NF visualization; NFVisualizationDataDTO holds an
 * array of these, which share its timestamp array.
 */
package pac1.Bean.dashboard.data.nf.dto;

import java.io.Serializable;

/**
 * Data of one metric of an NF visualization for one vector: values and counts per sample.
 */
public class NFVisualizationData implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String metricName;
  private String vectorName;
  /**
   * The data and count arrays are parallel per-sample arrays that start null, unlike those of
   * NFTimeBasedDataDTO, so callers must check before indexing.
   */
  private double[] data;
  private long[] count;
  /**
   * Set on its own; nothing here keeps it equal to the sum of the count array.
   */
  private long totalCount;

  public NFVisualizationData()
  {
  }

  public String getMetricName()
  {
    return metricName;
  }

  public void setMetricName(String metricName)
  {
    this.metricName = metricName;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  public double[] getData()
  {
    return data;
  }

  public void setData(double[] data)
  {
    this.data = data;
  }

  public long[] getCount()
  {
    return count;
  }

  public void setCount(long[] count)
  {
    this.count = count;
  }

  public long getTotalCount()
  {
    return totalCount;
  }

  public void setTotalCount(long totalCount)
  {
    this.totalCount = totalCount;
  }
}
