/*
 * Wraps a single status code in a mutable serializable bean.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Status code answered by a service operation.
 */
public class ServiceStatusDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Reads 0 until set, so an unset code looks the same as a code of 0.
   */
  private int statusCode;

  public int getStatusCode()
  {
    return statusCode;
  }

  public void setStatusCode(int statusCode)
  {
    this.statusCode = statusCode;
  }

  @Override
  public String toString()
  {
    return "ServiceStatusDTO [statusCode=" + statusCode + "]";
  }
}
