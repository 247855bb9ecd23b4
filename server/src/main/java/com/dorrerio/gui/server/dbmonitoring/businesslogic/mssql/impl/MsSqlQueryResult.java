/*
 * Serves the database monitoring screens: it reads query execution reports, query plans, and wait,
 * blocking, session wait, service and database space statistics, and returns them as DTOs that
 * carry an error code and forward and rewind flags. Real-time readers run a server admin command,
 * split its rows and keep a rolling window of at most 40 samples per globalId in the shared
 * MsSqlCacheDAO. That window restarts after a gap of more than a minute. Historical readers reuse
 * the cached DTO while it is younger than the progress interval, and otherwise load through
 * MsSQLProcessor or the test run graph data. Each result is stored back under the request's
 * globalId, where the next poll finds it.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLBlockingSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlConfigurationDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlExecutorKeyDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlResultantDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SQLTableWithGraphDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SortingComparatorForSession;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlDBStatusDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlExecutorDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlExecutorResult;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.StaxParserJSplumb;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.JsonParserForMongoDBPlan;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.JsonParserForMySQLPlan;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.ParserForOracleExecutionPlan;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.dao.QueryResultInterface;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.QueryResultImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.DBMonitorPropertiesHandler;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.StaxParserForPostgresServerPlan;
import com.dorrerio.gui.server.webdashboard.main.StaxParserForSQLServerPlan;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.db.DBDataUtils;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;

/**
 * Holds no instance state. Every method works on its parameters and on the MsSqlCacheDAO reached
 * through DashboardServerStartup, so instances are interchangeable. The two synchronized static
 * source lookups serialize on the class object.
 */
public class MsSqlQueryResult {
	/**
	 * Class label that every log call in this class passes as its source name.
	 */
	private static String className = "MsSqlQueryResult";

	/**
	 * This Method is use to get data from a data cache and send it front end in
	 * System Query
	 * 
	 * @param commonParams
	 *            -: It contains everything which we need to show on the front end
	 */
	public SqlExecutorResult getDataForSystemQueryExecution(CommonParams commonParams) {
		// Builds the system query report for the requested window. It converts the window's
		// offsets to absolute milliseconds using the test run epoch, records a custom preset's
		// range in the cache, sets the forward and rewind flags, reads the report rows and formats
		// the start and end labels. Any exception leaves the partly filled result with error code
		// 1206 instead of propagating.
		final String METHOD_NAME = "getDataForSystemQueryExecution";

		DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Method Called. commonParams = " + commonParams);
		QueryResultInterface queryResult = null;
		SqlExecutorResult queryExecutorResult = null;
		long lastPacketTimeStamp = 0L;
		try {
			// Initialization
			queryExecutorResult = new SqlExecutorResult();
			queryResult = new QueryResultImpl();
			TestRunData testRunData;
			// A non-numeric test run string throws NumberFormatException here, and the catch below
			// turns it into error code 1206.
			int testRunNumber = Integer.parseInt(commonParams.getTestRun());
			testRunData = DashboardServerStartup.nsListener.getTestRunData(testRunNumber, commonParams.getClient_connection_key());

			// An online run with test run data takes the absolute time stamp of its newest packet.
			// Otherwise the end of the preset's offline range is used.
			boolean isTestRunOnline = CommonUtility.isTestIsOnline(commonParams.getTestRun());
			long ts = 0;
			if (testRunData != null && isTestRunOnline) {
				data tsdata = testRunData.getTestRunPacketCacheObj().getLastDataPacket();

				// A missing last packet is only logged, and lastPacketTimeStamp stays 0.
				if (tsdata == null) {
					DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Last packet information not available for testRun = " + commonParams.getTestRun() + ".");
				} else {
					lastPacketTimeStamp = (long) tsdata.getAbsTimeStamp();
				}
			} else {
				// Offline mode: the range is taken from the preset
				long[] startAndEndTime = new CommonUtils().getStartAndEndTimeOfflineMode(Integer.parseInt(commonParams.getTestRun()), CommonUtility.getPresetValue(commonParams));
				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Offline Mode - start time = " + startAndEndTime[0] + ", end time = " + startAndEndTime[1]);
				lastPacketTimeStamp = startAndEndTime[1];
			}

			// getting cavepochtime of the test run
			long cavEpochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));
			// A zero epoch from the report utilities falls back to the test run's epoch time
			// divided by 1000. The division is needed because the offsets below are added to the
			// epoch in seconds and the sum is then multiplied by 1000.
			if (cavEpochTime == 0) {
				cavEpochTime = CommonUtils.getEpocTime(null, commonParams.getTestRun()) / 1000;
			}

