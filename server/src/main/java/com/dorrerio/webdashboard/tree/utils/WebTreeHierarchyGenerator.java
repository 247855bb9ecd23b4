package com.dorrerio.webdashboard.tree.utils;

import com.dorrerio.webdashboard.tree.constants.WebTreeNodeType;
import com.dorrerio.webdashboard.tree.dao.WebTreeNodeInterface;
import com.dorrerio.webdashboard.tree.dto.WebTreeNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.Log;

/**
 * Walks the levels of the web dashboard tree to list the names available at the next level of a
 * group's hierarchy. Paths are given as names joined with "$!".
 */
public class WebTreeHierarchyGenerator
{
  private static final String className = "WebTreeHierarchyGenerator";
  private static final String GROUP = "Metrics Group";
  private static final String ALL = "All";

  /**
   * Names at the level below the given path of the group's vector nodes; a null path gives the
   * names of the first level. An unknown path gives an empty list.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public static ArrayList<String> getNextHierarchyForGroupAtBeginning(String lastPath, LinkedHashMap<String, WebTreeNode> hmTree)
  {
    ArrayList<String> nextPath = new ArrayList<String>();
    try
    {
      if(hmTree == null)
        return nextPath;

      LinkedHashMap<String, WebTreeNodeInterface> hmMap = (LinkedHashMap) hmTree;
      if(lastPath != null)
      {
        String[] pathArr = lastPath.split("\\$!");
        for(int i = 0; i < pathArr.length && hmMap != null; i++)
        {
          WebTreeNodeInterface node = hmMap.get(pathArr[i]);
          hmMap = (node == null) ? null : node.getHmTreeNode();
        }
      }

      if(hmMap != null)
      {
        for(String name : hmMap.keySet())
        {
          WebTreeNode node = (WebTreeNode)hmMap.get(name);
          if(node.getNodeType() == WebTreeNodeType.VECTOR.getNodeType())
            nextPath.add(name);
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getNextHierarchyForGroupAtBeginning", "", "", "Exception - ", e);
    }
    return nextPath;
  }

  /**
   * One step of the walk over the levels of a tree whose group sits at level N. The names found
   * at this level for the metadata type (or the groups, for "Metrics Group") are added to
   * nextPath; the nodes matching pathString ("All" matches every name) are returned to continue
   * the walk. An empty currentNodes starts at the root.
   */
  public static ArrayList<WebTreeNode> getNextHierarchyForGroupAtNLevel(String pathString, String mdType, LinkedHashMap<String, WebTreeNodeInterface> allNodeMap, ArrayList<WebTreeNode> currentNodes, ArrayList<String> nextPath)
  {
    ArrayList<WebTreeNode> matchedNodes = new ArrayList<WebTreeNode>();
    try
    {
      ArrayList<WebTreeNodeInterface> candidates = new ArrayList<WebTreeNodeInterface>();
      if(currentNodes == null || currentNodes.size() == 0)
        candidates.addAll(allNodeMap.values());
      else
      {
        for(WebTreeNode node : currentNodes)
          candidates.addAll(node.getHmTreeNode().values());
      }

      for(WebTreeNodeInterface nodeIfc : candidates)
      {
        WebTreeNode node = (WebTreeNode)nodeIfc;
        boolean isOfType = GROUP.equals(mdType) ? node.getNodeType() == WebTreeNodeType.GROUP.getNodeType() : mdType.equals(node.getMetaDataType());
        if(!isOfType)
          continue;

        if(!nextPath.contains(node.getNodeName()))
          nextPath.add(node.getNodeName());

        if(ALL.equals(pathString) || node.getNodeName().equals(pathString))
          matchedNodes.add(node);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getNextHierarchyForGroupAtNLevel", "", "", "Exception - ", e);
    }
    return matchedNodes;
  }

  /**
   * Splits the parts of a vector that hold special levels joined with "!" into one part each, so
   * that the parts line up with a hierarchy that uses "!". T1, App!Inst gives T1, App, Inst.
   */
  public static String[] resizeVectorArr(String[] strNames)
  {
    ArrayList<String> names = new ArrayList<String>();
    for(String name : strNames)
    {
      String[] subNames = name.split("!");
      for(String subName : subNames)
        names.add(subName);
    }
    return names.toArray(new String[names.size()]);
  }
}
