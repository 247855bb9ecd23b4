/*
 * Carries the time-window and view settings of a dashboard graph request as plain strings, one
 * field per HTTP query parameter of the same name. A JAX-RS runtime fills the fields through their
 * @QueryParam annotations when the class is used as a parameter bean, and callers then read them
 * through the getters. The setters let code build or adjust an instance by hand, and toString
 * renders most fields for logging.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import javax.ws.rs.QueryParam;

public class GraphTimeBean {
	
	/**
	 * Each field is injected from the query parameter named in its annotation, so renaming a
	 * parameter string changes the request contract while renaming the field does not; a parameter
	 * absent from the request leaves its field null.
	 */
	@QueryParam("testRun")
	private String testRun;
	@QueryParam("client_connection_key")
	private String client_connection_key;
	@QueryParam("userName")
	private String userName;
	@QueryParam("selectedPreset")
	private String selectedPreset;
	@QueryParam("eventDay")
	private String eventDay;
	@QueryParam("eventYear")
	private String eventYear;
	/**
	 * Date and time come in as separate raw strings for both the start and the end of the range,
	 * and nothing here parses or checks them, so any format rules belong to the code that reads
	 * them.
	 */
	@QueryParam("startDate")
	private String startDate;
	@QueryParam("startTime")
	private String startTime;
	@QueryParam("endDate")
	private String endDate;
	@QueryParam("endTime")
	private String endTime;
	@QueryParam("viewBy")
	private String viewBy;
	@QueryParam("viewByValue")
	private String viewByValue;
	/**
	 * The flags isIncludeCurrentData, isRunning and isOnline are kept as strings, not booleans, so
	 * callers must compare the text themselves and handle null when the parameter was not sent.
	 */
	@QueryParam("isIncludeCurrentData")
	private String isIncludeCurrentData;
	@QueryParam("isRunning")
	private String isRunning;
	@QueryParam("isOnline")
	private String isOnline;

	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	public String getClient_connection_key() {
		return client_connection_key;
	}
	public void setClient_connection_key(String client_connection_key) {
		this.client_connection_key = client_connection_key;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getSelectedPreset() {
		return selectedPreset;
	}
	public void setSelectedPreset(String selectedPreset) {
		this.selectedPreset = selectedPreset;
	}
	public String getEventDay() {
		return eventDay;
	}
	public void setEventDay(String eventDay) {
		this.eventDay = eventDay;
	}
	public String getEventYear() {
		return eventYear;
	}
	public void setEventYear(String eventYear) {
		this.eventYear = eventYear;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getViewBy() {
		return viewBy;
	}
	public void setViewBy(String viewBy) {
		this.viewBy = viewBy;
	}
	public String getViewByValue() {
		return viewByValue;
	}
	public void setViewByValue(String viewByValue) {
		this.viewByValue = viewByValue;
	}
	public String getIsIncludeCurrentData() {
		return isIncludeCurrentData;
	}
	public void setIsIncludeCurrentData(String isIncludeCurrentData) {
		this.isIncludeCurrentData = isIncludeCurrentData;
	}
	public String getIsRunning() {
		return isRunning;
	}
	public void setIsRunning(String isRunning) {
		this.isRunning = isRunning;
	}
	public String getIsOnline() {
		return isOnline;
	}
	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}
	
	/**
	 * The output covers every field except eventDay, eventYear and isIncludeCurrentData, so those
	 * three will not show in logs that print this object.
	 */
	@Override
	public String toString() {
		return "GraphTimeBean{testRun=" + testRun + ", client_connection_key="
				+ client_connection_key + ", userName=" + userName
				+ ", selectedPreset=" + selectedPreset + ", startDate="
				+ startDate + ", startTime=" + startTime + ", endDate="
				+ endDate + ", endTime=" + endTime + ", viewBy=" + viewBy
				+ ", viewByValue=" + viewByValue + ", isRunning=" + isRunning
				+ ", isOnline=" + isOnline + '}';
	}
}
