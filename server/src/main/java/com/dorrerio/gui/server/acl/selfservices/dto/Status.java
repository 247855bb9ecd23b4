/*
 * Plain holder of four values that callers fill through the setters and read through the getters;
 * no field is checked, so a status never set reads as 0 and an unset message as null.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

/**
 * Status of a self service answer: the HTTP status code, the service's own code and the messages.
 */
public class Status
{
  /**
   * Kept apart from httpCode: the two codes are set independently and nothing ties one to the
   * other.
   */
  private int statusCode;
  private int httpCode;
  private String message;
  private String detailMessage;

  public int getStatusCode()
  {
    return statusCode;
  }

  public void setStatusCode(int statusCode)
  {
    this.statusCode = statusCode;
  }

  public int getHttpCode()
  {
    return httpCode;
  }

  public void setHttpCode(int httpCode)
  {
    this.httpCode = httpCode;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getDetailMessage()
  {
    return detailMessage;
  }

  public void setDetailMessage(String detailMessage)
  {
    this.detailMessage = detailMessage;
  }

  @Override
  public String toString()
  {
    return "Status [" + "statusCode=" + statusCode + ", " + "httpCode=" + httpCode + ", " + "message=" + message + ", " + "detailMessage=" + detailMessage + "]";
  }
}
