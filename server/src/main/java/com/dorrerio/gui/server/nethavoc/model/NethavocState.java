/*
 * Holds one snapshot of these values as plain fields, each with a getter and a setter. Nothing is
 * computed or checked, so whatever a setter receives is exactly what its getter returns. A new
 * object starts with null strings, zero numbers and false, except status, which starts as the
 * empty string.
 */
package com.dorrerio.gui.server.nethavoc.model;

/**
 * Whether havoc may run (state 1) or is disabled by the admin (state 0), permanently (mode 0), for a while
 * (mode 1) or till a time stamp; as nh_manager.sh reports it and the UI sends it.
 */
public class NethavocState
{
  private String type;
  /**
   * Stored as given: the setter takes any int, so a value other than the ones the class comment
   * lists is kept unchanged.
   */
  private int state;
  private String user;
  private int mode;
  /**
   * Kept as a long with no unit conversion here, and zero until setTimeStamp is called.
   */
  private long timeStamp;
  private String reason;
  private int stopHavocStatus;
  /**
   * Only setLastModifiedTime changes this field, so it is not updated when the other fields
   * change.
   */
  private long lastModifiedTime;
  /**
   * Starts as "" rather than null, so a reader that never called setStatus still gets a string it
   * can call methods on.
   */
  private String status = "";
  private String error;
  private String baseurl;
  private boolean clusterReq;
  private String durationInReadableFormat;

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public int getState()
  {
    return state;
  }

  public void setState(int state)
  {
    this.state = state;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public int getMode()
  {
    return mode;
  }

  public void setMode(int mode)
  {
    this.mode = mode;
  }

  public long getTimeStamp()
  {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp)
  {
    this.timeStamp = timeStamp;
  }

  public String getReason()
  {
    return reason;
  }

  public void setReason(String reason)
  {
    this.reason = reason;
  }

  public int getStopHavocStatus()
  {
    return stopHavocStatus;
  }

  public void setStopHavocStatus(int stopHavocStatus)
  {
    this.stopHavocStatus = stopHavocStatus;
  }

  public long getLastModifiedTime()
  {
    return lastModifiedTime;
  }

  public void setLastModifiedTime(long lastModifiedTime)
  {
    this.lastModifiedTime = lastModifiedTime;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getError()
  {
    return error;
  }

  public void setError(String error)
  {
    this.error = error;
  }

  public String getBaseurl()
  {
    return baseurl;
  }

  public void setBaseurl(String baseurl)
  {
    this.baseurl = baseurl;
  }

  public boolean isClusterReq()
  {
    return clusterReq;
  }

  public void setClusterReq(boolean clusterReq)
  {
    this.clusterReq = clusterReq;
  }

  public String getDurationInReadableFormat()
  {
    return durationInReadableFormat;
  }

  public void setDurationInReadableFormat(String durationInReadableFormat)
  {
    this.durationInReadableFormat = durationInReadableFormat;
  }
}
