package com.dorrerio.gui.server.startup;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

import com.dorrerio.gui.server.NetstormListener;

/**
 * The server web app started and undeployed: the ports that its start opened, the test runs' data
 * socket (portNetstorm) and the clients' socket (portClient), are free again after the undeploy,
 * and the schedule processor that it started ends.
 */
public class DashboardServerStartupTest
{
  @Test
  public void undeployFreesThePortsOfTheStart() throws Exception
  {
    Server jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    jetty.setHandler(context);
    jetty.start();
    Field data = NetstormListener.class.getDeclaredField("dgSocket");
    data.setAccessible(true);
    int dataPort = ((DatagramSocket) data.get(DashboardServerStartup.nsListener)).getLocalPort();
    Field client = com.dorrerio.gui.server.Server.class.getDeclaredField("serverSocket");
    client.setAccessible(true);
    int clientPort = ((ServerSocket) client.get(null)).getLocalPort();
    jetty.stop();

    // Binding them again fails while the undeployed app still holds them.
    new DatagramSocket(dataPort).close();
    new ServerSocket(clientPort).close();
    for(Thread thread : Thread.getAllStackTraces().keySet())
      if(thread.getName().equals("CavScheduleProcessorHandler"))
      {
        thread.join(5000);
        assertFalse("the schedule processor ends", thread.isAlive());
      }
  }
}
