/*
 * Carries the three keys of one graph as a serializable bean whose setters store values without
 * any checks.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

/**
 * A graph given for correlation: group id, graph id and vector name.
 */
public class CorrelationGraphInfoDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private int groupId;
  /**
   * A short, so it holds only -32768 to 32767; storing an int id such as 40000 needs a cast, which
   * wraps it to -25536.
   */
  private short graphId;
  private String vectorName;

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

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  @Override
  public String toString()
  {
    return "CorrelationGraphInfoDTO [groupId=" + groupId + ", graphId=" + graphId + ", vectorName=" + vectorName + "]";
  }
}
