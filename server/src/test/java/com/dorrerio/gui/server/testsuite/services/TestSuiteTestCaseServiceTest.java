/*
 * Drives TestSuiteTestCaseService with a temporary work path. For the scheduler run, a local HTTP
 * server answers the ACL endpoint path. Services that read query parameters get them through a
 * reflective UriInfo proxy set into the private param field. Several tests put small shell scripts
 * under bin, and the test reads what those scripts write or print. setUp and tearDown put the
 * work.path property and the configuration back as they were, so other tests are not affected.
 */
package com.dorrerio.gui.server.testsuite.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dorrerio.schedule.task.testSuite.TestSuiteDTO;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

/**
 * The /tsSuite test suite services: a suite saved as the GUI posts it and read back for its
 * user, and a suite run that the scheduler posts (runTestSuiteFromSch), which first asks the
 * dashboard server (here a small HTTP server on this machine) for the ACL parameters.
 */
public class TestSuiteTestCaseServiceTest
{
  /**
   * Suite data is a comma-separated list of test cases, each given as project/subproject/case
   * followed by three more pipe-separated fields. The second entry, Abort|1|1, is the one whose
   * read-back fields the first test checks.
   */
  private static final String SAVE = "{\"testSuiteName\":\"suite1\",\"newTestSuiteName\":\"\",\"userName\":\"alice\","
      + "\"testSuiteData\":\"p1/s1/tc1|Continue|2|0,p1/s1/tc2|Abort|1|1\",\"ProjectSubProject\":\"p1/s1\"}";
  private String oldWorkPath;
  private File workDir;
  private HttpServer server;
  /**
   * The HTTP status the fake ACL endpoint sends. runFromScheduler sets it to 500 partway through
   * so the dashboard server refuses.
   */
  private int aclStatus = 200;

