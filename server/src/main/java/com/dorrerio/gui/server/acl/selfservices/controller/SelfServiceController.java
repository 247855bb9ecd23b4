/*
 * Exposes self-service Kubernetes cluster, profile, pod and inventory operations as JSON REST
 * endpoints under /SelfService, and every endpoint delegates to one shared SaasServices instance.
 * Several handlers first work out the caller from the cctx request header, whose "u" and "pk"
 * entries override the query parameters. In SAAS-ND mode some handlers forward the same request to
 * the remote path built from the path prefix and return its result. If that forwarded call throws,
 * the handler prints the stack trace and falls back to the local service. Cluster, profile and
 * saas operations are written to the audit log when a product key is known.
 */
package com.dorrerio.gui.server.acl.selfservices.controller;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.gui.server.acl.selfservices.dto.K8sProfileDTO;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasReq;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasResponse;
import com.dorrerio.gui.server.acl.selfservices.services.SaasServices;
import com.dorrerio.gui.server.acl.selfservices.services.impl.SaasServicesImpl;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.SAASUtil;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

@Path("/SelfService")
public class SelfServiceController {

  /**
   * One service instance per controller instance, used by every endpoint; it is built here with
   * new, so changing the implementation means changing this line.
   */
  SaasServices saasService = new SaasServicesImpl();
  
  /**
   * Prefix for remote paths in SAAS-ND mode; each forwarded call appends "SelfService/<endpoint>",
   * e.g. "/DashboardServer/acl/SelfService/saasServices".
   */
  private static String path = "/DashboardServer/acl/";
  /**
   * Class name passed to ACLLogger when an audit entry cannot be written.
   */
  private static String className = "SelfServiceController";
  

