/*
 * Carries one deadlock view from the server logic to its caller: a list of deadlock stats, tree
 * data as a JSON array, panel data, two start/end time pairs (one labelled for the graph), two
 * navigation flags and an error code. Every member is a plain getter or setter with no checks, so
 * the object's meaning comes only from its defaults and from whoever fills it. Out of the box the
 * list and tree are null, the time strings are empty, rewind is on, forward is off and the error
 * code is 0.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.gui.server.dbmonitoring.model.PanelData;

import java.util.List;

import org.json.simple.JSONArray;

public class MsSqlDeadLockDto {
	/**
	 * Stays null until setMsSQLDeadlock is called, so a caller must check before iterating.
	 */
	private List<MsSQLDeadlockStats> msSQLDeadlock = null;
	private JSONArray treeData = null;
	/**
	 * Each DTO gets its own PanelData instance, so getPanelData returns non-null unless
	 * setPanelData(null) was called.
	 */
	private PanelData panelData = new PanelData();
	private String endDateTime = "";
	private String startDateTime = "";
	private String endDateTimeforGraph = "";
	private String startDateTimeforGraph = "";
	/**
	 * Starts with rewind allowed and forward blocked; the setters alone change this.
	 */
	private boolean enableRewind = true;
	private boolean enableForward = false;
	/**
	 * Defaults to 0; no other code shown here gives any value a meaning.
	 */
	private int errorcode = 0;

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

	public int getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}

	public List<MsSQLDeadlockStats> getMsSQLDeadlock() {
		return msSQLDeadlock;
	}

	public void setMsSQLDeadlock(List<MsSQLDeadlockStats> msSQLDeadlock) {
		this.msSQLDeadlock = msSQLDeadlock;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public PanelData getPanelData() {
		return panelData;
	}

	public void setPanelData(PanelData panelData) {
		this.panelData = panelData;
	}

	public JSONArray getTreeData() {
		return treeData;
	}

	public void setTreeData(JSONArray treeData) {
		this.treeData = treeData;
	}

	public String getEndDateTimeforGraph() {
		return endDateTimeforGraph;
	}

	public void setEndDateTimeforGraph(String endDateTimeforGraph) {
		this.endDateTimeforGraph = endDateTimeforGraph;
	}

	public String getStartDateTimeforGraph() {
		return startDateTimeforGraph;
	}

	public void setStartDateTimeforGraph(String startDateTimeforGraph) {
		this.startDateTimeforGraph = startDateTimeforGraph;
	}

	@Override
	public String toString() {
		// treeData is left out of this text, so two DTOs that differ only in tree data print the
		// same.
		return "MsSqlDeadLockDto [msSQLDeadlock=" + msSQLDeadlock + ", panelData=" + panelData + ", endDateTime="
				+ endDateTime + ", startDateTime=" + startDateTime + ", endDateTimeforGraph=" + endDateTimeforGraph
				+ ", startDateTimeforGraph=" + startDateTimeforGraph + ", enableRewind=" + enableRewind
				+ ", enableForward=" + enableForward + ", errorcode=" + errorcode + "]";
	}

}
