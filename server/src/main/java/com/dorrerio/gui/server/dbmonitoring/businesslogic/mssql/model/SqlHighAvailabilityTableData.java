/*
 * Carries a list of mirroring stats with their sample time stamp, a start and end time array for
 * the table, an error code, two navigation flags and a time zone id, all through plain accessors.
 * On a new object rewind is enabled, forward is disabled and the time zone is the JVM's default
 * zone, so callers only change these when they differ.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.List;

/**
 * Mirroring (high availability) state of the databases of a sample, with forward/rewind availability.
 */
public class SqlHighAvailabilityTableData
{
  private List<MsSqlMirroringStats> msSqlMirroringStats;
  private long timeStampForMirroringStat;
  /**
   * Set by callers; nothing here fixes the array's length.
   */
  private String[] arrStartAndEndTimeForTable;
  private int errorcode;
  private boolean enableForward;
  /**
   * Rewind starts true, unlike enableForward, which starts false.
   */
  private boolean enableRewind = true;
  /**
   * Read once when the object is built; a later change of the JVM default zone does not alter an
   * existing object.
   */
  private String timeZoneId = java.util.TimeZone.getDefault().getID();

  public List<MsSqlMirroringStats> getMsSqlMirroringStats()
  {
    return msSqlMirroringStats;
  }

  public void setMsSqlMirroringStats(List<MsSqlMirroringStats> msSqlMirroringStats)
  {
    this.msSqlMirroringStats = msSqlMirroringStats;
  }

  public long getTimeStampForMirroringStat()
  {
    return timeStampForMirroringStat;
  }

  public void setTimeStampForMirroringStat(long timeStampForMirroringStat)
  {
    this.timeStampForMirroringStat = timeStampForMirroringStat;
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
    // Arrays.toString prints the array's elements, where plain concatenation would print only its
    // identity.
    return "SqlHighAvailabilityTableData [" + "msSqlMirroringStats=" + msSqlMirroringStats + ", " + "timeStampForMirroringStat=" + timeStampForMirroringStat + ", " + "arrStartAndEndTimeForTable=" + java.util.Arrays.toString(arrStartAndEndTimeForTable) + ", " + "errorcode=" + errorcode + ", " + "enableForward=" + enableForward + ", " + "enableRewind=" + enableRewind + ", " + "timeZoneId=" + timeZoneId + "]";
  }
}
