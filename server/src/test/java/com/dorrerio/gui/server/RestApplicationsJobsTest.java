/*
 * Starts the server web app once for the class on a free Jetty port, under /DashboardServer.
 * DashboardServerStartup is its context listener, and four Jersey applications are mounted at
 * /Dorrerio, /acl, /v2/netHavoc and /tsSuite. The call helper sends GET or JSON POST requests with
 * a cctx header and asserts status 200 before parsing the answer. The ACL tables live in a schema
 * named per run, set through hibernate.default_schema before the server starts. The generator
 * tables come from the shipped generatordb.sql in the test database. stopServer drops the schema
 * and deletes the generator rows named jobs*, which the tests create.
 */
package com.dorrerio.gui.server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.utils.ACLHibernateUtils;
import com.dorrerio.gui.server.acl.services.ACLApplicationConfig;
import com.dorrerio.gui.server.nethavoc.util.NetHavocGraphData;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import pac1.Bean.Config;

/**
 * Jobs of the started server web app's /Dorrerio (generators, account summary), /acl, /v2/netHavoc
 * and /tsSuite applications, on the shipped work path, the generator database of this machine and
 * the ACL tables in a schema of their own (dropped at the end).
 */
public class RestApplicationsJobsTest
{
  private static final String DB = "jdbc:postgresql://localhost:5432/test";
  /**
   * The time suffix gives each run its own schema, so a schema left by an interrupted run does not
   * block create schema.
   */
  private static final String SCHEMA = "acl_jobs_test_" + System.currentTimeMillis();
  /**
   * Sent as the cctx header on every call.
   */
  private static final String CCTX = "{\"u\":\"Dorrerio\",\"pk\":\"Dorrerio:pk1\"}";
  private static Server jetty;
  private static String base;
  private static String oldSchema;

  private static void sql(String sql) throws Exception
  {
    // A new connection for each statement. JDBC connections autocommit by default, so each change
    // is visible to the server at once.
    try (Connection con = DriverManager.getConnection(DB, "postgres", ""); Statement st = con.createStatement())
    {
      st.execute(sql);
    }
  }

  @BeforeClass
  public static void startServer() throws Exception
  {
    sql("create schema " + SCHEMA);
    oldSchema = System.getProperty("hibernate.default_schema");
    System.setProperty("hibernate.default_schema", SCHEMA);
    // The session factory is closed after the property is set. The tests rely on the ACL code then
    // working in the new schema.
    ACLHibernateUtils.getSessionFactory().close();
    // The whole generator database script goes out as one statement string.
    sql(new String(Files.readAllBytes(new File("../work/etc/.netcloud/generatordb.sql").toPath()), "UTF-8"));

    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    context.addServlet(ServletContainer.class, "/Dorrerio/*").setInitParameter("javax.ws.rs.Application", com.dorrerio.gui.server.generator.service.ApplicationConfig.class.getName());
    context.addServlet(ServletContainer.class, "/acl/*").setInitParameter("javax.ws.rs.Application", ACLApplicationConfig.class.getName());
    context.addServlet(ServletContainer.class, "/v2/netHavoc/*").setInitParameter("javax.ws.rs.Application", com.dorrerio.gui.server.nethavoc.service.ApplicationConfig.class.getName());
    context.addServlet(ServletContainer.class, "/tsSuite/*").setInitParameter("javax.ws.rs.Application", com.dorrerio.gui.server.testsuite.services.ApplicationConfig.class.getName());
    jetty.setHandler(context);
    jetty.start();
    // The connector was opened on port 0, so the real port is read back after the start.
    base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/DashboardServer/";
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    ACLHibernateUtils.getSessionFactory().close();
    if (oldSchema == null)
      System.clearProperty("hibernate.default_schema");
    else
      System.setProperty("hibernate.default_schema", oldSchema);
    // cascade removes the ACL tables along with the schema.
    sql("drop schema " + SCHEMA + " cascade");
    // Generator-side rows are not in the dropped schema, so they are deleted by the jobs names the
    // tests used.
    sql("DELETE FROM location WHERE name = 'jobsLoc'; DELETE FROM generator WHERE name = 'jobsGen'; DELETE FROM testrun WHERE clientname = 'jobsClient';"
        + " DELETE FROM allocatedgenerator WHERE name = 'jobsGen'; DELETE FROM generatorusages WHERE name = 'jobsGen'");
  }

