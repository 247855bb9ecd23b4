package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;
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
}
