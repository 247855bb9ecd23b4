/*
 * Groups three query parameters of a maintenance request into one object, whose fields JAX-RS
 * fills from the URL by name.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import java.util.List;

import javax.ws.rs.QueryParam;

public class MaintenanceReqDTO
{
	/**
	 * JAX-RS converts the query text to a byte, so the value must lie between -128 and 127.
	 * Anything else fails conversion before the request reaches the handler.
	 */
	@QueryParam("mode")
	private byte mode = 0;
	@QueryParam("patternType")
	private byte patternType = 0;	
	
	/**
	 * A List target collects every repeated "vectorList" parameter in the query, in order.
	 */
	@QueryParam("vectorList")
	private List<String> vectorList = null;

	public byte getMode()
	{
		return mode;
	}

	public void setMode(byte mode)
	{
		this.mode = mode;
	}

	public byte getPatternType()
	{
		return patternType;
	}

	public void setPatternType(byte patternType)
	{
		this.patternType = patternType;
	}

	public List<String> getVectorList()
	{
		return vectorList;
	}

	public void setVectorList(List<String> vectorList)
	{
		this.vectorList = vectorList;
	}

	@Override
	public String toString()
	{
		return "MaintenanceReqDTO [mode=" + mode + ", patternType=" + patternType + ", vectorList=" + vectorList + "]";
	}
	
	
	
	
}
