/*
 * Exposes a REST resource under /group that lists, saves and deletes user groups for a product
 * key. Each handler first reads the "cctx" request header through FetchCctxFromHeader, and when
 * that yields a map, its entries override the query parameters. In SAAS NDE mode the call is
 * forwarded with the same parameters to the matching path under the shared prefix. Otherwise, when
 * checkPrivileges accepts the product key, the work is done by a new ACLGroupHandler. Save and
 * delete then resync the shared DashboardServerStartup.accessControlList. Any exception is only
 * logged, so the caller receives null.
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
import javax.ws.rs.DefaultValue;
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
  private static final String className = "ACLGroupService";
  /**
   * Prefix for forwarded calls; for example, path + "group/save" gives
   * "/DashboardServer/acl/group/save".
   */
  private static String path = "/DashboardServer/acl/" ;
  /**
   * Static, so one ACLUtility instance is shared by every request to this resource.
   */
  private static ACLUtility aclUtility = new ACLUtility();
   
  /**
   * Injected by JAX-RS for the current request; each handler reads the "cctx" header from it.
   */
  @Context
  HttpServletRequest requestContext;
  
  @GET
  @Path("/getAllGroups")
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO getAllGroup(@QueryParam(value="productKey")String productKey, @QueryParam(value="username")String username)
  {
    ACLStatusDTO objACLStatus = null;
    try
    {
      // When the header yields a map, its "pk" value always replaces the productKey query
      // parameter, even if that value is null.
      HashMap cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
      if (cctx != null) {
        productKey = (String)cctx.get("pk");
      }
      // The username from the map is only a fallback, used when the query gave none or an empty
      // string.
      if (((username == null) || (username.isEmpty())) && (cctx != null)) {
        username = (String)cctx.get("u");
      }
      ACLLogger.log(10000, "ACLGroupService", "getAllGroup", " method called to get groups save in database.");
      if(SAASUtil.isSAASNDEMode())
      {
        HashMap map = new HashMap();
        map.put("productKey", productKey);
        map.put("username", username);
        
        objACLStatus = (ACLStatusDTO) SAASUtil.saasCall(path + "group/getAllGroups", "get", map, null, ACLStatusDTO.class);    
      }
      else if(aclUtility.checkPrivileges(productKey))
      {
          String domainName = null; 
          // The domain is the text after the first "@" and before any second one, so "name@dom"
          // gives "dom". A username without "@" leaves domainName null, and that null is passed on
          // to getAllGroupsFromDB.
          if ((username != null) && username.contains("@")) {
              domainName = username.split("@")[1];
          }
          objACLStatus = new ACLGroupHandler().getAllGroupsFromDB(domainName);
      }
    }
    catch (Exception ex)
    {
      ACLLogger.log(40000, "ACLGroupService", "getAllGroup", "Error while getting groups saved in DataBase" + ex);
    }
    return objACLStatus;
  }

  @POST
  @Path("/save")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public ACLStatusDTO saveGroups(ACLUserGroupMapContainer mapObj, @QueryParam(value="productKey")String productKey)
  {
    // Remains null when neither branch runs or when an exception is caught.
    ACLStatusDTO responseObj = null;
    try
    {
      HashMap cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
      if (cctx != null) {
        productKey = (String)cctx.get("pk");
      }
      ACLLogger.log(10000, "ACLGroupService", "saveGroups ", "method called to save group data in DB.");
      if(SAASUtil.isSAASNDEMode())
      {
        HashMap map = new HashMap();
        map.put("productKey", productKey);
        responseObj = (ACLStatusDTO) SAASUtil.saasCall(path + "group/save", "post", map, mapObj, ACLStatusDTO.class);
      }
      else if(aclUtility.checkPrivileges(productKey))
      {
          // The database write comes first so that updateAndSyncPrivileges rebuilds the in-memory
          // privileges from the saved groups.
          responseObj = new ACLGroupHandler().saveAllGroups(mapObj);
          DashboardServerStartup.accessControlList.updateAndSyncPrivileges();
          String[] keyArr = productKey.split(":");
      }
    }
    catch (Exception ex)
    {
      ACLLogger.log(40000, "ACLGroupService", "saveGroups", "Error while saving group in DataBase" + ex);
    }
    return responseObj;
  }

  @GET
  @Path("/delete")
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO deleteGroup(@QueryParam(value="id")int groupId, @QueryParam(value="productKey")String productKey)
  {
    ACLStatusDTO responseObj = null;
    try
    {
      HashMap cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
      if (cctx != null) {
        productKey = (String)cctx.get("pk");
      }
      ACLLogger.log(10000, "ACLGroupService", "deleteGroup ", "method called for group id = " + groupId);
      if(SAASUtil.isSAASNDEMode())
      {
        HashMap map = new HashMap();
        map.put("productKey", productKey);
        map.put("id", groupId);
        responseObj = (ACLStatusDTO) SAASUtil.saasCall(path + "group/delete", "get", map, null, ACLStatusDTO.class);
      }
      else if(aclUtility.checkPrivileges(productKey))
      {
          // As in saveGroups, the delete happens before the resync so the refreshed privileges no
          // longer include the removed group.
          responseObj = new ACLGroupHandler().deleteGroup(groupId);
          DashboardServerStartup.accessControlList.updateAndSyncPrivileges();
          String[] keyArr = productKey.split(":");
      }
    }
    catch (Exception ex)
    {
      ACLLogger.log(40000, "ACLGroupService", "deleteGroup", "method called for group id = " + groupId + " " + ex);
    }
    return responseObj;
  }
}
