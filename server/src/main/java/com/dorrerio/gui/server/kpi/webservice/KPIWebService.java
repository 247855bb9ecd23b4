/*
 * Serves the KPI dashboard's REST endpoints under /KPIWebServiceTemp. Most data endpoints first
 * check that the dashboard cache is ready. They then copy the query string into a KPIRequestDTO
 * and pass it to a service handler, either returning the handler's object for the provider to
 * serialize or turning it into a JSON string with Gson when serverType is "0". Flowmap and
 * tier-group endpoints build a fresh TierMerge over the flowMapDir on each request, often writing
 * an audit entry through dumpAuditLog first. The servlet context holds shared state:
 * requestKPIData stores the authorized host list and the last posted payload there, and kpiInfo
 * returns that payload when productType is ED. The remaining endpoints read and rewrite the
 * configured-files properties file and the files it lists, build download documents, and expose
 * reset and debug switches for the KPI data generator.
 */
package com.dorrerio.gui.server.kpi.webservice;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.external.services.ExternalCallService;
import com.dorrerio.gui.server.external.services.impl.ExternalCallServiceImpl;
import com.dorrerio.gui.server.kpi.dto.TierStatusCoordinatesDTO;
import com.dorrerio.gui.server.kpi.dto.TierStatusSaveAsDTO;
import com.dorrerio.gui.server.kpi.service.CommonServiceHandler;
import com.dorrerio.gui.server.kpi.service.GraphicalInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.KPIInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.SystemStatusInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.TierInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.TransInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.APIThreadManagerUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.KPI.bean.ExecDownloadBean;
import pac1.Bean.KPI.bean.GraphicalKPIViewInfo;
import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.CommonInfoDataDTO;
import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.PDF;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.WordDoc;
import pac1.Bean.execDashboard.AppTierDetails;
import pac1.Bean.execDashboard.EDConfig;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.GeoMapStoreUtility;
import pac1.Bean.execDashboard.TierMerge;
import pac1.Bean.rptUtilsBean;

