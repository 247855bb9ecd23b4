package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Baseline data of one tier for a rule: per hour of day (24) and load bucket, the baseline sum and
 * count (bd), today's (cd) and the previous day's (pd).
 */
public class BaselineTierData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String tierName;

  public String getTierName()
  {
    return tierName;
  }

  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }

  public double[][] bdSum;
  public long[][] bdCount;
  public double[][] cdSum;
  public long[][] cdCount;
  public double[][] pdSum;
  public long[][] pdCount;

  public BaselineTierData()
  {
  }

  public BaselineTierData(String tierName, int totalBuckets)
  {
    this.tierName = tierName;
    int buckets = Math.max(1, totalBuckets);
    bdSum = new double[24][buckets];
    bdCount = new long[24][buckets];
    cdSum = new double[24][buckets];
    cdCount = new long[24][buckets];
    pdSum = new double[24][buckets];
    pdCount = new long[24][buckets];
  }

  /** Today's data becomes the previous day's and is folded into the baseline. */
  public void onDayChange()
  {
    for (int h = 0; h < 24; h++)
    {
      for (int b = 0; b < cdSum[h].length; b++)
      {
        bdSum[h][b] += cdSum[h][b];
        bdCount[h][b] += cdCount[h][b];
        pdSum[h][b] = cdSum[h][b];
        pdCount[h][b] = cdCount[h][b];
        cdSum[h][b] = 0;
        cdCount[h][b] = 0;
      }
    }
  }

  public void clearHours(ArrayList<Byte> hours)
  {
    for (Byte h : hours)
    {
      Arrays.fill(bdSum[h], 0);
      Arrays.fill(bdCount[h], 0);
      Arrays.fill(cdSum[h], 0);
      Arrays.fill(cdCount[h], 0);
    }
  }
}
