/*
 * One point of a KPIGraphSeries: a long x and the double y plotted at it.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;

public class KPISeriesData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long x;
  private double y;

  public long getX()
  {
    return x;
  }

  public void setX(long x)
  {
    this.x = x;
  }

  public double getY()
  {
    return y;
  }

  public void setY(double y)
  {
    this.y = y;
  }

}
