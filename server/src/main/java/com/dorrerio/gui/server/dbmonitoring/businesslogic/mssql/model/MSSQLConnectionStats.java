/*
 * Maps one row of the public.dbmonitoring_connectionstats table to an object holding
 * per-connection statistics: wait type and time, CPU, physical IO, login and batch times, host,
 * login name, SQL handle and text, and connection counts. The mapping annotations sit on fields,
 * so Hibernate reads and writes the fields directly and does not call the setters when loading.
 * The second-level cache is read-only, so instances are not meant to be updated once cached. Only
 * callers keep the embedded key and the separate serialNo and timestamp fields in step, through
 * setId or the individual setters. Three transient string fields hold display text that callers
 * fill in after loading.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "dbmonitoring_connectionstats",schema="public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MSSQLConnectionStats {
	
	/**
	 * Composite identifier that Hibernate sets directly on load; setPrimaryKey replaces it without
	 * touching serialNo or timestamp.
	 */
	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;

	/** Id of the monitored data source (the request's globalId) that the row belongs to. */
	@Column(name = "globalid")
	private long globalid;
	
	/**
	 * Hibernate reads this column on load but never writes it on insert or update, so changing
	 * serialNo alters only the in-memory object and not the stored row.
	 */
	@Column(name ="SerialNo", insertable = false, updatable = false)
	private long serialNo;
	
	/**
	 * Follows the same read-only rule as serialNo: changes stay in memory and are never written to
	 * the column.
	 */
	@Column(name ="Timestamp", insertable = false, updatable = false)
	private long timestamp;
	
	@Column(name ="LastWaitType")
	private String lastWaitType;
		
	@Column(name ="Dbname")
	private String dbName;
	
	/**
	 * This wrapper type, like those on the numeric fields below, stays null when the column is
	 * NULL, which the primitive long fields above cannot hold.
	 */
	@Column(name ="WaitTime")
	private Long waitTime;
	
	@Column(name ="CPU")
	private Long cpu;
	
	@Column(name ="PhysicalIO")
	private Long physicalIO;
	
	@Column(name ="LoginTime")
    private String loginTime;
	
	@Column(name ="LastBatch")
	private String lastBatchTime;
	
	@Column(name ="Status")
	private String status;
	
	@Column(name ="Hostname")
	private String hostName;
	
	@Column(name ="LoginName")
	private String loginName;
	
	@Column(name ="SQLHandle")
	private String sqlHandle;
	
	@Column(name ="ServerName")
	private String serverName;
	
	/**
	 * Because the field is public, code can assign it directly and skip the decoding that
	 * setSqlquery applies.
	 */
	@Column(name ="SQLQuery")
	public String sqlquery;
	
	@Column(name ="rowcount")
	private Long rowCount;
	
	@Column(name ="currconnection")
	private Double currconnection;
	
	@Column(name ="totalconnection")
    private Double totalConnection;
	
	/**
	 * Not persisted and never set inside this class; it stays null until a caller stores display
	 * text through its setter, as do the other two transient fields.
	 */
	@Transient
	private String waitTimeFormatted;
	
	@Transient
	private String lastBatchTimeFormatted;
	
	@Transient
	private String loginTimeFormatted;

	/**
	 * Copies serialNo and timestamp out of the given key but does not store the key in primaryKey,
	 * so getPrimaryKey still returns its earlier value; a null id throws NullPointerException.
	 */
	public void setId(MsSqlPrimaryKey id)
	{
		 this.serialNo = id.getSerialNo();
		 this.timestamp = id.getTimestamp();
	}

	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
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

	public String getLastWaitType() {
		return lastWaitType;
	}

	public void setLastWaitType(String lastWaitType) {
		this.lastWaitType = lastWaitType;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public Long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(Long waitTime) {
		this.waitTime = waitTime;
	}

	public Long getCpu() {
		return cpu;
	}

	public void setCpu(Long cpu) {
		this.cpu = cpu;
	}

	public Long getPhysicalIO() {
		return physicalIO;
	}

	public void setPhysicalIO(Long physicalIO) {
		this.physicalIO = physicalIO;
	}
	
	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getLastBatchTime() {
		return lastBatchTime;
	}

	public void setLastBatchTime(String lastBatchTime) {
		this.lastBatchTime = lastBatchTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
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
    
	public String getSqlquery() {
		return sqlquery;
	}

	public void setSqlquery(String sqlquery) {
		// Stores the text after passing it through CommonUtility.urlDecoder, so getSqlquery
		// returns the decoded form; values Hibernate loads from the table go straight into the
		// field and reach the getter without this decoding.
		this.sqlquery = CommonUtility.urlDecoder(sqlquery);
	}

	public String getWaitTimeFormatted() {
		return waitTimeFormatted;
	}

	public void setWaitTimeFormatted(String waitTimeFormatted) {
		this.waitTimeFormatted = waitTimeFormatted;
	}

	public String getLastBatchTimeFormatted() {
		return lastBatchTimeFormatted;
	}

	public void setLastBatchTimeFormatted(String lastBatchTimeFormatted) {
		this.lastBatchTimeFormatted = lastBatchTimeFormatted;
	}

	public String getLoginTimeFormatted() {
		return loginTimeFormatted;
	}

	public void setLoginTimeFormatted(String loginTimeFormatted) {
		this.loginTimeFormatted = loginTimeFormatted;
	}
	
	public Long getRowCount() {
		return rowCount;
	}

	public void setRowCount(Long rowCount) {
		this.rowCount = rowCount;
	}
	
	public Double getCurrconnection() {
		return currconnection;
	}

	public void setCurrconnection(Double currconnection) {
		this.currconnection = currconnection;
	}

	public Double getTotalConnection() {
		return totalConnection;
	}

	public void setTotalConnection(Double totalConnection) {
		this.totalConnection = totalConnection;
	}

	@Override
	public String toString() {
		// Includes the key, the row columns up to sqlquery and the three formatted fields;
		// globalid, rowCount, currconnection and totalConnection are left out of the text.
		return "MSSQLConnectionStats [primaryKey=" + primaryKey + ", serialNo="
				+ serialNo + ", timestamp=" + timestamp + ", lastWaitType="
				+ lastWaitType + ", dbName=" + dbName + ", waitTime="
				+ waitTime + ", cpu=" + cpu + ", physicalIO=" + physicalIO
				+ ", loginTime=" + loginTime + ", lastBatchTime="
				+ lastBatchTime + ", status=" + status + ", hostName="
				+ hostName + ", loginName=" + loginName + ", sqlHandle="
				+ sqlHandle + ", serverName=" + serverName + ", sqlquery="
				+ sqlquery + ", waitTimeFormatted=" + waitTimeFormatted
				+ ", lastBatchTimeFormatted=" + lastBatchTimeFormatted
				+ ", loginTimeFormatted=" + loginTimeFormatted + "]";
	}
	
	
	
}
