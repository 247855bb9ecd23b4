package com.dorrerio.gui.server.Har;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The HAR services on a work path of their own: aggregating HAR files of a page, and counting and
 * averaging the page records of a test run in the database (schema of work/etc/har/harData.sql).
 */
public class HarWebServicesReportsTest
{
  /**
   * Run number shared by every test: it names the log directory, fills the testrun column and
   * suffixes the per-run table names.
   */
  private static final int TEST_RUN = 987651;
  private static String savedWorkPath;
  private static File workDir;

  @BeforeClass
  public static void setUp() throws Exception
  {
    // Null when the property was unset, which tearDown turns back into a cleared property.
    savedWorkPath = System.getProperty("work.path");
    workDir = Files.createTempDirectory("harServices").toFile();
    new File(workDir, "webapps/sys").mkdirs();
    // The relative source path resolves against the working directory, so the tests must start in
    // a directory whose sibling is work, as the server module is.
    Files.copy(new File("../work/webapps/sys/config.ini").toPath(), new File(workDir, "webapps/sys/config.ini").toPath());
    // Set only after the copy, so any code that reads work.path from here on sees a directory that
    // already holds its config.
    System.setProperty("work.path", workDir.getAbsolutePath());
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    if (savedWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", savedWorkPath);
  }

  /**
   * One page p1 titled Home and one script entry that starts 100 ms after the page. onContentLoad
   * is half of onLoad, and the entry's time and wait both equal jsTime. For example, har(1000,
   * 300) yields onContentLoad 500.0, onLoad 1000.0 and time 300.0.
   */
  private static String har(double onLoad, double jsTime)
  {
    return "{\"log\":{\"pages\":[{\"id\":\"p1\",\"title\":\"Home\",\"startedDateTime\":\"2024-01-01T10:00:00.000+00:00\",\"pageTimings\":{\"onContentLoad\":" + (onLoad / 2) + ",\"onLoad\":" + onLoad + "}}],"
        + "\"entries\":[{\"pageref\":\"p1\",\"startedDateTime\":\"2024-01-01T10:00:00.100+00:00\",\"time\":" + jsTime + ",\"request\":{\"url\":\"http://host/app.js\"},\"response\":{\"content\":{\"mimeType\":\"application/javascript\"}},\"timings\":{\"wait\":" + jsTime + "}}]}}";
  }

  private static HarWebServices service(MultivaluedHashMap<String, String> params) throws Exception
  {
    // Any UriInfo method other than getQueryParameters returns null, so the services under test
    // must read their input from the query parameters only.
    UriInfo info = (UriInfo) Proxy.newProxyInstance(UriInfo.class.getClassLoader(), new Class[] {UriInfo.class}, (proxy, method, args) -> method.getName().equals("getQueryParameters") ? params : null);
    HarWebServices service = new HarWebServices();
    // No JAX-RS container runs here, so the info field is set by reflection, as the container
    // would inject it.
    Field field = HarWebServices.class.getDeclaredField("info");
    field.setAccessible(true);
    field.set(service, info);
    return service;
  }

  @Test
  public void aggregatesTheHarFilesOfAPageAndTellsTimeToInteractive() throws Exception
  {
    File dir = new File(workDir, "webapps/logs/TR" + TEST_RUN + "/har");
    dir.mkdirs();
    Files.write(new File(dir, "a.har").toPath(), har(1000, 300).getBytes());
    Files.write(new File(dir, "b.har").toPath(), har(3000, 500).getBytes());

    // The file paths are joined by "####" and start below webapps (at /logs), unlike the fileName
    // parameter further down, which starts with /webapps.
    assertTrue(new HarWebServices().generateAggregateHarFile("/logs/TR" + TEST_RUN + "/har/a.har####/logs/TR" + TEST_RUN + "/har/b.har", TEST_RUN + "", "admin"));

    File aggregate = new File(dir, "Aggregate+Home.har");
    JsonObject log = JsonParser.parseReader(new FileReader(aggregate)).getAsJsonObject().getAsJsonObject("log");
    // The page timings are averaged over the two files: onLoad (1000 + 3000) / 2 = 2000, and entry
    // time (300 + 500) / 2 = 400.
    assertEquals(2000, log.getAsJsonArray("pages").get(0).getAsJsonObject().getAsJsonObject("pageTimings").get("onLoad").getAsDouble(), 0.001);
    assertEquals(400, log.getAsJsonArray("entries").get(0).getAsJsonObject().get("time").getAsDouble(), 0.001);

    MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>();
    params.add("fileName", "/webapps/logs/TR" + TEST_RUN + "/har/b.har");
    // The response entity is the JSON text, which is parsed here to read timeToInteractive.
    JsonObject tti = JsonParser.parseString((String) service(params).getrptHarTimeToInteractiveNew().getEntity()).getAsJsonObject();
    // the script ends at 100 + 500 ms, after DOM content loaded (1500 ms)
    assertEquals(1500, tti.get("timeToInteractive").getAsDouble(), 0.001);
  }

  @Test
  public void timeToInteractiveCountsOnlyTheScriptsOfTheFirstPage() throws Exception
  {
    File dir = new File(workDir, "webapps/logs/TR" + TEST_RUN + "/har");
    dir.mkdirs();
    // Page p1's script ends at 100 + 300 = 400 ms, before its onContentLoad of 500, so only page
    // p2's script would push the result past 500.
    String twoPages = "{\"log\":{\"pages\":[{\"id\":\"p1\",\"title\":\"Home\",\"startedDateTime\":\"2024-01-01T10:00:00.000+00:00\",\"pageTimings\":{\"onContentLoad\":500,\"onLoad\":1000}},"
        + "{\"id\":\"p2\",\"title\":\"Cart\",\"startedDateTime\":\"2024-01-01T10:00:05.000+00:00\",\"pageTimings\":{\"onContentLoad\":400,\"onLoad\":800}}],"
        + "\"entries\":[{\"pageref\":\"p1\",\"startedDateTime\":\"2024-01-01T10:00:00.100+00:00\",\"time\":300,\"request\":{\"url\":\"http://host/app.js\"}},"
        + "{\"pageref\":\"p2\",\"startedDateTime\":\"2024-01-01T10:00:05.100+00:00\",\"time\":200,\"request\":{\"url\":\"http://host/cart.js\"}}]}}";
    Files.write(new File(dir, "twoPages.har").toPath(), twoPages.getBytes());

    MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>();
    params.add("fileName", "/webapps/logs/TR" + TEST_RUN + "/har/twoPages.har");
    JsonObject tti = JsonParser.parseString((String) service(params).getrptHarTimeToInteractiveNew().getEntity()).getAsJsonObject();
    // the second page's script does not count: the first page is interactive at DOM content loaded
    assertEquals(500, tti.get("timeToInteractive").getAsDouble(), 0.001);
  }

  @Test
  public void availabilityScoreCountsTheFirstSample() throws Exception
  {
    // The first sample is the only fail, so a score that skipped it would be 2 / 2 = 100. Counting
    // it gives 2 / 3, rounded to two decimals as 66.67.
    JsonObject trend = new com.dorrerio.gui.server.webdashboard.main.AvailabilityScoreDataRequest(null, null, "all", "all").getAvailabilityTrend(new String[] {"fail", "pass", "pass"}, 60, 0);
    // 2 passes of 3 samples
    assertEquals(66.67, trend.get("score").getAsDouble(), 0.001);
  }

  @Test
  public void countsAndAveragesThePageRecordsOfTheTestRun() throws Exception
  {
    // Fails with a connection error when no local PostgreSQL accepts user postgres with an empty
    // password.
    try (Connection conn = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", ""); Statement st = conn.createStatement())
    {
      // The whole shipped script goes out as one statement string, so har_page_data exists before
      // the rows are written.
      st.execute(new String(Files.readAllBytes(new File("../work/etc/har/harData.sql").toPath())));
      // Clears rows that an interrupted earlier run may have left, so the counts below start from
      // exactly the three inserted rows.
      st.execute("DELETE FROM har_page_data WHERE testrun = " + TEST_RUN);
      // Two Home rows (start times 10 and 20, load 1000 and 3000) and one Cart row.
      st.execute("INSERT INTO har_page_data (testrun, pagename, pageindex, starttime, pageloadtime) VALUES (" + TEST_RUN + ", 'Home', 1, 10, 1000), (" + TEST_RUN + ", 'Home', 1, 20, 3000), (" + TEST_RUN + ", 'Cart', 2, 30, 500)");
      try
      {
        MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>();
        params.add("testRun", TEST_RUN + "");
        assertEquals(3, service(params).getTotalRecordsInDB());
        // The filters accumulate in the same map: run only gives 3, adding page Home gives 2.
        params.add("pageName", "Home");
        assertEquals(2, service(params).getTotalRecordsInDB());
        // With startTime 15, only the Home row that starts at 20 is left.
        params.add("startTime", "15");
        assertEquals(1, service(params).getTotalRecordsInDB());

        MultivaluedHashMap<String, String> avgParams = new MultivaluedHashMap<String, String>();
        avgParams.add("testRun", TEST_RUN + "");
        // Home's average load is (1000 + 3000) / 2, which the answer writes as 2000.0.
        String avg = (String) service(avgParams).getHarAvgData().getEntity();
        assertTrue(avg, avg.contains("\"pagename\":\"Home\"") && avg.contains("\"pageloadtime\":2000.0"));
      }
      finally
      {
        st.execute("DELETE FROM har_page_data WHERE testrun = " + TEST_RUN);
      }
    }
  }

  @Test
  public void sessionsOfAMonitorAreFilteredByTheirScript() throws Exception
  {
    // Table name prefixes. Each gets the run number as a suffix, so these tables do not clash with
    // other runs' tables.
    String[] tables = {"runprofile", "sessiontable", "sessionrecord", "errorcodes", "generatortable", "pagerecord"};
    try (Connection conn = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", ""); Statement st = conn.createStatement())
    {
      // Drops any leftovers of an interrupted run, since the CREATE statements below would fail on
      // existing tables.
      for (String table : tables)
        st.execute("DROP TABLE IF EXISTS " + table + "_" + TEST_RUN);
      // Session profiles 1 and 2 both belong to group 0, named mon, so the monitor filter alone
      // matches both sessions.
      st.execute("CREATE TABLE runprofile_" + TEST_RUN + " (groupnum int, sessionprofileindex int, groupname text); INSERT INTO runprofile_" + TEST_RUN + " VALUES (0, 1, 'mon'), (0, 2, 'mon')");
      // The script names scriptA and scriptB are the last segments of the session names; only they
      // tell the two sessions apart.
      st.execute("CREATE TABLE sessiontable_" + TEST_RUN + " (sessionindex int, sessionname text); INSERT INTO sessiontable_" + TEST_RUN + " VALUES (1, 'default/default/scriptA'), (2, 'default/default/scriptB')");
      // Session 1 has instance 11 and session 2 has instance 12, with identical times, status and
      // other columns.
      st.execute("CREATE TABLE sessionrecord_" + TEST_RUN + " (sessionindex int, sessioninstance int, userindex int, childindex int, access text, location text, browser text, starttime bigint, endtime bigint, status int, generatorid int, runprofileindex int);"
          + " INSERT INTO sessionrecord_" + TEST_RUN + " VALUES (1, 11, 0, 0, 'LAN', 'Here', 'Chrome', 1000, 2000, 0, 0, 0), (2, 12, 0, 0, 'LAN', 'Here', 'Chrome', 1000, 2000, 0, 0, 0)");
      // Error code 0, named Success, matches the status 0 of both session records.
      st.execute("CREATE TABLE errorcodes_" + TEST_RUN + " (errorcode int, errorname text, objecttype int); INSERT INTO errorcodes_" + TEST_RUN + " VALUES (0, 'Success', 3)");
      // Both tables stay empty; they are created only so that the query finds them.
      st.execute("CREATE TABLE generatortable_" + TEST_RUN + " (generatorid int, generatorname text); CREATE TABLE pagerecord_" + TEST_RUN + " (sessioninstance int, childindex int, starttime bigint, endtime bigint)");
      try
      {
        MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>();
        for (String[] param : new String[][] {{"testRun", TEST_RUN + ""}, {"monitor", "mon"}, {"scriptName", "scriptA"}, {"starttime", "0"}, {"endtime", "10000"}})
          params.add(param[0], param[1]);
        JsonArray sessions = JsonParser.parseString((String) service(params).getSessionDetails().getEntity()).getAsJsonArray();
        // Only scriptA's session passes the filter: instance 11, not 12.
        assertEquals(1, sessions.size());
        assertEquals(11, sessions.get(0).getAsJsonObject().get("sessioninstance").getAsInt());
      }
      finally
      {
        // Plain DROP, since every table was created above.
        for (String table : tables)
          st.execute("DROP TABLE " + table + "_" + TEST_RUN);
      }
    }
  }
}
