package com.dorrerio.tsdb.dto.common;

/**
 * Status part of every TSDB response: null until the adapter or a caller sets one.
 */
public class BaseResponse implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private Status status;

  public Status getStatus()
  {
    return status;
  }

  public void setStatus(Status status)
  {
    this.status = status;
  }

  @Override
  public String toString()
  {
    return "BaseResponse{" + "status=" + status + "}";
  }
}
