package pac1.Bean.multiConditionAlert;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import com.google.gson.Gson;
import pac1.Bean.Config;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.data;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.PatternUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;
import pac1.Bean.multiConditionAlert.prediction.PredictiveCondition;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import pac1.Bean.Log;

/**
 * Helpers of the multi-condition alert engine and its actions: names of severities, statuses,
 * threshold types, and the text made of a rule's conditions. The names shared with the single
 * condition alerts come from pac1.Bean.AlertEx.AlertUtility.
 */
public class AlertUtility
{
  private static String className = "AlertUtility";

  private static final String[] THRESHOLD_TYPES = {"Average", "Moving Average", "Fixed Window Average", "Moving All", "Moving Advanced"};
  private static final String[] DATA_POINT_TYPES = {"Last", "Any"};
  private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
  private static final String[] WEEK_DAY_NAMES = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

  public static String getAlertSeverity(byte severity)
  {
    return pac1.Bean.AlertEx.AlertUtility.getAlertSeverity(severity);
  }

  public static String getAlertSeverity(int severity)
  {
    return pac1.Bean.AlertEx.AlertUtility.getAlertSeverity(severity);
  }

  public static String getAlertStatus(byte eventType, byte eventStatus)
  {
    return pac1.Bean.AlertEx.AlertUtility.getAlertStatus(eventType, eventStatus);
  }

  public static String getAlertType(byte alertType, byte eventType)
  {
    return pac1.Bean.AlertEx.AlertUtility.getAlertType(alertType, eventType);
  }

  public static String getEventState(byte eventState)
  {
    return pac1.Bean.AlertEx.AlertUtility.getEventState(eventState);
  }

  public static String getTimeWindowInString(int timeWindowSecs)
  {
    return pac1.Bean.AlertEx.AlertUtility.getTimeWindowInString(timeWindowSecs);
  }

  public static String skipZeroDecimal(double value)
  {
    return pac1.Bean.AlertEx.AlertUtility.skipZeroDecimal(value);
  }

  public static String getEncryptDecryptTxt(String text, byte mode)
  {
    return pac1.Bean.AlertEx.AlertUtility.getEncryptDecryptTxt(text, mode);
  }

  public static String convertDateTimeWithTimeZone(String dateTime, String format)
  {
    return pac1.Bean.AlertEx.AlertUtility.convertDateTimeWithTimeZone(dateTime, format);
  }

  /** The severity a tier is shown with; NA when none is set. */
  public static String getTierSeverityLevelStr(byte severityLevel)
  {
    return getAlertSeverity(severityLevel);
  }

  /**
   * Threshold type name: 0 Average, 1 Moving Average, 2 Fixed Window Average, 3 Moving All,
   * 4 Moving Advanced. The moving types carry their window, Moving Advanced also the checked data
   * points (Last or Any) and their percentage.
   */
  public static String getThresholdTypeStr(byte threshType, int timeWindow, byte checkDataPointType, int pctCheckDataPoint)
  {
    if (threshType < 0 || threshType >= THRESHOLD_TYPES.length)
      return "NA";
    String str = THRESHOLD_TYPES[threshType];
    if (threshType == 0)
      return str;
    str = str + " (" + getTimeWindowInString(timeWindow);
    if (threshType == 4)
    {
      String dataPoint = (checkDataPointType >= 0 && checkDataPointType < DATA_POINT_TYPES.length) ? DATA_POINT_TYPES[checkDataPointType] : "NA";
      str = str + ", " + dataPoint + " " + pctCheckDataPoint + "% data points";
    }
    return str + ")";
  }

  /** One line per condition: its name, metric, operator and threshold; NA when there is none. */
  public static String createInfoAccrossCondition(ArrayList<ConditionDTO> conditionList, byte level)
  {
    if (conditionList == null || conditionList.isEmpty())
      return "NA";
    StringBuilder info = new StringBuilder();
    for (ConditionDTO condition : conditionList)
    {
      if (condition == null)
        continue;
      if (info.length() > 0)
        info.append("\n");
      info.append(condition.getName()).append(": ");
      if (condition.getGroupInfo() != null)
        info.append(condition.getGroupInfo().getName()).append(" - ");
      if (condition.getGraphInfo() != null)
        info.append(condition.getGraphInfo().getName());
      if (condition.getVectorName() != null && condition.getVectorName().length() > 0)
        info.append(" (").append(condition.getVectorName()).append(")");
      info.append(" ").append(pac1.Bean.AlertEx.AlertUtility.getAlertOperator(0, (byte) condition.getOperator()));
      info.append(" ").append(skipZeroDecimal(condition.getThreshold()));
    }
    return info.length() == 0 ? "NA" : info.toString();
  }

  public static String groupIdsInCondition(ArrayList<ConditionDTO> conditionList)
  {
    return joinMetric(conditionList, true, true);
  }

  public static String groupNamesInCondition(ArrayList<ConditionDTO> conditionList)
  {
    return joinMetric(conditionList, true, false);
  }

  public static String graphIdsInCondition(ArrayList<ConditionDTO> conditionList)
  {
    return joinMetric(conditionList, false, true);
  }

  public static String graphNamesInCondition(ArrayList<ConditionDTO> conditionList)
  {
    return joinMetric(conditionList, false, false);
  }

  /** The group or graph id or name of each condition, comma separated; NA when there is none. */
  private static String joinMetric(ArrayList<ConditionDTO> conditionList, boolean group, boolean id)
  {
    if (conditionList == null)
      return "NA";
    StringBuilder str = new StringBuilder();
    for (ConditionDTO condition : conditionList)
    {
      if (condition == null)
        continue;
      MetricInformation metric = group ? condition.getGroupInfo() : condition.getGraphInfo();
      if (metric == null)
        continue;
      if (str.length() > 0)
        str.append(",");
      str.append(id ? String.valueOf(metric.getId()) : metric.getName());
    }
    return str.length() == 0 ? "NA" : str.toString();
  }

  /** The baseline names used by the conditions, comma separated; NA when none uses one. */
  public static String getBaselineNames(ArrayList<ConditionDTO> conditionList)
  {
    if (conditionList == null)
      return "NA";
    StringBuilder str = new StringBuilder();
    for (ConditionDTO condition : conditionList)
    {
      if (condition == null || condition.getBaselineName() == null || condition.getBaselineName().length() == 0)
        continue;
      if (str.length() > 0)
        str.append(",");
      str.append(condition.getBaselineName());
    }
    return str.length() == 0 ? "NA" : str.toString();
  }

  /**
   * The part of the text that the regular expression matches (its first group when it has one).
   * With no pattern, or no match, the whole text is returned.
   */
  public static String getSubStringByPattern(String text, String pattern)
  {
    if (text == null || pattern == null || pattern.trim().length() == 0)
      return text;
    try
    {
      Matcher matcher = Pattern.compile(pattern).matcher(text);
      if (!matcher.find())
        return text;
      return matcher.groupCount() > 0 && matcher.group(1) != null ? matcher.group(1) : matcher.group();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getSubStringByPattern", "", "", "Invalid pattern = " + pattern, e);
      return text;
    }
  }

