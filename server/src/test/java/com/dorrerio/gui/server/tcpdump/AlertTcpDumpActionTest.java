/*
 * Runs one tcp dump alert action for run 1234 end to end. It then checks the capture file, the
 * listing from TCPDumpServices and the alert action log. The target is an ActiveAlerts entry, and
 * the action is an AlertAction of type 6 holding the dump settings. The manager's task runs on a
 * single-thread executor with a 60 second limit while a daemon thread makes loopback traffic. The
 * finally block puts back both logs and removes the dump files, their /tmp copies and the two
 * server info files, leaving the shared work folder as it was.
 */
package com.dorrerio.gui.server.tcpdump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.webdashboard.services.TCPDumpServices;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertTcpDumpDTO;
import pac1.Bean.Config;

/**
 * The alert tcp dump action on topology server Server1 (tier AppTier): the dump is taken on the
 * server through the controller's remote administration command, copied from the server's /tmp
 * into the run's tcp dumps folder and listed with the run's dumps.
 */
public class AlertTcpDumpActionTest
{
  @Test
  public void tcpDumpActionOnTopologyServerSavesDumpInTestRun() throws Exception
  {
    // The dumps folder lies in a subfolder of TR1234, while the .tcpDump.log read next lies
    // directly in TR1234's server_logs.
    File dumps = new File(Config.getWorkPath() + "/webapps/logs/TR1234/20240101100000/server_logs/tcp_dumps");
    File dir = new File(dumps, "AppTier/Server1");
    Path log = Paths.get(Config.getWorkPath(), "webapps/logs/TR1234/server_logs/tcp_dumps/.tcpDump.log");
    // Saved so that finally can write the log back byte for byte.
    byte[] logBefore = Files.readAllBytes(log);
    Path actionLog = Paths.get(AlertConstants.ALERT_LOG_FILE_PATH + "TR" + AlertActionLogger.trNumber + "/alertAction.log");
    // Null when there was no action log before; finally then deletes the log and any folders it
    // leaves empty instead of restoring it.
    byte[] actionLogBefore = Files.exists(actionLog) ? Files.readAllBytes(actionLog) : null;
    ActiveAlerts alert = new ActiveAlerts();
    // "AppTier>Server1" corresponds to the AppTier/Server1 folder where the pcap file is expected.
    alert.setVectorName("AppTier>Server1");
    alert.setTier("AppTier");
    alert.setTopologyName("default");
    alert.setTestRun(1234);
    AlertTcpDumpDTO tcpDump = new AlertTcpDumpDTO();
    tcpDump.setInterfaceName("lo");
    // The capture stops after one packet, which the loopback traffic supplies, or after a 5 second
    // duration.
    tcpDump.setPacketNum(1);
    tcpDump.setDumpDuration(5);
    AlertAction action = new AlertAction();
    action.setActionType((byte) 6);
    action.setAlertTcpDumpDTO(tcpDump);
    ExecutorService pool = Executors.newSingleThreadExecutor();
    // The listening socket only gives the traffic thread a loopback target. Closing it at the end
    // of the try block stops that thread.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      // Loopback packets for the capture (one packet ends it).
      Thread traffic = new Thread(() -> {
        // Each attempt waits up to 200 ms to connect, and another 200 ms only after a connect
        // succeeds. Refused or timed-out connects are ignored, and the loop runs again at once.
        while (!server.isClosed())
          try (Socket s = new Socket()) { s.connect(server.getLocalSocketAddress(), 200); Thread.sleep(200); } catch (Exception e) { }
      });
      // A daemon thread cannot keep the JVM alive if its loop does not end.
      traffic.setDaemon(true);
      traffic.start();
      // get with a timeout fails the test with a TimeoutException after 60 seconds. An exception
      // inside the task comes back as an ExecutionException.
      pool.submit(new AlertTcpDumpManager(new AlertTDModel()).getTcpDumpExecutorProcess(alert, action.getAlertTcpDumpDTO(), new AlertPolicy(), action)).get(60, TimeUnit.SECONDS);
      // Exactly one file must end in "_lo.pcap", the interface name. It must be larger than 24
      // bytes, the size of the pcap global header alone, so at least one packet was written.
      File[] pcaps = dir.listFiles((d, name) -> name.endsWith("_lo.pcap"));
      assertEquals(1, pcaps.length);
      assertTrue(pcaps[0].length() > 24);
      assertTrue(new TCPDumpServices().getTcpFileList(1234).contains(pcaps[0].getName()));
      assertTrue(new String(Files.readAllBytes(actionLog)).contains("TCP Dump Taken"));
    }
    finally
    {
      // shutdownNow interrupts the task if it is still running after a failure or timeout.
      pool.shutdownNow();
      Files.write(log, logBefore);
      if (actionLogBefore != null)
        Files.write(actionLog, actionLogBefore);
      else if (Files.deleteIfExists(actionLog) && actionLog.getParent().toFile().delete())
        actionLog.getParent().getParent().toFile().delete();
      for (File f : dir.exists() ? dir.listFiles() : new File[0])
      {
        // Each dump is also removed under the same name from /tmp, where it was copied from.
        new File("/tmp", f.getName()).delete();
        f.delete();
      }
      dir.delete();
      dir.getParentFile().delete();
      dumps.delete();
      // The info files for Server1 are removed from both places where the action may leave them.
      new File("/tmp/serverServer1.info").delete();
      new File("/home/dorrerio/serverServer1.info").delete();
    }
  }
}
