/*
 * Admission control and bookkeeping for external REST API requests, built around one shared map
 * from request id to description that the dashboard data DAO holds. A caller registers with
 * addThreadEntry, which reads the configured thread limit and disable flag, and later frees its
 * slot with deleteThreadEntry using the same id. getRESTAPIThreadsInfo reports the map and both
 * settings as JSON. updateAPIConfiguration rewrites the settings, and the next addThreadEntry call
 * reads the new values.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import pac1.Bean.CavLogger;

public class APIThreadManagerUtils {

  private final static String className = "APIThreadManagerUtils";

  /**
   * Returns null both on admission and when an exception is caught and logged, so a caller can't
   * tell a failure from success.
   */
  public static String addThreadEntry(String id, String info) {
    try {
      //Rejecting the caller if external API is disabled by configuration and maxThreads is not more than 0
      short maxThread = DashboardServerStartup.webDashboard.webDashboardConfig.getRestAPIMaxAllowedThreads();
      // The flag alone doesn't refuse: with the flag set and a limit of 3, callers are still
      // admitted up to three entries. With the flag clear and a limit of 0, this check passes, but
      // the size test below refuses every call because 0 >= 0.
      if(DashboardServerStartup.webDashboard.webDashboardConfig.isDisableExternalRESTAPI() && maxThread <= 0) return "ERROR: All External REST API is disabled by configuration.";
      
      Map<String, String> threadMap = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getRestAPIThreadInfoMap();

      // Locking the map makes the size check and the put one step for concurrent callers of this
      // method, so two callers can't both take the last slot.
      synchronized (threadMap) {
        if (threadMap.size() >= maxThread) {
          return "ERROR: Maximum thread limit reached. Rejecting Request.";
        }

        // A repeated id replaces the stored info without growing the map, but it still had to pass
        // the limit check above.
        threadMap.put(id, info);
      }
    } catch (Exception e) {
      CavLogger.log(40000, className, "addThreadEntry", "Exception - ", e);
    }
    return null;
  }

  /**
   * Frees the slot taken by addThreadEntry; an id that isn't present leaves the map unchanged.
   */
  public static void deleteThreadEntry(String id) {
    try {
      Map<String, String> threadMap = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getRestAPIThreadInfoMap();
      threadMap.remove(id);
    } catch (Exception e) {
      CavLogger.log(40000, className, "deleteThreadEntry", "Exception - ", e);
    }
  }

  /**
   * Builds Total, enabled, limit and an entries array of {entry, info} from the current map. An
   * empty map still yields JSON with an empty array, and the plain text at the end is returned
   * only after an exception.
   */
  public static String getRESTAPIThreadsInfo() {

    try {
      Map<String, String> threadMap = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getRestAPIThreadInfoMap();
      JsonObject atObject = new JsonObject();
      atObject.addProperty("Total", threadMap.size());
      atObject.addProperty("enabled", DashboardServerStartup.webDashboard.webDashboardConfig.isDisableExternalRESTAPI());
      atObject.addProperty("limit", DashboardServerStartup.webDashboard.webDashboardConfig.getRestAPIMaxAllowedThreads());
      JsonArray atArray = new JsonArray();
      for (Map.Entry<String, String> entry : threadMap.entrySet()) {

        JsonObject threadObject = new JsonObject();
        threadObject.addProperty("entry", entry.getKey());
        threadObject.addProperty("info", entry.getValue());
  
        atArray.add(threadObject);
      }

      atObject.add("entries", atArray);
      return atObject.toString();
    } catch (Exception e) {
      CavLogger.log(40000, className, "deleteThreadEntry", "Exception - ", e);
    }

    return "No Thread Running.";

  }
  
  /**
   * Passing true stores 1 and false stores 0 through setDisableExternalRESTAPI. The reply echoes
   * the given values rather than reading them back, and after an exception it reports only an
   * error status.
   */
  public static String updateAPIConfiguration(boolean enabled, short maxThread){
   JsonObject object = new JsonObject();
    try {
      if(enabled) DashboardServerStartup.webDashboard.webDashboardConfig.setDisableExternalRESTAPI((byte) 1);
      else DashboardServerStartup.webDashboard.webDashboardConfig.setDisableExternalRESTAPI((byte) 0);
      
      DashboardServerStartup.webDashboard.webDashboardConfig.setRestAPIMaxAllowedThreads(maxThread);
      
      object.addProperty("status", "Updated Sucessfully");
      object.addProperty("enabled", enabled);
      object.addProperty("limit", maxThread);
    }catch(Exception e) {
      CavLogger.log(40000, className, "deleteThreadEntry", "Exception - ", e);
      object.addProperty("status", "Error in updating. Check error logs");
    }
    return object.toString();
  }

}
