/*
 * Serves HTTP endpoints under /NHScenarioDataService that configure, edit, run, stop, archive,
 * restore, copy, delete and list havoc scenarios. It also serves topology, integration-config,
 * GCP, Azure, container and repository-URL helpers, and each handler returns a JSON string. Most
 * POST handlers follow the same order: parse the body into a Request with Jackson, reject a null
 * result, decide whether the caller is the UI or an API client, validate the token for API
 * clients, stamp the product key and the scenario flag on the Request, then delegate to
 * NHScenarioImpl, NHUtils or Utility. Handlers that take the cctx header treat a null product key
 * from that header as an API call, while handlers that take a productKey query parameter ask
 * isUIRequest, which reads the injected servlet request. UI calls that change a scenario write an
 * audit record inside a nested try, so a failed audit is only logged, and any exception in the
 * outer try becomes an ERROR Response serialised by Utility.getJson.
 */
package com.dorrerio.gui.server.nethavoc.service;

import com.dorrerio.gui.server.nethavoc.impl.NHScenarioImpl;
import com.dorrerio.gui.server.nethavoc.model.Request;
import com.dorrerio.gui.server.nethavoc.model.Response;
import com.dorrerio.gui.server.nethavoc.util.NHUtils;
import com.dorrerio.gui.server.nethavoc.util.NetHavocConstant;
import com.dorrerio.gui.server.nethavoc.util.Utility;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.ServiceStatsExtLogger;
import pac1.Bean.rptUtilsBean;

/**
 * Resource class whose only per-instance state is the two injected context fields. Every handler
 * builds its own ObjectMapper, Request and Response on each call, so nothing parsed in one call
 * carries over to another.
 */
@JsonIgnoreProperties
@Path("/NHScenarioDataService")
public class NHScenarioDataService {

  /**
   * Source tag passed as the class argument to every NetHavocExtLogger and ServiceStatsExtLogger
   * call, so log lines from these handlers can be grouped by where they came from.
   */
  private final static String className = "NHScenarioDataService";
  
  /**
   * Injected request URI details, read only by the GET endpoints near the end. They pull testRun,
   * startdate, enddate and reportType through getQueryParameters().getFirst, which yields null
   * when a parameter is absent.
   */
  @Context private UriInfo info;
  
  /**
   * Injected servlet request, read only by isUIRequest. It supplies the cctx header to handlers
   * whose signatures take a productKey query parameter instead of that header.
   */
  @Context private HttpServletRequest httpRequest;

  /**
   * Counts a call as coming from the UI only when the productKey query value is present and the
   * cctx header resolves to a product key; the two values are never compared with each other. For
   * example, productKey=p1 with no cctx header gives false, so the caller must pass token
   * validation. If either value is missing, the handler goes to Utility.validateToken.
   */
  private boolean isUIRequest(String productKey) {
    return productKey != null && rptUtilsBean.getProductKeyFrmCctx(httpRequest.getHeader("cctx")) != null;
  }
  
