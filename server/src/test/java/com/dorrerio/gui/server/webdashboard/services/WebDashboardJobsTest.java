/*
 * Runs the dashboard's REST services inside the test JVM and checks their answers against the
 * shipped run 1234 and against scratch copies of it. startServer binds an embedded Jetty server to
 * a free port, registers the startup listener and a Jersey container, and stores the base URL that
 * every request helper puts in front of its path. Tests send requests through call, get, text,
 * request or upload, and call open first when a service needs the session that init and the
 * metrics tree create under a connection key. Many tests change shipped files, the listener's run
 * list or the alert engine and put them back in finally blocks; whileRunning marks run 1234 as
 * Running only while its job runs. Because the server shares the JVM, some tests also read its
 * static objects or call utility classes directly.
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.TestRunDataProcessor;
import com.dorrerio.gui.server.multiConditionAlert.AlertEngine;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboarFilterGraph;
import com.dorrerio.webdashboard.favorite.core.HealthWidget;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.GraphName.GraphNames;

/**
 * The web dashboard's jobs beside its main flow, through the /web application of the started
 * server web app on the shipped test run 1234: the metric lists of the graph definitions, the
 * compare window, the alert counters, run command schedules, stopping the test run, starting
 * monitors, the monitoring database (split fields, query table), the tabular file widget, the
 * registration of a data source (NF), the scripts for file parameters, the version, saving a
 * layout, the debug trace, the script execution log, the run logic tree, the logger levels, the
 * event viewer, related metrics, the graphs of an imported access log, the multi-DC settings read
 * back, the HAR page-load videos and the derived graph data of the graph data tool.
 */
