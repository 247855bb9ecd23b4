/*
 * Describes one metric group in a dev-tool query, holding its name, numeric id, actual name and an
 * array of graph entries. copyTo deep-copies the graphs into another instance through
 * QueryMetricsGraphDTO.getClone.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

import java.util.Arrays;

public class QueryMetricsDTO
{
	private String group;
	/**
	 * Not carried over by copyTo, so a copy keeps whatever groupId it already had.
	 */
	private int groupId;
	private String actualGroupName;
	private QueryMetricsGraphDTO[] graphs;
	
	public String getGroup()
	{
		return group;
	}

	public void setGroup(String group)
	{
		this.group = group;
	}

	public QueryMetricsGraphDTO[] getGraphs()
	{
		return graphs;
	}

	public void setGraphs(QueryMetricsGraphDTO[] graphs)
	{
		this.graphs = graphs;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}
	
	public String getActualGroupName()
	{
		return actualGroupName;
	}

	public void setActualGroupName(String actualGroupName)
	{
		this.actualGroupName = actualGroupName;
	}

	/**
	 * Copies group and actualGroupName into dto and gives it a new array of cloned graphs. Two
	 * source graphs yield two new objects, so later edits to dto's graphs leave this instance
	 * unchanged. When graphs is null, dto's existing graphs are left as they were. Any null
	 * element in graphs would throw a NullPointerException at getClone.
	 */
	public void copyTo(QueryMetricsDTO dto)
	{
		dto.setGroup(group);
		if(graphs != null)
		{
			QueryMetricsGraphDTO [] dtos = new QueryMetricsGraphDTO[graphs.length];
			for(int i=0; i<dtos.length; i++)
				dtos[i] = graphs[i].getClone();
			
			dto.setGraphs(dtos);
		}
		dto.setActualGroupName(actualGroupName);
	}
	@Override
	public String toString()
	{
		return "QueryMetricsDTO [group=" + group + ", groupId=" + groupId + ", graphs=" + Arrays.toString(graphs) + "]";
	}
	
	
	
}
