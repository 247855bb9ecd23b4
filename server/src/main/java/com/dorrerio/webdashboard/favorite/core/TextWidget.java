/*
 * Holds the settings of one text widget as a serializable bean: thirteen properties, each read and
 * written through a plain getter and setter pair with no checks, conversions or links between
 * them, and toString lists every property for logs.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Settings of a text widget: the text and its font, alignment, size and rotation.
 */
public class TextWidget implements java.io.Serializable
{
  /**
   * A fixed serial version keeps instances written with Java serialization readable after
   * compatible changes to the class; changing it makes earlier serialized data unreadable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Every setting but showTextArea is kept as a String exactly as set, so sizes, flags and angles
   * are neither parsed nor range-checked here; an unset one stays null and toString prints it as
   * "null".
   */
  private String align;
  private String bold;
  private String fontColor;
  private String fontFamily;
  private String fontSize;
  private String height;
  private String italic;
  private String origin;
  private String rotate;
  /**
   * The one primitive setting: it is false until set, while the String settings start out null.
   */
  private boolean showTextArea;
  private String text;
  private String underline;
  private String width;

  public String getAlign()
  {
    return align;
  }

  public void setAlign(String align)
  {
    this.align = align;
  }

  public String getBold()
  {
    return bold;
  }

  public void setBold(String bold)
  {
    this.bold = bold;
  }

  public String getFontColor()
  {
    return fontColor;
  }

  public void setFontColor(String fontColor)
  {
    this.fontColor = fontColor;
  }

  public String getFontFamily()
  {
    return fontFamily;
  }

  public void setFontFamily(String fontFamily)
  {
    this.fontFamily = fontFamily;
  }

  public String getFontSize()
  {
    return fontSize;
  }

  public void setFontSize(String fontSize)
  {
    this.fontSize = fontSize;
  }

  public String getHeight()
  {
    return height;
  }

  public void setHeight(String height)
  {
    this.height = height;
  }

  public String getItalic()
  {
    return italic;
  }

  public void setItalic(String italic)
  {
    this.italic = italic;
  }

  public String getOrigin()
  {
    return origin;
  }

  public void setOrigin(String origin)
  {
    this.origin = origin;
  }

  public String getRotate()
  {
    return rotate;
  }

  public void setRotate(String rotate)
  {
    this.rotate = rotate;
  }

  public boolean getShowTextArea()
  {
    return showTextArea;
  }

  public void setShowTextArea(boolean showTextArea)
  {
    this.showTextArea = showTextArea;
  }

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public String getUnderline()
  {
    return underline;
  }

  public void setUnderline(String underline)
  {
    this.underline = underline;
  }

  public String getWidth()
  {
    return width;
  }

  public void setWidth(String width)
  {
    this.width = width;
  }

  @Override
  public String toString()
  {
    return "TextWidget [align=" + align + ", bold=" + bold + ", fontColor=" + fontColor + ", fontFamily=" + fontFamily + ", fontSize=" + fontSize + ", height=" + height + ", italic=" + italic + ", origin=" + origin + ", rotate=" + rotate + ", showTextArea=" + showTextArea + ", text=" + text + ", underline=" + underline + ", width=" + width + "]";
  }
}
