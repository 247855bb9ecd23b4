package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The moving baseline of one key (graph, vector or tier, baseline): per tier its BaselineTierData,
 * built from the last WINDOW_DAYS days; the time of its last sample and of its next day change,
 * and the number of rule conditions that use it.
 */
public class MovingBaselineData implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** Days the moving baseline is built from. */
  public static final int WINDOW_DAYS = 7;

  private MovingBaselineDataKey key;
  private BaselineTierData[] arrBaselineTierData = new BaselineTierData[0];
  private long lastSampleTS = 0;
  private long nextDayTS = 0;
  private long conditionRefCount = 0;
  private short baselineConfigIdx = 0;
  /** Hours of today in a maintenance period of the baseline's tier (null for none): their samples are not added. */
  private ArrayList<Byte> maintenanceHours = null;

  public MovingBaselineData()
  {
  }

  public MovingBaselineData(MovingBaselineDataKey key, short baselineConfigIdx)
  {
    this.key = key;
    this.baselineConfigIdx = baselineConfigIdx;
  }

  public MovingBaselineDataKey getKey()
  {
    return key;
  }

  public void setKey(MovingBaselineDataKey key)
  {
    this.key = key;
  }

  public BaselineTierData[] getArrBaselineTierData()
  {
    return arrBaselineTierData;
  }

  public long getLastSampleTS()
  {
    return lastSampleTS;
  }

  public void setLastSampleTS(long lastSampleTS)
  {
    this.lastSampleTS = lastSampleTS;
  }

  public long getNextDayTS()
  {
    return nextDayTS;
  }

  public void setNextDayTS(long nextDayTS)
  {
    this.nextDayTS = nextDayTS;
  }

  public long getConditionRefCount()
  {
    return conditionRefCount;
  }

  public void setConditionRefCount(long conditionRefCount)
  {
    this.conditionRefCount = conditionRefCount;
  }

  public void incConditionRefCount()
  {
    conditionRefCount++;
  }

  public void decConditionRefCount()
  {
    if (conditionRefCount > 0)
      conditionRefCount--;
  }

  public short getBaselineConfigIdx()
  {
    return baselineConfigIdx;
  }

  public void setBaselineConfigIdx(short baselineConfigIdx)
  {
    this.baselineConfigIdx = baselineConfigIdx;
  }

  public ArrayList<Byte> getMaintenanceHours()
  {
    return maintenanceHours;
  }

  public void setMaintenanceHours(ArrayList<Byte> maintenanceHours)
  {
    this.maintenanceHours = maintenanceHours;
  }

  public boolean isUnderMaintenance(int hour)
  {
    return maintenanceHours != null && maintenanceHours.contains((byte) hour);
  }

  public int indexOfTier(String tierName)
  {
    for (int i = 0; i < arrBaselineTierData.length; i++)
      if (arrBaselineTierData[i] != null && arrBaselineTierData[i].getTierName().equals(tierName))
        return i;
    return -1;
  }

  /** Adds the tier (with totalBuckets load buckets) when the baseline does not hold it; gives its index. */
  public int addTier(String tierName, int totalBuckets)
  {
    int idx = indexOfTier(tierName);
    if (idx >= 0)
      return idx;
    arrBaselineTierData = Arrays.copyOf(arrBaselineTierData, arrBaselineTierData.length + 1);
    arrBaselineTierData[arrBaselineTierData.length - 1] = new BaselineTierData(tierName, totalBuckets, WINDOW_DAYS);
    return arrBaselineTierData.length - 1;
  }

  public void deleteTier(String tierName)
  {
    int idx = indexOfTier(tierName);
    if (idx >= 0)
      arrBaselineTierData[idx] = null;
  }

  public ArrayList<String> getNonNullTiers()
  {
    ArrayList<String> tiers = new ArrayList<String>();
    for (BaselineTierData tier : arrBaselineTierData)
      if (tier != null)
        tiers.add(tier.getTierName());
    return tiers;
  }

  /** Today's data of each tier joins the moving window; the next day change is after timeStamp's day. */
  public void onDayChange(long timeStamp)
  {
    for (BaselineTierData tier : arrBaselineTierData)
      if (tier != null)
        tier.onDayChange();
    nextDayTS = BaselineUtility.nextDayTimeStamp(timeStamp);
  }

  /** The baseline is built again from the start: no sample, no day change yet. */
  public void reset()
  {
    for (BaselineTierData tier : arrBaselineTierData)
      if (tier != null)
        tier.reset();
    lastSampleTS = 0;
    nextDayTS = 0;
  }

  public String toString()
  {
    return "MovingBaselineData [key=" + key + ", tiers=" + Arrays.toString(arrBaselineTierData) + ", lastSampleTS=" + lastSampleTS + ", conditionRefCount=" + conditionRefCount + "]";
  }
}
