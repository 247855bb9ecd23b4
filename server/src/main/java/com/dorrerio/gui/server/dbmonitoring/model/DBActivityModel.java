/*
 * Holds the result of one activity request: a query data set, a real-time data set and an integer
 * error code. Each is set on its own and read back through plain accessors.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

public class DBActivityModel {

	private DBActivityTableWithGraphData queryData = null;
	private DBActivityTableWithGraphData currentRealTimeData= null;
	/**
	 * Starts at 0, and only setErrorCode changes it; both data fields above start null and stay
	 * null until their setters run.
	 */
	private int errorCode = 0;
	
	public DBActivityTableWithGraphData getQueryData() {
		return queryData;
	}
	public void setQueryData(DBActivityTableWithGraphData queryData) {
		this.queryData = queryData;
	}
	
	/**
	 * @return the currentRealTimeData
	 */
	public DBActivityTableWithGraphData getCurrentRealTimeData() {
		return currentRealTimeData;
	}

	/**
	 * @param currentRealTimeData the currentRealTimeData to set
	 */
	public void setCurrentRealTimeData(DBActivityTableWithGraphData currentRealTimeData) {
		this.currentRealTimeData = currentRealTimeData;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * Null data fields print as the text null, while set ones print through
	 * DBActivityTableWithGraphData.toString, which also expands its arrays.
	 */
	@Override
	public String toString() {
		return "DBActivityModel [queryData=" + queryData + ", currentRealTimeData=" + currentRealTimeData
				+ ", errorCode=" + errorCode + "]";
	}
	
	
}
