package com.dorrerio.gui.server.syncPoint.model;

/**
 * A test run whose sync points are shown: its number, start time, duration and mode (online while it runs, else offline).
 */
public class TestRunDetails
{
  private int testRun;
  private String startTime;
  private String duration;
  private String mode;

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getDuration()
  {
    return duration;
  }

  public void setDuration(String duration)
  {
    this.duration = duration;
  }

  public String getMode()
  {
    return mode;
  }

  public void setMode(String mode)
  {
    this.mode = mode;
  }

  @Override
  public String toString()
  {
    return "TestRunDetails [" + "testRun=" + testRun + ", " + "startTime=" + startTime + ", " + "duration=" + duration + ", " + "mode=" + mode + "]";
  }
}
