package com.dorrerio.diagnosticTools.services.impl;

import java.io.File;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;

/**
 * Keeps the Java Flight Recorder sessions the dashboard started. Their state lies in the work path,
 * webapps/logs/jfr/<session>.running while a recording runs; a server start finds the recordings
 * the last run left running, which no longer are, and marks them stopped (<session>.stopped).
 */
public class JFRManager
{
  private static String className = "JFRManager";
  private static JFRManager jfrManager = null;

  private JFRManager()
  {
  }

  public static synchronized JFRManager getInstance()
  {
    if(jfrManager == null)
      jfrManager = new JFRManager();
    return jfrManager;
  }

  public void onTomcatStartUp()
  {
    File jfrDir = new File(Config.getWorkPath() + "/webapps/logs/jfr");
    File[] running = jfrDir.listFiles();
    int count = 0;
    for(int i = 0; running != null && i < running.length; i++)
    {
      String name = running[i].getName();
      if(!name.endsWith(".running"))
        continue;
      File stopped = new File(jfrDir, name.substring(0, name.length() - ".running".length()) + ".stopped");
      if(running[i].renameTo(stopped))
        count++;
    }
    CavLogger.log(20000, className, "onTomcatStartUp", "Flight recordings marked stopped at startup = " + count);
  }
}
