/*
 * Holds one log-data widget's query settings as per-instance fields, and separately keeps one
 * result set (timestamps, graph names and data rows) in static fields that every instance shares.
 * The instance accessors replace fields with no checks; the static ones store and hand back the
 * same array and lists, so a caller that edits a returned list changes what all later readers see.
 * toString prints only the seven query settings, never the static result.
 */
package com.dorrerio.webdashboard.favorite.core;

import java.util.ArrayList;

/**
 * Query of a log-data (NF) widget: index pattern, query, environment and the aggregation fields.
 */
public class NFQueryParam implements java.io.Serializable
{
  /**
   * A fixed version id keeps earlier serialized queries readable after a change of fields alone.
   */
  private static final long serialVersionUID = 1L;

  private String environment;
  private String groupAggregationFields;
  private String hostPortValue;
  private String indexPattern;
  private String metricAggregationField;
  private boolean netforestWidget;
  private String query;

  /*
   * Last NF query result (sample times, graph names and their data), kept on the class and not on
   * a panel's query, and read back by the show graph data request.
   */
  private static long[] arrTimeStamp;
  /**
   * Static fields are not serialized, so a query sent through a stream carries none of this
   * result; the three are also set separately, so nothing here keeps the names and data rows the
   * same length or matched to the timestamps.
   */
  private static ArrayList<String> graphName;
  private static ArrayList<double[]> graphData;

  public String getEnvironment()
  {
    return environment;
  }

  public void setEnvironment(String environment)
  {
    this.environment = environment;
  }

  public String getGroupAggregationFields()
  {
    return groupAggregationFields;
  }

  public void setGroupAggregationFields(String groupAggregationFields)
  {
    this.groupAggregationFields = groupAggregationFields;
  }

  public String getHostPortValue()
  {
    return hostPortValue;
  }

  public void setHostPortValue(String hostPortValue)
  {
    this.hostPortValue = hostPortValue;
  }

  public String getIndexPattern()
  {
    return indexPattern;
  }

  public void setIndexPattern(String indexPattern)
  {
    this.indexPattern = indexPattern;
  }

  public String getMetricAggregationField()
  {
    return metricAggregationField;
  }

  public void setMetricAggregationField(String metricAggregationField)
  {
    this.metricAggregationField = metricAggregationField;
  }

  public boolean isNetforestWidget()
  {
    return netforestWidget;
  }

  public void setNetforestWidget(boolean netforestWidget)
  {
    this.netforestWidget = netforestWidget;
  }

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  public static long[] getArrTimeStamp()
  {
    return arrTimeStamp;
  }

  public static void setArrTimeStamp(long[] arrTimeStamp)
  {
    // Assigns through the class name because the field is static, so the new array replaces the
    // old one for every instance at once.
    NFQueryParam.arrTimeStamp = arrTimeStamp;
  }

  public static ArrayList<String> getGraphName()
  {
    return graphName;
  }

  public static void setGraphName(ArrayList<String> graphName)
  {
    NFQueryParam.graphName = graphName;
  }

  public static ArrayList<double[]> getGraphData()
  {
    return graphData;
  }

  public static void setGraphData(ArrayList<double[]> graphData)
  {
    NFQueryParam.graphData = graphData;
  }

  @Override
  public String toString()
  {
    return "NFQueryParam [environment=" + environment + ", groupAggregationFields=" + groupAggregationFields + ", hostPortValue=" + hostPortValue + ", indexPattern=" + indexPattern + ", metricAggregationField=" + metricAggregationField + ", netforestWidget=" + netforestWidget + ", query=" + query + "]";
  }
}
