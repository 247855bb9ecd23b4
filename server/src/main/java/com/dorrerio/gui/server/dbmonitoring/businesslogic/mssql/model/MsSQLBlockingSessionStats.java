/*
 * Maps one row of the dbmonitoring_blockingsessionstats table: a snapshot of a database session,
 * the session blocking it, its waits, CPU and I/O figures, client details and the query text. The
 * id annotation sits on a field, so Hibernate reads and writes columns through fields, and getId,
 * setId and the bean accessors serve callers rather than the mapping. serialNo and timestamp are
 * read-only columns that also back getId. getDecodedQuery runs the stored query through
 * CommonUtility.urlDecoder when asked. With the READ_ONLY cache strategy, loaded rows should be
 * treated as read-only.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "dbmonitoring_blockingsessionstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLBlockingSessionStats implements Serializable {

	@EmbeddedId
	private MsSqlBlockingPrimaryKey primaryKey;

	/** Id of the monitored data source (the request's globalId) that the row belongs to. */
	@Column(name = "globalid")
	private long globalid;

	/**
	 * Hibernate never inserts or updates this column through this field because insertable and
	 * updatable are false. It is filled on load and, together with timestamp, used by getId.
	 */
	@Column(name = "serialno", insertable = false, updatable = false)
	private long serialNo;

	/**
	 * Wrapper types such as Long let a NULL column load as null, unlike the primitive serialNo,
	 * globalid and timestamp fields, which start at 0.
	 */
	@Column(name = "SessionId")
	private Long sessionID;

	@Column(name = "BlockingSessionID")
	private Long blockingSessionID;

	@Column(name = "WaitTime")
	private Long waitTime;

	@Column(name = "CPUTime")
	private Long cpuTime;

	@Column(name = "WaitType")
	public String waitType;

	@Column(name = "WaitResource")
	public String waitResource;

	@Column(name = "Command")
	public String command;

	@Column(name = "LoginName")
	public String loginName;

	@Column(name = "ProgramName")
	public String programName;

	@Column(name = "HostName")
	public String hostName;

	@Column(name = "HostProcess")
	public String hostProcess;

	@Column(name = "Status")
	public String status;

	@Column(name = "event")
	public String event;

	@Column(name = "DatabaseName")
	public String databaseName;

	@Column(name = "ServerName")
	public String serverName;

	@Column(name = "PhysicalIO")
	public Long physicalIO;

	/**
	 * Read-only in the same way as serialNo; together they form the value getId returns.
	 */
	@Column(name = "Timestamp", insertable = false, updatable = false)
	public long timestamp;
	
	@Column(name = "query")
	public String query;
	
	@Column(name = "waitingthread")
	private Double waitingThread;
	
	@Column(name = "backendstarttime")
	private String backendStartTime;
	
	@Column(name = "querystarttime")
	private String queryStartTime;
	
	@Column(name = "statechangetime")
	private String stateChangeTime;
	
	@Column(name = "modetype")
	private String modeType;
	
	
	/**
	 * Not persisted; holds the last result of getDecodedQuery, so it stays null, also in toString,
	 * until that getter has run.
	 */
	@Transient
	public String decodedQuery;
	
	/**
	 * Not persisted and typed Object, so any structure a caller attaches here is kept only in
	 * memory.
	 */
	@Transient
	public Object children;

	/**
	 * Sets only the two key mirror fields; primaryKey and every other column stay at their
	 * defaults.
	 */
	public MsSQLBlockingSessionStats(long serialNo, long timestamp) {
		this.serialNo = serialNo;
		this.timestamp = timestamp;
	}
	
	/**
	 * No-argument constructor that JPA needs to create instances when loading rows.
	 */
	public MsSQLBlockingSessionStats() {
	}
	
	/**
	 * Copies the serial number and timestamp out of the given key into the mirror fields.
	 * primaryKey itself is not changed, and a null key throws NullPointerException.
	 */
	public void setId(MsSqlBlockingPrimaryKey msSqlblockingPrimaryKey) {
		this.serialNo = msSqlblockingPrimaryKey.getSerialNo();
		this.timestamp = msSqlblockingPrimaryKey.getTimestamp();
	}

	/**
	 * Builds a new key from serialNo and timestamp on each call, so changing the returned object
	 * does not change this entity. For example, serialNo 7 and timestamp 1000 give a key holding 7
	 * and 1000.
	 */
	public MsSqlBlockingPrimaryKey getId() {
		return new MsSqlBlockingPrimaryKey(serialNo, timestamp);

	}

	/**
	 * Decodes query again on every call and overwrites decodedQuery with the result, so a value
	 * stored through setDecodedQuery is replaced by the next call here.
	 */
	public String getDecodedQuery() {
		decodedQuery = CommonUtility.urlDecoder(query);
		return decodedQuery;
	}
	
	/**
	 * The stored value lasts only until getDecodedQuery runs again.
	 */
	public void setDecodedQuery(String decodedQuery) {
		this.decodedQuery = decodedQuery;
	}

	public String getQuery() {
		return query;
	}
	
	public void setQuery(String query) {
		this.query = query;
	}
	
	public Object getChildren() {
		return children;
	}
	
	public void setChildren(Object children) {
		this.children = children;
	}
	
	
	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public Long getSessionID() {
		return sessionID;
	}

	public void setSessionID(Long sessionID) {
		this.sessionID = sessionID;
	}

	public Long getBlockingSessionID() {
		return blockingSessionID;
	}

	public void setBlockingSessionID(Long blockingSessionID) {
		this.blockingSessionID = blockingSessionID;
	}

	public Long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(Long waitTime) {
		this.waitTime = waitTime;
	}

	public Long getCpuTime() {
		return cpuTime;
	}

	public void setCpuTime(Long cpuTime) {
		this.cpuTime = cpuTime;
	}

	public String getWaitType() {
		return waitType;
	}

	public void setWaitType(String waitType) {
		this.waitType = waitType;
	}

	public String getWaitResource() {
		return waitResource;
	}

	public void setWaitResource(String waitResource) {
		this.waitResource = waitResource;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getHostProcess() {
		return hostProcess;
	}

	public void setHostProcess(String hostProcess) {
		this.hostProcess = hostProcess;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public Long getPhysicalIO() {
		return physicalIO;
	}

	public void setPhysicalIO(Long physicalIO) {
		this.physicalIO = physicalIO;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public Double getWaitingThread() {
		return waitingThread;
	}

	public void setWaitingThread(Double waitingThread) {
		this.waitingThread = waitingThread;
	}

	public String getBackendStartTime() {
		return backendStartTime;
	}

	public void setBackendStartTime(String backendStartTime) {
		this.backendStartTime = backendStartTime;
	}

	public String getQueryStartTime() {
		return queryStartTime;
	}

	public void setQueryStartTime(String queryStartTime) {
		this.queryStartTime = queryStartTime;
	}

	public String getStateChangeTime() {
		return stateChangeTime;
	}

	public void setStateChangeTime(String stateChangeTime) {
		this.stateChangeTime = stateChangeTime;
	}

	public String getModeType() {
		return modeType;
	}

	public void setModeType(String modeType) {
		this.modeType = modeType;
	}

	/**
	 * Lists most columns plus query, decodedQuery and children. It leaves out globalid, event,
	 * waitingThread, the three time strings and modeType.
	 */
	@Override
	public String toString() {
		return "MsSQLBlockingSessionStats [serialNo=" + serialNo + ", sessionID=" + sessionID + ", blockingSessionID="
				+ blockingSessionID + ", waitTime=" + waitTime + ", cpuTime=" + cpuTime + ", waitType=" + waitType
				+ ", waitResource=" + waitResource + ", command=" + command + ", loginName=" + loginName
				+ ", programName=" + programName + ", hostName=" + hostName + ", hostProcess=" + hostProcess
				+ ", status=" + status + ", databaseName=" + databaseName + ", serverName=" + serverName + ", physicalIO="
				+ physicalIO + ", timestamp=" + timestamp + ", query=" + query + ", decodedQuery=" + decodedQuery
				+ ", children=" + children + "]";
	}

}
