/*
 * JAX-RS resource under /ConfigurationStats that serves database-monitoring data to the dashboard:
 * Postgres statistics, query and service logs, MS SQL configuration, per-tier monitor properties
 * and the UI layout file, plus saving settings and clearing the query cache. Every handler follows
 * the same path: note the start time, log the call with user and test run from CommonParams,
 * delegate to a static helper or to objects reached through DashboardServerStartup.webDashboard,
 * log the elapsed milliseconds and return the result. An exception is logged and turned into a
 * fallback value, either an empty object, list or array or an error string, so the client gets a
 * response body instead of an exception. The handlers share no state of their own; anything shared
 * lives in the webDashboard objects they reach.
 */
package com.dorrerio.gui.server.dbmonitoring.services;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.ParsingDebugLogs;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmonProperties;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.PostgresStats;
import com.dorrerio.gui.server.dbmonitoring.model.QueriesLogs;
import com.dorrerio.gui.server.dbmonitoring.model.ServicesLogs;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;

@Path("/ConfigurationStats")
public class ConfigurationStats {
	/**
	 * Passed as the class tag in every log entry below.
	 */
	private static String className = "ConfigurationStats";

	@GET
	@Path("/postgresDetail")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public PostgresStats getPostgresInfo(@BeanParam CommonParams commonParams) {

		PostgresStats postgres = null;
		try {
			long start = System.currentTimeMillis();

			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPostgresInfo", "", " Method Called. commonParams = " + commonParams);
			// Only the test run is passed on; the user name is used for logging alone.
			postgres = MSSQL.getPostgressforALL(commonParams.getTestRun());
			// A missing result becomes an empty PostgresStats so the client never receives null;
			// this early return also skips the timing log.
			if (postgres == null) {
				return new PostgresStats();
			}
			
			long end = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPostgresInfo", "", "<serviceName>postgresDetail</serviceName><Execution>" + (end - start) + " ms</Execution>");

			return postgres;
		} catch (Exception e) {

			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPostgresInfo", "", "error while fetching data", e);
			
			e = null;
			postgres = null;
			return new PostgresStats();
		}
	}
	
	@GET
	@Path("/msSqlPostgresDetail")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public PostgresStats getPostgresStatsInfo(@BeanParam CommonParams commonParams) {

		PostgresStats postgresJson = null;
		try {
			
			long start = System.currentTimeMillis();
			// Without bound parameters there is no user or test run, so the call is logged with
			// empty strings and an empty PostgresStats is returned.
			if (commonParams == null) {
				DBMonitoringExtLogger.log(40000, "", "", className, "getPostgresStatsInfo", "", "\"Error in  getPostgresStatsInfo method while fetching the postgress stats ");
				return new PostgresStats();
			}

			DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPostgresStatsInfo", "", "Method Called. commonParams = " + commonParams);
			
			postgresJson = MSSQL.getPostgressStats(commonParams.getTestRun());
			if (postgresJson == null) {
				return new PostgresStats();
			}
			
			long end = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPostgresStatsInfo", "", "<serviceName>msSqlPostgresDetail</serviceName><Execution>" + (end - start) + "ms </Execution>");

			return postgresJson;
		} catch (Exception e) {

			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getPostgresStatsInfo", "", "error while fetching data", e);
			
			e = null;
			postgresJson = null;
			return new PostgresStats();
		}
	}

	@GET
	@Path("/moduleQueryLogs")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public List<QueriesLogs> getQueriesLogs(@BeanParam CommonParams commonParams) {

		try {

			long start = System.currentTimeMillis();

			DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueriesLogs", "", "Method Called. commonParams = " + commonParams);

			// The log list is read without any argument, so commonParams only feeds the log lines
			// in this method and in getServicesLogs.
			List<QueriesLogs> querieslogslist = ParsingDebugLogs.getQueriesLogs();

			// A null list becomes an empty list, which serializes as [] instead of no body.
			if (querieslogslist == null) {
				return new ArrayList<QueriesLogs>();
			}
			long end = System.currentTimeMillis();

			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueriesLogs", "", "<serviceName>msSqlQueryLogs</serviceName><Execution>" + (end - start) + " ms</Execution> ");

			return querieslogslist;

		} catch (Exception e) {

			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getQueriesLogs", "", "error while fetching data", e);

			e = null;
			return new ArrayList<QueriesLogs>();
		}
	}

