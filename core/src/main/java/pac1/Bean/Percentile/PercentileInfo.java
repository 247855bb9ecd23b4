package pac1.Bean.Percentile;

import java.io.Serializable;

import pac1.Bean.SlabInfo;

/**
 * Percentile data of a graph: for the percentile graph (type 0) the values at percentiles 0 to 100
 * (101 values), for the slab count graph (type 1) the number of samples in each slab of the
 * graph's percentile definition; the slab counts and names, and when it was computed.
 */
public class PercentileInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private double[] arrPercentileData;
  private long[] arrSlabCount;
  private String[] arrSlabInfo;
  private long timeStamp;

  public PercentileInfo(double[] arrPercentileData, long[] arrSlabCount, SlabInfo[] arrSlabs, long timeStamp)
  {
    this.arrPercentileData = arrPercentileData;
    this.arrSlabCount = arrSlabCount;
    if(arrSlabs != null)
    {
      arrSlabInfo = new String[arrSlabs.length];
      for(int i = 0; i < arrSlabs.length; i++)
        arrSlabInfo[i] = arrSlabs[i].getSlabName();
    }
    this.timeStamp = timeStamp;
  }

  public double[] getArrPercentileData()
  {
    return arrPercentileData;
  }

  public long[] getArrSlabCount()
  {
    return arrSlabCount;
  }

  /** Names of the slabs of the graph's percentile definition (null if it has none). */
  public String[] getArrSlabInfo()
  {
    return arrSlabInfo;
  }

  public long getTimeStamp()
  {
    return timeStamp;
  }

  public String toString()
  {
    return "PercentileInfo [values=" + (arrPercentileData == null ? 0 : arrPercentileData.length) + ", slabs=" + (arrSlabInfo == null ? 0 : arrSlabInfo.length) + ", timeStamp=" + timeStamp + "]";
  }
}