			// Offsets of the requested window from the test run epoch, in seconds. The second
			// argument is the inverse of the aggregate flag.
			Long[] startAndEndTime = CommonUtility.getStartAndEndTimeForDB(commonParams, !commonParams.isAggregrate());
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "startAndEndTime[0] = " + startAndEndTime[0] + ", startAndEndTime[1] = " + startAndEndTime[1]);

			// Example: an offset of 3600 with an epoch of 500000 gives (3600 + 500000) * 1000 =
			// 503600000 ms.
			long startTime = (startAndEndTime[0] + cavEpochTime) * 1000L;
			long endTime = (startAndEndTime[1] + cavEpochTime) * 1000L;

			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "startTimeOfTable = " + startTime + ", endTimeOfTable = " + endTime);

			// storing start and end time of a custom preset in the cache
			if (commonParams.getSelectedPreset().toLowerCase().equals("custom") && !commonParams.isRewind() && !commonParams.isForward()) {
				// Only a plain custom request, neither rewind nor forward, records its absolute
				// range, so stepping through time does not overwrite it. The preset name is
				// compared after lowercasing, so "Custom" and "CUSTOM" both count.
				Long[] startEndTimeArray = new Long[2];
				startEndTimeArray[0] = startTime;
				startEndTimeArray[1] = endTime;
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(startEndTimeArray);
			}

			// Forward and rewind availability comes from the epoch and the offset window. Its
			// error code is copied as well and is overwritten below when no rows come back.
			ForwardRewindModel fwdrewobj = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, cavEpochTime, startAndEndTime, null);
			queryExecutorResult.setEnableForward(fwdrewobj.isEnableForward());
			queryExecutorResult.setEnableRewind(fwdrewobj.isEnableRewind());
			queryExecutorResult.setErrorCode(fwdrewobj.getErrorCode());

			if (startAndEndTime == null || startAndEndTime.length < 2) {
				throw new Exception("Either startAndEndTime  is null or length of startAndEndTime is <2 Value is : " + startAndEndTime);
			}
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "startTimeForDB = " + startAndEndTime[0] + ", endTimeForDB = " + startAndEndTime[1]);

			// The report is queried with the offsets in seconds, not with the absolute millisecond
			// times computed above.
			List<SqlExecutorDTO> listForSQLReport = queryResult.getMsSqlReport(commonParams, startAndEndTime[0], startAndEndTime[1]);
			String str[] = new String[2];

			// With no rows the result gets error 1206 and shows the requested window itself as its
			// range, and it is returned at once.
			if (listForSQLReport == null || listForSQLReport.size() == 0) {
				queryExecutorResult.setErrorCode(1206);
				// Setting same start and time as None because no data is there.
				str[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[0] + cavEpochTime) * 1000L);
				str[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[1] + cavEpochTime) * 1000L);
				queryExecutorResult.setStartDateTime(str[0]);
				queryExecutorResult.setEndDateTime(str[1]);
				return queryExecutorResult;
			} else {

				// The start label comes from the last row and the end label from the first, which
				// matches rows ordered newest first.
				str[0] = ExecutionDateTime.getDateInFormattedString((listForSQLReport.get(listForSQLReport.size() - 1).getTimestamp().longValue() + cavEpochTime) * 1000L);
				str[1] = ExecutionDateTime.getDateInFormattedString((listForSQLReport.get(0).getTimestamp().longValue() + cavEpochTime) * 1000L);

				// start time and end time are equal or not in All View (which means either in
				// Query View Or Aggregate View)
				if (str[0].equals(str[1]) || !commonParams.getQueryBasis().equals("ALL")) {
					// The requested window replaces the range taken from the rows when both labels
					// format to the same instant or the query basis is not "ALL". For example, a
					// single row gives equal labels and falls back to this branch.
					str[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[0] + cavEpochTime) * 1000L);
					str[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[1] + cavEpochTime) * 1000L);
				}
				queryExecutorResult.setStartDateTime(str[0]);
				queryExecutorResult.setEndDateTime(str[1]);
			}
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Data size: = " + listForSQLReport.size());
			queryExecutorResult.setSqlExecutorList(listForSQLReport);

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			queryExecutorResult.setErrorCode(1206);
		} finally {
			queryResult = null;
		}
		return queryExecutorResult;
	}

	/**
	 * This function is used to set Query basis and data of Ms Sql Execution Data
	 * Report
	 * 
	 * @param hmSqlExecutionData
	 * @param queryCount
	 * @param queryBasis
	 */
	public static LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> setQueryBasisInSqlExecutionData(LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> hmSqlExecutionData, int queryCount, String queryBasis) {
		// sorts the entries by CPU or I/O and keeps the first queryCount of them
		if (hmSqlExecutionData != null) {
			// Sorting goes through a linked list of the entries because a map cannot be sorted in
			// place. The result is a new LinkedHashMap that keeps the sorted order. A basis other
			// than "CPU" or "I/O" keeps the input order and only trims, and a null map returns
			// null.
			DBMonitoringExtLogger.log(10000, "", "", className, "setQueryBasisInSqlExecutionData", "", "hmSqlExecutionData.size() = " + hmSqlExecutionData.size() + "queryCount = " + queryCount + "queryBasis = " + queryBasis);
			List<Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO>> entries = new LinkedList<Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO>>(hmSqlExecutionData.entrySet());

			if (queryBasis.equals("CPU")) {
				Collections.sort(entries, SortingComparatorForSession.CPUComparatorForSqlExecutorDTO);
			} else if (queryBasis.equals("I/O")) {
				Collections.sort(entries, SortingComparatorForSession.IOComparatorForSqlExecutorDTO);
			}

			// Example: 25 entries with queryCount 10 keep the first 10 after sorting, and
			// queryCount 30 keeps all 25. A negative queryCount makes subList throw
			// IllegalArgumentException.
			if (queryCount < entries.size()) {
				entries = entries.subList(0, queryCount);
			}

			LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> newExecutorDTOMap = new LinkedHashMap<>();
			for (Map.Entry<MsSqlExecutorKeyDTO, SqlExecutorDTO> entry : entries) {
				newExecutorDTOMap.put(entry.getKey(), entry.getValue());
			}
			return newExecutorDTOMap;
		}
		return null;
	}

	/**
	 * This Method is used to Generate Plan of particular query when user click the
	 * button for getting plan of particular query
	 * 
	 * @param planHandle
	 *            -:Unique identifier for generating a plan.
	 * @return
	 */
	public List<String> getDBQueryPlanData(CommonParams commonParams, String planHandle, long timeStamp) {
		// The list returned depends on the db type: one parsed plan for "MYSQL" and "ORACLE", and
		// the estimated then the actual plan for the others. It is empty when no plan is found or
		// when any exception occurs.
		DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryPlanData", "", "commonParams = " + commonParams);
		List<String> listToReturn = new ArrayList<String>(2); // containing estimated plan and actual plan
		QueryResultImpl queryResult = null;
		try {
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryPlanData", "", "planHandle = " + planHandle);
			if (commonParams.getDbType().equals("MYSQL")) {
				List<String> arrData = null;
				// The plan command's timeout is one second less than the progress interval. The
				// default 60 gives (60 - 1) * 1000 = 59000 ms.
				String progressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
				long timeOut = (Long.parseLong(progressInterval) - 1L) * 1000L;

				// prepend format json to get plan in Json Format
				commonParams.setQuery("explain format = json  " + CommonUtility.urlDecoder(commonParams.getQuery()));
				// The caller's commonParams now holds the decoded query prefixed with the explain
				// clause, so the caller sees the changed query afterwards. From the reply, only
				// the first comma-separated field of the element at index 1 is parsed as the plan.
				arrData = NsuServerUtility.runNsuServerAdminCmd(commonParams, "query", timeStamp, timeOut);

				if (arrData != null) {
					// A reply with fewer than two elements throws IndexOutOfBoundsException, and
					// the catch returns the empty list.
					listToReturn.add(parseExecutionPlan(arrData.get(1).split(",")[0], commonParams, false));
					return listToReturn;
				} else {
					DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryPlanData", "", "Plan not found");
					return listToReturn;
				}
			} else if (commonParams.getDbType().equals("ORACLE")) {

				// The plan comes back as rows. saveAndParseOracleExecutionPlan both caches them as
				// one CSV string and returns the parsed plan.
				List<OracleExecutionPlan> listOfOracleExecutionPlan = new QueryResultImpl().getOracleQueryPlanData(commonParams, planHandle);
				if (listOfOracleExecutionPlan != null && listOfOracleExecutionPlan.size() != 0) {
					DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryPlanData", "", "Row count of plan = " + listOfOracleExecutionPlan.size());
					listToReturn.add(saveAndParseOracleExecutionPlan(listOfOracleExecutionPlan));
					return listToReturn;
				} else {
					return listToReturn;
				}
			} else {
				queryResult = new QueryResultImpl();
				// Only the first plan row is used. Column 0 holds the estimated plan and column 1
				// the actual one. A null column is read as an empty string, which
				// parseExecutionPlan turns into an empty result.
				List<Object[]> listOfPlans = queryResult.getDBQueryPlanData(commonParams, planHandle);

				if (listOfPlans == null || listOfPlans.size() == 0) {
					return listToReturn;
				} else {
					DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryPlanData", "", "Size of plans = " + listOfPlans.size());

					String estimatedPlan = listOfPlans.get(0)[0] == null ? "" : listOfPlans.get(0)[0].toString();
					String actualPlan = listOfPlans.get(0)[1] == null ? "" : listOfPlans.get(0)[1].toString();

					// The estimated plan must be parsed first. With isActualPlan false, it
					// replaces the cached plan list with a new one-element list, and the actual
					// plan then appends to that list, leaving the cache as [estimated, actual].
					listToReturn.add(parseExecutionPlan(estimatedPlan, commonParams, false));
					listToReturn.add(parseExecutionPlan(actualPlan, commonParams, true));

					return listToReturn;
				}
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryPlanData", "", "Exception:-", e);
			return listToReturn;
		} finally {
			queryResult = null;
		}
	}

	/**
	 * This method is used to parse query plan data and make object and set it to
	 * the cacheDAO and return it
	 * 
	 * @param planData
	 * @param commonParams
	 * @param isActualPlan
	 * @return
	 */
	public static String parseExecutionPlan(String planData, CommonParams commonParams, boolean isActualPlan) {
		// Returns an empty string for null, empty, "-" or "NaN" input, for a db type with no
		// parser here, or when the parser throws; otherwise it returns the parsed plan. The
		// decoded plan is stored in the cache before parsing, so it is kept even when parsing
		// fails.
		String encodedPlan = "";
		String decodedPlan = "";
		if (planData == null || planData.equals("-") || planData.isEmpty() || planData.equals("NaN")) {
			return encodedPlan;
		}
		decodedPlan = CommonUtility.urlDecoder(planData);
		// A fresh DAO is used when the dashboard has none, and this method does not register it.
		MsSqlCacheDAO msSqlCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
		if (msSqlCacheDAO == null) {
			msSqlCacheDAO = new MsSqlCacheDAO();
		}
		List<String> arrList = null;
		// storing the decoded plan in the cache
		if (isActualPlan) {
			// An actual plan is appended to the list already cached. An estimated plan starts a
			// new one-element list, which drops any earlier plans.
			arrList = msSqlCacheDAO.getDbPlanData();
		} else {
			arrList = new ArrayList<String>();
		}
		arrList.add(decodedPlan);
		msSqlCacheDAO.setDbPlanData(arrList);

		DBMonitoringExtLogger.log(5000, "", "", className, "parseExecutionPlan", "", "isActual = " + isActualPlan + ",plan = " + decodedPlan); // print decoded plan
		// For the "MSSQL" type, the isJsPlumbQueryPlan property chooses the parser and defaults to
		// true. Boolean.parseBoolean reads any value other than "true" (case-insensitive) as
		// false, which selects the other parser.
		boolean isJsPlumbQueryPlan = Boolean.parseBoolean(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.isJsPlumbQueryPlan", "true"));
		long startTime = System.currentTimeMillis();
		try {
			// parsing the plan according to the database type
			if (commonParams.getDbType().equals("MSSQL")) {
				if (isJsPlumbQueryPlan) {
					encodedPlan = new StaxParserJSplumb().readSqlExecutionPlan(decodedPlan);
				} else {
					encodedPlan = new StaxParserForSQLServerPlan().processSqlExecutionPlanData(decodedPlan);
				}
			} else if (commonParams.getDbType().equals("POSTGRES")) {
				encodedPlan = new StaxParserForPostgresServerPlan().processPostgresExecutionPlanData(decodedPlan);
			} else if (commonParams.getDbType().equals("MYSQL")) {
				encodedPlan = new JsonParserForMySQLPlan().parseMySQLPlan(decodedPlan);
			} else if (commonParams.getDbType().equals("MONGODB")) {
				encodedPlan = new JsonParserForMongoDBPlan().parseMongoDBPlan(decodedPlan);
			}
			// The parse time is logged only on success. On an exception this log is skipped and
			// encodedPlan keeps its initial empty string.
			long endTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "", className, "parseExecutionPlan", "", "Time taken in parsing plan= " + (endTime - startTime));
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "parseExecutionPlan", "", "Exception:-", e);
		}

		return encodedPlan;
	}

	/**
	 * parses Oracle plan
	 * 
	 * @param listOfOracleExecutionPlan
	 */
	public static String saveAndParseOracleExecutionPlan(List<OracleExecutionPlan> listOfOracleExecutionPlan) {
		// Unlike parseExecutionPlan, this method always caches the plan: one CSV string built from
		// the rows replaces any earlier list. The returned value is produced separately by the
		// parser from the same rows.
		String encodedPlan = "";

		MsSqlCacheDAO msSqlCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
		if (msSqlCacheDAO == null) {
			msSqlCacheDAO = new MsSqlCacheDAO();
		}

		List<String> arrList = new ArrayList<String>();
		arrList.add(ParserForOracleExecutionPlan.getPlanAsCSVString(listOfOracleExecutionPlan));
		msSqlCacheDAO.setDbPlanData(arrList);

		DBMonitoringExtLogger.log(5000, "", "", className, "saveAndParseOracleExecutionPlan", "", "plan = " + arrList.get(0)); // print decoded plan

		long startTime = System.currentTimeMillis();
		encodedPlan = new ParserForOracleExecutionPlan().parseOracleExecutionPlan(listOfOracleExecutionPlan);
		long endTime = System.currentTimeMillis();
		DBMonitoringExtLogger.log(10000, "", "", className, "saveAndParseOracleExecutionPlan", "", "Time taken in parsing plan= " + (endTime - startTime));

		return encodedPlan;
	}

	/**
	 * This Method is used to Generate Actual Plan of particular query when user
	 * click the button for getting actual plan of particular query
	 * 
	 * @param planHandle
	 *            -: Unique identifier for generating a plan.
	 * @return
	 */
	public String getDBQueryActualPlanData(CommonParams commonParams, String planHandle) {
		// Reads the actual plans recorded for planHandle in the requested window. The last one is
		// cached in slot 1 of the cached plan list and returned parsed. An empty string comes back
		// when no plan exists, when the last plan is "-" or empty, or on any exception.
		DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryActualPlanData", "", "commonParams = " + commonParams);
		String queryData = "";
		QueryResultImpl queryResult = null;
		try {
			Long[] startAndEndTime = CommonUtility.getStartAndEndTimeForDB(commonParams, false);
			if (startAndEndTime == null || startAndEndTime.length < 2) {
				throw new Exception("Either startAndEndTime  is null or length of startAndEndTime is <2 Value is : " + startAndEndTime);
			}
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryActualPlanData", "", "startTimeForDB = " + startAndEndTime[0] + ", endTimeForDB = " + startAndEndTime[1]);

			queryResult = new QueryResultImpl();
			List<String> listForSQLReport = queryResult.getDBQueryActualPlanData(commonParams, startAndEndTime[0], startAndEndTime[1], planHandle);
			if (listForSQLReport == null || listForSQLReport.size() == 0) {
				return queryData;
			} else {
				DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryActualPlanData", "", "Size of listForSQLReport = " + listForSQLReport.size());

				MsSqlCacheDAO msSqlCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
				if (msSqlCacheDAO == null) {
					msSqlCacheDAO = new MsSqlCacheDAO();
				}

				// Only the last plan of the list is considered, and earlier ones are ignored.
				String lastPlan = listForSQLReport.get(listForSQLReport.size() - 1);
				if (lastPlan == null || lastPlan.equals("-") || lastPlan.equals("")) {
					return "";
				}
				// Taking the last plan of the list and decoding it
				String decodedPlan = CommonUtility.urlDecoder(listForSQLReport.get(listForSQLReport.size() - 1));
				// slot 0 holds the estimated plan, slot 1 the actual one
				while (msSqlCacheDAO.getDbPlanData().size() < 2) {
					msSqlCacheDAO.getDbPlanData().add("");
				}
				// Padding with empty strings first lets set(1, ...) work on a short list. An empty
				// list becomes ["", plan], [estimated] becomes [estimated, plan], and an existing
				// actual plan is overwritten.
				msSqlCacheDAO.getDbPlanData().set(1, decodedPlan);

				DBMonitoringExtLogger.log(5000, "", "", className, "getDBQueryActualPlanData", "", "queryData = " + decodedPlan);

				// Only the two parsers used for the "MSSQL" type are applied here, whatever the db
				// type.
				boolean isJsPlumbQueryPlan = Boolean.parseBoolean(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.isJsPlumbQueryPlan", "true"));

				long startTime = System.currentTimeMillis();
				if (isJsPlumbQueryPlan) {
					queryData = new StaxParserJSplumb().readSqlExecutionPlan(decodedPlan);
				} else {
					queryData = new StaxParserForSQLServerPlan().processSqlExecutionPlanData(decodedPlan);
				}
				long endTime = System.currentTimeMillis();
				DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryActualPlanData", "", "Time taken in parsing query result = " + (endTime - startTime));
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getDBQueryActualPlanData", "", "Exception:-", e);
		} finally {
			queryResult = null;
		}
		return queryData;
	}

	/**
	 * Polls the blocking statistics command and stores the result as the current real-time data
	 * for commonParams' globalId. The table shows only this poll's rows, arranged as a tree by
	 * MsSQLProcessor, while the graph is computed over every sample still in the rolling window.
	 * Nothing is returned: callers read the result from the cache DAO, which is registered with
	 * the dashboard again at the end on both the success and failure paths of the try.
	 */
	public void getBlockStatDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO, long timeOut) {
		String blockingStatsCommand = "";
		final String METHOD_NAME = "getBlockStatDataFromCSV";

		DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Method Called, Getting Real Time Data");

		// Starts empty but is replaced by the DTO already cached for this globalId. Fields from
		// earlier polls therefore carry over until this poll overwrites them one by one.
		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO(); // empty object created
																							// for
																							// sending data to front end
		LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentBlockStatSQLData = msSqlCacheDAO.getMsSqlResultantDTO();
		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();

		// A null cache map starts a new one. If the globalId is absent, the new DTOs created above
		// are used.
		if (hmCurrentBlockStatSQLData == null) {
			hmCurrentBlockStatSQLData = new LinkedHashMap<Long, MsSqlResultantDTO>();
		} else if (hmCurrentBlockStatSQLData.containsKey(commonParams.getGlobalId())) {
			msSqlResultantDTO = hmCurrentBlockStatSQLData.get(commonParams.getGlobalId()); // get previous data from
																							// current data
			if (msSqlResultantDTO.getCurrentRealTimeData() != null) {
				sQLTableWithGraphDataDTO = msSqlResultantDTO.getCurrentRealTimeData(); // extract data from existing msSqlResultant object
			}
		}

		long thresholdTime = commonParams.getRealTimeProgressInterval();// in milisecond

		// The "MSSQL" type uses the V2 command, whose row layout is the one listed below. Every
		// other type uses the plain command.
		if (commonParams.getDbType().equals("MSSQL")) {
			blockingStatsCommand = "blocking_stats_V2";
		} else {
			blockingStatsCommand = "blocking_stats";
		}

		// The command runs before the try block. An exception thrown by this call therefore
		// reaches the caller, and the cache is not updated.
		List<String> arrBlockDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, blockingStatsCommand, timeOut, thresholdTime);
		try {
			sQLTableWithGraphDataDTO.setEnableForward(false);
			sQLTableWithGraphDataDTO.setEnableRewind(false);
			// A null reply sets error 1207 and leaves the table and graph data from the previous
			// poll in the reused DTO.
			if (arrBlockDataFromCSV != null) {
				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "arrBlockDataFromCSV = " + arrBlockDataFromCSV.size());

				String[] blockData;
				ArrayList<MsSQLBlockingSessionStats> blockingArrRecentStats = new ArrayList<MsSQLBlockingSessionStats>(); // to get current data for blocking stats

				// A single time stamp, taken on the dashboard side, tags every row of this poll
				// and becomes the key of the sample in the rolling window.
				long startTime = System.currentTimeMillis();
				// Rolling window for this globalId: sample time in ms mapped to that sample's
				// rows, kept in insertion order, so the first key is the oldest and the last is
				// the newest.
				LinkedHashMap<Long, ArrayList<MsSQLBlockingSessionStats>> hmDataForBlockStatForGraph = msSqlCacheDAO.getArrListToStoreCSVDataForBlockStat().get(commonParams.getGlobalId());

				// if server is stopped and we again start the dashboard after a longer then we
				// needs to destroy the hashmap and created it again.
				if (hmDataForBlockStatForGraph == null || hmDataForBlockStatForGraph.size() == 0) {
					hmDataForBlockStatForGraph = new LinkedHashMap<Long, ArrayList<MsSQLBlockingSessionStats>>();
				} else { // check how many time has passed from the last time CSV data has come,
							// if greater then one minute then destroy hashmap and created it again
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Dashboard might have been opened after a longer time, so creating the hashmap again");

					int index = 0;
					if (hmDataForBlockStatForGraph.size() > 0) {
						index = hmDataForBlockStatForGraph.size() - 1;
					}
					long lastKey = (long) hmDataForBlockStatForGraph.keySet().toArray()[index];
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "lastKey = " + lastKey);
					// Example: a last key of 1000000 with the time now at 1065000 is a gap of
					// 65000 > 60000. The old samples are dropped and the window starts again with
					// this poll.
					if (startTime - lastKey > 60000) { // more than one minute has passed since the last entered
														// timestamp, so start with a new map
						hmDataForBlockStatForGraph = new LinkedHashMap<Long, ArrayList<MsSQLBlockingSessionStats>>();
					}
				}

				// Each row is split on commas with no quoting, so a field that contains a comma
				// shifts every later column. A short row throws ArrayIndexOutOfBoundsException,
				// which is logged and skips only that row.
				for (int i = 0; i < arrBlockDataFromCSV.size(); i++) {
					try {
						MsSQLBlockingSessionStats msSQLBlockingStatsObj = new MsSQLBlockingSessionStats();
						DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "i = " + i + ", Value = " + arrBlockDataFromCSV.get(i));
						// <Session_ID>, <Wait_Time_ms>, <Wait_Type>, <wait_resource>, <command>, <login_name>, <program_name>, <cpu_time>, <physical_io>, <host_name>, <host_process>, <status>, <blocking_session_id>,
						// <database_name>, <server_name>, <insert timestamp>, <query_str>, <b64_decoded_query_str>

						blockData = arrBlockDataFromCSV.get(i).split(",");
						// Column positions differ per db type. For "MSSQL" they follow the layout
						// listed above, with the session at 0 and the blocker at 12. A type that
						// matches no branch yields a row with only its timestamp set.
						if (commonParams.getDbType().equals("MSSQL")) {
							msSQLBlockingStatsObj.setBlockingSessionID(CommonUtility.parseLongVal(blockData[12]));
							// Command, program name and wait resource are URL-decoded only when
							// non-blank. A blank value leaves the field unset.
							if (blockData[4] != null && !blockData[4].trim().equals("")) {
								msSQLBlockingStatsObj.setCommand(CommonUtility.urlDecoder(blockData[4]));
							}
							msSQLBlockingStatsObj.setCpuTime(CommonUtility.parseLongVal(blockData[7]));
							msSQLBlockingStatsObj.setDatabaseName(blockData[13]);
							// Column 16 fills both the decoded query and the query.
							msSQLBlockingStatsObj.setDecodedQuery(blockData[16]);
							msSQLBlockingStatsObj.setHostName(blockData[9]);
							msSQLBlockingStatsObj.setHostProcess(blockData[10]);
							msSQLBlockingStatsObj.setLoginName(blockData[5]);
							msSQLBlockingStatsObj.setPhysicalIO(CommonUtility.parseLongVal(blockData[8]));
							if (blockData[6] != null && !blockData[6].trim().equals("")) {
								msSQLBlockingStatsObj.setProgramName(CommonUtility.urlDecoder(blockData[6]));
							}
							msSQLBlockingStatsObj.setQuery(blockData[16]);
							msSQLBlockingStatsObj.setServerName(blockData[14]);
							msSQLBlockingStatsObj.setSessionID(CommonUtility.parseLongVal(blockData[0]));
							msSQLBlockingStatsObj.setStatus(blockData[11]);
							// if Wait Ressource = Nan, which means null so change it to '-' otherwise
							// urlDecoder do nothing and return Nan only
							if ("NaN".equalsIgnoreCase(blockData[3])) {
								msSQLBlockingStatsObj.setWaitResource("-");
							} else if (blockData[3] != null && !blockData[3].trim().equals("")) {
								msSQLBlockingStatsObj.setWaitResource(CommonUtility.urlDecoder(blockData[3]));
							}
							msSQLBlockingStatsObj.setWaitTime(CommonUtility.parseLongVal(blockData[1]));
							msSQLBlockingStatsObj.setWaitType(blockData[2]);
						} else if (commonParams.getDbType().equals("POSTGRES")) {
							// For "POSTGRES" the session is column 0, the query 13 and the blocker
							// 9. The three time columns, 2 to 4, are kept as text.
							msSQLBlockingStatsObj.setSessionID(CommonUtility.parseLongVal(blockData[0])); // SessionID
							msSQLBlockingStatsObj.setDecodedQuery(blockData[13]); // Query
							msSQLBlockingStatsObj.setBlockingSessionID(CommonUtility.parseLongVal(blockData[9])); // blockedBy
							msSQLBlockingStatsObj.setWaitType(blockData[5]);
							msSQLBlockingStatsObj.setLoginName(blockData[7]);
							msSQLBlockingStatsObj.setProgramName(blockData[8]);
							msSQLBlockingStatsObj.setDatabaseName(blockData[1]);
							msSQLBlockingStatsObj.setBackendStartTime(blockData[2]);
							msSQLBlockingStatsObj.setQueryStartTime(blockData[3]);
							msSQLBlockingStatsObj.setStateChangeTime(blockData[4]);
							msSQLBlockingStatsObj.setModeType(blockData[6]);
						} else if (commonParams.getDbType().equals("MYSQL")) {
							// For "MYSQL" only four columns are read, and the waiting thread count
							// is parsed as a double.
							msSQLBlockingStatsObj.setSessionID(CommonUtility.parseLongVal(blockData[0])); // SessionId
							msSQLBlockingStatsObj.setDecodedQuery(blockData[6]); // Query
							msSQLBlockingStatsObj.setBlockingSessionID(CommonUtility.parseLongVal(blockData[2])); // BlockBy
							msSQLBlockingStatsObj.setWaitingThread(CommonUtility.parseDoubleVal(blockData[1])); // No_of_WaitingThread
						} else if (commonParams.getDbType().equals("ORACLE")) {
							// For "ORACLE" the login name comes first and the query is column 10.
							// Columns 7 to 9 are not read.
							msSQLBlockingStatsObj.setLoginName(blockData[0]);
							msSQLBlockingStatsObj.setSessionID(CommonUtility.parseLongVal(blockData[1]));
							msSQLBlockingStatsObj.setBlockingSessionID(CommonUtility.parseLongVal(blockData[2]));
							msSQLBlockingStatsObj.setEvent(blockData[3]);
							msSQLBlockingStatsObj.setStatus(blockData[4]);
							msSQLBlockingStatsObj.setProgramName(blockData[5]);
							msSQLBlockingStatsObj.setDatabaseName(blockData[6]);
							msSQLBlockingStatsObj.setQuery(blockData[10]);
						}

						msSQLBlockingStatsObj.setTimestamp(startTime);

						blockingArrRecentStats.add(msSQLBlockingStatsObj);
					} catch (Exception e) {
						DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception - " + e.getMessage() + " for " + arrBlockDataFromCSV.get(i));
					}
				}
				// The new sample is added before the size check, so the window briefly holds 41
				// entries before the oldest one is removed.
				hmDataForBlockStatForGraph.put(startTime, blockingArrRecentStats);

				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of statsData = " + blockingArrRecentStats.size() + ", Size of hmDataForBlockStatForGraph = " + hmDataForBlockStatForGraph.size());

				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();

				// The tree table is built from this poll's rows only, not from the whole window.
				sQLTableWithGraphDataDTO.setMsSqlBlockingStatusDTO(msSQLProcessorObj.getTabularDataForBlockingInTreeFormat(blockingArrRecentStats));

				// At most 40 samples are kept. The put that makes 41 is followed by removing the
				// first key in insertion order, which is the oldest sample.
				if (hmDataForBlockStatForGraph.size() > 40) {
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap has reached threshold, so removing element ");
					hmDataForBlockStatForGraph.remove(hmDataForBlockStatForGraph.keySet().toArray()[0]);

					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap after removing element = " + hmDataForBlockStatForGraph.size());
				}
				// Putting the map back matters when a new map was created above. When the cached
				// map was reused, this put replaces it with itself.
				msSqlCacheDAO.getArrListToStoreCSVDataForBlockStat().put(commonParams.getGlobalId(), hmDataForBlockStatForGraph);
				/**
				 * Fetching total Value of all lists inside hmDataForBlockStatForGraph
				 */
				ArrayList<MsSQLBlockingSessionStats> arrCurrentSQLData = new ArrayList<MsSQLBlockingSessionStats>();
				// The rows of every kept sample are concatenated in time order. For example, 40
				// samples of 3 rows give 120 rows for the graph.
				for (Map.Entry<Long, ArrayList<MsSQLBlockingSessionStats>> e : hmDataForBlockStatForGraph.entrySet()) {
					long key = e.getKey();
					ArrayList<MsSQLBlockingSessionStats> arrBlockStats = hmDataForBlockStatForGraph.get(key);
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrBlockStats = " + arrBlockStats.size() + " for key = " + key);

					arrCurrentSQLData.addAll(arrBlockStats);
				}

				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrCurrentSQLData = " + arrCurrentSQLData.size());

				/*
				 * Setting the DTO too put all the data that needs to be send to front end
				 */
				msSQLProcessorObj.calculateGraphDataForBlockingStats(arrCurrentSQLData, commonParams.getTestRun(), sQLTableWithGraphDataDTO, true);
				sQLTableWithGraphDataDTO.setTimeStampForBlockingStat(startTime);

				String str[] = new String[2];
				// The displayed range has the literal "0" as its start and this poll's formatted
				// time as its end.
				str[0] = "0";
				str[1] = ExecutionDateTime.getDateInFormattedString(startTime);
				sQLTableWithGraphDataDTO.setArrStartAndEndTimeForDB(str);
				// Success resets the code to 0. This matters because the DTO may be the cached
				// one, still carrying 1207 from an earlier failed poll.
				sQLTableWithGraphDataDTO.setErrorcode(0);
			} else {
				sQLTableWithGraphDataDTO.setErrorcode(1207);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			sQLTableWithGraphDataDTO.setErrorcode(1207);
		}
		// These steps run after both the success and the failure paths of the try, so the cache
		// holds this poll's DTO for the globalId.
		msSqlResultantDTO.setCurrentRealTimeData(sQLTableWithGraphDataDTO);
		hmCurrentBlockStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
		msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentBlockStatSQLData);
		DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlCacheDAO);
	}

	/**
	 * Gets wait stats data from the DB, reusing the cached data while it is still
	 * within the progress interval
	 * 
	 * @param commonParams
	 * @param msSqlCacheDAO
	 * @return 'MsSqlResultantDTO' object
	 */
	public MsSqlResultantDTO getWaitStatDataFromDB(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO) {
		// Returns the cached wait statistics for the globalId while they are fresh enough.
		// Otherwise it reloads them through MsSQLProcessor and stores the result in the cache. On
		// failure it returns a DTO whose query data carries error code 1207.
		final String METHOD_NAME = "getWaitStatDataFromDB";
		long currentTime = 0L, progressInterval = 0L;

		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO();
		try {
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Method Called.");
			LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentWaitStatSQLData = msSqlCacheDAO.getMsSqlResultantDTO();
			MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
			if (hmCurrentWaitStatSQLData != null && hmCurrentWaitStatSQLData.size() != 0) {
				if (hmCurrentWaitStatSQLData.containsKey(commonParams.getGlobalId())) {
					msSqlResultantDTO = hmCurrentWaitStatSQLData.get(commonParams.getGlobalId());
					sQLTableWithGraphDataDTO = msSqlResultantDTO.getQueryData();
				}
			} else {
				hmCurrentWaitStatSQLData = new LinkedHashMap<Long, MsSqlResultantDTO>();
			}

			currentTime = System.currentTimeMillis();
			String progressIntervalValue = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			// The progress interval is configured in seconds, default 60, and compared in ms: 60
			// gives 60000.
			progressInterval = Long.parseLong(progressIntervalValue) * 1000;
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);

			// The flag is true when no drill-down time is set, that is, outside the drill-down
			// view. Only then may the cached data be reused.
			boolean drillDownViewFlag = commonParams.getDrillDownTime().trim().equals("") ? true : false; // checking
																											// for
																											// drilldown
																											// view
			if (sQLTableWithGraphDataDTO != null && !commonParams.isRewind() && !commonParams.isCurrentTime() && !commonParams.isForward() && (currentTime - sQLTableWithGraphDataDTO.getTimeStampForWaitStat()) <= progressInterval && drillDownViewFlag && !commonParams.isPresetChanged()) { // checking for due time
				// Reuse requires all of the following: cached data present, no rewind, forward or
				// current-time request, no drill-down, an unchanged preset, and at most
				// progressInterval ms since the last load. Example: with a load at 100000 and the
				// default 60000, a request at 150000 reuses the data and one at 170000 reloads.
				// Reused data gets rewind enabled and forward disabled.
				msSqlResultantDTO = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
				msSqlResultantDTO.getQueryData().setEnableRewind(true);
				msSqlResultantDTO.getQueryData().setEnableForward(false);

				return msSqlResultantDTO;
			}

			try {
				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();
				// The code and flags are reset before loading. If the load fails, the catch below
				// sets 1207 on top of these values.
				sQLTableWithGraphDataDTO.setErrorcode(0);
				sQLTableWithGraphDataDTO.setEnableForward(false);
				sQLTableWithGraphDataDTO.setEnableRewind(true);

				// The selector 1 and the progress interval string go to the shared loader. The
				// other DB readers in this class pass 7, 2, 3 and 4.
				msSQLProcessorObj.getDBDataForAllScreens(commonParams, sQLTableWithGraphDataDTO, 1, progressIntervalValue);
				// The load time is stamped after loading finishes, and it is the time the
				// freshness test above measures from.
				sQLTableWithGraphDataDTO.setTimeStampForWaitStat(System.currentTimeMillis());
				sQLTableWithGraphDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
				msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
				hmCurrentWaitStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
				msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentWaitStatSQLData);

				if (msSqlCacheDAO.getMsSqlResultantDTO().containsKey(commonParams.getGlobalId())) {
					msSqlResultantDTO = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
					return msSqlResultantDTO;
				}
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
				sQLTableWithGraphDataDTO.setErrorcode(1207);
				msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
				return msSqlResultantDTO;
			}
		} catch (Exception e) {
			// An outer failure prefers the DTO already cached for the globalId and marks its query
			// data with 1207. A new DTO wrapping the local one is built only when nothing is
			// cached.
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			sQLTableWithGraphDataDTO.setErrorcode(1207);
			MsSqlResultantDTO msSqlResultantDTO = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
			if (msSqlResultantDTO == null) {
				msSqlResultantDTO = new MsSqlResultantDTO();
				msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
			}
			msSqlResultantDTO.getQueryData().setErrorcode(1207);
			return msSqlResultantDTO;
		}
		return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
	}

	/**
	 * Gets session wait stats data from the DB, reusing the cached data while it
	 * is still within the progress interval
	 * 
	 * @param commonParams
	 * @param msSqlCacheDAO
	 * @return
	 */
	public MsSqlResultantDTO getSessionWaitStatsDataFromDB(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO) {
		// Follows the same flow as getWaitStatDataFromDB, with selector 7 and its own load time,
		// timeStampForSessionWaitStats. The two screens therefore go stale independently, even
		// though they share the globalId's query data object.
		final String METHOD_NAME = "getSessionWaitStatsDataFromDB";
		long currentTime = 0L, progressInterval = 0L;
		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO();
		try {
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Method Called.");
			LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentWaitStatSQLData = msSqlCacheDAO.getMsSqlResultantDTO();
			MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
			if (hmCurrentWaitStatSQLData == null || hmCurrentWaitStatSQLData.size() == 0) {
				hmCurrentWaitStatSQLData = new LinkedHashMap<Long, MsSqlResultantDTO>();
			} else {
				if (hmCurrentWaitStatSQLData.containsKey(commonParams.getGlobalId())) {
					msSqlResultantDTO = hmCurrentWaitStatSQLData.get(commonParams.getGlobalId()); // get previous data from
																									// current data
					sQLTableWithGraphDataDTO = msSqlResultantDTO.getQueryData();
				}
			}
			currentTime = System.currentTimeMillis();
			String progressIntervalValue = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			progressInterval = Long.parseLong(progressIntervalValue) * 1000;
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);

			boolean drillDownViewFlag = commonParams.getDrillDownTime().trim().equals("") ? true : false; // checking
																											// for
																											// drilldown
																											// view
			if (sQLTableWithGraphDataDTO != null && !commonParams.isRewind() && !commonParams.isCurrentTime() && !commonParams.isForward() && (currentTime - sQLTableWithGraphDataDTO.getTimeStampForSessionWaitStats()) <= progressInterval && drillDownViewFlag && !commonParams.isPresetChanged()) { // checking for due time
				msSqlResultantDTO = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
				msSqlResultantDTO.getQueryData().setEnableRewind(true);
				msSqlResultantDTO.getQueryData().setEnableForward(false);

				return msSqlResultantDTO;
			}

			try {
				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();
				sQLTableWithGraphDataDTO.setErrorcode(0);
				sQLTableWithGraphDataDTO.setEnableForward(false);
				sQLTableWithGraphDataDTO.setEnableRewind(true);
				msSQLProcessorObj.getDBDataForAllScreens(commonParams, sQLTableWithGraphDataDTO, 7, progressIntervalValue);
				sQLTableWithGraphDataDTO.setTimeStampForSessionWaitStats(System.currentTimeMillis());
				sQLTableWithGraphDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
				msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
				hmCurrentWaitStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
				msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentWaitStatSQLData);

				if (msSqlCacheDAO.getMsSqlResultantDTO().containsKey(commonParams.getGlobalId())) {
					msSqlResultantDTO = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
					return msSqlResultantDTO;
				}
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
				// The inner failure path marks the DTO it was about to store with 1207, but does
				// not put it in the cache.
				MsSqlResultantDTO msSqlResultantDTOLocal = msSqlResultantDTO;
				msSqlResultantDTOLocal.setQueryData(sQLTableWithGraphDataDTO);
				msSqlResultantDTOLocal.getQueryData().setErrorcode(1207);
				return msSqlResultantDTOLocal;
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			MsSqlResultantDTO msSqlResultantDTOLocal = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
			if (msSqlResultantDTOLocal == null) {
				msSqlResultantDTOLocal = new MsSqlResultantDTO();
				msSqlResultantDTOLocal.setQueryData(sQLTableWithGraphDataDTO);
			}
			msSqlResultantDTOLocal.getQueryData().setErrorcode(1207);
			return msSqlResultantDTOLocal;
		}
		return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
	}

	/**
	 * Divides the growth of a wait time since the newest stored sample by thresholdTime, using
	 * integer division. For example, 60000 now, 30000 before and a threshold of 10000 give 3,
	 * while a difference of 9000 gives 0. Category and wait type are matched after trimming,
	 * ignoring case, and the first match wins. No match returns 0. An empty map or a zero
	 * threshold throws an exception that is caught, and 0 is returned.
	 */
	public static long getWaitRateforRealTime(Long waitTime, String category, String waitType, long thresholdTime, LinkedHashMap<Long, ArrayList<MsSqlWaitStats>> hmDataForWaitStatForGraph) {
		long waitTimeRate = 0;
		final String METHOD_NAME = "getWaitRateforRealTime";
		try {
			// stats of the most recent sample
			ArrayList<MsSqlWaitStats> arr = hmDataForWaitStatForGraph.get(((Map.Entry<Long, ArrayList<MsSqlWaitStats>>) hmDataForWaitStatForGraph.entrySet().toArray()[hmDataForWaitStatForGraph.size() - 1]).getKey());

			for (MsSqlWaitStats sti : arr) {
				if (sti.getCategory().trim().equalsIgnoreCase(category) && sti.getWaittype().trim().equalsIgnoreCase(waitType)) {
					waitTimeRate = (waitTime - sti.getWaittime()) / thresholdTime;
					break;
				}
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception :-", e);
		}
		return waitTimeRate;
	}

	/**
	 * Polls the wait_stats_V2 command and computes, for each row, the wait time rate against the
	 * previous sample. This poll's rows are stored as the table, and a graph is built over a
	 * rolling window of at most 40 samples that restarts after a gap of more than 60000 ms. The
	 * result becomes the current real-time data for the globalId, and the cache DAO is registered
	 * again.
	 */
	public void getWaitStatDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO, long timeOut) {
		final String METHOD_NAME = "getWaitStatDataFromCSV";
		DBMonitoringExtLogger.log(5000, "", "", className, "getWaitRateforRealTime", "", "Method Called, Getting Real Time Data");

		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO(); // empty object created
																							// for
																							// sending
																							// data to front end
		LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentWaitStatSQLData = msSqlCacheDAO.getMsSqlResultantDTO();
		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
		if (hmCurrentWaitStatSQLData == null || hmCurrentWaitStatSQLData.size() == 0) {
			hmCurrentWaitStatSQLData = new LinkedHashMap<Long, MsSqlResultantDTO>();
		} else if (hmCurrentWaitStatSQLData.containsKey(commonParams.getGlobalId())) {
			msSqlResultantDTO = hmCurrentWaitStatSQLData.get(commonParams.getGlobalId()); // get previous data from
																							// current data
			if (msSqlResultantDTO.getCurrentRealTimeData() != null) {
				sQLTableWithGraphDataDTO = msSqlResultantDTO.getCurrentRealTimeData(); // extract data from existing msSqlResultant object
			}
		}

		long thresholdTime = commonParams.getRealTimeProgressInterval(); // in milisecond
		// The command name is the same for every db type here, unlike in the blocking and session
		// wait readers.
		List<String> arrWaitStatDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, "wait_stats_V2", timeOut, thresholdTime);
		try {
			sQLTableWithGraphDataDTO.setEnableForward(false);
			sQLTableWithGraphDataDTO.setEnableRewind(false);

			if (arrWaitStatDataFromCSV != null) {
				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrWaitStatDataFromCSV = " + arrWaitStatDataFromCSV.size());

				String[] statData;
				ArrayList<MsSqlWaitStats> arrRecentStats = new ArrayList<MsSqlWaitStats>(); // to get current data for wait stats

				long startTime = System.currentTimeMillis();
				LinkedHashMap<Long, ArrayList<MsSqlWaitStats>> hmDataForWaitStatForGraph = msSqlCacheDAO.getArrListToStoreCSVDataForWaitStat().get(commonParams.getGlobalId());

				// if server is stopped and we again start the dashboard after a longer then we
				// needs to destroy the hashmap and create it again.
				if (hmDataForWaitStatForGraph == null || hmDataForWaitStatForGraph.size() == 0) {
					hmDataForWaitStatForGraph = new LinkedHashMap<Long, ArrayList<MsSqlWaitStats>>();
				} else { // Check how many times has passed from the last time CSV data has come,
							// if greater then one minute then destroy hashmap and create it again.
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Dashboard might have been opened after a longer time, so creating the hashmap again");

					int index = 0;
					if (hmDataForWaitStatForGraph.size() > 0) {
						index = hmDataForWaitStatForGraph.size() - 1;
					}
					long lastKey = (long) hmDataForWaitStatForGraph.keySet().toArray()[index];

					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "lastKey = " + lastKey);
					// more than one minute has passed since the last entered timestamp, so start
					// with a new map
					if (startTime - lastKey > 60000) {
						hmDataForWaitStatForGraph = new LinkedHashMap<Long, ArrayList<MsSqlWaitStats>>();
					}
				}

				// arrList is the newest sample from earlier polls, read before this poll is added.
				// When it is empty, including right after the window restarts, every rate is 0.
				ArrayList<MsSqlWaitStats> arrList = new ArrayList<MsSqlWaitStats>();
				if (hmDataForWaitStatForGraph.size() > 0) {
					arrList = hmDataForWaitStatForGraph.get((long) hmDataForWaitStatForGraph.keySet().toArray()[hmDataForWaitStatForGraph.size() - 1]);
				}
				for (int i = 0; i < arrWaitStatDataFromCSV.size(); i++) {
					try {
						MsSqlWaitStats msWaitStatsObj = new MsSqlWaitStats();
						DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "i = " + i + ", Value = " + arrWaitStatDataFromCSV.get(i));
						statData = arrWaitStatDataFromCSV.get(i).split(",");
						long waitTimeRate = 0;
						if (arrList.size() != 0) {
							// Columns are: 0 wait type, 1 category, 2 waiting count, 3 wait time,
							// 4 max wait time, 5 signal wait time, 6 server. The wait time goes
							// through Long.parseLong, so a non-numeric value throws and the row is
							// skipped.
							waitTimeRate = MsSqlQueryResult.getWaitRateforRealTime(Long.parseLong(statData[3]), statData[1], statData[0], thresholdTime, hmDataForWaitStatForGraph);
						}
						msWaitStatsObj.setCategory(statData[1]);
						// Column 0 fills both the decoded wait type and the wait type.
						msWaitStatsObj.setDecodedWaitType(statData[0]);
						msWaitStatsObj.setMaxwaittime(CommonUtility.parseLongVal(statData[4]));
						msWaitStatsObj.setServername(statData[6]);
						msWaitStatsObj.setSignalwaittime(CommonUtility.parseLongVal(statData[5]));
						msWaitStatsObj.setTimestamp(startTime);
						msWaitStatsObj.setWaitingtime_count(CommonUtility.parseLongVal(statData[2]));
						msWaitStatsObj.setWaittime(CommonUtility.parseLongVal(statData[3]));
						msWaitStatsObj.setWaitTimeRate(waitTimeRate);
						msWaitStatsObj.setWaittype(statData[0]);

						arrRecentStats.add(msWaitStatsObj);

					} catch (Exception e) {
						DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception - " + e.getMessage() + " for " + arrWaitStatDataFromCSV.get(i));
					}
				}
				hmDataForWaitStatForGraph.put(startTime, arrRecentStats);

				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of statsData = " + arrRecentStats.size() + ", Size of hmDataForWaitStatForGraph = " + hmDataForWaitStatForGraph.size());

				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();

				// The table gets only this poll's rows, each carrying the rate computed above.
				sQLTableWithGraphDataDTO.setMsSqlWaitStatsDTO(arrRecentStats);

				if (hmDataForWaitStatForGraph.size() > 40) {
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap has reached threshold, so removing element ");

					// remove the oldest element from the map
					Object firstKey = hmDataForWaitStatForGraph.keySet().toArray()[0];
					DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "firstKey = " + firstKey);
					hmDataForWaitStatForGraph.remove(firstKey);
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap after removing element = " + hmDataForWaitStatForGraph.size());
				}
				msSqlCacheDAO.getArrListToStoreCSVDataForWaitStat().put(commonParams.getGlobalId(), hmDataForWaitStatForGraph);

				/**
				 * Fetching total Value of all list inside hmDataForWaitStatForGraph
				 */
				ArrayList<MsSqlWaitStats> arrCurrentSQLData = new ArrayList<MsSqlWaitStats>();
				for (Map.Entry<Long, ArrayList<MsSqlWaitStats>> e : hmDataForWaitStatForGraph.entrySet()) {
					long key = e.getKey();
					ArrayList<MsSqlWaitStats> arrWaitStats = hmDataForWaitStatForGraph.get(key);

					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrWaitStats = " + arrWaitStats.size() + " for key = " + key);

					arrCurrentSQLData.addAll(arrWaitStats);
				}

				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrCurrentSQLData = " + arrCurrentSQLData.size());

				/*
				 * Setting the DTO to put all the data that needs to be send to front end and put
				 * them into table and graph
				 */
				msSQLProcessorObj.calculateGraphDataForWaitStatsWithTimeStamp(arrCurrentSQLData, commonParams, sQLTableWithGraphDataDTO, true, thresholdTime);
				sQLTableWithGraphDataDTO.setTimeStampForWaitStat(startTime);

				String[] str1 = new String[2];
				str1[0] = "0";
				str1[1] = ExecutionDateTime.getDateInFormattedString(startTime);
				sQLTableWithGraphDataDTO.setArrStartAndEndTimeForDB(str1);
			} else {
				sQLTableWithGraphDataDTO.setErrorcode(1207);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			sQLTableWithGraphDataDTO.setErrorcode(1207);
		}
		msSqlResultantDTO.setCurrentRealTimeData(sQLTableWithGraphDataDTO);
		hmCurrentWaitStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
		msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentWaitStatSQLData);
		DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlCacheDAO);
	}

	/**
	 * Polls the session wait statistics command, the V2 command for the "MSSQL" type. This poll's
	 * rows are stored as the table, and a categorized graph is built over the rolling window, as
	 * in the other real-time readers. Rows of types other than "MSSQL" and "ORACLE" carry only
	 * their timestamp.
	 */
	public void getSessionWaitStatDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO, long timeOut) {
		final String METHOD_NAME = "getSessionWaitStatDataFromCSV";

		DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Method Called");

		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO(); // empty object created
																							// for
																							// sending
																							// data to front end
		LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentWaitStatSQLData = msSqlCacheDAO.getMsSqlResultantDTO();
		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
		if (hmCurrentWaitStatSQLData == null || hmCurrentWaitStatSQLData.size() == 0) {
			hmCurrentWaitStatSQLData = new LinkedHashMap<Long, MsSqlResultantDTO>();
		} else {
			if (hmCurrentWaitStatSQLData.containsKey(commonParams.getGlobalId())) {
				msSqlResultantDTO = hmCurrentWaitStatSQLData.get(commonParams.getGlobalId()); // get previous data from
																								// current data
				if (msSqlResultantDTO.getCurrentRealTimeData() != null) {
					sQLTableWithGraphDataDTO = msSqlResultantDTO.getCurrentRealTimeData(); // extract data from existing msSqlResultant object
				}
			}
		}

		long thresholdTime = commonParams.getRealTimeProgressInterval(); // in milisecond
		List<String> arrSessionWaitStatDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, (commonParams.getDbType().equals("MSSQL") ? "session_wait_stats_V2" : "session_wait_stats"), timeOut, thresholdTime);
		try {
			sQLTableWithGraphDataDTO.setEnableForward(false);
			sQLTableWithGraphDataDTO.setEnableRewind(false);

			if (arrSessionWaitStatDataFromCSV != null) {
				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrWaitStatDataFromCSV = " + arrSessionWaitStatDataFromCSV.size());

				String[] statData;
				ArrayList<MsSQLSessionWaitStats> arrRecentStats = new ArrayList<MsSQLSessionWaitStats>(); // to get current data for wait stats

				long startTime = System.currentTimeMillis();
				LinkedHashMap<Long, ArrayList<MsSQLSessionWaitStats>> hmDataForWaitStatForGraph = msSqlCacheDAO.getArrListToStoreCSVDataForSessionWaitStat().get(commonParams.getGlobalId());

				// if server is stopped and we again start the dashboard after a longer then we
				// needs to destroy the hashmap and created it again.
				if (hmDataForWaitStatForGraph == null || hmDataForWaitStatForGraph.size() == 0) {
					hmDataForWaitStatForGraph = new LinkedHashMap<Long, ArrayList<MsSQLSessionWaitStats>>();
				} else { // check how many times has passed from the last time CSV data has come,
							// if greater then one minute then destroy hashmap and create it again.
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Dashboard might have been opened after a longer time, so creating the hashmap again");

					int index = 0;
					if (hmDataForWaitStatForGraph.size() > 0) {
						index = hmDataForWaitStatForGraph.size() - 1;
					}
					long lastKey = (long) hmDataForWaitStatForGraph.keySet().toArray()[index];

					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "lastKey = " + lastKey);
					// more than one minute has passed since the last entered timestamp, so start
					// with a new map
					if (startTime - lastKey > 60000) {
						hmDataForWaitStatForGraph = new LinkedHashMap<Long, ArrayList<MsSQLSessionWaitStats>>();
					}
				}

				for (int i = 0; i < arrSessionWaitStatDataFromCSV.size(); i++) {
					try {
						MsSQLSessionWaitStats msWaitStatsObj = new MsSQLSessionWaitStats();
						DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "i = " + i + ", Value = " + arrSessionWaitStatDataFromCSV.get(i));
						statData = arrSessionWaitStatDataFromCSV.get(i).split(",");

						if (commonParams.getDbType().equals("MSSQL")) {
							// For "MSSQL", columns 0 to 6 hold the session, wait type, waiting
							// task count, wait time, max wait time, signal wait time and server.
							msWaitStatsObj.setSessionID(CommonUtility.parseLongVal(statData[0]));
							msWaitStatsObj.setWaitType(statData[1]);
							msWaitStatsObj.setWaitingTaskcount(CommonUtility.parseLongVal(statData[2]));
							msWaitStatsObj.setWaitTimeMs(CommonUtility.parseLongVal(statData[3]));
							msWaitStatsObj.setMaxWaitTimeMs(CommonUtility.parseLongVal(statData[4]));
							msWaitStatsObj.setSignalWaitTimeMs(CommonUtility.parseLongVal(statData[5]));
							msWaitStatsObj.setServerName(statData[6]);
						} else if (commonParams.getDbType().equals("ORACLE")) {
							// For "ORACLE", the wait time is column 10, the state 8, the category
							// 9, the remaining time 11 and the time since last wait 12. Columns 2
							// to 7 hold three name and value pairs.
							msWaitStatsObj.setSessionID(CommonUtility.parseLongVal(statData[0]));
							msWaitStatsObj.setWaitType(statData[1]);
							msWaitStatsObj.setWaitTimeMs(CommonUtility.parseLongVal(statData[10]));
							msWaitStatsObj.setState(statData[8]);
							String parameterName1 = statData[2];
							String parameterValue1 = statData[3];
							String parameterName2 = statData[4];
							String parameterValue2 = statData[5];
							String parameterName3 = statData[6];
							String parameterValue3 = statData[7];
							String parameters = "";
							// Pairs are joined for as long as the names, checked from the first,
							// are not "NaN". Names p1, p2 and "NaN" with values 7 and 12 give "p1
							// = 7 , p2 = 12". A "NaN" second name yields only the first pair even
							// when the third is real, and a "NaN" first name gives "NaN".
							if (!parameterName1.equals("NaN") && !parameterName2.equals("NaN") && !parameterName3.equals("NaN")) {

								parameters = parameterName1 + " = " + parameterValue1 + " , " + parameterName2 + " = " + parameterValue2 + " , " + parameterName3 + " = " + parameterValue3;
							} else if (!parameterName1.equals("NaN") && !parameterName2.equals("NaN")) {
								parameters = parameterName1 + " = " + parameterValue1 + " , " + parameterName2 + " = " + parameterValue2;
							} else if (!parameterName1.equals("NaN")) {
								parameters = parameterName1 + " = " + parameterValue1;
							} else {
								parameters = "NaN";
							}
							msWaitStatsObj.setParameters(parameters);
							msWaitStatsObj.setWaitCategory(statData[9]);
							Long remainingTime = CommonUtility.parseLongVal(statData[11]);
							// A remaining time of 0 or less is replaced by the constant
							// -123456789.
							if (remainingTime > 0) {
								msWaitStatsObj.setRemainingTimeMicro(remainingTime);
							} else {
								msWaitStatsObj.setRemainingTimeMicro(-123456789L);
							}
							msWaitStatsObj.setTimeSinceLastWaitMicro((CommonUtility.parseLongVal(statData[12])));
						}
						msWaitStatsObj.setTimestamp(startTime);

						arrRecentStats.add(msWaitStatsObj);
					} catch (Exception e) {
						DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception - " + e.getMessage() + " for " + arrSessionWaitStatDataFromCSV.get(i));
					}
				}
				hmDataForWaitStatForGraph.put(startTime, arrRecentStats);

				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of statsData = " + arrRecentStats.size() + ", Size of hmDataForWaitStatForGraph = " + hmDataForWaitStatForGraph.size());

				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();

				sQLTableWithGraphDataDTO.setSessionWaitStatsDTO(arrRecentStats);

				// Keeps at most 40 samples by dropping the first key in insertion order, the
				// oldest one.
				if (hmDataForWaitStatForGraph.size() > 40) {
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap has reached threshold, so removing element ");
					Object firstKey = hmDataForWaitStatForGraph.keySet().toArray()[0];
					DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "firstKey = " + firstKey);
					hmDataForWaitStatForGraph.remove(firstKey);
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap after removing element = " + hmDataForWaitStatForGraph.size());
				}
				msSqlCacheDAO.getArrListToStoreCSVDataForSessionWaitStat().put(commonParams.getGlobalId(), hmDataForWaitStatForGraph);

				/**
				 * Fetching total Value of all list inside hmDataForWaitStatForGraph
				 */
				ArrayList<MsSQLSessionWaitStats> arrCurrentSQLData = new ArrayList<MsSQLSessionWaitStats>();
				for (Map.Entry<Long, ArrayList<MsSQLSessionWaitStats>> e : hmDataForWaitStatForGraph.entrySet()) {
					long key = e.getKey();
					ArrayList<MsSQLSessionWaitStats> arrWaitStats = hmDataForWaitStatForGraph.get(key);
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrSessionWaitStats = " + arrWaitStats.size() + " for key = " + key);
					arrCurrentSQLData.addAll(arrWaitStats);
				}

				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrCurrentSQLData = " + arrCurrentSQLData.size());

				/*
				 * Setting the DTO to put all the data that needs to be send to front end and put
				 * them into table and graph
				 */
				msSQLProcessorObj.calculateGraphDataForCategorizedSessionWaitStats(arrCurrentSQLData, commonParams, sQLTableWithGraphDataDTO, true, thresholdTime);
				sQLTableWithGraphDataDTO.setTimeStampForSessionWaitStats(startTime);

				String[] str1 = new String[2];
				str1[0] = "0";
				str1[1] = ExecutionDateTime.getDateInFormattedString(startTime);
				sQLTableWithGraphDataDTO.setArrStartAndEndTimeForDB(str1);
			} else {
				sQLTableWithGraphDataDTO.setErrorcode(1207);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			sQLTableWithGraphDataDTO.setErrorcode(1207);
		}
		msSqlResultantDTO.setCurrentRealTimeData(sQLTableWithGraphDataDTO);
		hmCurrentWaitStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
		msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentWaitStatSQLData);
		DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlCacheDAO);
	}

	/**
	 * Gets blocking stats data from the DB, reusing the cached data while it is
	 * still within the progress interval
	 * 
	 * @param commonParams
	 * @param msSqlCacheDAO
	 * @return
	 */
	public MsSqlResultantDTO getBlockStatDataFromDB(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO) {
		// Uses the same freshness rule as the other DB readers, with selector 2 and
		// timeStampForBlockingStat. Unlike them, both failure paths here store the DTO with code
		// 1207 in the cache and return the cached entry.
		final String METHOD_NAME = "getBlockStatDataFromDB";
		long currentTime = 0L, progressInterval = 0L;

		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO();
		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
		// The cache map is read before the try, so either catch below can replace the globalId's
		// entry in it.
		LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentBlockingStatSQLData = msSqlCacheDAO.getMsSqlResultantDTO();
		try {
			DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Method Called. msSqlDAO = " + msSqlCacheDAO);
			if (hmCurrentBlockingStatSQLData == null || hmCurrentBlockingStatSQLData.size() == 0) {
				hmCurrentBlockingStatSQLData = new LinkedHashMap<Long, MsSqlResultantDTO>();
			} else {
				if (hmCurrentBlockingStatSQLData.containsKey(commonParams.getGlobalId())) {
					msSqlResultantDTO = hmCurrentBlockingStatSQLData.get(commonParams.getGlobalId()); // get previous data from
																										// current data
					sQLTableWithGraphDataDTO = msSqlResultantDTO.getQueryData();
				}
			}
			currentTime = System.currentTimeMillis();
			String progressIntervalValue = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			progressInterval = Long.parseLong(progressIntervalValue) * 1000;
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);

			boolean drillDownViewFlag = commonParams.getDrillDownTime().trim().equals("") ? true : false; // checking
																											// for
																											// drilldown
																											// view
			if (sQLTableWithGraphDataDTO != null && !commonParams.isRewind() && !commonParams.isCurrentTime() && !commonParams.isForward() && (currentTime - sQLTableWithGraphDataDTO.getTimeStampForBlockingStat()) <= progressInterval && drillDownViewFlag && !commonParams.isPresetChanged()) { // checking for due time
				msSqlResultantDTO = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
				msSqlResultantDTO.getQueryData().setEnableRewind(true);
				msSqlResultantDTO.getQueryData().setEnableForward(false);

				return msSqlResultantDTO;
			}

			try {
				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();
				sQLTableWithGraphDataDTO.setErrorcode(0);
				sQLTableWithGraphDataDTO.setEnableForward(false);
				sQLTableWithGraphDataDTO.setEnableRewind(true);

				msSQLProcessorObj.getDBDataForAllScreens(commonParams, sQLTableWithGraphDataDTO, 2, progressIntervalValue);
				sQLTableWithGraphDataDTO.setTimeStampForBlockingStat(System.currentTimeMillis());
				sQLTableWithGraphDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
				msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
				hmCurrentBlockingStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
				msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentBlockingStatSQLData);

				return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
				sQLTableWithGraphDataDTO.setErrorcode(1207);
				msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
				hmCurrentBlockingStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
				msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentBlockingStatSQLData);
				return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			sQLTableWithGraphDataDTO.setErrorcode(1207);
			msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
			hmCurrentBlockingStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
			msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentBlockingStatSQLData);
			return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
		}
	}

	/**
	 * Gets database stats data from the DB, reusing the cached data while it is
	 * still within the progress interval
	 * 
	 * @param commonParams
	 * @param msSqlCacheDAO
	 * @return
	 */
	public MsSqlResultantDTO getDatabaseStatDataFromDB(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO) {
		// Database statistics version of getBlockStatDataFromDB. It uses selector 3 and measures
		// freshness from timeStampForDataBase, and it stores failures in the cache the same way.
		final String METHOD_NAME = "getDatabaseStatDataFromDB";
		long currentTime = 0L, progressInterval = 0L;

		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO();
		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
		LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentDbStatsStatSQLData = msSqlCacheDAO.getMsSqlResultantDTO();
		try {
			DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Method Called. msSqlDAO = " + msSqlCacheDAO);
			if (hmCurrentDbStatsStatSQLData == null || hmCurrentDbStatsStatSQLData.size() == 0) {
				hmCurrentDbStatsStatSQLData = new LinkedHashMap<Long, MsSqlResultantDTO>();
			} else {
				if (hmCurrentDbStatsStatSQLData.containsKey(commonParams.getGlobalId())) {
					msSqlResultantDTO = hmCurrentDbStatsStatSQLData.get(commonParams.getGlobalId()); // get previous data from
																										// current data
					sQLTableWithGraphDataDTO = msSqlResultantDTO.getQueryData();
				}
			}
			currentTime = System.currentTimeMillis();
			String progressIntervalValue = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			progressInterval = Long.parseLong(progressIntervalValue) * 1000;
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);

			boolean drillDownViewFlag = commonParams.getDrillDownTime().trim().equals("") ? true : false; // checking
																											// for
																											// drilldown
																											// view
			if (sQLTableWithGraphDataDTO != null && !commonParams.isRewind() && !commonParams.isCurrentTime() && !commonParams.isForward() && (currentTime - sQLTableWithGraphDataDTO.getTimeStampForDataBase()) <= progressInterval && drillDownViewFlag && !commonParams.isPresetChanged()) { // checking for due time
				msSqlResultantDTO = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
				msSqlResultantDTO.getQueryData().setEnableRewind(true);
				msSqlResultantDTO.getQueryData().setEnableForward(false);

				return msSqlResultantDTO;
			}

			try {
				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();
				sQLTableWithGraphDataDTO.setErrorcode(0);
				sQLTableWithGraphDataDTO.setEnableForward(false);
				sQLTableWithGraphDataDTO.setEnableRewind(true);

				msSQLProcessorObj.getDBDataForAllScreens(commonParams, sQLTableWithGraphDataDTO, 3, progressIntervalValue);
				sQLTableWithGraphDataDTO.setTimeStampForDataBase(System.currentTimeMillis());
				sQLTableWithGraphDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
				msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
				hmCurrentDbStatsStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
				msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentDbStatsStatSQLData);

				return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, "getDataBaseStatsData", "", "Exception:-", e);
				sQLTableWithGraphDataDTO.setErrorcode(1207);
				msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
				hmCurrentDbStatsStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
				msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentDbStatsStatSQLData);
				return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getBlockStatDataFromDB", "", "Exception:-", e);
			sQLTableWithGraphDataDTO.setErrorcode(1207);
			msSqlResultantDTO.setQueryData(sQLTableWithGraphDataDTO);
			hmCurrentDbStatsStatSQLData.put(commonParams.getGlobalId(), msSqlResultantDTO);
			msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentDbStatsStatSQLData);
			return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
		}
	}

	/**
	 * Gets the service stats, from the CSV in real time mode and from the DB
	 * otherwise
	 * 
	 * @param commonParams
	 * @return Object of MsSqlResultantDTO contains service for MSSQL and ORACLE type
	 */
	public MsSqlResultantDTO getSupportServiceData(CommonParams commonParams) {
		// init
		MsSqlCacheDAO msSqlCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
		// The cache DAO is fetched outside the try, so a missing dashboard object throws to the
		// caller. In real-time mode the service command runs only when the front end has already
		// seen the newest sample; otherwise the DB reader runs. Either way, the answer is the
		// cache entry for the globalId, which can be null if nothing was stored.
		final String METHOD_NAME = "getSupportServiceData";
		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
		try {
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Method Called. commonParams = " + commonParams);

			long tsUpdate = commonParams.getUpdateRealTimeStamp(); // tsUpdate means last visit time. Sent by front end
			DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "tsUpdate = " + tsUpdate);

			LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentStatServicesData = msSqlCacheDAO.getMsSqlResultantDTO();
			if (hmCurrentStatServicesData == null || hmCurrentStatServicesData.size() == 0) {
				hmCurrentStatServicesData = new LinkedHashMap<Long, MsSqlResultantDTO>();
			} else {
				if (hmCurrentStatServicesData.containsKey(commonParams.getGlobalId())) {
					msSqlResultantDTO = hmCurrentStatServicesData.get(commonParams.getGlobalId()); // get previous
																									// data from current
																									// data
				}
			}
			if (commonParams.isRealTime()) {
				MsSqlConfigurationDTO msSqlConfigurationDTO = msSqlCacheDAO.getMsSqlConfigurationDTO();
				if (msSqlConfigurationDTO == null) {
					msSqlConfigurationDTO = new MsSqlConfigurationDTO();
				}

				// Command timeout, configured in seconds with a default of 10, converted to ms:
				// 10000.
				long timeOut = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10")) * 1000;
				if (msSqlResultantDTO.getCurrentRealTimeData() != null && tsUpdate > 0) { // getting last sample time
					long lastSampleTS = msSqlResultantDTO.getCurrentRealTimeData().getTimeStampForServiceStat();
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "tsUpdate = " + tsUpdate + ", lastSampleTS = " + lastSampleTS);
					// Example: a sample at 5000 with a last visit at 6000 polls again, while a
					// sample at 7000 with the same visit returns the cached sample without running
					// the command.
					if (lastSampleTS - tsUpdate <= 0) { // Check last sample time is same or previous last visit time else
														// get from CSV
						getServiceStatDataFromCSV(commonParams, msSqlCacheDAO, timeOut);
					}
				} else {
					// Without cached real-time data, or without a last visit time above 0, the
					// command always runs.
					getServiceStatDataFromCSV(commonParams, msSqlCacheDAO, timeOut);
				}
				return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
			} else {
				getServiceStatDataFromDB(commonParams, msSqlCacheDAO);
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlCacheDAO);
				return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			// The code is set on the local DTO. That is the cached DTO when the globalId was
			// present, and otherwise a new DTO that is not returned.
			msSqlResultantDTO.setErrorCode(101);
			return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
		}
	}

	/**
	 * Gets service stats data from the DB, reusing the cached data while it is
	 * still within the progress interval
	 * 
	 * @param commonParams
	 * @param msSqlCacheDAO
	 * @return
	 */
	public MsSqlResultantDTO getServiceStatDataFromDB(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO) {
		// Service statistics version of the other DB readers, with selector 4 and
		// timeStampForServiceStat. Its reuse test ignores the drill-down time. Failures only set
		// 1207 on the local DTO, and the method ends by returning the cached entry for the
		// globalId, which can be null.
		final String METHOD_NAME = "getServiceStatDataFromDB";
		DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Method Called.");
		long currentTime = 0L, progressInterval = 0L;

		SQLTableWithGraphDataDTO dto = new SQLTableWithGraphDataDTO();

		try {
			LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentStatServicesData = msSqlCacheDAO.getMsSqlResultantDTO();
			MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
			if (hmCurrentStatServicesData == null || hmCurrentStatServicesData.size() == 0) {
				hmCurrentStatServicesData = new LinkedHashMap<Long, MsSqlResultantDTO>();
			} else {
				if (hmCurrentStatServicesData.containsKey(commonParams.getGlobalId())) {
					msSqlResultantDTO = hmCurrentStatServicesData.get(commonParams.getGlobalId()); // get previous data from
																									// current data
					dto = msSqlResultantDTO.getQueryData();
				}
			}
			currentTime = System.currentTimeMillis();
			String progressIntervalValue = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			progressInterval = Long.parseLong(progressIntervalValue) * 1000;
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);

			if (dto != null && !commonParams.isRewind() && !commonParams.isCurrentTime() && !commonParams.isForward() && (currentTime - dto.getTimeStampForServiceStat()) <= progressInterval && !commonParams.isPresetChanged()) { // checking for due time
				msSqlResultantDTO = msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
				msSqlResultantDTO.getQueryData().setEnableRewind(true);
				msSqlResultantDTO.getQueryData().setEnableForward(false);
				return msSqlResultantDTO;
			}

			try {
				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();
				dto.setErrorcode(0);
				dto.setEnableForward(false);
				dto.setEnableRewind(true);

				msSQLProcessorObj.getDBDataForAllScreens(commonParams, dto, 4, progressIntervalValue);
				dto.setTimeStampForServiceStat(System.currentTimeMillis());
				dto.setTimeZoneId(TimeZone.getDefault().getID());
				msSqlResultantDTO.setQueryData(dto);
				hmCurrentStatServicesData.put(commonParams.getGlobalId(), msSqlResultantDTO);
				msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentStatServicesData);

			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
				dto.setErrorcode(1207);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			dto.setErrorcode(1207);
		}
		return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());
	}

	/**
	 * Gets the service stats from the CSV in real time mode and keeps the recent
	 * samples for the graph
	 * 
	 * @param commonParams
	 * @param msSqlCacheDAO
	 * @param timeOut
	 */
	public void getServiceStatDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO, long timeOut) {
		// Polls the service command, the V2 command for the "MSSQL" type. This poll's rows are
		// stored as the service table, and a graph is computed over a rolling window of at most 40
		// samples that restarts after a gap of more than 60000 ms. The flow matches
		// getBlockStatDataFromCSV, except that the code is not reset to 0 on success.
		final String METHOD_NAME = "getServiceStatDataFromCSV";
		DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Method Called, Getting Real Time Data");
		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO(); // empty object created for
																							// sending
																							// data to front end
		LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentStatServicesData = msSqlCacheDAO.getMsSqlResultantDTO();

		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
		// Only a null map is replaced. An empty cache map is kept and filled.
		if (hmCurrentStatServicesData == null) {
			hmCurrentStatServicesData = new LinkedHashMap<Long, MsSqlResultantDTO>();
		} else {
			if (hmCurrentStatServicesData.containsKey(commonParams.getGlobalId())) {
				msSqlResultantDTO = hmCurrentStatServicesData.get(commonParams.getGlobalId()); // get previous data from current
																								// data
				if (msSqlResultantDTO.getCurrentRealTimeData() != null) {
					sQLTableWithGraphDataDTO = msSqlResultantDTO.getCurrentRealTimeData();
				}
			}
		}

		// The real-time progress interval is passed to the command as its second time argument.
		long customTime = commonParams.getRealTimeProgressInterval();
		List<String> arrSupportServiceDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, commonParams.getDbType().equals("MSSQL") ? "service_stats_V2" : "service_stats", timeOut, customTime);

		try {
			sQLTableWithGraphDataDTO.setEnableForward(false);
			sQLTableWithGraphDataDTO.setEnableRewind(false);

			if (arrSupportServiceDataFromCSV != null) {
				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "arrSupportServiceDataFromCSV = " + arrSupportServiceDataFromCSV.size());

				String[] serviceStatData;
				ArrayList<MsSQLMonitorServices> msSQLMonitorServicesArrList = new ArrayList<MsSQLMonitorServices>(); // to get current data for service stats

				// timestamp of the sample is taken on the dashboard side
				long timeForService = System.currentTimeMillis();
				LinkedHashMap<Long, ArrayList<MsSQLMonitorServices>> hmDataForServiceStatForGraph = msSqlCacheDAO.getArrListToStoreCSVDataForServiceStat().get(commonParams.getGlobalId());

				// if server is stopped and we again start the dashboard after a longer then we
				// need to destroy the hashmap and created it again.
				if (hmDataForServiceStatForGraph == null || hmDataForServiceStatForGraph.size() == 0) {
					hmDataForServiceStatForGraph = new LinkedHashMap<Long, ArrayList<MsSQLMonitorServices>>();
				} else {
					// check how many time has passed from the last time CSV data has come,
					// if greater then one minute then destroy hashmap and created it again
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Dashboard might have been opened after a longer time, so creating the hashmap again");

					int index = 0;
					if (hmDataForServiceStatForGraph.size() > 0) {
						index = hmDataForServiceStatForGraph.size() - 1;
					}
					long lastKey = (long) hmDataForServiceStatForGraph.keySet().toArray()[index];
					DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "lastKey = " + lastKey);
					if (timeForService - lastKey > 60000) { // more than one minute has passed since the last entered
															// timestamp, so start with a new map
						hmDataForServiceStatForGraph = new LinkedHashMap<Long, ArrayList<MsSQLMonitorServices>>();
					}
				}

				for (int i = 0; i < arrSupportServiceDataFromCSV.size(); i++) {
					try {
						MsSQLMonitorServices msSQLMonitorServicesObj = new MsSQLMonitorServices();
						DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "i = " + i + ", Value = " + arrSupportServiceDataFromCSV.get(i));
						serviceStatData = arrSupportServiceDataFromCSV.get(i).split(",");
						DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Size of serviceStatData = " + serviceStatData.length);
						if (commonParams.getDbType().equals("MSSQL")) {
							// For "MSSQL", columns 0 to 8 hold the service name, start type, its
							// description, status, its description, process id, last startup time,
							// service account and server. A last startup value of -123456789 is
							// shown as "-".
							if (serviceStatData[6].equals("-123456789")) {
								msSQLMonitorServicesObj.setLastStartupTimeInStr("-");
							} else {
								msSQLMonitorServicesObj.setLastStartupTimeInStr(serviceStatData[6]);
							}
							msSQLMonitorServicesObj.setProcessId(CommonUtility.parseLongVal(serviceStatData[5]));
							msSQLMonitorServicesObj.setServerName(serviceStatData[8]);
							msSQLMonitorServicesObj.setServiceAccount(serviceStatData[7]);
							msSQLMonitorServicesObj.setServiceName(serviceStatData[0]);
							msSQLMonitorServicesObj.setStartType(CommonUtility.parseIntVal(serviceStatData[1]));
							msSQLMonitorServicesObj.setStartTypeDesc(serviceStatData[2]);
							msSQLMonitorServicesObj.setStatus(CommonUtility.parseIntVal(serviceStatData[3]));
							msSQLMonitorServicesObj.setStatusDesc(serviceStatData[4]);

						} /* End if condition for db type mssql */
						else if (commonParams.getDbType().equals("ORACLE")) {
							// For "ORACLE", sixteen columns are read in order. Columns 7 to 13 are
							// parsed as counters, and the CPU and elapsed times are kept as text.
							msSQLMonitorServicesObj.setServiceName(serviceStatData[0]);
							msSQLMonitorServicesObj.setLastStartupTime(serviceStatData[1]);
							msSQLMonitorServicesObj.setGoal(serviceStatData[2]);
							msSQLMonitorServicesObj.setDtp(serviceStatData[3]);
							msSQLMonitorServicesObj.setBlock(serviceStatData[4]);
							msSQLMonitorServicesObj.setAqHaNotification(serviceStatData[5]);
							msSQLMonitorServicesObj.setClbGoal(serviceStatData[6]);
							msSQLMonitorServicesObj.setExecutions(CommonUtility.parseLongVal(serviceStatData[7]));
							msSQLMonitorServicesObj.setBufferGets(CommonUtility.parseLongVal(serviceStatData[8]));
							msSQLMonitorServicesObj.setDirectWrites(CommonUtility.parseLongVal(serviceStatData[9]));
							msSQLMonitorServicesObj.setDiskReads(CommonUtility.parseLongVal(serviceStatData[10]));
							msSQLMonitorServicesObj.setRowsProcessed(CommonUtility.parseLongVal(serviceStatData[11]));
							msSQLMonitorServicesObj.setSorts(CommonUtility.parseLongVal(serviceStatData[12]));
							msSQLMonitorServicesObj.setFetches(CommonUtility.parseLongVal(serviceStatData[13]));
							msSQLMonitorServicesObj.setCpuTime(serviceStatData[14]);
							msSQLMonitorServicesObj.setElapsedTime(serviceStatData[15]);
							String status;
							// The status text comes from column 4, the value passed to setBlock:
							// "NO" shows "Running" and any other value "Paused".
							if (serviceStatData[4].equals("NO")) {
								status = "Running";
							} else {
								status = "Paused";
							}

							msSQLMonitorServicesObj.setStatusDesc(status);
						} /* End if condition for db type oracle */
						msSQLMonitorServicesObj.setTimestamp(timeForService);

						msSQLMonitorServicesArrList.add(msSQLMonitorServicesObj);

					} catch (Exception e) {
						DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception - " + e.getMessage() + " for " + arrSupportServiceDataFromCSV.get(i));
					}
				}
				hmDataForServiceStatForGraph.put(timeForService, msSQLMonitorServicesArrList);

				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of statsData = " + msSQLMonitorServicesArrList.size() + ", Size of hmDataForServiceStatForGraph = " + hmDataForServiceStatForGraph.size());

				MsSQLProcessor msSQLProcessorObj = new MsSQLProcessor();
				sQLTableWithGraphDataDTO.setMsSqlServiceStatusDTO(msSQLMonitorServicesArrList);

				// Keeps at most 40 samples by dropping the first key in insertion order, as the
				// other real-time readers do.
				if (hmDataForServiceStatForGraph.size() > 40) {
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap has reached threshold, so removing element ");

					// remove the oldest element from the map
					Object firstKey = hmDataForServiceStatForGraph.keySet().toArray()[0];
					DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "firstKey = " + firstKey);
					hmDataForServiceStatForGraph.remove(firstKey);
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap after removing element = " + hmDataForServiceStatForGraph.size());
				}
				msSqlCacheDAO.getArrListToStoreCSVDataForServiceStat().put(commonParams.getGlobalId(), hmDataForServiceStatForGraph);

				/**
				 * Fetching total value of all list inside hmDataForServiceStatForGraph
				 */
				ArrayList<MsSQLMonitorServices> arrCurrentSQLData = new ArrayList<MsSQLMonitorServices>();
				for (Map.Entry<Long, ArrayList<MsSQLMonitorServices>> e : hmDataForServiceStatForGraph.entrySet()) {
					long key = e.getKey();
					ArrayList<MsSQLMonitorServices> arrServiceStats = hmDataForServiceStatForGraph.get(key);
					DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Size of arrServiceStats = " + arrServiceStats.size() + " for key = " + key);
					arrCurrentSQLData.addAll(arrServiceStats);
				}
				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of arrCurrentSQLData = " + arrCurrentSQLData.size());

				/*
				 * Setting the DTO to put all the data that needs to be send to front end
				 */
				sQLTableWithGraphDataDTO
						.setServiceNameWithTime(msSQLProcessorObj.calculateGraphDataForServiceStats(arrCurrentSQLData, commonParams.getTestRun(), sQLTableWithGraphDataDTO, true));
				sQLTableWithGraphDataDTO.setTimeStampForServiceStat(timeForService);

				String str[] = new String[2];
				str[0] = "0";
				str[1] = ExecutionDateTime.getDateInFormattedString(timeForService);
				sQLTableWithGraphDataDTO.setArrStartAndEndTimeForDB(str);
			} else {
				sQLTableWithGraphDataDTO.setErrorcode(1207);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			sQLTableWithGraphDataDTO.setErrorcode(1207);
		}
		msSqlResultantDTO.setCurrentRealTimeData(sQLTableWithGraphDataDTO);
		hmCurrentStatServicesData.put(commonParams.getGlobalId(), msSqlResultantDTO);
		msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentStatServicesData);
		DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlCacheDAO);
	}

	/**
	 * Gets the database space stats from the "log_space_stats" command in real time
	 * mode
	 * 
	 * @param commonParams
	 * @param msSqlCacheDAO
	 * @param timeOut
	 */
	public void getDbStatDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO, long timeOut) {
		// Polls log_space_stats, whose rows join a '>'-separated counter path and space-separated
		// values with '|'. Each row becomes a table row, a used and free pair for the space graph,
		// and one point in that database's used-percent series. Unlike the other real-time
		// readers, the graph series live in a single DataBaseGraphDataDTO on the cache DAO that is
		// not keyed by globalId, while the per-globalId map keeps the raw samples.
		long startBlock = System.currentTimeMillis();
		final String METHOD_NAME = "getDbStatDataFromCSV";

		DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Method Called, Getting Real Time Data");

		SQLTableWithGraphDataDTO sQLTableWithGraphDataDTO = new SQLTableWithGraphDataDTO(); // empty object created for
																							// sending data to front end
		LinkedHashMap<Long, ArrayList<SqlDBStatusDataDTO>> hmDataForLogStatForGraph = msSqlCacheDAO.getLinkHashToStoreCSVDataForLogsStats().get(commonParams.getGlobalId());
		if (hmDataForLogStatForGraph == null) {
			hmDataForLogStatForGraph = new LinkedHashMap<Long, ArrayList<SqlDBStatusDataDTO>>();
		}

		LinkedHashMap<Long, MsSqlResultantDTO> hmCurrentStatLogsData = msSqlCacheDAO.getMsSqlResultantDTO();

		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();

		if (hmCurrentStatLogsData == null) {
			hmCurrentStatLogsData = new LinkedHashMap<Long, MsSqlResultantDTO>();
		} else if (hmCurrentStatLogsData.containsKey(commonParams.getGlobalId())) {
			msSqlResultantDTO = hmCurrentStatLogsData.get(commonParams.getGlobalId());
			if (msSqlResultantDTO.getCurrentRealTimeData() != null) {
				sQLTableWithGraphDataDTO = msSqlResultantDTO.getCurrentRealTimeData();
			}
		}

		long thresholdTime = commonParams.getRealTimeProgressInterval();// in milisecond

		List<String> arrLogSpaceDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, "log_space_stats", timeOut, thresholdTime);
		try {
			sQLTableWithGraphDataDTO.setEnableForward(false);
			sQLTableWithGraphDataDTO.setEnableRewind(false);

			if (arrLogSpaceDataFromCSV != null) {
				DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "arrLogSpaceDataFromCSV = " + arrLogSpaceDataFromCSV.size());

				String[] logsData;
				ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTOArrRecentStats = new ArrayList<SqlDBStatusDataDTO>();

				// One poll time serves as the table time, the series point time and the map key.
				long timestamp = System.currentTimeMillis();

				DataBaseGraphDataDTO dataBaseGraphDataDTO = msSqlCacheDAO.getDbGraphData();
				if (dataBaseGraphDataDTO == null) {
					dataBaseGraphDataDTO = new DataBaseGraphDataDTO();
				} else {
					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Dashboard might have been opened after a longer time, so creating the hashmap again");
				}
				{
					HashMap<String, HashMap<String, Double>> usedFreeGraph = dataBaseGraphDataDTO.getDbSpaceGraph();
					// holds the used percent lists per database and the sample timestamps under "TimeStamp"
					HashMap databaseUsed = dataBaseGraphDataDTO.getDbUsedPercent();
					if (databaseUsed == null) {
						databaseUsed = new HashMap();
					}
					if (usedFreeGraph == null) {
						usedFreeGraph = new HashMap<String, HashMap<String, Double>>();
					}
					long lastKey = 0;
					// The last entry of the "TimeStamp" series decides whether the series
					// continue. With no series yet, lastKey stays 0, so the gap test below
					// restarts them on the first poll.
					if (databaseUsed.size() > 0 && databaseUsed.containsKey("TimeStamp")) {
						ArrayList arrList = (ArrayList) databaseUsed.get("TimeStamp");
						lastKey = (Long) arrList.get(arrList.size() - 1);
					}

					DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "lastKey = " + lastKey);
					// more than one minute has passed since the last entered timestamp
					if (timestamp - lastKey > 60000) {
						// Example: a last point at 2000000 with the time now at 2070000 is a gap
						// of 70000 > 60000, so both graphs restart empty with this poll.
						dataBaseGraphDataDTO = new DataBaseGraphDataDTO();
						usedFreeGraph = new HashMap<String, HashMap<String, Double>>();
						databaseUsed = new HashMap();
					}
					for (int i = 0; i < arrLogSpaceDataFromCSV.size(); i++) {
						try {
							SqlDBStatusDataDTO sqlDBStatusDataDTO = new SqlDBStatusDataDTO();
							DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "i = " + i + ", Value = " + arrLogSpaceDataFromCSV.get(i));
							// Example row "x>master>Data|0 100 1 40 60 40 10 1" gives data type
							// Data, database master, status ONLINE, total 100, used 40, free 60,
							// growth "10 %", recovery FULL, and 40 for the series.
							logsData = rptUtilsBean.strToArrayData(arrLogSpaceDataFromCSV.get(i), "|");

							// The value columns are: 0 status code, 1 total MB, 2 growth unit
							// flag, 3 used MB, 4 free MB, 5 used percent for the series, 6 growth,
							// 7 recovery model code. A row with fewer than eight values throws
							// before any graph update and is skipped.
							String[] arrLogSpaceData = logsData[1].split(" ");

							DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "i = " + logsData[0] + ", Value = " + logsData[1] + "i = " + arrLogSpaceData.length + ", Value = " + arrLogSpaceData);

							String[] arrCounter = rptUtilsBean.strToArrayData(logsData[0], ">");
							sqlDBStatusDataDTO.setDataType(arrCounter[arrCounter.length - 1]);
							sqlDBStatusDataDTO.setDbName(arrCounter[arrCounter.length - 2]);

							sqlDBStatusDataDTO.setStatus(getStatusForData(Double.parseDouble(arrLogSpaceData[0])));
							sqlDBStatusDataDTO.setTotalMb(CommonUtility.setDoubleValuePattern(Double.parseDouble(arrLogSpaceData[1]), null));
							sqlDBStatusDataDTO.setUsedMb(CommonUtility.setDoubleValuePattern(Double.parseDouble(arrLogSpaceData[3]), null));
							sqlDBStatusDataDTO.setFreeMb(CommonUtility.setDoubleValuePattern(Double.parseDouble(arrLogSpaceData[4]), null));
							try {
								if (sqlDBStatusDataDTO.getTotalMb() != 0) {
									// The table's percentage is recomputed from used and total
									// instead of being taken from column 5. A zero total leaves it
									// unset.
									sqlDBStatusDataDTO.setPercentageUsed(CommonUtility.setDoubleValuePattern(sqlDBStatusDataDTO.getUsedMb() / sqlDBStatusDataDTO.getTotalMb() * 100, null));
								}

							} catch (Exception e) {
								sqlDBStatusDataDTO.setPercentageUsed(0);
								DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception - ", e);
							}
							sqlDBStatusDataDTO.setGrowthInc(getGrowthInc(Double.parseDouble(arrLogSpaceData[6]), Double.parseDouble(arrLogSpaceData[2])));

							sqlDBStatusDataDTO.setRecovery(getRecoveryStatus(Double.parseDouble(arrLogSpaceData[7])));
							sqlDBStatusDataDTOArrRecentStats.add(sqlDBStatusDataDTO);

							// Setting DB logs data space for graph
							String dbType = sqlDBStatusDataDTO.getDbName() + "(" + sqlDBStatusDataDTO.getDataType() + ")";
							// The graph key is "db(type)", for example "master(Data)". The space
							// graph keeps only the latest used and free values per key, while the
							// used-percent series grows by one point per poll.
							HashMap<String, Double> usedFreeMap = new HashMap<String, Double>();
							usedFreeMap.put("Used", Double.parseDouble(arrLogSpaceData[3]));
							usedFreeMap.put("Free", Double.parseDouble(arrLogSpaceData[4]));
							usedFreeGraph.put(dbType, usedFreeMap);
							// A database first seen in a later poll starts a series shorter than
							// "TimeStamp", so its points line up with the latest time stamps
							// rather than the earliest.
							if (!databaseUsed.containsKey(dbType)) {
								databaseUsed.put(dbType, new ArrayList<Double>());
							}
							((ArrayList) databaseUsed.get(dbType)).add(Double.parseDouble(arrLogSpaceData[5]));
						} catch (Exception e) {
							DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception - " + e.getMessage() + " for " + arrLogSpaceDataFromCSV.get(i));
						}
					}
					DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "i = " + usedFreeGraph + ", Value = " + databaseUsed);

					// Setting time stamp for graph
					if (!databaseUsed.containsKey("TimeStamp")) {
						databaseUsed.put("TimeStamp", new ArrayList<Long>());
					}
					((ArrayList) databaseUsed.get("TimeStamp")).add(timestamp);

					sQLTableWithGraphDataDTO.setTimeStampForDataBase(timestamp);
					sQLTableWithGraphDataDTO.setSqlDBStatusDataDTO(sqlDBStatusDataDTOArrRecentStats);

					if (sQLTableWithGraphDataDTO.getDbGraphs() == null) {
						sQLTableWithGraphDataDTO.setDbGraphs(new DataBaseGraphDataDTO());
					}
					sQLTableWithGraphDataDTO.getDbGraphs().setDbSpaceGraph(usedFreeGraph);
					sQLTableWithGraphDataDTO.getDbGraphs().setDbUsedPercent(databaseUsed);
					hmDataForLogStatForGraph.put(timestamp, sqlDBStatusDataDTOArrRecentStats);

					DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Size of statsData = " + sqlDBStatusDataDTOArrRecentStats.size() + ", Size of hmDataForWaitStatForGraph = " + hmDataForLogStatForGraph.size());

					// dropping the oldest sample of every list once the threshold is crossed
					if (((ArrayList) databaseUsed.get("TimeStamp")).size() > 40) {
						// Trimming removes index 0 from every list in the map, time stamps
						// included, so the series stay at 40 points.
						DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap has reached threshold, so removing element " + databaseUsed);
						for (Object key : databaseUsed.keySet()) {
							((ArrayList) databaseUsed.get(key)).remove(0);
						}
						DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Size of hashmap after removing element = " + databaseUsed);
					}
					// The updated maps go to the shared cache object, and the DTO sent to the
					// front end holds references to the same maps.
					dataBaseGraphDataDTO.setDbUsedPercent(databaseUsed);
					dataBaseGraphDataDTO.setDbSpaceGraph(usedFreeGraph);

					msSqlCacheDAO.getLinkHashToStoreCSVDataForLogsStats().put(commonParams.getGlobalId(), hmDataForLogStatForGraph);
					msSqlCacheDAO.setDbGraphData(dataBaseGraphDataDTO);

					sQLTableWithGraphDataDTO.setTimeStampForDataBase(timestamp);
					String str[] = new String[2];
					str[0] = "0";
					str[1] = ExecutionDateTime.getDateInFormattedString(timestamp);
					sQLTableWithGraphDataDTO.setArrStartAndEndTimeForDB(str);
				}
			} else {
				// A null reply sets code 101 here, where the other real-time readers set 1207.
				sQLTableWithGraphDataDTO.setErrorcode(101);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception:-", e);
			sQLTableWithGraphDataDTO.setErrorcode(1207);
		}
		msSqlResultantDTO.setCurrentRealTimeData(sQLTableWithGraphDataDTO);
		hmCurrentStatLogsData.put(commonParams.getGlobalId(), msSqlResultantDTO);
		msSqlCacheDAO.setMsSqlResultantDTO(hmCurrentStatLogsData);
		long endBlock = System.currentTimeMillis();
		DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "End of Method<Execution>" + (endBlock - startBlock) + " ms</Execution>");
		DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setMsSqlDataCacheDAO(msSqlCacheDAO);
	}

	/**
	 * Gets the database space stats from the test run graph data
	 * 
	 * @param commonParams
	 * @param subGroupName
	 * @param dbName
	 * @param msSqlCacheDAO
	 * @return
	 */
	public MsSqlResultantDTO getDbStatDataFromRTG(CommonParams commonParams, String subGroupName, String dbName, MsSqlCacheDAO msSqlCacheDAO) {
		// Builds the database space table from averages of the test run graph data for the
		// selected data source, plus graph data for all rows or for one database and data type.
		// Rewind and forward shift the displayed window by the progress interval and turn it into
		// a specified-time preset. A vector belongs to the data source when the third
		// '>'-separated segment from its end equals the data source name.
		final String METHOD_NAME = "getDbStatDataFromRTG";
		SQLTableWithGraphDataDTO sQLDataBaseDTO = new SQLTableWithGraphDataDTO();
		LinkedHashMap<Long, MsSqlResultantDTO> hmSqlLogsStats = msSqlCacheDAO.getMsSqlResultantDTO();

		MsSqlResultantDTO msSqlResultantDTO = new MsSqlResultantDTO();
		if (hmSqlLogsStats == null || hmSqlLogsStats.size() == 0) {
			hmSqlLogsStats = new LinkedHashMap<Long, MsSqlResultantDTO>(); // Initialization.
		} else {
			if (hmSqlLogsStats.containsKey(commonParams.getGlobalId())) { // if not new then extract the data from it
				msSqlResultantDTO = hmSqlLogsStats.get(commonParams.getGlobalId());
				sQLDataBaseDTO = msSqlResultantDTO.getQueryData();
			}
		}

		try {
			long startBlock = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Method Called. commonParams = " + commonParams + " ,dataType=" + subGroupName + " ,dbName=" + dbName);
			String preset = CommonUtility.getPresetValue(commonParams);
			sQLDataBaseDTO.setTimeZoneId(TimeZone.getDefault().getID());
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "Modified Preset = " + preset);

			long startTime = 0, endTime = 0;
			if (commonParams.isRewind() || commonParams.isForward()) {
				// eDate is built from the start date and time, and sDate from the end date and
				// time.
				String eDate = commonParams.getStartDate() + " " + commonParams.getStartTime();
				String sDate = commonParams.getEndDate() + " " + commonParams.getEndTime();
				// The times may come with or without seconds
				String processedDate[] = rptUtilsBean.split(commonParams.getStartTime(), ":");
				String processedDate1[] = rptUtilsBean.split(commonParams.getEndTime(), ":");
				long start, end;
				// A time without seconds uses the HH:mm pattern. "10:30" splits into 2 parts,
				// while "10:30:15" splits into 3 and takes the pattern with seconds.
				if (processedDate.length < 3) {
					start = ExecutionDateTime.convertFormattedDateToMilliscond(eDate, "MM/dd/yy HH:mm", null);
				} else
					start = ExecutionDateTime.convertFormattedDateToMilliscond(eDate, "MM/dd/yy HH:mm:ss", null);

				if (processedDate1.length < 3)
					end = ExecutionDateTime.convertFormattedDateToMilliscond(sDate, "MM/dd/yy HH:mm", null);
				else
					end = ExecutionDateTime.convertFormattedDateToMilliscond(sDate, "MM/dd/yy HH:mm:ss", null);
				String progressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
				// Example with the default 60: a window from 10:30 to 11:30 becomes 10:31 to 11:31
				// for forward and 10:29 to 11:29 for rewind. Each end moves by 60000 ms.
				if (commonParams.isForward()) {
					startTime = start + Long.parseLong(progressInterval) * 1000;// Adding progressInterval to get the forward values.
					endTime = end + Long.parseLong(progressInterval) * 1000;
				} else {
					startTime = start - Long.parseLong(progressInterval) * 1000;// Reducing progressInterval to get the rewind values.
					endTime = end - Long.parseLong(progressInterval) * 1000;
				}
				// Example: a start of 1000000 ms and an end of 4600000 ms give the preset
				// "SPECIFIED_TIME_1000000_4600000".
				preset = "SPECIFIED_TIME_" + startTime + "_" + endTime; // For rewind or forward the preset
																		// is specified time.
				String displayTimeRange[] = new String[2];
				displayTimeRange[0] = ExecutionDateTime.getDateInFormattedString(startTime);
				displayTimeRange[1] = ExecutionDateTime.getDateInFormattedString(endTime);

				sQLDataBaseDTO.setArrStartAndEndTimeForDB(displayTimeRange);
			}

			ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "TBTRD For Time Key = " + preset + ", Connection Key = " + commonParams.getClient_connection_key() + " and TestRun = " + commonParams.getTestRun() + " is not available in cache. Creating New Time Based Object again.");
			// adjustment of timeframe as per view
			String viewByOld = "";
			int viewBy = -1;
			// Granularity in seconds from viewBy: "30" gives 30, "5 min" becomes "5_min" and gives
			// 300, and "2 hours" gives 7200. A missing or unrecognized value uses the progress
			// interval, default 60. Text such as "min" with no leading number makes parseInt
			// throw, which ends in error 1207.
			if (commonParams.getViewBy() != null && (PartitionInfoUtils.isNumeric(commonParams.getViewBy()) || commonParams.getViewBy().trim().toLowerCase().contains("min") || commonParams.getViewBy().trim().toLowerCase().contains("hour"))) {
				viewByOld = commonParams.getViewBy();
				if (!viewByOld.trim().toLowerCase().contains("min") && !viewByOld.trim().toLowerCase().contains("hour")) {
					viewBy = Integer.parseInt(viewByOld); // default is Seconds
				} else {
					String viewBySplit[] = rptUtilsBean.split(viewByOld.trim().replaceAll(" ", "_"), "_");
					if (viewBySplit[viewBySplit.length - 1].trim().toLowerCase().contains("min")) {
						viewBy = Integer.parseInt(viewBySplit[0]) * 60; // is minutes
					} else if (viewBySplit[viewBySplit.length - 1].trim().toLowerCase().contains("hour")) {
						viewBy = Integer.parseInt(viewBySplit[0]) * 60 * 60; // is hours
					}
				}
			} else {
				viewBy = Integer.parseInt(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
			}
			DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "viewBy = " + viewBy);
			TestRunDataType testRunDataTypeObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(preset, viewBy);
			long[] startAndEndTime;
			WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
			GraphNames graphNames = null;
			TimeBasedTestRunData timeBasedTestRunDataObj;

			CommonUtils commonUtils = new CommonUtils();
			// graph names including discontinued graphs
			Long[] discontinuedStartEndTime = commonUtils.getStartEndTimeForDiscontinueGraphs(Integer.parseInt(commonParams.getTestRun()), preset);
			// Graph names come from the range the two CommonUtils calls compute for the preset.
			graphNames = commonUtils.getGraphNamesForDisconinuedGraph(Integer.parseInt(commonParams.getTestRun()), discontinuedStartEndTime[0], discontinuedStartEndTime[1]);
			// Getting all vector names of the DB log space group
			String arrGraphNames[] = graphNames.getVectorNamesArrByGroupId(MsSqlConstants.MS_SQL_GROUP_ID);
			// When the group has no vectors, the cached or new DTO is returned without an error
			// code being set.
			if (null == arrGraphNames || arrGraphNames.length == 0) {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Vectors are not available for MS SQL Group Id: 10672");

				msSqlResultantDTO.setQueryData(sQLDataBaseDTO);
				return msSqlResultantDTO;
			}

			DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "ArrGraphUniqueKeyDTO -> " + Arrays.asList(arrGraphNames));
			// Key order matters. Keys are added graph id by graph id in this order, so for any
			// vector the id 3 key comes before its id 7 key. The loop below therefore reads id 3
			// first, and its value supplies the unit flag that getGrowthInc needs.
			int dbLogGraphIdArray[] = { 1, 2, 4, 5, 3, 7, 8 };
			int count;
			for (count = 0; count < dbLogGraphIdArray.length; count++) {
				for (int i = 0; i < arrGraphNames.length; i++) {
					String[] arrData = rptUtilsBean.strToArrayData(arrGraphNames[i], ">");
					if (arrData[arrData.length - 3].equals(commonParams.getDataSourceName())) {// Matching The Data Source Name
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(MsSqlConstants.MS_SQL_GROUP_ID, dbLogGraphIdArray[count], arrGraphNames[i], graphNames);
						// Only keys whose graph data index is greater than 0 are kept, so an index
						// of 0 counts as absent.
						if (graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO) > 0) {
							arrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
						}
					} else {
						DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", " Not Match ");
					}
				}
			}
			timeBasedTestRunDataObj = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(null, testRunDataTypeObj, Integer.parseInt(commonParams.getTestRun()), arrGraphUniqueKeyDTO,
					null);

			if (timeBasedTestRunDataObj != null) {
				if (arrGraphUniqueKeyDTO.size() != 0) {
					startAndEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(Integer.parseInt(commonParams.getTestRun()), timeBasedTestRunDataObj.getTestRunDataTypeObj());
					// Both ends at 0 are treated as an unusable range, and error 108 is returned.
					if (startAndEndTime[0] == 0 && startAndEndTime[1] == 0) {
						DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "TestRunDataType is null for SQL data request.");
						sQLDataBaseDTO.setErrorcode(108);
						msSqlResultantDTO.setQueryData(sQLDataBaseDTO);
						return msSqlResultantDTO;
					}
					String arrStartAndEndTime[] = new String[2];
					// For rewind and forward, the range already set from the shifted window stays.
					// Otherwise the graph data's own range is shown.
					if (!commonParams.isRewind() && !commonParams.isForward()) {
						arrStartAndEndTime[0] = ExecutionDateTime.getDateInFormattedString(startAndEndTime[0]);
						arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(startAndEndTime[1]);
						sQLDataBaseDTO.setArrStartAndEndTimeForDB(arrStartAndEndTime);
					}
				} else {
					DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "arrGraphUniqueKeyDTO is empty for SQL data request.");
					sQLDataBaseDTO.setErrorcode(101);
					msSqlResultantDTO.setQueryData(sQLDataBaseDTO);
					return msSqlResultantDTO;
				}

			} else {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "TestRunDataType is null for SQL data request.");
				sQLDataBaseDTO.setErrorcode(108);
				msSqlResultantDTO.setQueryData(sQLDataBaseDTO);
				return msSqlResultantDTO;
			}
			// startTime and endTime are still 0 here unless the request was a rewind or forward.
			Long[] startAndEndTimeForRewindForward = { startTime, endTime };
			ForwardRewindModel fwdrewobj = CommonUtility.getEnableDisableValuesForForwardRewindRTG(commonParams, startAndEndTimeForRewindForward);
			sQLDataBaseDTO.setEnableForward(fwdrewobj.isEnableForward());
			sQLDataBaseDTO.setEnableRewind(fwdrewobj.isEnableRewind());
			sQLDataBaseDTO.setErrorcode(fwdrewobj.getErrorCode());

			ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTO = new ArrayList<SqlDBStatusDataDTO>();
			// Builds one table row per vector name. A row is kept when at least one key for its
			// data source was found, even if every value turned out to be NaN.
			for (int i = 0; i < arrGraphNames.length; i++) {
				boolean databasePresent = false;
				SqlDBStatusDataDTO sqlDBStatusDataDTOObj = new SqlDBStatusDataDTO();
				String[] arrData = rptUtilsBean.strToArrayData(arrGraphNames[i], ">");
				sqlDBStatusDataDTOObj.setDataType(arrData[arrData.length - 1]);
				sqlDBStatusDataDTOObj.setDbName(arrData[arrData.length - 2]);
				double percentColumnValue = 0;
				for (int j = 0; j < arrGraphUniqueKeyDTO.size(); j++) {
					// Every key is checked, and those built from this vector name for the
					// configured data source each fill one column chosen by graph id.
					if ((arrGraphUniqueKeyDTO.get(j).getVectorName() == arrGraphNames[i]) && arrData[arrData.length - 3].equals(commonParams.getDataSourceName())) {
						databasePresent = true;
						GraphUniqueKeyDTO graphUniqueKeyObj = arrGraphUniqueKeyDTO.get(j);
						GraphStats graphStats = timeBasedTestRunDataObj.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyObj);
						DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "graphStats- " + graphStats);

						// A NaN average skips only this key. The row's other columns are still
						// filled.
						if (Double.isNaN(graphStats.getAvgData())) { // In case of NaN value, skipping the
																				// iteration.
							DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Value is NaN for graph = " + graphUniqueKeyObj + ", so skipping.");
							continue;
						}

						// Calculate Average value for each Graph.
						switch (graphUniqueKeyObj.getGraphId()) {
						case 1:
							sqlDBStatusDataDTOObj.setStatus(getStatusForData(graphStats.getAvgData()));
							break;

						case 2:
							sqlDBStatusDataDTOObj.setTotalMb(CommonUtility.setDoubleValuePattern(graphStats.getAvgData(), null));
							break;

						case 3:
							// Graph id 3 is not a column. Its average is the unit flag for the
							// growth value, where 1 means percent.
							percentColumnValue = graphStats.getAvgData();
							break;

						case 4:
							sqlDBStatusDataDTOObj.setUsedMb(CommonUtility.setDoubleValuePattern(graphStats.getAvgData(), null));
							break;

						case 5:
							sqlDBStatusDataDTOObj.setFreeMb(CommonUtility.setDoubleValuePattern(graphStats.getAvgData(), null));
							break;

						case 7:
							// The growth value is first rounded by setDoubleValuePattern, then
							// formatted with the flag from graph id 3. The flag is 0, which
							// selects MB, when that key was missing or NaN.
							sqlDBStatusDataDTOObj.setGrowthInc(getGrowthInc(CommonUtility.setDoubleValuePattern(graphStats.getAvgData(), null), percentColumnValue));
							break;

						case 8:
							sqlDBStatusDataDTOObj.setRecovery(getRecoveryStatus(graphStats.getAvgData()));
							break;

						default:
							DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "GraphId not recognized- " + graphUniqueKeyObj.getGraphId());
						}// End Switch Case.

					}

				} // End for loop for arrGraphUniqueKeyDTO.

				if (databasePresent) {
					DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "sqlDBStatusDataDTOObj" + sqlDBStatusDataDTOObj);
					// Example: used 250 and total 1000 give 250 / 1000 * 100 = 25. A zero total
					// leaves the percentage unset.
					if (sqlDBStatusDataDTOObj.getTotalMb() != 0) {
						sqlDBStatusDataDTOObj.setPercentageUsed(CommonUtility.setDoubleValuePattern((sqlDBStatusDataDTOObj.getUsedMb() / sqlDBStatusDataDTOObj.getTotalMb() * 100), null));
					}
					sqlDBStatusDataDTO.add(sqlDBStatusDataDTOObj);
				}

				// The graph data is rebuilt on each pass of the vector loop over the rows
				// collected so far, so the final pass covers every row.
				DataBaseGraphDataDTO dataBaseGraphDataDTO = sQLDataBaseDTO.getDbGraphs();
				DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "sqlDBStatusDataDTO.size()" + sqlDBStatusDataDTO.size());

				if (dataBaseGraphDataDTO == null) {
					dataBaseGraphDataDTO = new DataBaseGraphDataDTO();
				}
				// graph data for all rows, or for a single row when database and data type are given
				if (dbName.trim().equals("") || subGroupName.trim().equals("")) {
					// A blank dbName or subGroupName selects the all-rows graph. When both are
					// set, only that database and data type are graphed.
					dataBaseGraphDataDTO = getGraphDataForDataBaseStatusForAllRows(sqlDBStatusDataDTO, commonParams, dataBaseGraphDataDTO, testRunDataTypeObj, graphNames, startAndEndTime);
				} else {
					dataBaseGraphDataDTO = getGraphDataForDataBaseStatus(dbName, subGroupName, commonParams, dataBaseGraphDataDTO);
				}

				DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "graphData" + dataBaseGraphDataDTO);
				sQLDataBaseDTO.setDbGraphs(dataBaseGraphDataDTO);
				sQLDataBaseDTO.setSqlDBStatusDataDTO(sqlDBStatusDataDTO);
			}
			DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "sqlDataBaseDTO = " + sQLDataBaseDTO);
			msSqlResultantDTO.setQueryData(sQLDataBaseDTO);
			hmSqlLogsStats.put(commonParams.getGlobalId(), msSqlResultantDTO);
			long endBlock = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "End of Method<Execution>" + (endBlock - startBlock) + " ms</Execution>");

			msSqlCacheDAO.setMsSqlResultantDTO(hmSqlLogsStats);

			return msSqlCacheDAO.getMsSqlResultantDTO().get(commonParams.getGlobalId());

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception - ", e);
			// Any exception returns the DTO with 1207 and does not store it in the cache.
			msSqlResultantDTO.setQueryData(sQLDataBaseDTO);
			msSqlResultantDTO.getQueryData().setErrorcode(1207);
			return msSqlResultantDTO;
		}
	}

	/**
	 * Fills the space graph and the used percent graph of every row of the grid
	 * from the test run graph data
	 */
	private DataBaseGraphDataDTO getGraphDataForDataBaseStatusForAllRows(ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTO, CommonParams commonParams, DataBaseGraphDataDTO dataBaseGraphDataDTO, TestRunDataType testRunDataTypeObj, GraphNames graphNames,
			long[] startAndEndTime) {
		// For each table row, finds the graph id 6 vectors whose names contain the row's data
		// type, database and data source, and builds keys for ids 6, 4 and 5. The id 6 samples
		// become the used-percent series, the id 4 average becomes Used and the id 5 average Free.
		// Results go into the given DTO under "db(type)" keys, with one shared "TimeStamp" list.
		long startBlock = System.currentTimeMillis();
		final String METHOD_NAME = "getGraphDataForDataBaseStatusForAllRows";
		HashMap<String, HashMap<String, Double>> graphData;
		String sourceName = "";
		try {
			DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Method Called. Size of sqlDBStatusDataDTO = " + sqlDBStatusDataDTO.size() + ", commonParams = " + commonParams);

			// Getting Group Name and Graph Array Names.
			int graphIdArray[] = { 6, 4, 5 };
			// The position of each id in { 6, 4, 5 } fixes the index used later: 0 for the series,
			// 1 for Used, 2 for Free.
			String arrGraphNames[] = graphNames.getNameOfIndicesByGroupIdAndGraphId(MsSqlConstants.MS_SQL_GROUP_ID, 6);

			ArrayList<GraphUniqueKeyDTO> newArrGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
			// Create array of GraphUniquekey
			for (int i = 0; i < arrGraphNames.length; i++) {
				for (int j = 0; j < graphIdArray.length; j++) {
					GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(MsSqlConstants.MS_SQL_GROUP_ID, graphIdArray[j], arrGraphNames[i], graphNames);
					// Keys missing from the available set are left out, which shifts the indexes
					// that come after them.
					if (graphNames.getAllAvailableGroupAndGraphVectorDTO().contains(graphUniqueKeyDTO)) {
						newArrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
					} else {
						DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Graph Unique Key DTO not avavilable for " + graphIdArray[j]);
					}
				}
			}

			// Getting time based data according to Graph Unique Key DTO generated to get
			// graph stats data.
			WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
			// A single time-based data object covers the keys of all rows, so every series shares
			// the same time stamps and item count.
			TimeBasedTestRunData timeBasedTestRunDataRootDB = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(null, testRunDataTypeObj, Integer.parseInt(commonParams.getTestRun()),
					newArrGraphUniqueKeyDTO, null);

			// Both ends at 0 are only logged here, and processing continues.
			if (startAndEndTime[0] == 0 && startAndEndTime[1] == 0) {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "TestRunDataType is null for web dashboard data request.");
			}
			if (timeBasedTestRunDataRootDB == null) {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "TBTRD is getting null for web dashboard data request.");
				dataBaseGraphDataDTO.setErrorCode(102);
				return dataBaseGraphDataDTO;
			}

			// Zero or fewer data items return error 102 with the graph data left as it was.
			if (timeBasedTestRunDataRootDB.getDataItemCount() <= 0) {
				DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "TBTRD is getting blank for web dashboard data request.");
				dataBaseGraphDataDTO.setErrorCode(102);
				return dataBaseGraphDataDTO;

			}
			int dataCount = timeBasedTestRunDataRootDB.getDataItemCount();

			for (int i = 0; i < sqlDBStatusDataDTO.size(); i++) {
				SqlDBStatusDataDTO sqlDBDataDTOObj = sqlDBStatusDataDTO.get(i);
				ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOArr = new ArrayList<GraphUniqueKeyDTO>();
				for (int j1 = 0; j1 < arrGraphNames.length; j1++) {
					// Matching uses substring tests, so a name contained in another, such as "db1"
					// in "db10", can match both vectors. Keys from every match are appended, and
					// only the first three are read.
					if (arrGraphNames[j1].contains(sqlDBDataDTOObj.getDataType()) && arrGraphNames[j1].contains(sqlDBDataDTOObj.getDbName()) && arrGraphNames[j1].contains(commonParams.getDataSourceName())) {
						sourceName = sqlDBDataDTOObj.getDbName() + "(" + sqlDBDataDTOObj.getDataType() + ")";
						for (int k = 0; k < graphIdArray.length; k++) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(MsSqlConstants.MS_SQL_GROUP_ID, graphIdArray[k], arrGraphNames[j1], graphNames);
							if (graphNames.getAllAvailableGroupAndGraphVectorDTO().contains(graphUniqueKeyDTO)) {
								graphUniqueKeyDTOArr.add(graphUniqueKeyDTO);

							} else {
								DBMonitoringExtLogger.log(5000, "", "", className, METHOD_NAME, "", "Graph Unique Key DTO not avavilable for " + graphIdArray[k]);
							}
						}

					}

				}

				ArrayList<Double> arrList = new ArrayList<Double>();
				/**
				 * Setting total space used data
				 */
				TimeBasedDTO timeBasedDTOLogSpace = timeBasedTestRunDataRootDB.getTimeBasedDTO(graphUniqueKeyDTOArr.get(0));
				// A row with fewer than three keys throws at one of the get calls. The catch then
				// returns the graph data filled for the earlier rows.
				for (int j = 0; j < dataCount; j++) {
					if (!Double.isNaN(timeBasedDTOLogSpace.getArrGraphSamplesData()[j])) {
						arrList.add(timeBasedDTOLogSpace.getArrGraphSamplesData()[j]);
					} else {
						// A NaN sample is replaced by the constant -1.23456789E08, so the series
						// keeps one point per time stamp.
						arrList.add(-1.23456789E08);
					}
				}

				ArrayList<Long> tsList = new ArrayList<Long>();
				for (int j = 0; j < dataCount; j++) {
					// The time stamps are the first dataCount entries of the public arrTimeStamp
					// array.
					tsList.add(timeBasedTestRunDataRootDB.arrTimeStamp[j]);
				}
				HashMap<String, HashMap<String, Double>> usedFreeGraph = new HashMap<String, HashMap<String, Double>>();
				GraphStats graphStatsLogSpace = null;
				if (usedFreeGraph.get(sourceName) == null) {
					usedFreeGraph.put(sourceName, new HashMap<String, Double>());
				}

				/**
				 * Used Data
				 */
				GraphUniqueKeyDTO tempGraphUniqueKeyDTO = graphUniqueKeyDTOArr.get(1);
				graphStatsLogSpace = timeBasedTestRunDataRootDB.getGraphStatByGraphUniqueKeyDTO(tempGraphUniqueKeyDTO);
				if (!Double.isNaN(graphStatsLogSpace.getAvgData())) {
					usedFreeGraph.get(sourceName).put("Used", graphStatsLogSpace.getAvgData());
				} else {
					usedFreeGraph.get(sourceName).put("Used", -1.23456789E08);
				}
				/**
				 * free Space Used Data
				 */
				graphStatsLogSpace = timeBasedTestRunDataRootDB.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTOArr.get(2));
				if (!Double.isNaN(graphStatsLogSpace.getAvgData())) {
					usedFreeGraph.get(sourceName).put("Free", graphStatsLogSpace.getAvgData());
				} else {
					usedFreeGraph.get(sourceName).put("Free", -1.23456789E08);
				}

				// Setting DB Space Graph Data
				graphData = dataBaseGraphDataDTO.getDbSpaceGraph();
				if (graphData == null) {
					graphData = new HashMap<String, HashMap<String, Double>>();
				}
				graphData.put(sourceName, usedFreeGraph.get(sourceName));
				dataBaseGraphDataDTO.setDbSpaceGraph(graphData);

				// Setting Db used percentage.
				HashMap usedData = dataBaseGraphDataDTO.getDbUsedPercent();
				if (usedData == null) {
					usedData = new HashMap();
				}
				// Setting Time stamp Data.
				usedData.put("TimeStamp", tsList);

				// Setting the DBUsed Data graph
				usedData.put(sourceName, arrList);
				// "TimeStamp" is overwritten with an equal list for each row, and each row then
				// adds or replaces its own series.
				dataBaseGraphDataDTO.setDbUsedPercent(usedData);
			}
			long endBlock = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "", className, METHOD_NAME, "", "End of Method<Execution>" + (endBlock - startBlock) + " ms</Execution>");

			return dataBaseGraphDataDTO;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, METHOD_NAME, "", "Exception - ", e);
			return dataBaseGraphDataDTO;
		}

	}

	/**
	 * Function to make graph data for DataBase Status of a single database and data
	 * type
	 */
	public DataBaseGraphDataDTO getGraphDataForDataBaseStatus(String dbName, String subGroupName, CommonParams commonParams, DataBaseGraphDataDTO dataBaseGraphDataDTO) {
		// Single-row version of the all-rows graph method. It resolves the granularity and graph
		// names itself and takes keys for ids 6, 4 and 5 from the first vector whose name contains
		// subGroupName, dbName and the data source. It then adds that database's used-percent
		// series, its Used and Free averages and the time stamps to the given DTO. On failure it
		// returns the DTO as it stands, with code 101 when there is no time-based data.
		DBMonitoringExtLogger.log(10000, "", "", className, "getGraphDataForDataBaseStatus", "", "Method Called. dbName = " + dbName + ", dataType = " + subGroupName);
		try {
			long startBlock = System.currentTimeMillis();
			String preset = CommonUtility.getPresetValue(commonParams);
			DBMonitoringExtLogger.log(10000, "", "", className, "getGraphDataForDataBaseStatus", "", "TBTRD For Time Key = " + preset + ", Connection Key = " + commonParams.getClient_connection_key() + " and TestRun = " + commonParams.getTestRun() + " is not available in cache. Creating New Time Based Object again.");
			String viewByOld = "";
			int viewBy = -1;
			// Uses the same viewBy parsing as getDbStatDataFromRTG: "5 min" gives 300 seconds, and
			// a missing value gives the progress interval.
			if (commonParams.getViewBy() != null && (PartitionInfoUtils.isNumeric(commonParams.getViewBy()) || commonParams.getViewBy().trim().toLowerCase().contains("min") || commonParams.getViewBy().trim().toLowerCase().contains("hour"))) {
				viewByOld = commonParams.getViewBy();
				if (!viewByOld.trim().toLowerCase().contains("min") && !viewByOld.trim().toLowerCase().contains("hour")) {
					viewBy = Integer.parseInt(viewByOld); // default is Seconds
				} else {
					String viewBySplit[] = rptUtilsBean.split(viewByOld.trim().replaceAll(" ", "_"), "_");
					if (viewBySplit[viewBySplit.length - 1].trim().toLowerCase().contains("min")) {
						viewBy = Integer.parseInt(viewBySplit[0]) * 60; // is minutes
					} else if (viewBySplit[viewBySplit.length - 1].trim().toLowerCase().contains("hour")) {
						viewBy = Integer.parseInt(viewBySplit[0]) * 60 * 60; // is hours
					}
				}
			} else {
				viewBy = Integer.parseInt(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
			}

			TestRunDataType testRunDataTypeObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(preset, viewBy);
			long[] startAndEndTime;
			WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
			GraphNames graphNames = null;
			TimeBasedTestRunData timeBasedTestRunDataObj;

			CommonUtils commonUtils = new CommonUtils();

			Long[] discontinuedStartEndTime = commonUtils.getStartEndTimeForDiscontinueGraphs(Integer.parseInt(commonParams.getTestRun()), preset);
			graphNames = commonUtils.getGraphNamesForDisconinuedGraph(Integer.parseInt(commonParams.getTestRun()), discontinuedStartEndTime[0], discontinuedStartEndTime[1]);

			DBMonitoringExtLogger.log(5000, "", "", className, "getGraphDataForDataBaseStatus", "", "graphName" + graphNames);

			String arrGraphNames[] = graphNames.getNameOfIndicesByGroupIdAndGraphId(MsSqlConstants.MS_SQL_GROUP_ID, 6);
			ArrayList<GraphUniqueKeyDTO> newArrGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
			int dbLogGraphIdArray[] = { 6, 4, 5 };
			String dbSpaceKey = "";
			// keys of the first vector matching the data type, database and data source
			for (int i = 0; i < arrGraphNames.length; i++) {
				// The loop stops at the first vector that contains all three substrings, and only
				// that vector's keys are used.
				if (arrGraphNames[i].contains(subGroupName) && arrGraphNames[i].contains(dbName) && arrGraphNames[i].contains(commonParams.getDataSourceName())) {
					dbSpaceKey = dbName + "(" + subGroupName + ")";
					for (int j = 0; j < dbLogGraphIdArray.length; j++) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(MsSqlConstants.MS_SQL_GROUP_ID, dbLogGraphIdArray[j], arrGraphNames[i], graphNames);
						if (graphNames.getAllAvailableGroupAndGraphVectorDTO().contains(graphUniqueKeyDTO)) {
							newArrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
						} else {
							DBMonitoringExtLogger.log(5000, "", "", className, "getGraphDataForDataBaseStatus", "", "Graph Unique Key DTO not avavilable for " + dbLogGraphIdArray[j]);
						}
					}
					break;
				}
			}

			// Getting time based data according to Graph Unique Key DTO generated to get
			// graph stats data.
			timeBasedTestRunDataObj = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(null, testRunDataTypeObj, Integer.parseInt(commonParams.getTestRun()), newArrGraphUniqueKeyDTO,
					null);
			// Without time-based data, the preset's offline range is computed and logged, but the
			// method then returns error 101 below.
			if (timeBasedTestRunDataObj == null) {
				startAndEndTime = new CommonUtils().getStartAndEndTimeOfflineMode(Integer.parseInt(commonParams.getTestRun()), preset);
			} else {
				startAndEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(Integer.parseInt(commonParams.getTestRun()), timeBasedTestRunDataObj.getTestRunDataTypeObj());
			}
			if (startAndEndTime[0] == 0 && startAndEndTime[1] == 0) {
				DBMonitoringExtLogger.log(40000, "", "", className, "getGraphDataForDataBaseStatus", "", "TestRunDataType is null for web dashboard data request.");
			}

			DBMonitoringExtLogger.log(5000, "", "", className, "getGraphDataForDataBaseStatus", "", "arrStartAndEndTime" + startAndEndTime[0] + "   " + startAndEndTime[1]);
			if (timeBasedTestRunDataObj == null || timeBasedTestRunDataObj.getDataItemCount() <= 0) {
				DBMonitoringExtLogger.log(40000, "", "", className, "getGraphDataForDataBaseStatus", "", "TBTRD is getting blank for web dashboard data request.");
				dataBaseGraphDataDTO.setErrorCode(101);
				return dataBaseGraphDataDTO;

			}
			int dataCount = timeBasedTestRunDataObj.getDataItemCount();

			ArrayList<Double> arrList = new ArrayList<Double>();
			/**
			 * Setting total space used data
			 */
			TimeBasedDTO timeBasedDTO = timeBasedTestRunDataObj.getTimeBasedDTO(newArrGraphUniqueKeyDTO.get(0));
			// NaN samples become -1.23456789E08, as in the all-rows method.
			for (int l = 0; l < dataCount; l++) {
				if (!Double.isNaN(timeBasedDTO.getArrGraphSamplesData()[l])) {
					arrList.add(timeBasedDTO.getArrGraphSamplesData()[l]);
				} else {
					arrList.add(-1.23456789E08);
				}
			}

			ArrayList<Long> tsList = new ArrayList<Long>();
			for (int k = 0; k < dataCount; k++) {
				tsList.add(timeBasedTestRunDataObj.arrTimeStamp[k]);
			}
			HashMap<String, Double> usedFreeHashMap = new HashMap<String, Double>();
			GraphStats graphStatsLogSpace = null;

			/**
			 * Used Data
			 */
			graphStatsLogSpace = timeBasedTestRunDataObj.getGraphStatByGraphUniqueKeyDTO(newArrGraphUniqueKeyDTO.get(1));
			if (!Double.isNaN(graphStatsLogSpace.getAvgData())) {
				usedFreeHashMap.put("Used", graphStatsLogSpace.getAvgData());
			} else {
				usedFreeHashMap.put("Used", -1.23456789E08);
			}
			/**
			 * free Space Used Data
			 */
			graphStatsLogSpace = timeBasedTestRunDataObj.getGraphStatByGraphUniqueKeyDTO(newArrGraphUniqueKeyDTO.get(2));
			if (!Double.isNaN(graphStatsLogSpace.getAvgData())) {
				usedFreeHashMap.put("Free", graphStatsLogSpace.getAvgData());
			} else {
				usedFreeHashMap.put("Free", -1.23456789E08);
			}

			HashMap<String, HashMap<String, Double>> usedFreeGraph = dataBaseGraphDataDTO.getDbSpaceGraph();

			if (usedFreeGraph == null) {
				usedFreeGraph = new HashMap<String, HashMap<String, Double>>();
			}
			// Adds or replaces only this database's entry. Entries already in the DTO for other
			// databases stay.
			usedFreeGraph.put(dbSpaceKey, usedFreeHashMap);
			dataBaseGraphDataDTO.setDbSpaceGraph(usedFreeGraph);

			HashMap usedData = dataBaseGraphDataDTO.getDbUsedPercent();
			if (usedData == null) {
				usedData = new HashMap();
			}

			usedData.put("TimeStamp", tsList);
			usedData.put(dbSpaceKey, arrList);
			dataBaseGraphDataDTO.setDbUsedPercent(usedData);

			long endBlock = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "", className, "getGraphDataForDataBaseStatus", "", "Method:  [ getGraphDataForDataBaseStatus ] took  " + (endBlock - startBlock) + " ms. for DB == " + dbName);
			return dataBaseGraphDataDTO;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getGraphDataForDataBaseStatus", "", "Exception - ", e);
			return dataBaseGraphDataDTO;
		}
	}

	/**
	 * Formats the growth value with the unit that type selects. A type that truncates to 1 gives
	 * whole percent, so 12.7 gives "12 %". Any other type gives the value in MB, for example "12.7
	 * MB". NaN gives an empty string.
	 */
	private String getGrowthInc(double percentageUsed, double type) {
		DBMonitoringExtLogger.log(5000, "", "", className, "getGrowthInc", "", "Method Called. avgData = " + percentageUsed + ", isPercentile = " + type);
		try {
			String nvalue = "";

			if (!Double.isNaN(percentageUsed)) {
				if ((int) type == 1) {
					nvalue = (int) percentageUsed + " %";
				} else {
					nvalue = percentageUsed + " MB";
				}
			} else {
				DBMonitoringExtLogger.log(40000, "", "", className, "getGrowthInc", "", "Average data is NaN, so returning blank");
			}
			return nvalue;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getGrowthInc", "", "Exception - ", e);
			return "";
		}
	}

	/**
	 * Maps the recovery model code after truncating it to int: 1 is FULL, 2 is BULK_LOGGED, and
	 * anything else, including 0, negatives and NaN (which casts to 0), is SIMPLE. For example,
	 * 1.9 truncates to 1 and gives FULL.
	 */
	private String getRecoveryStatus(double avgData) {
		try {

			String status = "";
			switch ((int) avgData) // 0: Simple, 1: Full, 2: Bulk Logged
			{
			case 1:
				status = "FULL";
				break;

			case 2:
				status = "BULK_LOGGED";
				break;

			default:
				status = "SIMPLE";
				break;
			}
			return status;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getRecoveryStatus", "", "Exception - ", e);
			return "";
		}
	}

	/**
	 * Maps the database state code after truncating it to int: 0 is ONLINE through 6 OFFLINE, and
	 * anything else is DEFUNCT. NaN casts to 0 and therefore reads as ONLINE, and 2.8 truncates to
	 * 2, RECOVERING.
	 */
	private String getStatusForData(double avgData) {
		DBMonitoringExtLogger.log(5000, "", "", className, "getStatusForData", "", "Method Called. avgData = " + avgData);
		try {

			String status = "";
			switch ((int) avgData) {
			case 0:
				status = "ONLINE";
				break;

			case 1:
				status = "RESTORING";
				break;

			case 2:
				status = "RECOVERING";
				break;

			case 3:
				status = "RECOVERY_PENDING";
				break;

			case 4:
				status = "SUSPECT";
				break;

			case 5:
				status = "EMERGENCY";
				break;

			case 6:
				status = "OFFLINE";
				break;

			default:
				status = "DEFUNCT";
				break;
			}
			return status;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getStatusForData", "", "Exception - ", e);
			return "DEFUNCT";
		}
	}

	/**
	 * Returns the data source names configured for a test run. The properties are read again when
	 * they are missing for the run or isFromDB is set, and the per-run server map on the cache DAO
	 * is rebuilt when it is missing, empty or isFromDB is set. Because the method is static
	 * synchronized, calls to it and to getAvailableSqlDbSourceFromDB run one at a time. Any
	 * exception inside the try yields an empty set.
	 */
	public synchronized static Set<String> getAvailableSqlDbSource(String testRunNumber, boolean isFromDB, String bkDataSource) {
		DBMonitoringExtLogger.log(10000, "", "", className, "getAvailableSqlDbSource", "", "Method Called. testRunNumber = " + testRunNumber + ", isRefreshForDB = " + isFromDB + ", dataSource = " + bkDataSource);
		Set<String> hostNames = null;
		// A non-numeric test run throws before the try, so the exception reaches the caller.
		int testRunNum = Integer.parseInt(testRunNumber);
		try {

			LinkedHashMap hmCavWmonPropertiesOBJ = DBMonitorPropertiesHandler.hmCavWmonPropertiesOBJ;
			MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
			if (hmCavWmonPropertiesOBJ == null || hmCavWmonPropertiesOBJ.get(testRunNum) == null || isFromDB) {
				DBMonitoringExtLogger.log(10000, "", "", className, "getAvailableSqlDbSource", "", "Creating DB Server List again as list is empty");
				hmCavWmonPropertiesOBJ = DBMonitorPropertiesHandler.readCavWmonProperties(testRunNum);
				DBMonitoringExtLogger.log(5000, "", "", className, "getAvailableSqlDbSource", "", "Json Read done");
				DBMonitorPropertiesHandler.setHostNamesForCavMonProperties(hmCavWmonPropertiesOBJ, testRunNum);
			}
			// The tier map is copied onto the cache DAO on every call, whether or not anything was
			// re-read.
			msSqlDataCacheDAO.setHmTierNameWithProperties(DBMonitorPropertiesHandler.hmTierNameWithCavWmonPropertiesOBJ);
			DBMonitoringExtLogger.log(5000, "", "", className, "getAvailableSqlDbSource", "", "hmCavWmonPropertiesOBJ-" + hmCavWmonPropertiesOBJ);

			if (msSqlDataCacheDAO == null || msSqlDataCacheDAO.getMapServerInfo() == null || msSqlDataCacheDAO.getMapServerInfo().get(Integer.parseInt(testRunNumber)) == null || ((LinkedHashMap) msSqlDataCacheDAO.getMapServerInfo().get(Integer.parseInt(testRunNumber))).size() < 1 || isFromDB) {
				DBMonitorPropertiesHandler.CacheObjectwithHashMap(hmCavWmonPropertiesOBJ, testRunNum, msSqlDataCacheDAO);
			}

			if (msSqlDataCacheDAO != null) {
				Map msSqltestRunConfig = msSqlDataCacheDAO.getMapServerInfo();
				if (msSqltestRunConfig.get(testRunNum) != null) {
					// null or "NA" returns every configured source. Any other value returns just
					// that name, for a source added while the run is live.
					if (bkDataSource == null || bkDataSource.equals("NA")) {
						// keySet is a live view of the cached map, so removing "" below also
						// removes that entry from the cache.
						hostNames = ((LinkedHashMap) msSqltestRunConfig.get(testRunNum)).keySet();
					} else { // used for getting metaData when api is run and it ask for data source which
								// is dynamically added
						hostNames = new HashSet<String>();
						hostNames.add(bkDataSource);
					}
					if (hostNames.contains(""))
						hostNames.remove("");
				} else {
					hostNames = new HashSet<String>();
				}
			} else {
				hostNames = new HashSet<String>();
			}

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getAvailableSqlDbSource", "", "Exception - ", e);
			hostNames = new HashSet<String>();
		}
		return hostNames;
	}

	public synchronized static Set<String> getAvailableSqlDbSourceFromDB(String testRunNumber) {
		DBMonitoringExtLogger.log(10000, "", "", className, "getAvailableSqlDbSourceFromDB", "", "Method Called. testRunNumber = " + testRunNumber);
		Set<String> dbSourceList = new HashSet<String>();
		try {

			String query = PropertyReader.getMsSqlConfigData(null, "netstorm.dbSourceListQuery", "");
			int testRunNum = Integer.parseInt(testRunNumber);
			query = query.replace("@@TR@@", String.valueOf(testRunNum));
			List<String> listOfDbSource = new QueryResultImpl().getDBSourceListFromDB(testRunNumber, query);
			if (listOfDbSource != null && listOfDbSource.size() > 0) {
				dbSourceList.addAll(listOfDbSource);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getAvailableSqlDbSourceFromDB", "", "Exception - ", e);
		}
		return dbSourceList;
	}

	/**
	 * this method is responsible for maintaining map for Aggregated Query wise view
	 * 
	 * @param hmMap
	 * @param dto
	 */
	public static void maintainMapforAggregateQueryWise(LinkedHashMap<String, List<SqlExecutorDTO>> hmMap, SqlExecutorDTO dto) {
		// Appends dto to the list for its creation time, and a new creation time gets a new list.
		// Only a non-null hmMap reaches the caller, because a map created here stays local.
		List<SqlExecutorDTO> arrList = null;
		if (hmMap == null) {
			hmMap = new LinkedHashMap<String, List<SqlExecutorDTO>>();
		}
		arrList = hmMap.get(dto.getCreationTime()); // if not null, return the key's value
		if (arrList == null) // for first time, arrList is empty and we need to setup map for further processing
		{
			arrList = new ArrayList<SqlExecutorDTO>();
			arrList.add(dto);
		} else {
			arrList.add(dto);
		}
		// The put is needed for a new list. For an existing list it stores the same list again.
		hmMap.put(dto.getCreationTime(), arrList);
	}

	/**
	 * Produces the same report as getDataForSystemQueryExecution, narrowed to one query text and
	 * to the data source resolved from ipAddress, which may be an IP or a host name. The window is
	 * widened by the threshold time on each side. The forward and rewind flags and the custom
	 * preset cache are left alone. An unknown source returns error 1003 with a message, and other
	 * failures give 1206.
	 */
	public SqlExecutorResult getQueryDataForSystemQueryExecution(CommonParams commonParams, String ipAddress, String query) {
		DBMonitoringExtLogger.log(10000, "", "", className, "getQueryDataForSystemQueryExecution", "", "Method Called. commonParams = " + commonParams + " IPAddress = " + ipAddress);
		QueryResultInterface queryResult = null;
		SqlExecutorResult queryExecutorResult = null;
		try {
			queryExecutorResult = new SqlExecutorResult();
			queryResult = new QueryResultImpl();
			/**
			 * This need to be call all the time for fetching particular system data
			 */
			Long[] startAndEndTime = CommonUtility.getStartAndEndTimeForDB(commonParams, !commonParams.isAggregrate());
			MsSqlCacheDAO msSqlDataCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
			// check for ip address
			String dbSource;
			boolean isIP = CommonUtility.isValidIP(ipAddress);
			if (isIP) {
				dbSource = CommonUtility.getDataSourceFromIp(ipAddress, Integer.parseInt(commonParams.getTestRun()), msSqlDataCacheDAO);
			} else { // passed host name
				dbSource = CommonUtility.getDataSourceFromHost(ipAddress, Integer.parseInt(commonParams.getTestRun()), msSqlDataCacheDAO);
			}
			if (dbSource == null) {
				queryExecutorResult.setErrorCode(1003);
				queryExecutorResult.setErrorMsg("DataBase Server is not available in configuration for IP " + ipAddress + " Please update the db Source List.");
				return queryExecutorResult; // return from here
			}
			DBMonitoringExtLogger.log(10000, "", "", className, "getQueryDataForSystemQueryExecution", "", "dbSource = " + dbSource);
			if (startAndEndTime == null || startAndEndTime.length < 2) {
				throw new Exception("Either startAndEndTime  is null or length of startAndEndTime is <2 Value is : " + startAndEndTime);
			}
			DBMonitoringExtLogger.log(10000, "", "", className, "getQueryDataForSystemQueryExecution", "", "startTimeForDB = " + startAndEndTime[0] + ", endTimeForDB = " + startAndEndTime[1]);
			// getting cavepochtime of the test run
			long cavEpochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(commonParams.getTestRun()));
			if (cavEpochTime == 0) {
				cavEpochTime = CommonUtils.getEpocTime(null, commonParams.getTestRun()) / 1000;
			}
			// widening the start and end time by the threshold time on both sides
			int thresholdTime = CommonUtility.parseIntVal(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.thresholdTime", "60"));
			// Example with the default 60: offsets 1000 and 2000 become 940 and 2060 seconds.
			startAndEndTime[0] = startAndEndTime[0] - thresholdTime;
			startAndEndTime[1] = startAndEndTime[1] + thresholdTime;
			// The query text arrives URL-encoded and is decoded before the lookup.
			String decodedQuery = CommonUtility.urlDecoder(query);
			List<SqlExecutorDTO> listForSQLReport = queryResult.getMsSqlReportQuery(commonParams, startAndEndTime[0], startAndEndTime[1], decodedQuery, dbSource);
			String str[] = new String[2];
			// With no rows, the result gets 1206 and shows the widened window as its range. Unlike
			// the other report method, it then falls through to the common return.
			if (listForSQLReport == null || listForSQLReport.size() == 0) {
				queryExecutorResult.setErrorCode(1206);
				// Setting same start and time as None because no data is there.
				str[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[0] + cavEpochTime) * 1000);
				str[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[1] + cavEpochTime) * 1000);
				queryExecutorResult.setStartDateTime(str[0]);
				queryExecutorResult.setEndDateTime(str[1]);
			} else {
				// As in getDataForSystemQueryExecution, the last row gives the start and the first
				// row the end. Equal labels or a basis other than "ALL" fall back to the widened
				// window.
				str[0] = ExecutionDateTime.getDateInFormattedString((listForSQLReport.get(listForSQLReport.size() - 1).getTimestamp().longValue() + cavEpochTime) * 1000);
				str[1] = ExecutionDateTime.getDateInFormattedString((listForSQLReport.get(0).getTimestamp().longValue() + cavEpochTime) * 1000);
				// start time and end time are equal or not in All View (which means either in
				// Query View Or Aggregate View)
				if (str[0].equals(str[1]) || !commonParams.getQueryBasis().equals("ALL")) {
					str[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[0] + cavEpochTime) * 1000);
					str[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTime[1] + cavEpochTime) * 1000);
				}
				queryExecutorResult.setStartDateTime(str[0]);
				queryExecutorResult.setEndDateTime(str[1]);
				queryExecutorResult.setSqlExecutorList(listForSQLReport);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getQueryDataForSystemQueryExecution", "", "Exception:-", e);
			queryExecutorResult.setErrorCode(1206);
		} finally {
			queryResult = null;
		}
		return queryExecutorResult;
	}

}
