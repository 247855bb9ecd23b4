package com.dorrerio.webdashboard.transactionsdetail.dto;

/**
 * Transactions compare table answered to the client, with an error code (0 when it could be built).
 */
public class CompareTableDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private int errorCode;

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
    return "CompareTableDataDTO [errorCode=" + errorCode + "]";
  }
}
