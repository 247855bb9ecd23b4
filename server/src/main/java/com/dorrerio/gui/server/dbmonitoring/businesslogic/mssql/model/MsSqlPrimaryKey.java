/*
 * Composite embeddable JPA key made of a serial number and a sample time stamp, both longs in the
 * SerialNo and Timestamp columns; equality and hashing use both.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a monitored row: its serial number within the sample and the sample time stamp.
 */
@Embeddable
public class MsSqlPrimaryKey implements Serializable
{
  private static final long serialVersionUID = 1L;

  @Column(name = "SerialNo")
  private long serialNo;

  @Column(name = "Timestamp")
  private long timestamp;

  /**
   * Empty constructor for JPA, which fills the fields after creating the object.
   */
  public MsSqlPrimaryKey()
  {
  }

  public MsSqlPrimaryKey(long serialNo, long timestamp)
  {
    this.serialNo = serialNo;
    this.timestamp = timestamp;
  }

  public long getSerialNo()
  {
    return serialNo;
  }

  public void setSerialNo(long serialNo)
  {
    this.serialNo = serialNo;
  }

  public long getTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  @Override
  public boolean equals(Object o)
  {
    if(this == o)
      return true;
    if(o == null || getClass() != o.getClass())
      return false;
    MsSqlPrimaryKey that = (MsSqlPrimaryKey)o;
    return Objects.equals(serialNo, that.serialNo) && Objects.equals(timestamp, that.timestamp);
  }

  @Override
  public int hashCode()
  {
    // Hashes the same two fields that equals compares, so equal keys always share a hash code, as
    // hash maps need.
    return Objects.hash(serialNo, timestamp);
  }
}
