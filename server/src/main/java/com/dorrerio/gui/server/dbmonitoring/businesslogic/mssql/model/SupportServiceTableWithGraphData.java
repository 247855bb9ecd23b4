/*
 * Carries a raw list of job history stats, graph panels, a start and end time array, an error
 * code, the stats' time stamp and a time zone id, all set and read through plain accessors. The
 * list is untyped, so any element type can be put in, and callers must cast what they read.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.List;
import com.dorrerio.gui.server.dbmonitoring.model.PanelData;

/**
 * History of the batch jobs (support services) of a time range, with its graph panels.
 */
public class SupportServiceTableWithGraphData
{
  private List msSqlJobHistoryStats;
  private PanelData[] panelData;
  private String[] arrStartAndEndTime;
  /**
   * A primitive int that reads 0 until set.
   */
  private int errorcode;
  private long timeStampForJobHistoryStat;
  /**
   * Taken from the JVM default zone when the object is built, and kept until setTimeZoneId
   * replaces it.
   */
  private String timeZoneId = java.util.TimeZone.getDefault().getID();

  public List getMsSqlJobHistoryStats()
  {
    return msSqlJobHistoryStats;
  }

  public void setMsSqlJobHistoryStats(List msSqlJobHistoryStats)
  {
    this.msSqlJobHistoryStats = msSqlJobHistoryStats;
  }

  public PanelData[] getPanelData()
  {
    return panelData;
  }

  public void setPanelData(PanelData[] panelData)
  {
    this.panelData = panelData;
  }

  public String[] getArrStartAndEndTime()
  {
    return arrStartAndEndTime;
  }

  public void setArrStartAndEndTime(String[] arrStartAndEndTime)
  {
    this.arrStartAndEndTime = arrStartAndEndTime;
  }

  public int getErrorcode()
  {
    return errorcode;
  }

  public void setErrorcode(int errorcode)
  {
    this.errorcode = errorcode;
  }

  public long getTimeStampForJobHistoryStat()
  {
    return timeStampForJobHistoryStat;
  }

  public void setTimeStampForJobHistoryStat(long timeStampForJobHistoryStat)
  {
    this.timeStampForJobHistoryStat = timeStampForJobHistoryStat;
  }

  public String getTimeZoneId()
  {
    return timeZoneId;
  }

  public void setTimeZoneId(String timeZoneId)
  {
    this.timeZoneId = timeZoneId;
  }

  @Override
  public String toString()
  {
    // Both arrays go through Arrays.toString, so their elements rather than their identities
    // appear, and a null array prints as null.
    return "SupportServiceTableWithGraphData [" + "msSqlJobHistoryStats=" + msSqlJobHistoryStats + ", " + "panelData=" + java.util.Arrays.toString(panelData) + ", " + "arrStartAndEndTime=" + java.util.Arrays.toString(arrStartAndEndTime) + ", " + "errorcode=" + errorcode + ", " + "timeStampForJobHistoryStat=" + timeStampForJobHistoryStat + ", " + "timeZoneId=" + timeZoneId + "]";
  }
}
