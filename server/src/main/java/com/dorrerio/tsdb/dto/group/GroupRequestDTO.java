/*
 * A serializable request holder with plain accessors for caller identity strings, an operation
 * code, a selection string, a test run and a Duration. tr starts at -1 and opType at 0; everything
 * else is null until set. toString prints all six fields.
 */
package com.dorrerio.tsdb.dto.group;

/**
 * Asks for the groups of test run tr.
 */
public class GroupRequestDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String appId;
  private String clientId;
  private short opType = 0;
  /**
   * The selection is kept as a raw string; no parsing or format check happens here.
   */
  private String selVector;
  /**
   * Starts at -1, so a request that never names a test run is visible as -1.
   */
  private int tr = -1;
  private com.dorrerio.tsdb.dto.common.Duration duration;

  public String getAppId()
  {
    return appId;
  }

  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  public String getClientId()
  {
    return clientId;
  }

  public void setClientId(String clientId)
  {
    this.clientId = clientId;
  }

  public short getOpType()
  {
    return opType;
  }

  public void setOpType(short opType)
  {
    this.opType = opType;
  }

  public String getSelVector()
  {
    return selVector;
  }

  public void setSelVector(String selVector)
  {
    this.selVector = selVector;
  }

  public int getTr()
  {
    return tr;
  }

  public void setTr(int tr)
  {
    this.tr = tr;
  }

  public com.dorrerio.tsdb.dto.common.Duration getDuration()
  {
    return duration;
  }

  public void setDuration(com.dorrerio.tsdb.dto.common.Duration duration)
  {
    this.duration = duration;
  }

  @Override
  public String toString()
  {
    return "GroupRequestDTO{" + "appId=" + appId + ", " + "clientId=" + clientId + ", " + "opType=" + opType + ", " + "selVector=" + selVector + ", " + "tr=" + tr + ", " + "duration=" + duration + "}";
  }
}
