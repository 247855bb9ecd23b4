/*
 * Runs the threshold alert engine end to end on test run 1234. Each test registers the run as
 * online on a fresh listener, builds an engine over that listener and installs both in
 * DashboardServerStartup's static fields. Rules, actions, policies, settings and baselines are
 * changed by passing request objects to AlertClientHandlerEx, and the run's cached packets go to
 * generateAlert one by one. Setup snapshots the alert directory and notes whether the log
 * directory existed. Teardown restores the static fields and those files, reloads policies and
 * actions, and removes a log directory that the test created.
 */
package com.dorrerio.gui.server.Alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.TestRunDataProcessor;
import com.dorrerio.gui.server.multiConditionAlert.MultiConditionAlertEngineShippedRunTest;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineDTO;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.AlertEx.RunCommandAction;
import pac1.Bean.Config;
import pac1.Bean.TestRunData;
import pac1.Bean.data;

/**
 * The threshold engine on the shipped test run 1234: rules and actions come from the client's
 * requests (AlertClientHandlerEx), the packets are those the listener hands it (generateAlert).
 * CPU of AppTier>Server1 runs 20, 23, 26, 29, 32 and again.
 */
public class AlertEngineShippedRunTest
{
  /**
   * Every file here is read into savedFiles before each test and written back after it.
   */
  private final File alertDir = new File(Config.getWorkPath(), "webapps/sys/alert");
  /**
   * Holds TR1234/alertHistory.log, which the tests read. The directory is deleted after a test
   * only if it did not exist before that test.
   */
  private final File logDir = new File(Config.getWorkPath(), "logs");
  /**
   * Maps each file to its bytes at setup; on teardown, files that are not in this map are deleted.
   */
  private final Map<File, byte[]> savedFiles = new HashMap<File, byte[]>();
  private boolean logDirExisted;
  private NetstormListener savedListener;
  private AlertEngine savedEngine;
  private AlertEngine engine;
  private data[] packets;

  @Before
  public void startEngine() throws Exception
  {
    // listFiles returns null for a missing directory, so the alert directory must exist before the
    // tests run.
    for (File file : alertDir.listFiles())
      savedFiles.put(file, Files.readAllBytes(file.toPath()));
    logDirExisted = logDir.exists();
    // The current static listener and engine are kept here so that restore can put them back after
    // the test's own are installed.
    savedListener = DashboardServerStartup.nsListener;
    savedEngine = DashboardServerStartup.alertEngine;

    NetstormListener listener = new NetstormListener();
    // Run 1234 is listed as running and its processor is placed in the online map, so lookups by
    // run number find it.
    listener.getTestRunList().add(1234);
    TestRunDataProcessor processor = new TestRunDataProcessor(1234);
    processor.testRunDataObj = new TestRunData(1234, null);
    listener.getObjTestRundataCache().getOnlineTestRunMap().put(1234, processor);
    // The tests rely on these packets, in order, giving AppTier>Server1 a CPU of 20, 23, 26, 29
    // and 32 for packets 0 to 4, with the sequence repeating from packet 5.
    packets = processor.testRunDataObj.getTestRunPacketCacheObj().getArrDataPackets();
    DashboardServerStartup.nsListener = listener;
    engine = new AlertEngine(listener);
    DashboardServerStartup.alertEngine = engine;
    // Any thread named AlertEngineInit is joined for up to 60 s, so the tests call generateAlert
    // only after it has finished.
    for (Thread thread : Thread.getAllStackTraces().keySet())
      if (thread.getName().equals("AlertEngineInit"))
        thread.join(60000);
  }

