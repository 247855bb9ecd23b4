/*
 * Carries an alert extension's reply, a response code and a message, either built empty and filled
 * by setters or filled at once by the two-argument constructor.
 */
package com.dorrerio.alert.extension.dto;

import java.io.Serializable;

/**
 * An alert extension's answer: an HTTP-like response code (200/201 when the alert was taken) and a message.
 */
public class CavExtensionResponse implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String message;
  private int responseCode;

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public int getResponseCode()
  {
    return responseCode;
  }

  public void setResponseCode(int responseCode)
  {
    this.responseCode = responseCode;
  }

  /**
   * Leaves responseCode at 0 and message null until set.
   */
  public CavExtensionResponse()
  {
  }

  public CavExtensionResponse(int responseCode, String message)
  {
    this.responseCode = responseCode;
    this.message = message;
  }

  /**
   * An unset response prints as CavExtensionResponse[responseCode = 0, message = null].
   */
  public String toString()
  {
    return "CavExtensionResponse[responseCode = " + responseCode + ", message = " + message + "]";
  }
}
