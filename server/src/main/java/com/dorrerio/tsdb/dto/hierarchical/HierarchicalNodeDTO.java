package com.dorrerio.tsdb.dto.hierarchical;

/**
 * A node of a group's vector tree: the level name (metadata), this level's part of the vector,
 * the child nodes (subjects) and the full names of the vectors the request selected (vectorList).
 */
public class HierarchicalNodeDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String metadata;
  private String vector;
  private java.util.List<HierarchicalNodeDTO> subjects = new java.util.ArrayList<HierarchicalNodeDTO>();
  private java.util.List<String> vectorList = new java.util.ArrayList<String>();

  public String getMetadata()
  {
    return metadata;
  }

  public void setMetadata(String metadata)
  {
    this.metadata = metadata;
  }

  public String getVector()
  {
    return vector;
  }

  public void setVector(String vector)
  {
    this.vector = vector;
  }

  public java.util.List<HierarchicalNodeDTO> getSubjects()
  {
    return subjects;
  }

  public void setSubjects(java.util.List<HierarchicalNodeDTO> subjects)
  {
    this.subjects = subjects;
  }

  public java.util.List<String> getVectorList()
  {
    return vectorList;
  }

  public void setVectorList(java.util.List<String> vectorList)
  {
    this.vectorList = vectorList;
  }

  @Override
  public String toString()
  {
    return "HierarchicalNodeDTO{" + "metadata=" + metadata + ", " + "vector=" + vector + ", " + "subjects=" + subjects + ", " + "vectorList=" + vectorList + "}";
  }
}
