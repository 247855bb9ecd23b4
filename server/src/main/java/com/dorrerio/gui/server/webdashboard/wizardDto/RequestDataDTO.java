/*
 * Holds seven String values that each start as the empty string; each getter returns its field,
 * and each setter overwrites it with no checks.
 */
package com.dorrerio.gui.server.webdashboard.wizardDto;

public class RequestDataDTO {

	private String testRun = "";
	private String logFileSfx = "";
	private String pid = "";
	private String ssnInstance = "";
	private String pgInstance = "";
	private String childidx = "";
	private String isFor = "";
	
	
	public String getTestRun() {
		return testRun;
	}
	/**
	 * Every setter accepts null, so the empty-string start lasts only until a caller passes null,
	 * and readers should not assume a value is non-null.
	 */
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	public String getLogFileSfx() {
		return logFileSfx;
	}
	public void setLogFileSfx(String logFileSfx) {
		this.logFileSfx = logFileSfx;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getSsnInstance() {
		return ssnInstance;
	}
	public void setSsnInstance(String ssnInstance) {
		this.ssnInstance = ssnInstance;
	}
	public String getPgInstance() {
		return pgInstance;
	}
	public void setPgInstance(String pgInstance) {
		this.pgInstance = pgInstance;
	}
	public String getChildidx() {
		return childidx;
	}
	public void setChildidx(String childidx) {
		this.childidx = childidx;
	}
	public String getIsFor() {
		return isFor;
	}
	public void setIsFor(String isFor) {
		this.isFor = isFor;
	}
	
	
}
