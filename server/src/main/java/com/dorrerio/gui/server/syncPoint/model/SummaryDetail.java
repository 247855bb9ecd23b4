/*
 * Flat, string-typed record for one sync point in a group summary: its type, name and status, the
 * participating, released and current users, release count, time and reason, the scripts, and how
 * release is set up through mode, type, schedule and their combined values. Apart from
 * absFrequencyVal, which starts as an empty string, every field is null until its setter runs, and
 * this includes the list of multi-step duration objects. Setters store the reference they are
 * given and getters return it, with no checks or copying.
 */
package com.dorrerio.gui.server.syncPoint.model;

import java.util.ArrayList;

import org.json.simple.JSONObject;

public class SummaryDetail {

	
	private String groupName;
	private String syncPointType;
	private String syncPointName;
	private String status;
	private String participatingUser;
	private String releaseUser;
	private String currentuser;
	/**
	 * Count and time are held as text rather than numbers, so any parsing or formatting belongs to
	 * the code that sets and reads them.
	 */
	private String releaseCount;
	private String releaseTime;
	private String releaseReason;
	private String scripts;
	private String releaseMode;
	private String releaseType;
	private String releaseTypeValue;
	private String releaseSchedule;
	private String releaseScheduleValue;
	/**
	 * Paired with combineReleaseScheduleValue, which is declared further down next to its
	 * accessors. Java lets methods use a field declared below them.
	 */
	private String combineReleaseTypeValue;
	
	private String checkBox;
	/**
	 * Starts as an empty string rather than null, so reading it before any set returns "".
	 */
	private String absFrequencyVal = "";
	
	/**
	 * Each entry is a json-simple JSONObject, which is a map, so its keys and values are whatever
	 * the producer stored. The list itself stays null until setMultiStepDurationList is called.
	 */
	private ArrayList<JSONObject> multiStepDurationList;
	
	
	public ArrayList<JSONObject> getMultiStepDurationList() {
		return multiStepDurationList;
	}


	/**
	 * Keeps the caller's list reference, so later changes to that list are visible through
	 * getMultiStepDurationList.
	 */
	public void setMultiStepDurationList(ArrayList<JSONObject> multiStepDurationList) {
		this.multiStepDurationList = multiStepDurationList;
	}


	public String getAbsFrequencyVal() {
		return absFrequencyVal;
	}


	public void setAbsFrequencyVal(String absFrequencyVal) {
		this.absFrequencyVal = absFrequencyVal;
	}


	public String getCheckBox() {
		return checkBox;
	}


	public void setCheckBox(String checkBox) {
		this.checkBox = checkBox;
	}


	public String getCombineReleaseTypeValue() {
		return combineReleaseTypeValue;
	}


	public void setCombineReleaseTypeValue(String combineReleaseTypeValue) {
		this.combineReleaseTypeValue = combineReleaseTypeValue;
	}


	public String getCombineReleaseScheduleValue() {
		return combineReleaseScheduleValue;
	}


	public void setCombineReleaseScheduleValue(String combineReleaseScheduleValue) {
		this.combineReleaseScheduleValue = combineReleaseScheduleValue;
	}


	/**
	 * Declared after the accessors that use it, and null until setCombineReleaseScheduleValue
	 * runs.
	 */
	private String combineReleaseScheduleValue;
	
	
	
	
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


	public String getReleaseSchedule() {
		return releaseSchedule;
	}


	public void setReleaseSchedule(String releaseSchedule) {
		this.releaseSchedule = releaseSchedule;
	}


	public String getReleaseScheduleValue() {
		return releaseScheduleValue;
	}


	public void setReleaseScheduleValue(String releaseScheduleValue) {
		this.releaseScheduleValue = releaseScheduleValue;
	}


	public String getGroupName() {
		return groupName;
	}


	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}


	public String getSyncPointType() {
		return syncPointType;
	}


	public void setSyncPointType(String syncPointType) {
		this.syncPointType = syncPointType;
	}


	public String getSyncPointName() {
		return syncPointName;
	}


	public void setSyncPointName(String syncPointName) {
		this.syncPointName = syncPointName;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getParticipatingUser() {
		return participatingUser;
	}


	public void setParticipatingUser(String participatingUser) {
		this.participatingUser = participatingUser;
	}


	public String getReleaseUser() {
		return releaseUser;
	}


	public void setReleaseUser(String releaseUser) {
		this.releaseUser = releaseUser;
	}


	public String getCurrentuser() {
		return currentuser;
	}


	public void setCurrentuser(String currentuser) {
		this.currentuser = currentuser;
	}


	public String getReleaseCount() {
		return releaseCount;
	}


	public void setReleaseCount(String releaseCount) {
		this.releaseCount = releaseCount;
	}


	public String getReleaseTime() {
		return releaseTime;
	}


	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}


	public String getReleaseReason() {
		return releaseReason;
	}


	public void setReleaseReason(String releaseReason) {
		this.releaseReason = releaseReason;
	}


	public String getScripts() {
		return scripts;
	}


	public void setScripts(String scripts) {
		this.scripts = scripts;
	}
	

	
	

}
