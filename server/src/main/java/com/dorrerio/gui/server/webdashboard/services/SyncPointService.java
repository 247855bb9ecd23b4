/*
 * A JAX-RS resource at /SyncPointService that exposes sync point data to the web dashboard over
 * GET and POST endpoints. Every endpoint follows the same pattern. It logs the call, delegates to
 * a fresh SyncPointDataHandler, Util or SyncPointTestRunData, and logs the elapsed milliseconds.
 * It returns the helper's string unchanged, and on any exception it logs at level 40000 and
 * returns a JSON object whose only key is "error". GET endpoints read their inputs from query
 * parameters on the injected UriInfo, while POST endpoints take the raw request body as a string.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.main.SyncPointDataHandler;
import com.dorrerio.gui.server.webdashboard.main.SyncPointTestRunData;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.Util;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.SyncPointExtLogger;

@Path("/SyncPointService")
public class SyncPointService 
{
  /**
   * Injected by the JAX-RS runtime; the GET endpoints read their query parameters from it, so it
   * must not be used outside a request.
   */
  @Context
  private UriInfo info;
  
  /**
   * Passed as the class tag on every log call so log lines can be filtered by this resource.
   */
  private String className = "SyncPointService";
  /**
   * Only getDashboardTRData uses this shared object; every other method builds a local one, and
   * each failure overwrites the single "error" key.
   */
  JSONObject error = new JSONObject();
  
  /**
   * Only ever assigned the empty string in this class, so every "called by" log message ends with
   * no name.
   */
  private String user = "";

    /**
     * Hands the whole request body to appendedData in "add" mode and returns the handler's string
     * without parsing or validating it.
     */
    @POST
    @Path("/addSyncPointData")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String addSyncPointData(String data) 
    {
      String ret;
      JSONObject json = new JSONObject(); 
		
      try {
        long startTime = System.currentTimeMillis();
        // Level 20000 is used for entry and timing messages and 40000 for failures throughout this
        // class.
        SyncPointExtLogger.log(20000, className, "addSyncPointData", "addSyncPointData service called by " + user);
        SyncPointDataHandler obj = new SyncPointDataHandler();	

        ret = obj.appendedData(data, "add");
        long endTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "addSyncPointData", "addSyncPointData service called by " + user +  " took " + (endTime - startTime) + " ms");
      } catch (Exception ex) {
        SyncPointExtLogger.log(40000, className, "addSyncPointData", "Error processing service addSyncPointData called by " + user + " Reason:" + ex.getMessage(), ex);
        // If the exception carries no message, getMessage is null and the "error" value is null.
        json.put("error", ex.getMessage());
        return json.toString();
      }
      return ret;
    }

 
    /**
     * Served at /updateRow. It is the same flow as addSyncPointData, but the handler is told
     * "update" so it can treat the body as a change to an existing row.
     */
    @POST
    @Path("/updateRow")
    @Produces(MediaType.APPLICATION_JSON)
    @Compress
    public String updateGroupDetails(String newData) {
      JSONObject json = new JSONObject();
      String ret; 
      try {
        long startTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "updateGroupDetails", "updateGroupDetails service called by " + user);
       SyncPointDataHandler obj = new SyncPointDataHandler();	
        // The mode string is the only difference from the add path; both share appendedData.
        ret = obj.appendedData(newData, "update");
        long endTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "updateGroupDetails", "updateGroupDetails service called by " + user +  " took " + (endTime - startTime) + " ms");
      } catch (Exception ex) {
        SyncPointExtLogger.log(40000, className, "updateGroupDetails", "Error processing service updateGroupDetails called by " + user + " Reason:" + ex.getMessage(), ex);
        json.put("error", ex.getMessage());
        return json.toString();
      }
      return ret;
    }
    
    /**
     * Deletes the posted row through the shared delete/release/activate handler method.
     */
    @POST
    @Path("/delSyncPointData")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
   
    public String delSyncPointData(String rowdata) 
    {	
      String a;
      JSONObject json = new JSONObject();
      long startTime;
      try {
        startTime = System.currentTimeMillis(); 
        SyncPointExtLogger.log(20000, className, "delSyncPointData", "delSyncPointData service called by " + user );
        SyncPointDataHandler obj = new SyncPointDataHandler();	
        // The fixed status "91" goes with the "delete" action; releaseSyncPointData uses "90" with
        // "release" on the same method.
        a = obj.eventDeleteReleaseActivateInactivate(rowdata, "91", "delete");
       
        long endTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "delSyncPointData", "delSyncPointData service called by " + user +  " took " + (endTime - startTime) + " ms");
      } catch (Exception ex) {
        SyncPointExtLogger.log(40000, className, "delSyncPointData", "Error processing service delSyncPointData called by " + user + " Reason:" + ex.getMessage(), ex);
        json.put("error", ex.getMessage());
        return json.toString();
      }
      return a;
    }


