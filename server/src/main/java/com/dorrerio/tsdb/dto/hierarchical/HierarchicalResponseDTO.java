/*
 * A serializable response holding a list of HierarchicalNodeDTO roots, with the status from
 * BaseResponse shown by toString.
 */
package com.dorrerio.tsdb.dto.hierarchical;

/**
 * The vector tree asked for: its top level nodes.
 */
public class HierarchicalResponseDTO extends com.dorrerio.tsdb.dto.common.BaseResponse implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Empty by default. Each node carries its own child list, so the whole tree is reached from
   * these roots.
   */
  private java.util.List<HierarchicalNodeDTO> hierarchy = new java.util.ArrayList<HierarchicalNodeDTO>();

  public java.util.List<HierarchicalNodeDTO> getHierarchy()
  {
    return hierarchy;
  }

  public void setHierarchy(java.util.List<HierarchicalNodeDTO> hierarchy)
  {
    this.hierarchy = hierarchy;
  }

  @Override
  public String toString()
  {
    return "HierarchicalResponseDTO{" + "hierarchy=" + hierarchy + ", status=" + getStatus() + "}";
  }
}
