/*
 * Serializable pair of an alert type byte and a rule id, with plain getters and setters and no
 * other logic.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class SpecifiedRule implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte alertType;
  /**
   * An Integer, so it stays null until set.
   */
  private Integer ruleID;

  public byte getAlertType()
  {
    return alertType;
  }

  public void setAlertType(byte alertType)
  {
    this.alertType = alertType;
  }

  public Integer getRuleID()
  {
    return ruleID;
  }

  public void setRuleID(Integer ruleID)
  {
    this.ruleID = ruleID;
  }

}
