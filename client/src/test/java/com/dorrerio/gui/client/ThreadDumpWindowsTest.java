/*
 * Starts an embedded Jetty with a /DashboardServer context and a /netstorm context, points the
 * shared static fields of Start at it and fetches test run 1234's parameters once, before any
 * test. Each test then drives a thread dump window, or the ServletReport calls those windows make,
 * against that server and this JVM. Start.paramInitializerDTO, Start.topologyDTO and
 * ExecuteThreadDump.paramInitializerDTO are static and shared between tests. Each test that needs
 * them sets them itself, since checkProfilesAreListed sets Start.paramInitializerDTO to null.
 * Fields a test overwrites are put back in its finally block or in stopServer.
 */
package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.gui.server.servlet.DashboardContextListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.topology.servlet.TopologyServlet;

import pac1.Bean.Config;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.SchProfStatus;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.TestRunData;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.ThreadDumpSchedule;
import pacServletClient.ServletReport;
import stubs.netstorm.NetstormServlet;

/**
 * The thread dump windows on the shipped test run 1234, against the server web app
 * (/DashboardServer) and the /netstorm context's topology and controller servlets in an embedded
 * Jetty on a free port.
 */
public class ThreadDumpWindowsTest
{
  /**
   * Read as a relative URL against Start.urlCodeBase (/netstorm/realTimeGraph/client/), the three
   * "../" climb to the root, giving /DashboardServer/DashBoardServerServlet; the
   * "../../NetstormServlet" used below lands on /netstorm/NetstormServlet the same way.
   */
  private static final String OBJECT_SERVLET = "../../../DashboardServer/DashBoardServerServlet";
  private static Server jetty;
  /**
   * The three old* fields hold Start's values from before startServer, which stopServer writes
   * back.
   */
  private static URL oldCodeBase;
  private static String oldTestNum;
  private static ParamInitializerDTO oldParamInitializerDTO;
  /**
   * The test run's parameters as the dashboard servlet answered them, fetched once and handed to
   * every window that needs them.
   */
  private static ParamInitializerDTO paramInitializerDTO;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the OS choose a free port; the port actually bound is read back from the
    // connector once Jetty has started.
    jetty = new Server(0);
    ServletContextHandler server = new ServletContextHandler();
    server.setContextPath("/DashboardServer");
    server.addEventListener(new DashboardServerStartup());
    server.addEventListener(new DashboardContextListener());
    // Registered with async support, so the servlet may start asynchronous request processing;
    // without the flag the servlet API throws IllegalStateException on startAsync.
    server.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    ServletContextHandler netstorm = new ServletContextHandler();
    netstorm.setContextPath("/netstorm");
    netstorm.addServlet(TopologyServlet.class, "/TopologyServlet");
    netstorm.addServlet(NetstormServlet.class, "/NetstormServlet");
    // The collection routes each request to the context whose path prefixes it, so both contexts
    // share the one port.
    jetty.setHandler(new ContextHandlerCollection(server, netstorm));
    jetty.start();
    oldCodeBase = Start.urlCodeBase;
    oldTestNum = Start.testNum;
    oldParamInitializerDTO = Start.paramInitializerDTO;
    // The code base must point inside /netstorm for the relative servlet paths above to resolve.
    Start.urlCodeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
    Start.testNum = "1234";
    ParamInitializerDTO request = new ParamInitializerDTO();
    request.setTestRunNum(1234);
    // The request carries only the test run number; the answer is kept for all tests and not put
    // into Start here.
    paramInitializerDTO = (ParamInitializerDTO) new DashboardServerServletClient(0).getDataFromServlet(0, Start.urlCodeBase, OBJECT_SERVLET, request, new StringBuffer());
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    Start.urlCodeBase = oldCodeBase;
    Start.testNum = oldTestNum;
    Start.paramInitializerDTO = oldParamInitializerDTO;
    // Cleared rather than restored: the tests load a topology through initializeServerDetails, and
    // later test classes should not see it.
    Start.topologyDTO = null;
  }

  /** The take thread dump window's tiers and servers: the topology the test run's scenario names. */
  @Test
  public void takeWindowGetsTheTopologyOfTheTestRun()
  {
    Start.paramInitializerDTO = paramInitializerDTO;
    // Builds Start.topologyDTO from Start.paramInitializerDTO, which is why that field is set just
    // before.
    assertTrue(Start.initializeServerDetails(true));

    assertEquals(Arrays.asList("AppTier"), Start.topologyDTO.getAllTierNames());
    ArrayList<String> servers = new ArrayList<String>();
    for(com.dorrerio.topology.bean.Server server : Start.topologyDTO.getAllServerObjects())
      servers.add(server.getServerDisplayName());
    assertEquals(Arrays.asList("Server1", "Server2"), servers);
  }

  /**
   * The take thread dump window's "Get Java Instance(s)" for Server1 of AppTier: the controller runs
   * the agent's lister on the server (this machine), and the instances listed hold this JVM.
   */
  @Test
  public void takeWindowListsTheJavaInstancesOfTheServer()
  {
    // Saved because the window is built with this run's parameters, and the class-wide field is
    // put back in finally.
    ParamInitializerDTO oldWindowParams = ExecuteThreadDump.paramInitializerDTO;
    ExecuteThreadDump window = takeWindowOnServer1();
    try
    {
      JavaInstanceObject instances = new JavaInstanceObject();
      // Fills instances from the controller; on false the window's error text becomes the
      // assertion message.
      assertTrue(window.errMsg.toString(), window.getThreadDumpInfo(instances));

      ArrayList<Object> pids = new ArrayList<Object>();
      for(Object[] row : instances.getTableData())
        pids.add(row[1]);
      // Column 1 of each row holds a process id as a string, so this JVM's pid is turned into a
      // String to compare.
      assertTrue(pids.toString(), pids.contains(ProcessHandle.current().pid() + ""));
    }
    finally
    {
      window.dispose();
      ExecuteThreadDump.paramInitializerDTO = oldWindowParams;
    }
  }

  /**
   * The refresh button of Server1's Java instance table, got by "Get Java Instance(s)": the
   * instances are listed again, none of them ticked.
   */
  @Test(timeout = 60000)
  public void refreshOfAJavaInstanceTableListsTheInstancesAgain() throws Exception
  {
    ParamInitializerDTO oldWindowParams = ExecuteThreadDump.paramInitializerDTO;
    ExecuteThreadDump window = takeWindowOnServer1();
    try
    {
      ((AbstractButton) find(window.getContentPane(), "Get Java Instance(s)")).doClick();
      AbstractButton refresh;
      // Instances are fetched in the background and the refresh button appears only with their
      // table; the loop has no bound of its own and relies on the test's 60 second timeout.
      while((refresh = (AbstractButton) find(window.getContentPane(), "Refresh Java Instance Information")) == null)
        Thread.sleep(100);
      // A null text makes find return the first JTable in the window.
      JTable table = (JTable) find(window.getContentPane(), null);
      // Ticking row 0 first makes the refresh observable: the wait below ends only when the rows
      // are back and row 0 is unticked.
      table.setValueAt(true, 0, 0);

      refresh.doClick();
      while(table.getRowCount() == 0 || (Boolean) table.getValueAt(0, 0))
        Thread.sleep(100);
      assertTrue(table.getRowCount() > 0);
    }
    finally
    {
      window.dispose();
      ExecuteThreadDump.paramInitializerDTO = oldWindowParams;
    }
  }

  /**
   * "Get Java Instance(s)" without a topology: the window lists the servers file's servers by
   * name alone, and Server1's instance table is shown.
   */
  @Test
  public void takeWindowWithoutTopologyListsTheJavaInstancesOfTheServer() throws Exception
  {
    ParamInitializerDTO oldWindowParams = ExecuteThreadDump.paramInitializerDTO;
    Start.paramInitializerDTO = paramInitializerDTO;
    // With no topology the window falls back to the servers file, so the first combo box is the
    // server list.
    Start.topologyDTO = null;
    ExecuteThreadDump window = new ExecuteThreadDump(null, null, "", 1234, "Thread", paramInitializerDTO);
    try
    {
      ArrayList<JComboBox> combos = new ArrayList<JComboBox>();
      findComboBoxes(window.getContentPane(), combos);
      combos.get(0).setSelectedItem("Server1");
      ((AbstractButton) find(window.getContentPane(), "Get Java Instance(s)")).doClick();
      // Waits up to 300 × 100 ms, that is 30 seconds, then asserts rather than hanging.
      for(int i = 0; i < 300 && find(window.getContentPane(), "Refresh Java Instance Information") == null; i++)
        Thread.sleep(100);
      assertNotNull(find(window.getContentPane(), "Refresh Java Instance Information"));
    }
    finally
    {
      window.dispose();
      ExecuteThreadDump.paramInitializerDTO = oldWindowParams;
    }
  }

  /** The take thread dump window with AppTier and its Server1 chosen. */
  private ExecuteThreadDump takeWindowOnServer1()
  {
    Start.paramInitializerDTO = paramInitializerDTO;
    Start.initializeServerDetails(true);
    ExecuteThreadDump window = new ExecuteThreadDump(null, null, "", 1234, "Thread", paramInitializerDTO);
    ArrayList<JComboBox> combos = new ArrayList<JComboBox>();
    findComboBoxes(window.getContentPane(), combos);
    combos.get(0).setSelectedItem("AppTier");
    // The server is chosen by the item text the window shows for Server1.
    combos.get(1).setSelectedItem("Server1 (Server1)");
    return window;
  }

  /** The button with this text or tool tip, or with a null text the first table. */
  private static Component find(Container container, String text)
  {
    for(Component component : container.getComponents())
    {
      // With a null text the first JTable found depth-first matches; otherwise a button matches on
      // its text or its tool tip, which reaches buttons that show only an icon.
      if(text == null ? component instanceof JTable : component instanceof AbstractButton && (text.equals(((AbstractButton) component).getText()) || text.equals(((AbstractButton) component).getToolTipText())))
        return component;
      if(component instanceof Container)
      {
        Component found = find((Container) component, text);
        if(found != null)
          return found;
      }
    }
    return null;
  }

  private static void findComboBoxes(Container container, ArrayList<JComboBox> combos)
  {
    // Collects combo boxes depth-first in component order, so callers rely on index positions; a
    // combo box's own children are not searched.
    for(Component component : container.getComponents())
      if(component instanceof JComboBox)
        combos.add((JComboBox) component);
      else if(component instanceof Container)
        findComboBoxes((Container) component, combos);
  }

  /**
   * The schedule window's Start of a schedule that takes one thread dump now, of this JVM as an
   * instance of Server1: the server runs it (the controller's thread dump command) and the status
   * the window reads from the controller shows the schedule over with its thread dump; a profile
   * whose schedules are over can be started again.
   */
  @Test
  public void scheduledThreadDumpIsTaken() throws Exception
  {
    // The pid identifies this JVM as the instance; "takeTest" is the name that ends the dump
    // directory path below.
    TakeThreadDump instance = new TakeThreadDump(ProcessHandle.current().pid() + "", "", "", "", "", "", "", "takeTest", "", "");
    instance.setServerName("Server1");
    // The dumps land under the shipped run's 20240101100000 partition, in tier, server and
    // instance folders.
    File dumpDir = new File(Config.getWorkPath() + "/webapps/logs/TR1234/20240101100000/server_logs/thread_dumps/AppTier/Server1/takeTest");
    try
    {
      // Run twice: the second START shows that a profile whose schedules are OVER can be started
      // again.
      for(int run = 0; run < 2; run++)
      {
        ThreadDumpSchedule schedule = new ThreadDumpSchedule("now");
        schedule.setTierName("AppTier");
        schedule.setOperation("START");
        schedule.getSchServerInstances().put("Server1", new ArrayList<TakeThreadDump>(Arrays.asList(instance)));
        ThreadDumpReqDTO request = new ThreadDumpReqDTO("1234", "netstorm", "netstorm", "takeTest");
        // The schedule is keyed by the same name it was built with.
        request.getThreadDumpScheduleInfo().put("now", schedule);
        request.setSchProfileOperation("START");
        ThreadDumpReqDTO answer = (ThreadDumpReqDTO) new DashboardServerServletClient(0).getDataFromServlet(0, Start.urlCodeBase, OBJECT_SERVLET, request, new StringBuffer());
        assertEquals("All schedule started successfully", answer.getMessageInfo());
        SchProfStatus status = null;
        // Polls every 500 ms for up to 60 tries, that is 30 seconds, until the controller reports
        // the profile OVER.
        for(int i = 0; i < 60 && (status == null || !status.getSchProfileStatus().equals("OVER")); i++)
        {
          Thread.sleep(500);
          status = new ServletReport().getScheduleProfileStatus(Start.urlCodeBase, "../../NetstormServlet", 1234, "netstorm", "netstorm", new StringBuffer());
        }
        assertEquals("OVER", status.getSchProfileStatus());
        // Checked after each run, so each start takes exactly one dump.
        assertEquals(1, status.getThreadDumpCount());
      }
      File[] dumps = dumpDir.listFiles();
      // Only the first listed file is checked, though the two runs may leave two dumps.
      assertTrue(dumps[0].getName().endsWith("_td.txt"));
      assertTrue(new String(Files.readAllBytes(dumps[0].toPath())).contains("Full thread dump"));
    }
    finally
    {
      // Removes every dump, the directory and the schedule status file, even when an assertion
      // failed.
      File[] dumps = dumpDir.listFiles();
      for(int i = 0; dumps != null && i < dumps.length; i++)
        dumps[i].delete();
      dumpDir.delete();
      new File(Config.getWorkPath() + "/webapps/thread_dump_schedule/SchTDStatus.txt").delete();
    }
  }

  /**
   * A check profile in the client user's work profile, as the controller lists it: the Check Profile
   * window (Action menu) shows it under default/default, and the thread dump schedule window offers it.
   */
  @Test
  public void checkProfilesAreListed() throws Exception
  {
    String oldUser = Start.userName;
    RightPane oldRightPane = Start.rightPane;
    // Check profiles are read from the user's workspace, here tdUser, under the default/default
    // subfolders.
    File dir = new File(Config.getWorkPath() + "/workspace/tdUser/system/dorrerio/default/default/checkprofile");
    dir.mkdirs();
    Files.write(new File(dir, "slowPages.cprof").toPath(), "Profile_Description = pages\n".getBytes());
    Start.userName = "tdUser";
    Start.paramInitializerDTO = null;
    // The Check Profile action works through Start.rightPane, so a pane holding run 1234's graph
    // names is set up first.
    Start.rightPane = new RightPane(null, null, null);
    Start.rightPane.setGraphNames(new TestRunData(1234, null).graphNames);
    ScheduleThreadDump schedule = null;
    try
    {
      // Sends the same command the Action menu's item would.
      new Start().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Check Profile"));
      ArrayList<JList> lists = new ArrayList<JList>();
      findLists(Start.checkprofileObj.mainFrame.getContentPane(), lists);
      assertEquals("slowPages", lists.get(0).getModel().getElementAt(0));

      schedule = new ScheduleThreadDump(null, null, 1234, null, "ADD_SCHEDULE", new ThreadDumpReqDTO("1234", "netstorm", "netstorm", "tdProfile"), null, "", "");
      // The dialog is shown asynchronously; waits up to 40 × 250 ms, that is 10 seconds.
      for(int i = 0; i < 40 && !schedule.dialog.isVisible(); i++)
        Thread.sleep(250);
      // Offered profiles are held as their folder path plus name, without the .cprof extension.
      assertEquals("[default/default/slowPages]", schedule.listModelIndices.toString());
    }
    finally
    {
      if(schedule != null)
        schedule.dialog.dispose();
      if(Start.checkprofileObj != null)
        Start.checkprofileObj.mainFrame.dispose();
      // Nulled so later code does not reuse this test's window.
      Start.checkprofileObj = null;
      Start.userName = oldUser;
      Start.rightPane = oldRightPane;
      new File(dir, "slowPages.cprof").delete();
    }
  }

  /**
   * Save in the schedule window of a schedule without a condition, of this JVM as an instance of
   * Server1 of AppTier: the schedule is saved in its profile on the server.
   */
  @Test(timeout = 90000)
  public void scheduleWithoutConditionIsSaved() throws Exception
  {
    Start.paramInitializerDTO = paramInitializerDTO;
    Start.initializeServerDetails(true);
    String oldConnectionId = Start.client_connection_Id;
    // A connection id is set for the save request and restored in finally.
    Start.client_connection_Id = "tester:1:127.0.0.1";
    ScheduleThraedDumpProfiles profiles = new ScheduleThraedDumpProfiles(null, null, "", 1234, paramInitializerDTO);
    // a new profile, as the profiles window makes it
    ThreadDumpReqDTO request = new ThreadDumpReqDTO("1234", "netstorm", "netstorm", "saveTest");
    request.setSchProfileStatus("NONE");
    request.setSchProfileOperation("NONE");
    profiles.setThreadDumpReqDTO(request);
    ScheduleThreadDump schedule = new ScheduleThreadDump(null, null, 1234, null, "ADD_SCHEDULE", request, profiles, "", "saveTest");
    File file = new File(Config.getWorkPath() + "/webapps/thread_dump_schedule/saveTest.tds");
    try
    {
      // No bound here; the test's 90 second timeout stops a dialog that never shows.
      while(!schedule.dialog.isVisible())
        Thread.sleep(100);
      schedule.testBoxScheduleName.setText("plain");
      ArrayList<JComboBox> combos = new ArrayList<JComboBox>();
      findComboBoxes(schedule.dialog.getContentPane(), combos);
      // The tier combo is found by whether its model holds AppTier; the cast assumes each combo
      // box in the dialog uses a DefaultComboBoxModel.
      for(JComboBox combo : combos)
        if(((DefaultComboBoxModel) combo.getModel()).getIndexOf("AppTier") >= 0)
          combo.setSelectedItem("AppTier");
      schedule.comboServer.setSelectedItem("Server1");
      ((AbstractButton) find(schedule.dialog.getContentPane(), "Get Java Instance(s)")).doClick();
      JTable table;
      while((table = (JTable) find(schedule.dialog.getContentPane(), null)) == null)
        Thread.sleep(100);
      // Ticks only the row whose pid column matches this JVM.
      for(int row = 0; row < table.getRowCount(); row++)
        if(table.getValueAt(row, 1).equals(ProcessHandle.current().pid() + ""))
          table.setValueAt(true, row, 0);
      AbstractButton save = (AbstractButton) find(schedule.dialog.getContentPane(), "Save");
      // Save answers with a modal option pane, and doClick would block until it closed; clicking
      // on another thread lets this one find and close it.
      new Thread(save::doClick).start();
      JDialog answer = null;
      while(answer == null)
      {
        Thread.sleep(100);
        // The answer is any other showing dialog whose content pane starts with a JOptionPane.
        for(Window window : Window.getWindows())
          if(window.isShowing() && window != schedule.dialog && window instanceof JDialog && ((JDialog) window).getContentPane().getComponentCount() > 0 && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane)
            answer = (JDialog) window;
      }
      String message = ((JOptionPane) answer.getContentPane().getComponent(0)).getMessage().toString();
      answer.dispose();
      assertEquals("Schedule Saved Successfully", message);
      // The profile file stores the schedule's name, then NOW for a schedule taken at once.
      assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("plain|NOW|"));
    }
    finally
    {
      schedule.dialog.dispose();
      profiles.scheduleFrame.dispose();
      file.delete();
      Start.client_connection_Id = oldConnectionId;
    }
  }

  private static void findLists(Container container, ArrayList<JList> lists)
  {
    for(Component component : container.getComponents())
      if(component instanceof JList)
        lists.add((JList) component);
      else if(component instanceof Container)
        findLists((Container) component, lists);
  }

  /**
   * The take heap dump window's request for this JVM as an instance of Server1 of AppTier: the
   * controller runs the agent's heap dump command, which saves the dump in the file the window asks
   * for and answers with it.
   */
  @Test
  public void heapDumpIsTaken() throws Exception
  {
    // Built like the thread dump instance above, with the dump type set to Heap below.
    TakeThreadDump instance = new TakeThreadDump(ProcessHandle.current().pid() + "", "", "", "", "yes", "", "", "heapTest", "", "");
    instance.setServerName("Server1");
    instance.setTestRunNum("1234");
    instance.setStrTierName("AppTier");
    instance.setDumpType("Heap");
    // the file name with full path the window asks for
    File file = new File(Files.createTempDirectory("heapDump").toFile(), "heap.hprof");
    // Given as a full path, which the answer echoes back.
    instance.setLogFileName(file.getPath());
    LinkedHashMap<String, ArrayList<TakeThreadDump>> request = new LinkedHashMap<String, ArrayList<TakeThreadDump>>();
    request.put("Server1", new ArrayList<TakeThreadDump>(Arrays.asList(instance)));
    try
    {
      LinkedHashMap answer = new ServletReport().takeMultipleThreadDump(Start.urlCodeBase, "../../NetstormServlet", request, new StringBuffer());
      // The last element of the command result is the reply line compared below.
      String result = (String) ((TakeThreadDump) ((ArrayList) answer.get("Server1")).get(0)).getVecCmdResult().lastElement();
      assertEquals("result=OK;File=" + file, result);
      assertTrue(file.length() > 0);
    }
    finally
    {
      // Deletes the dump and then the temporary directory, which is empty only after that.
      file.delete();
      file.getParentFile().delete();
    }
  }

  /** The analyze window: the test run's thread dumps listed by the server, one read and its threads grouped by state. */
  @Test
  public void analyzeWindowReadsTheShippedThreadDump()
  {
    ThreadDumpAnalyser analyser = new ThreadDumpAnalyser(null, paramInitializerDTO);
    Object[][] rows = analyser.arrGetTableData(true);
    // Rows come newest first, so row 1 is the older dump, the one at 10:03.
    assertEquals(2, rows.length); // newest first
    assertEquals("Mon Jan 01 10:03:00 2024", rows[1][1]);
    assertEquals(Arrays.asList("AppTier", "Server1", "Instance1"), Arrays.asList(rows[1][3], rows[1][4], rows[1][5]));
    // The path map key joins the partition, tier, server, instance and the row's date with
    // underscores.
    String file = (String) analyser.arrLogFilePath.get("20240101100000_AppTier_Server1_Instance1_" + rows[1][1]);

    StringBuffer dump = new ServletReport().readFile(Start.urlCodeBase, "../../NetstormServlet", "/webapps/logs/TR1234/20240101100000/server_logs/thread_dumps/AppTier/Server1/Instance1/" + file, new StringBuffer());
    assertNotNull(dump);
    // The 3 gives how many top stack frames group threads: the WAITING key below is three frames
    // joined by newlines.
    HashMap threadsByState = new ThreadDumpParser().getThreadInfoMap(dump.toString(), 3);

    assertEquals(2, threadsByState.size());
    HashMap waiting = (HashMap) threadsByState.get("WAITING");
    assertEquals(2, ((ThreadCountInfo) waiting.get("sun.misc.Unsafe.park\njava.util.concurrent.locks.LockSupport.park\njava.util.concurrent.LinkedBlockingQueue.take")).getCount());
  }
}