public class WebDashboardJobsTest
{
  /**
   * The one server shared by every test. It is started once before any test and stopped after all
   * of them, so tests share the server's in-memory state, such as the listener's run list and the
   * alert engine.
   */
  private static Server jetty;
  /**
   * Root URL of the REST resources. It ends in a slash so each helper can append a relative
   * resource path, and it is only set once startServer has read the bound port.
   */
  private static String base;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the operating system pick a free port, so runs on the same machine do not
    // collide. The real port is read back from the connector after start.
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    // The listener runs when the context starts, before any request. Tests later read its static
    // nsListener and mcAlertEngine directly.
    context.addEventListener(new DashboardServerStartup());
    // Jersey serves every path under /web through the resource classes that ApplicationConfig
    // registers, which is why base ends in /web/.
    context.addServlet(ServletContainer.class, "/web/*").setInitParameter("javax.ws.rs.Application", ApplicationConfig.class.getName());
    jetty.setHandler(context);
    jetty.start();
    // The port of the connector that the Server(int) constructor created is only known after
    // start() has bound it.
    base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/DashboardServer/web/";
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    // Stops the server once, after the last test. Files the tests altered are restored by each
    // test itself, not here.
    jetty.stop();
  }

  private static JsonElement call(String path, String jsonBody) throws Exception
  {
    // Shortcut for JSON bodies: any non-null body is posted as application/json.
    return call(path, jsonBody, "application/json");
  }

  private static JsonElement call(String path, String body, String contentType) throws Exception
  {
    // A connection without a body stays a GET. Nothing is sent until the response code is read
    // below.
    HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
    if(body != null)
    {
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", contentType);
      // The body is written before the status is read, because reading the status sends the
      // request and after that the output stream can no longer be opened.
      con.getOutputStream().write(body.getBytes("UTF-8"));
    }
    // Any status other than 200 fails the test with the path as the message, so the failure names
    // the service. The body of an error response is never read.
    assertEquals(path, 200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      // The body must parse as JSON, whether object, array or primitive. Services that answer
      // plain text go through text() instead, because a plain-text answer would make this parser
      // throw.
      return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8"));
    }
  }

  private static JsonObject get(String path) throws Exception
  {
    // Throws IllegalStateException when the answer is not a JSON object, for example an array.
    return call(path, null).getAsJsonObject();
  }

  /** The answer of a GET whose status the caller checks. */
  private static HttpURLConnection request(String path) throws Exception
  {
    // Only opens the connection. Nothing is sent until the caller reads the status or a stream, so
    // callers can still set headers, the method or a body.
    return (HttpURLConnection) new URL(base + path).openConnection();
  }

  /** Posts one file as a multipart form, as the upload dialogs do; the caller checks the status. */
  private static HttpURLConnection upload(String path, String fileName, byte[] content) throws Exception
  {
    HttpURLConnection con = request(path);
    con.setRequestMethod("POST");
    con.setDoOutput(true);
    // The boundary XyZ must match the separators written below, and the content must not contain a
    // line starting with --XyZ.
    con.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
    try (OutputStream out = con.getOutputStream())
    {
      // The part's headers end with a blank line (two CRLFs). The form field is named file and
      // carries the given filename as written.
      out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
      out.write(content);
      // The closing delimiter is the boundary followed by two hyphens; it tells the server where
      // the single part ends.
      out.write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
    }
    // The stream is already closed; the caller's read of the status or body completes the
    // exchange.
    return con;
  }

  /** Opens the dashboard as its page does: init, then the metrics tree. */
  private static void open(String key) throws Exception
  {
    get("initDashboard/init?testRun=1234&userName=tester&client_connection_key=" + key);
    // The tree is initialised after init under the same connection key, so later tree and data
    // calls find the session that init created. Each test passes a key of its own.
    call("treeService/initTree?testRun=1234&productType=netstorm&client_connection_key=" + key, null);
  }

  private static List<String> values(JsonArray array, String field)
  {
    // Reads the field as a string from each element. An element that is not an object, or that
    // lacks the field, throws and fails the test.
    List<String> values = new ArrayList<String>();
    for(JsonElement element : array)
      values.add(element.getAsJsonObject().get(field).getAsString());
    return values;
  }

  /** Runs job with test run 1234 running (status field of its summary.top), restoring the file after. */
  private static void whileRunning(ThrowingRunnable job) throws Exception
  {
    File summary = new File(Config.getWorkPath() + "/webapps/logs/TR1234/summary.top");
    // The whole file is read as UTF-8 text so the exact shipped content can be written back
    // afterwards.
    String shipped = new String(Files.readAllBytes(summary.toPath()), "UTF-8");
    try
    {
      // replaceFirst changes only the first |Stopped| field. The pipes are escaped because the
      // pattern is a regex, in which | means alternation.
      Files.write(summary.toPath(), shipped.replaceFirst("\\|Stopped\\|", "|Running|").getBytes("UTF-8"));
      job.run();
    }
    finally
    {
      // Writes the shipped text back even when the job throws or an assertion fails, so later
      // tests see the run stopped again.
      Files.write(summary.toPath(), shipped.getBytes("UTF-8"));
    }
  }

  /**
   * Lets the lambdas passed to whileRunning throw checked exceptions, which Runnable would not
   * allow.
   */
  private interface ThrowingRunnable
  {
    void run() throws Exception;
  }

  @Test
  public void tokenOfTheSystemUserIsValid() throws Exception
  {
    HttpURLConnection con = (HttpURLConnection) new URL(base + "commons/generateToken?validityPeriod=01:00:00").openConnection();
    // The cctx header carries the user context as JSON. The token comes back in the token member
    // of the JSON answer.
    con.setRequestProperty("cctx", "{\"u\":\"Dorrerio\"}");
    assertEquals(200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      String token = JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().get("token").getAsString();
      // The token is decrypted in the test JVM, which holds the server's classes because Jetty
      // runs embedded. 0 is the result this test requires.
      assertEquals("the token decrypts to the user, its password and a later expiry", 0, CommonUtils.decryptgeneratedToken(token));
    }
  }

  @Test
  public void graphDefinitionListsTheGroupsAndGraphsOfTheTestRun() throws Exception
  {
    open("gdf");
    // The group list needs the session that open created under key gdf. The list equality checks
    // both the nine names and their order.
    JsonArray groups = call("GDFDataService/GDFGroupNames?testRun=1234&client_connection_key=gdf", null).getAsJsonArray();
    assertEquals(List.of("Vusers Info", "Transactions", "System Stats", "Disk Usage Stats", "MSSQL Database Files", "MSSQL Server Stats", "MSSQL Temp DB",
        "MSSQL Memory Stats", "MSSQL Connections"), values(groups, "groupName"));
    // The group name goes into the query string, so its space is encoded as %20.
    JsonArray graphs = call("GDFDataService/GDFGraphNames?testRun=1234&client_connection_key=gdf&GroupNamevalue=Vusers%20Info", null).getAsJsonArray();
    assertEquals(List.of("Running Vusers", "Sessions Started/Sec"), values(graphs, "graphName"));
  }

  @Test
  public void compareWindowOffersTheWholeTestRunAsCurrent() throws Exception
  {
    open("cmp");
    // selPanelIndex 0 names the first panel of the session that open created under key cmp.
    JsonObject window = get("compare/defaultCompareWindowData?userName=tester&testRun=1234&client_connection_key=cmp&productName=netstorm&selPanelIndex=0");
    JsonObject current = window.getAsJsonArray("compareWindowTableDTOarray").get(0).getAsJsonObject();
    assertTrue(current.get("current").getAsBoolean());
    assertEquals("Whole Scenario", current.get("displayPreset").getAsString());
    // 300000 ms is 5 × 60 × 1000, the span of the shipped run.
    assertEquals("the run's 5 minutes", 300000, current.get("duration").getAsLong());
  }

  @Test
  public void currentInfoWithoutAMinimumDurationGivesTheViewByChoices() throws Exception
  {
    open("cmpinfo");
    JsonObject info = get("compare/currentInfo?userName=tester&testRun=1234&client_connection_key=cmpinfo&productName=netstorm&selPanelIndex=0");
    assertEquals("the run's 5 minutes", 300000, info.get("minDuration").getAsLong());
    // Only a non-empty set of choices is required, not particular entries.
    assertTrue(info.getAsJsonObject("viewByList").size() > 0);
  }

  @Test
  public void alertCountersAndHistoryWindowOfTheTestRun() throws Exception
  {
    // Called before open and without a connection key; the counter is asked for by run number
    // alone.
    JsonObject counter = get("AlertDataService/alertCounter?testRun=1234");
    assertEquals(0, counter.get("cpCriticalCount").getAsInt());
    assertFalse(counter.get("enableCapacity").getAsBoolean());
    open("alert");
    JsonObject mode = get("AlertDataService/historyViewMode?testRun=1234&client_connection_key=alert");
    // The two bounds come back as strings and lie 1704103500000 − 1704103200000 = 300000 ms apart,
    // the run's five minutes.
    assertEquals("from the run's start (its partition) on", "1704103200000", mode.get("trStartTime").getAsString());
    assertEquals("1704103500000", mode.get("trEndTime").getAsString());
  }

  private static String text(String path) throws Exception
  {
    // Like call, but returns the raw body for services that answer plain text. It still requires
    // status 200.
    HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
    assertEquals(path, 200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /** Without a test run in the request, the active alerts are those of the running test run. */
  @Test
  public void activeAlertsOfTheRunningTestRunWhenNoneIsNamed() throws Exception
  {
    // Without testRun the service picks the run itself. The second request names
    // getPrimaryRunningTR explicitly.
    JsonObject active = get("AlertDataService/getActiveAlerts?type=all&severity=4");
    // Comparing toString output also compares member order, so both answers must be built the same
    // way, not just hold the same values.
    assertEquals(active.toString(), get("AlertDataService/getActiveAlerts?testRun=" + DashboardServerStartup.nsListener.getPrimaryRunningTR() + "&type=all&severity=4").toString(), active.toString());
  }

  /** The shipped default engine (multi-condition) answers the rule, policy and action lists. */
  @Test
  public void multiConditionEngineAnswersRulesPoliciesAndActions() throws Exception
  {
    // The enable flag is answered as plain text, not JSON, so it goes through text().
    assertEquals("true", text("AlertDataService/multiConditionAlertEnable"));
    // Each info call posts a request type in its body. Besides the HTTP status, the status member
    // inside the JSON answer must also be 200.
    assertEquals(200, call("AlertDataService/getRuleInfo?productKey=k", "{\"reqType\":6,\"userName\":\"tester\"}").getAsJsonObject().get("status").getAsInt());
    assertEquals(200, call("AlertDataService/getPolicyInfo?productKey=k", "{\"reqType\":24}").getAsJsonObject().get("status").getAsInt());
    assertEquals(200, call("AlertDataService/getActionInfo?productKey=k", "{\"reqType\":25}").getAsJsonObject().get("status").getAsInt());
  }

  /** An external alert on the running test run is generated and then listed in the alert history. */
  @Test
  public void customAlertIsGeneratedAndListedInHistory() throws Exception
  {
    NetstormListener listener = DashboardServerStartup.nsListener;
    // Inserting at index 0 makes 1234 the first run in the listener's list. Putting the processor
    // in the online map makes the services treat 1234 as running. Both steps are undone in
    // finally.
    listener.getTestRunList().add(0, 1234);
    TestRunDataProcessor processor = new TestRunDataProcessor(1234);
    processor.testRunDataObj = new TestRunData(1234, null);
    listener.getObjTestRundataCache().getOnlineTestRunMap().put(1234, processor);
    DashboardServerStartup.mcAlertEngine.generateAlert(processor.testRunDataObj.getTestRunPacketCacheObj().getArrDataPackets()[0]);
    // The history file is deleted in finally, so the alerts written here do not appear in other
    // tests' history answers.
    File history = new File(DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getHistoryFilePath());
    // External alerts are switched on for the custom alert requests below and switched back off in
    // finally, so other tests see the engine's default.
    DashboardServerStartup.mcAlertEngine.alertSettingObj.setExternalAlert(true);
    try
    {
      // vectorName holds only a tier here. The message words are URL-encoded with %20.
      String reply = text("AlertDataService/generateCustomAlert?trNum=1234&message=disk%20full&severity=3&vectorName=AppTier");
      assertTrue(reply, reply.contains("is generated successfully"));
      // Severity 9 and the fraction 2.5 are both expected to be refused. The refusal comes back as
      // plain text with status 200, so only its prefix is checked.
      String bad = text("AlertDataService/generateCustomAlert?trNum=1234&message=disk%20full&severity=9");
      assertTrue(bad, bad.startsWith("Unable to find a suitable value for the severity field"));
      bad = text("AlertDataService/generateCustomAlert?trNum=1234&message=disk%20full&severity=2.5");
      assertTrue(bad, bad.startsWith("Unable to find a suitable value for the severity field"));
      // Only critical=1 is set, so finding the message requires the severity 3 alert to be listed
      // among the critical ones.
      JsonArray alerts = call("AlertDataService/alertHistoryData?testRun=1234&alertType=newAlerts&critical=1&major=0&minor=0&ruleName=ALL", null).getAsJsonArray();
      assertTrue(alerts.toString(), values(alerts, "alertMsg").contains("disk full"));
    }
    finally
    {
      // Integer.valueOf makes List.remove(Object) remove the value 1234. An int argument would
      // remove by index instead.
      listener.getTestRunList().remove(Integer.valueOf(1234));
      listener.getObjTestRundataCache().getOnlineTestRunMap().remove(1234);
      DashboardServerStartup.mcAlertEngine.alertSettingObj.setExternalAlert(false);
      history.delete();
    }
  }

  /** Custom alerts of three severities on the running test run are the active alerts and the alert counters. */
  @Test
  public void customAlertsAreActiveAlertsAndCounted() throws Exception
  {
    NetstormListener listener = DashboardServerStartup.nsListener;
    listener.getTestRunList().add(0, 1234);
    TestRunDataProcessor processor = new TestRunDataProcessor(1234);
    processor.testRunDataObj = new TestRunData(1234, null);
    listener.getObjTestRundataCache().getOnlineTestRunMap().put(1234, processor);
    AlertEngine engine = DashboardServerStartup.mcAlertEngine;
    engine.generateAlert(processor.testRunDataObj.getTestRunPacketCacheObj().getArrDataPackets()[0]);
    File history = new File(engine.alertDBHistoryObj.getHistoryFilePath());
    // The active capacity alerts and the summary are emptied first, so the checks below see only
    // the three alerts made here.
    engine.getAlertExInfo().getActiveCapacityAlerts().clear();
    engine.getAlertExInfo().setAlertSummary(new AlertSummary());
    engine.alertSettingObj.setExternalAlert(true);
    try
    {
      // %3E is the URL encoding of >, so the vector is AppTier>Server1. The three alerts differ in
      // severity (3, 2 and 1) and in vector.
      text("AlertDataService/generateCustomAlert?trNum=1234&message=cpu%20high&severity=3&vectorName=AppTier%3EServer1");
      text("AlertDataService/generateCustomAlert?trNum=1234&message=cpu%20high&severity=2&vectorName=AppTier%3EServer2");
      text("AlertDataService/generateCustomAlert?trNum=1234&message=cpu%20high&severity=1&vectorName=AppTier");
      JsonObject active = get("AlertDataService/getActiveAlerts?testRun=1234&type=all&severity=4");
      // Each of the three counters is 1, so the assertion does not depend on which severity feeds
      // which counter.
      assertEquals(active.toString(), List.of(1, 1, 1), List.of(active.get("tcr").getAsInt(), active.get("tmj").getAsInt(), active.get("tmi").getAsInt()));
      List<String> servers = values(active.getAsJsonArray("data"), "ser");
      // Sorted in natural order because the service's row order is not part of the check. The
      // tier-only vector shows its server as -.
      servers.sort(null);
      assertEquals(List.of("-", "Server1", "Server2"), servers);
      JsonObject counter = get("AlertDataService/alertCounter?testRun=1234");
      // The capacity counters of alertCounter must match the same one-per-severity counts.
      assertEquals(counter.toString(), List.of(1, 1, 1), List.of(counter.get("cpCriticalCount").getAsInt(), counter.get("cpMajorCount").getAsInt(), counter.get("cpMinorCount").getAsInt()));
    }
    finally
    {
      listener.getTestRunList().remove(Integer.valueOf(1234));
      listener.getObjTestRundataCache().getOnlineTestRunMap().remove(1234);
      engine.getAlertExInfo().getActiveCapacityAlerts().clear();
      engine.getAlertExInfo().setAlertSummary(new AlertSummary());
      // The listener keeps its own alert summary, which is also replaced so later alertCounter
      // calls no longer hold these alerts.
      listener.updateAlertSummary(new AlertSummary());
      engine.alertSettingObj.setExternalAlert(false);
      history.delete();
    }
  }

  /** The filtered alert history runs its query on the run's alert history table (alertHistorySchema.sql) of alertHistoryDBUrl. */
  @Test
  public void filteredAlertHistoryReadsTheHistoryDatabase() throws Exception
  {
    // The schema script is read from the sys folder and executed on the history database before
    // the row is inserted.
    String schema = new String(Files.readAllBytes(new File(Config.pathToSys() + "alertHistorySchema.sql").toPath()), "UTF-8");
    try (Connection con = DriverManager.getConnection(Config.getValue("alertHistoryDBUrl"), Config.getValue("alertHistoryDBUser"), Config.getValue("alertHistoryDBPassword")))
    {
      con.createStatement().execute(schema);
      // Every column except rulename is a literal; timestamp 60000 is in ms after the run's epoch.
      // The rule name is bound as a parameter so the same value drives both the query and the
      // cleanup.
      PreparedStatement insert = con.prepareStatement("insert into alertHistory_1234 (alertid, timestamp, rulename, ruleid, alerttype, severity, prevseverity, status, state, type, alertmessage, tier, server, instance, alertvalue) values (7, 60000, ?, 0, 0, 3, 0, 1, 0, 0, 'CPU of Server1 is 32', 'AppTier', 'Server1', 'NA', 32)");
      insert.setString(1, "JobsCpuHigh");
      insert.executeUpdate();
      try
      {
        // The service runs the query from the body as given. Its where clause limits the answer to
        // the row inserted here.
        JsonObject history = call("AlertDataService/getAlertHistoryData?userName=tester&productKey=k",
            "{\"testRun\":\"1234\",\"lastTimeStamp\":2,\"query\":\"select * from alertHistory_1234 where rulename = 'JobsCpuHigh'\"}").getAsJsonObject();
        // An eMsg member would mark a failed query, so its absence is checked before the content.
        assertFalse(history.toString(), history.has("eMsg"));
        assertTrue(history.toString(), history.toString().contains("CPU of Server1 is 32"));
        assertEquals("one new critical alert", 1, history.get("nCrc").getAsInt());
        // the row's time counts from the run's epoch (.cav_epoch.diff: 01/01/2024 00:00:00 UTC)
        String time = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(1704067200000L + 60000));
        // 1704067200000 + 60000 = 1704067260000 ms, formatted in the JVM's default time zone,
        // which the embedded server shares.
        assertTrue(history.toString(), history.toString().contains("\"aTime\":\"" + time + "\""));
      }
      finally
      {
        // Deleting by rule name removes only this test's row, and it runs even when an assertion
        // fails.
        PreparedStatement delete = con.prepareStatement("delete from alertHistory_1234 where rulename = ?");
        delete.setString(1, "JobsCpuHigh");
        delete.executeUpdate();
      }
    }
  }

  /**
   * The graph alert overlay of the login favorite's CPU panel, as its page asks for it, puts a critical rule row of
   * Server1 (10:00:40, the run's fourth sample) on Server1's graph only.
   */
  @Test
  public void alertOverlayPutsTheHistoryRowsOnTheirGraph() throws Exception
  {
    String schema = new String(Files.readAllBytes(new File(Config.pathToSys() + "alertHistorySchema.sql").toPath()), "UTF-8");
    try (Connection con = DriverManager.getConnection(Config.getValue("alertHistoryDBUrl"), Config.getValue("alertHistoryDBUser"), Config.getValue("alertHistoryDBPassword")))
    {
      con.createStatement().execute(schema);
      // 36040000 ms = 10 × 3600000 + 40000, that is 10 h 0 min 40 s after the run's epoch.
      // mcsatisfiedggv names group 10001, graph 1 and vector AppTier>Server1.
      PreparedStatement insert = con.prepareStatement("insert into alertHistory_1234 (alertid, timestamp, rulename, ruleid, alerttype, severity, prevseverity, status, state, type, alertmessage, tier, server, instance, alertvalue, mcsatisfiedggv) values (1, 36040000, ?, 0, 0, 3, 0, 1, 0, 0, 'CPU of Server1 is 29', 'AppTier', 'Server1', '-', 29, ?)");
      insert.setString(1, "JobsOverlay");
      insert.setString(2, "10001:1:AppTier>Server1");
      insert.executeUpdate();
      try
      {
        open("overlay");
        get("DashboardDataService/data?testRun=1234&userName=tester&client_connection_key=overlay");
        // The data request before this loads the favorite's panels into the session. panelNumber 0
        // with allGraphs asks for every graph of that panel, with critical rows only.
        JsonObject panel = call("AlertDataService/alertHistoryDataForOverlay?client_connection_key=overlay&testRun=1234&isZoomed=false&selectedGraphIndex=-1",
            "{\"panelNumber\":0,\"allGraphs\":true,\"arrSeverity\":[{\"critical\":true}],\"metaData\":{\"tier\":\"\",\"server\":\"\",\"instance\":\"\"},\"groupId\":\"\",\"graphId\":\"\"}")
            .getAsJsonObject().getAsJsonArray("panelData").get(0).getAsJsonObject();
        assertEquals(0, panel.get("errorCode").getAsInt());
        JsonArray graphs = panel.getAsJsonArray("panelGraphs");
        // One list of rows per sample bucket of the graph.
        JsonArray buckets = graphs.get(0).getAsJsonObject().getAsJsonObject("alertHistoryDataDTOForOverlay").getAsJsonArray("arrAlertDetailDTO");
        // With samples every 10 s starting at 10:00:10, the buckets start at 10:00:10, 10:00:20,
        // 10:00:30 and 10:00:40, so index 3 holds the row's time.
        assertTrue(buckets.toString(), values(buckets.get(3).getAsJsonArray(), "ruleName").contains("JobsOverlay"));
        // The panel's second graph must not carry the row, because the row names graph 1 of
        // Server1 only.
        assertFalse(graphs.get(1).toString(), graphs.get(1).toString().contains("JobsOverlay"));
      }
      finally
      {
        PreparedStatement delete = con.prepareStatement("delete from alertHistory_1234 where rulename = ?");
        delete.setString(1, "JobsOverlay");
        delete.executeUpdate();
      }
    }
  }

  @Test
  public void savedRunCommandTaskIsListedUntilDeleted() throws Exception
  {
    // The task is saved with the RunCmd_ prefix and listed below without it, as WdJobsTest.
    JsonObject saved = call("RunCmdSchedule/saveTask?userName=tester", "{\"taskObj\":{\"cron\":\"0 0 * * *\",\"task\":\"RunCmd_WdJobsTest\",\"expiryTime\":\"0\",\"sCron\":\"NA\",\"comments\":\"mine\"}}").getAsJsonObject();
    assertEquals("Task saved successfully", saved.get("statusMsg").getAsString());
    JsonObject task = null;
    // task stays null if no entry matches, and the first assertion below then fails with a
    // NullPointerException.
    for(JsonElement element : call("RunCmdSchedule/getTasks?taskType=RunCmd&userName=tester", null).getAsJsonArray())
      if(element.getAsJsonObject().get("taskName").getAsString().equals("WdJobsTest"))
        task = element.getAsJsonObject();
    assertEquals("disabled", task.get("status").getAsString());
    assertEquals("mine", task.get("description").getAsString());
    String id = task.get("taskid").getAsString();
    // taskInfo answers plain text. Reading the stream sends the GET and throws on an error status.
    String info = new String(request("RunCmdSchedule/taskInfo?id=" + id).getInputStream().readAllBytes(), "UTF-8");
    // The info is pipe-separated. Its expected tail is NA, an empty field, disabled and the
    // comment mine.
    assertTrue("last run, status and comment apart: " + info, info.endsWith("|NA||disabled|mine"));
    // The complete task list, which is not filtered by user, must hold the new id as well.
    assertTrue("the task's request", values(call("RunCmdSchedule/getCompleteTaskList", null).getAsJsonArray(), "taskid").contains(id));
    // Deletion uses the id from the listing. After it, neither list may hold the task.
    call("RunCmdSchedule/deleteRunCmdTask?taskType=RunCmd&userName=tester&id=" + id, null);
    assertFalse(values(call("RunCmdSchedule/getTasks?taskType=RunCmd&userName=tester", null).getAsJsonArray(), "taskName").contains("WdJobsTest"));
    assertFalse(values(call("RunCmdSchedule/getCompleteTaskList", null).getAsJsonArray(), "taskid").contains(id));
  }

  @Test
  public void runCommandTaskWithoutCommentIsListedAndItsInfoFormatted() throws Exception
  {
    call("RunCmdSchedule/saveTask?userName=tester", "{\"taskObj\":{\"cron\":\"0 0 * * *\",\"task\":\"RunCmd_WdJobsBare\",\"expiryTime\":\"0\",\"sCron\":\"NA\",\"comments\":\"\"}}");
    JsonArray tasks = call("RunCmdSchedule/getTasks?taskType=RunCmd&userName=tester", null).getAsJsonArray();
    // The id is taken at the same index as the name in the two parallel lists. indexOf gives -1
    // when the name is absent, which makes get throw.
    String id = values(tasks, "taskid").get(values(tasks, "taskName").indexOf("WdJobsBare"));
    String info = new String(request("RunCmdSchedule/taskInfo?id=" + id).getInputStream().readAllBytes(), "UTF-8");
    // The task is deleted before the assertion, so a failing check does not leave it behind.
    call("RunCmdSchedule/deleteRunCmdTask?taskType=RunCmd&userName=tester&id=" + id, null);
    // With an empty comment the tail ends in a trailing pipe after disabled, the expiry 0 fills
    // its own field, and the task name must not appear at all.
    assertTrue("the expiry time formatted in place of the name: " + info, info.endsWith("|0|NA||disabled|") && !info.contains("WdJobsBare"));
  }

  @Test
  public void commandOutputGraphHasTheMinAndMaxOfEachServer() throws Exception
  {
    // Each \\n in the Java source is a JSON escape, which the server's JSON parser turns into a
    // newline. The rows alternate between hosts h1 and h2.
    String output = "time,host,value\\n01/01/24 10:00:00,h1,10\\n01/01/24 10:00:00,h2,20\\n01/01/24 10:01:00,h1,11\\n01/01/24 10:01:00,h2,21\\n01/01/24 10:02:00,h1,12\\n01/01/24 10:02:00,h2,22";
    // The field numbers are column indexes of each row: 0 is the time, 2 is the plotted value and
    // 1 is the column that splits the series, one per host.
    JsonObject graph = call("RunCommand/getRunCommandGraphData", "{\"separator\":\",\",\"dateFormat\":\"MM/dd/yy HH:mm:ss\",\"timeZone\":\"UTC\",\"data\":\"" + output
        + "\",\"timeStampField\":\"0\",\"yAxisField\":\"2\",\"basisField\":\"1\",\"isCalculateTotal\":false}").getAsJsonObject();
    List<String> stats = new ArrayList<String>();
    for(JsonElement element : graph.getAsJsonArray("channelOrderStats"))
    {
      JsonObject series = element.getAsJsonObject();
      stats.add(series.get("basisField").getAsString() + " " + series.get("min").getAsDouble() + ".." + series.get("max").getAsDouble());
    }
    // Sorted because the series order is not part of the check. h1's 10, 11 and 12 give
    // 10.0..12.0, and h2's 20, 21 and 22 give 20.0..22.0.
    java.util.Collections.sort(stats);
    assertEquals(List.of("h1 10.0..12.0", "h2 20.0..22.0"), stats);
  }

  @Test
  public void listedCommandRunsOnAnotherServerOfTheTopology() throws Exception
  {
    // The body is an array of commands; this one runs echo on Server2.
    JsonObject output = call("RunCommand/runCommandOnServer?userName=tester", "[{\"serverName\":\"Server2\",\"serverDisplayName\":\"Server2\",\"commandName\":\"Echo\",\"actualCommand\":\"echo\","
        + "\"actualCmdArgs\":\"on-$((6*7))\",\"subOutputOption\":\"\",\"filerKeyword\":\"NA\",\"userDefindCommad\":\"true\"}]").getAsJsonObject();
    String shown = output.get("Server2").getAsString();
    // $((6*7)) is shell arithmetic, so on-42 in the output shows the arguments were expanded by a
    // shell. The echoed text follows the $$$ marker and ends with echo's newline.
    assertTrue(shown, shown.endsWith("$$$on-42\n"));
  }

  @Test
  public void reportsOfTheRunAreMadeOverHttp() throws Exception
  {
    // Report parameters use ! between a name and its value and & between pairs, all inside the
    // single param form field.
    String times = "&timeFmt!Absolute&sDate!01/01/24&sTime!10:00:00&eDate!01/01/24&eTime!10:05:00&preset!Total Run&viewBy!Auto";
    // URL-encoding the whole parameter string keeps its inner & from splitting the form body.
    String form = "userName=admin&testRun=1234&testMode=false&param=" + java.net.URLEncoder.encode("reportType!0&rptName!httpExcel" + times + "&aggTimeUnit!-1&showRptView!1&templateName!default.xlsx", "UTF-8");
    // The answer is the JSON literal true.
    assertTrue(call("ReportWebService/Report", form, "application/x-www-form-urlencoded").getAsBoolean());
    // The workbook is opened with POI from the folder that rptName names.
    try (org.apache.poi.ss.usermodel.Workbook wb = org.apache.poi.ss.usermodel.WorkbookFactory.create(new File(Config.getWorkPath() + "/webapps/logs/TR1234/reports/excelReports/httpExcel/httpExcel.xlsx")))
    {
      // Cell B1 of the first sheet must equal 26.0 within 0.001.
      assertEquals("the average CPU of Server1", 26.0, wb.getSheetAt(0).getRow(0).getCell(1).getNumericCellValue(), 0.001);
    }
    // the HTML report takes the report's sections (reportSetting) from its JSON request
    JsonObject html = call("ReportWebService/generateReportByJSON", "{\"reportType\":2,\"testRun\":1234,\"rptName\":\"httpHtml\",\"timeFmt\":\"Absolute\",\"sDate\":\"01/01/24\",\"sTime\":\"10:00:00\",\"eDate\":\"01/01/24\","
        + "\"eTime\":\"10:05:00\",\"preset\":\"Total Run\",\"viewBy\":\"Auto\",\"reportOption\":0,\"userName\":\"admin\",\"reportSetting\":{\"isMetricsSummaryEnabled\":true}}").getAsJsonObject();
    // The status comes back as the string true, not a boolean.
    assertEquals("true", html.get("status").getAsString());
    // Tags are replaced by spaces and runs of whitespace are collapsed, so a table row reads as
    // its cells separated by single spaces.
    String summary = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR1234/reports/htmlReports/httpHtml/html/metricsSummary.html").toPath()), "UTF-8").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    // The six numbers follow the graph and vector name in the order of the summary table's
    // columns.
    assertTrue(summary, summary.contains("CPU Utilization (Pct) - AppTier>Server1 20 32 26 4.243 32 30"));
    // a data center's report of a favorite (the favorite's JSON as the page holds it)
    String favorite = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/reportPdf.json").toPath()), "UTF-8");
    // The favorite file's JSON is spliced in unquoted as favoriteJsonDTOObj. The whole answer of
    // this call is then posted to generateReportAndChart.
    JsonElement data = call("ReportWebServices/generateReportByJSON?productKey=pk1", "{\"reportType\":11,\"testRun\":1234,\"rptName\":\"httpMd\",\"timeFmt\":\"Absolute\",\"sDate\":\"01/01/24\",\"sTime\":\"10:00:00\",\"eDate\":\"01/01/24\","
        + "\"eTime\":\"10:05:00\",\"preset\":\"Custom\",\"viewBy\":\"Auto\",\"reportOption\":3,\"includeChart\":true,\"userName\":\"admin\",\"dcName\":\"DC1\",\"favoriteJsonDTOObj\":" + favorite + "}");
    assertEquals("true", call("ReportWebServices/generateReportAndChart?productKey=pk1", data.toString()).getAsJsonObject().get("status").getAsString());
    // The page content is read as ISO-8859-1 so each byte maps to one char. (text)Tj is the PDF
    // operator that draws a string.
    com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(Config.getWorkPath() + "/webapps/logs/TR1234/reportsMD/customPdfReport/httpMd/httpMd.pdf");
    assertTrue(new String(pdf.getPageContent(1), "ISO-8859-1").contains("(AppTier>Server1)Tj"));
  }

  @Test
  public void multiDcReportOfAFavoriteReadOverHttpHasItsTable() throws Exception
  {
    // the report page reads the favorite here, then posts it back as favoriteJsonDTOObj, which the report reads with Gson
    JsonObject answer = call("ReportWebServices/getFavJsonDto", "{\"favname\":\"reportPdf *Fav\",\"isMultiDc\":false}").getAsJsonObject();
    // The favoriteJsonDTOObj element from getFavJsonDto is written back through its toString, so
    // the report receives the JSON the page would post. The window ends 45 s after its start.
    JsonElement data = call("ReportWebServices/generateReportByJSON?productKey=pk1", "{\"reportType\":11,\"testRun\":1234,\"rptName\":\"favMd\",\"timeFmt\":\"Absolute\",\"sDate\":\"01/01/24\",\"sTime\":\"10:00:00\",\"eDate\":\"01/01/24\","
        + "\"eTime\":\"10:00:45\",\"preset\":\"Custom\",\"viewBy\":\"Auto\",\"reportOption\":3,\"includeChart\":true,\"userName\":\"admin\",\"dcName\":\"DC1\",\"favoriteJsonDTOObj\":" + answer.get("favoriteJsonDTOObj") + "}");
    assertEquals("true", call("ReportWebServices/generateReportAndChart?productKey=pk1", data.toString()).getAsJsonObject().get("status").getAsString());
    com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(Config.getWorkPath() + "/webapps/logs/TR1234/reportsMD/customPdfReport/favMd/favMd.pdf");
    // Captures the string operand of each Tj operator; the lazy .*? stops at the first )Tj. In PDF
    // literal strings parentheses are escaped with backslashes, which is why the expected text
    // holds \\(Pct\\).
    java.util.regex.Matcher text = java.util.regex.Pattern.compile("\\((.*?)\\)Tj").matcher(new String(pdf.getPageContent(1), "ISO-8859-1"));
    StringBuilder shown = new StringBuilder();
    // Joining the strings with | gives one searchable text in drawing order, with each cell of the
    // table as its own string.
    while(text.find())
      shown.append(text.group(1)).append('|');
    // the favorite's table widget over the window, each vector named with its data center: min, max, avg
    assertTrue(shown.toString(), shown.toString().contains("CPU Utilization \\(Pct\\) -DC1>|AppTier>Server2|35|41|38|CPU Utilization \\(Pct\\) -DC1>|AppTier>Server1|20|29|24.5|"));
  }

  @Test
  public void stopTestRunStopsTheRunningTestRun() throws Exception
  {
    // The stop is requested while summary.top reports Running. The service is expected to write
    // |Stopped| back into that file.
    whileRunning(() -> {
      JsonObject stop = get("StopTestRunService/stopTestRun?testRun=1234&userName=tester&permission=7");
      assertEquals("stopInProgress", stop.get("TestStopped").getAsString());
      String summary = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR1234/summary.top").toPath()), "UTF-8");
      assertTrue(summary.contains("|Stopped|"));
    });
    // After whileRunning has restored the shipped file, the run reads as stopped, and the same
    // request gets the other answer.
    JsonObject again = get("StopTestRunService/stopTestRun?testRun=1234&userName=tester&permission=7");
    assertEquals("a stopped test run", "stopped", again.get("TestStopped").getAsString());
  }

  @Test
  public void startMonitorsOfAServerAppliesARuntimeChange() throws Exception
  {
    // %3E encodes >, so the vector is AppTier>Server1>Instance1. The same path is requested both
    // while the run is running and after.
    String path = "StartStopMonitorService/getMonitorStatus?testRun=1234&userName=tester&userRole=admin&vectorHierarchy=AppTier%3EServer1%3EInstance1&hmLevel=1&operationType=0&operationMode=0";
    whileRunning(() -> {
      assertEquals("All Runtime Updation Successful", get(path).get("testOutPut").getAsString());
      String changes = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR1234/runtime_changes.conf").toPath()), "UTF-8");
      // The written runtime change names only the tier and server part of the vector, not the
      // instance.
      assertTrue(changes, changes.contains("START_MONITOR AllMon NA NA AppTier>Server1"));
    });
    // With the run stopped again, the same request fails with this message prefix.
    assertTrue(get(path).get("testOutPut").getAsString().startsWith("All monitors on selected Server not started successfully"));
    // Removes the change file that the running case wrote; it lies outside what whileRunning
    // restores.
    new File(Config.getWorkPath() + "/webapps/logs/TR1234/runtime_changes.conf").delete();
  }

  @Test
  public void monitoringDatabaseGivesSplitFieldsAndQueryWeights() throws Exception
  {
    // mkdirs does nothing when the db folder already exists. The folder is deleted in finally only
    // if it is empty.
    File db = new File(Config.getWorkPath() + "/webapps/logs/TR1234/db");
    db.mkdirs();
    File split = new File(db, "splitParamMetadata.dat");
    File monitor = new File(db, "monitorData_6.dat");
    try
    {
      // The split metadata has a header and two field rows. The expected answer keeps the header
      // and storeId and leaves out region.
      Files.write(split.toPath(), "Field|Values\nregion|north,south\nstoreId|101,102\n".getBytes("UTF-8"));
      // Columns are pipe-separated, and queries are URL-encoded with %20 for a space. The
      // timestamps lie 10000, 20000 and 700000 ms after 1704103200000.
      Files.write(monitor.toPath(), ("Id|Elapsed|Count|Total|SqlId|Plan|Offset|DB|Single|Query\n"
          + "1704103210000|q1|3000000|3|300|s1|NA|0|test|1|select%201\n"
          + "1704103220000|q2|1000000|1|50|s2|NA|10|test|1|select%202\n"
          + "1704103900000|q3|5000000|1|50|s3|NA|20|test|1|select%203\n").getBytes("UTF-8"));
      open("db");
      JsonArray fields = call("dbDataSource/getBTSplitFields?testRun=1234&client_connection_key=db", null).getAsJsonArray();
      assertEquals("the header and the custom data options only", "[[\"Field\",\"Values\"],[\"storeId\",\"101,102\"]]", fields.toString());
      // The window from 1704103200000 to 1704103500000 spans 300000 ms. The third row, at 700000
      // ms, falls outside it, leaving the header and two query rows.
      JsonObject queries = get("dBMonitorService/dbMonitorRequest?testRun=1234&client_connection_key=db&startTime=1704103200000&endTime=1704103500000");
      JsonArray rows = queries.getAsJsonArray("dbDataList");
      assertEquals("the header and the two queries in the window", 3, rows.size());
      assertEquals("select 1", rows.get(1).getAsJsonObject().get("query").getAsString());
      // Both numeric pairs of the two rows in the window, 3000000 to 1000000 and 3 to 1, give the
      // first row three quarters, the 75.0 expected.
      assertEquals(75.0, rows.get(1).getAsJsonObject().get("weight").getAsDouble(), 1e-9);
    }
    finally
    {
      // The files are deleted first because File.delete on a directory succeeds only when it is
      // empty.
      split.delete();
      monitor.delete();
      db.delete();
    }
  }

  @Test
  public void tabularWidgetImportsACsvFile() throws Exception
  {
    // A fresh temporary folder holds only sales.csv, while the filePath sent below names
    // sales_1704103200.csv in that folder.
    File dir = Files.createTempDirectory("wdcsv").toFile();
    File csv = new File(dir, "sales.csv");
    Files.write(csv.toPath(), "region,amount\nnorth,10\nsouth,20\n".getBytes("UTF-8"));
    try
    {
      JsonObject table = call("WidgetDataService/fileImport?userName=tester", "{\"filePath\":\"" + dir.getPath() + "/sales_1704103200.csv\",\"delimiter\":\",\",\"uploadFile\":false,\"userName\":\"tester\"}").getAsJsonObject();
      assertEquals("[\"region\",\"amount\"]", table.get("column").toString());
      // Each data row comes back as one string, with its cells joined as the service returns them.
      assertEquals("[\"north+,10\",\"south+,20\"]", table.get("Data").toString());
    }
    finally
    {
      csv.delete();
      dir.delete();
      // Removes the copy that the import leaves under layoutFiles/tabularFile/tester.
      new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/tester/sales_1704103200.csv").delete();
    }
  }

  @Test
  public void tabularWidgetKeepsTheImportedCopyInsideTheTabularFileFolder() throws Exception
  {
    File dir = Files.createTempDirectory("wdcsv").toFile();
    File csv = new File(dir, "sales.csv");
    File beside = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/sales_1704103200.csv");
    Files.write(csv.toPath(), "region,amount\nnorth,10\n".getBytes("UTF-8"));
    try
    {
      // The query's userName is .. while the body names tester. Used as a folder name, .. would
      // point to the parent of tabularFile.
      call("WidgetDataService/fileImport?userName=..", "{\"filePath\":\"" + dir.getPath() + "/sales_1704103200.csv\",\"delimiter\":\",\",\"uploadFile\":false,\"userName\":\"tester\"}");
      // beside is the path that such a copy would take, directly in layoutFiles.
      assertFalse("the copy is not written beside the tabularFile folder", beside.exists());
    }
    finally
    {
      csv.delete();
      dir.delete();
      beside.delete();
    }
  }

  @Test
  public void tabularWidgetImportsAnUploadedCsvFileWithAnUpperCaseExtension() throws Exception
  {
    File dir = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/tester");
    // The upload's file name is upper case, SALES.CSV. The answer's file member gives the name
    // under which the server stored it.
    HttpURLConnection con = upload("WidgetDataService/uploadFile?userName=tester", "SALES.CSV", "region,amount\nnorth,10\n".getBytes("UTF-8"));
    assertEquals(200, con.getResponseCode());
    String file;
    try (InputStream in = con.getInputStream())
    {
      file = JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().get("file").getAsString();
    }
    try
    {
      // The stored name from the upload is passed with uploadFile true instead of a path on disk.
      JsonObject table = call("WidgetDataService/fileImport?userName=tester", "{\"filePath\":\"" + file + "\",\"delimiter\":\",\",\"uploadFile\":true,\"userName\":\"tester\"}").getAsJsonObject();
      // String.valueOf keeps the check from throwing if column is absent; the failure message then
      // shows the whole answer.
      assertEquals(table.toString(), "[\"region\",\"amount\"]", String.valueOf(table.get("column")));
      assertEquals("[\"north+,10\"]", table.get("Data").toString());
    }
    finally
    {
      // Both folders are cleaned by the stored name.
      new File(dir, file).delete();
      new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/images/" + file).delete();
    }
  }

  @Test
  public void registeredNFDataSourceIsSavedUntilDeregistered() throws Exception
  {
    File saved = new File(Config.getWorkPath() + "/webapps/sys/nfconfiguration.json");
    try
    {
      // register and deRegister receive the same payload, so deregistration matches the entry
      // registered here.
      JsonObject registered = call("nfService/register", "{\"protocol\":\"http\",\"ip\":\"127.0.0.1\",\"port\":\"9090\",\"key\":\"events\",\"environments\":[\"dev\"]}").getAsJsonObject();
      assertEquals("true", registered.get("status").getAsString());
      String config = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
      // The saved configuration must hold the port and the environment from the request.
      assertTrue(config, config.contains("9090") && config.contains("dev"));
      JsonObject deregistered = call("nfService/deRegister", "{\"protocol\":\"http\",\"ip\":\"127.0.0.1\",\"port\":\"9090\",\"key\":\"events\",\"environments\":[\"dev\"]}").getAsJsonObject();
      assertEquals("true", deregistered.get("status").getAsString());
    }
    finally
    {
      // The configuration file is removed even when deregistration fails.
      saved.delete();
    }
  }

  @Test
  public void harPageSpeedScoresTheRulesOfTheHarFile() throws Exception
  {
    File har = new File(Config.getWorkPath() + "/webapps/logs/TR1234/har/speed.har");
    har.getParentFile().mkdirs();
    // Three entries: a gzip-encoded HTML page, a JavaScript file with no headers, and a 301
    // redirect with an empty MIME type.
    Files.write(har.toPath(), ("{\"log\":{\"entries\":["
        + "{\"request\":{\"url\":\"http://host/\"},\"response\":{\"status\":200,\"headers\":[{\"name\":\"Content-Encoding\",\"value\":\"gzip\"}],\"content\":{\"mimeType\":\"text/html\"}}},"
        + "{\"request\":{\"url\":\"http://host/app.js\"},\"response\":{\"status\":200,\"headers\":[],\"content\":{\"mimeType\":\"application/javascript\"}}},"
        + "{\"request\":{\"url\":\"http://host/old\"},\"response\":{\"status\":301,\"headers\":[],\"content\":{\"mimeType\":\"\"}}}]}}").getBytes("UTF-8"));
    try
    {
      // pageName is the path of the HAR file written above, relative to the work path.
      JsonObject speed = get("harservices/rptPageSpeed?testRun=1234&strSessionId=1&pageName=webapps/logs/TR1234/har/speed.har");
      // by category: failed 100; requests 100, redirects 90, compressed text 1 of 2: 50, cache headers 0 of 1: 0
      assertEquals("[\"100\",\"100\",\"90\",\"50\",\"0\"]", speed.get("arrNumCount").toString());
      // overAll is the mean of the five category scores: (100 + 100 + 90 + 50 + 0) / 5 = 68.
      assertEquals(68, speed.get("overAll").getAsInt());
      // The fourth recommendation, at the index of the compressed-text score, ends with the URL of
      // app.js, the text resource sent without Content-Encoding.
      assertTrue(speed.get("recommendations").toString(), speed.getAsJsonArray("recommendations").get(3).getAsString().endsWith("<br/>http://host/app.js"));
    }
    finally
    {
      har.delete();
    }
  }

  @Test
  public void fileParameterListsTheScriptsOfTheTestRun() throws Exception
  {
    // The whole answer is compared, so the run must list exactly one script.
    assertEquals("[\"default/default/script1\"]", call("fileparameter/scriptnamelist?testrun=1234", null).toString());
  }

  @Test
  public void aboutGivesTheBuildsVersion() throws Exception
  {
    String version = get("commons/aboutNetstorm?login=tester&product=netstorm").get("versionInfo").getAsString();
    // Only the ending is checked; the two spaces after the colon are part of the expected text.
    assertTrue(version, version.endsWith(":  1.0-SNAPSHOT"));
  }

  @Test
  public void savedLayoutIsKeptUntilItsNameIsTaken() throws Exception
  {
    // Two one-by-one widgets side by side in row 0. The name in the body matches layoutName.
    String layout = "{\"panelLayout\":{\"name\":\"WdTestLayout\",\"widgets\":[{\"col\":0,\"row\":0,\"sizeX\":1,\"sizeY\":1},{\"col\":1,\"row\":0,\"sizeX\":1,\"sizeY\":1}]}}";
    File saved = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/custom/WdTestLayout.layout");
    try
    {
      // override=0 asks the service not to replace an existing layout. The first save expects
      // status code 152; the second, with the name taken, expects 151.
      assertEquals(152, call("commons/saveLayout?layoutName=WdTestLayout&override=0&layoutType=custom&userName=tester", layout).getAsJsonObject().get("statusCode").getAsInt());
      // The file on disk is pretty-printed, with a space after each colon.
      assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("\"sizeX\": 1"));
      assertEquals("taken", 151, call("commons/saveLayout?layoutName=WdTestLayout&override=0&layoutType=custom&userName=tester", layout).getAsJsonObject().get("statusCode").getAsInt());
    }
    finally
    {
      saved.delete();
    }
  }

  @Test
  public void savedLayoutKeepsTheValueAndTitleFontsOfAHealthWidget() throws Exception
  {
    String layout = "{\"columns\":1,\"panelLayout\":{\"name\":\"WdHealthLayout\",\"widgets\":[{\"col\":0,\"row\":0,\"sizeX\":1,\"sizeY\":1,\"widgetType\":3,"
        + "\"healthWidget\":{\"value_font_family\":\"Arial\",\"title_font_family\":\"Verdana\"}}]}}";
    File saved = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/custom/WdHealthLayout.layout");
    try
    {
      assertEquals(152, call("commons/saveLayout?layoutName=WdHealthLayout&override=0&layoutType=custom&userName=tester", layout).getAsJsonObject().get("statusCode").getAsInt());
      // The layout is read back through JsonUtils from its path relative to the layouts folder, so
      // the check covers the file as written rather than the request.
      HealthWidget health = JsonUtils.getDashobardLayout("custom/WdHealthLayout.layout", "NA").getPanelLayoutDTO().getDashboardWidgetDTO()[0].getHealthWidget();
      assertEquals("Arial", health.getValue_font_family());
      assertEquals("Verdana", health.getTitle_font_family());
    }
    finally
    {
      saved.delete();
    }
  }

  @Test
  public void layoutOfAFavoriteThatCannotBeSavedIsAnsweredAsFailed() throws Exception
  {
    // The body [1] is a JSON array where a layout is expected. The service answers with status
    // 200, errorCode 153 and an ERROR member.
    JsonObject answer = call("commons/updateORCreateLayout?favName=WdBadLayout&favRelPath=/", "[1]").getAsJsonObject();
    assertEquals(153, answer.get("errorCode").getAsInt());
    assertTrue(answer.has("ERROR"));
  }

  @Test
  public void filterValueOfAGraphWithoutStatsIsInvalidAndTheNextGraphsKeepTheirs() throws Exception
  {
    // Both keys name graphs of group 10001 on the same vector. Only present gets samples in the
    // data map below.
    GraphUniqueKeyDTO missing = new GraphUniqueKeyDTO(10001, 1, "AppTier>Server1", null);
    GraphUniqueKeyDTO present = new GraphUniqueKeyDTO(10001, 2, "AppTier>Server1", null);
    TimeBasedDTO samples = new TimeBasedDTO();
    // One sample of 5: minimum, maximum and value are 5, the count is 1 and the sum of squares is
    // 25 = 5², so every statistic agrees.
    samples.setArrGraphSamplesData(new double[] {5});
    samples.setArrMinData(new double[] {5});
    samples.setArrMaxData(new double[] {5});
    samples.setArrCountData(new long[] {1});
    samples.setArrSumSqrData(new double[] {25});
    TimeBasedTestRunData data = new TimeBasedTestRunData();
    data.getHmTimeBasedDTO().put(present, samples);
    data.setDataItemCount(1);
    PanelGraphJsonInfo[] graphs = {new PanelGraphJsonInfo(), new PanelGraphJsonInfo()};
    graphs[0].setGraphUniqueKeyDTO(missing);
    graphs[1].setGraphUniqueKeyDTO(present);
    FilterByValue filter = new FilterByValue();
    filter.setFilterByCriteria("Avg");
    // Results are indexed by graph. The graph with no entry gives NaN, and graph 1 still gets its
    // average of 5, so a missing entry does not shift the rest.
    double[] values = new WebDashboarFilterGraph().getNormalGraphDataBasedOnCriteria(graphs, data, filter, new GraphNames(1234));
    assertTrue(Double.isNaN(values[0]));
    assertEquals(5, values[1], 0);
  }

  @Test
  public void debugTraceNamesTheScriptOfTheTestRun() throws Exception
  {
    // The three checked members come back as strings, not booleans.
    JsonObject trace = get("commons/debugTrace?testRun=1234");
    assertEquals("script1", trace.get("scriptName").getAsString());
    assertEquals("false", trace.get("isRbuEnable").getAsString());
    assertEquals("no debug_trace.log shipped", "false", trace.get("isFileExist").getAsString());
  }

  @Test
  public void scriptExecutionLogCountsTheTestCasesOfTheRun() throws Exception
  {
    // fileOfset 0 reads the script execution log from its start; the counts come from the shipped
    // log of run 1234.
    JsonObject log = get("ScriptExecution/getScriptExecutionLogDetails?testRun=1234&fileOfset=0&lastNHour=1&isTestOnLine=false");
    assertEquals(3, log.get("totalTestCasesExecuted").getAsInt());
    assertEquals(2, log.get("totalPassed").getAsInt());
    assertEquals(1, log.get("totalFailed").getAsInt());
    assertEquals("script1", log.getAsJsonArray("executionData").get(0).getAsJsonObject().get("scriptName").getAsString());
    // trListExecutionStat takes a JSON array of run numbers and answers one object per run, keyed
    // by the run number as a string.
    whileRunning(() -> {
      JsonObject stat = call("ScriptExecution/trListExecutionStat", "[1234]").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("1234");
      assertTrue("listed by the controller as running", stat.get("testOnline").getAsBoolean());
      assertEquals(2, stat.get("totalPassedCount").getAsInt());
      // The expected successCount equals the three test cases, not the two that passed.
      assertEquals(3, stat.get("successCount").getAsInt());
    });
  }

  @Test
  public void scriptExecutionLogInTheDocumentedFormIsCounted() throws Exception
  {
    // This log lies under the run's partition folder in logs, not under webapps/logs like the
    // other run files.
    File log = new File(Config.getWorkPath() + "/logs/TR1234/20240101100000/execution_log/script_execution.log");
    String shipped = new String(Files.readAllBytes(log.toPath()), "UTF-8");
    // Columns shared by every record line, between the record's index pair and its own status
    // fields.
    String columns = "|0|SEQUENTIAL|0|20240101100000|RampUp|";
    try
    {
      // The file is rebuilt from a totals header, the shipped second line kept as it is, one
      // record per page event and a closing * line.
      Files.write(log.toPath(), ("Total Test Case = 3; script1 = 3; Total Pages = 6;\n"
          + shipped.split("\n")[1] + "\n"
          + "01/01/24 10:01:20|NC 000 Success|script1|Login|0:1" + columns + "1|Success|1|20240101100000|Status=Success; Page=2;\n"
          + "01/01/24 10:01:21|NC 000 progress|script1|Login|0:1" + columns + "1|Progress|1|20240101100000|Total Page=6; Executed Page=2;\n"
          + "01/01/24 10:02:40|NC 001 Success|script1|Search|0:2" + columns + "2|Success|2|20240101100000|Duration=2310ms; Status=Success; Page=2;\n"
          + "01/01/24 10:04:50|NC 002 Failure|script1|Checkout|0:3" + columns + "3|Failure|3|20240101100000|Duration=2053ms; Status=Failure; Page=1; MSG=Failed.; ErrorType=7;\n*\n").getBytes("UTF-8"));
      // Of the four records, the progress one is not a test case, which leaves three: two Success
      // and one Failure.
      JsonObject details = get("ScriptExecution/getScriptExecutionLogDetails?testRun=1234&fileOfset=0&lastNHour=1&isTestOnLine=false");
      assertEquals(3, details.get("totalTestCasesExecuted").getAsInt());
      assertEquals(2, details.get("totalPassed").getAsInt());
      assertEquals(1, details.get("totalFailed").getAsInt());
      JsonObject script = details.getAsJsonArray("executionData").get(0).getAsJsonObject();
      assertEquals(2, script.get("totalPageExecuted").getAsInt());
      // The failure's Duration=2053ms becomes 00:00:02, keeping whole seconds only.
      assertEquals("00:00:02", script.getAsJsonArray("errorMsgList").get(0).getAsJsonObject().get("sessionDuration").getAsString());
      // The statistics service must count the rewritten log the same way as the details service.
      JsonObject stat = call("ScriptExecution/trListExecutionStat", "[1234]").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("1234");
      assertEquals(2, stat.get("totalPassedCount").getAsInt());
      assertEquals(3, stat.get("successCount").getAsInt());
    }
    finally
    {
      // Restores the shipped log even when an assertion fails, because other tests count its
      // records.
      Files.write(log.toPath(), shipped.getBytes("UTF-8"));
    }
  }

  @Test
  public void runLogicTreeOfTheTestRunsGroup() throws Exception
  {
    // GroupData lists each scenario group with its script as sessionName and its user count.
    JsonObject tree = get("RLTreeDataService/getTreeStructureData?testRunNo=1234&scenario=sample&userName=tester");
    assertEquals("FIX_CONCURRENT_USERS", tree.get("scenarioType").getAsString());
    JsonObject group = tree.getAsJsonArray("GroupData").get(0).getAsJsonObject();
    assertEquals(List.of("G1", "script1", "10"), List.of(group.get("groupName").getAsString(), group.get("sessionName").getAsString(), group.get("users").getAsString()));
    // runLogicData is keyed by group name. With 2 + 4 + 0.6 = 6.6 s per session plus 10 s pacing,
    // a session takes 16.6 s, and 10 users give 10 × 60 / 16.6 ≈ 36.14 per minute.
    JsonObject main = tree.getAsJsonObject("runLogicData").getAsJsonArray("G1").get(0).getAsJsonObject();
    // sessions of 2 + 0.8 * 5 + 0.2 * 3 s think time and 10 s pacing, 10 users
    assertEquals(10 * 60 / 16.6, main.get("expectedRate").getAsDouble(), 1e-9);
    // The nested pvs of 0.8 is the same weight that appears as the 0.8 × 5 term of the rate.
    assertEquals(0.8, main.getAsJsonArray("children").get(1).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject().get("pvs").getAsDouble(), 1e-9);
  }

  @Test
  public void runLogicProgressLeavesOutTheGroupsItDisables() throws Exception
  {
    // Scratch run 4322 consists of a scenario file only, and its folder is removed in finally.
    File run = new File(Config.getWorkPath() + "/webapps/logs/TR4322");
    run.mkdirs();
    try
    {
      // ALL 1 enables progress for every group, and the later G2 line sets 0 for G2 alone; the
      // test expects the specific line to win.
      Files.write(new File(run, "scenario.conf").toPath(), List.of("STYPE FIX_CONCURRENT_USERS", "SGRP G1 NA NA default 0 script1 10", "SGRP G2 NA NA default 0 script2 5",
          "G_SHOW_RUNTIME_RUNLOGIC_PROGRESS ALL 1", "G_SHOW_RUNTIME_RUNLOGIC_PROGRESS G2 0"));
      JsonArray groups = call("RLTreeDataService/getRunLogicProgressFroupData?testRunNo=4322&scenario=sample&userName=tester", null).getAsJsonArray();
      assertEquals(1, groups.size());
      // A group comes back as its SGRP fields after the keyword, joined by | with a trailing |.
      assertEquals("G1|NA|NA|default|0|script1|10|", groups.get(0).getAsString());
    }
    finally
    {
      FileUtils.deleteDirectory(run);
    }
  }

  @Test
  public void updatingADeletedRunCommandTaskIsReportedAsAnError() throws Exception
  {
    // The task is saved, listed for its id and then deleted, so the update below targets an id
    // that no longer exists.
    call("RunCmdSchedule/saveTask?userName=tester", "{\"taskObj\":{\"cron\":\"0 0 * * *\",\"task\":\"RunCmd_WdJobsGone\",\"expiryTime\":\"0\",\"sCron\":\"NA\",\"comments\":\"mine\"}}");
    String id = null;
    for(JsonElement element : call("RunCmdSchedule/getTasks?taskType=RunCmd&userName=tester", null).getAsJsonArray())
      if(element.getAsJsonObject().get("taskName").getAsString().equals("WdJobsGone"))
        id = element.getAsJsonObject().get("taskid").getAsString();
    call("RunCmdSchedule/deleteRunCmdTask?taskType=RunCmd&userName=tester&id=" + id, null);

    // taskId in the body names the deleted task; only the cron differs from what was saved.
    JsonObject updated = call("RunCmdSchedule/updateTask?userName=tester", "{\"taskObj\":{\"cron\":\"0 1 * * *\",\"task\":\"RunCmd_WdJobsGone\",\"expiryTime\":\"0\",\"sCron\":\"NA\",\"comments\":\"mine\",\"taskId\":\"" + id + "\"}}").getAsJsonObject();
    assertEquals("Error in updating task", updated.get("statusMsg").getAsString());
    // The failed update must not have re-created the task.
    assertFalse(values(call("RunCmdSchedule/getCompleteTaskList", null).getAsJsonArray(), "taskid").contains(id));
  }

  @Test
  public void loggerLevelOfTheConfiguredPackagesIsChanged() throws Exception
  {
    // request only opens the connection, and getInputStream below sends it. Level 4 is expected to
    // map to DEBUG.
    HttpURLConnection con = request("LoggerService/setLogger?level=4&packages=com.dorrerio.gui.server.kpi,com.dorrerio.mailSender");
    try (InputStream in = con.getInputStream())
    {
      assertEquals("Success: Log level changed Successfully.", new String(in.readAllBytes(), "UTF-8"));
      // The server shares the test's JVM, so the Log4j level can be read directly from a logger
      // inside one of the changed packages.
      assertEquals(Level.DEBUG, LogManager.getLogger("com.dorrerio.mailSender.MailSender").getLevel());
    }
    finally
    {
      // getResponseCode is what actually sends the restoring request; level 1 is the value the
      // test sets back.
      request("LoggerService/setLogger?level=1&packages=com.dorrerio.gui.server.kpi,com.dorrerio.mailSender").getResponseCode();
    }
  }

  @Test
  public void eventViewerGivesTheEventsOfTheRunWithinTheWindow() throws Exception
  {
    open("ev");
    // Both dates name the same day, and the times added below set the window within it.
    String window = "commons/getEventViewerData?testRun=1234&client_connection_key=ev&selected_event_viewer=Events&startDate=01/01/2024&endDate=01/01/2024";
    JsonObject events = get(window + "&startTime=10:00:00&endTime=10:05:00");
    assertEquals("Events", events.get("displayName").getAsString());
    assertEquals(List.of("Time", "Elapsed", "Severity", "Source", "Type", "Host", "Vuser", "Id", "Group,Type,Name,Script", "Description"), values(events.getAsJsonArray("eventFieldDefinitionDto"), "fieldDisplayName"));
    // The full window holds the four shipped events. Narrower windows below return the subset
    // inside them.
    assertEquals(List.of("01/01/24 10:00:10", "01/01/24 10:01:05", "01/01/24 10:02:00", "01/01/24 10:02:30"), eventTimes(events));
    // Index 9 of a row is Description, the tenth field in the definitions checked above.
    assertEquals("Sync point P1 enabled", events.getAsJsonArray("eventRowDataDTO").get(0).getAsJsonArray().get(9).getAsJsonObject().get("fieldValue").getAsString());
    // The window from 10:01:00 to 10:02:00 keeps 10:01:05 and 10:02:00, so an event exactly at the
    // end time is included.
    assertEquals(List.of("01/01/24 10:01:05", "01/01/24 10:02:00"), eventTimes(get(window + "&startTime=10:01:00&endTime=10:02:00")));
    // The last event is at 10:02:30, so 10:03 to 10:05 holds none, and the service answers
    // errorCode 101 rather than an empty list.
    assertEquals(101, get(window + "&startTime=10:03:00&endTime=10:05:00").get("errorCode").getAsInt());
  }

  @Test
  public void lastMinutesLongerThanTheRunStartAtTheRunStart() throws Exception
  {
    // the run lasts 5 minutes and its first sample is at 10:00:10; its last 10 minutes start there
    long start = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse("01/01/24 10:00:10").getTime();
    // Last_10 asks for the last 10 minutes, but the run lasts only 5. The window therefore starts
    // at the first sample and still spans 600000 ms.
    Long[] window = new CommonUtils().getStartEndTimeForDiscontinueGraphs(1234, "Last_10");
    assertEquals(start, window[0].longValue());
    assertEquals(start + 600000L, window[1].longValue());
  }

  /** The first column (the time) of each row of an event viewer's answer. */
  private static List<String> eventTimes(JsonObject events)
  {
    // Rows are arrays of field objects in the order of eventFieldDefinitionDto, so index 0 is
    // Time.
    List<String> times = new ArrayList<String>();
    for(JsonElement row : events.getAsJsonArray("eventRowDataDTO"))
      times.add(row.getAsJsonArray().get(0).getAsJsonObject().get("fieldValue").getAsString());
    return times;
  }

  @Test
  public void relatedMetricsOfAServerOpenInPanels() throws Exception
  {
    open("rel");
    // metaDataInfoList names the tier and the server. The answer opens one panel per related group
    // and mount.
    JsonObject data = call("treeService/showRelatedMetrics?testRun=1234", "{\"testRun\":1234,\"clientConnectionKey\":\"rel\",\"activePanelNo\":0,\"graphId\":\"\",\"filterByValue\":{\"enableFilter\":false},"
        + "\"metaDataInfoList\":[{\"operatorName\":\"Tier\",\"operatorValue\":\"AppTier\"},{\"operatorName\":\"Server\",\"operatorValue\":\"Server1\"}],\"relatedMetricsDTO\":{}}").getAsJsonObject();
    assertEquals(0, data.get("errorCode").getAsInt());
    JsonArray panels = data.getAsJsonArray("panelData");
    // Disk Usage Stats appears twice for each mount, / and /data, after the System Stats panel.
    assertEquals(List.of("System Stats - AppTier>Server1", "Disk Usage Stats - AppTier>Server1>/", "Disk Usage Stats - AppTier>Server1>/", "Disk Usage Stats - AppTier>Server1>/data", "Disk Usage Stats - AppTier>Server1>/data"), values(panels, "panelCaption"));
    JsonObject cpu = panels.get(0).getAsJsonObject().getAsJsonArray("panelGraphs").get(0).getAsJsonObject();
    assertEquals("CPU Utilization (Pct) - AppTier>Server1", cpu.get("graphName").getAsString());
    // Only that the CPU graph has samples is checked, not their values.
    assertTrue(cpu.getAsJsonArray("graphData").size() > 0);
  }

  @Test
  public void importedAccessLogOfOneLevelIsDroppedWithItsData() throws Exception
  {
    File run = new File(Config.getWorkPath() + "/webapps/logs/TR4321");
    // The access log is written in the work folder, and its path is passed to the import.
    File log = new File(Config.getWorkPath() + "/access_4321.log");
    // TR4321 is a copy of the shipped run, so the import merges into scratch data and TR1234 stays
    // as shipped.
    FileUtils.copyDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR1234"), run);
    try
    {
      Files.write(log.toPath(), List.of("10.0.0.1 - - [01/Jan/2024:10:00:05] \"GET /home HTTP/1.1\" 200 1000 0.5", "10.0.0.2 - - [01/Jan/2024:10:00:07] \"GET /cart HTTP/1.1\" 500 3000 1.5"));
      // The field numbers pick tokens of each line split on spaces. interval 10000 groups the
      // requests into 10 s samples.
      JsonObject imported = call("ImportAccessLogService/importAccessLog", "{\"testRun\":4321,\"selectedFileList\":[\"" + log.getPath() + "\"],\"sepratorField\":\"space\",\"dateTimeField\":4,\"urlField\":5,\"statusField\":6,"
          + "\"dataSizeField\":7,\"responseTimeField\":8,\"dateTimeFormat\":\"dd/MMM/yyyy:HH:mm:ss\",\"dateTimeFormatForTestRun\":\"MM/dd/yy HH:mm:ss\",\"startTestRunTime\":\"01/01/24 10:00:00\","
          + "\"endTestRunTime\":\"01/01/24 10:05:00\",\"timeFormat\":\"Seconds\",\"interval\":10000,\"isForAllUrl\":true,\"vectorName\":\"weblog\",\"standerd\":true}").getAsJsonObject();
      // The answer's member name contains a space: Merge Status.
      assertEquals("true", imported.get("Merge Status").getAsString());
      get("initDashboard/init?testRun=4321&userName=tester&client_connection_key=acc");
      call("treeService/initTree?testRun=4321&productType=netstorm&client_connection_key=acc", null);
      // path[] (with its brackets URL-encoded as %5B%5D) gives the tree path down to the weblog
      // vector, which is dropped on panel 0.
      JsonObject dropped = get("treeService/dropTreeData?testRun=4321&client_connection_key=acc&userName=tester&selectedPanel=0&path%5B%5D=Access%20Log&path%5B%5D=Access%20Log%20Stats&path%5B%5D=weblog");
      JsonObject requests = dropped.getAsJsonArray("panelData").get(0).getAsJsonObject().getAsJsonArray("panelGraphs").get(0).getAsJsonObject();
      assertEquals("Requests/Sec - weblog", requests.get("graphName").getAsString());
      // Two requests in the first 10000 ms interval give 2 / 10 = 0.2 per second.
      assertEquals("two requests in the first 10 s", 0.2, requests.getAsJsonArray("graphData").get(0).getAsDouble(), 1e-9);
    }
    finally
    {
      FileUtils.deleteDirectory(run);
      log.delete();
    }
  }

  @Test
  public void graphDataOfADroppedPanelHasItsGraphs() throws Exception
  {
    open("sgd");
    get("treeService/dropTreeData?testRun=1234&client_connection_key=sgd&userName=tester&selectedPanel=1&path%5B%5D=System%20Metrics&path%5B%5D=Disk%20Usage%20Stats"
        + "&path%5B%5D=AppTier&path%5B%5D=Server1&path%5B%5D=%2Fdata");
    // selectedPanelNum 1 reads the panel that the drop above filled; %2F in that path was the
    // /data mount.
    JsonObject data = get("DashboardDataService/showGraphData?testRun=1234&client_connection_key=sgd&userName=tester&selectedPanelNum=1");
    assertEquals(0, data.get("errorCode").getAsInt());
    // The table's columns are a row number, the sample time and one column per graph of the
    // dropped vector.
    assertEquals(List.of("#", "Sample Time", "Disk Used (MB)-AppTier>Server1>/data", "Disk Available (MB)-AppTier>Server1>/data"), values(data.getAsJsonArray("tableWidgetDefDTO"), "displayName"));
    JsonObject first = data.getAsJsonArray("arrGraphDataMapArray").get(0).getAsJsonObject();
    assertEquals("01/01/24 10:00:10", first.get("SampleTime").getAsString());
    // Values are strings with three decimals. The map key drops the parentheses that the display
    // name keeps.
    assertEquals("49000.000", first.get("Disk Available MB-AppTier>Server1>/data").getAsString());
  }

  @Test
  public void multiDcConfigurationGivesTheSavedRedisAndNFAddressesAsValues() throws Exception
  {
    File system = new File(Config.getWorkPath() + "/nodeapps/IntegratedNodeServer/conf/system.json");
    // The shipped bytes are kept so finally writes the file back unchanged, not re-serialized by
    // Gson.
    byte[] shipped = Files.readAllBytes(system.toPath());
    try
    {
      JsonObject settings = JsonParser.parseString(new String(shipped, "UTF-8")).getAsJsonObject();
      settings.addProperty("redisIP", "localhost");
      settings.addProperty("baseUrlForNF", "http://localhost/nf");
      Files.write(system.toPath(), settings.toString().getBytes("UTF-8"));
      // The first data center in the array must echo the two values just written into system.json.
      JsonObject dc = call("MultiDcConfigDataService/multiDcConfiguration", null).getAsJsonArray().get(0).getAsJsonObject();
      assertEquals("localhost", dc.get("redisIP").getAsString());
      assertEquals("http://localhost/nf", dc.get("baseUrlForNF").getAsString());
    }
    finally
    {
      Files.write(system.toPath(), shipped);
    }
  }

  @Test
  public void harVideoIsMadeFromTheSessionSnapshotsWhichDownloadAsATar() throws Exception
  {
    File rbu = new File(Config.getWorkPath() + "/webapps/logs/TR1234/20240101100000/rbu_logs");
    File shots = new File(rbu, "snap_shots");
    shots.mkdirs();
    try
    {
      // Two snapshots of user u7, of 2 bytes and 1 byte, and one snapshot of u8.
      Files.write(new File(shots, "page_u7_1.jpeg").toPath(), new byte[] {1, 2});
      Files.write(new File(shots, "page_u7_2.jpeg").toPath(), new byte[] {3});
      Files.write(new File(shots, "page_u8_1.jpeg").toPath(), new byte[] {4});
      // request opens the GET and getResponseCode sends it; the test expects 201 from this
      // service.
      assertEquals(201, request("harservices/createVideo?testRun=1234&partitionId=20240101100000&pageName=Home&userId=u7&sesLoginName=tester").getResponseCode());
      // The video file holds the u7 snapshots' bytes appended in index order, {1, 2} + {3} = {1,
      // 2, 3}. Its name joins the page name, the user, the run and the partition.
      assertArrayEquals("the session's snapshots in order", new byte[] {1, 2, 3}, Files.readAllBytes(new File(rbu, "videos/V_Homeu7:1234:20240101100000.mp4").toPath()));
      // The HAR path locates the run and partition; the test writes no HAR file there.
      HttpURLConnection download = request("harservices/snapshotDownload?harFilePath=/logs/TR1234/20240101100000/rbu_logs/harp_files/page.har&pageName=Home&userId=u7&sesLoginName=tester");
      // The download is a gzip-compressed tar, which is read whole into memory.
      try (InputStream in = new GZIPInputStream(download.getInputStream()))
      {
        // ISO-8859-1 maps each byte to one char, so entry names in the tar headers can be found
        // with contains.
        String tar = new String(in.readAllBytes(), "ISO-8859-1");
        assertTrue(tar.contains("SnapShot_Homeu7/page_u7_1.jpeg") && tar.contains("SnapShot_Homeu7/page_u7_2.jpeg"));
        assertFalse("another session's snapshot", tar.contains("page_u8"));
      }
    }
    finally
    {
      FileUtils.deleteDirectory(rbu);
    }
  }

  @Test
  public void uploadsAFileWhoseNameHasMoreDotsAndAJMeterScriptTarIntoItsScriptFolder() throws Exception
  {
    // The first upload's destination is this absolute path and the second's is /uploads; both are
    // expected to land in this folder.
    File dir = new File(Config.getWorkPath() + "/uploads");
    dir.mkdirs();
    try
    {
      // a settings file of the configuration UI: its type is the name's last part
      assertEquals(200, upload("ImportAccessLogService/uploadfileforconfigUI?for=fileExplorer&destination=" + dir.getPath(), "app.prod.properties", "level=1\n".getBytes("UTF-8")).getResponseCode());
      // The stored name keeps all its dots: app.prod.properties.
      assertTrue(new File(dir, "app.prod.properties").exists());

      // The tar is built in memory with a single entry, plan.jmx.
      ByteArrayOutputStream tar = new ByteArrayOutputStream();
      try (TarArchiveOutputStream out = new TarArchiveOutputStream(tar))
      {
        byte[] plan = "<jmeterTestPlan/>".getBytes("UTF-8");
        TarArchiveEntry entry = new TarArchiveEntry("plan.jmx");
        // A tar entry's size must be set before putArchiveEntry, because TarArchiveOutputStream
        // refuses to write more bytes than that size.
        entry.setSize(plan.length);
        out.putArchiveEntry(entry);
        out.write(plan);
        out.closeArchiveEntry();
      }
      // Closing the tar stream above wrote the archive's end blocks, so toByteArray returns a
      // complete archive.
      assertEquals(200, upload("ImportAccessLogService/upload?for=JMeterScen&destination=/uploads", "plan.tar", tar.toByteArray()).getResponseCode());
      // The archive's base name, plan, becomes the folder, and .Main is written beside the
      // unpacked plan.
      assertTrue("the plan unpacked beside the script's .Main", new File(dir, "plan/plan.jmx").exists() && new File(dir, "plan/.Main").exists());
    }
    finally
    {
      FileUtils.deleteDirectory(dir);
    }
  }

  @Test
  public void directoryFilesOfTheWebFavoritesStayInsideTheirFolder() throws Exception
  {
    // An empty path lists the web favorites folder itself.
    JsonObject favorites = call("ImportAccessLogService/getDirectoryFiles?for=webFavorites", "{\"path\":\"\"}").getAsJsonObject();
    assertTrue(values(favorites.getAsJsonArray("result"), "name").contains("reportPdf.json"));
    // ../ would name the favorites' parent folder; the service is expected to answer an empty
    // result for it.
    JsonObject beside = call("ImportAccessLogService/getDirectoryFiles?for=webFavorites", "{\"path\":\"../\"}").getAsJsonObject();
    assertEquals("the favorites' parent folder is not listed", 0, beside.getAsJsonArray("result").size());
  }

  @Test
  public void derivedSamplesOfARunWhoseGraphDefinitionChangedKeepTheirPacketsTimes() throws Exception
  {
    // TR5803 is a scratch copy of run 1234, deleted with its folder in finally.
    File run = new File(Config.getWorkPath() + "/webapps/logs/TR5803");
    File partition = new File(run, "20240101100000");
    FileUtils.copyDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR1234"), run);
    try
    {
      // the graph definition changes after the run's packets: version 1 takes the same packets, 5 minutes later
      String gdf = new String(Files.readAllBytes(new File(partition, "testrun.gdf").toPath()), "UTF-8");
      // Version 1 of the graph definition differs from the shipped one only where Info|0| becomes
      // Info|1|.
      Files.write(new File(partition, "testrun.gdf.1").toPath(), gdf.replace("Info|0|", "Info|1|").getBytes("UTF-8"));
      byte[] packets = Files.readAllBytes(new File(partition, "rtgMessage.dat").toPath());
      // Each packet is a fixed-size record of size bytes, taken from the graph names of run 1234,
      // which the copy shares.
      int size = new GraphNames(1234).getSizeOfMsgData();
      // Packets hold little-endian doubles, so a field's byte offset within its packet is its
      // index × 8.
      ByteBuffer buffer = ByteBuffer.wrap(packets).order(ByteOrder.LITTLE_ENDIAN);
      for(int at = 0; at < packets.length; at += size)
      {
        // Adds 300000 ms, that is 5 minutes, to each packet's absolute time stamp and marks the
        // packet as partition file version 1.
        buffer.putDouble(at + 8 * DataPacketInfo.ABS_TIME_STAMP_INDEX, buffer.getDouble(at + 8 * DataPacketInfo.ABS_TIME_STAMP_INDEX) + 300000);
        buffer.putDouble(at + 8 * DataPacketInfo.PARTITION_FILE_VERSION_INDEX, 1);
      }
      // The buffer changed packets in place, so these are the shifted copies, while rtgMessage.dat
      // keeps the originals.
      Files.write(new File(partition, "rtgMessage.dat.1").toPath(), packets);
      // A token is made as in tokenOfTheSystemUserIsValid, for the token parameter of the dev
      // service.
      HttpURLConnection con = request("commons/generateToken?validityPeriod=01:00:00");
      con.setRequestProperty("cctx", "{\"u\":\"Dorrerio\"}");
      // Reading the stream sends the request, after the header set on the line above.
      String token = JsonParser.parseString(new String(con.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("token").getAsString();
      // URLEncoder keeps any URL-reserved characters of the token intact in the query string. The
      // vector pattern AppTier>.* with isPattern=true matches every server of the tier.
      JsonObject derived = get("dev/checkGraphDatav2?testRun=5803&groupId=10001&graphId=1&vectorName=AppTier%3E.*&isPattern=true&derFormula=SUM&mode=2&strict=true"
          + "&startTime=01/01/2024%2000:00:00&endTime=01/02/2024%2000:00:00&SID=test&token=" + URLEncoder.encode(token, "UTF-8"));
      // only version 1's graph names are kept, so the derived samples are those of its packets, at their own times
      JsonObject first = derived.getAsJsonArray("data").get(0).getAsJsonObject();
      // With N original packets, the first version-1 packet is numbered N + 1 = packets.length /
      // size + 1, so the numbering continues after version 0.
      assertEquals(derived.toString(), packets.length / size + 1, first.get("PacketNumber").getAsInt());
      // The first original sample's time plus the 5 minutes added above.
      assertEquals("01/01/24 10:05:10", first.get("PacketTime").getAsString());
    }
    finally
    {
      FileUtils.deleteDirectory(run);
    }
  }
}
