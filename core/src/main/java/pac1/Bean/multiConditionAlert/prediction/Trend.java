/*
 * Result of TrendDetector.getTrend: eTA in minutes from the last sample (0 when already reached,
 * Long.MAX_VALUE when never), the fitted slope, and whether a trend was found.
 */
package pac1.Bean.multiConditionAlert.prediction;

import java.io.Serializable;

public class Trend implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long eTA;
  private double slope;
  private boolean trend;

  public long getETA()
  {
    return eTA;
  }

  public void setETA(long eTA)
  {
    this.eTA = eTA;
  }

  public double getSlope()
  {
    return slope;
  }

  public void setSlope(double slope)
  {
    this.slope = slope;
  }

  public boolean isTrend()
  {
    return trend;
  }

  public void setTrend(boolean trend)
  {
    this.trend = trend;
  }

}
