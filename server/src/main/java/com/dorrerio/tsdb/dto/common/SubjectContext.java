package com.dorrerio.tsdb.dto.common;

/**
 * Subject of a series: the tags that select vectors of a group, one per hierarchy level.
 */
public class SubjectContext implements java.io.Serializable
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
    return "SubjectContext{" + "tags=" + tags + "}";
  }
}
