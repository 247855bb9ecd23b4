/*
 * Carries a page name list, a test run and a user name as plain Strings, each with a getter and
 * setter. The page list is one String, so its format is whatever the code that fills it uses.
 */
package com.dorrerio.gui.server.Har.dto;

public class generateAggregateHarFileDto
{
  private String pageNameList;
  private String testRun;
  private String userName;
  
  public String getPageNameList()
  {
    return pageNameList;
  }

  public void setPageNameList(String pageNameList)
  {
    this.pageNameList = pageNameList;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  
}
