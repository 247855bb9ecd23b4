/*
 * Pairs a high-availability table from a query with one from current real-time data, plus an error
 * code. Both tables are null until set and errorCode starts at 0.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class SqlHighAvailabilityResultant {
  
  private SqlHighAvailabilityTableData queryData = null;
  private SqlHighAvailabilityTableData currentRealTimeData = null;
  private int errorCode = 0;
  
 
  public SqlHighAvailabilityTableData getQueryData() {
    return queryData;
  }

  public void setQueryData(SqlHighAvailabilityTableData queryData) {
    this.queryData = queryData;
  }

  public SqlHighAvailabilityTableData getCurrentRealTimeData() {
    return currentRealTimeData;
  }

  public void setCurrentRealTimeData(SqlHighAvailabilityTableData currentRealTimeData) {
    this.currentRealTimeData = currentRealTimeData;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String toString(){
    // A table that was never set prints as "null".
    return "SqlHighAvailabilityResultant [queryData=" + queryData + ", currentRealTimeData=" + currentRealTimeData + ", errorCode=" + errorCode + "]";
  }


}
