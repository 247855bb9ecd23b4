package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Log;

/**
 * The HAR files of a test run as kept in the test run database (tables har_page_data and
 * har_mark_measure, schema in <work>/etc/har/harData.sql): whether a test run has any, its files,
 * partitions and filter fields, and the mark and measure statistics of a page.
 */
public class HarFilesDataFromDB
{
  private static String className = "HarFilesDataFromDB";

  public HarFilesDataFromDB()
  {
  }

  /** The rows of the query as a JSON array of objects (column label to value). */
  static JSONArray query(String query, Object... values) throws Exception
  {
    JSONArray rows = new JSONArray();
    try(ResultSet rs = DBConnection.getInstance().getResultSet(query, values))
    {
      ResultSetMetaData meta = rs.getMetaData();
      while(rs.next())
      {
        JSONObject row = new JSONObject();
        for(int c = 1; c <= meta.getColumnCount(); c++)
          row.put(meta.getColumnLabel(c), rs.getObject(c));
        rows.add(row);
      }
    }
    return rows;
  }

  /** "true" when the test run has page data (Lighthouse data when isLH), else "false". */
  public String isHarfileDataInDB(int testRun, boolean isLH)
  {
    try
    {
      return String.valueOf(!query("SELECT 1 FROM har_page_data WHERE testrun = ? AND islighthouse = ? LIMIT 1", testRun, isLH).isEmpty());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "isHarfileDataInDB", "", "", "Exception - ", e);
      return "false";
    }
  }

  /** The HAR files of the request's test run and page, "####" separated, for aggregation. */
  public String getHarfilesListForAggregate(HarRequestDTO dto)
  {
    StringBuilder files = new StringBuilder();
    try
    {
      for(Object row : query("SELECT DISTINCT harfile FROM har_page_data WHERE testrun = ? AND (CAST(? AS text) IS NULL OR pagename = ?) ORDER BY harfile", Integer.parseInt(dto.getParameter("testRun")), dto.getParameter("pageName"), dto.getParameter("pageName")))
        files.append(files.length() > 0 ? "####" : "").append(((JSONObject) row).get("harfile"));
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getHarfilesListForAggregate", "", "", "Exception - ", e);
    }
    return files.toString();
  }

  /** Runs a query written by the user (the query page of the HAR service); the rows as JSON. */
  public String harDataUsingQuery(String query)
  {
    try
    {
      return query(query).toJSONString();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "harDataUsingQuery", "", "", "Exception - ", e);
      return "Error: " + e.getMessage();
    }
  }

  /** The HAR files of the test run whose partitions lie in the period (-1: open), with page and partition. */
  public ArrayList<HashMap<String, Object>> getHarfileList(int testRun, long partitionStartTime, long partitionEndTime)
  {
    ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    try
    {
      for(Object row : query("SELECT DISTINCT harfile, pagename, partition FROM har_page_data WHERE testrun = ? AND (? = -1 OR partition >= ?) AND (? = -1 OR partition <= ?) ORDER BY partition, harfile", testRun, partitionStartTime, partitionStartTime, partitionEndTime, partitionEndTime))
        list.add(new HashMap<String, Object>((JSONObject) row));
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getHarfileList", "", "", "Exception - ", e);
    }
    return list;
  }

  /** The values to filter the page data of the test run by: its page names and vector names. */
  public String getHarFileFilterFields(int testRun)
  {
    JSONObject fields = new JSONObject();
    try
    {
      JSONArray pages = new JSONArray();
      for(Object row : query("SELECT DISTINCT pagename FROM har_page_data WHERE testrun = ? ORDER BY pagename", testRun))
        pages.add(((JSONObject) row).get("pagename"));
      JSONArray vectors = new JSONArray();
      for(Object row : query("SELECT DISTINCT vectorname FROM har_page_data WHERE testrun = ? AND vectorname IS NOT NULL ORDER BY vectorname", testRun))
        vectors.add(((JSONObject) row).get("vectorname"));
      fields.put("pageName", pages);
      fields.put("vectorName", vectors);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getHarFileFilterFields", "", "", "Exception - ", e);
    }
    return fields.toJSONString();
  }

  /** The partition of the session instance of the generator (nvm), -1 if not found. */
  public long getPartitionIdForSessDetailFromDB(int testRun, int sessionInstance, int nvmId)
  {
    try
    {
      JSONArray rows = query("SELECT partition FROM har_page_data WHERE testrun = ? AND sessioninstance = ? AND nvmid = ? ORDER BY partition LIMIT 1", testRun, sessionInstance, nvmId);
      if(!rows.isEmpty() && ((JSONObject) rows.get(0)).get("partition") != null)
        return ((Number) ((JSONObject) rows.get(0)).get("partition")).longValue();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getPartitionIdForSessDetailFromDB", "", "", "Exception - ", e);
    }
    return -1;
  }

  /**
   * The marks and measures of the page (of a session instance and child when given, -1: all), by
   * type ("mark", "measure"): one table each, a header row then name, count, average start time and
   * average duration (ms).
   */
  public HashMap<String, Vector<String[][]>> getHarMarkAndMeasureStats(int testRun, int pageIndex, int sessionInstance, int childIndex, String groupName)
  {
    HashMap<String, Vector<String[][]>> stats = new HashMap<String, Vector<String[][]>>();
    try
    {
      JSONArray rows = query("SELECT type, name, count(*) AS count, avg(starttime) AS starttime, avg(duration) AS duration FROM har_mark_measure WHERE testrun = ? AND pageindex = ? AND (? = -1 OR sessioninstance = ?) AND (? = -1 OR childindex = ?) AND (CAST(? AS text) IS NULL OR groupname = ?) GROUP BY type, name ORDER BY type, name", testRun, pageIndex, sessionInstance, sessionInstance, childIndex, childIndex, groupName, groupName);
      HashMap<String, ArrayList<String[]>> byType = new HashMap<String, ArrayList<String[]>>();
      for(Object obj : rows)
      {
        JSONObject row = (JSONObject) obj;
        byType.computeIfAbsent((String) row.get("type"), k -> new ArrayList<String[]>()).add(new String[] {(String) row.get("name"), String.valueOf(row.get("count")), format(row.get("starttime")), format(row.get("duration"))});
      }
      for(String type : byType.keySet())
      {
        ArrayList<String[]> table = byType.get(type);
        table.add(0, new String[] {"Name", "Count", "Start Time (ms)", "Duration (ms)"});
        Vector<String[][]> tables = new Vector<String[][]>();
        tables.add(table.toArray(new String[0][]));
        stats.put(type, tables);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getHarMarkAndMeasureStats", "", "", "Exception - ", e);
    }
    return stats;
  }

  static String format(Object value)
  {
    return value == null ? "-" : String.format("%.3f", ((Number) value).doubleValue());
  }
}
