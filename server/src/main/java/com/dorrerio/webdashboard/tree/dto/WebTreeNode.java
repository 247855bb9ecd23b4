package com.dorrerio.webdashboard.tree.dto;

import com.dorrerio.webdashboard.tree.dao.WebTreeNodeInterface;

import java.util.LinkedHashMap;

/**
 * A node of the web dashboard tree: a metrics name, a group, a level of a vector (its metadata
 * type tells which level, for example Tier) or a graph. A group node carries its group info and
 * graph nodes, a graph node its graph info. Each node knows its parent and its child nodes.
 */
public class WebTreeNode implements WebTreeNodeInterface
{
  private String nodeName;
  private int nodeType;
  private String metaDataType;
  private boolean specialNode = false;
  private WebTreeNode parentTreeNodeInfo;
  private LinkedHashMap<String, WebTreeNodeInterface> hmTreeNode = new LinkedHashMap<String, WebTreeNodeInterface>();
  private WebTreeGroupNodeInfo webTreeGroupNodeInfo;
  private WebTreeGraphNodeInfo webTreeGraphNodeInfo;

  public WebTreeNode(String nodeName, int nodeType, String metaDataType, WebTreeNode parentTreeNodeInfo)
  {
    this.nodeName = nodeName;
    this.nodeType = nodeType;
    this.metaDataType = metaDataType;
    this.parentTreeNodeInfo = parentTreeNodeInfo;
  }

  @Override
  public LinkedHashMap<String, WebTreeNodeInterface> getHmTreeNode()
  {
    return hmTreeNode;
  }

  public String getNodeName()
  {
    return nodeName;
  }

  public int getNodeType()
  {
    return nodeType;
  }

  public String getMetaDataType()
  {
    return metaDataType;
  }

  public boolean isSpecialNode()
  {
    return specialNode;
  }

  public void setSpecialNode(boolean specialNode)
  {
    this.specialNode = specialNode;
  }

  public WebTreeNode getParentTreeNodeInfo()
  {
    return parentTreeNodeInfo;
  }

  public WebTreeGroupNodeInfo getWebTreeGroupNodeInfo()
  {
    return webTreeGroupNodeInfo;
  }

  public void setWebTreeGroupNodeInfo(WebTreeGroupNodeInfo webTreeGroupNodeInfo)
  {
    this.webTreeGroupNodeInfo = webTreeGroupNodeInfo;
  }

  public WebTreeGraphNodeInfo getWebTreeGraphNodeInfo()
  {
    return webTreeGraphNodeInfo;
  }

  public void setWebTreeGraphNodeInfo(WebTreeGraphNodeInfo webTreeGraphNodeInfo)
  {
    this.webTreeGraphNodeInfo = webTreeGraphNodeInfo;
  }

  @Override
  public String toString()
  {
    return "WebTreeNode [nodeName=" + nodeName + ", nodeType=" + nodeType + ", metaDataType=" + metaDataType + ", children=" + hmTreeNode.size() + "]";
  }
}