  public static String getReplacesCharsByASCII(String str)
  {
    return pac1.Bean.AlertEx.AlertUtility.getReplacesCharsByASCII(str);
  }

  public static String getReplacesASCIIByChars(String str)
  {
    return pac1.Bean.AlertEx.AlertUtility.getReplacesASCIIByChars(str);
  }

  /** Writes the object (a list, an array, a settings object) as JSON; tells whether it was written. */
  public static boolean writeObjectToJsonFile(Object obj, String filePath)
  {
    return pac1.Bean.AlertEx.AlertUtility.writeObjectToJsonFile(obj, filePath);
  }

  /** Reads the JSON file as an object of the class of the given one (an array class for an array); null when it can't. */
  public static Object readJsonFileToObject(Object obj, String filePath)
  {
    return pac1.Bean.AlertEx.AlertUtility.readJsonFileToObject(obj, filePath);
  }

  public static boolean uploadFileIntoServer(String serverIP, String filePath, String serverPath)
  {
    return pac1.Bean.AlertEx.AlertUtility.uploadFileIntoServer(serverIP, filePath, serverPath);
  }

  public static void copyFileUsingStream(String srcFilePath, String destFilePath)
  {
    try (InputStream in = new FileInputStream(srcFilePath); OutputStream out = new FileOutputStream(destFilePath))
    {
      byte[] buf = new byte[8192];
      int len;
      while ((len = in.read(buf)) > 0)
        out.write(buf, 0, len);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "copyFileUsingStream", "", "", "Error in copying " + srcFilePath + " to " + destFilePath, e);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void sortData(List list)
  {
    Collections.sort(list);
  }

  /** Vector names of the group of the graph that are present in the GDF. */
  public static ArrayList<String> getVectorListForGraph(int groupId, int graphId, GraphNames graphNames)
  {
    ArrayList<String> vectors = new ArrayList<String>();
    if (graphNames == null || !graphNames.isGroupTypeVector(groupId))
      return vectors;
    String[] names = graphNames.getNameOfGroupIndicesByGroupId(groupId);
    if (names == null)
      return vectors;
    for (String vector : pac1.Bean.AlertEx.RuleUtility.getVectorsPresentInGDF(names, graphNames.getGroupGraphMap().get(groupId).getGraphNameCommonInfo().getArrVectorStatus()))
      if (!vectors.contains(vector))
        vectors.add(vector);
    return vectors;
  }

  public static String[] getAllVectorList(GraphNames graphNames)
  {
    return pac1.Bean.AlertEx.AlertUtility.getAllVectorList(graphNames);
  }

  /** With isExcludeVector, the vectors of all groups but the test metrics; else every vector. */
  public static String[] getExcludedTestMetricVectors(GraphNames graphNames, boolean isExcludeVector)
  {
    if (isExcludeVector)
      return pac1.Bean.AlertEx.AlertUtility.getExcludedTestMetricVectors(graphNames);
    return getAllVectorList(graphNames);
  }

  /** Text whose line breaks came URL-encoded (%0A), decoded; text that is not encoded stays as it is. */
  public static String getURLEncoderDecoderFoeNewLine_UTF8(String text)
  {
    if (text == null)
      return null;
    try
    {
      return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
    }
    catch (Exception e)
    {
      return text;
    }
  }

  public static void updateCapacityAlertCounter(byte severity, byte prevSeverity, AlertSummary summary, byte eventStatus)
  {
    pac1.Bean.AlertEx.AlertUtility.updateCapacityAlertCounter(severity, prevSeverity, summary, eventStatus);
  }

  public static void updateBehaviorAlertCounter(byte severity, byte prevSeverity, AlertSummary summary, byte eventStatus)
  {
    pac1.Bean.AlertEx.AlertUtility.updateBehaviorAlertCounter(severity, prevSeverity, summary, eventStatus);
  }

  public static boolean isMaintenanceTime(int tierId, int currHour, boolean isExcludeOn, HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap)
  {
    return pac1.Bean.AlertEx.AlertUtility.isMaintenanceTime(tierId, currHour, isExcludeOn, maintenanceTimeMap);
  }

  /** The prediction rule as text: metric, vectors, the value not to reach and each condition's eta and severity. */
  public static void createPredRuleInfo(PredictionConfig config, StringBuilder info)
  {
    info.append(config.getGroupInfo() == null ? "NA" : config.getGroupInfo().getName()).append(" - ");
    info.append(config.getGraphInfo() == null ? "NA" : config.getGraphInfo().getName());
    if (config.getVectorName() != null && config.getVectorName().length() > 0)
      info.append(" (").append(config.getVectorName()).append(")");
    info.append(" reaches ").append(skipZeroDecimal(config.getMaxValue()));
    if (config.getCondition() != null)
      for (PredictiveCondition condition : config.getCondition())
        info.append(", within ").append(skipZeroDecimal(condition.getEta())).append(" minute(s): ").append(getAlertSeverity(condition.getSev()));
  }

  /** Predictive condition text: metric, data type, the value not to reach and the predicted eta. */
  public static String createPredRuleConInfo(StringBuilder info, String groupName, String graphName, int dataType, double maxValue, double eta)
  {
    String[] dataTypes = {"Avg", "Count", "Avg", "Min", "Max"};
    info.append(groupName).append(" - ").append(graphName);
    info.append(" (").append(dataType >= 0 && dataType < dataTypes.length ? dataTypes[dataType] : "NA").append(")");
    info.append(" can reach ").append(skipZeroDecimal(maxValue)).append(" after ").append(skipZeroDecimal(eta)).append(" minute(s)");
    return info.toString();
  }

  public static void setSourceInformation()
  {
    pac1.Bean.AlertEx.AlertUtility.setSourceInformation();
  }

  public static String getSourceIP()
  {
    return pac1.Bean.AlertEx.AlertUtility.sourceIP;
  }

  public static String getSourcePort()
  {
    return pac1.Bean.AlertEx.AlertUtility.sourcePort;
  }

  /** Protocol of this server (setting ServerProtocol), http when none is set. */
  public static String getSourceProtocol()
  {
    String protocol = Config.getValue("ServerProtocol");
    return protocol == null || protocol.trim().length() == 0 ? "http" : protocol.trim();
  }

  /**
   * Link to the graphs of an alert, opened by AlertDataService.getFavLinkGraphData. Its
   * historyQueryData is testRun@policy@window@windowEnd@ruleId@stateBits (the history row's
   * timestamp is windowEnd - window, the alert's time), where the state bits pick
   * the history rows: bits 0-2 an active alert of severity 1-3, bits 3-5 a cleared one of previous
   * severity 1-3. With allStates every raised and cleared state of the rule is asked for.
   */
  public static String getFavlink(ActiveAlerts alert, AlertAction action, PolicyDTO policy, boolean allStates)
  {
    int bits;
    if (allStates)
      bits = 63;
    else if (alert.getEventStatus() == 3)
      bits = 1 << (2 + Math.max(1, Math.min(3, (int) alert.getPreviousSeverity())));
    else
      bits = 1 << (Math.max(1, Math.min(3, (int) alert.getSeverity())) - 1);
    String query = alert.getTestRun() + "@" + (policy == null ? "NA" : policy.getName()) + "@" + alert.getTimeWindow() * 1000L + "@"
        + (alert.getAlertTimeLong() + alert.getTimeWindow() * 1000L) + "@" + alert.getRuleId() + "@" + bits;
    return getSourceProtocol() + "://" + getSourceIP() + ":" + getSourcePort() + "/DashboardServer/web/AlertDataService/getFavLinkGraphData?testRun="
        + alert.getTestRun() + "&historyQueryData=" + java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8);
  }

