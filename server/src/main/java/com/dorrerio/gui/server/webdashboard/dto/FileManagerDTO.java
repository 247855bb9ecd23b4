/*
 * One file manager entry as a mutable serializable bean, filled through setters and read through
 * getters with no checks between fields.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * A file or folder of the file manager: name, path, size, modification time, kind and mime text.
 */
public class FileManagerDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * isDir and isFile are set apart and both start false, so nothing keeps exactly one of them
   * true.
   */
  private boolean isDir;
  private boolean isFile;
  private String mime;
  /**
   * modified is text, so no date format is enforced here.
   */
  private String modified;
  private String name;
  private String path;
  /**
   * size reads 0 until set.
   */
  private long size;

  /**
   * Under JavaBeans naming, getIsDir and setIsDir form a property named isDir; the same holds for
   * isFile.
   */
  public boolean getIsDir()
  {
    return isDir;
  }

  public void setIsDir(boolean isDir)
  {
    this.isDir = isDir;
  }

  public boolean getIsFile()
  {
    return isFile;
  }

  public void setIsFile(boolean isFile)
  {
    this.isFile = isFile;
  }

  public String getMime()
  {
    return mime;
  }

  public void setMime(String mime)
  {
    this.mime = mime;
  }

  public String getModified()
  {
    return modified;
  }

  public void setModified(String modified)
  {
    this.modified = modified;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getPath()
  {
    return path;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public long getSize()
  {
    return size;
  }

  public void setSize(long size)
  {
    this.size = size;
  }

  @Override
  public String toString()
  {
    return "FileManagerDTO [isDir=" + isDir + ", isFile=" + isFile + ", mime=" + mime + ", modified=" + modified + ", name=" + name + ", path=" + path + ", size=" + size + "]";
  }
}
