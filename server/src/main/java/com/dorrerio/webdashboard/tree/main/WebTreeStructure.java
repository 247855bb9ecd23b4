package com.dorrerio.webdashboard.tree.main;

import com.dorrerio.webdashboard.tree.constants.WebTreeNodeType;
import com.dorrerio.webdashboard.tree.dao.WebTreeNodeInterface;
import com.dorrerio.webdashboard.tree.dto.WebTreeGraphNodeInfo;
import com.dorrerio.webdashboard.tree.dto.WebTreeGroupNodeInfo;
import com.dorrerio.webdashboard.tree.dto.WebTreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

/**
 * Tree of the metrics of a test run, built from its graph names. At group level 0 the tree is
 * metrics name > group > levels of the vector (Tier > Server > ...); at group level N the first N
 * levels of the vector come first, then the group, then the rest of the vector. The graphs of a
 * group hang on the group node. Groups of metrics name "Test Metrics" are left out when asked.
 */
public class WebTreeStructure
{
  private static final String className = "WebTreeStructure";
  private static final String TEST_METRICS = "Test Metrics";
  private static final String METRICS = "Metrics";
  private static final String GROUP = "Metrics Group";

  private GraphNames graphNamesObj = null;
  private boolean hideTestMetrics = false;
  private int groupLevel = 0;
  private int maxHierarchyLevel = 0;
  private LinkedHashMap<String, WebTreeNodeInterface> hmWebTreeNode = new LinkedHashMap<String, WebTreeNodeInterface>();
  private HashMap<String, String> hmGroupVSmatrics = new HashMap<String, String>();
  /*
   * Metadata path ("" for the first level, then "T1", "T1>S1", ...) to the names found at the next
   * level of the vectors.
   */
  private LinkedHashMap<String, ArrayList<String>> hmMetaDataInfoStructure = new LinkedHashMap<String, ArrayList<String>>();

  public WebTreeStructure(GraphNames graphNamesObj, boolean hideTestMetrics)
  {
    this(graphNamesObj, hideTestMetrics, 0);
  }

  public WebTreeStructure(GraphNames graphNamesObj, boolean hideTestMetrics, int groupLevel)
  {
    this.graphNamesObj = graphNamesObj;
    this.hideTestMetrics = hideTestMetrics;
    this.groupLevel = groupLevel < 0 ? 0 : groupLevel;
    createTree();
  }

