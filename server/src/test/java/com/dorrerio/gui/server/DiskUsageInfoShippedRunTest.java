package com.dorrerio.gui.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;

/**
 * DiskUsageInfo over the test run shipped under work/ (TR1234), read through Config's work path,
 * GraphNames and TestRunData: the disk usage group's vectors Tier>Server>Instance become one entry
 * per tier/server, whose graphs carry the data of the test run.
 */
public class DiskUsageInfoShippedRunTest
{
  @BeforeClass
  public static void setWorkPath()
  {
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  @Test
  public void diskUsageOfTheShippedRunByEnvironment()
  {
    TestRunData testRunData = new TestRunData(1234, null);
    DiskUsageInfo diskUsageInfo = new DiskUsageInfo();
    ArrayList<DiskUsageDTO> list = diskUsageInfo.generateDTOForDiskUsage(testRunData.graphNames);

    assertEquals(2, list.size());
    assertEquals("AppTier_Server1", list.get(0).getEnvironmentName());
    assertEquals("AppTier_Server2", list.get(1).getEnvironmentName());
    assertEquals(2, list.get(0).getIntanceName().size());
    assertEquals("/data", list.get(0).getIntanceName().get(1));

    GraphUniqueKeyDTO[] graphs = diskUsageInfo.getDiskUsageGraphDTO(list);
    assertEquals(6, graphs.length);
    // used then available of each instance; used grows 10 MB a packet from 4000 (0..29 packets)
    TimeBasedTestRunData tbtrd = testRunData.getDefaultTimeBasedTestRunData();
    GraphStats used = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphs[0]);
    GraphStats available = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphs[1]);
    assertEquals(4000 + 10 * 14.5, used.getAvgData(), 1e-9);
    assertEquals(10000 - 4290, available.getMinData(), 1e-9);
    assertEquals(6290, tbtrd.getGraphStatByGraphUniqueKeyDTO(graphs[4]).getMaxData(), 1e-9);
  }

  @Test
  public void aTestRunWithoutDiskUsageGivesNone()
  {
    // graph names of the shipped run without its disk usage group
    TestRunData testRunData = new TestRunData(1234, null);
    testRunData.graphNames.getGroupGraphMap().remove(10028);
    assertNull(new DiskUsageInfo().generateDTOForDiskUsage(testRunData.graphNames));
    assertArrayEquals(null, new DiskUsageInfo().getDiskUsageGraphDTO(new ArrayList<DiskUsageDTO>()));
  }
}
