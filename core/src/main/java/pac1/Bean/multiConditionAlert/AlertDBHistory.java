package pac1.Bean.multiConditionAlert;

import static pac1.Bean.AlertEx.AlertDBHistory.orDash;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertSeverityFilter;

/**
 * The history of the multi-condition alerts: every alert event and every change of rules,
 * baselines, policies, actions and settings is buffered and then appended, one line per event
 * ("|"-separated: alert id, time, alert type, event type, event status, severity, previous
 * severity, rule id, rule name, level, value, vector, message), to alert/alertHistory.log under
 * the test run's (and partition's) log folder that initCavEpochDiffTime names, and as one row to
 * that test run's (partition's) history table, as pac1.Bean.AlertEx.AlertDBHistory writes them.
 */
public class AlertDBHistory
{
  private static String className = "AlertDBHistory";
  public static final String HISTORY_FILE = "alertHistory.log";
  private static final String TIME_FORMAT = "MM/dd/yy HH:mm:ss";

  private static String historyDir = Config.getWorkPath() + "/webapps/logs/alert/";
  private static long cavEpochDiffTime = 0;
  private static int testRunNum = -1;
  private static String partitionName = "";

  private ArrayList<String> historyBuf = new ArrayList<String>();
  private ArrayList<Object[]> rowBuf = new ArrayList<Object[]>();
  private AlertSetting alertSettingObj = null;
  private Statement statement = null;

  public String getHistoryFilePath()
  {
    return historyDir + HISTORY_FILE;
  }

  public void setAlertSettingObj(AlertSetting alertSettingObj)
  {
    this.alertSettingObj = alertSettingObj;
  }

  /** The test run's log folder, the partition ("" or "name/") in it, and the test's epoch time. */
  public void initCavEpochDiffTime(String trPath, String partition, long epochTimeStamp)
  {
    historyDir = trPath + "/" + (partition == null ? "" : partition) + "alert/";
    testRunNum = pac1.Bean.AlertEx.AlertDBHistory.getTestRunOfPath(trPath);
    partitionName = partition == null ? "" : partition.replace("/", "");
    cavEpochDiffTime = epochTimeStamp;
    Log.debugLog(className, "initCavEpochDiffTime", "", "", "History path = " + historyDir + ", epoch = " + epochTimeStamp);
  }

  /** A history event (not an alert on data) of the given type and status, at the current time. */
  public ActiveAlerts getActiveAlertObjforRuleChanges(byte alertType, byte eventStatus)
  {
    ActiveAlerts alert = new ActiveAlerts();
    long now = System.currentTimeMillis();
    alert.setAlertType(alertType);
    alert.setEventType((byte) 1);
    alert.setEventStatus(eventStatus);
    alert.setAlertTimeLong(now);
    alert.setAlertTime(new SimpleDateFormat(TIME_FORMAT).format(new Date(now)));
    alert.setVectorName("-");
    alert.setRuleId(-1);
    return alert;
  }

  public ActiveAlerts createAlertObj(byte alertType, byte eventStatus, String ruleName, int ruleId, String message, String vectorName)
  {
    ActiveAlerts alert = getActiveAlertObjforRuleChanges(alertType, eventStatus);
    alert.setRuleName(ruleName);
    alert.setRuleId(ruleId);
    alert.setAlertMsg(message);
    alert.setVectorName(vectorName);
    return alert;
  }

  public ActiveAlerts createAlertObj(byte alertType, byte eventStatus, String ruleName, int ruleId, String message, String vectorName, byte level)
  {
    ActiveAlerts alert = createAlertObj(alertType, eventStatus, ruleName, ruleId, message, vectorName);
    alert.setLevel(level);
    return alert;
  }

  private static String clean(Object value)
  {
    return value == null ? "" : String.valueOf(value).replace("|", "&#124;").replace("\r", " ").replace("\n", " ");
  }

  private static String unclean(String value)
  {
    return value.replace("&#124;", "|");
  }

  public synchronized void appendAlertToAlertHistoryBuf(ActiveAlerts alert)
  {
    if (alert == null)
      return;
    historyBuf.add(alert.getAlertID() + "|" + alert.getAlertTimeLong() + "|" + alert.getAlertType() + "|" + alert.getEventType() + "|" + alert.getEventStatus() + "|" + alert.getSeverity() + "|" + alert.getPreviousSeverity() + "|" + alert.getRuleId() + "|" + clean(alert.getRuleName()) + "|" + alert.getLevel() + "|" + alert.getAlertGenValue() + "|" + clean(alert.getVectorName()) + "|" + clean(alert.getAlertMsg()));
    rowBuf.add(getHistoryRow(alert));
  }

