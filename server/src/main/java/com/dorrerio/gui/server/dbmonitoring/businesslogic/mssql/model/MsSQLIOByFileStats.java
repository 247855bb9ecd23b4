/*
 * Maps one row of the dbmonitoring_iobyfilestats table to a JPA entity that holds per-file IO
 * statistics for a database: file identity, IO volumes, wait times and rates, plus tablespace and
 * physical-IO columns. Hibernate reads and writes the columns straight through the fields, while
 * callers use the getters and setters. The row's identity is held twice, in the embedded
 * primaryKey object and in the serialNo and timestamp fields that getId and setId use. Nothing in
 * the class keeps these two in step. Four service-time setters turn their input into formatted
 * text before storing it, and fileNameDesc is carried along for display but never persisted.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import pac1.Bean.ExecutionDateTime;

/**
 * Hibernate's READ_ONLY cache strategy is meant for entities that are inserted and afterwards only
 * read; changing and flushing a cached instance is not supported under it.
 */
@SuppressWarnings("unused")
@Entity
@Table(name = "dbmonitoring_iobyfilestats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLIOByFileStats implements Serializable
{
  /**
   * Separator handed to ExecutionDateTime when the service-time setters build their formatted
   * strings.
   */
  private static final String seperator = ":";

  /**
   * Mapped key object. setId and getId never read or write it; they work on serialNo and timestamp
   * instead, so the two can disagree.
   */
  @EmbeddedId
  private MsSqlPrimaryKey primaryKey;

  /** Id of the monitored data source (the request's globalId) that the row belongs to. */
  @Column(name = "globalid")
  private long globalid;

  /**
   * Hibernate fills this on load but leaves it out of INSERT and UPDATE statements, so a value set
   * through setSerialNo, the constructor or setId is never written to the table from this field.
   */
  @Column(name = "SerialNo", insertable = false, updatable = false)
  private long serialNo;

  @Column(name = "DatabaseName")
  private String databaseName;

  @Column(name = "FileName")
  private String fileName;

  @Column(name = "FileType")
  private String fileType;

  /**
   * BigDecimal keeps the totals exact at any size; a NULL column yields a null reference, so
   * callers must check it before doing arithmetic.
   */
  @Column(name = "TotalIO")
  private BigDecimal totalIO;

  @Column(name = "KBRead")
  private BigDecimal kbRead;

  @Column(name = "KBWritten")
  private BigDecimal kbWritten;

  @Column(name = "KBOnDisk")
  private BigDecimal kbOnDisk;

  /**
   * Wait times are boxed Long so that a NULL column stays null instead of becoming 0; unboxing a
   * null into a long throws NullPointerException.
   */
  @Column(name = "TotalWaitTime")
  private Long totalWaitTime;

  @Column(name = "ReadWaitTime")
  private Long readWaitTime;

  @Column(name = "WriteWaitTime")
  private Long writeWaitTime;

  @Column(name = "CurrentReadWaitTime")
  private Long currentReadWaitTime;

  @Column(name = "CurrentWriteWaitTime")
  private Long currentWriteWaitTime;

  @Column(name = "CurrentWaitTime")
  private Long currentWaitTime;

  @Column(name = "ServerName")
  private String serverName;

  /**
   * Like serialNo, this is read on load but excluded from INSERT and UPDATE, so setTimestamp
   * changes only what getId reports.
   */
  @Column(name = "Timestamp", insertable = false, updatable = false)
  private long timestamp;

  /**
   * Rates are Double, unlike the integral wait times, so fractional values survive the round trip;
   * a NULL column stays null.
   */
  @Column(name = "TotalIORate")
  private Double totalIORate;

  @Column(name = "ReadsRate")
  private Double readsRate;

  @Column(name = "WriteRate")
  private Double WriteRate;

  @Column(name = "largereadmb")
  private Long largeReadMb;

  @Column(name = "largewritemb")
  private Long largeWriteMb;

  @Column(name = "smallreadreqs")
  private Long smallReadReqs;

  @Column(name = "smallwritereqs")
  private Long smallWriteReqs;

  @Column(name = "smallsyncreadreqs")
  private Long smallSyncReadReqs;

  @Column(name = "largereadreqs")
  private Long largeReadReqs;

  @Column(name = "largewritereqs")
  private Long largeWriteReqs;

  /**
   * Holds the text produced by setSmallReadServiceTime, and that text is what gets persisted; the
   * raw number passed in is not kept anywhere.
   */
  @Column(name = "smallreadservicetime")
  private String smallReadServiceTime;

  @Column(name = "smallwriteservicetime")
  private String smallWriteServiceTime;

  /**
   * Unlike the service-time columns around it, this latency is stored and returned as the raw
   * number with no formatting.
   */
  @Column(name = "smallsyncreadlatency")
  private Long smallSyncReadLatency;

  @Column(name = "largereadservicetime")
  private String largeReadServiceTime;

  @Column(name = "largewriteservicetime")
  private String largeWriteServiceTime;

  /**
   * Column name must match the table exactly as written, even though the Java field is spelled
   * differently.
   */
  @Column(name = "retriesonrrror")
  private Long retriesOnError;
  
  /**
   * This column and every column below it, through asynchIo, is persisted and loaded normally but
   * left out of toString.
   */
  @Column(name = "tablespacename")
  private String tableSpaceName;
  
  @Column(name = "bytes")
  private Long bytes;
  
  @Column(name = "blocks")
  private Long blocks;
  
  @Column(name = "status")
  private String status;
  
  @Column(name = "autoextensible")
  private String autoExtensible;
  
  /**
   * maxBytes and maxBlocks, like bytes and blocks above, are stored exactly as given; nothing here
   * relates them to each other or checks their ranges.
   */
  @Column(name = "maxbytes")
  private Long maxBytes;
  
  @Column(name = "maxblocks")
  private Long maxBlocks;
  
  @Column(name = "incrementby")
  private Long incrementBy;
  
  @Column(name = "userbytes")
  private Long userBytes;
  
  @Column(name = "userblocks")
  private Long userBlocks;
  
  @Column(name = "onlinestatus")
  private String onlineStatus;
  
  /**
   * The physical-IO counters and timings below have plain pass-through accessors; none of them is
   * converted or formatted.
   */
  @Column(name = "phyrds")
  private Long phyRds;
  
  @Column(name = "phywrts")
  private Long phyWrts;
  
  @Column(name = "phyblkrd")
  private Long phyBlkRd;
  
  @Column(name = "phyblkwrt")
  private Long phyBlkWrt;
  
  @Column(name = "singleblkrds")
  private Long singleBlkRds;
  
  @Column(name = "singleblkrdtim")
  private Long singleBlkRdTim;
  
  @Column(name = "avgiotim")
  private Long avgIoTim;
  
  @Column(name = "lstiotim")
  private Long lstIoTim;
  
  @Column(name = "miniotim")
  private Long minIoTim;
  
  @Column(name = "asynchio")
  private String asynchIo;

  /**
   * Not persisted. It is filled by callers for display and lost whenever the row is reloaded.
   */
  @Transient
  private String fileNameDesc;

  /**
   * Sets only the two values that getId turns into a key. Every other column stays null, or zero
   * for primitives.
   */
  public MsSQLIOByFileStats(long serialNo, long timestamp)
  {
    // primaryKey is left null here, so getPrimaryKey returns null while getId still returns a key
    // built from these two values.
    this.serialNo = serialNo;
    this.timestamp = timestamp;
  }

  /**
   * No-arg constructor that JPA needs to create instances when loading rows.
   */
  public MsSQLIOByFileStats()
  {
  }

  /**
   * Copies the key's parts into the plain columns and leaves the primaryKey field unchanged. A
   * null key throws NullPointerException.
   */
  public void setId(MsSqlPrimaryKey key)
  {
    this.serialNo = key.getSerialNo();
    this.timestamp = key.getTimestamp();
  }

  /**
   * Builds a new key from serialNo and timestamp on every call. Two calls return equal-valued but
   * distinct objects, and changes to the returned key do not reach this entity.
   */
  public MsSqlPrimaryKey getId()
  {
    return new MsSqlPrimaryKey(serialNo, timestamp);
  }

  public MsSqlPrimaryKey getPrimaryKey()
  {
    // Returns the stored reference, not a copy: whatever Hibernate loaded or setPrimaryKey last
    // stored, and null after either constructor until one of those happens.
    return primaryKey;
  }

  public void setPrimaryKey(MsSqlPrimaryKey primaryKey)
  {
    // Does not touch serialNo or timestamp, so after this call getId can report a different key
    // than this one until setId or the plain setters bring them into line.
    this.primaryKey = primaryKey;
  }

  public long getSerialNo()
  {
    return serialNo;
  }

  public void setSerialNo(long serialNo)
  {
    // Changes what getId reports for this instance only; the column is neither insertable nor
    // updatable, so the stored SerialNo is unaffected.
    this.serialNo = serialNo;
  }

  public String getDatabaseName()
  {
    return databaseName;
  }

  public void setDatabaseName(String databaseName)
  {
    this.databaseName = databaseName;
  }

  public String getFileName()
  {
    return fileName;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public String getFileType()
  {
    return fileType;
  }

  public void setFileType(String fileType)
  {
    this.fileType = fileType;
  }

  public BigDecimal getTotalIO()
  {
    return totalIO;
  }

  public void setTotalIO(BigDecimal totalIO)
  {
    this.totalIO = totalIO;
  }

  public BigDecimal getKbRead()
  {
    return kbRead;
  }

  public void setKbRead(BigDecimal kbRead)
  {
    this.kbRead = kbRead;
  }

  public BigDecimal getKbWritten()
  {
    return kbWritten;
  }

  public void setKbWritten(BigDecimal kbWritten)
  {
    this.kbWritten = kbWritten;
  }

  public BigDecimal getKbOnDisk()
  {
    return kbOnDisk;
  }

  public void setKbOnDisk(BigDecimal kbOnDisk)
  {
    this.kbOnDisk = kbOnDisk;
  }

  public Long getTotalWaitTime()
  {
    return totalWaitTime;
  }

  public void setTotalWaitTime(Long totalWaitTime)
  {
    this.totalWaitTime = totalWaitTime;
  }

  public Long getReadWaitTime()
  {
    return readWaitTime;
  }

  public void setReadWaitTime(Long readWaitTime)
  {
    this.readWaitTime = readWaitTime;
  }

  public Long getWriteWaitTime()
  {
    return writeWaitTime;
  }

  public void setWriteWaitTime(Long writeWaitTime)
  {
    this.writeWaitTime = writeWaitTime;
  }

  public Long getCurrentReadWaitTime()
  {
    return currentReadWaitTime;
  }

  public void setCurrentReadWaitTime(Long currentReadWaitTime)
  {
    this.currentReadWaitTime = currentReadWaitTime;
  }

  public Long getCurrentWriteWaitTime()
  {
    return currentWriteWaitTime;
  }

  public void setCurrentWriteWaitTime(Long currentWriteWaitTime)
  {
    this.currentWriteWaitTime = currentWriteWaitTime;
  }

  public Long getCurrentWaitTime()
  {
    return currentWaitTime;
  }

  public void setCurrentWaitTime(Long currentWaitTime)
  {
    this.currentWaitTime = currentWaitTime;
  }

  public String getServerName()
  {
    return serverName;
  }

  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  public long getTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(long timestamp)
  {
    // Affects getId and getTimestamp only; the Timestamp column is never written from this field.
    this.timestamp = timestamp;
  }

  public Double getTotalIORate()
  {
    return totalIORate;
  }

  public void setTotalIORate(Double totalIORate)
  {
    this.totalIORate = totalIORate;
  }

  public Double getReadsRate()
  {
    return readsRate;
  }

  public void setReadsRate(Double readsRate)
  {
    this.readsRate = readsRate;
  }

  public Double getWriteRate()
  {
    return WriteRate;
  }

  public void setWriteRate(Double WriteRate)
  {
    // The parameter has the same name as the field, so the this qualifier is what makes the
    // assignment reach the field.
    this.WriteRate = WriteRate;
  }

  public Long getLargeReadMb()
  {
    return largeReadMb;
  }

  public void setLargeReadMb(Long largeReadMb)
  {
    this.largeReadMb = largeReadMb;
  }

  public Long getLargeWriteMb()
  {
    return largeWriteMb;
  }

  public void setLargeWriteMb(Long largeWriteMb)
  {
    this.largeWriteMb = largeWriteMb;
  }

  public Long getSmallReadReqs()
  {
    return smallReadReqs;
  }

  public void setSmallReadReqs(Long smallReadReqs)
  {
    this.smallReadReqs = smallReadReqs;
  }

  public Long getSmallWriteReqs()
  {
    return smallWriteReqs;
  }

  public void setSmallWriteReqs(Long smallWriteReqs)
  {
    this.smallWriteReqs = smallWriteReqs;
  }

  public Long getSmallSyncReadReqs()
  {
    return smallSyncReadReqs;
  }

  public void setSmallSyncReadReqs(Long smallSyncReadReqs)
  {
    this.smallSyncReadReqs = smallSyncReadReqs;
  }

  public Long getLargeReadReqs()
  {
    return largeReadReqs;
  }

  public void setLargeReadReqs(Long largeReadReqs)
  {
    this.largeReadReqs = largeReadReqs;
  }

  public Long getLargeWriteReqs()
  {
    return largeWriteReqs;
  }

  public void setLargeWriteReqs(Long largeWriteReqs)
  {
    this.largeWriteReqs = largeWriteReqs;
  }

  public String getSmallReadServiceTime()
  {
    return smallReadServiceTime;
  }

  /**
   * Stores a formatted string, not the raw number. The input is parsed with
   * CommonUtility.parseLongVal and multiplied by 1000 before formatting with ":" between parts.
   * For example, "5" is passed on as 5000. Because the getter returns the formatted text, passing
   * that text back into this setter parses the formatted string rather than the original number.
   * Values loaded by Hibernate skip this conversion.
   */
  public void setSmallReadServiceTime(String smallReadServiceTime)
  {
    // Java long multiplication wraps silently, so a parsed value above Long.MAX_VALUE / 1000
    // yields a wrong, possibly negative number that is then formatted without any error.
    this.smallReadServiceTime = ExecutionDateTime.
    		convertTimeToFormattedStringFromMicro(CommonUtility.parseLongVal(smallReadServiceTime)*1000, seperator, false);
  }

  public String getSmallWriteServiceTime()
  {
    return smallWriteServiceTime;
  }

  /**
   * Same conversion as setSmallReadServiceTime: parse, multiply by 1000, then format with ":".
   */
  public void setSmallWriteServiceTime(String smallWriteServiceTime)
  {
    // Example: input "2" parses to 2 and becomes 2000 before formatting. The result replaces
    // whatever was stored, including text Hibernate loaded from the table.
    this.smallWriteServiceTime = ExecutionDateTime.
    		convertTimeToFormattedStringFromMicro(CommonUtility.parseLongVal(smallWriteServiceTime)*1000, seperator, false);
  }

  public Long getSmallSyncReadLatency()
  {
    return smallSyncReadLatency;
  }

  public void setSmallSyncReadLatency(Long smallSyncReadLatency)
  {
    this.smallSyncReadLatency = smallSyncReadLatency;
  }

  public String getLargeReadServiceTime()
  {
    return largeReadServiceTime;
  }

  /**
   * Same conversion as setSmallReadServiceTime. Only values set through this method are formatted.
   */
  public void setLargeReadServiceTime(String largeReadServiceTime)
  {
    // Example: "12" parses to 12 and becomes 12000, and the formatted form of 12000 is what the
    // largeReadServiceTime column holds on the next flush.
    this.largeReadServiceTime = ExecutionDateTime.
    		convertTimeToFormattedStringFromMicro(CommonUtility.parseLongVal(largeReadServiceTime)*1000, seperator, false);
  }

  public String getLargeWriteServiceTime()
  {
    return largeWriteServiceTime;
  }

  /**
   * Same conversion as setSmallReadServiceTime. Only values set through this method are formatted.
   */
  public void setLargeWriteServiceTime(String largeWriteServiceTime)
  {
    // Uses the same separator constant as the other three setters, so all four service-time
    // columns share one text format.
    this.largeWriteServiceTime = ExecutionDateTime.
    		convertTimeToFormattedStringFromMicro(CommonUtility.parseLongVal(largeWriteServiceTime)*1000, seperator, false);
  }

  public Long getRetriesOnError()
  {
    return retriesOnError;
  }

  public void setRetriesOnError(Long retriesOnError)
  {
    this.retriesOnError = retriesOnError;
  }

  public String getTableSpaceName()
  {
    return tableSpaceName;
  }

  public void setTableSpaceName(String tableSpaceName)
  {
    this.tableSpaceName = tableSpaceName;
  }

  public Long getBytes()
  {
    return bytes;
  }

  public void setBytes(Long bytes)
  {
    this.bytes = bytes;
  }

  public Long getBlocks()
  {
    return blocks;
  }

  public void setBlocks(Long blocks)
  {
    this.blocks = blocks;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getAutoExtensible()
  {
    return autoExtensible;
  }

  public void setAutoExtensible(String autoExtensible)
  {
    this.autoExtensible = autoExtensible;
  }

  public Long getMaxBytes()
  {
    return maxBytes;
  }

  public void setMaxBytes(Long maxBytes)
  {
    this.maxBytes = maxBytes;
  }

  public Long getMaxBlocks()
  {
    return maxBlocks;
  }

  public void setMaxBlocks(Long maxBlocks)
  {
    this.maxBlocks = maxBlocks;
  }

  public Long getIncrementBy()
  {
    return incrementBy;
  }

  public void setIncrementBy(Long incrementBy)
  {
    this.incrementBy = incrementBy;
  }

  public Long getUserBytes()
  {
    return userBytes;
  }

  public void setUserBytes(Long userBytes)
  {
    this.userBytes = userBytes;
  }

  public Long getUserBlocks()
  {
    return userBlocks;
  }

  public void setUserBlocks(Long userBlocks)
  {
    this.userBlocks = userBlocks;
  }

  public String getOnlineStatus()
  {
    return onlineStatus;
  }

  public void setOnlineStatus(String onlineStatus)
  {
    this.onlineStatus = onlineStatus;
  }

  public Long getPhyRds()
  {
    return phyRds;
  }

  public void setPhyRds(Long phyRds)
  {
    this.phyRds = phyRds;
  }

  public Long getPhyWrts()
  {
    return phyWrts;
  }

  public void setPhyWrts(Long phyWrts)
  {
    this.phyWrts = phyWrts;
  }

  public Long getPhyBlkRd()
  {
    return phyBlkRd;
  }

  public void setPhyBlkRd(Long phyBlkRd)
  {
    this.phyBlkRd = phyBlkRd;
  }

  public Long getPhyBlkWrt()
  {
    return phyBlkWrt;
  }

  public void setPhyBlkWrt(Long phyBlkWrt)
  {
    this.phyBlkWrt = phyBlkWrt;
  }

  public Long getSingleBlkRds()
  {
    return singleBlkRds;
  }

  public void setSingleBlkRds(Long singleBlkRds)
  {
    this.singleBlkRds = singleBlkRds;
  }

  public Long getSingleBlkRdTim()
  {
    return singleBlkRdTim;
  }

  public void setSingleBlkRdTim(Long singleBlkRdTim)
  {
    this.singleBlkRdTim = singleBlkRdTim;
  }

  public Long getAvgIoTim()
  {
    return avgIoTim;
  }

  public void setAvgIoTim(Long avgIoTim)
  {
    this.avgIoTim = avgIoTim;
  }

  public Long getLstIoTim()
  {
    return lstIoTim;
  }

  public void setLstIoTim(Long lstIoTim)
  {
    this.lstIoTim = lstIoTim;
  }

  public Long getMinIoTim()
  {
    return minIoTim;
  }

  public void setMinIoTim(Long minIoTim)
  {
    this.minIoTim = minIoTim;
  }

  public String getAsynchIo()
  {
    return asynchIo;
  }

  public void setAsynchIo(String asynchIo)
  {
    this.asynchIo = asynchIo;
  }

  /**
   * This is always null on a freshly loaded row because the field is transient; callers must set
   * it after loading if they need it.
   */
  public String getFileNameDesc()
  {
    return fileNameDesc;
  }

  public void setFileNameDesc(String fileNameDesc)
  {
    this.fileNameDesc = fileNameDesc;
  }

  /**
   * Lists only the key, the core file and IO columns and fileNameDesc. The request, tablespace and
   * physical-IO columns do not appear here.
   */
  @Override
  public String toString()
  {
    // String concatenation prints null fields as "null" without throwing, and primaryKey appears
    // through its own toString, so the output shows whether the embedded key was ever set apart
    // from serialNo and timestamp.
    return "MsSQLIOByFileStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", databaseName=" + databaseName + ", fileName=" + fileName
        + ", fileType=" + fileType + ", totalIO=" + totalIO + ", kbRead=" + kbRead + ", kbWritten=" + kbWritten + ", kbOnDisk=" + kbOnDisk
        + ", totalWaitTime=" + totalWaitTime + ", readWaitTime=" + readWaitTime + ", writeWaitTime=" + writeWaitTime + ", currentReadWaitTime="
        + currentReadWaitTime + ", currentWriteWaitTime=" + currentWriteWaitTime + ", currentWaitTime=" + currentWaitTime + ", serverName=" + serverName
        + ", timestamp=" + timestamp + ", totalIORate=" + totalIORate + ", readsRate=" + readsRate + ", WriteRate=" + WriteRate + ", fileNameDesc="
        + fileNameDesc + "]";
  }
}
