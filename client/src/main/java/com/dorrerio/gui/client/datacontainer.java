/*
 * Holds data packets in a first-in, first-out list shared between a producer calling putPackets
 * and a consumer calling getPackets, with all three methods synchronized on the instance. A
 * consumer blocks in getPackets while the list is empty until notifyWaitingThreads wakes it;
 * putPackets only appends and records the packet's absolute timestamp for profiling logs.
 */
package com.dorrerio.gui.client;

import java.util.ArrayList;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.data;

public class datacontainer 
{
  public String className = "datacontainer";
  /**
   * Index 0 is the oldest packet; all access is guarded by this object's monitor.
   */
  private ArrayList<data>   arrAvailableDataPkts = new ArrayList<data>();
  public ElapsedTime elapsedTime = null ;
  /**
   * Zero means no packet has been stored yet, so the first putPackets only records its timestamp
   * and logs no gap.
   */
  private long prevPacketTimeStamp = 0;
  
  public datacontainer (ElapsedTime elapsedTime)
  {
    this.elapsedTime = elapsedTime;
  }
  
  /**
   * Returns null after any exception, so callers must handle null as "nothing received".
   */
  public synchronized data getPackets()
  {
    try
    {
      if( Start.debugLevel > 1 )
        Log.debugLogAlways (className,"getPackets", "", "", "Method Called."+ " Available Data Packets In Queue = "+arrAvailableDataPkts.size());

      data rtdData = null;
      // The wait is guarded once, not looped, so if the thread wakes while the list is still
      // empty, get(0) throws and the catch returns null.
      if(arrAvailableDataPkts.size() == 0)
        wait();
      rtdData = arrAvailableDataPkts.get(0);
      arrAvailableDataPkts.remove(0);
      return rtdData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog (className,"getPackets", "", "", "Exception - ", e);
      return null;
    }
  }

  public synchronized void putPackets(data _data)
  {
    try
    {
      if( Start.debugLevel > 1 )
        Log.debugLogAlways (className,"putPackets", "", "", "Method Called. Seq Number = " + _data.getSeqNum()+
            ", Total Packets in Queue = " + arrAvailableDataPkts.size() + 
            ", TimeStamp = " + ExecutionDateTime.convertDateTimeStampToFormattedString((long) _data.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null));

      if( prevPacketTimeStamp == 0)
      {
        if( Start.debugLevel > 1 )
          Log.debugLogAlways (className,"putPackets", "", "", "Initializing TimeStamp First Time.");
        prevPacketTimeStamp = (long) _data.getAbsTimeStamp();  
      }  
      else
      {
        if( Start.profileMode > 1 )
        {
          // Gap between consecutive packets in the timestamp's own units, logged only when
          // profileMode exceeds 1.
          long diff = (long) (_data.getAbsTimeStamp() - prevPacketTimeStamp);
          Log.debugLogAlways (className,"putPackets", "", "", "Packet Diff = " + ExecutionDateTime.convertTimeToFormattedString(diff, ":"));
        }  
        prevPacketTimeStamp = (long) _data.getAbsTimeStamp();
      }
      arrAvailableDataPkts.add(_data);
    }
    catch(Exception e)
    {
      e.printStackTrace ();
    }
  }
  
  /**
   * putPackets never notifies, so consumers blocked in getPackets wake only when this is called.
   */
  public synchronized void  notifyWaitingThreads()
  {
    notifyAll();
  }
}
