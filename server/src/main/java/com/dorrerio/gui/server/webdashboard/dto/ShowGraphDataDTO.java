/*
 * Carries the result of a graph or table query: column definitions, rows as lists of string maps,
 * a timestamp array and error details. Fields start with defaults that mark them as not yet
 * filled, and every accessor reads or writes a single field. The object does no checking, so the
 * row count need not match the timestamp count and the columns need not match the map keys.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ShowGraphDataDTO {

	/**
	 * Has an empty body, so every field keeps the initial value declared below.
	 */
	public ShowGraphDataDTO() {

	}

	private ArrayList<TableWidgetColumnDefDTO> tableWidgetDefDTO = null;
	/**
	 * Each map is one row, with string keys and string values; the list starts null, not empty.
	 */
	private ArrayList<HashMap<String, String>> arrGraphDataMapArray = null;
	/**
	 * Starts at 0 here, unlike the -1 start in PanelGraphDataDTO.
	 */
	private int errorCode = 0;
	private String scenarioName = "NA";
	/**
	 * This field and sampleInterval start at -1, which separates "never set" from a real zero.
	 */
	private long avgCount = -1;
	private int sampleInterval = -1;;
	private String errorMessage = null;
	/**
	 * The C-style declaration is the same type as long[].
	 */
	private long arrTimestamp[] = null;
	private String graphTimeLabel = "";

	public ArrayList<TableWidgetColumnDefDTO> getTableWidgetDefDTO() {
		return tableWidgetDefDTO;
	}

	public void setTableWidgetDefDTO(ArrayList<TableWidgetColumnDefDTO> tableWidgetDefDTO) {
		this.tableWidgetDefDTO = tableWidgetDefDTO;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public long getAvgCount() {
		return avgCount;
	}

	public void setAvgCount(long avgCount) {
		this.avgCount = avgCount;
	}

	public int getSampleInterval() {
		return sampleInterval;
	}

	public void setSampleInterval(int sampleInterval) {
		this.sampleInterval = sampleInterval;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public ArrayList<HashMap<String, String>> getArrGraphDataMapArray() {
		return arrGraphDataMapArray;
	}

	public void setArrGraphDataMapArray(ArrayList<HashMap<String, String>> arrGraphDataMapArray) {
		this.arrGraphDataMapArray = arrGraphDataMapArray;
	}

	public String getGraphTimeLabel() {
		return graphTimeLabel;
	}

	public void setGraphTimeLabel(String graphTimeLabel) {
		this.graphTimeLabel = graphTimeLabel;
	}
	public long[] getArrTimestamp() {
        return arrTimestamp;
    }

    /**
     * Stores the caller's array without a copy, so later changes to it show up here.
     */
    public void setArrTimestamp(long[] arrTimestamp) {
        this.arrTimestamp = arrTimestamp;
    } 

	/**
	 * Prints arrTimestamp with Arrays.toString, so {1000, 2000} appears as "[1000, 2000]" and null
	 * as "null".
	 */
	@Override
	public String toString() {
		return "ShowGraphDataDTO{" + "tableWidgetDefDTO=" + tableWidgetDefDTO + ", arrGraphDataMapArray="
				+ arrGraphDataMapArray + ", errorCode=" + errorCode + ", scenarioName=" + scenarioName + ", avgCount="
				+ avgCount + ", sampleInterval=" + sampleInterval + ", errorMessage=" + errorMessage
				+ ", graphTimeLabel = " + graphTimeLabel + " , Timestamp = " + Arrays.toString(arrTimestamp) + "}";
	}
}
