/*
 * A serializable response listing GraphDescriptionCtx entries. Status comes from BaseResponse and
 * is appended by toString.
 */
package com.dorrerio.tsdb.dto.graph;

/**
 * The graphs of the group asked for.
 */
public class GraphResponseDTO extends com.dorrerio.tsdb.dto.common.BaseResponse implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Starts as an empty list, so an answer with no graphs serializes an empty list rather than
   * null.
   */
  private java.util.List<GraphDescriptionCtx> graph = new java.util.ArrayList<GraphDescriptionCtx>();

  public java.util.List<GraphDescriptionCtx> getGraph()
  {
    return graph;
  }

  public void setGraph(java.util.List<GraphDescriptionCtx> graph)
  {
    this.graph = graph;
  }

  @Override
  public String toString()
  {
    return "GraphResponseDTO{" + "graph=" + graph + ", status=" + getStatus() + "}";
  }
}
