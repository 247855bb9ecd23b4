/*
 * Pairs a Status with an untyped payload through plain accessors, with no checks on either.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

/**
 * Answer of a self service: its status and data.
 */
public class SaasResponse
{
  private Status status;
  /**
   * Typed as Object, so readers must cast it; toString shows it through its own toString, or as
   * null.
   */
  private Object data;

  public Status getStatus()
  {
    return status;
  }

  public void setStatus(Status status)
  {
    this.status = status;
  }

  public Object getData()
  {
    return data;
  }

  public void setData(Object data)
  {
    this.data = data;
  }

  @Override
  public String toString()
  {
    return "SaasResponse [" + "status=" + status + ", " + "data=" + data + "]";
  }
}
