/*
 * Keeps a fixed-length circular window of one graph's samples, with each sample's count and time.
 * After each added sample it recomputes the sum, count sum, average, minimum and maximum over the
 * samples that are neither NaN nor infinite. init sizes and empties the window. addSample, or
 * addSampleForCum, which calls it, writes over the oldest slot and refreshes the totals, the start
 * and end times, the run of bad samples and a ready state. The no-argument setPrev... methods copy
 * current totals into prev fields that addSample leaves alone, so the caller chooses when the
 * previous window is taken. Fields such as the threshold type, tier and rule list are only stored
 * and handed back.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * The moving window of one graph's samples that the conditions sharing it are evaluated on: the
 * sum, count, average, minimum and maximum of the good (not NaN) samples of the last numSamples, and
 * the same values of the previous sample (the prev... values).
 */
public class MovingGraphData implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Equal to movingSumCount after each addSample.
   */
  private double count;
  /**
   * Slot the next sample goes into. Once the window is full it is also the oldest sample's slot.
   */
  private int currIndex;
  private double currSampleValue;
  private boolean currentSampleNAN;
  private DerivedGraphInfo derivedGraphInfo;
  private long endTimeLong;
  private byte fixedMovingUpdated;
  private int goodSampleCount;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  /**
   * Bad samples in a row, ending with the newest. A good sample sets it back to 0, and resetMGD
   * leaves it as it is.
   */
  private int lastNANSampleCount;
  /**
   * 0 after init or reset, 1 while the window is filling, and 2 once every slot has been written
   * since then.
   */
  private int mGDReadyState;
  private double maxValue;
  private double minValue;
  private double movingAvg;
  private double movingSumCount;
  private double movingSumValue;
  private short noOfSampleSkipedOfAutoScaled;
  /**
   * setNumSamples alone does not resize the window. addSample works on the arrays' length, which
   * only init changes, or resetMGD when no arrays exist yet.
   */
  private int numSamples;
  private double prevCount;
  private double prevMaxValue;
  private double prevMinValue;
  private double prevMovingAvg;
  private int prevMovingGoodSampleCount;
  private double prevMovingSumCount;
  private double prevMovingSumValue;
  private double prevSampleValue;
  private int previousIndex;
  private byte skipSampleOnAutoScale;
  private long startTimeLong;
  private byte threshType;
  private int tierID;
  private int timeWindow;
  private short totalSkipSampleForAutoScale;

  public double getCount()
  {
    return count;
  }

  public void setCount(double count)
  {
    this.count = count;
  }

  public int getCurrIndex()
  {
    return currIndex;
  }

  public void setCurrIndex(int currIndex)
  {
    this.currIndex = currIndex;
  }

  public double getCurrSampleValue()
  {
    return currSampleValue;
  }

  public void setCurrSampleValue(double currSampleValue)
  {
    this.currSampleValue = currSampleValue;
  }

  public boolean isCurrentSampleNAN()
  {
    return currentSampleNAN;
  }

  public void setCurrentSampleNAN(boolean currentSampleNAN)
  {
    this.currentSampleNAN = currentSampleNAN;
  }

  public DerivedGraphInfo getDerivedGraphInfo()
  {
    return derivedGraphInfo;
  }

  public void setDerivedGraphInfo(DerivedGraphInfo derivedGraphInfo)
  {
    this.derivedGraphInfo = derivedGraphInfo;
  }

  public long getEndTimeLong()
  {
    return endTimeLong;
  }

  public void setEndTimeLong(long endTimeLong)
  {
    this.endTimeLong = endTimeLong;
  }

  public byte getFixedMovingUpdated()
  {
    return fixedMovingUpdated;
  }

  public void setFixedMovingUpdated(byte fixedMovingUpdated)
  {
    this.fixedMovingUpdated = fixedMovingUpdated;
  }

  public int getGoodSampleCount()
  {
    return goodSampleCount;
  }

  public void setGoodSampleCount(int goodSampleCount)
  {
    this.goodSampleCount = goodSampleCount;
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public int getLastNANSampleCount()
  {
    return lastNANSampleCount;
  }

  public void setLastNANSampleCount(int lastNANSampleCount)
  {
    this.lastNANSampleCount = lastNANSampleCount;
  }

  public int getMGDReadyState()
  {
    return mGDReadyState;
  }

  public void setMGDReadyState(int mGDReadyState)
  {
    this.mGDReadyState = mGDReadyState;
  }

  public double getMaxValue()
  {
    return maxValue;
  }

  public void setMaxValue(double maxValue)
  {
    this.maxValue = maxValue;
  }

  public double getMinValue()
  {
    return minValue;
  }

  public void setMinValue(double minValue)
  {
    this.minValue = minValue;
  }

  public double getMovingAvg()
  {
    return movingAvg;
  }

  public void setMovingAvg(double movingAvg)
  {
    this.movingAvg = movingAvg;
  }

  public double getMovingSumCount()
  {
    return movingSumCount;
  }

  public void setMovingSumCount(double movingSumCount)
  {
    this.movingSumCount = movingSumCount;
  }

  public double getMovingSumValue()
  {
    return movingSumValue;
  }

  public void setMovingSumValue(double movingSumValue)
  {
    this.movingSumValue = movingSumValue;
  }

  public short getNoOfSampleSkipedOfAutoScaled()
  {
    return noOfSampleSkipedOfAutoScaled;
  }

  public void setNoOfSampleSkipedOfAutoScaled(short noOfSampleSkipedOfAutoScaled)
  {
    this.noOfSampleSkipedOfAutoScaled = noOfSampleSkipedOfAutoScaled;
  }

  public int getNumSamples()
  {
    return numSamples;
  }

  public void setNumSamples(int numSamples)
  {
    this.numSamples = numSamples;
  }

  public double getPrevCount()
  {
    return prevCount;
  }

  public void setPrevCount(double prevCount)
  {
    this.prevCount = prevCount;
  }

  public double getPrevMaxValue()
  {
    return prevMaxValue;
  }

  public double getPrevMinValue()
  {
    return prevMinValue;
  }

  public double getPrevMovingAvg()
  {
    return prevMovingAvg;
  }

  public int getPrevMovingGoodSampleCount()
  {
    return prevMovingGoodSampleCount;
  }

  public void setPrevMovingGoodSampleCount(int prevMovingGoodSampleCount)
  {
    this.prevMovingGoodSampleCount = prevMovingGoodSampleCount;
  }

  public double getPrevMovingSumCount()
  {
    return prevMovingSumCount;
  }

  public double getPrevMovingSumValue()
  {
    return prevMovingSumValue;
  }

  public double getPrevSampleValue()
  {
    return prevSampleValue;
  }

  public void setPrevSampleValue(double prevSampleValue)
  {
    this.prevSampleValue = prevSampleValue;
  }

  public int getPreviousIndex()
  {
    return previousIndex;
  }

  public void setPreviousIndex(int previousIndex)
  {
    this.previousIndex = previousIndex;
  }

  public ArrayList<RuleInfo> getRuleInfoList()
  {
    return ruleInfoList;
  }

  public void setRuleInfoList(ArrayList<RuleInfo> ruleInfoList)
  {
    this.ruleInfoList = ruleInfoList;
  }

  public byte getSkipSampleOnAutoScale()
  {
    return skipSampleOnAutoScale;
  }

  public void setSkipSampleOnAutoScale(byte skipSampleOnAutoScale)
  {
    this.skipSampleOnAutoScale = skipSampleOnAutoScale;
  }

  public long getStartTimeLong()
  {
    return startTimeLong;
  }

  public void setStartTimeLong(long startTimeLong)
  {
    this.startTimeLong = startTimeLong;
  }

  public byte getThreshType()
  {
    return threshType;
  }

  public void setThreshType(byte threshType)
  {
    this.threshType = threshType;
  }

  public int getTierID()
  {
    return tierID;
  }

  public void setTierID(int tierID)
  {
    this.tierID = tierID;
  }

  public int getTimeWindow()
  {
    return timeWindow;
  }

  public void setTimeWindow(int timeWindow)
  {
    this.timeWindow = timeWindow;
  }

  public short getTotalSkipSampleForAutoScale()
  {
    return totalSkipSampleForAutoScale;
  }

  public void setTotalSkipSampleForAutoScale(short totalSkipSampleForAutoScale)
  {
    this.totalSkipSampleForAutoScale = totalSkipSampleForAutoScale;
  }

  /**
   * Unwritten slots hold NaN, so they count as bad and stay out of the totals.
   */
  private double[] samples;
  /**
   * A bad sample's count is stored as 0.
   */
  private double[] counts;
  private long[] sampleTimes;
  /**
   * Slots written since the last reset, capped at the window length. It decides the start time and
   * the ready state.
   */
  private int filled = 0;
  private ArrayList<RuleInfo> ruleInfoList = new ArrayList<RuleInfo>();

  /** Makes the window numSamples samples long (at least 1) and empties it. */
  public void init(int numSamples)
  {
    // A request of 0 or less still gives a one-sample window.
    this.numSamples = Math.max(1, numSamples);
    samples = new double[this.numSamples];
    counts = new double[this.numSamples];
    sampleTimes = new long[this.numSamples];
    resetMGD();
  }

  /**
   * Empties the window and zeroes the sums, average and good count. The window length, the prev
   * values, the current and previous sample values, min, max, count, the bad-sample run and the
   * times are kept.
   */
  public void resetMGD()
  {
    // Lets a reset before init still work, sizing the window from numSamples.
    if (samples == null)
    {
      samples = new double[Math.max(1, numSamples)];
      counts = new double[samples.length];
      sampleTimes = new long[samples.length];
    }
    Arrays.fill(samples, Double.NaN);
    Arrays.fill(counts, 0);
    currIndex = 0;
    filled = 0;
    goodSampleCount = 0;
    movingAvg = 0;
    movingSumValue = 0;
    movingSumCount = 0;
    mGDReadyState = 0;
  }

  /**
   * Adds the sample (its value, count and time, the packet's time set as its last sample) to the
   * window and recomputes the window's values; the window starts at its oldest sample's time.
   */
  public void addSample(GraphStats graphStats)
  {
    if (samples == null)
      init(numSamples);
    // The old current value moves to prevSampleValue before it is overwritten.
    prevSampleValue = currSampleValue;
    currSampleValue = graphStats.getGraphValue();
    // Infinite values are treated like NaN, here and in the loop below.
    currentSampleNAN = Double.isNaN(currSampleValue) || Double.isInfinite(currSampleValue);
    previousIndex = currIndex;
    samples[currIndex] = currSampleValue;
    counts[currIndex] = currentSampleNAN ? 0 : graphStats.getCount();
    sampleTimes[currIndex] = (long) graphStats.getLastSample();
    // Wraps after the last slot, so with 3 slots the writes go to 0, 1, 2, 0 and so on.
    currIndex = (currIndex + 1) % samples.length;
    if (filled < samples.length)
      filled++;
    // The end is the newest sample's time.
    endTimeLong = sampleTimes[previousIndex];
    // While filling, slot 0 holds the oldest sample. Once the window is full, the slot due to be
    // overwritten next holds it. With 3 slots and a fourth sample just written to slot 0,
    // currIndex is 1, so the start is slot 1's time.
    startTimeLong = sampleTimes[filled < samples.length ? 0 : currIndex];
    // Start values that any good sample replaces.
    double sum = 0, countSum = 0, max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
    int good = 0;
    // The whole window is rescanned each time. Example with 3 slots holding 5, 7 and NaN: sum 12,
    // good 2, average 6, max 7, min 5. If a fourth sample, 9, then replaces the 5, the result is
    // sum 16, average 8 and min 7.
    for (int i = 0; i < samples.length; i++)
    {
      if (Double.isNaN(samples[i]) || Double.isInfinite(samples[i]))
        continue;
      sum += samples[i];
      countSum += counts[i];
      max = Math.max(max, samples[i]);
      min = Math.min(min, samples[i]);
      good++;
    }
    goodSampleCount = good;
    movingSumValue = sum;
    movingSumCount = countSum;
    count = countSum;
    // An empty or all-bad window reports 0 for the average, max and min, not NaN or the start
    // values.
    movingAvg = good == 0 ? 0 : sum / good;
    maxValue = good == 0 ? 0 : max;
    minValue = good == 0 ? 0 : min;
    lastNANSampleCount = currentSampleNAN ? lastNANSampleCount + 1 : 0;
    // With 3 slots, the first three samples give states 1, 1 and 2.
    mGDReadyState = filled >= samples.length ? 2 : 1;
  }

  /** A sample read back from the test run's past data; it enters the window as a live one does. */
  public void addSampleForCum(GraphStats graphStats)
  {
    addSample(graphStats);
  }

  /**
   * Skips a rule already listed, as judged by RuleInfo's equals.
   */
  public void addRuleInfoInList(RuleInfo ruleInfo)
  {
    if (!ruleInfoList.contains(ruleInfo))
      ruleInfoList.add(ruleInfo);
  }

  /** The current values become the previous ones. */
  public void setPrevMovingAvg()
  {
    // The good count is taken too, so the previous average keeps the count it was taken over. Call
    // this before addSample to keep the window as it was before the new sample.
    prevMovingAvg = movingAvg;
    prevMovingGoodSampleCount = goodSampleCount;
  }

  public void setPrevMaxValue()
  {
    // Like the other no-argument setPrev... methods, it copies only its own value, so taking a
    // whole previous window means calling all five.
    prevMaxValue = maxValue;
  }

  public void setPrevMinValue()
  {
    prevMinValue = minValue;
  }

  public void setPrevMovingSumValue()
  {
    // Copies the sum as it stands now. Called after addSample, it holds the new window's sum.
    prevMovingSumValue = movingSumValue;
  }

  public void setPrevMovingSumCount()
  {
    prevMovingSumCount = movingSumCount;
    // prevCount is taken together with the count sum.
    prevCount = count;
  }
}
