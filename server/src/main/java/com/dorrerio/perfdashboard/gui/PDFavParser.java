package com.dorrerio.perfdashboard.gui;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ReportData;

/**
 * The favorites of the performance dashboard, the .fav files of the favorites folder
 * performanceDashboard (webapps/.favorites/performanceDashboard), and the graphs their derived
 * formulas use in the running test run.
 */
public class PDFavParser
{
  private static String className = "PDFavParser";
  public static final String PD_FAVORITE_DIR = "performanceDashboard";

  /**
   * The performance dashboard favorites by name (file name without .fav).
   */
  public ConcurrentHashMap<String, FavoriteDTO> getHMofAllFavs()
  {
    ConcurrentHashMap<String, FavoriteDTO> favorites = new ConcurrentHashMap<String, FavoriteDTO>();
    File[] files = new File(FavoriteUtils.getNewFavoritePath() + "/" + PD_FAVORITE_DIR).listFiles();
    for(int i = 0; files != null && i < files.length; i++)
    {
      String name = files[i].getName();
      if(!name.endsWith(".fav"))
        continue;
      FavoriteDTO favoriteDTO = FavoriteUtils.readFavorite(files[i].getPath());
      if(favoriteDTO != null)
        favorites.put(name.substring(0, name.length() - ".fav".length()), favoriteDTO);
    }
    Log.debugLog(className, "getHMofAllFavs", "", "", "Performance dashboard favorites = " + favorites.keySet());
    return favorites;
  }

  /**
   * The graphs, each once, that the derived formulas use in the running test run; an empty array
   * when no test run is running.
   */
  public GraphUniqueKeyDTO[] getUniqueGraphNumbersFromExpressionList(String[] derivedFormulas)
  {
    ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
    int testRun = DashboardServerStartup.nsListener == null ? -1 : DashboardServerStartup.nsListener.getLastRunningTestRunNum();
    GraphNames graphNames = testRun <= 0 ? null : new ReportData(testRun).createGraphNamesObj();
    if(graphNames == null)
      return new GraphUniqueKeyDTO[0];
    for(String formula : derivedFormulas)
      for(GraphUniqueKeyDTO graph : AutoActiveHandler.getExpressionGraphNumbers(formula, graphNames))
        if(!graphs.contains(graph))
          graphs.add(graph);
    return graphs.toArray(new GraphUniqueKeyDTO[graphs.size()]);
  }
}
