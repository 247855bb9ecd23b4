package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Baseline data of one tier (or vector) of a moving baseline, one DayData a load bucket:
 * today's data (arrCurrDayData), the last days of the moving window (arrPerDayData, one row a
 * day) and the baseline the window gives for each day type (arrBaselineData, 0 a weekday, 1 a
 * weekend day).
 */
public class BaselineTierData implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** Sum, count, minimum and maximum of the samples of each hour of one day. */
  public static class DayData implements Serializable
  {
    private static final long serialVersionUID = 1L;
    public double[] sum = new double[24];
    public long[] count = new long[24];
    public double[] min = new double[24];
    public double[] max = new double[24];
    /** Day type (0 a weekday, 1 a weekend day) of the day the data is of; -1 when it holds none. */
    public byte dayType = -1;
    /** Start (ms) of the day the data is of; 0 when it holds none. */
    public long dateTS = 0;

    public DayData()
    {
      flush();
    }

    public void flush()
    {
      Arrays.fill(sum, 0);
      Arrays.fill(count, 0);
      Arrays.fill(min, Double.MAX_VALUE);
      Arrays.fill(max, -Double.MAX_VALUE);
      dayType = -1;
      dateTS = 0;
    }

    public void add(int hour, double value)
    {
      sum[hour] += value;
      count[hour]++;
      min[hour] = Math.min(min[hour], value);
      max[hour] = Math.max(max[hour], value);
    }

    public void add(DayData other)
    {
      for (int h = 0; h < 24; h++)
      {
        sum[h] += other.sum[h];
        count[h] += other.count[h];
        min[h] = Math.min(min[h], other.min[h]);
        max[h] = Math.max(max[h], other.max[h]);
      }
    }

    public void copyFrom(DayData other)
    {
      flush();
      add(other);
      dayType = other.dayType;
      dateTS = other.dateTS;
    }

    public void clearHour(int hour)
    {
      sum[hour] = 0;
      count[hour] = 0;
      min[hour] = Double.MAX_VALUE;
      max[hour] = -Double.MAX_VALUE;
    }
  }

  private String tierName;
  private DayData[] arrCurrDayData;
  private DayData[][] arrPerDayData;
  private DayData[][] arrBaselineData;
  /** Days of arrPerDayData filled so far (the next day goes to row numDays % window). */
  private int numDays = 0;

  public BaselineTierData()
  {
  }

  public BaselineTierData(String tierName, int totalBuckets, int windowDays)
  {
    this.tierName = tierName;
    int buckets = Math.max(1, totalBuckets);
    arrCurrDayData = newDays(buckets);
    arrPerDayData = new DayData[Math.max(1, windowDays)][];
    for (int d = 0; d < arrPerDayData.length; d++)
      arrPerDayData[d] = newDays(buckets);
    arrBaselineData = new DayData[][]{newDays(buckets), newDays(buckets)};
  }

  private static DayData[] newDays(int buckets)
  {
    DayData[] days = new DayData[buckets];
    for (int b = 0; b < buckets; b++)
      days[b] = new DayData();
    return days;
  }

  public String getTierName()
  {
    return tierName;
  }

  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }

  public DayData[] getArrCurrDayData()
  {
    return arrCurrDayData;
  }

  public DayData[][] getArrPerDayData()
  {
    return arrPerDayData;
  }

  public DayData[][] getArrBaselineData()
  {
    return arrBaselineData;
  }

  public int getTotalBuckets()
  {
    return arrCurrDayData.length;
  }

  private int bucket(int bucketIdx)
  {
    return Math.max(0, Math.min(bucketIdx, arrCurrDayData.length - 1));
  }

  public void addSample(int hour, int bucketIdx, double value, byte dayType, long dateTS)
  {
    DayData day = arrCurrDayData[bucket(bucketIdx)];
    day.dayType = dayType;
    day.dateTS = dateTS;
    day.add(hour, value);
  }

  /**
   * The baseline of the day type and hour: 0 the average, 1 the count a day, 2 the sum a day, 3 the
   * minimum, 4 the maximum, 5 the average; -1 when it holds no sample.
   */
  public double getBaselineValue(byte dataType, byte dayType, int hour, int bucketIdx)
  {
    DayData bl = arrBaselineData[dayType == 1 ? 1 : 0][bucket(bucketIdx)];
    long count = bl.count[hour];
    if (count == 0)
      return -1;
    int days = 0;
    for (DayData[] day : arrPerDayData)
      if (day[bucket(bucketIdx)].dayType == bl.dayType && day[bucket(bucketIdx)].count[hour] > 0)
        days++;
    days = Math.max(1, days);
    switch (dataType)
    {
      case 1:
        return (double) count / days;
      case 2:
        return bl.sum[hour] / days;
      case 3:
        return bl.min[hour];
      case 4:
        return bl.max[hour];
      default:
        return bl.sum[hour] / count;
    }
  }

  /** Today's data becomes a day of the moving window (the oldest day leaves it) and the baselines are made again. */
  public void onDayChange()
  {
    int row = numDays % arrPerDayData.length;
    for (int b = 0; b < arrCurrDayData.length; b++)
    {
      if (arrCurrDayData[b].dayType >= 0)
        arrPerDayData[row][b].copyFrom(arrCurrDayData[b]);
      else
        arrPerDayData[row][b].flush();
      arrCurrDayData[b].flush();
    }
    numDays++;
    makeBaseline();
  }

  /** Each day type's baseline is the sum of the window's days of that type. */
  public void makeBaseline()
  {
    for (int type = 0; type < 2; type++)
    {
      for (int b = 0; b < arrCurrDayData.length; b++)
      {
        DayData bl = arrBaselineData[type][b];
        bl.flush();
        bl.dayType = (byte) type;
        for (DayData[] day : arrPerDayData)
          if (day[b].dayType == type)
            bl.add(day[b]);
      }
    }
  }

  /**
   * Removes the samples of the hours of a maintenance period from the data of that day (today's or
   * a day of the window) and makes the baselines again; false when no data is of that day.
   */
  public boolean clearHours(long dateTS, ArrayList<Byte> hours)
  {
    boolean found = false;
    ArrayList<DayData> days = new ArrayList<DayData>(Arrays.asList(arrCurrDayData));
    for (DayData[] row : arrPerDayData)
      days.addAll(Arrays.asList(row));
    for (DayData day : days)
    {
      if (day.dateTS != dateTS)
        continue;
      found = true;
      for (Byte h : hours)
        day.clearHour(h);
    }
    if (found)
      makeBaseline();
    return found;
  }

  public void reset()
  {
    numDays = 0;
  }

  public String toString()
  {
    return "BaselineTierData [tierName=" + tierName + ", buckets=" + (arrCurrDayData == null ? 0 : arrCurrDayData.length) + ", days=" + numDays + "]";
  }
}
