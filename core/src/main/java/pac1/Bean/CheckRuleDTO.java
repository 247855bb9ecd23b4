/*
 * Holds one rule of a check profile, one field per value of a rule line that
 * CheckProfileManagemenet.saveCheckProfile writes; graphDefinition fills the condition field and
 * binaryGraphDef the binary condition field. That method writes a null string field as empty text,
 * with '|' and line breaks turned into spaces, while int and double fields go in by plain string
 * concatenation.
 */
package pac1.Bean;

import java.io.Serializable;

public class CheckRuleDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String binaryGraphDef;
  private String expectedResult;
  private String graphDefinition;
  /**
   * saveCheckProfile writes the saving user and the time of the save instead of lastUpdatedBy and
   * lastUpdatedOn.
   */
  private String lastUpdatedBy;
  private String lastUpdatedOn;
  /**
   * saveCheckProfile does not write this field to the rule line.
   */
  private String message;
  /**
   * Written unchanged into the % change field, so 15 becomes "15".
   */
  private int perecentChange;
  /**
   * A double becomes text through string concatenation, so 100 is written as "100.0" and 12.5 as
   * "12.5"; stressValue is written the same way.
   */
  private double productionValue;
  private String ruleDescription;
  /**
   * 0 until setRuleId is called.
   */
  private int ruleId;
  /**
   * Written as the last field of the rule line.
   */
  private String ruleKey;
  private String ruleName;
  private String ruleType;
  private String state;
  private double stressValue;

  public String getBinaryGraphDef()
  {
    return binaryGraphDef;
  }

  public void setBinaryGraphDef(String binaryGraphDef)
  {
    this.binaryGraphDef = binaryGraphDef;
  }

  public String getExpectedResult()
  {
    return expectedResult;
  }

  public void setExpectedResult(String expectedResult)
  {
    this.expectedResult = expectedResult;
  }

  public String getGraphDefinition()
  {
    return graphDefinition;
  }

  public void setGraphDefinition(String graphDefinition)
  {
    this.graphDefinition = graphDefinition;
  }

  public String getLastUpdatedBy()
  {
    return lastUpdatedBy;
  }

  public void setLastUpdatedBy(String lastUpdatedBy)
  {
    this.lastUpdatedBy = lastUpdatedBy;
  }

  public String getLastUpdatedOn()
  {
    return lastUpdatedOn;
  }

  public void setLastUpdatedOn(String lastUpdatedOn)
  {
    this.lastUpdatedOn = lastUpdatedOn;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public int getPerecentChange()
  {
    return perecentChange;
  }

  public void setPerecentChange(int perecentChange)
  {
    this.perecentChange = perecentChange;
  }

  public double getProductionValue()
  {
    return productionValue;
  }

  public void setProductionValue(double productionValue)
  {
    this.productionValue = productionValue;
  }

  public String getRuleDescription()
  {
    return ruleDescription;
  }

  public void setRuleDescription(String ruleDescription)
  {
    this.ruleDescription = ruleDescription;
  }

  public int getRuleId()
  {
    return ruleId;
  }

  public void setRuleId(int ruleId)
  {
    this.ruleId = ruleId;
  }

  public String getRuleKey()
  {
    return ruleKey;
  }

  public void setRuleKey(String ruleKey)
  {
    this.ruleKey = ruleKey;
  }

  public String getRuleName()
  {
    return ruleName;
  }

  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
  }

  public String getRuleType()
  {
    return ruleType;
  }

  public void setRuleType(String ruleType)
  {
    this.ruleType = ruleType;
  }

  public String getState()
  {
    return state;
  }

  public void setState(String state)
  {
    this.state = state;
  }

  public double getStressValue()
  {
    return stressValue;
  }

  public void setStressValue(double stressValue)
  {
    this.stressValue = stressValue;
  }

}
