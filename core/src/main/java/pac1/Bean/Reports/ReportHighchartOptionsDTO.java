/*
 * Carries the display options of one Highcharts report chart as serializable fields with plain
 * getters and setters; nothing in this class checks or combines them. By default the legend is
 * shown at "bottom", markers are off, one chart covers all indices, and no alert window is set.
 */
package pac1.Bean.Reports;

import java.io.Serializable;

/**
 * Options of a Highcharts chart of a report: legend (shown, position, pie totals), markers, one chart
 * per index, the number of buckets of a log search chart, the alert window to mark, and the report kind
 * it is drawn for.
 */
public class ReportHighchartOptionsDTO implements Serializable
{
  /**
   * Kept at 1; if it changes, instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  private boolean enabledLegend = true;
  private String legendPosition = "bottom";
  /**
   * Stays 0 until it is set.
   */
  private double totalDataForPieLegend = 0;
  private boolean enableMarker = false;
  private boolean chartPerIndices = false;
  /**
   * Held as text, not a number, and empty by default.
   */
  private String totalBuckets = "";
  private boolean fromAlert = false;
  /**
   * Together with alertEndTime this is 0 until set; nothing here keeps the start before the end.
   */
  private long alertStarttime = 0;
  private long alertEndTime = 0;
  private boolean rptSetPerSumm = false;
  /**
   * Empty unless a per-test report sets it.
   */
  private String chartTypeForPerTestRpt = "";

  public boolean isEnabledLegend()
  {
    return enabledLegend;
  }

  public void setEnabledLegend(boolean enabledLegend)
  {
    this.enabledLegend = enabledLegend;
  }

  public String getLegendPosition()
  {
    return legendPosition;
  }

  public void setLegendPosition(String legendPosition)
  {
    this.legendPosition = legendPosition;
  }

  public double getTotalDataForPieLegend()
  {
    return totalDataForPieLegend;
  }

  public void setTotalDataForPieLegend(double totalDataForPieLegend)
  {
    this.totalDataForPieLegend = totalDataForPieLegend;
  }

  public boolean isEnableMarker()
  {
    return enableMarker;
  }

  public void setEnableMarker(boolean enableMarker)
  {
    this.enableMarker = enableMarker;
  }

  public boolean isChartPerIndices()
  {
    return chartPerIndices;
  }

  public void setChartPerIndices(boolean chartPerIndices)
  {
    this.chartPerIndices = chartPerIndices;
  }

  public String getTotalBuckets()
  {
    return totalBuckets;
  }

  public void setTotalBuckets(String totalBuckets)
  {
    this.totalBuckets = totalBuckets;
  }

  public boolean isFromAlert()
  {
    return fromAlert;
  }

  public void setFromAlert(boolean fromAlert)
  {
    this.fromAlert = fromAlert;
  }

  public long getAlertStarttime()
  {
    return alertStarttime;
  }

  public void setAlertStarttime(long alertStarttime)
  {
    this.alertStarttime = alertStarttime;
  }

  public long getAlertEndTime()
  {
    return alertEndTime;
  }

  public void setAlertEndTime(long alertEndTime)
  {
    this.alertEndTime = alertEndTime;
  }

  public boolean isRptSetPerSumm()
  {
    return rptSetPerSumm;
  }

  public void setRptSetPerSumm(boolean rptSetPerSumm)
  {
    this.rptSetPerSumm = rptSetPerSumm;
  }

  public String getChartTypeForPerTestRpt()
  {
    return chartTypeForPerTestRpt;
  }

  public void setChartTypeForPerTestRpt(String chartTypeForPerTestRpt)
  {
    this.chartTypeForPerTestRpt = chartTypeForPerTestRpt;
  }
}
