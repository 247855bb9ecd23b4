/*
 * Carries a message and a map of data as a mutable serializable bean.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import java.util.Map;

/**
 * Answer of an indices (vectors) status request: a message and its data.
 */
public class IndicesStatusDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The map is stored as passed. Serializing this object writes it, so every value in it must be
   * Serializable or writing fails with NotSerializableException.
   */
  private Map<String, Object> data;
  private String message;

  public Map<String, Object> getData()
  {
    return data;
  }

  public void setData(Map<String, Object> data)
  {
    this.data = data;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  @Override
  public String toString()
  {
    return "IndicesStatusDTO [data=" + data + ", message=" + message + "]";
  }
}
