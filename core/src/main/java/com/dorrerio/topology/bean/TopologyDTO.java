/*
 * Reads a named topology from three pipe-separated files into Tier, Server and Instance objects,
 * and answers list lookups over the result. A caller sets the name and the operation, then calls
 * getTopologyObject. Tiers load first, then servers placed on tiers by name, then instances placed
 * on servers by tier and display name. Each later file can only refer to entries an earlier one
 * loaded. Lines that cannot be placed are reported in errMsg and skipped.
 */
package com.dorrerio.topology.bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * A topology (tiers, their servers and the servers' instances) asked for by name. With the
 * operation "TOPOLOGY_STRUCTURE", getTopologyObject fills it from the topology's files under the
 * work path, topology/<name>/:
 *   Tier.conf     TierName
 *   Server.conf   ServerName|ServerDisplayName|TierName|MachineType|CavMonHome[|Inactive]
 *   Instance.conf TierName|ServerDisplayName|InstanceName|InstanceDisplayName|InstanceType|SearchPattern
 * one entry a line, '#' starting a comment; ids are given in file order from 1. Errors go to errMsg.
 */
public class TopologyDTO implements Serializable
{
  private static final long serialVersionUID = -5019641361932874630L;
  private static String className = "TopologyDTO";

  private String topologyName = "";
  private String operationName = "";
  private LinkedHashMap<Integer, Tier> tierHashMap = new LinkedHashMap<Integer, Tier>();
  private boolean dataFromServersFile = false;
  private StringBuffer errMsg = new StringBuffer();

  public String getTopologyName() { return topologyName; }
  public void setTopologyName(String topologyName) { this.topologyName = topologyName; }
  public void setOperationName(String operationName) { this.operationName = operationName; }
  public boolean isDataFromServersFile() { return dataFromServersFile; }
  /**
   * The buffer itself is returned; messages from every call accumulate in it.
   */
  public StringBuffer getErrMsg() { return errMsg; }

  /**
   * Tiers by id. The key type is left to the caller, as callers read the map by value.
   */
  @SuppressWarnings("unchecked")
  public <K> LinkedHashMap<K, Tier> getTierHashMap()
  {
    // The double cast through a wildcard lets the caller choose K; the real keys stay Integer, and
    // the map itself is returned, not a copy.
    return (LinkedHashMap<K, Tier>) (LinkedHashMap<?, Tier>) tierHashMap;
  }

  /**
   * Runs the operation set on this object and fills it; returns this object.
   */
  public TopologyDTO getTopologyObject()
  {
    // With the constant first, a null operation name is reported as unknown instead of throwing.
    if("TOPOLOGY_STRUCTURE".equals(operationName))
      readTopologyStructure();
    else
      errMsg.append("Unknown topology operation " + operationName + "\n");
    return this;
  }

  private void readTopologyStructure()
  {
    // Clearing lets a second call rebuild instead of adding duplicates; errMsg is not cleared.
    tierHashMap.clear();
    String topologyDir = Config.getWorkPath() + "/topology/" + topologyName;
    try
    {
      ArrayList<String[]> tierLines = readConf(topologyDir + "/Tier.conf");
      // Null means the file is absent, unlike an empty list; absent Server.conf or Instance.conf
      // only leave the topology without servers or instances.
      if(tierLines == null)
      {
        errMsg.append("Topology " + topologyName + " not found.\n");
        return;
      }
      for(String[] fields : tierLines)
      {
        // Ids follow file order as 1, 2, 3; a repeated tier name gets its own id, but
        // getTierByName only ever finds the first.
        Tier tier = new Tier(tierHashMap.size() + 1, fields[0]);
        tierHashMap.put(tier.getTierId(), tier);
      }

      ArrayList<String[]> serverLines = readConf(topologyDir + "/Server.conf");
      int serverId = 0;
      for(int i = 0; serverLines != null && i < serverLines.size(); i++)
      {
        String[] fields = serverLines.get(i);
        Tier tier = getTierByName(fields.length > 2 ? fields[2] : "");
        if(tier == null)
        {
          errMsg.append("Server " + fields[0] + " has an unknown tier.\n");
          continue;
        }
        // The id grows only once a tier is found, so skipped lines leave no gaps, and numbering
        // runs across tiers: two T1 servers then one T2 server get 1, 2, 3.
        serverId++;
        Server server = new Server(serverId, tier.getTierId(), fields[0], fields.length > 1 ? fields[1] : fields[0], field(fields, 3), field(fields, 4));
        // A non-numeric value throws; the catch then ends the whole read, keeping servers added so
        // far.
        if(field(fields, 5).length() > 0)
          server.setInactive(Integer.parseInt(field(fields, 5)));
        tier.getServerMap().put(serverId, server);
      }

      ArrayList<String[]> instanceLines = readConf(topologyDir + "/Instance.conf");
      int instanceId = 0;
      for(int i = 0; instanceLines != null && i < instanceLines.size(); i++)
      {
        String[] fields = instanceLines.get(i);
        Tier tier = getTierByName(fields[0]);
        Server server = null;
        if(tier != null)
        {
          // Without a break, the last server with a matching display name wins.
          for(Server s : tier.getServerMap().values())
            if(s.getServerDisplayName().equals(field(fields, 1)))
              server = s;
        }
        if(server == null)
        {
          errMsg.append("Instance " + field(fields, 2) + " has an unknown tier or server.\n");
          continue;
        }
        instanceId++;
        int instanceType = 0;
        // An empty or missing type field leaves the type 0.
        if(field(fields, 4).length() > 0)
          instanceType = Integer.parseInt(field(fields, 4));
        Instance instance = new Instance(instanceId, server.getServerId(), field(fields, 2), field(fields, 3), instanceType, field(fields, 5));
        server.getInstanceMap().put(instanceId, instance);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readTopologyStructure", "", "", "Exception - ", e);
      errMsg.append("Error in reading topology " + topologyName + ". " + e.getMessage() + "\n");
    }
  }

  private static String field(String[] fields, int index)
  {
    return fields.length > index ? fields[index] : "";
  }

  private static ArrayList<String[]> readConf(String path) throws Exception
  {
    File file = new File(path);
    if(!file.exists())
      return null;
    ArrayList<String[]> lines = new ArrayList<String[]>();
    BufferedReader br = new BufferedReader(new FileReader(file));
    try
    {
      String line;
      while((line = br.readLine()) != null)
      {
        line = line.trim();
        if(line.length() == 0 || line.startsWith("#"))
          continue;
        // The -1 limit keeps trailing empty fields: "a|b|" gives three fields, the last empty.
        String[] fields = line.split("\\|", -1);
        for(int i = 0; i < fields.length; i++)
          fields[i] = fields[i].trim();
        lines.add(fields);
      }
    }
    finally
    {
      // Closing in finally frees the reader even when readLine throws.
      br.close();
    }
    return lines;
  }

  private Tier getTierByName(String tierName)
  {
    for(Tier tier : tierHashMap.values())
      if(tier.getTierName().equals(tierName))
        return tier;
    return null;
  }

  public ArrayList<String> getAllTierNames()
  {
    ArrayList<String> tierNames = new ArrayList<String>();
    for(Tier tier : tierHashMap.values())
      tierNames.add(tier.getTierName());
    return tierNames;
  }

  public ArrayList<Server> getAllServerObjects()
  {
    ArrayList<Server> servers = new ArrayList<Server>();
    for(Tier tier : tierHashMap.values())
      servers.addAll(tier.getServerMap().values());
    return servers;
  }

  public ArrayList<Server> getServerObjectsByTierId(int tierId)
  {
    ArrayList<Server> servers = new ArrayList<Server>();
    // The int is boxed to an Integer key; an unknown id gives an empty list.
    Tier tier = tierHashMap.get(tierId);
    if(tier != null)
      servers.addAll(tier.getServerMap().values());
    return servers;
  }

  public String toString()
  {
    return "TopologyDTO [topologyName = " + topologyName + ", operationName = " + operationName + ", tiers = " + tierHashMap.values() + ", errMsg = " + errMsg + "]";
  }
}
