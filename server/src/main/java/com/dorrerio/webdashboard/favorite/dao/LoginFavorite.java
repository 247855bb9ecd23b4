/*
 * Resolves and stores the favorite a dashboard opens with. The defaults live in a properties file
 * in the parent of the favorites folder, named with a multiDC_ prefix in a multi data center
 * setup. updateUserProps reads that file, sets one key and writes it back. getLoginFavorite falls
 * back from the user key to the project key to the first favorite on disk, and a stored name
 * counts only while its .json file exists. setMultiDCEnv must come before either call, as it
 * changes both the favorites folder and the defaults file.
 */
package com.dorrerio.webdashboard.favorite.dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/**
 * The favorite a user's dashboard opens with: the user's default favorite, else the default
 * favorite of the scenario (project default). Both are kept in favDefaults.properties beside the
 * favorites folder of the work path, the keys "user.<userName>" and "project.<scenario>/<group>".
 */
public class LoginFavorite
{
  private static final String className = "LoginFavorite";
  private static final String DEFAULTS_FILE = "favDefaults.properties";

  private String userName;
  private String productName;
  private String defaultScenario;
  private String defaultScenarioGrp;
  private boolean isMultiDCEnv = false;
  private boolean isMobileView = false;
  private GraphNames graphNames = null;

  public LoginFavorite(String userName, String productName, String defaultScenario, String defaultScenarioGrp)
  {
    this.userName = userName;
    this.productName = productName;
    this.defaultScenario = defaultScenario;
    this.defaultScenarioGrp = defaultScenarioGrp;
  }

  public void setMultiDCEnv(boolean isMultiDCEnv)
  {
    this.isMultiDCEnv = isMultiDCEnv;
  }

  public void setMobileView(boolean isMobileView)
  {
    this.isMobileView = isMobileView;
  }

  public void setGraphNames(GraphNames graphNames)
  {
    this.graphNames = graphNames;
  }

  private String getFavoriteDir()
  {
    return isMultiDCEnv ? WebFavoriteUtils.getJSONFavoritePathForMultiDC() : WebFavoriteUtils.getJSONFavoritePath();
  }

  private File getDefaultsFile()
  {
    // With favorites folder /w/favorites this is /w/favDefaults.properties, or
    // /w/multiDC_favDefaults.properties in a multi data center setup.
    return new File(new File(getFavoriteDir()).getParentFile(), (isMultiDCEnv ? "multiDC_" : "") + DEFAULTS_FILE);
  }

  private String getProjectKey()
  {
    // Key of the scenario default: scenario "S1" and group "G1" give "project.S1/G1".
    return "project." + defaultScenario + "/" + defaultScenarioGrp;
  }

  private Properties readDefaults()
  {
    Properties props = new Properties();
    File file = getDefaultsFile();
    // A missing defaults file gives empty properties, so every lookup falls through to the next
    // choice.
    if(file.isFile())
    {
      try(InputStream in = new FileInputStream(file))
      {
        props.load(in);
      }
      catch(Exception e)
      {
        // A read failure is logged, not thrown, and the caller still gets a properties object,
        // which may be empty.
        Log.stackTraceLog(className, "readDefaults", "", "", "Exception in reading " + file + " - ", e);
      }
    }
    return props;
  }

  private boolean isFavoritePresent(String favNameWithRelPath)
  {
    // A null name (key not set) counts as absent; the name is joined with "/", so "dir1/fav" and
    // "/dir1/fav" both find the same file.
    return favNameWithRelPath != null && new File(getFavoriteDir() + "/" + favNameWithRelPath + ".json").isFile();
  }

  /**
   * Sets the user's default favorite (scope false) or the scenario's default favorite (scope true).
   */
  public boolean updateUserProps(String userName, String favNameWithRelPath, boolean scope)
  {
    Log.debugLog(className, "updateUserProps", "", "", "userName = " + userName + ", fav = " + favNameWithRelPath + ", scope = " + scope);

    // Reading first keeps every other user's and scenario's entry when the whole file is
    // rewritten.
    Properties props = readDefaults();
    // The userName argument, not the constructor's, forms the user key "user." + userName.
    props.setProperty(scope ? getProjectKey() : "user." + userName, favNameWithRelPath);

    File file = getDefaultsFile();
    // Creates the missing parent folders so the first write succeeds on a fresh work path.
    if(file.getParentFile() != null && !file.getParentFile().exists())
      file.getParentFile().mkdirs();
    try(OutputStream out = new FileOutputStream(file))
    {
      props.store(out, "Default favorites of users and scenarios");
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateUserProps", "", "", "Exception in writing " + file + " - ", e);
      return false;
    }
  }

  /**
   * The favorite (with its relative path) to open for the user: the user's default, else the
   * scenario's default, else the first favorite of the favorites folder; "" when there is none.
   */
  public String getLoginFavorite(String userName, int testRun)
  {
    Properties props = readDefaults();
    String favName = props.getProperty("user." + userName);
    // Each step falls through when its key is missing or its favorite file no longer exists.
    if(!isFavoritePresent(favName))
      favName = props.getProperty(getProjectKey());
    if(!isFavoritePresent(favName))
      favName = findFirstFavorite(new File(getFavoriteDir()), "");
    // findFirstFavorite gives null when no favorite exists at any depth.
    if(favName == null)
      favName = "";

    Log.debugLog(className, "getLoginFavorite", "", "", "userName = " + userName + ", testRun = " + testRun + ", productName = " + productName + ", isMobileView = " + isMobileView + ", favName = " + favName);
    return favName;
  }

  /**
   * Checks one folder's files before its sub folders, both in sorted order, and returns a path
   * with a leading "/". A folder holding b.json and sub folder a with x.json gives "/b"; with only
   * a/x.json it gives "/a/x".
   */
  private String findFirstFavorite(File dir, String relPath)
  {
    File[] files = dir.listFiles();
    // A missing folder or an I/O error yields null from listFiles, and this branch gives no
    // result.
    if(files == null)
      return null;
    java.util.Arrays.sort(files);
    for(File file : files)
    {
      if(file.isFile() && file.getName().endsWith(".json"))
        return relPath + "/" + file.getName().substring(0, file.getName().length() - ".json".length());
    }
    for(File file : files)
    {
      if(file.isDirectory())
      {
        String favName = findFirstFavorite(file, relPath + "/" + file.getName());
        if(favName != null)
          return favName;
      }
    }
    return null;
  }
}
