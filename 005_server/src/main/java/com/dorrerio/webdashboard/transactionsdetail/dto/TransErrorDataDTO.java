package com.dorrerio.webdashboard.transactionsdetail.dto;

/**
 * Errors of the transactions answered to the client, with an error code (0 when they could be read).
 */
public class TransErrorDataDTO implements java.io.Serializable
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
    return "TransErrorDataDTO [errorCode=" + errorCode + "]";
  }
}
