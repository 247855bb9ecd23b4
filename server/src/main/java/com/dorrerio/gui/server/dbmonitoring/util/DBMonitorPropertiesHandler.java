/*
 * Loads the MsSql monitor settings of a test run from its monitor.json into per-tier
 * CavWmonProperties and merges every tier into one nested CavWmon map, keyed by test run.
 * CacheObjectwithHashMap flattens that map into one CavWmon per data source and stores it in
 * MsSqlCacheDAO. On a monitor.json.diff, updateCavWmonProperties does one of two things. If the
 * DAO already holds tiers, it merges the diff into them; otherwise it fills the run from the diff
 * alone. Each changed CavWmon is run through an MsSqlCallable on a thread pool, and every result
 * gets a 20 second wait. The two static maps carry state between these calls.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmonProperties;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.MsSqlCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ModuleDebugLevel;

/**
 * Static-only helper: callers never create an instance, and every call works on the shared static
 * maps or on maps passed in.
 */
public class DBMonitorPropertiesHandler {

	/**
	 * Class label passed to every DBMonitoringExtLogger.log call.
	 */
	private static String className = "DBMonitorPropertiesHandler";
	public static CavWmonProperties cavWmonPropertiesOBJ = new CavWmonProperties();

	/**
	 * Maps a test run number to its aggregated two-level CavWmon map. modifyTRData rebuilds and
	 * stores the entry for a run, and addTierInTR reads that entry back.
	 */
	public static LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmCavWmonPropertiesOBJ = new LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>>();
	/**
	 * Maps each tier name to its properties from the last successful readCavWmonProperties.
	 * CacheObjectwithHashMap always hands this map to the DAO, so it should be filled before
	 * caching.
	 */
	public static Map<String, CavWmonProperties> hmTierNameWithCavWmonPropertiesOBJ = new LinkedHashMap<String, CavWmonProperties>();

	/* This is the high level method that creates CavWmon objects from properties & 
	   caches it to mssqlDAO object */

