/*
 * Holds a health widget's two-level rule as a serializable bean: the major and the critical level
 * each carry the same six fields (condition, operator flag, percentage, severity, and a second
 * percentage and severity), plus one flag per level for its second condition. Every setter
 * replaces its field with no checks, and the two levels are independent, so nothing here keeps the
 * critical percentage above or below the major one. toString prints every field for logging.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Rule of a health widget: for major and critical, the condition, percentage and the optional second condition.
 */
public class HealthWidgetRuleInfo implements java.io.Serializable
{
  /**
   * A fixed version id keeps earlier serialized rules readable after a change of fields alone.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Percentages are doubles that default to 0.0, and no range is enforced, so values such as 150
   * or -5 are stored as given.
   */
  private double criticalAnotherPct;
  private String criticalAnotherSeverity;
  private String criticalCondition;
  /**
   * The operator flags default to false; their getters use get rather than is, which Java Beans
   * accepts for a boolean and which keeps the property names criticalOperator and majorOperator.
   */
  private boolean criticalOperator;
  private double criticalPct;
  private String criticalSeverity;
  private double majorAnotherPct;
  private String majorAnotherSeverity;
  private String majorCondition;
  private boolean majorOperator;
  private double majorPct;
  private String majorSeverity;
  /**
   * Both second-condition flags default to false, and the second percentage and severity are kept
   * whatever the flag says, so clearing a flag does not erase them.
   */
  private boolean showSecdCondForCritical;
  private boolean showSecdCondForMajor;

  public double getCriticalAnotherPct()
  {
    return criticalAnotherPct;
  }

  public void setCriticalAnotherPct(double criticalAnotherPct)
  {
    this.criticalAnotherPct = criticalAnotherPct;
  }

  public String getCriticalAnotherSeverity()
  {
    return criticalAnotherSeverity;
  }

  public void setCriticalAnotherSeverity(String criticalAnotherSeverity)
  {
    this.criticalAnotherSeverity = criticalAnotherSeverity;
  }

  public String getCriticalCondition()
  {
    return criticalCondition;
  }

  public void setCriticalCondition(String criticalCondition)
  {
    this.criticalCondition = criticalCondition;
  }

  public boolean getCriticalOperator()
  {
    return criticalOperator;
  }

  public void setCriticalOperator(boolean criticalOperator)
  {
    this.criticalOperator = criticalOperator;
  }

  public double getCriticalPct()
  {
    return criticalPct;
  }

  public void setCriticalPct(double criticalPct)
  {
    this.criticalPct = criticalPct;
  }

  public String getCriticalSeverity()
  {
    return criticalSeverity;
  }

  public void setCriticalSeverity(String criticalSeverity)
  {
    this.criticalSeverity = criticalSeverity;
  }

  public double getMajorAnotherPct()
  {
    return majorAnotherPct;
  }

  public void setMajorAnotherPct(double majorAnotherPct)
  {
    this.majorAnotherPct = majorAnotherPct;
  }

  public String getMajorAnotherSeverity()
  {
    return majorAnotherSeverity;
  }

  public void setMajorAnotherSeverity(String majorAnotherSeverity)
  {
    this.majorAnotherSeverity = majorAnotherSeverity;
  }

  public String getMajorCondition()
  {
    return majorCondition;
  }

  public void setMajorCondition(String majorCondition)
  {
    this.majorCondition = majorCondition;
  }

  public boolean getMajorOperator()
  {
    return majorOperator;
  }

  public void setMajorOperator(boolean majorOperator)
  {
    this.majorOperator = majorOperator;
  }

  public double getMajorPct()
  {
    return majorPct;
  }

  public void setMajorPct(double majorPct)
  {
    this.majorPct = majorPct;
  }

  public String getMajorSeverity()
  {
    return majorSeverity;
  }

  public void setMajorSeverity(String majorSeverity)
  {
    this.majorSeverity = majorSeverity;
  }

  public boolean getShowSecdCondForCritical()
  {
    return showSecdCondForCritical;
  }

  public void setShowSecdCondForCritical(boolean showSecdCondForCritical)
  {
    this.showSecdCondForCritical = showSecdCondForCritical;
  }

  public boolean getShowSecdCondForMajor()
  {
    return showSecdCondForMajor;
  }

  public void setShowSecdCondForMajor(boolean showSecdCondForMajor)
  {
    this.showSecdCondForMajor = showSecdCondForMajor;
  }

  @Override
  public String toString()
  {
    return "HealthWidgetRuleInfo [criticalAnotherPct=" + criticalAnotherPct + ", criticalAnotherSeverity=" + criticalAnotherSeverity + ", criticalCondition=" + criticalCondition + ", criticalOperator=" + criticalOperator + ", criticalPct=" + criticalPct + ", criticalSeverity=" + criticalSeverity + ", majorAnotherPct=" + majorAnotherPct + ", majorAnotherSeverity=" + majorAnotherSeverity + ", majorCondition=" + majorCondition + ", majorOperator=" + majorOperator + ", majorPct=" + majorPct + ", majorSeverity=" + majorSeverity + ", showSecdCondForCritical=" + showSecdCondForCritical + ", showSecdCondForMajor=" + showSecdCondForMajor + "]";
  }
}
