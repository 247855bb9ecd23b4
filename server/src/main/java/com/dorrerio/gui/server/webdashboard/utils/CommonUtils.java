/*
 * Provides shared helpers for the web dashboard. They turn objects to and from JSON with Gson and
 * Genson, pick the primary test run, and decide from a product type whether test metrics apply.
 * They also build TestRunDataType objects from time keys such as "Last_", "SPECIFIED_TIME_" and
 * "MOVING_TIME_", and resolve a favorite's global or per-panel TimeSettings. Other helpers find
 * GraphNames for a test run through a chain of fallbacks and read report links and start times.
 * Most methods catch every exception, log it and return null, -1 or "{}", so callers must check
 * for these values rather than expect an exception.
 */
/*
 * Helper methods for the web dashboard that work out test run timing and build graph panel labels.
 * The timing methods first look up the test run's cached TestRunData from
 * DashboardServerStartup.nsListener by test run number and source id, then read its packet cache
 * (partition list, partition properties, last data packet). When that is absent they fall back to
 * partition files on disk, SessionReportData or Scenario. Label methods turn a TestRunDataType
 * selection into text, using getStringFromMinutes for last-N-minute windows and genTitleAbs for
 * start and end times, while the chart helpers map numeric chart/view types to graph limits,
 * filter flags and caption suffixes. Failures are logged and turned into fallback returns such as
 * 0, null or false rather than thrown.
 */
/*
 * Provides helpers for the web dashboard server's panels and settings. Graph filtering ranks a
 * panel's graphs by their last or average sample and writes the average of the entries beyond the
 * panel's graph count into the panel DTO as "others". The save path copies a WDConfigurationDTO
 * into a DashboardSettingBean, writes the config file and many dashboard properties, persists
 * module debug levels, then reloads DashboardConfigProperties. A separate in-memory path pushes
 * the same DTO's debug levels into static fields of Server, DashboardServerStartup and
 * ModuleDebugLevel, which every method here also reads to gate its logging. Failures are logged
 * and turned into a null, false or partial result instead of being thrown to the caller.
 */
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
/*
 * Static and instance helpers for the web dashboard server. They turn test-run settings and time
 * keys into start and end times, pick view-by units, trim panel graph arrays and build the
 * GraphNames object a client's graph tree is drawn from. Time windows come from a
 * TimeBasedTestRunData, from a time-key string, or from the NS total-run start and end held on a
 * WebDashboardClient. For discontinued graphs, a DiscontinuedGraphDataHandler is built from cached
 * data when the test run is running, or from the test run number alone otherwise, and its
 * deleted-vector names are merged with the current names. createGraphNamesForDisconinueGraph
 * stores or clears the merged object on the client, and getGraphNameObj reads it back, falling
 * back to the shared tree-structure map. Most methods log failures and return null or a default
 * instead of throwing.
 */
/*
 * Static and instance helpers for a web dashboard's server side: reading a user's module
 * privileges from the startup access control list, and resolving a tier name from a graph info
 * line. They also work out which "view by" intervals to offer for a chosen time preset and scale
 * each panel graph against the panel's overall maximum. A further helper blanks out graph samples
 * that fail a per-graph sample filter. Every public routine catches its own exceptions, logs them
 * and falls back to null, zero, an empty or partial list, or a partly updated panel, so callers
 * never see a throw. Shared state is only read from the static fields on DashboardServerStartup.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.acl.main.ACLSecurePassword;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.util.DBMonitorPropertiesHandler;
import com.dorrerio.gui.server.nethavoc.util.Utility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.GraphScaleDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.SaveEventDTO;
import com.dorrerio.gui.server.webdashboard.dto.WBGraphGradientColorSettingDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.services.LoggerService;
import com.dorrerio.webdashboard.compare.dto.CompareGraphInfo;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.GraphSampleFilterDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.owlike.genson.Genson;
import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.Stack;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardServerUtils;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

/**
 * The class keeps no fields; all shared data comes from static sources such as
 * DashboardServerStartup.nsListener and Scenario, and ModuleDebugLevel.webDashboardLogs sets how
 * much is logged, most messages needing a level above 0, 1 or 2.
 */
/**
 * The class keeps no fields, so a new instance and a reused one behave the same. The raw-type
 * warning is suppressed for the untyped Vector results of CmdExec and for the raw LinkedHashMap
 * cast in the duration lookup.
 */
/**
 * Declares no fields, so any state these helpers touch lives on the WebDashboardClient passed in
 * or on DashboardServerStartup.
 */
/**
 * Common utility services for the web dashboard.
 */
@SuppressWarnings("rawtypes")
public class CommonUtils {

	  /**
	   * Tag passed as the class argument in every Log call made here.
	   */
	  private static final String className = "CommonUtils";
	  /**
	   * Position of the test run number among the pipe-separated fields of each row that
	   * getRelativeReport reads from the command output.
	   */
	  int TESTRUN_INDEX = 2;
	  String SEPARATOR_PIPE = "|";
	  int BT_GROUPID = 10245;
	  public static final String NAN_SAMPLE_HANDLING = "nanHandling";
	  public static final String NAN_HANDLING_SAMPLE_COUNT = "NANHandlingSampleCount";
	  private static final String CHANGE_ICON_FILE_SEPRATOR = "$$";

	  /**
	   * Method is used for getting jsonData using genson api
	   * @param obj
	   * @return
	   */
	  public static String getJsonString(Object obj) 
	  {
		    // A new Genson instance is built on every call, so nothing is shared between callers.
		    String jsonStr = new Genson().serialize(obj); // using genson api for generating json    
		    return jsonStr;
	  }
	      

	    /**
	     * Method is used for getting TestRun number
	     * @return
	     */
	    public static int getPrimaryTestRun() {
	        // Every failure, including a value that does not parse as an int, is logged and turned
	        // into -1, so -1 means "no usable test run".
	        try {
	            int tr = -1;
	            
	            // In NDE continuous mode the run number comes from the nde.testRunNum config key;
	            // otherwise it comes from Utility.getTR().
	            if(TestRunDataType.isNDE_Continuous_Mode())
	                 tr = Integer.parseInt(Config.getValue("nde.testRunNum"));
	            else
	                 tr = Integer.parseInt(Utility.getTR());
	            
	            return tr;
	        } catch (Exception e) {
	             Log.stackTraceLog(className, "getPrimaryTestRun", "", "", "Exception - ", e);
	        }
	        return -1;
	    }
	  
	  /**
	   * Serializes any value with Gson and returns null if serialization throws; the error goes to
	   * standard output, not to Log.
	   */
	  public static <T> String readJsonAndConvertToString(T type)
	  {
		  String jsonString = null;
		  try
		  {
			  Gson gson = new Gson();
			  jsonString = gson.toJson(type);
		  } catch (Exception e)
		  {
			  System.out.println(e);
		  }
		  
		  return jsonString;
	  }
	  
	  /**
	   * The target class comes from the runtime class of the passed instance, so the argument must
	   * be a non-null object of the wanted type. If reading or parsing fails, the same instance is
	   * returned unchanged, so callers cannot tell a failure from a file that produced equal data.
	   */
	  public static <T> T readJsonFileAndMapToClass(T type, String filePath)
	  {
		  try
		  {
			  Gson gson = new Gson();
			  try (JsonReader reader = new JsonReader(new FileReader(filePath)))
			  {
				  type = gson.fromJson(reader, type.getClass());
			  }

		  } catch (Exception e)
		  {
			  System.out.println(e);
		  }
		  
		  return type;
		  
	  }
	  
	  

