/*
 * Takes one NetHavoc scenario, sc1, through its lifecycle on a temporary work path: create and
 * reject a duplicate, add a havoc, list, update, copy, archive, delete the havoc and the scenario,
 * and refuse a path-like name. The steps share one Request and must run in order, since each reads
 * what the previous step wrote.
 */
package com.dorrerio.gui.server.nethavoc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.dorrerio.gui.server.nethavoc.model.Request;
import com.dorrerio.gui.server.nethavoc.util.NHUtils;
import com.dorrerio.gui.server.nethavoc.util.Utility;

/**
 * NetHavoc scenarios kept under the work path: configure, add a havoc to its conf, list, update,
 * copy, archive and delete.
 */
public class NHScenarioImplTest
{
  /**
   * Captured when the test instance is built, before scenarioLifecycle points work.path at the
   * temporary directory.
   */
  private final String workPath = System.getProperty("work.path");

  @org.junit.After
  public void restoreWorkPath()
  {
    // Runs even if the test fails, so later tests see the original work path.
    System.setProperty("work.path", workPath);
  }

  @Test
  public void scenarioLifecycle() throws Exception
  {
    File work = Files.createTempDirectory("nhwork").toFile();
    System.setProperty("work.path", work.getPath());
    // The scenario tree is created first; the copy's conf is later checked under this same folder.
    new File(work, "netHavoc/scenarios/default/default").mkdirs();

    Request request = new Request();
    request.setScenarioName("sc1");
    request.setScenarioUser("admin");
    request.setScenarioType("SIMPLE");
    String answer = new NHScenarioImpl().configureNethavocScenario(request);
    assertTrue(answer, answer.contains("\"resultStatus\":\"SUCCESS\""));
    // A second configure with the same name answers "already present" instead of SUCCESS.
    assertTrue(new NHScenarioImpl().configureNethavocScenario(request).contains("already present"));

    assertTrue(Utility.writeKeywordInScenarioConf("{\"faultType\":\"NH_LINUX_BURN_CPU\",\"server\":\"s1\"}", "sc1"));
    // With one havoc in sc1's conf, its id starts with NHM; after the DELETE below the same call
    // returns an empty string.
    String havocId = new NHScenarioImpl().getScenarioIdList("sc1");
    assertTrue(havocId.startsWith("NHM"));
    assertTrue(Utility.getScenarioList(request).contains("\"Available\":[{\"scenarioName\":\"sc1\",\"faultCount\":\"1\""));

    request.setFaultId(havocId);
    assertTrue(Utility.modifyScenarioConf("{\"faultType\":\"NH_LINUX_FILL_MEM\"}", request, "UPDATE"));
    assertTrue(Utility.getScenarioList(request).contains("NH_LINUX_FILL_MEM"));

    request.setCopyScenarioName(NHUtils.getScenarioCopyName(request).getCopyScenarioName());
    // The first copy of sc1 is named sc1_copy1.
    assertEquals("sc1_copy1", request.getCopyScenarioName());
    assertEquals("SUCCESS", Utility.copyNetHavocScenario(request).getResultStatus());
    assertEquals("SUCCESS", Utility.updateScenarioStatus(request, "ARCHIVE").getResultStatus());
    assertTrue(Utility.getScenarioList(request).contains("\"Archive\":[{\"scenarioName\":\"sc1\""));

    assertTrue(Utility.modifyScenarioConf("", request, "DELETE"));
    assertEquals("", new NHScenarioImpl().getScenarioIdList("sc1"));
    assertEquals("SUCCESS", NHUtils.deleteNetHavocScenario(request).getResultStatus());
    // A name containing "../" is refused with ERROR; the final check shows that deleting sc1 left
    // the copy's conf in place.
    request.setScenarioName("../x");
    assertEquals("ERROR", NHUtils.deleteNetHavocScenario(request).getResultStatus());
    assertTrue(new File(work, "netHavoc/scenarios/default/default/sc1_copy1/sc1_copy1.conf").exists());
  }
}
