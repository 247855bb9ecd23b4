package pac1.Bean.Entity;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import pac1.Bean.Log;

/**
 * Answers the system status view from the topologies of the data centers: the last ones taken
 * (TopologyDataConsumer) or, in replay, those saved at a time stamp (EntityFileUtils). The time
 * stamps the client holds tell whether its view is out of date.
 */
public class EntityRequestHandler
{
  private static String className = "EntityRequestHandler";
  private int debugLevel = 0;
  private LinkedHashMap<EntityDataKey, Long> hMapDataCenterAndTimeStamp = null;
  private HashMap<String, EntityDataCenter> topologies = null;

  public EntityRequestHandler(int debugLevel, LinkedHashMap<EntityDataKey, Long> hMapDataCenterAndTimeStamp)
  {
    this.debugLevel = debugLevel;
    this.hMapDataCenterAndTimeStamp = hMapDataCenterAndTimeStamp;
    this.topologies = TopologyDataConsumer.getTopologyByDataCenter();
  }

  /** Replay of the topologies saved at the time stamp. */
  public EntityRequestHandler(String replayTimeStamp)
  {
    this.topologies = new HashMap<String, EntityDataCenter>();
    File file = new File(EntityFileUtils.getEntityDir(), replayTimeStamp + ".topology");
    try(ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file)))
    {
      this.topologies = (HashMap<String, EntityDataCenter>) ois.readObject();
    }
    catch(Exception e)
    {
      Log.errorLog(className, "EntityRequestHandler", "", "", "No topology saved at " + replayTimeStamp + ": " + e);
    }
  }

  private JsonObject toJson(TopologyEntity entity, int depth)
  {
    JsonObject json = new JsonObject();
    json.addProperty("name", entity.getEntityName());
    json.addProperty("type", entity.getMetaData());
    json.addProperty("color", entity.getEntityColor());
    json.addProperty("critical", entity.getCriticalAlertCounter());
    json.addProperty("major", entity.getMajorAlertCounter());
    json.addProperty("minor", entity.getMinorAlertCounter());
    if(depth != 0)
    {
      JsonArray children = new JsonArray();
      for(TopologyEntity child : entity.getTopologyEntityMap().values())
        children.add(toJson(child, depth - 1));
      json.add("children", children);
    }
    return json;
  }

  /** The topologies (of the data centers asked for, or all) with their colors, as JSON. */
  public String getCustomerData()
  {
    JsonArray array = new JsonArray();
    for(Map.Entry<String, EntityDataCenter> entry : topologies.entrySet())
    {
      if(hMapDataCenterAndTimeStamp != null && !hMapDataCenterAndTimeStamp.containsKey(new EntityDataKey(entry.getKey(), "Data Center")))
        continue;
      EntityDataCenter dc = entry.getValue();
      JsonObject json = new JsonObject();
      json.addProperty("name", dc.getDataCenterName());
      json.addProperty("color", dc.getDataCenterColor());
      json.addProperty("timeStamp", dc.getTopologyTS());
      JsonArray children = new JsonArray();
      for(TopologyEntity entity : dc.getTopologyEntityDataCenterMap().values())
        children.add(toJson(entity, -1));
      json.add("children", children);
      array.add(json);
    }
    return new Gson().toJson(array);
  }

  /** The entity of the data center at the path of types and names (separated alike). */
  private TopologyEntity findEntity(EntityDataCenter dc, String childType, String childNames)
  {
    String[] types = childType.split(",");
    String[] names = childNames.split(",");
    LinkedHashMap<EntityDataKey, TopologyEntity> level = dc.getTopologyEntityDataCenterMap();
    TopologyEntity entity = null;
    for(int i = 0; i < names.length && i < types.length; i++)
    {
      entity = level.get(new EntityDataKey(names[i], types[i]));
      if(entity == null)
        return null;
      level = entity.getTopologyEntityMap();
    }
    return entity;
  }

  /**
   * The tooltip of the entity (its children down to the depth, with their counters); a refresh of
   * the view when the client's time stamp of the data center is not that of its topology.
   */
  public AlertDataDTO getAlerts(EntityDataKey dcKey, String childType, String childNames, int toolTipDepth)
  {
    AlertDataDTO alertDataDTO = new AlertDataDTO();
    EntityDataCenter dc = topologies.get(dcKey.getEntityLevel());
    Long clientTS = (hMapDataCenterAndTimeStamp == null) ? null : hMapDataCenterAndTimeStamp.get(dcKey);
    if(dc == null || (clientTS != null && clientTS >= 0 && clientTS != dc.getTopologyTS()))
    {
      alertDataDTO.setNeedToRefreshGUI(dc != null);
      alertDataDTO.setToolTipInfoList(new ArrayList());
      return alertDataDTO;
    }
    ArrayList toolTipInfoList = new ArrayList();
    TopologyEntity entity = findEntity(dc, childType, childNames);
    if(entity != null)
      for(TopologyEntity child : entity.getTopologyEntityMap().values())
        toolTipInfoList.add(toJson(child, toolTipDepth - 1).toString());
    alertDataDTO.setToolTipInfoList(toolTipInfoList);
    return alertDataDTO;
  }

  private static boolean hasState(TopologyEntity entity, String alertState)
  {
    if(alertState == null || alertState.equalsIgnoreCase("All"))
      return entity.getCriticalAlertCounter() + entity.getMajorAlertCounter() + entity.getMinorAlertCounter() > 0;
    if(alertState.equalsIgnoreCase("Critical"))
      return entity.getCriticalAlertCounter() > 0;
    if(alertState.equalsIgnoreCase("Major"))
      return entity.getMajorAlertCounter() > 0;
    if(alertState.equalsIgnoreCase("Minor"))
      return entity.getMinorAlertCounter() > 0;
    return false;
  }

  private void collect(TopologyEntity entity, String path, String alertState, JsonArray rows)
  {
    String vector = path.equals("") ? entity.getEntityName() : path + ">" + entity.getEntityName();
    if(entity.getTopologyEntityMap().size() == 0 && hasState(entity, alertState))
    {
      JsonObject row = toJson(entity, 0);
      row.addProperty("vectorName", vector);
      rows.add(row);
    }
    for(TopologyEntity child : entity.getTopologyEntityMap().values())
      collect(child, vector, alertState, rows);
  }

  /** The entities with alerts of the state (Critical, Major, Minor or All), of every data center. */
  public String getAlertsDetailsPerType(String alertState, byte alertType)
  {
    JsonArray rows = new JsonArray();
    for(EntityDataCenter dc : topologies.values())
      for(TopologyEntity entity : dc.getTopologyEntityDataCenterMap().values())
        collect(entity, dc.getDataCenterName(), alertState, rows);
    if(debugLevel > 0)
      Log.debugLog(className, "getAlertsDetailsPerType", "", "", "alertState = " + alertState + ", alertType = " + alertType + ", rows = " + rows.size());
    return new Gson().toJson(rows);
  }

  /** The alert counters of the entity (child type and name) of the vector, of every data center. */
  public String getAlertsDetailsPerVector(String vectorName, String childName, String childType, byte alertType)
  {
    JsonArray rows = new JsonArray();
    for(EntityDataCenter dc : topologies.values())
    {
      JsonArray all = new JsonArray();
      for(TopologyEntity entity : dc.getTopologyEntityDataCenterMap().values())
        collect(entity, dc.getDataCenterName(), "All", all);
      for(int i = 0; i < all.size(); i++)
      {
        JsonObject row = all.get(i).getAsJsonObject();
        String vector = ">" + row.get("vectorName").getAsString() + ">";
        if(vector.contains(">" + vectorName + ">") && new JsonPrimitive(childName).equals(row.get("name")) && new JsonPrimitive(childType).equals(row.get("type")))
          rows.add(row);
      }
    }
    return new Gson().toJson(rows);
  }
}
