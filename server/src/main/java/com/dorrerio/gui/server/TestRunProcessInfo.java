package com.dorrerio.gui.server;

/**
 * The process of a running test run and how many times its packets were found overdue, for the
 * check of stopped test runs in NetstormListener.
 */
public class TestRunProcessInfo
{
  private int processId = -1;
  private int count = 0;

  public TestRunProcessInfo(int processId)
  {
    this.processId = processId;
  }

  public int getProcessId()
  {
    return processId;
  }

  public int getCount()
  {
    return count;
  }

  public void setCount(int count)
  {
    this.count = count;
  }
}
