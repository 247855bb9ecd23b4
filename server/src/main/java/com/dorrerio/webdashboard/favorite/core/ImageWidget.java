/*
 * Keeps an image widget's title and image path as two strings in a serializable bean; both start
 * as null and are replaced by their setters with no checks.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Settings of an image widget: title and image path.
 */
public class ImageWidget implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String imageTitle;
  private String imgPath;

  public String getImageTitle()
  {
    return imageTitle;
  }

  public void setImageTitle(String imageTitle)
  {
    this.imageTitle = imageTitle;
  }

  public String getImgPath()
  {
    return imgPath;
  }

  public void setImgPath(String imgPath)
  {
    this.imgPath = imgPath;
  }

  @Override
  public String toString()
  {
    return "ImageWidget [imageTitle=" + imageTitle + ", imgPath=" + imgPath + "]";
  }
}
