/*
 * Plays the shipped test run 1234 to a NetstormListener the way a running test does, and checks
 * what a dashboard client then gets. The first test starts its own listener on a free UDP port,
 * published as the portNetstorm setting and as DashboardServerStartup.nsListener, and runs it on a
 * thread. It sends the header of each record in the run's rtgMessage.dat, polls until the listener
 * caches the packets, then asks for them through a client data request. stopListener closes the
 * listener's socket, waits for its thread, closes the run's processor and restores the replaced
 * globals. The second test lets a Jetty start build the listener from the shipped settings.
 */
package com.dorrerio.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.data;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.DataPacketDTO;

/**
 * The shipped test run 1234 sent as a running test sends it: a start message, then data messages,
 * as datagrams to the listener's socket (port from the setting portNetstorm). The listener reads
 * each packet from the run's partition file and gives it to a client's data packet request.
 */
public class NetstormListenerLiveRunTest
{
  /**
   * Records sent. The partition file must hold at least this many records of getSizeOfMsgData
   * bytes each.
   */
  private static final int PACKETS = 6;
  private String oldWorkPath, oldPort;
  private NetstormListener oldListener;
  private NetstormListener listener;
  private Thread thread;

  @Before
  public void startListener() throws Exception
  {
    oldWorkPath = System.getProperty("work.path");
    // Without a configured work path, the shipped ../work (relative to the working directory) is
    // used, because run 1234's files live there.
    if(oldWorkPath == null)
      System.setProperty("work.path", "../work");
    oldPort = Config.getValue("portNetstorm");
    // Binding port 0 yields a free port. The probe socket is closed before the listener binds that
    // same port.
    try (DatagramSocket free = new DatagramSocket(0))
    {
      Config.addConfigParam("portNetstorm", free.getLocalPort() + "");
    }
    // Kept so that stopListener can put the startup's listener back.
    oldListener = DashboardServerStartup.nsListener;
    listener = new NetstormListener();
    DashboardServerStartup.nsListener = listener;
    // The socket is bound before the thread starts, so datagrams sent right after setup have a
    // bound port to arrive at.
    listener.openDatagramSocket();
    thread = new Thread(listener, "NetstormListener");
    thread.start();
  }

  @After
  public void stopListener() throws Exception
  {
    // The socket is closed by reflection to break the listener thread's blocking receive. The join
    // waits at most 5 s.
    Field socket = NetstormListener.class.getDeclaredField("dgSocket");
    socket.setAccessible(true);
    ((DatagramSocket)socket.get(listener)).close();
    thread.join(5000);
    // The run's processor exists only once packets were taken, hence the null check.
    TestRunDataProcessor processor = listener.getObjTestRundataCache().getOnlineTestRunMap().get(1234);
    if(processor != null)
      processor.closeTRDProcessor();
    // Removes the connection key that the test's client request used.
    DashboardServerStartup.hmConnectedDashboardClients.remove("liveClient");
    DashboardServerStartup.nsListener = oldListener;
    Config.addConfigParam("portNetstorm", oldPort);
    if(oldWorkPath == null)
      System.clearProperty("work.path");
  }

  @Test
  public void packetsOfARunningTestReachAClient() throws Exception
  {
    // Bytes in one record of run 1234's partition file. Record k starts at k * size.
    int size = new GraphNames(1234).getSizeOfMsgData();
    // Little-endian, so that getDouble reads the record values as stored.
    ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(Paths.get(Config.getWorkPath(), "webapps/logs/TR1234/20240101100000/rtgMessage.dat"))).order(ByteOrder.LITTLE_ENDIAN);
    try (DatagramSocket sender = new DatagramSocket())
    {
      // the controller's message of packet k is the packet's header
      for(int k = 0; k < PACKETS; k++)
        sender.send(new DatagramPacket(file.array(), k * size, DataPacketInfo.HEADER_SIZE * 8, InetAddress.getLoopbackAddress(), Integer.parseInt(Config.getValue("portNetstorm"))));
    }
    // Polls at most 100 times at 100 ms, about 10 s, until the run's data exists and its cache
    // holds all PACKETS packets.
    for(int i = 0; i < 100 && (listener.getTestRunData(1234, "test") == null || listener.getTestRunData(1234, "test").getTestRunPacketCacheObj().getArrDataPackets().length < PACKETS); i++)
      Thread.sleep(100);

