/*
 * Provides REST endpoints under /group that list, save and delete ACL groups. Each handler reads
 * the "cctx" request header and lets its "pk" and "u" entries replace the query parameters, then
 * logs the call. Next it either forwards the request through SAASUtil.saasCall to a path under
 * /DashboardServer/acl/ when SAASUtil.isSAASNDEMode() holds, or checks privileges with the shared
 * ACLUtility and passes the work to a new ACLGroupHandler. Save and delete then call
 * updateAndSyncPrivileges so the ACL state follows the database. An exception is logged, and the
 * handler returns whatever DTO it held by then, or null.
 */
package com.dorrerio.gui.server.acl.services;

import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLGroupHandler;
import com.dorrerio.gui.server.acl.main.ACLUtility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.SAASUtil;

@Path("/group")
public class ACLGroupService 
{
  /**
   * Tag passed as the class argument to every ACLLogger.log call.
   */
  private final static String className = "ACLGroupService";
  /**
   * Prefix of every forwarded path; for example "group/save" becomes
   * "/DashboardServer/acl/group/save".
   */
  private static String path = "/DashboardServer/acl/";
   /**
    * One static instance, shared by all requests, that runs the privilege check.
    */
   private static ACLUtility aclUtility = new ACLUtility();
   
  /**
   * Injected per request and read only for its "cctx" header.
   */
  @Context
  HttpServletRequest requestContext;
  
  /**
   * Returns every group, or only those of the domain after "@" in the username.
   */
  @GET
  @Path("/getAllGroups")    
  @Produces({MediaType.APPLICATION_JSON})
  public ACLStatusDTO getAllGroup(@QueryParam("productKey") String productKey, @QueryParam("username") String username) 
  {
    ACLStatusDTO  aclStatusDto = null;
    
   try {
           String cctxStr = requestContext.getHeader("cctx");
    HashMap<String,String> cctxHM = FetchCctxFromHeader.getCCTX(cctxStr);
    // Whenever the header parses to a map, its "pk" value replaces the query productKey, even with
    // null if that key is absent.
    if(cctxHM != null){
      productKey = cctxHM.get("pk");
    }
    
    if(cctxHM != null && (username == null || username.isEmpty() || "username".equals(username))){ // passing username == username means no data added in user field so extracting from cctx
      username = cctxHM.get("u");
    }   
    ACLLogger.log(10000,className,"getAllGroup"," method called to get groups save in database.");

    
    if(SAASUtil.isSAASNDEMode())
  {
    HashMap<String, Object> params = new HashMap();
    params.put("productKey", productKey);
    params.put("username", username);
    // Forwards to the remote getSaasGroups endpoint with both values as parameters, so the local
    // privilege check below is not reached on this path.
    return (ACLStatusDTO) SAASUtil.saasCall(path+"group/getSaasGroups","get",params,null,ACLStatusDTO.class);
  }
    
   // A failed check returns null, with no status DTO and no log entry.
   if(!(aclUtility.checkPrivileges(productKey))){
     return null;
   }      
   String grpName = null; // default group 

    // For example "user@tenant" gives grpName "tenant", and "a@b@c" gives "b". A name ending in
    // "@", such as "user@", splits into one token, so tokens[1] throws and the catch leads to a
    // null result. Without "@", grpName stays null.
    if(username != null && username.contains("@")){ // SAAS user
      String[] tokens = username.split("@");
      grpName = tokens[1];
    }
    ACLGroupHandler aclGroupHandler = new ACLGroupHandler();
    aclStatusDto = aclGroupHandler.getAllGroupsFromDB(grpName);  
   } catch (Exception ex) {
       ACLLogger.log(40000,className,"getAllGroup" ,"Error while getting groups saved in DataBase"+ex);      
    }

    return aclStatusDto;    
  }
  /**
   * Uses the same header handling and forwarding as getAllGroup, but passes the whole username to
   * getSaasGroupsFromDB instead of a domain.
   */
  @GET
  @Path("/getSaasGroups")    
  @Produces({MediaType.APPLICATION_JSON})
  public ACLStatusDTO getSaasGroup(@QueryParam("productKey") String productKey, @QueryParam("username") String username) 
  {
    ACLStatusDTO  aclStatusDto = null;
    
   try {
    String cctxStr = requestContext.getHeader("cctx");
    HashMap<String,String> cctxHM = FetchCctxFromHeader.getCCTX(cctxStr);
    if(cctxHM != null){
      productKey = cctxHM.get("pk");
    }
    
   if(cctxHM != null && (username == null || username.isEmpty() || "username".equals(username))){ // passing username == username means no data added in user field so extracting from cctx
      username = cctxHM.get("u");
    }   
    
    ACLLogger.log(10000,className,"getSaasGroups"," method called to get groups save in database for saas user.");
    
    if(SAASUtil.isSAASNDEMode())
  {
    HashMap<String, Object> params = new HashMap();
    params.put("productKey", productKey);
    params.put("username", username);
    return (ACLStatusDTO) SAASUtil.saasCall(path+"group/getSaasGroups","get",params,null,ACLStatusDTO.class);
  }
   
   if(!(aclUtility.checkPrivileges(productKey))){
     return null;
   }      
   
    ACLGroupHandler aclGroupHandler = new ACLGroupHandler();
    aclStatusDto = aclGroupHandler.getSaasGroupsFromDB(username);  
   } catch (Exception ex) {
       ACLLogger.log(40000,className,"getSaasGroups" ,"Error while getting groups saved in DataBase"+ex);      
    }

    return aclStatusDto;    
  }
  
