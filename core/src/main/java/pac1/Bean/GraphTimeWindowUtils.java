package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time windows named by graph time keys (see TestRunDataType): the request handler of a key, and
 * the keys and labels of presets (Today, Yesterday, a custom range).
 */
public class GraphTimeWindowUtils
{
  private static String className = "GraphTimeWindowUtils";

  /**
   * The request of the key's window for the test run: start and end of a specified time window,
   * granularity from resolution ("auto": from the window's length, see
   * TestRunDataType.getResolutionBasedOnStartAndEndTime; else seconds). Null for a key that names
   * no window.
   */
  public static GraphTimeRequestHandler getGraphTimeRequestHandlerByGraphTimeKey(String graphTimeKey, int testRun, String resolution, long interval, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, DerivedDataDTO derivedDataDTO)
  {
    // "last_day" (the KPI's day window) is the last day, as ReportTimeBasedRequest.initTimeBasedRequestForLastDay asks it.
    if("last_day".equalsIgnoreCase(graphTimeKey))
      graphTimeKey = TestRunDataType.LAST_N_KEY_PREFIX + (24 * 60) + "_Minutes";
    TestRunDataType testRunDataType = TestRunDataType.getTestRunDataTypeObjByLastNKey(graphTimeKey);
    if(testRunDataType == null)
    {
      Log.errorLog(className, "getGraphTimeRequestHandlerByGraphTimeKey", "", "", "Invalid graph time key " + graphTimeKey);
      return null;
    }
    GraphTimeRequestHandler handler = new GraphTimeRequestHandler();
    handler.setTestRun(testRun);
    handler.setTestRunDataTypeObj(testRunDataType);
    handler.setInterval(interval);
    handler.setArrActiveGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
    handler.setDerivedDataDTO(derivedDataDTO);
    handler.setPhaseName(testRunDataType.getPhaseName());
    if(testRunDataType.getStartTimeInMillis() > 0)
    {
      handler.setStartTime(testRunDataType.getStartTimeInMillis() + "");
      handler.setEndTime(testRunDataType.getEndTimeInMillis() + "");
    }
    long granularity = testRunDataType.getGranularity();
    if(granularity <= 0 && resolution != null && PartitionInfoUtils.isNumeric(resolution))
      granularity = Long.parseLong(resolution.trim());
    else if(granularity <= 0 && "auto".equalsIgnoreCase(resolution) && testRunDataType.getStartTimeInMillis() > 0)
      granularity = TestRunDataType.getResolutionBasedOnStartAndEndTime(testRunDataType.getStartTimeInMillis(), testRunDataType.getEndTimeInMillis(), interval, 0);
    handler.setGranularity(granularity);
    return handler;
  }

  /** The request of the window from start to end for the test run (see the method above). */
  public static GraphTimeRequestHandler getGraphTimeRequestHandler(int testRun, String graphTimeKey, Date startDate, Date endDate, long granularity, long interval, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    String key = getTBTRDGraphTimeKey(graphTimeKey, startDate, endDate);
    return getGraphTimeRequestHandlerByGraphTimeKey(key, testRun, granularity > 0 ? granularity + "" : "auto", interval, arrGraphUniqueKeyDTO, null);
  }

  /** The date of the text in the format, null if it is not one. */
  public static Date getDateObject(String date, String format)
  {
    try
    {
      return new SimpleDateFormat(format).parse(date);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getDateObject", "", "", "Invalid date " + date + " for format " + format);
      return null;
    }
  }

