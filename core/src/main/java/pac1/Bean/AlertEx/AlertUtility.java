/*
 * Static helpers whose only shared state is sourceIP and sourcePort, which setSourceInformation
 * fills from Config. The array-based name lookups all go through nameAt, so an out-of-range code
 * yields "NA" instead of an exception. Maintenance checks build on one another: getDateTS and
 * getTimeStampForSpecialDay give day starts, getMaintenanceDateStatus tells whether a schedule
 * hits a day, and getHourListUnderMaintenance and getHourListForCustom turn that into hour
 * indexes, which isMaintenanceTime checks against a per-tier map. The counter methods keep
 * AlertSummary counts in step with alert events. The file methods catch and log their I/O errors
 * instead of throwing, and those that return a value give false, null or a fallback.
 */
package pac1.Bean.AlertEx;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.data;

/**
 * Helpers of the alert engine and its windows: names of severities, statuses and operators,
 * maintenance hours, alert counters, and reading/writing the alert files.
 */
public class AlertUtility
{

  private static String className = "AlertUtility";

  /**
   * The index is the severity code, from 0 Normal up to 3 Critical; the counters and
   * getStatusWithSeverity use the same 0 to 3 range.
   */
  private static final String[] SEVERITY_NAMES = {"Normal", "Minor", "Major", "Critical"};
  /**
   * Index 0 is empty, so status 0 prints as an empty string, not "NA"; codes 1 to 6 match the
   * statuses that getStatusWithSeverity handles.
   */
  private static final String[] STATUS_NAMES = {"", "Started", "Continuing", "Ended", "Upgraded", "Downgraded", "Force Cleared"};
  private static final String[] CAPACITY_OPERATORS = {"LessThan", "GreaterThan", "LessThanEqual", "GreaterThanEqual", "EqualTo", "NoDataAvailable", "NotEqual", "Absolute Increase", "Absolute Decrease", "Absolute Change", "% Increase", "% Decrease", "% Change"};
  private static final String[] BEHAVIOR_OPERATORS = {"Increase", "Decrease", "Change"};
  private static final String[] ALERT_TYPES = {"Capacity", "Behavior", "External", "Prediction"};
  private static final String[] SECURE_CON_NAMES = {"None", "SSL", "TLS"};
  private static final String[] ACTION_TYPES = {"Mail", "SMS", "SNMP", "Run Command", "Thread Dump", "Heap Dump", "TCP Dump", "Extension", "CPU Profiling", "JFR"};
  /**
   * Each pair is a character and its HTML numeric entity. ";" comes first so that the semicolons
   * added by the later entities are not replaced again.
   */
  private static final String[][] ASCII_CHARS = {{";", "&#59;"}, {"'", "&#39;"}, {"\"", "&#34;"}, {",", "&#44;"}, {"|", "&#124;"}};

  /** Source ip/port/protocol of this server, put on external alerts. */
  public static String sourceIP = "";
  public static String sourcePort = "";

  /**
   * Bounds check shared by the lookups: a negative byte code such as -1, or one past the end,
   * gives "NA".
   */
  private static String nameAt(String[] names, int idx)
  {
    return (idx >= 0 && idx < names.length) ? names[idx] : "NA";
  }

  public static String getAlertSeverity(int severity)
  {
    return nameAt(SEVERITY_NAMES, severity);
  }

  public static String getAlertSeverity(byte severity)
  {
    return getAlertSeverity((int) severity);
  }

  public static String getAlertStatus(int eventType, byte eventStatus)
  {
    return nameAt(STATUS_NAMES, eventStatus);
  }

  public static String getAlertStatus(byte eventType, byte eventStatus)
  {
    return getAlertStatus((int) eventType, eventStatus);
  }

  /** Operator name: capacity operators for a capacity alert (type 0), else increase/decrease/change. */
  public static String getAlertOperator(int alertType, byte condition)
  {
    // Example: condition 1 gives "GreaterThan" for alertType 0 and "Decrease" for any other type.
    return alertType == 0 ? nameAt(CAPACITY_OPERATORS, condition) : nameAt(BEHAVIOR_OPERATORS, condition);
  }

