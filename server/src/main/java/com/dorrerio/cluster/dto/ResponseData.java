package com.dorrerio.cluster.dto;

/**
 * Answer of a cluster query: a status, a message and the data asked for (null on failure).
 */
public class ResponseData
{
  private boolean status = false;
  private String msg = "";
  private Object data = null;

  public ResponseData(boolean status, String msg, Object data)
  {
    this.status = status;
    this.msg = msg;
    this.data = data;
  }

  public boolean isStatus() { return status; }
  public String getMsg() { return msg; }
  public Object getData() { return data; }
}