  @Before
  public void setUp() throws Exception
  {
    oldWorkPath = System.getProperty("work.path");
    workDir = Files.createTempDirectory("tsSuite").toFile();
    System.setProperty("work.path", workDir.getAbsolutePath());
    // Port 0 lets the system pick a free port; dto() reads it back through getAddress so requests
    // reach this server.
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/DashboardServer/web/AlertDataService/getComponentACLParamUnCompress", exchange -> {
      byte[] body = "{\"ProductUI\":7}\n".getBytes("UTF-8");
      // The length is the body's byte count, as a fixed-length response needs. aclStatus is read
      // on each request, so a change made during a test takes effect on the next call.
      exchange.sendResponseHeaders(aclStatus, body.length);
      try (OutputStream out = exchange.getResponseBody())
      {
        out.write(body);
      }
    });
    server.start();
  }

  @After
  public void tearDown()
  {
    server.stop(0);
    if (oldWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", oldWorkPath);
    pac1.Bean.Config.loadConfigFile(); // the settings of the work path again, for the tests after this one
  }

  private TestSuiteDTO dto(String suite)
  {
    // The protocol value with its colon and the ip value as localhost:port point the service at
    // the local server. The JSON is parsed straight into the DTO.
    return new Gson().fromJson("{\"testSuiteName\":\"" + suite + "\",\"project\":\"p1\",\"subProject\":\"s1\",\"protocol\":\"http:\","
        + "\"ip\":\"localhost:" + server.getAddress().getPort() + "\",\"userName\":\"alice\"}", TestSuiteDTO.class);
  }

  @Test
  public void savedSuiteIsReadBackForItsUser()
  {
    TestSuiteTestCaseService service = new TestSuiteTestCaseService();
    assertTrue(service.saveTestSuiteData(SAVE));
    JSONArray details = service.getTestSuiteDetails("p1/s1", "suite1", "{\"u\":\"alice\"}");
    // One entry is expected for each comma-separated test case in the saved data.
    assertEquals(2, details.size());
    JSONObject second = (JSONObject) details.get(1);
    assertEquals("p1/s1/tc2", second.get("testCase"));
    assertEquals("Abort Test Case", second.get("action"));
    assertEquals("Parameterization Using Iteration File", second.get("parameterizeMode"));
  }

  @Test
  public void runFromScheduler()
  {
    TestSuiteTestCaseService service = new TestSuiteTestCaseService();
    assertTrue(service.saveTestSuiteData(SAVE));
    // suite1 was saved but nothing is running as a controller, so the start is refused with that
    // message; suite2 was never saved.
    assertEquals("Unable to start test suite suite1: no test controller is running on this machine.", service.runTestSuiteFromScheduler(dto("suite1")).get("Message"));
    assertEquals("Test suite suite2 does not exist.", service.runTestSuiteFromScheduler(dto("suite2")).get("Message"));

    // The dashboard server refusing the ACL request leaves the run without a message.
    aclStatus = 500;
    assertNull(service.runTestSuiteFromScheduler(dto("suite1")).get("Message"));
  }

  private static TestSuiteTestCaseService service(MultivaluedHashMap<String, String> params) throws Exception
  {
    // Only getQueryParameters is answered, with the given map; every other UriInfo method returns
    // null.
    UriInfo info = (UriInfo) Proxy.newProxyInstance(UriInfo.class.getClassLoader(), new Class[] {UriInfo.class}, (proxy, method, args) -> method.getName().equals("getQueryParameters") ? params : null);
    TestSuiteTestCaseService service = new TestSuiteTestCaseService();
    // param is private, so reflection sets it after construction.
    Field field = TestSuiteTestCaseService.class.getDeclaredField("param");
    field.setAccessible(true);
    field.set(service, info);
    return service;
  }

  @Test
  public void logIsReadOnlyFromTheLogsFolder() throws Exception
  {
    File log = new File(workDir, "webapps/logs/tsr/1/TSRunOutput.log");
    log.getParentFile().mkdirs();
    Files.write(log.toPath(), "started\n".getBytes("UTF-8"));
    // A log file just outside the logs folder. The second request names it through .. and must get
    // null instead of its lines.
    Files.write(new File(workDir, "webapps/TSRunOutput.log").toPath(), "other\n".getBytes("UTF-8"));
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add("keyword", "log");
    query.add("path", "logs/tsr/1/TSRunOutput.log");
    // The path is relative to webapps, and each line of the log becomes one list entry.
    assertEquals(Arrays.asList("started"), service(query).getLogsForUniqueTest("{\"u\":\"alice\"}"));
    query.putSingle("path", "logs/../TSRunOutput.log");
    assertNull(service(query).getLogsForUniqueTest("{\"u\":\"alice\"}"));
  }

  @Test
  public void checkProfileIsCopiedOnlyWithinItsProject() throws Exception
  {
    File project = new File(workDir, "workspace/alice/system/dorrerio/p1/s1/checkprofile");
    project.mkdirs();
    Files.write(new File(project, "a.cprof").toPath(), "Profile_Last_Updated_By = alice\n".getBytes("UTF-8"));
    // A profile in a checkprofile folder outside p1/s1 that oldPath can reach only by using ..
    File beside = new File(workDir, "workspace/alice/system/dorrerio/checkprofile/b.cprof");
    beside.getParentFile().mkdirs();
    Files.write(beside.toPath(), "Profile_Last_Updated_By = bob\n".getBytes("UTF-8"));
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add("oldPath", "p1/s1/a.cprof");
    query.add("newPath", "p1/s1/c.cprof");
    query.add("component", "checkprofile");
    query.add("lastUpdated", "01/01/24");
    // A copy within p1/s1 succeeds and creates c.cprof beside the original.
    assertTrue(service(query).copyTestSuite("{\"u\":\"alice\"}"));
    assertTrue(new File(project, "c.cprof").exists());

    query.putSingle("oldPath", "p1/../b.cprof");
    query.putSingle("newPath", "p1/s1/d.cprof");
    // An oldPath that climbs out of the project is refused, and no target file is written.
    assertFalse(service(query).copyTestSuite("{\"u\":\"alice\"}"));
    assertFalse(new File(project, "d.cprof").exists());
  }

  @Test
  public void testCyclesAreDeletedForTheSessionUser() throws Exception
  {
    File command = new File(workDir, "bin/ts_rm_tsr");
    command.getParentFile().mkdirs();
    Files.write(command.toPath(), "#!/bin/sh\necho \"$NS_USER\" > ts_rm_tsr.user\n".getBytes("UTF-8"));
    command.setExecutable(true);
    // The posted body names one user and the session context names another; the delete is expected
    // to run as the session user.
    new TestSuiteTestCaseService().deleteTestCycleNum("{\"testCycleNumber\":[\"5\"],\"userName\":\"bob\"}", "{\"u\":\"alice\"}");
    assertEquals("alice\n", new String(Files.readAllBytes(new File(workDir, "ts_rm_tsr.user").toPath()), "UTF-8"));
  }

  /** A cycle row without its mode and a test case row without its project, as tsi_show_tsr may list them. */
  @Test
  public void cycleAndTestCaseRowsWithoutTheirLastFieldAreListed() throws Exception
  {
    File command = new File(workDir, "bin/tsi_show_tsr");
    command.getParentFile().mkdirs();
    // The script prints a header line, then one row: a test case row when the first argument is
    // -n, otherwise a cycle row. Each row lacks one trailing field.
    Files.write(command.toPath(), ("#!/bin/sh\necho header\ncase \"$1\" in -n) echo '1|suite1|desc|NA|Pass|NA|NA|NA|NA' ;;\n"
        + "*) echo '1|suite1|01/01/24 10:00:00|01/01/24 10:05:00|1|1|0' ;; esac\n").getBytes("UTF-8"));
    command.setExecutable(true);
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add("strArgs", "");
    query.add("key", "0");
    JSONArray cycles = service(query).getTestCycleRuns();
    assertEquals(1, cycles.size());
    // Pass Count comes back as the Integer 1, so a string "1" would not match.
    assertEquals(1, ((JSONObject) cycles.get(0)).get("Pass Count"));
    query.add("test_cycle_number", "1");
    query.add("status", "All");
    JSONArray cases = service(query).getSpecificTestInfo();
    assertEquals(1, cases.size());
    // The missing project field is read as an empty string, and the row is still listed.
    assertEquals("", ((JSONObject) ((JSONObject) cases.get(0)).get("Row")).get("project/subProject"));
  }
}
