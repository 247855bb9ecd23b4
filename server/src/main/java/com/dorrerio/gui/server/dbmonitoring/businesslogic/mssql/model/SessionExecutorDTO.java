/*
 * Holds one snapshot of an MS SQL session and its request. It covers identity fields such as
 * session, request and host process IDs, login and Windows user names, counters for reads, writes,
 * CPU, IO and memory, wait details, and handles plus query and batch text. Every instance field
 * starts non-null, with strings at "" and numbers at 0. The exceptions are lastBatchTime and
 * loginTime, which take the clock at construction, and sqlquery, which starts as "Query". Getters
 * and setters store and return values without checks or conversion.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class SessionExecutorDTO {
	private static final String className  = "SessionExecutorDTO";
	/**
	 * String fields start as "" so a fresh object prints and compares without null checks; a
	 * setter can still store null.
	 */
	private String user = "";
	/**
	 * Numeric fields start at 0, which a reader cannot tell apart from a real zero reading.
	 */
	private long startoffset = 0;
	private long sessionID = 0;
	/**
	 * Named with a capital S, so toString prints it as "Status=" while the getter and setter use
	 * the usual property name.
	 */
	private String Status = "";
	private long blockedBy = 0;
	private String command = "";
	/**
	 * Also capitalised; setDBName's parameter dBName differs in case, so the plain assignment
	 * there reaches this field.
	 */
	private String DBName = "";
	private long memory = 0;
	private long logicalReads = 0;
	private long reads = 0;
	private long writes = 0;
	private long totalCPU = 0;
	private long totalIO = 0;
	private long totalLogicalReads = 0;
	private long totalReads = 0;
	private long totalWrites = 0;
	private long currentWaitTime = 0;
	private String lastWaitType = "";
	private String lastWaitResource = "";
	/**
	 * Set from System.currentTimeMillis() when the object is built. A caller that never sets it
	 * therefore reads the creation time in epoch milliseconds, not 0.
	 */
	private long lastBatchTime = System.currentTimeMillis();
	private long openTransCount = 0; 
	private String programName = "";
	private String hostName = "";
	private long hostProcess = 0;
	private String netAddress = "";
	private String netLibarary = "";
	/**
	 * Gets the same construction-time default as lastBatchTime, whereas SessionKeyDTO keeps its
	 * loginTime as a String.
	 */
	private long loginTime = System.currentTimeMillis();
	private long requestID = 0;
	private String planHandle = "";
	private long  totalElaspsedTime = 0;
	private String winDomain = "";
	private String winUser = "";
	private String sqlHandle = "";
	private String serverName = "";
	
	private long serialNo = 0;

	/**
	 * Unlike lastBatchTime and loginTime this stays 0, so a 0 here means setTimestamp was never
	 * called or was given 0.
	 */
	private long timestamp = 0;
	/**
	 * Defaults to the literal text "Query" rather than "", so an unset query still shows that
	 * placeholder in the getter and in toString.
	 */
	private String sqlquery = "Query";
	private long normmssqlid = 0;
	private String decode = "";
	private String batch = "";
	private String login = "";
	
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public long getStartoffset() {
		return startoffset;
	}
	public void setStartoffset(long startoffset) {
		this.startoffset = startoffset;
	}
	public long getSessionID() {
		return sessionID;
	}
	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}
	public String getStatus() {
		return Status;
	}
	/**
	 * The parameter is status in lower case while the field is Status, so the assignment needs no
	 * this. qualifier.
	 */
	public void setStatus(String status) {
		Status = status;
	}
	public long getBlockedBy() {
		return blockedBy;
	}
	public void setBlockedBy(long blockedBy) {
		this.blockedBy = blockedBy;
	}
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public String getDBName() {
		return DBName;
	}
	public void setDBName(String dBName) {
		DBName = dBName;
	}
	public long getMemory() {
		return memory;
	}
	public void setMemory(long memory) {
		this.memory = memory;
	}
	public long getLogicalReads() {
		return logicalReads;
	}
	public void setLogicalReads(long logicalReads) {
		this.logicalReads = logicalReads;
	}
	public long getReads() {
		return reads;
	}
	public void setReads(long reads) {
		this.reads = reads;
	}
	public long getWrites() {
		return writes;
	}
	public void setWrites(long writes) {
		this.writes = writes;
	}
	public long getTotalCPU() {
		return totalCPU;
	}
	public void setTotalCPU(long totalCPU) {
		this.totalCPU = totalCPU;
	}
	public long getTotalIO() {
		return totalIO;
	}
	public void setTotalIO(long totalIO) {
		this.totalIO = totalIO;
	}
	public long getTotalLogicalReads() {
		return totalLogicalReads;
	}
	public void setTotalLogicalReads(long totalLogicalReads) {
		this.totalLogicalReads = totalLogicalReads;
	}
	public long getTotalReads() {
		return totalReads;
	}
	public void setTotalReads(long totalReads) {
		this.totalReads = totalReads;
	}
	public long getTotalWrites() {
		return totalWrites;
	}
	public void setTotalWrites(long totalWrites) {
		this.totalWrites = totalWrites;
	}
	public long getCurrentWaitTime() {
		return currentWaitTime;
	}
	public void setCurrentWaitTime(long currentWaitTime) {
		this.currentWaitTime = currentWaitTime;
	}
	public String getLastWaitType() {
		return lastWaitType;
	}
	public void setLastWaitType(String lastWaitType) {
		this.lastWaitType = lastWaitType;
	}
	public String getLastWaitResource() {
		return lastWaitResource;
	}
	public void setLastWaitResource(String lastWaitResource) {
		this.lastWaitResource = lastWaitResource;
	}
	public long getLastBatchTime() {
		return lastBatchTime;
	}
	/**
	 * Replaces the construction-time default; passing 0 sets the epoch start rather than meaning
	 * unset.
	 */
	public void setLastBatchTime(long lastBatchTime) {
		this.lastBatchTime = lastBatchTime;
	}
	public long getOpenTransCount() {
		return openTransCount;
	}
	public void setOpenTransCount(long openTransCount) {
		this.openTransCount = openTransCount;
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
	public long getHostProcess() {
		return hostProcess;
	}
	public void setHostProcess(long hostProcess) {
		this.hostProcess = hostProcess;
	}
	public String getNetAddress() {
		return netAddress;
	}
	public void setNetAddress(String netAddress) {
		this.netAddress = netAddress;
	}
	/**
	 * The property name follows the field spelling netLibarary, so anything that maps values by
	 * property name must use that spelling.
	 */
	public String getNetLibarary() {
		return netLibarary;
	}
	public void setNetLibarary(String netLibarary) {
		this.netLibarary = netLibarary;
	}
	public long getLoginTime() {
		return loginTime;
	}
	/**
	 * Replaces the clock value taken when the object was built.
	 */
	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}
	public long getRequestID() {
		return requestID;
	}
	public void setRequestID(long requestID) {
		this.requestID = requestID;
	}
	public String getPlanHandle() {
		return planHandle;
	}
	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}
	/**
	 * As with netLibarary, the property name keeps the field's spelling totalElaspsedTime.
	 */
	public long getTotalElaspsedTime() {
		return totalElaspsedTime;
	}
	public void setTotalElaspsedTime(long totalElaspsedTime) {
		this.totalElaspsedTime = totalElaspsedTime;
	}
	public String getWinDomain() {
		return winDomain;
	}
	public void setWinDomain(String winDomain) {
		this.winDomain = winDomain;
	}
	public String getWinUser() {
		return winUser;
	}
	public void setWinUser(String winUser) {
		this.winUser = winUser;
	}
	public String getSqlHandle() {
		return sqlHandle;
	}
	public void setSqlHandle(String sqlHandle) {
		this.sqlHandle = sqlHandle;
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
	

	
	public String getSqlquery() {
		return sqlquery;
	}
	public void setSqlquery(String sqlquery) {
		this.sqlquery = sqlquery;
	}
	public long getNormmssqlid() {
		return normmssqlid;
	}
	public void setNormmssqlid(long normmssqlid) {
		this.normmssqlid = normmssqlid;
	}
	public String getDecode() {
		return decode;
	}
	public void setDecode(String decode) {
		this.decode = decode;
	}
	public String getBatch() {
		return batch;
	}
	public void setBatch(String batch) {
		this.batch = batch;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	
	@Override
	public String toString() {
		// Lists every instance field in declaration order, leaving out the static className. The
		// query and batch text are printed in full, so the output length follows their size.
		return "SessionExecutorDTO [user=" + user + ", startoffset=" + startoffset + ", sessionID=" + sessionID
				+ ", Status=" + Status + ", blockedBy=" + blockedBy + ", command=" + command + ", DBName=" + DBName
				+ ", memory=" + memory + ", logicalReads=" + logicalReads + ", reads=" + reads + ", writes=" + writes
				+ ", totalCPU=" + totalCPU + ", totalIO=" + totalIO + ", totalLogicalReads=" + totalLogicalReads
				+ ", totalReads=" + totalReads + ", totalWrites=" + totalWrites + ", currentWaitTime=" + currentWaitTime
				+ ", lastWaitType=" + lastWaitType + ", lastWaitResource=" + lastWaitResource + ", lastBatchTime="
				+ lastBatchTime + ", openTransCount=" + openTransCount + ", programName=" + programName + ", hostName="
				+ hostName + ", hostProcess=" + hostProcess + ", netAddress=" + netAddress + ", netLibarary="
				+ netLibarary + ", loginTime=" + loginTime + ", requestID=" + requestID + ", planHandle=" + planHandle
				+ ", totalElaspsedTime=" + totalElaspsedTime + ", winDomain=" + winDomain + ", winUser=" + winUser
				+ ", sqlHandle=" + sqlHandle + ", serverName=" + serverName + ", serialNo=" + serialNo + ", timestamp="
				+ timestamp + ", sqlquery=" + sqlquery + ", normmssqlid=" + normmssqlid + ", decode="
				+ decode + ", batch=" + batch + ", login=" + login + "]";
	}
	
	
}
