/*
 * Drives GeneratorCurdService's JSON operations against the generator database and checks both the
 * JSON answers and the rows they leave. The schema is loaded once before the class. Every row the
 * tests create carries a gt-prefixed name, so cleanUp can remove them before and after the class.
 * Each test uses its own names, and query reads single values back to confirm a change. Two tests
 * point the service at outside endpoints: one checks that the host named in the request is not
 * called, the other that the JVM-wide HTTPS defaults are unchanged.
 */
package com.dorrerio.gui.server.generator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.generator.businessLogic.GenCurdOperations;
import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

/**
 * The generator services (/Dorrerio GeneratorCurdService) on the generator database of this
 * machine (schema work/etc/.netcloud/generatordb.sql): locations, white lists and generators.
 */
public class GeneratorCurdServiceTest
{
  /**
   * JUnit builds a new test instance for each test method, so each test gets its own service
   * object.
   */
  private final GeneratorCurdService service = new GeneratorCurdService();

  @BeforeClass
  public static void schema() throws Exception
  {
    try (Connection con = GenUtil.createConnectionTODB(); Statement st = con.createStatement())
    {
      // The schema script is read relative to the working directory. cleanUp then clears rows left
      // by an earlier run that ended before dropRows.
      st.execute(new String(Files.readAllBytes(new File("../work/etc/.netcloud/generatordb.sql").toPath()), "UTF-8"));
      cleanUp(st);
    }
  }

  @AfterClass
  public static void dropRows() throws Exception
  {
    try (Connection con = GenUtil.createConnectionTODB(); Statement st = con.createStatement())
    {
      cleanUp(st);
    }
  }

  private static void cleanUp(Statement st) throws Exception
  {
    // Each pattern matches only a prefix these tests use (gtLoc, gtGen, gt-host-, gtGrp, gtAcc,
    // gtClient), with topupauditlog matched by account name, so unrelated rows stay.
    st.execute("DELETE FROM location WHERE name LIKE 'gtLoc%'; DELETE FROM generator WHERE name LIKE 'gtGen%';"
        + " DELETE FROM ipwhitelist WHERE ipaddress LIKE 'gt-host-%'; DELETE FROM whitelistgroup WHERE name LIKE 'gtGrp%';"
        + " DELETE FROM account WHERE name LIKE 'gtAcc%'; DELETE FROM topupauditlog WHERE accountname LIKE 'gtAcc%'; DELETE FROM testrun WHERE clientname LIKE 'gtClient%'");
  }

  private static String query(String sql) throws Exception
  {
    try (Connection con = GenUtil.createConnectionTODB(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql))
    {
      // Returns the first column of the first row as a string, or null when the query finds no
      // row.
      return rs.next() ? rs.getString(1) : null;
    }
  }

  @Test
  public void locationAddViewDelete()
  {
    // Active status 1 is sent, and the view below is expected to show it as Available.
    assertTrue(service.LocationCurdOperations("{\"operation\":\"ADD\",\"locName\":\"gtLoc1\",\"geloLocationActiveStatus\":\"1\",\"locRegion\":\"R1\",\"genVendor\":\"GCP\"}").contains("\"status\":\"SUCCESS\""));
    JsonObject location = null;
    // The view lists every location, so the entry is found by name. If it is missing, location
    // stays null and the next assertion fails with a NullPointerException.
    for (JsonElement each : JsonParser.parseString(service.LocationCurdOperations("{\"operation\":\"VIEW\"}")).getAsJsonObject().getAsJsonArray("output"))
      if (each.getAsJsonObject().get("name").getAsString().equals("gtLoc1"))
        location = each.getAsJsonObject();
    assertEquals("Available", location.get("status").getAsString());
    assertEquals("R1", location.get("region").getAsString());
    // Deletion takes location names in multipleLocationId.
    assertTrue(service.LocationCurdOperations("{\"operation\":\"DELETE\",\"multipleLocationId\":\"gtLoc1\"}").contains("Location details deleted successfully."));
    // The whole view text is searched, so no name anywhere in it may contain gtLoc1.
    assertFalse(service.LocationCurdOperations("{\"operation\":\"VIEW\"}").contains("gtLoc1"));
  }

