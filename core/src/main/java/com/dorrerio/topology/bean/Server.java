package com.dorrerio.topology.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A server (machine) of a tier: its real name (host or IP), the name shown to the user, its
 * machine type, where the monitoring agent is installed (cavMonHome), and its instances by id.
 */
public class Server implements Serializable
{
  private static final long serialVersionUID = 3906114823790356478L;

  private int serverId = -1;
  private int tierId = -1;
  private String serverName = "";
  private String serverDisplayName = "";
  private String machineType = "";
  private String cavMonHome = "";
  // State flag of the server as the topology keeps it: 1 for a server in use (the default).
  private int inactive = 1;
  private LinkedHashMap<Integer, Instance> instanceMap = new LinkedHashMap<Integer, Instance>();

  public Server()
  {
  }

  public Server(int serverId, int tierId, String serverName, String serverDisplayName, String machineType, String cavMonHome)
  {
    this.serverId = serverId;
    this.tierId = tierId;
    this.serverName = serverName;
    this.serverDisplayName = serverDisplayName;
    this.machineType = machineType;
    this.cavMonHome = cavMonHome;
  }

  public int getServerId() { return serverId; }
  public int getTierId() { return tierId; }
  public String getServerName() { return serverName; }
  public String getServerDisplayName() { return serverDisplayName; }
  public String getMachineType() { return machineType; }
  public String getCavMonHome() { return cavMonHome; }
  public int getInactive() { return inactive; }
  public void setInactive(int inactive) { this.inactive = inactive; }

  /**
   * Instances by id. The key type is left to the caller, as callers read the map by value.
   */
  @SuppressWarnings("unchecked")
  public <K> LinkedHashMap<K, Instance> getInstanceMap()
  {
    return (LinkedHashMap<K, Instance>) (LinkedHashMap<?, Instance>) instanceMap;
  }

  public String toString()
  {
    return "Server [id = " + serverId + ", tierId = " + tierId + ", name = " + serverName + ", displayName = " + serverDisplayName + ", machineType = " + machineType + ", instances = " + instanceMap.size() + "]";
  }
}
