/*
 * A serializable bean that carries the metric details of a threshold condition to alert
 * extensions. Its setters store each value as given, without checks, and its getters return the
 * stored value.
 */
package com.dorrerio.alert.extension.dto;

import java.io.Serializable;

/**
 * The metric a condition's threshold is taken from, as sent to alert extensions.
 */
public class ThresholdConditionDTO implements Serializable
{
  /**
   * Fixed at 1 so that instances serialized earlier can still be read back. Changing it makes
   * those instances fail to deserialize.
   */
  private static final long serialVersionUID = 1L;
  private String derivedExpression;
  private MetricInformation graphInfo;
  /**
   * Because this is a primitive, an unset graph type reads as 0, while the other unset fields read
   * as null.
   */
  private int graphType;
  private MetricInformation groupInfo;
  private String vectorName;

  public String getDerivedExpression()
  {
    return derivedExpression;
  }

  public void setDerivedExpression(String derivedExpression)
  {
    this.derivedExpression = derivedExpression;
  }

  public MetricInformation getGraphInfo()
  {
    return graphInfo;
  }

  public void setGraphInfo(MetricInformation graphInfo)
  {
    this.graphInfo = graphInfo;
  }

  public int getGraphType()
  {
    return graphType;
  }

  public void setGraphType(int graphType)
  {
    this.graphType = graphType;
  }

  public MetricInformation getGroupInfo()
  {
    return groupInfo;
  }

  public void setGroupInfo(MetricInformation groupInfo)
  {
    this.groupInfo = groupInfo;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

}
