package com.dorrerio.gui.server.testsuite.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.TestSuiteBean.TestCaseCacheData;

/** The /tsSuite check script of a test case: saved as the GUI posts it, then read back. */
public class CheckProfileRulesTestSuiteTest
{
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
    delete(workDir);
  }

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
    String cctx = "{\"u\":\"alice\"}";
    TestCaseCacheData data = new TestCaseCacheData();
    data.setCheckStatusTabData("Rule1|Avg|>|100&#010;Rule2|Max|<|5");

    CheckProfileRules rules = new CheckProfileRules();
    assertTrue(rules.saveDataInCheckStatusFile(data, "default/default", "tc1", "tc1", cctx, false));
    assertTrue(new File(workDir, "workspace/alice/system/dorrerio/default/default/testcases/tc1").isDirectory());

    TestCaseCacheData read = rules.getCheckScriptData("default/default", "tc1", cctx);
    assertEquals("Rule1|Avg|>|100&#010;Rule2|Max|<|5", read.getCheckStatusTabData());
  }
}
