package com.dorrerio.gui.server.acl.main;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.model.DefaultComponents;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.FeaturePermissionDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import pac1.Bean.Config;

/**
 * Failed-login counts and lockout end times live in two static maps keyed by the exact user name
 * string. They last for the life of the process and are shared by every caller.
 */
public class ACLUtility
{
    private static final String SECURITY_KEYWORD = "securityEnableMode";
    private static final String FEATURE          = "AccessControl";
    private static final String COMPONENT        = "ProductUI";
    /**
     * Number of failed logins per user name. The entry is removed only by resetCounter.
     */
    private static HashMap<String, Integer> counterMap = new HashMap<String, Integer>();
    /**
     * Lockout end time per user name, in epoch milliseconds.
     */
    private static HashMap<String, Long> timeoutMap = new HashMap<String, Long>();

    /**
     * This method is for getting capabilityDTO from query
     * and convert into capability.
     */
    public static void capabilityDTOtoCapability(Set <ACLCapability> set, ArrayList <HashMap <String, Object>> listCaps)
    {
	for (HashMap <String, Object> hmAllCaps : listCaps)
	{
	    ACLCapability aclCap = new ACLCapability();
	    // Concatenating with "" turns a missing value into the text "null" instead of throwing.
	    aclCap.setCapabilityName(hmAllCaps.get("capabilityName") + "");
	    // A missing or non-numeric id throws NumberFormatException here, which stops the loop part
	    // way through.
	    aclCap.setCapabilityId(Integer.parseInt(hmAllCaps.get("capabilityID") + ""));
	    aclCap.setCapabilityDesc(hmAllCaps.get("capabilityDesc") + "");
	    aclCap.setCapabilityType(hmAllCaps.get("capabilityType") + "");
	    HashMap <String, ArrayList <HashMap <String, Object>>> totalPermissions = (HashMap <String, ArrayList <HashMap <String, Object>>>) hmAllCaps.get("permissions");
	    // Only the first row of resTableData is read. An empty list or a missing key throws.
	    String saasPer = totalPermissions.get("resTableData").get(0).get("capabilityPermissionForSAAS") + "";
	    aclCap.setPermissionType(saasPer);
	    set.add(aclCap);
	}

    }

    /**
     * Fills aclUser from the master entry whose name matches ignoring case. With no match the user
     * is left unchanged; with several matches the last one wins.
     */
    public static void aclStatusToaclUser(ACLUser aclUser, ArrayList <HashMap <String, Object>> listOfMasterUsers)
    {

	for (HashMap <String, Object> hsMasterUser : listOfMasterUsers)
	{
	    String masterUserName = hsMasterUser.get("name") + "";
	    String nameOfuserWhichIwantToFind = aclUser.getUserName();
	    if (!((masterUserName).equalsIgnoreCase(nameOfuserWhichIwantToFind)))
	    {
		continue;
	    }
	    int masterUserId = Integer.parseInt(hsMasterUser.get("id") + "");
	    aclUser.setUserId(masterUserId);
	    aclUser.setUserType(hsMasterUser.get("type") + "");
	    aclUser.setUserdN(hsMasterUser.get("dn") + "");
	    aclUser.setUserEMail(hsMasterUser.get("email") + "");
	    aclUser.setUserMobileNo(hsMasterUser.get("mobile") + "");
	    HashMap <String, ArrayList <HashMap <String, Object>>> groupAndCap = (HashMap <String, ArrayList <HashMap <String, Object>>>) hsMasterUser.get("mapping");
	    ArrayList <HashMap <String, Object>> listGroup = groupAndCap.get("group");
	    ArrayList <HashMap <String, Object>> listCap = groupAndCap.get("capability");

	    Set <ACLGroup> lstGroup = new HashSet <ACLGroup>();
	    Set <ACLCapability> setCap = new HashSet <ACLCapability>();

	    for (HashMap <String, Object> hashMap : listCap)
	    {
		ACLCapability aclCapability = new ACLCapability();
		aclCapability.setCapabilityId(Integer.parseInt(hashMap.get("id") + ""));
		aclCapability.setCapabilityName(hashMap.get("name") + "");
		aclCapability.setCapabilityDesc(hashMap.get("description") + "");
		setCap.add(aclCapability);
	    }

	    for (HashMap <String, Object> hashMap : listGroup)
	    {
		ACLGroup aclGroup = new ACLGroup();
		aclGroup.setGroupName(hashMap.get("name") + "");
		aclGroup.setGroupId(Integer.parseInt(hashMap.get("id") + ""));
		aclGroup.setGroupType(hashMap.get("type") + "");
		aclGroup.setGroupDesc(hashMap.get("description") + "");
		// Every group gets the same set instance, built from the user's own capability mapping. A
		// change to one group's capabilities shows in all of them.
		aclGroup.setListCapabilities(setCap);
		lstGroup.add(aclGroup);
	    }
	    // Replaces the user's group set rather than merging into it.
	    aclUser.setGroupsList(lstGroup);
	}
    }

