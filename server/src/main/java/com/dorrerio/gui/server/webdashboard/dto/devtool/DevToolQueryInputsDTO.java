/*
 * Describes a dev-tool metric query: the metrics to fetch, a filter condition, a time range and a
 * list of source maps. It is nested inside FetchQueryInputDTO as its query and holds no logic.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DevToolQueryInputsDTO
{
	/**
	 * An array rather than a list, so toString prints it through Arrays.toString.
	 */
	private QueryMetricsDTO[] metrics;
	private QueryMetricConditionDTO where;
	private QueryTimeInputsDTO timeRange;
	/**
	 * Each map in this list describes one source as string key/value pairs. An empty list and null
	 * are both possible, since there is no default.
	 */
	private List<Map<String, String> > from;
	
	public QueryMetricsDTO[] getMetrics()
	{
		return metrics;
	}
	public void setMetrics(QueryMetricsDTO[] metrics)
	{
		this.metrics = metrics;
	}
	public QueryMetricConditionDTO getWhere()
	{
		return where;
	}
	public void setWhere(QueryMetricConditionDTO where)
	{
		this.where = where;
	}
	public QueryTimeInputsDTO getTimeRange()
	{
		return timeRange;
	}
	public void setTimeRange(QueryTimeInputsDTO timeRange)
	{
		this.timeRange = timeRange;
	}
	public List<Map<String, String>> getFrom() {
    return from;
  }
  public void setFrom(List<Map<String, String>> from) {
    this.from = from;
  }
  /**
   * Arrays.toString prints the metrics' contents, or "null" for a null array, instead of the
   * array's identity hash.
   */
  @Override
	public String toString()
	{
		return "DevToolQueryInputsDTO [metrics=" + Arrays.toString(metrics) + ", where=" + where + ", timeRange="
				+ timeRange + ", from = " + from + "]";
	}
	
}