  @After
  public void restore() throws Exception
  {
    DashboardServerStartup.nsListener = savedListener;
    DashboardServerStartup.alertEngine = savedEngine;
    // Files created during the test are removed first and each saved file then gets its old bytes
    // back. After that, policies and actions are reloaded so the lists in memory come from the
    // restored files.
    for (File file : alertDir.listFiles())
      if (!savedFiles.containsKey(file))
        file.delete();
    for (Map.Entry<File, byte[]> saved : savedFiles.entrySet())
      Files.write(saved.getKey().toPath(), saved.getValue());
    AlertPolicy.loadAlertPolicies();
    AlertAction.loadActionList();
    // Logs that were already there before the test are kept.
    if (!logDirExisted)
      deleteTree(logDir);
  }

  /**
   * Children are removed before their directory, because a non-empty directory cannot be deleted.
   * listFiles is null for a plain file, which ends the recursion.
   */
  private static void deleteTree(File file)
  {
    File[] children = file.listFiles();
    if (children != null)
      for (File child : children)
        deleteTree(child);
    file.delete();
  }

  /**
   * Builds a request from user admin with the given operation code and an empty RuleDTO. These
   * tests use 0 to add a rule, 6 to read rules, 2 to delete, 21 for history, 11 for settings, 29
   * and 28 to add an action and a policy, and 13 and 15 to add and delete baselines.
   */
  private static AlertExRuleManageDTO request(int operation)
  {
    AlertExRuleManageDTO dto = new AlertExRuleManageDTO("admin");
    dto.setOperationType((byte) operation);
    dto.setRuleDTO(new RuleDTO());
    return dto;
  }

  /**
   * Capacity rule on graph 1 of group 10001 for AppTier>Server1, with minor 25, major 28 and
   * critical 31. Under it, 20 and 23 raise nothing, 26 is minor, 29 is major and 32 is critical.
   */
  private static AlertRule cpuRule()
  {
    AlertRule rule = new AlertRule();
    rule.setRuleName("CpuHigh");
    rule.setGroupID(10001);
    rule.setGraphID((short) 1);
    ArrayList<AlertRule.VectorWithMode> vectors = new ArrayList<AlertRule.VectorWithMode>();
    vectors.add(rule.new VectorWithMode("AppTier>Server1", (byte) 0));
    rule.setAlVectorList(vectors);
    rule.setVectorMode((byte) 2);
    rule.setCapacityCondition(true);
    rule.setCapacityOperator((byte) 1);
    rule.setCapacityCritical(31);
    rule.setCapacityMajor(28);
    rule.setCapacityMinor(25);
    rule.setThreshType((byte) 1);
    rule.setTimeWindow(10);
    rule.setBehaviorBaselineName("Default Baseline");
    return rule;
  }

  /**
   * The handler does its work in its constructor, and any result is read back from the request
   * object.
   */
  private void addRule(AlertRule rule)
  {
    AlertExRuleManageDTO add = request(0);
    add.getRuleDTO().setAlertRule(rule);
    new AlertClientHandlerEx(add, DashboardServerStartup.nsListener, null);
  }

  /**
   * Returns the first active capacity alert from a copy of the engine's alert info, or null when
   * none is active. In these tests that alert is the one of CpuHigh.
   */
  private ActiveAlerts capacityAlert()
  {
    ArrayList<ActiveAlerts> alerts = engine.getAlertInfoClone().getActiveCapacityAlerts();
    return alerts.isEmpty() ? null : alerts.get(0);
  }

