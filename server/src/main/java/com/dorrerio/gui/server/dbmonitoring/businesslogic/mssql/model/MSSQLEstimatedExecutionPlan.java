/*
 * Maps a stored query plan, identified by plan handle, statement start and end offsets and server
 * name, to an entity whose only writable column is the plan text. The four identifying values are
 * held twice: once in the embedded primaryKey that Hibernate uses as the identifier, and again as
 * plain read-only column fields that setId and getId convert to and from a key object.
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
public class MSSQLEstimatedExecutionPlan implements Serializable {
	

	private static final long serialVersionUID = 6067357929678083175L;

	@EmbeddedId
	private MSSQLEstimatedPlanPrimaryKey primaryKey;
	
	/**
	 * The key-part columns are read-only mappings, so changing them through the setters alters
	 * only the in-memory object; queryPlan is the one column Hibernate writes.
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

	/**
	 * 
	 * Creates an MSSQLEstimatedExecutionPlan from the fields that make up its key.
	 * 
	 * @param planHandle
	 * @param startOffset
	 * @param endOffset
	 * @param serverName
	 */
	public MSSQLEstimatedExecutionPlan(String planHandle, long startOffset,long endOffset,String serverName) {
		this.planHandle = planHandle;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.serverName = serverName;
	}

	/**
	 * JPA needs this no-argument constructor to create instances while loading rows; every field
	 * starts as null or zero.
	 */
	public MSSQLEstimatedExecutionPlan(){}
	
	/**
	 * Copies all four key parts into the plain fields but leaves primaryKey unchanged; a null id
	 * throws NullPointerException.
	 */
	public void setId(MSSQLEstimatedPlanPrimaryKey id) {
		this.planHandle = id.getPlanHandle();
		this.startOffset = id.getStartOffset();
		this.endOffset = id.getEndOffset();
		this.serverName = id.getServerName();
	}

	/**
	 * Builds a new key from the plain fields on each call, so editing the returned key never
	 * changes this entity; the result can differ from getPrimaryKey when the two were set
	 * separately.
	 */
	public MSSQLEstimatedPlanPrimaryKey getId() {
		return new MSSQLEstimatedPlanPrimaryKey(planHandle, startOffset,endOffset ,serverName);
	}
	
	public MSSQLEstimatedPlanPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(MSSQLEstimatedPlanPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getPlanHandle() {
		return planHandle;
	}

	public long getStartOffset() {
		return startOffset;
	}

	public long getEndOffset() {
		return endOffset;
	}

	public String getServerName() {
		return serverName;
	}

	public String getQueryPlan() {
		return queryPlan;
	}

	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}

	public void setStartOffset(long startOffset) {
		this.startOffset = startOffset;
	}

	public void setEndOffset(long endOffset) {
		this.endOffset = endOffset;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setQueryPlan(String queryPlan) {
		this.queryPlan = queryPlan;
	}

	
}
