package com.dorrerio.webdashboard.favorite.utils;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;

/**
 * Checks a favorite against the user's privileges on favorites: the favorite may be added or
 * updated only when the user may see every tier its graphs show (privilege "All" or the tier's own
 * name). Without privileges (no access control) every favorite is allowed.
 */
public class FilterFavorites
{
  private static final String className = "FilterFavorites";
  private static final String ALL = "All";
  private static final String TIER = "Tier";

  private GraphNames graphNames;
  @SuppressWarnings("rawtypes")
  private HashMap privileges;
  private FavoriteJsonDTO favoriteJsonDTO;

  @SuppressWarnings("rawtypes")
  public FilterFavorites(GraphNames graphNames, HashMap privileges, FavoriteJsonDTO favoriteJsonDTO)
  {
    this.graphNames = graphNames;
    this.privileges = privileges;
    this.favoriteJsonDTO = favoriteJsonDTO;
  }

  /**
   * True when the user may see every tier of the favorite's graphs; the tiers that are not allowed
   * are added to notAllowedTiers.
   */
  public boolean isFavoriteEligibleToAddOrUpdate(ArrayList<String> notAllowedTiers)
  {
    if(privileges == null || privileges.get(ALL) != null || favoriteJsonDTO == null || favoriteJsonDTO.getPanelArr() == null || graphNames == null)
      return true;

    for(PanelJsonInfo panelJsonInfo : favoriteJsonDTO.getPanelArr())
    {
      if(panelJsonInfo == null || panelJsonInfo.getPanelGraphArr() == null)
        continue;
      for(PanelGraphJsonInfo graph : panelJsonInfo.getPanelGraphArr())
      {
        if(graph == null || graph.isDerived() || graph.getVecName() == null || !graphNames.isGroupTypeVector(graph.getGroupId()))
          continue;
        String hierarchy = graphNames.getHirarchicalComponentByGroupId(graph.getGroupId());
        if(hierarchy == null || !hierarchy.startsWith(TIER))
          continue;
        String tier = graph.getVecName().split(">")[0];
        if(privileges.get(tier) == null && !notAllowedTiers.contains(tier))
          notAllowedTiers.add(tier);
      }
    }

    if(notAllowedTiers.size() > 0)
      Log.errorLog(className, "isFavoriteEligibleToAddOrUpdate", "", "", "Favorite " + favoriteJsonDTO.getFavName() + " shows tiers not allowed to the user: " + notAllowedTiers);
    return notAllowedTiers.size() == 0;
  }
}
