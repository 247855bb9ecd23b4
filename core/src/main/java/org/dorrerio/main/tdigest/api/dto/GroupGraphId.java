/*
 * Pairs a group id with a graph id as a value key, used as a map key for percentile graph mapping.
 */
package org.dorrerio.main.tdigest.api.dto;

import java.io.Serializable;

/**
 * A graph of a graph group, by ids; two with the same ids are equal.
 */
public class GroupGraphId implements Serializable
{
  private static final long serialVersionUID = 4750134125871716395L;

  private int groupId;
  private int graphId;

  public GroupGraphId(int groupId, int graphId)
  {
    this.groupId = groupId;
    this.graphId = graphId;
  }

  public int getGroupId() { return groupId; }
  public int getGraphId() { return graphId; }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof GroupGraphId && ((GroupGraphId) obj).groupId == groupId && ((GroupGraphId) obj).graphId == graphId;
  }

  @Override
  public int hashCode()
  {
    // Group 2 graph 5 and group 1 graph 36 both hash to 67, so equals decides.
    return 31 * groupId + graphId;
  }

  public String toString()
  {
    return groupId + "." + graphId;
  }
}
