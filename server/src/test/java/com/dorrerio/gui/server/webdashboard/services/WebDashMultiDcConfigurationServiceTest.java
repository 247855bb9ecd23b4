/*
 * Calls MultiDcConfigurationService.getMultiDcConfiguration against the current work path's
 * configuration. It expects one data center, DC1, carrying the node server port, controller
 * timeout, controller protocol and cluster flag.
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/**
 * /web/MultiDcConfigDataService/multiDcConfiguration: the data centers of dcinfo.json, with the
 * node server settings of system.json added to each.
 */
public class WebDashMultiDcConfigurationServiceTest
{
  @Test
  public void multiDcConfigurationJoinsDcInfoWithNodeServerSettings()
  {
    String reply = new MultiDcConfigurationService().getMultiDcConfiguration();

    JsonArray dcList = JsonParser.parseString(reply).getAsJsonArray();
    assertEquals(1, dcList.size());
    // Fields are read with Gson's typed getters, so a missing field fails with an exception
    // instead of a mismatch.
    JsonObject dc = dcList.get(0).getAsJsonObject();
    assertEquals("DC1", dc.get("dc").getAsString());
    assertEquals(8090, dc.get("nodeJsPort").getAsInt());
    assertEquals(60000, dc.get("controllerTimeout").getAsInt());
    assertEquals("http", dc.get("controllerProtocol").getAsString());
    assertEquals(false, dc.get("cluster").getAsBoolean());
  }
}
