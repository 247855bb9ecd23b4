/*
 * Keeps a two-way mapping between alerts from outside sources and the local alert ids created for
 * them. fillAlertMappingInfo writes both directions: sourceDetailsMap goes from "ip:port:alertId"
 * to the local id as a string, and destDetailsMap goes from the local id to the source's details,
 * including that same key. getDestAlertID reads the forward map, and removeMapEntry uses the
 * stored key to delete both directions together.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps the alerts that outside systems send (keyed by source ip, port and their alert id) to the
 * ids of the alerts they raised here.
 */
public class ExternalAlertMapping implements Serializable
{
  private static final long serialVersionUID = 1L;

  public ConcurrentHashMap<Integer,HashMap<String,String>> getDestDetailsMap()
  {
    return destDetailsMap;
  }

  public void setDestDetailsMap(ConcurrentHashMap<Integer,HashMap<String,String>> destDetailsMap)
  {
    this.destDetailsMap = destDetailsMap;
  }

  public ConcurrentHashMap<String,String> getSourceDetailsMap()
  {
    return sourceDetailsMap;
  }

  public void setSourceDetailsMap(ConcurrentHashMap<String,String> sourceDetailsMap)
  {
    this.sourceDetailsMap = sourceDetailsMap;
  }

  private ConcurrentHashMap<String, String> sourceDetailsMap = new ConcurrentHashMap<String, String>();
  private ConcurrentHashMap<Integer, HashMap<String, String>> destDetailsMap = new ConcurrentHashMap<Integer, HashMap<String, String>>();

  /**
   * The caller must append ":" and the source alert id to this key before a lookup, as
   * getDestAlertID does.
   */
  public String getSourceMapKey(String sourceIP, String sourcePort)
  {
    return sourceIP + ":" + sourcePort;
  }

  /** The id of the alert raised here for the source's alert, or -1. */
  public int getDestAlertID(String sourceMapKey, int sourceAlertId)
  {
    String dest = sourceDetailsMap.get(sourceMapKey + ":" + sourceAlertId);
    // parseInt works on these values because fillAlertMappingInfo stores only String.valueOf of an
    // int; for example, key "h:9000:17" mapped to "42" returns 42.
    return dest == null ? -1 : Integer.parseInt(dest);
  }

  public void fillAlertMappingInfo(int destAlertId, CustomAlertDTO custom)
  {
    String key = getSourceMapKey(custom.getSourceIP(), custom.getSourcePort());
    String sourceKey = key + ":" + custom.getAlertId();
    sourceDetailsMap.put(sourceKey, String.valueOf(destAlertId));
    HashMap<String, String> details = new HashMap<String, String>();
    // The full source key is kept so removeMapEntry can delete the forward entry without
    // rebuilding it from ip, port and id.
    details.put("sourceKey", sourceKey);
    details.put("sourceIP", custom.getSourceIP());
    details.put("sourcePort", custom.getSourcePort());
    details.put("sourceAlertId", custom.getAlertId());
    destDetailsMap.put(destAlertId, details);
  }

  public void removeMapEntry(int destAlertId)
  {
    HashMap<String, String> details = destDetailsMap.remove(destAlertId);
    // An unknown local id changes nothing; the forward entry is reached only through the key saved
    // at fill time.
    if (details != null)
      sourceDetailsMap.remove(details.get("sourceKey"));
  }

  /**
   * Boxed overload; unboxing throws NullPointerException when the argument is null.
   */
  public void removeMapEntry(Integer destAlertId)
  {
    removeMapEntry(destAlertId.intValue());
  }

  /**
   * A force-cleared local alert loses its mapping just as a normal removal does, so a later alert
   * from that source finds no match.
   */
  public void updateMapOnForceClear(int destAlertId)
  {
    removeMapEntry(destAlertId);
  }
}
