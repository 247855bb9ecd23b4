/*
 * Serves REST endpoints under "/EnterPrise" for the enterprise dashboard: listing project
 * clusters, accounts, domains and node builds; saving accounts and projects; generating project
 * keys, license ids and license forms; and enabling, disabling or deleting accounts and projects.
 * Each endpoint passes its inputs to the one shared ACLEnterpriseNodesHandler and wraps the result
 * in an ACLStatusDTO, a HashMap, or a JSON string built with the Gson from ACLCommonUtils. A
 * productKey is read as colon-separated text whose first field is the account name. After a
 * successful call, several endpoints write a CavAuditLogger entry inside a nested try, so a failed
 * audit is only logged and leaves the response unchanged.
 */
package com.dorrerio.gui.server.acl.services;

import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLEnterpriseNodesHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.utils.ACLCommonUtils;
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
import javax.ws.rs.core.MediaType;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.acl.dto.SAASReqDTO;
import pac1.Bean.rptUtilsBean;

@Path("/EnterPrise")
public class EnterpriseNodeService
{
  /**
   * Source tag passed to every ACLLogger call in this class.
   */
  private static final String className = "EnterpriseNodeService";
  /**
   * The single handler that every endpoint method calls for its lookups and writes.
   */
  ACLEnterpriseNodesHandler aclEnterpriseNodesHandler = new ACLEnterpriseNodesHandler();

