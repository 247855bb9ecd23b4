/*
 * Runs the multi-condition alert engine against test run 1234 and checks several things: alerts
 * raised and ended, mails, history rows, the policy window, settings and rules reloaded after a
 * restart, cancelled thread dumps, and a full web-app path. saveState builds a fresh listener that
 * holds run 1234 and installs it in the startup's static fields. It also snapshots every file in
 * the alert directory. restore puts the statics back, restores those files and reloads policies
 * and actions from them. Most tests call startEngine and feed packets[0] before addRule, then pass
 * later packets to generateAlert directly. The public static helpers call, startWebApp and
 * sendRunPackets serve the end-to-end UDP and /web test.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.TestRunDataProcessor;
import com.dorrerio.gui.server.entity.NDPublicInfo;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertRulesReqDTO;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertRuleRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.ApplicationConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import pac1.Bean.Config;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.TestRunData;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.MetricInformation;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * The multi-condition engine on the shipped test run 1234, fed the packets the listener hands it.
 * Its rule comes through the web dashboard's rule request handler, its settings, mail policy and
 * action from the work path's files. CPU of AppTier>Server1 runs 20, 23, 26, 29, 32 and again,
 * of AppTier>Server2 35, 37, 39, 41, 35 and again; the tier's average is what the rule checks.
 */
public class MultiConditionAlertEngineShippedRunTest
{
  /**
   * Holds the settings, action, policy and rule JSON that the tests overwrite; saveState copies
   * each file's bytes so restore can write them back.
   */
  private final File alertDir = new File(Config.getWorkPath(), "webapps/sys/alert");
  /**
   * Together with historyDir, this directory is removed in restore only if it did not exist before
   * the test, so pre-existing logs survive.
   */
  private final File mailDir = new File(Config.getWorkPath(), "logs");
  private final File historyDir = new File(Config.getWorkPath(), "webapps/logs/TR1234/20240101100000/alert");
  /**
   * Restore deletes any file in alertDir that is not a key here, such as rule files saved by
   * addRule, and rewrites every key with its saved bytes.
   */
  private final Map<File, byte[]> savedFiles = new HashMap<File, byte[]>();
  private boolean mailDirExisted;
  private boolean historyDirExisted;
  private NetstormListener savedListener;
  private AlertEngine savedEngine;
  private NDPublicInfo savedNDPublicInfo;
  private NetstormListener listener;
  /**
   * The run's packet cache array, so packets[k] is handed straight to generateAlert; the test
   * comments give the two servers' CPU for each k.
   */
  private data[] packets;
  /**
   * Typed Object so whatever alertEngineState held can be set back unchanged through reflection.
   */
  private Object savedEngineState;

  @Before
  public void saveState() throws Exception
  {
    // alertDir must exist, because listFiles returns null for a missing directory and the loop
    // would then throw.
    for (File file : alertDir.listFiles())
      savedFiles.put(file, Files.readAllBytes(file.toPath()));
    mailDirExisted = mailDir.exists();
    historyDirExisted = historyDir.exists();
    savedListener = DashboardServerStartup.nsListener;
    savedEngine = DashboardServerStartup.mcAlertEngine;
    savedNDPublicInfo = Server.ndPublicInfoObj;

    // A fresh NDPublicInfo, so nothing left by an earlier test is visible while the engine runs.
    Server.ndPublicInfoObj = new NDPublicInfo();
    listener = new NetstormListener();
    // Run 1234 goes both into the listener's test-run list and into its online map, with a
    // processor whose TestRunData is built here for 1234.
    listener.getTestRunList().add(1234);
    TestRunDataProcessor processor = new TestRunDataProcessor(1234);
    processor.testRunDataObj = new TestRunData(1234, null);
    listener.getObjTestRundataCache().getOnlineTestRunMap().put(1234, processor);
    packets = processor.testRunDataObj.getTestRunPacketCacheObj().getArrDataPackets();
    // The listener is installed before any engine is created, since startEngine builds the engine
    // from this same listener.
    DashboardServerStartup.nsListener = listener;
    // The old value is read before it is overwritten, so restore can put it back.
    savedEngineState = engineState().get(null);
    engineState().set(null, (byte) 1); // the shipped engine, as the server's start selects it
  }

