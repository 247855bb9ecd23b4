/*
 * Builds drill-down menus for dashboard panel graphs from a JSON menu definition file, and
 * computes the time window that a drill-down report covers. The file becomes a map from group id
 * to menu config; getDrillDownMenu caches that map on the shared dashboard data object, while
 * getDrillDownMenuLRM reads the file again on each call. Panel graph keys are sorted into buckets
 * by configured group and by graph id, giving vector lists. These are narrowed by the selected
 * graph and turned into trees of menu DTOs by recursive helpers that split vectors on '>' and
 * share the menuHeirarchy field as the running path. getDrillDownOptions derives start and end
 * times separately.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.DDRGraphMenuDAO;
import com.dorrerio.gui.server.webdashboard.dao.DDRGroupMenuConfigDAO;
import com.dorrerio.gui.server.webdashboard.dao.DDRMenuURLParamsDAO;
import com.dorrerio.gui.server.webdashboard.dao.DrillDownMenuDAO;
import com.dorrerio.gui.server.webdashboard.dto.DDRMenuAndSubMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownReportDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.dao.FavoriteJsonData;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Instances carry two pieces of state between calls: the RUM flag, set while parsing the
 * configuration, and the running menu path used while building menu trees. A menu build therefore
 * reads and rewrites fields that every method of the instance shares.
 */
public class WebDashboardDrillDown {

  /**
   * Tag passed as the first argument of every log call made here.
   */
  private final static String className = "WebDashboardDrillDown";
  /**
   * Both menu entry points and main resolve this name under the work path, as
   * webapps/sys/webdashboard/ plus the name.
   */
  private final String dDRConfFileName = "drillDownMenuDef.json";
  /**
   * Running '>'-joined path of menu names, e.g. "Reports>Sessions". generateGroupDDRMenu clears it
   * before each top entry, getSubMenuList appends a name on entry and its parent loop strips the
   * last name after each child, and the tree builders copy it into each DTO's menu hierarchy.
   */
  private String menuHeirarchy = "";
  /**
   * Set true while parsing the configuration when the server mode is RUM. Nothing here sets it
   * back to false, so once it is set it hides Feedbacks menus in every later parse by this
   * instance.
   */
  private boolean isRumEnable = false;

  /**
   * Parses the menu definition file into a map keyed by group id; group entries without a groupId
   * are skipped. Any read, parse or shape error is logged and yields null rather than a partial
   * map. Such errors include a top level that is not an object, a missing DrillDown array, or a
   * field of the wrong JSON type. Callers turn that null into error code 402.
   */
  private HashMap<Integer, DDRGroupMenuConfigDAO> getDDRGroupMenuByConfiguration(File DDRConfig) {
    try {

      // Checked on every parse, before the file is read, so the Feedbacks rule below sees the
      // current mode; a null mode leaves the flag as it was.
      if (DashboardServerStartup.webDashboard.getWebDashboardConfig().getNvServerMode() != null && DashboardServerStartup.webDashboard.getWebDashboardConfig().getNvServerMode().equalsIgnoreCase("RUM")) {
        if (ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "getDDRGroupMenuByConfiguration", "", "", "NetVision Server Mode enabled with RUM ");
        isRumEnable = true;
      }

      HashMap<Integer, DDRGroupMenuConfigDAO> hmDDRGroupMenu = new HashMap<Integer, DDRGroupMenuConfigDAO>();

      JsonObject confFileJsonObj;
      // Try-with-resources closes the reader even when parsing throws; the exception then reaches
      // the outer catch and the method returns null.
      try (FileReader fr = new FileReader(DDRConfig)) {
      JsonParser parser = new JsonParser();      
        // The cast requires the file's top level to be a JSON object; an array there throws
        // ClassCastException and ends in the null return.
        confFileJsonObj  = (JsonObject) parser.parse(fr);
      }

      if (confFileJsonObj == null) {
        Log.errorLog(className, "getDDRGroupMenuByConfiguration", "", "", "DDR Menu Configuration file not in valid format.");
        return null;
      }
      // A file without a DrillDown key gives null here, so the size call below throws and the
      // whole parse returns null.
      JsonArray ddrMenuArray = confFileJsonObj.getAsJsonArray("DrillDown");
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getDDRGroupMenuByConfiguration", "", "", "ddrMenuArray size= " + ddrMenuArray.size());
      for (int i = 0; i < ddrMenuArray.size(); i++) {
        JsonObject ddrJsonObj = ddrMenuArray.get(i).getAsJsonObject();
        DDRGroupMenuConfigDAO ddrGroupMenuConfig = new DDRGroupMenuConfigDAO();
        // Entries without groupId are dropped; the message is logged only above debug level 3, so
        // at lower levels they vanish silently.
        if (ddrJsonObj.get("groupId") == null) {
          if (ModuleDebugLevel.webDashboardLogs > 3)
            Log.errorLog(className, "getDDRGroupMenuByConfiguration", "", "", "Group Id is not available in DDR Group Configuaration = " + ddrJsonObj.toString());
        } else {
          // getAsInt needs a numeric value; anything else throws and fails the whole file, not
          // only this group.
          int groupId = ddrJsonObj.get("groupId").getAsInt();
          ddrGroupMenuConfig.setGroupId(groupId);

          if (ddrJsonObj.get("groupName") != null) {
            ddrGroupMenuConfig.setGroupName(ddrJsonObj.get("groupName").getAsString());
          }

          // Group-level URL parameters: each object in the array becomes one DDRMenuURLParamsDAO
          // whose name and value come from the object's entries, e.g. {"mode":"1"} gives name mode
          // and value 1. Values must be JSON primitives for getAsString to accept them.
          if (ddrJsonObj.get("extraParams") != null) {
            JsonArray extraParamsArray = ddrJsonObj.get("extraParams").getAsJsonArray();
            for (int j = 0; j < extraParamsArray.size(); j++) {
              DDRMenuURLParamsDAO ddrMenuParamsDAO = new DDRMenuURLParamsDAO();
              JsonObject extraParamJsonObj = extraParamsArray.get(j).getAsJsonObject();
              for (Map.Entry<String, JsonElement> entry2 : extraParamJsonObj.entrySet()) {
                ddrMenuParamsDAO.setParamName(entry2.getKey());
                ddrMenuParamsDAO.setParamValue(entry2.getValue().getAsString());
              }
              // Created lazily, so a group without extraParams keeps a null parameter list and
              // readers of it must allow null.
              if (ddrGroupMenuConfig.getArrGroupMenuParams() == null) {
                ddrGroupMenuConfig.setArrGroupMenuParams(new ArrayList<DDRMenuURLParamsDAO>());
              }
              ddrGroupMenuConfig.getArrGroupMenuParams().add(ddrMenuParamsDAO);
            }
          }

          // Group-wide menus, offered for every graph of the group; generateGroupDDRMenu later
          // adds the graph-specific menus after these.
          if (ddrJsonObj.get("ddrMenu") != null) {
            JsonArray groupDDRMenu = ddrJsonObj.get("ddrMenu").getAsJsonArray();
            for (int j = 0; j < groupDDRMenu.size(); j++) {
              JsonObject ddrMenuJsonObject = groupDDRMenu.get(j).getAsJsonObject();
              DrillDownMenuDAO drillDownMenuDAO = new DrillDownMenuDAO();

              // Optional keys are read only when present, so an absent show, vectorComponent or
              // openFrom leaves whatever default the DAO holds.
              if (ddrMenuJsonObject.get("name") != null) {
                drillDownMenuDAO.setMenuName(ddrMenuJsonObject.get("name").getAsString());
              }
              if (ddrMenuJsonObject.get("level") != null) {
                drillDownMenuDAO.setMenuLevel(ddrMenuJsonObject.get("level").getAsString());
              }
              if (ddrMenuJsonObject.get("show") != null) {
                drillDownMenuDAO.setShow(ddrMenuJsonObject.get("show").getAsBoolean());
              }
              // Runs after show is read, so in RUM mode a menu named Feedbacks, compared ignoring
              // case, is hidden even when the file says show true.
              if (ddrMenuJsonObject.get("name").getAsString().equalsIgnoreCase("Feedbacks") && isRumEnable) {
                drillDownMenuDAO.setShow(false);
              }
              if (ddrMenuJsonObject.get("vectorComponent") != null) {
                drillDownMenuDAO.setVectorComponent(ddrMenuJsonObject.get("vectorComponent").getAsBoolean());
              }
              if (ddrMenuJsonObject.get("openFrom") != null) {
                drillDownMenuDAO.setOpenFrom(ddrMenuJsonObject.get("openFrom").getAsString());
              }
              // Nested sub menus are parsed recursively; if any sub menu in the tree lacks a
              // required key, setSubMenu returns null for that list instead of throwing.
              if (ddrMenuJsonObject.get("subMenu") != null) {
                drillDownMenuDAO.setArrSubMenuList(setSubMenu(ddrMenuJsonObject.get("subMenu").getAsJsonArray()));
              }
              if (ddrMenuJsonObject.get("id") != null) {
                drillDownMenuDAO.setId(ddrMenuJsonObject.get("id").getAsString());
              }
              // The common menu list is also created lazily, so a group without ddrMenu keeps null
              // here; generateGroupDDRMenu checks for that.
              if (ddrGroupMenuConfig.getGroupCommonDDRMenu() == null) {
                ddrGroupMenuConfig.setGroupCommonDDRMenu(new ArrayList<DrillDownMenuDAO>());
              }

              ddrGroupMenuConfig.getGroupCommonDDRMenu().add(drillDownMenuDAO);
            }

          }

          // Graph-specific menus are parsed into the same config object; if an error occurs
          // inside, the entries parsed so far are kept and this group is still stored.
          if (ddrJsonObj.get("ddrGraphMenu") != null) {
            ddrGroupMenuConfig = setDDRGraphMenus(ddrJsonObj, ddrGroupMenuConfig);
          }
          // HashMap.put means a later entry with the same groupId replaces the earlier one
          // entirely.
          hmDDRGroupMenu.put(groupId, ddrGroupMenuConfig);
        }
      }
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getDDRGroupMenuByConfiguration", "", "", "hmDDRGroupMenu size= " + hmDDRGroupMenu.size());

      return hmDDRGroupMenu;
    } catch (Exception ex) {
      // Printed and logged; the null return makes the caller report a configuration read error
      // instead of showing a partial menu.
      ex.printStackTrace();
      Log.stackTraceLog(className, "getDDRGroupMenuByConfiguration", "", "", "Execption - ", ex);
      return null;
    }
  }

