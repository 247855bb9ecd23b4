package pac1.Bean.AlertEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * The alert history of the running test run. Each alert event is buffered and then appended, one
 * line per event ("|"-separated: alert id, time stamp, rule id, rule name, alert type, severity,
 * previous severity, status, value, vector, message), to logs/TR<num>/alertHistory.log, which the
 * history requests are answered from. Queries given as SQL run on the history database that the
 * setting alertHistoryDBUrl names, when there is one.
 */
public class AlertDBHistory
{

  private static String className = "AlertDBHistory";
  public static final String HISTORY_FILE = "alertHistory.log";
  private static Connection connection = null;

  private int testRunNum = -1;
  private long cavEpochDiffTime = 0;
  private ArrayList<String> historyBuf = new ArrayList<String>();
  private Statement statement = null;

  public AlertDBHistory()
  {
    testRunNum = AlertActionLogger.trNumber;
  }

  public String getHistoryFilePath()
  {
    return AlertConstants.ALERT_LOG_FILE_PATH + "TR" + AlertActionLogger.trNumber + "/" + HISTORY_FILE;
  }

  /** Connection to the history database of setting alertHistoryDBUrl, or null when none is set or reachable. */
  public static synchronized Connection getConnection()
  {
    String url = Config.getValue("alertHistoryDBUrl");
    if (url == null || url.trim().equals(""))
      return null;
    try
    {
      if (connection == null || connection.isClosed())
        connection = DriverManager.getConnection(url.trim(), Config.getValue("alertHistoryDBUser"), Config.getValue("alertHistoryDBPassword"));
      return connection;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getConnection", "", "", "Error in connecting to " + url, e);
      return null;
    }
  }

  public void initCavEpochDiffTime(long epochTimeStamp)
  {
    this.cavEpochDiffTime = epochTimeStamp;
  }

  public void initCavEpochDiffTime(String testRun, String partition, long epochTimeStamp)
  {
    try
    {
      testRunNum = Integer.parseInt(testRun.trim());
    }
    catch (Exception e)
    {
    }
    this.cavEpochDiffTime = epochTimeStamp;
  }

  /** An alert object for a history entry about a rule, baseline or setting change (not a real alert). */
  public ActiveAlerts getActiveAlertObjforRuleChanges(byte alertType, byte eventStatus)
  {
    ActiveAlerts alert = new ActiveAlerts();
    long now = System.currentTimeMillis();
    alert.setAlertType(alertType);
    alert.setEventType((byte) 1);
    alert.setEventStatus(eventStatus);
    alert.setAlertTimeLong(now);
    alert.setAlertTime(new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date(now)));
    alert.setVectorName("-");
    return alert;
  }

  private static String clean(Object value)
  {
    return value == null ? "" : AlertUtility.getReplacesCharsByASCII(String.valueOf(value)).replace("\n", " ");
  }

  public synchronized void appendAlertToAlertHistoryBuf(ActiveAlerts alert, int index)
  {
    historyBuf.add(alert.getAlertID() + "|" + alert.getAlertTimeLong() + "|" + clean(alert.getRuleId()) + "|" + clean(alert.getRuleName()) + "|" + alert.getAlertType() + "|" + alert.getSeverity() + "|" + alert.getPreviousSeverity() + "|" + alert.getEventStatus() + "|" + alert.getAlertGenValue() + "|" + clean(alert.getVectorName()) + "|" + clean(alert.getAlertMsg()));
  }

  public synchronized void logInAlertHistory(byte alertType, byte eventStatus, String ruleName, String ruleId, String vectorName, String message)
  {
    ActiveAlerts alert = getActiveAlertObjforRuleChanges(alertType, eventStatus);
    alert.setRuleName(ruleName);
    alert.setRuleId(ruleId);
    alert.setVectorName(vectorName);
    alert.setAlertMsg(message);
    appendAlertToAlertHistoryBuf(alert, 0);
    writeAlertHistory();
  }

  /** Appends the buffered events to the history file and empties the buffer. */
  public synchronized void writeAlertHistory()
  {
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

  /** The history events (as ActiveAlerts) of the request's alert type and rule, newest last. */
  public ArrayList<ActiveAlerts> getFilterAlertFromHistory(AlertHistoryDTO historyDTO)
  {
    writeAlertHistory();
    ArrayList<ActiveAlerts> alerts = new ArrayList<ActiveAlerts>();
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
        if (f.length < 11)
          continue;
        ActiveAlerts alert = new ActiveAlerts();
        alert.setAlertID(Integer.parseInt(f[0]));
        alert.setAlertTimeLong(Long.parseLong(f[1]));
        alert.setAlertTime(new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date(Long.parseLong(f[1]))));
        alert.setRuleId(AlertUtility.getReplacesASCIIByChars(f[2]));
        alert.setRuleName(AlertUtility.getReplacesASCIIByChars(f[3]));
        alert.setAlertType(Integer.parseInt(f[4]));
        alert.setSeverity(Byte.parseByte(f[5]));
        alert.setPreviousSeverity(Integer.parseInt(f[6]));
        alert.setEventStatus(Byte.parseByte(f[7]));
        alert.setAlertGenValue(Double.parseDouble(f[8]));
        alert.setVectorName(AlertUtility.getReplacesASCIIByChars(f[9]));
        alert.setAlertMsg(AlertUtility.getReplacesASCIIByChars(f[10]));
        if (historyDTO.getAlertType() >= 0 && historyDTO.getAlertType() != alert.getAlertType() && historyDTO.getAlertType() < 2)
          continue;
        if (historyDTO.getRuleName() != null && !historyDTO.getRuleName().equals("") && !historyDTO.getRuleName().equals("ALL") && !historyDTO.getRuleName().equals(alert.getRuleName()))
          continue;
        alerts.add(alert);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getFilterAlertFromHistory", "", "", "Error in reading alert history", e);
      historyDTO.setErrorMessage("Error in reading alert history.");
    }
    historyDTO.setTotalNumRecord(alerts.size());
    return alerts;
  }

  /** Runs the query on the history database; null (with the request's error message set) when there is none. */
  public synchronized ResultSet getResultSet(String query, AlertHistoryDTO historyDTO)
  {
    Connection con = getConnection();
    if (con == null)
    {
      historyDTO.setErrorMessage("Alert history database is not configured.");
      return null;
    }
    try
    {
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
    }
    statement = null;
  }
}
