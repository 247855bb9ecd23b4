package com.dorrerio.gui.server.TD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;
import com.dorrerio.topology.bean.TopologyDTO;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertThreadDumpDTO;
import pac1.Bean.Config;

/**
 * The alert thread dump action on AppTier>Server1>Instance1 of topology default: the instance's
 * search pattern is read from the topology, the agent's thread dump command takes the dump of the
 * matching Java process and saves it in the run's thread dumps folder.
 */
public class AlertThreadDumpActionTest
{
  @Test
  public void threadDumpActionOnTopologyInstanceSavesDumpInTestRun() throws Exception
  {
    File dir = new File(Config.getWorkPath() + "/webapps/logs/TR1234/20240101100000/server_logs/thread_dumps/AppTier/Server1/Instance1");
    ArrayList<String> before = new ArrayList<String>(Arrays.asList(dir.list()));
    File tdLog = new File(Config.getWorkPath() + "/webapps/logs/TR1234/server_logs/thread_dumps/ThreadDumpLog.txt");
    byte[] tdLogBefore = tdLog.exists() ? Files.readAllBytes(tdLog.toPath()) : null;
    Path actionLog = Paths.get(AlertConstants.ALERT_LOG_FILE_PATH + "TR" + AlertActionLogger.trNumber + "/alertAction.log");
    byte[] actionLogBefore = Files.exists(actionLog) ? Files.readAllBytes(actionLog) : null;
    TopologyDTO oldTopology = TopologyDirectoryWatcher.topologyDTO;
    TopologyDTO topology = new TopologyDTO();
    topology.setTopologyName("default");
    topology.setOperationName("TOPOLOGY_STRUCTURE");
    TopologyDirectoryWatcher.topologyDTO = topology.getTopologyObject();
    ActiveAlerts alert = new ActiveAlerts();
    alert.setMetaData("Tier>Server>Instance");
    alert.setVectorName("AppTier>Server1>Instance1");
    alert.setTier("AppTier");
    alert.setServer("Server1");
    alert.setTopologyName("default");
    alert.setTestRun(1234);
    AlertThreadDumpDTO threadDump = new AlertThreadDumpDTO();
    threadDump.setNumExecute(1);
    AlertAction action = new AlertAction();
    action.setActionType((byte) 4);
    action.setAlertThreadDumpDTO(threadDump);
    ArrayList<String> added = new ArrayList<String>();
    try
    {
      ArrayList<AlertTDExecutor> executors = new AlertTDManager(new AlertTDModel()).takeThreadDumpForGeneretedAlertRules(alert, threadDump, (byte) 4, "policy>action", new AlertPolicy(), action);
      executors.get(0).run();
      added.addAll(Arrays.asList(dir.list()));
      added.removeAll(before);
      assertEquals(1, added.size());
      assertTrue(added.get(0).endsWith("_td.txt"));
      assertTrue(new String(Files.readAllBytes(new File(dir, added.get(0)).toPath())).contains("Full thread dump"));
    }
    finally
    {
      TopologyDirectoryWatcher.topologyDTO = oldTopology;
      for (String name : added)
        new File(dir, name).delete();
      if (tdLogBefore != null)
        Files.write(tdLog.toPath(), tdLogBefore);
      else if (tdLog.delete())
        tdLog.getParentFile().delete();
      if (actionLogBefore != null)
        Files.write(actionLog, actionLogBefore);
      else if (Files.deleteIfExists(actionLog) && actionLog.getParent().toFile().delete())
        actionLog.getParent().getParent().toFile().delete();
    }
  }
}
