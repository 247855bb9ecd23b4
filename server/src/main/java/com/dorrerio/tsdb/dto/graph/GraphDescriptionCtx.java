/*
 * A serializable holder of a graph's name, numeric id and description, set and read through plain
 * accessors.
 */
package com.dorrerio.tsdb.dto.graph;

/**
 * A graph (metric) of a group.
 */
public class GraphDescriptionCtx implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String name;
  /**
   * A short id that starts at -1, so a graph whose id was never set shows -1; ids above 32767 do
   * not fit.
   */
  private short metricId = -1;
  private String desc;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public short getMetricId()
  {
    return metricId;
  }

  public void setMetricId(short metricId)
  {
    this.metricId = metricId;
  }

  public String getDesc()
  {
    return desc;
  }

  public void setDesc(String desc)
  {
    this.desc = desc;
  }

  @Override
  public String toString()
  {
    return "GraphDescriptionCtx{" + "name=" + name + ", " + "metricId=" + metricId + ", " + "desc=" + desc + "}";
  }
}
