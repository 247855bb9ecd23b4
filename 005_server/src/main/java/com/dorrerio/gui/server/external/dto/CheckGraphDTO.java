/*
 * Data transfer object for one graph: a group id, a graph id, a vector name and an array of
 * DataStatsDTO points, with getters, setters and a toString for logging.
 */
package com.dorrerio.gui.server.external.dto;

import java.util.Arrays;

public class CheckGraphDTO {

	private int groupId;
	private int graphId;
	private String vecName;
	/**
	 * The setter keeps the caller's array and the getter hands back that same array, so any change
	 * to its elements shows through both.
	 */
	private DataStatsDTO[] data;

	
	
	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public String getVecName() {
		return vecName;
	}

	public void setVecName(String vecName) {
		this.vecName = vecName;
	}

	public DataStatsDTO[] getData() {
		return data;
	}

	public void setData(DataStatsDTO[] data) {
		this.data = data;
	}

	@Override
	public String toString()
	{
		return "CheckGraphDTO [groupId=" + groupId + ", graphId="
				+ graphId + ", vecName='" + vecName + ", data="
				+ Arrays.toString(data) + "]";
	}
	
	
}
