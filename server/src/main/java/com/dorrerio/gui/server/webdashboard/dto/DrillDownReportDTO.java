/*
 * Holds the time window and view options of one drill-down report: ddr start and end times as
 * longs with matching date strings, tr start time and duration, an error code, a graph time key
 * and three view options. Each setter stores its value unchecked, so nothing here enforces that
 * ddrStartTime precedes ddrEndTime or that the date strings agree with the long values.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class DrillDownReportDTO {
  /**
   * All four long times start at 0; the unit is not fixed here.
   */
  private long ddrStartTime = 0;
  private long ddrEndTime = 0;
  private int errorCode = 0;
  /**
   * graphTimeKey, hmComponent, preset and viewBy start as empty strings, while the two date
   * strings start as null, so a fresh object prints both forms.
   */
  private String graphTimeKey = "";
  private long trStartTime;
  private long trDuration;
  private String ddrSTInDateFormat;
  /**
   * The accessors keep this field's spelling: getDdrETInDateFromat and setDdrETInDateFromat.
   */
  private String ddrETInDateFromat;
  
  private String hmComponent = "";
  private String preset = "";
  private String viewBy = "";
  
  
  
  
  public String getDdrSTInDateFormat() {
    return ddrSTInDateFormat;
  }

  public void setDdrSTInDateFormat(String ddrSTInDateFormat) {
    this.ddrSTInDateFormat = ddrSTInDateFormat;
  }

  public String getDdrETInDateFromat() {
    return ddrETInDateFromat;
  }

  public void setDdrETInDateFromat(String ddrETInDateFromat) {
    this.ddrETInDateFromat = ddrETInDateFromat;
  }

  public long getTrStartTime() {
    return trStartTime;
  }

  public void setTrStartTime(long trStartTime) {
    this.trStartTime = trStartTime;
  }

  public long getTrDuration() {
    return trDuration;
  }

  public void setTrDuration(long trDuration) {
    this.trDuration = trDuration;
  }
  public long getDdrEndTime() {
    return ddrEndTime;
  }
  
  public String getGraphTimeKey() {
    return graphTimeKey;
  }

  public void setGraphTimeKey(String graphTimeKey) {
    this.graphTimeKey = graphTimeKey;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setDdrEndTime(long ddrEndTime) {
    this.ddrEndTime = ddrEndTime;
  }

  public long getDdrStartTime() {
    return ddrStartTime;
  }

  public void setDdrStartTime(long ddrStartTime) {
    this.ddrStartTime = ddrStartTime;
  }




public String getHmComponent()
{
	return hmComponent;
}




public void setHmComponent(String hmComponent)
{
	this.hmComponent = hmComponent;
}




public String getPreset()
{
	return preset;
}




public void setPreset(String preset)
{
	this.preset = preset;
}




public String getViewBy()
{
	return viewBy;
}




public void setViewBy(String viewBy)
{
	this.viewBy = viewBy;
}




@Override
public String toString()
{
	// A fresh object prints as "DrillDownReportDTO [ddrStartTime=0, ddrEndTime=0, errorCode=0,
	// graphTimeKey=, trStartTime=0, trDuration=0, ddrSTInDateFormat=null, ddrETInDateFromat=null,
	// hmComponent=, preset=, viewBy=]".
	return "DrillDownReportDTO ["
			+ "ddrStartTime=" + ddrStartTime
			+ ", ddrEndTime=" + ddrEndTime
			+ ", errorCode=" + errorCode
			+ ", graphTimeKey=" + graphTimeKey
			+ ", trStartTime=" + trStartTime
			+ ", trDuration=" + trDuration
			+ ", ddrSTInDateFormat=" + ddrSTInDateFormat
			+ ", ddrETInDateFromat=" + ddrETInDateFromat
			+ ", hmComponent=" + hmComponent
			+ ", preset=" + preset
			+ ", viewBy=" + viewBy
			+ "]";
}
  
}
