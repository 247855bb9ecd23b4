/*
 * Reads, lists, saves and deletes web-dashboard layout JSON files under the work path's
 * webapps/sys/webdashboard/layouts tree, turning them into DashboardLayoutDTO objects through
 * Gson's tree parser, and also loads category and rank-score JSON settings, a version string from
 * a backend command and request DTOs from REST query parameters. getDashobardLayout and
 * getDashboardLayoutForGKPI resolve a numeric layout id to a file name. They first try favorite
 * name plus id, then the layoutId stored inside each file, searching system before custom, and
 * isInLayoutDir confines the final path. updateORCreateLayout names saved files as favorite name
 * plus a hash id, which is exactly the shape getLayoutNameFromFavAndId later searches for. Apart
 * from two static fields nothing is kept between calls, and failures are logged and turned into
 * null, numeric status codes or a JSON error body.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.AboutProductDTO;
import com.dorrerio.gui.server.webdashboard.dto.CategoryGraphInfoDTO;
import com.dorrerio.gui.server.webdashboard.dto.CategoryGraphThresholdInfoDTO;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.DashboardWidgetDTO;
import com.dorrerio.gui.server.webdashboard.dto.LayoutTypeDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.RankAndScoreStatsDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.webdashboard.favorite.core.DashboardWidget;
import com.dorrerio.webdashboard.favorite.core.DataWidget;
import com.dorrerio.webdashboard.favorite.core.DataWidgetSeverityDef;
import com.dorrerio.webdashboard.favorite.core.FileImportWidget;
import com.dorrerio.webdashboard.favorite.core.HealthWidget;
import com.dorrerio.webdashboard.favorite.core.HealthWidgetRuleInfo;
import com.dorrerio.webdashboard.favorite.core.HealthWidgetSeverityDef;
import com.dorrerio.webdashboard.favorite.core.ImageWidget;
import com.dorrerio.webdashboard.favorite.core.TableWidget;
import com.dorrerio.webdashboard.favorite.core.TableWidgetColumnDef;
import com.dorrerio.webdashboard.favorite.core.TextWidget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;

/**
 * Holds only static methods and two static fields, so there is no per-call state to reset; most
 * public methods catch their own exceptions and report failure as null, a numeric status code or a
 * JSON error body rather than throwing to the caller.
 */
public class JsonUtils 
{
  /**
   * Passed as the class tag in each Log call below, so log lines from all these methods can be
   * filtered by one name.
   */
  private static String className = "JsonUtils";
  
  /**
   * Finds the .layout file in layouts/<folderName> whose stored layoutId property equals layoutId
   * and returns its bare file name without a folder prefix, or null when nothing matches or the
   * directory cannot be read. Unlike getLayoutNameFromFavAndId it opens and parses candidate files
   * one by one until a match, so its cost grows with the number of layouts; getDashobardLayout
   * calls it only after the cheaper name-based search has failed.
   */
  public static String getLayoutNameByLayoutId(int layoutId,String folderName)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getLayoutNameByLayoutId", "", "", "layoutId = " + layoutId);
      
      long startTime =  System.currentTimeMillis();
      
      // In this file the callers pass only "system" or "custom" as folderName, and the value is
      // appended to the path unchanged.
      String LAYOUT_DIR_PATH = Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/" + folderName + "/";
      
      // When the directory is missing or unreadable, listFiles returns null and Arrays.asList
      // throws, so that case ends in the catch block, which also returns null; the size test
      // covers an existing but empty directory.
      List<File> listOfLayout = Arrays.asList(new File(LAYOUT_DIR_PATH).listFiles(layoutFilter));
      
      if(listOfLayout == null || listOfLayout.size() == 0)
      {
        Log.errorLog(className, "listAllSessionDirs", "", "", "layout not available in following path. Path = " + LAYOUT_DIR_PATH);
        return null;
      }
      
      String layoutName = null;
      int searchCount = 0;
    
      //Searching for the layout whose layoutId matches the passed layoutId
      for(File layout : listOfLayout)
      {
        // Empty files, unparsable files and files without a layoutId property all come back as -1,
        // so a request for layoutId -1 matches the first such file in listing order.
        int fetchedLayoutId = getLayoutIdFromLayoutFile(layout);
        searchCount++;
       
        if(fetchedLayoutId == layoutId)
        {
          layoutName = layout.getName();
          // The first match wins; File.listFiles promises no particular order, so if two files
          // store the same layoutId, which one is returned is not fixed.
          break;
        }
      }
      long endTime =  System.currentTimeMillis();

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getLayoutNameByLayoutId", "", "", "Time taken to get layout id : "+ (endTime-startTime)+ " (ms) after searching " + searchCount + " files in : " +folderName + " Directory");
      
