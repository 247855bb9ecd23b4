/*
 * Holds one topology's tiers by integer id, in insertion order, plus lmd, which AlertTDModel
 * stamps on each change; tierMap is null until set.
 */
package com.dorrerio.gui.server.TD;

import com.dorrerio.topology.bean.Tier;

import java.util.LinkedHashMap;

public class TopologyBean
{
  private LinkedHashMap<Integer, Tier> tierMap;
  private long lmd;
  
  public LinkedHashMap<Integer, Tier> getTierMap()
  {
    return tierMap;
  }
  
  public void setTierMap(LinkedHashMap<Integer, Tier> tierMap)
  {
    this.tierMap = tierMap;
  }
  
  public long getLmd()
  {
    return lmd;
  }
  
  public void setLmd(long lmd)
  {
    this.lmd = lmd;
  }
}
