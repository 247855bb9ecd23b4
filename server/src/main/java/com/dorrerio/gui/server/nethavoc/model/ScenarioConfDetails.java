/*
 * Carries a scenario name, a list of ScenarioConfTableInfo rows and a map of havoc names to
 * counts. The map starts empty, while the name and the row list start null. All setters store the
 * caller's object by reference.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.HashMap;

public class ScenarioConfDetails {
	/**
	 * Starts null, so a caller must set it before adding rows.
	 */
	private ArrayList<ScenarioConfTableInfo> scenarioConfTableDetails;
	private String scenarioName;
	/**
	 * The map is not private, so code in the same package can update its counts directly.
	 */
	HashMap<String,Integer>individualHavocCount = new HashMap<String,Integer>();
	
	 public HashMap<String, Integer> getIndividualHavocCount() {
  	return individualHavocCount;
  }
  public void setIndividualHavocCount(HashMap<String, Integer> individualHavocCount) {
  	this.individualHavocCount = individualHavocCount;
  }
	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public ArrayList<ScenarioConfTableInfo> getScenarioConfTableDetails() {
		return scenarioConfTableDetails;
	}

	public void setScenarioConfTableDetails(ArrayList<ScenarioConfTableInfo> scenarioConfTableDetails) {
		this.scenarioConfTableDetails = scenarioConfTableDetails;
	}
}
