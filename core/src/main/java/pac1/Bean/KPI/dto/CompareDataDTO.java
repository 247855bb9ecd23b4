/*
 * Serializable holder of compare settings: an average counter, two flags about panel graphs and a
 * test run start time, stored as given with no checks.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

public class CompareDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * A primitive long that stays 0 until set. Nothing checks that it is positive.
   */
  private long avgCounter;
  private boolean movingGraph;
  private boolean refreshPanelGraphs;
  /**
   * A primitive long that reads 0 when it was never set.
   */
  private long trStartTime;

  public long getAvgCounter()
  {
    return avgCounter;
  }

  public void setAvgCounter(long avgCounter)
  {
    this.avgCounter = avgCounter;
  }

  public boolean isMovingGraph()
  {
    return movingGraph;
  }

  public void setMovingGraph(boolean movingGraph)
  {
    this.movingGraph = movingGraph;
  }

  public boolean isRefreshPanelGraphs()
  {
    return refreshPanelGraphs;
  }

  public void setRefreshPanelGraphs(boolean refreshPanelGraphs)
  {
    this.refreshPanelGraphs = refreshPanelGraphs;
  }

  public long getTrStartTime()
  {
    return trStartTime;
  }

  public void setTrStartTime(long trStartTime)
  {
    this.trStartTime = trStartTime;
  }

}