	@GET
	@Path("/moduleServicesLogs")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public List<ServicesLogs> getServicesLogs(@BeanParam CommonParams commonParams) {
		try {

			long start = System.currentTimeMillis();

			DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getServicesLogs", "", "Method Called. commonParams = " + commonParams);

			List<ServicesLogs> serviceslogslist = ParsingDebugLogs.getServicesLogs();

			if (serviceslogslist == null) {
				return new ArrayList<ServicesLogs>();
			}
			long end = System.currentTimeMillis();

			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getServicesLogs", "", "<serviceName>msSqlServicesLogs</serviceName><Execution>" + (end - start) + " ms</Execution>");

			return serviceslogslist;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getServicesLogs", "", "error while fetching data", e);

			e = null;
			return new ArrayList<ServicesLogs>();
		}

	}

	@GET
	@Path("/getConfSettings")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Object getConfSettings(@BeanParam CommonParams commonParams) {

		Properties msSqlConfigMap = null;
		try {

			long start = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getConfSettings", "", "commonParams = " + commonParams);
			// The MS SQL settings come from the dashboard's configuration object as a Properties
			// map and are returned as is.
			msSqlConfigMap = DashboardServerStartup.webDashboard.getMsSqlConfig().getMsSqlConfigPropMap();
			long end = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getConfSettings", "", "<serviceName>getConfSettings</serviceName><Execution>" + (end - start) + " ms</Execution>");

			return msSqlConfigMap;

		} catch (Exception e) {

			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getConfSettings", "", "error while fetching data", e);
			
			e = null;
			msSqlConfigMap = null;
			// Because the return type is Object, the error is sent as this plain string in place
			// of the map, so the client must check which one it got.
			return "ErrorCode:103";
		}

	}

