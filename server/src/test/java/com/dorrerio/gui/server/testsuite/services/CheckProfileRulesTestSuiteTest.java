/*
 * Tests CheckProfileRules against a throwaway work path. One test saves a check script for a test
 * case and expects to read it back unchanged. The other expects the All/All profile list to gather
 * the .cprof files of every project folder. Each test runs with work.path pointed at a new
 * temporary folder. tearDown then restores or clears the property, reloads the configuration for
 * later tests and deletes the folder recursively.
 */
package com.dorrerio.gui.server.testsuite.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dorrerio.gui.server.acl.main.AccessControlList;

import pac1.Bean.TestSuiteBean.TestCaseCacheData;

/** The /tsSuite check script of a test case: saved as the GUI posts it, then read back. */
public class CheckProfileRulesTestSuiteTest
{
  /**
   * Holds the work.path value from before the test; null means the property was unset, and
   * tearDown mirrors that by clearing it.
   */
  private String oldWorkPath;
  private File workDir;

  @Before
  public void setUp() throws Exception
  {
    oldWorkPath = System.getProperty("work.path");
    workDir = Files.createTempDirectory("tsSuite").toFile();
    System.setProperty("work.path", workDir.getAbsolutePath());
  }

  @After
  public void tearDown()
  {
    if (oldWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", oldWorkPath);
    pac1.Bean.Config.loadConfigFile(); // the settings of the work path again, for the tests after this one
    delete(workDir);
  }

  /**
   * Deletes depth first: children go before their folder because File.delete fails on a non-empty
   * directory. listFiles returns null for a plain file, which ends the recursion.
   */
  private static void delete(File file)
  {
    File[] list = file.listFiles();
    if (list != null)
      for (File f : list)
        delete(f);
    file.delete();
  }

  @Test
  public void savedCheckScriptIsReadBack()
  {
    // The u field of this session context names the user; the directory check below expects the
    // script under that user's workspace folder.
    String cctx = "{\"u\":\"alice\"}";
    TestCaseCacheData data = new TestCaseCacheData();
    // Two rules joined by the &#010; entity; reading back must return the same string with the
    // entity still in it.
    data.setCheckStatusTabData("Rule1|Avg|>|100&#010;Rule2|Max|<|5");

    CheckProfileRules rules = new CheckProfileRules();
    assertTrue(rules.saveDataInCheckStatusFile(data, "default/default", "tc1", "tc1", cctx, false));
    assertTrue(new File(workDir, "workspace/alice/system/dorrerio/default/default/testcases/tc1").isDirectory());

    TestCaseCacheData read = rules.getCheckScriptData("default/default", "tc1", cctx);
    assertEquals("Rule1|Avg|>|100&#010;Rule2|Max|<|5", read.getCheckStatusTabData());
  }

  private void writeProfile(String projSub, String name, String updatedOn) throws Exception
  {
    File dir = new File(workDir, "workspace/Dorrerio/system/dorrerio/" + projSub + "/checkprofile");
    dir.mkdirs();
    // A minimal profile: a description, a last-updated time and one rule line.
    Files.write(new File(dir, name).toPath(), ("Profile_Description = d\nProfile_Last_Updated_On = " + updatedOn + "\nRule|1|r1|Check Rules|g\n").getBytes());
  }

  @Test
  public void allProjectsListTheCheckProfilesOfEachProjectOfTheWorkProfile() throws Exception
  {
    // nsu_show_projects (work/bin) lists the user's project folders; the ACL tables give the system user all rights
    File bin = new File(workDir, "bin");
    bin.mkdirs();
    // Copied from the work path set before the test, so this test needs work.path to be set when
    // the suite starts.
    Files.copy(new File(oldWorkPath, "bin/nsu_show_projects").toPath(), new File(bin, "nsu_show_projects").toPath());
    new File(workDir, "webapps/sys").mkdirs();
    Files.copy(new File(oldWorkPath, "webapps/sys/aclHibernate.cfg.xml").toPath(), new File(workDir, "webapps/sys/aclHibernate.cfg.xml").toPath());
    // Created only for its effect on the ACL tables; the instance is not kept.
    new AccessControlList();
    writeProfile("default/default", "p1.cprof", "01/02/2024 10:00:00");
    writeProfile("proj2/s1", "p2.cprof", "01/01/2024 10:00:00");

    JSONArray profiles = new CheckProfileRules().getSelectedCheckProfileList("All/All", "", "", "{\"u\":\"Dorrerio\"}");
    List<String> found = new ArrayList<String>();
    for (Object o : profiles)
      found.add(((JSONObject) o).get("Project") + "/" + ((JSONObject) o).get("SubProject") + "/" + ((JSONObject) o).get("Profile Name"));
    // Each row becomes project/subproject/profile name, and the whole list is compared as one
    // string, so both the entries and their order matter.
    assertEquals("[default/default/p1.cprof, proj2/s1/p2.cprof]", found.toString());
  }
}
