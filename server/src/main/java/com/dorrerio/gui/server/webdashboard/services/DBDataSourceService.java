/*
 * REST endpoints under "dbDataSource" that pass business-transaction split requests to a new
 * WebDashboardDBDataRequestHandler on each call. One GET returns split field metadata, and two
 * POSTs take a raw JSON body alongside the bean parameters and return a WebDashboardDataDTO.
 * Compress is applied to all three endpoints. Failures are logged and never thrown: the GET
 * returns null, and the POSTs return whatever DTO they hold when the failure happens.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DBDataRequestParam;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDBDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.util.ArrayList;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

@Path("dbDataSource")
public class DBDataSourceService 
{
	/**
	 * Injected by the JAX-RS runtime for each request; no method in this class reads it.
	 */
	@Context
    private UriInfo context;
    private String className = "DBDataSourceService";
     
    public DBDataSourceService() {}
    
    @Compress
    @GET
    @Produces({MediaType.APPLICATION_JSON})
    @Path("/getBTSplitFields")
    public ArrayList<String[]> getBTSplitFields(@BeanParam DBDataRequestParam dbRequestParam) {
        // Log Data
        if (ModuleDebugLevel.webDashboardLogs > 0) {
            // Logged only when the web dashboard debug level is 1 or higher.
            Log.debugLogAlways(className, "getBTSplitFields", "", "", " Method Called. testRun = " + dbRequestParam.getTestRun());            
        }        
        
        // The handler is called with false as its first argument, so every request from this
        // endpoint fetches metadata in that single mode.
        try {
            // Getting and Returning the BT Split Metadata
            ArrayList<String []> btSplitFieldsArrList = new WebDashboardDBDataRequestHandler().getBTSplitMetadata(false, dbRequestParam);
            
            // A null list from the handler is logged as missing metadata, and the client gets a
            // null body rather than an empty list.
            if (btSplitFieldsArrList != null) {                
                return btSplitFieldsArrList;
            } else {
                Log.errorLog(className, "getBTSplitFields", "", "", "BT Meta Data is not available for testRun = " + dbRequestParam.getTestRun());
                return null;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getBTSplitFields", "", "", "Error while getting BT split fields", e);
            // Exceptions also give null, so the caller cannot tell missing metadata from a
            // failure.
            return null;
        }
    }   
    
    
     @POST
     @Compress
     @Produces({MediaType.APPLICATION_JSON})
     @Path("/getBTSplitLevelData")
     public WebDashboardDataDTO getBTSplitLevelData(@BeanParam DBDataRequestParam dbRequestParam, String inputJson){

         // Log Data
         if (ModuleDebugLevel.webDashboardLogs > 0) {
             Log.debugLogAlways(className, "getBTSplitLevelData", "", "", "Method Called. dbRequestParam = " + dbRequestParam + ", inputJson = " + inputJson);
         }

         // Created before the try so that, if the handler throws, the caller still gets an empty
         // DTO instead of null.
         WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();

         try {   

        	 webDashboardDataDTO = new WebDashboardDBDataRequestHandler().getBTAndSplitLevelData(dbRequestParam,inputJson);
        	 // Log Data
        	 if (ModuleDebugLevel.webDashboardLogs > 2) {
        		 Log.debugLogAlways(className, "getBTSplitLevelData", "", "", "Method Called. webDashboardDataDTO = " + webDashboardDataDTO);
        	 }

         } catch (Exception e) {

        	 // The message reads "split fields" although this is the level-data call; search logs
        	 // by the method name in the second argument.
        	 Log.stackTraceLog(className, "getBTSplitLevelData", "", "", "Error while getting BT split fields", e);
         }
         return webDashboardDataDTO;
     }
 	 
 	 
 	@Compress
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/convertGraphToTabular")
    public WebDashboardDataDTO convertGraphToTabular(@BeanParam DBDataRequestParam dbRequestParam, String inputJson){
        
    	// As in getBTSplitLevelData, this empty DTO is the result whenever conversion throws.
    	WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
         try {
        	 
        	 // Unlike the other two endpoints, both log lines here ignore the debug level and are
        	 // written on every call.
        	 Log.debugLogAlways(className, "convertGraphToTabular", "", "", "Method Called. inputJson = " + inputJson);
        	 
        	 webDashboardDataDTO = new WebDashboardDBDataRequestHandler().convertGraphToTabular(dbRequestParam, inputJson);
        	 
        	 Log.debugLogAlways(className, "", "", "", "Final WebDashboard Data DTO => " + webDashboardDataDTO);
        	 return webDashboardDataDTO;
        	 
         } catch (Exception e) {
        	 Log.stackTraceLog(className, "convertGraphToTabular", "", "", "Exception - ", e);
         }

         return webDashboardDataDTO;
     }
  	 
}