  /** The JSON answer of a GET (body null) or a POST of the JSON body, with the UI's cctx header. */
  private static JsonElement call(String path, String jsonBody) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
    // Headers are set before getOutputStream, which opens the connection.
    con.setRequestProperty("cctx", CCTX);
    if (jsonBody != null)
    {
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/json");
      con.getOutputStream().write(jsonBody.getBytes("UTF-8"));
    }
    // getResponseCode sends the request and waits for the answer. The path is the failure message.
    assertEquals(path, 200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8"));
    }
  }

  private static int count(String text, String part)
  {
    // A limit of -1 keeps trailing empty strings, so a match at the very end still counts: "aXbX"
    // split on X gives 3 parts, so 2 matches. Pattern.quote makes the part match literally.
    return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void generatorCapacityAdviceFromTheShippedBenchmarks() throws Exception
  {
    // Group g1 asks for 400 users only, and group g2 for a session rate of 4500 only.
    JsonObject answer = call("Dorrerio/GeneratorService/getGenCapacity", "[{\"group\":\"g1\",\"location\":\"L1\",\"maxVuser\":400,\"maxSessionRate\":0},"
        + "{\"group\":\"g2\",\"location\":\"L1\",\"maxVuser\":0,\"maxSessionRate\":4500}]").getAsJsonObject();
    JsonArray groups = answer.getAsJsonArray("data");
    assertEquals(answer.toString(), "2cpu-8gb", groups.get(0).getAsJsonObject().get("genCapacity").getAsString());
    assertEquals("one 8 core generator costs less than five of 2 or two of 4 cores", "8cpu-32gb", groups.get(1).getAsJsonObject().get("genCapacity").getAsString());
    // The answer gives 5000, not the 4500 asked for.
    assertEquals(5000, groups.get(1).getAsJsonObject().get("maxSessionRate").getAsInt());
  }

  @Test
  public void accountSummaryOfTheLast24HoursHoldsTheRunOfAnAllocation() throws Exception
  {
    // The location and generator that AllocateGenerators draws on.
    sql("INSERT INTO location (name, vendor, region, status) VALUES ('jobsLoc', 'GCP', 'jobsR', 1);"
        + " INSERT INTO generator (name, ipaddress, vendor, location, region, type, capacity, status) VALUES ('jobsGen', '10.9.9.1', 'GCP', 'jobsLoc', 'jobsR', 'Internal', '2cpu-8gb', 1)");
    // The allocation records run 7001 for client jobsClient, which the account summary must then
    // list.
    JsonObject allocated = call("Dorrerio/GeneratorService/AllocateGenerators", "{\"allocatedID\":\"jobsAlloc\",\"locName\":\"jobsLoc\",\"genVendor\":\"GCP\",\"numGen\":1,"
        + "\"testRun\":\"7001\",\"controllerIP\":\"10.9.0.1\",\"clientName\":\"jobsClient\",\"appName\":\"shop\",\"user\":\"u1\",\"leaseDuration\":\"60\"}").getAsJsonObject();
    assertEquals(allocated.toString(), "SUCCESS", allocated.get("status").getAsString());

    // The period covers from 86400 s (24 hours) ago to 60 s ahead, in seconds.
    long now = System.currentTimeMillis() / 1000;
    JsonObject report = call("Dorrerio/accountSummaryService/getAccountSummaryReport", "{\"client\":\"jobsClient\",\"appname\":\"ALL\",\"testDuration\":\"ALL\",\"groupBy\":\"None\","
        + "\"timePeriod\":\"" + (now - 86400) + "\",\"currentTimePeriod\":\"" + (now + 60) + "\"}").getAsJsonObject();
    JsonArray runs = report.getAsJsonArray("accountSummaryData");
    assertEquals(report.toString(), 1, runs.size());
    assertEquals(7001, runs.get(0).getAsJsonObject().get("testrun").getAsInt());
  }

  @Test
  public void netHavocScenarioWithTwoHavocs() throws Exception
  {
    // A name unique per run, so earlier runs' scenarios cannot match it in the list.
    String name = "jobsSc" + System.currentTimeMillis();
    JsonObject configured = call("v2/netHavoc/NHScenarioDataService/configureNethavocScenario", "{\"scenarioName\":\"" + name + "\",\"scenarioType\":\"SIMPLE\",\"user\":\"Dorrerio\"}").getAsJsonObject();
    assertEquals(configured.toString(), "SUCCESS", configured.get("resultStatus").getAsString());
    for (String server : new String[]{"Server1", "Server2"})
    {
      JsonObject added = call("v2/netHavoc/NHScenarioDataService/addHavocInScenario", "{\"scenarioName\":\"" + name + "\",\"faultType\":\"NH_LINUX_BURN_CPU\",\"testRun\":\"1234\","
          + "\"user\":\"Dorrerio\",\"tier\":\"AppTier\",\"server\":\"" + server + "\",\"machineInfo\":\"linux\",\"connectionType\":\"1\",\"timeMode\":\"Current\","
          + "\"stability\":\"00:10:00\",\"cpuLoadType\":\"0\",\"cpuLoadValue\":\"50\"}").getAsJsonObject();
      assertEquals(added.toString(), "SUCCESS", added.get("resultStatus").getAsString());
    }
    // Scans the available scenarios for this one. The method returns on a match, so reaching the
    // throw below means the scenario is not listed.
    for (JsonElement scenario : call("v2/netHavoc/NHScenarioDataService/getScenarioList", "{\"user\":\"Dorrerio\"}").getAsJsonObject().getAsJsonArray("Available"))
      if (scenario.getAsJsonObject().get("scenarioName").getAsString().equals(name))
      {
        // The two havocs on Server1 and Server2; the count comes back as a string.
        assertEquals("2", scenario.getAsJsonObject().get("faultCount").getAsString());
        return;
      }
    throw new AssertionError("scenario " + name + " not listed");
  }

  /** A havoc's graphs shown in a dashboard client's favorite: one whose vector no graph has is an error, not the last havoc's panels. */
  @Test
  public void netHavocGraphOfAHavocWithoutGraphsIsAnError() throws Exception
  {
    // The graph data is looked up through a registered client, so jobsHavoc is added with an empty
    // favorite first.
    DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().addNewClient("jobsHavoc");
    DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient("jobsHavoc").setFavoriteJsonDTO(new FavoriteJsonDTO());
    // Fields after the tier and server, joined by "@@" as netHavocgraphdata expects.
    String keys = "@@10:00@@5@@NH_LINUX_BURN_CPU@@0@@x@@10001@@01/01/2024@@x@@1234@@Last 1 Hours@@1@@linux@@Single@@0@@x";
    assertEquals(0, new NetHavocGraphData().netHavocgraphdata("AppTier@@Server1" + keys, "jobsHavoc").getErrorCode());
    // The same fields with an unknown server must give error code 103, not 0.
    assertEquals(103, new NetHavocGraphData().netHavocgraphdata("AppTier@@NoServer" + keys, "jobsHavoc").getErrorCode());
  }

  @Test
  public void aclListsHoldEachAccountAndCapabilityOnce() throws Exception
  {
    call("acl/EnterPrise/saveAccount", "{\"accountName\":\"jobsAcme\",\"accountDomain\":\"jobs.example\"}");
    // Stays 0 if the account is not listed, and the projects below are then saved with that id.
    int accountId = 0;
    for (JsonElement account : call("acl/EnterPrise/getAccountLists?isAdmin=true", null).getAsJsonObject().getAsJsonArray("acountList"))
      if (account.getAsJsonObject().get("accountName").getAsString().equals("jobsAcme"))
        accountId = account.getAsJsonObject().get("accountId").getAsInt();
    call("acl/EnterPrise/saveProject?accountId=" + accountId, "{\"projectName\":\"jobsShop\"}");
    // Two projects per account: the account list must still hold one entry for the account, not
    // one per project.
    call("acl/EnterPrise/saveProject?accountId=" + accountId, "{\"projectName\":\"jobsBlog\"}");
    assertEquals(1, count(call("acl/EnterPrise/getAccountLists?isAdmin=true", null).toString(), "\"accountName\":\"jobsAcme\""));

    int admin = ACLQueries.getCapabilityByName("Admin").getCapabilityId();
    // Both groups carry the same Admin capability, so a user in both groups must list it once.
    call("acl/group/save", "{\"groupList\":[{\"name\":\"jobsG1\",\"capabilities\":[" + admin + "]},{\"name\":\"jobsG2\",\"capabilities\":[" + admin + "]}]}");
    call("acl/user/save", "{\"userList\":[{\"name\":\"jobsU\",\"password\":\"pw\",\"groups\":[" + ACLQueries.getGroupByGroupName("jobsG1").getGroupId() + ","
        + ACLQueries.getGroupByGroupName("jobsG2").getGroupId() + "]}]}");
    for (JsonElement user : call("acl/user/getAllUsers", null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("userList"))
      if (user.getAsJsonObject().get("name").getAsString().equals("jobsU"))
      {
        JsonObject mapping = user.getAsJsonObject().getAsJsonObject("mapping");
        assertEquals(2, mapping.getAsJsonArray("group").size());
        assertEquals(mapping.toString(), 1, mapping.getAsJsonArray("capability").size());
        return;
      }
    throw new AssertionError("user jobsU not listed");
  }

  @Test
  public void userCheckTakesThePasswordFromTheBodyNotTheAddress() throws Exception
  {
    // The password goes in the body and only user name and product key in the query. isUserExixt
    // is the answer's key as spelled.
    JsonObject answer = call("acl/user/checkIfUserExistInBD?userName=Dorrerio&newProductKey=Dorrerio:127.0.0.1:t1", "{\"passwd\":\"Dorrerio\",\"shaHashingFunction\":\"SHA-256\"}").getAsJsonObject();
    assertEquals("userExistInDB", answer.get("isUserExixt").getAsString());
  }

  @Test
  public void checkProfileProjectsOfTheUsersWorkspace() throws Exception
  {
    // Creates projA with its subproject subA in the workspace of user Dorrerio. Nothing removes
    // it.
    new File(Config.getWorkPath() + "/workspace/Dorrerio/system/dorrerio/projA/subA").mkdirs();
    assertEquals("{\"projA\":[\"subA\"]}", call("tsSuite/checkProfileRules/getListOfProject", null).toString());
  }

  @Test
  public void scenarioAndProjectListsHoldTheShippedScenario() throws Exception
  {
    assertEquals("[\"default/default/sample\"]", call("acl/commonServices/getAccessScenarioList?strArgs=Dorrerio", null).toString());
    assertEquals("[\"default/default\"]", call("acl/commonServices/getProjectAndSubProjectList?strArgs=Dorrerio", null).toString());
  }
}
