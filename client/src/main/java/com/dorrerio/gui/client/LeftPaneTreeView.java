/*
 * Builds the Swing tree model behind the left pane's graph browser. It draws on the test run's
 * group and graph catalogue (Start.rightPane.testRunData.graphNames) and lays it out in one of
 * three shapes, and it adds a "Custom Metrics" branch for the merged and derived groups of the
 * loaded profile. Each open* method first calls initTree, which makes a fresh root, the custom
 * branch, the metric category nodes and the custom groups. A layout-specific builder then fills
 * the categories, and insertMetricsNodesIntoTree hangs the non-empty categories and the custom
 * branch under the root. addNewGraphsInTree and removeGraphsFromTree later edit the live tree
 * reached through Start.leftPane, creating or pruning nodes along a path. Many methods catch and
 * log their own exceptions, so a failure leaves a partly built tree instead of propagating.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TreeIconColorDTO;
import pac1.Bean.TreeIconColorOnClient;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Holds the state of one tree build. Each open* call replaces level, level2, parentNodelevel and
 * treeModel, so node references taken from an earlier build keep pointing into the old tree.
 */
public class LeftPaneTreeView extends JPanel {
	 private static final long serialVersionUID = -8209724771971491202L;
  /**
   * View-type codes are compared against Start.leftPane.profileViewType; within this class only
   * the group-at-end value changes behaviour, in getMetricsNodeToAdd.
   */
  public static final int PROFILE_LEGACY_VIEW_TYPE = 0;
  public static final int PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE = 1;
  public static final int PROFILE_HIERARCHICAL_GRP_AT_END_VIEW_TYPE = 2;
  
  /**
   * Client-side icon and colour per hierarchy level name, plus the optional "Default" and "Group"
   * keys. setHMapForTreeIconColor fills it and setIconColorForNode reads it. Entries are
   * overwritten by key but never removed, so settings from an earlier build stay until replaced.
   */
  private HashMap<String, TreeIconColorOnClient> treeIconColorMap = new HashMap<String, TreeIconColorOnClient>();
  /**
   * Root of the current model. initTree replaces it, and for Business users it is no longer the
   * model root, because the model root is switched to the first category.
   */
  private RTGTreeNode level = null;
  /**
   * The "Custom Metrics" branch, recreated on every initTree. It holds merge and derived groups,
   * or the default parent/child pair when the profile yields none.
   */
  public RTGTreeNode level2 = null;
  /**
   * Default pair inserted under level2 when no custom group is built. createDerivedGroupNode
   * removes tempParent again when it is the branch's only child.
   */
  public RTGTreeNode tempParent = null;
  public RTGTreeNode tempChild = null;
  /**
   * One METRICS_NODE per distinct metrics name, in first-seen group order from
   * getAvailableMetrics. For Business users only slot 0 is filled and the other slots stay null.
   */
  public RTGTreeNode[] parentNodelevel = null;
  private DefaultTreeModel treeModel;
  private JTree jTree = null;
  /**
   * Static, so every instance shares it. The constructor overwrites it with the run's vector
   * separator, and the builders use it to split vector names into levels. addNewGraphsInTree and
   * removeGraphsFromTree split on a literal ">" instead.
   */
  public static String delimeterUsed = ">";
  private ArrayList<String> arrVectorName = new ArrayList<String>();
  private static String className = "LeftPaneTreeView";
  /**
   * Path-keyed node cache for the group-at-end view. Keys are a vector's first part, then the
   * parts joined with delimeterUsed. Because it survives across groups within one build, groups
   * with the same tier path share nodes. It is cleared before each such build.
   */
  private HashMap<String, RTGTreeNode> hmRTGTreeNodeGrpAtEnd = new HashMap<String, RTGTreeNode>();
  /**
   * Used both as the tooltip of group nodes and as their key into treeIconColorMap.
   */
  private String NODE_GROUP = "Group";
  
  
  
  /**
   * Set to true only by setEnableTreeIconColor when the dashboard mode is 1; no shown code sets it
   * back to false.
   */
  private boolean isEnableTreeIconColor = false;
  