  /**
   * This method is called to get acl group user mapping when calling API
   * @param strBody
   * @return list of group user mapping
   */
  @POST
  @Compress
  @Path(value = "/getAclGroupUserMapping")
  public String getAclGroupUserMapping(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    // Starts as an empty Response so the null-body branch has an object to fill. The token branch
    // replaces it with whatever Utility.validateToken returns.
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;

    try {
      mapper = new ObjectMapper();
      // Jackson returns null when the body is the JSON literal null, which the check below
      // catches. A malformed body throws instead and ends in the catch block's generic ERROR
      // reply.
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
       
        // A body of JSON null gets an ERROR reply with the fixed text "Request is Invalid.", and
        // no token check is made.
        NetHavocExtLogger.log(40000,className, "getAclGroupUserMapping", "Error in  getting a user mapping list.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      // API callers are marked with setApi(true) before validation, so validateToken receives a
      // request flagged as an API call. If the check fails, the validator's own Response is
      // serialised unchanged and returned, and nothing after this block runs.
      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "getAclGroupUserMapping", "Error in getting a acl user group mapping through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "getAclGroupUserMapping", "Invoked acl user group mapping through UI by "+requestObj.getUser());

      // The mapping comes from NHUtils.getAclGroupUserMapping, which takes no arguments. The
      // product key and scenario flag set here therefore stay on this local Request, and the body
      // matters only to the token check and the UI log line.
      requestObj.setProductKey(productKey);
      requestObj.setReqForScenario(true);
      
      response =  NHUtils.getAclGroupUserMapping();
      return Utility.getJson(response);
    } catch (Exception e) {
      // Any exception, including a Jackson parse failure, is logged with its stack trace and
      // answered with a fresh ERROR Response. The client always receives a JSON body rather than
      // an exception.
      NetHavocExtLogger.log(40000,className, "getAclGroupUserMapping", "Error in getting acl user group mapping: " + e.getMessage(), e);    
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting a acl user mapping");
      response1.setResultStatus("ERROR");
      response1.setFaultId("-");
      return Utility.getJson(response1);
    }
  }
  
  /**
   * This method is called to get acl user group mapping when calling API
   * @param strBody
   * @return list of user group mapping
   */
  @POST
  @Compress
  @Path(value = "/getAclUserGroupMapping")
  public String getAclUserGroupMapping(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    // Same flow as getAclGroupUserMapping, but the result comes from
    // NHUtils.getAclUserGroupMapping. Only the empty-body reply differs, with a dash in both fault
    // fields.
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;

    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
      
        NetHavocExtLogger.log(40000,className, "getAclUserGroupMapping", "Error in getting a user group mapping list.");
        response.setFault("-");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      // A missing productKey or an unresolvable cctx header sends the caller through token
      // validation. On failure, the validator's Response is the whole reply.
      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "getAclUserGroupMapping", "Error in getting a acl user group mapping through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else
        NetHavocExtLogger.log(20000,className, "getAclUserGroupMapping", "Invoked acl user group mapping through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKey);
      requestObj.setReqForScenario(true);
      // The NHUtils result goes straight into getJson and is serialised without any check. An
      // exception from either call is caught below.
      return Utility.getJson(NHUtils.getAclUserGroupMapping());
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "getAclUserGroupMapping", "Error in getting a acl user group mapping: " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting a acl user group mapping");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }

  /**
   * This wrapper method is called to configure scenario when calling API
   * @param strBody
   * @return message
   */
  @POST
  @Compress
  @Path(value = "/configureNethavocScenario")
  public String configureNethavocScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    // Resolved before the try block, so an exception thrown while reading cctx leaves this method
    // instead of becoming a JSON ERROR reply. A null result marks the caller as an API client for
    // the rest of the method.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    long startTime = 0, endTime = 0;
    
    try {
      // Both timestamps are in milliseconds, and the elapsed time is logged only when the scenario
      // call returns normally. For example, a start of 1000 and an end of 1350 logs 350; a thrown
      // exception skips the end log.
      startTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000,className, "configureNethavocScenario", "Execution start time = ."+startTime);
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      // Rejects a body of JSON null before any field of the Request is read, so the getUser and
      // getScenarioName calls below never run on a null object.
      if (requestObj == null) {
       
        NetHavocExtLogger.log(40000,className, "configureNethavocScenario", "Error in  Configuring Havoc scenario as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }
      
      // Here the header alone decides the route: a missing or unresolvable cctx means API access,
      // so the token query parameter must validate before anything is configured.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "configureNethavocScenario", "Error in configure havoc through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "configureNethavocScenario", "configure havoc through UI by "+requestObj.getUser());

      // Replaces any product key the body carried with the header value, which is null on the API
      // path. NHScenarioImpl then sees only the header-derived key.
      requestObj.setProductKey(productKeyFrmCctx);
      
      //For audit logging
      try {
        // Audit records are written only for UI callers, which are the ones with a product key.
        // The inner try stops an audit failure from aborting the configuration: the failure is
        // logged and processing continues.
        if(productKeyFrmCctx != null)
        {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_CREATION.getActivityName(),"NetHavoc Scenario "+requestObj.getScenarioName()+" configure-nethavoc-scenario");
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "configureNethavocScenario", "Not able to audit this request.",e);
      }
      
      // Marks the request as scenario-scoped; this must be set before NHScenarioImpl receives it,
      // since the flag travels on the Request object.
      requestObj.setReqForScenario(true);
      NHScenarioImpl sc = new NHScenarioImpl();
      // The implementation's string is returned as is, so NHScenarioImpl.configureNethavocScenario
      // alone decides the JSON shape, whether success or error.
      String res= sc.configureNethavocScenario(requestObj);
      
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000,className, "configureNethavocScenario", "Execution End time = ."+(endTime-startTime));
      return res;
      
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "configureNethavocScenario", "Error in configure nethavoc scenario: " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in configure nethavoc scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
  
  /**
   * This wrapper method is called to add havoc for particulat server and tr when calling API
   * @param strBody
   * @return message
   * body should be like this:- {"server":"<server-ip>", "testRun":"123", "faultType":"CPUFault"}
   */
  @POST
  @Compress
  @Path(value = "/addHavocInScenario")
  public String addHavocInScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    // Resolved once, outside the try; the same value later serves as the route test, the stored
    // product key and the audit switch.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    try {
      mapper = new ObjectMapper();
      // The body is expected to carry server, testRun and faultType, plus the scenario name used
      // in the audit text. None of these fields is checked here, so missing values reach
      // NHScenarioImpl as they are.
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "addHavocInScenario", "Error in adding havoc in scenario as requestObj is null.");
        response.setFault("-");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      // API callers must present a valid token; UI callers, identified by a resolvable cctx, skip
      // validation and only produce a log line.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "addHavocInScenario", "Error in add havoc in scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "addHavocInScenario", "Error in add havoc in scenario through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      
      //For audit logging
      try {
        if(productKeyFrmCctx != null)
        {
          // The audit text joins "Add Havoc ", the fault name from Utility.faultName, "in scenario
          // " and the scenario name. An exception while building or writing it is caught by the
          // inner try and does not stop the add.
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_CREATION.getActivityName(),"Add Havoc "+Utility.faultName(requestObj.getFaultType())+"in scenario "+requestObj.getScenarioName());
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "addHavocInScenario", "Not able to audit this request.",e);
      }
      
      requestObj.setReqForScenario(true);
      // setDynamicServers runs after the flags are set and before the add, so
      // NHScenarioImpl.addHavocInScenario receives the request exactly as setDynamicServers leaves
      // it.
      Utility.setDynamicServers(requestObj);
      return new NHScenarioImpl().addHavocInScenario(requestObj);

    } catch (Exception e) {
      // Besides the structured log entry, the failure message is also printed to standard output.
      System.out.println("erorr in addHavocInScenario -->>>"+e.getMessage());
      NetHavocExtLogger.log(40000,className, "addHavocInScenario", "Error in  add havoc in scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in adding a havoc in scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }

  /**
   * This wrapper method is called to update havoc for particulat server and tr when calling API
   * @param strBody
   * @return message
   * body should be like this:- {"server":"<server-ip>", "testRun":"123", "faultType":"CPUFault"}
   */
  @POST
  @Compress
  @Path(value = "/updateHavocInScenario")
  public String updateHavocInScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    // Same caller split as addHavocInScenario: a null product key from cctx means API access and
    // token validation.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
       
        NetHavocExtLogger.log(40000,className, "updateHavocInScenario", "Error in update havoc in scenario as requestObj is null.");
        response.setFault("-");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

   
      // The token check uses the same validator as every other handler. Its Response carries the
      // isValidateToken flag that decides whether the update goes ahead.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "updateHavocInScenario", "Error in update havoc in scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "updateHavocInScenario", "Error in update havoc in scenario through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      
      try {
        if(productKeyFrmCctx != null)
        {
          // Updates are audited as a modification activity, with text of the form "Havoc <fault
          // name> updation".
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_MODIFICATION.getActivityName(),"Havoc "+Utility.faultName(requestObj.getFaultType())+" updation");
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "updateHavocInScenario", "Not able to audit this request.",e);
      }
      
      
      requestObj.setReqForScenario(true);
      // Prepares the request the same way as addHavocInScenario: set the flag, let
      // setDynamicServers adjust it, then delegate and return the implementation's JSON unchanged.
      Utility.setDynamicServers(requestObj);
      return new NHScenarioImpl().updateHavocInScenario(requestObj);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "updateHavocInScenario", "Error in update havoc in scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in updating a havoc in scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }

  /**
   * This wrapper method is called to delete havoc for particulat server and tr  when calling API
   * @param strBody
   * @return message
   * body should be like this:- {"server":"<server-ip>", "testRun":"123", "faultType":"CPUFault"}
   */
  @POST
  @Compress
  @Path(value = "/deleteHavocInScenario")
  public String deleteHavocInScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    // The cctx value is resolved before parsing, so an unreadable header fails outside the try, as
    // in the other header-based handlers.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
      
        NetHavocExtLogger.log(40000,className, "deleteHavocInScenario", "Error in deleting havoc in scenario as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // Deletion of a single havoc entry is allowed for API clients only after token validation;
      // UI callers go straight on.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "deleteHavocInScenario", "Error in delete havoc in scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "deleteHavocInScenario", "Error in delete havoc in scenario through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      
      try {
        if(productKeyFrmCctx != null)
        {
          // Logged as a deletion activity with text of the form "Havoc <fault name> Deletion".
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_DELETION.getActivityName(),"Havoc "+Utility.faultName(requestObj.getFaultType())+" Deletion");
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "deleteHavocInScenario", "Not able to audit this request.",e);
      }
      
      
      requestObj.setReqForScenario(true);
      // setDynamicServers must run before the scenario file is edited, since modifyScenarioConf
      // receives the same Request.
      Utility.setDynamicServers(requestObj);
      // Unlike add and update, the deletion happens here: modifyScenarioConf is called with an
      // empty first argument and the "DELETE" mode, and it reports the outcome as a boolean.
      boolean flag = Utility.modifyScenarioConf("", requestObj, "DELETE");
      Response response1 = new Response();
      // A false result becomes an ERROR reply that echoes the fault type and asks the caller to
      // retry. The log line records user, fault type, server and test run so the failed request
      // can be traced.
      if(flag == false){
        response1.setMessage("Error occured while deleting havoc.Please try after some time.");
        response1.setFault(requestObj.getFaultType());
        response1.setResultStatus("ERROR");

        NetHavocExtLogger.log(40000,className, "deleteHavocInScenario", "Keyword Generated with NULL for User " + requestObj.getUser() + 
            " with FaultType: " + requestObj.getFaultType() + " Server " + requestObj.getServer() + " TR " + requestObj.getTestRun(), null);
        return Utility.getJson(response1);
      }
      else{
        // On success the message names the scenario; for example, scenario s1 gives "Havoc deleted
        // successfully from scenario s1". The fault type is echoed in the fault field.
        response1.setMessage("Havoc deleted successfully from scenario "+requestObj.getScenarioName());
        response1.setFault(requestObj.getFaultType());
        response1.setResultStatus("SUCCESS");

        NetHavocExtLogger.log(40000,className, "deleteHavocInScenario", "Keyword deleted successfully " + requestObj.getUser() + 
            " with FaultType: " + requestObj.getFaultType() + " Server " + requestObj.getServer() + " TR " + requestObj.getTestRun(), null);
        return Utility.getJson(response1);
      }
    
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "deleteHavocInScenario", "Error in delete havoc in scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in deleting a havoc in scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
  
  /**
   * This wrapper method is called to get descripton of scenario when calling API
   * @param strBody
   * @return messages
   */
  @POST
  @Compress
  @Path(value = "/getScenarioDescription")
  public String getScenarioDescription(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    // Resolved outside the try, so the description lookup is reached only after a cctx header has
    // been read without error.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "getScenarioDescription", "Error in getting description of scenario as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      
      // Read-only call, so no audit record is written; the only gate is the token check for API
      // clients.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "getScenarioDescription", "Error in getting description of scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "getScenarioDescription", "Error in getting scenario description through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      requestObj.setReqForScenario(true);
      // Utility.getScenarioDescription already returns a ready string, so it is returned without
      // getJson. updateNetHavocScenarioDescription makes the same call to fill its success reply.
      return Utility.getScenarioDescription(requestObj);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "getScenarioDescription", "Error in gettng a scenario description| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting a scenario description.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }

  /**
   * This wrapper method is called to get list of scenario when calling API
   * @param strBody
   * @return list of scenario
   */
  @POST
  @Compress
  @Path(value = "/getScenarioList")
  public String getScenarioList(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    long startTime = 0 ,endTime = 0;
    ObjectMapper mapper = null;    
    try {
      // The start time is logged first; the end log below is written only if the list is built
      // without an exception.
      startTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000,className, "getScenarioList", "Execution start time = ."+startTime);
      // Unlike most handlers here, the cctx lookup sits inside the try, so a failure while
      // resolving it becomes the JSON error reply instead of escaping the method.
      String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
    
        NetHavocExtLogger.log(40000,className, "getScenarioList", "Error in getting scenario list as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }
      // A null product key means an API caller; the token must validate before the list is read.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "getScenarioList", "Error in getting scenario list through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "getScenarioList", "Error in getting a scenario list through UI by "+requestObj.getUser());

      requestObj.setProductKey(productKeyFrmCctx);
      requestObj.setReqForScenario(true);
      // The list string from Utility is returned as is once the elapsed milliseconds are logged;
      // for example, a start of 500 and an end of 620 logs 120.
      String scenarioList = Utility.getScenarioList(requestObj);
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000,className, "getScenarioList", "Execution end time = ."+(endTime-startTime));
      return scenarioList;
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "getScenarioList", "Error in gettng a scenario list| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting a scenario list.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
 
  /**
   * This method is called to archive nethavoc scenario when calling API
   * @param strBody
   * @return message
   */
  @POST
  @Compress
  @Path(value = "/archiveNethavocScenario")
  public String archiveNethavocScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "archiveNethavocScenario", "Error in archive nethavoc scenario as requestObj is null.");
        response.setFault("-");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      // Archiving is a state change, so API clients must hold a valid token; UI callers are
      // identified by the product key in cctx.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "archiveNethavocScenario", "Error in archive nethavoc scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "archiveNethavocScenario", "Error in archive nethavoc scenario through UI by "+requestObj.getUser());

      requestObj.setProductKey(productKeyFrmCctx);
      
      try {
        if(productKeyFrmCctx != null)
        {
          // Archiving is audited under the apply activity with the text "Archive Nethavoc Scenario
          // <name>". An audit failure is logged and the archive still proceeds.
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_APPLY.getActivityName(),"Archive Nethavoc Scenario "+requestObj.getScenarioName());
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "archiveNethavocScenario", "Error in archive nethavoc scenario.",e);
      }
     
      requestObj.setReqForScenario(true);
      // Archive and restore share one Utility entry point, and the mode string picks the change:
      // "ARCHIVE" here, "RESTORE" in restoreNethavocScenario. The returned Response is serialised.
      response = Utility.updateScenarioStatus(requestObj,"ARCHIVE");
      return Utility.getJson(response);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "archiveNethavocScenario", "Error in archive nethavoc scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting a scenario list.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }

  /**
   * This wrapper method is called to run scenario when calling API
   * @param strBody
   * @return meesge
   */
  @POST
  @Compress
  @Path(value = "/runNetHavocScenario")
  public String runNetHavocScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "runNetHavocScenario", "Error in Run a Scenario");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // Only API callers reach validateToken; the else branch only logs the UI user.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "runNetHavocScenario", "Error in run scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "runNetHavocScenario", "Error in run scenario through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      
      try {
        if(productKeyFrmCctx != null)
        {
          // Starting a scenario is audited under the apply activity, with the scenario name
          // followed by run-scenario.
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_APPLY.getActivityName(),"Execute Scenario "+requestObj.getScenarioName()+" run-scenario");
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "runNetHavocScenario", "Not able to audit this request.",e);
      }
      
      requestObj.setReqForScenario(true);
      // Fills in the request through setDynamicServers before the run, the same preparation add,
      // update, delete and stop use.
      Utility.setDynamicServers(requestObj);
      // The run itself happens in NHScenarioImpl, and its JSON reply is returned unchanged.
      return new NHScenarioImpl().runNetHavocScenario(requestObj);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "runNetHavocScenario", "Error in run scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in run scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
 
  /**
   * This wrapper method is called to stop scenario when calling API
   * @param strBody
   * @return message
   */
  @POST
  @Compress
  @Path(value = "/stopNetHavocScenario")
  public String stopNetHavocScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    
    // Header-derived key, null for API callers; it decides the route, the stored key and whether
    // an audit record is written.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "stopNetHavocScenario", "Error in stop a Scenario");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "stopNetHavocScenario", "Error in stop scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "stopNetHavocScenario", "Error in stop scenario through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      
      try {
        if(productKeyFrmCctx != null)
        {
          // Stopping is audited under its own stop activity, with the scenario name followed by
          // stop-scenario.
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_STOP.getActivityName(),"Stop Scenario "+requestObj.getScenarioName()+" stop-scenario");
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "stopNetHavocScenario", "Not able to audit this request.",e);
      }
      
      requestObj.setReqForScenario(true);
      // Server data is filled in before the stop so NHScenarioImpl.stopNetHavocScenario works on
      // the same prepared Request shape as the run call.
      Utility.setDynamicServers(requestObj);
      return new NHScenarioImpl().stopNetHavocScenario(requestObj);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "stopNetHavocScenario", "Error in stop scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in stop scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
 
  /**
   * This wrapper method is called to restore scenario when calling API
   * @param strBody
   * @return meessge
   */
  @POST
  @Compress
  @Path(value = "/restoreNethavocScenario")
  public String restoreNethavocScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "restoreNethavocScenario", "Error in restore nethavoc scenario as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // Restore follows the archive flow exactly, except for the audit activity and the mode
      // string passed below.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "restoreNethavocScenario", "Error in restore nethavoc scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "restoreNethavocScenario", "Error in restore nethavoc scenario through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      
      try {
        if(productKeyFrmCctx != null)
        {
          // Restores are audited as modifications, with text "Restore nethavoc scenario <name>".
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_MODIFICATION.getActivityName(),"Restore nethavoc scenario "+requestObj.getScenarioName());
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "restoreNethavocScenario", "Error in restore nethavoc scenario.",e);
      }
      
      requestObj.setReqForScenario(true);
      // Passing "RESTORE" to the shared status updater reverses an archive done through
      // archiveNethavocScenario.
      response = Utility.updateScenarioStatus(requestObj,"RESTORE");
      return Utility.getJson(response);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "restoreNethavocScenario", "Error in restore nethavoc scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in restore a nethavoc scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }  

  /**
   * This wrapper method is called to delete scenario when calling API
   * @param strBody
   * @return  message
   */
  @POST
  @Compress
  @Path(value = "/deleteNetHavocScenario")
  public String deleteNetHavocScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "deleteNetHavocScenario", "Error in delete nethavoc scenario as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // Deleting a whole scenario requires a valid token from API clients, like the single-havoc
      // deletion.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "deleteNetHavocScenario", "Error in delete nethavoc scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "deleteNetHavocScenario", "Error in delete nethavoc scenario through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);

      try {
        if(productKeyFrmCctx != null)
        {
          // Logged as a deletion activity naming the scenario being removed.
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_DELETION.getActivityName(),"Delete NetHavoc Scenario "+requestObj.getScenarioName());
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "deleteNetHavocScenario", "Error in delete nethavoc scenario.",e);
      }
      
      requestObj.setReqForScenario(true);
      // Whole-scenario deletion goes through NHUtils.deleteNetHavocScenario. By contrast,
      // deleteHavocInScenario removes a single havoc entry through Utility.modifyScenarioConf.
      response = NHUtils.deleteNetHavocScenario(requestObj);
      return Utility.getJson(response);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "deleteNetHavocScenario", "Error in delete nethavoc scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in delete a nethavoc scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }  

  /**
   * This wrapper method is called to copy scenario when calling API
   * @param strBody
   * @return message
   */
  @POST
  @Compress
  @Path(value = "/copyNetHavocScenario")
  public String copyNetHavocScenario(String strBody, @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "copyNetHavocScenario", "Error in copy nethavoc scenario as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // Copying needs the same token check for API clients as the other scenario changes.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "copyNetHavocScenario", "Error in copy nethavoc scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "copyNetHavocScenario", "Error in copy nethavoc scenario through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      
      try {
        if(productKeyFrmCctx != null)
        {
          // Copies are audited as modifications, naming the source scenario from the body.
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_MODIFICATION.getActivityName(),"Copy Nethavoc Scenario "+requestObj.getScenarioName());
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "copyNetHavocScenario", "Error in copy nethavoc scenario.",e);
      }
      
      requestObj.setReqForScenario(true);
      // Utility.copyNetHavocScenario returns a Response, which is serialised here; the scenario
      // flag is set just before so the copy sees it.
      response = Utility.copyNetHavocScenario(requestObj);
      return Utility.getJson(response);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "copyNetHavocScenario", "Error in copy nethavoc scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in copy a nethavoc scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }  

  /**
   * This wrapper method is called to get nethavoc scenario report when calling API
   * @param strBody
   * @return report of nethavoc scenario
   */
  @POST
  @Compress
  @Path(value = "/getNetHavocScenarioReport")
  public String getScenarioReport(String strBody,  @HeaderParam ("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    // Resolved before the timer starts, so the logged duration covers only parsing, validation and
    // report generation.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    long startTime=0 ,endTime = 0;
    try {
      startTime = System.currentTimeMillis();
      // The logged method name is getNetHavocScenarioReport, matching the URL path rather than the
      // Java method name, so log searches should use the path name.
      NetHavocExtLogger.log(20000 ,className, "getNetHavocScenarioReport", "Execution start time = ."+startTime);
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "getNetHavocScenarioReport", "Error in getting nethavoc scenario report, as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      
      // Reading a report still requires a valid token from API clients; UI callers are only
      // logged.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "getNetHavocScenarioReport", "Error in getting nethavoc scenario report through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "getNetHavocScenarioReport", "Getting nethavoc scenario report through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      requestObj.setReqForScenario(true);
      // The report string from NHUtils is returned as is, after the elapsed milliseconds are
      // logged.
      String scenarioReportOFHavoc = NHUtils.getNetHavocScenarioReport(requestObj);
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000,className, "getNetHavocScenarioReport", "Execution end time = ."+(endTime-startTime));
      return scenarioReportOFHavoc;
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "getNetHavocScenarioReport", "Error in getting nethavoc scenario Report| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting nethavoc scenario report.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }

  /**
   * This wrapper method is called to update description of nethavoc scenario when calling API
   * @param strBody
   * @return message
   */
  @POST
  @Compress
  @Path(value = "/updateNetHavocScenarioDescription")
  public String updateNetHavocScenarioDescription(String strBody, @HeaderParam("cctx")  String cctx, @QueryParam("token") String token) {

    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "updateNetHavocScenarioDescription", "Error in updating nethavoc description, as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }


      
      // Updating a description changes scenario data, so API clients must present a valid token
      // first.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "updateNetHavocScenarioDescription", "Error in update nethavoc description through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "updateNetHavocScenarioDescription", "update nethavoc description through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      
      try {
        if(productKeyFrmCctx != null)
        {
          // Audited as a modification with the text "Update Nethavoc scenario <name>"; an audit
          // failure is logged and does not stop the update.
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc",null,"Operation"), ActivityName.NETHAVOC_MODIFICATION.getActivityName(),"Update Nethavoc scenario "+requestObj.getScenarioName());
        }
      } catch (Exception e) {
        NetHavocExtLogger.log(40000,className, "updateNetHavocScenarioDescription", "Error in update nethavoc scenario description.",e);
      }
      
      requestObj.setReqForScenario(true);
      // Every scenario handled here lives under the fixed default/default folder beneath the work
      // path. For work path /w and scenario s1, the description file is
      // /w/netHavoc/scenarios/default/default/s1/s1.description.
      String scenarioPath = Config.getWorkPath()+"/netHavoc/scenarios/default/default";
      NetHavocExtLogger.log(20000,className, "updateNetHavocScenarioDescription", "Scenario Path = > "+scenarioPath+"| scenario name=> "+requestObj.getScenarioName());
      String scenDescPath = scenarioPath+"/"+requestObj.getScenarioName()+"/"+requestObj.getScenarioName()+".description";
      NetHavocExtLogger.log(20000,className, "updateNetHavocScenarioDescription", "Scenario Desc Path = > "+scenDescPath);
      // Both paths are canonicalised and the base gets a trailing separator, so the prefix test
      // does not match a sibling folder such as default/default2, and .. segments are resolved
      // before the comparison. For scenario name ../x the file resolves to
      // .../scenarios/default/x.description, which lies outside the base, so the request is
      // rejected.
      String scenarioBase = new File(scenarioPath).getCanonicalPath() + File.separator;
      if (!new File(scenDescPath).getCanonicalPath().startsWith(scenarioBase)) {
        NetHavocExtLogger.log(40000,className, "updateNetHavocScenarioDescription", "Scenario description path is outside the scenario directory: "+scenDescPath);
        response = new Response();
        response.setFault("");
        response.setMessage("Error in update scenario "+requestObj.getScenarioName()+".");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }
      // NHUtils writes the new description to the checked path using the Request's fields, and its
      // boolean picks one of the two replies below.
      boolean flag = NHUtils.updateScenarioDescription(scenDescPath, requestObj);
      response = new Response();
      if(flag== true){
        response.setFault("");
        response.setMessage("Scenario "+requestObj.getScenarioName()+" updated successfully.");
        response.setResultStatus("SUCCESS");
        response.setFaultId("");
        // On success the reply also carries the description read back through
        // Utility.getScenarioDescription, so the client can refresh its view without a second
        // request.
        response.setScenarioDescription(Utility.getScenarioDescription(requestObj));
        return Utility.getJson(response);
      }else{
        response.setFault("");
        response.setMessage("Error in update scenario "+requestObj.getScenarioName()+".");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "updateNetHavocScenarioDescription", "Error in update nethavoc scenario descripton| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in update nethavoc scenario description.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }  

  /**
   * This wrapper method is called to get nethavoc scenario conf details when calling API
   * @param strBody
   * @return message
   */
  @POST
  @Compress
  @Path(value = "/getScenarioConfDetails")
  public String getScenarioConfDetails(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {

    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
       
        NetHavocExtLogger.log(40000,className, "getScenarioConfDetails", "Error in get scenario conf details, as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

    
      // Reading the conf details still goes through the token gate for API callers; no audit
      // record is written because nothing changes.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "getScenarioConfDetails", "Error in update nethavoc description through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "getScenarioConfDetails", "Error in update nethavoc scenario description through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      requestObj.setReqForScenario(true);
      // NHUtils builds the Response with the details, and it is serialised here without any
      // further change.
      response =  NHUtils.getScenarioConfDetails(requestObj);
      return Utility.getJson(response);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "getScenarioConfDetails", "Error in update nethavoc scenario descripton| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in update nethavoc scenario description.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  } 
  
  //This method is used to get scenario copy name
  @POST
  @Compress
  @Path(value = "/getScenarioCopyName")
  public String getScenarioCopyName(String strBody, @HeaderParam("cctx")  String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    long startTime = 0, endTime = 0;
    try {
      startTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000,className, "getScenarioCopyName", "Execution start time = ."+startTime);
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "getScenarioCopyName", "Error in get scenario copy name, as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      
      // API callers must validate before a copy name is proposed; UI callers are only logged.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "getScenarioCopyName", "Error in getting a scenario copy name through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "getScenarioCopyName", "Getting a scenario copy name through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      requestObj.setReqForScenario(true);
      // The candidate name comes from NHUtils as a Response, and the elapsed milliseconds are
      // logged before it is serialised.
      response =  NHUtils.getScenarioCopyName(requestObj);
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getScenarioCopyName", "Execution end time = ."+(endTime-startTime));
      return Utility.getJson(response);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "getScenarioCopyName", "Error in getting a scenario copy name| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting a scenario copy name.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  } 

  /**
   * This wrapper method is called to save NH Integration Config when calling API
   * @param strBody
   * @return response of saving the configuration
   */
  @POST
  @Compress
  @Path(value = "/saveNetHavocIntegrationConfig")
  public String saveNetHavocIntegrationConfig(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;

    long startTime = 0, endTime = 0;
    try {
      startTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "saveNetHavocIntegrationConfig", "Execution start time = ."+startTime);
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
       
        NetHavocExtLogger.log(40000,className, "saveNetHavocIntegrationConfig", "Error in save NH Integration Config, as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }
      
      // This handler takes the product key from the query string, so the UI test goes through
      // isUIRequest, which also needs a resolvable cctx header on the servlet request.
      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "saveNetHavocIntegrationConfig", "Error in save a Nethavoc Integration Config through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000,className, "saveNetHavocIntegrationConfig", "Configuration saved through UI by "+requestObj.getUser());
      
      // Stores the query-string product key, not a header-derived one, before the configuration is
      // saved.
      requestObj.setProductKey(productKey);
      requestObj.setReqForScenario(true);
      // NHUtils returns the reply string directly; it is returned unchanged after the timing log.
      String res = NHUtils.saveNetHavocIntegrationConfig(requestObj);
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "saveNetHavocIntegrationConfig", "Execution end time = ."+(endTime-startTime));
      return res;
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "saveNetHavocIntegrationConfig", "Error in saving a nethavoc integrstion config| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in save nethavoc integration configuration.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
 
  /**
   * This wrapper method is called to get NH Integration Config when calling API
   * @param strBody
   * @return nethavoc integration configuration
   */
  @POST
  @Compress
  @Path(value = "/getNethavocIntegrationConfig")
  public String getNethavocIntegrationConfig(String strBody, @HeaderParam ("cctx")  String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;

    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);

    long startTime = 0, endTime = 0;
    try {
      startTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getNethavocIntegrationConfig", "Execution start time = ."+startTime);
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "getNethavocIntegrationConfig", "Error in getting NH Integration Config, as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // Reading the integration configuration uses the header route: a null cctx key means API
      // access and a required token.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "getNethavocIntegrationConfig", "Error in getting a Nethavoc Integration Config through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000, className, "getNethavocIntegrationConfig", "Configuration get through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      requestObj.setReqForScenario(true);
      // The configuration is read by a no-argument NHUtils call, so the product key and flag set
      // on the Request just before are not passed to it.
      String config = NHUtils.getNethavocIntegrationConfig();
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getNethavocIntegrationConfig", "Execution end time = ."+(endTime-startTime));
      return config;
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getNethavocIntegrationConfig", "Error in gettign a nethavoc integrstion config| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting nethavoc integration configuration.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }

  /**
   * This wrapper method is called to get Nethavoc Scenario list when called by API
   * @param strBody
   * @return list of nethavoc scenario
   */
  @GET
  @Compress
  @Path(value = "/getNethavocScenarioList")
  public String getNethavocScenarioList(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    long startTime = 0, endTime = 0;
    try {
      startTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getNethavocScenarioList", "Execution start time = ."+startTime);
      // This GET has no body to parse, so an empty Request is built just to carry the API flag and
      // the product key through validation.
      requestObj = new Request();
      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "getNethavocScenarioList", "Error in getting a Nethavoc Scenario list through API, Reason: Invalid Token .");
          String reply = null;
          // A failed token check also tells the caller whether the scenario-integration keyword
          // has a value: non-null and non-empty sets scenarioKeywordConfigured to true, anything
          // else to false.
          reply = Utility.getKeywordValueFromFile(NetHavocConstant.NH_SCENARIO_INTEGRATION);
          if(reply != null && !reply.equals("") ) 
            response.setScenarioKeywordConfigured(true);
          else
            response.setScenarioKeywordConfigured(false);
          return Utility.getJson(response);
        }
      } 
      // UI callers skip validation and logging entirely; both routes pass the query-string product
      // key to NHUtils with the request.
      requestObj.setProductKey(productKey);
      requestObj.setReqForScenario(true);
      String scenarios = NHUtils.getNethavocScenarioList(requestObj);
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getNethavocScenarioList", "Execution end time = ."+(endTime-startTime));
      return scenarios;
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getNethavocScenarioList", "Error in gettign a nethavoc scenario list in Integration mode| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting nethavoc scenario list.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }

  /**
   * This wrapper method is called to get Nethavoc Scenario list when called by API
   * @param strBody
   * @return list of nethavoc scenario
   */
  @POST
  @Compress
  @Path(value = "/getNHScenarioFromServer")
  public String getNHScenarioFromServer(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    long startTime = 0, endTime = 0;
    
    try {
      startTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getNHScenarioFromServer", "Execution start time = ."+startTime);
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);

      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "getNHScenarioFromServer", "Error in getting a nethavoc scenario list, as requestObj is null.");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // Header-based route like the other scenario handlers; the token must validate when no
      // product key comes from cctx.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "getNHScenarioFromServer", "Error in getting a Nethavoc Scenario list through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      } else 
        NetHavocExtLogger.log(20000, className, "getNHScenarioFromServer", "Configuration get through UI by "+requestObj.getUser());
      
      requestObj.setProductKey(productKeyFrmCctx);
      requestObj.setReqForScenario(true);
      // Scenarios are fetched by NHUtils.getNHScenarioFromServer from the stamped Request, and the
      // string is returned after the timing log.
      String scenarios = NHUtils.getNHScenarioFromServer(requestObj);
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getNHScenarioFromServer", "Execution end time = ."+(endTime-startTime));
      return scenarios;
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getNHScenarioFromServer", "Error in gettign a nethavoc scenario list in Integration mode| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting nethavoc scenario list.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
  
  /**
   * This wrapper method is called to run/stop nethavoc when called by API
   * @param strBody
   * @return response message
   */
  @POST
  @Compress
  @Path(value = "/operateNHScenario")
  public String operateNHScenario(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;

    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000,className, "operateNHScenario", "Error in operate a Scenario");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // The query-string route through isUIRequest; API and test-run callers must present a valid
      // token.
      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "operateNHScenario", "Error in operate scenario through API/NS Test Run, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      }
      requestObj.setReqForScenario(true);
      // Server data is filled in before the operation is chosen, so both the run and the stop
      // branch receive the prepared Request.
      Utility.setDynamicServers(requestObj);
      NHScenarioImpl sc = new NHScenarioImpl();
      // The operation is matched ignoring case, so "run" and "Run" both start the scenario. If
      // getNhScenarioOperation returns null, the call throws a NullPointerException, which ends in
      // the generic ERROR reply below.
      if(requestObj.getNhScenarioOperation().equalsIgnoreCase("RUN")) //for run
        return sc.runNHScenario(requestObj);
      else if(requestObj.getNhScenarioOperation().equalsIgnoreCase("STOP")){ //for stop
        return sc.stopNHScenario(requestObj);
      }
      else{
        // Any other value, for example "PAUSE", gets an ERROR reply asking for RUN or STOP.
        response = new Response();
        response.setFault("");
        response.setMessage("Please provide valid operation (RUN/STOP).");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "operateNHScenario", "Error in operate nethavoc scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in operate nethavoc scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
  
  /**
   * This wrapper method is called to stop nethavoc when called by API
   * @param strBody
   * @return response message
   */
  @POST
  @Compress
  @Path(value = "/stopNHScenario")
  public String stopNHScenario(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;

    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
     
        NetHavocExtLogger.log(40000,className, "stopNHScenario", "Error in stop a Scenario");
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // Same query-string route as operateNHScenario; a failed token check returns the validator's
      // Response.
      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000,className, "stopNHScenario", "Error in stop scenario through API, Reason: Invalid Token .");
          return Utility.getJson(response);
        }
      }

      // Stamps the query-string product key and calls NHScenarioImpl.stopNHScenario, the same call
      // operateNHScenario makes for STOP. stopNetHavocScenario above goes through
      // stopNetHavocScenario with a cctx-derived key instead.
      requestObj.setProductKey(productKey);
      requestObj.setReqForScenario(true);
      Utility.setDynamicServers(requestObj);
      return new NHScenarioImpl().stopNHScenario(requestObj);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000,className, "stopNHScenario", "Error in stop scenario| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in stop scenario.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
  
  /**
   * This wrapper method is called to get all topology list when called by API
   * @param strBody
   * @return list of topology name
   */
  @POST
  @Compress
  @Produces (MediaType.APPLICATION_JSON)
  @Path(value = "/getTopologyList")
  public String getTopologyList(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "getTopologyList", "Error in fetching a topology list ,Reason: requestObj is null.", null);
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // API callers get an extra success log after validation, recording the user named in the
      // body; UI callers get a log line only.
      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "getTopologyList", "Error in fetching topology list through API, Reason: Invalid Token .", null);
          return Utility.getJson(response);
        }
        NetHavocExtLogger.log(20000, className, "getTopologyList", "topology list fetched successfully through API with Valid Token, User " + requestObj.getUser() +'.', null);
      } else         
        NetHavocExtLogger.log(20000,className, "getTopologyList", "topology list fetched through UI by "+requestObj.getUser(), null);
      
      // setDynamicServers is applied to the request, but the topology list itself comes from
      // NHUtils.getTopologyList with no arguments.
      Utility.setDynamicServers(requestObj);
      return NHUtils.getTopologyList();
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getTopologyList", "Error in fetching topology list,Reason: " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in fetching topology list ,Error["+e.getMessage()+"]");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
  
  /**
   * This wrapper method is called to set default topology when called by API
   * @param strBody
   * @return list of topology name
   */
  @POST
  @Compress
  @Produces (MediaType.APPLICATION_JSON)
  @Path(value = "/setDefaultTopology")
  public String setDefaultTopology(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "setDefaultTopology", "Error in set a default topology ,Reason: requestObj is null.", null);
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "setDefaultTopology", "set s default topology through API, Reason: Invalid Token .", null);
          return Utility.getJson(response);
        }
        NetHavocExtLogger.log(20000, className, "setDefaultTopology", "set s default topology successfully through API with Valid Token, User " + requestObj.getUser() +'.', null);
      } else         
        NetHavocExtLogger.log(20000,className, "setDefaultTopology", "set s default topologyfetched through UI by "+requestObj.getUser(), null);

      // Stores the body's topology under the netstorm.default.topology config key, then answers
      // with the topology list read after the change.
      Config.addConfigParam("netstorm.default.topology", requestObj.getTopology());  
      
      return NHUtils.getTopologyList();
    } catch (Exception e) {
      // The catch uses the topology-list method name and wording in both its log entry and its
      // reply.
      NetHavocExtLogger.log(40000, className, "getTopologyList", "Error in fetching topology list,Reason: " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in fetching topology list ,Error["+e.getMessage()+"]");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
  
  /**
   * This wrapper method is called to check server connection when called by API
   * @param strBody
   * @return result of the connection test
   */ 
  @POST
  @Compress
  @Produces (MediaType.APPLICATION_JSON)
  @Path(value = "/testServerConnection")
  public String testServerConnection(String strBody, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;
    ObjectMapper mapper = null;
    
    try {
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
      
      if (requestObj == null) {
 
        NetHavocExtLogger.log(40000, className, "testServerConnection", "Error in set a default topology ,Reason: requestObj is null.", null);
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("");
        return Utility.getJson(response);
      }

      // The connection test needs a valid token from API callers; on success the user from the
      // body is logged.
      if (!isUIRequest(productKey)) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "testServerConnection", "Testing a Connection from server.");
          return Utility.getJson(response);
        }
        NetHavocExtLogger.log(20000, className, "testServerConnection", "Testing a sever connection" + requestObj.getUser() +'.', null);
      } else         
        NetHavocExtLogger.log(20000,className, "testServerConnection", "check connection through UI by "+requestObj.getUser(), null);

      // The connection test happens entirely in NHUtils, and its result string is returned as
      // produced.
      return NHUtils.testServerConnection(requestObj);
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "testServerConnection", "Error in checking a connection,Reason: " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in Testing a server connection ,Error["+e.getMessage()+"]");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
  }
  
  @POST
  @Compress
  @Produces (MediaType.APPLICATION_JSON)
  @Path(value = "/getGCPAuthList")
  public String getGCPAuthList(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
    Response response = new Response();
    Request requestObj = null;

    long startTime = 0, endTime = 0;
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    try {
      startTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getGCPAuthList", "Execution start time = ."+startTime);
      // No body is parsed; an empty Request only carries the API flag through validation.
      requestObj = new Request();
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "getGCPAuthList", "Error in getting a GCP Auth list through API, Reason: Invalid Token .");
          // On a failed check the validator's Response object is kept, but its fault, message,
          // status and fault id are overwritten with this handler's own error text.
          response.setFault("");
          response.setMessage("Error in getting GCP authenticate list.");
          response.setResultStatus("ERROR");
          response.setFaultId("-");          
          return Utility.getJson(response);
        }
      }

      requestObj.setProductKey(productKeyFrmCctx);

      // The end time is taken before the list is fetched, so the logged duration covers only the
      // token check.
      endTime = System.currentTimeMillis();
      NetHavocExtLogger.log(20000, className, "getGCPAuthList", "Execution end time = ."+(endTime-startTime));
      // The list comes from a no-argument NHUtils call, so the product key stored just above does
      // not reach it.
      return NHUtils.getGCPAuthenticateList();

    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getGCPAuthList", "Error in gettign a nethavoc scenario list in Integration mode| Reason : " + e.getMessage(), e);
      Response response1 = new Response();
      response1.setFault("");
      response1.setMessage("Error in getting GCP Authenticate list.");
      response1.setResultStatus("ERROR");
      response1.setFaultId("");
      return Utility.getJson(response1);
    }
   
  }
  
  @POST
  @Consumes(MediaType.MULTIPART_FORM_DATA)
  @Compress
  @Path("/uploadGCPFile") 
  public String uploadGCPFile( @Context HttpServletRequest requestObj)
  {
    Response response = new Response();
    String fileName = "";
    String filePath;
    try{
      NetHavocExtLogger.log(20000, className, "uploadGCPFile", "public key");
      Request request = new Request();
  
      // Uploads land in the GCP folder under the work path. mkdir creates only that last folder,
      // so if netHavoc is missing, creating the file below throws and the request ends in the
      // ERROR reply.
      String path = Config.getWorkPath() + "/netHavoc/GCP";

      File file = new File(path);
      if(!file.exists()){
        file.mkdir();
      }
      filePath = path;
       
      NetHavocExtLogger.log(20000, className, "uploadGCPFile", "File Path=>"+filePath);
      DiskFileItemFactory factory = new DiskFileItemFactory();    
 
      // commons-fileupload parses every multipart part with the default DiskFileItemFactory
      // settings, and the loop writes each part in turn.
      ServletFileUpload upload = new ServletFileUpload(factory);
      List items = upload.parseRequest(requestObj);
      Iterator iter = items.iterator();
      while (iter.hasNext()) {
        FileItem item = (FileItem) iter.next();
        // keep only the base name so the upload cannot leave the GCP directory
        fileName = item.getName() == null ? null : new File(item.getName()).getName();
        NetHavocExtLogger.log(20000, className, "uploadGCPFile", "File Name => "+ fileName);
        // Each part is stored under the GCP folder by its base name; a later part with the same
        // name goes to the same file.
        File file1= new File(path + "/" + fileName);
    
        // createNewFile is only a preliminary step; item.write then stores the part's content in
        // that file.
        if(!file1.exists())
            file1.createNewFile();
        
        item.write(file1);
      }
      // The reply names only the last part written. With no parts it is the folder path followed
      // by a slash, for example /w/netHavoc/GCP/.
      response.setMessage(filePath+"/"+ fileName);
      response.setResultStatus("SUCCESS");
      return Utility.getJson(response);
    }catch(Exception e){
      // Failures fill an ERROR Response, and the shared return after the catch serialises it.
      NetHavocExtLogger.log(40000, className, "uploadGCPFile", "Error in uploading a GCP File| Reason : " + e.getMessage(), e);
      response = new Response();
      response.setFault("-");
      response.setMessage("Error in uploading a GCP File.");
      response.setResultStatus("ERROR");
      response.setFaultId("-"); 
    }
    return Utility.getJson(response);
  }
  
  @POST
  @Path(value = "/authenticateGCPAccount")
  @Produces (MediaType.APPLICATION_JSON)
  @Compress
  public String authenticateGCPAccount(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    // Starts as null. The final return after the catch is reached only from the catch, which
    // assigns a new Response first.
    Response response = null;
    Request requestObj = null; 
    ObjectMapper mapper = null;
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    try{
     
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
 
      if (requestObj == null) {
            
        NetHavocExtLogger.log(40000, className, "authenticateGCPAccount", "Error in  gauthenticate a gcp account.");
        response = new Response();
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      // The GCP calls use the header route; without a product key from cctx the token must
      // validate.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "authenticateGCPAccount", "Error in authenticate GCP Account");
          return Utility.getJson(response);
        }
      }
      
      requestObj.setProductKey(productKeyFrmCctx);
    
      // Authentication happens in NHUtils, which receives the stamped Request and returns the
      // reply string.
      return NHUtils.authenticateGCPAccount(requestObj);
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "authenticateGCPAccount", "Error in authenticate a google account| Reason : " + e.getMessage(), e);
      response = new Response();
      response.setFault("-");
      response.setMessage("Error in authenticate a google account.");
      response.setResultStatus("ERROR");
      response.setFaultId("-"); 
    }
    return Utility.getJson(response);
  }
 
  @POST
  @Path(value = "/getGCPInstanceName")
  @Produces (MediaType.APPLICATION_JSON)
  @Compress
  public String getGCPInstanceName(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    Response response = null;
    Request requestObj = null; 
    ObjectMapper mapper = null;
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    try{
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
 
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "getGCPInstanceName", "Error in getting instance list.");
        response = new Response();
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      // API callers must hold a valid token before instances are listed.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "authenticateGCPAccount", "Error in authenticate GCP Account");
          return Utility.getJson(response);
        }
      }
      requestObj.setProductKey(productKeyFrmCctx);
    
      // Instance names come from NHUtils.getGCPInstance, working on the parsed body and the header
      // product key.
      return NHUtils.getGCPInstance(requestObj);     
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "getGCPInstanceName", "Error in getting a gcp instance name| Reason : " + e.getMessage(), e);
      response = new Response();
      response.setFault("-");
      response.setMessage("Error in getting a gcp instance name.");
      response.setResultStatus("ERROR");
      response.setFaultId("-");    
    }
    return Utility.getJson(response);
  }
  
  @POST
  @Path(value = "/getGCPProjectList")
  @Produces (MediaType.APPLICATION_JSON)
  @Compress
  public String getGCPProjectList(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    Response response = null;
    Request requestObj = null; 
    ObjectMapper mapper = null;

    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    try{
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
 
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "getGCPProjectList", "Error in getting getGCPProjectList list.");
        response = new Response();
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      // Same header-based gate as the other GCP handlers.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "getGCPProjectList", "Error in getting a gcpproject list");
          return Utility.getJson(response);
        }
      }

      requestObj.setProductKey(productKeyFrmCctx);
    
      // The project list is read through NHUtils with the stamped Request, and its string is
      // returned unchanged.
      return NHUtils.getGCPProjectList(requestObj);     
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "getGCPProjectList", "Error in getting a gcp instance name| Reason : " + e.getMessage(), e);
      response = new Response();
      response.setFault("-");
      response.setMessage("Error in getting a gcp project name.");
      response.setResultStatus("ERROR");
      response.setFaultId("-");    
    }
    return Utility.getJson(response);
  }
  
  @POST
  @Path(value = "/setGCPProjectList")
  @Produces (MediaType.APPLICATION_JSON)
  @Compress
  public String setGCPProjectList(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    Response response = null;
    Request requestObj = null; 
    ObjectMapper mapper = null;

    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    try{
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
 
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "setGCPProjectList", "Error in set project list.");
        response = new Response();
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      // API callers must validate before the project data is changed.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "setGCPProjectList", "Error in set project list");
          return Utility.getJson(response);
        }
      }

      requestObj.setProductKey(productKeyFrmCctx);
    
      // Passes the body's project data to NHUtils.setGCPProjectList and returns its reply string.
      return NHUtils.setGCPProjectList(requestObj);     
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "setGCPProjectList", "Error in set a setGCPProjectList| Reason : " + e.getMessage(), e);
      response = new Response();
      response.setFault("-");
      response.setMessage("Error in set a gcp project list.");
      response.setResultStatus("ERROR");
      response.setFaultId("-");    
    }
    return Utility.getJson(response);
  }
  
  @POST
  @Produces (MediaType.APPLICATION_JSON)
  @Path(value = "/authenticateAzureAccount")
  @Compress
  public String authenticateAzureAccount(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    Response response = null;
    Request requestObj = null; 
    ObjectMapper mapper = null;
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    try{
      Request request = new Request();
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
 
      if (requestObj == null) {
       
        NetHavocExtLogger.log(40000, className, "authenticateAzureAccount", "Error in  gauthenticate a azure account.");
        response = new Response();
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      
      // Azure handlers use the same header-based gate as the GCP ones.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "authenticateAzureAccount", "Error in authenticate azure Account");
          return Utility.getJson(response);
        }
      }

      requestObj.setProductKey(productKeyFrmCctx);
    
      // Azure authentication happens in NHUtils, which receives the parsed and stamped Request.
      return NHUtils.authenticateAzureAccount(requestObj);
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "authenticateAzureAccount", "Error in authenticate a azure account| Reason : " + e.getMessage(), e);
      response = new Response();
      response.setFault("-");
      response.setMessage("Error in authenticate a azure account.");
      response.setResultStatus("ERROR");
      response.setFaultId("-");    
    }
    return Utility.getJson(response);
  }
  
  @POST
  @Produces (MediaType.APPLICATION_JSON)
  @Path(value = "/getAzureGroupList")
  @Compress
  public String getAzureGroupList(String strBody,  @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    Response response = null;
    Request requestObj = null; 
    ObjectMapper mapper = null;
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try{
      Request request = new Request();
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
 
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "getAzureGroupList", "Error in  getting a grp list.");
        response = new Response();
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      
      // Listing groups requires a valid token from API clients.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "getAzureGroupList", "Error in getting azure group list");
          return Utility.getJson(response);
        }
      }

      requestObj.setProductKey(productKeyFrmCctx);
    
      // The group list is built by NHUtils.azureGroupList from the body's fields.
      return NHUtils.azureGroupList(requestObj);
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "getAzureGroupList", "Error in getting azure grp list| Reason : " + e.getMessage(), e);
      response = new Response();
      response.setFault("-");
      response.setMessage("Error in getting a azure grp list.");
      response.setResultStatus("ERROR");
      response.setFaultId("-");    
    }
    return Utility.getJson(response);
  }
  
  @POST
  @Produces (MediaType.APPLICATION_JSON)
  @Path(value = "/getAzureInstanceList")
  @Compress
  public String getAzureInstanceList(String strBody, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    Response response = null;
    Request requestObj = null; 
    ObjectMapper mapper = null;
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);

    try{
      Request request = new Request();
      mapper = new ObjectMapper();
      requestObj = mapper.readValue(strBody, Request.class);
 
      if (requestObj == null) {
        
        NetHavocExtLogger.log(40000, className, "getAzureInstanceList", "Error in getting a azure instance list.");
        response = new Response();
        response.setFault("");
        response.setMessage("Request is Invalid.");
        response.setResultStatus("ERROR");
        response.setFaultId("-");
        return Utility.getJson(response);
      }

      
      // Same header-based token gate for listing instances.
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        response = new Response();
        response = Utility.validateToken(token, requestObj);
        if(!response.isValidateToken()) {
          NetHavocExtLogger.log(40000, className, "getAzureInstanceList", "Error in getting azure instance list");
          return Utility.getJson(response);
        }
      }

      requestObj.setProductKey(productKeyFrmCctx);
    
      // NHUtils returns the instance list as a string, which goes back unchanged.
      return NHUtils.getAzureInstanceList(requestObj);
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "getAzureInstanceList", "Error in getting azure instance list| Reason : " + e.getMessage(), e);
      response = new Response();
      response.setFault("-");
      response.setMessage("Error in getting a azure instace list.");
      response.setResultStatus("ERROR");
      response.setFaultId("-");    
    }
    return Utility.getJson(response);
  }  
   
  @GET
  @Path(value = "/downloadUsageReportData")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String downloadUsageReportData() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getUsageReportData","Method Called.....");
      // Report parameters are read from the query string through the injected UriInfo rather than
      // from a body, and each is null when absent.
      String startdate =  info.getQueryParameters().getFirst("startdate");
      String endDate =  info.getQueryParameters().getFirst("enddate");   
      String reportType = info.getQueryParameters().getFirst("reportType");   
      NHUtils ssm = new NHUtils();
      return null;
    } catch (Exception ex) {
      // Errors are logged through ServiceStatsExtLogger rather than NetHavocExtLogger and answered
      // with an ERROR Response that carries no fault fields.
      ServiceStatsExtLogger.log(40000, className, "getUsageReportData", "Error in getting a usage report data, Reason: " + ex.getMessage(), ex);
      Response response = new Response();
      response.setMessage("Error in getting retention policy configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  } 
  
  @GET
  @Path(value = "/getKubernetesList")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String getKubernetesList() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getKubernetesList","Method Called.....");
      System.out.println("Get kubrnetes INfo ....");
      // testRun is passed to NHUtils without checks, so a missing parameter arrives as null.
      String testRun =  info.getQueryParameters().getFirst("testRun");   
      NHUtils ssm = new NHUtils();
      System.out.println("Returning the info ....");
      // getKubernetesList is called on the NHUtils instance created just above.
      return ssm.getKubernetesList(testRun);
    } catch (Exception ex) {
      ServiceStatsExtLogger.log(40000, className, "getKubernetesList", "Error in getting a kubernetes list, Reason: " + ex.getMessage(), ex);
      Response response = new Response();
      response.setMessage("Error in getting retention policy configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  }  

  @GET
  @Path(value = "/getContainerList")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String getContainerList() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getContainerList","Method Called.....");
      System.out.println("Get kubrnetes INfo .... container INdfo");
      // Container listing takes the same testRun query parameter as the Kubernetes list, again
      // null when absent.
      String testRun =  info.getQueryParameters().getFirst("testRun");   
      NHUtils ssm = new NHUtils();
      System.out.println("Returning the info ....");
      // Returns the container list string built by the instance method getContainerList.
      return ssm.getContainerList(testRun);
    } catch (Exception ex) {
      ServiceStatsExtLogger.log(40000, className, "getKubernetesList", "Error in getting a kubernetes list, Reason: " + ex.getMessage(), ex);
      Response response = new Response();
      response.setMessage("Error in getting retention policy configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  }  

  @GET
  @Path(value = "/getDockerCount")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String getDockerCount() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getKubernetesList","Method Called.....");
      System.out.println("Get kubrnetes INfo .... Count");
      NHUtils ssm = new NHUtils();
      System.out.println("Returning the info ....");
      // The node count comes from a static NHUtils call that takes no parameters.
      return NHUtils.getNodesCount();
    } catch (Exception ex) {
      ServiceStatsExtLogger.log(40000, className, "getKubernetesList", "Error in getting a kubernetes list, Reason: " + ex.getMessage(), ex);
      Response response = new Response();
      response.setMessage("Error in getting retention policy configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  }  
  

  
  @GET
  @Path(value = "/getDockerContainerList")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String getDockerContainerList() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getDockerContainerList","Method Called.....");
     NHUtils ssm = new NHUtils();
      // The Docker container list comes from a static NHUtils call with no parameters, returned
      // unchanged.
      return NHUtils.getDockerContainerList();
    } catch (Exception ex) {
      ServiceStatsExtLogger.log(40000, className, "getDockerContainerList", "Error in getting docker list, Reason: " + ex.getMessage(), ex);
      Response response = new Response();
      response.setMessage("Error in getting docker list");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  }
  
  @POST
  @Path(value = "/setKeywordForURLConfiguration")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String setKeywordForURLConfiguration(String request, @QueryParam ("productKey") String productKey, @QueryParam ("token") String token) {   
    try {
      // A body of JSON null skips the block below and gets the "Request is Invalid." reply; a
      // malformed body throws into the catch.
      Request requestObj = new ObjectMapper().readValue(request, Request.class);
      if (requestObj != null) { 
        Response response = new Response();
        // Only non-UI callers are validated. After a successful check the Response is replaced
        // with a fresh one, so the validator's fields are not echoed in the reply.
        if (!isUIRequest(productKey)) {
          requestObj.setApi(true);
          response = Utility.validateToken(token, requestObj);
          if(!response.isValidateToken()) {
            ServiceStatsExtLogger.log(40000,className, "setKeywordForURLConfiguration", "Error in set a keyword through API, Reason: Invalid Token .");
            return Utility.getJson(response);
          }
          response = new Response();
        }
        // The flag is turned into text and parsed, so only a value reading "true", in any case,
        // gives true. For example, a null getRandomEnd becomes "null", which parses to false.
        boolean updated = NHUtils.updateUrl("netstorm.repository", requestObj.getPublicKeyFilePath(),Boolean.parseBoolean(requestObj.getRandomEnd()+""));
        // Only the status tells the two outcomes apart: the message text is the same for both.
        if(!updated) {
          response.setMessage("Error in getting a container list");
          response.setResultStatus("ERROR");
          return Utility.getJson(response);
        }
        response.setMessage("Error in getting a container list");
        response.setResultStatus("SUCCESS");
        return Utility.getJson(response);
        
      }
      // Reached only when the body parsed to null.
      ServiceStatsExtLogger.log(40000,className, "setKeywordForURLConfiguration", "Error in  set a keyword.");
      Response response = new Response();
      response.setFault("");
      response.setMessage("Request is Invalid.");
      response.setResultStatus("ERROR");
      response.setFaultId("-"); 
      return Utility.getJson(response);
    } catch (Exception ex) {
      Response response = new Response();
      response.setMessage("Error in getting retention policy configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response); 
    }
  }
  
  @GET
  @Path(value = "/getKeywordForURLConfiguration")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String getKeywordForURLConfiguration() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getContainerList","Method Called.....");
      Response response = new Response();
      // Returns the stored value for the netstorm.repository key as the message, with status
      // SUCCESS; setKeywordForURLConfiguration writes it.
      String url = NHUtils.getURL("netstorm.repository");
      System.out.println("Get kubrnetes INfo .... container INdfo"+url);
      response.setMessage(url);
      response.setResultStatus("SUCCESS");
      return Utility.getJson(response);
    } catch (Exception ex) {
      Response response = new Response();
      response.setMessage("Error in getting retention policy configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  }  
  

  @GET
  @Path(value = "/getPCFList")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String getPCFList() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getPCFList","Method Called.....");
      System.out.println("Get PCF List .... Cloud Foundry Info");
      // The testRun query parameter selects which run's platform data NHUtils reads; it is null
      // when absent.
      String testRun =  info.getQueryParameters().getFirst("testRun");   
      NHUtils ssm = new NHUtils();
      System.out.println("Returning the info ....");
      // The combined platform and container list comes from an NHUtils instance method and is
      // returned as built.
      return ssm.getPCFandContainerLsit(testRun);
    }  catch (Exception ex) {
      ServiceStatsExtLogger.log(40000, className, "getPCFList", "Error in getting a PCF list, Reason: " + ex.getMessage(), ex);
      Response response = new Response();
      response.setMessage("Error in getting PCF List configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  }


  @GET
  @Path(value = "/getPCFListDummy")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String getPCFListDummy() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getPCFList","Method Called.....");
      System.out.println("Get PCF List .... Cloud Foundry Info");
      // Takes the same testRun query parameter as getPCFList and passes it on unchanged.
      String testRun =  info.getQueryParameters().getFirst("testRun");   
      NHUtils ssm = new NHUtils();
      System.out.println("Returning the info ....");
      // Returns whatever getPCFandContainerListDummy produces for the given test run.
      return ssm.getPCFandContainerListDummy(testRun);
    }  catch (Exception ex) {
      ServiceStatsExtLogger.log(40000, className, "getPCFList", "Error in getting a PCF list, Reason: " + ex.getMessage(), ex);
      Response response = new Response();
      response.setMessage("Error in getting PCF List configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  }


  @GET
  @Path(value = "/getIBMCloudList")
  @Compress
   @Produces(MediaType.APPLICATION_JSON)
  public String getIBMCloudList() {   
    try {
      ServiceStatsExtLogger.log(20000, className, "getPCFList","Method Called.....");
      System.out.println("Get PCF List .... Cloud Foundry Info");
      // Reads testRun from the query string like the other platform listings.
      String testRun =  info.getQueryParameters().getFirst("testRun");   
      NHUtils ssm = new NHUtils();
      System.out.println("Returning the info ....");
      // The IBM Cloud list comes from an NHUtils instance method; errors are logged and answered
      // under the PCF list name and wording.
      return ssm.getIBMCloudList(testRun);
    }  catch (Exception ex) {
      ServiceStatsExtLogger.log(40000, className, "getPCFList", "Error in getting a PCF list, Reason: " + ex.getMessage(), ex);
      Response response = new Response();
      response.setMessage("Error in getting PCF List configuration");
      response.setResultStatus("ERROR");
      return Utility.getJson(response);
    }
  }
}
