package com.dorrerio.webdashboard.favorite.core;

/**
 * Graph time settings of a favorite or of one of its panels: the graph time key, the view by in
 * seconds and as text, the preset, the graph time label and the time format.
 */
public class TimeSettings implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String graphTimeKey = "";
  private int viewByInSec = -1;
  private String viewByString = "";
  private String preset = "";
  private String graphTimeLabel = "";
  private String timeFormat = "";

  /**
   * Sets all settings at once, in the order they are kept in a favorite.
   */
  public void setAllArgs(String graphTimeKey, int viewByInSec, String viewByString, String preset, String graphTimeLabel, String timeFormat)
  {
    this.graphTimeKey = graphTimeKey;
    this.viewByInSec = viewByInSec;
    this.viewByString = viewByString;
    this.preset = preset;
    this.graphTimeLabel = graphTimeLabel;
    this.timeFormat = timeFormat;
  }

  public String getGraphTimeKey()
  {
    return graphTimeKey;
  }

  public int getViewByInSec()
  {
    return viewByInSec;
  }

  public String getViewByString()
  {
    return viewByString;
  }

  public String getPreset()
  {
    return preset;
  }

  public String getGraphTimeLabel()
  {
    return graphTimeLabel;
  }

  public String getTimeFormat()
  {
    return timeFormat;
  }

  @Override
  public String toString()
  {
    return "TimeSettings [graphTimeKey=" + graphTimeKey + ", viewByInSec=" + viewByInSec + ", viewByString=" + viewByString + ", preset=" + preset + ", graphTimeLabel=" + graphTimeLabel + ", timeFormat=" + timeFormat + "]";
  }
}
