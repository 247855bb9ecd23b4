/*
 * Keeps the major and critical thresholds of a data widget, each as a double and as a string, plus
 * a colour and its switch. It is a serializable bean whose accessors only read or write one field
 * each.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Severity thresholds of a data widget: major and critical values and the colour to use.
 */
public class DataWidgetSeverityDef implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * colorChecked starts false and is independent of severityColor.
   */
  private boolean colorChecked;
  /**
   * The MSR strings are stored apart from the numeric values, and setting a value does not update
   * its string.
   */
  private String criticalMSRString;
  /**
   * Both threshold values start at 0.0, and no setter checks that majorValue and criticalValue
   * keep any order between them.
   */
  private double criticalValue;
  private String majorMSRString;
  private double majorValue;
  private String severityColor;

  public boolean getColorChecked()
  {
    return colorChecked;
  }

  public void setColorChecked(boolean colorChecked)
  {
    this.colorChecked = colorChecked;
  }

  public String getCriticalMSRString()
  {
    return criticalMSRString;
  }

  public void setCriticalMSRString(String criticalMSRString)
  {
    this.criticalMSRString = criticalMSRString;
  }

  public double getCriticalValue()
  {
    return criticalValue;
  }

  public void setCriticalValue(double criticalValue)
  {
    this.criticalValue = criticalValue;
  }

  public String getMajorMSRString()
  {
    return majorMSRString;
  }

  public void setMajorMSRString(String majorMSRString)
  {
    this.majorMSRString = majorMSRString;
  }

  public double getMajorValue()
  {
    return majorValue;
  }

  public void setMajorValue(double majorValue)
  {
    this.majorValue = majorValue;
  }

  public String getSeverityColor()
  {
    return severityColor;
  }

  public void setSeverityColor(String severityColor)
  {
    this.severityColor = severityColor;
  }

  @Override
  public String toString()
  {
    return "DataWidgetSeverityDef [colorChecked=" + colorChecked + ", criticalMSRString=" + criticalMSRString + ", criticalValue=" + criticalValue + ", majorMSRString=" + majorMSRString + ", majorValue=" + majorValue + ", severityColor=" + severityColor + "]";
  }
}
