/*
 * Maps a user group to acl_group and ties it to three other tables. Capabilities and project
 * clusters go through join tables that this side owns, and users go through the acl_user_group
 * table that ACLUser owns. All three sets load eagerly, so reading a group also reads its
 * capabilities, clusters and users, and each of those users loads its own groups in turn. The
 * saasAccount link holds the account_id foreign key that Account.groupList mirrors.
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
 * A group of users; its capabilities give its users their privileges.
 */
@Entity
@Table(name = "acl_group")
public class ACLGroup
{
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "group_id")
  private int groupId;

  @Column(name = "group_name", unique = true)
  private String groupName;

  @Column(name = "group_type")
  private String groupType;

  @Column(name = "group_desc")
  private String groupDesc;

  @Column(name = "ldap_group_dn")
  private String ldapGroupDN;

  @Column(name = "session_limit")
  private int sessionLimit;

  /**
   * This side owns acl_group_capability, so the join rows change when capabilities are added to or
   * removed from this set and the group is saved.
   */
  @ManyToMany(fetch = FetchType.EAGER)
  @JoinTable(name = "acl_group_capability", joinColumns = @JoinColumn(name = "group_id"), inverseJoinColumns = @JoinColumn(name = "capability_id"))
  private Set<ACLCapability> listCapabilities;

  /**
   * Inverse side of ACLUser.groupsList: edits made only to this set are not written, so membership
   * changes must be made on the user.
   */
  @Exclude
  @ManyToMany(mappedBy = "groupsList", fetch = FetchType.EAGER)
  private Set<ACLUser> userList;

  /**
   * Owned here, like the capabilities; addProjectCluster and removeProjectCluster edit this set.
   */
  @ManyToMany(fetch = FetchType.EAGER)
  @JoinTable(name = "acl_group_project_cluster", joinColumns = @JoinColumn(name = "group_id"), inverseJoinColumns = @JoinColumn(name = "cluster_id"))
  private Set<ProjectCluster> projectClusters;

  /**
   * A ManyToOne, which JPA fetches eagerly by default; it writes account_id in acl_group.
   */
  @Exclude
  @ManyToOne
  @JoinColumn(name = "account_id")
  private Account saasAccount;

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getGroupType()
  {
    return groupType;
  }

  public void setGroupType(String groupType)
  {
    this.groupType = groupType;
  }

  public String getGroupDesc()
  {
    return groupDesc;
  }

  public void setGroupDesc(String groupDesc)
  {
    this.groupDesc = groupDesc;
  }

  public String getLdapGroupDN()
  {
    return ldapGroupDN;
  }

  public void setLdapGroupDN(String ldapGroupDN)
  {
    this.ldapGroupDN = ldapGroupDN;
  }

  public int getSessionLimit()
  {
    return sessionLimit;
  }

  public void setSessionLimit(int sessionLimit)
  {
    this.sessionLimit = sessionLimit;
  }

  public Set<ACLCapability> getListCapabilities()
  {
    return listCapabilities;
  }

  public void setListCapabilities(Set<ACLCapability> listCapabilities)
  {
    this.listCapabilities = listCapabilities;
  }

  public Set<ACLUser> getUserList()
  {
    return userList;
  }

  public void setUserList(Set<ACLUser> userList)
  {
    this.userList = userList;
  }

  public Set<ProjectCluster> getProjectClusters()
  {
    return projectClusters;
  }

  public void setProjectClusters(Set<ProjectCluster> projectClusters)
  {
    this.projectClusters = projectClusters;
  }

  public Account getSaasAccount()
  {
    return saasAccount;
  }

  public void setSaasAccount(Account saasAccount)
  {
    this.saasAccount = saasAccount;
  }

  /**
   * Creates the set on first use, because a group built with new and never given clusters holds
   * null. Returns false if the cluster is already there; ProjectCluster defines no equals, so
   * "already there" means the same instance.
   */
  public boolean addProjectCluster(ProjectCluster projectCluster)
  {
    if(projectClusters == null)
      projectClusters = new HashSet<ProjectCluster>();
    return projectClusters.add(projectCluster);
  }

  /**
   * Returns false without creating a set when there is none, and also returns false when the
   * instance is not in the set.
   */
  public boolean removeProjectCluster(ProjectCluster projectCluster)
  {
    if(projectClusters == null)
      return false;
    return projectClusters.remove(projectCluster);
  }

  /**
   * Prints only scalar columns, so it never walks the eager collections.
   */
  @Override
  public String toString()
  {
    return "ACLGroup [groupId=" + groupId + ", groupName=" + groupName + ", groupType=" + groupType + ", groupDesc=" + groupDesc + "]";
  }
}
