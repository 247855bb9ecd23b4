/*
 * Calls the /acl REST services as the web client does and checks their answers and refusals.
 * Service objects are built directly and given a request by setting their requestContext field
 * through reflection. The request, servlet context and JAX-RS request are JDK dynamic proxies that
 * answer only the header or attribute methods used here. Setup switches the Hibernate default
 * schema to a timestamped PostgreSQL schema and puts a new AccessControlList on
 * DashboardServerStartup; teardown restores both and drops the schema. Two helpers turn on session
 * checks and place a work profile manager script in the work path for the length of one job, then
 * undo it.
 */
package com.dorrerio.gui.server.acl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.acl.dto.ACLCapabilityDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.utils.ACLHibernateUtils;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.Config;
import pac1.Bean.acl.main.UserSessionHandler;

/**
 * The /acl REST services for capabilities, groups and users as the web client calls them (a
 * cctx header with the product key), on PostgreSQL in a schema of their own, dropped at the end.
 */
public class ACLServicesTest
{
  private static final String URL = "jdbc:postgresql://localhost:5432/test";
  private static final String SCHEMA = "acl_svc_test_" + System.currentTimeMillis();
  private static String oldSchema;
  /**
   * The startup access control list as it was before this class; teardown puts it back, since
   * setup replaces it and one test briefly sets it to null.
   */
  private static AccessControlList oldAcl;

  /**
   * The shared request: getHeader returns a cctx JSON with an admin product key and user admin,
   * whatever header is asked for; every other method returns null.
   */
  private static final HttpServletRequest REQUEST = (HttpServletRequest) Proxy.newProxyInstance(ACLServicesTest.class.getClassLoader(),
      new Class<?>[]{HttpServletRequest.class}, (proxy, method, args) -> method.getName().equals("getHeader") ? "{\"pk\":\"admin:pk1\",\"u\":\"admin\"}" : null);

  /** A request whose cctx header names this product key and user. */
  private static HttpServletRequest request(String productKey, String user)
  {
    return (HttpServletRequest) Proxy.newProxyInstance(ACLServicesTest.class.getClassLoader(), new Class<?>[]{HttpServletRequest.class},
        (proxy, method, args) -> method.getName().equals("getHeader") ? "{\"pk\":\"" + productKey + "\",\"u\":\"" + user + "\"}" : null);
  }

  private static <T> T withRequest(T service, HttpServletRequest request) throws Exception
  {
    // getDeclaredField searches only the service's own class, so requestContext must be declared
    // there and not in a superclass.
    java.lang.reflect.Field field = service.getClass().getDeclaredField("requestContext");
    field.setAccessible(true);
    field.set(service, request);
    return service;
  }

  /**
   * Lets a lambda body throw checked exceptions, which a Runnable could not.
   */
  private interface Job
  {
    void run() throws Exception;
  }

  /** Runs the job with the setting securityEnableMode at 1 (log-in sessions checked), then puts the setting back. */
  private static void withSecurity(Job job) throws Exception
  {
    Config.getValue("securityEnableMode");
    String old = Config.configProp.getProperty("securityEnableMode");
    Config.configProp.setProperty("securityEnableMode", "1");
    try
    {
      job.run();
    }
    finally
    {
      // A setting that was absent is removed again instead of being left at 1, so later tests see
      // the configuration as it was.
      if (old == null)
        Config.configProp.remove("securityEnableMode");
      else
        Config.configProp.setProperty("securityEnableMode", old);
    }
  }

