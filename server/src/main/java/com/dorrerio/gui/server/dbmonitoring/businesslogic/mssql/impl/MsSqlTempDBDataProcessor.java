/*
 * Fills one MsSqlTempDBTableWithGraphData wrapper for the temp-database screen with table rows,
 * two graph panels, display windows, forward/rewind flags and error codes. getDBDataForTempDB is
 * the entry point: it turns relative time offsets into absolute times, sets the navigation flags,
 * reads rows for MSSQL or ORACLE, then calls calculateGraphDataForTempDbFromRTG, which builds a
 * data key and granularity and asks the two private panel builders for panel 0 and panel 1. For
 * POSTGRES the table rows come from those two panels, so that step must run after the panels are
 * set. Shared state is the static DashboardServerStartup.webDashboard, whose MSSQL cache DAO holds
 * the custom-preset window between requests. Failures are logged and turned into error codes or
 * null panels on the wrapper; none are thrown.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDB;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlTempDBQueryImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.model.PanelData;
import com.dorrerio.gui.server.dbmonitoring.model.PanelGraphData;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.DBActivityUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;

/**
 * Holds no instance state: every method works on its parameters, the static dashboard object and
 * the wrapper it is given, so one instance can serve several requests in turn.
 */
public class MsSqlTempDBDataProcessor {

	/**
	 * Passed as the source-class argument of every log call below.
	 */
	public static String className = "MsSqlTempDBDataProcessor";

	/**
	 * Loads all temp-database data for one screen request into the wrapper and reports failures
	 * through its error code. Table and graph use separate time windows. selectedPresetOption must
	 * be 4 and the forward/rewind error code must not be 1208, or only the flags are set.
	 * sqlQueryProgressInterval must parse as a long; otherwise the exception is caught and the
	 * error code becomes 102.
	 */
	public void getDBDataForTempDB(CommonParams commonParams, MsSqlTempDBTableWithGraphData msSqlTempDBTableWithGraphData,
			int selectedPresetOption, String sqlQueryProgressInterval) {

		List<MsSqlTempDB> msSqlTempDBList = null;

		try {

			DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), className,
					"getDBDataForTempDB", "",
					"Method Called. Screen Type = " + selectedPresetOption + ", commonParams = " + commonParams);

			// Create the start time
			Long[] arrStartAndEndTimeForTable = CommonUtility.getStartAndEndTimeForDB(commonParams, true);
			// Each call returns a two-element array of start and end offsets; true gives the table
			// window and false gives the graph window. Both arrays are relative to the epoch base
			// read next and are only made absolute by adding that base.
			Long[] arrStartAndEndTimeForGraph = CommonUtility.getStartAndEndTimeForDB(commonParams, false);

