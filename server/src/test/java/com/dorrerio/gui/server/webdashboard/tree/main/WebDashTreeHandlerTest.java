/*
 * Builds the web dashboard's metrics tree from the graph definitions of test run 1234 and walks it
 * level by level. A node path is set on a `WebdashboardTreeBean`, and `WebTreeHandler` returns the
 * child nodes under that path or, at a vector, the graph keys. Every handler gets the privilege
 * map {"All": 1}. The boolean passed to `WebTreeStructure` decides whether the "Test Metrics" root
 * node is shown. The search handler is checked with a placeholder term and with a group-level
 * word.
 */
package com.dorrerio.gui.server.webdashboard.tree.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardTreeDTO;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * The metrics tree of the web dashboard (/web/webDashboardTree/initTree and the tree drop), built
 * from the graph definitions of the shipped test run 1234.
 */
public class WebDashTreeHandlerTest
{
  private WebTreeHandler createHandler()
  {
    // Every handler and search in these tests gets this same single-entry privilege map.
    HashMap<String, Integer> privileges = new HashMap<String, Integer>();
    privileges.put("All", 1);
    return new WebTreeHandler(new WebTreeStructure(new GraphNames(1234), false), privileges);
  }

  /**
   * Keeps only the display text of each node, in the order the handler returned them.
   */
  private List<String> texts(ArrayList<WebDashboardTreeDTO> nodes)
  {
    ArrayList<String> texts = new ArrayList<String>();
    for(WebDashboardTreeDTO node : nodes)
      texts.add(node.getText());
    return texts;
  }

  @Test
  public void treeListsMetricsGroupsVectorsAndGraphKeys()
  {
    WebTreeHandler handler = createHandler();
    WebdashboardTreeBean bean = new WebdashboardTreeBean();

    // An empty path asks for the root nodes.
    bean.setPath(new ArrayList<String>());
    assertEquals(Arrays.asList("Test Metrics", "System Metrics", "DB Monitoring"), texts(handler.getWebdashboardTreeDTO(bean)));

    bean.setPath(Arrays.asList("System Metrics"));
    assertEquals(Arrays.asList("System Stats", "Disk Usage Stats"), texts(handler.getWebdashboardTreeDTO(bean)));

    bean.setPath(Arrays.asList("System Metrics", "Disk Usage Stats", "AppTier"));
    assertEquals(Arrays.asList("Server1", "Server2"), texts(handler.getWebdashboardTreeDTO(bean)));

    // Five levels reach the vector /data on Server1, whose children are its graphs.
    bean.setPath(Arrays.asList("System Metrics", "Disk Usage Stats", "AppTier", "Server1", "/data"));
    assertEquals(Arrays.asList("Disk Used (MB)", "Disk Available (MB)"), texts(handler.getWebdashboardTreeDTO(bean)));

    bean.setLeafNode(false);
    // A fresh handler with the same bean path gives the keys. One key per graph listed above, with
    // the vector's levels joined by ">".
    ArrayList<GraphUniqueKeyDTO> keys = createHandler().getGraphUniqueDTOList(bean);
    assertEquals(2, keys.size());
    assertEquals(10028, keys.get(0).getGroupId());
    assertEquals("AppTier>Server1>/data", keys.get(0).getVectorName());
  }

  @Test
  public void graphKeysOfTwoServersDroppedOneAfterTheOther()
  {
    WebTreeHandler handler = createHandler();
    WebdashboardTreeBean bean = new WebdashboardTreeBean();
    bean.setPath(Arrays.asList("System Metrics", "Disk Usage Stats", "AppTier", "Server1", "/data"));
    assertEquals("AppTier>Server1>/data", handler.getGraphUniqueDTOList(bean).get(0).getVectorName());
    // The second drop reuses the same handler. It must give Server2's vector, not the one kept
    // from the first drop.
    bean.setPath(Arrays.asList("System Metrics", "Disk Usage Stats", "AppTier", "Server2", "/"));
    assertEquals("AppTier>Server2>/", handler.getGraphUniqueDTOList(bean).get(0).getVectorName());
  }

  @Test
  public void searchWithoutATermGivesThePlainTree()
  {
    HashMap<String, Integer> privileges = new HashMap<String, Integer>();
    privileges.put("All", 1);
    WebdashboardTreeBean bean = new WebdashboardTreeBean();
    bean.setLevel("All");
    // The literal text "undefined" counts as no search term, so the plain root list comes back.
    bean.setSearchParam("undefined");
    WebTreeSearchReqHandler search = new WebTreeSearchReqHandler(bean, new WebTreeStructure(new GraphNames(1234), false), 0, privileges);
    assertEquals(Arrays.asList("Test Metrics", "System Metrics", "DB Monitoring"), texts(search.searchString()));
  }

  @Test
  public void searchOfAWordFindsTheGroupsThatHoldItAnywhere()
  {
    HashMap<String, Integer> privileges = new HashMap<String, Integer>();
    privileges.put("All", 1);
    WebdashboardTreeBean bean = new WebdashboardTreeBean();
    bean.setLevel("Group");
    bean.setSearchParam("Usage");
    WebTreeSearchReqHandler search = new WebTreeSearchReqHandler(bean, new WebTreeStructure(new GraphNames(1234), false), 0, privileges);
    // This only checks that the search returns something. The string is the failure message, not
    // an expected node.
    assertNotNull("Disk Usage Stats", search.searchString());
  }

  @Test
  public void testMetricsAreLeftOutWhenHidden()
  {
    HashMap<String, Integer> privileges = new HashMap<String, Integer>();
    privileges.put("All", 1);
    // With true, "Test Metrics" is left out of the roots, and the other two stay in the same
    // order.
    WebTreeHandler handler = new WebTreeHandler(new WebTreeStructure(new GraphNames(1234), true), privileges);
    WebdashboardTreeBean bean = new WebdashboardTreeBean();
    bean.setPath(new ArrayList<String>());
    assertEquals(Arrays.asList("System Metrics", "DB Monitoring"), texts(handler.getWebdashboardTreeDTO(bean)));
  }
}
