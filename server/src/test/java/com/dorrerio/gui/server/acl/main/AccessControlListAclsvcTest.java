/*
 * Tests the access control list against PostgreSQL in a class-wide schema that is created before
 * the tests and dropped, with cascade, after them. The Hibernate default schema property names
 * that schema for the access control queries. Each test saves a custom capability through the
 * capability handler, then a group holding it through the group handler, then a user through the
 * user handler. It then reads the user's privileges back from AccessControlList. Groups refer to
 * capabilities by id and users to groups by id, so each id is looked up by name after its save.
 */
package com.dorrerio.gui.server.acl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.acl.dto.ACLCapabilityDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.main.ACLCapabilityHandler;
import com.dorrerio.acl.main.ACLGroupHandler;
import com.dorrerio.acl.main.ACLUserHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.utils.ACLHibernateUtils;

/**
 * Users, groups and capabilities in PostgreSQL (in a schema of its own, dropped at the end):
 * the privileges and the log in of a user come from the capabilities of its groups.
 */
public class AccessControlListAclsvcTest
{
  private static final String URL = "jdbc:postgresql://localhost:5432/test";
  /**
   * The millisecond timestamp gives each run its own schema name, so leftovers of an earlier run
   * can't clash with it.
   */
  private static final String SCHEMA = "acl_test_" + System.currentTimeMillis();

  private static void sql(String sql) throws Exception
  {
    // Each statement opens and closes its own JDBC connection; only the schema's creation and drop
    // go through here, everything else through the handlers.
    try(Connection con = DriverManager.getConnection(URL, "postgres", ""); Statement st = con.createStatement())
    {
      st.execute(sql);
    }
  }

  @BeforeClass
  public static void createSchema() throws Exception
  {
    // The work path falls back to ../work when the run gives none.
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
    sql("create schema " + SCHEMA);
    System.setProperty("hibernate.default_schema", SCHEMA);
    // a server started by an earlier test may hold a session factory on the default schema
    ACLHibernateUtils.getSessionFactory().close();
  }

  @AfterClass
  public static void dropSchema() throws Exception
  {
    // The factory is closed before the drop, and the property is cleared so later tests go back to
    // the default schema.
    ACLHibernateUtils.getSessionFactory().close();
    System.clearProperty("hibernate.default_schema");
    sql("drop schema " + SCHEMA + " cascade");
  }

  /**
   * One permission row as the capability handler takes it under resTableData, keyed by component,
   * feature, element and permission, e.g. ("WebDashboard", "Compare", "ALL", 6).
   */
  private static HashMap<String, Object> row(String component, String feature, String element, int permission)
  {
    HashMap<String, Object> row = new HashMap<String, Object>();
    row.put("component", component);
    row.put("feature", feature);
    row.put("element", element);
    row.put("permission", permission);
    return row;
  }

  @Test
  public void privilegesAndLoginComeFromTheGroupsCapabilities() throws Exception
  {
    AccessControlList acl = new AccessControlList();
    assertNotNull(ACLQueries.getCapabilityByName("Admin"));
    // The built-in Admin capability is there without any setup, and a null user gets 7 on the
    // AccessControl feature.
    assertEquals(7, acl.getAccessPrivilegesForUser(null).getFeatureAccessibility("ProductUI", "AccessControl"));

    ACLCapabilityDTO cap = new ACLCapabilityDTO();
    cap.setCapabilityName("Viewer");
    cap.setCapabilityType("Custom");
    HashMap<String, ArrayList<HashMap<String, Object>>> permissions = new HashMap<String, ArrayList<HashMap<String, Object>>>();
    // Two rows: Compare at 6 for all elements, and Tree at 4 for element Tier1 only.
    permissions.put("resTableData", new ArrayList<HashMap<String, Object>>(Arrays.asList(row("WebDashboard", "Compare", "ALL", 6), row("WebDashboard", "Tree", "Tier1", 4))));
    cap.setPermissions(permissions);
    ACLStatusDTO status = new ACLStatusDTO();
    new ACLCapabilityHandler(null).saveCapability(new ArrayList<ACLCapabilityDTO>(Arrays.asList(cap)), status);
    // A status code of 0 is how the handlers answer success; the capability's generated id is then
    // read back by its name.
    assertEquals(0, status.getStatusCode());
    ACLCapability viewer = ACLQueries.getCapabilityByName("Viewer");

    ACLUserGroupMapContainer groups = new ACLUserGroupMapContainer();
    HashMap<String, Object> group = new HashMap<String, Object>();
    group.put("name", "viewers");
    group.put("capabilities", new ArrayList<Object>(Arrays.asList(viewer.getCapabilityId())));
    groups.setGroupList(new ArrayList<HashMap<String, Object>>(Arrays.asList(group)));
    assertEquals(0, new ACLGroupHandler().saveAllGroups(groups, null).getStatusCode());

    ACLUserGroupMapContainer users = new ACLUserGroupMapContainer();
    HashMap<String, Object> user = new HashMap<String, Object>();
    user.put("name", "alice");
    user.put("password", "secret");
    user.put("groups", new ArrayList<Object>(Arrays.asList(ACLQueries.getGroupByGroupName("viewers").getGroupId())));
    users.setUserList(new ArrayList<HashMap<String, Object>>(Arrays.asList(user)));
    // SHA-256 is passed as the password hash algorithm both here and when validating the login
    // below.
    assertEquals(0, new ACLUserHandler().saveUser(users, "SHA-256").getStatusCode());

    AccessPrivileges alice = acl.getAccessPrivilegesForUser("alice");
    assertEquals(Arrays.asList("viewers"), alice.getGroupNameList());
    // Compare at 6 comes through the user's one group; Reports is in no capability of that group
    // and reads 0.
    assertEquals(6, alice.getFeatureAccessibility("WebDashboard", "Compare"));
    assertEquals(0, alice.getFeatureAccessibility("WebDashboard", "Reports"));
    // Element-level rows come from getPrivileges, which maps element Tier1 to 4 for Tree.
    assertEquals(Integer.valueOf(4), alice.getPrivileges("WebDashboard", "Tree").get("Tier1"));
    assertTrue(!alice.isAdminUser());

    ACLUserHandler handler = new ACLUserHandler();
    assertEquals("Success", handler.validateUserOnLogin("alice", "secret", alice, "SHA-256").get("status"));
    // A wrong password is answered with status code 116 instead of the "Success" status.
    assertEquals(116, handler.validateUserOnLogin("alice", "wrong", alice, "SHA-256").get("statusCode"));
  }

