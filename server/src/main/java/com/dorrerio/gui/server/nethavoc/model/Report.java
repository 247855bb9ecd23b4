/*
 * Carries one report row as fifteen text fields, each with a plain getter and setter. Nothing is
 * parsed, so the dates, times and duration stay as the text they were set to, and all fifteen
 * start as null.
 */
package com.dorrerio.gui.server.nethavoc.model;

/**
 * One row of a havoc report: the fault, where and when it ran and its output.
 */
public class Report
{
  private String appliedMode;
  private String connType;
  /**
   * Held as text, so no unit or format is enforced, and a value such as "abc" is stored as given.
   */
  private String duration;
  private String endDate;
  private String faultDetails;
  private String faultType;
  private String faultVal;
  private String output;
  private String server;
  /**
   * The start is split over stratDate and stratTime, while the end is held in endDate alone. The
   * bean property names follow the getters, so they are stratDate and stratTime.
   */
  private String stratDate;
  private String stratTime;
  private String tier;
  private String tr;
  /**
   * user and userName are separate fields with separate accessors, so setting one leaves the other
   * unchanged.
   */
  private String user;
  private String userName;

  public String getAppliedMode()
  {
    return appliedMode;
  }

  public void setAppliedMode(String appliedMode)
  {
    this.appliedMode = appliedMode;
  }

  public String getConnType()
  {
    return connType;
  }

  public void setConnType(String connType)
  {
    this.connType = connType;
  }

  public String getDuration()
  {
    return duration;
  }

  public void setDuration(String duration)
  {
    this.duration = duration;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public String getFaultDetails()
  {
    return faultDetails;
  }

  public void setFaultDetails(String faultDetails)
  {
    this.faultDetails = faultDetails;
  }

  public String getFaultType()
  {
    return faultType;
  }

  public void setFaultType(String faultType)
  {
    this.faultType = faultType;
  }

  public String getFaultVal()
  {
    return faultVal;
  }

  public void setFaultVal(String faultVal)
  {
    this.faultVal = faultVal;
  }

  /**
   * Returns the text set through setOutput, or null if it was never set.
   */
  public String getOutput()
  {
    return output;
  }

  public void setOutput(String output)
  {
    this.output = output;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getStratDate()
  {
    return stratDate;
  }

  public void setStratDate(String stratDate)
  {
    this.stratDate = stratDate;
  }

  public String getStratTime()
  {
    return stratTime;
  }

  public void setStratTime(String stratTime)
  {
    this.stratTime = stratTime;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public String getTr()
  {
    return tr;
  }

  public void setTr(String tr)
  {
    this.tr = tr;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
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
