package com.dorrerio.gui.server.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.ParamInitializerDTO;

/**
 * The client's first request: a ParamInitializerDTO posted, Java-serialized, to the object servlet of
 * the started server web app (its listeners as web.xml registers them), answered for the shipped
 * test run 1234.
 */
public class DashBoardServerServletRoundTripTest
{
  @Test
  public void paramInitializerIsAnsweredForShippedRun() throws Exception
  {
    Server jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    context.addEventListener(new DashboardContextListener());
    context.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    jetty.setHandler(context);
    jetty.start();
    try
    {
      int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
      HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/DashboardServer/DashBoardServerServlet").openConnection();
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/octet-stream");
      ParamInitializerDTO request = new ParamInitializerDTO();
      request.setTestRunNum(1234);
      try (ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream()))
      {
        out.writeObject(request);
      }
      ParamInitializerDTO answer;
      try (ObjectInputStream in = new ObjectInputStream(con.getInputStream()))
      {
        answer = (ParamInitializerDTO) in.readObject();
      }
      assertTrue(answer.isSuccess());
      assertEquals(1234, answer.getTestRunNum());
      assertTrue(answer.getGraphNamesGdfData().length > 0);
      assertEquals(1, answer.getGroupDetails().size());
    }
    finally
    {
      jetty.stop();
    }
  }
}
