/*
 * Holds one percentile digest (a TreeDigest) for each graph key, along with two time stamps. The
 * map is null until setPercentileDataMap is called. Serializing this object also serializes the
 * map, including its keys and digests.
 */
package pac1.Bean.KPI.dto;

import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;
import java.io.Serializable;
import java.util.Map;
import pac1.Bean.GraphUniqueKeyDTO;

public class PercentileDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long lastTdigestSampleTime;
  private long lastUpdatedTime;
  /**
   * The key is the graph's unique key. Each value accumulates the samples of that graph, and
   * percentiles are read from it.
   */
  private Map<GraphUniqueKeyDTO,TreeDigest> percentileDataMap;

  public long getLastTdigestSampleTime()
  {
    return lastTdigestSampleTime;
  }

  public void setLastTdigestSampleTime(long lastTdigestSampleTime)
  {
    this.lastTdigestSampleTime = lastTdigestSampleTime;
  }

  public long getLastUpdatedTime()
  {
    return lastUpdatedTime;
  }

  public void setLastUpdatedTime(long lastUpdatedTime)
  {
    this.lastUpdatedTime = lastUpdatedTime;
  }

  public Map<GraphUniqueKeyDTO,TreeDigest> getPercentileDataMap()
  {
    return percentileDataMap;
  }

  public void setPercentileDataMap(Map<GraphUniqueKeyDTO,TreeDigest> percentileDataMap)
  {
    this.percentileDataMap = percentileDataMap;
  }

}
