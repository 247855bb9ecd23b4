/*
 * Exposes sync point operations as JAX-RS endpoints under /syncPoint/SyncPointService. Every
 * endpoint first reads the user name and product key from the cctx header through rptUtilsBean,
 * then delegates to SyncPointDataHandler, Util or SyncPointTestRunData and returns the resulting
 * string. Most POST endpoints forward the raw request body to syncPointOperation along with an
 * operation name and an activate flag, so they differ mainly in those two values. GET endpoints
 * take their inputs from query parameters of the injected UriInfo. An exception caught in a try
 * block is logged and answered with a JSON object whose error key holds the exception message.
 */
package com.dorrerio.gui.server.syncPoint.service;

import com.dorrerio.gui.server.syncPoint.businessLogic.SyncPointDataHandler;
import com.dorrerio.gui.server.syncPoint.model.Result;
import com.dorrerio.gui.server.syncPoint.model.Util;
import com.dorrerio.gui.server.syncPoint.util.SyncPointTestRunData;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.SyncPointExtLogger;
import pac1.Bean.rptUtilsBean;

/**
 * Combined with the application path, each method below is reached at /syncPoint/SyncPointService
 * followed by its own path.
 */
@Path("/SyncPointService")
public class SyncPointService {
	//Apply @Compress annotation on any method which have GZIP feature.
	

  //Get UriInfo object from client request
  @Context
	private UriInfo info;
  	
	/**
	 * Passed as the source label in every SyncPointExtLogger call, paired with the method name.
	 */
	private String className = "SyncPointService";
	
	/**
	 * Response body for failures: each catch block puts the exception message under the key error
	 * and returns this object as a string, so a later failure on the same instance overwrites the
	 * earlier message.
	 */
	JSONObject error = new JSONObject();
	
