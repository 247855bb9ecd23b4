/*
 * Serves the REST endpoints under "/tcpDump" for packet dumps on monitored servers. They list a
 * run's tiers and servers, a run's dump files and a server's interfaces, start a dump, and delete
 * stored dumps. Each endpoint builds a new TCPDumpUtils, hands it its query parameters, and turns
 * the result into JSON with JSONUtils. Failures are logged and answered with an empty string or an
 * error text instead of an HTTP error. The injected UriInfo supplies the "productKey" query
 * parameter, which the capture and delete endpoints write to the audit log.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.TCPDumpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

@Path("/tcpDump")
public class TCPDumpServices 
{
	/**
	 * A fixed tag passed as the first argument to every Log call in this class. deleteFileList
	 * writes the literal tag directly instead of using this field.
	 */
	private static final String className = "WebDashBoardTCPDump";
	
	@Context
    private UriInfo context;
        
	@GET
	@Produces("application/json")
	@Path("/vectorList")
	@Compress
	public Response getTierServerList(
			@QueryParam("testRun") int testRun)
	{
		try
                {
                    // The setting is read with "0" as its default. Only the exact value "1" blocks
                    // the listing and returns 404 with a JSON error message, and other values fall
                    // through to the normal path.
                    String securityEnableMode = Config.getIntValue("securityEnableMode", "0");
                    if(securityEnableMode.equals("1"))
                    {
                      return Response.status(Response.Status.NOT_FOUND).entity(JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Run command disable because of configuration"))).build();
                    }  
                    HashMap<String, Object> completeData = new HashMap<String, Object>();
                    TCPDumpUtils tcpDumpUtils = new TCPDumpUtils();
                    StringBuffer respBuff = new StringBuffer();
                    // When the map comes back null, the text collected in respBuff is sent
                    // instead. The client therefore always gets a "Vector_List" key, holding
                    // either the nested tier-to-server map or a message string.
                    TreeMap<String, TreeMap<String, ArrayList<String>>> vectorList =  tcpDumpUtils.getVectorList(testRun , respBuff);
                    if(vectorList != null)
                    {
                      completeData.put("Vector_List" , vectorList);
                    }
                    else
                    {
                       completeData.put("Vector_List" , respBuff.toString());
                    }
                  return Response.status(Response.Status.OK).entity(JSONUtils.convertTOJSONString(completeData)).build();
		} 
		catch (Exception ex) 
		{
			Log.stackTraceLog(className, "getTierServerList ", "", "", "Exception - ", ex);
			// Any exception still answers 200, with an empty body, so callers must treat an empty
			// reply as a failure.
			return Response.status(Response.Status.OK).entity("").build();
		}
	}
	
	@GET
	@Produces("application/json")
	@Path("/tcpFileList")
	public String getTcpFileList(
			@QueryParam("testRun") int testRun)
	{
          try
          {        
            TCPDumpUtils tcpDumpUtils = new TCPDumpUtils();
            Object respMap;
            // The result's type is left to TCPDumpUtils, and JSONUtils serialises whatever object
            // it returns. An exception yields an empty string instead of JSON.
            respMap = tcpDumpUtils.getTcpFileList(testRun);
            return JSONUtils.convertTOJSONString(respMap);
          }
          catch(Exception ex)
          {
            Log.stackTraceLog(className, "getTcpFileList ", "", "", "Exception - ", ex);
            return "";
          }        
	}
        
	@GET
	@Produces("application/json")
	@Path("/interfaceList")
	@Compress
	public String getInterfaceList(
			@QueryParam("serverName") String serverName,
			@QueryParam("testRun") int testRun)
	{
            try
            {        
                HashMap<String , Object> resultMap = new HashMap<String, Object>();
                TCPDumpUtils tcpDumpUtils = new TCPDumpUtils();
                // The list is read positionally. Index 0 carries a message, and indexes 1 and 2
                // act as status fields in the check below.
                ArrayList<String> interList = tcpDumpUtils.getInterfaceList(serverName);

                // A list with more than two entries whose second entry is null or whose third is
                // "0" counts as a failure. Example: entries ("msg", "x", "0") return the JSON
                // string "msg" followed by the server name. Lists of two or fewer entries always
                // take the success path.
                if(interList.size() > 2 && (interList.get(1) == null || interList.get(2).equals("0")))
                {
                  return JSONUtils.convertTOJSONString(new StringBuffer().append(interList.get(0)+ serverName));
                }
                else
                {
                    resultMap.put("Interface_List" , interList);
                    // The monitor home path is looked up per run and server and returned alongside
                    // the interfaces.
                    resultMap.put("cav_mon_home", tcpDumpUtils.getCavMonHomePath(testRun, serverName));
                }
                return JSONUtils.convertTOJSONString(resultMap);
            }
            catch(Exception ex)
            {
              Log.stackTraceLog(className, "getInterfaceList ", "", "", "Exception - ", ex);
              return "";
            }
        }

        @GET
	@Produces("application/json")
	@Path("/getTCPDump")
        public String getTCPDump(
                    @QueryParam("displayServerName") String serverName,
                    @QueryParam("saveFilePath") String filePath,
                    @QueryParam("tierName") String tierName,
                    @QueryParam("serverName") String selectedServerName,
                    @QueryParam("testRun") int testRun,
                    @QueryParam("interfaceName") String interfaceName,
                    @QueryParam("numPackets") int numPackets,
                    @QueryParam("memorySize") int memorySize,
                    @QueryParam("maxDuration") int maxDuration,
                    @QueryParam("port") int port,
                    @QueryParam("addAttributes") String addAttributes
                    )
	{
            try
            {
                StringBuffer sb = new StringBuffer();
                Log.debugLogAlways(className, "getTCPDump", "", "", "Service called with "+ " tierName = " + tierName +", serverName = " + selectedServerName + ", testRun =" + testRun  + ", interfaceName = " + interfaceName  + ", numPackets = " + numPackets  + ", memorySize = " + memorySize  + ", maxDuration = " + maxDuration  + ", port = " + port + " , displayServerName = " + serverName );
                TCPDumpUtils tcpDumpUtils = new TCPDumpUtils();
                // The argument order differs from the query parameter order. The display server
                // name comes first, and the selected server name and save path come near the end.
                String resp = tcpDumpUtils.getTCpDumpOnServer(serverName,interfaceName, numPackets,memorySize,maxDuration,port,testRun,tierName,selectedServerName,filePath,addAttributes);
                
                // Success is judged only by the reply not starting with "Error", and only
                // successful captures are audited.
                if(!resp.startsWith("Error"))
                {
                    String productKey = this.context.getQueryParameters().getFirst("productKey");
                    // The audit user is the part of productKey before its first ':', so "a:b" is
                    // logged as user "a". The call needs productKey to be present in the request.
                    CavAuditLogger.log(3, productKey.split(":")[0], productKey,
                    rptUtilsBean.getModuleNameForAuditLog(null,"TCP Dump",""), 
                    ActivityName.TCP_DUMP_TAKEN.getActivityName(), " TCP Dump Taken successfully ");
                }
                // Both error and success texts from TCPDumpUtils are returned as a JSON string, so
                // the client tells them apart by the "Error" prefix.
                sb.append(resp);
                return JSONUtils.convertTOJSONString(sb);
            }
            catch(Exception ex)
            {
                Log.stackTraceLog(className, "getTCPDump ", "", "", "Exception - ", ex);
                return "";
            }
       }
       
        @GET
	@Produces("application/json")
	@Path("/deleteFileList")
        public String deleteFileList(
                    @QueryParam("userName") String userName,
                    @QueryParam("testRun") int testRun ,
                    @QueryParam("deleteFileListPath") String fileListPath,
                    @QueryParam("deleteFileList") String fileList)
        {
            try
            {
                if(ModuleDebugLevel.webDashboardLogs > 1)
                    Log.debugLogAlways("WebDashBoardTCPDump", "deleteFileList", "" , "" , "deleteFilePaths = " + fileListPath + ", deleteFiles  = " + fileList);
                // The two comma-separated lists are paired by index, so the i-th path goes with
                // the i-th file name. If the name list is shorter, get(i) throws, and the request
                // returns "Error in deleting files" after the earlier pairs are already processed.
                List<String> deleteFilePathList = Arrays.asList(fileListPath.split(",")); 
                List<String> deleteFileList = Arrays.asList(fileList.split(","));
                String filePath ;
               
                if(deleteFilePathList == null || deleteFilePathList.size() == 0)
                    return "Error Not able to delete the file(s)";
                
                TCPDumpUtils tcpDumpUtils = new TCPDumpUtils();
                // A dump is kept in the run's (or its partition's) server_logs/tcp_dumps folder: no other file is deleted.
                String testRunDir = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun).getCanonicalPath() + File.separator;
                for(int i =0; i < deleteFilePathList.size() ; i++)
                {
                    filePath = deleteFilePathList.get(i);
                    File deleteFile = new File(filePath);   
                    String canonicalPath = deleteFile.getCanonicalPath();
                    // The canonical path resolves ".." and symbolic links before the check. The
                    // remainder must be at most one folder, then "server_logs/tcp_dumps/", then a
                    // file part. Example for run 5: "TR5/2/server_logs/tcp_dumps/a.pcap" passes,
                    // while "TR5/x/y/server_logs/tcp_dumps/a" stops the loop, leaving files from
                    // earlier entries already deleted.
                    if(!canonicalPath.startsWith(testRunDir) || !canonicalPath.substring(testRunDir.length()).matches("([^/]+/)?server_logs/tcp_dumps/.+"))
                        return "Error Not able to delete the file(s)";
                    // A missing file is skipped without error, and deleteFileContent still runs
                    // for it. The outcome of delete() is not checked.
                    if(deleteFile.exists())
                    deleteFile.delete();
                    tcpDumpUtils.deleteFileContent(deleteFileList.get(i) , testRun , userName , filePath);
                    if(ModuleDebugLevel.webDashboardLogs > 1)
                        Log.debugLogAlways("WebDashBoardTCPDump", "deleteFileList", "" , "" , "going to delete the file " +deleteFileList.get(i)+ " from the path " + filePath);

                }
                // Auditing happens once, after all entries pass. Unlike getTCPDump, the audit user
                // here is the userName parameter and not part of productKey.
                String productKey = this.context.getQueryParameters().getFirst("productKey");
                CavAuditLogger.log(3, userName, productKey,
                rptUtilsBean.getModuleNameForAuditLog(null,"TCP Dump",""), 
                ActivityName.TCP_DUMP_DELETION.getActivityName(), " TCP Dump Deletion successfully ");
                StringBuffer sb = new StringBuffer();
                sb.append("Success");
                // Only success is JSON-encoded. The error replies above are returned as plain
                // strings.
                return JSONUtils.convertTOJSONString(sb);
            }
            catch(Exception e)
            {
                Log.stackTraceLog(className, "deleteFileList ", "", "", "Exception - ", e);
                return "Error in deleting files";
            }
        }
}
