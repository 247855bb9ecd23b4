package com.dorrerio.gui.client.Alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.gui.server.servlet.DashboardContextListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineDTO;
import pac1.Bean.AlertEx.RunCommandAction;
import pac1.Bean.Config;
import pac1.Bean.ParamInitializerDTO;

/**
 * The alert setting windows (baseline settings, policies, actions, mail settings) post
 * AlertExRuleManageDTO requests to the object servlet of the started server web app: what one
 * saves, the window's next read brings back. The alert files of the work path are restored after.
 * The Alert Setting (mail/SMS) and Baseline windows are tested on the shipped multi-condition engine
 * (netstorm.alert.enableMultiConditionAlert = 1). The client shows the Rules, Alert Policy and Alert
 * Actions windows only with the threshold engine (AlertActions), so these are tested on the
 * threshold engine (0), with the Baseline window's requests to that engine.
 */
@RunWith(Enclosed.class)
public class AlertSettingsClientTest
{
  private static Server jetty;
  private static URL oldCodeBase;
  private static File alertDir = new File(AlertConstants.ALERT_WORK_PATH);
  private static Map<File, byte[]> savedFiles = new HashMap<File, byte[]>();
  private static File configFile = new File(Config.getConfigFileName());
  private static byte[] shippedConfig;
  private static com.dorrerio.gui.server.Alert.AlertEngine oldAlertEngine;
  private static com.dorrerio.gui.server.multiConditionAlert.AlertEngine oldMcAlertEngine;

  /** Starts the server web app with the given netstorm.alert.enableMultiConditionAlert (shipped: 1). */
  private static void startServer(String multiConditionAlert) throws Exception
  {
    shippedConfig = Files.readAllBytes(configFile.toPath());
    Files.write(configFile.toPath(), new String(shippedConfig, "UTF-8").replace("enableMultiConditionAlert = 1", "enableMultiConditionAlert = " + multiConditionAlert).getBytes("UTF-8"));
    alertDir.mkdirs();
    for (File file : alertDir.listFiles())
      if (file.isFile())
        savedFiles.put(file, Files.readAllBytes(file.toPath()));
    // the engine a server started before in this JVM left: the listener hands packets to a multi-condition engine first
    oldAlertEngine = DashboardServerStartup.alertEngine;
    oldMcAlertEngine = DashboardServerStartup.mcAlertEngine;
    DashboardServerStartup.alertEngine = null;
    DashboardServerStartup.mcAlertEngine = null;
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    context.addEventListener(new DashboardContextListener());
    context.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    jetty.setHandler(context);
    jetty.start();
    // the alert engine loads its settings and baselines on a thread of its own
    for (Thread thread : Thread.getAllStackTraces().keySet())
      if (thread.getName().equals("AlertEngineInit"))
        thread.join(60000);
    oldCodeBase = Start.urlCodeBase;
    Start.urlCodeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
  }

  private static void stopServer() throws Exception
  {
    jetty.stop();
    DashboardServerStartup.alertEngine = oldAlertEngine;
    DashboardServerStartup.mcAlertEngine = oldMcAlertEngine;
    Files.write(configFile.toPath(), shippedConfig);
    Config.loadConfigFile();
    Start.urlCodeBase = oldCodeBase;
    for (File file : alertDir.listFiles())
      if (file.isFile() && !savedFiles.containsKey(file))
        file.delete();
    for (Map.Entry<File, byte[]> saved : savedFiles.entrySet())
      Files.write(saved.getKey().toPath(), saved.getValue());
    AlertPolicy.loadAlertPolicies();
    AlertAction.loadActionList();
  }

