package com.dorrerio.webdashboard.monitorupdownstatus;

/**
 * One monitor up/down event: when it happened (as text and time stamp), when the agent started, the monitor type, where it runs (tier, host, server, instance) and the operation (up or down).
 */
public class MonitorUpDownStatusDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String agentStartTime;
  private long currentTimeStamp;
  private String dateAndTime;
  private String hostName;
  private String instance;
  private byte operation;
  private String server;
  private String tier;
  private String type;

  public String getAgentStartTime()
  {
    return agentStartTime;
  }

  public void setAgentStartTime(String agentStartTime)
  {
    this.agentStartTime = agentStartTime;
  }

  public long getCurrentTimeStamp()
  {
    return currentTimeStamp;
  }

  public void setCurrentTimeStamp(long currentTimeStamp)
  {
    this.currentTimeStamp = currentTimeStamp;
  }

  public String getDateAndTime()
  {
    return dateAndTime;
  }

  public void setDateAndTime(String dateAndTime)
  {
    this.dateAndTime = dateAndTime;
  }

  public String getHostName()
  {
    return hostName;
  }

  public void setHostName(String hostName)
  {
    this.hostName = hostName;
  }

  public String getInstance()
  {
    return instance;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  public byte getOperation()
  {
    return operation;
  }

  public void setOperation(byte operation)
  {
    this.operation = operation;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  /**
   * Two events are the same when all their values are; the status table lists an event once.
   */
  @Override
  public boolean equals(Object obj)
  {
    if(!(obj instanceof MonitorUpDownStatusDTO))
      return false;
    return toString().equals(obj.toString());
  }

  @Override
  public int hashCode()
  {
    return toString().hashCode();
  }

  @Override
  public String toString()
  {
    return "MonitorUpDownStatusDTO [agentStartTime=" + agentStartTime + ", currentTimeStamp=" + currentTimeStamp + ", dateAndTime=" + dateAndTime + ", hostName=" + hostName + ", instance=" + instance + ", operation=" + operation + ", server=" + server + ", tier=" + tier + ", type=" + type + "]";
  }
}
