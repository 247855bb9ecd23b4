package com.dorrerio.webdashboard.transactionsdetail.dto;

/**
 * Transactions compare table answered to the client, with an error code (0 when it could be built).
 */
public class CompareTableDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private int errorCode;
  /** The rows of the transactions of each measurement compared (column name to value). */
  private java.util.LinkedHashMap<String, java.util.ArrayList<java.util.LinkedHashMap<String, Object>>> data;

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public java.util.LinkedHashMap<String, java.util.ArrayList<java.util.LinkedHashMap<String, Object>>> getData()
  {
    return data;
  }

  public void setData(java.util.LinkedHashMap<String, java.util.ArrayList<java.util.LinkedHashMap<String, Object>>> data)
  {
    this.data = data;
  }

  @Override
  public String toString()
  {
    return "CompareTableDataDTO [errorCode=" + errorCode + ", data=" + data + "]";
  }
}
