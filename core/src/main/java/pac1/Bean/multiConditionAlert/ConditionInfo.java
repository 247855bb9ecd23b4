/*
 * Pairs a condition id with a tier index held in a byte, and compares and hashes by the id alone,
 * so the tier index plays no part when a collection looks an entry up.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * A condition's entry in a moving graph data: its id and baseline tier.
 */
public class ConditionInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte baselineDataTierIndex;
  private int conditionId;

  public byte getBaselineDataTierIndex()
  {
    return baselineDataTierIndex;
  }

  public void setBaselineDataTierIndex(byte baselineDataTierIndex)
  {
    this.baselineDataTierIndex = baselineDataTierIndex;
  }

  public int getConditionId()
  {
    return conditionId;
  }

  public void setConditionId(int conditionId)
  {
    this.conditionId = conditionId;
  }

  public ConditionInfo()
  {
  }

  /**
   * The tier index stays 0 until set. An instance built here still equals any stored entry with
   * the same id, so it can be used to look that entry up.
   */
  public ConditionInfo(int conditionId)
  {
    this.conditionId = conditionId;
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof ConditionInfo) && ((ConditionInfo) obj).conditionId == conditionId;
  }

  public int hashCode()
  {
    return conditionId;
  }
}
