/*
 * Reads and updates the shared msSql configuration held by the dashboard startup object.
 * getMsSqlConfigData looks up one key with a fallback value and can return that value split into a
 * JSON array. saveConfSettings merges new values into the live Properties, can also write them to
 * msSqlConfig.properties, and reports the outcome as JSON status text.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Set;

import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.MsSqlConfig;

public class PropertyReader {

  private static final String className = "PropertyReader";

  /**
   *
   * @param splitBy separator to split the value by, or null to return it as is
   * @param key key for the property which is in msSqlConfig.properties
   * @param defaultValue default value for the property if key not found
   * @return
   */
  public static String getMsSqlConfigData(String splitBy, String key, String defaultValue) {
    try {
      MsSqlConfig msSqlConfig = DashboardServerStartup.webDashboard.getMsSqlConfig();
      // The default is kept when no config object is loaded or when reading the key throws.
      String keyWordValue = defaultValue;
      if (msSqlConfig != null) {
        try {
          keyWordValue = msSqlConfig.getKeyWordValue(key, defaultValue);
        } catch (Exception ex) {
          DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlConfigData", "", "Error in reading msSqlConf file", ex);
          keyWordValue = defaultValue;
        }
      }
      
      DBMonitoringExtLogger.log(5000, "", "", className, "getMsSqlConfigData", "", "keywordValue= " + keyWordValue);
      
      if (splitBy == null) {
        return keyWordValue;
      }
      // splitBy is a regular expression; e.g. the value a,b with splitBy , returns the JSON text
      // ["a","b"]. Any exception in the method returns null.
      String[] array = keyWordValue.split(splitBy);
      Gson gson = new GsonBuilder().create();
      gson.toJson(array);
      DBMonitoringExtLogger.log(5000, "", "", className, "getMsSqlConfigData", "", "convert str to gson =" + gson);
      
      return gson.toJson(array);
    } catch (Exception ex) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlConfigData", "", "Error in returning value", ex);
      return null;
    }
  }

  // Save given properties
  public String saveConfSettings(JSONObject copiedProps, boolean saveInFile) {
    DBMonitoringExtLogger.log(5000, "", "", className, "saveConfSettings", "", "Method Called.");
    JSONObject returnVal = new JSONObject();
    try {
      // Each value from copiedProps overwrites or adds a key in the live Properties, which is then
      // set back on the shared config; a value that is not a String makes the cast throw, and
      // errorCode 2 is returned.
      Properties mssqlConfigProps = DashboardServerStartup.webDashboard.getMsSqlConfig().getMsSqlConfigPropMap();
      // Update old property with new property
      for (String key : (Set<String>) copiedProps.keySet())
        mssqlConfigProps.setProperty(key, (String) copiedProps.get(key));
      // Set updated Propertie
      DashboardServerStartup.webDashboard.getMsSqlConfig().setMsSqlConfigPropMap(mssqlConfigProps);
      // errorCode 0 means the change is in memory only, 1 means it was also written to file, and 2
      // means failure. If the file write fails, the in-memory update has already happened but code
      // 2 is reported.
      returnVal.put("errorCode", "0");
      returnVal.put("errorMessage", "Properties successfully updated.");
      // Update properties in file
      if (saveInFile) {
        // The file sits under Config.pathToSys, and try-with-resources closes the stream even when
        // store throws.
        try (FileOutputStream fos = new FileOutputStream(Config.pathToSys() + "msSqlConfig.properties")) {
          mssqlConfigProps.store(fos, "Properties");
        }
        returnVal.put("errorCode", "1");
        returnVal.put("errorMessage", "Properties successfully updated in file.");
      }
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "saveConfSettings", "", "Exception:- " + e.getMessage(), e);
      returnVal.put("errorCode", "2");
      returnVal.put("errorMessage", "Properties not updated successfully.");
    }
    return returnVal.toJSONString();

  }

}
