/*
 * Holds two thresholds of a health widget, each as a numeric value paired with a string, in a
 * serializable bean whose setters replace fields with no checks; toString prints all four fields.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Severity thresholds of a health widget: major and critical values.
 */
public class HealthWidgetSeverityDef implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String criticalMSRString;
  /**
   * Each value and its string are set separately, so nothing here keeps the string in step with
   * the number; both values default to 0.0.
   */
  private double criticalValue;
  private String majorMSRString;
  private double majorValue;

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

  @Override
  public String toString()
  {
    return "HealthWidgetSeverityDef [criticalMSRString=" + criticalMSRString + ", criticalValue=" + criticalValue + ", majorMSRString=" + majorMSRString + ", majorValue=" + majorValue + "]";
  }
}
