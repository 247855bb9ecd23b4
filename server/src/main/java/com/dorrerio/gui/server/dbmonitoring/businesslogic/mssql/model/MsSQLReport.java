/*
 * Maps one stored query-statistics row to a JPA entity: execution counts, worker, elapsed, CLR and
 * wait times, read and write counts, plan and SQL handles, offsets and the SQL text. The embedded
 * key annotation sits on a field, so JPA fills and writes the fields directly and the accessors
 * serve only application code. Hand-written setter logic, such as the decoding in setSqlquery,
 * therefore runs only when code calls it. A few transient flags and a weight are kept for
 * in-memory use and are never stored.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * With a READ_ONLY second-level cache strategy, Hibernate refuses updates to cached instances of
 * this entity, so treat loaded instances as read-only.
 */
@Entity
@Table(name = "", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)

public class MsSQLReport implements Serializable 
{
	/**
	 * Identity comes from the embedded MsSqlReportPrimaryKey. No constructor sets it, so code that
	 * builds an instance by hand must call setPrimaryReportKey before persisting it or comparing
	 * it by id.
	 */
	@EmbeddedId
	private MsSqlReportPrimaryKey primaryReportKey;
	
	/**
	 * Because insertable and updatable are false, JPA leaves this column out of every INSERT and
	 * UPDATE it issues for the entity, so the value is only read from the row. setSerialNo changes
	 * the in-memory copy alone.
	 */
	@javax.persistence.Column(name = "serialno", insertable = false, updatable = false)
	private long serialNo;

	@javax.persistence.Column(name = "NormMSSQLID")
	private Long normmssqlid;

	/**
	 * Creation and last execution times are kept as text rather than date types, so any comparison
	 * or arithmetic on them needs parsing by the caller.
	 */
	@javax.persistence.Column(name = "creationtime")
	private String creationTime;

	@javax.persistence.Column(name = "TotalExecutionCount")
	private Long totalexecutioncount;

	@javax.persistence.Column(name = "TotalWorkerTime")
	private Long totalworkertime;

	@javax.persistence.Column(name = "TotalElapsedTime")
	private Long totalelapsedtime;

	@javax.persistence.Column(name = "TotalPhysicalReads")
	private Long totalphysicalreads;

	@javax.persistence.Column(name = "TotalLogicalReads")
	private Long totallogicalreads;

	@javax.persistence.Column(name = "TotalLogicalWrites")
	private Long totallogicalwrites;

	@javax.persistence.Column(name = "TotalClrTime")
	private Long totalclrtime;

	@javax.persistence.Column(name = "AvgWorkerTime")
	private Long avgWorkerTime;

	@javax.persistence.Column(name = "AvgPhysicalReads")
	private Long avgPhysicalReads;

	@javax.persistence.Column(name = "AvgLogicalWrites")
	private Long avgLogicalWrites;

	@javax.persistence.Column(name = "AvgLogicalReads")
	private Long avgLogicalReads;

	@javax.persistence.Column(name = "AvgClrTime")
	private Long avgClrTime;

	@javax.persistence.Column(name = "AvgElapsedTime")
	private Long avgElapsedTime;

	@javax.persistence.Column(name = "TotalWaitTime")
	private Long totalWaitTime;

	@javax.persistence.Column(name = "LastWaitTime")
	private Long lastWaitTime;

	@javax.persistence.Column(name = "MinWaitTime")
	private Long minWaitTime;

	@javax.persistence.Column(name = "MaxWaitTime")
	private Long maxWaitTime;

	@javax.persistence.Column(name = "AvgWaitTime")
	private Long avgWaitTime;

	@javax.persistence.Column(name = "PlanHandle")
	private String planHandle;

	/**
	 * Like serialNo, this column is never written by JPA, only read back. The field is a primitive
	 * long, so it cannot hold a NULL from the column.
	 */
	@javax.persistence.Column(name = "Timestamp", insertable = false, updatable = false)
	public long timestamp;
	
	@javax.persistence.Column(name = "DataBaseName")
	public String databasename;
	
	@javax.persistence.Column(name = "SourceDB")
	public String sourceDB;

	@javax.persistence.Column(name = "StartOffset")
	public Long startoffset;
	
	@javax.persistence.Column(name = "EndOffset")
	public Long endoffset;

	@javax.persistence.Column(name = "lastexecutiontime")
	public String lastExecutionTime;
	
	@javax.persistence.Column(name="Sqlhandler")
	private String sqlhandle;

	@javax.persistence.Column(name="Sqlquery")
	private String sqlquery;
	
	/**
	 * Transient takes effect, so JPA neither stores nor loads this value. It is set only through
	 * the full constructor or setGlobalId.
	 */
	@javax.persistence.Transient
	@javax.persistence.Column(name = "globalId")
	private Long globalId;
	
	public MsSqlReportPrimaryKey getPrimaryReportKey() {
		return primaryReportKey;
	}

	public void setPrimaryReportKey(MsSqlReportPrimaryKey primaryReportKey) {
		this.primaryReportKey = primaryReportKey;
	}

	
	/**
	 * The transient flags and weight exist in memory only. They start as false and 0 on every new
	 * or loaded instance.
	 */
	@javax.persistence.Transient
	private boolean cummulative = false;
	
