/*
 * Tests the enterprise account and project service, the audit log service and the LDAP setting
 * service against PostgreSQL, in a schema created for this class alone. createSchema creates that
 * schema and points hibernate.default_schema at it. It swaps in a new AccessControlList and routes
 * auditLogFilePath to a temporary file. dropSchema undoes each of these steps. The two request
 * proxies stand in for the caller's identity header, one for "admin" and one for the built-in
 * "Dorrerio" user.
 */
package com.dorrerio.gui.server.acl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.ws.rs.container.ContainerRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.utils.ACLHibernateUtils;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.AuditLog.dto.UserActivityLogs;

/**
 * The /acl enterprise (accounts, projects), audit log and LDAP services, on PostgreSQL in a schema
 * of their own (dropped at the end) and an audit log file of their own.
 */
public class EnterpriseAuditLdapServicesTest
{
  private static final String URL = "jdbc:postgresql://localhost:5432/test";
  /**
   * The millisecond suffix gives each run a schema name of its own, so a schema left by an earlier
   * run does not collide with this one.
   */
  private static final String SCHEMA = "acl_ent_test_" + System.currentTimeMillis();
  /**
   * Values from before the run, put back by restore; null means the property was unset.
   */
  private static String oldSchema, oldAuditLog;
  private static AccessControlList oldAcl;
  private static File auditLog;

  /**
   * A dynamic proxy that answers getHeaderString, whatever header is asked for, with a JSON
   * identity holding pk and u for "admin"; every other method answers null.
   */
  private static final ContainerRequestContext REQUEST = (ContainerRequestContext) Proxy.newProxyInstance(EnterpriseAuditLdapServicesTest.class.getClassLoader(),
      new Class<?>[]{ContainerRequestContext.class}, (proxy, method, args) -> method.getName().equals("getHeaderString") ? "{\"pk\":\"admin:pk1\",\"u\":\"admin\"}" : null);
  /** The same from the built-in user, who has the Admin capability. */
  private static final ContainerRequestContext ADMIN_REQUEST = (ContainerRequestContext) Proxy.newProxyInstance(EnterpriseAuditLdapServicesTest.class.getClassLoader(),
      new Class<?>[]{ContainerRequestContext.class}, (proxy, method, args) -> method.getName().equals("getHeaderString") ? "{\"pk\":\"Dorrerio:pk1\",\"u\":\"Dorrerio\"}" : null);

  /**
   * Opens a new connection for each statement, and try-with-resources closes it; any SQL failure
   * is thrown out and fails the setup or teardown that called it.
   */
  private static void sql(String sql) throws Exception
  {
    try (Connection con = DriverManager.getConnection(URL, "postgres", ""); Statement st = con.createStatement())
    {
      st.execute(sql);
    }
  }

  @BeforeClass
  public static void createSchema() throws Exception
  {
    // The schema must exist before the property that points Hibernate at it is set.
    sql("create schema " + SCHEMA);
    oldSchema = System.getProperty("hibernate.default_schema");
    System.setProperty("hibernate.default_schema", SCHEMA);
    // The factory is closed only after the schema property changes, so the factory that had been
    // built is not kept in use.
    ACLHibernateUtils.getSessionFactory().close();
    oldAcl = DashboardServerStartup.accessControlList;
    // The startup's static access control list is replaced; the old one is kept in oldAcl for
    // dropSchema.
    DashboardServerStartup.accessControlList = new AccessControlList();
    auditLog = File.createTempFile("audit", ".log");
    oldAuditLog = System.getProperty("auditLogFilePath");
    System.setProperty("auditLogFilePath", auditLog.getPath());
  }

  private static void restore(String key, String value)
  {
    // A null value means the property was absent before the run, so it is cleared rather than set.
    if (value == null)
      System.clearProperty(key);
    else
      System.setProperty(key, value);
  }

  @AfterClass
  public static void dropSchema() throws Exception
  {
    // Teardown mirrors the setup: the static list and the factory are reset before the properties,
    // and the schema is dropped last.
    DashboardServerStartup.accessControlList = oldAcl;
    ACLHibernateUtils.getSessionFactory().close();
    restore("hibernate.default_schema", oldSchema);
    restore("auditLogFilePath", oldAuditLog);
    auditLog.delete();
    // Cascade also drops any tables and rows the tests left in the schema.
    sql("drop schema " + SCHEMA + " cascade");
  }

