package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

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

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import pac1.Bean.Config;

/**
 * The web dashboard's jobs beside its main flow, through the /web application of the started
 * server web app on the shipped test run 1234: the metric lists of the graph definitions, the
 * compare window, the alert counters, run command schedules, stopping the test run, starting
 * monitors, the monitoring database (split fields, query table), the tabular file widget and the
 * registration of a data source (NF), the logger levels, the event viewer, related metrics, the
 * graphs of an imported access log, the multi-DC settings read back and the HAR page-load videos.
 */
public class WebDashboardJobsTest
{
  private static Server jetty;
  private static String base;

  @BeforeClass
  public static void startServer() throws Exception
  {
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    context.addServlet(ServletContainer.class, "/web/*").setInitParameter("javax.ws.rs.Application", ApplicationConfig.class.getName());
    jetty.setHandler(context);
    jetty.start();
    base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/DashboardServer/web/";
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
  }

  private static JsonElement call(String path, String jsonBody) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
    if(jsonBody != null)
    {
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/json");
      con.getOutputStream().write(jsonBody.getBytes("UTF-8"));
    }
    assertEquals(path, 200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8"));
    }
  }

  private static JsonObject get(String path) throws Exception
  {
    return call(path, null).getAsJsonObject();
  }

  /** The answer of a GET whose status the caller checks. */
  private static HttpURLConnection request(String path) throws Exception
  {
    return (HttpURLConnection) new URL(base + path).openConnection();
  }

  /** Opens the dashboard as its page does: init, then the metrics tree. */
  private static void open(String key) throws Exception
  {
    get("initDashboard/init?testRun=1234&userName=tester&client_connection_key=" + key);
    call("treeService/initTree?testRun=1234&productType=netstorm&client_connection_key=" + key, null);
  }

  private static List<String> values(JsonArray array, String field)
  {
    List<String> values = new ArrayList<String>();
    for(JsonElement element : array)
      values.add(element.getAsJsonObject().get(field).getAsString());
    return values;
  }

  /** Runs job with test run 1234 running (status field of its summary.top), restoring the file after. */
  private static void whileRunning(ThrowingRunnable job) throws Exception
  {
    File summary = new File(Config.getWorkPath() + "/webapps/logs/TR1234/summary.top");
    String shipped = new String(Files.readAllBytes(summary.toPath()), "UTF-8");
    try
    {
      Files.write(summary.toPath(), shipped.replaceFirst("\\|Stopped\\|", "|Running|").getBytes("UTF-8"));
      job.run();
    }
    finally
    {
      Files.write(summary.toPath(), shipped.getBytes("UTF-8"));
    }
  }

  private interface ThrowingRunnable
  {
    void run() throws Exception;
  }

  @Test
  public void graphDefinitionListsTheGroupsAndGraphsOfTheTestRun() throws Exception
  {
    open("gdf");
    JsonArray groups = call("GDFDataService/GDFGroupNames?testRun=1234&client_connection_key=gdf", null).getAsJsonArray();
    assertEquals(List.of("Vusers Info", "Transactions", "System Stats", "Disk Usage Stats"), values(groups, "groupName"));
    JsonArray graphs = call("GDFDataService/GDFGraphNames?testRun=1234&client_connection_key=gdf&GroupNamevalue=Vusers%20Info", null).getAsJsonArray();
    assertEquals(List.of("Running Vusers", "Sessions Started/Sec"), values(graphs, "graphName"));
  }

  @Test
  public void compareWindowOffersTheWholeTestRunAsCurrent() throws Exception
  {
    open("cmp");
    JsonObject window = get("compare/defaultCompareWindowData?userName=tester&testRun=1234&client_connection_key=cmp&productName=netstorm&selPanelIndex=0");
    JsonObject current = window.getAsJsonArray("compareWindowTableDTOarray").get(0).getAsJsonObject();
    assertTrue(current.get("current").getAsBoolean());
    assertEquals("Whole Scenario", current.get("displayPreset").getAsString());
    assertEquals("the run's 5 minutes", 300000, current.get("duration").getAsLong());
  }

  @Test
  public void alertCountersAndHistoryWindowOfTheTestRun() throws Exception
  {
    JsonObject counter = get("AlertDataService/alertCounter?testRun=1234");
    assertEquals(0, counter.get("cpCriticalCount").getAsInt());
    assertFalse(counter.get("enableCapacity").getAsBoolean());
    open("alert");
    JsonObject mode = get("AlertDataService/historyViewMode?testRun=1234&client_connection_key=alert");
    assertEquals("from the first to the last sample", "1704103210000", mode.get("trStartTime").getAsString());
    assertEquals("1704103510000", mode.get("trEndTime").getAsString());
  }

  @Test
  public void savedRunCommandTaskIsListedUntilDeleted() throws Exception
  {
    JsonObject saved = call("RunCmdSchedule/saveTask?userName=tester", "{\"taskObj\":{\"cron\":\"0 0 * * *\",\"task\":\"RunCmd_WdJobsTest\",\"expiryTime\":\"0\",\"sCron\":\"NA\",\"comments\":\"mine\"}}").getAsJsonObject();
    assertEquals("Task saved successfully", saved.get("statusMsg").getAsString());
    JsonObject task = null;
    for(JsonElement element : call("RunCmdSchedule/getTasks?taskType=RunCmd&userName=tester", null).getAsJsonArray())
      if(element.getAsJsonObject().get("taskName").getAsString().equals("WdJobsTest"))
        task = element.getAsJsonObject();
    assertEquals("disabled", task.get("status").getAsString());
    assertEquals("mine", task.get("description").getAsString());
    call("RunCmdSchedule/deleteRunCmdTask?taskType=RunCmd&userName=tester&id=" + task.get("taskid").getAsString(), null);
    assertFalse(values(call("RunCmdSchedule/getTasks?taskType=RunCmd&userName=tester", null).getAsJsonArray(), "taskName").contains("WdJobsTest"));
  }

  @Test
  public void stopTestRunStopsTheRunningTestRun() throws Exception
  {
    whileRunning(() -> {
      JsonObject stop = get("StopTestRunService/stopTestRun?testRun=1234&userName=tester&permission=7");
      assertEquals("stopInProgress", stop.get("TestStopped").getAsString());
      String summary = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR1234/summary.top").toPath()), "UTF-8");
      assertTrue(summary.contains("|Stopped|"));
    });
    JsonObject again = get("StopTestRunService/stopTestRun?testRun=1234&userName=tester&permission=7");
    assertEquals("a stopped test run", "stopped", again.get("TestStopped").getAsString());
  }

  @Test
  public void startMonitorsOfAServerAppliesARuntimeChange() throws Exception
  {
    String path = "StartStopMonitorService/getMonitorStatus?testRun=1234&userName=tester&userRole=admin&vectorHierarchy=AppTier%3EServer1%3EInstance1&hmLevel=1&operationType=0&operationMode=0";
    whileRunning(() -> {
      assertEquals("All Runtime Updation Successful", get(path).get("testOutPut").getAsString());
      String changes = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR1234/runtime_changes.conf").toPath()), "UTF-8");
      assertTrue(changes, changes.contains("START_MONITOR AllMon NA NA AppTier>Server1"));
    });
    assertTrue(get(path).get("testOutPut").getAsString().startsWith("All monitors on selected Server not started successfully"));
    new File(Config.getWorkPath() + "/webapps/logs/TR1234/runtime_changes.conf").delete();
  }

  @Test
  public void monitoringDatabaseGivesSplitFieldsAndQueryWeights() throws Exception
  {
    File db = new File(Config.getWorkPath() + "/webapps/logs/TR1234/db");
    db.mkdirs();
    File split = new File(db, "splitParamMetadata.dat");
    File monitor = new File(db, "monitorData_6.dat");
    try
    {
      Files.write(split.toPath(), "Field|Values\nregion|north,south\nstoreId|101,102\n".getBytes("UTF-8"));
      Files.write(monitor.toPath(), ("Id|Elapsed|Count|Total|SqlId|Plan|Offset|DB|Single|Query\n"
          + "1704103210000|q1|3000000|3|300|s1|NA|0|test|1|select%201\n"
          + "1704103220000|q2|1000000|1|50|s2|NA|10|test|1|select%202\n"
          + "1704103900000|q3|5000000|1|50|s3|NA|20|test|1|select%203\n").getBytes("UTF-8"));
      open("db");
      JsonArray fields = call("dbDataSource/getBTSplitFields?testRun=1234&client_connection_key=db", null).getAsJsonArray();
      assertEquals("the header and the custom data options only", "[[\"Field\",\"Values\"],[\"storeId\",\"101,102\"]]", fields.toString());
      JsonObject queries = get("dBMonitorService/dbMonitorRequest?testRun=1234&client_connection_key=db&startTime=1704103200000&endTime=1704103500000");
      JsonArray rows = queries.getAsJsonArray("dbDataList");
      assertEquals("the header and the two queries in the window", 3, rows.size());
      assertEquals("select 1", rows.get(1).getAsJsonObject().get("query").getAsString());
      assertEquals(75.0, rows.get(1).getAsJsonObject().get("weight").getAsDouble(), 1e-9);
    }
    finally
    {
      split.delete();
      monitor.delete();
      db.delete();
    }
  }

  @Test
  public void tabularWidgetImportsACsvFile() throws Exception
  {
    File dir = Files.createTempDirectory("wdcsv").toFile();
    File csv = new File(dir, "sales.csv");
    Files.write(csv.toPath(), "region,amount\nnorth,10\nsouth,20\n".getBytes("UTF-8"));
    try
    {
      JsonObject table = call("WidgetDataService/fileImport?userName=tester", "{\"filePath\":\"" + dir.getPath() + "/sales_1704103200.csv\",\"delimiter\":\",\",\"uploadFile\":false,\"userName\":\"tester\"}").getAsJsonObject();
      assertEquals("[\"region\",\"amount\"]", table.get("column").toString());
      assertEquals("[\"north+,10\",\"south+,20\"]", table.get("Data").toString());
    }
    finally
    {
      csv.delete();
      dir.delete();
      new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/tester/sales_1704103200.csv").delete();
    }
  }

  @Test
  public void registeredNFDataSourceIsSavedUntilDeregistered() throws Exception
  {
    File saved = new File(Config.getWorkPath() + "/webapps/sys/nfconfiguration.json");
    try
    {
      JsonObject registered = call("nfService/register", "{\"protocol\":\"http\",\"ip\":\"127.0.0.1\",\"port\":\"9090\",\"key\":\"events\",\"environments\":[\"dev\"]}").getAsJsonObject();
      assertEquals("true", registered.get("status").getAsString());
      String config = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
      assertTrue(config, config.contains("9090") && config.contains("dev"));
      JsonObject deregistered = call("nfService/deRegister", "{\"protocol\":\"http\",\"ip\":\"127.0.0.1\",\"port\":\"9090\",\"key\":\"events\",\"environments\":[\"dev\"]}").getAsJsonObject();
      assertEquals("true", deregistered.get("status").getAsString());
    }
    finally
    {
      saved.delete();
    }
  }

  @Test
  public void loggerLevelOfTheConfiguredPackagesIsChanged() throws Exception
  {
    HttpURLConnection con = request("LoggerService/setLogger?level=4&packages=com.dorrerio.gui.server.kpi,com.dorrerio.mailSender");
    try (InputStream in = con.getInputStream())
    {
      assertEquals("Success: Log level changed Successfully.", new String(in.readAllBytes(), "UTF-8"));
      assertEquals(Level.DEBUG, LogManager.getLogger("com.dorrerio.mailSender.MailSender").getLevel());
    }
    finally
    {
      request("LoggerService/setLogger?level=1&packages=com.dorrerio.gui.server.kpi,com.dorrerio.mailSender").getResponseCode();
    }
  }

  @Test
  public void eventViewerIsDefinedOverTheEventLogOfTheRun() throws Exception
  {
    open("ev");
    JsonObject events = get("commons/getEventViewerData?testRun=1234&client_connection_key=ev&selected_event_viewer=Events&startDate=01/01/2024&startTime=10:00:00&endDate=01/01/2024&endTime=10:05:00");
    assertEquals("Events", events.get("displayName").getAsString());
    assertEquals(List.of("Elapsed", "Severity", "Source", "Type", "Host", "Vuser", "Id", "Group,Type,Name,Script", "Description"), values(events.getAsJsonArray("eventFieldDefinitionDto"), "fieldDisplayName"));
    assertTrue("the partition's event.log is found", events.get("errorCode").getAsInt() != 1102);
  }

  @Test
  public void relatedMetricsOfAServerOpenInPanels() throws Exception
  {
    open("rel");
    JsonObject data = call("treeService/showRelatedMetrics?testRun=1234", "{\"testRun\":1234,\"clientConnectionKey\":\"rel\",\"activePanelNo\":0,\"graphId\":\"\",\"filterByValue\":{\"enableFilter\":false},"
        + "\"metaDataInfoList\":[{\"operatorName\":\"Tier\",\"operatorValue\":\"AppTier\"},{\"operatorName\":\"Server\",\"operatorValue\":\"Server1\"}],\"relatedMetricsDTO\":{}}").getAsJsonObject();
    assertEquals(0, data.get("errorCode").getAsInt());
    JsonArray panels = data.getAsJsonArray("panelData");
    assertEquals(List.of("System Stats - AppTier>Server1", "Disk Usage Stats - AppTier>Server1>/", "Disk Usage Stats - AppTier>Server1>/", "Disk Usage Stats - AppTier>Server1>/data", "Disk Usage Stats - AppTier>Server1>/data"), values(panels, "panelCaption"));
    JsonObject cpu = panels.get(0).getAsJsonObject().getAsJsonArray("panelGraphs").get(0).getAsJsonObject();
    assertEquals("CPU Utilization (Pct) - AppTier>Server1", cpu.get("graphName").getAsString());
    assertTrue(cpu.getAsJsonArray("graphData").size() > 0);
  }

  @Test
  public void importedAccessLogOfOneLevelIsDroppedWithItsData() throws Exception
  {
    File run = new File(Config.getWorkPath() + "/webapps/logs/TR4321");
    File log = new File(Config.getWorkPath() + "/access_4321.log");
    FileUtils.copyDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR1234"), run);
    try
    {
      Files.write(log.toPath(), List.of("10.0.0.1 - - [01/Jan/2024:10:00:05] \"GET /home HTTP/1.1\" 200 1000 0.5", "10.0.0.2 - - [01/Jan/2024:10:00:07] \"GET /cart HTTP/1.1\" 500 3000 1.5"));
      JsonObject imported = call("ImportAccessLogService/importAccessLog", "{\"testRun\":4321,\"selectedFileList\":[\"" + log.getPath() + "\"],\"sepratorField\":\"space\",\"dateTimeField\":4,\"urlField\":5,\"statusField\":6,"
          + "\"dataSizeField\":7,\"responseTimeField\":8,\"dateTimeFormat\":\"dd/MMM/yyyy:HH:mm:ss\",\"dateTimeFormatForTestRun\":\"MM/dd/yy HH:mm:ss\",\"startTestRunTime\":\"01/01/24 10:00:00\","
          + "\"endTestRunTime\":\"01/01/24 10:05:00\",\"timeFormat\":\"Seconds\",\"interval\":10000,\"isForAllUrl\":true,\"vectorName\":\"weblog\",\"standerd\":true}").getAsJsonObject();
      assertEquals("true", imported.get("Merge Status").getAsString());
      get("initDashboard/init?testRun=4321&userName=tester&client_connection_key=acc");
      call("treeService/initTree?testRun=4321&productType=netstorm&client_connection_key=acc", null);
      JsonObject dropped = get("treeService/dropTreeData?testRun=4321&client_connection_key=acc&userName=tester&selectedPanel=0&path%5B%5D=Access%20Log&path%5B%5D=Access%20Log%20Stats&path%5B%5D=weblog");
      JsonObject requests = dropped.getAsJsonArray("panelData").get(0).getAsJsonObject().getAsJsonArray("panelGraphs").get(0).getAsJsonObject();
      assertEquals("Requests/Sec - weblog", requests.get("graphName").getAsString());
      assertEquals("two requests in the first 10 s", 0.2, requests.getAsJsonArray("graphData").get(0).getAsDouble(), 1e-9);
    }
    finally
    {
      FileUtils.deleteDirectory(run);
      log.delete();
    }
  }

  @Test
  public void multiDcConfigurationGivesTheSavedRedisAndNFAddressesAsValues() throws Exception
  {
    File system = new File(Config.getWorkPath() + "/nodeapps/IntegratedNodeServer/conf/system.json");
    byte[] shipped = Files.readAllBytes(system.toPath());
    try
    {
      JsonObject settings = JsonParser.parseString(new String(shipped, "UTF-8")).getAsJsonObject();
      settings.addProperty("redisIP", "localhost");
      settings.addProperty("baseUrlForNF", "http://localhost/nf");
      Files.write(system.toPath(), settings.toString().getBytes("UTF-8"));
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
      Files.write(new File(shots, "page_u7_1.jpeg").toPath(), new byte[] {1, 2});
      Files.write(new File(shots, "page_u7_2.jpeg").toPath(), new byte[] {3});
      Files.write(new File(shots, "page_u8_1.jpeg").toPath(), new byte[] {4});
      assertEquals(201, request("harservices/createVideo?testRun=1234&partitionId=20240101100000&pageName=Home&userId=u7&sesLoginName=tester").getResponseCode());
      assertArrayEquals("the session's snapshots in order", new byte[] {1, 2, 3}, Files.readAllBytes(new File(rbu, "videos/V_Homeu7:1234:20240101100000.mp4").toPath()));
      HttpURLConnection download = request("harservices/snapshotDownload?harFilePath=/logs/TR1234/20240101100000/rbu_logs/harp_files/page.har&pageName=Home&userId=u7&sesLoginName=tester");
      try (InputStream in = new GZIPInputStream(download.getInputStream()))
      {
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
}
