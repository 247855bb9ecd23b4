/*
 * Holds the display settings of one health widget as a serializable bean, with its rule and its
 * severity thresholds kept as two nested objects that are stored and returned by reference, so
 * changes made through a returned object show here. Every setter replaces its field with no
 * checks. Colours, font families and font sizes are all plain strings, so no format is enforced on
 * them. toString is meant for logging.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Settings of a health widget: what it shows, fonts, colours, icon and its severity rules.
 */
public class HealthWidget implements java.io.Serializable
{
  /**
   * A fixed version id keeps earlier serialized widgets readable after a change of fields alone.
   */
  private static final long serialVersionUID = 1L;

  private String bgColor;
  private String dataAttrName;
  private String dataImgName;
  private String fontColor;
  /**
   * Either nested object is null until set, so a caller must check it before reading its rule or
   * threshold values.
   */
  private HealthWidgetRuleInfo healthWidgetRuleInfo;
  private HealthWidgetSeverityDef healthWidgetSeverityDef;
  /**
   * The boolean getters in this class use get rather than is (getIsGraphNameOnTop, getShowIcon,
   * getShowTitleBar); Java Beans accepts either prefix for a boolean, and getIsGraphNameOnTop
   * gives the property name isGraphNameOnTop.
   */
  private boolean isGraphNameOnTop;
  private String severity;
  private boolean showIcon;
  private boolean showTitleBar;
  /**
   * The snake case field names carry into the accessor names, so the bean properties are
   * status_font_family and the like, not camel case.
   */
  private String status_font_family;
  /**
   * Font sizes are strings, so a value such as 12 or 12px is kept exactly as given and never
   * parsed here.
   */
  private String status_font_size;
  private String title_font_family;
  private String title_font_size;
  private String value_font_family;
  private String value_font_size;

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

  public String getDataImgName()
  {
    return dataImgName;
  }

  public void setDataImgName(String dataImgName)
  {
    this.dataImgName = dataImgName;
  }

  public String getFontColor()
  {
    return fontColor;
  }

  public void setFontColor(String fontColor)
  {
    this.fontColor = fontColor;
  }

  public HealthWidgetRuleInfo getHealthWidgetRuleInfo()
  {
    return healthWidgetRuleInfo;
  }

  public void setHealthWidgetRuleInfo(HealthWidgetRuleInfo healthWidgetRuleInfo)
  {
    this.healthWidgetRuleInfo = healthWidgetRuleInfo;
  }

  public HealthWidgetSeverityDef getHealthWidgetSeverityDef()
  {
    return healthWidgetSeverityDef;
  }

  public void setHealthWidgetSeverityDef(HealthWidgetSeverityDef healthWidgetSeverityDef)
  {
    this.healthWidgetSeverityDef = healthWidgetSeverityDef;
  }

  public boolean getIsGraphNameOnTop()
  {
    return isGraphNameOnTop;
  }

  public void setIsGraphNameOnTop(boolean isGraphNameOnTop)
  {
    this.isGraphNameOnTop = isGraphNameOnTop;
  }

  public String getSeverity()
  {
    return severity;
  }

  public void setSeverity(String severity)
  {
    this.severity = severity;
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

  public String getStatus_font_family()
  {
    return status_font_family;
  }

  public void setStatus_font_family(String status_font_family)
  {
    this.status_font_family = status_font_family;
  }

  public String getStatus_font_size()
  {
    return status_font_size;
  }

  public void setStatus_font_size(String status_font_size)
  {
    this.status_font_size = status_font_size;
  }

  public String getTitle_font_family()
  {
    return title_font_family;
  }

  public void setTitle_font_family(String title_font_family)
  {
    this.title_font_family = title_font_family;
  }

  public String getTitle_font_size()
  {
    return title_font_size;
  }

  public void setTitle_font_size(String title_font_size)
  {
    this.title_font_size = title_font_size;
  }

  public String getValue_font_family()
  {
    return value_font_family;
  }

  public void setValue_font_family(String value_font_family)
  {
    this.value_font_family = value_font_family;
  }

  public String getValue_font_size()
  {
    return value_font_size;
  }

  public void setValue_font_size(String value_font_size)
  {
    this.value_font_size = value_font_size;
  }

  @Override
  public String toString()
  {
    return "HealthWidget [bgColor=" + bgColor + ", dataAttrName=" + dataAttrName + ", dataImgName=" + dataImgName + ", fontColor=" + fontColor + ", healthWidgetRuleInfo=" + healthWidgetRuleInfo + ", healthWidgetSeverityDef=" + healthWidgetSeverityDef + ", isGraphNameOnTop=" + isGraphNameOnTop + ", severity=" + severity + ", showIcon=" + showIcon + ", showTitleBar=" + showTitleBar + ", status_font_family=" + status_font_family + ", status_font_size=" + status_font_size + ", title_font_size=" + title_font_size + ", value_font_family=" + value_font_family + ", value_font_size=" + value_font_size + "]";
  }
}
