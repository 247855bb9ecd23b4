/*
 * A serializable response listing GroupDescriptionCtx entries, with the status from BaseResponse
 * shown by toString.
 */
package com.dorrerio.tsdb.dto.group;

/**
 * The groups of the test run.
 */
public class GroupResponseDTO extends com.dorrerio.tsdb.dto.common.BaseResponse implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * An empty list by default, so callers can add groups through getGroup() without creating one.
   */
  private java.util.List<GroupDescriptionCtx> group = new java.util.ArrayList<GroupDescriptionCtx>();

  public java.util.List<GroupDescriptionCtx> getGroup()
  {
    return group;
  }

  public void setGroup(java.util.List<GroupDescriptionCtx> group)
  {
    this.group = group;
  }

  @Override
  public String toString()
  {
    return "GroupResponseDTO{" + "group=" + group + ", status=" + getStatus() + "}";
  }
}
