/*
 * Holds one name and value pair as a serializable bean; neither field is checked or encoded, so
 * null or empty values are kept as given and printed that way by toString.
 */
package com.dorrerio.gui.server.webdashboard.dao;

/**
 * One parameter (name and value) of the URL of a drill-down menu entry.
 */
public class DDRMenuURLParamsDAO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String paramName;
  private String paramValue;

  public String getParamName()
  {
    return paramName;
  }

  public void setParamName(String paramName)
  {
    this.paramName = paramName;
  }

  public String getParamValue()
  {
    return paramValue;
  }

  public void setParamValue(String paramValue)
  {
    this.paramValue = paramValue;
  }

  @Override
  public String toString()
  {
    return "DDRMenuURLParamsDAO [paramName=" + paramName + ", paramValue=" + paramValue + "]";
  }
}
