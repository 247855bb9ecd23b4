/*
 * Mutable bean describing one event viewer: an int id, a display name, an enabled flag, a nested
 * EventMetaDataDTO and an optional timestamp format string. All state is set through setters after
 * the implicit no-argument constructor.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class EventViewerDTO {

	private static String className = "EventViewerDTO";
	private int viewerId;
	private String displayName;
	private boolean isEnabled;
	private EventMetaDataDTO metaData;
	/**
	 * Left null until setTimeStampFormatter is called, so readers must handle the unset case.
	 */
	private String timeStampFormatter = null;
	
	public String getTimeStampFormatter() {
		return timeStampFormatter;
	}
	public void setTimeStampFormatter(String timeStampFormatter) {
		this.timeStampFormatter = timeStampFormatter;
	}
	
	public int getViewerId() {
		return viewerId;
	}
	public void setViewerId(int viewerId) {
		this.viewerId = viewerId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public boolean isEnabled() {
		return isEnabled;
	}
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	public EventMetaDataDTO getMetaData() {
		return metaData;
	}
	public void setMetaData(EventMetaDataDTO metaData) {
		this.metaData = metaData;
	}
	@Override
	public String toString() {
		return "EventViewerDTO [viewerId=" + viewerId + ", displayName="
				+ displayName + ", isEnabled=" + isEnabled + ", metaData="
				+ metaData + "]";
	}
	
	
}
