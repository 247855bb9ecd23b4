/*
 * Holds one tier's id, its name and its servers in insertion order. TopologyDTO creates tiers and
 * then adds servers through getServerMap.
 */
package com.dorrerio.topology.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A tier (group of servers) of a topology, with its servers by id.
 */
public class Tier implements Serializable
{
  private static final long serialVersionUID = -2059287447460813554L;

  private int tierId = -1;
  private String tierName = "";
  private LinkedHashMap<Integer, Server> serverMap = new LinkedHashMap<Integer, Server>();

  public Tier()
  {
  }

  public Tier(int tierId, String tierName)
  {
    this.tierId = tierId;
    this.tierName = tierName;
  }

  public int getTierId() { return tierId; }
  public String getTierName() { return tierName; }

  /**
   * Returns the live map, not a copy, so puts by callers change this tier.
   */
  public LinkedHashMap<Integer, Server> getServerMap()
  {
    return serverMap;
  }

  public String toString()
  {
    return "Tier [id = " + tierId + ", name = " + tierName + ", servers = " + serverMap.size() + "]";
  }
}
