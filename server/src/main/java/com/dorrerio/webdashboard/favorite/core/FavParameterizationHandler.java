package com.dorrerio.webdashboard.favorite.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

/**
 * Parameterization of a favorite: the graphs of the favorite are shown for another part of the
 * metadata hierarchy (for example another tier and server). The metadata the groups of the
 * favorite have in common (commonMetaData, such as "Tier>Server>Instance") gives the levels that
 * can be chosen; a selection gives one value a level joined with "$!" (for example "T1$!S2"),
 * where "Any" keeps the favorite's own value and "All" takes every value.
 */
public class FavParameterizationHandler
{
  private static final String className = "FavParameterizationHandler";
  private static final String LEVEL_SEPARATOR = "\\$!";
  private static final String ANY = "Any";
  private static final String ALL = "All";

  private FavoriteJsonDTO[] favoriteJsonDTOs = null;
  private GraphNames graphNames = null;
  private boolean filterReq = false;
  private String selectedMetaData = null;
  private boolean multiDc = false;
  private String favParamPatternAndLevel = null;
  private String commonMetaData = "";
  /*
   * Vectors of the groups taking part, each split into its levels.
   */
  private ArrayList<String> vectorHierarchy = new ArrayList<String>();
  private LinkedHashSet<Integer> groupIds = new LinkedHashSet<Integer>();

  /**
   * Handler for the groups of the favorite (favoriteJsonDTOs[0]), or for the given groups.
   */
  public FavParameterizationHandler(FavoriteJsonDTO[] favoriteJsonDTOs, GraphNames graphNames, boolean filterReq, String selectedMetaData, boolean multiDc, int[] availGroupIds)
  {
    this.favoriteJsonDTOs = favoriteJsonDTOs;
    this.graphNames = graphNames;
    this.filterReq = filterReq;
    this.selectedMetaData = selectedMetaData;
    this.multiDc = multiDc;

    if(availGroupIds != null && availGroupIds.length > 0)
    {
      for(int groupId : availGroupIds)
        groupIds.add(groupId);
    }
    else if(favoriteJsonDTOs != null && favoriteJsonDTOs.length > 0)
      addFavoriteGroups(favoriteJsonDTOs[0]);

    init();
  }

  /**
   * Handler for the groups of the favorite given as available.
   */
  public FavParameterizationHandler(FavoriteJsonDTO[] favoriteJsonDTOs, GraphNames graphNames, boolean filterReq, String selectedMetaData, boolean multiDc, FavoriteJsonDTO availFavoriteJsonDTO)
  {
    this(favoriteJsonDTOs, graphNames, filterReq, selectedMetaData, multiDc, (int[])null);
    if(availFavoriteJsonDTO != null)
    {
      groupIds.clear();
      addFavoriteGroups(availFavoriteJsonDTO);
      init();
    }
  }

  /**
   * Handler for all vector groups of the graph names.
   */
  public FavParameterizationHandler(GraphNames graphNames, boolean filterReq, String selectedMetaData)
  {
    this.graphNames = graphNames;
    this.filterReq = filterReq;
    this.selectedMetaData = selectedMetaData;
    if(graphNames != null)
    {
      for(int groupId : graphNames.getGroupIdArray())
        groupIds.add(groupId);
    }
    init();
  }

  private void addFavoriteGroups(FavoriteJsonDTO favoriteJsonDTO)
  {
    if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null)
      return;

