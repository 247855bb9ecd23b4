/*
 * Reports the outcome of running a test list: success, fail and pass counts, whether the test is
 * online, and a message.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class TestListExecutionDTO {
	
	/**
	 * The int counts start at 0 and the online flag at false, while message stays null until set.
	 */
	private int successCount;
	private int totalFailCount;
	private int totalPassedCount;
	private boolean isTestOnline;
	private String message;
	public int getSuccessCount() {
		return successCount;
	}
	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}
	
	public int getTotalFailCount() {
		return totalFailCount;
	}
	public void setTotalFailCount(int totalFailCount) {
		this.totalFailCount = totalFailCount;
	}
	public int getTotalPassedCount() {
		return totalPassedCount;
	}
	public void setTotalPassedCount(int totalPassedCount) {
		this.totalPassedCount = totalPassedCount;
	}
	/**
	 * The field is named isTestOnline, while its accessors are isTestOnline and setTestOnline.
	 */
	public boolean isTestOnline() {
		return isTestOnline;
	}
	public void setTestOnline(boolean isTestOnline) {
		this.isTestOnline = isTestOnline;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}		
	
}