  /**
   * Returns the project clusters for the domain part of username. When username has no '@', which
   * includes the default value "username", the handler is called with a null domain.
   */
  @GET
  @Compress
  @Path("/getProjectClusterList")
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO getListOfProjectClusters(@QueryParam("productKey") String productKey, @DefaultValue("username") @QueryParam("username") String username)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    String domainName = null;
    try
    {
      // The domain is always index 1 of the split. For example, "u@d" gives "d" and "u@d@x" also
      // gives "d". A username that is only "u@" has no index 1, so the exception is logged by the
      // outer catch and the DTO is returned without data.
      if (username.contains("@"))
      {
        String[] userNameAndDomain = username.split("@");
        domainName = userNameAndDomain[1];
      }
      // The data is set before the audit step, so the nested catch below can never remove it from
      // the response.
      statusDTO.setData(aclEnterpriseNodesHandler.getAllProjectCLusterFromDB(domainName));
      
      try
      {
        // Auditing needs a productKey. The account name is the text before the first ':', for
        // example "acme:p:1" gives "acme", or the whole key if it has no colon.
        if(productKey !=null)
        {
          String splitedProductKey[]=productKey.split(":");
          String accountName =splitedProductKey[0];
          String module = rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Enterprise_Home");
          CavAuditLogger.log(3,accountName, productKey, module, ActivityName.ENTERPRISE_OPEN.getActivityName(), "ProjectClusters Fetched");                            
        }
      }
      catch(Exception e)
      {
        // An audit failure is logged together with its exception, and the cluster data is still
        // returned.
        ACLLogger.log(40000,className,"getListOfProjectClusters","Not able to audit this request.", e);
      }

    }
    catch (Exception e)
    {
      // Errors are logged and the DTO is returned without data instead of being turned into an
      // HTTP error.
      ACLLogger.log(40000,className,"getListOfProjectClusters","Error occured Twhile fetching project cluster list. "+e);
    }
    return statusDTO;
  }

  /**
   * Finds the groups that AccessPrivileges holds for the account named in productKey, then asks
   * the handler for the project clusters mapped to those groups.
   */
  @GET
  @Compress
  @Path("/getProjectClusersForUser")
  @Produces(MediaType.APPLICATION_JSON)
  public ACLStatusDTO getProjectClusersForUser(@QueryParam("productKey") String productKey)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    ACLUserGroupMapContainer projectCLusterList = null;
    try
    {
      // The account name is the first ':'-separated field, and it is what AccessPrivileges is
      // built from.
      String[] splitedProductKey=productKey.split(":");
      String accountName =splitedProductKey[0];
      AccessPrivileges privileges = new AccessPrivileges(accountName);
      ArrayList<String> groupNameList=privileges.getGroupNameList();
      // With a null or empty group list the handler is not called, so the DTO carries null data
      // and the call still counts as success.
      if(groupNameList!=null && groupNameList.size()!=0)
        projectCLusterList = aclEnterpriseNodesHandler.ProjectCluserForUser(groupNameList);
      statusDTO.setData(projectCLusterList);
      try
      {
        if(productKey !=null)
        {
          String splitedProductKey1[]=productKey.split(":");
          String accountNameForAudit =splitedProductKey1[0];
          String module = rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Enterprise_Home");
          CavAuditLogger.log(3,accountNameForAudit, productKey, module, ActivityName.ENTERPRISE_OPEN.getActivityName(), "User_ProjectClusters Fetched");                            
        }
      }
      catch(Exception e)
      {
        ACLLogger.log(40000,className,"getProjectClusersForUser","Not able to audit this request.", e);
      }

    }
    catch (Exception e)
    {
      // The productKey is included in the log so that a failing account can be traced.
      ACLLogger.log(40000,className,"getProjectClusersForUser","Error occured while fetching project cluster for user. Productkey= "+productKey+" "+e);
    }
    return statusDTO;
  }
  
  /**
   * Looks up the domain information for the user named in the POST body. The handler's map is
   * returned as it is. If the handler throws, the method returns null.
   */
  @POST
  @Path("/getDomainNameForSaasUser")
  @Produces(MediaType.APPLICATION_JSON) 
  public HashMap<String, Object> getdomainName(@QueryParam("requestForAccountDomain") boolean requestForAccountDomain, SAASReqDTO saasReqDTO)
  {
    HashMap<String, Object> domainName=null;
    String userName=saasReqDTO.getUserName();
    try
    {
      domainName = aclEnterpriseNodesHandler.getDomainNameForUser(userName);
      
      // A null result from the handler becomes a map holding only status 120, so the client gets a
      // status instead of an empty body.
      if(domainName==null)
      {
        domainName=new HashMap<String, Object>();
        domainName.put("status", 120);
      }

      
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"getdomainName","Error occured while fetching domain name for user: "+userName+". "+e);
    }
    
    return domainName;
  }
  
  /**
   * Returns the account list for username's domain as a JSON string. The status is "success",
   * "failure" or "error", and a successful list sits under the key "acountList" exactly as
   * spelled.
   */
  @GET
  @Compress
  @Path("/getAccountLists")
  @Produces(MediaType.APPLICATION_JSON)
  public String getAccountLists(@QueryParam("productKey") String productKey, @DefaultValue("username") @QueryParam("username") String username)
  {
    // The start time for the duration that is logged at the end. It is logged on every outcome
    // because this method has no early return.
    long stTime = System.currentTimeMillis();
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    try
    {
      ArrayList<Account> accountList = null;
      String domainName = null;
      // The domain is taken the same way as in getListOfProjectClusters: no '@' means a null
      // domain.
      if (username.contains("@"))
      {
        String[] userNameAndDomain = username.split("@");
        domainName = userNameAndDomain[1];
      }
      accountList = aclEnterpriseNodesHandler.getAccountList(domainName);
      // Only a null list counts as failure. An empty list is still reported as "success".
      if (accountList != null)
      {
        resultMap.put("status", "success");
        resultMap.put("acountList", accountList);
      }
      else
      {
        resultMap.put("status", "failure");
        resultMap.put("message", "No account found in DB");
      }
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"getAccountLists","Error occured while fetching Account list. "+e);
      // Clearing first means the error response never mixes in keys from the branch that was
      // running.
      resultMap.clear();
      e.printStackTrace();
      resultMap.put("status", "error");
      resultMap.put("message", e.getMessage());
    }
    ACLLogger.log(20000,className,"getAccountLists","fetching Account list took "+(System.currentTimeMillis() - stTime)+" ms");
    // The map is serialized here with the shared Gson, so the client receives a ready JSON string.
    return ACLCommonUtils.getGsonWithExclude().toJson(resultMap);
  }

  /**
   * Validates the account, saves it, and on success audits it as a creation or a modification.
   * Every reply is a JSON string with a status and, except on success, a message.
   */
  @POST
  @Path("/saveAccount")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String saveAccount(@QueryParam("productKey") String productKey, Account accountObj)
  {
    long stTime = System.currentTimeMillis();
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    // This id decides the audit type below: 0 means a new account and any other value means an
    // update.
    int accountId = accountObj.getAccountId();
    try
    {
      String errorInInput = aclEnterpriseNodesHandler.validateAccount(accountObj);
      // validateAccount returns an empty string when the input is valid. Otherwise its text
      // becomes the failure message, and the early return skips both the save and the timing log.
      if(errorInInput.length() > 0)
      {
        resultMap.put("status", "failure");
        resultMap.put("message", errorInInput);
        return ACLCommonUtils.getGsonWithExclude().toJson(resultMap);
      }
      else if (aclEnterpriseNodesHandler.saveAccount(accountObj))
      {
        resultMap.put("status", "success");
        try
        {
          if(productKey !=null)
          {
            String accountNameData =accountObj.getAccountDomain();
            String productKeyNew=productKey;
            // For example, id 7 is logged as ACCOUNT_MODIFICATION "<domain> account domain
            // updated", and id 0 is logged as ACCOUNT_CREATION "<domain> account domain saved".
            if(accountId != 0)
              CavAuditLogger.log(3,productKeyNew.split(":")[0], productKeyNew, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), ActivityName.ACCOUNT_MODIFICATION.getActivityName(), accountNameData+" account domain updated");
            else
              CavAuditLogger.log(3,productKeyNew.split(":")[0], productKeyNew, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), ActivityName.ACCOUNT_CREATION.getActivityName(), accountNameData+" account domain saved");
          }
        }
        catch(Exception e)
        {
          ACLLogger.log(40000,className,"saveAccount","Not able to audit this request.", e);
        }
      }
      else
      {
        // A false result from the handler is reported as failure with a fixed message. Only a
        // thrown exception produces "error".
        resultMap.put("status", "failure");
        resultMap.put("message", "unable to save account in DB");
      }
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"saveAccount","Error occured while saving Account. "+e);
      resultMap.clear();
      resultMap.put("status", "error");
      resultMap.put("message", e.getMessage());
    }
    ACLLogger.log(20000,className,"saveAccount","saving Account took "+(System.currentTimeMillis() - stTime)+" ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(resultMap);
  }
  
  /**
   * Works like saveAccount for a project. The accountId query parameter is passed to both
   * validation and save alongside the project body.
   */
  @POST
  @Path("/saveProject")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String saveProject(@QueryParam("productKey") String productKey,@QueryParam("accountId") Integer accountId, Project projectObj)
  {
    long stTime = System.currentTimeMillis();
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    // A projectId of 0 is audited as PROJECT_CREATION and any other value as PROJECT_MODIFICATION.
    int projectId = projectObj.getProjectId();
    try
    {
      String errorInInput = aclEnterpriseNodesHandler.validateProject(projectObj,accountId);
      // A non-empty validation message returns at once, so nothing is saved and no timing is
      // logged.
      if(errorInInput.length() > 0)
      {
        resultMap.put("status", "failure");
        resultMap.put("message", errorInInput);
        return ACLCommonUtils.getGsonWithExclude().toJson(resultMap);
      }
      else if (aclEnterpriseNodesHandler.saveProject(projectObj,accountId))
      {
        resultMap.put("status", "success");
        try
        {
          if(productKey !=null)
          {
            String projectName =projectObj.getProjectName();
            String productKeyNew=productKey;
            if(projectId != 0)
              CavAuditLogger.log(3,productKeyNew.split(":")[0], productKeyNew, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), ActivityName.PROJECT_MODIFICATION.getActivityName(), projectName+" Project Name updated");
            else
              CavAuditLogger.log(3,productKeyNew.split(":")[0], productKeyNew, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), ActivityName.PROJECT_CREATION.getActivityName(), projectName+" Project Name saved");
          }
        }
        catch(Exception e)
        {
          ACLLogger.log(40000,className,"saveProject","Not able to audit this request.", e);
        }
      }
      else
      {
        resultMap.put("status", "failure");
        resultMap.put("message", "unable to save project in DB");
      }
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"saveProject","Error occured while saving project. "+e);
      resultMap.clear();
      resultMap.put("status", "error");
      resultMap.put("message", e.getMessage());
    }
    ACLLogger.log(20000,className,"saveProject","saving project took "+(System.currentTimeMillis() - stTime)+" ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(resultMap);
  }

  /**
   * Generates keys for the whole posted list in one handler call. On success it writes one audit
   * entry that names every project in the list.
   */
  @POST
  @Path("/generateProjectKey")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String generateProjectKey(@QueryParam("productKey") String productKey, ArrayList<Project> projectList)
  {
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    long stTime = System.currentTimeMillis();
    // Collects the project names for the audit text. For example, projects "A" and "B" give "A B
    // Project keys generated".
    String projectName = "";
    try
    {
      // The handler's boolean alone decides success or failure. It is not tracked per project.
      if (aclEnterpriseNodesHandler.generateProjectKey(projectList))
      {
        resultMap.put("status", "success");
        try
        {
          if(productKey !=null)
          {
            for(Project project:projectList)
              projectName+=project.getProjectName()+" ";
            String productKeyNew=productKey;
            CavAuditLogger.log(3,productKeyNew.split(":")[0], productKeyNew, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), ActivityName.PROJECT_MODIFICATION.getActivityName(), projectName+"Project keys generated");
          }
        }
        catch(Exception e)
        {
          ACLLogger.log(40000,className,"generateProjectKey","Not able to audit this request.", e);
        }
      }
      else
      {
        resultMap.put("status", "failure");
        resultMap.put("message", "unable to save project key in DB");
      }
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"generateProjectKey","Error occured while fetching Account list. "+e);
      resultMap.clear();
      resultMap.put("status", "error");
      resultMap.put("message", e.getMessage());
    }
    ACLLogger.log(20000,className,"generateProjectKey","generating project key/s took "+(System.currentTimeMillis() - stTime)+" ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(resultMap);
  }

  /**
   * Generates license ids for the posted projects. The reply is only the handler's success or
   * failure, and no audit entry is written.
   */
  @POST
  @Path("/generateLicenseId")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String generateLicenseId(@QueryParam("productKey") String productKey, ArrayList<Project> projectList)
  {
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    long stTime = System.currentTimeMillis();
    try
    {
      if (aclEnterpriseNodesHandler.generateLicense(projectList))
      {
        resultMap.put("status", "success");
      }
      else
      {
        resultMap.put("status", "failure");
        resultMap.put("message", "unable to generate License Id ");
      }
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"generateLicenseId","Error occured while generating LicenseId. "+e);
      resultMap.clear();
      resultMap.put("status", "error");
      resultMap.put("message", e.getMessage());
    }
    ACLLogger.log(20000,className,"generateLicenseId","generating LicenseId key/s took "+(System.currentTimeMillis() - stTime)+" ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(resultMap);
  }

  /**
   * Builds the license form for one project. The map is returned for JAX-RS to serialize, and a
   * non-empty result appears under the key "JSON".
   */
  @GET
  @Path("/getLicenseForm")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object> getLicenseForm(@QueryParam("productKey") String productKey,@QueryParam("projectID") Integer projectID)
  {
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    long stTime = System.currentTimeMillis();
    try
    {
      ArrayList licenseInJSON = aclEnterpriseNodesHandler.generateLicenseForm(projectID);
      // A null or empty form list is reported as "failure" without a message.
      if(licenseInJSON != null && licenseInJSON.size() > 0)
      {
        resultMap.put("status", "success");
        resultMap.put("JSON", licenseInJSON);
        try
        {
          if(productKey !=null)
          {           
            String productKeyNew=productKey;
            // The project name is looked up again by id just for the audit text. Any exception
            // from that lookup lands in the nested catch, and the reply stays "success".
            CavAuditLogger.log(3,productKeyNew.split(":")[0], productKeyNew, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), ActivityName.PROJECT_MODIFICATION.getActivityName(),aclEnterpriseNodesHandler.getProjetByID(projectID).getProjectName()+" project license form generated");
          }
        }
        catch(Exception e)
        {
          ACLLogger.log(40000,className,"getLicenseForm","Not able to audit this request.", e);
        }
      }
      else
      {
        resultMap.put("status", "failure");
      }
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"getLicenseForm","Error occured while fetching Account list. "+e);
      resultMap.clear();
      resultMap.put("status", "error");
      resultMap.put("message", e.getMessage());
    }
    ACLLogger.log(20000,className,"getLicenseForm","generating license form took "+(System.currentTimeMillis() - stTime)+" ms");
    return resultMap;
  }

  /**
   * Stores the raw request body as the license JSON of projectID. A non-null, non-empty string
   * from the handler counts as success.
   */
  @POST
  @Path("/saveLicenseForm")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object> saveLicenseForm(@QueryParam("productKey") String productKey,String JSONStringOfLicense, @QueryParam("projectID") Integer projectID)
  {
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    long stTime = System.currentTimeMillis();
    try
    {
      String data = aclEnterpriseNodesHandler.saveLicenseJSON(projectID, JSONStringOfLicense);
      if(data != null && data.length() >0)
      {
        resultMap.put("status", "success");
        try
        {
          if(productKey !=null)
          {           
            String productKeyNew=productKey;
            CavAuditLogger.log(3,productKeyNew.split(":")[0], productKeyNew, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), ActivityName.PROJECT_MODIFICATION.getActivityName(),aclEnterpriseNodesHandler.getProjetByID(projectID).getProjectName()+" project license form saved");
          }
        }
        catch(Exception e)
        {
          ACLLogger.log(40000,className,"saveLicenseForm","Not able to audit this request.", e);
        }
      }
      else
      {
        // A null or empty result from the handler means the save failed. No message is added.
        resultMap.put("status", "failure");
      }
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"saveLicenseForm","Error occured while fetching Account list. "+e);
      resultMap.clear();
      resultMap.put("status", "error");
      resultMap.put("message", e.getMessage());
    }
    ACLLogger.log(20000,className,"saveLicenseForm","saving license form took "+(System.currentTimeMillis() - stTime)+" ms");
    return resultMap;
  }
  
  /**
   * Applies one operation to an account or project selected by id and type. A statusFlag of 0 or 1
   * sets it inactive or active, 2 deletes it, and the outcome is returned as a JSON string.
   */
  @GET
  @Compress
  @Path("/saasOperations")
  @Produces(MediaType.APPLICATION_JSON)
  public String saasOperations(@QueryParam("productKey") String productKey, @QueryParam("Id") Integer id, @QueryParam("type") String type, @QueryParam("statusFlag") int statusFlag)
  {
    long stTime = System.currentTimeMillis();
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    try
    {
      String auditMessage="";
      String activityName="";
      // statusFlag 0/1 disables/enables the entity, 2 deletes it
      if (statusFlag < 2)
      {
        if (aclEnterpriseNodesHandler.enableDisableOperation(id, type, statusFlag))
        {
          resultMap.put("status", "success");
          if(statusFlag ==1)
          {
            // The text joins the name and the type with no space, for example "Acme" and "account"
            // give "Acmeaccount activated successfully". Any type other than "account" is audited
            // with the PROJECT_* activity names.
            auditMessage=aclEnterpriseNodesHandler.getAccountProjectNameByID(id, type)+type+ " activated successfully";
            if("account".equalsIgnoreCase(type))
              activityName=ActivityName.ACCOUNT_ACTIVATE.getActivityName();
            else
              activityName=ActivityName.PROJECT_ACTIVATE.getActivityName();
          }
          else
          {
            auditMessage=aclEnterpriseNodesHandler.getAccountProjectNameByID(id, type)+type+ " de-activated successfully";
            if("account".equalsIgnoreCase(type))
              activityName=ActivityName.ACCOUNT_DEACTIVATE.getActivityName();
            else
              activityName=ActivityName.PROJECT_DEACTIVATE.getActivityName();
          }
        }
        else
        {
          resultMap.put("status", "failure");
        }
      }
      else if (statusFlag == 2)
      {
        // deleteOperation returns an empty string on success. Otherwise its text becomes the
        // failure message.
        String error = aclEnterpriseNodesHandler.deleteOperation(id, type);
        if(error.length() == 0)
        {
          resultMap.put("status", "success");
          resultMap.put("message", type+" deleted successfully");
          auditMessage=aclEnterpriseNodesHandler.getAccountProjectNameByID(id, type)+type+ " deleted successfully";
          if("account".equalsIgnoreCase(type))
            activityName=ActivityName.ACCOUNT_DELETION.getActivityName();
          else
            activityName=ActivityName.PROJECT_DELETION.getActivityName();
        }
        else
        {
          resultMap.put("status", "failure");
          resultMap.put("message", error);
        }
      }
      // The cast is valid because every status stored here is a String. With a statusFlag above 2
      // no branch runs, the status stays null, the audit is skipped, and the reply is "{}".
      if("success".equalsIgnoreCase((String)resultMap.get("status")) && productKey !=null)
      {
        try
        {
          String productKeyNew=productKey;
          CavAuditLogger.log(3,productKeyNew.split(":")[0], productKeyNew, rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "AccountProjectManagement"), activityName, auditMessage);
        }
        catch(Exception e)
        {
          ACLLogger.log(40000,className,"saveLicenseForm","Not able to audit this request.", e);
        }     
      }
    }
    catch (Exception e)
    {
      ACLLogger.log(40000,className,"saasOperations","Error occured while enable/Disable Account. ",e);
      resultMap.clear();
      resultMap.put("status", "error");
      resultMap.put("message", e.getMessage());
    }
    ACLLogger.log(20000,className,"saasOperations","updating Account took "+(System.currentTimeMillis() - stTime)+" ms");
    return ACLCommonUtils.getGsonWithExclude().toJson(resultMap);
  }

  /**
   * Passes the raw listOfAccessPoints string to the handler and returns its build info under
   * "data". Errors are reported under the key "msg" rather than "message".
   */
  @GET
  @Compress
  @Path("/getBuildInfoForNodes")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Object> getBuildDataForNodes(@QueryParam("listOfAccessPoints") String listOfAccessPoints, @QueryParam("productKey") String productKey) {
      HashMap<String, Object> data = new HashMap<String, Object>();
      try {
    	  ArrayList<HashMap<String, Object>> listInfos = new ArrayList<HashMap<String, Object>>();
    	  // A missing listOfAccessPoints parameter is answered with an error status and no handler
    	  // call.
    	  if(listOfAccessPoints != null){
    		  listInfos = aclEnterpriseNodesHandler.getBuildInfoForProjectClusters(listOfAccessPoints);
    		  data.put("data", listInfos);
    		  data.put("status", "success");
    	  }else{
    		  data.put("status", "error");
    		  data.put("msg", " Unable to fetch node builds");
    	  }
      } catch (Exception e) {
         ACLLogger.log(40000,className,"getBuildDataForNodes", "Error occured in getting build Infos ", e);
         data.put("status", "error");
         data.put("msg", " Unable to fetch node builds");
      }
      return data;
  }
  
}
