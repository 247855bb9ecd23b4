/*
 * Serves the "/EnterPrise" REST endpoints for accounts, projects, project keys, license IDs and
 * forms, project clusters and node build info. Every endpoint hands its work to the one
 * ACLEnterpriseNodesHandler held by this resource and turns the result into a status map, a JSON
 * string or an ACLStatusDTO. Several endpoints take the product key and user name from the "cctx"
 * header in place of their query parameters. After a successful change, most endpoints write an
 * audit entry through CavAuditLogger inside a separate try, so an audit failure never changes the
 * response. Most other exceptions become a status of "error" with the exception message. In SAAS
 * NDE mode, getAccountLists and saveProject forward the request to the SAAS server instead of
 * calling the handler.
 */
package com.dorrerio.gui.server.acl.services;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLEnterpriseNodesHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.utils.ACLCommonUtils;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.SAASUtil;
import pac1.Bean.acl.dto.SAASReqDTO;
import pac1.Bean.rptUtilsBean;

@Path("/EnterPrise")
public class EnterpriseNodeService {

  /**
   * Source tag passed as the class name in every ACLLogger call in this resource.
   */
  private static final String className = "EnterpriseNodeService";
  /**
   * Prefix for forwarded SAAS calls; the forwarding endpoints append "EnterPrise/<endpoint name>"
   * to it.
   */
  private static String path = "/DashboardServer/acl/";

  /**
   * Every endpoint in this class calls this same handler instance.
   */
  ACLEnterpriseNodesHandler aclEnterpriseNodesHandler = new ACLEnterpriseNodesHandler();

  /**
   * Returns the project clusters of the domain taken from the user name (the part after '@').
   * 
   * @param productKey
   * @param userName
   * @return
   */

  @GET
  @Compress
  @Path("/getProjectClusterList")
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO getListOfProjectClusters(@QueryParam("productKey") String productKey, @DefaultValue("username") @QueryParam("username") String userName, @Context ContainerRequestContext requestContext) {
    ACLStatusDTO aclStatusDTO = new ACLStatusDTO();
    Project project = null;
    HashMap<String, Object> cctxMap = null;
    String pk = null;

    try {
      // Parses the "cctx" header into a map; if that map is null, the get on the next line throws
      // and the outer catch returns the DTO without data.
      cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeaderString("cctx"));
      // pk from the header is used only to address the audit entry; the productKey query parameter
      // is not read in this method.
      pk = (String) cctxMap.get("pk");
      String domainAfter = null;

      if (userName.contains("@")) {
        domainAfter = userName.split("@")[1];
      }
      aclStatusDTO.setData(aclEnterpriseNodesHandler.getAllProjectCLusterFromDB(domainAfter));

      // Nested try so a failed audit write is only logged and the cluster data already set is
      // still returned.
      try {
        if (pk != null) {
          // The first audit argument is the product key up to its first ':'; for "abc:123" that is
          // "abc". The full key is passed as well.
          CavAuditLogger.log(3, pk.split(":")[0], pk, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Enterprise_Home"),
              ActivityName.ENTERPRISE_OPEN.getActivityName(), "ProjectClusters Fetched");
        }
      } catch (Exception e) {
        ACLLogger.log(40000, className, "getListOfProjectClusters", "Not able to audit this request.", e);
      }
    } catch (Exception e) {
      // The DTO is returned as built so far, so after a failure the caller gets an object with no
      // data and no status set by this method.
      ACLLogger.log(40000, className, "getListOfProjectClusters", "Error occured Twhile fetching project cluster list. " + e);
    }

