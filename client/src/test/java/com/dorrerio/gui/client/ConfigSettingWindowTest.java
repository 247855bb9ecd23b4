/*
 * Starts the server web app in an embedded Jetty on a free port, then feeds its datagram listener
 * two header-sized slices of a recorded message file until test run 1234 is the running one. The
 * tests then either drive the client's configuration window or write a request object straight to
 * the server's client socket, and check the run's dashboard configuration on the server. Client
 * statics on Start and the Config keys serverPort and serverHost are replaced per test and
 * restored in finally blocks. stopServer must follow every startServerWithRunningTestRun, since
 * the listener's socket and the run's processor are closed only there.
 */
package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JSpinner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.TestRunDataProcessor;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;
import pac1.Bean.UpdateDashBoardConfig;
import pac1.Bean.GraphName.GraphNames;

/**
 * Setting > Configuration with "Save in Config File" while test run 1234 runs (online view): Apply
 * hands the changed configuration over the client socket (setting portClient) of the started server
 * web app to the running test run there.
 */
public class ConfigSettingWindowTest
{
  /**
   * Starts the server web app in Jetty and sends the controller's first two messages of test run 1234
   * to the listener's socket: 1234 runs there.
   */
  private static Server startServerWithRunningTestRun() throws Exception
  {
    // Port 0 lets the operating system pick a free port; the real port is read back from the
    // connector later.
    Server jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    // The startup listener runs on jetty.start() and fills the static nsListener, so nsListener is
    // read only after start.
    context.addEventListener(new DashboardServerStartup());
    jetty.setHandler(context);
    jetty.start();
    NetstormListener listener = DashboardServerStartup.nsListener;
    // size is the length of one message for run 1234's graph layout, so message k begins at byte k
    // * size of the file.
    int size = new GraphNames(1234).getSizeOfMsgData();
    byte[] file = Files.readAllBytes(Paths.get(Config.getWorkPath(), "webapps/logs/TR1234/20240101100000/rtgMessage.dat"));
    try (DatagramSocket sender = new DatagramSocket())
    {
      // Each packet carries only the first HEADER_SIZE * 8 bytes of message k (for k = 1, from
      // offset size onward) and goes to the loopback port of the listener's own socket.
      for(int k = 0; k < 2; k++)
        sender.send(new DatagramPacket(file, k * size, DataPacketInfo.HEADER_SIZE * 8, InetAddress.getLoopbackAddress(), listeningSocket(listener).getLocalPort()));
    }
    // The listener handles packets on its own, so this polls until it reports 1234; the test's 60
    // s timeout bounds the wait.
    while(listener.getLastRunningTestRunNum() != 1234)
      Thread.sleep(100);
    return jetty;
  }

  private static DatagramSocket listeningSocket(NetstormListener listener) throws Exception
  {
    // dgSocket is private, so reflection reads it; a renamed field makes getDeclaredField throw
    // NoSuchFieldException.
    Field dgSocket = NetstormListener.class.getDeclaredField("dgSocket");
    dgSocket.setAccessible(true);
    return (DatagramSocket) dgSocket.get(listener);
  }

  /** Stops the server of startServerWithRunningTestRun, its listener's socket and test run 1234. */
  private static void stopServer(Server jetty) throws Exception
  {
    // The listener is captured first so its socket and test run cache can still be reached after
    // Jetty stops.
    NetstormListener listener = DashboardServerStartup.nsListener;
    jetty.stop();
    listeningSocket(listener).close();
    // The processor is in the online map only if run 1234 got that far, hence the null check.
    TestRunDataProcessor processor = listener.getObjTestRundataCache().getOnlineTestRunMap().get(1234);
    if(processor != null)
      processor.closeTRDProcessor();
  }

  @Test(timeout = 60000)
  public void appliedConfigurationReachesTheRunningTestRunOnTheServer() throws Exception
  {
    Server jetty = startServerWithRunningTestRun();
    NetstormListener listener = DashboardServerStartup.nsListener;
    // These statics are shared by every test in the JVM, so their values are kept here and put
    // back in finally.
    URL oldCodeBase = Start.urlCodeBase;
    RightPane oldRightPane = Start.rightPane;
    String oldViewMode = Start.testViewMode;
    ProgressBar oldProgressBar = Start.progressBar;
    String oldPort = Config.getValue("serverPort"), oldHost = Config.getValue("serverHost");
    ConfigSettingWindow window = null;
    try
    {
      // the client of the run, as its launch arguments set it up, at the server's client port
      Field clientSocket = com.dorrerio.gui.server.Server.class.getDeclaredField("serverSocket");
      clientSocket.setAccessible(true);
      // serverSocket is static, hence get(null); pointing serverPort at its local port makes the
      // window's Apply connect to the server just started.
      Config.addConfigParam("serverPort", ((ServerSocket) clientSocket.get(null)).getLocalPort() + "");
      Config.addConfigParam("serverHost", "127.0.0.1");
      // Built from Jetty's actual port, as the server was started on port 0.
      Start.urlCodeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
      Start.testViewMode = "online";
      // A bare RightPane holding run 1234 and a ProgressBar give the window a session to read
      // without a main window.
      Start.rightPane = new RightPane(null, null, null);
      Start.rightPane.testRunData = new TestRunData(1234, null);
      Start.progressBar = new ProgressBar(null, -1L, "");

      // The first JSpinner in component order is set to 7, then "Save in Config File" is selected
      // and Apply pressed.
      window = new ConfigSettingWindow();
      ((JSpinner) find(window, JSpinner.class, null)).setValue(7);
      ((AbstractButton) find(window, AbstractButton.class, "Save in Config File")).setSelected(true);
      ((AbstractButton) find(window, AbstractButton.class, "Apply")).doClick();

      // the save ends with its message, which is closed here
      TestRunData onServer = listener.getTestRunData(1234, "configTest");
      // closeDialog runs only once the server holds 7 (short-circuit), so the loop ends after the
      // value arrived and the "Save Configuration" message was found and disposed.
      while(onServer.dashboardConfig.getPercentileGraphRefreshInterval() != 7 || !closeDialog("Save Configuration"))
        Thread.sleep(100);
      assertEquals(7, onServer.dashboardConfig.getPercentileGraphRefreshInterval());
    }
    finally
    {
      if(window != null)
        window.dispose();
      Start.urlCodeBase = oldCodeBase;
      Start.rightPane = oldRightPane;
      Start.testViewMode = oldViewMode;
      Start.progressBar = oldProgressBar;
      Config.addConfigParam("serverPort", oldPort);
      Config.addConfigParam("serverHost", oldHost);
      stopServer(jetty);
    }
  }