  @Test
  public void accountAndProject() throws Exception
  {
    EnterpriseNodeService service = new EnterpriseNodeService();
    Account account = new Account();
    account.setAccountName("acme");
    account.setAccountDomain("acme.com");
    assertTrue(service.saveAccount("admin:pk1", account).contains("success"));
    // Saving the same account a second time is refused with "already exists".
    assertTrue(service.saveAccount("admin:pk1", account).contains("already exists"));
    String accounts = service.getAccountLists(true, null, null, ADMIN_REQUEST);
    assertTrue(accounts, accounts.contains("\"accountName\":\"acme\""));
    // The id is read back through the handler by the account's domain, taking the first match.
    int accountId = service.aclEnterpriseNodesHandler.getAccountList("acme.com").get(0).getAccountId();

    Project project = new Project();
    project.setProjectName("shop");
    assertTrue(service.saveProject(null, accountId, project, REQUEST).contains("success"));
    int projectId = ACLQueries.getProjectByName("shop").getProjectId();
    assertTrue(service.generateProjectKey("admin:pk1", new ArrayList<Project>(Arrays.asList(ACLQueries.getProjectByName("shop")))).contains("success"));
    assertTrue(ACLQueries.getProjectByName("shop").getProjectKey() != null);

    // An account with a project is not deleted; deactivation and deleting the project first are.
    assertTrue(service.saasOperations("admin:pk1", accountId, "account", 2).contains("delete them first"));
    assertTrue(service.saasOperations("admin:pk1", accountId, "account", 0).contains("success"));
    assertEquals(0, service.aclEnterpriseNodesHandler.getAccountListById(accountId).get(0).getStatus());
    assertTrue(service.saasOperations("admin:pk1", projectId, "project", 2).contains("success"));
    assertTrue(service.saasOperations("admin:pk1", accountId, "account", 2).contains("success"));
    // With a null filter no account remains once the only one is deleted.
    assertTrue(service.aclEnterpriseNodesHandler.getAccountList(null).isEmpty());
  }

  @Test
  public void auditLogReadsWhatIsLogged() throws Exception
  {
    AuditLogService service = new AuditLogService();
    // Writes one entry for "carol" to the temporary audit log file.
    service.getUserLogs("carol", "Dashboard", "10.0.0.9", "opened a favorite", "Open");
    HashMap<String, Object> attributes = new HashMap<String, Object>();
    attributes.put("userSessionInfo", "{\"hmUniqueUserInfo\":{}}");
    // Only getAttribute is answered, from the map, so the service sees a session info with no
    // unique users.
    ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ServletContext.class},
        (proxy, method, args) -> method.getName().equals("getAttribute") ? attributes.get(args[0]) : null);

    // The default user (all capabilities) sees every user's entries, the opening of the audit log
    // is logged in turn; a user without "Show AuditLog For All" sees only their own.
    AuditLogDTO dto = service.getDefaultLogsForUser("Dorrerio:pk1", null, null, "Dashboard", context);
    assertEquals(1, dto.getLogs().size());
    UserActivityLogs entry = dto.getLogs().get(0);
    assertEquals("carol", entry.getUserName());
    assertEquals("opened a favorite", entry.getDescription());
    // Opening the audit log module logs that opening itself, so the first entry now belongs to
    // "Dorrerio".
    assertEquals("Dorrerio", service.getDefaultLogsForUser("Dorrerio:pk1", null, null, "Dashboard-Audit Log", context).getLogs().get(0).getUserName());
    assertEquals(0, service.getDefaultLogsForUser("admin:pk1", null, null, "Dashboard", context).getLogs().size());
  }

  @Test
  public void ldapWithoutServerIsAnError()
  {
    // No LDAP server is configured here (settings ldapUrl, ...): the look-ups answer with errors.
    LDAPSettingService service = new LDAPSettingService();
    assertEquals(103, service.getLdapGroupOfUser("bob").getStatusCode());
    // The group listing reports its failure through the "status" key rather than by throwing.
    assertEquals("error", service.getListOfGroupsInLdap().get("status"));
  }
}
