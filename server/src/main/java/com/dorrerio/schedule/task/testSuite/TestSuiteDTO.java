package com.dorrerio.schedule.task.testSuite;

/**
 * Request of a scheduled test suite run ("TestSuiteTask"): which suite of which project and
 * sub-project, on which controller, by whom.
 */
public class TestSuiteDTO
{
  private String testSuiteName;
  private String project;
  private String subProject;
  private String protocol;
  private String ip;
  private String txtPostChkWaitTime;
  private String userName;

  public String getTestSuiteName() { return testSuiteName; }
  public String getProject() { return project; }
  public String getSubProject() { return subProject; }
  public String getProtocol() { return protocol; }
  public String getIp() { return ip; }
  public String getTxtPostChkWaitTime() { return txtPostChkWaitTime; }
  public String getUserName() { return userName; }
}
