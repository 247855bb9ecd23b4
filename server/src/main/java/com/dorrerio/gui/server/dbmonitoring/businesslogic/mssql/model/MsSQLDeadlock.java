/*
 * JPA entity for one deadlock record. Hibernate identifies the row by the embedded
 * MsSqlPrimaryKey, while serialNo and timestamp are also kept as separate read-only columns.
 * Getters and setters simply read and write the fields.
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

/**
 * Uses a READ_ONLY second-level cache. create and time are transient: they start as empty strings
 * and hold only what their setters put in.
 */
@Entity
@Table(name = "", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLDeadlock implements Serializable {
	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;

	@Column(name = "name")
	private String name = "";

	/**
	 * victimID and creationDate are primitives, so a NULL in victimID or creationDate cannot be
	 * loaded into them.
	 */
	@Column(name = "victimID")
	private int victimID = 0;

	@Column(name = "creationDate")
	private long creationDate = 0;

	@Transient
	private String create = "";

	@Column(name = "ServerName")
	private String serverName = "";

	/**
	 * insertable and updatable are false, so Hibernate reads SerialNo and Timestamp but never
	 * writes them. Values set through the constructor or setters stay in memory only.
	 */
	@Column(name = "SerialNo", insertable = false, updatable = false)
	private long serialNo = 0;

	@Column(name = "Timestamp", insertable = false, updatable = false)
	private long timestamp = 0;

	@Transient
	private String time = "";

	public MsSQLDeadlock() {
	}

	/**
	 * primaryKey stays null here, so getPrimaryKey returns null until setPrimaryKey is called.
	 * serialNo and timestamp fill the plain SerialNo and Timestamp columns, not the embedded key.
	 * Passing null for name or serverName replaces their empty-string defaults.
	 */
	public MsSQLDeadlock(String name, long creationDate, String serverName, long serialNo, long timestamp, int victimID) {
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

	/**
	 * Stores the reference as given and leaves serialNo and timestamp unchanged. Those fields must
	 * be set on their own if they should match the key.
	 */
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

	/**
	 * primaryKey is printed through its own toString, or as "null" before setPrimaryKey is called.
	 * create and time show only what their setters stored, or empty strings.
	 */
	@Override
	public String toString() {
		return "MsSQLDeadlock [primaryKey=" + primaryKey + ", name=" + name + ", victimID=" + victimID + ", creationDate=" + creationDate
				+ ", create=" + create + ", serverName=" + serverName + ", serialNo=" + serialNo + ", timestamp=" + timestamp
				+ ", time=" + time + "]";
	}

}
