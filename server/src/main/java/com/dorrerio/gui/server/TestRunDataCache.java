/*
 * Holds two maps with Integer keys: one to TestRunDataProcessor for online test runs and one to
 * TestRunDataExt for offline runs. The constructor starts both empty. The getters return the live
 * maps, so callers add and remove entries directly, and the setters swap in a whole map. Neither
 * map is synchronized here.
 */
package com.dorrerio.gui.server;

import java.util.LinkedHashMap;

import pac1.Bean.TestRunDataExt;

public class TestRunDataCache 
{
  String className = "TestRunDataCache";
  /**
   * Map for Online Test Run
   */
  private LinkedHashMap<Integer, TestRunDataProcessor> onlineTestRunMap = null;
  /**
   * Map for Offline Test Run
   */
  private LinkedHashMap<Integer, TestRunDataExt> offlineTestRunMap = null;
  
  /**
   * Constructor to initialize the TestRunDataCache
   */
  public TestRunDataCache()
  {
    // LinkedHashMap keeps entries in insertion order when iterated.
    onlineTestRunMap = new LinkedHashMap<Integer, TestRunDataProcessor>();
    offlineTestRunMap = new LinkedHashMap<Integer, TestRunDataExt>();
  }

  
  public LinkedHashMap<Integer, TestRunDataExt> getOfflineTestRunMap() 
  {
    return offlineTestRunMap;
  }

  public void setOfflineTestRunMap(LinkedHashMap<Integer, TestRunDataExt> offlineTestRunMap) 
  {
    this.offlineTestRunMap = offlineTestRunMap;
  }

  public LinkedHashMap<Integer, TestRunDataProcessor> getOnlineTestRunMap() 
  {
    return onlineTestRunMap;
  }

  public void setOnlineTestRunMap(LinkedHashMap<Integer, TestRunDataProcessor> onlineTestRunMap) 
  {
    this.onlineTestRunMap = onlineTestRunMap;
  }
}
