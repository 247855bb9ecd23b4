/*
 * Serializable holder for the measure of a series, read and written only through plain getters and
 * setters. No setter checks its input, so null names, empty strings and negative ids are all
 * stored exactly as given. Each pair of name and id describes the same thing, and nothing here
 * keeps the two in step.
 */
package com.dorrerio.tsdb.dto.common;

/**
 * Measure of a series: its group (mg, mgId) and graph (metric, metricId) in the test run's graph
 * definitions; names are used where an id is 0 or less.
 */
public class MeasureCtx implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String mgType;
  /**
   * Ids start at -1, which counts as 0 or less. Until a caller sets mgId or metricId, the matching
   * name (mg or metric) is the one that applies.
   */
  private int mgTypeId = -1;
  private String mg;
  private int mgId = -1;
  private String metric;
  private int metricId = -1;
  /**
   * Defaults to 0. Because the field is a short, an int value must be cast before it is passed to
   * the setter.
   */
  private short showTogether = 0;

  public String getMgType()
  {
    return mgType;
  }

  public void setMgType(String mgType)
  {
    this.mgType = mgType;
  }

  public int getMgTypeId()
  {
    return mgTypeId;
  }

  public void setMgTypeId(int mgTypeId)
  {
    this.mgTypeId = mgTypeId;
  }

  public String getMg()
  {
    return mg;
  }

  public void setMg(String mg)
  {
    this.mg = mg;
  }

  public int getMgId()
  {
    return mgId;
  }

  public void setMgId(int mgId)
  {
    this.mgId = mgId;
  }

  public String getMetric()
  {
    return metric;
  }

  public void setMetric(String metric)
  {
    this.metric = metric;
  }

  public int getMetricId()
  {
    return metricId;
  }

  public void setMetricId(int metricId)
  {
    this.metricId = metricId;
  }

  public short getShowTogether()
  {
    return showTogether;
  }

  public void setShowTogether(short showTogether)
  {
    this.showTogether = showTogether;
  }

  @Override
  public String toString()
  {
    // Prints every field in declaration order, including unset ids as -1 and null names as "null".
    return "MeasureCtx{" + "mgType=" + mgType + ", " + "mgTypeId=" + mgTypeId + ", " + "mg=" + mg + ", " + "mgId=" + mgId + ", " + "metric=" + metric + ", " + "metricId=" + metricId + ", " + "showTogether=" + showTogether + "}";
  }
}
