/*
 * Carries one String, harfilePathsWithTR, through a plain getter and setter, with no parsing here.
 */
package com.dorrerio.gui.server.Har.dto;

public class rptHarVideoCompareDto
{
  private String harfilePathsWithTR;

  public String getHarfilePathsWithTR()
  {
    return harfilePathsWithTR;
  }

  public void setHarfilePathsWithTR(String harfilePathsWithTR)
  {
    this.harfilePathsWithTR = harfilePathsWithTR;
  }

  
}
