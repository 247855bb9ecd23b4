package pac1.Bean.Entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

import pac1.Bean.multiConditionAlert.ActiveAlerts;

/**
 * The topology of a data center: its top level entities (tiers), each with the entities below it,
 * the counts of the alerts raised in it (see TopologyEntity) and its color, set from those counts
 * by updateDataCenter(). Vector names split into levels at the vector separator.
 */
public class EntityDataCenter implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String dataCenterName;
  private String vectorSeperator = ">";
  private long topologyTS = 0;
  private boolean isNewTopology = false;
  private String dataCenterColor = TopologyEntity.COLOR_NORMAL;
  private int[] alertCounts = new int[4];
  private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();

  public EntityDataCenter(String dataCenterName)
  {
    this.dataCenterName = dataCenterName;
  }

  public String getDataCenterName()
  {
    return dataCenterName;
  }

  public String getVectorSeperator()
  {
    return vectorSeperator;
  }

  public void setVectorSeperator(String vectorSeperator)
  {
    this.vectorSeperator = vectorSeperator;
  }

  /** Time (seconds) the topology or its colors were last set. */
  public long getTopologyTS()
  {
    return topologyTS;
  }

  public void setTopologyTS(long topologyTS)
  {
    this.topologyTS = topologyTS;
  }

  /** True for a newly built topology, which is sent whole to the ND client. */
  public boolean isNewTopology()
  {
    return isNewTopology;
  }

  public void setNewTopology(boolean isNewTopology)
  {
    this.isNewTopology = isNewTopology;
  }

  /** Empties the topology and its alert counts, for reuse as the next change map. */
  public void clearTopology()
  {
    topologyEntityDataCenterMap.clear();
    alertCounts = new int[4];
    dataCenterColor = TopologyEntity.COLOR_NORMAL;
  }

  /** Counts the alert in the data center (see TopologyEntity.updateAlertCounter). */
  public void updateAlertCounter(ActiveAlerts alert)
  {
    TopologyEntity.updateCounts(alertCounts, alert);
  }

  /** Sets the data center's color from its alert counts. */
  public void updateDataCenter()
  {
    dataCenterColor = TopologyEntity.getColor(alertCounts[3], alertCounts[1] + alertCounts[2]);
  }

  public String getDataCenterColor()
  {
    return dataCenterColor;
  }

  public void setDataCenterColor(String dataCenterColor)
  {
    this.dataCenterColor = dataCenterColor;
  }

  public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap()
  {
    return topologyEntityDataCenterMap;
  }

  public void setTopologyEntityDataCenterMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap)
  {
    this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;
  }

  @Override
  public String toString()
  {
    return "EntityDataCenter [dataCenterName = " + dataCenterName + ", color = " + dataCenterColor + ", topology = " + topologyEntityDataCenterMap + "]";
  }
}
