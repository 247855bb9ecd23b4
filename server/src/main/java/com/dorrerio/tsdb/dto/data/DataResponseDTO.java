/*
 * A serializable response holder whose fields are set and read through plain accessors. Status
 * handling comes from BaseResponse, and toString appends its getStatus value after this class's
 * own fields.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * Answer to a data request: the series (grpData), a name for the request and its timings (ms by key).
 */
public class DataResponseDTO extends com.dorrerio.tsdb.dto.common.BaseResponse implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private ResponseData grpData;
  private String txName;
  /**
   * Starts as an empty HashMap, so getRsTime returns a usable map unless setRsTime was called with
   * null.
   */
  private java.util.Map<Short, Long> rsTime = new java.util.HashMap<Short, Long>();

  public ResponseData getGrpData()
  {
    return grpData;
  }

  public void setGrpData(ResponseData grpData)
  {
    this.grpData = grpData;
  }

  public String getTxName()
  {
    return txName;
  }

  public void setTxName(String txName)
  {
    this.txName = txName;
  }

  public java.util.Map<Short, Long> getRsTime()
  {
    return rsTime;
  }

  public void setRsTime(java.util.Map<Short, Long> rsTime)
  {
    this.rsTime = rsTime;
  }

  @Override
  public String toString()
  {
    return "DataResponseDTO{" + "grpData=" + grpData + ", " + "txName=" + txName + ", " + "rsTime=" + rsTime + ", status=" + getStatus() + "}";
  }
}