    /**
     * This method will give features and their permission of configured components for user
     * 
     * @param accessPrivileges
     * @return map of component name to its features and permissions, null on failure
     */
    public static HashMap <String, ArrayList <FeaturePermissionDTO>> getAllFeaturePermission(AccessPrivileges accessPrivileges)
    {
	// Any exception discards the partial result and returns null, never a half-filled map.
	HashMap <String, ArrayList <FeaturePermissionDTO>> hmFeatPerm = null;
	try
	{
	    ArrayList <DefaultComponents> defCompList = ACLQueries.getDefCompList();
	    hmFeatPerm = new HashMap <String, ArrayList <FeaturePermissionDTO>>();
	    for (int i = 0; i < defCompList.size(); i++)
	    {
		DefaultComponents defaultComponents = defCompList.get(i);
		String compName = defaultComponents.getComponentName();
		ArrayList <FeaturePermissionDTO> featurePermissionDTO = new ArrayList <FeaturePermissionDTO>();
		ArrayList <String> featureList = accessPrivileges.getFeaturesListByComponent(compName);
		for (int j = 0; j < featureList.size(); j++)
		{
		    String featureName = featureList.get(j);
		    int permission = accessPrivileges.getFeatureAccessibility(compName, featureName);
		    FeaturePermissionDTO permDTO = new FeaturePermissionDTO();
		    permDTO.setFeature(featureName);
		    permDTO.setPermission(permission);
		    featurePermissionDTO.add(permDTO);
		}
		// If two components share a name, the later one overwrites the earlier.
		hmFeatPerm.put(compName, featurePermissionDTO);
	    }
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	    hmFeatPerm = null;
	}
	return hmFeatPerm;
    }

    /**
     * increase the failed logins counter for user
     */
    public static synchronized void updateCounter(String userName)
    {
        if (counterMap.get(userName) != null)
            counterMap.put(userName, Integer.valueOf(counterMap.get(userName).intValue() + 1));  
        else 
            counterMap.put(userName, 1);
    }
    
    /**
     * This method is intended to reset the failed logins counter on success
     * @param: username
     * @return: void
     */
    public static synchronized void resetCounter(String userName)
    {
      // Clears both the count and any running lockout, so the next failure starts again at 1.
      if (counterMap.get(userName) != null)
            counterMap.remove(userName);
      if (timeoutMap.get(userName) != null)
            timeoutMap.remove(userName);  
    }


    /**
     * check whether the counter of given user exceeds max number of tries allowed
     * @param: userName
     * @return: true(if lockout duration has started)/false(if intended to increase the counter)
     */  
    public static synchronized boolean checkCounter(String userName)
    {
        // With the defaults of 1800 s and 5 tries, a user whose count is 5 is locked until now +
        // 1,800,000 ms. A count below 5 returns false and is left unchanged.
        long currentTime     = System.currentTimeMillis();
        // Config.getIntValue returns a String here, and a non-numeric setting makes the parse
        // below throw.
        String  timeout      = Config.getIntValue("loginTimeout", "1800"); //in seconds
        int     expiredTries = Integer.parseInt(Config.getIntValue("numberOfTries","5")); //by default 5
        long timeInMillis    = (Long.parseLong(timeout))*1000;
        /*if current time has not reached lockout end time, then don't increase counter and return true*/
        if (timeoutMap.get(userName) != null && timeoutMap.get(userName) > currentTime)
        {
            return true;
        }
        /*if current time has passed lockout end time, then check if max failed counter was reached*/
        else
        {
            if (counterMap.get(userName) != null)
            {
                //next attempt would exceed the allowed tries
                if(counterMap.get(userName) + 1 > expiredTries)
                {
                    // The Integer is unboxed, so this compares values, not references.
                    if (counterMap.get(userName) == expiredTries) //if it was the last allowed unsuccessful attempt then lock out user for given duration
                    { 
                        timeoutMap.put(userName, currentTime+timeInMillis);
                        return true;
                    }
                    else
                    {
                        // A count already above the limit restarts at 1 without a lockout.
                        counterMap.put(userName, 1); //set counter to 1 and return false 
                    }
                }
            }
        }

        return false;
    }

    /*checks whether the lockout period of the user is still running*/
    public static synchronized boolean isUserLocked(String userName)
    {
      long currentTime = System.currentTimeMillis();
      if (timeoutMap.get(userName) != null && timeoutMap.get(userName) > currentTime)
        return true;
      else
        return false;
    }

   
    /**
     * This method will check the access control privileges of the given user
     * 
     * @return true if security is disabled or the user has enough access
     */
    public boolean checkPrivileges(String userName)
    {
	// Access control is enforced only when the setting is exactly "1". Any other value lets every
	// user through.
	if (Config.getIntValue(SECURITY_KEYWORD, "0").equals("1"))
	{
	    // Only the part before the first ':' is used as the user name. The level must be strictly
	    // greater than 4.
	    if (DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName.split(":")[0]).getFeatureAccessibility(COMPONENT, FEATURE) > 4)
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}
	return true;
    }

    /**
     * True when the session key is of the named user itself, or checkPrivileges lets its user
     * through (access control right, or security disabled).
     */
    public boolean isOwnUserOrAdmin(String productKey, String userName)
    {
	return checkPrivileges(productKey) || productKey.split(":")[0].equals(userName);
    }
}