  @POST
  @Path("/saasServices")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({ MediaType.APPLICATION_JSON})
  public Response saasServices(SaasReq saasReq,  @Context ContainerRequestContext crc, @QueryParam("userName")  String userName, @QueryParam("productKey")  String curProdKey) {
    
    // Query parameters are only the fallback identity; a parsed cctx header replaces both values,
    // even with null when its "u" or "pk" entry is absent.
    String userName1 = userName, productKey = curProdKey;
    Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
    if (cctx != null) {
      userName1 = cctx.get("u");
      productKey = cctx.get("pk");
      // Only the header user is copied into the body; without a header the body keeps the user
      // name the client sent, unless the null check below applies.
      saasReq.setUserName(userName1);
    }
    
    // In SAAS-ND mode, call CS api.
    if (SAASUtil.isSAASNDEMode()) {
      // The resolved user and product key travel as query parameters, and the body is forwarded
      // unchanged.
      HashMap<String, Object> queryParams = new HashMap<>();
      queryParams.put("userName", userName1);
      queryParams.put("productKey", productKey);
      
      try {
        Object response = SAASUtil.saasCall(path + "SelfService/saasServices", "Post", queryParams, saasReq, SaasResponse.class);
        // The remote result is wrapped with status 200 whatever it contains, unlike the local path
        // below, which copies the service's own status.
        return Response.ok(response, MediaType.APPLICATION_JSON).build();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    
    // With no user from either the header or the query, the operation runs as "admin", e.g. when
    // there is no cctx header and no userName parameter.
    if(userName1 == null) {
      saasReq.setUserName("admin");
    }
    
    SaasResponse response = saasService.k8Services(saasReq);
 
    //audtior logs
    try {
      // Audits only 2xx results: a status of 201 maps to Family.SUCCESSFUL and is logged, while
      // 404 maps to CLIENT_ERROR and is skipped.
      if(productKey != null && Response.Status.Family.familyOf(response.getStatus().getStatusCode()) == Response.Status.Family.SUCCESSFUL) {
        // The audit index is the product key text before the first colon, e.g. "p1:k9" gives "p1";
        // a key with no colon is used whole.
        String index = productKey.split(":")[0];
        CavAuditLogger.log(3, index, productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Cluster_Home"), ActivityName.SAAS_OPERATION.getActivityName(), saasReq.getOperation() + " started Sucessfully");
      }
    } catch (Exception ex) {
      ACLLogger.log(40000, className, "saasServices", "Not able to audit this request.", ex);
    }
    
    // Response.ok sets 200 and status() then overrides it with the service's code, so error
    // results reach the client with their real status.
    return Response.ok(response, MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
  }

  @GET
  @Path("/saasServicesStatus")
  @Produces(MediaType.APPLICATION_JSON)
  public Response saasServicesStatus(@QueryParam("operation") String operation, @QueryParam("id") int k8sClusterId, @QueryParam("k8sStackType") String k8sStackType) {

    // In SAAS-ND mode, call CS api.
    if (SAASUtil.isSAASNDEMode()) {
      HashMap<String, Object> queryParams = new HashMap<>();
      queryParams.put("operation", operation);
      queryParams.put("k8sStackType", k8sStackType);
      // A missing id parameter binds to 0 for the int and is forwarded as 0.
      queryParams.put("id", k8sClusterId);
      
      try {
        Object response = SAASUtil.saasCall(path + "SelfService/saasServicesStatus", "Get", queryParams, null, SaasResponse.class);
        return Response.ok(response, MediaType.APPLICATION_JSON).build();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    
    // Local path, also reached when the remote call throws; the reply always goes out as 200.
    SaasResponse response = saasService.k8ServicesStatus(operation, k8sClusterId, k8sStackType);
    return Response.ok(response, MediaType.APPLICATION_JSON).build();
  }


  @GET
  @Path("/getPodStatus")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getPodStatus(@Context ContainerRequestContext crc,  @QueryParam("cavToken") String token) {
    
    String userName = null;
    // A cavToken query parameter takes precedence and its user comes from token validation;
    // otherwise the user comes from the "u" entry of the cctx header.
    if(token != null) {
      userName = RestAPITokenValidation.getCavTokenUser(token, false);
    } else {
      Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
      userName = cctx.get("u");
    }
    Object response = saasService.getK8sPodStatus(userName);
    return Response.ok(response, MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/getK8sCluster")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getK8sCluster(@Context ContainerRequestContext crc) {
    
    String productKey = null;
    Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
    if(cctx != null) {
      productKey = cctx.get("pk");
    }
    
    // Cluster data is always read locally, with no SAAS-ND forwarding, and the audit entry below
    // is written whenever a product key exists, with no check on the result.
    String k8sCluster = saasService.getK8sCluster();
    //audtior logs
    try {
      if(productKey != null) {
        String index = productKey.split(":")[0];
        CavAuditLogger.log(3, index, productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Cluster_Home"), ActivityName.SAAS_OPERATION.getActivityName(), "Cluster data loaded Sucessfully");
      }
    } catch (Exception ex) {
      ACLLogger.log(40000, className, "saasServices", "Not able to audit this request.", ex);
    }
    return Response.ok(k8sCluster, MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/getK8sProfile")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getK8sProfile(@Context ContainerRequestContext crc) {
    
    String productKey = null;
    Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
    if(cctx != null) {
      productKey = cctx.get("pk");
    }
    if (SAASUtil.isSAASNDEMode()) {
      try {
        // Forwarded with no query parameters and no body; the remote reply is read as a String and
        // returned as JSON.
        Object profileList = SAASUtil.saasCall(path + "SelfService/getK8sProfile", "Get", null, null, String.class);
        return Response.ok(profileList, MediaType.APPLICATION_JSON).build();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    // Also reached when the forwarded call throws; unlike saasServices, the audit entry below does
    // not depend on a success status.
    String profile = saasService.getK8sProfile();
    //audtior logs
    try {
      if(productKey != null) {
        String index = productKey.split(":")[0];
        CavAuditLogger.log(3, index, productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Cluster_Home"), ActivityName.SAAS_OPERATION.getActivityName(), "Profile loaded Sucessfully");
      }
    } catch (Exception ex) {
      ACLLogger.log(40000, className, "saasServices", "Not able to audit this request.", ex);
    }
    return Response.ok(profile, MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/profileOperation")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({ MediaType.APPLICATION_JSON})
  public Response profileOperation(K8sProfileDTO profileDTO) {
    
    // Profile operations run only locally, and the HTTP status mirrors the status inside the
    // returned SaasResponse.
    SaasResponse response = saasService.profileOperation(profileDTO);
    return Response.ok(response, MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
  }

  @POST
  @Path("/upgradeBuild")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({ MediaType.APPLICATION_JSON})
  public Response upgradeBuild(SaasReq saasReq,  @Context ContainerRequestContext crc, @QueryParam("userName") String curUserName) {
    
    String userName = curUserName;
    Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
    if (cctx != null) {
      userName = cctx.get("u");
    }
    // Unlike saasServices, the user name is always written into the body, so with no header and no
    // query parameter it is set to null rather than "admin".
    saasReq.setUserName(userName);
    // In SAAS-ND mode, call CS api.
    if (SAASUtil.isSAASNDEMode()) {
      HashMap<String, Object> queryParams = new HashMap<>();
      queryParams.put("userName", userName);
      try {
        // The remote reply is cast to SaasResponse so its status code can be copied onto the HTTP
        // response, the same way the local path does.
        SaasResponse response = (SaasResponse) SAASUtil.saasCall(path + "SelfService/upgradeBuild", "Post", queryParams, saasReq, SaasResponse.class);
        return Response.ok(response, MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    SaasResponse response = saasService.upgradeBuild(saasReq);
    return Response.ok(response, MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
  }

  @GET
  @Path("/getErrorLogs")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getErrorLogs(@QueryParam("operation") String curOperation, @QueryParam("k8sStackId") int curK8sStackId) {

    // Runs locally on the raw query values; a missing k8sStackId parameter binds to 0 for the int.
    Object response = saasService.getErrorLogs(curOperation, curK8sStackId);
    return Response.ok(response, MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/inventoryOperation")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({ MediaType.APPLICATION_JSON})
  public Response saveInventory(SaasReq saasReq ) {

    // Runs only locally; the status from the service's reply is copied onto the HTTP response.
    SaasResponse response = saasService.inventoryOperation(saasReq);
    return Response.ok(response, MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
  }

  @POST
  @Path("/saveLoginTime")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes({ MediaType.APPLICATION_JSON})
  public Response saveLoginTime(@QueryParam("podName")String podName ) {

    // Although the endpoint consumes JSON, only the podName query parameter is read, because no
    // body parameter is bound.
    SaasResponse response = saasService.saveLoginTime(podName);
    return Response.ok(response, MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
  }
  
  @GET
  @Path("/getInventory")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getInventory() {

    // Runs only locally and always replies with 200, as getIpFromInventory below does.
    Object response = saasService.getInventory();
    return Response.ok(response, MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/getIpFromInventory")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getIpFromInventory() {

    Object response = saasService.getIpFromInventory();
    return Response.ok(response, MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/getK8sPods")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getK8sPod(@Context ContainerRequestContext crc, @QueryParam("userName") String curUserName, @QueryParam("podName") String podName) {

    String userName = curUserName;
    Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
    if (cctx != null) {
      userName = cctx.get("u");
    }
    // In SAAS-ND mode, call CS api.
    if (SAASUtil.isSAASNDEMode()) {
      HashMap<String, Object> queryParams = new HashMap<>();
      queryParams.put("userName", userName);
      // podName is forwarded only when it is supplied, so the remote side gets no such key rather
      // than a null value.
      if (podName != null)
        queryParams.put("podName", podName);
      try {
        Object response = SAASUtil.saasCall(path + "SelfService/getK8sPods", "Get", queryParams, null, String.class);
        return Response.ok(response, MediaType.APPLICATION_JSON).build();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    // Local lookup with the same resolved user and a pod name that may be null.
    String response = saasService.getK8sPods(userName, podName);
    return Response.ok(response, MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/getAccountDetails")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getAccountDetails(@QueryParam("podName") String curPodName) {

    // In SAAS-ND mode, call CS api.
    if (SAASUtil.isSAASNDEMode()) {
      HashMap<String, Object> queryParams = new HashMap<>();
      // The pod name is forwarded even when it is null.
      queryParams.put("podName", curPodName);
      try {
        Object response = SAASUtil.saasCall(path + "SelfService/getAccountDetails", "Get", queryParams, null, String.class);
        return Response.ok(response, MediaType.APPLICATION_JSON).build();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    Object response = saasService.getAccountDetails(curPodName);
    return Response.ok(response, MediaType.APPLICATION_JSON).build();
  }
}
