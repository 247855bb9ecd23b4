/*
 * Describes one listed file as a mutable serializable bean. The date and type stay text, so type
 * is not limited here to file or dir, and sorting on date sorts by its characters.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * A file of a folder listing: name, modification date, size and type (file or dir).
 */
public class FileAttributeDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String date;
  private String name;
  /**
   * size reads 0 until set.
   */
  private long size;
  private String type;

  public String getDate()
  {
    return date;
  }

  public void setDate(String date)
  {
    this.date = date;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public long getSize()
  {
    return size;
  }

  public void setSize(long size)
  {
    this.size = size;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  @Override
  public String toString()
  {
    return "FileAttributeDTO [date=" + date + ", name=" + name + ", size=" + size + ", type=" + type + "]";
  }
}
