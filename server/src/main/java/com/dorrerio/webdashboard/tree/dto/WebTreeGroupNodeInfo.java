package com.dorrerio.webdashboard.tree.dto;

import java.util.LinkedHashMap;

/**
 * Group of a tree node of type group: its id, name, whether it is of vector type, and the graph
 * nodes of the group keyed by graph name.
 */
public class WebTreeGroupNodeInfo
{
  private int groupId;
  private String groupName;
  private boolean groupTypeVector;
  private LinkedHashMap<String, WebTreeNode> hmGraphNodes = new LinkedHashMap<String, WebTreeNode>();

  public WebTreeGroupNodeInfo(int groupId, String groupName, boolean groupTypeVector)
  {
    this.groupId = groupId;
    this.groupName = groupName;
    this.groupTypeVector = groupTypeVector;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public boolean isGroupTypeVector()
  {
    return groupTypeVector;
  }

  public LinkedHashMap<String, WebTreeNode> getHmGraphNodes()
  {
    return hmGraphNodes;
  }
}
