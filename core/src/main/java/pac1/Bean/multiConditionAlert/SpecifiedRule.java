/*
 * Serializable reference to a rule by id and name, with an enable flag and byte codes for rule
 * type and alert type. It defines no equals or hashCode, so unlike RuleInfo, two instances with
 * the same id stay distinct in sets and maps.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class SpecifiedRule implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte alertType;
  private boolean enable;
  private String name;
  private int ruleID;
  private byte ruleType;

  public byte getAlertType()
  {
    return alertType;
  }

  public void setAlertType(byte alertType)
  {
    this.alertType = alertType;
  }

  public boolean isEnable()
  {
    return enable;
  }

  public void setEnable(boolean enable)
  {
    this.enable = enable;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getRuleID()
  {
    return ruleID;
  }

  public void setRuleID(int ruleID)
  {
    this.ruleID = ruleID;
  }

  public byte getRuleType()
  {
    return ruleType;
  }

  public void setRuleType(byte ruleType)
  {
    this.ruleType = ruleType;
  }

}
