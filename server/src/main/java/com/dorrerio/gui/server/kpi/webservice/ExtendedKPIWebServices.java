/*
 * Serves a REST resource under /KPIWebService that feeds dashboard KPI, tier, geo-map and
 * transaction data, edits flowmaps and tier groups, edits registered configuration files and
 * builds report downloads. Data endpoints copy the query parameters into a KPIRequestDTO and pass
 * it to a new service handler for each request. When serverType is "0" the handler result is
 * turned into a JSON string by convertToJSONData; otherwise the object itself is returned. Flowmap
 * endpoints build a fresh TierMerge on the given directory, often write an audit record first, and
 * return null or false on exceptions. The ServletContext attributes "authorizedIpList" and
 * "kpiRequestData" are shared across requests: requestKPIData fills them and kpiInfo reads the
 * stored payload.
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
import javax.ws.rs.core.MediaType;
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

@Path("/KPIWebService")
public class ExtendedKPIWebServices {
  private static final Logger logger = LogManager.getLogger(ExtendedKPIWebServices.class);
  @Context
  private UriInfo info;
  @Context
  private Request request;
  @Context
  private HttpServletRequest httpServletRequest;
  
  @Context
  private ServletContext context;
  /**
   * Value that the SecureExtRestCalls setting must equal for getTransInfo to demand a valid token
   * and SID; it is public, static and mutable, so changing it changes which setting value turns
   * the check on.
   */
  public static int enabled = 1;
  /**
   * Configuration key read in getTransInfo; when it holds "1" the transaction request goes to
   * callService instead of the local TransInfoServiceHandler.
   */
  private static final String TSDB_FLAG = "externalCall.tsdb";
  private static final String OFF = "0";
  private static final String ON = "1";
  /**
   * Created once per resource instance and used only on the TSDB branch of getTransInfo.
   */
  ExternalCallService callService = new ExternalCallServiceImpl();
  // Check whether Server is Initialized or not
  public boolean isServerReadyInNDEMode() {
    // Reads a static flag owned by DashboardServerStartup; while it is false, most data endpoints
    // log an error and return an empty string instead of calling their handlers.
    if (DashboardServerStartup.isCacheDataAvailable == true)
      return true;
    else
      return false;
  }

  /**
   * Convenience overload that writes the audit record with no attributes text.
   */
  public void dumpAuditLog(String productKey, String mainActivityName, String subActivityName, String activityName) {
    dumpAuditLog(productKey, mainActivityName, subActivityName, activityName, null);
  }

  public void dumpAuditLog(String productKey, String mainActivityName, String subActivityName, String activityName, String attributes) {
    // A null key becomes "" so that the split below cannot throw; an empty key then gives "" as
    // the first logger argument.
    if(productKey == null)
      productKey = "";
    // Writes at level 3, passing the part of the key before the first ':' and then the full key;
    // for "abc:1" the arguments are "abc" and "abc:1". The module name is built from "App
    // Monitoring" plus the main and sub activity names.
    CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", mainActivityName, subActivityName), activityName, attributes);
  }

  @GET
  @Path("/kpiInfo")
  @Produces(MediaType.APPLICATION_JSON)  
  public Object getKPIInfoGet() {
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }    
    // The framework's parameter map is copied into a new MultivaluedHashMap, and this copy is what
    // the request DTO and handler receive.
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    
    if(paramHashMap.containsKey("productType")) {
      String productType = paramHashMap.getFirst("productType"); //ED , NDE
      // With productType=ED the stored context payload is returned unchanged and no handler runs;
      // if nothing has been posted yet, this returns null.
      if(productType.equals("ED")) { //for ED
        return context.getAttribute("kpiRequestData");
      }
    }
    
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    KPIInfoServiceHandler kpiInfoServiceHandler = new KPIInfoServiceHandler(requestDTO);
    // Handling different logic at backend based on application code
    if(paramHashMap.getFirst(KPIConstants.SERVER_TYPE).equals("0")) { //For ED flow
      // Wraps the single handler response in a list, so the JSON text is an array with one
      // element, e.g. "[{...}]".
      List<Object> kpiInfoDataDTO =  new ArrayList<>();
      kpiInfoDataDTO.add(kpiInfoServiceHandler.getResponse());
      return convertToJSONData(kpiInfoDataDTO);
    }
    
    // For any serverType other than "0" the handler's object is returned and the JAX-RS provider
    // serializes it.
    return kpiInfoServiceHandler.getResponse();
  }
  
 @POST
 @Path("/kpiInfo")
 @Produces(MediaType.APPLICATION_JSON)    
 public Object getKPIInfoPost() {
   // check whether server initialization is complete or not
   if (!isServerReadyInNDEMode()) {
     logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
     return "";
   }   
   MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
   logger.debug ("param map>>> ----: {}",  paramHashMap);
   
   if(paramHashMap.containsKey("productType")) {
     String productType = paramHashMap.getFirst("productType"); //ED , NDE
     if(productType.equals("ED")) { //for ED
       return context.getAttribute("kpiRequestData");
     }
   }

   KPIRequestDTO requestDTO = new KPIRequestDTO();
   requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
   KPIInfoServiceHandler kpiInfoServiceHandler = new KPIInfoServiceHandler(requestDTO);
   // Handling different logic at backend based on application code
   
   if(paramHashMap.getFirst(KPIConstants.SERVER_TYPE).equals("0")) { //For ED flow
     List<Object> kpiInfoDataDTO =  new ArrayList<>();
     kpiInfoDataDTO.add(kpiInfoServiceHandler.getResponse());
     return convertToJSONData(kpiInfoDataDTO);
   }
   
   return kpiInfoServiceHandler.getResponse();
 }
 
 //This services is use to post the data
 @POST
 @Path("/requestKPIData")
 public Object getRequestedData(Object payLoad) {
   try {
     MultivaluedMap<String, String> paramHashMap = info.getQueryParameters();
     
     // getRemoteHost may give a resolved host name rather than a numeric address, and the value is
     // compared exactly with the configured entries.
     String ip = httpServletRequest.getRemoteHost(); 
     logger.debug("requestIp - {}", ip);

     // both getAttribute and setAttribute of context is thread safe
     if (context.getAttribute("authorizedIpList") == null || context.getAttribute("authorizedIpList").equals("")) {
       logger.debug("No authorized ip list found in context");
       String authorizedIpval = Config.getValue("netstorm.executivedashboard.ndpublic.authorizedIP");
       logger.debug("authorizedIpval - {}", authorizedIpval);
       if(authorizedIpval == null || authorizedIpval.equals("")) {
         logger.debug("Set authorized ip list in config.ini with keyword netstorm.executivedashboard.ndpublic.authorizedIP");
         return "Set authorized ip list in config.ini with keyword netstorm.executivedashboard.ndpublic.authorizedIP in dashboard.example";
       }
       
       List<String> ipList = Arrays.asList(authorizedIpval.split(",")); 
       context.setAttribute("authorizedIpList", ipList);
     }

     logger.debug ("param map>>> ----: {}",  paramHashMap);
     
     List<String> ipFromContext = (List<String>)context.getAttribute("authorizedIpList");
     if(ipFromContext.contains(ip)) { 
       // Overwrites any earlier payload; every caller shares the one context attribute, so the
       // most recent authorized post wins.
       context.setAttribute("kpiRequestData", payLoad);
     } else {
       logger.debug("requestIp - {} is not authorized to post data into dashboard.example", ip);
       return "requestIp - " + ip + " is not authorized to post data into dashboard.example";
     }
     
     logger.debug("Data successfully posted from ip - {}", ip);
     return "ack";
   }catch(Exception e){
     // Any failure, including an unexpected attribute type in the context, is logged and reported
     // as a fixed message string.
     logger.error("Exception in post data - {}", e);
     return "Exception occurs while posting data to dashboard.example";
   }
  
 }
  
  @GET
  @Path("/TierGroupList")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getTierGroupList (@QueryParam("flowMapName") String flowMapPath, @QueryParam("flowMapDir") String flowMapDir) {
    String groupList = "";
    try {
      TierMerge tierMObj = new TierMerge(flowMapDir);
      groupList = tierMObj.getGroupList(flowMapPath);
      
      List<String> list = new ArrayList<String>();
      // "g1,g2" becomes ["g1","g2"]; an empty group string becomes a one-element list holding "",
      // since String.split returns the whole input when there is no separator.
      String tierGroupIPListArr[]  = groupList.split(",");
      for(String tierGroupIPName : tierGroupIPListArr) {
        list.add(tierGroupIPName);
      }
      return list; 
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    // Null is returned when TierMerge or the split throws.
    return null; 
  }


  @GET
  @Path("/OnlineFlowMapList")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getOnlineFlowMapList(@QueryParam("flowMapName") String flowMapPath,
                                          @QueryParam("sessLoginName") String sessLoginName, 
                                          @QueryParam("flowMapDir") String flowMapDir, 
                                          @QueryParam("DCs") String DCs) {
    String onlineFlowMapList = "";
    String zoomNodeLimit = "";
    String enbZoom = "";
    try {
      TierMerge tierMObj = new TierMerge(flowMapDir);
      onlineFlowMapList = tierMObj.getOnlineCopyFlowmapList(flowMapPath, sessLoginName, DCs, flowMapDir);
      // Despite its name, getIntValue returns the setting as a string here; the default keeps the
      // colon-separated form "100:50:20".
      zoomNodeLimit = Config.getIntValue("zoomNodeLimit", "100:50:20"); //by default 100:50:20
      enbZoom = Config.getIntValue("enableTierStatusZoom", "false"); //by default false
      
      JSONParser parser = new JSONParser();
      // TierMerge's result must be JSON object text; a parse failure or a non-object result ends
      // in the catch and null is returned.
      JSONObject jObj = (JSONObject)parser.parse(onlineFlowMapList);
      
      jObj.put("zoomNodeLimit", zoomNodeLimit);
      jObj.put("enableZoom", enbZoom);
      
      return jObj;
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return null;
  }


  @GET
  @Path("/TierServerTime")
  @Produces(MediaType.TEXT_PLAIN)
  public String getServerTime () {
    String serverDateTime = "";
    try {
      // A new formatter is created for each call because SimpleDateFormat is not thread-safe; the
      // time is formatted in the server's default time zone.
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      serverDateTime = sdf.format(new Date());
      return serverDateTime;
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return null;
  }


  @GET
  @Path("/GroupTierList")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getGroupTierList(@QueryParam("flowMapName") String flowMapPath,
                                 @QueryParam("flowMapDir") String flowMapDir,
                                 @QueryParam("node") String group,
                                 @QueryParam("isMappingShared") boolean isMappingShared,
                                 @QueryParam("groupName") String groupName) {
    String grpTierList = "";
    try {
      TierMerge tierMObj = new TierMerge(flowMapDir);
      grpTierList = tierMObj.getGroupTierList(groupName, flowMapPath, group, isMappingShared);
      return grpTierList;
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return null;
  }


  @GET
  @Path("/renameFlowMap")
  @Produces(MediaType.TEXT_PLAIN)
  public boolean getRenamedFlowMapName(@QueryParam("flowMapDir") String flowMapDir,
                                            @QueryParam("oldFileName") String oldFileName,
                                            @QueryParam("newFileName") String newFileName,
                                            @QueryParam("userName") String groupName,
                                            @QueryParam("dcNames") String DCs) {
    try {
      // The audit record is written before the rename, so an entry exists even when the rename
      // then fails or throws.
      dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", "FlowMap",
          ActivityName.FLOWMAP_MODIFICATION.getActivityName(), "FlowMap renamed from " + oldFileName + " to " + newFileName);
      TierMerge tierMObj = new TierMerge(flowMapDir);
      return tierMObj.renameFlowMap (oldFileName, newFileName, groupName, DCs);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }
  
  
  @GET
  @Path("/OnlineCopyFlowInfo")
  @Produces(MediaType.TEXT_PLAIN)
  public String getCopyFlowMapInfo(@QueryParam("flowMapDir") String flowMapDir,
                                      @QueryParam("testRunNum") String testRunNum,
                                      @QueryParam("sessLoginName") String sessLoginName,
                                      @QueryParam("fileName") String fileName) {
    String Info = "";
    try {
      TierMerge tierMObj = new TierMerge(flowMapDir);
      Info = tierMObj.getOnlineCopyFlowInfo(testRunNum, sessLoginName, fileName);
      return Info;
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return null;
  }
  
  @GET
  @Path("/CreateNewGroup")
  @Produces(MediaType.TEXT_PLAIN)
  public boolean createNewGroup(@QueryParam("flowMapDir") String flowMapDir,
                                            @QueryParam("selectedGroupName") String selectedGroupName,
                                            @QueryParam("tiersName") String tiersName,
                                            @QueryParam("flowMapName") String flowMapName) {
    try {
      
      // Uses the four-argument overload, so the "Group ... created" text goes into the
      // activity-name slot and the attributes are null.
      dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", 
          "Group Tier", "Group " + selectedGroupName + " created");
      TierMerge tierMObj = new TierMerge(flowMapDir);
      return tierMObj.addGroupName(selectedGroupName, tiersName, flowMapName);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }
  
                                            
  @GET
  @Path("/groupTierList")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getGroupTierList(@QueryParam("flowMapDir") String flowMapDir,
                                 @QueryParam("groupName") String groupName,
                                 @QueryParam("node") String node,
                                 @QueryParam("flowMapName") String flowMapName,
                                 @QueryParam("globalRenaming") String globalRenaming) {
    String ListInfo = "";
    // A missing globalRenaming means true. Any other value goes through parseBoolean, so only
    // "true" in any letter case gives true; for example "yes" gives false.
    boolean globalRen = globalRenaming == null ? true : Boolean.parseBoolean(globalRenaming);
    try {
      TierMerge tierMObj = new TierMerge(flowMapDir);
      ListInfo = tierMObj.getGroupTierList(groupName, flowMapName, node, globalRen);
      return new ArrayList<String>(Arrays.asList(ListInfo.split(",")));
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return null;
  }
  
  
  @GET
  @Path("/renameGroupName")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean renameGroupName(@QueryParam("flowMapDir") String flowMapDir,
                                                 @QueryParam("flowMapName") String flowMapName, 
                                                 @QueryParam("oldGroupName") String oldGroupName,
                                                 @QueryParam("newGroupName") String newGroupName) {
    try {
      dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", 
          "Group Tier", ActivityName.GROUP_MODIFICATION.getActivityName(), 
          "Group renamed from " + oldGroupName + " to " + newGroupName);
      TierMerge tierMObj = new TierMerge(flowMapDir);
      return tierMObj.renameGroupName(oldGroupName, newGroupName, flowMapName);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }
  
  
  @GET
  @Path("/deleteGroup")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean deleteGroup(@QueryParam("flowMapDir") String flowMapDir,
                                              @QueryParam("flowMapName") String flowMapName,
                                              @QueryParam("deleteGroupName") String deleteGroupName) {
    try {
      dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View",
          "Group Tier", ActivityName.GROUP_DELETION.getActivityName(), 
          "Group " + deleteGroupName + " deleted");
      TierMerge tierMObj = new TierMerge(flowMapDir);
      return tierMObj.deleteGroup(deleteGroupName, flowMapName);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }
  
  
  @GET
  @Path("/DeleteGroupTier")
  public void deleteGroupTier(@QueryParam("flowMapDir") String flowMapDir,
                                                @QueryParam("flowMapName") String flowMapName, 
                                                @QueryParam("deleteGroupTierList") String deleteGroupTierList,
                                                @QueryParam("node") String node,
                                                @QueryParam("globalRenaming") String globalRenaming) {
    try {
      dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View",
          "Ungroup Tier", ActivityName.GROUP_MODIFICATION.getActivityName(), 
          "Tier(s) " + deleteGroupTierList + " ungrouped");
      boolean globalRen = globalRenaming == null ? true : Boolean.parseBoolean(globalRenaming);
      TierMerge tierMObj = new TierMerge(flowMapDir);
      tierMObj.deleteGroupTierList(deleteGroupTierList, flowMapName, node, globalRen);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
  }
  
  
  @GET
  @Path("/RenameTier")
  @Produces(MediaType.TEXT_PLAIN)
  public boolean isTierRenamed(@QueryParam("flowMapDir") String flowMapDir,
                               @QueryParam("flowMapName") String flowMapName,
                               @QueryParam("actualTierName") String actualTierName,
                               @QueryParam("newTierName") String newTierName,
                               @QueryParam("currTierName") String currTierName,
                               @QueryParam("globalRenaming") String globalRenaming) {
    try {
      MultivaluedMap<String, String> paramHashMap = info.getQueryParameters();
      // requestType must be present; when it is null the equals call throws, the catch returns
      // false and no rename happens.
      String requestType = paramHashMap.getFirst(KPIConstants.REQUEST_TYPE);

      // Only "renaming" and "mapping" write an audit record; any other request type still performs
      // the rename without one.
      if (requestType.equals("renaming")) 
        dumpAuditLog(paramHashMap.getFirst("productKey"), "End-to-End View",
            "Rename node", ActivityName.NODES_MODIFICATION.getActivityName(), 
            "Node '" + currTierName + "' renamed to '" + newTierName + "'");
      else if (requestType.equals("mapping")) 
        dumpAuditLog(paramHashMap.getFirst("productKey"), "End-to-End View",
            "Map IP to node", ActivityName.NODES_MODIFICATION.getActivityName(), 
            "IP '" + currTierName + "' mapped to '" + newTierName + "'");

      TierMerge tierMObj = new TierMerge(flowMapDir);
      boolean globalRen = globalRenaming == null ? true : Boolean.parseBoolean(globalRenaming);
      return tierMObj.renameBackend(actualTierName, newTierName, flowMapName, globalRen);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }
  
  
  @GET
  @Path("/SharedFlowMap")
  public void sharedFlowMap(@QueryParam("flowMapDir") String flowMapDir,
                            @QueryParam("sessLoginName") String sessLoginName, 
                            @QueryParam("sharedFlowData") String sharedFlowData,
                            @QueryParam("dcName") String dcName) {
    try {
      TierMerge tierMObj = new TierMerge(flowMapDir);
      // The exception thrown here is itself caught below, then logged and rethrown wrapped, so
      // both failure paths reach the client as a server error.
      if(!tierMObj.sharedFlowmapList(sessLoginName, sharedFlowData, dcName))
        throw new WebApplicationException();
    } catch(Exception e) {
      logger.error("Exception{}", e);
      throw new WebApplicationException(e);
    }
  }


  @GET
  @Path("/DefaultFlowMap")
  public boolean setDefaultFMap(@QueryParam("flowMapDir") String flowMapDir,
                             @QueryParam("sessLoginName") String sessLoginName, 
                             @QueryParam("defaultFM") String defaultFM,
                             @QueryParam("dcName") String dcName, 
                             @QueryParam("systemDefaultFM") String systemDefaultFM) {
    try {
      MultivaluedMap<String, String> paramHashMap = info.getQueryParameters();
      TierMerge tierMObj = new TierMerge(flowMapDir);
      boolean sharedFlowInfo = tierMObj.setDefaultFlowmap(sessLoginName, defaultFM, dcName, systemDefaultFM);
      if(sharedFlowInfo)
        dumpAuditLog(paramHashMap.getFirst("productKey"), "End-to-End View",
            "Set Default Flowmap", ActivityName.DEFAULT_FLOWMAP_SET.getActivityName(), 
            "Default Flowmap Set Successfully");
      else
        dumpAuditLog(paramHashMap.getFirst("productKey"), "End-to-End View",
            "Set Default Flowmap", ActivityName.DEFAULT_FLOWMAP_SET.getActivityName(), 
            "Error in Setting Default Flowmap");
      return sharedFlowInfo;
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }


  @GET
  @Path("/DeleteFlowMap")
  @Produces(MediaType.TEXT_PLAIN)
  public String deleteFMap(@QueryParam("flowMapDir") String flowMapDir,
                           @QueryParam("sessLoginName") String sessLoginName, 
                           @QueryParam("deleteFlowData") String DeleteFlowData,
                           @QueryParam("dcName") String dcName) {
    try {
      dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View", 
          "Flowmap", ActivityName.FLOWMAP_DELETION.getActivityName(), 
          "Flowmap " + DeleteFlowData + " deleted");
      TierMerge tierMObj = new TierMerge(flowMapDir);
      return tierMObj.deleteFlowmapList(sessLoginName, DeleteFlowData, dcName);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return null;
  }


  @GET
  @Path("/AddGroupName")
  @Produces(MediaType.TEXT_PLAIN)
  public boolean addNewGroup(@QueryParam("operName") String operName,
                             @QueryParam("sessLoginName") String sessLoginName, 
                             @QueryParam("groupName") String groupName, 
                             @QueryParam("tiersName") String tiersName,
                             @QueryParam("flowMapName") String flowMapName,
                             @QueryParam("flowmapDir") String flowmapDir) {
    try {
      TierMerge tierMObj = new TierMerge(flowmapDir);
      return tierMObj.addGroupName(groupName, tiersName, flowMapName);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }
  
  
  @GET
  @Path("/DeleteGroupName")
  @Produces(MediaType.APPLICATION_JSON)
  public void deleteGroup(@QueryParam("operName") String operName,
                                              @QueryParam("sessLoginName") String sessLoginName, 
                                              @QueryParam("delteGroupTier") String delteGroupTier, 
                                              @QueryParam("node") String node,                              
                                              @QueryParam("flowMapName") String flowMapName,
                                              @QueryParam("flowmapDir") String flowmapDir,
                                              @QueryParam("globalRenaming") String globalRenaming) {
    // Errors are only logged; as a void method it returns an empty success response in every case.
    try {
      TierMerge tierMObj = new TierMerge(flowmapDir);
      boolean globalRen = globalRenaming == null ? true : Boolean.parseBoolean(globalRenaming);
      tierMObj.deleteGroupTierList(delteGroupTier, flowMapName, node, globalRen);
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
  }
  
  
  @POST
  @Path("/saveOnlineFlowMap")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean saveNewFlowMap(@QueryParam("name") String name, TierStatusSaveAsDTO tierStatusSaveAsDTO) {
    try {      
      dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "End-to-End View",
          "Flowmap", ActivityName.FLOWMAP_SAVE.getActivityName(), 
          "Flowmap " + name + " saved");

      String flowmapDir = tierStatusSaveAsDTO.getFlowmapDir();
      TierMerge tierMObj = new TierMerge(flowmapDir);
      
      // A null or non-"true" overrideFlow gives false, so an existing flowmap is not overridden
      // unless the client asks for it.
      boolean overRideFlow = Boolean.parseBoolean(tierStatusSaveAsDTO.getOverrideFlow());
      // Defaults for fields the client may omit: session group "netstorm", and "true" for both
      // returnTheseValues and removeValuesToSession.
      String sessGroupName = tierStatusSaveAsDTO.getSessGroupName() == null ? "netstorm" : tierStatusSaveAsDTO.getSessGroupName();
      String returnTheseValues = tierStatusSaveAsDTO.getReturnTheseValues() == null ? "true" : tierStatusSaveAsDTO.getReturnTheseValues();
      String removeValuesToSession = tierStatusSaveAsDTO.getRemoveValuesToSession() == null ? "true" : tierStatusSaveAsDTO.getRemoveValuesToSession();
      
      // The settings are packed as key=value pairs joined by '@', for example
      // "globalRenaming=true@nonZeroIP=false@...". Fields the client left null appear as the text
      // "null", and removeAllValues is always written as true.
      String settings = "globalRenaming=" + tierStatusSaveAsDTO.getGlobalRenaming() + 
                        "@nonZeroIP=" + tierStatusSaveAsDTO.getNonZeroIP() + 
                        "@setValuesToSession=" + tierStatusSaveAsDTO.getSetValuesToSession() + 
                        "@removeValuesToSession=" + removeValuesToSession +
                        "@removeAllValues=true" + 
                        "@returnTheseValues=" + returnTheseValues + 
                        "@filterOption1=" + tierStatusSaveAsDTO.getFilterOption1() +
                        "@filterOption2=" + tierStatusSaveAsDTO.getFilterOption2() +
                        "@filterOption3=" + tierStatusSaveAsDTO.getFilterOption3() + 
                        "@filterOption4=" + tierStatusSaveAsDTO.getFilterOption4() + 
                        "@sessionHideIPTier=" + tierStatusSaveAsDTO.getHideIPTiers() + 
                        "@reqVecName=" + tierStatusSaveAsDTO.getReqVecName() + 
                        "@flowmapMode=" + tierStatusSaveAsDTO.getFlowmapMode() + 
                        "@dcName=" + tierStatusSaveAsDTO.getDcName() + 
                        "@showTier=" + tierStatusSaveAsDTO.getShowTier() + 
                        "@callsUnit=" + tierStatusSaveAsDTO.getCallsUnit() +
                        "@labelCharacters=" + tierStatusSaveAsDTO.getLabelCharacters() +
                        "@isFullFlowPath=" + tierStatusSaveAsDTO.getIsFullFlowPath(); 
      
      // TierMerge receives the packed settings together with the graph key, test run, user, group,
      // value type, coordinate file, flowmap name, override flag and data center, and its boolean
      // is returned.
      boolean onlineFlowInfo = tierMObj.saveOnlineCopyMap(tierStatusSaveAsDTO.getGRAPH_KEY(), tierStatusSaveAsDTO.getReqTestRunNum(), 
           tierStatusSaveAsDTO.getSessLoginName(), sessGroupName, tierStatusSaveAsDTO.getValueType(), tierStatusSaveAsDTO.getTierCordinateFileName(),
           settings, tierStatusSaveAsDTO.getFlowMapName(), overRideFlow, tierStatusSaveAsDTO.getDcName());
      
      return onlineFlowInfo;
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }

  
  @POST
  @Path("/saveFlowMapCoordinates")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean saveFlowMapCoordinates(TierStatusCoordinatesDTO tierStatusCoordinatesDTO) {
    try {      
      String tierCordinateFileName = tierStatusCoordinatesDTO.getTierCordinateFileName();
      String tierCordinatesData = tierStatusCoordinatesDTO.getTierCordinatesData();
      String sessLoginName = tierStatusCoordinatesDTO.getSessLoginName();
      String flowmapType = tierStatusCoordinatesDTO.getFlowmapType();
      String selectedTierName = tierStatusCoordinatesDTO.getSelectedTierName() == null ? "" : tierStatusCoordinatesDTO.getSelectedTierName();
      String flowMapName = tierStatusCoordinatesDTO.getFlowMapName() == null ? "" : tierStatusCoordinatesDTO.getFlowMapName();
      String sessGroupName = tierStatusCoordinatesDTO.getSessGroupName() == null ? "netstorm" : tierStatusCoordinatesDTO.getSessGroupName();
      TierMerge tierMObj = new TierMerge(tierStatusCoordinatesDTO.getFlowmapDir());
      
      boolean saveInfo = tierMObj.setTierCordinates(tierCordinateFileName, sessLoginName, sessGroupName,
                                          tierCordinatesData, flowmapType, selectedTierName, flowMapName);
      return saveInfo;
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return false;
  }
  
  
  @POST
  @Path("/changeIcon")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.MULTIPART_FORM_DATA)
  public String changeIcon(@Context HttpServletRequest req) {
    try {
      String sourceFile = req.getParameter("sourceFile") == null ? "" : req.getParameter("sourceFile");
      // The old icon name, or "Default.png" when absent, is later passed to deleteExtraFiles
      // together with the new name.
      String tierName = req.getParameter("tierName") == null ? "Default.png" : req.getParameter("tierName"); // old tier name
      String fileName = "/dashboard/images/Default.png";
      // Only the last path segment of the supplied name is kept, so "a/b/x.png" becomes "x.png"
      // and the file is written directly into the images directory.
      String iconName = req.getParameter("fileName") == null ? null : new File(req.getParameter("fileName")).getName(); // New tier name
      // All three conditions must hold: a multipart request, a non-empty sourceFile, and an icon
      // name accepted by the image-name check; otherwise the default path is returned unchanged.
      if (ServletFileUpload.isMultipartContent(req) && !sourceFile.equals("") && ChangeIconService.isImageName(iconName)) {
        DiskFileItemFactory factory = new DiskFileItemFactory();
        ServletFileUpload upload = new ServletFileUpload(factory);
        FileItem item = null;
        List fileItemsList = upload.parseRequest(req);
        Iterator itr = fileItemsList.iterator();
        // Every non-form part is written to the same target file, so if several files are uploaded
        // the last one is what remains.
        while (itr.hasNext()) {
          item = (FileItem)itr.next();
          if (item.isFormField())
            continue;
          // After an upload the returned value is this absolute work-directory path, whereas the
          // default is the web path "/dashboard/images/Default.png".
          fileName = Config.getWorkPath() + "/webapps" + "/" + "dashboard/images" + "/" + iconName;
          File fileSave = new File(fileName);
          if (!fileSave.exists()) { // If file not exist than create file
            fileSave.getParentFile().mkdirs();
            fileSave.createNewFile();
          }
          item.write(fileSave);
          CommonUtils.deleteExtraFiles(tierName, iconName);
        }
      }
      return fileName;
    } catch (Exception e) {
      return ""; // If icons does not saved then sends Default Icon name
    }
  }
  
  
  @GET
  @Path("/GlobalRenaming")
  public void getModifiedGlobalRenaming(@QueryParam("flowMapDir") String flowMapDir, 
                                            @QueryParam("flowMapName") String flowMapName,
                                            @QueryParam("globalRenaming") String globalRenaming) {
    try {
      TierMerge tierMObj = new TierMerge(flowMapDir);
      tierMObj.flowmapUpdateValues(flowMapName, "globalRenaming", globalRenaming);
    } 
    catch(Exception e) {
      logger.error("Exception{}", e);
    }

  }
  
  
  @GET
  @Path("/nonZeroIP")
  public void getNonZeroIP(@QueryParam("flowMapDir") String flowMapDir, 
                               @QueryParam("flowMapName") String flowMapName,
                               @QueryParam("nonZeroIP") String nonZeroIP) {
    // Stores the nonZeroIP setting of a flowmap; a missing value is written as "true".
    try {
      TierMerge tierMObj = new TierMerge(flowMapDir);
      String value = nonZeroIP == null ? "true" : nonZeroIP;
      tierMObj.flowmapUpdateValues(flowMapName, "nonZeroIP", value);
    } 
    catch(Exception e) {
      logger.error("Exception{}", e);
    }
  }
  
  
  
  // This method is used to fulfill GET Request
  @GET
  @Path("/compareInfo")
  public Object getCompareInfoGet() {
    return "Response from Compare Info";
  }

  // This method is used to fulfill POST Request
  @POST
  @Path("/compareInfo")
  public Object getCompareInfoPost() {
    return "Response from Compare Info";
  }

  // This method is used to fulfill GET Request
  @GET
  @Path("/DCInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getDCInfo() {
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    
    MultivaluedMap<String, String> paramHashMap = info.getQueryParameters();
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    KPIDataGenerator obj = TierInfoServiceHandler.getKPIDataGenObj();
    if(obj == null) {
      return null;
    } else {
      return obj.getHmKPIDataCenters();  
    }
  }

  // This method is used to get the list of files which can manipulate through GUI
  @GET
  @Path("/kpiConfigurationFilesList")
  public Object getkpiConfigurationFilesList() throws IOException {
    // Each property key is a file name and each value is "path|description", with the description
    // optional.
    String fileName = Config.getWorkPath() + "/webapps/sys/" + "configuredfiles.properties";//properties file storing file name, path and description
    File file = new File(fileName);        
    FileReader fileReader = null;
    if(!file.exists()) {
      logger.error("configuredfiles.properties file doesn't exist");
      return "ERROR";
    }
    try { 
      fileReader = new FileReader(fileName);
      Properties prop = new Properties();      
      prop.load(fileReader);
      fileReader.close();
      JSONArray finalJsonArray = new JSONArray();
      JSONObject jsonObject = null, inputJson = null;
      Object json = null;

      // Properties iterates in hash order, so the array order need not match the order of lines in
      // the file.
      for(Map.Entry<Object, Object> entry : prop.entrySet()) {
        jsonObject = new JSONObject();
        String fromTxt =  entry.getValue().toString();
        // A limit of 2 keeps any further '|' inside the description: "/opt/conf|Main|backup" gives
        // path "/opt/conf" and description "Main|backup".
        String[] stringParts = fromTxt.split("\\|", 2); //split value into path and description
        String path = stringParts[0]; //analyze the first part which must be path
        String description  = "";
        if(stringParts.length > 1) { //description is optional, so check it before
          description = stringParts[1];
        }
        jsonObject.put("File", entry.getKey());
        jsonObject.put("Path", path);
        jsonObject.put("Description", description);
        finalJsonArray.add(jsonObject);
      }// end of for loop
      return finalJsonArray;
    }catch(Exception ex) {
      logger.error("Error in getkpiConfigurationFilesList ", ex);
      return "ERROR";
    }finally {
      if(fileReader != null)
        fileReader.close();
    }
  } 

  // This method is used to get the files content which can manipulate through GUI
  @GET
  @Path("/kpiConfigurationFileContent")
  public Object getkpiConfigurationFileContent(@QueryParam("fileName") String fileName, @QueryParam("filePath")String filePath) throws FileNotFoundException {
    // The path is made by joining the folder and the file name with '/', and the same two values
    // are then checked against the registry.
    String path = filePath + "/" + fileName; 
    File file = new File(path);
    if(!file.exists()) {
      logger.error("{} file doesn't exist", fileName);
      return "ERROR";
    }
    if(!isConfiguredFile(fileName, filePath)) {
      logger.error("{} file is not in configured list", fileName);
      return "ERROR";
    }
    Scanner in = new Scanner(file);
    String line = "";
    StringBuffer content = new StringBuffer();
    try {
      while(in.hasNextLine()) {
        line = in.nextLine();
        // Lines are rejoined with the platform separator, so the original line endings are
        // replaced and a trailing separator is always added.
        content.append(line + System.lineSeparator());
      }
      in.close();
      return content.toString();
    }catch(Exception ex) {
      logger.error("Error in getkpiConfigurationFileContent ", ex);
      return "ERROR";
    }finally{
      if(in != null)
        in.close();
    }
  }

  // This method is used to add the files in configuration list which can manipulate through GUI
  @POST
  @Path("/addFileToConfigurationList")
  @Consumes(MediaType.APPLICATION_JSON)
  public Object setkpiConfigurationFile(ArrayList<String> payLoad) throws IOException {
    FileReader fileReader = null;
    FileWriter fileWriter = null;
    try {      
      String fileName = Config.getWorkPath() + "/webapps/sys/" + "configuredfiles.properties";//properties file storing file path and description
      File file = new File(fileName);
      // ["app.ini","/opt/conf","Main"] is stored as app.ini=/opt/conf|Main, and a two-element
      // payload as "/opt/conf|". With fewer than two elements get throws and the catch returns
      // "ERROR".
      String value = payLoad.get(1) + "|"+ (payLoad.size() > 2 ? payLoad.get(2) : "");
      logger.error("Payload {}-----{}", payLoad.get(0) , value);
      if(!file.exists()) {
        logger.error("configuredfiles.properties file doesn't exist");
        return "ERROR";
      }
      // The whole file is loaded first because store rewrites the full file; comments and line
      // order from the original file are not kept, and store writes its own date comment line.
      fileReader = new FileReader(fileName);
      Properties prop = new Properties();      
      prop.load(fileReader);
      fileReader.close();
      fileWriter = new FileWriter(fileName);
      prop.setProperty(payLoad.get(0), value);
      prop.store(fileWriter, null);
      fileWriter.close();
      return "SUCCESS";
    
    } catch(Exception ex) {
      logger.error("Error in setkpiConfigurationFile ", ex);
      return "ERROR";
    }finally {
      if(fileReader != null)
        fileReader.close();
      if(fileWriter != null)
        fileWriter.close();
    }
  } 

  //This method is used to write the contents in file which can manipulate through GUI
  @POST
  @Path("/writeToConfigurationFile")
  @Consumes("application/json")
  public Object writeToKPIConfigurationFile(@QueryParam("fileName") String fileName, @QueryParam("filePath")String filePath, ArrayList<String> payLoad) throws IOException {
    FileWriter fileWriter = null;
    try {      
      String path = filePath + "/" + fileName; 
      File file = new File(path);
      logger.error("Content {}", payLoad.get(0));
      // Writing is allowed only when the name and path match a registry entry and the file already
      // exists; new files are never created here.
      if(!isConfiguredFile(fileName, filePath)) {
        logger.error("{} file is not in configured list", fileName);
        return "ERROR";
      }
      if(!file.exists()) {
        logger.error("{} file doesn't exist", fileName);
        return "ERROR";
      }
      // FileWriter opened without the append flag truncates the file, so the append call below
      // puts the payload in place of all earlier content.
      fileWriter = new FileWriter(path);
      fileWriter.append(payLoad.get(0));
      fileWriter.close();
      return "SUCCESS";
    } catch(Exception ex) {
      logger.error("Error in writeToKPIConfigurationFile ", ex);
      return "ERROR";
    }finally {
      if(fileWriter != null) {
        fileWriter.close();
      }
    }
  } 
  
  // This method is used to fulfill GET Request
  @GET
  @Path("/KPIViewInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getKPIViewInfo() {
    dumpAuditLog(info.getQueryParameters().getFirst("productKey"), "KPI", null,
                 ActivityName.KPI_OPEN.getActivityName(), "Open KPI");
    KpiViewConfig obj = KPIInfoServiceHandler.getKpiViewDetails();
    if(obj == null) {
      return null;
    } else {
      return convertToJSONData(obj);  
    }
  }
 
  // This method is used to fulfill GET Request
  @GET
  @Path("/GraphicalKPIInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getGraphicalKPIInfo() {
    KPIDataGenerator kpiDataGen = TierInfoServiceHandler.getKPIDataGenObj();
    GraphicalKPIViewInfo obj = kpiDataGen == null ? null : kpiDataGen.getGraphicalKPIViewInfo();
    if(obj == null) {
      return null;
    } else {
      return obj;  
    }
  }
  
  // This method is used to fulfill GET Request
  @GET
  @Path("/systemStatusConfig")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getSystemStatusConfig() {
    JsonObject response = null;
    try {
      if (!isServerReadyInNDEMode()) {
        logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
        return "";
      }
      response = Server.ndPublicInfoObj.getSystemStatConf();
      logger.debug("{}", response);
    }catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return response;
  }
 
 // This method is used to fulfill POST Request
 @POST
 @Produces({MediaType.APPLICATION_JSON})  
 @Consumes({MediaType.APPLICATION_JSON})
 @Path("/KPIDownloadData")
 public String getKpiDownloadData(ExecDownloadBean edb) {
   logger.debug ("param map>>> ----: {} {}{}",  edb.getVarFilterCriteria(), edb.getDownloadType(), edb.getStrSrcFileName());
   String downloadpdfemail = "";
   try {
       String download_Type = null;
       download_Type = edb.getDownloadType();
       ArrayList<String[][]> jsonData = new ArrayList<String[][]>();
       // The posted data is a list of groups; each group is a list of rows and each row is a list
       // of strings.
       ArrayList<ArrayList> groupwisejsonArray = edb.getJsonData();
       // This is for custom table name
       String tableName = edb.getHeader();
       String node_idle_array[] = new String[groupwisejsonArray.size()];
       String[][] bttable_json = null;
       // Each group becomes a String[][] with one array per row; for example [["a","1"],["b","2"]]
       // becomes a 2x2 array. The groups keep their posted order.
       for(ArrayList<ArrayList> array3 : groupwisejsonArray) {
         logger.debug ("param array>>> ----: {} {}",  array3.isEmpty(), array3.size());
         String[][] array22 = new String[array3.size()][];
         int i = 0;
         for(ArrayList<String> ll:array3){
           String[] strary = ll.toArray(new String[ll.size()]);
           array22[i++]=strary;
         }
         jsonData.add(array22);
       }
       int count = 0;
       // one "table" entry per group
       String[][] table_data = new String[jsonData.size()][1];
       for(int m=0; m<jsonData.size(); m++)
         table_data[m][0] = "table";
       String[] table_array1 = new String[1];
       // The filter criteria become a single-row header table passed to every generator.
       table_array1[0] = edb.getVarFilterCriteria();
       ArrayList<String[]> table_array3 = new ArrayList<String[]>();
       table_array3.add(table_array1);
       int[] tableColWidths = new int[count];
       String[] alignments = new String[tableColWidths.length];
       for (int i = 0; i < tableColWidths.length; i++) {
         if(i == 0) {
           tableColWidths[i] = 5200;
           alignments[i] = "left";
         } else {
           tableColWidths[i] = 4000;
           alignments[i] = "right";
         }
       }
       // A null download type makes equals throw; the catch logs it and the method returns "".
       if (download_Type.equals("pdf")) {
           downloadpdfemail = PDF.generatePDF(tableName, "execDashboardPdf", edb.getStrSrcFileName(), jsonData, new ArrayList<String[]>(), table_array3, table_data,
               null, "");
       } else if (download_Type.equals("excel")) {
         Excel.setTableCellAlignment(alignments, alignments);
         Excel.setColWidth(tableColWidths, null);
         downloadpdfemail = pac1.Bean.Excel.generateExcel(tableName, "execDashboardExcel", edb.getStrSrcFileName(), jsonData, new ArrayList<String[]>(), table_array3, table_data,
               null, "");
         
       } else if (download_Type.equals("word")) {
           downloadpdfemail = WordDoc.generateWordDoc(tableName, "execDashboardWord", edb.getStrSrcFileName(), jsonData, new ArrayList<String[]>(), table_array3, table_data,
               null, "");
       }
   } catch (Exception e) {
     logger.error("Error {}",e);
     logger.error("Error");
   }
   return downloadpdfemail;
 }
 
// This method is used to fulfill GET Request
 @GET
 @Path("/eventDate")
 @Produces(MediaType.APPLICATION_JSON)
 public String getEventDate(@QueryParam("eventDay") String type, @QueryParam("eventYear") String year) {
   try {
     String dateWithMonthName = "";
     return GraphTimeWindowUtils.getDateForEvent(Integer.parseInt(year), type);
   } catch(Exception e) {
     logger.error("Exception in getEventDate method {}", e);
     return null;
   }
 }
  
  // This method is used to fulfill GET Request
  @GET
  @Path("/reset")
  @Produces(MediaType.TEXT_HTML)
  public Object reset() {
    MultivaluedMap<String, String> paramHashMap = info.getQueryParameters();
    logger.debug ("Param map>>> ----: {}",  paramHashMap);
    KPIDataGenerator obj = TierInfoServiceHandler.getKPIDataGenObj();
    
    String str = null;
    // "resetf" takes precedence over "reset"; the two differ only in the first argument passed to
    // reset.
    if(paramHashMap.containsKey("resetf") && obj != null) {
      str = obj.reset(true, true, null);
    } else if (paramHashMap.containsKey("reset") && obj != null) {
      str = obj.reset(false, true, null);
    }
    
    // The debug-level and config-load branches return at once, so a later extinfo or loadDCInfo in
    // the same request is skipped, although a reset requested above has already run.
    if (paramHashMap.getFirst(KPIConstants.EDCONFIG_DEBUGLEVEL) != null) {
      int debugLevel = Integer.parseInt(paramHashMap.getFirst(KPIConstants.EDCONFIG_DEBUGLEVEL));
      EDConfig.setDebugLevel(debugLevel); //Update debug level
      return "EDCONFIG DEBUGLEVEL = " + debugLevel + " Successfully Updated ...!!!";
    }
    
    if(paramHashMap.getFirst(KPIConstants.EDCONFIG_LOAD) != null) {
      EDConfig.loadConfig();
      return "Load KPIConfig.ini Successfully updated...!!!";
    }

     // extinfo requires a numeric "trnum"; its parse is not inside a try, so a bad value
     // propagates out of the method.
     if(paramHashMap.getFirst("extinfo") != null && obj != null) {
     int testRun = Integer.parseInt(paramHashMap.getFirst("trnum"));
     obj.setExtendedTierInfo(new ExtendedTierInfo(testRun));
     return "ExtendedTierInfo object is successfully created for Testrun = " + testRun;
    }
    
     if(paramHashMap.containsKey("loadDCInfo") && obj != null) {
       str = obj.getDataCentersFromConfiguration();
       
    } 
      
    // When no generator exists the result is null even if the debug or load branches would not
    // apply; otherwise it is the last string set above, which may be null if no branch matched.
    if(obj == null) {
      return null;
    } else {
      return str;
    }
    
  }
  
  // This method is used to fulfill GET Request
  @GET
  @Path("/tierInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getTierInfo() {
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    
    String requestType = paramHashMap.getFirst(KPIConstants.REQUEST_TYPE);
    String productKey = info.getQueryParameters().getFirst("productKey");
    String transaction = info.getQueryParameters().getFirst("transType");
    // Boolean.valueOf of a missing firstTimeLoaded gives false, which suppresses the
    // dashboard-open audit record.
    dumpTierInfoAudit(productKey, requestType, Boolean.valueOf(paramHashMap.getFirst("firstTimeLoaded")), transaction);
    
    String serverType = paramHashMap.getFirst(KPIConstants.SERVER_TYPE);
    
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    TierInfoDataDTO response  = new TierInfoServiceHandler(requestDTO).getResponse();
    
    // Handling different logic at backend based on application code
    if(serverType.equals("0")) { //For ED flow
      String requestType1 = requestDTO.getParameter(KPIConstants.REQUEST_TYPE);
      String status = requestDTO.getParameter(KPIConstants.BT_CATAGORY);
      Object btTableData = response.getResponseByRequestType(requestType1, status);
      return convertToJSONData(btTableData);
    }
    // The non-ED result is also converted to a JSON string here, whereas the POST variant returns
    // the object itself.
    return convertToJSONData(response);
    
  }
  
  /**
   * When transType is present, an audit record is written only for BTTableData with transType "0"
   * (by TPS) or "1" (by response); other combinations log nothing. Without transType the
   * three-argument form decides.
   */
  private void dumpTierInfoAudit(String productKey, String requestType, boolean isRefresh, String transaction) {
    if(transaction != null) {
      if(requestType != null && requestType.equals("BTTableData") && transaction.equals("0"))
        dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Top 10 transactions by TPS");
      else if(requestType != null && requestType.equals("BTTableData") && transaction.equals("1"))
        dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Top 10 transactions by Response");
    } else 
      dumpTierInfoAudit(productKey, requestType, isRefresh);
  }
  
  /**
   * Maps each known request type to its module and activity for the audit log; unknown types are
   * not logged.
   */
  private void dumpTierInfoAudit(String productKey, String requestType, boolean isRefresh) {
    if(requestType == null || requestType.length() == 0 || requestType.equals("json")) { //dashboard
      // An empty, missing or "json" request type is logged only when the flag passed in is true;
      // callers pass firstTimeLoaded, so repeated loads that do not set it are not logged.
      if(!isRefresh) return;
      dumpAuditLog(productKey, "End-to-End View", null, ActivityName.TIERSTATUS_OPEN.getActivityName(), "Open Tier Status");
    } else if(requestType!= null && requestType.equals("geoMap"))
      dumpAuditLog(productKey, "GeoMap", null, ActivityName.GEOMAP_OPEN.getActivityName(), "Open GeoMap");
    else if(requestType!= null && requestType.equals("appInfo"))
      dumpAuditLog(productKey, "GeoMap", "Application View", ActivityName.TIERSTATUS_OPEN.getActivityName(), "Open Application View");
    else if(requestType!= null && requestType.equals("goodBadStrInfo"))
      dumpAuditLog(productKey, "GeoMap", "Good/Bad Stores", ActivityName.GOODBAD_OPEN.getActivityName(), "Open Good/Bad Store Info");
    else if(requestType!= null && requestType.equals("storeTopTrans"))
      dumpAuditLog(productKey, "GeoMap", "Top 10 Transactions", ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Open Top 10 Transactions");
    else if(requestType!= null && requestType.equals("dbStats"))
      dumpAuditLog(productKey, "GeoMap", "DB Stats", ActivityName.DBSTATS_OPEN.getActivityName(), "Show DB Stats");
    else if(requestType!= null && requestType.equals("serverInstance"))
      dumpAuditLog(productKey, "End-to-End View", "Tier Info", ActivityName.TIERINFO_OPEN.getActivityName(), "Show Tier Info");
    else if(requestType!= null && requestType.equals("instanceFlowMap"))
      dumpAuditLog(productKey, "End-to-End View", "Instance FlowMap", ActivityName.INSTANCEFLOWMAP_OPEN.getActivityName(), "Instance FlowMap");
    else if(requestType!= null && requestType.equals("chartData"))
      dumpAuditLog(productKey, "End-to-End View", "Show Dashboard", ActivityName.DASHBOARD_OPEN.getActivityName(), "Show Dashboard");
  }


  // This method is used to fulfill POST Request
  @POST
  @Path("/tierInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getTierInfoPost() {
    
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    
    String serverType = paramHashMap.getFirst(KPIConstants.SERVER_TYPE);
    
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    TierInfoDataDTO response  = new TierInfoServiceHandler(requestDTO).getResponse();
    
    // Handling different logic at backend based on application code
    if(serverType.equals("0")) { //For ED flow
      String requestType = requestDTO.getParameter(KPIConstants.REQUEST_TYPE);
      String status = requestDTO.getParameter(KPIConstants.BT_CATAGORY);
      Object btTableData = response.getResponseByRequestType(requestType, status);
      return convertToJSONData(btTableData);
    }
    return response;
  }
  
  // This method is used to fulfill GET Request
  @GET
  @Path("/commonInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getCommonInfoGet() {
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }

    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    CommonServiceHandler commonServiceHandler = new CommonServiceHandler(requestDTO);
    // Handling different logic at backend based on application code
    if(paramHashMap.getFirst(KPIConstants.SERVER_TYPE).equals("1")) { 
      HashMap<String, CommonInfoDataDTO> hmComInfoData = new HashMap<String, CommonInfoDataDTO>();
      String keyTRVal = paramHashMap.getFirst("key_TR");
      String[] keyTRValArr = keyTRVal.split(",");
      for(int j = 0; j < keyTRValArr.length; j++) {
        // Each entry must contain '|'; without it, temp[1] throws, and nothing here catches that.
        String temp[] = keyTRValArr[j].split("\\|");
        // add appends rather than replaces, so after the loop each of the two keys holds one value
        // per pair, in order.
        paramHashMap.add(KPIConstants.GRAPH_TIME_KEY, temp[0]);
        paramHashMap.add(KPIConstants.TR_NUM, temp[1]);
        CommonInfoDataDTO response = commonServiceHandler.getResponse();
        hmComInfoData.put(keyTRValArr[j], response);
        // The handler's response is reset after each pair, before the next getResponse call.
        commonServiceHandler.setResponseNull();
      }
      return hmComInfoData;
    } else if(paramHashMap.getFirst(KPIConstants.SERVER_TYPE).equals("0")) {  //ED flow
      return convertToJSONData(commonServiceHandler.getResponse());
    }
    
    return null; 
  }

  // This method is used to fulfill POST Request
  @POST
  @Path("/commonInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getCommonInfoPost() {
    
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
    
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    CommonServiceHandler commonServiceHandler = new CommonServiceHandler(requestDTO);
    // Handling different logic at backend based on application code
    if(paramHashMap.getFirst(KPIConstants.SERVER_TYPE).equals("1")) { 
      HashMap<String, CommonInfoDataDTO> hmComInfoData = new HashMap<String, CommonInfoDataDTO>();
      String keyTRVal = paramHashMap.getFirst("key_TR");
      String[] keyTRValArr = keyTRVal.split(",");
      for(int j = 0; j < keyTRValArr.length; j++) {
        String temp[] = keyTRValArr[j].split("\\|");
        paramHashMap.add(KPIConstants.GRAPH_TIME_KEY, temp[0]);
        paramHashMap.add(KPIConstants.TR_NUM, temp[1]);
        CommonInfoDataDTO response = commonServiceHandler.getResponse();
        hmComInfoData.put(keyTRValArr[j], response);
        commonServiceHandler.setResponseNull();
      }
      return hmComInfoData;
    } else if(paramHashMap.getFirst(KPIConstants.SERVER_TYPE).equals("0")) {  //ED flow
      return convertToJSONData(commonServiceHandler.getResponse());
    }
    
    return null; 
  }
  
  
  // This method is used to fulfill GET Request
  @GET
  @Path("/systemStatusInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public String getSystemStatusInfoGet() {
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    String productKey = info.getQueryParameters().getFirst("productKey");
    String uName = info.getQueryParameters().getFirst("userName");
    String alert = ""; 
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    alert = new SystemStatusInfoServiceHandler().getData(requestDTO);
    if(!alert.equals(""))
      CavAuditLogger.log(3, uName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", " ALERT_SYSTEM_STATUS"),
                              ActivityName.ALERT_SYSTEM_STATUS.getActivityName(), "Alert System Status loaded successfully."); 
    return alert;
  }

  // This method is used to fulfill POST Request
  @POST
  @Path("/systemStatusInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public String getSystemStatusInfoPost() {
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    String alert = ""; 
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    alert = new SystemStatusInfoServiceHandler().getData(requestDTO);
    return alert;
  }
  
  // This method is used to fulfill GET Request
  @GET
  @Path("/graphicalKPIInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getGraphicalKPIInfoGet() {
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    } 
    
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    dumpAuditLog(paramHashMap.getFirst("productKey"), "GraphicalKPI", null, ActivityName.GRAPHICALKPI_OPEN.getActivityName(), 
        "Open Graphical KPI");
    
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    GraphicalInfoServiceHandler graphicalInfoServiceHandler = new GraphicalInfoServiceHandler(requestDTO);
    // Handling different logic at backend based on application code
    if(paramHashMap.getFirst(KPIConstants.SERVER_TYPE).equals("0")) { //For ED flow
      return convertToJSONData(graphicalInfoServiceHandler.getResponse().getDashboardDataDTO());
    }
    
    return graphicalInfoServiceHandler.getResponse();
  }

  // This method is used to fulfill POST Request
  @POST
  @Path("/graphicalKPIInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getGraphicalKPIInfoPost() {
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }
        
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    GraphicalInfoServiceHandler graphicalInfoServiceHandler = new GraphicalInfoServiceHandler(requestDTO);
    // Handling different logic at backend based on application code
    if(paramHashMap.getFirst(KPIConstants.SERVER_TYPE).equals("0")) { //For ED flow
      return convertToJSONData(graphicalInfoServiceHandler.getResponse().getDashboardDataDTO());
    }
    
    return graphicalInfoServiceHandler.getResponse();
  }
  
  @GET
  @Path("/storeInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getGeoMapData() {
    // check whether server initialization is complete or not
    if (!isServerReadyInNDEMode()) {
      logger.error("Server initialization phase. Cache is not intialized/available yet. Please wait until cache is available.");
      return "";
    }

    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    String requestType = paramHashMap.getFirst(KPIConstants.REQUEST_TYPE);
    String productKey = info.getQueryParameters().getFirst("productKey");
    dumpTierInfoAudit(productKey, requestType, Boolean.valueOf(paramHashMap.getFirst("firstTimeLoaded")));
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    TierInfoServiceHandler tierInfoServiceHandler = new TierInfoServiceHandler(requestDTO);
    
    // Only "geoMapStoreList", after trimming, is returned as a JSON string; other request types
    // return the handler's object.
    if(requestType != null && requestType.trim().equals("geoMapStoreList")) // Handling different logic at backend based on application code
      return convertToJSONData(tierInfoServiceHandler.getResponse());
    return tierInfoServiceHandler.getResponse();
  }
  
  @POST
  @Path("/saveAppTierJson")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Object saveAppTierJson(Map<String, AppTierDetails> selectedIpMap) { // saves the selected application tiers
    MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>(info.getQueryParameters());
    logger.debug ("param map>>> ----: {}",  paramHashMap);
    dumpAuditLog(paramHashMap.getFirst("productKey"), "GeoMap", "Add Application", ActivityName.APPLICATION_CREATION.getActivityName(), 
        "Add Application");
    // isAll is true only when the parameter equals "All" in any letter case; if it is absent or
    // holds anything else, false is passed.
    boolean isSaved = GeoMapStoreUtility.writeAppTierInfoJson(selectedIpMap, 
                                                    (paramHashMap.getFirst(KPIConstants.IS_ALL) == null) ? false : (paramHashMap.getFirst(KPIConstants.IS_ALL).equalsIgnoreCase("All"))?true:false);
    // The save result is only logged; the response is built the same way whether or not the save
    // succeeded.
    logger.debug("isSaved = {}", isSaved);
    
    KPIRequestDTO requestDTO = new KPIRequestDTO();
    requestDTO.setParamHashMap(paramHashMap); //HashMap created w.r.t. query string parameters that coming in URL.
    TierInfoServiceHandler tierInfoServiceHandler = new TierInfoServiceHandler(requestDTO);
    return tierInfoServiceHandler.getResponse();
  }
  
  @GET
  @Path("/transInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public TransInfoJSONDataDTO getTransInfo(@QueryParam("tier") String tier,
                                           @QueryParam("dc") String dc,
                                           @QueryParam("startTime") String startTimeStr,
                                           @QueryParam("endTime") String endTimeStr,
                                           @QueryParam("tx") String tx,
                                           @QueryParam("mode") String mode,
                                           @QueryParam("viewBy") String viewBy,
                                           @QueryParam("pctId") String pctId,
                                           @QueryParam("pattern") String pattern,
                                           @QueryParam("showDiscGraph") boolean showDiscGraph,
                                           @QueryParam("tr") String testRun,
                                           @QueryParam("level") String level, @QueryParam("token") String token, @QueryParam("SID") String sid) {
    //api transaction id
    String apiTransactionId = "transInfo" + ":" + System.currentTimeMillis() + ":" + Math.random();
    //add description
    String description = "Request API to get BT Transaction Data.";
    try {
      TransInfoJSONDataDTO transInfoJSONDataDTO = new TransInfoJSONDataDTO();
      
    // register transaction id in map with thread and description
    String error = APIThreadManagerUtils.addThreadEntry(apiTransactionId, description);

    // if error is not null then catch error from threadManager
    if (error != null) {// set error and return
      transInfoJSONDataDTO.setError(error);
      return transInfoJSONDataDTO;
    }
      logger.debug("service method called.");
      TransInfoQueryParam requestDTO = new TransInfoQueryParam();
      requestDTO.setDc(dc);
      requestDTO.setStartTime(startTimeStr);
      requestDTO.setEndTime(endTimeStr);
      requestDTO.setTier(tier);
      requestDTO.setTx(tx);
      requestDTO.setViewBy(viewBy);
      requestDTO.setMode(mode);
      requestDTO.setPctId(pctId);
      requestDTO.setPattern(pattern);
      requestDTO.setShowDiscGraph(showDiscGraph);
      requestDTO.setTestRun(testRun);
      requestDTO.setLevel(level);
      logger.debug("Parameters passed ={}", requestDTO);
      
      transInfoJSONDataDTO.setDc(requestDTO.getDc());
      transInfoJSONDataDTO.setStartDate(requestDTO.getStartTime());
      transInfoJSONDataDTO.setEndDate(requestDTO.getEndTime());      
      transInfoJSONDataDTO.setViewBy(requestDTO.getViewBy());      
      
      requestDTO.setToken(token);
      requestDTO.setSID(sid);
      // Token checking is on by default; a configured SecureExtRestCalls value must be numeric,
      // otherwise parseInt throws and the generic error DTO is returned.
      int secureExtRest = enabled;
      if (Config.getIntValue("SecureExtRestCalls") != null)
        secureExtRest = Integer.parseInt(Config.getIntValue("SecureExtRestCalls"));
      if (secureExtRest == enabled) {
        // A result of 0 means the token was accepted; any other code is mapped to its message and
        // returned.
        int tokenResponce = CommonUtils.decryptgeneratedToken(token);
        if (tokenResponce != 0) { // if inValid token
          String errorToMsg = CommonUtils.getErrorMessageForToken(tokenResponce);
          transInfoJSONDataDTO.setError(errorToMsg);
          return transInfoJSONDataDTO;
        }
        if (sid == null) { // if sid is null
          transInfoJSONDataDTO.setError("Please provide the source identity");
          return transInfoJSONDataDTO;
        } else if (sid.isEmpty()) { // if sid is empty
          transInfoJSONDataDTO.setError("SID should not be empty. Please provide SID");
          return transInfoJSONDataDTO;
        }
      }
      
      // Dates are format-checked only when both are given; a single date passes through unchecked.
      if(startTimeStr != null && endTimeStr !=null){
        if(!ExecutionDateTime.isValidDate(startTimeStr, "MM/dd/yyyy HH:mm:ss") || !ExecutionDateTime.isValidDate(endTimeStr, "MM/dd/yyyy HH:mm:ss")){
          transInfoJSONDataDTO.setError("Input Start Date/Time and End Date/Time format not valid. Format should be MM/dd/yyyy HH:mm:ss.");
          return transInfoJSONDataDTO;
        }
      }
      // we are checking the validity of pctId
      if (pctId != null) {
        // A limit of -1 keeps empty pieces, so "95," gives ["95",""] and the empty piece fails
        // parsing. At most four values are allowed, each from 1 to 99: "95,99" passes and "100" is
        // rejected.
        String pctIdValues[] = pctId.split(",", -1);
        if (pctIdValues.length > 4) {
          transInfoJSONDataDTO.setError("pctIds are more than 4");
          return transInfoJSONDataDTO;
        }
        for (String str : pctIdValues) {
          try {
            int pctIdValue = Integer.parseInt(str);
            if (pctIdValue <= 0 || pctIdValue >= 100) {
              transInfoJSONDataDTO.setError("pctId value is not in range that is between 0 to 100");
              return transInfoJSONDataDTO;
            }
          } catch (NumberFormatException e) {
            transInfoJSONDataDTO.setError("pctId value can only be whole number in betweeen range of 0-100");
            return transInfoJSONDataDTO;
          }
        }
      }

      // if test run is not passed, set to current tr
      if (requestDTO.getTestRun() == null) {
        // Without an explicit test run, the primary running test run reported by the startup
        // listener is used.
        requestDTO.setTestRun(Integer.toString(DashboardServerStartup.nsListener.getPrimaryRunningTR()));
      }
      // With the TSDB flag set to "1", the external service's response is returned and none of the
      // local handler steps below run.
      if("1".equals(Config.getIntValue(TSDB_FLAG, "0"))){
        logger.debug("TDB is enabled.");
        return callService.getTransInfoResponse(requestDTO);
      
      }
      
      // The handler constructor records failures in the shared DTO, so its error code is checked
      // before any further use.
      TransInfoServiceHandler transHandler = new TransInfoServiceHandler(requestDTO,transInfoJSONDataDTO);
     
      //if error code is greater than 0 then some thing went wrong return from here
      if (transInfoJSONDataDTO.getErrorCode() > 0) {
        logger.error("Failure in getting TestRun number or Test Run Data.");
        return transInfoJSONDataDTO;
      }

      logger.debug("grp id we got ={}" ,transHandler.getStr_tx_stats_group_id());
      
      if (transInfoJSONDataDTO.getErrorCode() > 0) {
        logger.error("KPI Configuration error occured.Unable to find config directories");
        return transInfoJSONDataDTO;
      } 
      // Processing may also set an error code in the DTO, so it is checked again before building
      // the JSON data.
      TimeBasedTestRunData tbtrd = transHandler.processRequestAndGetTBTRD(transInfoJSONDataDTO);
      if (transInfoJSONDataDTO.getErrorCode() > 0) {
        return transInfoJSONDataDTO;
      }
      
      // A data item count of zero is accepted; only a null result or a negative count is reported
      // as an error.
      if(tbtrd != null && tbtrd.getDataItemCount() >= 0){
        transHandler.getTransJSONDataDTO(tbtrd, transInfoJSONDataDTO, transHandler.getTierMappingInfo());   
      }else{
        transInfoJSONDataDTO.setError("Error in data creation.");
        return transInfoJSONDataDTO;
      }      
            
      return transInfoJSONDataDTO;
    }catch(Exception ex){
      logger.error("Exception : ",ex);
      // A fresh DTO is returned on exception, so any fields already filled in are discarded.
      TransInfoJSONDataDTO transInfoJSONDataDTO = new TransInfoJSONDataDTO();
      transInfoJSONDataDTO.setError("Sorry something went wrong while creating JSON.");
      return transInfoJSONDataDTO;
    }finally {
      // remove transaction id from map
      APIThreadManagerUtils.deleteThreadEntry(apiTransactionId);
    }
    
  }
  
  //This method is called when any response is to be returned in the form of Json  
  private Object convertToJSONData(Object response) {
    Gson gSon = new GsonBuilder().create(); 
    return gSon.toJson(response);
  }
  
  // Checks that the given file name and path are listed in configuredfiles.properties
  static boolean isConfiguredFile(String fileName, String filePath) {
    String value = null;
    try (FileReader reader = new FileReader(Config.getWorkPath() + "/webapps/sys/" + "configuredfiles.properties")) {
      Properties prop = new Properties();
      prop.load(reader);
      value = prop.getProperty(fileName);
    } catch(Exception ex) {
      logger.error("Error in isConfiguredFile ", ex);
      return false;
    }
    return value != null && value.split("\\|", 2)[0].equals(filePath);
  }

  // Reads the tier mapping file of the given flowmap
  @GET
  @Path("/ReadTierMapping")
  @Produces(MediaType.APPLICATION_JSON)
  public String readTierMappingFile (@QueryParam("flowMapDir") String flowMapPath, @QueryParam("flowMapName") String flowMapName, @QueryParam("globalRenaming") boolean globalRenaming) {
    logger.debug ("flowMapDir=>{} flowMapName => {}", flowMapPath, flowMapName);
    String tierJsonData = "";

    try {
      TierMerge tierMergeObj = new TierMerge(flowMapPath);
      tierJsonData = tierMergeObj.readTierMappingFile(flowMapName, globalRenaming);
    } 
    catch(Exception e) {
      logger.error("Error {}",e);
      logger.error("Error");
    }
    return tierJsonData;
  }
  
  
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Path("/UndoRenaming")
  public Boolean saveUndoRenaming(@QueryParam("flowMapDir") String flowMapPath, @QueryParam("flowMapName") String flowMapName, @QueryParam("globalRenaming") boolean globalRenaming, ArrayList<String> undoRenamingData) {
    logger.debug (" actualNameList size => {}", undoRenamingData.size());
    try {
      TierMerge tierMergeObj = new TierMerge(flowMapPath);
      tierMergeObj.saveUndoRenaming(flowMapName, undoRenamingData, globalRenaming);
    } 
    catch(Exception e) {
      logger.error("Error {}",e);
      logger.error("Error");
      return false;
    }
    return true;
  }
}
