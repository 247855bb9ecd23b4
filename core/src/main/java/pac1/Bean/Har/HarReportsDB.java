/*
 * Reports on the HAR page data and marks and measures of a test run, returned as JSON text, tables
 * or HTML. Each report method builds a Filter, which accumulates the WHERE clause and its bound
 * values in matching order. It then appends grouping, ordering and optional paging and runs the
 * SQL through HarFilesDataFromDB.query. Errors are logged, and each report then falls back: JSON
 * reports give "[]", the table gives an empty map, the count gives 0 and the HTML keeps the rows
 * already built.
 */
package pac1.Bean.Har;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Log;

/**
 * Reports on the page data of the HAR files of a test run (table har_page_data, see
 * HarFilesDataFromDB): per page averages, the pages' records with filters and paging, Lighthouse
 * and web vital figures, and the marks and measures of a page, as JSON or as tables for the
 * downloads. The filters of a request: testRun, pageName, pageIndex, vectorName, startTime and
 * endTime (seconds from the test run's start), sessionInstance, childIndex, limit and offset.
 */
public class HarReportsDB
{
  /**
   * Name passed to Log so entries show where they came from.
   */
  private static String className = "HarReportsDB";
  /**
   * Shared by the JSON and table average reports; the aliases are the keys the table code reads
   * back.
   */
  private static final String AVG_COLUMNS = "pagename, pageindex, count(*) AS count, avg(onload) AS onload, avg(domcontentloaded) AS domcontentloaded, avg(pageloadtime) AS pageloadtime, avg(visuallycomplete) AS visuallycomplete, avg(speedindex) AS speedindex, avg(requests) AS requests, avg(bytesreceived) AS bytesreceived, avg(bytessent) AS bytessent";
  /**
   * Column for column the same order as the aliases of AVG_COLUMNS, since the table rows are
   * filled by index.
   */
  private static final String[] AVG_HEADER = {"Page", "Page Index", "Count", "OnLoad (ms)", "DOM Content Loaded (ms)", "Page Load Time (ms)", "Visually Complete (ms)", "Speed Index", "Requests", "Bytes Received", "Bytes Sent"};
  /**
   * Every figure is an average, so a page with no values for a vital gets null, shown as "-" in
   * the tables.
   */
  private static final String VITAL_COLUMNS = "avg(ttfb) AS ttfb, avg(fcp) AS fcp, avg(lcp) AS lcp, avg(cls) AS cls, avg(tbt) AS tbt, avg(performancescore) AS performancescore";

  public HarReportsDB()
  {
  }

  /** The WHERE clause of the filters and its values. */
  private static class Filter
  {
    /**
     * The clause always starts with the test run condition, so values starts with testRun. Each
     * add appends a placeholder and its value together, which keeps the '?' positions and the
     * values list aligned.
     */
    StringBuilder where = new StringBuilder(" WHERE testrun = ?");
    ArrayList<Object> values = new ArrayList<Object>();

    Filter(int testRun, long startTime, long endTime, String pageName, int pageIndex, String vectorName)
    {
      values.add(testRun);
      // -1 means "no bound" for times and page index; an empty or "All" name means no name filter.
      if(startTime != -1)
        add(" AND starttime >= ?", startTime);
      if(endTime != -1)
        add(" AND starttime <= ?", endTime);
      // Example: pageName "All", pageIndex 3, rest unset gives " WHERE testrun = ? AND pageindex =
      // ?" with values [testRun, 3].
      if(pageName != null && !pageName.equals("") && !pageName.equalsIgnoreCase("All"))
        add(" AND pagename = ?", pageName);
      if(pageIndex != -1)
        add(" AND pageindex = ?", pageIndex);
      if(vectorName != null && !vectorName.equals("") && !vectorName.equalsIgnoreCase("All"))
        add(" AND vectorname = ?", vectorName);
    }

    /**
     * A missing parameter reads as -1 and skips its condition. This constructor runs outside
     * json's try, so a non-numeric value throws NumberFormatException to the caller.
     */
    Filter(HarRequestDTO dto)
    {
      this(intOf(dto, "testRun"), longOf(dto, "startTime"), longOf(dto, "endTime"), dto.getParameter("pageName"), intOf(dto, "pageIndex"), dto.getParameter("vectorName"));
      if(intOf(dto, "sessionInstance") != -1)
        add(" AND sessioninstance = ?", intOf(dto, "sessionInstance"));
      if(intOf(dto, "childIndex") != -1)
        add(" AND childindex = ?", intOf(dto, "childIndex"));
      // Given at all, the filter is added; any value other than "true" (any case) filters for
      // false.
      if(dto.getParameter("isLH") != null)
        add(" AND islighthouse = ?", Boolean.parseBoolean(dto.getParameter("isLH")));
    }

    void add(String condition, Object value)
    {
      where.append(condition);
      values.add(value);
    }

