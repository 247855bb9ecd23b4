package pac1.Bean.Entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * An entity of the topology (a tier, a server, an instance, ...) with the entities of the next
 * level below it.
 */
public class TopologyEntity implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String entityName;
  private String metaData;
  private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();

  public TopologyEntity(String entityName, String metaData)
  {
    this.entityName = entityName;
    this.metaData = metaData;
  }

  public String getEntityName()
  {
    return entityName;
  }

  public String getMetaData()
  {
    return metaData;
  }

  public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityMap()
  {
    return topologyEntityMap;
  }

  @Override
  public String toString()
  {
    return metaData + ":" + entityName + topologyEntityMap.keySet();
  }
}
