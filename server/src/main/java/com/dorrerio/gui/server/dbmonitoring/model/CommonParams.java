/*
 * Carries the query parameters of a database-monitoring request, covering the test run, the time
 * window, real-time and rewind modes, drill-down filters and export options. Each field is bound
 * by a JAX-RS @QueryParam, and when a request omits a parameter the runtime injects the
 * @DefaultValue text converted to the field's type. Getters and setters follow bean naming, so the
 * boolean isRewind is read by isRewind() and written by setRewind(). toString lists every field in
 * one line.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class CommonParams {
	  //These parameter are presents for Database Monitor System 
    @QueryParam("testRun")
    @DefaultValue("-1")
    private String testRun;
    /**
     * "NA" marks an omitted text parameter throughout, while testRun, viewBy and the numeric ids
     * use -1; on an injected object an omitted parameter therefore shows up as one of these
     * markers rather than as null.
     */
    @QueryParam("client_connection_key")
    @DefaultValue("NA")
    private String client_connection_key;
    
    /**
     * An omitted userName falls back to a fixed default account name rather than to NA.
     */
    @QueryParam("userName")
    @DefaultValue("netstorm")
    private String userName;
    
    @QueryParam("endTime")
    @DefaultValue("NA")
    private String endTime;
    
    @QueryParam("startTime")
    @DefaultValue("NA")
    private String startTime;
    
    @QueryParam("endDate")
    @DefaultValue("NA")
    private String endDate;
    
    @QueryParam("startDate")
    @DefaultValue("NA")
    private String startDate;
    
    @QueryParam("isRewind")
    @DefaultValue("false")
    private boolean isRewind;
    
    /**
     * selectedSqlId is an int, so the runtime converts the text, and the default "-1" arrives as
     * the number -1.
     */
    @QueryParam("selectedSqlId")
    @DefaultValue("-1")
    private int selectedSqlId;
    
   
    @QueryParam("selectedPreset")
    @DefaultValue("NA")
    private String selectedPreset;
    
    @QueryParam("viewBy")
    @DefaultValue("-1")
    private String viewBy;

    @QueryParam("includeZero")
    @DefaultValue("false")
    private boolean includeZero;
    
    @QueryParam("startOffset")
    @DefaultValue("NA")
    private String startOffset;
    
    @QueryParam("endOffset")
    @DefaultValue("NA")
    private String endOffset;
    
    @QueryParam("isRealTime")
    @DefaultValue("false")
    private boolean isRealTime;
    
    /**
     * realTimeProgressInterval is likewise an int, defaulting to -1.
     */
    @QueryParam("realTimeProgressInterval")
    @DefaultValue("-1")
    private int realTimeProgressInterval;
    
    /**
     * updateRealTimeStamp is a boxed Long: injection converts the default "-1" to -1L, but on a
     * plain new instance it stays null.
     */
    @QueryParam("updateRealTimeStamp")
    @DefaultValue("-1")
    private Long updateRealTimeStamp;
    
    /**
     * The field keeps the parameter's spelling, so a request must send isAggregrate for the value
     * to bind.
     */
    @QueryParam("isAggregrate")
    @DefaultValue("false")
    private boolean isAggregrate;
    
    /**
     * drillDownTime defaults to an empty string, the only parameter here whose default is ""
     * rather than NA or a number.
     */
    @QueryParam("drillDownTime")
    @DefaultValue("")
    private String drillDownTime;
    
    @QueryParam("isPresetChanged")
    @DefaultValue("false")
    private boolean isPresetChanged;
    
    @QueryParam("dataSourceName")
    @DefaultValue("NA")
    private String dataSourceName;

    @QueryParam("isForward")
    @DefaultValue("false")
    private boolean isForward;
    
    @QueryParam("refreshPanelGraphs")
    @DefaultValue("false")
    private boolean refreshPanelGraphs;
    
    /**
     * lastSampleTime is a String, so its default stays the literal text "0L" and is not turned
     * into a number; lastAvgSampleTime below defaults to plain "0".
     */
    @QueryParam("lastSampleTime")
    @DefaultValue("0L")
    private String lastSampleTime;
    
    /**
     * avgCount and avgCounter both default to "1" and are held as text, not numbers.
     */
    @QueryParam("avgCount")
    @DefaultValue("1")
    private String avgCount;
    
    @QueryParam("avgCounter")
    @DefaultValue("1")
    private String avgCounter;
    
    @QueryParam("lastAvgSampleTime")
    @DefaultValue("0")
    private String lastAvgSampleTime;

    @QueryParam("isUpdate")
    @DefaultValue("false")
    private boolean isUpdate;
    
    /**
     * graphTime, graphName, isFirstCall and convertChart also have field initialisers, which
     * matter only when the object is created without injection; an omitted graphTime parameter
     * still replaces the initial null with "NA".
     */
    @QueryParam("graphTime")
    @DefaultValue("NA")
    private String graphTime = null;
    
    @QueryParam("graphName")
    @DefaultValue("NA")
    private String graphName = "NA";
    
    @QueryParam("isFirstCall")
    @DefaultValue("false")
    private boolean isFirstCall = false;
    
    @QueryParam("databaseName") 
    @DefaultValue("NA")
    private String databaseName;
    
    @QueryParam("convertChart")
    @DefaultValue("false")
    private boolean convertChart = false;

    @QueryParam("fileType")
    @DefaultValue("NA") 
    private String fileType;
    
    @QueryParam("isCurrentTime")
    @DefaultValue("false")
    private boolean isCurrentTime;
    
    /**
     * The four ...OfTable fields form a second start and end date and time, bound independently of
     * startTime, endTime, startDate and endDate, and all default to NA.
     */
    @QueryParam("endTimeOfTable")
    @DefaultValue("NA")
    private String endTimeOfTable; 

    @QueryParam("startTimeOfTable")
    @DefaultValue("NA")
    private String startTimeOfTable;
    
    @QueryParam("endDateOfTable")
    @DefaultValue("NA")
    private String endDateOfTable; 

    @QueryParam("startDateOfTable")
    @DefaultValue("NA")
    private String startDateOfTable;
    
    @QueryParam("query")
    @DefaultValue("NA")
    private String query;
    
    @QueryParam("isRefreshForDB")
    @DefaultValue("false")
    private boolean isRefreshForDB;
    
    /**
     * drilldownSessionId is a Long that injection sets to -1 by default; its getter returns the
     * boxed value, so a caller that unboxes it on an instance that was not injected gets a
     * NullPointerException.
     */
    @QueryParam("drilldownSessionId")
    @DefaultValue("-1")
    private Long drilldownSessionId;
    
    @QueryParam("dbType")
    @DefaultValue("NA")
    private String dbType;
    
    /**
     * queryCount is an int that defaults to 20 when the request gives no count.
     */
    @QueryParam("queryCount")
    @DefaultValue("20")
    private int queryCount;
    
    @QueryParam("queryBasis")
    @DefaultValue("NA")
    private String queryBasis;
    
    @QueryParam("drilldownWaitType")
    @DefaultValue("NA")
    private String drilldownWaitType;
    
    @QueryParam("drilldownWaitCategory")
    @DefaultValue("NA")
    private String drilldownWaitCategory;
    
    @QueryParam("isSystemSessions")
    @DefaultValue("false")
    private boolean isSystemSessions;
    
    /**
     * globalId is a primitive long, so it is 0 both from its default value and on a new instance.
     */
    @QueryParam("globalId")
    @DefaultValue("0")
    private long globalId;
    
    public String getDbType() {
        return dbType;
    }
    public void setDbType(String dbType) {
        this.dbType = dbType;
    }    
    public String getFileType() {
        return fileType;
    }
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
    public boolean isConvertChart() {
        return convertChart;
    }
    public void setConvertChart(boolean convertChart) {
        this.convertChart = convertChart;
    }
    public String getDatabaseName() {
        return databaseName;
    }
    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }
    public boolean isFirstCall() {
        return isFirstCall;
    }
    public void setFirstCall(boolean isFirstCall) {
        this.isFirstCall = isFirstCall;
    }
    public String getGraphName() {
        return graphName;
    }
    public void setGraphName(String graphName) {
        this.graphName = graphName;
    }
    public String getGraphTime() {
        return graphTime;
    }
    public void setGraphTime(String graphTime) {
        this.graphTime = graphTime;
    }
    public boolean isUpdate() {
        return isUpdate;
    }
    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
    public boolean isRefreshPanelGraphs() {
        return refreshPanelGraphs;
    }
    public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
        this.refreshPanelGraphs = refreshPanelGraphs;
    }
    public String getLastSampleTime() {
        return lastSampleTime;
    }
    public void setLastSampleTime(String lastSampleTime) {
        this.lastSampleTime = lastSampleTime;
    }
    public String getAvgCount() {
        return avgCount;
    }
    public void setAvgCount(String avgCount) {
        this.avgCount = avgCount;
    }
    public String getAvgCounter() {
        return avgCounter;
    }
    public void setAvgCounter(String avgCounter) {
        this.avgCounter = avgCounter;
    }
    public String getLastAvgSampleTime() {
        return lastAvgSampleTime;
    }
    public void setLastAvgSampleTime(String lastAvgSampleTime) {
        this.lastAvgSampleTime = lastAvgSampleTime;
    }
    public boolean isForward() {
        return isForward;
    }
    
    public void setForward(boolean isForward) {
        this.isForward = isForward;
    } 

    public String getDataSourceName() {
        return dataSourceName;
    }
    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }
    
    public boolean isPresetChanged() {
        return isPresetChanged;
    }
    
    public void setPresetChanged(boolean isPresetChanged) {
        this.isPresetChanged = isPresetChanged;
    }
    /**
     * Two overloads set updateRealTimeStamp: this one stores the Long as given, including null,
     * while the long overload below autoboxes its argument and so can never store null.
     */
    public void setUpdateRealTimeStamp(Long updateRealTimeStamp) {
        this.updateRealTimeStamp = updateRealTimeStamp;
    }
    public String getDrillDownTime() {
        return drillDownTime;
    }
    public void setDrillDownTime(String drillDownTime) {
        this.drillDownTime = drillDownTime;
    }
    /**
     * The field is a Long, but this returns a primitive long by unboxing it; if the field is null,
     * as on a new instance or after setUpdateRealTimeStamp(null), the call throws
     * NullPointerException.
     */
    public long getUpdateRealTimeStamp() {
        return updateRealTimeStamp;
    }
    public void setUpdateRealTimeStamp(long updateRealTimeStamp) {
        this.updateRealTimeStamp = updateRealTimeStamp;
    }
    public int getRealTimeProgressInterval() {
        return realTimeProgressInterval;
    }
    public void setRealTimeProgressInterval(int realTimeProgressInterval) {
        this.realTimeProgressInterval = realTimeProgressInterval;
    }
    public boolean isRealTime() {
        return isRealTime;
    }
    public void setRealTime(boolean isRealTime) {
        this.isRealTime = isRealTime;
    }
    public String getStartOffset() {
        return startOffset;
    }
    public void setStartOffset(String startOffset) {
        this.startOffset = startOffset;
    }
    public boolean isIncludeZero() {
        return includeZero;
    }
    public void setIncludeZero(boolean includeZero) {
        this.includeZero = includeZero;
    }
    public String getTestRun() {
        return testRun;
    }
    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }
    public String getClient_connection_key() {
        return client_connection_key;
    }
    public void setClient_connection_key(String client_connection_key) {
        this.client_connection_key = client_connection_key;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public boolean isRewind() {
        return isRewind;
    }
    public void setRewind(boolean isRewind) {
        this.isRewind = isRewind;
    }
    public int getSelectedSqlId() {
        return selectedSqlId;
    }
    public void setSelectedSqlId(int selectedSqlId) {
        this.selectedSqlId = selectedSqlId;
    }
    public String getSelectedPreset() {
        return selectedPreset;
    }
    public void setSelectedPreset(String selectedPreset) {
        this.selectedPreset = selectedPreset;
    }    
    public String getViewBy() {
        return viewBy;
    }
    public void setViewBy(String viewBy) {
        this.viewBy = viewBy;
    }
  
    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }    
    public boolean isAggregrate() {
        return isAggregrate;
    }
    public void setAggregrate(boolean isAggregrate) {
        this.isAggregrate = isAggregrate;
    }
      
    public boolean isCurrentTime() {
        return isCurrentTime;
    }
    public void setCurrentTime(boolean isCurrentTime) {
        this.isCurrentTime = isCurrentTime;
    }
    public String getEndTimeOfTable() {
        return endTimeOfTable;
    }
    public void setEndTimeOfTable(String endTimeOfTable) {
        this.endTimeOfTable = endTimeOfTable;
    }
    public String getStartTimeOfTable() {
        return startTimeOfTable;
    }
    public void setStartTimeOfTable(String startTimeOfTable) {
        this.startTimeOfTable = startTimeOfTable;
    }
    public String getEndDateOfTable() {
        return endDateOfTable;
    }
    public void setEndDateOfTable(String endDateOfTable) {
        this.endDateOfTable = endDateOfTable;
    }
    public String getStartDateOfTable() {
        return startDateOfTable;
    }
    public void setStartDateOfTable(String startDateOfTable) {
        this.startDateOfTable = startDateOfTable;
    }
    public String getQuery() {
        return query;
    }
    public void setQuery(String query) {
        this.query = query;
    }
    public boolean isRefreshForDB() {
        return isRefreshForDB;
    }
    public void setRefreshForDB(boolean isRefreshForDB) {
        this.isRefreshForDB = isRefreshForDB;
    }
    
    /**
     * Returns the boxed Long unchanged, so null passes through to the caller.
     */
    public Long getDrilldownSessionId() {
        return drilldownSessionId;
    }
    public void setDrilldownSessionId(Long drilldownSessionId) {
        this.drilldownSessionId = drilldownSessionId;
    }
    
    public int getQueryCount() {
        return queryCount;
    }
    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }
    public String getQueryBasis() {
        return queryBasis;
    }
    public void setQueryBasis(String queryBasis) {
        this.queryBasis = queryBasis;
    }
    
    public String getDrilldownWaitType() {
        return drilldownWaitType;
    }
    public void setDrilldownWaitType(String drilldownWaitType) {
        this.drilldownWaitType = drilldownWaitType;
    }
    public String getDrilldownWaitCategory() {
        return drilldownWaitCategory;
    }
    public void setDrilldownWaitCategory(String drilldownWaitCategory) {
        this.drilldownWaitCategory = drilldownWaitCategory;
    }
    
    public boolean isSystemSessions() {
        return isSystemSessions;
    }
    public void setSystemSessions(boolean isSystemSessions) {
        this.isSystemSessions = isSystemSessions;
    }
    
    public String getEndOffset() {
        return endOffset;
    }
    public void setEndOffset(String endOffset) {
        this.endOffset = endOffset;
    }
    
    /**
     * Returns the primitive directly, with no unboxing.
     */
    public long getGlobalId() {
		return globalId;
	}

	public void setGlobalId(long globalId) {
		this.globalId = globalId;
	}
	
	    
    @Override
    public String toString() {
        // Concatenates every field, including the raw query text and the client connection key; a
        // null field prints as "null".
        return "CommonParams [testRun=" + testRun + ", client_connection_key=" + client_connection_key + ", userName="
                + userName + ", endTime=" + endTime + ", startTime=" + startTime + ", endDate=" + endDate
                + ", startDate=" + startDate + ", isRewind=" + isRewind + ", selectedSqlId=" + selectedSqlId
                + ", selectedPreset=" + selectedPreset + ", viewBy=" + viewBy + ", includeZero=" + includeZero
                + ", startOffset=" + startOffset + ", isRealTime=" + isRealTime + ", realTimeProgressInterval="
                + realTimeProgressInterval + ", updateRealTimeStamp=" + updateRealTimeStamp + ", isAggregrate="
                + isAggregrate + ", drillDownTime=" + drillDownTime + ", isPresetChanged=" + isPresetChanged
                + ", dataSourceName=" + dataSourceName + ", isForward=" + isForward + ", refreshPanelGraphs="
                + refreshPanelGraphs + ", lastSampleTime=" + lastSampleTime + ", avgCount=" + avgCount + ", avgCounter="
                + avgCounter + ", lastAvgSampleTime=" + lastAvgSampleTime + ", isUpdate=" + isUpdate + ", graphTime="
                + graphTime + ", graphName=" + graphName + ", isFirstCall=" + isFirstCall + ", databaseName="
                + databaseName + ", convertChart=" + convertChart + ", fileType=" + fileType + ", isCurrentTime="
                + isCurrentTime + ", endTimeOfTable=" + endTimeOfTable + ", startTimeOfTable=" + startTimeOfTable
                + ", endDateOfTable=" + endDateOfTable + ", startDateOfTable=" + startDateOfTable + ", query=" + query
                + ", isRefreshForDB=" + isRefreshForDB + ", drilldownSessionId=" + drilldownSessionId + ", dbType="
                + dbType + ", queryCount=" + queryCount + ", queryBasis=" + queryBasis + ", drilldownWaitType="
                + drilldownWaitType + ", drilldownWaitCategory=" + drilldownWaitCategory + ", isSystemSessions="
                + isSystemSessions + ", globalId=" + globalId + "]";
    }
    
}
