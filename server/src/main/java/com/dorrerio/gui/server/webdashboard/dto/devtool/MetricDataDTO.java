/*
 * Holds one metric value with its group, graph and tag for a dev-tool query result, along with
 * state for the previous sample and numeric ids. Genson's @JsonIgnore on those getters keeps them
 * out of the JSON, and the transient modifier also drops them from Java serialization and from
 * Gson.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

import com.owlike.genson.annotation.JsonIgnore;

public class MetricDataDTO
{
	/**
	 * Only these four fields have unannotated getters, so they alone form the JSON seen by the
	 * client.
	 */
	private String group;
	private String graph;
	private String tag;
	private double value;
	/* Below fields are kept out of the JSON sent to the client */
	private transient long prevTS;
	private transient double prevValue;
	private transient int groupId;
	private transient int graphId;
	
	public String getGroup()
	{
		return group;
	}
	public void setGroup(String group)
	{
		this.group = group;
	}
	public String getGraph()
	{
		return graph;
	}
	public void setGraph(String graph)
	{
		this.graph = graph;
	}
	public String getTag()
	{
		return tag;
	}
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	public double getValue()
	{
		return value;
	}
	public void setValue(double value)
	{
		this.value = value;
	}
	/**
	 * The annotation is on the getter only, and the setter stays unannotated.
	 */
	@JsonIgnore
	public double getPrevValue()
	{
		return prevValue;
	}
	public void setPrevValue(double prevValue)
	{
		this.prevValue = prevValue;
	}
	@JsonIgnore
	public long getPrevTS()
	{
		return prevTS;
	}
	public void setPrevTS(long prevTS)
	{
		this.prevTS = prevTS;
	}

	/**
	 * Builds "group/graph" and skips a null part. "A" and "B" give "A/B", "A" with null graph
	 * gives "A", null group with "B" gives "/B", and both null give "".
	 */
	@JsonIgnore
	public String getGroupGraphString()
	{
		String s = "";
		if (group != null)
			s = group;
		if (graph != null)
			s += "/" + graph;
		return s;
	}

	/**
	 * Numeric ids travel alongside the names but are ignored for JSON output.
	 */
	@JsonIgnore
	public int getGroupId()
	{
		return groupId;
	}

	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}

	@JsonIgnore
	public int getGraphId()
	{
		return graphId;
	}

	public void setGraphId(int graphId)
	{
		this.graphId = graphId;
	}

	/**
	 * Unlike the JSON, this text includes the transient fields, so log output shows prevTS,
	 * prevValue and the ids.
	 */
	@Override
	public String toString()
	{
		return "MetricDataDTO [group=" + group + ", graph=" + graph + ", tag=" + tag + ", value=" + value
				+ ", prevTS=" + prevTS + ", prevValue=" + prevValue + ", groupId=" + groupId + ", graphId=" + graphId
				+ "]";
	}
	
	
	
	
}
