/*
 * JPA entity, cached by Hibernate with the READ_ONLY strategy, that holds one row of SQL Server
 * statement execution statistics: cumulative totals, averages, wait-time figures, a plan handle,
 * statement offsets, and database and server names. Its identity is the embedded primaryReportKey.
 * getId and setId convert between a key object and the separate serialNo and timestamp fields,
 * which are mapped read-only. Two transient fields, sqlhandler and sqlquery, are filled in by
 * callers and are never persisted. Each value is stored exactly as supplied; nothing in the class
 * computes one field from another.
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
 * Hibernate's READ_ONLY cache strategy is meant for entities that are loaded and not modified
 * afterwards, so changing a cached instance through the setters and writing it back does not fit
 * this mapping.
 */
@Entity
@Table(name = "", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)

public class MsSQLExecutionStats implements Serializable
{
  /**
   * The embedded key supplies the row identity that JPA uses; the serialNo and timestamp fields
   * below repeat its values for plain access.
   */
  @EmbeddedId
  private MsSqlReportPrimaryKey primaryReportKey;
  /**
   * insertable and updatable are false, so on writes this column comes only from the embedded key
   * and this field's value is ignored; it is still filled when a row is read.
   */
  @Column(name = "serialno", insertable = false, updatable = false)
  private long serialNo;
  @Column(name = "NormMSSQLID")
  private long normmssqlid;
  /**
   * The creation time is kept as a String, and nothing here parses or validates its format.
   */
  @Column(name = "creationtime")
  private String creationTime;
  /**
   * The Total* counters are cumulative values stored exactly as supplied; none of them is
   * recomputed here.
   */
  @Column(name = "TotalExecutionCount")
  private long Totalexecutioncount;
  @Column(name = "TotalWorkerTime")
  private long Totalworkertime;
  @Column(name = "TotalElapsedTime")
  private long Totalelapsedtime;
  @Column(name = "TotalPhysicalReads")
  private long Totalphysicalreads;
  @Column(name = "TotalLogicalReads")
  private long Totallogicalreads;
  @Column(name = "TotalLogicalWrites")
  private long Totallogicalwrites;
  @Column(name = "TotalClrTime")
  private long Totalclrtime;
  /**
   * Averages are stored independently of their totals and of the execution count; changing a total
   * through its setter leaves the matching average unchanged.
   */
  @Column(name = "AvgWorkerTime")
  private long avgWorkerTime;
  @Column(name = "AvgPhysicalReads")
  private long avgPhysicalReads;
  @Column(name = "AvgLogicalWrites")
  private long avgLogicalWrites;
  @Column(name = "AvgLogicalReads")
  private long avgLogicalReads;
  @Column(name = "AvgClrTime")
  private long avgClrTime; 
  @Column(name = "AvgElapsedTime")
  private long avgElapsedTime;  
  /**
   * The five wait-time columns (total, last, min, max, avg) are unrelated to one another in this
   * class; no check keeps min <= avg <= max.
   */
  @Column(name = "TotalWaitTime")
  private long totalWaitTime;
  @Column(name = "LastWaitTime")
  private long lastWaitTime;
  @Column(name = "MinWaitTime")
  private long minWaitTime;
  @Column(name = "MaxWaitTime")
  private long maxWaitTime;
  @Column(name = "AvgWaitTime")
  private long avgWaitTime;
  @Column(name = "PlanHandle")
  private String planHandle;
  /**
   * Like serialNo, this column is read-only for inserts and updates. The field is public and also
   * has get and set accessors, so it can be changed directly without a setter.
   */
  @Column(name = "Timestamp", insertable = false, updatable = false)
  public long timestamp;
  @Column(name = "DataBaseName")
  public String databasename;
  @Column(name = "ServerName")
  public String serverName;
  /**
   * Start and end offsets are stored as given; nothing checks that startoffset <= endoffset.
   */
  @Column(name = "StartOffset")
  public long startoffset;  
  @Column(name = "EndOffset")
  public long endoffset; 
  
  /**
   * The transient fields are not mapped to any column, so after a load they stay null until a
   * caller sets them.
   */
  @Transient
  private String sqlhandler;
  @Transient
  private String sqlquery;
  

	public String getSqlhandler() {
		return sqlhandler;
	}
	public void setSqlhandler(String sqlhandler) {
		this.sqlhandler = sqlhandler;
	}
	public String getSqlquery() {
		return sqlquery;
	}
	public void setSqlquery(String sqlquery) {
		this.sqlquery = sqlquery;
	}
 
  
   /**
    * This constructor sets only the two scalar identity fields, and primaryReportKey stays null.
    * getId still returns a usable key because it builds one from these scalars.
    */
   public MsSQLExecutionStats(long serialNo, long timestamp) 
  {
    this.serialNo =serialNo;
    this.timestamp = timestamp;
  }

   

