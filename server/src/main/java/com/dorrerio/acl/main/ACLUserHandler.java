/*
 * Manages users through the AclDAO session and ACLQueries. It creates the fixed system group and
 * user, converts users to UI maps, saves and deletes users, resolves capabilities through a user's
 * groups, checks and changes salted passwords, and creates single sign-on users. Each write runs
 * begin, then session work, then commit, with rollback and a log entry on any exception and close
 * in finally. Passwords are stored only in the salted form produced by ACLSecurePassword and are
 * checked with its matches method. A user's capabilities are not kept on the user; they are the
 * union of those of its groups.
 */
package com.dorrerio.acl.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.dto.ACLCapabilityDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;

import pac1.Bean.Config;
import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;

/**
 * Users of the access control: the system user, saving and deleting users, log-in checks and
 * passwords. Status codes: 0 done, 102 nothing to save, 103 not saved, 106 not deleted; log in:
 * 114 no such user, 116 wrong password; change of password: 0 done, 1 wrong old password, 2 not
 * a native user, 3 failure.
 */
public class ACLUserHandler extends AclDAO
{
  private static final String className = "ACLUserHandler";
  /**
   * deleteUser refuses a user with this name. createSystemUser uses these names for the user and
   * for its group.
   */
  public static final String SYSTEM_USER = "Dorrerio";
  public static final String SYSTEM_GROUP = "Dorrerio";

