/*
 * Holds one timestamped result row of a dev-tool metric query: the time as a number and as text,
 * the source map it came from, and the list of metric values at that time.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

import java.util.List;
import java.util.Map;

public class DevQueryMetricDataDTO
{
	/**
	 * The numeric and string forms of the time are set separately, and nothing here keeps them in
	 * step.
	 */
	private long timestamp;
	private String tsString;
	private Map<String, String> from;
	private List<MetricDataDTO> metrics;
	
	public long getTimestamp()
	{
		return timestamp;
	}
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	public Map<String, String> getFrom()
	{
		return from;
	}
	public void setFrom(Map<String, String> from)
	{
		this.from = from;
	}
	public List<MetricDataDTO> getMetrics()
	{
		return metrics;
	}
	public void setMetrics(List<MetricDataDTO> metrics)
	{
		this.metrics = metrics;
	}
	
	public String getTsString()
	{
		return tsString;
	}
	public void setTsString(String tsString)
	{
		this.tsString = tsString;
	}
	/**
	 * Prints timestamp, from and metrics. tsString is not included.
	 */
	@Override
	public String toString()
	{
		return "DevQueryMetricDataDTO [timestamp=" + timestamp + ", from=" + from + ", metrics=" + metrics + "]";
	}
	
	
}
