package pac1.Bean.dashboard.data;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Stack;

import pac1.Bean.Log;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.data;
import pac1.Bean.GraphName.GraphNames;

/**
 * The data packets of a test run held in memory, in time order, with the partitions they come
 * from and the graph names of each partition and GDF version. With a limit set (init), only the
 * latest packets are kept.
 */
public class TestRunPacketCache implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "TestRunPacketCache";

  private boolean cacheAllGDF = false;
  private int maxPackets = -1;
  private ArrayList<data> arrDataPackets = new ArrayList<data>();
  private ArrayList<Long> arrPartitionFileList = new ArrayList<Long>();
  private LinkedHashMap<String, PartitionDataProperties> hmPartitionPropsList = new LinkedHashMap<String, PartitionDataProperties>();
  // partition name -> latest graph names of the partition
  private LinkedHashMap<String, GraphNames> partitionWiseGraphNamesObject = new LinkedHashMap<String, GraphNames>();
  // "partition:version" -> graph names
  private LinkedHashMap<String, GraphNames> hmGraphNames = new LinkedHashMap<String, GraphNames>();

  public TestRunPacketCache(boolean cacheAllGDF)
  {
    this.cacheAllGDF = cacheAllGDF;
  }

  /** Keeps at most totalSamples packets (totalHours is only logged). */
  public void init(int totalHours, int totalSamples)
  {
    Log.debugLog(className, "init", "", "", "totalHours = " + totalHours + ", totalSamples = " + totalSamples);
    this.maxPackets = totalSamples;
    trim();
  }

  private void trim()
  {
    while(maxPackets > 0 && arrDataPackets.size() > maxPackets)
      arrDataPackets.remove(0);
  }

  public synchronized void addDataPacket(data packet)
  {
    arrDataPackets.add(packet);
    trim();
  }

  public synchronized data[] getArrDataPackets()
  {
    return arrDataPackets.toArray(new data[arrDataPackets.size()]);
  }

  public synchronized data getLastDataPacket()
  {
    return arrDataPackets.isEmpty() ? null : arrDataPackets.get(arrDataPackets.size() - 1);
  }

  public synchronized data getFirstDataPacket()
  {
    return arrDataPackets.isEmpty() ? null : arrDataPackets.get(0);
  }

  public ArrayList<Long> getArrPartitionFileList()
  {
    return arrPartitionFileList;
  }

  public LinkedHashMap<String, PartitionDataProperties> getHmPartitionPropsList()
  {
    return hmPartitionPropsList;
  }

  public LinkedHashMap<String, GraphNames> getPartitionWiseGraphNamesObject()
  {
    return partitionWiseGraphNamesObject;
  }

  private static String getGraphNamesKey(String partitionName, String version)
  {
    return (partitionName == null ? "0" : partitionName) + ":" + (version == null || version.trim().equals("") ? "0" : version.trim());
  }

  /** Adds graph names to the cache (under its partition and GDF version). */
  public synchronized void updateGraphNamesObjectInCacheList(GraphNames graphNames)
  {
    String partition = graphNames.getPartitionDirName() == null ? "0" : graphNames.getPartitionDirName();
    if(!cacheAllGDF)
    {
      // only the latest version of each partition is kept
      hmGraphNames.keySet().removeIf(key -> key.startsWith(partition + ":"));
    }
    hmGraphNames.put(getGraphNamesKey(partition, graphNames.getGDFVersion()), graphNames);
    partitionWiseGraphNamesObject.put(partition, graphNames);
  }

  public synchronized GraphNames getGraphNamesObjectByPartitionAndVersion(String partitionName, String version)
  {
    return hmGraphNames.get(getGraphNamesKey(partitionName, version));
  }

  /** Packets whose time is within start and end (milliseconds, both included). */
  public synchronized ArrayList<data> getPacketsOfSpecifiedRange(long startTime, long endTime)
  {
    ArrayList<data> list = new ArrayList<data>();
    for(data packet : arrDataPackets)
      if((long)packet.getAbsTimeStamp() >= startTime && (long)packet.getAbsTimeStamp() <= endTime)
        list.add(packet);
    return list;
  }

  /** Packets from the time on, the latest on top. */
  public synchronized Stack<data> getDataPacketsFromTime(long startTime)
  {
    Stack<data> stack = new Stack<data>();
    for(data packet : arrDataPackets)
      if((long)packet.getAbsTimeStamp() >= startTime)
        stack.push(packet);
    return stack;
  }

  /** The last packet before the time, null if none. */
  public synchronized data getPrevPacketOfInputTime(long time)
  {
    data prev = null;
    for(data packet : arrDataPackets)
    {
      if((long)packet.getAbsTimeStamp() >= time)
        break;
      prev = packet;
    }
    return prev;
  }

  /** True if the cache holds packets from the time on (the time is not before its first packet). */
  public synchronized boolean isDataAvailableOfSpecifiedTimeRange(long startTime)
  {
    data first = getFirstDataPacket();
    return first != null && (long)first.getAbsTimeStamp() <= startTime;
  }

  public synchronized String getCachePacketInfo()
  {
    data first = getFirstDataPacket();
    data last = getLastDataPacket();
    return "Packets = " + arrDataPackets.size() + (first == null ? "" : ", First Packet = " + (long)first.getAbsTimeStamp() + ", Last Packet = " + (long)last.getAbsTimeStamp()) + ", Partitions = " + arrPartitionFileList;
  }

  public synchronized void printAllPackets()
  {
    for(data packet : arrDataPackets)
      Log.debugLogAlways(className, "printAllPackets", "", "", packet.toString());
  }

  public synchronized void printCacheGraphNames()
  {
    for(String key : hmGraphNames.keySet())
      Log.debugLogAlways(className, "printCacheGraphNames", "", "", key + " = " + hmGraphNames.get(key));
  }

  public static String getPartitionNameOfPacket(data packet)
  {
    return new DecimalFormat("#").format(packet.getPartitionFileName());
  }
}
