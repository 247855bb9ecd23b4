/*
 * A plain holder filled only through setters: the window holds a list of PanelGraph, and each
 * panel holds its own list of KPIGraphSeries.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A window of the KPI compare view for the client: its panels with their series, and the sample
 * count, last sample time and averaging of its data.
 */
public class ExtendedGraphicalKPI implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int avgCount;
  private String dataCenterName;
  private int sampleCount;
  private String timeZone;
  private byte xAxis;
  private String strLastSampleTime;
  private long lastSampleTime;
  private long lastGraphSampleTime;
  private boolean dayChange;
  private int todayDataItemCount;
  /**
   * Starts as an empty list, so a window with no panels still carries a list rather than null
   * unless setGraphSeries is given null.
   */
  private ArrayList<PanelGraph> graphSeries = new ArrayList<PanelGraph>();

  public void setAvgCount(int avgCount) { this.avgCount = avgCount; }
  public void setDataCenterName(String dataCenterName) { this.dataCenterName = dataCenterName; }
  public void setSampleCount(int sampleCount) { this.sampleCount = sampleCount; }
  public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
  public void setxAxis(byte xAxis) { this.xAxis = xAxis; }
  public void setStrLastSampleTime(String strLastSampleTime) { this.strLastSampleTime = strLastSampleTime; }
  public void setLastSampleTime(long lastSampleTime) { this.lastSampleTime = lastSampleTime; }
  public void setLastGraphSampleTime(long lastGraphSampleTime) { this.lastGraphSampleTime = lastGraphSampleTime; }
  public void setDayChange(boolean dayChange) { this.dayChange = dayChange; }
  public void setTodayDataItemCount(int todayDataItemCount) { this.todayDataItemCount = todayDataItemCount; }
  /**
   * Stores the list passed in, not a copy, so the caller's later changes to it show in this
   * window.
   */
  public void setGraphSeries(ArrayList<PanelGraph> graphSeries) { this.graphSeries = graphSeries; }

  /** A panel: its number, caption, aggregation and series. */
  public static class PanelGraph implements Serializable
  {
    /**
     * Panel number and aggregation type are bytes, so only values from -128 to 127 fit.
     */
    private static final long serialVersionUID = 1L;
    private byte panelNo;
    private String panelCaption;
    private byte aggFormulaType;
    private ArrayList<KPIGraphSeries> graphSeries = new ArrayList<KPIGraphSeries>();

    public void setPanelNo(byte panelNo) { this.panelNo = panelNo; }
    public void setPanelCaption(String panelCaption) { this.panelCaption = panelCaption; }
    public void setAggFormulaType(byte aggFormulaType) { this.aggFormulaType = aggFormulaType; }
    /**
     * Returns the panel's own list, so series are added to a panel by adding to this list; no
     * setter replaces it.
     */
    public ArrayList<KPIGraphSeries> getGraphSeries() { return graphSeries; }
  }
}