  private static Calendar startOfDay(long time)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }

  /** Start of the next day (local time) plus the extra milliseconds. */
  public static long getNextDaySartTimeStamp(long extraMillis)
  {
    Calendar calendar = startOfDay(System.currentTimeMillis());
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    return calendar.getTimeInMillis() + extraMillis;
  }

  /** The window of yesterday (local time), start and end in ms. */
  public static TestRunDataType getTestRunDataTypeForYesterdayDay()
  {
    Calendar end = startOfDay(System.currentTimeMillis());
    Calendar start = (Calendar)end.clone();
    start.add(Calendar.DAY_OF_MONTH, -1);
    return new TestRunDataType(TestRunDataType.PRESET, -1, -1, start.getTimeInMillis() + "", (end.getTimeInMillis() - 1) + "", true, false);
  }

  /**
   * Graph time key of a preset: "Today" and "Yesterday" give their day's window, "Custom" (or any
   * period with both dates) the window from start to end; other periods are keys already.
   */
  public static String getTBTRDGraphTimeKey(String appliedTimePeriod, Date startDate, Date endDate)
  {
    if(appliedTimePeriod == null)
      return TestRunDataType.WHOLE_SCENARIO_KEY;
    if(appliedTimePeriod.equalsIgnoreCase("Today"))
    {
      Calendar start = startOfDay(System.currentTimeMillis());
      return TestRunDataType.SPECIFIED_TIME_KEY_PREFIX + start.getTimeInMillis() + "_" + System.currentTimeMillis();
    }
    if(appliedTimePeriod.equalsIgnoreCase("Yesterday"))
      return getTestRunDataTypeForYesterdayDay().getHMapKey();
    if(appliedTimePeriod.equalsIgnoreCase("Custom") && startDate != null && endDate != null)
      return TestRunDataType.SPECIFIED_TIME_KEY_PREFIX + startDate.getTime() + "_" + endDate.getTime();
    return appliedTimePeriod;
  }

  /** Start of the key's window as "MM/dd/yyyy" (with the time too when withTime), null if it has none. */
  public static String getStartDateFromGraphTimeKey(String graphTimeKey, boolean withTime)
  {
    TestRunDataType testRunDataType = TestRunDataType.getTestRunDataTypeObjByLastNKey(graphTimeKey);
    if(testRunDataType == null || testRunDataType.getStartTimeInMillis() <= 0)
      return null;
    return new SimpleDateFormat(withTime ? "MM/dd/yyyy HH:mm:ss" : "MM/dd/yyyy").format(new Date(testRunDataType.getStartTimeInMillis()));
  }

  /**
   * Label of the key's window: "Last N Minutes/Hours", "Whole Scenario", or the window's start and
   * end; the event day, when given, before it.
   */
  public static String getGraphTimeLabel(String graphTimeKey, String eventDay)
  {
    TestRunDataType testRunDataType = TestRunDataType.getTestRunDataTypeObjByLastNKey(graphTimeKey);
    String label;
    if(testRunDataType == null)
      label = graphTimeKey;
    else if(testRunDataType.getType() == TestRunDataType.LAST_N_MINUTES)
      label = "Last " + TestRunDataType.getStringFromMinutes(testRunDataType.getLastNMinutesValue());
    else if(testRunDataType.getType() == TestRunDataType.WHOLE_SCENARIO)
      label = "Whole Scenario";
    else
    {
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      label = format.format(new Date(testRunDataType.getStartTimeInMillis())) + " to " + format.format(new Date(testRunDataType.getEndTimeInMillis()));
    }
    return (eventDay == null || eventDay.trim().equals("") || eventDay.equals("NA")) ? label : eventDay + " " + label;
  }

  /**
   * Graph time key of the window to compare the data's window with: the window of the same length
   * that ends where it starts, or, when compareWith is a number of minutes, the data's window moved
   * back by them.
   */
  public static String getTBTRDCompareGraphTimeKey(TimeBasedTestRunData tbtrd, String graphTimeKey, String compareWith)
  {
    long start = tbtrd.getAbsStartTimeStamp();
    long end = tbtrd.getAbsEndTimeStamp();
    long shift = (compareWith != null && compareWith.trim().matches("\\d+")) ? Long.parseLong(compareWith.trim()) * 60000 : end - start;
    return TestRunDataType.SPECIFIED_TIME_KEY_PREFIX + (start - shift) + "_" + (end - shift);
  }

  /** The date "MM/dd/yyyy" of the event day (a name of Event_Days) in the year; null for no such event. */
  public static String getDateForEvent(int year, String eventDay)
  {
    return Event_Days.setEventDays(year).get(eventDay);
  }
}
