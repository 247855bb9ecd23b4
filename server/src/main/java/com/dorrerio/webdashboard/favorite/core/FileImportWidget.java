/*
 * Holds the settings of one file import widget as a serializable bean whose getters and setters
 * read and replace each of its four strings with no checks; all start as null, and toString lists
 * them for logging.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Settings of a file import widget: the file, its delimiter, title and owner.
 */
public class FileImportWidget implements java.io.Serializable
{
  /**
   * A fixed version id keeps earlier serialized widgets readable after a change of fields alone.
   */
  private static final long serialVersionUID = 1L;

  private String delimiter;
  private String filePath;
  private String fileWidgetTitle;
  private String userName;

  public String getDelimiter()
  {
    return delimiter;
  }

  public void setDelimiter(String delimiter)
  {
    this.delimiter = delimiter;
  }

  public String getFilePath()
  {
    return filePath;
  }

  public void setFilePath(String filePath)
  {
    this.filePath = filePath;
  }

  public String getFileWidgetTitle()
  {
    return fileWidgetTitle;
  }

  public void setFileWidgetTitle(String fileWidgetTitle)
  {
    this.fileWidgetTitle = fileWidgetTitle;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  @Override
  public String toString()
  {
    return "FileImportWidget [delimiter=" + delimiter + ", filePath=" + filePath + ", fileWidgetTitle=" + fileWidgetTitle + ", userName=" + userName + "]";
  }
}
