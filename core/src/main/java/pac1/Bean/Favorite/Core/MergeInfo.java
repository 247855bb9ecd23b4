/*
 * Plain serializable holder for one merge group: its id, name, description, node type and node
 * array each have a getter and a setter. Nothing checks that they agree with each other.
 */
package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/**
 * A merge group (custom metrics) of a favorite: its id, name, description, node type (2 for a
 * derived group) and its nodes.
 */
public class MergeInfo implements Serializable
{
  private static final long serialVersionUID = -8475024390316425171L;

  private byte nodeType = 0;
  /**
   * Stays -1 until setMergeGroupId is called.
   */
  private int mergeGroupId = -1;
  private String mergeGroupName = "";
  private String mergeGroupDesc = "";
  /**
   * Null until set; code that walks the nodes must treat null as possible. DefaultFavorite gives
   * its favorite an empty MergeInfo array instead.
   */
  private MergeNodeInfo[] arrMergeNodeInfo = null;

  public byte getNodeType() { return nodeType; }
  public void setNodeType(byte nodeType) { this.nodeType = nodeType; }
  public int getMergeGroupId() { return mergeGroupId; }
  public void setMergeGroupId(int mergeGroupId) { this.mergeGroupId = mergeGroupId; }
  public String getMergeGroupName() { return mergeGroupName; }
  public void setMergeGroupName(String mergeGroupName) { this.mergeGroupName = mergeGroupName; }
  public String getMergeGroupDesc() { return mergeGroupDesc; }
  public void setMergeGroupDesc(String mergeGroupDesc) { this.mergeGroupDesc = mergeGroupDesc; }
  public MergeNodeInfo[] getArrMergeNodeInfo() { return arrMergeNodeInfo; }
  public void setArrMergeNodeInfo(MergeNodeInfo[] arrMergeNodeInfo) { this.arrMergeNodeInfo = arrMergeNodeInfo; }
}
