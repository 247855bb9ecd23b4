/*
 * Serves audit log data under /auditLog. It fetches entries for a time window together with active
 * session counts, exports logs to a file, and records activity reported by a client.
 * getDefaultLogsForUser takes the user from the part of productKey before ":" and uses that user's
 * "Show AuditLog For All" privilege to decide whether logs are filtered to that user. It then lets
 * AuditLogProcessor fill the DTO. It reads session data as JSON from the servlet context attribute
 * "userSessionInfo" and finally writes an audit entry recording that it was opened. downloadLogs
 * returns a hand-built JSON status string. getUserLogs writes one audit entry from query
 * parameters.
 */
package com.dorrerio.gui.server.acl.services;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.ExportDataUtils;
import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.AuditLog.dto.UserActivityLogs;
import pac1.Bean.AuditLog.main.AuditLogProcessor;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;
import pac1.Bean.rptUtilsBean;

@Path("/auditLog")
public class AuditLogService
{
    /**
     * This is the name passed to ACLLogger and CavAuditLogger by downloadLogs and getUserLogs.
     */
    private static final String className = "CommonServices";
    /*
     * productKey will be in the form -- username:productName
     * startDate and endDate parameters are coming from the Client in the string format
     */
    @GET
    @Path("/getDefaultLogs")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public AuditLogDTO getDefaultLogsForUser(@QueryParam("productKey") String strProductKey, @QueryParam("startDate") String strStartDate, @QueryParam("endDate") String strEndDate,
    		@QueryParam("module") String strModule,
            @Context ServletContext context)
    {
        AuditLogDTO objAuditLogDTO = new AuditLogDTO();
        try
        {
            AccessControlList aclList = DashboardServerStartup.accessControlList; 
            // The user is the text before the first ":"; for example, "u1:prod" gives "u1".
            AccessPrivileges userPrivilege = aclList.getAccessPrivilegesForUser(strProductKey.split(":")[0]);
            // Only a value of 0 restricts the logs to this user. Any other value leaves username
            // null, and logs of all users are fetched.
            int showAllAuditLogForAllUsers = userPrivilege.getFeatureAccessibility("ProductUI", "Show AuditLog For All");
            String username = null;
            if(showAllAuditLogForAllUsers == 0)//0: only this user's logs are shown
                username = strProductKey.split(":")[0];
            
            // The default applies only when both dates are null. If just one is given, the other
            // is passed on as it is.
            if(strStartDate == null && strEndDate == null )//If startDate and endDate are not given, we take date range as last 1 hour
            {
                long currentTimeInMillis = System.currentTimeMillis();
                // The end is now and the start is 60*60*1000 = 3,600,000 ms earlier, both
                // formatted in the server's default time zone.
                strEndDate  = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTimeInMillis, "MM-dd-yyyy HH:mm:ss SSS", TimeZone.getDefault());
                strStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTimeInMillis - (60*60*1000), "MM-dd-yyyy HH:mm:ss SSS", TimeZone.getDefault());
            }
            ArrayList<String> lstFilteredModules = new ArrayList<String>();            
            AuditLogProcessor auditLogProcessor = new AuditLogProcessor(strStartDate, strEndDate);
            // The returned map is checked for null further down, after the LOB/environment and
            // session fields have already been set on the DTO.
            HashMap hmAuditLogs =   auditLogProcessor.fillAllUsersActivityLogs(objAuditLogDTO, strModule, username);
            
            //Getting all LOBs Environments
            auditLogProcessor.getLOBAndEnvName(objAuditLogDTO);

            //getting all active session user info
            String userSessionInfoString = (String)context.getAttribute("userSessionInfo");
            Gson gson = new Gson();
            // If the context attribute is absent, fromJson returns null and the next line throws,
            // so the catch makes the whole result null.
            UserSessionInfo userSessionInfo = gson.fromJson(userSessionInfoString, UserSessionInfo.class);
            ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userSessionInfo.getHmUniqueUserInfo();
            ArrayList<String> markedDelUser = new ArrayList();
            ArrayList<String> alUniqueActiveUserName = new ArrayList();

            if (hmUniqueUserInfo != null){
                //iterating active user session info
                Iterator it = hmUniqueUserInfo.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry)it.next();
                    String id = (String)pair.getKey();
                    UniqueUserInfo uniqueUserInfo = (UniqueUserInfo)pair.getValue();
                    // Sessions flagged as deleted are collected so they can be subtracted from the
                    // counts below.
                    if(uniqueUserInfo.isMarkedDel())markedDelUser.add(id);