	@POST
	@Path("/saveConfSettings")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String saveConfSettings(@BeanParam CommonParams commonParams, String confCategoryStatsJsonStr, @QueryParam("isSaveInFile") boolean isSaveInFile) {
		String saveResult = "";
		try {
			long start = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "saveConfSettings", "", "commonParams = " + commonParams);

			JSONParser parser = new JSONParser();
			// Malformed text makes parse throw, and a body whose top level is not an object, such
			// as [1], fails this cast; both end in the catch and return "ErrorCode:103".
			JSONObject obj = (JSONObject) parser.parse(confCategoryStatsJsonStr);
			// The result string is whatever PropertyReader reports and is only returned if no
			// exception occurred.
			saveResult = (new PropertyReader()).saveConfSettings(obj, isSaveInFile);
			long end = System.currentTimeMillis();
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "saveConfSettings", "", "<serviceName>saveConfSettings</serviceName><Execution>" + (end - start) + " ms</Execution>");

		} catch (Exception e) {

			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "saveConfSettings", "", "error while fetching data", e);
			e = null;
			return "ErrorCode:103";
		}
		return saveResult;

	}

	@GET
	@Path("/getMonitorProperties")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Object getMonitorProperties(@BeanParam CommonParams commonParams) {
		Map<String, CavWmonProperties> monitorProperties = null;
		Map<String, CavWmonProperties> hmTierNameWithProperties;

		try {
			long start = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMonitorProperties", "", "commonParams = " + commonParams);
			// The map is keyed by tier name; each value holds a set of all known entries and a
			// list of the tier's active entries.
			hmTierNameWithProperties = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getHmTierNameWithProperties();
			DBMonitoringExtLogger.log(5000, "", "", className, "getMonitorProperties", "", "hmTierNameWithProperties = " + hmTierNameWithProperties);

			// copy the data source of the matching entry in the full set onto each active entry of the tier
			for (String tierName : hmTierNameWithProperties.keySet()) {
				CavWmonProperties cavWmonProperties = hmTierNameWithProperties.get(tierName);
				Set<CavWmon> allDBProperties = cavWmonProperties.getCavWmonSet();
				List<CavWmon> tierDBProperties = cavWmonProperties.getArrCavWmonList();

				for (int i = 0; i < tierDBProperties.size(); i++) {

					CavWmon cavWmonActive = tierDBProperties.get(i);
					for (CavWmon cavWmonAll : allDBProperties) {
						
						if (!cavWmonActive.getCavWmon_ipAddress().equals(cavWmonAll.getCavWmon_ipAddress())){
							continue;
						}
							
						if(!cavWmonActive.getDatabase_ipAddress().equals(cavWmonAll.getDatabase_ipAddress())){
							continue;
						}
						
						if(!cavWmonActive.getDatabase_port().equals(cavWmonAll.getDatabase_port())){
							continue;
						}
						
						if(!cavWmonActive.getDatabaseType().equals(cavWmonAll.getDatabaseType())){
							continue;
						}
							
						// The data source is written onto the active entry objects returned by the
						// DAO, not onto a copy made here.
						cavWmonActive.setDataSource(cavWmonAll.getDataSource());
					}
				}
			}

			// The same map that was just updated is returned; no new map is built.
			monitorProperties = hmTierNameWithProperties;
			long end = System.currentTimeMillis();
			DBMonitoringExtLogger.log(5000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMonitorProperties", "", "monitorProperties = " + monitorProperties);
			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMonitorProperties", "",  "<serviceName>getMonitorProperties</serviceName><Execution>" + (end - start) + " ms</Execution>");

			return monitorProperties;
		} catch (Exception e) {

			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getMonitorProperties", "", "error while fetching data", e);
			e = null;
			monitorProperties = null;
			hmTierNameWithProperties = null;
			return "ErrorCode:103";
		}

	}

	@GET
	@Path("/getUIDetails")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public JSONArray getUIDetails(@BeanParam CommonParams commonParams) {

		JSONParser parser = null;
		JSONArray tempArr = null;
		try {
			long start = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "getUIDetails", "", "Method Called. commonParams = " + commonParams);
            parser = new JSONParser();
			tempArr = new JSONArray();
			// The layout file dbMonitoringUI.json is read from the system path; if it does not
			// exist the .bkp file beside it is tried. When neither exists, FileReader throws and
			// the catch returns an empty array.
			File configFile = new File(Config.pathToSys() + "/dbMonitoringUI.json");
			if (!configFile.exists()) { 
				configFile = new File(Config.pathToSys() + "/dbMonitoringUI.json.bkp");
			} 

			// Try-with-resources closes the reader on both normal exit and exceptions.
			try (FileReader fr = new FileReader(configFile)) {
				if (fr != null){
					// The cast needs a JSON array at the top level of the file; an object there
					// throws and yields an empty array.
					tempArr = (JSONArray) parser.parse(fr);
				}
			}
			long end = System.currentTimeMillis();

			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "getUIDetails", "", "<serviceName>getUIDetails</serviceName><Execution>" + (end - start) + " ms</Execution> <dbName>NA</dbName>");
			return tempArr;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "getUIDetails", "", "Exception - ", e);
			e = null;
			parser = null;
			tempArr = null;
			return new JSONArray();
		}
	}

	@GET
	@Path("/clearDbMonitoringCache")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String clearDbMonitoringCache(@BeanParam CommonParams commonParams) {

		MsSqlCacheDAO msSqlCacheDAO = null;
		try {
			long start = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className, "clearDbMonitoringCache", "", "Method Called. commonParams = " + commonParams);
			msSqlCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
			// Nulling the DAO's queries JSON drops the cached query data held by the shared DAO
			// for every later caller.
			msSqlCacheDAO.setDaoQueriesJson(null);
			long end = System.currentTimeMillis();

			DBMonitoringExtLogger.log(20000, commonParams.getUserName(), commonParams.getTestRun(), className, "clearDbMonitoringCache", "", "<serviceName>clearDbMonitoringCache</serviceName><Execution>" + (end - start) + " ms</Execution> <dbName>NA</dbName>");
			// The DAO's toString is the reply; on failure this endpoint returns the string
			// "Exception", unlike the "ErrorCode:103" used elsewhere in this class.
			return msSqlCacheDAO.toString();
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), className, "clearDbMonitoringCache", "", "Exception - ", e);
			e = null;
			msSqlCacheDAO = null;
			return "Exception";
		}
	}

}
