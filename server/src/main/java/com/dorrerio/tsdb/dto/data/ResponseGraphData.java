/*
 * A serializable pair of a TimeStampDetails axis and the ResponseMetricData series that use it,
 * exposed through plain accessors.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * Series that share one time axis.
 */
public class ResponseGraphData implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private TimeStampDetails tsDetail;
  /**
   * Starts empty, so series can be appended through getData() directly. tsDetail, by contrast,
   * stays null until it is set.
   */
  private java.util.List<ResponseMetricData> data = new java.util.ArrayList<ResponseMetricData>();

  public TimeStampDetails getTsDetail()
  {
    return tsDetail;
  }

  public void setTsDetail(TimeStampDetails tsDetail)
  {
    this.tsDetail = tsDetail;
  }

  public java.util.List<ResponseMetricData> getData()
  {
    return data;
  }

  public void setData(java.util.List<ResponseMetricData> data)
  {
    this.data = data;
  }

  @Override
  public String toString()
  {
    return "ResponseGraphData{" + "tsDetail=" + tsDetail + ", " + "data=" + data + "}";
  }
}