    return aclStatusDTO;
  }

  /**
   * Returns the project clusters mapped to the groups of the user taken from the cctx header.
   * 
   * @param productKey
   * @param requestContext
   * @return
   */

  @GET
  @Compress
  @Path("/getProjectClusersForUser")
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO getProjectClusersForUser(@QueryParam("productKey") String productKey, @Context ContainerRequestContext requestContext) {
    ACLStatusDTO aclStatusDTO = new ACLStatusDTO();
    ACLUserGroupMapContainer aclUserGrpContainer = null;
    HashMap<String, Object> cctxMap = null;
    String userName = null;

    try {
      cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeaderString("cctx"));
      // The header value replaces the productKey query parameter, so the query value is ignored
      // from here on.
      productKey = (String) cctxMap.get("pk");
      userName = (String) cctxMap.get("u");

      // The user's groups come from AccessPrivileges built for the user name in the header.
      AccessPrivileges obj = new AccessPrivileges(userName);
      ArrayList<String> groupNameList = obj.getGroupNameList();

      // With a null or empty group list the handler is not called, so the DTO data stays null
      // instead of an empty container.
      if (groupNameList != null && groupNameList.size() != 0)
        aclUserGrpContainer = aclEnterpriseNodesHandler.ProjectCluserForUser(groupNameList);

      aclStatusDTO.setData(aclUserGrpContainer);
      try {
        if (productKey != null) {
          CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Enterprise_Home"),
              ActivityName.ENTERPRISE_OPEN.getActivityName(), "User_ProjectClusters Fetched");
        }
      } catch (Exception e) {
        ACLLogger.log(40000, className, "getProjectClusersForUser", "Not able to audit this request.", e);

      }
    } catch (Exception e) {
      ACLLogger.log(40000, className, "getProjectClusersForUser",
          "Error occured while fetching project cluster for user. Productkey= " + productKey + " " + e);
    }

    return aclStatusDTO;
  }

  /**
   * Returns the domain name details of a SAAS user; status 120 when none is found.
   */

  @POST
  @Path("/getDomainNameForSaasUser")
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object> getdomainName(@QueryParam("requestForAccountDomain") boolean requestForAccountDomain, SAASReqDTO saasReqDTO) {
    HashMap<String, Object> domainNameMap = null;
    String userName = saasReqDTO.getUserName();
    try {

      // The handler signals "no domain for this user" with null, which is mapped to a map holding
      // only status 120.
      domainNameMap = aclEnterpriseNodesHandler.getDomainNameForUser(userName);
      if (domainNameMap == null) {
        domainNameMap = new HashMap<String, Object>();
        domainNameMap.put("status", 120);
      }
    } catch (Exception e) {
      ACLLogger.log(40000, className, "getdomainName", "Error occured while fetching domain name for user: " + userName + ". " + e);
      // Failures use the string status "error" plus the message, unlike the numeric 120 used when
      // nothing is found.
      domainNameMap = new HashMap<String, Object>();
      domainNameMap.put("status", "error");
      domainNameMap.put("message", e.getMessage());
    }
    return domainNameMap;
  }

  /**
   * Returns the account list as JSON: all accounts for an admin, otherwise the account of the user.
   * In SAAS NDE mode the request is forwarded to the SAAS server.
   * 
   * @param isAdmin
   * @param productKey
   * @param userName
   * @param requestContext
   * @return
   */

  @GET
  @Compress
  @Path("/getAccountLists")
  @Produces(MediaType.APPLICATION_JSON)
  public String getAccountLists(@QueryParam("isAdmin") Boolean isAdmin, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName,
      @Context ContainerRequestContext requestContext) {
    long startTime = System.currentTimeMillis();
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    ArrayList<Account> listOfAllAccounts = null;
    HashMap<String, Object> cctxMap = null;
    HashMap<String, Object> data = new HashMap<String, Object>();
    try {
      /***
       * get product key and user name from Cctx Map. Header key name is "cctx"
       */

      cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeaderString("cctx"));

      ACLUser accessUser = new ACLUser();

      // Header values override the query parameters only when the header yields a map; otherwise
      // the query values are used.
      if (cctxMap != null) {
        productKey = (String) cctxMap.get("pk");
        userName = (String) cctxMap.get("u");
      }

      // In SAAS NDE mode the three parameters are sent to the SAAS server and its raw string reply
      // is returned, so none of the local lookup, status map or timing log below runs.
      if (SAASUtil.isSAASNDEMode()) {
        data.put("productKey", productKey);
        data.put("userName", userName);
        data.put("isAdmin", isAdmin);

        return (String) SAASUtil.saasCall(path + "EnterPrise/getAccountLists", "Get", data, null, String.class);
      }
      // A non-admin user whose name contains '@' gets only the accounts linked to the account ID
      // of their role mapping. Boolean.TRUE.equals treats a missing isAdmin as false. A null user
      // name throws here and ends in the error branch.
      if (userName.contains("@") && !Boolean.TRUE.equals(isAdmin)) {
        UserService userService = new UserServiceImpl();

        UserRoleMappingDTO userRoleMappingDTO = userService.getUserRolesByUserName(userName);
        listOfAllAccounts = aclEnterpriseNodesHandler.getAccountListById(userRoleMappingDTO.getAccId());

      }

      // The admin flag alone does not list every account: the access control list entry for the
      // product key prefix (text before the first ':') must also report an admin user. When
      // neither branch sets the list, the response is "failure".
      if (Boolean.TRUE.equals(isAdmin) && productKey != null && DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(productKey.split(":")[0]).isAdminUser()) {
        listOfAllAccounts = aclEnterpriseNodesHandler.getAccountList(null);
      }

      if (listOfAllAccounts != null) {
        aclStatusMap.put("status", "success");
        // Clients read the account list under the key "acountList".
        aclStatusMap.put("acountList", listOfAllAccounts);
      } else {
        aclStatusMap.put("status", "failure");
        aclStatusMap.put("message", "No account found in DB");
      }
    } catch (Exception e) {
      ACLLogger.log(40000, className, "getAccountLists", "Error occured while fetching Account list. " + e);
      // Clears any entries set before the exception so the error response holds only status and
      // message.
      aclStatusMap.clear();

      // Also prints the stack trace to standard error, besides the ACLLogger entry.
      e.printStackTrace();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("message", e.getMessage());
    }

    // Runs after both the success and the error path, logging the elapsed milliseconds at level
    // 20000.
    ACLLogger.log(20000, className, "getAccountLists", "fetching Account list took " + (System.currentTimeMillis() - startTime) + " ms");
    // Serialized with the Gson from getGsonWithExclude, which also serializes the Account objects
    // in the list.
    return ACLCommonUtils.getGsonWithExclude().toJson(aclStatusMap);
  }

  /**
   * This will save account for SASS product
   * 
   * @param productKey
   * @param account
   * @return
   */

  @POST
  @Path("/saveAccount")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String saveAccount(@QueryParam("productKey") String productKey, Account account) {
    long startTime = System.currentTimeMillis();
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    // Read outside the try, so a request without a body fails here without reaching the catch. An
    // ID of 0 selects the ACCOUNT_CREATION audit below; any other ID selects ACCOUNT_MODIFICATION.
    int accountId = account.getAccountId();
    try {
      // An empty validation message means the account is valid. Any other text is returned as a
      // "failure" message and the account is not saved.
      String validMsg = aclEnterpriseNodesHandler.validateAccount(account);
      if (validMsg.length() > 0) {
        aclStatusMap.put("status", "failure");
        aclStatusMap.put("message", validMsg);
        return ACLCommonUtils.getGsonWithExclude().toJson(aclStatusMap);
      }
      // A false result from the handler becomes a "failure" with a fixed message, not an
      // exception.
      boolean saveStatus = aclEnterpriseNodesHandler.saveAccount(account);
      if (saveStatus) {
        aclStatusMap.put("status", "success");
        try {
          if (productKey != null) {
            if (accountId != 0) {
              CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"),
                  ActivityName.ACCOUNT_MODIFICATION.getActivityName(), account.getAccountDomain() + " account domain updated");

            } else {
              CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"),
                  ActivityName.ACCOUNT_CREATION.getActivityName(), (account.getAccountDomain() + " account domain saved"));

            }
          }
        } catch (Exception e) {
          ACLLogger.log(40000, className, "saveAccount", "Not able to audit this request.", e);

        }
      } else {
        aclStatusMap.put("status", "failure");
        aclStatusMap.put("message", "unable to save account in DB");
      }

    } catch (Exception e) {
      ACLLogger.log(40000, className, "saveAccount", "Error occured while saving Account. " + e);
      aclStatusMap.clear();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("message", e.getMessage());
    }

    ACLLogger.log(20000, className, "saveAccount", "saving Account took " + (System.currentTimeMillis() - startTime) + " ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(aclStatusMap);
  }

  /**
   * This will save project under a specific account, for SASS product
   * 
   * @param productKey
   * @param accountId
   * @param project
   * @param requestContext
   * @return
   */
  @POST
  @Path("/saveProject")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String saveProject(@QueryParam("productKey") String productKey, @QueryParam("accountId") Integer accountId, Project project, @Context ContainerRequestContext requestContext) {
    long startTime = System.currentTimeMillis();
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    // As in saveAccount, read before the try. A projectId of 0 selects PROJECT_CREATION in the
    // audit; any other value selects PROJECT_MODIFICATION.
    int projectId = project.getProjectId();
    HashMap<String, Object> cctxMap = null;
    try {
      cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeaderString("cctx"));
      // The header's "pk" replaces the query productKey only when the header yields a map.
      if (cctxMap != null) {
        productKey = (String) cctxMap.get("pk");
      }

      // In SAAS NDE mode, accountId and productKey go as parameters and the project as the request
      // body. The SAAS reply string is returned unchanged, with no local validation, save or
      // audit.
      if (SAASUtil.isSAASNDEMode()) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("accountId", accountId);
        data.put("productKey", productKey);
        return (String) SAASUtil.saasCall(path + "EnterPrise/saveProject", "Post", data, project, String.class);
      }
      // Validation checks the project against the given accountId; a non-empty message stops the
      // save and is returned as "failure".
      String validMsg = aclEnterpriseNodesHandler.validateProject(project, accountId);
      if (validMsg.length() > 0) {
        aclStatusMap.put("status", "failure");
        aclStatusMap.put("message", validMsg);
        return ACLCommonUtils.getGsonWithExclude().toJson(aclStatusMap);
      }
      boolean saveStatus = aclEnterpriseNodesHandler.saveProject(project, accountId);
      if (saveStatus) {
        aclStatusMap.put("status", "success");
        try {
          if (productKey != null) {
            if (projectId != 0) {
              CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"),
                  ActivityName.PROJECT_MODIFICATION.getActivityName(), (project.getProjectName() + " Project Name updated"));
            } else {
              CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"),
                  ActivityName.PROJECT_CREATION.getActivityName(), (project.getProjectName() + " Project Name saved"));
            }
          }
        } catch (Exception e) {
          ACLLogger.log(40000, className, "saveProject", "Not able to audit this request.", e);

        }
      } else {
        aclStatusMap.put("status", "failure");
        aclStatusMap.put("message", "unable to save project in DB");
      }

    } catch (Exception e) {
      ACLLogger.log(40000, className, "saveProject", "Error occured while saving project. " + e);
      aclStatusMap.clear();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("message", e.getMessage());
    }

    ACLLogger.log(20000, className, "saveProject", "saving project took " + (System.currentTimeMillis() - startTime) + " ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(aclStatusMap);
  }

  /**
   * this will generate new project key for a project
   * 
   * @param productKey
   * @param projects
   * @return
   */
  @POST
  @Path("/generateProjectKey")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String generateProjectKey(@QueryParam("productKey") String productKey, ArrayList<Project> projects) {
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    long startTime = System.currentTimeMillis();
    // Holds the project names for the single audit entry written for the whole batch.
    String projectNames = "";
    try {
      // The handler gives one boolean for the whole list, so the response cannot report which
      // project failed.
      boolean generateStatus = aclEnterpriseNodesHandler.generateProjectKey(projects);
      if (generateStatus) {
        aclStatusMap.put("status", "success");
        try {
          if (productKey != null) {
            // Each name is followed by a space. For projects "A" and "B" the audit text is "A B
            // Project keys generated".
            for (Project project : projects) {
              projectNames = projectNames + (project.getProjectName() + " ");
            }
            CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"),
                ActivityName.PROJECT_MODIFICATION.getActivityName(), (projectNames + "Project keys generated"));
          }
        } catch (Exception e) {
          ACLLogger.log(40000, className, "generateProjectKey", "Not able to audit this request.", e);

        }
      } else {
        aclStatusMap.put("status", "failure");
        aclStatusMap.put("message", "unable to save project key in DB");
      }

    } catch (Exception e) {
      ACLLogger.log(40000, className, "generateProjectKey", "Error occured while fetching Account list. " + e);
      aclStatusMap.clear();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("message", e.getMessage());
    }

    ACLLogger.log(20000, className, "generateProjectKey", "generating project key/s took " + (System.currentTimeMillis() - startTime) + " ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(aclStatusMap);
  }

  /**
   * this will genearte LicenseID for a project
   * 
   * @param productKey
   * @param projects
   * @return
   */
  @POST
  @Path("/generateLicenseId")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String generateLicenseId(@QueryParam("productKey") String productKey, ArrayList<Project> projects) {
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    long startTime = System.currentTimeMillis();
    try {
      // Unlike the other project endpoints, license generation writes no audit entry.
      boolean generateStatus = aclEnterpriseNodesHandler.generateLicense(projects);
      if (generateStatus) {
        aclStatusMap.put("status", "success");
      } else {
        aclStatusMap.put("status", "failure");
        aclStatusMap.put("message", "unable to generate License Id ");
      }

    } catch (Exception e) {
      ACLLogger.log(40000, className, "generateLicenseId", "Error occured while generating LicenseId. " + e);
      aclStatusMap.clear();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("message", e.getMessage());
    }

    ACLLogger.log(20000, className, "generateLicenseId", "generating LicenseId key/s took " + (System.currentTimeMillis() - startTime) + " ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(aclStatusMap);
  }

  /**
   * This API will return the Generated JSON for License Form
   * 
   * @param productKey
   * @param projectId
   * @return
   */
  @GET
  @Path("/getLicenseForm")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object> getLicenseForm(@QueryParam("productKey") String productKey, @QueryParam("projectID") Integer projectId) {
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    long startTime = System.currentTimeMillis();
    try {
      // Success needs a non-null, non-empty form list. An empty list gives "failure" with no
      // message.
      ArrayList<Object> formList = aclEnterpriseNodesHandler.generateLicenseForm(projectId);
      if (formList != null && formList.size() > 0) {
        aclStatusMap.put("status", "success");
        aclStatusMap.put("JSON", formList);
        try {
          if (productKey != null) {
            // The audit text fetches the project again by ID for its name. If that lookup throws,
            // the inner catch only logs it and the response stays "success".
            CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"),
                ActivityName.PROJECT_MODIFICATION.getActivityName(),
                (aclEnterpriseNodesHandler.getProjetByID(projectId).getProjectName() + " project license form generated"));
          }
        } catch (Exception e) {
          ACLLogger.log(40000, className, "getLicenseForm", "Not able to audit this request.", e);

        }
      } else {
        aclStatusMap.put("status", "failure");
      }

    } catch (Exception e) {
      ACLLogger.log(40000, className, "getLicenseForm", "Error occured while fetching Account list. " + e);
      aclStatusMap.clear();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("message", e.getMessage());
    }

    ACLLogger.log(20000, className, "getLicenseForm", "generating license form took " + (System.currentTimeMillis() - startTime) + " ms");
    return aclStatusMap;
  }

  /**
   * This API will save filled form sent by client.
   * 
   * @param productKey
   * @param command
   * @param projectId
   * @return
   */
  @POST
  @Path("/saveLicenseForm")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object> saveLicenseForm(@QueryParam("productKey") String productKey, String command, @QueryParam("projectID") Integer projectId) {
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    long startTime = System.currentTimeMillis();
    try {
      // The request body is passed raw as the license JSON. A non-empty returned string means
      // success; null or empty gives "failure" with no message.
      String commandStatus = aclEnterpriseNodesHandler.saveLicenseJSON(projectId, command);
      if (commandStatus != null && commandStatus.length() > 0) {
        aclStatusMap.put("status", "success");
        try {
          if (productKey != null) {
            CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"),
                ActivityName.PROJECT_MODIFICATION.getActivityName(), (aclEnterpriseNodesHandler.getProjetByID(projectId).getProjectName() + " project license form saved"));
          }
        } catch (Exception e) {
          ACLLogger.log(40000, className, "saveLicenseForm", "Not able to audit this request.", e);

        }
      } else {
        aclStatusMap.put("status", "failure");
      }

    } catch (Exception e) {
      ACLLogger.log(40000, className, "saveLicenseForm", "Error occured while fetching Account list. " + e);
      aclStatusMap.clear();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("message", e.getMessage());
    }

    ACLLogger.log(20000, className, "saveLicenseForm", "saving license form took " + (System.currentTimeMillis() - startTime) + " ms");
    return aclStatusMap;
  }

  /**
   * This will activate, de-activate or delete an account/project for SASS product
   * 
   * @param productKey
   * @param Id
   * @param type
   * @param statusFlag
   *          , 0: de-activate 1: activate 2: delete
   * @return
   */

  @GET
  @Compress
  @Path("/saasOperations")
  @Produces(MediaType.APPLICATION_JSON)
  public String saasOperations(@QueryParam("productKey") String productKey, @QueryParam("Id") Integer Id, @QueryParam("type") String type, @QueryParam("statusFlag") int statusFlag) {
    long startTime = System.currentTimeMillis();
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    try {
      String auditMsg = "";
      String activityName = "";
      // statusFlag 0 or 1 goes to enable/disable and 2 to delete. Values above 2 match no branch,
      // so the map stays empty and the response is "{}". Negative values also go to
      // enableDisableOperation.
      if (statusFlag < 2) {
        boolean changeStatus = aclEnterpriseNodesHandler.enableDisableOperation(Id, type, statusFlag);
        if (changeStatus) {
          aclStatusMap.put("status", "success");
          // Only 1 counts as activation; every other value under 2 is logged as de-activation.
          if (statusFlag == 1) {
            // The name and type are joined without a space. A project named "Alpha" with type
            // "project" gives "Alphaproject activated successfully".
            auditMsg = aclEnterpriseNodesHandler.getAccountProjectNameByID(Id, type) + type + " activated successfully";
            // Only a type equal to "account", ignoring case, is audited as an account; any other
            // type is audited as a project.
            if ("account".equalsIgnoreCase(type)) {
              activityName = ActivityName.ACCOUNT_ACTIVATE.getActivityName();
            } else
              activityName = ActivityName.PROJECT_ACTIVATE.getActivityName();
          } else {
            auditMsg = aclEnterpriseNodesHandler.getAccountProjectNameByID(Id, type) + type + " de-activated successfully";
            if ("account".equalsIgnoreCase(type)) {
              activityName = ActivityName.ACCOUNT_DEACTIVATE.getActivityName();
            } else
              activityName = ActivityName.PROJECT_DEACTIVATE.getActivityName();
          }
        } else {
          aclStatusMap.put("status", "failure");
        }
      } else if (statusFlag == 2) {
        // The delete handler returns an empty string on success; any other text is its error and
        // is sent back as the "failure" message.
        String changedStatus = aclEnterpriseNodesHandler.deleteOperation(Id, type);
        if (changedStatus.length() == 0) {
          aclStatusMap.put("status", "success");
          aclStatusMap.put("message", type + " deleted successfully");
          auditMsg = aclEnterpriseNodesHandler.getAccountProjectNameByID(Id, type) + type + " deleted successfully";
          if ("account".equalsIgnoreCase(type)) {
            activityName = ActivityName.ACCOUNT_DELETION.getActivityName();
          } else
            activityName = ActivityName.PROJECT_DELETION.getActivityName();
        } else {
          aclStatusMap.put("status", "failure");
          aclStatusMap.put("message", changedStatus);
        }
      }
      
      // Audit runs only when the status is "success". For unmatched flags the status is null,
      // equalsIgnoreCase returns false, and no audit is written.
      if ("success".equalsIgnoreCase((String) aclStatusMap.get("status"))) {
      try {
        if (productKey != null) {

          CavAuditLogger.log(3, productKey.split(":")[0], productKey, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), activityName, auditMsg);
        }
      } catch (Exception e) {
        ACLLogger.log(40000, className, "saveLicenseForm", "Not able to audit this request.", e);

      }
      }

    } catch (Exception e) {
      // Unlike most handlers here, the exception goes to the logger as its own argument rather
      // than being joined into the message.
      ACLLogger.log(40000, className, "saasOperations", "Error occured while enable/Disable Account. ", e);
      aclStatusMap.clear();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("message", e.getMessage());
    }

    ACLLogger.log(20000, className, "saasOperations", "updating Account took " + (System.currentTimeMillis() - startTime) + " ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(aclStatusMap);
  }

  /**
   * Returns the build info of the given project cluster nodes.
   * 
   * @param listOfAccessPoints
   * @param productKey
   * @return
   */

  @GET
  @Compress
  @Path("/getBuildInfoForNodes")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object> getBuildDataForNodes(@QueryParam("listOfAccessPoints") String listOfAccessPoints, @QueryParam("productKey") String productKey) {
    HashMap<String, Object> aclStatusMap = new HashMap<String, Object>();
    try {
      ArrayList<Object> accessPoints = new ArrayList<>();

      // The raw parameter string goes to the handler unparsed; a missing parameter gives "error".
      if (listOfAccessPoints != null) {
        aclStatusMap.put("data", aclEnterpriseNodesHandler.getBuildInfoForProjectClusters(listOfAccessPoints));
        aclStatusMap.put("status", "success");
      } else {
        aclStatusMap.put("status", "error");
        // This endpoint reports problems under the key "msg", not "message" as the other endpoints
        // do.
        aclStatusMap.put("msg", " Unable to fetch node builds");
      }
    } catch (Exception e) {
      ACLLogger.log(40000, className, "getBuildDataForNodes", "Error occured in getting build Infos ", e);
      // Any exception, including one from the handler, gives the same "error" and "msg" pair as a
      // missing parameter.
      aclStatusMap.clear();
      aclStatusMap.put("status", "error");
      aclStatusMap.put("msg", " Unable to fetch node builds");

    }
    return aclStatusMap;
  }
}
