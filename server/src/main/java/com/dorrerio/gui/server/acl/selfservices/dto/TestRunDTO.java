/*
 * Carries one test run's mode, run label, and start and end times. Fields are set and read through
 * plain accessors, and toString prints all of them.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

public class TestRunDTO {
	private String testStartTimeStr;
	private String testMode;
	/**
	 * The end time is a long while both start fields are strings, so start and end cannot be
	 * compared without parsing. testStartTimeStr and testStartTime are separate fields that are
	 * not kept in sync.
	 */
	private long testEndTime;
	private String testStartTime;
	private String testRun;
	public String getTestStartTimeStr() {
		return testStartTimeStr;
	}
	public void setTestStartTimeStr(String testStartTimeStr) {
		this.testStartTimeStr = testStartTimeStr;
	}
	public String getTestMode() {
		return testMode;
	}
	public void setTestMode(String testMode) {
		this.testMode = testMode;
	}
	public long getTestEndTime() {
		return testEndTime;
	}
	public void setTestEndTime(long testEndTime) {
		this.testEndTime = testEndTime;
	}
	public String getTestStartTime() {
		return testStartTime;
	}
	public void setTestStartTime(String testStartTime) {
		this.testStartTime = testStartTime;
	}
	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	@Override
	public String toString() {
		// An end time that was never set prints as 0 and unset strings print as null.
		return "TestRunDTO [testStartTimeStr=" + testStartTimeStr + ", testMode=" + testMode + ", testEndTime="
				+ testEndTime + ", testStartTime=" + testStartTime + ", testRun=" + testRun + "]";
	}
	
}
