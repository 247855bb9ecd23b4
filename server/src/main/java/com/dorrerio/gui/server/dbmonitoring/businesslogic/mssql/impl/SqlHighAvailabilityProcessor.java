/*
 * Builds the mirroring table for a SQL Server high-availability screen by filling a
 * caller-supplied SqlHighAvailabilityTableData in place rather than returning a result. The single
 * method turns the table window from CommonUtility into epoch milliseconds and may store it in the
 * shared MsSql cache when a custom range is chosen. It copies the forward/rewind flags and error
 * code onto the result. For the mirroring screen type it loads rows through MsSqlMirroringImpl,
 * adds readable role, state and witness labels, and picks the time range shown above the table.
 * Any exception is logged and leaves error code 102 on the result.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlMirroringStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlHighAvailabilityTableData;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlMirroringImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;

public class SqlHighAvailabilityProcessor {

	/**
	 * Tag passed to every log call to name the source class.
	 */
	private static final String className = "SqlHighAvailabilityProcessor";

	/**
	 * Writes all output into sqlHighAvailabilityTableData. For any screen type other than
	 * mirroring, only the forward/rewind flags and the error code are set.
	 */
	public void getDBDataForSqlHighAvailabilityScreens(CommonParams commonParams,
			SqlHighAvailabilityTableData sqlHighAvailabilityTableData, int screenType, String sqlQueryProgressInterval,
			MsSqlCacheDAO msSqlCacheDAO) {
		try {
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSqlHighAvailabilityScreens", "", "Method Called. Screen Type = " + screenType + ", commonParams = " + commonParams);

			// fetch the start and end time in which we need to take data to display other tab content(Table data). 
			Long startAndEndTimeForTable[] = CommonUtility.getStartAndEndTimeForDB(commonParams, true);

			// The window values from the helper are offsets; adding this epoch value and
			// multiplying by 1000 gives absolute milliseconds, e.g. offset 120 with epoch
			// 1,700,000,000 gives 1,700,000,120,000.
			long unixEpochTime = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());

			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSqlHighAvailabilityScreens", "", "unixEpochTime = " + unixEpochTime + ", startTimeForTable = " + startAndEndTimeForTable[0] + ", endTimeForTable = "
					+ startAndEndTimeForTable[1]);

			// modifying the timestamp to display on screen
			long startTimeForTable = (startAndEndTimeForTable[0] + unixEpochTime) * 1000;
			long endTimeForTable = (startAndEndTimeForTable[1] + unixEpochTime) * 1000;

			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSqlHighAvailabilityScreens", "", "Table Start And End Time == " + startTimeForTable + ", and " + endTimeForTable);

			/**
			 * If 'Custom' is selected for time period then we need to set the start and end Time for graphs.
			 *
			 * If 'Previous' or 'Next' buttons are pressed in order to switch the table or graph durations,
			 * the start and end time should not be changed!
			 */
			if (commonParams.getSelectedPreset().toLowerCase().equals("custom") && !commonParams.isRewind() && !commonParams.isForward()) {
				// The cached pair is in epoch milliseconds, not the offsets the helper returned.
				Long startAndEndTimeForCustom[] = new Long[2];

				startAndEndTimeForCustom[0] = startTimeForTable;
				startAndEndTimeForCustom[1] = endTimeForTable;
				// set it into main cache so the thread can fetch it as per custom logic
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(startAndEndTimeForCustom);
			}

			/* Check for forward, rewind should be enable/disable */
			ForwardRewindModel fwdrwd = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, unixEpochTime, startAndEndTimeForTable, startAndEndTimeForTable);

			// These copies must come before the 1208 check below, which reads the error code back
			// from the result.
			sqlHighAvailabilityTableData.setEnableForward(fwdrwd.isEnableForward());
			sqlHighAvailabilityTableData.setEnableRewind(fwdrwd.isEnableRewind());
			sqlHighAvailabilityTableData.setErrorcode(fwdrwd.getErrorCode());

			// setting the start and end time to display on UI
			String arrStartAndEndTimeForTable[] = new String[2];

			// A non-numeric interval makes the parse below throw NumberFormatException, which the
			// outer catch turns into error code 102.
			long interval = 0;
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSqlHighAvailabilityScreens", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);
			interval = Long.parseLong(sqlQueryProgressInterval);

			// screen type 11: mirroring; error code 1208 skips the query
			if (screenType == MsSqlConstants.MIRRORING_STAT) {
				if (sqlHighAvailabilityTableData.getErrorcode() != 1208) {
					List mSsQlMirroringFromDB = new MsSqlMirroringImpl().getMsSqlMirroringFromDB(commonParams, startAndEndTimeForTable);
					if (mSsQlMirroringFromDB != null && mSsQlMirroringFromDB.size() != 0) {
						// Rows are updated in place and the same objects are collected, so the
						// descriptions also appear on the list returned by the DAO.
						List<MsSqlMirroringStats> tempMirroringList = new ArrayList();
						
						// Converting role, mirroringState, witnessStatus into corresponding states.
						Iterator itr = mSsQlMirroringFromDB.iterator();
						while (itr.hasNext()) {
							MsSqlMirroringStats msSqlMirroringStats = (MsSqlMirroringStats) itr.next();

							// Codes outside the listed values leave the matching description
							// unset, and each of the three mappings is checked on its own.
							if (msSqlMirroringStats.getRole() == 1) {
								msSqlMirroringStats.setRoleDesc("Principal");
							} else if (msSqlMirroringStats.getRole() == 2) {
								msSqlMirroringStats.setRoleDesc("Mirror");
							}

							if (msSqlMirroringStats.getMirroringState() == 0) {
								msSqlMirroringStats.setMirroringStateDesc("Suspended");
							} else if (msSqlMirroringStats.getMirroringState() == 1) {
								msSqlMirroringStats.setMirroringStateDesc("Disconnected");
							} else if (msSqlMirroringStats.getMirroringState() == 2) {
								msSqlMirroringStats.setMirroringStateDesc("Synchronizing");
							} else if (msSqlMirroringStats.getMirroringState() == 3) {
								msSqlMirroringStats.setMirroringStateDesc("Pending Failover");
							} else if (msSqlMirroringStats.getMirroringState() == 4) {
								msSqlMirroringStats.setMirroringStateDesc("Synchronized");
							}

							if (msSqlMirroringStats.getWitnessStatus() == 0) {
								msSqlMirroringStats.setWitnessStatusDesc("Unknown");
							} else if (msSqlMirroringStats.getWitnessStatus() == 1) {
								msSqlMirroringStats.setWitnessStatusDesc("Connected");
							} else if (msSqlMirroringStats.getWitnessStatus() == 2) {
								msSqlMirroringStats.setWitnessStatusDesc("Disconnected");
							}

							tempMirroringList.add(msSqlMirroringStats);
						}
						// This compares object identity, so the branch runs when the list holds a
						// single row (or the same object at both ends) and shows the whole
						// requested window.
						if (tempMirroringList.get(0) == tempMirroringList.get(tempMirroringList.size() - 1)) {
							arrStartAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(startTimeForTable);
							arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(endTimeForTable);
						} else {
							// Otherwise the shown range is one interval ending at the last row's
							// timestamp: last timestamp 600, epoch 1,700,000,000 and interval 60
							// give 1,700,000,540,000 to 1,700,000,600,000 ms.
							arrStartAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString((tempMirroringList.get(tempMirroringList.size() - 1).getTimestamp() + unixEpochTime - interval) * 1000);
							arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString((tempMirroringList.get(tempMirroringList.size() - 1).getTimestamp() + unixEpochTime) * 1000);
						}
						sqlHighAvailabilityTableData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);
						sqlHighAvailabilityTableData.setMsSqlMirroringStats(tempMirroringList);
					} else {
						// With no rows the full requested window is still shown, but no stats list
						// is set and the error code is left as it was.
						arrStartAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForTable[0] + unixEpochTime) * 1000);
						arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForTable[1] + unixEpochTime) * 1000);
						sqlHighAvailabilityTableData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);
					}
				}
			}

			// Both display strings stay null when the screen is not mirroring or the query was
			// skipped for 1208.
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSqlHighAvailabilityScreens", "", "start time for display = " + arrStartAndEndTimeForTable[0] + ", end time for display = " + arrStartAndEndTimeForTable[1]);
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getDBDataForSqlHighAvailabilityScreens", "", "error while fetching data. Resaon:" + e.getMessage(), e);
			// Overwrites whatever code the forward/rewind check set, so the caller sees 102 after
			// any failure.
			sqlHighAvailabilityTableData.setErrorcode(102);
		}
	}
}