                    if(alUniqueActiveUserName == null){
                        alUniqueActiveUserName.add(uniqueUserInfo.getName());
                    }else{
                        // Builds the list of distinct names of sessions not flagged as deleted.
                        // Example: keys k1, k2, k3 with names A, A, B, where k3 is flagged, leave
                        // [A].
                        String name = uniqueUserInfo.getName();
                        if(!alUniqueActiveUserName.contains(name) && !uniqueUserInfo.isMarkedDel())alUniqueActiveUserName.add(name);
                    }           
            
                }
                objAuditLogDTO.setNumberOfActiveSessions(hmUniqueUserInfo.size() - markedDelUser.size());//set number of active user
                ArrayList<String> alActiveUserList = new ArrayList<String>(hmUniqueUserInfo.keySet());
                alActiveUserList.removeAll(markedDelUser);
                objAuditLogDTO.setActiveUserList(alActiveUserList);
                objAuditLogDTO.setActiveUsers(alUniqueActiveUserName.size());
            }
            
            if(hmAuditLogs == null)
            {
                // The early return still carries the LOB/environment names and session statistics
                // filled in earlier; only the logs and module list are missing.
                objAuditLogDTO.setErrorCode(119);
                return objAuditLogDTO;
            }

            ArrayList<UserActivityLogs> alAuditLog = auditLogProcessor.getUserActivitiesForUsers(hmAuditLogs , lstFilteredModules);
            objAuditLogDTO.setModuleList(auditLogProcessor.getModuleList());
            // A UserActivityLogs instance serves as the comparator that orders the entries.
            Collections.sort(alAuditLog, new UserActivityLogs());
            objAuditLogDTO.setLogs(alAuditLog);

            // Opening the audit log is itself audited, using the user prefix, the full product key
            // and the effective date range.
            String controller = rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Audit Log");
            CavAuditLogger.log(3, strProductKey.split(":")[0], strProductKey, controller, ActivityName.AUDIT_LOG.getActivityName()
                            ,"Audit Log opened for time period"+" - "+strStartDate+" to "+strEndDate);
            
        } catch (Exception e)
        {
            // On any failure the client receives null rather than a partly filled DTO.
            objAuditLogDTO = null;
            e.printStackTrace();
        }
        return objAuditLogDTO;
    }
    
    @POST
    @Path("/downloadAuditLogs")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String downloadLogs(String strReportState, @QueryParam(value="productKey")String productKey)
    {
        try
        {
            ExportDataUtils exportDataUtils = new ExportDataUtils();
            // The request body is passed through unchanged as the report state that
            // ExportDataUtils uses to build the file.
            String fileName = exportDataUtils.downloadLogsForAudit(strReportState); 
            ACLLogger.log(10000, className, "downloadLogs", " fileName - "  + fileName); 
            // The file name is inserted without escaping; for example, "r.csv" yields
            // {"status":"r.csv"}.
            return "{\"status\":" + "\"" + fileName + "\"}";
        } catch (Exception ex)
        {
            ACLLogger.log(40000, className, "downloadLogs", " Exception ex = "  + ex); 
            // A failure is reported as the string "false" in the same field that carries a file
            // name on success.
            return "{\"status\":" + "\"" + "false" + "\"}";

        }
        
    }
    
    /*
     * This method will save user activity to AuditLogs
     * Params -- should not be null
     */    
    @GET
    @Path("/logsOfUserActivity")
    public void getUserLogs(@QueryParam("userName") String strUserName, @QueryParam("module") String strModuleName,
            @QueryParam("IP") String strIP, @QueryParam("description") String strDescription,
            @QueryParam("activityName") String strActivityName)
    {
        try
        {
            // Only IP, module and user name are required; description and activity name may be
            // null and are logged as they are.
            if(strIP == null || strModuleName == null || strUserName == null)
            {
                CavAuditLogger.log(1, "The parameters entered are incorrect or null", className, "getUserLogs", null);
                return;
            }
            // The timestamp uses the server's local clock and has no milliseconds, unlike the
            // dates in getDefaultLogsForUser.
            DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
            LocalDateTime localDateTime = LocalDateTime.now();
            
            String createdBy = new String();
            String userName = strUserName;
            // The third argument joins the user name, IP and current time with ":", in the form
            // user:IP:MM/dd/yyyy HH:mm:ss.
            CavAuditLogger.log(3, strUserName, userName+":"+strIP+":"+dateFormat.format(localDateTime),
                       strModuleName, strActivityName, strDescription);
        } catch (Exception e)
        {
        }
    }
}
