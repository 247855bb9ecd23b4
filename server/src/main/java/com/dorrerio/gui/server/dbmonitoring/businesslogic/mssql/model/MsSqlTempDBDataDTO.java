/*
 * Carries one row of per-session database usage values. These include the session's identity (id,
 * application, host, user, server and database name), its running SQL text and handle, and exact
 * space figures, wait state and a timestamp. File count and size and several block and size fields
 * sit alongside them. It is a mutable bean with no logic beyond getters, setters and toString.
 * MsSqlTempDBTableWithGraphData keeps a list of these rows for display.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.math.BigDecimal;

public class MsSqlTempDBDataDTO 
{
    /**
     * sessionID starts at 0 and the four text fields below start empty, so a row built without
     * setters prints 0 and blank text rather than null. Every other field, including all space,
     * wait and block values, stays null until its setter is called.
     */
    private Long sessionID = 0L;
    /**
     * BigDecimal keeps the space figures exact, with none of the rounding a double would bring;
     * totalSpace, internalObjectSpace and userObjectSpace are stored independently and never
     * derived from one another here.
     */
    private BigDecimal totalSpace; 
    private String application = "";
    private String host = "";
    private String user = "";  
    private String currentSql = "";
    private BigDecimal internalObjectSpace;
    private BigDecimal userObjectSpace; 
    private Long timeStamp;
    private String status;
    private String waitType;
    private Long waitTimeInMs;
    private String serverName;
    private String sqlhandle;
    private String dbName;
    
    /**
     * fileCount and fileSize are Double, so fractional values pass through unrounded, unlike the
     * Long block and size fields below.
     */
    private Double fileCount;
    private Double fileSize;

    private String tableSpaceName;
    private Long tempFileBlock;
    private String autoExtensible;
    private Long maxTempFileSize;
    private Long maxTempFileBlock;
    private Long incrementBy;
    private Long userTempFileBlock;

    public Long getSessionID() {
        return sessionID;
}

    /**
     * Accepts null, which replaces the 0 default; a caller that unboxes getSessionID() into a long
     * would then get a NullPointerException.
     */
    public void setSessionID(Long sessionID) {
        this.sessionID = sessionID;
    }

    public BigDecimal getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(BigDecimal totalSpace) {
        this.totalSpace = totalSpace;
    }

    public String getApplication() {
        return application;
    }

    /**
     * Like the other text setters, this stores the reference as given, so passing null replaces
     * the empty-string default with null.
     */
    public void setApplication(String application) {
        this.application = application;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCurrentSql() {
        return currentSql;
    }

    public void setCurrentSql(String currentSql) {
        this.currentSql = currentSql;
    }

    public BigDecimal getInternalObjectSpace() 
    {
        return internalObjectSpace;
    }

    public void setInternalObjectSpace(BigDecimal internalObjectSpace) {
        this.internalObjectSpace = internalObjectSpace;
    }

    public BigDecimal getUserObjectSpace() {
        return userObjectSpace;
    }

    public void setUserObjectSpace(BigDecimal userObjectSpace) {
        this.userObjectSpace = userObjectSpace;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWaitType() {
        return waitType;
    }

    public void setWaitType(String waitType) {
        this.waitType = waitType;
    }

    public Long getWaitTimeInMs() {
        return waitTimeInMs;
    }

    public void setWaitTimeInMs(Long waitTimeInMs) {
        this.waitTimeInMs = waitTimeInMs;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getSqlhandle() {
        return sqlhandle;
    }

    public void setSqlhandle(String sqlhandle) {
        this.sqlhandle = sqlhandle;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public Double getFileCount() {
        return fileCount;
    }

    public void setFileCount(Double fileCount) {
        this.fileCount = fileCount;
    }

    public Double getFileSize() {
        return fileSize;
    }

    public void setFileSize(Double fileSize) {
        this.fileSize = fileSize;
    }

    public String getTableSpaceName() {
        return tableSpaceName;
    }

    public void setTableSpaceName(String tableSpaceName) {
        this.tableSpaceName = tableSpaceName;
    }

    public Long getTempFileBlock() {
        return tempFileBlock;
    }

    public void setTempFileBlock(Long tempFileBlock) {
        this.tempFileBlock = tempFileBlock;
    }

    public String getAutoExtensible() {
        return autoExtensible;
    }

    public void setAutoExtensible(String autoExtensible) {
        this.autoExtensible = autoExtensible;
    }

    public Long getMaxTempFileSize() {
        return maxTempFileSize;
    }

    public void setMaxTempFileSize(Long maxTempFileSize) {
        this.maxTempFileSize = maxTempFileSize;
    }

    public Long getMaxTempFileBlock() {
        return maxTempFileBlock;
    }

    public void setMaxTempFileBlock(Long maxTempFileBlock) {
        this.maxTempFileBlock = maxTempFileBlock;
    }

    public Long getIncrementBy() {
        return incrementBy;
    }

    public void setIncrementBy(Long incrementBy) {
        this.incrementBy = incrementBy;
    }

    public Long getUserTempFileBlock() {
        return userTempFileBlock;
    }

    public void setUserTempFileBlock(Long userTempFileBlock) {
        this.userTempFileBlock = userTempFileBlock;
    }

    /**
     * Concatenates the fields from sessionID through sqlhandle in declaration order, printing null
     * values as the text null and currentSql in full; dbName and the file and tablespace fields
     * are not part of the string.
     */
    @Override
    public String toString() 
    {
        return "MsSqlTempDBDataDTO [sessionID=" + sessionID + ", totalSpace=" + totalSpace + ", application=" + application + ", host=" + host + ", user=" + user + ", currentSql=" + currentSql + ", internalObjectSpace=" + internalObjectSpace + ", userObjectSpace=" + userObjectSpace + ", timeStamp=" + timeStamp + ", status=" + status + ", waitType=" + waitType + ", waitTimeInMs=" + waitTimeInMs+ ", serverName=" + serverName + ", sqlhandle=" + sqlhandle+ "]";
    }

}
