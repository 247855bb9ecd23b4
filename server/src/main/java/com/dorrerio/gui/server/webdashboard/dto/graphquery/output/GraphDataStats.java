/*
 * Holds statistics worked out elsewhere, as a mutable serializable bean. Nothing here computes or
 * checks them, so a min above max or an average outside them is stored as given.
 */
package com.dorrerio.gui.server.webdashboard.dto.graphquery.output;

import pac1.Bean.GraphStats;

/**
 * Statistics of the samples of a graph over a query window: average, minimum, maximum, count, a percentile value and the graph's stats.
 */
public class GraphDataStats implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private double avg;
  /**
   * count reads 0 until set, and the double fields read 0.0.
   */
  private long count;
  /**
   * Serializing this object writes graphStats too, so when the field is set GraphStats must be
   * Serializable, or writing fails.
   */
  private GraphStats graphStats;
  private double max;
  private double min;
  private double percentileValue;

  public double getAvg()
  {
    return avg;
  }

  public void setAvg(double avg)
  {
    this.avg = avg;
  }

  public long getCount()
  {
    return count;
  }

  public void setCount(long count)
  {
    this.count = count;
  }

  public GraphStats getGraphStats()
  {
    return graphStats;
  }

  public void setGraphStats(GraphStats graphStats)
  {
    this.graphStats = graphStats;
  }

  public double getMax()
  {
    return max;
  }

  public void setMax(double max)
  {
    this.max = max;
  }

  public double getMin()
  {
    return min;
  }

  public void setMin(double min)
  {
    this.min = min;
  }

  public double getPercentileValue()
  {
    return percentileValue;
  }

  public void setPercentileValue(double percentileValue)
  {
    this.percentileValue = percentileValue;
  }

  @Override
  public String toString()
  {
    return "GraphDataStats [avg=" + avg + ", count=" + count + ", graphStats=" + graphStats + ", max=" + max + ", min=" + min + ", percentileValue=" + percentileValue + "]";
  }
}