	public static void CacheObjectwithHashMap(LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> tierCavWmonMap, int testRun, MsSqlCacheDAO mssqlDAO)
	{
		DBMonitoringExtLogger.log(10000, "", "", className,"CacheObjectwithHashMap","", "Method Called. hmCavWmonPropertiesOBJ = " + tierCavWmonMap + " testRun = " + testRun);
		// Insertion order is kept. A later CavWmon with the same data source replaces the earlier
		// one, so each data source caches at most one entry.
		LinkedHashMap<String, CavWmon> mapserverInfo = new LinkedHashMap<String, CavWmon>(); // This map key is data source and object is cavwmon

		// When the map is null or has no entry for the run, nothing is built and the DAO is left
		// untouched; only the final log runs.
		if (tierCavWmonMap != null && tierCavWmonMap.get(testRun) != null)
		{
			// The separator comes from configuration and falls back to the given default; every
			// split below uses it as a regex.
			String nsuServerAdminSeparator = PropertyReader.getMsSqlConfigData(null,"netstorm.mssql.nsuServerAdminSeparator", "_@@##@@_");

			for (HashMap<String, CavWmon> tempGroupCwm : tierCavWmonMap.get(testRun).values())
			{
				for (CavWmon cwm : tempGroupCwm.values())
				{
					// Entries holding several servers joined by the separator are split into one CavWmon per server
					if (cwm.getDatabase_ipAddress().contains(nsuServerAdminSeparator))
					{
						// Index i is read without a length check from the port, user, password,
						// data source and host name arrays. Each of these must therefore have at
						// least as many parts as the address. For example, "a_@@##@@_b" yields two
						// servers, so each of those fields needs two parts.
						String[] databaseIpAdd = cwm.getDatabase_ipAddress().split(nsuServerAdminSeparator);
						String[] databasePortList = cwm.getDatabase_port().split(nsuServerAdminSeparator);
						// A limit of -1 keeps trailing empty parts, so "u_@@##@@_" gives ["u", ""]
						// rather than ["u"]. An empty last user or password still fills its slot.
						String[] databaseUser = cwm.getDatabase_userName().split(nsuServerAdminSeparator, -1);
						String[] databasePassword = cwm.getDatabase_password().split(nsuServerAdminSeparator, -1);
						String[] dbConnectionMode = cwm.getDb_connection_mode().split(nsuServerAdminSeparator);
						String[] sourceDBOption = cwm.getSourceDBOption().split(nsuServerAdminSeparator);
						String[] dataSourceList = cwm.getDataSource().split(nsuServerAdminSeparator);
						String[] hostNameList = cwm.getHostname().split(nsuServerAdminSeparator);
						String[] dbNameList = cwm.getDbName().split(nsuServerAdminSeparator);
						String[] sidList = cwm.getSid().split(nsuServerAdminSeparator);
						String[] tierList = cwm.getTier().split(nsuServerAdminSeparator);
						String[] serverList = cwm.getServer().split(nsuServerAdminSeparator);

						// Each pass reassigns this to a fresh clone of cwm, so every split server
						// becomes its own object in the map. The blank instance only survives when
						// clone throws.
						CavWmon updatedCavWmon = new CavWmon();					

						for (int i = 0; i < databaseIpAdd.length; i++)
						{
							try
							{
								updatedCavWmon = cwm.clone();
							}
							catch (CloneNotSupportedException e)
							{
								DBMonitoringExtLogger.log(40000, "", "", className,"CacheObjectwithHashMap","", "Exception - ",e);
							}

							updatedCavWmon.setDatabase_ipAddress(databaseIpAdd[i]);
							updatedCavWmon.setDatabase_port(databasePortList[i]);
							updatedCavWmon.setDatabase_userName(databaseUser[i]);
							updatedCavWmon.setDatabase_password(databasePassword[i]);
							
							// The optional fields below are set only when their list reaches index
							// i; otherwise the clone keeps the value copied from cwm.
							if(dbNameList.length > i)
							updatedCavWmon.setDbName(dbNameList[i]);
							
							if(sidList.length > i)
							updatedCavWmon.setSid(sidList[i]);
							
							if(tierList.length > i)
							updatedCavWmon.setTier(tierList[i]);
							
							if(serverList.length > i)
							updatedCavWmon.setServer(serverList[i]);
							
							if(dbConnectionMode.length > i)
							updatedCavWmon.setDb_connection_mode(dbConnectionMode[i]);
							
							if(sourceDBOption.length > i)
							updatedCavWmon.setSourceDBOption(sourceDBOption[i]);
							
							updatedCavWmon.setDataSource(dataSourceList[i]);
							updatedCavWmon.setHostname(hostNameList[i]);

							// Entries whose data source is null, empty or the literal "NaN" are
							// logged and left out of the cache.
							if (updatedCavWmon.getDataSource() != null && !updatedCavWmon.getDataSource().isEmpty() && !updatedCavWmon.getDataSource().equals("NaN"))
								mapserverInfo.put(updatedCavWmon.getDataSource(), updatedCavWmon);
							else
								DBMonitoringExtLogger.log(20000, "", "", className,"CacheObjectwithHashMap","", "Caching not done as updatedCavWmon.getDataSource() = " + updatedCavWmon.getDataSource());
						}

						// Skips the monitor-address check and the plain put, so the joined
						// original is never cached alongside its split copies.
						continue;
					}

					// Second joined form: only the monitor address, data source and host name vary
					// per server. Every other field comes from cwm through the clone.
					if (cwm.getCavWmon_ipAddress().contains(nsuServerAdminSeparator))
					{
						String[] ipAddList = cwm.getCavWmon_ipAddress().split(nsuServerAdminSeparator);

						String[] dataSourceList = cwm.getDataSource().split(nsuServerAdminSeparator);
						String[] hostNameList = cwm.getHostname().split(nsuServerAdminSeparator);

						CavWmon updatedCavWmon = new CavWmon();

						// The data source and host name lists must have at least as many parts as
						// the address list, since both are indexed unchecked.
						for (int i = 0; i < ipAddList.length; i++)
						{
							try
							{
								updatedCavWmon = cwm.clone();
							}
							catch (CloneNotSupportedException e)
							{
								DBMonitoringExtLogger.log(40000, "", "", className,"CacheObjectwithHashMap","", "Exception - ",e);
							}
							updatedCavWmon.setCavWmon_ipAddress(ipAddList[i]);
							updatedCavWmon.setDataSource(dataSourceList[i]);
							updatedCavWmon.setHostname(hostNameList[i]);

							if (updatedCavWmon.getDataSource() != null && !updatedCavWmon.getDataSource().isEmpty() && !updatedCavWmon.getDataSource().equals("NaN"))
								mapserverInfo.put(updatedCavWmon.getDataSource(), updatedCavWmon);
							else
								DBMonitoringExtLogger.log(20000, "", "", className,"CacheObjectwithHashMap","", "Caching not done as updatedCavWmon.getDataSource() = " + updatedCavWmon.getDataSource());
						}
						continue;
					}

					// An entry with nothing to split is cached as is, under its own data source.
					if (cwm.getDataSource() != null && !cwm.getDataSource().isEmpty() && !cwm.getDataSource().equals("NaN"))
						mapserverInfo.put(cwm.getDataSource(), cwm);
					else
						DBMonitoringExtLogger.log(20000, "", "", className,"CacheObjectwithHashMap","", "Caching not done as cavWmon.getDataSource() = " + cwm.getDataSource());
				}
			}

			// With a null DAO the built map is discarded and only logged.
			if (mssqlDAO != null)
			{            
				//Add the information in mssqlDAO if mapServerInfo.size is > 0
				if (mapserverInfo.size() > 0)
				{
					// The newly built map replaces the entries already cached for this test run.

					mssqlDAO.getMapServerInfo().put(testRun, mapserverInfo);
				}

				// Runs even when no entry was cached. It hands over the static tier map, which
				// callers such as modifyTRData and fillDataForTR then replace with their own.
				mssqlDAO.setHmTierNameWithProperties(hmTierNameWithCavWmonPropertiesOBJ);
			}
		}
		DBMonitoringExtLogger.log(10000, "", "", className,"CacheObjectwithHashMap","", "MapServerInfo = " + (mssqlDAO != null ? mssqlDAO.getMapServerInfo() : null));
	}