  private void createTree()
  {
    try
    {
      if(graphNamesObj == null)
      {
        Log.errorLog(className, "createTree", "", "", "GraphNames object is null, so tree is empty.");
        return;
      }

      int[] groupIds = graphNamesObj.getGroupIdArray();
      for(int i = 0; i < groupIds.length; i++)
        addGroup(groupIds[i]);

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "createTree", "", "", "Tree created for test run = " + graphNamesObj.getTestRun() + ", root nodes = " + hmWebTreeNode.size() + ", group level = " + groupLevel);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createTree", "", "", "Exception - ", e);
    }
  }

  private void addGroup(int groupId)
  {
    String metricsName = graphNamesObj.getMetricsNameByGroupId(groupId);
    if(metricsName == null || metricsName.trim().length() == 0)
      metricsName = METRICS;

    if(hideTestMetrics && metricsName.equals(TEST_METRICS))
      return;

    String groupName = graphNamesObj.getGroupNameByGroupId(groupId);
    boolean isVector = graphNamesObj.isGroupTypeVector(groupId);
    hmGroupVSmatrics.put(groupName, metricsName);

    if(!isVector)
    {
      WebTreeNode metricsNode = getChild(hmWebTreeNode, null, metricsName, WebTreeNodeType.METRICS.getNodeType(), METRICS);
      getGroupNode(metricsNode.getHmTreeNode(), null, groupId, groupName, false);
      return;
    }

    String hierarchy = graphNamesObj.getHirarchicalComponentByGroupId(groupId);
    String[] hierarchyNames = (hierarchy == null || hierarchy.trim().length() == 0) ? new String[0] : hierarchy.split(">");
    if(hierarchyNames.length > maxHierarchyLevel)
      maxHierarchyLevel = hierarchyNames.length;

    String[] vectorNames = graphNamesObj.getVectorNamesArrByGroupId(groupId);
    if(vectorNames == null)
      return;

    for(int v = 0; v < vectorNames.length; v++)
    {
      String[] parts = vectorNames[v].split(">");
      if(hierarchyNames.length > 0 && hierarchyNames.length < parts.length)
        parts = getValidateVectorNode(parts, hierarchyNames.length);

      addMetaDataInfo(parts);

      int level = Math.min(groupLevel, parts.length);
      // A vector node's parent is the node of the level before it in the vector (none for the
      // first level), so that the vector name can be built back from the node; the metrics and
      // group nodes only hold the nodes below them.
      WebTreeNode vectorParent = null;
      LinkedHashMap<String, WebTreeNodeInterface> children = hmWebTreeNode;

      if(level == 0)
        children = getChild(hmWebTreeNode, null, metricsName, WebTreeNodeType.METRICS.getNodeType(), METRICS).getHmTreeNode();

      for(int p = 0; p < level; p++)
      {
        vectorParent = getChild(children, vectorParent, parts[p], WebTreeNodeType.VECTOR.getNodeType(), getMetaDataType(hierarchyNames, p));
        children = vectorParent.getHmTreeNode();
      }

      children = getGroupNode(children, vectorParent, groupId, groupName, true).getHmTreeNode();

      for(int p = level; p < parts.length; p++)
      {
        vectorParent = getChild(children, vectorParent, parts[p], WebTreeNodeType.VECTOR.getNodeType(), getMetaDataType(hierarchyNames, p));
        children = vectorParent.getHmTreeNode();
      }
    }
  }

  private String getMetaDataType(String[] hierarchyNames, int index)
  {
    return index < hierarchyNames.length ? hierarchyNames[index] : "NA";
  }

  private WebTreeNode getChild(LinkedHashMap<String, WebTreeNodeInterface> children, WebTreeNode parent, String name, int nodeType, String metaDataType)
  {
    WebTreeNode node = (WebTreeNode)children.get(name);
    if(node == null)
    {
      node = new WebTreeNode(name, nodeType, metaDataType, parent);
      children.put(name, node);
    }
    return node;
  }

  /**
   * Group node under the given parent, created with its graph nodes the first time.
   */
  private WebTreeNode getGroupNode(LinkedHashMap<String, WebTreeNodeInterface> children, WebTreeNode parent, int groupId, String groupName, boolean isVector)
  {
    WebTreeNode groupNode = (WebTreeNode)children.get(groupName);
    if(groupNode != null)
      return groupNode;

    groupNode = new WebTreeNode(groupName, WebTreeNodeType.GROUP.getNodeType(), GROUP, parent);
    WebTreeGroupNodeInfo groupInfo = new WebTreeGroupNodeInfo(groupId, groupName, isVector);
    groupNode.setWebTreeGroupNodeInfo(groupInfo);

    short[] graphIds = graphNamesObj.getGraphIdArrayByGroupId(groupId);
    if(graphIds != null)
    {
      for(int i = 0; i < graphIds.length; i++)
      {
        String graphName = graphNamesObj.getGraphNameByGroupIdGraphId(groupId, graphIds[i]);
        WebTreeNode graphNode = new WebTreeNode(graphName, WebTreeNodeType.GRAPH.getNodeType(), "Graph", groupNode);
        graphNode.setWebTreeGraphNodeInfo(new WebTreeGraphNodeInfo(graphIds[i], graphName, isVector));
        groupInfo.getHmGraphNodes().put(graphName, graphNode);
      }
    }

    children.put(groupName, groupNode);
    return groupNode;
  }

  private void addMetaDataInfo(String[] parts)
  {
    String path = "";
    for(int i = 0; i < parts.length; i++)
    {
      ArrayList<String> names = hmMetaDataInfoStructure.get(path);
      if(names == null)
      {
        names = new ArrayList<String>();
        hmMetaDataInfoStructure.put(path, names);
      }
      if(!names.contains(parts[i]))
        names.add(parts[i]);

      path = (i == 0) ? parts[i] : path + ">" + parts[i];
    }
  }

  /**
   * Fits a vector with more parts than the hierarchy of its group: the parts beyond the last
   * level are joined with ">" into the last level. T1, S1, I1, J1 with 3 levels gives T1, S1,
   * I1>J1.
   */
  public String[] getValidateVectorNode(String[] strNames, int hierarchyNameSize)
  {
    if(strNames == null || hierarchyNameSize <= 0 || strNames.length <= hierarchyNameSize)
      return strNames;

    String[] validNames = Arrays.copyOf(strNames, hierarchyNameSize);
    StringBuilder lastName = new StringBuilder(strNames[hierarchyNameSize - 1]);
    for(int i = hierarchyNameSize; i < strNames.length; i++)
      lastName.append(">").append(strNames[i]);

    validNames[hierarchyNameSize - 1] = lastName.toString();
    return validNames;
  }

  public GraphNames getGraphNamesObj()
  {
    return graphNamesObj;
  }

  public LinkedHashMap<String, WebTreeNodeInterface> getHmWebTreeNode()
  {
    return hmWebTreeNode;
  }

  public HashMap<String, String> getHmGroupVSmatrics()
  {
    return hmGroupVSmatrics;
  }

  public LinkedHashMap<String, ArrayList<String>> getHmMetaDataInfoStructure()
  {
    return hmMetaDataInfoStructure;
  }

  public int getMaxHierarchyLevel()
  {
    return maxHierarchyLevel;
  }
}
