/*
 * A serializable pair of a Details and a list of MetricExpression, both kept by reference through
 * plain accessors. toString nests the toString of each.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * A derived request: its description and metric expressions.
 */
public class DerivedCtx implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private Details details;
  /**
   * Null until set. The list passed to the setter is kept as it is, not copied.
   */
  private java.util.List<MetricExpression> metricExpression;

  public Details getDetails()
  {
    return details;
  }

  public void setDetails(Details details)
  {
    this.details = details;
  }

  public java.util.List<MetricExpression> getMetricExpression()
  {
    return metricExpression;
  }

  public void setMetricExpression(java.util.List<MetricExpression> metricExpression)
  {
    this.metricExpression = metricExpression;
  }

  @Override
  public String toString()
  {
    return "DerivedCtx{" + "details=" + details + ", " + "metricExpression=" + metricExpression + "}";
  }
}
