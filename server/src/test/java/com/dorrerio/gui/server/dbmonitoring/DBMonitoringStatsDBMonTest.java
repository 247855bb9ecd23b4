/*
 * Starts an embedded Jetty server with the startup listener and a Jersey servlet for the
 * /dbMonitoring application, then creates the monitoring schema through DBMonTestRows. The
 * stored-data reads are checked two ways: over HTTP through get, and by calling the DAOs and
 * processors directly with DBMonTestRows.params and the fixed WINDOW. Most tests that write rows
 * first delete and reinsert them under a global id of their own, so tests do not see each other's
 * rows and a rerun starts from the same data. HTTP tests use selectedPreset=WholeScenario with
 * timestamps in the run's last minute; direct calls use timestamps around 1000 to 2000.
 */
package com.dorrerio.gui.server.dbmonitoring;

import static com.dorrerio.gui.server.dbmonitoring.DBMonTestRows.params;
import static com.dorrerio.gui.server.dbmonitoring.DBMonTestRows.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.servlet.ServletContainer;

import org.json.simple.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MsSQLProcessor;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLJobHistoryStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLLockStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlMirroringStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDB;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SQLTableWithGraphDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlExecutorDTO;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.ConnectionLoginImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlBatchJobImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlDatabaseStatsImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlIOFileStatImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlLockImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlMirroringImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlTempDBQueryImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.QueryResultImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.SessionImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.CustomQueryModel;
import com.dorrerio.gui.server.dbmonitoring.services.CustomQuery;
import com.dorrerio.gui.server.dbmonitoring.services.ApplicationConfig;
import com.dorrerio.gui.server.dbmonitoring.services.DBQueryStats;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import pac1.Bean.ExecutionDateTime;

/**
 * The stored (not real time) data of the /dbMonitoring resources: each DAO reads the rows that the monitors
 * wrote for test run 1234 through HibernateSessionFactory and the queries of dbMonitoringQueries.json.
 * Rows live in a time window (start, end] of one global id (monitored source). The jobs also go through the
 * registered /dbMonitoring application of the started server web app, with rows in seconds from run 1234's
 * epoch (its last minute, 10:04 to 10:05, is 36240 to 36300).
 */
public class DBMonitoringStatsDBMonTest
{
  /**
   * Start and end of the window passed to the DAOs, in the units of the stored timestamp column;
   * with (start, end] a row at 1500 is read and a row at 2500 is not.
   */
  private static final Long[] WINDOW = { 1000L, 2000L };
  /**
   * One server is shared by every test in the class and stopped in stopServer.
   */
  private static Server jetty;
  /**
   * The URL prefix of the resources, holding the port chosen when the server started.
   */
  private static String base;

  @BeforeClass
  public static void schema() throws Exception
  {
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    // The listener is added before start so that the server's startup runs exactly as in the
    // deployed web app.
    context.addEventListener(new DashboardServerStartup());
    // The init parameter names ApplicationConfig, so the servlet serves the resources that class
    // registers.
    context.addServlet(ServletContainer.class, "/dbMonitoring/*").setInitParameter("javax.ws.rs.Application", ApplicationConfig.class.getName());
    jetty.setHandler(context);
    jetty.start();
    base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/DashboardServer/dbMonitoring/";
    // Runs after start: if the startup left DashboardServerStartup.webDashboard null, createSchema
    // supplies one.
    DBMonTestRows.createSchema();
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
  }

