/*
 * A plain serializable carrier for a data request, with no checks or logic between its setters and
 * getters. Each setter stores the reference it is given, so the caller and this object share the
 * same DataContext, Cctx, Duration and filter array. toString renders every field and prints the
 * filter array's contents through Arrays.toString.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * A TSDB data request: test run, time window, what to fetch and which statistics (dataFilter:
 * 0 avg, 1 min, 2 max, 3 count, 4 sum of squares).
 */
public class DataContextRequestDTO implements java.io.Serializable
{
  /**
   * The serial version is explicit, so Java serialization does not derive one from the class
   * layout.
   */
  private static final long serialVersionUID = 1L;
  private DataContext dataCtx;
  private Cctx cctx;
  private com.dorrerio.tsdb.dto.common.Duration duration;
  /**
   * Starts at -1, so a request that never gets a test run carries -1 rather than 0.
   */
  private int tr = -1;
  private short opType = 0;
  /**
   * Null until set. getDataFilter returns this same array, so changing it afterwards changes the
   * request.
   */
  private int[] dataFilter;
  private String clientId;
  private String appId;

  public DataContext getDataCtx()
  {
    return dataCtx;
  }

  public void setDataCtx(DataContext dataCtx)
  {
    this.dataCtx = dataCtx;
  }

  public Cctx getCctx()
  {
    return cctx;
  }

  public void setCctx(Cctx cctx)
  {
    this.cctx = cctx;
  }

  public com.dorrerio.tsdb.dto.common.Duration getDuration()
  {
    return duration;
  }

  public void setDuration(com.dorrerio.tsdb.dto.common.Duration duration)
  {
    this.duration = duration;
  }

  public int getTr()
  {
    return tr;
  }

  public void setTr(int tr)
  {
    this.tr = tr;
  }

  public short getOpType()
  {
    return opType;
  }

  public void setOpType(short opType)
  {
    this.opType = opType;
  }

  public int[] getDataFilter()
  {
    return dataFilter;
  }

  public void setDataFilter(int[] dataFilter)
  {
    this.dataFilter = dataFilter;
  }

  public String getClientId()
  {
    return clientId;
  }

  public void setClientId(String clientId)
  {
    this.clientId = clientId;
  }

  public String getAppId()
  {
    return appId;
  }

  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  @Override
  public String toString()
  {
    return "DataContextRequestDTO{" + "dataCtx=" + dataCtx + ", " + "cctx=" + cctx + ", " + "duration=" + duration + ", " + "tr=" + tr + ", " + "opType=" + opType + ", " + "dataFilter=" + java.util.Arrays.toString(dataFilter) + ", " + "clientId=" + clientId + ", " + "appId=" + appId + "}";
  }
}
