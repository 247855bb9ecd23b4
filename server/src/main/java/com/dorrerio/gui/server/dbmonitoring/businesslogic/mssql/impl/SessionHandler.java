/*
 * Builds dashboard session results for several database types from three sources: stored history,
 * live server output and stored execution plans. getDataFromDatabase turns a requested window into
 * database-relative times, fetches rows through SessionImpl and converts each row's timestamp into
 * display time. getDataFromserver runs a server admin command and maps each comma-separated line
 * to an MSSQLSessionStats by the database type in CommonParams. getPlanAndQuery fetches a plan and
 * its query text and renders the plan with a parser chosen by database type. The methods share no
 * state beyond the static log tag, and the public ones log failures and return null or an empty
 * DTO instead of throwing.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.PlanDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SessionDto;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.StaxParserJSplumb;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.JsonParserForMySQLPlan;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.ParserForOracleExecutionPlan;
import com.dorrerio.gui.server.dbmonitoring.dao.SessionInterface;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.SessionImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.StaxParserForPostgresServerPlan;
import com.dorrerio.gui.server.webdashboard.main.StaxParserForSQLServerPlan;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;

/**
 * Holds no instance state, so callers can create one per request; each method creates its own
 * SessionImpl where it needs one.
 */
public class SessionHandler {

	/**
	 * Simple class name passed as the source argument of every log call here.
	 */
	private static String className = SessionHandler.class.getSimpleName();

	/**
	 * get Data From Database
	 *
	 * @param commonParams
	 *            common Params
	 */
	public SessionDto getDataFromDatabase(CommonParams commonParams) {
		// Returns a SessionDto with the window as formatted start and end strings, the forward and
		// rewind flags and the error code. The session rows are added only when the code is not
		// 1208 and the fetch returns a list. Any exception yields null.
		DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDatabase", "",
				"Method Called. commonParams = " + commonParams);

		Long[] startEndTime = null;

		List<MSSQLSessionStats> listForSessionReport = null;

