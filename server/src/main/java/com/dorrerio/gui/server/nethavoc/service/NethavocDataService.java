/*
 * Exposes JAX-RS endpoints under /NethavocDataService that turn JSON request bodies into Request,
 * RequestNH or NethavocState objects and hand them to FaultAddAndUpdate, NHScenarioImpl, Utility,
 * nhBeanUtility or NethavocStateUtil, returning their result as JSON text. Most havoc handlers
 * follow one path: derive a product key from the cctx header, and treat a missing key as an API
 * call that must pass Utility.validateToken. They then store the key on the request, write an
 * audit entry only when a key exists, resolve servers with Utility.setDynamicServers, and
 * delegate. Each method catches its own failures and turns them into an error reply, usually a
 * Response whose resultStatus is ERROR. File endpoints write or read key, queue-message and
 * cluster files under Config.getWorkPath() and pass request-supplied names through resolveInside.
 * Apart from the injected request context, the class keeps no state between calls.
 */
package com.dorrerio.gui.server.nethavoc.service;

import com.dorrerio.gui.server.nethavoc.impl.FaultAddAndUpdate;
import com.dorrerio.gui.server.nethavoc.impl.NHScenarioImpl;
import com.dorrerio.gui.server.nethavoc.model.NethavocState;
import com.dorrerio.gui.server.nethavoc.model.Request;
import com.dorrerio.gui.server.nethavoc.model.Response;
import com.dorrerio.gui.server.nethavoc.util.NetHavocGraph;
import com.dorrerio.gui.server.nethavoc.util.NetHavocGraphData;
import com.dorrerio.gui.server.nethavoc.util.NethavocStateUtil;
import com.dorrerio.gui.server.nethavoc.util.Utility;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.nhUtil.RequestNH;
import pac1.Bean.nhUtil.nhBeanUtility;
import pac1.Bean.rptUtilsBean;

@Path("/NethavocDataService")
@JsonIgnoreProperties  
public class NethavocDataService {

  /**
   * Injected per request by JAX-RS; uploadSSHKey and writeSSHKey read the optional userName query
   * parameter from it and fall back to a default user when it is absent.
   */
  @Context private UriInfo info;

  @Context
  HttpServletRequest requestContext;

 /**
  * Constant tag passed as the class argument of every NetHavocExtLogger.log call in this class.
  */
 private static final String className = "NethavocDataService";

  /**
   * Resolves name against baseDir and returns the canonical File, throwing IOException unless the
   * result lies strictly below the canonical base. Canonicalisation collapses . and .. segments
   * before the check, and for existing paths it also follows symbolic links. For example, with
   * baseDir /w/JMS the name a.txt yields /w/JMS/a.txt. The name ../x resolves to /w/x and is
   * refused, and an empty name resolves to /w/JMS itself and is refused too. It is called before
   * files whose names arrive in a request are written or read.
   */
  private static File resolveInside(String baseDir, String name) throws IOException {
    File base = new File(baseDir).getCanonicalFile();
    File target = new File(baseDir + "/" + name).getCanonicalFile();
    // Path.startsWith compares whole name elements, so a sibling such as /w/JMS2 does not count as
    // inside /w/JMS; the equality test rejects a name that points at the base directory itself.
    if (target.equals(base) || !target.toPath().startsWith(base.toPath())) {
      throw new IOException("Invalid file name [" + name + "]");
    }
    return target;
  }

