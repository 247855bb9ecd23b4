package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Threshold rules for the critical and major levels. Each level has a percentage, a severity and a
 * condition, plus a second ("Another") percentage and severity.
 */
public class HealthWidgetRuleInfoDTO {

  private static String className = "HealthWidgetRuleInfoDTO";
  /**
   * Percentages default to -1 and strings to "" until a setter runs. An unset percentage therefore
   * prints as -1.0 in toString.
   */
  private double criticalPct = -1;
  private String criticalSeverity = "";
  private String criticalCondition = "";
  private double criticalAnotherPct = -1;
  private String criticalAnotherSeverity = "";
  private double majorPct = -1;
  private String majorSeverity = "";
  private String majorCondition = "";
  private double majorAnotherPct = -1;
  private String majorAnotherSeverity = "";
  /**
   * These flags and the operator flags below default to false. The "Another" values keep their own
   * defaults whatever these flags hold.
   */
  private boolean showSecdCondForCritical;
  private boolean showSecdCondForMajor;
  /**
   * The operator accessors use the boolean is/set form, isCriticalOperator and
   * setCriticalOperator. JavaBeans introspection therefore sees the properties "criticalOperator"
   * and "majorOperator", not names starting with "is".
   */
  private boolean isCriticalOperator;
  private boolean isMajorOperator;
  
  /**
   * @return the criticalPct
   */
  public double getCriticalPct() {
    return criticalPct;
  }
  /**
   * @param criticalPct the criticalPct to set
   */
  public void setCriticalPct(double criticalPct) {
    this.criticalPct = criticalPct;
  }
  /**
   * @return the criticalSeverity
   */
  public String getCriticalSeverity() {
    return criticalSeverity;
  }
  /**
   * @param criticalSeverity the criticalSeverity to set
   */
  public void setCriticalSeverity(String criticalSeverity) {
    this.criticalSeverity = criticalSeverity;
  }
  /**
   * @return the criticalCondition
   */
  public String getCriticalCondition() {
    return criticalCondition;
  }
  /**
   * @param criticalCondition the criticalCondition to set
   */
  public void setCriticalCondition(String criticalCondition) {
    this.criticalCondition = criticalCondition;
  }
  /**
   * @return the criticalAnotherPct
   */
  public double getCriticalAnotherPct() {
    return criticalAnotherPct;
  }
  /**
   * @param criticalAnotherPct the criticalAnotherPct to set
   */
  public void setCriticalAnotherPct(double criticalAnotherPct) {
    this.criticalAnotherPct = criticalAnotherPct;
  }
  /**
   * @return the criticalAnotherSeverity
   */
  public String getCriticalAnotherSeverity() {
    return criticalAnotherSeverity;
  }
  /**
   * @param criticalAnotherSeverity the criticalAnotherSeverity to set
   */
  public void setCriticalAnotherSeverity(String criticalAnotherSeverity) {
    this.criticalAnotherSeverity = criticalAnotherSeverity;
  }
  /**
   * @return the majorPct
   */
  public double getMajorPct() {
    return majorPct;
  }
  /**
   * @param majorPct the majorPct to set
   */
  public void setMajorPct(double majorPct) {
    this.majorPct = majorPct;
  }
  /**
   * @return the majorSeverity
   */
  public String getMajorSeverity() {
    return majorSeverity;
  }
  /**
   * @param majorSeverity the majorSeverity to set
   */
  public void setMajorSeverity(String majorSeverity) {
    this.majorSeverity = majorSeverity;
  }
  /**
   * @return the majorCondition
   */
  public String getMajorCondition() {
    return majorCondition;
  }
  /**
   * @param majorCondition the majorCondition to set
   */
  public void setMajorCondition(String majorCondition) {
    this.majorCondition = majorCondition;
  }
  /**
   * @return the majorAnotherPct
   */
  public double getMajorAnotherPct() {
    return majorAnotherPct;
  }
  /**
   * @param majorAnotherPct the majorAnotherPct to set
   */
  public void setMajorAnotherPct(double majorAnotherPct) {
    this.majorAnotherPct = majorAnotherPct;
  }
  /**
   * @return the majorAnotherSeverity
   */
  public String getMajorAnotherSeverity() {
    return majorAnotherSeverity;
  }
  /**
   * @param majorAnotherSeverity the majorAnotherSeverity to set
   */
  public void setMajorAnotherSeverity(String majorAnotherSeverity) {
    this.majorAnotherSeverity = majorAnotherSeverity;
  }
  
  /**
   * @return the showSecdCondForCritical
   */
  public boolean isShowSecdCondForCritical() {
    // This boolean is-form getter exposes the bean property "showSecdCondForCritical".
    return showSecdCondForCritical;
  }
  /**
   * @param showSecdCondForCritical the showSecdCondForCritical to set
   */
  public void setShowSecdCondForCritical(boolean showSecdCondForCritical) {
    this.showSecdCondForCritical = showSecdCondForCritical;
  }
  /**
   * @return the showSecdCondForMajor
   */
  public boolean isShowSecdCondForMajor() {
    return showSecdCondForMajor;
  }
  /**
   * @param showSecdCondForMajor the showSecdCondForMajor to set
   */
  public void setShowSecdCondForMajor(boolean showSecdCondForMajor) {
    this.showSecdCondForMajor = showSecdCondForMajor;
  }
  
  /**
   * Covers every field, including the operator flags whose accessors come after this method. Keep
   * it in step when fields are added.
   */
  @Override
  public String toString() {
    return "HealthWidgetRuleInfoDTO[criticalPct=" + criticalPct + ", criticalSeverity=" + criticalSeverity + ", criticalCondition=" + criticalCondition + ", criticalAnotherPct=" + criticalAnotherPct + ", criticalAnotherSeverity=" + criticalAnotherSeverity +
            ",majorPct=" + majorPct + ", majorSeverity=" + majorSeverity + ",majorCondition=" + majorCondition + ", majorAnotherPct=" + majorAnotherPct + ",majorAnotherSeverity=" + majorAnotherSeverity + ", showSecdCondForCritical=" + showSecdCondForCritical
            + ", showSecdCondForMajor=" + showSecdCondForMajor + ", isCriticalOperator=" + isCriticalOperator + ",isMajorOperator="+isMajorOperator+"]";
  }
  public boolean isCriticalOperator() {
    return isCriticalOperator;
  }
  public void setCriticalOperator(boolean isCriticalOperator) {
    this.isCriticalOperator = isCriticalOperator;
  }
  public boolean isMajorOperator() {
    return isMajorOperator;
  }
  public void setMajorOperator(boolean isMajorOperator) {
    this.isMajorOperator = isMajorOperator;
  }
  
}
