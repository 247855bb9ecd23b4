package com.dorrerio.acl.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.model.DefaultComponents;
import com.dorrerio.acl.queries.ACLQueries;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The privileges of one user: the permission rows of the capabilities of all the user's groups.
 *
 * A capability keeps its rows as JSON ({"resTableData":[{"component":..,"feature":..,"element":..,
 * "subElement":..,"permission":..}]}). A permission is 0 (none), 4 (read), 6 (read and write) or
 * 7 (full); where several rows give one feature, the highest wins. A row whose component or
 * feature is "ALL" matches every component or feature.
 */
public class AccessPrivileges
{
  private static final String className = "AccessPrivileges";
  public static final String ALL = "ALL";
  public static final String ADMIN = "Admin";
  public static final String TABLE_DATA = "resTableData";

  private String userName;
  private ACLUser aclUser = null;
  private boolean userExists = false;
  private ArrayList<String> groupNameList = new ArrayList<String>();
  private Set<ACLCapability> capabilities = new HashSet<ACLCapability>();
  private ArrayList<HashMap<String, Object>> permissionRows = new ArrayList<HashMap<String, Object>>();

  public AccessPrivileges(String userName)
  {
    this.userName = userName;
    init(ACLQueries.getUserByUserName(userName), null);
  }

  /**
   * The privileges of a user who has just logged in with this password.
   */
  public AccessPrivileges(String userName, String password)
  {
    this(userName);
  }

  public AccessPrivileges(ACLUser aclUser)
  {
    this.userName = aclUser == null ? null : aclUser.getUserName();
    init(aclUser, null);
  }

  public AccessPrivileges(ACLUser aclUser, Set<ACLCapability> capabilities)
  {
    this.userName = aclUser == null ? null : aclUser.getUserName();
    init(aclUser, capabilities);
  }

