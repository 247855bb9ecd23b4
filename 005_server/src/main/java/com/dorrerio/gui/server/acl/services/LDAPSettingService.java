/*
 * Serves REST endpoints under "/ldap" that read groups from the LDAP configuration given by
 * ACLCommonUtils.getLDAPConfInstance(), either for one user or for the whole directory. Each
 * endpoint returns the configuration's ACLStatusDTO. If that call throws, it returns a new DTO
 * with status code 103 instead.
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
import javax.ws.rs.core.MediaType;

@Path("/ldap")
public class LDAPSettingService {
  
  private String className = "LDAPSettingService";
  
  @GET
  @Path("/getGroupsForUser")
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO getLdapGroupOfUser(@QueryParam("search") String search)
  {
    // The search term is logged before the lookup, so it is recorded even when the lookup fails.
    ACLLogger.log(20000, className, "getLdapGroupOfUser", "User name is = "+search);
    ACLStatusDTO statusDTO = null;
    JsonObject jsonObject = new JsonObject();
    try
    {
      // The search text is passed to the LDAP configuration unchanged, and its DTO becomes the
      // response.
      statusDTO = ACLCommonUtils.getLDAPConfInstance().getGroupListInLdapForUser(search);
    }
    catch(Exception e)
    {
      statusDTO = new ACLStatusDTO();
      // Code 103 is the only sign of failure the caller receives, because the new DTO carries no
      // data.
      statusDTO.setStatusCode(103);
      ACLLogger.log(5000, className, "getLdapGroupOfUser", "Exception is = ", e);
      e.printStackTrace();
    }
    return   statusDTO;
  }
  
  @GET
  @Path("/getAllGroupsOfLdap")
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO getListOfGroupsInLdap()
  {
    ACLStatusDTO statusDTO = null;
    try
    {
      // Asks the LDAP configuration for every group it holds, and its DTO becomes the response.
      statusDTO = ACLCommonUtils.getLDAPConfInstance().getAllGroupsInLDap();

    }
    catch(Exception e)
    {
      statusDTO = new ACLStatusDTO();
      // The same code 103 is used here, so both endpoints report failures alike.
      statusDTO.setStatusCode(103);
      ACLLogger.log(5000, className, "getListOfGroupsInLdap", "Exception is = ", e);
      e.printStackTrace();
    }
    return   statusDTO;
  }

}
