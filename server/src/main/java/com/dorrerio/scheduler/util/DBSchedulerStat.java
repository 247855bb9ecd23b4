package com.dorrerio.scheduler.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import TransactionTracingEX.jdbc.DBConnectionManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Log;

/**
 * Tasks of the scheduler (run commands, scheduled reports) in the database of the "jdbc" settings
 * (see DBConnectionManager). Table schedulertask holds one row a task: cron, task (the report type,
 * or "<type>_<name>" for a run command), expiry time in ms ("0" for none), schedule (sCron), last run,
 * status ("enabled"/"disabled") and comments. Table nvreport holds the request of each task (JSON
 * with its crqObj and mailObj) by task id. Both tables are created on first use. After a change the
 * callers run "/etc/init.d/scheduler update" (executeShellCmd) so the scheduler reloads its tasks.
 *
 * A task is returned as "taskid|cron|task|expirytime|scron|lastrun|status|comments".
 */
public class DBSchedulerStat
{
  private static String className = "DBSchedulerStat";

  private Connection getConnection() throws Exception
  {
    // the tables are made where the "jdbc" settings point now (they may name another database or schema later)
    Connection conn = DBConnectionManager.getConnection("jdbc");
    try
    {
      Statement st = conn.createStatement();
      try
      {
        st.executeUpdate("CREATE TABLE IF NOT EXISTS schedulertask (taskid SERIAL PRIMARY KEY, cron TEXT, task TEXT, expirytime TEXT, scron TEXT, lastrun TEXT DEFAULT '', status TEXT, comments TEXT)");
        st.executeUpdate("CREATE TABLE IF NOT EXISTS nvreport (taskid INTEGER PRIMARY KEY, report TEXT)");
      }
      finally
      {
        st.close();
      }
    }
    catch (Exception e)
    {
      close(conn);
      throw e;
    }
    return conn;
  }