    assertEquals(1234, listener.getPrimaryRunningTR());
    // what the client's main window reads of a running run's data besides its packets
    assertNotNull(listener.getTestRunData(1234, "test").objUserProp);
    assertNotNull(listener.getTestRunData(1234, "test").trTimeZone);
    DataPacketDTO request = new DataPacketDTO();
    request.setClient_connection_key("liveClient");
    request.setTestRun(1234);
    // The handler sets the packets on the request object itself, where they are read back below.
    new DashboardClientRequestHandler().processDashboardClientRequest(request);
    data[] packets = request.getDataPackets();
    assertNotNull(packets);
    assertEquals(PACKETS, packets.length);
    // the latest first, with the values of its record in the partition file
    assertEquals(1234, packets[0].getTestRun());
    // Packets were sent with k from 0, so the latest has sequence number PACKETS - 1 = 5.
    assertEquals(PACKETS - 1, packets[0].getSeqNum());
    // Byte offset of the last record in the file: 5 * size.
    int last = (PACKETS - 1) * size;
    // HEADER_SIZE counts doubles, so raw value HEADER_SIZE is the first value after the header, at
    // byte HEADER_SIZE * 8 of the record.
    assertEquals(file.getDouble(last + DataPacketInfo.HEADER_SIZE * 8), packets[0].getRawData(DataPacketInfo.HEADER_SIZE), 0);
    // The first and last records differ at that value, so the check above could not pass with the
    // first packet's data.
    assertTrue(file.getDouble(last + DataPacketInfo.HEADER_SIZE * 8) != file.getDouble(DataPacketInfo.HEADER_SIZE * 8));
  }

  /** With the shipped settings the server's start opens the listener's socket, which takes the controller's packets. */
  @Test
  public void listenerOfTheServersStartTakesTheRunsPackets() throws Exception
  {
    org.eclipse.jetty.server.Server jetty = new org.eclipse.jetty.server.Server(0);
    org.eclipse.jetty.servlet.ServletContextHandler context = new org.eclipse.jetty.servlet.ServletContextHandler();
    // The startup runs as the context's listener when Jetty starts, which is what builds
    // nsListener and its socket.
    context.addEventListener(new DashboardServerStartup());
    jetty.setHandler(context);
    jetty.start();
    NetstormListener started = DashboardServerStartup.nsListener;
    Field socket = NetstormListener.class.getDeclaredField("dgSocket");
    socket.setAccessible(true);
    // Read before the try, so the finally block can close it. It stays null if the start opened no
    // socket.
    DatagramSocket listening = (DatagramSocket)socket.get(started);
    try
    {
      assertNotNull("the start opened the socket", listening);
      int size = new GraphNames(1234).getSizeOfMsgData();
      byte[] file = Files.readAllBytes(Paths.get(Config.getWorkPath(), "webapps/logs/TR1234/20240101100000/rtgMessage.dat"));
      try (DatagramSocket sender = new DatagramSocket())
      {
        // Two headers are enough for the listener to take 1234 as the running test.
        for(int k = 0; k < 2; k++)
          sender.send(new DatagramPacket(file, k * size, DataPacketInfo.HEADER_SIZE * 8, InetAddress.getLoopbackAddress(), listening.getLocalPort()));
      }
      // Polls up to about 10 s for the run to register.
      for(int i = 0; i < 100 && started.getPrimaryRunningTR() != 1234; i++)
        Thread.sleep(100);
      assertEquals(1234, started.getPrimaryRunningTR());
    }
    finally
    {
      // Stopping Jetty comes first; the listener's socket and the run's processor are closed
      // explicitly afterwards.
      jetty.stop();
      if(listening != null)
        listening.close();
      TestRunDataProcessor processor = started.getObjTestRundataCache().getOnlineTestRunMap().get(1234);
      if(processor != null)
        processor.closeTRDProcessor();
    }
  }
}
