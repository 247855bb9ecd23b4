package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import pac1.Bean.GraphName.GraphNames;

/**
 * The samples of a test run's graphs in one time window (TestRunDataType). Data packets are put
 * in one after another; at a granularity coarser than the packets' interval, avgCount packets are
 * averaged into one sample (weighted by their counts). A "last N minutes" window keeps only its
 * latest samples (a moving graph).
 */
public class TimeBasedTestRunData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "TimeBasedTestRunData";

  public transient TestRunData testRunData = null;
  public TestRunDataType testRunDataTypeObj = null;
  public data msgData = null;
  public long[] arrTimeStamp = new long[0];
  public double[] arrSeqNumber = new double[0];
  public long seqNum = -1;

  private String key = null;
  private transient GraphNames graphNamesObj = null;
  private int dataItemCount = 0;
  private LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmTimeBasedDTO = new LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO>();
  private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[0];
  private HashMap percentileDataMap = new HashMap();
  private DerivedDataProcessor derivedDataProcessor = new DerivedDataProcessor();

  // packets averaged into one sample, and packets in the current sample so far
  private long avgCount = 1;
  private long avgCounter = 0;
  private int maxSampleInGraph = -1;
  private boolean movingGraph = false;
  private double absTimeStamp = 0;
  private long lastAccessTime = System.currentTimeMillis();
  private long totalProcessingTime = 0;
  private pac1.Bean.dashboard.data.db.DBGraphsDataProcessor dbGraphsDataProcessor = null;

  public TimeBasedTestRunData()
  {
  }

  /**
   * Data of the window of testRunDataType for the test run: its graph names, and the samples'
   * granularity from the test run's interval. For a "last N minutes" window only its latest
   * samples are kept.
   */
  public TimeBasedTestRunData(TestRunData testRunData, String key, TestRunDataType testRunDataType)
  {
    this.testRunData = testRunData;
    this.key = key;
    this.testRunDataTypeObj = testRunDataType;
    if(testRunData != null)
      this.graphNamesObj = testRunData.graphNames;
    long interval = (testRunData != null && testRunData.interval > 0) ? testRunData.interval : (graphNamesObj != null ? graphNamesObj.getInterval() : 0);
    if(testRunDataType != null && testRunDataType.getGranularity() > 0 && interval > 0)
      avgCount = Math.max(1, testRunDataType.getGranularity() * 1000L / interval);
    if(testRunDataType != null && testRunDataType.getType() == TestRunDataType.LAST_N_MINUTES && testRunDataType.getLastNMinutesValue() > 0 && interval > 0)
    {
      movingGraph = true;
      maxSampleInGraph = (int)Math.max(1, testRunDataType.getLastNMinutesValue() * 60000L / (interval * avgCount));
    }
  }

  /** Makes the graphs of the keys active: their samples are kept from the next packet on. */
  public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO == null ? new GraphUniqueKeyDTO[0] : arrGraphUniqueKeyDTO;
    for(GraphUniqueKeyDTO dto : this.arrGraphUniqueKeyDTO)
      if(dto != null && !hmTimeBasedDTO.containsKey(dto))
        hmTimeBasedDTO.put(dto, newTimeBasedDTO(dto));
  }

  private TimeBasedDTO newTimeBasedDTO(GraphUniqueKeyDTO dto)
  {
    TimeBasedDTO timeBasedDTO = new TimeBasedDTO();
    timeBasedDTO.setGraphUniqueKeyDTO(dto);
    timeBasedDTO.initTimeBasedDTO(dataItemCount, false, dto.getGraphDataType());
    return timeBasedDTO;
  }

  /** Adds the graphs of the list to the active graphs. */
  public void addAndActivateNewGraphDTO(List<GraphUniqueKeyDTO> newGraphList)
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(arrGraphUniqueKeyDTO));
    for(GraphUniqueKeyDTO dto : newGraphList)
      if(!list.contains(dto))
        list.add(dto);
    setArrGraphUniqueKeyDTO(list.toArray(new GraphUniqueKeyDTO[list.size()]));
  }

  /** Sets the graph data index of every active graph from the current graph names. */
  public void invalidateGraphDataIndex()
  {
    if(graphNamesObj == null)
      return;
    for(GraphUniqueKeyDTO dto : arrGraphUniqueKeyDTO)
      graphNamesObj.updateRTGGraphIndexFormulaAndType(dto);
  }

  /** Adds a data packet: a new sample, or into the current one while it is being averaged. */
  public synchronized void putTimeBasedTestRunData(data packet)
  {
    long startTime = System.currentTimeMillis();
    msgData = packet;
    seqNum = packet.getSeqNum();
    absTimeStamp = packet.getAbsTimeStamp();
    boolean newSample = avgCounter == 0 || dataItemCount == 0;
    if(newSample)
    {
      if(maxSampleInGraph > 0 && dataItemCount >= maxSampleInGraph)
        dropFirstSample();
      dataItemCount++;
      arrTimeStamp = Arrays.copyOf(arrTimeStamp, dataItemCount);
      arrSeqNumber = Arrays.copyOf(arrSeqNumber, dataItemCount);
    }
    int idx = dataItemCount - 1;
    arrTimeStamp[idx] = (long)packet.getAbsTimeStamp();
    arrSeqNumber[idx] = packet.getSeqNum();
    GraphStats stats = new GraphStats();
    for(GraphUniqueKeyDTO dto : arrGraphUniqueKeyDTO)
    {
      if(dto == null)
        continue;
      TimeBasedDTO timeBasedDTO = hmTimeBasedDTO.get(dto);
      if(timeBasedDTO == null)
      {
        timeBasedDTO = newTimeBasedDTO(dto);
        hmTimeBasedDTO.put(dto, timeBasedDTO);
      }
      packet.getGraphStats(dto, stats);
      if(newSample)
        timeBasedDTO.setSample(idx, stats);
      else
        timeBasedDTO.mergeSample(idx, stats);
    }
    avgCounter = (avgCounter + 1) % avgCount;
    totalProcessingTime += System.currentTimeMillis() - startTime;
  }

  private void dropFirstSample()
  {
    int n = dataItemCount - 1;
    System.arraycopy(arrTimeStamp, 1, arrTimeStamp, 0, n);
    System.arraycopy(arrSeqNumber, 1, arrSeqNumber, 0, n);
    for(TimeBasedDTO timeBasedDTO : hmTimeBasedDTO.values())
      timeBasedDTO.shiftSamples(1, n);
    dataItemCount = n;
  }

  /** Ends the sample being averaged, so the next packet starts a new one. */
  public void checkAndUpdateLastAveragedSample()
  {
    avgCounter = 0;
  }

  public boolean isAllSampleAveragingDone()
  {
    return avgCounter == 0;
  }

  public boolean isLastSampleAvailable()
  {
    return dataItemCount > 0;
  }

  /**
   * Statistics of the graph over all samples: average weighted by count, min, max, total count,
   * standard deviation and last sample. Null for a graph that is not active.
   */
  public GraphStats getGraphStatByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    TimeBasedDTO timeBasedDTO = getTimeBasedDTO(graphUniqueKeyDTO);
    if(timeBasedDTO == null)
      return null;
    return TimeBasedDataUtils.getGraphStats(timeBasedDTO, dataItemCount);
  }

  public TimeBasedDTO getTimeBasedDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    if(graphUniqueKeyDTO == null)
      return null;
    return hmTimeBasedDTO.get(graphUniqueKeyDTO);
  }

  public boolean isGraphExistInMemory(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    return hmTimeBasedDTO.containsKey(graphUniqueKeyDTO);
  }

  /** Value of sample idx of the graph (empty if the graph or sample is not there). */
  public double getGraphDataLastByGraphAndIndex(GraphUniqueKeyDTO graphUniqueKeyDTO, int idx)
  {
    TimeBasedDTO timeBasedDTO = getTimeBasedDTO(graphUniqueKeyDTO);
    if(timeBasedDTO == null || idx < 0 || idx >= dataItemCount || idx >= timeBasedDTO.getArrGraphSamplesData().length)
      return TimeBasedDataUtils.EMPTY_SAMPLE;
    return timeBasedDTO.getArrGraphSamplesData()[idx];
  }

  /** A copy holding the samples that fall in the window of testRunDataType. */
  public TimeBasedTestRunData copyForWindow(TestRunDataType testRunDataType)
  {
    TimeBasedTestRunData obj = new TimeBasedTestRunData(testRunData, testRunDataType.getHMapKey(), testRunDataType);
    obj.graphNamesObj = graphNamesObj;
    long start = testRunDataType.getStartTimeInMillis();
    long end = testRunDataType.getEndTimeInMillis();
    if(testRunDataType.getType() == TestRunDataType.LAST_N_MINUTES && dataItemCount > 0)
    {
      end = arrTimeStamp[dataItemCount - 1];
      start = end - testRunDataType.getLastNMinutesValue() * 60000L;
    }
    ArrayList<Integer> indices = new ArrayList<Integer>();
    for(int i = 0; i < dataItemCount; i++)
      if((start <= 0 || arrTimeStamp[i] >= start) && (end <= 0 || arrTimeStamp[i] <= end))
        indices.add(i);
    obj.dataItemCount = indices.size();
    obj.arrTimeStamp = new long[indices.size()];
    obj.arrSeqNumber = new double[indices.size()];
    for(int i = 0; i < indices.size(); i++)
    {
      obj.arrTimeStamp[i] = arrTimeStamp[indices.get(i)];
      obj.arrSeqNumber[i] = arrSeqNumber[indices.get(i)];
    }
    obj.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO.clone();
    for(GraphUniqueKeyDTO dto : hmTimeBasedDTO.keySet())
      obj.hmTimeBasedDTO.put(dto, hmTimeBasedDTO.get(dto).copySamples(indices));
    obj.msgData = msgData;
    obj.seqNum = seqNum;
    obj.absTimeStamp = absTimeStamp;
    return obj;
  }

  public int getDataItemCount()
  {
    return dataItemCount;
  }

  public void setDataItemCount(int dataItemCount)
  {
    this.dataItemCount = dataItemCount;
  }

  public long[] getTimeStampArray()
  {
    return arrTimeStamp;
  }

  public long getTimeStampByIndex(int idx)
  {
    return arrTimeStamp[idx];
  }

  public double getSeqNumByIndex(int idx)
  {
    return arrSeqNumber[idx];
  }

  public long getSeqNumber()
  {
    return seqNum;
  }

  /** Time of the last packet put in (ms). */
  public long getAbsTimeStamp()
  {
    return (long)absTimeStamp;
  }

  /** Time of the first sample (ms), 0 if none. */
  public long getAbsStartTimeStamp()
  {
    return dataItemCount == 0 ? 0 : arrTimeStamp[0];
  }

  /** Time of the last sample (ms), 0 if none. */
  public long getAbsEndTimeStamp()
  {
    return dataItemCount == 0 ? 0 : arrTimeStamp[dataItemCount - 1];
  }

  /** Start of the first sample, which ends at its timestamp and covers avgCount packets. */
  public long getAveragedStartTime(long interval)
  {
    return getAbsStartTimeStamp() - interval * avgCount;
  }

  public long getAveragedEndTime(long interval)
  {
    return getAbsEndTimeStamp();
  }

  /** Time of the first sample of a moving graph (the window's start). */
  public double getMovingTimeStampInLastViewMode()
  {
    return getAbsStartTimeStamp();
  }

  /** Time of the last sample (ms), as getAbsEndTimeStamp. */
  public long getEndTime()
  {
    return getAbsEndTimeStamp();
  }

  public String getActiveParitionName()
  {
    return graphNamesObj == null ? null : graphNamesObj.getPartitionDirName();
  }

  public String getCurrentPartitionGDFVersion()
  {
    return graphNamesObj == null ? null : graphNamesObj.getGDFVersion();
  }

  /**
   * Adds the NF metrics' samples as graphs: each NF sample goes to the first sample of this data
   * whose time is not before it (NF samples after the last sample are left out).
   */
  public void setNfTimeBasedTestRunData(pac1.Bean.dashboard.data.nf.data.NFTimeBasedTestRunData nfData)
  {
    if(nfData == null || nfData.getArrTimeStamp() == null)
      return;
    long[] nfTimeStamps = nfData.getArrTimeStamp();
    for(GraphUniqueKeyDTO dto : nfData.getHmNFData().keySet())
    {
      pac1.Bean.dashboard.data.nf.dto.NFTimeBasedDataDTO nf = nfData.getHmNFData().get(dto);
      TimeBasedDTO timeBasedDTO = newTimeBasedDTO(dto);
      GraphStats stats = new GraphStats();
      for(int i = 0; i < Math.min(nfTimeStamps.length, nf.getArrGraphSamplesData().length); i++)
      {
        int idx = 0;
        while(idx < dataItemCount && arrTimeStamp[idx] < nfTimeStamps[i])
          idx++;
        if(idx >= dataItemCount)
          break;
        double value = nf.getArrGraphSamplesData()[i];
        stats.reset();
        stats.setGraphValue(value);
        stats.setAvgData(value);
        stats.setMinData(value);
        stats.setMaxData(value);
        stats.setCount(nf.getArrCountData() != null && i < nf.getArrCountData().length ? nf.getArrCountData()[i] : 1);
        stats.setSumSquare(value * value * stats.getCount());
        timeBasedDTO.mergeSample(idx, stats);
      }
      hmTimeBasedDTO.put(dto, timeBasedDTO);
    }
  }

  public DerivedDataProcessor getDerivedDataProcessor()
  {
    derivedDataProcessor.setTimeBasedTestRunData(this);
    return derivedDataProcessor;
  }

  /** Statistics of the derived graph's samples, null if there is no such derived graph. */
  public GraphStats getGraphStatsForDerivedGraphNumber(int derivedGraphNumber)
  {
    GraphStats stats = new GraphStats();
    return getDerivedDataProcessor().getDerivedGraphStats(derivedGraphNumber, stats) ? stats : null;
  }

  public String getKey()
  {
    return key;
  }

  public pac1.Bean.dashboard.data.db.DBGraphsDataProcessor getDbGraphsDataProcessor()
  {
    return dbGraphsDataProcessor;
  }

  public void setDbGraphsDataProcessor(pac1.Bean.dashboard.data.db.DBGraphsDataProcessor dbGraphsDataProcessor)
  {
    this.dbGraphsDataProcessor = dbGraphsDataProcessor;
  }

  public TestRunDataType getTestRunDataTypeObj()
  {
    return testRunDataTypeObj;
  }

  public GraphNames getGraphNamesObj()
  {
    return graphNamesObj;
  }

  public void setGraphNamesObj(GraphNames graphNamesObj)
  {
    this.graphNamesObj = graphNamesObj;
  }

  public TestRunData getTestRunDataObj()
  {
    return testRunData;
  }

  public void setTestRunDataObj(TestRunData testRunData)
  {
    this.testRunData = testRunData;
  }

  public int getTestRun_Partition_Type()
  {
    return testRunData == null ? -1 : testRunData.getTestRun_Partition_Type();
  }

  public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO()
  {
    return arrGraphUniqueKeyDTO;
  }

  public int getActiveGraphNum()
  {
    return arrGraphUniqueKeyDTO.length;
  }

  public long getTotalActiveGraphNumber()
  {
    return hmTimeBasedDTO.size();
  }

  public LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> getHmTimeBasedDTO()
  {
    return hmTimeBasedDTO;
  }

  public void setHmTimeBasedDTO(LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmTimeBasedDTO)
  {
    this.hmTimeBasedDTO = hmTimeBasedDTO;
  }

  public HashMap getPercentileDataMap()
  {
    return percentileDataMap;
  }

  public void setPercentileDataMap(HashMap percentileDataMap)
  {
    this.percentileDataMap = percentileDataMap;
  }

  public int getAvgCount()
  {
    return (int)avgCount;
  }

  public long getAvgCounter()
  {
    return avgCounter;
  }

  /** Number of packets in the last sample so far. */
  public long getAvgSampleCount()
  {
    return avgCounter == 0 ? avgCount : avgCounter;
  }

  public int getMaxSampleInGraph()
  {
    return maxSampleInGraph;
  }

  public boolean isMovingGraph()
  {
    return movingGraph;
  }

  public long getLastAccessTime()
  {
    return lastAccessTime;
  }

  public void setLastAccessTime(long lastAccessTime)
  {
    this.lastAccessTime = lastAccessTime;
  }

  public long getTotalProcessingTime()
  {
    return totalProcessingTime;
  }

  public void logInfo()
  {
    Log.debugLogAlways(className, "logInfo", "", "", toString());
  }

  public void logGraphSamples()
  {
    for(GraphUniqueKeyDTO dto : hmTimeBasedDTO.keySet())
      Log.debugLogAlways(className, "logGraphSamples", "", "", dto + " = " + Arrays.toString(Arrays.copyOf(hmTimeBasedDTO.get(dto).getArrGraphSamplesData(), Math.min(dataItemCount, hmTimeBasedDTO.get(dto).getArrGraphSamplesData().length))));
  }

  public String toString()
  {
    return "TimeBasedTestRunData [key=" + key + ", samples=" + dataItemCount + ", graphs=" + hmTimeBasedDTO.size() + ", avgCount=" + avgCount + ", moving=" + movingGraph + ", lastTimeStamp=" + (long)absTimeStamp + "]";
  }
}
