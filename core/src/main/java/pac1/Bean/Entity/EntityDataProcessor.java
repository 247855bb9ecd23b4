package pac1.Bean.Entity;

import java.util.HashSet;
import java.util.LinkedHashMap;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/**
 * Builds the topology of a test run from its graph names: each vector group whose hierarchy starts
 * at the tier (for example "Tier>Server>Instance") adds, for each of its vectors
 * ("AppTier>Server1>/"), one entity a level, each below the one before.
 */
public class EntityDataProcessor
{
  private static String className = "EntityDataProcessor";
  private static final String ENTITY_SEPERATOR = ">";
  private static final String TIER_LEVEL = "Tier";
  private GraphNames graphNames = null;
  private int debugLevel = 0;
  private int profileMode = 0;

  public EntityDataProcessor(GraphNames graphNames, int debugLevel, int profileMode)
  {
    this.graphNames = graphNames;
    this.debugLevel = debugLevel;
    this.profileMode = profileMode;
  }

  /** Separator of the levels of the vector names and hierarchies. */
  public String getEntitySeperator()
  {
    return ENTITY_SEPERATOR;
  }

  public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityMap()
  {
    LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
    if(graphNames == null)
      return topologyEntityMap;

    for(int groupId : graphNames.getGroupIdArray())
    {
      String hierarchy = graphNames.getHirarchicalComponentByGroupId(groupId);
      if(!graphNames.isGroupTypeVector(groupId) || hierarchy == null || !hierarchy.startsWith(TIER_LEVEL + ENTITY_SEPERATOR))
        continue;
      String[] levels = hierarchy.split(ENTITY_SEPERATOR);
      String[] vectorNames = graphNames.getVectorNamesArrByGroupId(groupId);
      if(vectorNames == null)
        continue;
      for(String vectorName : vectorNames)
      {
        String[] parts = vectorName.split(ENTITY_SEPERATOR);
        LinkedHashMap<EntityDataKey, TopologyEntity> levelMap = topologyEntityMap;
        for(int i = 0; i < parts.length && i < levels.length; i++)
        {
          EntityDataKey key = new EntityDataKey(parts[i], levels[i]);
          TopologyEntity entity = levelMap.get(key);
          if(entity == null)
          {
            entity = new TopologyEntity(parts[i], levels[i]);
            levelMap.put(key, entity);
          }
          levelMap = entity.getTopologyEntityMap();
        }
      }
    }
    if(debugLevel > 0)
      Log.debugLog(className, "getTopologyEntityMap", "", "", "profileMode = " + profileMode + ", topology = " + topologyEntityMap);
    return topologyEntityMap;
  }

  /**
   * Groups whose alerts are kept out of the topology colors, from the setting
   * netstorm.entity.skipGroupIdsInTopology (group ids separated by ','; none when absent).
   */
  public static HashSet<Integer> getSkipGroupIdsInTopology()
  {
    HashSet<Integer> skipGroupIds = new HashSet<Integer>();
    for(String groupId : Config.getValue("netstorm.entity.skipGroupIdsInTopology").split(","))
      if(groupId.trim().matches("\\d+"))
        skipGroupIds.add(Integer.parseInt(groupId.trim()));
    return skipGroupIds;
  }
}
