/*
 * STAND-IN for the client library of the monitoring agent ("cavmon", port 7891 on each monitored
 * server), an outside program this project only talks to. See AdminServer.
 */
package com.dorrerio.cavmon.client;

import java.io.PrintStream;

public interface AdminServerInterf
{
  /** Runs a command on the agent's server, writing its output to out; Boolean.TRUE when done. */
  public Object runCommand(String command, PrintStream out);

  public void setTimeout(int timeoutMillis);

  public void setIgnoreServer(boolean ignoreServer);
}
