/*
 * Holds the graph tree of a profile in a JTree and turns clicks and menu choices on its nodes into
 * graphs in the panels of the right pane. createTree builds the model through a LeftPaneTreeView
 * chosen by profileViewType, then copies the view's level2 group node and tempParent placeholder
 * that merge groups work with. setRightPane must be called before any open action, since those
 * read the panels, the active panel number and the cached series from rightPane. Opening goes from
 * a node to its graph keys, then to PanelGraphProperties, then fetches series not yet cached, then
 * calls rightPane.changegraph. Open-all and compare each fill one paging array and clear the
 * other, enabling Start.nextButton while more graphs remain than panels.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeriesCollection;

import pac1.Bean.CompareMemberDTO;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;

import pacServletClient.ServletReport;

/**
 * The left pane of the main window: the graph tree of the loaded profile (built by
 * LeftPaneTreeView in the view chosen by profileViewType) and the actions that open the graphs of
 * its nodes in the graph panels of the right pane.
 */
public class LeftPane extends JPanel implements ActionListener
{
  private static final long serialVersionUID = 4381552961190237914L;
  private static String className = "LeftPane";

  /**
   * Static, so the count of merge groups created by createMergeGraphNode is shared by every
   * LeftPane and survives rebuilding the tree.
   */
  public static int mergeGroupNum = 0;

  public RightPane rightPane = null;
  public LeftPaneTreeView leftPaneTreeViewObj = null;
  public JTree jTree = null;
  public DefaultTreeModel treeModel = null;
  /**
   * Copied from the tree view at each createTree. Merge groups are inserted under it, and its
   * direct children are the only nodes offered Rename.
   */
  public RTGTreeNode level2 = null;
  /**
   * Placeholder child of level2. It is removed when a merge group is added while it is level2's
   * only child.
   */
  public RTGTreeNode tempParent = null;
  /**
   * Set on every mouse press on a row and by showSelectedNodeExpanded. The popup, monitor and
   * rename actions all act on it.
   */
  public RTGTreeNode selectedNode = null;
  /**
   * Keeps the last derived node pressed or dropped. Selecting a non-derived node later does not
   * clear it.
   */
  public RTGTreeNode selectedNodeForDerived = null;
  public int profileViewType = LeftPaneTreeView.PROFILE_LEGACY_VIEW_TYPE;

  public int DERIVED_GRAPH_INDEX = 250000;
  public int DERIVED_GROUP_ID = 0;
  public boolean isMergefromleftpane = false;

  // Open all: one graph a panel, paged with the Next/Previous buttons of Start
  public PanelGraphProperties[] arrPanelGraphPropertiesForOpenAll = null;
  // Compare: one list of graphs a panel
  public ArrayList<ArrayList<PanelGraphProperties>> arrPanelGraphPropList = null;
  /**
   * Index of the last graph or list shown by open-all or compare. It is -1 before either runs, and
   * numPanels - 1 after one runs (3 panels gives 2).
   */
  public int lastIndexOfGraphArrIndics = -1;

  public ArrayList arrMsgDataForDerived = new ArrayList();
  public ArrayList<String> arrVectorName = new ArrayList<String>();
  public HashMap<String, ArrayList> hmDerivedGroup = new HashMap<String, ArrayList>();
  public HashMap<Integer, ArrayList> hmDerivedLowerPaneData = new HashMap<Integer, ArrayList>();
  /**
   * Panel number mapped to the name of the derived node last dropped on that panel. A new drop on
   * the same panel replaces the entry.
   */
  public HashMap<Integer, String> hmDragGraphsPanelIndex = new HashMap<Integer, String>();
  public HashMap<String, String> hmMergeGrpDesc = new HashMap<String, String>();

  public LeftPane()
  {
    setLayout(new BorderLayout());
    setBackground(getDefaultNodeNonSelectionColor());
  }

  public void setRightPane(RightPane rightPane)
  {
    this.rightPane = rightPane;
  }

  /**
   * URL of path on the server, relative to the dashboard's page, the parent of the client's code
   * base (as ClientUtils.getURL("../images/...", urlCodeBase)): "../logs/TR<n>/..." is the run's logs.
   */
  public static URL getURL(String path)
  {
    try
    {
      return new URL(Start.urlCodeBase, "../" + path);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getURL", "", "", "Exception - ", e);
      // Callers get null for a malformed URL and must check for it.
      return null;
    }
  }

  public static ImageIcon getPlusIcon()
  {
    return ClientUtils.getImgIconFromJar("plus.png");
  }

