package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

import pac1.Bean.RLTreeTableDTO;

/**
 * /web/RLTreeDataService/calculateSessionTime: executions per session, session pacing time and
 * expected rates of a run logic tree posted as JSON.
 */
public class WebDashRLTreeDataServiceTest
{
  @Test
  public void sessionTimeAndRatesOfPostedRunlogic()
  {
    String tree = "{\"name\":\"Main\",\"type\":\"Sequence\",\"users\":\"10\",\"scenarioType\":\"FIX_CONCURRENT_USERS\",\"sessionPacingTime\":10,\"children\":["
        + "{\"name\":\"Home\",\"type\":\"Flow\",\"thinkTime\":2},"
        + "{\"name\":\"Browse\",\"type\":\"Percentage\",\"children\":[{\"name\":\"Search\",\"type\":\"Flow\",\"pct\":70,\"thinkTime\":10},{\"name\":\"Cart\",\"type\":\"Flow\",\"pct\":30}]},"
        + "{\"name\":\"Pay\",\"type\":\"Loop\",\"count\":2,\"children\":[{\"name\":\"Checkout\",\"type\":\"Flow\",\"thinkTime\":1}]}]}";

    HashMap<String, Object> result = new RLTreeDataService().calculateSessionTime(tree);

    // 2 + 0.7 * 10 + 2 * 1 seconds of think time, plus 10 s pacing
    assertEquals(21.0, (Double) result.get("sessPacingTime"), 1e-9);
    RLTreeTableDTO[] rows = (RLTreeTableDTO[]) result.get("treeTableJson");
    assertEquals(4, rows.length);
    assertEquals("Main>Browse>Search", rows[1].getPath());
    assertEquals(0.7, rows[1].getPvs(), 1e-9);
    assertEquals(2.0, rows[3].getPvs(), 1e-9);
    // 10 users * 60 / 21 s sessions per minute, twice per session
    assertEquals(10 * 60 / 21.0 * 2, rows[3].getExpectedRate(), 1e-9);
    assertEquals(0, new RLTreeDataService().calculateSessionTime("not json").size());
  }
}
