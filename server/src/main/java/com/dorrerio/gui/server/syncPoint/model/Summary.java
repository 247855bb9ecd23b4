package com.dorrerio.gui.server.syncPoint.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The event log entries of one sync point (group, type and name), as cached per test run and
 * served to the UI from an index on.
 */
public class Summary
{
  private int index;
  private String groupName;
  private String synType;
  private String name;
  private List<EventLogs> eventLog = new ArrayList<EventLogs>();

  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getSynType()
  {
    return synType;
  }

  public void setSynType(String synType)
  {
    this.synType = synType;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public List<EventLogs> getEventLog()
  {
    return eventLog;
  }

  public void setEventLog(List<EventLogs> eventLog)
  {
    this.eventLog = eventLog;
  }
}
