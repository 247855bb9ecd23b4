/*
 * Shares windowStart and windowEnd (milliseconds) between two ways of setting them. A constructor
 * or setAllNecessArgs stores the test run timing and calls computeWindow;
 * createCustomPresetWinData sets the window straight from user dates instead. Either way, the view
 * by list is rebuilt from the window afterwards. The createJson methods only format the stored
 * window into a GraphTimeWinDataDTO, so they must run after one of those calls.
 * validateApplyingGraphTime stands apart: it checks user dates against the test run and reads only
 * progressInterval from the stored state.
 */
package com.dorrerio.webdashboard.graphtime;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import pac1.Bean.Config;
import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunPhaseInfo;

/**
 * Time window of a graph time preset of a test run: from the preset ("Whole Scenario", "Last N
 * Minutes/Hours/Days", "Specified Phase" with the phase name, an event day with its year, or
 * "Custom" with explicit dates) and the test run's start, duration and progress interval, it works
 * out the start and end date ("MM/dd/yy") and time ("HH:mm:ss") and the view by choices that suit
 * the window.
 */
public class SelectedPresetWinData
{
  private static final String className = "SelectedPresetWinData";
  private static final String DATE_FORMAT = "MM/dd/yy";
  private static final String TIME_FORMAT = "HH:mm:ss";
  /**
   * Resolved under Config.getWorkPath() each time getUserEventList runs.
   */
  private static final String EVENT_FILE_DIR = "/webapps/sys/webdashboard/Events/";

  private String productName = null;
  private String timeFormat = null;
  private long progressInterval = 0;

  /**
   * Used when no preset is given; computeWindow then keeps the whole run from test start to start
   * plus duration.
   */
  private String selectedPreset = ViewByUtils.WHOLE_SCENARIO;
  private boolean isIncludeCurrentData = false;
  private boolean isRunning = false;
  private String eventDay = null;
  private String eventYear = null;
  private boolean isOnline = false;
  private long testDuration = 0;
  private long testStartTime = 0;
  private int partitionType = 0;
  private int testRun = -1;
  /*
   * Extra value some callers give (access level or default duration of the user); kept as given.
   */
  private int accessLevel = -1;

  /**
   * Window bounds in milliseconds. They stay 0 until computeWindow or createCustomPresetWinData
   * runs, so with the one- or three-argument constructors the getters format time stamp 0 until
   * then.
   */
  private long windowStart = 0;
  private long windowEnd = 0;
  private ArrayList<String> bestViewByList = new ArrayList<String>();

  public SelectedPresetWinData(String productName)
  {
    this.productName = productName;
  }

  public SelectedPresetWinData(String productName, String timeFormat, long progressInterval)
  {
    this.productName = productName;
    this.timeFormat = timeFormat;
    this.progressInterval = progressInterval;
  }

  public SelectedPresetWinData(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String eventDay, String eventYear, boolean isOnline, long testDuration, String testStartTime, int partitionType, long progressInterval, String productName, int testRun)
  {
    this(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, toMillis(testStartTime), partitionType, progressInterval, productName, testRun);
  }

  public SelectedPresetWinData(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String eventDay, String eventYear, boolean isOnline, long testDuration, long testStartTime, int partitionType, long progressInterval, String productName, int testRun)
  {
    this.productName = productName;
    setAllNecessArgs(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, testStartTime, partitionType, progressInterval, testRun, null, -1);
  }

  public SelectedPresetWinData(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String eventDay, String eventYear, boolean isOnline, long testDuration, String testStartTime, int partitionType, long progressInterval, String productName, int testRun, int accessLevel)
  {
    this.productName = productName;
    setAllNecessArgs(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, testStartTime, partitionType, progressInterval, testRun, null, accessLevel);
  }

  public SelectedPresetWinData(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String eventDay, String eventYear, boolean isOnline, long testDuration, String testStartTime, int partitionType, long progressInterval, String productName, int testRun, boolean fromTimeSettings)
  {
    this(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, testStartTime, partitionType, progressInterval, productName, testRun);
  }

