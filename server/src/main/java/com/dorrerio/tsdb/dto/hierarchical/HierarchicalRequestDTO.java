/*
 * A serializable request holder with plain accessors and no logic. It bundles caller identity, a
 * group given as mgId or glbMgId, a SubjectContext, an operation code, a level limit, a test run,
 * a Duration and a Cctx from the data package. Each setter stores the reference it gets, so the
 * subject, duration and cctx objects are shared with the caller. toString prints every field,
 * nesting the toString of the objects.
 */
package com.dorrerio.tsdb.dto.hierarchical;

/**
 * Asks for the vector tree of group mgId (all vector groups when -1) of test run tr, down to
 * "levels" levels (all when 0 or less), restricted by subject.
 */
public class HierarchicalRequestDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String appId;
  private String clientId;
  private int mgId = -1;
  private String glbMgId;
  /**
   * Null until set, so readers must handle a request that carries no subject.
   */
  private com.dorrerio.tsdb.dto.common.SubjectContext subject;
  private short opType = 0;
  /**
   * A byte field, so the limit can only range from -128 to 127; it starts at 0.
   */
  private byte levels = 0;
  /**
   * Starts at -1 until set, as in the other request holders here.
   */
  private int tr = -1;
  private com.dorrerio.tsdb.dto.common.Duration duration;
  /**
   * The same Cctx type that DataContextRequestDTO carries, so one context object can be handed to
   * both requests.
   */
  private com.dorrerio.tsdb.dto.data.Cctx cctx;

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

  public int getMgId()
  {
    return mgId;
  }

  public void setMgId(int mgId)
  {
    this.mgId = mgId;
  }

  public String getGlbMgId()
  {
    return glbMgId;
  }

  public void setGlbMgId(String glbMgId)
  {
    this.glbMgId = glbMgId;
  }

  public com.dorrerio.tsdb.dto.common.SubjectContext getSubject()
  {
    return subject;
  }

  public void setSubject(com.dorrerio.tsdb.dto.common.SubjectContext subject)
  {
    this.subject = subject;
  }

  public short getOpType()
  {
    return opType;
  }

  public void setOpType(short opType)
  {
    this.opType = opType;
  }

  public byte getLevels()
  {
    return levels;
  }

  public void setLevels(byte levels)
  {
    this.levels = levels;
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

  public com.dorrerio.tsdb.dto.data.Cctx getCctx()
  {
    return cctx;
  }

  public void setCctx(com.dorrerio.tsdb.dto.data.Cctx cctx)
  {
    this.cctx = cctx;
  }

  @Override
  public String toString()
  {
    return "HierarchicalRequestDTO{" + "appId=" + appId + ", " + "clientId=" + clientId + ", " + "mgId=" + mgId + ", " + "glbMgId=" + glbMgId + ", " + "subject=" + subject + ", " + "opType=" + opType + ", " + "levels=" + levels + ", " + "tr=" + tr + ", " + "duration=" + duration + ", " + "cctx=" + cctx + "}";
  }
}
