package com.dorrerio.gui.server.nethavoc.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;

import pac1.Bean.CmdExec;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.Scenario;

import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.TopologyUtils;

/**
 * Helpers of the NetHavoc services.
 */
public class Utility
{
  private static String className = "Utility";

  /** The pod names of each Kubernetes deployment, as the getPodsThread tasks fill it. */
  public static ConcurrentHashMap<String, HashSet<String>> podsInfo = new ConcurrentHashMap<String, HashSet<String>>();

  /** The object as JSON (the answers of the services). */
  public static String getJson(Object obj)
  {
    return new Gson().toJson(obj);
  }

  /** The number of the running test run (the latest started when several run), "-1" when none runs. */
  public static String getTR()
  {
    return SyncPointTestRun.getOnlineTR();
  }

  /**
   * The seconds of the durations given ("HH:MM:SS", "MM:SS" or seconds) added up, as text; a
   * null duration counts 0.
   */
  public static String gettotalDurationInSeconds(String duration, String rampUp, String rampDown)
  {
    long total = 0;
    for(String value : new String[]{duration, rampUp, rampDown})
    {
      if(value == null || value.trim().equals("") || value.equals("null"))
        continue;
      long seconds = 0;
      for(String part : value.trim().split(":"))
        seconds = seconds * 60 + Long.parseLong(part.trim());
      total += seconds;
    }
    return String.valueOf(total);
  }

  /** Runs a command of the program with these arguments and returns its output lines. */
  public static Vector<String> runCommands(String cmdName, String args)
  {
    NetHavocExtLogger.log(20000, className, "runCommands", "Running " + cmdName + " " + args, null);
    return new CmdExec().getResultByCommand(cmdName, args, CmdExec.CMD_TYPE_PRODUCT, null, "root");
  }

  /**
   * The servers of the test run's topology (the topology the scenario's HIERARCHICAL_VIEW keyword
   * names, "default" when it names none): display name of each server to its address (server name).
   * Null when the topology has no server.
   */
  public static Map<String, String> getDisplayIPMap(int testRun)
  {
    String[] hierarchicalView = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRun);
    String topologyName = "default";
    if(hierarchicalView != null && hierarchicalView.length > 1)
      topologyName = hierarchicalView[1];

    StringBuffer errMsg = new StringBuffer();
    ArrayList<Server> serverList = new TopologyUtils(topologyName, 1).createServerDataArrayList(errMsg);
    if(serverList == null || serverList.size() == 0)
    {
      NetHavocExtLogger.log(40000, className, "getDisplayIPMap", "No server in topology " + topologyName + " of test run " + testRun + ". " + errMsg, null);
      return null;
    }

    Map<String, String> displayIPMap = new LinkedHashMap<String, String>();
    for(Server server : serverList)
      displayIPMap.put(server.getServerDisplayName(), server.getServerName());
    return displayIPMap;
  }
}
