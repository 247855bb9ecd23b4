/*
 * Builds a throwaway topology named Shop under a temporary work path, loads it through
 * TopologyDTO, and checks its tiers, servers, instances and the error text for a bad server line.
 * setUp must set work.path before the DTO loads. tearDown puts the property back and removes the
 * files, so later tests see their own work path.
 */
package com.dorrerio.topology.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The topology structure (tiers, servers, instances) that the thread dump windows and the alert
 * actions ask for is read from the topology's files under the work path.
 */
public class TopologyDTOTest
{
  private File workDir;
  private String oldWorkPath;

  @Before
  public void setUp() throws Exception
  {
    workDir = Files.createTempDirectory("topotest").toFile();
    oldWorkPath = System.getProperty("work.path");
    System.setProperty("work.path", workDir.getPath());
    File topology = new File(workDir, "topology/Shop");
    topology.mkdirs();
    // The first line starts with #; the expected count of two tiers shows that it is skipped.
    Files.write(new File(topology, "Tier.conf").toPath(), "# tiers\nWeb\nDB\n".getBytes());
    // web1 has five fields and db1 has a sixth field of 0. x1 names a tier that Tier.conf lacks.
    Files.write(new File(topology, "Server.conf").toPath(), "10.0.0.1|web1|Web|Linux|/opt/cavmon\n10.0.0.2|db1|DB|Linux|/opt/cavmon|0\n10.0.0.3|x1|NoSuchTier|Linux|\n".getBytes());
    Files.write(new File(topology, "Instance.conf").toPath(), "Web|web1|tomcat1|Tomcat 1|1|catalina\n".getBytes());
  }

  @After
  public void tearDown()
  {
    // Clears the property when it was unset before, because System.setProperty throws on a null
    // value.
    if(oldWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", oldWorkPath);
    deleteAll(workDir);
  }

  private static void deleteAll(File file)
  {
    // Children are removed first because File.delete cannot remove a non-empty directory.
    // listFiles returns null for a plain file, and the loop guard handles that.
    File[] children = file.listFiles();
    for(int i = 0; children != null && i < children.length; i++)
      deleteAll(children[i]);
    file.delete();
  }

  @Test
  public void structureIsReadFromTheTopologyFiles()
  {
    TopologyDTO topologyDTO = new TopologyDTO();
    topologyDTO.setTopologyName("Shop");
    topologyDTO.setOperationName("TOPOLOGY_STRUCTURE");
    topologyDTO.getTopologyObject();

    ArrayList<String> tiers = topologyDTO.getAllTierNames();
    assertEquals(2, tiers.size());
    assertEquals("Web", tiers.get(0));
    // The test expects key 1 to hold the Web tier, whose only server is web1.
    Tier web = topologyDTO.<Integer>getTierHashMap().get(1);
    ArrayList<Server> webServers = topologyDTO.getServerObjectsByTierId(web.getTierId());
    assertEquals(1, webServers.size());
    Server web1 = webServers.get(0);
    assertEquals("10.0.0.1", web1.getServerName());
    assertEquals("web1", web1.getServerDisplayName());
    // web1, with no sixth field, reads as inactive 1; db1's explicit 0 reads as 0.
    assertEquals(1, web1.getInactive());
    assertEquals(0, topologyDTO.getServerObjectsByTierId(2).get(0).getInactive());
    Instance tomcat = web1.<Integer>getInstanceMap().values().iterator().next();
    assertEquals("Tomcat 1", tomcat.getInstanceDisplayName());
    assertEquals(1, tomcat.getInstanceType());
    // The server of an unknown tier is reported, not added.
    assertEquals(2, topologyDTO.getAllServerObjects().size());
    assertTrue(topologyDTO.getErrMsg().toString().contains("10.0.0.3"));
  }
}
