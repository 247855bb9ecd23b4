/*
 * Carries a user's name, account id and role names, as UserServiceImpl fills it from an access
 * control user.
 */
package com.dorrerio.accesscontrol.dto;

import java.util.ArrayList;

/**
 * The account of a user and its roles (the names of its groups).
 */
public class UserRoleMappingDTO
{
  private String userName;
  /**
   * Set to 0 when the user has no account.
   */
  private int accId;
  /**
   * The names of the user's groups; UserServiceImpl always sets a list, empty when there are no
   * groups.
   */
  private ArrayList<String> roles;

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public int getAccId()
  {
    return accId;
  }

  public void setAccId(int accId)
  {
    this.accId = accId;
  }

  public ArrayList<String> getRoles()
  {
    return roles;
  }

  public void setRoles(ArrayList<String> roles)
  {
    this.roles = roles;
  }

  @Override
  public String toString()
  {
    return "UserRoleMappingDTO [" + "userName=" + userName + ", " + "accId=" + accId + ", " + "roles=" + roles + "]";
  }
}
