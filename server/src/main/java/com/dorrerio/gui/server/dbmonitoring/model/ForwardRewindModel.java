/*
 * Carries three navigation flags and an error code as a small mutable value object. A new instance
 * allows rewind, blocks forward and current-time, and reports error code 0.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

public class ForwardRewindModel {
	
	private boolean enableRewind = true;
	private boolean enableForward = false;
	private boolean enableCurrentTime = false;
	
	//for error code
	private int errorCode = 0;
	
	/**
	 * Leaves every field at its initializer, so the defaults above are the starting state until a
	 * setter runs.
	 */
	public ForwardRewindModel() {
		
	}
	
	public boolean isEnableRewind() {
		return enableRewind;
	}
	public void setEnableRewind(boolean enableRewind) {
		this.enableRewind = enableRewind;
	}
	public boolean isEnableForward() {
		return enableForward;
	}
	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}
	

	public boolean isEnableCurrentTime() {
		return enableCurrentTime;
	}

	public void setEnableCurrentTime(boolean enableCurrentTime) {
		this.enableCurrentTime = enableCurrentTime;
	}

	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Prints all four fields in the order they are declared.
	 */
	@Override
	public String toString() {
		return "ForwardRewindModel [enableRewind=" + enableRewind + ", enableForward=" + enableForward
				+ ", enableCurrentTime=" + enableCurrentTime + ", errorCode=" + errorCode + "]";
	}

	
}