  /** Text with the characters that paths and links can't hold replaced by their ASCII codes. */
  public static String getReplacesCharsByASCIIValue(String str)
  {
    return getReplacesCharsByASCII(str);
  }

  /** Tars the report folder dir/reportName into dir/reportName.tar and returns the tar's name. */
  public static String getConvertedTarFile(String reportName, String dir)
  {
    try
    {
      Process process = new ProcessBuilder("tar", "-C", dir, "-cf", dir + "/" + reportName + ".tar", reportName).redirectErrorStream(true).start();
      process.getInputStream().readAllBytes();
      if (process.waitFor() != 0)
        Log.errorLog("AlertUtility", "getConvertedTarFile", "", "", "tar failed for " + dir + reportName);
    }
    catch (Exception e)
    {
      Log.stackTraceLog("AlertUtility", "getConvertedTarFile", "", "", "Exception - ", e);
    }
    return reportName + ".tar";
  }

  /** Deletes the chart images (path + name) of the map, once the mail that embeds them has gone. */
  public static void removeChartImage(String path, java.util.LinkedHashMap<String, ArrayList<String>> chartNameMap)
  {
    if (chartNameMap == null)
      return;
    for (ArrayList<String> charts : chartNameMap.values())
      for (String chart : charts)
        new File(path + chart).delete();
  }

  public static void removeTarReport(String tarPath)
  {
    if (tarPath != null)
      new File(tarPath).delete();
  }

  /** The alert of the highest severity (the first of them); null for no alerts. */
  public static ActiveAlerts getHighestSeverityAlerts(ArrayList<ActiveAlerts> alerts)
  {
    ActiveAlerts highest = null;
    for (ActiveAlerts alert : alerts)
      if (highest == null || alert.getSeverity() > highest.getSeverity())
        highest = alert;
    return highest;
  }

  /** Style class of a severity's section in the alert mail: critical, major, minor or normal. */
  public static String getAlertSeverityStyleClass(byte severity)
  {
    return severity == 3 ? "critical" : severity == 2 ? "major" : severity == 1 ? "minor" : "normal";
  }

  /** One condition's text: its name, metric, operator and threshold. */
  public static String createConditionInfo(ConditionDTO condition)
  {
    ArrayList<ConditionDTO> list = new ArrayList<ConditionDTO>(1);
    list.add(condition);
    return createInfoAccrossCondition(list, (byte) 0);
  }

  /**
   * Mail subject of an alert: the action's subject with its special text replaced, or severity,
   * status and rule name when the action has none. message is filled once with the alert's condition
   * text and reused by replaceSpecialText.
   */
  public static String createSubjectOfMail(ActiveAlerts alert, AlertAction action, PolicyDTO policy, String subject, StringBuilder message, int level)
  {
    if (subject == null || subject.trim().length() == 0)
      return getAlertSeverity(alert.getSeverity()) + " " + getAlertStatus(alert.getEventType(), alert.getEventStatus()) + ": " + alert.getRuleName();
    return replaceSpecialText(subject, alert, message, action, policy, level);
  }

  /** Replaces the special text ($RULE_NAME, $SEVERITY, $TIER, $SERVER, $INSTANCE, $ALERT_VALUE, $THRESH_VALUE, $ALERT_MSG, $FAV_LINK) by the alert's values. */
  public static String replaceSpecialText(String text, ActiveAlerts alert, StringBuilder message, AlertAction action, PolicyDTO policy, int level)
  {
    if (text == null || alert == null)
      return text;
    if (message.length() == 0)
      message.append(alert.getAlertMsg() != null ? alert.getAlertMsg() : createInfoAccrossCondition(alert.getConditionList(), (byte) level));
    String[][] values = {{"$RULE_NAME", alert.getRuleName()}, {"$SEVERITY", getAlertSeverity(alert.getSeverity())}, {"$TIER", alert.getTier()},
        {"$SERVER", alert.getServer()}, {"$INSTANCE", alert.getInstance()}, {"$ALERT_VALUE", alert.getAlertGenValueStr()},
        {"$THRESH_VALUE", skipZeroDecimal(alert.getThresholdValue())}, {"$ALERT_MSG", message.toString()},
        {"$FAV_LINK", action != null && action.isFavLink() ? getFavlink(alert, action, policy, false) : ""}};
    for (String[] value : values)
      text = text.replace(value[0], value[1] == null ? "NA" : value[1]);
    return text;
  }

  /** Link to an alert mail's HTML report, served under the work path's logs of its test run. */
  public static String getReportLink(ArrayList<ActiveAlerts> alerts, AlertAction action, String reportName)
  {
    return getSourceProtocol() + "://" + getSourceIP() + ":" + getSourcePort() + "/logs/TR" + alerts.get(0).getTestRun() + "/alert/reports/htmlReports/" + reportName + "/" + reportName + ".html";
  }

  public static String getUptoThreeDecimal(double value, boolean skipZero)
  {
    return pac1.Bean.AlertEx.AlertUtility.getUptoThreeDecimal(value, skipZero);
  }

  public static boolean isValidDate(String dateTime, boolean isShortTime)
  {
    return pac1.Bean.AlertEx.AlertUtility.isValidDate(dateTime, isShortTime);
  }

  /** A calendar dayOffset days from today at the given hour, minute, second and millisecond. */
  public static Calendar getCalObj(int dayOffset, int hour, int minute, int second, int milliSecond)
  {
    return pac1.Bean.AlertEx.AlertUtility.getCalObj(hour, minute, second, milliSecond, dayOffset);
  }

  public static long getDateTS(long timeStamp)
  {
    return pac1.Bean.AlertEx.AlertUtility.getDateTS(timeStamp);
  }

