/*
 * Groups custom metrics of one file, derived or merged, as a node of the custom tree. Its report
 * groups are held in one map keyed by name. getGenricMap hands out that same map, so the tree's
 * children are exactly these report groups.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.io.Serializable;
import java.util.HashMap;

import pac1.Bean.WebDashboardCustomTreeInterface;

/**
 * Custom metrics of one file (derived or merged): whether they are derived, the node type, and
 * their report groups keyed by name.
 */
public class DerivedMergeInfo implements WebDashboardCustomTreeInterface, Serializable
{
  private static final long serialVersionUID = 1L;

  private boolean isDerived;
  private String nodeType;
  /**
   * Starts empty, so the tree sees no children until groups are added.
   */
  private HashMap<String, ReportGroupInfo> hmReportGroups = new HashMap<String, ReportGroupInfo>();

  public boolean getIsDerived()
  {
    return isDerived;
  }

  public void setIsDerived(boolean isDerived)
  {
    this.isDerived = isDerived;
  }

  public String getNodeType()
  {
    return nodeType;
  }

  public void setNodeType(String nodeType)
  {
    this.nodeType = nodeType;
  }

  public HashMap<String, ReportGroupInfo> getHmReportGroups()
  {
    return hmReportGroups;
  }

  public void setHmReportGroups(HashMap<String, ReportGroupInfo> hmReportGroups)
  {
    this.hmReportGroups = hmReportGroups;
  }

  /**
   * Returns the map object itself, not a copy; changes through either getter show in both.
   */
  @Override
  public HashMap<String, ReportGroupInfo> getGenricMap()
  {
    return hmReportGroups;
  }

  @Override
  public String toString()
  {
    return "DerivedMergeInfo [isDerived=" + isDerived + ", nodeType=" + nodeType + ", hmReportGroups=" + hmReportGroups + "]";
  }
}
