/*
 * Composite JPA key, embeddable in an entity, made of a plan handle, start and end offsets, server
 * name and event time, each mapped to its own column. Two keys are equal only when all five parts
 * match, and hashCode hashes the same five, so keys work in hash maps and let the persistence
 * provider tell rows apart.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of an execution plan: plan handle, statement offsets, server and event time.
 */
@Embeddable
public class MSSQLPlanPrimaryKey implements Serializable
{
  /**
   * JPA requires composite key classes to be Serializable; this fixes the version id used in that
   * serialized form.
   */
  private static final long serialVersionUID = 1L;

  @Column(name = "planHandle")
  private String planHandle;

  @Column(name = "startOffset")
  private long startOffset;

  @Column(name = "endOffset")
  private long endOffset;

  @Column(name = "serverName")
  private String serverName;

  @Column(name = "eventTime")
  private long eventTime;

  /**
   * No-argument constructor that JPA needs to build the key when loading rows.
   */
  public MSSQLPlanPrimaryKey()
  {
  }

  public MSSQLPlanPrimaryKey(String planHandle, long startOffset, long endOffset, String serverName, long eventTime)
  {
    this.planHandle = planHandle;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.serverName = serverName;
    this.eventTime = eventTime;
  }

  public String getPlanHandle()
  {
    return planHandle;
  }

  public void setPlanHandle(String planHandle)
  {
    this.planHandle = planHandle;
  }

  public long getStartOffset()
  {
    return startOffset;
  }

  public void setStartOffset(long startOffset)
  {
    this.startOffset = startOffset;
  }

  public long getEndOffset()
  {
    return endOffset;
  }

  public void setEndOffset(long endOffset)
  {
    this.endOffset = endOffset;
  }

  public String getServerName()
  {
    return serverName;
  }

  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  public long getEventTime()
  {
    return eventTime;
  }

  public void setEventTime(long eventTime)
  {
    this.eventTime = eventTime;
  }

  @Override
  public boolean equals(Object o)
  {
    if(this == o)
      return true;
    if(o == null || getClass() != o.getClass())
      return false;
    MSSQLPlanPrimaryKey that = (MSSQLPlanPrimaryKey)o;
    // Objects.equals on the long parts boxes them and compares values, and it handles a null
    // handle or server name on either side.
    return Objects.equals(planHandle, that.planHandle) && Objects.equals(startOffset, that.startOffset) && Objects.equals(endOffset, that.endOffset) && Objects.equals(serverName, that.serverName) && Objects.equals(eventTime, that.eventTime);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(planHandle, startOffset, endOffset, serverName, eventTime);
  }
}
