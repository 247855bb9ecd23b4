/*
 * Reads a monitor configuration JSON file, either a full snapshot or a diff with a top-level
 * "runtime" array, and turns each tier's database monitors into CavWmon objects grouped per tier
 * in CavWmonProperties. Both parsers walk Tier, then gdf, then app. They take connection details
 * from the first app's command-line option string and keep only monitors whose std-mon-name is a
 * key of one of the five static per-database maps, tagging each with a database type. Those static
 * maps are shared state: each accepted monitor replaces its name's value, so the maps hold the
 * last monitor parsed under each name across all calls. getCavWmonAggregated is a separate step a
 * caller can run on a tier's monitor set; it groups by database type and actual server name and
 * joins the fields of colliding entries with a configurable separator.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmonProperties;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.DBMonitoringExtLogger;

public class CavWmonUtils {
	
	/**
	 * Class name passed to every log call made here.
	 */
	private static String className = "CavWmonUtils";
	/**
	 * Five maps, one per database family, act both as the list of accepted monitor names and as a
	 * record of the latest CavWmon parsed under each name. They are public and static, so all
	 * callers share them, and nothing in this class ever clears them.
	 */
	public static Map<String, CavWmon> msSql_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	public static Map<String, CavWmon> postgres_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	public static Map<String, CavWmon> mysql_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	public static Map<String, CavWmon> oracle_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	public static Map<String, CavWmon> mongodb_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	
	/**
	 * Registers every known monitor name with a null value, so a null means the name is known but
	 * no parse has matched it yet. Both parsers test membership with containsKey, so removing a
	 * key here would make them drop that monitor.
	 */
	static
	{
		msSql_monitors_confured_Map.put("MSSQLServerStatsV2", null);
		msSql_monitors_confured_Map.put("MSSQLSessionStats", null);
		msSql_monitors_confured_Map.put("MSSQLServiceStats", null);
		msSql_monitors_confured_Map.put("MSSQLJobStats", null);
		msSql_monitors_confured_Map.put("MSSQLReportStats", null);
		msSql_monitors_confured_Map.put("MSSQLIOByFileStats", null);
		msSql_monitors_confured_Map.put("MSSQLWaitStats", null);
		msSql_monitors_confured_Map.put("MSSQLPerfStatsV2", null);
		msSql_monitors_confured_Map.put("MSSQLPerfStats", null);
		msSql_monitors_confured_Map.put("MSSQLDeadLockStat", null);
		msSql_monitors_confured_Map.put("MSSQLMirroringStats", null);
		msSql_monitors_confured_Map.put("MSSQLJobHistoryStats", null);
		msSql_monitors_confured_Map.put("MSSQLLocksStats", null);
		msSql_monitors_confured_Map.put("MSSQLSpaceStats", null);
		msSql_monitors_confured_Map.put("MSSQLBlockingStats", null);
		msSql_monitors_confured_Map.put("MSSQLTempDBStats", null);
		msSql_monitors_confured_Map.put("MSSQLTempStats", null);
		msSql_monitors_confured_Map.put("MSSQLDBServiceStats", null);
		msSql_monitors_confured_Map.put("MSSQLIOStats", null);
		msSql_monitors_confured_Map.put("MSSQLIOStatsV2", null);
		msSql_monitors_confured_Map.put("MSSQLDBConnectionStats", null);
		msSql_monitors_confured_Map.put("MSSQLMemUtlization", null);
		msSql_monitors_confured_Map.put("MSSQLConnectionStats", null);
		msSql_monitors_confured_Map.put("MSSQLActualExecutionPlan", null);	
		
		
		postgres_monitors_confured_Map.put("PostgreSQLLocksStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLExecutionStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLConnectionStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLSessionStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLTempDBStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLBlockingStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLDetailIOActivityStats", null);
		
		mysql_monitors_confured_Map.put("MySqlExecutionStats", null);
		mysql_monitors_confured_Map.put("MySqlCacheStats", null);
		mysql_monitors_confured_Map.put("MySqlOverallConnStats", null);
		mysql_monitors_confured_Map.put("MySqlConnectionStats", null);
		mysql_monitors_confured_Map.put("MySqlEventStats", null);
		mysql_monitors_confured_Map.put("MySqlSessionStats", null);
		mysql_monitors_confured_Map.put("MySqlBlockingStats", null);
		
		oracle_monitors_confured_Map.put("OracleExecutionStats", null);
		oracle_monitors_confured_Map.put("OracleEstimatedExecutionPlan", null);
		oracle_monitors_confured_Map.put("OracleSessionStats", null);
		oracle_monitors_confured_Map.put("OracleServiceStats", null);
		oracle_monitors_confured_Map.put("OracleJobStats", null);
		oracle_monitors_confured_Map.put("OracleJobHistoryStats", null);
		oracle_monitors_confured_Map.put("OracleIOByFileStats", null);
		oracle_monitors_confured_Map.put("OracleLocksStats", null);
		oracle_monitors_confured_Map.put("OracleBlockingStats", null);
		oracle_monitors_confured_Map.put("OracleTempDBStats", null);
		oracle_monitors_confured_Map.put("OracleTempFilesStats", null);
		oracle_monitors_confured_Map.put("OracleSessionWaitStats", null);
		
		mongodb_monitors_confured_Map.put("MongoDBCollectionStatsEx", null);
		mongodb_monitors_confured_Map.put("MongoDBReplicaStatsEx", null);
		mongodb_monitors_confured_Map.put("MongoDBSessionStats", null);
		mongodb_monitors_confured_Map.put("MongoDBDatabaseStatsEx", null);
		mongodb_monitors_confured_Map.put("MongoDBExecutionStats", null);
	
	} 
	
	/**
	 * Returns a map of tier name to that tier's monitors, in the order tiers are first stored. A
	 * missing file returns null without logging an error. Any exception from reading, parsing or
	 * casting is logged and also yields null, discarding the partial map. The static name maps may
	 * already have been updated before such a failure.
	 */
	public static Map<String, CavWmonProperties> readJson_for_specificServer(String jsonPath) {
		
	    DBMonitoringExtLogger.log(20000, "", "", className, "readJson_for_specificServer", "", "Method Called. jsonPath = " + jsonPath);
	    
	    JSONObject JsonObject = null;
	    Map<String, CavWmonProperties> cavWmonProperties_monitors_configured_Map = null;
	    try {
	        JSONParser parser = new JSONParser();
	        JSONArray arrTierObject = null;
	        
	        File file = new File(jsonPath);
	        if  (!file.exists())
	        {
	        	return null;
	        }
		    
	        Object jsonObject = null;
	        // The reader is closed in the finally block whether parsing succeeds or throws; a
	        // parse exception still reaches the outer catch.
	        FileReader fileReader = new FileReader(file);
	        try {
	        	jsonObject = parser.parse(fileReader);
	        } finally {
	        	fileReader.close();
	        }
	        // The root must be a JSON object; any other root throws ClassCastException here, which
	        // the outer catch turns into a null result.
	        JsonObject = (JSONObject) jsonObject;
	      	
	      JSONArray arrTierObject_diff = null;	      
	      // When present, "runtime" must be an array. The branch chosen below decides whether a
	      // monitor's enabled flag comes from its runtime entry's type or from its own "enabled"
	      // field.
	      arrTierObject_diff = (JSONArray) JsonObject.get("runtime");
	      
	      cavWmonProperties_monitors_configured_Map = new LinkedHashMap<String, CavWmonProperties>();
	      
	      // Without a "runtime" section the file is a full monitor.json, otherwise it is a diff
	      if (arrTierObject_diff == null)
	      {
	    	  arrTierObject = (JSONArray) JsonObject.get("Tier");
	    	  fetchDataFromMonitorJson(arrTierObject, cavWmonProperties_monitors_configured_Map);
	      }
	      else
	      {
	    	  fetchDataFromMonitorDiff(arrTierObject_diff, cavWmonProperties_monitors_configured_Map);
	      }
	      
	    } catch (Exception e) {
	      DBMonitoringExtLogger.log(40000, "", "", className, "readJson_for_specificServer", "", "Exception - ", e);
		  cavWmonProperties_monitors_configured_Map = null;
	    }
	    return cavWmonProperties_monitors_configured_Map;
	  }
	
	/**
	 * Each runtime entry carries a "type" and its own Tier array. Every gdf entry under each tier
	 * becomes at most one CavWmon, whose enabled flag comes from that type. Results go into the
	 * caller's map, keyed by tier name, and are filled in place; nothing is returned.
	 */
	private static void fetchDataFromMonitorDiff(JSONArray arrRuntimeObject, Map<String, CavWmonProperties> cavWmonProperties_monitors_configured_Map)
	{
		JSONObject JsonObjectDiff = null;
		JSONObject JsonObjectTier = null;
		JSONObject JsonObjectApp = null;
		
		CavWmon cavWmon = null;
		Set<CavWmon> arrCavWMonSet = null;
		List<CavWmon> arrCavWmonList = null;

	    String tierName = "";
	    String std_mon_name = null;
	    
	    CavWmonProperties cavWmonProperties = null;
	    
	    for (int i = 0; i < arrRuntimeObject.size(); i++) {
		      // Get Runtime object
		      JsonObjectDiff = (JSONObject) arrRuntimeObject.get(i);
		      // Empty runtime objects and entries without a Tier array are skipped instead of
		      // failing.
		      if (JsonObjectDiff.isEmpty())
		    	  continue;
		      JSONArray arrTierObject = (JSONArray) JsonObjectDiff.get("Tier");
		      if (arrTierObject == null)
		    	  continue;
		      for(int k=0; k< arrTierObject.size(); k++){
		        // The action type belongs to the runtime entry, so every monitor under it shares
		        // the same value, even though it is read again for each tier.
		        String actionType = (String)JsonObjectDiff.get("type");
		        // Fresh containers are made for each tier within each runtime entry, so monitors
		        // from different runtime entries stay separate until the merge step below.
		        cavWmonProperties = new CavWmonProperties();
		        arrCavWMonSet = new HashSet<CavWmon>();
		        arrCavWmonList = new ArrayList<CavWmon>();
		        JsonObjectTier = (JSONObject) arrTierObject.get(k);
		        // Tiers without a name or a gdf array are skipped, leaving the containers just
		        // created unused.
		        tierName = (String) JsonObjectTier.get("name");
		        if (tierName == null)
		        	continue;
		        JSONArray arrGdfObject = (JSONArray) JsonObjectTier.get("gdf");
		        if (arrGdfObject == null)
		        	continue;
		        for (int j = 0; j < arrGdfObject.size(); j++) {
					cavWmon = new CavWmon();
					JsonObjectApp = (JSONObject) arrGdfObject.get(j);
					JSONArray arrAppObject = (JSONArray) JsonObjectApp.get("app");
					if (arrAppObject == null)
						continue;
					// Unlike the full-file parser, a missing std-mon-name does not skip the entry
					// here. The monitor is still built, but it matches none of the name maps below
					// and is dropped.
					std_mon_name = (String) JsonObjectApp.get("std-mon-name");
					// The actual server name is stored only when it is not blank.
					// getCavWmonAggregated later uses this value as its inner grouping key.
					String actual_server_name = (String) JsonObjectApp.get("actual-server-name");
					if (actual_server_name != null && !actual_server_name.trim().equals("")) {
						cavWmon.setCavWmon_ipAddress(actual_server_name);
					}

					// Only "added" enables the monitor; "deleted" and any other type leave it
					// disabled.
					boolean isMonitorEnabled = false;
					if (actionType.equals("added"))
						isMonitorEnabled = true;
					else if (actionType.equals("deleted"))
						isMonitorEnabled = false;

					// Every field starts as an empty string, so a flag missing from the options
					// leaves "" rather than null; the aggregator calls isEmpty on these fields.
					String db_hostname = "";
					String db_port = "";
					String db_username = "";
					String db_password = "";
					String db_connection_mode = "";
					String db_VecPrefix = "";
					String db_options = "";
					String tier = "";
					String server = "";
					String dbName = "";
					String sid = "";
					// The loop runs exactly once, so only the first element of the app array is
					// read and any further app entries are ignored.
					for (int k1 = 0; k1 < 1; k1++) {
						JsonObjectApp = (JSONObject) arrAppObject.get(k1);
						String options = (String) JsonObjectApp.get("options");
						
						// When "old-options" is present it takes precedence over "options".
						if(JsonObjectApp.get("old-options") != null)
							options = (String) JsonObjectApp.get("old-options");
						
						// Parse the monitor's command-line options
						String[] options_array = options.split("\\s+");
						if (options_array != null) {
							for (int l = 0; l < options_array.length; l++) {
								// Each flag takes the following token as its value, unless that
								// token starts with "-", in which case the flag is ignored. Value
								// tokens never start with "-", so they match no flag on their own
								// turn. Example: "-h db1 -p 1433 -U sa -e" gives hostname db1,
								// port 1433, user sa and option string " -e". A repeated flag
								// keeps its last value, while each -e appends another " -e".
								if ((options_array[l].equals("-h") || options_array[l].equals("--host")) && !options_array[l + 1].trim().startsWith("-"))
									db_hostname = options_array[l + 1].trim();
								else if ((options_array[l].equals("-p") || options_array[l].equals("--port")) && !options_array[l + 1].trim().startsWith("-"))
									db_port = options_array[l + 1].trim();
								else if ((options_array[l].equals("-P") || options_array[l].equals("--pwd")) && !options_array[l + 1].trim().startsWith("-"))
									db_password = options_array[l + 1].trim();
								else if ((options_array[l].equals("-U") || options_array[l].equals("--user")) && !options_array[l + 1].trim().startsWith("-"))
									db_username = options_array[l + 1].trim();
								else if ((options_array[l].equals("-A") || options_array[l].equals("--authMode")) && !options_array[l + 1].trim().startsWith("-"))
									db_connection_mode = options_array[l + 1].trim();
								else if ((options_array[l].equals("-X") || options_array[l].equals("--vecPrefix")) && !options_array[l + 1].trim().startsWith("-"))
									db_VecPrefix = options_array[l + 1].trim();
								else if ((options_array[l].equals("-d") || options_array[l].equals("--dbName")) && !options_array[l + 1].trim().startsWith("-"))
									dbName = options_array[l + 1].trim();
								else if ((options_array[l].equals("-t") || options_array[l].equals("--tier")) && !options_array[l + 1].trim().startsWith("-"))
									tier = options_array[l + 1].trim();
								else if ((options_array[l].equals("-H") || options_array[l].equals("--server")) && !options_array[l + 1].trim().startsWith("-"))
									server = options_array[l + 1].trim();
								else if (options_array[l].equals("-e") || (options_array[l].equals("--isEncryptPwd")))
									db_options = db_options.concat(" -e");
								else if ((options_array[l].equals("-I") || (options_array[l].equals("--sid")))&& !options_array[l + 1].trim().startsWith("-"))
									sid = options_array[l + 1].trim();
							}
							cavWmon.setEnabled(isMonitorEnabled);
							cavWmon.setStdMonitorName(std_mon_name);
							cavWmon.setDatabase_ipAddress(db_hostname);
							cavWmon.setDatabase_port(db_port);
							cavWmon.setDatabase_userName(db_username);
							cavWmon.setDatabase_password(db_password);
							cavWmon.setDb_connection_mode(db_connection_mode);
							cavWmon.setSourceDBOption(db_VecPrefix);
							cavWmon.setOptionString(db_options);
							cavWmon.setTier(tier);
							cavWmon.setServer(server);
							cavWmon.setDbName(dbName);
							cavWmon.setSid(sid);
						}
						// The first name map containing std_mon_name sets the database type
						// string, which later becomes the aggregation key. The casing differs:
						// "mssql" is lowercase and the others are uppercase, so consumers must
						// match these exact strings. A name found in no map drops the monitor, and
						// a match overwrites that shared map's value with this newest instance.
						if (std_mon_name != null && msSql_monitors_confured_Map.containsKey(std_mon_name)) {
							cavWmon.setDatabaseType("mssql");
							arrCavWMonSet.add(cavWmon);
							arrCavWmonList.add(cavWmon);
							// Map to keep monitor std-mon-name
							msSql_monitors_confured_Map.put(std_mon_name, cavWmon);
						} 
						else if (std_mon_name != null && postgres_monitors_confured_Map.containsKey(std_mon_name)) {
							cavWmon.setDatabaseType("POSTGRESQL");
							arrCavWMonSet.add(cavWmon);
							arrCavWmonList.add(cavWmon);
							// Map to keep monitor std-mon-name
							postgres_monitors_confured_Map.put(std_mon_name, cavWmon);
						} else if (std_mon_name != null && mysql_monitors_confured_Map.containsKey(std_mon_name)) {
							cavWmon.setDatabaseType("MYSQL");
							arrCavWMonSet.add(cavWmon);
							arrCavWmonList.add(cavWmon);
							// Map to keep monitor std-mon-name
							mysql_monitors_confured_Map.put(std_mon_name, cavWmon);
						}else if (std_mon_name != null && oracle_monitors_confured_Map.containsKey(std_mon_name)) {
							cavWmon.setDatabaseType("ORACLE");
							arrCavWMonSet.add(cavWmon);
							arrCavWmonList.add(cavWmon);
							// Map to keep monitor std-mon-name
							oracle_monitors_confured_Map.put(std_mon_name, cavWmon);
						} else if (std_mon_name != null && mongodb_monitors_confured_Map.containsKey(std_mon_name)) {
							cavWmon.setDatabaseType("MONGODB");
							arrCavWMonSet.add(cavWmon);
							arrCavWmonList.add(cavWmon);
							// Map to keep monitor std-mon-name
							mongodb_monitors_confured_Map.put(std_mon_name, cavWmon);
						}

					}

					DBMonitoringExtLogger.log(20000, "", "", className, "fetchDataFromMonitorDiff", "" ,"Size of arrCavWMonSet === " + arrCavWMonSet.size() + ", Size of arrCavWmonList === " + arrCavWmonList.size());
					
					// The list keeps accepted monitors in the order they were parsed; the set
					// holds the same objects under HashSet equality.
					cavWmonProperties.setCavWmonSet(arrCavWMonSet);
					cavWmonProperties.setArrCavWmonList(arrCavWmonList);
					
					DBMonitoringExtLogger.log(5000, "", "", className, "fetchDataFromMonitorDiff", "" ,"cavWmonProperties === " + cavWmonProperties);

					// A tier can appear in several runtime entries. The first occurrence is
					// stored; later ones append to its list and its set.
					if (cavWmonProperties_monitors_configured_Map != null && cavWmonProperties_monitors_configured_Map.size() >= 1 && cavWmonProperties_monitors_configured_Map.containsKey(tierName))
					{
						// The stored entry's containers are extended in place and set back on it,
						// and the new properties object is then discarded.
						List<CavWmon> arrCavWMonList1 = cavWmonProperties_monitors_configured_Map.get(tierName).getArrCavWmonList();
						Set<CavWmon> arrCavWMonSet1 = cavWmonProperties_monitors_configured_Map.get(tierName).getCavWmonSet();
						
						arrCavWMonList1.addAll(cavWmonProperties.getArrCavWmonList());
						arrCavWMonSet1.addAll(cavWmonProperties.getCavWmonSet());
						
						cavWmonProperties_monitors_configured_Map.get(tierName).setArrCavWmonList(arrCavWMonList1);
						cavWmonProperties_monitors_configured_Map.get(tierName).setCavWmonSet(arrCavWMonSet1);
					}
					else
						cavWmonProperties_monitors_configured_Map.put(tierName, cavWmonProperties);
		        }
		    }
		  } 
	}
	
	
	/**
	 * Builds one CavWmonProperties per tier of a full monitor file and puts it into the caller's
	 * map under the tier name. Entries without a name, gdf array, app array or std-mon-name are
	 * skipped. Each monitor's enabled flag comes from its own "enabled" field, not from an action
	 * type.
	 */
	private static void fetchDataFromMonitorJson(JSONArray arrTierObject, Map<String, CavWmonProperties> cavWmonProperties_monitors_configured_Map)
	{
		JSONObject JsonObjectTier = null;
		JSONObject JsonObjectApp = null;
		
		CavWmon cavWmon = null;
		Set<CavWmon> arrCavWMonSet = null;
		List<CavWmon> arrCavWmonList = null;

	    String tierName = "";
	    String std_mon_name = null;
	    
	    CavWmonProperties cavWmonProperties = null;
	    
		 // The containers are built fresh on each pass, so no two tiers ever share them.
		 for (int i = 0; i < arrTierObject.size(); i++) {
			      cavWmonProperties = new CavWmonProperties();
			      arrCavWMonSet = new HashSet<CavWmon>();
			      arrCavWmonList = new ArrayList<CavWmon>();
			      JsonObjectTier = (JSONObject) arrTierObject.get(i);
			      tierName = (String) JsonObjectTier.get("name");
			      if (tierName == null)
			    	  continue;
			      JSONArray arrGdfObject = (JSONArray) JsonObjectTier.get("gdf");
			      if (arrGdfObject == null)
			    	  continue;
			      for (int j = 0; j < arrGdfObject.size(); j++) {
			    	  cavWmon = new CavWmon();

			          JsonObjectApp = (JSONObject) arrGdfObject.get(j);
			          JSONArray arrAppObject = (JSONArray) JsonObjectApp.get("app");
			          if (arrAppObject == null)
			        	  continue;
			          
			          std_mon_name = (String) JsonObjectApp.get("std-mon-name");
			          if (std_mon_name == null)
			        	  continue;
			          String actual_server_name = (String) JsonObjectApp.get("actual-server-name");
			          if (actual_server_name != null && !actual_server_name.trim().equals(""))
			          {
			        	  cavWmon.setCavWmon_ipAddress(actual_server_name);
			          }

			          // "enabled" must be present as a JSON boolean, because it is unboxed
			          // directly.
			          boolean isMonitorEnabled = (boolean) JsonObjectApp.get("enabled");

			          String db_hostname = "";
			          String db_port = "";
			          String db_username = "";
			          String db_password = "";
			          String db_connection_mode = "";
			          String db_VecPrefix = "";
			          String db_options = "";
			          String tier = "";
			          String server = "";
			          String dbName = "";
			          String sid = "";
			          // As in the diff parser, only the first app entry's options are used.
			          for (int k = 0; k < 1; k++) {
			            JsonObjectApp = (JSONObject) arrAppObject.get(k);
			            String options = (String) JsonObjectApp.get("options");
			            if(JsonObjectApp.get("old-options") != null)
			            	 options = (String) JsonObjectApp.get("old-options");
			            // Parse the monitor's command-line options
			            String[] options_array = options.split("\\s+");
			            if (options_array != null) {
							for (int l = 0; l < options_array.length; l++) {
								// The same flag rules as the diff parser apply: a value is taken
								// only when the next token does not start with "-", and each -e
								// adds " -e" to the option string.
								if ((options_array[l].equals("-h") || options_array[l].equals("--host")) && !options_array[l + 1].trim().startsWith("-"))
									db_hostname = options_array[l + 1].trim();
								else if ((options_array[l].equals("-p") || options_array[l].equals("--port")) && !options_array[l + 1].trim().startsWith("-"))
									db_port = options_array[l + 1].trim();
								else if ((options_array[l].equals("-P") || options_array[l].equals("--pwd")) && !options_array[l + 1].trim().startsWith("-"))
									db_password = options_array[l + 1].trim();
								else if ((options_array[l].equals("-U") || options_array[l].equals("--user")) && !options_array[l + 1].trim().startsWith("-"))
									db_username = options_array[l + 1].trim();
								else if ((options_array[l].equals("-A") || options_array[l].equals("--authMode")) && !options_array[l + 1].trim().startsWith("-"))
									db_connection_mode = options_array[l + 1].trim();
								else if ((options_array[l].equals("-X") || options_array[l].equals("--vecPrefix")) && !options_array[l + 1].trim().startsWith("-"))
									db_VecPrefix = options_array[l + 1].trim();
								else if ((options_array[l].equals("-d") || options_array[l].equals("--dbName")) && !options_array[l + 1].trim().startsWith("-"))
									dbName = options_array[l + 1].trim();
								else if ((options_array[l].equals("-t") || options_array[l].equals("--tier")) && !options_array[l + 1].trim().startsWith("-"))
									tier = options_array[l + 1].trim();
								else if ((options_array[l].equals("-H") || options_array[l].equals("--server")) && !options_array[l + 1].trim().startsWith("-"))
									server = options_array[l + 1].trim();
								else if (options_array[l].equals("-e") || (options_array[l].equals("--isEncryptPwd")))
									db_options = db_options.concat(" -e");
								else if ((options_array[l].equals("-I") || (options_array[l].equals("--sid")))&& !options_array[l + 1].trim().startsWith("-"))
									sid = options_array[l + 1].trim();
							}
						}
			            cavWmon.setEnabled(isMonitorEnabled);
				  		cavWmon.setStdMonitorName(std_mon_name);
				  		cavWmon.setDatabase_ipAddress(db_hostname);
				  		cavWmon.setDatabase_port(db_port);
				  		cavWmon.setDatabase_userName(db_username);
				  		cavWmon.setDatabase_password(db_password);
				  		cavWmon.setDb_connection_mode(db_connection_mode);
				  		cavWmon.setSourceDBOption(db_VecPrefix);
				  		cavWmon.setOptionString(db_options);
				  		cavWmon.setTier(tier);
				  		cavWmon.setServer(server);
				  		cavWmon.setDbName(dbName);
				  		cavWmon.setSid(sid);
			          }
				  		// Classification mirrors the diff parser: the first matching name map
				  		// wins, unmatched names are dropped, and the shared map records this
				  		// instance as its latest value.
				  		if(std_mon_name != null && msSql_monitors_confured_Map.containsKey(std_mon_name))
				  		{
				  			cavWmon.setDatabaseType("mssql");
				  			arrCavWMonSet.add(cavWmon);
					  		arrCavWmonList.add(cavWmon);
				  	  		// Map to keep monitor std-mon-name
					  		msSql_monitors_confured_Map.put(std_mon_name, cavWmon);
				  		}
			  			else if(std_mon_name != null && postgres_monitors_confured_Map.containsKey(std_mon_name))
				  		{
			  				cavWmon.setDatabaseType("POSTGRESQL");
				  			arrCavWMonSet.add(cavWmon);
					  		arrCavWmonList.add(cavWmon);
				  	  		// Map to keep monitor std-mon-name
					  		postgres_monitors_confured_Map.put(std_mon_name, cavWmon);
				  		}
				  		else if(std_mon_name != null && mysql_monitors_confured_Map.containsKey(std_mon_name))
				  		{
				  			cavWmon.setDatabaseType("MYSQL");
				  			arrCavWMonSet.add(cavWmon);
				  			arrCavWmonList.add(cavWmon);
				  	  		// Map to keep monitor std-mon-name
				  			mysql_monitors_confured_Map.put(std_mon_name, cavWmon);
				  		}
				  		else if(std_mon_name != null && oracle_monitors_confured_Map.containsKey(std_mon_name))
				  		{
				  			cavWmon.setDatabaseType("ORACLE");
				  			arrCavWMonSet.add(cavWmon);
				  			arrCavWmonList.add(cavWmon);
				  	  		// Map to keep monitor std-mon-name
				  			oracle_monitors_confured_Map.put(std_mon_name, cavWmon);
				  		}
				  		else if(std_mon_name != null && mongodb_monitors_confured_Map.containsKey(std_mon_name))
				  		{
				  			cavWmon.setDatabaseType("MONGODB");
				  			arrCavWMonSet.add(cavWmon);
				  			arrCavWmonList.add(cavWmon);
				  	  		// Map to keep monitor std-mon-name
				  			mongodb_monitors_confured_Map.put(std_mon_name, cavWmon);
				  		}
			  	}
			      DBMonitoringExtLogger.log(20000, "", "", className, "fetchDataFromMonitorJson", "" , "Size of arrCavWMonSet = "+ arrCavWMonSet.size() + ", Size of arrCavWmonList === " + arrCavWmonList.size());
			      cavWmonProperties.setCavWmonSet(arrCavWMonSet);
			      cavWmonProperties.setArrCavWmonList(arrCavWmonList);
			      DBMonitoringExtLogger.log(5000, "", "", className, "fetchDataFromMonitorJson", "" , "cavWmonProperties = "+cavWmonProperties);
			      // put overwrites, so if two tiers share a name only the later one survives,
			      // whereas the diff parser merges them.
			      cavWmonProperties_monitors_configured_Map.put(tierName, cavWmonProperties);
			    }
	}

	/**
	 * Folds a set of monitors into a two-level map and returns it: database type, then actual
	 * server name, then CavWmon. The given map is updated in place and returned; when it is null,
	 * a new HashMap is created. Monitors that share both keys collapse into the first one stored,
	 * whose string fields are extended with the others' values.
	 */
	public static HashMap<String,HashMap<String,CavWmon>> getCavWmonAggregated(HashMap<String,HashMap<String,CavWmon>> cavWmon_monitors_aggregated_data, Set<CavWmon> arrCavWMonSet)
	{
		// The separator placed between joined values is read through PropertyReader under this key
		// and is used for every database type, not only MSSQL.
		String config_data_seperator = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.nsuServerAdminSeparator", "_@@##@@_");
		
		HashMap<String,CavWmon> cavWmonMAP = null;
	
		if(cavWmon_monitors_aggregated_data == null)
			cavWmon_monitors_aggregated_data = new HashMap<String,HashMap<String,CavWmon>>();	
		
		Iterator<CavWmon> iter = null;
		
		// Whichever monitor the set's iterator yields first for a key becomes the base, and later
		// ones are appended in iteration order.
		iter = arrCavWMonSet.iterator();
		
		while(iter.hasNext())
		{
			CavWmon temp_cavWmon = iter.next();
			
			if(cavWmon_monitors_aggregated_data.containsKey(temp_cavWmon.getDatabaseType()))
			{
				cavWmonMAP = cavWmon_monitors_aggregated_data.get(temp_cavWmon.getDatabaseType());
				
				if(cavWmonMAP.containsKey(temp_cavWmon.getCavWmon_ipAddress()))
				{
					CavWmon existing_cavWmon_tier = cavWmonMAP.get(temp_cavWmon.getCavWmon_ipAddress());
					
					// Each field is joined only when both sides are non-empty. Example: an
					// existing host "db1" plus a new "db2" gives "db1_@@##@@_db2" with the
					// separator "_@@##@@_". If the base value is empty, the new value is not
					// copied in and the base keeps its empty field.
					if(!existing_cavWmon_tier.getDatabase_ipAddress().isEmpty() && !temp_cavWmon.getDatabase_ipAddress().isEmpty())
						existing_cavWmon_tier.setDatabase_ipAddress(existing_cavWmon_tier.getDatabase_ipAddress().concat(config_data_seperator).concat(temp_cavWmon.getDatabase_ipAddress()));
					
					if(!existing_cavWmon_tier.getDatabase_password().isEmpty() && !temp_cavWmon.getDatabase_password().isEmpty())
						existing_cavWmon_tier.setDatabase_password(existing_cavWmon_tier.getDatabase_password().concat(config_data_seperator).concat(temp_cavWmon.getDatabase_password()));
					
					if(!existing_cavWmon_tier.getDatabase_port().isEmpty() && !temp_cavWmon.getDatabase_port().isEmpty())
						existing_cavWmon_tier.setDatabase_port(existing_cavWmon_tier.getDatabase_port().concat(config_data_seperator).concat(temp_cavWmon.getDatabase_port()));
					
					if(!existing_cavWmon_tier.getDatabase_userName().isEmpty() && !temp_cavWmon.getDatabase_userName().isEmpty())
						existing_cavWmon_tier.setDatabase_userName(existing_cavWmon_tier.getDatabase_userName().concat(config_data_seperator).concat(temp_cavWmon.getDatabase_userName()));
					
					if(!existing_cavWmon_tier.getDb_connection_mode().isEmpty() && !temp_cavWmon.getDb_connection_mode().isEmpty())
						existing_cavWmon_tier.setDb_connection_mode(existing_cavWmon_tier.getDb_connection_mode().concat(config_data_seperator).concat(temp_cavWmon.getDb_connection_mode()));
					
					if(!existing_cavWmon_tier.getSourceDBOption().isEmpty() && !temp_cavWmon.getSourceDBOption().isEmpty())
						existing_cavWmon_tier.setSourceDBOption(existing_cavWmon_tier.getSourceDBOption().concat(config_data_seperator).concat(temp_cavWmon.getSourceDBOption()));
					
					if(!existing_cavWmon_tier.getDataSource().isEmpty() && !temp_cavWmon.getDataSource().isEmpty())
						existing_cavWmon_tier.setDataSource(existing_cavWmon_tier.getDataSource().concat(config_data_seperator).concat(temp_cavWmon.getDataSource()));
					
					if(!existing_cavWmon_tier.getHostname().isEmpty() && !temp_cavWmon.getHostname().isEmpty())
						existing_cavWmon_tier.setHostname(existing_cavWmon_tier.getHostname().concat(config_data_seperator).concat(temp_cavWmon.getHostname()));
					
					if(!existing_cavWmon_tier.getTier().isEmpty() && !temp_cavWmon.getTier().isEmpty())
						existing_cavWmon_tier.setTier(existing_cavWmon_tier.getTier().concat(config_data_seperator).concat(temp_cavWmon.getTier()));
					
					if(!existing_cavWmon_tier.getServer().isEmpty() && !temp_cavWmon.getServer().isEmpty())
						existing_cavWmon_tier.setServer(existing_cavWmon_tier.getServer().concat(config_data_seperator).concat(temp_cavWmon.getServer()));
					
					if(!existing_cavWmon_tier.getDbName().isEmpty() && !temp_cavWmon.getDbName().isEmpty())
						existing_cavWmon_tier.setDbName(existing_cavWmon_tier.getDbName().concat(config_data_seperator).concat(temp_cavWmon.getDbName()));
					
					if(!existing_cavWmon_tier.getSid().isEmpty() && !temp_cavWmon.getSid().isEmpty())
						existing_cavWmon_tier.setSid(existing_cavWmon_tier.getSid().concat(config_data_seperator).concat(temp_cavWmon.getSid()));
					
					// The base monitor is changed in place, not copied, so any other holder of
					// that same instance sees the joined values.
					cavWmonMAP.put(temp_cavWmon.getCavWmon_ipAddress(), existing_cavWmon_tier);
				}
				else 
				{
					// The first monitor for this server name under a database type already
					// present.
					cavWmonMAP.put(temp_cavWmon.getCavWmon_ipAddress(), temp_cavWmon);
				}
				cavWmon_monitors_aggregated_data.put(temp_cavWmon.getDatabaseType(), cavWmonMAP);
			}
			else
			{
				// The first monitor of a new database type starts that type's inner map.
				cavWmonMAP = new HashMap<String,CavWmon>();
				cavWmonMAP.put(temp_cavWmon.getCavWmon_ipAddress(), temp_cavWmon);
				cavWmon_monitors_aggregated_data.put(temp_cavWmon.getDatabaseType(), cavWmonMAP) ;
			}
		}
		// An empty set returns the map unchanged, or a new empty map when null was passed.
		return cavWmon_monitors_aggregated_data;	
	}
	
	/**
	 * Runs the reader once against a fixed local diff file path and discards the result; only the
	 * logger records anything.
	 */
	public static void main(String[] args) throws IOException {
		readJson_for_specificServer("C:\\Users\\demo_user\\Desktop\\monitor.json.diff");	
	}
	
}
