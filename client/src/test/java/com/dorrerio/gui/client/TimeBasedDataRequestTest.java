/*
 * Starts the dashboard server web app in an embedded Jetty and points the client's static Start
 * fields at it. It also builds one shared RightPane over test run 1234. Three client paths then
 * fetch the same two-minute window of vusers: the graph time dialog's request, the derived graph
 * layer and baseline tracking. Setup fills static state in Start that every test reads, and
 * teardown puts back each saved field and the work.path property. All three tests check their
 * result through one shared assertion.
 */
package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Window;
import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.JDialog;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.gui.server.servlet.DashboardContextListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/**
 * The client's time based data requests (DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST) to the
 * object servlet of the server web app in an embedded Jetty: the window 00:01:00 to 00:03:00 of
 * the shipped test run 1234 (10:01:00 to 10:03:00, 13 packets of 10 s, vusers 15 to 27).
 */
public class TimeBasedDataRequestTest
{
  private static Server jetty;
  private static URL oldCodeBase;
  private static String oldTestNum;
  private static String oldConnectionId;
  private static RightPane oldRightPane;
  private static String oldWorkPath;
  private static RightPane rightPane;
  private static GraphUniqueKeyDTO vusers;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // work.path is set only when absent, and the saved null decides in teardown whether to clear
    // it, so a path given by the build is left as it is.
    oldWorkPath = System.getProperty("work.path");
    if(oldWorkPath == null)
      System.setProperty("work.path", "../work");
    // Port 0 lets Jetty pick a free port; the real port can only be read from the first connector
    // after jetty.start().
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    // Both listeners are added before start, so they run as the context starts, ahead of the first
    // request to the servlet.
    context.addEventListener(new DashboardServerStartup());
    context.addEventListener(new DashboardContextListener());
    context.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    jetty.setHandler(context);
    jetty.start();
    int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    oldCodeBase = Start.urlCodeBase;
    oldTestNum = Start.testNum;
    oldRightPane = Start.rightPane;
    Start.urlCodeBase = new URL("http://127.0.0.1:" + port + "/netstorm/realTimeGraph/client/");
    Start.testNum = "1234";
    oldConnectionId = Start.client_connection_Id;
    // Replaced for the run and restored in teardown, like the other Start fields saved above.
    Start.client_connection_Id = "tester:1:127.0.0.1";

