/*
 * Serializable holder for the query of a log search widget in a report; every String field
 * defaults to an empty string except graphStatsType, which defaults to "0". Aggregation fields are
 * kept as one comma separated string, which the array overload of setGroupAggregationFields
 * builds. No setter checks its input.
 */
package pac1.Bean.Reports;

import java.io.Serializable;

/**
 * Query of a log search (NetForest) widget of a report: index pattern, query, aggregations, view by,
 * stats type, environment and the search server to ask.
 */
public class NFQueryParamReport implements Serializable
{
  /**
   * A fixed serialVersionUID keeps earlier serialized forms readable while field changes stay
   * compatible.
   */
  private static final long serialVersionUID = 1L;

  private String indexPattern = "";
  private String query = "";
  /**
   * Stored as a single string; both setGroupAggregationFields overloads write it, so the last call
   * wins.
   */
  private String groupAggregationFields = "";
  private String metricAggregationField = "";
  private String viewBy = "";
  /**
   * The stats type is kept as a string code with default "0", not as a number.
   */
  private String graphStatsType = "0";
  private String environment = "";
  private String hostPortValue = "";
  private String clientconnectionkey = "";
  private boolean netforestWidget = false;
  private int numOfGraph = 0;

  public String getIndexPattern()
  {
    return indexPattern;
  }

  public void setIndexPattern(String indexPattern)
  {
    this.indexPattern = indexPattern;
  }

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  public String getGroupAggregationFields()
  {
    return groupAggregationFields;
  }

  /**
   * Stores the text as given, with no splitting or trimming of the fields.
   */
  public void setGroupAggregationFields(String groupAggregationFields)
  {
    this.groupAggregationFields = groupAggregationFields;
  }

  public String getMetricAggregationField()
  {
    return metricAggregationField;
  }

  public void setMetricAggregationField(String metricAggregationField)
  {
    this.metricAggregationField = metricAggregationField;
  }

  public String getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
  }

  public String getGraphStatsType()
  {
    return graphStatsType;
  }

  public void setGraphStatsType(String graphStatsType)
  {
    this.graphStatsType = graphStatsType;
  }

  public String getEnvironment()
  {
    return environment;
  }

  public void setEnvironment(String environment)
  {
    this.environment = environment;
  }

  public String getHostPortValue()
  {
    return hostPortValue;
  }

  public void setHostPortValue(String hostPortValue)
  {
    this.hostPortValue = hostPortValue;
  }

  public String getClientconnectionkey()
  {
    return clientconnectionkey;
  }

  public void setClientconnectionkey(String clientconnectionkey)
  {
    this.clientconnectionkey = clientconnectionkey;
  }

  public boolean isNetforestWidget()
  {
    return netforestWidget;
  }

  public void setNetforestWidget(boolean netforestWidget)
  {
    this.netforestWidget = netforestWidget;
  }

  public int getNumOfGraph()
  {
    return numOfGraph;
  }

  public void setNumOfGraph(int numOfGraph)
  {
    this.numOfGraph = numOfGraph;
  }

  /** The group aggregation fields of the widget, kept comma separated. */
  public void setGroupAggregationFields(String[] fields)
  {
    // A null array gives "", an empty array gives "", and {"host", "app"} gives "host,app"; a
    // comma inside a field is not escaped.
    this.groupAggregationFields = (fields == null) ? "" : String.join(",", fields);
  }

}