  /**
   * Parses the group's ddrGraphMenu array, where each element ties a list of graph ids to a list
   * of menus and optional URL parameters. graphId and graphMenu are required in each element. If
   * either is absent or malformed, the exception stops parsing, and the config is returned holding
   * only the elements completed before it.
   */
  public DDRGroupMenuConfigDAO setDDRGraphMenus(JsonObject ddrJsonObj1, DDRGroupMenuConfigDAO ddrGroupMenuConfig) {

    try {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "setDDRGraphMenus", "", "", "In method setDDRGraphMenus");
      // A fresh list replaces any earlier graph menu list, so calling this twice for one config
      // does not duplicate entries.
      ddrGroupMenuConfig.setArrDDRGraphMenu(new ArrayList<DDRGraphMenuDAO>());
      JsonArray ddrGraphMenuArray = ddrJsonObj1.get("ddrGraphMenu").getAsJsonArray();
      for (int k = 0; k < ddrGraphMenuArray.size(); k++) {
        DDRGraphMenuDAO ddrGraphMenuDAO = new DDRGraphMenuDAO();
        JsonObject ddrJsonObj = ddrGraphMenuArray.get(k).getAsJsonObject();
        // Every id must be an integer; the same menu list applies to all graph ids in the array.
        JsonArray graphIdArray = ddrJsonObj.get("graphId").getAsJsonArray();
        for (int i = 0; i < graphIdArray.size(); i++) {
          if (ddrGraphMenuDAO.getArrGraphId() == null) {
            ddrGraphMenuDAO.setArrGraphId(new ArrayList<Integer>());
          }
          ddrGraphMenuDAO.getArrGraphId().add(graphIdArray.get(i).getAsInt());
        }

        JsonArray graphMenuArray = ddrJsonObj.get("graphMenu").getAsJsonArray();
        for (int j = 0; j < graphMenuArray.size(); j++) {
          if (ddrGraphMenuDAO.getArrGraphMenu() == null)
            ddrGraphMenuDAO.setArrGraphMenu(new ArrayList<DrillDownMenuDAO>());
          // Menus here read the same keys as group menus except id, and the RUM Feedbacks rule is
          // not applied at this level.
          DrillDownMenuDAO DrillDownMenuDAO = new DrillDownMenuDAO();
          JsonObject ddrMenuJsonObject = graphMenuArray.get(j).getAsJsonObject();
          if (ddrMenuJsonObject.get("name") != null) {
            DrillDownMenuDAO.setMenuName(ddrMenuJsonObject.get("name").getAsString());
          }
          if (ddrMenuJsonObject.get("level") != null) {
            DrillDownMenuDAO.setMenuLevel(ddrMenuJsonObject.get("level").getAsString());
          }
          if (ddrMenuJsonObject.get("show") != null) {
            DrillDownMenuDAO.setShow(ddrMenuJsonObject.get("show").getAsBoolean());
          }
          if (ddrMenuJsonObject.get("vectorComponent") != null) {
            DrillDownMenuDAO.setVectorComponent(ddrMenuJsonObject.get("vectorComponent").getAsBoolean());
          }
          if (ddrMenuJsonObject.get("openFrom") != null) {
            DrillDownMenuDAO.setOpenFrom(ddrMenuJsonObject.get("openFrom").getAsString());
          }
          if (ddrMenuJsonObject.get("subMenu") != null) {
            DrillDownMenuDAO.setArrSubMenuList(setSubMenu(ddrMenuJsonObject.get("subMenu").getAsJsonArray()));
          }
          ddrGraphMenuDAO.getArrGraphMenu().add(DrillDownMenuDAO);
        }
        // Graph-level URL parameters, parsed the same way as the group's, one parameter per
        // object.
        if (ddrJsonObj.get("extraParams") != null) {
          JsonArray extraParamsArray = ddrJsonObj.get("extraParams").getAsJsonArray();
          for (int j = 0; j < extraParamsArray.size(); j++) {
            DDRMenuURLParamsDAO ddrMenuParamsDAO = new DDRMenuURLParamsDAO();
            JsonObject extraParamJsonObj = extraParamsArray.get(j).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry2 : extraParamJsonObj.entrySet()) {
              ddrMenuParamsDAO.setParamName(entry2.getKey());
              ddrMenuParamsDAO.setParamValue(entry2.getValue().getAsString());
            }
            if (ddrGraphMenuDAO.getArrGraphMenuParams() == null) {
              ddrGraphMenuDAO.setArrGraphMenuParams(new ArrayList<DDRMenuURLParamsDAO>());
            }
            ddrGraphMenuDAO.getArrGraphMenuParams().add(ddrMenuParamsDAO);
          }
        }

        // An element is attached only after all of its parts have parsed, so a failing element is
        // never half-added.
        ddrGroupMenuConfig.getArrDDRGraphMenu().add(ddrGraphMenuDAO);
      }
      return ddrGroupMenuConfig;
    } catch (Exception ex) {
      // Returns the same config object rather than null, so the group survives with whatever graph
      // menus were parsed.
      ex.printStackTrace();
      Log.stackTraceLog(className, "setDDRGraphMenus", "", "", "Execption - ", ex);
      return ddrGroupMenuConfig;
    }

  }

  /**
   * Recursively converts a JSON array of sub menus into DAOs. name, level, show and
   * vectorComponent are required on every sub menu, and openFrom is optional. A missing required
   * key throws, and the catch turns the whole list at that depth into null.
   */
  public ArrayList<DrillDownMenuDAO> setSubMenu(JsonArray subMenuJsonArr) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "setSubMenu", "", "", "Method Called. submenus = " + subMenuJsonArr.toString());

      // Result order matches the JSON order; entries are added before their own children are
      // attached, which works because the list holds the same object.
      ArrayList<DrillDownMenuDAO> subMenuList = new ArrayList<DrillDownMenuDAO>();
      for (int j = 0; j < subMenuJsonArr.size(); j++) {

        DrillDownMenuDAO subMenuDAO = new DrillDownMenuDAO();
        if (subMenuJsonArr.get(j) != null) {

          // Each required key is read without a presence check, so its absence throws a
          // NullPointerException that the catch below handles.
          subMenuDAO.setMenuName(subMenuJsonArr.get(j).getAsJsonObject().get("name").getAsString());
          subMenuDAO.setMenuLevel(subMenuJsonArr.get(j).getAsJsonObject().get("level").getAsString());
          subMenuDAO.setShow(subMenuJsonArr.get(j).getAsJsonObject().get("show").getAsBoolean());
          subMenuDAO.setVectorComponent(subMenuJsonArr.get(j).getAsJsonObject().get("vectorComponent").getAsBoolean());

          if (subMenuJsonArr.get(j).getAsJsonObject().get("openFrom") != null) {
            subMenuDAO.setOpenFrom(subMenuJsonArr.get(j).getAsJsonObject().get("openFrom").getAsString());
          }
          subMenuList.add(subMenuDAO);

          // Depth follows the JSON nesting; a failure deeper down stores null as this entry's sub
          // menu list without failing the current level.
          if (subMenuJsonArr.get(j).getAsJsonObject().get("subMenu") != null) {
            subMenuDAO.setArrSubMenuList(setSubMenu(subMenuJsonArr.get(j).getAsJsonObject().get("subMenu").getAsJsonArray()));
          }
        }
      }
      return subMenuList;
    } catch (Exception ex) {
      // Logged and returned as null, which the caller stores as the parent's sub menu list.
      ex.printStackTrace();
      Log.stackTraceLog(className, "setSubMenu", "", "", "Execption - ", ex);
      return null;
    }
  }

  /**
   * Lets the two-argument form resolve the panel's graphs by passing it no graph keys. That form
   * already catches its own exceptions and may return null, which is passed through unchanged; 403
   * is set here only if something escapes it.
   */
  public DrillDownMenuDTO getDrillDownMenu(WebDashboardPanelParams wdPanelParamsDTO) {
    DrillDownMenuDTO drillDownMenuDTO = new DrillDownMenuDTO();
    try {
      drillDownMenuDTO = getDrillDownMenu(wdPanelParamsDTO, null);
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, "getDrillDownMenu", "", "", "Execption - ", ex);
      drillDownMenuDTO.setErrorCode(403);
    }
    return drillDownMenuDTO;
  }

  /**
   * Builds the drill-down menus for the selected panel. Failures that stop early set an error code
   * on the returned DTO: client not available, configuration file absent (401), configuration
   * unreadable or empty (402), any exception (403). It returns null outright when graph names
   * cannot be built, no graphs are found, or none belongs to a configured, valid group. Otherwise
   * the menus of every group and graph are appended into one list on the DTO.
   */
  public DrillDownMenuDTO getDrillDownMenu(WebDashboardPanelParams wdPanelParamsDTO, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO) {
    DrillDownMenuDTO drillDownMenuDTO = new DrillDownMenuDTO();
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2) {
        if (arrGraphUniqueKeyDTO != null)
          Log.debugLogAlways(className, "getDrillDownMenu", "", "", "Method Called. Parameters = " + wdPanelParamsDTO + "arrGraphUniqueKeyDTO" + arrGraphUniqueKeyDTO.toString() + "fv  " + arrGraphUniqueKeyDTO[0].toString());
        else
          Log.debugLogAlways(className, "getDrillDownMenu", "", "", "Method Called. Parameters = " + wdPanelParamsDTO);
      }
      // Read again from the request for each graph inside the loop, because the single-vector case
      // overwrites it.
      String selectedGraph = wdPanelParamsDTO.getSelectedGraph();
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      // Per-connection client; it supplies the favorite that holds panel names, paths and graphs.
      WebDashboardClient wClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(wdPanelParamsDTO.getClient_connection_key());
      if (wClient == null) {
        Log.errorLog(className, "getDrillDownMenu", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + wdPanelParamsDTO.getClient_connection_key());
        drillDownMenuDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return drillDownMenuDTO;
      }

      // Only the file's existence is checked here; the file is read only when the cached map is
      // absent.
      File DDRConfig = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/" + dDRConfFileName);
      if (!DDRConfig.exists()) {
        Log.errorLog(className, "getDrillDownMenu", "", "", "DDR Menu Configuration file not available.");
        drillDownMenuDTO.setErrorCode(401);
        return drillDownMenuDTO;
      }

      // Cached on the shared dashboard data object, so the file is parsed on the first request and
      // reused afterwards. A failed parse stores null and is retried next time, but an empty map
      // is non-null and is kept.
      HashMap<Integer, DDRGroupMenuConfigDAO> hmDDRGroupMenu = webDashboard.getWebDashboardDataDAOObj().getHmDDRGroupMenu();
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDrillDownMenu", "", "", "hmDDRGroupMenu = " + hmDDRGroupMenu);
      if (hmDDRGroupMenu == null) {
        hmDDRGroupMenu = getDDRGroupMenuByConfiguration(DDRConfig);
        webDashboard.getWebDashboardDataDAOObj().setHmDDRGroupMenu(hmDDRGroupMenu);
      }

      if (hmDDRGroupMenu == null || hmDDRGroupMenu.size() == 0) {
        Log.errorLog(className, "getDrillDownMenu", "", "", "Error in reading DDR configuration file. Please check the file at following path = " + DDRConfig.getAbsolutePath());
        drillDownMenuDTO.setErrorCode(402);
        return drillDownMenuDTO;
      }

      // A non-numeric panel number throws and ends with error 403.
      int panelNumber = Integer.parseInt(wdPanelParamsDTO.getSelectedPanelNum());
      String favName = "";
      String fevRelatedPath = "";
      FavoriteJsonDTO favoriteJsonDTO1 = wClient.getFavoriteJsonDTO();
      // An out-of-range panel leaves both strings empty, so the request continues as a non-page
      // dashboard.
      if (panelNumber > -1 && panelNumber < favoriteJsonDTO1.getPanelArr().length) {
        favName = favoriteJsonDTO1.getPanelArr()[panelNumber].getPanelFavName();
        fevRelatedPath = favoriteJsonDTO1.getPanelArr()[panelNumber].getPanelFavRelativePath();
      } else {
        Log.errorLog(className, "getDrillDownMenu", "", "", "Error in getting selected Panel for setting favName and fevRelatedPath" + panelNumber);
      }

      boolean pageDashboard = false;

      // pageDashboard is true only when the panel has both a favorite name and a relative path;
      // generateGroupDDRMenu then also admits menus whose openFrom is set.
      if (!(favName.equals("")) && !(fevRelatedPath.equals(""))) {
        pageDashboard = true;
      }
      GraphNames graphNames = new CommonUtils().getGraphNameObj(wClient, Integer.parseInt(wdPanelParamsDTO.getTestRun()));
      if (graphNames == null) {
        Log.errorLog(className, "getDrillDownMenu", "", "", "Error in creating GraphNames Object.");
        return null;
      }

      // A group-graph-vector string other than empty or NA takes priority over any keys the caller
      // passed, and reduces the request to that one graph key.
      String selectedGGV = wdPanelParamsDTO.getGGV();
      if (!(selectedGGV.equals("")) && !(selectedGGV.equals("NA"))) {
        arrGraphUniqueKeyDTO = this.getArrGraphUniqueKeyDTOForSelectedGgv(selectedGGV);
      }

      // Falls back to every graph on the panel when neither the caller nor the GGV string supplied
      // keys, or when the GGV string could not be parsed.
      if (arrGraphUniqueKeyDTO == null) {
        arrGraphUniqueKeyDTO = getGraphsList(wClient.getFavoriteJsonDTO(), graphNames, panelNumber);
      }

      if (arrGraphUniqueKeyDTO == null || arrGraphUniqueKeyDTO.length == 0) {
        Log.errorLog(className, "getDrillDownMenu", "", "", "Graphs not available for Panel = " + panelNumber);
        return null;
      }

      // Keeps only keys whose group is configured and passes validationForDDRGroup, sorted into
      // buckets by group id.
      HashMap<Integer, ArrayList<GraphUniqueKeyDTO>> hmDDREnabledGroupNGraphTypeVector = getGraphVectorsOfDDREnabledGroups(arrGraphUniqueKeyDTO, hmDDRGroupMenu.keySet(), wdPanelParamsDTO.getTestRun());
      if (hmDDREnabledGroupNGraphTypeVector == null || hmDDREnabledGroupNGraphTypeVector.size() == 0) {
        Log.errorLog(className, "getDrillDownMenu", "", "", "DDR Graphs not available at panel = " + panelNumber);
        return null;
      }
      int groupId;
      ArrayList<String> arrGraphVectors;
      int mapGraphId;
      for (Map.Entry<Integer, ArrayList<GraphUniqueKeyDTO>> entry : hmDDREnabledGroupNGraphTypeVector.entrySet()) {
        ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOs = entry.getValue();
        groupId = entry.getKey();
        // For each group, maps graph id to its distinct vector names in panel order.
        HashMap<Integer, ArrayList<String>> hmGraphIdVectors = getGraphVectorsFromDTOList(arrGraphUniqueKeyDTOs);

        if (hmGraphIdVectors == null || hmGraphIdVectors.size() == 0 || (hmGraphIdVectors.size() == 1 && hmGraphIdVectors.containsValue("NA"))) {
          Log.errorLog(className, "getDrillDownMenu", "", "", "Error in getting Vector List Graph Wise for Group = " + groupId);
          continue;
        }
        for (Map.Entry<Integer, ArrayList<String>> graphEntry : hmGraphIdVectors.entrySet()) {
          arrGraphVectors = graphEntry.getValue();
          mapGraphId = graphEntry.getKey();
          // Reset from the request because the previous graph's iteration may have replaced it
          // with that graph's only vector.
          selectedGraph = wdPanelParamsDTO.getSelectedGraph();
          if (ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "graphId = " + mapGraphId);
          if (arrGraphVectors.toString() == "NA")
            arrGraphVectors = null;
          String graphNameWithvector = "";
          ArrayList<DDRMenuAndSubMenuDTO> arrTopMenuPlusSubMenu = new ArrayList<DDRMenuAndSubMenuDTO>();
          if (ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "selectedGraph = " + selectedGraph + ", arrGraphVectors = " + arrGraphVectors.toString() + "graphNames" + graphNames);

          // && binds tighter than ||, so this reads (selection non-blank) or (exactly one vector).
          // With a blank selection and vectors [T1>S1] it enters and adopts T1>S1. With a blank
          // selection and two vectors it goes to the final else and builds menus for all vectors.
          if (selectedGraph != null && !selectedGraph.trim().equals("") || arrGraphVectors.size() == 1) {
            if (arrGraphVectors.size() == 1 && (selectedGraph == null || selectedGraph.trim().equals(""))) {
              // With no selection and one vector, that vector becomes the selection. selectedGraph
              // is reset from the request for each graph, so this value applies to this graph
              // only.
              selectedGraph = arrGraphVectors.get(0);
            } else {
              // Only logged; the selection string itself is used unchanged below.
              int substringIndex = selectedGraph.indexOf(" - ");
              if (ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "selectedGraph = " + selectedGraph + ", substringIndex = " + substringIndex);
            }

            // The selection is tokenised on '>' to find a component that is exactly overall, in
            // any case. Such a component turns the selection into a wildcard over that level.
            java.util.StringTokenizer stGraphNameWithvector = new java.util.StringTokenizer(selectedGraph, ">");
            String selectedGraphPattern = selectedGraph;
            boolean isOverallExist = false;
            while (stGraphNameWithvector.hasMoreTokens()) {

              String vectorComponent = stGraphNameWithvector.nextToken();
              if (vectorComponent.equalsIgnoreCase("overall")) {
                isOverallExist = true;
                // This graph's vector list is emptied here and refilled below with the vectors
                // that match the wildcard pattern. It is the same list held in hmGraphIdVectors.
                arrGraphVectors.clear();
                // The pattern comes from the text after the first ' - ' when present, with every
                // overall replaced by .*; e.g. "Avg Time - T1>Overall>I1" gives "T1>.*>I1". The
                // result is compiled as a regular expression, so other characters keep their regex
                // meaning.
                String[] selectedGraphPatternArr = selectedGraph.split(" - ");
                if (selectedGraphPatternArr.length > 1) {
                  selectedGraphPattern = selectedGraphPatternArr[1].replaceAll("(?i)overall", ".*");
                } else {
                  selectedGraphPattern = selectedGraphPatternArr[0].replaceAll("(?i)overall", ".*");
                }
                break;
              }
            }

            // Without a wildcard, the selection is compared with the full display name of each
            // panel graph to see whether it names one specific graph.
            if (!isOverallExist) {
              if (ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "isOverallExist = " + isOverallExist);

              //We should assume selected graph is drop down 
              boolean isDropBox = false;
              // Loops over every key of the panel, not only this group's keys, and stops at the
              // first whose name equals the selection ignoring case.
              for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
                String panelGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[i], true);
                if (ModuleDebugLevel.webDashboardLogs > 2)
                  Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "graphNameWithvector = " + panelGraphName);
                if (selectedGraph.equalsIgnoreCase(panelGraphName)) {
                  isDropBox = true;
                  for (int k = 0; k < arrGraphVectors.size(); k++) {
                    // A substring test: the first vector of this graph contained in the selection
                    // becomes the only vector. E.g. selection "Hits - T1>S1" with vectors [T1>S2,
                    // T1>S1] keeps [T1>S1]. If none is contained, all vectors stay.
                    if (selectedGraph.contains(arrGraphVectors.get(k))) {
                      String matchedVectorName = arrGraphVectors.get(k);
                      arrGraphVectors.clear();
                      arrGraphVectors.add(matchedVectorName);
                      break;
                    }
                  }
                  arrTopMenuPlusSubMenu = generateGroupDDRMenu(graphNames, arrGraphVectors, groupId, mapGraphId, hmDDRGroupMenu, selectedGraph, false, pageDashboard);
                  break;
                } else {
                  Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "graphNameOfSelectedPanel = " + graphNameWithvector + ", selectedGraph = " + selectedGraph);
                }

              }
              // No panel graph name matched, so menus are built from all vectors of this graph,
              // with the selection passed only as the graph name.
              if (!isDropBox) {
                arrTopMenuPlusSubMenu = generateGroupDDRMenu(graphNames, arrGraphVectors, groupId, mapGraphId, hmDDRGroupMenu, selectedGraph, false, pageDashboard);
              }
            } else {
              // Compiled once per graph; an invalid pattern throws and the whole request ends with
              // 403.
              Pattern selectedGraphPatttern = Pattern.compile(selectedGraphPattern);

              // Every vector known for this group and graph is tested against the pattern with
              // GraphNames.isVectorMachesPattern, and matches are added in the order returned.
              String[] arrGroupVectors = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, mapGraphId);
              if (ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " add new element in selectedGraphPattern = " + selectedGraphPatttern);

              if (ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " Vector List Size = " + arrGroupVectors.length);

              for (int i = 0; i < arrGroupVectors.length; i++) {
                if (ModuleDebugLevel.webDashboardLogs > 2)
                  Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " Element Match = " + graphNames.isVectorMachesPattern(arrGroupVectors[i], selectedGraphPatttern));
                if (graphNames.isVectorMachesPattern(arrGroupVectors[i], selectedGraphPatttern)) {
                  arrGraphVectors.add(arrGroupVectors[i]);
                  if (ModuleDebugLevel.webDashboardLogs > 2)
                    Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " add new element in arrGraphVectors = " + arrGroupVectors[i]);
                }
              }
              // With isOverallExist true, generateGroupDDRMenu sorts menus into Top and bottom
              // lists instead of the one-level list.
              arrTopMenuPlusSubMenu = generateGroupDDRMenu(graphNames, arrGraphVectors, groupId, mapGraphId, hmDDRGroupMenu, selectedGraph, isOverallExist, pageDashboard);
            }

          } else {
            // Reached with a blank selection and zero or several vectors.
            arrTopMenuPlusSubMenu = generateGroupDDRMenu(graphNames, arrGraphVectors, groupId, mapGraphId, hmDDRGroupMenu, selectedGraph, false, pageDashboard);
          }
          //arrTopMenuPlusSubMenu will be null in case of error or Exception
          if (arrTopMenuPlusSubMenu != null && arrTopMenuPlusSubMenu.size() != 0) {

            // The first non-empty result becomes the DTO's list, and later graphs' results are
            // appended to that same list, so the order follows the iteration of the group and
            // graph maps.
            if (drillDownMenuDTO.getdDRMenuAndSubMenuDTO() == null) {
              drillDownMenuDTO.setdDRMenuAndSubMenuDTO(arrTopMenuPlusSubMenu);
            } else {
              drillDownMenuDTO.getdDRMenuAndSubMenuDTO().addAll(arrTopMenuPlusSubMenu);
            }
          } else {
            // Only logged; the loop continues with the next graph, so one failing graph does not
            // drop the other graphs' menus.
            Log.errorLog(className, "getDrillDownMenu", "", "", "Error in generating graph DDR Menu for GroupId = " + groupId + ", graphId = " + mapGraphId);
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, "getDrillDownMenu", "", "", "Execption - ", ex);
      // The DTO keeps the menus gathered before the exception alongside the 403 code.
      drillDownMenuDTO.setErrorCode(403);
    }
    return drillDownMenuDTO;
  }

  /**
   * Turns a group-graph-vector string into one graph key. The split limit of 3 keeps any further
   * dashes inside the vector: "10-3-T1>S-1" gives group 10, graph 3, vector "T1>S-1", and "10-3"
   * gives vector NA. A non-numeric group or graph is logged and yields null, so the caller falls
   * back to the panel's graphs.
   */
  private GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTOForSelectedGgv(String selectedGGV) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "getArrGraphUniqueKeyDTOForSelectedGgv", "", "", "selectedGGV = " + selectedGGV);

      // Always a one-element array; parts that are absent keep -1 or NA.
      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[1];
      int groupId = -1;
      int graphId = -1;
      String vectorName = "NA";
      String[] ggvArr = selectedGGV.split("-", 3);
      if (ggvArr.length > 0) {
        groupId = Integer.parseInt(ggvArr[0]);
      }
      if (ggvArr.length > 1) {
        graphId = Integer.parseInt(ggvArr[1]);
      }
      if (ggvArr.length > 2) {
        vectorName = ggvArr[2];
      }
      arrGraphUniqueKeyDTO[0] = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
      return arrGraphUniqueKeyDTO;
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, "getArrGraphUniqueKeyDTOForSelectedGgv", "", "", "Execption - ", ex);
    }
    return null;
  }
  
  /**
   * Applies the same parsing as for one GGV string to every entry of the derived metric list,
   * after trimming spaces around its dashes. One entry that cannot be parsed discards the whole
   * array by returning null.
   */
  private GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTOForDerived(List<String> ggvList) {
  	try {
  		if (ModuleDebugLevel.webDashboardLogs > 3)
  			Log.debugLogAlways(className, "getArrGraphUniqueKeyDTOForDerived", "", "", "ggvList = " + ggvList);
  		
  		GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[ggvList.size()];
  		String selectedGGV;
  		for(int i = 0 ; i < ggvList.size(); i++) {
  			selectedGGV = ggvList.get(i);
  			int groupId = -1;
  			int graphId = -1;
  			String vectorName = "NA";
  			
  			// Spaces are normalised only when present, so "10 - 3 - T1" becomes "10-3-T1" before
  			// splitting.
  			if(selectedGGV.contains(" ")) {
  				selectedGGV = replaceSpaceFromGGV(selectedGGV);
  			}
  			String[] ggvArr = selectedGGV.split("-", 3);
  			if (ggvArr.length > 0) {
  				groupId = Integer.parseInt(ggvArr[0]);
  			}
  			if (ggvArr.length > 1) {
  				graphId = Integer.parseInt(ggvArr[1]);
  			}
  			if (ggvArr.length > 2) {
  				vectorName = ggvArr[2];
  			}
  			// Array slots follow list order, one key per entry; duplicates are not removed here.
  			arrGraphUniqueKeyDTO[i] = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
  				
  		}
  		return arrGraphUniqueKeyDTO;
  	} catch (Exception ex) {
  		ex.printStackTrace();
  		Log.stackTraceLog(className, "getArrGraphUniqueKeyDTOForDerived", "", "", "Execption - ", ex);
  	}
  	return null;
  }
  

  /**
   * Asks WebFavoriteUtils for the graph keys of the given panel and copies them into an array. A
   * null list or any exception yields null, which the callers treat as no graphs on the panel.
   */
  private GraphUniqueKeyDTO[] getGraphsList(FavoriteJsonDTO wFavoriteJsonDTO, GraphNames graphNames, int panelNumber) {
    try {
      WebFavoriteUtils wfu = new WebFavoriteUtils();
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = wfu.getGraphUniqueKeyDTOForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs, wFavoriteJsonDTO, graphNames, panelNumber);
      if (graphUniqueKeyList == null)
        return null;
      // An empty list gives an empty array, which the callers reject the same way as null.
      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[graphUniqueKeyList.size()];
      graphUniqueKeyList.toArray(arrGraphUniqueKeyDTO);
      return arrGraphUniqueKeyDTO;
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, "getGraphsList", "", "", "Execption - ", ex);
    }
    return null;
  }

  /**
   * Builds the menu DTOs for one graph of one group. Candidates are the group's common menus
   * (those with an openFrom only on page dashboards), then the graph's own menus; hidden ones are
   * dropped. Shown menus go to the one-level list when a single vector or a non-blank graph name
   * is present without a wildcard; otherwise they go to the Top or bottom list by level. Bottom
   * menus are nested under vector nodes. The group id must be a key of hmDDRGroupMenu; any
   * exception gives null.
   */
  private ArrayList<DDRMenuAndSubMenuDTO> generateGroupDDRMenu(GraphNames graphNames, ArrayList<String> arrGraphVectors, int groupId, int graphId, HashMap<Integer, DDRGroupMenuConfigDAO> hmDDRGroupMenu, String graphName, boolean isOverallExist, boolean pageDashboard) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "generateGroupDDRMenu", "", "", "Method Called. GroupId = " + groupId + ", Vectors = " + arrGraphVectors + ", pageDashboard = " + pageDashboard);

      // graphNameWithvector is the configured graph name from GraphNames; the graphName parameter
      // holds the user's selection and only drives the classification below.
      String groupName = graphNames.getGroupNameByGroupId(groupId);
      String graphNameWithvector = graphNames.getGraphNameByGroupIdGraphId(groupId, graphId);
      String hirarchicalComponent = graphNames.getHirarchicalComponentByGroupId(groupId);
      // A null or empty hierarchy becomes NA, which splits into one component, so
      // getDDRMenuAndSubMenu never descends and attaches menus directly.
      if (hirarchicalComponent == null) {
        hirarchicalComponent = "NA";
      }
      if (hirarchicalComponent.length() == 0) {
        hirarchicalComponent = "NA";
      }

      ArrayList<DrillDownMenuDAO> arrTopLevelMenu = new ArrayList<DrillDownMenuDAO>();

      int totalGraphLevelMenu = 0;
      if (hmDDRGroupMenu.get(groupId).getGroupCommonDDRMenu() != null) {
        ArrayList<DrillDownMenuDAO> groupCommonDDRMenu = hmDDRGroupMenu.get(groupId).getGroupCommonDDRMenu();
        for (int i = 0; i < groupCommonDDRMenu.size(); i++) {
          // Menus with an empty openFrom always qualify; those with any openFrom are kept only
          // when the panel is a page dashboard.
          if (groupCommonDDRMenu.get(i).getOpenFrom().equals("") || pageDashboard) {
            arrTopLevelMenu.add(groupCommonDDRMenu.get(i));
          }
        }
      }

      // Graph-level menus for this graph id; they come after the group's common menus in the final
      // order.
      ArrayList<DrillDownMenuDAO> arrGtaphLevelMenu = hmDDRGroupMenu.get(groupId).getGraphLevelMenuByGraphId(graphId);
      String[] arrHMComponent = rptUtilsBean.split(hirarchicalComponent, ">");

      // One representative vector per distinct first component, e.g. [T1>S1, T1>S2, T2>S1] gives
      // [T1>S1, T2>S1]. It is computed before the NA check below, so a list holding only NA yields
      // [NA], which getSubMenuList recognises and skips.
      ArrayList<String> vecCompFirstLevel = getUniqueHmCompListByLevel(arrGraphVectors, 0);

      ArrayList<DDRMenuAndSubMenuDTO> ddrMenuAndSubMenuDTO = new ArrayList<DDRMenuAndSubMenuDTO>();
      int totalSubLevelGraphMenu = 0;
      if (arrGtaphLevelMenu != null && arrGtaphLevelMenu.size() > 0) {
        arrTopLevelMenu.addAll(arrGtaphLevelMenu);
      }

      ArrayList<DrillDownMenuDAO> topLevelMenuArray = new ArrayList<DrillDownMenuDAO>();
      ArrayList<DrillDownMenuDAO> bottomLevelMenuArray = new ArrayList<DrillDownMenuDAO>();
      ArrayList<DrillDownMenuDAO> oneLevelMenuArray = new ArrayList<DrillDownMenuDAO>();
      for (int k = 0; k < arrTopLevelMenu.size(); k++) {
        DrillDownMenuDAO topMenu = arrTopLevelMenu.get(k);
        if (topMenu.isShow()) {
          // A leading NA means there are no real vectors; once cleared, the list stays null for
          // the remaining menus.
          if (arrGraphVectors != null && arrGraphVectors.size() > 0 && "NA".equals(arrGraphVectors.get(0))) {
            arrGraphVectors = null;
          }
          // Example: vectors [T1>S1], or selection "Hits - T1>S1" without overall, puts every
          // shown menu in the one-level list. A selection containing overall, or a blank selection
          // with several vectors, sorts the menus by level.
          if ((arrGraphVectors != null && arrGraphVectors.size() == 1) || graphName.trim().length() > 0) {

            if (!isOverallExist) {
              oneLevelMenuArray.add(topMenu);
            } else {

              // Level is compared with Top ignoring case; every other level value counts as
              // bottom.
              if (topMenu.getMenuLevel().equalsIgnoreCase("Top")) {
                topLevelMenuArray.add(topMenu);
              } else {
                bottomLevelMenuArray.add(topMenu);
              }
            }

          } else {
            if (topMenu.getMenuLevel().equalsIgnoreCase("Top")) {
              topLevelMenuArray.add(topMenu);
            } else {
              bottomLevelMenuArray.add(topMenu);
            }
          }
        }
      }
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "topLevelMenuArray = " + topLevelMenuArray.toString() + ", oneLevelMenuArray = " + oneLevelMenuArray.toString() + "bottomLevelMenuArray" + bottomLevelMenuArray.toString());

      // One-level entries are built with isTopMenu 1, which stops getSubMenuList from expanding
      // vector components under them.
      for (int k = 0; k < oneLevelMenuArray.size(); k++) {
        int isTopMenu = 1;
        DDRMenuAndSubMenuDTO dDRMenuAndSubMenuDTO = new DDRMenuAndSubMenuDTO();
        DrillDownMenuDAO topLevelMenu = oneLevelMenuArray.get(k);
        dDRMenuAndSubMenuDTO.setDdrMenuName(topLevelMenu.getMenuName());
        dDRMenuAndSubMenuDTO.setOpenFrom(topLevelMenu.getOpenFrom());
        if (topLevelMenu.getId() != null) {
          dDRMenuAndSubMenuDTO.setId(topLevelMenu.getId());
        }
        // Cleared so each entry's menu hierarchy starts with its own name rather than continuing
        // from the previous entry.
        menuHeirarchy = "";
        DDRMenuAndSubMenuDTO subMenuDTO = getSubMenuList((byte) isTopMenu, topLevelMenu, ddrMenuAndSubMenuDTO, groupId, graphId, groupName, graphNameWithvector, vecCompFirstLevel, arrGraphVectors, arrHMComponent, hirarchicalComponent, null);
        ddrMenuAndSubMenuDTO.add(subMenuDTO);
      }

      // Top entries use isTopMenu 0, so a vectorComponent menu without configured sub menus gets
      // one child per first-level vector component.
      for (int k = 0; k < topLevelMenuArray.size(); k++) {
        int isTopMenu = 0;
        DDRMenuAndSubMenuDTO dDRMenuAndSubMenuDTO = new DDRMenuAndSubMenuDTO();
        DrillDownMenuDAO topLevelMenu = topLevelMenuArray.get(k);
        menuHeirarchy = "";
        DDRMenuAndSubMenuDTO subMenuDTO = getSubMenuList((byte) isTopMenu, topLevelMenu, ddrMenuAndSubMenuDTO, groupId, graphId, groupName, graphNameWithvector, vecCompFirstLevel, arrGraphVectors, arrHMComponent, hirarchicalComponent, null);
        ddrMenuAndSubMenuDTO.add(subMenuDTO);
      }

      // Bottom menus are not listed at the top; they are repeated under each vector node instead.
      if (bottomLevelMenuArray.size() > 0) {

        // One vector node per entry of vecCompFirstLevel, that is, per distinct first component.
        for (int k = 0; k < vecCompFirstLevel.size(); k++) {
          DDRMenuAndSubMenuDTO ddrMenuGraphWise = new DDRMenuAndSubMenuDTO();
          String vecCompName = vecCompFirstLevel.get(k);
          String[] arrVecHMComp = rptUtilsBean.split(vecCompName, ">");
          // The node is named after the first component, e.g. T1 for T1>S1; deeper components
          // become nested nodes, and the bottom menus hang at the deepest level.
          String ddrMenuName = arrVecHMComp[0];
          ddrMenuGraphWise.setDdrMenuName(ddrMenuName);
          if (arrVecHMComp.length > 0) {
            // Starts at level 0 with no parent menu name and the bottom menus as leaves; both
            // vector arguments are the same list.
            ArrayList<DDRMenuAndSubMenuDTO> ddrSubMenuAndSubMenu = getDDRMenuAndSubMenu(arrVecHMComp.length, arrVecHMComp[0], arrGraphVectors, arrHMComponent, hirarchicalComponent, bottomLevelMenuArray, vecCompFirstLevel.get(k), 0, null, groupId, groupName, graphId, graphNameWithvector, vecCompFirstLevel, arrGraphVectors, null);
            // Null here means the descent failed, so the node itself carries the group, graph and
            // vector fields that a leaf needs.
            if (ddrSubMenuAndSubMenu == null) {
              ddrMenuGraphWise.setHmComponent(hirarchicalComponent);
              ddrMenuGraphWise.setGraphId(graphId);
              ddrMenuGraphWise.setGroupId(groupId);
              ddrMenuGraphWise.setGraphName(graphNameWithvector);
              ddrMenuGraphWise.setGroupName(groupName);
              ddrMenuGraphWise.setVectorName(vecCompFirstLevel.get(k));
              ddrMenuGraphWise.setMenuHierarchy(menuHeirarchy);
              ddrMenuGraphWise.setParentMenuName(ddrMenuGraphWise.getDdrMenuName());
            }
            ddrMenuGraphWise.setArrSubMenuList(ddrSubMenuAndSubMenu);
          } else {
            ArrayList<DDRMenuAndSubMenuDTO> arhMenuAndSubMenuDTO = new ArrayList<DDRMenuAndSubMenuDTO>();
            for (int i = 0; i < bottomLevelMenuArray.size(); i++) {
              DDRMenuAndSubMenuDTO dDRMenuAndSubMenuDTO = new DDRMenuAndSubMenuDTO();
              DrillDownMenuDAO topLevelMenu = bottomLevelMenuArray.get(i);
              dDRMenuAndSubMenuDTO.setDdrMenuName(topLevelMenu.getMenuName());
              dDRMenuAndSubMenuDTO.setHmComponent(hirarchicalComponent);
              dDRMenuAndSubMenuDTO.setGraphId(graphId);
              dDRMenuAndSubMenuDTO.setGroupId(groupId);
              dDRMenuAndSubMenuDTO.setGraphName(graphNameWithvector);
              dDRMenuAndSubMenuDTO.setGroupName(groupName);
              dDRMenuAndSubMenuDTO.setVectorName(vecCompFirstLevel.get(k));
              ddrMenuGraphWise.setMenuHierarchy(topLevelMenu.getMenuName());
              dDRMenuAndSubMenuDTO.setParentMenuName(topLevelMenu.getMenuName());
              if (topLevelMenu.getId() != null) {
                dDRMenuAndSubMenuDTO.setId(topLevelMenu.getId());
              }
              arhMenuAndSubMenuDTO.add(dDRMenuAndSubMenuDTO);
            }
            ddrMenuGraphWise.setArrSubMenuList(arhMenuAndSubMenuDTO);
          }
          // Vector nodes follow the one-level and Top entries in the returned list.
          ddrMenuAndSubMenuDTO.add(ddrMenuGraphWise);
        }
      }
      return ddrMenuAndSubMenuDTO;
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, "getDrillDownMenu", "", "", "Execption - ", ex);
    }
    return null;
  }

  /**
   * Replaces the given menu's sub menus with one entry per first-level vector component, named
   * after that component. No menu list is passed down, so getDDRMenuAndSubMenu returns null
   * wherever the hierarchy ends. An entry with no deeper level becomes a leaf that takes group,
   * graph, vector, parent name and id from the given menu. Leaves read the menu hierarchy from the
   * field, which at the one shown call equals menuHeiarchy. On failure the menu is returned as it
   * was.
   */
  public DDRMenuAndSubMenuDTO setVectorComponentInSubmenus(DDRMenuAndSubMenuDTO ddrMenuAndSubMenuDTO, ArrayList<String> vecCompFirstLevel, ArrayList<String> arrGraphVectors, String[] arrHMComponent, String hirarchicalComponent, String menuHeiarchy) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "setVectorComponentInSubmenus", "", "", "Method Called. hmComponent = " + hirarchicalComponent + ", menuHeirarchy = " + menuHeiarchy);
      ArrayList<DDRMenuAndSubMenuDTO> arrDdrMenuAndSubMenu = new ArrayList<DDRMenuAndSubMenuDTO>();
      for (int k = 0; k < vecCompFirstLevel.size(); k++) {
        DDRMenuAndSubMenuDTO ddrMenuGraphWise = new DDRMenuAndSubMenuDTO();
        String vecCompName = vecCompFirstLevel.get(k);
        String[] arrVecHMComp = rptUtilsBean.split(vecCompName, ">");
        String ddrMenuName = arrVecHMComp[0];
        ddrMenuGraphWise.setDdrMenuName(ddrMenuName);
        if (arrVecHMComp.length > 0) {
          // The parent menu's name and id are passed down, so every vector node built beneath it
          // links back to the menu that opened it.
          ArrayList<DDRMenuAndSubMenuDTO> ddrSubMenuAndSubMenu = getDDRMenuAndSubMenu(arrVecHMComp.length, arrVecHMComp[0], arrGraphVectors, arrHMComponent, hirarchicalComponent, null, vecCompFirstLevel.get(k), 0, ddrMenuAndSubMenuDTO.getDdrMenuName(), ddrMenuAndSubMenuDTO.getGroupId(), ddrMenuAndSubMenuDTO.getGroupName(), ddrMenuAndSubMenuDTO.getGraphId(), ddrMenuAndSubMenuDTO.getGraphName(), vecCompFirstLevel, arrGraphVectors, ddrMenuAndSubMenuDTO.getId());
          if (ddrSubMenuAndSubMenu == null) {
            ddrMenuGraphWise.setHmComponent(hirarchicalComponent);
            ddrMenuGraphWise.setGraphId(ddrMenuAndSubMenuDTO.getGraphId());
            ddrMenuGraphWise.setGroupId(ddrMenuAndSubMenuDTO.getGroupId());
            ddrMenuGraphWise.setGraphName(ddrMenuAndSubMenuDTO.getGraphName());
            ddrMenuGraphWise.setGroupName(ddrMenuAndSubMenuDTO.getGroupName());
            ddrMenuGraphWise.setVectorName(vecCompFirstLevel.get(k));
            ddrMenuGraphWise.setMenuHierarchy(menuHeirarchy);
            ddrMenuGraphWise.setParentMenuName(ddrMenuAndSubMenuDTO.getDdrMenuName());
            ddrMenuGraphWise.setId(ddrMenuAndSubMenuDTO.getId());
          }
          ddrMenuGraphWise.setArrSubMenuList(ddrSubMenuAndSubMenu);
        } else {
          ddrMenuGraphWise.setHmComponent(hirarchicalComponent);
          ddrMenuGraphWise.setGraphId(ddrMenuAndSubMenuDTO.getGraphId());
          ddrMenuGraphWise.setGroupId(ddrMenuAndSubMenuDTO.getGroupId());
          ddrMenuGraphWise.setGraphName(ddrMenuAndSubMenuDTO.getGraphName());
          ddrMenuGraphWise.setGroupName(ddrMenuAndSubMenuDTO.getGroupName());
          ddrMenuGraphWise.setVectorName(vecCompFirstLevel.get(k));
          ddrMenuGraphWise.setMenuHierarchy(menuHeirarchy);
          ddrMenuGraphWise.setParentMenuName(ddrMenuAndSubMenuDTO.getDdrMenuName());
          ddrMenuGraphWise.setId(ddrMenuAndSubMenuDTO.getId());
        }
        arrDdrMenuAndSubMenu.add(ddrMenuGraphWise);
      }
      // Any earlier sub menus are replaced; getSubMenuList calls this only for menus that have no
      // configured sub menus.
      ddrMenuAndSubMenuDTO.setArrSubMenuList(arrDdrMenuAndSubMenu);

      return ddrMenuAndSubMenuDTO;
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, "setVectorComponentInSubmenus", "", "", "Execption - ", ex);
      return ddrMenuAndSubMenuDTO;
    }
  }

  /**
   * Builds the DDR menu entry for the given menu, including its sub menus recursively.
   */
  public DDRMenuAndSubMenuDTO getSubMenuList(byte isTopMenu, DrillDownMenuDAO topLevelMenu, ArrayList<DDRMenuAndSubMenuDTO> arrTopMenusSubMenuArray, int groupId, int graphId, String groupName, String graphName, ArrayList<String> vecCompFirstLevel, ArrayList<String> arrGraphVectors, String[] arrHMComponent, String hmComponent, String vectorName) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getSubMenuList", "", "", "Method Called. isTopMenu = " + isTopMenu + "topLevelMenu = " + topLevelMenu.toString() + ", ddrMenuArrList" + arrTopMenusSubMenuArray.toString() + ", groupId" + groupId + ", graphId" + graphId + ", groupName" + groupName + ", graphName" + graphName + ", vecCompFirstLevel" + vecCompFirstLevel.toString() + ", arrGroupVectors" + arrGraphVectors.toString() + ", arrHMComponent" + arrHMComponent.toString() + "hmComponent" + hmComponent + " , vectorName" + vectorName);
      DDRMenuAndSubMenuDTO ddrTopMenuSubMenu = new DDRMenuAndSubMenuDTO();
      if (topLevelMenu.getMenuName() != null) {
        ddrTopMenuSubMenu.setDdrMenuName(topLevelMenu.getMenuName());
      }
      ddrTopMenuSubMenu.setGroupId(groupId);
      ddrTopMenuSubMenu.setGraphId(graphId);
      ddrTopMenuSubMenu.setGroupName(groupName);
      ddrTopMenuSubMenu.setGraphName(graphName);
      ddrTopMenuSubMenu.setHmComponent(hmComponent);
      ddrTopMenuSubMenu.setOpenFrom(topLevelMenu.getOpenFrom());
      // The vector passed in by the bottom-menu path is stored first, then overridden when the
      // graph has exactly one vector.
      if (vectorName != null) {
        ddrTopMenuSubMenu.setVectorName(vectorName);
      }
      if (topLevelMenu.getId() != null) {
        ddrTopMenuSubMenu.setId(topLevelMenu.getId());
      }
      if (arrGraphVectors != null && arrGraphVectors.size() == 1) {
        ddrTopMenuSubMenu.setVectorName(arrGraphVectors.get(0));
      }
      // Path example: menu A with children B and C sets A, then A>B for B, back to A after B
      // returns, then A>C, and back to A.
      if (menuHeirarchy.length() == 0) {
        menuHeirarchy = topLevelMenu.getMenuName();
      } else {
        menuHeirarchy += ">" + topLevelMenu.getMenuName();
      }
      ddrTopMenuSubMenu.setMenuHierarchy(menuHeirarchy);
      // Each entry names itself as parent; the vector-node builders set the parent to the opening
      // menu instead.
      ddrTopMenuSubMenu.setParentMenuName(ddrTopMenuSubMenu.getDdrMenuName());
      // Vector expansion needs all of these: vectorComponent set, no configured sub menus,
      // isTopMenu 0, and at least one first-level vector that is not NA.
      if (topLevelMenu.isVectorComponent() && topLevelMenu.getArrSubMenuList() == null && isTopMenu == 0 && vecCompFirstLevel != null && vecCompFirstLevel.size() > 0 && !vecCompFirstLevel.get(0).equalsIgnoreCase("NA")) {
        ddrTopMenuSubMenu = this.setVectorComponentInSubmenus(ddrTopMenuSubMenu, vecCompFirstLevel, arrGraphVectors, arrHMComponent, hmComponent, menuHeirarchy);
        ddrTopMenuSubMenu.setVectorComponent(true);
      }

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getSubMenuList", "", "", "dDRMenuAndSubMenuDTO is= " + ddrTopMenuSubMenu);

      if (topLevelMenu.getArrSubMenuList() != null) {
        for (int j = 0; j < topLevelMenu.getArrSubMenuList().size(); j++) {
          // This list reaches the child only as its arrTopMenusSubMenuArray argument, which the
          // child uses only in its debug log.
          ArrayList<DDRMenuAndSubMenuDTO> subMenuAndSubMenu = new ArrayList<DDRMenuAndSubMenuDTO>();
          if (ddrTopMenuSubMenu.getArrSubMenuList() == null) {
            ddrTopMenuSubMenu.setArrSubMenuList(new ArrayList<DDRMenuAndSubMenuDTO>());
          }
          if (ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, "getSubMenuList", "", "", "topLevelMenu.getArrSubMenuList" + topLevelMenu.getArrSubMenuList().get(j) + ", dDRMenuAndSubMenuDTO = " + ddrTopMenuSubMenu);
          ddrTopMenuSubMenu.getArrSubMenuList().add(getSubMenuList(isTopMenu, topLevelMenu.getArrSubMenuList().get(j), subMenuAndSubMenu, groupId, graphId, groupName, graphName, vecCompFirstLevel, arrGraphVectors, arrHMComponent, hmComponent, vectorName));
          // Strips the child's name from the path; without this, siblings would inherit the
          // previous child's name, e.g. A>B>C instead of A>C.
          int index = menuHeirarchy.lastIndexOf('>');
          if (menuHeirarchy.length() > 0 && index > -1) {
            menuHeirarchy = menuHeirarchy.substring(0, index);
          }
        }
      }

      return ddrTopMenuSubMenu;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getSubMenuList", "", "", "Execption - ", ex);
      return null;
    }
  }

  /**
   * Descends the vector hierarchy one level per call. While both the group's hierarchy and the
   * current vector have a component after fromIndex, it builds one node per distinct next
   * component among vectors sharing the current prefix, and recurses into each. At the deepest
   * level it returns one entry per menu in topLevelMenuArray, or null when that list is null.
   * Example: hierarchy Tier>Server>Instance with vectors [T1>S1>I1, T1>S2>I1], starting from T1,
   * gives nodes S1 and S2, each holding I1 with menus under it.
   */
  public ArrayList<DDRMenuAndSubMenuDTO> getDDRMenuAndSubMenu(int arrLen, String vecCompStr, ArrayList<String> arrGraphVectors, String[] arrHMComponent, String hirarchicalComponent, ArrayList<DrillDownMenuDAO> topLevelMenuArray, String vecCompName, int fromIndex, String parentMenuName, int groupId, String groupName, int graphId, String graphName, ArrayList<String> vecCompFirstLevel, ArrayList<String> arrGroupVectors, String id) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getDDRMenuAndSubMenu", "", "", "Method Called.");
      ArrayList<DDRMenuAndSubMenuDTO> arrDdrMenuDTO = new ArrayList<DDRMenuAndSubMenuDTO>();

      // The descent stops at the shorter of the group hierarchy and the current vector; a
      // hierarchy of NA (one component) never descends.
      if ((arrHMComponent.length > fromIndex + 1) && arrLen > fromIndex + 1) {
        // Vectors that share the prefix ending at vecCompStr, one per distinct component at the
        // next level.
        ArrayList<String> vecCompVecList = getVectorListByHmComponent(arrGraphVectors, fromIndex, fromIndex + 1, vecCompStr, vecCompName);

        for (int i = 0; i < vecCompVecList.size(); i++) {
          String vectorName = vecCompVecList.get(i);
          String[] arrVecHMComp = rptUtilsBean.split(vectorName, ">");
          DDRMenuAndSubMenuDTO ddrMenuGraphWise = new DDRMenuAndSubMenuDTO();
          // The node is named after the next component, e.g. S1 for T1>S1>I1 at fromIndex 0; it
          // keeps the full vector as its vector name.
          ddrMenuGraphWise.setDdrMenuName(arrVecHMComp[fromIndex + 1]);
          ddrMenuGraphWise.setHmComponent(hirarchicalComponent);
          ddrMenuGraphWise.setParentMenuName(parentMenuName);
          ddrMenuGraphWise.setVectorName(vectorName);
          ddrMenuGraphWise.setGraphId(graphId);
          ddrMenuGraphWise.setGroupId(groupId);
          ddrMenuGraphWise.setGraphName(graphName);
          ddrMenuGraphWise.setGroupName(groupName);
          // The running path is copied as it stands; this method does not change it.
          ddrMenuGraphWise.setMenuHierarchy(menuHeirarchy);
          ddrMenuGraphWise.setId(id);
          if (arrVecHMComp.length > fromIndex + 1) {
            // Recurses one level deeper, with the node's component as the new end of the prefix
            // and its full vector as the name to match against.
            ArrayList<DDRMenuAndSubMenuDTO> ddrSubMenuAndSubMenu = getDDRMenuAndSubMenu(arrVecHMComp.length, arrVecHMComp[fromIndex + 1], arrGraphVectors, arrHMComponent, hirarchicalComponent, topLevelMenuArray, vectorName, fromIndex + 1, parentMenuName, groupId, groupName, graphId, graphName, vecCompFirstLevel, arrGroupVectors, id);
            ddrMenuGraphWise.setArrSubMenuList(ddrSubMenuAndSubMenu);
          }
          arrDdrMenuDTO.add(ddrMenuGraphWise);
        }
      } else {
        // No menus to attach: callers see null and fill the leaf fields on the node themselves.
        if (topLevelMenuArray == null) {
          return null;
        }
        for (int i = 0; i < topLevelMenuArray.size(); i++) {
          // Leaf menu entries use isTopMenu 2, so they never expand vectors again, and they take
          // the full vector name as their vector.
          DDRMenuAndSubMenuDTO subMenuDTO = getSubMenuList((byte) 2, topLevelMenuArray.get(i), arrDdrMenuDTO, groupId, graphId, groupName, graphName, vecCompFirstLevel, arrGroupVectors, arrHMComponent, hirarchicalComponent, vecCompName);
          arrDdrMenuDTO.add(subMenuDTO);
        }
      }
      return arrDdrMenuDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getDDRMenuAndSubMenu", "", "", "Execption - ", ex);
      return null;
    }
  }

  /**
   * Get vector list based on Hierarchical Component
   */
  public ArrayList<String> getVectorListByHmComponent(ArrayList<String> arrGroupVectors, int fromIndex, int toIndex, String arrHMComponentStr, String vecCompName) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getVectorListByHmComponent", "", "", "Method Called." + "matchIndex= " + fromIndex + "  hmIndex= " + toIndex + "  matchVectorCompName = " + arrHMComponentStr);

      ArrayList<String> arrVec = new ArrayList<String>();
      ArrayList<String> arrHMComp = new ArrayList<String>();
      // Prefix of vecCompName up to and including the first occurrence of the component, e.g.
      // vecCompName "T1>S1>I1" with component "S1" gives "T1>S1". Vectors are then kept when
      // they start with this prefix as whole components.
      String vecToCompMatch = vecCompName.substring(0, (">" + vecCompName + ">").indexOf(">" + arrHMComponentStr + ">") + arrHMComponentStr.length());

      for (int i = 0; i < arrGroupVectors.size(); i++) {
        String vecStr = arrGroupVectors.get(i);
        String[] arrVecCompList = rptUtilsBean.split(vecStr, ">");
        // Appending '>' to both sides matches whole components only, so prefix T1>S1 keeps
        // T1>S1>I1 but not T1>S10>I1.
        if ((vecStr + ">").startsWith(vecToCompMatch + ">")) {
          String hmCompStr = arrVecCompList[toIndex];
          if (!arrHMComp.contains(hmCompStr)) {
            // Example: prefix T1 with vectors [T1>S1, T1>Overall, T1>S1>I2] and toIndex 1 gives
            // [T1>Overall, T1>S1].
            if (hmCompStr.equalsIgnoreCase("overall")) {
              arrHMComp.add(0, hmCompStr);
              arrVec.add(0, vecStr);
            } else {
              arrHMComp.add(hmCompStr);
              arrVec.add(vecStr);
            }
          }
        }
      }
      return arrVec;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getVectorListByHmComponent", "", "", "Execption - ", ex);
    }
    return null;
  }

  /**
   * Get the vectors that have a unique hierarchical component at the given level (level 0 is the first component).
   */
  public ArrayList<String> getUniqueHmCompListByLevel(ArrayList<String> vectorInputArr, int level) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getUniqueHmCompListByLevel", "", "", "HM Level = " + level + " vectors = " + vectorInputArr.toString());
      ArrayList<String> arrHmComp = new ArrayList<String>();
      ArrayList<String> arrGroup = new ArrayList<String>();
      if (vectorInputArr.size() == 0) {
        return null;
      }
      for (int i = 0; i < vectorInputArr.size(); i++) {
        String vec = vectorInputArr.get(i);
        String[] arrHmComponent = rptUtilsBean.split(vec, ">");
        // Example at level 0: T1>S1 and T1>S2 share T1, so only T1>S1 is kept.
        String arrHmCompName = arrHmComponent[level];
        if (!arrHmComp.contains(arrHmCompName)) {
          arrHmComp.add(arrHmCompName);
          arrGroup.add(vec);
        }
      }
      return arrGroup;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getUniqueHmCompListByLevel", "", "", "Execption - ", ex);
      return null;
    }
  }

  /**
   * Validates a group for DDR. Every group is valid except the NetDiagnostics server group, which is valid only when
   * the NET_DIAGNOSTICS_SERVER keyword of the test run holds a positive server id.
   *
   * @return true/false.
   */
  private boolean validationForDDRGroup(String testRun, int groupId) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "validationForDDRGroup", "", "", "Method Called. TestRun= " + testRun + "groupId  " + groupId);
      boolean isGroupNeedToShow = true;
      if (groupId == 10108) {
        String[] isNDGroup = Scenario.getKeywordValues("NET_DIAGNOSTICS_SERVER", Integer.parseInt(testRun));
        int isNDGroupInt = -1;
        try {
          // A null keyword array also lands in this inner catch, since indexing it throws inside
          // this try.
          isNDGroupInt = Integer.parseInt(isNDGroup[0]);
        } catch (Exception ex) {
          Log.stackTraceLog(className, "validationForDDRGroup", "", "", "Exception  = ", ex);
          Log.errorLog(className, "validationForDDRGroup", "", "", "Corrupted serverId = " + isNDGroupInt);
        }
        if (isNDGroup == null || isNDGroupInt <= 0) {
          isGroupNeedToShow = false;
          Log.debugLogAlways(className, "validationForDDRGroup", "", "", "NULL INFO");
        } else {
          Log.debugLogAlways(className, "validationForDDRGroup", "", "", "isNDGroup" + isNDGroup[0]);

        }
      }
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(className, "validationForDDRGroup", "", "", "Validation is true or not= " + isGroupNeedToShow);

      }

      return isGroupNeedToShow;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "validationForDDRGroup", "", "", "Execption - ", ex);
    }
    return false;
  }

  /**
   * Get vector list of available DDR Enabled Groups from graphs specified on panel
   */
  private HashMap<Integer, ArrayList<GraphUniqueKeyDTO>> getGraphVectorsOfDDREnabledGroups(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, Set<Integer> arrDDREnabledGroupIds, String testRun) {

    try {

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getGraphVectorsOfDDREnabledGroups", "", "", "Method Called. Total Available DDR Enabled Group = " + arrDDREnabledGroupIds);
      HashMap<Integer, ArrayList<GraphUniqueKeyDTO>> hmDDRGroupGraphTypeVectorList = new HashMap<Integer, ArrayList<GraphUniqueKeyDTO>>();
      for (int k = 0; k < arrGraphUniqueKeyDTO.length; k++) {
        // The configured check runs first, so unconfigured groups never trigger the keyword
        // lookup.
        if ((arrDDREnabledGroupIds.contains(arrGraphUniqueKeyDTO[k].getGroupId())) && (validationForDDRGroup(testRun, arrGraphUniqueKeyDTO[k].getGroupId())) == true) {
          ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyVectorDTO = hmDDRGroupGraphTypeVectorList.get(arrGraphUniqueKeyDTO[k].getGroupId());
          if (arrGraphUniqueKeyVectorDTO == null) {
            arrGraphUniqueKeyVectorDTO = new ArrayList<GraphUniqueKeyDTO>();
            // The list is put into the map before it is filled, so later keys of the same group
            // append to it.
            hmDDRGroupGraphTypeVectorList.put(arrGraphUniqueKeyDTO[k].getGroupId(), arrGraphUniqueKeyVectorDTO);
          }
          if (!arrGraphUniqueKeyVectorDTO.contains(arrGraphUniqueKeyDTO[k])) {
            arrGraphUniqueKeyVectorDTO.add(arrGraphUniqueKeyDTO[k]);
          }
        }
      }
      return hmDDRGroupGraphTypeVectorList;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGraphVectorsOfDDREnabledGroups", "", "", "Execption - ", ex);
    }
    return null;
  }

  /**
   * Get Graph types and Vectors list from ArrayList<GraphUniqueKeyDTO>
   *
   * @return Mapping of graphId and ArrayList vectorNames
   */
  private HashMap<Integer, ArrayList<String>> getGraphVectorsFromDTOList(ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getGraphVectorsFromDTOList", "", "", "Method Called. Total Available Graphs = " + arrGraphUniqueKeyDTO);

      HashMap<Integer, ArrayList<String>> hmGraphTypeVectorList = new HashMap<Integer, ArrayList<String>>();

      for (int k = 0; k < arrGraphUniqueKeyDTO.size(); k++) {
        short graphId = arrGraphUniqueKeyDTO.get(k).getGraphId();
        // Both get and put cast the short graph id to int; a Short key in get would never equal
        // the stored Integer keys.
        ArrayList<String> arrGraphUniqueKeyVectorDTO = hmGraphTypeVectorList.get((int) graphId);
        if (arrGraphUniqueKeyVectorDTO == null) {
          arrGraphUniqueKeyVectorDTO = new ArrayList<String>();
          hmGraphTypeVectorList.put((int) graphId, arrGraphUniqueKeyVectorDTO);
        }
        if (!arrGraphUniqueKeyVectorDTO.contains(arrGraphUniqueKeyDTO.get(k).getVectorName())) {
          arrGraphUniqueKeyVectorDTO.add(arrGraphUniqueKeyDTO.get(k).getVectorName());
        }
      }
      return hmGraphTypeVectorList;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGraphVectorsFromDTOList", "", "", "Execption - ", ex);
    }
    return null;
  }

  /**
   * Get DDR report options from given report
   */
  public DrillDownReportDTO getDrillDownOptions(WebDashboardPanelParams wdPanelParamsDTO, String testRun) {

    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDrillDownOptions", "", "", "Method Called. Parameters = " + wdPanelParamsDTO);
      ReportData rptData = new ReportData(Integer.parseInt(testRun));
      // Test run start, parsed as MM/dd/yy HH:mm:ss in the system time zone; it is the fallback
      // start for whole-run windows and is returned as trStartTime.
      long trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRun)), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      CommonUtils cu = new CommonUtils();
      // Duration depends on the partition type, so the type is resolved first with the same
      // connection key.
      int partitionType = cu.getTestRunPartitionType(Integer.parseInt(testRun), wdPanelParamsDTO.getClient_connection_key());
      long trDuration = cu.getTestRunDuration(Integer.parseInt(testRun), partitionType, wdPanelParamsDTO.getClient_connection_key());
      DrillDownReportDTO drillDownReportDTO = new DrillDownReportDTO();
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      WebDashboardClient wClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(wdPanelParamsDTO.getClient_connection_key());
      if (wClient == null) {
        Log.errorLog(className, "getDrillDownOptions", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + wdPanelParamsDTO.getClient_connection_key());
        drillDownReportDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return drillDownReportDTO;
      }
      FavoriteJsonDTO favoriteJsonDTO = wClient.getFavoriteJsonDTO();
      // Only the first graph of the selected panel is checked. When it is in group 107, the
      // group's hierarchy component is returned, and an empty one is sent as NA.
      if (favoriteJsonDTO.getPanelArr()[Integer.parseInt(wdPanelParamsDTO.getSelectedPanelNum())].getPanelGraphArr()[0].getGroupId() == 107) {
        Log.debugLogAlways(className, "getDrillDownOptions", "", "", "Getting hierirchical component in rbu graphs. ");
        String hirarchicalComponent = "";
        hirarchicalComponent = new CommonUtils().getGraphNameObj(wClient, Integer.parseInt(wdPanelParamsDTO.getTestRun())).getHirarchicalComponentByGroupId(107);
        Log.debugLogAlways(className, "getDrillDownOptions", "", "", "Hierechical component is  = " + hirarchicalComponent);

        if (hirarchicalComponent.length() == 0) {
          hirarchicalComponent = "NA";
        }
        drillDownReportDTO.setHmComponent(hirarchicalComponent);
      }

      int runningTR = -1;
      int sourceWidgetNbr = -1;
      // Parsed in their own try so that a bad value is logged and leaves -1 instead of ending the
      // method.
      try {
        runningTR = Integer.parseInt(testRun);
        sourceWidgetNbr = Integer.parseInt(wdPanelParamsDTO.getSelectedPanelNum());
      } catch(Exception ex){
    	  Log.stackTraceLog(className, "getDrillDownOptions", "", "", "Exception = ", ex);
      }
        
      String graphTimeKey = "";
      
      //Instance of class which contain utility methods related to common method
      CommonUtils comUtil = new CommonUtils(); 
      // The panel's own time setting wins; an empty or null key falls back to the favorite-wide
      // graph time.
      graphTimeKey = comUtil.getTimeSettings(favoriteJsonDTO, wdPanelParamsDTO.getSelectedPanelNum(), runningTR).getGraphTimeKey();
      if(graphTimeKey == null || graphTimeKey.equals("")){
        graphTimeKey = favoriteJsonDTO.getGraphTime();
      }
      long startTime = 0;
      long endTime = 0;
      long graphTimeKeyEndTime = 0; //This is not meant to send in respones

      String startTimeString = null;
      String endTimeString = null;
      String graphTime = null;
      String preset = "";
      // graphTimeMode 1 uses the selected panel's preset; any other mode uses the favorite's.
      if (favoriteJsonDTO.getGraphTimeMode() == 1) {
        preset = favoriteJsonDTO.getPanelArr()[sourceWidgetNbr].getPreset();
      } else {
        preset = favoriteJsonDTO.getPreset();
      }
      graphTime = graphTimeKey;
      // View-by is taken from the favorite in every time mode.
      String viewBy = favoriteJsonDTO.getViewBy();

      // A null result means nothing is cached for this key and test run, which selects the offline
      // path.
      TimeBasedTestRunData tbTestRunData = webDashboard.getTBTRDForWebDashboardByKey(graphTime, Integer.parseInt(wdPanelParamsDTO.getTestRun()));
      if (tbTestRunData == null) {
        long[] tempStartAndEndTime = new CommonUtils().getStartAndEndTimeOfflineMode(Integer.parseInt(wdPanelParamsDTO.getTestRun()), graphTime);
        startTime = tempStartAndEndTime[0];
        endTime = tempStartAndEndTime[1];
        // A moving preset overrides the offline times with the preset's own start and end dates,
        // parsed in the same format and zone.
        if (ViewByUtils.isMovingTestRunDataType(preset)) {
          ViewByUtils viewByUtils = new ViewByUtils();
          String[] startEndDateTime = viewByUtils.getStartAndEndDateByPreset(preset);
          String presetStartDateTime = startEndDateTime[0];
          String presetEndDateTime = startEndDateTime[1];

          startTime = ExecutionDateTime.convertFormattedDateToMilliscond(presetStartDateTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
          endTime = ExecutionDateTime.convertFormattedDateToMilliscond(presetEndDateTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
        }
        // Only both bounds being 0 counts as failure; a single zero bound is passed on as is.
        if (startTime == 0 && endTime == 0) {
          Log.errorLog(className, "getDTOForDrillDown", "", "", "TestRunDataType is null for web dashboard data request.");
          drillDownReportDTO.setErrorCode(112);
          return drillDownReportDTO;
        }
      } else {
        boolean isRunningTestRun = false;
        // Running means the dashboard's listener reports the test run as running; without a
        // listener the run is treated as finished.
        if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(wdPanelParamsDTO.getTestRun()))) {
          isRunningTestRun = true;
        }

        if (tbTestRunData.getTestRunDataTypeObj().getType() == 1) {
          // A finished run with run data ends at its start stamp plus its colon-separated
          // duration; a running run, or one with no run data, ends at the latest absolute
          // timestamp.
          if (!isRunningTestRun && tbTestRunData.getTestRunDataObj() != null) {
            endTime = tbTestRunData.getTestRunDataObj().trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(tbTestRunData.getTestRunDataObj().testDuration, ":");
          } else {
            endTime = tbTestRunData.getAbsTimeStamp();
          }
          // The (long) cast makes the product long; e.g. 15 minutes gives 15 * 60 * 1000 = 900000
          // ms subtracted from the end.
          startTime = endTime - ((long) tbTestRunData.getTestRunDataTypeObj().getLastNMinutesValue() * 60 * 1000);
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getDrillDownOptions", "", "", "startTime  = " + startTime + "  EndTime:" + endTime);
        } else if (tbTestRunData.getTestRunDataTypeObj().getType() == 0) {
          // Whole-run window: start comes from the run data when present, else from the test run
          // start parsed above.
          startTime = tbTestRunData.getTestRunDataObj() != null ? tbTestRunData.getTestRunDataObj().trStartTimeStamp : trStartTime;
          if (!isRunningTestRun && tbTestRunData.getTestRunDataObj() != null) {
            endTime = startTime + ExecutionDateTime.convertFormattedTimeToMillisecond(tbTestRunData.getTestRunDataObj().testDuration, ":");
          } else {
            endTime = tbTestRunData.getAbsTimeStamp();
          }
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getDrillDownOptions", "", "", "startTime  = " + startTime + "  EndTime:" + endTime);
        } else if (tbTestRunData.getTestRunDataTypeObj().getType() == 4) {
          // Start is the first positive entry of the timestamp array; if the array has entries but
          // none is positive, start stays 0. An absent or empty array uses the type object's start
          // string instead.
          if ((tbTestRunData.arrTimeStamp != null) && (tbTestRunData.arrTimeStamp.length > 0)) {
            for(int index = 0; index < tbTestRunData.arrTimeStamp.length; index++ )
            if(tbTestRunData.arrTimeStamp[index] > 0){
              startTime = tbTestRunData.arrTimeStamp[index];
              break;
            }
          } else{
            startTime = Long.parseLong(tbTestRunData.getTestRunDataTypeObj().getStartDateTime());
          }

          endTime = tbTestRunData.getAbsTimeStamp();

        } else {
          // Any other type carries explicit start and end strings, which must parse as long
          // millisecond values.
          startTime = Long.parseLong(tbTestRunData.getTestRunDataTypeObj().getStartDateTime());

          endTime = Long.parseLong(tbTestRunData.getTestRunDataTypeObj().getEndDateTime());
        }
      }

          // Both bounds are also returned formatted as MM/dd/yy HH:mm:ss in the system time zone.
          String startTimeStamp=ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
		  String endTimeStamp=ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      
      drillDownReportDTO.setDdrEndTime(endTime);
      drillDownReportDTO.setDdrStartTime(startTime);
      drillDownReportDTO.setGraphTimeKey(graphTime);
      drillDownReportDTO.setPreset(preset);
      drillDownReportDTO.setViewBy(viewBy);
      drillDownReportDTO.setTrStartTime(trStartTime);
      drillDownReportDTO.setTrDuration(trDuration);
      drillDownReportDTO.setDdrSTInDateFormat(startTimeStamp);
      drillDownReportDTO.setDdrETInDateFromat(endTimeStamp);
      
      return drillDownReportDTO;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getDrillDownOptions", "", "", "Execption - ", ex);
      return null;
    }

  }

  /**
   * Builds drill-down menus from a saved favorite instead of a connected client. Differences from
   * getDrillDownMenu: the configuration is parsed on every call without caching, and the favorite
   * is loaded from the test run by name and path (error 403 when absent). GraphNames comes from
   * ReportData (error 102 when null), spaces around dashes in the GGV string are removed, and a
   * non-empty derived metric list supplies several graph keys at once. Graph selection and menu
   * building then follow the same steps.
   */
  public DrillDownMenuDTO getDrillDownMenuLRM(WebDashboardPanelParams wdPanelParamsDTO, List<String> derivedMetricList) {
    DrillDownMenuDTO drillDownMenuDTO = new DrillDownMenuDTO();
    try {
        String selectedGraph = wdPanelParamsDTO.getSelectedGraph();

        File DDRConfig = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/" + dDRConfFileName);
        if (!DDRConfig.exists()) {
          Log.errorLog(className, "getDrillDownMenu", "", "", "DDR Menu Configuration file not available.");
          drillDownMenuDTO.setErrorCode(401);
          return drillDownMenuDTO;
        }

        // Always null here, so the debug log prints null and the file is parsed below on each
        // call.
        HashMap<Integer, DDRGroupMenuConfigDAO> hmDDRGroupMenu = null;
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getDrillDownMenu", "", "", "hmDDRGroupMenu = " + hmDDRGroupMenu);
        
        if (hmDDRGroupMenu == null) {
          hmDDRGroupMenu = getDDRGroupMenuByConfiguration(DDRConfig);
        }

        if (hmDDRGroupMenu == null || hmDDRGroupMenu.size() == 0) {
          Log.errorLog(className, "getDrillDownMenu", "", "", "Error in reading DDR configuration file. Please check the file at following path = " + DDRConfig.getAbsolutePath());
          drillDownMenuDTO.setErrorCode(402);
          return drillDownMenuDTO;
        }

        int panelNumber = Integer.parseInt(wdPanelParamsDTO.getSelectedPanelNum());
        String favName = "";
        String fevRelatedPath = "";
        // The favorite is read for the request's test run, favorite name and relative path; a null
        // DTO stops the method with 403.
        FavoriteJsonData favoriteJsonData = new FavoriteJsonData(Integer.parseInt(wdPanelParamsDTO.getTestRun()), wdPanelParamsDTO.getFavName(), wdPanelParamsDTO.getFavNameWithRelPath(), (byte) ModuleDebugLevel.webDashboardLogs, true, false);
        if (favoriteJsonData.getFavoriteJsonDTOObj() == null) {
          drillDownMenuDTO.setErrorCode(403);
          return drillDownMenuDTO;
        }
        if (panelNumber > -1 && panelNumber < favoriteJsonData.getFavoriteJsonDTOObj().getPanelArr().length) {
          favName = favoriteJsonData.getFavoriteJsonDTOObj().getPanelArr()[panelNumber].getPanelFavName();
          fevRelatedPath = favoriteJsonData.getFavoriteJsonDTOObj().getPanelArr()[panelNumber].getPanelFavRelativePath();
        } else {
          Log.errorLog(className, "getDrillDownMenu", "", "", "Error in getting selected Panel for setting favName and fevRelatedPath" + panelNumber);
        }

        boolean pageDashboard = false;

        if (!(favName.equals("")) && !(fevRelatedPath.equals(""))) {
          pageDashboard = true;
        }
        int testRun = Integer.parseInt(wdPanelParamsDTO.getTestRun());
        // Built from the test run's report data rather than through a client.
        GraphNames graphNames = new ReportData(testRun).createGraphNamesObj();
        if (graphNames == null) {
          drillDownMenuDTO.setErrorCode(102);
          return drillDownMenuDTO;
        }
        String selectedGGV = wdPanelParamsDTO.getGGV();
        // E.g. "10 - 3 - T1" becomes "10-3-T1", so the numeric parts parse.
        if(selectedGGV.contains(" ")) {
        	String newGGV = replaceSpaceFromGGV(selectedGGV);
        	selectedGGV = newGGV;
        }
        
        GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
        if (!(selectedGGV.equals("")) && !(selectedGGV.equals("NA"))) {
        	// The derived list is used only when a GGV string other than blank or NA is present,
        	// and then it replaces that string entirely.
        	if(derivedMetricList != null && derivedMetricList.size() > 0) {
        		arrGraphUniqueKeyDTO = this.getArrGraphUniqueKeyDTOForDerived(derivedMetricList);
        	} else {
        		arrGraphUniqueKeyDTO = this.getArrGraphUniqueKeyDTOForSelectedGgv(selectedGGV);
        	}
        }
        if(ModuleDebugLevel.webDashboardLogs > 2){
        	if(arrGraphUniqueKeyDTO != null) {
        		Log.debugLogAlways(className, "getDrillDownMenuLRM", "", "", "Size of arrGraphUniqueKeyDTO = " + arrGraphUniqueKeyDTO.length);
        	}
        }        
        if (arrGraphUniqueKeyDTO == null) {
          arrGraphUniqueKeyDTO = getGraphsList(favoriteJsonData.getFavoriteJsonDTOObj(), graphNames, panelNumber);
        }

        if (arrGraphUniqueKeyDTO == null || arrGraphUniqueKeyDTO.length == 0) {
          Log.errorLog(className, "getDrillDownMenu", "", "", "Graphs not available for Panel = " + panelNumber);
          return null;
        }

        HashMap<Integer, ArrayList<GraphUniqueKeyDTO>> hmDDREnabledGroupNGraphTypeVector = getGraphVectorsOfDDREnabledGroups(arrGraphUniqueKeyDTO, hmDDRGroupMenu.keySet(), wdPanelParamsDTO.getTestRun());
        if (hmDDREnabledGroupNGraphTypeVector == null || hmDDREnabledGroupNGraphTypeVector.size() == 0) {
          Log.errorLog(className, "getDrillDownMenu", "", "", "DDR Graphs not available at panel = " + panelNumber);
          return null;
        }
        int groupId;
        ArrayList<String> arrGraphVectors;
        int mapGraphId;
        for (Map.Entry<Integer, ArrayList<GraphUniqueKeyDTO>> entry : hmDDREnabledGroupNGraphTypeVector.entrySet()) {
          ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO_two = entry.getValue();
          groupId = entry.getKey();
          HashMap<Integer, ArrayList<String>> hmGraphIdVectors = getGraphVectorsFromDTOList(arrGraphUniqueKeyDTO_two);

          // Same group filtering and per-graph vector split as in getDrillDownMenu.
          if (hmGraphIdVectors == null || hmGraphIdVectors.size() == 0 || (hmGraphIdVectors.size() == 1 && hmGraphIdVectors.containsValue("NA"))) {
            Log.errorLog(className, "getDrillDownMenu", "", "", "Error in getting Vector List Graph Wise for Group = " + groupId);
            continue;
          }
          for (Map.Entry<Integer, ArrayList<String>> entryGraphs : hmGraphIdVectors.entrySet()) {
            arrGraphVectors = entryGraphs.getValue();
            mapGraphId = entryGraphs.getKey();
            selectedGraph = wdPanelParamsDTO.getSelectedGraph();
            if (ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "graphId = " + mapGraphId);
            if (arrGraphVectors.toString() == "NA")
              arrGraphVectors = null;
            String graphNameWithvector = "";
            ArrayList<DDRMenuAndSubMenuDTO> arrTopMenuPlusSubMenu = new ArrayList<DDRMenuAndSubMenuDTO>();
            if (ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "selectedGraph = " + selectedGraph + ", arrGraphVectors = " + arrGraphVectors.toString() + "graphNames" + graphNames);

            // Same precedence as in getDrillDownMenu: (selection non-blank) or (exactly one
            // vector).
            if (selectedGraph != null && !selectedGraph.trim().equals("") || arrGraphVectors.size() == 1) {
              if (arrGraphVectors.size() == 1 && (selectedGraph == null || selectedGraph.trim().equals(""))) {
                selectedGraph = arrGraphVectors.get(0);
              } else {
                int substringIndex = selectedGraph.indexOf(" - ");
                if (ModuleDebugLevel.webDashboardLogs > 2)
                  Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "selectedGraph = " + selectedGraph + ", substringIndex = " + substringIndex);
              }

              java.util.StringTokenizer stGraphNameWithvector = new java.util.StringTokenizer(selectedGraph, ">");
              String selectedGraphPattern = selectedGraph;
              boolean isOverallExist = false;
              while (stGraphNameWithvector.hasMoreTokens()) {

                String vectorComponent = stGraphNameWithvector.nextToken();
                // Here the vector list is not emptied on overall, so vectors matching the pattern
                // are appended after this graph's existing vectors.
                if (vectorComponent.equalsIgnoreCase("overall")) {
                  isOverallExist = true;
                  String[] selectedGraphPatternArr = selectedGraph.split(" - ");
                  if (selectedGraphPatternArr.length > 1) {
                    selectedGraphPattern = selectedGraphPatternArr[1].replaceAll("(?i)overall", ".*");
                  } else {
                    selectedGraphPattern = selectedGraphPatternArr[0].replaceAll("(?i)overall", ".*");
                  }
                  break;
                }
              }
              if (!isOverallExist) {
                if (ModuleDebugLevel.webDashboardLogs > 2)
                  Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "isOverallExist = " + isOverallExist);

                //We should assume selected graph is drop down 
                boolean isDropBox = false;
                // Loops over every key resolved for the request, derived ones included, to find
                // one whose display name equals the selection.
                for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
                  String panelGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO[i], true);
                  if (ModuleDebugLevel.webDashboardLogs > 2)
                    Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "graphNameWithvector = " + panelGraphName);
                  if (selectedGraph.equalsIgnoreCase(panelGraphName)) {
                    isDropBox = true;
                    for (int k1 = 0; k1 < arrGraphVectors.size(); k1++) {
                      if (selectedGraph.contains(arrGraphVectors.get(k1))) {
                        String matchedVectorName = arrGraphVectors.get(k1);
                        arrGraphVectors.clear();
                        arrGraphVectors.add(matchedVectorName);
                        break;
                      }
                    }
                    arrTopMenuPlusSubMenu = generateGroupDDRMenu(graphNames, arrGraphVectors, groupId, mapGraphId, hmDDRGroupMenu, selectedGraph, false, pageDashboard);
                    break;
                  } else {
                    Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", "graphNameOfSelectedPanel = " + graphNameWithvector + ", selectedGraph = " + selectedGraph);
                  }

                }
                if (!isDropBox) {
                  arrTopMenuPlusSubMenu = generateGroupDDRMenu(graphNames, arrGraphVectors, groupId, mapGraphId, hmDDRGroupMenu, selectedGraph, false, pageDashboard);
                }
              } else {
                Pattern selectedGraphPatttern = Pattern.compile(selectedGraphPattern);

                String[] arrGroupVectors = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, mapGraphId);
                if (ModuleDebugLevel.webDashboardLogs > 2)
                  Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " add new element in selectedGraphPattern = " + selectedGraphPatttern);

                if (ModuleDebugLevel.webDashboardLogs > 2)
                  Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " Vector List= " + arrGroupVectors);

                // A null vector array is skipped, leaving the graph's existing vectors as the menu
                // input.
                if (arrGroupVectors != null) {
                  if (ModuleDebugLevel.webDashboardLogs > 2)
                    Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " Vector List Size = " + arrGroupVectors.length);

                  for (int i = 0; i < arrGroupVectors.length; i++) {
                    if (ModuleDebugLevel.webDashboardLogs > 2)
                      Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " Element Match = " + graphNames.isVectorMachesPattern(arrGroupVectors[i], selectedGraphPatttern));
                    if (graphNames.isVectorMachesPattern(arrGroupVectors[i], selectedGraphPatttern)) {
                      arrGraphVectors.add(arrGroupVectors[i]);
                      if (ModuleDebugLevel.webDashboardLogs > 2)
                        Log.debugLogAlways(className, "getGraphUniqueKeyDTOForSelectedPanel", "", "", " add new element in arrGraphVectors = " + arrGroupVectors[i]);
                    }
                  }
                }
                arrTopMenuPlusSubMenu = generateGroupDDRMenu(graphNames, arrGraphVectors, groupId, mapGraphId, hmDDRGroupMenu, selectedGraph, isOverallExist, pageDashboard);
              }

            } else {
              arrTopMenuPlusSubMenu = generateGroupDDRMenu(graphNames, arrGraphVectors, groupId, mapGraphId, hmDDRGroupMenu, selectedGraph, false, pageDashboard);
            }
            //arrTopMenuPlusSubMenu will be null in case of error or Exception
            if (arrTopMenuPlusSubMenu != null && arrTopMenuPlusSubMenu.size() != 0) {

              // Results from every group and graph are joined into the first non-empty list.
              if (drillDownMenuDTO.getdDRMenuAndSubMenuDTO() == null) {
                drillDownMenuDTO.setdDRMenuAndSubMenuDTO(arrTopMenuPlusSubMenu);
              } else {
                drillDownMenuDTO.getdDRMenuAndSubMenuDTO().addAll(arrTopMenuPlusSubMenu);
              }
            } else {
              Log.errorLog(className, "getDrillDownMenu", "", "", "Error in generating graph DDR Menu for GroupId = " + groupId + ", graphId = " + mapGraphId);
            }
          }
        }
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.stackTraceLog(className, "getDrillDownMenu", "", "", "Execption - ", ex);
      // Menus gathered before the exception stay on the DTO next to the 403 code.
      drillDownMenuDTO.setErrorCode(403);
    }
    return drillDownMenuDTO;
  }

  /**
   * Removes spaces around the dash-separated parts of a GGV string by splitting on '-', trimming
   * each part and rejoining with '-'. E.g. "10 - 3 - T1 > S1" gives "10-3-T1 > S1", since spaces
   * inside a part stay. If splitting throws, the input comes back unchanged.
   */
  public String replaceSpaceFromGGV(String ggv) {
  	
  	String newGGV = ggv;
  	try {
  		String[] ggvParts = rptUtilsBean.split(newGGV,"-");
  		if(ggvParts != null) {
  			// Null parts are skipped, so they add no dash to the result.
  			for(int j = 0 ; j < ggvParts.length; j++) {
  				if(ggvParts[j] != null) {
  					ggvParts[j] = ggvParts[j].trim();
  					// The first part starts the result; every later part is joined with one dash.
  					if(j == 0) {
  						newGGV = ggvParts[j];
  					}else {
  						newGGV = newGGV + "-" + ggvParts[j];
  					}
  				}
  			}
  		}
  	}catch (Exception e) {
  		e.printStackTrace();
		
	}
  	return newGGV;
	}
  
  /**
   * Standalone entry point that parses the configuration file under the work path and discards the
   * result. The RUM mode check reads the static dashboard first, so without one set up the parse
   * ends in the logged null return.
   */
  public static void main(String[] args) {
    WebDashboardDrillDown drillDownMain = new WebDashboardDrillDown();
    File DDRConfig = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/" + drillDownMain.dDRConfFileName);
    drillDownMain.getDDRGroupMenuByConfiguration(DDRConfig);
  }

}