  public void setAllNecessArgs(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String eventDay, String eventYear, boolean isOnline, long testDuration, String testStartTime, int partitionType, long progressInterval, int testRun, String timeFormat, int accessLevel)
  {
    setAllNecessArgs(selectedPreset, isIncludeCurrentData, isRunning, eventDay, eventYear, isOnline, testDuration, toMillis(testStartTime), partitionType, progressInterval, testRun, timeFormat, accessLevel);
  }

  /**
   * Takes the preset and the test run's timing and works out the window.
   */
  public void setAllNecessArgs(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String eventDay, String eventYear, boolean isOnline, long testDuration, long testStartTime, int partitionType, long progressInterval, int testRun, String timeFormat, int accessLevel)
  {
    // A null or blank preset falls back to whole scenario, and a given one is trimmed before the
    // name checks in computeWindow.
    this.selectedPreset = (selectedPreset == null || selectedPreset.trim().length() == 0) ? ViewByUtils.WHOLE_SCENARIO : selectedPreset.trim();
    this.isIncludeCurrentData = isIncludeCurrentData;
    this.isRunning = isRunning;
    this.eventDay = eventDay;
    this.eventYear = eventYear;
    this.isOnline = isOnline;
    this.testDuration = testDuration;
    this.testStartTime = testStartTime;
    this.partitionType = partitionType;
    this.progressInterval = progressInterval;
    this.testRun = testRun;
    // A null time format keeps the one set earlier, for example by the three-argument constructor.
    if(timeFormat != null)
      this.timeFormat = timeFormat;
    this.accessLevel = accessLevel;
    // Must stay last, because computeWindow reads every field set above.
    computeWindow();
  }

