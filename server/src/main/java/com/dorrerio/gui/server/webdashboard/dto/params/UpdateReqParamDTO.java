/*
 * Holds the values of one panel's update request: the panel number, a graph time key, averaging
 * counts and the last timestamps. It has no annotations, so values arrive only through the
 * setters. The counts and timestamps are kept as text for callers to parse.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

public class UpdateReqParamDTO {
	
	/**
	 * Starts at -1 so that an unset panel number differs from panel 0; the String fields start as
	 * null.
	 */
	private int panelNumber=-1;
	private String graphTimeKey;
	private String avgCount;
	private String lastPktTimeStamp;
	private String avgCounter;
	private String lastAvgSampleTime;
	
	
	public int getPanelNumber() {
		return panelNumber;
	}
	public void setPanelNumber(int panelNumber) {
		this.panelNumber = panelNumber;
	}
	public String getGraphTimeKey() {
		return graphTimeKey;
	}
	public void setGraphTimeKey(String graphTimeKey) {
		this.graphTimeKey = graphTimeKey;
	}
	public String getAvgCount() {
		return avgCount;
	}
	public void setAvgCount(String avgCount) {
		this.avgCount = avgCount;
	}
	public String getLastPktTimeStamp() {
		return lastPktTimeStamp;
	}
	public void setLastPktTimeStamp(String lastPktTimeStamp) {
		this.lastPktTimeStamp = lastPktTimeStamp;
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
	/**
	 * Lists all six fields in declaration order, showing null for any string that was never set.
	 */
	@Override
	public String toString() {
		return "UpdateReqParamDTO [panelNumber=" + panelNumber + ", graphTimeKey=" + graphTimeKey + ", avgCount="
				+ avgCount + ", lastPktTimeStamp=" + lastPktTimeStamp + ", avgCounter=" + avgCounter
				+ ", lastAvgSampleTime=" + lastAvgSampleTime + "]";
	}

}
