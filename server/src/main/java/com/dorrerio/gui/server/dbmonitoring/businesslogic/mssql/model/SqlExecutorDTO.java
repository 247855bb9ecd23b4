/*
 * Holds one row of per-statement execution statistics as a mutable bean, with a getter and setter
 * for each field. Most setters store their argument unchanged. The duration setters instead parse
 * a string, truncate it to a long and store a ':'-separated formatted string, and setSqlquery
 * URL-decodes the query before storing it. Numeric companions such as longTotalWorkerTime sit in
 * separate fields with their own setters, and no setter fills one from the other. getAverageIO and
 * getNormalizedQuery compute their results on each call from other fields, so those fields must be
 * set before these getters give anything but null or an empty-based result.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import pac1.Bean.ExecutionDateTime;

public class SqlExecutorDTO {
  

	/**
	 * Separator passed to every duration-formatting setter, so all formatted time strings in this
	 * object share the same ':' delimiter; changing it changes the text of every such field at
	 * once.
	 */
	private static final String seperator = ":";

    private String sqlhandle;
    
    /**
     * Primitive flag that defaults to false, so a new object reports non-cumulative until
     * setCummulative(true) is called.
     */
    private boolean cummulative = false;
    
	private String sqlquery;
    
    private String creationTime;
    
    private Number Totalexecutioncount;
    
    /**
     * Holds the text produced by setTotalworkertime, not the raw number; the numeric value lives
     * in longTotalWorkerTime and must be set through its own setter.
     */
    private String Totalworkertime;
    
    private String Totalelapsedtime;
    
    /**
     * Numeric counterpart of Totalworkertime; no code here keeps the two in step, so a caller that
     * sets one must set the other itself.
     */
    private Number longTotalWorkerTime;

	private Number Totalphysicalreads;
    
    private Number Totallogicalreads;
    
    private Number Totallogicalwrites;
    
    private Number Totalclrtime;
    
    /**
     * Formatted by setAvgWorkerTime, while longAvgWorkerTime on the next line is filled only by
     * setLongAvgWorkerTime.
     */
    private String  avgWorkerTime;
    private Number longAvgWorkerTime;
    
	private Number avgPhysicalReads;
   
	private Number avgLogicalWrites;
    
    private Number avgLogicalReads;
    
    private Number avgClrTime;
    
    private String  avgElapsedTime;
    
    /**
     * Formatted text from setTotalWaitTime; longTotalWaitTime is its separately set numeric form.
     */
    private String totalWaitTime;
    private Number longTotalWaitTime;
    
    /**
     * Formatted text from setLastWaitTime; longLastWaitTime is set only through
     * setLongLastWaitTime.
     */
    private String lastWaitTime;
    private Number longLastWaitTime;

    private String minWaitTime;
    
    private String maxWaitTime;
    
    private String avgWaitTime;
    
    private String planHandle;
    
    /**
     * timestamp and longTimeStamp have independent setters, and neither is derived from the other.
     */
    private Number timestamp;
    private Number longTimeStamp;
    
    private String databasename; 
    
    private String sourceDB;
    
    private Number startoffset;
    private Number endoffset;
    
    private Number totalElapsedTimeInMillis;
    
    /**
     * Starts as the boxed Integer 0 rather than null, so getWeight returns a number even if
     * setWeight is never called; after a set it holds whatever Number subtype the caller passed.
     */
    private Number weight = 0;
    
    private boolean isAggregrateQuery = false;
    
    /**
     * Defaults to "-" so an object without a procedure shows a dash; setProcedureName(null) still
     * replaces it with null.
     */
    private String procedureName = "-";
    
    /**
     * Written only by setAverageIO and read only by toString; getAverageIO computes its own value
     * and never returns this field.
     */
    private Number averageIO;
    
    private boolean isActualPlan;
    
    private Number normmssqlid;
    
    /*Postgres*/
    private String lastexecutiontime;
    private Number userid;
	private Number queryid;
    private String totaltime;
    private Number rows;
    private Number sharedblockshit;
    private Number sharedblocksread;
    private Number sharedblocksdirtied;
    private Number sharedblockswritten;
    private Number localblockshit;
    private Number localblocksread;
    private Number localblocksdirtied;
    private Number localblockswritten;
    private Number tempblocksread;
    private Number tempblockswritten;
    private Number blockreadtime;
    private Number blockwritetime;
    
    /**
     * From here on, the fields have pass-through accessors, except lockTime, whose setter formats
     * its input like the other duration setters.
     */
    private String username;
    private String eventName;
    private String hostName;
    private String lockTime;
    private Number errors;
    private Number warnings;
    private Number rowsAffected;
    private Number rowsExamined;
    private Number createdTmpDiskTables;
    private Number createdTmpTables;
    private Number selectFullJoin;
    private Number selectFullRangeJoin;
    private Number selectRange;
    private Number selectRangeCheck;
    private Number selectScan;
    private Number sortMergePasses;
    private Number sortRange;
    private Number sortRows;
    private Number sortScan;
    private Number noIndexUsed;
    private Number noGoodIndexUsed;
    /**
     * Written only by setNormalizedQuery and printed by toString; getNormalizedQuery does not read
     * it and derives its text from sqlquery instead.
     */
    private String normalizedQuery;
    /**
     * Its accessors are getRowSeffectedDetail and setRowSeffectedDetail, so bean-based tools see
     * the property as rowSeffectedDetail, which is also the label toString uses.
     */
    private String rowsEffectedDetail;
    private String originatingCommand ;
    private Number docsExamined;
    private Number keysExamined;
    private String hasSortStage;
    private String upsert ;
    private String fromMultiPlanner ;
    private String rePlanned ;
    private Number keyInserted ;
    private Number keyDeleted ;
    private String usedDisk ;
    private Number documentReturned ;
    private Number responseLength;
    private String protocol;
    private String planSummary;
    private Number numYeild;
    private String application;
    private Number writeConflicts ;
    private Number schemaLockWaitTime ;
    private Number dataHandleLockWaitTime ;
    private Number readRytes;
    private Number diskReadingTime;
    
    private Number writtenBytes;
    
    
    
	public boolean isCummulative() {
		return cummulative;
	}

	public void setCummulative(boolean cummulative) {
		this.cummulative = cummulative;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	public Number getWeight() {
		return weight;
	}

	public void setWeight(Number weight) {
		this.weight = weight;
	}

	public Number getTotalElapsedTimeInMillis() {
		return totalElapsedTimeInMillis;
	}

	public void setTotalElapsedTimeInMillis(Number totalElapsedTimeInMillis) {
		this.totalElapsedTimeInMillis = totalElapsedTimeInMillis;
	}

	/**
	 * @return the sqlhandle
	 */
	public String getSqlhandle() {
		return sqlhandle;
	}

	/**
	 * @param sqlhandle the sqlhandle to set
	 */
	public void setSqlhandle(String sqlhandle) {
		this.sqlhandle = sqlhandle;
	}

	/**
	 * @return the sqlquery
	 */
	public String getSqlquery() {
		return sqlquery;
	}

	/**
	 * @param s the sqlquery to set, URL-decoded before storing
	 */
	public void setSqlquery(String s) {
		// Decoding happens here, once, so getSqlquery returns decoded text; pass the encoded form,
		// because text that is already decoded goes through the decoder a second time.
		this.sqlquery = CommonUtility.urlDecoder(s);
	}


	/**
	 * @return the creationTime
	 */
	public String getCreationTime() {
		return creationTime;
	}

	/**
	 * @param creationTime the creationTime to set
	 */
	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}
	
	
	/**
	 * @return the totalexecutioncount
	 */
	public Number getTotalexecutioncount() {
		return Totalexecutioncount;
	}

	/**
	 * @param str the totalexecutioncount to set
	 */
	public void setTotalexecutioncount(Number str) {
		// Stored as given with no parsing or formatting, unlike the String-typed duration setters.
		this.Totalexecutioncount = str;
	}

	/**
	 * @return the totalworkertime
	 */
	public String getTotalworkertime() {
		return Totalworkertime;
	}

	/**
	 * @param d the totalworkertime to set, in microseconds
	 */
	public void setTotalworkertime(String d) {
		// Parses the string with CommonUtility.parseDoubleVal, boxes the result as a Double, and
		// truncates it toward zero with longValue. If parsing yields 12345.9, the long passed on
		// is 12345. The formatter then receives the ':' separator and false, and the stored field
		// holds its formatted string. longTotalWorkerTime is left untouched.
		this.Totalworkertime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	/**
	 * @return the totalelapsedtime
	 */
	public String getTotalelapsedtime() {
		return Totalelapsedtime;
	}

	/**
	 * @param d  the totalelapsedtime to set
	 */
	public void setTotalelapsedtime(String d) {
		// Same parse, truncate and format steps as setTotalworkertime; totalElapsedTimeInMillis is
		// not updated from this value.
		this.Totalelapsedtime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	/**
	 * @return the totalphysicalreads
	 */
	public Number getTotalphysicalreads() {
		return Totalphysicalreads;
	}

	/**
	 * @param str the totalphysicalreads to set
	 */
	public void setTotalphysicalreads(Number str) {
		this.Totalphysicalreads = str;
	}

	/**
	 * @return the totallogicalreads
	 */
	public Number getTotallogicalreads() {
		return Totallogicalreads;
	}

	/**
	 * @param str the totallogicalreads to set
	 */
	public void setTotallogicalreads(Number str) {
		this.Totallogicalreads = str;
	}

	/**
	 * @return the totallogicalwrites
	 */
	public Number getTotallogicalwrites() {
		return Totallogicalwrites;
	}

	/**
	 * @param str the totallogicalwrites to set
	 */
	public void setTotallogicalwrites(Number str) {
		this.Totallogicalwrites = str;
	}

	/**
	 * @return the totalclrtime
	 */
	public Number getTotalclrtime() {
		return Totalclrtime;
	}

	/**
	 * @param str the totalclrtime to set
	 */
	public void setTotalclrtime(Number str) {
		this.Totalclrtime = str;
	}

	/**
	 * @return the avgWorkerTime
	 */
	public String getAvgWorkerTime() {
		return avgWorkerTime;
	}

	/**
	 * @param d the avgWorkerTime to set
	 */
	public void setAvgWorkerTime(String d) {
		// Same steps as the other duration setters; longAvgWorkerTime keeps whatever value was
		// last set on it.
		this.avgWorkerTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}


	/**
	 * @return the avgPhysicalReads
	 */
	public Number getAvgPhysicalReads() {
		return avgPhysicalReads;
	}

	/**
	 * @param avgPhysicalReads the avgPhysicalReads to set
	 */
	public void setAvgPhysicalReads(Number avgPhysicalReads) {
		this.avgPhysicalReads = avgPhysicalReads;
	}

	/**
	 * @return the avgLogicalWrites
	 */
	public Number getAvgLogicalWrites() {
		return avgLogicalWrites;
	}

	/**
	 * @param avgLogicalWrites the avgLogicalWrites to set
	 */
	public void setAvgLogicalWrites(Number avgLogicalWrites) {
		this.avgLogicalWrites = avgLogicalWrites;
	}

	/**
	 * @return the avgLogicalReads
	 */
	public Number getAvgLogicalReads() {
		return avgLogicalReads;
	}

	/**
	 * @param avgLogicalReads the avgLogicalReads to set
	 */
	public void setAvgLogicalReads(Number avgLogicalReads) {
		this.avgLogicalReads = avgLogicalReads;
	}

	/**
	 * @return the avgClrTime
	 */
	
	public Number getAvgClrTime() {
		return avgClrTime;
	}

	/**
	 * @param avgClrTime the avgClrTime to set
	 */
	public void setAvgClrTime(Number avgClrTime) {
		this.avgClrTime = avgClrTime;
	}

	/**
	 * @return the avgElapsedTime
	 */
	public String getAvgElapsedTime() {
		return avgElapsedTime;
	}

	/**
	 * @param d the avgElapsedTime to set
	 */
	public void setAvgElapsedTime(String d) {
		// Formats through the same truncate-then-format path, so any fractional part of the parsed
		// value is dropped before formatting.
		this.avgElapsedTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	/**
	 * @return the totalWaitTime
	 */
	public String getTotalWaitTime() {
		return totalWaitTime;
	}

	/**
	 * @param d the totalWaitTime to set
	 */
	public void setTotalWaitTime(String d) {
		// Same conversion as setTotalworkertime; longTotalWaitTime is not changed here.
		this.totalWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	/**
	 * @return the lastWaitTime
	 */
	public String getLastWaitTime() {
		return lastWaitTime;
	}

	/**
	 * @param d the lastWaitTime to set
	 */
	public void setLastWaitTime(String d) {
		// Same conversion; the numeric longLastWaitTime must be supplied separately through
		// setLongLastWaitTime.
		this.lastWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	public Number getLongLastWaitTime() {
		return longLastWaitTime;
	}

	public void setLongLastWaitTime(Number longLastWaitTime) {
		this.longLastWaitTime = longLastWaitTime;
	}

	/**
	 * @return the minWaitTime
	 */
	public String getMinWaitTime() {
		return minWaitTime;
	}

	/**
	 * @param d the minWaitTime to set
	 */
	public void setMinWaitTime(String d) {
		// Each of the min, max and average wait setters below uses the same parse, truncate and
		// ':'-format steps, so their stored strings share one layout.
		this.minWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	/**
	 * @return the maxWaitTime
	 */
	public String getMaxWaitTime() {
		return maxWaitTime;
	}

	/**
	 * @param d the maxWaitTime to set
	 */
	public void setMaxWaitTime(String d) {
		this.maxWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	/**
	 * @return the avgWaitTime
	 */
	public String getAvgWaitTime() {
		return avgWaitTime;
	}

	/**
	 * @param d the avgWaitTime to set
	 */
	public void setAvgWaitTime(String d) {
		this.avgWaitTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	/**
	 * @return the planHandle
	 */
	public String getPlanHandle() {
		return planHandle;
	}

	/**
	 * @param planHandle the planHandle to set
	 */
	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}
	
	/**
	 * @return the timestamp
	 */
	public Number getTimestamp() {
		return timestamp;
	}

	/**
	 * @param str the timestamp to set
	 */
	public void setTimestamp(Number str) {
		// Stores the Number as given; longTimeStamp is not derived from it.
		this.timestamp = str;
	}

	/**
	 * @return the databasename
	 */
	public String getDatabasename() {
		return databasename;
	}

	/**
	 * @param databasename the databasename to set
	 */
	public void setDatabasename(String databasename) {
		this.databasename = databasename;
	}

	/**
	 * @return the sourceDB
	 */
	public String getSourceDB() {
		return sourceDB;
	}

	/**
	 * @param sourceDB the sourceDB to set
	 */
	public void setSourceDB(String sourceDB) {
		this.sourceDB = sourceDB;
	}

	public Number getStartoffset() {
		return startoffset;
	}

	public void setStartoffset(Number startoffset) {
		this.startoffset = startoffset;
	}

	public Number getEndoffset() {
		return endoffset;
	}

	public void setEndoffset(Number endoffset) {
		this.endoffset = endoffset;
	}

	public Number getLongTotalWorkerTime() {
		return longTotalWorkerTime;
	}

	public void setLongTotalWorkerTime(Number longTotalWorkerTime) {
		// Sets only the numeric field; the formatted Totalworkertime string is not regenerated
		// from it.
		this.longTotalWorkerTime = longTotalWorkerTime;
	}
	
	/**
	 * @return the longAvgWorkerTime
	 */
	public Number getLongAvgWorkerTime() {
		return longAvgWorkerTime;
	}

	/**
	 * @param longAvgWorkerTime the longAvgWorkerTime to set
	 */
	public void setLongAvgWorkerTime(Number longAvgWorkerTime) {
		this.longAvgWorkerTime = longAvgWorkerTime;
	}

	/**
	 * @return the longTotalWaitTime
	 */
	public Number getLongTotalWaitTime() {
		return longTotalWaitTime;
	}

	/**
	 * @param longTotalWaitTime the longTotalWaitTime to set
	 */
	public void setLongTotalWaitTime(Number longTotalWaitTime) {
		this.longTotalWaitTime = longTotalWaitTime;
	}

	/**
	 * @return the longTimeStamp
	 */
	public Number getLongTimeStamp() {
		return longTimeStamp;
	}

	/**
	 * @param longTimeStamp the longTimeStamp to set
	 */
	public void setLongTimeStamp(Number longTimeStamp) {
		this.longTimeStamp = longTimeStamp;
	}

	/**
	 * @return the isAggregrateQuery
	 */
	public boolean isAggregrateQuery() {
		return isAggregrateQuery;
	}

	/**
	 * @param isAggregrateQuery the isAggregrateQuery to set
	 */
	public void setAggregrateQuery(boolean isAggregrateQuery) {
		// The setter drops the "is" prefix, so as a bean property this flag is named
		// aggregrateQuery.
		this.isAggregrateQuery = isAggregrateQuery;
	}



	public Number getAverageIO() {
		// Returns null when either average is missing, rather than treating the missing one as
		// zero.
		if(avgLogicalReads == null || avgLogicalWrites == null){
			return null;
		}
		// Each average is truncated to a long before adding. With avgLogicalReads 10.7 and
		// avgLogicalWrites 3, the result is 10 + 3 = 13, returned as a boxed Long. The result is
		// computed on every call, so later changes to either average show up at once.
		return avgLogicalReads.longValue() + avgLogicalWrites.longValue();
	}

	public void setAverageIO(Number averageIO) {
		this.averageIO = averageIO;
	}
	
	public boolean isActualPlan() {
		return isActualPlan;
	}

	/**
	 * Like setAggregrateQuery, the "is" prefix is dropped, so bean tools see the property
	 * actualPlan.
	 */
	public void setActualPlan(boolean isActualPlan) {
		this.isActualPlan = isActualPlan;
	}

	public Number getNormmssqlid() {
		return normmssqlid;
	}

	public void setNormmssqlid(Number normmssqlid) {
		this.normmssqlid = normmssqlid;
	}
    
	public String getNormalizedQuery() {
		// Replacement text handed to the utility along with the stored query.
		String newSqlQuery = "?";
		// Passes the already decoded sqlquery and "?" to
		// CommonUtility.replaceSingleQuotedAndNumericValues and returns its result. The value is
		// computed on each call, so setSqlquery must be called before this getter has a query to
		// work on.
		return CommonUtility.replaceSingleQuotedAndNumericValues(sqlquery,newSqlQuery);
	}

	public void setNormalizedQuery(String normalizedQuery) {
		this.normalizedQuery = normalizedQuery;
	}

	/****postgres****/
	
	public String getLastexecutiontime() {
		return lastexecutiontime;
	}

	public void setLastexecutiontime(String lastexecutiontime) {
		this.lastexecutiontime = lastexecutiontime;
	}

	public Number getUserid() {
		return userid;
	}

	public void setUserid(Number userid) {
		this.userid = userid;
	}

	public Number getQueryid() {
		return queryid;
	}

	public void setQueryid(Number queryid) {
		this.queryid = queryid;
	}

	public String getTotaltime() {
		return totaltime;
	}

	public void setTotaltime(String d) {
		// Uses the same parse, truncate and ':'-format steps as setTotalworkertime, so
		// getTotaltime returns formatted text rather than a number.
		this.totaltime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	public Number getRows() {
		return rows;
	}

	public void setRows(Number rows) {
		this.rows = rows;
	}

	public Number getSharedblockshit() {
		return sharedblockshit;
	}

	public void setSharedblockshit(Number sharedblockshit) {
		this.sharedblockshit = sharedblockshit;
	}

	public Number getSharedblocksread() {
		return sharedblocksread;
	}

	public void setSharedblocksread(Number sharedblocksread) {
		this.sharedblocksread = sharedblocksread;
	}

	public Number getSharedblocksdirtied() {
		return sharedblocksdirtied;
	}

	public void setSharedblocksdirtied(Number sharedblocksdirtied) {
		this.sharedblocksdirtied = sharedblocksdirtied;
	}

	public Number getSharedblockswritten() {
		return sharedblockswritten;
	}

	public void setSharedblockswritten(Number sharedblockswritten) {
		this.sharedblockswritten = sharedblockswritten;
	}

	public Number getLocalblockshit() {
		return localblockshit;
	}

	public void setLocalblockshit(Number localblockshit) {
		this.localblockshit = localblockshit;
	}

	public Number getLocalblocksread() {
		return localblocksread;
	}

	public void setLocalblocksread(Number localblocksread) {
		this.localblocksread = localblocksread;
	}

	public Number getLocalblocksdirtied() {
		return localblocksdirtied;
	}

	public void setLocalblocksdirtied(Number localblocksdirtied) {
		this.localblocksdirtied = localblocksdirtied;
	}

	public Number getLocalblockswritten() {
		return localblockswritten;
	}

	public void setLocalblockswritten(Number localblockswritten) {
		this.localblockswritten = localblockswritten;
	}

	public Number getTempblocksread() {
		return tempblocksread;
	}

	public void setTempblocksread(Number tempblocksread) {
		this.tempblocksread = tempblocksread;
	}

	public Number getTempblockswritten() {
		return tempblockswritten;
	}

	public void setTempblockswritten(Number tempblockswritten) {
		this.tempblockswritten = tempblockswritten;
	}

	public Number getBlockreadtime() {
		return blockreadtime;
	}

	public void setBlockreadtime(Number blockreadtime) {
		this.blockreadtime = blockreadtime;
	}

	public Number getBlockwritetime() {
		return blockwritetime;
	}

	public void setBlockwritetime(Number blockwritetime) {
		this.blockwritetime = blockwritetime;
	}
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	
	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getLockTime() {
		return lockTime;
	}

	public void setLockTime(String d) {
		// Stores formatted text built the same way as the other duration fields; a fractional
		// parsed value loses its fraction before formatting.
		this.lockTime = ExecutionDateTime.convertTimeToFormattedStringFromMicro(Double.valueOf(CommonUtility.parseDoubleVal(d)).longValue(), seperator, false);
	}

	public Number getErrors() {
		return errors;
	}

	public void setErrors(Number errors) {
		this.errors = errors;
	}

	public Number getWarnings() {
		return warnings;
	}

	public void setWarnings(Number warnings) {
		this.warnings = warnings;
	}

	public Number getRowsAffected() {
		return rowsAffected;
	}

	public void setRowsAffected(Number rowsAffected) {
		this.rowsAffected = rowsAffected;
	}

	public Number getRowsExamined() {
		return rowsExamined;
	}

	public void setRowsExamined(Number rowsExamined) {
		this.rowsExamined = rowsExamined;
	}

	public Number getCreatedTmpDiskTables() {
		return createdTmpDiskTables;
	}

	public void setCreatedTmpDiskTables(Number createdTmpDiskTables) {
		this.createdTmpDiskTables = createdTmpDiskTables;
	}

	public Number getCreatedTmpTables() {
		return createdTmpTables;
	}

	public void setCreatedTmpTables(Number createdTmpTables) {
		this.createdTmpTables = createdTmpTables;
	}

	public Number getSelectFullJoin() {
		return selectFullJoin;
	}

	public void setSelectFullJoin(Number selectFullJoin) {
		this.selectFullJoin = selectFullJoin;
	}

	public Number getSelectFullRangeJoin() {
		return selectFullRangeJoin;
	}

	public void setSelectFullRangeJoin(Number selectFullRangeJoin) {
		this.selectFullRangeJoin = selectFullRangeJoin;
	}

	public Number getSelectRange() {
		return selectRange;
	}

	public void setSelectRange(Number selectRange) {
		this.selectRange = selectRange;
	}

	public Number getSelectRangeCheck() {
		return selectRangeCheck;
	}

	public void setSelectRangeCheck(Number selectRangeCheck) {
		this.selectRangeCheck = selectRangeCheck;
	}

	public Number getSelectScan() {
		return selectScan;
	}

	public void setSelectScan(Number selectScan) {
		this.selectScan = selectScan;
	}

	public Number getSortMergePasses() {
		return sortMergePasses;
	}

	public void setSortMergePasses(Number sortMergePasses) {
		this.sortMergePasses = sortMergePasses;
	}

	public Number getSortRange() {
		return sortRange;
	}

	public void setSortRange(Number sortRange) {
		this.sortRange = sortRange;
	}

	public Number getSortRows() {
		return sortRows;
	}

	public void setSortRows(Number sortRows) {
		this.sortRows = sortRows;
	}

	public Number getSortScan() {
		return sortScan;
	}

	public void setSortScan(Number sortScan) {
		this.sortScan = sortScan;
	}

	public Number getNoIndexUsed() {
		return noIndexUsed;
	}

	public void setNoIndexUsed(Number noIndexUsed) {
		this.noIndexUsed = noIndexUsed;
	}

	public Number getNoGoodIndexUsed() {
		return noGoodIndexUsed;
	}

	public void setNoGoodIndexUsed(Number noGoodIndexUsed) {
		this.noGoodIndexUsed = noGoodIndexUsed;
	}

	public String getRowSeffectedDetail() {
		return rowsEffectedDetail;
	}

	public void setRowSeffectedDetail(String rowsEffectedDetail) {
		this.rowsEffectedDetail = rowsEffectedDetail;
	}

	public String getOriginatingCommand() {
		return originatingCommand;
	}

	public void setOriginatingCommand(String originatingCommand) {
		this.originatingCommand = originatingCommand;
	}

	public Number getDocsExamined() {
		return docsExamined;
	}

	public void setDocsExamined(Number docsExamined) {
		this.docsExamined = docsExamined;
	}

	public Number getKeysExamined() {
		return keysExamined;
	}

	public void setKeysExamined(Number keysExamined) {
		this.keysExamined = keysExamined;
	}

	public String getHasSortStage() {
		return hasSortStage;
	}

	public void setHasSortStage(String hasSortStage) {
		this.hasSortStage = hasSortStage;
	}

	public String getUpsert() {
		return upsert;
	}

	public void setUpsert(String upsert) {
		this.upsert = upsert;
	}

	public String getFromMultiPlanner() {
		return fromMultiPlanner;
	}

	public void setFromMultiPlanner(String fromMultiPlanner) {
		this.fromMultiPlanner = fromMultiPlanner;
	}

	public String getRePlanned() {
		return rePlanned;
	}

	public void setRePlanned(String rePlanned) {
		this.rePlanned = rePlanned;
	}

	public Number getKeyInserted() {
		return keyInserted;
	}

	public void setKeyInserted(Number keyInserted) {
		this.keyInserted = keyInserted;
	}

	public Number getKeyDeleted() {
		return keyDeleted;
	}

	public void setKeyDeleted(Number keyDeleted) {
		this.keyDeleted = keyDeleted;
	}

	public String getUsedDisk() {
		return usedDisk;
	}

	public void setUsedDisk(String usedDisk) {
		this.usedDisk = usedDisk;
	}

	public Number getDocumentReturned() {
		return documentReturned;
	}

	public void setDocumentReturned(Number documentReturned) {
		this.documentReturned = documentReturned;
	}

	public Number getResponseLength() {
		return responseLength;
	}

	public void setResponseLength(Number responseLength) {
		this.responseLength = responseLength;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getPlanSummary() {
		return planSummary;
	}

	public void setPlanSummary(String planSummary) {
		this.planSummary = planSummary;
	}

	public Number getNumYeild() {
		return numYeild;
	}

	public void setNumYeild(Number numYeild) {
		this.numYeild = numYeild;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public Number getWriteConflicts() {
		return writeConflicts;
	}

	public void setWriteConflicts(Number writeConflicts) {
		this.writeConflicts = writeConflicts;
	}

	public Number getSchemaLockWaitTime() {
		return schemaLockWaitTime;
	}

	public void setSchemaLockWaitTime(Number schemaLockWaitTime) {
		this.schemaLockWaitTime = schemaLockWaitTime;
	}

	public Number getDataHandleLockWaitTime() {
		return dataHandleLockWaitTime;
	}

	public void setDataHandleLockWaitTime(Number dataHandleLockWaitTime) {
		this.dataHandleLockWaitTime = dataHandleLockWaitTime;
	}

	public Number getReadRytes() {
		return readRytes;
	}

	public void setReadRytes(Number readRytes) {
		this.readRytes = readRytes;
	}

	public Number getDiskReadingTime() {
		return diskReadingTime;
	}

	public void setDiskReadingTime(Number diskReadingTime) {
		this.diskReadingTime = diskReadingTime;
	}

	
	
	public Number getWrittenBytes() {
		return writtenBytes;
	}

	public void setWrittenBytes(Number writtenBytes) {
		this.writtenBytes = writtenBytes;
	}

	@Override
	public String toString() {
		// Reads the fields directly rather than calling the getters. It therefore prints the
		// stored averageIO and normalizedQuery, not the values getAverageIO and getNormalizedQuery
		// compute, and it shows duration fields in their formatted form. sqlquery appears decoded,
		// as setSqlquery stored it.
		return "SqlExecutorDTO [sqlhandle=" + sqlhandle + ", cummulative="
				+ cummulative + ", sqlquery=" + sqlquery + ", creationTime="
				+ creationTime + ", Totalexecutioncount=" + Totalexecutioncount
				+ ", Totalworkertime=" + Totalworkertime + ", Totalelapsedtime="
				+ Totalelapsedtime + ", longTotalWorkerTime="
				+ longTotalWorkerTime + ", Totalphysicalreads="
				+ Totalphysicalreads + ", Totallogicalreads="
				+ Totallogicalreads + ", Totallogicalwrites="
				+ Totallogicalwrites + ", Totalclrtime=" + Totalclrtime
				+ ", avgWorkerTime=" + avgWorkerTime + ", longAvgWorkerTime="
				+ longAvgWorkerTime + ", avgPhysicalReads=" + avgPhysicalReads
				+ ", avgLogicalWrites=" + avgLogicalWrites
				+ ", avgLogicalReads=" + avgLogicalReads + ", avgClrTime="
				+ avgClrTime + ", avgElapsedTime=" + avgElapsedTime
				+ ", totalWaitTime=" + totalWaitTime + ", longTotalWaitTime="
				+ longTotalWaitTime + ", lastWaitTime=" + lastWaitTime
				+ ", longLastWaitTime=" + longLastWaitTime + ", minWaitTime="
				+ minWaitTime + ", maxWaitTime=" + maxWaitTime
				+ ", avgWaitTime=" + avgWaitTime + ", planHandle=" + planHandle
				+ ", timestamp=" + timestamp + ", longTimeStamp=" + longTimeStamp
				+ ", databasename=" + databasename + ", sourceDB=" + sourceDB
				+ ", startoffset=" + startoffset + ", endoffset=" + endoffset
				+ ", totalElapsedTimeInMillis=" + totalElapsedTimeInMillis
				+ ", weight=" + weight + ", isAggregrateQuery="
				+ isAggregrateQuery + ", procedureName=" + procedureName
				+ ", averageIO=" + averageIO + ", isActualPlan=" + isActualPlan
				+ ", normmssqlid=" + normmssqlid + ", lastexecutiontime="
				+ lastexecutiontime + ", userid=" + userid + ", queryid="
				+ queryid + ", totaltime=" + totaltime + ", rows=" + rows
				+ ", sharedblockshit=" + sharedblockshit + ", sharedblocksread="
				+ sharedblocksread + ", sharedblocksdirtied="
				+ sharedblocksdirtied + ", sharedblockswritten="
				+ sharedblockswritten + ", localblockshit=" + localblockshit
				+ ", localblocksread=" + localblocksread
				+ ", localblocksdirtied=" + localblocksdirtied
				+ ", localblockswritten=" + localblockswritten
				+ ", tempblocksread=" + tempblocksread + ", tempblockswritten="
				+ tempblockswritten + ", blockreadtime=" + blockreadtime
				+ ", blockwritetime=" + blockwritetime + ", username="
				+ username + ", eventName=" + eventName + ", hostName="
				+ hostName + ", lockTime=" + lockTime + ", errors=" + errors
				+ ", warnings=" + warnings + ", rowsAffected=" + rowsAffected
				+ ", rowsExamined=" + rowsExamined + ", createdTmpDiskTables="
				+ createdTmpDiskTables + ", createdTmpTables=" + createdTmpTables
				+ ", selectFullJoin=" + selectFullJoin + ", selectFullRangeJoin="
				+ selectFullRangeJoin + ", selectRange=" + selectRange
				+ ", selectRangeCheck=" + selectRangeCheck + ", selectScan="
				+ selectScan + ", sortMergePasses=" + sortMergePasses
				+ ", sortRange=" + sortRange + ", sortRows=" + sortRows
				+ ", sortScan=" + sortScan + ", noIndexUsed=" + noIndexUsed
				+ ", noGoodIndexUsed=" + noGoodIndexUsed + ", normalizedQuery="
				+ normalizedQuery + ", rowSeffectedDetail="
				+ rowsEffectedDetail + ", originatingCommand="
				+ originatingCommand + ", docsExamined=" + docsExamined
				+ ", keysExamined=" + keysExamined + ", hasSortStage="
				+ hasSortStage + ", upsert=" + upsert + ", fromMultiPlanner="
				+ fromMultiPlanner + ", rePlanned=" + rePlanned
				+ ", keyInserted=" + keyInserted + ", keyDeleted=" + keyDeleted
				+ ", usedDisk=" + usedDisk + ", documentReturned="
				+ documentReturned + ", responseLength=" + responseLength
				+ ", protocol=" + protocol + ", planSummary=" + planSummary
				+ ", numYeild=" + numYeild + ", application=" + application
				+ ", writeConflicts=" + writeConflicts + ", schemaLockWaitTime="
				+ schemaLockWaitTime + ", dataHandleLockWaitTime="
				+ dataHandleLockWaitTime + ", readRytes=" + readRytes
				+ ", diskReadingTime=" + diskReadingTime + ", writtenBytes="
				+ writtenBytes + "]";
	}

	

}
