/*
 * A process-wide cache of FavoriteData keyed by favorite name, held in a static TreeMap so that
 * entries iterate in name order. Every method is static and none is synchronized. A put for an
 * existing name replaces its entry, and reset empties the whole map.
 */
package com.dorrerio.gui.client.Favorite;

import com.dorrerio.gui.client.Start;

import java.util.TreeMap;

import pac1.Bean.Favorite.DAO.FavoriteData;
import pac1.Bean.Log;

public class FavoriteDataCache
{

  private static String className = FavoriteDataCache.class.getSimpleName();

  public static TreeMap<String, FavoriteData> favDataCacheTMap = new TreeMap<String, FavoriteData>();

  public static boolean isFavoriteDataAvail(String favName)
  {
    try
    {
      // TreeMap throws NullPointerException for a null key. Here it is caught, so a null name
      // yields false, while the get below would throw.
      return favDataCacheTMap.containsKey(favName);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "isFavoriteDataAvail", "", "", "Exception - ", e);
      return false;
    }
  }

  public static void putFavoriteDataIntoTreeMap(String favName, FavoriteData favoriteDataObj)
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "putFavoriteDataIntoTreeMap", "", "", "Going to put/update favoriteDataObj for " + favName);
    favDataCacheTMap.put(favName, favoriteDataObj);
  }

  public static FavoriteData getFavoriteDataByFavoriteName(String favName)
  {
    // Returns null when no entry exists for the name.
    return favDataCacheTMap.get(favName);
  }

  public static void resetFavoriteData()
  {
    favDataCacheTMap.clear();
  }

}