  /**
   * JPA needs a no-argument constructor so it can create the instance before filling the fields
   * from a row.
   */
  public MsSQLExecutionStats()
  {

  }

  /**
   * Copies the key's serial number and timestamp into the scalar fields. A null key throws
   * NullPointerException on the first call.
   */
  public void setId(MsSqlReportPrimaryKey key)
  {
    this.serialNo = key.getSerialNo();
    this.timestamp = key.getTimestamp();
   
  }
  
  /**
   * Each call builds a new key from the current serialNo and timestamp. After setSerialNo(7) and
   * setTimestamp(100), the next call returns a key holding 7 and 100.
   */
  public MsSqlReportPrimaryKey getId()
  {
    return new MsSqlReportPrimaryKey(serialNo, timestamp);
  }

  
  public long getSerialNo()
  {
    return serialNo;
  }
  public void setSerialNo(long serialNo)
  {
    this.serialNo = serialNo;
  }
  public long getNormmssqlid()
  {
    return normmssqlid;
  }
  public void setNormmssqlid(long normmssqlid)
  {
    this.normmssqlid = normmssqlid;
  }
  public String getCreationTime()
  {
    return creationTime;
  }
  public void setCreationTime(String creationTime)
  {
    this.creationTime = creationTime;
  }
  public long getTotalexecutioncount()
  {
    return Totalexecutioncount;
  }
  public void setTotalexecutioncount(long totalexecutioncount)
  {
    Totalexecutioncount = totalexecutioncount;
  }
 
  public long getTotalworkertime()
  {
    return Totalworkertime;
  }
  public void setTotalworkertime(long totalworkertime)
  {
    Totalworkertime = totalworkertime;
  }
 
  public long getTotalelapsedtime()
  {
    return Totalelapsedtime;
  }
  public void setTotalelapsedtime(long totalelapsedtime)
  {
    Totalelapsedtime = totalelapsedtime;
  }
  
  public long getTotalphysicalreads()
  {
    return Totalphysicalreads;
  }
  public void setTotalphysicalreads(long totalphysicalreads)
  {
    Totalphysicalreads = totalphysicalreads;
  }
  
  public long getTotallogicalreads()
  {
    return Totallogicalreads;
  }
  public void setTotallogicalreads(long totallogicalreads)
  {
    Totallogicalreads = totallogicalreads;
  }
  
  public long getTotallogicalwrites()
  {
    return Totallogicalwrites;
  }
  public void setTotallogicalwrites(long totallogicalwrites)
  {
    Totallogicalwrites = totallogicalwrites;
  }
  
  public long getTotalclrtime()
  {
    return Totalclrtime;
  }
  public void setTotalclrtime(long totalclrtime)
  {
    Totalclrtime = totalclrtime;
  }
  
  
  public long getAvgWorkerTime()
  {
    return avgWorkerTime;
  }
  public void setAvgWorkerTime(long avgWorkerTime)
  {
    this.avgWorkerTime = avgWorkerTime;
  }
  public long getAvgPhysicalReads()
  {
    return avgPhysicalReads;
  }
  public void setAvgPhysicalReads(long avgPhysicalReads)
  {
    this.avgPhysicalReads = avgPhysicalReads;
  }
  public long getAvgLogicalWrites()
  {
    return avgLogicalWrites;
  }
  public void setAvgLogicalWrites(long avgLogicalWrites)
  {
    this.avgLogicalWrites = avgLogicalWrites;
  }
  public long getAvgLogicalReads()
  {
    return avgLogicalReads;
  }
  public void setAvgLogicalReads(long avgLogicalReads)
  {
    this.avgLogicalReads = avgLogicalReads;
  }
  public long getAvgClrTime()
  {
    return avgClrTime;
  }
  public void setAvgClrTime(long avgClrTime)
  {
    this.avgClrTime = avgClrTime;
  }
  
