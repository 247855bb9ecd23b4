/*
 * Holds the data behind a database-activity view made of two statistic sets, lock statistics and
 * I/O-by-file statistics, each with its own timestamp, panel data array and row list. Alongside
 * them it keeps a time zone id, an error code, start/end time windows for the table and the graph,
 * averaging counters, a graph time string and rewind/forward flags. It is a mutable bean with no
 * logic: accessors store and return references as given, so arrays and lists are shared with
 * callers. DBActivityModel holds two of these, one for queried data and one for real-time data.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.model.PanelData;

import java.util.Arrays;
import java.util.List;

public class DBActivityTableWithGraphData {
	/**
	 * The lock set and the I/O set each carry their own timestamp, both 0 until set, so the two
	 * sets may reflect different sample times.
	 */
	private long timeStampForLockStat = 0;
	private long timeStampForIOFileStat = 0;

	private PanelData[] panelDataForLockStat = null;
	private PanelData[] panelDataForIOStat = null;
	private List<MsSQLLockStats> msSqlLockStats;
	private List<MsSQLIOByFileStats> msSqlIOFileStats;
	private String timeZoneId = "Asia/Calcutta";
	/**
	 * The accessor pair for this field is getErrorcode/setErrorcode with a lower-case c.
	 * Bean-based mapping therefore sees a property named errorcode, not errorCode as in
	 * DBActivityModel.
	 */
	private int errorcode = 0;
	private String[] arrStartAndEndTimeForTable = new String[2];
	private String[] arrStartAndEndTimeForGraph = new String[2];
	private long lastSampleTime = 0;
	/**
	 * Both averaging counters start at 1 and lastAvgSampleTime starts at 0; nothing here updates
	 * them except their setters.
	 */
	private long avgCount = 1, avgCounter = 1;
	private long lastAvgSampleTime = 0;
	private String graphTime = null;
	/**
	 * The defaults match ConnectionDetailResultant and ConnectionLoginStat: rewind is allowed and
	 * forward is not.
	 */
	private boolean enableRewind = true, enableForward = false;

	public long getTimeStampForIOFileStat() {
		return timeStampForIOFileStat;
	}

	public void setTimeStampForIOFileStat(long timeStampForIOFileStat) {
		this.timeStampForIOFileStat = timeStampForIOFileStat;
	}

	public List<MsSQLIOByFileStats> getMsSqlIOFileStats() {
		return msSqlIOFileStats;
	}

	public void setMsSqlIOFileStats(List<MsSQLIOByFileStats> msSqlIOFileStats) {
		this.msSqlIOFileStats = msSqlIOFileStats;
	}

	public List<MsSQLLockStats> getMsSqlLockStats() {
		return msSqlLockStats;
	}

	public void setMsSqlLockStats(List<MsSQLLockStats> msSqlLockStats) {
		this.msSqlLockStats = msSqlLockStats;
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
	 * Arrays go through Arrays.toString so their elements appear, and an unset array prints as
	 * null. The two lists use their own toString, so each row object prints through its own
	 * toString, which can make this string long.
	 */
	@Override
	public String toString() {
		return "DBActivityTableWithGraphData [timeStampForLockStat="
				+ timeStampForLockStat + ", timeStampForIOFileStat="
				+ timeStampForIOFileStat + ", panelDataForLockStat="
				+ Arrays.toString(panelDataForLockStat)
				+ ", panelDataForIOStat="
				+ Arrays.toString(panelDataForIOStat) + ", msSqlLockStats="
				+ msSqlLockStats + ", msSqlIOFileStats=" + msSqlIOFileStats
				+ ", timeZoneId=" + timeZoneId + ", errorcode=" + errorcode
				+ ", arrStartAndEndTimeForTable="
				+ Arrays.toString(arrStartAndEndTimeForTable)
				+ ", arrStartAndEndTimeForGraph="
				+ Arrays.toString(arrStartAndEndTimeForGraph)
				+ ", lastSampleTime=" + lastSampleTime + ", avgCount="
				+ avgCount + ", avgCounter=" + avgCounter
				+ ", lastAvgSampleTime=" + lastAvgSampleTime + ", graphTime="
				+ graphTime + ", enableRewind=" + enableRewind
				+ ", enableForward=" + enableForward + "]";
	}

}
