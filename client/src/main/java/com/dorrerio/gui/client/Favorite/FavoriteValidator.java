package com.dorrerio.gui.client.Favorite;

import com.dorrerio.gui.client.Start;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;

/**
 * Checks a favorite against the graphs of the loaded test run, and holds the default panel lines
 * ("PANEL|NA|0|caption|grp.graph.vectorOp.vector") that stand in for the panels that don't fit:
 * panel i shows the test run's graph i (wrapping round).
 */
public class FavoriteValidator
{
  private static String className = "FavoriteValidator";
  public static final int MAX_PANELS = 32;

  public static String[] defaultPanelInfo = new String[MAX_PANELS];

  /**
   * "true|caption" for each panel none of whose graphs is in the test run (derived graphs count as
   * present), "false|caption" for the others; panels the favorite lacks are "false|".
   */
  public static String[] chkFavoriteCompatibility(FavoriteDTO favoriteDTO)
  {
    GraphNames graphNames = Start.rightPane.getGraphNames();
    fillDefaultPanelInfo(graphNames);
    PanelInfo[] panels = favoriteDTO.getArrPanelInfo();
    String[] result = new String[Math.max(MAX_PANELS, panels == null ? 0 : panels.length)];
    for(int i = 0; i < result.length; i++)
    {
      result[i] = "false|";
      if(panels == null || i >= panels.length || panels[i] == null || panels[i].getArrPanelGraphInfo() == null)
        continue;
      boolean found = false;
      for(PanelGraphInfo info : panels[i].getArrPanelGraphInfo())
      {
        if(info == null)
          continue;
        if(info.isDerivedGraph() || graphNames.getGraphDataIndexByGraphUniqueKeyDTO(info.getNormalGraphInfo().getGraphUniqueKeyDTO(graphNames)) >= 0)
        {
          found = true;
          break;
        }
      }
      result[i] = !found + "|" + panels[i].getPanelCaption();
      if(!found)
        Log.debugLog(className, "chkFavoriteCompatibility", "", "", "Panel " + (i + 1) + " of favorite " + favoriteDTO.getFavoriteName() + " has no graph of this test run.");
    }
    return result;
  }

  private static void fillDefaultPanelInfo(GraphNames graphNames)
  {
    GraphUniqueKeyDTO[] all = graphNames.getGraphUniqueKeyDTO();
    for(int i = 0; i < defaultPanelInfo.length; i++)
    {
      if(all == null || all.length == 0)
      {
        defaultPanelInfo[i] = "PANEL|NA|0|Panel " + (i + 1) + "|";
        continue;
      }
      GraphUniqueKeyDTO key = all[i % all.length];
      String vector = key.getVectorName() == null ? "NA" : key.getVectorName();
      defaultPanelInfo[i] = "PANEL|NA|0|" + graphNames.getGraphNameByGraphUniqueKeyDTO(key, true) + "|" + key.getGroupId() + "." + key.getGraphId() + "." + (vector.equals("NA") ? "0" : "1") + "." + vector;
    }
  }
}
