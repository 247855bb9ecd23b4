package com.dorrerio.gui.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.ParamInitializerDTO;
import stubs.netstorm.NetstormServlet;

/**
 * The group by thread hot spot window of Instance1 of the shipped test run 1234 (opened as the graph
 * panel's menu opens it from the web dashboard), against the /netstorm controller stand-in in an
 * embedded Jetty: the hot spot commands compute the hot spots from the run's two shipped thread dumps, a
 * minute apart, where the two pool threads are still parked in the
 * same stack and "main" has moved on.
 */
public class ThreadHotSpotTest
{
  private static Server jetty;
  private static URL oldCodeBase;
  private static String oldTestNum;
  private static String oldViewMode;
  private static ParamInitializerDTO params;
  private static long start;

  @BeforeClass
  public static void startServer() throws Exception
  {
    jetty = new Server(0);
    ServletContextHandler netstorm = new ServletContextHandler();
    netstorm.setContextPath("/netstorm");
    netstorm.addServlet(NetstormServlet.class, "/NetstormServlet");
    jetty.setHandler(netstorm);
    jetty.start();
    oldCodeBase = Start.urlCodeBase;
    oldTestNum = Start.testNum;
    oldViewMode = Start.testViewMode;
    Start.urlCodeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
    Start.testNum = "1234";
    Start.testViewMode = "offline";
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    Start.urlCodeBase = oldCodeBase;
    Start.testNum = oldTestNum;
    Start.testViewMode = oldViewMode;
    ASGroupByHotSpotDetails.paramInitializerDTO = null;
    AutoSensorThreadHotSpotSettings.paramInitializerDTO = null;
    Start.vectorNameWithTimeStamp = "NA";
    Start.isZoomOrCustomTime = "false";
  }

  /** Opens the group by (all frames) window over the run's five minutes, as the web dashboard's launch does. */
  private static ASGroupByHotSpotDetails openGroupByWindow()
  {
    params = new ParamInitializerDTO();
    params.setSuccess(true);
    params.setTestRunNum(1234);
    params.setTrStartTime("01/01/24 10:00:00");
    params.setTrTimeZone(TimeZone.getDefault());
    params.setTestRunDuration(300000);
    start = ExecutionDateTime.convertFormattedDateToMilliscond("01/01/24 10:00:00", "MM/dd/yy HH:mm:ss", params.getTrTimeZone());
    // the launch's key (tier>server>instance>start>end, not zoomed), as Start.doAction(15) opens the window
    Start.vectorNameWithTimeStamp = "AppTier>Server1>Instance1>0>0";
    Start.isZoomOrCustomTime = "false_false";
    return new GraphPanel().startGroupByHotSpotDetailsGUIFromWD(params, "default");
  }

  private static Object field(Class<?> type, Object object, String name) throws Exception
  {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(object);
  }

