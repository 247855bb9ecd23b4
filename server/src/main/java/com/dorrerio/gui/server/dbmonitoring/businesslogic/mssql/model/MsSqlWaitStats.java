/*
 * Maps one row of the public.dbmonitoring_waitstats table through JPA: wait type, category, count,
 * wait times, server name, wait-time rate and data source id. serialNo and timestamp form the row
 * identity, and setId and getId convert between them and a MsSqlWaitPrimaryKey. getDecodedWaitType
 * derives display text from the stored wait type through CommonUtility.urlDecoder.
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

/**
 * A READ_ONLY second-level cache lets Hibernate reuse loaded rows across sessions; this strategy
 * is meant for rows that are read and not modified after loading.
 */
@Entity
@Table(name = "dbmonitoring_waitstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSqlWaitStats implements Serializable {

	@EmbeddedId
	private MsSqlWaitPrimaryKey primaryWaitKey;

	/** Id of the monitored data source (the request's globalId) that the row belongs to. */
	@Column(name = "globalid")
	private long globalid;

	/**
	 * insertable and updatable are false, so the provider reads this column but leaves it out of
	 * any INSERT or UPDATE built from this field; timestamp is mapped the same way.
	 */
	@Column(name = "serialNo", insertable = false, updatable = false)
	private long serialNo;

	@Column(name = "WaitType")
	private String waittype;

	@Column(name = "Category")
	private String category;

	@Column(name = "WaitingTime_Count")
	private long waitingtime_count;

	@Column(name = "WaitTime")
	private long waittime;

	@Column(name = "MaxWaitTime")
	private long maxwaittime;

	@Column(name = "SignalWaitTime")
	private long signalwaittime;

	@Column(name = "ServerName")
	private String servername;

	@Column(name = "Timestamp", insertable = false, updatable = false)
	private long timestamp;

	@Column(name = "WaitTimeRate")
	private double waitTimeRate;

	/**
	 * Transient, so it is never written to or loaded from the table and lives only on this object.
	 */
	@Transient
	private String decodedWaitType = "";

	public MsSqlWaitStats(long serialNo, long timestamp) {
		super();
		this.serialNo = serialNo;
		this.timestamp = timestamp;
	}

	/**
	 * JPA needs this no-argument constructor to create the entity when it loads a row.
	 */
	public MsSqlWaitStats() {
		super();
			}
	/**
	 * Copies only the key's two values into serialNo and timestamp; the key object itself is not
	 * kept.
	 */
	public void setId(MsSqlWaitPrimaryKey key) {
       serialNo= key.getSerialNo();
       timestamp=key.getTimestamp();
	}
	
   /**
    * Builds a new key on each call from the current serialNo and timestamp, so changing the
    * returned key does not change this entity.
    */
   public MsSqlWaitPrimaryKey getId(){
	   return new MsSqlWaitPrimaryKey(serialNo,timestamp);
	   
   }
	/**
	 * Recomputes the field from waittype on every call, so a value stored through
	 * setDecodedWaitType lasts only until the next call here; toString shows whatever the last
	 * call produced.
	 */
	public String getDecodedWaitType() {
		decodedWaitType=CommonUtility.urlDecoder(waittype);
		return decodedWaitType;
	}

	public void setDecodedWaitType(String decodedWaitType) {
		this.decodedWaitType = decodedWaitType;
	}

	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public String getWaittype() {
		return waittype;
	}

	public void setWaittype(String waittype) {
		this.waittype = waittype;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public long getWaitingtime_count() {
		return waitingtime_count;
	}

	public void setWaitingtime_count(long waitingtime_count) {
		this.waitingtime_count = waitingtime_count;
	}

	public long getWaittime() {
		return waittime;
	}

	public void setWaittime(long waittime) {
		this.waittime = waittime;
	}

	public long getMaxwaittime() {
		return maxwaittime;
	}

	public void setMaxwaittime(long maxwaittime) {
		this.maxwaittime = maxwaittime;
	}

	public long getSignalwaittime() {
		return signalwaittime;
	}

	public void setSignalwaittime(long signalwaittime) {
		this.signalwaittime = signalwaittime;
	}

	public String getServername() {
		return servername;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public double getWaitTimeRate() {
		return waitTimeRate;
	}

	public void setWaitTimeRate(double waitTimeRate) {
		this.waitTimeRate = waitTimeRate;
	}
	 @Override
	public String toString() {
		return "MsSqlWaitStats [serialNo=" + serialNo + ", waittype=" + waittype + ", category=" + category
				+ ", waitingtime_count=" + waitingtime_count + ", waittime=" + waittime + ", maxwaittime="
				+ maxwaittime + ", signalwaittime=" + signalwaittime + ", servername=" + servername + ", timestamp="
				+ timestamp + ", waitTimeRate=" + waitTimeRate + ", decodedWaitType=" + decodedWaitType + "]";
	}
}
