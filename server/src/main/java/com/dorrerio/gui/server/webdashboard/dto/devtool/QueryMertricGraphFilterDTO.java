/*
 * Holds one filter as a mutable serializable bean. The graph is named by group id and graph id,
 * and the field, operator and value are set one by one. Nothing here checks that the operator is
 * known.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

/**
 * Filter of a dev tool query on the graphs of a metric: the graph, the field, operator and value, and whether it filters the metric.
 */
public class QueryMertricGraphFilterDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String field;
  /**
   * graphId and groupId read 0 until set.
   */
  private int graphId;
  private int groupId;
  /**
   * Read through isMetricFilter, which JavaBeans naming maps to a property named metricFilter;
   * false until set.
   */
  private boolean metricFilter;
  private String operator;
  /**
   * validFieldValue is text stored apart from the double value, which reads 0.0 until set; neither
   * is derived from the other.
   */
  private String validFieldValue;
  private double value;

  public String getField()
  {
    return field;
  }

  public void setField(String field)
  {
    this.field = field;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public void setGraphId(int graphId)
  {
    this.graphId = graphId;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public boolean isMetricFilter()
  {
    return metricFilter;
  }

  public void setMetricFilter(boolean metricFilter)
  {
    this.metricFilter = metricFilter;
  }

  public String getOperator()
  {
    return operator;
  }

  public void setOperator(String operator)
  {
    this.operator = operator;
  }

  public String getValidFieldValue()
  {
    return validFieldValue;
  }

  public void setValidFieldValue(String validFieldValue)
  {
    this.validFieldValue = validFieldValue;
  }

  public double getValue()
  {
    return value;
  }

  public void setValue(double value)
  {
    this.value = value;
  }

  @Override
  public String toString()
  {
    return "QueryMertricGraphFilterDTO [field=" + field + ", graphId=" + graphId + ", groupId=" + groupId + ", metricFilter=" + metricFilter + ", operator=" + operator + ", validFieldValue=" + validFieldValue + ", value=" + value + "]";
  }
}