	@javax.persistence.Transient
	private boolean isAggregrateQuery = false;
	
	@javax.persistence.Transient
	private double weight = 0;
	
	public double getWeight() {
		return weight;
	}

	/**
	 * The value is converted through text: a Long of 42 becomes "42" and then 42.0. A null
	 * argument becomes the text null, which Double.parseDouble rejects with NumberFormatException,
	 * so callers must pass a value.
	 */
	public void setWeight(Long weight) {
		this.weight = Double.parseDouble(weight+"");
	}

	public boolean isCummulative() {
		return cummulative;
	}
	
	public void setCummulative(boolean cummulative) {
		this.cummulative = cummulative;
	}
	
	public boolean isAggregrateQuery() {
		return isAggregrateQuery;
	}
	
	public void setAggregrateQuery(boolean isAggregrateQuery) {
		this.isAggregrateQuery = isAggregrateQuery;
	}
	
	public String getSqlhandle() {
		return sqlhandle;
	}

	public void setSqlhandle(String sqlhandle) {
		this.sqlhandle = sqlhandle;
	}
	
	public String getSqlquery() {
		return sqlquery;
	}

	public void setSqlquery(String sqlquery) 
	{
		// Each value passed here goes through CommonUtility.urlDecoder before it is stored. The
		// full constructor and JPA loading assign sqlquery directly, so text arriving by those
		// paths is kept exactly as given.
		this.sqlquery = CommonUtility.urlDecoder(sqlquery);
	}
	
