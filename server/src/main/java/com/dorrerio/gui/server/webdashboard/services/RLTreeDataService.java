/*
 * Serves run-logic tree, group progress, user-flow and session-time data over REST under
 * /RLTreeDataService. Each endpoint reads query parameters or the request body, creates a new
 * RLTreeDataUtils and returns what it produces. Every method starts from an empty result and
 * returns that result, after printing the stack trace, if the helper throws.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.utils.RLTreeDataUtils;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

@Path("/RLTreeDataService")
public class RLTreeDataService {
    @Context
    private UriInfo context;
    private final String className = "RLTreeDataService";


    @GET
    @Path("/getTreeStructureData")
    @Produces("application/json")
    public HashMap demoservices() {
            // Served at /getTreeStructureData; the testRunNo, scenario and userName parameters
            // reach the helper without checks.
            HashMap data = new HashMap();
        try {
            String testRunNo = context.getQueryParameters().getFirst("testRunNo");
            String scenario= context.getQueryParameters().getFirst("scenario");
            String userName = context.getQueryParameters().getFirst("userName");
            RLTreeDataUtils rLTreeDataUtils = new RLTreeDataUtils();
            data = rLTreeDataUtils.getScenGroupData(testRunNo,scenario,userName);
            
            return data;

        } catch (Exception e) { e.printStackTrace();}
        return data;
    }
    
    
    @GET
    @Path("/getRunLogicProgressFroupData")
    @Produces("application/json")
    public ArrayList<String> getRunLogicProgressFroupData(){
        ArrayList<String> data = new ArrayList<String>();
        try {
            String testRunNo = context.getQueryParameters().getFirst("testRunNo");
            String scenario= context.getQueryParameters().getFirst("scenario");
            String userName = context.getQueryParameters().getFirst("userName");
            RLTreeDataUtils rLTreeDataUtils = new RLTreeDataUtils();
            // Both parts of the path must stay inside the TestRun tree, so testRunNo "1234" with
            // scenario "s1" passes while a scenario of "../../x" returns an empty list. Because of
            // String.valueOf, a missing parameter becomes the directory name "null" and is
            // accepted.
            if (!isWithin("TestRun", String.valueOf(testRunNo))
                    || !isWithin("TestRun" + "/" + testRunNo, String.valueOf(scenario))) {
                return data;
            }
            // The relative path is resolved against the process working directory.
            String datapath = "TestRun"+"/"+testRunNo+"/"+scenario;
             data = rLTreeDataUtils.getDataBasedOnGroup(userName,datapath);
        }catch(Exception e){
            e.printStackTrace();
        }
    return data;
    }
    
    /**
     * Normalizing removes "." and ".." segments before the comparison. Path.startsWith compares
     * whole name elements, so "TestRun2" is not inside "TestRun". A child of "" or "." resolves to
     * the base itself and is rejected, and "../other" normalizes to "other", which is also
     * rejected.
     */
    private static boolean isWithin(String base, String child) {
        java.nio.file.Path basePath = Paths.get(base).normalize();
        java.nio.file.Path resolved = Paths.get(base, child).normalize();
        return resolved.startsWith(basePath) && !resolved.equals(basePath);
    }

    @GET
    @Produces("application/json")
    @Path("/getUserFlowData")
        public LinkedHashMap< String, Object> getUserFlowData(@QueryParam(value = "testRun") int testRun, @QueryParam(value = "startTime") String startTime, @QueryParam(value = "endTime") String endTime, @QueryParam(value ="lastNMinute") int lastNMinute, @QueryParam(value ="testRunDataType") int testRunDataType)
            {
                // Missing int query parameters bind as 0 under JAX-RS before they reach the
                // helper.
                LinkedHashMap< String, Object> userFlow= new LinkedHashMap<>();
                try {
                    RLTreeDataUtils rLTreeDataUtils = new  RLTreeDataUtils();
                    userFlow=rLTreeDataUtils.getUserFlowDataFromTBTRD(testRun,startTime,endTime,lastNMinute,testRunDataType);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            return userFlow;
            }
    @POST
    @Path("/calculateSessionTime")
    @Produces("application/json")
    public HashMap<String,Object> calculateSessionTime(String conditionList){
    // The raw request body is handed to the helper as the condition list.
    HashMap<String,Object> SessionTimeJson= new HashMap<String, Object>();
    try {
        RLTreeDataUtils rLTreeDataUtils= new RLTreeDataUtils();
        SessionTimeJson= rLTreeDataUtils.calculateSessionTime(conditionList);
    } catch (Exception e) {
        e.printStackTrace();
    }
    return SessionTimeJson;
    }
}
