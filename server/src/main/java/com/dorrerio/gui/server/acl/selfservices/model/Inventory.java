/*
 * Maps one row of the k8s_inventory table through JPA annotations, one field per column, and
 * exposes each column through a getter and setter pair. The id comes from the database identity
 * column on insert, so a new, unsaved instance reads id 0 until the persistence provider assigns
 * it.
 */
package com.dorrerio.gui.server.acl.selfservices.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A machine of the K8s inventory, by node IP: its tag, node type, the cluster type and affinity it was given, and status 0 (free) or 1 (in use).
 */
@Entity
@Table(name = "k8s_inventory")
public class Inventory
{
  /**
   * Left at 0 on a new object; the database's identity column supplies the value when the row is
   * inserted.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id")
  private int id;

  /**
   * The node IP is kept as text with no format check.
   */
  @Column(name = "node_ip")
  private String nodeIp;

  @Column(name = "tag")
  private String tag;

  @Column(name = "type")
  private String type;

  @Column(name = "cluster_type")
  private String clusterType;

  @Column(name = "affinity")
  private String affinity;

  /**
   * A primitive int, so a null column cannot be held here, and an entity never given a status is
   * saved with 0.
   */
  @Column(name = "status")
  private int status;

  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public String getNodeIp()
  {
    return nodeIp;
  }

  public void setNodeIp(String nodeIp)
  {
    this.nodeIp = nodeIp;
  }

  public String getTag()
  {
    return tag;
  }

  public void setTag(String tag)
  {
    this.tag = tag;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public String getClusterType()
  {
    return clusterType;
  }

  public void setClusterType(String clusterType)
  {
    this.clusterType = clusterType;
  }

  public String getAffinity()
  {
    return affinity;
  }

  public void setAffinity(String affinity)
  {
    this.affinity = affinity;
  }

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  @Override
  public String toString()
  {
    return "Inventory [" + "id=" + id + ", " + "nodeIp=" + nodeIp + ", " + "tag=" + tag + ", " + "type=" + type + ", " + "clusterType=" + clusterType + ", " + "affinity=" + affinity + ", " + "status=" + status + "]";
  }
}
