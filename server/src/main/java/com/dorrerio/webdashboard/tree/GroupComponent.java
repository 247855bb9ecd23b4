package com.dorrerio.webdashboard.tree;

import java.io.Serializable;
import java.util.LinkedHashMap;

import pac1.Bean.PatternDataDTO;
import pac1.Bean.WebDashboardTreeInterface;

/**
 * A group of a metrics node in the metrics tree of the web dashboard (old tree model): its graphs
 * by name, and its pattern data (the group's entities) kept under the group's name.
 */
public class GroupComponent implements WebDashboardTreeInterface, Serializable
{
  private static final long serialVersionUID = 1L;

  private int groupID;
  private String groupName;
  private LinkedHashMap<String, GraphComponent> graphComponentMap = new LinkedHashMap<String, GraphComponent>();
  private LinkedHashMap<String, PatternDataDTO> patternDataDTOMap = new LinkedHashMap<String, PatternDataDTO>();

  public GroupComponent(int groupID, String groupName)
  {
    this.groupID = groupID;
    this.groupName = groupName;
  }

  public int getGroupID()
  {
    return groupID;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public LinkedHashMap<String, GraphComponent> getGraphComponentMap()
  {
    return graphComponentMap;
  }

  public LinkedHashMap<String, PatternDataDTO> getPatternDataDTOMap()
  {
    return patternDataDTOMap;
  }

  @Override
  public LinkedHashMap<String, PatternDataDTO> getGenricMap()
  {
    return patternDataDTOMap;
  }
}
