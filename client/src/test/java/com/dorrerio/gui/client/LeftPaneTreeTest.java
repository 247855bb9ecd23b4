package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.tree.TreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.dashboard.client.NetstormTestServer;

import pac1.Bean.TestRunData;

/**
 * The graph tree of the left pane over the shipped test run TR1234, built as the View > Graph Tree
 * menu builds it (LeftPane.createTree in the chosen view), with the tier renaming read through the
 * /netstorm NetstormServlet.
 */
public class LeftPaneTreeTest
{
  private static NetstormTestServer netstorm = new NetstormTestServer();
  private static RightPane oldRightPane = Start.rightPane;
  private static LeftPane oldLeftPane = Start.leftPane;

  @BeforeClass
  public static void setUp() throws Exception
  {
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
    TestRunData testRunData = new TestRunData(1234, null);
    RightPane rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.setGraphNames(testRunData.graphNames);
    Start.rightPane = rightPane;
    Start.leftPane = new LeftPane();
    Start.userType = "Engineers";
    netstorm.start();
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    netstorm.stop();
    Start.rightPane = oldRightPane;
    Start.leftPane = oldLeftPane;
  }

  /** The node and its children as "name[child,child]". */
  private static String text(TreeNode node)
  {
    StringBuilder sb = new StringBuilder(node.toString());
    for(int i = 0; i < node.getChildCount(); i++)
      sb.append(i == 0 ? "[" : ",").append(text(node.getChildAt(i))).append(i == node.getChildCount() - 1 ? "]" : "");
    return sb.toString();
  }

  private static String tree(int viewType)
  {
    Start.leftPane.profileViewType = viewType;
    Start.leftPane.createTree("_default", null);
    return text((TreeNode) Start.leftPane.treeModel.getRoot());
  }

  @Test
  public void groupsAtTheBeginningHoldTheirVectorsAndGraphs()
  {
    String tree = tree(LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE);
    assertTrue(tree, tree.startsWith("[Test Metrics[Vusers Info[Running Vusers,Sessions Started/Sec],Transactions[Checkout[Average Transaction Response Time (Secs),"));
    // each level of a hierarchical vector is a node, the graphs hang from its last level
    assertTrue(tree, tree.contains(",System Metrics[System Stats[AppTier[Server1[CPU Utilization (Pct)],Server2[CPU Utilization (Pct)]]],"
        + "Disk Usage Stats[AppTier[Server1[/[Disk Used (MB),Disk Available (MB)],/data[Disk Used (MB),Disk Available (MB)]],Server2[/[Disk Used (MB),Disk Available (MB)]]]]],"));
  }

  @Test
  public void groupsAtTheEndFollowTheirVectorsHierarchy()
  {
    // the tiers' groups (ids above 10000) hang from the last level of each of their vectors; the
    // test's own groups stay under the first metrics node
    assertEquals("[Test Metrics[Vusers Info[Running Vusers,Sessions Started/Sec],Transactions[Checkout[Average Transaction Response Time (Secs),Transactions Completed/Sec],"
        + "Login[Average Transaction Response Time (Secs),Transactions Completed/Sec],Search[Average Transaction Response Time (Secs),Transactions Completed/Sec]]],"
        + "AppTier[Server1[/[Disk Usage Stats[Disk Used (MB),Disk Available (MB)]],/data[Disk Usage Stats[Disk Used (MB),Disk Available (MB)]],System Stats[CPU Utilization (Pct)]],"
        + "Server2[/[Disk Usage Stats[Disk Used (MB),Disk Available (MB)]],System Stats[CPU Utilization (Pct)]]],"
        + "MSSQL[MSSQL Memory Stats[Total Server Memory (MB),Used Server Memory (MB),Free Server Memory (MB),MSSQL Used Memory (MB),MSSQL Used Memory (Pct),Used Server Memory (Pct)],"
        + "MSSQL Server Stats[Average Latch Wait Time (ms),Latch Waits/Sec,Lock Requests/Sec,Lock Timeouts/Sec,Lock Waits/Sec,Total Latch Wait Time (ms),Version Cleanup Rate (KB/Sec),Version Generation Rate (KB/Sec)],"
        + "MSSQL Temp DB[Free Space (MB),Internal Objects Space (MB),User Objects Space (MB),Version Store Space (MB)],"
        + "sql1[sales>sales_data[MSSQL Database Files[File State,File Size (MB),Growth Status,Data Used (MB),Data Free (MB),Database Used (Pct),Growth (MB),Recovery Model]]],"
        + "sql1_1433[SERVER[client_1433>sales>apphost[MSSQL Connections[Active Connections]]]]],Custom Metrics[Default Parent[Default Child]]]",
        tree(LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_END_VIEW_TYPE));
  }

  /** With Test Metrics hidden for the product (NV), a test group without a metrics name is left out and the groups after it keep their nodes. */
  @Test
  public void hiddenTestGroupWithoutMetricsNameLeavesTheOtherGroups() throws Exception
  {
    java.lang.reflect.Field metricsName = pac1.Bean.GraphName.GroupInfoBean.class.getDeclaredField("metricsName");
    metricsName.setAccessible(true);
    Object vusersInfo = Start.rightPane.testRunData.graphNames.getGroupGraphMap().get(1).getGroupInfoBean();
    String oldProduct = Start.product;
    try
    {
      metricsName.set(vusersInfo, "NA");
      Start.product = "NV";
      String tree = tree(LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE);
      assertTrue(tree, tree.startsWith("[System Metrics[System Stats[AppTier[Server1[CPU Utilization (Pct)]"));
    }
    finally
    {
      metricsName.set(vusersInfo, "Test Metrics");
      Start.product = oldProduct;
    }
  }
}
