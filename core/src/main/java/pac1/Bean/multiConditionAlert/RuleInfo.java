/*
 * Plain serializable holder for one rule's runtime data: scalar getters and setters, a nested list
 * of ConditionInfo, and a list of load metric indices that grows through addLoadMetricIndexInList.
 * Identity rests on the rule id alone, so two instances with different tiers, buckets or lists
 * still compare equal and hash alike.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A rule's entry in a moving graph data: its id, load tier and the load metric vectors it uses.
 */
public class RuleInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte bucketIndex;
  private double loadAvgValue;
  private String loadTierName;
  private int ruleID;
  /**
   * This field has no initializer, so it stays null until setSeverityList runs.
   */
  private ArrayList<ArrayList<ConditionInfo>> severityList;

  public ArrayList<Integer> getAlIoadMetricIndex()
  {
    return alIoadMetricIndex;
  }

  public void setAlIoadMetricIndex(ArrayList<Integer> alIoadMetricIndex)
  {
    // Replaces the list wholesale, so later addLoadMetricIndexInList calls append to the list
    // passed here.
    this.alIoadMetricIndex = alIoadMetricIndex;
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

  public ArrayList<ArrayList<ConditionInfo>> getSeverityList()
  {
    return severityList;
  }

  public void setSeverityList(ArrayList<ArrayList<ConditionInfo>> severityList)
  {
    this.severityList = severityList;
  }

  /**
   * Starts empty so appending works before any set. The getter returns this same list, so callers
   * share it.
   */
  private ArrayList<Integer> alIoadMetricIndex = new ArrayList<Integer>();

  public void addLoadMetricIndexInList(int index)
  {
    alIoadMetricIndex.add(index);
  }

  /** A moving graph data's entries are found by their rule id. */
  public boolean equals(Object obj)
  {
    return (obj instanceof RuleInfo) && ((RuleInfo) obj).ruleID == ruleID;
  }

  public int hashCode()
  {
    // Equal rule ids give equal hash codes, which keeps hashCode consistent with equals in hashed
    // collections.
    return ruleID;
  }
}
