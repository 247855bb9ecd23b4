/*
 * JPA entity for one row of the job history stats table, with a READ_ONLY second-level cache.
 * Three getters URL-decode their stored text on every read, and the run duration getter formats a
 * number of milliseconds as a time string. The key is held twice: in the embedded primaryKey
 * field, and in the serialNo and timestamp fields, which setId fills and getId reads back. The two
 * copies are set apart from each other, so callers must keep them the same themselves.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import pac1.Bean.ExecutionDateTime;

/**
 * With the READ_ONLY cache strategy, Hibernate treats loaded rows as never updated, so changing a
 * loaded instance and then flushing it is not supported.
 */
@SuppressWarnings("unused")
@Entity
@Table(name = "dbmonitoring_jobhistorystats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLJobHistoryStats
{
  private static String className = "MsSQLJobHistoryStats";
  /**
   * Placed between the time units in the string that getRunDuration builds.
   */
  private static final String seperator = ":";

  @EmbeddedId
  private MsSqlPrimaryKey primaryKey;

  /** Id of the monitored data source (the request's globalId) that the row belongs to. */
  @Column(name = "globalid")
  private long globalid;

  /**
   * Hibernate reads this column but never writes it from this field on insert or update, so a
   * value set through setSerialNo or setId is not saved.
   */
  @Column(name = "SerialNo", insertable = false, updatable = false)
  private long serialNo;
  
  /**
   * This column is read-only in the same way as SerialNo.
   */
  @Column(name = "Timestamp", insertable = false, updatable = false)
  private long timestamp;
  
  @Column(name = "RunDate")
  private String runDate;
  
  @Column(name = "JobId")
  private String jobId;
  
  @Column(name = "JobName")
  private String jobName;
  
  @Column(name = "StepId")
  private Long stepId;
  
  @Column(name = "StepName")
  private String stepName;
  
  @Column(name = "Message")
  private String message;
  
  @Column(name = "strrunstatus")
  private String strRunStatus;
  
  @Column(name = "numrunstatus")
  private Integer numRunStatus;
  
  @Column(name = "RunDuration")
  private String runDuration;
  
  @Column(name = "RetryAttempt")
  private Integer retryAttempt;
  
  @Column(name = "ServerName")
  private String serverName;
  
  @Column(name = "logdate")
  private String logDate;
  
  @Column(name = "reqstartdate")
  private String reqStartDate;
  
  @Column(name = "cpu")
  private String cpu;
  
  @Column(name = "sessionid")
  private String sessionId;
  
  @Column(name = "jobsubname")
  private String jobSubName;
  
  /**
   * Not persisted; it is filled only through setStrRunDate and is lost when the entity is
   * reloaded.
   */
  @Transient
  private String strRunDate;

  /**
   * Copies the two values out of the key and leaves primaryKey unchanged; a null key throws
   * NullPointerException.
   */
  public void setId(MsSqlPrimaryKey key)
  {
    this.serialNo = key.getSerialNo();
    this.timestamp = key.getTimestamp();
  }

  public MsSqlPrimaryKey getId()
  {
    // Builds a new key on each call from serialNo and timestamp, not from primaryKey, so changing
    // the returned key does not change this entity.
    return new MsSqlPrimaryKey(serialNo, timestamp);
  }

  public MsSqlPrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  public void setPrimaryKey(MsSqlPrimaryKey primaryKey)
  {
    this.primaryKey = primaryKey;
  }

  public long getSerialNo()
  {
    return serialNo;
  }

  public void setSerialNo(long serialNo)
  {
    this.serialNo = serialNo;
  }

  public long getTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public String getRunDate()
  {
    return runDate;
  }

  public void setRunDate(String runDate)
  {
    this.runDate = runDate;
  }

  public String getJobId()
  {
    return jobId;
  }

  public void setJobId(String jobId)
  {
    this.jobId = jobId;
  }

  public String getJobName()
  {
    // The stored value is decoded on every read, but setJobName stores its argument unchanged, so
    // the getter and setter are not symmetric.
    return CommonUtility.urlDecoder(jobName);
  }

  public void setJobName(String jobName)
  {
    this.jobName = jobName;
  }

  public Long getStepId()
  {
    return stepId;
  }

  public void setStepId(Long stepId)
  {
    this.stepId = stepId;
  }

  public String getStepName()
  {
    // Decoded on read in the same way as the job name.
    return CommonUtility.urlDecoder(stepName);
  }

  public void setStepName(String stepName)
  {
    this.stepName = stepName;
  }

  public String getMessage()
  {
    // Decoded on read in the same way as the job name.
    return CommonUtility.urlDecoder(message);
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getRunDuration()
  {
  	try{
    // The stored text is read as milliseconds and multiplied by 1000 to get microseconds; for
    // example, "1500" is passed to the formatter as 1500000 with ":" as the separator and false as
    // the last argument.
    return ExecutionDateTime.
    		convertTimeToFormattedStringFromMicro(Long.parseLong(runDuration)*1000, seperator, false);
  	}catch(NumberFormatException e){
  		// A null or non-numeric value makes parseLong throw NumberFormatException, so the stored
  		// text is returned as it is, and null stays null.
  		return runDuration;
  	}
  }

  public void setRunDuration(String runDuration)
  {
    this.runDuration = runDuration;
  }

  public Integer getRetryAttempt()
  {
    return retryAttempt;
  }

  public void setRetryAttempt(Integer retryAttempt)
  {
    this.retryAttempt = retryAttempt;
  }

  public String getServerName()
  {
    return serverName;
  }

  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  public String getLogDate()
  {
    return logDate;
  }

  public void setLogDate(String logDate)
  {
    this.logDate = logDate;
  }

  public String getReqStartDate()
  {
    return reqStartDate;
  }

  public void setReqStartDate(String reqStartDate)
  {
    this.reqStartDate = reqStartDate;
  }

  public String getCpu()
  {
    return cpu;
  }

  public void setCpu(String cpu)
  {
    this.cpu = cpu;
  }

  public String getSessionId()
  {
    return sessionId;
  }

  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }

  public String getJobSubName()
  {
    return jobSubName;
  }

  public void setJobSubName(String jobSubName)
  {
    this.jobSubName = jobSubName;
  }

  public String getStrRunDate()
  {
    return strRunDate;
  }

  public void setStrRunDate(String strRunDate)
  {
    this.strRunDate = strRunDate;
  }

  public String getStrRunStatus()
  {
    return strRunStatus;
  }

  public void setStrRunStatus(String strRunStatus)
  {
    this.strRunStatus = strRunStatus;
  }

  public Integer getNumRunStatus()
  {
    return numRunStatus;
  }

  public void setNumRunStatus(Integer numRunStatus)
  {
    this.numRunStatus = numRunStatus;
  }

  @Override
  public String toString()
  {
    // Prints the raw stored fields, so jobName, stepName and message appear still encoded and
    // runDuration appears unformatted.
    return "MsSQLJobHistoryStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", timestamp=" + timestamp + ", runDate=" + runDate + ", jobId="
        + jobId + ", jobName=" + jobName + ", stepId=" + stepId + ", stepName=" + stepName + ", message=" + message + ", strRunStatus=" + strRunStatus
        + ", numRunStatus=" + numRunStatus + ", runDuration=" + runDuration + ", retryAttempt=" + retryAttempt + ", serverName=" + serverName + ", logDate="
        + logDate + ", reqStartDate=" + reqStartDate + ", cpu=" + cpu + ", sessionId=" + sessionId + ", jobSubName=" + jobSubName + ", strRunDate=" + strRunDate
        + "]";
  }
}
