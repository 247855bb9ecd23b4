package com.dorrerio.gui.client.GeoMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.dashboard.client.NetstormTestServer;

/**
 * The geo map of a graph panel asks the /netstorm DashBoardServlet for its locations, which come
 * from the location metadata shipped in the work path (hpd/rum/config/NVLocationMetaData.csv).
 */
public class GeoMapClientTest
{
  private static NetstormTestServer netstorm = new NetstormTestServer();

  @BeforeClass
  public static void setUp() throws Exception
  {
    File shipped = new File(System.getProperty("work.path", "../work"), "hpd/rum/config/NVLocationMetaData.csv");
    netstorm.start();
    File copy = new File(netstorm.workDir, "hpd/rum/config/NVLocationMetaData.csv");
    copy.getParentFile().mkdirs();
    Files.copy(shipped.toPath(), copy.toPath());
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    netstorm.stop();
  }

  @Test
  public void locationsAreCountriesAndTheRegionsOfTheUSA()
  {
    HashMap locations = new GeoLocationData(0).getGeoMapDataDTO().getGeoMapLocationDataDTOMap();
    assertTrue(locations.containsKey("India"));
    assertTrue(locations.containsKey("USA"));
    assertTrue(locations.containsKey("Texas,USA"));
    // the comment line of the file is no location
    assertEquals(6, locations.size());
  }
}
