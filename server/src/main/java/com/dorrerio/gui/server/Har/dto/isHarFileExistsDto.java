/*
 * Carries one HAR file name as a String through a plain getter and setter.
 */
package com.dorrerio.gui.server.Har.dto;

public class isHarFileExistsDto
{
  private String harFileName;

  public String getHarFileName()
  {
    return harFileName;
  }

  public void setHarFileName(String harFileName)
  {
    this.harFileName = harFileName;
  }

}
