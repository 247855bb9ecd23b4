/*
 * Serializable state of one dashboard panel. setAllArgs sets the caption, axis label, scaling,
 * resolution, data key, graph count, panel type, graphs and sort. The display options from
 * dialMeterExp down are set only through their own setters. Until those setters are called, the
 * options keep their defaults: an empty expression, all flags off except panelByTop, and a
 * top/bottom value of 0.
 */
package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/**
 * One panel of a favorite: its caption, x axis label (Elapsed/Absolute), scaling options, the time
 * data it shows (data key, resolution, preset, running or not), its panel type and options (dial or
 * meter expression, geo map, color band, min/max, zoom, top/bottom N) and its graphs.
 */
public class PanelInfo implements Serializable
{
  private static final long serialVersionUID = 5204611930786403368L;

  private String panelCaption = "";
  /**
   * Defaults to "Elapsed", the same label DefaultFavorite passes.
   */
  private String xAxisLabel = "Elapsed";
  private byte scaling = 0;
  private byte scalingBySelectedGraph = 0;
  private String resolution = "";
  private String dataKey = "";
  /**
   * Kept apart from the length of arrPanelGraphInfo, and nothing here checks that the two agree.
   * DefaultFavorite keeps them in step by passing 0 with an empty array.
   */
  private int numOfGraphs = 0;
  private byte panelType = 0;
  /**
   * Has no setter of its own; it is null until setAllArgs runs.
   */
  private PanelGraphInfo[] arrPanelGraphInfo = null;
  /**
   * Defaults to null rather than an empty string, unlike the other text fields, so readers must
   * handle null.
   */
  private String sortedBy = null;
  private String dialMeterExp = "";
  private boolean geoMapByUSA = false;
  private boolean colorBandRedToGreen = false;
  private boolean panelMinMax = false;
  private boolean zoomEnable = false;
  private boolean running = false;
  private String resolutionString = "";
  private String selectedPreset = "";
  private boolean panelByLast = false;
  /**
   * Starts true with a value of 0; a top/bottom count has to be set explicitly before it means
   * anything.
   */
  private boolean panelByTop = true;
  private int topOrBottomValue = 0;

  /**
   * Stores the graph array reference as passed; later changes to that array show through
   * getArrPanelGraphInfo.
   */
  public void setAllArgs(String panelCaption, String xAxisLabel, byte scaling, byte scalingBySelectedGraph, String resolution, String dataKey, int numOfGraphs, byte panelType, PanelGraphInfo[] arrPanelGraphInfo, String sortedBy)
  {
    this.panelCaption = panelCaption;
    this.xAxisLabel = xAxisLabel;
    this.scaling = scaling;
    this.scalingBySelectedGraph = scalingBySelectedGraph;
    this.resolution = resolution;
    this.dataKey = dataKey;
    this.numOfGraphs = numOfGraphs;
    this.panelType = panelType;
    this.arrPanelGraphInfo = arrPanelGraphInfo;
    this.sortedBy = sortedBy;
  }

  public String getPanelCaption() { return panelCaption; }
  public String getxAxisLabel() { return xAxisLabel; }
  public byte getScaling() { return scaling; }
  public byte getScalingBySelectedGraph() { return scalingBySelectedGraph; }
  public String getResolution() { return resolution; }
  public String getDataKey() { return dataKey; }
  public int getNumOfGraphs() { return numOfGraphs; }
  public byte getPanelType() { return panelType; }
  public PanelGraphInfo[] getArrPanelGraphInfo() { return arrPanelGraphInfo; }
  public String getSortedBy() { return sortedBy; }
  public String getDialMeterExp() { return dialMeterExp; }
  public void setDialMeterExp(String dialMeterExp) { this.dialMeterExp = dialMeterExp; }
  public boolean isGeoMapByUSA() { return geoMapByUSA; }
  public void setGeoMapByUSA(boolean geoMapByUSA) { this.geoMapByUSA = geoMapByUSA; }
  public boolean isColorBandRedToGreen() { return colorBandRedToGreen; }
  public void setColorBandRedToGreen(boolean colorBandRedToGreen) { this.colorBandRedToGreen = colorBandRedToGreen; }
  public boolean isPanelMinMax() { return panelMinMax; }
  public void setPanelMinMax(boolean panelMinMax) { this.panelMinMax = panelMinMax; }
  public boolean isZoomEnable() { return zoomEnable; }
  public void setZoomEnable(boolean zoomEnable) { this.zoomEnable = zoomEnable; }
  public boolean isRunning() { return running; }
  public void setRunning(boolean running) { this.running = running; }
  public String getResolutionString() { return resolutionString; }
  public void setResolutionString(String resolutionString) { this.resolutionString = resolutionString; }
  public String getSelectedPreset() { return selectedPreset; }
  public void setSelectedPreset(String selectedPreset) { this.selectedPreset = selectedPreset; }
  public boolean isPanelByLast() { return panelByLast; }
  public void setPanelByLast(boolean panelByLast) { this.panelByLast = panelByLast; }
  public boolean isPanelByTop() { return panelByTop; }
  public void setPanelByTop(boolean panelByTop) { this.panelByTop = panelByTop; }
  public int getTopOrBottomValue() { return topOrBottomValue; }
  public void setTopOrBottomValue(int topOrBottomValue) { this.topOrBottomValue = topOrBottomValue; }

  public String toString()
  {
    // Reports numOfGraphs, not the array length, so the two can differ in logs when they are out
    // of step.
    return "panelCaption = " + panelCaption + ", panelType = " + panelType + ", dataKey = " + dataKey + ", graphs = " + numOfGraphs;
  }
}
