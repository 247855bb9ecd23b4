/*
 * Runs against a ConfigDbServer that is started once before all tests and stopped after them, and
 * reads and writes its collections through MongoCrudRepository. The first test checks amIMaster: a
 * controller with no cluster-info record makes the caller master, while a record naming another
 * host makes it not master and returns that host. The other two tests start a JDK HttpServer on a
 * free port that records each call to the test-suite run path. They insert tasks into the schedule
 * collection and call processDueTasks with one fixed now and a supplier giving the server's base
 * URL. Tasks left by one test stay in the collection for the tests after it.
 */
package com.dorrerio.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.simple.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.cluster.config.ClusterInfoDbImpl;
import com.dorrerio.cluster.dto.AmIMasterResponse;
import com.dorrerio.cluster.dto.ResponseData;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.schedule.processor.handler.CavScheduleProcessorHandler;
import com.dorrerio.schedule.service.impl.CavScheduleServiceImpl;
import com.sun.net.httpserver.HttpServer;

import stubs.configdb.ConfigDbServer;

/**
 * The server's start asks the configuration database (here its stand-in at the configured
 * address) whether this host is the cluster master, and the schedule processor runs the due tasks
 * stored there, posting each to its service at the data center's base URL.
 */
public class CavScheduleConfigDbTest
{
  private static ConfigDbServer configDb = new ConfigDbServer();
  private MongoCrudRepository repository = new MongoCrudRepository();

  @BeforeClass
  public static void startConfigDb()
  {
    configDb.contextInitialized(null);
  }

  @AfterClass
  public static void stopConfigDb()
  {
    configDb.contextDestroyed(null);
  }

  @Test
  public void amIMasterIsAnsweredFromClusterInfo()
  {
    // No cluster-info record exists for ctrlAlone, so the answer is a successful response that
    // says the caller is master.
    ResponseData alone = new ClusterInfoDbImpl().amIMaster("hostB", "ctrlAlone");
    assertTrue(alone.isStatus());
    assertTrue(((AmIMasterResponse) alone.getData()).isMaster());

    // Once ctrl1 has a record with masterHostName hostA, hostB asking for ctrl1 is told it is not
    // master and is given hostA.
    repository.insert(ClusterInfoDbImpl.CLUSTER_INFO_COLLECTION, "{\"controllerName\":\"ctrl1\",\"masterHostName\":\"hostA\"}", null);
    AmIMasterResponse other = (AmIMasterResponse) new ClusterInfoDbImpl().amIMaster("hostB", "ctrl1").getData();
    assertFalse(other.isMaster());
    assertEquals("hostA", other.getMasterHostName());
  }

