package pac1.Bean.AlertEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * The alert history of the running test run. Each alert event is buffered and then appended, one
 * line per event ("|"-separated: alert id, time stamp, rule id, rule name, alert type, severity,
 * previous severity, status, value, vector, message, tier, server, instance, threshold), to
 * logs/TR<num>/alertHistory.log, which the client's history requests are answered from, and as one
 * row to the test run's table alertHistory_<run> (alertHistory_<run>_<partition> in a partition,
 * which inherits it) of the history database that the setting alertHistoryDBUrl names; the writer
 * creates the tables when missing. Queries given as SQL run on that database.
 */
public class AlertDBHistory
{

  private static String className = "AlertDBHistory";
  public static final String HISTORY_FILE = "alertHistory.log";
  private static Connection connection = null;

  /** Columns of a history row, in the order of the rows' values; the web dashboard's history readers query them. */
  public static final String HISTORY_COLUMNS = "alertid, timestamp, timewindow, alertvalue, ruleid, rulename, alerttype, alertcondition, severity, prevseverity, status, state, type, alertmessage, groupid, graphid, graphType, metadata, tier, server, instance, baseline, loadavgvalue, loadtier, loadgroupid, loadgraphid, thresholdvalue, drivedVectors, sourceprotocol, sourceip, sourceport, mcSpecialCase, mcRuleLevel, mcIndices, mcAlertValue, mcBaselineValue, mcConditionExp, mcConditionInfo, mcSatisfiedGGV, mcSeverityLevel";
  /** The table of a test run (webapps/sys/alertHistorySchema.sql); timestamp is ms since the time the engine gave initCavEpochDiffTime. */
  private static final String HISTORY_TABLE = "(key bigserial primary key, alertid bigint, timestamp bigint, timewindow int, alertvalue float8, ruleid int, rulename varchar(255), alerttype smallint, alertcondition smallint, severity smallint, prevseverity smallint, status smallint, state smallint, type smallint, alertmessage text, groupid int, graphid int, graphType smallint, metadata text, tier varchar(255), server varchar(255), instance varchar(255), baseline varchar(255), loadavgvalue float8, loadtier varchar(255), loadgroupid int, loadgraphid int, thresholdvalue float8, drivedVectors text, sourceprotocol varchar(32), sourceip varchar(64), sourceport varchar(16), mcSpecialCase smallint, mcRuleLevel smallint, mcIndices text, mcAlertValue text, mcBaselineValue text, mcConditionExp text, mcConditionInfo text, mcSatisfiedGGV text, mcSeverityLevel smallint)";

  private int testRunNum = -1;
  private String partitionName = "";
  private long cavEpochDiffTime = 0;
  private ArrayList<String> historyBuf = new ArrayList<String>();
  private ArrayList<Object[]> rowBuf = new ArrayList<Object[]>();
  private Statement statement = null;

  public AlertDBHistory()
  {
    testRunNum = AlertActionLogger.trNumber;
  }

