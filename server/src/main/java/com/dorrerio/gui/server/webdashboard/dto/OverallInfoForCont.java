package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Summary of one test run. Every field, counts and times included, is kept as a String and starts
 * as "". Nothing is parsed or checked here.
 */
public class OverallInfoForCont {

	private String testRun= "";
	private String scenario = "";
	private String testName= "";
	private String owner= "";
	private String startDateTime= "";
	/**
	 * vusers and genCount accept any text. Callers needing numbers must parse them and handle ""
	 * themselves.
	 */
	private String vusers= "";
	private String targetCompletion= "";
	private String elapsedTime= "";
	private String genCount= "";
	/**
	 * @return the testRun
	 */
	public String getTestRun() {
		return testRun;
	}
	/**
	 * @param testRun the testRun to set
	 */
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	/**
	 * @return the scenario
	 */
	public String getScenario() {
		return scenario;
	}
	/**
	 * @param scenario the scenario to set
	 */
	public void setScenario(String scenario) {
		this.scenario = scenario;
	}
	/**
	 * @return the testName
	 */
	public String getTestName() {
		return testName;
	}
	/**
	 * @param testName the testName to set
	 */
	public void setTestName(String testName) {
		this.testName = testName;
	}
	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}
	/**
	 * @param owner the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}
	/**
	 * @return the startDateTime
	 */
	public String getStartDateTime() {
		return startDateTime;
	}
	/**
	 * @param startDateTime the startDateTime to set
	 */
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}
	/**
	 * @return the vusers
	 */
	public String getVusers() {
		return vusers;
	}
	/**
	 * @param vusers the vusers to set
	 */
	public void setVusers(String vusers) {
		this.vusers = vusers;
	}
	/**
	 * @return the targetCompletion
	 */
	public String getTargetCompletion() {
		return targetCompletion;
	}
	/**
	 * @param targetCompletion the targetCompletion to set
	 */
	public void setTargetCompletion(String targetCompletion) {
		this.targetCompletion = targetCompletion;
	}
	/**
	 * @return the elapsedTime
	 */
	public String getElapsedTime() {
		return elapsedTime;
	}
	/**
	 * @param elapsedTime the elapsedTime to set
	 */
	public void setElapsedTime(String elapsedTime) {
		this.elapsedTime = elapsedTime;
	}
	/**
	 * @return the genCount
	 */
	public String getGenCount() {
		return genCount;
	}
	/**
	 * @param genCount the genCount to set
	 */
	public void setGenCount(String genCount) {
		this.genCount = genCount;
	}
	/**
	 * Lists all nine fields in declaration order; unset ones print blank rather than "null".
	 */
	@Override
	public String toString() {
		return "OverallInfoForCont [testRun=" + testRun + ", scenario=" + scenario + ", testName=" + testName + ", owner=" + owner + ", startDateTime=" + startDateTime + ", vusers=" + vusers + ", targetCompletion=" + targetCompletion + ", elapsedTime=" + elapsedTime + ", genCount=" + genCount + "]";
	}
}
