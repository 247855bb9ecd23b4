/*
 * Carries the computed statistics of one graph as a plain holder: callers fill the fields through
 * setters and read them back through getters, and reset returns them to their starting state
 * before a new computation. NaN marks a value not yet computed, while count and sumSquare start at
 * zero.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * Statistics of one graph over a set of samples (or of one data packet): average (graph value),
 * min, max, count, standard deviation, sum of squares and the last sample.
 */
public class GraphStats implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String graphName = null;
  /**
   * -1 means no data type is set; reset leaves this and graphName untouched, so a reset object
   * still names its graph.
   */
  private int graphDataType = -1;
  private double graphValue = Double.NaN;
  private double avgData = Double.NaN;
  private double minData = Double.NaN;
  private double maxData = Double.NaN;
  private long count = 0;
  private double stdDev = Double.NaN;
  /**
   * Starts at 0, not NaN, so adding a first square to it gives a number; adding to NaN would keep
   * it NaN.
   */
  private double sumSquare = 0;
  private double lastSample = Double.NaN;

  public GraphStats()
  {
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public int getGraphDataType()
  {
    return graphDataType;
  }

  public void setGraphDataType(int graphDataType)
  {
    this.graphDataType = graphDataType;
  }

  public double getGraphValue()
  {
    return graphValue;
  }

  public void setGraphValue(double graphValue)
  {
    this.graphValue = graphValue;
  }

  public double getAvgData()
  {
    return avgData;
  }

  public void setAvgData(double avgData)
  {
    this.avgData = avgData;
  }

  public double getMinData()
  {
    return minData;
  }

  public void setMinData(double minData)
  {
    this.minData = minData;
  }

  public double getMaxData()
  {
    return maxData;
  }

  public void setMaxData(double maxData)
  {
    this.maxData = maxData;
  }

  public long getCount()
  {
    return count;
  }

  public void setCount(long count)
  {
    this.count = count;
  }

  public double getStdDev()
  {
    return stdDev;
  }

  public void setStdDev(double stdDev)
  {
    this.stdDev = stdDev;
  }

  public double getSumSquare()
  {
    return sumSquare;
  }

  public void setSumSquare(double sumSquare)
  {
    this.sumSquare = sumSquare;
  }

  public double getLastSample()
  {
    return lastSample;
  }

  public void setLastSample(double lastSample)
  {
    this.lastSample = lastSample;
  }

  /** Clears the statistics (before they are computed again). */
  public void reset()
  {
    // The chained assignment sets all six double statistics to NaN in one statement; toString then
    // prints them as NaN.
    graphValue = avgData = minData = maxData = stdDev = lastSample = Double.NaN;
    count = 0;
    sumSquare = 0;
  }

  public String toString()
  {
    // graphValue, graphDataType and sumSquare are not part of this text.
    return "GraphStats [graphName=" + graphName + ", avg=" + avgData + ", min=" + minData + ", max=" + maxData + ", count=" + count + ", stdDev=" + stdDev + ", lastSample=" + lastSample + "]";
  }
}
