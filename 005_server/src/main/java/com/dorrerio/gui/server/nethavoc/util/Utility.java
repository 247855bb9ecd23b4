package com.dorrerio.gui.server.nethavoc.util;

import java.util.Vector;

import com.google.gson.Gson;

import pac1.Bean.CmdExec;
import pac1.Bean.NetHavocExtLogger;

/**
 * Helpers of the NetHavoc services.
 */
public class Utility
{
  private static String className = "Utility";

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

  /** Runs a command of the program with these arguments and returns its output lines. */
  public static Vector<String> runCommands(String cmdName, String args)
  {
    NetHavocExtLogger.log(20000, className, "runCommands", "Running " + cmdName + " " + args, null);
    return new CmdExec().getResultByCommand(cmdName, args, CmdExec.CMD_TYPE_PRODUCT, null, "root");
  }
}
