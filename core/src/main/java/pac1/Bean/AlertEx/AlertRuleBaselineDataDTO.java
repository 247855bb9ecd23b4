/*
 * Serializable carrier of one rule's baseline data: three groups of tables (bd, cd, pd), each with
 * a String[] header and two Object[][] tables, plus the rule id, baseline name, trend type, a
 * status and a message. It does no computing; setters keep the arrays they are given and getters
 * hand back those same arrays.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class AlertRuleBaselineDataDTO implements Serializable
{
  /**
   * Fixed serialized version so stored or sent objects read back after compatible field changes.
   */
  private static final long serialVersionUID = 1L;
  private int baselineTrendType;
  /**
   * Arrays are stored by reference: writing into an array returned by a getter changes this
   * object, and every element must be serializable for the object to serialize.
   */
  private Object[][] bdAvg;
  private Object[][] bdCount;
  private String[] bdHeader;
  private String behaviorBaselineName;
  private Object[][] cdCount;
  private String[] cdHeader;
  private Object[][] cdSum;
  private String msg;
  private Object[][] pdCount;
  private String[] pdHeader;
  private Object[][] pdSum;
  private int ruleId;
  /**
   * status and msg are plain values; no code here ties a status number to a message.
   */
  private int status;

  public int getBaselineTrendType()
  {
    return baselineTrendType;
  }

  public void setBaselineTrendType(int baselineTrendType)
  {
    this.baselineTrendType = baselineTrendType;
  }

  public Object[][] getBdAvg()
  {
    return bdAvg;
  }

  public void setBdAvg(Object[][] bdAvg)
  {
    this.bdAvg = bdAvg;
  }

  public Object[][] getBdCount()
  {
    return bdCount;
  }

  public void setBdCount(Object[][] bdCount)
  {
    this.bdCount = bdCount;
  }

  public String[] getBdHeader()
  {
    return bdHeader;
  }

  public void setBdHeader(String[] bdHeader)
  {
    this.bdHeader = bdHeader;
  }

  public String getBehaviorBaselineName()
  {
    return behaviorBaselineName;
  }

  public void setBehaviorBaselineName(String behaviorBaselineName)
  {
    this.behaviorBaselineName = behaviorBaselineName;
  }

  public Object[][] getCdCount()
  {
    return cdCount;
  }

  public void setCdCount(Object[][] cdCount)
  {
    this.cdCount = cdCount;
  }

  public String[] getCdHeader()
  {
    return cdHeader;
  }

  public void setCdHeader(String[] cdHeader)
  {
    this.cdHeader = cdHeader;
  }

  public Object[][] getCdSum()
  {
    return cdSum;
  }

  public void setCdSum(Object[][] cdSum)
  {
    this.cdSum = cdSum;
  }

  public String getMsg()
  {
    return msg;
  }

  public void setMsg(String msg)
  {
    this.msg = msg;
  }

  public Object[][] getPdCount()
  {
    return pdCount;
  }

  public void setPdCount(Object[][] pdCount)
  {
    this.pdCount = pdCount;
  }

  public String[] getPdHeader()
  {
    return pdHeader;
  }

  public void setPdHeader(String[] pdHeader)
  {
    this.pdHeader = pdHeader;
  }

  public Object[][] getPdSum()
  {
    return pdSum;
  }

  public void setPdSum(Object[][] pdSum)
  {
    this.pdSum = pdSum;
  }

  public int getRuleId()
  {
    return ruleId;
  }

  public void setRuleId(int ruleId)
  {
    this.ruleId = ruleId;
  }

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

}