  /** Time stamp (ms) of a custom maintenance time "MM/dd/yyyy HH:mm:ss"; 0 when it can't be read. */
  public static long convertToMili(String dateTime)
  {
    try
    {
      return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(dateTime.trim()).getTime();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "convertToMili", "", "", "Invalid date time = " + dateTime, e);
      return 0;
    }
  }

  /**
   * Day of a maintenance schedule in the period of the time stamp. Schedule types: 7 every day,
   * 0 day of every month, 1 last day of every month, 2 weekday (week 1 to 4, 5 the last) of every
   * month, 3 day of every year, 4 weekday of every year. Month is 1 to 12, weekday 1 (Sunday) to 7.
   */
  public static long getTimeStampForSpecialDay(long timeStamp, int scheduleType, int month, int week, int day)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(getDateTS(timeStamp));
    if (month != 0) //Calendar month is 0 based
      month = month - 1;
    switch (scheduleType)
    {
      case 7:
        break;
      case 0:
        if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) < day) //no such day in this month, take it in the next
        {
          cal.set(Calendar.DAY_OF_MONTH, 1);
          cal.add(Calendar.MONTH, 1);
        }
        cal.set(Calendar.DAY_OF_MONTH, day);
        break;
      case 1:
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        break;
      case 3:
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        break;
      case 4:
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);
        //fall through to the weekday of that month
      case 2:
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.DAY_OF_WEEK, day);
        cal.set(Calendar.DAY_OF_WEEK_IN_MONTH, week < 5 ? week : -1);
        break;
      default:
        Log.debugLog(className, "getTimeStampForSpecialDay", "", "", "Unknown schedule type = " + scheduleType);
        return 0;
    }
    return cal.getTimeInMillis();
  }

  /**
   * 0 when the maintenance on the day specialDayTS is over at the time stamp (the day is past, or it
   * is the day and its last hour is past), else 1.
   */
  public static byte getMaintenanceDateStatusForClient(long timeStamp, MaintenanceSetting maintenance, long specialDayTS)
  {
    long dateTS = getDateTS(timeStamp);
    if (specialDayTS < dateTS)
      return 0;
    if (specialDayTS == dateTS && timeStamp >= specialDayTS + (maintenance.getToHour() + 1) * 3600000L)
      return 0;
    return 1;
  }

  /** Sets the name of the schedule type and the text of the schedule of the maintenance. */
  public static void initializeScheduleStr(MaintenanceSetting maintenance)
  {
    if (maintenance == null)
      return;
    String hours = maintenance.getFromHour() == maintenance.getToHour() ? " for " + maintenance.getFromHour() + ":00 hour" : " from " + maintenance.getFromHour() + ":00 hour to " + maintenance.getToHour() + ":59 hour";
    String month = maintenance.getMonth() >= 1 && maintenance.getMonth() <= 12 ? MONTH_NAMES[maintenance.getMonth() - 1] : "";
    String weekDay = maintenance.getDay() >= 1 && maintenance.getDay() <= 7 ? WEEK_DAY_NAMES[maintenance.getDay() - 1] : "";
    String week = maintenance.getWeek() == 5 ? "Last" : getOrdinal(maintenance.getWeek());
    switch (maintenance.getScheduleType())
    {
      case 7:
        maintenance.setSchTypeStr("Every Day of Every Month");
        maintenance.setSchStr("Every day" + hours);
        break;
      case 0:
        maintenance.setSchTypeStr("Day of Every Month");
        maintenance.setSchStr(getOrdinal(maintenance.getDay()) + " day" + hours + " of every month");
        break;
      case 1:
        maintenance.setSchTypeStr("Last Day of Every Month");
        maintenance.setSchStr("Last day" + hours + " of every month");
        break;
      case 2:
        maintenance.setSchTypeStr("Weekday of Every Month");
        maintenance.setSchStr(week + " " + weekDay + hours + " of every month");
        break;
      case 3:
        maintenance.setSchTypeStr("Day of Every Year");
        maintenance.setSchStr(month + " " + getOrdinal(maintenance.getDay()) + hours + " of every year");
        break;
      case 4:
        maintenance.setSchTypeStr("Weekday of Every Year");
        maintenance.setSchStr(week + " " + weekDay + " of " + month + hours + " of every year");
        break;
      case 6:
        maintenance.setSchTypeStr("Custom");
        maintenance.setSchStr("From " + maintenance.getStartTime() + " to " + maintenance.getEndTime());
        break;
      default:
        maintenance.setSchTypeStr("");
        maintenance.setSchStr("");
    }
  }

  private static String getOrdinal(int number)
  {
    int unit = number % 10;
    if (unit == 1 && number % 100 != 11)
      return number + "st";
    if (unit == 2 && number % 100 != 12)
      return number + "nd";
    if (unit == 3 && number % 100 != 13)
      return number + "rd";
    return number + "th";
  }

  /** Vectors of the graphs that match the pattern ("*" any text, "?" one character). */
  public static List<String> getVectorsMatchedWithPattern(GraphNames graphNames, String pattern)
  {
    List<String> vectors = new ArrayList<String>();
    String[] allVectors = getAllVectorList(graphNames);
    if (allVectors == null)
      return vectors;
    for (String vector : allVectors)
      if (vector != null && PatternUtils.isMatch(pattern, vector) && !vectors.contains(vector))
        vectors.add(vector);
    return vectors;
  }

  public static ArrayList<String> getRuleNames(ArrayList<RuleDataDTO> rules)
  {
    ArrayList<String> names = new ArrayList<String>();
    if (rules != null)
      for (RuleDataDTO rule : rules)
        if (rule != null)
          names.add(rule.getName());
    return names;
  }

  private static String getAlertIdFilePath(int testRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/alert/lastAlertId";
  }

  /** The last alert id given in the test run (kept by saveAlertID), or 0. */
  public static int getLastGeneratedAlertId(int testRun)
  {
    File file = new File(getAlertIdFilePath(testRun));
    if (!file.exists())
      return 0;
    try
    {
      return Integer.parseInt(new String(Files.readAllBytes(file.toPath()), "UTF-8").trim());
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getLastGeneratedAlertId", "", "", "Error in reading " + file, e);
      return 0;
    }
  }

  public static void saveAlertID(int testRun, int alertID)
  {
    File file = new File(getAlertIdFilePath(testRun));
    try
    {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), String.valueOf(alertID).getBytes("UTF-8"));
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "saveAlertID", "", "", "Error in writing " + file, e);
    }
  }

  public static StringBuffer readFileInChunksWithBuffer(String filePath, int chunkSize)
  {
    return pac1.Bean.AlertEx.AlertUtility.readFileInChunksWithBuffer(filePath, chunkSize);
  }

  /** The object as JSON text. */
  public static String convertTOJSON(Object obj)
  {
    return new Gson().toJson(obj);
  }

  public static byte getStatusWithSeverity(byte type, byte status, byte prevSeverity, byte severity)
  {
    return pac1.Bean.AlertEx.AlertUtility.getStatusWithSeverity(type, status, prevSeverity, severity);
  }

  public static boolean saveObjectOnDisk(AlertExInfo alertExInfo, String filePath)
  {
    return pac1.Bean.AlertEx.AlertUtility.writeObjectToFile(alertExInfo, filePath);
  }

  public static Object readObjectFromFile(String filePath)
  {
    return pac1.Bean.AlertEx.AlertUtility.readObjectFromFile(filePath);
  }

  public static void getGraphStatsObjectGraphTypeDerived(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames, GraphStats graphStats, data msgData)
  {
    pac1.Bean.AlertEx.AlertUtility.getGraphStatsObjectGraphTypeDerived(graphUniqueKeyDTO, graphNames, graphStats, msgData);
  }

  public static double updateGraphStatForCum(byte graphFormula, GraphStats graphStats, double prevValue)
  {
    return pac1.Bean.AlertEx.AlertUtility.updateGraphStatForCum(graphFormula, graphStats, prevValue);
  }

  /**
   * Records the NaN status of the vector of the moving graph data (a derived graph by its formula)
   * in the condition's per-vector data: 1 not enough good samples, 2 no baseline, 3 no load bucket,
   * 4 under maintenance, 5 no threshold vector, 6 threshold vectors NaN, 7 NaN treated as true,
   * 8 no earlier value.
   */
  public static void updateNANStatusPerIndices(MovingGraphData movingGraphData, ConditonCommonVectorData conditionCommonVectorData, byte nanStatus)
  {
    if (movingGraphData == null || conditionCommonVectorData == null || conditionCommonVectorData.getPerVectorMap() == null)
      return;
    String key;
    if (movingGraphData.getGraphUniqueKeyDTO() == null)
      key = movingGraphData.getDerivedGraphInfo() == null ? null : movingGraphData.getDerivedGraphInfo().getDerivedGraphFormula();
    else
      key = movingGraphData.getGraphUniqueKeyDTO().getVectorName();
    ConditionPerVectorData perVector = key == null ? null : conditionCommonVectorData.getPerVectorMap().get(key);
    if (perVector != null)
      perVector.setNanStatus(nanStatus);
  }

  /** The indices the condition is applied on: the derived expression of a derived graph, else its vector names. */
  public static String getIndicesName(ConditionDTO conditionDTO)
  {
    if (conditionDTO.getGraphType() == 2 && conditionDTO.getDerivedExpression() != null)
      return conditionDTO.getDerivedExpression();
    return conditionDTO.getVectorName();
  }

  /** The indices of the threshold metric of a change condition, as getIndicesName. */
  public static String getThresholdIndicesName(ThresholdConditionDTO thresholdConditionDTO)
  {
    if (thresholdConditionDTO.getGraphType() == 2 && thresholdConditionDTO.getDerivedExpression() != null)
      return thresholdConditionDTO.getDerivedExpression();
    return thresholdConditionDTO.getVectorName();
  }

  /**
   * Whether the current value satisfies the condition against the earlier or baseline value.
   * Operators 0 to 6 (LessThan, GreaterThan, LessThanEqual, GreaterThanEqual, EqualTo,
   * NoDataAvailable, NotEqual) compare the value with the threshold (with the threshold metric's
   * value for a change condition, type 2); 7 to 9 take the absolute increase, decrease or change
   * and 10 to 15 the % increase, decrease or change from the earlier value, over the threshold.
   * With minimum difference on, a change must also be at least that large.
   */
  public static boolean isValidVector(ConditionDTO conditionDTO, double currValue, double prevValue)
  {
    int operator = conditionDTO.getOperator();
    double threshold = conditionDTO.getThreshold();
    if (operator == 5)
      return Double.isNaN(currValue);
    if (Double.isNaN(currValue) || Double.isNaN(prevValue))
      return false;
    if (operator >= 0 && operator <= 6)
    {
      double compareWith = conditionDTO.getConditionType() == 2 ? prevValue : threshold;
      switch (operator)
      {
        case 0: return currValue < compareWith;
        case 1: return currValue > compareWith;
        case 2: return currValue <= compareWith;
        case 3: return currValue >= compareWith;
        case 4: return currValue == compareWith;
        default: return currValue != compareWith;
      }
    }
    double diff = currValue - prevValue;
    if (conditionDTO.isMinDiff() && Math.abs(diff) < conditionDTO.getMinDiffValue())
      return false;
    double change;
    int direction;
    if (operator >= 7 && operator <= 9)
    {
      change = diff;
      direction = operator - 7;
    }
    else if (operator >= 10 && operator <= 15)
    {
      if (prevValue == 0.0)
        return false;
      change = diff * 100.0 / Math.abs(prevValue);
      direction = (operator - 10) % 3;
    }
    else
    {
      Log.debugLog(className, "isValidVector", "", "", "Unknown operator = " + operator);
      return false;
    }
    if (direction == 0)
      return change > threshold;
    if (direction == 1)
      return -change > threshold;
    return Math.abs(change) > threshold;
  }

  /** 0 when the maintenance falls on the day of the time stamp, 1 when later, 2 when over. */
  public static byte getMaintenanceDateStatus(long timeStamp, MaintenanceSetting maintenance)
  {
    long today = getDateTS(timeStamp);
    long startDay, endDay;
    if (maintenance.getScheduleType() == 6)
    {
      startDay = getDateTS(maintenance.getStartTimeLong());
      endDay = getDateTS(maintenance.getEndTimeLong());
    }
    else
      startDay = endDay = getDateTS(getTimeStampForSpecialDay(timeStamp, maintenance.getScheduleType(), maintenance.getMonth(), maintenance.getWeek(), maintenance.getDay()));
    if (today < startDay)
      return 1;
    if (today > endDay)
      return 2;
    return 0;
  }

  /** Hours (0 to 23) of the day dateTS that the custom period startTS..endTS covers. */
  public static ArrayList<Byte> getHourListForCustom(long dateTS, long startTS, long endTS, ArrayList<Byte> hourList, byte deleteStatus, boolean isClear)
  {
    return pac1.Bean.AlertEx.AlertUtility.getHourListForCustom(dateTS, startTS, endTS, hourList, deleteStatus, isClear);
  }

  /** Adds to hourList the hours of the day dateTS under the maintenance. */
  public static void getHourListUnderMaintenance(ArrayList<Byte> hourList, MaintenanceSetting maintenance, long dateTS)
  {
    if (maintenance.getScheduleType() == 6)
    {
      getHourListForCustom(dateTS, maintenance.getStartTimeLong(), maintenance.getEndTimeLong(), hourList, maintenance.getDeleteStatus(), false);
      return;
    }
    if (getMaintenanceDateStatus(dateTS, maintenance) != 0)
      return;
    for (int h = maintenance.getFromHour(); h <= maintenance.getToHour() && h <= 23; h++)
      if (!hourList.contains((byte) h))
        hourList.add((byte) h);
  }

  /** Whether the old maintenance covers any of the hours of the day dateTS in newHourList. */
  public static boolean isMaintenaceWithSameHour(long dateTS, MaintenanceSetting oldMaintenance, ArrayList<Byte> newHourList)
  {
    ArrayList<Byte> oldHours = new ArrayList<Byte>();
    getHourListUnderMaintenance(oldHours, oldMaintenance, dateTS);
    for (Byte h : newHourList)
      if (oldHours.contains(h))
        return true;
    return false;
  }

  /** Puts the alert's id, status and severity as the success message (status 201) of the custom alert request. */
  public static void setAlertResponse(CustomAlertResponse response, ActiveAlerts alert)
  {
    response.setStatusCode(201);
    response.setMessage((response.getMessage() == null ? "" : response.getMessage() + " ") + "Alert " + alert.getAlertID() + " " + getAlertStatus(alert.getEventType(), alert.getEventStatus()) + " with severity " + getAlertSeverity(alert.getSeverity()));
  }

  /** Orders time durations by start time, then by end time. */
  public static java.util.Comparator<TimeDuration> getTimeComparator()
  {
    return new java.util.Comparator<TimeDuration>()
    {
      public int compare(TimeDuration first, TimeDuration second)
      {
        int result = Long.compare(first.getStartTime(), second.getStartTime());
        return result != 0 ? result : Long.compare(first.getEndTime(), second.getEndTime());
      }
    };
  }

  /** Adds to the alert value text the condition that holds because its NaN is treated as true; gives its own text. */
  public static String updateAlertValueStrForNaN(RuleDataDTO rule, ConditionDTO conditionDTO, StringBuilder alertValue, String alertValueStr, String commonVectorKey, SeverityDTO severityObj)
  {
    String conditionStr = conditionDTO.getName() + " (" + commonVectorKey + ") = NaN";
    if (alertValue.length() > 0)
      alertValue.append(", ");
    alertValue.append(conditionStr);
    Log.debugLog(className, "updateAlertValueStrForNaN", "", "", "Rule = " + rule.getName() + ", condition text = " + conditionStr);
    return conditionStr;
  }

  /**
   * Adds to the alert value text the satisfied condition with its value (a behavioural condition also
   * with its previous value, a load based one with its load average); gives its own text.
   */
  public static String updateAlertValueStrForNormalIndices(RuleDataDTO rule, ConditionDTO conditionDTO, boolean isItBehaviouralCondition, StringBuilder alertValue, StringBuilder loadAvgValue, String alertValueStr, String commonVectorKey, SeverityDTO severityObj, double validVectorValueSum, double validVectorPrevValueSum)
  {
    StringBuilder conditionStr = new StringBuilder();
    conditionStr.append(conditionDTO.getName()).append(" (").append(commonVectorKey).append(") = ").append(getUptoThreeDecimal(validVectorValueSum, true));
    if (isItBehaviouralCondition)
      conditionStr.append(", previous = ").append(getUptoThreeDecimal(validVectorPrevValueSum, true));
    if (loadAvgValue != null && loadAvgValue.length() > 0)
      conditionStr.append(", load average = ").append(loadAvgValue);
    if (alertValue.length() > 0)
      alertValue.append(", ");
    alertValue.append(conditionStr);
    Log.debugLog(className, "updateAlertValueStrForNormalIndices", "", "", "Rule = " + rule.getName() + ", condition text = " + conditionStr);
    return conditionStr.toString();
  }

  /** A copy of the array, of the same type, grown by the factor (at least one slot). */
  public static Object[] getResizedArray(Object[] arr, double incrFactor)
  {
    return java.util.Arrays.copyOf(arr, arr.length + Math.max(1, (int) (arr.length * incrFactor)));
  }

  /** The value rounded to three decimals. */
  public static double applyPrecision(double value)
  {
    if (Double.isNaN(value) || Double.isInfinite(value))
      return value;
    return Math.round(value * 1000.0) / 1000.0;
  }

  /** The alert in the form sent to third-party (external) alert clients. */
  public static CustomAlertDTO convertActiveAlertToCustomAlert(ActiveAlerts alert)
  {
    CustomAlertDTO custom = new CustomAlertDTO();
    custom.setAlertId(String.valueOf(alert.getAlertID()));
    custom.setTrNum(String.valueOf(alert.getTestRun()));
    custom.setRuleName(alert.getRuleName());
    custom.setVectorName(alert.getVectorName());
    custom.setAlertType(String.valueOf(alert.getAlertType()));
    custom.setEventType(String.valueOf(alert.getEventType()));
    custom.setAlertSeverity(String.valueOf(alert.getSeverity()));
    custom.setPrevSeverity(String.valueOf(alert.getPreviousSeverity()));
    custom.setStatus(String.valueOf(alert.getEventStatus()));
    custom.setState(String.valueOf(alert.getEventState()));
    custom.setAlertMessage(alert.getAlertMsg());
    custom.setAlertValue(String.valueOf(alert.getAlertGenValue()));
    custom.setPrevAlertValue(String.valueOf(alert.getPrevAlertValue()));
    custom.setThresholdValue(String.valueOf(alert.getThresholdValue()));
    custom.setCriticalThreshold(String.valueOf(alert.getCriticalThreshHold()));
    custom.setMajorThreshold(String.valueOf(alert.getMajorThreshHold()));
    custom.setMinorThreshold(String.valueOf(alert.getMinorThreshHold()));
    custom.setThreshType(String.valueOf(alert.getThreshType()));
    custom.setTimeWindow(String.valueOf(alert.getTimeWindow()));
    custom.setNumSamples(String.valueOf(alert.getNumSamples()));
    custom.setCondition(alert.getRuleExpression());
    custom.setAlertTime(alert.getAlertTime());
    custom.setAlertTimeLong(String.valueOf(alert.getAlertTimeLong()));
    custom.setStartTime(alert.getStartTime());
    custom.setEndTime(alert.getEndTime());
    custom.setSourceIP(alert.getSourceIP());
    custom.setSourcePort(alert.getSourcePort());
    return custom;
  }

  /** Fills the rule's expression (one per severity) and its tooltip (the conditions of each severity). */
  public static void createRuleInformation(RuleDataDTO rule, StringBuilder ruleExp, StringBuilder ruleToolTip)
  {
    if (rule.getSeverityList() == null)
      return;
    for (SeverityDTO severity : rule.getSeverityList())
    {
      if (severity == null)
        continue;
      if (ruleExp.length() > 0)
      {
        ruleExp.append(" | ");
        ruleToolTip.append("\n");
      }
      ruleExp.append(severity.getConditionExp());
      ruleToolTip.append(severity.getConditionExp()).append("\n").append(createInfoAccrossCondition(severity.getConditionList(), rule.getLevel()));
    }
  }

  /** The changes between the old and new rule, as history text. */
  public static String createHistoryMessageOnRuleUpdate(RuleDataDTO oldRule, RuleDataDTO newRule)
  {
    if (oldRule != null && newRule != null)
    {
      StringBuilder ruleExpOld = new StringBuilder(), ruleExpNew = new StringBuilder();
      createRuleInformation(oldRule, ruleExpOld, new StringBuilder());
      createRuleInformation(newRule, ruleExpNew, new StringBuilder());
      String changes = createHistoryMsgForChanges(oldRule, newRule);
      if (!ruleExpOld.toString().equals(ruleExpNew.toString()))
        changes = changes + (changes.length() > 0 ? ", " : "") + "Condition changed from '" + ruleExpOld + "' to '" + ruleExpNew + "'";
      return changes;
    }
    return createHistoryMsgForChanges(oldRule, newRule);
  }

  /** The changes between the old and new alert settings, as history text. */
  public static String createHistoryMsgForSetting(AlertSetting oldSetting, AlertSetting newSetting)
  {
    return createHistoryMsgForChanges(oldSetting, newSetting);
  }

  /** "Name changed from a to b" for each simple (primitive or String) setting property that differs between the two objects. */
  private static String createHistoryMsgForChanges(Object oldObj, Object newObj)
  {
    if (oldObj == null || newObj == null)
      return "";
    StringBuilder msg = new StringBuilder();
    for (java.lang.reflect.Method method : newObj.getClass().getMethods())
    {
      String name = method.getName();
      Class<?> type = method.getReturnType();
      if (method.getParameterCount() != 0 || !(type.isPrimitive() || type == String.class) || type == void.class)
        continue;
      String property = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
      // long ...Time properties are run time stamps, not settings
      if (property == null || property.length() == 0 || (type == long.class && property.endsWith("Time")))
        continue;
      try
      {
        Object oldValue = method.invoke(oldObj);
        Object newValue = method.invoke(newObj);
        if (oldValue == null ? newValue != null : !oldValue.equals(newValue))
        {
          if (msg.length() > 0)
            msg.append(", ");
          msg.append(property).append(" changed from ").append(oldValue).append(" to ").append(newValue);
        }
      }
      catch (Exception e)
      {
        Log.debugLog(className, "createHistoryMsgForChanges", "", "", "Cannot read " + name + ": " + e);
      }
    }
    return msg.toString();
  }

  /** The setting's value from the config file, the default when it is not set. */
  public static String getConfigValue(String key, String defaultValue)
  {
    return Config.getIntValue(key, defaultValue);
  }

  /**
   * Epoch time (ms) the test run's times count from (its .cav_epoch.diff holds seconds); the work
   * path argument, when given, is not needed for it.
   */
  public static long getEpocTime(String workPath, String testRun)
  {
    return pac1.Bean.Reports.ReportUtils.getEpochTimeStamp(testRun) * 1000;
  }

  /**
   * Whether the level-1 rule has a behavioural condition with a baseline: only such rules are set up
   * with load index based baseline data (the engine's load based approach).
   */
  public static boolean isLoadIndexBasedBaselineUsedByCondition(RuleDataDTO rule)
  {
    if (rule == null || rule.getLevel() != 1 || rule.getSeverityList() == null)
      return false;
    for (SeverityDTO severity : rule.getSeverityList())
      if (severity != null && severity.getConditionList() != null)
        for (ConditionDTO condition : severity.getConditionList())
          if (condition != null && RuleUtility.isBehaviorType(condition.getOperator()) && condition.getBaselineConfigIdx() >= 0)
            return true;
    return false;
  }

  /** After a GDF change, sets on the derived graph's key its data index, formula and data type in the new GDF. */
  public static void changeGraphStatsObjectGraphTypeDerivedKeyIndexONGDFChange(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames, boolean isRtg)
  {
    int index = isRtg ? graphNames.getRTGGraphDataIndexByGraphDTO(graphUniqueKeyDTO) : graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
    graphUniqueKeyDTO.setGraphDataIndex(index, graphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
    Log.debugLog(className, "changeGraphStatsObjectGraphTypeDerivedKeyIndexONGDFChange", "", "", "Derived graph key = " + graphUniqueKeyDTO + ", new index = " + index);
  }

  /**
   * How a condition uses the load index based baseline: 2 when it is not load based (not a
   * behavioural condition, or its baseline is not the load one), 1 when it is but the alert mode
   * does not support load based baselines (below 2), 0 when it is load based.
   */
  public static byte isValidRuleForLoadBased(boolean isBehaviorType, short baselineConfigIdx, byte alertMode, BaselineContainer baselineContainer)
  {
    if (!isBehaviorType || baselineContainer == null || baselineConfigIdx < 0 || baselineConfigIdx != baselineContainer.getLoadBaselineConfigIdx())
      return 2;
    if (alertMode <= 1)
      return 1;
    return 0;
  }

  /**
   * The value a change condition compares with: the average, over the threshold vectors linked to
   * the vector, of their value of the condition's data type (their baseline for a behavioural
   * condition). Gives {value, number of threshold vectors used}; a count of 0 means all were NaN.
   */
  public static double[] comparableThresholdValue(MovingGraphData movingGraphData, MGDIndexData mgdIndexData, BaselineContainer baselineContainer, AlertSetting alertSetting, HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap, ConditionDTO conditionDTO, ConditonCommonVectorData conditionCommonVectorData, byte alertMode, boolean isItBehaviouralCondition, RuleDataDTO rule, String alertLevelKey, ArrayList<MovingGraphData> arrMovingGraphData, int severityIdx, long sampleTS)
  {
    double sum = 0;
    int count = 0;
    ThresholdConditionDTO threshold = conditionDTO.getThresholdConditionDTO();
    for (Integer idx : mgdIndexData.getMgdIndexOfThresholdSet())
    {
      if (idx == null || idx < 0 || idx >= arrMovingGraphData.size())
        continue;
      MovingGraphData thresholdMGD = arrMovingGraphData.get(idx);
      if (thresholdMGD == null || thresholdMGD.isCurrentSampleNAN())
        continue;
      if (alertSetting != null && isMaintenanceTime(thresholdMGD.getTierID(), baselineContainer.getCurrHour(), alertSetting.isExcludeOn(), maintenanceTimeMap))
        continue;
      double value;
      if (isItBehaviouralCondition && threshold != null)
      {
        MovingBaselineDataKey key = baselineContainer.createMBDKey(threshold.getGroupInfo().getId(), threshold.getGraphInfo().getId(), thresholdMGD.getGraphUniqueKeyDTO().getVectorName(), conditionDTO.getBaselineName(), rule.getScheduleConfigurationList());
        value = baselineContainer.getBaselineData(key, (byte) conditionDTO.getDataType(), (byte) 0, (byte) 0);
      }
      else if (conditionDTO.getDataType() == 1)
        value = rule.getThreshType() == 4 ? thresholdMGD.getCount() : thresholdMGD.getMovingSumCount();
      else if (conditionDTO.getDataType() == 2)
        value = thresholdMGD.getMovingSumValue();
      else if (conditionDTO.getDataType() == 3)
        value = thresholdMGD.getMinValue();
      else if (conditionDTO.getDataType() == 4)
        value = thresholdMGD.getMaxValue();
      else
        value = rule.getThreshType() == 4 ? thresholdMGD.getCurrSampleValue() : thresholdMGD.getMovingAvg();
      if (Double.isNaN(value) || value < 0)
        continue;
      sum += value;
      count++;
    }
    Log.debugLog(className, "comparableThresholdValue", "", "", "alertLevelKey = " + alertLevelKey + ", severityIdx = " + severityIdx + ", threshold vectors used = " + count);
    return new double[]{count == 0 ? 0 : sum / count, count};
  }

  /**
   * Whether a custom maintenance window lies outside the data the condition's baseline is read
   * from, so that baseline data need not be deleted for it.
   */
  public static boolean isReadDataForMaintenaceTime(long startTimeLong, long endTimeLong, BaselineContainer baselineContainer, short baselineConfigIdx)
  {
    if (baselineConfigIdx < 0 || baselineConfigIdx >= baselineContainer.getArrBaselineConfig().size())
      return false;
    BaselineConfig config = baselineContainer.getArrBaselineConfig().get(baselineConfigIdx);
    long[] window = config == null ? null : baselineContainer.getStartEndTSForByBaselineName(config.getBaselineName(), false);
    if (window == null)
      return true;
    return endTimeLong < window[0] || startTimeLong > window[1];
  }

  public static String getAlertTypeNew(byte alertType)
  {
    return pac1.Bean.AlertEx.AlertUtility.getAlertTypeNew(alertType);
  }

  public static String getEventType(byte eventType)
  {
    return pac1.Bean.AlertEx.AlertUtility.getEventType(eventType);
  }

  /** Whether the elapsed time is given as HH:MM:SS (hours of any length). */
  public static boolean validateTimeFormat(String time)
  {
    return time != null && time.matches("\\d+:[0-5]\\d:[0-5]\\d");
  }

  /** The time since an alert ("HH:MM:SS"), with whole days apart when it is a day or more ("2d 03:04:05"). */
  public static String updateTimeAgoField(String timeAgo)
  {
    if (!validateTimeFormat(timeAgo))
      return timeAgo;
    int idx = timeAgo.indexOf(':');
    long hours = Long.parseLong(timeAgo.substring(0, idx));
    if (hours < 24)
      return timeAgo;
    return (hours / 24) + "d " + String.format("%02d", hours % 24) + timeAgo.substring(idx);
  }

  /** Start time of a partition, from its name (yyyyMMddHHmmss); -1 when it is no such name. */
  private static long getPartitionStartTime(String partitionName)
  {
    try
    {
      return new SimpleDateFormat(pac1.Bean.DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT).parse(partitionName).getTime();
    }
    catch (Exception e)
    {
      return -1;
    }
  }

  /** The partition of the test run that holds the time (ms): the last one started by then, else the first; 0 when the test run has no partitions. */
  public static long getPartitionNameForSpecifiedTime(long timeStamp, int testRun)
  {
    ArrayList<String> partitions = pac1.Bean.GraphName.GraphNameUtils.getPartitionNames(testRun);
    if (partitions.isEmpty())
      return 0;
    String found = partitions.get(0);
    for (String partition : partitions)
      if (getPartitionStartTime(partition) <= timeStamp)
        found = partition;
    return Long.parseLong(found);
  }

  /** The partitions of the test run that hold data of the time range (ms), ascending; empty when the test run has no partitions. */
  public static ArrayList<String> getPartitionName(long startTime, long endTime, int testRun)
  {
    ArrayList<String> partitions = pac1.Bean.GraphName.GraphNameUtils.getPartitionNames(testRun);
    ArrayList<String> list = new ArrayList<String>();
    for (int i = 0; i < partitions.size(); i++)
    {
      boolean endsBefore = i + 1 < partitions.size() && getPartitionStartTime(partitions.get(i + 1)) <= startTime;
      if (getPartitionStartTime(partitions.get(i)) <= endTime && !endsBefore)
        list.add(partitions.get(i));
    }
    if (list.isEmpty() && !partitions.isEmpty())
      list.add(String.valueOf(getPartitionNameForSpecifiedTime(startTime, testRun)));
    return list;
  }

  /** Graph names of the partition (its latest GDF version); of the latest partition for 0 or a partition the test run does not have. */
  public static GraphNames createGraphNamesForSpecifiedTime(String partitionName, int testRun)
  {
    if (partitionName == null || !pac1.Bean.GraphName.GraphNameUtils.getPartitionNames(testRun).contains(partitionName.trim()))
      return new GraphNames(testRun);
    return new GraphNames(testRun, null, null, partitionName.trim(), null, false);
  }

  /**
   * Reads the satisfied graphs of an alert (mcSatisfiedGGV): one part per condition, split by "@@", each
   * "groupId:graphId:indices", or "groupId:graphId:graphType:derivedExpression:indices" for a condition on a
   * derived graph (graph type 1). The indices are split by "%59", each "name@!@alertValue@!@baseline@!@load@!@NaN
   * cause" with the threshold indices after "!@!", or "$TAT_name" for one treated as true; "Indices_Not_Available"
   * stands for none. Adds one ConditionInfoFromSatGGV per condition, its indices mapped to the conditions (their
   * position) they satisfied; a derived condition gets the graphs of its expression.
   */
  public static void conditionInfoFromSatGGV(String satisfiedGGV, ArrayList<ConditionInfoFromSatGGV> conditionInfoList, GraphNames graphNames)
  {
    if (satisfiedGGV == null)
      return;
    String[] conditions = satisfiedGGV.split("@@");
    for (int conditionIdx = 0; conditionIdx < conditions.length; conditionIdx++)
    {
      String[] fields = conditions[conditionIdx].split(":");
      if (fields.length < 3)
        continue;
      try
      {
        ConditionInfoFromSatGGV info = new ConditionInfoFromSatGGV();
        info.setGroupId(Integer.parseInt(fields[0].trim()));
        info.setGraphId(Integer.parseInt(fields[1].trim()));
        HashMap<String, ArrayList<Integer>> indicesList = new HashMap<String, ArrayList<Integer>>();
        for (String index : (fields.length > 4 ? fields[4] : fields[2]).split("%59"))
        {
          if (index.length() == 0 || index.equals("Indices_Not_Available"))
            continue;
          String name = index.startsWith("$TAT_") ? index.substring(5) : index.split("!@!")[0].split("@!@")[0];
          if (indicesList.get(name) == null)
            indicesList.put(name, new ArrayList<Integer>());
          indicesList.get(name).add(conditionIdx);
        }
        info.setIndicesList(indicesList);
        if (fields.length > 4 && fields[2].trim().equals("1"))
          info.setDericevGUKList(pac1.Bean.Reports.ReportUtils.getExpressionGraphNumbers(fields[3], graphNames));
        else if (graphNames != null && graphNames.getHirarchicalComponentByGroupId(info.getGroupId()) != null)
          info.setMetaData(graphNames.getHirarchicalComponentByGroupId(info.getGroupId()).split(RuleUtility.vectorSeperator));
        conditionInfoList.add(info);
      }
      catch (NumberFormatException e)
      {
        Log.errorLog(className, "conditionInfoFromSatGGV", "", "", "Not a satisfied condition: " + conditions[conditionIdx]);
      }
    }
  }
}
