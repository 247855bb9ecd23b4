/*
 * Builds tempdb and temp-file monitoring data for MSSQL, POSTGRES and ORACLE targets and caches it
 * per global id in a map held by MsSqlCacheDAO. The real-time path, getTempDBDataFromCSV, pulls
 * rows through NsuServerUtility admin commands, parses the comma-separated lines into
 * MsSqlTempDBDataDTO objects, adds two graph panels and stores the result as the real-time part of
 * the cached entry. For MSSQL the panels come from separate admin commands; for POSTGRES they are
 * built from the rows already parsed. The sample path, getMsSqlTempDBCompleteData, reuses the
 * cached sample part until it is older than the configured progress interval or the request asks
 * for another time range, then refills it through MsSqlTempDBDataProcessor. Both paths read the
 * DAO map, update or create the entry for the global id and write the map back, so they share that
 * entry. Most failures are logged and show up as error code 1206 or a missing panel instead of
 * being thrown.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBDataDTO;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ResultMsSqlTempDBData;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.PanelData;
import com.dorrerio.gui.server.dbmonitoring.model.PanelGraphData;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class MsSqlTempDBImpl {
	/**
	 * Class tag passed as the class argument of every log call in this class.
	 */
	public static String className = "MsSqlTempDBImpl";

	/**
	 * Real-time refresh for one global id: fetches table rows and graph panels, stamps them with
	 * the request time, and stores them in the cached entry's real-time slot. Returns nothing;
	 * callers read the result back from the DAO map.
	 */
	public void getTempDBDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlTempDbDAO, long timeId) {
		
		DBMonitoringExtLogger.log(10000, "", "", className, "getTempDBDataFromCSV", "", "Method Called. commonParams = " + commonParams + " , timeOut" + timeId);

		try {
			// Captured before any fetch, so the stored timestamp and the end of the displayed
			// range mark when the request started, not when the slower admin commands finished.
			long currentTimeMillis = System.currentTimeMillis();

			LinkedHashMap<Long, ResultMsSqlTempDBData> hmSqlTempDBResultantDTO = msSqlTempDbDAO.getHmSqlTempDBResultantDTO();
			MsSqlTempDBTableWithGraphData msSqlTempDBTableWithGraphData = new MsSqlTempDBTableWithGraphData();
			ResultMsSqlTempDBData resultMsSqlTempDBData = new ResultMsSqlTempDBData();

			// With no cached map a new one is started. When an entry exists, its result object and
			// real-time object are reused and updated in place, so fields not set below keep their
			// values from the previous call.
			if (hmSqlTempDBResultantDTO == null || hmSqlTempDBResultantDTO.size() == 0) {
				hmSqlTempDBResultantDTO = new LinkedHashMap<Long, ResultMsSqlTempDBData>();
			} else {
				if (hmSqlTempDBResultantDTO.containsKey(commonParams.getGlobalId())) {
					resultMsSqlTempDBData = hmSqlTempDBResultantDTO.get(commonParams.getGlobalId());
					if (resultMsSqlTempDBData.getRealTimeDataForTempDB() != null) {
						msSqlTempDBTableWithGraphData = resultMsSqlTempDBData.getRealTimeDataForTempDB();
					}
				}
			}
			// The real-time progress interval is handed to the admin commands as their retry
			// interval.
			long retryInterval = commonParams.getRealTimeProgressInterval();
			// A null list here means the admin command returned nothing or parsing failed as a
			// whole; an empty list means every row was rejected.
			ArrayList<MsSqlTempDBDataDTO> statsData = getTempDBTableDataFromCSV(commonParams, timeId, retryInterval);
			PanelData[] panelData = null;
			// ORACLE, and POSTGRES with a null row list, leave panelData null, and that null is
			// stored on the entry below.
			if (commonParams.getDbType().equals("MSSQL")) {
				// Process data for first graph = tempdb space used and second graph = version store size		
				panelData = getGraphDataForTempDB(commonParams, timeId, retryInterval);
			}else if(commonParams.getDbType().equals("POSTGRES") && statsData != null) {
				panelData = getGraphDataForPostgresTempDBRealtime(commonParams, statsData);
			}

			// A null statsData sets error code 1206. A non-null statsData clears the code.
			if (statsData != null) {
				msSqlTempDBTableWithGraphData.setSqlDBStatusDataDTO(statsData);
				msSqlTempDBTableWithGraphData.setErrorCode(0);
			} else {
				msSqlTempDBTableWithGraphData.setErrorCode(1206);
			}

			DBMonitoringExtLogger.log(10000, "", "", className, "getTempDBDataFromCSV", "", "currentTime = , statsData = " + statsData);

			msSqlTempDBTableWithGraphData.setPanelData(panelData);

			DBMonitoringExtLogger.log(5000, "", "", className, "getTempDBDataFromCSV", "", "currentTime = , panelData = " + panelData);

			msSqlTempDBTableWithGraphData.setTimeStampForTempDBStat(currentTimeMillis);
			// Table and graph share one range: start "0" and end the formatted request time.
			String[] array = new String[2];
			array[0] = "0";
			array[1] = ExecutionDateTime.getDateInFormattedString(currentTimeMillis);
			msSqlTempDBTableWithGraphData.setArrStartAndEndTimeForTable(array);
			msSqlTempDBTableWithGraphData.setArrStartAndEndTimeForGraph(array);

			DBMonitoringExtLogger.log(5000, "", "", className, "getTempDBDataFromCSV", "", "currentTime = " + currentTimeMillis + ", msSqlTempDBTableWithGraphData.............. = " + msSqlTempDBTableWithGraphData);
			
			// The real-time view offers no navigation, unlike the sample path, which enables
			// rewind.
			msSqlTempDBTableWithGraphData.setEnableForward(false);
			msSqlTempDBTableWithGraphData.setEnableRewind(false);

			resultMsSqlTempDBData.setRealTimeDataForTempDB(msSqlTempDBTableWithGraphData);
			// Writing the map back to the DAO matters when the map was created above; for a reused
			// map it is the same object.
			hmSqlTempDBResultantDTO.put(commonParams.getGlobalId(), resultMsSqlTempDBData);
			msSqlTempDbDAO.setHmSqlTempDBResultantDTO(hmSqlTempDBResultantDTO);

		} catch (Exception e) {
			// Nothing is stored after a failure, but a reused cached object keeps any fields
			// already set on it before the exception.
			DBMonitoringExtLogger.log(40000, "", "", className, "getTempDBDataFromCSV", "", "Exception:-" , e);
		}
	}

	/**
	 * Fetches the temp-space rows for the target type and parses each line into a DTO. Returns
	 * null when the admin command yields null or the outer parse fails; rows that fail
	 * individually are logged and left out.
	 */
	public ArrayList<MsSqlTempDBDataDTO> getTempDBTableDataFromCSV(CommonParams commonParams, long timeId, long retryInterval) { 
		DBMonitoringExtLogger.log(10000, "", "", className, "getTempDBTableDataFromCSV", "", "Method Called, Getting Real Time Data");
		List<String> arrLockStatDataFromCSV = null;

		String filePath = null;
		// The source name depends on the database type; any other type passes a null name to the
		// admin command.
		String dbType = commonParams.getDbType();
		if(dbType.equals("MSSQL")) {
			filePath = "tempdb_stats_V2";
		}else if(dbType.equals("POSTGRES")) {
			filePath = "tempdb_stats";
		}else if(dbType.equals("ORACLE")) {
			filePath = "tempfiles_stats";
		}
		arrLockStatDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, filePath, timeId, retryInterval);

		try {
			// Callers treat null as a fetch failure; getTempDBDataFromCSV turns it into error code
			// 1206.
			if (arrLockStatDataFromCSV == null) {
				return null;
			}

			DBMonitoringExtLogger.log(10000, "", "", className, "getTempDBTableDataFromCSV", "", "arrLockStatDataFromCSV = " + arrLockStatDataFromCSV.size());

			ArrayList<MsSqlTempDBDataDTO> statsData = new ArrayList<MsSqlTempDBDataDTO>();
			// Each row has its own try, so a short or non-numeric row is skipped and the rest
			// still load.
			for (int i = 0; i < arrLockStatDataFromCSV.size(); i++) {
				try {
					MsSqlTempDBDataDTO msSqlTempDBDataDTO = new MsSqlTempDBDataDTO();
					DBMonitoringExtLogger.log(5000, "", "", className, "getTempDBTableDataFromCSV", "", "i = "+i+", Value = "+arrLockStatDataFromCSV.get(i));
					String[] validData = arrLockStatDataFromCSV.get(i).split(",");

					// MSSQL rows need at least fourteen comma fields, because the SQL text is read
					// from index 13. Session id and wait time go through Long.parseLong and the
					// three space columns through BigDecimal, so non-numeric values drop the row.
					if (commonParams.getDbType().equals("MSSQL")) {
						msSqlTempDBDataDTO.setSessionID(Long.parseLong(validData[0])); // sessionId
						msSqlTempDBDataDTO.setUserObjectSpace(new BigDecimal(validData[1]));
						msSqlTempDBDataDTO.setInternalObjectSpace(new BigDecimal(validData[2]));
						msSqlTempDBDataDTO.setTotalSpace(new BigDecimal(validData[3]));
						msSqlTempDBDataDTO.setSqlhandle(validData[4]);//sqlHandle
						// "NaN" (any case) in the SQL, host and application columns is shown as
						// "-"; user, status, wait type and server name are stored as they come.
						if ("NaN".equalsIgnoreCase(validData[13])) {
							msSqlTempDBDataDTO.setCurrentSql("-");
						} else {
							msSqlTempDBDataDTO.setCurrentSql(validData[13]);
						}
						if ("NaN".equalsIgnoreCase(validData[5])) {
							msSqlTempDBDataDTO.setHost("-");
						} else {
							msSqlTempDBDataDTO.setHost(validData[5]);// Hostname
						}

						if ("NaN".equalsIgnoreCase(validData[6])) {
							msSqlTempDBDataDTO.setApplication("-");
						} else {
							msSqlTempDBDataDTO.setApplication(validData[6]);// Application
						}
						msSqlTempDBDataDTO.setUser(validData[7]);// User
						msSqlTempDBDataDTO.setStatus(validData[8]);// Status
						msSqlTempDBDataDTO.setWaitType(validData[9]);// waitType
						msSqlTempDBDataDTO.setWaitTimeInMs(Long.parseLong(validData[10]));// waitTimeMs
						msSqlTempDBDataDTO.setServerName(validData[11]);// serverName
					}else if(commonParams.getDbType().equals("ORACLE")) {
						msSqlTempDBDataDTO.setApplication(validData[0]);
						msSqlTempDBDataDTO.setTableSpaceName(validData[1]);//TABLESPACE_NAME 
						msSqlTempDBDataDTO.setTotalSpace(new BigDecimal(validData[2]));//TOTALSPACE_MB
						msSqlTempDBDataDTO.setTempFileBlock(CommonUtility.parseLongVal(validData[3]));//TEMPFILE_BLOCK
						msSqlTempDBDataDTO.setStatus(validData[4]);//STATUS
						msSqlTempDBDataDTO.setAutoExtensible(validData[5]);//AUTO_EXTENSIBLE 
						msSqlTempDBDataDTO.setMaxTempFileSize(CommonUtility.parseLongVal(validData[6]));//MAX_TEMP_FILE_SIZE_MB 
						msSqlTempDBDataDTO.setMaxTempFileBlock(CommonUtility.parseLongVal(validData[7]));//MAX_TEMP_FILE_BLOCK
						msSqlTempDBDataDTO.setIncrementBy(CommonUtility.parseLongVal(validData[8]));//INCREMENT_BY_MB
						msSqlTempDBDataDTO.setUserObjectSpace(new BigDecimal(validData[9]));//USED_SPACE_MB
						msSqlTempDBDataDTO.setUserTempFileBlock(CommonUtility.parseLongVal(validData[10]));
					}else {
					// For POSTGRES and any other type, field 1 is split at '|' into name and
					// counts. Example: the row "x,db1|3 4096" gives name "db1", file count 3 and
					// file size 4096.
					String[] validDataArr = null;
						if(validData.length>1)
							validDataArr =  rptUtilsBean.strToArrayData(validData[1], "|");
						else
							validDataArr = validData;
						msSqlTempDBDataDTO.setDbName(validDataArr[0]);
						// The second '|' part holds count and size separated by a single space,
						// token 0 then token 1.
						msSqlTempDBDataDTO.setFileCount(CommonUtility.parseDoubleVal(validDataArr[1].split(" ")[0]));
						msSqlTempDBDataDTO.setFileSize(CommonUtility.parseDoubleVal(validDataArr[1].split(" ")[1]));
					}
					

					statsData.add(msSqlTempDBDataDTO);
				} catch (Exception e) {
					DBMonitoringExtLogger.log(40000, "", "", className, "getTempDBTableDataFromCSV", "", "Exception for "+arrLockStatDataFromCSV.get(i) , e);
				}
			}

			DBMonitoringExtLogger.log(10000, "", "", className, "getTempDBTableDataFromCSV", "", "Size of statsData = "+statsData.size());

			return statsData;
		} catch (Exception e) {
			// Any failure outside the per-row loop discards all rows parsed so far and returns
			// null.
			DBMonitoringExtLogger.log(40000, "", "", className, "getTempDBTableDataFromCSV", "", "Exception:-" , e);
		}
		return null;
	}
	

	/**
	 * MSSQL real-time panels, in a fixed order: slot 0 is tempdb space used, slot 1 is version
	 * store size. If the first builder throws past its own handler, slot 1 is never filled and
	 * both slots stay null.
	 */
	private PanelData[] getGraphDataForTempDB(CommonParams commonParams, long timStamp, long durationLeft) {
		PanelData[] panelData = new PanelData[2];
		try {
			DBMonitoringExtLogger.log(10000, "", "", className, "getGraphDataForTempDB", "", "Method Called, Getting Real Time Data");

			panelData[0] = processGraphForTempDbSpaceUsedForCSV(commonParams, timStamp, durationLeft);
			
			panelData[1] = processGraphForVersionStoreSizeForCSV(commonParams, timStamp, durationLeft);
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getGraphDataForTempDB", "", "Exception- " , e);
		}
		return panelData;
	}
	
	/**
	 * POSTGRES real-time panels built from the rows already fetched, with no further admin
	 * command: slot 0 is file count, slot 1 is file size. The caller passes this method only a
	 * non-null row list.
	 */
	private PanelData[] getGraphDataForPostgresTempDBRealtime(CommonParams commonParams, ArrayList<MsSqlTempDBDataDTO> statsData) {
		PanelData[] panelData = new PanelData[2];
		try {
			DBMonitoringExtLogger.log(10000, "", "", className, "getGraphDataForPostgresTempDBRealtime", "", "Method Called, Getting Real Time Data");

			panelData[0] = processGraphForTempFilesCountForCSV(commonParams, statsData); 
			
			panelData[1] = processGraphForTempFilesSizeForCSV(commonParams, statsData);
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getGraphDataForPostgresTempDBRealtime", "", "Exception- " , e);
		}
		return panelData;
	}
	
	/**
	 * One graph per row, named by database name, each holding a single point at the current time.
	 * An empty row list gives a panel with zero graphs, not an error.
	 */
	private PanelData processGraphForTempFilesCountForCSV(CommonParams commonParams, ArrayList<MsSqlTempDBDataDTO> statsData) { 
		DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempFilesCountForCSV", "", "Method Called, Getting Real Time Data");
		PanelData graphData = new PanelData();
		try {
			PanelGraphData[] panelGraphArr = new PanelGraphData[statsData.size()];

				double[] spaceUsed = null;
				graphData.setChartType((byte) 0);
				graphData.setNumOfGraphs(statsData.size());
				graphData.setPanelCaption("Temp Files Count");
				graphData.setTimeFormat("");

				long[] arrTimestamp = new long[1];
				arrTimestamp[0] = System.currentTimeMillis();
				graphData.setArrTimestamp(arrTimestamp);

				for (int k = 0; k < statsData.size(); k++) {
					PanelGraphData pgDataTemp = new PanelGraphData();
					spaceUsed = new double[1];
					spaceUsed[0] = statsData.get(k).getFileCount();
				
					DBMonitoringExtLogger.log(5000, "", "", className, "processGraphForTempFilesCountForCSV", "", "Size of graphData = "
							+ Arrays.asList(spaceUsed) + "Size of panelGraphArr = " + Arrays.asList(panelGraphArr));

					pgDataTemp.setGraphData(spaceUsed);
					pgDataTemp.setGraphName(statsData.get(k).getDbName());
					panelGraphArr[k] = pgDataTemp;
				}

				graphData.setPanelGraphArr(panelGraphArr);
				// Only the first call asks the client to rebuild its graphs; later calls leave the
				// flag at its PanelData default.
				if (commonParams.isFirstCall()) {
					graphData.setRefreshPanelGraphs(true);
				}

				DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempFilesCountForCSV", "", "Size of statsData = "+panelGraphArr.length);
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "processGraphForTempFilesCountForCSV", "", "Exception:-" , e);
			// Error code 1206 on the panel itself marks this graph as failed without affecting the
			// table rows.
			graphData.setErrorCode(1206);
		}
		return graphData;
	}
	
	/**
	 * Same layout as the file-count panel, but each row's point is its file size.
	 */
	private PanelData processGraphForTempFilesSizeForCSV(CommonParams commonParams, ArrayList<MsSqlTempDBDataDTO> statsData) {
		DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempFileSizeForCSV", "", "Method Called, Getting Real Time Data");
		PanelData graphData = new PanelData();
		try {

			PanelGraphData[] panelGraphArr = new PanelGraphData[statsData.size()];

			double[] spaceUsed = null;

			graphData.setChartType((byte) 0);
			graphData.setNumOfGraphs(statsData.size());
			graphData.setPanelCaption("Temp Files Size");
			graphData.setTimeFormat("");

			long[] arrTimestamp = new long[1];
			arrTimestamp[0] = System.currentTimeMillis();
			graphData.setArrTimestamp(arrTimestamp);

		
				for (int k = 0; k < statsData.size(); k++) {
					PanelGraphData pgDataTemp = new PanelGraphData();
					spaceUsed = new double[1];

					spaceUsed[0] = statsData.get(k).getFileSize();
					
					DBMonitoringExtLogger.log(5000, "", "", className, "processGraphForTempFileSizeForCSV", "", "Size of graphData = "
							+ Arrays.asList(spaceUsed) + "Size of panelGraphArr = " + Arrays.asList(panelGraphArr));

					pgDataTemp.setGraphData(spaceUsed);
					pgDataTemp.setGraphName(statsData.get(k).getDbName());
					panelGraphArr[k] = pgDataTemp;
				}

				graphData.setPanelGraphArr(panelGraphArr);
				if (commonParams.isFirstCall()) {
					graphData.setRefreshPanelGraphs(true);
				}

				DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempFileSizeForCSV", "", "Size of statsData = " + panelGraphArr.length);

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "processGraphForTempFileSizeForCSV", "", "Exception:-" , e);
			graphData.setErrorCode(1206);
		}
		return graphData;
	}

	/**
	 * Builds the MSSQL version-store panel from the "serverStats" admin command, asking for the
	 * two captioned metrics. Only the first returned row is read, and two graphs are produced, one
	 * per caption.
	 */
	private PanelData processGraphForVersionStoreSizeForCSV(CommonParams commonParams, long timStamp, long durationLeft) {
		DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", "Method Called, Getting Real Time Data");
		PanelData graphData = new PanelData();
		try {
			String captionServerStats = "Version Store Size (KB),Version Generation rate (KB/s)";
			// The caption list is URL-encoded as the command argument and is also split locally,
			// so the k-th caption names the k-th value.
			List<String> arrLockStatDataFromCSV = NsuServerUtility.runNsuServerAdminCmd_RTG(commonParams, "serverStats", timStamp, durationLeft, URLEncoder.encode(captionServerStats, "UTF-8"));
			DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", "arrLockStatDataFromCSV = "+(arrLockStatDataFromCSV == null ? null : arrLockStatDataFromCSV.size()));
			try {	
				if (arrLockStatDataFromCSV != null) {
					// The graph count comes from this array's length (two); values are taken from
					// positions 0 and 1 of the split row.
					int[] indArr = {149,151};
					String[] captionArr = captionServerStats.split(",");
					PanelGraphData[] panelGraphArr = new PanelGraphData[indArr.length];
					double[] spaceUsed = null;
					
					// Only the first row is used; its last '|' field holds the space separated values
					DBMonitoringExtLogger.log(5000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", "i = 0, Value = "+arrLockStatDataFromCSV.get(0));
					String[] validData =  rptUtilsBean.strToArrayData(arrLockStatDataFromCSV.get(0), "|");
					DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", " validData = "+validData[validData.length-1]);
					// Example: a first row whose last '|' field is "512 3.5" gives 512 for version
					// store size and 3.5 for generation rate.
					validData =  validData[validData.length-1].split(" ");
					DBMonitoringExtLogger.log(5000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", "validData = "+Arrays.asList(validData));

					graphData.setChartType((byte) 0);
					graphData.setNumOfGraphs(indArr.length);
					graphData.setPanelCaption("Version Store Size Change");
					graphData.setTimeFormat("");

					long[] arrTimestamp = new long[1];
					arrTimestamp[0] = System.currentTimeMillis();
					graphData.setArrTimestamp(arrTimestamp);

					for (int k = 0; k < indArr.length; k++) {
						PanelGraphData pgDataTemp = new PanelGraphData();
						
						if(validData[k]!= null) {
						spaceUsed = new double[1];

						// A "NaN" value is stored as -123456789 instead of being parsed; any other
						// non-numeric text throws and fails the whole panel.
						if(validData[k].equalsIgnoreCase("NaN")){
							spaceUsed[0] = -123456789;
						}else {
						spaceUsed[0] = Double.parseDouble(validData[k]);
						}
						
						DBMonitoringExtLogger.log(5000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", "Size of graphData = "
								+ Arrays.asList(spaceUsed) + "Size of panelGraphArr = " + Arrays.asList(panelGraphArr));

						pgDataTemp.setGraphData(spaceUsed);
						pgDataTemp.setGraphName(captionArr[k]);
						panelGraphArr[k] = pgDataTemp;
						}
					}

					graphData.setPanelGraphArr(panelGraphArr);
					if (commonParams.isFirstCall()) {
						graphData.setRefreshPanelGraphs(true);
					}

					DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", "Size of statsData = " + panelGraphArr.length);
				}
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", "Exception:-" , e);
				// The inner handler covers parsing, including an empty result list failing at
				// get(0); the outer one below covers the encoding and command call.
				graphData.setErrorCode(1206);
			}

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "processGraphForVersionStoreSizeForCSV", "", "Exception:-" , e);
			graphData.setErrorCode(1206);
		}
		return graphData;
	}
	/**
	 * Builds the MSSQL "Temp DB Space Used" panel with four graphs (free, internal objects, user
	 * objects, version store) from the first row of the "tempdb_stats_mon" command.
	 */
	private PanelData processGraphForTempDbSpaceUsedForCSV(CommonParams commonParams,long timStamp, long durationLeft) {
		PanelData graphData = new PanelData();
		

		DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempDbSpaceUsedForCSV", "", "Method Called, Getting Real Time Data");
		String filePath = "tempdb_stats_mon";
		List<String> arrLockStatDataFromCSV ;
		// This call sits outside the try, so an exception here reaches getGraphDataForTempDB and
		// leaves both MSSQL panels empty.
		arrLockStatDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, filePath, timStamp, durationLeft);
		DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempDbSpaceUsedForCSV", "", "arrLockStatDataFromCSV = "+(arrLockStatDataFromCSV == null ? null : arrLockStatDataFromCSV.size()));
		try {
					if (arrLockStatDataFromCSV != null) {
						int[] indArr = {1,2,3,4};
						String[] captionArr = {"MSSQL Free Space (MB)","MSSQL Internal Objects Space (MB)","MSSQL User Objects Space (MB)","MSSQL Version Store Space (MB)"};
						PanelGraphData[] panelGraphArr = new PanelGraphData[indArr.length];
						double[] spaceUsed = null;
						
						// Only the first row is used; its last '|' field holds the space separated values
						DBMonitoringExtLogger.log(5000, "", "", className, "processGraphForTempDbSpaceUsedForCSV", "", "i = 0, Value = "+arrLockStatDataFromCSV.get(0));
						String[] validData =  rptUtilsBean.strToArrayData(arrLockStatDataFromCSV.get(0), "|"); 
						DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempDbSpaceUsedForCSV", "", " validData = "+validData[validData.length-1]);
						validData =  validData[validData.length-1].split(" ");
						DBMonitoringExtLogger.log(5000, "", "", className, "processGraphForTempDbSpaceUsedForCSV", "", "panelDataArr = "+Arrays.asList(validData));

						graphData.setChartType((byte) 0);
						graphData.setNumOfGraphs(indArr.length);
						graphData.setPanelCaption("Temp DB Space Used");
						graphData.setTimeFormat("");

						long[] arrTimestamp = new long[1];
						arrTimestamp[0] = System.currentTimeMillis();
						graphData.setArrTimestamp(arrTimestamp);

						for (int k = 0; k < indArr.length; k++) {
							PanelGraphData pgDataTemp = new PanelGraphData();
							// indArr holds 1 to 4, so indArr[k]-1 equals k and the NaN check and
							// the parse look at the same token. Example: a last field "100 20 30
							// 5" gives free 100, internal 20, user 30 and version store 5.
							if(validData[indArr[k]-1]!= null) {
							spaceUsed = new double[1];

							if(validData[indArr[k]-1].equalsIgnoreCase("NaN")){
								spaceUsed[0] = -123456789;
							}else {
							spaceUsed[0] = Double.parseDouble(validData[k]);
							}

							DBMonitoringExtLogger.log(5000, "", "", className, "processGraphForTempDbSpaceUsedForCSV", "", "Size of graphData = "
									+ Arrays.asList(spaceUsed) + "Size of panelGraphArr = " + Arrays.asList(panelGraphArr));

							pgDataTemp.setGraphData(spaceUsed);
							pgDataTemp.setGraphName(captionArr[k]);
							panelGraphArr[k] = pgDataTemp;
							}
						}

						if (commonParams.isFirstCall()) {
							graphData.setRefreshPanelGraphs(true);
						}

						// The graph array is attached only after all four values parse; fewer than
						// four tokens throws first, leaving the panel with error 1206 and no
						// graphs.
						graphData.setPanelGraphArr(panelGraphArr);
						DBMonitoringExtLogger.log(10000, "", "", className, "processGraphForTempDbSpaceUsedForCSV", "", "Size of statsData = " + panelGraphArr.length);
			    }
			} catch (Exception e) {
				DBMonitoringExtLogger.log(40000, "", "", className, "processGraphForTempDbSpaceUsedForCSV", "", "Exception:-" , e);
				graphData.setErrorCode(1206);
			}

		return graphData;
	}

	/**
	 * Sample (history) path: returns the cached result for the global id, first refreshing its
	 * sample slot when the data is stale or the request moves the time window. A drill-down
	 * session id other than -1 gets a result built in a private map that is never written to the
	 * DAO.
	 */
	public ResultMsSqlTempDBData getMsSqlTempDBCompleteData(CommonParams commonParams, MsSqlCacheDAO msSqlTempDbDAO) {
		
		DBMonitoringExtLogger.log(5000, "", "", className, "getMsSqlTempDBCompleteData", "", "Method Called.");
		MsSqlTempDBTableWithGraphData msSqlTempDBTableWithGraphData = new MsSqlTempDBTableWithGraphData();

		try {
			LinkedHashMap<Long, ResultMsSqlTempDBData> hmSqlTempDBResultantDTO = msSqlTempDbDAO.getHmSqlTempDBResultantDTO();
			ResultMsSqlTempDBData resultMsSqlTempDBData = new ResultMsSqlTempDBData();

			// A drilldown session id other than -1 skips the cache and starts an empty map, which
			// is not kept in the DAO.
			if (hmSqlTempDBResultantDTO == null || hmSqlTempDBResultantDTO.size() == 0 || commonParams.getDrilldownSessionId() != -1) {
				hmSqlTempDBResultantDTO = new LinkedHashMap<Long, ResultMsSqlTempDBData>();
			} else {
				if (hmSqlTempDBResultantDTO.containsKey(commonParams.getGlobalId())) {
					resultMsSqlTempDBData = hmSqlTempDBResultantDTO.get(commonParams.getGlobalId());
					if (resultMsSqlTempDBData.getSampleDataForTempDB() != null) {
						msSqlTempDBTableWithGraphData = resultMsSqlTempDBData.getSampleDataForTempDB();
					}
				}
			}

			long currentTimeMillis = System.currentTimeMillis();
			// The property is in seconds with a default of "60", so the staleness limit becomes
			// 60000 ms by default; the raw string is also passed to the processor.
			String timeOutInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
			long progressInterval = Long.parseLong(timeOutInterval) * 1000;
			DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlTempDBCompleteData", "", "currentTime = " + currentTimeMillis + ", progressInterval = " + progressInterval);

			// A blank drill-down time means the current time. Any other value forces a refresh in
			// the check below.
			boolean drillDownFormDBTableCurrentTime = commonParams.getDrillDownTime().trim().equals("");

			// Fetch fresh data unless the cached sample is still within the progress interval and no new time range is requested
			if (msSqlTempDBTableWithGraphData == null ||
					commonParams.isRewind() ||
					commonParams.isCurrentTime() ||
					commonParams.isForward() || currentTimeMillis - msSqlTempDBTableWithGraphData.getTimeStampForTempDBStat() > progressInterval ||
					commonParams.isPresetChanged() ||
					(!drillDownFormDBTableCurrentTime)) {

				// Reached on rewind, forward, current-time or preset-change requests, a non-blank
				// drill-down time, or stale data. Example with the default: data stamped at T is
				// reused at T+59000 and refreshed at T+61000, since the age must exceed 60000 ms.
				try {
					MsSqlTempDBDataProcessor msSqlTempDBDataProcessor = new MsSqlTempDBDataProcessor();
					// Flags are set before the processor runs: rewind enabled, forward disabled.
					// On a cached object these changes stay even if the processor throws.
					msSqlTempDBTableWithGraphData.setErrorCode(0);
					msSqlTempDBTableWithGraphData.setEnableForward(false);
					msSqlTempDBTableWithGraphData.setEnableRewind(true);
					// The processor fills the object passed in; this method only stamps, wraps and
					// stores it afterwards.
					msSqlTempDBDataProcessor.getDBDataForTempDB(commonParams, msSqlTempDBTableWithGraphData, 4, timeOutInterval);

					// Stamped after the fetch completes, so the next staleness check counts from
					// when the data arrived.
					msSqlTempDBTableWithGraphData.setTimeStampForTempDBStat(System.currentTimeMillis());
					msSqlTempDBTableWithGraphData.setTimeZoneId(TimeZone.getDefault().getID());

					resultMsSqlTempDBData.setSampleDataForTempDB(msSqlTempDBTableWithGraphData);

					hmSqlTempDBResultantDTO.put(commonParams.getGlobalId(), resultMsSqlTempDBData);
					// Only the shared, non-drill-down map is handed back to the DAO.
					if (commonParams.getDrilldownSessionId() == -1)
						msSqlTempDbDAO.setHmSqlTempDBResultantDTO(hmSqlTempDBResultantDTO);
					DBMonitoringExtLogger.log(5000, "", "", className, "getMsSqlTempDBCompleteData", "", "currentTime = , msSqlTempDbDAO.............. = " + msSqlTempDbDAO);

				} catch (Exception e) {
					DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlTempDBCompleteData", "", "Exception:-" , e);
				}
			}
			// Can be null when no refresh ran and the global id had no cached entry, or when a
			// refresh for a new global id failed before the put.
			return hmSqlTempDBResultantDTO.get(commonParams.getGlobalId());
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlTempDBCompleteData", "", "Exception:-" , e);
			// Falls back to whatever the DAO holds for this global id.
			return msSqlTempDbDAO.getHmSqlTempDBResultantDTO().get(commonParams.getGlobalId());
		}

	}



}