	/**
	 * Adds a sync point from the request body, returning whatever string the handler produces.
	 */
	@POST
	@Path("/addSyncPointData") 
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	
	public String addSyncPointData( String data, @HeaderParam("cctx") String cctx){
	  // Add and update send an empty activate flag; delete, release and activate/inactivate are
	  // the ones that set a value.
	  String operation = "add";
	  String activateFlag = "";
	  
	  // Both lookups run before the try, so an exception from them is not turned into the error
	  // JSON.
	  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
	  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
	  try{
	    long startTime = System.currentTimeMillis();
	    SyncPointDataHandler r = new SyncPointDataHandler();
	    // The body is forwarded unparsed, and the handler's returned string becomes the response
	    // unchanged.
	    String syncPointData = r.syncPointOperation(data, activateFlag, operation, userName, productKey);
	     long endTime = System.currentTimeMillis();
	     // The logged duration covers only handler construction and the operation itself.
	     SyncPointExtLogger.log(20000, className, "addSyncPointData", "SyncPoint Added Successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
	    return syncPointData;
        }catch(Exception ex){
        	 // The error JSON is returned as an ordinary value rather than thrown, so the client
        	 // sees it as a normal response body.
        	 SyncPointExtLogger.log(40000, className, "addSyncPointData", "Error While Adding SyncPoint by "+userName+" Reason:"+ex.getMessage(), ex);
        	error.put("error",ex.getMessage());
        	return error.toString();
        }
	  
	}
	
	/**
	 * Same flow as addSyncPointData with the operation name update, served at /updateRow.
	 */
	@POST
	@Path("/updateRow") 
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	
	public String updateGroupDetails( String  data, @HeaderParam("cctx") String cctx){
	  String operation = "update";
	  String activateFlag = "";
	  
	  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
	  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
	  try{
	    long startTime = System.currentTimeMillis();
	    SyncPointDataHandler r = new SyncPointDataHandler();
	    String syncPointData = r.syncPointOperation(data, activateFlag, operation, userName, productKey);
	     long endTime = System.currentTimeMillis();
	     SyncPointExtLogger.log(20000, className, "updateGroupDetails", "SyncPoint Updated Successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
	    return syncPointData;
        }catch(Exception ex){
        	SyncPointExtLogger.log(40000, className, "updateGroupDetails", "Error While Updating SyncPoint by "+userName+" Reason:"+ex.getMessage(), ex);
        	error.put("error",ex.getMessage());
        	return error.toString();
        }
	  
	}
	
	/**
	 * Same flow as addSyncPointData with the operation name delete.
	 */
	@POST
	@Path("/delSyncPointData") 
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	
	public String delSyncPointData( String data, @HeaderParam("cctx") String cctx){
	  String operation = "delete";
	  // Delete is the one operation sent with flag 91, which reaches the handler unchanged.
	  String activateFlag = "91";
	  
	  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
	  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
	  try{
	    long startTime = System.currentTimeMillis();
	    SyncPointDataHandler r = new SyncPointDataHandler();
	    String syncPointData = r.syncPointOperation(data, activateFlag, operation, userName, productKey);
	     long endTime = System.currentTimeMillis();
	     SyncPointExtLogger.log(20000, className, "delSyncPointData", "SyncPoint deleted Successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
	    return syncPointData;
        }catch(Exception ex){
        	SyncPointExtLogger.log(40000, className, "delSyncPointData", "Error While deleting SyncPoint by "+userName+" Reason:"+ex.getMessage(), ex);
        	error.put("error",ex.getMessage());
        	return error.toString();
        }
	  
	}
	
	/**
	 * Returns group data for one test run as JSON.
	 */
	@GET
	@Path("/getGroupData")
	@Compress
	public String getGroupDataDetails(@HeaderParam("cctx") String cctx){
		Object result=null;
		String json =null;
		  
		  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
		  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
		  try{
		    long startTime = System.currentTimeMillis();
		    SyncPointDataHandler r = new SyncPointDataHandler();
			// getFirst yields null when testRunNum is absent, and that null is passed straight to
			// the handler.
			String testRun=info.getQueryParameters().getFirst("testRunNum");
		    result = r.getGroupData(testRun, userName);
		    // The handler result is converted by Util.getJson and then turned into text with
		    // toString.
		    json = Util.getJson(result).toString();
		     long endTime = System.currentTimeMillis();
		     SyncPointExtLogger.log(20000, className, "getGroupDataDetails", "SyncPoint group details fetched successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
		    return json;
	        }catch(Exception ex){
	        	SyncPointExtLogger.log(40000, className, "getGroupDataDetails", "Error while fetching SyncPoint group details by "+userName+" Reason:"+ex.getMessage(), ex);
	        	error.put("error",ex.getMessage());
	        	return error.toString();
	        }
		  
		}
	
	/**
	 * Returns test run data for the test run named in the testRunNum query parameter.
	 */
	@GET
	@Path("/getTestRunData")
	@Compress
	public String getTestRunData(@HeaderParam("cctx") String cctx){
	String json =null;
	  
	  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
	  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
	  try{
	    long startTime = System.currentTimeMillis();
	    SyncPointDataHandler r = new SyncPointDataHandler();
	    String testRun=info.getQueryParameters().getFirst("testRunNum");
	    Object syncPointData = r.getTestRunData(testRun, userName);
	    // Here the getJson result is assigned directly to the String, while the neighbouring GET
	    // methods call toString on it.
	    json = Util.getJson(syncPointData);
	     long endTime = System.currentTimeMillis();
	     SyncPointExtLogger.log(20000, className, "getTestRunData", "SyncPoint testrun data fetched successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
	    return json;
        }catch(Exception ex){
        	SyncPointExtLogger.log(40000, className, "getTestRunData", "Error while fetching SyncPoint testrun data by "+userName+" Reason:"+ex.getMessage(), ex);
        	error.put("error",ex.getMessage());
        	return error.toString();
        }
	  
	}
	
	/**
	 * Returns sync point details for the test run in the testRunNum query parameter.
	 */
	@GET
	@Path("/syncPointDetailsData")
	@Compress
	public String syncPointDetailsData(@HeaderParam("cctx") String cctx){
	// The timer starts before the cctx lookups, so the logged duration here also covers them.
	long startTime = System.currentTimeMillis();
	  String json =null;
	  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
	  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
	  try{
	   
	    SyncPointDataHandler r = new SyncPointDataHandler();
	    String testRun=info.getQueryParameters().getFirst("testRunNum");
	    Object data = r.getSyncPointData(testRun, userName);
	    json = Util.getJson(data).toString();
	     long endTime = System.currentTimeMillis();
	     SyncPointExtLogger.log(20000, className, "syncPointDetailsData", "SyncPoint Data details fetched successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
	    return json;
        }catch(Exception ex){
        	SyncPointExtLogger.log(40000, className, "syncPointDetailsData", "Error while fetching SyncPoint Data details by "+userName+" Reason:"+ex.getMessage(), ex);
        	error.put("error",ex.getMessage());
        	return error.toString();
        }
	  
	}
	
	/**
	 * Switches a sync point between active and inactive, choosing the flag from the status field
	 * inside the body.
	 */
	@POST
	@Path("/activeSyncPointData")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
 public String activeInactiveSyncPointData(String data, @HeaderParam("cctx") String cctx) {
		
		 long startTime = System.currentTimeMillis();
		  String operation = "activate/inactivate";
		  String flag="";
		  String activateFlag="";
		  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
		  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
		  try{
		   
		    SyncPointDataHandler r = new SyncPointDataHandler();
		    // The body is parsed only to read selectedBox.status; the handler still receives the
		    // original string. Invalid JSON, a missing selectedBox or one that is not an object
		    // fails here and comes back as the error JSON.
		    JSONObject jsonObject = (JSONObject) new JSONParser().parse(data);
		     JSONObject valuesOfselectedBox = (JSONObject) jsonObject.get("selectedBox");
		     // Appending an empty string turns any status into text, so a missing status becomes
		     // the string null rather than throwing.
		     flag=valuesOfselectedBox.get("status") + "";
		     // Example: status Yes gives activateFlag 0 and the log word inactiving; status No
		     // gives 1 and activing. Any other value leaves both empty, so the handler gets an
		     // empty flag and the log message begins with ing.
		     if(flag.equals("Yes")){
		    	 activateFlag = "0";
		    	 flag="inactiv";
		     }else if(flag.equals("No")){
		    	 activateFlag="1";
		    	 flag="activ";
		     }
		    String acitivateInactiveStatus = r.syncPointOperation(data, activateFlag, operation, userName, productKey);
		     long endTime = System.currentTimeMillis();
		     SyncPointExtLogger.log(20000, className, "activeInactiveSyncPointData", flag+"ing SyncPoint Data successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
		    return acitivateInactiveStatus;
	        }catch(Exception ex){
	        	SyncPointExtLogger.log(40000, className, "activeInactiveSyncPointData", "Error while processing SyncPointData by "+userName+". Reason:"+ex.getMessage(), ex);
	        	error.put("error",ex.getMessage());
	        	return error.toString();
	        }
 }
	
	
	/**
	 * Same flow as addSyncPointData with the operation name release.
	 */
	@POST
	@Path("/releaseSyncPointData")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String releaseSyncPointData(String data, @HeaderParam("cctx") String cctx) {
		long startTime = System.currentTimeMillis();
		  String operation = "release";
		  // Release is sent with flag 90, passed to the handler as is.
		  String activateFlag="90";
		  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
		  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
		  try{
		   
		    SyncPointDataHandler r = new SyncPointDataHandler();
		    String releaseData = r.syncPointOperation(data, activateFlag, operation, userName, productKey);
		     long endTime = System.currentTimeMillis();
		     SyncPointExtLogger.log(20000, className, "releaseSyncPointData", "Release SyncPoint Data successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
		    return releaseData;
	        }catch(Exception ex){
	        	SyncPointExtLogger.log(40000, className, "releaseSyncPointData", "Error while Release SyncPointData by "+userName+". Reason:"+ex.getMessage(), ex);
	        	error.put("error",ex.getMessage());
	        	return error.toString();
	        }
	}
	
/* 
 * @Path used for get sync point event log data.
 */
	@GET
	@Path("/getEventLogData")
	@Produces(MediaType.APPLICATION_JSON)
	@Compress
	public String getEventLogData(@HeaderParam("cctx") String cctx) {
		// As in syncPointDetailsData, timing starts before the cctx lookups.
		long startTime = System.currentTimeMillis();
		  String json =null;
		  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
		  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
		  try{
		   
			// getSyncPointEventData is called on an instance of Util, while getJson is called
			// statically.
			Util uti=new Util();
		    // Each parameter is read as a raw string with no checks; missing ones arrive as null
		    // and are handed on unchanged.
		    String testRun=info.getQueryParameters().getFirst("testRunNum");
		    String index=info.getQueryParameters().getFirst("index");
		    String group=info.getQueryParameters().getFirst("group");
		    String type=info.getQueryParameters().getFirst("type");
		    String syncPointName=info.getQueryParameters().getFirst("name");
		    String testStartDate=info.getQueryParameters().getFirst("testStartDate");
		    String mode=info.getQueryParameters().getFirst("mode"); 
		    // The event data is stored as the summary of a Result, so the client receives the
		    // Result's JSON form rather than the bare data.
		    Result result=new Result();
		    result.setSummary(uti.getSyncPointEventData(testRun,index,group,type,syncPointName,testStartDate, mode,userName));
		    json = Util.getJson(result);
		    long endTime = System.currentTimeMillis();
			 SyncPointExtLogger.log(20000, className, "getEventLogData", "SyncPoint EventLog data fetched successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
		    return json;
	        }catch(Exception ex){
	        	SyncPointExtLogger.log(40000, className, "getEventLogData", "Error while fetching SyncPoint EventLog Data. by "+userName+". Reason:"+ex.getMessage(), ex);
	        	error.put("error",ex.getMessage());
	        	return error.toString();
	        }
	}
	/* 
	 * @Path used for get dashboard test run data 
	 */
	
		@GET
		@Path("/getDashboardTRData")
		@Compress
		public String getDashboardTRData(@HeaderParam("cctx") String cctx){
		  
		  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
		  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
		  try{
		  // This endpoint and getOverallSyncPointData read the test run from the lowercase testrun
		  // parameter, not testRunNum as the other GET methods do.
		  String testRun = info.getQueryParameters().getFirst("testrun");
		   
		    // Timing starts after the parameter is read, covering only object creation and the
		    // fetch.
		    long startTime = System.currentTimeMillis();
		   SyncPointTestRunData syncObj=new SyncPointTestRunData();
		   // The returned string is sent as is without Util.getJson, and userName is not passed
		   // on.
		   String json =syncObj.getDashboardTestRunData(testRun);
		    long endTime = System.currentTimeMillis();
		    SyncPointExtLogger.log(20000, className, "getDashboardTRData", "fetching Dashboard TestRun Data successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
		  return json;
		  }catch(Exception ex){
			  SyncPointExtLogger.log(40000, className, "getDashboardTRData", "Error fetching Dashboard TestRun Data by "+userName+". Reason:"+ex.getMessage(), ex);
			  error.put("error",ex.getMessage());
			  return error.toString();
		  }
		  
		}
		
		/**
		 * Returns overall sync point data filtered by six query parameters.
		 */
		@GET
		@Path("/getOverallSyncPointData")
		@Compress
		public String getOverallSyncPointData(@HeaderParam("cctx") String cctx){
		  
		  String userName = rptUtilsBean.getUserNameFrmCctx(cctx);
		  String productKey = rptUtilsBean.getProductKeyFrmCctx(cctx);
		  try{
		    // Any of these parameters may be null when absent; none are checked before use.
		    String testRun = info.getQueryParameters().getFirst("testrun");
			String index = info.getQueryParameters().getFirst("index");
			String grpName = info.getQueryParameters().getFirst("grpName");
			String syncPointType = info.getQueryParameters().getFirst("syncPointType");
			String syncPointName = info.getQueryParameters().getFirst("syncPointName");
			String mode = info.getQueryParameters().getFirst("mode");
		   
		    long startTime = System.currentTimeMillis();
		    SyncPointDataHandler syncObj=new SyncPointDataHandler();
		   // userName follows the six query values as the last argument, and the handler result is
		   // converted with Util.getJson.
		   String json = Util.getJson(syncObj.getOverallSyncPointData(testRun,index,grpName,syncPointType,syncPointName,mode, userName));
		  
		    long endTime = System.currentTimeMillis();
		    SyncPointExtLogger.log(20000, className, "getOverallSyncPointData", "SyncPoint overall Data fetched successfully by "+userName+" and it took "+(endTime-startTime)+" ms.");
		 return json;
		  }catch(Exception ex){
			  SyncPointExtLogger.log(40000, className, "getOverallSyncPointData", "Error while fetching SyncPoint overall Data by "+userName+". Reason:"+ex.getMessage(), ex);
			  error.put("error",ex.getMessage());
			  return error.toString();
		  }
		  
		}
}
