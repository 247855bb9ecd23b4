package com.dorrerio.gui.server.webdashboard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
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
}