  @Test
  public void generatorInWhiteListGroup() throws Exception
  {
    assertTrue(service.WhiteListCURDOperation("{\"operation\":\"ADD\",\"whiteListGrpName\":\"gtGrp1\",\"locVendor\":\"GCP\",\"locRegion\":\"R1\",\"whiteList\":\"gt-host-1,gt-host-2\"}").contains("SUCCESS"));
    // A second ADD with the same group name is refused even though its white list differs.
    assertTrue(service.WhiteListCURDOperation("{\"operation\":\"ADD\",\"whiteListGrpName\":\"gtGrp1\",\"whiteList\":\"gt-host-3\"}").contains("white list name already exists"));
    // The generator refers to its white-list group by id, so the id is read back from the table.
    String groupId = query("SELECT id FROM whitelistgroup WHERE name = 'gtGrp1'");

    // The answer is not checked; the location only has to exist for the generator added next.
    service.LocationCurdOperations("{\"operation\":\"ADD\",\"locName\":\"gtLoc2\",\"geloLocationActiveStatus\":\"1\",\"locRegion\":\"R1\",\"genVendor\":\"GCP\"}");
    String added = service.GeneratorCURDOperation("{\"operation\":\"ADD\",\"addInExisting\":true,\"generatorName\":\"gtGen1\",\"generatorIP\":\"gt-host-1\",\"locVendor\":\"GCP\","
        + "\"locName\":\"gtLoc2\",\"locRegion\":\"R1\",\"genType\":\"Internal\",\"genCapacity\":\"1000\",\"whiteList\":\"" + groupId + "\",\"generatorStatus\":\"1\",\"testStatusMessage\":\"NA\"}");
    assertTrue(added, added.contains("Generator details added successfully."));
    // Adding the generator sets its host's white-list entry to status 0. Deleting the generator
    // later sets it back to 1.
    assertEquals("0", query("SELECT status FROM ipwhitelist WHERE ipaddress = 'gt-host-1'"));
    assertTrue(service.GeneratorCURDOperation("{\"operation\":\"VIEW\"}").contains("\"name\":\"gtGen1\""));

    // A location with a generator on it stays; a generator in use (status 0) is not deleted.
    String refused = service.LocationCurdOperations("{\"operation\":\"DELETE\",\"multipleLocationId\":\"gtLoc2\"}");
    // The refusal must both name the generator on the location and carry ERROR status. The
    // location row is then read to confirm it still exists.
    assertTrue(refused, refused.contains("Generator gtGen1 exist on given location name") && refused.contains("\"status\":\"ERROR\""));
    assertEquals("gtLoc2", query("SELECT name FROM location WHERE name = 'gtLoc2'"));
    // Updates address generators by name in multipleGenDetails, and this one also sets a test
    // status message.
    assertTrue(service.GeneratorCURDOperation("{\"operation\":\"UPDATE\",\"multipleGenDetails\":\"gtGen1\",\"generatorStatus\":\"0\",\"testStatusMessage\":\"busy\"}").contains("SUCCESS"));
    assertTrue(service.GeneratorCURDOperation("{\"operation\":\"DELETE\",\"multipleGenDetails\":\"gtGen1\"}").contains("Generator gtGen1 is already in use"));

    // Status returns to 1 with message NA, so the delete below succeeds and the white-list entry
    // is released.
    service.GeneratorCURDOperation("{\"operation\":\"UPDATE\",\"multipleGenDetails\":\"gtGen1\",\"generatorStatus\":\"1\",\"testStatusMessage\":\"NA\"}");
    assertTrue(service.GeneratorCURDOperation("{\"operation\":\"DELETE\",\"multipleGenDetails\":\"gtGen1\"}").contains("Generator deleted successfully"));
    assertEquals("1", query("SELECT status FROM ipwhitelist WHERE ipaddress = 'gt-host-1'"));
  }

