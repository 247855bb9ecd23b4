package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/**
 * One node of a merge group: its graphs and its node type (dual graph type of the tree node).
 */
public class MergeNodeInfo implements Serializable
{
  private static final long serialVersionUID = 1624470932818342085L;

  private MergeGraphInfo mergeGraphInfo = null;
  private byte nodeType = 0;

  public void setAllArgs(MergeGraphInfo mergeGraphInfo, byte nodeType)
  {
    this.mergeGraphInfo = mergeGraphInfo;
    this.nodeType = nodeType;
  }

  public MergeGraphInfo getMergeGraphInfo() { return mergeGraphInfo; }
  public byte getNodeType() { return nodeType; }
  public void setNodeType(byte nodeType) { this.nodeType = nodeType; }
}