  /**
   * Creates the system group (with the Admin capability) and the system user in it when they do
   * not exist, and gives the system user the password of the setting aclSystemUserPassword when
   * it has none.
   */
  public void createSystemUser()
  {
    try
    {
      // Lookups run outside the transaction. Nothing is written when the group and user both exist
      // and the user either already has a password or the setting is empty, so repeated calls cost
      // only the reads.
      ACLGroup group = ACLQueries.getGroupByGroupName(SYSTEM_GROUP);
      ACLUser user = ACLQueries.getUserByUserName(SYSTEM_USER);
      String password = Config.getValue("aclSystemUserPassword");
      if(group != null && user != null && (user.getUserNewPassword() != null || password.equals("")))
        return;
      begin();
      if(group == null)
      {
        group = new ACLGroup();
        group.setGroupName(SYSTEM_GROUP);
        group.setGroupType("System");
        group.setGroupDesc("System group");
        Set<ACLCapability> capabilities = new HashSet<ACLCapability>();
        // The Admin capability is loaded again through the session so that the group links to an
        // instance attached to it. If no Admin capability exists, the system group is created with
        // none.
        ACLCapability admin = ACLQueries.getCapabilityByName(AccessPrivileges.ADMIN);
        if(admin != null)
          capabilities.add((ACLCapability)getSession().get(ACLCapability.class, admin.getCapabilityId()));
        group.setListCapabilities(capabilities);
        getSession().save(group);
      }
      if(user == null)
      {
        user = new ACLUser();
        user.setUserName(SYSTEM_USER);
        user.setUserType("System");
        Set<ACLGroup> groups = new HashSet<ACLGroup>();
        groups.add(group);
        user.setGroupsList(groups);
        getSession().save(user);
      }
      else
        user = (ACLUser)getSession().get(ACLUser.class, user.getUserId());
      // A password that is already set is never overwritten, so changing the setting later does
      // not affect an existing system user. The hash function comes from shaHashFunction,
      // defaulting to SHA-256, and a fresh random salt is drawn.
      if(user.getUserNewPassword() == null && !password.equals(""))
      {
        String hashed = new ACLSecurePassword(password, Config.configProp.getProperty("shaHashFunction", "SHA-256")).getHashedPassword(null);
        user.setUserNewPassword(hashed);
        user.setUserConfirmPassword(hashed);
      }
      commit();
      ACLLogger.log(20000, className, "createSystemUser", "System group and user created.");
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "createSystemUser", "Exception :-", ex);
    }
    finally
    {
      close();
    }
  }

  /** A user as the UI gets it: {id, name, type, dn, email, mobile, active, mapping}. */
  public static HashMap<String, Object> userToMap(ACLUser user, UserSessionInfo sessions)
  {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("id", user.getUserId());
    map.put("name", user.getUserName());
    map.put("type", user.getUserType());
    map.put("dn", user.getUserdN());
    map.put("email", user.getUserEMail());
    map.put("mobile", user.getUserMobileNo());
    boolean active = false;
    // active is true when any session entry carries this user's name and is not marked for
    // deletion. A null sessions argument gives false.
    if(sessions != null && sessions.getHmUniqueUserInfo() != null)
    {
      for(UniqueUserInfo info : sessions.getHmUniqueUserInfo().values())
      {
        if(info != null && user.getUserName().equals(info.getName()) && !info.isMarkedDel())
          active = true;
      }
    }
    map.put("active", active);
    ArrayList<HashMap<String, Object>> groups = new ArrayList<HashMap<String, Object>>();
    ArrayList<HashMap<String, Object>> capabilities = new ArrayList<HashMap<String, Object>>();
    if(user.getGroupsList() != null)
    {
      // Each group's capability maps are merged into one list. Duplicates across groups are
      // dropped by map equality, meaning the same id, name and description. The group maps
      // themselves are left with only id, name, type, description and ldapGroupDN.
      for(ACLGroup group : user.getGroupsList())
      {
        HashMap<String, Object> g = ACLGroupHandler.groupToMap(group);
        for(HashMap<String, Object> capability : (ArrayList<HashMap<String, Object>>)g.remove("capabilities"))
          if(!capabilities.contains(capability))
            capabilities.add(capability);
        g.remove("users");
        groups.add(g);
      }
    }
    HashMap<String, Object> mapping = new HashMap<String, Object>();
    mapping.put("group", groups);
    mapping.put("capability", capabilities);
    map.put("mapping", mapping);
    return map;
  }

  /** {"userList": all users, each with its groups and capabilities and whether it is logged in}. */
  public HashMap<String, Object> getAllUserFromDB(UserSessionInfo sessions)
  {
    ArrayList<HashMap<String, Object>> users = new ArrayList<HashMap<String, Object>>();
    // Every user is mapped, and each one scans all session entries, so the cost grows with users
    // times sessions.
    for(ACLUser user : ACLQueries.getAllUsers())
      users.add(userToMap(user, sessions));
    HashMap<String, Object> data = new HashMap<String, Object>();
    data.put("userList", users);
    return data;
  }

  /**
   * Same parsing as in ACLGroupHandler: "3.0" becomes 3, and null or blank becomes 0.
   */
  private static int intValue(Object value)
  {
    if(value == null || value.toString().trim().equals(""))
      return 0;
    return (int)Double.parseDouble(value.toString());
  }

  private static String stringValue(Object value)
  {
    return value == null ? null : value.toString();
  }

  /**
   * Saves the users of the container with their groups (by id); a password given is stored
   * hashed with the hash function.
   */
  public ACLStatusDTO saveUser(ACLUserGroupMapContainer container, String hashFunction)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    // Empty or missing input returns 102 without touching the database.
    if(container == null || container.getUserList() == null || container.getUserList().isEmpty())
    {
      statusDTO.setStatusCode(102);
      return statusDTO;
    }
    try
    {
      begin();
      ArrayList<Integer> ids = new ArrayList<Integer>();
      for(HashMap<String, Object> map : container.getUserList())
      {
        ACLUser user = null;
        int id = intValue(map.get("id"));
        // An id of 0 or less, or an unknown id, creates a new user.
        if(id > 0)
          user = (ACLUser)getSession().get(ACLUser.class, id);
        if(user == null)
          user = new ACLUser();
        // Fields absent from the map are written as null. Type defaults to "Native".
        user.setUserName(stringValue(map.get("name")));
        user.setUserType(map.get("type") == null ? "Native" : stringValue(map.get("type")));
        user.setUserdN(stringValue(map.get("dn")));
        user.setUserEMail(stringValue(map.get("email")));
        user.setUserMobileNo(stringValue(map.get("mobile")));
        String password = stringValue(map.get("password"));
        // A missing or empty password leaves the stored hash alone, so edits that omit the
        // password keep it. A given password gets a new random salt, and both password fields hold
        // the same hash.
        if(password != null && !password.equals(""))
        {
          String hashed = new ACLSecurePassword(password, hashFunction).getHashedPassword(null);
          user.setUserNewPassword(hashed);
          user.setUserConfirmPassword(hashed);
        }
        // Groups are replaced only when the key holds a list. Entries may be ids or maps with an
        // "id", and unknown ids are dropped, so an empty list clears all groups.
        if(map.get("groups") instanceof List)
        {
          Set<ACLGroup> groups = new HashSet<ACLGroup>();
          for(Object groupId : (List<?>)map.get("groups"))
          {
            Object gid = groupId instanceof java.util.Map ? ((java.util.Map<?, ?>)groupId).get("id") : groupId;
            ACLGroup group = (ACLGroup)getSession().get(ACLGroup.class, intValue(gid));
            if(group != null)
              groups.add(group);
          }
          user.setGroupsList(groups);
        }
        getSession().saveOrUpdate(user);
        ids.add(user.getUserId());
      }
      // One commit covers every user in the container, and ids follow input order. Any exception
      // rolls back all of them and returns 103.
      commit();
      statusDTO.setData(ids);
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "saveUser", "Exception :-", ex);
      statusDTO.setStatusCode(103);
    }
    finally
    {
      close();
    }
    return statusDTO;
  }

  public String getUserNameByID(int id)
  {
    ACLUser user = ACLQueries.getUserById(id);
    return user == null ? null : user.getUserName();
  }

  public ACLStatusDTO deleteUser(int id)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    try
    {
      begin();
      ACLUser user = (ACLUser)getSession().get(ACLUser.class, id);
      // The system user is refused with 106, the same code as a missing user or a failed delete.
      if(user == null || SYSTEM_USER.equals(user.getUserName()))
      {
        rollback();
        statusDTO.setStatusCode(106);
        return statusDTO;
      }
      getSession().delete(user);
      commit();
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "deleteUser", "Exception :-", ex);
      statusDTO.setStatusCode(106);
    }
    finally
    {
      close();
    }
    return statusDTO;
  }

  private static Set<ACLCapability> capabilitiesOf(String userName)
  {
    // The LinkedHashSet drops a capability shared by several groups and keeps the order in which
    // capabilities are first seen. An unknown user gives an empty set.
    Set<ACLCapability> capabilities = new LinkedHashSet<ACLCapability>();
    ACLUser user = ACLQueries.getUserByUserName(userName);
    if(user != null && user.getGroupsList() != null)
    {
      for(ACLGroup group : user.getGroupsList())
      {
        if(group.getListCapabilities() != null)
          capabilities.addAll(group.getListCapabilities());
      }
    }
    return capabilities;
  }

  /** Names of the capabilities of the user's groups. */
  public static List<String> getUserCapabilities(String userName)
  {
    ArrayList<String> names = new ArrayList<String>();
    for(ACLCapability capability : capabilitiesOf(userName))
    {
      // Names are deduplicated again because two distinct capability entities may share a name.
      if(!names.contains(capability.getCapabilityName()))
        names.add(capability.getCapabilityName());
    }
    return names;
  }

  public static Set<ACLCapabilityDTO> getCapaBilitiesObj(String userName)
  {
    Set<ACLCapabilityDTO> dtos = new LinkedHashSet<ACLCapabilityDTO>();
    for(ACLCapability capability : capabilitiesOf(userName))
      dtos.add(ACLCapabilityHandler.toDTO(capability));
    return dtos;
  }

  /** True when a native user of that name has that password. */
  public boolean isUserPresentInDB(String userName, String password, String hashFunction)
  {
    ACLUser user = ACLQueries.getUserByUserName(userName);
    // The hash function and salt are read from the stored form, "$<function>$<salt>$<hash>". A
    // user with no stored hash never matches.
    return user != null && ACLSecurePassword.matches(password, user.getUserNewPassword());
  }

  /**
   * Checks the password of the user: {"status": "Success"} with the user's permissions, or
   * {"status": "Fail", "statusCode": 114 (no such user) / 116 (wrong password)}.
   */
  public HashMap<String, Object> validateUserOnLogin(String userName, String password, AccessPrivileges acp, String hashFunction)
  {
    HashMap<String, Object> result = new HashMap<String, Object>();
    ACLUser user = ACLQueries.getUserByUserName(userName);
    // An unknown user and a wrong password get different codes, 114 and 116. The permission keys
    // are added only on success.
    if(user == null)
    {
      result.put("status", "Fail");
      result.put("statusCode", 114);
      return result;
    }
    if(!ACLSecurePassword.matches(password, user.getUserNewPassword()))
    {
      result.put("status", "Fail");
      result.put("statusCode", 116);
      return result;
    }
    result.put("status", "Success");
    // The session group is the first of acp's groups. The permission keys all come from acp, which
    // is built separately, so acp has to describe the same user.
    if(acp.getGroupNameList().size() > 0)
      result.put("sessGroupName", acp.getGroupNameList().get(0));
    getACLpermission(acp, result);
    return result;
  }

  /** Puts the user's groups, capabilities and whether it is an admin into the map. */
  public void getACLpermission(AccessPrivileges acp, HashMap map)
  {
    map.put("groups", acp.getGroupNameList());
    // Capabilities are read again from the database by user name, not from acp. accessControlPerm
    // is the highest permission for feature AccessControl of component ProductUI, and 0 when no
    // row gives one.
    map.put("capability", getUserCapabilities(acp.getUserName()));
    map.put("isAdminUser", acp.isAdminUser());
    map.put("accessControlPerm", acp.getFeatureAccessibility("ProductUI", "AccessControl"));
  }

  /** {"status": 0} when changed; 1 wrong old password, 2 not a native user, 3 failure. */
  public HashMap<String, Integer> changePasswordforNativeUser(String userName, String password, String oldPassword, String hashFunction, String productKey)
  {
    HashMap<String, Integer> result = new HashMap<String, Integer>();
    try
    {
      ACLUser found = ACLQueries.getUserByUserName(userName);
      // Unknown and non-native users both get 2, before the old password is checked. The type is
      // compared ignoring case.
      if(found == null || !"Native".equalsIgnoreCase(found.getUserType()))
      {
        result.put("status", 2);
        return result;
      }
      if(!ACLSecurePassword.matches(oldPassword, found.getUserNewPassword()))
      {
        result.put("status", 1);
        return result;
      }
      // The transaction begins only after both checks pass, so the early returns leave nothing
      // open.
      begin();
      ACLUser user = (ACLUser)getSession().get(ACLUser.class, found.getUserId());
      // A new random salt is drawn on every change, so the same password stores a different hash
      // each time.
      String hashed = new ACLSecurePassword(password, hashFunction).getHashedPassword(null);
      user.setUserNewPassword(hashed);
      user.setUserConfirmPassword(hashed);
      getSession().update(user);
      commit();
      result.put("status", 0);
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "changePasswordforNativeUser", "Exception :-", ex);
      result.put("status", 3);
    }
    finally
    {
      close();
    }
    return result;
  }

  /**
   * The single sign-on user, created (type "OKTA") when new, its groups replaced by those of the
   * list that exist.
   */
  public ACLUser createOKTAUser(String userName, ArrayList<String> groupList)
  {
    try
    {
      ACLUser found = ACLQueries.getUserByUserName(userName);
      begin();
      // Name and type are set only for a new user; an existing user keeps its type and is loaded
      // through the session so changes are written at commit.
      ACLUser user = found == null ? new ACLUser() : (ACLUser)getSession().get(ACLUser.class, found.getUserId());
      if(found == null)
      {
        user.setUserName(userName);
        user.setUserType("OKTA");
      }
      // A null list leaves the groups unchanged. Otherwise they are replaced by those named groups
      // that exist, with names trimmed, so an empty list, or names that all miss, removes every
      // group.
      if(groupList != null)
      {
        Set<ACLGroup> groups = new HashSet<ACLGroup>();
        for(String name : groupList)
        {
          ACLGroup group = ACLQueries.getGroupByGroupName(name.trim());
          if(group != null)
            groups.add((ACLGroup)getSession().get(ACLGroup.class, group.getGroupId()));
        }
        user.setGroupsList(groups);
      }
      getSession().saveOrUpdate(user);
      commit();
      // The returned user comes from a session that is closed in finally. Null means the save
      // failed and was rolled back.
      return user;
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "createOKTAUser", "Exception :-", ex);
      return null;
    }
    finally
    {
      close();
    }
  }
}
