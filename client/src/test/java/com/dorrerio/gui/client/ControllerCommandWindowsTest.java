/*
 * Starts one embedded Jetty for all tests with NetstormServlet mapped at /netstorm/NetstormServlet
 * and points Start.urlCodeBase at a client path under that context. Each test drives a window, or
 * the client helpers ServletReport, ImportAccessLogData and MemLeakUtils, against test run
 * directories under Config's work path, either reading run 1234 or creating runs 98761 to 98763
 * that are deleted afterwards. Dialogs opened by other threads are found by polling
 * Window.getWindows for a title, and private members are reached by reflection. Start.urlCodeBase
 * and Start.testNum are saved in startServer and restored in stopServer.
 */
package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.Vector;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.topology.bean.TopologyDTO;

import pac1.Bean.Config;
import pac1.Bean.ImportAccessLogData;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.TakeThreadDump;
import pacServletClient.ServletReport;
import stubs.netstorm.NetstormServlet;

/**
 * The main window's windows that run the engine's and the agent's commands on the controller
 * (the /netstorm NetstormServlet stand-in in an embedded Jetty on a free port, over the work path):
 * stop test run, update user/session rate, import from access log, the memory leak view and
 * flight recording.
 */
public class ControllerCommandWindowsTest
{
  /**
   * Shared by every test; set once in startServer and stopped in stopServer.
   */
  private static Server jetty;
  private static URL oldCodeBase;
  private static String oldTestNum;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 picks a free port, read back from the connector below.
    jetty = new Server(0);
    ServletContextHandler netstorm = new ServletContextHandler();
    netstorm.setContextPath("/netstorm");
    netstorm.addServlet(NetstormServlet.class, "/NetstormServlet");
    jetty.setHandler(netstorm);
    jetty.start();
    // Saved before being overwritten so stopServer can put them back.
    oldCodeBase = Start.urlCodeBase;
    oldTestNum = Start.testNum;
    // Resolved against this base, "../../NetstormServlet" climbs from
    // /netstorm/realTimeGraph/client/ to /netstorm/NetstormServlet, the path mapped above.
    Start.urlCodeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    Start.urlCodeBase = oldCodeBase;
    Start.testNum = oldTestNum;
  }

  /**
   * Stop test run: the window's stop of a running test run is taken, and its next status check
   * sees the run stopped; a second stop of the stopped run counts as already stopped.
   */
  @Test
  public void stopTestRunStopsARunningTestRun() throws Exception
  {
    // A throwaway run whose summary.top has status field Running, the state the stop is checked
    // from.
    File testRunDir = new File(Config.getWorkPath() + "/webapps/logs/TR98761");
    File summary = new File(testRunDir, "summary.top");
    testRunDir.mkdirs();
    Files.write(summary.toPath(), "98761|default/default/sample|Sample Test|admin|00:05:00|Running|NA\n".getBytes());
    // Set before the window is built.
    Start.testNum = "98761";
    StopTestRunWindow window = new StopTestRunWindow();
    try
    {
      // call() invokes the private no-argument method; an accepted stop returns true and leaves
      // strStatus at stopInProgress.
      assertTrue((Boolean) call(window, "stopTestRunNormaly"));
      assertEquals("stopInProgress", status(window));
      // The status check moves strStatus to stopped, and summary.top is expected to be rewritten
      // with |Stopped|.
      call(window, "chkTestRunStoped");
      assertEquals("stopped", status(window));
      assertTrue(new String(Files.readAllBytes(summary.toPath())).contains("|Stopped|"));

      // Stopping the stopped run again still returns true and the status stays stopped.
      assertTrue((Boolean) call(window, "stopTestRunNormaly"));
      assertEquals("stopped", status(window));
    }
    finally
    {
      window.dispose();
      // The summary file is deleted first, as File.delete removes only an empty directory.
      summary.delete();
      testRunDir.delete();
    }
  }

  /**
   * Update User/Session Rate: the window is built from the running test run's scenario as the
   * controller reads it, and a change of its group's users is applied; on the stopped test run the
   * same change is refused.
   */
  @Test
  public void runtimeChangeOfUsersIsAppliedToTheRunningTestRun() throws Exception
  {
    File testRunDir = new File(Config.getWorkPath() + "/webapps/logs/TR98762");
    File summary = new File(testRunDir, "summary.top");
    testRunDir.mkdirs();
    // The scenario of run 1234 is copied so the new run has a group to change.
    Files.copy(new File(Config.getWorkPath() + "/webapps/logs/TR1234/scenario.conf").toPath(), new File(testRunDir, "scenario.conf").toPath());
    Files.write(summary.toPath(), "98762|default/default/sample|Sample Test|admin|00:05:00|Running|NA\n".getBytes());
    ServletReport report = new ServletReport();
    // One change line, sent unchanged to both the running and the stopped run.
    String[] change = {"QUANTITY G1 INCREASE 5 "};
    RuntimeUpgradeUserSession window = null;
    try
    {
      // The path "TestRun/98762/default/default/sample" matches the scenario field written in
      // summary.top.
      Properties scenario = report.readScenario(Start.urlCodeBase, "../../NetstormServlet", "TestRun/98762/default/default/sample", true, 1, "netstorm", new StringBuffer());
      assertNotNull(scenario);
      window = new RuntimeUpgradeUserSession(98762, "100", scenario);
      assertTrue(window.getTitle().contains("Increase/Decrease User/Session"));
      // The copied scenario yields exactly one group.
      assertEquals(1, call(window, "getNumGrps"));

      Object[] applied = report.applyRunTimeChanges(Start.urlCodeBase, "../../NetstormServlet", change, "netstorm", "98762", "", true, "", "", "sample", new StringBuffer());
      // Index 0 of the result says whether the controller took the change.
      assertEquals(Boolean.TRUE, applied[0]);

      // Only the status field changes, so the refusal below depends on Running versus Stopped
      // alone.
      Files.write(summary.toPath(), "98762|default/default/sample|Sample Test|admin|00:05:00|Stopped|NA\n".getBytes());
      Object[] refused = report.applyRunTimeChanges(Start.urlCodeBase, "../../NetstormServlet", change, "netstorm", "98762", "", true, "", "", "sample", new StringBuffer());
      assertEquals(Boolean.FALSE, refused[0]);
      assertTrue(refused[1].toString().contains("not running"));
    }
    finally
    {
      if(window != null)
        window.dispose();
      // The run directory holds only the two flat files written above, so deleting its files
      // empties it.
      for(File file : testRunDir.listFiles())
        file.delete();
      testRunDir.delete();
    }
  }

  /** Update User/Session Rate: by Percentage, the total users spinner of the loaded window steps up. */
  @Test
  public void totalUsersSpinnerStepsInPercentageMode() throws Exception
  {
    Properties scenario = new ServletReport().readScenario(Start.urlCodeBase, "../../NetstormServlet", "TestRun/1234/default/default/sample", true, 1, "netstorm", new StringBuffer());
    RuntimeUpgradeUserSession window = new RuntimeUpgradeUserSession(1234, "100", scenario);
    try
    {
      Field percent = RuntimeUpgradeUserSession.class.getDeclaredField("optByPercent");
      Field total = RuntimeUpgradeUserSession.class.getDeclaredField("spinnerTotalVirtualUsers");
      percent.setAccessible(true);
      total.setAccessible(true);
      // The click runs on the event thread through invokeAndWait, so the spinner's model has been
      // switched when getNextValue is read.
      SwingUtilities.invokeAndWait(((JRadioButton) percent.get(window))::doClick);
      // In percentage mode the next value of the total users spinner is 1.0, checked with zero
      // tolerance.
      assertEquals(1.0, ((Number) ((JSpinner) total.get(window)).getNextValue()).doubleValue(), 0);
    }
    finally
    {
      window.dispose();
    }
  }

  /**
   * Import from access log: the client parses the file as the window does and sends the data, and
   * the controller merges its vector into the test run as the standard access log group.
   */
  @Test
  public void accessLogIsImportedIntoTheTestRun() throws Exception
  {
    Path source = Paths.get(Config.getWorkPath(), "webapps/logs/TR1234");
    Path testRunDir = Paths.get(Config.getWorkPath(), "webapps/logs/TR98763");
    // Files.walk is pre-order and first yields the source itself, which relativizes to "" and
    // resolves to testRunDir, so each directory is copied (empty) before its contents; a leftover
    // TR98763 makes the first copy throw FileAlreadyExistsException.
    try(Stream<Path> files = Files.walk(source))
    {
      for(Path file : (Iterable<Path>) files::iterator)
        Files.copy(file, testRunDir.resolve(source.relativize(file).toString()));
    }
    Path log = testRunDir.resolve("access.log");
    // With the quoted request counted as one field, the 1-based fields are 4 time, 5 request, 6
    // status, 7 size and 8 response time, so the response times are 250 and 750 ms.
    Files.write(log, Arrays.asList("127.0.0.1 - - [01/Jan/2024:10:00:05] \"GET /a HTTP/1.1\" 200 512 250",
        "127.0.0.1 - - [01/Jan/2024:10:00:07] \"GET /b HTTP/1.1\" 500 100 750"));
    ImportApacheLogSettingDTO settings = new ImportApacheLogSettingDTO();
    settings.setSelectedFileList(new ArrayList<String>(Arrays.asList(log.toString())));
    settings.setSepratorField("Space");
    settings.setDateTimeField(4);
    settings.setDateTimeFormat("dd/MMM/yyyy:HH:mm:ss");
    settings.setUrlField(5);
    settings.setStatusField(6);
    settings.setDataSizeField(7);
    settings.setResponseTimeField(8);
    settings.setResponseTimeUnit("Milli Seconds");
    settings.setStartTestRunTime("01/01/24 10:00:00");
    settings.setDateTimeFormatForTestRun("MM/dd/yy HH:mm:ss");
    settings.setInterval(10000);
    settings.setStanderd(true);
    settings.setForAllUrl(true);
    settings.setVectorName("web1");
    try
    {
      StringBuffer err = new StringBuffer();
      // Errors are appended to err, which must stay empty.
      ArrayList parsed = new ImportAccessLogData(settings, null, "98763").processFilesToParse(err);
      assertEquals("", err.toString());
      // Each remove takes the current last entry, so the order matters: rows, then an entry that
      // is dropped, then the vector list.
      double[][] rows = (double[][]) parsed.remove(parsed.size() - 1);
      parsed.remove(parsed.size() - 1);
      ArrayList vectors = (ArrayList) parsed.remove(parsed.size() - 1);
      assertEquals("2", ((String[]) parsed.get(0))[2]);
      // Both lines fall in row 0, so its average is (250 + 750) / 2 = 500 ms, that is 0.5 s.
      assertEquals(0.5, rows[0][ImportAccessLogData.AVG_RESPONSE_TIME_SECS], 1e-9);

      // Sends the rows and vectors for run 98763; the controller then writes testrun.gdf in the
      // copied partition directory.
      assertTrue(new ServletReport().ImportApacheAccessLogData(Start.urlCodeBase, "../../NetstormServlet", rows, err, vectors, 98763, true));
      String gdf = new String(Files.readAllBytes(testRunDir.resolve("20240101100000/testrun.gdf")));
      assertTrue(gdf, gdf.contains("Group|Access Log Stats|10031|vector|4|1|") && gdf.contains("Vector|web1\n"));
    }
    finally
    {
      try(Stream<Path> files = Files.walk(testRunDir))
      {
        // Reverse order deletes children before their directories, which must be empty to go.
        files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
      }
    }
  }

  /**
   * Import from access log, Add Folder with a folder of this machine: its files are listed with
   * their sizes and line counts, which the Grand Total row adds up.
   */
  @Test
  public void localFolderOfAccessLogsIsListedWithSizesAndCounts() throws Exception
  {
    Path folder = Files.createTempDirectory("accessLogs");
    // Files.write ends each line with the platform separator: with a one-character separator the
    // files are 4 and 2 bytes, which gives the expected total of 6, with 2 + 1 = 3 lines.
    Files.write(folder.resolve("access1.log"), Arrays.asList("a", "b"));
    Files.write(folder.resolve("access2.log"), Arrays.asList("c"));
    ImportApacheLogSetting window = new ImportApacheLogSetting(Start.urlCodeBase, "00:05:00", "", "", "01/01/24 10:00:00", "MM/dd/yy HH:mm:ss");
    try
    {
      // eventReadDirectory blocks in the file chooser, so it runs on its own thread while this one
      // finds the "Open" dialog and approves the folder on the event thread.
      new Thread(window::eventReadDirectory).start();
      JFileChooser chooser = (JFileChooser) components(dialog("Open"), JFileChooser.class, new ArrayList<Component>()).get(0);
      SwingUtilities.invokeAndWait(() -> {
        chooser.setSelectedFile(folder.toFile());
        chooser.approveSelection();
      });
      Field field = ImportApacheLogSetting.class.getDeclaredField("table");
      field.setAccessible(true);
      JTable table = (JTable) field.get(window);
      // Polls up to 300 × 100 ms = 30 s for three rows: two files and the Grand Total.
      for(int i = 0; i < 300 && table.getRowCount() < 3; i++)
        Thread.sleep(100);
      assertEquals(Arrays.asList("Grand Total", "6", "3"), Arrays.asList(table.getValueAt(2, 0), table.getValueAt(2, 1), table.getValueAt(2, 2)));
    }
    finally
    {
      window.mainFrame.dispose();
      Files.delete(folder.resolve("access1.log"));
      Files.delete(folder.resolve("access2.log"));
      Files.delete(folder);
    }
  }

  /** Memory leak view: a sample of this JVM's heap, its objects with their share of the heap. */
  @Test
  public void memoryLeakSampleHoldsTheHeapObjects()
  {
    // This JVM's own pid, so the heap sample is taken from the test process itself.
    TakeThreadDump instance = new TakeThreadDump(ProcessHandle.current().pid() + "", "", "", "", "", "", "yes", "leakTest", "", "");
    instance.setTestRunNum("1234");
    instance.setServerName("Server1");
    MemLeakUtils utils = new MemLeakUtils(instance);

    utils.setMemoryLeakSampleAndObject(new Vector<MemLeakSampleInfo>());

    // isBolStatus is false when the sample succeeded; errMsg serves as the failure message.
    assertFalse(utils.getErrMsg().toString(), utils.isBolStatus());
    // The last sample's objects are keyed by class name; any running JVM holds String instances.
    MemLeakObjectInfo strings = utils.getLastSampleObject().getObjectInLHashMap().get("java.lang.String");
    assertTrue(strings.getCount() > 0);
    // The heap share arrives as text and must lie strictly between 0 and 100.
    double heapShare = Double.parseDouble(strings.getHeapPCT());
    assertTrue(heapShare > 0 && heapShare < 100);
  }

  /**
   * Flight recording: Start in the start window for this JVM (5 seconds to a file of its choice)
   * has the agent's recorder start it; the status window lists it running, then stopped with its
   * file written.
   */
  @Test
  public void flightRecordingOfThisJvmIsStartedAndListed() throws Exception
  {
    String pid = ProcessHandle.current().pid() + "";
    TakeThreadDump instance = new TakeThreadDump(pid, "", "", "", "", "", "yes", pid, "", "");
    instance.setTestRunNum("1234");
    instance.setServerName("Server1");
    Path file = Files.createTempDirectory("flight").resolve("rec.jfr");
    // The status window is built first and handed to the start window, which refreshes it after a
    // start.
    FightRecorderStatus status = new FightRecorderStatus(null, instance, 1234);
    try
    {
      // FlightRecorderStart's dialog blocks its caller, so it is built on another thread while
      // this one fills it in.
      new Thread(() -> new FlightRecorderStart(instance, status)).start();
      // The title, leading space included, must match exactly, as dialog() compares with equals.
      JDialog start = dialog(" Start Flight Recording");
      // In component order the first text field takes the file path and the second the duration.
      ArrayList<Component> fields = components(start, JTextField.class, new ArrayList<Component>());
      ((JTextField) fields.get(0)).setText(file.toString());
      ((JTextField) fields.get(1)).setText("5");
      ((JComboBox) components(start, JComboBox.class, new ArrayList<Component>()).get(0)).setSelectedItem("Second(s)");
      JButton startButton = (JButton) components(start, JButton.class, new ArrayList<Component>()).stream().filter(b -> ((JButton) b).getText().equals("Start")).findFirst().get();
      SwingUtilities.invokeAndWait(startButton::doClick);
      // Either outcome is waited for, so a failure shows its message instead of a 30 s wait.
      JDialog answer = dialog("SUCCESS", "ERROR");
      String message = ((JOptionPane) answer.getContentPane().getComponent(0)).getMessage().toString();
      answer.dispose();
      assertEquals(message, "SUCCESS", answer.getTitle());
      // the start's own refresh of the status list (its thread's removeThread) ends before the list is read here
      for(int i = 0; i < 300 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("takeThreadDump") || t.getName().equals("removeThread")); i++)
        Thread.sleep(50);

      // getFlightRecObjInfo("show", "") reloads tableData and returns true on a successful
      // listing.
      assertTrue(status.errMsg.toString(), status.getFlightRecObjInfo("show", ""));
      // Row 0, columns 3 to 5: state, the 5 s duration as 00:00:05, and the chosen file.
      assertEquals(Arrays.asList("running", "00:00:05", file.toString()), Arrays.asList(status.tableData[0][3], status.tableData[0][4], status.tableData[0][5]));
      // Up to 60 × 500 ms = 30 s for the 5 s recording to end, reloading the list each time.
      for(int i = 0; i < 60 && !status.tableData[0][3].equals("stopped"); i++)
      {
        Thread.sleep(500);
        status.getFlightRecObjInfo("show", "");
      }
      assertEquals("stopped", status.tableData[0][3]);
      // Column 6 must equal the written file's size in bytes, as text.
      assertEquals(Files.size(file) + "", status.tableData[0][6]);
      // Checks the first three bytes of the written file.
      assertEquals("FLR", new String(Files.readAllBytes(file), 0, 3));
    }
    finally
    {
      status.fRframe.dispose();
      Files.deleteIfExists(file);
      Files.delete(file.getParent());
      // Leaf first, as each directory must be empty before File.delete removes it.
      File recordings = new File(Config.getWorkPath() + "/webapps/logs/TR1234/server_logs/flight_recordings");
      new File(recordings, "Server1/" + pid + ".txt").delete();
      new File(recordings, "Server1").delete();
      recordings.delete();
    }
  }

  /**
   * Flight recording status of a test run that the controller does not have: the window opens
   * without rows and says that the listing failed.
   */
  @Test
  public void flightRecordingStatusReportsAFailedListing() throws Exception
  {
    String pid = ProcessHandle.current().pid() + "";
    TakeThreadDump instance = new TakeThreadDump(pid, "", "", "", "", "", "yes", pid, "", "");
    instance.setServerName("Server1");
    FightRecorderStatus[] status = new FightRecorderStatus[1];
    // Run 98799 has no directory; the one-element array lets the lambda hand back the window it
    // builds.
    Thread opening = new Thread(() -> status[0] = new FightRecorderStatus(null, instance, 98799));
    opening.start();
    try
    {
      JDialog error = dialog("ERROR");
      String message = ((JOptionPane) error.getContentPane().getComponent(0)).getMessage().toString();
      error.dispose();
      // Bounded at 30 s so a hung constructor cannot hold the test forever.
      opening.join(30000);
      assertTrue(message, message.contains("Test run 98799 does not exist."));
      assertEquals(0, status[0].tableData.length);
    }
    finally
    {
      // Joined again so the opening thread has ended before its window is disposed, also when a
      // step above failed.
      opening.join(30000);
      if(status[0] != null)
        status[0].fRframe.dispose();
    }
  }

  /**
   * Mission Control without a topology: the Java instances of two servers are listed, and with a
   * row checked on the first server's table only, Show Flight Recording opens the status window of
   * that instance on that server.
   */
  @Test
  public void showFlightRecordingOpensTheInstanceCheckedOnTheFirstOfTwoServers() throws Exception
  {
    TopologyDTO oldTopology = Start.topologyDTO;
    // With no topology the server list is taken without one; the old value is restored in finally.
    Start.topologyDTO = null;
    FlightRecorderInstances window = new FlightRecorderInstances(null, 1234);
    try
    {
      JTable first = instanceTable(window, "Server1", 1);
      assertTrue(first.getRowCount() > 0);
      // Column 0 of row 0 is the check mark, set on the event thread.
      SwingUtilities.invokeAndWait(() -> first.setValueAt(true, 0, 0));
      // Fetching the second server adds a second table, so the check must stay on the first.
      instanceTable(window, "Server2", 2);

      SwingUtilities.invokeAndWait(() -> window.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "SHOW_FLIGHT_RECORDING")));
      JFrame status = null;
      // Thread.sleep sits in the update clause, so each full scan of the windows is followed by
      // 100 ms, 300 times at most.
      for(int i = 0; i < 300 && status == null; i++, Thread.sleep(100))
        for(Window shown : Window.getWindows())
          if(shown instanceof JFrame && shown.isShowing() && ((JFrame) shown).getTitle().contains("Available Flight Recordings"))
            status = (JFrame) shown;
      assertNotNull(status);
      // Disposed before the title check so the frame is closed even if the assertion fails.
      status.dispose();
      assertTrue(status.getTitle(), status.getTitle().contains("on server 'Server1'"));
    }
    finally
    {
      window.dispose();
      Start.topologyDTO = oldTopology;
    }
  }

  /** Gets the Java instances of this server in Mission Control and returns its table, the count-th. */
  private static JTable instanceTable(FlightRecorderInstances window, String server, int count) throws Exception
  {
    // The first combo box in the content pane holds the server names.
    JComboBox servers = (JComboBox) components(window.getContentPane(), JComboBox.class, new ArrayList<Component>()).get(0);
    JButton get = (JButton) components(window.getContentPane(), JButton.class, new ArrayList<Component>()).stream().filter(b -> "Get Java Instance(s)".equals(((JButton) b).getText())).findFirst().get();
    // Selection and click run in one event-thread task, so the button fetches for the server just
    // selected.
    SwingUtilities.invokeAndWait(() -> {
      servers.setSelectedItem(server);
      get.doClick();
    });
    for(int i = 0; i < 300; i++, Thread.sleep(100))
    {
      ArrayList<Component> tables = components(window.getContentPane(), JTable.class, new ArrayList<Component>());
      // Each fetch adds one table, so count is the number of servers fetched so far and the newest
      // table is the count-th.
      if(tables.size() == count)
        return (JTable) tables.get(count - 1);
    }
    throw new AssertionError("No instances of " + server);
  }

  /** The showing dialog with one of these titles, once it shows (within 30 seconds). */
  private static JDialog dialog(String... titles) throws InterruptedException
  {
    // 300 rounds of 100 ms give the 30 s bound; titles are compared by equals through
    // List.contains.
    for(int i = 0; i < 300; i++, Thread.sleep(100))
      for(Window window : Window.getWindows())
        if(window instanceof JDialog && window.isShowing() && Arrays.asList(titles).contains(((JDialog) window).getTitle()))
          return (JDialog) window;
    throw new AssertionError("No dialog " + Arrays.asList(titles));
  }

  /**
   * Collects every match depth-first but does not search inside a component that already matched.
   */
  private static ArrayList<Component> components(Container container, Class<?> type, ArrayList<Component> found)
  {
    for(Component component : container.getComponents())
      if(type.isInstance(component))
        found.add(component);
      else if(component instanceof Container)
        components((Container) component, type, found);
    return found;
  }

  private static Object call(Object window, String name) throws Exception
  {
    // getDeclaredMethod looks only at the runtime class itself, and only at methods without
    // parameters.
    Method method = window.getClass().getDeclaredMethod(name);
    method.setAccessible(true);
    return method.invoke(window);
  }

  private static String status(StopTestRunWindow window) throws Exception
  {
    // strStatus is private, so it is read by reflection.
    Field field = StopTestRunWindow.class.getDeclaredField("strStatus");
    field.setAccessible(true);
    return (String) field.get(window);
  }
}
