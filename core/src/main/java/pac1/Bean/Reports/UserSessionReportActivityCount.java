package pac1.Bean.Reports;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.AuditLog.dto.UserActivityLogs;
import pac1.Bean.AuditLog.main.AuditLogProcessor;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.Scenario;

/**
 * Activity counts of the product in a period, for the command line of the user session report:
 * the test runs started in it (start time of each test run's summary.top under
 * <work>/webapps/logs/TR<n>), the scenarios and scripts (SGRP lines of its scenario.conf) they ran,
 * by date ("MM-dd-yyyy"), and the modifications of the audit log. Periods are given as
 * "MM-dd-yyyy HH:mm" (or with seconds and milliseconds).
 */
public class UserSessionReportActivityCount
{
  private static String className = "UserSessionReportActivityCount";
  private static final String[] DATE_FORMATS = {"MM-dd-yyyy HH:mm:ss SSS", "MM-dd-yyyy HH:mm:ss", "MM-dd-yyyy HH:mm"};
  private static final String DAY_FORMAT = "MM-dd-yyyy";

  public UserSessionReportActivityCount()
  {
  }

  private static long toMillis(String date, long defaultValue)
  {
    for (String format : DATE_FORMATS)
      if (date != null && ExecutionDateTime.isValidDate(date, format))
        return ExecutionDateTime.convertFormattedDateToMilliscond(date, format, TimeZone.getDefault());
    return defaultValue;
  }

  /** The test runs started in the period by their start time (number to start time in ms), oldest first. */
  private static LinkedHashMap<Integer, Long> getTestRunsInPeriod(String startDate, String endDate)
  {
    long start = toMillis(startDate, Long.MIN_VALUE);
    long end = toMillis(endDate, Long.MAX_VALUE);
    TreeMap<Long, ArrayList<Integer>> byTime = new TreeMap<Long, ArrayList<Integer>>();
    File[] dirs = new File(Config.getWorkPath() + "/webapps/logs").listFiles();
    for (int i = 0; dirs != null && i < dirs.length; i++)
    {
      if (!dirs[i].isDirectory() || !dirs[i].getName().matches("TR[0-9]+"))
        continue;
      int testRun = Integer.parseInt(dirs[i].getName().substring(2));
      String startTime = Scenario.getTestRunStartTime(testRun);
      if (!ExecutionDateTime.isValidDate(startTime, "MM/dd/yy HH:mm:ss"))
        continue;
      long time = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if (time >= start && time <= end)
        byTime.computeIfAbsent(time, k -> new ArrayList<Integer>()).add(testRun);
    }
    LinkedHashMap<Integer, Long> testRuns = new LinkedHashMap<Integer, Long>();
    for (Map.Entry<Long, ArrayList<Integer>> entry : byTime.entrySet())
      for (Integer testRun : entry.getValue())
        testRuns.put(testRun, entry.getKey());
    return testRuns;
  }

  private static String day(long time)
  {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(time, DAY_FORMAT, TimeZone.getDefault());
  }

  /** By date, the names ("testrun": test run numbers, "scenario": scenario names, "script": script names) of the period. */
  private static LinkedHashMap<String, TreeSet<String>> getNamesByDate(String startDate, String endDate, String type)
  {
    LinkedHashMap<String, TreeSet<String>> namesByDate = new LinkedHashMap<String, TreeSet<String>>();
    for (Map.Entry<Integer, Long> entry : getTestRunsInPeriod(startDate, endDate).entrySet())
    {
      TreeSet<String> names = namesByDate.computeIfAbsent(day(entry.getValue()), k -> new TreeSet<String>());
      if (type.equalsIgnoreCase("scenario"))
        names.add(Scenario.getScenarioName(entry.getKey()));
      else if (type.equalsIgnoreCase("script"))
      {
        for (String[] values : Scenario.getKeywordValuesMoreThanOneExist("SGRP", entry.getKey()))
          if (values.length > 3)
            names.add(values[values.length - 2]);
      }
      else
        names.add(entry.getKey().toString());
    }
    return namesByDate;
  }

