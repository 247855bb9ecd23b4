/*
 * Describes one metric inside a query group by name, type, tag, numeric id and actual name. It
 * offers a partial copy with copyTo and a full copy with getClone, and QueryMetricsDTO relies on
 * the latter to copy its graph array.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

public class QueryMetricsGraphDTO
{
	private String metric;
	private String type;
	private String tag;
	private int metricId;
	private String actualMetricName;
	
	public String getMetric()
	{
		return metric;
	}
	public void setMetric(String metric)
	{
		this.metric = metric;
	}
	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	public String getTag()
	{
		return tag;
	}
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	public int getMetricId()
	{
		return metricId;
	}
	public void setMetricId(int metricId)
	{
		this.metricId = metricId;
	}
	
	
	public String getActualMetricName()
	{
		return actualMetricName;
	}
	public void setActualMetricName(String actualMetricName)
	{
		this.actualMetricName = actualMetricName;
	}
	/**
	 * Copies only metric, tag and type. dto keeps its own metricId and actualMetricName, so use
	 * getClone when every field must match.
	 */
	public void copyTo(QueryMetricsGraphDTO dto)
	{
		dto.setMetric(metric);
		dto.setTag(tag);
		dto.setType(type);
	}
	/**
	 * Returns a new object with all five fields set. The fields are strings and an int, so the
	 * clone shares no mutable state with this instance.
	 */
	public QueryMetricsGraphDTO getClone()
	{
		QueryMetricsGraphDTO dto = new QueryMetricsGraphDTO();
		dto.setActualMetricName(actualMetricName);
		dto.setMetric(metric);
		dto.setMetricId(metricId);
		dto.setTag(tag);
		dto.setType(type);
		return dto;
	}
	/**
	 * Prints metric, type, tag and metricId. actualMetricName is not printed.
	 */
	@Override
	public String toString()
	{
		return "QueryMetricsGraphDTO [metric=" + metric + ", type=" + type + ", tag=" + tag + ", metricId=" + metricId
				+ "]";
	}
	
	
}
