package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * The moving window of one graph's samples that the rules sharing it are evaluated on: the
 * average of the good (not NaN) samples of the last numSamples, and the rules using it.
 */
public class MovingGraphData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private DerivedGraphInfo derivedGraphInfo;
  private int goodSampleCount;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private int mGDReadyState;
  private double movingAvg;
  private int numSamples;
  private double prevMovingAvg;
  private byte threshType;
  private int tierID;
  private double timeWindow;

  public ArrayList<RuleInfo> getALRuleInfo()
  {
    return aLRuleInfo;
  }

  public void setALRuleInfo(ArrayList<RuleInfo> aLRuleInfo)
  {
    this.aLRuleInfo = aLRuleInfo;
  }

  public DerivedGraphInfo getDerivedGraphInfo()
  {
    return derivedGraphInfo;
  }

  public void setDerivedGraphInfo(DerivedGraphInfo derivedGraphInfo)
  {
    this.derivedGraphInfo = derivedGraphInfo;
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

  public int getMGDReadyState()
  {
    return mGDReadyState;
  }

  public void setMGDReadyState(int mGDReadyState)
  {
    this.mGDReadyState = mGDReadyState;
  }

  public double getMovingAvg()
  {
    return movingAvg;
  }

  public void setMovingAvg(double movingAvg)
  {
    this.movingAvg = movingAvg;
  }

  public int getNumSamples()
  {
    return numSamples;
  }

  public void setNumSamples(int numSamples)
  {
    this.numSamples = numSamples;
  }

  public double getPrevMovingAvg()
  {
    return prevMovingAvg;
  }

  public void setPrevMovingAvg(double prevMovingAvg)
  {
    this.prevMovingAvg = prevMovingAvg;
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

  public double getTimeWindow()
  {
    return timeWindow;
  }

  public void setTimeWindow(double timeWindow)
  {
    this.timeWindow = timeWindow;
  }

  private double[] samples;
  private int nextIdx = 0;
  private int filled = 0;
  private ArrayList<RuleInfo> aLRuleInfo = new ArrayList<RuleInfo>();

  /** Makes the window numSamples samples long (at least 1) and empties it. */
  public void init(int numSamples)
  {
    this.numSamples = Math.max(1, numSamples);
    samples = new double[this.numSamples];
    resetMGD();
  }

  /** Empties the window; the average counts from the next sample on. */
  public void resetMGD()
  {
    if (samples == null)
      samples = new double[Math.max(1, numSamples)];
    Arrays.fill(samples, Double.NaN);
    nextIdx = 0;
    filled = 0;
    goodSampleCount = 0;
    movingAvg = 0;
    mGDReadyState = 0;
  }

  /** Adds the sample's value to the window and recomputes the average; the window is ready once full. */
  public void addSample(GraphStats graphStats)
  {
    if (samples == null)
      init(numSamples);
    samples[nextIdx] = graphStats.getGraphValue();
    nextIdx = (nextIdx + 1) % samples.length;
    if (filled < samples.length)
      filled++;
    double sum = 0;
    int good = 0;
    for (int i = 0; i < samples.length; i++)
    {
      if (!Double.isNaN(samples[i]) && !Double.isInfinite(samples[i]))
      {
        sum += samples[i];
        good++;
      }
    }
    goodSampleCount = good;
    movingAvg = good == 0 ? 0 : sum / good;
    if (filled >= samples.length)
      mGDReadyState = 1;
  }

  /** A sample read back from the test run's past data; it enters the window as a live one does. */
  public void addSampleForCum(GraphStats graphStats)
  {
    addSample(graphStats);
  }

  public void addRuleInfoInList(RuleInfo ruleInfo)
  {
    if (!aLRuleInfo.contains(ruleInfo))
      aLRuleInfo.add(ruleInfo);
  }

  public String toString()
  {
    return "MovingGraphData[graph = " + graphUniqueKeyDTO + ", numSamples = " + numSamples + ", movingAvg = " + movingAvg + ", goodSamples = " + goodSampleCount + ", ready = " + mGDReadyState + ", rules = " + aLRuleInfo + "]";
  }
}
