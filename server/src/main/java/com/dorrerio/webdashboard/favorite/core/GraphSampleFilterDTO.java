/*
 * Carries one graph's sample filter as a serializable bean: each of the seven fields is read and
 * replaced through its getter and setter with no checks, and toString prints them all for logging.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Sample filter of one graph of a panel: the graph (group id, graph id, name), the filter type, what it is based on and its one or two values.
 */
public class GraphSampleFilterDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String filterBasedOn;
  private String filterType;
  /**
   * Both filter values are doubles that default to 0.0, so a filter whose second value was never
   * set reads as 0.0, not as missing.
   */
  private double filterValue1;
  private double filterValue2;
  private String graphName;
  /**
   * The lower-case i in getGraphid and setGraphid gives the bean property name graphid, unlike
   * groupId, and anything that maps fields by property name must use that spelling.
   */
  private int graphid;
  private int groupId;

  public String getFilterBasedOn()
  {
    return filterBasedOn;
  }

  public void setFilterBasedOn(String filterBasedOn)
  {
    this.filterBasedOn = filterBasedOn;
  }

  public String getFilterType()
  {
    return filterType;
  }

  public void setFilterType(String filterType)
  {
    this.filterType = filterType;
  }

  public double getFilterValue1()
  {
    return filterValue1;
  }

  public void setFilterValue1(double filterValue1)
  {
    this.filterValue1 = filterValue1;
  }

  public double getFilterValue2()
  {
    return filterValue2;
  }

  public void setFilterValue2(double filterValue2)
  {
    this.filterValue2 = filterValue2;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public int getGraphid()
  {
    return graphid;
  }

  public void setGraphid(int graphid)
  {
    this.graphid = graphid;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  @Override
  public String toString()
  {
    return "GraphSampleFilterDTO [filterBasedOn=" + filterBasedOn + ", filterType=" + filterType + ", filterValue1=" + filterValue1 + ", filterValue2=" + filterValue2 + ", graphName=" + graphName + ", graphid=" + graphid + ", groupId=" + groupId + "]";
  }
}
