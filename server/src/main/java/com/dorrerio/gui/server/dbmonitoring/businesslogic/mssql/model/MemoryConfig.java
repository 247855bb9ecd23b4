/*
 * Mutable holder for one memory-statistics view: a list of DBConfigData with a separate long
 * stamp, an array of PanelData, a time zone id, an error code, paired time strings for a table and
 * a graph, sample and averaging counters, and two navigation flags. Every member is a plain getter
 * or setter with no checks or side effects, so callers decide the order in which fields are
 * filled, and toString dumps the whole state.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.model.PanelData;

import java.util.Arrays;
import java.util.List;

public class MemoryConfig 
{    
	/**
	 * Starts null, so getDbConfigData returns null until setDbConfigData runs; the setter stores
	 * the caller's list reference itself.
	 */
	private List<DBConfigData> dbConfigData = null;
	/**
	 * Kept apart from the list; nothing here updates it when setDbConfigData runs, so callers must
	 * set both.
	 */
	private long timeStampFordbDBConfigData = 0l;
	
	private PanelData[] panelDataForMemoryStats = null; // For Memory Stats
	   /**
	    * Defaults to a fixed region id rather than the server's own zone; the setter accepts any
	    * string unchecked.
	    */
	   private String timeZoneId = "Asia/Calcutta";
	   private int errorCode = 0;
	   /**
	    * Each starts as a two-slot array of nulls; the getter hands out this same array, so
	    * writing into it changes this object, and the setter may install an array of any length.
	    */
	   private String arrStartAndEndTimeForTable[] = new String[2];
	   private String arrStartAndEndTimeForGraph[] = new String[2];
	   private long lastSampleTime = 0;
	   /**
	    * Both averaging counters begin at 1, not 0, so a fresh object reads 1 from getAvgCount and
	    * getAvgCounter.
	    */
	   private long avgCount = 1;
	   private long avgCounter = 1;
	   private long lastAvgSampleTime = 0; // This is used for average case

	   private String graphTime = null;
	   
	   /**
	    * Initial state: rewind allowed, forward not.
	    */
	   private boolean enableRewind = true;
	   private boolean enableForward = false;
	   
	   
	public List<DBConfigData> getDbConfigData() {
		return dbConfigData;
	}
	public void setDbConfigData(List<DBConfigData> dbConfigData) {
		this.dbConfigData = dbConfigData;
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
	
	public long getTimeStampFordbDBConfigData() {
		return timeStampFordbDBConfigData;
	}
	public void setTimeStampFordbDBConfigData(long timeStampFordbDBConfigData) {
		this.timeStampFordbDBConfigData = timeStampFordbDBConfigData;
	}
	public PanelData[] getPanelDataForMemoryStats() {
		return panelDataForMemoryStats;
	}
	public void setPanelDataForMemoryStats(PanelData[] panelDataForMemoryStats) {
		this.panelDataForMemoryStats = panelDataForMemoryStats;
	}
	public String getTimeZoneId() {
		return timeZoneId;
	}
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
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
	
	public String getGraphTime()
	{
	    return graphTime;
	}
	
	public void setGraphTime(String graphTime) {
	    this.graphTime = graphTime;
	}
	
	@Override
	public String toString() {
		// Arrays.toString prints an unset array as null instead of failing; dbConfigData relies on
		// the list's own toString.
		return "MemoryConfig [dbConfigData=" + dbConfigData + ", timeStampFordbDBConfigData="
				+ timeStampFordbDBConfigData + ", panelDataForMemoryStats=" + Arrays.toString(panelDataForMemoryStats)
				+ ", timeZoneId=" + timeZoneId + ", errorCode=" + errorCode + ", arrStartAndEndTimeForTable="
				+ Arrays.toString(arrStartAndEndTimeForTable) + ", arrStartAndEndTimeForGraph="
				+ Arrays.toString(arrStartAndEndTimeForGraph) + ", lastSampleTime=" + lastSampleTime + ", avgCount="
				+ avgCount + ", avgCounter=" + avgCounter + ", lastAvgSampleTime=" + lastAvgSampleTime + ", graphTime="
				+ graphTime + ", enableRewind=" + enableRewind + ", enableForward=" + enableForward + "]";
	}
}
