package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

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
    JsonObject dump = dumps.get(0).getAsJsonObject();
    assertEquals("tcpdump_1.pcap", dump.get("name").getAsString());
    assertEquals("Tier1", dump.get("tier").getAsString());
    assertEquals("Server1", dump.get("server").getAsString());
    assertEquals("20240101100000", dump.get("partition").getAsString());

    assertTrue(new TCPDumpServices().getTcpFileList(4321).contains("No tcp dump present"));
  }
}
