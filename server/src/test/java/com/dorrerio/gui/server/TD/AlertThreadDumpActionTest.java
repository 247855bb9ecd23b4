/*
 * Takes an alert thread dump for instance AppTier>Server1>Instance1 of topology default during run
 * 1234. The fields take snapshots before each test, and tearDown undoes the test's effects. It
 * deletes only the dump files added since setUp and writes back or removes ThreadDumpLog.txt and
 * alertAction.log, removing their parent directories too when those are left empty. It also
 * restores TopologyDirectoryWatcher.topologyDTO. The tests run one executor directly, run two
 * after a topology change, and drive the AlertActionManager with thread dumps switched off partway
 * through.
 */
package com.dorrerio.gui.server.TD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.Alert.AlertActionManager;
import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;
import com.dorrerio.topology.bean.TopologyDTO;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertThreadDumpDTO;
import pac1.Bean.Config;

/**
 * The alert thread dump action on AppTier>Server1>Instance1 of topology default: the instance's
 * search pattern is read from the topology, the agent's thread dump command takes the dump of the
 * matching Java process and saves it in the run's thread dumps folder.
 */
public class AlertThreadDumpActionTest
{
  /**
   * The directory must exist beforehand: dir.list() gives null for a missing directory, and setUp
   * then fails.
   */
  private File dir = new File(Config.getWorkPath() + "/webapps/logs/TR1234/20240101100000/server_logs/thread_dumps/AppTier/Server1/Instance1");
  private File tdLog = new File(Config.getWorkPath() + "/webapps/logs/TR1234/server_logs/thread_dumps/ThreadDumpLog.txt");
  /**
   * Built when the test is constructed, from the logger's run number at that time.
   */
  private Path actionLog = Paths.get(AlertConstants.ALERT_LOG_FILE_PATH + "TR" + AlertActionLogger.trNumber + "/alertAction.log");
  private ArrayList<String> before;
  private byte[] tdLogBefore;
  private byte[] actionLogBefore;
  /**
   * Captured by the field initializer, before setUp replaces the topology.
   */
  private TopologyDTO oldTopology = TopologyDirectoryWatcher.topologyDTO;
  private ActiveAlerts alert = new ActiveAlerts();
  private AlertThreadDumpDTO threadDump = new AlertThreadDumpDTO();

  @Before
  public void setUp() throws Exception
  {
    // Names present before the test. addedDumps counts only files created since.
    before = new ArrayList<String>(Arrays.asList(dir.list()));
    tdLogBefore = tdLog.exists() ? Files.readAllBytes(tdLog.toPath()) : null;
    actionLogBefore = Files.exists(actionLog) ? Files.readAllBytes(actionLog) : null;
    useDefaultTopology();
    alert.setMetaData("Tier>Server>Instance");
    alert.setVectorName("AppTier>Server1>Instance1");
    alert.setTier("AppTier");
    alert.setServer("Server1");
    alert.setTopologyName("default");
    alert.setTestRun(1234);
    threadDump.setNumExecute(1);
  }

  private static void useDefaultTopology()
  {
    TopologyDTO topology = new TopologyDTO();
    topology.setTopologyName("default");
    topology.setOperationName("TOPOLOGY_STRUCTURE");
    // The static topology is replaced, so the code under test reads the default topology instead
    // of whatever was loaded.
    TopologyDirectoryWatcher.topologyDTO = topology.getTopologyObject();
  }

  private ArrayList<String> addedDumps()
  {
    ArrayList<String> added = new ArrayList<String>(Arrays.asList(dir.list()));
    // The set difference of the listing after and before the test.
    added.removeAll(before);
    return added;
  }

