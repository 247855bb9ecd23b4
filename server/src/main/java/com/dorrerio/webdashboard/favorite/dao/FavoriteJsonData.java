/*
 * Reads one favorite file into a FavoriteJsonDTO. The constructors store the request and read the
 * file at once only when loadFavorite is true; getFavoriteJsonDTOObj then returns that result. It
 * is null when loading was not asked for or the read returned null. The shorter constructors pass
 * false for the multi data center and mobile flags.
 */
package com.dorrerio.webdashboard.favorite.dao;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import pac1.Bean.Log;

/**
 * Loads a favorite of a test run from its JSON file favorites/favNameWithRelPath.json under the
 * work path (the multi data center favorites folder in a multiDC dashboard).
 */
public class FavoriteJsonData
{
  private static final String className = "FavoriteJsonData";

  private int testRun;
  private String favNameWithRelPath;
  private String favName;
  /**
   * Above 0, each load logs the full file path; the level is also passed on to the reader.
   */
  private byte debugLevel;
  private boolean isMultiDCEnv = false;
  /**
   * Only appears in the log line of loadFavorite.
   */
  private boolean isMobileView = false;
  private FavoriteJsonDTO favoriteJsonDTOObj = null;

  public FavoriteJsonData(int testRun, String favNameWithRelPath, String favName, byte debugLevel, boolean loadFavorite)
  {
    this(testRun, favNameWithRelPath, favName, debugLevel, loadFavorite, false, false);
  }

  public FavoriteJsonData(int testRun, String favNameWithRelPath, String favName, byte debugLevel, boolean loadFavorite, boolean isMultiDCEnv)
  {
    this(testRun, favNameWithRelPath, favName, debugLevel, loadFavorite, isMultiDCEnv, false);
  }

  public FavoriteJsonData(int testRun, String favNameWithRelPath, String favName, byte debugLevel, boolean loadFavorite, boolean isMultiDCEnv, boolean isMobileView)
  {
    this.testRun = testRun;
    this.favNameWithRelPath = favNameWithRelPath;
    this.favName = favName;
    this.debugLevel = debugLevel;
    this.isMultiDCEnv = isMultiDCEnv;
    this.isMobileView = isMobileView;

    if(loadFavorite)
      loadFavorite();
  }

  private void loadFavorite()
  {
    String favDir = isMultiDCEnv ? WebFavoriteUtils.getJSONFavoritePathForMultiDC() : WebFavoriteUtils.getJSONFavoritePath();
    String favPath = favNameWithRelPath;
    // Adds a leading slash so the folder and the name join with a separator: "dir1/fav" is read
    // from favDir + "/dir1/fav.json".
    if(favPath != null && !favPath.startsWith("/"))
      favPath = "/" + favPath;

    if(debugLevel > 0)
      Log.debugLogAlways(className, "loadFavorite", "", "", "testRun = " + testRun + ", favorite = " + favDir + favPath + ", isMobileView = " + isMobileView);

    favoriteJsonDTOObj = WebFavoriteUtils.readFavoriteJson(favDir + favPath + ".json", favName, debugLevel);
  }

  public FavoriteJsonDTO getFavoriteJsonDTOObj()
  {
    return favoriteJsonDTOObj;
  }
}