		Long durationStartAndEndTime[] = null;
		ForwardRewindModel forwardRewind = null;
		SessionDto sessionDto = new SessionDto();
		try {
			// The flag passed is the negation of the aggregate setting; index 0 is the window
			// start and index 1 the end, as relative values that become display times only after
			// the test run's epoch offset is added below.
			durationStartAndEndTime = CommonUtility.getStartAndEndTimeForDB(commonParams, !commonParams.isAggregrate());
			// Getting start time and end time For DB.
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDatabase", "",
					"Start Time For DB = " + durationStartAndEndTime[0] + ", End Time For DB = "
							+ durationStartAndEndTime[1]);
			// Getting Epoch time stamp from test run.
			long offset = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());
			// Time To Display on front end.
			long startTimeToDisplay = (durationStartAndEndTime[0] + offset) * 1000;
			// Display times add the offset and multiply by 1000; for example a start of 300 with
			// an offset of 1,700,000,000 gives 1,700,000,300 * 1000 = 1,700,000,300,000 for
			// formatting.
			long endTimeToDisplay = (durationStartAndEndTime[1] + offset) * 1000;

			DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDatabase", "",
					"Table Start And End Time For Display => " + startTimeToDisplay + ", and " + endTimeToDisplay);

			// Only a custom preset that is not being stepped by rewind or forward stores its
			// display window in the shared MSSQL data cache. A null preset throws here, and the
			// catch then turns the call into a null result.
			if (commonParams.getSelectedPreset().toLowerCase().equals("custom")
					&& !commonParams.isRewind() && !commonParams.isForward()) {
				Long[] start_end = { startTimeToDisplay, endTimeToDisplay };
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO()
						.setStartAndEndTimeForCustom(start_end);
			}

			// Enabling and disabling the rewind and forward button of common panel widget.
			forwardRewind = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, offset,
					durationStartAndEndTime, durationStartAndEndTime);

			// The flags and error code are copied before any fetch, so they reach the caller even
			// when no rows are loaded.
			sessionDto.setEnableForward(forwardRewind.isEnableForward());
			sessionDto.setEnableRewind(forwardRewind.isEnableRewind());
			sessionDto.setErrorcode(forwardRewind.getErrorCode());

			// 1208: no data is fetched for this error code
			if (sessionDto.getErrorcode() != 1208) {
				SessionInterface sessionInterface = new SessionImpl();
				// Fetching data from database

				if (commonParams.getDrilldownSessionId() == -1) {
					// A drill-down ID of -1 means no single session was chosen, so every session
					// in the window is read; any other value goes into a one-element list for the
					// ID-specific query.
					listForSessionReport = sessionInterface.getDataFromDB(commonParams,
							durationStartAndEndTime[0], durationStartAndEndTime[1]);
				} else {
					ArrayList<Long> sessionIDList = new ArrayList<>();
					sessionIDList.add(commonParams.getDrilldownSessionId());
					listForSessionReport = sessionInterface.getDataFromDBForSpecificID(
							commonParams, durationStartAndEndTime[0], durationStartAndEndTime[1], sessionIDList);
				}

				// A null list counts as a failed read. The window strings are still filled in so
				// the period can be shown, the flags set above are kept, and no session list is
				// set.
				if (listForSessionReport == null) {
					DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDatabase", "",
							"List is null not able to get the data from database");

					sessionDto.setStartDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeToDisplay,
							"MM/dd/yy HH:mm:ss", null));
					sessionDto.setEndDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeToDisplay,
							"MM/dd/yy HH:mm:ss", null));
					return sessionDto;
				}

				// Rows come back with database-relative timestamps; each is converted in place
				// with the same offset-and-multiply rule as the window, so row times line up with
				// the displayed start and end.
				for (int index = 0; index < listForSessionReport.size(); index++) {
					listForSessionReport.get(index)
							.setTimestamp((listForSessionReport.get(index).getTimestamp() + offset) * 1000);
				}

				DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDatabase", "",
						"Size of listForSessionReport = " + listForSessionReport.size());

				sessionDto.setSession(listForSessionReport);
			}
			// Setting start time and end time to display on Dashboard.
			sessionDto.setStartDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeToDisplay,
					"MM/dd/yy HH:mm:ss", null));
			// Reached both after a fetch and when the code is 1208, so on this path the window
			// strings are always set even if no rows were fetched.
			sessionDto.setEndDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeToDisplay,
					"MM/dd/yy HH:mm:ss", null));
			return sessionDto;
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDatabase", "",
					"Exception:-", e);
			// Any exception from the time utilities, the cache or the DAO yields null rather than
			// a partly filled DTO.
			return null;
		}finally{
		    listForSessionReport = null;
		}
	}

	/**
	 * get Data From server
	 * 
	 * @param commonParams
	 * @param queryInterval
	 * @return
	 */
	public SessionDto getDataFromserver(CommonParams commonParams, long queryInterval) {
		// Builds a live snapshot, not history: rows get no timestamps, the window is the last
		// progressInterval seconds ending now, and forward and rewind are turned off.
		List<MSSQLSessionStats> mssqlSessionDtoObjList = null;
		SessionDto sessionDto = null;
		try {
			// Read from configuration with "60" as the default; a non-numeric value throws
			// NumberFormatException, which the outer catch turns into null.
			Long progressInterval = Long.parseLong(PropertyReader.getMsSqlConfigData(null,
					"netstorm.mssql.query.progressInterval", "60"));

			// MSSQL uses the versioned command keyword and every other type the common one; the
			// per-type column indexes below must match the column order each command emits.
			String keyword = commonParams.getDbType().equals("MSSQL") ? "session_stats_V2"
					: "session_stats";

			// Taking data from server
			List<String> listFromServer = NsuServerUtility.runNsuServerAdminCmd(commonParams, keyword, queryInterval,
					progressInterval);
			// If list is null than return null
			if (listFromServer == null) {
				DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromserver", "",
						"Server data is null for session for real time data.");
				return null;
			}

			// Iterating the list.
			mssqlSessionDtoObjList = new ArrayList<>();
			// Each line is one session. Fields are split on every comma with no quoting, and
			// String.split drops trailing empty fields, so a line with too few fields throws
			// ArrayIndexOutOfBoundsException. The inner catch logs that line and skips only that
			// session.
			for (String received : listFromServer) {
				String[] list = received.split(",");
				MSSQLSessionStats mssqlSessionDtoObj = new MSSQLSessionStats();
				try {
					if (commonParams.getDbType().equals("MSSQL")) {
						/**
						 * 0: sid,
						 * 1: login_name,
						 * 2: Status
						 * 3: blocked,
						 * 4: command,
						 * 5: db_name,
						 * 6: memusage (KB)
						 * 7: logical_reads,
						 * 8: reads,
						 * 9: writes,
						 * 10: cpu (sum)
						 * 11: physical_io (sum)
						 * 12: logical_reads (SUM)
						 * 13: reads (SUM)
						 * 14: writes (SUM) ,
						 * 15: waittime ,
						 * 16: lastWaitType,
						 * 17: waitResource,
						 * 18: lastBatch,
						 * 19: open_tran,
						 * 20: program_name,
						 * 21: host_name,
						 * 22: host_process (PID),
						 * 23: net_address (client_mc)
						 * 24: net_library(Protocol)
						 * 25: login_time,
						 * 26: request_id
						 * 27: PLAN HANDLE
						 * 28: TOTAL ELAPSED TIME
						 * 29: NT DOMAIN
						 * 30: NTUSER NAME
						 * 31: plan_qhandle
						 * 32: STATEMENT START OFFSET
						 * 33: SERVER NAME
						 * 34: NULL
						 * 35: QUERY
						 */
						Long sessionID = CommonUtility.parseLongVal(list[0]);

						// IDs below 50 are dropped unless system sessions were requested; continue
						// also skips the add at the end of the try, so the row never reaches the
						// list.
						if (!commonParams.isSystemSessions() && sessionID < 50) {
							continue;
						}

						mssqlSessionDtoObj.setSessionID(sessionID);
						mssqlSessionDtoObj.setUser(list[1]);
						mssqlSessionDtoObj.setStatus(list[2]);
						// "NaN" in the blocked column is stored as the value -12 instead of a
						// parsed session ID.
						if(list[3].equalsIgnoreCase("NaN"))
							mssqlSessionDtoObj.setBlockedBy((short) -12);
						else
						  mssqlSessionDtoObj.setBlockedBy(CommonUtility.parseLongVal(list[3]));
						mssqlSessionDtoObj.setCommand(list[4]);
						mssqlSessionDtoObj.setDatabasename(list[5]);
						mssqlSessionDtoObj.setMemory(CommonUtility.parseLongVal(list[6]));
						mssqlSessionDtoObj.setLogicalReads(CommonUtility.parseLongVal(list[7]));
						mssqlSessionDtoObj.setReads(CommonUtility.parseLongVal(list[8]));
						mssqlSessionDtoObj.setWrites(CommonUtility.parseLongVal(list[9]));
						mssqlSessionDtoObj.setTotalCPU(CommonUtility.parseIntVal(list[10]));
						mssqlSessionDtoObj.setTotalIO(CommonUtility.parseLongVal(list[11]));
						mssqlSessionDtoObj.setTotalLogicalReads(CommonUtility.parseLongVal(list[12]));
						mssqlSessionDtoObj.setTotalReads(CommonUtility.parseLongVal(list[13]));
						mssqlSessionDtoObj.setTotalWrites(CommonUtility.parseLongVal(list[14]));
						
						// Column 35 holds the query text and column 34 is never read; "NaN" is
						// shown as "-".
						if(list[35].equalsIgnoreCase("NaN"))
							  mssqlSessionDtoObj.setSqlquery("-");
						else
							mssqlSessionDtoObj.setSqlquery(list[35]);
						
						// A "NaN" wait time is stored as -123456789 instead of being parsed.
						if(list[15].equalsIgnoreCase("NaN"))
								mssqlSessionDtoObj.setCurrentWaitTime(-123456789);
						else
							mssqlSessionDtoObj.setCurrentWaitTime(CommonUtility.parseIntVal(list[15]));
						mssqlSessionDtoObj.setLastWaitType(list[16]);
						// Non-blank wait resources are trimmed; blank or null values are stored
						// unchanged.
						if(list[17] != null && !list[17].trim().equals(""))	
							mssqlSessionDtoObj.setLastWaitResource(list[17].trim());
						else
							mssqlSessionDtoObj.setLastWaitResource(list[17]);
						mssqlSessionDtoObj.setLastBatchTime(list[18]);
						mssqlSessionDtoObj.setOpenTransCount(CommonUtility.parseIntVal(list[19]));

						mssqlSessionDtoObj.setProgramName(list[20]);

						mssqlSessionDtoObj.setHostName(list[21]);
						mssqlSessionDtoObj.setHostProcess(CommonUtility.parseIntVal(list[22]));
						mssqlSessionDtoObj.setNetAddress(list[23]);
						mssqlSessionDtoObj.setNetLibarary(list[24]);
						mssqlSessionDtoObj.setLoginTime(list[25]);
						mssqlSessionDtoObj.setRequestID(CommonUtility.parseIntVal(list[26]));
						mssqlSessionDtoObj.setTotalElaspsedTime(CommonUtility.parseIntVal(list[28]));

						// set NT DOMAIN , NTUSER_NAME , PLAN HANDLE and sql_handle.
						mssqlSessionDtoObj.setPlanHandle(list[27]);
						mssqlSessionDtoObj.setWinDomain(list[29]);
						mssqlSessionDtoObj.setWinUser(list[30]);
						mssqlSessionDtoObj.setSqlHandle(list[31]);
						mssqlSessionDtoObj.setStartoffset(CommonUtility.parseIntVal(list[32]));

						// set SERVER NAME
						mssqlSessionDtoObj.setServerName(list[33]);

					} else if (commonParams.getDbType().equals("POSTGRES")) {
						/**
						 * 0: sid,
						 * 1: datname,
						 * 2: usename,
						 * 3: application_name,
						 * 4: client_addr,
						 * 5: client_hostname,
						 * 6: client_port,
						 * 7: backend_start,
						 * 8: xact_start,
						 * 9: query_start,
						 * 10: state_change,
						 * 11: waiting,
						 * 12: state,
						 * 13: plan_qhandle,
						 * 14: lastWaitType,
						 * 15: blocked,
						 * 16: query,
						 * 17: wait_event_type,
						 * 18: lastWaitResource
						 */
						mssqlSessionDtoObj.setSessionID(CommonUtility.parseLongVal(list[0]));
						// Postgres fields are read out of order, with the user from 2, the query
						// from 16 and the state from 12. Columns 14, 15, 17 and 18 are not read,
						// so blocking and wait details stay unset.
						mssqlSessionDtoObj.setUser(list[2]);
						mssqlSessionDtoObj.setSqlquery(list[16]);
						mssqlSessionDtoObj.setStatus(list[12]);
						mssqlSessionDtoObj.setHostName(list[5]);

						mssqlSessionDtoObj.setLoginTime(list[7]);

						mssqlSessionDtoObj.setSqlHandle(list[13]);

						// set DATABASE name
						mssqlSessionDtoObj.setDatabasename(list[1]);
						// set client_addr
						mssqlSessionDtoObj.setNetAddress(list[4]);
						mssqlSessionDtoObj.setApplicationName(list[3]);
						mssqlSessionDtoObj.setClientPort(CommonUtility.parseLongVal(list[6]));
						mssqlSessionDtoObj.setXactStart(list[8]);
						mssqlSessionDtoObj.setQueryStartTime(list[9]);
						mssqlSessionDtoObj.setStateChangeTime(list[10]);

						String waiting = list[11];
						// Only the literal "f" or "t" sets waiting; any other value leaves the
						// field as the new object had it.
						if (waiting.equals("f")) {
							mssqlSessionDtoObj.setWaiting(false);
						} else if (waiting.equals("t")) {
							mssqlSessionDtoObj.setWaiting(true);
						}

					} else if (commonParams.getDbType().equals("MYSQL")) {
						// MySQL lines have their own order: host 2, database 3, command 4,
						// duration 5, status 6 and query 10. Columns 7 to 9 are not read.
						mssqlSessionDtoObj.setSessionID(CommonUtility.parseLongVal(list[0]));
						mssqlSessionDtoObj.setUser(list[1]);
						mssqlSessionDtoObj.setStatus(list[6]);
						mssqlSessionDtoObj.setCommand(list[4]);
						mssqlSessionDtoObj.setDatabasename(list[3]);
						mssqlSessionDtoObj.setHostName(list[2]);
						mssqlSessionDtoObj.setSqlquery(list[10]);
						mssqlSessionDtoObj.setDuration(list[5]);
					}
					else if (commonParams.getDbType().equals("ORACLE")) {

						String lastWaitType = list[6];

						// Column 6 is used both as the wait type and as the background marker;
						// BACKGROUND rows are skipped unless system sessions were requested.
						if (!commonParams.isSystemSessions() && lastWaitType.equals("BACKGROUND")) {
							continue;
						}

						mssqlSessionDtoObj.setSessionID(CommonUtility.parseLongVal(list[0]));
						mssqlSessionDtoObj.setUser(list[1]);
						mssqlSessionDtoObj.setSqlquery(list[26]);
						mssqlSessionDtoObj.setStatus(list[2]);
						// Blocking Session ID skip for Oracle server
						mssqlSessionDtoObj.setLoginTime(list[17]);
						mssqlSessionDtoObj.setLastBatchTime(list[18]);
						mssqlSessionDtoObj.setTotalReads(CommonUtility.parseLongVal(list[19]));
						mssqlSessionDtoObj.setTotalWrites(CommonUtility.parseLongVal(list[20]));
						mssqlSessionDtoObj.setApplicationName(list[5]);
						mssqlSessionDtoObj.setHostProcess(CommonUtility.parseLongVal(list[8]));
						mssqlSessionDtoObj.setProgramName(list[9]);

						mssqlSessionDtoObj.setXactStart(list[10]);
						mssqlSessionDtoObj.setWinDomain(list[11]);
						// Column 12 is the waiting flag as "YES" or "NO"; any other value leaves
						// it unset.
						String val1 = list[12];
						if (val1.equals("NO")) {
							mssqlSessionDtoObj.setWaiting(false);
						} else if (val1.equals("YES")) {
							mssqlSessionDtoObj.setWaiting(true);
						}

						mssqlSessionDtoObj.setWinUser(list[13]);
						mssqlSessionDtoObj.setLastWaitResource(list[14]);
						mssqlSessionDtoObj.setDuration(list[15]);

						mssqlSessionDtoObj.setHostName(list[16]);
						// set lastwaitype
						mssqlSessionDtoObj.setLastWaitType(lastWaitType);
						// set DATABASE name
						mssqlSessionDtoObj.setDatabasename(list[4]);
						// set client_addr
						mssqlSessionDtoObj.setNetAddress(list[3]);
						// Protocol set
						mssqlSessionDtoObj.setNetLibarary(list[23]);
						// Positive CPU values are divided by 1000 with integer truncation, so 2500
						// becomes 2; zero and negative values are stored unchanged.
						Long totalCPU = CommonUtility.parseLongVal(list[21]);
						if (totalCPU > 0) {
							mssqlSessionDtoObj.setTotalCPU(totalCPU / 1000);
						} else {
							mssqlSessionDtoObj.setTotalCPU(totalCPU);
						}

						mssqlSessionDtoObj.setTotalElaspsedTime(CommonUtility.parseLongVal(list[22]));

						// sql_handle set
						mssqlSessionDtoObj.setSqlHandle(list[7]);

					} else {

						// Fallback for any other database type. Columns 0 to 11 follow the
						// Postgres order, but the handle comes from 12 and the query from 15.
						mssqlSessionDtoObj.setSessionID(CommonUtility.parseLongVal(list[0]));
						mssqlSessionDtoObj.setDatabasename(list[1]);
						mssqlSessionDtoObj.setUser(list[2]);
						mssqlSessionDtoObj.setApplicationName(list[3]);
						mssqlSessionDtoObj.setNetAddress(list[4]);
						mssqlSessionDtoObj.setHostName(list[5]);
						mssqlSessionDtoObj.setClientPort(CommonUtility.parseLongVal(list[6]));
						mssqlSessionDtoObj.setLoginTime(list[7]);
						mssqlSessionDtoObj.setXactStart(list[8]);
						mssqlSessionDtoObj.setQueryStartTime(list[9]);
						mssqlSessionDtoObj.setStateChangeTime(list[10]);
						// Boolean.parseBoolean returns true only for "true" in any letter case, so
						// a value such as "t" counts as not waiting.
						mssqlSessionDtoObj.setWaiting(Boolean.parseBoolean(list[11]));
						
						if(list[15].equalsIgnoreCase("NaN"))
							  mssqlSessionDtoObj.setSqlquery("-");
						else
							mssqlSessionDtoObj.setSqlquery(list[15]);
						
						mssqlSessionDtoObj.setSqlHandle(list[12]);
					}
					// Reached only when every field mapped without an exception and no filter
					// skipped the row.
					mssqlSessionDtoObjList.add(mssqlSessionDtoObj);
				} catch (Exception e) {
					DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromserver", "",
							"Exception -  for "+received , e);
				}
			}
			// Created after the loop, so a run where every line fails still returns a DTO, with an
			// empty session list.
			sessionDto = new SessionDto();

			String endTimeToDisplay = ExecutionDateTime.convertDateTimeStampToFormattedString(
					System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null);
			sessionDto.setSession(mssqlSessionDtoObjList);
			sessionDto.setEndDateTime(endTimeToDisplay);
			// The start is now minus progressInterval seconds; with the default of 60 the window
			// covers the minute before the end time.
			sessionDto.setStartDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(
					System.currentTimeMillis() - progressInterval * 1000, "MM/dd/yy HH:mm:ss", null));
			sessionDto.setEnableRewind(false);
			sessionDto.setEnableForward(false);

		} catch (Exception e) {
			sessionDto = null;
			DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromserver", "", "Exception:-", e);
		}
		return sessionDto;
	}

	/**
	 * Get Plan And Query
	 * 
	 * @param query_hash
	 * @param commonParams
	 * @param planHandle
	 * @return
	 */
	public PlanDTO getPlanAndQuery(String query_hash, CommonParams commonParams, String planHandle) {
		// The plan starts as an empty string, so an empty result, a missing plan or a failed parse
		// still gives "" rather than null.
		String parserData = "";
		PlanDTO planDTO = new PlanDTO();
		planDTO.setPlan(parserData);
		JSONObject dataFromDB = null;

		try {
			SessionImpl sessionImpl = new SessionImpl();
			// Fetching the result for query plan from database
			dataFromDB = sessionImpl.getPlanAndQueryData(commonParams, query_hash, planHandle);

			if (dataFromDB == null) {
				// Thrown into the outer catch, which returns a fresh PlanDTO that lacks the empty
				// plan set above.
				throw new Exception("List is null not able to get the data from database, method [getPlanAndQuery]");
			}

			long startTime = System.currentTimeMillis();
			DBMonitoringExtLogger.log(10000, "", "", className, "getPlanAndQuery", "",
					"Time taken in getting query result = " + startTime);
			DBMonitoringExtLogger.log(10000, "", "", className, "getPlanAndQuery", "",
					"Size of listForSQLReport = " + dataFromDB);

			// An empty result returns the DTO with plan "" and no query set.
			if (dataFromDB.size() == 0) {
				return planDTO;
			}

			// First we are checking the type of DB.
			if (commonParams.getDbType().equals("ORACLE")) {

				// For Oracle the plan entry is a list of plan rows, not text; a missing or empty
				// list leaves the plan as "". A value of another type fails the cast and ends in
				// the outer catch.
				List<OracleExecutionPlan> objectQueryPlans = (List<OracleExecutionPlan>) dataFromDB.get("plan");
				if (objectQueryPlans != null && objectQueryPlans.size() > 0) {
					DBMonitoringExtLogger.log(10000, "", "", className, "getDBQueryPlanData", "",
							"Row count of plan = " + objectQueryPlans.size());
					planDTO.setPlan(new ParserForOracleExecutionPlan().parseOracleExecutionPlan(objectQueryPlans));
				}

			} else {
				// In case of Sql server and postgres and Mysql the plan comes URL encoded from backend.
				String plan1 = CommonUtility.urlDecoder((String) dataFromDB.get("plan"));
				DBMonitoringExtLogger.log(5000, "", "", className, "getPlanAndQuery", "",
						"queryData = " + plan1);

				// A null or empty decoded plan leaves the plan as "", but the query is still
				// decoded and set below.
				if (plan1 == null || plan1.equals("")) {
					// No plan data available for the selected query
				} else {
					// Only the MSSQL branch uses this setting; its default "true" selects the
					// JSPlumb parser.
					boolean isJsPlumbQueryPlan = Boolean.parseBoolean(PropertyReader.getMsSqlConfigData(null,
							"netstorm.mssql.isJsPlumbQueryPlan", "true"));
					startTime = System.currentTimeMillis();
					// Parser is using to parse the information from plan
					try {
						// Parser is different for all type.
						if (commonParams.getDbType().equals("MSSQL")) {
							if (isJsPlumbQueryPlan) {
								parserData = new StaxParserJSplumb().readSqlExecutionPlan(plan1);
							} else {
								parserData = new StaxParserForSQLServerPlan().processSqlExecutionPlanData(plan1);
							}

						} else if (commonParams.getDbType().equals("POSTGRES")) {
							parserData = new StaxParserForPostgresServerPlan().processPostgresExecutionPlanData(plan1);
						} else if (commonParams.getDbType().equals("MYSQL")) {
							parserData = new JsonParserForMySQLPlan().parseMySQLPlan(plan1);
						}
					} catch (Exception e) {
						// A parser failure is logged and parserData stays "", so the DTO still
						// receives the query. Database types other than MSSQL, Postgres and MySQL
						// also leave it as "".
						DBMonitoringExtLogger.log(40000, "", "", className, "getPlanAndQuery", "",
								"Exception:-", e);
					}
					long endTime = System.currentTimeMillis();
					DBMonitoringExtLogger.log(20000, "", "", className, "getPlanAndQuery", "",
							"Time taken in parsing query result = " + (endTime - startTime));
					planDTO.setPlan(parserData);
				}
			}
			// The value is joined with "" before decoding, so a missing query entry becomes the
			// text "null".
			planDTO.setQuery(CommonUtility.urlDecoder(dataFromDB.get("query") + ""));
			return planDTO;
		} catch (Exception exc) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getPlanAndQuery", "", "Exception:- ", exc);
			return new PlanDTO();
		}finally{
		    dataFromDB = null;
		}
	}

	/**
	 * Process Data For NonAggregation
	 * 
	 * @param listForSessionReport
	 * @throws UnsupportedEncodingException
	 */
	private void processDataForNonAggregation(List<MSSQLSessionStats> listForSessionReport, CommonParams commonParams)
			throws UnsupportedEncodingException {

		// Changes rows in place for display: non-blank query text is URL-decoded and null or blank
		// text becomes "-". The last batch and login times are copied into the batch and login
		// fields. Non-blank wait resources are URL-decoded, and null or blank ones are left
		// unchanged.
		for (MSSQLSessionStats mssqlSessionDtoObj : listForSessionReport) {
			if (mssqlSessionDtoObj.getSqlquery() != null && !mssqlSessionDtoObj.getSqlquery().trim().equals("")) {
				mssqlSessionDtoObj.setSqlquery(CommonUtility.urlDecoder(mssqlSessionDtoObj.getSqlquery()));
			} else {
				mssqlSessionDtoObj.setSqlquery("-");
			}
			mssqlSessionDtoObj.setBatch(mssqlSessionDtoObj.getLastBatchTime());
			mssqlSessionDtoObj.setLogin(mssqlSessionDtoObj.getLoginTime());
			// URL decode LastWaitResource
			if (mssqlSessionDtoObj.getLastWaitResource() != null
					&& !mssqlSessionDtoObj.getLastWaitResource().trim().equals("")) {
				mssqlSessionDtoObj
						.setLastWaitResource(CommonUtility.urlDecoder(mssqlSessionDtoObj.getLastWaitResource()));
			}
		}
	}
}