@Path("/KPIWebServiceTemp")
public class KPIWebService
   {
   private static final Logger logger = LogManager.getLogger(KPIWebService.class);
   /**
    * The container injects these four fields for each request; info supplies the query parameters
    * that nearly every handler reads, and context is the servlet context shared by all requests,
    * so attributes set on it outlive the request.
    */
   @Context
   private UriInfo info;
   @Context
   private Request request;
   @Context
   private HttpServletRequest httpServletRequest;
   @Context
   private ServletContext context;
   /**
    * getTransInfo compares the SecureExtRestCalls setting against this value: when they match, the
    * token and SID checks run. It is public, static and mutable, so a change applies to every
    * instance.
    */
   public static int enabled = 1;
   /**
    * Config key read by getTransInfo; when its value equals ON, the request goes to callService
    * instead of the local TransInfoServiceHandler, and OFF is the default used when the key is
    * unset.
    */
   private static final String TSDB_FLAG = "externalCall.tsdb";
   private static final String OFF = "0";
   private static final String ON = "1";
   /**
    * Each resource instance creates its own external call service; getTransInfo uses it only on
    * the time-series path.
    */
   ExternalCallService callService = new ExternalCallServiceImpl();

   /* Returns true once the dashboard cache data is available. */
   @Deprecated
   public boolean isServerReadyInNDEMode()
   {
      // Readiness gate used by the data endpoints, which return an empty string instead of data
      // while the startup cache flag is still false.
      if (DashboardServerStartup.isCacheDataAvailable)
      {
         return true;
      }
      
      return false;
   }
   
   @Deprecated
   public void dumpAuditLog(String productKey, String section, String subsection, String action)
   {
      // Same audit entry with no description; callers such as createNewGroup put the detail into
      // the action text instead.
      dumpAuditLog(productKey, section, subsection, action, null);
   }
   
   @Deprecated
   public void dumpAuditLog(String productKey, String section, String subsection, String action, String description)
   {
      // A missing product key becomes an empty string so the split below cannot fail;
      // "".split(":") yields one empty element, so the user name is then empty.
      productKey = productKey == null?"":productKey;
      // The user name is the part of the product key before the first colon, so "admin:xyz" logs
      // user "admin"; a key with no colon is used whole.
      String userName = productKey.split(":")[0];
      // Every entry goes out at level 3, with the module name built from the fixed "App
      // Monitoring" area plus the caller's section and subsection.
      CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", section, subsection), action, description);
   }

   @GET
   @Path("/kpiInfo")
   @Produces("application/json")
   @Deprecated
   public Object getKPIInfoGet()
   {
      // Until the cache is ready the caller gets an empty string, not an error status, so clients
      // must treat "" as "try again later".
      if (!isServerReadyInNDEMode())
      {
         logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
         return "";
      }
      Object jSONObjectArr = null;
      // The query parameters are copied into a map owned by this method before they are given to
      // the request DTO.
      MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
      logger.debug("param map>>> ----: {}", params);
      // For productType=ED the handler skips all computation and returns the payload last stored
      // by requestKPIData, unchanged; if nothing has been posted yet the attribute is absent and
      // the response is null.
      if ( params.containsKey("productType") && (params.getFirst("productType")).equals("ED") )
      {
        jSONObjectArr = context.getAttribute("kpiRequestData");

      }
      else {
      KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
      kpiReqDTO.setParamHashMap(params);
      KPIInfoServiceHandler kPIInfoServiceHandler = new KPIInfoServiceHandler(kpiReqDTO);

      // serverType must be present, since its first value is compared directly. For "0" the single
      // handler response is wrapped in a list before serialization, so the client gets a JSON
      // array string with one element; any other value returns the handler object as is.
      if (params.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
        ArrayList<Object> arrayList = new ArrayList<Object>();
        arrayList.add(kPIInfoServiceHandler.getResponse());
        jSONObjectArr = convertToJSONData(arrayList);
      }
      else {
      jSONObjectArr =  kPIInfoServiceHandler.getResponse();
      }
    }
      return jSONObjectArr;
   }

   @POST
   @Path("/kpiInfo")
   @Produces("application/json")
   @Deprecated
   public Object getKPIInfoPost()
   {
      // POST variant with the same behaviour as the GET one; it still reads only the query string,
      // not the request body.
      if (!isServerReadyInNDEMode())
      {
         logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
         return "";
      }
      Object jSONObjectArr = null;
      MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
      logger.debug("param map>>> ----: {}", params);
      if ( params.containsKey("productType") && (params.getFirst("productType")).equals("ED") )
      {
        jSONObjectArr = context.getAttribute("kpiRequestData");

      }
      else {
      KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
      kpiReqDTO.setParamHashMap(params);
      KPIInfoServiceHandler kPIInfoServiceHandler = new KPIInfoServiceHandler(kpiReqDTO);

      if (params.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
        ArrayList<Object> arrayList = new ArrayList<Object>();
        arrayList.add(kPIInfoServiceHandler.getResponse());
        jSONObjectArr = convertToJSONData(arrayList);
      }
      else {
      jSONObjectArr =  kPIInfoServiceHandler.getResponse();
      }
    }
      return jSONObjectArr;
   }

  @POST
   @Path("/requestKPIData")
   @Deprecated
   public Object getRequestedData(Object obj)
   {
    try{
      // The body is accepted as an opaque object and stored without inspection; only the caller's
      // host decides whether it is kept.
      MultivaluedMap<String, String> params = info.getQueryParameters();
      // getRemoteHost returns the resolved host name when the container resolves it, otherwise the
      // address text, so list entries must match whichever form the container reports.
      String requestIp = httpServletRequest.getRemoteHost();
      logger.debug("requestIp - {}", requestIp);
      // The authorized list is loaded from config lazily, on the first call that finds no list in
      // the context, and then cached there for all later requests.
      if( context.getAttribute("authorizedIpList") == null || context.getAttribute("authorizedIpList").equals(""))
      {
        logger.debug("No authorized ip list found in context");
        String authorizedIpval = Config.getValue("netstorm.executivedashboard.ndpublic.authorizedIP");
        logger.debug("authorizedIpval - {}", authorizedIpval);

        if( authorizedIpval != null && !authorizedIpval.equals("") )
        {
         // Entries are split on commas without trimming, so a space after a comma stays part of
         // the next entry and that entry will not match a request host.
         List<String> authIpList = Arrays.asList(authorizedIpval.split(","));
         context.setAttribute("authorizedIpList", authIpList);
        }
        else{
          logger.debug("Set authorized ip list in config.ini with keyword netstorm.executivedashboard.ndpublic.authorizedIP");
          // When the config key is unset, nothing is cached, a plain message is returned instead
          // of an error status, and the next call reads the config again.
          return "Set authorized ip list in config.ini with keyword netstorm.executivedashboard.ndpublic.authorizedIP in dashboard.example";
        }
      }
      
      logger.debug("param map>>> ----: {}", params);

      // Reads back the list cached above or by an earlier call; the cast relies on this class
      // being the only writer of the attribute.
      List<String> authorizedIpList = (List<String>)context.getAttribute("authorizedIpList");
      // Exact string match against the cached list; no pattern or range matching is done.
      if ( authorizedIpList.contains(requestIp) )
      {
        // Overwrites any earlier payload for the whole application; every later kpiInfo call with
        // productType=ED sees this object until the next accepted post.
        context.setAttribute("kpiRequestData", obj);
        logger.debug("Data successfully posted from ip - {}", requestIp);
        // The literal "ack" is the success reply; rejections and failures also come back as plain
        // strings, never as error statuses.
        return "ack";
      }
      else
      {
        logger.debug("requestIp - {} is not authorized to post data into dashboard.example", requestIp);
        return "requestIp - " +requestIp+ " is not authorized to post data into dashboard.example";
      }
     }
     catch(Exception e)
     {
      // Any failure, including a non-list attribute value, is reported as a message string rather
      // than propagated.
      logger.error("Exception in post data - {}", e);
      return "Exception occurs while posting data to dashboard.example";
     }
   }


   @GET
   @Path("/TierGroupList")
   @Produces("application/json")
   @Deprecated
   public Object getTierGroupList(@QueryParam("flowMapName") String flowMapName, @QueryParam("flowMapDir") String flowMapDir)
   {
      try
      {
         String tierList = "";
         TierMerge tierMerge = new TierMerge(flowMapDir);
         tierList = tierMerge.getGroupList(flowMapName);
         ArrayList<String> tiers = new ArrayList<String>();
         // The comma list from TierMerge becomes one element per group; an empty result still
         // yields a one-element list holding "".
         String[] list = tierList.split(",");
         for (String s : list)
            tiers.add(s);
         return tiers;
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
      // null is returned after any failure, so the client receives an empty response instead of an
      // error status.
      return null;

   }
   
   @GET
   @Path("/TierServerTime")
   @Produces("text/plain")
   @Deprecated
   public String getServerTime()
   {
      try
      {
         // A new formatter per call, as SimpleDateFormat instances are not thread-safe; the time
         // is formatted in the server's default time zone, e.g. "03/07/2024 14:05:09".
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
         Date date = new Date();
         return simpleDateFormat.format(date);
     
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
      return null;

   }

   @GET
   @Path("/OnlineFlowMapList")
   @Produces("application/json")
   @Deprecated
   public Object getOnlineFlowMapList(@QueryParam("flowMapName") String flowMapName, @QueryParam("sessLoginName") String mode,  @QueryParam("flowMapDir") String  flowMapDir, @QueryParam("DCs") String  dcName)
   {
      try
      {
        String res = "";
        TierMerge tierMerge = new TierMerge(flowMapDir);
        res = tierMerge.getOnlineCopyFlowmapList(flowMapName, mode, dcName, flowMapDir);
        // Despite its name getIntValue returns the setting as a string, with the given default
        // when the key is unset.
        String zoomNodeLimit = Config.getIntValue("zoomNodeLimit", "100:50:20");
        String enableTierStatusZoom = Config.getIntValue("enableTierStatusZoom", "false");
        // The flowmap list from TierMerge must be a JSON object; the two zoom settings are added
        // to it, and a parse failure falls through to the catch and a null response.
        JSONObject json = (JSONObject) new JSONParser().parse(res);
        json.put("zoomNodeLimit", zoomNodeLimit);
        json.put("enableZoom", enableTierStatusZoom);
        return json;
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
      return null;

   }

   @GET
   @Path("/GroupTierList")
   @Produces("application/json")
   @Deprecated
   public Object getGroupTierList(@QueryParam("flowMapName") String flowMapName, @QueryParam("flowMapDir") String flowMapDir, @QueryParam("node") String node, @QueryParam("isMappingShared") boolean isMapppingShared, @QueryParam("groupName") String groupName )
   {

      try
      {
         String groupList = "";
         TierMerge tierMerge = new TierMerge(flowMapDir);
         // Returns TierMerge's comma-separated string as is; the lower-case /groupTierList path
         // below splits the same result into a list, and JAX-RS paths are case-sensitive, so the
         // two are separate endpoints.
         groupList = tierMerge.getGroupTierList(groupName, flowMapName, node, isMapppingShared);
         return groupList;
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
     return null;
   }

   @GET
   @Path("/renameFlowMap")
   @Produces("text/plain")
   @Deprecated
   public boolean getRenamedFlowMapName( @QueryParam("flowMapDir") String flowMapDir, @QueryParam("oldFileName") String oldFileName, @QueryParam("newFileName") String newFileName, @QueryParam("userName") String userName, @QueryParam("dcNames") String remoteDcNames)
   {
      try
      {
        // The audit entry is written before the rename is attempted, so it is recorded even when
        // renameFlowMap returns false or throws.
        dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", "FlowMap", ActivityName.FLOWMAP_MODIFICATION.getActivityName(), "FlowMap renamed from "+oldFileName+" to "+newFileName);
         TierMerge tierMerge = new TierMerge(flowMapDir);
         // The boolean from TierMerge is returned as plain text; any exception yields false.
         return tierMerge.renameFlowMap(oldFileName,newFileName,userName,remoteDcNames);
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
      return false;
   }

   @GET
   @Path("/OnlineCopyFlowInfo")
   @Produces("text/plain")
   @Deprecated
   public String getCopyFlowMapInfo( @QueryParam("flowMapDir") String flowMapDir, @QueryParam("testRunNum") String testRunNum, @QueryParam("sessLoginName") String sessLoginName, @QueryParam("fileName") String fileName)
   {
      try
      {
         String res = "";
         TierMerge tierMerge = new TierMerge(flowMapDir);
          res = tierMerge.getOnlineCopyFlowInfo(testRunNum, sessLoginName, fileName);

         return res;
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
      return null;
   }

   @GET
   @Path("/CreateNewGroup")
   @Produces("text/plain")
   @Deprecated
   public boolean createNewGroup(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("selectedGroupName") String selectedGroupName, @QueryParam("tiersName") String tiersName, @QueryParam("flowMapName") String flowMapName)
   {
      boolean result;
      try
      {
         // Uses the four-argument audit overload, so the description is null and the group name is
         // carried in the action text.
         dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", "Group Tier", "Group "+selectedGroupName+" created");
     
         TierMerge tierMerge = new TierMerge(flowMapDir);
         result = tierMerge.addGroupName(selectedGroupName,tiersName,flowMapName);
         return result;
      }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
      }
      return false;
   }

   @GET
   @Path("/groupTierList")
   @Produces("application/json")
   @Deprecated
   public Object getGroupTierList(@QueryParam("flowMapDir") String flowMapDir,@QueryParam("groupName") String groupName,@QueryParam("node") String node, @QueryParam("flowMapName") String fileName, @QueryParam("globalRenaming") String globalRenaming)
   {
      try
      {
         // globalRenaming defaults to true when absent; when present, only "true" in any letter
         // case gives true, and every other value gives false.
         boolean isgloablRenaming = true;

         if(globalRenaming != null)
           isgloablRenaming = Boolean.parseBoolean(globalRenaming);
        
         TierMerge tierMerge = new TierMerge(flowMapDir);
         String groupTierList = tierMerge.getGroupTierList(groupName,fileName,node,isgloablRenaming);
         // Copied into a new ArrayList so the returned list is resizable, unlike the fixed-size
         // view from Arrays.asList.
         return new ArrayList<>(Arrays.asList(groupTierList.split(",")));
      }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
      }
            return null;
   }

   @GET
   @Path("/renameGroupName")
   @Produces("application/json")
   @Deprecated
   public boolean renameGroupName(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String fileName, @QueryParam("oldGroupName") String oldGroupName, @QueryParam("newGroupName") String newGroupName)
   {
      try
      {
      	 // Audit entry first, then the rename; the entry records the requested names whether or
      	 // not the rename succeeds.
      	 dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", "Group Tier", ActivityName.GROUP_MODIFICATION.getActivityName(), "Group renamed from "+oldGroupName+" to "+newGroupName);
         TierMerge tierMerge = new TierMerge(flowMapDir);
         return tierMerge.renameGroupName(oldGroupName, newGroupName, fileName);
      }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
      }
            return false;
   }

   @GET
   @Path("/deleteGroup")
   @Produces("application/json")
   @Deprecated
   public boolean deleteGroup(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String fileName, @QueryParam("deleteGroupName") String deleteGroupName)
   {
      try
      {
      	 // Logged before deletion, with the same order and caveat as the rename endpoints.
      	 dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", "Group Tier", ActivityName.GROUP_DELETION.getActivityName(), "Group "+deleteGroupName+" deleted");   
         TierMerge tierMerge = new TierMerge(flowMapDir);
         return tierMerge.deleteGroup(deleteGroupName, fileName);
      }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
      }
            return false;
   }
   
   @GET
   @Path("/DeleteGroupTier")
   @Deprecated
   public void deleteGroupTier(@QueryParam("flowMapDir") String  flowMapDir,  @QueryParam("flowMapName") String fileName,  @QueryParam("deleteGroupTierList") String deleteGroupTierList, @QueryParam("node") String node, @QueryParam("globalRenaming") String globalRenaming)
   {
    
      try
      {
         // The audit is written before the globalRenaming flag is parsed; with no @Produces and a
         // void return, the response carries no body.
         dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", "Ungroup Tier", ActivityName.GROUP_MODIFICATION.getActivityName(), "Tier(s) "+deleteGroupTierList+" ungrouped");  
         // Same default-true parsing of globalRenaming as the other tier endpoints.
         boolean isgloablRenaming = true;

         if(globalRenaming != null)
           isgloablRenaming = Boolean.parseBoolean(globalRenaming);

         TierMerge tierMerge = new TierMerge(flowMapDir);
         tierMerge.deleteGroupTierList( deleteGroupTierList, fileName, node, isgloablRenaming);
      }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
      }
   }

   @GET
   @Path("/RenameTier")
   @Produces("text/plain")
   @Deprecated
   public boolean isTierRenamed(@QueryParam("flowMapDir") String  flowMapDir, @QueryParam("flowMapName") String fileName, @QueryParam("actualTierName") String  actualTierName, @QueryParam("newTierName") String newTierName, @QueryParam("currTierName") String  currTierName, @QueryParam("globalRenaming") String  globalRenaming)
   {
     try
     {
        boolean isgloablRenaming = true;
        
        MultivaluedMap<String, String> params = info.getQueryParameters();
        // The request type only picks the audit wording: "renaming" and "mapping" log different
        // messages and any other value logs nothing. A missing request type throws inside the try,
        // so the rename is skipped and false is returned.
        String requestType =  params.getFirst(KPIConstants.REQUEST_TYPE);

        if(requestType.equals("renaming")) {
          dumpAuditLog(params.getFirst("productKey"), "End-to-End View", "Rename node", ActivityName.NODES_MODIFICATION.getActivityName(), "Node '"+currTierName+"' renamed to '"+newTierName+"'");
        }
        else if(requestType.equals("mapping")) {
          dumpAuditLog(params.getFirst("productKey"), "End-to-End View", "Map IP to node", ActivityName.NODES_MODIFICATION.getActivityName(), "IP '"+currTierName+"' mapped to '"+newTierName+"'");
        }
 
        if(globalRenaming != null)
          isgloablRenaming = Boolean.parseBoolean(globalRenaming);

        TierMerge tierMerge = new TierMerge(flowMapDir);
        // The actual tier name is renamed to the new name in the chosen flowmap; the current tier
        // name is used only in the audit text.
        return tierMerge.renameBackend(actualTierName, newTierName, fileName, isgloablRenaming);
     }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
      }
   return false;
   }

   @GET
   @Path("/SharedFlowMap")
   @Deprecated
   public void sharedFlowMap( @QueryParam("flowMapDir") String flowMapDir, @QueryParam("sessLoginName") String userName, @QueryParam("sharedFlowData") String sharedFlowList, @QueryParam("dcName") String groupName)
   {
      try
      {
      TierMerge tierMerge = new TierMerge(flowMapDir);
      // A false result is turned into an exception so the client sees a failure. It is caught by
      // the catch below together with any TierMerge error, logged, and rethrown wrapped, which
      // JAX-RS reports as a server error.
      if(!tierMerge.sharedFlowmapList(userName,sharedFlowList,groupName))
        throw new WebApplicationException();
      }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
         throw new WebApplicationException(ex);
      }
   }

   @GET
   @Path("/DefaultFlowMap")
   @Deprecated
   public boolean setDefaultFMap(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("sessLoginName") String userName, @QueryParam("defaultFM") String newDefaultFMap, @QueryParam("dcName") String dcName, @QueryParam("systemDefaultFM") String systDefaultFMap )
   {
      try
      {
         MultivaluedMap<String, String> params = info.getQueryParameters();
         boolean success=false;
         TierMerge tierMerge = new TierMerge(flowMapDir);
         // Unlike most flowmap endpoints, the audit entry here is written after the operation, and
         // its description records whether setting the default flowmap succeeded or failed.
         success =  tierMerge.setDefaultFlowmap(userName,newDefaultFMap,dcName, systDefaultFMap);
        if(success)
        	dumpAuditLog(params.getFirst("productKey"), "End-to-End View", "Set Default Flowmap", ActivityName.DEFAULT_FLOWMAP_SET.getActivityName(), "Default Flowmap Set Successfully");
        else
            dumpAuditLog(params.getFirst("productKey"), "End-to-End View", "Set Default Flowmap", ActivityName.DEFAULT_FLOWMAP_SET.getActivityName(), "Error in Setting Default Flowmap");
        return success;
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
    return false;
     
   }

   @GET
   @Path("/DeleteFlowMap")
   @Produces("text/plain")
   @Deprecated
   public String deleteFMap(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("sessLoginName") String userName, @QueryParam("deleteFlowData") String deletedFMap, @QueryParam("dcName") String dcName )
   {
      try
       {
      	 // Audit first; the string TierMerge returns for the deletion is passed back as plain
      	 // text, or null after an exception.
      	 dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", "Flowmap", ActivityName.FLOWMAP_DELETION.getActivityName(), "Flowmap "+deletedFMap+" deleted");
         TierMerge tierMerge = new TierMerge(flowMapDir);
         return tierMerge.deleteFlowmapList(userName, deletedFMap, dcName);
       }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
    return null;
   }

   @GET
   @Path("/AddGroupName")
   @Produces("text/plain")
   @Deprecated
   public boolean addNewGroup( @QueryParam("operName") String operName, @QueryParam("sessLoginName") String userName, @QueryParam("groupName") String newGroupName, @QueryParam("tiersName") String tierList, @QueryParam("flowMapName") String flowmapname, @QueryParam("flowmapDir") String fileDir )
   {
    try
    {
      TierMerge tierMerge = new TierMerge(fileDir);
      // Performs the same addGroupName call as CreateNewGroup but writes no audit entry, and reads
      // the directory from the differently cased flowmapDir parameter.
      return tierMerge.addGroupName(newGroupName,tierList,flowmapname);
    }
    catch (Exception ex)
    {
       logger.error("Exception{}", ex);
    }
    return false;
   }

   @GET
   @Path("/DeleteGroupName")
   @Produces("application/json")
   @Deprecated
   public void deleteGroup(@QueryParam("operName") String operName, @QueryParam("sessLoginName") String userName, @QueryParam("delteGroupTier") String groupTierList, @QueryParam("node") String node, @QueryParam("flowMapName") String fileName, @QueryParam("flowmapDir") String flowmapDir, @QueryParam("globalRenaming") String globalRenaming)
   {
     try
     {
          // Overload of deleteGroup reached through /DeleteGroupName; it ungroups tiers like
          // DeleteGroupTier but takes the list from the delteGroupTier parameter and writes no
          // audit entry.
          boolean isgloablRenaming = true;

		          if(globalRenaming != null)
		                isgloablRenaming = Boolean.parseBoolean(globalRenaming);
		        
		          TierMerge tierMerge = new TierMerge(flowmapDir);
		         tierMerge.deleteGroupTierList(groupTierList, fileName, node, isgloablRenaming);
     }
     catch (Exception ex)
     {
       logger.error("Exception{}", ex);
     }
   }

   @POST
   @Path("/saveOnlineFlowMap")
   @Produces("application/json")
   @Deprecated
   public boolean saveNewFlowMap(@QueryParam("name") String name, TierStatusSaveAsDTO saveAsQueryParams)
   {
      try
      {
      	 // The audit uses the name query parameter, while the flowmap actually saved is named by
      	 // the body's flowMapName field.
      	 dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", "Flowmap", ActivityName.FLOWMAP_SAVE.getActivityName(), "Flowmap "+name+" saved"); 
      // If saving flow map in online mode
         String flowmapDir = saveAsQueryParams.getFlowmapDir();
         TierMerge tierMerge = new TierMerge(flowmapDir);
         // parseBoolean yields false for a missing or non-"true" overrideFlow value, and that flag
         // is passed on as createNewFlowMap.
         boolean createNewFlowMap = Boolean.parseBoolean(saveAsQueryParams.getOverrideFlow());
         // A missing session group falls back to "netstorm", and the two session flags below
         // default to "true".
         String groupName = saveAsQueryParams.getSessGroupName() == null?"netstorm":saveAsQueryParams.getSessGroupName();
         String returnTheseValues = saveAsQueryParams.getReturnTheseValues()== null ?"true":saveAsQueryParams.getReturnTheseValues();
         String removeValuesToSession =    saveAsQueryParams.getRemoveValuesToSession() == null? "true": saveAsQueryParams.getRemoveValuesToSession();
         // All view settings are packed into one "key=value" string joined by "@", e.g.
         // "globalRenaming=true@nonZeroIP=false@...@isFullFlowPath=false". Null fields appear as
         // the literal text "null", and removeAllValues is always sent as true.
         String paramString="globalRenaming="+saveAsQueryParams.getGlobalRenaming()
         +"@nonZeroIP="+saveAsQueryParams.getNonZeroIP()
         +"@setValuesToSession="+saveAsQueryParams.getSetValuesToSession()
         +"@removeValuesToSession="+removeValuesToSession
         +"@removeAllValues=true@returnTheseValues="+returnTheseValues
         +"@filterOption1="+saveAsQueryParams.getFilterOption1()
         +"@filterOption2="+saveAsQueryParams.getFilterOption2()
         +"@filterOption3="+saveAsQueryParams.getFilterOption3()
         +"@filterOption4="+saveAsQueryParams.getFilterOption4()
         +"@sessionHideIPTier="+saveAsQueryParams.getHideIPTiers()
         +"@reqVecName="+saveAsQueryParams.getReqVecName()
         +"@flowmapMode="+saveAsQueryParams.getFlowmapMode()
         +"@dcName="+saveAsQueryParams.getDcName()
         +"@showTier="+saveAsQueryParams.getShowTier()
         +"@callsUnit="+saveAsQueryParams.getCallsUnit()
         +"@labelCharacters="+saveAsQueryParams.getLabelCharacters()
         +"@isFullFlowPath="+saveAsQueryParams.getIsFullFlowPath();

       // The body's GRAPH_KEY, test run, user, value type and coordinate file name go to TierMerge
       // alongside the packed settings; the boolean it returns is the response.
       return  tierMerge.saveOnlineCopyMap(saveAsQueryParams.getGRAPH_KEY(),saveAsQueryParams.getReqTestRunNum(), saveAsQueryParams.getSessLoginName(),groupName,saveAsQueryParams.getValueType(), saveAsQueryParams.getTierCordinateFileName(), paramString,saveAsQueryParams.getFlowMapName(),createNewFlowMap,saveAsQueryParams.getDcName());
      }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
      }
     return false;
   }

   @POST
   @Path("/saveFlowMapCoordinates")
   @Produces("application/json")
   @Deprecated
   public boolean saveFlowMapCoordinates(TierStatusCoordinatesDTO coordinatesquery)
   {
      try
      {
         String file= coordinatesquery.getTierCordinateFileName();
         String data = coordinatesquery.getTierCordinatesData() ;
         String userName =coordinatesquery.getSessLoginName();
	     String tierStatusType = coordinatesquery.getFlowmapType();
         // Missing tier and flowmap names become empty strings and a missing group becomes
         // "netstorm"; the coordinate file, user, data and type are passed through even when null.
         String selectedTierName = coordinatesquery.getSelectedTierName() == null ? "" : coordinatesquery.getSelectedTierName(); 
         String flowmapName = coordinatesquery.getFlowMapName() == null ? "" : coordinatesquery.getFlowMapName();
         String grpName =coordinatesquery.getSessGroupName() == null ?"netstorm" : coordinatesquery.getSessGroupName();
         TierMerge tierMerge = new TierMerge(coordinatesquery.getFlowmapDir());
         return   tierMerge.setTierCordinates(file,userName,grpName,data,tierStatusType,selectedTierName, flowmapName);
      }
      catch(Exception ex)
      {
         logger.error("Exception{}", ex);
      }
     return false;
   }

   
   @POST
   @Path("/changeIcon")
   @Produces("application/json")
   @Consumes("multipart/form-data")
   @Deprecated
   public String changeIcon(@Context HttpServletRequest request)
   {
      try
        {
          FileItem fileItem;
          List<FileItem> items;
          File file;
          // A missing sourceFile becomes "", which blocks the upload below; a missing tierName
          // makes the target "Default.png".
          String sourceFile = (request.getParameter("sourceFile")) ==null ? "" :request.getParameter("sourceFile");
          String targetFileName = (request.getParameter("tierName")) ==null ? "Default.png" : request.getParameter("tierName");
          // This default path is what the client gets back whenever the request is not multipart
          // or the checks below do not pass.
          String targetPath = "/dashboard/images/Default.png";

        if (ServletFileUpload.isMultipartContent(request))
         {
         // Parse multipart html form request.
         if(!sourceFile.equals("") && ChangeIconService.isImageName(targetFileName)) {

          DiskFileItemFactory factory = new DiskFileItemFactory();

          // Uploading and processing file at server.
          ServletFileUpload upload  = new ServletFileUpload(factory);
          // Parses the whole multipart body with the library's default disk-backed factory.
          items = upload.parseRequest(request);

          Iterator<FileItem> it = items.iterator();

          while(it.hasNext())
          {
                fileItem = it.next();
                // Ordinary form fields are skipped; only uploaded files are written.
                if (fileItem.isFormField())
                  continue;
                // writing file to web deployment location
                targetPath = Config.getWorkPath()+"/webapps/dashboard/images/"+new File(targetFileName).getName();
                file = new File(targetPath);
                // If file does not exists, create it first.
                if ( !file.exists() )
                {
                      // Creates the images folder if needed and an empty file, which the write
                      // below then fills.
                      file.getParentFile().mkdirs();
                      file.createNewFile();
                }

                // Write uploaded item to the target file
                fileItem.write(file);
          }
         }
       }
       // Returns the path that was written, or the default path when nothing was uploaded.
       return targetPath;
    }
       catch (Exception e)
       {
        // Any parse or write failure yields an empty string instead of a path.
        return "";
       }
   }

   @GET
   @Path("/GlobalRenaming")
   @Deprecated
   public void getModifiedGlobalRenaming(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String  fileName, @QueryParam("globalRenaming") String  globalRenaming)
   {
      try
      {
         TierMerge tierMerge = new TierMerge(flowMapDir);
         // Stores the given globalRenaming text in the named flowmap's settings; a null value is
         // passed through as is.
         tierMerge.flowmapUpdateValues(fileName,"globalRenaming", globalRenaming);
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
   }

   @GET
   @Path("/nonZeroIP")
   @Deprecated
   public void getNonZeroIP(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String  fileName, @QueryParam("nonZeroIP") String nonZeroIP)
   {
      try
      {
         TierMerge tierMerge = new TierMerge(flowMapDir);
         // Unlike the global renaming update, a missing nonZeroIP value is stored as "true".
         tierMerge.flowmapUpdateValues(fileName,"nonZeroIP", nonZeroIP == null ? "true" : nonZeroIP);
      }
      catch (Exception ex)
      {
         logger.error("Exception{}", ex);
      }
   }
   
   @GET
   @Path("/compareInfo")
   @Deprecated
   public Object getCompareInfoGet( )
    {

      // Both verbs return this fixed string and read no parameters.
      return "Response from Compare Info";
    }
   
   @POST
   @Path("/compareInfo")
   @Deprecated
   public Object getCompareInfoPost( )
    {
      return "Response from Compare Info";
    }
   
   @GET
   @Path("/DCInfo")
   @Produces("application/json")
   @Deprecated
   public Object getDCInfo( )
   {
      if (!isServerReadyInNDEMode())
      {
         logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
         return "";
      }
      MultivaluedMap<String, String> params = info.getQueryParameters();
      logger.debug("param map>>> ----: {}", params);
      // The generator is held statically by TierInfoServiceHandler; before it exists this returns
      // null, otherwise its data-center map for the provider to serialize.
      KPIDataGenerator kpiDataGenObj = TierInfoServiceHandler.getKPIDataGenObj();
      return kpiDataGenObj == null ? null : kpiDataGenObj.getHmKPIDataCenters();
   }
    
      
   @GET
   @Path("/kpiConfigurationFilesList")
   @Deprecated
   public Object getkpiConfigurationFilesList() throws IOException
   {  
      // The properties file maps a file key to "path|description"; the set endpoint below writes
      // the same format.
      String fileName = Config.getWorkPath() + "/webapps/sys/configuredfiles.properties";
      File file = new File(fileName);
      FileReader reader = null;
      if( !file.exists())
      {
        logger.error("configuredfiles.properties file doesn't exist");
        return "ERROR";
      }
      try
      {
        reader = new FileReader(fileName);
        Properties p=new Properties();//create propertie object  

        p.load(reader);//loading properties file in java propertie object  
        // Closed as soon as loading ends; the close in the finally block then has no further
        // effect on an already closed reader.
        reader.close();

        String key = null;
        JSONObject results = null;
        String val = null;
      JSONArray array = new JSONArray();
      
      // Properties iterates in hash order, so the JSON array does not follow the order of entries
      // in the file.
      for (Map.Entry<Object,Object> entry : p.entrySet()) 
      {
        JSONObject arrObj = new JSONObject();
          key = (String)entry.getKey();
          val = (String)entry.getValue();
        // The split limit of 2 keeps any later "|" inside the description, e.g. "/opt/app|Main
        // config|v2" gives path "/opt/app" and description "Main config|v2"; a value without "|"
        // gets an empty description.
        String[] arr = val.split("\\|",2);
        String filePath = arr[0];
        String fileDescrip = arr.length > 1 ? arr[1] : "";

        arrObj.put("File", key);
        arrObj.put("Path", filePath);
        arrObj.put("Description",fileDescrip);
        
        array.add(arrObj); 
      }
        return array;
      }
      catch (Exception ex)
      {
        logger.error("Error in getkpiConfigurationFilesList ",ex);
        // Read or parse failures, and non-string entries, all return the literal "ERROR".
        return "ERROR";
       
      }
      finally {
          if ( reader != null)
            reader.close();
        }

      
   }


   @GET
   @Path("/kpiConfigurationFileContent")
   @Deprecated
   public Object getkpiConfigurationFileContent(@QueryParam("fileName") String fileName, @QueryParam("filePath") String filePath) throws FileNotFoundException
   {
      // Path and name are joined with "/" and are only read after ExtendedKPIWebServices confirms
      // the pair is in the configured list.
      String fullPath = filePath+"/"+fileName;
      File file = new File(fullPath);
      if(!ExtendedKPIWebServices.isConfiguredFile(fileName, filePath))
      {
        logger.error("{} is not a configured file",fileName);
        return "ERROR";
      }
      if( !file.exists())
      {
        logger.error("{} file doesn't exist",fileName);
        return "ERROR";
      }
      // The Scanner opens the file outside the try, so a file that vanishes after the exists check
      // raises FileNotFoundException to the caller instead of returning "ERROR".
      Scanner sc = new Scanner(file);
      String st = "";
      StringBuffer sb = new StringBuffer(); 
      try
      {
       while(sc.hasNextLine())
       {
        st = sc.nextLine();
        // Lines are rejoined with the platform separator, so original line endings are normalized
        // and the last line always ends with a separator even if the file did not.
        sb.append(st+System.lineSeparator());
       }
       sc.close();
       return sb.toString();
      }
      catch(Exception ex)
      {
        logger.error("Error in getkpiConfigurationFileContent ",ex);
        return "ERROR";
         
      }
        finally{
          if(sc != null)
             sc.close();  
        }
   }

   @POST
   @Path("/addFileToConfigurationList")
   @Consumes("application/json")
   @Deprecated
   public Object setkpiConfigurationFile(ArrayList<String> data) throws IOException
   {
    
     
      FileReader reader = null;
      FileWriter writer = null;
    try 
      {
       
       String fileName = Config.getWorkPath() + "/webapps/sys/configuredfiles.properties";
       File file = new File(fileName);
       // The payload is positional: element 0 is the key, 1 the path, 2 an optional description.
       // ["app","/opt/app","main"] stores app=/opt/app|main, and a two-element list stores
       // "/opt/app|" with an empty description.
       String filePath = data.get(1)+"|"+ (data.size()>2 ? data.get(2) : "");
      // Fewer than two elements throws here, inside the try, and the caller gets "ERROR".
      logger.error("Payload {}-----{}",data.get(0),filePath); 
      if(!file.exists())
      {
        logger.error("configuredfiles.properties file doesn't exist");
        return "ERROR";
      }
       // The whole file is read into memory before the writer is opened, because opening the
       // writer truncates the file.
       reader = new FileReader(fileName);
       
       Properties p = new Properties();//create propertie object  
       p.load(reader);//loading properties file in java propertie object  
       reader.close();

       writer = new FileWriter(fileName);
       // setProperty replaces any existing entry with the same key, so re-adding a file updates
       // its path and description.
       p.setProperty(data.get(0),filePath);
       // store rewrites the entire file: existing comments are lost, a timestamp comment line is
       // added, and entries come out in hash order.
       p.store(writer,null);
       writer.close();
      return "SUCCESS";
     }
    catch (Exception ex)
    {
      logger.error("Error in setkpiConfigurationFile ",ex);
       return "ERROR";
    }
    finally{
        if(reader != null)
          reader.close();
        if(writer != null)
          writer.close();
      }

   }


   @POST
   @Path("/writeToConfigurationFile")
   @Consumes("application/json")
   @Deprecated
   public Object writeToKPIConfigurationFile(@QueryParam("fileName") String fileName, @QueryParam("filePath") String filePath, ArrayList<String> data) throws IOException
   {
     
      FileWriter writer = null;
    try 
      {
       String fullPath = filePath+"/"+fileName;
       File file = new File(fullPath);

       logger.error("Content {}",data.get(0));

      // Writes are limited to pairs found in the configured list, and only to files that already
      // exist; this endpoint never creates a file.
      if(!ExtendedKPIWebServices.isConfiguredFile(fileName, filePath))
      {
        logger.error("{} is not a configured file",fileName);
        return "ERROR";
      }

      if(!file.exists())
      {
        logger.error("{} file doesn't exist",fileName);
        return "ERROR";
      }
      // Opening the writer truncates the file, and only the first list element is written, so the
      // whole new content must be sent as one string.
      writer = new FileWriter(fullPath);
      writer.append(data.get(0));
      writer.close();
      return "SUCCESS";
     }
    catch (Exception ex)
    {
      logger.error("Error in writeToKPIConfigurationFile ",ex);
       return "ERROR";
    }
      finally
      {
        if(writer != null)
        writer.close();
      }
   }

   @GET
   @Path("/KPIViewInfo")
   @Produces("application/json")
   @Deprecated
   public Object getKPIViewInfo( )
   {
      // Opening the KPI view always writes an audit entry, before the view config is fetched.
      dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "KPI", null, ActivityName.KPI_OPEN.getActivityName(), "Open KPI");
      KpiViewConfig kpiViewDetails = KPIInfoServiceHandler.getKpiViewDetails();
      // The view config is returned as a Gson JSON string, or null when the handler has none.
      return kpiViewDetails == null ? null : convertToJSONData(kpiViewDetails);
   }


   
   @GET
   @Path("/GraphicalKPIInfo")
   @Produces("application/json")
   @Deprecated
   public Object getGraphicalKPIInfo( )
   {
      KPIDataGenerator kpiDataGenerator = TierInfoServiceHandler.getKPIDataGenObj();
      // Null-safe chain: a missing generator or missing view info both yield null.
      GraphicalKPIViewInfo graphicalKPIViewInfo = kpiDataGenerator == null ? null : kpiDataGenerator.getGraphicalKPIViewInfo();
      return graphicalKPIViewInfo == null ? null : graphicalKPIViewInfo;
   }
    
   @GET
   @Path("/systemStatusConfig")
   @Produces("application/json")
   @Deprecated
   public Object getSystemStatusConfig()
    {
      JsonObject systemStatConf = null;
      try
      {
        if (!isServerReadyInNDEMode())
        {
           logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
           return "";
        }
        // Reads the system status config from the static public-info object; any exception,
        // including that object not yet existing, turns the response into null.
        systemStatConf = Server.ndPublicInfoObj.getSystemStatConf();
        logger.debug("{}", systemStatConf);
      }
      catch (Exception e)
      {
        systemStatConf = null;
        logger.error("Exception{}",e);
      }
      return systemStatConf;
    }

    @POST
    @Produces("application/json")
    @Consumes("application/json")
    @Path("/KPIDownloadData")
    @Deprecated
    public String getKpiDownloadData(ExecDownloadBean execViewBean)
    {
      String return_res = "";
      logger.debug("param map>>> ----: {} {}{}", execViewBean.getVarFilterCriteria(), execViewBean.getDownloadType(), execViewBean.getStrSrcFileName());

      try{
      String downloadType = execViewBean.getDownloadType();
      String tableData[][]=null;
      ArrayList<String[][]> listTableData = new ArrayList<String[][]>();
      // The payload is a list of tables, each table a list of rows, and each row a list of cell
      // strings; every table becomes one String[][] below.
      ArrayList jsonData = execViewBean.getJsonData();
      String header = execViewBean.getHeader();
      String[] rep_list = new String[jsonData.size()];
      for(ArrayList<ArrayList<String>> data : (ArrayList<ArrayList<ArrayList<String>>>) jsonData)
      {
        logger.debug("param array>>> ----: {} {}", data.isEmpty(), data.size());
        // The table array is sized to the row count, and each row keeps its own length, so rows
        // may differ in width.
        tableData = new String[data.size()][];
        int i = 0;
        for(ArrayList<String> temparr : data)
        {
          tableData[i++] = temparr.toArray(new String[temparr.size()]);
        }
        listTableData.add(tableData);
      }

       int total_col = 0;
       // One sheet name per table, all set to "table".
       String sheetName[][] = new String[listTableData.size()][1];
       for(int i = 0 ; i < sheetName.length ; i++)
       {
         sheetName[i][0] = "table";
       }

        String varFilterCriteria[] = new String[1];
        // The filter criteria become the single line of legend text passed to each document
        // generator.
        varFilterCriteria[0] = execViewBean.getVarFilterCriteria();
        ArrayList<String[]> legendValues = new ArrayList<String[]>();
        legendValues.add(varFilterCriteria);
        int colWidth[] = new int[total_col];
        String[] colAlign = new String[colWidth.length];
        for(int i = 0 ; i < colWidth.length ; i++)
        {
          if(i == 0)
          {
          colWidth[i] = 5200;
          colAlign[i] = "left";
          }
          else
          {
          colWidth[i] = 4000;
          colAlign[i] = "right";
          }
        }
         // downloadType picks the generator; any value other than "pdf", "excel" or "word" leaves
         // the result as "".
         if(downloadType.equals("pdf")){
          // Each generator receives the header, a fixed report name, the source file name, the
          // tables, an empty second table list, the legend and the sheet names; its returned
          // string is passed back to the client.
          return_res = PDF.generatePDF(header, "execDashboardPdf", execViewBean.getStrSrcFileName(),listTableData, new ArrayList<String[][]>(), legendValues , sheetName, null,"");
         }
         else if(downloadType.equals("excel")){
          Excel.setTableCellAlignment(colAlign, colAlign);
          Excel.setColWidth(colWidth, null);
          return_res = Excel.generateExcel(header, "execDashboardExcel", execViewBean.getStrSrcFileName(), listTableData, new ArrayList<String[][]>(), legendValues, sheetName, null, "");
         }
         else if(downloadType.equals("word")){
           return_res = WordDoc.generateWordDoc(header, "execDashboardWord", execViewBean.getStrSrcFileName(), listTableData, new ArrayList<String[][]>(), legendValues , sheetName, null, "");
         }

    }catch(Exception e){
        // Any failure, such as a missing downloadType or a malformed payload, is logged and the
        // client receives "".
        logger.error("Error {}" , e);
      logger.error("Error");
      }
     return return_res;

    }

    @GET
    @Path("/eventDate")
    @Produces("application/json")
    @Deprecated
    public String getEventDate(@QueryParam("eventDay") String  eventDay, @QueryParam("eventYear") String eventYear) {
      try
      {
      String gotDate ="";
      // A non-numeric year throws here and the client receives null; the day string is passed
      // through unchanged.
      int eventYr = Integer.parseInt(eventYear);
      // GraphTimeWindowUtils turns the year and event day into the date string that is returned.
      gotDate =GraphTimeWindowUtils.getDateForEvent(eventYr,eventDay);
      return gotDate;
      }
      catch( Exception ex ) {
        logger.error("Exception in getEventDate method {}",ex);
        return null;
      }
  }
   
   @GET
   @Path("/reset")
   @Produces("text/html")
   @Deprecated
   public Object reset( )
    {
      
      MultivaluedMap<String, String> params = info.getQueryParameters();
      logger.debug("Param map>>> ----: {}", params);
      KPIDataGenerator kpiDataGenObj = TierInfoServiceHandler.getKPIDataGenObj();
           
      String respMsg = null;
      
      // resetf wins over reset when both are present; the two differ only in the first flag passed
      // to the generator's reset.
      if(kpiDataGenObj != null && params.containsKey("resetf"))
      {
        respMsg = kpiDataGenObj.reset(true , true, null);
      }
      else if(kpiDataGenObj != null && params.containsKey("reset"))
      {
        respMsg = kpiDataGenObj.reset(false , true, null);
      }
      // This second chain runs after any reset above, so a request with reset and a debug level
      // performs the reset but returns the debug-level message. The debug-level and config-load
      // branches work even without a generator.
      if(params.getFirst(KPIConstants.EDCONFIG_DEBUGLEVEL) != null)
      {
        // A non-numeric level throws and is not caught here, so the request fails.
        int dbgLevel = Integer.parseInt(params.getFirst(KPIConstants.EDCONFIG_DEBUGLEVEL));
        EDConfig.setDebugLevel(dbgLevel);
        return "EDCONFIG DEBUGLEVEL = "+ dbgLevel + " Successfully Updated ...!!!";
      }

      else if (params.getFirst(KPIConstants.EDCONFIG_LOAD) != null)
      {
        EDConfig.loadConfig();
        return "Load KPIConfig.ini Successfully updated...!!!";
      }
      else if(kpiDataGenObj != null && params.getFirst("extinfo") != null)
      {
        // trnum must be present and numeric for the extinfo branch.
        int tr = Integer.parseInt(params.getFirst("trnum"));
      //  add ExtendedTierInfo Object in Cache as kpiDataGenObj
        kpiDataGenObj.setExtendedTierInfo(new ExtendedTierInfo(tr));
        return "ExtendedTierInfo object is successfully created for Testrun = " + tr;
      }
      else if(kpiDataGenObj != null && params.containsKey("loadDCInfo"))
      {
         respMsg = kpiDataGenObj.getDataCentersFromConfiguration();
      }

      // Without a generator, requests that reach this point return null, even when only a reset or
      // data-center load was asked for.
      if( kpiDataGenObj == null )
        return null;

      return respMsg;
    }
   
   
   @GET
   @Path("/tierInfo")
   @Produces("application/json")
   @Deprecated
   public Object getTierInfo( )
    {
      
      if (!isServerReadyInNDEMode())
        {
           logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
           return "";
        }
      MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String> (info.getQueryParameters());
      logger.debug("param map>>> ----: {}", params);

      String requestType = params.getFirst(KPIConstants.REQUEST_TYPE);
      String productKey = params.getFirst("productKey");
      String transType = params.getFirst("transType");
      // Boolean.valueOf treats a missing or non-"true" value as false, so the Tier Status open
      // audit only fires when the client sends firstTimeLoaded=true.
      boolean firstTimeLoaded = Boolean.valueOf( params.getFirst("firstTimeLoaded")).booleanValue();
      // The presence of transType, not its value, decides which audit overload runs.
      if(transType != null)
      {
        dumpTierInfoAudit(productKey, requestType, firstTimeLoaded, transType);
      }
      else
      {
      dumpTierInfoAudit(productKey, requestType, firstTimeLoaded);
      }
      KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
      kpiReqDTO.setParamHashMap(params);
      TierInfoServiceHandler obj = new TierInfoServiceHandler(kpiReqDTO);
      Object tierInfoDataDTO = obj.getResponse();
      // For serverType "0" the response is cast to TierInfoDataDTO and narrowed to the part chosen
      // by request type and BT category before serialization.
      if (params.getFirst(KPIConstants.SERVER_TYPE).equals("0"))
         return convertToJSONData(((TierInfoDataDTO) tierInfoDataDTO).getResponseByRequestType(kpiReqDTO.getParameter(KPIConstants.REQUEST_TYPE), kpiReqDTO.getParameter(KPIConstants.BT_CATAGORY)));

  // Other server types also get a Gson string of the whole object, whereas the POST variant
  // returns the raw object.
  return convertToJSONData(tierInfoDataDTO);
    }
    @Deprecated
  private void dumpTierInfoAudit(String productKey, String requestType, boolean firstTimeLoaded, String transType)
   {
     
      // Only BTTableData requests with transType "0" (by TPS) or "1" (by response) are audited;
      // any other combination logs nothing.
      if(transType != null) {
        if((requestType != null) && (requestType.equals("BTTableData")) && transType.equals("0")){
          dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Top 10 transactions by TPS");
         }

         else if((requestType != null) && (requestType.equals("BTTableData")) && transType.equals("1")){
           dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Top 10 transactions by Response");
         }
      }
      else
        dumpTierInfoAudit(productKey, requestType, firstTimeLoaded);
    }
    @Deprecated
   private void dumpTierInfoAudit(String productKey, String requestType, boolean firstTimeLoaded)
   {
       // Tier Status is audited only on its first load, when the request type is absent, empty or
       // "json"; later refreshes of the same view log nothing.
       if((requestType == null || requestType.length() == 0 || requestType.equals("json")) && firstTimeLoaded){
         dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TIERSTATUS_OPEN.getActivityName(), "Open Tier Status");
       }
       else if((requestType != null) && (requestType.equals("geoMap"))){
         dumpAuditLog(productKey, "GeoMap", null, ActivityName.GEOMAP_OPEN.getActivityName(), "Open GeoMap");
       }
       else if((requestType != null) && (requestType.equals("appInfo"))){
         dumpAuditLog(productKey, "GeoMap", "Application View", ActivityName.TIERSTATUS_OPEN.getActivityName(), "Open Application View");
       }
       else if((requestType != null) && (requestType.equals("goodBadStrInfo"))){
          dumpAuditLog(productKey, "GeoMap", "Good/Bad Stores", ActivityName.GOODBAD_OPEN.getActivityName(), "Open Good/Bad Store Info");
       }
       else if((requestType != null) && (requestType.equals("storeTopTrans"))){
         dumpAuditLog(productKey, "GeoMap", "Top 10 Transactions", ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Open Top 10 Transactions");
       }
       else if((requestType != null) && (requestType.equals("dbStats"))){
          dumpAuditLog(productKey, "GeoMap", "DB Stats", ActivityName.DBSTATS_OPEN.getActivityName(), "Show DB Stats");
       }
       else if((requestType != null) && (requestType.equals("serverInstance"))){
         dumpAuditLog(productKey, "End-to-End View", "Tier Info", ActivityName.TIERINFO_OPEN.getActivityName(), "Show Tier Info");
       }
       else if((requestType != null) && (requestType.equals("instanceFlowMap"))){
          dumpAuditLog(productKey, "End-to-End View", "Instance FlowMap", ActivityName.INSTANCEFLOWMAP_OPEN.getActivityName(), "Instance FlowMap");
       }
       else if((requestType != null) && (requestType.equals("chartData"))){
         dumpAuditLog(productKey, "End-to-End View", "Show Dashboard", ActivityName.DASHBOARD_OPEN.getActivityName(), "Show Dashboard");
       }
 
    }

   @POST
   @Path("/tierInfo")
   @Produces("application/json")
   @Deprecated
   public Object getTierInfoPost( )
      {
         if (!isServerReadyInNDEMode())
         {
            logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
            return "";
         }
         MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
         logger.debug("param map>>> ----: {}", params);

        KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
         kpiReqDTO.setParamHashMap(params);
         TierInfoServiceHandler obj = new TierInfoServiceHandler(kpiReqDTO);
         Object tierInfoDataDTO = obj.getResponse();
         // Same "0" narrowing as the GET handler; any other server type gets the handler object
         // itself.
         if (params.getFirst(KPIConstants.SERVER_TYPE).equals("0"))
         {
            return convertToJSONData(((TierInfoDataDTO) tierInfoDataDTO).getResponseByRequestType(kpiReqDTO.getParameter(KPIConstants.REQUEST_TYPE), kpiReqDTO.getParameter(KPIConstants.BT_CATAGORY)));
         }
         return tierInfoDataDTO;
      }

    @GET
    @Path("/commonInfo")
    @Produces("application/json")
    @Deprecated
    public Object getCommonInfoGet( )
    {
      Object dto = null;

      if (!isServerReadyInNDEMode())
      {
         logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
         return "";
      }
     
      MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
      logger.debug("param map>>> ----: {}", params);
      KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
      kpiReqDTO.setParamHashMap(params);
      CommonServiceHandler obj = new CommonServiceHandler(kpiReqDTO);

      // For serverType "1" the key_TR parameter lists graph-time/test-run pairs, e.g.
      // "LAST_1H|1234,TODAY|5678", and one response is built per pair, keyed by the pair text.
      if(params.getFirst(KPIConstants.SERVER_TYPE).equals("1")) {
        
        HashMap<String, CommonInfoDataDTO> mapObj = new HashMap<String, CommonInfoDataDTO>();
        String[] allGraphTime = params.getFirst("key_TR").split(",");
        String[] temparr = null;
        for(int i = 0; i<allGraphTime.length; i++) {
          // Each pair must contain "|"; one without it has no second element and the request
          // fails.
          temparr  = allGraphTime[i].split("\\|");
          // add appends instead of replacing, so after the n-th pair the graph time key and test
          // run keys each hold n values in params.
          params.add(KPIConstants.GRAPH_TIME_KEY, temparr[0]);
          params.add(KPIConstants.TR_NUM,temparr[1]);
          dto = obj.getResponse();    
          mapObj.put(allGraphTime[i],(CommonInfoDataDTO)dto);
          // The handler's response is reset after each pair is stored, before the loop moves to
          // the next pair.
          obj.setResponseNull();

        }
      return mapObj;
      }
      else if (params.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
        // For "0" one response is built and returned as a Gson string; any other server type
        // returns null, because dto is still null here.
        dto = obj.getResponse();
        return convertToJSONData(dto);
      }
      return dto;
    } 

    @POST
    @Path("/commonInfo")
    @Produces("application/json")
    @Deprecated
    public Object getCommonInfoPost( )
      {
         if (!isServerReadyInNDEMode())
         {
            logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
            return "";
         }
         Object dto = null;

         MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
         logger.debug("param map>>> ----: {}", params);
         KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
         kpiReqDTO.setParamHashMap(params);
         CommonServiceHandler obj = new CommonServiceHandler(kpiReqDTO);
         // Same multi-pair path as the GET handler; the POST variant also returns null for server
         // types other than "0" and "1".
         if(params.getFirst(KPIConstants.SERVER_TYPE).equals("1")) {
         // one response per graph time key / test run pair
        
         HashMap<String, CommonInfoDataDTO> mapObj = new HashMap<String, CommonInfoDataDTO>();
        String[] allGraphTime = params.getFirst("key_TR").split(",");
         String[] temparr = null;
        for(int i = 0; i<allGraphTime.length; i++) {
          temparr  = allGraphTime[i].split("\\|");
          params.add(KPIConstants.GRAPH_TIME_KEY, temparr[0]);
          params.add(KPIConstants.TR_NUM,temparr[1]);
          dto = obj.getResponse();    
          mapObj.put(allGraphTime[i],(CommonInfoDataDTO)dto);
          obj.setResponseNull();
        }
        return mapObj;
      }
      else if (params.getFirst(KPIConstants.SERVER_TYPE).equals("0")){
        dto = obj.getResponse();
        return convertToJSONData(dto);
      }
         return null;
      }

    @GET
    @Path("/systemStatusInfo")
    @Produces("application/json")
    @Deprecated
    public String getSystemStatusInfoGet( )
      {
         String retValue = "";
         MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
         // The user name for the audit comes from its own query parameter here, not from the
         // product key.
         String productKey = info.getQueryParameters().getFirst("productKey");
         String userName = info.getQueryParameters().getFirst("userName");
         KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
         kpiReqDTO.setParamHashMap(params);
         SystemStatusInfoServiceHandler obj = new SystemStatusInfoServiceHandler();
         retValue = (obj.getData(kpiReqDTO));
         // The audit entry is written only when the handler returned non-empty data.
         if(!retValue.equals("")){
         CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", " ALERT_SYSTEM_STATUS"), ActivityName.ALERT_SYSTEM_STATUS.getActivityName(), "Alert System Status loaded successfully.");
         }
         return retValue;
      }

      @POST
      @Path("/systemStatusInfo")
      @Produces("application/json")
      @Deprecated
      public String getSystemStatusInfoPost( )
      {
        MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
        KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
        kpiReqDTO.setParamHashMap(params);
        SystemStatusInfoServiceHandler obj = new SystemStatusInfoServiceHandler();
        // POST variant with no audit entry.
        return (obj.getData(kpiReqDTO));
      }


    @GET
    @Path("/graphicalKPIInfo")
    @Produces("application/json")
    @Deprecated
    public Object getGraphicalKPIInfoGet( )
      {
         if (!isServerReadyInNDEMode())
         {
            logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
            return "";
         }
         MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
         logger.debug("param map>>> ----: {}", params);

         // Audited on every GET, before readiness of the data is known; the POST variant writes no
         // audit entry.
         dumpAuditLog(params.getFirst("productKey"), "GraphicalKPI", null, ActivityName.GRAPHICALKPI_OPEN.getActivityName(), "Open Graphical KPI");
         KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
         kpiReqDTO.setParamHashMap(params);
         GraphicalInfoServiceHandler obj = new GraphicalInfoServiceHandler(kpiReqDTO);

         if (params.getFirst(KPIConstants.SERVER_TYPE).equals("0"))
         {
            // For "0" only the dashboard data part of the response is serialized; other server
            // types get the full response object.
            return convertToJSONData(obj.getResponse().getDashboardDataDTO());
         }
         else
         {
            return obj.getResponse();
         }
    }

    @POST
    @Path("/graphicalKPIInfo")
    @Produces("application/json")
    @Deprecated
    public Object getGraphicalKPIInfoPost( )
      {
        if (!isServerReadyInNDEMode())
         {
            logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
            return "";
         }
         MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
         logger.debug("param map>>> ----: {}", params);
         KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
         kpiReqDTO.setParamHashMap(params);
         GraphicalInfoServiceHandler obj = new GraphicalInfoServiceHandler(kpiReqDTO);

         if (params.getFirst(KPIConstants.SERVER_TYPE).equals("0"))
         {
            return convertToJSONData(obj.getResponse().getDashboardDataDTO());
         }
         else
         {
            return obj.getResponse();
         }
   }

   @GET
   @Path("/storeInfo")
   @Produces("application/json")
   @Deprecated
   public Object getGeoMapData()
   {
      if (!isServerReadyInNDEMode())
      {
         logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
         return "";
      }
      MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
      logger.debug("param map>>> ----: {}", params);
      String requestType = params.getFirst(KPIConstants.REQUEST_TYPE);
      // Audit uses the three-argument overload, so storeInfo requests never carry the
      // transaction-type audits.
      dumpTierInfoAudit(params.getFirst("productKey"), requestType, Boolean.valueOf( params.getFirst("firstTimeLoaded")).booleanValue());
      KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
      kpiReqDTO.setParamHashMap(params);
      TierInfoServiceHandler tierInfoServiceHandler = new TierInfoServiceHandler(kpiReqDTO);
      // Only the geoMapStoreList request type, compared after trimming, is serialized to a string;
      // other types return the handler object.
      if(requestType != null && requestType.trim().equals("geoMapStoreList"))
         return convertToJSONData(tierInfoServiceHandler.getResponse());

      return tierInfoServiceHandler.getResponse();
   }

   @POST
   @Path("/saveAppTierJson")
   @Consumes("application/json")
   @Produces("application/json")
   @Deprecated
   public Object saveAppTierJson(Map<String, AppTierDetails> mapAppTierData)
   {
      MultivaluedHashMap<String, String> params = new MultivaluedHashMap<String, String>(info.getQueryParameters());
      logger.debug("param map>>> ----: {}", params);
      dumpAuditLog(params.getFirst("productKey"), "GeoMap", "Add Application", ActivityName.APPLICATION_CREATION.getActivityName(), "Add Application");
      // isAll compares against "All" ignoring case, and a missing value means false; the save
      // result is only logged.
      boolean isSaved = GeoMapStoreUtility.writeAppTierInfoJson(mapAppTierData, params.getFirst(KPIConstants.IS_ALL) == null ? false : (params.getFirst(KPIConstants.IS_ALL)).equalsIgnoreCase("All"));
      logger.debug("isSaved = {}", isSaved);
      KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
      kpiReqDTO.setParamHashMap(params);
      TierInfoServiceHandler tierInfoServiceHandler = new TierInfoServiceHandler(kpiReqDTO);
      // The response is freshly built tier info for the same parameters, returned whether or not
      // the save succeeded.
      return tierInfoServiceHandler.getResponse();
   }

  @GET
  @Path("/transInfo")
  @Produces("application/json")
  @Deprecated
  public TransInfoJSONDataDTO getTransInfo(@QueryParam("tier") String tier,
                                           @QueryParam("dc") String dc,
                                           @QueryParam("startTime") String startTime,
                                           @QueryParam("endTime") String endTime,
                                           @QueryParam("tx") String tx,
                                           @QueryParam("mode") String mode,
                                           @QueryParam("viewBy") String viewBy,
                                           @QueryParam("pctId") String pctId,
                                           @QueryParam("pattern") String pattern,
                                           @QueryParam("showDiscGraph") boolean showDiscGraph,
                                           @QueryParam("tr") String tr,
                                           @QueryParam("level") String level,
                                           @QueryParam("token") String token,
                                           @QueryParam("SID")String sid)
  {
	  // Builds a per-call entry name from the current time and a random number so concurrent calls
	  // register separately with the thread manager.
	  String tName="transInfo:"+System.currentTimeMillis()+":"+Math.random();
	   String description="Request API to get BT Transaction Data.";
     try {
    	
        TransInfoJSONDataDTO dto = new TransInfoJSONDataDTO();
        // A non-null message means the thread manager refused the entry, and the client gets that
        // message in the DTO's error field.
        String errorMsg= APIThreadManagerUtils.addThreadEntry(tName, description);
        if(errorMsg != null ){
        	dto.setError(errorMsg);
        	return dto;
        }
        logger.debug("service method called.");
        TransInfoQueryParam queryParmas = new TransInfoQueryParam();
        queryParmas.setDc(dc);
        queryParmas.setStartTime(startTime);
        queryParmas.setEndTime(endTime);
        queryParmas.setTier(tier);
        queryParmas.setTx(tx);

        queryParmas.setViewBy(viewBy);
        queryParmas.setMode(mode);
        queryParmas.setPctId(pctId);
        queryParmas.setPattern(pattern);
        queryParmas.setShowDiscGraph(showDiscGraph);
        queryParmas.setTestRun(tr);
        queryParmas.setLevel(level);
        logger.debug("Parameters passed ={}", queryParmas);
        // Date range, data center and view are echoed into the DTO before validation, so error
        // responses carry them too.
        dto.setDc(queryParmas.getDc());
        dto.setStartDate(queryParmas.getStartTime());
        dto.setEndDate(queryParmas.getEndTime());
        dto.setViewBy(queryParmas.getViewBy());
      
        
        queryParmas.setToken(token);
        queryParmas.setSID(sid);
        // Checks default to on; a SecureExtRestCalls setting replaces the default, and a
        // non-numeric setting throws and ends in the generic error reply.
        int enable = enabled;
        if (Config.getIntValue("SecureExtRestCalls") != null)
        	enable = Integer.parseInt(Config.getIntValue("SecureExtRestCalls"));
        if (enable == enabled) {  // enabled
        int errorCode=0;
        // A non-zero code from token decryption is turned into its message and returned without
        // further processing.
        errorCode = CommonUtils.decryptgeneratedToken(token);
        if (errorCode != 0) {
          String errorMessage=CommonUtils.getErrorMessageForToken(errorCode);
          dto.setError( errorMessage);
          return dto;
        }
        
        // With checks on, the SID must be present and non-empty; the two cases return different
        // messages.
        if(sid == null) {
		  dto.setError("Please provide the source identity");
		  return dto;
		}
	    else if (sid.isEmpty()) {
		  dto.setError("SID should not be empty. Please provide SID");
		  return dto;
		} 
        }
        // The date format is checked only when both times are given; a request with only one of
        // them skips this check.
        if(startTime != null && endTime != null) {
          if(!ExecutionDateTime.isValidDate(startTime,"MM/dd/yyyy HH:mm:ss") ||
                  !ExecutionDateTime.isValidDate(endTime,"MM/dd/yyyy HH:mm:ss"))
          {
            String errMsg = "Input Start Date/Time and End Date/Time format not valid. Format should be MM/dd/yyyy HH:mm:ss.";
            dto.setError(errMsg);
            return dto;
          }
        }
        
        // Validation for pctId
        if(pctId != null){
          int pctVal;
          // The -1 limit keeps empty entries, so "95," gives ["95", ""] and the empty entry fails
          // parsing with the whole-number message.
          String strArr[] = pctId.split(",", -1);
          // At most four percentiles, each a whole number from 1 to 99: "95,99" passes, "0" and
          // "100" fail the range check.
          if(strArr.length > 4) {  
            String errMsg = "pctIds are more than 4";
            dto.setError(errMsg);
            return dto;
          }else {
            for(int i = 0; i < strArr.length; i++) {
              try {
                pctVal = Integer.parseInt(strArr[i]);
                if(pctVal <= 0 || pctVal >= 100) {
                  String errMsg = "pctId value is not in range that is between 0 to 100";
                  dto.setError(errMsg);
                  return dto;
                }
              }catch(NumberFormatException e) {
                String errMsg = "pctId value can only be whole number in betweeen range of 0-100";
                dto.setError(errMsg);
                return dto;
              }
            }
          }
        }
  
        if(queryParmas.getTestRun() == null){
        	// A missing test run falls back to the primary running test run.
        	queryParmas.setTestRun(Integer.toString(DashboardServerStartup.nsListener.getPrimaryRunningTR()));
        }
        // With the time-series flag on, the external service builds the whole response from the
        // query params, and the DTO prepared above is not used.
        if(ON.equals(Config.getIntValue(TSDB_FLAG,OFF))) {
          logger.debug("TDB is enabled.");
          return  callService.getTransInfoResponse(queryParmas);
        }
        // The handler constructor reports failures by setting an error code on the DTO, which is
        // why the code is checked right after construction.
        TransInfoServiceHandler handler = new TransInfoServiceHandler(queryParmas, dto);
        if(dto.getErrorCode() > 0 ){
          logger.error("Failure in getting TestRun number or Test Run Data.");
          return dto;
        }
        logger.debug("grp id we got ={}", handler.getStr_tx_stats_group_id());
        if(dto.getErrorCode() > 0 ){
          logger.error("KPI Configuration error occured.Unable to find config directories");
          return dto;
        }

        // Loads the time-based test run data; this step can also flag an error on the DTO.
        TimeBasedTestRunData data = handler.processRequestAndGetTBTRD(dto);
        if(dto.getErrorCode() > 0 ){
          return dto; //some error appeard, stop here.
        }
        // A null result or a negative item count is reported as a data-creation error.
        if(data == null || data.getDataItemCount() < 0) {
          dto.setError("Error in data creation.");
          return dto;
        }

        // Fills the DTO with the transaction data, using the handler's tier mapping.
        handler.getTransJSONDataDTO(data, dto, handler.getTierMappingInfo());
        
        return dto;
    } catch (Exception e) {
      logger.error("Exception : ", e);
      // Any unexpected exception yields a fresh DTO carrying only a generic error, without the
      // echoed parameters.
      TransInfoJSONDataDTO dto = new TransInfoJSONDataDTO();
      dto.setError("Sorry something went wrong while creating JSON.");
      return dto;
    }
    finally{
		  // Runs on every exit, early returns included, so the thread entry is always removed.
		  APIThreadManagerUtils.deleteThreadEntry(tName);
		}
  }


   @Deprecated
   private Object convertToJSONData(Object obj)
   {
      // A new Gson per call; the result is a JSON String, which the provider writes out as is, and
      // null fields are left out by Gson's default settings.
      Gson gson = new GsonBuilder().create();
      return gson.toJson(obj);
   }
   
  @GET
  @Path("/ReadTierMapping")
  @Produces("application/json")
  @Deprecated
  public String readTierMappingFile( @QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName, @QueryParam("globalRenaming") boolean globalRenaming)
  {
      logger.debug("flowMapDir=>{} flowMapName => {}",flowMapDir,flowMapName);
      String tierName = "";

      try{
         TierMerge tierMerge = new TierMerge(flowMapDir);
         // TierMerge returns the mapping content; any failure leaves the response as an empty
         // string.
         tierName = tierMerge.readTierMappingFile(flowMapName, globalRenaming);
        }catch(Exception e){
        logger.error("Error {}" , e);
        logger.error("Error");
      }
      return tierName;
    }

    @POST
    @Produces("application/json")
    @Consumes("application/json")
    @Deprecated
    @Path("/UndoRenaming")
    public Boolean saveUndoRenaming( @QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName, @QueryParam("globalRenaming") boolean globalRenaming, ArrayList<String> storedTierName)
    {
       // The body list must be present: a null body throws here, outside the try, instead of
       // returning false.
       logger.debug(" actualNameList size => {}",storedTierName.size());

      try{
         TierMerge tierMerge = new TierMerge(flowMapDir);
         tierMerge.saveUndoRenaming(flowMapName,storedTierName,globalRenaming);
        }catch(Exception e){
        logger.error("Error {}" , e);
        logger.error("Error");
        // false is returned only when TierMerge throws; otherwise the call reports true.
        return false;
      }
      return true;
    }
}
