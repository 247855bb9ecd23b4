/*
 * Holds one group's attributes and its reports in a name-keyed map. getHmReports and the tree
 * interface's getGenricMap both hand out that map directly, so callers add or remove reports by
 * changing the returned map. Reports come back in HashMap order, not in the order they were added.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.io.Serializable;
import java.util.HashMap;

import pac1.Bean.WebDashboardCustomTreeInterface;

/**
 * A group of a custom metric: its id, name and description, chart type, and its reports keyed by
 * name.
 */
public class ReportGroupInfo implements WebDashboardCustomTreeInterface, Serializable
{
  private static final long serialVersionUID = 1L;

  private int groupId;
  private String groupName;
  private String groupDesc;
  private byte chartType;
  private String nodeType;
  /**
   * Starts empty, so a new group can take reports at once. Keys are report names, so a second
   * report under the same name replaces the first.
   */
  private HashMap<String, ReportInfo> hmReports = new HashMap<String, ReportInfo>();

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getGroupDesc()
  {
    return groupDesc;
  }

  public void setGroupDesc(String groupDesc)
  {
    this.groupDesc = groupDesc;
  }

  public byte getChartType()
  {
    return chartType;
  }

  public void setChartType(byte chartType)
  {
    this.chartType = chartType;
  }

  public String getNodeType()
  {
    return nodeType;
  }

  public void setNodeType(String nodeType)
  {
    this.nodeType = nodeType;
  }

  public HashMap<String, ReportInfo> getHmReports()
  {
    return hmReports;
  }

  /**
   * Stores the given map object itself. Passing null makes both map getters return null.
   */
  public void setHmReports(HashMap<String, ReportInfo> hmReports)
  {
    this.hmReports = hmReports;
  }

  @Override
  public HashMap<String, ReportInfo> getGenricMap()
  {
    return hmReports;
  }

  @Override
  public String toString()
  {
    return "ReportGroupInfo [groupId=" + groupId + ", groupName=" + groupName + ", groupDesc=" + groupDesc + ", chartType=" + chartType + ", nodeType=" + nodeType + ", hmReports=" + hmReports + "]";
  }
}
