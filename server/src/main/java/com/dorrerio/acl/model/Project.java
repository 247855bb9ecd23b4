/*
 * Maps a project to acl_project with its name, type, status, licence text and key, and the account
 * it belongs to. The account column is owned here, so Account.projectList shows a project only
 * after its account is set and saved. ProjectCluster rows point back to a project through their
 * own project_id.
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
 * A project of an account, with its project key and licence text.
 */
@Entity
@Table(name = "acl_project")
public class Project
{
  /**
   * The database assigns this on insert; ACLQueries.getProjectByID looks it up.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "project_id")
  private int projectId;

  /**
   * Starts at 1, like Account.status, so a new project is active unless changed.
   */
  @Column(name = "status")
  private int status = 1;

  /**
   * Not unique in the schema, so ACLQueries.getProjectByName returns whichever matching row the
   * database lists first.
   */
  @Column(name = "project_name")
  private String projectName;

  @Column(name = "project_description")
  private String projectDescription;

  @Column(name = "project_type")
  private String projectType;

  /**
   * Sized for long text when the schema is generated, like the capability permissions.
   */
  @Column(name = "license", length = 100000)
  private String license;

  @Column(name = "project_key")
  private String projectKey;

  /**
   * Owning side of the account link, writing account_id; as a ManyToOne it is fetched eagerly by
   * JPA default.
   */
  @Exclude
  @ManyToOne
  @JoinColumn(name = "account_id")
  private Account account;

  public int getProjectId()
  {
    return projectId;
  }

  public void setProjectId(int projectId)
  {
    this.projectId = projectId;
  }

  public String getProjectName()
  {
    return projectName;
  }

  public void setProjectName(String projectName)
  {
    this.projectName = projectName;
  }

  public String getProjectDescription()
  {
    return projectDescription;
  }

  public void setProjectDescription(String projectDescription)
  {
    this.projectDescription = projectDescription;
  }

  public String getProjectType()
  {
    return projectType;
  }

  public void setProjectType(String projectType)
  {
    this.projectType = projectType;
  }

  public String getLicense()
  {
    return license;
  }

  public void setLicense(String license)
  {
    this.license = license;
  }

  public String getProjectKey()
  {
    return projectKey;
  }

  public void setProjectKey(String projectKey)
  {
    this.projectKey = projectKey;
  }

  public Account getAccount()
  {
    return account;
  }

  public void setAccount(Account account)
  {
    this.account = account;
  }

  /** 1 active, 0 disabled. */
  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  /**
   * Omits the licence, the key and the account.
   */
  @Override
  public String toString()
  {
    return "Project [projectId=" + projectId + ", projectName=" + projectName + ", projectType=" + projectType + "]";
  }
}
