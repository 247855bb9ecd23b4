/*
 * Carries the request fields for a metric-id lookup: a test run number, a group name, a graph
 * name, and a start and end time. Each field has a plain getter and setter. toString lists all
 * five fields in declaration order so a logged request shows them together.
 */
package com.dorrerio.gui.server.external.dto;

/**
 * A group and graph by name in a test run and time range, whose metric ids are asked.
 */
public class GroupInfoDTO
{
  private int testRun;
  private String groupName;
  private String graphName;
  /**
   * Start and end times are kept as raw strings, and nothing in this class parses or checks them.
   */
  private String startTime;
  private String endTime;

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  @Override
  public String toString()
  {
    return "GroupInfoDTO [" + "testRun=" + testRun + ", " + "groupName=" + groupName + ", " + "graphName=" + graphName + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + "]";
  }
}