  /**
   * Raw icon and colour settings from the test run, keyed the same way as treeIconColorMap, which
   * is derived from them.
   */
  HashMap<String, TreeIconColorDTO> treeIconColorHM = null;
  
  
  /**
   * Legacy layout: category, then group, then vector and graph nodes, with no splitting of vector
   * names. The returned model is what callers display.
   */
  public DefaultTreeModel openLegacyViewTree(String profileName, Vector vecProfileData) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "openLegacyViewTree", "", "", "Method Called.");

      initTree(profileName, vecProfileData);
      // For Business users initTree has already made the first category the model root, so no
      // group nodes are built and no categories are inserted.
      if(!Start.userType.equalsIgnoreCase("Business")){
        createLegacyNodes();
        insertMetricsNodesIntoTree();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "openLegacyViewTree", "", "", "Exception - ", e);
    }
    // The JTree is rebuilt after the try, so it exists even if building threw. While initTree ran,
    // jTree still held the previous build's tree, or null on the first build. That is what
    // createCustomNode's expand and repaint step acted on.
    jTree = new JTree(treeModel);
    return treeModel;
  }

  /**
   * Group-at-begin layout: category, then group, then one node per vector level, then graphs.
   * Backend-level nodes are renamed through the tier mapping properties read here.
   */
  public DefaultTreeModel openHierarchicalGrpAtBegnViewTree(String profileName, Vector vecProfileData) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "openHierarchicalGrpAtBegnViewTree", "", "", "Method Called.");

      initTree(profileName, vecProfileData);
      ServletReport servletReport = new ServletReport();
      StringBuffer errorMsg = new StringBuffer();
      // The mapping file is fetched relative to Start.urlCodeBase. errorMsg is not examined, and
      // prop is passed on unchanged and consulted only for Backend-level nodes of groups above
      // 10000.
      Properties prop = servletReport.readRenameTierinMappingFile(Start.urlCodeBase, "/webapps/sys/TierMapping.properties", "../../NetstormServlet", errorMsg);
      if(!Start.userType.equalsIgnoreCase("Business")){
        createGrpAtBegnNodes(prop);
        insertMetricsNodesIntoTree();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "openHierarchicalGrpAtBegnViewTree", "", "", "Exception - ", e);
    }
    jTree = new JTree(treeModel);
    return treeModel;
  }

  /**
   * Group-at-end layout: tier levels first, with each group's node at the bottom of every vector
   * path. Vector groups above 10000 hang their tier nodes straight under the root rather than
   * under a category.
   */
  public DefaultTreeModel openHierarchicalGrpAtEndViewTree(String profileName, Vector vecProfileData) {

    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "openHierarchicalGrpAtEndViewTree", "", "", "Method Called.");

      initTree(profileName, vecProfileData);
      if(vecProfileData != null && Start.debugLevel > 0) Log.debugLogAlways(className, "openHierarchicalGrpAtEndViewTree", "", "", "vecProfileData Length = " + vecProfileData.size());
      if(!Start.userType.equalsIgnoreCase("Business")){
        // The cache must be emptied so that nodes belonging to the previous root are not reused
        // under the new one.
        hmRTGTreeNodeGrpAtEnd.clear();
        createGrpAtEndNodes();
        insertMetricsNodesIntoTree();
        // insertMetricsNodesIntoTree has already inserted level2, and DefaultMutableTreeNode.add
        // on an existing child moves it to the last position. Custom Metrics therefore ends up
        // after the tier nodes that createTierServerNodesForGrpAtEnd added straight to the root.
        level.add(level2);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "openHierarchicalGrpAtEndViewTree", "", "", "Exception - ", e);
    }
    jTree = new JTree(treeModel);
    return treeModel;
  }

  /**
   * Order matters here. level2 and the default pair must exist before createCustomNode inserts
   * into level2 through treeModel, and createMetricsNode must run before the Business branch reads
   * parentNodelevel[0].
   */
  private void initTree(String profileName, Vector vecProfileData) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "initTree", "", "", "Method Called.");

      // The root carries an empty name and no key.
      level = new RTGTreeNode("",null,null,RTGTreeNode.ROOT_NODE);
      
      treeModel = new DefaultTreeModel(level);
      
      GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(GraphUniqueKeyDTO.CUSTOM_METRICS_NODE);
      level2 = new RTGTreeNode("Custom Metrics",graphUniqueKeyDTO,"Custom Metrics",RTGTreeNode.METRICS_NODE);

      GraphUniqueKeyDTO parentNode = new GraphUniqueKeyDTO(GraphUniqueKeyDTO.PARENT_NODE);
      tempParent = new RTGTreeNode("Default Parent",parentNode,"Default Parent",RTGTreeNode.ROOT_NODE);

      GraphUniqueKeyDTO childNode = new GraphUniqueKeyDTO(GraphUniqueKeyDTO.CHILD_NODE);
      tempChild = new RTGTreeNode("Default Child",childNode,"Default Child",RTGTreeNode.ROOT_NODE);

      
      // The default child sits under the default parent so the pair shows as an expandable entry
      // in Custom Metrics.
      tempParent.add(tempChild);

      ArrayList testList = new ArrayList<String>();
      testList.add("Test Metrics");

      createMetricsNode();
      // If no metrics names exist, parentNodelevel is empty and index 0 throws. The catch below
      // logs it and the root stays as level.
      if(Start.userType.equalsIgnoreCase("Business"))
      treeModel.setRoot(parentNodelevel[0]);
      else
      createCustomNode(profileName, vecProfileData);
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "initTree", "", "", "Exception - ", e);
    }
  }

  /**
   * Outside the group-at-end view this is a linear match on display name and returns null when
   * nothing matches. For example, "Test Metrics" returns null once getAvailableMetrics has dropped
   * it. In the group-at-end view the argument is ignored and slot 0 is returned, which is why
   * createGrpAtEndNodes passes null.
   */
  private RTGTreeNode getMetricsNodeToAdd(String nameOfMetric) {
    RTGTreeNode node = null;

    // The view type is read from Start.leftPane, not inferred from which open* method is running,
    // so it must be set there before a build.
    if (Start.leftPane.profileViewType != LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_END_VIEW_TYPE) {
      for (int i = 0; i < parentNodelevel.length; i++) {
        if (parentNodelevel[i].toString().equals(nameOfMetric))
          return parentNodelevel[i];
      }
    } else
      node = parentNodelevel[0];

    return node;
  }

  /**
   * Inserts the categories that have children at consecutive indexes from 0, and the custom branch
   * after them. Example: categories A (empty), B and C give B at 0, C at 1 and Custom Metrics at
   * 2. insertNodeInto first detaches a node from its current parent, so categories the
   * group-at-begin builder already attached are moved to these indexes. An empty one already
   * attached stays where it was.
   */
  private void insertMetricsNodesIntoTree() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "insertMetricsNodesIntoTree", "", "", "Method Called.");

      int PresentIndex = 0;
      for (int i = 0; i < parentNodelevel.length; i++) {
        if (parentNodelevel[i].getChildCount() > 0 && level != null) {
          treeModel.insertNodeInto(parentNodelevel[i], level, PresentIndex);
          PresentIndex++;
        }
      }
      if (level2 != null && level != null)
        treeModel.insertNodeInto(level2, level, PresentIndex);

      // Paints the panel with the same colour the left pane uses for unselected nodes.
      setBackground(LeftPane.getDefaultNodeNonSelectionColor());

    } catch (Exception e) {
      Log.stackTraceLog(className, "insertMetricsNodesIntoTree", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns true when Start.product appears in the DisableTextMetricsInProducts keyword (default
   * "NV,NVSM"), and every caller then omits "Test Metrics". Matching is exact and case-sensitive
   * with no trimming, so a value of "NV, NVSM" would not match NVSM. Any exception returns false,
   * which keeps Test Metrics.
   */
  private boolean isToShowTestMetrices() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "isToShowTestMetrices", "", "", "Method Called.");

      String DisplayTestMetricesFrom[] = Start.rightPane.testRunData.dashboardConfig.getKeyWordValue("DisableTextMetricsInProducts",
          "NV,NVSM").split(",");
      for (int j = 0; j < DisplayTestMetricesFrom.length; j++) {
        if (Start.product.equals(DisplayTestMetricesFrom[j])) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      Log.stackTraceLog(className, "isToShowTestMetrices", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * For each distinct group id, this skips groups whose vectors were all removed and, when hidden,
   * explicit Test Metrics groups. It maps unnamed metrics to Test or Application Metrics, builds
   * the group subtree and hangs it under its category on the root.
   */
  private void createGrpAtBegnNodes(Properties hmBackEndMap) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createGrpAtBegnNodes", "", "", "Method Called.");

      Set<Integer> uniqueGroupId = new HashSet<Integer>();

      GraphNames graphNames = Start.rightPane.testRunData.graphNames;
      // Icon settings must be loaded before any subtree is built, because setIconColorForNode is
      // called while the nodes are created.
      setEnableTreeIconColor();
      setHMapForTreeIconColor(); // push setting form keyword to HM for
                                 // creating color and icon
      int[] groupIdArray = graphNames.getGroupIdArray();
      for (int i = 0; i < groupIdArray.length; i++) {
        int groupId = groupIdArray[i];
        // HashSet.add returns false for an id already seen, so duplicated ids in the array are
        // built once.
        if (uniqueGroupId.add(groupId)) {
          /* If all vectors of a group are removed then we won't create node for that particular group. */
          if(graphNames.isAllVectorRemovedOfGroupId(groupId, graphNames))
          { 
            Log.debugLogAlways(className, "createGrpAtBegnNodes", "", "", "all vectors are removed for this group id "+ groupId);
            continue;
          }
          String metricsName = graphNames.getMetricsNameByGroupId(groupId);
          // Only the raw name is tested here. A group that becomes Test Metrics through the NA
          // rule below is still dropped when Test Metrics is hidden, because getAvailableMetrics
          // made no such category, getMetricsNodeToAdd returns null and nothing is attached.
          if(isToShowTestMetrices() && metricsName.equals("Test Metrics"))
            continue;
          
          if(metricsName.equals("NA") || metricsName.equals("-")){
            // Example: group 9500 named "NA" becomes Test Metrics, while 10001 named "-" and
            // exactly 10000 both become Application Metrics.
            if(groupId < 10000) // Groups below 10K without a metrics name are test metrics
              metricsName = "Test Metrics";
            else
              metricsName = "Application Metrics";
          }

          RTGTreeNode metricsNodeToAdd = getMetricsNodeToAdd(metricsName); 
          RTGTreeNode groupTreeNode = createTierServerNodesForGrpAtBegn(groupId, graphNames, hmBackEndMap);

          // A null group node, for example one whose vector names were null, leaves the category
          // without that group.
          if (metricsNodeToAdd != null && groupTreeNode != null)
            metricsNodeToAdd.add(groupTreeNode);
          
          // Runs once per group, and re-adding an attached category moves it to the end. The root
          // order at this point follows the last group seen per category, until
          // insertMetricsNodesIntoTree reorders them.
          if (metricsNodeToAdd != null)
            level.add(metricsNodeToAdd);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "createGrpAtBegnNodes", "", "", "Exception - ", e);
    }
  }

  /**
   * In this view only one category is used: whatever getMetricsNodeToAdd returns, which is
   * parentNodelevel[0]. It must be attached first, because createTierServerNodesForGrpAtEnd reads
   * the root's child 0 as the category for the groups that do not go straight under the root.
   */
  private void createGrpAtEndNodes() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createGrpAtEndNodes", "", "", "Method Called. profileViewType ==== " + Start.leftPane.profileViewType);

      RTGTreeNode tempNode = getMetricsNodeToAdd(null);

      if (tempNode != null)
        level.add(tempNode);
      else {
        level.add(parentNodelevel[0]);
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "createGrpAtEndNodes", "", "", "Getting Node Null. Add Default parent node.");
      }

      Set<Integer> uniqueGroupId = new HashSet<Integer>();
      GraphNames graphNames = Start.rightPane.testRunData.graphNames;
      int[] groupIdArray = Start.rightPane.testRunData.graphNames.getGroupIdArray();
      for (int i = 0; i < groupIdArray.length; i++) {
        int groupId = groupIdArray[i];
        // Each distinct group id is built once, in first-seen order.
        if (uniqueGroupId.add(groupId)) {
          createTierServerNodesForGrpAtEnd(groupId, graphNames);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "createGrpAtEndNodes", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns the group node with its subtree. A non-vector group gets one graph node per graph and
   * index name. A vector group splits each vector name into levels, shares level nodes through
   * hmRTGTreeNode keyed by the joined path, and hangs the group's graphs under the deepest level.
   * It returns null when the vector names are null, and a partly filled node when an exception is
   * caught.
   */
  private RTGTreeNode createTierServerNodesForGrpAtBegn(int groupId, GraphNames graphNames, Properties prop) {
    RTGTreeNode tierTreeNode = null;
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createTierServerNodesForGrpAtBegn", "", "", "Method Called.");
      String nameOfGroup = graphNames.getGroupNameByGroupId(groupId);
      boolean isVectorForGroup = Start.rightPane.testRunData.graphNames.isGroupTypeVector(groupId);
      GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, -1, "NA",Start.rightPane.testRunData.graphNames);
      tierTreeNode = new RTGTreeNode(nameOfGroup, graphUniqueKeyDTO, RTGTreeNode.GROUP_NODE);
      tierTreeNode.setTreeViewToolTip(NODE_GROUP);
      setIconColorForNode(tierTreeNode,NODE_GROUP);
      // Level names of the group's hierarchy, one per vector level. They cap the vector depth and
      // serve as the tooltip and icon key for each level.
      String[] arrOfHierarchicalData = rptUtilsBean.strToArrayData(graphNames.getHirarchicalComponentByGroupId(groupId), delimeterUsed);

      HashMap<String, RTGTreeNode> hmRTGTreeNode = new HashMap<String, RTGTreeNode>();
      if (isVectorForGroup) {
          String[] vectorNamesArrByGroupId = graphNames.getVectorNamesArrByGroupId(groupId);
          if (vectorNamesArrByGroupId == null) { 
            Log.errorLog(className, "createTierServerNodesForGrpAtBegn", "", "", "allVectorNames are null.");
            return null;
          }
          // A vector group's own node is retyped as PARENT_NODE; its vector and graph children
          // keep their own keys.
          tierTreeNode.getGraphUniqueKeyDTO().setGraphType(GraphUniqueKeyDTO.PARENT_NODE); 
          for (int  j = 0; j < vectorNamesArrByGroupId.length; j++) {
            String vectorName = vectorNamesArrByGroupId[j].trim(); 
            // getVectorStatus returns true for a vector whose status flag is set, and such vectors
            // get no nodes.
            if(getVectorStatus(graphUniqueKeyDTO, graphNames, vectorName)) continue;
            String[] vectorSplitData = rptUtilsBean.strToArrayData(vectorName, delimeterUsed); 
            int infoLineLength = arrOfHierarchicalData.length; 
            // Example: with hierarchy "Tier>Server" (two levels) and vector "T1>S1>X", the parts
            // are folded to ["T1","S1>X"], so the tree depth never exceeds the hierarchy. An empty
            // hierarchy disables folding.
            if ((infoLineLength > 0) && (infoLineLength < vectorSplitData.length)) { 
              vectorSplitData = getValidateVectorNode(vectorSplitData, infoLineLength); 
            }
            String vectorNodeName = vectorSplitData[0].trim(); 
 
            RTGTreeNode tempNode = null;
            // Keyed by the top-level name, so "T1>S1" and "T1>S2" share one T1 node within this
            // group.
            if (hmRTGTreeNode.containsKey(vectorNodeName)) {
              tempNode = hmRTGTreeNode.get(vectorNodeName);
            } else {
              GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(groupId, -1, vectorName,Start.rightPane.testRunData.graphNames);
              tempNode = new RTGTreeNode(vectorNodeName, graphUniqueKeyDTO1, RTGTreeNode.GROUP_VECTOR_NODE);
              // Tooltips and icons apply only above 10000, so group 10000 itself gets neither,
              // unlike the metrics rule, where 10000 counts as Application Metrics.
              if(groupId > 10000){
                if ((arrOfHierarchicalData[0] != null) && (!arrOfHierarchicalData[0].equals("")) && (!arrOfHierarchicalData[0].equals("-"))) {
                  tempNode.setTreeViewToolTip(arrOfHierarchicalData[0]);
                }
                setIconColorForNode(tempNode,arrOfHierarchicalData[0]);
              }
              hmRTGTreeNode.put(vectorNodeName, tempNode);
            }
            // A one-part vector's node holds graphs directly. A multi-part vector's top node is
            // only a container, so its action is switched off.
            if (vectorSplitData.length == 1)
              tierTreeNode.add(tempNode);
            else {
              tempNode.setDoAction(false); 
            }
            RTGTreeNode tempNodeOther = null;
            StringBuffer vectorNodeNameBuffer = new StringBuffer(vectorNodeName);
            // selNode is the node for the prefix before the current part. Example for "T1>S1>I1":
            // at i=1 the parent is map["T1"] and the key is "T1>S1"; at i=2 the parent is
            // map["T1>S1"] and the key is "T1>S1>I1".
            for (int i = 1; i < vectorSplitData.length; ++i) { // Creating Vector Group
              vectorNodeName = vectorSplitData[i].trim();
              RTGTreeNode selNode = hmRTGTreeNode.get(vectorNodeNameBuffer.toString());
              vectorNodeNameBuffer = vectorNodeNameBuffer.append(delimeterUsed + vectorNodeName); 
              if (hmRTGTreeNode.containsKey(vectorNodeNameBuffer.toString())) {
                tempNodeOther = hmRTGTreeNode.get(vectorNodeNameBuffer.toString());
              } else { 
                GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(groupId, -1, vectorName,Start.rightPane.testRunData.graphNames); 
                tempNodeOther = new RTGTreeNode(vectorNodeName, graphUniqueKeyDTO1, RTGTreeNode.GROUP_VECTOR_NODE);
                if(groupId > 10000){
                  // Reading arrOfHierarchicalData[i] needs the hierarchy to have at least as many
                  // levels as the vector has parts, which the folding above gives when the
                  // hierarchy is non-empty.
                  if ((arrOfHierarchicalData[i] != null) && (!arrOfHierarchicalData[i].equals(""))) {
                    tempNodeOther.setTreeViewToolTip(arrOfHierarchicalData[i]);
                  }
                  setIconColorForNode(tempNodeOther,arrOfHierarchicalData[i]);
                  // Rename backend nodes as per the tier mapping properties
                  String mappedName = prop.getProperty(vectorNodeName);
                  // Only the display text changes to the mapped name. The cache key keeps the
                  // original part, so later vectors with the same path still find this node.
                  if(arrOfHierarchicalData[i].equals("Backend") && mappedName != null){
                    tempNodeOther.setUserObject(mappedName);
                  }
                }
              }
              
              // Only the deepest level keeps its action, because that is where the graph leaves
              // go.
              if (i != vectorSplitData.length - 1)
                tempNodeOther.setDoAction(false);

              hmRTGTreeNode.put(vectorNodeNameBuffer.toString(), tempNodeOther);
              // Adding a child that is already attached just moves it to the end of selNode's
              // children.
              selNode.add(tempNodeOther);
            }  
            // Vector group nodes are created; the last one is in hmRTGTreeNode keyed by the full vector path.
            String[] graphNames2 = graphNames.getGraphNameArrayByGroupId(groupId);
            short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupId);
            
            for (int k = 0; k < graphIds.length; k++) {
              String tempNewName = graphNames2[k];
              short grapId = graphIds[k];    
              GraphUniqueKeyDTO graphKey = new GraphUniqueKeyDTO(groupId, grapId, vectorName, Start.rightPane.testRunData.graphNames);
              RTGTreeNode graphNode = new RTGTreeNode(tempNewName,graphKey,tempNewName,RTGTreeNode.GRAPH_NODE);
              
              RTGTreeNode tempDMTN = hmRTGTreeNode.get(vectorNodeNameBuffer.toString());
              tempDMTN.add(graphNode);
            }
            // tempNodeOther is reset for each vector and, for a one-part vector, the level loop
            // never runs, so this always takes the else branch and attaches or moves the top-level
            // node to the end of the group.
            if (vectorSplitData.length == 1 && tempNodeOther != null)
              tierTreeNode.add(tempNodeOther);
            else
              tierTreeNode.add(tempNode);
          }
      }else {
        // Non-vector group: for each graph, one node per index name, suffixed " - name" unless the
        // name is null or "NA". Example: "CPU" with indices ["Core0","NA"] gives "CPU - Core0" and
        // "CPU". A null index list gives a single node keyed with "NA".
        String[] graphNameArray = graphNames.getAllGraphNamesByGroupId(groupId);
        short[] graphIdArray = graphNames.getGraphIdArrayByGroupId(groupId);
        for (int j = 0; j < graphNameArray.length; j++) {
          String[] indexName = Start.rightPane.testRunData.graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, graphIdArray[j]);
          if(indexName != null)
          for (int index = 0; index<indexName.length;index++)
          {
            String newGraphName = graphNameArray[j];
            if(indexName[index] != null && !indexName[index].equals("NA"))
              newGraphName = newGraphName + " - " + indexName[index];
            GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(groupId, graphIdArray[j], indexName[index],Start.rightPane.testRunData.graphNames);
            RTGTreeNode childNode = new RTGTreeNode(newGraphName,graphUniqueKeyDTO1,newGraphName,RTGTreeNode.GRAPH_NODE);
            tierTreeNode.add(childNode);
            
          }
          else
          {
            GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(groupId,graphIdArray[j], "NA",Start.rightPane.testRunData.graphNames);
            RTGTreeNode childNode = new RTGTreeNode(graphNameArray[j],graphUniqueKeyDTO1,RTGTreeNode.GRAPH_NODE);
            tierTreeNode.add(childNode);
          }
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createTierServerNodesForGrpAtBegn", "", "", "Exception - ", ex);
    }
    // Still returns the partly built node when the try was cut short.
    return tierTreeNode;
  }

  /**
   * The category is read outside the try, so it relies on createGrpAtEndNodes having attached one
   * first. Vector groups above 10000 build shared tier nodes, with the group node at the bottom of
   * each path and the top tier node on the root. All other groups become a group node under the
   * category.
   */
  private void createTierServerNodesForGrpAtEnd(int groupId, GraphNames graphNames) {
    RTGTreeNode metricsName = (RTGTreeNode)level.getChildAt(0);
    RTGTreeNode tierTreeNode = null;
    RTGTreeNode tierTreeNode1 = null;
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createTierServerNodesForGrpAtEnd", "", "", "Method Called.");

      String nameOfGroup = graphNames.getGroupNameByGroupId(groupId);
      
      boolean isVectorForGroup = graphNames.isGroupTypeVector(groupId);
     
      String[] hierarchicalData = rptUtilsBean.strToArrayData(graphNames.getHirarchicalComponentByGroupId(groupId), delimeterUsed);
      // Vector groups up to 10000 fall through to the flat layout in the else branch.
      if (isVectorForGroup && (groupId > 10000)) {
        String[] allVectorNames = graphNames.getVectorNamesArrByGroupId(groupId);
        for (int j = 0; j < allVectorNames.length; j++) {
          String vectorNames = allVectorNames[j].trim();
          String[] vectorSplitData = rptUtilsBean.strToArrayData(vectorNames, delimeterUsed);
          String tempNodeName = vectorSplitData[0].trim();
           RTGTreeNode tempNode = null;
          // The cache spans groups, so groups A and B with vector "T1>S1" share the T1 and S1
          // nodes, and each hangs its own group node under S1.
          if (hmRTGTreeNodeGrpAtEnd.containsKey(tempNodeName)) {
            tempNode = hmRTGTreeNodeGrpAtEnd.get(tempNodeName);
          }
          else {
            GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, -1, vectorNames,Start.rightPane.testRunData.graphNames);
            tempNode = new RTGTreeNode(tempNodeName,graphUniqueKeyDTO ,RTGTreeNode.GROUP_VECTOR_NODE);
            if ((hierarchicalData[0] != null) && (!hierarchicalData[0].equals("")) && (!hierarchicalData[0].equals("-"))) {
              tempNode.setTreeViewToolTip(hierarchicalData[0]);
            }
            // Top tier nodes are containers only; graphs sit further down under a group node.
            tempNode.setDoAction(false);
            setIconColorForNode(tempNode,hierarchicalData[0]);
            hmRTGTreeNodeGrpAtEnd.put(tempNodeName, tempNode);
          }
          // Folding happens after the top node is made, and the folded first part equals the
          // unfolded one, so the cache key is unaffected.
          int infoLineLength = hierarchicalData.length;
          if ((infoLineLength > 0) && (infoLineLength < vectorSplitData.length)) 
            vectorSplitData = getValidateVectorNode(vectorSplitData, infoLineLength);
          StringBuffer vectorNodeNameBuffer = new StringBuffer(tempNodeName);
         
          // Ends as the deepest level node of this vector, or stays null when the vector has one
          // part.
          RTGTreeNode tierTreeNode2 = null;
          for (int i = 1; i < vectorSplitData.length; ++i)
          {
            tempNodeName = vectorSplitData[i].trim();  
            RTGTreeNode tempANode = hmRTGTreeNodeGrpAtEnd.get(vectorNodeNameBuffer.toString()); 
            vectorNodeNameBuffer = vectorNodeNameBuffer.append(delimeterUsed + tempNodeName);
            if (hmRTGTreeNodeGrpAtEnd.containsKey(vectorNodeNameBuffer.toString())) {
              tierTreeNode2 = hmRTGTreeNodeGrpAtEnd.get(vectorNodeNameBuffer.toString());
            } 
            else {
              GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, -1, vectorNames,Start.rightPane.testRunData.graphNames);
              tierTreeNode2 = new RTGTreeNode(tempNodeName,graphUniqueKeyDTO ,RTGTreeNode.GROUP_VECTOR_NODE);
              tierTreeNode2.setDoAction(false);
              if ((hierarchicalData[i] != null) && (!hierarchicalData[i].equals(""))) {
                tierTreeNode2.setTreeViewToolTip(hierarchicalData[i]);
              }
              setIconColorForNode(tierTreeNode2,hierarchicalData[i]);
            }
            // Re-adding an attached child moves it to the end of tempANode's children, so shared
            // paths are not duplicated.
            hmRTGTreeNodeGrpAtEnd.put(vectorNodeNameBuffer.toString(), tierTreeNode2);
            tempANode.add(tierTreeNode2);
          }

          GraphUniqueKeyDTO graphUniqueKeyDTO2 = new GraphUniqueKeyDTO(groupId, -1, vectorNames,Start.rightPane.testRunData.graphNames);
          // A fresh group node is made for each vector, so the group name appears once under every
          // vector path. It holds all of the group's graphs keyed with that vector.
          tierTreeNode1 = new RTGTreeNode(nameOfGroup,graphUniqueKeyDTO2,RTGTreeNode.GROUP_NODE);
          tierTreeNode1.setTreeViewToolTip(NODE_GROUP);
          setIconColorForNode(tierTreeNode1,NODE_GROUP);
          String[] graphNames2 = graphNames.getAllGraphNamesByGroupId(groupId);
          short[] graphIdArray2 = graphNames.getGraphIdArrayByGroupId(groupId);
          for(int k = 0; k < graphIdArray2.length; k++) {
            short grapId = graphIdArray2[k];
            String tempNewName = graphNames2[k];
            GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(groupId,(int)grapId,vectorNames,Start.rightPane.testRunData.graphNames);
            RTGTreeNode graphNode = new RTGTreeNode(tempNewName,graphUniqueKeyDTO1,tempNewName,RTGTreeNode.GRAPH_NODE);
            
            tierTreeNode1.add(graphNode);
          }
         // The group node goes under the deepest level when the vector had more than one part,
         // otherwise under the top node.
         if(tierTreeNode2 != null)
           tierTreeNode2.add(tierTreeNode1);
         else if(tempNode != null)
          tempNode.add(tierTreeNode1);
        
          // Runs for every vector. Repeated adds of a shared top node just move it to the end of
          // the root's children.
          level.add(tempNode);
        }
      } else {
        // Flat vector layout: group node, then one node per full vector name (not split), then
        // every graph of the group keyed with that vector.
        if (isVectorForGroup) {
          GraphUniqueKeyDTO graphUniqueKeyDTO4 = new GraphUniqueKeyDTO(groupId,-1,"",Start.rightPane.testRunData.graphNames);
          graphUniqueKeyDTO4.setGraphType(GraphUniqueKeyDTO.PARENT_NODE);
          tierTreeNode = new RTGTreeNode(nameOfGroup,graphUniqueKeyDTO4,RTGTreeNode.GROUP_NODE);
          tierTreeNode.setTreeViewToolTip(NODE_GROUP);
          setIconColorForNode(tierTreeNode, NODE_GROUP);
          String[] allVectorNames = graphNames.getVectorNamesArrByGroupId(groupId);
          for (int j = 0; j < allVectorNames.length; j++) {
            String vectorNames = allVectorNames[j].trim();
            GraphUniqueKeyDTO graphUniqueKeyDTO5 = new GraphUniqueKeyDTO(groupId,-1,vectorNames,Start.rightPane.testRunData.graphNames);
            RTGTreeNode vectorNode = new RTGTreeNode(vectorNames,graphUniqueKeyDTO5,RTGTreeNode.GROUP_VECTOR_NODE);
            
            String[] graphNames2 = graphNames.getAllGraphNamesByGroupId(groupId);
            short[] graphIdArray2 = graphNames.getGraphIdArrayByGroupId(groupId);
            for (int index = 0; index < graphIdArray2.length;index++) {
              String tempNewName = graphNames2[index];
              short grapId = graphIdArray2[index];
              GraphUniqueKeyDTO graphUniqueKeyDTO3 = new GraphUniqueKeyDTO(groupId, (int)grapId, vectorNames,Start.rightPane.testRunData.graphNames);
              RTGTreeNode tempNodes = new RTGTreeNode(tempNewName,graphUniqueKeyDTO3,tempNewName,RTGTreeNode.GRAPH_NODE);
              vectorNode.add(tempNodes);
            }
            tierTreeNode.add(vectorNode);
          }
        }else{
          // Non-vector groups follow the same graph-per-index naming as the group-at-begin
          // builder.
          GraphUniqueKeyDTO graphUniqueKeyDTO6 = new GraphUniqueKeyDTO(groupId,-1,"",Start.rightPane.testRunData.graphNames);
          tierTreeNode = new RTGTreeNode(nameOfGroup,graphUniqueKeyDTO6,RTGTreeNode.GROUP_NODE);
          tierTreeNode.setTreeViewToolTip(NODE_GROUP);
          setIconColorForNode(tierTreeNode, NODE_GROUP);
          String[] allVectorNames = graphNames.getAllGraphNamesByGroupId(groupId);
          short[] graphIdArray = graphNames.getGraphIdArrayByGroupId(groupId);
            for (int index = 0; index<allVectorNames.length; index++)
            {
              short grapId = graphIdArray[index];
              String[] indexName = Start.rightPane.testRunData.graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, grapId);
              if(indexName != null){
                for (int index1 = 0; index1<indexName.length; index1++)
                {
                  String newGraphName = allVectorNames[index];
                  if(indexName[index1] != null && !indexName[index1].equals("NA"))
                    newGraphName = newGraphName + " - " + indexName[index1];
                  GraphUniqueKeyDTO graphUniqueKeyDTO8 = new GraphUniqueKeyDTO(groupId, graphIdArray[index], indexName[index1],Start.rightPane.testRunData.graphNames);
                  RTGTreeNode childNode = new RTGTreeNode(newGraphName,graphUniqueKeyDTO8,newGraphName,RTGTreeNode.GRAPH_NODE);
                  tierTreeNode.add(childNode);
                }
              }else{
                String newGraphName = allVectorNames[index];
                GraphUniqueKeyDTO graphUniqueKeyDTO7 = new GraphUniqueKeyDTO(groupId,graphIdArray[index],"NA",Start.rightPane.testRunData.graphNames);
                RTGTreeNode childNode = new RTGTreeNode(newGraphName,graphUniqueKeyDTO7,newGraphName,RTGTreeNode.GRAPH_NODE);
                tierTreeNode.add(childNode);
              }
            }
        }
        // Every group that reaches this branch hangs under the single category fetched at the top.
        metricsName.add(tierTreeNode);
      }
    } catch(Exception ex) {
      Log.stackTraceLog(className, "createTierServerNodesForGrpAtEnd", "", "", "Exception - ", ex);      
    }
  }

  /**
   * Flat layout: each group becomes a group node holding either vector nodes with graphs, or graph
   * nodes per index name, and is added to the category with its metrics name. If no category
   * matches, for example when Test Metrics is hidden, a new category node is created that nothing
   * attaches to the tree, so that group does not appear.
   */
  private void createLegacyNodes() {
    RTGTreeNode ultimateParentNodeMetrics = null;
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createLegacyNodes", "", "", "Method Called.");

      long startTime = System.currentTimeMillis();
      int[] groupIdArray = Start.rightPane.testRunData.graphNames.getGroupIdArray();
      for (int i = 0; i < groupIdArray.length; i++) {
        int groupId = groupIdArray[i];
        String metricsName = Start.rightPane.testRunData.graphNames.getMetricsNameByGroupId(groupId);
        // Example: "NA" on group 500 gives Test Metrics, and "-" on 20000 gives Application
        // Metrics.
        if(metricsName.equals("NA") || metricsName.equals("-")){
          if(groupId < 10000) // Groups below 10K without a metrics name are test metrics
            metricsName = "Test Metrics";
          else
            metricsName = "Application Metrics";
        }
        
        String nameOfGroup = Start.rightPane.testRunData.graphNames.getGroupNameByGroupId(groupId);
        RTGTreeNode tierTreeNode = null;
        boolean isVectorForGroup = Start.rightPane.testRunData.graphNames.isGroupTypeVector(groupId);
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        // The vector group's own key carries group id -1 and no graph names, while a non-vector
        // group keeps its id; both pass null for graphNames.
        if(isVectorForGroup)
        graphUniqueKeyDTO = new GraphUniqueKeyDTO(-1, -1, "", null);
        else
          graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, -1, "", null);
        tierTreeNode = new RTGTreeNode(nameOfGroup,graphUniqueKeyDTO,RTGTreeNode.GROUP_NODE);
        short graphIdArray[] = Start.rightPane.testRunData.graphNames.getGraphIdArrayByGroupId(groupId);
        String[] graphNameArray = Start.rightPane.testRunData.graphNames.getGraphNameArrayByGroupId(groupId);
        // In this view the vector names come from getNameOfGroupIndicesByGroupId and are used
        // whole, not split into levels.
        String[] allVectorNames = Start.rightPane.testRunData.graphNames.getNameOfGroupIndicesByGroupId(groupId);
        if(isVectorForGroup)
          {
            for (int j = 0; j < allVectorNames.length; j++) // Loop for Vectors inside single group id
            {
              String vectorName = allVectorNames[j];
              GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(groupId, -1, vectorName,Start.rightPane.testRunData.graphNames);
              RTGTreeNode tempNode = new RTGTreeNode(vectorName,graphUniqueKeyDTO1,RTGTreeNode.GROUP_VECTOR_NODE);
              
              // Graph names and ids are parallel arrays, and every vector gets every graph of the
              // group.
              for (int k = 0; k < graphIdArray.length; k++) // Loop for Graphs for each vector
              {
                String tempName = graphNameArray[k];
                short gId = graphIdArray[k];
                GraphUniqueKeyDTO graphUniqueKeyDTO2 = new GraphUniqueKeyDTO(groupId, (int)gId, vectorName,Start.rightPane.testRunData.graphNames);
                RTGTreeNode graphNode = new RTGTreeNode(tempName,graphUniqueKeyDTO2,RTGTreeNode.GRAPH_NODE);
                tempNode.add(graphNode);
              }
              tierTreeNode.add(tempNode);
            }
          }
          else
          {
            for (int j = 0; j < graphNameArray.length; j++)
            {
              short gId = graphIdArray[j];
              String[] indexName = Start.rightPane.testRunData.graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, gId);
              // One node per index name, named as in the other builders; a null index list gives a
              // single node keyed with "NA".
              if(indexName != null)
              for (int index = 0; index<indexName.length; index++)
              {
                String newGraphName = graphNameArray[j];
                
                if(indexName[index] != null && !indexName[index].equals("NA"))
                  newGraphName = newGraphName + " - " + indexName[index];
               
               
                GraphUniqueKeyDTO graphUniqueKeyDTO3 = new GraphUniqueKeyDTO(groupId, gId, indexName[index],Start.rightPane.testRunData.graphNames);
                RTGTreeNode childNode = new RTGTreeNode(newGraphName,graphUniqueKeyDTO3,newGraphName,RTGTreeNode.GRAPH_NODE);
                tierTreeNode.add(childNode);
              }
              else
              {
                GraphUniqueKeyDTO graphUniqueKeyDTO4 = new GraphUniqueKeyDTO(groupId, gId, "NA",Start.rightPane.testRunData.graphNames);
                RTGTreeNode childNode = new RTGTreeNode(graphNameArray[j],graphUniqueKeyDTO4,graphNameArray[j],RTGTreeNode.GRAPH_NODE);
                tierTreeNode.add(childNode);
              }
            }
          }
        
        // Set when an existing category matches by display name; otherwise a detached category is
        // created below.
        boolean changeMetricName = false;
        for (int j = 0; j < parentNodelevel.length; j++) {
          if (parentNodelevel[j].toString().equals(metricsName)) {
            ultimateParentNodeMetrics = parentNodelevel[j];
            changeMetricName = true;
            break;
          }
        }
        if (!changeMetricName) {
          ultimateParentNodeMetrics = new RTGTreeNode(metricsName, null, RTGTreeNode.METRICS_NODE);
        }
        ultimateParentNodeMetrics.add(tierTreeNode);
      }

      long endTime = System.currentTimeMillis();
      // Integer division logs whole seconds, so 1500 ms shows as 1. It is logged only when
      // profileMode is above 1.
      if (Start.profileMode > 1)
        Log.debugLogAlways(className, "createLegacyNodes", "", "", "Total Time In Seconds = " + ((endTime - startTime) / 1000));
    } catch (Exception e) {
      Log.stackTraceLog(className, "createLegacyNodes", "", "", "Exception - ", e);
    }
  }

  /**
   * Allocates one slot per available metrics name. For Business users the loop stops after slot 0,
   * leaving the rest null; those builds never read the other slots.
   */
  private void createMetricsNode() {
    ArrayList names = getAvailableMetrics();
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createMetricsNode", "", "", "Available Metrics Names = " + names);

    parentNodelevel = new RTGTreeNode[names.size()];
    for (int i = 0; i < names.size(); i++) 
    {
      parentNodelevel[i] = new RTGTreeNode(names.get(i).toString(),null,RTGTreeNode.METRICS_NODE);
      if(Start.userType.equalsIgnoreCase("Business"))break;
    }
  }

  /**
   * Returns distinct metrics names in first-seen group order, after the NA/"-" mapping, leaving
   * out Test Metrics when isToShowTestMetrices is true. Example: groups 1 "NA", 20000 "-" and
   * 40000 "Tier" give [Test Metrics, Application Metrics, Tier]. On an exception the names
   * collected so far are returned.
   */
  private ArrayList<String> getAvailableMetrics() {
    ArrayList metricList = new ArrayList();
    try {
      int[] groupIdArray = Start.rightPane.testRunData.graphNames.getGroupIdArray();
      for (int i = 0; i < groupIdArray.length; i++) {
        String metricsName = Start.rightPane.testRunData.graphNames.getMetricsNameByGroupId(groupIdArray[i]);   //metrics name might be NA or -
        if(metricsName.equals("NA") || metricsName.equals("-")){
          if(groupIdArray[i] < 10000) // Groups below 10K without a metrics name are test metrics
            metricsName = "Test Metrics";
          else
            metricsName = "Application Metrics";
        }
          
        if(metricsName.equals("Test Metrics") && isToShowTestMetrices())
          continue;
        if (!metricList.contains(metricsName))
          metricList.add(metricsName);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getAvailableMetrics", "", "", "Exception - ", e);
    }
    return metricList;
  }

  /**
   * Every callback is empty, so attaching this listener to a model has no effect.
   */
  class MyTreeModelListener implements TreeModelListener {
    public void treeNodesChanged(TreeModelEvent e) {

    }

    public void treeNodesInserted(TreeModelEvent e) {

    }

    public void treeNodesRemoved(TreeModelEvent e) {

    }

    public void treeStructureChanged(TreeModelEvent e) {

    }

  }
  
  /************************************************************
   * Create Custom Nodes (merged and derived groups) from the
   * loaded profile
   ************************************************************/
  public void createCustomNode(String serverName, Vector vecProfileData) {
    // Rebuilds the Custom Metrics branch from the profile's records. arrCompVal runs parallel to
    // the records, and only records whose compatibility value has "false" as its first "|" field
    // are built. DERIVED_GRAPH records become derived groups, DUAL_AXIS and LINE_STACKED records
    // become dual merge groups, and the rest become plain merge groups. If nothing is built, the
    // default pair is inserted.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createCustomNode", "", "", "Method Method. profileName = " + serverName);

      long startTime = System.currentTimeMillis();
      // These counters record how many merge and derived records were built; both being zero
      // triggers the default pair at the end.
      int mergeGroupNo = 0;
      int derivedGroupNo = 0;
      int mergeGroupBase = 100000;
      String[] arrCompVal = null;

      try{
        // Existing children are removed so that a repeated call does not duplicate them. In
        // initTree level2 is brand new, so this only matters for later calls on the same branch.
        if(level2.getChildCount() > 0)
          clearCustomNode();
      }catch (Exception e) {
        Log.stackTraceLog(className, "createCustomNode","","","Exception - ",e);
      }

      if (Start.rightPane.rtgProfile != null && Start.rightPane.rtgProfile.vecMergeGrpRec != null && Start.rightPane.rtgProfile.vecMergeGrpRec.size() > 0) {
        StringBuffer errMsg = new StringBuffer();
        arrCompVal = Start.rightPane.rtgProfile.chkProfileMergedGrpCompatibility(serverName, errMsg, vecProfileData);
        // A null compatibility array returns at once, leaving the branch empty, with no default
        // pair and no expand.
        if (arrCompVal == null) {
          Log.errorLog(className, "createCustomNode", "", "", "arrCompVal is null.");
          return;
        }

        // Insertion position for merge groups. Derived groups are appended at the end, so merges
        // stay ahead of them. Example: a derived record D1 followed by a merge record M1 gives
        // [M1, D1].
        int index = 0;
        arrVectorName.clear();
        boolean graphFound = false;
        Vector vecMergeGrp = Start.rightPane.rtgProfile.vecMergeGrpRec;
        int totalMergeGroups = vecMergeGrp.size();
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "createCustomNode", "", "", "totalMergeGroups = " + totalMergeGroups);

        for (int i = 0; i < totalMergeGroups; i++) {
          String name = (String)vecMergeGrp.get(i); 
          
          if (name.startsWith("DERIVED_GRAPH")) {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "createCustomNode", "", "", "Method Method. profileName element = " + name);

            // Record fields are read by the DerivedProfileUtils index constants. The graph names,
            // formulas and numbers are ";" lists read in parallel by position.
            String[] dp_underScore_name = rptUtilsBean.strToArrayData(name, "|");
            String compVal = arrCompVal[i];

            String[] dp_name = ClientUtils.strToArrayData(compVal, "|");
            if (dp_name[0].equals("false")) {
              String derivedGrpNameForNode = dp_underScore_name[DerivedProfileUtils.DERIVED_GROUP_NAME_INDEX_FOR_NODE]; // derived group name
              String derivedGrpIndicesForNode = dp_underScore_name[DerivedProfileUtils.DERIVED_GROUP_INDICES_INDEX_FOR_NODE];
              String derivedGrpDescForNode = dp_underScore_name[DerivedProfileUtils.DERIVED_GROUP_DESC_INDEX_FOR_NODE]; // derived group description
              int derivedGrpId = Integer.parseInt(dp_underScore_name[DerivedProfileUtils.DERIVED_GROUP_ID_INDEX_FOR_NODE]); // derived group id
              String derivedGrpGraphNamesForNode = dp_underScore_name[DerivedProfileUtils.DERIVED_GRAPH_NAME_INDEX_FOR_NODE]; // derived graph names separated by ;
              String derivedGrpGraphIndexForNode = dp_underScore_name[DerivedProfileUtils.DERIVED_GRAPH_NUMBER_INDEX_FOR_NODE];
              String derivedGrpGraphFormulasForNode = dp_underScore_name[DerivedProfileUtils.DERIVED_GRAPH_FORMULA_INDEX_FOR_NODE];
              String[] graphName = ClientUtils.strToArrayData(derivedGrpGraphNamesForNode, ";");
              String[] graphFormula = ClientUtils.strToArrayData(derivedGrpGraphFormulasForNode, ";");
              String[] graphIndexes = ClientUtils.strToArrayData(derivedGrpGraphIndexForNode, ";");
              graphFound = false;
              DerivedGraphProperties obj = new DerivedGraphProperties();
              obj.setDerivedGroupId(derivedGrpId);
              obj.setDerivedGroupName(derivedGrpNameForNode);

              obj.setDerivedGroupDesc(derivedGrpDescForNode);
              
              // Matches any level2 child by display name. The branch below acts only on matching
              // derived nodes, so a derived group whose name equals a merge caption is neither
              // merged nor created.
              boolean duplicateName = checkDuplicateName(obj.getDerivedGroupName());
             
              if(duplicateName) {
                for (int j = 0; j < this.level2.getChildCount(); j++) {
                  RTGTreeNode node = (RTGTreeNode)this.level2.getChildAt(j);
               
                  if(node.toString().equals(derivedGrpNameForNode) && node.isDerived()){
                    // "NA" indices means the graphs sit directly under the group node; otherwise
                    // they sit under a child named by the indices string.
                    if(!derivedGrpIndicesForNode.equals("NA")) {
                      int count = node.getChildCount();
                      RTGTreeNode tempNode = null;
                      for (int k = 0; k < count; k++) {
                        tempNode = (RTGTreeNode)node.getChildAt(k);
                        if(tempNode.toString().equals(derivedGrpIndicesForNode)) {
                          graphFound = true;
                          break;
                        }
                      }
                      
                      // When that index child already exists, only graphs it lacks (by derived
                      // name) are appended; otherwise a new index child is built with all the
                      // graphs.
                      if(graphFound){
                        for (int k = 0; k < graphName.length; k++) {
                          // A single obj is updated before each graph node is built, and the same
                          // obj is passed to every node of this record.
                          obj.setDerivedGraphFormula(graphFormula[k]);
                          obj.setDerivedGraphName(graphName[k]);
                          obj.setDerivedGraphDesc(graphFormula[k]);
                          obj.setDerivedGraphNumber(Integer.parseInt(graphIndexes[k].trim()));
                          // The colour index is the graph number minus 250001; for example, graph
                          // 250003 gets colour index 2.
                          obj.setDerivedGraphColorIndex(Integer.parseInt(graphIndexes[k].trim()) - 250001);
                          boolean graphNodeExists = checkGraphNodeExistsInGroupNode(tempNode, obj.getDerivedGraphName());
                          if(!graphNodeExists){
                            RTGTreeNode derivedGrpGraphNode = new RTGTreeNode(obj, obj.getDerivedGraphName());
                            treeModel.insertNodeInto(derivedGrpGraphNode, tempNode, tempNode.getChildCount());
                          }
                        }
                      }
                      else {
                        RTGTreeNode derivedGrpIndexNode = new RTGTreeNode(obj, derivedGrpIndicesForNode);
                        treeModel.insertNodeInto(derivedGrpIndexNode, node, (node.getChildCount()));
                        
                        for (int k = 0; k < graphName.length; k++) {
                          obj.setDerivedGraphFormula(graphFormula[k]);
                          obj.setDerivedGraphName(graphName[k]);
                          obj.setDerivedGraphDesc(graphFormula[k]);
                          obj.setDerivedGraphNumber(Integer.parseInt(graphIndexes[k].trim()));
                          obj.setDerivedGraphColorIndex(Integer.parseInt(graphIndexes[k].trim()) - 250001);
                          RTGTreeNode derivedGrpGraphNode = new RTGTreeNode(obj, obj.getDerivedGraphName());
                          derivedGrpGraphNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
                          treeModel.insertNodeInto(derivedGrpGraphNode, derivedGrpIndexNode, derivedGrpIndexNode.getChildCount());
                        }
                      }
                    }
                    else {
                      for (int k = 0; k < graphName.length; k++) {
                        obj.setDerivedGraphFormula(graphFormula[k]);
                        obj.setDerivedGraphName(graphName[k]);
                        obj.setDerivedGraphDesc(graphFormula[k]);
                        obj.setDerivedGraphNumber(Integer.parseInt(graphIndexes[k].trim()));
                        obj.setDerivedGraphColorIndex(Integer.parseInt(graphIndexes[k].trim()) - 250001);
                        boolean graphNodeExists = checkGraphNodeExistsInGroupNode(node, obj.getDerivedGraphName());
                        if(!graphNodeExists) {
                          RTGTreeNode derivedGrpGraphNode = new RTGTreeNode(obj, obj.getDerivedGraphName());
                          derivedGrpGraphNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
                          treeModel.insertNodeInto(derivedGrpGraphNode, node, (node.getChildCount()));
                        }
                      }
                      
                    }
                  }
                }
              }
              else {
                // A new group is appended to the end of level2 by createDerivedGroupNode, which
                // also drops the default pair when it is the only child.
                RTGTreeNode derivedGrpNode = createDerivedGroupNode(obj);
                derivedGrpNode.setNODE_TYPE(RTGTreeNode.GROUP_NODE);
                if(derivedGrpIndicesForNode.equals("NA")){
                  for (int j = 0; j < graphName.length; j++) {
                    obj.setDerivedGraphFormula(graphFormula[j]);
                    obj.setDerivedGraphName(graphName[j]);
                    obj.setDerivedGraphDesc(graphFormula[j]);
                    obj.setDerivedGraphNumber(Integer.parseInt(graphIndexes[j].trim()));
                    obj.setDerivedGraphColorIndex(Integer.parseInt(graphIndexes[j].trim()) - 250001);
                    RTGTreeNode derivedGrpGraphNode = new RTGTreeNode(obj, obj.getDerivedGraphName());
                    derivedGrpGraphNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
                    treeModel.insertNodeInto(derivedGrpGraphNode, derivedGrpNode, derivedGrpNode.getChildCount());
                  }
                }
                else {
                  // With indices, obj's group name is overwritten with the indices string before
                  // the index node is made. The group node is typed -1 and the index node becomes
                  // the GROUP_NODE.
                  obj.setDerivedGroupName(derivedGrpIndicesForNode);
                  RTGTreeNode derivedGrpIndexNode = new RTGTreeNode(obj, derivedGrpIndicesForNode);
                  derivedGrpNode.setNODE_TYPE((byte) -1);
                  derivedGrpIndexNode.setNODE_TYPE(RTGTreeNode.GROUP_NODE);
                  treeModel.insertNodeInto(derivedGrpIndexNode, derivedGrpNode, (derivedGrpNode.getChildCount()));
                  for (int j = 0; j < graphName.length; j++) {
                    obj.setDerivedGraphFormula(graphFormula[j]);
                    obj.setDerivedGraphName(graphName[j]);
                    obj.setDerivedGraphDesc(graphFormula[j]);
                    obj.setDerivedGraphNumber(Integer.parseInt(graphIndexes[j].trim()));
                    obj.setDerivedGraphColorIndex(Integer.parseInt(graphIndexes[j].trim()) - 250001);
                    RTGTreeNode derivedGrpGraphNode = new RTGTreeNode(obj, obj.getDerivedGraphName());
                    derivedGrpGraphNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
                    treeModel.insertNodeInto(derivedGrpGraphNode, derivedGrpIndexNode, (derivedGrpIndexNode.getChildCount()));
                  }
                }
              }
              // Counts every built derived record, whether it created a new group or merged into
              // an existing one.
              derivedGroupNo++;
            }
          }
          else if(name.startsWith("DUAL_AXIS") || name.startsWith("LINE_STACKED")) {
            String compVal = arrCompVal[i];
            String[] dp_name = ClientUtils.strToArrayData(compVal, "|");
            if (dp_name[0].equals("false")) {
              // The merge node is keyed (-1, -2, "NA"), and its graphs are inserted in record
              // order. The fourth "|" field then picks the dual type: 3 gives 2, 4 gives 3 and 5
              // gives 5; any other value leaves both the type and the key array unset.
              int mergeNewGroupId = mergeGroupBase + mergeGroupNo + 1;
              RTGTreeNode mergeTreeNode = new RTGTreeNode(Start.rightPane.rtgProfile.mergeGrpInfo[i].getMergedGrpCaption(),null, RTGTreeNode.GROUP_NODE);
                mergeTreeNode.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(-1, -2, "NA",Start.rightPane.testRunData.graphNames));
                treeModel.insertNodeInto(mergeTreeNode,level2, index);  
                GraphUniqueKeyDTO[] currGraphUniqueKeyDTOs = Start.rightPane.rtgProfile.mergeGrpInfo[i].getCurrGraphUniqueKeyDTOs();
              for (int j = 0; j < currGraphUniqueKeyDTOs.length; j++) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = currGraphUniqueKeyDTOs[j];
                String graphName = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,false);
                RTGTreeNode graphNodeToBeAdded = new RTGTreeNode(graphName,graphUniqueKeyDTO,RTGTreeNode.GRAPH_NODE);
                treeModel.insertNodeInto(graphNodeToBeAdded, mergeTreeNode, j);
              }
                
                mergeGroupNo++;
                index++;
                String[] condition = rptUtilsBean.strToArrayData(name, "|");
                if(Integer.parseInt(condition[3]) == 3)
                  {
                    mergeTreeNode.setDualGraphType(2);
                    mergeTreeNode.setArrGraphUniqueKeyDTO(currGraphUniqueKeyDTOs);
                  } 
                else if(Integer.parseInt(condition[3]) == 4)
                  {
                  mergeTreeNode.setDualGraphType(3);
                  mergeTreeNode.setArrGraphUniqueKeyDTO(currGraphUniqueKeyDTOs);
                  }
                else if(Integer.parseInt(condition[3]) == 5)
                {  
                mergeTreeNode.setDualGraphType(5);
                mergeTreeNode.setArrGraphUniqueKeyDTO(currGraphUniqueKeyDTOs);
                }
            }
          }
          else {
            String compVal = arrCompVal[i];
            String[] dp_name = ClientUtils.strToArrayData(compVal, "|");
            if (dp_name[0].equals("false")) {
              // A plain merge is keyed (-1, -1, "NA") with type MERGE_GRAPH.
              int mergeNewGroupId = mergeGroupBase + mergeGroupNo + 1;
              RTGTreeNode mergeTreeNode = new RTGTreeNode(Start.rightPane.rtgProfile.mergeGrpInfo[i].getMergedGrpCaption(),null,RTGTreeNode.GROUP_NODE);
                mergeTreeNode.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(-1, -1, "NA",Start.rightPane.testRunData.graphNames));
                mergeTreeNode.getGraphUniqueKeyDTO().setGraphType(GraphUniqueKeyDTO.MERGE_GRAPH);
              treeModel.insertNodeInto(mergeTreeNode,level2, index);  
            
              GraphUniqueKeyDTO[] currGraphUniqueKeyDTOs = Start.rightPane.rtgProfile.mergeGrpInfo[i].getCurrGraphUniqueKeyDTOs();
              int graphIndex = 0;
              // Null keys are skipped and graphIndex counts only inserted graphs, so positions
              // stay contiguous. A vector other than "NA" is appended to the name, as in "CPU -
              // Server1".
              for (int j = 0; j < currGraphUniqueKeyDTOs.length; j++) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = currGraphUniqueKeyDTOs[j];
                
                if(graphUniqueKeyDTO != null)
                {
                  String graphName = "";
                  if(!graphUniqueKeyDTO.getVectorName().trim().equals("NA"))
                   graphName = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,false) + " - " + graphUniqueKeyDTO.getVectorName();
                  else
                    graphName = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,false);
                  
                    RTGTreeNode graphNodeToBeAdded = new RTGTreeNode(graphName,graphUniqueKeyDTO,RTGTreeNode.GRAPH_NODE);
                    
                    treeModel.insertNodeInto(graphNodeToBeAdded, mergeTreeNode, graphIndex);
                    graphIndex++;
                } 
              }
              mergeGroupNo++;
              index++;
              rptUtilsBean.strToArrayData(name, "|");
            }
          }
        }
        // The default pair appears only when no record was built at all.
        if(mergeGroupNo == 0 && derivedGroupNo == 0 && tempParent != null && level2 != null)
          treeModel.insertNodeInto(tempParent, level2, 0);
      }
      else {
        try{
          if(tempParent != null && level2 != null)
          treeModel.insertNodeInto(tempParent, level2, 0);
        }
        catch(Exception ex){
          Log.stackTraceLog(className, "createCustomNode", "", "", "Exception caught - ",ex);
        } // Adding Default Parent
      }
      // Expands the custom branch and repaints only when a JTree exists; see openLegacyViewTree
      // for which tree that is during a build.
      if(jTree != null){
        jTree.expandPath(new TreePath(level2.getPath()));
        jTree.repaint();
        revalidate();
        repaint();
      }

      long endTime = System.currentTimeMillis();
      // The division is done on longs before widening, so 1500 ms logs as 1.0.
      double timeInSeconds = (endTime - startTime) / 1000;

      if (Start.profileMode > 0)
        Log.debugLogProfile(className, "createCustomNode", "", "", "Total time taken to create Custom Node = " + timeInSeconds + " (secs)");

    } catch (Exception e) {
      Log.stackTraceLog(className, "createCustomNode", "", "", "Exception - ", e);
    }
  }

  /**
   * Removes child 0 childCount times, so shifting indexes never skip a node. Each removal goes
   * through the model, so it fires events, and a failed removal is logged while the loop carries
   * on.
   */
  private void clearCustomNode(){
    int childCount = treeModel.getChildCount(level2);
    for (int i = 0; i < childCount; i++) {
      try{
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeModel.getChild(level2, 0);
        if(node != null )
        treeModel.removeNodeFromParent(node);
      }catch (Exception e) {
        Log.stackTraceLog(className, "clearCustomNode", "", "", "Exception - " , e );
      }
    }
  }
  
  /**
   * Drops the default parent when it is level2's only child, then appends a node for obj's group
   * name at the end of level2 through the model. It repaints if a JTree exists and returns the new
   * node, or null on an exception.
   */
  public RTGTreeNode createDerivedGroupNode(DerivedGraphProperties obj) {
   
    try{
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "createDerivedGroupNode", "", "", "Method Called. derivedGraphProperties = " + obj.toString());
     
     if(this.level2.getChildCount() == 1 && this.level2.isNodeChild(this.tempParent))
       treeModel.removeNodeFromParent(this.tempParent);
      
    
      RTGTreeNode derivedGroupNode = new RTGTreeNode(obj, obj.getDerivedGroupName());
      RTGTreeNode parentNode = this.level2; 
     
      if(derivedGroupNode != null && parentNode != null)
        treeModel.insertNodeInto(derivedGroupNode, parentNode, parentNode.getChildCount());
     
     if(jTree != null){
       jTree.repaint();
       revalidate();
       repaint();
     }
     return derivedGroupNode;
    
    }catch (Exception ex) {
      Log.stackTraceLog(className, "createDerivedGroupNode", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  /**
   * True when any direct child of level2 has exactly this display name, whatever its kind; deeper
   * nodes are not searched.
   */
  public boolean checkDuplicateName(String currentMergeGroupName) {
    boolean duplicateGraphNode = false;
    
    try{
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "checkDuplicateName", "", "", "Method Called. currentMergeGroupName = " + currentMergeGroupName);
      int countChild = this.level2.getChildCount();
      for(int i = 0; i < countChild; i++) {
         if(this.level2.getChildAt(i).toString().equals(currentMergeGroupName)){
           duplicateGraphNode = true;
           break;
         }
      }
    }catch (Exception ex) {
      Log.stackTraceLog(className, "checkDuplicateName", "", "", "Exception - ", ex);
    }
   return duplicateGraphNode;
  }
  
  /**
   * True only when a child has the same display name and is derived, so a same-named non-derived
   * child does not count. Every child is cast to RTGTreeNode.
   */
  public boolean checkGraphNodeExistsInGroupNode(RTGTreeNode groupNode, String graphName) {
    boolean isGraphNodePresent = false;
    
    if (groupNode.getChildCount() == 0){
      return isGraphNodePresent;
    }
    
    for (int j = 0; j < groupNode.getChildCount(); j++) {
      RTGTreeNode tempGraphNode = (RTGTreeNode)groupNode.getChildAt(j);
      if(tempGraphNode.toString().equals(graphName) && tempGraphNode.isDerived())
          {
            isGraphNodePresent = true;
            return isGraphNodePresent;
          }
    }
    return isGraphNodePresent;
  }
  
  /**
   * Copies the current run's vector separator into the shared static delimeterUsed, which affects
   * every instance and later build. It then reads the icon-colour flag.
   */
  public LeftPaneTreeView() {

    try {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "LeftPaneTreeView:constructor", "", "", "Constructor Called.");
      }
      if(Start.rightPane != null && Start.rightPane.testRunData != null)
        delimeterUsed = Start.rightPane.testRunData.getVectorSeperator();

      
      setEnableTreeIconColor();
    } catch (Exception e) {
      Log.errorLogClient(className, "LeftPaneTreeView:constructor", "", "", "Exception - " + e);
    }
  }
  
  /* Keeps the first infoLineLength parts of the vector, folding the
   * remaining parts into the last one.
   * */
  private String[] getValidateVectorNode(String[] vectorSplitData,int infoLineLength) {
    // Example: parts ["A","B","C","D"] with infoLineLength 2. At j=0 "A" is kept; at j=1 nodeToAdd
    // becomes ">B>C>D", and substring(1) gives "B>C>D", so the result is ["A","B>C>D"].
    // substring(1) drops one character, which is the whole leading delimiter only when
    // delimeterUsed is one character long.
    String allNodes[] = null;
    try{
      if(Start.debugLevel > 3 ) Log.debugLogAlways(className, "getValidateVectorNode", "", "", "Method Called. infoLineLength = " + infoLineLength );
      
      String nodeToAdd = "";
      allNodes = new String[infoLineLength];
      for(int j =0;j<infoLineLength;j++)
      {
        allNodes[j] = vectorSplitData[j];
        if(j+1 == infoLineLength)
        {
          for(int index =infoLineLength-1;index<vectorSplitData.length;index++)
          {
            nodeToAdd = nodeToAdd + delimeterUsed + vectorSplitData[index];     
          }
          allNodes[j] = nodeToAdd.substring(1, nodeToAdd.length());
        }
      }
    }catch (Exception e) {
      Log.stackTraceLog(className, "getValidateVectorNode", "", "", "Exception - " , e);
    }
    return allNodes;
  }

  /**
   * Does nothing unless the flag is on. An exact key match sets the node's colour and icon;
   * otherwise the "Default" entry is used if present; otherwise the node is left as it is.
   * Example: key "Server" missing but "Default" present gives the default colour and icon.
   */
  public void setIconColorForNode(RTGTreeNode node, String infoLineMetaDataName) {
   try{
    if(Start.debugLevel > 3) Log.debugLogAlways(className, "setIconColorForNode", "", "", "Method Called. infoLineMetaDataName = " + infoLineMetaDataName);
   
    if(isEnableTreeIconColor)
    {
      if(treeIconColorMap == null) 
     {
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "setIconColorForNode", "", "", "treeIconColorMap is null.");
        return;
      } 
     if(treeIconColorMap.size() > 0 && treeIconColorMap.containsKey(infoLineMetaDataName)) {
          TreeIconColorOnClient treeIconColorOnClient  = treeIconColorMap.get(infoLineMetaDataName);
          node.setNodeColor(treeIconColorOnClient.getColor());
          node.setImgIcon(treeIconColorOnClient.getImgIcon());
      }else if(treeIconColorMap.size() > 0 && treeIconColorMap.containsKey("Default")) {
        TreeIconColorOnClient defaultObj = treeIconColorMap.get("Default");
        node.setNodeColor(defaultObj.getColor());
        node.setImgIcon(defaultObj.getImgIcon());
      }
    }
    if(Start.debugLevel > 3) Log.debugLogAlways(className, "setIconColorForNode", "", "", "Method End");
   }catch (Exception e) {
     Log.stackTraceLog(className, "setIconColorForNode", "", "", "Exception - " , e);
   }
  }
  
  /**
   * Parses the three comma-separated parts, trimmed, as red, green and blue; " 0, 128 ,255" gives
   * Color(0,128,255). Null input, fewer than three parts, non-numbers or values outside 0 to 255
   * throw and fall back to the left pane group title colour.
   */
  private Color getColorFromString(String colorCode){
    Color colorValue = null;
    try{
      String[] arrColor = rptUtilsBean.strToArrayData(colorCode.trim(), ",");
      
       colorValue = new Color( Integer.parseInt(arrColor[0].trim()), Integer.parseInt(arrColor[1].trim()) , Integer.parseInt(arrColor[2].trim()) );
      
    }catch (Exception e) {
      Log.stackTraceLog(className, "getColorFromString", "", "", "Exception - ", e);
      colorValue = NSColor.leftPaneGroupTitleColor();
    }
    return colorValue;
  }
  
  /**
   * Loads the icon from the jar by its trimmed path; any exception falls back to the left pane's
   * minus icon.
   */
  private ImageIcon getExpandTreeImgIcon(String imgPath){
    ImageIcon imgIcon = null;
    try{
      imgIcon = ClientUtils.getImgIconFromJar(imgPath.trim());
        
    }catch (Exception e) {
      Log.stackTraceLog(className, "getExpandTreeImgIcon", "", "", "Exception - " , e);
      imgIcon = LeftPane.getMinusIcon();
    }
    return imgIcon;
  }
  
  private ImageIcon getCollapsedTreeImgIcon(String imgPath){
    ImageIcon imgIcon = null;
    try{
      imgIcon = ClientUtils.getImgIconFromJar(imgPath.trim());
    }catch (Exception e) {
      Log.stackTraceLog(className, "getCollapsedTreeImgIcon", "", "", "Exception - " , e);
      imgIcon = LeftPane.getPlusIcon();
    }
    return imgIcon;
  }
  
  
  /**
   * Returns the build's root node, which for Business users differs from the model's root.
   */
  public RTGTreeNode getLevelNodeObj(){
   return level;
  }

  /**
   * Groups the added graphs by group id and distinct vector. Each vector becomes a path string of
   * "name>type>key" segments joined by "|". getParentOfActionNode walks or extends the live tree
   * along that path, and every graph of the group is then added under each resolved node.
   * Exceptions are printed to standard error rather than logged.
   */
  public void addNewGraphsInTree(ArrayList<GraphUniqueKeyDTO> addedGraphs, GraphNames graphNames)
  {
      try {
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "addNewGraphsInTree", "", "", "Method Called."+
            "No. of new graphs we got = "+addedGraphs.size());
        
        //Get list of GroupIds and their unique vectorNames
        HashMap<Integer, ArrayList<String>> listOfGroupId = getListOfGroupIDAndTheirVectors(addedGraphs);
        
        //Iterate over list that we got from above
        for (Map.Entry<Integer, ArrayList<String>> entry : listOfGroupId.entrySet()) 
        {
          //Get groupId and related information from group id
          int groupId = entry.getKey();
          String arrHieararchialGrp = graphNames.getHirarchicalComponentByGroupId(groupId);
          String metricName = graphNames.getMetricsNameByGroupId(groupId);
          String groupName = graphNames.getGroupNameByGroupId(groupId);
          
          // The category segment has an empty key, so a newly created category falls back to the
          // "Default" icon entry; the group segment uses the "Group" key.
          String metricNodeStr = metricName + ">" + RTGTreeNode.METRICS_NODE + ">";
          String groupNodeStr = groupName + ">" + RTGTreeNode.GROUP_NODE + ">" + "Group";
          ArrayList<String> uniqueVectors = entry.getValue();
          ArrayList<String> allNodeToAdd = new ArrayList<String>();
          for(int i=0; i<uniqueVectors.size(); i++)
          {
            String[] hierarchialArr = rptUtilsBean.strToArrayData(arrHieararchialGrp, ">");
            String[] vectors = rptUtilsBean.strToArrayData(uniqueVectors.get(i), ">");
            String vecNode = "";
            for(int j=0; j<vectors.length; j++)
            {
              // Segment j pairs vector part j with hierarchy level j. Example: vector "T1>S1" with
              // hierarchy "Tier" gives "T1>(vector type)>Tier|S1>(vector type)". The second
              // segment has no key part, so its node falls back to the "Default" icon.
              vecNode = vecNode + (vecNode.equals("")?"":"|") + vectors[j]  + 
                        (hierarchialArr.length >= j+1? (">" + RTGTreeNode.GROUP_VECTOR_NODE + ">" + hierarchialArr[j]):(">" + RTGTreeNode.GROUP_VECTOR_NODE + "" )); 
            }
            allNodeToAdd.add(metricNodeStr + "|" + groupNodeStr + "|" + vecNode); 
          }
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "addNewGraphsInTree", "", "", "Method called. allNodeToAdd =  " + allNodeToAdd);   
          ArrayList<RTGTreeNode> arrParentNodeList = new ArrayList<RTGTreeNode>();
          for(int l=0; l<allNodeToAdd.size(); l++)
          {
            // Splitting on a literal "|" means a name containing "|" would become extra path
            // steps.
            String[] allNodes = allNodeToAdd.get(l).split("\\|");
            ArrayList<String> arrAllNodes = new ArrayList<String>();
            
            for (int j = 0; j < allNodes.length; j++) 
            {
              arrAllNodes.add(allNodes[j]);
            }
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "addNewGraphsInTree", "", "", "Tree path passed to get parent node= " + arrAllNodes);            
            // Resolves each path to its deepest vector node, creating missing nodes keyed with the
            // group id and "NA".
            RTGTreeNode node = getParentOfActionNode(arrAllNodes, new GraphUniqueKeyDTO(groupId, -1, "NA", graphNames));
            arrParentNodeList.add(node);   
          }
          if(Start.debugLevel > 0) Log.debugLogAlways(className, "addNewGraphsInTree", "", "", "parent node list = " + arrParentNodeList);
          String[] graphNameArr = graphNames.getGraphNameArrayByGroupId(groupId);
          short[] graphIdArr = graphNames.getGraphIdArrayByGroupId(groupId);
          // arrParentNodeList was filled in the same order as uniqueVectors, so index k pairs each
          // vector with its parent node. Graph names and ids are parallel arrays.
          for(int k=0; k<uniqueVectors.size(); k++)
          {
            for (int j = 0; j < graphIdArr.length; j++) 
            {
              String tempNewName = graphNameArr[j];
              short grapId = graphIdArr[j];    
              String vecName = uniqueVectors.get(k);
              GraphUniqueKeyDTO graphKey = new GraphUniqueKeyDTO(groupId, grapId, vecName, graphNames);
              RTGTreeNode graphNode = new RTGTreeNode(tempNewName,graphKey,tempNewName,RTGTreeNode.GRAPH_NODE);
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "addNewGraphsInTree", "", "", "Parent node = " + arrParentNodeList.get(k) +
                  " ,Child Node = " + graphNode + " ,GraphUniqueDTO =" + graphKey);
              // No existing-name check is made, so adding a graph that is already present yields a
              // second node with the same name.
              addNodeToTree(arrParentNodeList.get(k), graphNode, graphKey); //add this node to its parent node
            }
          }
        } 
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
 }
 

 /**
  * Collects group ids in first-seen order, each with its distinct vector names. The result is a
  * HashMap, so callers iterate groups in hash order. It returns null on an exception.
  */
 public HashMap<Integer, ArrayList<String>> getListOfGroupIDAndTheirVectors(ArrayList<GraphUniqueKeyDTO> addedGraphs)
 {
   if(Start.debugLevel > 0) Log.debugLogAlways(className, "getListOfGroupIDAndTheirVectors", "", "", "Method called.");
   ArrayList<Integer> uniqueGroupIds = new ArrayList<Integer>(); 
   try
   {
     HashMap<Integer, ArrayList<String>> listOfGroupId = new HashMap<Integer, ArrayList<String>>();
     for(int i=0; i<addedGraphs.size(); i++)
     {
       GraphUniqueKeyDTO obj = addedGraphs.get(i);
       int groupId = obj.getGroupId();
       if(!uniqueGroupIds.contains(groupId))
         uniqueGroupIds.add(groupId);
     }
     for(int i=0; i<uniqueGroupIds.size(); i++)
     {
       int groupId = uniqueGroupIds.get(i);
       ArrayList<String> listOfVectors = getUniqueListOfVectorName(addedGraphs, groupId);
       listOfGroupId.put(groupId, listOfVectors);
     }
     return listOfGroupId;
   }
   catch(Exception e)
   {
     Log.stackTraceLog(className, "getListOfGroupIDAndTheirVectors", "", "", "Exception - ", e);
   }  
   return null;
 }

 /**
  * Keeps the distinct vector names of one group in first-seen order, compared with String.equals.
  * It returns null on an exception.
  */
 public ArrayList<String> getUniqueListOfVectorName(ArrayList<GraphUniqueKeyDTO> addedGraphs, int groupId)
 {
   if(Start.debugLevel > 0) Log.debugLogAlways(className, "getUniqueListOfVectorName", "", "", "Method called.");     
   ArrayList<String> uniqueVectorList = new ArrayList<String>(); 
   try
   {
     for(int i=0; i<addedGraphs.size(); i++)
     {
       if(addedGraphs.get(i).getGroupId() == groupId)
       {
         if(!uniqueVectorList.contains(addedGraphs.get(i).getVectorName()))
           uniqueVectorList.add(addedGraphs.get(i).getVectorName());
       }
     }
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "getUniqueListOfVectorName", "", "", "Unique GroupIDs = " + groupId 
           +" ,uniqueVectors = " + uniqueVectorList );
     return uniqueVectorList;
   }
   catch(Exception e)
   {
     e.printStackTrace();
   }  
   return null;
 }

 /**
  * Walks from Start.leftPane's model root by name. A step that finds no child returns the same
  * node, so the walk stops at the deepest matching ancestor instead of failing. Example: [App,
  * CPU, T9] with no T9 returns the CPU node.
  */
 private RTGTreeNode getParentOfActionNodeToDelete(ArrayList<String> treePath)
 {

   try
   {
     if (Start.debugLevel > 0)        
       Log.debugLogAlways(className, "getParentOfActionNode", "", "", "Method Called.");   
     RTGTreeNode tempNode = (RTGTreeNode)Start.leftPane.jTree.getModel().getRoot();
     int count = treePath.size();
     for(int i=0; i<count; i++)
     {
       tempNode = getTempNodeForElementToDelete(tempNode, treePath.get(i));
     }

     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "getParentOfActionNode", "", "", "tempNode = " + tempNode );

     return tempNode;
   }
   catch(Exception e)
   {
     Log.stackTraceLog(className, "getParentOfActionNode", "", "", "Exception - ", e);
   }
   return null;
 }

 /**
  * Adds directly to the node without model events, so the displayed tree only changes after a
  * reload. A null child instead detaches parent from its own parent. gUniqueDto2 is not read.
  */
 private void addNodeToTree(RTGTreeNode parent, RTGTreeNode child, GraphUniqueKeyDTO gUniqueDto2)
 {
   try
   {
     if(child != null)
     {
       parent.add(child);
     }
     else
     {
       ((RTGTreeNode)parent.getParent()).remove(parent);
     }
   }
   catch(Exception e)
   {
     Log.debugLogAlways(className, "addNodeToTree", "", "", "Exception in Tree Creation.");
   }
 }

 /**
  * Compares trimmed display names and takes the first match. With no match, the given node comes
  * back unchanged.
  */
 private RTGTreeNode getTempNodeForElementToDelete(RTGTreeNode tempNode, String nodename) 
 {
   int count = tempNode.getChildCount();
   for (int j = 0; j < count; j++) 
   {
     
     String name = tempNode.getChildAt(j).toString().trim();
     if (name.equals(nodename.trim())) 
     {
       try
       {
         if (Start.debugLevel > 0)        
           Log.debugLogAlways(className, "getTempNodeForElement", "", "", "Method Called. tempNode = " + tempNode + ", nodename = " + nodename);   
         tempNode = (RTGTreeNode)tempNode.getChildAt(j);
         break;
       }
       catch(Exception e)
       {
         Log.stackTraceLog(className, "getTempNodeForElement : Inner", "", "", "Exception - ", e);
         return null;
       }
     }
   }
   return tempNode;
 }

 /**
  * Same walk as getParentOfActionNodeToDelete, except that missing steps are created with
  * gUniqueDto. It returns null if any step throws.
  */
 private RTGTreeNode getParentOfActionNode(ArrayList<String> treePath, GraphUniqueKeyDTO gUniqueDto)
 {

   try
   {
     if (Start.debugLevel > 0)        
       Log.debugLogAlways(className, "getParentOfActionNode", "", "", "Method Called.");   
     RTGTreeNode tempNode = (RTGTreeNode)Start.leftPane.jTree.getModel().getRoot();
     int count = treePath.size();
     for(int i=0; i<count; i++)
     {
       if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "getParentOfActionNode", "", "", "tempNode = " + tempNode + " ,treePath.get(i) = " + treePath.get(i));
       tempNode = getTempNodeForElement(tempNode, treePath.get(i), gUniqueDto);
       if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "getParentOfActionNode", "", "", "tempNode = " + tempNode);
     }
     return tempNode;
   }
   catch(Exception e)
   {
     Log.stackTraceLog(className, "getParentOfActionNode", "", "", "Exception - ", e);
   }
   return null;
 }
 
 private RTGTreeNode getTempNodeForElement(RTGTreeNode tempNode, String nodename, GraphUniqueKeyDTO gUniqueDto) 
 {
   try
   {
     if (Start.debugLevel > 0)        
       Log.debugLogAlways(className, "getTempNodeForElement", "", "", "Method Called. tempNode = " + tempNode + ", nodename = " + nodename); 
     
     // nodename is in the form name>nodeType>colorKey
     String[] split = nodename.split(">");
     nodename = split[0];
     byte nodeValue = 0 ;
     String coloString = "";
     if(split.length > 1)
     nodeValue = Byte.parseByte(split[1]);
     if(split.length > 2)
     coloString = split[2];
     
     if (Start.debugLevel > 0) { 
       Log.debugLogAlways(className, "getTempNodeForElement", "", "", "nodename = " + nodename + ", nodeValue = " + nodeValue + " ,coloString = "+coloString);
     } 
     
     boolean isNodePresent = false;
     int count = tempNode.getChildCount();
     for (int j = 0; j < count; j++)  
     {
       
       String name = tempNode.getChildAt(j).toString().trim();
       // Matching uses the name part only, so an existing node is reused whatever its type.
       if (name.equals(nodename.trim())) 
       {
         try
         {
           if (Start.debugLevel > 0)        
             Log.debugLogAlways(className, "getTempNodeForElement", "", "", "Method Called. tempNode = " + tempNode + ", nodename = " + nodename);   
           tempNode = (RTGTreeNode)tempNode.getChildAt(j);
           isNodePresent = true;
           break;
         }
       
         catch(Exception e)
         {
           Log.stackTraceLog(className, "getTempNodeForElement : Inner", "", "", "Exception - ", e);
           return null;
         }
       }
     } 

     if(!isNodePresent) 
     {
     
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTempNodeForElement", "", "", "Child Node = " + nodename + ", Parent nodename = " + tempNode +
              " ,child count before add = " + tempNode.getChildCount());
        
        // The new node gets the shared key and its icon from the leftPaneTreeViewObj that
        // Start.leftPane holds. It is added directly, then its parent is reloaded through the left
        // pane's model so the JTree shows it.
        RTGTreeNode child = new RTGTreeNode(nodename, gUniqueDto, nodeValue);
        Start.leftPane.leftPaneTreeViewObj.setIconColorForNode(child,coloString);
        tempNode.add(child);
        
        Start.leftPane.treeModel.reload(child.getParent());
        
        tempNode = child;
     }
     return tempNode;
   }
   catch(Exception e)
   {
     Log.stackTraceLog(className, "getTempNodeForElement : Outer", "", "", "Exception - ", e);
   }
   return null;
 }
 /*-----------------------------------------------------------------------
   Removing graph From Tree
 -----------------------------------------------------------------------*/
 public void removeGraphsFromTree(ArrayList<GraphUniqueKeyDTO> removedGraphs, GraphNames graphNames)
 {
   // For each group and vector, the parent path is the metrics name, the group name and every
   // vector part but the last; that last part is the node deleted. Example: "T1>S1>I1" walks [App,
   // CPU, T1, S1] and deletes "I1", together with its graph children. The whole tree is then
   // reloaded once.
   try
   {
     if(Start.debugLevel > 0) Log.debugLogAlways(className, "removeGraphsFromTree", "", "", "Method called." + "No. of Removed Graphs = " + removedGraphs.size());
     HashMap<Integer, ArrayList<String>> listOfGroupId = getListOfGroupIDAndTheirVectors(removedGraphs);
     ArrayList<String> treePath = new ArrayList<String>();
     for (Map.Entry<Integer, ArrayList<String>> entry : listOfGroupId.entrySet()) 
     {

       /****************************************************************
        * Parsing data to get MetricName and GroupName
        ****************************************************************/
       
       //Get groupId and related information from group id
       int groupId = entry.getKey();
       graphNames.getHirarchicalComponentByGroupId(groupId);
       String metricName = graphNames.getMetricsNameByGroupId(groupId);
       String groupName = graphNames.getGroupNameByGroupId(groupId);
       // The metrics name is used as returned, without the "NA"/"-" mapping the builders apply; if
       // no root child has that name, the walk stays at the root.
       treePath.add(metricName);
       treePath.add(groupName);

       /****************************************************************
        * Creating treePath to get Parent node
        ****************************************************************/
       
       ArrayList<String> uniqueVectors = entry.getValue();
       for(int i=0; i<uniqueVectors.size(); i++)
       {
         ArrayList<String> treePathToGetParent = new ArrayList<String>();
         treePathToGetParent.add(metricName);
         treePathToGetParent.add(groupName);
         String[] vectors = uniqueVectors.get(i).split(">");
         for(int j=0; j<vectors.length-1; j++)
         {
           treePathToGetParent.add(vectors[j]);  
         }
         if(Start.debugLevel > 0) Log.debugLogAlways(className, "removeGraphsFromTree", "", "", "Tree Path to get Parent = "
             + treePathToGetParent);

         RTGTreeNode parentNode = getParentOfActionNodeToDelete(treePathToGetParent);
         if(Start.debugLevel > 0)
           Log.debugLogAlways(className, "removeGraphsFromTree", "", "", "Parent = "+parentNode+" , node to delete = " +vectors[vectors.length-1]);
         deleteNode(parentNode, vectors[vectors.length-1]);
       }
     }
     reloadLeftPaneTree();
   }
   catch (Exception e)
   {
     e.printStackTrace();
   }
 }

 /*---------------------------------------------------------------------------
   Delete the named child, then remove parents left without children.
 ---------------------------------------------------------------------------*/
 private void deleteNode(RTGTreeNode parent, String child)
 {
   // Removes the first child whose display name equals child exactly, without the trim the lookup
   // uses. Pruning runs even when nothing matched, so an already empty parent is removed as well.
   String nodeName = null;
   if(Start.debugLevel > 0) Log.debugLogAlways(className, "deleteNode", "", "", "Method Called.");
   nodeName = child ;
   int count = parent.getChildCount();
   for(int i=0; i<count; i++)
   {
     if(parent.getChildAt(i).toString().equals(nodeName))
     {
       if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "deleteNode", "", "", "Child = " + parent.getChildAt(i).toString());
       try
       {
         // Removal by index directly on the node fires no model events; reloadLeftPaneTree
         // refreshes the view afterwards.
         parent.remove(i);
         break;
       }
       catch(Exception e)
       {
         e.printStackTrace();
       }
     }
   }
   /**********************************************************************
    Removing parent node if there's no child remaining in it.
    **********************************************************************/
   deleteNodeRecurssively(parent);
 }
 
 
 /*------------------------------------------------------------------------
  * This method recursively deletes parent nodes if there is no child remaining.
 -----------------------------------------------------------------------*/
 private void deleteNodeRecurssively(RTGTreeNode tempNode)
 {
   // Removes childless nodes upward: deleting I1 leaves S1 empty, so S1 is removed, then T1 if it
   // is now empty, and so on. It stops at the first ancestor that still has a child. The root has
   // no parent, so an emptied root ends the walk with an exception.
   if(Start.debugLevel > 0) Log.debugLogAlways(className, "deleteNodeRecurssively", "", "", "Method Called.temp node = " + tempNode);
   if(tempNode.getChildCount() == 0)
   {
     RTGTreeNode parent = (RTGTreeNode)tempNode.getParent();
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "deleteNodeRecurssively", "", "", "Parent = " + parent);
     parent.remove(tempNode);
     deleteNodeRecurssively(parent);
   }
   else
     return; 
 }
 
 /**
  * A full reload collapses every expanded path, so each top-level child of the root is expanded
  * again afterwards.
  */
 private void reloadLeftPaneTree()
 {
   if(Start.debugLevel > 0) Log.debugLogAlways(className, "reloadLeftPaneTree", "", "", "Method Called.");
   ((DefaultTreeModel)Start.leftPane.jTree.getModel()).reload();
   RTGTreeNode rootNode = (RTGTreeNode)Start.leftPane.jTree.getModel().getRoot();
   //expand each child of root node
   int metricsNodes = rootNode.getChildCount();
   for(int i=0; i<metricsNodes; i++)
   {
     TreePath path = getPath((RTGTreeNode)rootNode.getChildAt(i));
     Start.leftPane.jTree.expandPath(path);
   }
 }
 
 /**
  * Builds the root-to-node array by walking parents upward; it returns null for a null node. Every
  * ancestor must be an RTGTreeNode because of the casts.
  */
 public TreePath getPath(RTGTreeNode treeNode) 
 {
   
   List<RTGTreeNode> nodes = new ArrayList<RTGTreeNode>();
   if (treeNode != null) 
   {
     nodes.add(treeNode);
     RTGTreeNode parent = (RTGTreeNode)treeNode.getParent();
     while (parent != null) 
     {
       nodes.add(0, parent);
       parent = (RTGTreeNode)parent.getParent();
     }
   }
   return nodes.isEmpty() ? null : new TreePath(nodes.toArray());
 }
 
 public boolean isEnableTreeIconColor() {
    return isEnableTreeIconColor;
  }

  /**
   * Mode 1 sets the flag and fetches the raw settings; any other mode leaves both the flag and the
   * map as they were.
   */
  public void setEnableTreeIconColor() {
  try{
  if(Start.debugLevel > 0) Log.debugLogAlways(className, "setEnableTreeIconColor", "", "", "Method Called..");
 
  if(Start.rightPane != null && Start.rightPane.testRunData != null && Start.rightPane.testRunData.dashboardConfig != null ) {
     int enableTreeColorIconMode = Start.rightPane.testRunData.dashboardConfig.getEnableTreeColorIcon();
    if(Start.debugLevel > 0 ) Log.debugLogAlways(className, "setEnableTreeIconColor", "", "", "enableTreeColorIconMode = " + enableTreeColorIconMode);
    if(enableTreeColorIconMode == 1) {
      isEnableTreeIconColor = true;
      treeIconColorHM = Start.rightPane.testRunData.getHieararchicalTreeSettingData();
    }
    if(Start.debugLevel > 1 ) Log.debugLogAlways(className, "setEnableTreeIconColor", "", "", "isEnableTreeIconColor value = " + isEnableTreeIconColor);
 }
  }catch(Exception e){
    Log.stackTraceLog(className, "setEnableTreeIconColor", "", "", "Exception = " , e);
} 
  }
  
  /**
   * Turns each raw setting into a client entry with a parsed colour and a loaded icon under the
   * same key. Null values are skipped, and the raw map is fetched again if it is still null.
   * Existing entries are overwritten, never removed.
   */
  private void setHMapForTreeIconColor() {
    
  try{
  if(isEnableTreeIconColor ==false){
    if(Start.debugLevel > 0 ) Log.debugLogAlways(className, "setHMapForTreeIconColor", "", "", "isEnableTreeIconColor = " + isEnableTreeIconColor + "so returning.");
    return;
  }
  long startTime = System.currentTimeMillis();
  if(treeIconColorHM == null)
  {
    if(Start.debugLevel > 0 ) Log.debugLogAlways(className, "setHMapForTreeIconColor", "", "", "treeIconColorHM is null. So try get it again." );
    treeIconColorHM = Start.rightPane.testRunData.getHieararchicalTreeSettingData();
  } 
  if(treeIconColorHM != null && treeIconColorHM.size() > 0) {
   
    Iterator it = treeIconColorHM.entrySet().iterator();
    while(it.hasNext())
    {
      TreeIconColorOnClient treeIconColorOnClient = new TreeIconColorOnClient();
      Map.Entry treeIconColor = (Map.Entry)it.next();
      TreeIconColorDTO treeIconColorDTO = (TreeIconColorDTO)treeIconColor.getValue();
      if(treeIconColorDTO == null){
        if(Start.debugLevel > 0 ) Log.debugLogAlways(className, "setHMapForTreeIconColor", "", "", "treeIconColorDTO is null for Key = " + (String)treeIconColor.getKey());
        continue;
      }
      if(Start.debugLevel > 1) Log.debugLogAlways(className, "setHMapForTreeIconColor", "", "", " key = " + (String)treeIconColor.getKey() + " , Ann value = " + treeIconColorDTO.toString());
      treeIconColorOnClient.setTreeIconColorDTOObj(treeIconColorDTO);
      treeIconColorOnClient.setColor(getColorFromString(treeIconColorDTO.getColorValue()));
      treeIconColorOnClient.setImgIcon(getExpandTreeImgIcon(treeIconColorDTO.getIcon()));
      if(Start.debugLevel > 1 ) Log.debugLogAlways(className, "setHMapForTreeIconColor", "", "", "treeIconColorOnClient = " + treeIconColorOnClient.toString() + ", for key = " + (String)treeIconColor.getKey() );
      treeIconColorMap.put((String)treeIconColor.getKey(), treeIconColorOnClient);
      
    }
  
    long endTime = System.currentTimeMillis();
    if(Start.profileMode > 0)  Log.debugLogAlways(className, "setHMapForTreeIconColor", "", "", "Total Time Taken to create treeIconColorMap is  = " + (endTime - startTime) + " ms");
    
  }
  }catch(Exception e){
  Log.stackTraceLog(className, "setHMapForTreeIconColor", "", "", "Exception = " , e);
}
  }
  
  /**
   * Looks up the group's parallel arrays of status flags and vector ids and maps each id to a name
   * through getVectorMappingMap. It returns true if any entry with its flag set has a name equal,
   * ignoring case, to vectorName. Example: ids [7,9], flags [false,true] and 9 mapped to "Server1"
   * make "server1" true.
   */
  public boolean getVectorStatus(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames,String vectorName) 
  {
    try
    {
      if (Start.debugLevel > 1) {
        Log.debugLogAlways(className, "getVectorStatus", "", "", "method called.");
      }
      boolean[] tmpArrVectorStatus ;
      int[] tmpArrVectorNames ;
      
      tmpArrVectorStatus = graphNames.getGroupGraphMap().get(graphUniqueKeyDTO.getGroupId()).getGraphNameCommonInfo().getArrVectorStatus();
      
      tmpArrVectorNames = graphNames.getGroupGraphMap().get(graphUniqueKeyDTO.getGroupId()).getGraphNameCommonInfo().getArrVectorNames();
      
      // Both arrays null means no status is kept, so the vector counts as active. An unknown
      // group, or only one array being null, throws and ends in the catch, which also returns
      // false.
      if(tmpArrVectorStatus == null && tmpArrVectorNames == null)
        return false;
      
      
      for (int i = 0; i < tmpArrVectorNames.length; i++) {
        if (tmpArrVectorStatus[i] && vectorName.equalsIgnoreCase(graphNames.getVectorMappingMap().get(tmpArrVectorNames[i]))) {
          return true;
        }
      }
      return false;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getVectorStatus", "", "", "Exception - ", e);
    }
    return false;
  }
 
}
