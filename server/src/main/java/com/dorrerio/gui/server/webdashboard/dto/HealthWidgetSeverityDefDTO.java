package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Pairs a measurement string with a numeric value for the critical and major levels.
 */
public class HealthWidgetSeverityDefDTO {

  private static String className = "HealthWidgetSeverityDefDTO";
  private String criticalMSRString = "";
  /**
   * Values default to -1 and strings to "" until set. Because the values are doubles, toString
   * prints -1.0 for an unset value.
   */
  private double criticalValue = -1;
  private String majorMSRString = "";
  private double majorValue = -1;

  /**
   * @return the criticalMSRString
   */
  public String getCriticalMSRString() {
    return criticalMSRString;
  }

  /**
   * @param criticalMSRString the criticalMSRString to set
   */
  public void setCriticalMSRString(String criticalMSRString) {
    this.criticalMSRString = criticalMSRString;
  }

  /**
   * @return the criticalValue
   */
  public double getCriticalValue() {
    return criticalValue;
  }

  /**
   * @param criticalValue the criticalValue to set
   */
  public void setCriticalValue(double criticalValue) {
    this.criticalValue = criticalValue;
  }

  /**
   * @return the majorMSRString
   */
  public String getMajorMSRString() {
    return majorMSRString;
  }

  /**
   * @param majorMSRString the majorMSRString to set
   */
  public void setMajorMSRString(String majorMSRString) {
    this.majorMSRString = majorMSRString;
  }

  /**
   * @return the majorValue
   */
  public double getMajorValue() {
    return majorValue;
  }

  /**
   * @param majorValue the majorValue to set
   */
  public void setMajorValue(double majorValue) {
    this.majorValue = majorValue;
  }

  @Override
  public String toString() {
    return "HealthWidgetSeverityDefDTO["
            + "criticalMSRString=" + criticalMSRString
            + ", criticalValue=" + criticalValue
            + ", majorMSRString=" + majorMSRString
            + ", majorValue=" + majorValue + "]";
  }
}