  /** Adds a run command task; returns its id, -1 on error. */
  public int addTask(String cron, String task, String expiryTime, String sCron, String status, String comments)
  {
    Connection conn = null;
    try
    {
      conn = getConnection();
      PreparedStatement ps = conn.prepareStatement("INSERT INTO schedulertask (cron, task, expirytime, scron, status, comments) VALUES (?, ?, ?, ?, ?, ?) RETURNING taskid");
      ps.setString(1, cron);
      ps.setString(2, task);
      ps.setString(3, expiryTime);
      ps.setString(4, sCron);
      ps.setString(5, status);
      ps.setString(6, comments);
      ResultSet rs = ps.executeQuery();
      int taskId = rs.next() ? rs.getInt(1) : -1;
      ps.close();
      return taskId;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "addTask", "", "", "Exception - ", e);
      return -1;
    }
    finally
    {
      close(conn);
    }
  }

  /** Adds a report task (task = report type, status = its enable key); returns its id, -1 on error. */
  public int addTaskForReports(String cron, String reportType, String expiryTime, String sCron, String status, String comments)
  {
    return addTask(cron, reportType, expiryTime, sCron, status, comments);
  }

  /** Adds a report task run on dayToRun until dateToRun; the task name is kept as its comment. */
  public int addTaskForReports(String cron, String taskName, String reportType, String mailChk, String mailId, String dayToRun, long dateToRun, String comments)
  {
    return addTask(cron, reportType, dateToRun + "", dayToRun, "enabled", comments == null ? taskName : comments);
  }

  public boolean updateTask(int taskId, String cron, String task, String expiryTime, String sCron, String status, String comments)
  {
    Connection conn = null;
    try
    {
      conn = getConnection();
      PreparedStatement ps = conn.prepareStatement("UPDATE schedulertask SET cron = ?, task = ?, expirytime = ?, scron = ?, status = ?, comments = ? WHERE taskid = ?");
      ps.setString(1, cron);
      ps.setString(2, task);
      ps.setString(3, expiryTime);
      ps.setString(4, sCron);
      ps.setString(5, status);
      ps.setString(6, comments);
      ps.setInt(7, taskId);
      int rows = ps.executeUpdate();
      ps.close();
      return rows > 0;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "updateTask", "", "", "Exception - ", e);
      return false;
    }
    finally
    {
      close(conn);
    }
  }

  public boolean updateTask(int taskId, String cron, String taskName, String reportType, String mailChk, String mailId, String dayToRun, long dateToRun)
  {
    String task = getTask(taskId);
    String status = (task == null) ? "enabled" : task.split("\\|", -1)[6];
    return updateTask(taskId, cron, reportType, dateToRun + "", dayToRun, status, taskName);
  }

  /**
   * Tasks whose task (or its type, the part before "_") is one of types: a single type or a list
   * of quoted types ("'Excel Report','Word Report'").
   */
  public ArrayList<String> getTasks(String types)
  {
    ArrayList<String> wanted = new ArrayList<String>();
    if (types != null && types.contains("'"))
    {
      String[] parts = types.split("'");
      for (int i = 1; i < parts.length; i += 2)
        wanted.add(parts[i]);
    }
    else if (types != null)
      wanted.add(types.trim());

    ArrayList<String> tasks = new ArrayList<String>();
    for (String task : queryTasks(-1))
    {
      String name = task.split("\\|", -1)[2];
      String type = name.contains("_") ? name.substring(0, name.indexOf("_")) : name;
      if (wanted.contains(name) || wanted.contains(type))
        tasks.add(task);
    }
    return tasks;
  }

  /** The task of the id, null if there is none. */
  public String getTask(int taskId)
  {
    ArrayList<String> tasks = queryTasks(taskId);
    return tasks.isEmpty() ? null : tasks.get(0);
  }

  private ArrayList<String> queryTasks(int taskId)
  {
    ArrayList<String> tasks = new ArrayList<String>();
    Connection conn = null;
    try
    {
      conn = getConnection();
      PreparedStatement ps = conn.prepareStatement("SELECT taskid, cron, task, expirytime, scron, lastrun, status, comments FROM schedulertask WHERE (? < 0 OR taskid = ?) ORDER BY taskid");
      ps.setInt(1, taskId);
      ps.setInt(2, taskId);
      ResultSet rs = ps.executeQuery();
      while (rs.next())
      {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 8; i++)
          sb.append(i > 1 ? "|" : "").append(rs.getString(i) == null ? "" : rs.getString(i));
        tasks.add(sb.toString());
      }
      ps.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "queryTasks", "", "", "Exception - ", e);
    }
    finally
    {
      close(conn);
    }
    return tasks;
  }

  /** Deletes the task of the id and the request stored for it (taskType names it in the log). */
  public boolean deleteTask(int taskId, String taskType)
  {
    Log.debugLog(className, "deleteTask", "", "", "taskId = " + taskId + ", taskType = " + taskType);
    deleteTaskReport(taskId);
    return update("DELETE FROM schedulertask WHERE taskid = ?", null, taskId);
  }

  /** Deletes the request stored for the task. */
  public boolean deleteTaskReport(int taskId)
  {
    return update("DELETE FROM nvreport WHERE taskid = ?", null, taskId);
  }

  /** Sets the status of the task ("enabled" or "disabled"). */
  public boolean disableEnableTask(int taskId, String status)
  {
    return update("UPDATE schedulertask SET status = ? WHERE taskid = ?", status, taskId);
  }

  private boolean update(String sql, String value, int taskId)
  {
    Connection conn = null;
    try
    {
      conn = getConnection();
      PreparedStatement ps = conn.prepareStatement(sql);
      int idx = 1;
      if (value != null)
        ps.setString(idx++, value);
      ps.setInt(idx, taskId);
      int rows = ps.executeUpdate();
      ps.close();
      return rows > 0;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "update", "", "", "Exception - ", e);
      return false;
    }
    finally
    {
      close(conn);
    }
  }

  /** Stores the request of a task (its "taskid" names the task); returns "success" or an error. */
  public String insertNVReport(JSONObject report)
  {
    int taskId = Integer.parseInt(report.get("taskid") + "");
    deleteTaskReport(taskId);
    Connection conn = null;
    try
    {
      conn = getConnection();
      PreparedStatement ps = conn.prepareStatement("INSERT INTO nvreport (taskid, report) VALUES (?, ?)");
      ps.setInt(1, taskId);
      ps.setString(2, report.toJSONString());
      ps.executeUpdate();
      ps.close();
      return "success";
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "insertNVReport", "", "", "Exception - ", e);
      return "error: " + e.getMessage();
    }
    finally
    {
      close(conn);
    }
  }

  /** Replaces the request stored for the task of report's "taskid". */
  public boolean updateNVReport(JSONObject report)
  {
    return insertNVReport(report).equals("success");
  }

  /** Puts the keys of reportJSON (the crqObj with its offset settings) into the stored request. */
  public boolean updateNVReportForOffset(JSONObject reportJSON, String taskId)
  {
    JSONObject stored = getNVReport(taskId);
    if (stored == null)
      return false;
    stored.putAll(reportJSON);
    stored.put("taskid", taskId);
    return updateNVReport(stored);
  }

  /** The request stored for the task, null if there is none. */
  public JSONObject getNVReport(String taskId)
  {
    JSONArray reports = queryNVReports(Integer.parseInt(taskId.trim()));
    return reports.isEmpty() ? null : (JSONObject) reports.get(0);
  }

  /** The requests of all tasks. */
  public JSONArray getNVReport()
  {
    return queryNVReports(-1);
  }

  private JSONArray queryNVReports(int taskId)
  {
    JSONArray reports = new JSONArray();
    Connection conn = null;
    try
    {
      conn = getConnection();
      PreparedStatement ps = conn.prepareStatement("SELECT report FROM nvreport WHERE (? < 0 OR taskid = ?) ORDER BY taskid");
      ps.setInt(1, taskId);
      ps.setInt(2, taskId);
      ResultSet rs = ps.executeQuery();
      JSONParser parser = new JSONParser();
      while (rs.next())
        reports.add(parser.parse(rs.getString(1)));
      ps.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "queryNVReports", "", "", "Exception - ", e);
    }
    finally
    {
      close(conn);
    }
    return reports;
  }

  /**
   * The report task as "taskid|cron|task|expirytime|scron|status|crqObj|mailObj" (the requests as
   * JSON), null if there is none.
   */
  public String getReportTaskInfo(int taskId)
  {
    String task = getTask(taskId);
    if (task == null)
      return null;
    String[] f = task.split("\\|", -1);
    JSONObject report = getNVReport(taskId + "");
    Object crqObj = (report == null) ? null : report.get("crqObj");
    Object mailObj = (report == null) ? null : report.get("mailObj");
    return f[0] + "|" + f[1] + "|" + f[2] + "|" + f[3] + "|" + f[4] + "|" + f[6] + "|" + (crqObj == null ? "{}" : toJson(crqObj)) + "|" + (mailObj == null ? "{}" : toJson(mailObj));
  }

  private static String toJson(Object obj)
  {
    return (obj instanceof JSONObject) ? ((JSONObject) obj).toJSONString() : (obj instanceof JSONArray) ? ((JSONArray) obj).toJSONString() : String.valueOf(obj);
  }

  /** Templates of the scheduled reports (crqObj's templateName), "|" separated; null if none. */
  public String getUsedTemplates()
  {
    StringBuilder sb = new StringBuilder();
    for (Object obj : getNVReport())
    {
      Object crqObj = ((JSONObject) obj).get("crqObj");
      Object template = (crqObj instanceof JSONObject) ? ((JSONObject) crqObj).get("templateName") : null;
      if (template != null)
        sb.append(sb.length() > 0 ? "|" : "").append(template);
    }
    return sb.length() == 0 ? null : sb.toString();
  }

  /** Runs a command of the scheduler ("<command> <arguments>"); false if it fails. */
  public boolean executeShellCmd(String cmd)
  {
    try
    {
      String[] parts = cmd.trim().split(" ", 2);
      CmdExec cmdExec = new CmdExec();
      Vector<String> out = cmdExec.getResultByCommand(parts[0], parts.length > 1 ? parts[1] : "", CmdExec.CMD_TYPE_SYSTEM, "dorrerio", null);
      Log.debugLog(className, "executeShellCmd", "", "", "cmd = " + cmd + ", output = " + out);
      return cmdExec.getExitValue(out) == 0;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "executeShellCmd", "", "", "Exception - ", e);
      return false;
    }
  }

  private static void close(Connection conn)
  {
    try
    {
      if (conn != null)
        conn.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "close", "", "", "Exception - ", e);
    }
  }
}