			// Base time of the test run. Every stored offset, including the row timestamps
			// returned by the query, is added to this value before it is scaled or formatted.
			long unixEpochTimeInMicroSecond = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForTempDB", "",
					"unixEpochTime = " + unixEpochTimeInMicroSecond + ", startTimeForDB = "
							+ arrStartAndEndTimeForGraph[0] + ", endTimeForDB = " + arrStartAndEndTimeForGraph[1]
							+ ", startTimeForTable = " + arrStartAndEndTimeForTable[0] + ", endTimeForTable = "
							+ arrStartAndEndTimeForTable[1]);

			// Get the start time of test run
			long startTimeOfTestRun = CommonUtility.getTestRunStartTime(commonParams.getTestRun());

			// For Table
			long iStartTimeForTable = (arrStartAndEndTimeForTable[0] + unixEpochTimeInMicroSecond) * 1000;
			// Absolute time is (offset + base) * 1000. For example, a table start offset of 120
			// with a base of 1000 gives (120 + 1000) * 1000 = 1,120,000, and the graph window on
			// the next lines is computed the same way.
			long iEndTimeForTable = (arrStartAndEndTimeForTable[1] + unixEpochTimeInMicroSecond) * 1000;

			// For Graph
			long iStartTimeForGraph = (arrStartAndEndTimeForGraph[0] + unixEpochTimeInMicroSecond) * 1000;
			// These graph values are compared with startTimeOfTestRun and with the cached custom
			// window below, so all of them must use the same scale.
			long iEndTimeForGraph = (arrStartAndEndTimeForGraph[1] + unixEpochTimeInMicroSecond) * 1000;

			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForTempDB", "",
					"Table Start And End Time == " + iStartTimeForTable + ", and " + iEndTimeForTable
							+ ", Graph Start And End Time == " + iStartTimeForGraph + ", and " + iEndTimeForGraph);

			// If selected preset is custom then store the start and end time for future reference.
			if (commonParams.getSelectedPreset().toLowerCase().equals("custom") && !commonParams.isRewind() && !commonParams.isForward()){
				// Saved only on a fresh custom request, not on forward or rewind. Later rewinds
				// can then compare their graph start with the first custom window the user picked
				// instead of with the test run start.
				Long[] arrStartTimeAndEndTime = new Long[2];
				arrStartTimeAndEndTime[0] = iStartTimeForGraph;
				arrStartTimeAndEndTime[1] = iEndTimeForGraph;
				
				// Save start and end time in the mssql cache dao object.
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(arrStartTimeAndEndTime);
			}

			// Set the values for forward and rewind button
			ForwardRewindModel forwardRewindValueById = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, 
					unixEpochTimeInMicroSecond, arrStartAndEndTimeForTable, arrStartAndEndTimeForGraph);
			
			// The wrapper's error code starts as the forward/rewind result. Code 1208 skips all
			// data loading below, and later steps may overwrite it with 1206, 101 or 102.
			msSqlTempDBTableWithGraphData.setEnableForward(forwardRewindValueById.isEnableForward());
			msSqlTempDBTableWithGraphData.setEnableRewind(forwardRewindValueById.isEnableRewind());
			msSqlTempDBTableWithGraphData.setErrorCode(forwardRewindValueById.getErrorCode());
			
			// Stays as two nulls unless a table branch below fills it, and the final log prints
			// whatever it holds.
			String[] arrStartAndEndTimeForDisplay = new String[2];
			
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForTempDB", "",
					"sqlQueryProgressInterval = " + sqlQueryProgressInterval);
			
			// Parsed here, once, so that the display window of a row set with several timestamps
			// can be shifted back by one interval.
			long lSqlQueryProgressInterval = Long.parseLong(sqlQueryProgressInterval);
			
			// Get the data if the screen type is temp db
			if (selectedPresetOption == 4 && msSqlTempDBTableWithGraphData.getErrorCode() != 1208) {

				// Only these two types query rows directly; POSTGRES rows are built after the
				// graphs, and any other type leaves the table untouched.
				if (commonParams.getDbType().equals("MSSQL") || commonParams.getDbType().equals("ORACLE")){
					// Fetch the temp db data for the table.
					msSqlTempDBList = new MsSqlTempDBQueryImpl().getMsSqlTempDBFromDB(commonParams, arrStartAndEndTimeForTable);

					// If data is available
					if ((msSqlTempDBList != null) && (msSqlTempDBList.size() != 0)) {

						// If first and last records have the same timestamp.
						if (msSqlTempDBList.get(0).getTimestamp() == msSqlTempDBList.get(msSqlTempDBList.size() - 1)
								.getTimestamp()) {
							// When the first and last rows share a timestamp, the window shown is
							// the requested table window and not one derived from the rows.
							arrStartAndEndTimeForDisplay[0] = ExecutionDateTime
									.getDateInFormattedString(iStartTimeForTable);
							arrStartAndEndTimeForDisplay[1] = ExecutionDateTime
									.getDateInFormattedString(iEndTimeForTable);
						} else {
							// Otherwise the window shown ends at the last row and starts one
							// progress interval before it. With a last row at 600, a base of 1000
							// and an interval of 60, the start is (600 + 1000 - 60) * 1000 =
							// 1,540,000 and the end is 1,600,000. The interval is subtracted
							// before scaling, so it must use the same unit as the offsets.
							arrStartAndEndTimeForDisplay[0] = ExecutionDateTime
									.getDateInFormattedString(((msSqlTempDBList.get(msSqlTempDBList.size() - 1).getTimestamp()
											+ unixEpochTimeInMicroSecond) - lSqlQueryProgressInterval) * 1000);

							arrStartAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(
									(msSqlTempDBList.get(msSqlTempDBList.size() - 1).getTimestamp() + unixEpochTimeInMicroSecond)
											* 1000);
						}

						// The window shown above the table is replaced by this one only when rows
						// exist; the else branch sets its own.
						msSqlTempDBTableWithGraphData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForDisplay);

						// Create the DTOs for the table.
						ArrayList<MsSqlTempDBDataDTO> arrMsSqlTempDBData = getDataToDisplayInTableForTempDB(
								msSqlTempDBList, arrStartAndEndTimeForGraph, arrStartAndEndTimeForTable, unixEpochTimeInMicroSecond);

						// Print the event data to log file
						DBMonitoringExtLogger.log(5000, "", "", className, "getDBDataForTempDB", "",
								"tempDBStatData = " + msSqlTempDBList);

						// Set the data in wrapper object
						msSqlTempDBTableWithGraphData.setSqlDBStatusDataDTO(arrMsSqlTempDBData);
					} else {
						// If no data is available
						msSqlTempDBTableWithGraphData.setSqlDBStatusDataDTO(new ArrayList<MsSqlTempDBDataDTO>());
						// An empty or null result still gets an empty list, so the client receives
						// a row set. Error code 1206 is set here, and the requested table window
						// is shown instead.
						msSqlTempDBTableWithGraphData.setErrorCode(1206);

						arrStartAndEndTimeForDisplay[0] = ExecutionDateTime
								.getDateInFormattedString((arrStartAndEndTimeForTable[0] + unixEpochTimeInMicroSecond) * 1000);

						arrStartAndEndTimeForDisplay[1] = ExecutionDateTime
								.getDateInFormattedString((arrStartAndEndTimeForTable[1] + unixEpochTimeInMicroSecond) * 1000);

						msSqlTempDBTableWithGraphData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForDisplay);
						DBMonitoringExtLogger.log(40000, "", "", className, "getDBDataForTempDB",
								"", "Data is not available in DB");
					}
				}

				// Regarding non running test we will show the data which reside in the cache for graph. If data
				// was not available in cache we will show the text message nothing.
				boolean isGraphStartTimeLessThanStartTimeOfTestRun = false;
				if (commonParams.getSelectedPreset().toLowerCase().equals("custom")){
					// Reads the shared cache DAO; index 0 is the saved graph start.
					if (iStartTimeForGraph < DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getStartAndEndTimeForCustom()[0]){
						isGraphStartTimeLessThanStartTimeOfTestRun = true;
					}
				} else {
					if (iStartTimeForGraph < startTimeOfTestRun) {
						isGraphStartTimeLessThanStartTimeOfTestRun = true;
					}					
				}
				
				// Calculate and show graphs for sql
				// Rewind condition will get data from cache when rewind is clicked
				if ((commonParams.isRewind()) && (isGraphStartTimeLessThanStartTimeOfTestRun)) {
					// When start time is less than test run start time then
					// we get the data from the cache.
					DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForTempDB", "",
							"As Start time of graph is less than the test run start time, so we are not calculating the data again, instead "
							+ "getting from the cache");
				} else {

					// A rewind that goes before the reference time reaches neither this branch nor
					// the fallback below, so the wrapper keeps whatever graph fields it already
					// held.
					DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForTempDB", "",
							"!commonParams.getDrillDownTime().trim().equals(\"\") = "
									+ !commonParams.getDrillDownTime().trim().equals(""));
					// Graphs are rebuilt only when no drill-down time is given. A drill-down
					// request leaves the panels as they were and only the fallback window below
					// may apply.
					if (commonParams.getDrillDownTime().trim().equals("")) {

						// Get the graph data from the rtg file.
						calculateGraphDataForTempDbFromRTG(commonParams, msSqlTempDBTableWithGraphData,
								arrStartAndEndTimeForGraph, unixEpochTimeInMicroSecond);
					}

					// If graph data not set in wrapper object
					if ((msSqlTempDBTableWithGraphData.getPanelData() == null)
							|| (msSqlTempDBTableWithGraphData.getPanelData()[0] == null)
							|| (msSqlTempDBTableWithGraphData.getPanelData()[1] == null)){

						// Setting start and end time for graph
						String[] arrStartAndEndTimeForGraphDisplay = new String[2];
						// Runs when the panels are missing, either because of the drill-down skip
						// or because a builder returned null or threw. The graph header then shows
						// the requested graph window using the same (offset + base) * 1000
						// scaling.
						arrStartAndEndTimeForGraphDisplay[0] = ExecutionDateTime
								.getDateInFormattedString((arrStartAndEndTimeForGraph[0] + unixEpochTimeInMicroSecond) * 1000);

						arrStartAndEndTimeForGraphDisplay[1] = ExecutionDateTime
								.getDateInFormattedString((arrStartAndEndTimeForGraph[1] + unixEpochTimeInMicroSecond) * 1000);

						DBMonitoringExtLogger.log(10000, "", "", className,
								"getDBDataForTempDB", "",
								"Graph start time for display = " + arrStartAndEndTimeForGraphDisplay[0]
										+ ", end time for display = " + arrStartAndEndTimeForGraphDisplay[1]);
						msSqlTempDBTableWithGraphData.setArrStartAndEndTimeForGraph(arrStartAndEndTimeForGraphDisplay);
					}
				}

				// POSTGRES rows are derived from the two panels, so this must come after the graph
				// step. If the panels are absent, that method catches the failure and sets error
				// code 101. The table header uses the requested table window.
				if (commonParams.getDbType().equals("POSTGRES")){
					calculatePostgresTableDataForTempDbFromRTG(commonParams, msSqlTempDBTableWithGraphData);
					arrStartAndEndTimeForDisplay[0] = ExecutionDateTime
							.getDateInFormattedString(iStartTimeForTable);
					arrStartAndEndTimeForDisplay[1] = ExecutionDateTime
							.getDateInFormattedString(iEndTimeForTable);

					msSqlTempDBTableWithGraphData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForDisplay);					
				}
			}

			// Logs whichever table window was set; it is two nulls when the preset option was not
			// 4 or no branch filled it.
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForTempDB", "",
					"Table start time for display = " + arrStartAndEndTimeForDisplay[0]
							+ ", end time for display = " + arrStartAndEndTimeForDisplay[1]);
		} catch (Exception e) {
			// Any exception escaping the steps above ends here and replaces earlier error codes
			// with 102, but wrapper fields already set are kept.
			DBMonitoringExtLogger.log(40000, "", "", className, "getDBDataForTempDB", "",
					"Exception - ", e);
			msSqlTempDBTableWithGraphData.setErrorCode(102);
		} finally {
			msSqlTempDBList = null;
		}
	}
	
	/**
	 * Works out the data key and granularity, finds the graph names valid for that key, and stores
	 * two panels on the wrapper: index 0 from processGraphForTempDbSpaceUsed and index 1 from
	 * processGraphForVersionStoreSize. Any exception sets error code 101 and leaves the previous
	 * panels in place.
	 */
	public void calculateGraphDataForTempDbFromRTG(CommonParams commonParams, MsSqlTempDBTableWithGraphData msSqlTempDBTableWithGraphData,
			Long[] arrStartAndEndTimeForGraph, long unixEpochTimeInMicroSecond) {

		DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForTempDbFromRTG", "", "Method Called.");

		try {
			// Start and end time for the graph in milli second
			long iStartTimeForGraph = (arrStartAndEndTimeForGraph[0] + unixEpochTimeInMicroSecond) * 1000;
			long iEndTimeForGraph = (arrStartAndEndTimeForGraph[1] + unixEpochTimeInMicroSecond) * 1000;

			// Preset value
			String d1Key = CommonUtility.getPresetValue(commonParams);

			DBMonitoringExtLogger.log(10000, "", "", className,
					"calculateGraphDataForTempDbFromRTG", "", "commonParams.isRewind()." + commonParams.isRewind());

			// Rewind rebuilds the window from the date and time strings. The number of
			// colon-separated parts picks the format: "10:15" has two parts and uses "MM/dd/yy
			// HH:mm", while "10:15:30" has three and adds seconds.
			if (commonParams.isRewind()) {
				String dtStartTime = commonParams.getStartDate() + " " + commonParams.getStartTime();
				String dtEndTime = commonParams.getEndDate() + " " + commonParams.getEndTime();
				long startTime, endTime;
				String splittedStartTime[] = rptUtilsBean.split(commonParams.getStartTime(), ":");
				String splittedEndTime[] = rptUtilsBean.split(commonParams.getEndTime(), ":");

				// Fetching the date time in milliseconds
				if (splittedStartTime.length < 3) {
					startTime = ExecutionDateTime.convertFormattedDateToMilliscond(dtStartTime, "MM/dd/yy HH:mm", null);
				} else {
					startTime = ExecutionDateTime.convertFormattedDateToMilliscond(dtStartTime, "MM/dd/yy HH:mm:ss",
							null);
				}
				if (splittedEndTime.length < 3) {
					endTime = ExecutionDateTime.convertFormattedDateToMilliscond(dtEndTime, "MM/dd/yy HH:mm", null);
				} else {
					endTime = ExecutionDateTime.convertFormattedDateToMilliscond(dtEndTime, "MM/dd/yy HH:mm:ss", null);
				}

				// Read from configuration with "60" as the default, then multiplied by 1000 before
				// subtracting. With the default, both ends move back 60,000, so 10:15:00 to
				// 10:20:00 becomes 10:14:00 to 10:19:00.
				String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
				DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForTempDbFromRTG", "",
						"startTime" + startTime + " endTime" + endTime);
				// subtracting sqlQueryProgressInterval from both the start and end time
				startTime = startTime - Long.parseLong(sqlQueryProgressInterval) * 1000;
				endTime = endTime - Long.parseLong(sqlQueryProgressInterval) * 1000;

				DBMonitoringExtLogger.log(10000, "", "", className, "calculateGraphDataForTempDbFromRTG", "",
						"after startTime" + startTime + " endTime" + endTime);

				// Key has the form SPECIFIED_TIME_<start>_<end>, for example
				// SPECIFIED_TIME_1000_61000, so the window is carried inside the key string
				// itself.
				d1Key = "SPECIFIED_TIME_" + startTime + "_" + endTime;
			} else if (commonParams.isForward()) {
				// Forward parses the fields the same way as rewind but adds one progress interval
				// to both ends instead of subtracting it.
				String dtStartTime = commonParams.getStartDate() + " " + commonParams.getStartTime();
				String dtEndTime = commonParams.getEndDate() + " " + commonParams.getEndTime();
				long startTime, endTime;
				String splittedStartTime[] = rptUtilsBean.split(commonParams.getStartTime(), ":");
				String splittedEndTime[] = rptUtilsBean.split(commonParams.getEndTime(), ":");

				// Fetching the date time in milliseconds
				if (splittedStartTime.length < 3) {
					startTime = ExecutionDateTime.convertFormattedDateToMilliscond(dtStartTime, "MM/dd/yy HH:mm", null);
				} else {
					startTime = ExecutionDateTime.convertFormattedDateToMilliscond(dtStartTime, "MM/dd/yy HH:mm:ss",
							null);
				}
				if (splittedEndTime.length < 3) {
					endTime = ExecutionDateTime.convertFormattedDateToMilliscond(dtEndTime, "MM/dd/yy HH:mm", null);
				} else {
					endTime = ExecutionDateTime.convertFormattedDateToMilliscond(dtEndTime, "MM/dd/yy HH:mm:ss", null);
				}

				String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");

				// adding sqlQueryProgressInterval in both the start and end time
				startTime = startTime + Long.parseLong(sqlQueryProgressInterval) * 1000;
				endTime = endTime + Long.parseLong(sqlQueryProgressInterval) * 1000;

				// Built in the same SPECIFIED_TIME_<start>_<end> form as the rewind key.
				d1Key = "SPECIFIED_TIME_" + startTime + "_" + endTime;
			}

			DBMonitoringExtLogger.log(10000, "", "", className,
					"calculateGraphDataForTempDbFromRTG", "",
					"TBTRD For Time Key = " + d1Key + ", Connection Key = " + commonParams.getClient_connection_key()
							+ " and TestRun = " + commonParams.getTestRun()
							+ " is not available in cache. Creating New Time Based Object again.");

			// Keeps -1 only when viewBy contains a unit that no branch below converts. A numeric
			// viewBy is used directly, for example "30" gives 30. "5 min" becomes "5_min", splits
			// into ["5","min"] and gives 300, and "2 Hours" gives 7200. A null or unrecognised
			// viewBy falls back to the configured interval.
			int dataItemCount = -1;
			String viewBy = commonParams.getViewBy();

			// Granularity in seconds, converted from minutes or hours when viewBy carries a unit.
			if (viewBy != null && (PartitionInfoUtils.isNumeric(viewBy) || viewBy.toLowerCase().contains("min")
					|| viewBy.toLowerCase().contains("hour"))) {
				// Only the leading number and the last token matter once spaces become
				// underscores. A value such as "abc min" reaches parseInt and throws into the
				// catch, which sets error code 101.
				if (!viewBy.trim().toLowerCase().contains("min") 
						&& !viewBy.trim().toLowerCase().contains("hour")) {
					dataItemCount = Integer.parseInt(viewBy);
				} else {
					viewBy = viewBy.trim().replaceAll(" ", "_");
					String[] aViewBy = rptUtilsBean.split(viewBy, "_");
					if (aViewBy[aViewBy.length - 1].trim().toLowerCase().contains("min")) {
						dataItemCount = Integer.parseInt(aViewBy[0]) * 60;
					} else if (aViewBy[aViewBy.length - 1].trim().toLowerCase().contains("hour")) {
						dataItemCount = Integer.parseInt(aViewBy[0]) * 60 * 60;
					}
				}
			} else {
				String interval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
				dataItemCount = Integer.parseInt(interval);
			}

			// Creating the testRunDataType object

			TestRunDataType dataObject = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(d1Key,
					dataItemCount);

			// Asks for the start and end of the key's time range first, then for the graph names
			// defined within that range. Graph names can therefore differ between two windows of
			// the same test run.
			CommonUtils commonUtil = new CommonUtils();
			Long[] startEndList = commonUtil.getStartEndTimeForDiscontinueGraphs(Integer.parseInt(commonParams.getTestRun()),
					d1Key);
			GraphNames graphName = commonUtil.getGraphNamesForDisconinuedGraph(Integer.parseInt(commonParams.getTestRun()),
					startEndList[0], startEndList[1]);
			DBMonitoringExtLogger.log(5000, "", "", className,
					"calculateGraphDataForTempDbFromRTG", "", "graphName" + graphName);

			// Panel order is fixed: index 0 holds space used or file count, and index 1 holds
			// version store or file size. The POSTGRES table step and the null checks in
			// getDBDataForTempDB both depend on this order.
			PanelData[] arrPanelData = new PanelData[2];
			// Panel will contain data for graph
			arrPanelData[0] = processGraphForTempDbSpaceUsed(graphName, dataObject, commonParams,
					msSqlTempDBTableWithGraphData, unixEpochTimeInMicroSecond);
			// Both builders write the same wrapper fields: graph time, last sample times, average
			// counters and graph window. Because this one runs second, its values are the ones
			// that remain when it completes normally.
			arrPanelData[1] = processGraphForVersionStoreSize(graphName, dataObject, commonParams,
					msSqlTempDBTableWithGraphData);

			// Setting panel data for graph in wrapper object
			msSqlTempDBTableWithGraphData.setPanelData(arrPanelData);

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "calculateGraphDataForTempDbFromRTG", "", "Exception - ", e);
			// Any failure, including a non-numeric test run id, is reported as 101.
			msSqlTempDBTableWithGraphData.setErrorCode(101);
		}

	}
	
	/**
	 * Builds POSTGRES table rows from the two panels set by the graph step, one row per graph in
	 * panel 0. Each row takes its count from panel 0 and its size from the graph with the same
	 * name in panel 1, both read at the same sample index. Missing panels or a too-short data
	 * array throw into the catch, which sets 101 and leaves the rows unset.
	 */
	public void calculatePostgresTableDataForTempDbFromRTG(CommonParams commonParams, MsSqlTempDBTableWithGraphData msSqlTempDBTableWithGraphData){

		DBMonitoringExtLogger.log(10000, "", "", className,
				"calculatePostgresTableDataForTempDbFromRTG", "", "Method Called.");

		ArrayList<MsSqlTempDBDataDTO> arrPostgresTempDBData = new ArrayList<>();
		
		try {
			PanelData panelData1 = msSqlTempDBTableWithGraphData.getPanelData()[0];
			PanelData panelData2 = msSqlTempDBTableWithGraphData.getPanelData()[1];
			
			for (int panelIndex = 0; panelIndex < panelData1.getPanelGraphArr().length; panelIndex++){
				
				MsSqlTempDBDataDTO msSqlTempDBDataDTO = new MsSqlTempDBDataDTO();
				
				// Get the last data present in the graph
				int index = panelData1.getPanelGraphArr()[panelIndex].getGraphData().length - 1;
				
				// If user has clicked some drill down time in UI
				if (!commonParams.getDrillDownTime().trim().equals("")){
					// Scans every timestamp, and the last one equal to the drill-down time wins.
					// For timestamps [100, 160, 220] and a drill-down of 160 the index becomes 1.
					// With no match the index stays at the last sample.
					for (int panelGraphTimeStampIndex = 0; panelGraphTimeStampIndex < panelData1.getArrTimestamp().length; panelGraphTimeStampIndex++){
						if (panelData1.getArrTimestamp()[panelGraphTimeStampIndex] == CommonUtility.parseLongVal(commonParams.getDrillDownTime())){
							index = panelGraphTimeStampIndex;
						}
					}
				}
				
				// File count
				msSqlTempDBDataDTO.setFileCount(panelData1.getPanelGraphArr()[panelIndex].getGraphData()[index]);
				// The graph name serves as the row's database name and as the key for matching in
				// panel 1.
				msSqlTempDBDataDTO.setDbName(panelData1.getPanelGraphArr()[panelIndex].getGraphName());
				
				// File size
				for (int panelIndex2 = 0; panelIndex2 < panelData2.getPanelGraphArr().length; panelIndex2++){
					// If several panel 1 graphs share the name, the last one wins; if none match,
					// the row has no file size. The panel 0 index is reused, so both panels must
					// have the same sample layout.
					if (panelData2.getPanelGraphArr()[panelIndex2].getGraphName().equals(msSqlTempDBDataDTO.getDbName())){
						msSqlTempDBDataDTO.setFileSize(panelData2.getPanelGraphArr()[panelIndex2].getGraphData()[index]);						
					}
				}
				
				// Rows keep panel 0 order.
				arrPostgresTempDBData.add(msSqlTempDBDataDTO);
			}

			// Setting data in wrapper object
			msSqlTempDBTableWithGraphData.setSqlDBStatusDataDTO(arrPostgresTempDBData);
			
		} catch (Exception e) {
			// Any failure sets 101, and the rows built so far are dropped because the list is
			// never stored.
			DBMonitoringExtLogger.log(40000, "", "", className, "calculatePostgresTableDataForTempDbFromRTG", "", "Exception - ", e);
			msSqlTempDBTableWithGraphData.setErrorCode(101);
		} 
	}

	/**
	 * Builds panel 1. For MSSQL it uses two graph ids from the server stats group; for POSTGRES it
	 * uses graph id 2 of the temp group for every matching vector. Samples come either as an
	 * incremental packet for a running test in update mode or as full data for the key. It also
	 * writes graph time, sample times, average counters and the graph window to the wrapper. Known
	 * failures return a panel with an error code, while exceptions return null.
	 */
	private PanelData processGraphForVersionStoreSize(GraphNames graphName, TestRunDataType dataObject,
			CommonParams command, MsSqlTempDBTableWithGraphData msSqlTempDBTableWithGraphData) {

		DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForVersionStoreSize", "",
				"Method Called.");

		PanelData panelData = new PanelData();
		PanelGraphData[] arrPanelGraphData;

		boolean isTestRunRunning = false;

		try {

			// A test run counts as running only if the listener reports it. That decides between
			// incremental and full loading below.
			if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null
					&& DashboardServerStartup.webDashboard != null
					&& DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(
							Integer.parseInt(command.getTestRun()))) {
				isTestRunRunning = true;
			}

			// An incremental update makes no sense for a test run that has stopped, so the panel
			// returns early with code 122 and no graphs.
			if (!isTestRunRunning && command.isUpdate()) {
				// Update requested for a test run that is not running

				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForVersionStoreSize", "",
						"Test Run is not running in -S gui mode for=" + command.getTestRun());
				panelData.setErrorCode(122);
				return panelData;
			}

			int iStartIndex = 0;
			int numberOfPacketsToUpdate = 0;
			byte iScale = -1;
			String graphCaption = "";

			int group_id;

			// Matching group id
			if (command.getDbType().equals("MSSQL")){
				// Each type maps to one group id and caption, and POSTGRES shares its group with
				// the space-used builder. Any other type, ORACLE included, returns a panel with
				// error code 101.
				group_id = MsSqlConstants.MSSQL_SERVER_STATS_GROUP_ID;
				graphCaption = "Version Store Size Change";
			} else if (command.getDbType().equals("POSTGRES")){
				group_id = MsSqlConstants.POSTRESQL_TEMP_DB_STATS_GROUP_ID;
				graphCaption = "Temp Files Size";
			} else {
				panelData.setErrorCode(101);
				return panelData;
			}

			// Lists the vector names defined for the group; null means the group has no graphs in
			// this range.
			String extractedGraphName[] = graphName.getVectorNamesArrByGroupId(group_id);
			if (extractedGraphName == null) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForVersionStoreSize", "",
						"graphName is null for Ms Sql temp DB Group");
				panelData.setErrorCode(101);
				return panelData;
			}

			ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = new ArrayList<>();

			int arrGraphId[] = null;
			if (command.getDbType().equals("MSSQL")){
				// MSSQL asks for two graph ids per vector; POSTGRES asks for graph 2 only.
				arrGraphId = new int[] { MsSqlConstants.VERSION_CLEANUP_RATE, MsSqlConstants.VERSION_GENERATION_RATE };
			} else if (command.getDbType().equals("POSTGRES")){
				arrGraphId = new int[]{ 2 };
			}
			
			DBMonitoringExtLogger.log(5000, "", "", className,
					"processGraphForVersionStoreSize", "",
					"sourceName ." + command.getDataSourceName() + "arrVector ." + Arrays.asList(extractedGraphName));

			// Keeps only vectors whose name contains the data source name and checks each
			// requested graph id against the available set. With vectors srcA>db1 and srcA>db2,
			// MSSQL stops after db1 and gets two keys. POSTGRES visits both vectors and gets one
			// key each.
			for (int i = 0; i < extractedGraphName.length; i++) {
				if (extractedGraphName[i].contains(command.getDataSourceName())) {
					for (int j = 0; j < arrGraphId.length; j++) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(group_id, arrGraphId[j],
								extractedGraphName[i], graphName);

						// Check in available in list or not
						if (graphName.getAllAvailableGroupAndGraphVectorDTO().contains(graphUniqueKeyDTO)) {
							graphUniqueKeyList.add(graphUniqueKeyDTO);
						} else {
							DBMonitoringExtLogger.log(5000, "", "", className,
									"processGraphForVersionStoreSize", "",
									"Graph Unique Key DTO not avavilable for " + arrGraphId[j]);
						}
					}
					
					if (command.getDbType().equals("MSSQL")){
						break;
					}
				}
			}
			extractedGraphName =null;

			TimeBasedTestRunData timeBasedTestRunData = null;

			// Comes from the request as a string; a non-numeric value throws and the method
			// returns null.
			long lastAvgSampleTime = Long.parseLong(command.getLastAvgSampleTime());

			// if test run is running and in rtg mode
			if (isTestRunRunning && command.isUpdate()) {
				// A running test in update mode gets only the newest packet through
				// DBActivityUtility, and a negative last sample time forces a full redraw. Every
				// other case loads the whole window for the collected keys and always redraws.
				timeBasedTestRunData = DBActivityUtility.getTBTRDByDataKeyForNewDataPacket(
						DashboardServerStartup.webDashboard, panelData, command, null,
						msSqlTempDBTableWithGraphData, null);
				// Send the full data again when last sample time is negative
				if (lastAvgSampleTime < 0) {
					panelData.setRefreshPanelGraphs(true);
				}

			} else {
				WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
				timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(
						new WebDashboardDataDTO(), dataObject, Integer.parseInt(command.getTestRun()),
						graphUniqueKeyList, null);
				panelData.setRefreshPanelGraphs(true);
			}

			// A missing data object, or a negative item count on the next check, gives code 108
			// with no graphs.
			if (timeBasedTestRunData == null) {

				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForVersionStoreSize", "",
						"TBTRD is null for SQL TempDB data request.");
				panelData.setErrorCode(108);
				return panelData;
			}

			if (timeBasedTestRunData.getDataItemCount() < 0) {

				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForVersionStoreSize", "",
						"DataItemCount is not available for SQL TempDB data request.");
				panelData.setErrorCode(108);
				return panelData;
			}

			// Records which time key the data came from so the client can send it back later.
			msSqlTempDBTableWithGraphData.setGraphTime(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());

			// In case of Run time mode with options as avg and last
			if (isTestRunRunning && command.isUpdate()) {

				// if panel graphs have to be refreshed, send all samples
				if (panelData.isRefreshPanelGraphs()) {
					// On a forced redraw every item is sent.
					numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
					DBMonitoringExtLogger.log(10000, "", "", className,
							"processGraphForVersionStoreSize", "",
							"Need to Send all samples . numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);

				} else {
					// calculating number of new datapackets to send from index
					iStartIndex = DBActivityUtility.getDataIndexFromLastSampleTime(timeBasedTestRunData.arrTimeStamp,
							timeBasedTestRunData.getDataItemCount(), lastAvgSampleTime, panelData);
					// Only a positive last sample time with a positive index sends a partial
					// series. For example, 10 items with a start index of 7 send 3 new samples.
					if (lastAvgSampleTime > 0) {
						// send only new samples to client
						if (iStartIndex > 0) {
							numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount() - iStartIndex;
							DBMonitoringExtLogger.log(10000, "", "", className,
									"processGraphForVersionStoreSize", "",
									"dataIndex = " + iStartIndex + "   ,sending only new samples = "
											+ numberOfPacketsToUpdate);
						}
					} else {
						// send all samples to client
						iStartIndex = 0;
						numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
						DBMonitoringExtLogger.log(10000, "", "", className,
								"processGraphForVersionStoreSize", "",
								"Sending all samples to client. numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
					}
				}
			}

			// Line chart settings shared by every graph in the panel. numOfGraphs is the number of
			// keys collected, which may be zero.
			iScale = 0;
			panelData.setChartType(iScale);
			panelData.setNumOfGraphs(graphUniqueKeyList.size());
			panelData.setPanelCaption(graphCaption);
			panelData.setTimeFormat("");

			// Full series length, used as the loop bound in both modes.
			int dataLengthToSend = timeBasedTestRunData.getDataItemCount();
			try {
				// Graphs loop
				arrPanelGraphData = new PanelGraphData[graphUniqueKeyList.size()];
				// One PanelGraphData per collected key, in the order the keys were found. NaN
				// statistics are skipped, so those fields keep their defaults.
				for (int graphIndex = 0; graphIndex < graphUniqueKeyList.size(); graphIndex++) {

					GraphUniqueKeyDTO graphUniqueKey = graphUniqueKeyList.get(graphIndex);

					TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKey);
					PanelGraphData groupPanelGraphData = new PanelGraphData();
					GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKey);

					// average value for each graph
					if (!Double.isNaN(graphStats.getAvgData())) {
						groupPanelGraphData.setAvg(graphStats.getAvgData());
					}

					// lastsample is the last available value for each graph
					if (!Double.isNaN(graphStats.getLastSample())) {
						groupPanelGraphData.setLastSample(graphStats.getLastSample());
					}
					if (!Double.isNaN(graphStats.getMaxData())) {
						groupPanelGraphData.setMax(graphStats.getMaxData());
					}
					if (!Double.isNaN(graphStats.getMinData())) {
						groupPanelGraphData.setMin(graphStats.getMinData());
					}

					if (!Double.isNaN(graphStats.getCount())) {
						groupPanelGraphData.setSampleCount(graphStats.getCount());
					}
					if (!Double.isNaN(graphStats.getStdDev())) {
						groupPanelGraphData.setStdDev(graphStats.getStdDev());
					}

					// Group-graph-vector id of the graph
					String ggvvalue = graphUniqueKey.getGroupId() + "-" + graphUniqueKey.getGraphId() + "-"
							+ graphUniqueKey.getVectorName();

					// line colour of the graph
					groupPanelGraphData.setGraphColor(String.format("#%06x", NSColor.lineColor(graphIndex).getRGB() & 0x00FFFFFF));

					// set graph name
					String gName = graphName.getGraphNameByGraphUniqueKeyDTO(graphUniqueKey, true);

					// MSSQL keeps the full graph name. POSTGRES keeps only the text after the last
					// '>', so "grp>srv>tempdb" becomes "tempdb". A name without '>' stays whole
					// because lastIndexOf returns -1.
					if (command.getDbType().equals("MSSQL")){
						groupPanelGraphData.setGraphName(gName);
					} else if (command.getDbType().equals("POSTGRES")){
						groupPanelGraphData.setGraphName(gName.substring(gName.lastIndexOf(">") + 1));
					}

					// The ggv id is group, graph id and vector joined with dashes; group 7, graph
					// 2 and vector x give "7-2-x".
					groupPanelGraphData.setGgv(ggvvalue);

					// in case of run time mode
					if (isTestRunRunning && command.isUpdate()) {

						// A negative count leaves this graph without data and sets code 110, but
						// the loop continues with the other graphs.
						if (numberOfPacketsToUpdate < 0) {

							DBMonitoringExtLogger.log(5000, "", "", className,
									"processGraphForVersionStoreSize", "",
									"In Graphs Loop, numberOfPacketsToUpdate = " + numberOfPacketsToUpdate
											+ " no sample to update. So returning. " + "for Panel Index = "
											+ (graphIndex));

							DBMonitoringExtLogger.log(40000, "", "", className,
									"processGraphForVersionStoreSize", "",
									"In Graphs Loop, numberOfPacketsToUpdate = " + numberOfPacketsToUpdate
											+ " no sample to update. So returning. " + "for Panel Index = "
											+ (graphIndex));
							// Set the error message
							panelData.setErrorCode(110);
						} else {

							DBMonitoringExtLogger.log(5000, "", "", className,
									"processGraphForVersionStoreSize", "",
									"In Graphs Loop: numberOfPacketsToUpdate = " + numberOfPacketsToUpdate
											+ ", dataIndex = " + iStartIndex + ", dataItemCount = "
											+ dataLengthToSend + ", dataIndex = " + iStartIndex);

							// Sized for new samples only. When the start index is 0 the whole
							// series is sent instead, whatever the count. With 10 items and index
							// 7, indices 7 to 9 go to slots 0 to 2.
							double[] arrGraphSamplesTemp = new double[numberOfPacketsToUpdate];

							if (iStartIndex == 0) {
								arrGraphSamplesTemp = new double[dataLengthToSend];
							}

							// Fetches the full-length sample array; the loop below copies from the
							// start index and shifts the values to the front.
							double[] tempArrGraphSamples = DBActivityUtility.getArrSamples(
									timeBasedTestRunData.getTimeBasedDTO(graphUniqueKey), graphUniqueKey, dataLengthToSend,
									graphName, groupPanelGraphData);

							for (int pkts = iStartIndex; pkts < dataLengthToSend; pkts++) {

								// NaN samples are sent as the dummy value
								if (!Double.isNaN(tempArrGraphSamples[pkts])) {
									arrGraphSamplesTemp[pkts - iStartIndex] = tempArrGraphSamples[pkts];
								} else {
									// NaN is replaced with this fixed sentinel so the array only
									// ever holds numbers.
									arrGraphSamplesTemp[pkts - iStartIndex] = -1.23456789E08;
								}
							}
							groupPanelGraphData.setGraphData(arrGraphSamplesTemp);

						}

					} else {
						// send all samples to client

						double[] arrGraphSamplesTemp = new double[dataLengthToSend];
						// Full mode copies every sample straight from the time-based DTO, using
						// the same NaN sentinel.
						for (int pkts = 0; pkts < dataLengthToSend; pkts++) {

							// NaN samples are sent as the dummy value
							if (!Double.isNaN(timeBasedDTO.getArrGraphSamplesData()[pkts])) {
								arrGraphSamplesTemp[pkts] = timeBasedDTO.getArrGraphSamplesData()[pkts];
							} else {
								arrGraphSamplesTemp[pkts] = -1.23456789E08;
							}
						}
						groupPanelGraphData.setGraphData(arrGraphSamplesTemp);
					}

					// Stored at its key's position, so graph order matches the order of the keys.
					arrPanelGraphData[graphIndex] = groupPanelGraphData;
				}

				// storing lastAvgSampleTime for display column name
				msSqlTempDBTableWithGraphData.setLastAvgSampleTime(timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.getDataItemCount() - 1]);

				// storing the last updated timestamp in the packet
				msSqlTempDBTableWithGraphData.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());

				// For the rtg mode, define the avg count and avg counter.
				msSqlTempDBTableWithGraphData.setAvgCount(timeBasedTestRunData.getAvgCount());
				// Copies the average count and counter straight from the data object so the next
				// update request can send them back.
				msSqlTempDBTableWithGraphData.setAvgCounter(timeBasedTestRunData.getAvgCounter());

				// set time stamp array
				long arrTimestamp[] = new long[dataLengthToSend];

				// in case of Run time mode
				if (isTestRunRunning && command.isUpdate()) {
					// In update mode the timestamps start at the same index as the samples, so
					// both arrays stay aligned. For example, 10 items with index 7 give 3
					// timestamps.
					arrTimestamp = new long[(timeBasedTestRunData.getDataItemCount()) - iStartIndex];
					for (int i = iStartIndex; i < timeBasedTestRunData.getDataItemCount(); i++) {
						arrTimestamp[i - iStartIndex] = (timeBasedTestRunData.arrTimeStamp[i]);
					}
				} else {
					// Full mode copies every timestamp.
					for (int i = 0; i < dataLengthToSend; i++) {
						arrTimestamp[i] = (timeBasedTestRunData.arrTimeStamp[i]);
					}
				}
				// The timestamps and graphs set here must line up index for index.
				panelData.setArrTimestamp(arrTimestamp);
				panelData.setPanelGraphArr(arrPanelGraphData);

				// Setting the graph start and end time here.
				// In update mode with a running test, the start time is derived from the "last" preset.

				String strStartTime, strEndTime;
				// Both slots start null. In update mode slot 0 stays null unless the preset begins
				// with "last".
				String arrStartEndTime[] = new String[2];

				if (isTestRunRunning && command.isUpdate()) {
					// End is the newest timestamp. For a preset such as "Last 2 Hours", the text
					// becomes "Last_2_Hours" and pre[1] is "2", so the start is 2 * 60 * 60 * 1000
					// before the end. A "last" preset without Hour, Mins or Minutes leaves the
					// start equal to the end.
					strStartTime = arrStartEndTime[0];
					strEndTime = ExecutionDateTime
							.getDateInFormattedString(arrTimestamp[arrTimestamp.length - 1]);

					long lStartTime = arrTimestamp[arrTimestamp.length - 1];
					String timeFilter = command.getSelectedPreset().trim().replaceAll(" ", "_");
					if (timeFilter.trim().toLowerCase().startsWith("last")) {
						String pre[] = rptUtilsBean.split(timeFilter, "_");
						if (timeFilter.contains("Hour")) {
							lStartTime -= Long.parseLong(pre[1]) * 60 * 60 * 1000;
						} else if (timeFilter.contains("Mins") || timeFilter.contains("Minutes")) {
							lStartTime -= Long.parseLong(pre[1]) * 60 * 1000;
						}
						strStartTime = ExecutionDateTime.getDateInFormattedString(lStartTime);
					}

					arrStartEndTime[0] = strStartTime;
					arrStartEndTime[1] = strEndTime;
				} else {
					// Full mode shows the first and last timestamps. With no timestamps the index
					// access throws, and the outer handler returns null.
					arrStartEndTime[0] = ExecutionDateTime
							.getDateInFormattedString(arrTimestamp[0]);
					arrStartEndTime[1] = ExecutionDateTime
							.getDateInFormattedString(arrTimestamp[arrTimestamp.length - 1]);
				}
				
				// Overwrites the window set earlier by the space-used builder, since this builder
				// runs second.
				msSqlTempDBTableWithGraphData.setArrStartAndEndTimeForGraph(arrStartEndTime);

			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForVersionStoreSize", "", "Exception - ", e);
				// Any failure while building graphs returns null. The caller then sees a missing
				// panel and uses the requested graph window instead.
				return null;
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className,
					"processGraphForVersionStoreSize", "", "Exception - ", e);
			// Failures before graph building, such as parsing, return null too, not a panel with
			// an error code.
			return null;
		}

		return panelData;
	}

	/**
	 * Builds panel 0. For MSSQL it uses graph ids 1 to 4 of the temp-database group; for POSTGRES
	 * it uses graph id 1 of the temp group for every matching vector. The flow matches
	 * processGraphForVersionStoreSize, with three differences. A positive last sample time with no
	 * usable index resends everything. The last sample time is only set when data exists. An empty
	 * timestamp array is handled with its own window rules.
	 */
	private PanelData processGraphForTempDbSpaceUsed(GraphNames graphName, TestRunDataType dataObject,
			CommonParams command, MsSqlTempDBTableWithGraphData msSqlTempDBTableWithGraphData, long unixEpochTimeInMicroSecond) {

		DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempDbSpaceUsed", "",
				"Method Called.");

		PanelData panelData = new PanelData();
		PanelGraphData[] arrPanelGraphData;

		boolean isTestRunRunning = false;

		try {

			if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null
					&& DashboardServerStartup.webDashboard != null
					&& DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(
							Integer.parseInt(command.getTestRun()))) {
				isTestRunRunning = true;
			}

			// Same early return with code 122 as the version-store builder when an update targets
			// a stopped test run.
			if (!isTestRunRunning && command.isUpdate()) {
				// Update requested for a test run that is not running

				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForTempDbSpaceUsed", "",
						"Test Run is not running in -S gui mode for=" + command.getTestRun());
				panelData.setErrorCode(122);
				return panelData;
			}

			int iStartIndex = 0;
			int numberOfPacketsToUpdate = 0;
			byte iScale = -1;
			String graphCaption = "";

			int group_id;

			// Matching group id
			if (command.getDbType().equals("MSSQL")){
				// MSSQL reads the temp-database group, while the version-store builder reads the
				// server stats group. Any other type returns code 101.
				group_id = MsSqlConstants.MSSQL_TEMP_DB_STATS_GROUP_ID;
				graphCaption = "Temp DB Space Used";
			} else if (command.getDbType().equals("POSTGRES")){
				group_id = MsSqlConstants.POSTRESQL_TEMP_DB_STATS_GROUP_ID;
				graphCaption = "Temp Files Count";
			} else {
				panelData.setErrorCode(101);
				return panelData;
			}

			// Matching group names
			String extractedGraphName[] = graphName.getVectorNamesArrByGroupId(group_id);
			// A null vector list means the group is not defined in this range; the panel returns
			// code 101 with no graphs.
			if (extractedGraphName == null) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForTempDbSpaceUsed", "",
						"graphName is null for Sql temp DB Group");
				panelData.setErrorCode(101);

				return panelData;
			}

			ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = new ArrayList<>();

			int arrGraphId[] = null;
			if (command.getDbType().equals("MSSQL")){
				// MSSQL requests four graph ids per vector; POSTGRES requests graph 1 only.
				arrGraphId = new int[] { 1, 2, 3, 4 };
			} else if (command.getDbType().equals("POSTGRES")){
				arrGraphId = new int[]{ 1 };
			}

			// Same filter as the version-store builder: vectors must contain the data source name.
			// MSSQL stops after its first matching vector, while POSTGRES collects every match.
			for (int i = 0; i < extractedGraphName.length; i++) {
				if (extractedGraphName[i].contains(command.getDataSourceName())) {
					for (int j = 0; j < arrGraphId.length; j++) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(group_id, arrGraphId[j],
								extractedGraphName[i], graphName);

						// Check available or not
						if (graphName.getAllAvailableGroupAndGraphVectorDTO().contains(graphUniqueKeyDTO)) {
							graphUniqueKeyList.add(graphUniqueKeyDTO);
						} else {
							DBMonitoringExtLogger.log(5000, "", "", className,
									"processGraphForTempDbSpaceUsed", "",
									"Graph Unique Key DTO not avavilable for " + arrGraphId[j]);
						}
					}
					
					if (command.getDbType().equals("MSSQL")){
						break;
					}
				}

			}
			extractedGraphName = null;

			TimeBasedTestRunData timeBasedTestRunData = null;

			// A non-numeric last sample time throws, and the method returns null.
			long lastAvgSampleTime = Long.parseLong(command.getLastAvgSampleTime());

			// if test run is running and in rtg mode
			if (isTestRunRunning && command.isUpdate()) {
				// Chooses between an incremental packet and a full load in the same way as the
				// version-store builder.
				timeBasedTestRunData = DBActivityUtility.getTBTRDByDataKeyForNewDataPacket(
						DashboardServerStartup.webDashboard, panelData, command, null,
						msSqlTempDBTableWithGraphData, null);
				// Send the full data again when last sample time is negative
				if (lastAvgSampleTime < 0) {
					panelData.setRefreshPanelGraphs(true);
				}

			} else {
				WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
				timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(
						new WebDashboardDataDTO(), dataObject, Integer.parseInt(command.getTestRun()),
						graphUniqueKeyList, null);
				panelData.setRefreshPanelGraphs(true);
			}

			// Either check failing returns code 108 with no graphs.
			if (timeBasedTestRunData == null) {

				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForTempDbSpaceUsed", "",
						"TBTRD is null for SQL Lock data request.");
				panelData.setErrorCode(108);
				return panelData;
			}

			if (timeBasedTestRunData.getDataItemCount() < 0) {

				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForTempDbSpaceUsed", "",
						"DataItemCount is not available for SQL Lock data request.");
				panelData.setErrorCode(108);
				return panelData;
			}

			msSqlTempDBTableWithGraphData.setGraphTime(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());

			// In case of Run time mode with options as avg and last
			if (isTestRunRunning && command.isUpdate()) {

				// if panel graphs have to be refreshed, send all samples
				if (panelData.isRefreshPanelGraphs()) {
					numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
					DBMonitoringExtLogger.log(10000, "", "", className,
							"processGraphForTempDbSpaceUsed", "",
							"Need to Send all samples . numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);

				} else {
					// calculating number of new datapackets to send from index
					iStartIndex = DBActivityUtility.getDataIndexFromLastSampleTime(timeBasedTestRunData.arrTimeStamp,
							timeBasedTestRunData.getDataItemCount(), lastAvgSampleTime, panelData);
					// A positive last sample time with a positive index sends only the tail. A
					// positive time with index 0 or below resends the whole series from index 0.
					if (lastAvgSampleTime > 0) {
						// send only new samples to client
						if (iStartIndex > 0) {
							numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount() - iStartIndex;
							DBMonitoringExtLogger.log(10000, "", "", className,
									"processGraphForTempDbSpaceUsed", "",
									"dataIndex = " + iStartIndex + "   ,sending only new samples = "
											+ numberOfPacketsToUpdate);
						} else {
							// send all samples to client
							iStartIndex = 0;
							numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
							DBMonitoringExtLogger.log(10000, "", "", className,
									"processGraphForTempDbSpaceUsed", "",
									"Sending all samples to client. numberOfPacketsToUpdate = "
											+ numberOfPacketsToUpdate);
						}
					} else {
						// send all samples to client
						iStartIndex = 0;
						numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
						DBMonitoringExtLogger.log(10000, "", "", className,
								"processGraphForTempDbSpaceUsed", "",
								"Sending all samples to client. numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
					}
				}
			}

			// Chart type 0, one graph per key and an empty time format, the same as panel 1.
			iScale = 0;
			panelData.setChartType(iScale);
			panelData.setNumOfGraphs(graphUniqueKeyList.size());
			panelData.setPanelCaption(graphCaption);
			panelData.setTimeFormat("");

			// Full series length, used as the loop bound below in both modes.
			int dataLengthToSend = timeBasedTestRunData.getDataItemCount();
			try {
				// Graphs loop
				arrPanelGraphData = new PanelGraphData[graphUniqueKeyList.size()];
				// Each graph takes its statistics, colour, name and samples the same way as in the
				// version-store builder, with NaN samples replaced by the sentinel.
				for (int graphIndex = 0; graphIndex < graphUniqueKeyList.size(); graphIndex++) {

					GraphUniqueKeyDTO graphUniqueKey = graphUniqueKeyList.get(graphIndex);

					TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKey);
					PanelGraphData groupPanelGraphData = new PanelGraphData();
					GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKey);

					// average value for each graph
					if (!Double.isNaN(graphStats.getAvgData())) {
						groupPanelGraphData.setAvg(graphStats.getAvgData());
					}

					// lastsample is the last available value for each graph
					if (!Double.isNaN(graphStats.getLastSample())) {
						groupPanelGraphData.setLastSample(graphStats.getLastSample());
					}
					if (!Double.isNaN(graphStats.getMaxData())) {
						groupPanelGraphData.setMax(graphStats.getMaxData());
					}
					if (!Double.isNaN(graphStats.getMinData())) {
						groupPanelGraphData.setMin(graphStats.getMinData());
					}

					if (!Double.isNaN(graphStats.getCount())) {
						groupPanelGraphData.setSampleCount(graphStats.getCount());
					}
					if (!Double.isNaN(graphStats.getStdDev())) {
						groupPanelGraphData.setStdDev(graphStats.getStdDev());
					}

					// Group-graph-vector id of the graph
					String ggvvalue = graphUniqueKey.getGroupId() + "-" + graphUniqueKey.getGraphId() + "-"
							+ graphUniqueKey.getVectorName();

					// line colour of the graph
					groupPanelGraphData.setGraphColor(String.format("#%06x", NSColor.lineColor(graphIndex).getRGB() & 0x00FFFFFF));

					// set graph name
					String gName = graphName.getGraphNameByGraphUniqueKeyDTO(graphUniqueKey, true);

					// POSTGRES names are cut after the last '>', so "grp>srv>tempdb" shows as
					// "tempdb".
					if (command.getDbType().equals("MSSQL")){
						groupPanelGraphData.setGraphName(gName);
					} else if (command.getDbType().equals("POSTGRES")){
						groupPanelGraphData.setGraphName(gName.substring(gName.lastIndexOf(">") + 1));
					}

					groupPanelGraphData.setGgv(ggvvalue);

					// in case of run time mode
					if (isTestRunRunning && command.isUpdate()) {

						// A negative count leaves the graph without data and sets code 110, and
						// the loop goes on.
						if (numberOfPacketsToUpdate < 0) {

							DBMonitoringExtLogger.log(5000, "", "", className,
									"processGraphForTempDbSpaceUsed", "",
									"In Graphs Loop, numberOfPacketsToUpdate = " + numberOfPacketsToUpdate
											+ " no sample to update. So returning. " + "for Panel Index = "
											+ (graphIndex));

							DBMonitoringExtLogger.log(40000, "", "", className,
									"processGraphForTempDbSpaceUsed", "",
									"In Graphs Loop, numberOfPacketsToUpdate = " + numberOfPacketsToUpdate
											+ " no sample to update. So returning. " + "for Panel Index = "
											+ (graphIndex));
							// Set the error message
							panelData.setErrorCode(110);
						} else {

							DBMonitoringExtLogger.log(5000, "", "", className,
									"processGraphForTempDbSpaceUsed", "",
									"In Graphs Loop: numberOfPacketsToUpdate = " + numberOfPacketsToUpdate
											+ ", dataIndex = " + iStartIndex + ", dataItemCount = "
											+ dataLengthToSend + ", dataIndex = " + iStartIndex);

							// With 10 items and index 7 the array holds 3 samples; with index 0 it
							// holds all 10.
							double[] arrGraphSamplesTemp = new double[numberOfPacketsToUpdate];

							if (iStartIndex == 0) {
								arrGraphSamplesTemp = new double[dataLengthToSend];
							}

							double[] tempArrGraphSamples = DBActivityUtility.getArrSamples(
									timeBasedTestRunData.getTimeBasedDTO(graphUniqueKey), graphUniqueKey, dataLengthToSend,
									graphName, groupPanelGraphData);

							// Copies from the start index and shifts each sample down by that
							// index.
							for (int pkts = iStartIndex; pkts < dataLengthToSend; pkts++) {

								// NaN samples are sent as the dummy value
								if (!Double.isNaN(tempArrGraphSamples[pkts])) {
									arrGraphSamplesTemp[pkts - iStartIndex] = tempArrGraphSamples[pkts];
								} else {
									arrGraphSamplesTemp[pkts - iStartIndex] = -1.23456789E08;
								}
							}
							groupPanelGraphData.setGraphData(arrGraphSamplesTemp);

						}

					} else {
						// send all samples to client

						double[] arrGraphSamplesTemp = new double[dataLengthToSend];
						// Full mode copies every sample from the time-based DTO, with NaN replaced
						// by the sentinel.
						for (int pkts = 0; pkts < dataLengthToSend; pkts++) {

							// NaN samples are sent as the dummy value
							if (!Double.isNaN(timeBasedDTO.getArrGraphSamplesData()[pkts])) {
								arrGraphSamplesTemp[pkts] = timeBasedDTO.getArrGraphSamplesData()[pkts];
							} else {
								arrGraphSamplesTemp[pkts] = -1.23456789E08;
							}
						}
						groupPanelGraphData.setGraphData(arrGraphSamplesTemp);
					}

					arrPanelGraphData[graphIndex] = groupPanelGraphData;
				}

				// Check for last data in last timebaseddata;
				if (timeBasedTestRunData.getDataItemCount() >= 1) {
					// The guard above keeps an empty series from reading index -1; the last sample
					// time is then left unchanged.
					msSqlTempDBTableWithGraphData.setLastAvgSampleTime(timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.getDataItemCount() - 1]);
				}

				// storing the last updated timestamp in the packet
				msSqlTempDBTableWithGraphData.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());

				// For the rtg mode, define the avg count and avg counter.
				msSqlTempDBTableWithGraphData.setAvgCount(timeBasedTestRunData.getAvgCount());
				// Average count and counter come straight from the data object.
				msSqlTempDBTableWithGraphData.setAvgCounter(timeBasedTestRunData.getAvgCounter());

				// set time stamp array
				long arrTimestamp[] = new long[dataLengthToSend];

				// in case of Run time mode
				if (isTestRunRunning && command.isUpdate()) {
					// Timestamps are cut at the same start index as the samples so the two arrays
					// match in length.
					arrTimestamp = new long[(timeBasedTestRunData.getDataItemCount()) - iStartIndex];
					for (int i = iStartIndex; i < timeBasedTestRunData.getDataItemCount(); i++) {
						arrTimestamp[i - iStartIndex] = (timeBasedTestRunData.arrTimeStamp[i]);
					}
				} else {

					for (int i = 0; i < dataLengthToSend; i++) {
						arrTimestamp[i] = (timeBasedTestRunData.arrTimeStamp[i]);

					}
				}
				panelData.setArrTimestamp(arrTimestamp);
				panelData.setPanelGraphArr(arrPanelGraphData);

				// Setting the graph start and end time here.
				// In update mode with a running test, the start time is derived from the "last" preset.

				String strStartTime, strEndTime;
				String arrStartEndTime[] = new String[2];
				String timeFilter;
				String pre[];

				// Holds the raw preset here. It is rewritten with underscores only in update mode
				// and is read as-is in the empty-series branch below.
				timeFilter = command.getSelectedPreset();

				// Same "last" preset rule as panel 1. For "Last 30 Mins", pre[1] is "30", so the
				// start is 30 * 60 * 1000 before the newest timestamp.
				if (isTestRunRunning && command.isUpdate()) {
					strStartTime = arrStartEndTime[0];
					strEndTime = ExecutionDateTime
							.getDateInFormattedString(arrTimestamp[arrTimestamp.length - 1]);

					long lStartTime = arrTimestamp[arrTimestamp.length - 1];
					timeFilter = command.getSelectedPreset().trim().replaceAll(" ", "_");
					if (timeFilter.trim().toLowerCase().startsWith("last")) {
						pre = rptUtilsBean.split(timeFilter, "_");
						if (timeFilter.contains("Hour")) {
							lStartTime -= Long.parseLong(pre[1]) * 60 * 60 * 1000;
						} else if (timeFilter.contains("Mins") || timeFilter.contains("Minutes")) {
							lStartTime -= Long.parseLong(pre[1]) * 60 * 1000;
						}
						strStartTime = ExecutionDateTime.getDateInFormattedString(lStartTime);
					}

					arrStartEndTime[0] = strStartTime;
					arrStartEndTime[1] = strEndTime;
				} else {
					// Check if array timestamp length is greater than 1
					if (arrTimestamp.length > 1) {
						// With two or more timestamps, the graph window runs from the first
						// timestamp to the last.
						arrStartEndTime[0] = ExecutionDateTime
								.getDateInFormattedString(arrTimestamp[0]);
						arrStartEndTime[1] = ExecutionDateTime
								.getDateInFormattedString(arrTimestamp[arrTimestamp.length - 1]);

					} else if (arrTimestamp.length == 1) {
						// For the start time, we are sending null so that the
						// start time on client will be selected time.
						// The end time is taken from the timestamp array.
						arrStartEndTime[0] = null;
						// A single timestamp fills only the end; a null start leaves the client on
						// its selected time.
						arrStartEndTime[1] = ExecutionDateTime
								.getDateInFormattedString(arrTimestamp[arrTimestamp.length - 1]);
					} else {
						// If there are no timestamps and the preset is a specified time
						if (timeFilter.trim().startsWith("SPECIFIED")) {
							// A preset such as "SPECIFIED_TIME_1000_2000" splits on underscores
							// into four parts, so pre[2] is the start and pre[3] is the end. Any
							// other preset leaves both ends null.
							pre = rptUtilsBean.split(timeFilter, "_");
							// take the start and end time from the preset selected by the user.
							arrStartEndTime[0] = ExecutionDateTime
									.getDateInFormattedString(Long.parseLong(pre[2]));
							arrStartEndTime[1] = ExecutionDateTime
									.getDateInFormattedString(Long.parseLong(pre[3]));
						}

					}

					DBMonitoringExtLogger.log(10000, "", "", className,
							"processGraphForTempDbSpaceUsed", "",
							"arrStartAndEndTimeForGraph[0] = " + arrStartEndTime[0]
									+ ", arrStartAndEndTimeForGraph[1] = " + arrStartEndTime[1]);
				}
				// Set on every path that reaches here; when this method completes normally, the
				// version-store builder overwrites it afterwards.
				msSqlTempDBTableWithGraphData.setArrStartAndEndTimeForGraph(arrStartEndTime);

			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className,
						"processGraphForTempDbSpaceUsed", "", "Exception - ", e);
				// Graph-building failures return null, so the caller treats panel 0 as missing.
				return null;
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className,
					"processGraphForTempDbSpaceUsed", "", "Exception - ", e);
			// Failures before graph building return null as well.
			return null;
		}

		return panelData;
	}
	
	/**
	 * Maps queried rows to table DTOs in query order. The first row is always kept. Each later row
	 * is kept only if its timestamp is strictly after the table start offset, compared in relative
	 * units. For example, with a start of 500 and rows at 480, 500 and 560, the rows kept are 480
	 * and 560.
	 */
	private ArrayList<MsSqlTempDBDataDTO> getDataToDisplayInTableForTempDB(List<MsSqlTempDB> msSqlTempDBList,
			Long[] arrStartAndEndTimeForGraph, Long[] arrStartAndEndTimeForTable, long unixEpochTimeInMicroSecond) {

		ArrayList<MsSqlTempDBDataDTO> msSqlTempDBDataDTO = new ArrayList<>();

		try {

			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForTempDB", "",
					"Method Called.");

			// Read from configuration with "60" as the default; here it only feeds the log line
			// below.
			String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForTempDB", "",
					"sqlQueryProgressInterval = " + sqlQueryProgressInterval);

			long lSqlQueryProgressInterval = Long.parseLong(sqlQueryProgressInterval);

			// Needs a non-empty list; the caller calls this only after checking the size.
			long tsOfLastDataAvailable = msSqlTempDBList.get(msSqlTempDBList.size() - 1).getTimestamp();

			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForTempDB", "",
					"tsOfLastDataAvailable = " + tsOfLastDataAvailable + ", startTimeToGetData = "
							+ (tsOfLastDataAvailable - lSqlQueryProgressInterval));

			// Adding the list of data
			for (MsSqlTempDB msSqlTempDB : msSqlTempDBList) {
				// Always take the first record, then only records
				// after the table start time
				if (msSqlTempDB.getTimestamp() > arrStartAndEndTimeForTable[0] || msSqlTempDBDataDTO.size() == 0) {
					MsSqlTempDBDataDTO msSqlTempDBData = new MsSqlTempDBDataDTO();

					DBMonitoringExtLogger.log(5000, "", "", className, "getDataToDisplayInTableForTempDB", "",
							"Matched for timestamp = " + msSqlTempDB.getTimestamp());

					msSqlTempDBData.setUserObjectSpace(msSqlTempDB.getUserObjectSpace());
					msSqlTempDBData.setUser(msSqlTempDB.getLoginName());
					msSqlTempDBData.setTotalSpace(msSqlTempDB.getTotalSpaceMB());
					msSqlTempDBData.setSessionID(msSqlTempDB.getSessionID());
					msSqlTempDBData.setInternalObjectSpace(msSqlTempDB.getInternalObjectSpace());

					msSqlTempDBData.setHost(msSqlTempDB.getHostname());
					msSqlTempDBData.setTimeStamp(msSqlTempDB.getTimestamp());
					msSqlTempDBData.setApplication(msSqlTempDB.getProgramName());
					msSqlTempDBData.setStatus(msSqlTempDB.getStatus());
					msSqlTempDBData.setWaitTimeInMs(msSqlTempDB.getWaitTimeMs());

					msSqlTempDBData.setServerName(msSqlTempDB.getServerName());
					msSqlTempDBData.setWaitType(msSqlTempDB.getWaitType());

					// The SQL text defaults to "-". Null or the text "NaN" keeps that default; any
					// other value is URL-decoded first. The SQL handle is always empty.
					String strSql = "-";
					msSqlTempDBData.setSqlhandle("");

					if (msSqlTempDB.getSqlquery() != null && !msSqlTempDB.getSqlquery().equalsIgnoreCase("NaN")) {
						strSql = CommonUtility.urlDecoder(msSqlTempDB.getSqlquery());
					}
					msSqlTempDBData.setCurrentSql((strSql));

					// Tablespace and temp-file fields are copied unchanged for every row, whatever
					// the database type.
					msSqlTempDBData.setTableSpaceName(msSqlTempDB.getTableSpaceName());
					msSqlTempDBData.setTempFileBlock(msSqlTempDB.getTempFileBlock());
					msSqlTempDBData.setAutoExtensible(msSqlTempDB.getAutoExtensible());
					msSqlTempDBData.setMaxTempFileSize(msSqlTempDB.getMaxTempFileSize());
					msSqlTempDBData.setMaxTempFileBlock(msSqlTempDB.getMaxTempFileBlock());
					msSqlTempDBData.setIncrementBy(msSqlTempDB.getIncrementBy());
					msSqlTempDBData.setUserTempFileBlock(msSqlTempDB.getUserTempFileBlock());
					
					// Add object in the list.
					msSqlTempDBDataDTO.add(msSqlTempDBData);
				}
			}
			DBMonitoringExtLogger.log(10000, "", "", className, "getDataToDisplayInTableForTempDB", "",
					"Size of arrWaitStatData = " + msSqlTempDBDataDTO.size());
		} catch (Exception e) {
			// On an exception the rows built so far are returned, so the table may be partial and
			// the wrapper's error code is not changed.
			DBMonitoringExtLogger.log(40000, "", "", className, "getDataToDisplayInTableForTempDB", "",
					"Exception - ", e);
			return msSqlTempDBDataDTO;
		}
		return msSqlTempDBDataDTO;
	}

}
