/*
 * Holds one stage's fields as a serializable bean. Every field starts null and is set and read as
 * given, with no parsing of the time, duration or status text. The error message list is stored by
 * reference, so changes made to it after setErrormsg show through getErrormsg.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * State of one stage of the controller as read from its stage file: stage name, start time, summary, duration, status, error messages, title and log.
 */
public class ControllerDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String duration;
  /**
   * May hold several messages, one String each; toString prints them in ArrayList's bracketed,
   * comma-separated form, e.g. [a, b].
   */
  private ArrayList<String> errormsg;
  private String log;
  private String stageName;
  private String startTime;
  private String status;
  private String summary;
  private String title;

  public String getDuration()
  {
    return duration;
  }

  public void setDuration(String duration)
  {
    this.duration = duration;
  }

  public ArrayList<String> getErrormsg()
  {
    return errormsg;
  }

  public void setErrormsg(ArrayList<String> errormsg)
  {
    this.errormsg = errormsg;
  }

  public String getLog()
  {
    return log;
  }

  public void setLog(String log)
  {
    this.log = log;
  }

  public String getStageName()
  {
    return stageName;
  }

  public void setStageName(String stageName)
  {
    this.stageName = stageName;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getSummary()
  {
    return summary;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  @Override
  public String toString()
  {
    // Prints the fields in alphabetical order of name, with the full log text included, so a long
    // log makes this string long.
    return "ControllerDataDTO [duration=" + duration + ", errormsg=" + errormsg + ", log=" + log + ", stageName=" + stageName + ", startTime=" + startTime + ", status=" + status + ", summary=" + summary + ", title=" + title + "]";
  }
}