	/**
	 * Returns null for run -1, when the JSON reader yields null, or on any exception. Otherwise it
	 * returns a new map with a single entry for testRun. Only on success does it also replace the
	 * static tier map.
	 */
	public static LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> readCavWmonProperties(int testRun)
	{
		DBMonitoringExtLogger.log(10000, "", "", className,"readCavWmonProperties","", "Method Called. testRun = " + testRun);

		if (testRun == -1)
		{
			return null;
		}
		//Read information from monitor.json file and hold in CavWmonProperties object
		LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmCavWmonPropOBJ = new LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>>();

		// With work path W and run 5, this resolves to
		// W/webapps/logs/TR5/common_files/ns_files/monitor.json.
		String monitorJsonFile = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/common_files/ns_files/monitor.json";

		DBMonitoringExtLogger.log(10000, "", "", className,"readCavWmonProperties","", "monitorJsonPath = " + monitorJsonFile);

		try
		{
			Map<String, CavWmonProperties> hmTierNameWithPropertiesOBJ = CavWmonUtils.readJson_for_specificServer(monitorJsonFile);
			if (hmTierNameWithPropertiesOBJ == null)
			{
				DBMonitoringExtLogger.log(10000, "", "", className,"readCavWmonProperties", "","No monitors configured for DB Monitoring");
				return null;
			}
			DBMonitoringExtLogger.log(10000, "", "", className, "readCavWmonProperties", "","Size of hmTierNameWithProperties = " + hmTierNameWithPropertiesOBJ.size());

			// The accumulator is passed into getCavWmonAggregated for each tier and replaced by
			// its return value. This merges all tiers into one map.
			HashMap<String, HashMap<String, CavWmon>> arrCavWmonPropertiesOBJ = new HashMap<String, HashMap<String, CavWmon>>();
			for (Map.Entry<String, CavWmonProperties> tierInfo : hmTierNameWithPropertiesOBJ.entrySet())
			{
				String tierName = tierInfo.getKey();
				CavWmonProperties cavWmonPropOBJ = hmTierNameWithPropertiesOBJ.get(tierName);

				DBMonitoringExtLogger.log(5000, "", "", className, "readCavWmonProperties", "","tierName = " + tierName + ", cavWmonProp = " + cavWmonPropOBJ);
				// Used only to log the tier's set size.
				Set<CavWmon> tempList = cavWmonPropOBJ.getCavWmonSet();
				DBMonitoringExtLogger.log(5000, "", "", className, "readCavWmonProperties", "", "tierName = " + tierName + ", Size of tempList = " + tempList.size());

				arrCavWmonPropertiesOBJ = CavWmonUtils.getCavWmonAggregated(arrCavWmonPropertiesOBJ, cavWmonPropOBJ.getCavWmonSet());
			}
			DBMonitoringExtLogger.log(10000, "", "", className,"readCavWmonProperties","", "Size of arrCavWmonProperties = " + arrCavWmonPropertiesOBJ.size());
			hmCavWmonPropOBJ.put(testRun, arrCavWmonPropertiesOBJ);

			// This is reached only after the put, so a failure anywhere above leaves the previous
			// static tier map in place.
			hmTierNameWithCavWmonPropertiesOBJ = hmTierNameWithPropertiesOBJ;

		}
		catch (Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "", className,"readCavWmonProperties","", "Exception - ",ex);
			return null;
		}
		return hmCavWmonPropOBJ;
	}

	/**
	 * Reads the diff file of the run and applies it to the DAO's current tiers. Every exception is
	 * logged and swallowed, so callers get no failure signal. The DAO is reached through the
	 * static DashboardServerStartup chain, so the dashboard must be started first.
	 */
	public static void updateCavWmonProperties(int testRun)
	{
		DBMonitoringExtLogger.log(10000, "", "", className,"updateCavWmonProperties","", "Method Called. testRun = " + testRun);

		if (testRun == -1)
		{
			DBMonitoringExtLogger.log(40000, "", "", className,"updateCavWmonProperties","","Test Run Number is not valid.");
			return;
		}

		MsSqlCacheDAO mssqlDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();

		Map<String, CavWmonProperties> hmTierNameWithPropertiesOBJ = mssqlDAO.getHmTierNameWithProperties();

		// Same folder as monitor.json, with a .diff suffix.
		String monitorDiffJsonFile = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/common_files/ns_files/monitor.json.diff";
		DBMonitoringExtLogger.log(10000, "", "", className, "updateCavWmonProperties", "","monitorDiffJsonPath = " + monitorDiffJsonFile);

		try
		{
			Map<String, CavWmonProperties> hmTierNameWithPropertiesDiffOBJ = CavWmonUtils.readJson_for_specificServer(monitorDiffJsonFile);

			// The cached tiers are dumped entry by entry only when msSqlLogs is above 3.
			if(ModuleDebugLevel.msSqlLogs > 3)
			{
				if(hmTierNameWithPropertiesOBJ != null)
				{
					for (Map.Entry<String, CavWmonProperties> entry : hmTierNameWithPropertiesOBJ.entrySet())
					{
						DBMonitoringExtLogger.log(5000, "", "", className, "updateCavWmonProperties", "","Key ======= " + entry.getKey());
						CavWmonProperties cavWmonProperties1 = hmTierNameWithPropertiesOBJ.get(entry.getKey());

						for(int index = 0; index < cavWmonProperties1.getArrCavWmonList().size(); index++)
						{
							DBMonitoringExtLogger.log(5000, "", "", className, "updateCavWmonProperties", "","Value ======= " + cavWmonProperties1.getArrCavWmonList().get(index));
						}
					}
				}
			}

			// A non-empty tier map in the DAO means the run was filled before, so the diff is
			// merged into it. A null or empty map means the diff is the whole setup.
			if (hmTierNameWithPropertiesOBJ != null && hmTierNameWithPropertiesOBJ.size() >= 1)
			{
				// modify the TR data based on the modified monitor.json
				modifyTRData(hmTierNameWithPropertiesDiffOBJ, testRun, mssqlDAO, hmTierNameWithPropertiesOBJ);

			}
			else
			{
				//fill data in  CavWmonProperties for provided testrun 
				fillDataForTR(hmTierNameWithPropertiesDiffOBJ, testRun , mssqlDAO);
			}
		}
		catch (Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "", className,"updateCavWmonProperties","", "Exception - ",ex);
		}
		return;
	}

	/* This method will be called if there are changes in monitor properties 
	    and data is to be filled for all servers in monitor.json for provided testrun
    */
	@SuppressWarnings({ "unchecked", "unused" })
	private static void modifyTRData(Map<String, CavWmonProperties> hmTierNameWithPropertiesDiffOBJ,
			int testRun, MsSqlCacheDAO mssqlDAO,
			Map<String, CavWmonProperties> hmTierNameWithProperties) throws InterruptedException, ExecutionException, TimeoutException
	{
		// For each tier in the diff, an existing tier is edited in place and an unknown tier is
		// added. The aggregated map is then rebuilt from every tier the DAO holds, stored in the
		// static run map and recached. A null or empty diff only logs.
		DBMonitoringExtLogger.log(10000, "", "", className,"modifyTRData", "","Method Called. ");
		if (hmTierNameWithPropertiesDiffOBJ != null && hmTierNameWithPropertiesDiffOBJ.size() >= 1)
		{
			// The map is rebuilt from scratch, so entries removed from a tier do not survive in
			// the aggregate.
			HashMap<String, HashMap<String, CavWmon>> cacheData = new HashMap<String, HashMap<String, CavWmon>>();
			Set<Map.Entry<String, CavWmonProperties>> vt = hmTierNameWithPropertiesDiffOBJ.entrySet();
			for (Map.Entry<String, CavWmonProperties> entry : vt)
			{
				String tierKey = entry.getKey();
				if (hmTierNameWithProperties.containsKey(tierKey))
				{
					//if Tier key is present in the property list then do add , removing iteration over cavwmonproperties list
					addOrUpdateOrRemoveTierInfo(tierKey, hmTierNameWithProperties, hmTierNameWithPropertiesDiffOBJ, testRun);
					// Prevents an existing tier from also being added as a new one.
					continue;
				}
				addTierInTR(tierKey, hmTierNameWithPropertiesDiffOBJ.get(tierKey), hmTierNameWithProperties, mssqlDAO, testRun);
			}
			// The merged map must be set before the loop below reads the tiers back through the
			// DAO.
			mssqlDAO.setHmTierNameWithProperties(hmTierNameWithProperties);
			for (Map.Entry<String, CavWmonProperties> obj : mssqlDAO.getHmTierNameWithProperties().entrySet())
			{
				cacheData = CavWmonUtils.getCavWmonAggregated(cacheData,mssqlDAO.getHmTierNameWithProperties().get(obj.getKey()) .getCavWmonSet());
			}
			hmCavWmonPropertiesOBJ.put(testRun, cacheData);
			// CacheObjectwithHashMap hands the DAO the static tier map. The next line puts the
			// merged map back, so the DAO keeps the diff's changes.
			CacheObjectwithHashMap(hmCavWmonPropertiesOBJ, testRun, mssqlDAO);
			mssqlDAO.setHmTierNameWithProperties(hmTierNameWithProperties);
		}
		else
		{
			DBMonitoringExtLogger.log(10000, "", "", className,"modifyTRData", "","No changes are there for MsSql in diff file.");
		}
		return;
	}

	/**
	 * Runs an MsSqlCallable for each CavWmon of a tier new to the run, then merges the tier into
	 * the run's cached map and recaches it. The tier is registered in the caller's map last. An
	 * empty set gives a pool size of 0; newFixedThreadPool rejects that with
	 * IllegalArgumentException, which reaches updateCavWmonProperties' catch.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private static void addTierInTR(String tierKey, CavWmonProperties cavWmonProperties,
			Map<String, CavWmonProperties> hmTierNameWithProperties,
			MsSqlCacheDAO mssqlDAO, int testRun)
	{
		DBMonitoringExtLogger.log(10000, "", "", className,"addTierInTR", "","Method Called. tierName = " +tierKey+ ", testRun = "+testRun);

		// Need to create instance of ExecutorService object for create thread pool
		int threadCount = cavWmonProperties.getCavWmonSet().size();
		// The pool is halved above 20 entries: 30 CavWmon objects get 15 threads, while 20 get 20.
		if (threadCount > 20)
			threadCount = threadCount / 2;
		ExecutorService executorService = Executors.newFixedThreadPool(threadCount);
		List<Future> threadPool = new ArrayList<Future>();

		for (CavWmon cavWmon : cavWmonProperties.getCavWmonSet())
		{
			Future task = executorService.submit(new MsSqlCallable(cavWmon, testRun + ""));
			threadPool.add(task);
		}
		//Now wait for all threads will get complete
		for (Future future : threadPool)
		{
			try
			{
				// Each future gets up to 20 seconds. A failed or timed-out task is logged and the
				// next one is awaited; nothing is cancelled.
				future.get(20, TimeUnit.SECONDS);
			}
			catch (Exception te)
			{
				DBMonitoringExtLogger.log(30000, "", "", className,"addTierInTR", "","Exception - ", te);
				continue;
			}
		}

		// If Future Tasks object is not null and current not terminated then call shutdown
		if (executorService != null && !executorService.isShutdown())
		{
			// shutdown stops new submissions but lets tasks still running finish on their own.
			executorService.shutdown();
			executorService = null;
			DBMonitoringExtLogger.log(10000, "", "", className,"addTierInTR", "","Future Tasks object get shutdown signal....");
		}

		// The entry for this run in the static map, which modifyTRData fills after its loop.
		HashMap<String, HashMap<String, CavWmon>> cacheCavWmon = hmCavWmonPropertiesOBJ.get(testRun);
		CavWmonUtils.getCavWmonAggregated(cacheCavWmon, cavWmonProperties.getCavWmonSet());
		
		CacheObjectwithHashMap(hmCavWmonPropertiesOBJ, testRun, mssqlDAO);

		// Added to the map that modifyTRData later hands to the DAO and aggregates from.
		hmTierNameWithProperties.put(tierKey, cavWmonProperties);
	}

	/* This method will be called and test is in progress and monitor.json is
	   modified and required modification is to be reflected in TR data
	*/

	private static void addOrUpdateOrRemoveTierInfo(String tierName,
			Map<String, CavWmonProperties> hmTierNameWithProperties,
			Map<String, CavWmonProperties> hmTierNameWithPropertiesDiffOBJ, int testRun) throws InterruptedException, ExecutionException, TimeoutException
	{
		// For each diff entry, cached entries with the same monitor address, database address and
		// standard monitor name are removed. An enabled entry is then re-created through an
		// MsSqlCallable unless the list still contains an equal one. The tier's value becomes the
		// diff's properties object, carrying the merged list, set and aggregated set.
		DBMonitoringExtLogger.log(10000, "", "", className,"addOrUpdateOrRemoveTierInfo","", "Method Called. tierName = " + tierName);
		
		FutureTask<CavWmon> futureTasks = null;
		
		CavWmonProperties cavWmonPropertiesCache = hmTierNameWithProperties.get(tierName);
		CavWmonProperties cavWmonPropertiesDiff = hmTierNameWithPropertiesDiffOBJ.get(tierName);
		
		// This is the cached tier's own list and is changed in place.
		List<CavWmon> cavWmonCacheList = cavWmonPropertiesCache.getArrCavWmonList();
		List<CavWmon> cavWmonDiffList = cavWmonPropertiesDiff.getArrCavWmonList();

		for (int point = 0; point < cavWmonDiffList.size(); point++)
		{
			CavWmon cavWmon = cavWmonDiffList.get(point);
			
			DBMonitoringExtLogger.log(10000, "", "", className,"addOrUpdateOrRemoveTierInfo","", "cavWmon = " + cavWmon);
			
			// Remove particular cavwmon object if that is disable in diff file
			if (!cavWmon.isEnabled)
			{
				for (int cacheCounter = 0; cacheCounter < cavWmonCacheList.size(); cacheCounter++)
				{
					CavWmon cavWmonCache = cavWmonCacheList.get(cacheCounter);
					DBMonitoringExtLogger.log(10000, "", "", className,"addOrUpdateOrRemoveTierInfo","", "Not enabled cavWmonCache = " + cavWmonCache);
					if (cavWmonCache.getCavWmon_ipAddress().equals(cavWmon.getCavWmon_ipAddress()) && cavWmonCache.getDatabase_ipAddress().equals(cavWmon.getDatabase_ipAddress()) && cavWmonCache.getStdMonitorName().equals(cavWmon.getStdMonitorName()))
					{
						// After remove(Object), the next element shifts into this index, and the
						// decrement makes the loop check it. For [A, B, C] with B matching at
						// index 1, the counter goes back to 0 and then 1, so C is checked; without
						// the decrement C would be skipped.
						cavWmonCacheList.remove(cavWmonCache);
						cacheCounter--;
					}
				}
			}
			else
			{
				// First of all remove particular cavwmon object
				for (int cacheCounter = 0; cacheCounter < cavWmonCacheList.size(); cacheCounter++)
				{
					CavWmon cavWmonCache = cavWmonCacheList.get(cacheCounter);
					DBMonitoringExtLogger.log(10000, "", "", className,"addOrUpdateOrRemoveTierInfo","", "cavWmonCache = " + cavWmonCache);

					if (cavWmonCache.getCavWmon_ipAddress().equals(cavWmon.getCavWmon_ipAddress()) && cavWmonCache.getDatabase_ipAddress().equals(cavWmon.getDatabase_ipAddress()) && cavWmonCache.getStdMonitorName().equals(cavWmon.getStdMonitorName()))
					{
						cavWmonCacheList.remove(cavWmonCache);
						cacheCounter--;
					}
				}

				// Now check if particular cavwmon object is already available or not
				if (cavWmonCacheList.contains(cavWmon))
				{
					DBMonitoringExtLogger.log(10000, "", "", className,"addOrUpdateOrRemoveTierInfo","", "CavWmon " + cavWmon + " is already available.");
				}
				// If particular cavwmon object is not available then create it and add in cavwmon list
				else
				{
					futureTasks = new FutureTask<CavWmon>(new MsSqlCallable(cavWmon, testRun + ""));
					Thread thread = new Thread(futureTasks);
					thread.start();
					// Blocks up to 20 seconds on its own thread. A TimeoutException leaves the
					// method, skips the remaining diff entries and is logged by
					// updateCavWmonProperties; the started thread keeps running.
					cavWmon = futureTasks.get(20, TimeUnit.SECONDS);

					cavWmonCacheList.add(cavWmon);
				}
			}
			// The set and aggregated set are recomputed from the merged list on every pass, so
			// they always match the list after the last diff entry.
			CavWmonProperties cavWmonProperties = hmTierNameWithPropertiesDiffOBJ.get(tierName);
			cavWmonProperties.setArrCavWmonList(cavWmonCacheList);
			cavWmonProperties.setCavWmonSet(new HashSet<CavWmon>(cavWmonCacheList));
			cavWmonProperties.setCavWmonAggregatedSet(CavWmonUtils.getCavWmonAggregated(null,cavWmonProperties.getCavWmonSet()));
			
			hmTierNameWithProperties.put(tierName, cavWmonProperties);
		}
	}

	/**
	 * For each inner map of the run, submits one MsSqlCallable per CavWmon to a pool sized like
	 * addTierInTR's. It waits up to 20 seconds per future and shuts the pool down. The futures'
	 * results are discarded. An empty inner map gives a pool size of 0; the resulting exception is
	 * logged and stops the remaining groups.
	 */
	public static void setHostNamesForCavMonProperties(LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> tierCavWmonMap, int testRun)
	{  
		ExecutorService executorService = null;

		// A null map, a missing run or an empty run entry is logged, and nothing is submitted.
		if (tierCavWmonMap == null || tierCavWmonMap.get(testRun) == null || tierCavWmonMap.get(testRun).size() < 1)
		{
			DBMonitoringExtLogger.log(40000, "", "", className,"setHostNamesForCavMonProperties","", "hmCavWmonPropertiesOBJ is null or does not contain testRun " + testRun);
			return;
		}

		try
		{
			for (HashMap<String, CavWmon> tempObj : tierCavWmonMap.get(testRun).values())
			{
				// Need to create instance of ExecutorService object for create thread pool
				int threadCount = tempObj.values().size();
				// 40 CavWmon objects give 20 threads; 20 or fewer use one thread each.
				if (threadCount > 20)
					threadCount = threadCount / 2;
				executorService = Executors.newFixedThreadPool(threadCount);
				List<Future> threadPool = new ArrayList<Future>();

				for (CavWmon cavWmon : tempObj.values())
				{
					Future ft = executorService.submit(new MsSqlCallable(cavWmon, testRun + ""));
					threadPool.add(ft);
				}
				//Now wait for all threads will get complete
				for (Future future : threadPool)
				{
					try
					{
						future.get(20, TimeUnit.SECONDS);
					}
					catch (Exception te)
					{	
						DBMonitoringExtLogger.log(30000, "", "", className,"setHostNamesForCavMonProperties","","Exception - ",te);
						continue;
					}
				}

				// If Future Tasks object is not null and current not terminated then call shutdown
				if (executorService != null && !executorService.isShutdown())
				{
					executorService.shutdown();
					// Clearing the reference keeps the finally block from shutting the same pool
					// down a second time.
					executorService = null;
					DBMonitoringExtLogger.log(10000, "", "", className,"setHostNamesForCavMonProperties","", "Future Tasks object get shutdown signal....");
				}
			}
		}
		catch (Exception ex)
		{
			DBMonitoringExtLogger.log(40000, "", "", className,"setHostNamesForCavMonProperties","", "Exception - ",ex);
			return;
		}
		finally
		{
			// If Future Tasks object is not null and current not terminated then call shutdown
			if (executorService != null && !executorService.isShutdown())
			{
				executorService.shutdown();
				executorService = null;
				DBMonitoringExtLogger.log(10000, "", "", className,"setHostNamesForCavMonProperties","", "Future Tasks object get shutdown signal....");
			}
		}
		
		return;
	}

	/**
	 * Builds a run's cache from scratch out of the diff's tiers: it aggregates them, runs the
	 * callables and caches the result. The tier map must be non-null, since size() is called on it
	 * first; a null map throws, and updateCavWmonProperties logs it.
	 */
	private static void fillDataForTR(Map<String, CavWmonProperties> hmTierNameWithPropertiesOBJ, int testRun, MsSqlCacheDAO mssqlDAO)
	{
		DBMonitoringExtLogger.log(10000, "", "", className,"fillDataForTR", "","Method Called. Size of hmTierNameWithProperties = " + hmTierNameWithPropertiesOBJ.size());
		// A local map, so the static run map is left unchanged on this path.
		LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> allCavWmonProperties = new LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>>();

		HashMap<String, HashMap<String, CavWmon>> cavWmonCache = new HashMap<String, HashMap<String, CavWmon>>();

		for (Map.Entry<String, CavWmonProperties> obj : hmTierNameWithPropertiesOBJ.entrySet())
		{
			CavWmonProperties cavWmonProperties = hmTierNameWithPropertiesOBJ.get(obj.getKey());

			cavWmonCache = CavWmonUtils.getCavWmonAggregated(cavWmonCache, cavWmonProperties.getCavWmonSet());
		}

		DBMonitoringExtLogger.log(10000, "", "", className,"fillDataForTR", "","Size of arrCavWmonProperties = " + cavWmonCache.size());
		allCavWmonProperties.put(testRun, cavWmonCache);

		// The callables run before caching, so the cache receives the CavWmon objects after their
		// tasks have run or timed out.
		setHostNamesForCavMonProperties(allCavWmonProperties,testRun);
		// The DAO then receives the map passed in here.
		CacheObjectwithHashMap(allCavWmonProperties, testRun, mssqlDAO);
		// Replaces the static tier map that CacheObjectwithHashMap gave the DAO. If these tiers
		// are non-empty, the next diff takes the merge path.
		mssqlDAO.setHmTierNameWithProperties(hmTierNameWithPropertiesOBJ);
		return;
	}
}
