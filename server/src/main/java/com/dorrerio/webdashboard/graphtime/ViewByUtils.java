package com.dorrerio.webdashboard.graphtime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.TimeZone;

import pac1.Bean.Config;
import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Helpers for the graph time of the web dashboard: the presets a product offers ("Whole Scenario",
 * "Last N Minutes/Hours/Days", phases, event days, custom), the view by (granularity) texts such as
 * "10 Sec", "5 Minutes" or "1 Hour" and their seconds, and the data type (window) of a selected
 * graph time. Dates are "MM/dd/yy" and times "HH:mm:ss".
 */
public class ViewByUtils
{
  private static final String className = "ViewByUtils";

  public static final String WHOLE_SCENARIO = "Whole Scenario";
  public static final String CUSTOM = "Custom";
  public static final String SPECIFIED_PHASE = "Specified Phase";
  public static final String EVENT_DAYS = "Event Days";
  public static final String AUTO = "Auto";
  public static final String DATE_TIME_FORMAT = "MM/dd/yy HH:mm:ss";

  /*
   * Last N minutes presets offered by default, in minutes.
   */
  private static final int[] LAST_N_PRESET_MINUTES = { 5, 10, 15, 30, 60, 120, 240, 480, 720, 1440, 4320, 10080 };
  /*
   * View by choices offered by default, in seconds, when the configuration has none.
   */
  private static final int[] DEFAULT_VIEW_BY_SECONDS = { 60, 300, 600, 900, 1800, 3600, 14400, 86400 };
  /*
   * Most samples a graph should show; a view by that gives more is not appropriate.
   */
  private static final long MAX_SAMPLES = 1000;

  /**
   * View by text of a number of seconds: "10 Sec" up to a minute, then "N Minute(s)", "N Hour(s)"
   * or "N Day(s)".
   */
  public static String getTimeFormatForViewBy(int seconds)
  {
    if(seconds <= 0)
      return AUTO;
    if(seconds < 60 || seconds % 60 != 0)
      return seconds + " Sec";
    return TestRunDataType.getStringFromMinutes(seconds / 60);
  }

