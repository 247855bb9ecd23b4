/*
 * Exposes two GET endpoints under "/ldap" that read groups through the LDAP configuration instance
 * from ACLCommonUtils. One returns the groups of a single user in an ACLStatusDTO; the other
 * imports every LDAP group as a JSONObject. Exceptions do not escape. The user lookup answers with
 * status code 103, and the group import answers with "error" status and message fields.
 */
package com.dorrerio.gui.server.acl.services;

import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.utils.ACLCommonUtils;
import com.google.gson.JsonObject;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.json.simple.JSONObject;

@Path("/ldap")
public class LDAPSettingService {
  /**
   * Source tag passed to every ACLLogger call in this class.
   */
  private String className = "LDAPSettingService";

  /**
   * Pass LDAP User Name to get list of all groups for that user.
   * @param ldapUserName
   * @return
   */
  @GET
  @Path("/getGroupsForUser")
  @Produces({"application/json"})
  public ACLStatusDTO getLdapGroupOfUser(@QueryParam("search") String ldapUserName) {
    // ldap user name
    ACLLogger.log(20000, className, "getLdapGroupOfUser", "User name is = " + ldapUserName);

    JsonObject ldapGroupsForUser = new JsonObject();
    ACLStatusDTO aclStatusDTO = null;
    try {
      // The DTO from the LDAP configuration is returned as is, status code included.
      aclStatusDTO = ACLCommonUtils.getLDAPConfInstance().getGroupListInLdapForUser(ldapUserName);
    } catch (Exception e) {
      // On any exception a new DTO with status code 103 and no data replaces the result.
      aclStatusDTO = new ACLStatusDTO();
      aclStatusDTO.setStatusCode(103);
      ACLLogger.log(5000, className, "getLdapGroupOfUser", "Exception is = ", e);
      e.printStackTrace();
    }

    return aclStatusDTO;
  }

  /**
   * Get list of all groups of LDAP
   * @return object of JSONObject
   */
  @GET
  @Path("/getAllGroupsOfLdap")
  @Produces({"application/json"})
  public JSONObject getListOfGroupsInLdap() {
    JSONObject jsonObject = new JSONObject();
    try {
      // When the import throws, the assignment does not happen, so the catch adds its fields to
      // the empty object created above.
      jsonObject = ACLCommonUtils.getLDAPConfInstance().importGroupsFromLdap();
    } catch (Exception e) {
      jsonObject.put("status", "error");
      jsonObject.put("message", "Error occurred while fetching LDAP groups.");
      ACLLogger.log(5000, className, "getListOfGroupsInLdap", "Error while fetching groups from LDAP", e);
      e.printStackTrace();
    }
    return jsonObject;
  }

}
