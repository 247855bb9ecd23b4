/*
 * Carries six String fields for a scenario configuration request: name, description, hypothesis,
 * privacy, user and group. All fields start null. The main method only prints a fixed message and
 * never touches these fields.
 */
package com.dorrerio.gui.server.nethavoc.model;

public class ScenarioConfigRequest {
	private String scenarioName;
	private String scenarioDescription;
	private String scenarioHypothesis;
	/**
	 * Privacy is kept as a String, not a boolean, so any text the caller passes is stored
	 * unchanged.
	 */
	private String isPrivate;
	private String scenarioUser;
	private String scenarioGroup;

	public static void main(String[] args) {

		// Writes a single fixed line to standard output and then returns.
		System.out.println("Configure a scenario");

	}
	public String getScenarioName() {
		return scenarioName;
	}
	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}
	public String getScenarioDescription() {
		return scenarioDescription;
	}
	public void setScenarioDescription(String scenarioDescription) {
		this.scenarioDescription = scenarioDescription;
	}
	public String getScenarioHypothesis() {
		return scenarioHypothesis;
	}
	public void setScenarioHypothesis(String scenarioHypothesis) {
		this.scenarioHypothesis = scenarioHypothesis;
	}
	public String getIsPrivate() {
		return isPrivate;
	}
	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}
	public String getScenarioUser() {
		return scenarioUser;
	}
	public void setScenarioUser(String scenarioUser) {
		this.scenarioUser = scenarioUser;
	}
	public String getScenarioGroup() {
		return scenarioGroup;
	}
	public void setScenarioGroup(String scenarioGroup) {
		this.scenarioGroup = scenarioGroup;
	}
}
