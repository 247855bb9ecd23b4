/*
 * Reports the outcome of a web dashboard request as a serializable bean of plain fields, each read
 * and written only through its own accessors, and toString prints every field for logs.
 */
package com.dorrerio.webdashboard.compare.dto;

/**
 * Status answered by a web dashboard operation: whether it succeeded, an error code and message, and a few values some operations add (title, comment, log, test run).
 */
public class WebDashboardStatusDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * client_connection_key keeps its underscore in the accessor names, so bean-based tools see the
   * property under that exact name.
   */
  private String client_connection_key;
  private String comment;
  private int errorCode;
  private String errormsg;
  private String log;
  private boolean showColorDialog;
  /**
   * status starts false, so a response that never calls setStatus reads as false. errorCode and
   * errormsg are set separately, and nothing checks them against status.
   */
  private boolean status;
  private String testRun;
  private String title;

  public String getClient_connection_key()
  {
    return client_connection_key;
  }

  public void setClient_connection_key(String client_connection_key)
  {
    this.client_connection_key = client_connection_key;
  }

  public String getComment()
  {
    return comment;
  }

  public void setComment(String comment)
  {
    this.comment = comment;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getErrormsg()
  {
    return errormsg;
  }

  public void setErrormsg(String errormsg)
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

  public boolean isShowColorDialog()
  {
    return showColorDialog;
  }

  public void setShowColorDialog(boolean showColorDialog)
  {
    this.showColorDialog = showColorDialog;
  }

  /**
   * getStatus and isStatus both return the same field, so tools that look for either the get form
   * or the is form of a boolean find it.
   */
  public boolean getStatus()
  {
    return status;
  }

  public boolean isStatus()
  {
    return status;
  }

  public void setStatus(boolean status)
  {
    this.status = status;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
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
    return "WebDashboardStatusDTO [client_connection_key=" + client_connection_key + ", comment=" + comment + ", errorCode=" + errorCode + ", errormsg=" + errormsg + ", log=" + log + ", showColorDialog=" + showColorDialog + ", status=" + status + ", testRun=" + testRun + ", title=" + title + "]";
  }
}
