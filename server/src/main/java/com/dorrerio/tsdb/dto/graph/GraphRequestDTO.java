/*
 * A serializable request holder with plain accessors and no logic: the caller sets whichever group
 * selector it uses, and the rest keep their defaults. Numeric fields start at 0 or -1, while the
 * strings and the Duration start at null, so an unset mgId or tr reads as -1. toString prints all
 * nine fields in declaration order.
 */
package com.dorrerio.tsdb.dto.graph;

/**
 * Asks for the graphs of group mgId (or glbMgId, or the group named grpName) of test run tr.
 */
public class GraphRequestDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private short opType = 0;
  /**
   * A short bit mask that starts at 0; this class gives the bits no meaning of its own.
   */
  private short unitMask = 0;
  private String appId;
  private String clientId;
  private com.dorrerio.tsdb.dto.common.Duration duration;
  private String grpName;
  /**
   * The global id is a string, unlike the int mgId. Both can be set at once, and nothing here
   * chooses between them.
   */
  private String glbMgId;
  /**
   * Starts at -1, like tr, so an unset id is not confused with 0.
   */
  private int mgId = -1;
  private int tr = -1;

  public short getOpType()
  {
    return opType;
  }

  public void setOpType(short opType)
  {
    this.opType = opType;
  }

  public short getUnitMask()
  {
    return unitMask;
  }

  public void setUnitMask(short unitMask)
  {
    this.unitMask = unitMask;
  }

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

  public com.dorrerio.tsdb.dto.common.Duration getDuration()
  {
    return duration;
  }

  public void setDuration(com.dorrerio.tsdb.dto.common.Duration duration)
  {
    this.duration = duration;
  }

  public String getGrpName()
  {
    return grpName;
  }

  public void setGrpName(String grpName)
  {
    this.grpName = grpName;
  }

  public String getGlbMgId()
  {
    return glbMgId;
  }

  public void setGlbMgId(String glbMgId)
  {
    this.glbMgId = glbMgId;
  }

  public int getMgId()
  {
    return mgId;
  }

  public void setMgId(int mgId)
  {
    this.mgId = mgId;
  }

  public int getTr()
  {
    return tr;
  }

  public void setTr(int tr)
  {
    this.tr = tr;
  }

  @Override
  public String toString()
  {
    return "GraphRequestDTO{" + "opType=" + opType + ", " + "unitMask=" + unitMask + ", " + "appId=" + appId + ", " + "clientId=" + clientId + ", " + "duration=" + duration + ", " + "grpName=" + grpName + ", " + "glbMgId=" + glbMgId + ", " + "mgId=" + mgId + ", " + "tr=" + tr + "}";
  }
}