    // The pane is built with null arguments and given its test run data and graph names directly,
    // with a single graph panel.
    TestRunData testRunData = new TestRunData(1234, null);
    rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.setGraphNames(testRunData.graphNames);
    rightPane.numDisplayGraphPanels = 1;
    Start.rightPane = rightPane;
    // Key for group 1, graph 1 and vector NA, which the assertions read as the vusers graph.
    vusers = new GraphUniqueKeyDTO(1, 1, "NA", testRunData.graphNames);
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    Start.urlCodeBase = oldCodeBase;
    Start.testNum = oldTestNum;
    Start.rightPane = oldRightPane;
    Start.client_connection_Id = oldConnectionId;
    // Clears the property only if setup set it, so a build-supplied work.path survives.
    if(oldWorkPath == null)
      System.clearProperty("work.path");
  }

  private static TestRunDataType window()
  {
    // The window is given as elapsed times from the run's start, 00:01:00 to 00:03:00. Two minutes
    // of 10 s packets, counting both ends, gives 120 / 10 + 1 = 13 items.
    return new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, "00:01:00", "00:03:00", false, false);
  }

  private static void assertWindowOfVusers(TimeBasedTestRunData tbtrd)
  {
    assertNotNull(tbtrd);
    assertEquals(13, tbtrd.getDataItemCount());
    GraphStats stats = tbtrd.getGraphStatByGraphUniqueKeyDTO(vusers);
    assertEquals(15, stats.getMinData(), 1e-9);
    assertEquals(27, stats.getMaxData(), 1e-9);
  }

  /** The graph time and granularity dialogs' OK: the window's data, linked to the pane's test run. */
  @Test(timeout = 60000)
  public void graphTimeDialogGetsTheWindow() throws Exception
  {
    // the dialog is modal: close it as soon as it shows, then run what its OK runs
    Thread closer = new Thread(() -> {
      // Polls up to 200 times at 50 ms, about 10 seconds, and disposes the first visible JDialog
      // it finds. It has to be started before the dialog is built, because the modal dialog blocks
      // its constructor until it is disposed.
      for(int i = 0; i < 200; i++)
      {
        for(Window w : Window.getWindows())
          if(w instanceof JDialog && w.isVisible())
          {
            w.dispose();
            return;
          }
        try { Thread.sleep(50); } catch(InterruptedException e) { return; }
      }
    });
    closer.start();
    GraphTimeDialog dialog = new GraphTimeDialog(null, rightPane, "Specified Time", "Graph Time", -1, false, 0, window(), "00:01:00", "00:03:00", "NA", null);
    // Waits for the closer, so the dialog is gone before its private request is called.
    closer.join();
    // The private method is looked up by its exact parameter types; any change to its signature
    // makes getDeclaredMethod throw NoSuchMethodException.
    Method request = GraphTimeDialog.class.getDeclaredMethod("getTBTRDFromDashboardServer", int.class, int.class, boolean.class, int.class, String.class, String.class, String.class, String.class,
        int.class, boolean.class, GraphUniqueKeyDTO[].class, TestRunDataType.class, DerivedDataDTO.class, StringBuffer.class);
    request.setAccessible(true);
    StringBuffer msg = new StringBuffer();
    TimeBasedTestRunData tbtrd = (TimeBasedTestRunData) request.invoke(dialog, 1234, -1, false, 1, "tester", "00:01:00", "00:03:00", "NA", 10000, false, new GraphUniqueKeyDTO[]{vusers}, window(), null, msg);
    assertWindowOfVusers(tbtrd);
    // assertSame checks that the result is linked to the pane's own TestRunData object.
    assertSame(rightPane.testRunData, tbtrd.getTestRunDataObj());
  }

  /** A derived graph's server path: the formula is computed by the server over the window. */
  @Test(timeout = 60000)
  public void derivedGraphIsComputedOverTheWindow()
  {
    TestRunDataType type = window();
    // Uses the window's map key, so the data the derived layer starts from is keyed like the
    // dialog's request.
    TimeBasedTestRunData shown = new TimeBasedTestRunData(rightPane.testRunData, type.getHMapKey(), type);
    shown.setGraphNamesObj(rightPane.testRunData.graphNames);
    DerivedDataDTO derived = new DerivedDataDTO();
    derived.setArrDerivedGraphFormula(new String[]{"{1}{1}[NA] * 2"});
    derived.setArrDerivedGraphName(new String[]{"Twice Vusers"});
    // 250001 is the number the derived graph's stats are read back by below.
    derived.setArrDerivedGraphNumber(new int[]{250001});

    TimeBasedTestRunData tbtrd = new DerivedDataLayer(shown, 1234).getTBTRDForDerivedGraph(derived, new GraphUniqueKeyDTO[]{vusers});

    assertWindowOfVusers(tbtrd);
    GraphStats stats = tbtrd.getGraphStatsForDerivedGraphNumber(250001);
    // With 13 values from 15 to 27, the expected vusers mean is 21, so the doubled formula must
    // average 42.
    assertEquals(2 * 21, stats.getAvgData(), 1e-9);
    assertEquals(13, stats.getCount());
  }

  /** Baseline tracking's data of the tracked run over the window (it resets the indexes of the keys it sends). */
  @Test(timeout = 60000)
  public void baselineTrackingGetsTheWindow()
  {
    BaselineTracking tracking = new BaselineTracking(rightPane);
    // A fresh key is built instead of passing vusers, because tracking resets the indexes of the
    // keys it sends and would alter the shared key.
    TimeBasedTestRunData tbtrd = tracking.getTimeBaseTestRunData("00:01:00", "00:03:00", "NA", -1, 1234, rightPane.testRunData.graphNames, window(), new GraphUniqueKeyDTO[]{new GraphUniqueKeyDTO(1, 1, "NA", rightPane.testRunData.graphNames)}, null);
    assertWindowOfVusers(tbtrd);
    // assertSame checks that the result carries the pane's own graph names object.
    assertSame(rightPane.testRunData.graphNames, tbtrd.getGraphNamesObj());
  }
}
