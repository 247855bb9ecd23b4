/*
 * Holds one catalogue graph as a plain bean. Each field is read and written only through its
 * getter and setter, with no checks, so null and empty values pass through unchanged. toString
 * prints all seven fields in declaration order for logging.
 */
package com.dorrerio.gui.server.webdashboard.catalogue.dto;

/**
 * A graph of a catalogue: group, graph and vector with their names, graph type and derived formula.
 */
public class CatalogueGraphInfo implements java.io.Serializable
{
  /**
   * Fixed at 1 so serialized copies stay readable after compatible field changes; an incompatible
   * change to the fields needs a new value.
   */
  private static final long serialVersionUID = 1L;

  private String derivedFormula;
  /**
   * An int, unlike the short graph id of CorrelationGraphInfoDTO, so ids above 32767 fit here but
   * not there.
   */
  private int graphId;
  private String graphName;
  private String graphType;
  private int groupId;
  private String groupName;
  private String vector;

  public String getDerivedFormula()
  {
    return derivedFormula;
  }

  public void setDerivedFormula(String derivedFormula)
  {
    this.derivedFormula = derivedFormula;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public String getGraphType()
  {
    return graphType;
  }

  public void setGraphType(String graphType)
  {
    this.graphType = graphType;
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

  public String getVector()
  {
    return vector;
  }

  public void setVector(String vector)
  {
    this.vector = vector;
  }

  @Override
  public String toString()
  {
    return "CatalogueGraphInfo [derivedFormula=" + derivedFormula + ", graphId=" + graphId + ", graphName=" + graphName + ", graphType=" + graphType + ", groupId=" + groupId + ", groupName=" + groupName + ", vector=" + vector + "]";
  }
}
