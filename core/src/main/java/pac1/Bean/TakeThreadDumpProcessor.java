/*
 * Both public appenders go through one synchronized writer, which creates the per-run log and its
 * header on first use. getAgentType reads the same files back, scanning the thread dump log before
 * the heap dump log. Writer and reader agree on field positions only through the header order, so
 * the agent type indexes 10 and 12 must change if a column is added or moved ahead of it.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Keeps the logs of the thread and heap dumps taken for a test run, one line per dump, fields
 * separated by '|': <work>/webapps/logs/TR<n>/server_logs/thread_dumps/ThreadDumpLog.txt and
 * .../heap_dumps/HeapDumpLog.txt. From them it also tells the agent type of an instance.
 */
public class TakeThreadDumpProcessor
{
  private static String className = "TakeThreadDumpProcessor";

  private static String getThreadDumpLogFile(String testRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/server_logs/thread_dumps/ThreadDumpLog.txt";
  }

  private static String getHeapDumpLogFile(String testRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/server_logs/heap_dumps/HeapDumpLog.txt";
  }

  /**
   * Static and synchronized on the class, so writes to either log from any thread in this process
   * never interleave. isNew is read before opening because FileWriter in append mode creates the
   * file, and the header is written only in that case.
   */
  private static synchronized boolean appendLine(String logFile, String header, String... fields)
  {
    File file = new File(logFile);
    file.getParentFile().mkdirs();
    boolean isNew = !file.exists();
    try(PrintWriter pw = new PrintWriter(new FileWriter(file, true)))
    {
      if(isNew)
        pw.println(header);
      StringBuilder line = new StringBuilder();
      for(int i = 0; i < fields.length; i++)
      {
        if(i > 0)
          line.append('|');
        // Null becomes empty and '|' becomes a space so that each line keeps its column count; an
        // instance named a|b is stored as a b and will no longer match a lookup for a|b.
        line.append(fields[i] == null ? "" : fields[i].replace('|', ' '));
      }
      pw.println(line);
      return true;
    }
    catch(Exception e)
    {
      // A failure is logged and returned as false, and nothing is retried.
      Log.stackTraceLog(className, "appendLine", "", "", "Exception in writing " + logFile + " - ", e);
      return false;
    }
  }

  public boolean appendInThreadDumpLogFile(String testRun, String tierName, String serverName, String instanceName, String pid, String partitionName, String serverTimeMin, String serverTimeMax, String threadDumpTime, String threadDumpFile, String userName, String agentType)
  {
    return appendLine(getThreadDumpLogFile(testRun), "#Tier|Server|Instance|PID|Partition|ServerTimeMin|ServerTimeMax|ThreadDumpTime|ThreadDumpFile|User|AgentType",
        tierName, serverName, instanceName, pid, partitionName, serverTimeMin, serverTimeMax, threadDumpTime, threadDumpFile, userName, agentType);
  }

  public boolean appendInHeapDumpLogFile(String testRun, String tierName, String serverName, String instanceName, String pid, String partitionName, String serverTimeMin, String serverTimeMax, String heapDumpTime, String heapDumpFile, String heapDumpPath, String userName, String compressed, String agentType, String liveObjects, String fileSize)
  {
    return appendLine(getHeapDumpLogFile(testRun), "#Tier|Server|Instance|PID|Partition|ServerTimeMin|ServerTimeMax|HeapDumpTime|HeapDumpFile|HeapDumpPath|User|Compressed|AgentType|LiveObjects|FileSize",
        tierName, serverName, instanceName, pid, partitionName, serverTimeMin, serverTimeMax, heapDumpTime, heapDumpFile, heapDumpPath, userName, compressed, agentType, liveObjects, fileSize);
  }

  /**
   * The agent type recorded with the last dump of the instance (thread dumps first, then heap
   * dumps); JAVA when none is recorded.
   */
  public String getAgentType(String testRun, String tierName, String serverName, String instanceName)
  {
    String agentType = null;
    // Index 10 is AgentType in the thread log header, counting Tier as 0; the heap log has
    // HeapDumpPath and Compressed before it, which puts it at 12. The heap log is read only when
    // the thread log yields nothing.
    agentType = findAgentType(getThreadDumpLogFile(testRun), 10, tierName, serverName, instanceName);
    if(agentType == null)
      agentType = findAgentType(getHeapDumpLogFile(testRun), 12, tierName, serverName, instanceName);
    return agentType == null ? "JAVA" : agentType;
  }

  private static String findAgentType(String logFile, int agentTypeField, String tierName, String serverName, String instanceName)
  {
    if(!new File(logFile).exists())
      return null;
    Vector lines = rptUtilsBean.readFileInVector(logFile);
    String agentType = null;
    for(int i = 0; lines != null && i < lines.size(); i++)
    {
      // The -1 limit keeps trailing empty fields, so a line ending in an empty agent type still
      // has all its columns. Later matching lines overwrite earlier ones, so the last non-empty
      // value wins.
      String[] fields = lines.get(i).toString().split("\\|", -1);
      if(fields.length > agentTypeField && !fields[0].startsWith("#") && fields[0].equals(tierName) && fields[1].equals(serverName) && fields[2].equals(instanceName) && fields[agentTypeField].length() > 0)
        agentType = fields[agentTypeField];
    }
    return agentType;
  }
}
