/*
 * Works out the values of Excel report cells from the time based data and percentile data of each
 * data center. Callers supply the data through the constructor and setters, then call the two
 * public getters once per cell. Each getter picks the data center's data through getTBTRD and
 * keeps the samples of the time slot with getSlotIndices. It then reduces them with
 * TimeBasedDataUtils.getGraphStats, or with ReportUtils.calculatePercentile for percentile cells.
 * When oneColoumnOrTab is set, percentile cells read a precomputed value from percentileDataDTOMap
 * instead, and any exception is logged and turned into null.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;

/**
 * Values of the cells of an Excel report: the statistics of a graph or derived graph over one time
 * slot (the samples of the data center's time based data whose time falls in the slot), or a
 * percentile of a graph or derived expression.
 */
public class ExcelTimeBasedDataUtils
{
  private static String className = "ExcelTimeBasedDataUtils";

  /** The statistics of one cell: of its samples, or its percentile value. */
  public static class GraphDataStats
  {
    /**
     * Stays null when a percentile cell is answered from percentileDataDTOMap, because that path
     * never touches the samples.
     */
    private GraphStats graphStats = null;
    /**
     * Stays NaN for cells that are not percentile cells, and also when no sample or percentile
     * entry is found.
     */
    private double percentileValue = Double.NaN;

    public GraphStats getGraphStats()
    {
      return graphStats;
    }

    public double getPercentileValue()
    {
      return percentileValue;
    }
  }

  private HashMap<String, TimeBasedTestRunData> mapTBTRD = null;// key is data center
  /**
   * Looked up by data center name in getPercentile and read only when oneColoumnOrTab is true.
   */
  private HashMap<String, PercentileDataDTO[]> percentileDataDTOMap = null;
  private byte debugLevel = 0;
  /**
   * When true, graph types 1 and 4 skip the time slot and return the percentile of the whole data
   * from percentileDataDTOMap.
   */
  private boolean oneColoumnOrTab = false;
  /**
   * When true, getSlotIndices keeps every sample up to its count, whatever the start and end times
   * are.
   */
  private boolean totalRunPreset = false;
  private boolean firstTabOrCol = true;
  private TestRunDataType testRunDataType = null;

  public ExcelTimeBasedDataUtils(HashMap<String, TimeBasedTestRunData> mapTBTRD, byte debugLevel)
  {
    this.mapTBTRD = mapTBTRD;
    this.debugLevel = debugLevel;
  }

  /**
   * Gets the value of a graph cell; it returns null for a null key, for a data center with no data
   * and for a graph absent from that data. Graph type 1 also fills percentileValue from the
   * samples in the slot.
   */
  public GraphDataStats getGraphDataStatsForGraphUniqueKeyDTO(String dcName, String startTime, String endTime, GraphUniqueKeyDTO graphUniqueKeyDTO, byte graphType, byte percentileNumber)
  {
    try
    {
      if(graphUniqueKeyDTO == null)
        return null;
      GraphDataStats graphDataStats = new GraphDataStats();
      // This early return leaves graphStats null and needs no time based data at all.
      if(graphType == 1 && oneColoumnOrTab)
      {
        graphDataStats.percentileValue = getPercentile(dcName, graphUniqueKeyDTO, null, percentileNumber);
        return graphDataStats;
      }
      TimeBasedTestRunData tbtrd = getTBTRD(dcName);
      if(tbtrd == null)
        return null;
      TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(graphUniqueKeyDTO);
      if(timeBasedDTO == null)
        return null;
      graphDataStats.graphStats = getStatsInSlot(tbtrd, timeBasedDTO, startTime, endTime);
      if(graphType == 1)
        graphDataStats.percentileValue = getSamplesPercentile(tbtrd, timeBasedDTO, startTime, endTime, percentileNumber);
      return graphDataStats;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGraphDataStatsForGraphUniqueKeyDTO", "", "", "Exception - ", e);
      return null;
    }
  }

