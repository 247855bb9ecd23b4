package com.dorrerio.acl.dto;

/**
 * Answer of the access control services: a status code (0 when all went well, else the code of the failure) and the data asked for.
 */
public class ACLStatusDTO
{
  private int statusCode = 0;
  private Object data;
  private Object userCapabilities;

  public int getStatusCode()
  {
    return statusCode;
  }

  public void setStatusCode(int statusCode)
  {
    this.statusCode = statusCode;
  }

  public Object getData()
  {
    return data;
  }

  public void setData(Object data)
  {
    this.data = data;
  }

  public Object getUserCapabilities()
  {
    return userCapabilities;
  }

  public void setUserCapabilities(Object userCapabilities)
  {
    this.userCapabilities = userCapabilities;
  }

  @Override
  public String toString()
  {
    return "ACLStatusDTO [" + "statusCode=" + statusCode + ", " + "data=" + data + ", " + "userCapabilities=" + userCapabilities + "]";
  }
}
