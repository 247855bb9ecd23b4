package pac1.Bean.Entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The topology of a data center: its top level entities (tiers), each with the entities below it.
 */
public class EntityDataCenter implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String dataCenterName;
  private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();

  public EntityDataCenter(String dataCenterName)
  {
    this.dataCenterName = dataCenterName;
  }

  public String getDataCenterName()
  {
    return dataCenterName;
  }

  public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap()
  {
    return topologyEntityDataCenterMap;
  }

  public void setTopologyEntityDataCenterMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap)
  {
    this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;
  }
}
