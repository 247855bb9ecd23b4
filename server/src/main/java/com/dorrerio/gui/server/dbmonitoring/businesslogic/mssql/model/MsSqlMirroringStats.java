/*
 * JPA entity holding one row of MSSQL mirroring statistics, cached by Hibernate with a read-only
 * strategy. Row identity appears twice: as the embedded primaryKey and as the plain serialNo and
 * timestamp columns. setId and getId convert between a key object and the plain columns, while
 * getPrimaryKey and setPrimaryKey touch only the embedded field, so the two can drift apart. Three
 * transient description strings sit beside the numeric role, mirroring state and witness codes,
 * and nothing in this class fills them.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * The READ_ONLY cache strategy fits rows that are loaded and then not modified while cached.
 */
@Entity
@javax.persistence.Table(name = "", schema = "public")
@org.hibernate.annotations.Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSqlMirroringStats implements Serializable {

	/**
	 * JPA uses this field as the identity. None of the serialNo or timestamp setters, nor setId,
	 * change it.
	 */
	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;

	/**
	 * Copies the key's serial number and timestamp into the plain columns. It does not assign the
	 * primaryKey field.
	 */
	public void setId(MsSqlPrimaryKey primaryKey) {
		// A null argument throws NullPointerException here, before either field is assigned.
		this.serialNo = primaryKey.getSerialNo();
		this.timestamp = primaryKey.getTimestamp();

	}

	/**
	 * Builds a new key from serialNo and timestamp each call. It can differ from the primaryKey
	 * field returned by getPrimaryKey.
	 */
	public MsSqlPrimaryKey getId() {
		return new MsSqlPrimaryKey(serialNo, timestamp);
	}

	/**
	 * With insertable and updatable false, JPA fills this field when it loads a row but never
	 * writes it, so setSerialNo changes are not persisted through it.
	 */
	@Column(name = "SerialNo", insertable = false, updatable = false)
	private long serialNo;

	/**
	 * Same rule as serialNo: read on load, never written by JPA on insert or update.
	 */
	@Column(name = "Timestamp", insertable = false, updatable = false)
	private long timestamp;

	@Column(name = "DatabaseName")
	private String databaseName;

	@Column(name = "Role")
	private int role;

	@Column(name = "MirroringState")
	private int mirroringState;

	@Column(name = "WitnessStatus")
	private int witnessStatus;

	@Column(name = "UnrestoredLogMB")
	private long unrestoredLogMB;

	@Column(name = "SentRate")
	private long sentRate;

	@Column(name = "RecoveryRate")
	private long recoveryRate;

	@Column(name = "TimeBehind")
	private long timeBehind;

	@Column(name = "ServerName")
	private String serverName;

	/**
	 * Not mapped to any column, so it is null after a load until a caller sets it.
	 */
	@Transient
	private String roleDesc;

	@Transient
	private String mirroringStateDesc;

	@Transient
	private String witnessStatusDesc;
	
	/**
	 * Sets only serialNo and timestamp. primaryKey stays null and every other column keeps its
	 * Java default.
	 */
	public MsSqlMirroringStats(long serialNo,long timestam)
	{
		this.serialNo=serialNo;
		this.timestamp=timestam;
	}
	
	/**
	 * No-argument constructor that JPA needs to build instances when loading rows.
	 */
	public MsSqlMirroringStats() {

	}

	/**
	 * Null for instances built with either constructor until setPrimaryKey is called.
	 */
	public MsSqlPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MsSqlPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public long getSerialNo() {
		return serialNo;
	}

	/**
	 * Only the plain column changes. After setSerialNo(7), getId builds its key from 7, while
	 * getPrimaryKey still returns the old key.
	 */
	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getMirroringState() {
		return mirroringState;
	}

	public void setMirroringState(int mirroringState) {
		this.mirroringState = mirroringState;
	}

	public int getWitnessStatus() {
		return witnessStatus;
	}

	public void setWitnessStatus(int witnessStatus) {
		this.witnessStatus = witnessStatus;
	}

	public long getUnrestoredLogMB() {
		return unrestoredLogMB;
	}

	public void setUnrestoredLogMB(long unrestoredLogMB) {
		this.unrestoredLogMB = unrestoredLogMB;
	}

	public long getSentRate() {
		return sentRate;
	}

	public void setSentRate(long sentRate) {
		this.sentRate = sentRate;
	}

	public long getRecoveryRate() {
		return recoveryRate;
	}

	public void setRecoveryRate(long recoveryRate) {
		this.recoveryRate = recoveryRate;
	}

	public long getTimeBehind() {
		return timeBehind;
	}

	public void setTimeBehind(long timeBehind) {
		this.timeBehind = timeBehind;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	public String getMirroringStateDesc() {
		return mirroringStateDesc;
	}

	public void setMirroringStateDesc(String mirroringStateDesc) {
		this.mirroringStateDesc = mirroringStateDesc;
	}

	public String getWitnessStatusDesc() {
		return witnessStatusDesc;
	}

	public void setWitnessStatusDesc(String witnessStatusDesc) {
		this.witnessStatusDesc = witnessStatusDesc;
	}

	@Override
	public String toString() {
		// Prints both the embedded key and the plain serialNo and timestamp, so a mismatch between
		// them is visible in logs.
		return "MsSqlMirroringStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", timestamp=" + timestamp
				+ ", databaseName=" + databaseName + ", role=" + role + ", mirroringState=" + mirroringState
				+ ", witnessStatus=" + witnessStatus + ", unrestoredLogMB=" + unrestoredLogMB + ", sentRate=" + sentRate
				+ ", recoveryRate=" + recoveryRate + ", timeBehind=" + timeBehind + ", serverName=" + serverName
				+ ", roleDesc=" + roleDesc + ", mirroringStateDesc=" + mirroringStateDesc + ", witnessStatusDesc="
				+ witnessStatusDesc + "]";
	}

}
