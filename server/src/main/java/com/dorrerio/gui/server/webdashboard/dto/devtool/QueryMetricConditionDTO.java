/*
 * Holds a where-clause for a dev-tool query: a logical string and an array of graph filters, with
 * no evaluation done here.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

import java.util.Arrays;

public class QueryMetricConditionDTO
{
	private String logical;
	private QueryMertricGraphFilterDTO[] filters;
	public String getLogical()
	{
		return logical;
	}
	public void setLogical(String logical)
	{
		this.logical = logical;
	}
	public QueryMertricGraphFilterDTO[] getFilters()
	{
		return filters;
	}
	public void setFilters(QueryMertricGraphFilterDTO[] filters)
	{
		this.filters = filters;
	}
	/**
	 * Arrays.toString lists each filter's text, or prints "null" when no filter array was set.
	 */
	@Override
	public String toString()
	{
		return "QueryMetricConditionDTO [logical=" + logical + ", filters=" + Arrays.toString(filters) + "]";
	}
	
}
