/*
 * Pairs one vector's group id, graph id and name with its DataStatsV3 samples. It has plain
 * accessors, and unset ids read 0.
 */
package com.dorrerio.gui.server.external.dto;

/**
 * The samples of one graph vector (version 3 answer).
 */
public class CheckGraphDataV3
{
  private int groupId;
  private int graphId;
  private String vecName;
  private DataStatsV3[] data;

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }

  public String getVecName()
  {
    return vecName;
  }

  public void setVecName(String vecName)
  {
    this.vecName = vecName;
  }

  public DataStatsV3[] getData()
  {
    return data;
  }

  public void setData(DataStatsV3[] data)
  {
    // The array is stored by reference, so the caller and this object share the same samples.
    this.data = data;
  }

  @Override
  public String toString()
  {
    // Arrays.toString prints null for an unset data array.
    return "CheckGraphDataV3 [" + "groupId=" + groupId + ", " + "graphId=" + graphId + ", " + "vecName=" + vecName + ", " + "data=" + java.util.Arrays.toString(data) + "]";
  }
}
