package com.dorrerio.gui.server.syncPoint.model;

import java.util.ArrayList;

/**
 * The sync points of a test run (one SummaryDetail record each, sorted by group and name), or an error message.
 */
public class GroupOverallInfo
{
  private ArrayList records;
  private String errorMsg;

  public ArrayList getRecords()
  {
    return records;
  }

  public void setRecords(ArrayList records)
  {
    this.records = records;
  }

  public String getErrorMsg()
  {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg)
  {
    this.errorMsg = errorMsg;
  }

  @Override
  public String toString()
  {
    return "GroupOverallInfo [" + "records=" + records + ", " + "errorMsg=" + errorMsg + "]";
  }
}
