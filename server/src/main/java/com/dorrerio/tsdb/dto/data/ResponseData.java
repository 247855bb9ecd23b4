/*
 * A serializable wrapper around one list of ResponseGraphData, exposed through plain accessors.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * Series of a data response, one entry per sample frequency.
 */
public class ResponseData implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Starts as an empty ArrayList, so callers can add to getMFrequency() without setting a list
   * first.
   */
  private java.util.List<ResponseGraphData> mFrequency = new java.util.ArrayList<ResponseGraphData>();

  public java.util.List<ResponseGraphData> getMFrequency()
  {
    return mFrequency;
  }

  public void setMFrequency(java.util.List<ResponseGraphData> mFrequency)
  {
    this.mFrequency = mFrequency;
  }

  @Override
  public String toString()
  {
    return "ResponseData{" + "mFrequency=" + mFrequency + "}";
  }
}
