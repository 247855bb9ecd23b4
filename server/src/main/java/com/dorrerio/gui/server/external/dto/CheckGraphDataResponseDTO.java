/*
 * Carries one check-graph-data answer as mutable fields with plain accessors and no checks. Unset
 * fields keep Java defaults: 0 for totalPacket and null for the strings, the map and the array.
 * Each element of sampleData is a CheckGraphDTO.
 */
package com.dorrerio.gui.server.external.dto;

import java.util.Map;

/**
 * Answer of the check-graph-data service: the samples of each graph asked, the time range, or an error message.
 */
public class CheckGraphDataResponseDTO
{
  private int totalPacket;
  private String startTime;
  private String endTime;
  private String txName;
  private String errorMsg;
  /**
   * The map is shared, not copied: the object given to setRsTime is the one getRsTime returns.
   */
  private Map<Short, Long> rsTime;
  private CheckGraphDTO[] sampleData;

  public int getTotalPacket()
  {
    return totalPacket;
  }

  public void setTotalPacket(int totalPacket)
  {
    this.totalPacket = totalPacket;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public String getTxName()
  {
    return txName;
  }

  public void setTxName(String txName)
  {
    this.txName = txName;
  }

  public String getErrorMsg()
  {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg)
  {
    this.errorMsg = errorMsg;
  }

  public Map<Short, Long> getRsTime()
  {
    return rsTime;
  }

  public void setRsTime(Map<Short, Long> rsTime)
  {
    this.rsTime = rsTime;
  }

  public CheckGraphDTO[] getSampleData()
  {
    return sampleData;
  }

  public void setSampleData(CheckGraphDTO[] sampleData)
  {
    // The caller's array is stored as is, so writing into it afterwards also changes this answer.
    this.sampleData = sampleData;
  }

  @Override
  public String toString()
  {
    // A null sampleData prints as null rather than throwing; a set array lists each CheckGraphDTO
    // through its toString.
    return "CheckGraphDataResponseDTO [" + "totalPacket=" + totalPacket + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "txName=" + txName + ", " + "errorMsg=" + errorMsg + ", " + "rsTime=" + rsTime + ", " + "sampleData=" + java.util.Arrays.toString(sampleData) + "]";
  }
}