  public long getAvgElapsedTime()
  {
    return avgElapsedTime;
  }
  public void setAvgElapsedTime(long avgElapsedTime)
  {
    this.avgElapsedTime = avgElapsedTime;
  }
  public long getTotalWaitTime()
  {
    return totalWaitTime;
  }
  public void setTotalWaitTime(long totalWaitTime)
  {
    this.totalWaitTime = totalWaitTime;
  }
  public long getLastWaitTime()
  {
    return lastWaitTime;
  }
  public void setLastWaitTime(long lastWaitTime)
  {
    this.lastWaitTime = lastWaitTime;
  }
  public long getMinWaitTime()
  {
    return minWaitTime;
  }
  public void setMinWaitTime(long minWaitTime)
  {
    this.minWaitTime = minWaitTime;
  }
  public long getMaxWaitTime()
  {
    return maxWaitTime;
  }
  public void setMaxWaitTime(long maxWaitTime)
  {
    this.maxWaitTime = maxWaitTime;
  }
  public long getAvgWaitTime()
  {
    return avgWaitTime;
  }
  public void setAvgWaitTime(long avgWaitTime)
  {
    this.avgWaitTime = avgWaitTime;
  }
  public String getPlanHandle()
  {
    return planHandle;
  }
  public void setPlanHandle(String planHandle)
  {
    this.planHandle = planHandle;
  }
  public long getTimestamp()
  {
    return timestamp;
  }
  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }
  
  public String getDatabasename() {
	  return databasename;
  }
  public void setDatabasename(String databasename) {
	  this.databasename = databasename;
  }
  /**
   * Despite the name, this reads and writes the ServerName column value.
   */
  public String getSourceDB() {
	  return serverName;
  }
  public void setSourceDB(String serverName) {
	  this.serverName = serverName;
  }
  public long getStartoffset()
  {
    return startoffset;
  }
  public void setStartoffset(long startoffset)
  {
    this.startoffset = startoffset;
  }  
  
  public long getEndoffset()
  {
    return endoffset;
  }
  public void setEndoffset(long endoffset)
  {
    this.endoffset = endoffset;
  }  

  
  /**
   * Twenty-five of the parameters are plain longs or Strings in a long sequence, so swapping two
   * of the same type still compiles. The order follows the field list, except that serialNo and
   * normmssqlid come last, just before the table argument.
   */
  public MsSQLExecutionStats(String creationTime,
		long totalexecutioncount, long totalworkertime, long totalelapsedtime,
		long totalphysicalreads, long totallogicalreads,
		long totallogicalwrites, long totalclrtime,long avgWorkerTime,
		long avgPhysicalReads, long avgLogicalWrites,
		long avgLogicalReads,long avgClrTime, long avgElapsedTime, long totalWaitTime,
		long lastWaitTime, long minWaitTime,
		long maxWaitTime, long avgWaitTime, String planHandle, long timestamp,
		String databasename, String serverName, long startoffset, long endoffset, long serialNo, long normmssqlid, MsSQLTable table) {
	this.creationTime = creationTime;
	this.Totalexecutioncount = totalexecutioncount;
	this.Totalworkertime = totalworkertime;
	this.Totalelapsedtime = totalelapsedtime;
	this.Totalphysicalreads = totalphysicalreads;
	this.Totallogicalreads = totallogicalreads;
	this.Totallogicalwrites = totallogicalwrites;
	this.Totalclrtime = totalclrtime;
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
	this.serverName = serverName;
	this.startoffset = startoffset;
	this.endoffset = endoffset;
	this.serialNo =serialNo;
	this.normmssqlid = normmssqlid;
  }

  

/**
 * The label reads MsSQLReport, not the class name. The output includes primaryReportKey, which is
 * null for instances built by the constructors, and leaves out the two transient fields.
 */
@Override
public String toString() {
	return "MsSQLReport [primaryReportKey=" + primaryReportKey + ", serialNo="
			+ serialNo + ", normmssqlid=" + normmssqlid + ", creationTime="
			+ creationTime + ", Totalexecutioncount=" + Totalexecutioncount
			+ ", Totalworkertime=" + Totalworkertime + ", Totalelapsedtime="
			+ Totalelapsedtime + ", Totalphysicalreads=" + Totalphysicalreads
			+ ", Totallogicalreads=" + Totallogicalreads
			+ ", Totallogicalwrites=" + Totallogicalwrites + ", Totalclrtime="
			+ Totalclrtime + ", avgWorkerTime=" + avgWorkerTime
			+ ", avgPhysicalReads=" + avgPhysicalReads + ", avgLogicalWrites="
			+ avgLogicalWrites + ", avgLogicalReads=" + avgLogicalReads
			+ ", avgClrTime=" + avgClrTime + ", avgElapsedTime="
			+ avgElapsedTime + ", totalWaitTime=" + totalWaitTime
			+ ", lastWaitTime=" + lastWaitTime + ", minWaitTime=" + minWaitTime
			+ ", maxWaitTime=" + maxWaitTime + ", avgWaitTime=" + avgWaitTime
			+ ", planHandle=" + planHandle + ", timestamp=" + timestamp
			+ ", databasename=" + databasename + ", serverName=" + serverName
			+ ", startoffset=" + startoffset + ", endoffset=" + endoffset + "]";
}
}
