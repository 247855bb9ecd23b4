package pac1.Bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.HashMap;

import pac1.Bean.GraphName.GraphNames;

/**
 * One data packet of a test run (a record of rtgMessage.dat, see DataPacketInfo and GraphNames),
 * with the statistics of every graph since the start of the test run (running average, min, max,
 * standard deviation and count) kept per graph data index.
 */
public class data implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "data";

  private int debugLevel = 0;

  // raw packet (header and graph values) in doubles
  private double[] arrRawData = new double[DataPacketInfo.HEADER_SIZE];
  private int msgDataLength = DataPacketInfo.HEADER_SIZE * 8;

  // per graph data index: data type where a graph starts, else -1
  private byte[] arrDataType = new byte[0];

  // per graph data index: statistics since the start of the test run
  private double[] graphData = new double[0];
  private double[] avgData = new double[0];
  private double[] minData = new double[0];
  private double[] maxData = new double[0];
  private double[] stdDev = new double[0];
  private double[] sumSquare = new double[0];
  private long[] cumCount = new long[0];
  private int processedDataLen = 0;

  private TestControlData testCtrlDataObj = new TestControlData();
  private byte[] arrCompressedGDF = null;
  private HashMap<GraphUniqueKeyDTO, Object> hmVisualizationData = new HashMap<GraphUniqueKeyDTO, Object>();
  private pac1.Bean.AlertEx.AlertSummary alertSummary = null;

  private transient MappedByteBuffer mappedByteBuffer = null;
  private transient boolean readAsMemoryMapped = false;
  private int startPos = 0;

  public data()
  {
  }

  public data(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  /**
   * Makes the packet fit the graph names: its size, and which graph data index starts a graph of
   * which data type. The statistics start again.
   */
  public void initForNewTimeBasedData(GraphNames graphNames)
  {
    msgDataLength = graphNames.getSizeOfMsgData();
    int len = msgDataLength / 8;
    double[] raw = new double[len];
    System.arraycopy(arrRawData, 0, raw, 0, Math.min(arrRawData.length, DataPacketInfo.HEADER_SIZE));
    arrRawData = raw;
    arrDataType = new byte[len];
    java.util.Arrays.fill(arrDataType, (byte)-1);
    for(GraphUniqueKeyDTO key : graphNames.getGraphUniqueKeyDTO())
      if(key.getGraphDataIndex() >= 0)
        arrDataType[key.getGraphDataIndex()] = key.getGraphDataType();
    graphData = new double[len];
    avgData = new double[len];
    minData = new double[len];
    maxData = new double[len];
    stdDev = new double[len];
    sumSquare = new double[len];
    cumCount = new long[len];
    processedDataLen = 0;
  }

  /** Opcode in the header of a packet in the buffer (little-endian). */
  public static long getOpcodeFromBB(ByteBuffer buffer)
  {
    return (long)buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).getDouble(DataPacketInfo.OPCODE_INDEX * 8);
  }

  public static long getSeqNumFromBB(ByteBuffer buffer)
  {
    return (long)buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).getDouble(DataPacketInfo.SEQ_NUM_INDEX * 8);
  }

  /** Takes the header (test run, opcode, times, partition) from a packet or message in the buffer. */
  public void setTestRunInfo(ByteBuffer buffer)
  {
    ByteBuffer b = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    for(int i = 0; i < DataPacketInfo.HEADER_SIZE && (i + 1) * 8 <= b.limit(); i++)
      arrRawData[i] = b.getDouble(i * 8);
  }

  /** Makes the packet fit the graph names, as initForNewTimeBasedData. */
  public void initForActiveGraphsData(GraphNames graphNames)
  {
    initForNewTimeBasedData(graphNames);
  }

  /** Reads the packet from bytes (little-endian doubles) and adds it to the statistics of prev. */
  public void genRawData(byte[] bytes, data prev)
  {
    ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    int len = bytes.length / 8;
    if(arrRawData.length != len)
      arrRawData = new double[len];
    for(int i = 0; i < len; i++)
      arrRawData[i] = buffer.getDouble(i * 8);
    msgDataLength = bytes.length;
    process(prev);
  }

  /** Reads the packet (msgDataLength bytes at startPos) from the memory mapped buffer set before. */
  public void genRawData()
  {
    if(mappedByteBuffer == null)
      return;
    byte[] bytes = new byte[msgDataLength];
    mappedByteBuffer.position(startPos);
    mappedByteBuffer.get(bytes);
    genRawData(bytes, this);
  }

  /** Running statistics: those of prev (if it fits this packet) with this packet's values added. */
  private void process(data prev)
  {
    int len = Math.min(arrRawData.length, arrDataType.length);
    boolean usePrev = prev != null && prev.cumCount.length == len && prev.getTestRun() == getTestRun();
    for(int i = DataPacketInfo.HEADER_SIZE; i < len; i++)
    {
      byte type = arrDataType[i];
      if(type < 0)
        continue;
      double value = arrRawData[i];
      double min = value, max = value, sumSq = value * value;
      long count = 1;
      if(type == GraphNames.DATA_TYPE_TIMES || type == GraphNames.DATA_TYPE_TIMES_STD)
      {
        min = arrRawData[i + 1];
        max = arrRawData[i + 2];
        count = (long)arrRawData[i + 3];
        sumSq = type == GraphNames.DATA_TYPE_TIMES_STD ? arrRawData[i + 4] : value * value * count;
      }
      graphData[i] = value;
      long prevCount = usePrev ? prev.cumCount[i] : 0;
      double prevSum = usePrev ? prev.avgData[i] * prevCount : 0;
      long total = prevCount + (count > 0 ? count : 0);
      cumCount[i] = total;
      if(count > 0 && !Double.isNaN(value))
      {
        avgData[i] = total == 0 ? 0 : (prevSum + value * count) / total;
        minData[i] = prevCount == 0 ? min : Math.min(prev.minData[i], min);
        maxData[i] = prevCount == 0 ? max : Math.max(prev.maxData[i], max);
        sumSquare[i] = (usePrev ? prev.sumSquare[i] : 0) + sumSq;
      }
      else if(usePrev)
      {
        avgData[i] = prev.avgData[i];
        minData[i] = prev.minData[i];
        maxData[i] = prev.maxData[i];
        sumSquare[i] = prev.sumSquare[i];
      }
      double variance = total == 0 ? 0 : sumSquare[i] / total - avgData[i] * avgData[i];
      stdDev[i] = Math.sqrt(Math.max(0, variance));
    }
    processedDataLen = len;
  }

  /**
   * The values of the graph of the key in this packet: for times graphs average, min, max, count
   * (and sum of squares), for others the value as average, min and max with count 1. A key with no
   * data index in this packet gives empty stats.
   */
  public void getGraphStats(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphStats graphStats)
  {
    graphStats.reset();
    int idx = graphUniqueKeyDTO.getGraphDataIndex();
    byte type = graphUniqueKeyDTO.getGraphDataType();
    graphStats.setGraphDataType(type);
    if(idx < DataPacketInfo.HEADER_SIZE || idx >= arrRawData.length)
      return;
    double value = arrRawData[idx];
    graphStats.setGraphValue(value);
    graphStats.setAvgData(value);
    graphStats.setLastSample(value);
    if((type == GraphNames.DATA_TYPE_TIMES || type == GraphNames.DATA_TYPE_TIMES_STD) && idx + 3 < arrRawData.length)
    {
      long count = (long)arrRawData[idx + 3];
      graphStats.setMinData(arrRawData[idx + 1]);
      graphStats.setMaxData(arrRawData[idx + 2]);
      graphStats.setCount(count);
      double sumSq = (type == GraphNames.DATA_TYPE_TIMES_STD && idx + 4 < arrRawData.length) ? arrRawData[idx + 4] : value * value * count;
      graphStats.setSumSquare(sumSq);
      graphStats.setStdDev(count == 0 ? 0 : Math.sqrt(Math.max(0, sumSq / count - value * value)));
    }
    else
    {
      graphStats.setMinData(value);
      graphStats.setMaxData(value);
      graphStats.setCount(Double.isNaN(value) ? 0 : 1);
      graphStats.setSumSquare(value * value);
      graphStats.setStdDev(0);
    }
  }

  /**
   * Makes this packet (initialized for the graph names) the source packet reduced to the active
   * graphs: its header, and the values and statistics of the active graphs only (others empty),
   * with the alert summary.
   */
  public void generateDataForActiveGraphs(GraphNames graphNames, java.util.ArrayList<GraphUniqueKeyDTO> activeGraphs, data source, pac1.Bean.AlertEx.AlertSummary alertSummary)
  {
    System.arraycopy(source.arrRawData, 0, arrRawData, 0, Math.min(DataPacketInfo.HEADER_SIZE, source.arrRawData.length));
    java.util.Arrays.fill(arrRawData, DataPacketInfo.HEADER_SIZE, arrRawData.length, Double.NaN);
    this.alertSummary = alertSummary;
    this.testCtrlDataObj = source.testCtrlDataObj;
    if(activeGraphs == null)
      return;
    for(GraphUniqueKeyDTO dto : activeGraphs)
    {
      int idx = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(dto);
      if(idx < 0 || idx >= source.arrRawData.length || idx >= arrRawData.length)
        continue;
      int size = GraphNames.getElementSizeByDataType(graphNames.getDataTypeNum(dto.getGroupId(), dto.getGraphId()));
      System.arraycopy(source.arrRawData, idx, arrRawData, idx, Math.min(size, arrRawData.length - idx));
      if(idx < source.graphData.length && idx < graphData.length)
      {
        graphData[idx] = source.graphData[idx];
        avgData[idx] = source.avgData[idx];
        minData[idx] = source.minData[idx];
        maxData[idx] = source.maxData[idx];
        stdDev[idx] = source.stdDev[idx];
        sumSquare[idx] = source.sumSquare[idx];
        cumCount[idx] = source.cumCount[idx];
      }
    }
    processedDataLen = arrRawData.length;
  }

  public pac1.Bean.AlertEx.AlertSummary getAlertSummary()
  {
    return alertSummary;
  }

  public void setAlertSummary(pac1.Bean.AlertEx.AlertSummary alertSummary)
  {
    this.alertSummary = alertSummary;
  }

  /** The value at a graph data index of the raw packet. */
  public double getRawData(int idx)
  {
    return arrRawData[idx];
  }

  public void setRawData(int idx, double value)
  {
    arrRawData[idx] = value;
  }

  public double[] getArrRawData()
  {
    return arrRawData;
  }

  public static double convTo3DigitDecimal(double value)
  {
    if(Double.isNaN(value) || Double.isInfinite(value))
      return value;
    return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).doubleValue();
  }

  public int getOpcode()
  {
    return (int)arrRawData[DataPacketInfo.OPCODE_INDEX];
  }

  public int getTestRun()
  {
    return (int)arrRawData[DataPacketInfo.TEST_RUN_INDEX];
  }

  public long getSeqNum()
  {
    return (long)arrRawData[DataPacketInfo.SEQ_NUM_INDEX];
  }

  public void setSeqNum(long seqNum)
  {
    arrRawData[DataPacketInfo.SEQ_NUM_INDEX] = seqNum;
  }

  /** Time of the packet in milliseconds since the epoch. */
  public double getAbsTimeStamp()
  {
    return arrRawData[DataPacketInfo.ABS_TIME_STAMP_INDEX];
  }

  /** Interval of the packet in milliseconds. */
  public long getInterval()
  {
    return (long)arrRawData[DataPacketInfo.INTERVAL_INDEX];
  }

  public void setInterval(long interval)
  {
    arrRawData[DataPacketInfo.INTERVAL_INDEX] = interval;
  }

  public double getIntervalInMinutes()
  {
    return getInterval() / 60000.0;
  }

  public double getIntervalInSeconds()
  {
    return getInterval() / 1000.0;
  }

  /** Partition of the packet (its yyyyMMddHHmmss name as a number; 0 when not partitioned). */
  public long getPartitionFileName()
  {
    return (long)arrRawData[DataPacketInfo.PARTITION_FILE_NAME_INDEX];
  }

  public int getPartitionFileVersion()
  {
    return (int)arrRawData[DataPacketInfo.PARTITION_FILE_VERSION_INDEX];
  }

  public long getGdfChangeTimeStamp()
  {
    return (long)arrRawData[DataPacketInfo.GDF_CHANGE_TIME_STAMP_INDEX];
  }

  public int getMsgDataLength()
  {
    return msgDataLength;
  }

  public double[] getGraphData()
  {
    return graphData;
  }

  public double[] getAvgData()
  {
    return avgData;
  }

  public double[] getMinData()
  {
    return minData;
  }

  public double[] getMaxData()
  {
    return maxData;
  }

  public double[] getStdDev()
  {
    return stdDev;
  }

  public long[] getCumCount()
  {
    return cumCount;
  }

  public int getProcessedDataLen()
  {
    return processedDataLen;
  }

  public TestControlData getTestCtrlDataObj()
  {
    return testCtrlDataObj;
  }

  public void setTestCtrlDataObj(TestControlData testCtrlDataObj)
  {
    this.testCtrlDataObj = testCtrlDataObj;
  }

  public byte[] getArrCompressedGDF()
  {
    return arrCompressedGDF;
  }

  public void setArrCompressedGDF(byte[] arrCompressedGDF)
  {
    this.arrCompressedGDF = arrCompressedGDF;
  }

  public byte[] getArrCompressedGDFInfoDTO()
  {
    return arrCompressedGDF;
  }

  public HashMap<GraphUniqueKeyDTO, Object> getHmVisualizationData()
  {
    return hmVisualizationData;
  }

  public void setMappedByteBuffer(MappedByteBuffer mappedByteBuffer)
  {
    this.mappedByteBuffer = mappedByteBuffer;
  }

  public boolean isReadAsMemoryMapped()
  {
    return readAsMemoryMapped;
  }

  public void setReadAsMemoryMapped(boolean readAsMemoryMapped)
  {
    this.readAsMemoryMapped = readAsMemoryMapped;
  }

  public int getStartPos()
  {
    return startPos;
  }

  public void setStartPos(int startPos)
  {
    this.startPos = startPos;
  }

  /** A copy of the packet that shares no arrays with it. */
  public data copy()
  {
    data obj = new data(debugLevel);
    obj.arrRawData = arrRawData.clone();
    obj.msgDataLength = msgDataLength;
    obj.arrDataType = arrDataType.clone();
    obj.graphData = graphData.clone();
    obj.avgData = avgData.clone();
    obj.minData = minData.clone();
    obj.maxData = maxData.clone();
    obj.stdDev = stdDev.clone();
    obj.sumSquare = sumSquare.clone();
    obj.cumCount = cumCount.clone();
    obj.processedDataLen = processedDataLen;
    obj.testCtrlDataObj = testCtrlDataObj;
    obj.hmVisualizationData = new HashMap<GraphUniqueKeyDTO, Object>(hmVisualizationData);
    return obj;
  }

  public String toString()
  {
    return "data [testRun=" + getTestRun() + ", seqNum=" + getSeqNum() + ", absTimeStamp=" + (long)getAbsTimeStamp() + ", interval=" + getInterval() + ", partition=" + getPartitionFileName() + ", version=" + getPartitionFileVersion() + "]";
  }
}
