package com.dorrerio.webdashboard.transactionsdetail.dto;

/**
 * Errors of the transactions answered to the client, with an error code (0 when they could be read).
 */
public class TransErrorDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private int errorCode;
  /** The rows of the errors of the transactions (column name to value). */
  private java.util.ArrayList<java.util.LinkedHashMap<String, Object>> data;

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public java.util.ArrayList<java.util.LinkedHashMap<String, Object>> getData()
  {
    return data;
  }

  public void setData(java.util.ArrayList<java.util.LinkedHashMap<String, Object>> data)
  {
    this.data = data;
  }

  @Override
  public String toString()
  {
    return "TransErrorDataDTO [errorCode=" + errorCode + ", data=" + data + "]";
  }
}
