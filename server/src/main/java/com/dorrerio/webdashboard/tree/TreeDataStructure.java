package com.dorrerio.webdashboard.tree;

import java.io.Serializable;
import java.util.LinkedHashMap;

import pac1.Bean.GraphName.GraphNames;

/**
 * The metrics tree of the web dashboard (old tree model): metrics nodes by name, the group to
 * metrics map and the graph names of the test run it was made from.
 */
public class TreeDataStructure implements Serializable
{
  private static final long serialVersionUID = 1L;

  private GraphNames graphNamesObj;
  private LinkedHashMap<String, GroupComponentContainer> treeDataStructureMap = new LinkedHashMap<String, GroupComponentContainer>();
  private LinkedHashMap<String, String> hmGroupVSmatrics = new LinkedHashMap<String, String>();

  public TreeDataStructure(GraphNames graphNamesObj)
  {
    this.graphNamesObj = graphNamesObj;
  }

  public GraphNames getGraphNamesObj()
  {
    return graphNamesObj;
  }

  public LinkedHashMap<String, GroupComponentContainer> getTreeDataStructureMap()
  {
    return treeDataStructureMap;
  }

  public LinkedHashMap<String, String> getHmGroupVSmatrics()
  {
    return hmGroupVSmatrics;
  }
}
