/*
 * Carries the settings for overlaying alerts on a dashboard panel: panel number, severity list,
 * metadata, an all-graphs flag, group and graph ids, and a compare bean. The constructor fills
 * sentinel defaults that the setters then overwrite one by one.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.compare.dto.CompareBean;
import com.dorrerio.webdashboard.favorite.utils.AlertOverlayMetaDataDTO;
import com.dorrerio.webdashboard.favorite.utils.AlertOverlaySeverityDTO;

import java.util.ArrayList;

/*
 * This class contains getter and setter for alert overlay.
 */
public class WebDashboardAlertOverlayDTO {

	private int panelNumber;
	
	private ArrayList<AlertOverlaySeverityDTO> arrSeverity;
	
	private AlertOverlayMetaDataDTO metaData;
	
	private boolean allGraphs;
	
	private String groupId;
	
	private String graphId;
	
	private CompareBean compareBean;
	
	public CompareBean getCompareBean() {
		return compareBean;
	}

	public void setCompareBean(CompareBean compareBean) {
		this.compareBean = compareBean;
	}

	public WebDashboardAlertOverlayDTO(){
		// Unset positions use -1 for the panel number and the string "-1" for the group and graph
		// ids rather than null, so an unset id reads as "-1"; the severity list, metadata and
		// compare bean start null.
		panelNumber = -1;
		arrSeverity = null;
		metaData = null;
		allGraphs = false;
		groupId = "-1";
		graphId = "-1";
		compareBean = null;
	}

	public int getPanelNumber() {
		return panelNumber;
	}

	public void setPanelNumber(int panelNumber) {
		this.panelNumber = panelNumber;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller act on this object's list.
	 */
	public ArrayList<AlertOverlaySeverityDTO> getArrSeverity() {
		return arrSeverity;
	}

	public void setArrSeverity(ArrayList<AlertOverlaySeverityDTO> arrSeverity) {
		this.arrSeverity = arrSeverity;
	}

	public AlertOverlayMetaDataDTO getMetaData() {
		return metaData;
	}

	public void setMetaData(AlertOverlayMetaDataDTO metaData) {
		this.metaData = metaData;
	}

	public boolean isAllGraphs() {
		return allGraphs;
	}

	public void setAllGraphs(boolean allGraphs) {
		this.allGraphs = allGraphs;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGraphId() {
		return graphId;
	}

	public void setGraphId(String graphId) {
		this.graphId = graphId;
	}

	@Override
	public String toString() {
		// The metadata is printed under the label arrMetaData, and null fields appear as "null".
		return "WebDashboardAlertOverlayDTO [panelNumber=" + panelNumber
				+ ", arrSeverity=" + arrSeverity + ", arrMetaData=" + metaData
				+ ", allGraphs=" + allGraphs + ", groupId=" + groupId
				+ ", graphId=" + graphId + ", compareBean = " + compareBean + "]";
	}
	
}
