package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

/**
 * Answer of the MS SQL monitoring services: the data of the time range asked (queryData), the
 * latest real time data (currentRealTimeData) and an error code (0 when all went well).
 */
public class MsSqlResultantDTO
{
  private SQLTableWithGraphDataDTO queryData = new SQLTableWithGraphDataDTO();
  private SQLTableWithGraphDataDTO currentRealTimeData = new SQLTableWithGraphDataDTO();
  private int errorCode = 0;

  public SQLTableWithGraphDataDTO getQueryData()
  {
    return queryData;
  }

  public void setQueryData(SQLTableWithGraphDataDTO queryData)
  {
    this.queryData = queryData;
  }

  public SQLTableWithGraphDataDTO getCurrentRealTimeData()
  {
    return currentRealTimeData;
  }

  public void setCurrentRealTimeData(SQLTableWithGraphDataDTO currentRealTimeData)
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
}
