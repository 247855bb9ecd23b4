/*
 * The tests check TCPDumpServices on test run TR1234 under the work path. The list test reads the
 * dumps the run's tcp dump log names, and TR4321, which has none, gives the "No tcp dump present"
 * message. The capture and delete tests create a Tier1/Server1 folder under partition
 * 20240101100000. They copy the bytes of .tcpDump.log before the call and write them back in
 * finally, so log lines the service adds do not outlive the test.
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import pac1.Bean.Config;

/**
 * /web/tcpDump/tcpFileList: the TCP dumps taken in a test run, from its tcp dump log.
 */
public class WebDashTCPDumpServicesTest
{
  @Test
  public void tcpFileListListsDumpsOfTestRun()
  {
    JsonArray dumps = JsonParser.parseString(new TCPDumpServices().getTcpFileList(1234)).getAsJsonArray();

    assertEquals(1, dumps.size());
    // The one dump carries its file name, tier, server and the partition its file lies in.
    JsonObject dump = dumps.get(0).getAsJsonObject();
    assertEquals("tcpdump_1.pcap", dump.get("name").getAsString());
    assertEquals("Tier1", dump.get("tier").getAsString());
    assertEquals("Server1", dump.get("server").getAsString());
    assertEquals("20240101100000", dump.get("partition").getAsString());

    assertTrue(new TCPDumpServices().getTcpFileList(4321).contains("No tcp dump present"));
  }

  /**
   * /web/tcpDump/getTCPDump on this machine (server localhost, interface lo): with tcpdump here the
   * dump is written where the run keeps its dumps and is listed; without it the answer is the error.
   */
  @Test
  public void getTCPDumpTakesDumpOrAnswersError() throws Exception
  {
    // Dumps lie at <partition>/server_logs/tcp_dumps/<tier>/<server>, while the log at the next
    // path sits under TR1234/server_logs/tcp_dumps with no partition.
    File dumps = new File(Config.getWorkPath() + "/webapps/logs/TR1234/20240101100000/server_logs/tcp_dumps");
    File dir = new File(dumps, "Tier1/Server1");
    dir.mkdirs();
    Path log = Paths.get(Config.getWorkPath(), "webapps/logs/TR1234/server_logs/tcp_dumps/.tcpDump.log");
    byte[] logBefore = Files.readAllBytes(log);
    // "command -v" exits with 0 only when tcpdump is on the PATH, and that picks which outcome is
    // asserted below.
    boolean hasTcpdump = new ProcessBuilder("sh", "-c", "command -v tcpdump").start().waitFor() == 0;
    // A loopback listener on a free port gives the capture on lo something to see; closing it at
    // the end of the try also ends the traffic loop.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      // Loopback packets for the capture (one packet ends it).
      Thread traffic = new Thread(() -> {
        // Connects about every 200 ms until the listener closes, ignoring each failure. The thread
        // is a daemon, so a loop still running cannot keep the JVM alive.
        while (!server.isClosed())
          try (Socket s = new Socket()) { s.connect(server.getLocalSocketAddress(), 200); Thread.sleep(200); } catch (Exception e) { }
      });
      traffic.setDaemon(true);
      traffic.start();
      String answer = new TCPDumpServices().getTCPDump("Server1", dir.getPath(), "Tier1", "localhost", 1234, "lo", 1, 0, 5, 0, null);
      // A dump of interface lo is found by the "_lo.pcap" ending of its name.
      File[] pcaps = dir.listFiles((d, name) -> name.endsWith("_lo.pcap"));
      if (hasTcpdump)
      {
        assertEquals(1, pcaps.length);
        // A pcap file starts with a 24-byte global header, so a longer file holds at least one
        // captured packet.
        assertTrue(pcaps[0].length() > 24);
        assertTrue(new TCPDumpServices().getTcpFileList(1234).contains(pcaps[0].getName()));
      }
      else
        assertTrue(answer, answer.contains("Error") && pcaps.length == 0);
    }
    finally
    {
      // Writes back the log, then removes the created files, Server1, Tier1 and tcp_dumps, in that
      // order, because each folder is deleted only when empty.
      Files.write(log, logBefore);
      for (File f : dir.listFiles())
        f.delete();
      dir.delete();
      dir.getParentFile().delete();
      dumps.delete();
    }
  }

  /**
   * /web/tcpDump/deleteFileList deletes a dump of the run's capture folder, and no file beside it.
   */
  @Test
  public void deleteFileListDeletesOnlyDumpsOfTestRun() throws Exception
  {
    File dumps = new File(Config.getWorkPath() + "/webapps/logs/TR1234/20240101100000/server_logs/tcp_dumps");
    File dir = new File(dumps, "Tier1/Server1");
    dir.mkdirs();
    File dump = new File(dir, "tcpdump_2_lo.pcap");
    // A file in server_logs, one level above tcp_dumps.
    File beside = new File(dumps.getParentFile(), "notes.txt");
    Path log = Paths.get(Config.getWorkPath(), "webapps/logs/TR1234/server_logs/tcp_dumps/.tcpDump.log");
    byte[] logBefore = Files.readAllBytes(log);
    try
    {
      // A 24-byte file named like a lo dump.
      Files.write(dump.toPath(), new byte[24]);
      Files.write(beside.toPath(), "kept".getBytes("UTF-8"));
      // Paths and names are comma-separated lists in the same order. The second path climbs from
      // Tier1/Server1 up three levels to server_logs/notes.txt, so the test checks that only the
      // dump is deleted.
      new TCPDumpServices().deleteFileList("tester", 1234, dump.getPath() + "," + dir.getPath() + "/../../../notes.txt", dump.getName() + ",notes.txt");
      assertFalse(dump.exists());
      assertTrue(beside.exists());
    }
    finally
    {
      Files.write(log, logBefore);
      dump.delete();
      beside.delete();
      dir.delete();
      dir.getParentFile().delete();
      dumps.delete();
    }
  }
}
