/*
 * Writes and removes favorite files under the one base folder held in favoritePath. The first
 * constructor serves saveOrUpdateFavoriteJSON; the second serves editORCopyFavorite with the old
 * name, new name and user. deleteFavorite and deleteFavoriteDir use only the base folder and a
 * name. The base folder starts as the single data center path, and setMultiDCEnv switches it
 * unless setFavoritePath was called, so an explicit path wins whatever the call order. Every
 * method builds its file from favoritePath, so these setters must come first.
 */
package com.dorrerio.webdashboard.favorite.dao;

import java.io.File;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import pac1.Bean.Log;

/**
 * Saves, updates, copies, edits (moves or renames) and deletes favorites, each kept as a JSON file
 * favoritePath/favNameWithRelPath.json under the favorites folder of the work path.
 * Modes: 0 add, 1 copy, 2 edit, 4 update.
 */
public class SaveJsonFavorite
{
  private static final String className = "SaveJsonFavorite";

  public static final byte MODE_ADD = 0;
  public static final byte MODE_COPY = 1;
  public static final byte MODE_EDIT = 2;
  public static final byte MODE_UPDATE = 4;

  private String favNameWithRelPath;
  private String oldFavNameWithRelPath;
  private FavoriteJsonDTO favoriteJsonDTO;
  private String favName;
  private String favDesc;
  private String userName;
  private byte mode;
  private boolean isCompareEnable;
  private String favoritePath = WebFavoriteUtils.getJSONFavoritePath();
  /**
   * Set once setFavoritePath runs; it stops setMultiDCEnv from replacing an explicit path.
   */
  private boolean pathSet = false;

  public SaveJsonFavorite(String favNameWithRelPath, FavoriteJsonDTO favoriteJsonDTO, String favName, String favDesc, byte mode, boolean isCompareEnable)
  {
    this.favNameWithRelPath = favNameWithRelPath;
    this.favoriteJsonDTO = favoriteJsonDTO;
    this.favName = favName;
    this.favDesc = favDesc;
    this.mode = mode;
    this.isCompareEnable = isCompareEnable;
  }

  public SaveJsonFavorite(String oldFavNameWithRelPath, String favNameWithRelPath, FavoriteJsonDTO favoriteJsonDTO, String userName, String favDesc, byte mode)
  {
    this.oldFavNameWithRelPath = oldFavNameWithRelPath;
    this.favNameWithRelPath = favNameWithRelPath;
    this.favoriteJsonDTO = favoriteJsonDTO;
    this.userName = userName;
    this.favDesc = favDesc;
    this.mode = mode;
  }

  public void setMultiDCEnv(boolean isMultiDCEnv)
  {
    // Passing false never switches back; only true switches the path, and only while no explicit
    // path is set.
    if(isMultiDCEnv && !pathSet)
      favoritePath = WebFavoriteUtils.getJSONFavoritePathForMultiDC();
  }

  public void setFavoritePath(String favoritePath)
  {
    this.favoritePath = favoritePath;
    pathSet = true;
  }

  public String getFavoritePath()
  {
    return favoritePath;
  }

  public String getFavNameWithRelPath()
  {
    return favNameWithRelPath;
  }

  private File getFavFile(String nameWithRelPath)
  {
    // Base /w/favorites and name dir1/Sales give /w/favorites/dir1/Sales.json.
    return new File(favoritePath + "/" + nameWithRelPath + ".json");
  }

  /**
   * Writes the favorite (mode add or update); false when there is nothing to write or writing fails.
   */
  public boolean saveOrUpdateFavoriteJSON()
  {
    Log.debugLog(className, "saveOrUpdateFavoriteJSON", "", "", "Method called. favNameWithRelPath = " + favNameWithRelPath + ", mode = " + mode + ", isCompareEnable = " + isCompareEnable);

    // Both the object and the name are needed to write; without either, nothing is touched.
    if(favoriteJsonDTO == null || favNameWithRelPath == null)
      return false;

    // A name or description given to the constructor replaces the one inside the DTO passed in;
    // null keeps the DTO's own value.
    if(favName != null)
      favoriteJsonDTO.setFavName(favName);
    if(favDesc != null)
      favoriteJsonDTO.setFavDesc(favDesc);

    // The mode is not checked here; add and update write to the same path.
    return WebFavoriteUtils.writeFavoriteJson(favoriteJsonDTO, getFavFile(favNameWithRelPath).getPath(), 0);
  }

  /**
   * Copies (mode 1) the favorite to its new name, or edits it (mode 2): writes it under the new name
   * and removes the old file when the name changed.
   */
  public boolean editORCopyFavorite()
  {
    Log.debugLog(className, "editORCopyFavorite", "", "", "Method called. oldFav = " + oldFavNameWithRelPath + ", newFav = " + favNameWithRelPath + ", mode = " + mode + ", userName = " + userName);

    if(favoriteJsonDTO == null || favNameWithRelPath == null)
      return false;

    if(favDesc != null)
      favoriteJsonDTO.setFavDesc(favDesc);
    // The given user becomes updateBy, which the listing and tree show as owner and use to hide
    // private favorites from other users.
    if(userName != null)
      favoriteJsonDTO.setUpdateBy(userName);

    File newFile = getFavFile(favNameWithRelPath);
    // A copy never writes onto an existing favorite: it returns false and writes nothing. An edit
    // may write onto an existing name.
    if(mode == MODE_COPY && newFile.exists())
    {
      Log.errorLog(className, "editORCopyFavorite", "", "", "Favorite already present " + newFile);
      return false;
    }

    // The new file is written before the old one is removed, so a failed write leaves the original
    // in place.
    if(!WebFavoriteUtils.writeFavoriteJson(favoriteJsonDTO, newFile.getPath(), 0))
      return false;

    if(mode == MODE_EDIT && oldFavNameWithRelPath != null)
    {
      File oldFile = getFavFile(oldFavNameWithRelPath);
      // Comparing absolute paths keeps an edit that keeps its name from deleting the file it just
      // wrote; the delete's result becomes the method's result.
      if(!oldFile.getAbsolutePath().equals(newFile.getAbsolutePath()) && oldFile.exists())
        return oldFile.delete();
    }
    return true;
  }

  /**
   * Deletes the favorite file favName.json (favName with its relative path).
   */
  public boolean deleteFavorite(String favName)
  {
    File favFile = getFavFile(favName);
    Log.debugLog(className, "deleteFavorite", "", "", "Deleting favorite " + favFile);
    // False when no such file exists, when the path is a folder, or when the delete fails.
    return favFile.isFile() && favFile.delete();
  }

  /**
   * Deletes the favorite folder favNameWithRelPath with all it holds.
   */
  public boolean deleteFavoriteDir()
  {
    File dir = new File(favoritePath + "/" + favNameWithRelPath);
    Log.debugLog(className, "deleteFavoriteDir", "", "", "Deleting favorite directory " + dir);
    // Refuses a missing folder and the base folder itself; for example, an empty name points at
    // the base folder.
    if(!dir.isDirectory() || dir.getAbsolutePath().equals(new File(favoritePath).getAbsolutePath()))
      return false;
    return deleteRecursive(dir);
  }

  private boolean deleteRecursive(File file)
  {
    // Contents go first because File.delete cannot remove a non-empty folder; listFiles is null
    // for a plain file, which is then deleted directly.
    File[] children = file.listFiles();
    if(children != null)
    {
      for(File child : children)
      {
        // Stops at the first failure and returns false, leaving whatever remains in place.
        if(!deleteRecursive(child))
          return false;
      }
    }
    return file.delete();
  }
}
