package com.dorrerio.webdashboard.favorite.utils;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;

/**
 * Reads a favorite of the web dashboard by name and lists the graphs it shows.
 */
public class ParseJsonFav
{
  /**
   * The favorite of that name (".json" added when missing) from the favorites folder; null when
   * it cannot be read.
   */
  public FavoriteJsonDTO getJsonFavDTO(String favName)
  {
    if(favName == null)
      return null;
    String fileName = favName.endsWith(".json") ? favName : favName + ".json";
    String path = fileName.startsWith("/") ? fileName : WebFavoriteUtils.getJSONFavoritePath() + "/" + fileName;
    return WebFavoriteUtils.readFavoriteJson(path, favName, ModuleDebugLevel.webDashboardLogs);
  }

  /**
   * Keys of the normal (not derived) graphs of all panels of the favorite, each once; their data
   * index is not known here (-1).
   */
  public ArrayList<GraphUniqueKeyDTO> getGraphDTOFromFavoriteDTO(FavoriteJsonDTO favoriteDTO)
  {
    ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
    if(favoriteDTO == null || favoriteDTO.getPanelArr() == null)
      return graphs;

    for(PanelJsonInfo panelJsonInfo : favoriteDTO.getPanelArr())
    {
      if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null)
        continue;
      for(PanelGraphJsonInfo graph : panelJsonInfo.getPanelGraphArr())
      {
        if(graph == null || graph.isDerived())
          continue;
        GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(graph.getGroupId(), graph.getGraphId(), graph.getVecName(), -1, (byte)0, (byte)0);
        key.setGraphStatsType(graph.getGraphStatsType());
        if(!graphs.contains(key))
          graphs.add(key);
      }
    }
    return graphs;
  }
}
