/*
 * Runs a loopback HTTP server that deserializes each posted object and answers with a serialized
 * object derived from it. The two servlet clients must resolve their relative servlet paths
 * against a code base, post the request and return the deserialized answer. Each test gets a fresh
 * server from startServer, and paths collects every request path so a test can check where its
 * call went. A refused connection must give a null answer and a reason in the error buffer.
 */
package com.dorrerio.dashboard.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Round trip of the client's servlet clients against a tiny HTTP server that reads the posted
 * Java-serialized object and answers with an object computed from it, the way
 * DashBoardServerServlet and the controller's servlets do.
 */
public class ClientServletClientsTest
{
  private HttpServer server;
  private URL codeBase;
  private final ArrayList<String> paths = new ArrayList<String>();

  @Before
  public void startServer() throws Exception
  {
    // Port 0 lets the system pick a free port, which is read back below to build the code base.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // answers a Vector request with its elements reversed, anything else with its toString + "!"
    server.createContext("/", exchange -> {
      // The path is recorded before the body is read, so it is kept even when deserialization
      // fails.
      paths.add(exchange.getRequestURI().getPath());
      try
      {
        Object req = new ObjectInputStream(exchange.getRequestBody()).readObject();
        Object answer;
        if(req instanceof Vector)
        {
          // The request is copied before reversing, so a request [a, b] is answered [b, a].
          Vector v = new Vector((Vector)req);
          java.util.Collections.reverse(v);
          answer = v;
        }
        else
          answer = req + "!";
        // A length of 0 sends the body in chunks, since the serialized size is not known
        // beforehand; the -1 below sends no body at all.
        exchange.sendResponseHeaders(200, 0);
        ObjectOutputStream oos = new ObjectOutputStream(exchange.getResponseBody());
        oos.writeObject(answer);
        oos.close();
      }
      catch(Exception e)
      {
        exchange.sendResponseHeaders(500, -1);
      }
      exchange.close();
    });
    server.start();
    codeBase = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/netstorm/realTimeGraph/client/");
  }

  @After
  public void stopServer()
  {
    server.stop(0);
  }

  @Test
  public void dashboardServerClientPostsObjectAndReadsAnswer()
  {
    StringBuffer err = new StringBuffer();
    Object answer = new DashboardServerServletClient(0).getDataFromServlet(0, codeBase, "../../../DashboardServer/DashBoardServerServlet", "request", err);
    assertEquals("request!", answer);
    // From /netstorm/realTimeGraph/client/ each .. climbs one directory, so three reach the root
    // and give /DashboardServer/DashBoardServerServlet.
    assertEquals("/DashboardServer/DashBoardServerServlet", paths.get(0));
    assertEquals("", err.toString());
  }

  @Test
  public void dashBoardServletClientUsesControllerServletPath()
  {
    StringBuffer err = new StringBuffer();
    Vector<Object> req = new Vector<Object>();
    req.add("GET_FILE_INFO");
    req.add(7);
    Object answer = new DashBoardServletClient().getDataFromServlet(codeBase, "../../DashBoardServlet", req, err);
    // Two .. from the code base leave /netstorm/, so the servlet is reached under the controller's
    // context.
    assertEquals("/netstorm/DashBoardServlet", paths.get(0));
    // The handler reverses [GET_FILE_INFO, 7] into [7, GET_FILE_INFO].
    assertEquals(7, ((Vector)answer).get(0));
    assertEquals("GET_FILE_INFO", ((Vector)answer).get(1));
  }

  @Test
  public void failedRequestGivesNullAndReason() throws Exception
  {
    StringBuffer err = new StringBuffer();
    // the server stops before the request: the connection is refused
    server.stop(0);
    Object answer = new DashboardServerServletClient(0).getDataFromServlet(0, codeBase, "../../../DashboardServer/DashBoardServerServlet", "request", err);
    assertNull(answer);
    // The failure comes back as text in the buffer rather than as an exception.
    assertTrue(err.length() > 0);
  }
}
