/*
 * Describes one event field as a mutable serializable bean filled through setters. Name, display
 * name, type and filter metadata are all plain Strings, so nothing here checks the type against a
 * known set or parses the metadata.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Definition of one field of the events of the event viewer: id, name, name shown, type and the metadata it filters on.
 */
public class EventFieldDefinitionDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String fieldDisplayName;
  /**
   * Until setFieldId is called this is 0, which cannot be told apart from a real id of 0.
   */
  private int fieldId;
  private String fieldName;
  private String fieldType;
  private String metaDataForFilter;

  public String getFieldDisplayName()
  {
    return fieldDisplayName;
  }

  public void setFieldDisplayName(String fieldDisplayName)
  {
    this.fieldDisplayName = fieldDisplayName;
  }

  public int getFieldId()
  {
    return fieldId;
  }

  public void setFieldId(int fieldId)
  {
    this.fieldId = fieldId;
  }

  public String getFieldName()
  {
    return fieldName;
  }

  public void setFieldName(String fieldName)
  {
    this.fieldName = fieldName;
  }

  public String getFieldType()
  {
    return fieldType;
  }

  public void setFieldType(String fieldType)
  {
    this.fieldType = fieldType;
  }

  public String getMetaDataForFilter()
  {
    return metaDataForFilter;
  }

  public void setMetaDataForFilter(String metaDataForFilter)
  {
    this.metaDataForFilter = metaDataForFilter;
  }

  @Override
  public String toString()
  {
    // Prints each of the five fields, with null shown as "null", for logging.
    return "EventFieldDefinitionDTO [fieldDisplayName=" + fieldDisplayName + ", fieldId=" + fieldId + ", fieldName=" + fieldName + ", fieldType=" + fieldType + ", metaDataForFilter=" + metaDataForFilter + "]";
  }
}