  @Test
  public void aUserTakenOutOfAGroupLosesItsCapabilities() throws Exception
  {
    ACLCapabilityDTO cap = new ACLCapabilityDTO();
    cap.setCapabilityName("Editor");
    cap.setCapabilityType("Custom");
    HashMap<String, ArrayList<HashMap<String, Object>>> permissions = new HashMap<String, ArrayList<HashMap<String, Object>>>();
    permissions.put("resTableData", new ArrayList<HashMap<String, Object>>(Arrays.asList(row("WebDashboard", "Reports", "ALL", 6))));
    cap.setPermissions(permissions);
    ACLStatusDTO status = new ACLStatusDTO();
    new ACLCapabilityHandler(null).saveCapability(new ArrayList<ACLCapabilityDTO>(Arrays.asList(cap)), status);
    assertEquals(0, status.getStatusCode());

    ACLUserGroupMapContainer users = new ACLUserGroupMapContainer();
    HashMap<String, Object> user = new HashMap<String, Object>();
    user.put("name", "dave");
    user.put("password", "secret");
    users.setUserList(new ArrayList<HashMap<String, Object>>(Arrays.asList(user)));
    assertEquals(0, new ACLUserHandler().saveUser(users, "SHA-256").getStatusCode());
    int daveId = ACLQueries.getUserByUserName("dave").getUserId();

    // The group is saved with dave as its user, then again with no users.
    HashMap<String, Object> group = new HashMap<String, Object>();
    // The same map is saved twice: first with the user's id under "users", then with an id and an
    // empty users list.
    group.put("name", "editors");
    group.put("capabilities", new ArrayList<Object>(Arrays.asList(ACLQueries.getCapabilityByName("Editor").getCapabilityId())));
    group.put("users", new ArrayList<Object>(Arrays.asList(daveId)));
    ACLUserGroupMapContainer groups = new ACLUserGroupMapContainer();
    groups.setGroupList(new ArrayList<HashMap<String, Object>>(Arrays.asList(group)));
    assertEquals(0, new ACLGroupHandler().saveAllGroups(groups, null).getStatusCode());
    assertEquals(6, new AccessControlList().getAccessPrivilegesForUser("dave").getFeatureAccessibility("WebDashboard", "Reports"));

    // With the group's id in the map, the second save applies to the stored group, and the empty
    // users list takes the user out of it.
    group.put("id", ACLQueries.getGroupByGroupName("editors").getGroupId());
    group.put("users", new ArrayList<Object>());
    assertEquals(0, new ACLGroupHandler().saveAllGroups(groups, null).getStatusCode());
    AccessPrivileges dave = new AccessControlList().getAccessPrivilegesForUser("dave");
    assertEquals(0, dave.getGroupNameList().size());
    // With no group left, the user keeps no privilege: Reports drops from 6 to 0.
    assertEquals(0, dave.getFeatureAccessibility("WebDashboard", "Reports"));
  }
}
