package com.dorrerio.webdashboard.tree;

import java.io.Serializable;
import java.util.LinkedHashMap;

import pac1.Bean.WebDashboardTreeInterface;

/**
 * A metrics node of the metrics tree of the web dashboard (old tree model): its groups by name.
 */
public class GroupComponentContainer implements WebDashboardTreeInterface, Serializable
{
  private static final long serialVersionUID = 1L;

  private LinkedHashMap<String, GroupComponent> groupCompContainerMap = new LinkedHashMap<String, GroupComponent>();

  public LinkedHashMap<String, GroupComponent> getGroupCompContainerMap()
  {
    return groupCompContainerMap;
  }

  @Override
  public LinkedHashMap<String, GroupComponent> getGenricMap()
  {
    return groupCompContainerMap;
  }
}
