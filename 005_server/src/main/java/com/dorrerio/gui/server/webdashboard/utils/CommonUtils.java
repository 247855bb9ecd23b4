/*
 * Provides shared helpers for the web dashboard. They turn objects to and from JSON with Gson and
 * Genson, pick the primary test run, and decide from a product type whether test metrics apply.
 * They also build TestRunDataType objects from time keys such as "Last_", "SPECIFIED_TIME_" and
 * "MOVING_TIME_", and resolve a favorite's global or per-panel TimeSettings. Other helpers find
 * GraphNames for a test run through a chain of fallbacks and read report links and start times.
 * Most methods catch every exception, log it and return null, -1 or "{}", so callers must check
 * for these values rather than expect an exception.
 */
package com.dorrerio.gui.server.webdashboard.utils;
import com.dorrerio.gui.server.nethavoc.util.Utility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.owlike.genson.Genson;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.dashboard.data.DashboardServerUtils;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

/**
 * Common utility services for the web dashboard.
 */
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
			  JsonReader reader = new JsonReader(new FileReader(filePath));
			  type = gson.fromJson(reader, type.getClass());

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
  						break;
  	 				}
  				}
		      }
		  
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
					testRunDataTypeObj = new TestRunDataType(1, -1, timeInMinute, "NA", "NA", true, false) ;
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
	   
				FileReader fr = new FileReader(selFavPath);
				JsonParser parser = new JsonParser();
				JsonObject jsonObj= (JsonObject)parser.parse(fr);	
				return jsonObj;					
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
					testRunDataType = new TestRunDataType(0, granularity, -1, "NA", "NA", false, false);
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
					testRunDataType = new TestRunDataType(2, granularity, -1, keyArr[2], keyArr[3], false, false);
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
					testRunDataType = new TestRunDataType(4, granularity, -1, keyArr[2], keyArr[3], false, false);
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
					testRunDataType = new TestRunDataType(1, granularity , Integer.parseInt(keyArr[1].trim()), "NA","NA", false, false);	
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
				testRunDataType = new TestRunDataType(1, granularity, 60, "NA","NA", false, false);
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
			GraphNames graphNamesObj = new ReportData(tr).createGraphNamesObj();

			return graphNamesObj;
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

		
}
