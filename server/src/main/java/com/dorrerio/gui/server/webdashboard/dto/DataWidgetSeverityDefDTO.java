/*
 * Holds severity settings for a data widget: a critical and a major threshold, each stored both as
 * text and as a number, a colour switch, and the colour to use. Plain getters and setters store
 * values unchecked.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class DataWidgetSeverityDefDTO
{
  
  private static String className = "DataWidgetSeverityDefDTO";
  
  private String criticalMSRString = "";
  /**
   * -1 marks a threshold that has not been set. The class does not compare the two thresholds or
   * keep the critical one above the major one.
   */
  private double criticalValue = -1.;
  private String majorMSRString = "";
  private double majorValue = -1.;
  /**
   * Colouring starts switched on but uses "transparent" as its colour until severityColor is set.
   */
  private boolean colorChecked = true;
  private String severityColor = "transparent";
  
  public DataWidgetSeverityDefDTO()
  {
    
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

  public boolean isColorChecked()
  {
    return colorChecked;
  }

  public void setColorChecked(boolean colorChecked)
  {
    this.colorChecked = colorChecked;
  }

  public String getSeverityColor()
  {
    return severityColor;
  }

  public void setSeverityColor(String severityColor)
  {
    this.severityColor = severityColor;
  }

  /**
   * Lists all six instance fields, with each threshold's text and number printed side by side.
   */
  @Override
  public String toString() 
  {
    return "DataWidgetSeverityDefDTO[" + "criticalMSRString=" + criticalMSRString + ", criticalValue=" + criticalValue
            + ", majorMSRString=" + majorMSRString + ", majorValue=" + majorValue + ",colorChecked=" + colorChecked + ",severityColor=" + severityColor + "]";
  }

}