  @Test
  public void dueTasksAreSentAndRescheduledOrDone() throws Exception
  {
    List<String> posted = new ArrayList<String>();
    // Port 0 lets the system pick a free port; the supplier passed to the handler reads the actual
    // port back through getAddress().getPort().
    HttpServer service = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    service.createContext("/DashboardServer/tsSuite/testSuiteTestCase/runTestSuiteFromSch", exchange -> {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      try (InputStream in = exchange.getRequestBody())
      {
        // The whole request body is read so the posted JSON can be compared as a string.
        in.transferTo(body);
      }
      posted.add(body.toString("UTF-8"));
      // A response length of -1 tells HttpServer that no response body follows.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    service.start();
    try
    {
      // A single now decides which tasks are due: once and hourly (now - 1000) are due, while
      // later (now + 3600000) is not.
      long now = System.currentTimeMillis();
      insertTask("once", now - 1000, 0);
      insertTask("hourly", now - 1000, 3600000L);
      insertTask("later", now + 3600000L, 0);
      new CavScheduleProcessorHandler(() -> "http://localhost:" + service.getAddress().getPort()).processDueTasks(now);

      // Each body is the task's taskReq, and the posts follow insertion order: once, then hourly.
      assertEquals(Arrays.asList("{\"testSuiteName\":\"suiteonce\"}", "{\"testSuiteName\":\"suitehourly\"}"), posted);
      Map<String, JSONObject> tasks = tasks();
      assertEquals("DONE", tasks.get("once").get("status"));
      assertEquals("HTTP 200", tasks.get("once").get("lastResult"));
      // The interval is added to the old nextRunTime rather than to now: (now - 1000) + 3600000.
      // The stored number is read through Number because the JSON type of the long is not fixed
      // here.
      assertEquals(now - 1000 + 3600000L, ((Number) tasks.get("hourly").get("nextRunTime")).longValue());
      assertEquals("NEW", tasks.get("later").get("status"));
    }
    finally
    {
      // Stopping in finally frees the port even when an assertion above fails.
      service.stop(0);
    }

    // a deleted test suite's tasks are removed as CheckProfileDataRequestHandler asks
    Map<String, List<String>> searchPropertyMap = new HashMap<String, List<String>>();
    searchPropertyMap.put("taskType", Collections.singletonList("TestSuiteTask"));
    searchPropertyMap.put("taskReq.testSuiteName", Collections.singletonList("suitehourly"));
    new CavScheduleServiceImpl().deleteScheduleTask(searchPropertyMap);
    // tasks() sorts by taskId, hence later before once; only hourly matched both search
    // properties.
    assertEquals(Arrays.asList("later", "once"), new ArrayList<String>(tasks().keySet()));
  }

  @Test
  public void aTaskWithoutARunTimeDoesNotStopTheTasksAfterIt() throws Exception
  {
    List<String> posted = new ArrayList<String>();
    HttpServer service = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    service.createContext("/DashboardServer/tsSuite/testSuiteTestCase/runTestSuiteFromSch", exchange -> {
      posted.add(exchange.getRequestURI().getPath());
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    service.start();
    try
    {
      long now = System.currentTimeMillis();
      // nextRunTime is an empty string instead of a number, and this task is inserted before
      // afterBlank, which is due.
      repository.insert(CavScheduleProcessorHandler.SCHEDULE_COLLECTION, "{\"taskId\":\"blank\",\"taskType\":\"TestSuiteTask\","
          + "\"taskReq\":{\"testSuiteName\":\"suiteblank\"},\"nextRunTime\":\"\",\"interval\":0,\"status\":\"NEW\"}", null);
      insertTask("afterBlank", now - 1000, 0);
      new CavScheduleProcessorHandler(() -> "http://localhost:" + service.getAddress().getPort()).processDueTasks(now);

      // Only afterBlank reaches the service, so the blank task is skipped without ending the run.
      assertEquals(1, posted.size());
      assertEquals("DONE", tasks().get("afterBlank").get("status"));
    }
    finally
    {
      service.stop(0);
      // Both tasks are deleted by taskId in finally so that they do not stay in the shared
      // collection for later tests.
      for (String taskId : new String[] {"blank", "afterBlank"})
      {
        JSONObject filter = new JSONObject();
        filter.put("taskId", taskId);
        repository.delete(CavScheduleProcessorHandler.SCHEDULE_COLLECTION, filter);
      }
    }
  }

  /**
   * Each task gets testSuiteName "suite" + taskId, type TestSuiteTask and status NEW; for example,
   * "once" becomes suiteonce.
   */
  private void insertTask(String taskId, long nextRunTime, long interval)
  {
    repository.insert(CavScheduleProcessorHandler.SCHEDULE_COLLECTION, "{\"taskId\":\"" + taskId + "\",\"taskType\":\"TestSuiteTask\","
        + "\"taskReq\":{\"testSuiteName\":\"suite" + taskId + "\"},\"nextRunTime\":" + nextRunTime + ",\"interval\":" + interval + ",\"status\":\"NEW\"}", null);
  }

  /**
   * Loads every task document (filter null) into a TreeMap keyed by taskId, so keys iterate in
   * sorted order, and of two documents with the same taskId the last one read is kept.
   */
  private Map<String, JSONObject> tasks()
  {
    Map<String, JSONObject> tasks = new TreeMap<String, JSONObject>();
    for (Object task : repository.find(CavScheduleProcessorHandler.SCHEDULE_COLLECTION, null))
      tasks.put((String) ((JSONObject) task).get("taskId"), (JSONObject) task);
    return tasks;
  }
}