  private static String orNA(String value)
  {
    return value == null || value.equals("") ? "NA" : value.replace(",", "%2C").replace("\n", "%09");
  }

  /**
   * The history row of the alert, as the history readers read it: the alert's vector is its indices,
   * each condition of the severity that raised it gives its group, graph and that vector to the
   * satisfied graphs ("group:graph:vector", "@@" between conditions).
   */
  private static Object[] getHistoryRow(ActiveAlerts alert)
  {
    StringBuilder satisfiedGGV = new StringBuilder();
    int groupId = 0, graphId = 0, graphType = 0;
    if (alert.getEventType() == 0 && alert.getConditionList() != null)
      for (ConditionDTO condition : alert.getConditionList())
      {
        if (condition.getGroupInfo() == null || condition.getGraphInfo() == null)
          continue;
        if (satisfiedGGV.length() == 0)
        {
          groupId = condition.getGroupInfo().getId();
          graphId = condition.getGraphInfo().getId();
          graphType = condition.getGraphType();
        }
        else
          satisfiedGGV.append("@@");
        satisfiedGGV.append(condition.getGroupInfo().getId()).append(":").append(condition.getGraphInfo().getId()).append(":").append(alert.getVectorName());
      }
    String message = alert.getAlertMsg() == null ? "-" : AlertUtility.getReplacesCharsByASCII(alert.getAlertMsg());
    return new Object[] {alert.getAlertID(), alert.getAlertTimeLong() - cavEpochDiffTime, alert.getTimeWindow(), alert.getAlertGenValue(), alert.getRuleId(), orDash(AlertUtility.getReplacesCharsByASCII(alert.getRuleName())), (short) alert.getAlertType(), (short) 0,
        (short) alert.getSeverity(), (short) alert.getPreviousSeverity(), (short) alert.getEventStatus(), (short) alert.getEventState(), (short) alert.getEventType(), message, groupId, graphId, (short) graphType, "NA",
        orDash(alert.getTier()), orDash(alert.getServer()), orDash(AlertUtility.getReplacesCharsByASCII(alert.getInstance())), "-", 0.0, "NA", 0, 0, alert.getThresholdValue(), "NA",
        orDash(alert.getSourceProtocol()), orDash(alert.getSourceIP()), orDash(alert.getSourcePort()), (short) alert.getSpecialCase(), (short) alert.getLevel(), orNA(alert.getVectorName()), orNA(alert.getAlertGenValueStr()), "NA", orNA(alert.getRuleExpression()), "NA", orNA(satisfiedGGV.toString()), (short) alert.getSeverityLevel()};
  }

  /** Writes one history event at once. */
  public synchronized void logInAlertHistory(byte alertType, byte eventStatus, String ruleName, int ruleId, String vectorName, String message)
  {
    appendAlertToAlertHistoryBuf(createAlertObj(alertType, eventStatus, ruleName, ruleId, message, vectorName));
    writeAlertHistory();
  }

  /** Appends the buffered events to the history file and the history table and empties the buffer. */
  public synchronized void writeAlertHistory()
  {
    pac1.Bean.AlertEx.AlertDBHistory.insertHistoryRows(testRunNum, partitionName, rowBuf);
    rowBuf.clear();
    if (historyBuf.isEmpty())
      return;
    File file = new File(getHistoryFilePath());
    file.getParentFile().mkdirs();
    try (FileWriter writer = new FileWriter(file, true))
    {
      for (String line : historyBuf)
        writer.write(line + "\n");
      historyBuf.clear();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeAlertHistory", "", "", "Error in writing alert history to " + file, e);
    }
  }

