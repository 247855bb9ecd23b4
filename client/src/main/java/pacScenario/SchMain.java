package pacScenario;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import pac1.Bean.Log;
import pacServletClient.ServletReport;

/**
 * Run Time Progress: the schedule of a test run (its users over the elapsed time of the PHASE
 * lines of its scenario) as a chart. A phase whose name starts with "RampUp" raises the users from
 * 0 to the total of the SGRP lines (last field), one starting with "RampDown" lowers them to 0,
 * and any other phase keeps them.
 */
public class SchMain
{
  private static String className = "SchMain";

  public SchScheduleData schScheduleData = new SchScheduleData();
  private URL scenarioURL = null;

  public SchMain(URL scenarioURL)
  {
    this.scenarioURL = scenarioURL;
  }

  /**
   * args: 0 debug flag, 1 mode, 2 online, 3 scenario with the test run ("TestRun/N/..." or
   * "TRN/..."), 4 elapsed time HH:MM:SS, 5 user, 6 group, 7 user type. Null if the scenario can't
   * be read.
   */
  public ChartPanel openGraphPanel(String[] args, SchScheduleData schScheduleData)
  {
    try
    {
      Log.debugLog(className, "openGraphPanel", "", "", "Method Called. scenario = " + args[3] + ", time = " + args[4]);
      Matcher m = Pattern.compile("(\\d+)").matcher(args[3]);
      if(!m.find())
      {
        Log.errorLog(className, "openGraphPanel", "", "", "No test run in " + args[3]);
        return null;
      }
      StringBuffer errMsg = new StringBuffer();
      StringBuffer scenario = new ServletReport().readFile(scenarioURL, "../NetstormServlet", "webapps/logs/TR" + m.group(1) + "/scenario.conf", errMsg);
      if(scenario == null)
      {
        Log.errorLog(className, "openGraphPanel", "", "", "Scenario of test run " + m.group(1) + " could not be read. " + errMsg);
        return null;
      }
      JFreeChart chart = ChartFactory.createXYLineChart("Run Time Progress", "Elapsed Time (secs)", "Users", createUserSeries(scenario.toString()), PlotOrientation.VERTICAL, false, true, false);
      schScheduleData.setChart(chart);
      schScheduleData.setCurrentRunningTime(args[4]);
      return new ChartPanel(chart);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "openGraphPanel", "", "", "Exception - ", e);
      return null;
    }
  }

  /** Users over the elapsed seconds of the scenario's phases. */
  static XYSeriesCollection createUserSeries(String scenario)
  {
    double users = 0;
    String[] lines = scenario.split("\n");
    for(String line : lines)
    {
      String[] fields = line.trim().split("\\s+");
      if(fields[0].equals("SGRP"))
        users += Double.parseDouble(fields[fields.length - 1]);
    }
    XYSeries series = new XYSeries("Users");
    series.add(0, 0);
    double current = 0;
    for(String line : lines)
    {
      String[] fields = line.trim().split("\\s+");
      if(!fields[0].equals("PHASE") || fields.length < 4)
        continue;
      long start = SchUtility.toSeconds(fields[2]);
      series.add(start, current);
      if(fields[1].startsWith("RampUp"))
        current = users;
      else if(fields[1].startsWith("RampDown"))
        current = 0;
      if(!fields[3].equals("NA"))
        series.add(SchUtility.toSeconds(fields[3]), current);
    }
    return new XYSeriesCollection(series);
  }
}