  /** One signature: the two pool threads parked in LinkedBlockingQueue.take in both dumps, each for a minute; its first thread's stack below. */
  @Test(timeout = 60000)
  public void groupByWindowShowsTheThreadsInTheSameStackInBothDumps() throws Exception
  {
    ASGroupByHotSpotDetails window = openGroupByWindow();
    AutoSensorThreadHotSpotSettings threads = null;
    try
    {
      Vector rows = (Vector) field(ASGroupByHotSpotDetails.class, window, "vectThreadHotSpotOrigData");
      assertEquals(1, rows.size());
      String[] row = (String[]) rows.get(0);
      assertEquals(row[1], row[3]);
      assertTrue(row[4], row[4].startsWith("sun.misc.Unsafe.park(Native Method)|java.util.concurrent.locks.LockSupport.park("));
      assertEquals(Arrays.asList("0", "60000", "60000", "60000", "0", "AppTier", "Server1", "Instance1", "4", "4", "2"),
          Arrays.asList(row[2], row[6], row[7], row[8], row[9], row[10], row[11], row[12], row[13], row[14], row[15]));

      Vector<String[]> frames = window.tableModelForSrc2.vector2;
      assertEquals(4, frames.size());
      assertArrayEquals(new String[] {"4", "sun.misc.Unsafe", "park", "-", "-"}, frames.get(0));
      assertArrayEquals(new String[] {"1", "java.util.concurrent.ThreadPoolExecutor", "getTask", "1074", "ThreadPoolExecutor.java"}, frames.get(3));

      // the signature's hot spot window, as a click on its thread count opens it: its threads, the first one's stack
      threads = new AutoSensorThreadHotSpotSettings(null);
      threads.openThreadHotSpot(true, row[0], row[1], row[3], "AppTier", "Server1", "Instance1", 2, 0, "AppTier>Server1>Instance1", start, start + 300000, false, null, null,
          window.mainFrame, "AppTier", "Server1", "Instance1", null, null, params);
      Vector<String[]> hotSpots = (Vector<String[]>) field(AutoSensorThreadHotSpotSettings.class, threads, "vectThreadHotSpotData");
      assertEquals(2, hotSpots.size());
      assertEquals(Arrays.asList("30", "http-exec-1", "01/01/24 10:03:00", "00:03:00", "60.000", "WAITING", "5", "4"), Arrays.asList(hotSpots.get(0)).subList(0, 8));
      assertEquals("31", hotSpots.get(1)[0]);
      assertEquals(4, threads.tableModelForSrc2.vector2.size());
    }
    finally
    {
      window.mainFrame.dispose();
      if(threads != null && threads.mainFrame != null)
        threads.mainFrame.dispose();
    }
  }

  /** A stack search typed as a frame shows, "sun.misc.Unsafe.park(Native Method)" with its space and brackets, finds the pool threads' signature. */
  @Test(timeout = 60000)
  public void groupBySearchTakesAFrameAsItShows() throws Exception
  {
    ASGroupByHotSpotDetails window = openGroupByWindow();
    try
    {
      JTextField search = (JTextField) field(ASGroupByHotSpotDetails.class, window, "txtSearchThreadStack");
      SwingUtilities.invokeAndWait(() -> search.setText("sun.misc.Unsafe.park(Native Method)"));
      Method query = ASGroupByHotSpotDetails.class.getDeclaredMethod("getThreadHotSpotData");
      query.setAccessible(true);
      assertTrue((Boolean) query.invoke(window));
      assertEquals(1, ((Vector) field(ASGroupByHotSpotDetails.class, window, "vectThreadHotSpotOrigData")).size());
    }
    finally
    {
      window.mainFrame.dispose();
    }
  }

  /** A new display name typed in the signature's cell is stored for the run and comes back with the next query. */
  @Test(timeout = 60000)
  public void renamedSignatureKeepsItsDisplayName() throws Exception
  {
    ASGroupByHotSpotDetails window = openGroupByWindow();
    File names = new File(Config.getWorkPath() + "/webapps/logs/TR1234/thread_hotspot_signatures.txt");
    try
    {
      JTable table = (JTable) field(ASGroupByHotSpotDetails.class, window, "dataTableForSrc");
      SwingUtilities.invokeAndWait(() -> table.editCellAt(0, 0));
      SwingUtilities.invokeAndWait(() -> {
        ((JTextField) table.getEditorComponent()).setText("Idle pool threads");
        table.getCellEditor().stopCellEditing();
      });
      Method query = ASGroupByHotSpotDetails.class.getDeclaredMethod("getThreadHotSpotData");
      query.setAccessible(true);
      assertTrue((Boolean) query.invoke(window));

      String[] row = (String[]) ((Vector) field(ASGroupByHotSpotDetails.class, window, "vectThreadHotSpotOrigData")).get(0);
      assertEquals("Idle pool threads", row[3]);
      assertEquals(row[1] + "|Idle pool threads\n", new String(Files.readAllBytes(names.toPath())));
    }
    finally
    {
      window.mainFrame.dispose();
      names.delete();
    }
  }
}
