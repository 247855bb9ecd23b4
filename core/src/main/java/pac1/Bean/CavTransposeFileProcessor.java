package pac1.Bean;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;

/**
 * Reader of a transposed data file: the data file of a partition and graph definition version
 * (rtgMessage.dat[.N], N packets of P little-endian doubles, see DataPacketInfo) with its doubles
 * in column order, rtgMessage.dat[.N].trans: for each of the P places of a packet the N values in
 * packet order, so that one graph (or the time stamps) of all packets is read in one run. The
 * transposed file is written from the data file when it is missing or older.
 */
public class CavTransposeFileProcessor
{
  private static String className = "CavTransposeFileProcessor";
  public static final String TRANSPOSED_FILE_SUFFIX = ".trans";

  private int debugLevel;
  private MappedByteBuffer mappedByteBuffer = null;
  private int numSamples = 0;
  private int interval = 0;
  private int startTSIndex = 0;
  private int endTSIndex = 0;
  private CavTransRTGInfo transRTGInfo = null;

  public CavTransposeFileProcessor(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  /** Maps the transposed file of the partition's version (writing it first if needed); false when there is no data. */
  public boolean init(SessionReportData sessionReportData, String partitionName, int sequence)
  {
    mappedByteBuffer = null;
    numSamples = 0;
    try
    {
      int testRun = sessionReportData.getTestRun();
      int packetSize = new GraphNames(testRun, null, null, partitionName, sequence + "", false).getSizeOfMsgData();
      File dataFile = new File(GraphNameUtils.getDataFilePath(testRun, partitionName, sequence + ""));
      File transFile = new File(dataFile.getPath() + TRANSPOSED_FILE_SUFFIX);
      if(!dataFile.exists() || packetSize <= 0)
        return false;
      if(!transFile.exists() || transFile.lastModified() < dataFile.lastModified())
        transpose(dataFile, transFile, packetSize);
      numSamples = (int)(transFile.length() / packetSize);
      if(numSamples == 0)
        return false;
      try(RandomAccessFile file = new RandomAccessFile(transFile, "r"))
      {
        mappedByteBuffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, (long)numSamples * packetSize);
      }
      mappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
      if(debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "Mapped " + transFile + " with " + numSamples + " samples");
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception for partition " + partitionName + ", sequence " + sequence + " - ", e);
      return false;
    }
  }

  private static void transpose(File dataFile, File transFile, int packetSize) throws Exception
  {
    byte[] in = Files.readAllBytes(dataFile.toPath());
    int count = in.length / packetSize;
    int places = packetSize / 8;
    byte[] out = new byte[count * packetSize];
    for(int i = 0; i < count; i++)
      for(int c = 0; c < places; c++)
        System.arraycopy(in, i * packetSize + c * 8, out, (c * count + i) * 8, 8);
    Files.write(transFile.toPath(), out);
  }

  public int getNumOfSamplesInTransFile()
  {
    return numSamples;
  }

  public void setInterval(int interval)
  {
    this.interval = interval;
  }

  public void setStartTSIndexOfTransRTG(int startTSIndex)
  {
    this.startTSIndex = startTSIndex;
  }

  public void setEndTSIndexOfTransRTGdex(int endTSIndex)
  {
    this.endTSIndex = endTSIndex;
  }

  /** Read position at the first sample to read (set by setStartTSIndexOfTransRTG). */
  public void initTransRTGInfo(String partitionName, int sequence)
  {
    int column = numSamples * 8;
    transRTGInfo = new CavTransRTGInfo(partitionName, sequence, DataPacketInfo.OPCODE_INDEX * column + startTSIndex * 8,
        DataPacketInfo.ABS_TIME_STAMP_INDEX * column + startTSIndex * 8, DataPacketInfo.ABS_TIME_STAMP_INDEX * column + endTSIndex * 8, startTSIndex);
  }

  public CavTransRTGInfo getTransRTGInfo()
  {
    return transRTGInfo;
  }

  public MappedByteBuffer getMappedByteBuffer()
  {
    return mappedByteBuffer;
  }

  /** A double read in the mapped file's byte order, as read in the given order. */
  public double convertByteOrder(double value, ByteOrder order)
  {
    if(mappedByteBuffer == null || mappedByteBuffer.order().equals(order))
      return value;
    return Double.longBitsToDouble(Long.reverseBytes(Double.doubleToRawLongBits(value)));
  }

  public void incrementTransRTGInfoPosition()
  {
    transRTGInfo.increment();
  }

  private double value(int place)
  {
    return mappedByteBuffer.getDouble((place * numSamples + transRTGInfo.getSampleIndex()) * 8);
  }

  /** The values of the key's graph in the current sample, as data.getGraphStats gives them. */
  public void getGraphStats(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphStats graphStats)
  {
    graphStats.reset();
    int idx = graphUniqueKeyDTO.getGraphDataIndex();
    byte type = graphUniqueKeyDTO.getGraphDataType();
    graphStats.setGraphDataType(type);
    int places = mappedByteBuffer.capacity() / 8 / numSamples;
    if(idx < DataPacketInfo.HEADER_SIZE || idx >= places)
      return;
    double value = value(idx);
    graphStats.setGraphValue(value);
    graphStats.setAvgData(value);
    graphStats.setLastSample(value);
    if((type == GraphNames.DATA_TYPE_TIMES || type == GraphNames.DATA_TYPE_TIMES_STD) && idx + 3 < places)
    {
      long count = (long)value(idx + 3);
      graphStats.setMinData(value(idx + 1));
      graphStats.setMaxData(value(idx + 2));
      graphStats.setCount(count);
      double sumSq = (type == GraphNames.DATA_TYPE_TIMES_STD && idx + 4 < places) ? value(idx + 4) : value * value * count;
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
}
