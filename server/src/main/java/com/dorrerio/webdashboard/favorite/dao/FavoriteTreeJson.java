/*
 * Produces the favorite tree as JSON text. createTree picks the single or multi data center
 * folder, and createNodes walks it recursively: each folder becomes a node whose children array
 * holds its own contents, and each readable .json favorite the user may see becomes a leaf.
 * getFavoriteTreeJson wraps the tree with the four flags; getFavoriteTreeJsonData returns the bare
 * array. Both rebuild the tree from disk on each call, and the setters must come before either
 * getter to take effect.
 */
package com.dorrerio.webdashboard.favorite.dao;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.FilterFavorites;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/**
 * Builds the tree of favorites shown by the dashboard from the favorites folder of the work path:
 * a folder node holds its sub folders and favorites. Private favorites of other users and favorites
 * the user's privileges don't allow are left out.
 */
public class FavoriteTreeJson
{
  private static final String className = "FavoriteTreeJson";

  private int testRun;
  private String product;
  private GraphNames graphNames;
  @SuppressWarnings("rawtypes")
  private HashMap privileges;
  private String userName;
  /**
   * Until a setter changes them, adding and organizing are allowed, and the user is neither a
   * business user nor in mobile view, multi data center or reports mode.
   */
  private boolean enableAddFav = true;
  private boolean enableOrganizeFav = true;
  private boolean businessUser = false;
  private boolean isMobileView = false;
  private boolean isMultiDCEnv = false;
  /**
   * Only goes to the log of createTree.
   */
  private boolean fromReports = false;

  @SuppressWarnings("rawtypes")
  public FavoriteTreeJson(int testRun, String product, GraphNames graphNames, HashMap privileges, String userName)
  {
    this.testRun = testRun;
    this.product = product;
    this.graphNames = graphNames;
    this.privileges = privileges;
    this.userName = userName;
  }

  public void setEnableAddFav(boolean enableAddFav)
  {
    this.enableAddFav = enableAddFav;
  }

  public void setEnableOrganizeFav(boolean enableOrganizeFav)
  {
    this.enableOrganizeFav = enableOrganizeFav;
  }

  public void setBusinessUser(boolean businessUser)
  {
    this.businessUser = businessUser;
  }

  public void setIsMobileView(boolean isMobileView)
  {
    this.isMobileView = isMobileView;
  }

  public void setMultiDCEnv(boolean isMultiDCEnv)
  {
    this.isMultiDCEnv = isMultiDCEnv;
  }

  public void setFromReports(boolean fromReports)
  {
    this.fromReports = fromReports;
  }

  /**
   * The favorite tree with the user's rights on favorites.
   */
  public String getFavoriteTreeJson()
  {
    JsonObject result = new JsonObject();
    result.addProperty("enableAddFav", enableAddFav);
    result.addProperty("enableOrganizeFav", enableOrganizeFav);
    result.addProperty("businessUser", businessUser);
    result.addProperty("mobileView", isMobileView);
    result.add("favTree", createTree());
    return result.toString();
  }

  /**
   * The favorite tree alone.
   */
  public String getFavoriteTreeJsonData()
  {
    return createTree().toString();
  }

  private JsonArray createTree()
  {
    String favDir = isMultiDCEnv ? WebFavoriteUtils.getJSONFavoritePathForMultiDC() : WebFavoriteUtils.getJSONFavoritePath();
    Log.debugLog(className, "createTree", "", "", "testRun = " + testRun + ", product = " + product + ", userName = " + userName + ", favDir = " + favDir + ", fromReports = " + fromReports);
    File root = new File(favDir);
    // A missing favorites folder gives an empty array rather than null, so callers always get
    // valid JSON, "[]".
    if(!root.isDirectory())
      return new JsonArray();
    return createNodes(root, favDir);
  }

  private JsonArray createNodes(File dir, String favDir)
  {
    JsonArray nodes = new JsonArray();
    File[] files = dir.listFiles();
    // listFiles gives null on an I/O error or for a non-folder; that folder then has no children.
    if(files == null)
      return nodes;
    // Sorting by path fixes the node order, which listFiles does not give; folders and favorites
    // are interleaved by name.
    Arrays.sort(files);

    String relPath = WebFavoriteUtils.getRelPathForFavorite(0, dir.getAbsolutePath(), favDir);
    for(File file : files)
    {
      if(file.isDirectory())
      {
        JsonObject node = new JsonObject();
        node.addProperty("label", file.getName());
        // Unlike the management list, each node's path ends with its own name: folder Reports
        // under relPath gets relPath + "/Reports".
        node.addProperty("path", relPath + "/" + file.getName());
        node.addProperty("type", "folder");
        // Each folder gets a children array, so a folder with nothing visible still appears, with
        // an empty array.
        node.add("children", createNodes(file, favDir));
        nodes.add(node);
      }
      else if(file.getName().endsWith(".json"))
      {
        // Strips the extension: "Sales.json" gives the label "Sales".
        String favName = file.getName().substring(0, file.getName().length() - ".json".length());
        FavoriteJsonDTO favoriteJsonDTO = WebFavoriteUtils.readFavoriteJson(file.getAbsolutePath(), favName, 0);
        if(favoriteJsonDTO == null)
          continue;
        // A private favorite appears only to the user recorded in updateBy; one with no updateBy
        // appears to everyone.
        if(!favoriteJsonDTO.getIsPublic() && favoriteJsonDTO.getUpdateBy() != null && !favoriteJsonDTO.getUpdateBy().equals(userName))
          continue;
        // Only the yes or no answer is used: a favorite whose graphs show a tier the user may not
        // see is left out of the tree.
        if(!new FilterFavorites(graphNames, privileges, favoriteJsonDTO).isFavoriteEligibleToAddOrUpdate(new ArrayList<String>()))
          continue;

        JsonObject node = new JsonObject();
        node.addProperty("label", favName);
        node.addProperty("path", relPath + "/" + favName);
        node.addProperty("type", "favorite");
        node.addProperty("desc", favoriteJsonDTO.getFavDesc());
        node.addProperty("isPublic", favoriteJsonDTO.getIsPublic());
        node.addProperty("owner", favoriteJsonDTO.getUpdateBy());
        nodes.add(node);
      }
    }
    return nodes;
  }
}
