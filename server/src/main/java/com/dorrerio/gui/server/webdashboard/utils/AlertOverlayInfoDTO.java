/*
 * Mutable holder for one alert overlay query: its panel, start and end times, query text, a
 * running flag, the JDBC ResultSet it produced and any error message. Each field keeps its default
 * (panel "-1", times 0, empty strings, not running, no result) until a setter replaces it. The
 * accessors only read and write their field.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import java.sql.ResultSet;

public class AlertOverlayInfoDTO {

  private String panelNumber = "-1";
  private long startTime = 0;
  private long endTime = 0;
  private String alertOverlayQuery = "";
  private boolean isRuning = false;
  /**
   * Only the reference is kept; this class neither reads rows from nor closes the ResultSet.
   */
  private ResultSet result = null;
  private String errorMessage = "";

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

  public ResultSet getResult() {
    return result;
  }

  public void setResult(ResultSet result) {
    this.result = result;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  @Override
  public String toString() {
    // The result appears through the ResultSet's own toString, not as its rows.
    return "AlertOverlayInfoDTO [panelNumber=" + panelNumber + ", startTime=" + startTime + ", endTime=" + endTime + ", alertOverlayQuery=" + alertOverlayQuery + ", isRuning=" + isRuning + ", result=" + result + ", errorMessage=" + errorMessage + "]";
  }
}
