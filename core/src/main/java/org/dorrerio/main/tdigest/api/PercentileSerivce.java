package org.dorrerio.main.tdigest.api;

import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;

import java.util.ArrayList;
import java.util.Map;

import org.dorrerio.main.tdigest.api.dto.GroupGraphId;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.SessionReportData;

/**
 * Percentile data (t-digests) of a test run's graphs over a time window.
 */
public interface PercentileSerivce
{
  /**
   * One digest per graph of graphs, of the samples between startTimeStamp and endTimeStamp (ms);
   * a graph that pctGroupMap maps to a percentile graph is summarized from that graph's samples.
   */
  public Map<GraphUniqueKeyDTO, TreeDigest> getPercentileTDigestByTimeRangeAndInterval(int testRun, long startTimeStamp, long endTimeStamp, ArrayList<GraphUniqueKeyDTO> graphs, Map<GroupGraphId, GroupGraphId> pctGroupMap, SessionReportData sessionReportData, GraphNames graphNames);
}
