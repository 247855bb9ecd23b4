/*
 * Identifies one moving baseline by group id, graph id, vector name and baseline name, and carries
 * the rule's schedule list beside them. Order, equality and hash all come from those four values,
 * so keys with different schedule lists still match. compareTo sorts by group, then graph, then
 * vector name, then baseline name.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.List;

/**
 * Key of a moving baseline: the graph (group and graph id), the vector or tier it is kept for and
 * the baseline's name; the rule's schedule goes with it.
 */
public class MovingBaselineDataKey implements Serializable, Comparable<MovingBaselineDataKey>
{
  private static final long serialVersionUID = 1L;
  private String baselineName;

  public String getBaselineName()
  {
    return baselineName;
  }

  public void setBaselineName(String baselineName)
  {
    this.baselineName = baselineName;
  }

  private int groupId;
  private int graphId;
  private String vectorName;
  /**
   * Left out of compareTo, equals, hashCode and toString, so a key found in a map may carry
   * another schedule than the one used to look it up.
   */
  private List<ScheduleConfiguration> scheduleConfigurationList;

  public MovingBaselineDataKey()
  {
  }

  public MovingBaselineDataKey(int groupId, int graphId, String vectorName, String baselineName, List<ScheduleConfiguration> scheduleConfigurationList)
  {
    this.groupId = groupId;
    this.graphId = graphId;
    this.vectorName = vectorName;
    this.baselineName = baselineName;
    this.scheduleConfigurationList = scheduleConfigurationList;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public List<ScheduleConfiguration> getScheduleConfigurationList()
  {
    return scheduleConfigurationList;
  }

  public void setScheduleConfigurationList(List<ScheduleConfiguration> scheduleConfigurationList)
  {
    this.scheduleConfigurationList = scheduleConfigurationList;
  }

  public String toString()
  {
    // Joins the four values with underscores: group 3, graph 12, vector A and baseline B give
    // 3_12_A_B.
    return groupId + "_" + graphId + "_" + vectorName + "_" + baselineName;
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof MovingBaselineDataKey) && compareTo((MovingBaselineDataKey) obj) == 0;
  }

  /**
   * Equal keys give the same text and so the same hash. Vector A_B with baseline C and vector A
   * with baseline B_C collide.
   */
  public int hashCode()
  {
    return toString().hashCode();
  }

  public int compareTo(MovingBaselineDataKey other)
  {
    if (groupId != other.groupId)
      return Integer.compare(groupId, other.groupId);
    if (graphId != other.graphId)
      return Integer.compare(graphId, other.graphId);
    // String.valueOf turns a null name into the text null, so a null name sorts and matches as
    // that text and does not throw.
    int cmp = String.valueOf(vectorName).compareTo(String.valueOf(other.vectorName));
    return cmp != 0 ? cmp : String.valueOf(baselineName).compareTo(String.valueOf(other.baselineName));
  }
}
