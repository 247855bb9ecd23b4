/*
 * Pairs two DBActivityTableWithGraphData snapshots, one for queried data and one for current
 * real-time data, with an error code that starts at 0. Both snapshots are null until set.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class DBActivityModel {
	
	private DBActivityTableWithGraphData queryData=null;
    private DBActivityTableWithGraphData currentRealTimeData=null;
    private int errorCode=0;
    
	public DBActivityTableWithGraphData getQueryData() {
		return queryData;
	}
	public void setQueryData(DBActivityTableWithGraphData queryData) {
		this.queryData = queryData;
	}
	public DBActivityTableWithGraphData getCurrentRealTimeData() {
		return currentRealTimeData;
	}
	public void setCurrentRealTimeData(
			DBActivityTableWithGraphData currentRealTimeData) {
		this.currentRealTimeData = currentRealTimeData;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	/**
	 * Each snapshot prints through its own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "DBActivityModel [queryData=" + queryData
				+ ", currentRealTimeData=" + currentRealTimeData
				+ ", errorCode=" + errorCode + "]";
	}

}
