/*
 * Packages correlated graph data for the dashboard: a panel count, a time zone id, an error code,
 * an array of sample timestamps with the last sample time, and an array of
 * WebDashboardPanelIDataDTO panels.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;

import java.util.Arrays;

public class CorrelatedGraphsDataDTO
{
  private int numPanels;
  private String timeZoneId;
  private int errorCode;
  private long[] arrTimestamp;
  private long lastSampleTime;
  private WebDashboardPanelIDataDTO[] panelData;

  /**
   * numPanels is left at its Java default of 0; the timestamp and panel arrays start null, so
   * readers must check them before use.
   */
  public CorrelatedGraphsDataDTO()
  {
    // Default time zone id, kept until setTimeZoneId replaces it.
    this.timeZoneId = "Asia/Calcutta";
    this.errorCode = 0;
    this.arrTimestamp = null;
    this.lastSampleTime = 0L;
    this.panelData = null;
  }

  public int getNumPanels()
  {
    return numPanels;
  }
  public void setNumPanels(int numPanels)
  {
    this.numPanels = numPanels;
  }

  public String getTimeZoneId()
  {
    return timeZoneId;
  }
  public void setTimeZoneId(String timeZoneId)
  {
    this.timeZoneId = timeZoneId;
  }

  public int getErrorCode()
  {
    return errorCode;
  }
  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public long[] getArrTimestamp() {
    return arrTimestamp;
  }

  public void setArrTimestamp(long[] arrTimestamp) {
    this.arrTimestamp = arrTimestamp;
  }

  public long getLastSampleTime() {
    return lastSampleTime;
  }

  public void setLastSampleTime(long lastSampleTime) {
    this.lastSampleTime = lastSampleTime;
  }

  public WebDashboardPanelIDataDTO[] getPanelData() {
    return panelData;
  }

  public void setPanelData(WebDashboardPanelIDataDTO[] panelData)
  {
    this.panelData = panelData;
  }

  /**
   * Uses Arrays.toString so the timestamp and panel arrays print their elements, and print null
   * while unset.
   */
  @Override
  public String toString() 
  {
    return "CorrelatedGraphsDataDTO{ timeZoneId = " + timeZoneId + ", numPanels = " + numPanels + ", errorCode = "
            + errorCode + ", arrTimestamp = " + Arrays.toString(arrTimestamp) + ", lastSampleTime = " + lastSampleTime
            + ", panelData = " + Arrays.toString(panelData) + "}";
  }

}
