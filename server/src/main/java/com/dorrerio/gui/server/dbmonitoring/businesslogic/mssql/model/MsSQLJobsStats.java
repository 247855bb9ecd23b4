/*
 * Maps one row of the dbmonitoring_jobsstats table to a JPA entity held in a read-only
 * second-level cache, and adds display helpers on top of the stored columns. The mapping
 * annotations sit on the fields, so the persistence provider reads and writes the fields directly;
 * the getters and setters serve application code. Three text getters decode the stored name,
 * description and comments on every read. Two duration getters format numeric durations, and two
 * status getters turn numeric codes into labels. The transient str fields cache that display text
 * and never reach the table.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.DBActivityUtility;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import pac1.Bean.DBMonitoringExtLogger;

@Entity
@Table(name = "dbmonitoring_jobsstats", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSQLJobsStats
{
	/**
	 * Class label passed to the logger when a status getter catches an exception.
	 */
	private static String className = "MsSQLJobsStats";
	
	/**
	 * Embedded composite id; the provider builds it from the row and uses it as the entity's
	 * identity and cache key.
	 */
	@EmbeddedId
	private MsSqlPrimaryKey primaryKey;

	/** Id of the monitored data source (the request's globalId) that the row belongs to. */
	@Column(name = "globalid")
	private long globalid;
		
	/**
	 * Loaded from the row but left out of INSERT and UPDATE statements (insertable and updatable
	 * are false), so setSerialNo and setTimestamp, like the timestamp field below, only change the
	 * in-memory value.
	 */
	@Column(name = "SerialNo", insertable = false, updatable = false)
	private long serialNo;
	@Column(name = "Timestamp", insertable = false, updatable = false)
	private long timestamp;
	@Column(name = "JobId")
	private String jobId;
	@Column(name = "JobName")
	private String jobName;
	@Column(name = "JobCategory")
	private String jobCategory;
	@Column(name = "enabled")
	private String enabled;
	@Column(name = "LastRunOutCome")
	private Short lastRunOutCome;
	@Column(name = "CurrentStatus")
	private Short currentStatus;
	@Column(name = "status")
	private String status;
	@Column(name = "SessionId")
	private Long sessionId = -1l;
	@Column(name = "LastRunDate")
	private String lastRunDate;
	@Column(name = "LastRunFinish")
	private String lastRunFinish;
	@Column(name = "CurrentDuration")
	private Long currentDuration;
	@Column(name = "LastRunDuration")
	private Long lastRunDuration;
	@Column(name = "NextRunTime")
	private String nextRunTime;
	@Column(name = "Description")
	private String description;
	@Column(name = "ServerName")
	private String serverName;

	@Column(name = "schemaName")
	private String schemaName;
	@Column(name = "definer")
	private String definer;
	@Column(name = "timezone")
	private String timeZone;
	@Column(name = "executeat")
	private String executeAt;
	@Column(name = "interval")
	private String interval;
	@Column(name = "sqlmode")
	private String sqlMode;
	@Column(name = "starts")
	private String starts;
	@Column(name = "oncompletion")
	private String onCompletion;
	@Column(name = "created")
	private String created;
	@Column(name = "lastaltered")
	private String lastAltered;
	@Column(name = "originator")
	private Double originator;
	@Column(name = "eventcomment")
	private String eventComment;
	@Column(name = "autodrop")
	private String autoDrop;
	@Column(name = "restartable")
	private String restartAble;
	@Column(name = "jobpriority")
	private Long    jobPriority;
	@Column(name = "runcount")
	private Long    runCount;
	@Column(name = "failurecount")
	private Long    failureCount;
	@Column(name = "maxfailures")
	private Long    maxFailures;
	@Column(name = "retrycount")
	private Long    retryCount;
	@Column(name = "logginglevel")
	private String loggingLevel;
	@Column(name = "system")
	private String system;
	@Column(name = "jobcreater")
	private String jobCreater;
	@Column(name = "comments")
	private String comments;
	@Column(name = "jobaction")
	private String jobAction;
	
	/**
	 * The str fields are transient: they map to no column and cache display text, either computed
	 * by the getters below or pushed in through their setters.
	 */
	@Transient
	private String strLastRunOutCome;
	@Transient
	private String strCurrentStatus;
	@Transient
	private String strLastRunDate;	
	@Transient
	private String strLastRunFinish;	
	@Transient
	private String strCurrentDuration;
	@Transient
	private String strLastRunDuration;
	@Transient
	private String strNextRunTime;
	
	/**
	 * Copies the two key parts into serialNo and timestamp, not into primaryKey, so getPrimaryKey
	 * still returns the earlier key; because those columns are read-only, the change never reaches
	 * the table either.
	 */
	public void setId(MsSqlPrimaryKey key) {
		this.serialNo = key.getSerialNo();
		this.timestamp = key.getTimestamp();
	}
	
	/**
	 * Builds a fresh key from serialNo and timestamp on every call, so changing the returned
	 * object leaves this entity untouched; it can differ from primaryKey when those fields were
	 * set separately.
	 */
	public MsSqlPrimaryKey getId() {	
		return new MsSqlPrimaryKey(this.serialNo, this.timestamp);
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

	public String getJobId()
	{
		return jobId;
	}

	public void setJobId(String jobId)
	{
		this.jobId = jobId;
	}

	/**
	 * Runs the stored name through CommonUtility.urlDecoder on every read, while setJobName stores
	 * its argument unchanged, so a value set and then read back passes through the decoder once.
	 */
	public String getJobName()
	{
	  return  CommonUtility.urlDecoder(jobName);
	}

	public void setJobName(String jobName)
	{
		this.jobName = jobName;
	}

	public String getJobCategory()
	{
		return jobCategory;
	}

	public void setJobCategory(String jobCategory)
	{
		this.jobCategory = jobCategory;
	}

	public String getEnabled()
	{
		return enabled;
	}

	public void setEnabled(String enabled)
	{
		this.enabled = enabled;
	}

	public Short getLastRunOutCome()
	{
		return lastRunOutCome;
	}

	public void setLastRunOutCome(Short lastRunOutCome)
	{
		this.lastRunOutCome = lastRunOutCome;
	}

	public Short getCurrentStatus()
	{
		return currentStatus;
	}

	public void setCurrentStatus(Short currentStatus)
	{
		this.currentStatus = currentStatus;
	}

	public Long getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(Long sessionId)
	{
		this.sessionId = sessionId;
	}

	public String getLastRunDate() {
		return lastRunDate;
	}

	public void setLastRunDate(String lastRunDate) {
		this.lastRunDate = lastRunDate;
	}

	public String getLastRunFinish() {
		return lastRunFinish;
	}

	public void setLastRunFinish(String lastRunFinish) {
		this.lastRunFinish = lastRunFinish;
	}

	public Long getCurrentDuration() {
		return currentDuration;
	}

	public void setCurrentDuration(Long currentDuration) {
		this.currentDuration = currentDuration;
	}

	public Long getLastRunDuration() {
		return lastRunDuration;
	}

	public void setLastRunDuration(Long lastRunDuration) {
		this.lastRunDuration = lastRunDuration;
	}

	public String getNextRunTime() {
		return nextRunTime;
	}

	public void setNextRunTime(String nextRunTime) {
		this.nextRunTime = nextRunTime;
	}

	/**
	 * Decoded on each read, like getJobName; the field keeps the stored form.
	 */
	public String getDescription()
	{
		return CommonUtility.urlDecoder(description);
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getDefiner() {
		return definer;
	}

	public void setDefiner(String definer) {
		this.definer = definer;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getExecuteAt() {
		return executeAt;
	}

	public void setExecuteAt(String executeAt) {
		this.executeAt = executeAt;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getSqlMode() {
		return sqlMode;
	}

	public void setSqlMode(String sqlMode) {
		this.sqlMode = sqlMode;
	}

	public String getStarts() {
		return starts;
	}

	public void setStarts(String starts) {
		this.starts = starts;
	}

	public String getOnCompletion() {
		return onCompletion;
	}

	public void setOnCompletion(String onCompletion) {
		this.onCompletion = onCompletion;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getLastAltered() {
		return lastAltered;
	}

	public void setLastAltered(String lastAltered) {
		this.lastAltered = lastAltered;
	}

	public Double getOriginator() {
		return originator;
	}

	public void setOriginator(Double originator) {
		this.originator = originator;
	}

	public String getEventComment() {
		return eventComment;
	}

	public void setEventComment(String eventComment) {
		this.eventComment = eventComment;
	}

	public String getAutoDrop() {
		return autoDrop;
	}

	public void setAutoDrop(String autoDrop) {
		this.autoDrop = autoDrop;
	}

	public String getRestartAble() {
		return restartAble;
	}

	public void setRestartAble(String restartAble) {
		this.restartAble = restartAble;
	}

	public Long getJobPriority() {
		return jobPriority;
	}

	public void setJobPriority(Long jobPriority) {
		this.jobPriority = jobPriority;
	}

	public Long getRunCount() {
		return runCount;
	}

	public void setRunCount(Long runCount) {
		this.runCount = runCount;
	}

	public Long getFailureCount() {
		return failureCount;
	}

	public void setFailureCount(Long failureCount) {
		this.failureCount = failureCount;
	}

	public Long getMaxFailures() {
		return maxFailures;
	}

	public void setMaxFailures(Long maxFailures) {
		this.maxFailures = maxFailures;
	}

	public Long getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(Long retryCount) {
		this.retryCount = retryCount;
	}

	public String getLoggingLevel() {
		return loggingLevel;
	}

	public void setLoggingLevel(String loggingLevel) {
		this.loggingLevel = loggingLevel;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getJobCreater() {
		return jobCreater;
	}

	public void setJobCreater(String jobCreater) {
		this.jobCreater = jobCreater;
	}

	/**
	 * Decoded on each read; the field keeps the stored form.
	 */
	public String getComments() {
		return CommonUtility.urlDecoder(comments);
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getJobAction() {
		return jobAction;
	}

	public void setJobAction(String jobAction) {
		this.jobAction = jobAction;
	}

	public String getStrLastRunDate() {
		return strLastRunDate;
	}

	public void setStrLastRunDate(String strLastRunDate) {
		this.strLastRunDate = strLastRunDate;
	}

	public String getStrLastRunFinish() {
		return strLastRunFinish;
	}

	public void setStrLastRunFinish(String strLastRunFinish) {
		this.strLastRunFinish = strLastRunFinish;
	}

	public String getStrCurrentDuration() {
		// Recomputed from currentDuration on every call, so a value passed to
		// setStrCurrentDuration is overwritten the next time this getter runs.
		strCurrentDuration = DBActivityUtility.FormatDurationForBatch(currentDuration);
		return strCurrentDuration;
	}

	public void setStrCurrentDuration(String strCurrentDuration) {
		this.strCurrentDuration = strCurrentDuration;
	}

	public String getStrLastRunDuration() {
		// Same as getStrCurrentDuration, but computed from lastRunDuration.
		strLastRunDuration = DBActivityUtility.FormatDurationForBatch(lastRunDuration);
		return strLastRunDuration;
	}

	public void setStrLastRunDuration(String strLastRunDuration) {
		this.strLastRunDuration = strLastRunDuration;
	}

	public String getStrNextRunTime() {
		return strNextRunTime;
	}

	public void setStrNextRunTime(String strNextRunTime) {
		this.strNextRunTime = strNextRunTime;
	}

	/**
	 * Translates lastRunOutCome into a label: 0 Fail, 1 Succeed, 2 Retry, 3 Cancel, 4 In progress,
	 * and any other code an empty string. The label is also cached in strLastRunOutCome, which
	 * toString prints.
	 */
	public String getStrLastRunOutCome()
	{
		try
		{
			// A null code returns an empty string without touching the cached field, so toString
			// keeps whatever label was cached before.
			if(lastRunOutCome == null)
				return "";
			switch(lastRunOutCome)
			{
				case 0:
					strLastRunOutCome = "Fail"; 
					break;
				case 1:
					strLastRunOutCome = "Succeed"; 
					break;
				case 2:
					strLastRunOutCome = "Retry"; 
					break;
				case 3:
					strLastRunOutCome = "Cancel"; 
					break;
				case 4:
					strLastRunOutCome = "In progress"; 
					break;
				// An unknown code, e.g. 7, clears the cache to an empty string instead of keeping
				// an older label.
				default:
					strLastRunOutCome = "";
					break;
			}
		}
		catch(Exception e)
		{
			// On any exception the error is logged and control falls through to return the cached
			// label, which is null if nothing was ever cached.
			DBMonitoringExtLogger.log(40000, "", "", className, "getStrLastRunOutCome", "", "Exception - ", e);
		}
		return strLastRunOutCome;
	}

	public void setStrLastRunOutCome(String strLastRunOutCome)
	{
		this.strLastRunOutCome = strLastRunOutCome;
	}

	/**
	 * Same mapping for currentStatus, with past-tense labels: 0 Failed, 1 Succeeded, 2 Retry, 3
	 * Canceled, 4 In Progress. So code 3 reads Cancel as an outcome but Canceled as a status.
	 */
	public String getStrCurrentStatus()
	{
		try
		{
			// Null returns an empty string and leaves strCurrentStatus as it was.
			if(currentStatus == null)
				return "";
			
			switch(currentStatus)
			{
				case 0:
					strCurrentStatus = "Failed"; 
					break;
				case 1:
					strCurrentStatus = "Succeeded"; 
					break;
				case 2:
					strCurrentStatus = "Retry"; 
					break;
				case 3:
					strCurrentStatus = "Canceled"; 
					break;
				case 4:
					strCurrentStatus = "In Progress"; 
					break;
				default:
					strCurrentStatus = "";
					break;
			}
		}
		catch(Exception e)
		{
			// Logs and returns the last cached label instead of propagating the exception.
			DBMonitoringExtLogger.log(40000, "", "", className, "getStrCurrentStatus", "", "Exception - ", e);
		}
		return strCurrentStatus;
	}

	public void setStrCurrentStatus(String strCurrentStatus)
	{
		this.strCurrentStatus = strCurrentStatus;
	}

	@Override
	public String toString()
	{
		// Prints the raw stored jobName and description, not the decoded getter values. The str
		// fields appear as last cached, so they show null until the matching getter or setter has
		// run. status, globalid and the columns from schemaName to jobAction are not printed.
		return "MsSQLJobsStats [primaryKey=" + primaryKey + ", serialNo=" + serialNo + ", timestamp=" + timestamp + ", jobId=" + jobId + ", jobName=" + jobName + ", jobCategory=" + jobCategory + ", enabled=" + enabled + ", lastRunOutCome=" + lastRunOutCome + ", currentStatus=" + currentStatus + ", sessionId=" + sessionId + ", lastRunDate=" + lastRunDate + ", lastRunFinish=" + lastRunFinish
		        + ", currentDuration=" + currentDuration + ", lastRunDuration=" + lastRunDuration + ", nextRunTime=" + nextRunTime + ", description=" + description + ", serverName=" + serverName + ", strLastRunOutCome=" + strLastRunOutCome + ", strCurrentStatus=" + strCurrentStatus + ", strLastRunDate=" + strLastRunDate + ", strLastRunFinish=" + strLastRunFinish + ", strCurrentDuration=" + strCurrentDuration + ", strLastRunDuration="
		        + strLastRunDuration + ", strNextRunTime=" + strNextRunTime + "]";
	}
}
