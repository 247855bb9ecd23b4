/*
 * Builds one t-digest per requested graph from every stored data packet of a test run whose time
 * falls in the window. Each graph is first resolved to its source graph, the mapped percentile
 * graph or itself. Every packet then adds that source's average, weighted by its sample count, to
 * the requested graph's digest.
 */
package org.dorrerio.main.tdigest.api;

import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dorrerio.main.tdigest.api.dto.GroupGraphId;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.SessionReportData;
import pac1.Bean.data;

/**
 * Builds the digests from the test run's data packets (all partitions, see
 * SessionReportData.readPartitionPackets): each packet inside the window adds the graph's sample,
 * weighted by its sample count for a times graph.
 */
public class PercentileServiceImpl implements PercentileSerivce
{
  private static String className = "PercentileServiceImpl";
  /**
   * TreeDigest compresses once it holds more than 5 × 100 = 500 centroids.
   */
  private static final double COMPRESSION = 100;

  @Override
  public Map<GraphUniqueKeyDTO, TreeDigest> getPercentileTDigestByTimeRangeAndInterval(int testRun, long startTimeStamp, long endTimeStamp, ArrayList<GraphUniqueKeyDTO> graphs, Map<GroupGraphId, GroupGraphId> pctGroupMap, SessionReportData sessionReportData, GraphNames graphNames)
  {
    Map<GraphUniqueKeyDTO, TreeDigest> digests = new LinkedHashMap<GraphUniqueKeyDTO, TreeDigest>();
    // Null or empty input gives an empty map, never null.
    if(graphs == null || graphs.isEmpty())
      return digests;

    // The graph whose samples are summarized: the mapped percentile graph, else the graph itself.
    Map<GraphUniqueKeyDTO, GraphUniqueKeyDTO> sourceGraphs = new LinkedHashMap<GraphUniqueKeyDTO, GraphUniqueKeyDTO>();
    for(GraphUniqueKeyDTO graph : graphs)
    {
      // GroupGraphId compares by ids, so a new key finds the mapped entry.
      GroupGraphId source = pctGroupMap == null ? null : pctGroupMap.get(new GroupGraphId(graph.getGroupId(), graph.getGraphId()));
      if(source == null)
        source = new GroupGraphId(graph.getGroupId(), graph.getGraphId());
      // Only group and graph ids change; the vector name stays the requested graph's.
      sourceGraphs.put(graph, new GraphUniqueKeyDTO(source.getGroupId(), source.getGraphId(), graph.getVectorName(), graphNames));
      digests.put(graph, new TreeDigest(COMPRESSION));
    }

    // One GraphStats is reused for every call, so its values are read right after each
    // getGraphStats.
    GraphStats stats = new GraphStats();
    for(Long partition : sessionReportData.getAvailableSessionList())
    {
      for(data packet : SessionReportData.readPartitionPackets(testRun, String.valueOf(partition), 0))
      {
        long timeStamp = (long) packet.getAbsTimeStamp();
        // Both ends are inclusive: a packet stamped exactly endTimeStamp counts.
        if(timeStamp < startTimeStamp || timeStamp > endTimeStamp)
          continue;
        for(Map.Entry<GraphUniqueKeyDTO, GraphUniqueKeyDTO> entry : sourceGraphs.entrySet())
        {
          // A graph skipped here keeps an empty digest, whose quantile is NaN.
          if(entry.getValue().getGraphDataIndex() < 0)
            continue;
          packet.getGraphStats(entry.getValue(), stats);
          // An average of 120 over 5 samples adds 120 with weight 5, raising the digest's size by
          // 5.
          if(stats.getCount() > 0 && !Double.isNaN(stats.getAvgData()))
            digests.get(entry.getKey()).add(stats.getAvgData(), stats.getCount());
        }
      }
    }
    Log.debugLog(className, "getPercentileTDigestByTimeRangeAndInterval", "", "", "testRun = " + testRun + ", graphs = " + graphs.size() + ", digests = " + digests.values());
    return digests;
  }
}
