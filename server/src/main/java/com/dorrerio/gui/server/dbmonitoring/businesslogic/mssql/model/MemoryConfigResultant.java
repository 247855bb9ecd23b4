/*
 * Pairs two MemoryConfig snapshots, one stored as query data and one as current real-time data,
 * with its own error code kept apart from the codes inside each snapshot.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class MemoryConfigResultant
{
	/**
	 * Both snapshots start null, so callers must null-check before reading either.
	 */
	private MemoryConfig queryData = null;
	private MemoryConfig currentRealTimeData = null;
	private int errorCode = 0;
	
	public MemoryConfig getQueryData() {
		return queryData;
	}
	public void setQueryData(MemoryConfig queryData) {
		this.queryData = queryData;
	}
	public MemoryConfig getCurrentRealTimeData() {
		return currentRealTimeData;
	}
	public void setCurrentRealTimeData(MemoryConfig currentRealTimeData) {
		this.currentRealTimeData = currentRealTimeData;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	@Override
	public String toString() {
		return "MemoryConfigResultant [queryData=" + queryData + ", currentRealTimeData=" + currentRealTimeData
				+ ", errorCode=" + errorCode + "]";
	}
    
}
