/*
 * Per-rule state kept in a moving graph data's rule list. Identity is the rule id alone, so
 * contains and remove on those lists find a rule whatever its other fields hold. It records the
 * rule's load tier placement, its baseline tier and bucket indices, and two counters.
 * resetDefaultValue clears the load and counter state but keeps the rule id, the load tier name
 * and the baseline tier index.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A rule's entry in a moving graph data: its id (two RuleInfo are equal when their rule ids are),
 * load tier, baseline tier/bucket and its count of consecutive alerting samples.
 */
public class RuleInfo implements Serializable, Cloneable
{
  private static final long serialVersionUID = 1L;
  private byte baselineDataTierIndex;
  private byte bucketIndex;
  private double loadAvgValue;
  private String loadTierName;
  private int ruleID;

  public ArrayList<Integer> getAlIoadMetricIndex()
  {
    return alIoadMetricIndex;
  }

  public void setAlIoadMetricIndex(ArrayList<Integer> alIoadMetricIndex)
  {
    this.alIoadMetricIndex = alIoadMetricIndex;
  }

  public byte getBaselineDataTierIndex()
  {
    return baselineDataTierIndex;
  }

  public void setBaselineDataTierIndex(byte baselineDataTierIndex)
  {
    this.baselineDataTierIndex = baselineDataTierIndex;
  }

  public byte getBucketIndex()
  {
    return bucketIndex;
  }

  public void setBucketIndex(byte bucketIndex)
  {
    this.bucketIndex = bucketIndex;
  }

  public double getLoadAvgValue()
  {
    return loadAvgValue;
  }

  public void setLoadAvgValue(double loadAvgValue)
  {
    this.loadAvgValue = loadAvgValue;
  }

  public String getLoadTierName()
  {
    return loadTierName;
  }

  public void setLoadTierName(String loadTierName)
  {
    this.loadTierName = loadTierName;
  }

  public int getRuleID()
  {
    return ruleID;
  }

  public void setRuleID(int ruleID)
  {
    this.ruleID = ruleID;
  }

  /**
   * Starts empty; the getter returns this same list, so adding to it changes this rule's state.
   */
  private ArrayList<Integer> alIoadMetricIndex = new ArrayList<Integer>();
  private int capCount = 0;
  private int behCount = 0;

  public void addLoadMetricIndexInList(int index)
  {
    alIoadMetricIndex.add(index);
  }

  public int getCapCount()
  {
    return capCount;
  }

  public int getBehCount()
  {
    return behCount;
  }

  public void resetAllCapCount()
  {
    capCount = 0;
  }

  public void resetAllBehCount()
  {
    behCount = 0;
  }

  /**
   * Clears everything tied to the current load placement but keeps ruleID, so the object stays
   * equal to the same rule afterwards.
   */
  public void resetDefaultValue()
  {
    alIoadMetricIndex.clear();
    loadAvgValue = 0;
    // -1 marks that no bucket has been chosen, whereas a new object starts at 0 because byte
    // fields default to zero.
    bucketIndex = -1;
    capCount = 0;
    behCount = 0;
  }

  public RuleInfo clone() throws CloneNotSupportedException
  {
    RuleInfo copy = (RuleInfo) super.clone();
    // The list is copied so a clone's metric indices can change without touching the original; the
    // other fields are primitives or a String and are shared.
    copy.alIoadMetricIndex = new ArrayList<Integer>(alIoadMetricIndex);
    return copy;
  }

  public boolean equals(Object obj)
  {
    // Only ruleID counts, so MovingGraphData.addRuleInfoInList skips a second RuleInfo with the
    // same id even when its tier or bucket differ.
    return (obj instanceof RuleInfo) && ((RuleInfo) obj).ruleID == ruleID;
  }

  public int hashCode()
  {
    // Returning the id keeps hashCode consistent with equals, which also compares only ruleID.
    return ruleID;
  }

  public String toString()
  {
    return "RuleInfo[ruleID = " + ruleID + ", loadTierName = " + loadTierName + ", loadMetricIndex = " + alIoadMetricIndex + ", baselineDataTierIndex = " + baselineDataTierIndex + ", bucketIndex = " + bucketIndex + "]";
  }
}
