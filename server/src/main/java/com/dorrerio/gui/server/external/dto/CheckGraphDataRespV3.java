/*
 * Holds one check-graph-data answer as plain mutable fields, each with a getter and a setter.
 * Nothing is validated or given a default, so an unset int reads 0 and an unset object reads null.
 * Each entry of sampleData describes one vector as a CheckGraphDataV3.
 */
package com.dorrerio.gui.server.external.dto;

import java.util.Map;

/**
 * Answer of the check-graph-data service, version 3: the samples of each graph asked, the time range, or an error message.
 */
public class CheckGraphDataRespV3
{
  private int totalPacket;
  private String startTime;
  private String endTime;
  private String txName;
  private String errorMsg;
  /**
   * The setter stores the caller's map reference and the getter hands that same reference back, so
   * a later change to the map through either one shows up in this object.
   */
  private Map<Short, Long> rsTime;
  private CheckGraphDataV3[] sampleData;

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

  public CheckGraphDataV3[] getSampleData()
  {
    return sampleData;
  }

  public void setSampleData(CheckGraphDataV3[] sampleData)
  {
    // The array is kept by reference, not copied.
    this.sampleData = sampleData;
  }

  @Override
  public String toString()
  {
    // Arrays.toString prints null when sampleData was never set; otherwise it joins each element's
    // own toString.
    return "CheckGraphDataRespV3 [" + "totalPacket=" + totalPacket + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "txName=" + txName + ", " + "errorMsg=" + errorMsg + ", " + "rsTime=" + rsTime + ", " + "sampleData=" + java.util.Arrays.toString(sampleData) + "]";
  }
}
