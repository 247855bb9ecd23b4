/*
 * Holds one load tier's settings: its limits, interval and bucket count, its derived graph list
 * and its list of LoadPerVector entries, plus numRuleRefCount, the count of rules that use the
 * tier. The decrementing ref-count methods never let the count go below zero. reset() clears every
 * load vector's values but leaves the configuration and the counts as they are.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.DerivedGraphInfo;

/**
 * A load tier of the load based baselines: its load metric vectors, limits and bucket count,
 * and how many conditions use it.
 */
public class LoadTierConfiguration implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<DerivedGraphInfo> derivedGraphInfoList;
  private double interval;
  private double maxLimit;
  private double minLimit;
  private double minUpperLimit;
  private int numRuleRefCount;
  private int totalBucket;

  public ArrayList<LoadPerVector> getAlLoadPerVector()
  {
    return alLoadPerVector;
  }

  public void setAlLoadPerVector(ArrayList<LoadPerVector> alLoadPerVector)
  {
    this.alLoadPerVector = alLoadPerVector;
  }

  public ArrayList<DerivedGraphInfo> getDerivedGraphInfoList()
  {
    return derivedGraphInfoList;
  }

  public void setDerivedGraphInfoList(ArrayList<DerivedGraphInfo> derivedGraphInfoList)
  {
    this.derivedGraphInfoList = derivedGraphInfoList;
  }

  public double getInterval()
  {
    return interval;
  }

  public void setInterval(double interval)
  {
    this.interval = interval;
  }

  public double getMaxLimit()
  {
    return maxLimit;
  }

  public void setMaxLimit(double maxLimit)
  {
    this.maxLimit = maxLimit;
  }

  public double getMinLimit()
  {
    return minLimit;
  }

  public void setMinLimit(double minLimit)
  {
    this.minLimit = minLimit;
  }

  public double getMinUpperLimit()
  {
    return minUpperLimit;
  }

  public void setMinUpperLimit(double minUpperLimit)
  {
    this.minUpperLimit = minUpperLimit;
  }

  public int getNumRuleRefCount()
  {
    return numRuleRefCount;
  }

  public void setNumRuleRefCount(int numRuleRefCount)
  {
    this.numRuleRefCount = numRuleRefCount;
  }

  public int getTotalBucket()
  {
    return totalBucket;
  }

  public void setTotalBucket(int totalBucket)
  {
    this.totalBucket = totalBucket;
  }

  /**
   * Starts as an empty list because reset() loops over it with no null check, so it must not be
   * replaced with null.
   */
  private ArrayList<LoadPerVector> alLoadPerVector = new ArrayList<LoadPerVector>();

  public void incRuleRefCount()
  {
    numRuleRefCount++;
  }

  public void decRuleRefCount()
  {
    if (numRuleRefCount > 0)
      numRuleRefCount--;
  }

  public void incRuleRefCount(int count)
  {
    numRuleRefCount += count;
  }

  public void decRuleRefCount(int count)
  {
    // Example: a count of 3 reduced by 5 ends at 0, the same floor the guard in decRuleRefCount()
    // keeps.
    numRuleRefCount = Math.max(0, numRuleRefCount - count);
  }

  /** Forgets the values of every load vector. */
  public void reset()
  {
    // Only the vectors' values are cleared; their refCounts and graph keys, and this tier's limits
    // and numRuleRefCount, are kept.
    for (LoadPerVector vector : alLoadPerVector)
      vector.reset();
  }
}
