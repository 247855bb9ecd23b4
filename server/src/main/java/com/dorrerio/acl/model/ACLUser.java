/*
 * Maps a user to acl_user: name, type, contact details, two password columns, the groups the user
 * belongs to and the owning account. The user side owns the acl_user_group join table, so group
 * membership is saved from groupsList. Loading a user eagerly loads its groups, together with
 * their capabilities and clusters.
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
 * A user of the product: native (with a hashed password), LDAP, or single sign-on.
 */
@Entity
@Table(name = "acl_user")
public class ACLUser
{
  /**
   * The database assigns this on insert; it is 0 until the user is saved.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "user_id")
  private int userId;

  /**
   * Unique in the schema, so ACLQueries.getUserByUserName finds at most one row.
   */
  @Column(name = "user_name", unique = true)
  private String userName;

  @Column(name = "user_type")
  private String userType;

  @Column(name = "user_dn")
  private String userdN;

  @Column(name = "user_email")
  private String userEMail;

  @Column(name = "user_mobile_no")
  private String userMobileNo;

  /**
   * Stored in its own column, next to the confirmation column below; the entity itself never
   * compares the two.
   */
  @Exclude
  @Column(name = "user_new_password")
  private String userNewPassword;

  @Exclude
  @Column(name = "user_confirm_password")
  private String userConfirmPassword;

  /**
   * Owning side of the user-group link; ACLGroup.userList only reflects what is saved through this
   * set.
   */
  @ManyToMany(fetch = FetchType.EAGER)
  @JoinTable(name = "acl_user_group", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "group_id"))
  private Set<ACLGroup> groupsList;

  /**
   * Writes account_id in acl_user; Account.userList is its inverse and is not loaded eagerly.
   */
  @Exclude
  @ManyToOne
  @JoinColumn(name = "account_id")
  private Account account;

  public int getUserId()
  {
    return userId;
  }

  public void setUserId(int userId)
  {
    this.userId = userId;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getUserType()
  {
    return userType;
  }

  public void setUserType(String userType)
  {
    this.userType = userType;
  }

  public String getUserdN()
  {
    return userdN;
  }

  public void setUserdN(String userdN)
  {
    this.userdN = userdN;
  }

  public String getUserEMail()
  {
    return userEMail;
  }

  public void setUserEMail(String userEMail)
  {
    this.userEMail = userEMail;
  }

  public String getUserMobileNo()
  {
    return userMobileNo;
  }

  public void setUserMobileNo(String userMobileNo)
  {
    this.userMobileNo = userMobileNo;
  }

  public String getUserNewPassword()
  {
    return userNewPassword;
  }

  public void setUserNewPassword(String userNewPassword)
  {
    this.userNewPassword = userNewPassword;
  }

  public String getUserConfirmPassword()
  {
    return userConfirmPassword;
  }

  public void setUserConfirmPassword(String userConfirmPassword)
  {
    this.userConfirmPassword = userConfirmPassword;
  }

  public Set<ACLGroup> getGroupsList()
  {
    return groupsList;
  }

  /**
   * Replaces the whole set; when the user is saved, the join rows for groups no longer in it are
   * removed.
   */
  public void setGroupsList(Set<ACLGroup> groupsList)
  {
    this.groupsList = groupsList;
  }

  public Account getAccount()
  {
    return account;
  }

  public void setAccount(Account account)
  {
    this.account = account;
  }

  /**
   * Leaves out both password fields and the group set.
   */
  @Override
  public String toString()
  {
    return "ACLUser [userId=" + userId + ", userName=" + userName + ", userType=" + userType + ", userEMail=" + userEMail + "]";
  }
}
