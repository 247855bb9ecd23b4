package com.dorrerio.gui.server.nethavoc.util;

import java.util.HashMap;

import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;

import pac1.Bean.NetHavocExtLogger;

/**
 * Helpers of the NetHavoc scenarios.
 */
public class NHUtils
{
  public static String className = "NHUtils";

  /** Each ACL user with the names of its groups (comma separated; empty when it has none). */
  public static HashMap<String, String> getAclUserGroupMapping()
  {
    HashMap<String, String> userGroup = new HashMap<String, String>();
    for(ACLUser user : ACLQueries.getAllUsers())
    {
      StringBuilder groups = new StringBuilder();
      if(user.getGroupsList() != null)
        for(ACLGroup group : user.getGroupsList())
          groups.append(groups.length() > 0 ? "," : "").append(group.getGroupName());
      userGroup.put(user.getUserName(), groups.toString());
    }
    NetHavocExtLogger.log(20000, className, "getAclUserGroupMapping", "User group mapping = " + userGroup, null);
    return userGroup;
  }
}
