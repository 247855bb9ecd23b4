package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A series of a compare panel: its name, legend, x axis (0 current, 1 baseline) and points.
 */
public class KPIGraphSeries implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String name;
  private String legend;
  private int xAxis;
  private ArrayList<KPISeriesData> data = new ArrayList<KPISeriesData>();

  public void setName(String name)
  {
    this.name = name;
  }

  public void setLegend(String legend)
  {
    this.legend = legend;
  }

  public void setXAxis(int xAxis)
  {
    this.xAxis = xAxis;
  }

  public ArrayList<KPISeriesData> getData()
  {
    return data;
  }
}