// To fetch Group data
    @GET
    @Path("/getGroupData")
    @Compress
    public String getGroupDataDetails() 
    {
        // The result starts as null, but it is only returned after getGroupData has assigned it,
        // because the catch block returns early.
        String a = null;
        JSONObject json = new JSONObject();
        long startTime;
        String testRun; 
        try {
          startTime = System.currentTimeMillis();
          // MultivaluedMap.getFirst returns null when testRunNum is absent, and that null is
          // passed straight to getGroupData.
          testRun = info.getQueryParameters().getFirst("testRunNum");
          
          SyncPointExtLogger.log(20000, className, "getGroupDataDetails", "getGroupDataDetails service called by " + user);
          a = new SyncPointDataHandler().getGroupData(testRun);
          long endTime = System.currentTimeMillis();
          SyncPointExtLogger.log(20000, className, "getGroupDataDetails", "getGroupDataDetails service called by " + user +  " took " + (endTime - startTime) + " ms");
        } catch (Exception ex) {
          SyncPointExtLogger.log(40000, className, "getGroupDataDetails", "Error processing service getGroupDataDetails called by " + user + " Reason:" + ex.getMessage(), ex);
          json.put("error", ex.getMessage());
          return json.toString();
        }
        return a;
    }
    
    //To create a json to display all checked test run in group's dropdown
    @GET
    @Path("/getTestRunData")
    @Compress
    public String getTestRunData() {
      // Takes no parameters; the handler decides which test runs to list.
      String a;
      JSONObject json = new JSONObject();
      long startTime;
      
        try {
          startTime = System.currentTimeMillis();
          SyncPointExtLogger.log(20000, className, "getTestRunData", "getTestRunData service called by " + user);
          a = new SyncPointDataHandler().getTestRunData();
          long endTime = System.currentTimeMillis();
          SyncPointExtLogger.log(20000, className, "getTestRunData", "getTestRunData service called by " + user +  " took " + (endTime - startTime) + " ms");
        } catch (Exception ex) {
          SyncPointExtLogger.log(40000, className, "getTestRunData", "Error processing service getTestRunData called by " + user + " Reason:" + ex.getMessage(), ex);
          json.put("error", ex.getMessage());
          return json.toString();
        }
        return a;
    }
     
    @GET
    @Path("/syncPointDetailsData")
    @Compress
    public String syncPointDetailsData() {
    String a;
    JSONObject json = new JSONObject();
    long startTime;
    long endTime;
    // Timing and the entry log sit outside the try, so a failure in the logger itself propagates
    // instead of producing the error JSON.
    startTime = System.currentTimeMillis();
    SyncPointExtLogger.log(20000, className, "syncPointDetailsData", "syncPointDetailsData service called by " + user);
    
      try {
          SyncPointDataHandler obj = new SyncPointDataHandler();
          // As in getGroupDataDetails, a missing testRunNum reaches getSyncPointData as null.
          String testRunNum = info.getQueryParameters().getFirst("testRunNum");        
          a = obj.getSyncPointData(testRunNum);
          endTime = System.currentTimeMillis();
          SyncPointExtLogger.log(20000, className, "syncPointDetailsData", "syncPointDetailsData service called by " + user +  " took " + (endTime - startTime) + " ms");
      } catch (Exception ex) {
          SyncPointExtLogger.log(40000, className, "syncPointDetailsData", "Error processing service syncPointDetailsData called by " + user + " Reason:" + ex.getMessage(), ex);
          json.put("error", ex.getMessage());
          return json.toString();
      }
      return a;
    } 
    
    // To update the active inactive status of eventData
    @POST
    @Path("/activeSyncPointData")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String activeInactiveSyncPointData(String data) {
    // The status passed to the handler is derived from the request body rather than being fixed as
    // in release and delete.
    String status;
    JSONObject json = new JSONObject();
    long startTime; 
    
    startTime = System.currentTimeMillis();        
       
    try {
        status = "";
        SyncPointDataHandler obj = new SyncPointDataHandler();	
        JSONParser parser = new JSONParser(); 
        // The body must be a JSON object whose "selectedBox" member is itself an object. If
        // "selectedBox" is missing, the get on null throws, and the catch returns the error JSON.
        JSONObject jsonObject = (JSONObject) parser.parse(data);
        JSONObject selectedBox = (JSONObject) jsonObject.get("selectedBox");
        // Appending "" turns a missing column "3" into the text "null", which matches neither
        // branch below.
        String col3 = selectedBox.get("3")+"";

        // For example, {"selectedBox":{"3":"Yes"}} gives status "0" and "No" gives "1". Any other
        // value leaves status as the empty string, which is still sent to the handler.
        if(col3.equals("Yes"))
          status = "0";
        else if(col3.equals("No"))
          status = "1";

        SyncPointExtLogger.log(20000, className, "activeInactiveSyncPointData", "activeInactiveSyncPointData service called by " + user + ". active(1) or Inactive(0). To update Status" + status);
	// The full original body is sent, not just selectedBox. The data parameter is reused to hold
	// the handler's reply, which is what this method returns.
	data = obj.eventDeleteReleaseActivateInactivate(data, status, "activate");
        long endTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "activeInactiveSyncPointData", "activeInactiveSyncPointData service called by " + user +  " took " + (endTime - startTime) + " ms");
       
      } catch (Exception ex) {
        SyncPointExtLogger.log(40000, className, "activeInactiveSyncPointData", "Error processing service activeInactiveSyncPointData called by " + user + " Reason:" + ex.getMessage(), ex);
        json.put("error", ex.getMessage());
        return json.toString();
    }
    return data;
    }
   
    // To update the release/hold status of eventData
    @POST
    @Path("/releaseSyncPointData")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String releaseSyncPointData(String data) {
    String a;
    String status;
    JSONObject json = new JSONObject();
    long startTime; 
    
    startTime = System.currentTimeMillis();        
       
    try 
    {
      // The release action always uses status "90"; nothing from the body influences it here.
      status = "90";
    	SyncPointDataHandler obj = new SyncPointDataHandler();
      SyncPointExtLogger.log(20000, className, "releaseSyncPointData", "releaseSyncPointData service called by " + user + ". active(1) or Inactive(0). To update Status" + status);
	    // The raw body is forwarded unparsed, so any format checking happens inside the handler.
	    a = obj.eventDeleteReleaseActivateInactivate(data, status, "release");
      long endTime = System.currentTimeMillis();
      SyncPointExtLogger.log(20000, className, "releaseSyncPointData", "releaseSyncPointData service called by " + user +  " took " + (endTime - startTime) + " ms");
    } catch (Exception ex) {
      SyncPointExtLogger.log(40000, className, "releaseSyncPointData", "Error processing service activeInactiveSyncPointData called by " + user + " Reason:" + ex.getMessage(), ex);
      json.put("error", ex.getMessage());
      return json.toString();
    }
    return a;
    }
    
    // To fetch eventLog json
    @GET
    @Path("/getEventLogData")
    @Produces(MediaType.APPLICATION_JSON)
    @Compress
    public String getEventLogData() {
        // The entry log runs before the try, so only failures from parameter reading onward are
        // turned into error JSON.
        String a;
        JSONObject json = new JSONObject();
        long startTime, endTime;
         startTime = System.currentTimeMillis();    
         SyncPointExtLogger.log(20000, className, "getEventLogData", "getEventLogData service called by " + user);
        try {
            Util obj = new Util();
            // All seven parameters are optional at this layer; each absent one is passed as null
            // to getSyncPointEventData in this fixed positional order.
            String testRunNum = info.getQueryParameters().getFirst("testRunNum");
            String index = info.getQueryParameters().getFirst("index");
            String group = info.getQueryParameters().getFirst("group");
            String type = info.getQueryParameters().getFirst("type");
            String name = info.getQueryParameters().getFirst("name");
            String testStartDate = info.getQueryParameters().getFirst("testStartDate");
            String mode = info.getQueryParameters().getFirst("mode");
            // The order must match Util.getSyncPointEventData's parameters exactly, since they are
            // all Strings and a swap would compile silently.
            a = obj.getSyncPointEventData(testRunNum, index, group, type, name, testStartDate, mode);            
            endTime = System.currentTimeMillis();
            SyncPointExtLogger.log(20000, className,"getEventLogData", "getEventLogData service called by " + user +  " took " + (endTime - startTime) + " ms");
        } catch (Exception ex) {
            SyncPointExtLogger.log(40000, className, "releaseSyncPointData", "Error processing service activeInactiveSyncPointData called by " + user + " Reason:" + ex.getMessage(), ex);
            json.put("error", ex.getMessage());
            return json.toString();
        }
        return a;
    }
    
    @GET
    @Path("/getDashboardTRData")
    @Compress
    public String getDashboardTRData() {
      // Starts as the empty string, though it is always reassigned or the method returns the error
      // JSON before it is read.
      String a = "";
        try {
          // This endpoint reads the lowercase "testrun" parameter, unlike the "testRunNum" used
          // elsewhere, so clients must send that exact name.
          String testRun = info.getQueryParameters().getFirst("testrun");
          long startTime = System.currentTimeMillis();   
          SyncPointExtLogger.log(20000, className, "getDashboardTRData", "getDashboardTRData service called by " + user);
          // The only endpoint that delegates to SyncPointTestRunData instead of
          // SyncPointDataHandler or Util.
          a = new SyncPointTestRunData().getDashboardTestRunData(testRun);
          long endTime = System.currentTimeMillis();
          SyncPointExtLogger.log(20000, className, "getDashboardTRData", "getDashboardTRData service called by " + user +  " took " + (endTime - startTime) + " ms");
        } catch (Exception ex) {
          SyncPointExtLogger.log(40000, className, "getDashboardTRData", "Error processing service getTestRunData called by " + user + " Reason:" + ex.getMessage(), ex);
          // Writes into the shared error field instead of a local object, so the returned text
          // reflects the latest failure on this resource instance.
          error.put("error", ex.getMessage());
          return error.toString();
        }
        return a;
    }
}
