package com.dorrerio.tsdb.dto.common;

/**
 * Global tags of a request: tags applied to every subject of it.
 */
public class GTagsContext implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private java.util.List<SubjectTags> tags;

  public java.util.List<SubjectTags> getTags()
  {
    return tags;
  }

  public void setTags(java.util.List<SubjectTags> tags)
  {
    this.tags = tags;
  }

  @Override
  public String toString()
  {
    return "GTagsContext{" + "tags=" + tags + "}";
  }
}
