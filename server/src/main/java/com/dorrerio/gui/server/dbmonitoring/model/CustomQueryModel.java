/*
 * A bean that carries either rows or an error. errorCode is an int that reads 0 until set.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

/**
 * Answer of a custom query: its rows (JSON), or an error code and message.
 */
public class CustomQueryModel
{
  private int errorCode;
  private String errorMessage;
  /**
   * Typed Object, so any JSON structure fits and callers must cast on read.
   */
  private Object jsonArray;

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getErrorMessage()
  {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public Object getJsonArray()
  {
    return jsonArray;
  }

  public void setJsonArray(Object jsonArray)
  {
    this.jsonArray = jsonArray;
  }

  @Override
  public String toString()
  {
    return "CustomQueryModel [" + "errorCode=" + errorCode + ", " + "errorMessage=" + errorMessage + ", " + "jsonArray=" + jsonArray + "]";
  }
}
