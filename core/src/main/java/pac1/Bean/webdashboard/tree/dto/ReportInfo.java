/*
 * Holds one report's attributes and its graph nodes, keyed by name in a LinkedHashMap so nodes
 * come back in the order they were put. getHmNodes and the tree interface's getGenricMap return
 * that same map object, so a change made through either is seen by both. toString prints the nodes
 * through their own toString.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.WebDashboardCustomTreeInterface;

/**
 * A report of a custom metric group: its original name, formula and description, chart type,
 * whether it is derived, and its graph nodes keyed by name.
 */
public class ReportInfo implements WebDashboardCustomTreeInterface, Serializable
{
  private static final long serialVersionUID = 1L;

  private String origRptName;
  private String origFormula;
  private String reportDescription;
  private byte chartType;
  private boolean isDerived;
  private String nodeType;
  /**
   * Keeps insertion order. Putting an existing name again replaces its node but keeps that node's
   * original position.
   */
  private LinkedHashMap<String, CommonNodeInfo> hmNodes = new LinkedHashMap<String, CommonNodeInfo>();

  public String getOrigRptName()
  {
    return origRptName;
  }

  public void setOrigRptName(String origRptName)
  {
    this.origRptName = origRptName;
  }

  public String getOrigFormula()
  {
    return origFormula;
  }

  public void setOrigFormula(String origFormula)
  {
    this.origFormula = origFormula;
  }

  public String getReportDescription()
  {
    return reportDescription;
  }

  public void setReportDescription(String reportDescription)
  {
    this.reportDescription = reportDescription;
  }

  public byte getChartType()
  {
    return chartType;
  }

  public void setChartType(byte chartType)
  {
    this.chartType = chartType;
  }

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

  public LinkedHashMap<String, CommonNodeInfo> getHmNodes()
  {
    return hmNodes;
  }

  /**
   * Keeps the caller's map object. A plain insertion-ordered map is required by the type, and a
   * null argument makes both map getters return null.
   */
  public void setHmNodes(LinkedHashMap<String, CommonNodeInfo> hmNodes)
  {
    this.hmNodes = hmNodes;
  }

  @Override
  public HashMap<String, CommonNodeInfo> getGenricMap()
  {
    return hmNodes;
  }

  @Override
  public String toString()
  {
    return "ReportInfo [origRptName=" + origRptName + ", origFormula=" + origFormula + ", reportDescription=" + reportDescription + ", chartType=" + chartType + ", isDerived=" + isDerived + ", nodeType=" + nodeType + ", hmNodes=" + hmNodes + "]";
  }
}