  /**
   * Creates a havoc from a JSON Request body. A cctx header that yields a product key marks a UI
   * call; anything else is an API call whose token must validate. After an optional audit entry
   * and server resolution, scenario requests go to NHScenarioImpl.addHavocInScenario and all
   * others go to FaultAddAndUpdate.addHavoc, and their JSON result is returned unchanged. Any
   * exception inside the try becomes an ERROR Response whose message carries the exception text.
   */
  @POST
  @Path("/createHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String createAttack(String data,  @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
   
  // Runs before the try block, so an exception thrown here is not turned into an ERROR reply by
  // the catch below; a null result sends the call down the API branch.
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
   try {
   
      Request requestObj;
     ObjectMapper mapper = new ObjectMapper();
     // Only this handler configures the mapper this way: unknown JSON properties are skipped
     // whatever the Request class declares, while the other handlers keep the mapper's defaults.
     mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
     requestObj = mapper.readValue(data, Request.class);
      // readValue returns null when the body is the JSON literal null; an empty or malformed body
      // throws instead and is answered by the catch block.
      if (requestObj == null) {
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "createAttack", "Error in Configure Havoc as requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        // Utility.getJson turns the Response into the JSON text that this endpoint produces.
        return Utility.getJson(wresp);
      } else {
        //no product key means the call came through API
        if (productKeyFrmCctx == null) {
          // The api flag is set before validation and stays on the same request object that is
          // later handed downstream.
          requestObj.setApi(true);
          Response wresp = new Response();
          /*Validate token through api*/
          NetHavocExtLogger.log(20000, className, "TOEKN IS ", "tokentoken=" + (token == null ? "null" : "****") + ".", null);
          // The fresh Response built above is discarded. The one validateToken returns is both the
          // verdict and, when isValidateToken is false, the exact reply sent to the caller.
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "createAttack", "Error in Configure Havoc Invoked through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else {
            /*Log message for valid token*/
            NetHavocExtLogger.log(20000, className, "createAttack", "Configure Havoc Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
          // UI calls are not token-checked here; the branch only writes a log line naming the user
          // and fault type.
          NetHavocExtLogger.log(20000, className, "createAttack", "Configure Havoc Invoked through UI by " + requestObj.getUser() + " for fault " + requestObj.getFaultType() + ".", null);
        }
      }
      // A new FaultAddAndUpdate is created for each request; the service keeps no instance between
      // calls.
      FaultAddAndUpdate fau = new FaultAddAndUpdate();
      // Stored even when null, so API calls reach the downstream code without a product key, while
      // UI calls carry the one derived from cctx.
      requestObj.setProductKey(productKeyFrmCctx);
      // Auditing sits in its own try, so an Exception from CavAuditLogger or the module-name
      // lookup is logged and does not stop the havoc from being created.
      try {
        /*This call is used for Audit log, only when the product key is present */
        if (productKeyFrmCctx != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Config"), ActivityName.NETHAVOC_CREATION.getActivityName(), "Havoc " + Utility.faultName(requestObj.getFaultType()) + " Created");
        }
      } catch (Exception e) {
        /*Log message in case of auditlog*/
        NetHavocExtLogger.log(40000, className, "createAttack", "Not able to audit this request.", e);
      }
      /* Used for setting dynamic or static servers */
      Utility.setDynamicServers(requestObj);
      // Dispatch happens after setDynamicServers has run on the request, so both targets receive
      // it in that state; isReqForScenario selects the scenario path instead of the standalone
      // fault path.
      if (requestObj.isReqForScenario()) {
        return new NHScenarioImpl().addHavocInScenario(requestObj);
      } else {
        return fau.addHavoc(requestObj);
      }
    } catch (Exception e) {
      /* Log Message for Exception */
      NetHavocExtLogger.log(40000, className, "createAttack", "Error in Invoking Configure Havoc, Reason: " + e.getMessage(), e);
      // Catch-all reply: fault and faultId are set to empty strings here, whereas several other
      // handlers use - for the same fields.
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in creating the havoc with error [" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  }
  
  /**
   * Hands a server credential request to FaultAddAndUpdate.passwordLessUser; the audit text
   * records it as a password saved for the named server. Unlike most handlers, it takes the
   * product key from the productKey query parameter and reads cctx from the injected servlet
   * request. It treats the call as a UI call only when both sources are present. All requests that
   * pass the checks take the same delegate, with no scenario branch.
   */
  @POST
  @Path("/passwordLess")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public String passwordLessUser(String data, @QueryParam("productKey") String productKey, @QueryParam("token") String token) {
    
    try {
   
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "passwordLessUser", "Error in Invoking password Less call, as requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("-");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("-");
        return Utility.getJson(wresp);
      } else {
      
        //no product key or no cctx header means the call came through API
        if (productKey == null || rptUtilsBean.getProductKeyFrmCctx(requestContext.getHeader("cctx")) == null) {
          requestObj.setApi(true);
          NetHavocExtLogger.log(20000, className, "passwordLessUser", "Password Less call Invoked through API .", null);
          Response wresp = new Response();
          /*Validate token through api*/
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "passwordLessUser", "Error: Password Less Call Invoked through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else {
            /*Log message for valid token*/
            NetHavocExtLogger.log(20000, className, "passwordLessUser", "Password Less Call Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "passwordLessUser", "Password Less Call Invoked through UI by " + requestObj.getUser(), null);
        }
      }
      FaultAddAndUpdate fau = new FaultAddAndUpdate();
      // The query-parameter key, not the one derived from cctx, is stored on the request and
      // decides whether the audit entry below is written.
      requestObj.setProductKey(productKey);
      try {
        /*This call is used for Audit log, only when the product key is present */
        if (productKey != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKey, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Config"), ActivityName.NETHAVOC_OPEN.getActivityName(), "Password saved for server" + requestObj.getServer());
        }
      } catch (Exception e) {
      
        /*Log message in case of auditlog*/
        NetHavocExtLogger.log(40000, className, "passwordLessUser", "Not able to audit this request.", e);
      }
      /* Used for setting dynamic or static servers */
      Utility.setDynamicServers(requestObj);
      return fau.passwordLessUser(requestObj);
    } catch (Exception e) {
      /* Log Message for Exception */
      NetHavocExtLogger.log(40000, className, "passwordLessUser", "Error in Invoking Password Less Call ,Reason: " + e.getMessage(), e);
      // Error reply uses - for fault and faultId and includes the exception text in the message.
      Response wres = new Response();
      wres.setFault("-");
      wres.setMessage("ception occured in case of SSH Enabling. ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      return Utility.getJson(wres);
    }
  }
  
  /**
   * Updates an existing havoc with the same channel checks, audit step and server resolution as
   * createAttack. Scenario requests then go to NHScenarioImpl.updateHavocInScenario and the rest
   * to FaultAddAndUpdate.updateHavoc. The body is parsed with the default mapper settings. The
   * audit entry is filed under the Operation module with the NETHAVOC_MODIFICATION activity, where
   * createAttack uses Config.
   */
  @POST
  @Path("/updateHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String updateAttack(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
   
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
    try {
   
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "updateAttack", "Error in  Updating Havoc, Reason: as requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } else {
        //no product key means the call came through API
        if (productKeyFrmCctx == null) {
          requestObj.setApi(true);
          Response wresp = new Response();
          /*Validate token through api*/
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "updateAttack", "Error in Upating Havoc Invoked through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else {
            /*Log message for valid token*/
            NetHavocExtLogger.log(20000, className, "updateAttack", "Updating Havoc Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "updateAttack", "Updating Havoc Invoked through UI by " + requestObj.getUser() + " for fault " + requestObj.getFaultType() + ".", null);
        }
      }
      FaultAddAndUpdate fau = new FaultAddAndUpdate();
      requestObj.setProductKey(productKeyFrmCctx);
      try {
        /*This call is used for Audit log, only when the product key is present */
        if (productKeyFrmCctx != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Operation"), ActivityName.NETHAVOC_MODIFICATION.getActivityName(), "Havov " + Utility.faultName(requestObj.getFaultType()) + " Updated");
        }
      } catch (Exception e) {
        /*Log message in case of auditlog*/
        NetHavocExtLogger.log(40000, className, "updateAttack", "Not able to audit this request.", e);
      }
      /* Used for setting dynamic or static servers */
      Utility.setDynamicServers(requestObj);
      if (requestObj.isIsReqForScenario()) {
        return new NHScenarioImpl().updateHavocInScenario(requestObj);
      } else {
        return fau.updateHavoc(requestObj);
      }
    } catch (Exception e) {
      /* Log Message for Exception */
      NetHavocExtLogger.log(40000, className, "updateAttack", "Error in Invoking Update Havoc,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in updating the havoc ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  }
  
  /**
   * Returns Utility.getTR() as is; it takes no input and performs no channel or token check. A
   * failure yields the bare string -1 rather than a JSON Response, so callers have to test for
   * that value before parsing.
   */
  @POST
  @Path("/getTestRun")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getTestRun() {
   
    try {
      NetHavocExtLogger.log(20000, className, "getTestRun", "Fetching TR call Triggered .", null);
      return Utility.getTR();
    } catch (Exception e) {
      /* Log Message for Exception */
      NetHavocExtLogger.log(30000, className, "getTestRun", "Error in fetching the TR list,Reason: " + e.getMessage(), e);
      return "-1";
    }
  }
  
  
  /**
   * Fetches the tier and server list through FaultAddAndUpdate.getTierServer after the usual null,
   * channel and token checks. The return type is Object: error replies are Response instances left
   * to the JAX-RS JSON provider to serialise, not strings built with Utility.getJson as in most
   * handlers. No product key is stored on the request and no audit entry is written.
   */
  @POST
  @Path("/tierServer")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Object getTierServer(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
   
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
  try {
    Request requestObj;
    ObjectMapper mapper = new ObjectMapper();
    requestObj = mapper.readValue(data, Request.class);
    if (requestObj == null) {
      NetHavocExtLogger.log(40000, className, "getTierServer", "Error in fetching Tier-server List,Reason:requestObj is null.");
      /*Build response object for invalid request*/
      Response wresp = new Response();
      wresp.setFault("");
      wresp.setMessage("Request is Invalid.");
      wresp.setResultStatus("ERROR");
      wresp.setFaultId("");
      return wresp;
    } else {
      //no product key means the call came through API
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        Response wresp = new Response();
         /*Validate token through api*/
        wresp = Utility.validateToken(token, requestObj);
        if (!wresp.isValidateToken()) {
          /*Log message for invalid token*/
          NetHavocExtLogger.log(40000, className, "getTierServer", "Error: Tier-server List Invoked through API, Reason: Invalid Token .", null);
          return wresp;
        } else {
          /*Log message for valid token*/
          NetHavocExtLogger.log(20000, className, "getTierServer", "Tier-Server List fetched successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
        }
      } else {
         NetHavocExtLogger.log(20000, className, "getTierServer", "Tier-Server List call Invoked through UI by " + requestObj.getUser(), null);
      }
    }
    FaultAddAndUpdate fau = new FaultAddAndUpdate();
    /* Used for setting dynamic or static servers */
    Utility.setDynamicServers(requestObj);
    return fau.getTierServer(requestObj);
  } catch(Exception e) {
    /* Log Message for Exception */
    NetHavocExtLogger.log(40000, className, "getTierServer", "Error while invoking Tier-Server List,Reason: " + e.getMessage(), e);
    Response wres = new Response();
    wres.setFault("");
    wres.setMessage("Error in fetching tier server ,Error[" + e.getMessage() + "]");
    wres.setResultStatus("ERROR");
    wres.setFaultId("");
    return wres;
  }
  }

/*
 * Tier-server list for servers running Windows.
 */
  @POST
  @Path("/tierServerForWindows")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Object tierServerForWindows(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
   
  // Same flow as getTierServer, including Response objects returned directly on error, but the
  // work goes to FaultAddAndUpdate.tierServerForWindows. The cctx product key only decides the
  // channel and is not copied onto the request.
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
  try {
  
    Request requestObj;
    ObjectMapper mapper = new ObjectMapper();
    requestObj = mapper.readValue(data, Request.class);
    if (requestObj == null) {
      NetHavocExtLogger.log(40000, className, "tierServerForWindows", "Error in fetching Tier-server List,Reason:requestObj is null.");
      /*Build response object for invalid request*/
      Response wresp = new Response();
      wresp.setFault("");
      wresp.setMessage("Request is Invalid.");
      wresp.setResultStatus("ERROR");
      wresp.setFaultId("");
      return wresp;
    } else {
    
      //no product key means the call came through API
      if (productKeyFrmCctx == null) {

        requestObj.setApi(true);
        Response wresp = new Response();
         /*Validate token through api*/
        wresp = Utility.validateToken(token, requestObj);
        if (!wresp.isValidateToken()) {
          /*Log message for invalid token*/
          NetHavocExtLogger.log(40000, className, "tierServerForWindows", "Error: Tier-server List Invoked through API, Reason: Invalid Token .", null);
          return wresp;
        } else {
        
          /*Log message for valid token*/
          NetHavocExtLogger.log(20000, className, "tierServerForWindows", "Tier-Server List fetched successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
        }
      } else {
        NetHavocExtLogger.log(20000, className, "tierServerForWindows", "Tier-Server List call Invoked through UI by " + requestObj.getUser(), null);
      }
    }


    FaultAddAndUpdate fau = new FaultAddAndUpdate();
    /* Used for setting dynamic or static servers */

    Utility.setDynamicServers(requestObj);
    return fau.tierServerForWindows(requestObj);
  }catch (Exception e) {
     NetHavocExtLogger.log(40000, className, "tierServerForWindows", "Error while invoking Tier-Server List,Reason: " + e.getMessage(), e);
    Response wres = new Response();
    wres.setFault("");
    wres.setMessage("Error in fetching tier server ,Error[" + e.getMessage() + "]");
    wres.setResultStatus("ERROR");
    wres.setFaultId("");
    return wres;
  }
  }

   
   //This is for fetching the Interface name for Static interface method
  @POST
  @Path("/getInterface")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)  
  public String getInterface(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    
  // Looks up interface names for the target server through FaultAddAndUpdate.getInterface after
  // the standard channel and token checks and server resolution, with no audit entry and no
  // product key stored. The catch message lists the inputs the lookup needs, spelling out the
  // meaning of the mode values 0 and 1.
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
  try{
  
     Request requestObj;
     ObjectMapper mapper=new ObjectMapper();
     requestObj=mapper.readValue(data ,Request.class);
     if(requestObj==null){
       NetHavocExtLogger.log(40000, className, "getInterface", "Error in fetching Interface Name,Reason: requestObj is null.", null);
       //build response object for invalid request
       Response wresp=new Response();
       wresp.setFault("");
       wresp.setMessage("Request is Invalid.");
       wresp.setResultStatus("ERROR");
       wresp.setFaultId("");
       return Utility.getJson(wresp);
     } else {
     
      //no product key means the call came through API
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        Response wresp = new Response();
        //Validate token through api
        wresp = Utility.validateToken(token,requestObj);
     
        if(!wresp.isValidateToken()){
          //log message for invalid token
          NetHavocExtLogger.log(40000, className, "getInterface", "Error in fetching Interface Name through API, Reason: Invalid Token .", null);
          return Utility.getJson(wresp);
        }else{
          //log message for Valid token
          NetHavocExtLogger.log(20000, className, "getInterface", "Interface Name fetched successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
        }
      }
      else{
        NetHavocExtLogger.log(20000, className, "getInterface", "Interface Name fetched through UI by " + requestObj.getUser(), null);
      }
     }
    
    /* Used for setting dynamic or static servers */
    Utility.setDynamicServers(requestObj);
    
     return new FaultAddAndUpdate().getInterface(requestObj);
  }
  catch(Exception e){
    //Log Message for Exception
    NetHavocExtLogger.log(40000, className, "getInterface", "Error in fetching Interface ,Reason: " + e.getMessage(), e);
    Response wres=new Response();
    wres.setFault("");
    wres.setMessage("Error in fetching interface name, testRun/server and mode (0 means SSH Mode, 1 means dorrerio Agent mode) is mandatory ,Error["+e.getMessage()+"]");
    wres.setResultStatus("ERROR");
    wres.setFaultId("");
    return Utility.getJson(wres);
  }
}

  /**
   * Changes logging for one module through FaultAddAndUpdate.refreshLogging. Both query parameters
   * are trimmed and compared against fixed, case-sensitive lists, and a failed check returns a
   * plain text message rather than JSON. For example, level=debug is refused, while level=DEBUG
   * with module=syncpoint is accepted.
   */
  @GET
  @Path("/refreshLogging")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String refreshLogging(String data, @QueryParam("productKey") String productKey, @QueryParam("level") String level, @QueryParam("module") String module) {
  
  try {
  
    NetHavocExtLogger.log(20000, className, "refreshLogging", "Refresh Logging called with LEVEL " + level, null);
    // A null level fails the first test before trim is called, so the null check has to stay first
    // in the condition.
    if (level == null || !(level.trim().equals("INFO") || level.trim().equals("DEBUG") || level.trim().equals("TRACE"))) {
    
      return "Level Should be INFO or DEBUG or TRACE";
    } else if (module == null || !(module.trim().equals("nethavoc") || module.trim().equals("syncpoint") || module.trim().equals("serviceStats") ||  module.trim().equals("dbMonitoring"))) {
    
      return "module Should be nethavoc or syncpoint or serviceStats or dbMonitoring";
    } else {
      // The strings are passed on as received, not trimmed, so a value such as ' DEBUG ' passes
      // the check and arrives with its spaces.
      return new FaultAddAndUpdate().refreshLogging(level, module);
    }
  } catch (Exception e) {
    /* Log Message for Exception */
    NetHavocExtLogger.log(40000, className, "refreshLogging", "Error in Refresh Logging ,Reason: " + e.getMessage(), e);
    // Errors also come back as plain text that begins with Refresh Logging.
    return "Refresh Logging ,Error " + e.getMessage();
  } 
  }


  /**
   * Returns CPU core data for the requested server through FaultAddAndUpdate.getCpuCore. It uses
   * the standard null check, a cctx-based channel decision, token validation for API calls and
   * server resolution. It writes no audit entry and does not set the request's product key.
   */
  @POST
  @Path("/getCpuCores")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getCPUCore(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
  
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
  try {
  
    Request requestObj;
    ObjectMapper mapper = new ObjectMapper();
    requestObj = mapper.readValue(data, Request.class);
    //Check for requestObj is null or not
    if (requestObj == null) {
      NetHavocExtLogger.log(40000, className, "getCPUCore", "Error in fetching CPU Core ,Reason: requestObj is null.", null);
      //Build response object for invalid request
      Response wresp = new Response();
      wresp.setFault("");
      wresp.setMessage("Request is Invalid.");
      wresp.setResultStatus("ERROR");
      wresp.setFaultId("");
      return Utility.getJson(wresp);
    } else {
    
      //no product key means the call came through API
      if (productKeyFrmCctx == null) {
        requestObj.setApi(true);
        Response wresp = new Response();
        //Validate token through api
        wresp = Utility.validateToken(token, requestObj);

        if (!wresp.isValidateToken()) {
          //log message for invalid token
          NetHavocExtLogger.log(40000, className, "getCPUCore", "Error in fetching CPU Core Invoked through API, Reason: Invalid Token .", null);
          return Utility.getJson(wresp);
        } else {
        
          //log message for Valid token
          NetHavocExtLogger.log(20000, className, "getCPUCore", "CPU Core fetched successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
        }
      } else {
        NetHavocExtLogger.log(20000, className, "getCPUCore", "CPU Core fetched through UI by " + requestObj.getUser(), null);
      }
    }
    /* Used for setting dynamic or static servers */
  
    Utility.setDynamicServers(requestObj);
    
    return new FaultAddAndUpdate().getCpuCore(requestObj);

  } catch (Exception e) {
  
    //Log Message for Exception
    NetHavocExtLogger.log(40000, className, "getCPUCore", "Error in fetching CPU Core,Reason: " + e.getMessage(), e);
    Response wres = new Response();
    wres.setFault("");
    wres.setMessage("Error in fetching Cpu Cores ,Error[" + e.getMessage() + "]");
    wres.setResultStatus("ERROR");
    wres.setFaultId("");
    return Utility.getJson(wres);
  }
  }
  
//This is for fetching the Disk Partion of the server
  @POST
  @Path("/getDiskPartition")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getDiskPartition(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
                  
  // Fetches disk partitions for the requested server via FaultAddAndUpdate.getDiskPartition. The
  // check sequence is the same as getCPUCore's: null body, channel by cctx product key, token for
  // API calls, then setDynamicServers.
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
  try {
  
    Request requestObj;
    ObjectMapper mapper = new ObjectMapper();
    requestObj = mapper.readValue(data, Request.class);
    if (requestObj == null) {
      NetHavocExtLogger.log(40000, className, "getDiskPartition", "Error in fetching Disk Partition,Reason: requestObj is null.", null);
      //Build response object for invalid request
      Response wresp = new Response();
      wresp.setFault("");
      wresp.setMessage("Request is Invalid.");
      wresp.setResultStatus("ERROR");
      wresp.setFaultId("");
      return Utility.getJson(wresp);
    } else {
    
      //no product key means the call came through API
      if (productKeyFrmCctx == null) {

        requestObj.setApi(true);
        Response wresp = new Response();
        //Validate token through api
        wresp = Utility.validateToken(token, requestObj);

        if (!wresp.isValidateToken()) {
          //log message for invalid token
          NetHavocExtLogger.log(40000, className, "getDiskPartition", "Error in fetching Disk Partition through API, Reason: Invalid Token .", null);
          return Utility.getJson(wresp);
        } else {
        
          //log message for Valid token
          NetHavocExtLogger.log(20000, className, "getDiskPartition", "Disk Partition Fetched successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
        }
      } else {
       
      NetHavocExtLogger.log(20000, className, "getDiskPartition", "Disk Partition Fetched through UI by " + requestObj.getUser(), null);
      }
    }
    /* Used for setting dynamic or static servers */
     Utility.setDynamicServers(requestObj);
    
    return new FaultAddAndUpdate().getDiskPartition(requestObj);
  } catch (Exception e) {
  
    //Log Message for Exception
    NetHavocExtLogger.log(40000, className, "getDiskPartition", "Error in fetching Disk Partion ,reason: " + e.getMessage(), e);

    Response wres = new Response();
    wres.setFault("");
    wres.setMessage("Error in fetching disk partition ,Error[" + e.getMessage() + "]");
    wres.setResultStatus("ERROR");
    wres.setFaultId("");
    return Utility.getJson(wres);
  }
 }

 
  /**
   * Activates a configured havoc through FaultAddAndUpdate.applyHavoc. Unlike createAttack,
   * setDynamicServers runs straight after the channel checks, before the product key is stored and
   * the audit entry is written. Null-body replies use - for fault and faultId, while the catch
   * reply uses empty strings.
   */
  @POST
  @Path("/activateHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String activateAttack(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
   
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
    try {
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
        //Log message for invalid request
        NetHavocExtLogger.log(40000, className, "activateAttack", "Error in Activating Havoc,Reason: requestObj is null.", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("-");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("-");
        return Utility.getJson(wresp);
      } else {
        /*no product key means the call came through API*/
        if (productKeyFrmCctx == null) {

          requestObj.setApi(true);
          Response wresp = new Response();
          //Validate token through api
          wresp = Utility.validateToken(token, requestObj);

          if (!wresp.isValidateToken()) {
            //log message for invalid token
            NetHavocExtLogger.log(40000, className, "activateAttack", "Error in Activating Havoc Invoked through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else {
            //log message for Valid token
            NetHavocExtLogger.log(20000, className, "activateAttack", "Activate Havoc Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "activateAttack", "Activate Havoc Invoked through UI by " + requestObj.getUser(), null);
        }
      }
      Utility.setDynamicServers(requestObj);

      FaultAddAndUpdate fau = new FaultAddAndUpdate();
      requestObj.setProductKey(productKeyFrmCctx);
      /*
       * This call is used for Audit log, only when the product key is present
       */
      try {
      	
        if (productKeyFrmCctx != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Operation"), ActivityName.NETHAVOC_ACTIVATE.getActivityName(), "Havoc " + Utility.faultName(requestObj.getFaultType()) + " Activated");
        }
      } catch (Exception e) {
        //Log message in case of auditlog
        NetHavocExtLogger.log(40000, className, "activateAttack", "Not able to audit this request.", e);
      }
      return fau.applyHavoc(requestObj);
    } catch (Exception e) {
      //Log Message for Exception
      NetHavocExtLogger.log(40000, className, "activateAttack", "Error in Activating Havoc,Reason: " + e.getMessage(), e);

      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in Activating the havoc ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  }
  
  /**
   * Deletes a havoc through FaultAddAndUpdate.deleteHavoc after the standard checks; UI calls are
   * audited with the NETHAVOC_DELETION activity under the Operation module. The audit runs before
   * the delete itself, so an entry is written even when deleteHavoc later fails or returns an
   * error.
   */
  @POST
  @Path("/deleteHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String removeAttack(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
   
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
    try {
   
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "removeAttack", "Error in Invoking Deleting Havoc as requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } else {
        
        //no product key means the call came through API
        if (productKeyFrmCctx == null) {

          requestObj.setApi(true);
          Response wresp = new Response();
          //Validate token through api
          wresp = Utility.validateToken(token, requestObj);

          if (!wresp.isValidateToken()) {
            //log message for invalid token
            NetHavocExtLogger.log(40000, className, "removeAttack", "Error in Invoking Deleting Havoc through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else {
            //log message for Valid token
            NetHavocExtLogger.log(20000, className, "removeAttack", "Delete Havoc Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "removeAttack", "Delete Havoc Invoked through UI by " + requestObj.getUser(), null);
        }
      }
      FaultAddAndUpdate fau = new FaultAddAndUpdate();
      requestObj.setProductKey(productKeyFrmCctx);
      /*This call is used for Audit log, only when the product key is present */
      try {
       
        if (productKeyFrmCctx != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Operation"), ActivityName.NETHAVOC_DELETION.getActivityName(), "Havoc " + Utility.faultName(requestObj.getFaultType()) + " Deleted");
        }
      } catch (Exception e) {
       
        /*Log message in case of auditlog*/
        NetHavocExtLogger.log(40000, className, "removeAttack", "Not able to audit this request.", e);
      }
      /* Used for setting dynamic or static servers */

      Utility.setDynamicServers(requestObj);

      return fau.deleteHavoc(requestObj);
    } catch (Exception e) {
      
      /*Log Message for Exception*/
      NetHavocExtLogger.log(40000, className, "removeAttack", "Error in Invoking Delete Havoc,Reason: " + e.getMessage(), e);
           
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in deleting the havoc ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  }

  /**
   * Stops a havoc through FaultAddAndUpdate.stopHavoc, with the same check, audit and
   * server-resolution order as removeAttack; the audit entry uses NETHAVOC_STOP, so it is also
   * written before the stop is attempted.
   */
  @POST
  @Path("/stopHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String stopAttack(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
  
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
    try {
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "stopAttack", "Error in Stop Havoc,Reason: requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("-");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("-");
        return Utility.getJson(wresp);
      } else {
        //no product key means the call came through API
        if (productKeyFrmCctx == null) {
          
          requestObj.setApi(true);
          Response wresp = new Response();
          /*Validate token through api*/           
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
            NetHavocExtLogger.log(40000, className, "stopAttack", "Error in Stop Havoc through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          }else{
            NetHavocExtLogger.log(20000, className, "stopAttack", "Stop Havoc Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
           NetHavocExtLogger.log(20000, className, "stopAttack", "Stop Havoc Invoked through UI by " + requestObj.getUser(), null);
        }
      }
      FaultAddAndUpdate fau = new FaultAddAndUpdate();
      requestObj.setProductKey(productKeyFrmCctx);
      /*This call is used for Audit log, only when the product key is present */
      try {
       
        if (productKeyFrmCctx != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Operation"), ActivityName.NETHAVOC_STOP.getActivityName(), "Havoc " + Utility.faultName(requestObj.getFaultType()) + " Stopped");
        }
      } catch (Exception e) {
       
        /*Log message in case of auditlog*/
        NetHavocExtLogger.log(40000, className, "stopAttack", "Not able to audit this request.", e);
      }
      /* Used for setting dynamic or static servers */
    
      Utility.setDynamicServers(requestObj);

      return fau.stopHavoc(requestObj);
    } catch (Exception e) {
     
      /*Log Message for Exception */
      NetHavocExtLogger.log(40000, className, "stopAttack", "Error in Invoking Stop Havoc,Reason: " + e.getMessage(), e);
     
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in stopping the havoc ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  }
  
  /**
   * Creates and activates a havoc in one call through FaultAddAndUpdate.addAndApply. It always
   * takes the standalone path with no scenario branch. It is audited as NETHAVOC_CREATION, with
   * text saying the havoc was created and activated. Its audit-failure and catch log lines are
   * tagged ConfigureandApply instead of the method name, which matters when searching logs.
   */
  @POST
  @Path("/addApplyHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String addApply(String data, @HeaderParam("cctx") String cctx , @QueryParam("token") String token) {
  
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
    try {
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
        
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "addApply", "Error in Invoking Configure&Apply Havoc as requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } else {
        //no product key means the call came through API
        if (productKeyFrmCctx == null) {
          requestObj.setApi(true);
          Response wresp = new Response();
          /*Validate token through api*/
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "addApply", "Error in Invoking Configure&Apply through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else { 
            NetHavocExtLogger.log(20000, className, "addApply", "Configure&Apply Havoc Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "addApply", "Configure&Apply Havoc Invoked through UI by " + requestObj.getUser() + " for fault " + requestObj.getFaultType() + ".", null);
        }
      }
      
      FaultAddAndUpdate fau = new FaultAddAndUpdate();
      requestObj.setProductKey(productKeyFrmCctx);
      /*This call is used for Audit log, only when the product key is present */
      try {
      	
        if (productKeyFrmCctx != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Config"), ActivityName.NETHAVOC_CREATION.getActivityName(), "Havoc " + Utility.faultName(requestObj.getFaultType()) + " Created and Activated");
        }
      } catch (Exception e) {
        
        /*Log message in case of auditlog*/
        NetHavocExtLogger.log(40000, className, "ConfigureandApply", "Not able to audit this request.", e);
      }
      /* Used for setting dynamic or static servers */
      
        Utility.setDynamicServers(requestObj);

      return fau.addAndApply(requestObj);
    } catch (Exception e) {
      
      /*Log Message for Exception*/
      NetHavocExtLogger.log(40000, className, "ConfigureandApply", "Error in Configure&Apply Havoc,Reason: " + e.getMessage(), e);
      
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in Add and Apply havoc ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  }
  
  
  /**
   * Re-applies a havoc through FaultAddAndUpdate.reApply after the standard checks, auditing UI
   * calls as NETHAVOC_APPLY under the Operation module. Both the null-body and catch replies use -
   * for fault and faultId.
   */
  @POST
  @Path("/reApplyHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String reApplyAttack(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
  
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
     try {
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
    
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "reApplyAttack", "Error in Invoking ReApply Havoc as requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("-");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("-");
        return Utility.getJson(wresp);
      } else {
        //no product key means the call came through API
        if (productKeyFrmCctx == null) {
          requestObj.setApi(true);
          Response wresp = new Response();
          /*Validate token through api*/
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
           
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "reApplyAttack", "Error in Invoking ReApply Invoked through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "reApplyAttack", "ReApply Havoc Invoked through UI by " + requestObj.getUser(), null);
        }
      }
      FaultAddAndUpdate fau = new FaultAddAndUpdate();

      requestObj.setProductKey(productKeyFrmCctx);
      /*This call is used for Audit log, only when the product key is present */
      try {
       
        if (productKeyFrmCctx != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Operation"), ActivityName.NETHAVOC_APPLY.getActivityName(), "Havoc " + Utility.faultName(requestObj.getFaultType()) + " Re-Applyed");
        }
      } catch (Exception e) {
        /*<---------------Log message in case of auditlog------------>*/
        NetHavocExtLogger.log(40000, className, "reApplyAttack", "Not able to audit this request.", e);
      }
      /* Used for setting dynamic or static servers */
      
      Utility.setDynamicServers(requestObj);
      
      return fau.reApply(requestObj);
    } catch (Exception e) {
      
      /*Log Message for Exception*/
      NetHavocExtLogger.log(40000, className, "reApplyAttack", "Error in Invoking ReApply Havoc,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("-");
      wres.setMessage("Error in reapply the havoc ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      return Utility.getJson(wres);
    }
  }

  /**
   * Reads the stored havocs through FaultAddAndUpdate.readHavoc. The cctx product key is stored on
   * the request before setDynamicServers and the read, but nothing is audited. The catch reply
   * replaces the exception text with a generic retry message, so the cause appears only in the
   * log.
   */
  @POST
  @Path("/readHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String readAttacks(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    System.out.println("product key going is---->" + productKeyFrmCctx);
    try {
    
      Request requestObj;

      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);

      if (requestObj == null) {
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "readAttacks", "Error in Read Havoc.Reason:  requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp1 = new Response();
        wresp1.setFault("-");
        wresp1.setMessage("Request is Invalid.");
        wresp1.setResultStatus("ERROR");
        wresp1.setFaultId("-");
        return Utility.getJson(wresp1);
      } else {
        /*no product key means the call came through API*/

        if (productKeyFrmCctx == null) {
          requestObj.setApi(true);
          Response wresp1 = new Response();
          /*Validate token through api*/
          wresp1 = Utility.validateToken(token, requestObj);
          if (!wresp1.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "readAttacks", "Error in Read Havoc through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp1);
          } else {
            /*Log message for valid token*/
            NetHavocExtLogger.log(20000, className, "readAttacks", "Read Havoc Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "readAttacks", "Read Havoc Invoked through UI by " + requestObj.getUser(), null);
        }
      }

      FaultAddAndUpdate fau = new FaultAddAndUpdate();
      requestObj.setProductKey(productKeyFrmCctx);
      /*setting dynamic server or static server*/
     
      Utility.setDynamicServers(requestObj);
      
      /*Call a method to read Havoc */
      return fau.readHavoc(requestObj);
    } catch (Exception e) {
    
      /*Log Message for Exception*/
      NetHavocExtLogger.log(40000, className, "readAttacks", "Error in Invoking Read Havoc" + e.getMessage(), e);

      Response wre = new Response();
      wre.setFault("-");
      wre.setMessage("Error in reading the faults Error,Please try after some time.");
      wre.setResultStatus("ERROR");
      wre.setFaultId("-");
      return Utility.getJson(wre);
    }

  }

  
 /**
  * Builds a havoc report through FaultAddAndUpdate.downloadReportHavoc after the standard checks,
  * with the product key stored and no audit entry; the reply is whatever that call returns. Errors
  * reach the caller only as a generic retry message.
  */
 @POST
  @Path("/downloadHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String downloadHavoc(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
  	
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    
    try {
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
        /*Log message for invalid request*/
        
        NetHavocExtLogger.log(40000, className, "downloadHavoc", "Error in downloading Havoc Report,Reason: requestObj is null.", null);
        /*Build response object for invalid request*/
        Response wresp1 = null;
        wresp1 = new Response();
        wresp1.setFault("-");
        wresp1.setMessage("Request is Invalid.");
        wresp1.setResultStatus("ERROR");
        wresp1.setFaultId("-");
        return Utility.getJson(wresp1);
      } else {
        /*no product key means the call came through API*/
        if (productKeyFrmCctx == null) {
          requestObj.setApi(true);
          Response wresp1 = new Response();
          /*Validate token through api*/
          wresp1 = Utility.validateToken(token, requestObj);
          if (!wresp1.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "downloadHavoc", "Error in downloading Havoc Report through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp1);
          } else {
            /*Log message for valid token*/
            NetHavocExtLogger.log(20000, className, "downloadHavoc", "Download Havoc Report invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
           NetHavocExtLogger.log(20000, className, "downloadHavoc", "Download Havoc Report Invoked through UI by " + requestObj.getUser(), null);
        }
      }

      FaultAddAndUpdate fau = new FaultAddAndUpdate();
     requestObj.setProductKey(productKeyFrmCctx);
    
      /*<---------setting dynamic server or static server----------> */
      Utility.setDynamicServers(requestObj);
     
      /*Call a method to download Havoc report */
      return fau.downloadReportHavoc(requestObj);
    } catch (Exception e) {
      /*Log Message for Exception*/
      
      NetHavocExtLogger.log(40000, className, "downloadHavoc", "Error in Downloading Havoc Report,Reason: " + e.getMessage(), e);
      
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in downloading report,Please try after some time.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }

  }
  
  /**
   * Passes the raw body to NetHavocGraphData.netHavocgraph and returns its NetHavocGraph object
   * for the JAX-RS provider to serialise. There is no channel or token step; any exception is
   * logged and answered with null.
   */
  @POST
  @Path("/NetHavocgraph")  
  @Compress
  public NetHavocGraph NetHavocgraph(String data){
    try{
      return new NetHavocGraphData().netHavocgraph(data);
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "NetHavocgraph", "Error in NetHavocgraph: " + e.getMessage(), e);
      return null;
    }
  }
  
  /**
   * Fetches graph data for the graphKeys entry of the JSON body, which is bound here as a String
   * map. The cck value taken from the decoded cctx header is passed along with it. Any exception
   * is logged and the method returns null.
   */
  @POST
  @Path("/NetHavocgraphdata")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public WebDashboardDataDTO NetHavocgraphdata(HashMap<String, String> graphKeys){
    try{
      String cck = null;
      Map cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
      // The cast expects the cck entry to be a String; another type raises ClassCastException,
      // which the catch turns into a null reply.
      cck = (String)(cctx.get("cck"));

      // graphKeys.get returns null when the body has no graphKeys entry, and that null is passed
      // on unchanged.
      return new NetHavocGraphData().netHavocgraphdata(graphKeys.get("graphKeys"), cck);
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "NetHavocgraphdata", "Error in NetHavocgraphdata: " + e.getMessage(), e);
      return null;
    }
  }
  
 
  /**
   * Tests an SSH connection with credentials posted as JSON and replies with a JSON object holding
   * either a SUCCESS or an ERROR key. The body is read with json-simple, and each required key is
   * fetched and converted with toString. A missing key therefore throws, and the reply becomes the
   * generic connection error. A null result from Utility.testNethavocSSHConfiguration means
   * success; any other value is the error text returned to the caller.
   */
  @POST
  @Path("/testNethavocSSHConfiguration")  
  @Compress
  public String testNethavocSSHConfiguration(String data){
    JSONObject jsonObject =  new JSONObject(); 
    boolean  isTestOnly = false;
    String cavMonRes = null;
    // Starts as an empty string, so a failure before serverIP is read yields a catch message
    // ending in 'to ' with no address.
    String serverIp = "";
    try{
      NetHavocExtLogger.log(20000, className, "testNethavocSSHConfiguration", "check a nethavoc configuration", null);
      Request request = new Request();
      Map sendBackReponse = new HashMap();
      JSONParser parser = new JSONParser();  
      Object obj = parser.parse(data);  
      // Typecasting obj to JSONObject  
      JSONObject jo = (JSONObject) obj;
      // parseBoolean accepts only true, ignoring case; any other value, such as yes or 1, leaves
      // test-only mode off.
      isTestOnly = Boolean.parseBoolean(jo.get("isTestOnly").toString());      
      request.setSshUser(jo.get("globaluser").toString());
      request.setSshPass(jo.get("globalpass").toString());
      request.setTestRun(jo.get("testrun").toString());
      request.setConnectionType(jo.get("connectionType").toString());
      request.setGlobalChkVal(jo.get("global").toString());
      request.setTier(jo.get("tier").toString());
      request.setSshPort(jo.get("sshPort").toString());
      serverIp = jo.get("serverIP").toString();
      // With connection type 1 the passphrase, key-path and proxy fields are not read; any other
      // value requires all seven to be present, or toString on a missing one throws.
      if(!request.getConnectionType().equals("1")){
        request.setPassphrase(jo.get("passphrase").toString());
        request.setPrivateKeyFilePath(jo.get("privateKeyFilePath").toString());
        request.setPublicKeyFilePath(jo.get("publicKeyFilePath").toString());
        request.setProxyIP(jo.get("proxyIP").toString());
        request.setProxyPort(jo.get("proxyPort").toString());
        request.setProxyUser(jo.get("proxyUser").toString());
        request.setProxyPass(jo.get("proxyPass").toString());
      }
      Map ipmapping = Utility.displayIPMappingFromServerConf(request, serverIp, true);
      if (ipmapping != null && ipmapping.get(serverIp) != null) {

        serverIp = (String)ipmapping.get(serverIp);
      }
      request.setServer(serverIp);
      NetHavocExtLogger.log(20000, className, "testNethavocSSHConfiguration", "Request Object ==> " + request);
      cavMonRes = Utility.testNethavocSSHConfiguration(request);
      
      // test only: return the result directly
      if (isTestOnly == true){
        if(cavMonRes == null){
        jsonObject.put("SUCCESS", "SSH Connection test successfully for server " + serverIp);
        return jsonObject.toString();
        }else{
        jsonObject.put("ERROR", cavMonRes);
        return jsonObject.toString();
       }
      } else
      if(cavMonRes == null)
      {
         NetHavocExtLogger.log(20000, className, "testNethavocSSHConfiguration", "SSH Connection tested and saved successfully.", null);
        jsonObject.put("SUCCESS", "SSH Connection test successfully for server " + serverIp);
      }else{
        NetHavocExtLogger.log(20000, className, "testNethavocSSHConfiguration", "SSH Connection tested and saved successfully.", null);
        jsonObject.put("ERROR", cavMonRes);
      }
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "testNethavocSSHConfiguration", "Error in testNethavocSSHConfiguration: " + e.getMessage(), e);
      // serverIp here holds the mapped value if the failure came after mapping, otherwise the
      // posted value or the initial empty string.
      jsonObject.put("ERROR", "Error while making connection to " + serverIp);
    }
   
    return jsonObject.toString();  
  }
  
  /**
   * Builds a Request from the same JSON keys as testNethavocSSHConfiguration and hands it to
   * Utility.setNetHavocGlobalConfig, returning that call's string. Unlike the test endpoint,
   * serverIP is stored exactly as posted, with no IP mapping. Any failure, including a missing
   * key, is logged and answered with null.
   */
  @POST
  @Path("/setNetHavocGlobalConfig")  
  @Compress
  public String setNetHavocGlobalConfig(String data){
    try{
    Request request = new Request();
    NetHavocExtLogger.log(20000, className, "setNetHavocGlobalConfig", "set a nethavoc config", null);
    JSONParser parser = new JSONParser();  
    Object obj = parser.parse(data);  
    // Typecasting obj to JSONObject  
    JSONObject jo = (JSONObject) obj;   
    request.setSshUser(jo.get("globaluser").toString());
    request.setSshPass(jo.get("globalpass").toString());
    request.setTestRun(jo.get("testrun").toString());
    request.setConnectionType(jo.get("connectionType").toString());
    request.setGlobalChkVal(jo.get("global").toString());
    request.setTier(jo.get("tier").toString());
    request.setSshPort(jo.get("sshPort").toString());
    request.setServer(jo.get("serverIP").toString());
    if(!request.getConnectionType().equals("1")){
      request.setPassphrase(jo.get("passphrase").toString());
      request.setPrivateKeyFilePath(jo.get("privateKeyFilePath").toString());
      request.setPublicKeyFilePath(jo.get("publicKeyFilePath").toString());
      request.setProxyIP(jo.get("proxyIP").toString());
      request.setProxyPort(jo.get("proxyPort").toString());
      request.setProxyUser(jo.get("proxyUser").toString());
      request.setProxyPass(jo.get("proxyPass").toString());
     }
    NetHavocExtLogger.log(20000, className, "setNetHavocGlobalConfig", "Request Data = " + request);
    return Utility.setNetHavocGlobalConfig(request);
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "setNetHavocGlobalConfig", "Error in setNetHavocGlobalConfig: " + e.getMessage(), e);
      return null;
    }
  }
  
  /**
   * Calls Utility.havocIconHashMap with the request's isLRM flag and then returns
   * Utility.getNetHavocGlobalConfig; the two calls always run in that order. A body of JSON null
   * makes getIsLRM throw, and that, like any other exception, is logged and answered with null.
   */
  @POST
  @Path("/getNetHavocGlobalConfig")  
  @Compress
  public String getNetHavocGlobalConfig(String data){
    try{
      
      Request requestObj;
      ObjectMapper mapper=new ObjectMapper();
      requestObj=mapper.readValue(data ,Request.class);
      if(requestObj.getIsLRM()){
        Utility.havocIconHashMap(true);
      } else {
        Utility.havocIconHashMap(false);
      }
      
         
      return Utility.getNetHavocGlobalConfig();
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "getNetHavocGlobalConfig", "Error in getNetHavocGlobalConfig: " + e.getMessage(), e);
      return null;
    }
  }
  
    /**
     * Stores an uploaded key file as .ssh_key in the active work profile folder of the user named
     * by the userName query parameter. The multipart body is parsed with Commons FileUpload, and
     * every part is written to that single path. With several parts, the last one written is what
     * remains, and its name is returned as the SUCCESS message.
     */
    @POST
  @Consumes({ "multipart/form-data" })
  @Path("/uploadSSHKey")  
  @Compress
  public  String uploadSSHKey(@Context HttpServletRequest request){
    DiskFileItemFactory factory = null;
    ServletFileUpload upload = null;
    List items = null;
    String name = "";
    String resMsg = "";
    String path = "";
  // A missing userName falls back to a default user, whose files live under workspace/admin rather
  // than a folder of its own name.
  String userName = info.getQueryParameters().getFirst("userName") == null ? "dorrerio" : info.getQueryParameters().getFirst("userName");
    try{
        NetHavocExtLogger.log(20000, className, "uploadSSHKey", "private key");
        Request requestObj = new Request();
         // For example, with work path /w, user bob and active profile p this is
         // /w/workspace/bob/p/.ssh_key; for the default user it is /w/workspace/admin/p/.ssh_key.
         path =  Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio")? "admin": userName) + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/.ssh_key";
         // Checks that the user and profile segments stay under the workspace directory; an
         // IOException here ends the upload in the catch before any part is parsed.
         resolveInside(Config.getWorkPath() + "/workspace", (userName.equals("dorrerio")? "admin": userName) + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/.ssh_key");
         NetHavocExtLogger.log(20000, className, "uploadSSHKey", "File Path=>" + path);
        factory = new DiskFileItemFactory();
       
           upload = new ServletFileUpload(factory);
            // parseRequest consumes the whole multipart body and returns one FileItem per part,
            // form fields included.
            items = upload.parseRequest(request); 
           for (Object item : items) {
   
              FileItem item1 = (FileItem) item;
               // getName is the client-supplied file name of the part; here it is only logged and
               // echoed back in the reply.
               name=item1.getName();
               NetHavocExtLogger.log(20000, className, "uploadSSHKey", "file name => " + name);
              File file = new File(path);
              
            if(file.exists() == false) {
             
            file.createNewFile();
         } 
              item1.write(file);
                resMsg = name;             
            }
      Response wres=new Response();
      wres.setMessage(resMsg);
      wres.setResultStatus("SUCCESS");
      return Utility.getJson(wres);
    } catch (Exception e){
    NetHavocExtLogger.log(40000, className, "uploadSSHKey", "Error in uploading a file| Reason : " + e.getMessage(), e);
      Response wres=new Response();
      wres.setFault("-");
      wres.setMessage("Error in uploading a file key.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
        return Utility.getJson(wres);
    }
  }
  
  /**
   * Saves posted private-key text under netHavoc/havocRsa/privatekey in the work path. The JSON
   * body must carry fileName and fileData; a missing one throws in toString and gets the catch
   * reply. fileName is checked with resolveInside first, so a name such as ../x, or an empty name,
   * also ends in the catch reply.
   */
  @POST
  @Path("/uploadPrivateKey")  
  @Compress
  public String uploadPrivateKey(String request){
    try{
    JSONParser parser = new JSONParser();  
    Object obj = parser.parse(request);  
    // Typecasting obj to JSONObject  
    JSONObject jo = (JSONObject) obj;
    String fileName = jo.get("fileName").toString();
    String fileData = jo.get("fileData").toString();
    boolean fileUploadStatus = false;
    StringBuilder keyFilePath = new StringBuilder();
    // Used as a check only; the file is then addressed by the concatenated path below, in the same
    // folder.
    resolveInside(Config.getWorkPath() + "/netHavoc/havocRsa/privatekey", fileName);
    keyFilePath.append(Config.getWorkPath()).append("/netHavoc").append("/havocRsa").append("/privatekey").append("/").append(fileName);
    // writeDataInFilev2 returns a boolean; false yields an ERROR response here, while exceptions
    // from parsing or the name check go to the catch.
    fileUploadStatus = Utility.writeDataInFilev2(keyFilePath.toString(), fileData);
    
    Response wres = new Response();
    if(fileUploadStatus){
    wres.setMessage("Private Key uploaded Successfully");
    wres.setResultStatus("SUCCESS");
    }else{
    wres.setMessage("Error in uploading a private key.");
    wres.setResultStatus("ERROR");
    }
    return Utility.getJson(wres);
    
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "uploadPrivateKey", "Error in uploading a private key| Reason : " + e.getMessage(), e);
      Response wres=new Response();
      wres.setFault("-");
      wres.setMessage("Error in uploading a private key.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      return Utility.getJson(wres);
    }
   }
  
  /**
   * Counterpart of uploadPrivateKey for public keys. It writes under netHavoc/havocRsa/publickey,
   * with the same name check and the same SUCCESS or ERROR choice from writeDataInFilev2.
   */
  @POST
  @Path("/uploadPublicKey")  
  @Compress
  public String uploadPublicKey(String request){
    try{
    JSONParser parser = new JSONParser();  
    Object obj = parser.parse(request);  
    // Typecasting obj to JSONObject  
    JSONObject jo = (JSONObject) obj;
    String fileName = jo.get("fileName").toString();
    String fileData = jo.get("fileData").toString();
    boolean fileUploadStatus = false;
    StringBuilder keyFilePath = new StringBuilder();
    resolveInside(Config.getWorkPath() + "/netHavoc/havocRsa/publickey", fileName);
    keyFilePath.append(Config.getWorkPath()).append("/netHavoc").append("/havocRsa").append("/publickey").append("/").append(fileName);
    fileUploadStatus = Utility.writeDataInFilev2(keyFilePath.toString(), fileData);
    
    Response wres = new Response();
    if(fileUploadStatus){
    wres.setMessage("Public Key uploaded Successfully");
    wres.setResultStatus("SUCCESS");
    }else{
    wres.setMessage("Error in uploading a public key.");
    wres.setResultStatus("ERROR");
    }
    return Utility.getJson(wres);
    
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "uploadPublicKey", "Error in uploading a public key| Reason : " + e.getMessage(), e);
      Response wres=new Response();
      wres.setFault("-");
      wres.setMessage("Error in uploading a public key.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      return Utility.getJson(wres);
    }
   }
  
  /**
   * Checks a posted file path through Utility.testDockerFilePath, but only after
   * Utility.validateCmon with mode ADD reports no problem server. A non-blank server name from
   * validateCmon rejects the request and is echoed in the ERROR message. Exceptions produce a
   * generic ERROR reply and are not logged.
   */
  @POST
  @Path("/getValidateFilePathForDocker")  
  @Compress
  public String getValidateFilePathForDocker(String data){
    try{
      Request requestObj=null;
      Response wresp = null;
       ObjectMapper mapper=new ObjectMapper();
       requestObj=mapper.readValue(data ,Request.class);
       /*CMon Validate*/
       String validateServer = Utility.validateCmon(requestObj,"ADD");
        // A result made only of spaces counts as blank after trim, so it lets the path test run
        // instead of rejecting the request.
        if( validateServer != null && !(validateServer.trim().equals("")) ){
        
            wresp = new Response();
            wresp.setMessage("CMON is not running on Server " + validateServer);
            wresp.setResultStatus("ERROR");
            return Utility.getJson(wresp);
            
        }
        return Utility.testDockerFilePath(requestObj);
    }catch(Exception e){
       
      Response wres = new Response();
      wres.setMessage("Error While Valiedate the File Path");
      wres.setResultStatus("ERROR");
      return Utility.getJson(wres);
    }
     
  }
  
  /**
   * Parses the body with json-simple and passes the JSON object and the type query parameter to
   * Utility.downloadTestRunExecutionDetails, returning its string. Failures are logged under the
   * downloadHavoc tag and get the generic report error reply.
   */
  @POST
  @Path("/downloadTestRunDetails")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String downloadTestRunDetails(String data, @QueryParam("productKey") String productKey, @QueryParam("token") String token, @QueryParam("type") String type) {
   
    try {
      JSONParser parser = new JSONParser();  
      Object obj = parser.parse(data);  
      // Typecasting obj to JSONObject  
      JSONObject jo = (JSONObject) obj;
     return Utility.downloadTestRunExecutionDetails(jo, type);

    } catch (Exception e) {
     
      NetHavocExtLogger.log(40000, className, "downloadHavoc", "Error in Downloading Havoc Report,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in downloading report,Please try after some time.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }

  }
  
  /**
   * Same shape as downloadTestRunDetails, delegating to Utility.downloadScenarioReport with the
   * parsed JSON object and type; its errors are also logged under the downloadHavoc tag.
   */
  @POST
  @Path("/downloadScenarioReport")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String downloadScenarioReport(String data, @QueryParam("productKey") String productKey, @QueryParam("token") String token, @QueryParam("type") String type) {
   
    try {
      JSONParser parser = new JSONParser();  
      Object obj = parser.parse(data);  
      // Typecasting obj to JSONObject  
      JSONObject jo = (JSONObject) obj;
      FaultAddAndUpdate fau = new FaultAddAndUpdate();
     return Utility.downloadScenarioReport(jo, type);

    } catch (Exception e) {
    
      NetHavocExtLogger.log(40000, className, "downloadHavoc", "Error in Downloading Havoc Report,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in downloading report,Please try after some time.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }

  }
   /**
    * Delegates to Utility.downloadTransactionReport with the parsed body, type and the testRun
    * query parameter. A body that is valid JSON but not an object, such as an array, fails the
    * JSONObject cast and gets the generic error reply.
    */
   @POST
  @Path("/downloadTransactionReport")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
   public String downloadTransactionReport(String data, @QueryParam("productKey") String productKey, @QueryParam("token") String token, @QueryParam("type") String type, @QueryParam("testRun") String testRun) {
   
    try {
      JSONParser parser = new JSONParser();  
      Object obj = parser.parse(data);  
      // Typecasting obj to JSONObject  
      JSONObject jo = (JSONObject) obj;
      FaultAddAndUpdate fau = new FaultAddAndUpdate();
     return  Utility.downloadTransactionReport(jo, type, testRun);

    } catch (Exception e) {
    
      NetHavocExtLogger.log(40000, className, "downloadTransactionReport", "Error in Downloading Havoc Report,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in downloading report,Please try after some time.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
   }
   
   /**
    * Fetches total memory data through FaultAddAndUpdate.getTotalMemory. It runs the standard
    * null, channel and token checks and server resolution, with no audit entry and no product key
    * on the request.
    */
   @POST
  @Path("/getTotalMemory")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON)  
  public String getTotalMemory(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
                  
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
  try {
  
    Request requestObj;
    ObjectMapper mapper = new ObjectMapper();
    requestObj = mapper.readValue(data, Request.class);
    if (requestObj == null) {

      NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error in getting a total memory ,Reason: requestObj is null.", null);
      //Build response object for invalid request
      Response wresp = new Response();
      wresp.setFault("");
      wresp.setMessage("Request is Invalid.");
      wresp.setResultStatus("ERROR");
      wresp.setFaultId("");
      return Utility.getJson(wresp);
    } else {
      //no product key means the call came through API
      if (productKeyFrmCctx == null) {

        requestObj.setApi(true);
        Response wresp = new Response();
        //Validate token through api
        wresp = Utility.validateToken(token, requestObj);

        if (!wresp.isValidateToken()) {
          //log message for invalid token
          NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error in getting total memory through API, Reason: Invalid Token .", null);
          return Utility.getJson(wresp);
        } else {
          //log message for Valid token
          NetHavocExtLogger.log(20000, className, "getTotalMemory", "Total memory through API with Valid Token, User " + requestObj.getUser() + ".", null);
        }
      } else {
        NetHavocExtLogger.log(20000, className, "getTotalMemory", "Total memory fetched through UI by " + requestObj.getUser(), null);
      }
    }
    /* Used for setting dynamic or static servers */
    Utility.setDynamicServers(requestObj);
    return new FaultAddAndUpdate().getTotalMemory(requestObj);

  } catch (Exception e) {

    //Log Message for Exception
    NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error in fetching CPU Core,Reason: " + e.getMessage(), e);
    Response wres = new Response();
    wres.setFault("");
    wres.setMessage("Error in getting a total memory size ,Error[" + e.getMessage() + "]");
    wres.setResultStatus("ERROR");
    wres.setFaultId("");
    return Utility.getJson(wres);
  }
  }
   
    /**
     * Writes key text typed by the user to the same .ssh_key path that uploadSSHKey fills, using
     * the userName query parameter and active work profile. The text comes from the request's
     * downloadFormat field, and a null value makes toString throw, which yields the ERROR reply.
     * FileWriter creates the file or truncates an existing one. The stream is closed before the
     * companion .ssh_key.pub is removed.
     */
    @POST
  @Path("/writeSSHKey")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON)  
     public String writeSSHKey(String data, @QueryParam("productKey") String productKey, @QueryParam("token") String token){
    
    String userName = info.getQueryParameters().getFirst("userName") == null ? "dorrerio" : info.getQueryParameters().getFirst("userName");
   
    try {
    
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {

        NetHavocExtLogger.log(40000, className, "writeSSHKey", "Error in writing a SSH key ,Reason: requestObj is null.", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      }
      String temPath = Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio")? "admin": userName) + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/.ssh_key";
      // The user and profile segments are confined to the workspace directory before anything is
      // written; an escaping value throws into the catch.
      File ssFile = resolveInside(Config.getWorkPath() + "/workspace", (userName.equals("dorrerio")? "admin": userName) + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/.ssh_key");
      try (BufferedWriter out = new BufferedWriter(new FileWriter(ssFile))) {
        out.write(requestObj.getDownloadFormat().toString());
      }
        
        
     /* The key was entered manually, so a previously uploaded pub key file is removed if it exists */
     
      String pubKeyFilePath = Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio")? "admin": userName) + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/.ssh_key.pub";
      NetHavocExtLogger.log(20000, className, "writeSSHKey", "getting path of SSH Pub File = " + pubKeyFilePath );
                        File filesObj = new File(pubKeyFilePath);
                                if(filesObj.exists()) {                                       
                                    NetHavocExtLogger.log(20000, className, "writeSSHKey", "getting path of SSH Pub File = " + pubKeyFilePath + ", It is exist, so removing in case of manullay enter the Pub File");              
          
                                       filesObj.delete();                 
                                    }                                
 
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("File uploaded succcessfully");
      wres.setResultStatus("SUCCESS");
      wres.setFaultId("");
      return Utility.getJson(wres);

    } catch (Exception e) {

      //Log Message for Exception
      NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error in fetching CPU Core,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in getting a total memory size ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  }

  /**
   * Saves each uploaded part into netHavoc/JMS under the work path, checking each name with
   * resolveInside. The reply carries the last part's name as the message and that file's content
   * in the fault field. The folder is created with mkdir, which makes only the last level, so the
   * netHavoc folder has to exist already.
   */
  @POST
  @Consumes({ "multipart/form-data" })
  @Path("/uploadIbmmqFile")  
  @Compress
  public  String uploadIbmmqFile(@Context HttpServletRequest request){
    DiskFileItemFactory factory = null;
    ServletFileUpload upload = null;
     List items = null;
    String name = "";
    String resMsg = "";
    String subDirIbmmq = "";
    try{
        NetHavocExtLogger.log(20000, className, "uploadIbmmqFile", "private key");
        Request requestObj = new Request();
        requestObj.setReqForScenario(true);
        
        /*Create a folder*/
        File dir = new File(Config.getWorkPath() + "/netHavoc/JMS");
      if(!dir.exists()){
        dir.mkdir();
      } 
        
        subDirIbmmq = Config.getWorkPath() + "/netHavoc/JMS";
       String path = "";

      factory = new DiskFileItemFactory();
       
           upload = new ServletFileUpload(factory);
            items = upload.parseRequest(request); 
           for (Object item : items) {
   
              FileItem item1 = (FileItem) item;
              name=item1.getName();
              String fileNameCopy = name;
              NetHavocExtLogger.log(20000, className, "uploadIbmmqFile", "file name => " + name);
              // Each part's name is checked on its own, so a part named ../x fails the request
              // with the catch reply, and parts saved earlier stay on disk.
              File file = resolveInside(subDirIbmmq, name);
            if(file.exists() == false) {
             
            file.createNewFile();
         } 
              item1.write(file);
                resMsg = name;             
            }
      Response wres=new Response();
      wres.setMessage(resMsg);
      // Reads the last part's file back, so the reply carries the text that was just stored.
      wres.setFault(Utility.getDataFromFile(subDirIbmmq + "/" + name));
      wres.setResultStatus("SUCCESS");
      return Utility.getJson(wres);
    } catch (Exception e){
    NetHavocExtLogger.log(40000, className, "uploadIbmmqFile", "Error in uploading a private key| Reason : " + e.getMessage(), e);
      Response wres=new Response();
      wres.setFault("-");
      wres.setMessage("Error in uploading a private key.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      return Utility.getJson(wres);
    }
  }
  
  /**
   * Stores the message text from the request's downloadFormat field as a file in netHavoc/JMS. The
   * file is named by jMSMeassageFileName or, when that is null or empty, by ibmmq_ followed by the
   * current time in milliseconds, for example ibmmq_1234567. The chosen name is returned in the
   * fault field, and viewIbmmqFileData accepts that same name to read the file back.
   */
  @POST
  @Path("/writeIbmmqFile")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON) 
   public String writeIbmmqFile(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
   
    try {
    
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {

        NetHavocExtLogger.log(40000, className, "writeIbmmqFile", "Error in writing a ibmmw file ,Reason: requestObj is null.", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      }

      String path  = "";
      String fileNameToWrite = "";
      if(requestObj.getjMSMeassageFileName() != null && !(requestObj.getjMSMeassageFileName().equals("") )  ) {
        fileNameToWrite = requestObj.getjMSMeassageFileName();

      }
      /*Create a folder*/
       File dir = new File(Config.getWorkPath() + "/netHavoc/JMS");
      if(!dir.exists()){
        dir.mkdir();
      } 
      // A name made only of spaces is not empty, so it is kept and left to resolveInside to accept
      // or refuse.
      if( fileNameToWrite == null || fileNameToWrite.equals("") ) {
        fileNameToWrite="ibmmq_" + System.currentTimeMillis();
      }
      
      path = Config.getWorkPath() + "/netHavoc/JMS/" + fileNameToWrite;
              
      // FileWriter overwrites any existing file of the same name without warning.
      File conFile = resolveInside(Config.getWorkPath() + "/netHavoc/JMS", fileNameToWrite);
      try (BufferedWriter out = new BufferedWriter(new FileWriter(conFile))) {
        out.write(requestObj.getDownloadFormat().toString());
      }

      Response wres = new Response();
      wres.setFault(fileNameToWrite);
      wres.setMessage("File uploaded succcessfully");
      wres.setResultStatus("SUCCESS");
      wres.setFaultId("");
      return Utility.getJson(wres);

    } catch (Exception e) {

      //Log Message for Exception
      NetHavocExtLogger.log(40000, className, "writeIbmmqFile", "Error in writing a ibmmq File,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in writing a ibmmq file ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  }
  
  /**
   * Returns the content of one file from netHavoc/JMS in the fault field of a SUCCESS response;
   * the file name travels in the request's downloadFormat field. A name that resolves outside the
   * folder throws and yields the catch reply. A missing file gets its own ERROR message naming the
   * file.
   */
  @POST
  @Path("/viewIbmmqFileData")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON) 
   public String viewIbmmqFileData(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
   
    try {
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {

        NetHavocExtLogger.log(40000, className, "viewIbmmqFileData", "Error in viewing a ibmmw file ,Reason: requestObj is null.", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } 
      
      String path  = "";

      path = Config.getWorkPath() + "/netHavoc/JMS/" + requestObj.getDownloadFormat().toString() ;
      
      File conFile = resolveInside(Config.getWorkPath() + "/netHavoc/JMS", requestObj.getDownloadFormat().toString());
      // Reached only for names that resolveInside accepted, so the existence test runs on a path
      // inside the folder.
      if( !conFile.exists() ) {
        Response wres = new Response();
        wres.setFault("");
        wres.setMessage("File "+ requestObj.getDownloadFormat().toString() +" not exist, please check the file and try again.");
        wres.setResultStatus("ERROR");
        wres.setFaultId("");
        return Utility.getJson(wres);
      }
      
      /* Read the data from file */
      String line = null;
      StringBuffer fileResult = new StringBuffer();
      
      try (BufferedReader br=new BufferedReader(new FileReader(conFile))) {
        // readLine drops line terminators and a newline is appended after every line, so content
        // a\r\nb comes back as a\nb\n and an empty file as an empty string.
        while((line = br.readLine()) != null) {
          fileResult.append(line);
          fileResult.append("\n");
        }
      }

      Response wres = new Response();
      wres.setFault(fileResult.toString());
      wres.setMessage("Data recieved successfully.");
      wres.setResultStatus("SUCCESS");
      wres.setFaultId("");
      return Utility.getJson(wres);

    } catch (Exception e) {

      //Log Message for Exception
      NetHavocExtLogger.log(40000, className, "viewIbmmqFileData", "Error in view a ibmmq File,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in writing a ibmmq file ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
   }
   
   /**
    * Returns Utility.getLastUpdatedTime for the parsed request as is. Only a null body is checked;
    * exceptions give a generic ERROR reply without a log entry.
    */
   @POST
   @Path("/getLsatUpdatedTime")  
   @Compress
   @Produces(MediaType.APPLICATION_JSON) 
   public String getLsatUpdatedTime(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token) {
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
   
    try {
    
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {

        NetHavocExtLogger.log(40000, className, "getLsatUpdatedTime", "Error in getting data in getLsatUpdatedTime", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } 
        
      return Utility.getLastUpdatedTime(requestObj);
    } catch (Exception e) {

      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in getting data");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  
   }
   
   /**
    * Puts the topology name from Utility.getTopologyName into the fault field of a SUCCESS
    * response, using that field as the result slot as several file endpoints here do.
    */
   @POST
  @Path("/getTopology")  
  @Compress
  @Produces(MediaType.APPLICATION_JSON) 
   public String getTopology(String data, @QueryParam("productKey") String productKey, @QueryParam("token") String token){
   
    try {
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {

        NetHavocExtLogger.log(40000, className, "getTopology", "Error in getTopology ,Reason: requestObj is null.", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } 

      Response wres = new Response();
    wres.setFault(Utility.getTopologyName(requestObj));
      wres.setMessage("Topology recieved successfully.");
      wres.setResultStatus("SUCCESS");
      wres.setFaultId("");
      return Utility.getJson(wres);

    } catch (Exception e) {

      //Log Message for Exception
      NetHavocExtLogger.log(40000, className, "getTopology", "Error in getting a topology,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in writing a getTopology,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
   }
   
   /**
    * Returns the table that nhBeanUtility.getKubeConfigrationTableData builds from the
    * .cluster_list file under netHavoc/kubernetes/conf. Errors are logged under the
    * getNetHavocGlobalConfig tag and answered with null.
    */
   @POST
  @Path("/getKubernateConficData")  
  @Compress
  public String getKubernateConficData(String data){
    try{
      String  conflistPath =Config.getWorkPath() + "/netHavoc" +"/kubernetes/conf/.cluster_list";      
      return nhBeanUtility.getKubeConfigrationTableData(conflistPath);
    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "getNetHavocGlobalConfig", "Error in getNetHavocGlobalConfig: " + e.getMessage(), e);
      return null;
    }
  } 
   
      /**
       * Stores uploaded certificate files in netHavoc/kubernetes/cert, creating the whole folder
       * chain with mkdirs when needed. Each part's name is confined with resolveInside. On
       * success, the last part's name is returned as the message.
       */
      @POST
  @Consumes({ "multipart/form-data" })
  @Path("/uploadKubeFile")  
  @Compress
  public  String uploadKubeFile(@Context HttpServletRequest request,@QueryParam("type") String type ){
    DiskFileItemFactory factory = null;
    ServletFileUpload upload = null;
    List items = null;
    String name = "";
    String resMsg = "";
    String path = "";
    try{
      System.out.println("type --->>>"+type);
        NetHavocExtLogger.log(20000, className, "uploadKubeFile", "private key");
         
        /*Create a folder*/
        String  certPath =Config.getWorkPath() + "/netHavoc" +"/kubernetes/cert";
         NetHavocExtLogger.log(20000, className, "uploadKubeFile", "getting a default path => " + certPath);
        File dirCert = new File( certPath );
        if(!dirCert.exists()){
           NetHavocExtLogger.log(20000, className, "uploadKubeFile", "creating a dir==== ");
           dirCert.mkdirs();
        } 

        path = certPath ;
        NetHavocExtLogger.log(20000, className, "uploadKubeFile", "File Path=>"+path);
      
      factory = new DiskFileItemFactory();
       
           upload = new ServletFileUpload(factory);
           items = upload.parseRequest(request); 
           for (Object item : items) {
   
              FileItem item1 = (FileItem) item;
              name=item1.getName();
              NetHavocExtLogger.log(20000, className, "uploadKubeFile", "file name => " + name);
              File file = resolveInside(path, name);
             // Existing files are not overwritten: the first clash ends the request with an ERROR
             // reply, and parts written before it stay in place. For example, uploading a.pem
             // twice gets the already-exists error the second time.
             if(file.exists())
             {
               Response wres=new Response();
               wres.setFault("-");
               wres.setMessage("Error in uploading a file. File Alredy exist");
               wres.setResultStatus("ERROR");
               wres.setFaultId("-");
               return Utility.getJson(wres);
             }
              file.createNewFile();
              item1.write(file);
              resMsg = name;             
            }
      Response wres=new Response();
      wres.setMessage(resMsg);
      wres.setResultStatus("SUCCESS");
      return Utility.getJson(wres);
    } catch (Exception e){
    NetHavocExtLogger.log(40000, className, "uploadPrivateKey", "Error in uploading a private key| Reason : " + e.getMessage(), e);
      Response wres=new Response();
      wres.setFault("-");
      wres.setMessage("Error in uploading a file.");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      return Utility.getJson(wres);
    }
  }
     /**
      * Parses the body as RequestNH, not Request, and returns the result of
      * nhBeanUtility.kuberOperation unchanged. Only a null body is checked; exceptions give a
      * generic ERROR reply without logging.
      */
     @POST
     @Path("/kubeConficOpration")  
     @Compress
     @Produces(MediaType.APPLICATION_JSON) 
   public String kubeConficOpration(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
   
    try {
    
      RequestNH nhRequest;
      ObjectMapper mapper = new ObjectMapper();
      nhRequest = mapper.readValue(data, RequestNH.class);
      if (nhRequest == null) {

        NetHavocExtLogger.log(40000, className, "getLsatUpdatedTime", "Error in getting data in getLsatUpdatedTime", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } 
        
        return nhBeanUtility.kuberOperation(nhRequest);
    } catch (Exception e) {

      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in adding configration");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  
   }
    /**
     * Same flow as kubeConficOpration, but it returns nhBeanUtility.getKubeConficFileData for the
     * parsed RequestNH.
     */
    @POST
    @Path("/kubeConficFileData")  
     @Compress
     @Produces(MediaType.APPLICATION_JSON) 
   public String kubeConficFileData(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
   
    try {
    
      RequestNH nhRequest;
      ObjectMapper mapper = new ObjectMapper();
      nhRequest = mapper.readValue(data, RequestNH.class);
      if (nhRequest == null) {

        NetHavocExtLogger.log(40000, className, "getLsatUpdatedTime", "Error in getting data in getLsatUpdatedTime", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } 
        
        return nhBeanUtility.getKubeConficFileData(nhRequest);
    } catch (Exception e) {

      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in adding configration");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  
   }
   /* Filter data for the kubernetes UI */
   @POST
     @Path("/kubeFilterData")  
     @Compress
     @Produces(MediaType.APPLICATION_JSON) 
   public String kubeFilterData(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    
    // Returns Utility.kubeFilterData for the parsed Request. Only a null body is checked; an
    // exception is printed to standard output and answered with a generic ERROR reply.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
   
    try {
    
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {

        NetHavocExtLogger.log(40000, className, "getLsatUpdatedTime", "Error in getting data in getLsatUpdatedTime", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } 
        
        return Utility.kubeFilterData(requestObj);
    } catch (Exception e) {

      System.out.println("kubeFilterData"+ e.getMessage());
      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in adding configration");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  
   }  
  
  /**
   * Returns Utility.getPodsData for the parsed Request, with the same null check and unlogged
   * generic error reply as kubeFilterData.
   */
  @POST
     @Path("/kubePodsData")  
     @Compress
     @Produces(MediaType.APPLICATION_JSON) 
   public String kubePodsData(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
   
    try {
    
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {

        NetHavocExtLogger.log(40000, className, "getLsatUpdatedTime", "Error in getting data in getLsatUpdatedTime", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } 
        
       return  Utility.getPodsData(requestObj);
    } catch (Exception e) {

      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in adding configration");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  
   } 
   
  
  /**
   * Returns Utility.getContainerName for the parsed Request; its error reply says the container
   * list could not be fetched.
   */
  @POST
     @Path("/kubeContainerData")  
     @Compress
     @Produces(MediaType.APPLICATION_JSON) 
   public String kubeContainerData(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){
    
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
   
    try {
    
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {

        NetHavocExtLogger.log(40000, className, "kubeContainerData", "Error in getting data in kubeContainerData", null);
        //Build response object for invalid request
        Response wresp = new Response();
        wresp.setFault("");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("");
        return Utility.getJson(wresp);
      } 
        
       return  Utility.getContainerName(requestObj);
    } catch (Exception e) {

      Response wres = new Response();
      wres.setFault("");
      wres.setMessage("Error in getting Container list");
      wres.setResultStatus("ERROR");
      wres.setFaultId("");
      return Utility.getJson(wres);
    }
  
   }
 
  /* Tests the connection for the distorted queue */
    @POST
  @Path("/testConnectionDistoredQueue")
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public String testCnnectionDistoredQueue(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token){  
    
  // Tests a connection for the distorted queue through Utility.testConnectionDistortQueue. It
  // first runs the same checks and audit step as passwordLessUser, but the product key comes from
  // the cctx header. The audit entry uses the NETHAVOC_OPEN activity with password-saved text.
  // setDynamicServers is not called before delegating.
  String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
  
    try {
   
      Request requestObj;
      ObjectMapper mapper = new ObjectMapper();
      requestObj = mapper.readValue(data, Request.class);
      if (requestObj == null) {
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "testConnectionDistoredQueue", "Error in Invoking a test connection for distored queue.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("-");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("-");
        return Utility.getJson(wresp);
      } else {
        //no product key means the call came through API
        if (productKeyFrmCctx == null) {
          requestObj.setApi(true);
          NetHavocExtLogger.log(20000, className, "testConnectionDistoredQueue", "Password Less call Invoked through API .", null);
          Response wresp = new Response();
          /*Validate token through api*/
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "testConnectionDistoredQueue", "Error: Password Less Call Invoked through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else {
            /*Log message for valid token*/
            NetHavocExtLogger.log(20000, className, "testConnectionDistoredQueue", "Password Less Call Invoked successfully through API with Valid Token, User " + requestObj.getUser() + ".", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "testConnectionDistoredQueue", "Password Less Call Invoked through UI by " + requestObj.getUser(), null);
        }
      }
      new FaultAddAndUpdate();
      requestObj.setProductKey(productKeyFrmCctx);
      try {
        /*This call is used for Audit log, only when the product key is present */
        if (productKeyFrmCctx != null) {
          CavAuditLogger.log(3, requestObj.getUser(), productKeyFrmCctx, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Config"), ActivityName.NETHAVOC_OPEN.getActivityName(), "Password saved for server" + requestObj.getServer());
        }
      } catch (Exception e) {
        
        /*Log message in case of auditlog*/
        NetHavocExtLogger.log(40000, className, "testConnectionDistoredQueue", "Not able to audit this request.", e);
      }
      return Utility.testConnectionDistortQueue(requestObj);
    } catch (Exception e) {
      
      /*Log Message for Exception*/
      NetHavocExtLogger.log(40000, className, "testConnectionDistoredQueue", "Error in Invoking Password Less Call ,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("-");
      wres.setMessage("Error while test connection using distored queue. ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      return Utility.getJson(wres);
    }
  }
  
  /**
   * Returns the havoc state.
   * @data of type String
   * @URI cctx
   * @URI token
   * @URI testRun.
   * This method internally calls NethavocStateUtil.getNethavocStatus().
   **/ 
   @POST
   @Path("/getHavocState")
   @Compress
   @Produces(MediaType.APPLICATION_JSON)
   public String getHavocState(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token, @QueryParam("testRun") String testRun){
    // Parses the body as NethavocState and returns, serialised with Utility.getJson, the state
    // that NethavocStateUtil.getNethavocStatus computes for the testRun query parameter. The body
    // is not a Request, so token validation for API calls runs against a separate new Request that
    // carries only the api flag. The user name from cctx appears only in the UI log line.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    String user = rptUtilsBean.getUserNameFrmCctx(cctx); 
    Request requestObj=new Request();
   
    try {
      NethavocState requestObj1;
      ObjectMapper mapper = new ObjectMapper();
      requestObj1 = mapper.readValue(data, NethavocState.class);   
      
      if (requestObj1 == null) {
        
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "setHavocState", "Error in Invoking the setNehavocState call.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("-");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("-");
        return Utility.getJson(wresp);
      } else {
        /*no product key means the call came through API*/
        if (productKeyFrmCctx == null) {
          requestObj.setApi(true);
          NetHavocExtLogger.log(20000, className, "getHavocState", "getHavocState call Invoked through API .", null);
          Response wresp = new Response();
          /*Validate token through api*/
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "getHavocState", "Error: getHavocState Call Invoked through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else {
            /*Log message for valid token*/
            NetHavocExtLogger.log(20000, className, "getHavocState", "getHavocState Call Invoked successfully through API with Valid Token.", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "getHavocState", "getHavocState Call Invoked through UI by " + user, null);
        }
      }
      
      return Utility.getJson(NethavocStateUtil.getNethavocStatus(testRun,requestObj1));
    } catch (Exception e) {

      //Log Message for Exception
      NetHavocExtLogger.log(40000, className, "getHavocState", "Error in getting Nethavoc State,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("-");
      wres.setMessage("Error in getting havoc state. ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      return Utility.getJson(wres);
    }
  }
  /**
   * Sets the havoc state.
   * @data of type String
   * @URI cctx
   * @URI token
   * @URI testRun.
   * This method internally calls NethavocStateUtil.setHavocState().
   **/ 
  @POST
   @Path("/setHavocState")
   @Produces(MediaType.APPLICATION_JSON)
   @Compress
   public String setHavocState(String data, @HeaderParam("cctx") String cctx, @QueryParam("token") String token, @QueryParam("testRun") String testRun){
    // Applies the posted NethavocState for the testRun query parameter through
    // NethavocStateUtil.setHavocState, passing the product key and user from cctx, and returns the
    // result as JSON. Channel and token checks follow getHavocState, again validating against a
    // separate new Request. On failure, the stack trace is also printed before the ERROR reply is
    // sent.
    String productKeyFrmCctx = rptUtilsBean.getProductKeyFrmCctx(cctx);
    String user = rptUtilsBean.getUserNameFrmCctx(cctx);
    Request requestObj=new Request();
    try {
      NethavocState requestObj1;
      ObjectMapper mapper = new ObjectMapper();
      
      requestObj1 = mapper.readValue(data, NethavocState.class);

      if (requestObj1 == null) {
        /*Log message for invalid request*/
        NetHavocExtLogger.log(40000, className, "setHavocState", "Error in Invoking the setNehavocState call.", null);
        /*Build response object for invalid request*/
        Response wresp = new Response();
        wresp.setFault("-");
        wresp.setMessage("Request is Invalid.");
        wresp.setResultStatus("ERROR");
        wresp.setFaultId("-");
        return Utility.getJson(wresp);
      } else {
        /*no product key means the call came through API*/
        if (productKeyFrmCctx == null) {
          requestObj.setApi(true);
          NetHavocExtLogger.log(20000, className, "setHavocState", "Set Havoc state call Invoked through API .", null);
          Response wresp = new Response();
          /*Validate token through api*/
          wresp = Utility.validateToken(token, requestObj);
          if (!wresp.isValidateToken()) {
            /*Log message for invalid token*/
            NetHavocExtLogger.log(40000, className, "setHavocState", "Error: Set Havoc State Call Invoked through API, Reason: Invalid Token .", null);
            return Utility.getJson(wresp);
          } else {
            NetHavocExtLogger.log(20000, className, "setHavocState", "Set Havoc State Call Invoked successfully through API with Valid Token.", null);
          }
        } else {
          NetHavocExtLogger.log(20000, className, "setHavocState", "Set Havoc State Call Invoked through UI by " + user, null);
        }
      }
      
      // For API calls productKeyFrmCctx is null and user is whatever getUserNameFrmCctx returns
      // for the same header; both are passed on unchanged.
      return Utility.getJson(NethavocStateUtil.setHavocState(requestObj1, testRun, productKeyFrmCctx, user));
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "setHavocState", "Error in Invoking Set Havoc State Call ,Reason: " + e.getMessage(), e);
      Response wres = new Response();
      wres.setFault("-");
      wres.setMessage("Error in setting havoc state. ,Error[" + e.getMessage() + "]");
      wres.setResultStatus("ERROR");
      wres.setFaultId("-");
      e.printStackTrace();
      return Utility.getJson(wres);
    }
  }

}
