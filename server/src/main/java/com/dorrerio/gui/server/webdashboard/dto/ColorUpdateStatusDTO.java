package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Answer of a colour update request: an error code (0 when it worked).
 */
public class ColorUpdateStatusDTO implements java.io.Serializable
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
    return "ColorUpdateStatusDTO [errorCode=" + errorCode + "]";
  }
}
