/*
 * Starts the server web app's object servlet in an embedded Jetty once for the class and points
 * the client's shared Start state at it and at run 1234. Two client requests then go through that
 * servlet: the alert window's alert query and a thread dump schedule save. Both statics changed in
 * startServer are restored in stopServer, so later classes in the same JVM see their earlier
 * values.
 */
package com.dorrerio.dashboard.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.gui.server.servlet.DashboardContextListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.Config;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.ThreadDumpSchedule;

/**
 * The client's windows that ask the object servlet (/DashboardServer/DashBoardServerServlet) of
 * the started server web app, in an embedded Jetty on a free port, for the shipped test run 1234.
 */
public class ObjectServletWindowsTest
{
  private static Server jetty;
  private static URL oldCodeBase;
  private static String oldTestNum;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 binds a free port, which is read from the connector once Jetty has started.
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    context.addEventListener(new DashboardContextListener());
    // The servlet is registered with async support so that it may process requests asynchronously.
    context.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    jetty.setHandler(context);
    jetty.start();
    int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    // Start's fields are static and shared by every test in the JVM, so their old values are kept
    // for stopServer.
    oldCodeBase = Start.urlCodeBase;
    oldTestNum = Start.testNum;
    Start.urlCodeBase = new URL("http://127.0.0.1:" + port + "/netstorm/realTimeGraph/client/");
    Start.testNum = "1234";
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    Start.urlCodeBase = oldCodeBase;
    Start.testNum = oldTestNum;
  }

  /** The alert window's request: the active alerts of all severities, answered by AlertClientHandlerEx from the shipped (multi-condition) engine. */
  @Test
  public void alertWindowGetsTheActiveAlerts()
  {
    AlertExInfo info = Start.getAlertInfo((byte) 4, (byte) 0);
    assertNotNull(info);
    assertNotNull(info.getActiveCapacityAlerts());
  }

  /** The thread dump schedule window's Save: the server writes the profile's schedule file and answers the schedules reset. */
  @Test
  public void threadDumpScheduleProfileIsSaved() throws Exception
  {
    ThreadDumpReqDTO request = new ThreadDumpReqDTO("1234", "netstorm", "netstorm", "clientTestProfile");
    ThreadDumpSchedule schedule = new ThreadDumpSchedule("nightly");
    schedule.setOperation("ADD");
    schedule.setScheduleStatus("STOPPED");
    request.getThreadDumpScheduleInfo().put("nightly", schedule);
    request.setSchProfileOperation("SAVE");
    request.setClient_Connection_Key("netstorm:1:127.0.0.1");
    StringBuffer err = new StringBuffer();

    // The relative path climbs from /netstorm/realTimeGraph/client/ to the root and reaches the
    // context path and mapping registered above.
    ThreadDumpReqDTO answer = (ThreadDumpReqDTO) new DashboardServerServletClient(0).getDataFromServlet(0, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", request, err);

    // A schedule posted as STOPPED is expected back as NOT STARTED.
    assertEquals("NOT STARTED", answer.getThreadDumpScheduleInfo().get("nightly").getScheduleStatus());
    File saved = new File(Config.getWorkPath() + "/webapps/thread_dump_schedule/clientTestProfile.tds");
    try
    {
      assertTrue(Files.readAllLines(saved.toPath()).get(0).startsWith("nightly|NOW|NO|"));
    }
    finally
    {
      // The file is deleted even when the assertion fails, so the profile's file does not outlive
      // the test.
      saved.delete();
    }
  }
}