    for(PanelJsonInfo panelJsonInfo : favoriteJsonDTO.getPanelArr())
    {
      if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null)
        continue;
      for(PanelGraphJsonInfo graph : panelJsonInfo.getPanelGraphArr())
      {
        if(graph != null && !graph.isDerived())
          groupIds.add(graph.getGroupId());
      }
    }
  }

  /**
   * Works out the common metadata of the vector groups taking part and collects their vectors.
   */
  private void init()
  {
    vectorHierarchy = new ArrayList<String>();
    commonMetaData = "";
    if(graphNames == null)
      return;

    String[] common = null;
    for(int groupId : groupIds)
    {
      if(!graphNames.isGroupIdExist(groupId) || !graphNames.isGroupTypeVector(groupId))
        continue;

      String hierarchy = graphNames.getHirarchicalComponentByGroupId(groupId);
      String[] levels = (hierarchy == null) ? new String[0] : hierarchy.split(">");
      if(common == null)
        common = levels;
      else
      {
        int n = 0;
        while(n < common.length && n < levels.length && common[n].equals(levels[n]))
          n++;
        String[] shorter = new String[n];
        System.arraycopy(common, 0, shorter, 0, n);
        common = shorter;
      }

      String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
      if(vectors != null)
      {
        for(String vector : vectors)
          if(!vectorHierarchy.contains(vector))
            vectorHierarchy.add(vector);
      }
    }

    if(common != null)
      commonMetaData = String.join(">", common);

    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "init", "", "", "groupIds = " + groupIds + ", commonMetaData = " + commonMetaData + ", vectors = " + vectorHierarchy.size() + ", filterReq = " + filterReq + ", multiDc = " + multiDc);
  }

  public void setFavParamPatternAndLevel(String favParamPatternAndLevel)
  {
    this.favParamPatternAndLevel = favParamPatternAndLevel;
  }

  public String getCommonMetaData()
  {
    return commonMetaData;
  }

  public ArrayList<String> getVectorHierarchy()
  {
    return vectorHierarchy;
  }

  /**
   * Values of the level after the selected ones ("null" for the first level): the names found at
   * that level in the vectors that match the selection.
   */
  public ArrayList<String> getMetaDataInfoList(String metaData, ArrayList<String> vectors)
  {
    ArrayList<String> values = new ArrayList<String>();
    String[] selection = (metaData == null || metaData.equals("null")) ? new String[0] : metaData.split(LEVEL_SEPARATOR);
    if(vectors == null)
      return values;

    for(String vector : vectors)
    {
      String[] parts = vector.split(">");
      if(parts.length <= selection.length || !isSelectionMatched(selection, parts))
        continue;
      if(!values.contains(parts[selection.length]))
        values.add(parts[selection.length]);
    }
    return values;
  }

  private boolean isSelectionMatched(String[] selection, String[] parts)
  {
    for(int i = 0; i < selection.length; i++)
    {
      if(selection[i].equals(ANY) || selection[i].equals(ALL))
        continue;
      if(i >= parts.length || !selection[i].equals(parts[i]))
        return false;
    }
    return true;
  }

  /**
   * Applies the selection to the graphs of the favorite: the first levels of each vector graph are
   * replaced by the selected values ("Any" keeps the graph's own value, "All" takes every value
   * found). Graphs the test run does not have are left out. The answer holds the graph keys of
   * each panel; a panel that keeps one graph a vector has its graphs changed in the favorite too.
   */
  public ArrayList<ArrayList<GraphUniqueKeyDTO>> updateFavoriteByParamRule(String metaData, FavoriteJsonDTO favoriteJsonDTO)
  {
    ArrayList<ArrayList<GraphUniqueKeyDTO>> panelGraphs = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();
    if(favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null)
      return panelGraphs;

    selectedMetaData = metaData;
    String[] selection = (metaData == null || metaData.equals("null")) ? new String[0] : metaData.split(LEVEL_SEPARATOR);

    for(PanelJsonInfo panelJsonInfo : favoriteJsonDTO.getPanelArr())
    {
      ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
      panelGraphs.add(graphs);
      if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null)
        continue;

      for(PanelGraphJsonInfo graph : panelJsonInfo.getPanelGraphArr())
      {
        if(graph == null || graphNames == null)
          continue;

        ArrayList<String> newVectors = new ArrayList<String>();
        if(graph.isDerived() || !graphNames.isGroupTypeVector(graph.getGroupId()))
          newVectors.add(graph.getVecName());
        else
          newVectors = getParameterizedVectors(graph.getVecName(), selection, graph.getGroupId());
        for(String vector : newVectors)
        {
          GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(graph.getGroupId(), graph.getGraphId(), vector, graph.getGraphStatsType(), graphNames);
          if(key.getGraphDataIndex() >= 0 && !graphs.contains(key))
            graphs.add(key);
        }
        if(newVectors.size() == 1)
          graph.setVecName(newVectors.get(0));
      }
    }

    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "updateFavoriteByParamRule", "", "", "selectedMetaData = " + metaData + ", favParamPatternAndLevel = " + favParamPatternAndLevel + ", panelGraphs = " + panelGraphs);
    return panelGraphs;
  }

  private ArrayList<String> getParameterizedVectors(String vectorName, String[] selection, int groupId)
  {
    ArrayList<String> vectors = new ArrayList<String>();
    if(vectorName == null)
      return vectors;

    String[] parts = vectorName.split(">");
    String[] pattern = parts.clone();
    for(int i = 0; i < selection.length && i < pattern.length; i++)
    {
      if(!selection[i].equals(ANY))
        pattern[i] = selection[i];
    }

    String[] groupVectors = graphNames.getVectorNamesArrByGroupId(groupId);
    if(groupVectors == null)
      return vectors;

    for(String groupVector : groupVectors)
    {
      String[] vectorParts = groupVector.split(">");
      if(vectorParts.length != pattern.length)
        continue;
      boolean matched = true;
      for(int i = 0; i < pattern.length && matched; i++)
        matched = pattern[i].equals(ALL) || pattern[i].equals(vectorParts[i]);
      if(matched)
        vectors.add(groupVector);
    }
    return vectors;
  }
}
