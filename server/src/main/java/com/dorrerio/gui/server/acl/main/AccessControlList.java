/*
 * Sets up the server's access-control data and then hands out per-user AccessPrivileges. The
 * constructor runs a fixed chain of setup steps: topology tiers, default components and features,
 * system capabilities, system users, then preloading queries. After that,
 * getAccessPrivilegesForUser fills a user-name map the first time each user is asked for. Lookups,
 * putAccessPrivilagesInMap and updateAndSyncPrivileges all share that one map, and the refresh
 * rebuilds every entry already in it.
 */
package com.dorrerio.gui.server.acl.main;

import com.dorrerio.acl.dto.LDAPSettingDTO;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLCapabilityHandler;
import com.dorrerio.acl.main.ACLUserHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.tool.GenerateComponentsAndFeatures;
import com.dorrerio.acl.utils.ACLParseTopologyFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AccessControlList
{
    /**
     * Passed as the source name to every ACLLogger call; it stays null until setClassName is
     * called.
     */
    private String className;
    /**
     * Tier names read from the topology file; null if parsing failed.
     */
    private ArrayList <String> topologyTierList = null;
    /**
     * Cache of user name to privileges, filled lazily; only users already looked up or put are
     * present.
     */
    private HashMap <String, AccessPrivileges> hmUserAccessPrivilages = null;
    private LDAPSettingDTO ldapConfiguration = null;

    public AccessControlList() 
    {
        init();//This will initialize all the access control list
    }
    
    /**
     * The order matters: generateSystemCapabilities reads topologyTierList, so parsing must come
     * first. Each step catches its own exceptions, so one failing step does not stop the later
     * ones.
     */
    private void init ()//This will initialize all the access control list
    {
        try
        {
            configureLogger(); //Configuring Logger      
            // Created before any step that can fail, so later lookups do not hit a null map even
            // if setup partly fails.
            hmUserAccessPrivilages = new HashMap<String, AccessPrivileges>(); //initializing user map
            topologyTierList = parseTopologyAndGetTierList();    //This will parse the topology file and get the tier list
            generateDefCompAndFeatures();//This method will generate default Component and features list
            generateSystemCapabilities();//This will create and check system default capabilities if they are not already created.
            generateSystemGroupAndUser();//This will create and check system default group and user if they are not already created. 
            fireQueries(); //TO make available the data in cache 
        }
        catch (Exception ex)
        {
          ACLLogger.log(40000, className, "init", "Exception :-" , ex);
        }
    }
    
    /**
     * The query results are thrown away; the calls are made only for their side effects, and any
     * failure is logged, not rethrown.
     */
    private void fireQueries()
    {
        try
        {
            ACLQueries.getAllCapabilities();
            ACLQueries.getAllGroups();
            ACLQueries.getAllUsers();
            ACLQueries.getDefCompList();
        }
        catch(Exception ex)
        {
            ACLLogger.log(40000, className, "fireQueries", "Exception :-" , ex);
        }
    }
    
    private void generateSystemGroupAndUser()
    {
        try
        {
            ACLUserHandler aclUserHandler = new ACLUserHandler();
            aclUserHandler.createSystemUser();  
        }
        catch (Exception ex)
        {
            ACLLogger.log(40000, className, "generateSystemGroupAndUser", "Exception:-", ex);
        }
    }
    
    private void configureLogger()
    {
        try
        {
            ACLLogger.log(20000, className, "configureLogger", "method called.");
        }
        catch (Exception ex)
        {
            ACLLogger.log(40000, className, "configureLogger", ex.getMessage(), ex);
        }
    }
    
    /**
     * Unlike the other steps, a failure here is only printed to standard error and not sent to
     * ACLLogger.
     */
    private void generateSystemCapabilities()
    {
        try
        {
            ACLCapabilityHandler aclCapabilityHandler = new ACLCapabilityHandler(topologyTierList);
            aclCapabilityHandler.checkAndCreateSystemCapability();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void generateDefCompAndFeatures()
    {
        try
        {
            new GenerateComponentsAndFeatures().generateCompTable();
        }
        catch (Exception ex)
        {
          ACLLogger.log(40000, className, "generateDefCompAndFeatures", "Exception :-" , ex);
        }
    }

    /**
     * Returns null when the topology file cannot be read or parsed; that null is then passed on to
     * ACLCapabilityHandler.
     */
    private ArrayList <String> parseTopologyAndGetTierList()
    {
        ArrayList <String> tierList = null;
        try
        {
            ACLParseTopologyFile parseTopology = new ACLParseTopologyFile();
            tierList = parseTopology.getTierList();
        }
        catch (Exception ex)
        {
           ACLLogger.log(40000, className, "parseTopologyAndGetTierList", "Exception :-"  , ex);
        }
        return tierList;
    }

    public String getClassName()
    {
        return className;
    }

    public void setClassName(String className)
    {
        this.className = className;
    }

    public ArrayList <String> getTopologyTierList()
    {
        return topologyTierList;
    }

    public void setTopologyTierList(ArrayList <String> topologyTierList)
    {
        this.topologyTierList = topologyTierList;
    }
    
    /**
     * This method will return the access privileges for the passed user.
     * 
     * @param userName,for which we have to return access privileges.
     * @return The access privileges of given user.
     */
    public AccessPrivileges getAccessPrivilegesForUser(String userName)
    {
        AccessPrivileges accessPrivileges = null;
        String methodName = "getAccessPrivilegesForUser";
        try
        {
            // A null user name is looked up as the user "Dorrerio".
            if(userName == null)
            {
              ACLLogger.log(10000, className, methodName, "called with UserName as = " + userName + "  so replacing it with Dorrerio");
              userName = "Dorrerio";
            }

            // On the first request for a name, privileges are built and stored, so later calls
            // return the same instance until updateAndSyncPrivileges replaces it.
            if (hmUserAccessPrivilages.get(userName) == null)
 	    {
                ACLLogger.log(10000, className, methodName, "getting user =" + userName + " does not exist in privileges map.");
	        accessPrivileges = new AccessPrivileges(userName);
                hmUserAccessPrivilages.put(userName, accessPrivileges);
 	    }
            accessPrivileges = hmUserAccessPrivilages.get(userName);
        }
        catch(Exception ex)
        {
          ACLLogger.log(40000, className, methodName, "Exception :-"  , ex);
          // Callers get null on any failure, such as an exception from the AccessPrivileges
          // constructor, so they must check before use.
          accessPrivileges = null;
        }
 	return accessPrivileges;
    }

    public void setHmUserAccessPrivilages(HashMap <String, AccessPrivileges> hmUserAccessPrivilages)
    {
        this.hmUserAccessPrivilages = hmUserAccessPrivilages;
    }
    
    public void putAccessPrivilagesInMap(String userName, AccessPrivileges accessPrivileges)
    {
 	try
        {
            HashMap <String, AccessPrivileges> hmUserAccessPrivilagesTemp = null;
            // The map can be null after setHmUserAccessPrivilages(null), so it is created here and
            // stored both in the field and in the local reference.
            if (this.hmUserAccessPrivilages == null)
                hmUserAccessPrivilagesTemp = this.hmUserAccessPrivilages = new HashMap <String, AccessPrivileges>();
            else
                hmUserAccessPrivilagesTemp = this.hmUserAccessPrivilages;
            
            hmUserAccessPrivilagesTemp.put(userName, accessPrivileges);
 	}
        catch (Exception ex)
 	{
            ACLLogger.log(40000, className, "putAccessPrivilagesInMap", "Exception:-" , ex);
 	}
    }

    public LDAPSettingDTO getLdapConfiguration()
    {
        return ldapConfiguration;
    }

    public void setLdapConfiguration(LDAPSettingDTO ldapConfiguration)
    {
        this.ldapConfiguration = ldapConfiguration;
    }
    
     /**
      * Rebuilds privileges only for users already in the map, for example after their rights
      * change; users not yet looked up are built fresh on first request anyway.
      */
     public void updateAndSyncPrivileges()
    {
        try
        {
	
            for (Map.Entry<String, AccessPrivileges> entry : hmUserAccessPrivilages.entrySet()) 
            {
                String key = entry.getKey();
                AccessPrivileges value = entry.getValue();
                AccessPrivileges privileges = new AccessPrivileges(key);   
                // Replacing a value through Map.Entry is not a structural change, so the iteration
                // can continue without a ConcurrentModificationException.
                entry.setValue(privileges);
            }
     
        }
        catch(Exception ex)
        {
            ACLLogger.log(40000, className, "updateAndSyncPrivileges", "Exception:-" , ex);
        }
    }
    
    /**
     * This method will return the list of users which belong to same group .
     * @param caviUserName
     * @return 
     */
    public ArrayList <String> getUsersOfSameGroup(String caviUserName)
    {
      // Built fresh on each call and returned even after an exception, holding whatever names were
      // collected up to that point.
      ArrayList <String> listUsers = new ArrayList<String>();
      try
      {
        ACLUser aclUser = ACLQueries.getUserByUserName(caviUserName);
        // A name not found in the database gives an empty list rather than null.
        if(aclUser == null)
        {
          ACLLogger.log(10000, className, "getUsersOfSameGroup", "user =" + caviUserName + "is not available in DB.");
          return listUsers;
        }
        Set <ACLGroup> groupSet = aclUser.getGroupsList();
        // A user with no groups gets a list holding only their own name.
        if(groupSet == null || groupSet.size() == 0)   
        {
          listUsers.add(caviUserName);
          return listUsers;
        }  
        // Members of all of the user's groups are collected with no removal of duplicates. For
        // example, groups A {x, y} and B {y, z} give four entries with y twice, in the iteration
        // order of the sets. The caller appears in the result only if a group's user list contains
        // them.
        for(ACLGroup group : groupSet)
        {
          if(group == null)
          {
            ACLLogger.log(10000, className, "getUsersOfSameGroup", "Getting group object null so continuing the loop.");
            continue;
          }  
          Set <ACLUser>userSet = group.getUserList();
          if(userSet == null || userSet.size() == 0)
          {
            ACLLogger.log(10000, className, "getUsersOfSameGroup", "Getting user list size zero or null so continuing the loop.");
            continue;
          }  
          for(ACLUser user : userSet)
          {
            if(user == null)
              continue;
            listUsers.add(user.getUserName());
          }   
        }   
      } 
      catch(Exception ex)
      {
        ACLLogger.log(40000, className, "getUsersOfSameGroup", "Exception:-" , ex);
      }  
      return listUsers;
    }
}
