package com.dorrerio.topology.bean;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Lists of the tiers and servers of a topology, read from the topology's files (see TopologyDTO) or
 * from the configuration database (collections "tier": {tierId, tierName, topologyName} and "server":
 * {serverId, tierId, serverName, serverDisplayName, machineType, cavMonHome, topologyName}), and the
 * display name of an instance type.
 */
public class TopologyUtils
{
  /** Instance type bits of Instance.getInstanceType. */
  public static final int JAVA_INSTANCE = 0x1;
  public static final int DOTNET_INSTANCE = 0x2;
  public static final int NODEJS_INSTANCE = 0x4;
  public static final int PHP_INSTANCE = 0x8;

  private String topologyName = null;
  private int mode = 0;
  private TopologyDTO topologyDTO = null;

  public TopologyUtils()
  {
  }

  /**
   * mode 1 reads the topology's structure (tiers, servers, instances) from its files.
   */
  public TopologyUtils(String topologyName, int mode)
  {
    this.topologyName = topologyName;
    this.mode = mode;
  }

  private TopologyDTO getTopologyDTO(StringBuffer errMsg)
  {
    if(topologyDTO == null)
    {
      topologyDTO = new TopologyDTO();
      topologyDTO.setTopologyName(topologyName);
      topologyDTO.setOperationName(mode == 1 ? "TOPOLOGY_STRUCTURE" : "");
      topologyDTO.getTopologyObject();
      errMsg.append(topologyDTO.getErrMsg());
    }
    return topologyDTO;
  }

  public ArrayList<Tier> createTierDataArrayList(StringBuffer errMsg)
  {
    ArrayList<Tier> tiers = new ArrayList<Tier>();
    tiers.addAll(getTopologyDTO(errMsg).<Integer>getTierHashMap().values());
    return tiers;
  }

  public ArrayList<Server> createServerDataArrayList(StringBuffer errMsg)
  {
    return getTopologyDTO(errMsg).getAllServerObjects();
  }

  private static JSONArray find(String collection, String topologyName, StringBuffer errMsg)
  {
    JSONObject query = null;
    if(topologyName != null)
    {
      query = new JSONObject();
      query.put("topologyName", topologyName);
    }
    CrudRepository crudRepository = new MongoCrudRepository();
    JSONArray docs = crudRepository.find(collection, query);
    if(docs.size() > 0 && ((JSONObject) docs.get(0)).get("msg") != null && Boolean.FALSE.equals(((JSONObject) docs.get(0)).get("status")))
    {
      errMsg.append(((JSONObject) docs.get(0)).get("msg"));
      return new JSONArray();
    }
    return docs;
  }

  private static int intValue(Object value)
  {
    return value == null ? -1 : Integer.parseInt(value.toString());
  }

  private static String strValue(Object value)
  {
    return value == null ? "" : value.toString();
  }

  /**
   * The tiers in the configuration database, of one topology (all for a null name).
   */
  public List<Tier> createTierDataArrayListFromMongo(StringBuffer errMsg, String topologyName)
  {
    ArrayList<Tier> tiers = new ArrayList<Tier>();
    for(Object obj : find("tier", topologyName, errMsg))
    {
      JSONObject doc = (JSONObject) obj;
      tiers.add(new Tier(intValue(doc.get("tierId")), strValue(doc.get("tierName"))));
    }
    return tiers;
  }

  /**
   * The servers in the configuration database, of one topology (all for a null name).
   */
  public List<Server> createServerDataArrayListFromMongo(StringBuffer errMsg, String topologyName)
  {
    ArrayList<Server> servers = new ArrayList<Server>();
    for(Object obj : find("server", topologyName, errMsg))
    {
      JSONObject doc = (JSONObject) obj;
      servers.add(new Server(intValue(doc.get("serverId")), intValue(doc.get("tierId")), strValue(doc.get("serverName")), strValue(doc.get("serverDisplayName")), strValue(doc.get("machineType")), strValue(doc.get("cavMonHome"))));
    }
    return servers;
  }

  /**
   * Display name of an instance type: JAVA, DOTNET, NODEJS, PHP, or OTHER.
   */
  public static String getInstanceDisplayTypeByBitMask(int instanceType)
  {
    if((instanceType & JAVA_INSTANCE) != 0)
      return "JAVA";
    if((instanceType & DOTNET_INSTANCE) != 0)
      return "DOTNET";
    if((instanceType & NODEJS_INSTANCE) != 0)
      return "NODEJS";
    if((instanceType & PHP_INSTANCE) != 0)
      return "PHP";
    return "OTHER";
  }
}
