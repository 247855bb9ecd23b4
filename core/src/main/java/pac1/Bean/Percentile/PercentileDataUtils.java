package pac1.Bean.Percentile;

import java.util.Arrays;

import pac1.Bean.TimeBasedDataUtils;

/**
 * Percentiles of a set of values.
 */
public class PercentileDataUtils
{
  /**
   * Values at percentiles 0 to 100 of the values (empty and NaN ones left out), by the nearest
   * rank; null if none is left. mode is 0 for the values as they are.
   */
  public static double[] getPercentileData(int mode, double[] values)
  {
    if(values == null)
      return null;
    double[] valid = Arrays.stream(values).filter(v -> !TimeBasedDataUtils.isEmptyORNaNSample(v)).sorted().toArray();
    if(valid.length == 0)
      return null;
    double[] arr = new double[101];
    for(int p = 0; p <= 100; p++)
    {
      int rank = (int)Math.ceil(p / 100.0 * valid.length);
      arr[p] = valid[Math.max(0, Math.min(valid.length - 1, rank - 1))];
    }
    return arr;
  }

  /** Number of the values (empty ones left out) in each slab [min, max). */
  public static long[] getSlabCounts(double[] values, pac1.Bean.SlabInfo[] slabs)
  {
    if(slabs == null)
      return null;
    long[] counts = new long[slabs.length];
    for(double v : values)
    {
      if(TimeBasedDataUtils.isEmptyORNaNSample(v))
        continue;
      for(int i = 0; i < slabs.length; i++)
        if(v >= slabs[i].getMinValue() && v < slabs[i].getMaxValue())
        {
          counts[i]++;
          break;
        }
    }
    return counts;
  }
}
