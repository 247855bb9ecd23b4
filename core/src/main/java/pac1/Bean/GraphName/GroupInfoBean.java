/*
 * Holds one group's attributes, set once by the constructor and read only through getters; the
 * class has no setters, so a group keeps the values it was built with. It is Serializable with a
 * fixed serialVersionUID, so instances can be written and read back while the fields stay the
 * same.
 */
package pac1.Bean.GraphName;

import java.io.Serializable;

/**
 * One group of the graph definition file (testrun.gdf): its name, id, type (scalar or vector),
 * hierarchy of its vector names, metrics name and description.
 */
public class GroupInfoBean implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String groupName;
  private int groupId;
  /**
   * True for a vector group; GroupGraphInfo.getVectorIndex returns 0 for any group where this is
   * false, treating it as one row.
   */
  private boolean groupTypeVector;
  private String hierarchicalComponent;
  private String metricsName;
  private String groupDescription;

  public GroupInfoBean(String groupName, int groupId, boolean groupTypeVector, String hierarchicalComponent, String metricsName, String groupDescription)
  {
    this.groupName = groupName;
    this.groupId = groupId;
    this.groupTypeVector = groupTypeVector;
    this.hierarchicalComponent = hierarchicalComponent;
    this.metricsName = metricsName;
    this.groupDescription = groupDescription;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public boolean isGroupTypeVector()
  {
    return groupTypeVector;
  }

  public String getHierarchicalComponent()
  {
    return hierarchicalComponent;
  }

  public String getMetricsName()
  {
    return metricsName;
  }

  public String getGroupDescription()
  {
    return groupDescription;
  }
}