  private static String toDateWiseString(String title, LinkedHashMap<String, TreeSet<String>> namesByDate, boolean cumulative, boolean showNames)
  {
    StringBuilder sb = new StringBuilder(title + ":");
    TreeSet<String> seen = new TreeSet<String>();
    for (Map.Entry<String, TreeSet<String>> entry : namesByDate.entrySet())
    {
      seen.addAll(entry.getValue());
      TreeSet<String> names = cumulative ? seen : entry.getValue();
      sb.append(" ").append(entry.getKey()).append("=").append(names.size());
      if (showNames)
        sb.append(names);
    }
    return sb.toString();
  }

  public String getTestRunDateWiseString(String startDate, String endDate)
  {
    return toDateWiseString("Test runs date wise", getNamesByDate(startDate, endDate, "testrun"), false, false);
  }

  public String getScenarioDateWiseString(String startDate, String endDate)
  {
    return toDateWiseString("Scenarios date wise", getNamesByDate(startDate, endDate, "scenario"), false, false);
  }

  /** Cumulative distinct test runs or scenarios (type "testrun" or "scenario") up to each date. */
  public String getCumulativeTestRunDateWiseString(String startDate, String endDate, String type)
  {
    return toDateWiseString("Cumulative " + type + " date wise", getNamesByDate(startDate, endDate, type), true, false);
  }

  /** Scripts run on each date; showNames "true" lists them. */
  public String getLastScripts(String startDate, String endDate, String showNames)
  {
    return toDateWiseString("Scripts date wise", getNamesByDate(startDate, endDate, "script"), false, Boolean.parseBoolean(showNames));
  }

  /** Distinct scripts run up to each date; showNames "true" lists them. */
  public String getCumulativeScripts(String startDate, String endDate, String showNames)
  {
    return toDateWiseString("Cumulative scripts date wise", getNamesByDate(startDate, endDate, "script"), true, Boolean.parseBoolean(showNames));
  }

  /**
   * The modifications of the period in the audit log: [0] the number of activities whose name
   * tells of a modification, [1] the number of users who made them.
   */
  public static String[] getModificationCount(String startDate, String endDate)
  {
    AuditLogProcessor processor = new AuditLogProcessor(startDate, endDate);
    HashMap<String, AuditLogDTO> userLogs = processor.fillAllUsersActivityLogs(new AuditLogDTO(), null, null);
    int count = 0;
    TreeSet<String> users = new TreeSet<String>();
    for (UserActivityLogs log : processor.getUserActivitiesForUsers(userLogs, null))
      if (log.getActivityName() != null && log.getActivityName().toLowerCase().contains("modif"))
      {
        count++;
        users.add(log.getUserName());
      }
    return new String[] {count + "", users.size() + ""};
  }

  /**
   * Transactions per second of the test runs of the period that ran against the server
   * (protocol://ip:port): the graph "Transactions Completed/Sec" is defined in each test run's GDF
   * (testrun.gdf of a partition); the text tells the server and the test runs whose GDF has it.
   */
  public static String getTPSCountFromGDF(String startDate, String endDate, String protocol, String ip, String port)
  {
    int count = 0;
    for (Integer testRun : getTestRunsInPeriod(startDate, endDate).keySet())
    {
      File[] partitions = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun).listFiles();
      for (int i = 0; partitions != null && i < partitions.length; i++)
      {
        File gdf = new File(partitions[i], "testrun.gdf");
        if (gdf.isFile() && hasTPSGraph(gdf))
        {
          count++;
          break;
        }
      }
    }
    return protocol + "://" + ip + ":" + port + " " + count;
  }

  private static boolean hasTPSGraph(File gdf)
  {
    try
    {
      for (String line : java.nio.file.Files.readAllLines(gdf.toPath()))
        if (line.startsWith("Graph|Transactions Completed/Sec|"))
          return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "hasTPSGraph", "", "", "Exception - ", e);
    }
    return false;
  }
}
