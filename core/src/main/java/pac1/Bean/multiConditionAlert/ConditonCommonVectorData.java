/*
 * Aggregates one condition's state over the vectors that share a common key, with each vector's
 * own entry kept in perVectorMap. incTotalVector counts the vectors seen in a sample.
 * addVectorCountEachSample then pushes that count into a circular window whose mean becomes
 * currIndicesCountAvg and movingAvgIndicesCount. updateCurrentValue and updatePrevValue divide a
 * raw value by totalVector unless the data type is 1, and reset() clears the sample's values and
 * each per-vector entry but keeps the window, so the moving count spans evaluations.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A condition's value over the vectors that share one common vector key: the current and previous
 * values (a sum for data type 1, else the average over the vectors counted), whether the condition
 * is satisfied, and the moving count of vectors.
 */
public class ConditonCommonVectorData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private double baselineValue;
  private int commonVecReadyState;
  private double currIndicesCount;
  private double currIndicesCountAvg;
  private double currentValue;
  private byte fixedMovingUpdated;
  private double movingAvgIndicesCount;
  private byte nanStatus;
  private HashMap<String,ConditionPerVectorData> perVectorMap = new HashMap<String,ConditionPerVectorData>();
  private double prevIndicesCount;
  private double prevIndicesCountAvg;
  private double prevValue;
  private int previousIndex;
  private boolean satisfied;
  private double totalVector;

  public double getBaselineValue()
  {
    return baselineValue;
  }

  public void setBaselineValue(double baselineValue)
  {
    this.baselineValue = baselineValue;
  }

  public int getCommonVecReadyState()
  {
    return commonVecReadyState;
  }

  public void setCommonVecReadyState(int commonVecReadyState)
  {
    this.commonVecReadyState = commonVecReadyState;
  }

  public double getCurrIndicesCount()
  {
    return currIndicesCount;
  }

  public void setCurrIndicesCount(double currIndicesCount)
  {
    this.currIndicesCount = currIndicesCount;
  }

  public double getCurrIndicesCountAvg()
  {
    return currIndicesCountAvg;
  }

  public void setCurrIndicesCountAvg(double currIndicesCountAvg)
  {
    this.currIndicesCountAvg = currIndicesCountAvg;
  }

  public double getCurrentValue()
  {
    return currentValue;
  }

  public void setCurrentValue(double currentValue)
  {
    this.currentValue = currentValue;
  }

  public byte getFixedMovingUpdated()
  {
    return fixedMovingUpdated;
  }

  public void setFixedMovingUpdated(byte fixedMovingUpdated)
  {
    this.fixedMovingUpdated = fixedMovingUpdated;
  }

  public double getMovingAvgIndicesCount()
  {
    return movingAvgIndicesCount;
  }

  public void setMovingAvgIndicesCount(double movingAvgIndicesCount)
  {
    this.movingAvgIndicesCount = movingAvgIndicesCount;
  }

  public byte getNanStatus()
  {
    return nanStatus;
  }

  public void setNanStatus(byte nanStatus)
  {
    this.nanStatus = nanStatus;
  }

  public HashMap<String,ConditionPerVectorData> getPerVectorMap()
  {
    return perVectorMap;
  }

  public void setPerVectorMap(HashMap<String,ConditionPerVectorData> perVectorMap)
  {
    this.perVectorMap = perVectorMap;
  }

  public double getPrevIndicesCount()
  {
    return prevIndicesCount;
  }

  public void setPrevIndicesCount(double prevIndicesCount)
  {
    this.prevIndicesCount = prevIndicesCount;
  }

  public double getPrevIndicesCountAvg()
  {
    return prevIndicesCountAvg;
  }

  public void setPrevIndicesCountAvg(double prevIndicesCountAvg)
  {
    this.prevIndicesCountAvg = prevIndicesCountAvg;
  }

  public double getPrevValue()
  {
    return prevValue;
  }

  public void setPrevValue(double prevValue)
  {
    this.prevValue = prevValue;
  }

  public int getPreviousIndex()
  {
    return previousIndex;
  }

  public void setPreviousIndex(int previousIndex)
  {
    this.previousIndex = previousIndex;
  }

  public boolean isSatisfied()
  {
    return satisfied;
  }

  public void setSatisfied(boolean satisfied)
  {
    this.satisfied = satisfied;
  }

  public double getTotalVector()
  {
    return totalVector;
  }

  public void setTotalVector(double totalVector)
  {
    this.totalVector = totalVector;
  }

  private double[] arrIndicesCount;
  private int countIdx = 0;

  /** Window of numSamples samples of the vector count; threshold type 2 keeps a moving average of it. */
  public void initVectorCountStructure(int numSamples, byte threshType)
  {
    // Math.max keeps at least one slot, so a zero or negative numSamples still gives a usable
    // window; threshType is not read here, and a new call discards the old window.
    arrIndicesCount = new double[Math.max(1, numSamples)];
    countIdx = 0;
  }

  public void incTotalVector(int count)
  {
    // Both counters grow together; addVectorCountEachSample reads only currIndicesCount, and
    // reset() zeros both.
    totalVector += count;
    currIndicesCount += count;
  }

  /** Adds the sample's vector count to the window and updates its average. */
  public void addVectorCountEachSample()
  {
    // With no earlier init call a one-slot window is made, so the average equals the latest count.
    if (arrIndicesCount == null)
      initVectorCountStructure(1, (byte) 0);
    // The slot about to be overwritten holds the oldest sample once the window has wrapped, saved
    // as prevIndicesCount; before that it is 0.
    prevIndicesCount = arrIndicesCount[countIdx];
    prevIndicesCountAvg = currIndicesCountAvg;
    arrIndicesCount[countIdx] = currIndicesCount;
    // Wraps the write position: with 3 slots, position 2 moves on to 0.
    countIdx = (countIdx + 1) % arrIndicesCount.length;
    double sum = 0;
    for (double count : arrIndicesCount)
      sum += count;
    // Divides by the full window length, slots not yet written included, so early averages are
    // low: with 4 slots and one sample of 8 the average is 2.
    currIndicesCountAvg = sum / arrIndicesCount.length;
    movingAvgIndicesCount = currIndicesCountAvg;
  }

  public void updateCurrentValue(double value, int dataType)
  {
    // Example: value 50 with totalVector 5 gives 10; data type 1 keeps the sum 50, and a
    // totalVector of 0 or less also keeps 50 instead of dividing.
    currentValue = (dataType == 1 || totalVector <= 0) ? value : value / totalVector;
  }

  public void updatePrevValue(double value, int dataType)
  {
    prevValue = (dataType == 1 || totalVector <= 0) ? value : value / totalVector;
  }

  /** Clears the values of the last evaluation. */
  public void reset()
  {
    currentValue = 0;
    prevValue = 0;
    totalVector = 0;
    currIndicesCount = 0;
    satisfied = false;
    nanStatus = 0;
    // The count window, its position, the averages and baselineValue are left as they are.
    if (perVectorMap != null)
      for (ConditionPerVectorData data : perVectorMap.values())
        data.reset();
  }
}
