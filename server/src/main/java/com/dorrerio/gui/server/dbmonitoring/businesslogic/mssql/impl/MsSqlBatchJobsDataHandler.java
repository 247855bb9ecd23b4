/*
 * Fills the batch-job (scheduled job) panels for a monitored database and keeps them in
 * MsSqlCacheDAO's map, which is keyed by the request's global id. Each method reads that map,
 * reuses or creates the SupportServiceResultant for the global id, fills one part of it, then puts
 * the entry back and hands the map to the cache. The real-time part comes from a database-specific
 * admin command whose output lines are parsed by position for MSSQL, MySQL or Oracle. The sample
 * and per-job history parts are delegated to SupportServiceProcessor. Problems are reported with
 * error codes on the panel objects rather than thrown.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportServiceResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportServiceTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SupportSeviceTableData;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;

public class MsSqlBatchJobsDataHandler {

	/**
	 * Log tag identifying this handler in every log entry.
	 */
	private static String className = "MsSqlBatchJobsDataHandler";
	
	/**
	 * Caches the latest real-time job list for the request's global id. Earlier real-time panel
	 * data for that id is reused and overwritten rather than replaced.
	 */
	public void getBatchJobDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO, long progressInterval) { 
		
		DBMonitoringExtLogger.log(10000, "", "", className, "getBatchJobDataFromCSV", "", "Method Called, Getting Real Time Data");
		
		LinkedHashMap<Long, SupportServiceResultant> hmSqlSupportServiceResultantDTO = msSqlCacheDAO.getHmSqlSupportServiceResultantDTO();
		SupportSeviceTableData supportServicePanelData = new SupportSeviceTableData();
		SupportServiceResultant supportServiceResultant = new SupportServiceResultant();
		
		// An empty or missing map is replaced by a new one, which the final put and set store back
		// into the cache.
		if (hmSqlSupportServiceResultantDTO == null || hmSqlSupportServiceResultantDTO.size() == 0) { 
			hmSqlSupportServiceResultantDTO = new LinkedHashMap<Long, SupportServiceResultant>();
		} else if (hmSqlSupportServiceResultantDTO.containsKey(commonParams.getGlobalId())) {
			supportServiceResultant = hmSqlSupportServiceResultantDTO.get(commonParams.getGlobalId());
			if(supportServiceResultant.getRealTimeDataForBatchJobs() != null){
				supportServicePanelData = supportServiceResultant.getRealTimeDataForBatchJobs();
			}
		}

		long realTimeProgressInterval = commonParams.getRealTimeProgressInterval();
		// Runs outside the try, so an exception thrown by the command reaches the caller and the
		// cache is left unchanged.
		List<String> arrBatchJobDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, commonParams.getDbType().equals("MSSQL") ? "agent_job_stats" : "job_stats", progressInterval, realTimeProgressInterval);

		try 
		{
			// Live data has no time range to step through, so both navigation buttons are turned
			// off on every call.
			supportServicePanelData.setEnableForward(false);
			supportServicePanelData.setEnableRewind(false);

			if (arrBatchJobDataFromCSV != null) {

				DBMonitoringExtLogger.log(10000, "", "", className, "getBatchJobDataFromCSV", "", "arrBatchJobDataFromCSV = " + arrBatchJobDataFromCSV.size());
 
				List<MsSQLJobsStats> statsData = new ArrayList<MsSQLJobsStats>();
				// One capture time is shared by all rows, and by the panel timestamp and table end
				// below, so they all match exactly.
				long currentTime = System.currentTimeMillis();
				for (int index = 0; index < arrBatchJobDataFromCSV.size(); index++) {
					try {
						MsSQLJobsStats data = new MsSQLJobsStats();
						DBMonitoringExtLogger.log(5000, "", "", className, "getBatchJobDataFromCSV", "", "i = " + index + ", Value = " + arrBatchJobDataFromCSV.get(index));
						// Unlike the connection handler, this split drops trailing empty fields. A
						// row whose last columns are blank can be too short and throw, and the
						// row-level catch then logs it and leaves it out of the list.
						String[] arrData = arrBatchJobDataFromCSV.get(index).split(",");
					
						//IF DB type is MsSQL Parsing data here
						if(commonParams.getDbType().equals("MSSQL")) {
							data.setJobId(arrData[0]);
							data.setJobName(arrData[1]);
							data.setJobCategory(arrData[2]);
							data.setEnabled(arrData[3]);
							data.setLastRunOutCome(CommonUtility.parseShortVal(arrData[4]));
							data.setCurrentStatus(CommonUtility.parseShortVal(arrData[5]));
							data.setSessionId(CommonUtility.parseLongVal(arrData[6]));
							data.setStrLastRunDate(arrData[7]);
							data.setStrLastRunFinish(arrData[8]);
							data.setCurrentDuration(CommonUtility.parseLongVal(arrData[9]));
							data.setLastRunDuration(CommonUtility.parseLongVal(arrData[10]));
							data.setStrNextRunTime(arrData[11]);
							// Only the MSSQL description is URL-decoded; it is the last field read
							// for this type.
							data.setDescription(CommonUtility.urlDecoder(arrData[12]));
							data.setServerName(arrData[13]);
							data.setTimestamp(currentTime);
	
						}
						//IF DB type is MySQL Parsing data here
						else if(commonParams.getDbType().equals("MYSQL")) {
							data.setSchemaName(arrData[0]);
							data.setJobName(arrData[1]);
							data.setDefiner(arrData[2]);
							data.setTimeZone(arrData[3]);
							data.setJobCategory(arrData[4]);
							data.setExecuteAt(arrData[5]);
							// Interval value and unit arrive as two fields (6 and 7) and are
							// joined with a space, e.g. "5" and "MINUTE" become "5 MINUTE". Fields
							// 18 to 20 are not read, and the description is taken from field 21.
							data.setInterval(arrData[6] + " " + arrData[7]);
							data.setSqlMode(arrData[8]);
							data.setStarts(arrData[9]);
							data.setLastRunFinish(arrData[10]);
							data.setStatus(arrData[11]);
							data.setOnCompletion(arrData[12]);
							data.setCreated(arrData[13]);
							data.setLastAltered(arrData[14]);
							data.setLastRunDate(arrData[15]);
							data.setEventComment(arrData[16]);
							data.setOriginator(CommonUtility.parseDoubleVal(arrData[17]));
							data.setDescription(arrData[21]);
						}
						//IF DB type is Oracle Parsing data here
						else if(commonParams.getDbType().equals("ORACLE")) {
							// Oracle rows skip fields 1, 22 and 23 and need at least 25 fields,
							// since the job action comes from field 24.
							data.setJobId(arrData[0]);
							data.setJobCategory(arrData[2]);
							data.setStarts(arrData[3]);
							data.setInterval(arrData[4]);
							data.setDescription(arrData[5]);
							data.setEnabled(arrData[6]);
							data.setAutoDrop(arrData[7]);
							data.setRestartAble(arrData[8]);
							data.setStatus(arrData[9]);
							data.setJobPriority(CommonUtility.parseLongVal(arrData[10]));
							data.setRunCount(CommonUtility.parseLongVal(arrData[11]));
							data.setFailureCount(CommonUtility.parseLongVal(arrData[12]));
							data.setMaxFailures(CommonUtility.parseLongVal(arrData[13]));
							data.setRetryCount(CommonUtility.parseLongVal(arrData[14]));
							data.setLastRunDate(arrData[15]);
							data.setNextRunTime(arrData[16]);
							data.setLoggingLevel(arrData[17]);
							data.setSystem(arrData[18]);
							data.setJobCreater(arrData[19]);
							data.setLastRunFinish(arrData[20]);
							data.setComments(arrData[21]);
							data.setJobAction(arrData[24]);
						}
						//Add data in statsData List
						statsData.add(data);
						
					} catch (Exception e) {
						DBMonitoringExtLogger.log(40000, "", "", className, "getBatchJobDataFromCSV", "", "error while fetching data. Resaon:"+e.getMessage(), e);
					}
				}
				DBMonitoringExtLogger.log(10000, "", "", className, "getBatchJobDataFromCSV", "", "Size of statsData = " + statsData.size());
				supportServicePanelData.setMsSqlJobStats(statsData);
				supportServicePanelData.setTimeStampForJobStat(currentTime);
				String[] arrStartAndEndTimeForTable = new String[2];
				// "0" as table start marks a live snapshot; the end is the capture time formatted
				// for display.
				arrStartAndEndTimeForTable[0] = "0";
				arrStartAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(currentTime);
				supportServicePanelData.setArrStartAndEndTimeForTable(arrStartAndEndTimeForTable);
			}else {
				// A null command result keeps the previous job list on reused panel data and only
				// sets the error code.
				supportServicePanelData.setErrorcode(1207);
			}
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getBatchJobDataFromCSV", "", "error while fetching data. Resaon:", e);
			supportServicePanelData.setErrorcode(1207);
		}
		// Runs on success and on failure, so the cache always holds the panel object for this
		// global id after the call.
		supportServiceResultant.setRealTimeDataForBatchJobs(supportServicePanelData);
		hmSqlSupportServiceResultantDTO.put(commonParams.getGlobalId(), supportServiceResultant);
		msSqlCacheDAO.setHmSqlSupportServiceResultantDTO(hmSqlSupportServiceResultantDTO);
	}
	
	/**
	 * Loads the sample batch-job panel through SupportServiceProcessor and stores it for the
	 * request's global id.
	 */
	public void getBatchJobDataFromDB(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO) { 
		SupportSeviceTableData supportServicePanelData = new SupportSeviceTableData();
		try 
		{
			DBMonitoringExtLogger.log(5000, "", "", className, "getBatchJobDataFromDB", "", "Method Called. msSqlCacheDAO = " + msSqlCacheDAO);
			  SupportServiceResultant supportServiceResultant = new SupportServiceResultant(); 
			
			LinkedHashMap<Long, SupportServiceResultant> hmSqlSupportServiceResultantDTO = msSqlCacheDAO.getHmSqlSupportServiceResultantDTO();
			
			// A drilldown session always starts from a fresh cache map
			if (hmSqlSupportServiceResultantDTO == null || hmSqlSupportServiceResultantDTO.size() == 0 || commonParams.getDrilldownSessionId() != -1) { 
				// Because the new map is stored back at the end, a drilldown request replaces the
				// cached map with one holding only its own entry.
				hmSqlSupportServiceResultantDTO = new LinkedHashMap<Long, SupportServiceResultant>();
			} else if (hmSqlSupportServiceResultantDTO.containsKey(commonParams.getGlobalId())) {
				supportServiceResultant = hmSqlSupportServiceResultantDTO.get(commonParams.getGlobalId());
				if(supportServiceResultant.getSampleDataForBatchJobs() != null){
					supportServicePanelData = supportServiceResultant.getSampleDataForBatchJobs();
				}else{
					supportServicePanelData= new SupportSeviceTableData();
				}
			}
			supportServiceResultant.setSampleDataForBatchJobs(supportServicePanelData);
			long currentTime = System.currentTimeMillis();
			
			// The interval string, 60 by default, is passed to the processor; the millisecond
			// value (60 gives 60000) is used only in the log.
			String progressIntervalInStr = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			long progressInterval = Long.parseLong(progressIntervalInStr) * 1000;
			DBMonitoringExtLogger.log(10000, "", "", className, "getBatchJobDataFromDB", "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);
			
			try {
				SupportServiceProcessor supportServiceProcessor=new SupportServiceProcessor();
				// The week array is set on the resultant before the processor call.
				supportServiceResultant.setArrWeek(CommonUtility.getArrOfWeek());
				// Passes an empty job id and -1 in the slots where the history method passes a job
				// id and a day count.
				supportServiceProcessor.getDBDataForSupportServiceScreens(commonParams, supportServiceResultant,5,progressIntervalInStr, "", -1);
				supportServicePanelData.setTimeStampForJobStat(System.currentTimeMillis());
				supportServicePanelData.setTimeZoneId(TimeZone.getDefault().getID());
				// Re-attaches the local panel object, so the stored entry holds it even if the
				// processor assigned different sample data.
				supportServiceResultant.setSampleDataForBatchJobs(supportServicePanelData);
				hmSqlSupportServiceResultantDTO.put(commonParams.getGlobalId(), supportServiceResultant);
				msSqlCacheDAO.setHmSqlSupportServiceResultantDTO(hmSqlSupportServiceResultantDTO);
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, "getBatchJobDataFromDB", "", "error while fetching data. Resaon:", e);
				// The map is not stored on failure. The error code therefore reaches the cache
				// only when the panel object was already held there.
				supportServicePanelData.setErrorcode(1207);
			}
			
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getBatchJobDataFromDB", "", "error while fetching data. Resaon:", e);
			supportServicePanelData.setErrorcode(1207);
		}
	}
	
	/**
	 * Loads job history for one job over a number of weeks and returns the resultant. The same
	 * resultant is also stored in the cache under the request's global id.
	 */
	public SupportServiceResultant getSqlHistoryJobStatTableData(CommonParams commonParams, String jobId, String historyIntervalInDays) { 
		SupportServiceTableWithGraphData  commonDataForBatchJobs = new SupportServiceTableWithGraphData ();
		MsSqlCacheDAO msSqlCacheDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();
		SupportServiceResultant supportServiceResultant = new SupportServiceResultant();
		try 
		{

			DBMonitoringExtLogger.log(10000, "", "", className, "getSqlHistoryJobStatTableData", "", "Method Called. historyIntervalInDays = " + historyIntervalInDays+",JobId :"+jobId);
			
			LinkedHashMap<Long, SupportServiceResultant> hmSqlSupportServiceResultantDTO = msSqlCacheDAO.getHmSqlSupportServiceResultantDTO();
			
			if (hmSqlSupportServiceResultantDTO == null || hmSqlSupportServiceResultantDTO.size() == 0 ) { 
				hmSqlSupportServiceResultantDTO = new LinkedHashMap<Long, SupportServiceResultant>();
			} else if (hmSqlSupportServiceResultantDTO.containsKey(commonParams.getGlobalId())) {
				supportServiceResultant = hmSqlSupportServiceResultantDTO.get(commonParams.getGlobalId());
				if(supportServiceResultant.getCommonDataForBatchJobs() != null) {
					commonDataForBatchJobs = supportServiceResultant.getCommonDataForBatchJobs();
				} else {
					commonDataForBatchJobs = new SupportServiceTableWithGraphData ();
				}
			}
			long currentTime = System.currentTimeMillis();
			
			String progressIntervalInStr = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			long progressInterval = Long.parseLong(progressIntervalInStr) * 1000;
			DBMonitoringExtLogger.log(10000, "", "", className, "getSqlHistoryJobStatTableData", "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);
			
			try { 
				SupportServiceProcessor supportServiceProcessor=new SupportServiceProcessor();
				// An empty or missing interval defaults to one week.
				if(historyIntervalInDays==null||historyIntervalInDays.isEmpty()){
					historyIntervalInDays="1 Week";
				}
				// Strip the " Week" suffix, leaving the number of weeks
				if(historyIntervalInDays.contains(" Week")){
					// indexOf("Week") - 1 also removes the space, e.g. "2 Week" becomes "2", which
					// is then 14 days below. A bare number such as "3" is used as weeks unchanged,
					// and a non-numeric value throws, giving error 1207.
					historyIntervalInDays=historyIntervalInDays.substring(0,historyIntervalInDays.indexOf("Week")-1);
				}
				supportServiceProcessor.getDBDataForSupportServiceScreens(commonParams, supportServiceResultant,6,progressIntervalInStr, jobId, Integer.parseInt(historyIntervalInDays)*7);
			
				// Takes the history data the processor placed on the resultant, replacing the
				// cached or new object chosen above.
				commonDataForBatchJobs = supportServiceResultant.getCommonDataForBatchJobs();
				commonDataForBatchJobs.setTimeStampForJobHistoryStat(System.currentTimeMillis());
				commonDataForBatchJobs.setTimeZoneId(TimeZone.getDefault().getID());
				hmSqlSupportServiceResultantDTO.put(commonParams.getGlobalId(), supportServiceResultant);
				msSqlCacheDAO.setHmSqlSupportServiceResultantDTO(hmSqlSupportServiceResultantDTO);
				
				// Error 101 when the processor produced no panel data, otherwise the code is reset
				// to 0. This matters because a reused object can still carry an earlier code.
				if(commonDataForBatchJobs.getPanelData() == null) {
					commonDataForBatchJobs.setErrorcode(101);
				} else {
					commonDataForBatchJobs.setErrorcode(0);
				}
				supportServiceResultant.setCommonDataForBatchJobs(commonDataForBatchJobs);
				DBMonitoringExtLogger.log(10000, "", "", className, "getSqlHistoryJobStatTableData", "", "currentTime = " + currentTime + ", progressInterval = " + progressInterval);
				return supportServiceResultant;
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, "getSqlHistoryJobStatTableData", "", "error while fetching data. Resaon:", e);
				// On failure the resultant is still returned, carrying error 1207, so the caller
				// always checks the error code rather than catching an exception.
				commonDataForBatchJobs.setErrorcode(1207);
				supportServiceResultant.setCommonDataForBatchJobs(commonDataForBatchJobs);
				return supportServiceResultant;
			}
			
		} catch (Exception e) {
			commonDataForBatchJobs.setErrorcode(1207);
			DBMonitoringExtLogger.log(40000, "", "", className, "getSqlHistoryJobStatTableData", "", "error while fetching data. Resaon:", e);
			supportServiceResultant.setCommonDataForBatchJobs(commonDataForBatchJobs);
			return supportServiceResultant;
		}
	}
}
