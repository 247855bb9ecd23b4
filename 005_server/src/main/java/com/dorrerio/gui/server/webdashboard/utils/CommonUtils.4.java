/*
 * Provides helpers the web dashboard server uses around a test run: converting between delimited
 * strings and integer lists, reading per-module debug levels, matching a graph group's vector
 * names against wildcard patterns, checking dashboard modes and the product name through shell
 * commands, detecting running tests and their owners, loading database monitor properties into a
 * shared cache, and working out test duration. Most methods catch every exception, log it, and
 * return null, false, zero or a default instead of throwing, so callers must check those values.
 * State is held outside the class, in DashboardServerStartup.webDashboard,
 * DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ and the ModuleDebugLevel levels that gate
 * debug logging. getDbTypeList relies on readAndUpdateMonitorProperties to fill the shared monitor
 * map the first time a test run is asked for, and isTestRunning delegates to isTestIsOnline.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.dbmonitoring.util.DBMonitorPropertiesHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;


/**
 * The class keeps no fields, so a new instance and a reused one behave the same. The raw-type
 * warning is suppressed for the untyped Vector results of CmdExec and for the raw LinkedHashMap
 * cast in the duration lookup.
 */
@SuppressWarnings("rawtypes")
public class CommonUtils 
{

  /**
   * This method is used to converts String Str to ArrayList with help of Delimeter Delim
   * @param str
   * @param delim
   * @return ArrayList<Integer>
   */
  public ArrayList<Integer> convertStrToIntList(String str, String delim)
  {
    final String FUNC_NAME = "convertStrToIntList";

    try
    {
      ArrayList<Integer> arrList ;
      int[] arr;
      // The int array from rptUtilsBean is copied element by element, and sizing the list to
      // arr.length avoids regrowth. Any exception thrown while parsing is logged and yields null
      // rather than a partial list.
      arr = rptUtilsBean.strToArrayOfInt(str, delim);

      arrList = new ArrayList<>(arr.length);

      for(int i = 0 ; i < arr.length ; i++)
        arrList.add(arr[i]);

      return arrList;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
      return null;
    }
  }

/**
   * This method is used to join the Integer list into a String separated by Delimeter Delim
   * @param intList
   * @param delim
   * @return String, null if the list is null or empty
   */
  public String convertIntegerListIntoStr(List<Integer> intList, String delim)
  {
    final String FUNC_NAME = "convertIntegerListIntoStr";

    String str = null;

    try
    {

      if(intList == null || intList.isEmpty())
        return str;

      // str stays null until the first element, which is written without a leading delimiter; each
      // later element gets delim before it. So [3, 7, 9] with "," gives "3,7,9", and a one-element
      // list gives just "3". A null element is concatenated as the text null.
      for(int i = 0 ; i < intList.size() ; i++)
      {
        if(str == null)
          str = intList.get(i) + "";
        else
          str = str + delim + intList.get(i);
      }

    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
    }

    return str;
  }
  /**
   * Builds a new map from twelve module names to their debug levels, read from
   * ModuleDebugLevel.ModuleDebugLevelProp. Each key is the property name itself, and each level
   * defaults to 0 when its property is absent. A value that is not an integer makes
   * Integer.parseInt throw, and the catch then returns null, not a map holding the other levels.
   */
  public HashMap<String, Integer> getAllModuleDebugLevel()
  {
    final String FUNC_NAME = "getAllModuleDebugLevel";
    
    try
    {
      HashMap<String, Integer> debugExtLevelMap = new HashMap<String, Integer>();
      String ModuleName = null;
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("dashbordDataUpdateLog");
      int dashbordDataUpdateLog = 0;
      if(ModuleName != null)
      {
        dashbordDataUpdateLog = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("dashbordDataUpdateLog", dashbordDataUpdateLog);
        
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("cacheLog");
      int cacheLogs = 0;
      if(ModuleName != null)
      {
        cacheLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("cacheLog", cacheLogs);
        
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("testRunDataLog");
      int testRunDataDBLogs = 0;
      if(ModuleName != null)
      {
        testRunDataDBLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("testRunDataLog", testRunDataDBLogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("dashbordClientRequestLog");
      int  dashbordDataRequestLog = 0;
      if(ModuleName != null)
      {
        dashbordDataRequestLog = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("dashbordClientRequestLog", dashbordDataRequestLog);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("KPILogs");
      int  kPILogs = 0;
      if(ModuleName != null)
      {
        kPILogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("KPILogs", kPILogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("graphNamesLogs");
      int  graphtNamesLogs = 0;
      if(ModuleName != null)
      {
        graphtNamesLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("graphNamesLogs", graphtNamesLogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("webDashboardLogs");
      int  profileLogs = 0;
      if(ModuleName != null)
      {
        profileLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("webDashboardLogs", profileLogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("reportLogs");
      int  reportLogs = 0;
      if(ModuleName != null)
      {
        reportLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("reportLogs", reportLogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("commonLogs");
      int  commonLogs = 0;
      if(ModuleName != null)
      {
        commonLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("commonLogs", commonLogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("favoriteLogs");
      int  favoriteLogs = 0;
      if(ModuleName != null)
      {
        favoriteLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("favoriteLogs", favoriteLogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("harReportLogs");
      int  harReportLogs = 0;
      if(ModuleName != null)
      {
        harReportLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("harReportLogs", harReportLogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("configUILogs");
      int  configUILogs = 0;
      if(ModuleName != null)
      {
        configUILogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("configUILogs", configUILogs);
      
      ModuleName = ModuleDebugLevel.ModuleDebugLevelProp.getProperty("msSqlLogs");
      int  msSqlLogs = 0;
      if(ModuleName != null)
      {
        msSqlLogs = Integer.parseInt(ModuleName);
      }
      debugExtLevelMap.put("msSqlLogs", msSqlLogs);
      
      return debugExtLevelMap;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", ex);   
    }  
    return null;
  }
    
    /**
     * This method is used to recalculate Vector Names
     */
    public static Vector<String> recalculatePattern(String pattern, String grpId, GraphNames gn) 
    {
        final String FUNC_NAME = "recalculatePattern";
        Vector<String> matchingVectorNames = new Vector<>();

        try 
        {

            if (ModuleDebugLevel.webDashboardLogs > 2) 
            {
                Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "Method Called." + " pattern = " + pattern + ", groupId = " + grpId);
            }

            // grpId must parse as an integer, or the catch returns null. The array holds every
            // vector name of that group, and each name is tested against the compiled pattern
            // below.
            String[] vector = gn.getNameOfGroupIndicesByGroupId(Integer.parseInt(grpId)); //in Vector dataGroup

        
            //replace all pattern that has *, + to .* , .+ repectively for wild card search
            if (pattern.contains("*")) 
            {
              // The rewrite turns user wildcard syntax into a regular expression: "*" becomes
              // ".*", "+" becomes ".+", and the literal word ALL becomes ".*". For example
              // "Server*" becomes "Server.*" and "ALL" becomes ".*". Other regex characters pass
              // through unchanged, so a pattern that is not valid regex makes Pattern.compile
              // throw and the method returns null.
              pattern = pattern.replace("*", ".*");
            }
            if (pattern.contains("+")) 
            {
              pattern = pattern.replace("+", ".+");
            }
            if (pattern.contains("ALL")) 
            {
              pattern = pattern.replace("ALL", ".*");
            }
            
            Pattern pattern1 = Pattern.compile(pattern);
            
            if (ModuleDebugLevel.webDashboardLogs > 2) 
            {
                Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "Size of vector names = " + vector.length);
            }

            // Names keep their order from the group array. GraphNames.isVectorMachesPattern
            // decides whether a name matches. A group with no matching names yields an empty
            // Vector, which is distinct from the null returned on error.
            for (int i = 0; i < vector.length; i++) 
            {
                String name = vector[i];
                boolean ismached = gn.isVectorMachesPattern(name, pattern1);
                if (ismached) 
                {
                    matchingVectorNames.add(name);
                }
            }

            return matchingVectorNames;
        } 
        catch (Exception e) 
        {
            Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
        }
        return null;
    }
    /*
     method for getting all vectornames in vector(given a vector name start with all then return all vector names from gdf for graph)
     */
    public static String[] getAllVectorNamesFromGDF(String grpId, String gId, GraphNames gn) 
    {

        // Returns a group's vector names. The group type text that GraphNames reports decides
        // whether the group-wide list or the per-graph list is used.
        final String FUNC_NAME = "getAllVectorNamesFromGDF";
        try {

            if (ModuleDebugLevel.webDashboardLogs > 2) 
            {
                Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "Method Called." + " GrpId = " + grpId + ", GraphIds = " + gId);
            }

            String grouptype = null;
            String vectorNames[] = null;
            String gName = "";
            boolean isgrouptypeArr = true;//boolean for checking which grouptype is included first whether arr(vector) or grp is selected

            // Appending an empty string turns a null id into the text "null", which fails
            // Integer.parseInt below and ends in the catch with a null result. trim removes
            // surrounding spaces before each parse.
            grpId += "";
            gId += "";

            String grouptype_and_incicesnum = gn.getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(grpId.trim()), Integer.parseInt(gId.trim()));
            // The GraphNames reply is split on "|". Field 0 equal to "vector" selects the
            // group-wide name list, and field 2 equal to "vector" selects the per-graph list. If
            // neither holds, the flag keeps its initial value of true. A reply with fewer than
            // three fields and a non-vector first field makes the index 2 lookup throw, and null
            // is returned.
            String[] gTypeArr = rptUtilsBean.strToArrayData(grouptype_and_incicesnum, "|");

            if (gTypeArr[0].equals("vector")) 
            {
                isgrouptypeArr = true;
            } 
            else if (gTypeArr[2].equals("vector")) 
            {
                isgrouptypeArr = false;
            }

            if (isgrouptypeArr) //if grouptype is vector
            { 
                vectorNames = gn.getNameOfGroupIndicesByGroupId(Integer.parseInt(grpId.trim()));
            } 
            else    //if grouptype is group
            {
                vectorNames = gn.getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(grpId.trim()), Integer.parseInt(gId.trim()));
            }
            return vectorNames;

        } 
        catch (Exception e) 
        {
            Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
        }
        return null;
    }

    /**
     * Reports whether the first graph on the given panel of the client's favorite is a derived
     * graph. selectedPanel is a zero-based index given as text, so "2" reads getPanelArr()[2];
     * only graph 0 of that panel is checked. A missing dashboard, client or favorite returns
     * false. A non-numeric or out-of-range panel, or an empty graph array, throws into the catch,
     * which also leaves false.
     */
    public boolean isDerivedGraphAvailOnPanel(String selectedPanel, String connectionKey) 
    {
  
        final String FUNC_NAME = "isDerivedGraphAvailOnPanel";
        boolean result = false;
       
        try 
        {
              
          if (ModuleDebugLevel.webDashboardLogs > 1) 
          {
            Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "method called. selectedPanel = " + selectedPanel);
          }
          
          WebDashboardClient webClient = null;
          FavoriteJsonDTO favJsonDTO = null;

          if (DashboardServerStartup.webDashboard == null) 
          {
            return false;
          }
          
          // The connection key selects the client session whose favorite is inspected.
          webClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connectionKey);
          if(webClient == null)
          {
            Log.errorLog("CommonUtils", FUNC_NAME, "", "", "Error in Getting Dashboard Client for Client. Connection Key = "+connectionKey);
            return result;
          }
          
          favJsonDTO = webClient.getFavoriteJsonDTO();
          if(favJsonDTO == null)
          {
            Log.errorLog("CommonUtils", FUNC_NAME, "", "", "Error in Getting Dashboard Client for Client. Connection Key = "+connectionKey);
            return result;
          }
          
          if (favJsonDTO.getPanelArr()[Integer.parseInt(selectedPanel)].getPanelGraphArr()[0].isDerived())
          {
            result = true;
          }

          return result;

        } 
        catch (Exception e) 
        {
          Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
        }
          return result;

    }

    /**
     * This method checks the value of netstorm.dashboard.enablePD to see if Perf Dashboard is enabled (1) or not
     */
    public static boolean getPerfDashMode() 
    {
      final String FUNC_NAME = "getPerfDashMode";
      try 
      {
        if (ModuleDebugLevel.webDashboardLogs > 1) 
        {
          Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "method called. ");
        }
        // Only the exact text "1" enables the mode, and any other value gives false. A null value
        // from Config makes mode.equals throw, and the catch turns that into false as well.
        String mode = Config.getValue("netstorm.dashboard.enablePD");
        if (mode == " " || !mode.equals("1")) 
        {
          return false;
        } 
        else 
        {
          return true;
        }
      } 
      catch (Exception e) 
      {
        Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
      }
      return false;
    }

    /**
     * Runs nsi_show_config -n as user netstorm and treats the mode as enabled only when the first
     * output line equals "1". An empty result makes get(0) throw, and the catch returns false.
     */
    public static boolean getExeDashMode()    //Function returns true is nsi show config call retrieves 1 which means execution dashboard is enable else branch returns false
    {
      final String FUNC_NAME = "getExeDashMode";
      try 
      {
        if (ModuleDebugLevel.webDashboardLogs > 1) 
        {
          Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "method called. ");
        }
        Vector cmdResult = new CmdExec().getResultByCommand("nsi_show_config", "-n", 0, "netstorm", null);
        if (!cmdResult.get(0).equals("1")) 
        {
          return false;
        } 
        else 
        {
          return true;
        }
        
      } 
      catch (Exception e) 
      {
        Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
      }
      return false;
    }

    /**
     * Fetches dbTypes (keys of the test run's map in DBMonitorPropertiesHandler) and returns them as an array of string
     * 
     * @param testRun
     * @return
     */
    public String [] getDbTypeList (int testRun)  
    {
      // Returns the database type keys that the shared monitor map holds for testRun, loading them
      // on demand. The order follows the inner HashMap, so it is not stable. A test run still
      // absent after loading yields an empty array. An exception yields a one-element array whose
      // only entry is null.
      final String FUNC_NAME = "getDbTypeList";
      Set<String> dbTypeListSet = new HashSet<String>(); 

      try 
      {
        Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "Method Called. testRun = " + testRun); 
        
        LinkedHashMap<Integer, HashMap<String, LinkedHashMap<String, ArrayList<String>>>>  hmCavWmonPropertiesObj = DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ;

        Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "hmCavWmonPropertiesObj = " + hmCavWmonPropertiesObj);
     
        // The load runs only when the map or this test run's entry is missing, so later calls for
        // the same run reuse the cached entry. The local reference is read again afterwards
        // because the load updates the shared static field.
        if ((hmCavWmonPropertiesObj == null) || (!hmCavWmonPropertiesObj.containsKey(testRun)))
        {
          CommonUtils.readAndUpdateMonitorProperties(testRun);
          hmCavWmonPropertiesObj = DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ;
        }
        if((hmCavWmonPropertiesObj != null) && hmCavWmonPropertiesObj.containsKey(testRun))
        {
          // Getting dbmonitorDBTypeHashMap from outerHashmap in DBMonitorPropertiesHandler  
          HashMap<String, LinkedHashMap<String, ArrayList<String>>> dbmonitorDBTypeHashMap = hmCavWmonPropertiesObj.get(testRun);

          // The keys of dbmonitorDBTypeHashMap are the database types
          dbTypeListSet = dbmonitorDBTypeHashMap.keySet();
        }

        if (ModuleDebugLevel.msSqlLogs > 2)
          Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "dbTypeList= " + dbTypeListSet);
        
        // toArray fills a new array from the key set view, so writing to the returned array does
        // not change the shared map's keys.
        String[] dbTypeListArray = new String[dbTypeListSet.size()];
        dbTypeListSet.toArray(dbTypeListArray);
        return dbTypeListArray;
      } 
      catch (Exception e) 
      {
        Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
        return new String[1];
      }
    }
     
    /**
     * This method is used to read Dorrerio wMonitor Properties
     */
    public static void readAndUpdateMonitorProperties(int testRun) 
    {
      // Reads the monitor properties for testRun and merges them into
      // DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ with putAll, which replaces entries
      // under the same test run key. It then assigns host names and caches the merged map through
      // getMsSqlDataCacheDAO.
      final String FUNC_NAME = "readAndUpdateMonitorProperties";
      if (ModuleDebugLevel.msSqlLogs > 0)
      {
        Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "Method Called.");
      }
      ExecutorService executor = null;
      try 
      {
        LinkedHashMap<Integer, HashMap<String, LinkedHashMap<String, ArrayList<String>>>> hmCavWmonPropertiesObj = DBMonitorPropertiesHandler.readCavWmonProperties(testRun);
        
        if(hmCavWmonPropertiesObj != null)
        {
          // putAll runs on the shared map, so that map must already exist. If it is null, or if
          // webDashboard is null when the DAO is fetched, the exception is logged and the
          // remaining steps of that call are skipped.
          DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ.putAll(hmCavWmonPropertiesObj);
        }
        
        if (ModuleDebugLevel.msSqlLogs > 1)
        {
          Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "Json Read done. Size of DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ = " + DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ.size());
        }

        // Host names are set before caching. Both steps run even when the read returned null, in
        // which case they work on whatever the shared map already held.
        DBMonitorPropertiesHandler.setHostNamesForCavMonProperties(DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ, testRun);
        DBMonitorPropertiesHandler.CacheObjectwithHashMap(DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ, testRun ,  DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO());
      } 
      catch (Exception e) 
      {
        Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", e);
      } 
      finally 
      {
        if (executor != null && !executor.isShutdown()) 
        {
          executor.shutdown();
          executor = null;
          Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "Future Tasks object get shutdown signal....");
        }
      }
    }

  //To get STYPE keyword value of the test run, FIX_CONCURRENT_USER on error.
  public String getSType(int testRun) 
  {
      // The default is kept when the lookup throws, including when STYPE has no values and index 0
      // is out of range.
      String sType = "FIX_CONCURRENT_USER";     
      try 
      {
        sType = Scenario.getKeywordValues("STYPE", testRun)[0];
      } 
      catch (Exception ex) 
      {
          Log.errorLog("CommonUtils", "getSType", "", "", "Error in Getting STYPE keyword value");
      }
      return sType;
  }
    /**
     * This method is used to get product name
     */
  public static String getProductName() 
  {
    // Defaults to "NS" when the command returns no lines or fails. The first output line is
    // trimmed, and the variants "NS", "NS+NO" and "NS>NO" are folded to "NS". Any other first line
    // is returned as is, unless a second line reads exactly "NVSM", which then wins. For example,
    // the lines "NS+NO" and "NVSM" give "NVSM", while "NS+NO" alone gives "NS".
    String ns = "NS";
    
    try
    {
      String productCmdStr = "-s";
      CmdExec cmdObj = new CmdExec();
      Vector result = cmdObj.getResultByCommand("nsi_show_config", productCmdStr, 0, "netstorm", "root");
      if (result.size() > 0) 
      {
        ns = result.get(0).toString().trim();

        if(ns.trim().equals("NS") || ns.trim().equals("NS+NO") || ns.trim().equals("NS>NO"))
          ns = "NS";
         if (result.size() > 1) 
         {
           String secondLine = result.get(1).toString().trim();
           if (secondLine.equals("NVSM"))
             ns = secondLine;
         }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog("CommonUtils", "getProductName", "", "", "Exception - ", ex);     
    }
    
    return ns;
  }
  /**
     * This method is for checking netstorm status for some particular users
     * returns boolean value
     */
    public boolean checkstatusNetstorm(String usr_name, String msg_status) {
        // Polls the nsu_show_netstorm listing, run as usr_name, every five seconds, and blocks
        // while every listed test belongs to that user. It returns false as soon as any of these
        // happens: a test owned by someone else appears, the output is null, the last line starts
        // with ERROR, or msg_status is given and no line contains it.
        final String FUNC_NAME = "checkstatusNetstorm";
        
        if (ModuleDebugLevel.webDashboardLogs > 1) {
            Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "method called.");
        }
        
        boolean status = true;
        String tempOwner = "";
        
        try {
            // status turns false only inside the owner scan, so the loop runs until another owner
            // or a row parsing failure is seen. There is no time limit.
            while (status) {
                if (ModuleDebugLevel.webDashboardLogs > 2) {
                    Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", " status = " + status);
                }
                String userName = usr_name;

                // Call the shell command and get result lines
                Vector<String> vecCmdOutput = new CmdExec().getResultByCommand("nsu_show_netstorm", "", 0, userName,null);
                
                if (vecCmdOutput == null) {
                    Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "vecCmdOutput is null");
                    return false;
                }
                if (ModuleDebugLevel.webDashboardLogs > 2) {
                    Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "vecCmdOutput = " + vecCmdOutput.toString());
                }
                if(vecCmdOutput.lastElement().startsWith("ERROR"))
                {
                  return false;
                }
                
                if (msg_status != null) {
                    boolean found = false;
                    for (String str : vecCmdOutput) {
                        if (str.contains(msg_status)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        return false;
                    }
                }
                //Find the "Owner" column and compare each test owner with the user
                if (vecCmdOutput != null) {
                    // index stays -1 until the header line holding the token Owner is met. Because
                    // the owner is read before the header is searched, the header line itself is
                    // never taken as an owner, and each later line supplies the token at that
                    // column. For example, the header "TestRun Owner" followed by "1234 alice",
                    // with usr_name "bob", sets tempOwner to "alice" and ends polling.
                    int index = -1;
                    for (int i = 0; i < vecCmdOutput.size(); i++) {
                        try {
                            String[] outputArr = rptUtilsBean.split(vecCmdOutput.get(i).toString(), " ");

                            if (index != -1) {
                                // A row with too few tokens to reach index throws here. The inner
                                // catch handles it and also stops polling with false.
                                tempOwner = outputArr[index];
                            }
                            for (int j = 0; j < outputArr.length; j++) {
                                if (outputArr[j].equals("Owner")) {
                                    index = j;
                                }
                            }
                            if (!tempOwner.equals("") && !userName.equals(tempOwner)) {
                                if (ModuleDebugLevel.webDashboardLogs > 2) {
                                    Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "userName = " + userName + " , testUser = " + tempOwner);
                                }
                                status = false;
                                break;
                            }
                        } 
                        catch (Exception ex) 
                        {
                          Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", ex);
                            status = false;
                            break;
                            
                        }
                    }
                }

                // The pause comes after the scan, so each pass reads fresh command output. An
                // interrupt during sleep reaches the outer catch, which returns the current
                // status, still true.
                Thread.sleep(5000);
            }
           
            return status;
        } 
        catch (Exception ex) 
        {
          // Exceptions raised outside the row parsing land here, such as lastElement on an empty
          // output. They return status, which is still true at that point.
          Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", ex);
        }
        
        return status;
    }
   
   /**
     * This method tells whether the test is running or not
     */
    public boolean isTestIsOnline(String testRun) 
    {
      final String FUNC_NAME = "isTestIsOnline";
      boolean TestIsOnline = false;
      try 
      {
        final String COMMAND = "nsu_show_netstorm";
        final String ARG = "";
        // Runs nsu_show_netstorm as netstorm and looks for testRun as the first space-separated
        // token of any line after the header at index 0. A line with only one token keeps the
        // previous token, so testRunNum holds the last one read. For example, with testRun "5678"
        // the line "5678 alice running" matches. A failing command is logged and gives false.
        Vector testRunVec = (new CmdExec().getResultByCommand(COMMAND, ARG, 0, "netstorm", "root"));
        String testRunNum = "-1";

        // check the first column of every line after the header
        if (testRunVec.size() > 1) 
        {
          for (int i = 1; i < testRunVec.size(); i++) 
          {
            String[] temp = testRunVec.get(i).toString().split(" ");
            if (temp.length > 1) 
            {
              testRunNum = temp[0];
            }
            if (testRunNum.equals(testRun)) 
            {
              TestIsOnline = true;
              break;
            }
          }
        }
        if (testRunNum.equals(testRun)) 
        {
          TestIsOnline = true;
        }
      } 
      catch (Exception e) 
      {
        Log.errorLog("CommonUtils", FUNC_NAME, "", "", "Exception " + e);
      }
      return TestIsOnline;
    }

    /**
     * Converts the int test run number to its decimal text, so 5678 becomes "5678". isTestIsOnline
     * compares that text with the first token of each listing line.
     */
    public boolean isTestRunning(int testRun)
    {
      final String FUNC_NAME = "isTestRunning";
      try 
      {
        if (ModuleDebugLevel.testRunDataLog > 0) 
        {
          Log.debugLogAlways("CommonUtils", FUNC_NAME, "", "", "testRun = " + testRun);
        }
        return this.isTestIsOnline("" + testRun);
      } 
      catch (Exception ex) 
      {
        Log.errorLog("CommonUtils", FUNC_NAME, "", "", "Exception - " + ex);
        Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "", "Exception - ", ex);
      }
      
      return false;
    }
    
    /**
     * Method to get test duration on basis of isOnlineMode. In online mode getTestRunDuration is used,
     * otherwise the offline TBTRD map is used, falling back to getTestRunDuration if no duration is found
     * @param testRun
     * @param tBTRDCSVFileUrl
     * @param isOnlineMode
     * @return
     */
    public long  getTestDurationInOnlineAndOfflineMode(int testRun, String tBTRDCSVFileUrl, boolean isOnlineMode)
    {
      // Chooses the duration source by mode. Online mode always asks getTestRunDuration, passing
      // the partition type. Offline mode first tries the test's map in webDashboard's offline
      // TBTRD table. It falls back to getTestRunDuration when that map is unavailable or yields
      // zero or less.
      final String FUNC_NAME = "getTestDurationInOnlineAndOfflineMode";

      long testDuration = 0;
     
      try
      {
        // Start time and partition type are both read from the same CSV location. The start time
        // is used only by the offline map calculation.
        String testRunStartTime = getTestRunStartTime(testRun, tBTRDCSVFileUrl);
        int partitionType = getTestRunPartitionType(testRun, tBTRDCSVFileUrl);
        
        if(isOnlineMode == true)
        {
          testDuration = getTestRunDuration(testRun, partitionType, tBTRDCSVFileUrl);
        }
        else
        {
          if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD()!= null)
          {
            // The offline table is looked up by the int test run and cast to a map of String to
            // Double. An empty or missing entry is logged only when webDashboardLogs is above 1.
            LinkedHashMap<String, Double> hmOfflineTBTRD = (LinkedHashMap) DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);

            if(hmOfflineTBTRD != null && hmOfflineTBTRD.size() != 0)
             testDuration = ViewByUtils.getTestDurationByOfflineTBTRDMap(hmOfflineTBTRD, testRunStartTime, testRun);
            else
            {
              if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.errorLog("CommonUtils", FUNC_NAME, "", "", "hmOfflineTBTRD is not available for testRun ="+ testRun);
            }
          }
          
          // testDuration is still 0 here when the dashboard, its table or the test's entry is
          // missing. This fallback therefore covers that case as well as a non-positive computed
          // duration.
          if(testDuration <= 0)
            testDuration = getTestRunDuration(testRun, partitionType, tBTRDCSVFileUrl);
        }
      }
      catch(Exception ex)
      {
        // An exception returns the duration reached so far, which is 0 if it failed before a value
        // was assigned.
        Log.stackTraceLog("CommonUtils", FUNC_NAME, "", "",  "Exception = ", ex);
      }
      
      return testDuration;
    }
    
}