      return layoutName;        
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getLayoutNameByLayoutId", "", "", "Exception - ", e); 
      return null;
    }
  }
  
  /* Searches the layout directory for the layout file named favName + layoutId
   * and returns its file name, or null if none matches.
   * */
  public static String getLayoutNameFromFavAndId(int layoutId,String folderName,String favName)
  {
    // Only file names are compared and no file is opened, which is why getDashobardLayout tries
    // this search first. Example: favName "QA_SystemHealth" with layoutId 221111111 matches the
    // file "QA_SystemHealth221111111.layout".
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getLayoutNameFromFavAndId", "", "", "layoutId = " + layoutId);
      
      long startTime =  System.currentTimeMillis();
      
      String LAYOUT_DIR_PATH = Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/" + folderName + "/";
      
      List<File> listOfLayout = Arrays.asList(new File(LAYOUT_DIR_PATH).listFiles(layoutFilter));
      
      if(listOfLayout == null || listOfLayout.size() == 0)
      {
        Log.errorLog(className, "getLayoutNameFromFavAndId", "", "", "layout not available in following path. Path = " + LAYOUT_DIR_PATH);
        return null;
      }
      
      String layoutName = null;
      int searchCount = 0;
    
      // With a null favName the loop is skipped and null is returned, which sends
      // getDashobardLayout on to the layoutId-based search.
      if(favName != null)
      {
        for(File layout : listOfLayout)
        {
          searchCount++;
          
          // The compared key is favName followed by layoutId in decimal, with a negative id
          // keeping its minus sign: favName "Sales" with layoutId -42 matches only
          // "Sales-42.layout". Matching is exact and case-sensitive.
          String fetchedfavName = layout.getName();
          // replace strips every ".layout" occurrence in the name, not only the suffix; the
          // listing filter already guarantees the name ends with it.
          fetchedfavName =fetchedfavName.replace(".layout", "");
          if(fetchedfavName.equals(favName+layoutId)) // we are saving layoutName with favpath hashcode also.
          {
            layoutName = layout.getName();
            break;
          }
        }
      }
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getLayoutNameFromFavAndId", "", "", "favName =" + favName + ", layoutName =" + layoutName);
       
      long endTime =  System.currentTimeMillis();

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getLayoutNameFromFavAndId", "", "", "Time taken to get layout id for favorite : " + favName + " is : "+ (endTime-startTime)+ " (ms) after searching " + searchCount + " files in : " +folderName + " Directory."+"  LayoutName we got in this method ="+layoutName);
      
      return layoutName;        
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getLayoutNameFromFavAndId", "", "", "Exception - ", e); 
      return null;
    }
  }
  
  //Used in getLayoutNameByLayoutId method to get layoutId 
  public static int getLayoutIdFromLayoutFile(File layoutFile)
  {
    // Returns -1 for an empty file, for content whose top level is not a JSON object, for a
    // missing layoutId property and for any read or parse error. File.length() is 0 for a file
    // that does not exist, so a vanished file is reported as empty here too.
    if(layoutFile == null || layoutFile.length() == 0)
    {
      Log.errorLog(className, "getLayoutIdFromLayoutFile", "", "", "Layout File name = " + layoutFile.getName() + " at path = " + layoutFile + " is empty.");
      return -1;
    }
    
    try(FileReader fileReader = new FileReader(layoutFile))
    {
      JsonParser parser = new JsonParser();
      // The cast throws ClassCastException when the file holds an array or a bare value, and the
      // catch below turns that into -1.
      JsonObject dashobardLayoutJSONObj = (JsonObject) parser.parse(fileReader);
      
      // getAsInt accepts a numeric string, so "12" reads as 12, but throws on non-numeric text,
      // which also lands in the catch and yields -1.
      if(dashobardLayoutJSONObj.get("layoutId") != null)
        return dashobardLayoutJSONObj.get ("layoutId").getAsInt();
      
      else
        return -1;
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getLayoutIdFromLayoutFile", "", "", "Exception - ", e);  
      return -1;
    }
  }
  
  /**
   * Shared by both name-based lookups. It keeps only names ending in ".layout" and matches
   * case-sensitively, whereas getLayoutList lower-cases names first, so a file "A.LAYOUT" is
   * listed there but never searched here.
   */
  static FileFilter layoutFilter = new FileFilter() 
  {
    public boolean accept(File pathname) 
    {
      if (pathname.getName().endsWith(".layout")) 
      {
          return true;
      } 
      else 
      {
          return false;
      }
    }
  };

  //Checks that the given file lies within the layout directory
  private static boolean isInLayoutDir(File file)
  {
    // Used by the methods that build a file path from a caller-supplied layout name; any I/O error
    // while resolving paths returns false, so the caller refuses the path.
    try
    {
      // getCanonicalPath resolves ".." segments and symbolic links, so a name such as
      // "system/../../other.json" is judged by where it really points, not by how it is spelled.
      String baseDir = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layouts").getCanonicalPath();
      // Appending the separator demands a path strictly inside the directory: the layouts
      // directory itself fails, and a sibling such as layoutsOld does not pass merely by sharing
      // the prefix.
      return file.getCanonicalPath().startsWith(baseDir + File.separator);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "isInLayoutDir", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Runs the backend command nsu_get_version through CmdExec and turns the first output line into
   * a product-labelled version string. Returns a DTO without version info when the command gives
   * no result or the first line lacks the expected prefix, and null when an exception occurs, for
   * example from an empty result list or a null productName.
   */
  public static AboutProductDTO getVersionData(String serverIp, String productName)
  {
    try
    {
      System.currentTimeMillis();
      AboutProductDTO dto = new AboutProductDTO();

      String backendCmdName = "nsu_get_version";
      String encTestRunInfo = "";

      Vector<String> vectRunFaileds = new CmdExec().getResultByCommand(backendCmdName, encTestRunInfo, 0, serverIp, null, "");

      // A null result only logs an error; the DTO is still returned with versionInfo unset.
      if (vectRunFaileds == null) 
         Log.errorLog(className, "AboutProductDto", "", "", "System Error, can not check the test run status. test run num");              
      
      else 
      {   
        // Only the first output line is examined, and it is trimmed first, so leading blanks in
        // the command output do not defeat the prefix test.
        if (vectRunFaileds.get(0).toString().trim().startsWith("NetStorm:Version"))
        {
          // The prefix tested above is 16 characters long, so substring(16) keeps exactly what
          // follows it: a first line made of the prefix followed by " abc" gives " abc", with its
          // leading space.
          String version_str = vectRunFaileds.get(0).toString().trim().substring(16);
          
          
          // productName must equal one of these lower-case keys exactly; any other value,
          // including a different letter case, falls to the final default label, and a null
          // productName throws so the method returns null.
          if(productName.equals("nvsm"))
            dto.setVersionInfo(" NVSM: "+ version_str);
          else if(productName.equals("netdiagnostics"))
            dto.setVersionInfo(" NetDiagnostics: "+ version_str);
          else if(productName.equals("netcloud"))
            dto.setVersionInfo(" NetCloud: "+ version_str);
          else if(productName.equals("netvision"))
            dto.setVersionInfo(" NetVision: "+ version_str);
          else if(productName.equals("netocean"))
            dto.setVersionInfo(" NetOcean: "+ version_str);
          else if(productName.equals("netfunction"))
            dto.setVersionInfo(" NetFunction: "+ version_str);
          else
            dto.setVersionInfo(" NetStorm: "+ version_str);
        }
      }

      return dto;
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getVersionData", "", "", "Exception - ", e);
    }
    return null;
  }
  
  /**
   * Overload with no favorite name, so the name-based search in getLayoutNameFromFavAndId returns
   * null at once and only the stored-layoutId search can resolve the id.
   */
  public static DashboardLayoutDTO getDashobardLayout (String layoutName, String layoutIdFromWebDashboard)
  {
    return getDashobardLayout(layoutName, layoutIdFromWebDashboard, null);
  }
  
  /**
   * Loads one layout file into a DashboardLayoutDTO. When layoutIdFromWebDashboard is a usable
   * number, the file is looked up from it and replaces layoutName; otherwise layoutName is taken
   * as a path relative to the layouts directory. Structural problems such as a missing columns
   * value, no panel layout object, no widgets array or a wrongly typed value throw inside the try,
   * and the method returns null, so callers must treat null as layout unavailable.
   */
  public static DashboardLayoutDTO getDashobardLayout (String layoutName, String layoutIdFromWebDashboard, String favName)
  {
    try
    {
      String layotuNameActual = null;
     
      // The id is used only when it is non-empty, not "NA" and accepted by
      // PartitionInfoUtils.isNumeric; any other value leaves layoutName as the caller passed it.
      if(layoutIdFromWebDashboard != null && layoutIdFromWebDashboard.length() != 0 && !layoutIdFromWebDashboard.isEmpty() && !layoutIdFromWebDashboard.equals("NA") && PartitionInfoUtils.isNumeric(layoutIdFromWebDashboard))
      {      
        // Resolution order: favorite name plus id in system, then in custom, then stored layoutId
        // in system, then in custom. The first hit ends the chain because each later step runs
        // only while layotuNameActual is still null.
        layotuNameActual = getLayoutNameFromFavAndId(Integer.parseInt(layoutIdFromWebDashboard), "system",favName);

        if(layotuNameActual == null)
        {  // Not found in system directory, try custom directory
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getDashobardLayout", "", "", "getting layout name null from getLayoutNameFromFavAndId method for system directory.");
         
          layotuNameActual = getLayoutNameFromFavAndId(Integer.parseInt(layoutIdFromWebDashboard), "custom",favName);
          if(layotuNameActual != null)
          {
            layotuNameActual = "custom" + "/" + layotuNameActual;
          }
        }
        else // Case when layout name is matched it means its system layout
        {
          // The folder is prefixed because the file path below is built relative to the layouts
          // directory, e.g. "system/QA_SystemHealth221111111.layout".
          layotuNameActual = "system" + "/" + layotuNameActual;
        }
        
        if(layotuNameActual == null)
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getDashobardLayout", "", "", "getting layout name null from getLayoutNameFromFavAndId method for system and custom directory.Going to parse JSON from system directory.");

          // Case when layout name is not matched favname layoutid
          layotuNameActual = getLayoutNameByLayoutId(Integer.parseInt(layoutIdFromWebDashboard), "system");
          if(layotuNameActual != null)
            layotuNameActual = "system" + "/" + layotuNameActual;
        }
          
        if(layotuNameActual == null)
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getDashobardLayout", "", "", "getting layout name null from parsing JSON file in System directory.So parsing Custom Directory layouts.");

          layotuNameActual = getLayoutNameByLayoutId(Integer.parseInt(layoutIdFromWebDashboard), "custom");
          if(layotuNameActual != null)
            layotuNameActual = "custom" + "/" + layotuNameActual;
        }
          
        // If every search failed, the caller's layoutName is kept, so a fallback name still loads
        // for ids that map to no file.
        if(layotuNameActual != null)
          layoutName = layotuNameActual;
        
        Log.debugLog(className, "getDashobardLayout", "", "", "layoutFileName = " + layoutName);
      }
      
      String WEB_DASHBOARD_LAYOUT_FILE = Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/" + layoutName;
      
      // This check runs after id resolution, so resolved names and caller-supplied names pass the
      // same containment test before any file is opened.
      if(!isInLayoutDir(new File(WEB_DASHBOARD_LAYOUT_FILE)))
      {
        Log.errorLog(className, "getDashobardLayout", "", "", "Layout path is outside layout directory. Path = " + WEB_DASHBOARD_LAYOUT_FILE);
        return null;
      }
      
      // Existence is tested only after containment, so a missing-file message is logged just for
      // paths inside the layouts tree.
      if(!new File(WEB_DASHBOARD_LAYOUT_FILE).exists())
      {
        Log.errorLog(className, "getDashobardLayout", "", "", "JSON Favorite " + layoutName + " not exist in path = " + WEB_DASHBOARD_LAYOUT_FILE);
        return null;
      }
          
      DashboardLayoutDTO dashboardLayoutDTO = new DashboardLayoutDTO ();

      JsonObject dashobardLayoutJSONObj = null;

      // Read and parse failures, including a top level that is not an object, are caught here and
      // return null with a layout-specific message instead of reaching the generic catch at the
      // end.
      try(FileReader fileReader = new FileReader(WEB_DASHBOARD_LAYOUT_FILE); )
      {
        JsonParser parser = new JsonParser();
        
        dashobardLayoutJSONObj = (JsonObject) parser.parse(fileReader);
      }
      catch (Exception e) 
      {
        Log.errorLog(className, "getDashobardLayout", "", "", "Layout not found for layout file = " + WEB_DASHBOARD_LAYOUT_FILE);  
        return null;
      }
      
      if(dashobardLayoutJSONObj == null)
      {
        Log.errorLog(className, "getDashobardLayout", "", "", "Layout data not found for layout file = " + WEB_DASHBOARD_LAYOUT_FILE);
        return null;
      }
    
      dashboardLayoutDTO.setLayoutJSONName(layoutName);
      // columns is the one top-level field read without a presence check; a file without it throws
      // and the method returns null.
      dashboardLayoutDTO.setColumns(dashobardLayoutJSONObj.get ("columns").getAsInt());
      
      if(dashobardLayoutJSONObj.get("layoutId") != null)
        dashboardLayoutDTO.setLayoutId(dashobardLayoutJSONObj.get ("layoutId").getAsInt());
      if(dashobardLayoutJSONObj.get("rowHeight") != null)
        dashboardLayoutDTO.setRowHeight(dashobardLayoutJSONObj.get ("rowHeight").getAsInt());
      
      if(dashobardLayoutJSONObj.get("fitToScreen") != null)
        dashboardLayoutDTO.setFitToScreen(dashobardLayoutJSONObj.get ("fitToScreen").getAsBoolean());
      
      JsonArray marginLayout = null;
      if(dashobardLayoutJSONObj.getAsJsonArray("margins") != null)
        marginLayout = dashobardLayoutJSONObj.getAsJsonArray("margins");
      
      // margins is read as [column margin, row margin]; with fewer than two entries neither setter
      // is called. Example: [10, 5] gives colMargin 10 and rowMargin 5.
      if(marginLayout != null &&  marginLayout.size() >= 2)
      {
        dashboardLayoutDTO.setColMargin(marginLayout.get(0).getAsInt());
        dashboardLayoutDTO.setRowMargin(marginLayout.get(1).getAsInt()); 
      }
      else
        Log.errorLog(className, "getDashobardLayout", "", "", "marginLayout is null");
      
      PanelLayoutDTO panelLayoutDTO = new PanelLayoutDTO();
      JsonObject panelLayoutJSONObj = null;
      
      // Two key spellings are accepted for the panel block, with panelLayout taking precedence; if
      // neither exists panelLayoutJSONObj stays null, the next access throws, and the method
      // returns null.
      if(dashobardLayoutJSONObj.get("panelLayout") != null)
        panelLayoutJSONObj = dashobardLayoutJSONObj.getAsJsonObject("panelLayout");  
      else if(dashobardLayoutJSONObj.get("panelLayoutDTO") != null)
        panelLayoutJSONObj = dashobardLayoutJSONObj.getAsJsonObject("panelLayoutDTO");
      
      // When both id and layoutId are present, id wins; name likewise wins over layoutName below.
      if(panelLayoutJSONObj.get("id") != null) // Few layouts have this instead
        panelLayoutDTO.setLayoutId(panelLayoutJSONObj.get("id").getAsInt());
      else if(panelLayoutJSONObj.get("layoutId") != null)
        panelLayoutDTO.setLayoutId(panelLayoutJSONObj.get("layoutId").getAsInt());

      if(panelLayoutJSONObj.get("name") != null) // Few layouts have this instead
        panelLayoutDTO.setLayoutName(panelLayoutJSONObj.get("name").getAsString());
      else if(panelLayoutJSONObj.get("layoutName") != null) 
        panelLayoutDTO.setLayoutName(panelLayoutJSONObj.get("layoutName").getAsString());
      
      // widgets is required: a missing array throws here, while an empty array produces a layout
      // with zero widgets.
      JsonArray widgetLayout = panelLayoutJSONObj.getAsJsonArray("widgets");

      DashboardWidget[] dashboardWidgetDTO = new DashboardWidget[widgetLayout.size()];
    
      // Entry i of the JSON array becomes element i of the result, so widget order in the file is
      // preserved; an entry that is not a JSON object makes the whole load fail.
      for(int panel = 0; panel < widgetLayout.size(); panel++)
      {
        JsonObject widgetJSON = widgetLayout.get(panel).getAsJsonObject();
        
        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "getDashobardLayout", "", "", "Panel = " + panel + ", widgetJSON = " + widgetJSON.toString());
        
        // Every common property is optional; an absent key leaves the DashboardWidget field as its
        // constructor set it.
        dashboardWidgetDTO[panel] = new DashboardWidget();
        if(widgetJSON.get("col") != null)
          dashboardWidgetDTO[panel].setCol(widgetJSON.get("col").getAsInt());
        if(widgetJSON.get("row") != null)
          dashboardWidgetDTO[panel].setRow(widgetJSON.get("row").getAsInt());
        if(widgetJSON.get("sizeY") != null)
          dashboardWidgetDTO[panel].setSizeY(widgetJSON.get("sizeY").getAsInt());
        if(widgetJSON.get("sizeX") != null)
          dashboardWidgetDTO[panel].setSizeX(widgetJSON.get("sizeX").getAsInt());
        if(widgetJSON.get("widgetId") != null)
          dashboardWidgetDTO[panel].setWidgetId(widgetJSON.get("widgetId").getAsInt());
        // widgetType chooses at most one of the type-specific branches below. It is compared after
        // a cast to byte, so only values within the byte range can equal the DashboardWidgetDTO
        // constants unchanged; a stored 300, for instance, narrows to 44.
        if(widgetJSON.get("widgetType") != null)
          dashboardWidgetDTO[panel].setWidgetType(widgetJSON.get("widgetType").getAsInt()); //set int value for widget type then use there in dashboard
        if(widgetJSON.get("backgroundColor") != null)
          dashboardWidgetDTO[panel].setBackgroundColor(widgetJSON.get("backgroundColor").getAsString());
        if(widgetJSON.get("iconColor") != null)
          dashboardWidgetDTO[panel].setIconColor(widgetJSON.get("iconColor").getAsString());
        if(widgetJSON.get("iconSelected") != null)
          dashboardWidgetDTO[panel].setIconSelected(widgetJSON.get("iconSelected").getAsBoolean());
        if(widgetJSON.get("displayWidgetFontFamily") != null)
          dashboardWidgetDTO[panel].setDisplayWidgetFontFamily(widgetJSON.get("displayWidgetFontFamily").getAsString());
        if(widgetJSON.get("displayWidgetFontColor") != null)
          dashboardWidgetDTO[panel].setDisplayWidgetFontColor(widgetJSON.get("displayWidgetFontColor").getAsString());
        if(widgetJSON.get("bold") != null)
          dashboardWidgetDTO[panel].setBold(widgetJSON.get("bold").getAsBoolean());
        if(widgetJSON.get("italic") != null)
          dashboardWidgetDTO[panel].setItalic(widgetJSON.get("italic").getAsBoolean());
        if(widgetJSON.get("underline") != null)
          dashboardWidgetDTO[panel].setUnderline(widgetJSON.get("underline").getAsBoolean());
        if(widgetJSON.get("xAxis") != null)
          dashboardWidgetDTO[panel].setxAxis(widgetJSON.get("xAxis").getAsBoolean());
        if(widgetJSON.get("gridLineWidth") != null)
          dashboardWidgetDTO[panel].setGridLineWidth(widgetJSON.get("gridLineWidth").getAsFloat());
        //add json to widget from widget dto
        if(DashboardWidgetDTO.TABULER_TYPE_WIDGET == (byte)dashboardWidgetDTO[panel].getWidgetType())
        {
          // Table widgets always get a TableWidget attached, even when gridOptions is absent and
          // it stays unconfigured; the data, health, text, image and file-import branches attach
          // their object only when their JSON block exists.
          TableWidget tableWidgetDTO = new TableWidget();
          
          JsonObject tableWidgetDTOJSONObj = null;
          
          if(widgetJSON.get("gridOptions") != null)
            tableWidgetDTOJSONObj = widgetJSON.get("gridOptions").getAsJsonObject();
          if(tableWidgetDTOJSONObj != null)
          {
            if(tableWidgetDTOJSONObj.get("enableSorting") != null)
              tableWidgetDTO.setEnableSorting(tableWidgetDTOJSONObj.get ("enableSorting").getAsBoolean());
            if(tableWidgetDTOJSONObj.get("enableColumnResizing") != null)
              tableWidgetDTO.setEnableColumnResizing(tableWidgetDTOJSONObj.get ("enableColumnResizing").getAsBoolean());
            if(tableWidgetDTOJSONObj.get("enableFiltering") != null)
              tableWidgetDTO.setEnableFiltering(tableWidgetDTOJSONObj.get ("enableFiltering").getAsBoolean());
            if(tableWidgetDTOJSONObj.get("enableGridMenu") != null)
              tableWidgetDTO.setEnableGridMenu(tableWidgetDTOJSONObj.get ("enableGridMenu").getAsBoolean());
            if(tableWidgetDTOJSONObj.get("showGridFooter") != null)
              tableWidgetDTO.setShowGridFooter(tableWidgetDTOJSONObj.get ("showGridFooter").getAsBoolean());
            if(tableWidgetDTOJSONObj.get("showColumnFooter") != null)
              tableWidgetDTO.setShowColumnFooter(tableWidgetDTOJSONObj.get ("showColumnFooter").getAsBoolean());
            if(tableWidgetDTOJSONObj.get("fastWatch") != null)
              tableWidgetDTO.setFastWatch(tableWidgetDTOJSONObj.get ("fastWatch").getAsBoolean());
            if(tableWidgetDTOJSONObj.get("rowHeight") != null)
              tableWidgetDTO.setRowHeight(tableWidgetDTOJSONObj.get ("rowHeight").getAsInt());
            if(tableWidgetDTOJSONObj.get("tableHeight") != null)
              tableWidgetDTO.setTableHeight(tableWidgetDTOJSONObj.get ("tableHeight").getAsInt());
            if(tableWidgetDTOJSONObj.get("tableType") != null)
              tableWidgetDTO.setTableType(tableWidgetDTOJSONObj.get ("tableType").getAsString());
            
            
            // Column definitions are copied in file order, so the table shows columns in the order
            // the layout lists them.
            if(tableWidgetDTOJSONObj.get("columnDefs") != null)
            {
              JsonArray arrTableWidgetColDefObj = tableWidgetDTOJSONObj.get("columnDefs").getAsJsonArray();
              
              TableWidgetColumnDef[]  arrTableWidgetColDef = new TableWidgetColumnDef[arrTableWidgetColDefObj.size()];
    
              for(int i = 0; i < arrTableWidgetColDefObj.size(); i++)
              {
                JsonObject columnDefsJSON = arrTableWidgetColDefObj.get(i).getAsJsonObject();
                
                TableWidgetColumnDef tableWidgetColumnDefDTO = new TableWidgetColumnDef();
                
                if(columnDefsJSON.get("field") != null)
                  tableWidgetColumnDefDTO.setField(columnDefsJSON.get ("field").getAsString());
                if(columnDefsJSON.get("minWidth") != null)
                  tableWidgetColumnDefDTO.setMinWidth(columnDefsJSON.get ("minWidth").getAsString());
                if(columnDefsJSON.get("width") != null)
                  tableWidgetColumnDefDTO.setWidth(columnDefsJSON.get ("width").getAsString());
                if(columnDefsJSON.get("dataAttrName") != null)
                  tableWidgetColumnDefDTO.setDataAttrName(columnDefsJSON.get ("dataAttrName").getAsString());
                if(columnDefsJSON.get("headerCellClass") != null)
                  tableWidgetColumnDefDTO.setHeaderCellClass(columnDefsJSON.get ("headerCellClass").getAsString());
                if(columnDefsJSON.get("cellClass") != null)
                  tableWidgetColumnDefDTO.setCellClass(columnDefsJSON.get ("cellClass").getAsString());
                // displayName falls back to field; a column with neither key throws on the
                // fallback and the whole layout load returns null.
                if(columnDefsJSON.get("displayName") != null)
                  tableWidgetColumnDefDTO.setDisplayName(columnDefsJSON.get ("displayName").getAsString());
                else
                  tableWidgetColumnDefDTO.setDisplayName(columnDefsJSON.get ("field").getAsString());
                arrTableWidgetColDef[i] = tableWidgetColumnDefDTO;
              }
              
              tableWidgetDTO.setArrTableWidgetColumnDef(arrTableWidgetColDef);
            }
            else //Case added a default row
            {
              // Applied only when gridOptions exists but has no columnDefs: a fixed three-column
              // table of graph name, average and sample count, split 50%, 25% and 25% with minimum
              // widths 200, 70 and 70. With no gridOptions at all, no column definitions are set.
              TableWidgetColumnDef[]  arrTableWidgetColDef = new TableWidgetColumnDef[3];
              
              TableWidgetColumnDef graphName = new TableWidgetColumnDef();
              graphName.setDataAttrName("graphName");
              graphName.setField("Graph Name");
              graphName.setMinWidth("200");
              graphName.setWidth("50%");
              
              TableWidgetColumnDef avg = new TableWidgetColumnDef();
              avg.setDataAttrName("avg");
              avg.setField("Average");
              avg.setMinWidth("70");
              avg.setWidth("25%");
              
              TableWidgetColumnDef sampleCount = new TableWidgetColumnDef();
              sampleCount.setDataAttrName("sampleCount");
              sampleCount.setField("Samples");
              sampleCount.setMinWidth("70");
              sampleCount.setWidth("25%");
              
              arrTableWidgetColDef[0] = graphName;
              arrTableWidgetColDef[1] = avg;
              arrTableWidgetColDef[2] = sampleCount;
              
              tableWidgetDTO.setArrTableWidgetColumnDef(arrTableWidgetColDef);
            }
          }
          dashboardWidgetDTO[panel].setTableWidget(tableWidgetDTO);
        }
        else if (DashboardWidgetDTO.DATA_ONLY_TYPE_WIDGET == (byte)dashboardWidgetDTO[panel].getWidgetType())
        {
          DataWidget dataWidgetDTO = new DataWidget();
          JsonObject dataWidgetJSONObj = null;
          DataWidgetSeverityDef dataWidgetSeverityDefDTO = new DataWidgetSeverityDef();
          JsonObject dataWidgetSeverityJSONObj = null;
          
          // dataWidget holds the value-display settings; without it no DataWidget is attached to
          // this panel.
          if(widgetJSON.get("dataWidget") != null)
            dataWidgetJSONObj = widgetJSON.get("dataWidget").getAsJsonObject();
          if(dataWidgetJSONObj != null)
          {
            if(dataWidgetJSONObj.get("dataAttrName") != null)
              dataWidgetDTO.setDataAttrName(dataWidgetJSONObj.get ("dataAttrName").getAsString());
            
            if(dataWidgetJSONObj.get("dataDisplayName") != null)
              dataWidgetDTO.setDataDisplayName(dataWidgetJSONObj.get ("dataDisplayName").getAsString());
            if(dataWidgetJSONObj.get("dataImgName") != null)
              dataWidgetDTO.setDataImgName(dataWidgetJSONObj.get ("dataImgName").getAsString());
            if(dataWidgetJSONObj.get("bgColor") != null)
              dataWidgetDTO.setBgColor(dataWidgetJSONObj.get ("bgColor").getAsString());
            if(dataWidgetJSONObj.get("fontColor") != null)
              dataWidgetDTO.setFontColor(dataWidgetJSONObj.get ("fontColor").getAsString());
            if(dataWidgetJSONObj.get("prefix") != null)
              dataWidgetDTO.setPrefix(dataWidgetJSONObj.get ("prefix").getAsString());
            
            if(dataWidgetJSONObj.get("suffix") != null)
              dataWidgetDTO.setSuffix(dataWidgetJSONObj.get ("suffix").getAsString());
            if(dataWidgetJSONObj.get("showIcon") != null)
              dataWidgetDTO.setShowIcon(dataWidgetJSONObj.get ("showIcon").getAsBoolean());
            if(dataWidgetJSONObj.get("showTitleBar") != null)
              dataWidgetDTO.setShowTitleBar(dataWidgetJSONObj.get ("showTitleBar").getAsBoolean());
            if(dataWidgetJSONObj.get("textFontColor") != null)
              dataWidgetDTO.setTextFontColor(dataWidgetJSONObj.get ("textFontColor").getAsString());
            if(dataWidgetJSONObj.get("displayFontSize") != null)
              dataWidgetDTO.setDisplayFontSize(dataWidgetJSONObj.get ("displayFontSize").getAsString());


            if(dataWidgetJSONObj.get("valueFontSize") != null)
              dataWidgetDTO.setValueFontSize(dataWidgetJSONObj.get ("valueFontSize").getAsString());
            if(dataWidgetJSONObj.get("displayFontFamily") != null)
              dataWidgetDTO.setDisplayFontFamily(dataWidgetJSONObj.get ("displayFontFamily").getAsString());
            if(dataWidgetJSONObj.get("valueFontFamily") != null)
              dataWidgetDTO.setValueFontFamily(dataWidgetJSONObj.get ("valueFontFamily").getAsString());
            if(dataWidgetJSONObj.get("valueFontFamily") != null)
              dataWidgetDTO.setValueFontFamily(dataWidgetJSONObj.get ("valueFontFamily").getAsString());
            if(dataWidgetJSONObj.get("valueFontColor") != null)
              dataWidgetDTO.setFontColor(dataWidgetJSONObj.get ("valueFontColor").getAsString());
            if(dataWidgetJSONObj.get("decimalConverter") != null)
              dataWidgetDTO.setDecimalConverter(dataWidgetJSONObj.get ("decimalConverter").getAsString());
            
            if(dataWidgetJSONObj.get("dataWidgetSeverityDef") != null)
              dataWidgetSeverityJSONObj = dataWidgetJSONObj.get("dataWidgetSeverityDef").getAsJsonObject();
            
            if(dataWidgetSeverityJSONObj != null)
            {
              if(dataWidgetSeverityJSONObj.get("criticalMSRString") != null)
                dataWidgetSeverityDefDTO.setCriticalMSRString(dataWidgetSeverityJSONObj.get ("criticalMSRString").getAsString());
              if(dataWidgetSeverityJSONObj.get("criticalValue") != null)
                dataWidgetSeverityDefDTO.setCriticalValue(dataWidgetSeverityJSONObj.get ("criticalValue").getAsDouble());
              if(dataWidgetSeverityJSONObj.get("majorMSRString") != null)
                dataWidgetSeverityDefDTO.setMajorMSRString(dataWidgetSeverityJSONObj.get ("majorMSRString").getAsString());
              if(dataWidgetSeverityJSONObj.get("majorValue") != null)
                dataWidgetSeverityDefDTO.setMajorValue(dataWidgetSeverityJSONObj.get ("majorValue").getAsDouble());
              if(dataWidgetSeverityJSONObj.get("colorChecked") != null)
                dataWidgetSeverityDefDTO.setColorChecked(dataWidgetSeverityJSONObj.get ("colorChecked").getAsBoolean());
              if(dataWidgetSeverityJSONObj.get("severityColor") != null)
                dataWidgetSeverityDefDTO.setSeverityColor(dataWidgetSeverityJSONObj.get ("severityColor").getAsString());

              // Severity thresholds are attached only when a dataWidgetSeverityDef object exists;
              // otherwise this code sets none on the DataWidget.
              dataWidgetDTO.setDataWidgetSeverityDef(dataWidgetSeverityDefDTO);
            }
            dashboardWidgetDTO[panel].setDataWidget(dataWidgetDTO);
          } 
        }
        else if(DashboardWidgetDTO.HEALTH_WIDGET == (byte)dashboardWidgetDTO[panel].getWidgetType())
        {
          HealthWidget healthWidgetDTO = new HealthWidget();
          JsonObject healthWidgetObj = null;
          
          HealthWidgetSeverityDef healthWidgetSeverityDTO = new HealthWidgetSeverityDef();
          JsonObject healthWidgetSeverityObj = null;
          
          HealthWidgetRuleInfo healthWidgetRuleDTO = new HealthWidgetRuleInfo();
          JsonObject healthWidgetRuleObj = null;
          
          // A health widget may carry two optional sub-objects, severity thresholds and a rule set
          // with critical and major conditions; each is attached only when its JSON object is
          // present.
          if(widgetJSON.get("healthWidget") != null)
            healthWidgetObj = widgetJSON.get("healthWidget").getAsJsonObject();
          if(healthWidgetObj != null)
          {
            if(healthWidgetObj.get("dataAttrName") != null)
              healthWidgetDTO.setDataAttrName(healthWidgetObj.get ("dataAttrName").getAsString());
            if(healthWidgetObj.get("dataImgName") != null)
              healthWidgetDTO.setDataImgName(healthWidgetObj.get ("dataImgName").getAsString());
            if(healthWidgetObj.get("bgColor") != null)
              healthWidgetDTO.setBgColor(healthWidgetObj.get ("bgColor").getAsString());
            if(healthWidgetObj.get("fontColor") != null)
              healthWidgetDTO.setFontColor(healthWidgetObj.get ("fontColor").getAsString());
            if(healthWidgetObj.get("severity") != null)
              healthWidgetDTO.setSeverity(healthWidgetObj.get ("severity").getAsString());
            if(healthWidgetObj.get("isGraphNameOnTop") != null)
              healthWidgetDTO.setIsGraphNameOnTop(healthWidgetObj.get ("isGraphNameOnTop").getAsBoolean());
            if(healthWidgetObj.get("status_font_family") != null)
              healthWidgetDTO.setStatus_font_family(healthWidgetObj.get ("status_font_family").getAsString());
            
            if(healthWidgetObj.get("status_font_size") != null)
              healthWidgetDTO.setStatus_font_size(healthWidgetObj.get ("status_font_size").getAsString());
            
            if(healthWidgetObj.get("value_font_family") != null)
              healthWidgetDTO.setValue_font_family(healthWidgetObj.get ("value_font_family").getAsString());
            
            if(healthWidgetObj.get("value_font_size") != null)
              healthWidgetDTO.setValue_font_size(healthWidgetObj.get ("value_font_size").getAsString());
            
            if(healthWidgetObj.get("title_font_family") != null)
              healthWidgetDTO.setTitle_font_family(healthWidgetObj.get ("title_font_family").getAsString());
            
            if(healthWidgetObj.get("title_font_size") != null)
              healthWidgetDTO.setTitle_font_size(healthWidgetObj.get ("title_font_size").getAsString());
            if(healthWidgetObj.get("showIcon") != null)
              healthWidgetDTO.setShowIcon(healthWidgetObj.get ("showIcon").getAsBoolean());
            if(healthWidgetObj.get("showTitleBar") != null)
              healthWidgetDTO.setShowTitleBar(healthWidgetObj.get ("showTitleBar").getAsBoolean());
            

            if(healthWidgetObj.get("healthWidgetSeverityDef") != null)
              healthWidgetSeverityObj = healthWidgetObj.get("healthWidgetSeverityDef").getAsJsonObject();
            
            if(healthWidgetSeverityObj != null)
            {
              if(healthWidgetSeverityObj.get("criticalMSRString") != null)
                healthWidgetSeverityDTO.setCriticalMSRString(healthWidgetSeverityObj.get ("criticalMSRString").getAsString());
              if(healthWidgetSeverityObj.get("criticalValue") != null)
                healthWidgetSeverityDTO.setCriticalValue(healthWidgetSeverityObj.get ("criticalValue").getAsDouble());
              if(healthWidgetSeverityObj.get("majorMSRString") != null)
                healthWidgetSeverityDTO.setMajorMSRString(healthWidgetSeverityObj.get ("majorMSRString").getAsString());
              if(healthWidgetSeverityObj.get("majorValue") != null)
                healthWidgetSeverityDTO.setMajorValue(healthWidgetSeverityObj.get ("majorValue").getAsDouble());

              
              healthWidgetDTO.setHealthWidgetSeverityDef(healthWidgetSeverityDTO);
            }
            
            if(healthWidgetObj.get("healthWidgetRuleInfo") != null)
              healthWidgetRuleObj = healthWidgetObj.get("healthWidgetRuleInfo").getAsJsonObject();

            if(healthWidgetRuleObj != null)
            {
              if(healthWidgetRuleObj.get("criticalPct") != null)
                healthWidgetRuleDTO.setCriticalPct(healthWidgetRuleObj.get ("criticalPct").getAsDouble());
              if(healthWidgetRuleObj.get("criticalSeverity") != null)
                healthWidgetRuleDTO.setCriticalSeverity(healthWidgetRuleObj.get ("criticalSeverity").getAsString());
              if(healthWidgetRuleObj.get("criticalCondition") != null)
                healthWidgetRuleDTO.setCriticalCondition(healthWidgetRuleObj.get ("criticalCondition").getAsString());
              if(healthWidgetRuleObj.get("criticalAnotherPct") != null)
                healthWidgetRuleDTO.setCriticalAnotherPct(healthWidgetRuleObj.get ("criticalAnotherPct").getAsDouble());
              if(healthWidgetRuleObj.get("criticalAnotherSeverity") != null)
                healthWidgetRuleDTO.setCriticalAnotherSeverity(healthWidgetRuleObj.get ("criticalAnotherSeverity").getAsString());


              if(healthWidgetRuleObj.get("majorPct") != null) 
                healthWidgetRuleDTO.setMajorPct(healthWidgetRuleObj.get ("majorPct").getAsDouble());
              if(healthWidgetRuleObj.get("majorSeverity") != null) 
                healthWidgetRuleDTO.setMajorSeverity(healthWidgetRuleObj.get ("majorSeverity").getAsString());
              if(healthWidgetRuleObj.get("majorCondition") != null) 
                healthWidgetRuleDTO.setMajorCondition(healthWidgetRuleObj.get ("majorCondition").getAsString());
              if(healthWidgetRuleObj.get("majorAnotherPct") != null) 
                healthWidgetRuleDTO.setMajorAnotherPct(healthWidgetRuleObj.get ("majorAnotherPct").getAsDouble());
              if(healthWidgetRuleObj.get("majorAnotherSeverity") != null) 
                healthWidgetRuleDTO.setMajorAnotherSeverity(healthWidgetRuleObj.get ("majorAnotherSeverity").getAsString());

              
              if(healthWidgetRuleObj.get("showSecdCondForCritical") != null)
                healthWidgetRuleDTO.setShowSecdCondForCritical(healthWidgetRuleObj.get ("showSecdCondForCritical").getAsBoolean());
              if(healthWidgetRuleObj.get("showSecdCondForMajor") != null)
                healthWidgetRuleDTO.setShowSecdCondForMajor(healthWidgetRuleObj.get ("showSecdCondForMajor").getAsBoolean());
              // The JSON key isCriticalOperator feeds setCriticalOperator and isMajorOperator
              // feeds setMajorOperator; renaming either side breaks the mapping without an error,
              // because absent keys are simply skipped.
              if(healthWidgetRuleObj.get("isCriticalOperator") != null)
                healthWidgetRuleDTO.setCriticalOperator(healthWidgetRuleObj.get ("isCriticalOperator").getAsBoolean());
              if(healthWidgetRuleObj.get("isMajorOperator") != null)
                healthWidgetRuleDTO.setMajorOperator(healthWidgetRuleObj.get ("isMajorOperator").getAsBoolean());
              
              healthWidgetDTO.setHealthWidgetRuleInfo(healthWidgetRuleDTO);
            }
            dashboardWidgetDTO[panel].setHealthWidgetDTO(healthWidgetDTO);
          }
        }
        else if(DashboardWidgetDTO.TEXT_WIDGET == (byte)dashboardWidgetDTO[panel].getWidgetType())
        {
          TextWidget textWidgetDTO = new TextWidget();
          JsonObject textWidgetJSONObj = null;
          
          if(widgetJSON.get("textWidget") != null)
            textWidgetJSONObj = widgetJSON.get("textWidget").getAsJsonObject();
          
          if(textWidgetJSONObj != null)
          {
            if(textWidgetJSONObj.get("text") != null)
              textWidgetDTO.setText(textWidgetJSONObj.get ("text").getAsString());
            // Unlike the widget-level bold, italic and underline, which are read as booleans, the
            // text widget reads these three as strings; a JSON true comes back from getAsString as
            // "true".
            if(textWidgetJSONObj.get("bold") != null)
              textWidgetDTO.setBold(textWidgetJSONObj.get ("bold").getAsString());
            if(textWidgetJSONObj.get("italic") != null)
              textWidgetDTO.setItalic(textWidgetJSONObj.get ("italic").getAsString());
            if(textWidgetJSONObj.get("underline") != null)
              textWidgetDTO.setUnderline(textWidgetJSONObj.get ("underline").getAsString());
            if(textWidgetJSONObj.get("align") != null)
              textWidgetDTO.setAlign(textWidgetJSONObj.get ("align").getAsString());
            if(textWidgetJSONObj.get("showTextArea") != null)
              textWidgetDTO.setShowTextArea(textWidgetJSONObj.get ("showTextArea").getAsBoolean());
            
            if(textWidgetJSONObj.get("fontSize") != null)
              textWidgetDTO.setFontSize(textWidgetJSONObj.get ("fontSize").getAsString());
            
            if(textWidgetJSONObj.get("fontFamily") != null)
              textWidgetDTO.setFontFamily(textWidgetJSONObj.get ("fontFamily").getAsString());
            
            if(textWidgetJSONObj.get("fontColor") != null)
              textWidgetDTO.setFontColor(textWidgetJSONObj.get ("fontColor").getAsString());

            if(textWidgetJSONObj.get("rotate") != null)
              textWidgetDTO.setRotate(textWidgetJSONObj.get ("rotate").getAsString());

            if(textWidgetJSONObj.get("origin") != null)
              textWidgetDTO.setOrigin(textWidgetJSONObj.get ("origin").getAsString());

            if(textWidgetJSONObj.get("height") != null)
              textWidgetDTO.setHeight(textWidgetJSONObj.get ("height").getAsString());

            if(textWidgetJSONObj.get("width") != null)
              textWidgetDTO.setWidth(textWidgetJSONObj.get ("width").getAsString());

            
            dashboardWidgetDTO[panel].setTextWidget(textWidgetDTO);
          }
        }
        else if(DashboardWidgetDTO.IMAGE_WIDGET == (byte)dashboardWidgetDTO[panel].getWidgetType())
        {
          ImageWidget imageWidgetDTO = new ImageWidget();
          JsonObject imageWidgetJSONObj = null;
          
          if(widgetJSON.get("imageWidget") != null)
            imageWidgetJSONObj = widgetJSON.get("imageWidget").getAsJsonObject();
          
          if(imageWidgetJSONObj != null)
          {
            if(imageWidgetJSONObj.get("imgPath") != null)
              imageWidgetDTO.setImgPath(imageWidgetJSONObj.get ("imgPath").getAsString());
            if(imageWidgetJSONObj.get("imageTitle") != null)
              imageWidgetDTO.setImageTitle(imageWidgetJSONObj.get ("imageTitle").getAsString());
            
            dashboardWidgetDTO[panel].setImageWidget(imageWidgetDTO);
          }
        }
        else if(DashboardWidgetDTO.FILE_IMPORT_WIDGET == (byte)dashboardWidgetDTO[panel].getWidgetType())
        {          
         FileImportWidget fileImportWidgetDTO = new FileImportWidget();
         JsonObject fileImportWidgetJSONObj = null;
          
          // The file-import block is read from the key "fileImportWidgetDTO", so layout files must
          // use that exact name for these settings to load.
          if(widgetJSON.get("fileImportWidgetDTO") != null)
            fileImportWidgetJSONObj = widgetJSON.get("fileImportWidgetDTO").getAsJsonObject();
          
          if(fileImportWidgetJSONObj != null)
          {
            if(fileImportWidgetJSONObj.get("filePath") != null)
              fileImportWidgetDTO.setFilePath(fileImportWidgetJSONObj.get ("filePath").getAsString());
            
            if(fileImportWidgetJSONObj.get("delimiter") != null)
              fileImportWidgetDTO.setDelimiter(fileImportWidgetJSONObj.get ("delimiter").getAsString());
            
            if(fileImportWidgetJSONObj.get("fileWidgetTitle") != null)
              fileImportWidgetDTO.setFileWidgetTitle(fileImportWidgetJSONObj.get ("fileWidgetTitle").getAsString());
            
            if(fileImportWidgetJSONObj.get("userName") != null)
              fileImportWidgetDTO.setUserName(fileImportWidgetJSONObj.get ("userName").getAsString());
            
            dashboardWidgetDTO[panel].setFileImportWidgetDTO(fileImportWidgetDTO);
          }
        }
      }
        
      // The widget array goes into the panel layout, which goes into the top-level DTO; the
      // layout-wide fields set earlier stay on dashboardLayoutDTO itself.
      panelLayoutDTO.setDashboardWidgetDTO(dashboardWidgetDTO);
      
      dashboardLayoutDTO.setPanelLayoutDTO(panelLayoutDTO);
      
      return dashboardLayoutDTO;
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getDashobardLayout", "", "", "Exception - ", e);  
      return null;
    }
  }

  /* Read all attribute from JSON file , which has changed for Graphical KPI
  */  
  public static DashboardLayoutDTO getDashboardLayoutForGKPI(String layoutName, String layoutIdFromWebDashboard,
      String favName) 
  {
    // Same id resolution and widget parsing as getDashobardLayout, but for files wrapped in a
    // FavoriteJsonDTO object, with layout settings under layoutInfo and widgets optionally in
    // panelArr. An id of -1 is reserved: it skips the name lookup and reads the fixed
    // ED_GraphicalKPI.json from the favorites directory instead of a layouts file.
    try {
      
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getDashboardLayoutForGKPI", "", "", 
            "layoutFileName = " + layoutName + ", layoutId = " + layoutIdFromWebDashboard + ", favName = " + favName);
      
      String layotuNameActual = null;
      
      // The extra -1 test keeps the reserved id out of the lookup chain so it reaches the
      // fixed-file branch below.
      if (layoutIdFromWebDashboard != null && layoutIdFromWebDashboard.length() != 0
          && !layoutIdFromWebDashboard.isEmpty() && !layoutIdFromWebDashboard.equals("NA") && PartitionInfoUtils.isNumeric(layoutIdFromWebDashboard) 
          && (Integer.parseInt(layoutIdFromWebDashboard) != -1))
      {
        layotuNameActual = getLayoutNameFromFavAndId(Integer.parseInt(layoutIdFromWebDashboard), "system", favName);

        if (layotuNameActual == null) 
        { // Not found in system directory, try custom directory
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getDashboardLayoutForGKPI", "", "", "getting layout name null from getLayoutNameFromFavAndId method for system directory.");
          
          layotuNameActual = getLayoutNameFromFavAndId(Integer.parseInt(layoutIdFromWebDashboard), "custom", favName);
          if (layotuNameActual != null) {
            layotuNameActual = "custom" + "/" + layotuNameActual;
          }
        }
        else // Case when layout name is matched it means its system layout
          layotuNameActual = "system" + "/" + layotuNameActual;

        if (layotuNameActual == null) 
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getDashboardLayoutForGKPI", "", "", "getting layout name null from getLayoutNameFromFavAndId method for system and custom directory.Going to parse JSON from system directory.");

          // Case when layout name is not matched favname layoutid
          layotuNameActual = getLayoutNameByLayoutId(Integer.parseInt(layoutIdFromWebDashboard), "system");
          if (layotuNameActual != null)
            layotuNameActual = "system" + "/" + layotuNameActual;
        }

        if(layotuNameActual == null)
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getDashboardLayoutForGKPI", "", "", "getting layout name null from parsing JSON file in System directory.So parsing Custom Directory layouts.");

          layotuNameActual = getLayoutNameByLayoutId(Integer.parseInt(layoutIdFromWebDashboard), "custom");
          if(layotuNameActual != null)
            layotuNameActual = "custom" + "/" + layotuNameActual;
        }

        if (layotuNameActual != null)
          layoutName = layotuNameActual;

        Log.debugLog(className, "getDashboardLayoutForGKPI", "", "", "layoutFileName = " + layoutName);
      }

      // For new file format GKPI file directly use
      String WEB_DASHBOARD_LAYOUT_FILE = "";
      // Integer.parseInt runs here whatever the earlier test decided, so a null, "NA" or
      // non-numeric id throws and the outer catch returns null; only numeric ids get past this
      // point.
      if (Integer.parseInt(layoutIdFromWebDashboard) == -1) 
      {
        // This fixed path lies outside the layouts directory, so this is the one branch that skips
        // isInLayoutDir. layoutName does not affect the path, though it is still stored as the
        // DTO's layout JSON name below.
        WEB_DASHBOARD_LAYOUT_FILE = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/ED_GraphicalKPI.json";
      } 
      else
      {
        WEB_DASHBOARD_LAYOUT_FILE = Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/" + layoutName;
        if (!isInLayoutDir(new File(WEB_DASHBOARD_LAYOUT_FILE)))
        {
          Log.errorLog(className, "getDashboardLayoutForGKPI", "", "",
              "Layout path is outside layout directory. Path = " + WEB_DASHBOARD_LAYOUT_FILE);
          return null;
        }
      }

      if (!new File(WEB_DASHBOARD_LAYOUT_FILE).exists()) 
      {
        Log.errorLog(className, "getDashboardLayoutForGKPI", "", "",
            "JSON Favorite " + layoutName + " not exist in path = " + WEB_DASHBOARD_LAYOUT_FILE);
        return null;
      }

      DashboardLayoutDTO dashboardLayoutDTO = new DashboardLayoutDTO();
      JsonObject dashobardLayoutJSONObj = null;

      try (FileReader fileReader = new FileReader(WEB_DASHBOARD_LAYOUT_FILE);) 
      {
        JsonParser parser = new JsonParser();
        dashobardLayoutJSONObj = (JsonObject) parser.parse(fileReader);
      } 
      catch (Exception e) 
      {
        Log.errorLog(className, "getDashboardLayoutForGKPI", "", "",
            "Layout not found for layout file = " + WEB_DASHBOARD_LAYOUT_FILE);
        return null;
      }

      if (dashobardLayoutJSONObj == null) 
      {
        Log.errorLog(className, "getDashboardLayoutForGKPI", "", "",
            "Layout data not found for layout file = " + WEB_DASHBOARD_LAYOUT_FILE);
        return null;
      }

      // FavoriteJsonDTO and its layoutInfo object are both required; if either is missing, the
      // next access throws and the outer catch returns null.
      JsonObject FavoriteJsonDTO = dashobardLayoutJSONObj.getAsJsonObject("FavoriteJsonDTO");
      JsonObject layoutInfoJSON = FavoriteJsonDTO.getAsJsonObject("layoutInfo");

      dashboardLayoutDTO.setLayoutJSONName(layoutName);
      dashboardLayoutDTO.setColumns(layoutInfoJSON.get("columns").getAsInt());

      if (layoutInfoJSON.get("layoutId") != null)
        dashboardLayoutDTO.setLayoutId(layoutInfoJSON.get("layoutId").getAsInt());
      if (layoutInfoJSON.get("rowHeight") != null)
        dashboardLayoutDTO.setRowHeight(layoutInfoJSON.get("rowHeight").getAsInt());
      if (layoutInfoJSON.get("fitToScreen") != null)
        dashboardLayoutDTO.setFitToScreen(layoutInfoJSON.get("fitToScreen").getAsBoolean());

      JsonArray marginLayout = null;
      if (FavoriteJsonDTO.getAsJsonArray("margins") != null)
        marginLayout = FavoriteJsonDTO.getAsJsonArray("margins");

      if (marginLayout != null && marginLayout.size() >= 2) 
      {
        dashboardLayoutDTO.setColMargin(marginLayout.get(0).getAsInt());
        dashboardLayoutDTO.setRowMargin(marginLayout.get(1).getAsInt());
      } 
      else
        Log.errorLog(className, "getDashboardLayoutForGKPI", "", "", "marginLayout is null");

      // colMargin and rowMargin inside layoutInfo are applied after the margins array and so
      // override it: margins [10, 5] with a layoutInfo rowMargin of 8 ends as colMargin 10 and
      // rowMargin 8.
      if (layoutInfoJSON.get("colMargin") != null) 
      {
        dashboardLayoutDTO.setColMargin(layoutInfoJSON.get("colMargin").getAsInt());
      }
      if (layoutInfoJSON.get("rowMargin") != null) 
      {
        dashboardLayoutDTO.setRowMargin(layoutInfoJSON.get("rowMargin").getAsInt());
      }

      JsonArray widgetLayout = null;
      PanelLayoutDTO panelLayoutDTO = new PanelLayoutDTO();
      JsonObject panelLayoutJSONObj = null;

      // When panelArr is present it supplies the widgets directly and the panel layout id and name
      // are never set; otherwise the panelLayout or panelLayoutDTO block is read as in
      // getDashobardLayout.
      if (FavoriteJsonDTO.get("panelArr") != null) 
        widgetLayout = FavoriteJsonDTO.getAsJsonArray("panelArr");
      else {
        if (FavoriteJsonDTO.get("panelLayout") != null)
          panelLayoutJSONObj = FavoriteJsonDTO.getAsJsonObject("panelLayout");
        else if (FavoriteJsonDTO.get("panelLayoutDTO") != null)
          panelLayoutJSONObj = FavoriteJsonDTO.getAsJsonObject("panelLayoutDTO");

        if (panelLayoutJSONObj.get("id") != null) // Few layouts have this instead
          panelLayoutDTO.setLayoutId(panelLayoutJSONObj.get("id").getAsInt());
        else if (panelLayoutJSONObj.get("layoutId") != null)
          panelLayoutDTO.setLayoutId(panelLayoutJSONObj.get("layoutId").getAsInt());

        if (panelLayoutJSONObj.get("name") != null) // Few layouts have this instead
          panelLayoutDTO.setLayoutName(panelLayoutJSONObj.get("name").getAsString());
        else if (panelLayoutJSONObj.get("layoutName") != null)
          panelLayoutDTO.setLayoutName(panelLayoutJSONObj.get("layoutName").getAsString());

        widgetLayout = panelLayoutJSONObj.getAsJsonArray("widgets");
      }
      // Both sources end in a JsonArray, whose length fixes the widget array size.
      DashboardWidget[] dashboardWidgetDTO = new DashboardWidget[widgetLayout.size()];

      for (int panel = 0; panel < widgetLayout.size(); panel++) 
      {
        JsonObject widgetJSON = widgetLayout.get(panel).getAsJsonObject();
        
        // panelArr entries may wrap their widget under a "widget" key; unwrapping it lets the
        // field reads below work on both shapes.
        if(widgetJSON.get("widget") != null) // check and add data into dashboard DTO 
            widgetJSON = widgetJSON.getAsJsonObject("widget");

        if (ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "getDashboardLayoutForGKPI", "", "", "Panel = " + panel + ", widgetJSON = " + widgetJSON.toString());

        dashboardWidgetDTO[panel] = new DashboardWidget();
        if (widgetJSON.get("col") != null)
          dashboardWidgetDTO[panel].setCol(widgetJSON.get("col").getAsInt());
        if (widgetJSON.get("row") != null)
          dashboardWidgetDTO[panel].setRow(widgetJSON.get("row").getAsInt());
        if (widgetJSON.get("sizeY") != null)
          dashboardWidgetDTO[panel].setSizeY(widgetJSON.get("sizeY").getAsInt());
        if (widgetJSON.get("sizeX") != null)
          dashboardWidgetDTO[panel].setSizeX(widgetJSON.get("sizeX").getAsInt());
        if (widgetJSON.get("widgetId") != null)
          dashboardWidgetDTO[panel].setWidgetId(widgetJSON.get("widgetId").getAsInt());
        if (widgetJSON.get("widgetType") != null)
          dashboardWidgetDTO[panel].setWidgetType(widgetJSON.get("widgetType").getAsInt()); //set int value for widget type then use there in dashboard
        if (widgetJSON.get("backgroundColor") != null)
          dashboardWidgetDTO[panel].setBackgroundColor(widgetJSON.get("backgroundColor").getAsString());
        if (widgetJSON.get("iconColor") != null)
          dashboardWidgetDTO[panel].setIconColor(widgetJSON.get("iconColor").getAsString());
        if (widgetJSON.get("iconSelected") != null)
          dashboardWidgetDTO[panel].setIconSelected(widgetJSON.get("iconSelected").getAsBoolean());
        if (widgetJSON.get("displayWidgetFontFamily") != null)
          dashboardWidgetDTO[panel].setDisplayWidgetFontFamily(widgetJSON.get("displayWidgetFontFamily").getAsString());
        if (widgetJSON.get("displayWidgetFontColor") != null)
          dashboardWidgetDTO[panel].setDisplayWidgetFontColor(widgetJSON.get("displayWidgetFontColor").getAsString());
        if (widgetJSON.get("bold") != null)
          dashboardWidgetDTO[panel].setBold(widgetJSON.get("bold").getAsBoolean());
        if (widgetJSON.get("italic") != null)
          dashboardWidgetDTO[panel].setItalic(widgetJSON.get("italic").getAsBoolean());
        if (widgetJSON.get("underline") != null)
          dashboardWidgetDTO[panel].setUnderline(widgetJSON.get("underline").getAsBoolean());
        if (widgetJSON.get("xAxis") != null)
          dashboardWidgetDTO[panel].setxAxis(widgetJSON.get("xAxis").getAsBoolean());
        if (widgetJSON.get("gridLineWidth") != null)
          dashboardWidgetDTO[panel].setGridLineWidth(widgetJSON.get("gridLineWidth").getAsFloat());
        //add json to widget from widget dto

        if (DashboardWidgetDTO.TABULER_TYPE_WIDGET == (byte) dashboardWidgetDTO[panel].getWidgetType())
        {
          // The table, data, text, image and file-import branches repeat getDashobardLayout field
          // for field, so a change to one copy has to be made in the other as well.
          TableWidget tableWidgetDTO = new TableWidget();

          JsonObject tableWidgetDTOJSONObj = null;

          if (widgetJSON.get("gridOptions") != null)
            tableWidgetDTOJSONObj = widgetJSON.get("gridOptions").getAsJsonObject();
          if (tableWidgetDTOJSONObj != null) {
            if (tableWidgetDTOJSONObj.get("enableSorting") != null)
              tableWidgetDTO.setEnableSorting(tableWidgetDTOJSONObj.get("enableSorting").getAsBoolean());
            if (tableWidgetDTOJSONObj.get("enableColumnResizing") != null)
              tableWidgetDTO.setEnableColumnResizing(tableWidgetDTOJSONObj.get("enableColumnResizing").getAsBoolean());
            if (tableWidgetDTOJSONObj.get("enableFiltering") != null)
              tableWidgetDTO.setEnableFiltering(tableWidgetDTOJSONObj.get("enableFiltering").getAsBoolean());
            if (tableWidgetDTOJSONObj.get("enableGridMenu") != null)
              tableWidgetDTO.setEnableGridMenu(tableWidgetDTOJSONObj.get("enableGridMenu").getAsBoolean());
            if (tableWidgetDTOJSONObj.get("showGridFooter") != null)
              tableWidgetDTO.setShowGridFooter(tableWidgetDTOJSONObj.get("showGridFooter").getAsBoolean());
            if (tableWidgetDTOJSONObj.get("showColumnFooter") != null)
              tableWidgetDTO.setShowColumnFooter(tableWidgetDTOJSONObj.get("showColumnFooter").getAsBoolean());
            if (tableWidgetDTOJSONObj.get("fastWatch") != null)
              tableWidgetDTO.setFastWatch(tableWidgetDTOJSONObj.get("fastWatch").getAsBoolean());
            if (tableWidgetDTOJSONObj.get("rowHeight") != null)
              tableWidgetDTO.setRowHeight(tableWidgetDTOJSONObj.get("rowHeight").getAsInt());
            if (tableWidgetDTOJSONObj.get("tableHeight") != null)
              tableWidgetDTO.setTableHeight(tableWidgetDTOJSONObj.get("tableHeight").getAsInt());
            if (tableWidgetDTOJSONObj.get("tableType") != null)
              tableWidgetDTO.setTableType(tableWidgetDTOJSONObj.get("tableType").getAsString());

            if (tableWidgetDTOJSONObj.get("columnDefs") != null) 
            {
              JsonArray arrTableWidgetColDefObj = tableWidgetDTOJSONObj.get("columnDefs").getAsJsonArray();

              TableWidgetColumnDef[] arrTableWidgetColDef = new TableWidgetColumnDef[arrTableWidgetColDefObj.size()];

              for (int i = 0; i < arrTableWidgetColDefObj.size(); i++) 
              {
                JsonObject columnDefsJSON = arrTableWidgetColDefObj.get(i).getAsJsonObject();
                TableWidgetColumnDef tableWidgetColumnDefDTO = new TableWidgetColumnDef();

                if (columnDefsJSON.get("field") != null)
                  tableWidgetColumnDefDTO.setField(columnDefsJSON.get("field").getAsString());
                if (columnDefsJSON.get("minWidth") != null)
                  tableWidgetColumnDefDTO.setMinWidth(columnDefsJSON.get("minWidth").getAsString());
                if (columnDefsJSON.get("width") != null)
                  tableWidgetColumnDefDTO.setWidth(columnDefsJSON.get("width").getAsString());
                if (columnDefsJSON.get("dataAttrName") != null)
                  tableWidgetColumnDefDTO.setDataAttrName(columnDefsJSON.get("dataAttrName").getAsString());
                if (columnDefsJSON.get("headerCellClass") != null)
                  tableWidgetColumnDefDTO.setHeaderCellClass(columnDefsJSON.get("headerCellClass").getAsString());
                if (columnDefsJSON.get("cellClass") != null)
                  tableWidgetColumnDefDTO.setCellClass(columnDefsJSON.get("cellClass").getAsString());
                if (columnDefsJSON.get("displayName") != null)
                  tableWidgetColumnDefDTO.setDisplayName(columnDefsJSON.get("displayName").getAsString());
                else
                  tableWidgetColumnDefDTO.setDisplayName(columnDefsJSON.get("field").getAsString());
                arrTableWidgetColDef[i] = tableWidgetColumnDefDTO;
              }

              tableWidgetDTO.setArrTableWidgetColumnDef(arrTableWidgetColDef);
            } 
            else //Case added a default row
            {  
              TableWidgetColumnDef[] arrTableWidgetColDef = new TableWidgetColumnDef[3];

              TableWidgetColumnDef graphName = new TableWidgetColumnDef();
              graphName.setDataAttrName("graphName");
              graphName.setField("Graph Name");
              graphName.setMinWidth("200");
              graphName.setWidth("50%");

              TableWidgetColumnDef avg = new TableWidgetColumnDef();
              avg.setDataAttrName("avg");
              avg.setField("Average");
              avg.setMinWidth("70");
              avg.setWidth("25%");

              TableWidgetColumnDef sampleCount = new TableWidgetColumnDef();
              sampleCount.setDataAttrName("sampleCount");
              sampleCount.setField("Samples");
              sampleCount.setMinWidth("70");
              sampleCount.setWidth("25%");

              arrTableWidgetColDef[0] = graphName;
              arrTableWidgetColDef[1] = avg;
              arrTableWidgetColDef[2] = sampleCount;

              tableWidgetDTO.setArrTableWidgetColumnDef(arrTableWidgetColDef);
            }
          }
          dashboardWidgetDTO[panel].setTableWidget(tableWidgetDTO);
        } 
        else if (DashboardWidgetDTO.DATA_ONLY_TYPE_WIDGET == (byte) dashboardWidgetDTO[panel].getWidgetType()) 
        {
          DataWidget dataWidgetDTO = new DataWidget();
          JsonObject dataWidgetJSONObj = null;
          DataWidgetSeverityDef dataWidgetSeverityDefDTO = new DataWidgetSeverityDef();
          JsonObject dataWidgetSeverityJSONObj = null;

          if (widgetJSON.get("dataWidget") != null)
            dataWidgetJSONObj = widgetJSON.get("dataWidget").getAsJsonObject();
          if (dataWidgetJSONObj != null) 
          {
            if (dataWidgetJSONObj.get("dataAttrName") != null)
              dataWidgetDTO.setDataAttrName(dataWidgetJSONObj.get("dataAttrName").getAsString());

            if (dataWidgetJSONObj.get("dataDisplayName") != null)
              dataWidgetDTO.setDataDisplayName(dataWidgetJSONObj.get("dataDisplayName").getAsString());
            if (dataWidgetJSONObj.get("dataImgName") != null)
              dataWidgetDTO.setDataImgName(dataWidgetJSONObj.get("dataImgName").getAsString());
            if (dataWidgetJSONObj.get("bgColor") != null)
              dataWidgetDTO.setBgColor(dataWidgetJSONObj.get("bgColor").getAsString());
            if (dataWidgetJSONObj.get("fontColor") != null)
              dataWidgetDTO.setFontColor(dataWidgetJSONObj.get("fontColor").getAsString());
            if (dataWidgetJSONObj.get("prefix") != null)
              dataWidgetDTO.setPrefix(dataWidgetJSONObj.get("prefix").getAsString());

            if (dataWidgetJSONObj.get("suffix") != null)
              dataWidgetDTO.setSuffix(dataWidgetJSONObj.get("suffix").getAsString());
            if (dataWidgetJSONObj.get("showIcon") != null)
              dataWidgetDTO.setShowIcon(dataWidgetJSONObj.get("showIcon").getAsBoolean());
            if (dataWidgetJSONObj.get("showTitleBar") != null)
              dataWidgetDTO.setShowTitleBar(dataWidgetJSONObj.get("showTitleBar").getAsBoolean());
            if (dataWidgetJSONObj.get("textFontColor") != null)
              dataWidgetDTO.setTextFontColor(dataWidgetJSONObj.get("textFontColor").getAsString());
            if (dataWidgetJSONObj.get("displayFontSize") != null)
              dataWidgetDTO.setDisplayFontSize(dataWidgetJSONObj.get("displayFontSize").getAsString());

            if (dataWidgetJSONObj.get("valueFontSize") != null)
              dataWidgetDTO.setValueFontSize(dataWidgetJSONObj.get("valueFontSize").getAsString());
            if (dataWidgetJSONObj.get("displayFontFamily") != null)
              dataWidgetDTO.setDisplayFontFamily(dataWidgetJSONObj.get("displayFontFamily").getAsString());
            if (dataWidgetJSONObj.get("valueFontFamily") != null)
              dataWidgetDTO.setValueFontFamily(dataWidgetJSONObj.get("valueFontFamily").getAsString());
            if (dataWidgetJSONObj.get("valueFontFamily") != null)
              dataWidgetDTO.setValueFontFamily(dataWidgetJSONObj.get("valueFontFamily").getAsString());

            if (dataWidgetJSONObj.get("valueFontColor") != null)
              dataWidgetDTO.setFontColor(dataWidgetJSONObj.get("valueFontColor").getAsString());
            if (dataWidgetJSONObj.get("decimalConverter") != null)
              dataWidgetDTO.setDecimalConverter(dataWidgetJSONObj.get("decimalConverter").getAsString());

            if (dataWidgetJSONObj.get("dataWidgetSeverityDef") != null)
              dataWidgetSeverityJSONObj = dataWidgetJSONObj.get("dataWidgetSeverityDef").getAsJsonObject();

            if (dataWidgetSeverityJSONObj != null) 
            {
              if (dataWidgetSeverityJSONObj.get("criticalMSRString") != null)
                dataWidgetSeverityDefDTO.setCriticalMSRString(dataWidgetSeverityJSONObj.get("criticalMSRString").getAsString());
              if (dataWidgetSeverityJSONObj.get("criticalValue") != null)
                dataWidgetSeverityDefDTO.setCriticalValue(dataWidgetSeverityJSONObj.get("criticalValue").getAsDouble());
              if (dataWidgetSeverityJSONObj.get("majorMSRString") != null)
                dataWidgetSeverityDefDTO.setMajorMSRString(dataWidgetSeverityJSONObj.get("majorMSRString").getAsString());
              if (dataWidgetSeverityJSONObj.get("majorValue") != null)
                dataWidgetSeverityDefDTO.setMajorValue(dataWidgetSeverityJSONObj.get("majorValue").getAsDouble());
              if (dataWidgetSeverityJSONObj.get("colorChecked") != null)
                dataWidgetSeverityDefDTO.setColorChecked(dataWidgetSeverityJSONObj.get("colorChecked").getAsBoolean());
              if (dataWidgetSeverityJSONObj.get("severityColor") != null)
                dataWidgetSeverityDefDTO.setSeverityColor(dataWidgetSeverityJSONObj.get("severityColor").getAsString());

              dataWidgetDTO.setDataWidgetSeverityDef(dataWidgetSeverityDefDTO);
            }
            dashboardWidgetDTO[panel].setDataWidget(dataWidgetDTO);
          }
        } 
        else if (DashboardWidgetDTO.HEALTH_WIDGET == (byte) dashboardWidgetDTO[panel].getWidgetType()) 
        {
          // This health branch reads fewer top-level fields than the one in getDashobardLayout:
          // the font settings, showIcon and showTitleBar are not read, so for this file shape
          // those HealthWidget fields stay as constructed.
          HealthWidget healthWidgetDTO = new HealthWidget();
          JsonObject healthWidgetObj = null;

          HealthWidgetSeverityDef healthWidgetSeverityDTO = new HealthWidgetSeverityDef();
          JsonObject healthWidgetSeverityObj = null;

          HealthWidgetRuleInfo healthWidgetRuleDTO = new HealthWidgetRuleInfo();
          JsonObject healthWidgetRuleObj = null;

          if (widgetJSON.get("healthWidget") != null)
            healthWidgetObj = widgetJSON.get("healthWidget").getAsJsonObject();
          if (healthWidgetObj != null) 
          {
            if (healthWidgetObj.get("dataAttrName") != null)
              healthWidgetDTO.setDataAttrName(healthWidgetObj.get("dataAttrName").getAsString());
            if (healthWidgetObj.get("dataImgName") != null)
              healthWidgetDTO.setDataImgName(healthWidgetObj.get("dataImgName").getAsString());
            if (healthWidgetObj.get("bgColor") != null)
              healthWidgetDTO.setBgColor(healthWidgetObj.get("bgColor").getAsString());
            if (healthWidgetObj.get("fontColor") != null)
              healthWidgetDTO.setFontColor(healthWidgetObj.get("fontColor").getAsString());
            if (healthWidgetObj.get("severity") != null)
              healthWidgetDTO.setSeverity(healthWidgetObj.get("severity").getAsString());
            if (healthWidgetObj.get("isGraphNameOnTop") != null)
              healthWidgetDTO.setIsGraphNameOnTop(healthWidgetObj.get("isGraphNameOnTop").getAsBoolean());

            if (healthWidgetObj.get("healthWidgetSeverityDef") != null)
              healthWidgetSeverityObj = healthWidgetObj.get("healthWidgetSeverityDef").getAsJsonObject();

            if (healthWidgetSeverityObj != null) 
            {
              if (healthWidgetSeverityObj.get("criticalMSRString") != null)
                healthWidgetSeverityDTO.setCriticalMSRString(healthWidgetSeverityObj.get("criticalMSRString").getAsString());
              if (healthWidgetSeverityObj.get("criticalValue") != null)
                healthWidgetSeverityDTO.setCriticalValue(healthWidgetSeverityObj.get("criticalValue").getAsDouble());
              if (healthWidgetSeverityObj.get("majorMSRString") != null)
                healthWidgetSeverityDTO.setMajorMSRString(healthWidgetSeverityObj.get("majorMSRString").getAsString());
              if (healthWidgetSeverityObj.get("majorValue") != null)
                healthWidgetSeverityDTO.setMajorValue(healthWidgetSeverityObj.get("majorValue").getAsDouble());

              healthWidgetDTO.setHealthWidgetSeverityDef(healthWidgetSeverityDTO);
            }

            if (healthWidgetObj.get("healthWidgetRuleInfo") != null)
              healthWidgetRuleObj = healthWidgetObj.get("healthWidgetRuleInfo").getAsJsonObject();

            if (healthWidgetRuleObj != null) 
            {
              if (healthWidgetRuleObj.get("criticalPct") != null)
                healthWidgetRuleDTO.setCriticalPct(healthWidgetRuleObj.get("criticalPct").getAsDouble());
              if (healthWidgetRuleObj.get("criticalSeverity") != null)
                healthWidgetRuleDTO.setCriticalSeverity(healthWidgetRuleObj.get("criticalSeverity").getAsString());
              if (healthWidgetRuleObj.get("criticalCondition") != null)
                healthWidgetRuleDTO.setCriticalCondition(healthWidgetRuleObj.get("criticalCondition").getAsString());
              if (healthWidgetRuleObj.get("criticalAnotherPct") != null)
                healthWidgetRuleDTO.setCriticalAnotherPct(healthWidgetRuleObj.get("criticalAnotherPct").getAsDouble());
              if (healthWidgetRuleObj.get("criticalAnotherSeverity") != null)
                healthWidgetRuleDTO.setCriticalAnotherSeverity(healthWidgetRuleObj.get("criticalAnotherSeverity").getAsString());

              if (healthWidgetRuleObj.get("majorPct") != null)
                healthWidgetRuleDTO.setMajorPct(healthWidgetRuleObj.get("majorPct").getAsDouble());
              if (healthWidgetRuleObj.get("majorSeverity") != null)
                healthWidgetRuleDTO.setMajorSeverity(healthWidgetRuleObj.get("majorSeverity").getAsString());
              if (healthWidgetRuleObj.get("majorCondition") != null)
                healthWidgetRuleDTO.setMajorCondition(healthWidgetRuleObj.get("majorCondition").getAsString());
              if (healthWidgetRuleObj.get("majorAnotherPct") != null)
                healthWidgetRuleDTO.setMajorAnotherPct(healthWidgetRuleObj.get("majorAnotherPct").getAsDouble());
              if (healthWidgetRuleObj.get("majorAnotherSeverity") != null)
                healthWidgetRuleDTO.setMajorAnotherSeverity(healthWidgetRuleObj.get("majorAnotherSeverity").getAsString());

              if (healthWidgetRuleObj.get("showSecdCondForCritical") != null)
                healthWidgetRuleDTO.setShowSecdCondForCritical(healthWidgetRuleObj.get("showSecdCondForCritical").getAsBoolean());
              if (healthWidgetRuleObj.get("showSecdCondForMajor") != null)
                healthWidgetRuleDTO.setShowSecdCondForMajor(healthWidgetRuleObj.get("showSecdCondForMajor").getAsBoolean());
              if (healthWidgetRuleObj.get("isCriticalOperator") != null)
                healthWidgetRuleDTO.setCriticalOperator(healthWidgetRuleObj.get("isCriticalOperator").getAsBoolean());
              if (healthWidgetRuleObj.get("isMajorOperator") != null)
                healthWidgetRuleDTO.setMajorOperator(healthWidgetRuleObj.get("isMajorOperator").getAsBoolean());

              healthWidgetDTO.setHealthWidgetRuleInfo(healthWidgetRuleDTO);
            }
            dashboardWidgetDTO[panel].setHealthWidgetDTO(healthWidgetDTO);
          }
        } 
        else if (DashboardWidgetDTO.TEXT_WIDGET == (byte) dashboardWidgetDTO[panel].getWidgetType()) 
        {
          TextWidget textWidgetDTO = new TextWidget();
          JsonObject textWidgetJSONObj = null;

          if (widgetJSON.get("textWidget") != null)
            textWidgetJSONObj = widgetJSON.get("textWidget").getAsJsonObject();

          if (textWidgetJSONObj != null) 
          {
            if (textWidgetJSONObj.get("text") != null)
              textWidgetDTO.setText(textWidgetJSONObj.get("text").getAsString());
            if (textWidgetJSONObj.get("bold") != null)
              textWidgetDTO.setBold(textWidgetJSONObj.get("bold").getAsString());
            if (textWidgetJSONObj.get("italic") != null)
              textWidgetDTO.setItalic(textWidgetJSONObj.get("italic").getAsString());
            if (textWidgetJSONObj.get("underline") != null)
              textWidgetDTO.setUnderline(textWidgetJSONObj.get("underline").getAsString());
            if (textWidgetJSONObj.get("align") != null)
              textWidgetDTO.setAlign(textWidgetJSONObj.get("align").getAsString());
            if (textWidgetJSONObj.get("showTextArea") != null)
              textWidgetDTO.setShowTextArea(textWidgetJSONObj.get("showTextArea").getAsBoolean());

            if (textWidgetJSONObj.get("fontSize") != null)
              textWidgetDTO.setFontSize(textWidgetJSONObj.get("fontSize").getAsString());

            if (textWidgetJSONObj.get("fontFamily") != null)
              textWidgetDTO.setFontFamily(textWidgetJSONObj.get("fontFamily").getAsString());

            if (textWidgetJSONObj.get("fontColor") != null)
              textWidgetDTO.setFontColor(textWidgetJSONObj.get("fontColor").getAsString());

            if (textWidgetJSONObj.get("rotate") != null)
              textWidgetDTO.setRotate(textWidgetJSONObj.get("rotate").getAsString());

            if (textWidgetJSONObj.get("origin") != null)
              textWidgetDTO.setOrigin(textWidgetJSONObj.get("origin").getAsString());

            if (textWidgetJSONObj.get("height") != null)
              textWidgetDTO.setHeight(textWidgetJSONObj.get("height").getAsString());

            if (textWidgetJSONObj.get("width") != null)
              textWidgetDTO.setWidth(textWidgetJSONObj.get("width").getAsString());

            dashboardWidgetDTO[panel].setTextWidget(textWidgetDTO);
          }
        } 
        else if (DashboardWidgetDTO.IMAGE_WIDGET == (byte) dashboardWidgetDTO[panel].getWidgetType()) 
        {
          ImageWidget imageWidgetDTO = new ImageWidget();
          JsonObject imageWidgetJSONObj = null;

          if (widgetJSON.get("imageWidget") != null)
            imageWidgetJSONObj = widgetJSON.get("imageWidget").getAsJsonObject();

          if (imageWidgetJSONObj != null) {
            if (imageWidgetJSONObj.get("imgPath") != null)
              imageWidgetDTO.setImgPath(imageWidgetJSONObj.get("imgPath").getAsString());
            if (imageWidgetJSONObj.get("imageTitle") != null)
              imageWidgetDTO.setImageTitle(imageWidgetJSONObj.get("imageTitle").getAsString());

            dashboardWidgetDTO[panel].setImageWidget(imageWidgetDTO);
          }
        } 
        else if (DashboardWidgetDTO.FILE_IMPORT_WIDGET == (byte) dashboardWidgetDTO[panel].getWidgetType()) 
        {
          FileImportWidget fileImportWidgetDTO = new FileImportWidget();
          JsonObject fileImportWidgetJSONObj = null;

          if (widgetJSON.get("fileImportWidgetDTO") != null)
            fileImportWidgetJSONObj = widgetJSON.get("fileImportWidgetDTO").getAsJsonObject();

          if (fileImportWidgetJSONObj != null) 
          {
            if (fileImportWidgetJSONObj.get("filePath") != null)
              fileImportWidgetDTO.setFilePath(fileImportWidgetJSONObj.get("filePath").getAsString());

            if (fileImportWidgetJSONObj.get("delimiter") != null)
              fileImportWidgetDTO.setDelimiter(fileImportWidgetJSONObj.get("delimiter").getAsString());

            if (fileImportWidgetJSONObj.get("fileWidgetTitle") != null)
              fileImportWidgetDTO.setFileWidgetTitle(fileImportWidgetJSONObj.get("fileWidgetTitle").getAsString());

            if (fileImportWidgetJSONObj.get("userName") != null)
              fileImportWidgetDTO.setUserName(fileImportWidgetJSONObj.get("userName").getAsString());

            dashboardWidgetDTO[panel].setFileImportWidgetDTO(fileImportWidgetDTO);
          }
        }
      }

      // Assembled the same way as in getDashobardLayout; with panelArr input the panel layout
      // carries widgets but no id or name.
      panelLayoutDTO.setDashboardWidgetDTO(dashboardWidgetDTO);

      dashboardLayoutDTO.setPanelLayoutDTO(panelLayoutDTO);
    
      return dashboardLayoutDTO;
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getDashboardLayoutForGKPI", "", "", "Exception - ", e); 
      return null;
    }
    
  }

  //Get all layout from layout directory
  public static LayoutTypeDTO[] getLayoutList()
  {
    // Builds a fixed five-element array: slots 0 to 3 hold the system layouts grouped as Graph,
    // Data, Tabular and Mixed, and slot 4 holds the custom layouts. A missing or empty system
    // directory makes the whole call return null, while a missing custom directory is created and
    // an empty one gives a null custom list.
    try 
    {
      String LAYOUT_DIR_PATH = Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/system";
      
      File listAllLayout = new File(LAYOUT_DIR_PATH);
      
      if(!listAllLayout.exists())
      {
        Log.errorLog(className, "getLayoutList", "", "", "Layout Directory not available. Path = " + LAYOUT_DIR_PATH);
        return null;
      }
        
      // The extension test lower-cases the name first, so ".LAYOUT" files are listed as well.
      File fileArr[] = listAllLayout.listFiles(new FilenameFilter() {
        public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(".layout");
        }
      });
  
      // No system layouts means null for the whole call, even when custom layouts exist.
      if(fileArr == null || fileArr.length == 0)
      {
        Log.errorLog(className, "getLayoutList", "", "", "Layouts not available in layout Directory. Path = " + LAYOUT_DIR_PATH);
        return null;
      }

      String[] arrLayout = new String[fileArr.length];
      //Make DTO and save here in respective to their types
      LayoutTypeDTO graphDTO = new LayoutTypeDTO();
      LayoutTypeDTO dataDTO = new LayoutTypeDTO();
      LayoutTypeDTO tabularDTO = new LayoutTypeDTO();
      LayoutTypeDTO mixedDTO = new LayoutTypeDTO();
      
      
      ArrayList<String> arrGraphLayoutName = new ArrayList<String>();
      ArrayList<String> arrDataLayoutName = new ArrayList<String>();
      ArrayList<String> arrTabularLayoutName = new ArrayList<String>();
      ArrayList<String> arrMixedLayoutName = new ArrayList<String>();
     
      for(int i = 0; i < arrLayout.length; i++)
      {
        arrLayout[i] = fileArr[i].getName();
        
        // Grouping uses case-sensitive substrings of the file name and the four tests are
        // independent: "GRAPH_DATA.layout" lands in both the Graph and Data lists, and a name
        // containing none of the four words appears in no list.
        if(arrLayout[i].contains("GRAPH"))
          arrGraphLayoutName.add(arrLayout[i]);
        if(arrLayout[i].contains("DATA"))
          arrDataLayoutName.add(arrLayout[i]);
        if(arrLayout[i].contains("TABULAR"))
          arrTabularLayoutName.add(arrLayout[i]);
        if(arrLayout[i].contains("MIXED"))
          arrMixedLayoutName.add(arrLayout[i]);
      }

      dataDTO.setType("system");
      graphDTO.setType("system");	
      tabularDTO.setType("system");
      mixedDTO.setType("system");

      graphDTO.setLayoutTpe("Graph");
      dataDTO.setLayoutTpe("Data");
      tabularDTO.setLayoutTpe("Tabular");
      mixedDTO.setLayoutTpe("Mixed");

      graphDTO.setArrDataLayout(arrGraphLayoutName);
      dataDTO.setArrDataLayout(arrDataLayoutName);
      tabularDTO.setArrDataLayout(arrTabularLayoutName);
      mixedDTO.setArrDataLayout(arrMixedLayoutName);
      
      // Only four slots are filled at this point; slot 4 receives the custom group further down.
      LayoutTypeDTO arrAllSystemLayout[] = new LayoutTypeDTO[5]; 
      arrAllSystemLayout[0] = graphDTO;
      arrAllSystemLayout[1] = dataDTO;
      arrAllSystemLayout[2] = tabularDTO;
      arrAllSystemLayout[3] = mixedDTO;
      
      //code to read custom layout
      LAYOUT_DIR_PATH = Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/custom";
      
      listAllLayout = new File(LAYOUT_DIR_PATH);
     
      if(!listAllLayout.exists())
      {
        Log.errorLog(className, "getLayoutList", "", "", "Layout Directory not available. Path = " + LAYOUT_DIR_PATH);
        // mkdirs creates the custom directory so later saves into it can succeed; the listing that
        // follows then finds it empty.
        listAllLayout.mkdirs();
      }
        
      fileArr = listAllLayout.listFiles(new FilenameFilter() {
        public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(".layout");
        }
      });

      LayoutTypeDTO customDTO = new LayoutTypeDTO();
      ArrayList<String> listCustomLayout = new ArrayList<String>();
      
      if(fileArr == null || fileArr.length == 0)
      {
        Log.errorLog(className, "getLayoutList", "", "", "Layouts not available in layout Directory. Path = " + LAYOUT_DIR_PATH);
        // An empty custom directory yields a null list rather than an empty one, so readers of
        // slot 4 must check for null.
        listCustomLayout = null;
      }
      
      else
      {
        arrLayout = new String[fileArr.length];
        
        // Sorted by last-modified time, oldest first, so recently saved custom layouts come at the
        // end of the list.
        Arrays.sort(fileArr, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
      
         for(int i = 0; i < arrLayout.length; i++)
         {
           arrLayout[i] = fileArr[i].getName();
           listCustomLayout.add(fileArr[i].getName());
         }
      }
      
      customDTO.setType("user");
      customDTO.setLayoutTpe("custom");
      customDTO.setArrDataLayout(listCustomLayout);
      
      arrAllSystemLayout[4] = customDTO;
      
      return arrAllSystemLayout;

    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getLayoutList", "", "", "Exception - ", e); 
      return null;
    }
  }
  
  /**
   * Returns the layout file's content as re-serialized by Gson in compact form, not the raw file
   * text, so whitespace and formatting differ from the file. layoutName is relative to the layouts
   * directory and includes its folder, e.g. "custom/Sales-42.layout"; null comes back for a path
   * outside that directory, a missing file, or content whose top level is not an object.
   */
  public static String getLayoutJSON(String layoutName)
  {
    String WEB_DASHBOARD_LAYOUT_FILE = Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/" + layoutName;
    
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getFavoriteJSON", "", "", "jsonFilePath = " + WEB_DASHBOARD_LAYOUT_FILE);
    
    if (!isInLayoutDir(new File(WEB_DASHBOARD_LAYOUT_FILE))) 
    {
      Log.errorLog(className, "getFavoriteJSON", "", "", "Layout path is outside layout directory. Path = " + WEB_DASHBOARD_LAYOUT_FILE);
      return null;
    }
    
    if (!new File(WEB_DASHBOARD_LAYOUT_FILE).exists()) 
    {
      Log.errorLog(className, "getFavoriteJSON", "", "", "JSON Favorite " + layoutName + " not exist in path = " + WEB_DASHBOARD_LAYOUT_FILE);
      return null;
    }
    
    try (FileReader fileReader = new FileReader(WEB_DASHBOARD_LAYOUT_FILE);) 
    {
      JsonParser parser = new JsonParser();
      JsonObject json = (JsonObject) parser.parse(fileReader);


      return json.toString();
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getFavoriteJSON", "", "", "Exception - ", e);
      return null;
    }
  }
  
