/*
 * Turns group rows into plain maps for the UI and writes group maps from the UI back through the
 * session that AclDAO manages. Reads go through ACLQueries and are filtered in memory, either by
 * account domain, by the account of a user, or by a comma-separated list of names. Each save or
 * delete runs begin, then session work, then commit, with rollback and a log entry on any
 * exception and close in finally, so one call is one transaction. The outcome is reported as a
 * status code on an ACLStatusDTO. Group membership is written from the user side: each user's own
 * group set is edited and the user is updated.
 */
package com.dorrerio.acl.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;

/**
 * Lists, saves and deletes groups. Status codes: 0 done, 102 nothing to save, 103 not saved,
 * 104 not read, 106 not deleted.
 */
public class ACLGroupHandler extends AclDAO
{
  private static final String className = "ACLGroupHandler";

  /** A group as the UI gets it: {id, name, type, description, ldapGroupDN, capabilities, users}. */
  public static HashMap<String, Object> groupToMap(ACLGroup group)
  {
    // Capabilities and users are copied as small id/name maps, not as entities. A null capability
    // or user list becomes an empty list, so both keys are always present.
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("id", group.getGroupId());
    map.put("name", group.getGroupName());
    map.put("type", group.getGroupType());
    map.put("description", group.getGroupDesc());
    map.put("ldapGroupDN", group.getLdapGroupDN());
    ArrayList<HashMap<String, Object>> capabilities = new ArrayList<HashMap<String, Object>>();
    if(group.getListCapabilities() != null)
    {
      for(ACLCapability capability : group.getListCapabilities())
      {
        HashMap<String, Object> cap = new HashMap<String, Object>();
        cap.put("id", capability.getCapabilityId());
        cap.put("name", capability.getCapabilityName());
        cap.put("description", capability.getCapabilityDesc());
        capabilities.add(cap);
      }
    }
    map.put("capabilities", capabilities);
    ArrayList<HashMap<String, Object>> users = new ArrayList<HashMap<String, Object>>();
    if(group.getUserList() != null)
    {
      for(ACLUser user : group.getUserList())
      {
        HashMap<String, Object> u = new HashMap<String, Object>();
        u.put("id", user.getUserId());
        u.put("name", user.getUserName());
        users.add(u);
      }
    }
    map.put("users", users);
    return map;
  }