  private static Field engineState() throws Exception
  {
    // The field is private and static, so get and set take null as the instance, and setAccessible
    // is needed on each Field object that getDeclaredField returns.
    Field state = DashboardServerStartup.class.getDeclaredField("alertEngineState");
    state.setAccessible(true);
    return state;
  }

  @After
  public void restore() throws Exception
  {
    // Restores every static that saveState replaced, so later tests see the server's own listener,
    // engine and public info.
    DashboardServerStartup.nsListener = savedListener;
    DashboardServerStartup.mcAlertEngine = savedEngine;
    engineState().set(null, savedEngineState);
    Server.ndPublicInfoObj = savedNDPublicInfo;
    // Removes files the test created in alertDir before the saved contents are rewritten.
    for (File file : alertDir.listFiles())
      if (!savedFiles.containsKey(file))
        file.delete();
    for (Map.Entry<File, byte[]> saved : savedFiles.entrySet())
      Files.write(saved.getKey().toPath(), saved.getValue());
    // Reloads policies and actions only after the files are rewritten, so AlertPolicy's loaded
    // state matches the restored files and not the test's JSON.
    AlertPolicy.loadPolicies(null, null);
    AlertPolicy.loadActions();
    if (!mailDirExisted)
      deleteTree(mailDir);
    if (!historyDirExisted)
      deleteTree(historyDir);
  }

  private static void deleteTree(File file)
  {
    // Deletes children first, because File.delete does not remove a non-empty directory; listFiles
    // returns null for a plain file, which ends the recursion.
    File[] children = file.listFiles();
    if (children != null)
      for (File child : children)
        deleteTree(child);
    file.delete();
  }

  private AlertEngine startEngine() throws Exception
  {
    // The new engine also replaces the startup's mcAlertEngine, so handlers that look it up reach
    // this instance.
    AlertEngine engine = new AlertEngine(listener);
    DashboardServerStartup.mcAlertEngine = engine;
    // Waits up to 60 s for each thread named AlertEngineInit, so the engine's start-up work is
    // done before tests read its settings or feed it packets; with no such thread the loop ends at
    // once.
    for (Thread thread : Thread.getAllStackTraces().keySet())
      if (thread.getName().equals("AlertEngineInit"))
        thread.join(60000);
    return engine;
  }

  /** Rule "CpuHigh": CPU of a tier's servers over 30 is critical. */
  private static void addRule()
  {
    ConditionDTO condition = new ConditionDTO();
    condition.setName("cpu");
    condition.setGraphType(1);
    // Group id 10001 and graph id 1 reappear as the prefix "10001:1:" that the overlay query
    // matches.
    MetricInformation group = new MetricInformation();
    group.setId(10001);
    condition.setGroupInfo(group);
    MetricInformation graph = new MetricInformation();
    graph.setId(1);
    condition.setGraphInfo(graph);
    // The condition names the tier, and the tests compare its threshold with the average of
    // Server1 and Server2 (see the class doc).
    condition.setVectorName("AppTier");
    condition.setOperator(1);
    // The comparison is strict: averages of exactly 30 (23 and 37) raise nothing, while 32.5 (26
    // and 39) raises severity 3.
    condition.setThreshold(30);
    condition.setBaselineName("Default Baseline");
    // The only severity entry; the tests expect alerts from this rule at severity 3.
    SeverityDTO critical = new SeverityDTO();
    critical.setConditionList(new ArrayList<ConditionDTO>());
    critical.getConditionList().add(condition);
    RuleDataDTO rule = new RuleDataDTO();
    rule.setName("CpuHigh");
    rule.setRuleDescription("CPU of the tier is high");
    rule.setRecommendation("");
    rule.setEnable(true);
    rule.setScheduleEnable(true);
    rule.setLevel((byte) 1);
    rule.setThreshType((byte) 1);
    rule.setTimeWindow(10);
    rule.setSeverityList(new ArrayList<SeverityDTO>());
    rule.getSeverityList().add(critical);

    // Sent as user admin with product "NS"; on failure the assertion shows the handler's message.
    AlertRulesReqDTO request = new AlertRulesReqDTO();
    request.setReqType((byte) 0);
    request.setUserName("admin");
    request.setArrRules(new ArrayList<RuleDataDTO>());
    request.getArrRules().add(rule);
    new AlertRuleRequestHandler().manageAlertRuleRequest(request, "NS");
    assertEquals(request.getMsg(), 200, request.getStatus());
  }

