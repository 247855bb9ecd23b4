/*
 * Carries a list of MSSQLSessionStats together with start and end date-time strings, an error code
 * and rewind/forward flags. A new object has a null session list, empty date strings, error code
 * 0, rewind on and forward off.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.List;

public class SessionDto {

	/**
	 * Null rather than empty until setSession is called, so callers must check it before
	 * iterating.
	 */
	private List<MSSQLSessionStats> session = null;
	private boolean enableRewind = true;
	private boolean enableForward = false;
	private int errorcode = 0;
	
		
	public int getErrorcode() {
		return errorcode;
	}
	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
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
	public String getEndDateTime() {
		return endDateTime;
	}
	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}
	public String getStartDateTime() {
		return startDateTime;
	}
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	/**
	 * Declared after the methods, but field initializers still run before any method can be
	 * called, so a new object's getters return "" rather than null.
	 */
	private String endDateTime = "";
	private String startDateTime = "";
	public List<MSSQLSessionStats> getSession() {
		return session;
	}
	public void setSession(List<MSSQLSessionStats> session) {
		this.session = session;
	}
	@Override
	public String toString() {
		return "SessionDto [session=" + session + ", enableRewind=" + enableRewind + ", enableForward=" + enableForward
				+ ", errorcode=" + errorcode + ", endDateTime=" + endDateTime + ", startDateTime=" + startDateTime
				+ "]";
	}

}
