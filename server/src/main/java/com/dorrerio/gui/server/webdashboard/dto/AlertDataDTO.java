/*
 * Wraps a list of ActiveAlertsDTO rows with critical, major and minor counts for Gson, under the
 * keys "at", "tcr", "tmj", "tmi", "tr" and "data". The counts are set separately, and nothing here
 * derives them from the list's contents.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlertDataDTO {
	 
	/**
	 * alertType and alertData have no initializer, so they stay null until set. Gson by default
	 * leaves null fields out of its JSON.
	 */
	@SerializedName("at")
	private String alertType;
	@SerializedName("tcr")
	private int critical=0;
	@SerializedName("tmj")
	private int major=0;
	@SerializedName("tmi")
	private int minor=0;
	@SerializedName("tr")
	private int testRun=-1;
	@SerializedName("data")
	private ArrayList<ActiveAlertsDTO> alertData;
	
    public String getAlertType() {
		return alertType;
	}
	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}
	public int getCritical() {
		return critical;
	}
	public void setCritical(int critical) {
		this.critical = critical;
	}
	public int getMajor() {
		return major;
	}
	public void setMajor(int major) {
		this.major = major;
	}
	public int getMinor() {
		return minor;
	}
	public void setMinor(int minor) {
		this.minor = minor;
	}
	public int getTestRun() {
		return testRun;
	}
	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}
	
	
	public ArrayList<ActiveAlertsDTO> getAlertData() {
		return alertData;
	}
	public void setAlertData(ArrayList<ActiveAlertsDTO> alertData) {
		this.alertData = alertData;
	}
}
