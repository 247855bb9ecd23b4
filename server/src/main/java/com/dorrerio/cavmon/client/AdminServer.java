/*
 * STAND-IN for the client of the monitoring agent ("cavmon") that runs commands and monitors on a
 * monitored server (nsu_show_all_netstorm on a controller, database monitors on a Windows server).
 * The agent is an outside program and no monitored machine exists here, so this stand-in reaches
 * none: every command fails with the reason in the error buffer, which the callers log and report
 * as no data.
 */
package com.dorrerio.cavmon.client;

import java.io.PrintStream;

import pac1.Bean.Log;

public class AdminServer implements AdminServerInterf
{
  private static String className = "AdminServer";
  public static final int DEFAULT_BOUND_MODE = 0;

  private String serverName;
  private int port;
  private StringBuffer errMsg;
  private int timeoutMillis = 0;
  private boolean ignoreServer = false;

  public AdminServer(String serverName, int port, StringBuffer errMsg, boolean useDefaults)
  {
    this.serverName = serverName;
    this.port = port;
    this.errMsg = errMsg;
  }

  public AdminServer(String serverName, int port, StringBuffer errMsg, boolean useDefaults, String ndcIp, int ndcPort)
  {
    this(serverName, port, errMsg, useDefaults);
  }

  public AdminServer(int testRun, String tierName, String serverDisplayName, String serverName, String userName, int boundMode, String proxyIp, int proxyPort, StringBuffer errMsg, boolean useDefaults)
  {
    this(serverName, 7891, errMsg, useDefaults);
  }

  public void setTimeout(int timeoutMillis)
  {
    this.timeoutMillis = timeoutMillis;
  }

  public void setIgnoreServer(boolean ignoreServer)
  {
    this.ignoreServer = ignoreServer;
  }

  private boolean fail(String command)
  {
    String reason = "Error: no monitoring agent reachable at " + serverName + ":" + port + " (stand-in); command not run: " + command;
    Log.errorLog(className, "runCommand", "", "", reason);
    if(errMsg != null)
      errMsg.append(reason);
    return false;
  }

  public Object runCommand(String command, PrintStream out)
  {
    return fail(command);
  }

  public boolean winRunMonitors(String command, PrintStream out)
  {
    return fail(command);
  }
}
