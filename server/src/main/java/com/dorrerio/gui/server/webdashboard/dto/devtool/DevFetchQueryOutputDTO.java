/*
 * Gathers the result of a fetch as a mutable serializable bean. The window, data, record count,
 * timings, status and messages are filled by setters. The status can come either as text or from a
 * time-series Status object.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

import java.util.List;
import java.util.Map;

/**
 * Answer of a dev tool fetch query: the window, the data found and its count, the response time, status and error message.
 */
public class DevFetchQueryOutputDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Held with a wildcard type, so any List fits the setter and readers get elements as Object.
   */
  private List<?> data;
  private String endTime;
  /**
   * errMsg and errorMsg are two separate fields; setting one leaves the other as it was.
   */
  private String errMsg;
  private String errorMsg;
  /**
   * Keys are Short, so a lookup such as get(1) boxes to Integer and misses; get((short) 1)
   * matches.
   */
  private Map<Short, Long> rsTime;
  private String startTime;
  private String status;
  /**
   * totalRecords is not derived from data; it reads 0 until set.
   */
  private int totalRecords;
  private String txName;

  public List<?> getData()
  {
    return data;
  }

  public void setData(List<?> data)
  {
    this.data = data;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public String getErrMsg()
  {
    return errMsg;
  }

  public void setErrMsg(String errMsg)
  {
    this.errMsg = errMsg;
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

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  /** The status of the time-series answer, kept as its message. */
  public void setStatus(com.dorrerio.tsdb.dto.common.Status status)
  {
    // A null Status stores null; otherwise only its message text is kept. A bare setStatus(null)
    // does not compile, since it matches both overloads, so the null needs a cast.
    this.status = status == null ? null : status.getMsg();
  }

  public int getTotalRecords()
  {
    return totalRecords;
  }

  public void setTotalRecords(int totalRecords)
  {
    this.totalRecords = totalRecords;
  }

  public String getTxName()
  {
    return txName;
  }

  public void setTxName(String txName)
  {
    this.txName = txName;
  }

  @Override
  public String toString()
  {
    return "DevFetchQueryOutputDTO [data=" + data + ", endTime=" + endTime + ", errMsg=" + errMsg + ", errorMsg=" + errorMsg + ", rsTime=" + rsTime + ", startTime=" + startTime + ", status=" + status + ", totalRecords=" + totalRecords + ", txName=" + txName + "]";
  }
}
