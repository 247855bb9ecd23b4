package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * The partitions (sessions) of a test run and their data packets, read from the partitions'
 * data files (rtgMessage.dat[.N], see GraphNameUtils) for a time range.
 */
public class SessionReportData
{
  private static String className = "SessionReportData";

  private int testRun;
  private String dataDirName = null;
  private ArrayList<Long> arrPartitionFileList = null;
  private LinkedHashMap<String, PartitionDataProperties> hmPartitionPropsList = null;
  private boolean readFromTransposedFile = false;

  public SessionReportData(int testRun)
  {
    this(testRun, null, null, null);
  }

  /** dataDirName: a directory under the test run holding its partitions instead of the test run's. */
  public SessionReportData(int testRun, String dataDirName)
  {
    this(testRun, dataDirName, null, null);
  }

  public SessionReportData(int testRun, ArrayList<Long> arrPartitionFileList, LinkedHashMap hmPartitionPropsList)
  {
    this(testRun, null, arrPartitionFileList, hmPartitionPropsList);
  }

  public SessionReportData(int testRun, String dataDirName, ArrayList<Long> arrPartitionFileList, LinkedHashMap hmPartitionPropsList)
  {
    this.testRun = testRun;
    this.dataDirName = dataDirName;
    if(arrPartitionFileList == null || arrPartitionFileList.isEmpty())
      arrPartitionFileList = new PartitionInfoUtils().getAllPartitionList(0, testRun);
    this.arrPartitionFileList = arrPartitionFileList;
    this.hmPartitionPropsList = hmPartitionPropsList == null ? new LinkedHashMap<String, PartitionDataProperties>() : hmPartitionPropsList;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setReadFromTransposedFile(boolean readFromTransposedFile)
  {
    this.readFromTransposedFile = readFromTransposedFile;
  }

  public ArrayList<Long> getAvailableSessionList()
  {
    return arrPartitionFileList;
  }

  public ArrayList<Long> getArrPartitionFileList()
  {
    return arrPartitionFileList;
  }

  public String getFirstParitionName()
  {
    return arrPartitionFileList.isEmpty() ? null : arrPartitionFileList.get(0) + "";
  }

  public PartitionDataProperties getPartitionDataPropertiesOfPartition(String partitionName)
  {
    return getPartitionDataPropertiesOfPartition(partitionName, false);
  }

  /** Properties of the partition, read again from its directory when reload is set or not known. */
  public PartitionDataProperties getPartitionDataPropertiesOfPartition(String partitionName, boolean reload)
  {
    PartitionDataProperties props = hmPartitionPropsList.get(partitionName);
    if(props == null || reload)
    {
      PartitionInfoUtils utils = new PartitionInfoUtils();
      props = utils.getPartitionDataPropertiesFromPartitionDir(utils.getPartitionDirPath(partitionName, testRun));
      hmPartitionPropsList.put(partitionName, props);
    }
    return props;
  }

  /**
   * Data packets of the partition in time order, each version of its graph definition with its own
   * data file; at most maxPackets of them (all when maxPackets <= 0).
   */
  public static ArrayList<data> readPartitionPackets(int testRun, String partitionName, int maxPackets)
  {
    return readPartitionPackets(testRun, partitionName, maxPackets, null);
  }

  /** As above; the graph names of each version read are added to the cache when it is given. */
  public static ArrayList<data> readPartitionPackets(int testRun, String partitionName, int maxPackets, TestRunPacketCache cache)
  {
    ArrayList<data> list = new ArrayList<data>();
    ArrayList<Integer> versions = GraphNameUtils.getGDFVersions(testRun, partitionName);
    data prev = null;
    for(Integer version : versions)
    {
      GraphNames graphNames = new GraphNames(testRun, null, null, partitionName, version + "", false);
      if(graphNames.getGroupGraphMap().isEmpty())
        continue;
      if(cache != null)
        cache.updateGraphNamesObjectInCacheList(graphNames);
      String fileName = GraphNameUtils.getDataFilePath(testRun, partitionName, version + "");
      File file = new File(fileName);
      if(!file.exists())
        continue;
      int size = graphNames.getSizeOfMsgData();
      InputStream in = null;
      try
      {
        in = new FileInputStream(file);
        byte[] bytes = new byte[size];
        while(readFully(in, bytes))
        {
          data packet = new data();
          packet.initForNewTimeBasedData(graphNames);
          packet.genRawData(bytes, prev);
          list.add(packet);
          prev = packet;
          if(maxPackets > 0 && list.size() >= maxPackets)
            return list;
        }
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "readPartitionPackets", "", "", "Exception in reading " + fileName, e);
      }
      finally
      {
        try
        {
          if(in != null)
            in.close();
        }
        catch(Exception e)
        {
        }
      }
    }
    return list;
  }

