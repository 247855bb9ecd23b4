/*
 * Builds the connection/session table for a monitored database and writes it into a
 * caller-supplied ConnectionDetailResultant, either from stored test-run data or from a live admin
 * command. The stored path turns relative sample times into wall-clock values by adding the test
 * run's epoch offset, and it may record a custom display window in the shared MS SQL cache. It
 * sets forward/rewind flags and the table's display bounds. The live path parses one
 * comma-separated line per session and sorts MSSQL rows by wait time. Failures are reported
 * through error codes on the resultant, never thrown.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionDetailResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SortingComparatorForSession;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.ConnectionLoginImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;

public class ConnectionDetailHandler {
	
	/**
	 * Tag passed to every log call so entries can be traced to this handler.
	 */
	private static final String className = "ConnectionDetailHandler";
	
	/**
	 * Fills connectionLoginDetail in place from stored data; the caller reads rows, display
	 * bounds, forward/rewind flags and error code from it afterwards.
	 */
	public void getConnectionLoginDetailDB(CommonParams commonParams, ConnectionDetailResultant connectionLoginDetail, String testRunNumber) {
		try
		{
			DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionLoginDetailDB", "", "Method Called. commonParams = "+commonParams);
			// The false/true flag yields two windows: one used to query the DB and one used for
			// the table and the forward/rewind check.
			Long[] startAndEndTimeForDB = CommonUtility.getStartAndEndTimeForDB(commonParams, false);
			Long[] startAndEndTimeForTable = CommonUtility.getStartAndEndTimeForDB(commonParams, true);
			// Offset added to relative sample times, which are then multiplied by 1000 for
			// display, so the offset is taken to be in seconds.
			long unixEpochTime = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());

			DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionLoginDetailDB", "", "unixEpochTime = "+unixEpochTime+", startTimeForDB = "+startAndEndTimeForDB[0]
					+", endTimeForDB = "+startAndEndTimeForDB[1]+", startTimeForTable = "+startAndEndTimeForTable[0]+", endTimeForTable = "+startAndEndTimeForTable[1]);
			
			// Example: table start 120 with offset 1,000,000 gives (1,000,120) * 1000 =
			// 1,000,120,000 ms.
			long startTimeForDisplay = startAndEndTimeForTable[0] + unixEpochTime;
			startTimeForDisplay = startTimeForDisplay * 1000L;
			long endTimeForDisplay = startAndEndTimeForTable[1] + unixEpochTime;
			endTimeForDisplay = endTimeForDisplay * 1000L;
			
			DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionLoginDetailDB", "", "Table Start And End Time == "+startTimeForDisplay+", and "+endTimeForDisplay);
			// Only a fresh custom-preset request stores its window in the shared cache, so a
			// forward or rewind step leaves the stored custom range unchanged.
			if(commonParams.getSelectedPreset().equalsIgnoreCase("custom") && !commonParams.isRewind() && !commonParams.isForward()) {
				Long[] arrStartAndEndTimeForDashboard = new Long[2];
				arrStartAndEndTimeForDashboard[0] = startTimeForDisplay;
				arrStartAndEndTimeForDashboard[1] = endTimeForDisplay;
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(arrStartAndEndTimeForDashboard);
			}
			ForwardRewindModel forwardRewindModel = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, unixEpochTime, startAndEndTimeForTable, startAndEndTimeForDB);
			connectionLoginDetail.setEnableForward(forwardRewindModel.isEnableForward());
			connectionLoginDetail.setEnableRewind(forwardRewindModel.isEnableRewind());
			// This error code can still be overwritten below by 1206 when no rows come back, or by
			// 102 on an exception.
			connectionLoginDetail.setErrorCode(forwardRewindModel.getErrorCode());
			

			String[] arrStartAndEndTimeForTable = new String[2];
			List<MSSQLConnectionStats> connectionLoginData = new ConnectionLoginImpl().getConnectionLoginDetailFromDB(commonParams, testRunNumber, startAndEndTimeForDB);
			if (connectionLoginData != null && !connectionLoginData.isEmpty()) {
				// Element 0 of the bounds is built from the last list entry and element 1 from the
				// first, so the displayed order follows the order of the returned list.
				long sampleTime = connectionLoginData.get(connectionLoginData.size() - 1).getTimestamp();
				sampleTime = (sampleTime + unixEpochTime) * 1000L;
				arrStartAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(sampleTime);
				sampleTime = connectionLoginData.get(0).getTimestamp();
				sampleTime = (sampleTime + unixEpochTime) * 1000L;
				arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(sampleTime);
				// Must run after the bounds are built, because those lines add the offset to the
				// raw timestamps themselves; formatting first would add it twice.
				formatDataInDto(connectionLoginData, unixEpochTime);
				connectionLoginDetail.setConnectionLoginDetailList(connectionLoginData);
			} else {
				// With no rows, the bounds fall back to the requested table window already
				// converted to milliseconds.
				arrStartAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(startTimeForDisplay);
				arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(endTimeForDisplay);
				connectionLoginDetail.setConnectionLoginDetailList(new ArrayList());
				connectionLoginDetail.setErrorCode(1206);
			}
			connectionLoginDetail.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);
			DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionLoginDetailDB", "", "start time for display = "+arrStartAndEndTimeForTable[0]+", "
					+ "end time for display = "+arrStartAndEndTimeForTable[1]+"connectionLoginData.size="+(connectionLoginData==null?"": connectionLoginData.size()));
		} catch (Exception e) {
			// An exception here leaves any fields already set on the resultant, and only replaces
			// the error code with 102.
			DBMonitoringExtLogger.log(40000, "", "", className, "getConnectionLoginDetailDB", "", "error while fetching data. Reason:", e);
			connectionLoginDetail.setErrorCode(102);
		}
	}
	
	/**
	 * Live variant: progressInterval and currentTimeMillis go only to the admin command; the table
	 * end time below uses the wall clock at the time of the call.
	 */
	public void getConnectionDetailRealTime(CommonParams commonParams, ConnectionDetailResultant connectionLoginDetail, long progressInterval, long currentTimeMillis) {

		try
		{
			DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionDetailRealTime", "", "Method Called. commonParams = "+commonParams);
			String[] arrStartAndEndTimeForTable = new String[2];
			List<MSSQLConnectionStats> connectionLoginData = new ArrayList<MSSQLConnectionStats>();
			List<String> arrConnectionLoginData = NsuServerUtility.runNsuServerAdminCmd_RTG(commonParams, commonParams.getDbType().equals("MSSQL") ? "db_connection_stats_V2" : "connection_stats", progressInterval, currentTimeMillis, null);

			if(arrConnectionLoginData != null && arrConnectionLoginData.size() > 0)
			{
				for(int i = 0; i < arrConnectionLoginData.size(); i++)
				{
					MSSQLConnectionStats statsData = new MSSQLConnectionStats();
					// Splitting with limit -1 keeps trailing empty fields, so field positions stay
					// fixed even when the last columns are blank.
					String[] arrData  = arrConnectionLoginData.get(i).split(",", -1);
					// MSSQL lines need at least 14 fields and fields 11 and 12 are not read. Other
					// types use fields 0 to 6. A shorter line throws inside the loop, which aborts
					// the whole call with error 102.
					if(commonParams.getDbType().equals("MSSQL")) {
						statsData.setLastWaitType(arrData[0]);
						statsData.setDbName(arrData[1]);
						statsData.setWaitTime(CommonUtility.parseLongVal(arrData[2]));
						statsData.setCpu(CommonUtility.parseLongVal(arrData[3]));
						statsData.setPhysicalIO(CommonUtility.parseLongVal(arrData[4]));
						statsData.setLoginTime(arrData[5]);
						statsData.setLastBatchTime(arrData[6]);
						statsData.setStatus(arrData[7]);
						statsData.setHostName(arrData[8]);
						statsData.setLoginName(arrData[9]);
						statsData.setSqlHandle(arrData[10]);
						statsData.setSqlquery(arrData[13]);
					} else {
						statsData.setRowCount(CommonUtility.parseLongVal(arrData[0]));
						statsData.setDbName(arrData[1]);
						statsData.setLoginTime(arrData[2]);
						statsData.setLastBatchTime(arrData[3]);
						statsData.setStatus(arrData[4]);
						statsData.setHostName(arrData[5]);
						statsData.setLoginName(arrData[6]);
					}
					
					connectionLoginData.add(statsData);
				}
			}
			// A start of "0" marks a live snapshot rather than a time range; the end is the
			// current time.
			arrStartAndEndTimeForTable[0] = "0";
			arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis());

			connectionLoginDetail.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);

			// Only MSSQL rows are sorted, by wait time. Code 1206 is set only when no rows were
			// parsed.
			if (connectionLoginData != null && !connectionLoginData.isEmpty()) {
				if (commonParams.getDbType().equals("MSSQL")) {
					Collections.sort(connectionLoginData, SortingComparatorForSession.WaittimeComparatorForConnLoginDetail);
				}
			} else {
				connectionLoginDetail.setErrorCode(1206);
			}

			connectionLoginDetail.setConnectionLoginDetailList(connectionLoginData);
			DBMonitoringExtLogger.log(10000, "", "", className, "getConnectionDetailRealTime", "", "start time for display = "+arrStartAndEndTimeForTable[0]+", "
					+ "end time for display = "+arrStartAndEndTimeForTable[1]+"connectionLoginData.size="+connectionLoginData.size());
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, "getConnectionDetailRealTime", "", "error while fetching data. Resaon:", e);
				connectionLoginDetail.setErrorCode(102);
		}
	}
	
	/**
	 * Adds the epoch offset to each row's timestamp in place, leaving the result in seconds rather
	 * than milliseconds. Each row has its own try, so one failure is logged and the rest are still
	 * converted.
	 */
	private static void formatDataInDto(List<MSSQLConnectionStats> connectionStats, long unixEpochTime) {
		for (int i = 0; i < connectionStats.size(); i++) // Format data
		{
			try {
				long sampleTime = connectionStats.get(i).getTimestamp();
				sampleTime = sampleTime + unixEpochTime;
				
				connectionStats.get(i).setTimestamp(sampleTime);
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, "formatDataInDto", "", "error while fetching data. Resaon:", e);
			}
		}
	}
}
