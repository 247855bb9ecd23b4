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

/**
 * Entity for one row of public.dbmonitoring_lockstats. The second-level cache is READ_ONLY, and
 * Hibernate rejects updates to entities cached that way. Rows are therefore meant to be loaded and
 * read, not changed and flushed back.
 */
@Entity
@Table(name = "dbmonitoring_lockstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLLockStats implements Serializable {
	
	/**
	 * The mapping annotations sit on fields, so JPA uses field access for the whole entity.
	 * Hibernate reads and writes these fields directly and never calls the getters or setters
	 * below. Anything a getter does to a value has no effect on what is loaded or stored.
	 */
	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;

	/** Id of the monitored data source (the request's globalId) that the row belongs to. */
	@Column(name = "globalid")
	private long globalid;
		
	/**
	 * serialNo and timestamp are primitives, so they are 0 on an instance built with the no-arg
	 * constructor, never null.
	 */
	@Column(name="SerialNo", insertable = false, updatable = false)
	private long serialNo;

	@Column(name="Timestamp", insertable = false, updatable = false)
	private long timestamp;

	/**
	 * The remaining numeric columns are boxed Longs, so a NULL in the database arrives here as
	 * null rather than 0.
	 */
	@Column(name="SessionID")
	private Long sessionId;

	
	@Column(name="DatabaseName")
	private String databaseName;

	
	@Column(name="RequestCount")
	private Long requestCount;

	
	@Column(name="LockType")
	private String lockType;

	
	@Column(name="RequestMode")
	private String requestMode;

	
	@Column(name="RequestStatus")
	private String requestStatus;

	
	@Column(name="LoginName")
	private String loginName;

	
	@Column(name="ServerName")
	private String serverName;

	@Column(name = "modeName")
	private String modeName;
	
	@Column(name = "granted")
	private String granted;

	@Column(name = "processId")
	private Long processId;
	
	@Column(name = "stateChange")
	private String stateChange;

	@Column(name = "ctime")
	private String cTime;

	@Column(name = "block")
	private String block;

	@Column(name = "lockcategory")
	private String lockCategory;
	
	@Column(name = "objectname")
	private String objectName;
	
	@Column(name = "description")
	private String description;

	/**
	 * Not persisted. After a load this is null until a caller sets it, and it is never written to
	 * the table.
	 */
	@Transient
	private String requestModeDesc;
	
	@Column(name="parallelAcquireCount")
	private Long parallelAcquireCount ;
	
	@Column(name="parallelAcquireWaitCount")
	private Long parallelAcquireWaitCount ;
	
	@Column(name = "parallelAcciWaitCountDetails")
	private String parallelAcciWaitCountDetails;
	
	@Column(name="parallelTimingAccMicrosCount")
	private Long parallelTimingAccMicrosCount ;

	@Column(name="parallelTimingAccMicrosCountDetails")
	private String parallelTimingAccMicrosCountDetails ;
	
	@Column(name="parallelDeadLockCount")
	private Long parallelDeadLockCount ;

	@Column(name="globalAcquireCount")
	private Long globalAcquireCount ;
	
	@Column(name="globalAcquireWaitCount")
	private Long globalAcquireWaitCount ;
	
	@Column(name="globalTimingAccMicrosCount")
	private Long globalTimingAccMicrosCount ;

	@Column(name="globalDeadLockCount")
	private Long globalDeadLockCount ;

	@Column(name="globalDeadLockCountDetails")
	private String globalDeadLockCountDetails ;

	@Column(name="databaseAcquireCount")
	private Long databaseAcquireCount ;
	
	@Column(name = "databaseAcciCountDetails")
	private String databaseAcciCountDetails;

	@Column(name="databaseAcquireWaitCount")
	private Long databaseAcquireWaitCount ;
	
	@Column(name = "databaseAcciWaitCountDetails")
	private String databaseAcciWaitCountDetails;

	@Column(name="databaseTimingAccMicrosCount")
	private Long databaseTimingAccMicrosCount ;
	
	@Column(name="databaseTimingAccMicrosCountDetails")
	private String databaseTimingAccMicrosCountDetails ;

	@Column(name="databaseDeadLockCount")
	private Long databaseDeadLockCount ;

	@Column(name="databaseDeadLockCountDetails")
	private String databaseDeadLockCountDetails ;

	@Column(name="collectionAcquireCount")
	private Long collectionAcquireCount ;
	
	@Column(name="collectionAcciCountDetails")
	private String collectionAcciCountDetails ;

	@Column(name="collectionAcquireWaitCount")
	private Long collectionAcquireWaitCount ;
	
	@Column(name="collectionAcciWaitCountDetails")
	private String collectionAcciWaitCountDetails ;

	@Column(name="collectionTimingAccMicrosCount")
	private Long collectionTimingAccMicrosCount ;

	@Column(name="collectionTimingAccMicrosCountDetails")
	private String collectionTimingAccMicrosCountDetails ;

	@Column(name="collectionDeadLockCount")
	private Long collectionDeadLockCount ;
	
	@Column(name="collectionDeadLockCountDetails")
	private String collectionDeadLockCountDetails ;

	@Column(name="mutexAcquireCount")
	private Long mutexAcquireCount ;
	
	@Column(name="mutexAcciCountDetails")
	private String mutexAcciCountDetails ;

	@Column(name="mutexAcquireWaitCount")
	private Long mutexAcquireWaitCount ;
	
	@Column(name="mutexTimingAccMicrosCount")
	private Long mutexTimingAccMicrosCount ;

	@Column(name="mutexDeadLockCount")
	private Long mutexDeadLockCount ;
	
	@Column(name="mutexTimingAccMicrosCountDetails")
	private String mutexTimingAccMicrosCountDetails ;
	
	@Column(name="metadataAcquireCount")
	private Long metadataAcquireCount ;

	@Column(name="metadataAcquireWaitCount")
	private Long metadataAcquireWaitCount ;

	@Column(name="metadataTimingAccMicrosCount")
	private Long metadataTimingAccMicrosCount ;

	@Column(name="metadataTimingAccMicrosCountDetails")
	private String metadataTimingAccMicrosCountDetails ;

	@Column(name="metadataDeadLockCount")
	private Long metadataDeadLockCount ;

	@Column(name="oplogAcciCount")
	private Long oplogAcciCount ;
	
	@Column(name="oplogAcciCountDetails")
	private String oplogAcciCountDetails ;
	
	@Column(name="oplogAcciWaitCountDetails")
	private String oplogAcciWaitCountDetails ;
	
	@Column(name="oplogAcciWaitCount")
	private Long oplogAcciWaitCount ;
	
	@Column(name="oplogTimingAccMicrosCount")
	private Long oplogTimingAccMicrosCount ;

	@Column(name="oplogDeadLockCount")
	private Long oplogDeadLockCount ;
	
	@Column(name="oplogTimingAccMicrosCountDetails")
	private String oplogTimingAccMicrosCountDetails ;
	
	@Column(name="oplogDeadLockCountDetails")
	private String oplogDeadLockCountDetails ;
	
	@Column(name="replicationTimingAccMicrosCount")
	private Long replicationTimingAccMicrosCount ;

	@Column(name="replicationAcquireWaitCount")
	private Long replicationAcquireWaitCount ;

	@Column(name="replicationDeadLockCountDetails")
	private String replicationDeadLockCountDetails ;
	
	@Column(name="metadataDeadLockCountDetails")
	private String metadataDeadLockCountDetails ;
	
	@Column(name="replicationAcciWaitCountDetails")
	private String replicationAcciWaitCountDetails ;

		
	/**
	 * @param serialNo
	 * @param timestamp
	 */
	public MsSQLLockStats(long serialNo, long timestamp) {
		// Sets only the two plain columns. primaryKey stays null, so persisting needs
		// setPrimaryKey as well.
		this.serialNo = serialNo;
		this.timestamp = timestamp;
	}

	/**
	 * JPA needs a no-argument constructor to build instances when loading rows.
	 */
	public MsSQLLockStats() {
	}
	
	/**
	 * @param key
	 *            the key providing the serialNo and timestamp to set
	 */
	public void setId(MsSqlPrimaryKey key) {
		// Copies the key's two values into the plain serialNo and timestamp fields. It leaves
		// primaryKey untouched, so the embedded identifier does not change. A null key throws
		// NullPointerException.
		this.serialNo = key.getSerialNo();
		this.timestamp = key.getTimestamp();
	}

	/**
	 * @return the id
	 */
	public MsSqlPrimaryKey getId() {
		// Builds a new key from serialNo and timestamp on every call and does not return the
		// primaryKey field. It reflects the plain columns, which may differ from the key Hibernate
		// uses for identity.
		return new MsSqlPrimaryKey(serialNo, timestamp);
	}
	
	/**
	 * @return the primaryKey
	 */
	public MsSqlPrimaryKey getPrimaryKey() {
		// This is the actual embedded identifier. Changing it does not update serialNo or
		// timestamp.
		return primaryKey;
	}

	/**
	 * @param primaryKey
	 *            the primaryKey to set
	 */
	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * @return the serialNo
	 */
	public long getSerialNo() {
		return serialNo;
	}

	/**
	 * @param serialNo
	 *            the serialNo to set
	 */
	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the sessionId
	 */
	public Long getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the databaseName
	 */
	public String getDatabaseName() {
		return databaseName;
	}

	/**
	 * @param databaseName
	 *            the databaseName to set
	 */
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	/**
	 * @return the requestCount
	 */
	public Long getRequestCount() {
		return requestCount;
	}

	/**
	 * @param requestCount
	 *            the requestCount to set
	 */
	public void setRequestCount(Long requestCount) {
		this.requestCount = requestCount;
	}

	/**
	 * @return the lockType
	 */
	public String getLockType() {
		return lockType;
	}

	/**
	 * @param lockType
	 *            the lockType to set
	 */
	public void setLockType(String lockType) {
		this.lockType = lockType;
	}

	/**
	 * @return the requestMode
	 */
	public String getRequestMode() {
		return requestMode;
	}

	/**
	 * @param requestMode
	 *            the requestMode to set
	 */
	public void setRequestMode(String requestMode) {
		this.requestMode = requestMode;
	}

	/**
	 * @return the requestStatus
	 */
	public String getRequestStatus() {
		// The decoded text is returned without being written back, so the field keeps the text
		// as loaded and each call decodes that same stored value.
		// setRequestStatus stores its argument as given.
		return CommonUtility.urlDecoder(requestStatus);
	}

	/**
	 * @param requestStatus
	 *            the requestStatus to set
	 */
	public void setRequestStatus(String requestStatus) {
		this.requestStatus = requestStatus;
	}

	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @param loginName
	 *            the loginName to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName
	 *            the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the requestModeDesc
	 */
	public String getRequestModeDesc() {
		return requestModeDesc;
	}

	/**
	 * @param requestModeDesc
	 *            the requestModeDesc to set
	 */
	public void setRequestModeDesc(String requestModeDesc) {
		this.requestModeDesc = requestModeDesc;
	}

	/**
	 * @return the modeName
	 */
	public String getModeName() {
		return modeName;
	}

	/**
	 * @param modeName
	 *            the modeName to set
	 */
	public void setModeName(String modeName) {
		this.modeName = modeName;
	}

	/**
	 * @return the granted
	 */
	public String getGranted() {
		return granted;
	}

	/**
	 * @param granted
	 *            the granted to set
	 */
	public void setGranted(String granted) {
		this.granted = granted;
	}

	/**
	 * @return the processId
	 */
	public Long getProcessId() {
		return processId;
	}

	/**
	 * @param processId
	 *            the processId to set
	 */
	public void setProcessId(Long processId) {
		this.processId = processId;
	}

	/**
	 * @return the stateChange
	 */
	public String getStateChange() {
		return stateChange;
	}

	/**
	 * @param stateChange
	 *            the stateChange to set
	 */
	public void setStateChange(String stateChange) {
		this.stateChange = stateChange;
	}

	/**
	 * @return the cTime
	 */
	public String getcTime() {
		// JavaBeans naming derives the property name "cTime" from getcTime and setcTime. Renaming
		// them to getCTime/setCTime would change the property name to "CTime" for anything that
		// binds by bean property.
		return cTime;
	}

	/**
	 * @param cTime
	 *            the cTime to set
	 */
	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	/**
	 * @return the block
	 */
	public String getBlock() {
		return block;
	}

	/**
	 * @param block
	 *            the block to set
	 */
	public void setBlock(String block) {
		this.block = block;
	}

	/**
	 * @return the lockCategory
	 */
	public String getLockCategory() {
		return lockCategory;
	}

	/**
	 * @param lockCategory
	 *            the lockCategory to set
	 */
	public void setLockCategory(String lockCategory) {
		this.lockCategory = lockCategory;
	}

	/**
	 * @return the objectName
	 */
	public String getObjectName() {
		return objectName;
	}

	/**
	 * @param objectName
	 *            the objectName to set
	 */
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the parallelAcquireCount
	 */
	public Long getParallelAcquireCount() {
		return parallelAcquireCount;
	}

	/**
	 * @param parallelAcquireCount the parallelAcquireCount to set
	 */
	public void setParallelAcquireCount(Long parallelAcquireCount) {
		this.parallelAcquireCount = parallelAcquireCount;
	}

	/**
	 * @return the parallelAcquireWaitCount
	 */
	public Long getParallelAcquireWaitCount() {
		return parallelAcquireWaitCount;
	}

	/**
	 * @param parallelAcquireWaitCount the parallelAcquireWaitCount to set
	 */
	public void setParallelAcquireWaitCount(Long parallelAcquireWaitCount) {
		this.parallelAcquireWaitCount = parallelAcquireWaitCount;
	}

	/**
	 * @return the parallelAcciWaitCountDetails
	 */
	public String getParallelAcciWaitCountDetails() {
		return parallelAcciWaitCountDetails;
	}

	/**
	 * @param parallelAcciWaitCountDetails the parallelAcciWaitCountDetails to set
	 */
	public void setParallelAcciWaitCountDetails(String parallelAcciWaitCountDetails) {
		this.parallelAcciWaitCountDetails = parallelAcciWaitCountDetails;
	}

	/**
	 * @return the parallelTimingAccMicrosCount
	 */
	public Long getParallelTimingAccMicrosCount() {
		return parallelTimingAccMicrosCount;
	}

	/**
	 * @param parallelTimingAccMicrosCount the parallelTimingAccMicrosCount to set
	 */
	public void setParallelTimingAccMicrosCount(Long parallelTimingAccMicrosCount) {
		this.parallelTimingAccMicrosCount = parallelTimingAccMicrosCount;
	}

	/**
	 * @return the parallelTimingAccMicrosCountDetails
	 */
	public String getParallelTimingAccMicrosCountDetails() {
		return parallelTimingAccMicrosCountDetails;
	}

	/**
	 * @param parallelTimingAccMicrosCountDetails the parallelTimingAccMicrosCountDetails to set
	 */
	public void setParallelTimingAccMicrosCountDetails(String parallelTimingAccMicrosCountDetails) {
		this.parallelTimingAccMicrosCountDetails = parallelTimingAccMicrosCountDetails;
	}

	/**
	 * @return the parallelDeadLockCount
	 */
	public Long getParallelDeadLockCount() {
		return parallelDeadLockCount;
	}

	/**
	 * @param parallelDeadLockCount the parallelDeadLockCount to set
	 */
	public void setParallelDeadLockCount(Long parallelDeadLockCount) {
		this.parallelDeadLockCount = parallelDeadLockCount;
	}

	/**
	 * @return the globalAcquireCount
	 */
	public Long getGlobalAcquireCount() {
		return globalAcquireCount;
	}

	/**
	 * @param globalAcquireCount the globalAcquireCount to set
	 */
	public void setGlobalAcquireCount(Long globalAcquireCount) {
		this.globalAcquireCount = globalAcquireCount;
	}

	/**
	 * @return the globalAcquireWaitCount
	 */
	public Long getGlobalAcquireWaitCount() {
		return globalAcquireWaitCount;
	}

	/**
	 * @param globalAcquireWaitCount the globalAcquireWaitCount to set
	 */
	public void setGlobalAcquireWaitCount(Long globalAcquireWaitCount) {
		this.globalAcquireWaitCount = globalAcquireWaitCount;
	}

	/**
	 * @return the globalTimingAccMicrosCount
	 */
	public Long getGlobalTimingAccMicrosCount() {
		return globalTimingAccMicrosCount;
	}

	/**
	 * @param globalTimingAccMicrosCount the globalTimingAccMicrosCount to set
	 */
	public void setGlobalTimingAccMicrosCount(Long globalTimingAccMicrosCount) {
		this.globalTimingAccMicrosCount = globalTimingAccMicrosCount;
	}

	/**
	 * @return the globalDeadLockCount
	 */
	public Long getGlobalDeadLockCount() {
		return globalDeadLockCount;
	}

	/**
	 * @param globalDeadLockCount the globalDeadLockCount to set
	 */
	public void setGlobalDeadLockCount(Long globalDeadLockCount) {
		this.globalDeadLockCount = globalDeadLockCount;
	}

	/**
	 * @return the globalDeadLockCountDetails
	 */
	public String getGlobalDeadLockCountDetails() {
		return globalDeadLockCountDetails;
	}

	/**
	 * @param globalDeadLockCountDetails the globalDeadLockCountDetails to set
	 */
	public void setGlobalDeadLockCountDetails(String globalDeadLockCountDetails) {
		this.globalDeadLockCountDetails = globalDeadLockCountDetails;
	}

	/**
	 * @return the databaseAcquireCount
	 */
	public Long getDatabaseAcquireCount() {
		return databaseAcquireCount;
	}

	/**
	 * @param databaseAcquireCount the databaseAcquireCount to set
	 */
	public void setDatabaseAcquireCount(Long databaseAcquireCount) {
		this.databaseAcquireCount = databaseAcquireCount;
	}

	/**
	 * @return the databaseAcciCountDetails
	 */
	public String getDatabaseAcciCountDetails() {
		return databaseAcciCountDetails;
	}

	/**
	 * @param databaseAcciCountDetails the databaseAcciCountDetails to set
	 */
	public void setDatabaseAcciCountDetails(String databaseAcciCountDetails) {
		this.databaseAcciCountDetails = databaseAcciCountDetails;
	}

	/**
	 * @return the databaseAcquireWaitCount
	 */
	public Long getDatabaseAcquireWaitCount() {
		return databaseAcquireWaitCount;
	}

	/**
	 * @param databaseAcquireWaitCount the databaseAcquireWaitCount to set
	 */
	public void setDatabaseAcquireWaitCount(Long databaseAcquireWaitCount) {
		this.databaseAcquireWaitCount = databaseAcquireWaitCount;
	}

	/**
	 * @return the databaseAcciWaitCountDetails
	 */
	public String getDatabaseAcciWaitCountDetails() {
		return databaseAcciWaitCountDetails;
	}

	/**
	 * @param databaseAcciWaitCountDetails the databaseAcciWaitCountDetails to set
	 */
	public void setDatabaseAcciWaitCountDetails(String databaseAcciWaitCountDetails) {
		this.databaseAcciWaitCountDetails = databaseAcciWaitCountDetails;
	}

	/**
	 * @return the databaseTimingAccMicrosCount
	 */
	public Long getDatabaseTimingAccMicrosCount() {
		return databaseTimingAccMicrosCount;
	}

	/**
	 * @param databaseTimingAccMicrosCount the databaseTimingAccMicrosCount to set
	 */
	public void setDatabaseTimingAccMicrosCount(Long databaseTimingAccMicrosCount) {
		this.databaseTimingAccMicrosCount = databaseTimingAccMicrosCount;
	}

	/**
	 * @return the databaseTimingAccMicrosCountDetails
	 */
	public String getDatabaseTimingAccMicrosCountDetails() {
		return databaseTimingAccMicrosCountDetails;
	}

	/**
	 * @param databaseTimingAccMicrosCountDetails the databaseTimingAccMicrosCountDetails to set
	 */
	public void setDatabaseTimingAccMicrosCountDetails(String databaseTimingAccMicrosCountDetails) {
		this.databaseTimingAccMicrosCountDetails = databaseTimingAccMicrosCountDetails;
	}

	/**
	 * @return the databaseDeadLockCount
	 */
	public Long getDatabaseDeadLockCount() {
		return databaseDeadLockCount;
	}

	/**
	 * @param databaseDeadLockCount the databaseDeadLockCount to set
	 */
	public void setDatabaseDeadLockCount(Long databaseDeadLockCount) {
		this.databaseDeadLockCount = databaseDeadLockCount;
	}

	/**
	 * @return the databaseDeadLockCountDetails
	 */
	public String getDatabaseDeadLockCountDetails() {
		return databaseDeadLockCountDetails;
	}

	/**
	 * @param databaseDeadLockCountDetails the databaseDeadLockCountDetails to set
	 */
	public void setDatabaseDeadLockCountDetails(String databaseDeadLockCountDetails) {
		this.databaseDeadLockCountDetails = databaseDeadLockCountDetails;
	}

	/**
	 * @return the collectionAcquireCount
	 */
	public Long getCollectionAcquireCount() {
		return collectionAcquireCount;
	}

	/**
	 * @param collectionAcquireCount the collectionAcquireCount to set
	 */
	public void setCollectionAcquireCount(Long collectionAcquireCount) {
		this.collectionAcquireCount = collectionAcquireCount;
	}

	/**
	 * @return the collectionAcciCountDetails
	 */
	public String getCollectionAcciCountDetails() {
		return collectionAcciCountDetails;
	}

	/**
	 * @param collectionAcciCountDetails the collectionAcciCountDetails to set
	 */
	public void setCollectionAcciCountDetails(String collectionAcciCountDetails) {
		this.collectionAcciCountDetails = collectionAcciCountDetails;
	}

	/**
	 * @return the collectionAcquireWaitCount
	 */
	public Long getCollectionAcquireWaitCount() {
		return collectionAcquireWaitCount;
	}

	/**
	 * @param collectionAcquireWaitCount the collectionAcquireWaitCount to set
	 */
	public void setCollectionAcquireWaitCount(Long collectionAcquireWaitCount) {
		this.collectionAcquireWaitCount = collectionAcquireWaitCount;
	}

	/**
	 * @return the collectionAcciWaitCountDetails
	 */
	public String getCollectionAcciWaitCountDetails() {
		return collectionAcciWaitCountDetails;
	}

	/**
	 * @param collectionAcciWaitCountDetails the collectionAcciWaitCountDetails to set
	 */
	public void setCollectionAcciWaitCountDetails(String collectionAcciWaitCountDetails) {
		this.collectionAcciWaitCountDetails = collectionAcciWaitCountDetails;
	}

	/**
	 * @return the collectionTimingAccMicrosCount
	 */
	public Long getCollectionTimingAccMicrosCount() {
		return collectionTimingAccMicrosCount;
	}

	/**
	 * @param collectionTimingAccMicrosCount the collectionTimingAccMicrosCount to set
	 */
	public void setCollectionTimingAccMicrosCount(Long collectionTimingAccMicrosCount) {
		this.collectionTimingAccMicrosCount = collectionTimingAccMicrosCount;
	}

	/**
	 * @return the collectionTimingAccMicrosCountDetails
	 */
	public String getCollectionTimingAccMicrosCountDetails() {
		return collectionTimingAccMicrosCountDetails;
	}

	/**
	 * @param collectionTimingAccMicrosCountDetails the collectionTimingAccMicrosCountDetails to set
	 */
	public void setCollectionTimingAccMicrosCountDetails(String collectionTimingAccMicrosCountDetails) {
		this.collectionTimingAccMicrosCountDetails = collectionTimingAccMicrosCountDetails;
	}

	/**
	 * @return the collectionDeadLockCount
	 */
	public Long getCollectionDeadLockCount() {
		return collectionDeadLockCount;
	}

	/**
	 * @param collectionDeadLockCount the collectionDeadLockCount to set
	 */
	public void setCollectionDeadLockCount(Long collectionDeadLockCount) {
		this.collectionDeadLockCount = collectionDeadLockCount;
	}

	/**
	 * @return the collectionDeadLockCountDetails
	 */
	public String getCollectionDeadLockCountDetails() {
		return collectionDeadLockCountDetails;
	}

	/**
	 * @param collectionDeadLockCountDetails the collectionDeadLockCountDetails to set
	 */
	public void setCollectionDeadLockCountDetails(String collectionDeadLockCountDetails) {
		this.collectionDeadLockCountDetails = collectionDeadLockCountDetails;
	}

	/**
	 * @return the mutexAcquireCount
	 */
	public Long getMutexAcquireCount() {
		return mutexAcquireCount;
	}

	/**
	 * @param mutexAcquireCount the mutexAcquireCount to set
	 */
	public void setMutexAcquireCount(Long mutexAcquireCount) {
		this.mutexAcquireCount = mutexAcquireCount;
	}

	/**
	 * @return the mutexAcciCountDetails
	 */
	public String getMutexAcciCountDetails() {
		return mutexAcciCountDetails;
	}

	/**
	 * @param mutexAcciCountDetails the mutexAcciCountDetails to set
	 */
	public void setMutexAcciCountDetails(String mutexAcciCountDetails) {
		this.mutexAcciCountDetails = mutexAcciCountDetails;
	}

	/**
	 * @return the mutexAcquireWaitCount
	 */
	public Long getMutexAcquireWaitCount() {
		return mutexAcquireWaitCount;
	}

	/**
	 * @param mutexAcquireWaitCount the mutexAcquireWaitCount to set
	 */
	public void setMutexAcquireWaitCount(Long mutexAcquireWaitCount) {
		this.mutexAcquireWaitCount = mutexAcquireWaitCount;
	}

	/**
	 * @return the mutexTimingAccMicrosCount
	 */
	public Long getMutexTimingAccMicrosCount() {
		return mutexTimingAccMicrosCount;
	}

	/**
	 * @param mutexTimingAccMicrosCount the mutexTimingAccMicrosCount to set
	 */
	public void setMutexTimingAccMicrosCount(Long mutexTimingAccMicrosCount) {
		this.mutexTimingAccMicrosCount = mutexTimingAccMicrosCount;
	}

	/**
	 * @return the mutexDeadLockCount
	 */
	public Long getMutexDeadLockCount() {
		return mutexDeadLockCount;
	}

	/**
	 * @param mutexDeadLockCount the mutexDeadLockCount to set
	 */
	public void setMutexDeadLockCount(Long mutexDeadLockCount) {
		this.mutexDeadLockCount = mutexDeadLockCount;
	}

	/**
	 * @return the mutexTimingAccMicrosCountDetails
	 */
	public String getMutexTimingAccMicrosCountDetails() {
		return mutexTimingAccMicrosCountDetails;
	}

	/**
	 * @param mutexTimingAccMicrosCountDetails the mutexTimingAccMicrosCountDetails to set
	 */
	public void setMutexTimingAccMicrosCountDetails(String mutexTimingAccMicrosCountDetails) {
		this.mutexTimingAccMicrosCountDetails = mutexTimingAccMicrosCountDetails;
	}

	/**
	 * @return the metadataAcquireCount
	 */
	public Long getMetadataAcquireCount() {
		return metadataAcquireCount;
	}

	/**
	 * @param metadataAcquireCount the metadataAcquireCount to set
	 */
	public void setMetadataAcquireCount(Long metadataAcquireCount) {
		this.metadataAcquireCount = metadataAcquireCount;
	}

	/**
	 * @return the metadataAcquireWaitCount
	 */
	public Long getMetadataAcquireWaitCount() {
		return metadataAcquireWaitCount;
	}

	/**
	 * @param metadataAcquireWaitCount the metadataAcquireWaitCount to set
	 */
	public void setMetadataAcquireWaitCount(Long metadataAcquireWaitCount) {
		this.metadataAcquireWaitCount = metadataAcquireWaitCount;
	}

	/**
	 * @return the metadataTimingAccMicrosCount
	 */
	public Long getMetadataTimingAccMicrosCount() {
		return metadataTimingAccMicrosCount;
	}

	/**
	 * @param metadataTimingAccMicrosCount the metadataTimingAccMicrosCount to set
	 */
	public void setMetadataTimingAccMicrosCount(Long metadataTimingAccMicrosCount) {
		this.metadataTimingAccMicrosCount = metadataTimingAccMicrosCount;
	}

	/**
	 * @return the metadataTimingAccMicrosCountDetails
	 */
	public String getMetadataTimingAccMicrosCountDetails() {
		return metadataTimingAccMicrosCountDetails;
	}

	/**
	 * @param metadataTimingAccMicrosCountDetails the metadataTimingAccMicrosCountDetails to set
	 */
	public void setMetadataTimingAccMicrosCountDetails(String metadataTimingAccMicrosCountDetails) {
		this.metadataTimingAccMicrosCountDetails = metadataTimingAccMicrosCountDetails;
	}

	/**
	 * @return the metadataDeadLockCount
	 */
	public Long getMetadataDeadLockCount() {
		return metadataDeadLockCount;
	}

	/**
	 * @param metadataDeadLockCount the metadataDeadLockCount to set
	 */
	public void setMetadataDeadLockCount(Long metadataDeadLockCount) {
		this.metadataDeadLockCount = metadataDeadLockCount;
	}

	/**
	 * @return the oplogAcciCount
	 */
	public Long getOplogAcciCount() {
		return oplogAcciCount;
	}

	/**
	 * @param oplogAcciCount the oplogAcciCount to set
	 */
	public void setOplogAcciCount(Long oplogAcciCount) {
		this.oplogAcciCount = oplogAcciCount;
	}

	/**
	 * @return the oplogAcciCountDetails
	 */
	public String getOplogAcciCountDetails() {
		return oplogAcciCountDetails;
	}

	/**
	 * @param oplogAcciCountDetails the oplogAcciCountDetails to set
	 */
	public void setOplogAcciCountDetails(String oplogAcciCountDetails) {
		this.oplogAcciCountDetails = oplogAcciCountDetails;
	}

	/**
	 * @return the oplogAcciWaitCountDetails
	 */
	public String getOplogAcciWaitCountDetails() {
		return oplogAcciWaitCountDetails;
	}

	/**
	 * @param oplogAcciWaitCountDetails the oplogAcciWaitCountDetails to set
	 */
	public void setOplogAcciWaitCountDetails(String oplogAcciWaitCountDetails) {
		this.oplogAcciWaitCountDetails = oplogAcciWaitCountDetails;
	}

	/**
	 * @return the oplogAcciWaitCount
	 */
	public Long getOplogAcciWaitCount() {
		return oplogAcciWaitCount;
	}

	/**
	 * @param oplogAcciWaitCount the oplogAcciWaitCount to set
	 */
	public void setOplogAcciWaitCount(Long oplogAcciWaitCount) {
		this.oplogAcciWaitCount = oplogAcciWaitCount;
	}

	/**
	 * @return the oplogTimingAccMicrosCount
	 */
	public Long getOplogTimingAccMicrosCount() {
		return oplogTimingAccMicrosCount;
	}

	/**
	 * @param oplogTimingAccMicrosCount the oplogTimingAccMicrosCount to set
	 */
	public void setOplogTimingAccMicrosCount(Long oplogTimingAccMicrosCount) {
		this.oplogTimingAccMicrosCount = oplogTimingAccMicrosCount;
	}

	/**
	 * @return the oplogDeadLockCount
	 */
	public Long getOplogDeadLockCount() {
		return oplogDeadLockCount;
	}

	/**
	 * @param oplogDeadLockCount the oplogDeadLockCount to set
	 */
	public void setOplogDeadLockCount(Long oplogDeadLockCount) {
		this.oplogDeadLockCount = oplogDeadLockCount;
	}

	/**
	 * @return the oplogTimingAccMicrosCountDetails
	 */
	public String getOplogTimingAccMicrosCountDetails() {
		return oplogTimingAccMicrosCountDetails;
	}

	/**
	 * @param oplogTimingAccMicrosCountDetails the oplogTimingAccMicrosCountDetails to set
	 */
	public void setOplogTimingAccMicrosCountDetails(String oplogTimingAccMicrosCountDetails) {
		this.oplogTimingAccMicrosCountDetails = oplogTimingAccMicrosCountDetails;
	}

	/**
	 * @return the oplogDeadLockCountDetails
	 */
	public String getOplogDeadLockCountDetails() {
		return oplogDeadLockCountDetails;
	}

	/**
	 * @param oplogDeadLockCountDetails the oplogDeadLockCountDetails to set
	 */
	public void setOplogDeadLockCountDetails(String oplogDeadLockCountDetails) {
		this.oplogDeadLockCountDetails = oplogDeadLockCountDetails;
	}

	/**
	 * @return the replicationTimingAccMicrosCount
	 */
	public Long getReplicationTimingAccMicrosCount() {
		return replicationTimingAccMicrosCount;
	}

	/**
	 * @param replicationTimingAccMicrosCount the replicationTimingAccMicrosCount to set
	 */
	public void setReplicationTimingAccMicrosCount(Long replicationTimingAccMicrosCount) {
		this.replicationTimingAccMicrosCount = replicationTimingAccMicrosCount;
	}

	/**
	 * @return the replicationAcquireWaitCount
	 */
	public Long getReplicationAcquireWaitCount() {
		return replicationAcquireWaitCount;
	}

	/**
	 * @param replicationAcquireWaitCount the replicationAcquireWaitCount to set
	 */
	public void setReplicationAcquireWaitCount(Long replicationAcquireWaitCount) {
		this.replicationAcquireWaitCount = replicationAcquireWaitCount;
	}

	/**
	 * @return the replicationDeadLockCountDetails
	 */
	public String getReplicationDeadLockCountDetails() {
		return replicationDeadLockCountDetails;
	}

	/**
	 * @param replicationDeadLockCountDetails the replicationDeadLockCountDetails to set
	 */
	public void setReplicationDeadLockCountDetails(String replicationDeadLockCountDetails) {
		this.replicationDeadLockCountDetails = replicationDeadLockCountDetails;
	}

	/**
	 * @return the metadataDeadLockCountDetails
	 */
	public String getMetadataDeadLockCountDetails() {
		return metadataDeadLockCountDetails;
	}

	/**
	 * @param metadataDeadLockCountDetails the metadataDeadLockCountDetails to set
	 */
	public void setMetadataDeadLockCountDetails(String metadataDeadLockCountDetails) {
		this.metadataDeadLockCountDetails = metadataDeadLockCountDetails;
	}

	/**
	 * @return the replicationAcciWaitCountDetails
	 */
	public String getReplicationAcciWaitCountDetails() {
		return replicationAcciWaitCountDetails;
	}

	/**
	 * @param replicationAcciWaitCountDetails the replicationAcciWaitCountDetails to set
	 */
	public void setReplicationAcciWaitCountDetails(String replicationAcciWaitCountDetails) {
		this.replicationAcciWaitCountDetails = replicationAcciWaitCountDetails;
	}

	@Override
	public String toString() {
		// Prints every field as stored, including requestModeDesc, which is not persisted.
		// requestStatus appears raw, as stored in the field. primaryKey is printed through its
		// own toString, or as "null" when unset.
		return "MsSQLLockStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", timestamp=" + timestamp
				+ ", sessionId=" + sessionId + ", databaseName=" + databaseName + ", requestCount=" + requestCount
				+ ", lockType=" + lockType + ", requestMode=" + requestMode + ", requestStatus=" + requestStatus
				+ ", loginName=" + loginName + ", serverName=" + serverName + ", modeName=" + modeName + ", granted="
				+ granted + ", processId=" + processId + ", stateChange=" + stateChange + ", cTime=" + cTime
				+ ", block=" + block + ", lockCategory=" + lockCategory + ", objectName=" + objectName
				+ ", description=" + description + ", requestModeDesc=" + requestModeDesc + ", parallelAcquireCount="
				+ parallelAcquireCount + ", parallelAcquireWaitCount=" + parallelAcquireWaitCount
				+ ", parallelAcciWaitCountDetails=" + parallelAcciWaitCountDetails + ", parallelTimingAccMicrosCount="
				+ parallelTimingAccMicrosCount + ", parallelTimingAccMicrosCountDetails="
				+ parallelTimingAccMicrosCountDetails + ", parallelDeadLockCount=" + parallelDeadLockCount
				+ ", globalAcquireCount=" + globalAcquireCount + ", globalAcquireWaitCount=" + globalAcquireWaitCount
				+ ", globalTimingAccMicrosCount=" + globalTimingAccMicrosCount + ", globalDeadLockCount="
				+ globalDeadLockCount + ", globalDeadLockCountDetails=" + globalDeadLockCountDetails
				+ ", databaseAcquireCount=" + databaseAcquireCount + ", databaseAcciCountDetails="
				+ databaseAcciCountDetails + ", databaseAcquireWaitCount=" + databaseAcquireWaitCount
				+ ", databaseAcciWaitCountDetails=" + databaseAcciWaitCountDetails + ", databaseTimingAccMicrosCount="
				+ databaseTimingAccMicrosCount + ", databaseTimingAccMicrosCountDetails="
				+ databaseTimingAccMicrosCountDetails + ", databaseDeadLockCount=" + databaseDeadLockCount
				+ ", databaseDeadLockCountDetails=" + databaseDeadLockCountDetails + ", collectionAcquireCount="
				+ collectionAcquireCount + ", collectionAcciCountDetails=" + collectionAcciCountDetails
				+ ", collectionAcquireWaitCount=" + collectionAcquireWaitCount + ", collectionAcciWaitCountDetails="
				+ collectionAcciWaitCountDetails + ", collectionTimingAccMicrosCount=" + collectionTimingAccMicrosCount
				+ ", collectionTimingAccMicrosCountDetails=" + collectionTimingAccMicrosCountDetails
				+ ", collectionDeadLockCount=" + collectionDeadLockCount + ", collectionDeadLockCountDetails="
				+ collectionDeadLockCountDetails + ", mutexAcquireCount=" + mutexAcquireCount
				+ ", mutexAcciCountDetails=" + mutexAcciCountDetails + ", mutexAcquireWaitCount="
				+ mutexAcquireWaitCount + ", mutexTimingAccMicrosCount=" + mutexTimingAccMicrosCount
				+ ", mutexDeadLockCount=" + mutexDeadLockCount + ", mutexTimingAccMicrosCountDetails="
				+ mutexTimingAccMicrosCountDetails + ", metadataAcquireCount=" + metadataAcquireCount
				+ ", metadataAcquireWaitCount=" + metadataAcquireWaitCount + ", metadataTimingAccMicrosCount="
				+ metadataTimingAccMicrosCount + ", metadataTimingAccMicrosCountDetails="
				+ metadataTimingAccMicrosCountDetails + ", metadataDeadLockCount=" + metadataDeadLockCount
				+ ", oplogAcciCount=" + oplogAcciCount + ", oplogAcciCountDetails=" + oplogAcciCountDetails
				+ ", oplogAcciWaitCountDetails=" + oplogAcciWaitCountDetails + ", oplogAcciWaitCount="
				+ oplogAcciWaitCount + ", oplogTimingAccMicrosCount=" + oplogTimingAccMicrosCount
				+ ", oplogDeadLockCount=" + oplogDeadLockCount + ", oplogTimingAccMicrosCountDetails="
				+ oplogTimingAccMicrosCountDetails + ", oplogDeadLockCountDetails=" + oplogDeadLockCountDetails
				+ ", replicationTimingAccMicrosCount=" + replicationTimingAccMicrosCount
				+ ", replicationAcquireWaitCount=" + replicationAcquireWaitCount + ", replicationDeadLockCountDetails="
				+ replicationDeadLockCountDetails + ", metadataDeadLockCountDetails=" + metadataDeadLockCountDetails
				+ ", replicationAcciWaitCountDetails=" + replicationAcciWaitCountDetails + "]";
	}


}
