package com.dorrerio.webdashboard.tree.constants;

/**
 * Kinds of node of the web dashboard tree. The upper case names are used by the code; the mixed
 * case names are the search levels sent by the client ("All" matches every kind).
 */
public enum WebTreeNodeType
{
  GROUP(0), VECTOR(1), GRAPH(2), METRICS(3),
  Group(0), Vector(1), Graph(2), Metrics(3), All(-1);

  private final int nodeType;

  private WebTreeNodeType(int nodeType)
  {
    this.nodeType = nodeType;
  }

  public int getNodeType()
  {
    return nodeType;
  }

  /**
   * Node type of a search level given by its name, for example WebTreeNodeType.valueOf("Graph").
   */
  public int getNodeTypeFromString()
  {
    return nodeType;
  }
}
