/*
 * Carries a raw list of job stats with their sample time stamp, a start and end time array for the
 * table, an error code, forward and rewind flags and a time zone id. On a new object rewind is
 * true, forward is false and the zone is the JVM default; each changes only through its setter.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.List;

/**
 * The batch jobs (support services) of a sample, with forward/rewind availability.
 */
public class SupportSeviceTableData
{
  /**
   * An untyped list: elements are not checked when set and must be cast when read.
   */
  private List msSqlJobStats;
  private long timeStampForJobStat;
  private String[] arrStartAndEndTimeForTable;
  private int errorcode;
  private boolean enableForward;
  private boolean enableRewind = true;
  /**
   * Evaluated once per new object, so objects built before and after a change of the default zone
   * can differ.
   */
  private String timeZoneId = java.util.TimeZone.getDefault().getID();

  public List getMsSqlJobStats()
  {
    return msSqlJobStats;
  }

  public void setMsSqlJobStats(List msSqlJobStats)
  {
    this.msSqlJobStats = msSqlJobStats;
  }

  public long getTimeStampForJobStat()
  {
    return timeStampForJobStat;
  }

  public void setTimeStampForJobStat(long timeStampForJobStat)
  {
    this.timeStampForJobStat = timeStampForJobStat;
  }

  public String[] getArrStartAndEndTimeForTable()
  {
    return arrStartAndEndTimeForTable;
  }

  public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable)
  {
    this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
  }

  public int getErrorcode()
  {
    return errorcode;
  }

  public void setErrorcode(int errorcode)
  {
    this.errorcode = errorcode;
  }

  public boolean isEnableForward()
  {
    return enableForward;
  }

  public void setEnableForward(boolean enableForward)
  {
    this.enableForward = enableForward;
  }

  public boolean isEnableRewind()
  {
    return enableRewind;
  }

  public void setEnableRewind(boolean enableRewind)
  {
    this.enableRewind = enableRewind;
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
    // Arrays.toString shows the values of the table times and prints null for a null array.
    return "SupportSeviceTableData [" + "msSqlJobStats=" + msSqlJobStats + ", " + "timeStampForJobStat=" + timeStampForJobStat + ", " + "arrStartAndEndTimeForTable=" + java.util.Arrays.toString(arrStartAndEndTimeForTable) + ", " + "errorcode=" + errorcode + ", " + "enableForward=" + enableForward + ", " + "enableRewind=" + enableRewind + ", " + "timeZoneId=" + timeZoneId + "]";
  }
}
