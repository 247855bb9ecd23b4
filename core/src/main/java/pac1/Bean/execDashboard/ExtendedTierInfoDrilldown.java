package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import pac1.Bean.TimeBasedTestRunData;

/**
 * The tier status below a tier: its servers and instances (meta information), the charts of a
 * server or instance ("tier>server>instance") and the flow map of an entity (its instances with
 * their graph values).
 */
public class ExtendedTierInfoDrilldown extends ExtendedTierInfoJSONGenerator
{
  private boolean isAll = false;

  public ExtendedTierInfoDrilldown(ExtendedTierInfo extTierInfo, String userName, String flowMapName, boolean isFlowMap)
  {
    super(extTierInfo, userName, flowMapName, isFlowMap, true);
  }

  public ExtendedTierInfoDrilldown(ExtendedTierInfo extTierInfo, String userName, String flowMapName, boolean isFlowMap, boolean isComparing, boolean isAll)
  {
    super(extTierInfo, userName, flowMapName, isFlowMap, isComparing);
    this.isAll = isAll;
  }

  /** Samples after lastTime of the graphs of the server or instance "tier>server[>instance]". */
  public String getChartJSONData(String vectorName, TimeBasedTestRunData tbtrd, long lastTime, boolean isJSON)
  {
    ExtendedOneToOneTierInfo tierInfo = extTierInfo.getExtendedTierMap().get(vectorName.split(">")[0]);
    JsonObject json = getChartJSON(tierInfo, vectorName, tbtrd, lastTime);
    json.addProperty("vectorName", vectorName);
    return gson.toJson(json);
  }

  /** The servers of the tier, each with its instances. */
  public String getTierMetaInfoJSON(String tierName, boolean isJSON)
  {
    JsonObject json = new JsonObject();
    json.addProperty("tierName", tierName);
    json.addProperty("dcName", dcName);
    json.addProperty("valueType", requestType);
    JsonObject servers = new JsonObject();
    BusinessTransactionEntity btEntity = extTierInfo.getBusinessTransactionMap().get(tierName);
    if(btEntity != null)
    {
      for(Map.Entry<String, HashMap<String, ArrayList<String>>> server : btEntity.getServerInstanceList().entrySet())
      {
        JsonArray instances = new JsonArray();
        for(String instance : server.getValue().keySet())
          instances.add(instance);
        servers.add(server.getKey(), instances);
      }
    }
    json.add("servers", servers);
    return gson.toJson(json);
  }

  /**
   * The flow map of the entity ("tier>server" or a tier): its instances with the average and last
   * value of each of their graphs over the window.
   */
  public String getEntityFlowMapJSON(String entityName, TimeBasedTestRunData tbtrd)
  {
    String[] parts = entityName.split(">");
    JsonObject json = new JsonObject();
    json.addProperty("entityName", entityName);
    json.addProperty("flowMapName", flowMapName);
    JsonArray nodes = new JsonArray();
    ExtendedOneToOneTierInfo tierInfo = extTierInfo.getExtendedTierMap().get(parts[0]);
    BusinessTransactionEntity btEntity = extTierInfo.getBusinessTransactionMap().get(parts[0]);
    if(tierInfo != null && btEntity != null)
    {
      for(Map.Entry<String, HashMap<String, ArrayList<String>>> server : btEntity.getServerInstanceList().entrySet())
      {
        if(parts.length > 1 && !parts[1].equals(server.getKey()))
          continue;
        for(String instance : server.getValue().keySet())
        {
          String vector = parts[0] + ">" + server.getKey() + (instance.equals(server.getKey()) ? "" : ">" + instance);
          JsonObject graphs = getTierGraphValues(tierInfo, vector, tbtrd);
          if(!isAll && nonZeroIP && !hasValue(graphs))
            continue;
          JsonObject node = new JsonObject();
          node.addProperty("name", vector);
          node.add("graphs", graphs);
          nodes.add(node);
        }
      }
    }
    json.add("nodes", nodes);
    return gson.toJson(json);
  }

  private static boolean hasValue(JsonObject graphs)
  {
    for(String key : graphs.keySet())
    {
      double avg = graphs.getAsJsonObject(key).get("avg").getAsDouble();
      if(!Double.isNaN(avg) && avg != 0)
        return true;
    }
    return false;
  }
}
