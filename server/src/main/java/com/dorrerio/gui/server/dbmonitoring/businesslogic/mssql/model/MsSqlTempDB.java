/*
 * Maps one row of public.dbmonitoring_tempdbstats to a JPA entity that Hibernate caches read-only.
 * A row holds per-session temp space figures, session details and temp file settings. Identity is
 * the embedded MsSqlPrimaryKey, while serialNo and timestamp mirror those values as plain fields
 * that JPA reads but never writes. setId and getId move between the key object and the mirror
 * fields.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@javax.persistence.Table(name = "dbmonitoring_tempdbstats", schema = "public")
@org.hibernate.annotations.Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSqlTempDB implements Serializable{
	
	/**
	 * JPA reads and writes the entity's identity through this field.
	 */
	@EmbeddedId
	private MsSqlPrimaryKey primaryTempDBKey;
	
	@Column(name ="globalid")
	private long globalid;
	
	@Column(name ="ServerName")
	private String serverName;
	
	@Column(name ="SessionID")
	private Long sessionID;
	
	@Column(name ="SQLQuery")
	private String sqlquery;
	
	/**
	 * Copies serial number and timestamp out of the given key into the mirror fields only;
	 * primaryTempDBKey itself keeps its old value, so getPrimaryReportKey is not changed by this
	 * call.
	 */
	public void setId(MsSqlPrimaryKey primaryTempDBKey) {
		this.serialNo = primaryTempDBKey.getSerialNo();
		this.timestamp = primaryTempDBKey.getTimestamp();

	}

	/**
	 * Builds a fresh key from the mirror fields on each call, so changing the returned object
	 * leaves the entity unchanged.
	 */
	public MsSqlPrimaryKey getId() {
		return new MsSqlPrimaryKey(serialNo, timestamp);
	}
	
	@Column(name ="UserObjectSpace")
	private BigDecimal userObjectSpace;
	
	@Column(name ="InternalObjectSpace")
	private BigDecimal internalObjectSpace;
	
	@Column(name ="TotalSpaceMB")
	private BigDecimal totalSpaceMB;
	
	@Column(name ="NormMSSQLID")
	private Long normmssqlid;
	
	@Column(name ="Hostname")
	private String hostname;
	
	@Column(name ="ProgramName")
	private String programName;
	
	/**
	 * Starts as an empty string rather than null, though loading a row or calling the setter can
	 * still put null here.
	 */
	@Column(name ="loginName")
	private String loginName = "" ;
	
	@Column(name ="Status")
	private String status;
	
	@Column(name ="WaitType")
	private String waitType = "" ;
	
	@Column(name ="WaitTimeMs")
	private Long waitTimeMs;
	
	@Column(name ="tablespacename")
	private String tableSpaceName;
	
	@Column(name ="tempfileblock")
	private Long tempFileBlock;
	
	@Column(name ="autoextensible")
	private String autoExtensible;
	
	@Column(name ="maxtempfilesize")
	private Long maxTempFileSize;
	
	@Column(name ="maxtempfileblock")
	private Long maxTempFileBlock;
	
	@Column(name ="incrementby")
	private Long incrementBy;
	
	@Column(name ="usertempfileblock")
	private Long userTempFileBlock;
	
	/**
	 * insertable and updatable are false, so JPA loads this column into the field but leaves it
	 * out of every INSERT and UPDATE.
	 */
	@Column(name ="Timestamp", insertable = false, updatable = false)
	private  long timestamp;

	/**
	 * Read-only to JPA in the same way as timestamp; it is also public, so code can change it
	 * without going through setSerialNo.
	 */
	@Column(name = "serialno", insertable = false, updatable = false)
	public long serialNo;

	
	
	
	
	public MsSqlPrimaryKey getPrimaryReportKey() {
		return primaryTempDBKey;
	}


	public void setPrimaryReportKey(MsSqlPrimaryKey primaryTempDBKey) {
		this.primaryTempDBKey = primaryTempDBKey;
	}


	public Long getSessionID() {
		return sessionID;
	}


	public void setSessionID(Long sessionID) {
		this.sessionID = sessionID;
	}


	public BigDecimal getInternalObjectSpace() {
		return internalObjectSpace;
	}


	public void setInternalObjectSpace(BigDecimal internalObjectSpace) {
		this.internalObjectSpace = internalObjectSpace;
	}


	public BigDecimal getTotalSpaceMB() {
		return totalSpaceMB;
	}


	public void setTotalSpaceMB(BigDecimal totalSpaceMB) {
		this.totalSpaceMB = totalSpaceMB;
	}


	public BigDecimal getUserObjectSpace() {
		return userObjectSpace;
	}


	public void setUserObjectSpace(BigDecimal userObjectSpace) {
		this.userObjectSpace = userObjectSpace;
	}


	public Long getNormmssqlid() {
		return normmssqlid;
	}


	public void setNormmssqlid(Long normmssqlid) {
		this.normmssqlid = normmssqlid;
	}


	public String getHostname() {
		return hostname;
	}


	public void setHostname(String hostname) {
		this.hostname = hostname;
	}


	public String getProgramName() {
		return programName;
	}


	public void setProgramName(String programName) {
		this.programName = programName;
	}


	public String getLoginName() {
		return loginName;
	}


	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getWaitType() {
		return waitType;
	}


	public void setWaitType(String waitType) {
		this.waitType = waitType;
	}


	public Long getWaitTimeMs() {
		return waitTimeMs;
	}


	public void setWaitTimeMs(Long waitTimeMs) {
		this.waitTimeMs = waitTimeMs;
	}


	public String getTableSpaceName() {
		return tableSpaceName;
	}


	public void setTableSpaceName(String tableSpaceName) {
		this.tableSpaceName = tableSpaceName;
	}


	public Long getTempFileBlock() {
		return tempFileBlock;
	}


	public void setTempFileBlock(Long tempFileBlock) {
		this.tempFileBlock = tempFileBlock;
	}


	public String getAutoExtensible() {
		return autoExtensible;
	}


	public void setAutoExtensible(String autoExtensible) {
		this.autoExtensible = autoExtensible;
	}


	public Long getMaxTempFileSize() {
		return maxTempFileSize;
	}


	public void setMaxTempFileSize(Long maxTempFileSize) {
		this.maxTempFileSize = maxTempFileSize;
	}


	public Long getMaxTempFileBlock() {
		return maxTempFileBlock;
	}


	public void setMaxTempFileBlock(Long maxTempFileBlock) {
		this.maxTempFileBlock = maxTempFileBlock;
	}


	public Long getIncrementBy() {
		return incrementBy;
	}


	public void setIncrementBy(Long incrementBy) {
		this.incrementBy = incrementBy;
	}


	public Long getUserTempFileBlock() {
		return userTempFileBlock;
	}


	public void setUserTempFileBlock(Long userTempFileBlock) {
		this.userTempFileBlock = userTempFileBlock;
	}


	

	public String getServerName() {
		// Only the exact, case-sensitive text "NaN" becomes "-"; null and any other value come
		// back unchanged.
		if ("NaN".equals(serverName))
			return "-";
		else
			return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}
	
	public long getGlobalid() {
		return globalid;
	}


	public void setGlobalid(long globalid) {
		this.globalid = globalid;
	}


	public String getSqlquery() {
		return sqlquery;
	}


	public void setSqlquery(String sqlquery) {
		this.sqlquery = sqlquery;
	}


	/** Hibernate builds each row through this one. */
	public MsSqlTempDB() {}

	/**
	 * The int serial number widens to long; the embedded key stays null and every other field
	 * keeps its default.
	 */
	public MsSqlTempDB(int serialNo,long timestamp)
	
	{
		this.serialNo=serialNo;
		this.timestamp=timestamp;
	}
	
	
	/**
	 * Sets the embedded key and the two mirror fields independently, and nothing checks that they
	 * agree. Passing a key with serial 1 and serialNo 2 makes getPrimaryReportKey report 1 while
	 * getId and getSerialNo report 2. globalid, sqlquery and the temp file fields are not set
	 * here.
	 */
	public MsSqlTempDB(long serialNo,long timestamp,Long normmssqlid,String hostname,BigDecimal intObjSpace,
			String waitType,MsSqlPrimaryKey primaryTempDBKey,String programName,String serverName,Long sessionID,
			String status,BigDecimal totalSpace,BigDecimal userObjspace,Long waitTimeMs,String loginName) {
		this.serialNo=serialNo;
		this.timestamp=timestamp;
		this.normmssqlid=normmssqlid;
		this.hostname=hostname;
		this.internalObjectSpace=intObjSpace;
		this.waitType=waitType;
		this.primaryTempDBKey=primaryTempDBKey;
		this.programName=programName;
		this.serverName=serverName;
		this.sessionID=sessionID;
		this.status=status;
		this.totalSpaceMB=totalSpace;
		this.userObjectSpace=userObjspace;
		this.waitTimeMs=waitTimeMs;
		this.loginName=loginName;

	}

		
	
	@Override
	public String toString() {
		// Prints the stored serverName, so "NaN" appears as is here rather than as "-". globalid,
		// sqlquery, waitType and the temp file fields are left out.
		return "MsSqlTempDB [primaryReportKey=" + primaryTempDBKey + ", sessionID=" + sessionID
				+ ", userObjectSpace=" + userObjectSpace + ", internalObjectSpace=" + internalObjectSpace
				+ ", totalSpaceMB=" + totalSpaceMB + ", normmssqlid=" + normmssqlid + ", hostname="
				+ hostname + ", programName=" + programName + ", loginName=" + loginName + ", status=" + status
				+ ", waitTimeMs=" + waitTimeMs + ", serverName=" + serverName + ", timestamp="
				+ timestamp + ", serialNo=" + serialNo + "]";
	}
	
	
}
