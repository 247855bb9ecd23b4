/*
 * Holds the statistics that DBGraphsDataProcessor.addSample accumulates for one graph key across a
 * window; it has only fields and accessors.
 */
package pac1.Bean.dashboard.data.db;

import java.io.Serializable;

/**
 * Statistics of one graph read from a database: average, min, max, count, last value and percentage
 * of failures.
 */
public class DBDataContainer implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Avg, min, max and last start as NaN, so a graph with no samples shows no value rather than
   * zero.
   */
  private double avg = Double.NaN;
  private double min = Double.NaN;
  private double max = Double.NaN;
  /**
   * Total sample count; addSample weights avg by it, so avg 10 at count 2 plus avg 4 at count 1
   * gives 8 at count 3.
   */
  private long count;
  private double last = Double.NaN;
  private double pctFailure;

  public DBDataContainer()
  {
  }

  public double getAvg()
  {
    return avg;
  }

  public void setAvg(double avg)
  {
    this.avg = avg;
  }

  public double getMin()
  {
    return min;
  }

  public void setMin(double min)
  {
    this.min = min;
  }

  public double getMax()
  {
    return max;
  }

  public void setMax(double max)
  {
    this.max = max;
  }

  public long getCount()
  {
    return count;
  }

  public void setCount(long count)
  {
    this.count = count;
  }

  public double getLast()
  {
    return last;
  }

  public void setLast(double last)
  {
    this.last = last;
  }

  public double getPctFailure()
  {
    return pctFailure;
  }

  public void setPctFailure(double pctFailure)
  {
    this.pctFailure = pctFailure;
  }
}
