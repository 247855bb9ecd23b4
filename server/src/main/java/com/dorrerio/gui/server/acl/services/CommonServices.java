/*
 * JAX-RS resource under /commonServices with two GET endpoints that return, as JSON, the
 * scenarios, or the projects and sub-projects, a named user may access. Both take the same steps.
 * They take the product key from the cctx header when it carries one and return null when the
 * isOwnUserOrAdmin check fails. They then fetch the user's privileges from the shared access
 * control list held by the startup class, creating and storing them on first use. Finally they
 * pass the ProductUI Scenario privileges to a new ACLHandler to build the list.
 */
package com.dorrerio.gui.server.acl.services;

import com.dorrerio.acl.main.ACLHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.ACLUtility;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import pac1.Bean.FetchCctxFromHeader;

@Path("/commonServices")
public class CommonServices
{
    private static final String className = "CommonServices";
    private static ACLUtility aclUtility = new ACLUtility();

    /**
     * Injected per request by JAX-RS; read here only for the cctx header.
     */
    @Context
    HttpServletRequest requestContext;

    /*
     * This api will get all the Scenarios which are accessible to user. 
     */
    @GET
    @Path("/getAccessScenarioList")
    @Produces(MediaType.APPLICATION_JSON)
    public ArrayList getScenarioList(@QueryParam("strArgs") String strArgs, @QueryParam("productKey") String productKey)
    {
        // A pk entry in the header's context overrides the productKey query parameter; when the
        // header is absent or has no pk, the query parameter is used as sent.
        HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
        if(cctxMap != null && cctxMap.get("pk") != null)
            productKey = (String) cctxMap.get("pk");
        // Another user's list only for a user with the access control right.
        if(!aclUtility.isOwnUserOrAdmin(productKey, strArgs))
            return null;
        ACLHandler aclHandlerObj = new ACLHandler();
        AccessControlList aclList = DashboardServerStartup.accessControlList; 
        AccessPrivileges userPrivileges = aclList.getAccessPrivilegesForUser(strArgs);
        // The first request for a user with no cached privileges builds them and stores them in
        // the shared list, so later calls for the same user reuse that object.
        if(userPrivileges == null)
        {
            userPrivileges = new AccessPrivileges(strArgs); 
            aclList.putAccessPrivilagesInMap(strArgs,userPrivileges);
        }
        // The second endpoint passes the same true, ProductUI and Scenario arguments, so both
        // lists come from the same privilege selection.
        return aclHandlerObj.getListOfAccessibleScenarios(userPrivileges.getPrivileges(true,"ProductUI","Scenario"));
    }
    
    /*
     * This api will return the list of Projects and Sub-projects for which the user is granted access for
     */
    @GET
    @Path("/getProjectAndSubProjectList")
    @Produces(MediaType.APPLICATION_JSON)
    public ArrayList getProjectSubProjectList(@QueryParam("strArgs") String strArgs, @QueryParam("productKey") String productKey)
    {
        HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
        if(cctxMap != null && cctxMap.get("pk") != null)
            productKey = (String) cctxMap.get("pk");
        // Another user's list only for a user with the access control right.
        if(!aclUtility.isOwnUserOrAdmin(productKey, strArgs))
            return null;
        ACLHandler aclHandlerObj = new ACLHandler();
        AccessControlList aclList = DashboardServerStartup.accessControlList; 
        AccessPrivileges userPrivileges = aclList.getAccessPrivilegesForUser(strArgs);
        if(userPrivileges == null)
        {
            userPrivileges = new AccessPrivileges(strArgs); 
            aclList.putAccessPrivilagesInMap(strArgs,userPrivileges);
        }
        return aclHandlerObj.getListOfProjectAndSubProject(userPrivileges.getPrivileges(true,"ProductUI","Scenario"));
    }
}