  private static ActiveAlerts alertOf(AlertEngine engine)
  {
    // Returns null when no capacity alert is active; the tests that call it have added the single
    // rule CpuHigh.
    ArrayList<ActiveAlerts> alerts = engine.getAlertExInfo().getActiveCapacityAlerts();
    return alerts.isEmpty() ? null : alerts.get(0);
  }

  /** The saved JFR policy choice and module log levels are those of the engine after a restart. */
  @Test
  public void savedJfrChoiceAndModuleLogLevelsComeBackAtStart() throws Exception
  {
    // Written before startEngine so the engine loads it at start; the assertion compares the
    // toString of moduleLog, so entry order and map formatting must match exactly.
    Files.write(new File(alertDir, "alertSettings.json").toPath(),
        "{\"policy\":{\"onPolicy\":true,\"jfr\":true},\"moduleLog\":[{\"0\":2},{\"1\":3},{\"2\":1},{\"3\":2}]}".getBytes());
    AlertEngine engine = startEngine();
    assertTrue(engine.alertSettingObj.isJfrOn());
    assertEquals("[{0=2}, {1=3}, {2=1}, {3=2}]", String.valueOf(engine.alertSettingObj.getModuleLog()));
  }

  /** The rule raises a critical alert while the tier's CPU is over 30, ends it below, and its policy mails it. */
  @Test
  public void ruleRaisesAndEndsAlertsAndPolicyMailsThem() throws Exception
  {
    Files.write(new File(alertDir, "alertSettings.json").toPath(), "{\"policy\":{\"onPolicy\":true,\"mail\":true}}".getBytes());
    // Action 0 mails ops@localhost; policy 0 points to it through actionIdList and has only
    // startedCritical set.
    Files.write(new File(alertDir, "alertAction.json").toPath(),
        "[{\"id\":0,\"name\":\"mailOps\",\"actionTypeList\":[1],\"emailReceiver\":\"ops@localhost\",\"generateMailUsingThymeleaf\":true,\"txtMailSubject\":\"\",\"preText\":\"\",\"postText\":\"\"}]".getBytes());
    Files.write(new File(alertDir, "alertPolicy.json").toPath(),
        "[{\"id\":0,\"name\":\"onCritical\",\"enable\":true,\"policyRuleType\":0,\"alertType\":2,\"startedCritical\":true,\"actionIdList\":[0]}]".getBytes());
    AlertEngine engine = startEngine();

    // The first packet goes in before the rule exists, so the rule is evaluated from packets[1]
    // on.
    engine.generateAlert(packets[0]);
    addRule();
    engine.generateAlert(packets[1]); // 23 and 37: 30
    // An average of exactly 30 is not over the threshold, so there is no alert yet.
    assertEquals(null, alertOf(engine));
    engine.generateAlert(packets[2]); // 26 and 39: 32.5
    assertEquals(3, alertOf(engine).getSeverity());
    engine.generateAlert(packets[3]); // 29 and 41: 35, kept
    // packets[4] is skipped, and packets[5] restarts both cycles: Server1 20 and Server2 37
    // average 28.5, under 30, so the alert ends.
    engine.generateAlert(packets[5]); // 20 and 37: 28.5
    assertEquals(null, alertOf(engine));

    File mails = new File(mailDir, "alertMails");
    // Mails are written in the background: the loop polls up to 100 × 100 ms for the directory,
    // then waits 200 ms more so the file is complete.
    for (int wait = 0; wait < 100 && mails.list() == null; wait++)
      Thread.sleep(100);
    Thread.sleep(200);
    // One mail is expected: the alert started critical once, and the policy has no trigger for its
    // end.
    assertEquals(1, mails.list().length);
    String mail = new String(Files.readAllBytes(mails.listFiles()[0].toPath()));
    assertTrue(mail, mail.contains("Critical Started: CpuHigh") && mail.contains("CPU of the tier is high"));
    String history = new String(Files.readAllBytes(new File(historyDir, "alertHistory.log").toPath()));
    assertTrue(history, history.contains("CpuHigh"));
  }