  /**
   * A configuration sent over the client socket whose settings hold a class no request holds (a point
   * of the window toolkit) is refused by the server: the running test run keeps its configuration.
   */
  @Test(timeout = 60000)
  public void configurationHoldingAnotherClassIsRefusedOnTheServer() throws Exception
  {
    Server jetty = startServerWithRunningTestRun();
    NetstormListener listener = DashboardServerStartup.nsListener;
    try
    {
      // The server's own object for run 1234; its interval is read before and after the request.
      TestRunData onServer = listener.getTestRunData(1234, "configTest");
      int interval = onServer.dashboardConfig.getPercentileGraphRefreshInterval();

      UpdateDashBoardConfig update = new UpdateDashBoardConfig();
      update.setRequestLine("UpdateDashBoardConfig");
      update.setDashboardConfig(new DashboardConfig());
      // interval + 1 makes any accepted update show as a change in the final check.
      update.getDashboardConfig().setPercentileGraphRefreshInterval(interval + 1);
      // The property value is a java.awt.Point, the class the request must not hold.
      update.getDashboardConfig().getDashboardConfigProp().put("origin", new Point(1, 2));
      Field clientSocket = com.dorrerio.gui.server.Server.class.getDeclaredField("serverSocket");
      clientSocket.setAccessible(true);
      try (Socket socket = new Socket("127.0.0.1", ((ServerSocket) clientSocket.get(null)).getLocalPort()))
      {
        // A 5 s read timeout lets readObject below return even if the server neither answers nor
        // closes.
        socket.setSoTimeout(5000);
        // The ObjectInputStream constructor blocks until it reads the server's stream header, so
        // it returns only once the server has opened its output stream, or the timeout expires.
        ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
        ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
        out.writeObject(update);
        out.flush();
        // the server has read the request when it answers or closes the connection
        try
        {
          // A reply, end of stream or timeout all count as handled; the reply itself is not
          // checked.
          in.readObject();
        }
        catch(EOFException | SocketTimeoutException e)
        {
        }
      }
      assertEquals(interval, onServer.dashboardConfig.getPercentileGraphRefreshInterval());
    }
    finally
    {
      stopServer(jetty);
    }
  }

  /**
   * Setting > Configuration: turning the scale option off and then pressing Cancel leaves the
   * session's configuration as it was.
   */
  @Test(timeout = 60000)
  public void cancelKeepsTheScaleSettingOfTheSession() throws Exception
  {
    RightPane oldRightPane = Start.rightPane;
    ConfigSettingWindow window = null;
    try
    {
      Start.rightPane = new RightPane(null, null, null);
      Start.rightPane.testRunData = new TestRunData(1234, null);
      // Scale is on before the window opens, the value Cancel must keep.
      Start.rightPane.testRunData.dashboardConfig.setEnableScale(true);

      // The search for "Off" is limited to scaleOptionOn's parent so it cannot match an "Off"
      // button of another option; then Cancel is pressed.
      window = new ConfigSettingWindow();
      ((AbstractButton) find(window.scaleOptionOn.getParent(), AbstractButton.class, "Off")).doClick();
      ((AbstractButton) find(window, AbstractButton.class, "Cancel")).doClick();

      assertEquals(true, Start.rightPane.testRunData.dashboardConfig.isEnableScale());
    }
    finally
    {
      if(window != null)
        window.dispose();
      Start.rightPane = oldRightPane;
    }
  }

  /**
   * Disposes the first visible JDialog whose title equals title and reports whether one was found,
   * so it can be polled.
   */
  private static boolean closeDialog(String title)
  {
    for(Window w : Window.getWindows())
      if(w instanceof JDialog && w.isVisible() && title.equals(((JDialog) w).getTitle()))
      {
        w.dispose();
        return true;
      }
    return false;
  }

  /**
   * Depth-first, pre-order search returning the first match or null; a non-null text casts the
   * match to AbstractButton, so it suits only button types.
   */
  private static Component find(Container container, Class<?> type, String text)
  {
    for(Component component : container.getComponents())
    {
      if(type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText())))
        return component;
      if(component instanceof Container)
      {
        Component found = find((Container) component, type, text);
        if(found != null)
          return found;
      }
    }
    return null;
  }
}
