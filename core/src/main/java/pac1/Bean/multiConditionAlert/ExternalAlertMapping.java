package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import pac1.Bean.AlertEx.CustomAlertDTO;

/**
 * Maps the alerts that outside systems send to the ids of the multi-condition alerts they raised
 * here: sourceDetailsMap from "ip:port:source alert id" to the alert id here, destDetailsMap from the
 * alert id here to the source alert id.
 */
public class ExternalAlertMapping implements Serializable
{
  private static final long serialVersionUID = 1L;

  public ConcurrentHashMap<Long,Long> getDestDetailsMap()
  {
    return destDetailsMap;
  }

  public void setDestDetailsMap(ConcurrentHashMap<Long,Long> destDetailsMap)
  {
    this.destDetailsMap = destDetailsMap;
  }

  public ConcurrentHashMap<String,Long> getSourceDetailsMap()
  {
    return sourceDetailsMap;
  }

  public void setSourceDetailsMap(ConcurrentHashMap<String,Long> sourceDetailsMap)
  {
    this.sourceDetailsMap = sourceDetailsMap;
  }

  private ConcurrentHashMap<String, Long> sourceDetailsMap = new ConcurrentHashMap<String, Long>();
  private ConcurrentHashMap<Long, Long> destDetailsMap = new ConcurrentHashMap<Long, Long>();
  private ConcurrentHashMap<Long, String> destSourceKeyMap = new ConcurrentHashMap<Long, String>();

  public String getSourceMapKey(String sourceIP, String sourcePort)
  {
    return sourceIP + ":" + sourcePort;
  }

  /** The id of the alert raised here for the source's alert, or -1. */
  public long getDestAlertID(String sourceMapKey, long sourceAlertId)
  {
    Long dest = sourceDetailsMap.get(sourceMapKey + ":" + sourceAlertId);
    return dest == null ? -1 : dest;
  }

  public void fillAlertMappingInfo(long destAlertId, CustomAlertDTO custom)
  {
    String sourceKey = getSourceMapKey(custom.getSourceIP(), custom.getSourcePort()) + ":" + custom.getAlertId();
    sourceDetailsMap.put(sourceKey, destAlertId);
    destSourceKeyMap.put(destAlertId, sourceKey);
    long sourceAlertId = -1;
    try
    {
      sourceAlertId = Long.parseLong(custom.getAlertId().trim());
    }
    catch (Exception e)
    {
    }
    destDetailsMap.put(destAlertId, sourceAlertId);
  }

  public void removeMapEntry(long destAlertId)
  {
    destDetailsMap.remove(destAlertId);
    String sourceKey = destSourceKeyMap.remove(destAlertId);
    if (sourceKey != null)
      sourceDetailsMap.remove(sourceKey);
  }

  public void removeMapEntry(Long destAlertId)
  {
    removeMapEntry(destAlertId.longValue());
  }

  public void updateMapOnForceClear(long destAlertId)
  {
    removeMapEntry(destAlertId);
  }
}
