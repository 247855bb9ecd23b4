/*
 * Holds a running thread-dump count and a concurrent map of AlertTDInstanceInfo keyed by string.
 * Only incrementTotalTDCount is synchronized, and setMapTDInfo replaces the whole map reference.
 */
package com.dorrerio.gui.server.TD;

import java.util.concurrent.ConcurrentHashMap;

public class ThreadDumpRules
{
  private int totalTDCount = 0;
  private ConcurrentHashMap<String, AlertTDInstanceInfo> mapTDInfo = new ConcurrentHashMap<String, AlertTDInstanceInfo>();
  
  public int getTotalTDCount()
  {
    return totalTDCount;
  }

  public void setTotalTDCount(int totalTDCount)
  {
    this.totalTDCount = totalTDCount;
  }
  
  public synchronized void incrementTotalTDCount()
  {
    totalTDCount++;
  }
  
  public ConcurrentHashMap<String, AlertTDInstanceInfo> getMapTDInfo()
  {
    return mapTDInfo;
  }

  public void setMapTDInfo(ConcurrentHashMap<String, AlertTDInstanceInfo> mapTDInfo)
  {
    this.mapTDInfo = mapTDInfo;
  }

}
