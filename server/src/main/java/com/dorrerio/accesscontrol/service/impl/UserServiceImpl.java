/*
 * Looks a user up by name through ACLQueries and copies its account id and group names into a
 * UserRoleMappingDTO. It returns null when no user is found.
 */
package com.dorrerio.accesscontrol.service.impl;

import java.util.ArrayList;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;

/**
 * Users as the access control tables hold them.
 */
public class UserServiceImpl implements UserService
{
  @Override
  public UserRoleMappingDTO getUserRolesByUserName(String userName)
  {
    ACLUser user = ACLQueries.getUserByUserName(userName);
    if(user == null)
      return null;
    UserRoleMappingDTO dto = new UserRoleMappingDTO();
    dto.setUserName(userName);
    // A user without an account gets account id 0.
    dto.setAccId(user.getAccount() == null ? 0 : user.getAccount().getAccountId());
    ArrayList<String> roles = new ArrayList<String>();
    // A null groups list leaves roles empty rather than null.
    if(user.getGroupsList() != null)
    {
      for(ACLGroup group : user.getGroupsList())
        roles.add(group.getGroupName());
    }
    dto.setRoles(roles);
    return dto;
  }
}
