package pac1.Bean.Entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

import pac1.Bean.multiConditionAlert.ActiveAlerts;

/**
 * An entity of the topology (a tier, a server, an instance, ...) with the entities of the next
 * level below it, and the counts of the alerts raised on it and below it by severity (0 normal,
 * 1 minor, 2 major, 3 critical; minor and major are warnings). The level counters count only the
 * alerts whose vector ends at this entity. Its color follows the worst count: red for critical,
 * orange for warning, green otherwise.
 */
public class TopologyEntity implements Serializable
{
  private static final long serialVersionUID = 1L;

  public static final String COLOR_CRITICAL = "red";
  public static final String COLOR_WARNING = "orange";
  public static final String COLOR_NORMAL = "green";

  private String entityName;
  private String metaData;
  private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
  private LinkedHashMap<EntityDataKey, TopologyEntity> completeTopologyEntityMap = null;
  private transient TopologyEntity prevTopologyEntity = null;

  private int normalAlertCounter = 0;
  private int minorAlertCounter = 0;
  private int majorAlertCounter = 0;
  private int criticalAlertCounter = 0;
  private int warningAlertCounter = 0;
  private int levelNormalCounter = 0;
  private int levelWarningCounter = 0;
  private int levelCriticalCounter = 0;

  public TopologyEntity(String entityName, String metaData)
  {
    this.entityName = entityName;
    this.metaData = metaData;
  }

  /**
   * Counts the alert: its previous severity is taken off (unless it just started) and its current
   * one added (unless it ended or was cleared, when it counts as normal).
   */
  public void updateAlertCounter(ActiveAlerts alert)
  {
    int[] counts = {normalAlertCounter, minorAlertCounter, majorAlertCounter, criticalAlertCounter};
    updateCounts(counts, alert);
    normalAlertCounter = counts[0];
    minorAlertCounter = counts[1];
    majorAlertCounter = counts[2];
    criticalAlertCounter = counts[3];
    warningAlertCounter = minorAlertCounter + majorAlertCounter;
  }

  /** Counts the alert in the level counters (alerts of this entity itself; minor and major as warning). */
  public void updateLevelOneAlertCounter(ActiveAlerts alert)
  {
    int[] counts = {levelNormalCounter, levelWarningCounter, levelCriticalCounter};
    byte status = alert.getEventStatus();
    int prev = levelSlot(alert.getPreviousSeverityInByte());
    int curr = levelSlot(alert.getCurrentSeverityInByte());
    if(status != 1 && prev >= 0 && counts[prev] > 0)
      counts[prev]--;
    if(status == 3 || status == 6)
      counts[0]++;
    else if(curr >= 0)
      counts[curr]++;
    levelNormalCounter = counts[0];
    levelWarningCounter = counts[1];
    levelCriticalCounter = counts[2];
  }

  // 0 normal, 1 warning (minor or major), 2 critical, -1 none
  private static int levelSlot(int severity)
  {
    return (severity == 0) ? 0 : (severity == 1 || severity == 2) ? 1 : (severity == 3) ? 2 : -1;
  }

  // counts by severity 0..3
  static void updateCounts(int[] counts, ActiveAlerts alert)
  {
    byte status = alert.getEventStatus();
    int prev = alert.getPreviousSeverityInByte();
    int curr = alert.getCurrentSeverityInByte();
    if(status != 1 && prev >= 0 && prev < 4 && counts[prev] > 0)
      counts[prev]--;
    if(status == 3 || status == 6)
      counts[0]++;
    else if(curr >= 0 && curr < 4)
      counts[curr]++;
  }

  static String getColor(int criticalCount, int warningCount)
  {
    if(criticalCount > 0)
      return COLOR_CRITICAL;
    if(warningCount > 0)
      return COLOR_WARNING;
    return COLOR_NORMAL;
  }

  public String getEntityColor()
  {
    return getColor(criticalAlertCounter, warningAlertCounter);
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

  /** The entities below this one in the full topology (for an entity of a change topology). */
  public LinkedHashMap<EntityDataKey, TopologyEntity> getCompleteTopologyEntityMap()
  {
    return completeTopologyEntityMap;
  }

  public void setCompleteTopologyEntityMap(LinkedHashMap<EntityDataKey, TopologyEntity> completeTopologyEntityMap)
  {
    this.completeTopologyEntityMap = completeTopologyEntityMap;
  }

  public TopologyEntity getPrevTopologyEntity()
  {
    return prevTopologyEntity;
  }

  public void setPrevTopologyEntity(TopologyEntity prevTopologyEntity)
  {
    this.prevTopologyEntity = prevTopologyEntity;
  }

  public int getNormalAlertCounter() { return normalAlertCounter; }
  public void setNormalAlertCounter(int normalAlertCounter) { this.normalAlertCounter = normalAlertCounter; }
  public int getMinorAlertCounter() { return minorAlertCounter; }
  public void setMinorAlertCounter(int minorAlertCounter) { this.minorAlertCounter = minorAlertCounter; }
  public int getMajorAlertCounter() { return majorAlertCounter; }
  public void setMajorAlertCounter(int majorAlertCounter) { this.majorAlertCounter = majorAlertCounter; }
  public int getCriticalAlertCounter() { return criticalAlertCounter; }
  public void setCriticalAlertCounter(int criticalAlertCounter) { this.criticalAlertCounter = criticalAlertCounter; }
  public int getWarningAlertCounter() { return warningAlertCounter; }
  public void setWarningAlertCounter(int warningAlertCounter) { this.warningAlertCounter = warningAlertCounter; }
  public int getLevelNormalCounter() { return levelNormalCounter; }
  public void setLevelNormalCounter(int levelNormalCounter) { this.levelNormalCounter = levelNormalCounter; }
  public int getLevelWarningCounter() { return levelWarningCounter; }
  public void setLevelWarningCounter(int levelWarningCounter) { this.levelWarningCounter = levelWarningCounter; }
  public int getLevelCriticalCounter() { return levelCriticalCounter; }
  public void setLevelCriticalCounter(int levelCriticalCounter) { this.levelCriticalCounter = levelCriticalCounter; }

  @Override
  public String toString()
  {
    return metaData + ":" + entityName + " [color = " + getEntityColor() + ", critical = " + criticalAlertCounter + ", warning = " + warningAlertCounter + ", normal = " + normalAlertCounter + "]" + topologyEntityMap.keySet();
  }
}
