/*
 * Maps one stored wait-statistics row for a session to a JPA entity: wait type and category, task
 * count, total, maximum and signal wait times in milliseconds, state, parameters and two
 * microsecond timings. Identity comes from an embedded MsSqlPrimaryKey, while getId and setId work
 * through the separate serialNo and timestamp fields instead of that key. timeStampStr is a
 * transient string kept only in memory.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "dbmonitoring_sessionwaitstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLSessionWaitStats implements Serializable 
{	
	
	private static final long serialVersionUID = 1L;

	@EmbeddedId
    private MsSqlPrimaryKey primaryKey;
	
	@Column(name="SessionID")
	private Long sessionID;
	
	@Column(name="WaitType",nullable = true)
	private String waitType;
	
	/**
	 * Starts at 0 rather than null, so a new instance reports a zero count until it is set. The
	 * other Long fields start null.
	 */
	@Column(name="Waiting_Task_count", nullable = true)
	private Long waitingTaskcount = 0L;
	
	@Column(name="WaitTime_ms", nullable = true)
	private Long waitTimeMs;
	
	@Column(name="MaxWaitTime_ms", nullable = true)
	private Long maxWaitTimeMs;

	@Column(name="SignalWaitTime_ms" , nullable = true)
	private Long signalWaitTimeMs;
	
	@Column(name = "ServerName" , nullable = true)
	private String serverName;
	
	/**
	 * Like timestamp below, this column is excluded from INSERT and UPDATE, so JPA only reads it.
	 * Values set in memory are not written back.
	 */
	@Column(name = "SerialNo" , nullable = true, insertable = false, updatable = false)
	private long serialNo = 0;
	
	@Column(name="Timestamp", insertable = false, updatable = false)
	private long timestamp;
	
	@Column(name="parameters")
	private String parameters;
	
	@Column(name="state")
	private String state;
	
	@Column(name="remainingtimemicro")
	private Long remainingTimeMicro;
	
	@Column(name="timesincelastwaitmicro")
	private Long timeSinceLastWaitMicro;

	/**
	 * Not persisted; it starts as an empty string and changes only through setTimeStampStr.
	 */
	@Transient
	private String timeStampStr = "";
	
	
	@Column(name="waitcategory")
	private String waitCategory;
	



	@Override
	public String toString() {
		// Includes the key, wait counts and times, server name, serial number and both timestamps.
		// It leaves out parameters, state, waitCategory and the two microsecond timings.
		return "MsSQLSessionWaitStats [primaryKey=" + primaryKey + ", sessionID=" + sessionID + ", waitType="
				+ waitType + ", waitingTaskcount=" + waitingTaskcount + ", waitTimeMs=" + waitTimeMs
				+ ", maxWaitTimeMs=" + maxWaitTimeMs + ", signalWaitTimeMs=" + signalWaitTimeMs + ", serverName="
				+ serverName + ", serialNo=" + serialNo + ", timestamp=" + timestamp + ", timeStampStr=" + timeStampStr
				+ "]";
	}

	/**
	 * Sets only the plain serialNo and timestamp fields; the embedded primaryKey stays null until
	 * setPrimaryKey is called.
	 */
	public MsSQLSessionWaitStats(long serialNo, long timestamp)
	{
		this.serialNo = serialNo;
		this.timestamp = timestamp;
	}
	
	public MsSQLSessionWaitStats()
	{
		
	}
	
	public Long getSessionID() {
		return sessionID;
	}

	public void setSessionID(Long sessionID) {
		this.sessionID = sessionID;
	}

	public String getWaitType() {
		return waitType;
	}

	public void setWaitType(String waitType) {
		this.waitType = waitType;
	}

	public Long getWaitingTaskcount() {
		return waitingTaskcount;
	}

	public void setWaitingTaskcount(Long waitingTaskcount) {
		this.waitingTaskcount = waitingTaskcount;
	}

	public Long getWaitTimeMs() {
		return waitTimeMs;
	}

	public void setWaitTimeMs(Long waitTimeMs) {
		this.waitTimeMs = waitTimeMs;
	}

	public Long getMaxWaitTimeMs() {
		return maxWaitTimeMs;
	}

	public void setMaxWaitTimeMs(Long maxWaitTimeMs) {
		this.maxWaitTimeMs = maxWaitTimeMs;
	}

	public Long getSignalWaitTimeMs() {
		return signalWaitTimeMs;
	}

	public void setSignalWaitTimeMs(Long signalWaitTimeMs) {
		this.signalWaitTimeMs = signalWaitTimeMs;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setId(MsSqlPrimaryKey primaryKey) 
	{
		// Copies both parts of the key into serialNo and timestamp and leaves the primaryKey field
		// untouched. A null key throws NullPointerException.
		this.serialNo = primaryKey.getSerialNo();;
		this.timestamp = primaryKey.getTimestamp();
	}

	public MsSqlPrimaryKey getId() 
	{
		// Builds a fresh key from serialNo and timestamp on every call, so it can differ from
		// getPrimaryKey, and changing the returned object does not affect this instance.
		return new MsSqlPrimaryKey(this.serialNo , this.timestamp);
	}
	
	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getTimeStampStr() {
		return timeStampStr;
	}

	public void setTimeStampStr(String timeStampStr) {
		this.timeStampStr = timeStampStr;
	}

	public String getWaitCategory() {
		return waitCategory;
	}

	public void setWaitCategory(String waitCategory) {
		this.waitCategory = waitCategory;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Long getRemainingTimeMicro() {
		return remainingTimeMicro;
	}

	public void setRemainingTimeMicro(Long remainingTimeMicro) {
		this.remainingTimeMicro = remainingTimeMicro;
	}

	public Long getTimeSinceLastWaitMicro() {
		return timeSinceLastWaitMicro;
	}

	public void setTimeSinceLastWaitMicro(Long timeSinceLastWaitMicro) {
		this.timeSinceLastWaitMicro = timeSinceLastWaitMicro;
	}


	
	
}
