/*
 * Checks ClientUtils' run listing helpers over a map whose keys are "project/subproject/scenario"
 * and whose values are run lists. The helpers give the scenario names of one project pair, the
 * rows of run number and test name for one scenario, and all runs across the map. They give null
 * when no key matches.
 */
package com.dorrerio.netstorm.gui.java.client.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import pac1.Bean.TestRunInfo;

/**
 * The test run lists of the baseline and compare windows: scenarios of the project, the runs of a
 * scenario, and null (so the windows fall back to all runs) for a scenario without runs.
 */
public class ClientUtilsTestRunsTest
{
  private static TestRunInfo run(int testRun, String name)
  {
    TestRunInfo info = new TestRunInfo(testRun);
    info.setTestName(name);
    return info;
  }

  private HashMap<String, ArrayList<TestRunInfo>> runsByScenario()
  {
    HashMap<String, ArrayList<TestRunInfo>> map = new HashMap<String, ArrayList<TestRunInfo>>();
    // The "other" project's entry must be left out of the default/default scenarios but still
    // counted among all runs.
    map.put("default/default/login", new ArrayList<TestRunInfo>(Arrays.asList(run(1001, "smoke"), run(1002, "load"))));
    map.put("default/default/search", new ArrayList<TestRunInfo>(Arrays.asList(run(1003, "soak"))));
    map.put("other/default/login", new ArrayList<TestRunInfo>(Arrays.asList(run(2001, "x"))));
    return map;
  }

  @Test
  public void scenariosAndRunsOfTheProjectAreListed()
  {
    String[] scenarios = ClientUtils.getAllScenariosForProjAndSubProj(runsByScenario(), "default", "default");
    // Sorted first, because the map's iteration order, and so the helper's order, is not fixed.
    Arrays.sort(scenarios);
    assertArrayEquals(new String[] {"login", "search"}, scenarios);

    String[][] rows = ClientUtils.getTestRunsWithTNameForScenario(runsByScenario(), "default/default/login");
    assertArrayEquals(new String[] {"1001", "smoke"}, rows[0]);
    assertArrayEquals(new String[] {"1002", "load"}, rows[1]);
    // 2 + 1 + 1 runs across all keys, whatever their project.
    assertEquals(4, ClientUtils.getAllTestRunsWithTName(runsByScenario()).length);
  }

  @Test
  public void aScenarioWithoutRunsGivesNull()
  {
    assertNull(ClientUtils.getTestRunsWithTNameForScenario(runsByScenario(), "default/default/none"));
    // Null also comes back when no key starts with the given project.
    assertNull(ClientUtils.getAllScenariosForProjAndSubProj(runsByScenario(), "nope", "default"));
  }
}
