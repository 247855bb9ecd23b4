package com.dorrerio.gui.server.generator.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;

import org.json.simple.JSONArray;

import com.dorrerio.gui.server.generator.businessLogic.AccountSummary;
import com.dorrerio.gui.server.generator.model.AccountSummaryRequest;
import com.dorrerio.gui.server.generator.model.TestRunInfo;
import com.google.gson.Gson;

import pac1.Bean.Config;
import pac1.Bean.GeneratorExtLogger;

/**
 * Helpers of the generator services: the connection to the generator database, JSON output,
 * the settings of gen_server.conf and duration formatting.
 *
 * The generator database is set by the settings generatorDBUrl, generatorDBUser and
 * generatorDBPassword (default: the PostgreSQL of this machine, database test; stringtype=unspecified
 * lets it take the numbers that the queries bind as text).
 */
public class GenUtil
{
  private static final String className = "GenUtil";
  public static final String GEN_CONF_FILE = "/etc/.netcloud/gen_server.conf";
  public static final String TEST_RUN_CSV_FILE = "/etc/.netcloud/testRunDetails.csv";

  private static String setting(String key, String defaultValue)
  {
    try
    {
      return Config.getIntValue(key, defaultValue);
    }
    catch(Exception e)
    {
      return defaultValue;
    }
  }

  /** A new connection to the generator database, null when it cannot be made. */
  public static Connection createConnectionTODB()
  {
    try
    {
      Class.forName("org.postgresql.Driver");
      return DriverManager.getConnection(setting("generatorDBUrl", "jdbc:postgresql://localhost:5432/test?stringtype=unspecified"), setting("generatorDBUser", "postgres"), setting("generatorDBPassword", ""));
    }
    catch(Exception e)
    {
      GeneratorExtLogger.log(40000, className, "createConnectionTODB", "Error in creating a connection to the generator database", e);
      return null;
    }
  }

  public static boolean checkConnectionToDB()
  {
    Connection con = createConnectionTODB();
    if(con == null)
      return false;
    try
    {
      con.close();
    }
    catch(SQLException e)
    {
      GeneratorExtLogger.log(40000, className, "checkConnectionToDB", "Error in closing the connection", e);
    }
    return true;
  }

  public static String getJson(Object obj)
  {
    return new Gson().toJson(obj);
  }

  public static String convertFloatToStringUptoThreeDecimal(double value)
  {
    return new DecimalFormat("0.000").format(value);
  }

  /** The key=value settings of gen_server.conf; an empty map when it is missing. */
  public static HashMap<String, String> getGenConfig()
  {
    HashMap<String, String> conf = new HashMap<String, String>();
    File file = new File(Config.getWorkPath() + GEN_CONF_FILE);
    if(!file.exists())
      return conf;
    try(BufferedReader br = new BufferedReader(new FileReader(file)))
    {
      String line;
      while((line = br.readLine()) != null)
      {
        line = line.trim();
        if(line.startsWith("#") || !line.contains("="))
          continue;
        conf.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
      }
    }
    catch(Exception e)
    {
      GeneratorExtLogger.log(40000, className, "getGenConfig", "Error in reading " + file, e);
    }
    return conf;
  }

  /** A period in seconds from gen_server.conf; 0 when it is not set or not a number. */
  public static int getGracePeriod(String key)
  {
    try
    {
      return Integer.parseInt(getGenConfig().get(key).trim());
    }
    catch(Exception e)
    {
      GeneratorExtLogger.log(20000, className, "getGracePeriod", "No period " + key + " in " + GEN_CONF_FILE);
      return 0;
    }
  }

  /** The time zone of the server, as its short name (IST, UTC, ...). */
  public static String getTimeZone()
  {
    TimeZone tz = Calendar.getInstance().getTimeZone();
    return tz.getDisplayName(tz.inDaylightTime(new java.util.Date()), TimeZone.SHORT);
  }

  /** Seconds as "HH:MM:SS". */
  public static String getUserReadableDurationfromSec(String sec)
  {
    long seconds = (long)Double.parseDouble(sec.trim());
    return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
  }

  /** Seconds as "D days H hrs M mins S secs", leaving out the leading zero parts. */
  public static String getUserReadableDurationfromSecToolTip(String sec)
  {
    long seconds = (long)Double.parseDouble(sec.trim());
    long days = seconds / 86400, hrs = (seconds % 86400) / 3600, mins = (seconds % 3600) / 60, secs = seconds % 60;
    StringBuilder sb = new StringBuilder();
    if(days > 0)
      sb.append(days).append(" days ");
    if(days > 0 || hrs > 0)
      sb.append(hrs).append(" hrs ");
    if(days > 0 || hrs > 0 || mins > 0)
      sb.append(mins).append(" mins ");
    sb.append(secs).append(" secs");
    return sb.toString();
  }

