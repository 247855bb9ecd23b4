/*
 * Pairs a graph name with a short graph id, which are empty and -1 until set.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

public class GraphListDTO
{
	private String graphName = "";
	private short graphId = -1;
	
	public String getGraphName()
	{
		return graphName;
	}
	public void setGraphName(String graphName)
	{
		this.graphName = graphName;
	}
	public short getGraphId()
	{
		return graphId;
	}
	public void setGraphId(short graphId)
	{
		this.graphId = graphId;
	}
}
