/*
 * Groups moving graph data by time window, graph, threshold type, auto scale skip flag and derived
 * graph info, so conditions whose keys are equal can share one window. The graph is compared by
 * its group, graph id, vector name and stats type, not by DTO instance.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.Objects;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Key under which conditions with the same window, graph, threshold type and auto scale skipping
 * share one moving graph data.
 */
public class MovingGraphDataKey implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Not a constructor argument. equals reads it but hashCode does not, so set it before the key
   * goes into a map.
   */
  private DerivedGraphInfo derivedGraphInfo;

  public DerivedGraphInfo getDerivedGraphInfo()
  {
    return derivedGraphInfo;
  }

  public void setDerivedGraphInfo(DerivedGraphInfo derivedGraphInfo)
  {
    this.derivedGraphInfo = derivedGraphInfo;
  }

  private int timeWindow;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private byte threshType;
  private byte skipSampleOnAutoScale;

  public MovingGraphDataKey(int timeWindow, GraphUniqueKeyDTO graphUniqueKeyDTO, byte threshType, byte skipSampleOnAutoScale)
  {
    this.timeWindow = timeWindow;
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    this.threshType = threshType;
    this.skipSampleOnAutoScale = skipSampleOnAutoScale;
  }

  private static String graphKey(GraphUniqueKeyDTO dto)
  {
    // Group 2, graph 5 and vector A give 2.5.A. followed by the stats type. A null DTO gives null,
    // which matches only another null.
    return dto == null ? null : dto.getGroupId() + "." + dto.getGraphId() + "." + dto.getVectorName() + "." + dto.getGraphStatsType();
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof MovingGraphDataKey))
      return false;
    MovingGraphDataKey other = (MovingGraphDataKey) obj;
    return timeWindow == other.timeWindow && threshType == other.threshType && skipSampleOnAutoScale == other.skipSampleOnAutoScale && Objects.equals(graphKey(graphUniqueKeyDTO), graphKey(other.graphUniqueKeyDTO)) && Objects.equals(derivedGraphInfo, other.derivedGraphInfo);
  }

  public int hashCode()
  {
    // Leaving derivedGraphInfo out keeps equal keys' hashes equal. Keys that differ only there
    // share a hash.
    return Objects.hash(timeWindow, threshType, skipSampleOnAutoScale, graphKey(graphUniqueKeyDTO));
  }
}
