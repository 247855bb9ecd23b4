package com.dorrerio.gui.client.tcpstats;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dorrerio.dashboard.client.NetstormTestServer;
import com.dorrerio.gui.client.Start;

/**
 * The TCP stats window's data, fetched with nsi_get_tcp_stats through the controller's servlet,
 * whose stand-in runs the work path's command on this machine's TCP sockets.
 */
public class TcpStatsDataTest
{
  private NetstormTestServer server = new NetstormTestServer();

  @Before
  public void start() throws Exception
  {
    File command = new File(System.getProperty("work.path", "../work"), "bin/nsi_get_tcp_stats").getAbsoluteFile();
    server.start();
    new File(server.workDir, "bin").mkdirs();
    Files.createSymbolicLink(new File(server.workDir, "bin/nsi_get_tcp_stats").toPath(), command.toPath());
  }

  @After
  public void stop() throws Exception
  {
    server.stop();
  }

  @Test
  public void countsAndTransitionsOfThisMachineFillTheModel() throws Exception
  {
    StringBuffer error = new StringBuffer();
    TcpStatsData serverSide = new TcpStatsData("-s");
    assertTrue(error.toString(), serverSide.init(error));
    // the embedded Jetty listens
    assertTrue(serverSide.getCurCount(10) >= 1);

    TcpStatsData clientSide = new TcpStatsData("-c");
    assertTrue(error.toString(), clientSide.init(error));
    try(Socket socket = new Socket("127.0.0.1", Start.urlCodeBase.getPort()))
    {
      assertTrue(error.toString(), clientSide.getData(error));
      // this socket is an established client connection, made by an active open (CLOSED -> SYN_SENT)
      assertTrue(clientSide.getCurCount(1) >= 1);
      assertTrue(clientSide.getTransRate(7, 2, 1000) >= 1);
      assertTrue(clientSide.getCumCount(2) >= 1);
    }
  }
}
