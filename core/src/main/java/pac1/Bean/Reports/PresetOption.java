package pac1.Bean.Reports;

import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.GraphName.GraphNames;

/**
 * Time window of a report preset of a test run ("Total Run", "Last 10 Minutes", "Last 2 Hours", ...)
 * as absolute date times ("MM/dd/yy HH:mm:ss") and as elapsed times from the test run start, and the
 * list of the reports of a test run.
 */
public class PresetOption
{
  private static String className = "PresetOption";
  private static final String DATE_FORMAT = "MM/dd/yy HH:mm:ss";

  private String productType = "NS";
  private String testRunStartTime = "";
  private String testRunEndTime = "";
  private String testRunStartTimeInElapsedFormat = "";
  private String testRunEndTimeInElapsedFormat = "";
  private String testRunDuration = "0";
  private ArrayList<String> patternMatchedVectors = new ArrayList<String>();

  public void setProductType(String productType)
  {
    this.productType = productType;
  }

  public String getTestRunStartTime()
  {
    return testRunStartTime;
  }

  public String getTestRunEndTime()
  {
    return testRunEndTime;
  }

  public String getTestRunStartTimeInElapsedFormat()
  {
    return testRunStartTimeInElapsedFormat;
  }

  public String getTestRunEndTimeInElapsedFormat()
  {
    return testRunEndTimeInElapsedFormat;
  }

  /** Duration (ms) of the test run, as a number. */
  public String getTestRunDuration()
  {
    return testRunDuration;
  }

  /** Start (ms) and length (ms) of the window of the preset within the test run. */
  private long[] getPresetWindow(String preset, int testRun) throws Exception
  {
    String start = new GraphNames(testRun).getTestRunStartDateTime();
    long startTime = new SimpleDateFormat(DATE_FORMAT).parse(start).getTime();
    long duration = new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, 1);
    if (duration < 0)
      duration = 0;
    testRunDuration = duration + "";
    long windowStart = 0;
    String[] words = (preset == null) ? new String[0] : preset.trim().split("\\s+");
    // "Last <n> Minutes|Hours|Days": the last part of the run
    if (words.length == 3 && words[0].equalsIgnoreCase("Last") && words[1].matches("\\d+"))
    {
      long n = Long.parseLong(words[1]);
      String unit = words[2].toLowerCase();
      long length = unit.startsWith("min") ? n * 60000L : unit.startsWith("hour") ? n * 3600000L : unit.startsWith("day") ? n * 86400000L : duration;
      windowStart = Math.max(duration - length, 0);
    }
    return new long[] {startTime, windowStart, duration};
  }

  /** Absolute start and end date time of the preset's window. */
  public void calculateStartEndDateTime(String preset, String testRun, String isTestRunning)
  {
    try
    {
      long[] window = getPresetWindow(preset, Integer.parseInt(testRun.trim()));
      SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
      testRunStartTime = format.format(new Date(window[0] + window[1]));
      testRunEndTime = format.format(new Date(window[0] + window[2]));
      if (ModuleDebugLevel.reportLogs > 1)
        Log.debugLogAlways(className, "calculateStartEndDateTime", "", "", "preset = " + preset + ", start = " + testRunStartTime + ", end = " + testRunEndTime + ", product = " + productType);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "calculateStartEndDateTime", "", "", "Exception - ", e);
    }
  }

  /** Start and end of the preset's window as elapsed times from the test run start ("Elapsed HH:MM:SS"). */
  public void setTestRunStartEndTimeInElapsedFormat(int testRun, String preset)
  {
    try
    {
      long[] window = getPresetWindow(preset, testRun);
      testRunStartTimeInElapsedFormat = "Elapsed " + toHHMMSS(window[1]);
      testRunEndTimeInElapsedFormat = "Elapsed " + toHHMMSS(window[2]);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "setTestRunStartEndTimeInElapsedFormat", "", "", "Exception - ", e);
    }
  }

  private static String toHHMMSS(long millis)
  {
    long secs = millis / 1000;
    return String.format("%02d:%02d:%02d", secs / 3600, (secs / 60) % 60, secs % 60);
  }

  /**
   * The reports of a test run: the entries of its report index (reports, or reportsMD for multi data
   * center reports), each a JSON object keyed by report name and type.
   */
  public ArrayList getReportsSummaryInfo(int testRun, boolean isMultiDC, boolean isSchedule, long startupTime)
  {
    JSONArray list = new JSONArray();
    try
    {
      File file = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + (isMultiDC ? "/reportsMD" : "/reports") + "/availableInfo.json");
      if (file.exists() && file.length() > 0)
      {
        FileReader reader = new FileReader(file);
        try
        {
          list = (JSONArray) new JSONParser().parse(reader);
        }
        finally
        {
          reader.close();
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getReportsSummaryInfo", "", "", "Exception - ", e);
    }
    return list;
  }

  /**
   * Vectors of the request's graph group (those present in the test run) that match the pattern,
   * level by level as a whole: "*" and "ALL" stand for any text, "+" for one or more characters
   * (for example "ALL>srv1>app*"). The result is read by getPatternJSONArrayForReports.
   */
  public void calcDataForTableReport(String pattern, pac1.Bean.Reporting.TemplateReportDTO templateReportDTO, GraphNames graphNames, java.util.HashMap privileges)
  {
    patternMatchedVectors = new ArrayList<String>();
    try
    {
      String regex = pattern.replace("*", "[^>]*").replace("+", "[^>]+").replace("ALL", "[^>]*");
      java.util.Vector matched = pac1.Bean.ParseDerivedExp.calcMatchedVectorList("^" + regex + "$", Integer.parseInt(templateReportDTO.getGroupID().trim()), graphNames);
      for (Object vector : matched)
        patternMatchedVectors.add(vector.toString());
      if (templateReportDTO.getReportingDebugLvl() > 3)
        Log.debugLog(className, "calcDataForTableReport", "", "", "pattern = " + pattern + ", group = " + templateReportDTO.getGroupID() + ", matched = " + patternMatchedVectors);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "calcDataForTableReport", "", "", "Exception - ", e);
    }
  }

  /** The vectors matched by the last calcDataForTableReport, as a JSON array of names. */
  public com.google.gson.JsonArray getPatternJSONArrayForReports()
  {
    com.google.gson.JsonArray array = new com.google.gson.JsonArray();
    for (String vector : patternMatchedVectors)
      array.add(vector);
    return array;
  }
}
