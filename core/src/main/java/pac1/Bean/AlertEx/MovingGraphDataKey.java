/*
 * Value key that groups rules onto a shared moving window. Equality compares the time window, the
 * threshold type, the graph identity built from group id, graph id, vector name and stats type,
 * and the derived graph info. The constructor sets everything except derivedGraphInfo, which is
 * set afterwards; it takes part in equals but not in hashCode.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.Objects;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Key under which rules with the same window, graph and threshold type share one moving graph data.
 */
public class MovingGraphDataKey implements Serializable
{
  private static final long serialVersionUID = 1L;
  private DerivedGraphInfo derivedGraphInfo;

  public DerivedGraphInfo getDerivedGraphInfo()
  {
    return derivedGraphInfo;
  }

  public void setDerivedGraphInfo(DerivedGraphInfo derivedGraphInfo)
  {
    this.derivedGraphInfo = derivedGraphInfo;
  }

  private double timeWindow;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private byte threshType;

  public MovingGraphDataKey(double timeWindow, GraphUniqueKeyDTO graphUniqueKeyDTO, byte threshType)
  {
    this.timeWindow = timeWindow;
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    this.threshType = threshType;
  }

  private static String graphKey(GraphUniqueKeyDTO dto)
  {
    // Two different GraphUniqueKeyDTO objects for the same graph give the same string and so
    // compare equal; for example, group 10, graph 2, vector "T1>S1" and type 0 give
    // "10.2.T1>S1.0".
    return dto == null ? null : dto.getGroupId() + "." + dto.getGraphId() + "." + dto.getVectorName() + "." + dto.getGraphStatsType();
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof MovingGraphDataKey))
      return false;
    MovingGraphDataKey other = (MovingGraphDataKey) obj;
    // timeWindow is compared with ==, so 5.0 and 5.0000001 make different keys.
    return timeWindow == other.timeWindow && threshType == other.threshType && Objects.equals(graphKey(graphUniqueKeyDTO), graphKey(other.graphUniqueKeyDTO)) && Objects.equals(derivedGraphInfo, other.derivedGraphInfo);
  }

  public int hashCode()
  {
    // Leaving derivedGraphInfo out still gives equal keys equal hashes; keys that differ only
    // there share a hash but stay unequal.
    return Objects.hash(timeWindow, threshType, graphKey(graphUniqueKeyDTO));
  }
}
