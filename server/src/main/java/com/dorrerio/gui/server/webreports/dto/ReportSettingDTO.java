/*
 * Holds ten independent on/off switches, one per report section, and each stays false until its
 * setter is called, so a freshly built instance enables no section. Every getter and setter reads
 * or writes only its own field. There is no validation and no rule linking one flag to another,
 * and toString prints all ten as name=value pairs.
 */
package com.dorrerio.gui.server.webreports.dto;

public class ReportSettingDTO
{
  /**
   * All ten flags default to false, so any section a caller never sets stays disabled.
   */
  private boolean isAnalysisSummaryEnabled = false;
  /**
   * Its accessors are isPerformanceSummaryEnable and setPerformanceSummaryEnable, declared near
   * the end of the class, so bean introspection reports this property as performanceSummaryEnable.
   */
  private boolean isPerformanceSummaryEnable = false;
  private boolean isOverviewEnabled = false;
  private boolean isSessionsEnabled = false;
  private boolean isTransactionsEnabled = false;
  private boolean isPagesEnabled = false;
  private boolean isNetworkEnabled = false;
  private boolean isErrorsEnabled = false;
  private boolean isMetricsSummaryEnabled = false;
  private boolean isMetricsChartsEnabled = false;

  /**
   * Does no set-up beyond the field defaults, so every flag is false after construction.
   */
  public ReportSettingDTO()
  {
  }
  
  
  
  public boolean isAnalysisSummaryEnabled()
  {
    return isAnalysisSummaryEnabled;
  }

  /**
   * Plain assignment with no side effects, so setting the same value again changes nothing.
   */
  public void setAnalysisSummaryEnabled(boolean isAnalysisSummaryEnabled)
  {
    this.isAnalysisSummaryEnabled = isAnalysisSummaryEnabled;
  }

  public boolean isOverviewEnabled()
  {
    return isOverviewEnabled;
  }

  public void setOverviewEnabled(boolean isOverviewEnabled)
  {
    this.isOverviewEnabled = isOverviewEnabled;
  }

  public boolean isSessionsEnabled()
  {
    return isSessionsEnabled;
  }

  public void setSessionsEnabled(boolean isSessionsEnabled)
  {
    this.isSessionsEnabled = isSessionsEnabled;
  }

  public boolean isTransactionsEnabled()
  {
    return isTransactionsEnabled;
  }

  public void setTransactionsEnabled(boolean isTransactionsEnabled)
  {
    this.isTransactionsEnabled = isTransactionsEnabled;
  }

  public boolean isPagesEnabled()
  {
    return isPagesEnabled;
  }

  public void setPagesEnabled(boolean isPagesEnabled)
  {
    this.isPagesEnabled = isPagesEnabled;
  }

  public boolean isNetworkEnabled()
  {
    return isNetworkEnabled;
  }

  public void setNetworkEnabled(boolean isNetworkEnabled)
  {
    this.isNetworkEnabled = isNetworkEnabled;
  }

  public boolean isErrorsEnabled()
  {
    return isErrorsEnabled;
  }

  public void setErrorsEnabled(boolean isErrorsEnabled)
  {
    this.isErrorsEnabled = isErrorsEnabled;
  }

  public boolean isMetricsSummaryEnabled()
  {
    return isMetricsSummaryEnabled;
  }

  public void setMetricsSummaryEnabled(boolean isMetricsSummaryEnabled)
  {
    this.isMetricsSummaryEnabled = isMetricsSummaryEnabled;
  }

  public boolean isMetricsChartsEnabled()
  {
    return isMetricsChartsEnabled;
  }

  public void setMetricsChartsEnabled(boolean isMetricsChartsEnabled)
  {
    this.isMetricsChartsEnabled = isMetricsChartsEnabled;
  }

  public boolean isPerformanceSummaryEnable()
  {
    return isPerformanceSummaryEnable;
  }

  public void setPerformanceSummaryEnable(boolean isPerformanceSummaryEnable)
  {
    this.isPerformanceSummaryEnable = isPerformanceSummaryEnable;
  }

  @Override
  public String toString()
  {
    // Prints the flags in its own order rather than declaration order; for example, the metrics
    // summary flag comes third and the network flag last. A default instance prints false for all
    // ten.
    return "ReportSettingDTO [isAnalysisSummaryEnabled=" + isAnalysisSummaryEnabled + ", isPerformanceSummaryEnable=" + isPerformanceSummaryEnable + ", isMetricsSummaryEnabled=" + isMetricsSummaryEnabled + ",isTransactionsEnabled=" + isTransactionsEnabled + ", isSessionsEnabled=" + isSessionsEnabled + ", isPagesEnabled=" + isPagesEnabled + ", isOverviewEnabled=" + isOverviewEnabled + ",isErrorsEnabled=" + isErrorsEnabled + ", isMetricsChartsEnabled=" + isMetricsChartsEnabled + ",isNetworkEnabled=" + isNetworkEnabled + "]";
  }
  
  
}
