package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Version of the product as shown in the about box.
 */
public class AboutProductDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String versionInfo;

  public String getVersionInfo()
  {
    return versionInfo;
  }

  public void setVersionInfo(String versionInfo)
  {
    this.versionInfo = versionInfo;
  }

  @Override
  public String toString()
  {
    return "AboutProductDTO [versionInfo=" + versionInfo + "]";
  }
}
