package pacScenario;

import org.jfree.chart.JFreeChart;

/**
 * Schedule of a test run for its Run Time Progress window: the chart of the users over the
 * elapsed time of its phases, and the elapsed time (HH:MM:SS) the test has run so far.
 */
public class SchScheduleData
{
  private JFreeChart chart = null;
  private String currentRunningTime = "00:00:00";

  public JFreeChart getChart()
  {
    return chart;
  }

  public void setChart(JFreeChart chart)
  {
    this.chart = chart;
  }

  public String getCurrentRunningTime()
  {
    return currentRunningTime;
  }

  public void setCurrentRunningTime(String currentRunningTime)
  {
    this.currentRunningTime = currentRunningTime;
  }
}
