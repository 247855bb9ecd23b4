/*
 * Builds the entity topology of the shipped test run 1234 through EntityDataProcessor and checks
 * how it nests tiers, servers and instances, each level a map keyed by name and kind. Before any
 * test runs, the work path is pointed at ../work so the run's files can be found.
 */
package pac1.Bean.Entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.GraphName.GraphNames;

/** The topology built from the shipped test run's graph names (TR1234). */
public class EntityTopologyKpigenTest
{
  @BeforeClass
  public static void setWorkPath()
  {
    // Only a missing property is set, so a work path passed to the JVM is kept.
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  @Test
  public void topologyNestsTiersServersAndInstances()
  {
    LinkedHashMap<EntityDataKey, TopologyEntity> topology = new EntityDataProcessor(new GraphNames(1234), 0, 0).getTopologyEntityMap();

    // Both "Tier>Server" and "Tier>Server>Instance" groups join under the same tier.
    assertEquals(1, topology.size());
    TopologyEntity tier = topology.get(new EntityDataKey("AppTier", "Tier"));
    assertEquals(2, tier.getTopologyEntityMap().size());
    TopologyEntity server1 = tier.getTopologyEntityMap().get(new EntityDataKey("Server1", "Server"));
    // Server1 holds two instances, one of them /data, while Server2 holds the instance /.
    assertEquals(2, server1.getTopologyEntityMap().size());
    assertTrue(server1.getTopologyEntityMap().containsKey(new EntityDataKey("/data", "Instance")));
    assertTrue(tier.getTopologyEntityMap().get(new EntityDataKey("Server2", "Server")).getTopologyEntityMap().containsKey(new EntityDataKey("/", "Instance")));
  }
}
