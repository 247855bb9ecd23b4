/*
 * Tests SyncPointService directly on a copy of ../work/webapps/logs/TR1234 in a temporary
 * directory, which becomes work.path for each test. The service's info field is replaced by
 * reflection with a UriInfo proxy whose every method returns one query map, so testRunNum is 1234
 * unless a test swaps the proxy. Calls take JSON strings built by add together with the CCTX
 * context. Answers come back as JSON strings, and files in the copy show what the service wrote.
 */
package com.dorrerio.gui.server.syncPoint.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The /syncPoint services on a copy of the shipped test run TR1234: the sync points of its
 * summary report, and a sync point added at run time (its keyword line handed to the
 * controller's runtime update, which is not on this machine) or refused by the checks.
 */
public class SyncPointServiceTest
{
  /**
   * The same JSON context is passed as the last argument of every service call.
   */
  private static final String CCTX = "{\"pk\":\"pk1\",\"u\":\"admin\"}";
  private String oldWorkPath;
  private File work;
  /**
   * JUnit 4 creates a new instance for each test method, so the proxy set into this service does
   * not carry over to other tests.
   */
  private final SyncPointService service = new SyncPointService();

  @Before
  public void copyTestRun() throws Exception
  {
    oldWorkPath = System.getProperty("work.path");
    work = Files.createTempDirectory("syncwork").toFile();
    // This relative path is resolved against the process's working directory.
    Path from = new File("../work/webapps/logs/TR1234").toPath();
    try (Stream<Path> files = Files.walk(from))
    {
      // Files.walk lists each directory before its contents, so copying a directory entry creates
      // it, empty, before its files arrive. The root relativizes to the empty path and so becomes
      // the TR1234 folder itself.
      for (Path each : (Iterable<Path>) files::iterator)
      {
        File to = new File(work, "webapps/logs/TR1234/" + from.relativize(each));
        to.getParentFile().mkdirs();
        Files.copy(each, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // Set only after the copy is complete, so the service sees nothing but the copy.
    System.setProperty("work.path", work.getPath());
    MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.putSingle("testRunNum", "1234");
    Field info = SyncPointService.class.getDeclaredField("info");
    info.setAccessible(true);
    // The handler ignores the method and its arguments and returns the map for any call, so every
    // UriInfo call the service makes must expect a map back.
    info.set(service, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UriInfo.class}, (proxy, method, args) -> query));
  }

  @After
  public void restoreWorkPath()
  {
    System.setProperty("work.path", oldWorkPath);
  }

  private static String add(String participating, String type, String active)
  {
    // Group g3, the name, the script and the release targets "10, 20" are fixed. Only the
    // participating vusers, group type and active flag vary, and the key spellings stay as they
    // are written here.
    return "{\"testRun\":\"1234\",\"scenario\":\"\",\"GroupName\":\"g3\",\"Name\":\"default/default/cart\",\"Scripts\":\"script3\",\"Active\":\"" + active
        + "\",\"RealeaseTargetUsrs\":\"10, 20\",\"ParticipatingVUsers\":\"" + participating + "\",\"GroupType\":\"" + type + "\",\"releaseMode\":\"Manual\","
        + "\"releaseType\":\"Target Vusers\",\"releaseTypeValue\":\"-\",\"releasePlan\":\"Immediate\",\"releasePlanValue\":\"-\",\"checkBox\":\"0\"}";
  }

  @Test
  public void syncPointsOfTheSummaryReport()
  {
    // Reads the copied sync_point_summary.report, which must yield g1, g2 and the checkout sync
    // point.
    String json = service.syncPointDetailsData(CCTX);
    assertTrue(json, json.contains("g1") && json.contains("default/default/checkout") && json.contains("g2"));
  }

  @Test
  public void runWithoutSummaryReportIsAnError() throws Exception
  {
    // Without the report, the service returns an error text inside its JSON answer instead of
    // throwing.
    Files.delete(new File(work, "webapps/logs/TR1234/ready_reports/sync_point_summary.report").toPath());
    String json = service.syncPointDetailsData(CCTX);
    assertTrue(json, json.contains("syncPointDetails Data are null"));
  }

  @Test
  public void addHandsTheKeywordToTheRunningTest() throws Exception
  {
    // The runtime update cannot succeed here, so the answer is an error starting with "Error:".
    // The keyword line is already in runtime_changes.conf, with "50%" written as 50 and "10, 20"
    // as 10,20.
    String answer = service.addSyncPointData(add("50%", "Page", "Yes"), CCTX);
    assertTrue(answer, answer.contains("\"error\":\"Error:"));
    assertEquals("SYNC_POINT g3 1 default/default/cart 0 50 10,20 script3 1 0 NA 0 0 NA",
        new String(Files.readAllBytes(new File(work, "webapps/logs/TR1234/runtime_changes.conf").toPath())).trim());
  }

  @Test
  public void refusedByTheChecks()
  {
    // Each refusal is a fixed JSON error: participating 0 is out of range, "Queue" is not a valid
    // type, and "Maybe" is not a valid status, with the slash escaped in the JSON output. Run 999
    // also errors, and none of these calls creates runtime_changes.conf.
    assertEquals("{\"error\":\"Participating Vuser should be in between 0 to 100.\"}", service.addSyncPointData(add("0", "Page", "Yes"), CCTX));
    assertEquals("{\"error\":\"Invalid GroupType\"}", service.addSyncPointData(add("50", "Queue", "Yes"), CCTX));
    assertEquals("{\"error\":\"Invalid Active\\/inactive Status\"}", service.addSyncPointData(add("50", "Page", "Maybe"), CCTX));
    assertTrue(service.addSyncPointData(add("50", "Page", "Yes").replace("1234", "999"), CCTX).contains("error"));
    assertTrue(!new File(work, "webapps/logs/TR1234/runtime_changes.conf").exists());
  }

  @Test
  public void periodIsChecked()
  {
    // Switches the release type to Period. "24:00:00" is refused as badly formatted, while
    // "00:10:00" passes the checks and fails only at the runtime update, like the plain add.
    String period = add("50", "Page", "Yes").replace("Target Vusers\",\"releaseTypeValue\":\"-", "Period\",\"releaseTypeValue\":\"24:00:00");
    assertEquals("{\"error\":\"Period is not in Proper Format.\"}", service.addSyncPointData(period, CCTX));
    assertTrue(service.addSyncPointData(period.replace("24:00:00", "00:10:00"), CCTX).contains("\"error\":\"Error:"));
  }

  @Test
  public void reportFinishedWhileItIsRead() throws Exception
  {
    Path report = new File(work, "webapps/logs/TR1234/ready_reports/sync_point_summary.report").toPath();
    byte[] whole = Files.readAllBytes(report);
    // The report is first left without "Sync_Point=2", and after 300 ms another thread writes the
    // whole file back. The assertion expects details from the completed report.
    Files.write(report, new String(whole).replace("Sync_Point=2", "").getBytes());
    // The writer swallows its exceptions; join waits for it, so the file is whole again before the
    // assertion.
    Thread writer = new Thread(() -> { try { Thread.sleep(300); Files.write(report, whole); } catch (Exception e) { } });
    writer.start();
    String json = service.syncPointDetailsData(CCTX);
    writer.join();
    assertTrue(json, json.contains("default/default/checkout"));
  }

  @Test
  public void testRunDataFromTheControllersListOfTestRuns() throws Exception
  {
    File bin = new File(work, "bin");
    bin.mkdirs();
    // COPY_ATTRIBUTES keeps the file permissions, so the copied script stays executable.
    Files.copy(new File("../work/bin/nsu_show_test_logs").toPath(), new File(bin, "nsu_show_test_logs").toPath(), StandardCopyOption.COPY_ATTRIBUTES);
    String stopped = "{\"testRun\":1234,\"startTime\":\"01/01/24 10:00:00\",\"duration\":\"00:05:00\",\"mode\":\"offline\"}";
    // With testRunNum 1234 in the query, the stopped run is described with its start time,
    // duration and mode "offline".
    assertEquals(stopped, service.getTestRunData(CCTX));

    // without a test run: the running one (none yet: the last one), then 1234 once it runs
    Field info = SyncPointService.class.getDeclaredField("info");
    info.setAccessible(true);
    // This proxy returns an empty map, which removes testRunNum from every query.
    info.set(service, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UriInfo.class}, (proxy, method, args) -> new MultivaluedHashMap<String, String>()));
    assertEquals(stopped, service.getTestRunData(CCTX));
    Path summary = new File(work, "webapps/logs/TR1234/summary.top").toPath();
    // Changing "|Stopped|" to "|Running|" in summary.top is the only change that turns the mode of
    // the same run to "online".
    Files.write(summary, new String(Files.readAllBytes(summary)).replace("|Stopped|", "|Running|").getBytes());
    assertEquals(stopped.replace("offline", "online"), service.getTestRunData(CCTX));
  }
}
