package com.dorrerio.tsdb.dto.group;

/**
 * A group (metric group) of the test run: name, id, global id and hierarchical component
 * (its levels joined with '>', "NA" for a scalar group).
 */
public class GroupDescriptionCtx implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String groupName;
  private int mgId = -1;
  private String glbMgId;
  private String hierarchicalComponent;

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public int getMgId()
  {
    return mgId;
  }

  public void setMgId(int mgId)
  {
    this.mgId = mgId;
  }

  public String getGlbMgId()
  {
    return glbMgId;
  }

  public void setGlbMgId(String glbMgId)
  {
    this.glbMgId = glbMgId;
  }

  public String getHierarchicalComponent()
  {
    return hierarchicalComponent;
  }

  public void setHierarchicalComponent(String hierarchicalComponent)
  {
    this.hierarchicalComponent = hierarchicalComponent;
  }

  @Override
  public String toString()
  {
    return "GroupDescriptionCtx{" + "groupName=" + groupName + ", " + "mgId=" + mgId + ", " + "glbMgId=" + glbMgId + ", " + "hierarchicalComponent=" + hierarchicalComponent + "}";
  }
}