    /**
     * Limit and offset are parsed to int and written into the SQL, not bound, so they take no
     * place in values. Example: limit "50", offset "100" appends " LIMIT 50 OFFSET 100"; null or a
     * value of 0 or less adds nothing.
     */
    String paged(String query, String limit, String offset)
    {
      if(limit != null && Integer.parseInt(limit) > 0)
        query += " LIMIT " + Integer.parseInt(limit);
      if(offset != null && Integer.parseInt(offset) > 0)
        query += " OFFSET " + Integer.parseInt(offset);
      return query;
    }
  }

  /**
   * An absent parameter becomes -1, the "not set" value of Filter.
   */
  private static int intOf(HarRequestDTO dto, String name)
  {
    return dto.getParameter(name) == null ? -1 : Integer.parseInt(dto.getParameter(name));
  }

  private static long longOf(HarRequestDTO dto, String name)
  {
    return dto.getParameter(name) == null ? -1 : Long.parseLong(dto.getParameter(name));
  }

  /**
   * The method name is used only for the log entry; on error the caller gets an empty JSON array.
   */
  private static String json(String method, String query, Filter filter)
  {
    try
    {
      return HarFilesDataFromDB.query(query, filter.values.toArray()).toJSONString();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, method, "", "", "Exception - ", e);
      return "[]";
    }
  }

  /** Per page averages of the filtered records; isLHSummary "true" gives the number of pages only. */
  public String harFilesAvgDataFromDBInJson(int testRun, long startTime, long endTime, String pageName, int pageIndex, String vectorName, String hmMetaData, String isLHSummary, String limit, String offset, HarRequestDTO dto)
  {
    Filter filter = new Filter(testRun, startTime, endTime, pageName, pageIndex, vectorName);
    // The summary returns a single count of distinct page names and ignores limit and offset.
    if(Boolean.parseBoolean(isLHSummary))
      return json("harFilesAvgDataFromDBInJson", "SELECT count(DISTINCT pagename) AS count FROM har_page_data" + filter.where, filter);
    return json("harFilesAvgDataFromDBInJson", filter.paged("SELECT " + AVG_COLUMNS + " FROM har_page_data" + filter.where + " GROUP BY pagename, pageindex ORDER BY pageindex", limit, offset), filter);
  }

  /** Per page averages of the Lighthouse figures. */
  public String genLHAvgDataFromDBInJson(HarRequestDTO dto)
  {
    Filter filter = new Filter(dto);
    // Appended after any DTO filters, so only Lighthouse records are averaged.
    filter.add(" AND islighthouse = ?", true);
    return json("genLHAvgDataFromDBInJson", "SELECT pagename, count(*) AS count, " + VITAL_COLUMNS + " FROM har_page_data" + filter.where + " GROUP BY pagename ORDER BY pagename", filter);
  }

  /** The filtered records, paged. */
  public String harFilesDataFromDBInJson(HarRequestDTO dto)
  {
    Filter filter = new Filter(dto);
    return json("harFilesDataFromDBInJson", filter.paged("SELECT * FROM har_page_data" + filter.where + " ORDER BY starttime, pagename", dto.getParameter("limit"), dto.getParameter("offset")), filter);
  }

  /** The per page averages as a table (header row first) under the title "Page Average", for the downloads. */
  public LinkedHashMap<String, String[][]> harFilesAvgDataForReportFromDB(int testRun, long startTime, long endTime, String pageName, int pageIndex, String vectorName, String hmMetaData)
  {
    LinkedHashMap<String, String[][]> tables = new LinkedHashMap<String, String[][]>();
    Filter filter = new Filter(testRun, startTime, endTime, pageName, pageIndex, vectorName);
    try
    {
      // Same averages as the JSON report but not paged.
      JSONArray rows = HarFilesDataFromDB.query("SELECT " + AVG_COLUMNS + " FROM har_page_data" + filter.where + " GROUP BY pagename, pageindex ORDER BY pageindex", filter.values.toArray());
      // One row more than the result for the header; with no records the table is the header
      // alone.
      String[][] table = new String[rows.size() + 1][];
      table[0] = AVG_HEADER;
      String[] keys = {"pagename", "pageindex", "count", "onload", "domcontentloaded", "pageloadtime", "visuallycomplete", "speedindex", "requests", "bytesreceived", "bytessent"};
      for(int i = 0; i < rows.size(); i++)
      {
        JSONObject row = (JSONObject) rows.get(i);
        table[i + 1] = new String[keys.length];
        for(int k = 0; k < keys.length; k++)
          table[i + 1][k] = k < 3 ? String.valueOf(row.get(keys[k])) : HarFilesDataFromDB.format(row.get(keys[k]));
      }
      // On an exception this put is skipped, so the map comes back empty with no "Page Average"
      // key.
      tables.put("Page Average", table);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "harFilesAvgDataForReportFromDB", "", "", "Exception - ", e);
    }
    return tables;
  }

  public String harDataUsingQuery(String query)
  {
    // Delegates unchanged; the rows come back as JSON text or "Error: " with the message.
    return new HarFilesDataFromDB().harDataUsingQuery(query);
  }

  /** The distinct values of the request's field ("field", default pagename) in the filtered records. */
  public String getHarFileFilterData(HarRequestDTO dto)
  {
    // Lowercased so the check below is case-insensitive.
    String field = dto.getParameter("field") == null ? "pagename" : dto.getParameter("field").toLowerCase();
    // String.matches needs the whole field to match one of the five names; only then is it put
    // into the SQL as a column, since a column name cannot be bound. Any other field gives "[]".
    if(!field.matches("pagename|vectorname|harfile|pageindex|sessioninstance"))
      return "[]";
    Filter filter = new Filter(dto);
    return json("getHarFileFilterData", "SELECT DISTINCT " + field + " FROM har_page_data" + filter.where + " ORDER BY " + field, filter);
  }

  /** Number of filtered records. */
  public long getRecordsFromDB(HarRequestDTO dto)
  {
    Filter filter = new Filter(dto);
    try
    {
      JSONArray rows = HarFilesDataFromDB.query("SELECT count(*) AS count FROM har_page_data" + filter.where, filter.values.toArray());
      // count(*) without GROUP BY always returns one row, so reading the first row is safe here.
      return ((Number) ((JSONObject) rows.get(0)).get("count")).longValue();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getRecordsFromDB", "", "", "Exception - ", e);
      return 0;
    }
  }

  /** The filtered records as an HTML table, for the request detail download. */
  public String generateReportForRequestDetail(HarRequestDTO dto)
  {
    Filter filter = new Filter(dto);
    StringBuilder html = new StringBuilder("<table>");
    try
    {
      JSONArray rows = HarFilesDataFromDB.query("SELECT pagename, harfile, starttime, pageloadtime, requests, bytesreceived, bytessent FROM har_page_data" + filter.where + " ORDER BY starttime", filter.values.toArray());
      html.append("<tr><th>Page</th><th>HAR File</th><th>Start Time</th><th>Page Load Time (ms)</th><th>Requests</th><th>Bytes Received</th><th>Bytes Sent</th></tr>");
      for(Object obj : rows)
      {
        JSONObject row = (JSONObject) obj;
        html.append("<tr>");
        for(String key : new String[] {"pagename", "harfile", "starttime", "pageloadtime", "requests", "bytesreceived", "bytessent"})
          html.append("<td>").append(String.valueOf(row.get(key)).replace("&", "&amp;").replace("<", "&lt;")).append("</td>");
        html.append("</tr>");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateReportForRequestDetail", "", "", "Exception - ", e);
    }
    return html.append("</table>").toString();
  }

  /** Average start and duration of each mark and measure of the page (of a session instance and child, -1: all). */
  public String markAndMeasureAvgDataFromDBInJson(int testRun, int pageIndex, int sessionInstance, int childIndex, String groupName)
  {
    // Times and names set to -1 or null leave only the test run and page index, and pageIndex -1
    // drops the page condition too.
    Filter filter = new Filter(testRun, -1, -1, null, pageIndex, null);
    if(sessionInstance != -1)
      filter.add(" AND sessioninstance = ?", sessionInstance);
    if(childIndex != -1)
      filter.add(" AND childindex = ?", childIndex);
    // An empty group name is treated as no group filter.
    if(groupName != null && !groupName.equals(""))
      filter.add(" AND groupname = ?", groupName);
    return json("markAndMeasureAvgDataFromDBInJson", "SELECT type, name, count(*) AS count, avg(starttime) AS starttime, avg(duration) AS duration FROM har_mark_measure" + filter.where + " GROUP BY type, name ORDER BY type, name", filter);
  }

  /** Per page averages of one session instance (and child) of the test run. */
  public String harAvgDataForSessionFromDBInJson(int testRun, int pageIndex, int sessionInstance, int childIndex, HarRequestDTO dto)
  {
    Filter filter = new Filter(testRun, -1, -1, null, pageIndex, null);
    // Always added: here -1 is not "all" but a literal session instance.
    filter.add(" AND sessioninstance = ?", sessionInstance);
    if(childIndex != -1)
      filter.add(" AND childindex = ?", childIndex);
    return json("harAvgDataForSessionFromDBInJson", "SELECT " + AVG_COLUMNS + " FROM har_page_data" + filter.where + " GROUP BY pagename, pageindex ORDER BY pageindex", filter);
  }

  /** Per page averages of the web vitals of the filtered records. */
  public String getWebVitalAvgDataFromDBInJson(HarRequestDTO dto)
  {
    Filter filter = new Filter(dto);
    // Same filters as the detail report, but grouped per page name.
    return json("getWebVitalAvgDataFromDBInJson", "SELECT pagename, count(*) AS count, " + VITAL_COLUMNS + " FROM har_page_data" + filter.where + " GROUP BY pagename ORDER BY pagename", filter);
  }

  /** The web vitals of each filtered record, paged. */
  public String webVitalDetailFromDBInJson(HarRequestDTO dto)
  {
    Filter filter = new Filter(dto);
    // Paged as the records report, using the request's limit and offset.
    return json("webVitalDetailFromDBInJson", filter.paged("SELECT pagename, harfile, starttime, ttfb, fcp, lcp, cls, tbt, performancescore FROM har_page_data" + filter.where + " ORDER BY starttime", dto.getParameter("limit"), dto.getParameter("offset")), filter);
  }
}