  /**
   * Seconds of a view by given as seconds ("300") or as text ("5 Minutes", "10 Sec", "1 Hour",
   * "1 Day"); -1 for "Auto" or a value that cannot be read.
   */
  public static int convertViewByValueInSeconds(String viewByValue)
  {
    if(viewByValue == null || viewByValue.trim().length() == 0 || viewByValue.trim().equalsIgnoreCase(AUTO))
      return -1;

    String value = viewByValue.trim();
    try
    {
      if(value.matches("-?\\d+"))
        return Integer.parseInt(value);

      String[] parts = value.split("\\s+");
      int number = Integer.parseInt(parts[0]);
      String unit = parts.length > 1 ? parts[1].toLowerCase() : "sec";
      if(unit.startsWith("sec"))
        return number;
      if(unit.startsWith("min"))
        return number * 60;
      if(unit.startsWith("hour") || unit.startsWith("hr"))
        return number * 3600;
      if(unit.startsWith("day"))
        return number * 86400;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "convertViewByValueInSeconds", "", "", "Invalid view by value = " + viewByValue);
    }
    return -1;
  }

  /**
   * Minutes of a "Last N Minutes/Hours/Days" preset ("Last 2 Hours" gives 120); -1 for any other
   * preset.
   */
  public static int convertselectedPresetToMinutesForKey(String selectedPreset)
  {
    if(selectedPreset == null)
      return -1;

    String[] parts = selectedPreset.trim().split("\\s+");
    if(parts.length < 3 || !parts[0].equalsIgnoreCase("Last") || !parts[1].matches("\\d+"))
      return -1;

    int number = Integer.parseInt(parts[1]);
    String unit = parts[2].toLowerCase();
    if(unit.startsWith("min"))
      return number;
    if(unit.startsWith("hour"))
      return number * 60;
    if(unit.startsWith("day"))
      return number * 1440;
    return -1;
  }

  /**
   * True for a moving preset (Today, This Week, This Month, This Year, in any case): its window
   * moves with the current date.
   */
  public static boolean isMovingTestRunDataType(String selectedPreset)
  {
    if(selectedPreset == null)
      return false;
    return selectedPreset.equalsIgnoreCase("Today") || selectedPreset.equalsIgnoreCase("This Week") || selectedPreset.equalsIgnoreCase("This Month") || selectedPreset.equalsIgnoreCase("This Year");
  }

  /**
   * Start and end ("MM/dd/yyyy HH:mm:ss", server time zone) of a moving preset at the current
   * time: Today from 00:00:00 to 23:59:59, This Week from Sunday to the coming Saturday, This Month
   * and This Year from their first to their last day. Another preset ends now and starts at the
   * current time. Null on an error.
   */
  public String[] getStartAndEndDateByPreset(String selectedPreset)
  {
    try
    {
      TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
      Calendar start = Calendar.getInstance(timeZone);
      Calendar end = Calendar.getInstance(timeZone);
      String preset = selectedPreset.trim().toLowerCase();
      if(isMovingTestRunDataType(preset))
      {
        for(Calendar cal : new Calendar[] { start, end })
        {
          cal.set(Calendar.HOUR_OF_DAY, cal == start ? 0 : 23);
          cal.set(Calendar.MINUTE, cal == start ? 0 : 59);
          cal.set(Calendar.SECOND, cal == start ? 0 : 59);
          cal.set(Calendar.MILLISECOND, 0);
        }
      }
      if(preset.equals("this week"))
      {
        start.add(Calendar.DATE, Calendar.SUNDAY - start.get(Calendar.DAY_OF_WEEK));
        end.add(Calendar.DATE, Calendar.SATURDAY - end.get(Calendar.DAY_OF_WEEK));
      }
      else if(preset.equals("this month"))
      {
        start.set(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.DATE, end.getActualMaximum(Calendar.DATE));
      }
      else if(preset.equals("this year"))
      {
        start.set(Calendar.DAY_OF_YEAR, 1);
        end.set(Calendar.MONTH, Calendar.DECEMBER);
        end.set(Calendar.DATE, end.getActualMaximum(Calendar.DATE));
      }
      String format = "MM/dd/yyyy HH:mm:ss";
      return new String[] { ExecutionDateTime.convertDateTimeStampToFormattedString(start.getTimeInMillis(), format, timeZone), ExecutionDateTime.convertDateTimeStampToFormattedString(end.getTimeInMillis(), format, timeZone) };
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getStartAndEndDateByPreset", "", "", "Exception for preset " + selectedPreset, e);
      return null;
    }
  }

  /**
   * True when the graph time label names an event day (such as "Black Friday") or is "Event Days".
   */
  public static boolean isPresetIsEventDay(String graphTimeLabel)
  {
    if(graphTimeLabel == null)
      return false;
    if(graphTimeLabel.trim().startsWith("Event") && graphTimeLabel.trim().endsWith("Days"))
      return true;
    return Event_Days.setEventDays(Calendar.getInstance().get(Calendar.YEAR)).containsKey(graphTimeLabel.trim());
  }

  /**
   * Event days offered for the current year.
   */
  public static ArrayList<String> getEventDayOptionList()
  {
    return new ArrayList<String>(Event_Days.setEventDays(Calendar.getInstance().get(Calendar.YEAR)).keySet());
  }

  /**
   * Presets offered for a product: the whole scenario, the last N presets longer than the
   * progress interval (ms), the phases, event days and a custom window.
   */
  public static ArrayList<String> getPresetOptionList(String productName, long progressInterval)
  {
    ArrayList<String> presets = new ArrayList<String>();
    presets.add(WHOLE_SCENARIO);
    for(int minutes : LAST_N_PRESET_MINUTES)
    {
      if(minutes * 60000L > progressInterval)
        presets.add("Last " + TestRunDataType.getStringFromMinutes(minutes));
    }
    presets.add(SPECIFIED_PHASE);
    presets.add(EVENT_DAYS);
    presets.add(CUSTOM);
    return presets;
  }

  /**
   * True when the graph time label is one of the presets offered to the product.
   */
  public static boolean isSelectedPresetPresentInPresetOpt(String graphTimeLabel, String productName, long progressInterval)
  {
    return graphTimeLabel != null && getPresetOptionList(productName, progressInterval).contains(graphTimeLabel.trim());
  }

  /**
   * View by choices of the configuration (setting "dashboard.viewByList", seconds separated by
   * ','), else the default ones.
   */
  public static String[] getDefaultArrOfViewByFromConfig()
  {
    String configured = Config.getValue("dashboard.viewByList");
    ArrayList<String> viewByList = new ArrayList<String>();
    if(configured != null && configured.trim().length() > 0)
    {
      for(String seconds : configured.split(","))
      {
        if(seconds.trim().matches("\\d+"))
          viewByList.add(getTimeFormatForViewBy(Integer.parseInt(seconds.trim())));
      }
    }
    if(viewByList.size() == 0)
    {
      for(int seconds : DEFAULT_VIEW_BY_SECONDS)
        viewByList.add(getTimeFormatForViewBy(seconds));
    }
    return viewByList.toArray(new String[viewByList.size()]);
  }

  /**
   * Adds the view by to the list when it suits the graph: not finer than the progress interval and
   * not giving more than 1000 samples over the graph duration (ms), nor more than the duration.
   * The view by the graph already has (originalViewBy) is always kept. The view by is added to
   * rejectedList when given and not suitable.
   */
  public static ArrayList<String> fillAppropriateViewByList(String viewByName, int viewBySec, int progressIntervalInSec, long graphDuration, ArrayList<String> viewByList, ArrayList<String> rejectedList, boolean addAuto, int originalViewBy)
  {
    if(viewByList == null)
      viewByList = new ArrayList<String>();

    long durationSec = graphDuration / 1000;
    boolean suitable = viewBySec == originalViewBy
        || (viewBySec >= progressIntervalInSec && (durationSec <= 0 || (viewBySec <= durationSec && durationSec / Math.max(1, viewBySec) <= MAX_SAMPLES)));

    if(suitable)
    {
      if(!viewByList.contains(viewByName))
        viewByList.add(viewByName);
    }
    else if(rejectedList != null)
      rejectedList.add(viewByName);

    if(addAuto && !viewByList.contains(AUTO))
      viewByList.add(AUTO);
    return viewByList;
  }

  /**
   * Phases of the scenario of the test run.
   */
  public static ArrayList<TestRunPhaseInfo.Phases> getPhaseList(int testRun, String scenarioName, long progressInterval)
  {
    return new TestRunPhaseInfo(testRun, scenarioName, progressInterval).getPhaseList();
  }

  /**
   * Names of the phases of the test run.
   */
  public static LinkedList<String> getPhaseNameListByTestRun(int testRun, long progressInterval)
  {
    LinkedList<String> phaseNames = new LinkedList<String>();
    for(TestRunPhaseInfo.Phases phase : getPhaseList(testRun, Scenario.getScenarioName(testRun), progressInterval))
      phaseNames.add(phase.getphaseName());
    return phaseNames;
  }

  /**
   * Duration (ms) of the data kept for an offline test run: the end of the latest data minus the
   * test run start; 0 when no data is kept.
   */
  @SuppressWarnings("rawtypes")
  public static long getTestDurationByOfflineTBTRDMap(LinkedHashMap hmOfflineTBTRD, long testRunStartTime, int testRun)
  {
    long lastTime = 0;
    long firstTime = Long.MAX_VALUE;
    if(hmOfflineTBTRD != null)
    {
      for(Object value : hmOfflineTBTRD.values())
      {
        if(!(value instanceof TimeBasedTestRunData))
          continue;
        TimeBasedTestRunData tbtrd = (TimeBasedTestRunData) value;
        if(tbtrd.arrTimeStamp != null && tbtrd.arrTimeStamp.length > 0)
        {
          lastTime = Math.max(lastTime, tbtrd.arrTimeStamp[tbtrd.arrTimeStamp.length - 1]);
          firstTime = Math.min(firstTime, tbtrd.arrTimeStamp[0]);
        }
      }
    }

    if(lastTime == 0)
      return 0;
    long startTime = testRunStartTime > 0 ? testRunStartTime : firstTime;
    return Math.max(0, lastTime - startTime);
  }

  @SuppressWarnings("rawtypes")
  public static long getTestDurationByOfflineTBTRDMap(LinkedHashMap hmOfflineTBTRD, String testRunStartTime, int testRun)
  {
    long startTime = -1;
    if(testRunStartTime != null && testRunStartTime.trim().matches("\\d+"))
      startTime = Long.parseLong(testRunStartTime.trim());
    else if(testRunStartTime != null && testRunStartTime.trim().length() > 0)
      startTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime.trim(), DATE_TIME_FORMAT, TimeZone.getDefault());
    return getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, startTime, testRun);
  }

  /**
   * Data type (window) of a selected graph time whose times are given in the time format
   * ("Absolute" times are time stamps in ms or "HH:mm:ss" of the dates; else they are elapsed
   * "HH:mm:ss" from the test run start): whole scenario (its label or its key "WholeScenario"), last N
   * minutes or a specified window.
   */
  public static TestRunDataType getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(String selectedPreset, String startDate, String startTime, String endDate, String endTime, int viewByInSec, String viewBy, boolean isIncludeCurrentData, boolean isRunning, String timeFormat)
  {
    TestRunDataType testRunDataType;
    int lastNMinutes = convertselectedPresetToMinutesForKey(selectedPreset);
    if(selectedPreset == null || selectedPreset.replace(" ", "").startsWith("WholeScenario"))
      testRunDataType = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, viewByInSec, -1, "NA", "NA", false, true);
    else if(lastNMinutes > 0)
      testRunDataType = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, viewByInSec, lastNMinutes, "NA", "NA", false, false);
    else
    {
      long start = toMillis(startDate, startTime);
      long end = toMillis(endDate, endTime);
      testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, viewByInSec, -1, start + "", end + "", "Absolute".equalsIgnoreCase(timeFormat) || timeFormat == null, false);
      testRunDataType.setStartTimeInMillis(start);
      testRunDataType.setEndTimeInMillis(end);
    }

    testRunDataType.setSelectedPreset(selectedPreset);
    testRunDataType.setResolutionString(viewBy);
    testRunDataType.setIncludeCurrentData(isIncludeCurrentData);
    testRunDataType.setRunning(isRunning);
    if(SPECIFIED_PHASE.equals(selectedPreset))
      testRunDataType.setPhase(true);
    return testRunDataType;
  }

  /**
   * As getTestRunDataTypeBySelectedGraphTimeAndTimeFormat with absolute times; the duration and
   * time back index of a compare window are kept in the data type as its time back value.
   */
  public static TestRunDataType getTestRunDataTypeBySelectedGraphTime(String selectedPreset, String startDate, String startTime, String endDate, String endTime, int granularity, String viewBy, boolean isIncludeCurrentData, boolean isRunning, String duration, int timeBackIndex)
  {
    TestRunDataType testRunDataType = getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedPreset, startDate, startTime, endDate, endTime, granularity, viewBy, isIncludeCurrentData, isRunning, "Absolute");
    if(timeBackIndex > 0)
      testRunDataType.setnTimeBackVal(Long.parseLong(duration) * timeBackIndex);
    return testRunDataType;
  }

  /**
   * Time stamp (ms) of a date and time: the time alone when it is a time stamp, else "MM/dd/yy
   * HH:mm:ss" of both; -1 when they cannot be read.
   */
  private static long toMillis(String date, String time)
  {
    if(time != null && time.trim().matches("\\d{6,}"))
      return Long.parseLong(time.trim());
    if(date == null || time == null)
      return -1;
    return ExecutionDateTime.convertFormattedDateToMilliscond(date.trim() + " " + time.trim(), DATE_TIME_FORMAT, TimeZone.getDefault());
  }
}
