/*
 * Carries the inputs of a one-time stats report: the report's start and end date-time, the test
 * run's own start and end, run duration, template name, view-by choice, time zone and several
 * labels, plus flags for where the request came from. Every field is plain text or a boolean,
 * stored exactly as set, with no parsing, range check or link between fields. Most strings start
 * empty, but timeZone, ftType and nbhLabel start null, so code reading them must handle both.
 */
package com.dorrerio.gui.server.webreports.dto;

/*
 * This class is responsible to Contain Test Stats Data regarding OneTime Data
 * @Param startDateTime
 * @Param endDateTime
 * @Param testRunDuration
 * @Param statsTemplateName
 * @Param viewBy
 * @Param isInclude - default false
 * @Param trStartDateTime
 * @Param trEndDateTime
 */
public class StatsOneTimeDataDTO
{
  /**
   * Kept as raw text, and nothing here checks that the end follows the start or that either is a
   * valid date.
   */
  private String startDateTime="";
  private String endDateTime="";
  private String testRunDuration="";
  private String statsTemplateName="";
  private String viewBy="";
  private boolean isInclude=false;
  /**
   * Held separately from the start and end pair above, so setting one pair does not touch the
   * other.
   */
  private String trStartDateTime="";
  private String trEndDateTime="";
  /**
   * The two source flags are independent, so both can be true at once.
   */
  private boolean isFromFavorite = false;
  private boolean isFromPanelWidget = false;
  //This is check for is it sample Wise Data Report
  private boolean isSampleWiseDataReport = false; 
  private String rptNameForAlert= "";
  private String timeZone = null;
  private String ftType = null;
  private String nbhLabel = null;
  
  /**
   * Builds an instance with the field defaults only; every value comes later through the setters.
   */
  public StatsOneTimeDataDTO()
  {
    
  }

  public String getNbhLabel()
  {
    return nbhLabel;
  }

  public void setNbhLabel(String nbhLabel)
  {
    this.nbhLabel = nbhLabel;
  }
  
  public String getFtType()
  {
    return ftType;
  }

  public void setFtType(String ftType)
  {
    this.ftType = ftType;
  }

  public String getTimeZone()
  {
    return timeZone;
  }

  public void setTimeZone(String timeZone)
  {
    this.timeZone = timeZone;
  }

  public String getRptNameForAlert()
  {
    return rptNameForAlert;
  }

  public void setRptNameForAlert(String rptNameForAlert)
  {
    this.rptNameForAlert = rptNameForAlert;
  }
  
  public String getStartDateTime()
  {
    return startDateTime;
  }

  public void setStartDateTime(String startDateTime)
  {
    this.startDateTime = startDateTime;
  }

  public String getEndDateTime()
  {
    return endDateTime;
  }

  public void setEndDateTime(String endDateTime)
  {
    this.endDateTime = endDateTime;
  }

  public String getTestRunDuration()
  {
    return testRunDuration;
  }

  public void setTestRunDuration(String testRunDuration)
  {
    this.testRunDuration = testRunDuration;
  }

  public String getStatsTemplateName()
  {
    return statsTemplateName;
  }

  public void setStatsTemplateName(String statsTemplateName)
  {
    this.statsTemplateName = statsTemplateName;
  }

  public String getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
  }

  public boolean isInclude()
  {
    return isInclude;
  }

  /**
   * The accessors drop the is prefix from the field name, so bean introspection sees this property
   * as include.
   */
  public void setInclude(boolean isInclude)
  {
    this.isInclude = isInclude;
  }

  public String getTrStartDateTime()
  {
    return trStartDateTime;
  }

  public void setTrStartDateTime(String trStartDateTime)
  {
    this.trStartDateTime = trStartDateTime;
  }

  
  public String getTrEndDateTime()
  {
    return trEndDateTime;
  }

  public void setTrEndDateTime(String trEndDateTime)
  {
    this.trEndDateTime = trEndDateTime;
  }

  public boolean isFromFavorite()
  {
    return isFromFavorite;
  }

  public void setFromFavorite(boolean isFromFavorite)
  {
    this.isFromFavorite = isFromFavorite;
  }

  public boolean isFromPanelWidget()
  {
    return isFromPanelWidget;
  }

  public void setFromPanelWidget(boolean isFromPanelWidget)
  {
    this.isFromPanelWidget = isFromPanelWidget;
  }

  public boolean isSampleWiseDataReport()
  {
    return isSampleWiseDataReport;
  }

  public void setSampleWiseDataReport(boolean isSampleWiseDataReport)
  {
    this.isSampleWiseDataReport = isSampleWiseDataReport;
  }
}
