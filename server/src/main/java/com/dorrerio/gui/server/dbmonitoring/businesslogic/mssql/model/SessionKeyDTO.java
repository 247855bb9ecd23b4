/*
 * Serves as a value key for a session. Two instances are equal when session ID, status, login
 * time, blocked-by ID and source database all match, and hashCode mixes the same five fields.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.Objects;

public class SessionKeyDTO {

	/**
	 * Both IDs start at -1, and every other field also has a default, so two freshly built keys
	 * are equal to each other.
	 */
	private long sessionID = -1;
	private String status = "";
	private String loginTime = "";
	private long blockedBy = -1;
	private String sourceDB;
	
	
	public long getSessionID() {
		return sessionID;
	}
	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	public String getLoginTime() {
		return loginTime;
	}
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	public long getBlockedBy() {
		return blockedBy;
	}
	public void setBlockedBy(long blockedBy) {
		this.blockedBy = blockedBy;
	}
	public String getSourceDB() {
		return sourceDB;
	}
	public void setSourceDB(String sourceDB) {
		this.sourceDB = sourceDB;
	}
	/**
	 * String fields are compared null-safely: both null counts as a match, and only one null as a
	 * mismatch. The getClass test means a subclass instance is never equal to a SessionKeyDTO. For
	 * example, two keys with sessionID 52, blockedBy 0, status "running", the same loginTime and
	 * sourceDB null on both give true.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SessionKeyDTO other = (SessionKeyDTO) obj;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		if(sessionID!=other.sessionID)
			return false;
		if (loginTime == null) {
			if (other.loginTime != null)
				return false;
		} else if (!loginTime.equals(other.loginTime))
			return false;
		if(blockedBy!=other.blockedBy)
			return false;
		if (sourceDB == null) {
			if (other.sourceDB != null)
				return false;
		} else if (!sourceDB.equals(other.sourceDB))
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		// Hashes exactly the fields equals checks, so equal keys get equal hashes. Changing a
		// field while the object sits in a HashMap or HashSet leaves it stored under its old hash.
		return Objects.hash(sessionID, status, loginTime, blockedBy, sourceDB);
	}
	@Override
	public String toString() {
		return "SessionKeyDTO [sessionID=" + sessionID + ", status=" + status + ", loginTime=" + loginTime
				+ ", blockedBy=" + blockedBy + ", sourceDB=" + sourceDB + "]";
	}

	
	
	
}
