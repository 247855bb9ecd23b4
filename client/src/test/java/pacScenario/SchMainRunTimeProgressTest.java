/*
 * Reads the shipped scenario.conf of TR1234 from the work path and builds the users series from
 * it. It checks the series' schedule points, then places the elapsed-time bar twice to check that
 * the second call replaces the first marker.
 */
package pacScenario;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

/**
 * Run Time Progress of the shipped test run TR1234 (10 users, RampUp 0 to 2 min, Duration 2 to
 * 5 min): the users over time and the bar at the elapsed time.
 */
public class SchMainRunTimeProgressTest
{
  @Test
  public void scheduleOfTheShippedScenarioAndTheElapsedTimeBar() throws Exception
  {
    String workPath = System.getProperty("work.path", "../work");
    String scenario = new String(Files.readAllBytes(Paths.get(workPath, "webapps/logs/TR1234/scenario.conf")), "UTF-8");
    XYSeriesCollection dataset = SchMain.createUserSeries(scenario);
    XYSeries users = dataset.getSeries(0);
    assertEquals(0, users.getY(users.indexOf(0)).intValue());
    // 120 s is the end of the 0 to 2 min ramp-up, where all 10 users are running.
    assertEquals(10, users.getY(users.indexOf(120L)).intValue());
    assertEquals(10, users.getY(users.getItemCount() - 1).intValue());
    // The last point is at 300 s, the end of the 2 to 5 min duration.
    assertEquals(300, users.getX(users.getItemCount() - 1).intValue());

    JFreeChart chart = ChartFactory.createXYLineChart("", "", "", dataset, PlotOrientation.VERTICAL, false, false, false);
    SchScheduleData data = new SchScheduleData();
    SchUtility utility = new SchUtility();
    utility.setVerticalBar(chart, "00:01:30", null, data);
    // A second bar on the same chart; the count below shows that it replaces the first marker
    // rather than adding one.
    utility.setVerticalBar(chart, "00:03:05", null, data);
    assertEquals(1, chart.getXYPlot().getDomainMarkers(org.jfree.ui.Layer.FOREGROUND).size());
    // 00:03:05 is 3 * 60 + 5 = 185 seconds on the x axis.
    assertEquals(185.0, ((ValueMarker)chart.getXYPlot().getDomainMarkers(org.jfree.ui.Layer.FOREGROUND).iterator().next()).getValue(), 0);
    assertEquals("00:03:05", data.getCurrentRunningTime());
  }
}