  /**
   * Wraps the mapped groups as {"groupList": [...]} in the DTO data. No status code is set here.
   */
  private static ACLStatusDTO groupsStatus(List<ACLGroup> groups)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    for(ACLGroup group : groups)
      list.add(groupToMap(group));
    HashMap<String, Object> data = new HashMap<String, Object>();
    data.put("groupList", list);
    statusDTO.setData(data);
    return statusDTO;
  }

  /**
   * All groups, or with a domain the groups of the account of that domain.
   */
  public ACLStatusDTO getAllGroupsFromDB(String domainName)
  {
    ArrayList<ACLGroup> groups = new ArrayList<ACLGroup>();
    // All groups are loaded and then filtered in memory. A group with no account is kept only when
    // domainName is null. Example: "a.com" keeps only groups whose account domain equals "a.com"
    // exactly, case included.
    for(ACLGroup group : ACLQueries.getAllGroups())
    {
      if(domainName == null || (group.getSaasAccount() != null && domainName.equals(group.getSaasAccount().getAccountDomain())))
        groups.add(group);
    }
    return groupsStatus(groups);
  }

  /** The groups of the account of the user. */
  public ACLStatusDTO getSaasGroupsFromDB(String userName)
  {
    ArrayList<ACLGroup> groups = new ArrayList<ACLGroup>();
    // An unknown user, or a user with no account, yields an empty groupList rather than an error.
    ACLUser user = ACLQueries.getUserByUserName(userName);
    if(user != null && user.getAccount() != null)
    {
      for(ACLGroup group : ACLQueries.getAllGroups())
      {
        // Groups with no account are never returned here, unlike getAllGroupsFromDB called with a
        // null domain.
        if(group.getSaasAccount() != null && group.getSaasAccount().getAccountId() == user.getAccount().getAccountId())
          groups.add(group);
      }
    }
    return groupsStatus(groups);
  }

  /**
   * Parses through Double so that ids sent as JSON numbers, such as 5.0 or "5.0", become 5.
   * Fractions are truncated, so 2.9 becomes 2. Null or blank becomes 0, which callers treat as no
   * id. Other text throws NumberFormatException.
   */
  private static int intValue(Object value)
  {
    if(value == null || value.toString().trim().equals(""))
      return 0;
    return (int)Double.parseDouble(value.toString());
  }

  private static String stringValue(Object value)
  {
    // Keeps null as null rather than the text "null", so a key missing from the map clears the
    // field it is written to.
    return value == null ? null : value.toString();
  }

  /**
   * Saves the groups of the container: their names, types, descriptions, capabilities (by id)
   * and users (by id). A group saved by a user of an account belongs to that account.
   */
  public ACLStatusDTO saveAllGroups(ACLUserGroupMapContainer container, String userName)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    // Empty or missing input returns 102 without opening a transaction.
    if(container == null || container.getGroupList() == null || container.getGroupList().isEmpty())
    {
      statusDTO.setStatusCode(102);
      return statusDTO;
    }
    try
    {
      // The saving user is read before begin(), outside the transaction. Only new groups take its
      // account; existing groups keep theirs.
      ACLUser savingUser = userName == null ? null : ACLQueries.getUserByUserName(userName);
      begin();
      ArrayList<Integer> ids = new ArrayList<Integer>();
      for(HashMap<String, Object> map : container.getGroupList())
      {
        ACLGroup group = null;
        int id = intValue(map.get("id"));
        // An id of 0 or less, or one that matches no row, creates a new group, so an unknown id
        // never fails the save.
        if(id > 0)
          group = (ACLGroup)getSession().get(ACLGroup.class, id);
        if(group == null)
        {
          group = new ACLGroup();
          if(savingUser != null)
            group.setSaasAccount(savingUser.getAccount());
        }
        // Every scalar field is overwritten from the map, so a key left out clears that field.
        // Only type has a default, "Native".
        group.setGroupName(stringValue(map.get("name")));
        group.setGroupType(map.get("type") == null ? "Native" : stringValue(map.get("type")));
        group.setGroupDesc(stringValue(map.get("description")));
        group.setLdapGroupDN(stringValue(map.get("ldapGroupDN")));
        // Capabilities are replaced only when the key holds a list. A missing key leaves them as
        // they were, while an empty list removes them all. Each entry may be a bare id or a map
        // with an "id", and ids that match no capability are skipped.
        if(map.get("capabilities") instanceof List)
        {
          Set<ACLCapability> capabilities = new HashSet<ACLCapability>();
          for(Object capId : (List<?>)map.get("capabilities"))
          {
            Object cid = capId instanceof java.util.Map ? ((java.util.Map<?, ?>)capId).get("id") : capId;
            ACLCapability capability = (ACLCapability)getSession().get(ACLCapability.class, intValue(cid));
            if(capability != null)
              capabilities.add(capability);
          }
          group.setListCapabilities(capabilities);
        }
        // saveOrUpdate makes a new group persistent before any user's group set is made to point
        // at it.
        getSession().saveOrUpdate(group);
        if(map.get("users") instanceof List)
        {
          // Users are linked by adding the group to each listed user's own group set. The users
          // collected in kept form the new member list.
          Set<ACLUser> kept = new HashSet<ACLUser>();
          for(Object userId : (List<?>)map.get("users"))
          {
            Object uid = userId instanceof java.util.Map ? ((java.util.Map<?, ?>)userId).get("id") : userId;
            ACLUser user = (ACLUser)getSession().get(ACLUser.class, intValue(uid));
            if(user == null)
              continue;
            kept.add(user);
            if(user.getGroupsList() == null)
              user.setGroupsList(new HashSet<ACLGroup>());
            user.getGroupsList().add(group);
            getSession().update(user);
          }
          // Former members missing from the list lose the group. Example: members {1,2} and list
          // [2,3] mean user 3 gains the group, user 2 keeps it, and user 1 loses it. A missing
          // users key leaves membership untouched.
          if(group.getUserList() != null)
          {
            for(ACLUser user : group.getUserList())
            {
              if(!kept.contains(user) && user.getGroupsList() != null)
              {
                user.getGroupsList().remove(group);
                getSession().update(user);
              }
            }
          }
        }
        // Collected after saveOrUpdate, so the data holds one id per input map, in input order.
        ids.add(group.getGroupId());
      }
      // One commit covers every group in the container. Any exception rolls back all of them and
      // returns 103 with no ids.
      commit();
      statusDTO.setData(ids);
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "saveAllGroups", "Exception :-", ex);
      statusDTO.setStatusCode(103);
    }
    finally
    {
      close();
    }
    return statusDTO;
  }

  /** Deletes the group after taking its users out of it. */
  public ACLStatusDTO deleteGroup(int groupId)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    try
    {
      begin();
      ACLGroup group = (ACLGroup)getSession().get(ACLGroup.class, groupId);
      // A missing group returns 106, the same code as a failed delete, after rolling back the
      // unused transaction.
      if(group == null)
      {
        rollback();
        statusDTO.setStatusCode(106);
        return statusDTO;
      }
      // Each member's group set drops the group before the delete, so no saved user still refers
      // to the deleted group.
      if(group.getUserList() != null)
      {
        for(ACLUser user : group.getUserList())
        {
          user.getGroupsList().remove(group);
          getSession().update(user);
        }
      }
      getSession().delete(group);
      commit();
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "deleteGroup", "Exception :-", ex);
      statusDTO.setStatusCode(106);
    }
    finally
    {
      close();
    }
    return statusDTO;
  }

  /**
   * Null when none of the groups (comma separated) exists, else the names of those that do.
   */
  public String checkGroupPresenceForSamlUser(String samlGroups)
  {
    if(samlGroups == null)
      return null;
    ArrayList<String> present = new ArrayList<String>();
    // Names are trimmed and blanks are skipped. The result keeps the given order and any repeats:
    // "a, b,,a" with both groups present gives "a,b,a". Each name costs one query.
    for(String name : samlGroups.split(","))
    {
      if(!name.trim().equals("") && ACLQueries.getGroupByGroupName(name.trim()) != null)
        present.add(name.trim());
    }
    return present.isEmpty() ? null : String.join(",", present);
  }
}
