/*
 * Starts one embedded Jetty server per class and sends it requests over HTTP. The server has the
 * context path, both listeners and the servlet mapping the tests use. post writes one
 * Java-serialized request as the body and reads one serialized object back, so each answer is cast
 * to its request's type. All tests share that server and the shipped run 1234, and stopServer
 * shuts it down after the last one.
 */
package com.dorrerio.gui.server.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KryoCompression;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;

/**
 * Requests posted, Java-serialized as the client posts them, to the object servlet of the started
 * server web app (its listeners as web.xml registers them), answered for the shipped test run 1234.
 */
public class DashBoardServerServletRoundTripTest
{
  private static Server jetty;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the connector bind any free port; post and the tests read the bound port back
    // from the first connector.
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    // Listeners added before start are run by the context during jetty.start, so the server side
    // is initialized before the first request arrives.
    context.addEventListener(new DashboardServerStartup());
    context.addEventListener(new DashboardContextListener());
    // The mapping under context path /DashboardServer gives the URL
    // /DashboardServer/DashBoardServerServlet that every request uses.
    context.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    jetty.setHandler(context);
    jetty.start();
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
  }

  private static Object post(Object request) throws Exception
  {
    // getLocalPort returns the port actually bound, which is needed because the server was created
    // with port 0.
    int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/DashboardServer/DashBoardServerServlet").openConnection();
    // setDoOutput(true) makes the connection send a body, so the request goes out as a POST.
    con.setDoOutput(true);
    con.setRequestProperty("Content-Type", "application/octet-stream");
    // Closing the object stream completes the request body, so the servlet can read a whole object
    // stream before the response is opened.
    try (ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream()))
    {
      out.writeObject(request);
    }
    // For an error status, HttpURLConnection.getInputStream throws, so a failed request shows up
    // as an exception rather than as a null answer.
    try (ObjectInputStream in = new ObjectInputStream(con.getInputStream()))
    {
      return in.readObject();
    }
  }

  /** A request that holds no request object (a plain GET) is answered with an error, not left open. */
  @Test
  public void requestWithoutObjectIsAnsweredWithAnError() throws Exception
  {
    int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/DashboardServer/DashBoardServerServlet").openConnection();
    // With no output set, this is a plain GET with no body. The read timeout makes a request that
    // is left unanswered fail after 20 seconds instead of hanging.
    con.setReadTimeout(20000);
    assertEquals(500, con.getResponseCode());
  }

  /** A posted object that holds a class no request holds (a point of the window toolkit) is refused, not read. */
  @Test
  public void requestHoldingAnotherClassIsRefused() throws Exception
  {
    int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/DashboardServer/DashBoardServerServlet").openConnection();
    con.setDoOutput(true);
    con.setReadTimeout(20000);
    con.setRequestProperty("Content-Type", "application/octet-stream");
    try (ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream()))
    {
      // Only the java.awt.Point inside the list is foreign to the requests; the ArrayList around
      // it is a plain collection.
      out.writeObject(new ArrayList<Object>(Arrays.asList(new Point(1, 2))));
    }
    // getResponseCode returns the status without throwing, unlike the getInputStream call in post.
    assertEquals(500, con.getResponseCode());
  }

  @Test
  public void paramInitializerIsAnsweredForShippedRun() throws Exception
  {
    ParamInitializerDTO request = new ParamInitializerDTO();
    request.setTestRunNum(1234);
    // The server fills the same DTO type it was sent. For run 1234 it must report success, echo
    // the run number and return non-empty GDF graph data and exactly one group.
    ParamInitializerDTO answer = (ParamInitializerDTO) post(request);
    assertTrue(answer.isSuccess());
    assertEquals(1234, answer.getTestRunNum());
    assertTrue(answer.getGraphNamesGdfData().length > 0);
    assertEquals(1, answer.getGroupDetails().size());
  }

  /** What the main window asks first (SendReceive): the test run's data, sent back Kryo-compressed. */
  @Test
  public void testRunDataRequestIsAnsweredWithTheRunsGraphs() throws Exception
  {
    // TEST_RUN_DATA_REQUEST selects the kind of answer; the run, panel count and user are set
    // before posting.
    DashboardDataRequestDTO request = new DashboardDataRequestDTO("roundtrip-1", DashboardDataRequestDTO.TEST_RUN_DATA_REQUEST);
    request.setTestRun(1234);
    request.setNumPanels(9);
    request.setUserName("admin");
    DashboardDataRequestDTO answer = (DashboardDataRequestDTO) post(request);
    // The run data is not a plain field of the answer. It comes as compressed bytes in
    // getArrObjectInBytes and must be read back with KryoCompression before it can be checked.
    assertTrue(answer.isCompressedObject());
    TestRunData testRunData = (TestRunData) new KryoCompression().deSerializeTestRunData(answer.getArrObjectInBytes());
    assertEquals(1234, testRunData.testNum);
    // The server's errorMsg is the assertion message, so a failure shows the reason the server
    // gave.
    assertFalse(testRunData.errorMsg, testRunData.bolError);
    assertTrue(testRunData.interval > 0);
  }

  /** The advisory's correlation (AdvisoryCorrelate) on a stored run: the graphs that move with Running Vusers. */
  @Test
  public void correlationRequestOnStoredRunFindsCorrelatedGraphs() throws Exception
  {
    // A single GraphNames for run 1234 supplies both the baseline key and the full key array to
    // correlate against it.
    GraphNames graphNames = new GraphNames(1234);
    CorrelationRequestDTO request = new CorrelationRequestDTO();
    request.setTestRun(1234);
    request.setBaselineGraphUniqueKeyDTO(new GraphUniqueKeyDTO(1, 1, "NA", graphNames));
    request.setArrGraphUniqueKeyDTO(graphNames.getGraphUniqueKeyDTO());
    request.setStartTime("NA");
    request.setEndTime("NA");
    request.setCorrThreshold(50);
    CorrelationRequestDTO answer = (CorrelationRequestDTO) post(request);
    // getErrorMsg is the assertion message; a successful answer must also list at least one
    // processed graph.
    assertTrue(answer.getErrorMsg(), answer.isSuccessful());
    assertFalse(answer.getArrProcessedGraphDTOList().isEmpty());
  }
}
