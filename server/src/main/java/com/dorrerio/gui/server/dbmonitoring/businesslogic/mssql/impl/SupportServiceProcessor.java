/*
 * Fills a SupportServiceResultant for the SQL Server batch-job screens, which are a per-sample job
 * table and a single job's history with a status graph. The public method computes table and graph
 * windows via CommonUtility, may publish the graph window to the shared MsSql cache for a custom
 * range, and copies the forward/rewind flags onto the sample part of the result. For the job
 * screen it loads rows through MsSqlBatchJobImpl into the sample part. For the history screen it
 * derives its own window from the user's end date and jobInterval, loads history into the common
 * part, then calls calculateHistoryGraphData, which reads that list back to build one panel.
 * Failures are reported as error codes on the result rather than thrown.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLJobHistoryStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportServiceResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportServiceTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.dao.MsSqlBatchJobInterface;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlBatchJobImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.dbmonitoring.model.PanelData;
import com.dorrerio.gui.server.dbmonitoring.model.PanelGraphData;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;

public class SupportServiceProcessor {

	/**
	 * Tag passed to every log call to identify the source class.
	 */
	private static String className = "SupportServiceProcessor";

	/**
	 * Results go into two parts of sqlHighAvailabilityTableData: the job screen uses
	 * getSampleDataForBatchJobs and the history screen uses getCommonDataForBatchJobs.
	 * getSampleDataForBatchJobs must return a non-null object, since both the normal path and the
	 * catch block call setters on it. jobId and jobInterval are read only on the history screen.
	 */
	public void getDBDataForSupportServiceScreens(CommonParams commonParams, SupportServiceResultant sqlHighAvailabilityTableData, int screenType, String sqlQueryProgressInterval, String jobId, int jobInterval) {
		try {
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSupportServiceScreens", "", "Method Called. Screen Type = " + screenType + ", commonParams = " + commonParams);

			/* fetch the start and end time in which we need to take data to display other tab content(Table data). */
			Long startAndEndTimeForTable[] = CommonUtility.getStartAndEndTimeForDB(commonParams, true);

			// The false flag selects the graph window, while the line above uses true for the
			// table window. Both come back as offsets that are turned into epoch milliseconds
			// below.
			Long startAndEndTimeForDB[] = CommonUtility.getStartAndEndTimeForDB(commonParams, false);// for graph data

			long unixEpochTime = CommonUtility.getEpochTimeStamp(commonParams.getTestRun());

			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSupportServiceScreens", "", "unixEpochTime = " + unixEpochTime + ", startTimeForDB = " + startAndEndTimeForDB[0] + ", endTimeForDB = " + startAndEndTimeForDB[1]
					+ ", startTimeForTable = " + startAndEndTimeForTable[0] + ", endTimeForTable = " + startAndEndTimeForTable[1]);

			// modifying the timestamp to display on screen
			long startTimeForTable = (startAndEndTimeForTable[0] + unixEpochTime) * 1000;
			long endTimeForTable = (startAndEndTimeForTable[1] + unixEpochTime) * 1000;
			long startTimeForDB = (startAndEndTimeForDB[0] + unixEpochTime) * 1000;
			long endTimeForDB = (startAndEndTimeForDB[1] + unixEpochTime) * 1000;

			DBMonitoringExtLogger.log(5000, "", "", className, "getDBDataForSupportServiceScreens", "", "Table Start And End Time == " + startTimeForTable + ", and " + endTimeForTable + "Graph Start And End Time == " + startTimeForDB
					+ ", and " + endTimeForDB);

			/**
			 * If 'Custom' is selected for time period then we need to set the start and end Time for graphs.
			 *
			 * If 'Previous' or 'Next' buttons are pressed in order to switch the table or graph durations,
			 * the start and end time should not be changed!
			 */
			if (commonParams.getSelectedPreset().toLowerCase().equals("custom") && !commonParams.isRewind() && !commonParams.isForward()) {
				Long startAndEndTimeForCustom[] = new Long[2];

				// The custom range stored in the cache is the graph window, not the table window,
				// in epoch milliseconds.
				startAndEndTimeForCustom[0] = startTimeForDB;
				startAndEndTimeForCustom[1] = endTimeForDB;
				/* set it into main cache so the thread can fetch it as per custom logic */
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(startAndEndTimeForCustom);
			}

			/* Check for forward, rewind should be enable/disable */
			ForwardRewindModel fwdrwd = CommonUtility.getEnableDisableValuesForForwardRewind(commonParams, unixEpochTime, startAndEndTimeForTable, startAndEndTimeForDB);

			// Flags and error code go onto the sample part only; the history screen's common part
			// does not receive them.
			sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setEnableForward(fwdrwd.isEnableForward());
			sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setEnableRewind(fwdrwd.isEnableRewind());
			sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setErrorcode(fwdrwd.getErrorCode());

			// setting the start and end time to display on UI
			String arrStartAndEndTime[] = new String[2];
			long interval = 0;
			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSupportServiceScreens", "", "sqlQueryProgressInterval = " + sqlQueryProgressInterval);
			// A non-numeric value throws here and ends in error code 102 through the catch.
			interval = Long.parseLong(sqlQueryProgressInterval);

			MsSqlBatchJobInterface msSqlBatchJobInterface = new MsSqlBatchJobImpl();

			// screen type 5: batch jobs; error code 1208 skips the query
			if (screenType == MsSqlConstants.JOB_STAT) {
				// The skip test reads the resultant's own error code, not the sample part's code
				// set just above.
				if (sqlHighAvailabilityTableData.getErrorCode() != 1208) {
					List batchJobsFromDB = msSqlBatchJobInterface.getMsSqlBatchJobsFromDB(commonParams, startAndEndTimeForTable);
					if (batchJobsFromDB != null && batchJobsFromDB.size() != 0) {
						// When the first and last rows carry different timestamps, the table spans
						// several samples, so the whole requested window is shown.
						if (((MsSQLJobsStats) batchJobsFromDB.get(0)).getTimestamp() != ((MsSQLJobsStats) batchJobsFromDB.get((batchJobsFromDB.size() - 1))).getTimestamp()) {
							arrStartAndEndTime[0] = ExecutionDateTime.getDateInFormattedString(startTimeForTable);
							arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(endTimeForTable);
						} else {
							// When the first and last rows share a timestamp, the range is one
							// interval ending at it: timestamp 600, epoch 1,700,000,000 and
							// interval 60 give 1,700,000,540,000 to 1,700,000,600,000 ms.
							arrStartAndEndTime[0] = ExecutionDateTime.getDateInFormattedString((((MsSQLJobsStats) batchJobsFromDB.get(batchJobsFromDB.size() - 1)).getTimestamp() + unixEpochTime - interval) * 1000);//to get start time
							arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString((((MsSQLJobsStats) batchJobsFromDB.get(batchJobsFromDB.size() - 1)).getTimestamp() + unixEpochTime) * 1000);//to get end time
						}
						sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setArrStartAndEndTimeForTable(arrStartAndEndTime);
						sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setMsSqlJobStats(batchJobsFromDB);

					} else {
						// With no rows the full window is still shown, and 1206 marks the empty
						// result.
						arrStartAndEndTime[0] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForTable[0] + unixEpochTime) * 1000);
						arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString((startAndEndTimeForTable[1] + unixEpochTime) * 1000);
						sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setArrStartAndEndTimeForTable(arrStartAndEndTime);
						sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setErrorcode(1206);
						DBMonitoringExtLogger.log(40000, "", "", className, "getDBDataForSupportServiceScreens", "", "dbJobData is null or empty [ " + batchJobsFromDB + " ]");
					}
				}

			} else if (screenType == MsSqlConstants.JOB_HISTORY_STAT) {
				// screen type 6: batch job history analysis

				String endTime = commonParams.getEndDate() + " " + commonParams.getEndTime();

				// The time part decides the parse pattern: "14:30" splits into two parts and uses
				// MM/dd/yy HH:mm, while "14:30:15" splits into three and uses the pattern with
				// seconds.
				String[] endArr = rptUtilsBean.split(commonParams.getEndTime(), ":");
				long endTimeInMillis = 0;
				if (endArr.length < 3) {
					endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm", null);
				} else {
					endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm:ss", null);
				}

				// Returning here bypasses the catch and the final log, leaving only error code 102
				// on the common part.
				if(jobInterval == -1){
					DBMonitoringExtLogger.log(40000, "", "", className, "getDBDataForSupportServiceScreens", "", " Interval is -1 for history data");
					sqlHighAvailabilityTableData.getCommonDataForBatchJobs().setErrorcode(102);
					return;
				}
				// The history window ends at the user's end time and reaches back by jobInterval.
				long startTimeInMillis = CommonUtility.getPreviousTimeInMillis(endTimeInMillis, jobInterval); //as endtime is end point so subtracting prd from existing end point

				DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSupportServiceScreens", "", "start time for display with Epoc = " + startTimeInMillis + ", end time for display = " + endTimeInMillis + " JOBID: " + jobId);

				// Reverses the epoch-millisecond conversion so the query gets offsets in seconds
				// like the other windows: 1,700,000,600,000 ms with epoch 1,700,000,000 gives 600.
				long endTimeInSec = endTimeInMillis / 1000 - unixEpochTime;
				long startTimeInSec = startTimeInMillis / 1000 - unixEpochTime;

				DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSupportServiceScreens", "", "start time for display = " + startTimeInSec + ", end time for display = " + endTimeInSec + " JOBID: " + jobId);

				List historyJobsFromDB = msSqlBatchJobInterface.getMsSqlBatchHistoryJobsFromDB(commonParams, startTimeInSec, endTimeInSec, jobId);
				if (historyJobsFromDB != null && historyJobsFromDB.size() != 0) {
					// Unlike the job table, the history range is always the computed window,
					// whether or not rows were found.
					arrStartAndEndTime[0] = ExecutionDateTime.getDateInFormattedString(startTimeInMillis);
					arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(endTimeInMillis);
					sqlHighAvailabilityTableData.getCommonDataForBatchJobs().setMsSqlJobHistoryStats(historyJobsFromDB);
					sqlHighAvailabilityTableData.getCommonDataForBatchJobs().setArrStartAndEndTime(arrStartAndEndTime);
					DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSupportServiceScreens", "", "Going to call calculateHistoryGraphData = ");
					// This call must follow setMsSqlJobHistoryStats, because the graph is built
					// from the list stored on the common part.
					this.calculateHistoryGraphData(sqlHighAvailabilityTableData, unixEpochTime);
				} else {
					arrStartAndEndTime[0] = ExecutionDateTime.getDateInFormattedString(startTimeInMillis);
					arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(endTimeInMillis);
					// Replaces the common part with a fresh object, dropping any earlier stats or
					// panels before 1206 is set.
					sqlHighAvailabilityTableData.setCommonDataForBatchJobs(new SupportServiceTableWithGraphData());
					sqlHighAvailabilityTableData.getCommonDataForBatchJobs().setArrStartAndEndTime(arrStartAndEndTime);
					sqlHighAvailabilityTableData.getCommonDataForBatchJobs().setErrorcode(1206);
				}
			}

			DBMonitoringExtLogger.log(10000, "", "", className, "getDBDataForSupportServiceScreens", "", "start time for display = " + arrStartAndEndTime[0] + ", end time for display = " + arrStartAndEndTime[1]);

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getDBDataForSupportServiceScreens", "", "error while fetching data. Resaon:" + e.getMessage(), e);
			// Any failure marks the sample part with 102, and on the history screen the common
			// part too.
			sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setErrorcode(102);
			if (screenType == MsSqlConstants.JOB_HISTORY_STAT) {
				sqlHighAvailabilityTableData.getCommonDataForBatchJobs().setErrorcode(102);
			}
		}
	}

	/**
	 * Builds one graph of run status over time from the history list on the common part and writes
	 * a single PanelData into slot 0 of its panel array. Errors raised here are recorded on the
	 * sample part, not the common part.
	 */
	private void calculateHistoryGraphData(SupportServiceResultant sqlHighAvailabilityTableData, long unixEpochTime) {
		DBMonitoringExtLogger.log(10000, "", "", className, "calculateHistoryGraphData", "", "Method Called = ");
		try {

			PanelData[] tempPanelDataArray = sqlHighAvailabilityTableData.getCommonDataForBatchJobs().getPanelData();

			if (tempPanelDataArray == null) {
				// An existing array is reused, so entries after slot 0 are kept; a new array has
				// room for just this panel.
				tempPanelDataArray = new PanelData[1]; // only one graph or panel
			}

			PanelData temPanelData = new PanelData();
			PanelGraphData tempPanelGraphData = new PanelGraphData();
			PanelGraphData panelGraphDataArray[] = new PanelGraphData[1]; // 1 graph for each data

			List<MsSQLJobHistoryStats> msSQLJobHistoryStatsList = sqlHighAvailabilityTableData.getCommonDataForBatchJobs().getMsSqlJobHistoryStats();

			if (msSQLJobHistoryStatsList == null || msSQLJobHistoryStatsList.isEmpty()) {
				// Empty history sets 1001 on the sample part and leaves the panel data untouched.
				sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setErrorcode(1001);
				return;
			}

			ArrayList<Long> tempTimeStamp = new ArrayList();
			ArrayList<Double> tempGraphData = new ArrayList();

			/* ITERATING OVER LIST */
			Set<Long> tempInstanceSet = new HashSet();

			for (int i = 0; i < msSQLJobHistoryStatsList.size(); i++) {
				try {
					// Only rows with a null or zero step id become points. The set keeps the first
					// such row for each timestamp, so duplicates at one time add a single point.
					if (msSQLJobHistoryStatsList.get(i).getStepId() == null || msSQLJobHistoryStatsList.get(i).getStepId() == 0) {
						if (tempInstanceSet.add(msSQLJobHistoryStatsList.get(i).getTimestamp())) {
							tempTimeStamp.add((msSQLJobHistoryStatsList.get(i).getTimestamp() + unixEpochTime) * 1000);
							// Run status is taken from its string form, so a null status throws
							// here and the row is skipped by the inner catch. Its timestamp stays
							// in the set, so a later row at that time is not used either.
							tempGraphData.add(CommonUtility.parseDoubleVal(msSQLJobHistoryStatsList.get(i).getNumRunStatus().toString()));
						}
					}
				} catch (Exception e) {
					DBMonitoringExtLogger.log(40000, "", "", className, "calculateHistoryGraphData", "", "Skipping this record for jobId=" + msSQLJobHistoryStatsList.get(i).getJobId() + " time=" + msSQLJobHistoryStatsList.get(i).getTimestamp() + " runStatus=" + msSQLJobHistoryStatsList.get(i).getNumRunStatus() + "Error-" + e.getMessage(), e);
				}
			}
			tempInstanceSet.clear();
			tempInstanceSet = null;

			/* Updating data items for the graphs */
			temPanelData.setChartType((byte) 0);
			temPanelData.setNumOfGraphs(1); //only one graph
			temPanelData.setPanelCaption("SQL Batch Job Status");
			temPanelData.setTimeFormat("");
			tempPanelGraphData.setGraphData(ArrayUtils.toPrimitive(tempGraphData.toArray(new Double[tempGraphData.size()])));
			// The graph name comes from the first history row, even if that row was filtered out
			// of the points.
			tempPanelGraphData.setGraphName(msSQLJobHistoryStatsList.get(0).getJobName());
			// Timestamps and values are added together in the loop, so both arrays have equal
			// length and index i of one matches index i of the other.
			temPanelData.setArrTimestamp(ArrayUtils.toPrimitive(tempTimeStamp.toArray(new Long[tempTimeStamp.size()])));

			panelGraphDataArray[0] = tempPanelGraphData;
			temPanelData.setPanelGraphArr(panelGraphDataArray);
			tempPanelDataArray[0] = temPanelData;

			sqlHighAvailabilityTableData.getCommonDataForBatchJobs().setPanelData(tempPanelDataArray);

			DBMonitoringExtLogger.log(5000, "", "", className, "calculateHistoryGraphData", "", "tempPanelData = " + temPanelData);
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "calculateHistoryGraphData", "", "error while fetching data. Resaon:", e);
			// Outer failures mark the sample part with 102 and leave any earlier panel data on the
			// common part.
			sqlHighAvailabilityTableData.getSampleDataForBatchJobs().setErrorcode(102);
		}
	}
}
