/*
 * Stores one graph's time series in five parallel per-sample arrays: value, min, max, count and
 * sum of squares. It also keeps the values of the last packet taken in. initTimeBasedDTO sizes all
 * five arrays together. setSample overwrites a slot and mergeSample folds a packet into a slot,
 * both growing the arrays on demand. copySamples builds a new object from picked slots, and
 * shiftSamples slides a window toward the start.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * Samples of one graph in a TimeBasedTestRunData: per sample its value (average), min, max, count
 * and sum of squares, plus the values of the last data packet taken in.
 */
public class TimeBasedDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
  /**
   * -1 means no type is set; passing -1 to initTimeBasedDTO keeps the current type.
   */
  private byte graphDataType = -1;
  /**
   * The five arrays are only resized together by initTimeBasedDTO; replacing one of them through a
   * setter must keep all lengths equal, or indexing in the other methods fails.
   */
  private double[] arrGraphSamplesData = new double[0];
  private double[] arrMinData = new double[0];
  private double[] arrMaxData = new double[0];
  private long[] arrCountData = new long[0];
  private double[] arrSumSqrData = new double[0];

  /**
   * NaN until the first packet arrives.
   */
  private double lastSampleData = Double.NaN;
  private double lastAvgSampleData = Double.NaN;
  private double lastMinData = Double.NaN;
  private double lastMaxData = Double.NaN;
  private long lastCountData = 0;
  private double lastSumSqrData = 0;

  /**
   * Set when the object is made; only the setter changes it afterwards.
   */
  private long lastAccessTime = System.currentTimeMillis();

  public TimeBasedDTO()
  {
  }

  /** Allocates room for totalItemCount samples, all empty. */
  public void initTimeBasedDTO(int totalItemCount, boolean keepOldData, byte graphDataType)
  {
    if(graphDataType != -1)
      this.graphDataType = graphDataType;
    // When old data is not kept, oldLen is 0 and every slot is reset. When it is kept, growing
    // from 3 to 5 copies slots 0-2 and leaves 3-4 empty, and shrinking to 2 keeps slots 0-1.
    int oldLen = keepOldData ? arrGraphSamplesData.length : 0;
    arrGraphSamplesData = resize(arrGraphSamplesData, totalItemCount, oldLen);
    arrMinData = resize(arrMinData, totalItemCount, oldLen);
    arrMaxData = resize(arrMaxData, totalItemCount, oldLen);
    arrSumSqrData = resize(arrSumSqrData, totalItemCount, oldLen);
    // Counts are filled with 0 rather than EMPTY_SAMPLE; a count of 0 is how mergeSample and
    // getFilteredMinDataArray spot an empty slot.
    long[] count = new long[totalItemCount];
    System.arraycopy(arrCountData, 0, count, 0, Math.min(Math.min(oldLen, arrCountData.length), totalItemCount));
    arrCountData = count;
  }

  private static double[] resize(double[] arr, int size, int keep)
  {
    double[] newArr = new double[size];
    java.util.Arrays.fill(newArr, TimeBasedDataUtils.EMPTY_SAMPLE);
    // Copies the smallest of keep, the old length and the new size, so neither shrinking nor a
    // short source array overruns.
    System.arraycopy(arr, 0, newArr, 0, Math.min(Math.min(keep, arr.length), size));
    return newArr;
  }

  /** Stores sample idx from the stats of one data packet. */
  public void setSample(int idx, GraphStats stats)
  {
    // Grows to exactly idx + 1 while keeping old data. For example, length 10 and idx 12 gives
    // length 13, with slots 10 and 11 empty.
    if(idx >= arrGraphSamplesData.length)
      initTimeBasedDTO(idx + 1, true, (byte)-1);
    arrGraphSamplesData[idx] = stats.getGraphValue();
    arrMinData[idx] = stats.getMinData();
    arrMaxData[idx] = stats.getMaxData();
    arrCountData[idx] = stats.getCount();
    arrSumSqrData[idx] = stats.getSumSquare();
    lastSampleData = stats.getGraphValue();
    // lastAvgSampleData takes the packet's own average, while the slot stores its graph value.
    lastAvgSampleData = stats.getAvgData();
    lastMinData = stats.getMinData();
    lastMaxData = stats.getMaxData();
    lastCountData = stats.getCount();
    lastSumSqrData = stats.getSumSquare();
  }

  /** Adds the stats of one more packet into sample idx (average weighted by count). */
  public void mergeSample(int idx, GraphStats stats)
  {
    // The index test comes first so arrCountData[idx] is never read out of range. An empty,
    // zero-count or out-of-range slot is simply overwritten.
    if(idx >= arrGraphSamplesData.length || arrCountData[idx] == 0 || TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[idx]))
    {
      setSample(idx, stats);
      return;
    }
    long count = stats.getCount();
    // A packet with no count or an empty value leaves the slot as it is, but still updates the
    // last-packet fields below.
    if(count > 0 && !TimeBasedDataUtils.isEmptyORNaNSample(stats.getGraphValue()))
    {
      long total = arrCountData[idx] + count;
      // The stored average is weighted by count. For example, stored 10 with count 2 and incoming
      // 20 with count 3 gives (20 + 60) / 5 = 16.
      arrGraphSamplesData[idx] = (arrGraphSamplesData[idx] * arrCountData[idx] + stats.getGraphValue() * count) / total;
      arrMinData[idx] = Math.min(arrMinData[idx], stats.getMinData());
      arrMaxData[idx] = Math.max(arrMaxData[idx], stats.getMaxData());
      arrCountData[idx] = total;
      arrSumSqrData[idx] += stats.getSumSquare();
    }
    lastSampleData = stats.getGraphValue();
    // Unlike setSample, this takes the merged slot average rather than the packet's own average.
    lastAvgSampleData = arrGraphSamplesData[idx];
    lastMinData = stats.getMinData();
    lastMaxData = stats.getMaxData();
    lastCountData = stats.getCount();
    lastSumSqrData = stats.getSumSquare();
  }

  /** A copy holding the samples at the indices given, in their order. */
  public TimeBasedDTO copySamples(java.util.List<Integer> indices)
  {
    TimeBasedDTO obj = new TimeBasedDTO();
    // The key object is shared with the copy, not duplicated.
    obj.graphUniqueKeyDTO = graphUniqueKeyDTO;
    obj.graphDataType = graphDataType;
    // The copy has one slot per index. An index past the end leaves its slot empty, so indices [4,
    // 1, 99] on 10 samples fill slots 0 and 1 and leave slot 2 empty.
    obj.initTimeBasedDTO(indices.size(), false, graphDataType);
    for(int i = 0; i < indices.size(); i++)
    {
      int j = indices.get(i);
      if(j >= arrGraphSamplesData.length)
        continue;
      obj.arrGraphSamplesData[i] = arrGraphSamplesData[j];
      obj.arrMinData[i] = arrMinData[j];
      obj.arrMaxData[i] = arrMaxData[j];
      obj.arrCountData[i] = arrCountData[j];
      obj.arrSumSqrData[i] = arrSumSqrData[j];
    }
    // The last-packet values are copied as they are, not recomputed from the picked samples.
    obj.lastSampleData = lastSampleData;
    obj.lastAvgSampleData = lastAvgSampleData;
    obj.lastMinData = lastMinData;
    obj.lastMaxData = lastMaxData;
    obj.lastCountData = lastCountData;
    obj.lastSumSqrData = lastSumSqrData;
    return obj;
  }

  /** Moves samples from index 'from' on to the start (dropping the older ones). */
  public void shiftSamples(int from, int count)
  {
    // arraycopy handles the overlap; from + count must not exceed the length. Slots from count
    // onward keep their old values. For example, from 3 with count 5 on 8 samples moves 3-7 to
    // 0-4, and 5-7 stay unchanged.
    System.arraycopy(arrGraphSamplesData, from, arrGraphSamplesData, 0, count);
    System.arraycopy(arrMinData, from, arrMinData, 0, count);
    System.arraycopy(arrMaxData, from, arrMaxData, 0, count);
    System.arraycopy(arrCountData, from, arrCountData, 0, count);
    System.arraycopy(arrSumSqrData, from, arrSumSqrData, 0, count);
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public byte getGraphDataType()
  {
    return graphDataType;
  }

  public double[] getArrGraphSamplesData()
  {
    return arrGraphSamplesData;
  }

  public void setArrGraphSamplesData(double[] arrGraphSamplesData)
  {
    this.arrGraphSamplesData = arrGraphSamplesData;
  }

  public double[] getArrMinData()
  {
    return arrMinData;
  }

  public void setArrMinData(double[] arrMinData)
  {
    this.arrMinData = arrMinData;
  }

  public double[] getArrMaxData()
  {
    return arrMaxData;
  }

  public void setArrMaxData(double[] arrMaxData)
  {
    this.arrMaxData = arrMaxData;
  }

  public long[] getArrCountData()
  {
    return arrCountData;
  }

  public void setArrCountData(long[] arrCountData)
  {
    this.arrCountData = arrCountData;
  }

  public double[] getArrSumSqrData()
  {
    return arrSumSqrData;
  }

  public void setArrSumSqrData(double[] arrSumSqrData)
  {
    this.arrSumSqrData = arrSumSqrData;
  }

  /** Per sample the sum of the values (average times count) of the first n samples. */
  public double[] getArrSumCountData(int n)
  {
    // Limited to n and to the stored length. Empty samples are passed through unchanged so they
    // stay marked; for example, an average of 2.5 with count 4 gives 10.
    double[] arr = new double[Math.min(n, arrGraphSamplesData.length)];
    for(int i = 0; i < arr.length; i++)
    {
      if(TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[i]))
        arr[i] = arrGraphSamplesData[i];
      else
        arr[i] = arrGraphSamplesData[i] * arrCountData[i];
    }
    return arr;
  }

  /** Min per sample, with samples that hold no value (count 0) empty. */
  public double[] getFilteredMinDataArray()
  {
    // Works on a clone, so the stored minimums are not changed.
    double[] arr = arrMinData.clone();
    // Only data types between DATA_TYPE_TIMES and DATA_TYPE_TIMES_STD have zero-count minimums
    // emptied; other types keep them as stored.
    for(int i = 0; i < arr.length; i++)
      if(arrCountData[i] == 0 && graphDataType >= pac1.Bean.GraphName.GraphNames.DATA_TYPE_TIMES && graphDataType <= pac1.Bean.GraphName.GraphNames.DATA_TYPE_TIMES_STD)
        arr[i] = TimeBasedDataUtils.EMPTY_SAMPLE;
    return arr;
  }

  public double getLastSampleData()
  {
    return lastSampleData;
  }

  public double getLastAvgSampleData()
  {
    return lastAvgSampleData;
  }

  public double getLastMinData()
  {
    return lastMinData;
  }

  public double getLastMaxData()
  {
    return lastMaxData;
  }

  public long getLastCountData()
  {
    return lastCountData;
  }

  public double getLastSumSqrData()
  {
    return lastSumSqrData;
  }

  public long getLastAccessTime()
  {
    return lastAccessTime;
  }

  public void setLastAccessTime(long lastAccessTime)
  {
    this.lastAccessTime = lastAccessTime;
  }

  /**
   * Reports the sample count and last value rather than the arrays themselves.
   */
  public String toString()
  {
    return "TimeBasedDTO [graph=" + graphUniqueKeyDTO + ", samples=" + arrGraphSamplesData.length + ", lastSample=" + lastSampleData + "]";
  }
}
