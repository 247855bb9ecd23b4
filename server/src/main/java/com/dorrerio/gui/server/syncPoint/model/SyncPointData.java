/*
 * Holds one sync point's configuration as strings and builds two text forms from it. keyword joins
 * the literal SYNC_POINT and thirteen fields with single spaces in a fixed order. auditKey builds
 * a shorter label from the group name, a readable group type and the name value. Fields are null
 * until set, and string concatenation writes any null field into keyword as the text null.
 */
package com.dorrerio.gui.server.syncPoint.model;

public class SyncPointData {

	private String testRunNumber;
	private String scenario;
	private String groupName;
	private String nameValue;
	private String scriptValue;
	private String statusValue;
	private String releaseVuserValue;
	private String participatingVuserValue;
	private String groupType;
	private String releaseMode;
	private String releaseType;
	private String releaseTypeValue;
	private String releasePlan;
	private String releasePlanValue;
	private String checkBox;
	private String stepRangeValue;
	private String frequencyVal;
	
	/**
	 * The one separator used between every token of keyword and auditKey.
	 */
	private static final String keyword_seprator = " ";
	
	
	
	
	public String getStepRangeValue() {
		return stepRangeValue;
	}


	public void setStepRangeValue(String stepRangeValue) {
		this.stepRangeValue = stepRangeValue;
	}


	public String getFrequencyVal() {
		return frequencyVal;
	}


	public void setFrequencyVal(String frequencyVal) {
		this.frequencyVal = frequencyVal;
	}


	public String getCheckBox() {
		return checkBox;
	}


	public void setCheckBox(String checkBox) {
		this.checkBox = checkBox;
	}


	/**
	 * Field order after the literal: group name, group type, name, status, participating users,
	 * released users, script, release mode, release type, its value, check box, release plan, its
	 * value. Example: with groupName G1, groupType 0, nameValue T1 and all the rest set to x, the
	 * result is SYNC_POINT G1 0 T1 x x x x x x x x x x. testRunNumber, scenario, stepRangeValue
	 * and frequencyVal are not part of it.
	 */
	public  String keyword(){    
		return "SYNC_POINT" +  keyword_seprator + groupName + keyword_seprator + groupType + keyword_seprator + nameValue + keyword_seprator + statusValue  + keyword_seprator  + participatingVuserValue + keyword_seprator + releaseVuserValue + keyword_seprator + scriptValue + keyword_seprator + releaseMode + keyword_seprator + releaseType + keyword_seprator + releaseTypeValue + keyword_seprator +  checkBox + keyword_seprator + releasePlan + keyword_seprator + releasePlanValue;  
	}	
	
	
	public  String auditKey(){    

		// Maps the type codes 0 to 3 to a label. Any other code leaves the label empty, which puts
		// two spaces next to each other in the key.
		String groupType2 = "";
		// groupType must be set before auditKey is called, because equals is invoked on it and a
		// null value throws NullPointerException.
		if(groupType.equals("0"))
			groupType2 = "Transaction";
		else if(groupType.equals("1"))
			groupType2 = "Page";
		else if(groupType.equals("2"))
			groupType2 = "Script";
		else if(groupType.equals("3"))
			groupType2 = "API";

		// nameValue must also be non-null. When it contains a slash, only the part from the last
		// slash on is kept, and because substring starts at that index the slash stays in.
		// Example: group G1, type 1 and name a/b/c give G1 Page /c.
		if(nameValue.contains("/"))
			return groupName + keyword_seprator + groupType2 + keyword_seprator + nameValue.substring(nameValue.lastIndexOf("/"));
		else
			return groupName + keyword_seprator + groupType2 + keyword_seprator + nameValue;

	}	



	public String getReleaseMode() {
		return releaseMode;
	}


	public void setReleaseMode(String releaseMode) {
		this.releaseMode = releaseMode;
	}


	public String getReleaseType() {
		return releaseType;
	}


	public void setReleaseType(String releaseType) {
		this.releaseType = releaseType;
	}


	public String getReleaseTypeValue() {
		return releaseTypeValue;
	}


	public void setReleaseTypeValue(String releaseTypeValue) {
		this.releaseTypeValue = releaseTypeValue;
	}


	public String getReleasePlan() {
		return releasePlan;
	}


	public void setReleasePlan(String releasePlan) {
		this.releasePlan = releasePlan;
	}


	public String getReleasePlanValue() {
		return releasePlanValue;
	}


	public void setReleasePlanValue(String releasePlanValue) {
		this.releasePlanValue = releasePlanValue;
	}


	public String getTestRunNumber() {
		return testRunNumber;
	}


	public void setTestRunNumber(String testRunNumber) {
		this.testRunNumber = testRunNumber;
	}


	public String getScenario() {
		return scenario;
	}


	public void setScenario(String scenario) {
		this.scenario = scenario;
	}


	public String getGroupName() {
		return groupName;
	}


	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}


	public String getNameValue() {
		return nameValue;
	}


	public void setNameValue(String nameValue) {
		this.nameValue = nameValue;
	}


	public String getScriptValue() {
		return scriptValue;
	}


	public void setScriptValue(String scriptValue) {
		this.scriptValue = scriptValue;
	}


	public String getStatusValue() {
		return statusValue;
	}


	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}


	public String getReleaseVuserValue() {
		return releaseVuserValue;
	}


	public void setReleaseVuserValue(String releaseVuserValue) {
		this.releaseVuserValue = releaseVuserValue;
	}


	public String getParticipatingVuserValue() {
		return participatingVuserValue;
	}


	public void setParticipatingVuserValue(String participatingVuserValue) {
		this.participatingVuserValue = participatingVuserValue;
	}


	public String getGroupType() {
		return groupType;
	}


	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	

}
