package com.dorrerio.gui.client.Percentile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.jfree.data.xy.XYDataset;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.GraphPanelTimeSeriesTest;
import com.dorrerio.gui.client.RightPane;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.server.TestRunDataProcessor;
import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.gui.server.servlet.DashboardContextListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;

/**
 * The percentile graph's requests (PercentileRequestHandler): the Vusers graph of the shipped test
 * run 1234 posted as PercentileDataDTO[] to the object servlet of the started server web app, alone
 * and compared with another test run.
 */
public class PercentileClientTest
{
  private static Server jetty;
  private static URL oldCodeBase;
  private static GraphUniqueKeyDTO vusers;

  @BeforeClass
  public static void startServer() throws Exception
  {
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    context.addEventListener(new DashboardContextListener());
    context.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    jetty.setHandler(context);
    jetty.start();
    oldCodeBase = Start.urlCodeBase;
    Start.urlCodeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
    vusers = new GraphUniqueKeyDTO(1, 1, "NA", new TestRunData(1234, null).graphNames);
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    Start.urlCodeBase = oldCodeBase;
  }

  /** A request of one test run for the whole scenario, as the handler builds it for a panel. */
  private static PercentileDataDTO request(int testRun, String genName)
  {
    PanelDataInfo panel = new PanelDataInfo(0);
    panel.setAllParams(new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(vusers)), new ArrayList<String>(), "NA", "NA", "NA", null, "WholeScenario", new ArrayList<String>(Arrays.asList(genName)), 0);
    PercentileDataDTO request = new PercentileDataDTO(testRun, null, 0);
    request.addPanelDataInfo(panel);
    request.setGraphType(PercentileGraphUtils.GRAPH_TYPE_PERCENTILE);
    return request;
  }

  private static PercentileDataDTO[] post(PercentileDataDTO... requests)
  {
    StringBuffer err = new StringBuffer();
    PercentileDataDTO[] answer = (PercentileDataDTO[]) new DashboardServerServletClient(0).getDataFromServlet(0, Start.urlCodeBase, PercentileGraphUtils.servletPath, requests, err);
    assertNotNull(err.toString(), answer);
    return answer;
  }

  private static PercentileInfo percentiles(PercentileDataDTO answer, String genName)
  {
    return answer.getPercentileDataMap().get(new PercentileDataKey(0, "WholeScenario", vusers, null, false, genName));
  }

  @Test
  public void percentilesOfAPanelsGraphComeBackUnderTheKeyTheGraphReads()
  {
    PercentileInfo info = percentiles(post(request(1234, "CONTROLLER"))[0], "CONTROLLER");
    // the Vusers samples of TR1234 are 10 to 39: the median is 24 by the nearest rank
    assertEquals(24, info.getArrPercentileData()[50], 0);
    assertEquals(39, info.getArrPercentileData()[100], 0);
  }

  /** Change Graph > Percentile > Apply of a panel with the Login and Search response times of the run. */
  @Test
  public void percentileMenuOfAPanelDrawsThePercentilesOfItsGraphs()
  {
    RightPane oldRightPane = Start.rightPane;
    try
    {
      GraphPanel panel = GraphPanelTimeSeriesTest.panelOf("Response times", 102, 1, "Login", "Search");
      Start.progressBar = new ProgressBar(null, -1L, "");
      // as in the client, where the class is loaded after the code base is known
      PercentileGraphUtils.urlCodeBase = Start.urlCodeBase;

      panel.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "PERCENTILE"));

      XYDataset percentiles = panel.getChart().getXYPlot().getDataset();
      assertEquals(2, percentiles.getSeriesCount());
      assertEquals("Average Transaction Response Time (Secs) - Login", percentiles.getSeriesKey(0));
      // x is the percentile: Login's response times in TR1234 reach 0.55 s, Search's 1.05 s
      assertEquals(50, percentiles.getXValue(0, 49), 0);
      assertEquals(0.45, percentiles.getYValue(0, 49), 1e-9);
      assertEquals(0.55, percentiles.getYValue(0, 99), 1e-9);
      assertEquals(1.05, percentiles.getYValue(1, 99), 1e-9);
    }
    finally
    {
      Start.rightPane = oldRightPane;
    }
  }

  /** Change Graph > Percentile > Apply while the server cannot be reached leaves the panel's graph as it was. */
  @Test
  public void percentileMenuWithoutAnAnswerKeepsThePanelsGraph() throws Exception
  {
    RightPane oldRightPane = Start.rightPane;
    URL oldPercentileCodeBase = PercentileGraphUtils.urlCodeBase;
    try
    {
      GraphPanel panel = GraphPanelTimeSeriesTest.panelOf("Response times", 102, 1, "Login", "Search");
      Start.progressBar = new ProgressBar(null, -1L, "");
      // nothing listens on port 1
      PercentileGraphUtils.urlCodeBase = new URL("http://127.0.0.1:1/netstorm/realTimeGraph/client/");

      panel.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "PERCENTILE"));

      assertFalse(panel.getPanelProperties().isPercentile());
    }
    finally
    {
      Start.rightPane = oldRightPane;
      PercentileGraphUtils.urlCodeBase = oldPercentileCodeBase;
    }
  }

  /** In compare mode the running test run comes first; a compared run is not read from its data. */
  @Test
  public void aComparedTestRunIsNotAnsweredWithTheRunningTestRunsData()
  {
    TestRunDataProcessor running = new TestRunDataProcessor(1234);
    running.testRunDataObj = new TestRunData(1234, null);
    DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().put(1234, running);
    try
    {
      PercentileDataDTO[] answer = post(request(1234, "CONTROLLER"), request(9999, "Baseline_WholeScenario_9999"));
      assertEquals(39, percentiles(answer[0], "CONTROLLER").getArrPercentileData()[100], 0);
      // test run 9999 has no data
      PercentileInfo compared = percentiles(answer[1], "Baseline_WholeScenario_9999");
      assertNull(compared == null ? null : compared.getArrPercentileData());
    }
    finally
    {
      DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().remove(1234);
    }
  }
}