  public String getHistoryFilePath()
  {
    return AlertConstants.ALERT_LOG_FILE_PATH + "TR" + testRunNum + "/" + HISTORY_FILE;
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

  /** The test run's log folder (.../TR<num>), the partition ("" or "name/") and the test's epoch time. */
  public void initCavEpochDiffTime(String trPath, String partition, long epochTimeStamp)
  {
    testRunNum = getTestRunOfPath(trPath);
    partitionName = partition == null ? "" : partition.replace("/", "");
    this.cavEpochDiffTime = epochTimeStamp;
  }

  /** The number of a test run's log folder .../TR<num>, -1 when it has none. */
  public static int getTestRunOfPath(String trPath)
  {
    try
    {
      return Integer.parseInt(new File(trPath).getName().substring(2));
    }
    catch (Exception e)
    {
      return -1;
    }
  }

  /**
   * Inserts the rows (values in the order of HISTORY_COLUMNS) into the test run's history table, or
   * its partition's, creating them when missing.
   */
  public static void insertHistoryRows(int testRun, String partition, List<Object[]> rows)
  {
    String url = Config.getValue("alertHistoryDBUrl");
    if (rows.isEmpty() || testRun < 0 || url == null || url.trim().equals(""))
      return;
    String table = "alertHistory_" + testRun;
    try (Connection con = DriverManager.getConnection(url.trim(), Config.getValue("alertHistoryDBUser"), Config.getValue("alertHistoryDBPassword")); Statement create = con.createStatement())
    {
      create.execute("CREATE TABLE IF NOT EXISTS " + table + " " + HISTORY_TABLE);
      if (partition != null && partition.matches("\\d+"))
      {
        create.execute("CREATE TABLE IF NOT EXISTS " + table + "_" + partition + " () INHERITS (" + table + ")");
        table = table + "_" + partition;
      }
      String values = "?" + new String(new char[HISTORY_COLUMNS.split(",").length - 1]).replace("\0", ", ?");
      try (PreparedStatement insert = con.prepareStatement("INSERT INTO " + table + " (" + HISTORY_COLUMNS + ") VALUES (" + values + ")"))
      {
        for (Object[] row : rows)
        {
          for (int i = 0; i < row.length; i++)
            insert.setObject(i + 1, row[i]);
          insert.addBatch();
        }
        insert.executeBatch();
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "insertHistoryRows", "", "", "Error in writing alert history to " + table, e);
    }
  }

  /** The value, "-" (a history row's empty field) when there is none. */
  public static String orDash(String value)
  {
    return value == null ? "-" : value;
  }

  /** The history row of the alert, as the history readers read it. */
  private Object[] getHistoryRow(ActiveAlerts alert)
  {
    int ruleId = -1;
    try
    {
      ruleId = Integer.parseInt(alert.getRuleId().trim());
    }
    catch (Exception e)
    {
    }
    String satisfiedGGV = alert.getEventType() == 0 ? alert.getGroupId() + ":" + alert.getGraphId() + ":" + alert.getVectorName() : "NA";
    return new Object[] {(long) alert.getAlertID(), alert.getAlertTimeLong() - cavEpochDiffTime, alert.getTimeWindow(), alert.getAlertGenValue(), ruleId, orDash(AlertUtility.getReplacesCharsByASCII(alert.getRuleName())), (short) alert.getAlertType(), (short) alert.getAlertCondition(),
        (short) alert.getSeverity(), (short) alert.getPreviousSeverity(), (short) alert.getEventStatus(), (short) alert.getEventState(), (short) alert.getEventType(), orDash(AlertUtility.getReplacesCharsByASCII(alert.getAlertMsg())), alert.getGroupId(), alert.getGraphId(), (short) alert.getGraphType(), orDash(alert.getMetaData()),
        orDash(alert.getTier()), orDash(alert.getServer()), orDash(AlertUtility.getReplacesCharsByASCII(alert.getInstance())), orDash(alert.getBaselineName()), alert.getLoadAvgValue(), orDash(alert.getLoadTierName()), alert.getLoadGroupId(), alert.getLoadGraphId(), alert.getThresholdValue(), orDash(alert.getDrivedVectors()),
        orDash(alert.getSourceProtocol()), orDash(alert.getSourceIP()), orDash(alert.getSourcePort()), (short) 0, (short) 0, "NA", "NA", "NA", "NA", "NA", satisfiedGGV, (short) 0};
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
    historyBuf.add(alert.getAlertID() + "|" + alert.getAlertTimeLong() + "|" + clean(alert.getRuleId()) + "|" + clean(alert.getRuleName()) + "|" + alert.getAlertType() + "|" + alert.getSeverity() + "|" + alert.getPreviousSeverity() + "|" + alert.getEventStatus() + "|" + alert.getAlertGenValue() + "|" + clean(alert.getVectorName()) + "|" + clean(alert.getAlertMsg()) + "|" + clean(alert.getTier()) + "|" + clean(alert.getServer()) + "|" + clean(alert.getInstance()) + "|" + alert.getThresholdValue());
    rowBuf.add(getHistoryRow(alert));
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

  /** Appends the buffered events to the history file and the history table and empties the buffer. */
  public synchronized void writeAlertHistory()
  {
    insertHistoryRows(testRunNum, partitionName, rowBuf);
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

  /** The history events (as ActiveAlerts) of the request's alert type and rules ("ALL", or the client's list 'name1', 'name2' of encoded names), newest last. */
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
        if (f.length >= 15)
        {
          alert.setTier(AlertUtility.getReplacesASCIIByChars(f[11]));
          alert.setServer(AlertUtility.getReplacesASCIIByChars(f[12]));
          alert.setInstance(AlertUtility.getReplacesASCIIByChars(f[13]));
          alert.setThresholdValue(Double.parseDouble(f[14]));
        }
        if (historyDTO.getAlertType() >= 0 && historyDTO.getAlertType() != alert.getAlertType() && historyDTO.getAlertType() < 2)
          continue;
        if (historyDTO.getRuleName() != null && !historyDTO.getRuleName().equals("") && !historyDTO.getRuleName().equals("ALL") && !(", " + historyDTO.getRuleName() + ",").contains(", '" + f[3] + "',"))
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