  public static String getAlertOperator(byte alertType, byte condition)
  {
    return getAlertOperator((int) alertType, condition);
  }

  public static String getAlertTypeNew(int alertType)
  {
    return nameAt(ALERT_TYPES, alertType);
  }

  public static String getAlertTypeNew(byte alertType)
  {
    return getAlertTypeNew((int) alertType);
  }

  /**
   * Example: type 1 with eventType 1 gives "Behavior Event"; any eventType other than 1 adds the
   * suffix " Alert".
   */
  public static String getAlertType(int alertType, byte eventType)
  {
    return getAlertTypeNew(alertType) + (eventType == 1 ? " Event" : " Alert");
  }

  public static String getEventType(byte eventType)
  {
    return eventType == 1 ? "Event" : "Alert";
  }

  public static String getEventState(byte eventState)
  {
    return eventState == 1 ? "Continuous" : "New";
  }

  /**
   * The code a history row is counted under: of an alert (type 0) started 49 to 52 (normal, minor,
   * major, critical), continuing 53 to 55, ended 56 to 58 (by its previous severity), upgraded
   * 59 (minor to major), 60 (minor to critical), 61 (major to critical), downgraded 62 (critical to
   * major), 63 (critical to minor), 64 (major to minor), force cleared 80; any other row 89 (info).
   */
  public static byte getStatusWithSeverity(byte type, byte status, byte prevSeverity, byte severity)
  {
    // Only type 0 rows with a severity from 0 to 3 get alert codes. A negative prevSeverity passes
    // this check, but statuses 3 to 5 need a positive one and reject it below.
    if (type != 0 || severity < 0 || severity > 3 || prevSeverity > 3)
      return 89;
    if (status == 1)
      return (byte) (49 + severity);
    // Continuing at Normal (severity 0) has no code of its own and falls through to 89.
    if (status == 2 && severity > 0)
      return (byte) (52 + severity);
    if (status == 3 && prevSeverity > 0)
      return (byte) (55 + prevSeverity);
    // Example: an upgrade from 1 to 3 gives 57 + 3 = 60 and from 1 to 2 gives 59; from 2 the only
    // higher severity is 3, hence 61.
    if (status == 4 && prevSeverity > 0 && severity > prevSeverity)
      return (byte) (prevSeverity == 1 ? 57 + severity : 61);
    // Example: a downgrade from 3 to 1 gives 64 - 1 = 63 and from 3 to 2 gives 62; from 2 the only
    // lower non-zero severity is 1, hence 64.
    if (status == 5 && severity > 0 && severity < prevSeverity)
      return (byte) (prevSeverity == 3 ? 64 - severity : 64);
    if (status == 6)
      return 80;
    return 89;
  }

  public static String getActionTypeInString(byte actionType)
  {
    return nameAt(ACTION_TYPES, actionType);
  }

  public static String getSecureConName(byte type)
  {
    return nameAt(SECURE_CON_NAMES, type);
  }

  public static byte getSecureConType(String name)
  {
    // Case is ignored, and a null or unknown name returns 0 ("None"), so callers always get a
    // value from 0 to 2.
    for (byte i = 0; i < SECURE_CON_NAMES.length; i++)
      if (SECURE_CON_NAMES[i].equalsIgnoreCase(name))
        return i;
    return 0;
  }

  public static String getTimeWindowInString(int timeWindowSecs)
  {
    // The largest whole unit wins: 7200 gives "2 hour(s)", 120 gives "2 minute(s)" and 90 gives
    // "90 second(s)"; 0 and negative values fail the >= tests and print as seconds.
    if (timeWindowSecs % 3600 == 0 && timeWindowSecs >= 3600)
      return (timeWindowSecs / 3600) + " hour(s)";
    if (timeWindowSecs % 60 == 0 && timeWindowSecs >= 60)
      return (timeWindowSecs / 60) + " minute(s)";
    return timeWindowSecs + " second(s)";
  }

