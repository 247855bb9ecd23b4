/*
 * Maps one row of dbmonitoring_servicesstats, keyed by serialno alone, to a JPA entity in a
 * read-only second-level cache that carries service state, counters and timing text. The @Id sits
 * on a field, so the provider loads and stores the fields directly, bypassing the setters. That
 * matters for setCpuTime and setElapsedTime, which turn a raw microsecond count into formatted
 * time text before storing it. Values set by application code are therefore converted, while
 * values loaded from the table arrive exactly as stored. lastStartupTimeInStr is transient display
 * text set only through its setter.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import pac1.Bean.ExecutionDateTime;

@Entity
@Table(name = "dbmonitoring_servicesstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLMonitorServices
{
	/**
	 * Separator handed to the time formatter for the CPU and elapsed time text.
	 */
	private final static String seperator = ":";
	/**
	 * serialno alone identifies a row, so rows with different timestamps or globalid values still
	 * need distinct serial numbers.
	 */
	@Id
	@Column(name = "serialno")
	private long serialNo;
	@Column(name = "ServiceName")
	private String serviceName;
	@Column(name = "StartType")
	private Integer startType;
	@Column(name = "StartTypeDesc")
	private String startTypeDesc;
	@Column(name = "Status")
	private Integer status;
	@Column(name = "StatusDesc")
	private String statusDesc;
	@Column(name = "ProcessId")
	private Long processId;
	@Column(name = "LastStartupTime")
	private String lastStartupTime;
	@Column(name = "ServiceAccount")
	private String ServiceAccount;
	@Column(name = "ServerName")
	private String serverName;
	@Column(name = "goal")
	private String goal;
	@Column(name = "dtp")
	private String dtp;
	@Column(name = "block")
	private String block;
	@Column(name = "aqhanotification")
	private String aqHaNotification;
	@Column(name = "clbgoal")
	private String clbGoal;
	@Column(name = "executions")
	private Long executions;
	@Column(name = "buffergets")
	private Long bufferGets;
	@Column(name = "directwrites")
	private Long directWrites;
	@Column(name = "diskreads")
	private Long diskReads;
	@Column(name = "rowsprocessed")
	private Long rowsProcessed;
	@Column(name = "sorts")
	private Long sorts;
	@Column(name = "fetches")
	private Long fetches;
	@Column(name = "cputime")
	private String cpuTime;
	@Column(name = "elapsedtime")
	private String elapsedTime;
	@Column(name = "Timestamp")
	private long timestamp;
	@Column(name = "globalid")
	private long globalid;
	/**
	 * Transient, so never persisted; it starts as an empty string rather than null, so readers get
	 * an empty string until a caller sets it.
	 */
	@Transient
	 private String lastStartupTimeInStr = "";

	public String getLastStartupTimeInStr()
	{
		return lastStartupTimeInStr;
	}

	public void setLastStartupTimeInStr(String lastStartupTimeInStr)
	{
		this.lastStartupTimeInStr = lastStartupTimeInStr;
	}

	public long getSerialNo()
	{
		return serialNo;
	}

	public void setSerialNo(long serialNo)
	{
		this.serialNo = serialNo;
	}

	public String getServiceName()
	{
		return serviceName;
	}

	public void setServiceName(String serviceName)
	{
		this.serviceName = serviceName;
	}

	public Integer getStartType()
	{
		return startType;
	}

	public void setStartType(Integer startType)
	{
		this.startType = startType;
	}

	public String getStartTypeDesc()
	{
		return startTypeDesc;
	}

	public void setStartTypeDesc(String startTypeDesc)
	{
		this.startTypeDesc = startTypeDesc;
	}

	public Integer getStatus()
	{
		return status;
	}

	public void setStatus(Integer status)
	{
		this.status = status;
	}

	public String getStatusDesc()
	{
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc)
	{
		this.statusDesc = statusDesc;
	}

	public Long getProcessId()
	{
		return processId;
	}

	public void setProcessId(Long processId)
	{
		this.processId = processId;
	}

	public String getLastStartupTime()
	{
		return lastStartupTime;
	}

	public void setLastStartupTime(String lastStartupTime)
	{
		this.lastStartupTime = lastStartupTime;
	}

	public String getServiceAccount()
	{
		return ServiceAccount;
	}

	public void setServiceAccount(String serviceAccount)
	{
		ServiceAccount = serviceAccount;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public String getGoal()
	{
		return goal;
	}

	public void setGoal(String goal)
	{
		this.goal = goal;
	}

	public String getDtp()
	{
		return dtp;
	}

	public void setDtp(String dtp)
	{
		this.dtp = dtp;
	}

	public String getBlock()
	{
		return block;
	}

	public void setBlock(String block)
	{
		this.block = block;
	}

	public String getAqHaNotification()
	{
		return aqHaNotification;
	}

	public void setAqHaNotification(String aqHaNotification)
	{
		this.aqHaNotification = aqHaNotification;
	}

	public String getClbGoal()
	{
		return clbGoal;
	}

	public void setClbGoal(String clbGoal)
	{
		this.clbGoal = clbGoal;
	}

	public Long getExecutions()
	{
		return executions;
	}

	public void setExecutions(Long executions)
	{
		this.executions = executions;
	}

	public Long getBufferGets()
	{
		return bufferGets;
	}

	public void setBufferGets(Long bufferGets)
	{
		this.bufferGets = bufferGets;
	}

	public Long getDirectWrites()
	{
		return directWrites;
	}

	public void setDirectWrites(Long directWrites)
	{
		this.directWrites = directWrites;
	}

	public Long getDiskReads()
	{
		return diskReads;
	}

	public void setDiskReads(Long diskReads)
	{
		this.diskReads = diskReads;
	}

	public Long getRowsProcessed()
	{
		return rowsProcessed;
	}

	public void setRowsProcessed(Long rowsProcessed)
	{
		this.rowsProcessed = rowsProcessed;
	}

	public Long getSorts()
	{
		return sorts;
	}

	public void setSorts(Long sorts)
	{
		this.sorts = sorts;
	}

	public Long getFetches()
	{
		return fetches;
	}

	public void setFetches(Long fetches)
	{
		this.fetches = fetches;
	}

	public String getCpuTime()
	{
		return cpuTime;
	}

	public void setCpuTime(String time)
	{
 	  // Parses the argument as a long with CommonUtility.parseLongVal and stores the result of
 	  // convertTimeToFormattedStringFromMicro, using ':' as separator and false as the flag.
 	  // getCpuTime therefore returns formatted text, not the number passed in, so pass the raw
 	  // microsecond count here, not text already returned by getCpuTime.
 	  cpuTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(CommonUtility.parseLongVal(time), MsSQLMonitorServices.seperator,false);
	}

	public String getElapsedTime()
	{
		return elapsedTime;
	}

	public void setElapsedTime(String time)
	{
	  // Same conversion as setCpuTime, applied to the elapsed time.
	  elapsedTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(CommonUtility.parseLongVal(time), MsSQLMonitorServices.seperator,false);
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public long getGlobalid()
	{
		return globalid;
	}

	public void setGlobalid(long globalid)
	{
		this.globalid = globalid;
	}

	@Override
	public String toString()
	{
		// Prints only the key, the service-state fields, timestamp and the display string; the
		// counters, goal, dtp, block, the two time strings and globalid are left out.
		return "MsSQLMonitorServices [serialNo=" + serialNo + ", serviceName=" + serviceName + ", startType=" + startType + ", startTypeDesc=" + startTypeDesc + ", status=" + status + ", statusDesc=" + statusDesc + ", processId=" + processId + ", lastStartupTime=" + lastStartupTime + ", ServiceAccount=" + ServiceAccount + ", serverName=" + serverName
		        + ", timestamp=" + timestamp + ", lastStartupTimeInStr=" + lastStartupTimeInStr + "]";
	}
	
}