  /** A rule the client adds raises, upgrades and ends a capacity alert, logs it, and is deleted again. */
  @Test
  public void clientRuleRaisesUpgradesAndClearsCapacityAlert() throws Exception
  {
    // Packet 0 is sent before any rule exists, so it cannot raise an alert.
    engine.generateAlert(packets[0]);
    addRule(cpuRule());
    AlertExRuleManageDTO get = request(6);
    new AlertClientHandlerEx(get, DashboardServerStartup.nsListener, null);
    // Operation 6 fills the request's rule list, which shows that the added rule was stored.
    assertEquals("CpuHigh", get.getRuleDTO().getArrAlertRules().get(0).getRuleName());

    engine.generateAlert(packets[1]); // 23
    assertNull(capacityAlert());
    engine.generateAlert(packets[2]); // 26: minor
    // Severity 1 is minor and 3 is critical; the major step at 29 is passed through but not
    // asserted.
    assertEquals(1, capacityAlert().getSeverity());
    engine.generateAlert(packets[3]); // 29: major
    engine.generateAlert(packets[4]); // 32: critical
    assertEquals(3, capacityAlert().getSeverity());
    engine.generateAlert(packets[5]); // 20: ended
    // 20 is below minor 25, so the alert ends and leaves the active list.
    assertNull(capacityAlert());

    String history = new String(Files.readAllBytes(new File(logDir, "TR1234/alertHistory.log").toPath()));
    // One history row carries the critical reading 32.0 and another the ending reading 20.0, both
    // for the same vector.
    assertTrue(history, history.contains("|CpuHigh|0|3|2|4|32.0|AppTier>Server1|"));
    assertTrue(history, history.contains("|CpuHigh|0|0|3|3|20.0|AppTier>Server1|"));

    AlertExRuleManageDTO delete = request(2);
    // The only rule added has id 0. Once it is deleted, packet 7 reads 26, which would be minor
    // under the rule, and raises nothing.
    delete.getRuleDTO().setSelectedRuleIds(new String[] {"0"});
    new AlertClientHandlerEx(delete, DashboardServerStartup.nsListener, null);
    engine.generateAlert(packets[6]);
    engine.generateAlert(packets[7]); // 26 again, but no rule
    assertNull(capacityAlert());
  }

  /**
   * The capacity alert of a Tier>Server vector has no instance ("NA", as the alert window reads it);
   * its history rows carry tier, server, instance and threshold to the client's history request and
   * to the run's partition table, in the columns the web dashboard's history readers query.
   */
  @Test
  public void historyOfCapacityAlertKeepsItsVectorAndThreshold() throws Exception
  {
    // Connects to the history database named by the config keys alertHistoryDBUrl,
    // alertHistoryDBUser and alertHistoryDBPassword. Old CpuHigh rows are removed first, and a
    // missing table on a first run is ignored.
    try (java.sql.Connection con = java.sql.DriverManager.getConnection(Config.getValue("alertHistoryDBUrl"), Config.getValue("alertHistoryDBUser"), Config.getValue("alertHistoryDBPassword")))
    {
      java.sql.PreparedStatement delete = con.prepareStatement("delete from alertHistory_1234 where rulename = ?");
      delete.setString(1, "CpuHigh");
      try
      {
        delete.executeUpdate();
      }
      catch (java.sql.SQLException noTableYet)
      {
      }
      // After 23 and then 26, one minor alert is active. Its Tier>Server vector has no third part,
      // so the instance reads NA.
      engine.generateAlert(packets[0]);
      addRule(cpuRule());
      engine.generateAlert(packets[1]); // 23
      engine.generateAlert(packets[2]); // 26: minor
      assertEquals("NA", capacityAlert().getInstance());

      // The rule name is given already quoted, and the handler returns the history rows in
      // arrForceClear; the last of them is checked below.
      AlertExRuleManageDTO history = request(21);
      history.setAlertHistoryDTO(new pac1.Bean.AlertEx.AlertHistoryDTO());
      history.getAlertHistoryDTO().setRuleName("'CpuHigh'");
      new AlertClientHandlerEx(history, DashboardServerStartup.nsListener, null);
      ActiveAlerts started = (ActiveAlerts) history.getArrForceClear().get(history.getArrForceClear().size() - 1);
      assertEquals("AppTier", started.getTier());
      assertEquals("Server1", started.getServer());
      assertEquals("NA", started.getInstance());
      // The threshold is the minor limit 25 that the value 26 crossed.
      assertEquals(25, started.getThresholdValue(), 0);

      // Reads the run's partition table directly. With type 0 rows in key order, the first row is
      // the start of the minor alert.
      java.sql.ResultSet rows = con.createStatement().executeQuery("select * from alertHistory_1234_20240101100000 where rulename = 'CpuHigh' and type = 0 order by key");
      assertTrue(rows.next());
      assertEquals(1, rows.getByte("status"));
      assertEquals(1, rows.getByte("severity"));
      assertEquals(26, rows.getDouble("alertvalue"), 0);
      assertEquals(25, rows.getDouble("thresholdvalue"), 0);
      assertEquals("AppTier", rows.getString("tier"));
      assertEquals("Server1", rows.getString("server"));
      assertEquals("NA", rows.getString("instance"));
      // Group, graph and vector are joined by colons: 10001, 1 and AppTier>Server1.
      assertEquals("10001:1:AppTier>Server1", rows.getString("mcSatisfiedGGV"));
      // The stored timestamp is relative: the alert's time minus the run's epoch timestamp.
      assertEquals(started.getAlertTimeLong() - DashboardServerStartup.nsListener.getTestRunData(1234, "test").getEpochTimeStamp(), rows.getLong("timestamp"));
      // This test's rows are removed again, so a later run does not find them.
      delete.executeUpdate();
    }
  }

