/*
 * Bundles what one connection-login statistics view needs: graph panel data, a real-time
 * timestamp, a nested ConnectionDetailResultant, error details, a time zone id, table and graph
 * time windows, averaging counters and paging flags. It is a plain mutable bean with no logic of
 * its own, and every value passes in and out unchanged. Its rewind/forward flags and its table
 * time array are separate from the ones inside the nested ConnectionDetailResultant, so setting
 * one set does not change the other.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.model.PanelData;

public class ConnectionLoginStat {
	private PanelData[] arrPanelData = null;
	private long timeStampForRealTimeData;
	private ConnectionDetailResultant connectionDetailResultant = null;
	/**
	 * Unlike errorCode in ConnectionDetailResultant, this has no initializer, so it is 0 by the
	 * Java default. errorMessage starts as null rather than as an empty string.
	 */
	private int errorCode;
	private String errorMessage;
	/**
	 * This default zone id stays in use until a caller sets another; the value is stored as a
	 * plain string and is not checked here.
	 */
	private String timeZoneId = "Asia/Calcutta";
	private String[] arrStartAndEndTimeForTable = new String[2];
	private String[] arrStartAndEndTimeForGraph = new String[2];
	private long lastSampleTime = 0;
	/**
	 * Both counters start at 1 rather than 0, and this class never changes them except through
	 * their setters.
	 */
	private long avgCount = 1, avgCounter = 1;
	private long lastAvgSampleTime = 0;
	/**
	 * Null until set, unlike the two time arrays, which start as two null slots each.
	 */
	private String graphTime = null;
	private boolean enableRewind = true;
	private boolean enableForward = false;

	public PanelData[] getArrPanelData() {
		return arrPanelData;
	}

	public void setArrPanelData(PanelData[] arrPanelData) {
		this.arrPanelData = arrPanelData;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public String[] getArrStartAndEndTimeForTable() {
		return arrStartAndEndTimeForTable;
	}

	public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
		this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
	}

	public String[] getArrStartAndEndTimeForGraph() {
		return arrStartAndEndTimeForGraph;
	}

	public void setArrStartAndEndTimeForGraph(String[] arrStartAndEndTimeForGraph) {
		this.arrStartAndEndTimeForGraph = arrStartAndEndTimeForGraph;
	}

	public long getLastSampleTime() {
		return lastSampleTime;
	}

	public void setLastSampleTime(long lastSampleTime) {
		this.lastSampleTime = lastSampleTime;
	}

	public long getAvgCount() {
		return avgCount;
	}

	public void setAvgCount(long avgCount) {
		this.avgCount = avgCount;
	}

	public long getAvgCounter() {
		return avgCounter;
	}

	public void setAvgCounter(long avgCounter) {
		this.avgCounter = avgCounter;
	}

	public long getLastAvgSampleTime() {
		return lastAvgSampleTime;
	}

	public void setLastAvgSampleTime(long lastAvgSampleTime) {
		this.lastAvgSampleTime = lastAvgSampleTime;
	}

	public String getGraphTime() {
		return graphTime;
	}

	public void setGraphTime(String graphTime) {
		this.graphTime = graphTime;
	}

	public boolean isEnableRewind() {
		return enableRewind;
	}

	public void setEnableRewind(boolean enableRewind) {
		this.enableRewind = enableRewind;
	}

	public boolean isEnableForward() {
		return enableForward;
	}

	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}

	public long getTimeStampForRealTimeData() {
		return timeStampForRealTimeData;
	}

	public void setTimeStampForRealTimeData(long timeStampForRealTimeData) {
		this.timeStampForRealTimeData = timeStampForRealTimeData;
	}

	public ConnectionDetailResultant getConnectionDetailResultant() {
		return connectionDetailResultant;
	}

	public void setConnectionDetailResultant(ConnectionDetailResultant connectionDetailResultant) {
		this.connectionDetailResultant = connectionDetailResultant;
	}

}
