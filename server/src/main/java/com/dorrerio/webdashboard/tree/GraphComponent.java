package com.dorrerio.webdashboard.tree;

import java.io.Serializable;

/**
 * A graph of a group in the metrics tree of the web dashboard (old tree model): graph id, name and
 * the vector it shows (null for a scalar group).
 */
public class GraphComponent implements Serializable
{
  private static final long serialVersionUID = 1L;

  private short graphID;
  private String graphName;
  private String vector;

  public GraphComponent(short graphID, String graphName, String vector)
  {
    this.graphID = graphID;
    this.graphName = graphName;
    this.vector = vector;
  }

  public short getGraphID()
  {
    return graphID;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public String getVector()
  {
    return vector;
  }
}
