/*
 * Summarizes one scenario for a listing. It holds a name, a fault count, a status, a type, a delay
 * type, a topology and a start/end time string. It also holds a result-available flag, a list of
 * Results fault entries, a map of havoc names to counts, and a list of delay entries. Defaults
 * vary by field, so readers must check each one for null.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScenarioListDescription 
{

  	/**
  	 * These five fields start null until they are set.
  	 */
  	private String scenarioName;
	/**
	 * The fault count is held as a String, not a number, so it is stored exactly as given.
	 */
	private String faultCount;
	private String status;
	private String scenarioType;
	private String delayType;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String topology =""; 
	/**
	 * Because the field begins with "is", its accessors are isIsResultAvailable and
	 * setIsResultAvailable. It defaults to false.
	 */
	private boolean isResultAvailable = false;
	private String startEndTimeInfo = "";
	
	/**
	 * The fault list and the count map start empty and are not private, so code in the same
	 * package can change them directly.
	 */
	List<Results>faultInfo = new ArrayList<Results>();
	HashMap<String,Integer>individualHavocCount = new HashMap<String,Integer>();
	/**
	 * Starts null, unlike faultInfo, so a caller must set it before reading.
	 */
	private ArrayList<String> delayMap;
	
	 public ArrayList<String> getDelayMap() {
      return delayMap;
  }

  public void setDelayMap(ArrayList<String> delayMap) {
      this.delayMap = delayMap;
  }

  public String getStartEndTimeInfo() {
      return startEndTimeInfo;
  }

  public void setStartEndTimeInfo(String startEndTimeInfo) {
      this.startEndTimeInfo = startEndTimeInfo;
  }

  public boolean isIsResultAvailable() {
      return isResultAvailable;
  }
  

  public void setIsResultAvailable(boolean isResultAvailable) {
      this.isResultAvailable = isResultAvailable;
  }

  public String getDelayType() {
	    return delayType;
	  }

	  public void setDelayType(String delayType) {
	    this.delayType = delayType;
	  }
	public String getStatus() {
    return status;
}
public void setStatus(String status) {
    this.status = status;
}
	 public HashMap<String, Integer> getIndividualHavocCount() {
  	return individualHavocCount;
  }
  public void setIndividualHavocCount(HashMap<String, Integer> individualHavocCount) {
  	this.individualHavocCount = individualHavocCount;
  }
	public String getScenarioType() {
		return scenarioType;
	}

	public void setScenarioType(String scenarioType) {
		this.scenarioType = scenarioType;
	}
	public String getScenarioName() 
	{
		return scenarioName;
	}
	
	public void setScenarioName(String scenarioName) 
	{
		this.scenarioName = scenarioName;
	}
	
	public String getFaultCount() 
	{
		return faultCount;
	}
	
	public void setFaultCount(String faultCount) 
	{
		this.faultCount = faultCount;
	}
	
	public List<Results> getFaultInfo() 
	{
		return faultInfo;
	}
	
	public void setFaultInfo(List<Results> faultInfo) 
	{
		this.faultInfo = faultInfo;
	}

	public String getTopology() {
    return topology;
}

public void setTopology(String topology) {
    this.topology = topology;
}
	
}