  private static boolean readFully(InputStream in, byte[] bytes) throws java.io.IOException
  {
    int off = 0;
    while(off < bytes.length)
    {
      int n = in.read(bytes, off, bytes.length - off);
      if(n < 0)
        return false;
      off += n;
    }
    return true;
  }

  private String partitionNameForRead(Long partition)
  {
    return dataDirName == null ? partition + "" : dataDirName + "/" + partition;
  }

  /** All packets of the test run's partitions. */
  private ArrayList<data> readAllPackets(TestRunPacketCache cache)
  {
    ArrayList<data> list = new ArrayList<data>();
    if(arrPartitionFileList.isEmpty())
      list.addAll(readPartitionPackets(testRun, dataDirName, -1, cache));
    for(Long partition : arrPartitionFileList)
      list.addAll(readPartitionPackets(testRun, partitionNameForRead(partition), -1, cache));
    return list;
  }

  /** Duration in milliseconds from the first packet to the end of the last one (0 if none). */
  public long getTotalDurationOfAllPartitions()
  {
    ArrayList<data> packets = readAllPackets(null);
    if(packets.isEmpty())
      return 0;
    data first = packets.get(0);
    data last = packets.get(packets.size() - 1);
    return (long)last.getAbsTimeStamp() - (long)first.getAbsTimeStamp() + last.getInterval();
  }

  /** Duration in milliseconds of one partition's packets. */
  public long getPartitionDuration(String partitionName)
  {
    ArrayList<data> packets = readPartitionPackets(testRun, partitionName, -1);
    if(packets.isEmpty())
      return 0;
    data last = packets.get(packets.size() - 1);
    return (long)last.getAbsTimeStamp() - (long)packets.get(0).getAbsTimeStamp() + last.getInterval();
  }

  /** The range and the partitions that hold it (first partition starting at or before start). */
  public SessionDataInfo getSessionInfoForSpecifiedDates(long startTime, long endTime)
  {
    String first = null, last = null;
    for(Long partition : arrPartitionFileList)
    {
      long partitionStart = ExecutionDateTime.convertFormattedDateToMilliscond(partition + "", DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
      if(partitionStart <= startTime || first == null)
        first = partition + "";
      if(partitionStart <= endTime)
        last = partition + "";
    }
    return new SessionDataInfo(startTime, endTime, first, last);
  }

  /** The last N minutes up to the test run's last packet. */
  public SessionDataInfo getSessionInfoForLastNMinute(long minutes)
  {
    return getTimeRangeOfLastNMinutes(minutes);
  }

  public SessionDataInfo getTimeRangeOfLastNMinutes(long minutes)
  {
    ArrayList<data> packets = readAllPackets(null);
    long end = packets.isEmpty() ? System.currentTimeMillis() : (long)packets.get(packets.size() - 1).getAbsTimeStamp();
    return getSessionInfoForSpecifiedDates(end - minutes * 60000L, end);
  }

  /** Reads the packets of the range into the cache (with the partitions' graph names). */
  public void getDataPacketsOfSpecifiedTimeRange(SessionDataInfo sessionDataInfo, TestRunPacketCache cache)
  {
    for(Long partition : arrPartitionFileList)
    {
      if(!cache.getArrPartitionFileList().contains(partition))
        cache.getArrPartitionFileList().add(partition);
      cache.getHmPartitionPropsList().put(partition + "", getPartitionDataPropertiesOfPartition(partition + ""));
    }
    for(data packet : readAllPackets(cache))
    {
      long time = (long)packet.getAbsTimeStamp();
      if(time >= sessionDataInfo.getStartTimeStamp() && time <= sessionDataInfo.getEndTimeStamp())
        cache.addDataPacket(packet);
    }
  }

  /** Graph names in force at the time: those of the partition holding it, latest version. */
  public GraphNames getGraphNamesBasedOnRTGTimestamp(long timeStamp)
  {
    SessionDataInfo info = getSessionInfoForSpecifiedDates(timeStamp, timeStamp);
    if(info.getFirstSessionDataFile() == null)
      return new GraphNames(testRun);
    return new GraphNames(testRun, null, null, info.getFirstSessionDataFile(), null, false);
  }
}