  @After
  public void tearDown() throws Exception
  {
    TopologyDirectoryWatcher.topologyDTO = oldTopology;
    for (String name : addedDumps())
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

  @Test
  public void threadDumpActionOnTopologyInstanceSavesDumpInTestRun() throws Exception
  {
    AlertAction action = new AlertAction();
    action.setActionType((byte) 4);
    action.setAlertThreadDumpDTO(threadDump);
    // The executors are returned, not started. The first one runs here on the test thread, so the
    // dump is done when run returns.
    ArrayList<AlertTDExecutor> executors = new AlertTDManager(new AlertTDModel()).takeThreadDumpForGeneretedAlertRules(alert, threadDump, (byte) 4, "policy>action", new AlertPolicy(), action);
    executors.get(0).run();
    ArrayList<String> added = addedDumps();
    // numExecute is 1, so exactly one new dump file.
    assertEquals(1, added.size());
    assertTrue(added.get(0).endsWith("_td.txt"));
    assertTrue(new String(Files.readAllBytes(new File(dir, added.get(0)).toPath())).contains("Full thread dump"));
  }

  /** After a topology change each instance (here of two policy actions) builds its cached dump command again, not only the first to run. */
  @Test
  public void topologyChangeRenewsTheCachedCommandOfEachInstance() throws Exception
  {
    AlertAction action = new AlertAction();
    action.setActionType((byte) 4);
    action.setAlertThreadDumpDTO(threadDump);
    AlertTDManager manager = new AlertTDManager(new AlertTDModel());
    ArrayList<AlertTDExecutor> executors = manager.takeThreadDumpForGeneretedAlertRules(alert, threadDump, (byte) 4, "policy>a1", new AlertPolicy(), action);
    // The same alert under two policy actions gives separate executors, each with its own instance
    // info.
    executors.addAll(manager.takeThreadDumpForGeneretedAlertRules(alert, threadDump, (byte) 4, "policy>a2", new AlertPolicy(), action));
    String stale = Config.getWorkPath() + "/bin/date";
    // Every executor is given the same stale command, so the check below shows whether each one
    // rebuilds it.
    for (AlertTDExecutor executor : executors)
      executor.alertTDInstanceInfo.setThreadDumpCommand(stale);
    TopologyDirectoryWatcher.topologyChangeTime = System.currentTimeMillis(); // as the topology watcher does on a change
    for (AlertTDExecutor executor : executors)
    {
      executor.run();
      assertNotEquals(stale, executor.alertTDInstanceInfo.getThreadDumpCommand());
    }
  }

  /**
   * The threshold engine with thread dumps switched off while one dump of two samples runs in the
   * action pool (of one thread here) and another waits: the update returns at once and the waiting
   * dump is not taken.
   */
  @Test
  public void threadDumpsSwitchedOffDropTheWaitingDumpAtOnce() throws Exception
  {
    // Two samples, 2 apart, so a started dump still runs while the settings change.
    threadDump.setNumExecute(2);
    threadDump.setInterval(2);
    alert.setSeverity((byte) 1);
    alert.setEventStatus((byte) 1);
    AlertPolicy policy = new AlertPolicy();
    policy.setPolicyName("onStart");
    policy.setPolicyEnabled(true);
    policy.setAlertType((byte) 2);
    policy.setStartedMinorEnabled(true);
    policy.setPolicyActionList(new ArrayList<AlertAction>());
    // Both actions share the one DTO. In a pool of one thread, one dump runs and the other waits.
    for (String name : new String[] { "td0", "td1" })
    {
      AlertAction action = new AlertAction();
      action.setActionName(name);
      action.setActionType((byte) 4);
      action.setAlertThreadDumpDTO(threadDump);
      policy.getPolicyActionList().add(action);
    }
    AlertSetting setting = new AlertSetting();
    setting.setCapacityAlertOn(true);
    setting.setThreadDumpOn(true);
    // Read when the manager is built, so its pool gets one thread; the value is cleared straight
    // after.
    Config.addConfigParam("netstorm.alert.td.initialThreadCountInPool", "1");
    AlertActionManager manager = new AlertActionManager(setting, "NS");
    Config.addConfigParam("netstorm.alert.td.initialThreadCountInPool", "");
    useDefaultTopology(); // the manager read the configured one
    HashMap<Integer, ArrayList<ActiveAlerts>> capacity = new HashMap<Integer, ArrayList<ActiveAlerts>>();
    // The alert is the only capacity alert, stored under key 1.
    capacity.put(1, new ArrayList<ActiveAlerts>(Arrays.asList(alert)));
    manager.setHmCapacityActiveAlert(capacity);
    manager.manageAlertActions(new ArrayList<AlertPolicy>(Arrays.asList(policy)));
    setting.setThreadDumpOn(false);
    long start = System.currentTimeMillis();
    manager.updateAlertSetting(setting);
    // The update must not wait for the running dump's samples; it returns in under 1 s.
    assertTrue(System.currentTimeMillis() - start < 1000);
    Thread.sleep(5000); // the started dump takes its second sample
    // Two files are the started dump's two samples. A dump from the waiting action would add more.
    assertEquals(2, addedDumps().size());
  }
}
