/*
 * Holds one correlation result: the base graph's identity (group id, graph id, vector name, test
 * run), a threshold, start and end times kept as strings, the list of correlated graphs and a
 * baseline graph. All access goes through plain getters and setters with no validation, and
 * toString prints every field for logging.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import java.util.ArrayList;

public class CorrelationResultDTO
{
	/**
	 * Until a setter runs, the ids and test run read -1, the vector name reads "NA" and the
	 * threshold reads 80.0.
	 */
	private String graphName = "";
	private int groupId = -1;
	private int graphId = -1;
	private String vectorName = "NA";
	private int testRun = -1;
	private double thresholdValue = 80.0d;
	private String startTime = "";
	private String endTime = "";
	/**
	 * Both graph references start null, so a caller must null-check them before iterating or
	 * dereferencing; toString prints them as "null".
	 */
	private ArrayList<CorrelatedGraphDTO> correlatedGraphsDTO  = null;
	private CorrelatedGraphDTO correlationBaselineGraphDTO  = null;
	
	public String getGraphName()
	{
		return graphName;
	}
	public void setGraphName(String graphName)
	{
		this.graphName = graphName;
	}
	public int getGroupId()
	{
		return groupId;
	}
	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}
	public int getGraphId()
	{
		return graphId;
	}
	public void setGraphId(int graphId)
	{
		this.graphId = graphId;
	}
	public String getVectorName()
	{
		return vectorName;
	}
	public void setVectorName(String vectorName)
	{
		this.vectorName = vectorName;
	}
	public int getTestRun()
	{
		return testRun;
	}
	public void setTestRun(int testRun)
	{
		this.testRun = testRun;
	}
	public double getThresholdValue()
	{
		return thresholdValue;
	}
	public void setThresholdValue(double thresholdValue)
	{
		this.thresholdValue = thresholdValue;
	}
	public String getStartTime()
	{
		return startTime;
	}
	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}
	public String getEndTime()
	{
		return endTime;
	}
	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}
	public ArrayList<CorrelatedGraphDTO> getCorrelatedGraphsDTO()
	{
		return correlatedGraphsDTO;
	}
	public void setCorrelatedGraphsDTO(ArrayList<CorrelatedGraphDTO> correlatedGraphsDTO)
	{
		// The list reference is stored as given, not copied, so later changes made through the
		// caller's list show up here.
		this.correlatedGraphsDTO = correlatedGraphsDTO;
	}
	public CorrelatedGraphDTO getCorrelationBaselineGraphDTO()
	{
		return correlationBaselineGraphDTO;
	}
	
	public void setCorrelationBaselineGraphDTO(CorrelatedGraphDTO correlationBaselineGraphDTO)
	{
		this.correlationBaselineGraphDTO = correlationBaselineGraphDTO;
	}

	@Override
	public String toString()
	{
		return "CorrelationResultDTO [graphName=" + graphName + ", groupId=" + groupId + ", graphId=" + graphId + ", vectorName="
		        + vectorName + ", testRun=" + testRun + ", thresholdValue=" + thresholdValue + ", startTime=" + startTime
		        + ", endTime=" + endTime + ", correlatedGraphsDTO=" + correlatedGraphsDTO + ", correlationBaselineGraphDTO="
		        + correlationBaselineGraphDTO + "]";
	}
}
