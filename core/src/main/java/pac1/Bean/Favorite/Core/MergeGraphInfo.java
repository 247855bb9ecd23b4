package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/**
 * The graphs of one node of a merge group, with the names of the tree nodes above it.
 */
public class MergeGraphInfo implements Serializable
{
  private static final long serialVersionUID = -2770919262744012310L;

  private String[] arrParentNodes = null;
  private PanelGraphInfo[] panelGraphInfoArr = null;
  private boolean groupNode = false;

  public String[] getArrParentNodes() { return arrParentNodes; }
  public void setArrParentNodes(String[] arrParentNodes) { this.arrParentNodes = arrParentNodes; }
  public PanelGraphInfo[] getPanelGraphInfoArr() { return panelGraphInfoArr; }
  public void setPanelGraphInfo(PanelGraphInfo[] panelGraphInfoArr) { this.panelGraphInfoArr = panelGraphInfoArr; }
  public boolean isGroupNode() { return groupNode; }
  public void setGroupNode(boolean groupNode) { this.groupNode = groupNode; }
}
