package com.dorrerio.gui.server.webdashboard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * The controller's configuration as the server asks it (nsi_show_config): the product and the ND
 * (continuous monitoring) mode, from the settings of the work path.
 */
public class CommonUtilsControllerConfigTest
{
  @Test
  public void productAndNdModeFromTheSettings() throws Exception
  {
    // the shipped settings name no product and no continuous monitoring
    assertEquals("NS", CommonUtils.getProductName());
    assertFalse(CommonUtils.getExeDashMode());

    String saved = System.getProperty("work.path");
    Path work = Files.createTempDirectory("configWork");
    try
    {
      Files.createDirectories(work.resolve("bin"));
      Files.createDirectories(work.resolve("webapps/sys"));
      Files.copy(new File("../work/bin/nsi_show_config").toPath(), work.resolve("bin/nsi_show_config"), StandardCopyOption.COPY_ATTRIBUTES);
      Files.write(work.resolve("webapps/sys/config.ini"), "productName = NVSM\nNDE_CONTINUOUS_MODE = 1\n".getBytes());
      System.setProperty("work.path", work.toString());
      assertEquals("NVSM", CommonUtils.getProductName());
      assertTrue(CommonUtils.getExeDashMode());
    }
    finally
    {
      System.setProperty("work.path", saved);
      try (Stream<Path> files = Files.walk(work))
      {
        files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
    }
  }

  /**
   * The work profile manager (nsu_wp_mgr) gets a profile name with a space as one argument: here a
   * command of the work path that prints its arguments, one a line, and fails, so that they come back.
   */
  @Test
  public void profileNameWithASpaceReachesTheProfileManagerAsOneArgument() throws Exception
  {
    String saved = System.getProperty("work.path");
    Path work = Files.createTempDirectory("profileWork");
    try
    {
      Files.createDirectories(work.resolve("bin"));
      Files.write(work.resolve("bin/nsu_wp_mgr"), "#!/bin/sh\nfor a in \"$@\"; do echo \"$a\"; done\nexit 1\n".getBytes());
      work.resolve("bin/nsu_wp_mgr").toFile().setExecutable(true);
      System.setProperty("work.path", work.toString());
      HashMap<String, String> data = new HashMap<String, String>();
      data.put("productKey", "key");
      data.put("userName", "tester");
      data.put("mode", "0");
      data.put("profile", "Load Test");
      data.put("destinationPath", "default");
      data.put("link", "0");
      data.put("defaultProfile", "0");
      data.put("netoceanProfile", "0");
      HashMap<String, String> reply = new CommonUtils().setProfileData(data);
      assertEquals("fail", reply.get("status"));
      assertEquals(Arrays.asList("-o", "create", "-u", "tester", "-p", "Load Test", "-d", ".", "-D", "0", "ERROR:1"), Arrays.asList(reply.get("msg").split(System.lineSeparator())));
    }
    finally
    {
      System.setProperty("work.path", saved);
      try (Stream<Path> files = Files.walk(work))
      {
        files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
    }
  }
}
