/*
 * Maps one access point of a project to acl_project_cluster: its domains, UI port, active and
 * master flags, and the project it belongs to. Groups reach clusters through the
 * acl_group_project_cluster table that ACLGroup owns, so no field here lists the groups.
 */
package com.dorrerio.acl.model;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import com.dorrerio.acl.utils.Exclude;

/**
 * An access point (cluster) of a project.
 */
@Entity
@Table(name = "acl_project_cluster")
public class ProjectCluster
{
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "cluster_id")
  private int clusterId;

  /**
   * Holds 0 for a new object, unlike the status fields of Project and Account, which start at 1.
   */
  @Column(name = "active_flag")
  private int activeFlag;

  @Column(name = "external_domain")
  private String externalDomain;

  /**
   * An int flag that is 0 unless set; the entity enforces no rule on how many clusters of a
   * project carry it.
   */
  @Column(name = "is_master")
  private int isMaster;

  @Column(name = "ui_external_domain")
  private String uiExternalDomain;

  /**
   * Kept as text, not a number, so any port value is stored exactly as given.
   */
  @Column(name = "ui_port")
  private String uiPort;

  /**
   * Writes project_id; Project has no matching collection, so a project's clusters are found only
   * by querying this side.
   */
  @ManyToOne
  @JoinColumn(name = "project_id")
  private Project project;

  public int getClusterId()
  {
    return clusterId;
  }

  public void setClusterId(int clusterId)
  {
    this.clusterId = clusterId;
  }

  public int getActiveFlag()
  {
    return activeFlag;
  }

  public void setActiveFlag(int activeFlag)
  {
    this.activeFlag = activeFlag;
  }

  public String getExternalDomain()
  {
    return externalDomain;
  }

  public void setExternalDomain(String externalDomain)
  {
    this.externalDomain = externalDomain;
  }

  public int getIsMaster()
  {
    return isMaster;
  }

  public void setIsMaster(int isMaster)
  {
    this.isMaster = isMaster;
  }

  public String getUiExternalDomain()
  {
    return uiExternalDomain;
  }

  public void setUiExternalDomain(String uiExternalDomain)
  {
    this.uiExternalDomain = uiExternalDomain;
  }

  public String getUiPort()
  {
    return uiPort;
  }

  public void setUiPort(String uiPort)
  {
    this.uiPort = uiPort;
  }

  public Project getProject()
  {
    return project;
  }

  public void setProject(Project project)
  {
    this.project = project;
  }

  /**
   * Omits the flags and the project.
   */
  @Override
  public String toString()
  {
    return "ProjectCluster [clusterId=" + clusterId + ", externalDomain=" + externalDomain + ", uiExternalDomain=" + uiExternalDomain + ", uiPort=" + uiPort + "]";
  }
}
