package pac1.Bean.webdashboard.tree.dto;

/**
 * A node of a custom metric report: a derived graph or a merged graph, its node type and whether it is a min-max graph.
 */
public class CommonNodeInfo implements pac1.Bean.WebDashboardCustomTreeInterface, java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private DerivedNodeInfo derNodeInfo;
  private MergedNodeInfo merNodeInfo;
  private boolean minMaxGrph;
  private String nodeType;

  public DerivedNodeInfo getDerNodeInfo()
  {
    return derNodeInfo;
  }

  public void setDerNodeInfo(DerivedNodeInfo derNodeInfo)
  {
    this.derNodeInfo = derNodeInfo;
  }

  public MergedNodeInfo getMerNodeInfo()
  {
    return merNodeInfo;
  }

  public void setMerNodeInfo(MergedNodeInfo merNodeInfo)
  {
    this.merNodeInfo = merNodeInfo;
  }

  public boolean isMinMaxGrph()
  {
    return minMaxGrph;
  }

  public void setMinMaxGrph(boolean minMaxGrph)
  {
    this.minMaxGrph = minMaxGrph;
  }

  public String getNodeType()
  {
    return nodeType;
  }

  public void setNodeType(String nodeType)
  {
    this.nodeType = nodeType;
  }

  /**
   * A graph node has no child nodes.
   */
  @Override
  public java.util.HashMap<String, ?> getGenricMap()
  {
    return new java.util.HashMap<String, Object>();
  }

  @Override
  public String toString()
  {
    return "CommonNodeInfo [derNodeInfo=" + derNodeInfo + ", merNodeInfo=" + merNodeInfo + ", minMaxGrph=" + minMaxGrph + ", nodeType=" + nodeType + "]";
  }
}
