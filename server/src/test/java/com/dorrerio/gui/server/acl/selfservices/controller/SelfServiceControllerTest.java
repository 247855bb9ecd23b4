/*
 * Exercises the self service controller and its queries against PostgreSQL in a timestamped schema
 * that is created before the tests and dropped after them. The Hibernate default schema that was
 * set before is put back at the end. Inventory entries, Kubernetes profiles, clusters and cluster
 * nodes are written and read through SelfServiceController and SelfServiceQueriesImpl. Controller
 * answers are response objects whose status code and entity the tests check. AclDAO and the access
 * control session factory are closed at setup and at teardown, around each switch of the schema
 * property.
 */
package com.dorrerio.gui.server.acl.selfservices.controller;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.utils.ACLHibernateUtils;
import com.dorrerio.gui.server.acl.selfservices.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.gui.server.acl.selfservices.dto.K8sProfileDTO;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasReq;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasResponse;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;

/**
 * The self service inventory of Kubernetes node IPs (/acl/SelfService) as it is kept in the access
 * control database of this machine, in a schema of its own (dropped at the end).
 */
public class SelfServiceControllerTest
{
  private static final String URL = "jdbc:postgresql://localhost:5432/test";
  private static final String SCHEMA = "acl_self_test_" + System.currentTimeMillis();
  /**
   * The default schema property as it stood before this class; null means it was unset, and
   * teardown then clears it instead of setting it.
   */
  private static String oldSchema;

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
    // Hibernate finds public.hibernate_sequence and makes none in this schema (profiles take their ids from it)
    sql("create sequence " + SCHEMA + ".hibernate_sequence");
    oldSchema = System.getProperty("hibernate.default_schema");
    System.setProperty("hibernate.default_schema", SCHEMA);
    // Both the DAO and the factory are closed after the property points at the new schema.
    AclDAO.close();
    ACLHibernateUtils.getSessionFactory().close();
  }

  @AfterClass
  public static void dropSchema() throws Exception
  {
    // the self service look-ups keep this thread's session (and its transaction) open
    AclDAO.close();
    ACLHibernateUtils.getSessionFactory().close();
    if (oldSchema == null)
      System.clearProperty("hibernate.default_schema");
    else
      System.setProperty("hibernate.default_schema", oldSchema);
    // The drop comes last, after the sessions are closed and the property is restored; cascade
    // removes every table and the sequence with the schema.
    sql("drop schema " + SCHEMA + " cascade");
  }

  /**
   * Builds a self service request; a null type or tag leaves that field unset, as the delete and
   * the untagged adds do.
   */
  private static SaasReq request(String operation, String nodeIp, String type, String tag)
  {
    SaasReq req = new SaasReq();
    req.setOperation(operation);
    req.setNodeIp(nodeIp);
    req.setK8sNodeType(type);
    req.setTag(tag);
    return req;
  }

  @Test
  @SuppressWarnings("unchecked")
  public void inventoryAddOfferDelete()
  {
    SelfServiceController controller = new SelfServiceController();
    assertEquals(200, controller.saveInventory(request("addInventory", "10.1.0.1", "master", null)).getStatus());
    assertEquals(200, controller.saveInventory(request("addInventory", "10.1.0.2", "Worker", null)).getStatus());
    // The node types are given as "master", "Worker" and "worker", and only the third entry
    // carries a tag.
    assertEquals(200, controller.saveInventory(request("addInventory", "10.1.0.3", "worker", "reserved")).getStatus());
    assertEquals(3, ((Map<String, List<Inventory>>) controller.getInventory().getEntity()).get("inventoryList").size());

    // Only untagged entries are offered, by type.
    Map<String, List<String>> ips = (Map<String, List<String>>) controller.getIpFromInventory().getEntity();
    assertEquals(Arrays.asList("10.1.0.1"), ips.get("master"));
    assertEquals(Arrays.asList("10.1.0.2"), ips.get("worker"));

    // A delete needs only the operation and the node IP; the message is compared exactly as the
    // controller writes it.
    SaasResponse deleted = (SaasResponse) controller.saveInventory(request("deleteInventory", "10.1.0.2", null, null)).getEntity();
    assertEquals("Inventory deleted successfuly", deleted.getStatus().getMessage());
    assertEquals(2, ((Map<String, List<Inventory>>) controller.getInventory().getEntity()).get("inventoryList").size());
  }

  @Test
  public void aProfileUsedByAClusterIsNotDeleted()
  {
    SelfServiceController controller = new SelfServiceController();
    K8sProfileDTO profile = new K8sProfileDTO();
    profile.setOperation("addProfile");
    profile.setProfileName("nodes-small");
    profile.setProfileType("Node");
    profile.setJsonProps("{}");
    assertEquals(200, controller.profileOperation(profile).getStatus());

    // The cluster uses the profile for its nodes only.
    SelfServiceQueriesImpl query = new SelfServiceQueriesImpl();
    int profileId = query.getK8sProfileByName("nodes-small").getK8sProfileId();
    K8sCluster cluster = new K8sCluster();
    cluster.setK8sclusterName("c1");
    // The cluster refers to the profile entity loaded by its id, and only the node profile is set.
    cluster.setK8sNodeProfileId(query.getK8sProfileById(profileId));
    assertEquals(true, query.saveCluster(cluster));

    profile.setOperation("deleteProfile");
    profile.setProfileId(profileId);
    SaasResponse refused = (SaasResponse) controller.profileOperation(profile).getEntity();
    assertEquals("Kindly delete cluster related to profile first", refused.getStatus().getMessage());
    // The profile can still be loaded by its id after the refused delete.
    assertEquals(profileId, query.getK8sProfileById(profileId).getK8sProfileId());
  }

  @Test
  public void aMasterNodeIsStoredOnceWithItsStatus()
  {
    SelfServiceQueriesImpl query = new SelfServiceQueriesImpl();
    K8sCluster cluster = new K8sCluster();
    cluster.setK8sclusterName("c2");
    assertEquals(true, query.saveCluster(cluster));
    K8sClusterNode node = new K8sClusterNode();
    node.setK8sclusterName("c2");
    // The node carries both the cluster's name and the stored cluster found by that name.
    node.setK8sCluster(query.getK8sClusterByName("c2"));
    node.setHostName("master");
    node.setK8sNodeType("master");
    node.setStatus(1);
    assertEquals(true, query.saveClusterNode(node));
    List<K8sClusterNode> masters = new java.util.ArrayList<K8sClusterNode>();
    // Every stored node is read and filtered by host name, so exactly one "master" row with status
    // 1 must come back.
    for (K8sClusterNode n : query.getK8sClusterNode())
      if (n.getHostName().equals("master"))
        masters.add(n);
    assertEquals(1, masters.size());
    assertEquals(1, masters.get(0).getStatus());
  }
}
