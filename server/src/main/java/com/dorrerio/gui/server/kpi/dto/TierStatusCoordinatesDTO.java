/*
 * Plain bean that carries nine strings about a tier coordinate file for a flow map: session login
 * and group, test run, flow map name, type and directory, selected tier, file name, and the
 * coordinate data. No field has an initializer, so any value never set reads as null.
 */
package com.dorrerio.gui.server.kpi.dto;

public class TierStatusCoordinatesDTO {

	/**
	 * No access modifier, so any class in this package can read and write these fields without the
	 * accessors.
	 */
	String sessLoginName;
	String sessGroupName;
	String tierCordinateFileName;
	String flowmapType;
	String selectedTierName;
	String testRun;
	String flowMapName;
	String flowmapDir;
	/**
	 * Holds the coordinate payload as one string, stored exactly as given, with no parsing or
	 * checks.
	 */
	String tierCordinatesData;
	
	
	
	public String getSessLoginName() {
		return sessLoginName;
	}
	public void setSessLoginName(String sessLoginName) {
		this.sessLoginName = sessLoginName;
	}
	public String getSessGroupName() {
		return sessGroupName;
	}
	public void setSessGroupName(String sessGroupName) {
		this.sessGroupName = sessGroupName;
	}
	public String getTierCordinateFileName() {
		return tierCordinateFileName;
	}
	public void setTierCordinateFileName(String tierCordinateFileName) {
		this.tierCordinateFileName = tierCordinateFileName;
	}
	public String getFlowmapType() {
		return flowmapType;
	}
	public void setFlowmapType(String flowmapType) {
		this.flowmapType = flowmapType;
	}
	public String getSelectedTierName() {
		return selectedTierName;
	}
	public void setSelectedTierName(String selectedTierName) {
		this.selectedTierName = selectedTierName;
	}
	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	public String getFlowMapName() {
		return flowMapName;
	}
	public void setFlowMapName(String flowMapName) {
		this.flowMapName = flowMapName;
	}
	public String getFlowmapDir() {
		return flowmapDir;
	}
	public void setFlowmapDir(String flowmapDir) {
		this.flowmapDir = flowmapDir;
	}
	public String getTierCordinatesData() {
		return tierCordinatesData;
	}
	public void setTierCordinatesData(String tierCordinatesData) {
		this.tierCordinatesData = tierCordinatesData;
	}
	/**
	 * Lists all nine fields in declaration order; a null field prints as "null", and
	 * tierCordinatesData is printed in full.
	 */
	@Override
	public String toString() {
		return "TierStatusCoordinatesDTO [ sessLoginName=" + sessLoginName + ", sessGroupName="
				+ sessGroupName + ", tierCordinateFileName=" + tierCordinateFileName + ", flowmapType=" + flowmapType
				+ ", selectedTierName=" + selectedTierName + ", testRun=" + testRun + ", flowMapName=" + flowMapName
				+ ", flowmapDir=" + flowmapDir + ", tierCordinatesData=" + tierCordinatesData + "]";
	}
	
	
	
	
	
}