/*  Test methods  */  

  public static WebDashboardDataDTO getWebDashboardDTOForTest()
  {
    // Builds a fixed in-memory sample without touching any file: nine panels of two graphs each,
    // every graph holding the five values 10 to 50, plus five timestamps.
    try
    {
      WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
      webDashboardDataDTO.setFavoriteName("default.json");
      webDashboardDataDTO.setCurrentDateTime(ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis()));
      webDashboardDataDTO.setGraphTime("Last_1_hour");
      webDashboardDataDTO.setMaxSample(40);
      webDashboardDataDTO.setNumPanels(9);
      webDashboardDataDTO.setTotalSamples(5);
      
      WebDashboardPanelIDataDTO[] arrPanelData = new WebDashboardPanelIDataDTO[9];
      for(int i = 0 ; i < 9; i++)
      {
        WebDashboardPanelIDataDTO panelIDataDTO = new WebDashboardPanelIDataDTO();
        
        panelIDataDTO.setChartType(0);
        panelIDataDTO.setPanelCaption("Panel Caption");
        panelIDataDTO.setNumGraphs(2);
        panelIDataDTO.setPanelNumber(i+1);
        panelIDataDTO.setShowLegends(false);
        
        PanelGraphDataDTO[] arrPanelGraphDataDTO = new PanelGraphDataDTO[2];
        for(int j = 0; j < 2; j++)
        {
          PanelGraphDataDTO panelGraphDataDTO = new PanelGraphDataDTO();
          // Graph names depend on both indexes, so they repeat across panels: panel index 3 holds
          // "Graph 3" and "Graph 4", and panel index 4 holds "Graph 4" and "Graph 5".
          panelGraphDataDTO.setGraphName("Graph "+(i+j));
          double[] arrGraphData = new double[]{10, 20, 30, 40, 50};
          panelGraphDataDTO.setGraphData(arrGraphData);
          
          arrPanelGraphDataDTO[j] = panelGraphDataDTO;
        }
        panelIDataDTO.setPanelGraphs(arrPanelGraphDataDTO);
        arrPanelData[i] = panelIDataDTO;
      }
      webDashboardDataDTO.setPanelData(arrPanelData);
      
      long arrTimestamp[] = new long[5];
      long timestamp = System.currentTimeMillis(); 
      for(int i = 0; i < 5; i++)
      {
        // Timestamps start at the current time and step by 3600000 ms, one hour; the largest
        // offset, 3600000 * 4 = 14400000, fits in int arithmetic before being added to the long.
        arrTimestamp[i] = timestamp + (3600000 * i);
      }
      
      webDashboardDataDTO.setArrTimestamp(arrTimestamp);
      
      return webDashboardDataDTO;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
    
  }
  