  /**
   * The engine's alert rows reach the run's history tables: the history detail (the request's query
   * on the partition's table) and the graph overlay (its query on the run's table, matching the
   * satisfied graph) read the critical alert of rule CpuHigh.
   */
  @Test
  public void alertRowsAreReadByTheHistoryAndTheOverlay() throws Exception
  {
    AlertEngine engine = startEngine();
    // Connection settings come from the config, and try-with-resources closes the connection even
    // when an assertion fails.
    try (java.sql.Connection con = java.sql.DriverManager.getConnection(Config.getValue("alertHistoryDBUrl"), Config.getValue("alertHistoryDBUser"), Config.getValue("alertHistoryDBPassword")))
    {
      engine.generateAlert(packets[0]);
      // Clears earlier CpuHigh rows from the run's table before the rule exists, so exactly one
      // new row can be counted; the same statement runs again at the end.
      java.sql.PreparedStatement delete = con.prepareStatement("delete from alertHistory_1234 where rulename = ?");
      delete.setString(1, "CpuHigh");
      delete.executeUpdate();
      addRule();
      engine.generateAlert(packets[1]);
      engine.generateAlert(packets[2]); // 32.5: critical

      pac1.Bean.AlertEx.AlertHistoryDTO request = new pac1.Bean.AlertEx.AlertHistoryDTO();
      request.setTestRun("1234");
      request.setQuery("select * from alertHistory_1234_20240101100000 where rulename = 'CpuHigh' and type = 0");
      com.dorrerio.gui.server.webdashboard.dto.AlertHistoryDataDTO history = new com.dorrerio.gui.server.webdashboard.dto.AlertHistoryDataDTO();
      // setAlertHistoryData fills the history DTO from the request's query; its error message is
      // used as the assertion text.
      new com.dorrerio.gui.server.webdashboard.main.alert.AlertMultiConditionReqHandler().setAlertHistoryData(request, history, new pac1.Bean.AlertEx.AlertHistoryDTO());
      assertEquals(history.getErrorMsg(), 1, history.getNewCriCtr());
      assertEquals("CpuHigh", history.getAlertData().get(0).getRuleName());
      // The vector is compared with the engine's own active alert rather than a literal, so any
      // vector naming the engine uses is accepted.
      assertEquals(alertOf(engine).getVectorName(), history.getAlertData().get(0).getVectorName());

      // The like pattern joins group id 10001, graph id 1 and the alert's vector, which is the
      // form expected in the row's satisfied-graph column.
      ArrayList<com.dorrerio.gui.server.webdashboard.dto.AlertDetailDTO> overlay = com.dorrerio.gui.server.webdashboard.main.OverlayDBOperations.getResultSetForAlertOverlay(
          "select * from alertHistory_1234 where (alerttype = 0 OR alerttype = 1) AND ((severity = 3)) AND ( mcsatisfiedggv like'10001:1:" + alertOf(engine).getVectorName() + "%' ) AND rulename = 'CpuHigh'", 0);
      assertEquals(1, overlay.size());
      assertEquals("CpuHigh", overlay.get(0).getRuleName());
      // Removes the rows this test wrote.
      delete.executeUpdate();
    }
  }