  /** The value with at most three decimals; with skipZero, a whole number without its ".0". */
  public static String getUptoThreeDecimal(double value, boolean skipZero)
  {
    if (Double.isNaN(value))
      return "NaN";
    // DecimalFormat rounds half-even to three places and drops trailing zeros, so 2.5 stays "2.5"
    // and 1.23456 becomes "1.235"; the decimal separator follows the default locale.
    String str = new DecimalFormat("0.###").format(value);
    // With skipZero, the text is formatted with Locale.ROOT so that Double.parseDouble can read
    // its "." separator, and skipZeroDecimal then prints it again; a value that rounds to a whole
    // number, such as 2.0004, comes out as "2".
    return skipZero ? skipZeroDecimal(Double.parseDouble(new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value))) : str;
  }

  public static String skipZeroDecimal(double value)
  {
    // Whole finite values print through a long cast without ".0": 3.0 gives "3" and 3.5 gives
    // "3.5". NaN fails the equality test and prints as "NaN".
    if (value == Math.rint(value) && !Double.isInfinite(value))
      return String.valueOf((long) value);
    return String.valueOf(value);
  }

  public static String getReplacesCharsByASCII(String str)
  {
    if (str == null)
      return null;
    for (String[] pair : ASCII_CHARS)
      str = str.replace(pair[0], pair[1]);
    return str;
  }

  public static String getReplacesASCIIByChars(String str)
  {
    if (str == null)
      return null;
    // Only these five entities are turned back; any other entity, such as "&#60;", stays as it is.
    for (String[] pair : ASCII_CHARS)
      str = str.replace(pair[1], pair[0]);
    return str;
  }

  /** mode 0 encodes the text for saving, mode 1 decodes it. */
  public static String getEncryptDecryptTxt(String text, byte mode)
  {
    if (text == null)
      return null;
    try
    {
      // Any mode other than 0 decodes. The text is Base64 of the UTF-8 bytes: "abc" encodes to
      // "YWJj".
      if (mode == 0)
        return Base64.getEncoder().encodeToString(text.getBytes("UTF-8"));
      return new String(Base64.getDecoder().decode(text), "UTF-8");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getEncryptDecryptTxt", "", "", "Error in encoding/decoding text", e);
      // Text that is not valid Base64 is logged and returned unchanged, so callers cannot tell a
      // failed decode from a real result.
      return text;
    }
  }

  public static String convertDateTimeWithTimeZone(String dateTime, String format)
  {
    try
    {
      // Input must be MM/dd/yy HH:mm:ss in the default time zone. The parser is lenient, so
      // out-of-range fields roll over instead of failing. An unparsable input, or a bad or null
      // pattern, returns the input unchanged.
      Date date = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(dateTime);
      return new SimpleDateFormat(format).format(date);
    }
    catch (Exception e)
    {
      return dateTime;
    }
  }

  /** Whether the text is a date-time MM/dd/yy HH:mm:ss (isShortTime) or MM/dd/yyyy HH:mm:ss. */
  public static boolean isValidDate(String dateTime, boolean isShortTime)
  {
    if (dateTime == null)
      return false;
    SimpleDateFormat format = new SimpleDateFormat(isShortTime ? "MM/dd/yy HH:mm:ss" : "MM/dd/yyyy HH:mm:ss");
    // Non-lenient parsing rejects out-of-range fields that a lenient parser would roll over, such
    // as month 13 or hour 25; leading and trailing spaces are trimmed first.
    format.setLenient(false);
    try
    {
      format.parse(dateTime.trim());
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /** Today at the given hour, minute, second and millisecond, moved by dayOffset days. */
  public static Calendar getCalObj(int hour, int minute, int second, int milliSecond, int dayOffset)
  {
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minute);
    cal.set(Calendar.SECOND, second);
    cal.set(Calendar.MILLISECOND, milliSecond);
    // The day shift is applied after the time is set, on a calendar in the default time zone;
    // dayOffset -1 gives that time yesterday.
    cal.add(Calendar.DAY_OF_MONTH, dayOffset);
    return cal;
  }

  public static ArrayList<String> getRuleNames(ArrayList<AlertRule> rules)
  {
    ArrayList<String> names = new ArrayList<String>();
    // A null list gives an empty list and null rules are skipped, so the result can be shorter
    // than the input.
    if (rules != null)
      for (AlertRule rule : rules)
        if (rule != null)
          names.add(rule.getRuleName());
    return names;
  }

  @SuppressWarnings("unchecked")
  public static void sortData(List list)
  {
    // The list is a raw type: every element must be Comparable with the others, or
    // Collections.sort throws ClassCastException. The sort is stable, so AlertSorter elements of
    // equal severity keep their order.
    Collections.sort(list);
  }

  /** Every distinct vector name of the test run's vector groups. */
  public static String[] getAllVectorList(GraphNames graphNames)
  {
    // LinkedHashSet drops names repeated across groups but keeps the order in which they were
    // first seen.
    LinkedHashSet<String> vectors = new LinkedHashSet<String>();
    for (int groupId : graphNames.getGroupIdArray())
    {
      String[] names = graphNames.isGroupTypeVector(groupId) ? graphNames.getNameOfGroupIndicesByGroupId(groupId) : null;
      if (names != null)
        vectors.addAll(Arrays.asList(names));
    }
    return vectors.toArray(new String[vectors.size()]);
  }

  /** Sorted distinct names at the given level ("Tier", "Server", ...) of the vector names. */
  public static ArrayList<String> getSortedVecCompList(GraphNames graphNames, String level)
  {
    // The level picks a position in the split vector: "Tier" 0, "Server" 1, any other text 2, with
    // case ignored.
    int idx = level.equalsIgnoreCase("Tier") ? 0 : level.equalsIgnoreCase("Server") ? 1 : 2;
    TreeSet<String> names = new TreeSet<String>();
    for (String vector : getAllVectorList(graphNames))
    {
      // Pattern.quote makes split treat the separator as literal text, not as a regex; vectors
      // with too few parts for the level are skipped.
      String[] levels = vector.split(java.util.regex.Pattern.quote(RuleUtility.vectorSeperator));
      if (levels.length > idx)
        names.add(levels[idx]);
    }
    return new ArrayList<String>(names);
  }

  /** Vector names of the groups whose metrics are not the load generator's own test metrics. */
  public static String[] getExcludedTestMetricVectors(GraphNames graphNames)
  {
    ArrayList<String> vectors = new ArrayList<String>();
    for (int groupId : graphNames.getGroupIdArray())
    {
      if (!graphNames.isGroupTypeVector(groupId))
        continue;
      String metrics = graphNames.getMetricsNameByGroupId(groupId);
      // Groups whose metrics name contains "test metrics", in any case, are left out.
      if (metrics != null && metrics.toLowerCase().contains("test metrics"))
        continue;
      // Only the vectors that RuleUtility.getVectorsPresentInGDF keeps for the group's vector
      // status list are taken; the contains check keeps each name once, in first-seen order.
      for (String vector : RuleUtility.getVectorsPresentInGDF(graphNames.getNameOfGroupIndicesByGroupId(groupId), graphNames.getGroupGraphMap().get(groupId).getGraphNameCommonInfo().getArrVectorStatus()))
        if (!vectors.contains(vector))
          vectors.add(vector);
    }
    return vectors.toArray(new String[vectors.size()]);
  }

  /** Midnight of the day of the time stamp (ms). */
  public static long getDateTS(long timeStamp)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeStamp);
    // Midnight in the default time zone, so the same instant can map to different days on servers
    // in different zones.
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTimeInMillis();
  }

  public static byte getCurrentHourIdx(long timeStamp)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeStamp);
    return (byte) cal.get(Calendar.HOUR_OF_DAY);
  }

  /**
   * Day of a maintenance schedule in the current period: 0 daily (today), 1 weekly (day = day of week,
   * 1 for Sunday), 2 monthly (week > 0: that week's day of week, else day = day of month), other types
   * yearly (month 0 to 11, then as monthly).
   */
  public static long getTimeStampForSpecialDay(byte scheduleType, byte month, int week, int day)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(getDateTS(System.currentTimeMillis()));
    if (scheduleType == 0)
      return cal.getTimeInMillis();
    if (scheduleType == 1)
    {
      // Weekly moves to that weekday within the current week as Calendar defines it, which can be
      // earlier than today.
      cal.set(Calendar.DAY_OF_WEEK, day);
      return cal.getTimeInMillis();
    }
    if (scheduleType != 2)
    {
      // The day is set to 1 before the month, so that a day 31 cannot roll into the following
      // month when the target month is shorter.
      cal.set(Calendar.DAY_OF_MONTH, 1);
      cal.set(Calendar.MONTH, month);
    }
    if (week > 0)
    {
      cal.set(Calendar.DAY_OF_WEEK, day);
      // Setting DAY_OF_WEEK and DAY_OF_WEEK_IN_MONTH together picks, for example, the 2nd Monday
      // of the month (day 2, week 2).
      cal.set(Calendar.DAY_OF_WEEK_IN_MONTH, week);
    }
    else
      cal.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH))));
    return cal.getTimeInMillis();
  }

  /** 0 when the maintenance falls on the day of the time stamp, 1 when later, 2 when over. */
  public static byte getMaintenanceDateStatus(long timeStamp, MaintenanceSetting maintenance)
  {
    long today = getDateTS(timeStamp);
    long startDay, endDay;
    // Schedule type 6 has its own start and end; the other types cover one computed day, so start
    // and end are the same.
    if (maintenance.getScheduleType() == 6)
    {
      startDay = getDateTS(maintenance.getStartTimeLong());
      endDay = getDateTS(maintenance.getEndTimeLong());
    }
    else
      startDay = endDay = getTimeStampForSpecialDay(maintenance.getScheduleType(), maintenance.getMonth(), maintenance.getWeek(), maintenance.getDay());
    // Only whole days are compared, since both sides are midnights; a weekly schedule whose day
    // fell earlier this week gives 2 for today.
    if (today < startDay)
      return 1;
    if (today > endDay)
      return 2;
    return 0;
  }

  /** Hours (0 to 23) of the day dateTS that the custom period startTS..endTS covers. */
  public static ArrayList<Byte> getHourListForCustom(long dateTS, long startTS, long endTS, ArrayList<Byte> hourList, byte deleteStatus, boolean isClear)
  {
    if (hourList == null)
      hourList = new ArrayList<Byte>();
    if (isClear)
      hourList.clear();
    // Last millisecond of a 24-hour day; dateTS is expected to be a midnight, such as getDateTS
    // returns.
    long dayEnd = dateTS + 86400000L - 1;
    // A period that misses the day leaves the list as it is, which is empty after isClear.
    if (endTS < dateTS || startTS > dayEnd)
      return hourList;
    // Example: a start at 22:30 the day before and an end at 03:10 on dateTS give hours 0 to 3; an
    // end at 03:00 still adds hour 3. Hours already in the list are not added twice.
    int from = startTS <= dateTS ? 0 : getCurrentHourIdx(startTS);
    int to = endTS >= dayEnd ? 23 : getCurrentHourIdx(endTS);
    for (int h = from; h <= to; h++)
      if (!hourList.contains((byte) h))
        hourList.add((byte) h);
    return hourList;
  }

  /** Adds to hourList the hours of the day dateTS under the maintenance. */
  public static void getHourListUnderMaintenance(ArrayList<Byte> hourList, MaintenanceSetting maintenance, long dateTS, boolean isLoadOrNoTrendType)
  {
    if (maintenance.getScheduleType() == 6)
    {
      // Custom schedules add their hours without clearing the list, so hours from several
      // schedules accumulate.
      getHourListForCustom(dateTS, maintenance.getStartTimeLong(), maintenance.getEndTimeLong(), hourList, maintenance.getDeleteStatus(), false);
      return;
    }
    // For the other types, the schedule's day is worked out from the current clock, not from
    // dateTS, and hours are added only when the day status is 0.
    if (getMaintenanceDateStatus(dateTS, maintenance) != 0)
      return;
    // Hours from fromHour to toHour are added, both included; a fromHour greater than toHour adds
    // none.
    for (int h = maintenance.getFromHour(); h <= maintenance.getToHour(); h++)
      if (!hourList.contains((byte) h))
        hourList.add((byte) h);
  }

  public static ArrayList<Byte> getCommonHrListInMaintenance(long dateTS, MaintenanceSetting oldMaintenance, ArrayList<Byte> newHourList)
  {
    ArrayList<Byte> oldHours = new ArrayList<Byte>();
    getHourListUnderMaintenance(oldHours, oldMaintenance, dateTS, true);
    ArrayList<Byte> common = new ArrayList<Byte>();
    for (Byte h : newHourList)
      if (oldHours.contains(h))
        common.add(h);
    return common;
  }

  public static boolean isMaintenaceWithSameHour(long dateTS, MaintenanceSetting oldMaintenance, ArrayList<Byte> newHourList)
  {
    return !getCommonHrListInMaintenance(dateTS, oldMaintenance, newHourList).isEmpty();
  }

  /** Whether the tier is under maintenance at this hour (only when excluding is on). */
  public static boolean isMaintenanceTime(int tierId, int currHour, boolean isExcludeOn, HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap)
  {
    if (!isExcludeOn || maintenanceTimeMap == null)
      return false;
    ArrayList<Byte> hours = maintenanceTimeMap.get(tierId);
    // A tier missing from the map is not under maintenance; currHour is compared as a byte, so 0
    // to 23 is the expected range.
    return hours != null && hours.contains((byte) currHour);
  }

  /**
   * Counts a capacity alert event: the previous severity's count goes down unless the alert just
   * started (status 1), and the new severity's count goes up unless the alert ended or was cleared
   * (status 3 or 6). Severity 0 (Normal) is not counted.
   */
  public static void updateCapacityAlertCounter(byte severity, int prevSeverity, AlertSummary summary, byte eventStatus)
  {
    // Index 0 stands for Normal and is only a placeholder, so severity codes 1 to 3 index the
    // array directly.
    int[] counts = {0, summary.getCapacityMinorCount(), summary.getCapacityMajorCount(), summary.getCapacityCriticalCount()};
    updateCounts(counts, severity, prevSeverity, eventStatus);
    summary.setCapacityMinorCount(counts[1]);
    summary.setCapacityMajorCount(counts[2]);
    summary.setCapacityCriticalCount(counts[3]);
  }

  public static void updateCapacityAlertCounter(byte severity, byte prevSeverity, AlertSummary summary, byte eventStatus)
  {
    updateCapacityAlertCounter(severity, (int) prevSeverity, summary, eventStatus);
  }

  public static void updateBehaviorAlertCounter(byte severity, int prevSeverity, AlertSummary summary, byte eventStatus)
  {
    int[] counts = {0, summary.getBehaviouralMinorCount(), summary.getBehaviouralMajorCount(), summary.getBehaviouralCriticalCount()};
    updateCounts(counts, severity, prevSeverity, eventStatus);
    summary.setBehaviouralMinorCount(counts[1]);
    summary.setBehaviouralMajorCount(counts[2]);
    summary.setBehaviouralCriticalCount(counts[3]);
  }

  public static void updateBehaviorAlertCounter(byte severity, byte prevSeverity, AlertSummary summary, byte eventStatus)
  {
    updateBehaviorAlertCounter(severity, (int) prevSeverity, summary, eventStatus);
  }

  private static void updateCounts(int[] counts, byte severity, int prevSeverity, byte eventStatus)
  {
    // Example: an upgrade from minor to major (status 4, prev 1, severity 2) moves one alert from
    // counts[1] to counts[2]. A start at critical only adds to counts[3], and an end from major
    // only takes from counts[2]. A count already at 0 is not decremented, so counts never go
    // negative.
    if (eventStatus != 1 && prevSeverity > 0 && prevSeverity < 4 && counts[prevSeverity] > 0)
      counts[prevSeverity]--;
    if (eventStatus != 3 && eventStatus != 6 && severity > 0 && severity < 4)
      counts[severity]++;
  }

  /** Highest alert id written to the test run's alert history, or 0. */
  public static int getLastGeneratedAlertId(int testRun)
  {
    // ALERT_LOG_FILE_PATH is joined directly to "TR<testRun>", so that path must end with a
    // separator.
    File file = new File(AlertConstants.ALERT_LOG_FILE_PATH + "TR" + testRun + "/alertHistory.log");
    int max = 0;
    if (!file.exists())
      return max;
    try (BufferedReader reader = new BufferedReader(new FileReader(file)))
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        String[] fields = line.split("\\|");
        try
        {
          // The id is the text before the first "|"; lines where it is not a number, such as blank
          // lines, are skipped. Example: lines starting "12|" and "7|" give 12.
          max = Math.max(max, Integer.parseInt(fields[0].trim()));
        }
        catch (NumberFormatException e)
        {
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getLastGeneratedAlertId", "", "", "Error in reading " + file, e);
    }
    return max;
  }

  /** Source ip and port of this server for external alerts (settings ServerIP, ServerPort). */
  public static void setSourceInformation()
  {
    sourceIP = Config.getValue("ServerIP") == null ? "127.0.0.1" : Config.getValue("ServerIP");
    sourcePort = Config.getValue("ServerPort") == null ? "8080" : Config.getValue("ServerPort");
  }

  public static void setAlertResponse(CustomAlertResponse response, ActiveAlerts alert)
  {
    response.setStatusCode(201);
    // Example: alert 5 with status 1 and severity 3 gives "Alert 5 Started with severity
    // Critical"; the status code is always 201.
    response.setMessage("Alert " + alert.getAlertID() + " " + getAlertStatus(alert.getEventType(), alert.getEventStatus()) + " with severity " + getAlertSeverity(alert.getSeverity()));
  }

  public static boolean writeObjectToFile(Object obj, String filePath)
  {
    File file = new File(filePath);
    // Creates the parent folders; an existing file is truncated and overwritten.
    file.getParentFile().mkdirs();
    try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file)))
    {
      oos.writeObject(obj);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeObjectToFile", "", "", "Error in writing " + filePath, e);
      return false;
    }
  }

  public static Object readObjectFromFile(String filePath)
  {
    File file = new File(filePath);
    // A missing file returns null with no log entry; a read error also returns null but is logged.
    if (!file.exists())
      return null;
    try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file)))
    {
      return ois.readObject();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readObjectFromFile", "", "", "Error in reading " + filePath, e);
      return null;
    }
  }

  public static boolean saveObjectOnDisk(AlertExInfo alertExInfo, String filePath)
  {
    return writeObjectToFile(alertExInfo, filePath);
  }

  /** Appends a line to path/TR<testRun>/fileName; a file past maxSize bytes is first moved to fileName.prev. */
  public static synchronized void writeToFile(String path, int testRun, String fileName, String line, long maxSize)
  {
    // The class lock keeps appends from different threads through this method from interleaving.
    // The size check runs before the write, so a file can end up one line over maxSize.
    File file = new File(path + "TR" + testRun + "/" + fileName);
    file.getParentFile().mkdirs();
    if (file.exists() && file.length() > maxSize)
      file.renameTo(new File(file.getPath() + ".prev"));
    try (FileWriter writer = new FileWriter(file, true))
    {
      writer.write(line + "\n");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeToFile", "", "", "Error in writing " + file, e);
    }
  }

  public static StringBuffer readFileInChunksWithBuffer(String filePath, int chunkSize)
  {
    StringBuffer buffer = new StringBuffer();
    try (FileReader reader = new FileReader(filePath))
    {
      // chunkSize must be positive: 0 reads nothing and gives an empty buffer, and a negative size
      // fails and gives null. Characters are decoded with the platform default charset.
      char[] chunk = new char[chunkSize];
      int n;
      while ((n = reader.read(chunk)) > 0)
        buffer.append(chunk, 0, n);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readFileInChunksWithBuffer", "", "", "Error in reading " + filePath, e);
      return null;
    }
    return buffer;
  }

  public static JsonObject loadJSONObjByFile(String filePath)
  {
    File file = new File(filePath);
    if (!file.exists())
      return null;
    try (FileReader reader = new FileReader(file))
    {
      // A file whose top level is not a JSON object, or that does not parse, gives null and a log
      // entry; a missing file gives null with no log entry.
      return JsonParser.parseReader(reader).getAsJsonObject();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "loadJSONObjByFile", "", "", "Error in reading " + filePath, e);
      return null;
    }
  }

  public static String convertTOJSON(Object map)
  {
    return new Gson().toJson(map);
  }

  /** Copies the file to serverPath on this machine; another server cannot be reached from here. */
  public static boolean uploadFileIntoServer(String serverIP, String filePath, String serverPath)
  {
    if (!(serverIP == null || serverIP.equals("") || serverIP.equals("localhost") || serverIP.equals("127.0.0.1") || serverIP.equals(Config.getValue("ServerIP"))))
    {
      Log.errorLog(className, "uploadFileIntoServer", "", "", "Server " + serverIP + " is not this machine, so file " + filePath + " is not uploaded.");
      return false;
    }
    try
    {
      // The file keeps its own name under serverPath and replaces any existing file of that name.
      File target = new File(serverPath, new File(filePath).getName());
      target.getParentFile().mkdirs();
      Files.copy(new File(filePath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "uploadFileIntoServer", "", "", "Error in copying " + filePath + " to " + serverPath, e);
      return false;
    }
  }

  /** Fills graphStats for a derived graph (graph state 2) from the packet's data of its graph. */
  public static void getGraphStatsObjectGraphTypeDerived(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames, GraphStats graphStats, data msgData)
  {
    msgData.getGraphStats(graphUniqueKeyDTO, graphStats);
  }

  /**
   * For a cumulative graph (formula DATA_TYPE_CUMULATIVE) the sample becomes its change since prevValue;
   * gives the raw value, to be kept as the next prevValue.
   */
  public static double updateGraphStatForCum(byte graphFormula, GraphStats graphStats, double prevValue)
  {
    double raw = graphStats.getGraphValue();
    // Example: prevValue 100 and a raw sample of 130 leave 30 in graphStats and return 130. A NaN
    // prevValue, as on a first sample, leaves the raw value in place. Other formulas keep the
    // value unchanged but still return it.
    if (graphFormula == GraphNames.DATA_TYPE_CUMULATIVE && !Double.isNaN(prevValue) && !Double.isNaN(raw))
      graphStats.setGraphValue(raw - prevValue);
    return raw;
  }

  /** Writes the object as JSON to the file; false when it cannot. */
  public static boolean writeObjectToJsonFile(Object obj, String filePath)
  {
    File file = new File(filePath);
    file.getParentFile().mkdirs();
    // FileWriter without append replaces the file's earlier content.
    try (FileWriter writer = new FileWriter(file))
    {
      new Gson().toJson(obj, writer);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeObjectToJsonFile", "", "", "Error in writing " + filePath, e);
      return false;
    }
  }

  /** Reads the JSON file as an object of the given object's class; the given object when the file cannot be read. */
  public static Object readJsonFileToObject(Object obj, String filePath)
  {
    try (FileReader reader = new FileReader(filePath))
    {
      // obj supplies both the target class, by its runtime type, and the fallback: an empty file
      // (for which Gson returns null), a missing file or bad JSON all return obj.
      Object read = new Gson().fromJson(reader, obj.getClass());
      return read == null ? obj : read;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readJsonFileToObject", "", "", "Error in reading " + filePath, e);
      return obj;
    }
  }
}