  /**
   * Saves the posted group mapping under the acting username.
   */
  @POST
  @Path("/save")    
  @Produces({MediaType.APPLICATION_JSON})
  @Consumes({MediaType.APPLICATION_JSON})
  public ACLStatusDTO saveGroups(ACLUserGroupMapContainer userGroupMapContainer,@QueryParam("productKey") String productKey, @QueryParam("username") String username)
  { 
    ACLStatusDTO  aclStatusDto = null;
    
   try {
   String cctxStr = requestContext.getHeader("cctx");
    HashMap<String,String> cctxHM = FetchCctxFromHeader.getCCTX(cctxStr);
    // Unlike the GET handlers, this replaces username with the header's "u" value whenever the map
    // exists, even if a username was passed.
    if(cctxHM != null){
      productKey = cctxHM.get("pk");
      username = cctxHM.get("u");
    }   
    
    
    ACLLogger.log(10000,className,"saveGroups " ,"method called to save group data in DB.");
    
    if(SAASUtil.isSAASNDEMode())
  {
    HashMap<String, Object> params = new HashMap();
    params.put("productKey", productKey);
    params.put("username", username);
    // The posted container is forwarded as the request body.
    return (ACLStatusDTO) SAASUtil.saasCall(path+"group/save","post",params,userGroupMapContainer,ACLStatusDTO.class);
  }
    
   if(!(aclUtility.checkPrivileges(productKey))){
     return null;
   }     
   
    ACLGroupHandler aclGroupHandler = new ACLGroupHandler();
    
    aclStatusDto = aclGroupHandler.saveAllGroups(userGroupMapContainer,username); 
     
    // Runs only after saveAllGroups returns; if it throws, the catch logs the error and the DTO
    // from the save is still returned.
    DashboardServerStartup.accessControlList.updateAndSyncPrivileges();   
    String array[] = productKey.split(":");
    
   } catch (Exception ex) {
       ACLLogger.log(40000,className,"saveGroups" ,"Error while saving group in DataBase"+ex);      
    }     

    return aclStatusDto;
  }  
  
  
  /**
   * Deletes one group by numeric id; JAX-RS binds a missing id parameter to 0 for an int.
   */
  @GET
  @Path("/delete")    
  @Produces({MediaType.APPLICATION_JSON})    
  public ACLStatusDTO deleteGroup(@QueryParam("id") int groupId, @QueryParam("productKey") String productKey)
  {
    ACLStatusDTO  aclStatusDto = null;
    
   try {
   String cctxStr = requestContext.getHeader("cctx");
    HashMap<String,String> cctxHM = FetchCctxFromHeader.getCCTX(cctxStr);
    if(cctxHM != null){
      productKey = cctxHM.get("pk");
    }   
    ACLLogger.log(10000,className,"deleteGroup " ,"method called for group id = "+groupId);
    if(SAASUtil.isSAASNDEMode())
  {
    HashMap<String, Object> params = new HashMap();
    params.put("productKey", productKey);
    params.put("id", groupId);
    // The delete is forwarded with "get", matching this endpoint's HTTP method.
    return (ACLStatusDTO) SAASUtil.saasCall(path+"group/delete","get",params,null,ACLStatusDTO.class);
  }
    
   if(!(aclUtility.checkPrivileges(productKey))){
     return null;
   }     
   
    ACLGroupHandler aclGroupHandler = new ACLGroupHandler();       
    aclStatusDto = aclGroupHandler.deleteGroup(groupId);
    //for any delete we need to update ACL variables
    DashboardServerStartup.accessControlList.updateAndSyncPrivileges();
    String array[] = productKey.split(":");

   } catch (Exception ex) {
       // Includes the group id so a failed delete can be traced in the log.
       ACLLogger.log(40000,className,"deleteGroup" ,"method called for group id = "+groupId+" "+ex);      
    }     

    return aclStatusDto;
  }

}
