package com.dorrerio.webdashboard.tree.dao;

import java.util.LinkedHashMap;

/**
 * A node of the web dashboard tree that has child nodes, keyed by their names.
 */
public interface WebTreeNodeInterface
{
  public LinkedHashMap<String, WebTreeNodeInterface> getHmTreeNode();
}