  /** What the windows post: the user's request with an operation code, for test run 1234. */
  private static AlertExRuleManageDTO post(int operation, AlertExRuleManageDTO request)
  {
    request.setTestRunNum("1234");
    request.setOperationType((byte) operation);
    StringBuffer err = new StringBuffer();
    AlertExRuleManageDTO answer = (AlertExRuleManageDTO) new DashboardServerServletClient(0).getDataFromServlet(0, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", request, err);
    assertNotNull(err.toString(), answer);
    return answer;
  }

  private static Object field(Object owner, String name) throws Exception
  {
    java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  /** Waits for the answer the window's own action posts (it shows its dialogs on that thread), then closes all windows. */
  private static <T> T afterAction(Runnable action, java.util.concurrent.Callable<T> check) throws Exception
  {
    new Thread(action).start();
    try
    {
      T value = null;
      for (int wait = 0; wait < 100 && value == null; wait++)
      {
        Thread.sleep(100);
        value = check.call();
      }
      return value;
    }
    finally
    {
      for (java.awt.Window window : java.awt.Window.getWindows())
        window.dispose();
    }
  }

  private static AlertAction savedAction(String name)
  {
    for (AlertAction action : post(25, new AlertExRuleManageDTO("admin")).getAlertActionList())
      if (name.equals(action.getActionName()))
        return action;
    return null;
  }

  private static pac1.Bean.AlertEx.AlertRule cpuRule(String name)
  {
    pac1.Bean.AlertEx.AlertRule rule = new pac1.Bean.AlertEx.AlertRule();
    rule.setRuleName(name);
    rule.setGroupID(3);
    rule.setGraphID((short) 1);
    ArrayList<pac1.Bean.AlertEx.AlertRule.VectorWithMode> vectors = new ArrayList<pac1.Bean.AlertEx.AlertRule.VectorWithMode>();
    vectors.add(rule.new VectorWithMode("AppTier>Server1", (byte) 0));
    rule.setAlVectorList(vectors);
    rule.setCapacityCondition(true);
    rule.setCapacityOperator((byte) 1);
    rule.setCapacityCritical(90);
    return rule;
  }

  private static pac1.Bean.AlertEx.AlertRule ruleIn(AlertExRuleManageDTO answer, String name)
  {
    for (pac1.Bean.AlertEx.AlertRule rule : answer.getRuleDTO().getArrAlertRules())
      if (name.equals(rule.getRuleName()))
        return rule;
    return null;
  }

  private static AlertExRuleManageDTO ruleRequest(String... ruleIds)
  {
    AlertExRuleManageDTO request = new AlertExRuleManageDTO("admin");
    request.setRuleDTO(new pac1.Bean.AlertEx.RuleDTO());
    request.getRuleDTO().setSelectedRuleIds(ruleIds);
    return request;
  }

  /** The controller's first messages of run 1234 to the listener's socket, as a running run sends them. */
  private static void sendRunPackets(int count) throws Exception
  {
    java.net.DatagramSocket listening = (java.net.DatagramSocket) field(DashboardServerStartup.nsListener, "dgSocket");
    int size = new pac1.Bean.GraphName.GraphNames(1234).getSizeOfMsgData();
    byte[] file = Files.readAllBytes(new File(Config.getWorkPath(), "webapps/logs/TR1234/20240101100000/rtgMessage.dat").toPath());
    try (java.net.DatagramSocket sender = new java.net.DatagramSocket())
    {
      for (int k = 0; k < count; k++)
        sender.send(new java.net.DatagramPacket(file, k * size, pac1.Bean.DataPacketInfo.HEADER_SIZE * 8, java.net.InetAddress.getLoopbackAddress(), listening.getLocalPort()));
    }
  }

  /** The shipped engine, the multi-condition one: the Alert Setting (mail/SMS) and Baseline windows. */
  public static class ShippedEngine
  {
    @BeforeClass
    public static void start() throws Exception
    {
      startServer("1");
    }

    @AfterClass
    public static void stop() throws Exception
    {
      stopServer();
    }

    @Test
    public void mailSettingsAppliedAreReadBack()
    {
      AlertSetting setting = post(10, new AlertExRuleManageDTO("admin")).getAlertSetting();
      setting.setMailOn(true);
      setting.setEmailTo("ops@localhost");
      AlertExRuleManageDTO apply = new AlertExRuleManageDTO("admin");
      apply.setAlertSetting(setting);
      assertTrue(post(11, apply).isStatus());

      AlertExRuleManageDTO read = post(10, new AlertExRuleManageDTO("admin"));
      assertEquals("ops@localhost", read.getAlertSetting().getEmailTo());
      // the window reads the user's privileges from the answer
      assertNotNull(read.getUserprivilages());
    }

    /** Apply on the Mail/SMS tab saves the mail host, port, receivers and the enabled mail; the window reopened shows them (SMS off). */
    @Test
    public void mailSettingsWindowAppliesItsMailSettings() throws Exception
    {
      String oldRole = Start.userRole;
      Start.userRole = "admin";
      AlertMailSettingWindow window = new AlertMailSettingWindow("EMail/SMS Alert", "1234");
      ((javax.swing.JCheckBox) field(window, "enableEmailChk")).setSelected(true);
      ((javax.swing.JCheckBox) field(window, "enableSMSChk")).setSelected(false);
      ((javax.swing.JTextField) field(window, "hostTxt")).setText("smtp.example.com");
      ((javax.swing.JTextField) field(window, "portTxt")).setText("2525");
      ((javax.swing.JTextField) field(window, "emailToTxt")).setText("ops1@example.com,ops2@example.com");
      AlertSetting saved = afterAction(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "Apply ")), () -> {
        AlertSetting setting = post(10, new AlertExRuleManageDTO("admin")).getAlertSetting();
        return "smtp.example.com".equals(setting.getSMTPHost()) ? setting : null;
      });
      assertEquals("ops1@example.com,ops2@example.com", saved.getEmailTo());
      assertTrue(saved.isMailOn());

      AlertMailSettingWindow reopened = new AlertMailSettingWindow("EMail/SMS Alert", "1234");
      Start.userRole = oldRole;
      try
      {
        assertEquals("smtp.example.com", ((javax.swing.JTextField) field(reopened, "hostTxt")).getText());
        assertEquals("2525", ((javax.swing.JTextField) field(reopened, "portTxt")).getText());
        assertEquals("ops1@example.com,ops2@example.com", ((javax.swing.JTextField) field(reopened, "emailToTxt")).getText());
        // SMS is off: whether its pending messages are dropped is asked
        assertTrue(((javax.swing.JRadioButton) field(reopened, "noForExtAlertsSMS")).isVisible());
      }
      finally
      {
        reopened.dispose();
      }
    }

    /** A test mail sent from the Mail/SMS tab, then Apply on the General tab: the saved settings keep the applied receivers and host, not the test mail's. */
    @Test
    public void testMailIsNotSavedWithTheGeneralSettings() throws Exception
    {
      String oldRole = Start.userRole;
      Start.userRole = "admin";
      try
      {
        AlertSetting applied = post(10, new AlertExRuleManageDTO("admin")).getAlertSetting();
        AlertMailSettingWindow window = new AlertMailSettingWindow("EMail/SMS Alert", "1234");
        ((javax.swing.JTextField) field(window, "hostTxt")).setText("127.0.0.1");
        ((javax.swing.JTextField) field(window, "portTxt")).setText("1");
        ((javax.swing.JTextField) field(window, "sendMailToTxt")).setText("tester@example.com");
        assertNotNull(afterAction(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "sendMail")), () -> messageAfterYes()));
        ((javax.swing.JTabbedPane) field(window, "tabbedPane")).setSelectedIndex(1);
        assertEquals("Setting has been applied successfully", afterAction(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "Apply ")), () -> messageAfterYes()));
        AlertSetting saved = post(10, new AlertExRuleManageDTO("admin")).getAlertSetting();
        assertEquals(applied.getEmailTo(), saved.getEmailTo());
        assertEquals(applied.getSMTPHost(), saved.getSMTPHost());
      }
      finally
      {
        Start.userRole = oldRole;
      }
    }

    /** The Baseline window of run 1234, shown, with the engine's baselines listed. */
    private static AlertBaselineConfig baselineWindow() throws Exception
    {
      // the mouse event class, whose start takes the toolkit's lock, started before a window shows (the toolkit's thread waits for it on the pointer's entering)
      Class.forName("java.awt.event.MouseEvent");
      ParamInitializerDTO request = new ParamInitializerDTO();
      request.setTestRunNum(1234);
      ParamInitializerDTO oldParams = Start.paramInitializerDTO;
      // as the web dashboard's launcher gets the test run's time zone and graph names
      Start.paramInitializerDTO = (ParamInitializerDTO) new DashboardServerServletClient(0).getDataFromServlet(0, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", request, new StringBuffer());
      Start.paramInitializerDTO.setGraphNames(new pac1.Bean.GraphName.GraphNames(1234, Start.paramInitializerDTO.getGraphNamesGdfData(), Start.paramInitializerDTO.getGraphNamesPdfData(), null, false));
      AlertBaselineConfig window = new AlertBaselineConfig("Alert Baseline Setting", "1234");
      Start.paramInitializerDTO = oldParams;
      window.showWindow();
      return window;
    }

    /** Adds a baseline of that name (no trend, last 7 days) as the window's Apply posts it, then gives the window opened, with that baseline's row selected. */
    private static AlertBaselineConfig baselineWindowWith(String name) throws Exception
    {
      BaselineConfig config = new BaselineConfig();
      config.setBaselineName(name);
      config.setLastNumDays((short) 7);
      AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
      add.setBaselineDTO(new BaselineDTO());
      add.getBaselineDTO().setBaselineConfig(config);
      assertTrue(post(13, add).isStatus());
      AlertBaselineConfig window = baselineWindow();
      javax.swing.JTable table = (javax.swing.JTable) field(window, "baselineTable");
      for (int row = 0; row < table.getRowCount(); row++)
        if (name.equals(table.getValueAt(row, 2)))
          table.changeSelection(row, 2, false, false);
      return window;
    }

    /** A click of the user on a cell of the selected row of the window's baseline table. */
    private static void click(javax.swing.JTable table, int column, int clicks)
    {
      int row = table.getSelectedRow();
      table.changeSelection(row, column, false, false);
      java.awt.Rectangle cell = table.getCellRect(row, column, true);
      table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + cell.width / 2, cell.y + cell.height / 2, clicks, false));
    }

    /** The engine's baselines as its JSON file holds them (a deleted one null). */
    private static pac1.Bean.multiConditionAlert.BaselineConfig[] engineJson()
    {
      return (pac1.Bean.multiConditionAlert.BaselineConfig[]) pac1.Bean.multiConditionAlert.AlertUtility.readJsonFileToObject(new pac1.Bean.multiConditionAlert.BaselineConfig[0], pac1.Bean.multiConditionAlert.BaselineConfig.getBaselineConfigJsonFile());
    }

    private static pac1.Bean.multiConditionAlert.BaselineConfig inEngineJson(String name)
    {
      pac1.Bean.multiConditionAlert.BaselineConfig[] saved = engineJson();
      for (int i = 0; saved != null && i < saved.length; i++)
        if (saved[i] != null && name.equals(saved[i].getBaselineName()))
          return saved[i];
      return null;
    }

    /** The Baseline window lists the engine's baselines, and one it adds (name, trend, last 7 days) the engine lists too. */
    @Test
    public void baselineWindowListsAndAddsTheEnginesBaselines() throws Exception
    {
      AlertBaselineConfig window = baselineWindow();
      javax.swing.JTable table = (javax.swing.JTable) field(window, "baselineTable");
      assertEquals("Default Baseline", table.getValueAt(0, 2));
      assertEquals("DEFAULT", table.getValueAt(0, 1));
      assertEquals("Load Index Based Baseline", table.getValueAt(1, 3));
      ((CreateImageCombo) field(window, "comboTrends")).listComboBox.setSelectedIndex(2);
      ((javax.swing.JTextField) field(window, "txtBaselineName")).setText("clientWeekly");
      ((javax.swing.JTextField) field(window, "txtNumDay")).setText("7");
      BaselineConfig added = afterAction(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "APPLY_BASELINE")), () -> {
        for (BaselineConfig baseline : post(12, new AlertExRuleManageDTO("admin")).getBaselineDTO().getArrBaselineConfig())
          if (baseline.getBaselineName().equals("clientWeekly"))
            return baseline;
        return null;
      });
      assertEquals(2, added.getTrendType());
    }

    /** A baseline edited in the window (its name clicked, a new name and last 14 days, Update) is saved by the engine under its id with the new name: its JSON file and the window's list show it. */
    @Test
    public void baselineWindowUpdatesTheEnginesBaseline() throws Exception
    {
      AlertBaselineConfig window = baselineWindowWith("clientToEdit");
      int id = inEngineJson("clientToEdit").getBaselineId();
      javax.swing.JTable table = (javax.swing.JTable) field(window, "baselineTable");
      int row = table.getSelectedRow();
      click(table, 2, 1);
      ((javax.swing.JTextField) field(window, "txtBaselineName")).setText("clientEdited");
      ((javax.swing.JTextField) field(window, "txtNumDay")).setText("14");
      pac1.Bean.multiConditionAlert.BaselineConfig edited = afterAction(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "APPLY_BASELINE")), () -> inEngineJson("clientEdited"));
      assertEquals(id, edited.getBaselineId());
      assertEquals(null, inEngineJson("clientToEdit"));
      assertEquals("clientEdited", table.getValueAt(row, 2));
      assertEquals("Last 14 days", table.getValueAt(row, 4));
    }

    /** The message dialog shown (its confirm question answered Yes), null while there is none. */
    private static String messageAfterYes()
    {
      for (java.awt.Window shown : java.awt.Window.getWindows())
        if (shown.isShowing() && shown instanceof javax.swing.JDialog && ((javax.swing.JDialog) shown).getContentPane().getComponentCount() > 0 && ((javax.swing.JDialog) shown).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane)
        {
          javax.swing.JOptionPane pane = (javax.swing.JOptionPane) ((javax.swing.JDialog) shown).getContentPane().getComponent(0);
          if (pane.getOptionType() != javax.swing.JOptionPane.YES_NO_OPTION)
            return String.valueOf(pane.getMessage());
          pane.setValue(javax.swing.JOptionPane.YES_OPTION);
        }
      return null;
    }

    /** On a running run, a baseline deleted in the window (its delete icon, Yes) is gone from the engine's JSON file (its id's slot null) and the window's list, with the engine's message. */
    @Test
    public void baselineWindowDeletesTheEnginesBaselineOfARunningRun() throws Exception
    {
      sendRunPackets(2);
      for (int wait = 0; wait < 100 && DashboardServerStartup.nsListener.getPrimaryRunningTR() != 1234; wait++)
        Thread.sleep(100);
      AlertBaselineConfig window = baselineWindowWith("clientToDelete");
      int id = inEngineJson("clientToDelete").getBaselineId();
      javax.swing.JTable table = (javax.swing.JTable) field(window, "baselineTable");
      // the delete icon's cells are drawn
      for (int wait = 0; wait < 100 && !(Boolean) field(table.getColumnModel().getColumn(0).getCellRenderer(), "flag"); wait++)
        Thread.sleep(100);
      String message = afterAction(() -> click(table, 0, 1), () -> messageAfterYes());
      assertEquals("<li class=\"alertunorderedList\">Successfully deleted all selected baseline configuration.</li><br>", message);
      assertEquals(null, engineJson()[id]);
      for (int row = 0; row < table.getRowCount(); row++)
        assertFalse("clientToDelete".equals(table.getValueAt(row, 2)));
    }

    /** A baseline made the default in the window (its Default cell double-clicked) is the default in the engine's JSON file and in the window reopened. */
    @Test
    public void baselineWindowSetsTheEnginesDefaultBaseline() throws Exception
    {
      AlertBaselineConfig window = baselineWindowWith("clientDefault");
      javax.swing.JTable table = (javax.swing.JTable) field(window, "baselineTable");
      try
      {
        click(table, 1, 2);
        assertTrue(inEngineJson("clientDefault").isDefaultBaseline());
        assertFalse(inEngineJson("Default Baseline").isDefaultBaseline());
        ((java.awt.Window) field(window, "baselineDialog")).dispose();
        table = (javax.swing.JTable) field(baselineWindow(), "baselineTable");
        for (int row = 0; row < table.getRowCount(); row++)
          assertEquals(table.getValueAt(row, 2).toString(), "clientDefault".equals(table.getValueAt(row, 2)) ? "DEFAULT" : null, table.getValueAt(row, 1));
      }
      finally
      {
        for (java.awt.Window shown : java.awt.Window.getWindows())
          shown.dispose();
        // the shipped default again
        AlertExRuleManageDTO request = new AlertExRuleManageDTO("admin");
        request.setAlertSetting(post(12, new AlertExRuleManageDTO("admin")).getBaselineDTO().getAlertSetting());
        request.getAlertSetting().setDefaultBaseline("Default Baseline");
        post(18, request);
      }
    }
  }

  /** The threshold engine: the Rules, Alert Policy, Alert Actions and Baseline windows, and the Alerts and Alert History windows of its live alerts. */
  public static class ThresholdEngine
  {
    @BeforeClass
    public static void start() throws Exception
    {
      startServer("0");
    }

    @AfterClass
    public static void stop() throws Exception
    {
      stopServer();
    }

    @Test
    public void baselineAddedInTheBaselineWindowIsReadBack()
    {
      BaselineConfig config = new BaselineConfig();
      config.setBaselineName("clientWeekdays");
      config.setLastNumDays((short) 7);
      AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
      add.setBaselineDTO(new BaselineDTO());
      add.getBaselineDTO().setBaselineConfig(config);
      assertTrue(post(13, add).isStatus());

      AlertExRuleManageDTO read = post(12, new AlertExRuleManageDTO("admin"));
      assertTrue(read.isStatus());
      boolean listed = false;
      for (Object baseline : read.getBaselineDTO().getArrBaselineConfig())
        listed |= ((BaselineConfig) baseline).getBaselineName().equals("clientWeekdays");
      assertTrue(listed);
      // a second baseline of the same name is refused
      assertFalse(post(13, add).isStatus());
    }

    /** An override day added under the weekly trend, then the trend changed to another one: the baseline applied with that trend is saved without the override day. */
    @Test
    public void baselineOfAnotherTrendIsSavedWithoutTheWeeklyOverrideDays() throws Exception
    {
      AlertBaselineConfig window = ShippedEngine.baselineWindow();
      CreateImageCombo trends = (CreateImageCombo) field(window, "comboTrends");
      trends.listComboBox.setSelectedIndex(2);
      ((javax.swing.JComboBox) field(window, "comboEventDayType")).setSelectedIndex(4);
      ((javax.swing.JComboBox) field(window, "comboMonth")).setSelectedIndex(3);
      ((javax.swing.JComboBox) field(window, "comboWeekDay")).setSelectedIndex(5);
      window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "ADD_EVENT_DAY"));
      assertEquals(1, ((javax.swing.JTable) field(window, "specialDayTable")).getRowCount());
      trends.listComboBox.setSelectedIndex(1);
      ((javax.swing.JTextField) field(window, "txtBaselineName")).setText("clientTrendChanged");
      ((javax.swing.JTextField) field(window, "txtNumDay")).setText("7");
      BaselineConfig added = afterAction(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "APPLY_BASELINE")), () -> {
        for (BaselineConfig baseline : post(12, new AlertExRuleManageDTO("admin")).getBaselineDTO().getArrBaselineConfig())
          if (baseline.getBaselineName().equals("clientTrendChanged"))
            return baseline;
        return null;
      });
      assertEquals(1, added.getTrendType());
      assertTrue(added.getArrSpecialDayConfigurationList() == null || added.getArrSpecialDayConfigurationList().isEmpty());
    }

    /** A baseline applied in the window under a name that another user has saved since the window opened: the engine refuses it, the window says so and does not list it as saved. */
    @Test
    public void baselineRefusedByTheEngineIsNotListedAsSaved() throws Exception
    {
      AlertBaselineConfig window = ShippedEngine.baselineWindow();
      BaselineConfig other = new BaselineConfig();
      other.setBaselineName("clientTakenName");
      other.setLastNumDays((short) 7);
      AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
      add.setBaselineDTO(new BaselineDTO());
      add.getBaselineDTO().setBaselineConfig(other);
      assertTrue(post(13, add).isStatus());
      ((javax.swing.JTextField) field(window, "txtBaselineName")).setText("clientTakenName");
      ((javax.swing.JTextField) field(window, "txtNumDay")).setText("14");
      assertEquals("Baseline could not be saved.", afterAction(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "APPLY_BASELINE")), () -> ShippedEngine.messageAfterYes()));
      javax.swing.JTable table = (javax.swing.JTable) field(window, "baselineTable");
      for (int row = 0; row < table.getRowCount(); row++)
        assertFalse("clientTakenName".equals(table.getValueAt(row, 2)));
    }

    /** A weekly baseline with the overrides March 5th and the 10th of every month: the window shows March; an edit that moves a row up and is cancelled leaves the baseline's overrides as they were. */
    @Test
    public void cancelledEditOfAWeeklyBaselineKeepsItsOverrideDays() throws Exception
    {
      BaselineConfig config = new BaselineConfig();
      config.setBaselineName("clientOverrides");
      config.setTrendType((byte) 2);
      config.setLastNumDays((short) 7);
      pac1.Bean.AlertEx.SpecialDayConfiguration dayOfYear = new pac1.Bean.AlertEx.SpecialDayConfiguration();
      dayOfYear.setSpecialDayType((byte) 3);
      dayOfYear.setEventDay("Day of a Year");
      dayOfYear.setMonth((byte) 2);
      dayOfYear.setDdOfMonth((byte) 5);
      pac1.Bean.AlertEx.SpecialDayConfiguration dayOfMonth = new pac1.Bean.AlertEx.SpecialDayConfiguration();
      dayOfMonth.setSpecialDayType((byte) 0);
      dayOfMonth.setEventDay("Day of Month");
      dayOfMonth.setDdOfMonth((byte) 10);
      config.setArrSpecialDayConfigurationList(new ArrayList<pac1.Bean.AlertEx.SpecialDayConfiguration>(java.util.Arrays.asList(dayOfYear, dayOfMonth)));
      AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
      add.setBaselineDTO(new BaselineDTO());
      add.getBaselineDTO().setBaselineConfig(config);
      assertTrue(post(13, add).isStatus());
      AlertBaselineConfig window = ShippedEngine.baselineWindow();
      javax.swing.JTable table = (javax.swing.JTable) field(window, "baselineTable");
      for (int row = 0; row < table.getRowCount(); row++)
        if ("clientOverrides".equals(table.getValueAt(row, 2)))
          table.changeSelection(row, 2, false, false);
      assertEquals(" March 5th, 10th of every month", table.getValueAt(table.getSelectedRow(), 5));
      javax.swing.JTable days = (javax.swing.JTable) field(window, "specialDayTable");
      ShippedEngine.click(table, 2, 1);
      assertEquals("March 5th", days.getValueAt(0, 2));
      days.changeSelection(1, 2, false, false);
      window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "MOVE_ROW_UP"));
      ((javax.swing.JButton) field(window, "cancelButton")).doClick();
      table.changeSelection(table.getSelectedRow(), 2, false, false);
      ShippedEngine.click(table, 2, 1);
      assertEquals("March 5th", days.getValueAt(0, 2));
      assertEquals(2, days.getRowCount());
      for (java.awt.Window shown : java.awt.Window.getWindows())
        shown.dispose();
    }

    @Test
    public void policiesAddedAndRemovedInThePolicyWindowChangeItsList()
    {
      AlertPolicy policy = new AlertPolicy();
      policy.setPolicyName("clientPolicy");
      AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
      add.setAlertPolicyObj(policy);
      post(28, add);
      ArrayList<AlertPolicy> listed = post(24, new AlertExRuleManageDTO("admin")).getAlertPolicyList();
      assertEquals("clientPolicy", listed.get(listed.size() - 1).getPolicyName());

      AlertExRuleManageDTO remove = new AlertExRuleManageDTO("admin");
      remove.setAlertPolicyList(new ArrayList<AlertPolicy>(listed.subList(listed.size() - 1, listed.size())));
      assertEquals(listed.size() - 1, post(26, remove).getAlertPolicyList().size());
    }

    /** Edit in the Alert Policy window, pressed for the checked policy after another one left the server's list, opens the checked policy. */
    @Test
    public void policyWindowEditsTheCheckedPolicyAfterTheListChanged() throws Exception
    {
      // the window starts from this test's two policies
      AlertExRuleManageDTO clear = new AlertExRuleManageDTO("admin");
      clear.setAlertPolicyList(post(24, new AlertExRuleManageDTO("admin")).getAlertPolicyList());
      post(26, clear);
      ArrayList<AlertPolicy> policies = new ArrayList<AlertPolicy>();
      for (String name : new String[] {"clientFirstPolicy", "clientSecondPolicy"})
      {
        AlertPolicy policy = new AlertPolicy();
        policy.setPolicyName(name);
        policy.setCriticalToMajorEnabled(true);
        AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
        add.setAlertPolicyObj(policy);
        post(28, add);
        policies.add(policy);
      }
      com.dorrerio.gui.client.Alert.Policy.AlertPolicyWindow window = new com.dorrerio.gui.client.Alert.Policy.AlertPolicyWindow("127.0.0.1");
      javax.swing.JTable table = (javax.swing.JTable) field(window, "policyTable");
      for (int row = 0; row < table.getRowCount(); row++)
        if ("clientSecondPolicy".equals(table.getValueAt(row, 1)))
          table.setValueAt(true, row, 0);
      // the first policy is removed meanwhile, as from another window
      AlertExRuleManageDTO remove = new AlertExRuleManageDTO("admin");
      remove.setAlertPolicyList(new ArrayList<AlertPolicy>(policies.subList(0, 1)));
      post(26, remove);
      String title = afterAction(() -> javax.swing.SwingUtilities.invokeLater(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "editButton"))), () -> {
        javax.swing.JDialog edit = (javax.swing.JDialog) field(window, "createPolicyWindowObj");
        return edit != null && edit.isVisible() ? edit.getTitle() : null;
      });
      assertEquals("Edit Policy - clientSecondPolicy", title);
    }

    /** A new policy in the Alert Policy window lists an active rule as enabled. */
    @Test
    public void newPolicyListsAnActiveRuleAsEnabled() throws Exception
    {
      AlertExRuleManageDTO add = ruleRequest();
      add.getRuleDTO().setAlertRule(cpuRule("clientPolicyRule"));
      String id = String.valueOf(ruleIn(post(0, add), "clientPolicyRule").getRuleID());
      // the window starts without the other tests' policies
      AlertExRuleManageDTO clear = new AlertExRuleManageDTO("admin");
      clear.setAlertPolicyList(post(24, new AlertExRuleManageDTO("admin")).getAlertPolicyList());
      post(26, clear);
      try
      {
        com.dorrerio.gui.client.Alert.Policy.AlertPolicyWindow window = new com.dorrerio.gui.client.Alert.Policy.AlertPolicyWindow("127.0.0.1");
        Object state = afterAction(() -> javax.swing.SwingUtilities.invokeLater(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "addPolicyBtn"))), () -> {
          javax.swing.JDialog create = (javax.swing.JDialog) field(window, "createPolicyWindowObj");
          javax.swing.JTable rules = create == null || !create.isVisible() ? null : (javax.swing.JTable) field(create, "ruleTable");
          for (int row = 0; rules != null && row < rules.getRowCount(); row++)
            if ("clientPolicyRule".equals(rules.getValueAt(row, 1)))
              return rules.getValueAt(row, 2);
          return null;
        });
        assertEquals("Enabled", state);
      }
      finally
      {
        post(2, ruleRequest(id));
      }
    }

    @Test
    public void actionAddedInTheActionWindowGetsAnIdAndIsListed()
    {
      AlertAction action = new AlertAction();
      action.setActionName("clientAction");
      AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
      add.setAlertActionObj(action);
      AlertExRuleManageDTO added = post(29, add);
      assertTrue(added.isStatus());
      AlertAction saved = added.getAlertActionList().get(added.getAlertActionList().size() - 1);
      assertEquals("clientAction", saved.getActionName());
      assertEquals(added.getAlertActionList().size() - 1, saved.getActionID());
      assertEquals(added.getAlertActionList().size(), post(25, new AlertExRuleManageDTO("admin")).getAlertActionList().size());
    }

    /** The Alert Actions window lists the saved thread dump and run script actions by type. */
    @Test
    public void actionWindowListsTheSavedActions() throws Exception
    {
      AlertAction dump = new AlertAction();
      dump.setActionName("clientDump");
      dump.setActionType((byte) 4);
      dump.getAlertThreadDumpDTO().setNumExecute(2);
      AlertAction script = new AlertAction();
      script.setActionName("clientScript");
      script.setActionType((byte) 5);
      script.getRunCommandAction().setScriptName("/bin/true");
      for (AlertAction action : new AlertAction[] {dump, script})
      {
        AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
        add.setAlertActionObj(action);
        assertTrue(post(29, add).isStatus());
      }
      AlertPolicy policy = new AlertPolicy();
      policy.setPolicyName("clientNoActionPolicy");
      AlertExRuleManageDTO addPolicy = new AlertExRuleManageDTO("admin");
      addPolicy.setAlertPolicyObj(policy);
      post(28, addPolicy);
      com.dorrerio.gui.client.Alert.Policy.AlertActionWindow window = new com.dorrerio.gui.client.Alert.Policy.AlertActionWindow(0, null, "127.0.0.1");
      try
      {
        for (int wait = 0; wait < 100 && !window.isVisible(); wait++)
          Thread.sleep(100);
        javax.swing.JTable table = (javax.swing.JTable) field(window, "alertActionTable");
        Map<String, String> types = new HashMap<String, String>();
        for (int row = 0; row < table.getRowCount(); row++)
          types.put(String.valueOf(table.getValueAt(row, 1)), String.valueOf(table.getValueAt(row, 2)));
        assertEquals("ThreadDump", types.get("clientDump"));
        assertEquals("RunScript", types.get("clientScript"));
        // the rows are shown: the table's viewport in the 600x420 dialog is more than its header
        assertTrue(table.getParent().getHeight() >= 2 * table.getRowHeight());
      }
      finally
      {
        window.dispose();
      }
    }

    /** An end date picked in the alert suppression window leaves its start date as it was. */
    @Test
    public void suppressionEndDateLeavesTheStartDate() throws Exception
    {
      com.dorrerio.gui.client.Alert.Policy.ActionSuppressionWindow window = new com.dorrerio.gui.client.Alert.Policy.ActionSuppressionWindow(null);
      try
      {
        ((net.sourceforge.jdatepicker.impl.JDatePickerImpl) field(window, "endDatePicker")).getModel().setDate(2030, 0, 31);
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yy").format(new java.util.Date()), ((net.sourceforge.jdatepicker.impl.JDatePickerImpl) field(window, "startDatePicker")).getJFormattedTextField().getText());
      }
      finally
      {
        window.dispose();
      }
    }

    /** A suppression that ends at a date/time, its minutes left empty, is copied with its name. */
    @Test
    public void suppressionEndingAtADateIsCopiedWithItsName() throws Exception
    {
      com.dorrerio.gui.client.Alert.Policy.ActionSuppressionWindow window = new com.dorrerio.gui.client.Alert.Policy.ActionSuppressionWindow(null);
      try
      {
        ((javax.swing.JTextField) field(window, "txtName")).setText("Night");
        ((javax.swing.JRadioButton) field(window, "radioDateTime1")).setSelected(true);
        com.dorrerio.gui.client.Alert.Policy.AlertSuppression suppression = new com.dorrerio.gui.client.Alert.Policy.AlertSuppression();
        window.setSuppressionObject(suppression);
        assertEquals("Night", suppression.getName());
        assertTrue(suppression.isEndTimeDate());
      }
      finally
      {
        window.dispose();
      }
    }

    /** A suppression is saved to the user's desktop and read back; a save that cannot write says so. */
    @Test
    public void suppressionIsSavedToTheUsersDesktop() throws Exception
    {
      String home = System.getProperty("user.home");
      File dir = Files.createTempDirectory("home").toFile();
      File saved = new File(dir, "Desktop/actionSuppression.txt");
      System.setProperty("user.home", dir.getPath());
      com.dorrerio.gui.client.Alert.Policy.ActionSuppressionWindow window = new com.dorrerio.gui.client.Alert.Policy.ActionSuppressionWindow(null);
      try
      {
        ((javax.swing.JTextField) field(window, "txtName")).setText("Night");
        assertFalse(window.saveSuppressionObject(window));
        saved.getParentFile().mkdir();
        assertTrue(window.saveSuppressionObject(window));
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(saved)))
        {
          assertEquals("Night", ((com.dorrerio.gui.client.Alert.Policy.AlertSuppression) in.readObject()).getName());
        }
      }
      finally
      {
        window.dispose();
        System.setProperty("user.home", home);
        saved.delete();
        saved.getParentFile().delete();
        dir.delete();
      }
    }

    /** A heap dump action opened from the Alert Actions window (its name clicked) shows its own count and interval. */
    @Test
    public void heapDumpActionOpenedFromTheActionWindowShowsItsCountAndInterval() throws Exception
    {
      AlertAction heap = new AlertAction();
      heap.setActionName("clientHeapDump");
      heap.setActionType((byte) 8);
      heap.getAlertHeapDumpDTO().setNumExecute(3);
      heap.getAlertHeapDumpDTO().setInterval(40);
      AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
      add.setAlertActionObj(heap);
      assertTrue(post(29, add).isStatus());
      com.dorrerio.gui.client.Alert.Policy.AlertActionWindow window = new com.dorrerio.gui.client.Alert.Policy.AlertActionWindow(0, null, "127.0.0.1");
      try
      {
        for (int wait = 0; wait < 100 && !window.isVisible(); wait++)
          Thread.sleep(100);
        javax.swing.JTable table = (javax.swing.JTable) field(window, "alertActionTable");
        for (int row = 0; row < table.getRowCount(); row++)
          if ("clientHeapDump".equals(table.getValueAt(row, 1)))
          {
            java.awt.Rectangle cell = table.getCellRect(row, 1, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false));
          }
        Object view = field(window, "createActionGui");
        assertEquals("3", ((javax.swing.JTextField) field(view, "textNoOfThreadDump")).getText());
        assertEquals("40", ((javax.swing.JTextField) field(view, "textTimeSec")).getText());
      }
      finally
      {
        for (java.awt.Window shown : java.awt.Window.getWindows())
          shown.dispose();
      }
    }

    /** The second of two thread dump actions, checked and edited in the Alert Actions window (OK), is saved; the first stays. */
    @Test
    public void actionEditedInTheActionWindowIsTheCheckedOne() throws Exception
    {
      for (String name : new String[] {"clientEditFirst", "clientEditSecond"})
      {
        AlertAction dump = new AlertAction();
        dump.setActionName(name);
        dump.setActionType((byte) 4);
        dump.getAlertThreadDumpDTO().setNumExecute(2);
        AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
        add.setAlertActionObj(dump);
        assertTrue(post(29, add).isStatus());
      }
      com.dorrerio.gui.client.Alert.Policy.AlertActionWindow window = new com.dorrerio.gui.client.Alert.Policy.AlertActionWindow(0, null, "127.0.0.1");
      for (int wait = 0; wait < 100 && !window.isVisible(); wait++)
        Thread.sleep(100);
      javax.swing.JTable table = (javax.swing.JTable) field(window, "alertActionTable");
      for (int row = 0; row < table.getRowCount(); row++)
        if ("clientEditSecond".equals(table.getValueAt(row, 1)))
          table.setValueAt(true, row, 0);
      javax.swing.SwingUtilities.invokeAndWait(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "editButton")));
      com.dorrerio.gui.client.Alert.Policy.CreateAction edit = (com.dorrerio.gui.client.Alert.Policy.CreateAction) field(window, "createActionGui");
      ((javax.swing.JTextField) field(edit, "textNoOfThreadDump")).setText("5");
      AlertAction saved = afterAction(() -> edit.actionPerformed(new java.awt.event.ActionEvent(edit, 0, "OK")), () -> {
        AlertAction second = savedAction("clientEditSecond");
        return second != null && second.getAlertThreadDumpDTO().getNumExecute() == 5 ? second : null;
      });
      assertNotNull(saved);
      assertEquals(2, savedAction("clientEditFirst").getAlertThreadDumpDTO().getNumExecute());
    }

    /** In the Alert Actions window sorted by name, an action that a policy uses, checked and deleted (Yes), is kept: the window names its policy. */
    @Test
    public void actionUsedByAPolicyIsNotDeletedFromTheSortedActionWindow() throws Exception
    {
      AlertAction free = new AlertAction();
      free.setActionName("zzzclientFree");
      AlertAction used = new AlertAction();
      used.setActionName("0clientUsed");
      for (AlertAction action : new AlertAction[] {free, used})
      {
        AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
        add.setAlertActionObj(action);
        assertTrue(post(29, add).isStatus());
      }
      AlertPolicy policy = new AlertPolicy();
      policy.setPolicyName("clientUsingPolicy");
      policy.setCriticalToMajorEnabled(true);
      policy.getPolicyActionList().add(used);
      AlertExRuleManageDTO addPolicy = new AlertExRuleManageDTO("admin");
      addPolicy.setAlertPolicyObj(policy);
      post(28, addPolicy);
      com.dorrerio.gui.client.Alert.Policy.AlertActionWindow window = new com.dorrerio.gui.client.Alert.Policy.AlertActionWindow(0, null, "127.0.0.1");
      for (int wait = 0; wait < 100 && !window.isVisible(); wait++)
        Thread.sleep(100);
      javax.swing.JTable table = (javax.swing.JTable) field(window, "alertActionTable");
      // a click on the Action Name header sorts the rows by name
      javax.swing.table.JTableHeader header = table.getTableHeader();
      java.awt.Rectangle name = header.getHeaderRect(1);
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, name.x + name.width / 2, name.y + name.height / 2, 1, false));
      for (int row = 0; row < table.getRowCount(); row++)
        if ("0clientUsed".equals(table.getValueAt(row, 1)))
          table.setValueAt(true, row, 0);
      String message = afterAction(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, "deleteAction")), () -> ShippedEngine.messageAfterYes());
      assertEquals("Action 0clientUsed can not be deleted. It is used by these policies :[clientUsingPolicy]", message);
      assertNotNull(savedAction("0clientUsed"));
    }

    /** A thread dump action made in the Create Action window (OK) is saved with its count and interval. */
    @Test
    public void threadDumpActionCreatedInTheActionWindowIsSaved() throws Exception
    {
      com.dorrerio.gui.client.Alert.Policy.AlertActionWindow window = new com.dorrerio.gui.client.Alert.Policy.AlertActionWindow(0, null, "127.0.0.1");
      for (int wait = 0; wait < 100 && !window.isVisible(); wait++)
        Thread.sleep(100);
      @SuppressWarnings("unchecked")
      ArrayList<pac1.Bean.AlertEx.ExtensionProperty> extensions = (ArrayList<pac1.Bean.AlertEx.ExtensionProperty>) field(window, "actionExtPropertyList");
      com.dorrerio.gui.client.Alert.Policy.CreateAction create = new com.dorrerio.gui.client.Alert.Policy.CreateAction(window, 0, null, -1, extensions);
      ((javax.swing.JTextField) field(create, "textName")).setText("clientThreadDump");
      ((javax.swing.JRadioButton) field(create, "threadDump")).setSelected(true);
      ((javax.swing.JTextField) field(create, "textNoOfThreadDump")).setText("2");
      ((javax.swing.JTextField) field(create, "textTimeSec")).setText("30");
      AlertAction saved = afterAction(() -> create.actionPerformed(new java.awt.event.ActionEvent(create, 0, "OK")), () -> savedAction("clientThreadDump"));
      assertEquals(4, saved.getActionType());
      assertEquals(2, saved.getAlertThreadDumpDTO().getNumExecute());
      assertEquals(30, saved.getAlertThreadDumpDTO().getInterval());
    }

    /** A mail action made in the Create Action window (OK) keeps its receivers, as the edit form, the policy list and the mailer read them. */
    @Test
    public void mailActionCreatedInTheActionWindowKeepsItsReceivers() throws Exception
    {
      com.dorrerio.gui.client.Alert.Policy.AlertActionWindow window = new com.dorrerio.gui.client.Alert.Policy.AlertActionWindow(0, null, "127.0.0.1");
      for (int wait = 0; wait < 100 && !window.isVisible(); wait++)
        Thread.sleep(100);
      @SuppressWarnings("unchecked")
      ArrayList<pac1.Bean.AlertEx.ExtensionProperty> extensions = (ArrayList<pac1.Bean.AlertEx.ExtensionProperty>) field(window, "actionExtPropertyList");
      com.dorrerio.gui.client.Alert.Policy.CreateAction create = new com.dorrerio.gui.client.Alert.Policy.CreateAction(window, 0, null, -1, extensions);
      ((javax.swing.JTextField) field(create, "textName")).setText("clientMail");
      ((javax.swing.JRadioButton) field(create, "sendEmail")).setSelected(true);
      ((javax.swing.JTextField) field(create, "textEmail")).setText("ops1@example.com,ops2@example.com");
      AlertAction saved = afterAction(() -> create.actionPerformed(new java.awt.event.ActionEvent(create, 0, "OK")), () -> savedAction("clientMail"));
      assertEquals(1, saved.getActionType());
      assertEquals("ops1@example.com,ops2@example.com", saved.getEmailReceiver());
    }

    /**
     * A rule on the CPU (System Stats) of AppTier>Server1, minor above 25, then the controller's
     * first three messages of run 1234 (CPU 20, 23, 26) to the listener's socket: the threshold
     * engine raises a minor capacity alert, written to the run's alert history.
     */
    private static void feedLiveCapacityAlert() throws Exception
    {
      if (ruleIn(post(6, ruleRequest()), "clientLiveCpu") != null)
        return;
      pac1.Bean.AlertEx.AlertRule rule = cpuRule("clientLiveCpu");
      rule.setGroupID(10001);
      rule.setVectorMode((byte) 2);
      rule.setCapacityMajor(28);
      rule.setCapacityMinor(25);
      rule.setThreshType((byte) 1);
      rule.setTimeWindow(10);
      AlertExRuleManageDTO add = ruleRequest();
      add.getRuleDTO().setAlertRule(rule);
      assertTrue(post(0, add).isStatus());
      sendRunPackets(3);
      AlertExRuleManageDTO alerts = new AlertExRuleManageDTO("admin");
      alerts.setSeverityType((byte) 4);
      for (int wait = 0; wait < 100 && post(7, alerts).getAlertInfo().getActiveCapacityAlerts().isEmpty(); wait++)
        Thread.sleep(100);
    }

    private static pac1.Bean.ParamInitializerDTO oldParams;
    private static String oldTestNum;
    private static String oldTestViewMode;

    /** Opens the web launcher's window (Start.doAction) for run 1234 and gives the table of the frame with the title, once it has rows. */
    private static javax.swing.JTable launcherWindowTable(String window, String title) throws Exception
    {
      launcherState();
      Start.doAction(window);
      for (int wait = 0; wait < 100; wait++, Thread.sleep(100))
        for (java.awt.Window shown : java.awt.Window.getWindows())
          if (shown.isShowing() && shown instanceof javax.swing.JFrame && ((javax.swing.JFrame) shown).getTitle().contains(title))
            for (javax.swing.JTable table : find(shown, javax.swing.JTable.class))
              if (table.getRowCount() > 0)
                return table;
      throw new AssertionError("no window " + title + " with rows");
    }

    private static void closeLauncherWindows()
    {
      Start.paramInitializerDTO = oldParams;
      Start.testNum = oldTestNum;
      Start.testViewMode = oldTestViewMode;
      for (java.awt.Window window : java.awt.Window.getWindows())
        window.dispose();
    }

    private static <T> ArrayList<T> find(java.awt.Component component, Class<T> type)
    {
      ArrayList<T> found = new ArrayList<T>();
      if (type.isInstance(component))
        found.add(type.cast(component));
      if (component instanceof java.awt.Container)
        for (java.awt.Component child : ((java.awt.Container) component).getComponents())
          found.addAll(find(child, type));
      return found;
    }

    /** Window 6 of the web launcher (Alert > Alerts > Capacity Alerts): the live alert of a Tier>Server vector, its tier and server, instance "-", time since raised, counted as minor. */
    @Test
    public void alertsWindowShowsTheLiveCapacityAlert() throws Exception
    {
      feedLiveCapacityAlert();
      try
      {
        javax.swing.JTable table = launcherWindowTable("6", "Active Alerts");
        ArrayList<String> counts = new ArrayList<String>();
        for (javax.swing.JButton button : find(javax.swing.SwingUtilities.getWindowAncestor(table), javax.swing.JButton.class))
          counts.add(button.getToolTipText());
        assertTrue(counts.toString(), counts.contains("1 Minor"));
        javax.swing.table.TableModel rows = table.getModel();
        assertEquals("clientLiveCpu", rows.getValueAt(0, 1));
        assertEquals("AppTier", rows.getValueAt(0, 6));
        assertEquals("Server1", rows.getValueAt(0, 7));
        assertEquals("-", rows.getValueAt(0, 8));
        assertEquals("26.000", rows.getValueAt(0, 9));
        assertEquals("25.000", rows.getValueAt(0, 10));
        // Alert Time (ago): the time since the alert was raised
        assertTrue(String.valueOf(rows.getValueAt(0, 5)), String.valueOf(rows.getValueAt(0, 5)).matches("\\d\\d:\\d\\d:\\d\\d"));
      }
      finally
      {
        closeLauncherWindows();
      }
    }

    /** Window 8 of the web launcher (Alert > Alert History): the live alert's row shows its tier, server, instance and threshold. */
    @Test
    public void alertHistoryWindowShowsTheAlertsVectorAndThreshold() throws Exception
    {
      feedLiveCapacityAlert();
      try
      {
        javax.swing.table.TableModel rows = launcherWindowTable("8", "Alert History").getModel();
        int row = 0;
        while (row < rows.getRowCount() - 1 && !String.valueOf(rows.getValueAt(row, 9)).startsWith("Capacity alert of rule clientLiveCpu"))
          row++;
        assertEquals("Capacity alert of rule clientLiveCpu (AppTier>Server1: 26)", rows.getValueAt(row, 9));
        assertEquals("AppTier", rows.getValueAt(row, 3));
        assertEquals("Server1", rows.getValueAt(row, 4));
        assertEquals("NA", rows.getValueAt(row, 5));
        assertEquals("25", rows.getValueAt(row, 7));
      }
      finally
      {
        closeLauncherWindows();
      }
    }

    /** A click of the user on the row of the filter tree (all its branches opened) whose label (a radio's text) is the given one, under the given parent. */
    private static void clickFilterRow(AlertHistoryFilter filter, String parent, String label)
    {
      for (int row = 0; row < filter.getRowCount(); row++)
        filter.expandRow(row);
      for (int row = 0; row < filter.getRowCount(); row++)
      {
        javax.swing.tree.TreePath path = filter.getPathForRow(row);
        Object shown = ((javax.swing.tree.DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        String text = shown instanceof javax.swing.AbstractButton ? ((javax.swing.AbstractButton) shown).getText() : String.valueOf(shown);
        if (text.equals(label) && path.getParentPath().getLastPathComponent().toString().equals(parent))
        {
          java.awt.Rectangle cell = filter.getPathBounds(path);
          filter.dispatchEvent(new java.awt.event.MouseEvent(filter, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 5, cell.y + cell.height / 2, 1, false));
          return;
        }
      }
      throw new AssertionError("no row " + label + " under " + parent);
    }

    /** Window 8's filter: Clear unchecks every filter, and a filter checked after it is the one the window filters by. */
    @Test
    public void alertHistoryFilterCheckedAfterClearIsUsed() throws Exception
    {
      feedLiveCapacityAlert();
      try
      {
        java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(launcherWindowTable("8", "Alert History"));
        AlertHistoryFilter filter = find(window, AlertHistoryFilter.class).get(0);
        for (javax.swing.JButton button : find(window, javax.swing.JButton.class))
          if ("Clear".equals(button.getText()))
            button.doClick();
        assertEquals(0, filter.selectedTreeItem().size());
        clickFilterRow(filter, "New Alerts", "Critical");
        assertEquals("[[All Filters, Alert Severity, New Alerts, Critical]]", filter.selectedTreeItem().toString());
      }
      finally
      {
        closeLauncherWindows();
      }
    }

    /** Window 8's filter: Selected chosen under Alert Rules after All: the window filters by the selected rules only. */
    @Test
    public void alertHistoryFilterOfSelectedRulesLeavesAllRules() throws Exception
    {
      feedLiveCapacityAlert();
      try
      {
        AlertHistoryFilter filter = find(javax.swing.SwingUtilities.getWindowAncestor(launcherWindowTable("8", "Alert History")), AlertHistoryFilter.class).get(0);
        clickFilterRow(filter, "Alert Rules", "All");
        clickFilterRow(filter, "Alert Rules", "Selected");
        ArrayList<String> rules = new ArrayList<String>();
        for (String item : filter.selectedTreeItem())
          if (item.contains("Alert Rules"))
            rules.add(item.contains("text=Selected") ? "Selected" : item.contains("text=All") ? "All" : item);
        assertEquals("[Selected]", rules.toString());
      }
      finally
      {
        closeLauncherWindows();
      }
    }

    /** The rules window's add, disable, enable and delete are answered with success and the rules to show. */
    @Test
    public void ruleWindowOperationsAnswerTheRuleList()
    {
      AlertExRuleManageDTO add = ruleRequest();
      add.getRuleDTO().setAlertRule(cpuRule("clientCpu"));
      AlertExRuleManageDTO added = post(0, add);
      assertTrue(added.getMessageBuffer().toString(), added.isStatus());
      String id = String.valueOf(ruleIn(added, "clientCpu").getRuleID());

      AlertExRuleManageDTO disabled = post(4, ruleRequest(id));
      assertTrue(disabled.isStatus());
      assertTrue(ruleIn(disabled, "clientCpu").isInActive());
      assertFalse(ruleIn(post(3, ruleRequest(id)), "clientCpu").isInActive());
      AlertExRuleManageDTO deleted = post(2, ruleRequest(id));
      assertTrue(deleted.isStatus());
      assertEquals(null, ruleIn(deleted, "clientCpu"));
    }

    /** The web launcher's state for run 1234, with the run's graph names and an engineer logged in; closeLauncherWindows puts the run's state back. */
    private static void launcherState() throws Exception
    {
      // the mouse event class, whose start takes the toolkit's lock, started before a window shows (the toolkit's thread waits for it on the pointer's entering)
      Class.forName("java.awt.event.MouseEvent");
      oldParams = Start.paramInitializerDTO;
      oldTestNum = Start.testNum;
      oldTestViewMode = Start.testViewMode;
      ParamInitializerDTO params = new ParamInitializerDTO();
      params.setTestRunNum(1234);
      Start.paramInitializerDTO = (ParamInitializerDTO) new DashboardServerServletClient(0).getDataFromServlet(0, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", params, new StringBuffer());
      Start.paramInitializerDTO.setGraphNames(new pac1.Bean.GraphName.GraphNames(1234, Start.paramInitializerDTO.getGraphNamesGdfData(), Start.paramInitializerDTO.getGraphNamesPdfData(), null, false));
      Start.testNum = "1234";
      Start.testViewMode = "online";
      Start.userType = "Engineers";
    }

    /** Window 0 of the web launcher (Alert > Rules) while the server does not answer: once the user is told there are no rules, the window is up at its size. */
    @Test
    public void rulesWindowOpensWhenTheServerDoesNotAnswer() throws Exception
    {
      launcherState();
      URL codeBase = Start.urlCodeBase;
      Start.urlCodeBase = new URL("http://127.0.0.1:1/netstorm/realTimeGraph/client/");
      try
      {
        Start.doAction("0");
        java.awt.Window told = null;
        for (int wait = 0; wait < 100 && told == null; wait++, Thread.sleep(100))
          for (java.awt.Window shown : java.awt.Window.getWindows())
            if (shown.isShowing() && shown instanceof javax.swing.JDialog && "Information".equals(((javax.swing.JDialog) shown).getTitle()))
              told = shown;
        told.dispose();
        java.awt.Window rules = null;
        for (int wait = 0; wait < 100 && (rules == null || rules.getHeight() < 100); wait++, Thread.sleep(100))
          for (java.awt.Window shown : java.awt.Window.getWindows())
            if (shown.isShowing() && shown instanceof javax.swing.JFrame && ((javax.swing.JFrame) shown).getTitle().startsWith("Alert Rules"))
              rules = shown;
        // sized as a window without rules, 70% of the screen's height
        assertEquals(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height * 70 / 100, rules.getHeight());
      }
      finally
      {
        Start.urlCodeBase = codeBase;
        closeLauncherWindows();
      }
    }

    /** The Rules window sorted by rule name (its header clicked): the rule whose row is clicked, given a new critical value in the panel below and updated, is saved with it; the other keeps its own. */
    @Test
    public void ruleUpdatedInTheSortedRulesWindowIsTheClickedOne() throws Exception
    {
      for (String name : new String[] {"clientSortZ", "clientSortA"})
      {
        AlertExRuleManageDTO add = ruleRequest();
        add.getRuleDTO().setAlertRule(cpuRule(name));
        assertTrue(post(0, add).isStatus());
      }
      launcherState();
      try
      {
        // as the launcher's window 0 opens it
        AlertRuleTabularView window = new AlertRuleTabularView(4, "127.0.0.1");
        javax.swing.JTable table = (javax.swing.JTable) field(window, "dataTable");
        java.awt.Rectangle header = table.getTableHeader().getHeaderRect(2);
        table.getTableHeader().dispatchEvent(new java.awt.event.MouseEvent(table.getTableHeader(), java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, header.x + header.width / 2, header.y + header.height / 2, 1, false));
        int row = 0;
        while (!"clientSortA".equals(table.getValueAt(row, 2)))
          row++;
        table.changeSelection(row, 2, false, false);
        java.awt.Rectangle cell = table.getCellRect(row, 2, true);
        table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false));
        window.advisoryRuleAddEdit.capacityCriticalTxt.setText("97");
        javax.swing.JButton update = (javax.swing.JButton) field(window, "updateButton");
        pac1.Bean.AlertEx.AlertRule saved = afterAction(() -> update.doClick(), () -> {
          pac1.Bean.AlertEx.AlertRule rule = ruleIn(post(6, ruleRequest()), "clientSortA");
          return rule.getCapacityCritical() == 97 ? rule : null;
        });
        assertNotNull(saved);
        assertEquals(90, ruleIn(post(6, ruleRequest()), "clientSortZ").getCapacityCritical(), 0);
      }
      finally
      {
        closeLauncherWindows();
        for (String name : new String[] {"clientSortZ", "clientSortA"})
          post(2, ruleRequest(String.valueOf(ruleIn(post(6, ruleRequest()), name).getRuleID())));
      }
    }

    /** A capacity rule (no behaviour condition) edited in the rules window is saved with its new values. */
    @Test
    public void editedRuleIsSaved()
    {
      AlertExRuleManageDTO add = ruleRequest();
      add.getRuleDTO().setAlertRule(cpuRule("clientEdit"));
      int id = ruleIn(post(0, add), "clientEdit").getRuleID();
      pac1.Bean.AlertEx.AlertRule edited = cpuRule("clientEdit");
      edited.setRuleID(id);
      edited.setCapacityCritical(95);
      edited.setRuleDescription("CPU above 95");
      AlertExRuleManageDTO update = ruleRequest();
      update.getRuleDTO().updateAlertRule(id, edited);
      AlertExRuleManageDTO updated = post(5, update);
      assertTrue(updated.getMessageBuffer().toString(), updated.isStatus());
      assertEquals(95, ruleIn(updated, "clientEdit").getCapacityCritical(), 0);
      assertEquals("CPU above 95", ruleIn(post(6, ruleRequest()), "clientEdit").getRuleDescription());
      post(2, ruleRequest(String.valueOf(id)));
    }
  }
}
