/*
 * Builds a flat list of rows for managing favorites by walking the favorites folder depth first.
 * createFavoriteManageMentDataList picks the single or multi data center folder and hands it to
 * addEntries. addEntries adds a row for each sub folder and recurses into it at once, and adds a
 * row for each readable .json favorite the user may see. The privileges, graph names and multi
 * data center flag set through the setters are read when the list is built, so the setters must be
 * called before it.
 */
package com.dorrerio.webdashboard.favorite.dao;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.FilterFavorites;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/**
 * Lists the favorites and favorite folders kept under the favorites folder of the work path for
 * the favorite manager: one row a folder or favorite, with its name, relative path, type and, for a
 * favorite, its description, owner and access. Private favorites of other users and favorites the
 * user's privileges don't allow are left out.
 */
public class FavoriteFilesAndDirManager
{
  private static final String className = "FavoriteFilesAndDirManager";

  private int testRun;
  private String productName;
  @SuppressWarnings("rawtypes")
  private HashMap privilages = null;
  private GraphNames graphNames = null;
  private boolean isMultiDCEnv = false;

  public FavoriteFilesAndDirManager(int testRun, String productName)
  {
    this.testRun = testRun;
    this.productName = productName;
  }

  @SuppressWarnings("rawtypes")
  public void setPrivilages(HashMap privilages)
  {
    this.privilages = privilages;
  }

  public void setGraphNames(GraphNames graphNames)
  {
    this.graphNames = graphNames;
  }

  public void setMultiDCEnv(boolean isMultiDCEnv)
  {
    this.isMultiDCEnv = isMultiDCEnv;
  }

  /**
   * The arguments testRun and productName only go to the log; the list is empty when the chosen
   * favorites folder is missing or is not a folder.
   */
  public ArrayList<LinkedHashMap<String, Object>> createFavoriteManageMentDataList(int testRun, String userName, String productName)
  {
    Log.debugLog(className, "createFavoriteManageMentDataList", "", "", "Method called. testRun = " + testRun + ", userName = " + userName + ", productName = " + productName + ", isMultiDCEnv = " + isMultiDCEnv);

    String favDir = isMultiDCEnv ? WebFavoriteUtils.getJSONFavoritePathForMultiDC() : WebFavoriteUtils.getJSONFavoritePath();
    ArrayList<LinkedHashMap<String, Object>> dataList = new ArrayList<LinkedHashMap<String, Object>>();
    File root = new File(favDir);
    if(root.isDirectory())
      addEntries(root, favDir, userName, dataList);
    return dataList;
  }

  private void addEntries(File dir, String favDir, String userName, ArrayList<LinkedHashMap<String, Object>> dataList)
  {
    // listFiles returns null on an I/O error or when dir is not a folder; nothing is then added
    // for it.
    File[] files = dir.listFiles();
    if(files == null)
      return;
    // Sorting by path makes the row order repeatable, since listFiles gives no order.
    Arrays.sort(files);

    // Computed once per folder, so a sub folder's row and a favorite's row both carry the path of
    // the folder that holds them, not their own.
    String relPath = WebFavoriteUtils.getRelPathForFavorite(0, dir.getAbsolutePath(), favDir);
    for(File file : files)
    {
      if(file.isDirectory())
      {
        LinkedHashMap<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("name", file.getName());
        row.put("path", relPath);
        row.put("type", "folder");
        dataList.add(row);
        // Recursing right after the folder's row puts its contents directly beneath it: for folder
        // "a" and file "b.json" the rows are a, then a's contents, then b.
        addEntries(file, favDir, userName, dataList);
      }
      else if(file.getName().endsWith(".json"))
      {
        // Strips the extension: "Sales.json" gives "Sales".
        String favName = file.getName().substring(0, file.getName().length() - ".json".length());
        FavoriteJsonDTO favoriteJsonDTO = WebFavoriteUtils.readFavoriteJson(file.getAbsolutePath(), favName, 0);
        // A file that can't be read as a favorite is skipped and gets no row.
        if(favoriteJsonDTO == null)
          continue;
        // A private favorite is listed only to the user recorded in updateBy; a private favorite
        // with no updateBy is listed to everyone.
        if(!favoriteJsonDTO.getIsPublic() && favoriteJsonDTO.getUpdateBy() != null && !favoriteJsonDTO.getUpdateBy().equals(userName))
          continue;
        // The list of tiers that are not allowed is thrown away; only the yes or no answer decides
        // whether the row is added.
        if(!new FilterFavorites(graphNames, privilages, favoriteJsonDTO).isFavoriteEligibleToAddOrUpdate(new ArrayList<String>()))
          continue;

        LinkedHashMap<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("name", favName);
        row.put("path", relPath);
        row.put("type", "favorite");
        row.put("desc", favoriteJsonDTO.getFavDesc());
        row.put("owner", favoriteJsonDTO.getUpdateBy());
        row.put("isPublic", favoriteJsonDTO.getIsPublic());
        row.put("readWrite", favoriteJsonDTO.isReadWrite());
        // Modification time in milliseconds since the epoch, as File.lastModified gives it, or 0
        // when unknown.
        row.put("lastModified", file.lastModified());
        dataList.add(row);
      }
    }
  }
}
