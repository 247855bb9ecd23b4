/*
 * Carries one row of correlation table settings as five strings: base graph name, threshold, start
 * and end time, and related graph count, each kept as text with no parsing or checking.
 */
package com.dorrerio.gui.server.webdashboard.correlation.dto;

public class CorrTableDTO 
{
  private String BaseGraphName;
  private String CorrelationThreshold;
  private String StartDateTime;
  private String EndDateTime;
  private String RelatedGraphCount;

  /**
   * Every field starts as an empty string rather than null, so toString and other readers see
   * blank values until a setter runs.
   */
  public CorrTableDTO()
  {
    this.BaseGraphName = "";
    this.CorrelationThreshold = "";
    this.StartDateTime = "";
    this.EndDateTime = "";
    this.RelatedGraphCount = "";
  }

  public String getBaseGraphName() {
    return BaseGraphName;
  }

  /**
   * Setters assign the capitalised fields directly; a null passed in is stored as is and replaces
   * the empty default.
   */
  public void setBaseGraphName(String baseGraphName) {
    BaseGraphName = baseGraphName;
  }

  public String getCorrelationThreshold() {
    return CorrelationThreshold;
  }

  public void setCorrelationThreshold(String correlationThreshold) {
    CorrelationThreshold = correlationThreshold;
  }

  public String getStartDateTime() {
    return StartDateTime;
  }

  public void setStartDateTime(String startDateTime) {
    StartDateTime = startDateTime;
  }

  public String getEndDateTime() {
    return EndDateTime;
  }

  public void setEndDateTime(String endDateTime) {
    EndDateTime = endDateTime;
  }

  public String getRelatedGraphCount() {
    return RelatedGraphCount;
  }

  public void setRelatedGraphCount(String relatedGraphCount) {
    RelatedGraphCount = relatedGraphCount;
  }

  @Override
  public String toString() {
    return "CorrTableDTO [BaseGraphName=" + BaseGraphName + ", CorrelationThreshold=" + CorrelationThreshold
           + ", StartDateTime=" + StartDateTime + ", EndDateTime=" + EndDateTime + ", RelatedGraphCount="
           + RelatedGraphCount + "]";
  }

}