  @Test
  public void accountUpdateAndUsageWindow() throws Exception
  {
    try (Connection con = GenUtil.createConnectionTODB(); Statement st = con.createStatement())
    {
      // The account starts with 100 VUH. The test run starts one hour before now, computed in
      // epoch seconds as milliseconds / 1000 - 3600.
      st.execute("INSERT INTO account (name, email, status, licencetype, creationtimestamp, expirytimestamp, maxvuserhourspermonth, remainingvuh) VALUES ('gtAcc1', 'a@x', 1, 'Vuh', 1700000000, 0, 100, 100);"
          + " INSERT INTO testrun (controllerip, testrun, clientname, appname, starttimestamp) VALUES ('10.3.0.1', 7001, 'gtClient1', 'shop', " + (System.currentTimeMillis() / 1000 - 3600) + ")");
    }
    // An account update is written to the top-up audit log.
    String updated = service.accountCURDOperation("{\"operation\":\"UPDATE\",\"accountName\":\"gtAcc1\",\"accountEmail\":\"a@x\",\"accountStatus\":\"1\",\"appownermailid\":\"o@x\","
        + "\"maxconcurrentvuser\":10,\"maxconcurrentgenerator\":2,\"maxconcurrenttestrun\":1,\"maxvuserhourspermonth\":200,\"accountStartDate\":\"01/01/2024 00:00:00\","
        + "\"accountEndDate\":\"UNLIMITED\",\"lastTopUpTime\":\"1700000000\",\"previousvuh\":\"100\",\"user\":\"admin\"}");
    assertTrue(updated, updated.contains("\"status\":\"SUCCESS\""));
    // The update raises the monthly VUH from 100 (previousvuh) to 200, and the audit row records
    // 200 as updatedvuh.
    assertEquals("200", query("SELECT updatedvuh FROM topupauditlog WHERE accountname = 'gtAcc1' AND operation = 'UPDATE'"));

    // The usage query of a preset window (last 24 hours) finds a test run started an hour ago.
    Request usage = new Request();
    usage.setClientName("gtClient1");
    usage.setAppName("ALL");
    usage.setPresetValue("24HOUR");
    // getTestRunUsageQuery returns SQL text whose select * is narrowed to the testrun column, so
    // query reads the run number. If the text lacks that exact lowercase phrase, replace changes
    // nothing.
    assertEquals("7001", query(GenCurdOperations.getTestRunUsageQuery(usage).replace("select *", "select testrun")));
  }

  @Test
  public void unknownOperation()
  {
    // An operation outside the known ones gets an answer asking for a valid operation.
    assertTrue(service.GeneratorCURDOperation("{\"operation\":\"RENAME\"}").contains("please provide the valid operation"));
  }

  @Test
  public void schedulerReportAsksNoHostTheRequestNames() throws Exception
  {
    // The central repo is the generator server of gen_server.conf (none here), not the request's address.
    AtomicInteger asked = new AtomicInteger();
    // Binds an ephemeral port on the loopback address. The handler counts every request and
    // answers 200 with no body (length -1).
    HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    other.createContext("/", exchange -> {
      asked.incrementAndGet();
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    other.start();
    try
    {
      // The request names this server as dbIp. The answer is ignored because only the request
      // count matters.
      service.reportCURDOperationForScheduler("{\"operation\":\"TABLE\",\"dbIp\":\"http://127.0.0.1:" + other.getAddress().getPort() + "\"}");
    }
    finally
    {
      // Stopped in finally with no delay, so the port is freed even if the call throws.
      other.stop(0);
    }
    // Zero requests means the scheduler report never used the address given in the request.
    assertEquals(0, asked.get());
  }

  @Test
  public void tpsDataLeavesTheServersCertificateChecks() throws Exception
  {
    // The process-wide HTTPS defaults are saved before the call so their identity can be compared
    // after it.
    SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
    HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
    // Targets port 1 on localhost. The call's outcome is not checked, only its effect on the
    // defaults.
    GenCurdOperations.getNetOceanTPSData("https://127.0.0.1:1/DashboardServer/Dorrerio/GeneratorCurdService/reportCURDOperationSchdulerView?operation=VIEW");
    // assertSame requires the very same objects to remain installed, so the call must not replace
    // the JVM's default socket factory or hostname verifier.
    assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
    assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier());
  }
}
