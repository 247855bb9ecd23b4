/*
 * Maps one row of dbmonitoring_deadlockstats: an embedded key, server name, serial number,
 * timestamp, plan text, globalid and event time as a String. It also carries values that are never
 * persisted: a name, victim id, creation date, display strings, and the victim process ids and
 * processes of the deadlock. @EmbeddedId is on a field, so Hibernate uses field access and the
 * accessors matter only to callers. serialNo and timestamp are read-only columns, and under the
 * READ_ONLY cache strategy loaded rows should not be changed and saved.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "dbmonitoring_deadlockstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLDeadlockStats implements Serializable {

	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;

	@Transient
	@Column(name = "name")
	private String name = "";

	@Transient
	@Column(name = "victimID")
	private int victimID = 0;

	@Transient
	@Column(name = "creationDate")
	private long creationDate = 0;

	@Transient
	private String create = "";

	@Column(name = "ServerName")
	private String serverName = "";

	/**
	 * Hibernate reads these two columns but never writes them through these fields, so setting
	 * them changes only the in-memory object.
	 */
	@Column(name = "SerialNo", insertable = false, updatable = false)
	private long serialNo = 0;

	@Column(name = "Timestamp", insertable = false, updatable = false)
	private long timestamp = 0;

	@Transient
	private String time = "";
	
	@Column(name = "Plan")
	private String plan = "";
	
	@Column(name = "globalid")
	private long globalid;
	
	/**
	 * Kept as text and initialised so it is not null before a value is set, while
	 * MsSQLDeadlockStat holds EventTime as a long.
	 */
	@Column(name = "EventTime")
	private String eventTime = "";
	
	/**
	 * These two lists are not persisted and start as null, so callers must set or check them
	 * before iterating.
	 */
	@Transient
	private List<String> victimProcessIdList;
	
	@Transient
	private List<MsSQLProcess> processList;
	
	public MsSQLDeadlockStats() {

	}
	
	/**
	 * Sets only the listed fields. primaryKey stays null, and plan, globalid and eventTime keep
	 * their initial values.
	 */
	public MsSQLDeadlockStats(String name, long creationDate, String serverName, long serialNo, long timestamp,
			int victimID) {
		this.name = name;
		this.creationDate = creationDate;
		this.serverName = serverName;
		this.serialNo = serialNo;
		this.timestamp = timestamp;
		this.victimID = victimID;
	}

	public String getCreate() {
		return create;
	}

	public void setCreate(String create) {
		this.create = create;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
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

	public int getVictimID() {
		return victimID;
	}

	public void setVictimID(int victimID) {
		this.victimID = victimID;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public long getGlobalid() {
		return globalid;
	}

	public void setGlobalid(long globalid) {
		this.globalid = globalid;
	}

	public List<String> getVictimProcessIdList() {
		return victimProcessIdList;
	}

	public void setVictimProcessIdList(List<String> victimProcessIdList) {
		this.victimProcessIdList = victimProcessIdList;
	}
	
	public List<MsSQLProcess> getProcessList() {
		return processList;
	}

	public void setProcessList(List<MsSQLProcess> processList) {
		this.processList = processList;
	}
	
	/**
	 * Leaves out plan, globalid, eventTime and both lists.
	 */
	@Override
	public String toString() {
		return "MsSQLDeadlockStats [primaryKey=" + primaryKey + ", name=" + name + ", victimID=" + victimID + ", creationDate=" + creationDate
				+ ", create=" + create + ", serverName=" + serverName + ", serialNo=" + serialNo + ", timestamp=" + timestamp
				+ ", time=" + time + "]";
	}
	
}
