/*
 * Extends the MsSql activity table-and-graph holder with more mutable state: timestamps and panel
 * arrays for lock and IO file statistics, a time zone id and an error code. It also keeps
 * start/end time pairs for the table and the graph, sample and averaging counters, and
 * forward/rewind flags. Every member is a plain getter or setter, so any order or consistency
 * between fields is left to the code that fills it. toString appends the parent's text at the end.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlActivityTableWithGraphData;

import java.util.Arrays;

public class DBActivityTableWithGraphData extends MsSqlActivityTableWithGraphData {

	private long timeStampForLockStat = 0;
	private long timeStampForIOFileStat = 0;
	/**
	 * Both panel arrays start null, and the getters hand back the stored array itself, so a
	 * caller's edits to its elements are seen by this object.
	 */
	private PanelData[] panelDataForLockStat = null;
	private PanelData[] panelDataForIOStat = null;
	/**
	 * Defaults to the Asia/Calcutta zone id until setTimeZoneId replaces it, and the setter
	 * accepts any string, including null.
	 */
	private String timeZoneId = "Asia/Calcutta";
	
	//for error code
	private int  errorcode = 0;
	
	//for forward and rewind
	private String[] arrStartAndEndTimeForTable = new String[2];
	/**
	 * Like the table array above, this begins as two null slots, but its setter swaps in whatever
	 * array is passed, so indexes 0 and 1 exist only if the caller keeps that size.
	 */
	private String[] arrStartAndEndTimeForGraph = new String[2];
	private long lastSampleTime = 0;
	/**
	 * avgCount and avgCounter both start at 1, while lastSampleTime and lastAvgSampleTime start at
	 * 0, so a fresh object reports one, not zero, for both averaging counts.
	 */
	private long avgCount = 1;
	private long avgCounter = 1;
	private long lastAvgSampleTime = 0;
	private String graphTime = null;
        
	/**
	 * A new object allows rewind and blocks forward, and only the two setters change these flags.
	 */
	private boolean enableRewind = true;
	private boolean enableForward = false; 

        public long getTimeStampForIOFileStat() {
		return timeStampForIOFileStat;
	}
	public void setTimeStampForIOFileStat(long timeStampForIOFileStat) {
		this.timeStampForIOFileStat = timeStampForIOFileStat;
	}
	public String getGraphTime() {
		return graphTime;
	}
	public void setGraphTime(String graphTime) {
		this.graphTime = graphTime;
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
	
	
	public PanelData[] getPanelDataForLockStat() {
		return panelDataForLockStat;
	}
	public void setPanelDataForLockStat(PanelData[] panelDataForLockStat) {
		this.panelDataForLockStat = panelDataForLockStat;
	}
	public PanelData[] getPanelDataForIOStat() {
		return panelDataForIOStat;
	}
	public void setPanelDataForIOStat(PanelData[] panelDataForIOStat) {
		this.panelDataForIOStat = panelDataForIOStat;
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
	public int getErrorcode() {
		return errorcode;
	}
	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	public long getTimeStampForLockStat() {
		return timeStampForLockStat;
	}
	public void setTimeStampForLockStat(long timeStampForLockStat) {
		this.timeStampForLockStat = timeStampForLockStat;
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

	/**
	 * Sets no fields itself, so the starting values come from the initializers above plus whatever
	 * the parent constructor sets.
	 */
	public DBActivityTableWithGraphData() {
		super();
	}
	
	/**
	 * Arrays print element by element through Arrays.toString, and null arrays print as null. The
	 * parent's toString is appended after a comma, just before the closing bracket.
	 */
	@Override
	public String toString() {
		return "DBActivityTableWithGraphData [timeStampForLockStat=" + timeStampForLockStat + ", timeStampForIOFileStat="
				+ timeStampForIOFileStat + ", panelDataForLockStat=" + Arrays.toString(panelDataForLockStat)
				+ ", panelDataForIOStat=" + Arrays.toString(panelDataForIOStat) + ", timeZoneId=" + timeZoneId
				+ ", errorcode=" + errorcode + ", arrStartAndEndTimeForTable=" + Arrays.toString(arrStartAndEndTimeForTable)
				+ ", arrStartAndEndTimeForGraph=" + Arrays.toString(arrStartAndEndTimeForGraph) + ", lastSampleTime="
				+ lastSampleTime + ", avgCount=" + avgCount + ", avgCounter=" + avgCounter + ", lastAvgSampleTime="
				+ lastAvgSampleTime + ", graphTime=" + graphTime + ", enableRewind=" + enableRewind + ", enableForward="
				+ enableForward + "," + super.toString() + "]";
	}
	
	

	
	
}