	  /**
	   * Method is also used for finding product type. For NF and NO, test metrics are handled specially.
	   * Remaining product types are checked against the configured product type list.
	   * @param prodTypeFromCavTrDd
	   * @param prodTypeFromConfig product type from config
	   * @return
	   */
	  public static boolean isToShowTestMetrices(String prodTypeFromCavTrDd, String prodTypeFromConfig) 
	  {
	    try 
		{
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "isToShowTestMetrices", "", "", "Method Called. for productType = " + prodTypeFromCavTrDd + " and product Type from confing = " + prodTypeFromConfig);

			// Long product names are mapped to short codes, ignoring case and surrounding spaces,
			// before any comparison. A name that matches none of them is kept as given, untrimmed.
			if (prodTypeFromCavTrDd.trim().equalsIgnoreCase("netstorm"))
				prodTypeFromCavTrDd = "NS";
			else if (prodTypeFromCavTrDd.trim().equalsIgnoreCase("netdiagnostics"))
				prodTypeFromCavTrDd = "NDE";
			else if (prodTypeFromCavTrDd.trim().equalsIgnoreCase("nvsm"))
				prodTypeFromCavTrDd = "NVSM";
			else if (prodTypeFromCavTrDd.trim().equalsIgnoreCase("netvision"))
				prodTypeFromCavTrDd = "NV";
			else if (prodTypeFromCavTrDd.trim().equalsIgnoreCase("netcloud"))
				prodTypeFromCavTrDd = "NC";

			// NO and NF return true at once, without looking at the config list.
			if (prodTypeFromCavTrDd.equals("NO") || prodTypeFromCavTrDd.equals("NF")) 
			{
				Log.debugLogAlways(className, "isToShowTestMetrices", "", "", "productType is = " + prodTypeFromCavTrDd + " so hiding test metric");
				return true;
			}
			// Entries are compared exactly and case-sensitively after a plain comma split.
			// Example: "netstorm" becomes "NS" and matches config "NS,NDE", but it would not match
			// "NDE, NS", because that entry is " NS" with a leading space.
			String[] prodTypeFromConfigArr = prodTypeFromConfig.split(",");

			for (int i = 0; i < prodTypeFromConfigArr.length; i++) 
			{
				if (prodTypeFromCavTrDd.equals(prodTypeFromConfigArr[i]))
					return true;
			}

			return false;
		} catch (Exception e) 
	    {
			Log.stackTraceLog(className, "isToShowTestMetrices", "", "", "Exception - ", e);
	    	return false;
		}

	  }
	  
	   /**
	    * Instance method because it reads the TESTRUN_INDEX and SEPARATOR_PIPE fields. It returns
	    * a JSON string of report flags for one test run, or "{}" when nothing usable is found or
	    * anything fails.
	    */
	   public String getRelativeReport(String tr, String list) 
	   {
		    String arrDataValues[] = null;
		    JsonObject jsonObject = null;
                    Vector data;
		    String dataItem;
		    try
		    { 
		      // Runs nsu_show_test_logs with the -rl flag for this test run and walks the returned
		      // rows as strings.
		      data = new CmdExec().getResultByCommand("nsu_show_test_logs", " -rl -t " + tr, 0, "dorrerio", null);//here we give -rl flag
		      boolean isTrFound = false;
		      for(int i=0 ; i<data.size(); i++)
		      {
		        dataItem = (String)data.get(i);
		        arrDataValues = rptUtilsBean.split(dataItem, SEPARATOR_PIPE);
  				// Only rows with more than three pipe-separated fields are compared, and the scan
  				// stops at the first row whose test run field equals tr, ignoring case.
  				if ((arrDataValues.length > 3)) 
  				{
  	 				String testRunFromFile = arrDataValues[TESTRUN_INDEX];
  	 				if (testRunFromFile.equalsIgnoreCase(tr)) 
  	 				{
  						if (ModuleDebugLevel.reportLogs > 0) Log.debugLogAlways(className, "getRelativeReport", "","", "arrDataValues = " + Arrays.toString(arrDataValues));
  						isTrFound = true;
  						break;
  	 				}
  				}
		      }
		  
		      if (!isTrFound)
		        arrDataValues = null;
		      // Empty command output leaves arrDataValues null, which leads to the "{}" result
		      // below.
		      jsonObject = new JsonObject();
		      if (arrDataValues != null &&  arrDataValues.length > TESTRUN_INDEX)
		      {  
		        int index= 0;
		
		        // Report values are read from fixed positions 8 to 13 and 17 of the row. A row
		        // with fewer than 18 fields throws here, and the outer catch returns "{}".
		        jsonObject.addProperty("rptReportSummary", arrDataValues[index+8]);
		        jsonObject.addProperty("rptPageDump", arrDataValues[index+17]);
		        jsonObject.addProperty("rptProg", arrDataValues[index+9]);
		        jsonObject.addProperty("rptDet", arrDataValues[index+10]);
		        jsonObject.addProperty("rptUser", arrDataValues[index+11]);
		        jsonObject.addProperty("rptFail", arrDataValues[index+12]);
		        jsonObject.addProperty("rptPgBrDown", arrDataValues[index+13]);
		        // Defaults to the string "false"; it is overwritten only when the G_RBU keyword
		        // can be read below.
		        jsonObject.addProperty("isHarpDirAvail", "false");
		        String gRBU[] = Scenario.getKeywordValues("G_RBU ", Integer.parseInt(tr));
		        int histRT = -1;
    		     try
    		     {
    		    	 // The third G_RBU value decides the flags: any value above zero sets both to
    		    	 // true. If it cannot be read or parsed, the inner catch keeps "false" and
    		    	 // leaves isLHAvail out of the JSON.
    		    	 histRT = Integer.parseInt(gRBU[2]);
    		    	 if (gRBU != null && gRBU.length > 0 && histRT > 0)
    		    	 {
    		    	   // isHarpDirAvail is stored as a JSON string while isLHAvail is a JSON
    		    	   // boolean, so clients must read them differently.
    		    	   jsonObject.addProperty("isHarpDirAvail", "true");
    		    	   jsonObject.addProperty("isLHAvail", true);
    		    	 }
    		    	 else
    		    	 {
    		    	   jsonObject.addProperty("isHarpDirAvail", "false");
    		    	   jsonObject.addProperty("isLHAvail", false);
    		    	 }
    		    	
    		     } 
    		     catch(Exception e)
    		     {
    		       Log.stackTraceLog(className, "getRelativeReport", "","", "Exception - ", e);
    		     }
		      }
		      else
		        return "{}";
		     } catch (Exception e) 
		     {
		             e.printStackTrace();
		             return "{}";
		     }
		     return jsonObject.toString();
	    
	   }
	   
	   /**
	    * Unboxes each element in order. A null list or a null element throws inside the try, and
	    * the method then returns null instead of a partial array.
	    */
	   public static double[] convertToDoubleArray(ArrayList<Double> listDouble) 
	   {
			try 
			{
				double[] target = new double[listDouble.size()];
				for (int i = 0; i < listDouble.size(); i++) 
				{
					target[i] = listDouble.get(i);
				}
				return target;
			} catch (Exception e) 
			{
				Log.stackTraceLog(className, "convertToDoubleArray", "", "","Exception - ", e);
			}
			return null;
		}
	   
	   /**
	    * Same contract as convertToDoubleArray: any null element or a null list gives null.
	    */
	   public static long[] convertToLongArray(ArrayList<Long> list) 
	   {
			try 
			{
				long[] l = new long[list.size()];
				for (int i = 0; i < list.size(); i++) 
				{
					l[i] = list.get(i);
				}
				return l;
			} catch (Exception e) 
			{
				Log.stackTraceLog(className, "convertToLongArray", "", "","Exception - ", e);
			}
			return null;
		}
	   
	   /**
	    * If Time option selected (like Last_1Hour), this method will return equivalent TestRunDataType object
	    * @param timeBasedKey
	    * @return
	    */
	   public static TestRunDataType getTestRunDataTypeByTimeBasedKey(String timeBasedKey) 
	   {
			TestRunDataType testRunDataTypeObj;
			try
			{
				if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "getTestRunDataTypeByTimeBasedKey", "", "", "Key = " + timeBasedKey);
				
				testRunDataTypeObj = null;
				int timeInMinute = -1;
				// Only keys starting with "Last_" build an object: hours from
				// getPacketLimitTimeInHours times 60 become the minute span. Example: a key worth
				// 2 hours gives 120 minutes. For any other key the method returns null.
				if(timeBasedKey.trim().startsWith("Last_"))
				{
					timeInMinute = (new DashboardServerUtils(ModuleDebugLevel.webDashboardLogs).getPacketLimitTimeInHours(timeBasedKey)) * 60;
					testRunDataTypeObj = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, -1, timeInMinute, "NA", "NA", true, false) ;
				}
				
				if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "getTestRunDataTypeByTimeBasedKey", "", "", "Data Type Object = " + testRunDataTypeObj.getHMapKey());
				
				return testRunDataTypeObj;
			} catch (Exception e) 
			{
				Log.errorLog (className, "getTestRunDataTypeByTimeBasedKey", "", "", "Exception in Generating TestRunDataType object.");
				Log.stackTraceLog(className, "getTestRunDataTypeByTimeBasedKey", "", "", "Exception - ", e);
				return null;
			}
		}
	   
	   
		/**
		 * This Method returns Array of GraphUniqueKeyDTO Objects from ArrayList<GraphUniqueKeyDTO>   
		 * @param graphUniqueKeyDTOList
		 * @return
		 */
		public static GraphUniqueKeyDTO[] getGraphDTOArrayFromGraphList(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList)
		{
			try
			{
				if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getGraphDTOArrayFromGraphList", "", "", "Method Called.");
				
				// An empty list is treated like null and gives null, not an empty array, so
				// callers must null-check.
				if (graphUniqueKeyDTOList == null || graphUniqueKeyDTOList.isEmpty())
				{
					Log.errorLog (className, "getGraphDTOArrayFromGraphList", "", "", "DTO List must not be null.");
					return null;
				}
				
				GraphUniqueKeyDTO[] dtoArr = new GraphUniqueKeyDTO[graphUniqueKeyDTOList.size()];
				for(int i = 0; i < graphUniqueKeyDTOList.size(); i++)
					dtoArr[i] = graphUniqueKeyDTOList.get(i);
				
				return dtoArr;

			} catch (Exception e) 
			{
				Log.errorLog (className, "getGraphDTOFromGraphList", "", "", "Exception in Getting Graph DTO from Graph List.");
				Log.stackTraceLog(className, "getGraphDTOFromGraphList", "", "", "Exception - ", e);
				return null;
			}
			
			
		}
  
	   
		/**
		 * Picks time settings for one panel of a favorite. Global mode returns the favorite-level
		 * values. Widget mode (GraphTimeMode 1) reads the panel at selPanelIndex and derives a
		 * preset when the panel has none. Returns null only if the favorite itself cannot be read.
		 */
		public TimeSettings getTimeSettings(FavoriteJsonDTO favoriteJSONDTO, String selPanelIndex, int tr)
		{
			try
			{
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways(className, "getTimeSettings", "", "", "Method Called. selPanelIndex = " + selPanelIndex + ",  favoriteName = " + favoriteJSONDTO.getFavName() + ", testRun = " + tr);
				
				String favGraphTime = "", favGraphTimeLabel = "", favStrResolution = "", favPreset = "", favTimeFormat = "";
				int favViewBy = -1;
				
				TimeSettings favGlobalTimeSettings = new TimeSettings();
				
				// ViewBy is parsed only when numeric; otherwise -1 is kept.
				if (favoriteJSONDTO.getViewBy() != null && PartitionInfoUtils.isNumeric(favoriteJSONDTO.getViewBy()))
					favViewBy = Integer.parseInt(favoriteJSONDTO.getViewBy());

				favGlobalTimeSettings.setAllArgs(favoriteJSONDTO.getGraphTime(), favViewBy, favoriteJSONDTO.getStrResolution(), favoriteJSONDTO.getPreset(), favoriteJSONDTO.getGraphTimeLabel(), favoriteJSONDTO.getTimeFormat());
				
				// Any GraphTimeMode other than 1 counts as global, so panel data is ignored.
				if (favoriteJSONDTO.getGraphTimeMode() != 1) // If GraphTimeMode is GLOBAL
				{
					if (ModuleDebugLevel.webDashboardLogs > 0)
						Log.debugLogAlways(className, "getTimeSettings", "", "", "Global time Mode detected getting Time setting from favoriteJsonDTO. favGlobalTimeSettings = " + favGlobalTimeSettings);

					return favGlobalTimeSettings;
				}
				else  // If GraphTimeMode is widget wise
				{
					int favPanelViewBy = -1;
					try
					{
						if (ModuleDebugLevel.webDashboardLogs > 0)
						Log.debugLogAlways(className, "getTimeSettings", "", "", "Widget wise GraphTimeMode detected getting Time setting from favoriteJsonDTO. testRun = " + tr);
					
						
						// A non-numeric or out-of-range index, or a null panel graph time, throws
						// here. The inner catch then falls back to the favorite-level settings
						// instead of failing.
						int panInd = Integer.parseInt(selPanelIndex.trim());
						favGraphTime = favoriteJSONDTO.getPanelArr()[panInd].getGraphTime().trim();
						
						if (favoriteJSONDTO.getPanelArr()[panInd].getViewBy() != null && PartitionInfoUtils.isNumeric(favoriteJSONDTO.getPanelArr()[panInd].getViewBy()))
							favPanelViewBy = Integer.parseInt(favoriteJSONDTO.getPanelArr()[panInd].getViewBy());
						
						favStrResolution = favoriteJSONDTO.getPanelArr()[panInd].getStrResolution();
						favPreset = favoriteJSONDTO.getPanelArr()[panInd].getPreset();
						favGraphTimeLabel = favoriteJSONDTO.getPanelArr()[panInd].getGraphTimeLabel();
						favTimeFormat = favoriteJSONDTO.getPanelArr()[panInd].getTimeFormat();
						
						if (favPreset == null)
						{
							if (ModuleDebugLevel.webDashboardLogs > 1)
								Log.errorLog(className, "getTimeSettings", "", "", "preset is null, Graph time = " + favGraphTime + ", preset = " + favPreset 
										+ ", viewBy = " + favPanelViewBy + ", viewbyStr = " + favStrResolution + ", graphTimeLabel = " 
										+ favGraphTimeLabel + ", timeFormat = " + favTimeFormat + " for selected  panel index = " + selPanelIndex);
							
							// With no label stored, one is built from the panel's graph time key
							// through getTestRunDataTypeForGranularityByDataKey and
							// getGraphTimeLabel for this test run.
							if(favGraphTimeLabel == null || favGraphTimeLabel.length() == 0)
							{	
								  TestRunDataType testRunDataType = getTestRunDataTypeForGranularityByDataKey(favGraphTime, -1);
								  //here transform favGraphTimeLabel	
	  							  favGraphTimeLabel = this.getGraphTimeLabel(tr, testRunDataType);
							}
							
							// A label starting with "start", "ramp", "stab" or "duration" (any
							// case) gives the preset "Specified Phase". Otherwise a SPECIFIED_ key
							// gives "Custom" and any other key uses the label itself as the
							// preset. Example: label "Stabilize" gives "Specified Phase".
							if(favGraphTimeLabel == null || (!favGraphTimeLabel.toLowerCase().startsWith("start")) && (!favGraphTimeLabel.toLowerCase().startsWith("ramp")) && (!favGraphTimeLabel.toLowerCase().startsWith("stab")) && (!favGraphTimeLabel.toLowerCase().startsWith("duration")))
							{
								if (!favGraphTime.startsWith("SPECIFIED_"))
									favPreset = favGraphTimeLabel;
								else //setting custom in preset for Specified time
									favPreset = "Custom";
							}
							else	
								favPreset = "Specified Phase";
						}
						
						TimeSettings favPanelTimeSettings = new TimeSettings();
						favPanelTimeSettings.setAllArgs(favGraphTime, favPanelViewBy, favStrResolution, favPreset, favGraphTimeLabel, favTimeFormat);
						
						if (ModuleDebugLevel.webDashboardLogs > 1)
							Log.debugLogAlways(className, "getTimeSettings", "", "", " Widget Wise GraphTimeMode timeSettings = " + favPanelTimeSettings);
						
						return favPanelTimeSettings;
						
					}
					catch (Exception e)
					{
						Log.errorLog(className, "getTimeSettings", "", "", "Error in getting Panel graph time settings for PanelIndex = " + selPanelIndex + ", so getting time settings from favoriteJsonDTO. favGlobalTimeSettings = " + favGlobalTimeSettings);
						return favGlobalTimeSettings;
					}
				}
			} catch (Exception e) 
			{
				Log.stackTraceLog(className, "getTimeSettings", "", "", "Exception = ", e);
				return null;
			}
		}

	  	/**
	  	 * The "#" pattern prints no decimals and no grouping, and DecimalFormat rounds half-even
	  	 * by default. Example: 2.5 gives "2", 3.5 gives "4", 1234567.8 gives "1234568".
	  	 */
	  	public static String convertDoubleAsString(double d)
	  	{
	  		return new DecimalFormat("#").format(d);
	  	}
	  	
		/**
		 * This Method: 
		 * 1. Read Favorite File Path For NVD Favorite and reads the JSON data in String from that file
		 * @param selFavPath
		 * @return
		 */
		public JsonObject readJSONFileInString(String selFavPath)
		{
			// Returns null when the file is missing, cannot be parsed, or its top level is not a
			// JSON object, since the cast failure is caught too.
			try
			{
				if (ModuleDebugLevel.webDashboardLogs > 0)
	  				Log.debugLogAlways(className, "readJSONFileInString", "", "", "Method Called. jsonFilePath = " + selFavPath);
	   		
				File file = new File(selFavPath);
				if(!file.exists())
				{
					Log.errorLog (className, "getFavoriteJSON", "", "", "JSON Favorite not exist in path = " + selFavPath);
					return null;
				}
	   
				JsonParser parser = new JsonParser();
				try (FileReader fr = new FileReader(selFavPath))
				{
					return (JsonObject)parser.parse(fr);
				}
			} catch (Exception e) 
			{
				Log.errorLog(className, "readJSONFileInString",  "", "", "Exception in reading JSON data from File.");
				Log.stackTraceLog(className, "readJSONFileInString", "", "", "Exception - ",e);
				return null;
			}	
		}
		
		/**
		 * The argument is only logged. The result is always the work path followed by the fixed
		 * layouts folder.
		 */
		public String getWebLayoutPath(String jsonFilePath) 
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getWebLayoutPath", "", "", "Method Called. jsonFilePath = " + jsonFilePath);
			
			return Config.getWorkPath()+ "/webapps/sys/webdashboard/layouts";
		}	
		
		/**
		 * Builds a TestRunDataType from a panel data key split on "_". A granularity of -1 means
		 * "take it from the key". Any parse failure, or a key of an unknown form, falls through to
		 * the default below.
		 */
		public TestRunDataType getTestRunDataTypeForGranularityByDataKey(String dataKey, int granularity)
		{
			TestRunDataType testRunDataType = null;
			try 
			{
				if (ModuleDebugLevel.webDashboardLogs > 1)
					Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByDataKey", "", "", "Method Called for panelDataTypeKey = " + dataKey);
				
				String[] keyArr = rptUtilsBean.split(dataKey, "_");

				// An empty key is treated as the whole scenario. Example: "WholeScenario_60" gives
				// type 0 with granularity 60 from keyArr[1] when -1 was passed.
				if(dataKey.trim().startsWith("WholeScenario") || dataKey.trim().equals(""))
				{	
					if(granularity == -1)
					{	
						if(keyArr.length > 1)
							 granularity = Integer.parseInt(keyArr[1]);
					}	
					testRunDataType = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, granularity, -1, "NA", "NA", false, false);
				} 
				else if(dataKey.trim().startsWith("SPECIFIED_TIME_"))
				{
					if(granularity  == -1)
					{
						if(keyArr.length > 4)
							granularity = Integer.parseInt(keyArr[4]);
					}	
					// keyArr[2] and keyArr[3] are used both as string arguments and as start and
					// end millis. Example: "SPECIFIED_TIME_1000_2000_30" gives start 1000, end
					// 2000 and granularity 30 when -1 was passed.
					testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, granularity, -1, keyArr[2], keyArr[3], false, false);
					testRunDataType.setStartTimeInMillis(Long.parseLong(keyArr[2]));
					testRunDataType.setEndTimeInMillis(Long.parseLong(keyArr[3]));
				} 
				else if(dataKey.trim().startsWith("MOVING_TIME_"))
				{
					if(granularity == -1)
					{	
						if(keyArr.length > 4)
							 granularity = Integer.parseInt(keyArr[4]);
					}
					// Same layout as SPECIFIED_TIME_ but builds type 4 instead of type 2.
					testRunDataType = new TestRunDataType(TestRunDataType.PRESET, granularity, -1, keyArr[2], keyArr[3], false, false);
					testRunDataType.setStartTimeInMillis(Long.parseLong(keyArr[2]));
					testRunDataType.setEndTimeInMillis(Long.parseLong(keyArr[3]));
				}
				else if(dataKey.trim().startsWith("Last_"))
				{	
					if(granularity == -1)
					{	
						if(keyArr.length > 3)
							 granularity = Integer.parseInt(keyArr[3]);
					}	
					// keyArr[1] goes into the same constructor slot that
					// getTestRunDataTypeByTimeBasedKey fills with minutes, and keyArr[3] gives the
					// granularity.
					testRunDataType = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, granularity , Integer.parseInt(keyArr[1].trim()), "NA","NA", false, false);	
				}
			}
			catch(Exception e)
			{
				Log.errorLog(className, "getTestRunDataTypeForGranularityByDataKey", "", "", "Exception = " + e);
			}

			// Fallback for unknown keys or parse errors: type 1 with 60 in that slot and the
			// granularity as resolved so far. So this method never returns null.
			if(testRunDataType == null) 
			{
				Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByDataKey", "", "", "getting testRunDataType is null for panelDataTypeKey -" + dataKey + " and passedGranularity -" + granularity);
				testRunDataType = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, granularity, 60, "NA","NA", false, false);
			}
			return testRunDataType;
		}
		
		/**
		 * Looks for GraphNames in three places in turn. First the live packet cache, matched on
		 * the partition file name and version of the last data packet. Then the web tree structure
		 * stored under key 0 for this test run. Last, building from files. Any exception skips
		 * straight to building from files.
		 */
		public GraphNames createGraphNameObj(int tr)
		{
			GraphNames graphNameObj = null;
			TestRunData trDataObj;
			try
			{
				trDataObj = DashboardServerStartup.nsListener.getTestRunData(tr, "WebDashboard");
				TestRunPacketCache tRPktCacheObj;
				if(trDataObj != null)
				{
					 tRPktCacheObj = trDataObj.getTestRunPacketCacheObj();
					if(tRPktCacheObj != null)
					{
						if(ModuleDebugLevel.webDashboardLogs > 0)
							Log.debugLogAlways(className, "createGraphNameObj", "", "","GraphNames available in cache for testRun = " + tr);
						
						data lastDataPktObj = tRPktCacheObj.getLastDataPacket();
						if(lastDataPktObj != null)
							graphNameObj = tRPktCacheObj.getGraphNamesObjectByPartitionAndVersion(lastDataPktObj.getPartitionFileName()+"", lastDataPktObj.getPartitionFileVersion()+"");
					}
				}
				
				if(graphNameObj == null)
				{
					// The tree map is looked up by the int test run, which is boxed, so its keys
					// must be Integer values.
					HashMap webdashTreeStructureHMap = (HashMap) DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(tr);
					if(webdashTreeStructureHMap != null && webdashTreeStructureHMap.size() > 0)
					{
						if(ModuleDebugLevel.webDashboardLogs > 0)
							Log.debugLogAlways(className, "createGraphNameObj", "", "","GraphNames not available in cache for testRun = " + tr +". Getting from tree objects.");
						
						if(webdashTreeStructureHMap.get(0) != null) 
							graphNameObj = ((WebTreeStructure) webdashTreeStructureHMap.get(0)).getGraphNamesObj();
					}
					
					if(graphNameObj == null)
					{
						if(ModuleDebugLevel.webDashboardLogs > 0)
							Log.debugLogAlways(className, "createGraphNameObj", "", "","Creating GraphNames from files for testRun = " + tr + ". Creating Offline.");
						graphNameObj = getGraphNameFromFiles(tr);
					}
				}
				
				return graphNameObj;
			} 
			catch (Exception e) 
			{
				Log.stackTraceLog(className, "createGraphNameObj", "", "","TestRun = "+tr+" Exception = ", e);
				return getGraphNameFromFiles(tr);
			}	
		}	

		/**
		 * Always builds a new object through ReportData for the test run and does no caching.
		 */
		private GraphNames getGraphNameFromFiles(int tr) {
			return new ReportData(tr).createGraphNamesObj();
		}
		
		//this method gets the first data packet time stamp of the test run
		//otherwise we get it from the scenario
		public String getTestRunStartTime(int tr, String fromDataPacketTimeKey)
		{
			String trStartTime = null;
			try
			{
				// A first data packet timestamp above zero is formatted as "MM/dd/yy HH:mm:ss" in
				// the server's default time zone. A zero or negative value falls back to the start
				// time recorded in the scenario. Any exception leaves the result null.
				long trFirstPacketTS = getFirstDataPacketTimeStamp(tr, fromDataPacketTimeKey);
				if (trFirstPacketTS > 0) 
				{
					trStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trFirstPacketTS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
					if (ModuleDebugLevel.webDashboardLogs > 0) 
						Log.debugLogAlways(className, "getTestRunStartTime", "", "", "trFirstPacketTS = " + trFirstPacketTS + ", trStartTime = " + trStartTime);
					
				} else
					trStartTime = Scenario.getTestRunStartTime(tr);

			} catch(Exception e)
			{
				Log.stackTraceLog(className, "getTestRunStartTime", "", "", "Exception = ", e);
			}
			return trStartTime;
		}
  	/**
	 * Returns the time stamp of the first data packet of the test run.
	 */
	public long getFirstDataPacketTimeStamp(int testRun, String sourceId) 
	{
		// Stays 0 when an exception is thrown, so callers get 0 rather than an error.
		long firstPacketTime = 0;
		
		try {
		        if (ModuleDebugLevel.webDashboardLogs > 0)    Log.debugLogAlways("CommonUtils", "getFirstDataPacketTimeStamp", "", "Method called ", "testRun" + " = " + testRun);
		        
		        String firstPartition = null;
		        
		        PartitionDataProperties partitionDataProps = null;
		        TestRunData partitionData = null;
		        TestRunPacketCache testRunPacketCache=null;
		        
		        // The cached entry may be null when the listener holds nothing for this test run;
		        // every cache use below is guarded so the method can still work from files.
		        partitionData = DashboardServerStartup.nsListener.getTestRunData(testRun,sourceId);
		        
		        if(partitionData != null) {
		        	
		        	testRunPacketCache = partitionData.getTestRunPacketCacheObj();
		        	
		        	if(testRunPacketCache != null) {
		        		// The cached list holds partition numbers; the first is turned into its
		        		// string name to key the properties map, and an empty list leaves
		        		// firstPartition null so the lookup by test run number is tried.
		        		firstPartition = (testRunPacketCache.getArrPartitionFileList().size() > 0)? testRunPacketCache.getArrPartitionFileList().get(0)+"": null;
		        		partitionDataProps = testRunPacketCache.getHmPartitionPropsList().get(firstPartition);
		        	}
		        }
		        
		        PartitionInfoUtils piu = new PartitionInfoUtils();
		        
		        if(firstPartition==null) {
		        	firstPartition = piu.getFirstPartitionNameByTestRunNumber(testRun);
		        }
		        
		        // No partition at all: fall back to the scenario's start time string, parsed as
		        // MM/dd/yy HH:mm:ss.
		        if(firstPartition==null)	return ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
		        
		        // Partition directories sit under the work path as
		        // webapps/logs/TR<testRun>/<partition>, e.g. TR1234/<partition name> for test run
		        // 1234.
		        String partitonDirPath = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/"+firstPartition;
		        
		        // If the directory is gone, the partition name itself is parsed as a date, so the
		        // result is the partition's start rather than the first packet's time.
		        if(!new File(partitonDirPath).exists()) {
		            return ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
		        }
		        
		        if(ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways("CommonUtils", "getFirstDataPacketTimeStamp", "", "", "partitonDirPath = " + partitonDirPath);
		                
				//read partition data properties
				if(partitionDataProps == null) {
					
					partitionDataProps = piu.getPartitionDataPropertiesFromPartitionDir(partitonDirPath);
					
		            if(testRunPacketCache!=null) {
		            	
		            	// The last entry in the cached list is the latest partition; the
		            	// properties just read are stored in the cache only when that differs from
		            	// the first partition, so a run still in its first partition never has
		            	// them cached here.
		            	String currentParition = (testRunPacketCache.getArrPartitionFileList().size() > 0)? testRunPacketCache.getArrPartitionFileList().get(testRunPacketCache.getArrPartitionFileList().size()-1)+"": null;
		            	
		                if(currentParition!=null && !currentParition.equals(firstPartition)) {
		    	        	if(ModuleDebugLevel.webDashboardLogs > 0)		    	        	    Log.debugLogAlways("CommonUtils", "getFirstDataPacketTimeStamp", "", "", "Caching partition data for partition = " + firstPartition + ", testRun = " + testRun + ", currentPartition = " + currentParition);
		    	        	testRunPacketCache.getHmPartitionPropsList().put(firstPartition, partitionDataProps);
		                }
		            }                
				}
				
				//set first Packet TimeStamp
				
				String firstPacketTimeStamp = piu.getFirstDataPacketTimeStampFomRTGFile(partitionDataProps, firstPartition, testRun);
				
				// The RTG lookup yields a numeric string; when it gives null, the start date taken
				// from the partition name is used instead.
				if (firstPacketTimeStamp != null) {
					firstPacketTime = Long.parseLong(firstPacketTimeStamp);
				} else
					firstPacketTime=ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
				
				if(ModuleDebugLevel.webDashboardLogs > 0)			    	Log.debugLogAlways("CommonUtils", "getFirstDataPacketTimeStamp", "", "Getting first Packet TimeStamp from rtg ", "firstPacketTimeStamp = "+firstPacketTimeStamp + "firstPacketTime.."+firstPacketTime);

		} catch(Exception ex) {
			Log.stackTraceLog("CommonUtils", "getFirstDataPacketTimeStamp", "", "", "Exception = ", ex);
		}
		
		return firstPacketTime;
	}
  	
  	/**
  	 * Returns the test run start time, taken from the first partition when available.
    */
    public  String getStartTimeForTestRun(int pTestRun , String sourceId){
    	try {
    		
    	        if (ModuleDebugLevel.webDashboardLogs > 1)      Log.debugLogAlways("CommonUtils", "getStartTimeForTestRun", "","", "Method called with test run number = "+pTestRun);
    	        
		        String startTime = null;
		        
		        // 0 marks that no partition was found; both lookups below leave it at 0 when their
		        // lists are empty.
		        long firstPartition = 0;
		        
		        TestRunData partitionData = DashboardServerStartup.nsListener.getTestRunData(pTestRun,sourceId);
		        
		        if(partitionData != null)
		        {
		        	TestRunPacketCache testRunPacketCacheObj = partitionData.getTestRunPacketCacheObj();
		        
		        	// Entries are cast to Long, so the cached list must hold Long partition
		        	// numbers; any other type raises ClassCastException and the method returns
		        	// null.
		        	if(testRunPacketCacheObj != null) 
		        		firstPartition = (testRunPacketCacheObj.getArrPartitionFileList().size() > 0)? testRunPacketCacheObj.getArrPartitionFileList().get(0): 0;
		        }
		        
		        if(firstPartition <= 0) {
		        	// Second source, used only when the cache gave no partition: the partition
		        	// list SessionReportData builds for the test run.
		        	ArrayList partitionFileList = new SessionReportData(pTestRun).getArrPartitionFileList();
		        	if(partitionFileList != null && partitionFileList.size() > 0)
		        		firstPartition = (Long) partitionFileList.get(0);
		        }
		        
		        if(firstPartition <= 0) {
		            // With no partition known, the start time comes from getTestRunStartTime with
		            // the same test run and source id.
		            startTime = getTestRunStartTime(pTestRun,sourceId);
		        } else {
		            // The partition number is parsed as a date in PARTITION_FILE_START_DATE_FORMAT
		            // and re-formatted as MM/dd/yy HH:mm:ss, the format
		            // getFirstDataPacketTimeStamp uses when parsing Scenario start times.
		            startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition+"", DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null), "MM/dd/yy HH:mm:ss", null);
		        }
		        
		        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "getStartTimeForTestRun", "","", "first Partition = " + firstPartition + ", start Time = "+startTime+", testRun = " + pTestRun);
		        
		        return startTime;
		        
		} catch(Exception ex) {
			Log.stackTraceLog("CommonUtils", "getStartTimeForTestRun", "", "", "Exception: testNum = "+ pTestRun, ex);
		}

		// Reached only after an exception.
		return null;
    }

	/**
	 * Returns the test run duration, from the cached last data packet or else from the partition files.
	 */
	public long getTestRunDuration(int testRun, int partition, String sourceId) 
	{
		try {
		        TestRunData partitionData = DashboardServerStartup.nsListener.getTestRunData(testRun,sourceId);
		        
		        if(partitionData != null)
		        {
		        	TestRunPacketCache testRunPacketCacheObj = partitionData.getTestRunPacketCacheObj();

		        	if(testRunPacketCacheObj != null) 
		        	{
				        // The cached path needs a first partition, a last data packet and a
				        // positive packet time; any gap drops to the file-based calculation below.
				        long firstPartition = (testRunPacketCacheObj.getArrPartitionFileList().size() > 0)? testRunPacketCacheObj.getArrPartitionFileList().get(0) : 0;
				        
				        if(firstPartition > 0) {
				            long firstParitionMilliseconds = ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition+"", DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
				            
				            data lastDataPacket = testRunPacketCacheObj.getLastDataPacket();
				            
				            if(lastDataPacket!=null) {
				                long lastPktTimeStamp = (long)lastDataPacket.getAbsTimeStamp();
				                
				                if(lastPktTimeStamp > 0) {
				                    // Duration is measured from the start of the first partition,
				                    // not from the first packet: e.g. a partition starting at
				                    // 1,000,000 ms and a last packet at 1,600,000 ms gives
				                    // 600,000.
				                    long testRunDuration = (lastPktTimeStamp - firstParitionMilliseconds) ;
				                    if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "getTestRunDuration", "", "", "Calculated TestRun duration = "+testRunDuration +", firstPartition = "+firstPartition+", lastPktTS = "+lastPktTimeStamp+", testRun = "+testRun);
				                    return testRunDuration;
				                }
				            }
				        }
		        	}			    	
			    }		        
		     
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "getTestRunDuration", "", "", "Calculating TestRun duration using files for testRun = "+testRun);
			// The partition argument is consulted only on this file-based path.
			return new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, partition);
			
		} catch(Exception ex) {
			Log.stackTraceLog("CommonUtils", "getTestRunDuration", "", "", "Exception: testNum = "+ testRun, ex);
		}

		// 0 is returned only after an exception.
		return 0;
	}
  
	/**
	 * This will return partition type for each test run data.
	 * It currently always returns 1.
	 */
	public  int getTestRunPartitionType(int testRun,String sourceId)
	{
		return 1;
	}
  
	/**
	 * Returns the interval recorded on the cached TestRunData when it is positive, otherwise
	 * Scenario's progress interval for the test run; 0 after an exception.
	 */
	public  long getTestRunProgressInterval(int testRun ,String sourceId)
	{
		try {
		        TestRunData partitionData = DashboardServerStartup.nsListener.getTestRunData(testRun,sourceId);
		        
		        if(partitionData != null && partitionData.interval > 0)
		        	return partitionData.interval;
		     
	            // Fall back to the progress interval of the scenario
			    return Scenario.getProgressInterval(testRun);
			
		} catch(Exception ex) {
			Log.stackTraceLog("CommonUtils", "getTestRunProgressInterval", "", "", "Exception = ", ex);
		}
		return 0;		
	}
	
	/**
	 * Reads the NDE continuous mode flag held statically by TestRunDataType, so the result is the
	 * same for every test run and source id; an exception leaves it false.
	 */
	public  boolean isNdeContinuousMode(int testRun ,String sourceId)
	{
		boolean ndeContinuousMode = false;
		try {

			ndeContinuousMode = TestRunDataType.isNDE_Continuous_Mode();
					    	
	    } catch(Exception ex) {
		Log.stackTraceLog("CommonUtils", "getTestRunProgressInterval", "", "", "Exception = ", ex);
	    }
		return ndeContinuousMode;		
	}

	
	/**
	 * Runs chown on the file with the owner written as ownerName plus ".netstorm", user and group
	 * joined by a dot, and waits for it to end. Returns true only when chown exits with 0; a
	 * non-zero exit or any exception, including an interrupted wait, gives false.
	 */
	public static boolean ChangeOwnerOfFile(String fileName, String ownerName) {
    	try {
    		Log.debugLog("CommonUtils", "ChangeOwnerOfFile", "", "", "method called");
			String[] command = {"chown", ownerName+".netstorm", fileName};
			Process p = Runtime.getRuntime().exec(command);
			int res = p.waitFor();
			if(res !=0)
				return false;
			else
				return true;
		} catch (Exception e) {
			Log.stackTraceLog("CommonUtils", "ChangeOwnerOfFile", "", "", "Exception = ", e);
		}
		return false;
		
	}

	/**
	 * Type 1 windows read as "Last " plus getStringFromMinutes, e.g. 120 minutes gives "Last 2
	 * Hours"; other non-zero types become "<start> To <end>", each passed through the
	 * five-argument genTitleAbs with abstimeFlg. Returns null for a null selection or when an
	 * exception is thrown.
	 */
	public String getGraphTimeLabel (int testRun, TestRunDataType testRunDataTypeObj, boolean abstimeFlg){
		String graphTimeLabel = null;
		try{
			//Null Check for TestRunDataType type object
			if (testRunDataTypeObj == null){
				Log.errorLog("CommonUtils", "getGraphTimeLabel", "", "", "testRunDataTypeObj is null. So returning..");
				return graphTimeLabel;
			}

			// 0 = whole scenario, 1 = last N minutes, others = specified time
			if (testRunDataTypeObj.getType() == 0){
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Whole Scenario Data on Panel.");

				graphTimeLabel = "Whole Scenario";
			}
			else if(testRunDataTypeObj.getType() == 1){
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Last N Minute Data on Panel.");

				graphTimeLabel = "Last " + getStringFromMinutes(testRunDataTypeObj.getLastNMinutesValue());
			}
			else {
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Specified Time Data on Panel.");

				String strStartTime="";
					String strEndTime ="";

					strStartTime = testRunDataTypeObj.getStartDateTime();
					strEndTime = testRunDataTypeObj.getEndDateTime();
					graphTimeLabel = genTitleAbs(testRun, strStartTime,null,null, abstimeFlg) + " To " + genTitleAbs(testRun, strEndTime,null,null, abstimeFlg);
			}

		}catch(Exception e){
			Log.stackTraceLog("CommonUtils", "getGraphTimeLabel", "", "", "Exception = ", e);
		}
		return graphTimeLabel;
	}

	/**
	 * Same labels as the three-argument overload, except that type 6 also reads "Whole Scenario"
	 * and the start and end times go through the two-argument genTitleAbs, i.e. default formats
	 * and abstimeFlg false.
	 */
	public String getGraphTimeLabel (int testRun, TestRunDataType testRunDataTypeObj){
		String graphTimeLabel = null;
		try{
			//Null Check for TestRunDataType type object
			if (testRunDataTypeObj == null){
				Log.errorLog("CommonUtils", "getGraphTimeLabel", "", "", "testRunDataTypeObj is null. So returning..");
				return graphTimeLabel;
			}

			// 0 and 6 are shown as whole scenario, 1 = last N minutes, others = specified time
			if ((testRunDataTypeObj.getType() == 0) || (testRunDataTypeObj.getType() == 6)){
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Whole Scenario Data on Panel.");

				graphTimeLabel = "Whole Scenario";
			}
			else if(testRunDataTypeObj.getType() == 1){
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Last N Minute Data on Panel.");

				graphTimeLabel = "Last " + getStringFromMinutes(testRunDataTypeObj.getLastNMinutesValue());
			}
			else {
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways("CommonUtils", "getGraphTimeLabel", "", "", "Found Specified Time Data on Panel.");

				String strStartTime="";
					String strEndTime ="";

					strStartTime = testRunDataTypeObj.getStartDateTime();
					strEndTime = testRunDataTypeObj.getEndDateTime();
					graphTimeLabel = genTitleAbs(testRun, strStartTime) + " To " + genTitleAbs(testRun, strEndTime);
			}

		}catch(Exception e){
			Log.stackTraceLog("CommonUtils", "getGraphTimeLabel", "", "", "Exception = ", e);
		}
		return graphTimeLabel;
	}

  	/**
  	 * Delegates with default date and time formats and abstimeFlg false.
  	 */
  	public String genTitleAbs(int testNum, String strTime) {
		return genTitleAbs(testNum, strTime, null, null ,false);
	}
  	
  	public String genTitleAbs(int testNum, String strTime, boolean abstimeFlg) {
		return genTitleAbs(testNum, strTime, null, null ,false);
	}
	
	/**
	* Returns time formatted with the given date and time formats, e.g. MM/dd/yy HH:mm:ss
	*/
	public String genTitleAbs(int testNum, String strTime , String dateFormat, String timeFormat, boolean abstimeFlg) {
		try
		{
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways("CommonUtils", "genTitleAbs", "", "", "Method called strTime = "+strTime);

			// Null formats default to MM/dd/yy and HH:mm:ss, joined by a space into "MM/dd/yy
			// HH:mm:ss".
			if (dateFormat==null)
				dateFormat = "MM/dd/yy";

			if (timeFormat==null)
				timeFormat = "HH:mm:ss";

			long retVal = 0;
			// With getTestRunPartitionType returning 1, the absolute branch below is the one
			// taken.
			int partitionType = getTestRunPartitionType(testNum,null);
			// strTime is either an HH:MM:SS value, converted to milliseconds, or a plain number;
			// anything else makes parseLong throw and the method return "00:00:00".
			if(ExecutionDateTime.isTimeString(strTime) && ExecutionDateTime.isValidTimeFormatInHHMMSS(strTime))
				retVal = ExecutionDateTime.convertFormattedTimeToMillisecond(strTime, ":");
			else
				retVal = Long.parseLong(strTime);

			// With a partition type, time is absolute
			if(partitionType > 0)
			{
				// Absolute case: retVal is formatted directly as a timestamp in the server's
				// default time zone.
				return ExecutionDateTime.convertDateTimeStampToFormattedString(retVal, dateFormat+" "+timeFormat, TimeZone.getDefault());
			}else if(abstimeFlg){
				return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(getTestRunStartTime(testNum, null),"MM/dd/yy HH:mm:ss", TimeZone.getDefault())+retVal, dateFormat+ " " + timeFormat, TimeZone.getDefault());
			} else
			{
				return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(getTestRunStartTime(testNum, null),"MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + retVal, timeFormat, TimeZone.getDefault());
			}
		}
		catch (Exception ex)
		{
			Log.stackTraceLog("CommonUtils", "genTitleAbs", "", "", "Exception" , ex);
			return "00:00:00";
		}
	}


	/**
	 * Uses the largest fitting unit with 30-day months and 360-day years, truncating by integer
	 * division: 1441 gives "1 Day", 2880 "2 Days", 20000 "1 Week", 90 "1 Hour", 1 "1 Minute", 0 "0
	 * Minutes".
	 */
	public String getStringFromMinutes(int totalMinutes){
		String count = " ";
		String unit = " Minutes";
		int minutesInYear 	= 12*30*24*60;
		int minutesInMonth	= 30*24*60;
		int minutesInWeek 	= 7*24*60;
		int minutesInOneDay	= 24*60;
		
		if (totalMinutes >= minutesInYear){
			count = String.valueOf(totalMinutes/minutesInYear);
			if (count.equals("1")){
				unit = " Year";
			}else{
				unit = " Years";
			}
		}
		else if (totalMinutes >= minutesInMonth){
			count = String.valueOf(totalMinutes/minutesInMonth);
			if (count.equals("1")){
				unit = " Month";
			}else{
				unit = " Months";
			}
		}
		else if (totalMinutes >= minutesInWeek){
			count = String.valueOf(totalMinutes/minutesInWeek);
			if (count.equals("1")){
				unit = " Week";
			}else{
				unit = " Weeks";
			}
		}
		else if (totalMinutes > minutesInOneDay){
			count = String.valueOf(totalMinutes/minutesInOneDay);
			if (count.equals("1")){
				unit = " Day";
			}else{
				unit = " Days";
			}
		}
		else if (totalMinutes == minutesInOneDay){
			count = "24";
			unit = " Hours";
		}else if (totalMinutes >= 60) {
			count = String.valueOf(totalMinutes/60);
			if ((totalMinutes/60) == 1)
				unit = " Hour";
			else
				unit = " Hours";
		}else if (totalMinutes == 1) {
			count = String.valueOf(totalMinutes);
			unit = " Minute";
		}else {
			// Zero and negative counts also land here, e.g. -5 gives "-5 Minutes".
			count = String.valueOf(totalMinutes);
			unit = " Minutes";
		}
		return count + unit;
	}

	/**
	 * Takes the graph's position in graphNames, wrapped to the length of NSColor.b so later
	 * positions reuse earlier indices; e.g. with 10 entries, position 12 gives 2. A null key gives
	 * 0, a key not found a random index within that length, and any exception, such as a null
	 * graphNames, gives -1.
	 */
	public static int getSeriesColorIndexByGraphDTO(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames)
	{
		try{
			if(ModuleDebugLevel.webDashboardLogs > 2)	Log.debugLogAlways("CommonUtils", "getSeriesColorIndexByGraphDTO", "", "", "Method Called. GraphUniqueKeyDTO = " + graphUniqueKeyDTO);

			if(graphUniqueKeyDTO == null)	return 0;
			
			int colorIndex = graphNames.getIndexOfGraphUniqueKeyDTO(graphUniqueKeyDTO);
			if(colorIndex == -1)	return (int)(Math.random() * NSColor.b.length);
			
			if(ModuleDebugLevel.webDashboardLogs > 2)	Log.debugLogAlways("CommonUtils", "getSeriesColorIndexByGraphDTO", "", "", "indexOfGraphUniqueKeyDTO = " + colorIndex);

			return colorIndex % NSColor.b.length;
		
		}catch(Exception e){
			Log.stackTraceLog("CommonUtils", "getSeriesColorIndexByGraphDTO", "", "", "Exception = ", e);	
			return -1;
		}
	}

	/**
	 * Limits the number of graphs for top/bottom N chart types and filters the graphs
	 * by graph mode (avg/last) and by top/bottom.
	 */
	public static PanelGraphJsonInfo[] calcPieAndBarValues(int chartType, PanelJsonInfo panelJsonInfo, PanelGraphJsonInfo[] fullGraphs, TimeBasedTestRunData timeBasedTestRunData, WebDashboardPanelIDataDTO panel) 
	{
		
    	try
    	{
    		if(ModuleDebugLevel.webDashboardLogs > 0)  Log.debugLogAlways("CommonUtils", "calcPieAndBarValues", "", "", "Method Called. chartType = " + chartType +", panelJsonInfo.getNumOfGraphs() = "+panelJsonInfo.getNumOfGraphs());

    	      // Top/bottom 10 chart types show at most 10 graphs
    	      if (((chartType == 26)||(chartType == 22)||(chartType == 27)||(chartType == 23)||(chartType == 31)||(chartType == 30)) && (panelJsonInfo.getNumOfGraphs()> 10)) {
    	    	  // setNumOfGraphs changes the caller's panelJsonInfo, so the reduced count stays
    	    	  // after this returns; counts already at or below the limit are left alone.
    	    	  panelJsonInfo.setNumOfGraphs(10);
    	      }
    	      
    	      // Top/bottom 5 chart types show at most 5 graphs
    	      if (((chartType == 14)||(chartType == 35)||(chartType == 13)||(chartType == 34)||(chartType == 29)) && (panelJsonInfo.getNumOfGraphs()> 5)) {
    	    	  panelJsonInfo.setNumOfGraphs(5);
    	      }
    	      
    		//For Avg/Last
    		boolean last = false;
    		boolean avg = false;

    		//for top/bottom n for bar charts
    		boolean bottom = false;
    		
    		// Flag sets: last for 26, 34, 22, 13; avg for 27, 35, 23, 14, 31, 30, 29; bottom for
    		// 26, 27, 34, 35, 31. E.g. type 27 with 15 graphs is capped at 10 and filtered as avg
    		// and bottom, while a type in no set passes all flags false.
    		if((chartType == 26)||(chartType == 34)||(chartType == 22)||(chartType == 13))
    			last = true;

    		if((chartType == 27)||(chartType == 35)||(chartType == 23)||(chartType == 14)||(chartType == 31)||(chartType == 30)||(chartType == 29))
    			avg = true;

    		if((chartType == 26)||(chartType == 27)||(chartType == 34)||(chartType == 35)||(chartType == 31))
    		    bottom = true;
    		
    		// filterGraphs does the selection with these flags and the panel data; null is
    		// returned instead if anything here throws.
    		return filterGraphs(fullGraphs, timeBasedTestRunData, last, avg,bottom,panelJsonInfo, panel);
    	}
    	catch(Exception ex)
    	{
    		Log.stackTraceLog("CommonUtils", "", "calcPieAndBarValues", "", "Exception - ", ex);
    	}
    	return null;
    }
	
	
	
	/**
	 * Appends a suffix chosen by view type, e.g. 26 turns "CPU" into "CPU - Last (Bottom10)", and
	 * 25 and 28 both add " - Avg". Unlisted types return the caption unchanged, and a null caption
	 * with a listed type becomes "null" plus the suffix through string concatenation.
	 */
	public static String enhancedPanelCaption (int viewType, String strCaption)
    {
    	try{
    		if ( ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "setPanelCaption", "", "", "Method Called. chartType = " + viewType);
    	if (viewType  == 25)
    		strCaption+= " - Avg";
    	else if(viewType == 24)
    		strCaption+= " - Last";
    	else if(viewType == 22)
    		strCaption+= " - Last (Top10)";
    	else if(viewType == 23)
    		strCaption+= " - Avg (Top10)";
    	else if(viewType == 13)
    		strCaption+= " - Last (Top5)";
    	else if(viewType == 14)
    		strCaption+= " - Avg (Top5)";
    	else if(viewType == 26)
    		strCaption+= " - Last (Bottom10)";
    	else if(viewType == 27)
    		strCaption+= " - Avg (Bottom10)";
    	else if(viewType == 34)
    		strCaption+= " - Last (Bottom5)";
    	else if(viewType == 35)
    		strCaption+= " - Avg (Bottom5)";
    	else if(viewType == 28)
    		strCaption+= " - Avg";
    	else if(viewType == 29)
    		strCaption+= " - Avg (Top5)";
    	else if(viewType == 30)
    		strCaption+= " - Avg (Top10)";
    	else if(viewType == 31)
    		strCaption+= " - Avg (Bottom10)";
    	}catch(Exception ex)
    	{
    		Log.stackTraceLog("CommonUtils", "setPanelCaption", "", "", "Exception - " , ex);
    		return "";
    	}
    	return strCaption;
    }
  /**
   * Returns the graphs reordered by value, or null if any step throws, so callers must handle
   * null. As a side effect it may set "others" on webDashboardPanelIDataDTO. The input array must
   * be non-empty-safe only in the sense that an empty array yields an empty value array and no
   * "others" update.
   */
  public static PanelGraphJsonInfo[] filterGraphs(PanelGraphJsonInfo[] panelGraphJsonInfoTemp, 
            TimeBasedTestRunData timeBasedTestRunData, boolean isByLastVal,
            boolean isByAvgVal, boolean isBottom, PanelJsonInfo panelJSONObj, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "filterGraphs", "", "", "Method Called. isByLastVal = " + isByLastVal + ", isByAvgVal = " + isByAvgVal + ", isBottom = " + isBottom);
      }

      // Holds one value per input graph, index-aligned with panelGraphJsonInfoTemp, and feeds both
      // the sort and the "others" average.
      double[] arrGraphValue = new double[panelGraphJsonInfoTemp.length];

      GraphStats graphStats = null;
      // graphStats is reassigned on every pass, so each index reads only the stats found for its
      // own graph.
      for (int i = 0; i < arrGraphValue.length; i++) {
        // derived graphs are looked up by derived graph number, others by unique key
        if(panelGraphJsonInfoTemp[i].isDerived()) {
          graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(panelGraphJsonInfoTemp[i].getDerGraphNumber());
        } else {
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(panelGraphJsonInfoTemp[i].getGraphUniqueKeyDTO());
        }

        // isByLastVal true, then use last data
        if (isByLastVal) {
            // The isByLastVal flag wins over isByAvgVal. Any call with isByLastVal false uses the
            // average, whatever isByAvgVal says.
            arrGraphValue[i] = graphStats.getLastSample();
        } else { // otherwise use average value
            arrGraphValue[i] = graphStats.getAvgData();
        }
      }

      // sort graphs by their values
      Sorting objSorting = new Sorting();
      PanelGraphJsonInfo[] panelGraphJsonInfo = null;
      // With isBottom the ascending sort puts the lowest values first, so the panel shows its
      // bottom graphs; otherwise the descending sort puts the top graphs first.
      if (isBottom) {
        panelGraphJsonInfo = objSorting.insertionSortInAscendingOrder(panelGraphJsonInfoTemp, arrGraphValue);
      } else {
        panelGraphJsonInfo = objSorting.insertionSortInDescendingOrder(panelGraphJsonInfoTemp, arrGraphValue);
      }

      // Sum and count start at zero. With no qualifying entries both stay zero and the DTO's
      // "others" is left as it was.
      double dValOthers = 0;
      // do average of others
      int noOfOthers = 0;
      Log.debugLogAlways(CommonUtils.class.getSimpleName(), "filterGraphs", "", "", "Length of arrGraphValue = " + arrGraphValue.length + " Number of graphs = " + panelJSONObj.getNumOfGraphs());
      // Reads arrGraphValue by index. Example with numOfGraphs 2 and values 30, 20, 10, 0, 5 at
      // indexes 0 to 4: indexes 2 to 4 are examined, the 0 is skipped because only positive values
      // count, and others becomes (10 + 5) / 2 = 7.5.
      for (int i = 0; i < arrGraphValue.length; i++) {
        if (i >= panelJSONObj.getNumOfGraphs() && arrGraphValue[i] > 0) {
          noOfOthers++;
          dValOthers += arrGraphValue[i];
        }
      }

      // calculation average value
      if (noOfOthers > 0) {
        // Dividing only when noOfOthers is positive avoids a division by zero, which would give
        // NaN here.
        dValOthers = (dValOthers / noOfOthers);
        webDashboardPanelIDataDTO.setOthers(dValOthers);
      } else if(dValOthers != 0){
        webDashboardPanelIDataDTO.setOthers(dValOthers);
      }

      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "filterGraphs", "", "", "dValOthers = " + dValOthers);
      }

      return panelGraphJsonInfo;

    } catch (Exception ex) {
      Log.stackTraceLog(CommonUtils.class.getSimpleName(), "filterGraphs", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * Expects one leading character before the hex digits. For example, "#FF0000" becomes "FF0000",
   * which parses to 16711680 and gives opaque red. Color(int) uses only the low 24 bits as RGB, so
   * any extra high digits are dropped.
   */
  public static Color parseStringtoColor(String colorValInHex) {
    Color color = null;
    // This preset integer is the fallback colour whenever parsing fails. Because the assignment
    // inside try never completes on a parse error, the catch block still sees this value.
    Integer colorValueInInteger = 9881;

    try {
      Log.debugLogAlways(CommonUtils.class.getSimpleName(), "parseStringtoColor", "", "", "creating color Object for hex color = " + colorValInHex);
      // after removing #, parsing it it integer
      colorValueInInteger = Integer.parseInt(colorValInHex.substring(1), 16);
      // create an object of color class using color integer value
      color = new Color(colorValueInInteger);
    } catch (Exception ex) {
      Log.errorLog(CommonUtils.class.getSimpleName(), "parseStringtoColor", "", "", "error while converting color value to hex to Color Object.");
      // A null, empty or non-hex input lands here and still returns a usable Color built from the
      // preset value, so this method never returns null.
      color = new Color(colorValueInInteger);
    }

    return color;
  }

  // returns the config value for the key, or the default value if it is empty
  public static String getConfigStringVal(String key, String defaultVal) {
    // Config.getValue is read twice. An empty string selects defaultVal, while any non-empty value
    // is returned unchanged, including whitespace.
    return (Config.getValue(key).equals("") ? defaultVal : Config.getValue(key));
  }

  // creates a file with a specific name and writes to it
  public static boolean writeToSpecificPath(String pathToWrite, String dataToWrite) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeToSpecificPath", "", "", "Method Called. pathToWrite = " + pathToWrite);
      }
      long start = System.currentTimeMillis();
      // FileWriter opened on a path truncates an existing file, so the previous content is
      // replaced, not appended to.
      FileWriter fileWriter = new FileWriter(pathToWrite);

      fileWriter.write(dataToWrite.toString());
      // Permissions are changed right after the write call and before flush and close, so they
      // apply to the file as created by this writer.
      rptUtilsBean.changeFilePerm(pathToWrite, "dorrerio", "dorrerio", "775");

      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeToSpecificPath", "", "", "Method End. catalogueFilePath = " + pathToWrite);
      }
      fileWriter.flush();
      fileWriter.close();
      long stop = System.currentTimeMillis();
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        // Elapsed milliseconds are divided by 1000 using integer division, so a write that takes
        // 850 ms logs as 0 sec.
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeToSpecificPath", "", "", "Total Time Taken by method write Catalogue = " + (stop - start) / (1000) + " sec");
      }
      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(CommonUtils.class.getSimpleName(), "writeToSpecificPath", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * Returns true only if every step completes. On the first exception it logs and returns false,
   * and writes made before that point stay applied. Steps run in this order: the bean setters, the
   * main config file, the individual dashboard properties, the module debug level file, and
   * finally the reload.
   */
  public boolean writeValueInConfigFile(WDConfigurationDTO wDConfigurationDTO) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeValueInConfigFile", "", "", "wDConfigurationDTO == " + wDConfigurationDTO.toString());
      }

       //Dashboard tab
       //Normal Options
      String debugLevel = wDConfigurationDTO.getDebugLevelValue();
      ArrayList<Integer> arrGraphPercentileValues = wDConfigurationDTO.getArrPercentileValues();
      ArrayList<Integer> arrDefaultGraphPercentileValues = wDConfigurationDTO.getArrDefaultPercentileValues();
      int showdecimalDigitsOfYAxis = wDConfigurationDTO.getShowdecimalDigitsOfYAxis();

      String graphPercentileValue = "";
      String defaultGraphPercentileValue = "";

      // convert arraylist to string with comma seperated values in order to write them in configuration file
      for (int i = 0; i < arrGraphPercentileValues.size(); i++) {
        if (i < (arrGraphPercentileValues.size() - 1)) {
          graphPercentileValue += arrGraphPercentileValues.get(i) + ",";
        } else {
          graphPercentileValue += arrGraphPercentileValues.get(i);
        }
      }

       // convert arraylist to string with comma seperated values in order to write them in configuration file
      for (int i = 0; i < arrDefaultGraphPercentileValues.size(); i++) {
        if (i < (arrDefaultGraphPercentileValues.size() - 1)) {
          defaultGraphPercentileValue += arrDefaultGraphPercentileValues.get(i) + ",";
        } else {
          defaultGraphPercentileValue += arrDefaultGraphPercentileValues.get(i);
        }
      }

      int aggrDataPercentileValue = wDConfigurationDTO.getIsAggrDataPercentile();
      wDConfigurationDTO.setIsAggrDataPercentile(aggrDataPercentileValue);


       //Transaction Tab
      ArrayList<Integer> arrTxPercentileDetailValues = wDConfigurationDTO.getArrPercentileTxDetailValues();
      ArrayList<Integer> arrDefaultTxPercentileValues = wDConfigurationDTO.getArrDefaultTxPercentileValues();

      String txPercentileValue = "";
      // convert arraylist to string with comma seperated values in order to write them in configuration file
      for (int i = 0; i < arrTxPercentileDetailValues.size(); i++) {
        if (i < (arrTxPercentileDetailValues.size() - 1)) {
          txPercentileValue += arrTxPercentileDetailValues.get(i) + ",";
        } else {
          txPercentileValue += arrTxPercentileDetailValues.get(i);
        }
      }

      String defaultTxPercentileValue = "";
      // convert arraylist to string with comma seperated values in order to write them in configuration file
      for (int i = 0; i < arrDefaultTxPercentileValues.size(); i++) {
        if (i < (arrDefaultTxPercentileValues.size() - 1)) {
          defaultTxPercentileValue += arrDefaultTxPercentileValues.get(i) + ",";
        } else {
          defaultTxPercentileValue += arrDefaultTxPercentileValues.get(i);
        }
      }

      String isSaveFavSetting = wDConfigurationDTO.getFavoriteSetting();
      wDConfigurationDTO.setFavoriteSetting(isSaveFavSetting);

      // it is for configuration file, so assigned debug level value to the object, only
      // ///////////////////////////////////////////////// All Nestorm config //////////////////////////////////////////////
      DashboardSettingBean dashboardSettingBean = new DashboardSettingBean(Integer.parseInt(debugLevel));
      dashboardSettingBean.setDebugLevel(Integer.parseInt(debugLevel));

      dashboardSettingBean.setPercentileNumberForTransaction(txPercentileValue);
      dashboardSettingBean.setDefaultPercentileNumberForTransaction(defaultTxPercentileValue);
      // Concatenating with "" turns the refresh interval into its decimal text form, which is how
      // the bean receives it.
      dashboardSettingBean.setRefreshDuration(wDConfigurationDTO.getTxRefreshTimeInterval() + "");
      dashboardSettingBean.setAskforfavoritesetting(isSaveFavSetting);

      Log.debugLogAlways(CommonUtils.class.getSimpleName(), "writeValueInConfigFile", "", "", "percentileValueForTxDetail = "
        + txPercentileValue + ", debugLevelValue = " + debugLevel
        + " , percentileValue = " + graphPercentileValue + " , isSaveFavSetting = "
        + isSaveFavSetting);

      dashboardSettingBean.setPercentileNumberForDashboard(graphPercentileValue);
      // updateing default value 
      dashboardSettingBean.setDefaultPercentileNumberForDashboard(defaultGraphPercentileValue);

      // The bean is fully populated before updateConfigFile runs, so the file is written once with
      // every field set above.
      dashboardSettingBean.setAggrDataPercentile(aggrDataPercentileValue);
      new ModuleDebugLevel();
      dashboardSettingBean.setQueryTimeOut(wDConfigurationDTO.getQueryTimeout());
      // update configuration file
      dashboardSettingBean.updateConfigFile();

      WBGraphGradientColorSettingDTO wBGraphGradientColorSettingDTO = wDConfigurationDTO.getGradientColorDTO();
      // Builds a seven-value comma string in a fixed order: pie, donut, area, stacked area, bar,
      // stacked bar, slab. The position of each value is what identifies its chart type.
      String strGradientColorSetting = (wBGraphGradientColorSettingDTO.getPieChart()) + "";
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getDonutChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getAreaChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getStackedAreaChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getBarChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getStackedBarChart();
      strGradientColorSetting = strGradientColorSetting + "," + wBGraphGradientColorSettingDTO.getSlabChart();

      String loadCompareSettingWithFavValue = wDConfigurationDTO.getLoadCompareSettingWithFav();
      boolean txDetailPerOnOffValue = wDConfigurationDTO.isTxPercentileSetting();
      boolean txDefaultVisibilityValue = wDConfigurationDTO.isTransactionInAutoMode();
      int enabledDynamicWebDashboardValue = wDConfigurationDTO.getEnableDynamicWebDashboard();

      /***************************Dashboard Setting ******************************/

      dashboardSettingBean.updateDashboardConfigProperties("areaRangeEnabledThreshold", (wDConfigurationDTO.getAreaRangeEnabledThreshold() + ""));

      dashboardSettingBean.updateDashboardConfigProperties("enableDisableGradientInChartType", strGradientColorSetting);
      dashboardSettingBean.updateDashboardConfigProperties("loadCompareSettingWithFav", loadCompareSettingWithFavValue);
      dashboardSettingBean.updateDashboardConfigProperties("txPercentileSetting",txDetailPerOnOffValue+"");
      dashboardSettingBean.updateDashboardConfigProperties("transactionInAutoMode", txDefaultVisibilityValue+"");
      dashboardSettingBean.updateDashboardConfigProperties("enabledynamicwebdashboard",enabledDynamicWebDashboardValue+"");
      // The decimal-digit setting read at the start of this method is stored here under its own
      // key. It is kept separate from numberOfDecimal, which is written further down.
      dashboardSettingBean.updateDashboardConfigProperties("netstorm.execution.showDecimalDigits", "" + showdecimalDigitsOfYAxis);
      dashboardSettingBean.updateDashboardConfigProperties("isEnableGridLineInChart", wDConfigurationDTO.isEnableGridLineInChart() + "");
      dashboardSettingBean.updateDashboardConfigProperties("isEnableCrosshairInChart", wDConfigurationDTO.isEnableCrosshairInChart() + "");
      dashboardSettingBean.updateDashboardConfigProperties("sharedTooltipThreshold", wDConfigurationDTO.getSharedTooltipThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("seriesBoostThreshold", wDConfigurationDTO.getSeriesBoostThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("enableGraphScaling", wDConfigurationDTO.getEnableGraphScaling()+"");
      dashboardSettingBean.updateDashboardConfigProperties("scalingThreshold", wDConfigurationDTO.getScalingThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("txDetailsPaginationThreshold", wDConfigurationDTO.getTxPaginationThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("paginationThreshold", wDConfigurationDTO.getPaginationThreshold()+"");
      dashboardSettingBean.updateDashboardConfigProperties("monochromaticColorEnable", wDConfigurationDTO.isMonochromaticColorEnable()+"");
      dashboardSettingBean.updateDashboardConfigProperties("lowerPaginationEnable", wDConfigurationDTO.getlowerPaginationEnable()+"");
      dashboardSettingBean.updateDashboardConfigProperties("compareGroupMemberLevel", wDConfigurationDTO.getCompareGroupMemberLevel()+"");
      dashboardSettingBean.updateDashboardConfigProperties("dynamicWDRefreshInterval", wDConfigurationDTO.getDynamicWDRefreshInterval()+"");
      dashboardSettingBean.updateDashboardConfigProperties("handleSeriesGapBy", wDConfigurationDTO.getHandleSeriesGapBy()+"");
      dashboardSettingBean.updateDashboardConfigProperties("interWidgetUpdateDelayTime", wDConfigurationDTO.getInterWidgetUpdateDelayTime()+"");
      dashboardSettingBean.updateDashboardConfigProperties("PARALLEL_REQUEST_LIMIT", wDConfigurationDTO.getParallelReqLimit()+"");
      dashboardSettingBean.updateDashboardConfigProperties("COUNT_ZERO_POLICY", wDConfigurationDTO.getCount_zero_policy()+"");
      dashboardSettingBean.updateDashboardConfigProperties("COUNT_NAN_POLICY_ON_ALL_WIDGET", wDConfigurationDTO.getAppliedPoliciesOnAllWidgets()+"");
      dashboardSettingBean.updateDashboardConfigProperties("LOAD_FAV_FORMAT", wDConfigurationDTO.getLoadFavFormat()+"");
      dashboardSettingBean.updateDashboardConfigProperties("APPLY_ZOOM_ON_ALL_WIDGETS", wDConfigurationDTO.getApplyZoomOnAllWidgets()+"");
      dashboardSettingBean.updateDashboardConfigProperties("DEBUG_OPTION_ENABLE", wDConfigurationDTO.getDebugOptionEnable()+"");
      dashboardSettingBean.updateDashboardConfigProperties("APPLY_PIN_ON_ALL_WIDGETS", wDConfigurationDTO.getApplyPinOnAllWidgets()+"");
      dashboardSettingBean.updateDashboardConfigProperties("subjectHierarchyDrillDown", wDConfigurationDTO.getSubjectHierarchyDrillDown()+"");
      dashboardSettingBean.updateDashboardConfigProperties("nanHandling", wDConfigurationDTO.getNanHandlingValue()+"");
      dashboardSettingBean.updateDashboardConfigProperties("NANHandlingSampleCount", wDConfigurationDTO.getNanHandlingSampleCount()+"");
      dashboardSettingBean.updateDashboardConfigProperties("VALID_SERIES_SAMPLE_COUNT", wDConfigurationDTO.getValidSeriesSampleCount()+"");
      dashboardSettingBean.updateDashboardConfigProperties("SUGGESTION_SEARCH_VALUE_FOR_METRIC_CONFIG", wDConfigurationDTO.getSuggestionValue()+"");
      dashboardSettingBean.updateDashboardConfigProperties("WIDGET_METRICS_LIMIT", wDConfigurationDTO.getWidget_metrics_limit()+"");
      dashboardSettingBean.updateDashboardConfigProperties("WIDGET_COUNT_LIMIT", wDConfigurationDTO.getWidget_count_limit()+"");
      dashboardSettingBean.updateDashboardConfigProperties("TREE_NODE_LIMIT", wDConfigurationDTO.getTree_node_limit()+"");
      dashboardSettingBean.updateDashboardConfigProperties("RES_TIME_UNIT", wDConfigurationDTO.getResTimeUnit() + "");
      dashboardSettingBean.updateDashboardConfigProperties("BANDWIDTH_UNIT", wDConfigurationDTO.getBandWidthUnit() + "");
      dashboardSettingBean.updateDashboardConfigProperties("maxLimitForTimeDelay", wDConfigurationDTO.getMaxLimitForTimeDelay() + "");
      dashboardSettingBean.updateDashboardConfigProperties("backgroundColor", wDConfigurationDTO.getBackgroundColor() + "");
      dashboardSettingBean.updateDashboardConfigProperties("enabledBackgroundColor", wDConfigurationDTO.isEnabledBackgroundColor() + "");
      dashboardSettingBean.updateDashboardConfigProperties("queryHostPortValue", wDConfigurationDTO.getQueryHostPortValue());
      dashboardSettingBean.updateDashboardConfigProperties("executeRefreshOutsideAngularZone", wDConfigurationDTO.getExecuteRefreshOutsideAngularZone() + "");
       dashboardSettingBean.updateDashboardConfigProperties("transactionRateUnit", wDConfigurationDTO.getTxRateUnit());
       dashboardSettingBean.updateDashboardConfigProperties("transactionTimeUnit", wDConfigurationDTO.getTxTimeUnit());
       dashboardSettingBean.updateDashboardConfigProperties("numberOfDecimal", String.valueOf(wDConfigurationDTO.getNumberOfDecimal()));

       /*************************GeoMap Setting Start *****************************/
       dashboardSettingBean.updateDashboardConfigProperties("netstorm.execution.geomap.countryMap", wDConfigurationDTO.getGeoMapCountryMap() + "");
        // Group id lists are stored as comma-joined strings, using the same separator as the
        // percentile lists.
        dashboardSettingBean.updateDashboardConfigProperties("netstorm.execution.geomap.groupid", convertIntegerListIntoStr(wDConfigurationDTO.getArrGeoMapGroupIdValue(), ","));
        dashboardSettingBean.updateDashboardConfigProperties("netstorm.execution.geomapExtended.groupid", convertIntegerListIntoStr(wDConfigurationDTO.getArrGeoMapExtendedGroupIdValue(), ","));
       /*************************GeoMap Setting End *****************************/

        /*************************Scenario Setting Start**************************/
        dashboardSettingBean.updateDashboardConfigProperties("scenDefaultScriptMode", wDConfigurationDTO.getScenDefaultScriptMode() + "");
      /*************************Scenario Setting EnD*****************************/
      
      /**************** Update value in moduleDebugLevelFile **********************/
      updateFileOfModuleDebugLevel(wDConfigurationDTO.getHmModuleDebugLevel());
      
      // now reload configuration file
      DashboardConfigProperties.loadConfigFile();

    } catch (Exception ex) {
      Log.errorLog(CommonUtils.class.getSimpleName(), "writeValueInConfigFile", "", "", "Exception in writing values in config file.");
      Log.stackTraceLog(CommonUtils.class.getSimpleName(), "writeValueInConfigFile", "", "", "Exception - ", ex);

      return false;
    }

    return true;
  }

  //update memory value
  public void updateValuesInMemory(WDConfigurationDTO wDConfigurationDTO) {
    try {
        HashMap<String,Integer> hmModuleDebugLevel = wDConfigurationDTO.getHmModuleDebugLevel();

        // A non-numeric debug level throws here, before any module level is touched, and the catch
        // block leaves every ModuleDebugLevel field unchanged.
        Server.debugLevel = Integer.parseInt(wDConfigurationDTO.getDebugLevelValue());

        // Both static debug levels are kept equal, because the startup copy is taken from the
        // value just parsed.
        DashboardServerStartup.debugLevel = Server.debugLevel;
        wDConfigurationDTO.getGradientColorDTO();

       if (ModuleDebugLevel.webDashboardLogs > 0) {
          Log.debugLogAlways(CommonUtils.class.getSimpleName(), "updateValuesInMemory", "", "", "hmModuleDebugLevel = " + hmModuleDebugLevel);
        }

       //Traverse hmModuleDebugLevel to variable 
       for (Map.Entry<String, Integer> entry : hmModuleDebugLevel.entrySet()) {
          Log.debugLogAlways(CommonUtils.class.getSimpleName(), "updateValuesInMemory", "", "", " key = "+entry.getKey()+", value = "+entry.getValue());
          // Auto-unboxing happens here, so every entry must carry a non-null Integer.
          int value = entry.getValue();
          switch(entry.getKey()){
              case "webDashboardLogs" :
                  ModuleDebugLevel.webDashboardLogs = value;
                  break;
              case "reportLogs" :
                  ModuleDebugLevel.reportLogs = value;
                  break;
              case "msSqlLogs":
                  ModuleDebugLevel.msSqlLogs = value;
                  break;  
              case "dashbordDataUpdateLog":
                  ModuleDebugLevel.dashbordDataUpdateLog = value;
                  break;  
              case "dashbordClientRequestLog":
                  ModuleDebugLevel.dashbordClientRequestLog = value  ;
                  break;  
              case "cacheLog":
                  ModuleDebugLevel.cacheLog = value  ;
                  break;  
              case "testRunDataLog":
                  ModuleDebugLevel.testRunDataLog = value  ;
                  break;  
              case "commonLogs":
                  ModuleDebugLevel.commonLogs = value  ;
                  break;  
              case "KPILogs":
                  // KPI logging also changes logger levels for two package names at run time. The
                  // value is cast to byte, so only its low 8 bits are passed on.
                  ModuleDebugLevel.KPILogs = value  ;
                  // log4j level change at run time
                  LoggerService.updateLevel("com.dorrerio.gui.server.kpi", (byte)value, true);
                  LoggerService.updateLevel("com.dorrerio.kpi", (byte)value, true);
                  break;
              case "graphNamesLogs":
                  ModuleDebugLevel.graphNamesLogs = value  ;
                  break;
              case "favoriteLogs":
                  ModuleDebugLevel.favoriteLogs = value  ;
                  break;      
              case "harReportLogs":
                  ModuleDebugLevel.harReportLogs = value  ;
                  break;      
          }
       }
        
        
    } catch(Exception ex) {
        Log.errorLog(CommonUtils.class.getSimpleName(), "updateValuesInMemory", "", "", "Exception in updating values in config file.");
        Log.stackTraceLog(CommonUtils.class.getSimpleName(), "updateValuesInMemory", "", "", "Exception", ex);
    }
  }

  //update file of moduleDebugLevel.properties
   public void updateFileOfModuleDebugLevel(HashMap<String, Integer> hmModuleDebugLevel) {
    // Exceptions are logged and printed but not rethrown, so the caller cannot tell whether the
    // file was written.
    try {
      
       //Traverse hmModuleDebugLevel to variable 
       ModuleDebugLevel.loadModuleDebugLevelProertiesFile();
       for (Map.Entry<String, Integer> entry : hmModuleDebugLevel.entrySet()) {
          int value = entry.getValue();
          Log.debugLogAlways(CommonUtils.class.getSimpleName(), "updateModuleDebugLevelFile", "", "", "key = "+entry.getKey()+" , value = "+entry.getValue()+"");
          // Properties hold strings, so each level is written as its decimal text, for example 2
          // becomes "2".
          ModuleDebugLevel.ModuleDebugLevelProp.setProperty(entry.getKey(), value+"");
       }

        //write property in properties file
        FileOutputStream out = new FileOutputStream(ModuleDebugLevel.pathToSys() + "moduleDebugLevel.properties");
        ModuleDebugLevel.ModuleDebugLevelProp.store(out, "Properties");
        out.close();  
        Log.debugLogAlways(CommonUtils.class.getSimpleName(), "updateModuleDebugLevelFile", "", "", "ModuleDebugLevelProp = "+ModuleDebugLevel.ModuleDebugLevelProp);

    } catch (Exception ex) {
          Log.stackTraceLog(CommonUtils.class.getSimpleName(), "updateModuleDebugLevelFile", "", "", "Exception - ", ex);
          ex.printStackTrace();
    }
  }

  // convert percentile value list String To List<Integer>
  public ArrayList<Integer> convertStringToArrayList(String percentileValues){
    if (ModuleDebugLevel.webDashboardLogs > 1) {
      Log.debugLogAlways(CommonUtils.class.getSimpleName(), "convertStringToArrayList", "", "", "method called. percentileValues = " + percentileValues);
    }
    ArrayList<Integer> arrPerntileValuesList = new ArrayList<Integer>();
    try {
      if (percentileValues == null || percentileValues.length() == 0) {
        // A null or empty input falls back to this built-in list, which yields [50, 80, 90, 95,
        // 99].
        percentileValues = "50,80,90,95,99";
      }
      String[] splitedPercentileValues = rptUtilsBean.strToArrayData(percentileValues, ",");
      int[] arrPercentileVal = new int[splitedPercentileValues.length];

      for (int num = 0; num < arrPercentileVal.length; num++) {
        // Each piece is trimmed before parsing, so " 90" is accepted. A non-numeric piece throws
        // and jumps to the catch block.
        int percentileVal = Integer.parseInt(splitedPercentileValues[num].trim());
        // Values above 100, zero or negative are logged and skipped. For example, "90,
        // 150,90,0,50" gives [90, 50], since the second 90 is a duplicate.
        if (percentileVal > 100 || percentileVal <= 0) {
          Log.errorLog(CommonUtils.class.getSimpleName(), "convertStringToArrayList", "", "", "percentileValue in config.ini cannot be greater then 100. So using default value.");
        } else if (!arrPerntileValuesList.contains(percentileVal)) {
          arrPerntileValuesList.add(percentileVal);
        }
      }
      return arrPerntileValuesList;
    } catch (Exception ex) {
      Log.errorLog(CommonUtils.class.getSimpleName(), "convertStringToArrayList", "", "", "Exception in getting percentile values.");
      Log.stackTraceLog(CommonUtils.class.getSimpleName(), "convertStringToArrayList", "", "", "Exception - ", ex);
      // On a parse failure the values collected so far are returned. For example, "50,x,90" yields
      // [50].
      return arrPerntileValuesList;
    }
  }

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
        
        LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>>  hmCavWmonPropertiesObj = DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ;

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
          HashMap<String, HashMap<String, CavWmon>> dbmonitorDBTypeHashMap = hmCavWmonPropertiesObj.get(testRun);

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
        LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmCavWmonPropertiesObj = DBMonitorPropertiesHandler.readCavWmonProperties(testRun);
        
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

  /*
   * This method is creating array with start and end time on the basis of TimeBasedTestRunData object which is passed to this method.
   */
  public static Long[] getStartAndEndTime(TimeBasedTestRunData timeBasedData) {
    try {
      Log.debugLogAlways("CommonUtils", "getStartAndEndTime", "", "", "Method Called.");
      if (timeBasedData == null) {
        Log.errorLog("CommonUtils", "getStartAndEndTime", "", "", "Time Based Test Run Data is null, so returning");
        return null;
      }
      // Index 0 holds the start and index 1 the end, in milliseconds; any exception raised below
      // is caught and turns the result into null.
      Long[] startAndEndTime = new Long[2];

      long startTime = 0, endTime = 0;

      long testStartTime = 0;
      if (timeBasedData.getTestRunDataObj() == null) {
        endTime = timeBasedData.getAbsTimeStamp();
      } else {
        testStartTime = timeBasedData.getTestRunDataObj().trStartTimeStamp;
        // The run's end is its start timestamp plus testDuration, a colon-separated duration
        // string converted to milliseconds.
        endTime = testStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedData.getTestRunDataObj().testDuration, ":");
      }

      Log.debugLogAlways("CommonUtils", "getStartAndEndTime", "", "", "testStartTime = " + testStartTime + ", endTime = " + endTime);


      // Type 0 spans the whole run from its start to the computed end, type 1 keeps the last N
      // minutes, and any other type takes explicit start and end strings from the data type.
      if (timeBasedData.getTestRunDataTypeObj().getType() == 0) {
        startTime = testStartTime;
      } else if (timeBasedData.getTestRunDataTypeObj().getType() == 1) {
        //If last N minutes data parameter is given then need to get last N minutes of duration. like 00:01:00
        int millilastNMins = timeBasedData.getTestRunDataTypeObj().getLastNMinutesValue() * 1000 * 60;
        long duration = ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedData.getTestRunDataObj().testDuration, ":");
        // Example: N = 5 gives 300000 ms. With testDuration 00:10:00 (600000 ms) the window is the
        // last 300000 ms before the end. With 00:02:00 (120000 ms) the run is shorter than N, so
        // the window starts at the test start and is stretched to 300000 ms past it.
        if (duration >= millilastNMins) {
          startTime = endTime - millilastNMins;
        } else {
          startTime = testStartTime;
          endTime = startTime + millilastNMins;
        }
      } else {
        // These strings must be plain numbers; a non-numeric one throws NumberFormatException and
        // the method returns null.
        startTime = Long.parseLong(timeBasedData.getTestRunDataTypeObj().getStartDateTime());
        endTime = Long.parseLong(timeBasedData.getTestRunDataTypeObj().getEndDateTime());
      }
      startAndEndTime[0] = startTime;
      startAndEndTime[1] = endTime;
      Log.debugLogAlways("CommonUtils", "getStartAndEndTime", "", "", "Calculated START TIME = " + startAndEndTime[0] + ", END TIME = " + startAndEndTime[1]);
      return startAndEndTime;

    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getStartAndEndTime", "", "", "Exception - ", e);
      return null;
    }
  }

  public ArrayList<String> getBestViewByList(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String graphTimeLabel, int year, int selectedTestRun, String sessionId, String productName) {
    try {
      // The graph time key comes from the favorite settings of the session's client; a null
      // anywhere in this chain throws, is caught below, and gives null.
      String graphTime = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(sessionId).getFavoriteJsonDTO().getGraphTime();
      String ProdName = productName;

      // A missing product name, null or the literal string "null", falls back to WebFavoriteUtils,
      // with NS and NC mapped case-insensitively to netstorm and netcloud. A name passed in is
      // used as given, without this mapping.
      if (ProdName == null || ProdName.equals("null")) {
         ProdName = WebFavoriteUtils.getProductName();
        if (ProdName != null && ProdName.equalsIgnoreCase("NS")) {
          ProdName = "netstorm";
        } else if (ProdName != null && ProdName.equalsIgnoreCase("NC")) {
          ProdName = "netcloud";
        }
      }

      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways("CommonUtils", "getBestViewByList", "", "", "selectedPreset =" + selectedPreset + ", isIncludeCurrentData =" + isIncludeCurrentData + ", isRunning =" + isRunning + ", graphTimeLabel =" + graphTimeLabel + ", year =" + year + ", prodName =" + ProdName);
      }

      ArrayList<String> lstView = new ArrayList<String>();

      // The result comes entirely from getSuggestedViewByList; the empty list created above is
      // simply replaced.
      lstView = getSuggestedViewByList(selectedPreset, graphTimeLabel, graphTime, sessionId, ProdName, isIncludeCurrentData, isRunning, selectedTestRun);

      return lstView;
    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getBestViewByList", "", "", "Exception :-", e);
      return null;
    }
  }

  public SelectedPresetWinData getStartDateTimeEndDateTimeFromPreset(String selectedPreset, boolean isIncludeCurrentData, boolean isRunning, String graphTimeLabel, int year, int selectedTestRun, String sessionId) {
    try {
      // Looks up the run's partition type, online flag, duration, start time and progress interval
      // by test run number and session, and hands them with the preset choices to
      // SelectedPresetWinData. The partition type is fetched first because the duration lookup
      // takes it.
      int type = getTestRunPartitionType(selectedTestRun, sessionId);
      boolean isOnline = isTestIsOnline(selectedTestRun + "");
      long duration = getTestRunDuration(selectedTestRun, type, sessionId);
      String startTime = getTestRunStartTime(selectedTestRun, sessionId);

      long testRunProgresInterval = getTestRunProgressInterval(selectedTestRun, sessionId);

      // Unlike getBestViewByList, the product name here always comes from WebFavoriteUtils, with
      // NS and NC mapped to netstorm and netcloud.
      String ProdName = WebFavoriteUtils.getProductName();

      if (ProdName != null && ProdName.equalsIgnoreCase("NS")) {
        ProdName = "netstorm";
      } else if (ProdName != null && ProdName.equalsIgnoreCase("NC")) {
        ProdName = "netcloud";
      }

      return new SelectedPresetWinData(selectedPreset, isIncludeCurrentData, isRunning, graphTimeLabel, year + "", isOnline, duration, startTime, type, testRunProgresInterval, ProdName, selectedTestRun, false);
    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getBestViewByList", "", "", "Exception :-", e);
      return null;
    }
  }

  public static String getViewByUnitsFromViewByValue(String viewByValue) {
    try {
      // Only the suffix matters, and both forms are checked because "Secs" does not end with
      // "Sec". So "30 Secs" gives Second and "2 Hours" gives Hour. Any other value gives Auto, and
      // so does null, because endsWith then throws into the catch.
      if (viewByValue.endsWith("Sec") || viewByValue.endsWith("Secs")) {
        return "Second";
      } else if (viewByValue.endsWith("Min") || viewByValue.endsWith("Mins")) {
        return "Minute";
      } else if (viewByValue.endsWith("Hour") || viewByValue.endsWith("Hours")) {
        return "Hour";
      } else if (viewByValue.endsWith("Day") || viewByValue.endsWith("Days")) {
        return "Day";
      } else if (viewByValue.endsWith("Week") || viewByValue.endsWith("Weeks")) {
        return "Week";
      } else if (viewByValue.endsWith("Month") || viewByValue.endsWith("Months")) {
        return "Month";
      } else {
        return "Auto";
      }
    } catch (Exception e) {
      return "Auto";
    }
  }

  /**
   * Returns a compacted copy of the array without the positions listed in removeArray, which must
   * hold distinct indexes inside the array; the input array itself is not modified.
   */
  public static PanelGraphJsonInfo[] removeGraphsFromPanelGraphArray(ArrayList<Integer> removeArray, PanelGraphJsonInfo panelGrpahJsonArray[]){
    try{

      Log.debugLogAlways("CommonUtils", "removeGraphsFromPanelGraphArray", "", "", "Method called. remove size array =" + removeArray.size());

      PanelGraphJsonInfo[] tempArray = null;
      int count = 0;
      
      //if remove array size is equal to all the elements of panelgraphjsoninfo, then keep only the first element
     
      if(removeArray.size() == panelGrpahJsonArray.length){
        tempArray = new PanelGraphJsonInfo[1];
        tempArray[0] = panelGrpahJsonArray[0];
        return tempArray;
      }

      // Example: length 4 with removeArray [1, 3] sizes the result at 2 and fills it with elements
      // 0 and 2 in order. A duplicate or out-of-range index makes the size wrong, so a write runs
      // past the end or the size goes negative, and the catch returns the original array
      // unchanged.
      tempArray = new PanelGraphJsonInfo[panelGrpahJsonArray.length - removeArray.size()];

      for(int i = 0; i < panelGrpahJsonArray.length; i++){
        // contains boxes i to an Integer, so it matches index values rather than list positions;
        // each check is a linear scan of removeArray.
        if(removeArray.contains(i)){
          //skipping this index
        } else {
          tempArray[count] = panelGrpahJsonArray[i];
          count++;
        }
      }
      
      return tempArray;
    } catch(Exception e){
      Log.errorLog("CommonUtils", "removeGraphsFromPanelGraphArray", "", "", "Exception -" + e);
      return panelGrpahJsonArray;
    }
  }

  public void storeTreeStructurePerClient(int testRun, GraphNames graphNamesObj, WebDashboardClient client, String productName) {
    try {
      Log.debugLogAlways("CommonUtils", "storeTreeStructurePerClient", "", "", "Method called-- will responsible to create instance of treeStructure in webdashboardClient's object.");
      boolean isToShowTestMetrices = false;
      // The DisableTextMetricsInProducts keyword, defaulting to NV,NVSM, is checked against
      // productName by isToShowTestMetrices, and the answer is passed to the new WebTreeStructure.
      String disabledProducts = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue( "DisableTextMetricsInProducts", "NV,NVSM");
      
      isToShowTestMetrices = CommonUtils.isToShowTestMetrices(productName, disabledProducts);
            
      WebTreeStructure webTreeStructureObj = new WebTreeStructure(graphNamesObj, isToShowTestMetrices);
      // The new tree replaces whatever the client held; on failure the error is only logged and
      // the client keeps its previous tree.
      client.setTreeDataStructure(webTreeStructureObj);

    } catch (Exception e) {      
      Log.errorLog("CommonUtils", "storeTreeStructurePerClient", "", "", "Exception -" + e);
    }
  }

  public static TestRunDataType getTestRunDataTypeForTotalRun(WebDashboardClient webClient, String dataKey, int passedGranularity) {
    TestRunDataType trDataType = null;

    try {

      // A null client or key returns null before any parsing.
      if (webClient == null || dataKey == null)
        return null;

      // Only keys starting with NS_TOTAL_RUN or whole, in any case, qualify, and only when the
      // client has a positive NS test run; everything else returns null.
      if (!(dataKey.toUpperCase().startsWith("NS_TOTAL_RUN") || dataKey.toLowerCase().startsWith("whole")) || webClient.getNsTestRun() <= 0)
        return null;

      String arr[] = rptUtilsBean.split(dataKey, "_");

      // A granularity of -1 means it is read from the key's last underscore-separated token,
      // provided an NS_TOTAL_RUN key has more than four tokens or a whole key more than one. A
      // non-numeric last token throws, is logged, and gives null. With too few tokens, -1 is
      // passed on unchanged.
      if (passedGranularity == -1) {
        if (dataKey.toUpperCase().startsWith("NS_TOTAL_RUN") && arr.length > 4) {
          passedGranularity = Integer.parseInt(arr[arr.length - 1]);
        } else if (dataKey.toLowerCase().startsWith("whole") && arr.length > 1) {
          passedGranularity = Integer.parseInt(arr[arr.length - 1]);
        }
      }


      // The total run must span at least two minutes.
      if (webClient.getNsTestST() > 0 && webClient.getNsTestET() > 0 && webClient.getNsTestET() - webClient.getNsTestST() < 2 * 60 * 1000) {
        // This writes back to the shared client, so later reads of getNsTestET see the stretched
        // end; for example, start 1000 and end 61000 are 60000 ms apart, so the end becomes
        // 121000.
        webClient.setNsTestET(webClient.getNsTestST() + 2 * 60 * 1000);
      }

      Log.debugLogAlways("CommonUtils", "getTestRunDataTypeForTotalRun", "", "", "Creating total run key for graphKey = " + dataKey + ", NS TR = " + webClient.getNsTestRun() + ", NS Test Start Time = " + webClient.getNsTestST() + ", End Time = " + webClient.getNsTestET() + ", passedGranularity = " + passedGranularity);

      // The NS start and end go in both as strings through the constructor and as millisecond
      // values through the setters below, together with the NS test run number.
      trDataType = new TestRunDataType(TestRunDataType.NS_TOTAL_RUN, passedGranularity, -1, webClient.getNsTestST() + "", webClient.getNsTestET() + "", false, false);

      trDataType.setNsTestRun(webClient.getNsTestRun());
      trDataType.setStartTimeInMillis(webClient.getNsTestST());
      trDataType.setEndTimeInMillis(webClient.getNsTestET());

      return trDataType;

    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getTestRunDataTypeForTotalRun", "", "", "graphKey - " + dataKey, e);
    }
    return null;
  }
  
  public GraphNames createGraphNamesForDisconinueGraph(int testRun, WebDashboardClient client, long startTime, long endTime) {
    FavoriteJsonDTO favoriteJsonDTOObj = null;
    boolean isShowDiscontinuedGraphs = false;    
    String timeKey = null;
    DiscontinuedGraphDataHandler discontinuedGraphDataHandlerObj = null;
    GraphNames discontinuedDataGraphNamesObj = null;
    GraphNames currentGraphNamesObj = null;
    GraphNames mergedDiscontinuedDataGraphNamesObj = null;
    // Wall-clock start, used only for the timing log at the end.
    long startTimeMethod = System.currentTimeMillis();
    TestRunData testRunDataObj = null;
    GraphNames finalGraphNamesObj = null;
    
    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Method Caled  testRun = " + testRun);

    try{
      // The favorite settings supply the discontinued-graphs toggle and the time key; the key is
      // only logged here.
      favoriteJsonDTOObj = client.getFavoriteJsonDTO();
      isShowDiscontinuedGraphs = favoriteJsonDTOObj.isShowDiscontinuedGraphs();
      timeKey = favoriteJsonDTOObj.getGraphTime();      
      
      // When the client has an NS total run with positive start and end, those times replace the
      // window passed in, so the search covers the whole NS run.
      if(client != null && client.getNsTestRun() > 0){
        Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Creating NS Total Run data for testRun = " + testRun + ", NS Test Start Time = " + client.getNsTestST() + ", End Time = " + client.getNsTestET() + ", timekey = " + timeKey);
        if(client.getNsTestST() > 0 & client.getNsTestET() > 0){
          startTime = client.getNsTestST();
          endTime = client.getNsTestET();
        }
      }
     
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "isShowDiscontinuedGraphs = " + isShowDiscontinuedGraphs);
      
      if(isShowDiscontinuedGraphs){
        discontinuedGraphDataHandlerObj = null;
        discontinuedDataGraphNamesObj = null;
        currentGraphNamesObj = null;
        mergedDiscontinuedDataGraphNamesObj = null;
        testRunDataObj = null;
        
        //Check Test RUn is online or not
        if (DashboardServerStartup.nsListener.isRunningTestRun(testRun)) {
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "TestRun " + testRun + " is in online mode. Searching Discontinued Graphs from cached data.");
          try {
            testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "webdashboard");
            discontinuedGraphDataHandlerObj = new DiscontinuedGraphDataHandler(testRun, null, testRunDataObj);
          } catch (Exception e) {
            Log.stackTraceLog("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Exception in getting partition information from cache. TestRun = " + testRun + ". - ", e);
          }
        }
        
        //if discontinuedGraphDataHandlerObj is null then create the obj
        if(discontinuedGraphDataHandlerObj == null){
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Searching Discontinued Graphs offline for testRun = " + testRun);
          
          // This constructor takes only the test run number.
          discontinuedGraphDataHandlerObj = new DiscontinuedGraphDataHandler(testRun);
        }
        
        //Get discontinued data for discontinuedGraphDataHandlerObj
        discontinuedDataGraphNamesObj = discontinuedGraphDataHandlerObj.getGraphNamesObjectForDeletedVectors(startTime, endTime);        
        // Deleted-vector names for the window and the current names come from the same handler.
        // With no deleted vectors the current names are returned at once, leaving the client's
        // stored merged and discontinued objects as they were.
        currentGraphNamesObj = discontinuedGraphDataHandlerObj.getCurrentGraphNames();
        
        //If there is no discontinued data then just return the current graphNames
        if(discontinuedDataGraphNamesObj == null)
            return currentGraphNamesObj;
        
        //Merge the current + discontinued graphName object
        mergedDiscontinuedDataGraphNamesObj = GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(ModuleDebugLevel.testRunDataLog, currentGraphNamesObj, discontinuedDataGraphNamesObj);
        
        //Add discontinued and merged graphname objects in webdashboardClient's object
        client.setDiscontinueGraphNameObj(discontinuedDataGraphNamesObj);
        // Storing the merged object makes getGraphNameObj return it for this client instead of the
        // tree's graph names, until the toggle branch below clears it.
        client.setMergedGraphNameObj(mergedDiscontinuedDataGraphNamesObj);

        finalGraphNamesObj = mergedDiscontinuedDataGraphNamesObj;
      } else {
        //If discontinute toggle button is off then just send namesObj created at initial time
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Rests DiscontinueGraphNameObj and MergedGraphNameObj.");
        
        // With the toggle off, the names come from the shared tree map at the test run's entry,
        // inner key 0; a test run with no entry throws, is caught, and yields null.
        ConcurrentHashMap<Integer, HashMap<Integer, WebTreeStructure>> treeDataStructureMap = DashboardServerStartup.webDashboard.getTreeDataStructureMap();
        HashMap<Integer, WebTreeStructure> webTreeStructObj = treeDataStructureMap.get(testRun);
        WebTreeStructure webTreeStruct = webTreeStructObj.get(0);
        GraphNames graphNamesObjForCurrentRange = webTreeStruct.getGraphNamesObj();

        finalGraphNamesObj = graphNamesObjForCurrentRange;
        // Clearing both objects sends getGraphNameObj back to the tree's graph names for this
        // client.
        client.setDiscontinueGraphNameObj(null);
        client.setMergedGraphNameObj(null);
      }
      
      long endTimeMethod = System.currentTimeMillis();
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("CommonUtils", "createGraphNamesAccToFavoriteSettings", "", "", "Total Time Taken to create GraphName for Specifed Time or discontinue GraphNames feature = " + (endTimeMethod - startTimeMethod) + " MS");

      
    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "createGraphNamesForDisconinueGraph", "", "", "Exception = ", e);
    }
    
    // Still null if an exception occurred before a result was chosen.
    return finalGraphNamesObj;
  }
  
  /**
   * Same discontinued-graph lookup as createGraphNamesForDisconinueGraph, but for exactly the
   * given window, with no favorite toggle, no NS total-run override and no changes to any client.
   */
  public GraphNames getGraphNamesForDisconinuedGraph(int testRun, long startTime, long endTime){
		GraphNames graphNamesObj = null;
		long startTimeMethod;
		GraphNames currentGraphNamesObj, currentAndDiscontinuedGraphNamesObj;
    	TestRunData testRunDataObj;
    	DiscontinuedGraphDataHandler discontinuedGraphDataHandlerObj;
		GraphNames discontinuedDataGraphNamesObj;
    	
		try {
			startTimeMethod = System.currentTimeMillis();
	        discontinuedGraphDataHandlerObj  = null;
	        discontinuedDataGraphNamesObj = null;
	        currentGraphNamesObj = null;
	        currentAndDiscontinuedGraphNamesObj = null;
	        testRunDataObj = null;
	        
	        //Check Test Run is online or not
	        if (DashboardServerStartup.nsListener.isRunningTestRun(testRun)) {
	          if (ModuleDebugLevel.webDashboardLogs > 0)
	            Log.debugLogAlways("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "TestRun " + testRun + " is in online mode. Searching Discontinued Graphs from cached data.");
	          try {
	            testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "webdashboard");
	            discontinuedGraphDataHandlerObj = new DiscontinuedGraphDataHandler(testRun, null, testRunDataObj);
	          } catch (Exception e) {
	            Log.stackTraceLog("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "Exception in getting partition information from cache. TestRun = " + testRun + ". - ", e);
	          }
	        }
	        
	        //if discontinuedGraphDataHandlerObj is null then create the obj
	        if(discontinuedGraphDataHandlerObj == null){
	          if (ModuleDebugLevel.webDashboardLogs > 0)
	            Log.debugLogAlways("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "Searching Discontinued Graphs offline for testRun = " + testRun);
	          
	          discontinuedGraphDataHandlerObj = new DiscontinuedGraphDataHandler(testRun);
	        }
	        
	        //Get discontinued data for discontinuedGraphDataHandlerObj
	        discontinuedDataGraphNamesObj = discontinuedGraphDataHandlerObj.getGraphNamesObjectForDeletedVectors(startTime, endTime);        
	        // With no deleted vectors the handler's current names are returned directly and the
	        // timing log is skipped.
	        currentGraphNamesObj = discontinuedGraphDataHandlerObj.getCurrentGraphNames();
	        
	        //If there is no discontinued data then just return the current graphNames
	        if(discontinuedDataGraphNamesObj == null)
	            return currentGraphNamesObj;
	        
	        //Merge the current + discontinued graphName object
	        currentAndDiscontinuedGraphNamesObj = GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(ModuleDebugLevel.testRunDataLog, currentGraphNamesObj, discontinuedDataGraphNamesObj);
	        
	        
	        long endTimeMethod = System.currentTimeMillis();
	        if (ModuleDebugLevel.webDashboardLogs > 1)
	        	Log.debugLogAlways("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "Total Time Taken to create GraphName for Specifed Time or discontinue GraphNames feature = " + (endTimeMethod - startTimeMethod) + " MS");

	        graphNamesObj = currentAndDiscontinuedGraphNamesObj;
	      } catch (Exception e) {
	        Log.stackTraceLog("CommonUtils", "getGraphNamesForDisconinueGraph", "", "", "Exception :-", e);
	        // On any failure the names are rebuilt by createGraphNameObj for the test run instead
	        // of returning null.
	        graphNamesObj = createGraphNameObj(testRun);
	      }
		return graphNamesObj;
	  }
  
  /**
   * The client's merged object, set only after discontinued graphs were found, takes precedence
   * over the tree map entry at testRun, inner key 0. A null client or a test run without a tree
   * entry throws, is logged without the exception, and gives null.
   */
  public static GraphNames getGraphNameObj(WebDashboardClient webdashboardClient, int testRun){
    GraphNames graphNamesObj = null;
    ConcurrentHashMap<Integer, HashMap<Integer, WebTreeStructure>> treeDataStructureMap = null;
   
    try{
      treeDataStructureMap = null;
      int debugLevel = DashboardServerStartup.debugLevel;

      if(debugLevel > 0)
        Log.debugLogAlways("CommonUtils", "getGraphNameObj", "", "", "method called.");
      
      //if it is in discontinue mode then  getting merged graphName object from webdashboardClient object otherwise getting graphName object from treeDataStructure 
      if(webdashboardClient.getMergedGraphNameObj() != null){
        if(debugLevel > 1)
          Log.debugLogAlways("CommonUtils", "getGraphNameObj", "", "", "getting merged graphName object from webdashboardClient");
        graphNamesObj = webdashboardClient.getMergedGraphNameObj();
      }
      else{
        if(debugLevel > 1)
          Log.debugLogAlways("CommonUtils", "getGraphNameObj", "", "", "merged graphName object in webdasgboardClient is null so taking graphName from treeDataStructure.");
        treeDataStructureMap = DashboardServerStartup.webDashboard.getTreeDataStructureMap();
        HashMap<Integer, WebTreeStructure> webTreeStructObj = treeDataStructureMap.get(testRun);
        WebTreeStructure webTreeStruct = webTreeStructObj.get(0);
        graphNamesObj = webTreeStruct.getGraphNamesObj();
      }
    }catch(Exception e){
      Log.debugLogAlways("CommonUtils", "getGraphNameObj", "", "", "Error in getting graphNames object.");
    }
    return graphNamesObj;
  }

  /**
   * Turns a time key into a two-element start and end array in milliseconds. Keys not starting
   * with SPECIFIED_TIME_, MOVING_TIME_, WholeScenario or Last_ leave both at 0, and any exception,
   * such as a key with too few tokens, gives null.
   */
  public Long[] getStartEndTimeForDiscontinueGraphs(int testRun, String timeKey){
    try {
      
      Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "method called for " + testRun); 
      Long[] startEndTimeAr = new Long[2];
      long startTime = 0 ;
      long endTime = 0;              
      String[] arr = rptUtilsBean.split(timeKey, "_");  
      
             //Specified or moving Time case
      if (timeKey.startsWith("SPECIFIED_TIME_") || timeKey.startsWith("MOVING_TIME_")) {            
            // Tokens 2 and 3 are the start and end; for example, SPECIFIED_TIME_1000_2000 gives
            // 1000 and 2000. If either is NA the error is only logged and both stay 0. Other
            // non-numeric values are parsed as MM/dd/yyyy HH:mm:ss in the default time zone.
            String startDate1 = arr[2];
            String endDate1 = arr[3];
            if (PartitionInfoUtils.isNumeric(startDate1) && PartitionInfoUtils.isNumeric(endDate1)){// Already in milliseconds so no need to convert
              startTime = Long.parseLong(startDate1);
              endTime = Long.parseLong(endDate1);
            }else if(startDate1.equals("NA") || endDate1.equals("NA")){
              Log.errorLog( "CommonUtils", "getTestRunDataTypeForGranularityByDataKey", "", "", "Start or End Time has NA value.");                 
            }else{  // Formatted dates, so need to convert them to milliseconds
              startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate1, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
              endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate1, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
            }
      }else{
        // The run facts are looked up with an empty session id. The start time comes back as a
        // string, parsed below with the two-digit-year pattern MM/dd/yy HH:mm:ss, and the duration
        // lookup takes the partition type.
        String testRunStartTime = getTestRunStartTime(testRun, "");
        int partitionInterval = getTestRunPartitionType(testRun, "");
        long testRunduration = getTestRunDuration(testRun, partitionInterval, "");
         if (timeKey.startsWith("WholeScenario")) { // Whole Scenarion Data
         //NOTE: Using default time zone. If we want to change current argument should be GraphUtility.timezone
           startTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
           endTime = startTime + testRunduration;
           Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "Type = WHOLE_SCENARIO_DATA, Testrun startTime =" + startTime + ", duration =" + testRunduration + ", endTime =" + endTime);

          } else if (timeKey.startsWith("Last_")){ // Last Time Data
            // Token 1 is N in minutes, and the long literals keep the product in long range.
            // Example: Last_10 gives 600000 ms, so a run starting at T and lasting 1800000 ms ends
            // at T + 1800000 and the window starts at T + 1200000.
            long lastNInMilliies = Integer.parseInt(arr[1].trim()) * 60L * 1000L;
            //NOTE: Using default time zone. If we want to change current argument should be GraphUtility.timezone
            long testRunStartLongTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            endTime = testRunStartLongTime + testRunduration;
            Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "Type =LAST_N_MINUTES_DATA, Testrun startTime =" + testRunStartLongTime + ", duration =" + testRunduration + ", endTime =" + endTime + ", lastNInMilliies =" + lastNInMilliies);
            // Otherwise the window starts at the run start and is stretched to N minutes past it.
            if (testRunduration >= lastNInMilliies) {
              startTime = endTime - lastNInMilliies;
            } else {
              startTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
              endTime = startTime + lastNInMilliies;
            }
          }
      }
      Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "startTime = " + startTime + ", endTime =" + endTime );              
        // Both slots are always filled on the normal path, so an unrecognised key or an NA time
        // gives zeros rather than null.
        startEndTimeAr[0] = startTime;
        startEndTimeAr[1] = endTime;
      return startEndTimeAr;
    } catch (Exception e) {      
      Log.debugLogAlways("CommonUtils", "getStartEndTimeForDiscontinueGraphs", "", "", "Error in getting start and end time for testRun = " + testRun);
    }
    return null;
  }
  /**
   * Logging happens only when the caller's webDashboardLogs level is above zero. A null result
   * means either the access control list is absent or the lookup threw, so callers cannot tell "no
   * privileges" from "failed".
   */
  public static HashMap<String, Integer> getPrivilegesForModule(int webDashboardLogs, String userName, String collectorGUIid, String reportID)
	{
		HashMap<String, Integer> privileges = null;
		try
		{
			if (webDashboardLogs > 0)
				Log.debugLogAlways("CommonUtils","getPrivilegesForModule", "", "", "userName "+ userName + ", component "+collectorGUIid + ", module "+reportID);

			// This reads the static list published at server startup; it is null until startup has
			// set it, hence the check below.
			AccessControlList acl = DashboardServerStartup.accessControlList;
			if (acl == null)
			{
				Log.errorLog("CommonUtils","getPrivilegesForModule", "", "", "getting accessControlList instance null , so returning...");
				return null;
			}

			// Any null link in this chain is caught by the catch block below and turned into a
			// null return.
			privileges = acl.getAccessPrivilegesForUser(userName).getPrivileges(collectorGUIid, reportID);
			if (webDashboardLogs > 0)
				Log.debugLogAlways("CommonUtils","getPrivilegesForModule", "", "", " Privilages are "+ privileges);
		}
		catch(Exception ex)
		{
			Log.stackTraceLog("CommonUtils","getPrivilegesForModule", "", "", "Exception ", ex) ;
			return null;
		}
		return privileges;
	}

	/**
	 * Returns null when the group has no hierarchy or when anything throws, for example a null
	 * infoLine.
	 */
	public static String getTierNameFromInfoLine(int groupId, String infoLine, GraphNames objGraphNames)
  {
    try
    {
      String componentHierarchy = objGraphNames.getHirarchicalComponentByGroupId(groupId);
      if (componentHierarchy == null)
        return null;
      // Both strings are split on ">", and the position of "Tier" in the hierarchy picks the
      // matching part of the info line. Example: hierarchy "Group>Tier>Server" with info
      // "G1>T1>S1" gives index 1 and returns "T1".
      String[] arr = componentHierarchy.split(">");
      String[] infoArr = infoLine.split(">");
      int tierIndex = 0;
      int max = arr.length;
      // The loop does not break, so if "Tier" appears more than once the last position wins; with
      // no "Tier" the index stays 0.
      for (int i = 0; i < max; i++)
      {
        if (arr[i].equals("Tier"))
          tierIndex = i;
      }
      // When the two paths have different depths the positions cannot be matched, so the first
      // info part is used. Example: hierarchy "Group>Tier>Server" with info "G1>T1" returns "G1".
      if (arr.length != infoArr.length) tierIndex = 0;
      
      return infoArr[tierIndex].trim();
    }
    catch (Exception ex)
    {
      Log.stackTraceLog("CommonUtils", "", "", "isFavoriteEligibleToAddOrUpdate","Exception :-", ex);
    }
    return null;
  }
	/**
	 * Builds the list of candidate view-by intervals for a preset. It removes the interval equal
	 * to the test run's progress interval, and for two specific product names it appends "Auto".
	 * On any exception it returns whatever list had been built so far, which may be the initial
	 * empty list.
	 */
	public ArrayList<String> getSuggestedViewByList(String selectedPreset,String graphTimeLable, String graphTimeKey, String client_Connection_Key, String productname, boolean isIncludeCurrentData, boolean myIsRunning, int testRun)
  {
	long startTime,endTime;  
    ArrayList<String> suggestedViewByList = new ArrayList<String>();
	  try
	  {
		  if(ModuleDebugLevel.webDashboardLogs > 2)
			  Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "","Method Called. selectedPreset "+selectedPreset+", graphTimeKey = "+graphTimeKey+", testRun = "+testRun+", client_Connection_Key = "+client_Connection_Key+", productname = "+productname);
		startTime = System.currentTimeMillis();
	    String freqSeconds = null;
	     
	    int partitionType = getTestRunPartitionType( testRun, client_Connection_Key);
	    boolean isRunning = false;
	    // isRunning reflects the listener's live state, while myIsRunning is the caller's flag;
	    // both are passed on separately.
	    if (DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null
        && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun))
	      isRunning = true;

		long msecDur = getTestRunDuration(testRun, partitionType, client_Connection_Key);
		String  myTestStartTime = getTestRunStartTime(testRun, client_Connection_Key);
			
 		int progressInterval = (int)getTestRunProgressInterval( testRun, client_Connection_Key);
    // The user name is the connection key up to its first dot, for example "user1.abc" gives
    // "user1", and it is used to read the "Time Period" feature accessibility that is handed to
    // the preset calculation.
    String userName1 = client_Connection_Key.split("\\.")[0];
    
    int defaultDuration = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName1).getFeatureAccessibility("WebDashboard", "Time Period");  
    
	  // Covers the presets that carry explicit dates: "Custom", anything starting with
	  // "Specified", and event presets ending in "Days".
	  boolean isCutomOrEventDays = (selectedPreset != null 
	      && (selectedPreset.equals("Custom") || (selectedPreset.startsWith("Specified")) || (selectedPreset.startsWith("Event") && selectedPreset.endsWith("Days"))));
	  if(ModuleDebugLevel.webDashboardLogs > 2)
		  Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "isIncludeCurrentData  = "+ isIncludeCurrentData +", isRunning = "+ myIsRunning +", isOnline = "+ isRunning +", progressInterval = "+ progressInterval +" partitionType = "+ partitionType +
	    		", density = "+ defaultDuration +", isCutomOrEventDays = "+ isCutomOrEventDays +", graphTimeLabel = "+ graphTimeLable +",  testStartTime" + myTestStartTime +", testRunDuration = "+ msecDur);
  	// Only a specified-time key carries explicit start and end times. Example:
  	// "SPECIFIED_TIME_1000_2000" splits into four parts, so index 2 is 1000 and index 3 is 2000.
  	if(isCutomOrEventDays && graphTimeKey != null &&  graphTimeKey.startsWith("SPECIFIED_TIME"))
  	{
  		String[] graphPeriodKeyArr = graphTimeKey.split("_"); // SPECIFIED_TIME_<startMillis>_<endMillis>...
        long start = Long.parseLong(graphPeriodKeyArr[2].trim());
        long end = Long.parseLong(graphPeriodKeyArr[3].trim());
        String startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(start,"MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
        String endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(end, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());

        // The formatted stamp is "MM/dd/yyyy HH:mm:ss", so splitting on the single space yields
        // the date part at index 0 and the time part at index 1.
        String[] startDateArr = startDate.split(" ");
        String[] endDateArr = endDate.split(" ");

        String startDateOnly = startDateArr[0].trim();
        String endDateOnly = endDateArr[0].trim();

        String startTimeOnly = startDateArr[1].trim();
        String endTimeOnly = endDateArr[1].trim();

	    // A custom preset is built from the explicit dates and times. The other date-carrying
	    // presets use the constructor with graphTimeLable and "1" instead.
	    if (selectedPreset.equals("Custom"))
 	    { 
 	      SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData(productname);
 	    
 	      selectedPresetWinData.setAllNecessArgs(selectedPreset, isIncludeCurrentData, myIsRunning,
 	          null, null, isRunning, msecDur, myTestStartTime, partitionType, progressInterval, testRun, null,defaultDuration);
 	      
 	      selectedPresetWinData.createCustomPresetWinData(selectedPreset, progressInterval, null, startDateOnly, startTimeOnly, endDateOnly, endTimeOnly);
 	      suggestedViewByList = selectedPresetWinData.getBestDefViewByListFromGetter();
 	      	if(ModuleDebugLevel.webDashboardLogs > 2)
 	      			Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "Custom preset: suggestedViewByList = "+suggestedViewByList );
 	     
 	    }
 	    else
 	    {
 	      SelectedPresetWinData selectedPresetWinData = new  SelectedPresetWinData(selectedPreset, isIncludeCurrentData, myIsRunning, graphTimeLable, "1", isRunning, msecDur, myTestStartTime,partitionType, progressInterval, productname, testRun,defaultDuration);
 	      suggestedViewByList = selectedPresetWinData.getBestDefViewByListFromGetter();
 	      	if(ModuleDebugLevel.webDashboardLogs > 2)
 	      		    Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "isCutomOrEventDays = "+isCutomOrEventDays+"suggestedViewByList = "+suggestedViewByList );
 	    
 	    }
 	    
  	}
  	else
  	{
	    // Presets without explicit dates pass null for the time label and its companion argument.
	    SelectedPresetWinData selectedPresetWinData = new  SelectedPresetWinData(selectedPreset,isIncludeCurrentData, myIsRunning, null, null, isRunning, msecDur, myTestStartTime, partitionType, progressInterval, productname, testRun, defaultDuration);
  		suggestedViewByList = selectedPresetWinData.getBestDefViewByListFromGetter();
   	  	if(ModuleDebugLevel.webDashboardLogs > 2)
  		    Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "suggestedViewByList = "+suggestedViewByList );
  	}
    
      // Turns the progress interval into the same text form as the list entries. Example: 10000 ms
      // gives "10 Sec", and 300000 ms gives 300 s, then 5 minutes formatted by
      // getStringFromMinutes. Exactly 60 s stays "60 Sec" because the test is strictly greater.
      int progressInt = progressInterval/1000;  //Convert mill sec to sec
	    if (progressInt > 60) {
	      progressInt = progressInt/60;//this is actually in min
	      freqSeconds = getStringFromMinutes(progressInt);
	    }else {
	      freqSeconds = progressInt+" Sec";
	    }
	   
	    
 	    // The size check keeps a single-entry list from being emptied. Only the first entry that
 	    // freqSeconds starts with is removed, then the loop stops.
 	    if (suggestedViewByList.size() > 1)
 	    {
 	      // drop the view by that matches the progress interval
 	      for (int i = 0; i < suggestedViewByList.size(); i++)
 	      { 
 	        if (freqSeconds.startsWith(suggestedViewByList.get(i)))
 	        { 
 	          Log.debugLog("CommonUtils", "getBestViewByList", "", "","progressInt ="+freqSeconds+", going to remove viewByList.get(i) ="+suggestedViewByList.get(i));
 	          suggestedViewByList.remove(i);
 	          break;
 	        }
 	      }
 	    }
 	   
 	  // The product name is compared in lower case. "Auto" is added after the removal step, so it
 	  // can never be removed there, and the contains check prevents a duplicate.
 	  if ((productname != null && (productname.toLowerCase().equals("netstorm") || productname.toLowerCase().equals("netcloud"))) && ! suggestedViewByList.contains("Auto"))
 	    suggestedViewByList.add("Auto");
      endTime = System.currentTimeMillis();
     	   	  	
	    if(ModuleDebugLevel.webDashboardLogs > 1)
	        Log.debugLogAlways("CommonUtils", "getSuggestedViewByList", "", "", "Method End. Total Time Take get all suggested ViewByList = "+ (endTime -startTime) +" MS");  	  
	  }
	  catch(Exception ex)
	  {
		  Log.stackTraceLog("CommonUtils", "getSuggestedViewByList", "", "", "Exception = ",ex);
	  }
    return suggestedViewByList;
  }
	
	/**
	 * Returns the largest non-NaN value, but never less than 0.0 because the running maximum
	 * starts there. Example: [NaN, 3, -5, 7] gives 7, and an all-negative array gives 0.0, as do
	 * null and empty input.
	 */
	public double  getmaxValueForGraphScaling(double[] arrGraphData)
	{
		try{
			if(arrGraphData != null &&  arrGraphData.length != 0){
				 double maxVal = 0.0;
				 double[] myArr = arrGraphData;
				 for (int i = 0; i < myArr.length; i++) {
					 if (Double.isNaN(myArr[i]))continue;
					 
					 if (myArr[i] > maxVal) maxVal = myArr[i];
					 
				}
		    return maxVal;
			}
			else
				return 0.0;
		}catch(Exception ex)
		{
	    Log.stackTraceLog("CommonUtils", "getmaxValueForGraphScaling", "", "", "Exception = ",ex);
		}
		return 0.0;
	}
	
	/**
	 * Gives each panel graph a scale factor equal to its own maximum over overallMaxVal, rounded
	 * to three decimals and floored at 0. The factor is written to both the graph DTO and the
	 * matching panelGraphJsonInfo entry. The graph max map must hold an entry for every non-null
	 * graph's GGV and stat type, otherwise the lookup throws and the remaining graphs keep their
	 * old factors.
	 */
	public void getScaledData(WebDashboardPanelIDataDTO myPanelIDataDTO, HashMap<GraphScaleDTO, Double>graphMaxDataMap, double overallMaxVal, PanelGraphJsonInfo[] panelGraphJsonInfo )
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 1)
	  			Log.debugLog("CommonUtils", "getScaledData", "", "", ", graphMaxDataMap size = " +graphMaxDataMap.size()+ " ,  overallMaxVal = " + overallMaxVal + " , panelGraphJsonInfo length = "+ panelGraphJsonInfo.length);
			
			if (myPanelIDataDTO != null) 
			{
			  double scaleFactor = 0.0;
			  PanelGraphDataDTO[] graph = myPanelIDataDTO.getPanelGraphs();

			  String selectedGraph = myPanelIDataDTO.getScaleBySelectedGraph();
			  if (graph != null && graph.length != 0 && graphMaxDataMap != null && graphMaxDataMap.size() != 0) 
			  {
			    boolean isJsonInfo = false;
			    if(panelGraphJsonInfo != null && panelGraphJsonInfo.length == graph.length)
			      isJsonInfo = true;
			    if(graph != null)
			    {
			      for( int i = 0; i < graph.length; i++) 
			      {
					PanelGraphDataDTO myPanelGraphData = graph[i];
					if(myPanelGraphData == null)
						continue;
					  scaleFactor = 0.0;
					  
				    // The lookup key is built from the GGV and stat type, so it only matches if
				    // GraphScaleDTO compares by those values.
				    GraphScaleDTO graphScaleDTO = new GraphScaleDTO();
				    graphScaleDTO.setAllArgs(myPanelGraphData.getGGV(), myPanelGraphData.getGraphStatType());
				    
				    double maxDataDoubleVal = graphMaxDataMap.get(graphScaleDTO).doubleValue();
				    
					  // Example: a graph maximum of 50 against an overall maximum of 200 gives
					  // 0.25. The largest graph gets 1.0.
					  if (overallMaxVal != 0) // that means we have something to plot
					  {
					    scaleFactor = Double.parseDouble(rptUtilsBean.convertTodecimal((maxDataDoubleVal/overallMaxVal), 3));
					    if(scaleFactor < 0)scaleFactor = 0;
					  }
					  else
					  {
					    // With nothing to plot, factors are taken against a fixed 0.5. When no
					    // graph is selected and this graph's maximum is also 0, using 0.5 makes
					    // the factor 1.0, so that graph can become the scale graph.
					    if ((selectedGraph == null || selectedGraph.equals("NA")) && maxDataDoubleVal == 0.0) 
					    { //if no graph is set to compare and max is zero user min
					      maxDataDoubleVal = 0.5;
					    }
					    scaleFactor = Double.parseDouble(rptUtilsBean.convertTodecimal((maxDataDoubleVal/0.5),3));
					    if(scaleFactor < 0)scaleFactor = 0;
					  }
					
					// Only the first visible graph whose factor is exactly 1.0 becomes the scale
					// graph, and only if none was set before this call.
					if(myPanelIDataDTO.getScaleGraphIndex() == -1 && scaleFactor == 1.0 && isJsonInfo && panelGraphJsonInfo[i].isVisible())
						myPanelIDataDTO.setScaleGraphIndex(i);
					  
					myPanelGraphData.setScaleFactor(scaleFactor);
					if(isJsonInfo)
						panelGraphJsonInfo[i].setScaleFactor(scaleFactor);
			      }
			    }
			  }
			}
		}catch(Exception ex)
		{
			Log.stackTraceLog("CommonUtils", "", "", "getScaledData", "Exception :-", ex);
		}
	}
	
	/**
	 * Returns the absolute timestamp of the newest cached data packet for the test run, cast to
	 * long. It returns 0 when the run data, its packet cache or its last packet is unavailable, or
	 * on any exception.
	 */
	public long getTestRunLastSampleTime(WebDashboard currentWebDashboardObj, int testRun)
  {
	try{
		  TestRunData objTestRunData = currentWebDashboardObj.getNetstormListenerObj().getTestRunData(testRun,"WebDashboard" );
	    if (objTestRunData == null || objTestRunData.getTestRunPacketCacheObj() == null)
	    {
	      Log.errorLog("CommonUtils", "getTestRunLastSampleTime", "", "","TestRunData/TestRunPacketCache object not available on server for TestRun = " + testRun + ".");
	      return 0;
	    }
		  data dataObj = objTestRunData.getTestRunPacketCacheObj().getLastDataPacket();
		  if (dataObj == null)
		  {
		    Log.errorLog("CommonUtils", "getTestRunLastSampleTime", "", "","Last packet information not available for testRun = " + testRun + ".");
		    return 0;
		  }
	    return (long) dataObj.getAbsTimeStamp();
	}catch(Exception ex)
	{
		Log.stackTraceLog("CommonUtils", "getTestRunLastSampleTime", "", "","Exception = ",ex);
	}
   return 0;
  }
	
	/**
	 * Checks each graph's samples against that graph's sample filter. Every sample that fails the
	 * condition is overwritten, in the array returned by getGraphData, with the marker value noted
	 * below. The method returns early, changing nothing, when the panel has no graphs, has no
	 * filters or carries no graph data.
	 */
	public void applyGraphSampleFilterOnPanelData(PanelJsonInfo panelJsonObj,WebDashboardPanelIDataDTO myPanelIDataDTO)
	{
		try
		{
	       if (panelJsonObj == null ||panelJsonObj.getPanelGraphArr() == null || panelJsonObj.getPanelGraphArr().length == 0) {
	         if(ModuleDebugLevel.webDashboardLogs > 1)
	           Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","panel/panel graphs not available.");
	         return;
	       }
	       
	       ArrayList<GraphSampleFilterDTO> myFilterList = panelJsonObj.getArrGraphSampleFilterDTO();
	       if(myFilterList == null || myFilterList.size() == 0) {
	         if(ModuleDebugLevel.webDashboardLogs > 1)
	           Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","Graphs sample filters not available on panel = " + panelJsonObj.getPanelCaption() + ", panel number = "+panelJsonObj.getCurPanelIndex());
	         return;
	       }
	       
	       if(myPanelIDataDTO == null || myPanelIDataDTO.getNumGraphs() == 0)
	       {
	         if(ModuleDebugLevel.webDashboardLogs > 1)
	           Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","Graph data not available on panel = " + panelJsonObj.getPanelCaption() + ", panel number = "+panelJsonObj.getCurPanelIndex());
	         return;        
	       }
	       // The filter list is stored on the panel data before any sample is checked, so it is
	       // recorded even if filtering later throws.
	       myPanelIDataDTO.setGraphSampleFilters(myFilterList);
	       GraphSampleFilterDTO thisSampleFilterDTO = null;
	       PanelGraphDataDTO thisGraphDTO = null;
	       boolean isTruePattern = false;
	       double[] arrGraphData = null;
	       String operator1;
	       double valueForFilter;
	       double val2ForFilter;
	       double currentGraphSample;
	       
	       // When the panel reports zero total samples, the length is taken from the first graph
	       // with data and then kept for every later graph. Each later array must therefore be at
	       // least that long.
	       int len = myPanelIDataDTO.getTotalSamples();
	       for(int i = 0; i < myPanelIDataDTO.getNumGraphs(); i++)
	       {
	            thisGraphDTO = myPanelIDataDTO.getPanelGraphs()[i]; 
	            if(thisGraphDTO == null) {
	              if(ModuleDebugLevel.webDashboardLogs > 1)
	                Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","Getting panel graph null for index = "+ i);
	              continue;
	            }
	            // Graphs without a matching filter are left untouched.
	            thisSampleFilterDTO = getGraphSampleFilterByGraph(thisGraphDTO.getGGV(), myFilterList);
	            if(thisSampleFilterDTO == null)
	              continue;
	            arrGraphData = thisGraphDTO.getGraphData();
	            if(arrGraphData == null) {
	              if(ModuleDebugLevel.webDashboardLogs > 1)
	                Log.errorLog("CommonUtils", "applyGraphSampleFilterOnPanelData", "", "","Found graph data null at index = " + i);
	               
	               continue;
	            }
	            
	            if(len == 0)
	              len = arrGraphData.length;
	            
	            operator1 = thisSampleFilterDTO.getFilterType();
	            valueForFilter = thisSampleFilterDTO.getFilterValue1();
	            val2ForFilter = thisSampleFilterDTO.getFilterValue2();
	            
	            // Samples that are empty, NaN or already marked are skipped, so running the filter
	            // again does not re-mark them and does not count them as failures.
	            for(int k = 0; k < len; k++) {
	              currentGraphSample = arrGraphData[k];
	              if(TimeBasedDataUtils.isEmptyORNaNSample(currentGraphSample) || currentGraphSample == -123456789.0d)
	                continue; // empty, NaN or already filtered out
	              isTruePattern = false;
	              // A filter type other than the six cases leaves isTruePattern false, so every
	              // checkable sample is marked. A null filter type throws here, and the outer
	              // catch stops filtering of the remaining graphs.
	              switch(operator1)
	              {
	                case ">=":
	                  if(currentGraphSample >= valueForFilter)
	                    isTruePattern = true;
	                  break;
	                case ">":
	                  if(currentGraphSample > valueForFilter)
	                    isTruePattern = true;
	                  break;
	                case "<=":
	                  if(currentGraphSample <= valueForFilter)
	                    isTruePattern = true;
	                  break;
	                case "=":
	                  if(currentGraphSample == valueForFilter)
	                    isTruePattern = true;
	                  break;
	                // Both bounds are exclusive. Example: with values 5 and 10, the samples 5 and
	                // 10 are marked and 7 is kept.
	                case "In-Between":
	                  if(currentGraphSample > valueForFilter && currentGraphSample < val2ForFilter)
	                    isTruePattern = true;
	                  break;
	                case "<":
	                  if(currentGraphSample < valueForFilter)
	                    isTruePattern = true;
	                  break;
	              }
	              if(!isTruePattern) {
	                 // mark sample as filtered out
	                 arrGraphData[k] = -123456789.0d;
	              }
	          }// end of for loop        
	       }
		}
		catch(Exception ex)
		{
			Log.stackTraceLog("CommonUtils","applyGraphSampleFilterOnPanelData", "", "","Exception = ",ex);
		}
	}
	
	/**
	 * Returns the first filter whose group id and graph id match those parsed from the graph's
	 * GGV, or null when none matches, the input is null or empty, or parsing fails.
	 */
	private GraphSampleFilterDTO getGraphSampleFilterByGraph(String graphKey, ArrayList<GraphSampleFilterDTO> graphFilterList)
	{
		try
		{
			if (graphKey == null)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.errorLog("CommonUtils", "getGraphSampleFilterByGraph", "", "","Graph GGV must not be null.");
				return null;
			}
			if (graphFilterList == null || graphFilterList.size() == 0)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.errorLog("CommonUtils", "getGraphSampleFilterByGraph", "", "","Graphs sample filters not available.");
				return null;
			}
			
			// The GGV is split on "-" and its first two parts are read as the group id and graph
			// id. Example: "10-3-x" gives group 10 and graph 3. A part that is not a number throws
			// NumberFormatException, which the catch turns into a null result.
			String[] token = rptUtilsBean.split(graphKey, "-");
			if (token.length < 2)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.errorLog("CommonUtils", "getGraphSampleFilterByGraph", "", "","Graph GGV not valid. GGV = " + graphKey);
			}

			int groupID = Integer.parseInt(token[0]);
			int graphID = Integer.parseInt(token[1]);

			int filterListLen = graphFilterList.size();
			GraphSampleFilterDTO thisGraphSampleDTO = null;
			for (int i = 0; i < filterListLen; i++)
			{
				thisGraphSampleDTO = graphFilterList.get(i);
				if ((thisGraphSampleDTO.getGroupId() == groupID) && (thisGraphSampleDTO.getGraphid() == graphID))
				{
					if(ModuleDebugLevel.webDashboardLogs > 1)
						Log.debugLogAlways("CommonUtils", "getGraphSampleFilterByGraph", "", "", "Graph filter found for ggv = " + graphKey + ". Graph filter = " + thisGraphSampleDTO);
					return thisGraphSampleDTO;
				}
			}
		}
		catch(Exception ex)
		{
			 Log.stackTraceLog("CommonUtils","getGraphSampleFilterByGraph", "", "","Exception = ",ex);
		}
		return null;
	}
	
	/**
	 * Scales graphs the same way as getScaledData, but for compare mode. The max map is keyed by
	 * graph name and stat type instead of GGV, and compare infos are held one array per graph.
	 * With nothing to plot and no selected graph, every graph gets 1.0 whatever its own maximum,
	 * and the scale graph is chosen without a visibility check.
	 */
	public void getScaledDataForCompare(WebDashboardPanelIDataDTO myPanelIDataDTO, HashMap<GraphScaleDTO, Double>graphMaxDataMap, double overallMaxVal, ArrayList<CompareGraphInfo[]> arrCompareGraphInfo)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 1)
	  			Log.debugLog("CommonUtils", "getScaledDataForCompare", "", "", ", graphMaxDataMap size = " + graphMaxDataMap.size()+ " ,  overallMaxVal = " + overallMaxVal + " , compareGraphInfos size = "+ arrCompareGraphInfo.size());
			
			if (myPanelIDataDTO != null) 
			{
			  double scaleFactor = 0.0;
			  PanelGraphDataDTO[] graph = myPanelIDataDTO.getPanelGraphs();

			  String selectedGraph = myPanelIDataDTO.getScaleBySelectedGraph();
			  if (graph != null && graph.length != 0 && graphMaxDataMap != null && graphMaxDataMap.size() != 0) 
			  {
				boolean isCompareInfo = false;
					
					if(arrCompareGraphInfo != null && arrCompareGraphInfo.size() == graph.length)
						isCompareInfo = true;
	
			    if(graph != null)
			    {
			      for( int i = 0; i < graph.length; i++) 
			      {
						PanelGraphDataDTO myPanelGraphData = graph[i];
						
						// The compare list is indexed per graph, so it must hold at least as many
						// entries as the panel has graphs. A missing entry throws, and the catch
						// leaves the remaining graphs unscaled.
						CompareGraphInfo[] arrCompareInfo = arrCompareGraphInfo.get(i);   // object for client for corresponding panel
						if(myPanelGraphData == null || arrCompareInfo == null)
							continue;
						
					  scaleFactor = 0.0;
					  
				    GraphScaleDTO graphScaleDTO = new GraphScaleDTO();
				    // This key uses the graph name, so the map passed in must be filled with
				    // name-based keys, unlike getScaledData.
				    graphScaleDTO.setAllArgs(myPanelGraphData.getGraphName(), myPanelGraphData.getGraphStatType());
				    
				    double maxDataDoubleVal = graphMaxDataMap.get(graphScaleDTO).doubleValue();
				    
					  if (overallMaxVal != 0) // that means we have something to plot
					   {
						  scaleFactor = Double.parseDouble(rptUtilsBean.convertTodecimal((maxDataDoubleVal/overallMaxVal), 3));
						  if(scaleFactor < 0)scaleFactor = 0;
					  }
					  else
					  {
					    // Here 0.5 replaces the maximum even when it is non-zero, so a graph
					    // maximum of 2.0 is scaled as 0.5/0.5 = 1.0 when no graph is selected.
					    if (selectedGraph == null || selectedGraph.equals("NA"))
					    { //if no graph is set to compare use min
					      maxDataDoubleVal = 0.5;
					    }
					    scaleFactor = Double.parseDouble(rptUtilsBean.convertTodecimal((maxDataDoubleVal/0.5),3));
					    if(scaleFactor < 0)scaleFactor = 0;
					  }
					
						// The first graph to reach exactly 1.0 becomes the scale graph, provided
						// none was set before this call.
						if(myPanelIDataDTO.getScaleGraphIndex() == -1 && scaleFactor == 1.0)
							myPanelIDataDTO.setScaleGraphIndex(i);
					  
						myPanelGraphData.setScaleFactor(scaleFactor);

						if(isCompareInfo)
							arrCompareInfo[i].setScaleFactor(scaleFactor);
			      }
			    }
			  }
			}
		}catch(Exception ex)
		{
			Log.stackTraceLog("CommonUtils", "", "", "getScaledDataForCompare", "Exception :-", ex);
		}
	}

    //Getting the EpocTime of the testrun.
    public static long getEpocTime(TestRunData testRunData, String testRun){
        long epochTime = 0;
        try{
            if(ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways("CommonUtils", "getEpocTime", "", "", "Method Called.");            
            if(testRunData == null)
            epochTime =  ExecutionDateTime.getEpochTimeStamp(Scenario.getKeywordValues("CAV_EPOCH_YEAR", Integer.parseInt(testRun))[0], TimeZone.getTimeZone("UTC"));
            else
            epochTime = testRunData.getEpochTimeStamp();            
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "getEpocTime", "", "", "epochTime = " + epochTime);
        }catch(Exception e){
            epochTime = 0;
            Log.stackTraceLog("CommonUtils", "getEpocTime", "", "", "Exception - ", e);
        }
        return epochTime;
    }

    //Getting the end timeStamp of the TestRun.
    public long getTestRunEndTimeStamp(int testRunNo){
        long endTimeStamp = -1;
        try{
            String testRunStartTime = getTestRunStartTime(testRunNo, "");
            long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", null);
            long duration = getTestRunDuration(testRunNo, 1, "");

            endTimeStamp = startTimeStamp + duration;

        }catch(Exception e){
            endTimeStamp = -1;
            Log.stackTraceLog("CommonUtils", "getTestRunEndTimeStamp", "", "", "Exception - ", e);
        }

        return endTimeStamp;
    }
    //Return start and end time in offline mode
    public long[] getStartAndEndTimeOfflineMode(int testRunNum, String graphTime){
        long startTime = 0;
        long endTime = 0;
        long startTimeInMillies = 0;
        long duration = 0;
        long lastNValueInMillies = 0;
        long endTimeInMillies = 0;
        ReportData reportData = null;
        String[] startAndEndTime = new String[2];
        long[] times = new long[2];
        try{
            reportData = new ReportData(testRunNum);
            //getting testrun start time
            String testRunStartTime = Scenario.getTestRunStartTime(testRunNum);
            startTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
            //getting duration
            duration = reportData.getTestRunDuration();
            //getting endtime
            endTimeInMillies = startTimeInMillies + duration;

            if(ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "startTimeInMillies = " + startTimeInMillies + ", duration = "+duration+", endTimeInMillies = "+endTimeInMillies+", graphTime = "+graphTime);

            if(graphTime.toLowerCase().startsWith("wholescenario")){
                startTime = startTimeInMillies;
                endTime = endTimeInMillies;
            }else if(graphTime.toLowerCase().startsWith("last")){//if LAST_100_0

                endTime = endTimeInMillies;
                String []graphTimeArr = rptUtilsBean.split(graphTime, "_");
                if(graphTimeArr.length < 3){
                    Log.errorLog("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "Invalid Time Based Key. Key = " + graphTime);
                    return null;
                }
                lastNValueInMillies = Long.parseLong(graphTimeArr[1]) * 60 * 1000;

                if(ModuleDebugLevel.webDashboardLogs > 2)
                    Log.debugLogAlways("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "lastNValueInMillies = " + lastNValueInMillies + ", duration = " + duration);

                //if the test run is at least N minutes long, start N minutes before its end; otherwise take the whole test run
                if(duration >= lastNValueInMillies){
                    startTime = endTime - lastNValueInMillies;
                }else{
                    startTime = startTimeInMillies;
                    endTime = endTimeInMillies;
                }

            }else if(graphTime.toUpperCase().startsWith("SPECIFIED_TIME") || graphTime.toUpperCase().startsWith("MOVING_SPECIFIED_TIME")){
                String []graphTimeArr = rptUtilsBean.split(graphTime, "_");
                if(graphTimeArr.length < 4){
                    Log.errorLog("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "Invalid Time Based Key. Key = " + graphTime);
                    return null;
                }
                startAndEndTime[0] = graphTimeArr[2];
                startAndEndTime[1] = graphTimeArr[3];

                if(PartitionInfoUtils.isNumeric(startAndEndTime[0])){
                    startTime = Long.parseLong(startAndEndTime[0]);
                    endTime = Long.parseLong(startAndEndTime[1]);
                }else{//if time format is hh:mm:ss then convert it to milliseconds
                    startTime = startTimeInMillies + ExecutionDateTime.convertFormattedTimeToMillisecond(startAndEndTime[0], ":");
                    endTime = startTimeInMillies + ExecutionDateTime.convertFormattedTimeToMillisecond(startAndEndTime[1], ":");
                }
            }
            if(ModuleDebugLevel.webDashboardLogs > 2)
                Log.debugLogAlways("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "startTime = " + startTime + ", endTime = " + endTime);

            times[0] = startTime;
            times[1] = endTime;
        }catch(Exception e){
            Log.stackTraceLog("CommonUtils", "getStartAndEndTimeOfflineMode", "", "", "Execption - ", e);
        }
        return times;
    }

    public static String getUserNamesForParticularGroup(byte moduleDebug,String userGroup){
        try{
            if(moduleDebug > 0)Log.debugLogAlways("CommonUtils", "getUserNamesForParticularGroup", "", "", "userName " + userGroup);
            
            if(DashboardServerStartup.accessControlList == null){
                Log.errorLog("CommonUtils", "getUserNamesForParticularGroup", "", "", "getting accessControlList instance null , so returning same username");
                return userGroup;
            }
            
            ArrayList<String> userNamesList = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userGroup).getUsersOfSameGroup(userGroup);
            for(int i=0;i<userNamesList.size();i++){
                if(i == 0){//first element replaces the input, the rest are appended comma separated.
                    userGroup=userNamesList.get(i);
                }else{
                    userGroup=userGroup+","+userNamesList.get(i);
                }
            }
            if(moduleDebug > 0)Log.debugLogAlways("CommonUtils", "getUserNamesForParticularGroup", "", "", " UserNames : " + userGroup);
        }catch(Exception e){
            Log.stackTraceLog("CommonUtils", "getUserNamesForParticularGroup", "", "", "Execption - ", e);
        }
        return userGroup;
    }

    /**
     * Token Generation and Decryption*
     * */
    public static HashMap<String, String> generateToken(String userName, String validity, boolean urlEncodeOutput) {

        String bearertoken = null;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            long validityInMillies = ExecutionDateTime.convertFormattedTimeToMillisecond(validity, ":");

            AccessPrivileges accessPrivileges = new AccessPrivileges(userName);
            boolean isLDAPUser = accessPrivileges.isLdapUser();

            String password  = accessPrivileges.getPassword();

            if(!isLDAPUser){
                String shaHashValue = accessPrivileges.getPassword();
                
                byte[] salt = ACLSecurePassword.hexStringToByteArray(shaHashValue.split("\\$")[2]);
                String hashFunction = Config.configProp.getProperty("shaHashFunction", "MD5");
                ACLSecurePassword aclSecurePassword = new ACLSecurePassword(shaHashValue,hashFunction);
                password = aclSecurePassword.getHashedPassword(salt);
            }
            
            long totalExpirationTime = validityInMillies + System.currentTimeMillis();

            if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways("CommonUtils","generateToken", "", "", " validity : " + validityInMillies + "totalTime: " + totalExpirationTime);
          
            String msgToEncrypt = userName + "_" + password + "_" + totalExpirationTime;

            String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";

            File keyDir = new File(encryptionKeyPath);
            File publicKey = new File(encryptionKeyPath + "/.publicKey");

            if(keyDir.exists() && publicKey.exists()){

                AsymmetricEncryption rsa = new AsymmetricEncryption();

                bearertoken = rsa.encryptText(msgToEncrypt, rsa.getPublic(encryptionKeyPath +"/.publicKey"));

                if(urlEncodeOutput){
                    map.put("token", URLEncoder.encode(bearertoken, StandardCharsets.UTF_8.toString()));
                }else{
                    map.put("token", bearertoken);
                }
            }else{
                map.put("errorCode",Integer.toString(7001));
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
        
        return map;
    }  

    public static int decryptgeneratedToken(String originalToken, boolean urlDecodeInput){
        try{
            if(urlDecodeInput){
                return decryptgeneratedToken(URLDecoder.decode(originalToken, StandardCharsets.UTF_8.toString()));
            }else{
                return decryptgeneratedToken(originalToken);
            }
        }catch (Exception e){
            e.printStackTrace();
            return  7003;
        }
    }
    
    public static int decryptgeneratedToken(String token){

        String decryptedText = null;
        int rsc;
        try{
            if(token == null)
            {
              if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " token is : " + token);
              return  7005;
               
            }

            String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
            File keyDir = new File(encryptionKeyPath);
            File privateKey = new File(encryptionKeyPath + "/.privateKey");

            if(keyDir.exists() && privateKey.exists()){

                AsymmetricEncryption rsa = new AsymmetricEncryption();
                decryptedText = rsa.decryptText(token, rsa.getPrivate(encryptionKeyPath + "/.privateKey"));

                if(decryptedText != null){

                    if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " token decrypted");
                    String userNameAndPassword[] = decryptedText.split("_");

                    if(userNameAndPassword.length != 3){
                        rsc =  7003;
                    }
                    else{
                        AccessPrivileges accessPrivileges = new AccessPrivileges(userNameAndPassword[0]);
                        boolean isExist = accessPrivileges.isUserExists();
                        boolean isLDAPUser = accessPrivileges.isLdapUser();

                        if(isExist && !isLDAPUser){
                            if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "","", " User exist  ");
                            String password = accessPrivileges.getPassword();

                            byte[] salt = ACLSecurePassword.hexStringToByteArray(password.split("\\$")[2]);
                            String hashFunction = Config.configProp.getProperty("shaHashFunction", "MD5");

                            ACLSecurePassword aclSecurePassword = new ACLSecurePassword(password,hashFunction);
                            String actualPassword = aclSecurePassword.getHashedPassword(salt);

                            if(actualPassword.equals(userNameAndPassword[1])){
                                if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " encrypted password matched  ");

                                //checking token expiry
                                long currentTime = System.currentTimeMillis();
                                long totalExpirationTime = Long.parseLong(userNameAndPassword[2]);

                                Log.debugLogAlways("CommonUtils", "decryptgeneratedToken","", "", " currenttime : " + currentTime + " totalexpirationtime : " + totalExpirationTime);

                                if(currentTime >= totalExpirationTime){
                                    rsc = 7004;
                                }
                                else{
                                    rsc = 0;
                                }
                            }
                            else{
                                rsc = 7006;
                            }
                        }
                        else if(isLDAPUser){

                            //if LDAP User then check only for token validity
                            long currentTime = System.currentTimeMillis();
                            long totalExpirationTime = Long.parseLong(userNameAndPassword[2]);

                            Log.debugLogAlways("CommonUtils", "decryptgeneratedToken","", "", "LDAP USER currenttime : " + currentTime + " totalexpirationtime : " + totalExpirationTime);

                            if(currentTime >= totalExpirationTime){
                                rsc = 7004;
                            }
                            else{
                                rsc = 0;
                            }
                        }
                        else{
                            rsc = 7007;
                        }
                    }
                }else{
                    rsc = 7003;
                }
            }
            else{
                rsc = 7001;
            }
        }
        catch (Exception e){
           e.printStackTrace();
            rsc = 7003;
        }

        return rsc;
    }
    
    public static String getErrorMessageForToken(int rcs){
        String errorMessage;
        switch(rcs) {
            case 7003:
                errorMessage = "Token is invalid . Please provide valid token to perform operation";
                break;
            case 7004:
                errorMessage = "Token has been expired Please generate new token to perform further operations";
                break;
            case 7001:
                errorMessage = "Decryption Key is not present";
                break;
            case 7007:
                errorMessage = "This authentication token could not verify the bearer. This may be due to  user does not exist ";
                break;
            case 7006:
                errorMessage  = "The authentication token could not verify the password. This may be due to user has changed the password ";
                break;
            case 7005:
                errorMessage = "Please provide authentication token to verify this rest call.";
                break;
            default:
                errorMessage = "Token is invalid";
        }
        return errorMessage;
    }

    public FavoriteJsonDTO getLastFavoriteJsonDTOFromStack(boolean isMultiDCEnv,Stack<FavoriteJsonDTO> initFavStack){
        FavoriteJsonDTO fjd = null;
        try{
            Log.debugLogAlways("CommonUtils", "getLastFavoriteJsonDTOFromStack", "", "", "isMultiDCEnv ="+isMultiDCEnv);
            if(isMultiDCEnv){
                for(int i= initFavStack.size();i>0;i--){
                    fjd = initFavStack.get(i-1);
                    if(fjd!=null && !fjd.getErrMsg().equals("This is a multiDC Favorite")){
                        Log.debugLogAlways("CommonUtils", "getLastFavoriteJsonDTOFromStack", "", "", "isMultiDCEnv ="+isMultiDCEnv+" ,this favorite is notn having  mulitDC specification.");
                        return fjd;
                    }
                }
                fjd = null;
            }else{
                Log.debugLogAlways("CommonUtils", "getLastFavoriteJsonDTOFromStack", "", "", "retruning last element ...");
                return initFavStack.lastElement();
            }
        }catch(Exception e){
            Log.stackTraceLog("CommonUtils", "getLastFavoriteJsonDTOFromStack", "", "", "Exception:-", e);
        }
        return fjd;
    }

    public void validateTBTRDInOfflineCache(int testRun, String client_key, boolean isDDR, String boundKey){
        try{
            if(ModuleDebugLevel.webDashboardLogs > 1){
                Log.debugLogAlways("CommonUtils", "validateTBTRDInOfflineCache", "", "", "Method Called:   testRun ="+testRun+", client_Connection_Key = "+client_key+", isOnlineMode = "+isDDR+", dataKey = "+boundKey);
            }

            if((!isDDR) && (boundKey != null) && (DashboardServerStartup.webDashboard != null) && (DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD() != null)){
                LinkedHashMap<String, TimeBasedTestRunData> hmOfflineTBTRD = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(testRun);
                if((hmOfflineTBTRD != null) && (hmOfflineTBTRD.size() != 0)){
                    //getting TBTRD for testRun and boundKey
                    TimeBasedTestRunData tbtrdForTRAndKey = hmOfflineTBTRD.get(boundKey);
                    if((null != tbtrdForTRAndKey) && (tbtrdForTRAndKey.getDataItemCount() <= 0)){
                        hmOfflineTBTRD.remove(boundKey);
                    }
                }else{
                    if(ModuleDebugLevel.webDashboardLogs > 1)
                        Log.errorLog("CommonUtils", "validateTBTRDInOfflineCache", "", "", "hmOfflineTBTRD is not available for testRun =" + testRun);
                }
            }

        }catch(Exception exception){
            Log.stackTraceLog("CommonUtils", "validateTBTRDInOfflineCache", "", "", "Exception = ", exception);
        }
    }
    
    public String getDecrptedToken(String token) {

        String decryptedText = null;
        File keyDir = null;
        File privateKey = null;
        try{
            
            Log.debugLogAlways("CommonUtils"," getDecrptedToken "," -- ", "","getting a decrypted token --->>>");
            int rsc = 0;
            String username = null;
            if(token != null){
                String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
                keyDir = new File(encryptionKeyPath);
                privateKey = new File(encryptionKeyPath + "/.privateKey");
                if(keyDir.exists() && privateKey.exists()){
                    
                    AsymmetricEncryption rsa = new AsymmetricEncryption();
                    decryptedText = rsa.decryptText(token, rsa.getPrivate(encryptionKeyPath + "/.privateKey"));

                    if(decryptedText != null){
                        if(ModuleDebugLevel.webDashboardLogs > 1)
                            Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " token decrypted");

                        String userNameAndPassword[] = decryptedText.split("_");
                        
                        if(userNameAndPassword.length != 3){
                            username = null;
                        }
                        else{
                            username = userNameAndPassword[0];
                        }
                    }
                }
                return username;
            }else{
                rsc =  7005;
                 if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("CommonUtils", "decryptgeneratedToken", "", "", " token is : " + token);
            }
        }
        catch (Exception e){
            Log.stackTraceLog("CommonUtils","getDecrptedToken","", "", "Exception = ", e);
        }
        
        return null;
    }
    
    
    /**
     * this will return whether netHavoc true or false.
     * @return
     */
    public static boolean getNetHavocKeyword() {
        boolean netHavoc = false;
        try {
            if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("CommonUtils", "NetHavocKeyword", "", "", "method called. ");
            String nethavoc = " ";
            nethavoc = Config.getValue("enablenetHavoc");
            Log.debugLogAlways("CommonUtils", " getHavocKeyword", "", "", " nethavoc keyword value == " + nethavoc);
            if (nethavoc == " " || !nethavoc.equals("1")) return false;
            else return true;
        }
        catch (Exception e) {
            Log.stackTraceLog("CommonUtils", "getPerfDashMode", "", "", "Exception - ", e);
            return netHavoc;
        }
    }
    
        /**
     * this will return whether testsuite_angular is enabled or not.
     * @return
     */
    public static boolean getTestsuiteAngularKeyword() {
        boolean testsuiteAngular = false; //default value
        try {
            if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLog("CommonUtils", "getTestsuiteAngularKeyword", "", "", "method called. ");
            String testsuiteAngularStr =" ";
            testsuiteAngularStr = Config.getValue("testsuite_angular");
            if (testsuiteAngularStr == " " || !testsuiteAngularStr.equals("1")) return false;
            else return true;
        }
        catch (Exception e) {
            Log.stackTraceLog("CommonUtils", "getTestsuiteAngularKeyword", "", "", "Exception - ", e);
            return testsuiteAngular;
        }
    }
    
        /**
     * this will return the path of NetStorm Repository Keyword.
     * @return
     */
    public static String getNetStormRepositoryKeyword() {
        String netStormRepoPath = "";
        try {
            if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLog("CommonUtils", "getNetStormRepositoryKeyword", "", "", "method called. ");
            String repopath = " ";
            repopath = Config.getValue("netstorm.repository");
            return repopath;
        }
        catch (Exception e) {
            Log.stackTraceLog("CommonUtils", "getNetStormRepositoryKeyword", "", "", "Exception - ", e);
        }
        return netStormRepoPath;
    }
    
    /**
     * Sort panel array based on Row and Col of a panel.
     * @param panelInfos
     * @return
     */
    public PanelJsonInfo[] sortPanelArrayBasedOnRowAndCol(PanelJsonInfo[] panelInfos, ArrayList<Integer> arrPanelsPerRow) {
        try{
            List<List<PanelJsonInfo>> piList = new ArrayList<List<PanelJsonInfo>>();
            int currentIndex = 0;
            for(int i=0; i < arrPanelsPerRow.size(); i++){
                int per_row_size = arrPanelsPerRow.get(i);

                List<PanelJsonInfo> pjList = new ArrayList<PanelJsonInfo>();
                for(int per_row_index = 0; per_row_index < per_row_size; per_row_index++){
                    if(panelInfos.length > currentIndex){
                        pjList.add(panelInfos[currentIndex]);
                        currentIndex++;
                    }
                }
                if(pjList.size() > 0)
                    piList.add(pjList);
            }
            PanelJsonInfo[] pjInfos = new PanelJsonInfo[panelInfos.length];
            //sort each group of panels and copy them back one after another.
            int index = 0;
            for(int k=0; k< piList.size(); k++){
                List<PanelJsonInfo> pjl = piList.get(k);
                pjl = sortPanelsPageWise(pjl);
                if(pjl != null){
                    for(int j=0; j < pjl.size(); j++){
                        pjInfos[index] = pjl.get(j);
                        index++;
                    }
                }
            }
            return  pjInfos;
        }
        catch(Exception ex){
            Log.stackTraceLog("CommonUtils", "sortPanelArrayBasedOnRowAndCol", "", "", "Exception - ", ex);
            return null;
        }
    }
    
    public List<PanelJsonInfo> sortPanelsPageWise(List<PanelJsonInfo> panels){
        try{
            SortedMap<Integer, ArrayList<PanelJsonInfo>> treeMap = null;
            treeMap = new TreeMap<Integer, ArrayList<PanelJsonInfo>>();

            ArrayList<PanelJsonInfo> piList = null;
            for(int i=0; i < panels.size(); i++){
                if((panels.get(i) == null) || (panels.get(i).getWidget() == null) || (panels.get(i).getWidget().getRow() < 0)){
                    continue;
                }

                int key = panels.get(i).getWidget().getRow();
                if(treeMap.keySet().contains(key))
                    piList = treeMap.get(key);
                else
                    piList = new ArrayList<PanelJsonInfo>();

                piList.add(panels.get(i));
                treeMap.put(key, piList);
            }

            Set<Map.Entry<Integer, ArrayList<PanelJsonInfo>>> treeEntrySet = treeMap.entrySet();
            Iterator<Map.Entry<Integer, ArrayList<PanelJsonInfo>>> itr = treeEntrySet.iterator();
            List<PanelJsonInfo> tmp = new ArrayList<PanelJsonInfo>();
            while(itr.hasNext()) {
                Map.Entry<Integer, ArrayList<PanelJsonInfo>> entry = itr.next();
                ArrayList rows1 = entry.getValue();
                Collections.sort(rows1);
                for (int j = 0; j < rows1.size(); j++) {
                    tmp.add((PanelJsonInfo)rows1.get(j));
                }
            }
            return tmp;
        }
        catch(Exception ex){
            Log.stackTraceLog("CommonUtils", "sortPanelsPageWise", "", "", "Exception - ", ex);
            return null;
        }
    }
  
  public static void saveEventTimePeriod( String eventName, String startDate, String startTime, String endDate, String endTime, String viewBy, String viewByValue, boolean isShowDiscontinuedGraphs)
  {
    try
    {
      Log.debugLogAlways("CommonUtils", "saveEventTimePeriod", "", "", "event name  = " + eventName);
      if(eventName == null || eventName.equals("NA") || eventName.equals("undefined"))
      {
        Log.errorLog("CommonUtils", "saveEventTimePeriod", "", "", "event name is nul");
        return;
      }
      if(!new File(eventName).getName().equals(eventName))
      {
        Log.errorLog("CommonUtils", "saveEventTimePeriod", "", "", "event name is not valid = " + eventName);
        return;
      }
      SaveEventDTO eventDto = new SaveEventDTO();
      eventDto.setEventName(eventName);
      eventDto.setStartDate(startDate);
      eventDto.setStartTime(startTime);
      eventDto.setEndDate(endDate);
      eventDto.setEndTime(endTime);
      eventDto.setViewBy(viewBy);
      eventDto.setViewByValue(viewByValue);
      eventDto.setIsShowDiscontinuedGraphs(isShowDiscontinuedGraphs); 
      
      String eventsDirPath = Config.getWorkPath() + "/webapps/sys/webdashboard/Events/";
      File eventsDir = new File(eventsDirPath);
      eventsDir.mkdirs();
      rptUtilsBean.changeFilePerm(eventsDirPath, "", "netstorm", "775");// changing permission
      String eventFilePath = Config.getWorkPath() + "/webapps/sys/webdashboard/Events/"+ eventName + ".json";
      File eventFile = new File(eventFilePath);
      if (eventFile.exists())
      {
        Log.debugLogAlways("CommonUtils", "saveEventTimePeriod", "", "", "JSON file " + eventName + " already exist in path = " + eventFilePath);
        eventFile.delete();// deleting that file.. 
        
      }
      Log.debugLogAlways("CommonUtils", "saveEventTimePeriod", "", "", "JSON file " + eventName + " not exist in path = " + eventFilePath);

      // Writing the Java object into the file as pretty-printed JSON
      File json = new File(eventFilePath);
      FileWriter wr = new FileWriter(json);
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      gson.toJson(eventDto, wr);// Convert object to JSON
      wr.flush();
      wr.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "saveEventTimePeriod", "", "", "", e);
    }
  }
  
  public TimeBasedTestRunData createAndUpdateTBTRDForTransInfo(TestRunData data, GraphUniqueKeyDTO[] graphKeys,TimeBasedTestRunData tbtrd, DerivedDataDTO ddDTO,GraphNames graphNamesObj, long lStart, long lEnd, int duration, TestRunDataType trdType)
  {
    try
    {
      Log.debugLogAlways("CommonUtils", "createAndUpdateTBTRDForTransInfo", "", "", "Method called. ");
      
      long lStart1 = System.currentTimeMillis();     
  
        int testRun = data.testNum;
        tbtrd.setGraphNamesObj(graphNamesObj);
        
        if (duration >= 3600L)
        {
          data.generateTBTRDFromAggregatePartition(tbtrd, trdType, duration, lStart, lEnd, graphKeys, ddDTO);
          if (tbtrd == null || tbtrd.getDataItemCount() <= 0)
          {
            Log.errorLog("CommonUtils", "getTimeBasedTRDInPartitionModeTestRun", "", "", "Data not availble in aggreagate cache for key = " + trdType + ". Going to create data from test run partitions.");
            
            data.processAndGetTBTRDFromCache(tbtrd, trdType, data.getSessionObjectForNormalPartitions(), duration, lStart, lEnd, graphKeys, ddDTO); 
          }
        }
        else if (data.isMinutesAggrApplicable(duration))
        {
          data.fetchDataFromMinutesBasedAggregation(tbtrd, trdType, duration, lStart, lEnd, graphKeys, ddDTO); 
          if (tbtrd == null || tbtrd.getDataItemCount() <= 0 )
          {
            Log.errorLog("CommonUtils", "getTimeBasedTRDInPartitionModeTestRun", "", "", "Unable to create data from minutes based aggregation for key = " + trdType.getHMapKey() + ", Going to create data fron TestRun Partitions.");

            data.processAndGetTBTRDFromCache(tbtrd, trdType, data.getSessionObjectForNormalPartitions(), duration, lStart, lEnd, graphKeys, ddDTO); 
          }
        }
        else
        {
          Log.debugLog("CommonUtils", "createAndUpdateTBTRDForTransInfo", "", "", "from cache  -- " + tbtrd);

          data.processAndGetTBTRDFromCache(tbtrd, trdType, data.getSessionObjectForNormalPartitions(), duration, lStart, lEnd, graphKeys, ddDTO); 
        }
      
      long lEnd1 = System.currentTimeMillis();
      Log.debugLog("CommonUtils", "createAndUpdateTBTRDForTransInfo", "", "", "Time taken in method -- " + (lEnd1-lStart1));
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "createAndUpdateTBTRDForTransInfo", "", "", "", e);
    }
    return tbtrd;
  }
  
  public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String expression,  GraphNames names) 
  {
    HashSet<GraphUniqueKeyDTO> graphUniqueKeySet = new HashSet<>();
    try
    {
      DerivedDataProcessor ddp = new DerivedDataProcessor();
      String []tokens = ddp.getTokens(expression);
      
      for (int tokenCnt =0;tokenCnt < tokens.length; tokenCnt++)
      {
        String[] stringArray = ddp.getStringArrayEx(tokens[tokenCnt]);
        if(stringArray == null)// means function is not correct
          continue;
        
        // groupName
        String groupName  = stringArray[0].trim();
        groupName = ParseDerivedExp.replaceDerivedFunName(groupName);
        
        // graphId
        String graphId = stringArray[1].trim();
        
        // graphName
        String graphName = stringArray[2].trim();
        graphName = graphName.replaceAll("[\\[\\]]", "");
        if(groupName == null || groupName.trim().equals(""))
          continue;
        // If Expression uses ALL in place of graph/vector names then getting all graph/vector names from Graph Names object
        if(graphName.equalsIgnoreCase("All")){
          String[] nameOfGroupIndicesArray = names.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupName));
          if(nameOfGroupIndicesArray == null)
            continue;
          for (int cnt = 0; cnt < nameOfGroupIndicesArray.length; cnt++) {
            graphUniqueKeySet.add(new GraphUniqueKeyDTO(Integer.parseInt(groupName), Short.parseShort(graphId), nameOfGroupIndicesArray[cnt], names));
          }
        } else{
          graphUniqueKeySet.add(new GraphUniqueKeyDTO(Integer.parseInt(groupName), Short.parseShort(graphId), graphName, names));
        }
      }
      
      return new ArrayList<GraphUniqueKeyDTO>(graphUniqueKeySet);
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "getExpressionGraphNumbers", "", "", "", e);
      return null;
    }
  }
  
  /**
   * This method iterates over the All BT Vector and the gets the matching vector
   * Logic for Matching vector is same_vector name difference will be that instead of pod name specific pod pattern (RegEx) will be used
   * on the matching position.
   * @param podNum pod name to search for
   * @param webDashboardClient client used to get the graph names object
   * @param testRun test run number
   * @return matching BT vector name, or null if none matches
   */
  public  String getVectorNameFromBT(String podNum, WebDashboardClient webDashboardClient, int testRun)
  {
    String vectorName = null;
    try
    {
      
      int debugLevel =  DashboardServerStartup.debugLevel;
      if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", "podName = " + podNum + " , testRun = " + testRun);
      
      DashboardConfig db = new DashboardConfig();
      db.setDashboardConfigProp(DashboardConfigProperties.getConfigProp());
      
      String searchVal = db.getKeyWordValue("RegexForPodSearch", "NA");
      if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", " searchVal = " + searchVal);
      if(searchVal!= null && !searchVal.equals("NA"))
      {
         String matchval = getMatchValueWithRegex(searchVal, podNum);
         if(matchval != null)
           podNum = matchval;
      }
      else if(podNum.contains("."))
        podNum = podNum.split("\\.")[0];
       
      // RegEx value 
      String podPattern = podNum;
      String findForPod = db.getKeyWordValue("hierarchyOfPOD", "server");
      GraphNames graphNamesObj = CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      String metaData = graphNamesObj.getHirarchicalComponentByGroupId(BT_GROUPID);
      String[] split = metaData.split(">");
     
      if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", " metaData = " + metaData);

      String patternToBeMatch ="";
      for(int counter= 0; counter < split.length; counter++)
      {
        if(findForPod.equals(split[counter]))
        {
          patternToBeMatch = patternToBeMatch +  podPattern;
        }
        else
          patternToBeMatch = patternToBeMatch+".*";
        
        if(counter != split.length-1) patternToBeMatch = patternToBeMatch+">";
      }
      if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", " pattern to be matched with bt  = " + patternToBeMatch);

      
      
      GraphNames gNames =CommonUtils.getGraphNameObj(webDashboardClient, testRun);
      String[] vectNamesForBT = gNames.getVectorNamesArrByGroupId(BT_GROUPID);//bt from graph names obj
      Pattern trial_Pattern = Pattern.compile(patternToBeMatch);

      for(int cntrIntr = 0; cntrIntr< vectNamesForBT.length; cntrIntr++)
      {
        if(gNames.isVectorMachesPattern(vectNamesForBT[cntrIntr], trial_Pattern))
        {
          vectorName = vectNamesForBT[cntrIntr];
          if(debugLevel > 1) Log.debugLogAlways("CommonUtils", "getVectorNameFromBT", "", "", " bt vector name macthed = " + vectorName);
          break;
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonUtils", "getVectorNameFromBT", "", "", "Exception - ", e);
    }
    return vectorName;
  }
  
  public String getMatchValueWithRegex(String regex, String massage_to_chk) 
  {
    Matcher matcher;
    String matchval = null;
    try
    {
      java.util.regex.Pattern patrn = java.util.regex.Pattern.compile(regex);
  
      matcher = patrn.matcher(massage_to_chk);
      if (matcher.find()) 
      {
        matchval = matcher.group(1);
        return matchval;
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "getMatchValueWithRegex", "", "", "Exception - ", e);
    }
    return matchval;
  }
  
  public HashMap<String, String> getOverlayAlertEventTypeImageMap()
  {
	  HashMap<String, String> map = null;
	  try 
	  {
		  String imageDirPath = Config.getWorkPath() + "/webapps/UnifiedDashboard/assets/overlay-alert-images";
		  File imageDir = new File(imageDirPath);
		  
		  if(imageDir.exists())
		  {
			File[] listOfImages = imageDir.listFiles();
			
			if(listOfImages.length > 0)
			{
				map = new HashMap<>();
				
				for(File image : listOfImages)
				{
					String imageName = image.getName().toLowerCase();
					map.put(imageName.replaceFirst("[.][^.]+$", ""), imageName);
				}
			}
		  }
		  
		  return map;
	  }
	  catch(Exception e)
	  {
		  return null;
	  }
  }
  
  public JSONArray getUserProfileList(String data) {
	try {
	  byte[] decode = Base64.getDecoder().decode(data);
	  String decodedString = new String(decode);
	  JsonObject json = new JsonParser().parse(decodedString).getAsJsonObject();
	  String username = json.get("u").getAsString();
	  
	  if (ModuleDebugLevel.webDashboardLogs > 1) 
	    Log.debugLogAlways("CommonUtils", "getUserProfileList", "", "", "method called. ");
	  
	  String scriptName = "nsu_wp_mgr"; //Script to call
	  List<String> argument = Arrays.asList("-o", "list", "-u", username.equals("dorrerio") ? "admin" : username); // Arguments to be passed to the command
	  
	  CmdExec cmdExec = new CmdExec(); 
	  Vector<String> vector = new Vector<String>();
	  cmdExec.getResultByCommand(vector, scriptName, argument, 0, username, null);
	  JSONArray sObjArray = new JSONArray();
	  String selectedProfile = TestAssetUtility.getActiveWorkProfile(username);
	  for(int i = 0; i < vector.size(); ++i) {
	    JSONObject sObj = new JSONObject();
	    if (ModuleDebugLevel.webDashboardLogs > 2) 
	      Log.debugLogAlways("CommonUtils", "getUserProfileList", "", "", "Result data ==> Index: " + i + " Data: " + vector.get(i).toString());
	    
	    String[] arr = vector.get(i).toString().split("\\|");
	    sObj.put("profileName", arr[0]);
	    sObj.put("isFavorite", arr[1].equals("1")?true:false);
	    sObj.put("selectedProfile", selectedProfile);
	    sObjArray.add(sObj);
	  }
	  return sObjArray;
	} catch (Exception e) {
	  Log.stackTraceLog("CommonUtils", "getUserProfileList", "", "", "Exception - ", e);
	  return null;
	}
  }
  
  public HashMap<String, String> setProfileData(HashMap<String, String> dataMap)
  {
    String productKey = dataMap.get("productKey").toString();   
	  String username = dataMap.get("userName").toString();
	  String mode = dataMap.get("mode").toString();
	  String profileName = dataMap.get("profile").toString();
	  String wsPath = dataMap.get("destinationPath").toString();
	  String isSymbolicLink = dataMap.get("link").toString();
	  String isDefault = dataMap.get("defaultProfile").toString();
	  String isGenerateSSHKey = dataMap.get("netoceanProfile").toString();
    
    CmdExec cmd = new CmdExec();
    List<String> argument = new ArrayList<String>();
    if (mode.equals("0")) // mode = 0 for Creating
    {
      argument.addAll(Arrays.asList("-o", "create"));
      // checking for username
      argument.addAll(Arrays.asList("-u", username.equals("dorrerio") ? "admin" : username));
      argument.addAll(Arrays.asList("-p", profileName));
      
      // checking for Additional Details
      if(wsPath.equals("default")) argument.addAll(Arrays.asList("-d", "."));
      else if(!wsPath.equals("default") && isSymbolicLink.equals("0"))
        argument.addAll(Arrays.asList("-d", wsPath));
      else if(!wsPath.equals("default") && isSymbolicLink.equals("1"))
        argument.addAll(Arrays.asList("-d", wsPath, "-l", "1"));
      // Making Default
      argument.addAll(Arrays.asList("-D", isDefault));
      if(isGenerateSSHKey.equals("1")) argument.addAll(Arrays.asList("-t", "1"));// generating ssh key also
    } 
    else if (mode.equals("1")) // mode = 1 for Updating
    {
      argument.addAll(Arrays.asList("-o", "update"));
      argument.addAll(Arrays.asList("-u", username.equals("dorrerio") ? "admin" : username));
      argument.addAll(Arrays.asList("-p", profileName));
      argument.addAll(Arrays.asList("-d", "1"));
      argument.addAll(Arrays.asList("-D", "1"));
      if(isGenerateSSHKey.equals("1")) argument.addAll(Arrays.asList("-t", "1"));// generating ssh key also
    } 
    else if (mode.equals("2")) // mode = 2 for Selecting
    {
      TestAssetUtility.setActiveWorkProfile(username, profileName);
    }
    else if (mode.equals("3")) // mode = 3 for deleting
    {
      argument.addAll(Arrays.asList("-o", "delete"));
      // checking for username
      argument.addAll(Arrays.asList("-u", username.equals("dorrerio") ? "admin" : username));
      argument.addAll(Arrays.asList("-p", profileName));
      
      String activeWsp = TestAssetUtility.getActiveWorkProfile(username);
      if(profileName.equals(activeWsp)) TestAssetUtility.setDefaultProfile(username);
    }
    HashMap<String, String>  reply =null;
    if(mode.equals("2"))
    {
      reply = new HashMap<>();
      reply.put("status", "pass");
      reply.put("msg", "");
    }
    else
    {
      Vector<String> res = new Vector<String>();
      if(cmd.getResultByCommand(res, "nsu_wp_mgr", argument, 0, username,null)){
        reply = new HashMap<>();
        reply.put("status", "pass");
        reply.put("msg", "");
      }
      else
      {
        reply = new HashMap<>();
        reply.put("status", "fail");
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<res.size();i++){
             sb.append(res.get(i).toString());
             sb.append(System.lineSeparator());
           }
        reply.put("msg", sb.toString());
      }
    }
    return reply;
  }
  
  public String generateSshKey(String username, String password) 
  {
    try
    {
      String encryptionKeyPairPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
      File encryptionKeyPath = new File(encryptionKeyPairPath);
      
      // If Keys not available, hence Encryption/Decryption should not be executed
      File privateKeyFile = new File(encryptionKeyPairPath + "/" + ".privateKey");
      
      String privateKey = null;
      if(encryptionKeyPath.exists() && privateKeyFile.exists())
        privateKey = FileUtils.readFileToString(privateKeyFile);
      
      boolean getPassFromUser = password.equals("NA")? false: true;
      
      if(privateKey == null || privateKey.length() == 0)
        Log.errorLog("CommonUtils", "generateSshKey", "", "", "Private Keys not available. Ignoring Decrpytion. encryptionKeyPath = " + encryptionKeyPairPath);
      else
      {
        AsymmetricEncryption ae = new AsymmetricEncryption();
        PrivateKey decodePrivateKey = ae.getPrivateKeyByStringKey(privateKey);
       
        if(getPassFromUser)
          password = ae.decryptText(password, decodePrivateKey);
      }
      
      if(getPassFromUser)
        password = new EncryptDecryptText().encryptPassword(password);
      CmdExec cmd = new CmdExec();
      List<String> argument = new ArrayList<String>();
      argument.add("-w");
      // checking for username
      argument.add((username.equals("dorrerio") ? "admin" : username) + "/" + TestAssetUtility.getActiveWorkProfile(username));
      
      if(getPassFromUser)
        argument.addAll(Arrays.asList("-p", password));
      
      Vector<String> res = new Vector<String>();
      cmd.getResultByCommand(res, "nsu_ssh_key_gen", argument, 0, username,null);
      
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < res.size(); i++) 
      {
        sb.append(res.get(i).toString());
        sb.append(System.lineSeparator());
      }
      return sb.toString();
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonUtils", "getUserProfileList", "", "", "Exception - ", e);
    }
    return "Error in generating ssh key.";
  }
  
  public static String setGlobalProxySetting(HashMap<String, String> dataMap, String productKey)
  {
    try
    {
      String isSaveForFuture = dataMap.get("isSaveForFutureProfile");   
      String http_proxy = dataMap.get("http_proxy");
      String https_proxy = dataMap.get("https_proxy");
      String ssh_proxy = dataMap.get("ssh_proxy");
      String git_url = dataMap.get("git_url");
      String git_user = dataMap.get("git_user");
      String git_email = dataMap.get("git_email");
      String git_author = dataMap.get("git_author");
      String git_proxy = dataMap.get("git_proxy");
      String useproxy = dataMap.get("useproxy");
      
      String userandprofile = "admin";
      if (!productKey.equals("") && !productKey.equalsIgnoreCase("dorrerio"))
        userandprofile = productKey;
      
      Log.debugLogAlways("CommonUtils", "isToShowTestMetrices", "", "", "workspace -- " + userandprofile);
     
      boolean isSaveProxySettingForFuture =  Boolean.parseBoolean(isSaveForFuture);
      boolean isUseProxy =  Boolean.parseBoolean(useproxy);

      if(isSaveProxySettingForFuture)
      {
        String workspaceFilePath = Config.getWorkPath() + "/workspace/" + userandprofile + "/" + ".workspace.conf";
        
        File workspaceFile = new File(workspaceFilePath);
        if (!workspaceFile.exists())
            workspaceFile.createNewFile();
        
        StringBuffer sb = new StringBuffer();
                
        sb.append("HTTP_PROXY");
        sb.append("=");
        sb.append(http_proxy);
        sb.append("\n");
        sb.append("HTTPS_PROXY");
        sb.append("=");
        sb.append(https_proxy);
        sb.append("\n");
        sb.append("SSH_PROXY");
        sb.append("=");
        sb.append(ssh_proxy);
        sb.append("\n");
        sb.append("GIT_URL");
        sb.append("=");
        sb.append(git_url);
        sb.append("\n");
        sb.append("GIT_EMAIL");
        sb.append("=");
        sb.append(git_email);
        sb.append("\n");
        sb.append("GIT_AUTHOR");
        sb.append("=");
        sb.append(git_author);
        sb.append("\n");
        sb.append("GIT_USER");
        sb.append("=");
        sb.append(git_user);
        sb.append("\n");
        
        BufferedWriter writer = new BufferedWriter(new FileWriter(workspaceFile));
        writer.write(sb.toString());
        writer.close();
      }
      
      if(!isUseProxy) 
        return "";
      else
        return git_proxy;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonUtils", "setGlobalProxySetting", "", "", "Exception - ", e);
    }
    return "";
  }
  
  public static void deleteExtraFiles(String notToBeDeletedTimeStamp, String notToBeDeletedRelPathOrTimeStamp)
  {
    try
    {
      String dirPath = Config.getWorkPath() + "/webapps/dashboard/images/";
      File dir = new File(dirPath);
      String[] files = dir.list();
      if (files != null)
      {
        String[] splitArrToGetTimeStamp;
        for (int i = 0; i < files.length; i++)
        {
          if (files[i].equalsIgnoreCase(notToBeDeletedRelPathOrTimeStamp))
            continue;
          
          if (files[i].indexOf("$$") != -1)
          {
            splitArrToGetTimeStamp = files[i].split("[$$]");
            if (splitArrToGetTimeStamp != null && splitArrToGetTimeStamp[0] != null && splitArrToGetTimeStamp[0].equals(notToBeDeletedTimeStamp))
            {
              deleteFile(dirPath, files[i]);
            }
          }
          else if (files[i].equalsIgnoreCase(notToBeDeletedTimeStamp + ".png"))
          {
            deleteFile(dirPath, files[i]);
          }
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "Getting exception in Deleting File", "", "", "Exception - ", e);
    }
  }
  public static void deleteFile(String path, String fileName)
  {

    try
    {
      String filePath = path + fileName;
      File file = new File(filePath);
      if (file != null)
        file.delete();
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonUtils", "Getting exception in Deleting File", "", "", "Exception - ", e);
    }
  }
  
  public String getPwdLessMacStatus(String data) {
    try {
      byte[] decode = Base64.getDecoder().decode(data);
      String decodedString = new String(decode);
      JsonObject json = new JsonParser().parse(decodedString).getAsJsonObject();
      String username = json.get("u").getAsString();
          
      String scriptName = "nsu_drsync"; //Script to call
      String argument = "-S"; // Arguments to be passed to the command
      CmdExec cmdExec = new CmdExec(); 
      Vector<String> vector = cmdExec.getResultByCommand(scriptName, argument, 1, "netstorm", "root");
      System.out.println("vector=====> " +vector);
      if(vector.size() > 0){
             StringBuffer sb = new StringBuffer();
                 for(int i=0; i < vector.size(); i++){
                      sb.append(vector.get(i).toString());
                       sb.append(System.lineSeparator());
                  }
           return sb.toString();
         }
   
        return "Error in getting status";
    } catch (Exception e) {
      Log.stackTraceLog("CommonUtils", "getPwdLessMacStatus", "", "", "Exception - ", e);
        return e.toString();
    }
  }

		
}
