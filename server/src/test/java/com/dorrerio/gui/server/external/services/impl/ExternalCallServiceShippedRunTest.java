/*
 * Builds a DevToolQueryInputsDTO with a time range, a Tier=AppTier filter and two metrics from
 * different groups, then sends it through ExternalCallServiceImpl.getNDMetricsData for run 1234.
 * The test passes when no error message comes back and the total record count is positive.
 */
package com.dorrerio.gui.server.external.services.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevToolQueryInputsDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.FetchQueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricsDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryMetricsGraphDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.QueryTimeInputsDTO;

/**
 * Metrics query of the shipped test run 1234 over the groups of tier AppTier.
 */
public class ExternalCallServiceShippedRunTest
{
  /**
   * Builds one metric that asks for the "avg" type of a single graph in the given group.
   */
  private QueryMetricsDTO metric(String group, int groupId, String graph)
  {
    QueryMetricsGraphDTO graphDTO = new QueryMetricsGraphDTO();
    graphDTO.setMetric(graph);
    graphDTO.setType("avg");
    QueryMetricsDTO metric = new QueryMetricsDTO();
    metric.setGroup(group);
    metric.setGroupId(groupId);
    metric.setGraphs(new QueryMetricsGraphDTO[]{graphDTO});
    return metric;
  }

  @Test
  public void metricsOfTwoGroupsComeInOneAnswer()
  {
    QueryTimeInputsDTO time = new QueryTimeInputsDTO();
    // Both bounds are ISO 8601 UTC strings with milliseconds.
    time.setStartTime("2023-12-31T00:00:00.000Z");
    time.setEndTime("2024-01-02T00:00:00.000Z");
    Map<String, String> from = new HashMap<String, String>();
    from.put("Tier", "AppTier");
    List<Map<String, String>> fromList = new ArrayList<Map<String, String>>();
    fromList.add(from);
    DevToolQueryInputsDTO inputs = new DevToolQueryInputsDTO();
    inputs.setTimeRange(time);
    inputs.setFrom(fromList);
    // Uses groups 10001 and 10028, the same ids that the group listing test expects for run 1234.
    inputs.setMetrics(new QueryMetricsDTO[]{metric("System Stats", 10001, "CPU Utilization (Pct)"), metric("Disk Usage Stats", 10028, "Disk Used (MB)")});
    FetchQueryInputDTO query = new FetchQueryInputDTO();
    query.setQuery(inputs);

    DevFetchQueryOutputDTO output = new ExternalCallServiceImpl().getNDMetricsData(query, 1234);
    assertNull(output.getErrorMsg());
    assertTrue(output.getTotalRecords() > 0);
  }
}
