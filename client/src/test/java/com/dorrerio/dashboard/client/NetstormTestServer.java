package com.dorrerio.dashboard.client;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;

import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.server.servlet.DashBoardServlet;

import pac1.Bean.Config;
import stubs.netstorm.NetstormServlet;

/**
 * For the client's tests: the /netstorm context's DashBoardServlet and NetstormServlet (as
 * stubs/netstorm/web.xml maps them) and the shipped /netstorm/images in an embedded Jetty on a free port of this machine, over a
 * fresh temporary work path, with Start's code base pointed at it.
 */
public class NetstormTestServer
{
  private Server server;
  private String oldWorkPath;
  private URL oldCodeBase;
  public File workDir;

  public void start() throws Exception
  {
    workDir = Files.createTempDirectory("netstorm").toFile();
    oldWorkPath = System.getProperty("work.path");
    System.setProperty("work.path", workDir.getPath());
    Config.loadConfigFile();

    server = new Server(new InetSocketAddress("127.0.0.1", 0));
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/netstorm");
    context.addServlet(DashBoardServlet.class, "/DashBoardServlet");
    context.addServlet(NetstormServlet.class, "/NetstormServlet");
    // the shipped icons of the client windows' buttons, as server/pom.xml serves them
    ContextHandler images = new ContextHandler("/netstorm/images");
    images.setResourceBase(new File("../work/webapps/netstorm/images").getAbsolutePath());
    images.setHandler(new ResourceHandler());
    server.setHandler(new ContextHandlerCollection(context, images));
    server.start();
    int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    oldCodeBase = Start.urlCodeBase;
    Start.urlCodeBase = new URL("http://127.0.0.1:" + port + "/netstorm/realTimeGraph/client/");
  }

  public void stop() throws Exception
  {
    server.stop();
    Start.urlCodeBase = oldCodeBase;
    if(oldWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", oldWorkPath);
    Config.loadConfigFile();
    deleteAll(workDir);
  }

  private static void deleteAll(File file)
  {
    File[] children = file.listFiles();
    for(int i = 0; children != null && i < children.length; i++)
      deleteAll(children[i]);
    file.delete();
  }
}
