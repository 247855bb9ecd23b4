// Stand-in for the instance recycle manager, which restarted the monitored application JVMs
// (InstanceRecycle: tier > server > instance, restart windows) on the machines of the topology.
// Commanding other machines is not rebuilt here: the thread only logs that it ran.
package com.dorrerio.gui.server;

import pac1.Bean.Log;

public class JVMRecycleManager extends Thread
{
  public JVMRecycleManager()
  {
    super("JVMRecycleManager");
    setDaemon(true);
  }

  public void run()
  {
    Log.debugLogAlways("JVMRecycleManager", "run", "", "", "Instance recycling is not available here (stand-in); no instance is restarted.");
  }
}
