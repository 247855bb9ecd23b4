/*
 * Holds one monitoring answer as a mutable bean. Callers fill it field by field through the
 * setters and read it back through the getters. No value is checked, and the bean can be written
 * with Java serialization.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * DB monitor data of a window: its start and end, the data rows and an error code.
 */
public class DBMonitorDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The array given to the setter is stored as passed, not copied, so later changes to it show
   * here.
   */
  private DBMonitorDataDTO[] dbDataList;
  private String endTime;
  /**
   * errorCode reads 0 until set, the same as a real code of 0.
   */
  private int errorCode;
  private String startTime;

  public DBMonitorDataDTO[] getDbDataList()
  {
    return dbDataList;
  }

  public void setDbDataList(DBMonitorDataDTO[] dbDataList)
  {
    this.dbDataList = dbDataList;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  @Override
  public String toString()
  {
    // Concatenating the array prints its type and identity hash, not its rows.
    return "DBMonitorDTO [dbDataList=" + dbDataList + ", endTime=" + endTime + ", errorCode=" + errorCode + ", startTime=" + startTime + "]";
  }
}
