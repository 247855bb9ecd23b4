/*
 * A mutable serializable bean filled by setters. tsArr and queryData are separate lists, and
 * nothing here checks that their lengths fit each other.
 */
package com.dorrerio.gui.server.webdashboard.dto.graphquery.output;

import java.util.List;
import java.util.Map;

/**
 * Answer of a graph data query: the test run and window, the time stamps and data of each graph, the response time, server time and an error message.
 */
public class GraphQueryResponseDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * edate and sdate are text; nothing here parses them or orders them.
   */
  private String edate;
  /**
   * errMsg and errorMsg are separate fields; setting one does not change the other.
   */
  private String errMsg;
  private String errorMsg;
  private List<GraphQueryData> queryData;
  /**
   * Keys are Short, so get(1) looks up an Integer and misses; get((short) 1) matches.
   */
  private Map<Short, Long> rsTime;
  /**
   * rt is a long that reads 0 until set; testRun likewise reads 0.
   */
  private long rt;
  private String sdate;
  private int testRun;
  /**
   * The lists are stored as passed, not copied. Serializing this object writes them, so their
   * elements must be Serializable.
   */
  private List<String> tsArr;
  private String txName;

  public String getEdate()
  {
    return edate;
  }

  public void setEdate(String edate)
  {
    this.edate = edate;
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

  public List<GraphQueryData> getQueryData()
  {
    return queryData;
  }

  public void setQueryData(List<GraphQueryData> queryData)
  {
    this.queryData = queryData;
  }

  public Map<Short, Long> getRsTime()
  {
    return rsTime;
  }

  public void setRsTime(Map<Short, Long> rsTime)
  {
    this.rsTime = rsTime;
  }

  public long getRt()
  {
    return rt;
  }

  public void setRt(long rt)
  {
    this.rt = rt;
  }

  public String getSdate()
  {
    return sdate;
  }

  public void setSdate(String sdate)
  {
    this.sdate = sdate;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public List<String> getTsArr()
  {
    return tsArr;
  }

  public void setTsArr(List<String> tsArr)
  {
    this.tsArr = tsArr;
  }

  @Override
  public String toString()
  {
    return "GraphQueryResponseDTO [edate=" + edate + ", errMsg=" + errMsg + ", errorMsg=" + errorMsg + ", queryData=" + queryData + ", rsTime=" + rsTime + ", rt=" + rt + ", sdate=" + sdate + ", testRun=" + testRun + ", tsArr=" + tsArr + "]";
  }

  public String getTxName()
  {
    return txName;
  }

  public void setTxName(String txName)
  {
    this.txName = txName;
  }
}
