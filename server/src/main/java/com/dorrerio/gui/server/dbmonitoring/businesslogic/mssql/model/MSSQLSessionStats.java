/*
 * Holds one row of session statistics as a JPA entity, with each persistent field mapped to a
 * column of dbmonitoring_sessionstats and reached through a plain getter and setter. Row identity
 * rests on the embedded primaryKey. The separate serialNo and timestamp columns are neither
 * insertable nor updatable, so Hibernate fills them when it loads a row but never writes them from
 * these fields. setSqlquery and setLastWaitResource pass their input through
 * CommonUtility.urlDecoder before storing it, and setDuration turns a seconds string into
 * formatted text. Every other setter stores its argument as given, with no null or range check.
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

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;

/**
 * Maps one row of public.dbmonitoring_sessionstats. The READ_ONLY second-level cache means rows
 * are treated as never changing once loaded, and Hibernate refuses to update such cached entities.
 * Fields declared as Number keep whatever boxed type was assigned, so callers should read them
 * through longValue() or intValue() rather than by casting.
 */
@Entity
@Table(name = "dbmonitoring_sessionstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MSSQLSessionStats implements Serializable{
    
	/**
	 * Kept fixed so that an instance serialized by one build of this class can be read by another;
	 * changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Used only by setDuration to join the parts of the formatted time.
	 */
	private static final String seperator = ":";
	
    /**
     * The key is set only through setPrimaryKey. setId copies the key's serialNo and timestamp
     * into the plain columns but leaves this field unchanged.
     */
    @EmbeddedId
    private MsSqlPrimaryKey primaryKey;

    /**
     * The field name and the column name differ, so HQL and criteria queries refer to user while
     * native SQL must use SQLUser.
     */
    @Column(name="SQLUser")
    private String user = "";

    @Column(name="startoffset")
    private Number startoffset = 0;
    
    public Number getStartoffset() {
		return startoffset;
	}

	public void setStartoffset(Number startoffset) {
		this.startoffset = startoffset;
	}

	@Column(name="SessionID")
    private Number sessionID = 0;
    
    @Column(name="Status")
    private String status = "";
    
    /**
     * As with the other Number columns that start at 0, the getter cannot tell an unset value from
     * a stored zero, so code that needs that difference has to track it elsewhere.
     */
    @Column(name="BlockedBy")
    private Number blockedBy = 0;
    
    @Column(name="Command")
    private String command = "";
    
    @Column(name="databasename")
    private String databasename = "";

    @Column(name="Memory")
    private Number memory = 0;
    
    /**
     * These defaults are Long (0l), while others such as memory or totalCPU default to Integer 0.
     * Compare them by numeric value, not with equals() across types.
     */
    @Column(name="LogicalReads")
    private Number logicalReads = 0l;

    @Column(name="Reads")
    private Number reads = 0l;

    @Column(name="Writes")
    private Number writes = 0l;

    @Column(name="TotalCPU")
    private Number totalCPU = 0;

    @Column(name="TotalIO")
    private Number totalIO = 0l;

    @Column(name="TotalLogicalReads")
    private Number totalLogicalReads = 0l;

    @Column(name="TotalReads")
    private Number totalReads = 0l;

    @Column(name="TotalWrites")
    private Number totalWrites = 0l;

    @Column(name="CurrentWaitTime")
    private Number currentWaitTime = 0;

    @Column(name="LastWaitType")
    private String lastWaitType = "";

    /**
     * The id annotation sits on a field, so JPA uses field access and Hibernate fills this field
     * and sqlquery straight from the table on load; the decoding in their setters is therefore not
     * applied to loaded values.
     */
    @Column(name="LastWaitResource")
    private String lastWaitResource = "";

    /**
     * Unlike the other string columns this one has no default and stays null until set.
     */
    @Column(name="LastBatchTime")
    private String lastBatchTime;

    @Column(name="OpenTransCount")
    private Number openTransCount = 0;
    
    @Column(name="ProgramName")
    private String programName = "";

    @Column(name="HostName")
    private String hostName = "";
    
    @Column(name="HostProcess")
    private Number hostProcess = 0;
   
    @Column(name="NetAddress")
    private String netAddress = "";

    /**
     * Field and column are spelled netLibarary and NetLibarary, and any query or accessor name
     * must use that exact spelling to match.
     */
    @Column(name="NetLibarary")
    private String netLibarary = "";

    /**
     * loginTime, xactStart, queryStartTime, stateChangeTime and lastBatchTime are held as plain
     * text; nothing in this class parses, validates or compares them as times.
     */
    @Column(name="LoginTime")
    private String loginTime = "";
     
    @Column(name="RequestID")
    private Number requestID = 0;
    
    @Column(name="PlanHandle")
    private String planHandle = "";

    /**
     * The column name is TotalElaspsedTime exactly as written, and a query that uses any other
     * spelling will not find it.
     */
    @Column(name="TotalElaspsedTime")
    private Number totalElaspsedTime = 0;

    @Column(name="WinDomain")
    private String winDomain = "";

    @Column(name="WinUser")
    private String winUser = "";
    
    /**
     * The field is sqlHandle but the column is SQLHandler, so HQL uses sqlHandle while native SQL
     * uses SQLHandler.
     */
    @Column(name="SQLHandler")
    private String sqlHandle = "";

    @Column(name="ServerName")
    private String serverName = "";
    
    /**
     * With insertable and updatable set to false, Hibernate leaves this column out of INSERT and
     * UPDATE statements, so setSerialNo and setId change only the in-memory value while a loaded
     * row still reads the stored one.
     */
    @Column(name="SerialNo", insertable = false, updatable = false)
    private Number serialNo = 0;

    /**
     * There is no default, so timestamp is null after the no-arg constructor. getTimestamp() calls
     * longValue() on it and throws NullPointerException until it is set.
     */
    @Column(name="Timestamp", insertable = false, updatable = false)
    private Number timestamp;

    @Column(name="SQLQuery")
    private String sqlquery = "";

    @Column(name="applicationName")
    private String applicationName = "";
    
    /**
     * clientPort, waiting and the Number columns from totalExecutionTime through numYields have no
     * default and stay null until set, so check for null before unboxing.
     */
    @Column(name="clientPort")
    private Number clientPort;
    
    @Column(name="xactStart")
    private String xactStart = "";
    
    @Column(name="queryStartTime")
    private String queryStartTime = "";
    
    @Column(name="stateChangeTime")
    private String stateChangeTime = "";
    
    @Column(name="waiting")
    private Boolean waiting;
    
    /**
     * Holds the formatted text built by setDuration rather than a number; a value loaded from the
     * table is whatever text was stored and is not reformatted.
     */
    @Column(name="duration")
    private String duration = "";
    
    @Column(name="operationType")
    private String operationType = "";
    
    @Column(name="totalExecutionTime")
    private Number totalExecutionTime;
    
    @Column(name="transactionExecutionTime")
    private Number transactionExecutionTime;
    
    @Column(name="transactionActiveTime")
    private Number transactionActiveTime;
    
    @Column(name="transactionInActiveTime")
    private Number transactionInActiveTime;
    
    @Column(name="shardsParticipating")
    private Number shardsParticipating;
    
    /**
     * Unlike the string columns around it, shardsParticipants has no default and stays null until
     * set, so string operations on the getter's result need a null check.
     */
    @Column(name="shardsParticipants")
    private String shardsParticipants;
    
    @Column(name="cursorDocumentsReturned")
    private Number cursorDocumentsReturned;
    
    @Column(name="cursorBatchReturned")
    private Number cursorBatchReturned;
    
    @Column(name="prepareReadConflicts")
    private Number prepareReadConflicts;
    
    @Column(name="writeConflicts")
    private Number writeConflicts;
    
    @Column(name="numYields")
    private Number numYields;
    
    @Column(name="flowControl")
    private String flowControl = "";
    
    /**
     * Transient fields live only in memory. They are never written to or read from the table, so
     * they are empty on every loaded entity until set.
     */
    @Transient
    private Number normmssqlid = 0;
    
    /**
     * Transient like the three fields around it: changing it on a managed entity does not make
     * Hibernate issue an UPDATE, and a reloaded entity shows the empty default again.
     */
    @Transient
    private String decode = "";
    
    @Transient
    private String batch = "";
    
    @Transient
    private String login = "";

    /**
     * Sets only the two plain columns; primaryKey stays null until setPrimaryKey is called.
     */
    public MSSQLSessionStats(Number serialNo, Number timestamp) {
        super();
        // Field initializers run after super() returns and before this body, so every defaulted
        // field already holds its default here; only serialNo and timestamp are overwritten, and
        // either becomes null if null is passed.
        this.serialNo = serialNo;
        this.timestamp = timestamp;
    }
    
	/**
	 * No-arg constructor for JPA. timestamp stays null here, so getTimestamp() cannot be used
	 * until it is set.
	 */
	public MSSQLSessionStats(){}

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

	public String getDecode() {
    	    return decode;
    	}

    	public void setDecode(String decode) {
    	    this.decode = decode;
    	}

    /**
     * Returns decoded text only when the value came through setSqlquery; a value loaded from the
     * table is returned exactly as stored.
     */
    public String getSqlquery() {
        return sqlquery;
    }
    
    /**
     * Stores the URL-decoded form, so the getter returns decoded text. If decoding throws, the raw
     * input is kept and the exception is logged instead of propagated. Passing a value back in
     * from the getter decodes it a second time.
     */
    public void setSqlquery(String sqlquery) {
    	// Every Exception from the decoder is caught, so this setter never throws; a failure
    	// leaves the raw argument in place instead of reaching the caller.
    	try {
    		  this.sqlquery = CommonUtility.urlDecoder(sqlquery);
    	   } catch (Exception e) {
    		   // Falls back to the undecoded argument, so after a failed decode the field holds
    		   // the new raw text, not the previous value.
    		   this.sqlquery = sqlquery;
    		   // Only the log records the failure; nothing on the entity marks the stored query as
    		   // undecoded, so later readers cannot tell raw text from decoded text.
    		   DBMonitoringExtLogger.log(40000, "", "", "MSSQLSessionStats", "setSqlquery", "", "Exception:-", e);
    	   }
    	
    }

    public Number getSessionID() {
        return sessionID;
    }

    public void setSessionID(Number sessionID) {
        this.sessionID = sessionID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Number getBlockedBy() {
        return blockedBy;
    }

    public void setBlockedBy(Number blockedBy) {
        this.blockedBy = blockedBy;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getDatabasename() {
        return databasename;
    }

    public void setDatabasename(String databasename) {
        this.databasename = databasename;
    }

    public Number getMemory() {
        return memory;
    }

    public void setMemory(Number memory) {
        this.memory = memory;
    }

    public Number getLogicalReads() {
        return logicalReads;
    }

    public void setLogicalReads(Number logicalReads) {
        this.logicalReads = logicalReads;
    }

    public Number getReads() {
        return reads;
    }

    public void setReads(Number reads) {
        this.reads = reads;
    }

    public Number getWrites() {
        return writes;
    }

    public void setWrites(Number writes) {
        this.writes = writes;
    }

    public Number getTotalCPU() {
        return totalCPU;
    }

    public void setTotalCPU(Number totalCPU) {
        this.totalCPU = totalCPU;
    }

    public Number getTotalIO() {
        return totalIO;
    }

    public void setTotalIO(Number totalIO) {
        this.totalIO = totalIO;
    }

    public Number getTotalLogicalReads() {
        return totalLogicalReads;
    }

    public void setTotalLogicalReads(Number totalLogicalReads) {
        this.totalLogicalReads = totalLogicalReads;
    }

    public Number getTotalReads() {
        return totalReads;
    }

    public void setTotalReads(Number totalReads) {
        this.totalReads = totalReads;
    }

    public Number getTotalWrites() {
        return totalWrites;
    }

    public void setTotalWrites(Number totalWrites) {
        this.totalWrites = totalWrites;
    }

    public Number getCurrentWaitTime() {
        return currentWaitTime;
    }

    public void setCurrentWaitTime(Number currentWaitTime) {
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

    /**
     * Same contract as setSqlquery: the value is stored decoded, with a fallback to the raw input
     * and a log entry if decoding throws.
     */
    public void setLastWaitResource(String lastWaitResource) {
    	// On success the decoded text replaces any earlier value, including the empty default, in
    	// a single assignment.
    	try {
  		  this.lastWaitResource = CommonUtility.urlDecoder(lastWaitResource);
  	   } catch (Exception e) {
  		   // Same fallback as in setSqlquery: the raw argument replaces the old value when
  		   // decoding fails, and the failure is only logged under this method's name.
  		   this.lastWaitResource = lastWaitResource;
  		 DBMonitoringExtLogger.log(40000, "", "", "MSSQLSessionStats", "setLastWaitResource", "", "Exception:-", e);
  	   }
    }

    public String getLastBatchTime() {
        return lastBatchTime;
    }

    public void setLastBatchTime(String lastBatchTime) {
        this.lastBatchTime = lastBatchTime;
    }

    public Number getOpenTransCount() {
        return openTransCount;
    }

    public void setOpenTransCount(Number openTransCount) {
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

    public Number getHostProcess() {
        return hostProcess;
    }

    public void setHostProcess(Number hostProcess) {
        this.hostProcess = hostProcess;
    }

    public String getNetAddress() {
        return netAddress;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
    }

    public String getNetLibarary() {
        return netLibarary;
    }

    public void setNetLibarary(String netLibarary) {
        this.netLibarary = netLibarary;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public Number getRequestID() {
        return requestID;
    }

    public void setRequestID(Number requestID) {
        this.requestID = requestID;
    }

    public String getPlanHandle() {
        return planHandle;
    }

    public void setPlanHandle(String planHandle) {
        this.planHandle = planHandle;
    }

    public Number getTotalElaspsedTime() {
        return totalElaspsedTime;
    }

    public void setTotalElaspsedTime(Number totalElaspsedTime) {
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

    public Number getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Number serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Returns a Long regardless of the stored Number type, and any fraction is dropped. Throws
     * NullPointerException if timestamp was never set.
     */
    public Long getTimestamp() {
        return timestamp.longValue();
    }

    /**
     * Accepts any Number subtype; getTimestamp later converts it with longValue(), so a stored 1.9
     * reads back as 1 and a stored null makes that getter throw.
     */
    public void setTimestamp(Number timestamp) {
        this.timestamp = timestamp;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Copies only the key's serialNo and timestamp into this object; primaryKey itself is left as
     * it was.
     */
    public void setId(MsSqlPrimaryKey key) {
        // key is dereferenced without a check, so a null key throws NullPointerException here
        // before either field changes.
        this.serialNo = key.getSerialNo();
        // Both copied columns are excluded from INSERT and UPDATE, so this copy affects only the
        // in-memory values seen by getSerialNo, getTimestamp and toString, not what Hibernate
        // writes.
        this.timestamp = key.getTimestamp();
    }

    public MsSqlPrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
        // Hibernate identifies and inserts the row by this embedded key, so it has to be set
        // before the entity is persisted; setting serialNo and timestamp alone does not give the
        // entity an id.
        this.primaryKey = primaryKey;
    }

	/**
	 * Returns Integer 0 unless set on this instance, since the field is transient and never filled
	 * from the table.
	 */
	public Number getNormmssqlid() {
		return normmssqlid;
	}

	public void setNormmssqlid(Number normmssqlid) {
		this.normmssqlid = normmssqlid;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	/**
	 * Can return null, since clientPort has no default; unboxing the result to an int without a
	 * check throws NullPointerException.
	 */
	public Number getClientPort() {
		return clientPort;
	}

	public void setClientPort(Number clientPort) {
		this.clientPort = clientPort;
	}

	public String getXactStart() {
		return xactStart;
	}

	public void setXactStart(String xactStart) {
		this.xactStart = xactStart;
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

	/**
	 * Returns a Boolean that is null until set, so using it directly in a condition throws
	 * NullPointerException on unboxing.
	 */
	public Boolean getWaiting() {
		return waiting;
	}

	public void setWaiting(Boolean waiting) {
		this.waiting = waiting;
	}

	/**
	 * Returns the text stored by setDuration or loaded from the table, and the empty string on a
	 * new instance whose setDuration was never called.
	 */
	public String getDuration()
	{
		return this.duration;
	}

	//Duration comes in seconds, so it is converted to microseconds
	//and formatted with the separator
	public void setDuration(String str_duration)
	{
		// The parsed value is in seconds, as the comment above says, despite the variable's name.
		Double mongoTimeMicro = CommonUtility.parseDoubleVal(str_duration);
		// Fractional seconds are kept when scaling, so 2.7 seconds becomes 2,700,000
		// microseconds. The value is rounded to the nearest microsecond.
		Long mongoTimeMicroInLong = Math.round(mongoTimeMicro * 1000000);
        // seperator and the false flag go straight to ExecutionDateTime, which receives whole
        // microseconds, so a duration below half a microsecond, such as 0.0000004 seconds, is
        // rounded to 0 before it is formatted.
        this.duration = ExecutionDateTime.convertTimeToFormattedStringFromMicro(mongoTimeMicroInLong, seperator,false);
 	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public Number getTotalExecutionTime() {
		return totalExecutionTime;
	}

	public void setTotalExecutionTime(Number totalExecutionTime) {
		this.totalExecutionTime = totalExecutionTime;
	}

	public Number getTransactionExecutionTime() {
		return transactionExecutionTime;
	}

	public void setTransactionExecutionTime(Number transactionExecutionTime) {
		this.transactionExecutionTime = transactionExecutionTime;
	}

	public Number getTransactionActiveTime() {
		return transactionActiveTime;
	}

	public void setTransactionActiveTime(Number transactionActiveTime) {
		this.transactionActiveTime = transactionActiveTime;
	}

	public Number getTransactionInActiveTime() {
		return transactionInActiveTime;
	}

	public void setTransactionInActiveTime(Number transactionInActiveTime) {
		this.transactionInActiveTime = transactionInActiveTime;
	}

	public Number getShardsParticipating() {
		return shardsParticipating;
	}

	public void setShardsParticipating(Number shardsParticipating) {
		this.shardsParticipating = shardsParticipating;
	}

	public String getShardsParticipants() {
		return shardsParticipants;
	}

	public void setShardsParticipants(String shardsParticipants) {
		this.shardsParticipants = shardsParticipants;
	}

	public Number getCursorDocumentsReturned() {
		return cursorDocumentsReturned;
	}

	public void setCursorDocumentsReturned(Number cursorDocumentsReturned) {
		this.cursorDocumentsReturned = cursorDocumentsReturned;
	}

	public Number getCursorBatchReturned() {
		return cursorBatchReturned;
	}

	public void setCursorBatchReturned(Number cursorBatchReturned) {
		this.cursorBatchReturned = cursorBatchReturned;
	}

	public Number getPrepareReadConflicts() {
		return prepareReadConflicts;
	}

	public void setPrepareReadConflicts(Number prepareReadConflicts) {
		this.prepareReadConflicts = prepareReadConflicts;
	}

	public Number getWriteConflicts() {
		return writeConflicts;
	}

	public void setWriteConflicts(Number writeConflicts) {
		this.writeConflicts = writeConflicts;
	}

	public Number getNumYields() {
		return numYields;
	}

	public void setNumYields(Number numYields) {
		this.numYields = numYields;
	}

	public String getFlowControl() {
		return flowControl;
	}

	public void setFlowControl(String flowControl) {
		this.flowControl = flowControl;
	}

	/**
	 * Reads the fields directly instead of through the getters, so a null timestamp prints as null
	 * here rather than throwing as getTimestamp does.
	 */
	@Override
	public String toString() {
		// Lists every field including the transient ones, but not primaryKey. sqlquery appears in
		// decoded form.
		return "MSSQLSessionStats [user=" + user + ", startoffset=" + startoffset + ", sessionID=" + sessionID
				+ ", status=" + status + ", blockedBy=" + blockedBy + ", command=" + command + ", databasename="
				+ databasename + ", memory=" + memory + ", logicalReads=" + logicalReads + ", reads=" + reads
				+ ", writes=" + writes + ", totalCPU=" + totalCPU + ", totalIO=" + totalIO + ", totalLogicalReads="
				+ totalLogicalReads + ", totalReads=" + totalReads + ", totalWrites=" + totalWrites
				+ ", currentWaitTime=" + currentWaitTime + ", lastWaitType=" + lastWaitType + ", lastWaitResource="
				+ lastWaitResource + ", lastBatchTime=" + lastBatchTime + ", openTransCount=" + openTransCount
				+ ", programName=" + programName + ", hostName=" + hostName + ", hostProcess=" + hostProcess
				+ ", netAddress=" + netAddress + ", netLibarary=" + netLibarary + ", loginTime=" + loginTime
				+ ", requestID=" + requestID + ", planHandle=" + planHandle + ", totalElaspsedTime=" + totalElaspsedTime
				+ ", winDomain=" + winDomain + ", winUser=" + winUser + ", sqlHandle=" + sqlHandle + ", serverName="
				+ serverName + ", serialNo=" + serialNo + ", timestamp=" + timestamp + ", sqlquery=" + sqlquery
				+ ", applicationName=" + applicationName + ", clientPort=" + clientPort + ", xactStart=" + xactStart
				+ ", queryStartTime=" + queryStartTime + ", stateChangeTime=" + stateChangeTime + ", waiting=" + waiting
				+ ", duration=" + duration + ", operationType=" + operationType + ", totalExecutionTime="
				+ totalExecutionTime + ", transactionExecutionTime=" + transactionExecutionTime
				+ ", transactionActiveTime=" + transactionActiveTime + ", transactionInActiveTime="
				+ transactionInActiveTime + ", shardsParticipating=" + shardsParticipating + ", shardsParticipants="
				+ shardsParticipants + ", cursorDocumentsReturned=" + cursorDocumentsReturned + ", cursorBatchReturned="
				+ cursorBatchReturned + ", prepareReadConflicts=" + prepareReadConflicts + ", writeConflicts="
				+ writeConflicts + ", numYields=" + numYields + ", flowControl=" + flowControl + ", normmssqlid="
				+ normmssqlid + ", decode=" + decode + ", batch=" + batch + ", login=" + login + "]";
	}
}
