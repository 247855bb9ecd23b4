/*
 * REST endpoints under "/dBMonitorService" that delegate database-monitor queries to a new
 * DBMonitorRequestHandler per call. Two GETs return JSON: a query-plan object and a DBMonitorDTO
 * of monitor data. Both return null on any exception. The third builds a query text, writes it to
 * a file through the handler, and streams that file back as a download. When that chain fails, it
 * answers with an HTTP 500 instead of null.
 */
package com.dorrerio.gui.server.webdashboard.services;

import java.io.File;
import com.dorrerio.gui.server.webdashboard.dto.DBMonitorDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DBDataRequestParam;
import com.dorrerio.gui.server.webdashboard.main.DBMonitorRequestHandler;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

@Path("/dBMonitorService")
public class DBMonitorService {
    
    private static final String className = "DBMonitorService";

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/dbMonitorQueryPlan")
    public Object getDBQueryPlanData(@BeanParam DBDataRequestParam dbQueryParam) {
        try {
            DBMonitorRequestHandler dbRequestHandler;
            Object dbmonitorJsonObj = null;
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                // Both log lines in this method use the name "getDBMonitorReqData", so its entries
                // are mixed with those of the next endpoint.
                Log.debugLogAlways(className, "getDBMonitorReqData", "", "", "dbQueryParam = " + dbQueryParam);
            }            
            dbRequestHandler = new DBMonitorRequestHandler();
            dbmonitorJsonObj = dbRequestHandler.getDBQueryPlanData(dbQueryParam);
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways(className, "getDBMonitorReqData", "", "", "dbRequestHandler = " + dbmonitorJsonObj);
            }            
            return dbmonitorJsonObj;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getDBMonitorReqData", "", "", "Exception - ", ex);
            return null;
        } 
    }
    
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/dbMonitorRequest")
    public DBMonitorDTO getDBMonitorReqData(@BeanParam DBDataRequestParam dbQueryParam) {
        DBMonitorRequestHandler dbRequestHandler;
        DBMonitorDTO dbmonitorDTO = null;
        try {
            
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways(className, "getDBMonitorReqData", "", "", "dbQueryParam = " + dbQueryParam);
            }            
            dbRequestHandler = new DBMonitorRequestHandler();
            dbmonitorDTO = dbRequestHandler.getDBMonitorRequestData(dbQueryParam);
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways(className, "getDBMonitorReqData", "", "", "dbRequestHandler = " + dbmonitorDTO);
            }            
            return dbmonitorDTO;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getDBMonitorReqData", "", "", "Exception - ", ex);
            return null;
        }
    }

    @GET
    @Produces(MediaType.TEXT_PLAIN)
    @Path("/downloadQueryData")
    public Response downloadQueryData(@BeanParam DBDataRequestParam dbQueryParam) {
        try {
            
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways(className, "downloadQueryData", "", "", "dbQueryParam = " + dbQueryParam);
            }            
            File fileData = null;
            DBMonitorRequestHandler dbRequestHandler = null;
            dbRequestHandler = new DBMonitorRequestHandler();
            String queryData = dbRequestHandler.getQueryData(dbQueryParam);
            // The name joins the client key, "dbQueryData", the derived SQL id and ".xml" with no
            // separators; for example, key "abc" and id 7 give "abcdbQueryData7.xml".
            String fileName = dbQueryParam.getClient_connection_key() + "dbQueryData" + dbQueryParam.getDerivedSqlId()+".xml";
            fileData = dbRequestHandler.saveQueryDataInFile(queryData, fileName);
            // The file is cast to Object so that the runtime writes its contents as the body.
            ResponseBuilder response = Response.ok((Object)fileData);
            // "attachment" tells the browser to save the body under the same file name instead of
            // showing it.
            String disposition = "attachment; filename=\"" + fileName + "\"";
            response.header("Content-Disposition", disposition);
            return response.build();
        } catch (Exception ex) {
            Log.stackTraceLog(className, "downloadQueryData", "", "", "Exception - ", ex);
            // Any failure in fetching, saving or building the response becomes an empty HTTP 500.
            return Response.serverError().build();
        }
    }
    
}
