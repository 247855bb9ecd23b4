/*
 * Holds the display settings of a data widget as a serializable bean of independent fields, each
 * with a getter and setter that only read or write it. The severity thresholds live in a nested
 * DataWidgetSeverityDef, and toString prints every field, printing the nested one through its own
 * toString.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Settings of a data widget: the value shown, its prefix and suffix, fonts, colours, icon and the severity colouring.
 */
public class DataWidget implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * bgColor, fontColor and textFontColor are three separate colour strings, and setting one does
   * not change the others.
   */
  private String bgColor;
  /**
   * dataAttrName and dataDisplayName are independent strings, and nothing derives the display name
   * from the attribute name.
   */
  private String dataAttrName;
  private String dataDisplayName;
  private String dataImgName;
  /**
   * dataWidgetSeverityDef is null until it is set, and toString then prints null for it. The
   * getter returns the same object, so a change to its thresholds changes this widget.
   */
  private DataWidgetSeverityDef dataWidgetSeverityDef;
  /**
   * decimalConverter is kept as a String and is neither parsed nor checked here.
   */
  private String decimalConverter;
  private String displayFontFamily;
  /**
   * Font sizes are Strings rather than numbers, so whatever unit or format callers store is passed
   * on unchanged.
   */
  private String displayFontSize;
  private String fontColor;
  /**
   * prefix and suffix are stored as given, and nothing here joins them to a value.
   */
  private String prefix;
  /**
   * showIcon and showTitleBar start false, and their getters use the get form.
   */
  private boolean showIcon;
  private boolean showTitleBar;
  private String suffix;
  private String textFontColor;
  /**
   * valueFontFamily and valueFontSize are kept apart from displayFontFamily and displayFontSize,
   * so the two font settings can differ.
   */
  private String valueFontFamily;
  private String valueFontSize;

  public String getBgColor()
  {
    return bgColor;
  }

  public void setBgColor(String bgColor)
  {
    this.bgColor = bgColor;
  }

  public String getDataAttrName()
  {
    return dataAttrName;
  }

  public void setDataAttrName(String dataAttrName)
  {
    this.dataAttrName = dataAttrName;
  }

  public String getDataDisplayName()
  {
    return dataDisplayName;
  }

  public void setDataDisplayName(String dataDisplayName)
  {
    this.dataDisplayName = dataDisplayName;
  }

  public String getDataImgName()
  {
    return dataImgName;
  }

  public void setDataImgName(String dataImgName)
  {
    this.dataImgName = dataImgName;
  }

  public DataWidgetSeverityDef getDataWidgetSeverityDef()
  {
    return dataWidgetSeverityDef;
  }

  public void setDataWidgetSeverityDef(DataWidgetSeverityDef dataWidgetSeverityDef)
  {
    this.dataWidgetSeverityDef = dataWidgetSeverityDef;
  }

  public String getDecimalConverter()
  {
    return decimalConverter;
  }

  public void setDecimalConverter(String decimalConverter)
  {
    this.decimalConverter = decimalConverter;
  }

  public String getDisplayFontFamily()
  {
    return displayFontFamily;
  }

  public void setDisplayFontFamily(String displayFontFamily)
  {
    this.displayFontFamily = displayFontFamily;
  }

  public String getDisplayFontSize()
  {
    return displayFontSize;
  }

  public void setDisplayFontSize(String displayFontSize)
  {
    this.displayFontSize = displayFontSize;
  }

  public String getFontColor()
  {
    return fontColor;
  }

  public void setFontColor(String fontColor)
  {
    this.fontColor = fontColor;
  }

  public String getPrefix()
  {
    return prefix;
  }

  public void setPrefix(String prefix)
  {
    this.prefix = prefix;
  }

  public boolean getShowIcon()
  {
    return showIcon;
  }

  public void setShowIcon(boolean showIcon)
  {
    this.showIcon = showIcon;
  }

  public boolean getShowTitleBar()
  {
    return showTitleBar;
  }

  public void setShowTitleBar(boolean showTitleBar)
  {
    this.showTitleBar = showTitleBar;
  }

  public String getSuffix()
  {
    return suffix;
  }

  public void setSuffix(String suffix)
  {
    this.suffix = suffix;
  }

  public String getTextFontColor()
  {
    return textFontColor;
  }

  public void setTextFontColor(String textFontColor)
  {
    this.textFontColor = textFontColor;
  }

  public String getValueFontFamily()
  {
    return valueFontFamily;
  }

  public void setValueFontFamily(String valueFontFamily)
  {
    this.valueFontFamily = valueFontFamily;
  }

  public String getValueFontSize()
  {
    return valueFontSize;
  }

  public void setValueFontSize(String valueFontSize)
  {
    this.valueFontSize = valueFontSize;
  }

  @Override
  public String toString()
  {
    return "DataWidget [bgColor=" + bgColor + ", dataAttrName=" + dataAttrName + ", dataDisplayName=" + dataDisplayName + ", dataImgName=" + dataImgName + ", dataWidgetSeverityDef=" + dataWidgetSeverityDef + ", decimalConverter=" + decimalConverter + ", displayFontFamily=" + displayFontFamily + ", displayFontSize=" + displayFontSize + ", fontColor=" + fontColor + ", prefix=" + prefix + ", showIcon=" + showIcon + ", showTitleBar=" + showTitleBar + ", suffix=" + suffix + ", textFontColor=" + textFontColor + ", valueFontFamily=" + valueFontFamily + ", valueFontSize=" + valueFontSize + "]";
  }
}
