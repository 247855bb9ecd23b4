package pacScenario;

import java.awt.BasicStroke;
import java.awt.Color;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;

import pac1.Bean.Log;
import pac1.Bean.TestRunData;

/**
 * Marks on a schedule chart (see SchMain) how far the test has run.
 */
public class SchUtility
{
  private static String className = "SchUtility";

  /** Draws a vertical bar at the elapsed time currentRunningTime (HH:MM:SS), replacing the last one. */
  public void setVerticalBar(JFreeChart chart, String currentRunningTime, TestRunData testRunData, SchScheduleData schScheduleData)
  {
    try
    {
      if(chart == null)
        return;
      XYPlot plot = chart.getXYPlot();
      plot.clearDomainMarkers();
      ValueMarker marker = new ValueMarker(toSeconds(currentRunningTime), Color.red, new BasicStroke(2f));
      plot.addDomainMarker(marker);
      if(schScheduleData != null)
        schScheduleData.setCurrentRunningTime(currentRunningTime);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setVerticalBar", "", "", "Exception - ", e);
    }
  }

  /** Seconds of HH:MM:SS (or MM:SS, or SS). */
  static long toSeconds(String time)
  {
    long secs = 0;
    for(String part : time.trim().split(":"))
      secs = secs * 60 + Long.parseLong(part.trim());
    return secs;
  }
}
