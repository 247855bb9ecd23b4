package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

/**
 * /web/SyncPointService/syncPointDetailsData: the sync points of a test run from its sync point
 * summary report.
 */
public class WebDashSyncPointServiceTest
{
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
    Field info = SyncPointService.class.getDeclaredField("info");
    info.setAccessible(true);
    info.set(service, queryOf("testRunNum", "1234"));

    JSONArray rows = (JSONArray) new JSONParser().parse(service.syncPointDetailsData());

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

    JSONObject answer = (JSONObject) new JSONParser().parse(service.syncPointDetailsData());

    assertEquals("syncPointDetails Data are null", answer.get("error"));
  }
}