  private void init(ACLUser user, Set<ACLCapability> userCapabilities)
  {
    try
    {
      aclUser = user;
      userExists = user != null;
      if(user != null && user.getGroupsList() != null)
      {
        for(ACLGroup group : user.getGroupsList())
        {
          if(group == null)
            continue;
          groupNameList.add(group.getGroupName());
          if(userCapabilities == null && group.getListCapabilities() != null)
            capabilities.addAll(group.getListCapabilities());
        }
      }
      if(userCapabilities != null)
        capabilities.addAll(userCapabilities);

      for(ACLCapability capability : capabilities)
        permissionRows.addAll(getPermissionRows(capability));
      ACLLogger.log(10000, className, "init", "user = " + userName + ", groups = " + groupNameList + ", permission rows = " + permissionRows.size());
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "init", "Exception for user = " + userName, ex);
    }
  }

  /**
   * The permission rows of a capability. The "Admin" capability with no rows gets every
   * permission.
   */
  public static ArrayList<HashMap<String, Object>> getPermissionRows(ACLCapability capability)
  {
    ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
    if(capability == null)
      return rows;
    String json = capability.getPermissions();
    if(json != null && !json.trim().equals(""))
    {
      HashMap<String, ArrayList<HashMap<String, Object>>> permissions = new Gson().fromJson(json, new TypeToken<HashMap<String, ArrayList<HashMap<String, Object>>>>(){}.getType());
      if(permissions != null && permissions.get(TABLE_DATA) != null)
        rows.addAll(permissions.get(TABLE_DATA));
    }
    else if(ADMIN.equalsIgnoreCase(capability.getCapabilityName()))
    {
      HashMap<String, Object> row = new HashMap<String, Object>();
      row.put("component", ALL);
      row.put("feature", ALL);
      row.put("element", ALL);
      row.put("subElement", ALL);
      row.put("permission", 7);
      rows.add(row);
    }
    return rows;
  }

  private static String value(HashMap<String, Object> row, String key)
  {
    Object val = row.get(key);
    if(val == null || val.toString().trim().equals(""))
      return ALL;
    return val.toString().trim();
  }

  private static int permission(HashMap<String, Object> row)
  {
    Object val = row.get("permission");
    if(val == null)
      return 0;
    return (int)Double.parseDouble(val.toString());
  }

  private static boolean matches(String rowValue, String value)
  {
    return ALL.equalsIgnoreCase(rowValue) || rowValue.equals(value);
  }

  private ArrayList<HashMap<String, Object>> getRows(String component, String feature)
  {
    ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
    for(HashMap<String, Object> row : permissionRows)
    {
      if(matches(value(row, "component"), component) && matches(value(row, "feature"), feature))
        rows.add(row);
    }
    return rows;
  }

  /**
   * The highest permission any row gives the feature of the component, 0 when none does.
   */
  public int getFeatureAccessibility(String component, String feature)
  {
    int permission = 0;
    for(HashMap<String, Object> row : getRows(component, feature))
      permission = Math.max(permission, permission(row));
    return permission;
  }

  /**
   * Element (tier, report, ...) to permission for the feature of the component; a row for all
   * elements is kept under "All".
   */
  public HashMap getPrivileges(String component, String feature)
  {
    HashMap<String, Integer> privileges = new HashMap<String, Integer>();
    for(HashMap<String, Object> row : getRows(component, feature))
    {
      String element = value(row, "element");
      if(ALL.equalsIgnoreCase(element))
        element = "All";
      Integer old = privileges.get(element);
      privileges.put(element, Math.max(old == null ? 0 : old, permission(row)));
    }
    return privileges;
  }

  /**
   * With checkForProject: project to (sub project to permission) for the feature of the
   * component, "ALL" standing for every project or sub project. Without it, as
   * getPrivileges(component, feature).
   */
  public HashMap getPrivileges(boolean checkForProject, String component, String feature)
  {
    if(!checkForProject)
      return getPrivileges(component, feature);

    HashMap<String, HashMap<String, String>> privileges = new HashMap<String, HashMap<String, String>>();
    for(HashMap<String, Object> row : getRows(component, feature))
    {
      String project = value(row, "element");
      String subProject = value(row, "subElement");
      if(ALL.equalsIgnoreCase(project))
        project = ALL;
      if(ALL.equalsIgnoreCase(subProject))
        subProject = ALL;
      HashMap<String, String> subProjects = privileges.get(project);
      if(subProjects == null)
      {
        subProjects = new HashMap<String, String>();
        privileges.put(project, subProjects);
      }
      int old = subProjects.get(subProject) == null ? 0 : Integer.parseInt(subProjects.get(subProject));
      subProjects.put(subProject, "" + Math.max(old, permission(row)));
    }
    return privileges;
  }

  public HashMap getPrivilegesForProjects(String feature, String component)
  {
    return getPrivileges(true, component, feature);
  }

  /**
   * The features of a component: those of the default components table, then any other that a
   * row names.
   */
  public ArrayList<String> getFeaturesListByComponent(String component)
  {
    ArrayList<String> features = new ArrayList<String>();
    for(DefaultComponents defaultComponents : ACLQueries.getDefCompList())
    {
      if(component.equals(defaultComponents.getComponentName()) && defaultComponents.getFeatures() != null)
      {
        for(String feature : defaultComponents.getFeatures().split(","))
        {
          if(!feature.trim().equals("") && !features.contains(feature.trim()))
            features.add(feature.trim());
        }
      }
    }
    for(HashMap<String, Object> row : permissionRows)
    {
      String feature = value(row, "feature");
      if(value(row, "component").equals(component) && !ALL.equalsIgnoreCase(feature) && !features.contains(feature))
        features.add(feature);
    }
    return features;
  }

  /**
   * The users of the groups of the named user (this privileges' user when it is the same one,
   * else read from the database); the user alone when it has no group.
   */
  public ArrayList<String> getUsersOfSameGroup(String caviUserName)
  {
    ArrayList<String> listUsers = new ArrayList<String>();
    ACLUser user = (aclUser != null && aclUser.getUserName().equals(caviUserName)) ? aclUser : ACLQueries.getUserByUserName(caviUserName);
    if(user == null)
      return listUsers;
    if(user.getGroupsList() == null || user.getGroupsList().size() == 0)
    {
      listUsers.add(caviUserName);
      return listUsers;
    }
    for(ACLGroup group : user.getGroupsList())
    {
      if(group == null || group.getUserList() == null)
        continue;
      for(ACLUser member : group.getUserList())
        if(member != null && !listUsers.contains(member.getUserName()))
          listUsers.add(member.getUserName());
    }
    return listUsers;
  }

  public ArrayList<String> getGroupNameList()
  {
    return groupNameList;
  }

  public String getUserName()
  {
    return userName;
  }

  public String getPassword()
  {
    return aclUser == null ? null : aclUser.getUserNewPassword();
  }

  public boolean isLdapUser()
  {
    return aclUser != null && "LDAP".equalsIgnoreCase(aclUser.getUserType());
  }

  public boolean isAdminUser()
  {
    for(ACLCapability capability : capabilities)
    {
      if(ADMIN.equalsIgnoreCase(capability.getCapabilityName()) || ADMIN.equalsIgnoreCase(capability.getCapabilityType()))
        return true;
    }
    return false;
  }

  /**
   * A user of an enterprise account.
   */
  public boolean isEnterpriseUser()
  {
    return aclUser != null && aclUser.getAccount() != null;
  }

  /**
   * A user whose capabilities are all of type "Business".
   */
  public boolean isBusinessUser()
  {
    if(capabilities.isEmpty())
      return false;
    for(ACLCapability capability : capabilities)
    {
      if(!"Business".equalsIgnoreCase(capability.getCapabilityType()))
        return false;
    }
    return true;
  }

  public boolean isUserExists()
  {
    return userExists;
  }

  public void setUserExists(boolean userExists)
  {
    this.userExists = userExists;
  }

  public Set<ACLCapability> getCapabilities()
  {
    return capabilities;
  }

  @Override
  public String toString()
  {
    return "AccessPrivileges [userName=" + userName + ", groups=" + groupNameList + "]";
  }
}
