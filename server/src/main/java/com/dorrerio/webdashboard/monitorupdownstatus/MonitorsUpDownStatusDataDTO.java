/*
 * Bundles the column settings, the event rows and an error code into one serializable object; the
 * setters keep the given lists themselves rather than copies, so later changes by the caller show
 * through.
 */
package com.dorrerio.webdashboard.monitorupdownstatus;

import java.util.ArrayList;

/**
 * Monitors up/down status of a time window: the table columns, one row for each monitor event, and an error code.
 */
public class MonitorsUpDownStatusDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<MonitorUpDownColumnDTO> columnList;
  private ArrayList<MonitorUpDownStatusDTO> dataList;
  /**
   * Stays 0 until set.
   */
  private int errorCode;

  public ArrayList<MonitorUpDownColumnDTO> getColumnList()
  {
    return columnList;
  }

  public void setColumnList(ArrayList<MonitorUpDownColumnDTO> columnList)
  {
    this.columnList = columnList;
  }

  public ArrayList<MonitorUpDownStatusDTO> getDataList()
  {
    return dataList;
  }

  public void setDataList(ArrayList<MonitorUpDownStatusDTO> dataList)
  {
    this.dataList = dataList;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  @Override
  public String toString()
  {
    // Each list prints its elements through their own toString, so columns and events appear with
    // all their fields.
    return "MonitorsUpDownStatusDataDTO [columnList=" + columnList + ", dataList=" + dataList + ", errorCode=" + errorCode + "]";
  }
}