  private static ArrayList<String[]> query(String query, int columns)
  {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    Connection con = createConnectionTODB();
    if(con == null)
      return rows;
    try(Statement stmt = con.createStatement(); ResultSet rs = stmt.executeQuery(query))
    {
      while(rs.next())
      {
        String[] row = new String[columns];
        for(int i = 0; i < columns; i++)
          row[i] = rs.getString(i + 1);
        rows.add(row);
      }
    }
    catch(Exception e)
    {
      GeneratorExtLogger.log(40000, className, "query", "Error in query = " + query, e);
    }
    finally
    {
      try
      {
        con.close();
      }
      catch(SQLException e)
      {
      }
    }
    return rows;
  }

  /** White list group id to the IP addresses of the generators using it (comma separated). */
  public static HashMap<String, String> whitelIstIDtoIP()
  {
    HashMap<String, String> idToIP = new HashMap<String, String>();
    for(String[] row : query("select whitelistgroupid, ipaddress from generator where whitelistgroupid is not null", 2))
    {
      String old = idToIP.get(row[0]);
      idToIP.put(row[0], old == null ? row[1] : old + "," + row[1]);
    }
    return idToIP;
  }

  /** Ids of all white list groups. */
  public static HashSet<String> WhiteListID()
  {
    HashSet<String> ids = new HashSet<String>();
    for(String[] row : query("select id from whitelistgroup", 1))
      ids.add(row[0]);
    return ids;
  }

  /** Vendors that have a region. */
  public static ArrayList<String> getVendorList()
  {
    ArrayList<String> vendors = new ArrayList<String>();
    for(String[] row : query("select distinct vendor from region order by vendor", 1))
      vendors.add(row[0]);
    return vendors;
  }

  /**
   * The test runs already stored for the controllers and test runs of the array, by
   * "controllerip_testrun".
   */
  public static HashMap<String, TestRunInfo> getTestRunDetails(JSONArray array, String isOverride)
  {
    HashMap<String, TestRunInfo> testRunMap = new HashMap<String, TestRunInfo>();
    for(String[] row : query("select controllerip, testrun, clientname, appname, starttimestamp, endtimestamp from testrunusages", 6))
    {
      TestRunInfo info = new TestRunInfo();
      info.setControllerip(row[0]);
      info.setTestrun(row[1]);
      info.setClientname(row[2]);
      info.setAppname(row[3]);
      info.setStarttimestamp(row[4]);
      info.setEndtimestamp(row[5]);
      testRunMap.put(row[0] + "_" + row[1], info);
    }
    return testRunMap;
  }

  /**
   * One CSV line of a test run: operation, then the fields of the new details; a field the new
   * details leave empty keeps the stored value.
   */
  public static String getTestRunDetailsinCSVFormat(TestRunInfo trObj, TestRunInfo stored, String operation)
  {
    String[] fields = {trObj.getControllerip(), trObj.getTestrun(), trObj.getClientname(), trObj.getAppname(), trObj.getStarttimestamp(), trObj.getEndtimestamp(), trObj.getConsumedvuh()};
    if(stored != null)
    {
      String[] old = {stored.getControllerip(), stored.getTestrun(), stored.getClientname(), stored.getAppname(), stored.getStarttimestamp(), stored.getEndtimestamp(), stored.getConsumedvuh()};
      for(int i = 0; i < fields.length; i++)
      {
        if(fields[i] == null || fields[i].equals(""))
          fields[i] = old[i];
      }
    }
    StringBuilder sb = new StringBuilder(operation);
    for(String field : fields)
      sb.append(",").append(field == null ? "" : field);
    return sb.toString();
  }

  /** Appends the lines to the test run CSV file of the work path. */
  public static boolean writeDataInCSV(StringBuffer data)
  {
    File file = new File(Config.getWorkPath() + TEST_RUN_CSV_FILE);
    file.getParentFile().mkdirs();
    try(FileWriter fw = new FileWriter(file, true))
    {
      fw.write(data.toString());
      return true;
    }
    catch(Exception e)
    {
      GeneratorExtLogger.log(40000, className, "writeDataInCSV", "Error in writing " + file, e);
      return false;
    }
  }

  /** The account summary computed from this server's generator database. */
  public static String getAccountSummaryReportDataFromLocal(AccountSummaryRequest accountSummaryRequest) throws SQLException
  {
    return AccountSummary.getAccountSummaryReportData(accountSummaryRequest, new ArrayList<Long>());
  }
}
