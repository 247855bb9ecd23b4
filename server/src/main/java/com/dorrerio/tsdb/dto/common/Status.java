/*
 * Serializable outcome of a TSDB request, filled in either by the two-argument constructor or by
 * its setters. No setter checks its input.
 */
package com.dorrerio.tsdb.dto.common;

/**
 * Outcome of a TSDB request: code (200 when data came back), the HTTP code to answer with and messages.
 */
public class Status implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Both codes start at 0, so a Status made with the no-argument constructor does not carry the
   * 200 that marks returned data.
   */
  private int code = 0;
  private int httpCode = 0;
  private String msg;
  private String detailedMsg;

  public Status()
  {
  }

  /**
   * Puts the same text in msg and detailedMsg and leaves httpCode at 0. A caller that needs
   * separate detail or an HTTP code must set it afterwards.
   */
  public Status(int code, String msg)
  {
    this.code = code;
    this.msg = msg;
    this.detailedMsg = msg;
  }

  public int getCode()
  {
    return code;
  }

  public void setCode(int code)
  {
    this.code = code;
  }

  public int getHttpCode()
  {
    return httpCode;
  }

  public void setHttpCode(int httpCode)
  {
    this.httpCode = httpCode;
  }

  public String getMsg()
  {
    return msg;
  }

  public void setMsg(String msg)
  {
    this.msg = msg;
  }

  public String getDetailedMsg()
  {
    return detailedMsg;
  }

  public void setDetailedMsg(String detailedMsg)
  {
    this.detailedMsg = detailedMsg;
  }

  @Override
  public String toString()
  {
    // Prints all four fields, with null messages shown as "null".
    return "Status{" + "code=" + code + ", " + "httpCode=" + httpCode + ", " + "msg=" + msg + ", " + "detailedMsg=" + detailedMsg + "}";
  }
}
