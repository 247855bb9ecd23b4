/*
 * Bundles the parts of one sync-point response: run details, group data, group-wide info and a
 * summary, plus a sync-point enabled flag and a progress interval. Every field starts at its Java
 * default (null references, false, 0) and changes only through the setters. Getters hand back the
 * stored objects themselves, so changes made through them show up here.
 */
package com.dorrerio.gui.server.syncPoint.model;

public class Result {

	private TestRunDetails details;
	private GetGroupData getGroupData;
	private GroupOverallInfo groupOverallInfo;
	private Summary summary;
	/**
	 * The accessors for this flag drop its leading "is", as isEnabledSyncPoint and
	 * setEnabledSyncPoint, following the JavaBeans boolean pattern.
	 */
	private boolean isEnabledSyncPoint;
	private int progressInterval;

	
	public TestRunDetails getDetails() {
		return details;
	}
	public void setDetails(TestRunDetails details) {
		this.details = details;
	}
	
	public GetGroupData getGetGroupData() {
		return getGroupData;
	}
	public void setGetGroupData(GetGroupData getGroupData) {
		this.getGroupData = getGroupData;
	}
	public GroupOverallInfo getGroupOverallInfo() {
		return groupOverallInfo;
	}
	public void setGroupOverallInfo(GroupOverallInfo groupOverallInfo) {
		this.groupOverallInfo = groupOverallInfo;
	}
	public Summary getSummary() {
		return summary;
	}
	public void setSummary(Summary summary) {
		this.summary = summary;
	}
	public boolean isEnabledSyncPoint() {
		return isEnabledSyncPoint;
	}
	public void setEnabledSyncPoint(boolean isEnabledSyncPoint) {
		this.isEnabledSyncPoint = isEnabledSyncPoint;
	}
	public int getProgressInterval() {
		return progressInterval;
	}

	public void setProgressInterval(int progressInterval) {
		this.progressInterval = progressInterval;
	}

	
}
