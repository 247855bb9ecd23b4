package com.dorrerio.gui.server.syncPoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The event log of a sync point (as /syncPoint/SyncPointService/getEventLogData serves it): the
 * SyncPoint lines of the shipped test run's event.log for one group, type and name, from an index on,
 * with their absolute times.
 */
public class SyncPointEventLogAclsvcTest
{
  @BeforeClass
  public static void workPath()
  {
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  @Test
  public void eventsOfOneSyncPointFromIndex()
  {
    Summary all = new Util().getSyncPointEventData("1234", "0", "G1", "Page", "P1", "01/01/24 10:00:00", "offline", "test");
    assertNotNull(all);
    assertEquals("Start Page", all.getSynType());
    assertEquals(3, all.getEventLog().size());
    assertEquals("01/01/24 10:01:05", all.getEventLog().get(1).getAbsulteTime());
    assertEquals("3 users reached, waiting", all.getEventLog().get(1).getDescription());

    Summary rest = new Util().getSyncPointEventData("1234", "2", "G1", "Page", "P1", "01/01/24 10:00:00", "offline", "test");
    assertEquals(1, rest.getEventLog().size());
    assertEquals("Sync point P1 released", rest.getEventLog().get(0).getDescription());
    assertEquals(2, rest.getIndex());
  }

  @Test
  public void eventsWithoutTheRunsStartTime()
  {
    Util.cachObj.clear();
    Summary all = new Util().getSyncPointEventData("1234", "0", "G1", "Page", "P1", null, "offline", "test");
    Util.cachObj.clear();
    assertEquals(3, all.getEventLog().size());
    assertEquals("-", all.getEventLog().get(0).getAbsulteTime());
  }
}
