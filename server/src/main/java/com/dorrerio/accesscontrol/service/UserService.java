package com.dorrerio.accesscontrol.service;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;

/**
 * Look-ups of the users of the access control.
 */
public interface UserService
{
  /** The account and roles of the user; null when there is no such user. */
  UserRoleMappingDTO getUserRolesByUserName(String userName);
}
