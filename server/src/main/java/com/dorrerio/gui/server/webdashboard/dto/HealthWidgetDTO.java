/*
 * Carries the display settings of one health widget: data attribute and image names, background
 * and font colours, a severity string, nested severity-definition and rule-info objects, and a
 * graph-name position flag. Each field has its own getter and setter, none of which checks or
 * derives values, and toString joins all of them for logging.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class HealthWidgetDTO {

  private static String className = "HealthWidgetDTO";
  /**
   * String fields start empty rather than null, so getters return "" until a setter runs, and the
   * setters do accept null.
   */
  private String dataAttrName = "";
  private String dataImgName = "";
  private String bgColor = "";
  private String fontColor = "";
  /**
   * Both nested objects stay null until set, and toString then prints them as "null".
   */
  private HealthWidgetSeverityDefDTO healthWidgetSeverityDef = null;
  private HealthWidgetRuleInfoDTO healthWidgetRuleInfo = null;
  private String severity = "";
  /**
   * Boxed Boolean: the setter accepts null, and a caller unboxing the getter's result would then
   * get a NullPointerException.
   */
  private Boolean isGraphNameOnTop = false;

  public String getDataAttrName() {
    return dataAttrName;
  }

  public void setDataAttrName(String dataAttrName) {
    this.dataAttrName = dataAttrName;
  }

  public String getDataImgName() {
    return dataImgName;
  }

  public void setDataImgName(String dataImgName) {
    this.dataImgName = dataImgName;
  }

  public String getBgColor() {
    return bgColor;
  }

  public void setBgColor(String bgColor) {
    this.bgColor = bgColor;
  }

  public String getFontColor() {
    return fontColor;
  }

  public void setFontColor(String fontColor) {
    this.fontColor = fontColor;
  }

  public String getSeverity() {
    return severity;
  }

  public void setSeverity(String severity) {
    this.severity = severity;
  }

  public HealthWidgetSeverityDefDTO getHealthWidgetSeverityDef() {
    return healthWidgetSeverityDef;
  }

  public void setHealthWidgetSeverityDef(HealthWidgetSeverityDefDTO healthWidgetSeverityDef) {
    this.healthWidgetSeverityDef = healthWidgetSeverityDef;
  }

  public HealthWidgetRuleInfoDTO getHealthWidgetRuleInfo() {
    return healthWidgetRuleInfo;
  }

  public void setHealthWidgetRuleInfo(HealthWidgetRuleInfoDTO healthWidgetRuleInfo) {
    this.healthWidgetRuleInfo = healthWidgetRuleInfo;
  }

  public Boolean getIsGraphNameOnTop() {
    return isGraphNameOnTop;
  }

  public void setIsGraphNameOnTop(Boolean isGraphNameOnTop) {
    this.isGraphNameOnTop = isGraphNameOnTop;
  }

  @Override
  public String toString() {
    // Nested objects are rendered through their own toString.
    return "HealthWidgetDTO [dataAttrName=" + dataAttrName + ", dataImgName=" + dataImgName + ", bgColor=" + bgColor + ", fontColor=" + fontColor + ", healthWidgetSeverityDef=" + healthWidgetSeverityDef + ", healthWidgetRuleInfo=" + healthWidgetRuleInfo + ", severity=" + severity + ", isGraphNameOnTop=" + isGraphNameOnTop + "]";
  }
  
  
}
