package com.dorrerio.webdashboard.tree.dto;

/**
 * Graph of a tree node of type graph: its id and name, and whether its group is of vector type.
 */
public class WebTreeGraphNodeInfo
{
  private int graphId;
  private String graphName;
  private boolean groupTypeVector;

  public WebTreeGraphNodeInfo(int graphId, String graphName, boolean groupTypeVector)
  {
    this.graphId = graphId;
    this.graphName = graphName;
    this.groupTypeVector = groupTypeVector;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public boolean isGroupTypeVector()
  {
    return groupTypeVector;
  }
}
