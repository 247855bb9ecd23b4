package com.dorrerio.acl.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Users and groups as the UI saves them. A user is {id, name, type, dn, email, mobile, password, groups: [group ids]}; a group is {id, name, type, description, ldapGroupDN, capabilities: [capability ids], users: [user ids]} (id 0 or none: a new one).
 */
public class ACLUserGroupMapContainer
{
  private ArrayList<HashMap<String, Object>> userList;
  private ArrayList<HashMap<String, Object>> groupList;
  private ArrayList<HashMap<String, Object>> projectClusterList;

  public ArrayList<HashMap<String, Object>> getUserList()
  {
    return userList;
  }

  public void setUserList(ArrayList<HashMap<String, Object>> userList)
  {
    this.userList = userList;
  }

  public ArrayList<HashMap<String, Object>> getGroupList()
  {
    return groupList;
  }

  public void setGroupList(ArrayList<HashMap<String, Object>> groupList)
  {
    this.groupList = groupList;
  }

  public ArrayList<HashMap<String, Object>> getProjectClusterList()
  {
    return projectClusterList;
  }

  public void setProjectClusterList(ArrayList<HashMap<String, Object>> projectClusterList)
  {
    this.projectClusterList = projectClusterList;
  }

  @Override
  public String toString()
  {
    return "ACLUserGroupMapContainer [" + "userList=" + userList + ", " + "groupList=" + groupList + ", " + "projectClusterList=" + projectClusterList + "]";
  }
}
