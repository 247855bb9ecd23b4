/*
 * Describes one alert overlay request for a dashboard panel together with its outcome. The panel
 * number, time range and query are the inputs. The running flag, result list, error fields and a
 * detail object hold the outcome. The panel number defaults to "-1" and the error code to -1, with
 * an empty query and zero times.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class AlertOverlayInfoDTO {
	
	private String panelNumber = "-1";
	private long startTime = 0;
	private long endTime =0;
	private String alertOverlayQuery = "";
	private boolean isRuning = false;
	/**
	 * This field is package-private and null until setResult is called. Code in the same package
	 * can read or write it directly, bypassing the accessors.
	 */
	ArrayList<AlertDetailDTO> result = null;
	private String errorMessage = "";
	private int errorCode = -1;
	/**
	 * Created when the object is built, so getAlertDetailDTO returns a non-null object unless a
	 * caller sets null.
	 */
	AlertDetailDTO alertDetailDTO = new AlertDetailDTO();
	
	
	public AlertDetailDTO getAlertDetailDTO() {
		return alertDetailDTO;
	}
	public void setAlertDetailDTO(AlertDetailDTO alertDetailDTO) {
		this.alertDetailDTO = alertDetailDTO;
	}
	public String getPanelNumber() {
		return panelNumber;
	}
	public void setPanelNumber(String panelNumber) {
		this.panelNumber = panelNumber;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public String getAlertOverlayQuery() {
		return alertOverlayQuery;
	}
	public void setAlertOverlayQuery(String alertOverlayQuery) {
		this.alertOverlayQuery = alertOverlayQuery;
	}
	public boolean isRuning() {
		return isRuning;
	}
	public void setRuning(boolean isRuning) {
		this.isRuning = isRuning;
	}
	public ArrayList<AlertDetailDTO> getResult() {
		return result;
	}
	public void setResult(ArrayList<AlertDetailDTO> result) {
		this.result = result;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Prints result and alertDetailDTO through their own toString methods. An unset result appears
	 * as "null".
	 */
	@Override
	public String toString() {
		return "AlertOverlayInfoDTO [panelNumber=" + panelNumber
				+ ", startTime=" + startTime + ", endTime=" + endTime
				+ ", alertOverlayQuery=" + alertOverlayQuery + ", isRuning="
				+ isRuning +  ", result=" + result + ", errorMessage="
				+ errorMessage + ", errorCode=" + errorCode + 
				", alertDetailDTO=" + alertDetailDTO + "]";
	}
	
}
