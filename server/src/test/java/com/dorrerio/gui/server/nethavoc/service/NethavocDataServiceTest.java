package com.dorrerio.gui.server.nethavoc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The /v2/netHavoc havoc services as the UI calls them (a cctx header with the product key), on
 * a work path whose bin holds the NetHavoc manager's stand-in: create, list, update, apply,
 * stop and delete a havoc, and the manager's and the service's refusals.
 */
public class NethavocDataServiceTest
{
  private static final String CCTX = "{\"pk\":\"pk1\",\"u\":\"admin\"}";
  private final String workPath = System.getProperty("work.path");
  private final NethavocDataService service = new NethavocDataService();

  @Before
  public void workWithManager() throws Exception
  {
    File work = Files.createTempDirectory("nhwork").toFile();
    new File(work, "bin").mkdirs();
    Files.createSymbolicLink(new File(work, "bin/nh_manager.sh").toPath(), new File("../stubs/bin/nh_manager.sh").getCanonicalFile().toPath());
    System.setProperty("work.path", work.getPath());
  }

  @After
  public void restoreWorkPath()
  {
    System.setProperty("work.path", workPath);
  }

  private static String havoc(String faultType, String extra)
  {
    return "{\"faultType\":\"" + faultType + "\",\"testRun\":\"1234\",\"user\":\"admin\",\"tier\":\"T1\",\"server\":\"s1\","
        + "\"machineInfo\":\"linux\",\"connectionType\":\"1\",\"timeMode\":\"Current\",\"stability\":\"00:10:00\","
        + "\"cpuLoadType\":\"0\",\"cpuLoadValue\":\"50\"" + extra + "}";
  }

  private static String ids(String faultId)
  {
    return "{\"testRun\":\"1234\",\"user\":\"admin\",\"server\":\"s1\",\"machineInfo\":\"linux\",\"faultType\":\"NH_LINUX_BURN_CPU\",\"faultId\":\"" + faultId + "\"}";
  }

  private static JsonObject json(String text)
  {
    return JsonParser.parseString(text).getAsJsonObject();
  }

  private JsonObject read()
  {
    return json(service.readAttacks("{\"testRun\":\"1234\",\"user\":\"admin\",\"preset\":\"Last 1 Hours\"}", CCTX, null)).getAsJsonObject("tableInfo");
  }

  @Test
  public void havocLifecycle()
  {
    JsonObject created = json(service.createAttack(havoc("NH_LINUX_BURN_CPU", ""), CCTX, null));
    assertEquals(created.toString(), "SUCCESS", created.get("resultStatus").getAsString());
    String faultId = created.get("faultId").getAsString();
    assertEquals(1, read().getAsJsonArray("readToApply").size());

    JsonObject updated = json(service.updateAttack(havoc("NH_LINUX_BURN_CPU", ",\"faultId\":\"" + faultId + "\",\"cpuLoadValue\":\"70\"").replace(",\"cpuLoadValue\":\"50\"", ""), CCTX, null));
    assertEquals(updated.toString(), "SUCCESS", updated.get("resultStatus").getAsString());
    assertEquals("70", read().getAsJsonArray("readToApply").get(0).getAsJsonObject().get("cpuLoadValue").getAsString());

    assertEquals("SUCCESS", json(service.activateAttack(ids(faultId), CCTX, null)).get("resultStatus").getAsString());
    assertEquals(faultId, read().getAsJsonArray("running").get(0).getAsJsonObject().get("faultId").getAsString());

    assertEquals("SUCCESS", json(service.stopAttack(ids(faultId), CCTX, null)).get("resultStatus").getAsString());
    assertEquals(1, read().getAsJsonArray("stopped").size());

    assertEquals("SUCCESS", json(service.removeAttack(ids(faultId), CCTX, null)).get("resultStatus").getAsString());
    assertEquals(0, read().getAsJsonArray("stopped").size());
  }

  @Test
  public void refusals()
  {
    // The service's own checks: an unknown fault type and a missing user never reach the manager.
    assertTrue(service.createAttack(havoc("NH_UNKNOWN", ""), CCTX, null).contains("NH_UNKNOWN is not valid"));
    assertTrue(service.createAttack(havoc("NH_LINUX_BURN_CPU", "").replace("\"user\":\"admin\",", ""), CCTX, null).contains("user is Mandatory."));
    assertFalse(new File(System.getProperty("work.path"), "netHavoc/manager/havocs").exists());

    // Without a product key the call is an API call whose token is checked.
    assertEquals("ERROR", json(service.createAttack(havoc("NH_LINUX_BURN_CPU", ""), null, "bad")).get("resultStatus").getAsString());

    // The manager's: stopping a havoc that does not run, deleting one that does not exist.
    String faultId = json(service.createAttack(havoc("NH_LINUX_BURN_CPU", ""), CCTX, null)).get("faultId").getAsString();
    JsonObject stop = json(service.stopAttack(ids(faultId), CCTX, null));
    assertEquals("ERROR", stop.get("resultStatus").getAsString());
    assertTrue(stop.get("message").getAsString().contains("is not running"));
    assertEquals("ERROR", json(service.removeAttack(ids("NH999"), CCTX, null)).get("resultStatus").getAsString());
  }

  @Test
  public void completedCloudHavocWithoutServerIsListed() throws Exception
  {
    // The manager's line of a cloud termination havoc, which names no server.
    File havocs = new File(System.getProperty("work.path"), "netHavoc/manager/havocs");
    havocs.getParentFile().mkdirs();
    long at = System.currentTimeMillis() - 60000;
    Files.write(havocs.toPath(), ("{\"faultId\":\"NH1\",\"faultType\":\"NH_AWS_TERM\",\"server\":null,\"trNum\":\"1234\",\"user\":\"admin\",\"faultStatus\":\"3\","
        + "\"dateTime\":\"" + at + "\",\"faultEndTime\":\"" + at + "\"}\n").getBytes());
    assertEquals(1, read().getAsJsonArray("completed").size());
  }

  @Test
  public void pdfReportThatIsNotWrittenIsAnError()
  {
    // This work path has no webapps/common, the folder of the reports, so the PDF cannot be written.
    JsonObject answer = json(service.downloadScenarioReport("{\"data\":[{\"Scenario\":\"s1\",\"Havocs\":\"2\"}]}", null, null, "pdf"));
    assertEquals(answer.toString(), "ERROR", answer.get("resultStatus").getAsString());
  }
}
