/*
 * Turns a shared WebTreeStructure into the lists a web dashboard tree and its pickers ask for.
 * getWebdashboardTreeDTO lists the root nodes for an empty path; otherwise getCurrentMap walks the
 * path down the child maps and getTreeDTO converts what it reaches into one DTO per node, chosen
 * by node type. getGraphUniqueDTOList uses the same walk and then fillGraphUniqueDTOList builds
 * graph keys, reading the selectedVector that getCurrentMap stored on this instance, so the walk
 * must run first. The remaining methods answer hierarchy, graph and group queries from GraphNames
 * and the tree. Every public method catches its exceptions and returns null instead.
 */
package com.dorrerio.gui.server.webdashboard.tree.main;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardTreeDTO;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.tree.constants.WebTreeNodeType;
import com.dorrerio.webdashboard.tree.dao.WebTreeNodeInterface;
import com.dorrerio.webdashboard.tree.dto.WebTreeGraphNodeInfo;
import com.dorrerio.webdashboard.tree.dto.WebTreeGroupNodeInfo;
import com.dorrerio.webdashboard.tree.dto.WebTreeNode;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.dorrerio.webdashboard.tree.utils.WebTreeHierarchyGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class WebTreeHandler
{
  private String className = WebTreeHandler.class.getSimpleName();
  private WebTreeStructure treeDataStructure = null;
  private GraphNames graphNames;
  /**
   * Kept as a constant here but not read by any method in this class.
   */
  private final String METRICS = "Metrics";
  /**
   * Used both as the type text of group DTOs and, in getHierarchicalLevelsForGroupAtN, as the
   * metadata type whose level is walked but not reported.
   */
  private final String GROUP = "Metrics Group";
  private final String GRAPH = "Graph";
  /**
   * Key in the privilege map that lets every Tier node through, whatever its name.
   */
  private final String All = "All";
  /**
   * Only the keys are checked: a null or empty map hides every node whose metadata type is "Tier".
   */
  private  HashMap<String, ?> hmPrivileges = null ;
  /**
   * Vector path built by the last getCurrentMap call that fell back to group graph nodes;
   * fillGraphUniqueDTOList reads it. It is kept across calls on this instance and rebuilt from the
   * node on each fallback.
   */
  private String selectedVector = null;
  /**
   * Reads graphNames from the structure once, so a null structure fails here with a
   * NullPointerException.
   */
  public WebTreeHandler(WebTreeStructure treeDataStructure,HashMap<String, ?> hmPrivileges) 
  {
    this.treeDataStructure = treeDataStructure;
    this.graphNames= treeDataStructure.getGraphNamesObj();
    this.hmPrivileges = hmPrivileges ;
  }
  
  /**
   * Returns the root nodes when the bean's path is empty, otherwise the children of the node the
   * path reaches; a path that cannot be walked, or any exception, gives null.
   */
  public ArrayList<WebDashboardTreeDTO> getWebdashboardTreeDTO(WebdashboardTreeBean webDashboardtreeBean)
  {
    try
    {
      ArrayList<WebDashboardTreeDTO> webdashboardTreeDtoList = new ArrayList<WebDashboardTreeDTO>();
     
      if(webDashboardtreeBean.getPath().size() == 0)
      {
        LinkedHashMap<String, WebTreeNodeInterface> linkedHashMap = treeDataStructure.getHmWebTreeNode();

        Iterator<Map.Entry<String, WebTreeNodeInterface>> it = linkedHashMap.entrySet().iterator();

        while(it.hasNext())
        {
          WebDashboardTreeDTO dashboardTreeDTO = new WebDashboardTreeDTO();
          Map.Entry<String, WebTreeNodeInterface> entry = it.next();
          String key = entry.getKey();
          WebTreeNode webTreeNode = (WebTreeNode)entry.getValue();
          // A Tier node is shown only if the map is non-empty and holds "All" or the node's own
          // name; for example a map with only the key "T1" shows the Tier named T1 and skips the
          // others.
          if(webTreeNode.getMetaDataType() != null && webTreeNode.getMetaDataType().equals("Tier") && (hmPrivileges == null || hmPrivileges.size() == 0 || (hmPrivileges.get(All) == null && hmPrivileges.get(webTreeNode.getNodeName()) == null)))
            continue;
          dashboardTreeDTO.setText(webTreeNode.getNodeName());
          // Every root node is marked as having children without looking at its child map.
          dashboardTreeDTO.setChildren(true);
          HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
          hashMap.put("selected", false);
          hashMap.put("opened", false);
          hashMap.put("disabled", false);
          dashboardTreeDTO.setState(hashMap);
          dashboardTreeDTO.setType(webTreeNode.getMetaDataType());
          dashboardTreeDTO.setNodeType((byte)webTreeNode.getNodeType());
          dashboardTreeDTO.setSpecialNode(webTreeNode.isSpecialNode());
          webdashboardTreeDtoList.add(dashboardTreeDTO);
        }
        return webdashboardTreeDtoList;
      }
     
      // Also sets selectedVector when the last path node has no children.
      LinkedHashMap<String, WebTreeNode> hmTree = getCurrentMap(webDashboardtreeBean.getPath());
      
      webdashboardTreeDtoList = null;
     
      if(hmTree != null)
      {
        webdashboardTreeDtoList = getTreeDTO(hmTree);
      }
      
      return webdashboardTreeDtoList;
    }

    catch (Exception e) 
    {
      e.printStackTrace();
      return null;
    }

  }
  
  /**
   * Uses each path element as the key into the current child map, then moves to that node's
   * children. The result is the child map of the last node, or, if that node has none, the graph
   * nodes of the deepest group passed on the way. An empty list returns the root map unchanged; an
   * unknown key is logged and gives null.
   */
  public LinkedHashMap<String, WebTreeNode> getCurrentMap(List<String> paths) 
  {
    try 
    {
      WebTreeNodeInterface webTreeIfc = null;
      LinkedHashMap<String, WebTreeNodeInterface> hmMap = treeDataStructure.getHmWebTreeNode();
      // Starts empty, so a childless last node with no group on the path yields an empty map
      // rather than null.
      LinkedHashMap<String, WebTreeNode> hmGroups = new LinkedHashMap<String, WebTreeNode>();
      WebTreeNode webTreeNode = null;
      for(int i = 0; i < paths.size(); i++)
      {
        webTreeIfc = hmMap.get(paths.get(i));

        if(webTreeIfc == null)
        {
          Log.errorLog(className, "getCurrentMap", "", "", "getting webTreeIfc null for path ="  + paths.get(i));
          return null;
        }
        hmMap = webTreeIfc.getHmTreeNode();

        webTreeNode = (WebTreeNode)webTreeIfc;
        // A later group on the path overwrites an earlier one, so the deepest group wins.
        if(webTreeNode.getNodeType() == WebTreeNodeType.GROUP.getNodeType())
        {
          hmGroups = webTreeNode.getWebTreeGroupNodeInfo().getHmGraphNodes();
        }
        // at the last level with no children, fall back to the graph nodes of the group
        if(i == paths.size()-1 && hmMap.size() == 0)
        {
          // Raw cast because the group's graph map and the child maps are declared with different
          // value types.
          hmMap = (LinkedHashMap) hmGroups;
          // Built from the last path node and all its ancestors, as traced in getVectorName.
          selectedVector = getVectorName(webTreeNode, null);	 
        }
       
      }
    
      // Unchecked cast: callers read the values as WebTreeNode.
      return (LinkedHashMap) hmMap;
    } 
    
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "", "", "", "Exception =", e);
      return null;
    }
  }

  /**
   * Builds one DTO per entry, skipping Tier nodes not allowed by the privilege map and vector
   * nodes named "na" in any case. A node of a type other than group, vector or graph is still
   * added, as a DTO with no fields set.
   */
  private ArrayList<WebDashboardTreeDTO> getTreeDTO(LinkedHashMap<String, WebTreeNode> hmTree) 
  {
    try
    {
      ArrayList<WebDashboardTreeDTO> webdashboardTreeDtoList = new ArrayList<WebDashboardTreeDTO>();
      WebDashboardTreeDTO dashboardTreeDTO = null;
      Iterator<Map.Entry<String, WebTreeNode>> it = hmTree.entrySet().iterator();

      while(it.hasNext())
      {
        dashboardTreeDTO = new WebDashboardTreeDTO();
        Map.Entry<String, WebTreeNode> pairs = it.next();
        String nodename = pairs.getKey();
        WebTreeNode node = pairs.getValue();
        if(node.getMetaDataType() != null && node.getMetaDataType().equals("Tier") && (hmPrivileges == null || hmPrivileges.size() == 0 || (hmPrivileges.get(All) == null && hmPrivileges.get(node.getNodeName()) == null)))
          continue;
        
        if(pairs.getValue().getNodeType() == ((byte)WebTreeNodeType.GROUP.getNodeType()))
        {
          WebTreeGroupNodeInfo groupNodeInfo = pairs.getValue().getWebTreeGroupNodeInfo();
          int groupId = groupNodeInfo.getGroupId();

          dashboardTreeDTO.setNodeType((byte)WebTreeNodeType.GROUP.getNodeType());
          dashboardTreeDTO.setType(GROUP);
          dashboardTreeDTO.setGroupID(groupId);
          dashboardTreeDTO.setMetricsName(graphNames.getMetricsNameByGroupId(groupId));
          dashboardTreeDTO.setGroupTypeVector(groupNodeInfo.isGroupTypeVector());
          dashboardTreeDTO.setText(groupNodeInfo.getGroupName());
          dashboardTreeDTO.setChildren(true);
          
          // A group with no child tree nodes is marked as the last level; expanding it reaches its
          // graph nodes through the fallback in getCurrentMap.
          if(pairs.getValue().getHmTreeNode().size() == 0)
          {
            dashboardTreeDTO.setLastHierarchicalComponent(true);
          }

          HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
          hashMap.put("selected", false);
          hashMap.put("opened", false);
          hashMap.put("disabled", false);
          dashboardTreeDTO.setState(hashMap);
        }
        else if(pairs.getValue().getNodeType() == ((byte)WebTreeNodeType.VECTOR.getNodeType()))
        {
          WebTreeNode webTreeNode = pairs.getValue();
          // A new DTO replaces the one made at the top of the loop, which had nothing set yet.
          dashboardTreeDTO = new WebDashboardTreeDTO();
          if(webTreeNode.getNodeName() != null && webTreeNode.getNodeName().equalsIgnoreCase("na"))
          {
            Log.errorLog(className, "getTreeDTO", "", "", "Tier NA is coming so not put into the Tier List");
            // continue skips the add, so the "na" node leaves no entry in the list.
            continue;
          }
 	
          if(webTreeNode.getHmTreeNode().size() == 0)
          {
            dashboardTreeDTO.setLastHierarchicalComponent(true);
          }

          dashboardTreeDTO.setNodeType((byte)WebTreeNodeType.VECTOR.getNodeType());
          dashboardTreeDTO.setType(webTreeNode.getMetaDataType());
          dashboardTreeDTO.setText(webTreeNode.getNodeName());
          dashboardTreeDTO.setChildren(true);
          HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
          hashMap.put("selected", false);
          hashMap.put("opened", false);
          hashMap.put("disabled", false);
          dashboardTreeDTO.setState(hashMap);
          dashboardTreeDTO.setSpecialNode(webTreeNode.isSpecialNode());
        }
        else if(pairs.getValue().getNodeType() == ((byte)WebTreeNodeType.GRAPH.getNodeType()))
        {
          WebTreeNode webTreeNode = pairs.getValue();
          dashboardTreeDTO = new WebDashboardTreeDTO();
          dashboardTreeDTO.setText(webTreeNode.getWebTreeGraphNodeInfo().getGraphName());
          // The graph id is narrowed to short for the DTO.
          dashboardTreeDTO.setGraphID((short)webTreeNode.getWebTreeGraphNodeInfo().getGraphId());
          // Graph nodes are leaves, so they never report children.
          dashboardTreeDTO.setChildren(false);
          dashboardTreeDTO.setNodeType((byte)WebTreeNodeType.GRAPH.getNodeType());
          dashboardTreeDTO.setType(GRAPH);
          dashboardTreeDTO.setGroupTypeVector(webTreeNode.getWebTreeGraphNodeInfo().isGroupTypeVector());
          HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
          hashMap.put("selected", false);
          hashMap.put("opened", false);
          hashMap.put("disabled", false);
          dashboardTreeDTO.setState(hashMap);
        } 
        webdashboardTreeDtoList.add(dashboardTreeDTO);
      }
 
      return webdashboardTreeDtoList;
    } 
    
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "", "", "", "Exception - ", e);
      return null;
    }
  }
  
  /**
   * For a leaf request the last path element is the graph name and is dropped, so the walk ends at
   * the map holding that graph; for example path [A, B, G] walks [A, B] with leaf name G.
   * Otherwise the whole path is walked.
   */
  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueDTOList(WebdashboardTreeBean webDashboardtreeBean) 
  {
    try
    {
      LinkedHashMap<String, WebTreeNodeInterface> hmAllNodes = treeDataStructure.getHmWebTreeNode();
      String operation = webDashboardtreeBean.getOperation();
      int index = -1;
      String leafNodeName = null;
      List<String> path = webDashboardtreeBean.getPath();
      // A copy, so removing the leaf element does not change the bean's own path list.
      List<String> sparkLinePath = new ArrayList<String>(path);
      boolean isLeafNode = webDashboardtreeBean.isLeafNode();
     
      String selectedValue = null;
      
      if(isLeafNode && path != null && path.size() > 0)
      {
         leafNodeName = selectedValue = path.get(path.size() - 1);
         index = path.size() - 1;
        
         if(sparkLinePath != null && sparkLinePath.size() > 0)
         {
           sparkLinePath.remove(index);
         }
      }
      
      if(selectedValue == null && path != null && path.size() > 0)
      {
        selectedValue = path.get(path.size() - 1);
      }
     
      // The walk may also refresh selectedVector, which the next call reads for vector-type
      // groups.
      LinkedHashMap<String, WebTreeNode> hmNextNodes = getCurrentMap(sparkLinePath);
      
      // Here we create an array list of graphUnique dto's
      return fillGraphUniqueDTOList(isLeafNode, leafNodeName, selectedValue, hmNextNodes);
    } 
    
    catch(Exception e) {
      Log.stackTraceLog(className, "", "", "", "Exception =", e);
      return null;
    }
  }

  /**
   * Finds the group from the parent of the first entry in the map, so all entries are taken to
   * share that parent. A leaf request yields one key for the named graph; otherwise one key per
   * entry, in map order. A null or empty map throws inside the try and gives null.
   */
  private ArrayList<GraphUniqueKeyDTO> fillGraphUniqueDTOList(boolean isLeafNode, String leafNodeName, String selectedValue, LinkedHashMap<String, WebTreeNode> hmNextNodes) 
  {
    try
    {
      Log.debugLogAlways(className, "fillGraphUniqueDTOList", "", "", "Method Called.");

      ArrayList<GraphUniqueKeyDTO> list = null;
      GraphUniqueKeyDTO uniqueKeyDTO = null;

      Iterator<Map.Entry<String, WebTreeNode>> it = hmNextNodes.entrySet().iterator();

      // Here first we get the first node of the map and then its parent from which we will get the group
      WebTreeNode tempNode = hmNextNodes.get(hmNextNodes.keySet().iterator().next());
      WebTreeNode webTreeNode = tempNode.getParentTreeNodeInfo();
      WebTreeGroupNodeInfo webTreeGroupNodeInfo = webTreeNode.getWebTreeGroupNodeInfo();
     
      // Decides the vector part of each key: selectedVector for vector-type groups, the literal
      // "NA" for simple ones.
      boolean isVectorTypeGroup = webTreeGroupNodeInfo.isGroupTypeVector();
      int groupId =  webTreeGroupNodeInfo.getGroupId();
       
      if(isVectorTypeGroup) // group is of vector type, so the selected vector is used
      { 
        if(isLeafNode && leafNodeName != null)
        {
          String graphName = leafNodeName;
          // A leaf name missing from the map makes get return null, and the call that follows
          // throws, giving a null result.
          WebTreeGraphNodeInfo msGraphNodeInfo = hmNextNodes.get(graphName).getWebTreeGraphNodeInfo();
           
          list =  new ArrayList<GraphUniqueKeyDTO>();
          // selectedVector holds whatever the latest fallback in getCurrentMap on this instance
          // built, or null if none has happened yet.
          uniqueKeyDTO = new GraphUniqueKeyDTO(groupId, msGraphNodeInfo.getGraphId(), selectedVector,treeDataStructure.getGraphNamesObj());
          // The data source type is looked up separately from GraphNames by the same group and
          // graph ids.
          uniqueKeyDTO.setDataSourceType(treeDataStructure.getGraphNamesObj().getGraphDataSourceByGroupIdGraphId(groupId, msGraphNodeInfo.getGraphId()));
          list.add(uniqueKeyDTO);
        }

        else
        {
          list =  new ArrayList<GraphUniqueKeyDTO>();

          while(it.hasNext())
          { 
            Map.Entry<String, WebTreeNode> mapNode = it.next();
            String graphName = mapNode.getKey();

            WebTreeGraphNodeInfo msGraphNodeInfo = mapNode.getValue().getWebTreeGraphNodeInfo();

            uniqueKeyDTO = new GraphUniqueKeyDTO(groupId, msGraphNodeInfo.getGraphId(), selectedVector,treeDataStructure.getGraphNamesObj());
            uniqueKeyDTO.setDataSourceType(treeDataStructure.getGraphNamesObj().getGraphDataSourceByGroupIdGraphId(groupId, msGraphNodeInfo.getGraphId()));
            list.add(uniqueKeyDTO);
          }
        }
      }

      else //  Here group is of simple type
      {
        // Simple groups have no vector, so every key carries this fixed name.
        String vectorName = "NA";

        if(isLeafNode && leafNodeName != null)
        {
          String graphName = leafNodeName;
          WebTreeGraphNodeInfo msGraphNodeInfo = hmNextNodes.get(graphName).getWebTreeGraphNodeInfo();

          list =  new ArrayList<GraphUniqueKeyDTO>();
          uniqueKeyDTO = new GraphUniqueKeyDTO(groupId, msGraphNodeInfo.getGraphId(), vectorName,treeDataStructure.getGraphNamesObj());
          uniqueKeyDTO.setDataSourceType(treeDataStructure.getGraphNamesObj().getGraphDataSourceByGroupIdGraphId(groupId, msGraphNodeInfo.getGraphId()));
          list.add(uniqueKeyDTO);
        }

        else
        {
          list =  new ArrayList<GraphUniqueKeyDTO>();

          while(it.hasNext())
          {
            Map.Entry<String, WebTreeNode> mapNode = it.next();
            String graphName = mapNode.getKey();

            WebTreeGraphNodeInfo msGraphNodeInfo = mapNode.getValue().getWebTreeGraphNodeInfo();

            uniqueKeyDTO = new GraphUniqueKeyDTO(groupId, msGraphNodeInfo.getGraphId(), vectorName,treeDataStructure.getGraphNamesObj());
            uniqueKeyDTO.setDataSourceType(treeDataStructure.getGraphNamesObj().getGraphDataSourceByGroupIdGraphId(groupId, msGraphNodeInfo.getGraphId()));
            list.add(uniqueKeyDTO);
          }
        }
      }

      return list;
    }

    catch(Exception e) 
    {
      Log.stackTraceLog(className, "fillGraphUniqueDTOList", "", "", "Exception -", e);
      return null;
    }
  }
  
  /**
   * Builds a path of node names from the root down to the given node by recursing up through
   * parents. The first call passes null and starts with the node's own name; each ancestor is then
   * put in front with ">" or, if it is a special node, with "!", and a special node named
   * "Unknown" adds nothing. For C under B under A, none special, the result is "A>B>C"; if B were
   * special it would be "A>B!C".
   */
  private String getVectorName(WebTreeNode webTreeNode, String delimeter)
  {
    try
    {
      if(delimeter == null)
      {
        delimeter = webTreeNode.getNodeName();
      }
  
      else
      {
      	if(webTreeNode.isSpecialNode())
    	{ 
    		if(!webTreeNode.getNodeName().equals("Unknown"))
    			delimeter = webTreeNode.getNodeName() +"!"+ delimeter;
	    }
    	           
	    else
	    {
	        delimeter = webTreeNode.getNodeName() +">"+ delimeter;
	    }
      }
      
      // Recursion stops at the first node with no parent, so the root's name is always included
      // unless it is a special "Unknown" node.
      webTreeNode = webTreeNode.getParentTreeNodeInfo();
  
      if(webTreeNode == null)
      {
        return delimeter;
      }
  
      return getVectorName(webTreeNode, delimeter);
    }
    
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "getVectorName", "", "", "Exception = ", e);
      return null;
    }
  }
  
  /**
   * Pairs the i-th metadata type with the i-th path, both split on the literal "$!". Each level is
   * passed the nodes the previous level found, so levels must be given from top to bottom. A path
   * string with fewer parts than metadata types throws and gives null.
   */
  public ArrayList<Object>  getHierarchicalLevelsForGroupAtN(int groupId, String pathString1, String mdTypeString)
  {
    try
    {
      LinkedHashMap<String, WebTreeNodeInterface> allNodeMap = treeDataStructure.getHmWebTreeNode();

      if(allNodeMap == null)
      {
        Log.errorLog(className, "getHierarchicalLevelsForGroupAtN", "", "", "getting tree map null");
        return null;
      }

      String[] mdTypeArr = mdTypeString.split("\\$!");
      String[] pathArray = pathString1.split("\\$!");
      ArrayList<Object> returnArr = new ArrayList<Object>();
      ArrayList<WebTreeNode> currentNodes = new ArrayList<WebTreeNode>() ;

      for (int i = 0; i < mdTypeArr.length; i++)
      {
        HashMap<String,Object> hm = new HashMap<String,Object>();
        String mdType = mdTypeArr[i];
        String pathString = pathArray[i];
        
        hm.put("metadata", mdType);
        ArrayList<String> nextPath  = new ArrayList<String>();
        // Fills nextPath with the names found at this level and returns the nodes that the next
        // level starts from.
        currentNodes = WebTreeHierarchyGenerator.getNextHierarchyForGroupAtNLevel(pathString, mdType, allNodeMap, currentNodes, nextPath);
       
        // The group level is still walked so currentNodes moves on, but it adds no entry to the
        // result.
        if(!mdType.equals(GROUP))
        {
          hm.put("vectorlist", nextPath);
          returnArr.add(hm);
        }
      }

      return returnArr;
    }
    
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getHierarchicalLevelsForGroupAtN", "", "", "Exception :- ", e);
      return null;
    } 

  }

  /**
   * Reaches the group's node map through [metrics name, group name], then gives one entry per
   * level of the group's ">"-separated component hierarchy. Level i is looked up with the first i
   * path parts joined by "$!", and levels deeper than the path get an empty list. Example:
   * hierarchy "Tier>Server>Instance" and path "T1" look up null, then "T1", then give an empty
   * list for Instance.
   */
  public ArrayList<Object> getHierarchicalLevelsForGroupAtBeginning(int groupId, String pathString)
  {
    try
    {
      String groupName = graphNames.getGroupNameByGroupId(groupId);
      String metricsName = graphNames.getMetricsNameByGroupId(groupId);
      ArrayList<String> arr = new ArrayList<String>();
      arr.add(metricsName);
      arr.add(groupName);
      // Goes through getCurrentMap, so it can also change selectedVector.
      LinkedHashMap<String, WebTreeNode> hmTree = getCurrentMap(arr);
      String[] componentHirarchy = graphNames.getHirarchicalComponentByGroupId(groupId).split(">");
      ArrayList<Object> returnArr = new ArrayList<Object>();
      String[] pathArray = pathString.split("\\$!");
      String lastPath = null;
      
      for(int i=0; i<componentHirarchy.length;i++)
      {
        HashMap<String,Object> hm = new HashMap<String,Object>();
        hm.put("metadata", componentHirarchy[i]);
        ArrayList<String> nextPath  = new ArrayList<String>();
      
        if(i == 0)
        {
          nextPath = WebTreeHierarchyGenerator.getNextHierarchyForGroupAtBeginning(lastPath, hmTree);
          // Set after the lookup, so level 0 always queries with null.
          lastPath = pathArray[0];
        }

        else if(i <= pathArray.length)
        {
          nextPath = WebTreeHierarchyGenerator.getNextHierarchyForGroupAtBeginning(lastPath, hmTree);
          
          // The guard stops reading past the path array at the last level it covers.
          if(i <pathArray.length)
            lastPath = lastPath + "$!" + pathArray[i];
        }
       
        hm.put("vectorlist", nextPath);
        returnArr.add(hm);
      }

      return returnArr;
    } 
    
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "getHierarchicalLevelsForGroupAtBeginning", "", "", "Exception :- ", e);
      return null;
    }

  }
  /**
   * Returns one map with "id" and "name" per graph id of the group, in the order GraphNames gives
   * the ids.
   */
  public ArrayList<HashMap<String,String>> getGraphs(int groupId)
  {
    try
    {
      Log.debugLogAlways(className, "getGraphs", "", "", "Method Called.");
      ArrayList<HashMap<String,String>> returnList = new ArrayList<HashMap<String,String>>();
      short graphIds[] = graphNames.getGraphIdArrayByGroupId(groupId);

      for(int i=0;i<graphIds.length;i++)
      {
        HashMap<String,String> hm = new HashMap<String,String>();
        String graphname = graphNames.getGraphNameByGroupIdGraphId(groupId, graphIds[i]);
        hm.put("id", graphIds[i]+"");
        hm.put("name", graphname);
        returnList.add(hm);
      }

      // The full list is logged only when the dashboard log level is above 2.
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getGraphs", "", "", "graphs = " + returnList);

      return returnList;
    }
    
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "getGraphs", "", "", "Exception :- ", e);
      return null;
    }
  }

  /**
   * Lists the vector-type groups whose component hierarchy matches the given ">"-separated path.
   * An exact string match always counts; otherwise levels are compared one by one, with "All" or
   * "Pattern" in the path matching anything. Path levels past the hierarchy must be wildcards, and
   * hierarchy levels past the path are ignored. Example: path "Tier>All" matches hierarchy
   * "Tier>Server>Instance"; path "Tier>Server>Instance>Method" does not match "Tier>Server".
   */
  public ArrayList<Object> getGroups(String path)
  {
    try
    {
      Log.debugLogAlways(className, "getGroups", "", "", "Method Called.");
      ArrayList<Object> returnList = new ArrayList<Object>();
      String[] pathArr = path.split(">");

      if(pathArr == null)
      {
        Log.debugLogAlways(className, "getGroups", "", "", "metaDataArr null!!");
        return returnList; 
      }

      int groupIds[] = graphNames.getGroupIdArray();

      for(int i=0;i<groupIds.length;i++)
      {
        // Simple groups are never offered here.
        if(!graphNames.isGroupTypeVector(groupIds[i]))
          continue;

        String componentHirarchy = graphNames.getHirarchicalComponentByGroupId(groupIds[i]);
        String groupName = graphNames.getGroupNameByGroupId(groupIds[i]);
        HashMap<String,String> hm = new HashMap<String,String>();

        if(componentHirarchy.equals(path))
        {
          hm.put("id", groupIds[i]+"");
          hm.put("name", groupName);
        }
        else
        {
          String[] splitArr = componentHirarchy.split(">");
          boolean breakBoolean = false;

          for(int j=0; j<pathArr.length;j++)
          {
            if(splitArr.length <= j)
            {
              if(pathArr[j].equals("All") || pathArr[j].equals("Pattern"))
                continue;

              breakBoolean = true;
              break;
            }

            else
            {
              if(pathArr[j].equals("All") || pathArr[j].equals("Pattern"))
                continue;

              if(pathArr[j].equals(splitArr[j]))
                continue;
              
              else
              {
                breakBoolean = true;
                break;
              }
            }
          }

          if(!breakBoolean)
          {
            hm.put("id", groupIds[i]+"");
            hm.put("name", groupName);
          }
        }
        
        // An empty map means the group did not match, so nothing is added for it.
        if(hm.size() > 0)
          returnList.add(hm);
      }

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getGroups", "", "", "groups = " + returnList);

      return returnList;
    }
    
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "getGroups", "", "", "Exception :- ", e);
      return null;
    }
  }
}