  /** Derived graph of a cell, found in the data center's data by its parsed formula (else by its number). */
  public GraphDataStats getGraphStatsObjForDerivedGraphNum(String dcName, String startTime, String endTime, int derivedGraphNum, String parsedDerivedExpression, byte graphType, byte percentileNumber)
  {
    try
    {
      GraphDataStats graphDataStats = new GraphDataStats();
      // Graph type 4 is the derived-expression form of type 1, so its percentile is matched by
      // formula rather than by graph key.
      if(graphType == 4 && oneColoumnOrTab)
      {
        graphDataStats.percentileValue = getPercentile(dcName, null, parsedDerivedExpression, percentileNumber);
        return graphDataStats;
      }
      TimeBasedTestRunData tbtrd = getTBTRD(dcName);
      if(tbtrd == null)
        return null;
      DerivedGraphInfo info = null;
      // The first formula match wins, and lookup by number runs only when no formula equals
      // parsedDerivedExpression or it is null.
      for(DerivedGraphInfo derivedGraphInfo : tbtrd.getDerivedDataProcessor().getArrDerivedGraphInfo())
      {
        if(parsedDerivedExpression != null && parsedDerivedExpression.equals(derivedGraphInfo.getDerivedGraphFormula()))
        {
          info = derivedGraphInfo;
          break;
        }
      }
      if(info == null)
        info = tbtrd.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNum);
      if(info == null || info.getArrDerivedSampleData() == null)
        return null;
      // A derived graph has a single series, so the same array serves as samples, min and max, and
      // getGraphStats can treat it like a plain graph.
      double[] samples = info.getArrDerivedSampleData();
      TimeBasedDTO timeBasedDTO = new TimeBasedDTO();
      timeBasedDTO.setArrGraphSamplesData(samples);
      timeBasedDTO.setArrMinData(samples);
      timeBasedDTO.setArrMaxData(samples);
      timeBasedDTO.setArrCountData(info.getArrDerivedCountData());
      // Sum of squares is each sample squared, so samples [2, 3] give [4, 9]; a NaN sample gives
      // NaN.
      double[] sumSqr = new double[samples.length];
      for(int i = 0; i < sumSqr.length; i++)
        sumSqr[i] = samples[i] * samples[i];
      timeBasedDTO.setArrSumSqrData(sumSqr);
      graphDataStats.graphStats = getStatsInSlot(tbtrd, timeBasedDTO, startTime, endTime);
      if(graphType == 4)
        graphDataStats.percentileValue = getSamplesPercentile(tbtrd, timeBasedDTO, startTime, endTime, percentileNumber);
      return graphDataStats;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGraphStatsObjForDerivedGraphNum", "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * Falls back to the only entry when the name is not a key and exactly one data center is loaded,
   * so a single data center answers any name; otherwise it returns null.
   */
  private TimeBasedTestRunData getTBTRD(String dcName)
  {
    if(mapTBTRD == null)
    {
      Log.errorLog(className, "getTBTRD", "", "", "No time based data set.");
      return null;
    }
    TimeBasedTestRunData tbtrd = mapTBTRD.get(dcName);
    if(tbtrd == null && mapTBTRD.size() == 1)
      tbtrd = mapTBTRD.values().iterator().next();
    return tbtrd;
  }

  /** Indices of the samples in the slot (all of them for the total run preset). */
  private ArrayList<Integer> getSlotIndices(TimeBasedTestRunData tbtrd, int numSamples, String startTime, String endTime)
  {
    ArrayList<Integer> indices = new ArrayList<Integer>();
    // An empty or null bound means no bound. A non-numeric time throws here, and the public
    // callers catch it and return null.
    long st = (startTime == null || startTime.trim().length() == 0) ? Long.MIN_VALUE : Long.parseLong(startTime.trim());
    long et = (endTime == null || endTime.trim().length() == 0) ? Long.MAX_VALUE : Long.parseLong(endTime.trim());
    long[] times = tbtrd.getTimeStampArray();
    // Bounding by both lengths keeps every index valid for the sample arrays and the item count.
    int count = Math.min(numSamples, tbtrd.getDataItemCount());
    for(int i = 0; i < count; i++)
    {
      // The slot is (start, end], except that index 0 is also kept when its time equals start.
      // With times [10, 20, 30], start 10 and end 20 keep indices 0 and 1, while start 20 and end
      // 30 keep only index 2. A sample with no timestamp is kept.
      if(totalRunPreset || times == null || i >= times.length || (times[i] > st && times[i] <= et) || (i == 0 && times[i] == st))
        indices.add(i);
    }
    if(debugLevel > 2)
      Log.debugLogAlways(className, "getSlotIndices", "", "", "startTime = " + startTime + ", endTime = " + endTime + ", samples in slot = " + indices.size());
    return indices;
  }

  /**
   * A null sample array means zero samples, so the slot is empty and getGraphStats gets a count of
   * 0.
   */
  private GraphStats getStatsInSlot(TimeBasedTestRunData tbtrd, TimeBasedDTO timeBasedDTO, String startTime, String endTime)
  {
    int numSamples = (timeBasedDTO.getArrGraphSamplesData() == null) ? 0 : timeBasedDTO.getArrGraphSamplesData().length;
    ArrayList<Integer> indices = getSlotIndices(tbtrd, numSamples, startTime, endTime);
    TimeBasedDTO slot = timeBasedDTO.copySamples(indices);
    return TimeBasedDataUtils.getGraphStats(slot, indices.size());
  }

  /**
   * NaN samples are dropped before the percentile is taken, so samples [5, NaN, 7] over the whole
   * run give the percentile of [5, 7]; an empty result gives NaN.
   */
  private double getSamplesPercentile(TimeBasedTestRunData tbtrd, TimeBasedDTO timeBasedDTO, String startTime, String endTime, byte percentileNumber)
  {
    double[] samples = timeBasedDTO.getArrGraphSamplesData();
    if(samples == null)
      return Double.NaN;
    ArrayList<Integer> indices = getSlotIndices(tbtrd, samples.length, startTime, endTime);
    ArrayList<Double> values = new ArrayList<Double>();
    for(int idx : indices)
      if(!Double.isNaN(samples[idx]))
        values.add(samples[idx]);
    if(values.isEmpty())
      return Double.NaN;
    double[] arr = new double[values.size()];
    for(int i = 0; i < arr.length; i++)
      arr[i] = values.get(i);
    return ReportUtils.calculatePercentile(arr, percentileNumber);
  }

  /** Percentile of a graph or derived expression from the data center's percentile data. */
  private double getPercentile(String dcName, GraphUniqueKeyDTO graphUniqueKeyDTO, String derivedFormula, byte percentileNumber)
  {
    if(percentileDataDTOMap == null)
      return Double.NaN;
    PercentileDataDTO[] arrPercentileDataDTO = percentileDataDTOMap.get(dcName);
    if(arrPercentileDataDTO == null && percentileDataDTOMap.size() == 1)
      arrPercentileDataDTO = percentileDataDTOMap.values().iterator().next();
    if(arrPercentileDataDTO == null)
      return Double.NaN;
    for(PercentileDataDTO percentileDataDTO : arrPercentileDataDTO)
    {
      if(percentileDataDTO == null || percentileDataDTO.getPercentileDataMap() == null)
        continue;
      for(Map.Entry<PercentileDataKey, PercentileInfo> entry : percentileDataDTO.getPercentileDataMap().entrySet())
      {
        PercentileDataKey key = entry.getKey();
        // A graph key is matched by equals, and a derived formula is matched only when no graph
        // key is passed.
        boolean match = (graphUniqueKeyDTO != null) ? graphUniqueKeyDTO.equals(key.getGraphUniqueKeyDTO()) : (derivedFormula != null && derivedFormula.equals(key.getDerivedFormula()));
        if(!match || entry.getValue() == null)
          continue;
        double[] arr = entry.getValue().getArrPercentileData();
        // An entry whose array is too short or null is skipped, and the search goes on through the
        // remaining entries.
        if(arr != null && percentileNumber >= 0 && percentileNumber < arr.length)
          return arr[percentileNumber];
      }
    }
    return Double.NaN;
  }

  public void setMapTBTRD(HashMap<String, TimeBasedTestRunData> mapTBTRD)
  {
    this.mapTBTRD = mapTBTRD;
  }

  public void setPercentileDataDTOMap(HashMap<String, PercentileDataDTO[]> percentileDataDTOMap)
  {
    this.percentileDataDTOMap = percentileDataDTOMap;
  }

  public void setOneColoumnOrTab(boolean oneColoumnOrTab)
  {
    this.oneColoumnOrTab = oneColoumnOrTab;
  }

  public void setTestRunDataType(TestRunDataType testRunDataType)
  {
    this.testRunDataType = testRunDataType;
  }

  /**
   * This is read on every later getSlotIndices call, so set it before asking for the cells it
   * should cover.
   */
  public void setTotalRunPreset(boolean totalRunPreset)
  {
    this.totalRunPreset = totalRunPreset;
  }

  public void setFirstTabOrCol(boolean firstTabOrCol)
  {
    this.firstTabOrCol = firstTabOrCol;
  }
}