  /** The rules as the Alert Policy window reads them (GET_RULES_AND_POLICY): the enabled rule is not inactive. */
  @Test
  public void policyWindowReadsTheEnabledRuleAsActive() throws Exception
  {
    // Only installs a started engine as mcAlertEngine; the handler reads the rules through the
    // server rather than through the returned engine.
    startEngine();
    addRule();
    pac1.Bean.AlertEx.AlertExRuleManageDTO get = new pac1.Bean.AlertEx.AlertExRuleManageDTO("admin");
    // Operation 34 is the GET_RULES_AND_POLICY request named in the Javadoc.
    get.setOperationType((byte) 34);
    get.setRuleDTO(new pac1.Bean.AlertEx.RuleDTO());
    // The handler processes the request in its constructor, and the result is read from get's
    // RuleDTO.
    new com.dorrerio.gui.server.Alert.AlertClientHandlerEx(get, listener, null);
    assertEquals("CpuHigh", get.getRuleDTO().getArrAlertRules().get(0).getRuleName());
    assertFalse(get.getRuleDTO().getArrAlertRules().get(0).isInActive());
  }

  /** The rule a client added is saved in the work path, and an engine started later evaluates it. */
  @Test
  public void savedRuleIsEvaluatedAfterRestart() throws Exception
  {
    AlertEngine first = startEngine();
    first.generateAlert(packets[0]);
    addRule();

    // A second engine built from the same listener has to find CpuHigh from the rule file that
    // addRule saved under the work path.
    AlertEngine restarted = startEngine();
    assertEquals("CpuHigh", restarted.getCopyArrAlertRule().get(0).getName());
    // On the restarted engine, packets[1] (average 30) raises nothing and packets[2] (32.5) raises
    // critical.
    restarted.generateAlert(packets[1]);
    restarted.generateAlert(packets[2]);
    assertEquals(3, alertOf(restarted).getSeverity());
  }

  /**
   * Thread dumps switched off while one dump of AppTier>Server1's Instance1 runs in the action pool (of
   * one thread here) and another waits: the update returns at once and the waiting dump is not taken.
   */
  @Test
  public void threadDumpsSwitchedOffDropTheWaitingDumpAtOnce() throws Exception
  {
    File dumps = new File(Config.getWorkPath(), "webapps/logs/TR1234/20240101100000/server_logs/thread_dumps/AppTier/Server1/Instance1");
    // Records the dump files already present (the directory must exist), so only the files this
    // test adds are counted and deleted.
    List<String> added = new ArrayList<String>(Arrays.asList(dumps.list()));
    // Both actions share this fragment with numExecute 2; it also closes each action's object when
    // spliced into the array below.
    String threadDump = "\"actionTypeList\":[0,4],\"alertThreadDumpDTO\":{\"numExecute\":2,\"interval\":2,\"timeout\":1}}";
    Files.write(new File(alertDir, "alertAction.json").toPath(), ("[{\"id\":0,\"name\":\"td0\"," + threadDump + ",{\"id\":1,\"name\":\"td1\"," + threadDump + "]").getBytes());
    Files.write(new File(alertDir, "alertPolicy.json").toPath(),
        "[{\"id\":0,\"name\":\"onCritical\",\"enable\":true,\"policyRuleType\":0,\"alertType\":2,\"startedCritical\":true,\"actionIdList\":[0,1]}]".getBytes());
    AlertPolicy.loadPolicies(null, null);
    AlertPolicy.loadActions();
    // A satisfied critical alert for AppTier>Server1 is built by hand, with no engine, so the
    // action manager alone is tested.
    ConditonCommonVectorData vector = new ConditonCommonVectorData();
    vector.setSatisfied(true);
    vector.getPerVectorMap().put("AppTier>Server1", new ConditionPerVectorData());
    vector.getPerVectorMap().get("AppTier>Server1").setSatisfied(true);
    ConditionDTO condition = new ConditionDTO();
    condition.setMetaData("Tier>Server");
    condition.setConditionCommonVectorMap(new TreeMap<String, ConditonCommonVectorData>());
    condition.getConditionCommonVectorMap().put("AppTier>Server1", vector);
    ActiveAlerts alert = new ActiveAlerts();
    alert.setVectorName("AppTier>Server1");
    alert.setTestRun(1234);
    alert.setEventStatus((byte) 1);
    alert.setSeverity((byte) 3);
    alert.setConditionList(new ArrayList<ConditionDTO>(Arrays.asList(condition)));
    AlertSetting setting = new AlertSetting();
    setting.setThreadDumpOn(true);
    // A pool size of 1 applies only while the manager is built: with two actions, one dump runs
    // and the other waits; the parameter is blanked right after.
    Config.addConfigParam("netstorm.alert.td.initialThreadCountInPool", "1");
    AlertActionManager manager = new AlertActionManager(setting, "NS");
    Config.addConfigParam("netstorm.alert.td.initialThreadCountInPool", "");
    manager.getHmCapacityActiveAlert().put(1, new ArrayList<ActiveAlerts>(Arrays.asList(alert)));
    try
    {
      manager.manageAlertActions(); // a dump of each action
      setting.setThreadDumpOn(false);
      long start = System.currentTimeMillis();
      // Must return in under 1 s even though a dump is still running, so switching off does not
      // wait for it.
      manager.updateAlertSetting(setting);
      assertTrue(System.currentTimeMillis() - start < 1000);
      Thread.sleep(5000); // the started dump takes its second sample
    }
    finally
    {
      // Runs even on failure: diffs the listing against the files from before and deletes the new
      // dumps.
      List<String> before = new ArrayList<String>(added);
      added = new ArrayList<String>(Arrays.asList(dumps.list()));
      added.removeAll(before);
      for (String name : added)
        new File(dumps, name).delete();
    }
    // Two new files are the running action's numExecute of 2 samples; the waiting action produced
    // none.
    assertEquals(2, added.size());
  }