/////////////////// methods for real time dashboard /////////////////////////////////////////////////////////  

  public static void printQueryParams(MultivaluedMap queryParams)
  {
    try
    {
      // A null map is logged and the method returns without iterating.
      if(queryParams == null)
      {
        Log.debugLogAlways(className, " printQueryParams "," -- ","message ","Query Parameters gettting null.");
        return;
      }
      
     for(Map.Entry entry: (Set<Map.Entry>) queryParams.entrySet())
     {
       entry.getValue();
     }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Converts REST query parameters into a DashboardDataRequestDTO by passing each name and value
   * to insertValueInDashboardDTO, then attaches a TestRunDataType for the requested time window. A
   * null map throws and the method returns null.
   */
  public static DashboardDataRequestDTO getInputDTOFromQueryParam(MultivaluedMap queryParams)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getInputDTOFromQueryParam", "", "", "Method Called. Total Query Parameters = " + queryParams.size());
      
      DashboardDataRequestDTO dashboardDataRequestDTO = new DashboardDataRequestDTO("webDashboard", (byte)1);
        
     // Values that are a String are applied directly and values that are a LinkedList have each
     // element applied in list order; any other value type is skipped without a log line.
     for(Map.Entry entry: (Set<Map.Entry>) queryParams.entrySet())
     {
       Object value = entry.getValue();
       String keyName = entry.getKey().toString();
       
       if (value instanceof String) 
       {
         insertValueInDashboardDTO(dashboardDataRequestDTO, keyName, value.toString());
       } 
       else if (value instanceof LinkedList) 
       {
         LinkedList<String> list = (LinkedList<String>) value;
         
         // For single-valued fields the last element wins: startTime values ["a", "b"] leave
         // startTime as "b".
         for (int i = 0; i < list.size(); i++) 
         {
           insertValueInDashboardDTO(dashboardDataRequestDTO, keyName, list.get(i).toString());
         }
       }
     }
     if(ModuleDebugLevel.webDashboardLogs > 1)
       Log.debugLogAlways(className, "getInputDTOFromQueryParam", "", "", "DTO = " + dashboardDataRequestDTO);
     
     TestRunDataType testRunDataType = null;
     // A SPECIFIED_TIME TestRunDataType is built only when both startTime and endTime were
     // supplied; otherwise null is stored on the DTO, so consumers must handle a request without a
     // time window.
     if(dashboardDataRequestDTO.getStartTime() != null && dashboardDataRequestDTO.getEndTime() != null)
       testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, dashboardDataRequestDTO.getStartTime(), dashboardDataRequestDTO.getEndTime(), true, false);
     else
       Log.debugLogAlways(className, "getInputDTOFromQueryParam", "", "", "Request Type Not Available with inputs.");

     dashboardDataRequestDTO.setTestRunDataTypeObj(testRunDataType);
     
     return dashboardDataRequestDTO;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Maps one query parameter onto its DTO setter. Numeric fields go through Integer.parseInt, and
   * a bad number is caught here, so one malformed parameter is skipped while the rest of the
   * request still fills in.
   */
  private static void insertValueInDashboardDTO(DashboardDataRequestDTO dashboardDataRequestDTO, String keyName, String keyValue)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "insertValueInDashboardDTO", "", "", "Parameter Name = " + keyName + ", Parameter Value = " + keyValue);
      
      switch(keyName)
      {
        case "testRun":
          dashboardDataRequestDTO.setTestRun(Integer.parseInt(keyValue));
          break;
        case "startTime":
          dashboardDataRequestDTO.setStartTime(keyValue);
          break;
        case "endTime":
          dashboardDataRequestDTO.setEndTime(keyValue);
          break;
        // The query name resolution is stored as the DTO's granularity.
        case "resolution":
          dashboardDataRequestDTO.setGranularity(Integer.parseInt(keyValue));
          break;
        case "userName":
          dashboardDataRequestDTO.setUserName(keyValue);
          break;
        case "client_connection_key":
          dashboardDataRequestDTO.setClient_connection_key(keyValue);
          break;
        // Unknown parameter names are only logged, not rejected, so extra query parameters never
        // fail a request.
        default:
        {
          Log.errorLog(className, "insertValueInDashboardDTO", "", "", "Parameter field " + keyName + " is not available in DTO. Parameter value = " + keyValue);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  //Saves the layout JSON into the custom layout directory with layoutId and layoutName added.
  public static int saveNewLayoutWidget(String layoutName, String overrideMode, String layoutType, int layoutId, String json)
  { 
    // Writes json to layouts/custom/<layoutName>.layout with layoutId and layoutName stamped into
    // it, returning 152 when saved, 151 when a file already exists and overrideMode is not "1",
    // and 153 for a path outside the layouts directory or any failure. Existing files are checked
    // under layoutType and under custom, so with layoutType "custom" the same file is checked
    // twice.
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "saveNewLayoutWidget", "", "", "layoutName = " + layoutName + 
                ", overrideMode = " + overrideMode + ", layoutId = " + layoutId);

      // The extension is cut at the first dot, not the last, so "a.b.layout" becomes "a"; names
      // without the .layout suffix are used as given.
      if(layoutName != null && layoutName.endsWith(".layout"))
        layoutName = layoutName.substring(0, layoutName. indexOf("."));

      String SYSTEM_WEBDASHBOARD_LAYOUT_FILE = Config.getWorkPath () + "/webapps/sys/webdashboard/layouts/" + layoutType + "/" + layoutName+".layout";
      File fe = new File (SYSTEM_WEBDASHBOARD_LAYOUT_FILE);

      if(!isInLayoutDir(fe))
      {
        Log.errorLog(className, "saveNewLayoutWidget", "", "", "Layout path is outside layout directory. Path = " + SYSTEM_WEBDASHBOARD_LAYOUT_FILE);
        return 153;
      }

      // With overrideMode "1" the existing file is deleted here, before json is parsed below, so a
      // later parse failure returns 153 with the old file already removed.
      if(fe.exists())
      {
        if(overrideMode != null && overrideMode.equals("1"))
        {
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "saveNewLayoutWidget", "", "", "Overriding Existing Layout " + layoutName + ".");

          fe.delete();
        }
        else
        {
          Log.errorLog(className, "saveNewLayoutWidget", "", "", "Layout File already exist. LayoutName = " + layoutName);
          return 151;
        }
      }

      String USER_WEBDASHBOARD_LAYOUT_FILE = Config.getWorkPath () + "/webapps/sys/webdashboard/layouts/custom/" + layoutName+".layout";
      File fecust = new File (USER_WEBDASHBOARD_LAYOUT_FILE);

      if(!isInLayoutDir(fecust))
      {
        Log.errorLog(className, "saveNewLayoutWidget", "", "", "Layout path is outside layout directory. Path = " + USER_WEBDASHBOARD_LAYOUT_FILE);
        return 153;
      }

      if(fecust.exists())
      {
        if(overrideMode != null && overrideMode.equals("1"))
        {
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "saveNewLayoutWidget", "", "", "Overriding Existing Layout " + layoutName + ".");

          fecust.delete();
        }
        else
        {
          Log.errorLog(className, "saveNewLayoutWidget", "", "", "Layout File already exist. LayoutName = " + layoutName);
          return 151;
        }
      }
      JsonParser parser = new JsonParser();
      // Parsing happens before the writer opens, so malformed or non-object json throws into the
      // outer catch and returns 153 without creating the target file.
      JsonObject layoutJsonObj = parser.parse(json).getAsJsonObject();

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "saveNewLayoutWidget", "", "", "json = " + layoutJsonObj);

      //Write JSON file
      try (Writer fileWriter = new FileWriter(USER_WEBDASHBOARD_LAYOUT_FILE);) 
      {
        String fileName = USER_WEBDASHBOARD_LAYOUT_FILE;
        // The FileWriter has already created the file at this point, which is why the ownership
        // change sits inside the try block rather than before it.
        CommonUtils.ChangeOwnerOfFile(fileName, "netstorm");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // -1 asks for a generated id, the layout name's String.hashCode, which can be negative
        // because hashCode wraps around in int arithmetic.
        if(layoutId == -1)
          layoutId = layoutName.hashCode();

        //Add layout id and name before saving
        layoutJsonObj.addProperty ("layoutId", layoutId);
        // addProperty replaces any layoutId or layoutName already present in the incoming json, so
        // the stored name matches the file name and the stored id is the one chosen here.
        layoutJsonObj.addProperty ("layoutName", layoutName);

        // Pretty printing only changes the file's whitespace; the readers in this class parse the
        // JSON, so formatting has no effect on lookups.
        gson.toJson(layoutJsonObj, fileWriter);
      }

      // 152 is the success code that updateORCreateLayout tests for.
      return 152;
    }  
    catch (Exception e)
    {
      Log.stackTraceLog(className, "saveNewLayoutWidget", "", "", "Exception - ", e);
    }

    return 153;
  }

  /**
   * Saves a favorite's layout as a custom layout named after the favorite plus a hash id,
   * overwriting any earlier file of that name. That naming is exactly what
   * getLayoutNameFromFavAndId matches when the same favorite name and id are passed back later.
   */
  public static String updateORCreateLayout(String layoutId, String favoriteName, String json, String favPath) 
  {
    JsonObject successResponse = new JsonObject();
    String layoutName;
    // Fixed to "1", so saving a favorite's layout always replaces an earlier file of the same
    // name.
    String overrideMode = "1";
    try 
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "updateORCreateLayout", "", "", "layoutId = " + layoutId + " | favoriteName = " + favoriteName + " | favPath = " + favPath);

        String layoutType = "custom";
        layoutName = favoriteName;
       
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "updateORCreateLayout", "", "", "Creating/Updating New Layout For Favorite = " + favoriteName + ". Also Saving new layout with Name = " + layoutName + ".");

        //Save layout info in layout file
        int id = (favPath+layoutName).hashCode();
        // Example: favoriteName "Sales" with favPath "/fav/" gives id = "/fav/Sales".hashCode()
        // and layoutName "Sales" followed by that id in decimal, with a minus sign when negative.
        // Because favPath feeds the hash, same-named favorites in different folders get different
        // files.
        layoutName = layoutName+id;
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "updateORCreateLayout", "", "", "Updating/Saving Layout data with layout Id = " + id + ", layoutName = " + layoutName + ", Type = " + layoutType);

        //Saving New Layout with layout name in layout directory
        int flag = saveNewLayoutWidget(layoutName, overrideMode, layoutType, id, json);

        // errorCode is what saveNewLayoutWidget returned (152 on success); a failed save also
        // gets the ERROR property. The layoutId sent back is the computed hash, not the layoutId
        // argument, which appears only in the error text.
        successResponse.addProperty("errorCode", flag);
        successResponse.addProperty("layoutId", id);
        if(flag != 152)
          successResponse.addProperty("ERROR", "Error while saving/updating layout for favorite = " + favoriteName + ", layoutType = " + layoutType + ", layoutID = " + layoutId);

      return successResponse.toString();
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "updateORCreateLayout", "", "", "Exception -", e);
      successResponse.addProperty("ERROR", "Error in updating/creating layout for favorite " + favoriteName);
      // 103 marks an exception in this method itself, separate from the 151 to 153 codes that
      // saveNewLayoutWidget returns.
      successResponse.addProperty("errorCode", 103);
      return successResponse.toString(); //return json response
    }
  }
  
  /**
   * Deletes layouts/custom/<layoutName>.layout, where layoutName is given without the extension
   * and only the custom folder is touched. Returns 154 when File.delete succeeds and 155
   * otherwise, which includes a file that does not exist.
   */
  public static int deleteLayoutWidget (String layoutName)
  {
    try
    { 
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "deleteLayoutWidget", "", "", "layoutName = " + layoutName);

      String USER_WEBDASHBOARD_LAYOUT_FILE = Config.getWorkPath() + "/webapps/sys/webdashboard/layouts/custom/" + layoutName+".layout";
      File fecust = new File (USER_WEBDASHBOARD_LAYOUT_FILE);
      if(!isInLayoutDir(fecust))
      {
        Log.errorLog(className, "deleteLayoutWidget", "", "", "Layout path is outside layout directory. Path = " + USER_WEBDASHBOARD_LAYOUT_FILE);
        return 155; //some error
      }
      if(fecust.delete())
        return 154; //success
      else
        return 155; //some error
    }  
    catch (Exception e)
    {
      Log.stackTraceLog(className, "updateORCreateLayout", "", "", "Exception -", e);
    }
    return 155; //some error
  }
  
  /**
   * Reads graphRankAndScoreMetaData.json, a top-level JSON array whose entries each need groupId,
   * graphId and threshold; one entry missing any of them throws and the whole result is null. An
   * empty array gives an empty list, while a missing file or a non-array top level gives null.
   */
  public static List<RankAndScoreStatsDTO> getRankAndScoreConfiguration()
  {
    String WEB_DASHBOARD_CATEGORY_FILE = Config.getWorkPath() + "/webapps/sys/webdashboard/graphRankAndScoreMetaData.json";
    if (!new File(WEB_DASHBOARD_CATEGORY_FILE).exists()) 
    {
      Log.errorLog(className, "getTabularInfoDTOValues", "", "", "JSON category file not exist in path = " + WEB_DASHBOARD_CATEGORY_FILE);
      return null;
    }

    // Closing the JsonReader also closes the FileReader it wraps, so one resource declaration
    // suffices.
    try (JsonReader reader = new JsonReader(new FileReader(WEB_DASHBOARD_CATEGORY_FILE));) 
    {
      JsonParser parser = new JsonParser();
      List<RankAndScoreStatsDTO> list = new ArrayList<RankAndScoreStatsDTO>();

      JsonArray ja = (JsonArray) parser.parse(reader);
      for (int i = 0; i < ja.size(); i++) 
      {
        JsonObject json = ja.get(i).getAsJsonObject();
        RankAndScoreStatsDTO dto = new RankAndScoreStatsDTO();
        dto.setGroupId(json.get("groupId").getAsInt());
        dto.setGraphId(json.get("graphId").getAsInt());
        dto.setThresholdValue(json.get("threshold").getAsDouble());
        list.add(dto);
      }
      
      return list;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.errorLog(className, "getTabularInfoDTOValues", "", "", "Exception - "+e);
    }
    return null;
    
  }
  
  /**
   * Reads category_graph_threshold.json, an object with an optional numeric groupId and a required
   * category array whose entries become CategoryGraphThresholdInfoDTO elements in array order. A
   * missing file, a missing or non-array category value, or any parse error gives null.
   */
  public static CategoryGraphInfoDTO getCategoryGraphValues() 
  {
    String WEB_DASHBOARD_CATEGORY_FILE = Config.getWorkPath() + "/webapps/sys/webdashboard/category_graph_threshold.json";
    if (!new File(WEB_DASHBOARD_CATEGORY_FILE).exists()) 
    {
      Log.errorLog(className, "getDashboardInitDTO", "", "", "JSON category file not exist in path = " + WEB_DASHBOARD_CATEGORY_FILE);
      return null;
    }

    if (ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "getCategoryGraphValues", "", "", "Method called. File path - " + WEB_DASHBOARD_CATEGORY_FILE);

    CategoryGraphInfoDTO categoryGraphInfoDTO = new CategoryGraphInfoDTO();
    try (FileReader fileReader = new FileReader(WEB_DASHBOARD_CATEGORY_FILE);) 
    {
      JsonParser parser = new JsonParser();
      JsonObject json = (JsonObject) parser.parse(fileReader);

      if (json.get ("groupId") != null)
        categoryGraphInfoDTO.setCategoryGroupId(json.get("groupId").getAsInt());

      JsonArray catagoryLayout = null;

      if (json.getAsJsonArray("category") != null)
        catagoryLayout = json.getAsJsonArray("category");

      CategoryGraphThresholdInfoDTO categoryGraphThresholdInfoDTO[] = new CategoryGraphThresholdInfoDTO[catagoryLayout.size()];

      for (int i = 0; i < catagoryLayout.size(); i++) 
      {
        JsonObject catagoryJSON = catagoryLayout.get(i).getAsJsonObject();

        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "getCategoryGraphValues", "", "", "categoryJson = " + catagoryJSON.toString());

        // An element is created even when all four keys are missing, so the result array length
        // equals the category array size.
        categoryGraphThresholdInfoDTO[i] = new CategoryGraphThresholdInfoDTO();
        if(catagoryJSON.get("name") != null)
          categoryGraphThresholdInfoDTO[i].setCategoryType(catagoryJSON.get("name").getAsString());
        if(catagoryJSON.get("range") != null)
          categoryGraphThresholdInfoDTO[i].setRange(catagoryJSON.get("range").getAsDouble());
        if(catagoryJSON.get("color") != null)
          categoryGraphThresholdInfoDTO[i].setCategoryGraphColor(catagoryJSON.get("color").getAsString());
        if(catagoryJSON.get("graphName") != null)
          categoryGraphThresholdInfoDTO[i].setCategoryGraphName(catagoryJSON.get("graphName").getAsString());

      }
      categoryGraphInfoDTO.setCatGraphThreshold(categoryGraphThresholdInfoDTO);
    }
    catch (Exception e) 
    {
      e.printStackTrace();
      Log.stackTraceLog(className, "getCategoryGraphValues", "", "", "Exception -", e);
      return null;
    }

    return categoryGraphInfoDTO;
  }
  
  /**
   * Manual entry point that loads one layout by favorite name and id with "NA" as the fallback
   * layout name; the result is discarded, so the outcome shows only in the logs.
   */
  public static void main(String[] args)
  {
    JsonUtils.getDashobardLayout("NA", "221111111","QA_SystemHealth");
  }
}
