/*
 * Holds the window that TransactionsDataUtils.getTDTimeWinDataDTO builds, with both times as
 * elapsed milliseconds from the test start turned into text by rptUtilsBean.convMilliSecToStr.
 * That method leaves errorCode at 0 and returns null instead of this object when it fails.
 */
package com.dorrerio.webdashboard.transactionsdetail.dto;

/**
 * Time window of the transactions details: start and end time, with an error code.
 */
public class TransDetailWinDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Set to the total test duration; the start is this value minus the Last_N window, floored at 0.
   */
  private String endTime;
  private int errorCode;
  private String startTime;

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  @Override
  public String toString()
  {
    return "TransDetailWinDataDTO [endTime=" + endTime + ", errorCode=" + errorCode + ", startTime=" + startTime + "]";
  }
}