  private static ServletContext context()
  {
    // Each context keeps its attributes in its own map, so sessions registered in one context are
    // not seen in another; getAttribute and setAttribute are the only methods that act, and all
    // others return null.
    HashMap<String, Object> attributes = new HashMap<String, Object>();
    return (ServletContext) Proxy.newProxyInstance(ACLServicesTest.class.getClassLoader(), new Class<?>[]{ServletContext.class}, (proxy, method, args) -> {
      if (method.getName().equals("getAttribute"))
        return attributes.get(args[0]);
      if (method.getName().equals("setAttribute"))
        attributes.put((String) args[0], args[1]);
      return null;
    });
  }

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
    sql("create schema " + SCHEMA);
    oldSchema = System.getProperty("hibernate.default_schema");
    System.setProperty("hibernate.default_schema", SCHEMA);
    ACLHibernateUtils.getSessionFactory().close();
    // The tests read privileges through this startup list, so it is replaced with one made after
    // the schema switch.
    oldAcl = DashboardServerStartup.accessControlList;
    DashboardServerStartup.accessControlList = new AccessControlList();
  }

  @AfterClass
  public static void dropSchema() throws Exception
  {
    DashboardServerStartup.accessControlList = oldAcl;
    ACLHibernateUtils.getSessionFactory().close();
    if (oldSchema == null)
      System.clearProperty("hibernate.default_schema");
    else
      System.setProperty("hibernate.default_schema", oldSchema);
    sql("drop schema " + SCHEMA + " cascade");
  }

  private static <T> T withRequest(T service) throws Exception
  {
    return withRequest(service, REQUEST);
  }

  /**
   * Pairs the arguments as key, value, key, value; e.g. map("name", "operators", "capabilities",
   * ids) gives two entries. An odd count fails on the last key with
   * ArrayIndexOutOfBoundsException.
   */
  private static HashMap<String, Object> map(Object... keyValues)
  {
    HashMap<String, Object> map = new HashMap<String, Object>();
    for (int i = 0; i < keyValues.length; i += 2)
      map.put((String) keyValues[i], keyValues[i + 1]);
    return map;
  }

  @Test
  public void capabilityGroupAndUser() throws Exception
  {
    ACLCapabilityService capabilities = withRequest(new ACLCapabilityService());
    ACLGroupService groups = withRequest(new ACLGroupService());
    ACLUserService users = withRequest(new ACLUserService());

    ACLCapabilityDTO cap = new ACLCapabilityDTO();
    cap.setCapabilityName("Operator");
    cap.setCapabilityType("Custom");
    HashMap<String, ArrayList<HashMap<String, Object>>> permissions = new HashMap<String, ArrayList<HashMap<String, Object>>>();
    permissions.put("resTableData", new ArrayList<HashMap<String, Object>>(Arrays.asList(map("component", "WebDashboard", "feature", "Compare", "element", "ALL", "permission", 6))));
    cap.setPermissions(permissions);
    assertEquals(0, capabilities.saveCapability(new ArrayList<ACLCapabilityDTO>(Arrays.asList(cap)), null).getStatusCode());
    assertTrue(capabilities.getAllCapabilities(null).getData().toString().contains("Operator"));
    int capId = ACLQueries.getCapabilityByName("Operator").getCapabilityId();

    ACLUserGroupMapContainer groupContainer = new ACLUserGroupMapContainer();
    groupContainer.setGroupList(new ArrayList<HashMap<String, Object>>(Arrays.asList(map("name", "operators", "capabilities", Arrays.asList(capId)))));
    assertEquals(0, groups.saveGroups(groupContainer, null, null).getStatusCode());
    assertTrue(groups.getAllGroup(null, "admin").getData().toString().contains("operators"));
    int groupId = ACLQueries.getGroupByGroupName("operators").getGroupId();

    ACLUserGroupMapContainer userContainer = new ACLUserGroupMapContainer();
    userContainer.setUserList(new ArrayList<HashMap<String, Object>>(Arrays.asList(map("name", "bob", "password", "pw", "groups", Arrays.asList(groupId)))));
    assertEquals(0, users.saveUser(userContainer, null).getStatusCode());
    assertTrue(users.getAllUser(null, context()).getData().toString().contains("bob"));
    // The user's capabilities come through its group, so the list holds just Operator.
    assertEquals(Arrays.asList("Operator"), users.gettingUserCapabilites("bob", null).getUserCapabilities());
    assertEquals(6, DashboardServerStartup.accessControlList.getAccessPrivilegesForUser("bob").getFeatureAccessibility("WebDashboard", "Compare"));

    // Deleting the capability takes it out of the group; then the group and the user go.
    assertEquals(0, capabilities.deleteCapability(capId, null).getStatusCode());
    // Once the capability is deleted, the user's capability list is empty while the user and the
    // group still exist.
    assertEquals(0, ((List<?>) users.gettingUserCapabilites("bob", null).getUserCapabilities()).size());
    assertEquals(0, groups.deleteGroup(groupId, null).getStatusCode());
    assertEquals(0, users.deleteUser(ACLQueries.getUserByUserName("bob").getUserId(), null, context()).getStatusCode());
    assertEquals(null, ACLQueries.getUserByUserName("bob"));
  }

  @Test
  public void refusals() throws Exception
  {
    ACLCapabilityService capabilities = withRequest(new ACLCapabilityService());
    // An empty capability list and an empty user container are refused with 102, and an id with no
    // stored row with 106.
    assertEquals(102, capabilities.saveCapability(new ArrayList<ACLCapabilityDTO>(), null).getStatusCode());
    assertEquals(106, capabilities.deleteCapability(987654, null).getStatusCode());
    assertEquals(106, withRequest(new ACLGroupService()).deleteGroup(987654, null).getStatusCode());
    assertEquals(102, withRequest(new ACLUserService()).saveUser(new ACLUserGroupMapContainer(), null).getStatusCode());

    AccessControlList acl = DashboardServerStartup.accessControlList;
    // With no startup access control list, listing capabilities answers 101; the finally block
    // puts the list back so later tests still have one.
    DashboardServerStartup.accessControlList = null;
    try
    {
      assertEquals(101, capabilities.getAllCapabilities(null).getStatusCode());
    }
    finally
    {
      DashboardServerStartup.accessControlList = acl;
    }
  }

  @Test
  public void accountListOfAllAccountsOnlyForAnAdmin() throws Exception
  {
    EnterpriseNodeService enterprise = new EnterpriseNodeService();
    // The answers are JSON strings: a cctx with a non-admin product key gets a failure status for
    // the list of all accounts, and the admin's key gets a success.
    String notAdmin = enterprise.getAccountLists(true, null, null, header("{\"pk\":\"carol:127.0.0.1:t1\",\"u\":\"carol\"}"));
    assertTrue(notAdmin, notAdmin.contains("\"status\":\"failure\""));
    String admin = enterprise.getAccountLists(true, null, null, header("{\"pk\":\"Dorrerio:127.0.0.1:t1\",\"u\":\"Dorrerio\"}"));
    assertTrue(admin, admin.contains("\"status\":\"success\""));
  }

  @Test
  public void extLinkPrivilegesOnlyForALiveSessionOfThatUser() throws Exception
  {
    ServletContext context = context();
    // Two sessions are registered in one context; ext link authentication succeeds only for a
    // registered session id that belongs to the named user.
    new UserSessionHandler("Dorrerio:127.0.0.1:t1", context).registerUserSessionInfo(new ArrayList<String>());
    new UserSessionHandler("carol:127.0.0.1:t2", context).registerUserSessionInfo(new ArrayList<String>());
    ACLUserService users = new ACLUserService();
    assertEquals("Success", users.authenticateExtLink("productui", "Dorrerio", context, REQUEST, "Dorrerio:127.0.0.1:t1", null, "false").get("status"));
    assertEquals("no session", "Fail", users.authenticateExtLink("productui", "Dorrerio", context, REQUEST, "Dorrerio:127.0.0.1:t9", null, "false").get("status"));
    assertEquals("another user's session", "Fail", users.authenticateExtLink("productui", "Dorrerio", context, REQUEST, "carol:127.0.0.1:t2", null, "false").get("status"));
  }

  @Test
  public void scenarioAndProjectListsOfAnotherUserOnlyForAnAdmin() throws Exception
  {
    // With session checks on, a non-admin caller gets null for another user's scenario and project
    // lists but an empty list for its own. The admin gets the lists of any user, its own project
    // list holding default/default.
    withSecurity(() -> {
      CommonServices ofCarol = withRequest(new CommonServices(), request("carol:127.0.0.1:t2", "carol"));
      assertEquals(null, ofCarol.getScenarioList("Dorrerio", null));
      assertEquals(null, ofCarol.getProjectSubProjectList("Dorrerio", null));
      assertEquals(Arrays.asList(), ofCarol.getScenarioList("carol", null));
      CommonServices ofAdmin = withRequest(new CommonServices(), request("Dorrerio:127.0.0.1:t1", "Dorrerio"));
      assertEquals(Arrays.asList("default/default"), ofAdmin.getProjectSubProjectList("Dorrerio", null));
      assertEquals(Arrays.asList(), ofAdmin.getProjectSubProjectList("carol", null));
    });
  }

  @Test
  public void removeAllSessionOnlyByAnAccessControlAdmin() throws Exception
  {
    ServletContext context = context();
    new UserSessionHandler("carol:127.0.0.1:t2", context).registerUserSessionInfo(new ArrayList<String>());
    withSecurity(() -> {
      ACLUserService ofCarol = withRequest(new ACLUserService(), request("carol:127.0.0.1:t2", "carol"));
      // The non-admin's call to remove all sessions leaves its session valid, and its session
      // listing is null. The admin's listing holds that session, and the admin's removal ends it.
      ofCarol.removeAllSession(null, context);
      assertTrue("a user without the access control right keeps the sessions", new UserSessionHandler("carol:127.0.0.1:t2", context).isValidSession());
      assertEquals(null, ofCarol.getUserSession(null, context));
      ACLUserService ofAdmin = withRequest(new ACLUserService(), request("Dorrerio:127.0.0.1:t1", "Dorrerio"));
      assertTrue(ofAdmin.getUserSession(null, context).getHmUniqueUserInfo().containsKey("carol:127.0.0.1:t2"));
      ofAdmin.removeAllSession(null, context);
      assertEquals(false, new UserSessionHandler("carol:127.0.0.1:t2", context).isValidSession());
    });
  }

  /** Runs the job with a work profile manager (nsu_wp_mgr) in the work path that lists one profile, profileOf_<user>. */
  private static void withProfileManager(Job job) throws Exception
  {
    File manager = new File(Config.getWorkPath() + "/bin/nsu_wp_mgr");
    // The script prints profileOf_ followed by its fourth argument, then |1, so each answer names
    // the user the manager was asked about. A file already at this path is overwritten and, in the
    // finally block, deleted.
    Files.write(manager.toPath(), "#!/bin/sh\necho \"profileOf_$4|1\"\n".getBytes());
    manager.setExecutable(true);
    try
    {
      job.run();
    }
    finally
    {
      manager.delete();
    }
  }

  @Test
  public void workProfilesOfAnotherUserOnlyForAnAdmin() throws Exception
  {
    com.dorrerio.gui.server.webdashboard.services.CommonServices commons = new com.dorrerio.gui.server.webdashboard.services.CommonServices();
    withProfileManager(() -> withSecurity(() -> {
      // The session in the product key decides: a non-admin session asking for another user gets
      // null, by a Base64 cctx or by user and session arguments alike, while an admin session gets
      // the other user's profile.
      assertEquals(null, commons.getProfileName(Base64.getEncoder().encodeToString("{\"pk\":\"carol:127.0.0.1:t2\",\"u\":\"Dorrerio\"}".getBytes()), null, null, null));
      assertEquals(null, commons.getProfileName(null, null, "Dorrerio", "carol:127.0.0.1:t2"));
      assertTrue(commons.getProfileName(null, null, "carol", "carol:127.0.0.1:t2").toString().contains("profileOf_carol"));
      assertTrue(commons.getProfileName(Base64.getEncoder().encodeToString("{\"pk\":\"Dorrerio:127.0.0.1:t1\",\"u\":\"carol\"}".getBytes()), null, null, null).toString().contains("profileOf_carol"));
    }));
  }

  @Test
  public void extLinkAnswerHoldsTheUsersWorkProfiles() throws Exception
  {
    ServletContext context = context();
    new UserSessionHandler("Dorrerio:127.0.0.1:t1", context).registerUserSessionInfo(new ArrayList<String>());
    // The ext link answer carries, under profileList, the profile the script prints for the
    // authenticated user.
    withProfileManager(() -> assertTrue(String.valueOf(new ACLUserService().authenticateExtLink("productui", "Dorrerio", context, REQUEST, "Dorrerio:127.0.0.1:t1", null, "false")
        .get("profileList")).contains("profileOf_Dorrerio")));
  }

  /** A JAX-RS request whose cctx header is this. */
  private static ContainerRequestContext header(String cctx)
  {
    // getHeaderString returns this cctx for any header name; every other method returns null.
    return (ContainerRequestContext) Proxy.newProxyInstance(ACLServicesTest.class.getClassLoader(), new Class<?>[]{ContainerRequestContext.class},
        (proxy, method, args) -> method.getName().equals("getHeaderString") ? cctx : null);
  }
}
