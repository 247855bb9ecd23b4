/*
 * Serves as a general reply object with many optional fields. It carries a fault id and name, a
 * result status and message, a token-validation flag, and a list of Output entries. It also holds
 * a server name, scenario name, type, description and copy name, and a JSONObject config. Further
 * fields hold a topology set with a default, two keyword flags and a string map. Every member is a
 * plain getter or setter, so a caller fills only the fields its reply needs and leaves the rest at
 * their defaults.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class Response 
{
  private String faultId;
  private String fault;
  private String resultStatus;
  private String message;
  private boolean validateToken = true; //by default it will be true 
  private boolean multipleMsg = false; //by default it will be false 
  
  /**
   * Starts null, so a caller must check it before iterating.
   */
  private List<Output> output;
  
  /**
   * The field is capitalized, but its accessors are getServer and setServer.
   */
  private String Server;
  
  private String scenario;
  private String scenarioType;
  private String scenarioDescription;
  private String copyScenarioName;
  /**
   * Stored as an org.json JSONObject rather than a typed model, so its keys and values are not
   * checked here.
   */
  private JSONObject scenarioConfig;
  
  /**
   * A HashSet keeps no order and drops duplicate topology names; it starts null.
   */
  private HashSet<String>topologyList;
  private String defaultTopology;
  

/**
 * This flag is separate from isScenKeywordExist; setting one never changes the other.
 */
private boolean scenarioKeywordConfigured = false;
  
  private boolean isScenKeywordExist = false;
  /**
   * Starts null; a HashMap returns its entries in no fixed order.
   */
  private HashMap<String,String>gcpProjectList;
 
  
  public HashMap<String, String> getGcpProjectList() {
	return gcpProjectList;
}
public void setGcpProjectList(HashMap<String, String> gcpProjectList) {
	this.gcpProjectList = gcpProjectList;
}
/**
 * Named isIsScenKeywordExist because the field itself already begins with "is".
 */
public boolean isIsScenKeywordExist() {
	return isScenKeywordExist;
}
public void setIsScenKeywordExist(boolean isScenKeywordExist) {
	this.isScenKeywordExist = isScenKeywordExist;
}
  

  
 
  public boolean isScenarioKeywordConfigured() {
    return scenarioKeywordConfigured;
}
public void setScenarioKeywordConfigured(boolean scenarioKeywordConfigured) {
    this.scenarioKeywordConfigured = scenarioKeywordConfigured;
}
public String getDefaultTopology() {
    return defaultTopology;
}
public void setDefaultTopology(String defaultTopology) {
    this.defaultTopology = defaultTopology;
}
public HashSet<String> getTopologyList() {
    return topologyList;
}
public void setTopologyList(HashSet<String> topologyList) {
    this.topologyList = topologyList;
}
public JSONObject getScenarioConfig() {
    return scenarioConfig;
}
  public void setScenarioConfig(JSONObject scenarioConfig) {
    this.scenarioConfig = scenarioConfig;
}
//get Scenario Copy CopyScenario
  public String getCopyScenarioName() {
      return copyScenarioName;
  }
  public void setCopyScenarioName(String copyScenarioName) {
      this.copyScenarioName = copyScenarioName;
  }
  public String getScenarioDescription() {
    return scenarioDescription;
}
public void setScenarioDescription(String scenarioDescription) {
    this.scenarioDescription = scenarioDescription;
}
public String getScenarioType() {
    return scenarioType;
}
public void setScenarioType(String scenarioType) {
    this.scenarioType = scenarioType;
}
public String getScenario() {
    return scenario;
}
public void setScenario(String scenario) {
    this.scenario = scenario;
}
public boolean isMultipleMsg() {
    return multipleMsg;
  }
  public void setMultipleMsg(boolean multipleMsg) {
    this.multipleMsg = multipleMsg;
  }
  /**
   * Returns the list reference itself, so changes the caller makes to it affect this response.
   */
  public List<Output> getOutput() {
    return output;
  }
  public void setOutput(List<Output> output) {
    this.output = output;
  }
  public String getFaultId() 
  {
    return faultId;
  }
  public void setFaultId(String faultId) 
  {
    this.faultId = faultId;
  }
  public String getFault() 
  {
    return fault;
  }
  public void setFault(String fault) 
  {
    this.fault = fault;
  }
  public String getResultStatus() 
  {
    return resultStatus;
  }
  public void setResultStatus(String resultStatus) 
  {
    this.resultStatus = resultStatus;
  }
  public String getMessage() 
  {
    return message;
  }
  public void setMessage(String message) 
  {
    this.message = message;
  }
  /**
   * Returns true unless setValidateToken(false) was called.
   */
  public boolean isValidateToken() 
  {
    return validateToken;
  }
  public void setValidateToken(boolean validateToken) 
  {
    this.validateToken = validateToken;
  }
  public String getServer() 
  {
    return Server;
  }

  /**
   * The parameter differs from the field only by case, so plain assignment reaches the field
   * without this.
   */
  public void setServer(String server) 
  {
    Server = server;
  }

  
  
}
