/*
 * Describes one scenario with nine String fields: name, description, hypothesis, privacy, user,
 * group, type, topology and delay type. Every field starts as an empty string, so each getter
 * returns "" instead of null unless a caller explicitly sets null.
 */
package com.dorrerio.gui.server.nethavoc.model;

public class ScenarioDescription 
{
  /**
   * Uses empty-string defaults so that string operations on a value that was never set do not hit
   * null.
   */
  private String scenarioName = "";
  private String scenarioDescription = "";
  private String scenarioHypothesis = "";
  private String isPrivate = "";
  private String scenarioUser = "";
  private String scenarioGroup = "";
  private String scenarioType = "";
  private String scenarioTopology = "";
  /**
   * Defaults to "" like the other fields.
   */
  private String delayType = "";
  
  public String getDelayType() {
    return delayType;
  }
  public void setDelayType(String delayType) {
    this.delayType = delayType;
  }
  public String getScenarioTopology() {
    return scenarioTopology;
}
public void setScenarioTopology(String scenarioTopology) {
    this.scenarioTopology = scenarioTopology;
}
  public String getScenarioName()
  {
	return scenarioName;
  }
   
  public void setScenarioName(String scenarioName)
  {
	this.scenarioName = scenarioName;
  }
   
  public String getScenarioDescription()
  {
	return scenarioDescription;
  }
   
  public void setScenarioDescription(String scenarioDescription)
  {
	this.scenarioDescription = scenarioDescription;
  }
   
  public String getScenarioHypothesis()
  {
	return scenarioHypothesis;
  }

  public void setScenarioHypothesis(String scenarioHypothesis)
  {
	this.scenarioHypothesis = scenarioHypothesis;
  }


/**
 * Privacy is a free-form String here, as in ScenarioConfigRequest, with no conversion to a
 * boolean.
 */
public String getIsPrivate()
{
  return isPrivate;
}
public void setIsPrivate(String isPrivate)
{
  this.isPrivate = isPrivate;
}

  public String getScenarioUser()
  {
	return scenarioUser;
  }

  public void setScenarioUser(String scenarioUser)
  {
	this.scenarioUser = scenarioUser;
  }

  public String getScenarioGroup()
  {
	return scenarioGroup;
  }

  public void setScenarioGroup(String scenarioGroup)
  {
	this.scenarioGroup = scenarioGroup;
  }

  public String getScenarioType()
  {
	return scenarioType;
  }

  public void setScenarioType(String scenarioType)
  {
	  this.scenarioType = scenarioType;
  }



}
