/*
 * Pairs a group's id and name with the list of its graphs. The setter keeps the caller's own list
 * object rather than a copy, so later changes to that list show here.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import java.util.ArrayList;

/**
 * A group with its graphs, as listed for correlation.
 */
public class GroupGraphListDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Null until setGraphInfo is called, and toString then prints null for it.
   */
  private ArrayList<GraphListDTO> graphInfo;
  private int groupId;
  private String groupName;

  public ArrayList<GraphListDTO> getGraphInfo()
  {
    return graphInfo;
  }

  public void setGraphInfo(ArrayList<GraphListDTO> graphInfo)
  {
    this.graphInfo = graphInfo;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  @Override
  public String toString()
  {
    return "GroupGraphListDTO [graphInfo=" + graphInfo + ", groupId=" + groupId + ", groupName=" + groupName + "]";
  }
}
