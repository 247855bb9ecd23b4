/*
 * Reads and writes the accounts, projects and project clusters of the enterprise view, using the
 * Hibernate session of AclDAO. Writes run begin, work, then commit, with rollback on failure and
 * close in finally. Reads return empty or partial results after logging a failure. validateAccount
 * and validateProject check input and return a message, and saveAccount and saveProject then copy
 * the fields onto a stored or new entity. Licences come from the licence client's registerAccount
 * call, which puts the licence on the project object. Project keys are random UUIDs stored through
 * the session.
 */
package com.dorrerio.acl.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.hibernate.Criteria;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.model.ProjectCluster;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.license.licenseClient.dto.ResponsePayload;
import com.license.licenseClient.services.AccountDetails;

/**
 * Accounts, projects and project clusters (access points) of the enterprise view. Licences are
 * the licence server's to grant: they are asked of it through the licence client, and a refusal
 * leaves the project without one.
 */
public class ACLEnterpriseNodesHandler extends AclDAO
{
  private static final String className = "ACLEnterpriseNodesHandler";

  /** Project clusters of all projects, or of the projects of the account of the domain. */
  public ArrayList<ProjectCluster> getAllProjectCLusterFromDB(String domainName)
  {
    ArrayList<ProjectCluster> clusters = new ArrayList<ProjectCluster>();
    try
    {
      // Clusters are filtered in memory. With a domain given, a cluster whose project or account
      // is missing is left out. If loading fails, the clusters collected so far are still
      // returned.
      for(Object obj : getSession().createCriteria(ProjectCluster.class).list())
      {
        ProjectCluster cluster = (ProjectCluster)obj;
        Account account = cluster.getProject() == null ? null : cluster.getProject().getAccount();
        if(domainName == null || (account != null && domainName.equals(account.getAccountDomain())))
          clusters.add(cluster);
      }
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "getAllProjectCLusterFromDB", "Exception :-", ex);
    }
    finally
    {
      close();
    }
    return clusters;
  }

  /** The project clusters of the groups, in projectClusterList. */
  public ACLUserGroupMapContainer ProjectCluserForUser(ArrayList<String> groupNameList)
  {
    ACLUserGroupMapContainer container = new ACLUserGroupMapContainer();
    ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    HashSet<Integer> seen = new HashSet<Integer>();
    // Unknown groups and groups without clusters are skipped.
    for(String groupName : groupNameList)
    {
      ACLGroup group = ACLQueries.getGroupByGroupName(groupName);
      if(group == null || group.getProjectClusters() == null)
        continue;
      for(ProjectCluster cluster : group.getProjectClusters())
      {
        // A cluster reached through several groups is listed once, with the entry from the first
        // group that names it.
        if(!seen.add(cluster.getClusterId()))
          continue;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("clusterId", cluster.getClusterId());
        map.put("externalDomain", cluster.getExternalDomain());
        map.put("uiExternalDomain", cluster.getUiExternalDomain());
        map.put("uiPort", cluster.getUiPort());
        map.put("activeFlag", cluster.getActiveFlag());
        map.put("isMaster", cluster.getIsMaster());
        map.put("projectName", cluster.getProject() == null ? null : cluster.getProject().getProjectName());
        list.add(map);
      }
    }
    container.setProjectClusterList(list);
    return container;
  }

  /** {"domainName": the domain of the user's account} or, for a user "name@domain", that domain; null for an unknown user. */
  public HashMap<String, Object> getDomainNameForUser(String userName)
  {
    ACLUser user = ACLQueries.getUserByUserName(userName);
    if(user == null)
      return null;
    HashMap<String, Object> map = new HashMap<String, Object>();
    if(user.getAccount() != null)
      map.put("domainName", user.getAccount().getAccountDomain());
    else if(userName.contains("@"))
      map.put("domainName", userName.split("@")[1]);
    else
      return null;
    map.put("status", 0);
    return map;
  }

  /** All accounts, or those of the domain. */
  @SuppressWarnings("unchecked")
  public ArrayList<Account> getAccountList(String domainName)
  {
    ArrayList<Account> accounts = new ArrayList<Account>();
    try
    {
      // DISTINCT_ROOT_ENTITY removes the repeated accounts that joined collections can produce.
      // The domain filter is applied in memory afterwards.
      for(Account account : (List<Account>)getSession().createCriteria(Account.class).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list())
      {
        if(domainName == null || domainName.equals(account.getAccountDomain()))
          accounts.add(account);
      }
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "getAccountList", "Exception :-", ex);
    }
    finally
    {
      close();
    }
    return accounts;
  }

  public ArrayList<Account> getAccountListById(int accountId)
  {
    ArrayList<Account> accounts = new ArrayList<Account>();
    // Loads every account and keeps those with the id, so the result is empty when none matches.
    for(Account account : getAccountList(null))
    {
      if(account.getAccountId() == accountId)
        accounts.add(account);
    }
    return accounts;
  }

  /** "" when the account can be saved, else why not. */
  public String validateAccount(Account account)
  {
    if(account.getAccountName() == null || account.getAccountName().trim().equals(""))
      return "Account name is missing.";
    for(Account other : getAccountList(null))
    {
      // An account is compared only with others of a different id. Names clash without regard to
      // case, so "Sales" is refused when "sales" exists under another id.
      if(other.getAccountId() != account.getAccountId() && account.getAccountName().equalsIgnoreCase(other.getAccountName()))
        return "Account " + account.getAccountName() + " already exists.";
    }
    return "";
  }

  public boolean saveAccount(Account account)
  {
    try
    {
      begin();
      // An id above 0 that matches nothing is saved as a new account. Each field shown is copied
      // onto the stored entity.
      Account stored = account.getAccountId() > 0 ? (Account)getSession().get(Account.class, account.getAccountId()) : null;
      if(stored == null)
        stored = new Account();
      stored.setAccountName(account.getAccountName());
      stored.setAccountDescription(account.getAccountDescription());
      stored.setAccountDomain(account.getAccountDomain());
      stored.setEmail(account.getEmail());
      stored.setSsoEnabled(account.getSsoEnabled());
      stored.setSsoKey(account.getSsoKey());
      stored.setSsoUrl(account.getSsoUrl());
      stored.setEntityID(account.getEntityID());
      stored.setSpInitiated(account.isSpInitiated());
      getSession().saveOrUpdate(stored);
      commit();
      return true;
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "saveAccount", "Exception :-", ex);
      return false;
    }
    finally
    {
      close();
    }
  }

  /** "" when the project can be saved in the account, else why not. */
  public String validateProject(Project project, Integer accountId)
  {
    if(project.getProjectName() == null || project.getProjectName().trim().equals(""))
      return "Project name is missing.";
    // A null id or an id that matches no account is refused before the name is checked.
    if(accountId == null || getAccountListById(accountId).isEmpty())
      return "Account " + accountId + " does not exist.";
    Project other = ACLQueries.getProjectByName(project.getProjectName());
    // A project with the same name and another id blocks the save. A renamed project is allowed to
    // keep its own name.
    if(other != null && other.getProjectId() != project.getProjectId())
      return "Project " + project.getProjectName() + " already exists.";
    return "";
  }

  public boolean saveProject(Project project, Integer accountId)
  {
    try
    {
      begin();
      Project stored = project.getProjectId() > 0 ? (Project)getSession().get(Project.class, project.getProjectId()) : null;
      if(stored == null)
        stored = new Project();
      stored.setProjectName(project.getProjectName());
      stored.setProjectDescription(project.getProjectDescription());
      stored.setProjectType(project.getProjectType());
      // The account is looked up again in this session, so the project links to the stored
      // account.
      stored.setAccount((Account)getSession().get(Account.class, accountId));
      getSession().saveOrUpdate(stored);
      commit();
      return true;
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "saveProject", "Exception :-", ex);
      return false;
    }
    finally
    {
      close();
    }
  }

  public Project getProjetByID(int projectId)
  {
    return ACLQueries.getProjectByID(projectId);
  }

  /** Gives the project a new project key (an identifier, not a licence). */
  public boolean generateProjectKey(Project project)
  {
    // Sets the key on the object only and always returns true. The list version below stores it.
    project.setProjectKey(UUID.randomUUID().toString());
    return true;
  }

  /** Gives each project of the list a new project key and stores it. */
  public boolean generateProjectKey(ArrayList<Project> projects)
  {
    try
    {
      begin();
      // All projects share one transaction. One missing project rolls back the keys already given
      // and returns false.
      for(Project project : projects)
      {
        Project stored = (Project)getSession().get(Project.class, project.getProjectId());
        if(stored == null)
        {
          rollback();
          return false;
        }
        generateProjectKey(stored);
        getSession().update(stored);
      }
      commit();
      return true;
    }
    catch(Exception ex)
    {
      rollback();
      ACLLogger.log(40000, className, "generateProjectKey", "Exception :-", ex);
      return false;
    }
    finally
    {
      close();
    }
  }

  /** Asks the licence server for the licence of the project; false when it refuses. */
  private boolean requestLicense(Project project)
  {
    ResponsePayload response = new AccountDetails(project.getAccount() == null ? null : project.getAccount().getAccountName(), project.getProjectName(), (short)0, (short)0, true).registerAccount();
    int code = response.getStatus().getStatusCode();
    // Status codes from 200 through 399 count as granted; 201 passes, 404 is refused.
    if(code < 200 || code >= 400)
    {
      ACLLogger.log(40000, className, "requestLicense", "Licence server refused the licence of project " + project.getProjectName() + ", status " + code);
      return false;
    }
    // The licence is the first data element and is set on the project object only. Empty data
    // still counts as granted and leaves the licence unchanged.
    if(!response.getData().isEmpty())
      project.setLicense(response.getData().get(0).toString());
    return true;
  }

  /** The licence of a new project for the licence groups; false when the licence server refuses. */
  public boolean generateLicense(Project project, ArrayList licenseGroups)
  {
    return requestLicense(project);
  }

  public boolean generateLicense(ArrayList<Project> projects)
  {
    boolean granted = true;
    // The loop goes on after a refusal, so every project is asked. The result is false if any
    // project is missing or refused.
    for(Project project : projects)
    {
      Project stored = getProjetByID(project.getProjectId());
      if(stored == null || !requestLicense(stored))
        granted = false;
    }
    return granted;
  }

  /** The licence form of the project: its licence rows; empty while it has no licence. */
  public ArrayList<Object> generateLicenseForm(Integer projectId)
  {
    ArrayList<Object> form = new ArrayList<Object>();
    Project project = getProjetByID(projectId);
    // The form holds at most one element, the licence string.
    if(project != null && project.getLicense() != null && !project.getLicense().equals(""))
      form.add(project.getLicense());
    return form;
  }

  /** A licence is granted by the licence server only: null when it refuses. */
  public String saveLicenseJSON(Integer projectId, String command)
  {
    Project project = getProjetByID(projectId);
    // Returns the licence set on the project by requestLicense. If the licence server returned no
    // data, this is the licence the project already had, which may be null.
    if(project == null || !requestLicense(project))
      return null;
    return project.getLicense();
  }

  /** Sets the status (1 active, 0 disabled) of the account or project. */
  public boolean enableDisableOperation(Integer id, String type, int statusFlag)
  {
    try
    {
      begin();
      // Any type other than "account" is treated as a project. The new status reaches the database
      // through the commit of the loaded entity.
      if("account".equalsIgnoreCase(type))
      {
        Account account = (Account)getSession().get(Account.class, id);
        if(account == null)
          return false;
        account.setStatus(statusFlag);
      }
      else
      {
        Project project = (Project)getSession().get(Project.class, id);
        if(project == null)
          return false;
        project.setStatus(statusFlag);
      }
      commit();
      return true;
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "enableDisableOperation", "Exception :-", ex);
      return false;
    }
    finally
    {
      rollback();
      close();
    }
  }

  /** Deletes the account (when it has no project) or the project: "" when done, else why not. */
  public String deleteOperation(Integer id, String type)
  {
    try
    {
      begin();
      // As above, any type other than "account" means a project. An account that still has
      // projects is refused before anything is deleted.
      Object entity = "account".equalsIgnoreCase(type) ? getSession().get(Account.class, id) : getSession().get(Project.class, id);
      if(entity == null)
        return type + " " + id + " does not exist.";
      if(entity instanceof Account && ((Account)entity).getProjectList() != null && !((Account)entity).getProjectList().isEmpty())
        return "Account has projects, delete them first.";
      getSession().delete(entity);
      commit();
      return "";
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "deleteOperation", "Exception :-", ex);
      // Failures come back as a message, never as an exception.
      return "Error in deleting " + type + ": " + ex.getMessage();
    }
    finally
    {
      rollback();
      close();
    }
  }

  public String getAccountProjectNameByID(Integer id, String type)
  {
    if("account".equalsIgnoreCase(type))
    {
      ArrayList<Account> accounts = getAccountListById(id);
      // A found name gets a trailing space; an unknown id gives "".
      return accounts.isEmpty() ? "" : accounts.get(0).getAccountName() + " ";
    }
    Project project = getProjetByID(id);
    return project == null ? "" : project.getProjectName() + " ";
  }

  /** Build version of each access point (comma separated DNS names), "NA" when none is known. */
  @SuppressWarnings("unchecked")
  public HashMap<String, String> getBuildInfoForProjectClusters(String listOfAccessPoints)
  {
    HashMap<String, String> builds = new HashMap<String, String>();
    try
    {
      List<K8sClusterPod> pods = getSession().createCriteria(K8sClusterPod.class).list();
      // Access point names are trimmed, both for matching and as keys, so "ap1, ap2" gives keys
      // "ap1" and "ap2". If several pods share a DNS name, the last one with a build version wins.
      // If loading fails, the entries made so far are returned.
      for(String accessPoint : listOfAccessPoints.split(","))
      {
        String build = "NA";
        for(K8sClusterPod pod : pods)
        {
          if(accessPoint.trim().equals(pod.getDnsName()) && pod.getBuildVersion() != null)
            build = pod.getBuildVersion();
        }
        builds.put(accessPoint.trim(), build);
      }
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "getBuildInfoForProjectClusters", "Exception :-", ex);
    }
    finally
    {
      close();
    }
    return builds;
  }
}
