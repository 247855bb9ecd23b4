/*
 * Tracks one load metric vector of a load tier: currValue and currCount build up sums and sample
 * counts through addCurrValue and addCurrCount, and refCount counts the users of the vector.
 * resetWithDefaultValues starts a new sample by carrying loadMetricValue into prevValue and
 * zeroing the running totals, while reset() clears every value but keeps the graph key and
 * refCount.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * A load metric vector of a load tier: its current sum and count of samples, and how many rules use it.
 */
public class LoadPerVector implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long currCount;
  private double currValue;
  private GraphUniqueKeyDTO graphUniqueDTO;
  private double loadMetricValue;
  private double prevValue;
  private int refCount;

  public long getCurrCount()
  {
    return currCount;
  }

  public void setCurrCount(long currCount)
  {
    this.currCount = currCount;
  }

  public double getCurrValue()
  {
    return currValue;
  }

  public void setCurrValue(double currValue)
  {
    this.currValue = currValue;
  }

  public GraphUniqueKeyDTO getGraphUniqueDTO()
  {
    return graphUniqueDTO;
  }

  public void setGraphUniqueDTO(GraphUniqueKeyDTO graphUniqueDTO)
  {
    this.graphUniqueDTO = graphUniqueDTO;
  }

  public double getLoadMetricValue()
  {
    return loadMetricValue;
  }

  public void setLoadMetricValue(double loadMetricValue)
  {
    this.loadMetricValue = loadMetricValue;
  }

  public double getPrevValue()
  {
    return prevValue;
  }

  public void setPrevValue(double prevValue)
  {
    this.prevValue = prevValue;
  }

  public int getRefCount()
  {
    return refCount;
  }

  public void setRefCount(int refCount)
  {
    this.refCount = refCount;
  }

  public void addCurrValue(double value)
  {
    currValue += value;
  }

  public void addCurrCount(long count)
  {
    currCount += count;
  }

  public void addRefCount()
  {
    refCount++;
  }

  public void decRefCount()
  {
    if (refCount > 0)
      refCount--;
  }

  public void resetWithDefaultValues()
  {
    // prevValue takes loadMetricValue, not currValue, so the last computed load metric becomes the
    // previous value.
    prevValue = loadMetricValue;
    currValue = 0;
    currCount = 0;
  }

  public String toString()
  {
    return "LoadPerVector[graph = " + graphUniqueDTO + ", refCount = " + refCount + ", currValue = " + currValue + ", currCount = " + currCount + "]";
  }

  /** Counts count more users (conditions) of the vector. */
  public void addRefCount(int count)
  {
    refCount += count;
  }

  public void decRefCount(int count)
  {
    // Clamps at zero: refCount 2 reduced by 5 gives 0, the same floor the no-argument decRefCount
    // keeps.
    refCount = Math.max(0, refCount - count);
  }

  public void reset()
  {
    // graphUniqueDTO and refCount are kept, so the vector stays registered after a reset.
    currValue = 0;
    currCount = 0;
    prevValue = 0;
    loadMetricValue = 0;
  }
}
