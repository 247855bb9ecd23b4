/*
 * A serializable holder for one series selector: a subject and a measure from the common package,
 * plus a global metric id and a derived formula string. Each is set and read through plain
 * accessors with no validation, and every field starts null. toString prints all four, using the
 * toString of the subject and measure objects.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * One series selector of a data request: measure and subject.
 */
public class GraphContext implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private com.dorrerio.tsdb.dto.common.SubjectContext subject;
  private com.dorrerio.tsdb.dto.common.MeasureCtx measure;
  private String glbMetricId;
  /**
   * The formula text is kept exactly as given; nothing here parses or checks it.
   */
  private String derivedFormula;

  public com.dorrerio.tsdb.dto.common.SubjectContext getSubject()
  {
    return subject;
  }

  public void setSubject(com.dorrerio.tsdb.dto.common.SubjectContext subject)
  {
    this.subject = subject;
  }

  public com.dorrerio.tsdb.dto.common.MeasureCtx getMeasure()
  {
    return measure;
  }

  public void setMeasure(com.dorrerio.tsdb.dto.common.MeasureCtx measure)
  {
    this.measure = measure;
  }

  public String getGlbMetricId()
  {
    return glbMetricId;
  }

  public void setGlbMetricId(String glbMetricId)
  {
    this.glbMetricId = glbMetricId;
  }

  public String getDerivedFormula()
  {
    return derivedFormula;
  }

  public void setDerivedFormula(String derivedFormula)
  {
    this.derivedFormula = derivedFormula;
  }

  @Override
  public String toString()
  {
    return "GraphContext{" + "subject=" + subject + ", " + "measure=" + measure + ", " + "glbMetricId=" + glbMetricId + ", " + "derivedFormula=" + derivedFormula + "}";
  }
}
