/*
 * Pairs two ConnectionLoginStat values, one for the queried range and one for the latest data,
 * with an error code and a timestamp, all set by callers through plain accessors.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

/**
 * Connection and login statistics: of the time range asked and the latest, with an error code (0 when all went well).
 */
public class ConnectionLoginStatDto
{
  private ConnectionLoginStat queryData;
  private ConnectionLoginStat currentRealTimeData;
  /**
   * Starts at 0 on a new object, which the class comment reads as no error, so a caller must set
   * it explicitly to report a failure.
   */
  private int errorCode;
  private long timestamp;

  public ConnectionLoginStat getQueryData()
  {
    return queryData;
  }

  public void setQueryData(ConnectionLoginStat queryData)
  {
    this.queryData = queryData;
  }

  public ConnectionLoginStat getCurrentRealTimeData()
  {
    return currentRealTimeData;
  }

  public void setCurrentRealTimeData(ConnectionLoginStat currentRealTimeData)
  {
    this.currentRealTimeData = currentRealTimeData;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public long getTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  @Override
  public String toString()
  {
    return "ConnectionLoginStatDto [" + "queryData=" + queryData + ", " + "currentRealTimeData=" + currentRealTimeData + ", " + "errorCode=" + errorCode + ", " + "timestamp=" + timestamp + "]";
  }
}
