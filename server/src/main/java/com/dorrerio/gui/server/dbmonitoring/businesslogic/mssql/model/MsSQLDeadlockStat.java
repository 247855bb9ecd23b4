/*
 * Holds one deadlock record: an embedded key, server name, serial number, timestamp, plan text,
 * globalid and event time as a number. It also carries values that are never persisted: a name,
 * victim id, creation date, display strings, victim process ids and the processes involved.
 * @EmbeddedId sits on a field, so Hibernate uses field access and maps globalid even though it has
 * no accessor.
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
@Table(name = "", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLDeadlockStat implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 6921845571597782066L;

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
	 * Hibernate never writes SerialNo or Timestamp through these fields. They get values only on
	 * load or from the constructor and setters.
	 */
	@Column(name = "SerialNo", insertable = false, updatable = false)
	private long serialNo = 0;

	@Column(name = "Timestamp", insertable = false, updatable = false)
	private long timestamp;

	@Transient
	private String time = "";
	
	@Column(name = "Plan")
	private String plan = "";
	
	@Column(name = "globalid")
	private long globalid;
	
	/**
	 * Stored as a number here, while MsSQLDeadlockStats keeps EventTime as a String.
	 */
	@Column(name = "EventTime")
	private long eventTime;
	
	@Transient
	private List<String> victimProcessIdList;
	
	@Transient
	private List<MsSQLProcess> processList;

	
	public MsSQLDeadlockStat() {

	}

	/**
	 * Fills the listed fields only. primaryKey stays null, and plan, globalid and eventTime keep
	 * their defaults, so an instance built this way has no key.
	 */
	public MsSQLDeadlockStat(String name, long creationDate, String serverName, long serialNo, long timestamp,
			int victimID) {
		this.name = name;
		this.creationDate = creationDate;
		this.serverName = serverName;
		this.serialNo = serialNo;
		this.timestamp= timestamp;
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

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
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
	 * The label reads MsSQLDeadlock. It leaves out plan, globalid, eventTime and both lists.
	 */
	@Override
	public String toString() {
		return "MsSQLDeadlock [primaryKey=" + primaryKey + ", name=" + name + ", victimID=" + victimID + ", creationDate=" + creationDate
				+ ", create=" + create + ", serverName=" + serverName + ", serialNo=" + serialNo + ", timestamp=" + timestamp
				+ ", time=" + time + "]";
	}

}
