/*
 * Stores an alert action's report settings as plain fields, held in AlertAction's reportConfig and
 * deep-copied with it. Nothing here reads one field to decide another, so any mix of flags and
 * types is kept as given.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * The report part of an alert action: whether a report (type WORD, HTML or Tabular) of the last
 * reportDur minutes is made when the action fires, from which favorite or template, and whether it is attached.
 */
public class AlertActionReportDTO implements Serializable
{
  /**
   * Fixed so that serialized copies stay readable across builds while the fields stay compatible.
   */
  private static final long serialVersionUID = 1L;
  private boolean allGraph;
  private boolean attachment;
  private String chartType;
  private String favOrTempName;
  private String metricsType;
  /**
   * Stored as given; this class does not refuse zero or negative values.
   */
  private int reportDur;
  private boolean reportOn;
  /**
   * A free string: the setter takes any value, null included, without checking it against the
   * report types.
   */
  private String reportType;
  private boolean withChart;

  public boolean isAllGraph()
  {
    return allGraph;
  }

  public void setAllGraph(boolean allGraph)
  {
    this.allGraph = allGraph;
  }

  public boolean isAttachment()
  {
    return attachment;
  }

  public void setAttachment(boolean attachment)
  {
    this.attachment = attachment;
  }

  public String getChartType()
  {
    return chartType;
  }

  public void setChartType(String chartType)
  {
    this.chartType = chartType;
  }

  public String getFavOrTempName()
  {
    return favOrTempName;
  }

  public void setFavOrTempName(String favOrTempName)
  {
    this.favOrTempName = favOrTempName;
  }

  public String getMetricsType()
  {
    return metricsType;
  }

  public void setMetricsType(String metricsType)
  {
    this.metricsType = metricsType;
  }

  public int getReportDur()
  {
    return reportDur;
  }

  public void setReportDur(int reportDur)
  {
    this.reportDur = reportDur;
  }

  public boolean isReportOn()
  {
    return reportOn;
  }

  public void setReportOn(boolean reportOn)
  {
    this.reportOn = reportOn;
  }

  public String getReportType()
  {
    return reportType;
  }

  public void setReportType(String reportType)
  {
    this.reportType = reportType;
  }

  public boolean isWithChart()
  {
    return withChart;
  }

  public void setWithChart(boolean withChart)
  {
    this.withChart = withChart;
  }

}
