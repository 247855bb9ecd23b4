/*
 * Carries one event field value as a mutable serializable bean. The value is kept as text whatever
 * its kind, and nothing here checks it.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Value of one field of an event row of the event viewer.
 */
public class EventColumnDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * fieldId reads 0 until set.
   */
  private int fieldId;
  private String fieldValue;

  public int getFieldId()
  {
    return fieldId;
  }

  public void setFieldId(int fieldId)
  {
    this.fieldId = fieldId;
  }

  public String getFieldValue()
  {
    return fieldValue;
  }

  public void setFieldValue(String fieldValue)
  {
    this.fieldValue = fieldValue;
  }

  @Override
  public String toString()
  {
    return "EventColumnDataDTO [fieldId=" + fieldId + ", fieldValue=" + fieldValue + "]";
  }
}