  private static String get(String path) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
    // Any status other than 200 fails the test, naming the path, before the body is read.
    assertEquals(path, 200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /**
   * Collects the sessionID of each row under sampleDataForTempDB.sqlDBStatusDataDTO,
   * space-separated and in the answer's order; rows 70 and 71 give "70 71", and no rows give an
   * empty string.
   */
  private static String sessions(String tempDBAnswer)
  {
    StringBuilder ids = new StringBuilder();
    for (com.google.gson.JsonElement row : JsonParser.parseString(tempDBAnswer).getAsJsonObject().getAsJsonObject("sampleDataForTempDB").getAsJsonArray("sqlDBStatusDataDTO"))
      ids.append(row.getAsJsonObject().get("sessionID").getAsLong()).append(' ');
    return ids.toString().trim();
  }

  /** TempDBStats through the application: the same request answers the same after a drill-down and a cache clear. */
  @Test
  public void tempDBStatsAnswerTheSameAfterDrillDownAndCacheClear() throws Exception
  {
    // Both rows fall in the run's last minute (36260 and 36270), so the WholeScenario preset reads
    // them.
    rows(9121, new String[] { "dbmonitoring_tempdbstats" },
        "insert into dbmonitoring_tempdbstats_1234 (serialno, timestamp, globalid, sessionid, totalspacemb) values (91211, 36260, 9121, 70, 12.5), (91212, 36270, 9121, 71, 3)");
    String q = "?testRun=1234&dataSourceName=sql1&dbType=MSSQL&globalId=9121&selectedPreset=WholeScenario";
    assertEquals("70 71", sessions(get("TempDBStats/tempDBData" + q)));
    // Drilling down to session 71 leaves only its row.
    assertEquals("71", sessions(get("TempDBStats/tempDBDrillDownData" + q + "&drilldownSessionId=71")));
    get("ConfigurationStats/clearDbMonitoringCache" + q);
    String again = get("TempDBStats/tempDBData" + q);
    assertEquals("70 71", sessions(again));
    JsonArray freeSpace = JsonParser.parseString(again).getAsJsonObject().getAsJsonObject("sampleDataForTempDB").getAsJsonArray("panelData").get(0).getAsJsonObject()
        .getAsJsonArray("panelGraphArr").get(0).getAsJsonObject().getAsJsonArray("graphData");
    // The first graph of the first panel in the refetched answer must hold 30 points.
    assertEquals("the run's temp DB graph, 30 samples", 30, freeSpace.size());
  }

  /** A query the database refuses (a query plan without its handle) leaves the pooled connections answering rows. */
  @Test
  public void requestsAnswerTheirRowsAfterARefusedQuery() throws Exception
  {
    rows(9123, new String[] { "dbmonitoring_tempdbstats" },
        "insert into dbmonitoring_tempdbstats_1234 (serialno, timestamp, globalid, sessionid, totalspacemb) values (91231, 36260, 9123, 72, 1)");
    String q = "?testRun=1234&dataSourceName=sql1&dbType=MSSQL&globalId=9123&selectedPreset=WholeScenario";
    get("DBQueryStats/queryPlanData" + q);
    // Each of six later requests must still return the row of session 72 through the same
    // connections.
    for (int i = 0; i < 6; i++)
      assertEquals("request " + i, "72", sessions(get("TempDBStats/tempDBDrillDownData" + q + "&drilldownSessionId=72")));
  }

  /** DBActivity/lockData and ServerStats/connStats through the application: rows and graph panels; the query log. */
  @Test
  public void lockDataAndConnectionStatsWithTheirGraphs() throws Exception
  {
    rows(9122, new String[] { "dbmonitoring_lockstats" },
        "insert into dbmonitoring_lockstats_1234 (serialno, timestamp, globalid, sessionid, locktype) values (91221, 36270, 9122, 80, 'KEY')");
    String q = "?testRun=1234&dataSourceName=sql1&dbType=MSSQL&globalId=9122&selectedPreset=WholeScenario";
    JsonObject locks = JsonParser.parseString(get("DBActivity/lockData" + q)).getAsJsonObject().getAsJsonObject("queryData");
    assertEquals("KEY", locks.getAsJsonArray("msSqlLockStats").get(0).getAsJsonObject().get("lockType").getAsString());
    // The first lock panel reports three graphs.
    assertEquals(3, locks.getAsJsonArray("panelDataForLockStat").get(0).getAsJsonObject().get("numOfGraphs").getAsInt());
    // Connection stats are read with the same query string as the locks, and the first graph of
    // its first panel is checked.
    JsonObject connections = JsonParser.parseString(get("ServerStats/connStats" + q)).getAsJsonObject().getAsJsonObject("queryData")
        .getAsJsonArray("arrPanelData").get(0).getAsJsonObject().getAsJsonArray("panelGraphArr").get(0).getAsJsonObject();
    assertEquals("sales", connections.get("graphName").getAsString());
    assertEquals(39.0, connections.get("lastSample").getAsDouble(), 1e-9);
    // The module query log must name the DAO method that served the lock request above.
    assertTrue(get("ConfigurationStats/moduleQueryLogs" + q).contains("getMsSqlLockFromDB"));
  }

  /** DBActivity/lockData from the database: each lock's request mode is described as in the real-time table. */
  @Test
  public void lockDataDescribesTheRequestMode() throws Exception
  {
    rows(9127, new String[] { "dbmonitoring_lockstats" },
        "insert into dbmonitoring_lockstats_1234 (serialno, timestamp, globalid, sessionid, locktype, requestmode) values (91271, 36270, 9127, 82, 'KEY', 'X')");
    String q = "?testRun=1234&dataSourceName=sql1&dbType=MSSQL&globalId=9127&selectedPreset=WholeScenario";
    JsonObject lock = JsonParser.parseString(get("DBActivity/lockData" + q)).getAsJsonObject().getAsJsonObject("queryData")
        .getAsJsonArray("msSqlLockStats").get(0).getAsJsonObject();
    assertEquals("X", lock.get("requestMode").getAsString());
    assertEquals("Exclusive", lock.get("requestModeDesc").getAsString());
  }

  /** ServerStats/connDetail: the logins of one database, or of all when no name is given. */
  @Test
  public void serverStatsConnectionDetailFiltersByDatabase() throws Exception
  {
    rows(9101, new String[] { "dbmonitoring_connectionstats" },
        "insert into dbmonitoring_connectionstats_1234 (serialno, timestamp, globalid, dbname, loginname) values (1, 1500, 9101, 'sales', 'sa')",
        "insert into dbmonitoring_connectionstats_1234 (serialno, timestamp, globalid, dbname, loginname) values (2, 1600, 9101, 'hr', 'sa')",
        "insert into dbmonitoring_connectionstats_1234 (serialno, timestamp, globalid, dbname, loginname) values (3, 2500, 9101, 'sales', 'sa')");
    // Rows at 1500 and 1600 are inside (1000, 2000] and the row at 2500 is outside, so the name
    // "sales" leaves serial 1 alone.
    List<MSSQLConnectionStats> sales = new ConnectionLoginImpl().getConnectionLoginDetailFromDB(params(9101), "sales", WINDOW);
    assertEquals(1, sales.size());
    assertEquals("sales", sales.get(0).getDbName());
    // An empty database name applies no filter, giving rows 1 and 2.
    assertEquals(2, new ConnectionLoginImpl().getConnectionLoginDetailFromDB(params(9101), "", WINDOW).size());
    // A global id with no rows answers null, not an empty list.
    assertNull(new ConnectionLoginImpl().getConnectionLoginDetailFromDB(params(9199), "", WINDOW));
  }

  /** DatabaseStats: the file rows of the window, oldest first. */
  @Test
  public void databaseStatsInTimeOrder() throws Exception
  {
    // "late" is inserted before "early", so the ordering asserted below comes from the timestamps
    // and not from insert order.
    rows(9102, new String[] { "dbmonitoring_iobyfilestats" },
        "insert into dbmonitoring_iobyfilestats_1234 (serialno, timestamp, globalid, databasename) values (1, 1800, 9102, 'late')",
        "insert into dbmonitoring_iobyfilestats_1234 (serialno, timestamp, globalid, databasename) values (2, 1200, 9102, 'early')");
    List<MsSQLIOByFileStats> list = new MsSqlDatabaseStatsImpl().getMsSqlDatabaseStatFromDB(params(9102), WINDOW);
    assertEquals(2, list.size());
    assertEquals("early", list.get(0).getDatabaseName());
    // The IO file read takes the same table in the same order, so its second row is "late".
    assertEquals("late", new MsSqlIOFileStatImpl().getMsSqlIOFileStatFromDB(params(9102), WINDOW).get(1).getDatabaseName());
  }

  /** DatabaseStats/databaseData through the application, not in real time: the answer carries the time of its data. */
  @Test
  public void databaseDataCarriesItsTimeStamp() throws Exception
  {
    rows(9126, new String[] { "dbmonitoring_iobyfilestats" },
        "insert into dbmonitoring_iobyfilestats_1234 (serialno, timestamp, globalid, databasename) values (91261, 36270, 9126, 'sales')");
    String q = "?testRun=1234&dataSourceName=sql1&dbType=ORACLE&globalId=9126&selectedPreset=WholeScenario";
    JsonObject data = JsonParser.parseString(get("DatabaseStats/databaseData" + q)).getAsJsonObject().getAsJsonObject("queryData");
    // The whole answer is the failure message, so a missing or zero time shows what was returned.
    assertTrue(data.toString(), data.get("timeStampForDataBase").getAsLong() > 0);
  }

  /** BlockStats: all blocking sessions, or the drilled-down one. */
  @Test
  public void blockStatsDrillDownToSession() throws Exception
  {
    rows(9103, new String[] { "dbmonitoring_blockingsessionstats" },
        "insert into dbmonitoring_blockingsessionstats_1234 (serialno, timestamp, globalid, sessionid, waittype) values (1, 1500, 9103, 55, 'LCK_M_X')",
        "insert into dbmonitoring_blockingsessionstats_1234 (serialno, timestamp, globalid, sessionid, waittype) values (2, 1500, 9103, 60, 'LCK_M_S')");
    CommonParams p = params(9103);
    // Both blocking rows share timestamp 1500, so without a drill-down both are read.
    assertEquals(2, new QueryResultImpl().MsSQLBlockingSessionStats(p, WINDOW[0], WINDOW[1]).size());
    p.setDrilldownSessionId(60L);
    List<MsSQLBlockingSessionStats> list = new QueryResultImpl().MsSQLBlockingSessionStats(p, WINDOW[0], WINDOW[1]);
    assertEquals(1, list.size());
    assertEquals("LCK_M_S", list.get(0).getWaitType());
  }

  /** BlockStats through the application: two sessions blocking each other end their branch in the tree. */
  @Test
  public void blockingTreeOfSessionsBlockingEachOther() throws Exception
  {
    // All three rows share one timestamp: 55 is blocked by nobody (0), 60 by 55 and 55 by 60, so
    // the two sessions block each other in a cycle.
    rows(9124, new String[] { "dbmonitoring_blockingsessionstats" },
        "insert into dbmonitoring_blockingsessionstats_1234 (serialno, timestamp, globalid, sessionid, blockingsessionid, waittime) values (91241, 36290, 9124, 55, 0, 1), (91242, 36290, 9124, 60, 55, 1), (91243, 36290, 9124, 55, 60, 1)");
    JsonObject root = JsonParser.parseString(get("BlockStats/blockingSessionStats?testRun=1234&dataSourceName=sql1&dbType=MSSQL&globalId=9124&selectedPreset=WholeScenario"))
        .getAsJsonObject().getAsJsonObject("queryData").getAsJsonObject("msSqlBlockingStatusDTO").getAsJsonArray("data").get(0).getAsJsonObject();
    JsonObject blocked = root.getAsJsonArray("children").get(0).getAsJsonObject();
    // The root's first child is session 60, blocked by 55.
    assertEquals(60, blocked.getAsJsonObject("data").get("sessionID").getAsLong());
    // Below 60 comes 55 again, and the assertion stops there, where the cycle would otherwise
    // repeat.
    assertEquals(55, blocked.getAsJsonArray("children").get(0).getAsJsonObject().getAsJsonObject("data").get("sessionID").getAsLong());
  }

  /** WaitStats: all wait types, or those of the drilled-down category. */
  @Test
  public void waitStatsDrillDownToCategory() throws Exception
  {
    rows(9104, new String[] { "dbmonitoring_waitstats" },
        "insert into dbmonitoring_waitstats_1234 (serialno, timestamp, globalid, category, waittype, waittime, maxwaittime, signalwaittime, waitingtime_count, waittimerate) values (1, 1500, 9104, 'Lock', 'LCK_M_X', 40, 40, 0, 1, 0)",
        "insert into dbmonitoring_waitstats_1234 (serialno, timestamp, globalid, category, waittype, waittime, maxwaittime, signalwaittime, waitingtime_count, waittimerate) values (2, 1500, 9104, 'Network IO', 'ASYNC_NETWORK_IO', 7, 7, 0, 1, 0)");
    CommonParams p = params(9104);
    assertEquals(2, new QueryResultImpl().MsSqlWaitStats(p, WINDOW[0], WINDOW[1], false).size());
    // With the category "Lock", the "Network IO" row drops out.
    p.setDrilldownWaitCategory("Lock");
    List<MsSqlWaitStats> list = new QueryResultImpl().MsSqlWaitStats(p, WINDOW[0], WINDOW[1], false);
    assertEquals(1, list.size());
    assertEquals("Lock", list.get(0).getCategory());
  }

  /** Real-time wait stats sampled every 30 s with a 60 s interval: each category's values are those of the time axis' samples. */
  @Test
  public void realTimeWaitStatsValuesFollowTheThinnedTimeAxis()
  {
    List<MsSqlWaitStats> samples = new ArrayList<MsSqlWaitStats>();
    // Three samples at 0, 30000 and 60000 ms.
    for (long ms = 0; ms <= 60000; ms += 30000)
    {
      MsSqlWaitStats row = new MsSqlWaitStats();
      row.setTimestamp(ms);
      row.setCategory("Lock");
      // Integer division makes each rate equal to the sample's second: 0, 30 and 60.
      row.setWaitTimeRate(ms / 1000);
      samples.add(row);
    }
    CommonParams p = params(9104);
    p.setDrillDownTime("");
    SQLTableWithGraphDataDTO dto = new SQLTableWithGraphDataDTO();
    // With a 60000 ms interval the time axis keeps 0 and 60000, so the 30000 sample and its rate
    // of 30 are left out of both the axis and the category's values.
    new MsSQLProcessor().calculateGraphDataForWaitStatsWithTimeStamp(samples, p, dto, true, 60000);
    assertEquals("[0, 60000]", dto.getWaitTimeWithTime().get("timeStamp").toString());
    assertEquals("{Lock=[0.0, 60.0]}", dto.getWaitTimeWithTime().get("graphData").toString());
  }

  /** SessionStats: user sessions (ids above 50) unless system sessions are asked for; the query and plan of a handle. */
  @Test
  public void sessionStatsUserSessionsQueryAndPlan() throws Exception
  {
    // Session 12 is at or below 50 and 61 is above it; only 61 has a wait row and a plan row,
    // under handle "p1".
    rows(9105, new String[] { "dbmonitoring_sessionstats", "dbmonitoring_sessionwaitstats", "MSSQLEstimatedExecutionPlan" },
        "insert into dbmonitoring_sessionstats_1234 (serialno, timestamp, globalid, sessionid, status, sqlhandler, planhandle) values (1, 1500, 9105, 12, 'background', 'h0', 'p0')",
        "insert into dbmonitoring_sessionstats_1234 (serialno, timestamp, globalid, sessionid, status, sqlhandler, planhandle) values (2, 1500, 9105, 61, 'running', 'h1', 'p1')",
        "insert into dbmonitoring_sessionwaitstats_1234 (serialno, timestamp, globalid, sessionid, waittype) values (1, 1500, 9105, 61, 'CXPACKET')",
        "insert into MSSQLEstimatedExecutionPlan_1234 (planhandle, servername, startoffset, endoffset, queryplan, globalid) values ('p1', 'sql1', 0, -1, '<ShowPlanXML/>', 9105)");
    // This text table is keyed by handle rather than global id, so its row is deleted by handle
    // and inserted by position, with the query stored URL-encoded.
    DBMonTestRows.exec("delete from MsSQLTable_1234 where sqlhandle = 'h1'", "insert into MsSQLTable_1234 values ('h1', 'select%201')");
    CommonParams p = params(9105);
    List<MSSQLSessionStats> user = new SessionImpl().getDataFromDB(p, WINDOW[0], WINDOW[1]);
    // Without system sessions only session 61 is read.
    assertEquals(1, user.size());
    assertEquals(61, user.get(0).getSessionID().intValue());
    assertEquals("running", user.get(0).getStatus());
    p.setSystemSessions(true);
    // With system sessions asked for, session 12 is read too.
    assertEquals(2, new SessionImpl().getDataFromDB(p, WINDOW[0], WINDOW[1]).size());

    List<MsSQLSessionWaitStats> waits = new SessionImpl().getMsSqlSessionWaitStats(p, WINDOW[0], WINDOW[1], 61L);
    assertEquals("CXPACKET", waits.get(0).getWaitType());

    // The offset "0" matches the start offset of the stored plan row.
    p.setStartOffset("0");
    JSONObject planAndQuery = new SessionImpl().getPlanAndQueryData(p, "h1", "p1");
    // The query comes back exactly as stored, still encoded.
    assertEquals("select%201", planAndQuery.get("query"));
    assertEquals("<ShowPlanXML/>", planAndQuery.get("plan"));
  }

  /** SessionStats drilled down to a wait type that no session waits on: no sessions. */
  @Test
  public void sessionStatsOfAWaitTypeNoSessionWaitsOn() throws Exception
  {
    rows(9125, new String[] { "dbmonitoring_sessionstats", "dbmonitoring_sessionwaitstats" },
        "insert into dbmonitoring_sessionstats_1234 (serialno, timestamp, globalid, sessionid, status, sqlhandler, planhandle) values (91251, 1500, 9125, 61, 'running', 'h1', 'p1')",
        "insert into dbmonitoring_sessionwaitstats_1234 (serialno, timestamp, globalid, sessionid, waittype) values (91252, 1500, 9125, 61, 'CXPACKET')");
    CommonParams p = params(9125);
    p.setDrilldownWaitType("LCK_M_X");
    // Drilling down to a wait type that no session waits on answers null, not an empty list.
    assertNull(new SessionImpl().getDataFromDB(p, WINDOW[0], WINDOW[1]));
  }

  /** TempDBStats: the tempdb use of all sessions, or of the drilled-down one. */
  @Test
  public void tempDBStatsDrillDownToSession() throws Exception
  {
    rows(9106, new String[] { "dbmonitoring_tempdbstats" },
        "insert into dbmonitoring_tempdbstats_1234 (serialno, timestamp, globalid, sessionid, totalspacemb) values (1, 1500, 9106, 70, 12.5)",
        "insert into dbmonitoring_tempdbstats_1234 (serialno, timestamp, globalid, sessionid, totalspacemb) values (2, 1600, 9106, 71, 3)");
    CommonParams p = params(9106);
    // Both rows (1500, 1600) are in the window; drilling down to 71 keeps one.
    assertEquals(2, new MsSqlTempDBQueryImpl().getMsSqlTempDBFromDB(p, WINDOW).size());
    p.setDrilldownSessionId(71L);
    List<MsSqlTempDB> list = new MsSqlTempDBQueryImpl().getMsSqlTempDBFromDB(p, WINDOW);
    assertEquals(1, list.size());
    assertEquals(71L, list.get(0).getSessionID().longValue());
  }

  /** DBQueryStats: the top queries by CPU, capped at the query count, and the estimated and actual plan of one. */
  @Test
  public void queryStatsTopByCpuAndPlans() throws Exception
  {
    // CPU times are 10 for a, 900 for b and 50 for c; only b has an estimated plan.
    rows(9107, new String[] { "MsSQLReport", "MSSQLEstimatedExecutionPlan" },
        "insert into MsSQLReport_1234 (serialno, timestamp, globalid, sqlhandler, sqlquery, avgworkertime, totalexecutioncount, planhandle, startoffset, endoffset, lastexecutiontime) values (1, 1500, 9107, 'a', 'select%20a', 10, 5, 'pa', 0, 100, 't1')",
        "insert into MsSQLReport_1234 (serialno, timestamp, globalid, sqlhandler, sqlquery, avgworkertime, totalexecutioncount, planhandle, startoffset, endoffset, lastexecutiontime) values (2, 1500, 9107, 'b', 'select%20b', 900, 1, 'pb', 0, 100, 't1')",
        "insert into MsSQLReport_1234 (serialno, timestamp, globalid, sqlhandler, sqlquery, avgworkertime, totalexecutioncount, planhandle, startoffset, endoffset, lastexecutiontime) values (3, 1500, 9107, 'c', 'select%20c', 50, 2, 'pc', 0, 100, 't1')",
        "insert into MSSQLEstimatedExecutionPlan_1234 (planhandle, servername, startoffset, endoffset, queryplan, globalid) values ('pb', 'sql1', 0, 100, 'estimated', 9107)");
    // The actual-plan table has no global id column, so its row is replaced by plan handle.
    DBMonTestRows.exec("delete from MSSQLActualExecutionPlan_1234 where planhandle = 'pb'",
        "insert into MSSQLActualExecutionPlan_1234 (planhandle, servername, startoffset, endoffset, eventtime, queryplan) values ('pb', 'sql1', 0, 100, 1500, 'actual')");
    CommonParams p = params(9107);
    p.setQueryBasis("CPU");
    p.setQueryCount(2);
    List<SqlExecutorDTO> top = new QueryResultImpl().getMsSqlReport(p, WINDOW[0], WINDOW[1]);
    // Capped at a query count of 2 and ordered by CPU, the result is b (900) and then c (50), and
    // a (10) is left out.
    assertEquals(2, top.size());
    // The report read hands back the query decoded, "select%20b" becoming "select b".
    assertEquals("select b", top.get(0).getSqlquery());
    assertEquals("c", top.get(1).getSqlhandle());

    p.setStartOffset("0");
    p.setEndOffset("100");
    // The offsets and the drill-down time "t1" match the stored report and plan rows of handle
    // "pb".
    p.setDrillDownTime("t1");
    List<Object[]> plans = new QueryResultImpl().getDBQueryPlanData(p, "pb");
    assertEquals("estimated", plans.get(0)[0]);
    // The first row pairs the estimated plan with the actual one.
    assertEquals("actual", plans.get(0)[1]);
  }

  /** DBQueryStats/dbSources: the monitored sources of the test run, by DBMS id and global id. */
  @Test
  public void queryStatsDbSources() throws Exception
  {
    // Columns are given by position: DBMS id 0, source name and global id.
    rows(9112, new String[] { "dbmonitoring_dbsources" }, "insert into dbmonitoring_dbsources_1234 values (0, 'sqlsrv9112', 9112)");
    CommonParams p = params(9112);
    // The map is keyed first by DBMS id and then by global id, both as strings, and leads to the
    // source name.
    assertEquals("sqlsrv9112", ((Map<?, ?>) ((Map<?, ?>) new DBQueryStats().getDbSources1(null, p)).get("0")).get("9112"));
    assertTrue(new DBQueryStats().getDbSources(null, p).contains("sqlsrv9112"));
  }

  /** DBActivity: the locks of the window, or of the drilled-down session. */
  @Test
  public void dbActivityLocksDrillDownToSession() throws Exception
  {
    rows(9108, new String[] { "dbmonitoring_lockstats" },
        "insert into dbmonitoring_lockstats_1234 (serialno, timestamp, globalid, sessionid, locktype) values (1, 1500, 9108, 80, 'KEY')",
        "insert into dbmonitoring_lockstats_1234 (serialno, timestamp, globalid, sessionid, locktype) values (2, 1600, 9108, 81, 'PAGE')");
    CommonParams p = params(9108);
    assertEquals(2, new MsSqlLockImpl().getMsSqlLockFromDB(p, WINDOW).size());
    p.setDrilldownSessionId(81L);
    List<MsSQLLockStats> list = new MsSqlLockImpl().getMsSqlLockFromDB(p, WINDOW);
    assertEquals(1, list.size());
    assertEquals("PAGE", list.get(0).getLockType());
  }

  /** HighAvailability: the mirroring rows of the selected server. */
  @Test
  public void highAvailabilityMirroringOfServer() throws Exception
  {
    // Mirroring rows carry no global id, so they are replaced by server name.
    DBMonTestRows.exec("delete from MsSqlMirroringStats_1234 where servername in ('sql1', 'sql2')",
        "insert into MsSqlMirroringStats_1234 (serialno, timestamp, servername, databasename, role, mirroringstate, witnessstatus, unrestoredlogmb, sentrate, recoveryrate, timebehind) values (1, 1500, 'sql1', 'sales', 1, 4, 1, 0, 0, 0, 0)",
        "insert into MsSqlMirroringStats_1234 (serialno, timestamp, servername, databasename, role, mirroringstate, witnessstatus, unrestoredlogmb, sentrate, recoveryrate, timebehind) values (2, 1500, 'sql2', 'hr', 1, 4, 1, 0, 0, 0, 0)");
    // The read selects by the data source name in params, "sql1", so the "sql2" row is left out.
    List<MsSqlMirroringStats> list = new MsSqlMirroringImpl().getMsSqlMirroringFromDB(params(9109), WINDOW);
    assertEquals(1, list.size());
    assertEquals("sales", list.get(0).getDatabaseName());
  }

  /** SupportServices: the services of the source and the history of one job. */
  @Test
  public void supportServicesAndJobHistory() throws Exception
  {
    rows(9110, new String[] { "dbmonitoring_servicesstats", "dbmonitoring_jobhistorystats" },
        "insert into dbmonitoring_servicesstats_1234 (serialno, timestamp, globalid, servicename) values (91101, 1500, 9110, 'SQL Server Agent')",
        "insert into dbmonitoring_jobhistorystats_1234 (serialno, timestamp, globalid, jobid, jobname) values (1, 1500, 9110, 'j1', 'backup')",
        "insert into dbmonitoring_jobhistorystats_1234 (serialno, timestamp, globalid, jobid, jobname) values (2, 1500, 9110, 'j2', 'reindex')");
    List<MsSQLMonitorServices> services = new QueryResultImpl().MsSQLMonitorServices(params(9110), WINDOW[0], WINDOW[1]);
    assertEquals("SQL Server Agent", services.get(0).getServiceName());
    // Of the two jobs, only the history of job "j2" is read.
    List<MsSQLJobHistoryStats> history = new MsSqlBatchJobImpl().getMsSqlBatchHistoryJobsFromDB(params(9110), WINDOW[0], WINDOW[1], "j2");
    assertEquals(1, history.size());
    assertEquals("j2", history.get(0).getJobId());
  }

  /** A stored time (deadlock creation, session wait) shows as a date after the run's epoch; the monitors' missing-value marker shows as a dash. */
  @Test
  public void storedTimesShowAsDatesAndMissingAsDash()
  {
    // 36000 seconds after the epoch constant, converted to milliseconds, must format like the
    // converter's answer for run "1234".
    assertEquals(ExecutionDateTime.getDateInFormattedString((1704067200L + 36000) * 1000L), CommonUtility.timeStampConverterInFormatWithEpoch(36000, "1234"));
    // A value such as -123456789 shows as "-".
    assertEquals("-", CommonUtility.timeStampConverterInFormatWithEpoch(-123456789, "1234"));
  }

  /** CustomQuery/queryInfo: a query that would change the monitored database is refused before it is sent. */
  @Test
  public void customQueryRefusesWrites()
  {
    // The query arrives as the JSON body's "query" field.
    CustomQueryModel model = new CustomQuery().getMsSqlQueryInfo(params(9111), "{\"query\":\"DROP TABLE orders\"}");
    // Error code 1210 is expected for DROP TABLE.
    assertEquals(1210, model.getErrorCode());
  }
}
