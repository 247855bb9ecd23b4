/*
 * State is kept as plain fields behind getters and setters; no method derives or checks a value,
 * so keeping the tier array, config index and time stamps consistent is up to the callers.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

/**
 * Baseline data of one rule: one BaselineTierData per tier, the baseline config it uses and the
 * time of its last sample.
 */
public class BaselineData implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Defaults to 0; the baseline reader range-checks it against the config list before indexing
   * with it.
   */
  private int baselineIdx;
  private long lastSampleTS;

  public BaselineTierData[] getArrBaselineTierData()
  {
    return arrBaselineTierData;
  }

  public int getBaselineIdx()
  {
    return baselineIdx;
  }

  public long getLastSampleTS()
  {
    return lastSampleTS;
  }

  /**
   * Starts as an empty array, so loops over the tiers of a new instance run zero times; the setter
   * can still put null here.
   */
  private BaselineTierData[] arrBaselineTierData = new BaselineTierData[0];
  private long nextDayTS = 0;
  private boolean activeMode = true;
  private byte trendType = 0;

  public long getNextDayTS()
  {
    return nextDayTS;
  }

  public void setNextDayTS(long nextDayTS)
  {
    this.nextDayTS = nextDayTS;
  }

  public boolean isActiveMode()
  {
    return activeMode;
  }

  public void setActiveMode(boolean activeMode)
  {
    this.activeMode = activeMode;
  }

  public byte getTrendType()
  {
    return trendType;
  }

  public void setTrendType(byte trendType)
  {
    this.trendType = trendType;
  }

  public void setArrBaselineTierData(BaselineTierData[] arrBaselineTierData)
  {
    this.arrBaselineTierData = arrBaselineTierData;
  }

  public void setBaselineIdx(int baselineIdx)
  {
    this.baselineIdx = baselineIdx;
  }

  public void setLastSampleTS(long lastSampleTS)
  {
    this.lastSampleTS = lastSampleTS;
  }
}