  /**
   * The events of the history whose time is within the request's from and to time
   * ("yyyy/MM/dd HH:mm:ss"; a bound not given or not parsed is open), oldest first.
   */
  public ArrayList<ActiveAlerts> getActiveAlertsFromHistory(AlertHistoryDTO historyDTO)
  {
    writeAlertHistory();
    ArrayList<ActiveAlerts> alerts = new ArrayList<ActiveAlerts>();
    long from = parseTime(historyDTO.getFromTimeStamp(), Long.MIN_VALUE);
    long to = parseTime(historyDTO.getToTimeStamp(), Long.MAX_VALUE);
    File file = new File(getHistoryFilePath());
    if (!file.exists())
    {
      historyDTO.setErrorMessage("No alert history found.");
      return alerts;
    }
    try (BufferedReader reader = new BufferedReader(new FileReader(file)))
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        String[] f = line.split("\\|", -1);
        if (f.length < 13)
          continue;
        long time = Long.parseLong(f[1]);
        if (time < from || time > to)
          continue;
        ActiveAlerts alert = new ActiveAlerts();
        alert.setAlertID(Long.parseLong(f[0]));
        alert.setAlertTimeLong(time);
        alert.setAlertTime(new SimpleDateFormat(TIME_FORMAT).format(new Date(time)));
        alert.setAlertType(Byte.parseByte(f[2]));
        alert.setEventType(Byte.parseByte(f[3]));
        alert.setEventStatus(Byte.parseByte(f[4]));
        alert.setSeverity(Byte.parseByte(f[5]));
        alert.setPreviousSeverity(Byte.parseByte(f[6]));
        alert.setRuleId(Integer.parseInt(f[7]));
        alert.setRuleName(unclean(f[8]));
        alert.setLevel(Byte.parseByte(f[9]));
        alert.setAlertGenValue(Double.parseDouble(f[10]));
        alert.setVectorName(unclean(f[11]));
        alert.setAlertMsg(unclean(f[12]));
        alerts.add(alert);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getActiveAlertsFromHistory", "", "", "Error in reading alert history", e);
      historyDTO.setErrorMessage("Error in reading alert history.");
    }
    return alerts;
  }

  private static long parseTime(String time, long defaultValue)
  {
    if (time == null || time.trim().length() == 0)
      return defaultValue;
    String format = time.trim().indexOf('/') == 4 ? "yyyy/MM/dd HH:mm:ss" : TIME_FORMAT;
    try
    {
      return new SimpleDateFormat(format).parse(time.trim()).getTime();
    }
    catch (Exception e)
    {
      return defaultValue;
    }
  }

  public void initCavEpochDiffTime(long epochTimeStamp)
  {
    cavEpochDiffTime = epochTimeStamp;
  }

  /**
   * The history events within the request's times and of its rule (none, "" or "ALL": any) that
   * pass its filter: type 0 of getMapTypeStatusWithFilter maps an event status to the severity and
   * previous severity pairs (-1: any) taken; no filter takes every event.
   */
  @SuppressWarnings("rawtypes")
  public ArrayList<ActiveAlerts> getFilterAlertFromHistory(AlertHistoryDTO historyDTO)
  {
    ArrayList<ActiveAlerts> alerts = new ArrayList<ActiveAlerts>();
    Map filterMap = historyDTO.getMapTypeStatusWithFilter() == null ? null : (Map) historyDTO.getMapTypeStatusWithFilter().get(0);
    String ruleName = historyDTO.getRuleName();
    for (ActiveAlerts alert : getActiveAlertsFromHistory(historyDTO))
    {
      if (ruleName != null && !ruleName.equals("") && !ruleName.equals("ALL") && !ruleName.equals(alert.getRuleName()))
        continue;
      if (filterMap != null && !filterMap.isEmpty())
      {
        Object filters = filterMap.get((int) alert.getEventStatus());
        boolean taken = false;
        if (filters instanceof List)
          for (Object obj : (List) filters)
          {
            AlertSeverityFilter filter = (AlertSeverityFilter) obj;
            if ((filter.getSeverity() == -1 || filter.getSeverity() == alert.getSeverity()) && (filter.getPrevSeverity() == -1 || filter.getPrevSeverity() == alert.getPreviousSeverity()))
              taken = true;
          }
        if (!taken)
          continue;
      }
      alerts.add(alert);
    }
    historyDTO.setTotalNumRecord(alerts.size());
    return alerts;
  }

  /** Runs the query on the alert history database (setting alertHistoryDBUrl); null, with the request's error set, when there is none. */
  public synchronized ResultSet getResultSet(String query, AlertHistoryDTO historyDTO)
  {
    Connection con = pac1.Bean.AlertEx.AlertDBHistory.getConnection();
    if (con == null)
    {
      historyDTO.setErrorMessage("Alert history database is not configured.");
      return null;
    }
    try
    {
      closeDBResources();
      statement = con.createStatement();
      if (statement.execute(query))
        return statement.getResultSet();
      return null;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getResultSet", "", "", "Error in query " + query, e);
      historyDTO.setErrorMessage(e.getMessage());
      return null;
    }
  }

  public synchronized void closeDBResources()
  {
    try
    {
      if (statement != null)
        statement.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "closeDBResources", "", "", "Error in closing statement", e);
    }
    statement = null;
  }
}
