/*
 * Carries a test run and a HAR file list kept as one String, each with a plain getter and setter.
 */
package com.dorrerio.gui.server.Har.dto;

public class HarFileStatusListDto
{
  private String harfilesList;
  private String testRun;
  
  public String getHarfilesList()
  {
    return harfilesList;
  }
  public void setHarfilesList(String harfilesList)
  {
    this.harfilesList = harfilesList;
  }
  public String getTestRun()
  {
    return testRun;
  }
  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
  
}