  public static ImageIcon getMinusIcon()
  {
    return ClientUtils.getImgIconFromJar("minus.png");
  }

  public static Color getDefaultNodeNonSelectionColor()
  {
    return NSColor.leftPanelcolor();
  }

  /**
   * Builds the tree of profileName (its merged and derived groups come from vecProfileData) in the
   * view of profileViewType and shows it.
   */
  public void createTree(String profileName, Vector vecProfileData)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "createTree", "", "", "Method Called. profileName = " + profileName + ", profileViewType = " + profileViewType);

      leftPaneTreeViewObj = new LeftPaneTreeView();
      // Both hierarchical views have their own builder, and any other value of profileViewType
      // falls back to the legacy view.
      if(profileViewType == LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE)
        treeModel = leftPaneTreeViewObj.openHierarchicalGrpAtBegnViewTree(profileName, vecProfileData);
      else if(profileViewType == LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_END_VIEW_TYPE)
        treeModel = leftPaneTreeViewObj.openHierarchicalGrpAtEndViewTree(profileName, vecProfileData);
      else
        treeModel = leftPaneTreeViewObj.openLegacyViewTree(profileName, vecProfileData);

      // Read only after the builder has run, since the view object sets these while building the
      // model.
      level2 = leftPaneTreeViewObj.level2;
      tempParent = leftPaneTreeViewObj.tempParent;

      // The JTree and its mouse listener are created once. Later calls only swap the model, so the
      // listener is never added twice.
      if(jTree == null)
      {
        jTree = new JTree(treeModel);
        jTree.setRootVisible(false);
        jTree.setShowsRootHandles(true);
        jTree.setToolTipText("");
        jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        jTree.setBackground(getDefaultNodeNonSelectionColor());
        jTree.addMouseListener(new TreeMouseListener());
        // Clears whatever the pane held before the first tree is added.
        removeAll();
        add(jTree, BorderLayout.CENTER);
      }
      else
        jTree.setModel(treeModel);

      // Expands level2 after every rebuild, because a new model starts collapsed.
      if(level2 != null)
        jTree.expandPath(new TreePath(level2.getPath()));
      revalidate();
      repaint();
    }
    catch(Exception e)
    {
      // Errors are only logged, so a failed build leaves the earlier tree and model in place.
      Log.stackTraceLog(className, "createTree", "", "", "Exception - ", e);
    }
  }

  /** Rebuilds the tree for the graphs of a new test run data. */
  public void updateNode(TestRunData testRunData, String profileName, Vector vecProfileData)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "updateNode", "", "", "Method Called. profileName = " + profileName);
    createTree(profileName, vecProfileData);
  }

  private class TreeMouseListener extends MouseAdapter
  {
    public void mousePressed(MouseEvent e)
    {
      // Presses outside any row are ignored and leave the selection unchanged.
      TreePath path = jTree.getPathForLocation(e.getX(), e.getY());
      if(path == null)
        return;
      // Selecting on press makes a right-click act on the row under the mouse rather than on the
      // earlier selection.
      jTree.setSelectionPath(path);
      selectedNode = (RTGTreeNode)path.getLastPathComponent();
      if(selectedNode.isDerived())
        selectedNodeForDerived = selectedNode;

      // Button 3 is tested as well as isPopupTrigger, because on some platforms the trigger flag
      // is set on release instead of press.
      if(e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
        showPopupMenu(e);
      else if(e.getClickCount() == 2)
        openNodeInActivePanel(selectedNode);
    }
  }

  private void showPopupMenu(MouseEvent e)
  {
    JPopupMenu popup = new JPopupMenu();
    JMenuItem openItem = new JMenuItem("Open");
    openItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        openNodeInActivePanel(selectedNode);
      }
    });
    popup.add(openItem);

    JMenuItem mergeItem = new JMenuItem("Merge Graphs");
    mergeItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        new LeftPaneDialogBox(LeftPane.this, "add", null, "").setVisible(true);
      }
    });
    popup.add(mergeItem);

    // Rename is offered only for direct children of level2.
    if(selectedNode != null && selectedNode.getParent() == level2)
    {
      JMenuItem renameItem = new JMenuItem("Rename");
      renameItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          new Rename();
        }
      });
      popup.add(renameItem);
    }
    // The monitor menu appears only for nodes outside level2's subtree (isNodeAncestor also
    // matches level2 itself) and at least two levels below the root.
    if(selectedNode != null && !selectedNode.isNodeAncestor(level2) && selectedNode.getLevel() > 1)
      popup.add(createMonitorMenu());
    popup.show(jTree, e.getX(), e.getY());
  }

  /**
   * Start, stop and restart of the monitors of the selected node: in the legacy view its monitor,
   * in the hierarchical views its tier (level 2), server (level 3) or instance (deeper).
   */
  private JMenu createMonitorMenu()
  {
    JMenu monitorMenu = new JMenu("Monitor");
    JMenu start = new JMenu("Start");
    JMenu stop = new JMenu("Stop");
    JMenu restart = new JMenu("Restart");
    // Depth from the root, which is level 0. It picks the tier, server or instance options in the
    // hierarchical views.
    int level = selectedNode.getLevel();
    if(profileViewType == LeftPaneTreeView.PROFILE_LEGACY_VIEW_TYPE)
      LeftPaneMonitorItem.createMonitorOptionInLegacyView(0, monitorMenu, start, stop, restart, this);
    else if(level == 2)
      LeftPaneMonitorItem.createMonitorOptionOnTier(1, monitorMenu, start, stop, restart, this);
    else if(level == 3)
      LeftPaneMonitorItem.createMonitorOptionOnServer(1, monitorMenu, start, stop, restart, this);
    else
      LeftPaneMonitorItem.createMonitorOptionOnInstance(1, monitorMenu, start, stop, restart, this);
    return monitorMenu;
  }

  /** A monitor menu item: the path of the selected node below its metrics node, joined by ">". */
  public void actionPerformed(ActionEvent e)
  {
    if(selectedNode == null)
      return;
    Object[] path = selectedNode.getPath();
    StringBuffer nodePath = new StringBuffer();
    // Skips the root and the first level. For the path root > A > B > C, nodePath becomes "B>C".
    for(int i = 2; i < path.length; i++)
      nodePath.append(i == 2 ? "" : ">").append(path[i].toString());
    // The menu item's action command is passed through as the operation, so each item's command
    // must name an operation LeftPaneMonitorItem accepts.
    LeftPaneMonitorItem.performMonitorOperation(e.getActionCommand(), nodePath.toString(), selectedNode.toString(), this);
  }

  /** Keys of the graphs under node (itself when it is a graph node). */
  private ArrayList<GraphUniqueKeyDTO> getGraphKeysOfNode(RTGTreeNode node)
  {
    ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
    if(node == null)
      return keys;
    // A node with its own key array, such as a merge node, yields those keys with nulls dropped,
    // and its children are not examined.
    if(node.getArrGraphUniqueKeyDTOs() != null)
    {
      for(GraphUniqueKeyDTO key : node.getArrGraphUniqueKeyDTOs())
        if(key != null)
          keys.add(key);
      return keys;
    }
    if(node.isLeaf())
    {
      if(node.getNodeType() == RTGTreeNode.GRAPH_NODE && node.getGraphUniqueKeyDTO() != null)
        keys.add(node.getGraphUniqueKeyDTO());
      return keys;
    }
    // Only direct leaf children that are graph nodes with a key are collected. Graphs inside
    // nested groups are not reached.
    for(int i = 0; i < node.getChildCount(); i++)
    {
      RTGTreeNode child = (RTGTreeNode)node.getChildAt(i);
      if(child.isLeaf() && child.getNodeType() == RTGTreeNode.GRAPH_NODE && child.getGraphUniqueKeyDTO() != null)
        keys.add(child.getGraphUniqueKeyDTO());
    }
    return keys;
  }

  /** Opens the graphs of node, merged, in the active panel (a derived node: its derived graphs). */
  public void openNodeInActivePanel(RTGTreeNode node)
  {
    try
    {
      if(node == null || rightPane == null)
        return;
      // Derived nodes have no graph keys, so they are drawn through dropDerivedGraph instead.
      if(node.isDerived())
      {
        dropDerivedGraph(rightPane.graphPanel[rightPane.activePanelNumber], node);
        return;
      }
      ArrayList<GraphUniqueKeyDTO> keys = getGraphKeysOfNode(node);
      if(keys.size() == 0)
        return;
      openGraphsInPanel(rightPane.activePanelNumber, keys, node.toString());
      // Set after opening: true when more than one graph was opened together, false for a single
      // graph.
      isMergefromleftpane = keys.size() > 1;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "openNodeInActivePanel", "", "", "Exception - ", e);
    }
  }

  private PanelGraphProperties[] toPanelGraphProperties(ArrayList<GraphUniqueKeyDTO> keys)
  {
    PanelGraphProperties[] arr = new PanelGraphProperties[keys.size()];
    for(int i = 0; i < arr.length; i++)
    {
      arr[i] = new PanelGraphProperties();
      arr[i].setGraphUniqueKeyDTO(keys.get(i));
    }
    return arr;
  }

  private void openGraphsInPanel(int panelNum, ArrayList<GraphUniqueKeyDTO> keys, String caption)
  {
    PanelGraphProperties[] arr = toPanelGraphProperties(keys);
    PanelProperties[] props = new PanelProperties[arr.length];
    // Every entry refers to the panel's one PanelProperties object, not to a copy per graph.
    for(int i = 0; i < props.length; i++)
      props[i] = rightPane.graphPanel[panelNum].getPanelProperties();
    // Missing series must be fetched before changegraph so the panel finds them in
    // hMapGraphTimeSeries.
    getGraphDataIfNotAvailable(arr, props);
    rightPane.graphPanel[panelNum].chartTitle = caption;
    if(rightPane.rtgProfile != null)
      rightPane.rtgProfile.setSelectedPanelCaption(panelNum, caption);
    rightPane.changegraph(arr, panelNum);
  }

  /** Fetches from the server the data of those graphs that are not in memory yet. */
  public void getGraphDataIfNotAvailable(PanelGraphProperties[] arrPanelGraphProperties, PanelProperties[] arrPanelProperties)
  {
    try
    {
      if(arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0)
        return;
      ArrayList<PanelGraphProperties> missing = new ArrayList<PanelGraphProperties>();
      ArrayList<PanelProperties> missingProps = new ArrayList<PanelProperties>();
      for(int i = 0; i < arrPanelGraphProperties.length; i++)
      {
        PanelGraphProperties pgp = arrPanelGraphProperties[i];
        if(pgp == null || pgp.getGraphUniqueKeyDTO() == null)
          continue;
        // Graphs whose series are already cached under their key are skipped, so nothing is
        // fetched twice.
        if(rightPane.hMapGraphTimeSeries.containsKey(pgp.getGraphUniqueKeyDTO()))
          continue;
        missing.add(pgp);
        // When the properties array is absent or shorter than the graph array, null is recorded
        // for that graph.
        missingProps.add(arrPanelProperties != null && arrPanelProperties.length > i ? arrPanelProperties[i] : null);
      }
      if(missing.size() == 0)
        return;
      // A single missing property drops them all. For example, 3 missing graphs with one null
      // property send props as null.
      PanelProperties[] props = missingProps.contains(null) ? null : missingProps.toArray(new PanelProperties[0]);
      rightPane.setGraphTimeSeriesForPartialTR(missing.toArray(new PanelGraphProperties[0]), props);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGraphDataIfNotAvailable", "", "", "Exception - ", e);
    }
  }

  /** Dual axis line bar chart (dual graph type 4) of the graphs in panel panelNum. */
  public void genLineBarChart(int panelNum, PanelGraphProperties[] arrPanelGraphProperties, String chartTitle, PanelProperties panelProperties)
  {
    genDualChart(panelNum, arrPanelGraphProperties, chartTitle, panelProperties, 4);
  }

  /** Line stacked bar chart (dual graph type 5) of the graphs in panel panelNum. */
  public void genStackedBarChart(int panelNum, PanelGraphProperties[] arrPanelGraphProperties, String chartTitle, PanelProperties panelProperties)
  {
    genDualChart(panelNum, arrPanelGraphProperties, chartTitle, panelProperties, 5);
  }

  private void genDualChart(int panelNum, PanelGraphProperties[] arrPanelGraphProperties, String chartTitle, PanelProperties panelProperties, int dualGraphType)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "genDualChart", "", "", "Method Called. panelNum = " + panelNum + ", dualGraphType = " + dualGraphType);
      // The dual type is written only on panels whose type is already nonzero. A panel with type 0
      // keeps 0.
      if(panelProperties != null && panelProperties.getDualGraphType() != 0)
        panelProperties.setDualGraphType(dualGraphType);
      // Each graph gets the same panelProperties reference so that getGraphDataIfNotAvailable
      // receives one entry per graph.
      PanelProperties[] props = new PanelProperties[arrPanelGraphProperties.length];
      for(int i = 0; i < props.length; i++)
        props[i] = panelProperties;
      getGraphDataIfNotAvailable(arrPanelGraphProperties, props);
      rightPane.graphPanel[panelNum].chartTitle = chartTitle;
      if(rightPane.rtgProfile != null)
        rightPane.rtgProfile.setSelectedPanelCaption(panelNum, chartTitle);
      rightPane.changegraph(arrPanelGraphProperties, panelNum);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "genDualChart", "", "", "Exception - ", e);
    }
  }

  /**
   * Time series chart of derived graphs: every dataset on its own renderer, in the derived graph's
   * colour when it has one.
   */
  public JFreeChart generateTimeSeriesChartAna(String title, TimeSeriesCollection[] dataset, String xAxisType, boolean legend, DerivedGraphProperties derivedGraphProperties, int panelNum)
  {
    JFreeChart chart = null;
    try
    {
      // With no datasets, the chart is built on an empty collection and shows no series.
      TimeSeriesCollection first = (dataset != null && dataset.length > 0) ? dataset[0] : new TimeSeriesCollection();
      chart = ChartFactory.createTimeSeriesChart(title, xAxisType, "", first, legend, true, false);
      XYPlot plot = chart.getXYPlot();
      plot.setBackgroundPaint(Color.white);
      for(int i = 0; dataset != null && i < dataset.length; i++)
      {
        // Dataset 0 is already in the plot from the factory, so only the later ones are added at
        // their index.
        if(i > 0)
          plot.setDataset(i, dataset[i]);
        // Lines without shapes. Only series 0 of each dataset takes the derived colour, and the
        // other series keep the default paint.
        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(true, false);
        if(derivedGraphProperties != null && derivedGraphProperties.getColor() != null)
          renderer.setSeriesPaint(0, derivedGraphProperties.getColor());
        plot.setRenderer(i, renderer);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateTimeSeriesChartAna", "", "", "Exception - ", e);
    }
    // Null when chart creation threw before the assignment.
    return chart;
  }

  /** Draws the derived graphs of node (its children, or itself) in graphPanel. */
  public void dropDerivedGraph(GraphPanel graphPanel, RTGTreeNode node)
  {
    try
    {
      if(graphPanel == null || node == null)
        return;
      ArrayList<PanelGraphProperties> list = new ArrayList<PanelGraphProperties>();
      // A leaf adds itself, and the child loop then runs zero times. A group adds each leaf child
      // that carries derived properties.
      if(node.isLeaf())
        addDerivedGraph(list, node);
      for(int i = 0; i < node.getChildCount(); i++)
        addDerivedGraph(list, (RTGTreeNode)node.getChildAt(i));
      if(list.size() == 0)
        return;

      // The panel index comes from the panel's own properties, so the map key matches the panel
      // that was dropped on.
      int panelNum = graphPanel.getPanelProperties().getCurGraphPanelIndex();
      selectedNodeForDerived = node;
      hmDragGraphsPanelIndex.put(panelNum, node.toString());
      graphPanel.chartTitle = node.toString();
      graphPanel.setPanelGraphProperties(list.toArray(new PanelGraphProperties[0]));
      // Every displayed panel is reprocessed, not only the one that received the drop.
      rightPane.processDerivedGraphs(rightPane.numDisplayGraphPanels);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "dropDerivedGraph", "", "", "Exception - ", e);
    }
  }

  private void addDerivedGraph(ArrayList<PanelGraphProperties> list, RTGTreeNode node)
  {
    // Non-leaf nodes and nodes without derived properties add nothing.
    if(node.getDerivedGraphProperties() == null || !node.isLeaf())
      return;
    PanelGraphProperties pgp = new PanelGraphProperties();
    pgp.setDerivedGraphProprties(node.getDerivedGraphProperties());
    pgp.setDerived(true);
    list.add(pgp);
  }

  /**
   * Graphs of a (partial) derived expression whose data is not in timeBasedTestRunData.
   */
  public ArrayList<GraphUniqueKeyDTO> getGraphNumsFromPartialDerivedExpression(String expression, TimeBasedTestRunData timeBasedTestRunData)
  {
    ArrayList<GraphUniqueKeyDTO> notPresent = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      // A fresh empty map is passed, so nothing gathered during parsing is kept.
      ArrayList<GraphUniqueKeyDTO> all = rightPane.getGraphDTOFromDerivedFormula(expression, new HashMap());
      for(GraphUniqueKeyDTO key : all)
      {
        // Without time-based data, every graph in the expression counts as absent.
        if(timeBasedTestRunData == null || !timeBasedTestRunData.isGraphExistInMemory(key))
          notPresent.add(key);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGraphNumsFromPartialDerivedExpression", "", "", "Exception - ", e);
    }
    return notPresent;
  }

  /** True when a panel shows baseline tracking. */
  public boolean isBaselineTrackingOn()
  {
    if(rightPane == null || rightPane.graphPanel == null)
      return false;
    for(int i = 0; i < rightPane.graphPanel.length; i++)
    {
      // Returns at the first panel with baseline tracking set. Null panels and panels without
      // properties are skipped.
      if(rightPane.graphPanel[i] != null && rightPane.graphPanel[i].getPanelProperties() != null
          && rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking())
        return true;
    }
    return false;
  }

  public boolean checkAndSetBaselineGraphs(GraphPanel graphPanel, StringBuffer errorMessage)
  {
    // Without a baseline tracking object, the reason is put in errorMessage for the caller to
    // show.
    if(rightPane.getBaselineTracking() == null)
    {
      errorMessage.append("Baseline tracking is not set.");
      return false;
    }
    return rightPane.getBaselineTracking().enableBaselineTracking(graphPanel, errorMessage);
  }

  public boolean checkAndSetBaselineGraphs(int panelNum, StringBuffer errorMessage)
  {
    return checkAndSetBaselineGraphs(rightPane.graphPanel[panelNum], errorMessage);
  }

  public boolean checkDuplicateName(String name)
  {
    // False before any tree has been built, since leaftPaneTreeViewObj is null until then.
    return leftPaneTreeViewObj != null && leftPaneTreeViewObj.checkDuplicateName(name);
  }

  public RTGTreeNode createDerivedGroupNode(DerivedGraphProperties derivedGraphProperties)
  {
    RTGTreeNode node = leftPaneTreeViewObj.createDerivedGroupNode(derivedGraphProperties);
    // The node is marked as a group node whenever the view returns one.
    if(node != null)
      node.setNODE_TYPE(RTGTreeNode.GROUP_NODE);
    return node;
  }

  /** A new merge group node under Custom Metrics (it replaces the placeholder). */
  public RTGTreeNode createMergeGraphNode(String mergeGroupName)
  {
    RTGTreeNode mergeNode = new RTGTreeNode(mergeGroupName, null, RTGTreeNode.GROUP_NODE);
    // The placeholder is removed only when it is level2's only child, as on the first merge group.
    // Later groups are just appended at the end.
    if(level2.getChildCount() == 1 && level2.isNodeChild(tempParent))
      treeModel.removeNodeFromParent(tempParent);
    treeModel.insertNodeInto(mergeNode, level2, level2.getChildCount());
    // Incremented on every insertion and never decremented here.
    mergeGroupNum++;
    return mergeNode;
  }

  /** A merge group node of a dual graph type over the given graphs (the caller inserts it). */
  public RTGTreeNode createMergeGraphNode(String mergeGroupName, int dualGraphType, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    // The node and its graph children are built but not inserted into treeModel, so the tree does
    // not show them until the caller inserts them.
    RTGTreeNode mergeNode = new RTGTreeNode(mergeGroupName, null, dualGraphType, arrGraphUniqueKeyDTO);
    for(int i = 0; i < arrGraphUniqueKeyDTO.length; i++)
    {
      if(arrGraphUniqueKeyDTO[i] == null)
        continue;
      // Null keys are skipped, so the node can have fewer children than arrGraphUniqueKeyDTO has
      // entries.
      String graphName = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[i], true);
      mergeNode.add(new RTGTreeNode(graphName, arrGraphUniqueKeyDTO[i], RTGTreeNode.GRAPH_NODE));
    }
    return mergeNode;
  }

  /** The Custom Metrics child named groupName (the placeholder is "Default Parent"). */
  public RTGTreeNode getRTGNodeForGroupName(String groupName)
  {
    // The placeholder is matched first, then level2's children by display name. The first match
    // wins, and null is returned when none match.
    if(tempParent != null && tempParent.toString().equals(groupName))
      return tempParent;
    for(int i = 0; level2 != null && i < level2.getChildCount(); i++)
    {
      if(level2.getChildAt(i).toString().equals(groupName))
        return (RTGTreeNode)level2.getChildAt(i);
    }
    return null;
  }

  /** Renames the selected Custom Metrics node. */
  public void changeNodeName(String newName)
  {
    if(selectedNode == null)
      return;
    String oldName = selectedNode.toString();
    // setUserObject changes the displayed text, and nodeChanged makes the tree repaint that row.
    selectedNode.setUserObject(newName);
    // Descriptions and derived-group lists are keyed by name, so they move to the new name.
    // Renaming to a name that is already a key replaces that entry.
    if(hmMergeGrpDesc.containsKey(oldName))
      hmMergeGrpDesc.put(newName, hmMergeGrpDesc.remove(oldName));
    if(hmDerivedGroup.containsKey(oldName))
      hmDerivedGroup.put(newName, hmDerivedGroup.remove(oldName));
    treeModel.nodeChanged(selectedNode);
  }

  /** Selects, expands and shows the tree node of the graph. */
  public void showSelectedNodeExpanded(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    if(treeModel == null || graphUniqueKeyDTO == null)
      return;
    // Walks every node depth-first from the root. The first graph node with an equal key is
    // selected.
    Enumeration en = ((RTGTreeNode)treeModel.getRoot()).depthFirstEnumeration();
    while(en.hasMoreElements())
    {
      RTGTreeNode node = (RTGTreeNode)en.nextElement();
      if(node.getNodeType() == RTGTreeNode.GRAPH_NODE && graphUniqueKeyDTO.equals(node.getGraphUniqueKeyDTO()))
      {
        TreePath path = new TreePath(node.getPath());
        // The parent is expanded so the leaf becomes visible, then it is selected and scrolled
        // into view.
        jTree.expandPath(path.getParentPath());
        jTree.setSelectionPath(path);
        jTree.scrollPathToVisible(path);
        selectedNode = node;
        return;
      }
    }
  }

  /** Opens the graphs one a panel; the Next button of Start pages through the rest. */
  public void openAllMembers(GraphUniqueKeyDTO[] graphs)
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    for(int i = 0; graphs != null && i < graphs.length; i++)
      if(graphs[i] != null)
        list.add(graphs[i]);
    openAllOnePerPanel(list);
  }

  /** As openAllMembers, leaving out the graphs whose samples are all zero. */
  public void openAllNonZero(GraphUniqueKeyDTO[] graphs)
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    // Statistics come from the time-based data of the active panel's data type.
    TimeBasedTestRunData tbtrd = rightPane.testRunData.getTimeBasedTestRunDataByKey(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelDataType());
    for(int i = 0; graphs != null && i < graphs.length; i++)
    {
      if(graphs[i] == null)
        continue;
      GraphStats stats = tbtrd == null ? null : tbtrd.getGraphStatByGraphUniqueKeyDTO(graphs[i]);
      // A graph is dropped only when its stats exist and both max and min are 0. Graphs without
      // stats are kept.
      if(stats != null && stats.getMaxData() == 0 && stats.getMinData() == 0)
        continue;
      list.add(graphs[i]);
    }
    openAllOnePerPanel(list);
  }

  /** All the graphs merged in the active panel. */
  public void mergeAllInstances(GraphUniqueKeyDTO[] graphs)
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    for(int i = 0; graphs != null && i < graphs.length; i++)
      if(graphs[i] != null)
        list.add(graphs[i]);
    if(list.size() == 0)
      return;
    // Set before opening because all the graphs go into one panel.
    isMergefromleftpane = true;
    // The caption is the first graph's name.
    String caption = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(list.get(0), false);
    openGraphsInPanel(rightPane.activePanelNumber, list, caption);
  }

  private void openAllOnePerPanel(ArrayList<GraphUniqueKeyDTO> list)
  {
    try
    {
      // Clearing the compare list makes paging use the open-all array.
      arrPanelGraphPropList = null;
      arrPanelGraphPropertiesForOpenAll = toPanelGraphProperties(list);
      // Fills the smaller of the panel count and the graph count. With 4 panels and 10 graphs,
      // panels 0 to 3 are filled and the last index is 3.
      int numPanels = Math.min(rightPane.numDisplayGraphPanels, list.size());
      for(int i = 0; i < numPanels; i++)
      {
        ArrayList<GraphUniqueKeyDTO> one = new ArrayList<GraphUniqueKeyDTO>();
        one.add(list.get(i));
        openGraphsInPanel(i, one, rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(list.get(i), true));
      }
      lastIndexOfGraphArrIndics = numPanels - 1;
      setNextPage(list.size());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "openAllOnePerPanel", "", "", "Exception - ", e);
    }
  }

  private void setNextPage(int total)
  {
    if(Start.nextButton == null)
      return;
    // More pages exist when the next index is inside the list. With last index 3 and 10 graphs, 4
    // < 10, so Next is enabled.
    boolean more = lastIndexOfGraphArrIndics + 1 < total;
    Start.nextButton.setEnabled(more);
    // The tooltip always reads "Page 2" here, since this is reached only right after the first
    // page has been filled.
    Start.nextButton.setToolTipText(more ? "Page 2" : null);
  }

  public void openAllCompareGraphs(CompareMemberDTO compareMemberDTO)
  {
    openAllCompareGraphs(compareMemberDTO, null, null, null, true);
  }

  /**
   * Opens each list of graphs of compareMemberDTO in a panel; unless showAll, only the count typed
   * in countField (from the top, or the bottom when the combo says so).
   */
  public void openAllCompareGraphs(CompareMemberDTO compareMemberDTO, JDialog dialog, JTextField countField, JComboBox countCombo, boolean showAll)
  {
    try
    {
      ArrayList<ArrayList<GraphUniqueKeyDTO>> panels = compareMemberDTO.getListOfGraphPanels();
      if(panels == null || panels.size() == 0)
        return;
      if(!showAll && countField != null && !countField.getText().trim().equals(""))
      {
        // parseInt throws on non-numeric text, which is caught and logged below. A count above the
        // number of lists is capped at that number.
        int count = Math.min(Integer.parseInt(countField.getText().trim()), panels.size());
        boolean bottom = countCombo != null && countCombo.getSelectedItem() != null && countCombo.getSelectedItem().toString().toLowerCase().startsWith("bottom");
        // With 10 lists, count 3 and "bottom", lists 7 to 9 are kept. Otherwise lists 0 to 2 are
        // kept. The sublist is copied into a new list.
        panels = new ArrayList<ArrayList<GraphUniqueKeyDTO>>(bottom ? panels.subList(panels.size() - count, panels.size()) : panels.subList(0, count));
      }

      // Clearing the open-all array makes paging use the compare lists.
      arrPanelGraphPropertiesForOpenAll = null;
      arrPanelGraphPropList = new ArrayList<ArrayList<PanelGraphProperties>>();
      for(ArrayList<GraphUniqueKeyDTO> keys : panels)
      {
        ArrayList<PanelGraphProperties> one = new ArrayList<PanelGraphProperties>();
        for(PanelGraphProperties pgp : toPanelGraphProperties(keys))
          one.add(pgp);
        arrPanelGraphPropList.add(one);
      }
      int numPanels = Math.min(rightPane.numDisplayGraphPanels, panels.size());
      for(int i = 0; i < numPanels; i++)
        openGraphsInPanel(i, panels.get(i), rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(panels.get(i).get(0), true));
      lastIndexOfGraphArrIndics = numPanels - 1;
      setNextPage(panels.size());
      // The count dialog closes only when opening succeeded. After an exception it stays open.
      if(dialog != null)
        dialog.dispose();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "openAllCompareGraphs", "", "", "Exception - ", e);
    }
  }

  /**
   * Sends a monitor command (start, stop or restart) for the monitors of a tier, server or
   * instance to the controller and shows the outcome.
   */
  public void addKeywordForRunTimeMonitor(String operation, String monitorType, String monitorName, String vectorName, String tierServerName, String failMsg, String successMsg, String progressMsg)
  {
    try
    {
      Log.debugLogAlways(className, "addKeywordForRunTimeMonitor", "", "", progressMsg + " operation = " + operation + ", monitorType = " + monitorType + ", monitorName = " + monitorName + ", server = " + tierServerName);
      // The monitor keyword is applied to the running test as a run time change.
      String[] runtimeData = {operation + " " + monitorType + " " + monitorName + " " + vectorName + " " + tierServerName};
      StringBuffer errMsg = new StringBuffer();
      // The test run number is sent as text, together with the user and group names taken from
      // Start.
      Object[] result = new ServletReport().applyRunTimeChanges(Start.urlCodeBase, "../../NetstormServlet", runtimeData, Start.userName, String.valueOf(rightPane.testRunData.getTestRun()), "", false, "", Start.groupName, "", errMsg);
      // Any error text counts as a failure, even when a result came back.
      if(result == null || errMsg.length() > 0)
        javax.swing.JOptionPane.showMessageDialog(Start.frame, failMsg + " " + errMsg, "Monitor", javax.swing.JOptionPane.ERROR_MESSAGE);
      else
        javax.swing.JOptionPane.showMessageDialog(Start.frame, successMsg, "Monitor", javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "addKeywordForRunTimeMonitor", "", "", "Exception - ", e);
    }
  }
}
