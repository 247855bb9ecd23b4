/*
 * The tests check SyncPointService.syncPointDetailsData and Util.getSyncPointEventData against
 * files under the work path. The service reads the test run from its private UriInfo field, which
 * the tests set by reflection to a proxy built by queryOf. Each answer is a JSON string, parsed
 * with json-simple or Gson. The event log test writes its own event.log for TR5802, and afterwards
 * drops that run's entry from Util.cachObj and deletes the file and its folders.
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

import com.dorrerio.gui.server.webdashboard.utils.Util;
import com.google.gson.JsonParser;

import pac1.Bean.Config;

/**
 * /web/SyncPointService/syncPointDetailsData: the sync points of a test run from its sync point
 * summary report; getEventLogData: a sync point's lines of the run's event.log.
 */
public class WebDashSyncPointServiceTest
{
  /**
   * The proxy answers only getQueryParameters, with a map of one name and value; any other UriInfo
   * method the service calls returns null.
   */
  private static UriInfo queryOf(String name, String value)
  {
    final MultivaluedHashMap<String, String> query = new MultivaluedHashMap<String, String>();
    query.add(name, value);
    return (UriInfo) Proxy.newProxyInstance(UriInfo.class.getClassLoader(), new Class<?>[] { UriInfo.class }, (proxy, method, args) -> method.getName().equals("getQueryParameters") ? query : null);
  }

  @Test
  public void syncPointDetailsListsRowsOfReport() throws Exception
  {
    SyncPointService service = new SyncPointService();
    // The field is private, so it is opened with setAccessible before the query is set.
    Field info = SyncPointService.class.getDeclaredField("info");
    info.setAccessible(true);
    info.set(service, queryOf("testRunNum", "1234"));

    JSONArray rows = (JSONArray) new JSONParser().parse(service.syncPointDetailsData());

    // Each row is an object keyed by column position as a string, "0" to "10"; the first row is
    // the checkout sync point and the second the login one.
    assertEquals(2, rows.size());
    JSONObject first = (JSONObject) rows.get(0);
    assertEquals("g1", first.get("0"));
    assertEquals("Transaction", first.get("1"));
    assertEquals("checkout", first.get("2"));
    assertEquals("Active", first.get("3"));
    assertEquals("2", first.get("7"));
    assertEquals("script1", first.get("10"));
    assertEquals("login", ((JSONObject) rows.get(1)).get("2"));
  }

  @Test
  public void syncPointDetailsOfRunWithoutReportIsAnError() throws Exception
  {
    SyncPointService service = new SyncPointService();
    Field info = SyncPointService.class.getDeclaredField("info");
    info.setAccessible(true);
    info.set(service, queryOf("testRunNum", "999"));

    // TR999 has no sync point summary report, so the answer is an object with an "error" key and
    // not an array of rows.
    JSONObject answer = (JSONObject) new JSONParser().parse(service.syncPointDetailsData());

    assertEquals("syncPointDetails Data are null", answer.get("error"));
  }

  @Test
  public void eventLineWrittenAfterAnOnlineReadIsShownOffline() throws Exception
  {
    File log = new File(Config.getWorkPath(), "webapps/logs/TR5802/20240101100000/event.log");
    log.getParentFile().mkdirs();
    // One pipe-separated event line: its sync point field "G1,Start Page,P1,script1" matches the
    // group, type and name asked for below, and its last field is the absolute time.
    byte[] line = "00:00:10|Information|NetStorm|Sync Point|localhost|1|1|G1,Start Page,P1,script1|Sync point P1 enabled|01/01/24 10:00:10\n".getBytes();
    try
    {
      Files.write(log.toPath(), line);
      // The online read finds the single line; the same line is then appended, so the offline read
      // must find 2 and not the 1 the online read saw.
      String online = new Util().getSyncPointEventData("5802", "0", "G1", "Start Page", "P1", "01/01/24 10:00:00", "online");
      assertEquals(online, 1, JsonParser.parseString(online).getAsJsonObject().getAsJsonArray("eventLog").size());
      Files.write(log.toPath(), line, StandardOpenOption.APPEND);
      String offline = new Util().getSyncPointEventData("5802", "0", "G1", "Start Page", "P1", "01/01/24 10:00:00", "offline");
      assertEquals(offline, 2, JsonParser.parseString(offline).getAsJsonObject().getAsJsonArray("eventLog").size());
    }
    finally
    {
      // The cache entry of "5802" is removed so a later test does not see this run. The file goes
      // before its partition folder and that folder before TR5802, because a folder is deleted
      // only once it is empty.
      Util.cachObj.remove("5802");
      log.delete();
      log.getParentFile().delete();
      log.getParentFile().getParentFile().delete();
    }
  }
}
