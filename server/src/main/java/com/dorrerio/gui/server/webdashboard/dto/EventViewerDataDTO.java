/*
 * Mutable holder for a table of event data: a list of field definitions that act as column
 * headers, and a list of rows in which each row is a list of EventColumnDataDTO cells. It also
 * carries paging, status and filter details. Both lists start empty, so their getters return a
 * usable list until a setter replaces it, possibly with null.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class EventViewerDataDTO {

	String displayName;
	/**
	 * Column definitions; each inner list in eventRowDataDTO is one row, and nothing here checks
	 * that a row's length matches this list.
	 */
	ArrayList<EventFieldDefinitionDTO> eventFieldDefinitionDto = new ArrayList<EventFieldDefinitionDTO>();
	ArrayList<ArrayList<EventColumnDataDTO>> eventRowDataDTO = new ArrayList<ArrayList<EventColumnDataDTO>>();
	//default error code is 0
	int errorCode = 0;
	/**
	 * No initializer, so it reads 0 until set.
	 */
	int scrollFieldsLimit;
	String lastSampleTime;
	/**
	 * Kept as a String rather than a number, with "0.5" returned when no setter has run.
	 */
	String scoreThreshold = "0.5";
	public ArrayList<String> getListAppliedFilters() {
		return listAppliedFilters;
	}
	public void setListAppliedFilters(ArrayList<String> listAppliedFilters) {
		this.listAppliedFilters = listAppliedFilters;
	}
	boolean isPartitionModeFile;
	/**
	 * Unlike the two lists above, this starts null, so getListAppliedFilters returns null until
	 * setListAppliedFilters is called.
	 */
	ArrayList<String> listAppliedFilters;
	
	public boolean isPartitionModeFile() {
		return isPartitionModeFile;
	}
	public void setPartitionModeFile(boolean isPartitionModeFile) {
		this.isPartitionModeFile = isPartitionModeFile;
	}
	public String getScoreThreshold() {
		return scoreThreshold;
	}
	public void setScoreThreshold(String scoreThreshold) {
		this.scoreThreshold = scoreThreshold;
	}
	public String getLastSampleTime() {
		return lastSampleTime;
	}
	public void setLastSampleTime(String lastSampleTime) {
		this.lastSampleTime = lastSampleTime;
	}
	public int getScrollFieldsLimit() {
		return scrollFieldsLimit;
	}
	public void setScrollFieldsLimit(int scrollFieldsLimit) {
		this.scrollFieldsLimit = scrollFieldsLimit;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public ArrayList<EventFieldDefinitionDTO> getEventFieldDefinitionDto() {
		return eventFieldDefinitionDto;
	}
	public void setEventFieldDefinitionDto(ArrayList<EventFieldDefinitionDTO> eventFieldDefinitionDto) {
		this.eventFieldDefinitionDto = eventFieldDefinitionDto;
	}
	public ArrayList<ArrayList<EventColumnDataDTO>> getEventRowDataDTO() {
		return eventRowDataDTO;
	}
	public void setEventRowDataDTO(ArrayList<ArrayList<EventColumnDataDTO>> eventRowDataDTO) {
		this.eventRowDataDTO = eventRowDataDTO;
	}
	@Override
	public String toString() {
		return "EventViewerDataDTO [displayName=" + displayName + ", eventFieldDefinitionDto=" + eventFieldDefinitionDto
				+ ", eventRowDataDTO=" + eventRowDataDTO + ", errorCode=" + errorCode + ", scrollFieldsLimit="
				+ scrollFieldsLimit + ", lastSampleTime=" + lastSampleTime + ", scoreThreshold=" + scoreThreshold
				+ ", isPartitionModeFile=" + isPartitionModeFile + ", listAppliedFilters=" + listAppliedFilters + "]";
	}
	
	

	
}