  /**
   * Time stamp (ms) of a test run start given as a time stamp or as "MM/dd/yy HH:mm:ss"; 0 when it
   * cannot be read.
   */
  private static long toMillis(String dateTime)
  {
    if(dateTime == null || dateTime.trim().length() == 0)
      return 0;
    // A string of digits only is taken as a time stamp in milliseconds, for example
    // "1700000000000". One too long for a long makes Long.parseLong throw, and this method does
    // not catch it.
    if(dateTime.trim().matches("\\d+"))
      return Long.parseLong(dateTime.trim());
    long millis = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime.trim(), ViewByUtils.DATE_TIME_FORMAT, TimeZone.getDefault());
    // A negative parse result becomes 0. The 0 is what validateApplyingGraphTime reports as error
    // 101.
    return millis < 0 ? 0 : millis;
  }

  private void computeWindow()
  {
    // A negative duration counts as 0. For example, start 1,000,000 with duration 3,600,000 gives
    // a default window of 1,000,000 to 4,600,000.
    long testEnd = testStartTime + Math.max(0, testDuration);
    windowStart = testStartTime;
    windowEnd = testEnd;

    try
    {
      int lastNMinutes = ViewByUtils.convertselectedPresetToMinutesForKey(selectedPreset);
      if(lastNMinutes > 0)
      {
        // The 60000L keeps the product in long, since N * 60000 in int overflows past about 35,791
        // minutes. Example: last 10 minutes of the run above gives max(1,000,000, 4,600,000 -
        // 600,000), so the start is 4,000,000. A preset longer than the run is clamped to the test
        // start.
        windowStart = Math.max(testStartTime, testEnd - lastNMinutes * 60000L);
      }
      else if(selectedPreset.equals(ViewByUtils.SPECIFIED_PHASE) || selectedPreset.startsWith("Specified"))
      {
        setPhaseWindow();
      }
      else if(eventDay != null && (ViewByUtils.isPresetIsEventDay(selectedPreset) || ViewByUtils.isPresetIsEventDay(eventDay)))
      {
        setEventDayWindow();
      }
    }
    catch(Exception e)
    {
      // The window keeps whatever was set before the failure, by default the whole run.
      Log.stackTraceLog(className, "computeWindow", "", "", "Exception for preset " + selectedPreset + " - ", e);
    }

    // Runs after the catch as well, so the view by list always matches the final window.
    fillBestViewByList();
  }

  /**
   * The phase named by eventDay; its times are elapsed "HH:mm:ss" from the test run start.
   */
  private void setPhaseWindow()
  {
    // Without a phase name or a test run, the window stays the whole run.
    if(eventDay == null || testRun < 0)
      return;

    // The first phase whose name matches wins; later ones with the same name are never reached.
    for(TestRunPhaseInfo.Phases phase : ViewByUtils.getPhaseList(testRun, Scenario.getScenarioName(testRun), progressInterval))
    {
      if(!eventDay.equals(phase.getphaseName()))
        continue;
      long start = elapsedMillis(phase.getstartTime());
      long end = elapsedMillis(phase.getendTime());
      // A start of 0 (phase at test start) is kept, but an end must be positive. Unreadable times
      // (-1) leave that bound at the whole run value. Example: phase 00:05:00 to 00:15:00 gives
      // test start + 300,000 to test start + 900,000.
      if(start >= 0)
        windowStart = testStartTime + start;
      if(end > 0)
        windowEnd = testStartTime + end;
      return;
    }
    // With no matching phase, the whole run window stays.
    Log.errorLog(className, "setPhaseWindow", "", "", "Phase " + eventDay + " not found in test run " + testRun);
  }

  private static long elapsedMillis(String hhmmss)
  {
    if(hhmmss == null)
      return -1;
    String[] parts = hhmmss.trim().split(":");
    if(parts.length != 3)
      return -1;
    try
    {
      // Example: "01:02:03" gives (1 * 60 + 2) * 60 + 3 = 3723 s, so 3,723,000 ms. Hours are not
      // bounded to 23, and anything other than three numeric parts gives -1.
      return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000L;
    }
    catch(NumberFormatException e)
    {
      return -1;
    }
  }

  /**
   * The whole day of the event (eventDay) in the given year (this year when none).
   */
  private void setEventDayWindow()
  {
    // Only a four-digit year is used; otherwise the current year in the default calendar applies.
    int year = (eventYear != null && eventYear.trim().matches("\\d{4}")) ? Integer.parseInt(eventYear.trim()) : Calendar.getInstance().get(Calendar.YEAR);
    LinkedHashMap<String, String> eventDays = Event_Days.setEventDays(year);
    String date = eventDays.get(eventDay.trim());
    // An unknown event name leaves the window as the whole run.
    if(date == null)
      return;
    // Event dates are read with a four-digit year, unlike DATE_FORMAT, and midnight is taken in
    // the default time zone.
    long dayStart = ExecutionDateTime.convertFormattedDateToMilliscond(date + " 00:00:00", "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
    windowStart = dayStart;
    // Adds one day less one second, so the window ends at 23:59:59 of that day.
    windowEnd = dayStart + 86400000L - 1000L;
  }

  private void fillBestViewByList()
  {
    // A new list on each call, so results never pile up, and a list already handed out by the
    // getter keeps its old content.
    bestViewByList = new ArrayList<String>();
    // At least 1 second. For example, 10,000 ms gives 10, and 500 ms would give 0 and is raised to
    // 1.
    int progressSec = (int)Math.max(1, progressInterval / 1000);
    long duration = Math.max(0, windowEnd - windowStart);
    // First offers the progress interval itself as a view by. The loop then offers each default
    // view by from the configuration, converted to seconds. The window duration is passed each
    // time so the choices can depend on it.
    ViewByUtils.fillAppropriateViewByList(ViewByUtils.getTimeFormatForViewBy(progressSec), progressSec, progressSec, duration, bestViewByList, null, false, progressSec);
    for(String viewBy : ViewByUtils.getDefaultArrOfViewByFromConfig())
      ViewByUtils.fillAppropriateViewByList(viewBy, ViewByUtils.convertViewByValueInSeconds(viewBy), progressSec, duration, bestViewByList, null, false, -1);
  }

  private GraphTimeWinDataDTO createWinDataDTO(String preset)
  {
    GraphTimeWinDataDTO winData = new GraphTimeWinDataDTO();
    // Uses the preset passed in, not the field, so the label can differ from the preset the window
    // was computed for.
    winData.setSelectedPreset(preset);
    winData.setSelectedPhase(eventDay);
    winData.setStartDate(getStartDate());
    winData.setStartTime(getStartTime());
    winData.setEndDate(getEndDate());
    winData.setEndTime(getEndTime());
    winData.setIsIncludeCurrentData(isIncludeCurrentData);
    winData.setIsRunning(isRunning);
    LinkedHashMap<String, ArrayList<String>> bestViewBy = new LinkedHashMap<String, ArrayList<String>>();
    // Copied, so a later recomputation does not change an answer already built.
    bestViewBy.put("viewByValue", new ArrayList<String>(bestViewByList));
    winData.setBestViewBy(bestViewBy);
    // Reads the events folder again on every answer.
    winData.setUserPresetOption(getUserEventList());
    return winData;
  }

  public GraphTimeWinDataDTO createJsonForPresetWinData(String preset, long progressInterval)
  {
    // Formats the stored window, so call it only after the window has been computed.
    return createWinDataDTO(preset);
  }

  public GraphTimeWinDataDTO createJsonForPresetWinDataByAppliedArgs(String preset, long progressInterval, String timeFormat)
  {
    if(timeFormat != null)
      this.timeFormat = timeFormat;
    return createWinDataDTO(preset);
  }

  /**
   * Window of a custom preset given by its dates and times.
   */
  public GraphTimeWinDataDTO createCustomPresetWinData(String preset, long progressInterval, String timeFormat, String startDate, String startTime, String endDate, String endTime)
  {
    // Overwrites the interval used by the view by list and by check 104 of
    // validateApplyingGraphTime.
    this.progressInterval = progressInterval;
    if(timeFormat != null)
      this.timeFormat = timeFormat;
    // The test run timing is not consulted here, and a date that cannot be read gives a bound of
    // 0.
    windowStart = toMillis(startDate + " " + startTime);
    windowEnd = toMillis(endDate + " " + endTime);
    // Needed because computeWindow is not run on this path.
    fillBestViewByList();
    return createWinDataDTO(preset);
  }

  public GraphTimeWinDataDTO validateApplyingGraphTime(boolean isOnline, boolean isNDEContinuous, String testStartTime, long currentTime, long testDuration, String startDate, String startTime, String endDate, String endTime, String viewBy, String productName)
  {
    return validateApplyingGraphTime(isOnline, isNDEContinuous, toMillis(testStartTime), currentTime, testDuration, startDate, startTime, endDate, endTime, viewBy, productName);
  }

  /**
   * Checks a graph time asked by the user: the start must come before the end, the window must
   * lie within the test run (up to the current time for a running one, always for continuous
   * monitoring), and the view by must not give more than 1000 samples. The answer has error code 0
   * when the graph time can be applied.
   */
  public GraphTimeWinDataDTO validateApplyingGraphTime(boolean isOnline, boolean isNDEContinuous, long testStartTime, long currentTime, long testDuration, String startDate, String startTime, String endDate, String endTime, String viewBy, String productName)
  {
    GraphTimeWinDataDTO winData = new GraphTimeWinDataDTO();
    try
    {
      long start = toMillis(startDate + " " + startTime);
      long end = toMillis(endDate + " " + endTime);
      // A running test with a known current time ends at that time; otherwise the end is start
      // plus duration.
      long testEnd = (isOnline && currentTime > 0) ? currentTime : testStartTime + testDuration;

      winData.setStartDate(startDate);
      winData.setStartTime(startTime);
      winData.setEndDate(endDate);
      winData.setEndTime(endTime);

      // The checks run in order and only the first failure is reported. 101 covers unreadable
      // dates, which toMillis turns into 0.
      if(start <= 0 || end <= 0)
        setError(winData, 101, "Start or end date/time is not valid.");
      else if(start >= end)
        setError(winData, 102, "Start date/time must be before end date/time.");
      else if(!isNDEContinuous && (start < testStartTime - 1000L || start > testEnd))
        setError(winData, 103, "Start date/time is outside the test run.");
      else if(!isNDEContinuous && end > testEnd + progressInterval)
        setError(winData, 104, "End date/time is after the test run end (" + ExecutionDateTime.convertDateTimeStampToFormattedString(testEnd, ViewByUtils.DATE_TIME_FORMAT, TimeZone.getDefault()) + ").");
      else
      {
        int viewBySec = ViewByUtils.convertViewByValueInSeconds(viewBy);
        // Integer division counts the samples. Example: 2 hours is 7200 s; a 5 s view by gives
        // 1440 samples, which is over 1000, while 10 s gives 720. A view by that converts to 0 or
        // less skips the check.
        if(viewBySec > 0 && (end - start) / 1000L / viewBySec > 1000)
          setError(winData, 105, "View by " + ViewByUtils.getTimeFormatForViewBy(viewBySec) + " gives too many samples for this time period.");
        else
          winData.setErrorCode(0);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "validateApplyingGraphTime", "", "", "Exception - ", e);
      // Any failure returns null instead of an answer, so callers must handle null.
      return null;
    }
    return winData;
  }

  private void setError(GraphTimeWinDataDTO winData, int errorCode, String errorMessage)
  {
    winData.setErrorCode(errorCode);
    winData.setErrorMessage(errorMessage);
  }

  /**
   * Names of the time periods the users saved as events (webapps/sys/webdashboard/Events).
   */
  public HashSet<String> getUserEventList()
  {
    HashSet<String> events = new HashSet<String>();
    // listFiles gives null when the folder is missing or unreadable, which yields an empty set. A
    // file "Sale.json" yields "Sale".
    File[] files = new File(Config.getWorkPath() + EVENT_FILE_DIR).listFiles();
    if(files != null)
    {
      for(File file : files)
      {
        if(file.isFile() && file.getName().endsWith(".json"))
          events.add(file.getName().substring(0, file.getName().length() - ".json".length()));
      }
    }
    return events;
  }

  public ArrayList<String> getBestDefViewByListFromGetter()
  {
    // Returns the live list rather than a copy. It is replaced, not changed, when the window is
    // recomputed.
    return bestViewByList;
  }

  public String getStartDate()
  {
    // Formatted in the default time zone. A window that was never set shows the epoch in that
    // zone.
    return ExecutionDateTime.convertDateTimeStampToFormattedString(windowStart, DATE_FORMAT, TimeZone.getDefault());
  }

  public String getStartTime()
  {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(windowStart, TIME_FORMAT, TimeZone.getDefault());
  }

  public String getEndDate()
  {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(windowEnd, DATE_FORMAT, TimeZone.getDefault());
  }

  public String getEndTime()
  {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(windowEnd, TIME_FORMAT, TimeZone.getDefault());
  }

  @Override
  public String toString()
  {
    return "SelectedPresetWinData [selectedPreset=" + selectedPreset + ", eventDay=" + eventDay + ", eventYear=" + eventYear + ", testRun=" + testRun + ", productName=" + productName + ", timeFormat=" + timeFormat + ", partitionType=" + partitionType + ", accessLevel=" + accessLevel + ", start=" + windowStart + ", end=" + windowEnd + ", bestViewByList=" + bestViewByList + "]";
  }
}
