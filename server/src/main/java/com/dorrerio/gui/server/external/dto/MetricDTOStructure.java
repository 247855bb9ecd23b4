/*
 * Holds one metric's group id, graph id and vector name, with plain accessors. toString prints the
 * three values in that order.
 */
package com.dorrerio.gui.server.external.dto;

/**
 * One metric: group id, graph id and vector name.
 */
public class MetricDTOStructure
{
  private int groupId;
  /**
   * graphId is a short, so it can hold only values from -32768 to 32767.
   */
  private short graphId;
  private String vecName;

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public short getGraphId()
  {
    return graphId;
  }

  public void setGraphId(short graphId)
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

  @Override
  public String toString()
  {
    return "MetricDTOStructure [" + "groupId=" + groupId + ", " + "graphId=" + graphId + ", " + "vecName=" + vecName + "]";
  }
}