	/**
	 * JPA uses this no-argument constructor when it creates instances from rows. Wrapper fields
	 * start null, primitives 0, and the flags false.
	 */
	public MsSQLReport()
	{};

	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long l) {
		this.serialNo = l;
	}

	public Long getNormmssqlid() {
		return normmssqlid;
	}

	public void setNormmssqlid(Long normmssqlid) {
		this.normmssqlid = normmssqlid;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public Long getTotalexecutioncount() {
		return totalexecutioncount;
	}

	public void setTotalexecutioncount(Long totalexecutioncount) {
		this.totalexecutioncount = totalexecutioncount;
	}

	/**
	 * The field is a Long, but the return type is a primitive long. If totalworkertime is null,
	 * 0 is returned.
	 */
	public long getTotalworkertime() {
		return totalworkertime == null ? 0L : totalworkertime;
	}

	public void setTotalworkertime(Long totalworkertime) {
		this.totalworkertime = totalworkertime;
	}

	public Long getTotalelapsedtime() {
		return totalelapsedtime;
	}

	public void setTotalelapsedtime(Long totalelapsedtime) {
		this.totalelapsedtime = totalelapsedtime;
	}

	public Long getTotalphysicalreads() {
		return totalphysicalreads;
	}

	public void setTotalphysicalreads(Long totalphysicalreads) {
		this.totalphysicalreads = totalphysicalreads;
	}

	public Long getTotallogicalreads() {
		return totallogicalreads;
	}

	public void setTotallogicalreads(Long totallogicalreads) {
		this.totallogicalreads = totallogicalreads;
	}

	public Long getTotallogicalwrites() {
		return totallogicalwrites;
	}

	public void setTotallogicalwrites(Long totallogicalwrites) {
		this.totallogicalwrites = totallogicalwrites;
	}

	public Long getTotalclrtime() {
		return totalclrtime;
	}

	public void setTotalclrtime(Long totalclrtime) {
		this.totalclrtime = totalclrtime;
	}

	public Long getAvgWorkerTime() {
		return avgWorkerTime;
	}

	public void setAvgWorkerTime(Long avgWorkerTime) {
		this.avgWorkerTime = avgWorkerTime;
	}

	public Long getAvgPhysicalReads() {
		return avgPhysicalReads;
	}

	public void setAvgPhysicalReads(Long avgPhysicalReads) {
		this.avgPhysicalReads = avgPhysicalReads;
	}

	public Long getAvgLogicalWrites() {
		return avgLogicalWrites;
	}

	public void setAvgLogicalWrites(Long avgLogicalWrites) {
		this.avgLogicalWrites = avgLogicalWrites;
	}

	public Long getAvgLogicalReads() {
		return avgLogicalReads;
	}

	public void setAvgLogicalReads(Long avgLogicalReads) {
		this.avgLogicalReads = avgLogicalReads;
	}

	public Long getAvgClrTime() {
		return avgClrTime;
	}

	public void setAvgClrTime(Long avgClrTime) {
		this.avgClrTime = avgClrTime;
	}

	public Long getAvgElapsedTime() {
		return avgElapsedTime;
	}

	public void setAvgElapsedTime(Long avgElapsedTime) {
		this.avgElapsedTime = avgElapsedTime;
	}

	public Long getTotalWaitTime() {
		return totalWaitTime;
	}

	public void setTotalWaitTime(Long totalWaitTime) {
		this.totalWaitTime = totalWaitTime;
	}

	public Long getLastWaitTime() {
		return lastWaitTime;
	}

	public void setLastWaitTime(Long lastWaitTime) {
		this.lastWaitTime = lastWaitTime;
	}

	public Long getMinWaitTime() {
		return minWaitTime;
	}

	public void setMinWaitTime(Long minWaitTime) {
		this.minWaitTime = minWaitTime;
	}

	public Long getMaxWaitTime() {
		return maxWaitTime;
	}

	public void setMaxWaitTime(Long maxWaitTime) {
		this.maxWaitTime = maxWaitTime;
	}

	public Long getAvgWaitTime() {
		return avgWaitTime;
	}

	public void setAvgWaitTime(Long avgWaitTime) {
		this.avgWaitTime = avgWaitTime;
	}

	public String getPlanHandle() {
		return planHandle;
	}

	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * The parameter is a Long but the field is a primitive, so the value is unboxed on assignment
	 * and a null argument throws NullPointerException.
	 */
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the databasename
	 */
	public String getDatabasename() 
	{
		return databasename;
	}

	/**
	 * @param databasename the databasename to set
	 */
	public void setDatabasename(String databasename) 
	{
		this.databasename = databasename;
	}

	/**
	 * @return the sourceDB
	 */
	public String getSourceDB() 
	{
		return sourceDB;
	}

	/**
	 * @param sourceDB the sourceDB to set
	 */
	public void setSourceDB(String sourceDB)
	{
		this.sourceDB = sourceDB;
	}

	/**
	 * @return the startoffset
	 */
	public Long getStartoffset() 
	{
		return startoffset;
	}

	/**
	 * @param startoffset the startoffset to set
	 */
	public void setStartoffset(Long startoffset)
	{
		this.startoffset = startoffset;
	}

	/**
	 * @return the endoffset
	 */
	public Long getEndoffset() 
	{
		return endoffset;
	}

	/**
	 * @param endoffset the endoffset to set
	 */
	public void setEndoffset(Long endoffset) 
	{
		this.endoffset = endoffset;
	}

	/**
	 * @return the globalId
	 */
	public Long getGlobalId() 
	{
		return globalId;
	}

	/**
	 * @param globalId the globalId to set
	 */
	public void setGlobalId(Long globalId) 
	{
		this.globalId = globalId;
	}

	/**
	 * @return the lastExecutionTime
	 */
	public String getLastExecutionTime()
	{
		return lastExecutionTime;
	}

	/**
	 * @param lastExecutionTime the lastExecutionTime to set
	 */
	public void setLastExecutionTime(String lastExecutionTime) 
	{
		this.lastExecutionTime = lastExecutionTime;
	}

	/**
	 * Fills every persistent statistic plus globalId, but not the primary key, the weight or the
	 * two flags. Many neighbouring parameters share the type Long, so a swapped argument still
	 * compiles; call sites must keep exactly this order. timestamp is unboxed into a primitive, so
	 * passing null throws NullPointerException.
	 */
	public MsSQLReport(String creationTime, Long totalexecutioncount, Long totalworkertime,
            Long totalelapsedtime, Long totalphysicalreads, Long totallogicalreads, Long totallogicalwrites,
            Long totalclrtime, Long avgWorkerTime, Long avgPhysicalReads, Long avgLogicalWrites, Long avgLogicalReads,
            Long avgClrTime, Long avgElapsedTime, Long totalWaitTime, Long lastWaitTime, Long minWaitTime,
            Long maxWaitTime, Long avgWaitTime, String planHandle, Long timestamp, String databasename, String sourceDB,
            Long startoffset, Long endoffset, Long normmssqlid, long serialNo,String sqlhandle,String sqlquery,Long globalId) 
	{
		super();
		this.creationTime = creationTime;
		this.totalexecutioncount = totalexecutioncount;
		this.totalworkertime = totalworkertime;
		this.totalelapsedtime = totalelapsedtime;
		this.totalphysicalreads = totalphysicalreads;
		this.totallogicalreads = totallogicalreads;
		this.totallogicalwrites = totallogicalwrites;
		this.totalclrtime = totalclrtime;
		this.avgWorkerTime = avgWorkerTime;
		this.avgPhysicalReads = avgPhysicalReads;
		this.avgLogicalWrites = avgLogicalWrites;
		this.avgLogicalReads = avgLogicalReads;
		this.avgClrTime = avgClrTime;
		this.avgElapsedTime = avgElapsedTime;
		this.totalWaitTime = totalWaitTime;
		this.lastWaitTime = lastWaitTime;
		this.minWaitTime = minWaitTime;
		this.maxWaitTime = maxWaitTime;
		this.avgWaitTime = avgWaitTime;
		this.planHandle = planHandle;
		this.timestamp = timestamp;
		this.databasename = databasename;
		this.sourceDB = sourceDB;
		this.startoffset = startoffset;
		this.endoffset = endoffset;
		this.sqlhandle=sqlhandle;
		this.sqlquery=sqlquery;
		this.serialNo=serialNo;
		this.normmssqlid=normmssqlid;
		this.globalId = globalId;
	}
	
	
}
