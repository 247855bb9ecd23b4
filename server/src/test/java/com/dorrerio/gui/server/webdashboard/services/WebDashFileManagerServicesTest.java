/*
 * Calls FileManagerServices.getJmeterServerLogs on summary.top of test run 1234 under the current
 * work.path and parses its JSON reply. The tests cover reading from an offset, reading at the end,
 * a missing file and a path that leaves the logs folder through ..
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * /web/FileManagerServices/fileData: a file of the server read from an offset, with the offset to
 * go on from.
 */
public class WebDashFileManagerServicesTest
{
  @Test
  public void fileDataReadsFromOffsetToEndOfFile() throws Exception
  {
    String path = System.getProperty("work.path") + "/webapps/logs/TR1234/summary.top";
    String content = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);

    // Reads from offset 5, so data should hold everything after the first five characters.
    JsonObject reply = JsonParser.parseString(new FileManagerServices().getJmeterServerLogs(path, 5, 1)).getAsJsonObject();

    assertTrue(reply.get("status").getAsBoolean());
    assertEquals(content.substring(5), reply.get("data").getAsString());
    // lastOffSet is expected to equal the length of the whole file, where the next read would
    // begin.
    assertEquals(content.length(), reply.get("lastOffSet").getAsInt());
    assertTrue(reply.get("endOfFile").getAsBoolean());

    JsonObject missing = JsonParser.parseString(new FileManagerServices().getJmeterServerLogs(path + ".none", 0, 1)).getAsJsonObject();
    assertFalse(missing.get("status").getAsBoolean());
  }

  @Test
  public void fileDataAtTheEndOfTheFileStaysThereAndSaysSo() throws Exception
  {
    String path = System.getProperty("work.path") + "/webapps/logs/TR1234/summary.top";
    int length = Files.readAllBytes(Paths.get(path)).length;

    // Starting exactly at the byte length leaves nothing to read, so the offset stays where it was
    // and endOfFile is true.
    JsonObject reply = JsonParser.parseString(new FileManagerServices().getJmeterServerLogs(path, length, 1)).getAsJsonObject();

    assertTrue(reply.get("status").getAsBoolean());
    assertEquals(length, reply.get("lastOffSet").getAsInt());
    assertTrue(reply.get("endOfFile").getAsBoolean());
  }

  @Test
  public void fileDataReadsNoFileBesideTheTestRunLogs() throws Exception
  {
    // The path names the logs folder, but .. steps out of it to sys/config.ini.
    String path = System.getProperty("work.path") + "/webapps/logs/../sys/config.ini";

    JsonObject reply = JsonParser.parseString(new FileManagerServices().getJmeterServerLogs(path, 0, 1)).getAsJsonObject();

    assertFalse(reply.get("status").getAsBoolean());
    // A refused read carries no data field at all.
    assertFalse(reply.has("data"));
  }
}
