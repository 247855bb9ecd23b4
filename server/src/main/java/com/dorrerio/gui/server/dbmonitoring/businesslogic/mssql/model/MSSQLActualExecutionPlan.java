/*
 * Maps one stored execution-plan row through JPA. Each row has an embedded key plus scalar copies
 * of the plan handle, start and end offsets, server name and event time, together with the plan
 * text, a serial number and a timestamp. The scalar key copies are marked neither insertable nor
 * updatable, so among the plain fields only queryPlan, serialNo and timestamp are written. getId
 * and setId convert between those scalar fields and an MSSQLPlanPrimaryKey.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MSSQLActualExecutionPlan implements Serializable {
	private static final long serialVersionUID = 1327836411480868599L;

	@EmbeddedId
	private MSSQLPlanPrimaryKey primaryPlanKey;
	
	/**
	 * insertable = false and updatable = false leave this column out of INSERT and UPDATE
	 * statements for this attribute; the same holds for the other key copies down to eventTime.
	 */
	@Column(name = "planHandle", insertable = false, updatable = false)
	private String planHandle; 
	
	@Column(name = "startOffset", insertable = false, updatable = false)
	private long startOffset; 
	
	@Column(name = "endOffset", insertable = false, updatable = false)
	private long endOffset;
	
	@Column(name = "serverName", insertable = false, updatable = false)
	private String serverName;
	
	@Column(name = "queryPlan")
	private String queryPlan;
	
	@Column(name = "eventTime", insertable = false, updatable = false)
	private long eventTime;
	
	@Column(name = "serialNo")
	private long serialNo;
	
	@Column(name = "timestamp")
	private long timestamp;
	
    /**
     * No-argument constructor that JPA uses when it builds instances from query results.
     */
    public MSSQLActualExecutionPlan() {
	}
	
    /**
     * Sets only the five key values; queryPlan stays null, and serialNo and timestamp stay 0.
     */
    public MSSQLActualExecutionPlan(String planHandle, long startOffset, long endOffset, String serverName, long eventTime) {
    	this.planHandle = planHandle;
    	this.startOffset = startOffset;
    	this.endOffset = endOffset;
    	this.serverName = serverName;
    	this.eventTime = eventTime;
	}
	
	/**
	 * Copies the key's five values into the scalar fields; a null key throws NullPointerException
	 * at the first getter call.
	 */
	public void setId(MSSQLPlanPrimaryKey key) {
		this.planHandle = key.getPlanHandle();
    	this.startOffset = key.getStartOffset();
    	this.endOffset = key.getEndOffset();
    	this.serverName = key.getServerName();
    	this.eventTime = key.getEventTime();
	}
	
	/**
	 * Builds a new key on each call, so changing the returned key does not change this entity.
	 */
	public MSSQLPlanPrimaryKey getId() {
		return new MSSQLPlanPrimaryKey(planHandle, startOffset, endOffset, serverName, eventTime);
	}

	public String getPlanHandle() {
		return planHandle;
	}

	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}

	public long getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(long startOffset) {
		this.startOffset = startOffset;
	}

	public long getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(long endOffset) {
		this.endOffset = endOffset;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getQueryPlan() {
		return queryPlan;
	}

	public void setQueryPlan(String queryPlan) {
		this.queryPlan = queryPlan;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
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

	@Override
	public String toString() {
		return "MSSQLActualExecutionPlan [planHandle=" + planHandle
				+ ", startOffset=" + startOffset + ", endOffset=" + endOffset
				+ ", serverName=" + serverName + ", queryPlan=" + queryPlan
				+ ", eventTime=" + eventTime + ", serialNo=" + serialNo + "]";
	}
}