  /**
   * The server started on the threshold engine (enableMultiConditionAlert = 0) with no test run
   * running: run 1234 runs by its packets on the listener's UDP port, the client adds the rule, and
   * the web dashboard's active alerts list the alert of the last packet (27: CPU of Server1 26, minor).
   */
  @Test
  public void activeAlertsOverWebListTheAlertOfPacketsOfTheListenersPort() throws Exception
  {
    // The config is rewritten with enableMultiConditionAlert = 0 before the web app starts. The
    // finally block writes the shipped bytes back and reloads the config.
    File configFile = new File(Config.getConfigFileName());
    byte[] shippedConfig = Files.readAllBytes(configFile.toPath());
    Files.write(configFile.toPath(), new String(shippedConfig, "UTF-8").replace("enableMultiConditionAlert = 1", "enableMultiConditionAlert = 0").getBytes("UTF-8"));
    com.dorrerio.gui.server.multiConditionAlert.AlertEngine savedMcEngine = DashboardServerStartup.mcAlertEngine;
    // Nulling the multi-condition engine leaves alerts to the threshold engine; finally puts it
    // back.
    DashboardServerStartup.mcAlertEngine = null;
    org.eclipse.jetty.server.Server jetty = MultiConditionAlertEngineShippedRunTest.startWebApp();
    // The port is whichever one Jetty bound. The query asks for all types at severity 4 on run
    // 1234.
    String url = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/DashboardServer/web/AlertDataService/getActiveAlerts?testRun=1234&type=all&severity=4";
    NetstormListener started = DashboardServerStartup.nsListener;
    // dgSocket is private, so it is read by reflection to be closed in finally.
    Field socket = NetstormListener.class.getDeclaredField("dgSocket");
    socket.setAccessible(true);
    DatagramSocket listening = (DatagramSocket) socket.get(started);
    try
    {
      // The helper sends the run's packets to the listener's own port and calls back to add the
      // rule.
      MultiConditionAlertEngineShippedRunTest.sendRunPackets(started, listening, () -> {
        addRule(cpuRule());
        return null;
      });
      JsonObject alerts = null;
      // Polls up to 100 times at 100 ms, about 10 s, until the list has data, because packets are
      // handled after they are sent.
      for (int wait = 0; wait < 100 && (alerts == null || alerts.getAsJsonArray("data").size() == 0); wait++)
      {
        Thread.sleep(100);
        alerts = JsonParser.parseString(MultiConditionAlertEngineShippedRunTest.call(url, null)).getAsJsonObject();
      }
      assertEquals(1, alerts.get("tmi").getAsInt());
      JsonObject alert = alerts.getAsJsonArray("data").get(0).getAsJsonObject();
      // The last packet reads 26, which is above minor 25 and below major 28, so the one alert is
      // Minor with value 26.
      assertEquals("CpuHigh Minor AppTier>Server1 26", alert.get("rName").getAsString() + " " + alert.get("sev").getAsString() + " " + alert.get("vName").getAsString() + " " + alert.get("av").getAsString());
      // a custom alert (no instance) is listed beside it, is ended by its source's alert id, and a second one is force cleared; all reach the history
      String custom = url.replaceFirst("getActiveAlerts.*", "generateCustomAlert?trNum=1234&ruleName=diskCustom&message=disk&severity=2&vectorName=AppTier%3EServer2&condition=1&thresholdValue=5&state=1"
          + "&groupID=10001&graphID=1&graphType=0&threshType=1&alertTimeLong=0&vectorMode=0&timeWindow=10&loadAvgValue=0&loadGroupId=-1&loadGraphId=-1&trendType=0&baselineIndex=-1&baselineValue=0&alertId=77&sourceIP=127.0.0.9&sourcePort=9099&status=");
      // The status goes last in the query: 1 starts custom alert 77 and 3 ends it by the same id.
      String answer = MultiConditionAlertEngineShippedRunTest.call(custom + 1, null);
      assertTrue(answer, answer.contains("Started"));
      // The list now has two entries: the rule's minor alert and the custom one.
      assertEquals(2, JsonParser.parseString(MultiConditionAlertEngineShippedRunTest.call(url, null)).getAsJsonObject().getAsJsonArray("data").size());
      answer = MultiConditionAlertEngineShippedRunTest.call(custom + 3, null);
      assertTrue(answer, answer.contains("Ended"));
      // A second custom alert with source id 78 is started. The second word of the answer is its
      // alert id, which forceClear takes.
      String second = MultiConditionAlertEngineShippedRunTest.call(custom.replace("alertId=77", "alertId=78") + 1, null).split(" ")[1]; // "Alert <id> Started ..."
      answer = MultiConditionAlertEngineShippedRunTest.call(url.replaceFirst("getActiveAlerts.*", "forceClear"), "{\"testRun\":1234,\"alertIds\":[" + second + "],\"alertType\":\"capacity\",\"severity\":4,\"user\":\"admin\"}");
      assertEquals(1, JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data").size());
      String history = new String(Files.readAllBytes(new File(logDir, "TR1234/alertHistory.log").toPath()));
      // Statuses 1, 3 and 6 must each appear for diskCustom, one for each of the start, end and
      // force clear steps above.
      for (int status : new int[] {1, 3, 6})
        assertTrue(history, history.contains("|-2|diskCustom|0|2|0|" + status + "|"));
      // The user name is stored with its quotes HTML-escaped as &#34;.
      assertTrue(history, history.contains("Force clear by user &#34;admin&#34;."));
    }
    finally
    {
      // Stops the web app, closes the socket and closes the run's processor if the listener
      // created one, then restores the engine and the config.
      jetty.stop();
      listening.close();
      TestRunDataProcessor processor = started.getObjTestRundataCache().getOnlineTestRunMap().get(1234);
      if (processor != null)
        processor.closeTRDProcessor();
      DashboardServerStartup.mcAlertEngine = savedMcEngine;
      Files.write(configFile.toPath(), shippedConfig);
      Config.loadConfigFile();
    }
  }

  /** A policy on started alerts runs its command action with the alert's rule and severity. */
  @Test
  public void policyRunsCommandOfStartedAlert() throws Exception
  {
    // The script appends its arguments to out.txt, so the file appears only once the action has
    // run.
    File dir = Files.createTempDirectory("alertPolicy").toFile();
    File out = new File(dir, "out.txt");
    File script = new File(dir, "action.sh");
    Files.write(script.toPath(), ("#!/bin/sh\necho \"$@\" >> " + out.getAbsolutePath() + "\n").getBytes());
    script.setExecutable(true);

    // Settings are read from file, policies and running scripts are switched on, and the result is
    // saved through request 11.
    AlertExRuleManageDTO settings = request(11);
    AlertSetting setting = AlertSetting.readAlertSettingFromFile();
    setting.setPolicyEnable(true);
    setting.setRunScriptOn(true);
    settings.setAlertSetting(setting);
    new AlertClientHandlerEx(settings, DashboardServerStartup.nsListener, null);

    AlertAction action = new AlertAction();
    action.setActionName("runScript");
    action.setActionType((byte) 5);
    RunCommandAction command = new RunCommandAction();
    command.setScriptName(script.getAbsolutePath());
    action.setRunCommandAction(command);
    AlertExRuleManageDTO addAction = request(29);
    addAction.setAlertActionObj(action);
    new AlertClientHandlerEx(addAction, DashboardServerStartup.nsListener, null);

    AlertPolicy policy = new AlertPolicy();
    policy.setPolicyName("onStart");
    policy.setPolicyEnabled(true);
    policy.setAlertType((byte) 2);
    // Enabling started-minor is what lets the minor start at 26 match this policy.
    policy.setStartedMinorEnabled(true);
    ArrayList<AlertAction> actions = new ArrayList<AlertAction>();
    actions.add(action);
    policy.setPolicyActionList(actions);
    AlertExRuleManageDTO addPolicy = request(28);
    addPolicy.setAlertPolicyObj(policy);
    new AlertClientHandlerEx(addPolicy, DashboardServerStartup.nsListener, null);

    engine.generateAlert(packets[0]);
    addRule(cpuRule());
    engine.generateAlert(packets[1]);
    engine.generateAlert(packets[2]); // 26: minor started
    // The command runs apart from generateAlert, so the test waits up to about 10 s for out.txt.
    for (int wait = 0; wait < 100 && !out.exists(); wait++)
      Thread.sleep(100);
    String line = new String(Files.readAllBytes(out.toPath()));
    assertTrue(line, line.contains("CpuHigh") && line.contains("Minor") && line.contains("Started"));
  }

  /** Baselines the client deletes while the run runs leave the engine and the baseline file; the answer lists those left. */
  @Test
  public void baselineDeletedFromTheBaselineWindowIsGone() throws Exception
  {
    // Two baselines are added so the test can show that deleting one leaves the other.
    for (String name : new String[] {"weekdays", "weekends"})
    {
      BaselineConfig config = new BaselineConfig();
      config.setBaselineName(name);
      config.setLastNumDays((short) 7);
      AlertExRuleManageDTO add = request(13);
      add.setBaselineDTO(new BaselineDTO());
      add.getBaselineDTO().setBaselineConfig(config);
      new AlertClientHandlerEx(add, DashboardServerStartup.nsListener, null);
      assertTrue(add.isStatus());
    }
    AlertExRuleManageDTO delete = request(15);
    delete.setBaselineDTO(new BaselineDTO());
    delete.getBaselineDTO().setBaselineNames(new String[] {"weekdays"});
    new AlertClientHandlerEx(delete, DashboardServerStartup.nsListener, null);
    assertTrue(delete.getMessageBuffer().toString(), delete.isStatus());
    // The answer lists the baselines that remain, and the baseline file, read afresh, must not
    // hold the deleted one either.
    assertFalse(names(delete.getBaselineDTO().getArrBaselineConfig()).contains("weekdays"));
    assertTrue(names(delete.getBaselineDTO().getArrBaselineConfig()).contains("weekends"));
    assertFalse(names(BaselineConfig.readAlertBaselines()).contains("weekdays"));
  }

  private static ArrayList<String> names(ArrayList<BaselineConfig> baselines)
  {
    ArrayList<String> names = new ArrayList<String>();
    for (BaselineConfig baseline : baselines)
      names.add(baseline.getBaselineName());
    return names;
  }
}
