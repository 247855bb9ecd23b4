/*
 * Maps an account to acl_account, holding its own settings (name, domain, email, status and single
 * sign-on fields) and the inverse ends of its links to projects, users and groups. Each of those
 * links is owned by the other entity's account column, so the sets here only mirror the database.
 * A row joins an account only when its own account field is set and saved. Only projectList is
 * fetched eagerly; userList and groupList use the JPA default for OneToMany and load lazily, so
 * reading them needs an open session.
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
 * An account (a customer domain): its projects, users and groups.
 */
@Entity
@Table(name = "acl_account")
public class Account
{
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "account_id")
  private int accountId;

  /**
   * Starts at 1 for a new object, so an account created without setStatus is active.
   */
  @Column(name = "status")
  private int status = 1;

  @Column(name = "account_name")
  private String accountName;

  @Column(name = "account_description")
  private String accountDescription;

  @Column(name = "account_domain")
  private String accountDomain;

  @Column(name = "email")
  private String email;

  /**
   * Kept as an int flag next to the boolean spInitiated; the entity places no range on it.
   */
  @Column(name = "sso_enabled")
  private int ssoEnabled;

  @Column(name = "sso_key")
  private String ssoKey;

  @Column(name = "sso_url")
  private String ssoUrl;

  @Column(name = "entity_id")
  private String entityID;

  @Column(name = "sp_initiated")
  private boolean spInitiated;

  /**
   * Mirrors Project.account; it is eager, so every account load also reads its projects.
   */
  @Exclude
  @OneToMany(mappedBy = "account", fetch = FetchType.EAGER)
  private Set<Project> projectList;

  @Exclude
  @OneToMany(mappedBy = "account")
  private Set<ACLUser> userList;

  /**
   * Mapped by ACLGroup.saasAccount, not by a field named account.
   */
  @Exclude
  @OneToMany(mappedBy = "saasAccount")
  private Set<ACLGroup> groupList;

  public int getAccountId()
  {
    return accountId;
  }

  public void setAccountId(int accountId)
  {
    this.accountId = accountId;
  }

  public String getAccountName()
  {
    return accountName;
  }

  public void setAccountName(String accountName)
  {
    this.accountName = accountName;
  }

  public String getAccountDescription()
  {
    return accountDescription;
  }

  public void setAccountDescription(String accountDescription)
  {
    this.accountDescription = accountDescription;
  }

  public String getAccountDomain()
  {
    return accountDomain;
  }

  public void setAccountDomain(String accountDomain)
  {
    this.accountDomain = accountDomain;
  }

  public String getEmail()
  {
    return email;
  }

  public void setEmail(String email)
  {
    this.email = email;
  }

  public int getSsoEnabled()
  {
    return ssoEnabled;
  }

  public void setSsoEnabled(int ssoEnabled)
  {
    this.ssoEnabled = ssoEnabled;
  }

  public String getSsoKey()
  {
    return ssoKey;
  }

  public void setSsoKey(String ssoKey)
  {
    this.ssoKey = ssoKey;
  }

  public String getSsoUrl()
  {
    return ssoUrl;
  }

  public void setSsoUrl(String ssoUrl)
  {
    this.ssoUrl = ssoUrl;
  }

  public String getEntityID()
  {
    return entityID;
  }

  public void setEntityID(String entityID)
  {
    this.entityID = entityID;
  }

  public boolean isSpInitiated()
  {
    return spInitiated;
  }

  public void setSpInitiated(boolean spInitiated)
  {
    this.spInitiated = spInitiated;
  }

  public Set<Project> getProjectList()
  {
    return projectList;
  }

  public void setProjectList(Set<Project> projectList)
  {
    this.projectList = projectList;
  }

  public Set<ACLUser> getUserList()
  {
    return userList;
  }

  public void setUserList(Set<ACLUser> userList)
  {
    this.userList = userList;
  }

  public Set<ACLGroup> getGroupList()
  {
    return groupList;
  }

  public void setGroupList(Set<ACLGroup> groupList)
  {
    this.groupList = groupList;
  }

  /**
   * Only adds to the in-memory set, creating it on first use. The project is tied to this account
   * in the database only once project.setAccount is called and the project is saved. Returns false
   * when the set already holds that instance, because Project defines no equals.
   */
  public boolean addProject(Project project)
  {
    if(projectList == null)
      projectList = new HashSet<Project>();
    return projectList.add(project);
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
   * Includes the email but none of the SSO fields or collections.
   */
  @Override
  public String toString()
  {
    return "Account [accountId=" + accountId + ", accountName=" + accountName + ", accountDomain=" + accountDomain + ", email=" + email + "]";
  }
}