  public static String call(String url, String body) throws Exception
  {
    // A GET when body is null; otherwise a JSON POST whose body is written before getResponseCode
    // sends the request.
    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
    if (body != null)
    {
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/json");
      con.getOutputStream().write(body.getBytes("UTF-8"));
    }
    // Any status other than 200 fails, with the URL as the message.
    assertEquals(url, 200, con.getResponseCode());
    try (InputStream in = con.getInputStream())
    {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /** The web app with the registered /web application, started on a free port (the listener and the alert engine start with it). */
  public static org.eclipse.jetty.server.Server startWebApp() throws Exception
  {
    // Port 0 lets the system pick a free port; the test reads the actual port back from the first
    // connector.
    org.eclipse.jetty.server.Server jetty = new org.eclipse.jetty.server.Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    // Registered as a context listener, so starting Jetty runs the server's startup, which creates
    // the listener and the alert engine.
    context.addEventListener(new DashboardServerStartup());
    context.addServlet(ServletContainer.class, "/web/*").setInitParameter("javax.ws.rs.Application", ApplicationConfig.class.getName());
    jetty.setHandler(context);
    jetty.start();
    return jetty;
  }

  /**
   * Sends run 1234's first 28 packets to the listener's UDP port, once the alert engine has started;
   * when the listener has taken three of them, atThird runs (rules are added then).
   */
  public static void sendRunPackets(NetstormListener started, DatagramSocket listening, java.util.concurrent.Callable<?> atThird) throws Exception
  {
    try (DatagramSocket sender = new DatagramSocket())
    {
      for (Thread thread : Thread.getAllStackTraces().keySet())
        if (thread.getName().equals("AlertEngineInit"))
          thread.join(60000);
      // rtgMessage.dat holds the run's messages back to back, each size bytes long, so message k
      // starts at k × size.
      int size = new GraphNames(1234).getSizeOfMsgData();
      byte[] file = Files.readAllBytes(new File(Config.getWorkPath(), "webapps/logs/TR1234/20240101100000/rtgMessage.dat").toPath());
      for (int k = 0; k < 28; k++)
      {
        // Before the fourth send, waits up to 100 × 100 ms for the listener to hold run 1234 with
        // at least three cached packets; atThird runs even if the wait times out.
        if (k == 3)
        {
          for (int wait = 0; wait < 100 && (started.getTestRunData(1234, "test") == null || started.getTestRunData(1234, "test").getTestRunPacketCacheObj().getArrDataPackets().length < 3); wait++)
            Thread.sleep(100);
          atThird.call();
        }
        sender.send(new DatagramPacket(file, k * size, DataPacketInfo.HEADER_SIZE * 8, InetAddress.getLoopbackAddress(), listening.getLocalPort()));
        // A 20 ms gap between datagrams.
        Thread.sleep(20);
      }
    }
  }

  /** A rule over /web, sent without scheduleEnable (it has no schedule): CPU of the one server over the threshold raises the severity (index 0 critical, 1 major). */
  private static String ruleOf(String name, String server, int threshold, int severityIdx)
  {
    // vectorName names one server ("AppTier>" + server), so that server's CPU is compared, not the
    // tier's average.
    String condition = "{\"name\":\"cpu\",\"graphType\":1,\"groupInfo\":{\"id\":10001},\"graphInfo\":{\"id\":1},\"vectorName\":\"AppTier>" + server
        + "\",\"operator\":1,\"threshold\":" + threshold + ",\"baselineName\":\"Default Baseline\"}";
    // For index 1, an empty first severity comes before the condition, which places it at the
    // major level; index 0 puts it alone at critical.
    String severities = severityIdx == 0 ? "[{\"conditionList\":[" + condition + "]}]" : "[{\"conditionList\":[]},{\"conditionList\":[" + condition + "]}]";
    // Unlike addRule, scheduleEnable is left out of the JSON.
    return "{\"reqType\":0,\"userName\":\"admin\",\"arrRules\":[{\"name\":\"" + name + "\",\"ruleDescription\":\"\",\"recommendation\":\"\",\"enable\":true,"
        + "\"level\":1,\"threshType\":1,\"timeWindow\":10,\"severityList\":" + severities + "}]}";
  }

  /**
   * The server started with no test run running: run 1234 runs by its own packets on the listener's
   * UDP port, two rules come over /web, and the later packets raise their alerts (packet 27: CPU of
   * Server1 26, over 25, critical; of Server2 41, over 38, major).
   */
  @Test
  public void rulesAddedOverWebRaiseAlertsOnPacketsOfTheListenersPort() throws Exception
  {
    org.eclipse.jetty.server.Server jetty = startWebApp();
    String base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/DashboardServer/web/AlertDataService/";
    // Read after the start, because the startup replaces the listener that saveState installed.
    NetstormListener started = DashboardServerStartup.nsListener;
    // The listener's private UDP socket is read by reflection to learn the port the packets are
    // sent to.
    Field socket = NetstormListener.class.getDeclaredField("dgSocket");
    socket.setAccessible(true);
    DatagramSocket listening = (DatagramSocket) socket.get(started);
    try
    {
      sendRunPackets(started, listening, () -> {
        assertTrue(call(base + "getRuleInfo?productKey=k", ruleOf("Server1Cpu", "Server1", 25, 0)).contains("\"status\":200"));
        assertTrue(call(base + "getRuleInfo?productKey=k", ruleOf("Server2Cpu", "Server2", 38, 1)).contains("\"status\":200"));
        return null;
      });
      List<String> alerts = new ArrayList<String>();
      // Polls showAllAlerts for up to 10 s, rebuilding the list each time until it holds two "rule
      // severity vector" entries.
      for (int wait = 0; wait < 100 && alerts.size() < 2; wait++)
      {
        Thread.sleep(100);
        alerts.clear();
        for (JsonElement alert : JsonParser.parseString(call(base + "showAllAlerts?productKey=k", null)).getAsJsonObject().getAsJsonArray("activeCapacityAlerts"))
          alerts.add(alert.getAsJsonObject().get("ruleName").getAsString() + " " + alert.getAsJsonObject().get("severity").getAsInt() + " " + alert.getAsJsonObject().get("vectorName").getAsString());
      }
      // Sorted so the check does not depend on the order in which the service lists the alerts.
      alerts.sort(null);
      assertEquals(Arrays.asList("Server1Cpu 3 AppTier>Server1", "Server2Cpu 2 AppTier>Server2"), alerts);
    }
    finally
    {
      // Stops Jetty, closes the UDP socket and closes run 1234's processor if the listener
      // registered one, even when the test fails.
      jetty.stop();
      listening.close();
      TestRunDataProcessor processor = started.getObjTestRundataCache().getOnlineTestRunMap().get(1234);
      if (processor != null)
        processor.closeTRDProcessor();
    }
  }
}
