/*
 * Mutable request bean for a graph-data query. It carries a test run number, start and end times
 * as strings, tag, measure, subject, metric-op and context objects from the tsdb DTO package, plus
 * a token, a derived formula, a favorite name and an SID. The class has only plain get/set pairs,
 * so nothing is checked or converted when values are stored, and callers read whichever fields
 * they need. Fields that are never set keep the defaults declared below.
 */
package com.dorrerio.gui.server.external.dto;

import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.MetricOpSepc;

public class CheckGraphDataRequestDTO
{
  /**
   * testRun has no explicit default, so it is 0 until setTestRun is called.
   */
  private int testRun;
  /**
   * The time strings stay null until set; they are kept as text, and no parsing or format check
   * happens here.
   */
  private String startTime = null;
  private String endTime   = null;
  private GTagsContext gTags = null;
  private MeasureCtx measure = null;
  private SubjectContext subject = null;
  private MetricOpSepc mOpSpec = null;
  /**
   * viewBy defaults to -1 rather than 0, so a request that never set it can be told apart from one
   * that set 0.
   */
  private int viewBy = -1;
  private Cctx cctx = null;
  private String token;
  /**
   * derivedFormula defaults to "AVG", the first entry of RestCallConstant.functionName, so a
   * request that never calls setDerivedFormula still names a formula.
   */
  private String derivedFormula = "AVG";
  private String favoriteName;
  private String SID;
  
  public String getFavoriteName()
  {
    return favoriteName;
  }

  public void setFavoriteName(String favoriteName)
  {
    this.favoriteName = favoriteName;
  }


  public String getDerivedFormula()
  {
    return derivedFormula;
  }


  public void setDerivedFormula(String derivedFormula)
  {
    this.derivedFormula = derivedFormula;
  }

  public int getTestRun() {
    return testRun;
  }

  public MetricOpSepc getmOpSpec() {
    return mOpSpec;
  }

  public void setmOpSpec(MetricOpSepc mOpSpec) {
    this.mOpSpec = mOpSpec;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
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

  public GTagsContext getgTags() {
    return gTags;
  }

  public void setgTags(GTagsContext gTags) {
    this.gTags = gTags;
  }

  public MeasureCtx getMeasure() {
    return measure;
  }

  public void setMeasure(MeasureCtx measure) {
    this.measure = measure;
  }

  public SubjectContext getSubject() {
    return subject;
  }

  public void setSubject(SubjectContext subject) {
    this.subject = subject;
  }

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public String getToken()
  {
    return token;
  }

  public void setToken(String token)
  {
    this.token = token;
  }

  public int getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(int viewBy)
  {
    this.viewBy = viewBy;
  }

  public String getSID() {
    return SID;
  }

  public void setSID(String SID) {
    this.SID = SID;
  }

  @Override
  public String toString() {
    // Strings are wrapped in single quotes and the context objects print through their own
    // toString; null fields print as null, and the token is written out as stored.
    final StringBuilder sb = new StringBuilder("CheckGraphDataRequestDTO{");
    sb.append("testRun=").append(testRun);
    sb.append(", startTime='").append(startTime).append('\'');
    sb.append(", endTime='").append(endTime).append('\'');
    sb.append(", gTags=").append(gTags);
    sb.append(", measure=").append(measure);
    sb.append(", subject=").append(subject);
    sb.append(", mOpSpec=").append(mOpSpec);
    sb.append(", viewBy=").append(viewBy);
    sb.append(", cctx=").append(cctx);
    sb.append(", token='").append(token).append('\'');
    sb.append(", derivedFormula='").append(derivedFormula).append('\'');
    sb.append(", favoriteName='").append(favoriteName).append('\'');
    sb.append(", SID='").append(SID).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
